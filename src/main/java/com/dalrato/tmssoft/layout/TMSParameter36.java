package com.dalrato.tmssoft.layout;

import com.dalrato.tmssoft.inputfield.InputComboBox;

/**
 * Parameter Speicher Element fuer Steuerung 0x36, die VdS Variante der SCU-DR.
 * Die Parameter sind die von TMSParameter21; Ein- und Ausgaenge waehlen ihre
 * Funktionen aus den VdS Listen.
 */
public class TMSParameter36 extends TMSParameter21 {

	// CBStringsValues io_In_Eu_Vds / io_Out_Eu_Vds
	private static final int IO_IN_VDS = 200;
	private static final int IO_OUT_VDS = 201;

	public TMSParameter36(Object parent) {
		super(parent);

		InputComboBox[] inputs = {n43, n44, n51, n52, n59, n60, n67, n68, n138, n139, n198, n199,
				n140, n141, n142, n143, n148, n149, n150, n151, n156, n157, n158, n159,
				n164, n165, n166, n167, n222, n223, n269, n270, n271, n387, n388,
				n389, n390, n15, n16};
		for (int i = 0; i < inputs.length; i++) {
			inputs[i].setParamType(IO_IN_VDS);
		}

		InputComboBox[] outputs = {n47, n48, n55, n56, n63, n64, n71, n72, n95, n96, n97, n98, n99,
				n201, n202, n203, n204, n144, n145, n146, n147, n152, n153, n154, n155,
				n160, n161, n162, n163, n168, n169, n170, n171, n224, n225,
				n391, n392, n12, n13};
		for (int i = 0; i < outputs.length; i++) {
			outputs[i].setParamType(IO_OUT_VDS);
		}
	}
}
