/*
 * Extends the TMSParameter20 parameter panel with eight more slots, in two groups of four. Each
 * slot has a selector combo box, a mode combo box and a time number field, and the mode combo and
 * time field are paired in a TwoParamWrapper. init builds these fields, adjusts a few inherited
 * ones (n75, n95, n397, n398), registers everything through myComponents and createComonentMap,
 * and lists the I/O fields in ioNames. getRangeViolation runs the inherited check, then shows each
 * time field only when its mode combo's selected index reaches the time threshold. It shows the
 * n95 extras only for a central door.
 */
package com.dalrato.tmssoft.layout;

import com.dalrato.tmssoft.inputfield.InputCheckBox;
import com.dalrato.tmssoft.inputfield.InputComboBioR;
import com.dalrato.tmssoft.inputfield.InputComboBoxDrIo;
import com.dalrato.tmssoft.inputfield.InputNumberField;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.TwoParamWrapper;

public class TMSParameter21 extends TMSParameter20 {

	/**
	 * Selector combos of the first group. They get third constructor argument 90, where the second
	 * group gets 91, and unlike the mode combos they also appear in ioNames.
	 */
	public InputComboBoxDrIo n389;
	public InputComboBoxDrIo n390;
	public InputComboBoxDrIo n15;
	public InputComboBoxDrIo n16;

	public InputComboBioR n393;
	public InputComboBioR n394;
	public InputComboBioR n18;
	public InputComboBioR n19;

	/**
	 * Time fields for the modes above. They reach myComponents only through their TwoParamWrapper,
	 * never directly.
	 */
	public InputNumberField n393text;
	public InputNumberField n394text;
	public InputNumberField n18text;
	public InputNumberField n19text;

	public InputComboBoxDrIo n391;
	public InputComboBoxDrIo n392;
	public InputComboBoxDrIo n12;
	public InputComboBoxDrIo n13;

	public InputComboBioR n395;
	public InputComboBioR n396;
	public InputComboBioR n21;
	public InputComboBioR n22;

	public InputNumberField n395text;
	public InputNumberField n396text;
	public InputNumberField n21text;
	public InputNumberField n22text;

	/**
	 * Each wrapper pairs the time field and mode combo that carry the same parameter number. For
	 * example, w393 holds n393text and n393, and the wrapper represents both in myComponents.
	 */
	public TwoParamWrapper w393;
	public TwoParamWrapper w394;
	public TwoParamWrapper w395;
	public TwoParamWrapper w396;
	public TwoParamWrapper w18;
	public TwoParamWrapper w19;
	public TwoParamWrapper w21;
	public TwoParamWrapper w22;

	//~ Konstruktoren ................................
	public TMSParameter21(Object parent) {
		super(parent);

		// The parent is cast to PanelParameter; a parent of any other type fails here with
		// ClassCastException.
		vad = (PanelParameter)parent;
		init();
		addActionListenerVad(vad);
	} // ---------------------------------------------

	/**
	 * The door is stored only after this(parent) has fully built the panel. Case 95 of
	 * getRangeViolation dereferences m_door, so it must be set before that case is checked.
	 */
	public TMSParameter21(Object parent, DoorDeviceAddress door) {
		this(parent);
		m_door = door;
	}

	private void init() {
		String pin = ReadIni.getText(5729) + "/" + ReadIni.getText(5726);

		// Replaces the inherited n75 field with a check box that receives the pin text built
		// above: two ini strings joined by a slash.
		n75   = new InputCheckBox("N", 6625, 75, 0.1, pin);
		n75.setUnselSel("0", "1", 0, 1);
		n95.setPath(ReadIni.getText(5967));

		n389 = new InputComboBoxDrIo("N", 389, 90, 265, 0.1, 2120);
		n390 = new InputComboBoxDrIo("N", 390, 90, 266, 0.1, 2120);
		n15  = new InputComboBoxDrIo("N", 15, 90, 267, 0.1, 2120);
		n16  = new InputComboBoxDrIo("N", 16, 90, 268, 0.1, 2120);

		n393 = new InputComboBioR("N", 393, 19, 0.1, 2120);
		n394 = new InputComboBioR("N", 394, 19, 0.1, 2120);
		n18  = new InputComboBioR("N", 18, 19, 0.1, 2120);
		n19  = new InputComboBioR("N", 19, 19, 0.1, 2120);

		n393text = new InputNumberField(3, 1, 255, "T", 393, 260, 0.1, 2120);
		n394text = new InputNumberField(3, 1, 255, "T", 394, 260, 0.1, 2120);
		n18text  = new InputNumberField(3, 1, 255, "T", 18, 260, 0.1, 2120);
		n19text  = new InputNumberField(3, 1, 255, "T", 19, 260, 0.1, 2120);

		n391 = new InputComboBoxDrIo("N", 391, 91, 269, 0.1, 2120);
		n392 = new InputComboBoxDrIo("N", 392, 91, 270, 0.1, 2120);
		n12  = new InputComboBoxDrIo("N", 12, 91, 271, 0.1, 2120);
		n13  = new InputComboBoxDrIo("N", 13, 91, 272, 0.1, 2120);

		n395 = new InputComboBioR("N", 395, 7, 0.1, 2120);
		n396 = new InputComboBioR("N", 396, 7, 0.1, 2120);
		n21  = new InputComboBioR("N", 21, 7, 0.1, 2120);
		n22  = new InputComboBioR("N", 22, 7, 0.1, 2120);

		n21text  = new InputNumberField(3, 1, 255, "T", 21, 260, 0.1, 2120);
		n22text  = new InputNumberField(3, 1, 255, "T", 22, 260, 0.1, 2120);
		n395text = new InputNumberField(3, 1, 255, "T", 395, 260, 0.1, 2120);
		n396text = new InputNumberField(3, 1, 255, "T", 396, 260, 0.1, 2120);

		// Only the eight mode combos are tied to basicLizenz; the selector combos and time fields
		// are not.
		n393.setLizenz(basicLizenz);
		n394.setLizenz(basicLizenz);
		n18.setLizenz(basicLizenz);
		n19.setLizenz(basicLizenz);
		n21.setLizenz(basicLizenz);
		n22.setLizenz(basicLizenz);
		n395.setLizenz(basicLizenz);
		n396.setLizenz(basicLizenz);

		n398.setFirmware(1.2);
		n397.setFirmware(1.2);

		// Must run before myComponents is built. The array reads w393 to w22, and without this
		// call those entries would be null.
		iniTwoParamWrwpper();

		myComponents =
			new Object[] {n1, n2, n3, n4, n5, n6, n7, n8, n12, n13, n15,
					n16, w393, w394, w395, w396, w18, w19, w21, w22, n23, n24, n25, n26, n27, n28, n29,
					n30, n31, n32, n33, n34, n35, n36, n37, n38, n39, n40, n41, n42, n43, n44, n47, n48, n51, n52,
					n55, n56, n59, n60, n63, n64, n67, n68, n71, n72, n75, n76, n77, n78, n79, n81, n82, n83,
					n84, n88, n89, n90, n91, n95, n96, n97, n98, n99, w45, w46, w49, w50, w53,
					w54, w57, w58, w61, w62, w65, w66, w69, w70, w73, w74, n100, n101, n10,
					n102, n103, n108, n109, n110, n112, n113, n114, n115, n116, n117, n118, n119,
					n120, n121, n126, n130, n131, n132, n133, n134, n136, n137, n138, n139, n140,
					n141, n142, n143, n144, n145, n146, n147, n148, n149, n150, n151, n152, n153,
					n154, n155, n156, n157, n158, n159, n160, n161, n162, n163, n164, n165, n166,
					n167, n168, n169, n170, n171, w172, w173, w174, w175, w176, w177, w178, w179,
					w180, w181, w182, w183, w184, w185, w186, w187, n198, n199, n201, n202,
					n203, n204, n200, n213, n214, n215, n216, n217, t217, n218, t218, n219,
					t219, n220, t220, n221, t221, n222, n223, n224, n225, w230, w231, n234,
					n240, n247, n248, n269, n270, n271, n273, n274, h277, n293, n294, n296,
					n387, n388, n389, n390, n391, n392, n397, n398, n452, n453, n454, n455,
					n456, n457, n458, n459, n460, n461, n462, n463, n464, n465, n509, k1};

		// Called only once myComponents holds every field, including the wrappers.
		super.createComonentMap();

		// Both new groups of selector combos and n95 are I/O names here; the mode combos and time
		// fields are not.
		ioNames =
			new Object[] {n1, n2, n3, n4, n5, n6, n7, n8, n43, n44, n47, n48, n51, n52, n55, n56, n59, n60, n63, n64, n67,
					n68, n71, n72, n96, n97, n98, n99, n112, n113, n114, n115, n116, n117, n118, n119, n120, n121,
					n138, n139, n140, n141, n142, n143, n144, n145, n146, n147, n148, n149, n150, n151, n152, n153,
					n154, n155, n156, n157, n158, n159, n160, n161, n162, n163, n164, n165, n166, n167, n168, n169,
					n170, n171, n198, n199, n201, n202, n203, n204, n213, n214, n215, n216, n222, n223, n224, n225,
					n269, n270, n271, n293, n294, n389, n390, n15, n16, n391, n392, n12, n13, n95};
		setPopUpListener();
	} // ---------------------------------------------

	private void iniTwoParamWrwpper() {
		w393 = new TwoParamWrapper(n393text, n393);
		w394 = new TwoParamWrapper(n394text, n394);
		w395 = new TwoParamWrapper(n395text, n395);
		w18  = new TwoParamWrapper(n18text, n18);
		w19  = new TwoParamWrapper(n19text, n19);
		w396 = new TwoParamWrapper(n396text, n396);
		w21  = new TwoParamWrapper(n21text, n21);
		w22  = new TwoParamWrapper(n22text, n22);
	}


	@Override
	public boolean getRangeViolation(int dbNum) {

		// The inherited check's result is not used; this method returns true for every dbNum.
		super.getRangeViolation(dbNum);
		switch(dbNum){
			// Input slots compare against IN_MODE_TIME_ON. For example, if n18's selected index is
			// IN_MODE_TIME_ON or higher, n18text is shown; otherwise it is hidden. The output
			// slots 21, 22, 395 and 396 use OUT_MODE_TIME_ON instead.
			case 18: n18text.showValue(n18.getSelectedIndex() >= IN_MODE_TIME_ON); break;
			case 19: n19text.showValue(n19.getSelectedIndex() >= IN_MODE_TIME_ON); break;

			case 21: n21text.showValue(n21.getSelectedIndex() >= OUT_MODE_TIME_ON); break;
			case 22: n22text.showValue(n22.getSelectedIndex() >= OUT_MODE_TIME_ON); break;
			// n95_a, n95_t and n95_t's label are shown only when the door is central, and hidden
			// otherwise.
			case 95:
				n95_a.showValue(m_door.isZentrale());
				n95_t.getLabelBlack().setVisible(m_door.isZentrale());
				n95_t.setVisible(m_door.isZentrale());
				break;

			case 393: n393text.showValue(n393.getSelectedIndex() >= IN_MODE_TIME_ON); break;
			case 394: n394text.showValue(n394.getSelectedIndex() >= IN_MODE_TIME_ON); break;

			case 395: n395text.showValue(n395.getSelectedIndex() >= OUT_MODE_TIME_ON); break;
			case 396: n396text.showValue(n396.getSelectedIndex() >= OUT_MODE_TIME_ON); break;
		}

		return true;
	}

} // ============================================================================
  // End of File
