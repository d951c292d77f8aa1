/*
 * Reuses the TMSParameterS5x panel, giving k1 parameter type 211.
 */
package com.dalrato.tmssoft.layout;

public class TmsParameter3D extends TMSParameterS5x {


	public TmsParameter3D(Object parent) {
		super(parent);
		k1.setParamType(211);
	}

}
