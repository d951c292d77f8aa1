/*
 * Builds one parameter page as a set of Swing input components and wires them to load, save, live
 * update and export. The constructor calls init, which creates each component with its type
 * letter, parameter number and text ids, sets its telegram length and registers it in myComponents
 * and ioNames for the base TMSParameter class. loadData and saveData surround the base transfer
 * with the min and max steps for the current DoorDeviceAddress. updateParameter pushes one
 * incoming parameter string into its matching component while listeners are detached.
 * getRangeViolation keeps dependent controls enabled or disabled according to the values of n6,
 * n100, n142, n143 and n144.
 */
package com.dalrato.tmssoft.layout;

import com.dalrato.tmssoft.inputfield.EsN185;
import com.dalrato.tmssoft.inputfield.InputCheckBox;
import com.dalrato.tmssoft.inputfield.InputCheckBox2;
import com.dalrato.tmssoft.inputfield.InputCheckBoxGroup;
import com.dalrato.tmssoft.inputfield.InputCheckBoxGroupII;
import com.dalrato.tmssoft.inputfield.InputComboBST;
import com.dalrato.tmssoft.inputfield.InputComboBioR;
import com.dalrato.tmssoft.inputfield.InputComboBox;
import com.dalrato.tmssoft.inputfield.InputComboBoxIO;
import com.dalrato.tmssoft.inputfield.InputDatumMmJJ;
import com.dalrato.tmssoft.inputfield.InputNumberField;
import com.dalrato.tmssoft.inputfield.InputNumberFieldFN;
import com.dalrato.tmssoft.inputfield.InputNumberZM208;
import com.dalrato.tmssoft.inputfield.InputRadioButtonGroup;
import com.dalrato.tmssoft.inputfield.InputRadioButtonGroupII;
import com.dalrato.tmssoft.inputfield.InputRadioKommand5;
import com.dalrato.tmssoft.inputfield.InputSondierungField;
import com.dalrato.tmssoft.inputfield.InputTextField;
import com.dalrato.tmssoft.inputfield.PanelParameterInterface;
import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.TwoParamWrapper;

import java.awt.Dimension;

import javax.swing.JLabel;

/**
 * Parameter page whose public component fields are the state that init, getRangeViolation and the
 * base class work on together.
 */
public class TMSParameter04 extends TMSParameter implements PanelParameterInterface, ExportInterface

{

	/**
	 * Door address from the last loadData call; the n100 branch of getRangeViolation passes it to
	 * updateVisableEsFst, so that branch relies on loadData having run first.
	 */
	private DoorDeviceAddress door;

	/**
	 * Combo boxes for parameters 0 to 6; n6 also decides whether n116 and n127 are enabled.
	 */
	public InputComboBox n0;
	public InputComboBox n1;
	public InputComboBox n3;
	public InputComboBox n4;
	public InputComboBox n6;
	

	public InputNumberField n7;
	public InputNumberField n50;
	public InputNumberField n51;
	public InputNumberField n52;
	public InputNumberField n53;
	public InputNumberField n54;
	public InputNumberField n55;
	public InputNumberField n56;
	/**
	 * Fixed-size information labels whose text is loaded from ReadIni ids 9281 and 9282 in init.
	 */
	public JLabel WartungsalarmInfo1 = new JLabel();
	public JLabel WartungsalarmInfo2 = new JLabel();

	public InputRadioButtonGroup n234;
	public InputRadioButtonGroup n291;
	public InputCheckBoxGroupII x10;

	public InputNumberZM208 n243;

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
	public InputNumberField n247;
	public InputNumberField n248;
	public InputNumberField n275text;
	public InputNumberField n276text;
	public InputNumberField n1000text;
	public InputNumberField n1001text;
	public InputNumberField n253text;
	public InputNumberField n254text;



	public InputComboBST n122;
	public InputComboBST n213;
	public InputComboBST n214;
	public InputComboBST n215;
	public InputComboBST n216;
	public InputCheckBox n130;
	public InputCheckBox n132;
	public InputCheckBox n200;

	public InputCheckBox n272;
	public InputCheckBox n273;
	public InputCheckBox n274;
	public InputCheckBox n278;
	public InputCheckBox n279;
	public InputCheckBox n280;

	public InputCheckBox2 n217;
	public InputCheckBox2 n218;
	public InputCheckBox2 n219;
	public InputCheckBox2 n220;

	public InputComboBox n140;
	public InputComboBox n141;
	public InputComboBox n145;
	public InputComboBox n146;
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
	public InputComboBioR n1000;
	public InputComboBioR n1001;

	public InputComboBox n201;
	public InputComboBox n202;
	public InputComboBox n203;
	public InputComboBox n204;
	public InputRadioButtonGroup n281;

	public InputDatumMmJJ n190;
	public InputNumberField n191;
	public InputNumberFieldFN n198;

	public InputTextField n48;
	public InputTextField n49;
	public InputNumberField n57;
	public InputNumberField n58;
	public InputNumberField n59;
	public InputNumberField n60;
	public InputNumberField n61;
	public InputNumberField n62;
	public InputNumberField n63;
	public InputNumberField n64;
	public InputNumberField n65;
	public InputNumberField n68;
	public InputCheckBox n69;
	public InputNumberField n70;
	public InputComboBox n100;
	public InputNumberField n101;

	public InputComboBox n102;
	public InputComboBox n103;
	public InputComboBox n104;
	public InputComboBoxIO a105;
 

	public InputComboBoxIO e102;
	public InputComboBoxIO e103;
	public InputComboBoxIO e104;
	public InputComboBoxIO e105;
	public InputComboBoxIO e106;
	public InputComboBoxIO e107;
	public InputComboBoxIO e108;
	public InputComboBoxIO e109;

	public InputComboBox n105;
	public InputComboBox n106;
	public InputComboBox n107;
	public InputCheckBox n116;
	public InputCheckBox n127;
	
	public InputComboBox n108;
	public InputComboBox n109;
	public InputComboBoxIO a108;
	public InputComboBoxIO a109;
	public InputNumberField n110;

	public InputComboBox n111;
	public InputCheckBox n123;
	public InputCheckBox n112;
	public InputComboBox n113;
	public InputCheckBox n114;
	public InputNumberField n125;

	public InputCheckBox n129;
	public InputCheckBox n115;
	public InputComboBox n117;
	public InputComboBox n118;
	public InputComboBoxIO e119;
	public InputComboBoxIO e120;
	public InputComboBoxIO e121;
	public InputComboBoxIO e122;
	public InputComboBoxIO a120;
	public InputComboBoxIO a121;
	public InputComboBoxIO a122;

	public InputComboBox n119;
	public InputRadioButtonGroupII n120;
	public InputNumberField n121;
	public InputRadioButtonGroupII n126;
	public InputCheckBox n124;
	public InputRadioButtonGroupII n128;
	public InputComboBox n131;
	public InputComboBox n133;
	public InputComboBox n134;
	public InputComboBox n135;
	public InputComboBox n136;
	public InputNumberField n137;
	public InputNumberField n138;
	public InputComboBox n139;
	/**
	 * Check box groups with package access; getRangeViolation reads and changes single entries of
	 * their elements array by index.
	 */
	InputCheckBoxGroup n142;
	InputCheckBoxGroup n143;
	InputCheckBoxGroup n144;
	public InputComboBox n147;
	public InputComboBox n148;
	public EsN185 n185;
	public InputDatumMmJJ n189;
	public InputTextField n192;
	public InputCheckBox n193;
	public InputSondierungField n199;

	public InputCheckBox n197;

	public InputTextField n240;
	public InputTextField n241;
	public InputTextField n242;

	public InputTextField n195;
	public InputTextField n196;

	/**
	 * Command control of type "K" with number 221, paired with the "T" text field t221.
	 */
	public InputRadioKommand5 k221;
	public InputTextField t221;
	public InputTextField n701;

	/**
	 * Action buttons, all created in init with Defines.START; getRangeViolation disables
	 * werksButton and lernfahrtButton for parameter 143 and softresetButton for parameter 144, and
	 * accuResetButton is not touched in this class.
	 */
	public TmsButton werksButton;
	public TmsButton lernfahrtButton;
	public TmsButton softresetButton;
	public TmsButton accuResetButton;

	/**
	 * The parent must be a PanelParameter04, or the cast throws ClassCastException. vad is set
	 * first, then init builds every component, and only then does addActionListenerVad attach the
	 * panel to components that already exist.
	 */
	public TMSParameter04(Object parent)

	{
		vad = (PanelParameter04) parent;
		init();
		addActionListenerVad(vad);
	}

	/**
	 * Creates and configures every component, then fills myComponents and ioNames before calling
	 * the base methods that take no arguments and work from those fields.
	 */
	private void init()

	{
		werksButton = new TmsButton(Defines.START);
		lernfahrtButton = new TmsButton(Defines.START);
		softresetButton = new TmsButton(Defines.START);
		accuResetButton = new TmsButton(Defines.START);


		// Telegram lengths: text fields (n48, n49, n192, n195, n196, n240 to n242) get 18, and
		// every other component that sets a length gets 8.
		int paramTlgLength = 8;
		int textTlgLength = 18;

		// Minimum, maximum and preferred sizes are set to the same value so the layout keeps the
		// label at exactly 200x30 (and the second one at 200x150).
		WartungsalarmInfo1.setText(ReadIni.getText(9281));
		WartungsalarmInfo1.setMinimumSize(new Dimension(200, 30));
		WartungsalarmInfo1.setMaximumSize(new Dimension(200, 30));
		WartungsalarmInfo1.setPreferredSize(new Dimension(200, 30));

		WartungsalarmInfo2.setText(ReadIni.getText(9282));
		WartungsalarmInfo2.setMinimumSize(new Dimension(200, 150));
		WartungsalarmInfo2.setMaximumSize(new Dimension(200, 150));
		WartungsalarmInfo2.setPreferredSize(new Dimension(200, 150));

		// For combo boxes the second argument is the parameter number matching the field name (0
		// for n0, 1 for n1), after the type letter "N".
		n0 = new InputComboBox("N", 0, 40, 4746, 1.0, 4666);
		n0.setParamLength(paramTlgLength);
		n1 = new InputComboBox("N", 1, 41, 4750, 1.0, 4666);
		n1.setParamLength(paramTlgLength);
		n3 = new InputComboBox("N", 3, 42, 4757, 1.0, 4666);
		n3.setParamLength(paramTlgLength);
		n4 = new InputComboBox("N", 4, 43, 4760, 1.0, 4666);
		n4.setParamLength(paramTlgLength);
		n6 = new InputComboBox("N", 6, 44, 4763, 1.0, 4666);
		n6.setParamLength(paramTlgLength);

		// For number fields the parameter number is the fifth argument, after the type letter; n7
		// gets 7.
		n7 = new InputNumberField(10, 0, 500, "N", 7, 4767);
		n7.setParamLength(paramTlgLength);
		n48 = new InputTextField(16, 16, "N", 48, 4883);
		n48.setParamLength(textTlgLength);
		n49 = new InputTextField(16, 16, "N", 49, 4884);
		n49.setParamLength(textTlgLength);
		n50 = new InputNumberField(10, 1, 9, "N", 50, 4768);
		n50.setParamLength(paramTlgLength);
		n51 = new InputNumberField(10, 10, 75, "N", 51, 4769);
		n51.setParamLength(paramTlgLength);
		n52 = new InputNumberField(10, 1, 9, "N", 52, 4770);
		n52.setParamLength(paramTlgLength);
		n53 = new InputNumberField(10, 0, 30, "N", 53, 4771);
		n53.setParamLength(paramTlgLength);
		n54 = new InputNumberField(10, 3, 9, "N", 54, 4772);
		n54.setParamLength(paramTlgLength);

		n55 = new InputNumberField(10, 50, 310, "N", 55, 4773);
		n55.setParamLength(paramTlgLength);
		n56 = new InputNumberField(10, 50, 800, "N", 56, 4774);
		n56.setParamLength(paramTlgLength);
		n57 = new InputNumberField(10, 0, 180, "N", 57, 4690);
		n57.setParamLength(paramTlgLength);
		n58 = new InputNumberField(10, 1, 9, "N", 58, 4776);
		n58.setParamLength(paramTlgLength);
		n59 = new InputNumberField(10, 10, 55, "N", 59, 4777);
		n59.setParamLength(paramTlgLength);
		n60 = new InputNumberField(10, 1, 9, "N", 60, 4778);
		n60.setParamLength(paramTlgLength);
		n61 = new InputNumberField(10, 0, 30, "N", 61, 4779);
		n61.setParamLength(paramTlgLength);
		n62 = new InputNumberField(10, 3, 9, "N", 62, 4780);
		n62.setParamLength(paramTlgLength);

		n63 = new InputNumberField(10, 50, 310, "N", 63, 4781);
		n63.setParamLength(paramTlgLength);
		n64 = new InputNumberField(10, 0, 60, "N", 64, 4783);
		n64.setParamLength(paramTlgLength);
		n65 = new InputNumberField(10, 0, 10, "N", 65, 4784);
		n65.setParamLength(paramTlgLength);
		n68 = new InputNumberField(10, 100, 300, "N", 68, 4785);
		n68.setParamLength(paramTlgLength);

		// Check boxes take their arguments in a different order: text id first, then the parameter
		// number (4775, then 69 for n69).
		n69 = new InputCheckBox("N", 4775, 69, 1);
		n69.setParamLength(paramTlgLength);
		n69.setUnselSel("0", "1", 0, 1);

		n70 = new InputNumberField(10, 0, 9, "N", 70, 4782);
		n70.setParamLength(paramTlgLength);

		n100 = new InputComboBox("N", 100, 56, 4797, 1.0, 76);
		n100.setParamLength(paramTlgLength);
		n101 = new InputNumberField(10, 0, 52, "N", 101, 4802);
		n101.setParamLength(paramTlgLength);

		n102 = new InputComboBox("N", 102, 45, 5100, 1.0, 76);
		n102.setParamLength(paramTlgLength);
		n103 = new InputComboBox("N", 103, 45, 5101, 1.0, 76);
		n103.setParamLength(paramTlgLength);
		n104 = new InputComboBox("N", 104, 45, 5102, 1.0, 76);
		n104.setParamLength(paramTlgLength);
		// IO combo boxes get a fixed value and are disabled right away, so they show a preset
		// value that the user cannot change; none of the "A" or "E" combos is listed in
		// myComponents.
		a105 = new InputComboBoxIO("A", 105, 52, 5103, 1, 76);
		a105.setValue(6);
		a105.setEnabled(false);

		// e102 to e105 use text ids 265 to 268 with values 0 to 3; e106 to e109 reuse the same
		// four ids with values 4, 5, 6 and 3.
		e102 = new InputComboBoxIO("E", 102, 73, 265, 1, 76);
		e102.setValue(0);
		e102.setEnabled(false);
		e103 = new InputComboBoxIO("E", 103, 73, 266, 1, 76);
		e103.setEnabled(false);
		e103.setValue(1);
		e104 = new InputComboBoxIO("E", 104, 73, 267, 1, 76);
		e104.setValue(2);
		e104.setEnabled(false);
		e105 = new InputComboBoxIO("E", 105, 73, 268, 1, 76);
		e105.setValue(3);
		e105.setEnabled(false);

		n105 = new InputComboBox("N", 105, 46, 4803, 1.0, 76);
		n105.setParamLength(paramTlgLength);
		n106 = new InputComboBox("N", 106, 47, 4807, 1.0, 76);
		n106.setParamLength(paramTlgLength);
		n107 = new InputComboBox("N", 107, 48, 4811, 1.0, 76);
		n107.setParamLength(paramTlgLength);

		e106 = new InputComboBoxIO("E", 106, 73, 265, 1, 76);
		e106.setValue(4);
		e106.setEnabled(false);
		e107 = new InputComboBoxIO("E", 107, 73, 266, 1, 76);
		e107.setValue(5);
		e107.setEnabled(false);
		e108 = new InputComboBoxIO("E", 108, 73, 267, 1, 76);
		e108.setValue(6);
		e108.setEnabled(false);
		e109 = new InputComboBoxIO("E", 109, 73, 268, 1, 76);
		e109.setValue(3);
		e109.setEnabled(false);

		n108 = new InputComboBox("N", 108, 45, 5104, 1.0, 76);
		n108.setParamLength(paramTlgLength);
		n109 = new InputComboBox("N", 109, 57, 5105, 1.0, 76);
		n109.setParamLength(paramTlgLength);

		a108 = new InputComboBoxIO("A", 108, 73, 5106, 1, 76);
		a108.setValue(4);
		a108.setEnabled(false);
		a109 = new InputComboBoxIO("A", 109, 73, 5107, 1, 76);
		a109.setValue(8);
		a109.setEnabled(false);


		n110 = new InputNumberField(10, 0, 100, "N", 110, 4820);
		n110.setParamLength(paramTlgLength);
		n111 = new InputComboBox("N", 111, 49, 4821, 1.0, 76);
		// n111 is the only combo given an overall size through setAllSize, 100x22.
		n111.setAllSize(new Dimension(100, 22));
		n111.setParamLength(paramTlgLength);

		n112 = new InputCheckBox("N", 5321, 112, 1);
		n112.setUnselSel("0", "1", 0, 1);
		n112.setParamLength(paramTlgLength);

		n113 = new InputComboBox("N", 113, 50, 4828, 1.0, 76);
		n113.setParamLength(paramTlgLength);

		n114 = new InputCheckBox("N", 4833, 114, 1);
		n114.setUnselSel("0", "1", 0, 1);
		n114.setParamLength(paramTlgLength);
		n114.setTip(5305);

		n115 = new InputCheckBox("N", 4836, 115, 1);
		n115.setUnselSel("0", "1", 0, 1);
		n115.setParamLength(paramTlgLength);
		n115.setTip(4864);
		
		n116 = new InputCheckBox("N", 4816, 116, 1);
		n116.setUnselSel("0", "1", 0, 1);
		n116.setParamLength(paramTlgLength);
		
		n117 = new InputComboBox("N", 117, 51, 4837, 1.0, 76);
		n117.setParamLength(paramTlgLength);
		n118 = new InputComboBox("N", 118, 58, 4842, 1.0, 76);
		n118.setParamLength(paramTlgLength);
		e119 = new InputComboBoxIO("E", 119, 73, 265, 1, 76);
		e119.setValue(3);
		e119.setEnabled(false);

		n119 = new InputComboBox("N", 119, 52, 269, 1.0, 76);
		n119.setParamLength(paramTlgLength);
		e120 = new InputComboBoxIO("E", 120, 73, 266, 1, 76);
		e120.setValue(2);
		e120.setEnabled(false);
		a120 = new InputComboBoxIO("A", 120, 73, 270, 1, 76);
		a120.setValue(7);
		a120.setEnabled(false);
		e122 = new InputComboBoxIO("E", 122, 73, 267, 1, 76);
		e122.setValue(1);
		e122.setEnabled(false);
		a122 = new InputComboBoxIO("A", 122, 73, 271, 1, 76);
		a122.setValue(7);
		a122.setEnabled(false);
		e121 = new InputComboBoxIO("E", 121, 73, 268, 1, 76);
		e121.setValue(0);
		e121.setEnabled(false);
		a121 = new InputComboBoxIO("A", 121, 73, 272, 1, 76);
		a121.setValue(7);
		a121.setEnabled(false);

		// The items array is rebuilt for each two-option radio group (n120, n126, n128), and each
		// one takes two labels from ReadIni.
		String[] items = { ReadIni.getText(4848), ReadIni.getText(4849) };
		n120 = new InputRadioButtonGroupII(items, "N", 120);
		n120.setParamLength(paramTlgLength);
		n121 = new InputNumberField(10, 0, 120, "N", 121, 4850);
		n121.setParamLength(paramTlgLength);
		n123 = new InputCheckBox("N", 4826, 123, 1);
		n123.setUnselSel("0", "1", 0, 1);
		n123.setParamLength(paramTlgLength);
		n123.setTip(4868);
		n124 = new InputCheckBox("N", 4854, 124, 1);
		n124.setUnselSel("0", "1", 0, 1);
		n124.setTip(4869);
		n124.setParamLength(paramTlgLength);
		n125 = new InputNumberField(10, 0, 60, "N", 125, 4834);
		n125.setParamLength(paramTlgLength);
		n125.setTip(4860);

		items = new String[] { ReadIni.getText(4852), ReadIni.getText(4853) };
		n126 = new InputRadioButtonGroupII(items, "N", 126);
		n126.setParamLength(paramTlgLength);
		n127 = new InputCheckBox("N", 4817, 127, 1);
		n127.setUnselSel("0", "1", 0, 1);
		n127.setParamLength(paramTlgLength);

		items = new String[] { ReadIni.getText(4856), ReadIni.getText(4857) };
		n128 = new InputRadioButtonGroupII(items, "N", 128);
		n128.setParamLength(paramTlgLength);

		n129 = new InputCheckBox("N", 4835, 129, 1);
		n129.setUnselSel("0", "1", 0, 1);
		n129.setParamLength(paramTlgLength);
		n129.setTip(5306);

		n131 = new InputComboBox("N", 131, 55, 4896, 1.0, 4668);
		n131.setParamLength(paramTlgLength);

		n133 = new InputComboBox("N", 133, 39, 4289, 1.0, 338);
		n133.setParamLength(paramTlgLength);

		n134 = new InputComboBox("N", 134, 39, 5118, 1.0, 340);
		n134.setParamLength(paramTlgLength);

		// n135 and n136 are pinned to 200x22; getRangeViolation later refreshes their option lists
		// and enables or disables them.
		n135 = new InputComboBox("N", 135, 59, 4933, 1.0, 4666);
		n135.setMinimumSize(new Dimension(200, 22));
		n135.setPreferredSize(new Dimension(200, 22));
		n135.setMaximumSize(new Dimension(200, 22));
		n135.setParamLength(paramTlgLength);

		n136 = new InputComboBox("N", 136, 59, 4934, 1.0, 4666);
		n136.setMinimumSize(new Dimension(200, 22));
		n136.setPreferredSize(new Dimension(200, 22));
		n136.setMaximumSize(new Dimension(200, 22));
		n136.setParamLength(paramTlgLength);

		n137 = new InputNumberField(10, 1, 180, "N", 137, 4944);
		n137.setParamLength(paramTlgLength);
		n138 = new InputNumberField(10, 2, 120, "N", 138, 192);
		n138.setParamLength(paramTlgLength);
		n139 = new InputComboBox("N", 139, 39, 4931, 1.0, 4931);
		n139.setParamLength(paramTlgLength);

		// The local elements array holds text ids for the group's entries: eight for n142, eight
		// for n143 and five for n144. getRangeViolation addresses entries by index, such as n142
		// index 6 or n144 index 3.
		int[] elements = { 4740, 4741, 4742, 4743, 4744, 508, 509, 510 };
		n142 = new InputCheckBoxGroup("N", 142, 0, 1, elements);
		n142.setParamLength(paramTlgLength);

		elements = new int[] { 4705, 4959, 4937, 327, 5056, 4916, 4707, 4873 };
		n143 = new InputCheckBoxGroup("N", 143, 0, 1, elements);
		n143.setParamLength(paramTlgLength);

		elements = new int[] { 4939, 4732, 4827, 4602, 4657 };
		n144 = new InputCheckBoxGroup("N", 144, 0, 1, elements);
		n144.setParamLength(paramTlgLength);

		n147 = new InputComboBox("N", 147, 53, 4886, 1.0, 4668);
		n147.setParamLength(paramTlgLength);

		n148 = new InputComboBox("N", 148, 54, 4892, 99.0, 4668);
		n148.setParamLength(paramTlgLength);

		// EsN185 is built with the same argument layout as an InputNumberField, here for parameter
		// 185.
		n185 = new EsN185(10, 0, 65535, "N", 185, 4875);
		n185.setParamLength(paramTlgLength);

		// Both date fields and their amButton are pinned: 100x20 for the field and 25x20 for the
		// button.
		n189 = new InputDatumMmJJ("N", 189, 4880, 4880, 1);
		n189.setMinimumSize(new Dimension(100, 20));
		n189.setPreferredSize(new Dimension(100, 20));
		n189.setMaximumSize(new Dimension(100, 20));
		n189.amButton.setMinimumSize(new Dimension(25, 20));
		n189.amButton.setPreferredSize(new Dimension(25, 20));
		n189.amButton.setMaximumSize(new Dimension(25, 20));
		n189.setParamLength(paramTlgLength);

		n190 = new InputDatumMmJJ("N", 190, 4709, 4709, 1);
		n190.setMinimumSize(new Dimension(100, 20));
		n190.setPreferredSize(new Dimension(100, 20));
		n190.setMaximumSize(new Dimension(100, 20));
		n190.amButton.setMinimumSize(new Dimension(25, 20));
		n190.amButton.setPreferredSize(new Dimension(25, 20));
		n190.amButton.setMaximumSize(new Dimension(25, 20));
		n190.setParamLength(paramTlgLength);

		n191 = new InputNumberField(40, 0, 60, "N", 191, 4708);
		n191.setMinimumSize(new Dimension(100, 20));
		n191.setPreferredSize(new Dimension(100, 20));
		n191.setMaximumSize(new Dimension(100, 20));
		n191.setParamLength(paramTlgLength);
		n192 = new InputTextField(16, 16, "N", 192, 4878);
		n192.setParamLength(textTlgLength);

		n193 = new InputCheckBox("N", 4879, 193, 1);
		n193.setUnselSel("0", "1", 0, 1);
		n193.setParamLength(paramTlgLength);

		n195 = new InputTextField(16, 16, "N", 195, 4882);
		n195.setParamLength(textTlgLength);

		n196 = new InputTextField(16, 16, "N", 196, 4885);
		n196.setParamLength(textTlgLength);

		n197 = new InputCheckBox("N", 4874, 197, 1);
		n197.setUnselSel("0", "1", 0, 1);
		n197.setParamLength(paramTlgLength);

		n198 = new InputNumberFieldFN(40, 0, 1000000, "N", 198, 4727);
		n198.setMinimumSize(new Dimension(100, 20));
		n198.setPreferredSize(new Dimension(100, 20));
		n198.setMaximumSize(new Dimension(100, 20));
		n198.setParamLength(paramTlgLength);

		// n199 receives the base class's iAddress before its length is set; parameter 144 later
		// toggles its button through getButton().
		n199 = new InputSondierungField(10, 0, 50, "N", 199, 4870);
		n199.setIaddress(iAddress);
		n199.setParamLength(paramTlgLength);

		
		// Kommando 
		String[] radioNames = { ReadIni.getText(1985),  ReadIni.getText(1986) };
		// The command radio group gets its two labels from ReadIni ids 1985 and 1986 and a path
		// text from id 4466.
		k221 = new InputRadioKommand5(radioNames, "K", 221);
		k221.setPath(ReadIni.getText(4466));
		// t221 uses a different constructor from the other text fields and is tied to firmware
		// flag 1; parameter 144 index 1 enables or disables it.
		t221 = new InputTextField(20, "T", 221, 395, true);
		t221.setFirmware(1);
				

		n240 = new InputTextField(16, 16, "N", 240, 4876);
		n240.setParamLength(textTlgLength);

		n241 = new InputTextField(16, 16, "N", 241, 4877);
		n241.setParamLength(textTlgLength);

		n242 = new InputTextField(16, 16, "N", 242, 4881);
		n242.setParamLength(textTlgLength);


		// Only components listed here are handed to the base class through myComponents. The IO
		// combos, buttons, labels and several declared fields (for example n139) are not in it.
		myComponents = new Object[] { n0, n1, n3, n4, n6, n48, n49, n50, n51, n52, n53, n54, n55, n56, n57, n58, n59, n60, n61, n62, n63, n64, n65, n68, n69, n70, n100, n101, n102, n103, n104,
				n105, n106, n107, n108, n109, n110, n111, n112, n113, n114, n115, n116, n117, n118, n119, n120, n121, n123, n124, n125, n126, n127, n128, n129, n133, n134, n135, n136, n142,
				n143, n144, n147, n131, n185, n189, n190, n191, n192, n193, n195, n196, n197, n198, n199, k221, t221, n240, n241, n242};
		// Runs after myComponents is assigned so that the map is built from the full list.
		super.createComonentMap();

		// The combos whose values are linked to the disabled IO displays; setPopUpListener runs
		// after this assignment.
		ioNames = new Object[] { n102, n103, n104, n108, n109, n119 };
		setPopUpListener();

	}

	private void iniTwoParamWrwpper()

	{

	}

	/**
	 * Loads min values, max values and then the parameter data for p_door. Any exception from
	 * these steps goes to error.setError and the method returns false. door is stored first so
	 * later calls in getRangeViolation can use it.
	 */
	public boolean loadData(DoorDeviceAddress p_door, boolean offline, boolean setAll)

	{
		boolean ret = false;
		door = p_door;
		try 

		{
			// Min and max are loaded before the base load so that incoming values are checked
			// against current limits.
			loadMin(door);
			loadMax(door);
			ret = super.loadData(door, vad, setAll);

		} 
		catch (Exception ex) 
		
		{
			error.setError(ex, true);
		}
		return ret;
	}

	private void notifyCCSoft(DoorDeviceAddress door)
	{

	}

	/**
	 * Returns false only when pickParameter finds no component for the string. If a component is
	 * found that is not an InterfaceInputComponents, nothing is set and the result is still true.
	 */
	public boolean updateParameter(String parameterString)

	{
		boolean ret = true;
		int i;
		Object parameter = pickParameter(parameterString);
		if (parameter == null)
		
		{
			ret = false;
		}
		else 		
		if (parameter instanceof InterfaceInputComponents)
		
		{
			// Listeners are detached while the value is set so that an update from the device does
			// not fire the change handlers. They are attached again right after.
			removeActionListener();
			InterfaceInputComponents iic = (InterfaceInputComponents) parameter;
			int deb = iic.setValue(parameterString);
			if (deb==0)
				i=0;
			addActionListener();
		}
		return ret;
	}

	/**
	 * Runs notifyCCSoft, saveMin and saveMax before the base save, and returns only the base
	 * save's result.
	 */
	public boolean saveData(DoorDeviceAddress door)

	{
		notifyCCSoft(door);
		saveMin(door);
		saveMax(door);
		return super.saveData(door);

	}

	/**
	 * Adjusts dependent controls after the parameter numbered paramNumber changes, and returns
	 * true in every case. Numbers not listed, and the listed cases 0, 1 and 134, change nothing.
	 */
	public boolean getRangeViolation(int paramNumber)

	{
		switch (paramNumber)

		{
		case 0:
				break;
		case 1:
				break;
		// n116 and n127 are enabled only when n6 is 1 or 2; for example, value 0 or 3 disables
		// both.
		case 6:
			if (n6.getValue() == 1 || n6.getValue() == 2)
			
			{
				n116.setEnabled(true);
				n127.setEnabled(true);
			}
			else

			{
				n116.setEnabled(false);
				n127.setEnabled(false);
			}			
			break;
			
		
		// Selected index 1 of n100 switches the page to a restricted mode. It refreshes the option
		// lists of n1, n135 and n136, disables a set of controls and attaches tips; any other
		// index undoes this.
		case 100:
			if (n100.getSelectedIndex() == 1)
			{
				// Each value is read before updateVisableEsFst and written back after it, so
				// refreshing the visible options does not lose the current selection. n1 uses code
				// 75 and n135 and n136 use 76.
				int value = n1.getValue();
				n1.updateVisableEsFst(door, 75);
				n1.setValue(value);
				value = n135.getValue();
				n135.updateVisableEsFst(door, 76);
				n135.setValue(value);
				value = n136.getValue();
				n136.updateVisableEsFst(door, 76);
				n136.setValue(value);
				n6.setEnabled(false);
				n6.setTip(5272);
				n105.setEnabled(false);
				n107.setEnabled(false);
				n113.setEnabled(false);
				n112.setEnabled(false);
				// Only the first five entries of n142 (indices 0 to 4) are disabled; indices 5 to
				// 7 stay as they are.
				n142.elements[0].setEnabled(false);
				n142.elements[1].setEnabled(false);
				n142.elements[2].setEnabled(false);
				n142.elements[3].setEnabled(false);
				n142.elements[4].setEnabled(false);
				n142.setTip(5272);
				n116.setEnabled(false);
				n116.setTip(5272);
				n127.setEnabled(false);
				n127.setTip(5272);
				n51.setTip(5273);
				// n128 is enabled only in this mode and is disabled again in the else branch.
				n128.setEnabled(true);

			}
			else

			{
				n6.setEnabled(true);
				n6.setTip("");
				n105.setEnabled(true);
				n107.setEnabled(true);
				n113.setEnabled(true);
				n112.setEnabled(true);
				n142.elements[0].setEnabled(true);
				n142.elements[1].setEnabled(true);
				n142.elements[2].setEnabled(true);
				n142.elements[3].setEnabled(true);
				n142.elements[4].setEnabled(true);
				n142.setTip("");
				// Restores n116 and n127 with the same n6 rule as case 6 instead of simply
				// enabling them, so leaving the mode does not override n6.
				if (n6.getValue() == 1 || n6.getValue() == 2)
				{	
					n116.setEnabled(true);
					n127.setEnabled(true);
				}
				else
				{	
					n116.setEnabled(false);
					n127.setEnabled(false);
				}
			
				n116.setTip("");
				n127.setTip("");
				n51.setTip("");
				n128.setEnabled(false);

			}
			break;

		case 134:
			break;
		// n139 is enabled only while entry 6 of n142 is selected.
		case 142:
			if (n142.elements[6].isSelected())

			{
				n139.setEnabled(true);
			}
			else

			{
				n139.setEnabled(false);
			}
			break;
		// Regardless of the new value, werksButton and lernfahrtButton are disabled, and entries 5
		// and 7 of n143 are deselected and locked.
		case 143:
			werksButton.setEnabled(false);
				n143.elements[5].setSelected(false);
				n143.elements[5].setEnabled(false);
				lernfahrtButton.setEnabled(false);
				n143.elements[7].setSelected(false);
				n143.elements[7].setEnabled(false);

			break;
		// Entry 1 of n144 enables or disables t221, n135 and n136 together. This can override the
		// n100 mode's effect on n135 and n136, depending on which case ran last.
		case 144:
			if (n144.elements[1].isSelected())

			{
				t221.setEnabled(true);
				n135.setEnabled(true);
				n136.setEnabled(true);
			}
			else

			{
				t221.setEnabled(false);
				n135.setEnabled(false);
				n136.setEnabled(false);
			}
			// Always runs for parameter 144: softresetButton is disabled, and entry 0 is
			// deselected and locked whatever its state was.
			softresetButton.setEnabled(false);
			n144.elements[0].setSelected(false);
			n144.elements[0].setEnabled(false);

			// The n199 button follows entry 3 of n144.
			if (n144.elements[3].isSelected())

			{
				n199.getButton().setEnabled(true);
			}
			else

			{
				n199.getButton().setEnabled(false);
			}
			break;
		}
		return true;

	}
	
		
	/**
	 * Passes a fixed page title to the base export together with the requested format.
	 */
	public void export(String format)
	
	{

		super.export("Parameter ES200 (0x04)", format);
	}
	

}
