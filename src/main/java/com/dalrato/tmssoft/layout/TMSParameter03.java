/*
 * Builds and drives one door device's parameter panel. init creates every input widget and pairs
 * each InputComboBioR with its number field in a TwoParamWrapper. It then registers the widgets in
 * myComponents and ioNames for the superclass. updateParameter takes one fixed-width line from the
 * device, finds the widget under "N" plus the parameter number and writes the scaled value with
 * listeners detached. getRangeViolation runs the cross-field checks, show/hide switches and
 * confirmation dialogs for each parameter number. saveData may first send a door-change command,
 * may then export the grouped inputs as a graph, and finally hands off to the superclass.
 */
package com.dalrato.tmssoft.layout;

import com.dalrato.tmssoft.inputfield.InputCheckBox;
import com.dalrato.tmssoft.inputfield.InputCheckBox136;
import com.dalrato.tmssoft.inputfield.InputCheckBox2;
import com.dalrato.tmssoft.inputfield.InputCheckBoxGroupII;
import com.dalrato.tmssoft.inputfield.InputComboBST;
import com.dalrato.tmssoft.inputfield.InputComboBioR;
import com.dalrato.tmssoft.inputfield.InputComboBox;
import com.dalrato.tmssoft.inputfield.InputDatum;
import com.dalrato.tmssoft.inputfield.InputNumberField;
import com.dalrato.tmssoft.inputfield.InputNumberFieldH;
import com.dalrato.tmssoft.inputfield.InputNumberZM208;
import com.dalrato.tmssoft.inputfield.InputRadioButtonGroup;
import com.dalrato.tmssoft.inputfield.InputRadioKommand5;
import com.dalrato.tmssoft.inputfield.InputTextField;
import com.dalrato.tmssoft.inputfield.N104;
import com.dalrato.tmssoft.inputfield.N109;
import com.dalrato.tmssoft.inputfield.N240;
import com.dalrato.tmssoft.inputfield.PanelParameterInterface;
import com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents;
import com.dalrato.tmssoft.thread.TMSClientSocket;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.TwoParamWrapper;

import javax.swing.JOptionPane;

/**
 * Holds one field per widget; the superclass reaches them through myComponents, ioNames and
 * componentsMap, all of which init sets up before the constructor attaches listeners.
 */
public class TMSParameter03 extends TMSParameter implements PanelParameterInterface, ExportInterface {

	public N240 n240;

	/**
	 * n234 and n291 are two-option radio groups, each given its own firmware level and path text
	 * in init.
	 */
	public InputRadioButtonGroup n234;
	public InputRadioButtonGroup n291;
	/**
	 * Three-entry check box group: in getRangeViolation its selected index sets n100 and n101 in
	 * case 10, and cases 100 and 101 update its entries from the other side.
	 */
	public InputCheckBoxGroupII x10;
	/**
	 * Number fields that carry hidden values: n100 may hide behind 0 or 25500, n101 only behind
	 * 25500, and updateParameter skips the divide by 100 when contentHidden reports the received
	 * value.
	 */
	public InputNumberFieldH n100;
	public InputNumberFieldH n101;
	/**
	 * n243 gets the switch set by setMySwitch in init and is checked together with n242 in
	 * getRangeViolation.
	 */
	public InputNumberZM208 n243;
	/**
	 * The only private widget; updateParameter sends parameter 104 to n103 instead of writing this
	 * field.
	 */
	private N104 n104;

	/**
	 * Each wN joins the number field nNtext with the combo nN; myComponents lists these wrappers
	 * instead of the two parts, and updateParameter fills both halves with one setValue(value,
	 * value_2).
	 */
	public TwoParamWrapper w172;
	public TwoParamWrapper w173;
	public TwoParamWrapper w174;
	public TwoParamWrapper w175;
	public TwoParamWrapper w176;
	public TwoParamWrapper w177;
	public TwoParamWrapper w178;
	public TwoParamWrapper w179;
	public TwoParamWrapper w180;
	public TwoParamWrapper w181;
	public TwoParamWrapper w182;
	public TwoParamWrapper w183;
	public TwoParamWrapper w184;
	public TwoParamWrapper w185;
	public TwoParamWrapper w186;
	public TwoParamWrapper w187;
	public TwoParamWrapper w230;
	public TwoParamWrapper w231;
	public TwoParamWrapper w232;
	public TwoParamWrapper w233;
	public TwoParamWrapper w253;
	public TwoParamWrapper w254;
	public TwoParamWrapper w275;
	public TwoParamWrapper w276;
	public TwoParamWrapper w1000;

	/**
	 * n102, n103, n105 to n108, n110, n247 and n248 are received scaled by 100 and are divided
	 * down in updateParameter; n109 below is scaled the same way.
	 */
	public InputNumberField n102;
	public InputNumberField n103;
	public InputNumberField n105;
	public InputNumberField n106;
	public InputNumberField n107;
	public InputNumberField n108;
	public InputNumberField n110;
	/**
	 * The nNtext fields hold the numeric half of each wrapper pair; getRangeViolation shows or
	 * hides each one from the selected index of the matching combo.
	 */
	public InputNumberField n172text;
	public InputNumberField n173text;
	public InputNumberField n174text;
	public InputNumberField n175text;
	public InputNumberField n176text;
	public InputNumberField n177text;
	public InputNumberField n178text;
	public InputNumberField n179text;
	public InputNumberField n180text;
	public InputNumberField n181text;
	public InputNumberField n182text;
	public InputNumberField n183text;
	public InputNumberField n184text;
	public InputNumberField n185text;
	public InputNumberField n186text;
	public InputNumberField n187text;
	public InputNumberField n230text;
	public InputNumberField n231text;
	public InputNumberField n232text;
	public InputNumberField n233text;
	public InputNumberField n242;
	public InputNumberField n247;
	public InputNumberField n248;
	public InputNumberField n275text;
	public InputNumberField n276text;
	public InputNumberField n1000text;
	public InputNumberField n1001text;
	public InputNumberField n1002text;
	public InputNumberField n1003text;
	/**
	 * Partnered with n108 in init; updateParameter stores the received value minus n108's value,
	 * so this field holds a difference, not the raw number.
	 */
	public N109 n109;
	public InputNumberField n253text;
	public InputNumberField n254text;

	/**
	 * Within n112 to n114, and within n122 to n124, getRangeViolation rejects two boxes that both
	 * have selected area 1.
	 */
	public InputComboBST n122;
	public InputComboBST n123;
	public InputComboBST n124;
	public InputComboBST n125;

	public InputComboBST n112;
	public InputComboBST n113;
	public InputComboBST n114;
	public InputComboBST n115;
	public InputComboBST n116;
	public InputComboBST n117;
	public InputComboBST n118;
	public InputComboBST n119;
	public InputComboBST n120;
	public InputComboBST n121;

	public InputComboBST n133;
	public InputComboBST n134;
	public InputComboBST n135;

	public InputComboBST n213;
	public InputComboBST n214;
	public InputComboBST n215;
	public InputComboBST n216;

	/**
	 * n130, n272 and n273 each get a warning text and are linked to an input combo through
	 * setIoEingang in init.
	 */
	public InputCheckBox n126;

	public InputCheckBox n130;
	public InputCheckBox n131;
	public InputCheckBox n132;
	public InputCheckBox n200;
	public InputCheckBox n272;
	public InputCheckBox n273;
	public InputCheckBox n274;

	public InputCheckBox136 n136;

	public InputCheckBox n137;
	public InputCheckBox n278;
	public InputCheckBox n279;
	public InputCheckBox n280;

	/**
	 * InputCheckBox2 instances take one more trailing number than the plain check boxes.
	 */
	public InputCheckBox2 n217;
	public InputCheckBox2 n218;
	public InputCheckBox2 n219;
	public InputCheckBox2 n220;

	public InputComboBox n140;
	public InputComboBox n141;
	public InputComboBox n142;
	public InputComboBox n143;
	public InputComboBox n144;
	public InputComboBox n145;
	public InputComboBox n146;
	public InputComboBox n147;
	public InputComboBox n148;
	public InputComboBox n149;
	public InputComboBox n150;
	public InputComboBox n151;
	public InputComboBox n152;
	public InputComboBox n153;
	public InputComboBox n154;
	public InputComboBox n155;
	public InputComboBox n156;
	public InputComboBox n157;
	public InputComboBox n158;
	public InputComboBox n159;
	public InputComboBox n160;
	public InputComboBox n161;
	public InputComboBox n162;
	public InputComboBox n163;
	public InputComboBox n164;
	public InputComboBox n165;
	public InputComboBox n166;
	public InputComboBox n167;
	public InputComboBox n168;
	public InputComboBox n169;
	public InputComboBox n170;
	public InputComboBox n171;

	public InputComboBox n188;
	public InputComboBox n189;
	public InputComboBox n190;
	public InputComboBox n191;
	public InputComboBox n192;
	public InputComboBox n193;
	public InputComboBox n194;
	public InputComboBox n195;
	public InputComboBox n196;
	public InputComboBox n197;

	public InputComboBox n205;
	public InputComboBox n206;
	public InputComboBox n207;
	public InputComboBox n208;
	public InputComboBox n209;
	public InputComboBox n210;
	public InputComboBox n211;
	public InputComboBox n212;

	public InputComboBox n221;
	public InputComboBox n222;
	public InputComboBox n223;
	public InputComboBox n224;
	public InputComboBox n225;
	public InputComboBox n226;
	public InputComboBox n227;
	public InputComboBox n228;
	public InputComboBox n229;

	public InputComboBox n249;
	public InputComboBox n250;
	public InputComboBox n251;
	public InputComboBox n252;
	public InputComboBox n255;
	public InputComboBox n256;
	public InputComboBox n257;
	public InputComboBox n258;
	public InputComboBox n259;
	public InputComboBox n260;
	public InputComboBox n261;
	public InputComboBox n262;
	public InputComboBox n263;
	public InputComboBox n264;
	public InputComboBox n265;
	public InputComboBox n266;
	public InputComboBox n267;
	public InputComboBox n268;
	public InputComboBox n269;
	public InputComboBox n270;
	public InputComboBox n271;

	public InputComboBox n282;
	public InputComboBox n283;
	public InputComboBox n284;
	public InputComboBox n285;
	public InputComboBox n286;
	public InputComboBox n287;
	public InputComboBox n288;
	public InputComboBox n289;
	public InputComboBox n290;

	/**
	 * Each InputComboBioR is shown with its nNtext field; getRangeViolation shows the field only
	 * when the combo's selected index reaches 2, or 1 for n275, n276 and n1000.
	 */
	public InputComboBioR n172;
	public InputComboBioR n173;
	public InputComboBioR n174;
	public InputComboBioR n175;

	public InputComboBioR n176;
	public InputComboBioR n177;
	public InputComboBioR n178;
	public InputComboBioR n179;

	public InputComboBioR n180;
	public InputComboBioR n181;
	public InputComboBioR n182;
	public InputComboBioR n183;

	public InputComboBioR n184;
	public InputComboBioR n185;
	public InputComboBioR n186;
	public InputComboBioR n187;

	public InputComboBioR n230;
	public InputComboBioR n231;
	public InputComboBioR n232;
	public InputComboBioR n233;

	public InputComboBioR n253;
	public InputComboBioR n254;
	public InputComboBioR n275;
	public InputComboBioR n276;
	/**
	 * Created disabled; of these four only n1000 is wrapped and listed in myComponents, and
	 * updateCompactComfort can move it to parameter 276.
	 */
	public InputComboBioR n1000;
	public InputComboBioR n1001;
	public InputComboBioR n1002;
	public InputComboBioR n1003;

	/**
	 * Shares parameter number 221 with the combo n221 but is built with type "T" instead of "N".
	 */
	public InputTextField t221;

	/**
	 * Shown or hidden in getRangeViolation from the state of check box n274.
	 */
	public InputDatum h277;

	public InputComboBox n138;
	public InputComboBox n139;
	public InputComboBox n198;
	public InputComboBox n199;
	public InputComboBox n201;
	public InputComboBox n202;
	public InputComboBox n203;
	public InputComboBox n204;

	/**
	 * Hidden or shown in getRangeViolation from the state of check box n280.
	 */
	public InputRadioButtonGroup n281;

	/**
	 * The cast throws ClassCastException for any object that is not a PanelParameter03. init runs
	 * first, so every field is set before addActionListenerVad is called with the panel.
	 */
	public TMSParameter03(Object vad) {
		this.vad = (PanelParameter03) vad;
		init();
		addActionListenerVad(this.vad);
	}

	/**
	 * Builds all widgets, then the wrappers, then the shared arrays. The order matters:
	 * setPartnerObject, setIoEingang and iniTwoParamWrwpper each need their arguments already
	 * built, and myComponents must be assigned before createComonentMap runs.
	 */
	private void init() {

		// n100 keeps this array. A fresh array is allocated for n101 because writing 25500 into
		// the old one would change the array already handed to n100 if that constructor keeps the
		// reference.
		int[] hiddens = { 0, 25500 };
		n100 = new InputNumberFieldH(3, 3, 20, "N", 100, 187, hiddens);
		hiddens = new int[1];
		hiddens[0] = 25500;
		n101 = new InputNumberFieldH(3, 5, 30, "N", 101, 188, hiddens);
		{
			// The three labels of x10 are read from the ini text table; getRangeViolation relies
			// on indices 0, 1 and 2 in this order.
			String[] txt = { ReadIni.getText(1610), ReadIni.getText(1611), ReadIni.getText(1612) };
			hiddens = new int[] { 0, 25500, 25500 };
			x10 = new InputCheckBoxGroupII(txt, 10);
		}
		x10.setFirmware(3.0);
		n102 = new InputNumberField(3, 3, 180, "N", 102, 191);
		n103 = new InputNumberField(3, 2, 120, "N", 103, 192);
		n104 = new N104(1, 255, "N", 104, 1420);
		n105 = new InputNumberField(3, 1, 180, "N", 105, 1923);
		n106 = new InputNumberField(3, 1, 180, "N", 106, 1924);
		n107 = new InputNumberField(3, 1, 180, "N", 107, 1925);
		// n108 and n109 share the trailing arguments 1.0 and 193, just as n247 and n248 share 4.0
		// and 380.
		n108 = new InputNumberField(3, 5, 180, "N", 108, 63, 1.0, 193);
		n109 = new N109(3, 10, 475, "N", 109, 64, 1.0, 193);
		// The link matches updateParameter, which stores parameter 109 as the received value minus
		// n108.
		n109.setPartnerObject(n108);
		n247 = new InputNumberField(3, 5, 180, "N", 247, 63, 4.0, 380);
		n248 = new InputNumberField(3, 10, 475, "N", 248, 64, 4.0, 380);
		// Same pairing as n109 with n108: parameter 248 is stored minus n247's value.
		n248.setPartnerObject(n247);
		n110 = new InputNumberField(3, 5, 180, "N", 110, 65);

		// makeDeviceModuls groups these combos as N112 to N115, N116 and N117, N118 and N119, and
		// N120 and N121, and groups n122 to n125 separately.
		n112 = new InputComboBST("N", 112, 1, 204, 71);
		n113 = new InputComboBST("N", 113, 1, 205, 71);
		n114 = new InputComboBST("N", 114, 1, 206, 71);
		n115 = new InputComboBST("N", 115, 2, 207, 71);

		n116 = new InputComboBST("N", 116, 1, 208, 72);
		n117 = new InputComboBST("N", 117, 2, 207, 72);

		// n118 is the only one of these built without a fifth argument.
		n118 = new InputComboBST("N", 118, 1, 208);

		n119 = new InputComboBST("N", 119, 2, 207, 73);

		n120 = new InputComboBST("N", 120, 1, 208, 74);
		n121 = new InputComboBST("N", 121, 2, 207, 74);

		n122 = new InputComboBST("N", 122, 1, 204, 66);
		n123 = new InputComboBST("N", 123, 1, 205, 66);
		n124 = new InputComboBST("N", 124, 1, 206, 66);
		n125 = new InputComboBST("N", 125, 2, 207, 66);

		// For InputCheckBox the parameter number is the last argument, as in n126 and n130 below.
		n200 = new InputCheckBox("N", 343, 200);

		// n205 to n209 share 330 and n210 to n212 share 2265; makeDeviceModuls groups the same
		// widgets as modules 330 and 336.
		n205 = new InputComboBox("N", 205, 1, 331, 330);
		n206 = new InputComboBox("N", 206, 1, 332, 330);
		n207 = new InputComboBox("N", 207, 1, 333, 330);
		n208 = new InputComboBox("N", 208, 1, 334, 330);
		n209 = new InputComboBox("N", 209, 2, 335, 330);
		n210 = new InputComboBox("N", 210, 1, 204, 2265);
		n211 = new InputComboBox("N", 211, 1, 205, 2265);
		n212 = new InputComboBox("N", 212, 1, 206, 2265);
		// makeDeviceModuls groups n213 to n216 together as module 337.
		n213 = new InputComboBST("N", 213, 82, 338);
		n214 = new InputComboBST("N", 214, 82, 339);
		n215 = new InputComboBST("N", 215, 2, 340);
		n216 = new InputComboBST("N", 216, 2, 341);

		n134 = new InputComboBST("N", 134, 35, 109);
		n133 = new InputComboBST("N", 133, 3, 108);
		n135 = new InputComboBST("N", 135, 4, 111);

		n126 = new InputCheckBox("N", 154, 126);

		n130 = new InputCheckBox("N", 153, 130);
		n130.setWarningMesage(6422);

		n131 = new InputCheckBox("N", 18, 131);
		n132 = new InputCheckBox("N", 21, 132);

		// The only check box built with two text ids.
		n136 = new InputCheckBox136("N", new int[] { 1580, 1696 }, 136, 4.0);
		n137 = new InputCheckBox("N", 1921, 137);
		// The firmware level is set after construction here, while later check boxes such as n272
		// pass it to the constructor.
		n137.setFirmware(4.2);

		{
			// Each of the following blocks builds one group that shares its trailing argument:
			// combos built with 80 and with 81, then InputComboBioR combos and their number
			// fields. makeDeviceModuls lists n140 to n147 as module 261.
			n140 = new InputComboBox("N", 140, 80, 265, 2121);
			n141 = new InputComboBox("N", 141, 80, 266, 2121);
			n142 = new InputComboBox("N", 142, 80, 267, 2121);
			n143 = new InputComboBox("N", 143, 80, 268, 2121);

			n144 = new InputComboBox("N", 144, 81, 269, 2121);
			n145 = new InputComboBox("N", 145, 81, 270, 2121);
			n146 = new InputComboBox("N", 146, 81, 271, 2121);
			n147 = new InputComboBox("N", 147, 81, 272, 2121);

			n172 = new InputComboBioR("N", 172, 7, -1, 2121);
			n173 = new InputComboBioR("N", 173, 7, -1, 2121);
			n174 = new InputComboBioR("N", 174, 7, -1, 2121);
			n175 = new InputComboBioR("N", 175, 7, -1, 2121);

			// The text fields reuse the parameter numbers of the combos above with type "T", so
			// each pair shares a number before iniTwoParamWrwpper joins them.
			n172text = new InputNumberField(3, 1, 255, "T", 172, 260, 1.0, 2121);
			n173text = new InputNumberField(3, 1, 255, "T", 173, 260, 1.0, 2121);
			n174text = new InputNumberField(3, 1, 255, "T", 174, 260, 1.0, 2121);
			n175text = new InputNumberField(3, 1, 255, "T", 175, 260, 1.0, 2121);
		}
		{
			n148 = new InputComboBox("N", 148, 80, 265, 2122);
			n149 = new InputComboBox("N", 149, 80, 266, 2122);
			n150 = new InputComboBox("N", 150, 80, 267, 2122);
			n151 = new InputComboBox("N", 151, 80, 268, 2122);

			// n148 was built just above; calling setIoEingang before that point would pass null.
			n130.setIoEingang(n148);

			n152 = new InputComboBox("N", 152, 81, 269, 2122);
			n153 = new InputComboBox("N", 153, 81, 270, 2122);
			n154 = new InputComboBox("N", 154, 81, 271, 2122);
			n155 = new InputComboBox("N", 155, 81, 272, 2122);

			n176 = new InputComboBioR("N", 176, 7, -1, 2122);
			n177 = new InputComboBioR("N", 177, 7, -1, 2122);
			n178 = new InputComboBioR("N", 178, 7, -1, 2122);
			n179 = new InputComboBioR("N", 179, 7, -1, 2122);

			n176text = new InputNumberField(3, 1, 255, "T", 176, 260, 1.0, 2122);
			n177text = new InputNumberField(3, 1, 255, "T", 177, 260, 1.0, 2122);
			n178text = new InputNumberField(3, 1, 255, "T", 178, 260, 1.0, 2122);
			n179text = new InputNumberField(3, 1, 255, "T", 179, 260, 1.0, 2122);
		}
		{
			n156 = new InputComboBox("N", 156, 80, 265, 2123);
			n157 = new InputComboBox("N", 157, 80, 266, 2123);
			n158 = new InputComboBox("N", 158, 80, 267, 2123);
			n159 = new InputComboBox("N", 159, 80, 268, 2123);

			n160 = new InputComboBox("N", 160, 81, 269, 2123);
			n161 = new InputComboBox("N", 161, 81, 270, 2123);
			n162 = new InputComboBox("N", 162, 81, 271, 2123);
			n163 = new InputComboBox("N", 163, 81, 272, 2123);

			n180 = new InputComboBioR("N", 180, 7, -1, 2123);
			n181 = new InputComboBioR("N", 181, 7, -1, 2123);
			n182 = new InputComboBioR("N", 182, 7, -1, 2123);
			n183 = new InputComboBioR("N", 183, 7, -1, 2123);

			n180text = new InputNumberField(3, 1, 255, "T", 180, 260, 1.0, 2123);
			n181text = new InputNumberField(3, 1, 255, "T", 181, 260, 1.0, 2123);
			n182text = new InputNumberField(3, 1, 255, "T", 182, 260, 1.0, 2123);
			n183text = new InputNumberField(3, 1, 255, "T", 183, 260, 1.0, 2123);
		}
		{
			n164 = new InputComboBox("N", 164, 80, 265, 2124);
			n165 = new InputComboBox("N", 165, 80, 266, 2124);
			n166 = new InputComboBox("N", 166, 80, 267, 2124);
			n167 = new InputComboBox("N", 167, 80, 268, 2124);

			n168 = new InputComboBox("N", 168, 81, 269, 2124);
			n169 = new InputComboBox("N", 169, 81, 270, 2124);
			n170 = new InputComboBox("N", 170, 81, 271, 2124);
			n171 = new InputComboBox("N", 171, 81, 272, 2124);

			n184 = new InputComboBioR("N", 184, 7, -1, 2124);
			n185 = new InputComboBioR("N", 185, 7, -1, 2124);
			n186 = new InputComboBioR("N", 186, 7, -1, 2124);
			n187 = new InputComboBioR("N", 187, 7, -1, 2124);

			n184text = new InputNumberField(3, 1, 255, "T", 184, 260, 1.0, 2124);
			n185text = new InputNumberField(3, 1, 255, "T", 185, 260, 1.0, 2124);
			n186text = new InputNumberField(3, 1, 255, "T", 186, 260, 1.0, 2124);
			n187text = new InputNumberField(3, 1, 255, "T", 187, 260, 1.0, 2124);
		}
		{
			// makeDeviceModuls pairs N188 and N189 and then N190 with extra entries under text
			// 287, and does the same for N191 to N193 under text 288.
			n188 = new InputComboBox("N", 188, 83, 1272, 287);
			n189 = new InputComboBox("N", 189, 83, 1273, 287);
			n190 = new InputComboBox("N", 190, 80, 1274, 287);

			n191 = new InputComboBox("N", 191, 83, 1272, 288);
			n192 = new InputComboBox("N", 192, 83, 1273, 288);
			n193 = new InputComboBox("N", 193, 80, 1274, 288);

			// Smaller groups of four combos and two pairs; makeDeviceModuls lists n222 to n225 as
			// module 440 and n226 to n229 as module 441.
			n222 = new InputComboBox("N", 222, 80, 265, 2063);
			n223 = new InputComboBox("N", 223, 80, 266, 2063);
			n224 = new InputComboBox("N", 224, 81, 269, 2063);
			n225 = new InputComboBox("N", 225, 81, 270, 2063);

			n230 = new InputComboBioR("N", 230, 7, -1, 2063);
			n231 = new InputComboBioR("N", 231, 7, -1, 2063);

			n230text = new InputNumberField(3, 1, 255, "T", 230, 260, 1.0, 2063);
			n231text = new InputNumberField(3, 1, 255, "T", 231, 260, 1.0, 2063);
		}
		{
			n226 = new InputComboBox("N", 226, 80, 265, 2064);
			n227 = new InputComboBox("N", 227, 80, 266, 2064);
			n228 = new InputComboBox("N", 228, 81, 269, 2064);
			n229 = new InputComboBox("N", 229, 81, 270, 2064);

			n232 = new InputComboBioR("N", 232, 7, -1, 2064);
			n233 = new InputComboBioR("N", 233, 7, -1, 2064);
			n232text = new InputNumberField(3, 1, 255, "T", 232, 260, 1.0, 2064);
			n233text = new InputNumberField(3, 1, 255, "T", 233, 260, 1.0, 2064);
		}
		
		// The firmware level 4.1 is passed to the constructor and set again through setFirmware
		// below.
		n242 = new InputNumberField(3, 8, 255, "N", 242, 384, 4.1, 2481);
		hiddens = new int[1];
		// The one-element array is filled by Java with 0. setMySwitch gives n243 the switch that
		// getRangeViolation reads through getMySwitch.
		n243 = new InputNumberZM208(3, 1, 255, "N", 243, 385, hiddens);
		n243.setMySwitch(2482);
		n242.setFirmware(4.1);
		n243.setFirmware(4.1);

		// n250 and n276 are built with 4.5, the same bound that updateCompactComfort tests. Their
		// partners n249 and n275 use 4.0.
		n249 = new InputComboBox("N", 249, 80, 265, 4.0, 2120);
		n250 = new InputComboBox("N", 250, 80, 265, 4.5, 2120);
		n275 = new InputComboBioR("N", 275, 15, 4.0, 2120);
		n276 = new InputComboBioR("N", 276, 15, 4.5, 2120);
		n275text = new InputNumberField(3, 1, 255, "T", 275, 260, 4.0, 2120);
		n276text = new InputNumberField(3, 1, 255, "T", 276, 260, 4.5, 2120);
		// Built with firmware 100d and disabled. updateCompactComfort can lower n1000 and
		// n1000text to 4.0 and point them at parameter 276.
		n1000 = new InputComboBioR("N", 1000, 15, 100d, 2120);
		n1001 = new InputComboBioR("N", 1001, 15, 100d, 2120);
		n1002 = new InputComboBioR("N", 1002, 15, 100d, 2120);
		n1003 = new InputComboBioR("N", 1003, 15, 100d, 2120);
		n1000.setEnabled(false);
		n1001.setEnabled(false);
		n1002.setEnabled(false);
		n1003.setEnabled(false);
		n1000text = new InputNumberField(3, 1, 255, "T", 1000, 260, 100d, 2120);
		n1001text = new InputNumberField(3, 1, 255, "T", 1001, 260, 100d, 2120);
		n1002text = new InputNumberField(3, 1, 255, "T", 1002, 260, 100d, 2120);
		n1003text = new InputNumberField(3, 1, 255, "T", 1003, 260, 100d, 2120);
		n1000text.setEnabled(false);
		n1001text.setEnabled(false);
		n1002text.setEnabled(false);
		n1003text.setEnabled(false);
		
		
		// makeDeviceModuls groups these together with n249 and n250 as module 310.
		n251 = new InputComboBox("N", 251, 81, 269, 4.0, 2120);
		n252 = new InputComboBox("N", 252, 81, 270, 4.0, 2120);
		n253 = new InputComboBioR("N", 253, 7, 4.0, 2120);
		n254 = new InputComboBioR("N", 254, 7, 4.0, 2120);

		n253text = new InputNumberField(3, 1, 255, "T", 253, 260, 4.0, 2120);
		n254text = new InputNumberField(3, 1, 255, "T", 254, 260, 4.0, 2120);

		// n255 to n258 share 2490 and appear under text 1294 in makeDeviceModuls; n259 to n261
		// share 2491 and appear as module 5248.
		n255 = new InputComboBox("N", 255, 81, 1285, 4.0, 2490);
		n256 = new InputComboBox("N", 256, 81, 1284, 4.0, 2490);
		n257 = new InputComboBox("N", 257, 80, 1282, 4.0, 2490);
		n258 = new InputComboBox("N", 258, 80, 1283, 4.0, 2490);

		n259 = new InputComboBox("N", 259, 81, 1272, 4.0, 2491);
		n260 = new InputComboBox("N", 260, 80, 1295, 4.0, 2491);
		n261 = new InputComboBox("N", 261, 80, 1296, 4.0, 2491);

		// Three groups at firmware 4.3, listed by makeDeviceModuls as modules 4140, 4141 and 4142.
		n282 = new InputComboBox("N", 282, 81, 1272, 4.3, 4157);
		n283 = new InputComboBox("N", 283, 80, 1295, 4.3, 4157);
		n284 = new InputComboBox("N", 284, 80, 1296, 4.3, 4157);

		n285 = new InputComboBox("N", 285, 81, 1272, 4.3, 4158);
		n286 = new InputComboBox("N", 286, 80, 1295, 4.3, 4158);
		n287 = new InputComboBox("N", 287, 80, 1296, 4.3, 4158);

		n288 = new InputComboBox("N", 288, 81, 1272, 4.3, 4159);
		n289 = new InputComboBox("N", 289, 80, 1295, 4.3, 4159);
		n290 = new InputComboBox("N", 290, 80, 1296, 4.3, 4159);

		// makeDeviceModuls uses ReadIni text 1300 for n262 and n263, and for n264, each with extra
		// entries.
		n262 = new InputComboBox("N", 262, 81, 1272, 4.0, 1300);
		n263 = new InputComboBox("N", 263, 81, 1273, 4.0, 1300);
		n264 = new InputComboBox("N", 264, 80, 1274, 4.0, 1300);

		n194 = new InputComboBox("N", 194, 83, 1272, 328);
		n195 = new InputComboBox("N", 195, 80, 1274, 328);

		n196 = new InputComboBox("N", 196, 83, 1272, 329);
		n197 = new InputComboBox("N", 197, 80, 1274, 329);

		n265 = new InputComboBox("N", 265, 83, 1272, 4.0, 390);
		n266 = new InputComboBox("N", 266, 80, 1274, 4.0, 390);
		n267 = new InputComboBox("N", 267, 83, 1272, 4.0, 391);
		n268 = new InputComboBox("N", 268, 80, 1274, 4.0, 391);

		// Built without the trailing group argument; makeDeviceModuls still groups them as module
		// 311.
		n269 = new InputComboBox("N", 269, 80, 312, 4.0);
		n270 = new InputComboBox("N", 270, 80, 313, 4.0);
		n271 = new InputComboBox("N", 271, 80, 314, 4.0);

		// n272 and n273 each get a warning text and a link to combos n149 and n150, which were
		// built earlier in init.
		n272 = new InputCheckBox("N", 1948, 272, 4.0);
		n272.setWarningMesage(6423);
		n272.setIoEingang(n149);

		n273 = new InputCheckBox("N", 1949, 273, 4.0);
		n273.setWarningMesage(6424);
		n273.setIoEingang(n150);

		// In getRangeViolation the state of n274 hides or shows the date input h277.
		n274 = new InputCheckBox("N", 1352, 274, 4.0);
		h277 = new InputDatum("N", 277, 1354, 1353, 4.0);

		// Input check boxes whose trailing numbers are all different.
		n217 = new InputCheckBox2("N", 406, 217, 102);
		n218 = new InputCheckBox2("N", 407, 218, 103);
		n219 = new InputCheckBox2("N", 408, 219, 104);
		n220 = new InputCheckBox2("N", 409, 220, 106);
		// n221 and t221 share parameter 221 and firmware 3.4. t221 takes its path from text 2480,
		// the same text that n240 uses below.
		n221 = new InputComboBox("N", 221, 9, 410);
		n221.setFirmware(3.4);
		t221 = new InputTextField(20, "T", 221, 395, true);
		t221.setPath(ReadIni.getText(2480));
		t221.setFirmware(3.4);

		{
			String[] radioNames = { ReadIni.getText(1985), ReadIni.getText(1986) };
			n240 = new N240(radioNames, "N", 240);
			n240.setPath(ReadIni.getText(2480));
			n240.setFirmware(4.0);
		}

		{
			String[] txt = { ReadIni.getText(1075), ReadIni.getText(1074) };
			n234 = new InputRadioButtonGroup(txt, "N", 234);
			n234.setFirmware(3.0);
			n234.setPath(ReadIni.getText(2472));
		}

		{
			String[] txt = { ReadIni.getText(4516), ReadIni.getText(4291) };
			n291 = new InputRadioButtonGroup(txt, "N", 291);
			n291.setFirmware(4.3);
			n291.setPath(ReadIni.getText(4517));
		}

		// Must follow every nN and nNtext construction; the last pairs (n253 and n254, n275 and
		// n276, n1000) are built just above, and calling this earlier would wrap nulls.
		iniTwoParamWrwpper();

		// ver is shared by the eight combos of the 2476 and 2477 groups; makeDeviceModuls lists
		// all eight as module 1787.
		double ver = 4.2;
		n138 = new InputComboBox("N", 138, 80, 1790, ver, 2476);
		n139 = new InputComboBox("N", 139, 80, 1791, ver, 2476);
		n198 = new InputComboBox("N", 198, 80, 1792, ver, 2476);
		n199 = new InputComboBox("N", 199, 80, 1793, ver, 2476);
		n201 = new InputComboBox("N", 201, 81, 1794, ver, 2477);
		n202 = new InputComboBox("N", 202, 81, 1795, ver, 2477);
		n203 = new InputComboBox("N", 203, 81, 1796, ver, 2477);
		n204 = new InputComboBox("N", 204, 81, 1797, ver, 2477);
		
		
		n278 = new InputCheckBox("N", 1716, 278, 4.2);
		n279 = new InputCheckBox("N", 1717, 279, 4.2);

		// n280 and n281 both require firmware 4.3; getRangeViolation hides or shows n281 from the
		// state of n280.
		n280 = new InputCheckBox("N", 4143, 280, 4.3);
		{
			String[] items = { ReadIni.getText(4145), ReadIni.getText(4146), ReadIni.getText(4147) };
			n281 = new InputRadioButtonGroup(items, "N", 281);
			n281.setFirmware(4.3);
			n281.setPath(ReadIni.getText(4148));
		}

		// Lists the wrappers in place of their separate halves and excludes n1001 to n1003. It is
		// assigned before super.createComonentMap() is called.
		myComponents = new Object[] { n100, n101, x10, n102, n103, n104, n105, n106, n107, n108, n109, n110, n112, n113, n114, n115, n116, n117, n118, n119,
				n120, n121, n122, n123, n124, n125, n126, n130, n131, n132, n133, n134, n135, n140, n141, n142, n143, n144, n145, n146, n147, n148, n149, n150,
				n151, n152, n153, n154, n155, n156, n157, n158, n159, n160, n161, n162, n163, n164, n165, n166, n167, n168, n169, n170, n171, w172, w173, w174,
				w175, w176, w177, w178, w179, w180, w181, w182, w183, w184, w185, w186, w187, n188, n189, n190, n191, n192, n193, n194, n195, n196, n197,
				n200, n205, n206, n207, n208, n209, n210, n211, n212, n213, n214, n215, n216, n217, n218, n219, n220, n240, t221, n221, n222, n223, n224, n225,
				n226, n227, n228, n229, w230, w231, w232, w233, n234, n242, n243, n247, n248, n249, n250, n251, n252, w253, w254, n255, n256, n257, n258, n259,
				n260, n261, n262, n263, n264, n265, n266, n267, n268, n269, n270, n271, n272, n273, n274, h277, w275, w276, n136, n138, n139, n198, n199, n201,
				n202, n203, n204, n137, n278, n279, n280, n281, n282, n283, n284, n285, n286, n287, n288, n289, n290, n291, w1000 };
		super.createComonentMap();

		// Holds only combo widgets (InputComboBST and InputComboBox); it is set before
		// setPopUpListener runs.
		ioNames = new Object[] { n112, n113, n114, n115, n116, n117, n118, n119, n120, n121, n122, n123, n124, n125, n138, n139, n140, n141, n142, n143, n144, n145,
				n146, n147, n148, n149, n150, n151, n152, n153, n154, n155, n156, n157, n158, n159, n160, n161, n162, n163, n164, n165, n166, n167, n168, n169,
				n170, n171, n188, n189, n190, n191, n192, n193, n194, n195, n196, n197, n198, n199, n201, n202, n203, n204, n213, n214, n215, n216, n222, n223,
				n224, n225, n226, n227, n228, n229, n249, n250, n251, n252, n255, n256, n257, n258, n259, n260, n261, n262, n263, n264, n265, n266, n267, n268,
				n269, n270, n271, n282, n283, n284, n285, n286, n287, n288, n289, n290, n205, n206, n207, n208, n209, n210, n211, n212 };
		setPopUpListener();
	}

	/**
	 * Joins 25 text and combo pairs, with the text field always first. Every field passed here
	 * must already be built by init.
	 */
	private void iniTwoParamWrwpper() {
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

		w230 = new TwoParamWrapper(n230text, n230);
		w231 = new TwoParamWrapper(n231text, n231);

		w232 = new TwoParamWrapper(n232text, n232);
		w233 = new TwoParamWrapper(n233text, n233);

		w253 = new TwoParamWrapper(n253text, n253);
		w254 = new TwoParamWrapper(n254text, n254);

		w275 = new TwoParamWrapper(n275text, n275);
		w276 = new TwoParamWrapper(n276text, n276);
		w1000 = new TwoParamWrapper(n1000text, n1000);
	}


	@Override
	public boolean loadData(DoorDeviceAddress doorDeviceAddress, boolean config, boolean tmsConfigOn) {
		boolean ret = false;
		try {
			ret = super.loadData(doorDeviceAddress, vad, tmsConfigOn);
		} catch (Exception e) {
			error.setError(e, true);
		}

		return ret;
	}


	/**
	 * The non-short-circuit | and & evaluate both getChanged calls and getZuko every time. For an
	 * address of 5 the single command is "<Command>ChangeDoor=5</Command>", sent by a
	 * TMSClientSocket that is started and not waited for.
	 */
	private void notifyCCSoft(DoorDeviceAddress doorDeviceAddress) {
		if ((n102.getChanged() |n103.getChanged()) & doorDeviceAddress.getZuko()) {
			String[] command = new String[1];
			command[0]="<Command>ChangeDoor="+ doorDeviceAddress.getAddress()+"</Command>";
			new TMSClientSocket(command, false).start();
		}
	}


	@Override
	public boolean updateParameter(String line) {
		int value = 0;
		int value_2 = 0;
		try {
			// A line shorter than 12 characters throws inside the try; the exception is printed,
			// and the method still reattaches listeners and returns true.
			int parameter = toInt(line.substring(0, 6));
			Integer parameterKommando = new Integer(parameter);
			String dbName = "N" + parameter;

			// The key is "N" plus the number without leading zeros, for example "N108".
			Object o = componentsMap.get(dbName);
			// An unknown parameter is logged and returns false before any listener is detached.
			if (o == null) {
				error.setUnknowParamLog(parameterKommando.toString());
				return false;
			}
			// Detached before any widget is written; addActionListener after the try/catch
			// reattaches them whether or not an exception occurred.
			removeActionListener();
			if (o instanceof TwoParamWrapper) {
				// Two-part values: the first field is read from columns 6 to 8 and the second from
				// columns 9 to 11.
				value = toInt(line.substring(6, 9));
				value_2 = toInt(line.substring(9, 12));
				// A zero second value becomes 1: "000172005000" leads to setValue(5, 1).
				if (value_2 == 0)
					value_2 = 1;
				((TwoParamWrapper) o).setValue(value, value_2);
			} else {
				// For the scaled numbers integer division drops the remainder: 1550 / 100 gives
				// 15.
				value = toInt(line.substring(6, 12));
				if ((parameter > 101 && parameter < 111 && parameter != 104) || parameter == 247 || parameter == 248)
					value = value / 100; // doppelte Nachkommastelle

				// ----------- spezielle parameter -----------------------
				if (parameter == 103) {
					// Parameter 103 is already divided by 100 here and is kept through setN103 for
					// parameter 104.
					n103.setN103(value);
				} else if (parameter == 104) {
					// The result is N103 times the value divided by 60: with N103 at 120 and a
					// value of 30 it is 60. It uses whatever N103 holds, so parameter 103 has to
					// be processed first.
					n103.setValue(n103.getN103() * value / 60);
				} else if (parameter == 109) {
					// Stores the difference from n108: 1500 becomes 15, and with n108 at 5 n109 is
					// set to 10. Parameter 108 has to be processed first.
					n109.setValue(value - n108.getInt());
				} else if (parameter == 248) {
					// Same as parameter 109: after the divide by 100, n247's current value is
					// subtracted.
					n248.setValue(value - n247.getInt());
				} else if (parameter == 100) {
					// A hidden value such as 25500 is kept unscaled; any other value is divided,
					// so 1200 becomes 12.
					if (!n100.contentHidden(value))
						value = value / 100;
					n100.setValue(value);
				} else if (parameter == 101) {
					if (!n101.contentHidden(value))
						value = value / 100;
					n101.setValue(value);
				}
				// ----------- generelle parameter -----------------------
				else if (o instanceof InputRadioKommand5) {
				} else if (o instanceof InterfaceInputComponents) {
					// Every other widget that implements InterfaceInputComponents gets the
					// unscaled value. InputRadioKommand5 instances are matched first and left
					// untouched, and objects of neither type are ignored.
					InterfaceInputComponents iic = (InterfaceInputComponents) o;
					iic.setValue(value);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		addActionListener();
		return true;
	}

	@Override
	public boolean saveData(DoorDeviceAddress a) {
		// The door-change notice is sent before the superclass saves, so it is sent even if that
		// save fails.
		notifyCCSoft(a);
		// The graph export runs only when the ini entry "Graphviz" equals "1", ignoring case.
		if (ReadIni.getEntryIni("Graphviz").equalsIgnoreCase("1")) {

			makeDeviceModuls();
			// Both the module list and this signal list are rebuilt on every export.
			allSignalsTms02 = new int[] { 1, 2, 82, 35, 3, 80, 81, 7, 83, 34, 15, 9 };

			// Export
			String filename = "TMS (0x03) Bezeichnung " + a.getName();
			// The file name ends with the device name taken from the address object.
			exportDot(filename);
		}
		// The result comes only from the superclass; the notice and the export do not change it.
		return super.saveData(a);
	}

	/**
	 * Clears the list first so that repeated saves do not pile up modules. Each module takes
	 * either a numeric first argument or a ReadIni text with a number suffix, plus a list of
	 * names.
	 */
	private void makeDeviceModuls() {
		deviceModuls.clear();

		// Entries written as "N" plus a number match the keys that updateParameter builds; the
		// bare numbers further down carry no prefix.
		deviceModuls.add(new DeviceModul(310, new String[] { "N249", "N250", "N251", "N252" }));
		deviceModuls.add(new DeviceModul(261, new String[] { "N140", "N141", "N142", "N143", "N144", "N145", "N146", "N147" }));
		deviceModuls.add(new DeviceModul(262, new String[] { "N148", "N149", "N150", "N151", "N152", "N153", "N154", "N155" }));
		deviceModuls.add(new DeviceModul(263, new String[] { "N156", "N157", "N158", "N159", "N160", "N161", "N162", "N163" }));
		deviceModuls.add(new DeviceModul(264, new String[] { "N164", "N165", "N166", "N167", "N168", "N169", "N170", "N171" }));
		deviceModuls.add(new DeviceModul(440, new String[] { "N222", "N223", "N224", "N225" }));
		deviceModuls.add(new DeviceModul(441, new String[] { "N226", "N227", "N228", "N229" }));

		deviceModuls.add(new DeviceModul(199, new String[] { "N122", "N123", "N124", "N125" }));
		deviceModuls.add(new DeviceModul(200, new String[] { "N112", "N113", "N114", "N115" }));
		deviceModuls.add(new DeviceModul(201, new String[] { "N116", "N117" }));
		deviceModuls.add(new DeviceModul(202, new String[] { "N118", "N119" }));
		deviceModuls.add(new DeviceModul(203, new String[] { "N120", "N121" }));

		// The suffixes " 1" and " 2" tell apart two modules that share one text.
		String text = ReadIni.getText(287) + " 1";
		deviceModuls.add(new DeviceModul(text, new String[] { "N188", "N189", "220" }));
		text = ReadIni.getText(287) + " 2";
		deviceModuls.add(new DeviceModul(text, new String[] { "115", "116", "N190" }));

		text = ReadIni.getText(1300) + " 1";
		deviceModuls.add(new DeviceModul(text, new String[] { "N262", "N263", "232" }));
		text = ReadIni.getText(1300) + " 2";
		deviceModuls.add(new DeviceModul(text, new String[] { "132", "133", "N264" }));

		text = ReadIni.getText(288) + " 1";
		deviceModuls.add(new DeviceModul(text, new String[] { "N191", "N192", "221" }));
		text = ReadIni.getText(288) + " 2";
		deviceModuls.add(new DeviceModul(text, new String[] { "117", "118", "119", "N193" }));

		deviceModuls.add(new DeviceModul(5248, new String[] { "N259", "N260", "N261" }));

		deviceModuls.add(new DeviceModul(4140, new String[] { "N282", "N283", "N284" }));
		deviceModuls.add(new DeviceModul(4141, new String[] { "N285", "N286", "N287" }));
		deviceModuls.add(new DeviceModul(4142, new String[] { "N288", "N289", "N290" }));

		// Text 5440 is used for suffixes 1 to 6 and 11 to 16, each module with two bare numbers.
		text = ReadIni.getText(5440) + " 1";
		deviceModuls.add(new DeviceModul(text, new String[] { "222", "121" }));
		text = ReadIni.getText(5440) + " 2";
		deviceModuls.add(new DeviceModul(text, new String[] { "223", "122" }));
		text = ReadIni.getText(5440) + " 3";
		deviceModuls.add(new DeviceModul(text, new String[] { "224", "123" }));
		text = ReadIni.getText(5440) + " 4";
		deviceModuls.add(new DeviceModul(text, new String[] { "225", "124" }));

		text = ReadIni.getText(5440) + " 5";
		deviceModuls.add(new DeviceModul(text, new String[] { "226", "137" }));
		text = ReadIni.getText(5440) + " 6";
		deviceModuls.add(new DeviceModul(text, new String[] { "227", "138" }));

		text = ReadIni.getText(5440) + " 11";
		deviceModuls.add(new DeviceModul(text, new String[] { "246", "143" }));
		text = ReadIni.getText(5440) + " 12";
		deviceModuls.add(new DeviceModul(text, new String[] { "247", "144" }));
		text = ReadIni.getText(5440) + " 13";
		deviceModuls.add(new DeviceModul(text, new String[] { "248", "145" }));
		text = ReadIni.getText(5440) + " 14";
		deviceModuls.add(new DeviceModul(text, new String[] { "249", "146" }));
		text = ReadIni.getText(5440) + " 15";
		deviceModuls.add(new DeviceModul(text, new String[] { "250", "147" }));
		text = ReadIni.getText(5440) + " 16";
		deviceModuls.add(new DeviceModul(text, new String[] { "251", "148" }));
		
		deviceModuls.add(new DeviceModul(328, new String[] { "N194", "N195" }));
		deviceModuls.add(new DeviceModul(329, new String[] { "N196", "N197" }));

		deviceModuls.add(new DeviceModul(390, new String[] { "N265", "N266" }));
		deviceModuls.add(new DeviceModul(391, new String[] { "N267", "N268" }));

		text = ReadIni.getText(1294) + " 1";
		deviceModuls.add(new DeviceModul(text, new String[] { "N255", "N256", "N257", "N258" }));

		deviceModuls.add(new DeviceModul(337, new String[] { "N213", "N214", "N215", "N216" }));
		deviceModuls.add(new DeviceModul(1787, new String[] { "N138", "N139", "N198", "N199", "N201", "N202", "N203", "N204" }));
		deviceModuls.add(new DeviceModul(311, new String[] { "N269", "N270", "N271" }));
		deviceModuls.add(new DeviceModul(105, new String[] { "N133", "N134" }));

		// Four modules under text 5441, each with two bare numbers.
		text = ReadIni.getText(5441) + " 1";
		deviceModuls.add(new DeviceModul(text, new String[] { "127", "228" }));
		text = ReadIni.getText(5441) + " 2";
		deviceModuls.add(new DeviceModul(text, new String[] { "128", "229" }));
		text = ReadIni.getText(5441) + " 3";
		deviceModuls.add(new DeviceModul(text, new String[] { "139", "230" }));
		text = ReadIni.getText(5441) + " 4";
		deviceModuls.add(new DeviceModul(text, new String[] { "140", "231" }));

		// The only module with eight bare numbers.
		deviceModuls.add(new DeviceModul(5442, new String[] { "233", "234", "235", "236", "237", "238", "239", "240" }));
		
		// These mirror the shared trailing arguments 2265 and 330 used for n210 to n212 and n205
		// to n209 in init.
		deviceModuls.add(new DeviceModul(336, new String[] { "N210", "N211", "N212" }));
		deviceModuls.add(new DeviceModul(330, new String[] { "N205", "N206", "N207", "N208", "N209" }));

	}

	@Override
	public boolean getRangeViolation(int paramNumber) {
		// Combo index below which the text fields of the wrapper pairs stay hidden.
		final int minIndex = 2;
		int index;
		switch (paramNumber) {
		// Index 0 sets n100 to 0 and index 1 sets n100 to 25500, both times showing n101. Index 2
		// sets n101 to 25500 and shows n100.
		case 10:
			index = x10.getSelectedIndex();
			switch (index) {
			case 0:
				n100.setValue(0);
				n101.setHidden(false);
				break;
			case 1:
				n100.setValue(25500);
				n101.setHidden(false);
				break;
			case 2:
				n101.setValue(25500);
				n100.setHidden(false);
				break;
			// Any other index, such as -1 when nothing is selected, shows both fields.
			default:
				n100.setHidden(false);
				n101.setHidden(false);
				break;
			}
			break;
		// Hidden value 0 marks x10 entry 0, hidden value 25500 marks entry 1, and each clears the
		// other. A visible n100 clears both.
		case 100:
			if (n100.isHidden()) {
				if (n100.getHiddenValue() == 0) {
					x10.setFromIndex(0);
					x10.removeFromIndex(1);
				} else if (n100.getHiddenValue() == 25500) {
					x10.setFromIndex(1);
					x10.removeFromIndex(0);
				}
			} else {
				x10.removeFromIndex(0);
				x10.removeFromIndex(1);
			}
			// With both fields visible, n100 must be strictly below n101: 20 and 20 raise error
			// 158. The & evaluates every operand.
			if (n100.getInt() >= n101.getInt() & !n100.isHidden() & !n101.isHidden()) {
				error.setError(158, true);
				return false;
			}
			break;
		case 101:
			// Entry 2 of x10 is marked only while n101 is hidden at 25500. Error 159 uses the same
			// ordering test as case 100.
			if (n101.isHidden()) {
				if (n101.getHiddenValue() == 25500) {
					x10.setFromIndex(2);
				} else {
					x10.removeFromIndex(2);
				}
			} else {
				x10.removeFromIndex(2);
			}
			if (n100.getInt() >= n101.getInt() & !n100.isHidden() & !n101.isHidden()) {
				error.setError(159, true);
				return false;
			}
			break;
		case 105:
			// Applies only when n105 is above 0: 5 against an n106 of 5 fails, and the text 160
			// message shows n105's label.
			if (n105.getInt() > 0 && (n105.getInt() >= n106.getInt())) {
				error.setError(ReadIni.getText(160, new String[] { n105.getLabelBlack().getText() }), true);
				return false;
			}
			break;
		case 106:
			// Same rule for n106 against n107. An n106 of 0 skips the test.
			if (n106.getInt() > 0 && (n106.getInt() >= n107.getInt())) {
				error.setError(ReadIni.getText(160, new String[] { n106.getLabelBlack().getText() }), true);
				return false;
			}
			break;
		// Only pairs that include n112 are tested here; errorCBST decides the return value. The
		// cases for n113 and n114 test their own pairs.
		case 112:
			if (n112.getSelectedArea() == 1 && n113.getSelectedArea() == 1)
				return errorCBST(new InputComboBST[] { n112, n113 });
			else if (n112.getSelectedArea() == 1 && n114.getSelectedArea() == 1)
				return errorCBST(new InputComboBST[] { n112, n114 });
			break;
		case 113:
			if (n113.getSelectedArea() == 1 && n112.getSelectedArea() == 1)
				return errorCBST(new InputComboBST[] { n113, n112 });
			else if (n113.getSelectedArea() == 1 && n114.getSelectedArea() == 1)
				return errorCBST(new InputComboBST[] { n113, n114 });
			break;

		case 114:
			if (n114.getSelectedArea() == 1 && n112.getSelectedArea() == 1)
				return errorCBST(new InputComboBST[] { n114, n112 });
			else if (n114.getSelectedArea() == 1 && n113.getSelectedArea() == 1)
				return errorCBST(new InputComboBST[] { n114, n113 });
			break;

		// Same two-of-three rule for n122 to n124.
		case 122:
			if (n122.getSelectedArea() == 1 && n123.getSelectedArea() == 1)
				return errorCBST(new InputComboBST[] { n122, n123 });
			else if (n122.getSelectedArea() == 1 && n124.getSelectedArea() == 1)
				return errorCBST(new InputComboBST[] { n122, n124 });
			break;

		case 123:
			if (n123.getSelectedArea() == 1 && n122.getSelectedArea() == 1)
				return errorCBST(new InputComboBST[] { n123, n122 });
			else if (n123.getSelectedArea() == 1 && n124.getSelectedArea() == 1)
				return errorCBST(new InputComboBST[] { n123, n124 });
			break;

		case 124:
			if (n124.getSelectedArea() == 1 && n122.getSelectedArea() == 1)
				return errorCBST(new InputComboBST[] { n124, n122 });
			else if (n124.getSelectedArea() == 1 && n123.getSelectedArea() == 1)
				return errorCBST(new InputComboBST[] { n124, n123 });
			break;

		// Shows the text field only at combo index 2 or higher; index 0 or 1 hides it.
		case 172:
			n172text.showValue(n172.getSelectedIndex() >= minIndex);
			break;
		case 173:
			n173text.showValue(n173.getSelectedIndex() >= minIndex);
			break;
		case 174:
			n174text.showValue(n174.getSelectedIndex() >= minIndex);
			break;
		case 175:
			n175text.showValue(n175.getSelectedIndex() >= minIndex);
			break;
		case 176:
			n176text.showValue(n176.getSelectedIndex() >= minIndex);
			break;
		case 177:
			n177text.showValue(n177.getSelectedIndex() >= minIndex);
			break;
		case 178:
			n178text.showValue(n178.getSelectedIndex() >= minIndex);
			break;
		case 179:
			n179text.showValue(n179.getSelectedIndex() >= minIndex);
			break;
		case 180:
			n180text.showValue(n180.getSelectedIndex() >= minIndex);
			break;
		case 181:
			n181text.showValue(n181.getSelectedIndex() >= minIndex);
			break;
		case 182:
			n182text.showValue(n182.getSelectedIndex() >= minIndex);
			break;
		case 183:
			n183text.showValue(n183.getSelectedIndex() >= minIndex);
			break;
		case 184:
			n184text.showValue(n184.getSelectedIndex() >= minIndex);
			break;
		case 185:
			n185text.showValue(n185.getSelectedIndex() >= minIndex);
			break;
		case 186:
			n186text.showValue(n186.getSelectedIndex() >= minIndex);
			break;
		case 187:
			n187text.showValue(n187.getSelectedIndex() >= minIndex);
			break;
		case 230:
			n230text.showValue(n230.getSelectedIndex() >= minIndex);
			break;
		case 231:
			n231text.showValue(n231.getSelectedIndex() >= minIndex);
			break;
		case 232:
			n232text.showValue(n232.getSelectedIndex() >= minIndex);
			break;
		case 233:
			n233text.showValue(n233.getSelectedIndex() >= minIndex);
			break;
		case 242:
			// Asks for confirmation only when n242 exceeds 15, one of n242 or n243 changed and
			// n243's switch is off.
			if (n242.isParamEnabled()) {
				Object[] options = { ReadIni.getText(6), ReadIni.getText(8) };
				if (n242.getInt() > 15 && (n242.istChanged() ||n243.istChanged()) && !n243.getMySwitch().isSelected()) {

					String question = ReadIni.getText(2483, new String[] { n242.getLabelBlack().getText() });
					// showOptionDialog returns the chosen option's index, or
					// JOptionPane.CLOSED_OPTION (-1) when the dialog is closed. Only 1, the second
					// option, resets n242; 0 or -1 keep it.
					int ret = JOptionPane.showOptionDialog(JOptionPane.getRootFrame(), question, ReadIni.getText(101),
							JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0]);
					if (ret != 0)
						if (ret == 1) {
							n242.reset();
						}
				}
			}
			break;
		case 243:
			if (n243.isParamEnabled()) {
				Object[] options = { ReadIni.getText(6), ReadIni.getText(8) };
				// The switch is first synced from n243's hidden state, so the tests below see the
				// current visibility.
				n243.getMySwitch().setSelected(!n243.isHidden());
				// With the switch on, the limit for n242 drops to 8, compared with 15 in case 242.
				// Choosing the second option resets only the fields that changed.
				if (n242.getInt() > 8 && n243.getMySwitch().isSelected()) {
					if (n242.istChanged() ||n243.istChanged()) {
						String question = ReadIni.getText(2492, new String[] { n242.getLabelBlack().getText() });
						int ret = JOptionPane.showOptionDialog(JOptionPane.getRootFrame(), question,
								ReadIni.getText(101), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0]);
						if (ret != 0)
							if (ret == 1) {
								if(n242.istChanged())n242.reset();
								if(n243.istChanged())n243.reset();
							}
					}
				} else if (n243.getInt() > 180 && n243.istChanged() && n243.getMySwitch().isSelected()) {
					// This branch is tested only when the n242 test fails; it asks about n243
					// values above 180 while the switch is on.
					String question = ReadIni.getText(2493, new String[] { n243.getLabelBlack().getText() });
					int ret = JOptionPane.showOptionDialog(JOptionPane.getRootFrame(), question, ReadIni.getText(101),
							JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0]);
					if (ret != 0)
						if (ret == 1) {
							n243.reset();
						}
				}
			}
			break;
		case 253:
			n253text.showValue(n253.getSelectedIndex() >= minIndex);
			break;
		case 254:
			n254text.showValue(n254.getSelectedIndex() >= minIndex);
			break;
		case 274:
			// h277 is hidden while n274 is selected. Nothing changes while n274 is disabled.
			if (n274.isParamEnabled()) {
				h277.setHidden(n274.isSelected());
			}
			break;

		case 275:
			// Unlike the pairs above, these show the field from index 1.
			n275text.showValue(n275.getSelectedIndex() >= 1);
			break;
		case 276:
			// n1000text is refreshed here too; updateCompactComfort can point n1000 at parameter
			// 276.
			n276text.showValue(n276.getSelectedIndex() >= 1);
			n1000text.showValue(n1000.getSelectedIndex() >= 1);
			break;
		case 280:
			// Unlike case 274, this runs without an enabled check.
			n281.setHidden(n280.isSelected());
			break;
		case 1000:
			n1000text.showValue(n1000.getSelectedIndex() >= 1);
			break;
		}
		return true;
	}

	@Override
	public void export(String choice) {
		// The title passed on is fixed; choice is forwarded unchanged.
		super.export("Parameter TMS Comfor-Compact (0x03)", choice);
	}

	/**
	 * update compact comfort Functions (the parameter tab's panel and the stored-parameter download)
	 */
	public void updateCompactComfort(DoorDeviceAddress door){
	   // GK 3 with firmware 4.3 points n141 and n1000 at other parameters, GK 3 with firmware 4.5
	   // does not, and any other GK always takes the else branch.
	   if(((door.getGK() == 3) && (door.getFirmwareVersion() < 4.5))){
		   // n141 takes parameter 250's number, and n1000 and its text field take 276's number at
		   // firmware 4.0.
		   n141.setThisParameter(250);
		   n1000.setThisParameter(276);
		   n1000.setFirmware(4.0);
		   n1000text.setThisParameter(276);
		   n1000text.setFirmware(4.0);
	   } else {
		   // Restores each widget's own number. Firmware 100.0 matches the value n1000 and
		   // n1000text were built with in init.
		   n141.setThisParameter(141);
		   n1000.setThisParameter(1000);
		   n1000.setFirmware(100.0);
		   n1000text.setThisParameter(1000);
		   n1000text.setFirmware(100.0);
	   }
	}
}
