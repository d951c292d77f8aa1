/*
 * Reuses the TMSParameterS5x panel, giving k1 type 213 and all listed output combos type 208.
 */
package com.dalrato.tmssoft.layout;

import com.dalrato.tmssoft.inputfield.InputComboBox;

public class TmsParameter3E extends TMSParameterS5x {

	public TmsParameter3E(Object parent) {
		super(parent);
		k1.setParamType(213);
		InputComboBox[] allIOout={n144, n145, n146, n147, n152, n153, n154, n155, n160, n161, n162, n163, n168, 
                n169, n170, n171, n251, n252, n188, n189, n310, n311, n309};
		// mark all output combo boxes with the output parameter type
		for(int i=0;i<allIOout.length;i++)
			allIOout[i].setParamType(208);
	}

}
