/*
 * An InputNumberField variant that passes both constructor forms straight to the superclass and
 * overrides isSent to return true in every case.
 */
package com.dalrato.tmssoft.inputfield;

public class EsN185 extends InputNumberField{

	public EsN185(int rowCount, int minValue, int maxValue, String paramPrefix, int iParameter, int labelName, double firmwareVersion, int locationName) {
		super(rowCount, minValue, maxValue, paramPrefix, iParameter, labelName, firmwareVersion, locationName);
	}
	
	
	public EsN185(int rowCount, int minValue, int maxValue, String paramPrefix, int iParameter, int name) {
		super(rowCount, minValue, maxValue, paramPrefix, iParameter, name);
	}


	@Override
	public boolean isSent() {
		return true;
	}

}
