/*
 * Titled border drawn in dark blue, with its text given directly or looked up by number through
 * ReadIni.
 */
package com.dalrato.tmssoft.panel;

import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.visual.MyTitledBorder;

import java.awt.Color;

public final class TmsTitledBorder extends MyTitledBorder {
    private static final Color color = new Color( 0, 0, 128);

    public TmsTitledBorder( final int textNumber ) {
        super( ReadIni.getText( textNumber ) );
        this.setTitleColor( color );
    }
    
    public TmsTitledBorder( final String text ) {
        super( text );
        this.setTitleColor( color );
    }

    /**
     * Replaces the text by number; the colour set at construction stays.
     */
    public void setTitle( final int textNumber ) {
        super.setTitle( ReadIni.getText(textNumber) );
    }
}
