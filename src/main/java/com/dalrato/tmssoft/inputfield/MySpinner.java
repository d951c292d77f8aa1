package com.dalrato.tmssoft.inputfield;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

public class MySpinner extends JSpinner
{

    public MySpinner( SpinnerNumberModel spinnerNumberModel )
    {
        super();

        // The editor is created before the model is set, with the pattern showing at most one
        // decimal place.
        setEditor( new NumberEditor( this, "#.#" ) );
        setModel( spinnerNumberModel );
    }

}
