/*
 * Splits a packed value into 4-bit groups, lowest first. Entry 0 is this combo box, added by the
 * constructor, and gets bits 0 to 3. Each entry added through addParam gets the next four bits.
 */
package com.dalrato.tmssoft.inputfield.parameter;

import com.dalrato.tmssoft.inputfield.InputComboBox;
import com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents;

import java.awt.Dimension;
import java.util.ArrayList;

public class InputTastenFunction extends InputComboBox {

	private ArrayList<Object> param = new ArrayList<>();

	public InputTastenFunction(String prefix, int iParameter, int type, int labelTextNumber,
			double firmwareVersion) {
		super(prefix, iParameter, type, labelTextNumber, firmwareVersion);
		param.add(this);
		setAllSize(new Dimension(120, 22));
	}

	public void addParam(Object obj) {
		param.add(obj);
	}

	@Override
	public int setValue(int value) {

		int ret = 0;
		int shift = 4;
		int myValue = 0;
		int mask = 15;
		for (int i = 0; i < param.size(); i++) {
			
			Object object = param.get(i);
			// With value 0x321 and three entries, this box gets 1, entry 1 gets 2 and entry 2 gets
			// 3.
			myValue = value & mask;
			if (object == this) {
				super.setValue(myValue);
			} else {
				((InterfaceInputComponents) object).setValue(myValue);
			}
			value = value >> shift;
		}

		return ret;
	}

}
