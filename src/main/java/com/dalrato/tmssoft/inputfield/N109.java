/*
 * A number input whose label and lower bound depend on the selected door device. The constructor
 * hands every argument to InputNumberField and sets the tooltip dismiss delay; setVisable runs the
 * parent's handling first, then chooses label text and minimum from the door, then refreshes the
 * tooltip.
 */
package com.dalrato.tmssoft.inputfield;

import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;

import javax.swing.ToolTipManager;

/**
 * Input for N109.<br>
 * 
 */
public class N109 extends InputNumberField
{

    /**
     * Konstruktor, Parameter werden an InputNumberField weitergereicht
     * 
     * @see com.dalrato.tmssoft.inputfield.InputNumberField
     */
    public N109( int rowCount, int minValue, int maxValue, String paramPrefix, int iParameter, int labelName,
            double firmwareVersion, int locationName )
    {
        super( rowCount, minValue, maxValue, paramPrefix, iParameter, labelName, firmwareVersion, locationName );
        // ToolTipManager.sharedInstance() is shared by the whole application, so this delay
        // applies to every tooltip.
        ToolTipManager.sharedInstance().setDismissDelay( Defines.TOOLTIP_DELAY );
    }

    /**
     * Konfiguriert anhand der übergebenen Door die Anzeige und die Grenzen von
     * N109
     */
    @Override
    public void setVisable( DoorDeviceAddress door )
    {
        // Called before the assignments below, so their label, min and standardMin replace any the
        // parent set.
        super.setVisable( door );
        double sw = door.getFirmwareVersion();
        // This check comes before the firmware test, so a door whose istScu() is true gets minimum
        // 10 whatever its firmware.
        if ( door.istScu() )
        {
            label.setText( ReadIni.getText( 6567 ) );
            min = 10;
            standardMin = 10;
        }
        else
        {
            // A version of 0 counts as new: 0 or 4.5 give minimum 4, while 4.2 gives 10.
            if ( ( sw >= 4.3 ) || ( sw == 0 ) ) // Firmware ab 4.3 oder 0
            {
                label.setText( ReadIni.getText( 4160 ) );
                min = 4;
                standardMin = 4;
            }
            else
            {
                label.setText( ReadIni.getText( 64 ) );
                min = 10;
                standardMin = 10;
            }
        }
        setToolTipText( getToolTip() );
    }

}
