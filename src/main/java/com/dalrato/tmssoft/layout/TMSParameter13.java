/*
 * Builds one device's parameter panel: it creates many input components, registers them with the
 * base class, turns incoming fixed-width parameter strings into field values, and checks
 * cross-field rules while the user edits. Construction runs init, which has to create every field
 * and every TwoParamWrapper pair before it fills the myComponents and ioNames arrays and calls
 * createComonentMap. updateParameter takes the parameter number from a string, finds the field
 * under "N" plus that number in componentsMap, and applies scaling or partner arithmetic before
 * setting the value. getRangeViolation reacts to one changed parameter at a time: it toggles
 * hidden state, clears conflicting checkboxes, asks the user through dialogs, and returns false
 * when a rule is broken. saveData may notify another process over a socket, may export a DOT graph
 * of device modules, and then delegates to the base class.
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
 * Every input field is public and named after the parameter number passed to its constructor
 * (n172text and n172 both carry 172, t221 carries 221, h277 carries 277), and the same numbers
 * appear as the cases in updateParameter and getRangeViolation.
 */
public class TMSParameter13 extends TMSParameter  implements PanelParameterInterface, ExportInterface{
	public N240 n240;
	public InputRadioButtonGroup n234,
	n291;
	public InputCheckBoxGroupII x10;
	public InputNumberFieldH n100,
	n101;
	public InputNumberZM208 n243;
	private N104 n104;
	/**
	 * Each wrapper joins the text field and the combo that share its number, for example w172
	 * holds n172text and n172. updateParameter sets both from one string, and myComponents lists
	 * the wrapper in place of its two separate fields.
	 */
	public TwoParamWrapper w172, w173, w174, w175,
	w176, w177, w178, w179,
	w180, w181, w182, w183,
	w184, w185, w186, w187, w230, w231, w232, w233, w253, w254, w275, w276, w294, w295;
	public InputNumberField n102,
	n103,
	n105,
	n106,
	n107,
	n108,
	n110,
	n172text, n173text, n174text, n175text,
	n176text, n177text, n178text, n179text,
	n180text, n181text, n182text, n183text,
	n184text, n185text, n186text, n187text,
	n230text, n231text,  n232text, n233text,
	n242,
	n247,
	n248,
	n275text,
	n276text;
	/**
	 * n109 is partnered with n108 in init, and updateParameter stores it as the received value
	 * minus n108's current value, so its result depends on n108 having been set first.
	 */
	public N109 n109;
	public InputNumberField n253text,
	n254text;
	public InputNumberField n294text, n295text;
	public InputComboBST n122,
	n123,
	n124,
	n125,
	n112,
	n113,
	n114,
	n115,
	n116,
	n117,
	n118,
	n119,
	n120,
	n121,
	n133,
	n134,
	n135,
	n213, n214, n215, n216;
	public InputCheckBox n126,
	n127,
	n128,
	n130,
	n131,
	n132,
	n200,
	n272, n273, n274;
	public InputCheckBox136 n136;
	public InputCheckBox n137, n278, n279, n280;
	public InputCheckBox2 n217,
	n218,
	n219,
	n220;
	public InputComboBox n140,
	n141,
	n142,
	n143,
	n144,
	n145,
	n146,
	n147,
	n148,
	n149,
	n150,
	n151,
	n152,
	n153,
	n154,
	n155,
	n156,
	n157,
	n158,
	n159,
	n160,
	n161,
	n162,
	n163,
	n164,
	n165,
	n166,
	n167,
	n168,
	n169,
	n170,
	n171,
	n188,
	n189,
	n190,
	n191,
	n192,
	n193,
	n194, n195, n196, n197, n205, n206, n207, n208, n209, n210, n211, n212, n221,
	n224,
	n225,
	n226,
	n227,
	n228,
	n229, n222, n223, n249, n250, n251, n252, n255, n256, n257, n258, n259, n260, n261, n262, n263, n264, n265, n266, n267, n268, n269, n270, n271, n282, n283, n284, n285, n286, n287, n288, n289, n290, n292, n293;
	/**
	 * Each of these combos has a text field with the same number, and getRangeViolation shows or
	 * hides that field depending on the combo's selected index.
	 */
	public InputComboBioR n294, n295, n172, n173, n174, n175, n176, n177, n178, n179, n180, n181, n182, n183, n184, n185, n186, n187, n230, n231, n232, n233, n253, n254, n275, n276 ;
	public InputTextField t221;
	public InputDatum h277;
	public InputComboBox n138, n139, n198, n199, n201, n202, n203, n204;
	public InputRadioButtonGroup n281;
	public InputCheckBox n296;
	/**
	 * The parent is cast to PanelParameter, so passing any other type throws ClassCastException
	 * before any field exists. init runs to completion before addActionListenerVad attaches the
	 * panel, so no listener sees the fields while they are being built.
	 */
	public TMSParameter13(Object parent){
		super();
		vad = (PanelParameter)parent;
		init();
		addActionListenerVad(vad);
	}
	/**
	 * Creates the fields and then the wrappers that reference them, and only after that fills the
	 * arrays and calls the base-class setup. Moving a constructor below the array literals would
	 * leave a null in myComponents or ioNames.
	 */
	private void init() {
		int[] hidden = {0, 25500};

		n100 = new InputNumberFieldH(3, 3, 20, "N", 100, 187, hidden);
		// A new array is assigned instead of the old one being changed, so the array already
		// handed to n100 still holds {0, 25500} while n101 gets {25500}. These are the values that
		// case 10 of getRangeViolation writes when x10 selects an entry.
		hidden = new int[]{25500};
		n101 = new InputNumberFieldH(3, 5, 30, "N", 101, 188, hidden);
		// x10 gets three labels, matching indices 0 to 2 in case 10 of getRangeViolation.
		String[] txt = {ReadIni.getText(1610), ReadIni.getText(1611), ReadIni.getText(1612)};
		hidden = new int[]{0, 25500, 25500};
		x10 = new InputCheckBoxGroupII(txt, 10);
		x10.setFirmware(3.0);
		n102 = new InputNumberField(3, 3, 180, "N", 102, 191);
		n103 = new InputNumberField(3, 2, 120, "N", 103, 192);
		n104 = new N104(1, 255, "N", 104, 1420);

		n105 = new InputNumberField(3, 1, 180, "N", 105, 1923);
		n106 = new InputNumberField(3, 1, 180, "N", 106, 1924);
		n107 = new InputNumberField(3, 1, 180, "N", 107, 1925);
		n108= new InputNumberField(3, 5, 180, "N", 108, 63, 1.0, 193);
		n109 = new N109(3, 10, 475, "N", 109, 64, 1.0, 193);
		// After this link, updateParameter sets n109 relative to n108's value.
		n109.setPartnerObject(n108);
		n247 = new InputNumberField(3,5, 180, "N", 247, 63, 4.0, 380);
		n248 = new InputNumberField(3,10, 475, "N", 248, 64, 4.0, 380);
		// Same pairing as n108 and n109: updateParameter stores n248 as the received value minus
		// n247's value.
		n248.setPartnerObject(n247);
		n110 = new InputNumberField(3, 5, 180, "N", 110, 65);

		n112 = new InputComboBST("N", 112, 204, 204, 71);
		n113 = new InputComboBST("N", 113, 204, 205, 71);
		n114 = new InputComboBST("N", 114, 204, 206, 71);
		n115 = new InputComboBST("N", 115, 204, 207, 71);
		n116 = new InputComboBST("N", 116, 204, 208, 72);
		n117 = new InputComboBST("N", 117, 204, 207, 72);
		n118 = new InputComboBST("N", 118, 204, 208);
		n119 = new InputComboBST("N", 119, 204, 207, 73);
		n120 = new InputComboBST("N", 120, 204, 208, 74);
		n121 = new InputComboBST("N", 121, 204, 207, 74);
		n122 = new InputComboBST("N", 122, 77, 4414, 66);
		n123 = new InputComboBST("N", 123, 77, 4415, 66);
		n124 = new InputComboBST("N", 124, 77, 4416, 66);
		n125 = new InputComboBST("N", 125, 77, 4417, 66);
		n200 = new InputCheckBox("N", 343, 200);
		n205 = new InputComboBox("N", 205, 204, 331, 330);
		n206 = new InputComboBox("N", 206, 204, 332, 330);
		n207 = new InputComboBox("N", 207, 204, 333, 330);
		n208 = new InputComboBox("N", 208, 204, 334, 330);
		n209 = new InputComboBox("N", 209, 204, 335, 330);
		n210 = new InputComboBox("N", 210, 204, 204, 2265);
		n211 = new InputComboBox("N", 211, 204, 205, 2265);
		n212 = new InputComboBox("N", 212, 204, 206, 2265);
		n213 = new InputComboBST("N", 213, 204, 338);
		n214 = new InputComboBST("N", 214, 204, 339);
		n215 = new InputComboBST("N", 215, 204, 340);
		n216 = new InputComboBST("N", 216, 204, 341);

		n134 = new InputComboBST("N", 134, 204, 109);
		n133 =new InputComboBST("N", 133, 3, 108);
		n135 = new InputComboBST("N", 135, 4, 111);


		n126 = new InputCheckBox("N", 154, 126);
		n127 = new InputCheckBox("N", 155, 127);	
		n128 = new InputCheckBox("N", 156, 128);
		n130 = new InputCheckBox("N", 153, 130);
		n130.setWarningMesage(5059);
		n131 = new InputCheckBox("N", 18, 131);
		n132 = new InputCheckBox("N", 5065, 132);
		n136 = new InputCheckBox136("N", new int[]{1580, 1696}, 136, 4.0);
		n137 = new InputCheckBox("N", 1921, 137);
		n137.setFirmware(4.2);

		n140 = new InputComboBox("N", 140, 77, 265, 2121);
		n141 = new InputComboBox("N", 141, 77, 266, 2121);
		n142 = new InputComboBox("N", 142, 77, 267, 2121);
		n143 = new InputComboBox("N", 143, 77, 268, 2121);
		n144 = new InputComboBox("N", 144, 78, 269, 2121);
		n145 = new InputComboBox("N", 145, 78, 270, 2121);
		n146 = new InputComboBox("N", 146, 78, 271, 2121);
		n147 = new InputComboBox("N", 147, 78, 272, 2121);
		// Each InputComboBioR here and its matching "T" number field below are joined into a
		// TwoParamWrapper later by iniTwoParamWrwpper.
		n172 = new InputComboBioR("N", 172, 7, -1, 2121);
		n173 = new InputComboBioR("N", 173, 7, -1, 2121);
		n174 = new InputComboBioR("N", 174, 7, -1, 2121);
		n175 = new InputComboBioR("N", 175, 7, -1, 2121);
		n172text = new InputNumberField(3, 1, 0xff, "T", 172, 260, 1.0, 2121);
		n173text = new InputNumberField(3, 1, 0xff, "T", 173, 260, 1.0, 2121);
		n174text = new InputNumberField(3, 1, 0xff, "T", 174, 260, 1.0, 2121);
		n175text = new InputNumberField(3, 1, 0xff, "T", 175, 260, 1.0, 2121);
		n148 = new InputComboBox("N", 148, 77, 265, 2122);
		n149 = new InputComboBox("N", 149, 77, 266, 2122);
		n150 = new InputComboBox("N", 150, 77, 267, 2122);
		n151 = new InputComboBox("N", 151, 77, 268, 2122);
		n152 = new InputComboBox("N", 152, 78, 269, 2122);
		n153 = new InputComboBox("N", 153, 78, 270, 2122);
		n154 = new InputComboBox("N", 154, 78, 271, 2122);
		n155 = new InputComboBox("N", 155, 78, 272, 2122);
		n176 = new InputComboBioR("N", 176, 7, -1, 2122);
		n177 = new InputComboBioR("N", 177, 7, -1, 2122);
		n178 = new InputComboBioR("N", 178, 7, -1, 2122);
		n179 = new InputComboBioR("N", 179, 7, -1, 2122);
		n176text = new InputNumberField(3, 1, 0xff, "T", 176, 260,1.0, 2122);
		n177text = new InputNumberField(3, 1,0xff, "T", 177, 260, 1.0, 2122);
		n178text = new InputNumberField(3, 1, 0xff, "T", 178, 260,1.0, 2122);
		n179text = new InputNumberField(3, 1, 0xff, "T",179, 260,1.0, 2122);
		n156 = new InputComboBox("N", 156, 77, 265, 2123);
		n157 = new InputComboBox("N", 157, 77, 266, 2123);
		n158 = new InputComboBox("N", 158, 77, 267, 2123);
		n159 = new InputComboBox("N", 159, 77, 268, 2123);
		n160 = new InputComboBox("N", 160, 78, 269, 2123);
		n161 = new InputComboBox("N", 161, 78, 270, 2123);
		n162 = new InputComboBox("N", 162, 78, 271, 2123);
		n163 = new InputComboBox("N", 163, 78, 272, 2123);
		n180 = new InputComboBioR("N", 180, 7, -1, 2123);
		n181 = new InputComboBioR("N", 181, 7, -1, 2123);
		n182 = new InputComboBioR("N", 182, 7, -1, 2123);
		n183 = new InputComboBioR("N", 183, 7, -1, 2123);	
		n180text = new InputNumberField(3, 1, 0xff, "T", 180, 260,1.0, 2123);
		n181text = new InputNumberField(3, 1, 0xff, "T", 181, 260,1.0, 2123);
		n182text = new InputNumberField(3, 1, 0xff, "T", 182, 260,1.0, 2123);
		n183text = new InputNumberField(3, 1, 0xff, "T", 183, 260,1.0, 2123);
		n164 = new InputComboBox("N", 164, 77, 265, 2124);
		n165 = new InputComboBox("N", 165, 77, 266, 2124);
		n166 = new InputComboBox("N", 166, 77, 267, 2124);
		n167 = new InputComboBox("N", 167, 77, 268, 2124);
		n168 = new InputComboBox("N", 168, 78, 269, 2124);
		n169 = new InputComboBox("N", 169, 78, 270, 2124);
		n170 = new InputComboBox("N", 170, 78, 271, 2124);
		n171 = new InputComboBox("N", 171, 78, 272, 2124);
		n184 = new InputComboBioR("N", 184, 7, -1, 2124);
		n185 = new InputComboBioR("N", 185, 7, -1, 2124);
		n186 = new InputComboBioR("N", 186, 7, -1, 2124);
		n187 = new InputComboBioR("N", 187, 7, -1, 2124);
		n184text = new InputNumberField(3, 1, 0xff, "T", 184, 260, 1.0, 2124);
		n185text = new InputNumberField(3, 1, 0xff, "T", 185, 260, 1.0, 2124);
		n186text = new InputNumberField(3, 1, 0xff, "T", 186, 260, 1.0, 2124);
		n187text = new InputNumberField(3, 1, 0xff, "T", 187, 260, 1.0, 2124);

		n188 = new InputComboBox("N", 188, 78, 1272, 287);
		n189 = new InputComboBox("N", 189, 78, 1273, 287);
		n190 = new InputComboBox("N", 190, 77, 1274, 287);
		n191 = new InputComboBox("N", 191, 78, 1272, 288);
		n192 = new InputComboBox("N", 192, 78, 1273, 288);
		n193 = new InputComboBox("N", 193, 77, 1274, 288);

		n222 = new InputComboBox("N", 222, 4, 5418, 2274);
		n223 = new InputComboBox("N", 223, 79, 5419, 2274);

		n230 = new InputComboBioR("N", 230, 7, -1, 2063);
		n231 = new InputComboBioR("N", 231, 7, -1, 2063);
		n230text = new InputNumberField(3, 1, 0xff, "T", 230, 260, 1.0, 2063);
		n231text = new InputNumberField(3, 1, 0xff, "T", 231, 260, 1.0, 2063);
		n226 = new InputComboBox("N", 226, 77, 265, 2064);
		n227 = new InputComboBox("N", 227, 77, 266, 2064);
		n228 = new InputComboBox("N", 228, 78, 269, 2064);
		n229 = new InputComboBox("N", 229, 78, 270, 2064);
		n232 = new InputComboBioR("N", 232, 7, -1, 2064);
		n233 = new InputComboBioR("N", 233, 7, -1, 2064);
		n232text = new InputNumberField(3, 1, 0xff, "T", 232, 260, 1.0, 2064);
		n233text = new InputNumberField(3, 1, 0xff, "T", 233, 260,1.0, 2064);

		n242 = new InputNumberField(3, 8, 0xff, "N", 242, 384, 4.1, 2481);
		hidden = new int[]{0};
		n243 = new InputNumberZM208(3, 1, 0xff, "N", 243, 385, hidden);
		// getRangeViolation reads and writes the switch returned by n243.getMySwitch(), so the
		// switch has to be attached here before case 243 can run.
		n243.setMySwitch(2482);
		n242.setFirmware(4.1);
		n243.setFirmware(4.1);

		n249 = new InputComboBox("N", 249, 77, 265, 1.0, 2120);
		n250 = new InputComboBox("N", 250, 77, 266, 1.0, 2120);
		n275 = new InputComboBioR("N", 275, 15, 4.0, 2120);
		n276 = new InputComboBioR("N", 276, 15, 4.0, 2120);
		n275text = new InputNumberField(3, 1, 0xff, "T", 275, 260, 4.0,  2120);
		n276text = new InputNumberField(3, 1, 0xff, "T", 276, 260, 4.0,  2120);

		n251 = new InputComboBox("N", 251, 78, 269, 1.0, 2120);
		n252 = new InputComboBox("N", 252, 78, 270, 1.0, 2120);
		n253 = new InputComboBioR("N", 253, 7, 4.0, 2120);
		n254 = new InputComboBioR("N", 254, 7, 4.0, 2120);
		n253text = new InputNumberField(3, 1, 0xff, "T", 253, 260, 4.0, 2120);
		n254text = new InputNumberField(3, 1, 0xff, "T", 254, 260, 4.0, 2120);

		n292 = new InputComboBox("N", 292, 78, 271, 1.0, 2120);
		n293 = new InputComboBox("N", 293, 78, 272, 1.0, 2120);
		n294 = new InputComboBioR("N", 294, 7, 1.0, 2120);
		n295 = new InputComboBioR("N", 295, 7, 1.0, 2120);
		n294text = new InputNumberField(3, 1, 0xff, "T", 294, 260, 1.0, 2120);
		n295text = new InputNumberField(3, 1, 0xff, "T", 295, 260, 1.0, 2120);

		n255 = new InputComboBox("N", 255, 78, 1285, 4.0, 2490);
		n256 = new InputComboBox("N", 256, 78, 1284, 4.0, 2490);
		n257 = new InputComboBox("N", 257, 77, 1282, 4.0, 2490);
		n258 = new InputComboBox("N", 258, 77, 1283, 4.0, 2490);

		n259 = new InputComboBox("N", 259, 78, 1272, 4.0, 2491);
		n260 = new InputComboBox("N", 260, 77, 1295, 4.0, 2491);
		n261 = new InputComboBox("N", 261, 77, 1296, 4.0, 2491);		

		n282 = new InputComboBox("N", 282, 78, 1272, 4.3, 4157);
		n283 = new InputComboBox("N", 283, 77, 1295, 4.3, 4157);
		n284 = new InputComboBox("N", 284, 77, 1296, 4.3, 4157);
		n285 = new InputComboBox("N", 285, 78, 1272, 4.3, 4158);
		n286 = new InputComboBox("N", 286, 77, 1295, 4.3, 4158);
		n287 = new InputComboBox("N", 287, 77, 1296, 4.3, 4158);
		n288 = new InputComboBox("N", 288, 78, 1272, 4.3, 4159);
		n289 = new InputComboBox("N", 289, 77, 1295, 4.3, 4159);
		n290 = new InputComboBox("N", 290, 77, 1296, 4.3, 4159);
		n262 = new InputComboBox("N", 262, 78, 1272, 4.0, 1300);
		n263 = new InputComboBox("N", 263, 78, 1273, 4.0, 1300);
		n264 = new InputComboBox("N", 264, 77, 1274, 4.0, 1300);

		n194 = new InputComboBox("N", 194, 78, 1272,  328);
		n195 = new InputComboBox("N", 195, 77, 1274, 328);
		n196 = new InputComboBox("N", 196, 78, 1272, 329);
		n197 = new InputComboBox("N", 197, 77, 1274, 329);

		n265 = new InputComboBox("N", 265, 78, 1272, 4.0, 390);
		n266 = new InputComboBox("N", 266, 77, 1274, 4.0, 390);
		n267 = new InputComboBox("N", 267, 78, 1272, 4.0, 391);
		n268 = new InputComboBox("N", 268, 78, 1274, 4.0, 391);

		n269 = new InputComboBox("N", 269, 77, 312, 4.0);
		n270 = new InputComboBox("N", 270, 77, 313, 4.0);
		n271 = new InputComboBox("N", 271, 77, 314, 4.0);
		n272 = new InputCheckBox("N", 1948, 272, 4.0);
		n272.setWarningMesage(1510);
		n273 = new InputCheckBox("N", 1949, 273, 4.0);
		n273.setWarningMesage(1511);
		n274 = new InputCheckBox("N", 1352, 274, 4.0);
		h277 = new InputDatum("N", 277, 1354, 1353, 4.0); 

		n217 = new InputCheckBox2("N", 406, 217, 102);
		n218 = new InputCheckBox2("N", 407, 218, 103);
		n219 = new InputCheckBox2("N", 408, 219, 104);
		n220 = new InputCheckBox2("N", 409, 220, 106);

		n221 = new InputComboBox("N", 221, 204, 410);
		n221.setFirmware(3.4);
		t221 = new InputTextField(20, "T", 221, 395, true);
		t221.setPath(ReadIni.getText(2480));
		t221.setFirmware(3.4);

		String[] radioNames = {ReadIni.getText(1985), ReadIni.getText(1986)};
		n240 = new N240(radioNames, "N", 240);  
		n240.setPath(ReadIni.getText(2480));
		n240.setFirmware(4.0);

		txt = new String[]{ReadIni.getText(1075),ReadIni.getText(1074)};
		n234 = new InputRadioButtonGroup(txt, "N", 234);
		n234.setFirmware(3.0);
		n234.setPath(ReadIni.getText(2472));

		txt = new String[]{ReadIni.getText(4292),ReadIni.getText(4291)};
		n291 = new InputRadioButtonGroup(txt, "N", 291);
		n291.setFirmware(4.3);
		n291.setPath(ReadIni.getText(4517));

		// This call has to come after all nXXX and nXXXtext fields are built, so that no wrapper
		// is created around a null, and before myComponents, so that the array does not pick up
		// null wrappers.
		iniTwoParamWrwpper();

		// All eight combos below share this one version value.
		double ver = 4.2;
		n138 = new InputComboBox("N", 138, 77, 1790, ver, 2476);
		n139 = new InputComboBox("N", 139, 77, 1791, ver, 2476);
		n198 = new InputComboBox("N", 198, 77, 1792, ver, 2476);
		n199 = new InputComboBox("N", 199, 77, 1793, ver, 2476);
		n201 = new InputComboBox("N", 201, 78, 1794, ver, 2477);
		n202 = new InputComboBox("N", 202, 78, 1795, ver, 2477);
		n203 = new InputComboBox("N", 203, 78, 1796, ver, 2477);
		n204 = new InputComboBox("N", 204, 78, 1797, ver, 2477);
		
		n278 = new InputCheckBox("N", 1716, 278, 4.2);
		n279 = new InputCheckBox("N", 1717, 279, 4.2);
		n280 = new InputCheckBox("N", 4143, 280, 4.3);
		
		
		String[] items = {ReadIni.getText(4145), ReadIni.getText(4146), ReadIni.getText(4147)};
		n281 = new InputRadioButtonGroup(items, "N", 281);
		n281.setFirmware(4.3);
		n281.setPath(ReadIni.getText(4148));
		
		n296 = new InputCheckBox("N", 5420, 296, 4.5);
		n296.setUnselSel("100", "101",100, 101);
		n296.setTip(5421);
		// Holds the components the base class works with. Wrapped pairs appear only as their
		// wrapper (w172 rather than n172 and n172text), and the order is the order in which the
		// objects are handed over.
		myComponents = new Object[]{
				n100, n101, x10, 
				n102, n103, n104, n105, n106, n107, n108, 
				n109, n110, n112, n113, n114, n115, n116,
				n117, n118, n119, n120, n121, n122, n123,
				n124, n125, n126, n130, n132, n135, n140,
				n141, n142, n143, n144, n145, n146, n147,
				n148, n149, n150, n151, n152, n153, n154,
				n155, n156, n157, n158, n159, n160, n161,
				n162, n163, n164, n165, n166, n167, n168,
				n169, n170, n171, 
				w172, w173, w174, w175, w176, w177, w178, w179,
				w180, w181, w182, w183, w184, w185, w186, w187, 
				n188, n189, n190, n191,
				n192, n193, n194, n195, n196, n197, n200, n205, 
				n206, n207, n208, n209, n210, n211, n212, 
				n213, n214, n215, n216, n217, n218, n219, n220, n240, t221, n221, 
				n222, n223, n242, n243, n247, n248, n249, n250, n251, n252, 
				w253, w254,
				n255, n256, n257, n258,
				n259, n260, n261, n262, n263, n264, n265, n266,
				n267, n268, n269, n270, n271, n272, n274, h277,
				w275, w276, n136, n138, n139, n198, n199, n201, n202, n203, n204, n278,
				n282, n283, n284, n285, n286, n287, n288, n289, n290, n292, n293,
				w294, w295, n296
		};
		// Called only after myComponents is assigned. updateParameter later looks fields up in
		// componentsMap under "N" plus the parameter number.
		super.createComonentMap();
		// Holds only InputComboBST and InputComboBox fields, a subset of the combos in
		// myComponents.
		ioNames = new Object[] {n112, n113, n114, n115, n116, n117, n118 , n119, n120, n122, n123, n124, n125,
				n138, n139, n140, n141, n142, n143, n144, n145, n146, n147, n148,
				n149, n150, n151, n152, n153, n154, n155, n156, n157, n158, n159,
				n160, n161, n162, n163, n164, n165, n166, n167, n168,
				n169, n170, n171, n188, n189, n190, n191,
				n192, n193, n194, n195, n196, n197, n198, n199, n201, n202, n203, n204, n213, n214, n215, n216,
				n222, n223, n249, n250, n251, n252, n255, n256, n257, n258, n259, 
				n260, n261, n262, n263, n264, n265, n266,
				n267, n268, n269, n270, n271, n282, n283, n284, n285, n286, n287, n288, n289, n290, n292, n293,
				n205, n206, n207, n208, n209, n210, n211, n212
		};
		// Runs last, once both arrays are filled.
		setPopUpListener();
	}	
	/**
	 * Pairs each text field with the combo of the same number, text field first. The pairs must
	 * stay matched by number because updateParameter fills both halves of a wrapper from a single
	 * string.
	 */
	private void iniTwoParamWrwpper(){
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
		w294 = new TwoParamWrapper(n294text, n294);
		w295 = new TwoParamWrapper(n295text, n295);
	}
	/**
	 * Delegates to the base class using the stored vad. Any exception is reported through
	 * error.setError(ex, true), and the method then returns false.
	 */
	public boolean loadData(DoorDeviceAddress door, boolean flag, boolean setAll) {
		boolean ret=false;
		try {
			ret = super.loadData(door, vad, setAll);
		} catch (Exception ex) {
			error.setError(ex, true);
		}
		return ret;
	}
	/**
	 * Sends a ChangeDoor command for the door's address, but only when n102 or n103 was changed
	 * and door.getZuko() is true. start() is called and this code does not wait for any result.
	 */
	private void notifyCCSoft(DoorDeviceAddress door) {
		// On booleans, | and & evaluate both sides, so getChanged is called on both fields and
		// getZuko is always called.
		if ((n102.getChanged()|n103.getChanged()) & door.getZuko()){
			// The command is a one-element array. For example, an address of 5 gives
			// "<Command>ChangeDoor=5</Command>".
			String[] command = {"<Command>ChangeDoor=" + door.getAddress() + "</Command>"};
			TMSClientSocket socket = new TMSClientSocket(command, false);
			socket.start();
		}
	}
	/**
	 * Expects at least 12 characters: characters 0 to 5 hold the parameter number and 6 to 11 hold
	 * the value. Returns false only when no component is found under that number; every other
	 * path, including a caught exception, returns true.
	 */
	public boolean updateParameter(String parameterString) {
		Integer parameterNumber;
		Object parameter;
		int thisParameter, value=0, value_2=0;
		String dbName;
		try {
			// A string shorter than the indexes used here throws StringIndexOutOfBoundsException,
			// which the catch below prints.
			thisParameter = toInt(parameterString.substring(0, 6));
			parameterNumber = new Integer(thisParameter);
			// For example, "000105..." gives thisParameter 105 and the key "N105".
			dbName = "N" + thisParameter;
			parameter = componentsMap.get(dbName);   
			// An unknown number is logged and rejected before the listeners are removed, so this
			// early return leaves them untouched.
			if (parameter == null) {
				error.setUnknowParamLog(parameterNumber.toString());
				return false;
			}
			// Listeners are removed so that the setValue calls below do not reach the panel's
			// action listeners. They are re-added after the try block on both the normal path and
			// the exception path.
			removeActionListener();
			if (parameter instanceof TwoParamWrapper) {
				// The wrapper value is chars 6 to 8, and its second value is chars 9 to 11.
				// Example: " 00 AC 05 07" gives value 5 and value_2 7.
				value = toInt(parameterString.substring(6, 9));
				value_2 = toInt(parameterString.substring(9, 12));
				// A second value of 0 is replaced by 1, so the wrapper never receives 0 there; "
				// 00 AC 05 00" is set as 5 and 1.
				if (value_2==0) value_2=1;
				((TwoParamWrapper)parameter).setValue(value,value_2);
			}else {
				// The whole six-character tail is one value here, not two as in the wrapper case.
				value = toInt(parameterString.substring(6, 12));
				// Parameters 102 to 110 except 104, plus 247 and 248, arrive multiplied by 100 and
				// are divided with integer division: a raw 1500 becomes 15, and 1550 also becomes
				// 15.
				if (((thisParameter > 101) && (thisParameter < 111 & thisParameter!=104)) || thisParameter == 247 || thisParameter==248) value /= 100; 
				// For 103 the value goes to setN103, not setValue. The n104 branch later reads it
				// back through getN103.
				if (thisParameter == 103) {
					n103.setN103(value);
				}else if (thisParameter == 104) {
					// Parameter 104 writes into n103, not n104. The multiplication comes before
					// the division, so a value of 120 with getN103() of 30 gives 120 * 30 / 60 =
					// 60, with truncation only at the end.
					n103.setValue(value * n103.getN103()/60);
				}else if (thisParameter == 109) {
					// The scaled value minus n108's value: a raw 3000 becomes 30, and with n108 at
					// 10, n109 is set to 20.
					n109.setValue(value - n108.getInt());
				}else if (thisParameter == 248) {
					// Same difference scheme as 109: after dividing by 100, n247's current value
					// is subtracted.
					n248.setValue(value - n247.getInt());
				}else if (thisParameter == 100) {
					// A value listed as hidden for n100 (0 or 25500) is passed on unscaled, while
					// any other value is divided by 100. So 25500 stays 25500 and 1500 becomes 15.
					if (!n100.contentHidden(value)) value/=100;
					n100.setValue(value);

				}else if (thisParameter == 101) {
					// n101's only hidden value is 25500, so a raw 0 here becomes 0 / 100 = 0
					// instead of being kept as a hidden value.
					if (!n101.contentHidden(value)) value/=100;
					n101.setValue(value);
				}else if (!(parameter instanceof InputRadioKommand5) && parameter instanceof  InterfaceInputComponents) {
					InterfaceInputComponents iic = (InterfaceInputComponents) parameter;
					iic.setValue(value);
				}
			}
		} catch (Exception e) {
			// Any failure while parsing or setting is printed, and execution continues to the
			// re-adding of listeners and the true result.
			e.printStackTrace();
		}
		addActionListener();
		return true;
	}
	public boolean saveData(DoorDeviceAddress door) {
		// The notification runs before the base-class save and does not depend on that save's
		// result.
		notifyCCSoft(door);
		// The graph export runs only when the ini entry "Graphviz" equals "1", ignoring case.
		if(ReadIni.getEntryIni("Graphviz").equalsIgnoreCase("1")){
			// The module list and the signal array are both set just before exportDot, which runs
			// only inside this branch.
			makeDeviceModuls();
			allSignalsTms02 = new int[]{204, 35, 3, 77,78, 7, 15};
			exportDot("SVP 4x (0x13) Bezeichnung "  + door.getName());
		}
		return super.saveData(door);
	}
	/**
	 * Rebuilds the list on each call. clear() keeps repeated saves from piling up duplicate
	 * modules. Each entry is keyed either by a number or by a label text, and lists parameter
	 * names, some written as "N" plus a number and some as bare numbers.
	 */
	private void makeDeviceModuls() {
		deviceModuls.clear();
		deviceModuls.add(new DeviceModul(310, new String[]{"N249", "N250", "N251", "N252"}));
		deviceModuls.add(new DeviceModul(261, 
				new String[] {"N140","N141", "N142", "N143",
				"N144","N145", "N146", "N147"}));
		deviceModuls.add(new DeviceModul(262, 
				new String[] {"N148","N149", "N150", "N151",
				"N152","N153", "N154", "N155"}));
		deviceModuls.add(new DeviceModul(263, 
				new String[] {"N156","N157", "N158", "N159",
				"N160","N161", "N162", "N163"}));
		deviceModuls.add(new DeviceModul(264, 
				new String[] {"N164","N165", "N166", "N167",
				"N168","N169", "N170", "N171"}));
		deviceModuls.add(new DeviceModul(440, new String[]{"N222", "N223", "N224", "N225"}));
		deviceModuls.add(new DeviceModul(441, new String[]{"N226", "N227", "N228", "N229"}));
		deviceModuls.add(new DeviceModul(199, new String[]{"N122", "N123", "N124", "N125"}));
		deviceModuls.add(new DeviceModul(200, new String[]{"N112", "N113", "N114", "N115"}));

		deviceModuls.add(new DeviceModul(201, new String[]{"N116", "N117"}));
		deviceModuls.add(new DeviceModul(201, new String[]{"N118", "N119"}));
		deviceModuls.add(new DeviceModul(203, new String[]{"N120", "N121"}));

		// Labels are a ReadIni text plus a space and an index, for example the text for 287
		// followed by " 1" and then " 2".
		String text = ReadIni.getText(287) + " "+ 1;
		deviceModuls.add(new DeviceModul(text, new String[]{"N188", "N189", "220"}));
		text = ReadIni.getText(287) + " "+ 2;
		deviceModuls.add(new DeviceModul(text, new String[]{"115", "116", "N190"}));
		text = ReadIni.getText(1300) + " "+ 1;
		deviceModuls.add(new DeviceModul(text, new String[]{"N262", "N263",  "232"}));
		text = ReadIni.getText(1300) + " "+ 2;
		deviceModuls.add(new DeviceModul(text, new String[]{"132", "133",  "N264"}));
		text = ReadIni.getText(288) + " "+ 1;
		deviceModuls.add(new DeviceModul(text, new String[]{"N191", "N192", "221"}));
		text = ReadIni.getText(288) + " "+ 2;
		deviceModuls.add(new DeviceModul(text, new String[]{"117", "118", "119","N193"}));

		deviceModuls.add(new DeviceModul(5248, new String[]{"N259","N260","N261"}));
		deviceModuls.add(new DeviceModul(4140, new String[]{"N282", "N283", "N284"}));
		deviceModuls.add(new DeviceModul(4141, new String[]{"N285", "N286", "N287"}));
		deviceModuls.add(new DeviceModul(4142, new String[]{"N288", "N289", "N290"}));


		// This group is numbered 1 to 6 and the following group 11 to 16, each label paired with
		// its own two-entry list.
		text = ReadIni.getText(5440) + " "+ 1;
		deviceModuls.add(new DeviceModul(text, new String[]{"222", "121"}));
		text = ReadIni.getText(5440) + " "+ 2;
		deviceModuls.add(new DeviceModul(text, new String[]{"223", "122"}));
		text = ReadIni.getText(5440) + " "+ 3;
		deviceModuls.add(new DeviceModul(text, new String[]{"224", "123"}));
		text = ReadIni.getText(5440) + " "+ 4;
		deviceModuls.add(new DeviceModul(text, new String[]{"225", "124"}));
		text = ReadIni.getText(5440) + " "+ 5;
		deviceModuls.add(new DeviceModul(text, new String[]{"226", "137"}));
		text = ReadIni.getText(5440) + " "+ 6;
		deviceModuls.add(new DeviceModul(text, new String[]{"227", "138"}));

		text = ReadIni.getText(5440) + " "+ 11;
		deviceModuls.add(new DeviceModul(text, new String[]{"246", "143"}));
		text = ReadIni.getText(5440) + " "+ 12;
		deviceModuls.add(new DeviceModul(text, new String[]{"247", "144"}));
		text = ReadIni.getText(5440) + " "+ 13;
		deviceModuls.add(new DeviceModul(text, new String[]{"248", "145"}));
		text = ReadIni.getText(5440) + " "+ 14;
		deviceModuls.add(new DeviceModul(text, new String[]{"249", "146"}));
		text = ReadIni.getText(5440) + " "+ 15;
		deviceModuls.add(new DeviceModul(text, new String[]{"250", "147"}));
		text = ReadIni.getText(5440) + " "+ 16;
		deviceModuls.add(new DeviceModul(text, new String[]{"251", "148"}));

		deviceModuls.add(new DeviceModul(328, new String[]{"N194", "N195"}));
		deviceModuls.add(new DeviceModul(329, new String[]{"N196", "N197"}));

		deviceModuls.add(new DeviceModul(390, new String[]{"N265", "N266"})); 
		deviceModuls.add(new DeviceModul(391, new String[]{"N267", "N268"}));

		text = ReadIni.getText(1294) + " "+ 1;
		deviceModuls.add(new DeviceModul(text, new String[]{"N255", "N256", "N257", "N258"}));
		deviceModuls.add(new DeviceModul(5248, new String[]{"N259","N260","N261"}));
		deviceModuls.add(new DeviceModul(337, new String[]{"N213", "N214", "N215", "N216"}));
		deviceModuls.add(new DeviceModul(1787, new String[]{"N138", "N139", "N198", "N199", "N201", "N202", "N203", "N204"}));
		deviceModuls.add(new DeviceModul(311, new String[]{"N269","N270","N271"}));
		deviceModuls.add(new DeviceModul(105, new String[]{"N133", "N134"}));

		text = ReadIni.getText(5441) + " "+ 1;
		deviceModuls.add(new DeviceModul(text, new String[]{"127", "228"}));
		text = ReadIni.getText(5441) + " "+ 2;
		deviceModuls.add(new DeviceModul(text, new String[]{"128", "229"}));
		text = ReadIni.getText(5441) + " "+ 3;
		deviceModuls.add(new DeviceModul(text, new String[]{"139", "230"}));
		text = ReadIni.getText(5441) + " "+ 4;
		deviceModuls.add(new DeviceModul(text, new String[]{"140", "231"}));

		deviceModuls.add(new DeviceModul(5442, new String[]{"233", "234", "235", "236", "237", "238", "239", "240"})); 
		deviceModuls.add(new DeviceModul(336, new String[]{"N210", "N211", "N212"}));
		deviceModuls.add(new DeviceModul(330, new String[]{"N205", "N206", "N207", "N208", "N209"}));
	}
	/**
	 * Called with the number of the parameter that changed. Returns false only for a broken
	 * ordering rule in cases 100, 101, 105 and 106, or for whatever errorCBST returns in the combo
	 * cases; every other path returns true.
	 */
	public boolean getRangeViolation(int paramNumber){
		int index;
		switch (paramNumber) {
		// x10's selection drives n100 and n101. Index 0 sets n100 to 0, index 1 sets n100 to
		// 25500, and index 2 sets n101 to 25500; those are the hidden values given to each field
		// in init. The other field is un-hidden each time.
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
			// Any other index, such as -1 when nothing is selected, un-hides both fields.
			default: 
				n100.setHidden(false);
				n101.setHidden(false);
			break;
			}
			break;
		// Keeps x10 in step with n100. A hidden value of 0 selects index 0, 25500 selects index 1,
		// and a visible n100 clears both entries.
		case 100:	
			if (n100.isHidden()) {
				if (n100.getHiddenValue() == 0) {
					x10.setFromIndex(0);
					x10.removeFromIndex(1);
				}else if (n100.getHiddenValue() == 25500) {
					x10.setFromIndex(1);
					x10.removeFromIndex(0);
				}
			}else {
				x10.removeFromIndex(0);
				x10.removeFromIndex(1);
			}
			
			// Only compared when both fields are visible. With n100 at 30 and n101 at 20, error
			// 158 is raised and false is returned; equal values fail as well.
			if (n100.getInt() >= n101.getInt() & !n100.isHidden() & !n101.isHidden()) {
				error.setError(158, true);
				return false;
			} 
			break;
		case 101:
			// Only n101's hidden value 25500 maps to x10 index 2. Any other state clears that
			// index.
			if (n101.isHidden()) {
				if (n101.getHiddenValue() == 25500) {
					x10.setFromIndex(2);
				}else {
					x10.removeFromIndex(2);
				}
			}else {
				x10.removeFromIndex(2);
			}

			if (n100.getInt() >= n101.getInt() & !n100.isHidden() & !n101.isHidden()) {
				error.setError(159, true);
				return false;
			} 
			break;
		case 105:
			// A value of 0 turns the check off. With n105 at 5, n106 must be at least 6: equal
			// values raise text 160 with n105's label.
			if (n105.getInt() > 0) {
				if (n105.getInt() >= n106.getInt()) {
					error.setError(ReadIni.getText(160, new String[] {
							n105.getLabelBlack().getText()
							}), true);
					return false;
				}
			}
			break;

		case 106:
			if (n106.getInt() > 0) {
				if (n106.getInt() >= n107.getInt()) {
					error.setError(ReadIni.getText(160, new String[] {
							n106.getLabelBlack().getText()
							}), true);
					return false;
				}
			}
			break;
		// Within n112, n113 and n114, at most one may have selected area 1. Only the changed field
		// is compared with the other two, and the first conflict found is passed to errorCBST.
		case 112:
			if ((n112.getSelectedArea() == 1) &  (n113.getSelectedArea() == 1)) {
				return errorCBST(new InputComboBST[]{n112, n113});
			}
			if ((n112.getSelectedArea() == 1) &  (n114.getSelectedArea() == 1)) {
				return errorCBST(new InputComboBST[]{n112, n114});
			}
			break;
		case 113:
			if ((n113.getSelectedArea() == 1) &  (n112.getSelectedArea() == 1)) {
				return errorCBST(new InputComboBST[]{n113, n112});
			}
			if ((n113.getSelectedArea() == 1) &  (n114.getSelectedArea() == 1)) {
				return errorCBST(new InputComboBST[]{n113, n114});
			}
			break;
		case 114:
			if ((n114.getSelectedArea() == 1) &  (n112.getSelectedArea() == 1)) {
				return errorCBST(new InputComboBST[]{n114, n112});
			}
			if ((n114.getSelectedArea() == 1) &  (n113.getSelectedArea() == 1)) {
				return errorCBST(new InputComboBST[]{n114, n113});
			}
			break;			
		// The same rule for the n122, n123 and n124 group.
		case 122:
			if ((n122.getSelectedArea() == 1) &  (n123.getSelectedArea() == 1)) {
				return errorCBST(new InputComboBST[]{n122, n123});
			}
			if ((n122.getSelectedArea() == 1) &  (n124.getSelectedArea() == 1)) {
				return errorCBST(new InputComboBST[]{n122, n124});
			}
			break;
		case 123:
			if ((n123.getSelectedArea() == 1) &  (n122.getSelectedArea() == 1)) {
				return errorCBST(new InputComboBST[]{n123, n122});
			}
			if ((n123.getSelectedArea() == 1) &  (n124.getSelectedArea() == 1)) {
				return errorCBST(new InputComboBST[]{n123, n124});
			}
			break;
		case 124:
			if ((n124.getSelectedArea() == 1) &  (n122.getSelectedArea() == 1)) {
				return errorCBST(new InputComboBST[]{n124, n122});
			}
			if ((n124.getSelectedArea() == 1) &  (n123.getSelectedArea() == 1)) {
				return errorCBST(new InputComboBST[]{n124, n123});
			}
			break;
		// n127 and n128 exclude each other: the box just changed keeps its tick, and the other one
		// is cleared.
		case 127:
			if (n127.isSelected() & n128.isSelected()) {
				n128.setSelected(false);
			}
			break;
		case 128:		
			if (n127.isSelected() & n128.isSelected()) {
				n127.setSelected(false);
			}
			break;
		// Each text field is shown only when its combo's index is 2 or higher. Cases 275, 276, 294
		// and 295 below use 1 as the threshold instead.
		case 172: n172text.showValue(n172.getSelectedIndex()>=2);break;	
		case 173: n173text.showValue(n173.getSelectedIndex()>=2);break;
		case 174: n174text.showValue(n174.getSelectedIndex()>=2);break;
		case 175: n175text.showValue(n175.getSelectedIndex()>=2);break;
		case 176: n176text.showValue(n176.getSelectedIndex()>=2);break;
		case 177: n177text.showValue(n177.getSelectedIndex()>=2);break;
		case 178: n178text.showValue(n178.getSelectedIndex()>=2);break;
		case 179: n179text.showValue(n179.getSelectedIndex()>=2);break;
		case 180: n180text.showValue(n180.getSelectedIndex()>=2);break;
		case 181: n181text.showValue(n181.getSelectedIndex()>=2);break;
		case 182: n182text.showValue(n182.getSelectedIndex()>=2);break;
		case 183: n183text.showValue(n183.getSelectedIndex()>=2);break;
		case 184: n184text.showValue(n184.getSelectedIndex()>=2);break;
		case 185: n185text.showValue(n185.getSelectedIndex()>=2);break;
		case 186: n186text.showValue(n186.getSelectedIndex()>=2);break;
		case 187: n187text.showValue(n187.getSelectedIndex()>=2);break;
		case 230: n230text.showValue(n230.getSelectedIndex()>=2);break;
		case 231: n231text.showValue(n231.getSelectedIndex()>=2);break;
		case 232: n232text.showValue(n232.getSelectedIndex()>=2);break;
		case 233: n233text.showValue(n233.getSelectedIndex()>=2);break;
		// Only when n242 is enabled. A value above 15 that was just changed, while n243's switch
		// is off, prompts the user through text 2483.
		case 242:
			if (n242.isParamEnabled()){
				Object[] options = {ReadIni.getText(6),
						ReadIni.getText(8)
				};
				int i;
				String question;
				// On booleans, & and | evaluate every operand, so istChanged is called on both
				// fields.
				if (n242.getInt()>15 & (n242.istChanged() | n243.istChanged()) & !n243.getMySwitch().isSelected()){
					question = ReadIni.getText(2483, new String[]{n242.getLabelBlack().getText()});
					i = JOptionPane.showOptionDialog(JOptionPane.getRootFrame(), question, ReadIni.getText(101), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0]);
					// showOptionDialog returns 0 for the first option, 1 for the second and -1
					// when the dialog is closed. Only 1 resets n242; both other results keep the
					// value.
					if (i!=0){
						if (i==1){
							n242.reset();
						}
					}
				}
			}
			break;
		case 243:
			if (n243.isParamEnabled()){	
				Object[] options = {ReadIni.getText(6),
						ReadIni.getText(8)
				};
				int i; String question;
				// The switch is first made to mirror n243's visibility, so the tests below see the
				// current hidden state.
				n243.getMySwitch().setSelected(!n243.isHidden());
				// If n242 is above 8 with the switch on and either field changed, text 2492 is
				// shown, and the second option resets whichever of the two changed.
				if (n242.getInt()>8 & n243.getMySwitch().isSelected()){
					if (n242.istChanged() | n243.istChanged()){
						question = ReadIni.getText(2492, new String[]{n242.getLabelBlack().getText()});
						i = JOptionPane.showOptionDialog(JOptionPane.getRootFrame(), question, ReadIni.getText(101), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0]);
						if (i!=0){
							if (i==1){
								if (n242.istChanged()) n242.reset();
								if (n243.istChanged()) n243.reset();
							}
						}
					}
				}else{
					// Reached when n242 is 8 or less or the switch is off. Because this test also
					// requires the switch, it only fires when n242 is at most 8 and n243 is above
					// 180 and changed.
					if (n243.getInt()>180 & n243.istChanged() & n243.getMySwitch().isSelected()){
						question = ReadIni.getText(2493, new String[]{n243.getLabelBlack().getText()});
						i = JOptionPane.showOptionDialog(JOptionPane.getRootFrame(), question, ReadIni.getText(101), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0]);
						if (i!=0){
							if (i==1){
								n243.reset();
							}
						}
					}
				}
			}
			break;

		case 253: n253text.showValue(n253.getSelectedIndex()>=2);break;
		case 254: n254text.showValue(n254.getSelectedIndex()>=2);break;
		// h277 is hidden exactly when n274 is ticked, and only while n274 is enabled.
		case 274:
			if (n274.isParamEnabled()){
				h277.setHidden(n274.isSelected());
			}
			break;
		case 275: n275text.showValue(n275.getSelectedIndex()>=1);break;
		case 276: n276text.showValue(n276.getSelectedIndex()>=1);break;
		case 280: 
			// Unlike case 274, there is no enabled check here: n281 is hidden whenever n280 is
			// ticked.
			n281.setHidden(n280.isSelected());
			break;	
		case 294: n294text.showValue(n294.getSelectedIndex()>=1);break;
		case 295: n295text.showValue(n295.getSelectedIndex()>=1);break;		
		}
		// Any parameter number without a case, and every case that breaks out, counts as no
		// violation.
		return true;
	}
	/**
	 * Passes a fixed panel title along with the requested type to the base class.
	 */
	@Override
	public void export(String type){
		super.export("Parameter SVP-4x (0x13)", type);
	}
}
