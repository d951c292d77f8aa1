/*
 * Pairs the hidden-value number field with a check box used as an on/off switch. For parameter
 * 243, clearing the box sends 0 through setValue and selecting it makes the field visible again;
 * both then notify the field's own action listeners. After setValue and reset, the box is selected
 * exactly when the field is not hidden. The box is enabled or disabled along with m_visible in
 * setVisable.
 */
package com.dalrato.tmssoft.inputfield;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;

import java.awt.event.ActionEvent;

import javax.swing.JCheckBox;
import javax.swing.ToolTipManager;

public class InputNumberZM208 extends InputNumberFieldH {
	private JCheckBox mySwitch = new JCheckBox( "JCheckBox");	
	public InputNumberZM208(int linesToDisplay, int minInt, int maxInt, String g_prefix, int iParameter, int textNummer, int[] hiddenValues) {
		super(linesToDisplay, minInt, maxInt, g_prefix, iParameter, textNummer, hiddenValues);
		mySwitch.setFont( Defines.TMS_FONT_12);
		ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);	

	}
	
	/**
	 * The source is cast to JCheckBox without a check. Parameters other than 243 ignore the event.
	 */
	public void actionPerformed(ActionEvent e) {
		Object obj = e.getSource();
		switch ( thisParameter) {
			case 243:
				if( !((JCheckBox) obj).isSelected() ) {
					setValue( 0);
				}
				else  if( ((JCheckBox) obj).isSelected() ) {
					setHidden( false);
				}					
				fireActionPerformed();
				break;
		}
	}
	
	public void setVisable( DoorDeviceAddress door) {
		super.setVisable( door);
		mySwitch.setEnabled( m_visible);
	}
	
	public JCheckBox getMySwitch() {
		return mySwitch;
	}
	
	/**
	 * Each call adds this field as a listener again, so calling it twice would handle each click
	 * twice.
	 */
	public void setMySwitch(int textNummer) {
		mySwitch.setText( ReadIni.getText( textNummer));
		mySwitch.addActionListener( this);
	}
	
	public boolean isInRange() {    
        if ( !isParamEnabled() | isHidden() )
            return true;

        String param = "";
        int x = 0;
        try {
            param = getText();

            x = Integer.parseInt(param);
        } catch (Exception e) {
            setText( defaultValue);
             
            String parameterName = "";
            if ( this.label != null)
                parameterName = label.getText();           
            
			ErrorMessage error = new ErrorMessage();
			error.setError(ReadIni.getText(3015, new String[] {
					param,
					prefix + thisParameter,
					getPath() + " / " + parameterName,
					getPath() + " / " + parameterName,
					defaultValue}), true);      
            return false;
        }

        if (x >= min && x <= max)
            return true;
        else
            showRangeError();

        return false;
    }

    /**
     * A missing lastValue or 0 (OFF) falls back to min; any other lastValue is replayed by the
     * parent. The box is then resynchronised.
     */
    public void reset() {
    	// Hidden-Value oder letzte Value einsetzen
    	// 0 = OFF
    	if( lastValue != null && Integer.parseInt( lastValue) != 0) {
    		super.reset();
    	} else {
    		setValue( min);
    	}
    	mySwitch.setSelected( !isHidden());    	
    }
    
	/**
	 * Unlike the parent, a disabled parameter returns 0, and the box is left untouched.
	 */
	public int setValue(int value) {
		int ret = 0;
        if (super.isParamEnabled() ) {
        	ret = super.setValue( value);
        	mySwitch.setSelected( !isHidden());            
        }
		return ret;
	} 
}
