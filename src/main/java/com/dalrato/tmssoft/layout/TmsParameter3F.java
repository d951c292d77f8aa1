/*
 * Reuses the TMSParameterS5x panel, giving k1 parameter type 212.
 */
package com.dalrato.tmssoft.layout;

public class TmsParameter3F extends TMSParameterS5x {

	public TmsParameter3F(Object parent) {
		super(parent);
		k1.setParamType(212);
	}

}
