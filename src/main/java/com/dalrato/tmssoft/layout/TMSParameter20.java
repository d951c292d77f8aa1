/*
 * Creates one input component per controller parameter number, pairs the mode combo and time field
 * of each timed input or output in a TwoParamWrapper, and hands the resulting lists to the
 * inherited machinery of TMSParameterScu. The constructor stores the parent panel in vad before
 * init() runs. init() then builds the fields, the wrappers, the myComponents array, the component
 * map made from it and the ioNames array for the popup listener, strictly in that order. loadData
 * fills the fields through the superclass, and getCBOValue and getTextField read them back by
 * connector name through that map. getRangeViolation shows or hides the fields that depend on the
 * parameter whose number it gets.
 */
package com.dalrato.tmssoft.layout;

import com.dalrato.tmssoft.inputfield.InputCheckBox;
import com.dalrato.tmssoft.inputfield.InputCheckBox136Scu;
import com.dalrato.tmssoft.inputfield.InputCheckBoxGroup;
import com.dalrato.tmssoft.inputfield.InputComboBST;
import com.dalrato.tmssoft.inputfield.InputComboBioR;
import com.dalrato.tmssoft.inputfield.InputComboBox;
import com.dalrato.tmssoft.inputfield.InputComboBoxDrIo;
import com.dalrato.tmssoft.inputfield.InputDatum;
import com.dalrato.tmssoft.inputfield.InputFrequentSpinner;
import com.dalrato.tmssoft.inputfield.InputNumberField;
import com.dalrato.tmssoft.inputfield.InputNumberFieldH;
import com.dalrato.tmssoft.inputfield.InputPwmSpinner;
import com.dalrato.tmssoft.inputfield.InputRadioButtonGroup;
import com.dalrato.tmssoft.inputfield.InputTextField;
import com.dalrato.tmssoft.inputfield.N109;
import com.dalrato.tmssoft.inputfield.PanelParameterInterface;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.TwoParamWrapper;

/**
 * Diese Klasse ist das Parameter Speicher Element fuer Steuerung 0x20 (SCU-UP)
 * alle Parameter Daten sind ueber seine Parameter Namen ansprechbar.
 * TMSParameter21 baut darauf auf und ersetzt n75, myComponents und ioNames.
 */
public class TMSParameter20 extends TMSParameterScu implements PanelParameterInterface, ExportInterface {

	// Funktionslisten der SCU (CBStringsValues)
	private static final int IO_IN = 90;
	/**
	 * IO_IN and IO_OUT feed the input and output combos, and ST_R mainly feeds the key switch and
	 * switch command combos. SWITCH_ART is used only by the switch type combos N88 to N91 and
	 * N240, and SVP only by K1. MODE_IN and MODE_OUT are the lists of the InputComboBioR mode
	 * combos, for inputs and outputs respectively.
	 */
	private static final int IO_OUT = 91;
	private static final int ST_R = 92;
	private static final int SWITCH_ART = 95;
	private static final int SVP = 117;
	private static final int MODE_IN = 19;
	private static final int MODE_OUT = 7;

	/**
	 * The parent must be a PanelParameter; any other object makes the cast below throw a
	 * ClassCastException.
	 */
	public TMSParameter20(Object parent) {
		// vad must be set before init(), because setPopUpListener registers it on the ioNames.
		vad = (PanelParameter) parent;
		init();
		// Called only after init() has created every field, with the same vad that
		// setPopUpListener used inside init().
		addActionListenerVad(vad);
	}

	/**
	 * Delegates to the one-argument constructor first, so the whole component setup finishes
	 * before the door is stored; loadData later replaces m_door with the door it is given.
	 */
	public TMSParameter20(Object parent, DoorDeviceAddress door) {
		this(parent);
		m_door = door;
	}

	private void init() {
		// Passed as the fw argument to many fields below and to setFirmware of the five switch
		// command name fields; the IO module fields either omit it or pass -1 in its place.
		final double fw = 0.1;

		// Schluesseltaster DCW 1 - 4: Rechtstastung 1 - 3, Linkstastung 1 - 2
		n112 = new InputComboBST("N", 112, ST_R, 204, 71);
		n113 = new InputComboBST("N", 113, ST_R, 205, 71);
		n114 = new InputComboBST("N", 114, ST_R, 206, 71);
		n115 = new InputComboBST("N", 115, ST_R, 207, 71);
		n293 = new InputComboBST("N", 293, ST_R, 205, 71);
		n116 = new InputComboBST("N", 116, ST_R, 204, 72);
		n294 = new InputComboBST("N", 294, ST_R, 205, 72);
		n1   = new InputComboBST("N", 1, ST_R, 206, 72);
		n117 = new InputComboBST("N", 117, ST_R, 207, 72);
		n2   = new InputComboBST("N", 2, ST_R, 205, 72);
		n118 = new InputComboBST("N", 118, ST_R, 204, 73);
		n4   = new InputComboBST("N", 4, ST_R, 205, 73);
		n5   = new InputComboBST("N", 5, ST_R, 206, 73);
		n119 = new InputComboBST("N", 119, ST_R, 207, 73);
		n3   = new InputComboBST("N", 3, ST_R, 205, 73);
		n120 = new InputComboBST("N", 120, ST_R, 204, 74);
		n7   = new InputComboBST("N", 7, ST_R, 205, 74);
		n8   = new InputComboBST("N", 8, ST_R, 206, 74);
		n121 = new InputComboBST("N", 121, ST_R, 207, 74);
		n6   = new InputComboBST("N", 6, ST_R, 205, 74);

		// Schluesseltaster der Nottaster Zentrale und I - IV
		n122 = new InputComboBST("N", 122, ST_R, 204, 66);
		n123 = new InputComboBST("N", 123, ST_R, 205, 66);
		n124 = new InputComboBST("N", 124, ST_R, 206, 66);
		n125 = new InputComboBST("N", 125, ST_R, 207, 66);
		n292 = new InputComboBST("N", 292, ST_R, 205, 66);
		n38 = new InputComboBST("N", 38, ST_R, 204, 5718);
		n39 = new InputComboBST("N", 39, ST_R, 205, 5718);
		n40 = new InputComboBST("N", 40, ST_R, 206, 5718);
		n41 = new InputComboBST("N", 41, ST_R, 207, 5718);
		n42 = new InputComboBST("N", 42, ST_R, 205, 5718);
		n23 = new InputComboBST("N", 23, ST_R, 204, 5720);
		n24 = new InputComboBST("N", 24, ST_R, 205, 5720);
		n25 = new InputComboBST("N", 25, ST_R, 206, 5720);
		n26 = new InputComboBST("N", 26, ST_R, 207, 5720);
		n27 = new InputComboBST("N", 27, ST_R, 205, 5720);
		n28 = new InputComboBST("N", 28, ST_R, 204, 5727);
		n29 = new InputComboBST("N", 29, ST_R, 205, 5727);
		n30 = new InputComboBST("N", 30, ST_R, 206, 5727);
		n31 = new InputComboBST("N", 31, ST_R, 207, 5727);
		n32 = new InputComboBST("N", 32, ST_R, 205, 5727);
		n33 = new InputComboBST("N", 33, ST_R, 204, 5728);
		n34 = new InputComboBST("N", 34, ST_R, 205, 5728);
		n35 = new InputComboBST("N", 35, ST_R, 206, 5728);
		n36 = new InputComboBST("N", 36, ST_R, 207, 5728);
		n37 = new InputComboBST("N", 37, ST_R, 205, 5728);

		// Nottaster Zentrale: Sabotage, Helligkeit, Ein-/Ausgaenge
		String pin = ReadIni.getText(5729) + "/" + ReadIni.getText(5726);
		// The path string joins two texts with a slash; the checkbox gets it as a constructor
		// argument, while N80 gets it through setPath below.
		n75 = new InputCheckBox("N", 6625, 75, fw, pin);
		// Maps the unselected and selected states to the strings "0" and "1" and the numbers 0 and
		// 1; each InputCheckBox created in init() is configured this same way.
		n75.setUnselSel("0", "1", 0, 1);
		n80 = new InputNumberField(3, 0, 255, "N", 80, 5730, fw);
		n80.setPath(pin);

		// Inputs use IO_IN with the numbers 265 and 266, and outputs use IO_OUT with 269 to 271;
		// every pushbutton block below repeats this pattern under its own group number.
		n249 = new InputComboBox("N", 249, IO_IN, 265, fw, 2120);
		n250 = new InputComboBox("N", 250, IO_IN, 266, fw, 2120);
		n275 = new InputComboBioR("N", 275, MODE_IN, fw, 2120);
		n276 = new InputComboBioR("N", 276, MODE_IN, fw, 2120);
		// A time field uses prefix "T" with the same number as its mode combo, e.g. "T"/275 beside
		// "N"/275; it is reached later through the wrapper W275 rather than directly.
		n275text = new InputNumberField(3, 1, 255, "T", 275, 260, fw, 2120);
		n276text = new InputNumberField(3, 1, 255, "T", 276, 260, fw, 2120);

		n251 = new InputComboBox("N", 251, IO_OUT, 269, fw, 2120);
		n252 = new InputComboBox("N", 252, IO_OUT, 270, fw, 2120);
		n95  = new InputComboBoxDrIo("N", 95, IO_OUT, 271, fw, 2120);
		n253 = new InputComboBioR("N", 253, MODE_OUT, fw, 2120);
		n254 = new InputComboBioR("N", 254, MODE_OUT, fw, 2120);
		// Built with prefix "A" and the number of the third output, like N96_a to N99_a below, so
		// it shares the number 95 with the combo N95 and the time field "T"/95.
		n95_a = new InputComboBioR("A", 95, MODE_OUT, fw, 2120);
		n253text = new InputNumberField(3, 1, 255, "T", 253, 260, fw, 2120);
		n254text = new InputNumberField(3, 1, 255, "T", 254, 260, fw, 2120);
		n95_t = new InputNumberField(3, 1, 255, "T", 95, 260, fw, 2120);

		// Nottaster I
		pin = ReadIni.getText(5718) + "/" + ReadIni.getText(5726);
		n76 = new InputCheckBox("N", 6625, 76, fw, pin);
		n76.setUnselSel("0", "1", 0, 1);
		n81 = new InputNumberField(3, 0, 255, "N", 81, 5730, fw);
		n81.setPath(pin);
		n43 = new InputComboBox("N", 43, IO_IN, 265, fw, 5718);
		n44 = new InputComboBox("N", 44, IO_IN, 266, fw, 5718);
		n45 = new InputComboBioR("N", 45, MODE_IN, fw, 5718);
		n46 = new InputComboBioR("N", 46, MODE_IN, fw, 5718);
		n45text = new InputNumberField(3, 1, 255, "T", 45, 260, fw, 5718);
		n46text = new InputNumberField(3, 1, 255, "T", 46, 260, fw, 5718);
		n47 = new InputComboBox("N", 47, IO_OUT, 269, fw, 5718);
		n48 = new InputComboBox("N", 48, IO_OUT, 270, fw, 5718);
		n96 = new InputComboBox("N", 96, IO_OUT, 271, fw, 5718);
		n49 = new InputComboBioR("N", 49, MODE_OUT, fw, 5718);
		n50 = new InputComboBioR("N", 50, MODE_OUT, fw, 5718);
		n96_a = new InputComboBioR("A", 96, MODE_OUT, fw, 5718);
		n49text = new InputNumberField(3, 1, 255, "T", 49, 260, fw, 5718);
		n50text = new InputNumberField(3, 1, 255, "T", 50, 260, fw, 5718);
		n96_t = new InputNumberField(3, 1, 255, "T", 96, 260, fw, 5718);

		// Nottaster II
		pin = ReadIni.getText(5720) + "/" + ReadIni.getText(5726);
		n77 = new InputCheckBox("N", 6625, 77, fw, pin);
		n77.setUnselSel("0", "1", 0, 1);
		n82 = new InputNumberField(3, 0, 255, "N", 82, 5730, fw);
		n82.setPath(pin);
		n51 = new InputComboBox("N", 51, IO_IN, 265, fw, 5720);
		n52 = new InputComboBox("N", 52, IO_IN, 266, fw, 5720);
		n53 = new InputComboBioR("N", 53, MODE_IN, fw, 5720);
		n54 = new InputComboBioR("N", 54, MODE_IN, fw, 5720);
		n53text = new InputNumberField(3, 1, 255, "T", 53, 260, fw, 5720);
		n54text = new InputNumberField(3, 1, 255, "T", 54, 260, fw, 5720);
		n55 = new InputComboBox("N", 55, IO_OUT, 269, fw, 5720);
		n56 = new InputComboBox("N", 56, IO_OUT, 270, fw, 5720);
		n97 = new InputComboBox("N", 97, IO_OUT, 271, fw, 5720);
		n57 = new InputComboBioR("N", 57, MODE_OUT, fw, 5720);
		n58 = new InputComboBioR("N", 58, MODE_OUT, fw, 5720);
		n97_a = new InputComboBioR("A", 97, MODE_OUT, fw, 5720);
		n57text = new InputNumberField(3, 1, 255, "T", 57, 260, fw, 5720);
		n58text = new InputNumberField(3, 1, 255, "T", 58, 260, fw, 5720);
		n97_t = new InputNumberField(3, 1, 255, "T", 97, 260, fw, 5720);

		// Nottaster III
		pin = ReadIni.getText(5727) + "/" + ReadIni.getText(5726);
		n78 = new InputCheckBox("N", 6625, 78, fw, pin);
		n78.setUnselSel("0", "1", 0, 1);
		n83 = new InputNumberField(3, 0, 255, "N", 83, 5730, fw);
		n83.setPath(pin);
		n59 = new InputComboBox("N", 59, IO_IN, 265, fw, 5727);
		n60 = new InputComboBox("N", 60, IO_IN, 266, fw, 5727);
		n61 = new InputComboBioR("N", 61, MODE_IN, fw, 5727);
		n62 = new InputComboBioR("N", 62, MODE_IN, fw, 5727);
		n61text = new InputNumberField(3, 1, 255, "T", 61, 260, fw, 5727);
		n62text = new InputNumberField(3, 1, 255, "T", 62, 260, fw, 5727);
		n63 = new InputComboBox("N", 63, IO_OUT, 269, fw, 5727);
		n64 = new InputComboBox("N", 64, IO_OUT, 270, fw, 5727);
		n98 = new InputComboBox("N", 98, IO_OUT, 271, fw, 5727);
		n65 = new InputComboBioR("N", 65, MODE_OUT, fw, 5727);
		n66 = new InputComboBioR("N", 66, MODE_OUT, fw, 5727);
		n98_a = new InputComboBioR("A", 98, MODE_OUT, fw, 5727);
		n65text = new InputNumberField(3, 1, 255, "T", 65, 260, fw, 5727);
		n66text = new InputNumberField(3, 1, 255, "T", 66, 260, fw, 5727);
		n98_t = new InputNumberField(3, 1, 255, "T", 98, 260, fw, 5727);

		// Nottaster IV
		pin = ReadIni.getText(5728) + "/" + ReadIni.getText(5726);
		n79 = new InputCheckBox("N", 6625, 79, fw, pin);
		n79.setUnselSel("0", "1", 0, 1);
		n84 = new InputNumberField(3, 0, 255, "N", 84, 5730, fw);
		n84.setPath(pin);
		n67 = new InputComboBox("N", 67, IO_IN, 265, fw, 5728);
		n68 = new InputComboBox("N", 68, IO_IN, 266, fw, 5728);
		n69 = new InputComboBioR("N", 69, MODE_IN, fw, 5728);
		n70 = new InputComboBioR("N", 70, MODE_IN, fw, 5728);
		n69text = new InputNumberField(3, 1, 255, "T", 69, 260, fw, 5728);
		n70text = new InputNumberField(3, 1, 255, "T", 70, 260, fw, 5728);
		n71 = new InputComboBox("N", 71, IO_OUT, 269, fw, 5728);
		n72 = new InputComboBox("N", 72, IO_OUT, 270, fw, 5728);
		n99 = new InputComboBox("N", 99, IO_OUT, 271, fw, 5728);
		n73 = new InputComboBioR("N", 73, MODE_OUT, fw, 5728);
		n74 = new InputComboBioR("N", 74, MODE_OUT, fw, 5728);
		n99_a = new InputComboBioR("A", 99, MODE_OUT, fw, 5728);
		n73text = new InputNumberField(3, 1, 255, "T", 73, 260, fw, 5728);
		n74text = new InputNumberField(3, 1, 255, "T", 74, 260, fw, 5728);
		n99_t = new InputNumberField(3, 1, 255, "T", 99, 260, fw, 5728);

		// Entriegelung: 0 komplett, 1/2 ohne Kurz-/Langzeit-, 4 ohne Dauerentriegelung
		String[] items = new String[] {ReadIni.getText(8413),
				ReadIni.getText(1610),
				ReadIni.getText(1611),
				ReadIni.getText(1612)};
		// The values skip 3, so the fourth option yields 4; getRangeViolation case 10 compares the
		// selected value against exactly these numbers.
		n10 = new InputRadioButtonGroup(items, new int[] {0, 1, 2, 4}, "N", 10);
		n10.setPath(ReadIni.getText(383));

		int[] hiddens = {0, 25500};
		// N100 and N101 share the path text 186 and are the two fields whose hidden state case 10
		// of getRangeViolation sets from N10.
		n100 = new InputNumberFieldH(3, 3, 20, "N", 100, 187, hiddens);
		n100.setPath(ReadIni.getText(186));
		// A new array is assigned instead of writing into the old one, so the array already handed
		// to N100 keeps 0 and 25500 even if that field keeps a reference to it.
		hiddens = new int[] {25500};
		n101 = new InputNumberFieldH(3, 5, 30, "N", 101, 188, hiddens);
		n101.setPath(ReadIni.getText(186));

		n102 = new InputNumberField(3, 3, 180, "N", 102, 191, fw, 190);
		n103 = new InputNumberField(3, 2, 120, "N", 103, 192, fw, 190);

		// Tuerkontrolle; N109 und N248 werden zusammen mit ihrem Partner gesendet
		n108 = new InputNumberField(3, 5, 180, "N", 108, 63, fw, 193);
		// N109 has its own class and holds N108 as its partner; N248 gets N247 as partner through
		// a plain InputNumberField, so the partner link does not require the N109 type.
		n109 = new N109(3, 10, 475, "N", 109, 64, fw, 193);
		n109.setPartnerObject(n108);
		n247 = new InputNumberField(3, 5, 180, "N", 247, 63, fw, 380);
		n248 = new InputNumberField(3, 10, 475, "N", 248, 64, fw, 380);
		n248.setPartnerObject(n247);
		n110 = new InputNumberField(3, 5, 180, "N", 110, 65, fw, 381);

		// SVP Kopffunktionen
		k1 = new InputComboBox("K", 1, SVP, 6131, 105);
		n133 = new InputComboBST("N", 133, ST_R, 108, 105);
		n134 = new InputComboBST("N", 134, ST_R, 109, 105);
		n131 = new InputCheckBox("N", 18, 131, fw, 105);
		n131.setUnselSel("0", "1", 0, 1);
		n132 = new InputCheckBox("N", 21, 132, fw, 105);
		n132.setUnselSel("0", "1", 0, 1);
		n137 = new InputCheckBox("N", 1921, 137, fw, 105);
		n137.setUnselSel("0", "1", 0, 1);
		n273 = new InputCheckBox("N", 1949, 273, fw, 105);
		n273.setUnselSel("0", "1", 0, 1);
		n296 = new InputCheckBox("N", 106, 296, fw, 105);
		n296.setUnselSel("0", "1", 0, 1);
		// N136 takes two numbers instead of one and gets no setUnselSel call, unlike the
		// InputCheckBox fields around it.
		n136 = new InputCheckBox136Scu("N", new int[] {1580, 1696}, 136, fw);
		n136.setPath(ReadIni.getText(105));
		items = new String[] {ReadIni.getText(1075),
				ReadIni.getText(1074)};
		// Unlike N10, this group gets no value array, only a trailing 0; N281 below gets neither.
		n234 = new InputRadioButtonGroup(items, "N", 234, 0);
		n234.setPath(ReadIni.getText(2472));
		// N387 and N388 are IO_IN combos in group 105; they are listed in myComponents but not in
		// ioNames, so the naming popup does not include them.
		n387 = new InputComboBox("N", 387, IO_IN, 8404, 105);
		n388 = new InputComboBox("N", 388, IO_IN, 8405, 105);

		// SVP IO Modul
		n222 = new InputComboBox("N", 222, IO_IN, 265, 2063);
		n223 = new InputComboBox("N", 223, IO_IN, 266, 2063);
		n224 = new InputComboBox("N", 224, IO_OUT, 269, 2063);
		n225 = new InputComboBox("N", 225, IO_OUT, 270, 2063);
		// These mode combos pass -1 where the pushbutton blocks pass fw, the same as the mode
		// combos of IO modules 1 to 4.
		n230 = new InputComboBioR("N", 230, MODE_OUT, -1, 2063);
		n231 = new InputComboBioR("N", 231, MODE_OUT, -1, 2063);
		n230text = new InputNumberField(3, 1, 255, "T", 230, 260, fw, 2063);
		n231text = new InputNumberField(3, 1, 255, "T", 231, 260, fw, 2063);

		// Sonderfunktionen
		n126 = new InputCheckBox("N", 154, 126, fw, 75);
		n126.setUnselSel("0", "1", 0, 1);
		n130 = new InputCheckBox("N", 153, 130, fw, 70);
		n130.setUnselSel("0", "1", 0, 1);
		// The warning number is set here, but the input it is tied to is attached only once module
		// 2 has been built further down.
		n130.setWarningMesage(6422);
		n509 = new InputCheckBox("N", 6323, 509, fw, 75);
		n509.setUnselSel("0", "1", 0, 1);
		n280 = new InputCheckBox("N", 4143, 280, fw);
		n280.setUnselSel("0", "1", 0, 1);
		items = new String[] {ReadIni.getText(4145),
				ReadIni.getText(4146),
				ReadIni.getText(4147)};
		// Case 280 of getRangeViolation ties the hidden state of N281 to the selection of N280.
		n281 = new InputRadioButtonGroup(items, "N", 281);
		n281.setPath(ReadIni.getText(4148));

		// DCW Schleuse: Bit 0 - 2 (elements[7] - elements[5])
		n397 = new InputCheckBoxGroup("N", 397, 6032, 1.9006, new int[] {-1, -1, -1, -1, -1, 8417, 8416, 8415});
		n397.setPath(ReadIni.getText(75));
		n398 = new InputComboBox("N", 398, ST_R, 110, 1.9006, 75);

		// Schaltbefehle 1 - 5: Funktion, Bezeichnung, Art
		n217 = new InputComboBox("N", 217, ST_R, 406, 2480);
		n218 = new InputComboBox("N", 218, ST_R, 407, 2480);
		n219 = new InputComboBox("N", 219, ST_R, 408, 2480);
		n220 = new InputComboBox("N", 220, ST_R, 409, 2480);
		n221 = new InputComboBox("N", 221, ST_R, 410, 2480);
		// All five name fields get the same width 20, the same number 395 and true; path and
		// firmware are set in the loop below, since these calls pass neither.
		t217 = new InputTextField(20, "T", 217, 395, true);
		t218 = new InputTextField(20, "T", 218, 395, true);
		t219 = new InputTextField(20, "T", 219, 395, true);
		t220 = new InputTextField(20, "T", 220, 395, true);
		t221 = new InputTextField(20, "T", 221, 395, true);
		InputTextField[] names = {t217, t218, t219, t220, t221};
		// Gives the five name fields the same path text 2480 and the same fw value.
		for (int i = 0; i < names.length; i++) {
			names[i].setPath(ReadIni.getText(2480));
			names[i].setFirmware(fw);
		}
		n88  = new InputComboBox("N", 88, SWITCH_ART, 406, 2480);
		n89  = new InputComboBox("N", 89, SWITCH_ART, 407, 2480);
		n90  = new InputComboBox("N", 90, SWITCH_ART, 408, 2480);
		n91  = new InputComboBox("N", 91, SWITCH_ART, 409, 2480);
		n240 = new InputComboBox("N", 240, SWITCH_ART, 410, 2480);

		// CCSoft und Netzwerkvariablen
		n269 = new InputComboBox("N", 269, IO_IN, 312, fw, 2073);
		n270 = new InputComboBox("N", 270, IO_IN, 313, fw, 2073);
		n271 = new InputComboBox("N", 271, IO_IN, 314, fw, 2073);
		n138 = new InputComboBox("N", 138, IO_IN, 1790, fw, 2476);
		n139 = new InputComboBox("N", 139, IO_IN, 1791, fw, 2476);
		n198 = new InputComboBox("N", 198, IO_IN, 1792, fw, 2476);
		n199 = new InputComboBox("N", 199, IO_IN, 1793, fw, 2476);
		n201 = new InputComboBox("N", 201, IO_OUT, 1794, fw, 2477);
		n202 = new InputComboBox("N", 202, IO_OUT, 1795, fw, 2477);
		n203 = new InputComboBox("N", 203, IO_OUT, 1796, fw, 2477);
		n204 = new InputComboBox("N", 204, IO_OUT, 1797, fw, 2477);

		// IO Module 1 - 4
		n140 = new InputComboBox("N", 140, IO_IN, 265, 2121);
		n141 = new InputComboBox("N", 141, IO_IN, 266, 2121);
		n142 = new InputComboBox("N", 142, IO_IN, 267, 2121);
		n143 = new InputComboBox("N", 143, IO_IN, 268, 2121);
		n144 = new InputComboBox("N", 144, IO_OUT, 269, 2121);
		n145 = new InputComboBox("N", 145, IO_OUT, 270, 2121);
		n146 = new InputComboBox("N", 146, IO_OUT, 271, 2121);
		n147 = new InputComboBox("N", 147, IO_OUT, 272, 2121);
		n172 = new InputComboBioR("N", 172, MODE_OUT, -1, 2121);
		n173 = new InputComboBioR("N", 173, MODE_OUT, -1, 2121);
		n174 = new InputComboBioR("N", 174, MODE_OUT, -1, 2121);
		n175 = new InputComboBioR("N", 175, MODE_OUT, -1, 2121);
		n172text = new InputNumberField(3, 1, 255, "T", 172, 260, fw, 2121);
		n173text = new InputNumberField(3, 1, 255, "T", 173, 260, fw, 2121);
		n174text = new InputNumberField(3, 1, 255, "T", 174, 260, fw, 2121);
		n175text = new InputNumberField(3, 1, 255, "T", 175, 260, fw, 2121);

		n148 = new InputComboBox("N", 148, IO_IN, 265, 2122);
		n149 = new InputComboBox("N", 149, IO_IN, 266, 2122);
		n150 = new InputComboBox("N", 150, IO_IN, 267, 2122);
		n151 = new InputComboBox("N", 151, IO_IN, 268, 2122);
		n152 = new InputComboBox("N", 152, IO_OUT, 269, 2122);
		n153 = new InputComboBox("N", 153, IO_OUT, 270, 2122);
		n154 = new InputComboBox("N", 154, IO_OUT, 271, 2122);
		n155 = new InputComboBox("N", 155, IO_OUT, 272, 2122);
		n176 = new InputComboBioR("N", 176, MODE_OUT, -1, 2122);
		n177 = new InputComboBioR("N", 177, MODE_OUT, -1, 2122);
		n178 = new InputComboBioR("N", 178, MODE_OUT, -1, 2122);
		n179 = new InputComboBioR("N", 179, MODE_OUT, -1, 2122);
		n176text = new InputNumberField(3, 1, 255, "T", 176, 260, fw, 2122);
		n177text = new InputNumberField(3, 1, 255, "T", 177, 260, fw, 2122);
		n178text = new InputNumberField(3, 1, 255, "T", 178, 260, fw, 2122);
		n179text = new InputNumberField(3, 1, 255, "T", 179, 260, fw, 2122);
		// The warning of N130 is tied to the first input of module 2.
		n130.setIoEingang(n148);

		n156 = new InputComboBox("N", 156, IO_IN, 265, 2123);
		n157 = new InputComboBox("N", 157, IO_IN, 266, 2123);
		n158 = new InputComboBox("N", 158, IO_IN, 267, 2123);
		n159 = new InputComboBox("N", 159, IO_IN, 268, 2123);
		n160 = new InputComboBox("N", 160, IO_OUT, 269, 2123);
		n161 = new InputComboBox("N", 161, IO_OUT, 270, 2123);
		n162 = new InputComboBox("N", 162, IO_OUT, 271, 2123);
		n163 = new InputComboBox("N", 163, IO_OUT, 272, 2123);
		n180 = new InputComboBioR("N", 180, MODE_OUT, -1, 2123);
		n181 = new InputComboBioR("N", 181, MODE_OUT, -1, 2123);
		n182 = new InputComboBioR("N", 182, MODE_OUT, -1, 2123);
		n183 = new InputComboBioR("N", 183, MODE_OUT, -1, 2123);
		n180text = new InputNumberField(3, 1, 255, "T", 180, 260, fw, 2123);
		n181text = new InputNumberField(3, 1, 255, "T", 181, 260, fw, 2123);
		n182text = new InputNumberField(3, 1, 255, "T", 182, 260, fw, 2123);
		n183text = new InputNumberField(3, 1, 255, "T", 183, 260, fw, 2123);

		n164 = new InputComboBox("N", 164, IO_IN, 265, 2124);
		n165 = new InputComboBox("N", 165, IO_IN, 266, 2124);
		n166 = new InputComboBox("N", 166, IO_IN, 267, 2124);
		n167 = new InputComboBox("N", 167, IO_IN, 268, 2124);
		n168 = new InputComboBox("N", 168, IO_OUT, 269, 2124);
		n169 = new InputComboBox("N", 169, IO_OUT, 270, 2124);
		n170 = new InputComboBox("N", 170, IO_OUT, 271, 2124);
		n171 = new InputComboBox("N", 171, IO_OUT, 272, 2124);
		n184 = new InputComboBioR("N", 184, MODE_OUT, -1, 2124);
		n185 = new InputComboBioR("N", 185, MODE_OUT, -1, 2124);
		n186 = new InputComboBioR("N", 186, MODE_OUT, -1, 2124);
		n187 = new InputComboBioR("N", 187, MODE_OUT, -1, 2124);
		n184text = new InputNumberField(3, 1, 255, "T", 184, 260, fw, 2124);
		n185text = new InputNumberField(3, 1, 255, "T", 185, 260, fw, 2124);
		n186text = new InputNumberField(3, 1, 255, "T", 186, 260, fw, 2124);
		n187text = new InputNumberField(3, 1, 255, "T", 187, 260, fw, 2124);

		// Logikfunktionen (Typen wie TMS 0x02)
		n188 = new InputComboBox("N", 188, 6, 1272, 287);
		n189 = new InputComboBox("N", 189, 6, 1273, 287);
		n190 = new InputComboBox("N", 190, 5, 1274, 287);
		n191 = new InputComboBox("N", 191, 6, 1272, 288);
		n192 = new InputComboBox("N", 192, 6, 1273, 288);
		n193 = new InputComboBox("N", 193, 5, 1274, 288);
		n194 = new InputComboBox("N", 194, 8, 1272, 328);
		n195 = new InputComboBox("N", 195, 5, 1274, 328);
		n196 = new InputComboBox("N", 196, 8, 1272, 329);
		n197 = new InputComboBox("N", 197, 5, 1274, 329);
		// From N255 on, the logic combos also take fw before their group number.
		n255 = new InputComboBox("N", 255, 6, 1285, fw, 2490);
		n256 = new InputComboBox("N", 256, 6, 1284, fw, 2490);
		n257 = new InputComboBox("N", 257, 5, 1282, fw, 2490);
		n258 = new InputComboBox("N", 258, 5, 1283, fw, 2490);
		n259 = new InputComboBox("N", 259, 6, 1272, fw, 2491);
		n260 = new InputComboBox("N", 260, 5, 1295, fw, 2491);
		n261 = new InputComboBox("N", 261, 5, 1296, fw, 2491);
		n262 = new InputComboBox("N", 262, 6, 1272, fw, 1300);
		n263 = new InputComboBox("N", 263, 6, 1273, fw, 1300);
		n264 = new InputComboBox("N", 264, 5, 1274, fw, 1300);
		n265 = new InputComboBox("N", 265, 8, 1272, fw, 390);
		n266 = new InputComboBox("N", 266, 5, 1274, fw, 390);
		n267 = new InputComboBox("N", 267, 8, 1272, fw, 391);
		n268 = new InputComboBox("N", 268, 5, 1274, fw, 391);
		n282 = new InputComboBox("N", 282, 6, 1272, fw, 4157);
		n283 = new InputComboBox("N", 283, 5, 1295, fw, 4157);
		n284 = new InputComboBox("N", 284, 5, 1296, fw, 4157);
		n285 = new InputComboBox("N", 285, 6, 1272, fw, 4158);
		n286 = new InputComboBox("N", 286, 5, 1295, fw, 4158);
		n287 = new InputComboBox("N", 287, 5, 1296, fw, 4158);
		n288 = new InputComboBox("N", 288, 6, 1272, fw, 4159);
		n289 = new InputComboBox("N", 289, 5, 1295, fw, 4159);
		n290 = new InputComboBox("N", 290, 5, 1296, fw, 4159);

		// Zutrittskontrolle, Schaltuhr, Service
		n200 = new InputCheckBox("N", 343, 200, fw, 342);
		n200.setUnselSel("0", "1", 0, 1);
		n205 = new InputComboBox("N", 205, ST_R, 331, 330);
		n206 = new InputComboBox("N", 206, ST_R, 332, 330);
		n210 = new InputComboBox("N", 210, ST_R, 204, 2265);
		n211 = new InputComboBox("N", 211, ST_R, 205, 2265);
		n212 = new InputComboBox("N", 212, ST_R, 206, 2265);
		// N213 to N216 use the lists 13 and 2 instead of ST_R, although they are InputComboBST
		// like the key switches.
		n213 = new InputComboBST("N", 213, 13, 338, 5246);
		n214 = new InputComboBST("N", 214, 13, 339, 5246);
		n215 = new InputComboBST("N", 215, 2, 340, 5246);
		n216 = new InputComboBST("N", 216, 2, 341, 5246);
		n274 = new InputCheckBox("N", 1352, 274, fw);
		n274.setUnselSel("0", "1", 0, 1);
		// Listed as H277 in myComponents; case 274 of getRangeViolation changes its hidden state
		// from N274.
		h277 = new InputDatum("N", 277, 1354, 1353, fw);

		// Alarm-Management: Frequenz (0,5 .. 5) und Pulsweite (10 .. 90)
		final double factor = 5.0;
		// factor / 10.0 gives 0.5, so each frequency spinner gets 0.5, 1.0 and 5.0, matching the
		// stated range of 0.5 to 5, while each pulse width spinner gets 10, 10 and 90 for the
		// range 10 to 90. All of them pass 0.3 where other fields pass fw.
		n452 = new InputFrequentSpinner(factor / 10.0, 1.0, factor, "N", 452, 6275, 0.3, 5980);
		// Seven frequency and pulse width pairs run from N452/N453 to N464/N465 with the label
		// numbers 6275 to 6288 in order, all in group 5980.
		n453 = new InputPwmSpinner(10.0, 10.0, 90.0, "N", 453, 6276, 0.3, 5980);
		n454 = new InputFrequentSpinner(factor / 10.0, 1.0, factor, "N", 454, 6277, 0.3, 5980);
		n455 = new InputPwmSpinner(10.0, 10.0, 90.0, "N", 455, 6278, 0.3, 5980);
		n456 = new InputFrequentSpinner(factor / 10.0, 1.0, factor, "N", 456, 6279, 0.3, 5980);
		n457 = new InputPwmSpinner(10.0, 10.0, 90.0, "N", 457, 6280, 0.3, 5980);
		n458 = new InputFrequentSpinner(factor / 10.0, 1.0, factor, "N", 458, 6281, 0.3, 5980);
		n459 = new InputPwmSpinner(10.0, 10.0, 90.0, "N", 459, 6282, 0.3, 5980);
		n460 = new InputFrequentSpinner(factor / 10.0, 1.0, factor, "N", 460, 6283, 0.3, 5980);
		n461 = new InputPwmSpinner(10.0, 10.0, 90.0, "N", 461, 6284, 0.3, 5980);
		n462 = new InputFrequentSpinner(factor / 10.0, 1.0, factor, "N", 462, 6285, 0.3, 5980);
		n463 = new InputPwmSpinner(10.0, 10.0, 90.0, "N", 463, 6286, 0.3, 5980);
		n464 = new InputFrequentSpinner(factor / 10.0, 1.0, factor, "N", 464, 6287, 0.3, 5980);
		n465 = new InputPwmSpinner(10.0, 10.0, 90.0, "N", 465, 6288, 0.3, 5980);

		// Must run before myComponents is built, because the array holds the wrappers.
		iniTwoParamWrwpper();

		// The mode/time pairs appear only through their wrappers, so the component map resolves
		// those numbers to the TwoParamWrapper.
		myComponents =
			new Object[] {n1, n2, n3, n4, n5, n6, n7, n8, n23, n24, n25, n26, n27, n28, n29,
					n30, n31, n32, n33, n34, n35, n36, n37, n38, n39, n40, n41, n42, n43, n44, n47, n48, n51, n52,
					n55, n56, n59, n60, n63, n64, n67, n68, n71, n72, n75, n76, n77, n78, n79, n80, n81, n82, n83,
					n84, n88, n89, n90, n91, n95, n96, n97, n98, n99, w45, w46, w49, w50, w53,
					w54, w57, w58, w61, w62, w65, w66, w69, w70, w73, w74, n100, n101, n10,
					n102, n103, n108, n109, n110, n112, n113, n114, n115, n116, n117, n118, n119,
					n120, n121, n122, n123, n124, n125, n126, n130, n131, n132, n133, n134, n136, n137, n138, n139, n140,
					n141, n142, n143, n144, n145, n146, n147, n148, n149, n150, n151, n152, n153,
					n154, n155, n156, n157, n158, n159, n160, n161, n162, n163, n164, n165, n166,
					n167, n168, n169, n170, n171, w172, w173, w174, w175, w176, w177, w178, w179,
					w180, w181, w182, w183, w184, w185, w186, w187, n188, n189, n190, n191, n192, n193,
					n194, n195, n196, n197, n198, n199, n201, n202,
					n203, n204, n200, n205, n206, n210, n211, n212, n213, n214, n215, n216, n217, t217, n218, t218, n219,
					t219, n220, t220, n221, t221, n222, n223, n224, n225, w230, w231, n234,
					n240, n247, n248, n249, n250, n251, n252, w253, w254, n255, n256, n257, n258, n259, n260,
					n261, n262, n263, n264, n265, n266, n267, n268, n269, n270, n271, n273, n274, h277,
					w275, w276, n280, n281, n282, n283, n284, n285, n286, n287, n288, n289, n290, n292, n293, n294, n296,
					n387, n388, n397, n398, n452, n453, n454, n455,
					n456, n457, n458, n459, n460, n461, n462, n463, n464, n465, n509, k1};

		// Builds the lookup map from myComponents, so it must follow the array assignment.
		super.createComonentMap();

		// Combos listed here take part in the I/O naming popup set up below.
		ioNames =
			new Object[] {n1, n2, n3, n4, n5, n6, n7, n8, n43, n44, n47, n48, n51, n52, n55, n56, n59, n60, n63, n64, n67,
					n68, n71, n72, n96, n97, n98, n99, n112, n113, n114, n115, n116, n117, n118, n119, n120, n121,
					n122, n123, n124, n125, n292, n138, n139, n140, n141, n142, n143, n144, n145, n146, n147, n148,
					n149, n150, n151, n152, n153, n154, n155, n156, n157, n158, n159, n160, n161, n162, n163, n164,
					n165, n166, n167, n168, n169, n170, n171, n188, n189, n190, n191, n192, n193, n194, n195, n196,
					n197, n198, n199, n201, n202, n203, n204, n205, n206, n210, n211, n212, n213, n214, n215, n216,
					n222, n223, n224, n225, n249, n250, n251, n252, n255, n256, n257, n258, n259, n260, n261, n262,
					n263, n264, n265, n266, n267, n268, n269, n270, n271, n282, n283, n284, n285, n286, n287, n288,
					n289, n290, n293, n294, n95};
		// Needs both ioNames, assigned just above, and vad, which the constructor sets before it
		// calls init().
		setPopUpListener();
	}

	/**
	 * Pairs each time field with its mode combo box; the text field always comes first.
	 */
	private void iniTwoParamWrwpper() {
		w45 = new TwoParamWrapper(n45text, n45);
		w46 = new TwoParamWrapper(n46text, n46);
		w49 = new TwoParamWrapper(n49text, n49);
		w50 = new TwoParamWrapper(n50text, n50);
		w53 = new TwoParamWrapper(n53text, n53);
		w54 = new TwoParamWrapper(n54text, n54);
		w57 = new TwoParamWrapper(n57text, n57);
		w58 = new TwoParamWrapper(n58text, n58);
		w61 = new TwoParamWrapper(n61text, n61);
		w62 = new TwoParamWrapper(n62text, n62);
		w65 = new TwoParamWrapper(n65text, n65);
		w66 = new TwoParamWrapper(n66text, n66);
		w69 = new TwoParamWrapper(n69text, n69);
		w70 = new TwoParamWrapper(n70text, n70);
		w73 = new TwoParamWrapper(n73text, n73);
		w74 = new TwoParamWrapper(n74text, n74);

		// The output wrappers of IO modules 1 to 4 cover the consecutive numbers 172 to 187, which
		// getRangeViolation indexes as dbNum - 172.
		w172 = new TwoParamWrapper(n172text, n172);
		w173 = new TwoParamWrapper(n173text, n173);
		w174 = new TwoParamWrapper(n174text, n174);
		w175 = new TwoParamWrapper(n175text, n175);
		w176 = new TwoParamWrapper(n176text, n176);
		w177 = new TwoParamWrapper(n177text, n177);
		w178 = new TwoParamWrapper(n178text, n178);
		w179 = new TwoParamWrapper(n179text, n179);
		w180 = new TwoParamWrapper(n180text, n180);
		w181 = new TwoParamWrapper(n181text, n181);
		w182 = new TwoParamWrapper(n182text, n182);
		w183 = new TwoParamWrapper(n183text, n183);
		w184 = new TwoParamWrapper(n184text, n184);
		w185 = new TwoParamWrapper(n185text, n185);
		w186 = new TwoParamWrapper(n186text, n186);
		w187 = new TwoParamWrapper(n187text, n187);

		// The remaining pairs are the SVP IO outputs 230 and 231 and the central pushbutton
		// outputs 253 and 254 and inputs 275 and 276.
		w230 = new TwoParamWrapper(n230text, n230);
		w231 = new TwoParamWrapper(n231text, n231);
		w253 = new TwoParamWrapper(n253text, n253);
		w254 = new TwoParamWrapper(n254text, n254);
		w275 = new TwoParamWrapper(n275text, n275);
		w276 = new TwoParamWrapper(n276text, n276);
	}

	/**
	 * Daten aus der Datenbank holen; das zweite Flag wird nicht benutzt.
	 */
	public boolean loadData(DoorDeviceAddress p_door, boolean aaa, boolean setAll) {
		// Stays false if the superclass load throws.
		boolean ret = false;
		// getRangeViolation of TMSParameter21 reads m_door.
		m_door = p_door;
		try {
			// The superclass gets the panel vad and setAll, and its return value becomes this
			// method's result.
			ret = super.loadData(p_door, vad, setAll);
		} catch (Exception ex) {
			// Any exception is passed to error.setError with true, and the method then returns
			// false instead of passing the exception on.
			error.setError(ex, true);
		}
		return ret;
	}

	/**
	 * Wert einer Auswahlbox ueber ihren Connector Namen (z.B. "N230"); bei einem Modus/Zeit Paar
	 * der Wert des Modus. 0, wenn der Name keine Auswahlbox bezeichnet.
	 */
	public int getCBOValue(String connectorName) {
		// The key is looked up in upper case, so "n230" and "N230" find the same entry; a null
		// name throws a NullPointerException before the lookup.
		Object component = componentsMap.get(connectorName.toUpperCase());
		// Tested before InputComboBox because the map holds the wrapper for a paired number:
		// "N230" resolves to W230 and yields the value of its mode combo N230.
		if (component instanceof TwoParamWrapper) {
			return ((TwoParamWrapper) component).getMode().getValue();
		}
		if (component instanceof InputComboBox) {
			return ((InputComboBox) component).getValue();
		}
		// A null from the map, a number field and a checkbox all end here, so a result of 0 cannot
		// tell an unknown name from a combo whose value is 0.
		return 0;
	}

	/**
	 * Zeitfeld ueber seinen Namen (z.B. "n230text"), null wenn es keines gibt.
	 */
	public InputNumberField getTextField(String name) {
		// Every "TEXT" is removed from the upper-cased name, so "n230text" becomes "N230", the key
		// of wrapper W230; a name without "TEXT", such as "n80", is looked up as "N80".
		Object component = componentsMap.get(name.toUpperCase().replace("TEXT", ""));
		if (component instanceof TwoParamWrapper) {
			return ((TwoParamWrapper) component).getTime();
		}
		// A plain number field such as N80 is returned as it is, while names backed by a wrapper
		// return the wrapper's time field instead.
		if (component instanceof InputNumberField) {
			return (InputNumberField) component;
		}
		// Also the result for combos, checkboxes and names that are not in the map.
		return null;
	}

	/**
	 * Abhaengigkeiten der Parameter: Zeitfelder nur bei Modi mit Zeit, N100/N101 nach der
	 * Entriegelungsart N10, Wartungsdatum nach N274, N281 nach N280.
	 */
	public boolean getRangeViolation(int dbNum) {
		// The method only adjusts the fields that depend on parameter dbNum; numbers without a
		// case change nothing.
		switch (dbNum) {
			case 10:
				// 1 and 2 switch off the short/long-term unlock (N100), 4 the permanent one (N101).
				String mode = String.valueOf(n10.getValue());
				n100.setHidden(mode.equals("1") || mode.equals("2"));
				n101.setHidden(mode.equals("4"));
				break;

			// For input mode combos, showValue gets true once the selected index reaches
			// IN_MODE_TIME_ON, and false below it.
			case 45: n45text.showValue(n45.getSelectedIndex() >= IN_MODE_TIME_ON); break;
			case 46: n46text.showValue(n46.getSelectedIndex() >= IN_MODE_TIME_ON); break;
			case 53: n53text.showValue(n53.getSelectedIndex() >= IN_MODE_TIME_ON); break;
			case 54: n54text.showValue(n54.getSelectedIndex() >= IN_MODE_TIME_ON); break;
			case 61: n61text.showValue(n61.getSelectedIndex() >= IN_MODE_TIME_ON); break;
			case 62: n62text.showValue(n62.getSelectedIndex() >= IN_MODE_TIME_ON); break;
			case 69: n69text.showValue(n69.getSelectedIndex() >= IN_MODE_TIME_ON); break;
			case 70: n70text.showValue(n70.getSelectedIndex() >= IN_MODE_TIME_ON); break;
			case 275: n275text.showValue(n275.getSelectedIndex() >= IN_MODE_TIME_ON); break;
			case 276: n276text.showValue(n276.getSelectedIndex() >= IN_MODE_TIME_ON); break;

			// Output mode combos are compared with OUT_MODE_TIME_ON instead, so an input and an
			// output with the same selected index can be treated differently.
			case 49: n49text.showValue(n49.getSelectedIndex() >= OUT_MODE_TIME_ON); break;
			case 50: n50text.showValue(n50.getSelectedIndex() >= OUT_MODE_TIME_ON); break;
			case 57: n57text.showValue(n57.getSelectedIndex() >= OUT_MODE_TIME_ON); break;
			case 58: n58text.showValue(n58.getSelectedIndex() >= OUT_MODE_TIME_ON); break;
			case 65: n65text.showValue(n65.getSelectedIndex() >= OUT_MODE_TIME_ON); break;
			case 66: n66text.showValue(n66.getSelectedIndex() >= OUT_MODE_TIME_ON); break;
			case 73: n73text.showValue(n73.getSelectedIndex() >= OUT_MODE_TIME_ON); break;
			case 74: n74text.showValue(n74.getSelectedIndex() >= OUT_MODE_TIME_ON); break;
			case 253: n253text.showValue(n253.getSelectedIndex() >= OUT_MODE_TIME_ON); break;
			case 254: n254text.showValue(n254.getSelectedIndex() >= OUT_MODE_TIME_ON); break;
			case 230: n230text.showValue(n230.getSelectedIndex() >= OUT_MODE_TIME_ON); break;
			case 231: n231text.showValue(n231.getSelectedIndex() >= OUT_MODE_TIME_ON); break;

			// The sixteen IO module outputs share one branch, where dbNum - 172 indexes both
			// arrays: 180 gives index 8, which is N180 and N180text. The two arrays must keep this
			// numeric order for the lookup to hold.
			case 172: case 173: case 174: case 175: case 176: case 177: case 178: case 179:
			case 180: case 181: case 182: case 183: case 184: case 185: case 186: case 187:
				InputComboBioR[] modes = {n172, n173, n174, n175, n176, n177, n178, n179,
						n180, n181, n182, n183, n184, n185, n186, n187};
				InputNumberField[] times = {n172text, n173text, n174text, n175text, n176text, n177text,
						n178text, n179text, n180text, n181text, n182text, n183text, n184text, n185text,
						n186text, n187text};
				times[dbNum - 172].showValue(modes[dbNum - 172].getSelectedIndex() >= OUT_MODE_TIME_ON);
				break;

			case 274:
				// The maintenance date is usable only while N274 is selected.
				if (n274.isParamEnabled()) {
					h277.setHidden(n274.isSelected());
				}
				break;

			case 280:
				// The hidden flag of N281 is taken straight from the selected state of N280, with
				// no enabled check as there is for N274.
				n281.setHidden(n280.isSelected());
				break;

			default:
				break;
		}
		// The result never depends on dbNum or on the values of the fields.
		return true;
	}

	public void export(String format) {
		// The title string is fixed; only the format comes from the caller.
		super.export("Parameter SCU-UP (0x20)", format);
	}
}
