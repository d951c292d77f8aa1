package com.dalrato.tmssoft.inputfield;

import com.dalrato.tmssoft.tool.DoorDeviceAddress;

import javax.swing.ButtonModel;

/**
 * Klasse zum Anzeigen der Parameterart N240 (also mehrere Radiobuttons) Alle
 * Buttons mit gleichem Namen haben den Setting
 * 
 */
public class N240 extends InputRadioButtonGroup
{
    /**
     * Konstruktor
     * 
     * @param buttons
     *            (String[])
     * @param paramPrefix
     *            (String)
     * @param iParameter
     *            (int)
     */
    public N240( String[] buttons, String paramPrefix, int iParameter )
    {
        super( buttons, paramPrefix, iParameter );
    }

    /**
     * Generiert den HexTeildatensatz fürs Schreiben
     * 
     * @param door
     *            Welches Türgerät wurde selektiert
     * @return Hexbefehl
     * <p>
     * Method: getHex
     * </p>
     * @see com.dalrato.tmssoft.inputfield.InputRadioButtonGroup#getHex(com.dalrato.tmssoft.tool.DoorDeviceAddress)
     */
    public String getHex( DoorDeviceAddress door )
    {
        String hex = "";
        // A value that has not been sent yet never counts as unchanged.
        if ( ( ( firmwareVersion > door.getFirmwareVersion() ) | // zu altes Gerät oder ...
        ( ( door.getOnlyNewParam() ) && sentValue != null && ( sentValue.equals( lastValue ) ) ) // ... nur neue Parameter und unverändert
        ) )
        {
            return hex;// dann sofort verlassen
        }
        // Throws NullPointerException when no button is selected. The action command must be a
        // decimal integer.
        ButtonModel bm = buttonGroup.getSelection(); // Ausgewählter
        // Button
        String value = bm.getActionCommand(); // Zugewiesener Setting
        // The setting is written as two-digit lowercase hex, so 100 becomes "64" and 1 "01".
        hex = getHexParameter() + " 00 " + String.format( "%02x", Integer.parseInt( value ) );// aus
        // den
        // gewählten
        // Button
        return hex;
    }

    /**
     * Setzen des Wertes von außen, ein Wert 0 wird als 100 gesetzt
     * <p>
     * Method: setValue
     * </p>
     * @param value der zu setzende Wert
     * 
     * @return int 0 wenn verborgen, sonst das Ergebnis von super.setValue
     * @see com.dalrato.tmssoft.inputfield.InputRadioButtonGroup#setValue(int)
     */
    public int setValue( int value )
    {
        int ret = 0;
        // A hidden group ignores the value and returns 0.
        if ( !hidden )
        {
            int value_ = value;
            // 0 is mapped to 100 before the base setValue is called.
            if ( value_ == 0 )
                value_ = 100;
            ret = super.setValue( value_ );
        }
        return ret;

    }
}
