/*
 * A spinner for PWM values that encodes the GUI value for a door device. It strips the decimal
 * point, divides the result by ten and passes it to Tools.getHexTwoByte. The hex string is
 * prefixed with paramType and the parameter code. setValue(int) accepts values within min..max;
 * any other value shows defaultValue/10.0 and reports it through showExeptionError.
 */
package com.dalrato.tmssoft.inputfield;

import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.Tools;

import javax.swing.ToolTipManager;

public class InputPwmSpinner extends InputSpinner {
    public InputPwmSpinner(double step, double minInt,
			double maxInt, String g_prefix, int iParameter, int textNummer, double firmwareMin, int area) {
		super(step, minInt, maxInt, g_prefix, iParameter, textNummer, firmwareMin, area );
		ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);		
	}
    
    @Override
	public String getHex(int y, boolean shortResult, DoorDeviceAddress door ) {
		// Returns "" when the device firmware is older than the parameter. It also returns "" when
		// only new parameters are wanted and sentValue equals lastValue as text.
		if ( firmwareVersion > door.getFirmwareVersion() | (door.getOnlyNewParam() && sentValue != null && sentValue.equals("" + lastValue)) ) {
				return "";
		}
		int parameter = thisParameter;
		// For a GUI value of 45.0 the text "45.0" becomes "450", and 450/10 gives 45. Integer
		// division drops any remainder.
		String value = getGuiValue() +"" ;
		value = value.replaceAll("\\.","" );				
		
		int x = string2Int(value);				
		value = Tools.getHexTwoByte( (x/10));

		return paramType + getHexParameter() + value;
	}	

	public int setValue(int x) {
	    double value=0;
	    int ret = 0;
	     
	    if( isParamEnabled()) {
	    	value = x;
			setToolTipText( getToolTip());
			if (value >= min && value <= max) {
			    super.setValue( value);
			    ret = 1;
			} else {
				// Wert ausserhalb des Bereichs, Defaultwert setzen
				ret = 2;
    			// The default is divided by 10.0, so a default of 500 is shown as 50.0.
    			super.setValue( defaultValue/10.0);
				showExeptionError( value +"");			    
			}
		}
	    return ret;
	}
}
