package com.dalrato.tmssoft.inputfield;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

public class MySpinner extends JSpinner
{

    public MySpinner( SpinnerNumberModel spinnerNumberModel )
    {
        super();

        // The model is set before the editor is created, so the editor takes its bounds and
        // value type; the pattern shows at most one decimal place.
        setModel( spinnerNumberModel );
        setEditor( new NumberEditor( this, "#.#" ) );
    }

}
