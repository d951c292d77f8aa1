/*
 * Builds and drives the parameter panel for one device type. init creates every input component
 * and collects them in two lists: myComponents, from which the superclass builds componentsMap,
 * and ioNames, which holds combos only. The constructor then attaches the owning
 * PanelParameter10's listeners. Incoming device values arrive as fixed-width strings;
 * updateParameter looks each one up by "N" plus its number, rescales some of them and writes them
 * with listeners detached. getRangeViolation takes a parameter number, checks cross-field rules
 * and keeps linked fields in step. saveData signals a socket client when address fields changed
 * and may write a Graphviz export before deferring to the superclass.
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

import java.awt.Dimension;

import javax.swing.JOptionPane;

// Internal Parameters for TMS-Basic (0x10)

public class TMSParameter10 extends TMSParameter implements PanelParameterInterface, ExportInterface {

	/**
	 * Two-option selector labelled from ReadIni texts 1985 and 1986. init gives it path text 2480,
	 * the same path t221 receives.
	 */
	public N240 n240;
	public InputRadioButtonGroup n234;
	public InputRadioButtonGroup n291;

	/**
	 * Three-way selector tied to n100 and n101. getRangeViolation case 10 pushes its choice into
	 * those two fields, and cases 100 and 101 push their hidden state back into it.
	 */
	public InputCheckBoxGroupII x10;

	/**
	 * Number fields that can show a hidden state instead of a number. n100 treats 0 and 25500 as
	 * hidden values, n101 only 25500. updateParameter divides a visible value by 100 but stores a
	 * hidden one undivided.
	 */
	public InputNumberFieldH n100;
	public InputNumberFieldH n101;

	/**
	 * Number field that owns a switch control created by setMySwitch in init. getRangeViolation
	 * case 243 sets that switch to the inverse of the field's hidden state before testing it.
	 */
	public InputNumberZM208 n243;

	/**
	 * Listed in myComponents, but updateParameter applies a received N104 value to n103 and never
	 * writes it into this field.
	 */
	private N104 n104;
	/**
	 * n102 and n103 drive notifyCCSoft: a pending change in either one sends the ChangeDoor
	 * command during saveData, if the door reports getZuko.
	 */
	public InputNumberField n102;
	public InputNumberField n103;
	public InputNumberField n105;
	public InputNumberField n106;
	public InputNumberField n107;
	public InputNumberField n108;
	public InputNumberField n110;
	public InputNumberField n247;
	public InputNumberField n248;
	/**
	 * Displays the received N109 value minus the current value of its partner n108; see
	 * updateParameter.
	 */
	public N109 n109;

	/**
	 * getRangeViolation reads the selected area of these combos. Within n112 to n114, and within
	 * n122 to n124, at most one may be on area 1.
	 */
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
	public InputComboBST n122;
	public InputComboBST n123;
	public InputComboBST n124;
	public InputComboBST n125;
	/**
	 * n127 and n128 are kept mutually exclusive by getRangeViolation. n130, n272 and n273 each get
	 * a warning text id and a linked input combo in init.
	 */
	public InputCheckBox n126;
	public InputCheckBox n127;
	public InputCheckBox n128;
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
	public InputCheckBox2 n217;
	public InputCheckBox2 n218;
	public InputCheckBox2 n219;
	public InputCheckBox2 n220;

	/**
	 * Input combos in four banks of eight, n140 to n171, one bank per group id 2121 to 2124.
	 * makeDeviceModuls turns each bank into one DeviceModul.
	 */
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

// Weichen 1
	public InputComboBox n188;
	public InputComboBox n189;
	public InputComboBox n190;
	public InputComboBox n191;
	public InputComboBox n192;
	public InputComboBox n319;
	public InputComboBox n320;
	public InputComboBox n193;

	public InputComboBox n194;
	public InputComboBox n195;
	public InputComboBox n196;
	public InputComboBox n197;

	public InputComboBox n201;
	public InputComboBox n202;
	public InputComboBox n203;
	public InputComboBox n204;

	/**
	 * Choice combos, each paired with the same-numbered text field below and joined to it in a
	 * TwoParamWrapper. getRangeViolation shows the text field only once the choice index reaches a
	 * threshold.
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
	 * Text fields shown beside the matching InputComboBioR. They use prefix "T" instead of "N",
	 * and myComponents lists their wrapper rather than the field itself.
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
	public InputNumberField n253text;
	public InputNumberField n254text;
	public InputNumberField n275text;
	public InputNumberField n276text;

	/**
	 * Each wrapper joins one text field and one choice combo under a single parameter number.
	 * updateParameter fills it from two three-digit fields of the incoming string.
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

	/**
	 * Text field for number 221, registered in myComponents next to the combo n221 with the same
	 * number.
	 */
	public InputTextField t221;

	public InputComboBox n205;
	public InputComboBox n206;
	public InputComboBox n207;
	public InputComboBox n208;
	public InputComboBox n209;

	public InputComboBox n210;
	public InputComboBox n211;
	public InputComboBox n212;

	public InputComboBST n213;
	public InputComboBST n214;
	public InputComboBST n215;
	public InputComboBST n216;

	public InputComboBST n133;
	public InputComboBST n134;
	public InputComboBST n135;

	public InputComboBox n221;
	public InputComboBox n222;
	public InputComboBox n223;
	public InputComboBox n224;
	public InputComboBox n225;

	public InputNumberField n242;
	public InputComboBox n249;
	public InputComboBox n250;

	public InputComboBox n226;
	public InputComboBox n227;
	public InputComboBox n228;
	public InputComboBox n229;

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

	public InputComboBox n295;
	public InputComboBox n296;
	public InputComboBox n297;
	public InputComboBox n298;
	public InputComboBox n299;
	public InputComboBox n300;
	public InputComboBox n301;
	public InputComboBox n302;

	public InputComboBox n282;
	public InputComboBox n283;
	public InputComboBox n284;

	public InputComboBox n315;
	public InputComboBox n316;
	public InputComboBox n317;
	public InputComboBox n318;

	public InputComboBox n285;
	public InputComboBox n286;
	public InputComboBox n287;

	public InputComboBox n288;
	public InputComboBox n289;
	public InputComboBox n290;

	public InputComboBox n303;
	public InputComboBox n304;
	public InputComboBox n305;
	public InputComboBox n306;
	public InputComboBox n307;
	public InputComboBox n308;
	public InputComboBox n309;
	public InputComboBox n310;
	public InputComboBox n311;
	public InputComboBox n312;
	public InputComboBox n313;
	public InputComboBox n314;

	/**
	 * Radio group hidden whenever n280 is selected; see getRangeViolation case 280.
	 */
	public InputRadioButtonGroup n281;

	public InputComboBST n292;
	public InputComboBST n293;

	public InputComboBST n294;

	/**
	 * Sixty combos n326 to n385 in four runs of fifteen. Runs alternate group ids 2121 and 2122,
	 * and the text ids 5370 to 5384 or 5385 to 5399 repeat in each pair of runs.
	 */
	public InputComboBox n326;
	public InputComboBox n327;
	public InputComboBox n328;
	public InputComboBox n329;
	public InputComboBox n330;
	public InputComboBox n331;
	public InputComboBox n332;
	public InputComboBox n333;
	public InputComboBox n334;
	public InputComboBox n335;
	public InputComboBox n336;
	public InputComboBox n337;
	public InputComboBox n338;
	public InputComboBox n339;
	public InputComboBox n340;
	public InputComboBox n341;
	public InputComboBox n342;
	public InputComboBox n343;
	public InputComboBox n344;
	public InputComboBox n345;
	public InputComboBox n346;
	public InputComboBox n347;
	public InputComboBox n348;
	public InputComboBox n349;
	public InputComboBox n350;
	public InputComboBox n351;
	public InputComboBox n352;
	public InputComboBox n353;
	public InputComboBox n354;
	public InputComboBox n355;
	public InputComboBox n356;
	public InputComboBox n357;
	public InputComboBox n358;
	public InputComboBox n359;
	public InputComboBox n360;
	public InputComboBox n361;
	public InputComboBox n362;
	public InputComboBox n363;
	public InputComboBox n364;
	public InputComboBox n365;
	public InputComboBox n366;
	public InputComboBox n367;
	public InputComboBox n368;
	public InputComboBox n369;
	public InputComboBox n370;
	public InputComboBox n371;
	public InputComboBox n372;
	public InputComboBox n373;
	public InputComboBox n374;
	public InputComboBox n375;
	public InputComboBox n376;
	public InputComboBox n377;
	public InputComboBox n378;
	public InputComboBox n379;
	public InputComboBox n380;
	public InputComboBox n381;
	public InputComboBox n382;
	public InputComboBox n383;
	public InputComboBox n384;
	public InputComboBox n385;

	/**
	 * Its hidden state follows n274 through getRangeViolation case 274.
	 */
	public InputDatum h277;  //set->datum
	/**
	 * n138, n139, n198 and n199 are built with group 2476, and n201 to n204 with group 2477;
	 * together they form DeviceModul 1787.
	 */
	public InputComboBox n138;
	public InputComboBox n139;
	public InputComboBox n198;
	public InputComboBox n199;

	/**
	 * The parent is cast to PanelParameter10, so any other parent type fails with a
	 * ClassCastException during construction.
	 */
	public TMSParameter10(Object parent) {
		super();
		vad = (PanelParameter10) parent;

			// init has to run before addActionListenerVad so that every component the listeners
			// attach to already exists.
			init();

		addActionListenerVad(vad);
	}

	/**
	 * Creates each component, then assigns myComponents, builds the component map, assigns ioNames
	 * and installs the popup listener. The last steps read fields assigned earlier in this method,
	 * so a new component must be created above the arrays and added to them.
	 */
	private void init() {
// *************************************************************************************************************************************************************************
		int[] hiddenValues = {0,25500};
		// 0 and 25500 are the hidden values of n100. updateParameter stores them undivided, and
		// getRangeViolation maps them to x10 choices 0 and 1.
		n100 = new InputNumberFieldH(3,3,20,"N",100, 187,hiddenValues);
// *************************************************************************************************************************************************************************
		hiddenValues = new int[] {25500};
		// Only 25500 is hidden for n101, and it corresponds to x10 choice 2.
		n101 = new InputNumberFieldH(3,5,30,"N",101, 188,hiddenValues);
// *************************************************************************************************************************************************************************
		String[] txt={ReadIni.getText(1610),ReadIni.getText(1611),ReadIni.getText(1612)};
		hiddenValues = new int[] {0,25500,25500};
		// The number 10 ties this group to getRangeViolation case 10.
		x10 = new InputCheckBoxGroupII(txt,10);
		x10.setFirmware(3.0);
// *************************************************************************************************************************************************************************
		n102=new InputNumberField(3,3,180,"N",102, 191);
// *************************************************************************************************************************************************************************
		n103=new InputNumberField(3,2,120,"N",103, 192);
// *************************************************************************************************************************************************************************
		n104 = new N104(1,255,"N",104,1420);
// *************************************************************************************************************************************************************************
		n105 = new InputNumberField(3,1,180,"N",105,1923);
// *************************************************************************************************************************************************************************
		n106 = new InputNumberField(3,1,180,"N",106,1924);
// *************************************************************************************************************************************************************************
		n107 = new InputNumberField(3,1,180,"N",107,1925);
// *************************************************************************************************************************************************************************
		n108 = new InputNumberField(3,5,180,"N",108,63,1.0,193);
// *************************************************************************************************************************************************************************
		n109 = new N109(3,10,475,"N",109,64,1.0,193);
		// Partner link. updateParameter subtracts n108's current value from a received N109. For
		// example, raw 1500 divided by 100 is 15, and with n108 at 5 the field shows 10. n108 must
		// therefore hold its own value before N109 arrives.
		n109.setPartnerObject(n108);
// *************************************************************************************************************************************************************************
		n247 = new InputNumberField(3,5,180,"N",247,63,4.0,380);
// *************************************************************************************************************************************************************************
		n248 = new InputNumberField(3,10,475,"N",248,64,4.0,380);
		// Same partner scheme for n248 and n247; both values are divided by 100 on receipt before
		// the subtraction.
		n248.setPartnerObject(n247);
// *************************************************************************************************************************************************************************
		n110 = new InputNumberField(3,5,180,"N",110,65);
// *************************************************************************************************************************************************************************
		n112 = new InputComboBST("N",112,29,204,71);
		n113 = new InputComboBST("N",113,29,205,71);
		n114 = new InputComboBST("N",114,29,206,71);
		n115 = new InputComboBST("N",115,70,204,71);
		n293 = new InputComboBST("N",293,70,205,66);
		// This one 340 by 22 Dimension instance is passed to every BST combo in this block and the
		// next four blocks.
		Dimension dim = new Dimension( 340, 22 );
		n112.setAllSize(dim);
		n113.setAllSize(dim);
		n114.setAllSize(dim);
		n115.setAllSize(dim);
		n293.setAllSize(dim);
// *************************************************************************************************************************************************************************
		n116 = new InputComboBST("N",116,29,204,72);
		n117 = new InputComboBST("N",117,70,204,72);
		n294 = new InputComboBST("N",294,29,205,72);
		n116.setAllSize(dim);
		n117.setAllSize(dim);
		n294.setAllSize(dim);
// *************************************************************************************************************************************************************************
		n118 = new InputComboBST("N",118,29,204);
		n119 = new InputComboBST("N",119,70,204,73);
		n118.setAllSize(dim);
		n119.setAllSize(dim);
// *************************************************************************************************************************************************************************
		n120 = new InputComboBST("N",120,29,204,74);
		n121 = new InputComboBST("N",121,70,204,74);
		n120.setAllSize(dim);
		n121.setAllSize(dim);
// *************************************************************************************************************************************************************************
		n122 = new InputComboBST("N",122,29,204,66);
		n123 = new InputComboBST("N",123,29,205,66);
		n124 = new InputComboBST("N",124,29,206,66);
		n125 = new InputComboBST("N",125,70,204,66);
		n292 = new InputComboBST("N",292,70,205,66);
		n122.setAllSize(dim);
		n123.setAllSize(dim);
		n124.setAllSize(dim);
		n125.setAllSize(dim);
		n292.setAllSize(dim);
// *************************************************************************************************************************************************************************
		n200 = new InputCheckBox("N",343,200);
// *************************************************************************************************************************************************************************
		n205 = new InputComboBox("N",205,29,331,330);
		n206 = new InputComboBox("N",206,29,332,330);
		n207 = new InputComboBox("N",207,29,333,330);
		n208 = new InputComboBox("N",208,29,334,330);
		n209 = new InputComboBox("N",209,70,335,330);
// *************************************************************************************************************************************************************************
		n210 = new InputComboBox("N",210,29,204,2265);
		n211 = new InputComboBox("N",211,29,205,2265);
		n212 = new InputComboBox("N",212,29,206,2265);
// *************************************************************************************************************************************************************************
		n213 = new InputComboBST("N",213,13,338);
		n214 = new InputComboBST("N",214,13,339);
		n215 = new InputComboBST("N",215,2,340);
		n216 = new InputComboBST("N",216,2,341);
// *************************************************************************************************************************************************************************
		n134 = new InputComboBST("N",134,35,109);
		n133 = new InputComboBST("N",133,71,108);
		n135 = new InputComboBST("N",135,4,111);
// *************************************************************************************************************************************************************************
		n126 = new InputCheckBox("N",154,126);
		n127 = new InputCheckBox("N",155,127);
		n128 = new InputCheckBox("N",156,128);
		n130 = new InputCheckBox("N",153,130);
		n131 = new InputCheckBox("N",18,131);
		n132 = new InputCheckBox("N",21,132);
		//Fuer die Warnmeldung
		n130.setWarningMesage(6422);
// *************************************************************************************************************************************************************************
		n136 = new InputCheckBox136("N",new int[]{1580,1696},136,4.0);
		n137 = new InputCheckBox("N",1921,137);
		n137.setFirmware(4.2);

// Eingaenge Modul 0
	    n140 = new InputComboBox("N",140,30,265,2121);
	    n141 = new InputComboBox("N",141,30,266,2121);
	    n142 = new InputComboBox("N",142,30,267,2121);
	    n143 = new InputComboBox("N",143,30,268,2121);
	    n144 = new InputComboBox("N",144,31,269,2121);
	    n145 = new InputComboBox("N",145,31,270,2121);
	    n146 = new InputComboBox("N",146,31,271,2121);
	    n147 = new InputComboBox("N",147,31,272,2121);

	    // Choice combos for this bank. iniTwoParamWrwpper later joins each of them with the
	    // same-numbered text field below.
	    n172 = new InputComboBioR("N",172,7,-1,2121);
	    n173 = new InputComboBioR("N",173,7,-1,2121);
	    n174 = new InputComboBioR("N",174,7,-1,2121);
	    n175 = new InputComboBioR("N",175,7,-1,2121);
	    
		// A fresh 160 by 22 Dimension is created for every bank, so the banks never share one
		// instance.
		dim = new Dimension( 160, 22 );
		n172.setAllSize(dim);
		n173.setAllSize(dim);
		n174.setAllSize(dim);
		n175.setAllSize(dim);

	    // Text fields carry the combo's number with prefix "T". getRangeViolation shows each one
	    // only while its combo's index is 2 or more.
	    n172text = new InputNumberField(3,1,255,"T",172,260,1.0,2121);
	    n173text = new InputNumberField(3,1,255,"T",173,260,1.0,2121);
	    n174text = new InputNumberField(3,1,255,"T",174,260,1.0,2121);
	    n175text = new InputNumberField(3,1,255,"T",175,260,1.0,2121);

// Eingaenge Modul 1
	    n148 = new InputComboBox("N",148,30,265,2122);
	    n149 = new InputComboBox("N",149,30,266,2122);
	    n150 = new InputComboBox("N",150,30,267,2122);
	    n151 = new InputComboBox("N",151,30,268,2122);
	    // Links checkbox n130 to combo n148. It must come after n148 is assigned, otherwise a null
	    // reference would be passed.
	    n130.setIoEingang(n148);
	    n152 = new InputComboBox("N",152,31,269,2122);
	    n153 = new InputComboBox("N",153,31,270,2122);
	    n154 = new InputComboBox("N",154,31,271,2122);
	    n155 = new InputComboBox("N",155,31,272,2122);

	    n176 = new InputComboBioR("N",176,7,-1,2122);
	    n177 = new InputComboBioR("N",177,7,-1,2122);
	    n178 = new InputComboBioR("N",178,7,-1,2122);
	    n179 = new InputComboBioR("N",179,7,-1,2122);
	    
		dim = new Dimension( 160, 22 );
		n176.setAllSize(dim);
		n177.setAllSize(dim);
		n178.setAllSize(dim);
		n179.setAllSize(dim);

	    n176text = new InputNumberField(3,1,255,"T",176,260,1.0,2122);
	    n177text = new InputNumberField(3,1,255,"T",177,260,1.0,2122);
	    n178text = new InputNumberField(3,1,255,"T",178,260,1.0,2122);
	    n179text = new InputNumberField(3,1,255,"T",179,260,1.0,2122);

// Eingaenge Modul 2
	    n156 = new InputComboBox("N",156,30,265,2123);
	    n157 = new InputComboBox("N",157,30,266,2123);
	    n158 = new InputComboBox("N",158,30,267,2123);
	    n159 = new InputComboBox("N",159,30,268,2123);
	    n160 = new InputComboBox("N",160,31,269,2123);
	    n161 = new InputComboBox("N",161,31,270,2123);
	    n162 = new InputComboBox("N",162,31,271,2123);
	    n163 = new InputComboBox("N",163,31,272,2123);

	    n180 = new InputComboBioR("N",180,7,-1,2123);
	    n181 = new InputComboBioR("N",181,7,-1,2123);
	    n182 = new InputComboBioR("N",182,7,-1,2123);
	    n183 = new InputComboBioR("N",183,7,-1,2123);
	    
		dim = new Dimension( 160, 22 );
		n180.setAllSize(dim);
		n181.setAllSize(dim);
		n182.setAllSize(dim);
		n183.setAllSize(dim);

	    n180text = new InputNumberField(3,1,255,"T",180,260,1.0,2123);
	    n181text = new InputNumberField(3,1,255,"T",181,260,1.0,2123);
	    n182text = new InputNumberField(3,1,255,"T",182,260,1.0,2123);
	    n183text = new InputNumberField(3,1,255,"T",183,260,1.0,2123);

// Eingaenge Modul 3
	    n164 = new InputComboBox("N",164,30,265,2124);
	    n165 = new InputComboBox("N",165,30,266,2124);
	    n166 = new InputComboBox("N",166,30,267,2124);
	    n167 = new InputComboBox("N",167,30,268,2124);
	    n168 = new InputComboBox("N",168,31,269,2124);
	    n169 = new InputComboBox("N",169,31,270,2124);
	    n170 = new InputComboBox("N",170,31,271,2124);
	    n171 = new InputComboBox("N",171,31,272,2124);

	    n184 = new InputComboBioR("N",184,7,-1,2124);
	    n185 = new InputComboBioR("N",185,7,-1,2124);
	    n186 = new InputComboBioR("N",186,7,-1,2124);
	    n187 = new InputComboBioR("N",187,7,-1,2124);
	    
		dim = new Dimension( 160, 22 );
		n184.setAllSize(dim);
		n185.setAllSize(dim);
		n186.setAllSize(dim);
		n187.setAllSize(dim);

	    n184text = new InputNumberField(3,1,255,"T",184,260,1.0,2124);
	    n185text = new InputNumberField(3,1,255,"T",185,260,1.0,2124);
	    n186text = new InputNumberField(3,1,255,"T",186,260,1.0,2124);
	    n187text = new InputNumberField(3,1,255,"T",187,260,1.0,2124);

// Weichen 1
	    n188 = new InputComboBox("N",188,31,1272,287);
	    n189 = new InputComboBox("N",189,31,1273,287);
	    n190 = new InputComboBox("N",190,30,1274,287);
// Weichen 2
	    n191 = new InputComboBox("N",191,31,1272,288);
	    n192 = new InputComboBox("N",192,31,1273,288);
	    // n319 and n320 sit in switch group 288 but reuse text ids 267 and 268 from the input
	    // banks; they are listed in both myComponents and ioNames.
	    n319 = new InputComboBox("N",319,31,267,288);
	    n320 = new InputComboBox("N",320,31,268,288);

	    n193 = new InputComboBox("N",193,30,1274,288);

	    // Two small input groups, 2063 and 2064, each with four combos and two choice/text pairs.
	    // makeDeviceModuls builds DeviceModul 440 and 441 from their combos.
	    n222 = new InputComboBox("N",222,30,265,2063);
	    n223 = new InputComboBox("N",223,30,266,2063);
	    n224 = new InputComboBox("N",224,31,269,2063);
	    n225 = new InputComboBox("N",225,31,270,2063);

	    n230 = new InputComboBioR("N",230,7,-1,2063);
	    n231 = new InputComboBioR("N",231,7,-1,2063);
	    
	   
	    n230text = new InputNumberField(3,1,255,"T",230,260,1.0,2063);
	    n231text = new InputNumberField(3,1,255,"T",231,260,1.0,2063);

	    n226 = new InputComboBox("N",226,30,265,2064);
	    n227 = new InputComboBox("N",227,30,266,2064);
	    n228 = new InputComboBox("N",228,31,269,2064);
	    n229 = new InputComboBox("N",229,31,270,2064);

	    n232 = new InputComboBioR("N",232,7,-1,2064);
	    n233 = new InputComboBioR("N",233,7,-1,2064);

	    n232text = new InputNumberField(3,1,255,"T",232,260,1.0,2064);
	    n233text = new InputNumberField(3,1,255,"T",233,260,1.0,2064);

        // n242 and n243 form the pair checked in getRangeViolation cases 242 and 243. Both also
        // get setFirmware(4.1) right after n243 is built.
        n242 = new InputNumberField(3,8,255,"N",242,384,4.1,2481);
		
		hiddenValues = new int[] {0};
		// Only 0 is a hidden value for n243. The switch created by setMySwitch is what
		// getRangeViolation tests together with n242.
		n243 = new InputNumberZM208(3,1,255,"N",243,385, hiddenValues);
		n243.setMySwitch(2482);
		n242.setFirmware(4.1);
		n243.setFirmware(4.1);
// *************************************************************************************************************************************************************************
		n249 = new InputComboBox("N",249,30,265,4.0,2120);
    	n250 = new InputComboBox("N",250,30,266,4.0,2120);
    	// These two choice combos pass 15 where the other InputComboBioR fields pass 7. Their text
    	// fields are shown from choice index 1 instead of 2.
    	n275 = new InputComboBioR("N",275,15,4.0,2120);
    	n276 = new InputComboBioR("N",276,15,4.0,2120);
    	dim = new Dimension( 160, 22 );
		n275.setAllSize(dim);
		n276.setAllSize(dim);
		n275text = new InputNumberField(3,1,255,"T",275,260,4.0,2120);
	    n276text = new InputNumberField(3,1,255,"T",276,260,4.0,2120);

 // *************************************************************************************************************************************************************************
    	n251 = new InputComboBox("N",251,31,269,4.0,2120);
    	n252 = new InputComboBox("N",252,31,270,4.0,2120);
    	// n253 and n254 behave like the bank choice combos: their text fields appear from index 2
    	// (notActiv).
    	n253 = new InputComboBioR("N",253,7,4.0,2120);
    	n254 = new InputComboBioR("N",254,7,4.0,2120);
    	dim = new Dimension( 160, 22 );
		n253.setAllSize(dim);
		n254.setAllSize(dim);
    	n253text = new InputNumberField(3,1,255,"T",253,260,4.0,2120);
	    n254text = new InputNumberField(3,1,255,"T",254,260,4.0,2120);
// *************************************************************************************************************************************************************************
	    n255 = new InputComboBox("N",255,31,1285,4.0,2490);
	    n256 = new InputComboBox("N",256,31,1284,4.0,2490);
	    n257 = new InputComboBox("N",257,30,1282,4.0,2490);
	    n258 = new InputComboBox("N",258,30,1283,4.0,2490);

	    n303 = new InputComboBox("N",303,31,1285,4.4,2490);
	    n304 = new InputComboBox("N",304,31,1284,4.4,2490);
	    n305 = new InputComboBox("N",305,30,1282,4.4,2490);
	    n306 = new InputComboBox("N",306,30,1283,4.4,2490);

	    n307 = new InputComboBox("N",307,31,1285,4.4,2490);
	    n308 = new InputComboBox("N",308,31,1284,4.4,2490);
	    n309 = new InputComboBox("N",309,30,1282,4.4,2490);
	    n310 = new InputComboBox("N",310,30,1283,4.4,2490);

	    n311 = new InputComboBox("N",311,31,1285,4.4,2490);
	    n312 = new InputComboBox("N",312,31,1284,4.4,2490);
	    n313 = new InputComboBox("N",313,30,1282,4.4,2490);
	    n314 = new InputComboBox("N",314,30,1283,4.4,2490);

// *************************************************************************************************************************************************************************
		n259 = new InputComboBox("N",259,31,1272,4.0,2491);
	    n260 = new InputComboBox("N",260,30,1295,4.0,2491);
	    n261 = new InputComboBox("N",261,30,1296,4.0,2491);

	    n315 = new InputComboBox("N",315,31,4507,4.4,2491);
// *************************************************************************************************************************************************************************
		n282 = new InputComboBox("N",282,31,1272,4.3,4157);
	    n283 = new InputComboBox("N",283,30,1295,4.3,4157);
	    n284 = new InputComboBox("N",284,30,1296,4.3,4157);

	    n316 = new InputComboBox("N",316,31,4507,4.4,4157);

// *************************************************************************************************************************************************************************
	    n285 = new InputComboBox("N",285,31,1272,4.3,4158);
	    n286 = new InputComboBox("N",286,30,1295,4.3,4158);
	    n287 = new InputComboBox("N",287,30,1296,4.3,4158);

	    n317 = new InputComboBox("N",317,31,4507,4.4,4158);
// *************************************************************************************************************************************************************************
	    n288 = new InputComboBox("N",288,31,1272,4.3,4159);
	    n289 = new InputComboBox("N",289,30,1295,4.3,4159);
	    n290 = new InputComboBox("N",290,30,1296,4.3,4159);

	    n318 = new InputComboBox("N",318,31,4507,4.4,4159);

// *************************************************************************************************************************************************************************
	    n262 = new InputComboBox("N",262,31,1272,4.0,1300);
	    n263 = new InputComboBox("N",263,31,1273,4.0,1300);
	    n264 = new InputComboBox("N",264,30,1274,4.0,1300);

	    // Pairs n194/n195 and n196/n197 become DeviceModul 328 and 329.
	    n194 = new InputComboBox("N",194,32,1272,328);
	    n195 = new InputComboBox("N",195,30,1274,328);

	    n196 = new InputComboBox("N",196,32,1272,329);
	    n197 = new InputComboBox("N",197,30,1274,329);

 // *************************************************************************************************************************************************************************
	    n265 = new InputComboBox("N",265,32,1272,4.0,390);
	    n266 = new InputComboBox("N",266,30,1274,4.0,390);

 // *************************************************************************************************************************************************************************
	    n267 = new InputComboBox("N",267,32,1272,4.0,391);
	    n268 = new InputComboBox("N",268,30,1274,4.0,391);

	    n295 = new InputComboBox("N",295,32,1272,4500);
	    n296 = new InputComboBox("N",296,30,1274,4500);

	    n297 = new InputComboBox("N",297,32,1272,4501);
	    n298 = new InputComboBox("N",298,30,1274,4501);

	    n299 = new InputComboBox("N",299,32,1272,4502);
	    n300 = new InputComboBox("N",300,30,1274,4502);

	    n301 = new InputComboBox("N",301,32,1272,4503);
	    n302 = new InputComboBox("N",302,30,1274,4503);
// *************************************************************************************************************************************************************************
	    n269 = new InputComboBox("N",269,30,312,4.0);
	    n270 = new InputComboBox("N",270,30,313,4.0);
	    n271 = new InputComboBox("N",271,30,314,4.0);
	    n272 = new InputCheckBox("N",1948,272,4.0);
	    n272.setWarningMesage(6423);
	    // Same linking as n130 with n148: n272 is tied to n149 and n273 to n150, each after its
	    // combo exists.
	    n272.setIoEingang(n149);
	    n273 = new InputCheckBox("N",1949,273,4.0);
	    n273.setWarningMesage(6424);
	    n273.setIoEingang(n150);
	    n274 = new InputCheckBox("N",1352,274,4.0);
	    //Set->datum
	    h277 = new InputDatum("N",277,1354,1353,4.0);
// *************************************************************************************************************************************************************************
		n217 = new InputCheckBox2("N",406,217,102);
	    n218 = new InputCheckBox2("N",407,218,103);
	    n219 = new InputCheckBox2("N",408,219,104);
	    n220 = new InputCheckBox2("N",409,220,106);
// *************************************************************************************************************************************************************************
		n221 = new InputComboBox("N",221,9,410);
		n221.setFirmware(3.4);
		t221 = new InputTextField(20,"T",221,395,true);
		t221.setPath(ReadIni.getText(2480));
		t221.setFirmware(3.4);
// *************************************************************************************************************************************************************************
		String[] s = {ReadIni.getText(1985),ReadIni.getText(1986)};
		n240 = new N240(s,"N",240);
		n240.setPath(ReadIni.getText(2480));
		n240.setFirmware(4.0);
//*******************************************************************************************************************************************************************************
		txt = new String[] {ReadIni.getText(1075),ReadIni.getText(1074)};
    	n234=new InputRadioButtonGroup(txt,"N",234);
    	n234.setFirmware(3.0);
    	n234.setPath(ReadIni.getText(2472));
		// _______________________________________________________________________________________________________________________________________________________________
		txt = new String[] {ReadIni.getText(4516), ReadIni.getText(4291)};
    	n291 =new InputRadioButtonGroup(txt,"N",291);
    	n291.setFirmware(4.3);
    	n291.setPath(ReadIni.getText(4517));
   		//		____________________________________________________________________________________________________________________________________________________________
    	iniTwoParamWrwpper();
        // Allgemeine Quickguidedaten
        double ver = 4.2;
        // The local ver is the same double for all eight quick-guide combos.
        n138 = new InputComboBox("N",138,30,1790,ver,2476);
        n139 = new InputComboBox("N",139,30,1791,ver,2476);
        n198 = new InputComboBox("N",198,30,1792,ver,2476);
        n199 = new InputComboBox("N",199,30,1793,ver,2476);

        n201 = new InputComboBox("N",201,31,1794,ver,2477);
        n202 = new InputComboBox("N",202,31,1795,ver,2477);
        n203 = new InputComboBox("N",203,31,1796,ver,2477);
        n204 = new InputComboBox("N",204,31,1797,ver,2477);
// *************************************************************************************************************************************************************************
        n278 = new InputCheckBox("N",1716,278,4.2);
        n279 = new InputCheckBox("N",1717,279,4.2);
    	n280 = new InputCheckBox("N",4143,280,4.3);
        String[] list238a = {ReadIni.getText(4145),ReadIni.getText(4146),ReadIni.getText(4147)};
    	n281=new InputRadioButtonGroup(list238a,"N",281);
    	n281.setFirmware(4.3);
    	// Only this group gets a tooltip, from ReadIni text 5445.
    	n281.setTip(ReadIni.getText(5445));
    	n281.setPath(ReadIni.getText(4148));

  	    // Here the double comes after the group id, while the groups at n249 and onwards pass it
  	    // before the group id. Java therefore binds these calls to a different InputComboBox
  	    // constructor overload.
  	    n326 = new InputComboBox("N",326,30,5370,2121,4.5);
	    n327 = new InputComboBox("N",327,30,5371,2121,4.5);
	    n328 = new InputComboBox("N",328,30,5372,2121,4.5);
	    n329 = new InputComboBox("N",329,30,5373,2121,4.5);
	    n330 = new InputComboBox("N",330,30,5374,2121,4.5);
	    n331 = new InputComboBox("N",331,30,5375,2121,4.5);
	    n332 = new InputComboBox("N",332,30,5376,2121,4.5);
	    n333 = new InputComboBox("N",333,30,5377,2121,4.5);
	    n334 = new InputComboBox("N",334,30,5378,2121,4.5);
	    n335 = new InputComboBox("N",335,30,5379,2121,4.5);
	    n336 = new InputComboBox("N",336,30,5380,2121,4.5);
	    n337 = new InputComboBox("N",337,30,5381,2121,4.5);
	    n338 = new InputComboBox("N",338,30,5382,2121,4.5);
	    n339 = new InputComboBox("N",339,30,5383,2121,4.5);
	    n340 = new InputComboBox("N",340,30,5384,2121,4.5);
	    n341 = new InputComboBox("N",341,30,5370,2122,4.5);
	    n342 = new InputComboBox("N",342,30,5371,2122,4.5);
	    n343 = new InputComboBox("N",343,30,5372,2122,4.5);
	    n344 = new InputComboBox("N",344,30,5373,2122,4.5);
	    n345 = new InputComboBox("N",345,30,5374,2122,4.5);
	    n346 = new InputComboBox("N",346,30,5375,2122,4.5);
	    n347 = new InputComboBox("N",347,30,5376,2122,4.5);
	    n348 = new InputComboBox("N",348,30,5377,2122,4.5);
	    n349 = new InputComboBox("N",349,30,5378,2122,4.5);
	    n350 = new InputComboBox("N",350,30,5379,2122,4.5);
	    n351 = new InputComboBox("N",351,30,5380,2122,4.5);
	    n352 = new InputComboBox("N",352,30,5381,2122,4.5);
	    n353 = new InputComboBox("N",353,30,5382,2122,4.5);
	    n354 = new InputComboBox("N",354,30,5383,2122,4.5);
	    n355 = new InputComboBox("N",355,30,5384,2122,4.5);

	    n356 = new InputComboBox("N",356,31,5385,2121,4.5);
	    n357 = new InputComboBox("N",357,31,5386,2121,4.5);
	    n358 = new InputComboBox("N",358,31,5387,2121,4.5);
	    n359 = new InputComboBox("N",359,31,5388,2121,4.5);
	    n360 = new InputComboBox("N",360,31,5389,2121,4.5);
	    n361 = new InputComboBox("N",361,31,5390,2121,4.5);
	    n362 = new InputComboBox("N",362,31,5391,2121,4.5);
	    n363 = new InputComboBox("N",363,31,5392,2121,4.5);
	    n364 = new InputComboBox("N",364,31,5393,2121,4.5);
	    n365 = new InputComboBox("N",365,31,5394,2121,4.5);
	    n366 = new InputComboBox("N",366,31,5395,2121,4.5);
	    n367 = new InputComboBox("N",367,31,5396,2121,4.5);
	    n368 = new InputComboBox("N",368,31,5397,2121,4.5);
	    n369 = new InputComboBox("N",369,31,5398,2121,4.5);
	    n370 = new InputComboBox("N",370,31,5399,2121,4.5);
	    n371 = new InputComboBox("N",371,31,5385,2122,4.5);
	    n372 = new InputComboBox("N",372,31,5386,2122,4.5);
	    n373 = new InputComboBox("N",373,31,5387,2122,4.5);
	    n374 = new InputComboBox("N",374,31,5388,2122,4.5);
	    n375 = new InputComboBox("N",375,31,5389,2122,4.5);
	    n376 = new InputComboBox("N",376,31,5390,2122,4.5);
	    n377 = new InputComboBox("N",377,31,5391,2122,4.5);
	    n378 = new InputComboBox("N",378,31,5392,2122,4.5);
	    n379 = new InputComboBox("N",379,31,5393,2122,4.5);
	    n380 = new InputComboBox("N",380,31,5394,2122,4.5);
	    n381 = new InputComboBox("N",381,31,5395,2122,4.5);
	    n382 = new InputComboBox("N",382,31,5396,2122,4.5);
	    n383 = new InputComboBox("N",383,31,5397,2122,4.5);
	    n384 = new InputComboBox("N",384,31,5398,2122,4.5);
	    n385 = new InputComboBox("N",385,31,5399,2122,4.5);
        

		// Wrappers w172 and onwards stand in for the InputComboBioR fields and their text fields,
		// which are not listed themselves. updateParameter resolves incoming numbers through
		// componentsMap, which is built next.
		myComponents = (new Object[] {
		    n100,
			n101,
			x10,
			n102,
			n103,
			n104,
			n105,
			n106,
			n107,
			n108,
			n109,
			n110,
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
			n122,
			n123,
			n124,
			n125,
			n126,
			n127,
			n128,
			n130,
			n131,
			n132,
			n133,
			n134,
			n135,
			n140,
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
			w172,

			w173,
			w174,
			w175,

			w176,
			w177,
			w178,
			w179,

			w180,
			w181,
			w182,
			w183,

			w184,
			w185,
			w186,
			w187,

			n188,
			n189,
			n190,
			n191,
			n192,
			n193,
			n194,
			n195,
			n196,
			n197,
			n200,
			n205,
			n206,
			n207,
			n208,
			n209,
			n210,
			n211,
			n212,
			n213,
			n214,
			n215,
			n216,
			n217,
			n218,
			n219,
			n220,
			n240,
			t221,
			n221,
			n222,
			n223,
			n224,
			n225,
			n226,
			n227,
			n228,
			n229,
			w230,
			w231,
			w232,
			w233,
			n234,
			n242,
			n243,
			n247,
			n248,
			n249,
			n250,
			n251,
			n252,
			w253,
			w254,
			n255,
			n256,
			n257,
			n258,
			n259,
			n260,
			n261,
			n262,
			n263,
			n264,
			n265,
			n266,
			n267,
			n268,
			n272,
			n273,
			n274,
			h277,
			w275,
			w276,
			n136,
			
			n138,
			n139,
			n198,
			n199,
			n201,
			n202,
			n203,
			n204,
			
			n137, 
			n279, 
			n280, 

			n281, 

			n278,
			n282,
			n283,
			n284,
			
			n285,
			n286,
			n287,
			
			n288,
			n289,
			n290,
			
			n291,
			
			n292,
			n293,
			
			n294, 
			n295,
			n296,
			n297,
			n298,
			n299,
			n300,
			n301,
			n302,
			n303,
			n304,
			n305,
			n306,
			n307,
			n308,
			n309,
			n310,
			n311,
			n312,
			n313,
			n314,
			n315,
			n316,
			n317,
			n318,
			n319,
			n320,
			
			n326,n327,n328,n329,n330,n331,n332,n333,n334,n335,n336,
			n337,n338,n339,n340,n341,n342,n343,n344,n345,n346,n347,
			n348,n349,n350,n351,n352,n353,n354,n355,
			n356,n357,n358,n359,n360,n361,n362,n363,n364,n365,n366,
			n367,n368,n369,n370,n371,n372,n373,n374,n375,n376,n377,
			n378,n379,n380,n381,n382,n383,n384,n385
		});
		// Must follow the assignment of myComponents just above.
		super.createComonentMap();

		// Every entry here is an InputComboBox or InputComboBST; no checkboxes, number fields or
		// wrappers are included. It is assigned before setPopUpListener runs.
		ioNames = new Object[] {n112,n113,n114,n115,n116,n117,n118,n119,n120,n122,n123,n124,n125,
				n138,n139,n140,n141,n142,n143,n144,n145,n146,n147,
				n148,n149,n150,n151,n152,n153,n154,n155,
				n156,n157,n158,n159,n160,n161,n162,n163,
				n164,n165,n166,n167,n168,n169,n170,n171,
				n188,n189,n190,n191,n192,n193,n194,n195,n196,n197,n198,n199,n201,n202,n203,n204,
				n213,n214,n215,n216,n222,n223,n224,n225,n226,n227,n228,n229,
				n249,n250,n251,n252,n255,n256,n257,n258,n259,n260,n261,n262,n263,n264,
				n265,n266,n267,n268,n269,n270,n271,
                n282,n283,n284,
                n285,n286,n287,
                n288,n289,n290,
                n205,n206,n207,n208,n209,n210,n211,n212,n292,n293,
                n295,n296,n297,n298,n299,n300,n301,n302,
                n303,n304,n305,n306,n307,n308,n309,n310,n311,n312,n313,n314,
                n315,n316,n317,n318,n319,n320,
                n326,n327,n328,n329,n330,n331,n332,n333,n334,n335,n336,
				n337,n338,n339,n340,n341,n342,n343,n344,n345,n346,n347,
				n348,n349,n350,n351,n352,n353,n354,n355,
				n356,n357,n358,n359,n360,n361,n362,n363,n364,n365,n366,
				n367,n368,n369,n370,n371,n372,n373,n374,n375,n376,n377,
				n378,n379,n380,n381,n382,n383,n384,n385
        };

	// Runs last, once both myComponents and ioNames are set.
	setPopUpListener();
    }

    /**
     * Creates the 24 wrappers, always with the text field first and the choice combo second.
     * updateParameter's setValue(value, value_2) relies on this pairing.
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
    }

	// Parameter lesen
	@Override
	public boolean loadData(DoorDeviceAddress door, boolean aaa, boolean b) {
		// ret stays false if the superclass call throws, so a failed load returns false after
		// reporting the error.
		boolean ret = false;
		try{
			// The boolean aaa is never read. This panel's own vad is passed in its place, and b is
			// forwarded unchanged.
			ret = super.loadData(door, vad, b);
		}catch(Exception ex){
			error.setError(ex,true);
		}
		return ret;
	}

	private void notifyCCSoft(DoorDeviceAddress door){
	    // The non-short-circuit | calls getChanged on both fields even when n102 already reports a
	    // change.
	    boolean address2 = n102.getChanged()|n103.getChanged();

         // CCSoft benachrichtigen
        if (address2&door.getZuko()) {
			// Sent only when an address field changed and door.getZuko() is true. For door address
			// 5 the single command string is <Command>ChangeDoor=5</Command>.
			String[] command={"<Command>ChangeDoor=" + door.getAddress() + "</Command>"};
			TMSClientSocket tK=new TMSClientSocket(command,false);
			// The client is started with start() and not waited for here.
			tK.start();
		}
	}

	/**
	 * Expects at least twelve characters: six for the parameter number, then either one six-digit
	 * value or two three-digit values for a wrapper. It returns false only for an unknown number;
	 * everything else, including a failure while parsing, returns true.
	 */
	@Override
	public boolean updateParameter(String parameterString) {
		int value = 0;
        int value_2 = 0;
		try {
			// Characters 0 to 5 hold the number. For "000109001500" the number is 109 and the
			// lookup key is "N109".
			int thisParameter = toInt(parameterString.substring(0,6));
			Integer parameterNumber = new Integer(thisParameter);
			String dbName = "N" + thisParameter;
			Object parameter = componentsMap.get(dbName);
			// An unknown number is logged and rejected before any listener is removed, so nothing
			// has to be restored.
			if (parameter == null) {
				error.setUnknowParamLog(parameterNumber.toString());
				return false;
			}
			// Listeners come off before any value is written so that these programmatic writes do
			// not trigger change handling. They are re-added below even when an exception is
			// caught.
			removeActionListener();

			if(parameter instanceof TwoParamWrapper){
				// Wrapper values are split in two. For "000172005010" the substrings are "005" for
				// value and "010" for value_2.
				value = toInt(parameterString.substring(6,9));
                value_2 = toInt(parameterString.substring(9,12));
				// A second value of 0 is replaced by 1 before it reaches the wrapper.
				if(value_2==0) value_2=1;
				((TwoParamWrapper)parameter).setValue(value, value_2);
			}else{
				// Scaling covers 102, 103, 105 to 110, 247 and 248, using integer division. For
				// example, 1500 becomes 15 and 199 becomes 1.
				value = toInt(parameterString.substring(6,12));
				// Diese Parameter werden durch 100 geteilt
				if ( ((thisParameter > 101) && (thisParameter < 111) && (thisParameter != 104)) || (thisParameter == 247 || thisParameter==248))
					value /= 100;
				// N103 is stored as a base with setN103. A later N104 sets n103 to base times N104
				// divided by 60, for example 120 * 30 / 60 = 60. The N103 base should therefore
				// arrive before N104.
				if ( thisParameter == 103 ) n103.setN103(value);
				else if ( thisParameter == 104 ) n103.setValue(n103.getN103() * value / 60);
				else if ( thisParameter == 109 ){
					// Uses n108's value at this moment. For example, 25 received with n108 at 10
					// displays 15.
					n109.setValue(value-n108.getInt());
				}else if ( thisParameter == 248 ) {
					n248.setValue(value-n247.getInt());
				}else if (thisParameter==100){
					// Ein verdeckter Wert wird nicht durch 100 geteilt
					if (! n100.contentHidden(value)) {
						// A hidden value such as 25500 is stored as is, while a visible 1500
						// becomes 15.
						value /= 100;
					}
					n100.setValue(value);
				}else if (thisParameter == 101){
					// Ein verdeckter Wert wird nicht durch 100 geteilt
					if (! n101.contentHidden(value)) {
						value /= 100;
					}
					n101.setValue(value);
				}else if ( ! (parameter instanceof InputRadioKommand5)){
					if (parameter instanceof InterfaceInputComponents){
					InterfaceInputComponents iic=(InterfaceInputComponents) parameter;
					iic.setValue(value);
					}

				}
			}
		} catch (Exception e) {
			// A failure such as a string shorter than twelve characters
			// (StringIndexOutOfBoundsException) is only printed.
			e.printStackTrace();
		}
		addActionListener();
		return true;
	}

	@Override
	public boolean saveData(DoorDeviceAddress door){
		// Notification happens first and does not depend on the export or on the superclass
		// result.
		notifyCCSoft(door);
		// The export runs only when the ini entry Graphviz equals "1", ignoring case.
		if(ReadIni.getEntryIni("Graphviz").equalsIgnoreCase("1")){
			makeDeviceModuls();
			// Both the module list and this signal array are rebuilt on every such save, just
			// before exportDot.
			allSignalsTms02 = new int[] {29,70,13,35,71,30,31,7,32,33,15,9};
			exportDot("TMS-Basic (0x10) Bezeichnung "+door.getName());
		}
		// The superclass result is what this method returns.
		return super.saveData(door);
	}

	private void makeDeviceModuls() {
		// Cleared first so that repeated saves never append the same modules twice.
		deviceModuls.clear();
		// Modules take either an int first argument or a String label. Members are "N"-prefixed
		// component keys, matching the keys updateParameter builds, or bare numbers.
		deviceModuls.add(new  DeviceModul(310,	new String[]{"N249","N250","N251","N252"}));
		deviceModuls.add(new  DeviceModul(261,	new String[]{"N140","N141","N142","N143","N144","N145","N146","N147"}));
		deviceModuls.add(new  DeviceModul(262,	new String[]{"N148","N149","N150","N151","N152","N153","N154","N155"}));
		deviceModuls.add(new  DeviceModul(263,	new String[]{"N156","N157","N158","N159","N160","N161","N162","N163"}));
		deviceModuls.add(new  DeviceModul(264,	new String[]{"N164","N165","N166","N167","N168","N169","N170","N171"}));

		deviceModuls.add(new  DeviceModul(440,	new String[]{"N222","N223","N224","N225"}));
		deviceModuls.add(new  DeviceModul(441,	new String[]{"N226","N227","N228","N229"}));

		deviceModuls.add(new  DeviceModul(199,	new String[]{"N122","N123","N124","N125"}));
		deviceModuls.add(new  DeviceModul(200,	new String[]{"N112","N113","N114","N115"}));
		deviceModuls.add(new  DeviceModul(201,	new String[]{"N116","N117"}));
		deviceModuls.add(new  DeviceModul(202,	new String[]{"N118","N119"}));
		deviceModuls.add(new  DeviceModul(203,	new String[]{"N120","N121"}));

		// String labels are a ReadIni text plus a space and an index, so "1" and "2" give two
		// modules under one heading.
		String text=ReadIni.getText(287)+" 1";
		// This member list mixes two component keys with the bare number 220.
		deviceModuls.add(new  DeviceModul(text,new String[]{"N188","N189","220"}));
		text=ReadIni.getText(287)+" 2";
		deviceModuls.add(new  DeviceModul(text,new String[]{"115","116","N190"}));

		text=ReadIni.getText(1300)+" 1";
		deviceModuls.add(new  DeviceModul(text,new String[]{"N262","N263","232"}));
		text=ReadIni.getText(1300)+" 2";
		deviceModuls.add(new  DeviceModul(text,new String[]{"132","133","N264"}));

		text=ReadIni.getText(288)+" 1";
		deviceModuls.add(new DeviceModul(text, new String[] {"N191","N192","221"}));
		text=ReadIni.getText(288)+" 2";
		deviceModuls.add(new DeviceModul(text, new String[] {"117","118","119","N193"}));

		deviceModuls.add(new DeviceModul(5248, new String[]{"N259", "N260", "N261"}));
		deviceModuls.add(new DeviceModul(4140, new String[]{"N282", "N283", "N284"}));
		deviceModuls.add(new DeviceModul(4141, new String[]{"N285", "N286", "N287"}));
		deviceModuls.add(new DeviceModul(4142, new String[]{"N288", "N289", "N290"}));

		// The numbered labels 1 to 6 and 11 to 16 each pair two bare numbers and name no
		// "N"-prefixed key.
		text=ReadIni.getText(5440)+" 1";
		deviceModuls.add(new  DeviceModul(text,new String[]{"222","121"}));
		text=ReadIni.getText(5440)+" 2";
		deviceModuls.add(new  DeviceModul(text,new String[]{"223","122"}));
		text=ReadIni.getText(5440)+" 3";
		deviceModuls.add(new  DeviceModul(text,new String[]{"224","123"}));
		text=ReadIni.getText(5440)+" 4";
		deviceModuls.add(new  DeviceModul(text,new String[]{"225","124"}));
		text=ReadIni.getText(5440)+" 5";
		deviceModuls.add(new  DeviceModul(text,new String[]{"226","137"}));
		text=ReadIni.getText(5440)+" 6";
		deviceModuls.add(new  DeviceModul(text,new String[]{"227","138"}));
		text=ReadIni.getText(5440)+" 11";
		deviceModuls.add(new  DeviceModul(text,new String[]{"246","143"}));
		text=ReadIni.getText(5440)+" 12";
		deviceModuls.add(new  DeviceModul(text,new String[]{"247","144"}));
		text=ReadIni.getText(5440)+" 13";
		deviceModuls.add(new  DeviceModul(text,new String[]{"248","145"}));
		text=ReadIni.getText(5440)+" 14";
		deviceModuls.add(new  DeviceModul(text,new String[]{"249","146"}));
		text=ReadIni.getText(5440)+" 15";
		deviceModuls.add(new  DeviceModul(text,new String[]{"250","147"}));
		text=ReadIni.getText(5440)+" 16";
		deviceModuls.add(new  DeviceModul(text,new String[]{"251","148"}));
		
		// Pairs whose combos were built with groups 328, 329, 390 and 391 use those same numbers
		// here.
		deviceModuls.add(new  DeviceModul(328,	new String[]{"N194","N195"}));
		deviceModuls.add(new  DeviceModul(329,	new String[]{"N196","N197"}));
		
		deviceModuls.add(new  DeviceModul(390,	new String[]{"N265","N266"}));
		deviceModuls.add(new  DeviceModul(391,	new String[]{"N267","N268"}));
		text=ReadIni.getText(1294)+" 1";
		deviceModuls.add(new  DeviceModul(text,new String[]{"N255","N256","N257","N258"}));
		deviceModuls.add(new  DeviceModul(337,	new String[]{"N213","N214","N215","N216"}));
		deviceModuls.add(new  DeviceModul(1787,	new String[]{"N138","N139","N198","N199","N201","N202","N203","N204"}));   // Allgemeine Quickguidedaten
		deviceModuls.add(new  DeviceModul(311,	new String[]{"N269","N270","N271"}));
		deviceModuls.add(new  DeviceModul(105,	new String[]{"N133","N134"}));
		text=ReadIni.getText(5441)+" 1";
		deviceModuls.add(new  DeviceModul(text,new String[]{"127","228"}));
		text=ReadIni.getText(5441)+" 2";
		deviceModuls.add(new  DeviceModul(text,new String[]{"128","229"}));
		text=ReadIni.getText(5441)+" 3";
		deviceModuls.add(new  DeviceModul(text,new String[]{"139","230"}));
		text=ReadIni.getText(5441)+" 4";
		deviceModuls.add(new  DeviceModul(text,new String[]{"140","231"}));
		// A single module listing eight bare numbers.
		deviceModuls.add(new  DeviceModul(5442,	new String[]{"233","234","235","236","237","238","239","240"}));
		
		// n210 to n212 are grouped under 336 here although init builds them with group 2265.
		deviceModuls.add(new  DeviceModul(336,	new String[]{"N210","N211","N212"}));
		deviceModuls.add(new  DeviceModul(330,	new String[]{"N205","N206","N207","N208","N209"}));

	}

    /**
     * Returns false only when a rule fails, after reporting it through error. Otherwise it may
     * adjust linked fields and returns true, including for numbers without a case.
     */
    @Override
    public boolean getRangeViolation(int paramNumber) {
        // For the bank choice combos, index 2 or more shows the text field, and indices 0 and 1
        // hide it.
        final int notActiv = 2;

        switch(paramNumber) {

            case 10:
                // wenn sich X10 veraendert, wird N100 oder N101 auf den verdeckten Wert gesetzt bzw. beide freigegeben
                int index = x10.getSelectedIndex();
                // Choice 0 sets n100 to its hidden value 0, choice 1 sets n100 to its hidden value
                // 25500, and choice 2 sets n101 to 25500. Each choice frees the other field; any
                // other index frees both.
                switch(index) {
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
                    default:
                        n100.setHidden(false);
                        n101.setHidden(false);
                }
                break;

            case 100:
                // Mirrors n100 back into x10: hidden 0 selects choice 0 and clears choice 1,
                // hidden 25500 does the reverse, and a visible value clears both.
                if(n100.isHidden()) {
                    if(n100.getHiddenValue() == 0) {
                        x10.setFromIndex(0);
                        x10.removeFromIndex(1);
                    }
                    else if(n100.getHiddenValue() == 25500) {
                        x10.setFromIndex(1);
                        x10.removeFromIndex(0);
                    }
                }
                else {
                    x10.removeFromIndex(0);
                    x10.removeFromIndex(1);
                }

                // When both fields are visible, n100 must be below n101. For example, 30 against
                // 20 fails with error 158, and equal values fail too.
                if(n100.getInt() >= n101.getInt() & (!n100.isHidden() & !n101.isHidden())) {
                    error.setError(158, true);
                    return false;
                }
                break;

            case 101:
                if(n101.isHidden()) {
                    // Choice 2 is set only when n101 is hidden with value 25500; in every other
                    // case it is cleared.
                    if(n101.getHiddenValue() == 25500)
                        x10.setFromIndex(2);
                    else
                        x10.removeFromIndex(2);
                }
                else
                    x10.removeFromIndex(2);

                // Same ordering rule as case 100, but it reports error 159.
                if(n100.getInt() >= n101.getInt() & (!n100.isHidden() & !n101.isHidden())) {
                    error.setError(159, true);
                    return false;
                }
                break;

            case 105:
                // A value of 0 disables the check. Otherwise n105 must be below n106; for example,
                // 10 against 5 fails and names n105's label in text 160.
                if(n105.getInt()>0&&n105.getInt()>=n106.getInt()){
                	error.setError(ReadIni.getText(160, new String[] {n105.getLabelBlack().getText()}), true);
                	return false;
                }

                break;
            case 106:
                // Same rule between n106 and n107.
                if(n106.getInt()>0&&n106.getInt()>=n107.getInt()){
                	error.setError(ReadIni.getText(160, new String[] {n106.getLabelBlack().getText()}), true);
                	return false;
                }
                break;

            case 112:
                // Area 1 may be chosen by only one of n112 to n114. The combo being checked comes
                // first in the array handed to errorCBST, whose result is returned.
                if(n112.getSelectedArea()==1&&n113.getSelectedArea()==1){
                	InputComboBST[] cb={n112,n113};
                	return errorCBST(cb);
                }
                if(n112.getSelectedArea()==1&&n114.getSelectedArea()==1){
                	InputComboBST[] cb={n112,n114};
                	return errorCBST(cb);
                }
                break;

            case 113:
                // Same check from n113's side.
                if(n113.getSelectedArea()==1&&n112.getSelectedArea()==1){
                	InputComboBST[] cb={n113,n112};
                	return errorCBST(cb);
                }
                if(n113.getSelectedArea()==1&&n114.getSelectedArea()==1){
                	InputComboBST[] cb={n113,n114};
                	return errorCBST(cb);
                }

                break;

            case 114:
                // Same check from n114's side.
                if(n114.getSelectedArea()==1&&n112.getSelectedArea()==1){
                	InputComboBST[] cb={n114,n112};
                	return errorCBST(cb);
                }
                if(n114.getSelectedArea()==1&&n113.getSelectedArea()==1){
                	InputComboBST[] cb={n114,n113};
                	return errorCBST(cb);
                }

                break;

            case 122:
                // Same exclusive-area rule for n122 to n124.
                if(n122.getSelectedArea()==1&&n123.getSelectedArea()==1){
                	InputComboBST[] cb={n122,n123};
                	return errorCBST(cb);
                }
                if(n122.getSelectedArea()==1&&n124.getSelectedArea()==1){
                	InputComboBST[] cb={n122,n124};
                	return errorCBST(cb);
                }

                break;

            case 123:
                if(n123.getSelectedArea()==1&&n122.getSelectedArea()==1){
                	InputComboBST[] cb={n123,n122};
                	return errorCBST(cb);
                }
                if(n123.getSelectedArea()==1&&n124.getSelectedArea()==1){
                	InputComboBST[] cb={n123,n124};
                	return errorCBST(cb);
                }
                break;

            case 124:
                if(n124.getSelectedArea()==1&&n122.getSelectedArea()==1){
                	InputComboBST[] cb={n124,n122};
                	return errorCBST(cb);
                }
                if(n124.getSelectedArea()==1&&n123.getSelectedArea()==1){
                	InputComboBST[] cb={n124,n123};
                	return errorCBST(cb);
                }
                break;

            case 127:
                // n127 and n128 exclude each other: the one just checked keeps its selection and
                // the other one is cleared.
                if(n127.isSelected()&&n128.isSelected()){
                	n128.setSelected(false);
                }
				break;

            case 128:
				if(n127.isSelected()&&n128.isSelected()){
				   	n127.setSelected(false);
				}
				break;

            // Each bank choice combo reveals its text field at index notActiv (2) or higher.
            case 172:n172text.showValue(n172.getSelectedIndex()>=notActiv);
                     break;
            case 173:n173text.showValue(n173.getSelectedIndex()>=notActiv);
                     break;
            case 174:n174text.showValue(n174.getSelectedIndex()>=notActiv);
                     break;
            case 175:n175text.showValue(n175.getSelectedIndex()>=notActiv);
                     break;
            case 176:n176text.showValue(n176.getSelectedIndex()>=notActiv);
                     break;
            case 177:n177text.showValue(n177.getSelectedIndex()>=notActiv);
                     break;
            case 178:n178text.showValue(n178.getSelectedIndex()>=notActiv);
                     break;
            case 179:n179text.showValue(n179.getSelectedIndex()>=notActiv);
                     break;
            case 180:n180text.showValue(n180.getSelectedIndex()>=notActiv);
                     break;
            case 181:n181text.showValue(n181.getSelectedIndex()>=notActiv);
                     break;
            case 182:n182text.showValue(n182.getSelectedIndex()>=notActiv);
                     break;
            case 183:n183text.showValue(n183.getSelectedIndex()>=notActiv);
                     break;
            case 184:n184text.showValue(n184.getSelectedIndex()>=notActiv);
                     break;
            case 185:n185text.showValue(n185.getSelectedIndex()>=notActiv);
                     break;
            case 186:n186text.showValue(n186.getSelectedIndex()>=notActiv);
                     break;
            case 187:n187text.showValue(n187.getSelectedIndex()>=notActiv);
                     break;
            case 230:n230text.showValue(n230.getSelectedIndex()>=notActiv);
                     break;
            case 231:n231text.showValue(n231.getSelectedIndex()>=notActiv);
                     break;
            case 232:n232text.showValue(n232.getSelectedIndex()>=notActiv);
                     break;
            case 233:n233text.showValue(n233.getSelectedIndex()>=notActiv);
                     break;
            case 242:// fuer Zx208
            		// Nothing happens unless n242 is enabled.
            		if(n242.isParamEnabled()){
                    Object[] options = { ReadIni.getText(6), ReadIni.getText(8) };
                    // Wenn N242>15 und N242 oder N243 veraendert wurden und der Schalter von N243 nicht gesetzt ist, nachfragen
                    if(n242.getInt() > 15 && (n242.istChanged() || n243.istChanged()) && !n243.getMySwitch().isSelected()) {
                        // Asks only when n242 exceeds 15, one of the pair changed, and the n243
                        // switch is off. For example, n242 set to 16 with the switch off opens
                        // this dialog.
                        String question = ReadIni.getText(2483, new String[] {n242.getLabelBlack().getText()});
                        // Option type 0 is YES_NO_OPTION, and the call blocks until the user
                        // answers. The return value is 0 or 1 for the two options, or -1 if the
                        // dialog is closed.
                        int ret = JOptionPane.showOptionDialog(JOptionPane.getRootFrame(), question, ReadIni.getText(101), 0, JOptionPane.WARNING_MESSAGE, null, options, options[0]);
                        if(ret == 0) {
                            // Option 0 keeps the value, as does closing the dialog; only option 1
                            // resets n242.
                            ;
                        }
                        else if(ret == 1) {
                            // abgelehnt; n242 zuruecksetzen
                            n242.reset();
                        }
                    }
            }
            break;

            case 243: // fuer Zx208
            	// Nothing happens unless n243 is enabled.
            	if(n243.isParamEnabled()){
                Object[] options = { ReadIni.getText(6), ReadIni.getText(8) };

                // The switch is synced before the tests below, so they see the current hidden
                // state of n243.
                n243.getMySwitch().setSelected(!n243.isHidden());

                // Wenn N242>8 und Schalter aktiv, dann Hinweis anzeigen
                if(n242.getInt() > 8 && n243.getMySwitch().isSelected()) {
                    // Wenn N242 oder N243 veraendert wurden
                    if(n242.istChanged() || n243.istChanged()) {
                        // Shown when n242 exceeds 8, the switch is on and either field changed.
                        // For example, n242 at 9 with a changed n243 triggers it, and declining
                        // resets whichever field changed.
                        String question1 = ReadIni.getText(2492, new String[] {n242.getLabelBlack().getText()});
                        int ret1 = JOptionPane.showOptionDialog(JOptionPane.getRootFrame(), question1, ReadIni.getText(101), 0, JOptionPane.WARNING_MESSAGE, null, options, options[0]);
                        if(ret1 == 0) {
                            // Hinweis zur Kenntnis genommen
                            ;
                        }
                        else if(ret1 == 1) {
                            // Hinweis nicht zur Kenntnis genommen; n242 und n243 zuruecksetzen
                            if(n242.istChanged())
                                n242.reset();
                            if(n243.istChanged())
                                n243.reset();
                        }
                    }
                }
                // Wenn N243>180 und veraendert, dann Hinweis anzeigen, wenn Schalter aktiv
                else if(n243.getInt() > 180 && n243.istChanged() && n243.getMySwitch().isSelected()) {
                    // Reached only when the first test fails, that is when n242 is at most 8 or
                    // the switch is off. With n242 at 9, the switch on and nothing changed,
                    // neither message appears.
                    String question1 = ReadIni.getText(2493, new String[] {n243.getLabelBlack().getText()});
                    int ret1 = JOptionPane.showOptionDialog(JOptionPane.getRootFrame(), question1, ReadIni.getText(101), 0, JOptionPane.WARNING_MESSAGE, null, options, options[0]);
                    if(ret1 == 0) {
                        // Hinweis zur Kenntnis genommen
                        ;
                    }
                    else if(ret1 == 1) {
                        // Hinweis nicht zur Kenntnis genommen; n243 zuruecksetzen
                        n243.reset();
                    }
                }
            }
            break;

            case 253:n253text.showValue(n253.getSelectedIndex()>=notActiv);
                     break;
            case 254:n254text.showValue(n254.getSelectedIndex()>=notActiv);
                     break;
            case 274:
            	if(n274.isParamEnabled()){
            		// h277 is hidden exactly while n274 is selected, provided n274 is enabled.
            		h277.setHidden(n274.isSelected());
            	}
            	break;
            // n275 and n276 use threshold 1 rather than notActiv, so only index 0 hides their text
            // fields.
            case 275:n275text.showValue(n275.getSelectedIndex()>=1);
            break;
            case 276:n276text.showValue(n276.getSelectedIndex()>=1);
            break;
            // No enabled check here: n281 is hidden whenever n280 is selected.
            case 280:n281.setHidden(n280.isSelected());
        }
        return true;
    }

	@Override
	public void export(String ext) {
		// Adds this device type's fixed title and forwards ext unchanged.
		super.export("Parameter TMS-Basic (0x10)",ext);
	}
}
