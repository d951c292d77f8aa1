/*
 * A check box whose device hex output carries a fixed value chosen at construction when ticked,
 * and " 00 64" when unticked. In only-new mode it sends nothing if the sent and last values match.
 */
package com.dalrato.tmssoft.inputfield;

import com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents;
import com.dalrato.tmssoft.inputfield.interfaces.SqlInterface;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;

public class InputCheckBox2 extends InputCheckBox implements InterfaceInputComponents, SqlInterface {
	private static final long serialVersionUID = 1L;
	private String sValue;
	
	public InputCheckBox2(String prefix, int description, int parameter, int expValue) {
		super(prefix, description, parameter);
		// Stored as a space plus unpadded hex, e.g. expValue 16 gives " 10".
		sValue = " " + Integer.toHexString(expValue); 
	}
	
	@Override
	public String getHex(DoorDeviceAddress door){
		String ret = null;
		// An unchanged parameter is skipped in only-new mode, before the tick state is checked.
		if (door.getOnlyNewParam() && sendValue == prevValue) {
			ret = "";
		} else {
			if (isSelected()){
				ret = getHexParameter() + " 00" + sValue;
			} else {
				ret = getHexParameter() + " 00 64";
			}
		}
		return ret;
	}
}
