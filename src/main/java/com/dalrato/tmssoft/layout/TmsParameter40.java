/*
 * Configures the inherited TMSParameterS5x layout, setting parameter type 214 on k1 and type 208
 * on a fixed list of combo boxes.
 */
package com.dalrato.tmssoft.layout;

import com.dalrato.tmssoft.inputfield.InputComboBox;

public class TmsParameter40 extends TMSParameterS5x {

	public TmsParameter40(Object parent) {
		super(parent);
		
		k1.setParamType(214);
		
		InputComboBox[] allIOout = {n144, n145, n146, n147, 
				n152, n153, n154, n155, n160, n161, n162, n163,
				n168, n169, n170, n171, n251, n252, n188, n189,
				n310, n311, n309};
		
		for (int i = 0; i < allIOout.length; i++) {
			allIOout[i].setParamType(208);
		}
		
	}

}
