/*
 * Splits one packed value into a low byte for a second spinner and a high byte for this spinner.
 * The constructor puts this object at entry 0, and addParam must add the second spinner before any
 * setValue call, since entry 1 is always read.
 */
package com.dalrato.tmssoft.inputfield.parameter;

import com.dalrato.tmssoft.inputfield.InputFrequentSpinner;
import com.dalrato.tmssoft.inputfield.InputSpinner;
import com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents;

import java.util.ArrayList;

public class InputFreqPwm extends InputFrequentSpinner {

	private ArrayList<Object> param = new ArrayList<>();

	public InputFreqPwm(double stepp, double minValue, double maxValue, String paramPrefix,
			int iParameter, int labelName, double firmwareVersion, int locationName) {
		super(stepp, minValue, maxValue, paramPrefix, iParameter, labelName, firmwareVersion, locationName);

		param.add(this);

	}

	public void addParam(Object obj) {
		param.add(obj);
	}

	@Override
	public int setValue(String parameterString) {
		// For "4660" (0x1234), the low byte 52 goes to entry 1 and the high byte 18 to this
		// spinner.
		int value = Integer.parseInt(parameterString);
		int ret = 0;
		int shift = 8;
		int myValue = 0;
		int mask = 255;

		Object object = param.get(1);
		if (object != null) {
			myValue = value & mask;
			((InterfaceInputComponents) object).setValue(myValue);
		}
		value = value >> shift;
		myValue = value & mask;

		object = param.get(0);
		if (object != null) {
			super.setValue(myValue);
		}
		return ret;
	}

	@Override
	public int setValue(int value) {
		int ret = 0;
		int shift = 8;
		double myValue = 0;
		int mask = 255;
		if (thisParameter == 12) {
			int i = 0;
		}

		Object object = param.get(1);
		if (object != null) {
			myValue = value & mask;
			((InputSpinner) object).setValue(myValue);
		}
		// myValue is a double, so the high byte is divided as a decimal. For 0x1234, entry 1 gets
		// 52.0 and entry 0 gets 18 / 10 = 1.8.
		myValue = (value >> shift) & mask;

		if (object != null) {
			object = param.get(0);
			((InputSpinner) object).setValue(myValue / 10);
		}
		return ret;
	}

}
