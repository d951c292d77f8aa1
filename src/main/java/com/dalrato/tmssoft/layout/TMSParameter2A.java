/*
 * Builds and drives one parameter page for a door device: init creates several hundred input
 * widgets, each tied to a parameter number, a MessagePack integer or string type and an id, and
 * collects them in myComponents for the inherited TMSParameter machinery. loadData and saveData
 * wrap the superclass transfer with loadMin/loadMax and saveMin/saveMax and store the door address
 * in m_door. updateParameter routes one incoming parameter string to its widget and decodes the 40
 * UINT32 text fields through getText. getRangeViolation reacts to a changed parameter number by
 * applying preset values and by showing, hiding or enabling dependent widgets. A listener on n68
 * swaps item lists using the m_door that loadData stored.
 */
package com.dalrato.tmssoft.layout;

import GUI.Globals;

import com.dalrato.tmssoft.inputfield.InputCheckBox;
import com.dalrato.tmssoft.inputfield.InputCheckBoxGroup32;
import com.dalrato.tmssoft.inputfield.InputComboBioR;
import com.dalrato.tmssoft.inputfield.InputComboBox;
import com.dalrato.tmssoft.inputfield.InputDatumDDMMJJJJ;
import com.dalrato.tmssoft.inputfield.InputNumberField;
import com.dalrato.tmssoft.inputfield.InputRadioButtonGroupII;
import com.dalrato.tmssoft.inputfield.InputRadioKommand5;
import com.dalrato.tmssoft.inputfield.InputTextField;
import com.dalrato.tmssoft.inputfield.PanelParameterInterface;
import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;

public class TMSParameter2A extends TMSParameter implements PanelParameterInterface, ExportInterface{

	/**
	 * Most widget names carry the parameter number that init passes to their constructor, for
	 * example n246 is built with 246, but the ids given by setId follow their own sequences and
	 * cannot be derived from the names.
	 */
	public InputComboBox n1;
	public InputComboBox n2;
	public InputComboBox n3;
	public InputComboBox n5;
	public InputComboBox n6;
	public InputComboBox n7;
	public InputCheckBox n8;
	public InputComboBox n9;
	public InputNumberField n50;
	public InputNumberField n51;
	public InputNumberField n52;
	public InputNumberField n53;
	public InputNumberField n54;
	public InputNumberField n55;
	public InputNumberField n56;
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
	public InputNumberField n275text;
	public InputNumberField n276text;
	public InputNumberField n1000text;
	public InputNumberField n1001text;
	public InputNumberField n253text;
	public InputNumberField n254text;
	/**
	 * n247 to n250 are the four mapping combos that case 246 of getRangeViolation fills with
	 * presets; their own values then decide, in cases 247 to 250, whether n251 to n254 are shown.
	 */
	public InputComboBox n247;
	public InputComboBox n248;
	public InputComboBox n249;
	public InputComboBox n250;
	
	/**
	 * Each of n251 to n254 is paired by position with one of n247 to n250; getRangeViolation shows
	 * or hides it and, for some presets, resets it to a fixed value.
	 */
	public InputComboBox n251;
	public InputComboBox n252;
	public InputComboBox n253;
	public InputComboBox n254;
	
	/**
	 * Selector for the presets of n247 to n254; getRangeViolation compares its value with the
	 * BENUTZER to ENTWICKLUNG constants.
	 */
	public InputComboBox n246;
	/**
	 * n140, n141, n102 and n103, together with n104, n145 to n147 and n172 to n175, are the twelve
	 * combos that case 256 hides unless n256 is BENUTZER.
	 */
	public InputComboBox n140;	//Button-Referenz Modus
	public InputComboBox n141;  //Button-Referenz Modus
	public InputComboBox n102;  //Button-Referenz Modus
	public InputComboBox n103;  //Button-Referenz Modus
	
	public InputComboBox n104;	//Button-Open Modus
	public InputComboBox n145;  //Button-Open Modus
	public InputComboBox n146;  //Button-Open Modus
	public InputComboBox n147;  //Button-Open Modus
	
	public InputComboBox n172;	//Button-New Priorität
	public InputComboBox n173;  //Button-New Priorität
	public InputComboBox n174;  //Button-New Priorität
	public InputComboBox n175;  //Button-New Priorität
	
	/**
	 * n205 to n208 take presets from n213 in case 213 and receive new item lists from the n68
	 * listener.
	 */
	public InputComboBox n205;	//Doorclosing Button-Open Modus
	public InputComboBox n206;  //Doorclosing Button-Open Modus
	public InputComboBox n207;	//EA1-Open Modus
	public InputComboBox n208;  //EA1-Open Modus
	
	/**
	 * n213 and n256 are preset selectors: n213 drives case 213 and n256 drives case 256 of
	 * getRangeViolation.
	 */
	public InputComboBox n213;
	public InputComboBox n256;
	
	
	public InputComboBioR n275;
	public InputComboBioR n276;
	public InputComboBioR n1000;
	public InputComboBioR n1001;
	public InputNumberField n191;
	public InputNumberField n198;
	public InputCheckBox n46;
	public InputTextField n48;
	public InputTextField n49;
	/**
	 * Thirty-two text fields that init builds with the same text key 395 and with no MsgPack type
	 * or id.
	 */
	public InputTextField t501;	
	public InputTextField t502;
	public InputTextField t503;
	public InputTextField t504;
	public InputTextField t505;
	public InputTextField t506;
	public InputTextField t507;
	public InputTextField t508;
	public InputTextField t509;
	public InputTextField t510;
	public InputTextField t511;
	public InputTextField t512;
	public InputTextField t513;
	public InputTextField t514;
	public InputTextField t515;
	public InputTextField t516;
	public InputTextField t517;
	public InputTextField t518;
	public InputTextField t519;
	public InputTextField t520;
	public InputTextField t521;
	public InputTextField t522;
	public InputTextField t523;
	public InputTextField t524;
	public InputTextField t525;
	public InputTextField t526;
	public InputTextField t527;
	public InputTextField t528;
	public InputTextField t529;
	public InputTextField t530;
	public InputTextField t531;
	public InputTextField t532;
	/**
	 * Eight text fields that init creates disabled.
	 */
	public InputTextField t45, t46, t49, t50, t53, t54, t57, t58;
	public InputNumberField n66;
	public InputNumberField n67;
	public InputNumberField n57;
	public InputNumberField n58;
	public InputNumberField n59;
	public InputNumberField n60;
	
	public InputNumberField n61;
	public InputNumberField n62;
	public InputNumberField n63;
	public InputNumberField n64;
	public InputNumberField n65;
	public InputCheckBox n69;
	public InputNumberField n71;
	public InputNumberField n72;
	public InputNumberField n75;
	public InputNumberField n76;
	public InputNumberField n77;
	public InputNumberField n78;
	public InputNumberField n79;
	public InputNumberField n80;
	public InputComboBox n81;
	public InputComboBox n100;
	public InputNumberField n101;
	public InputComboBox n105;
	public InputComboBox n106;
	
	public InputComboBox n68;
	public InputComboBox n70;
	
	public InputCheckBox n40;
	public InputCheckBox n41;
	
	public InputComboBox n401;
	public InputComboBox n402;
	public InputComboBox n403;
	public InputComboBox n404;
	public InputComboBox n405;
	public InputComboBox n406;
	public InputComboBox n407;
	public InputComboBox n408;
	public InputComboBox n409;
	public InputComboBox n410;
	public InputComboBox n411;
	public InputComboBox n255;
	public InputComboBox n413;
	public InputComboBox n414;
	public InputComboBox n771;
	
	public InputComboBox n420;
	public InputComboBox n421;
	public InputComboBox n422;
	public InputComboBox n423;
	public InputComboBox n424;
	
	public InputComboBox n430;
	public InputComboBox n431;
	public InputComboBox n432;
	public InputComboBox n433;
	public InputComboBox n434;
	
	public InputComboBox n440;
	public InputComboBox n441;
	public InputComboBox n442;
	public InputComboBox n443;
	public InputComboBox n772;
	
	public InputComboBox n444;
	
	public InputComboBox n450;
	public InputComboBox n451;
	public InputComboBox n452;
	public InputComboBox n453;
	public InputComboBox n454;
	public InputComboBox n455;
	public InputComboBox n456;
	public InputComboBox n457;
	public InputComboBox n458;
	public InputComboBox n459;
	public InputComboBox n460;
	public InputComboBox n461;
	public InputComboBox n462;
	public InputComboBox n773;
	
	public InputComboBox n463;
	public InputComboBox n464;
	public InputComboBox n465;
	public InputComboBox n466;
	public InputComboBox n467;
	public InputComboBox n468;
	public InputComboBox n469;
	public InputComboBox n470;
	public InputComboBox n471;
	public InputComboBox n472;
	public InputComboBox n473;
	public InputComboBox n474;
	
	public InputComboBox n480;
	public InputComboBox n481;
	public InputComboBox n774;
	
	public InputComboBox n482;
	public InputComboBox n483;
	public InputComboBox n484;
	
	public InputComboBox n500;
	public InputComboBox n501;
	public InputComboBox n502;
	public InputComboBox n503;
	public InputComboBox n504;
	public InputComboBox n505;
	public InputComboBox n506;
	public InputComboBox n507;
	public InputComboBox n508;
	public InputComboBox n509;
	public InputComboBox n510;
	public InputComboBox n780;
	
	public InputComboBox n511;
	public InputComboBox n512;
	public InputComboBox n513;
	public InputComboBox n514;
	
	public InputComboBox n520;
	public InputComboBox n521;
	public InputComboBox n522;
	public InputComboBox n523;
	public InputComboBox n524;
	
	public InputComboBox n530;
	public InputComboBox n531;
	public InputComboBox n532;
	public InputComboBox n533;
	public InputComboBox n534;
	public InputComboBox n781;
	
	public InputComboBox n540;
	public InputComboBox n541;
	public InputComboBox n542;
	public InputComboBox n543;
	public InputComboBox n544;
	
	public InputComboBox n550;
	public InputComboBox n551;
	public InputComboBox n552;
	public InputComboBox n553;
	public InputComboBox n554;
	
	public InputComboBox n560;
	public InputComboBox n561;
	public InputComboBox n562;
	public InputComboBox n563;
	public InputComboBox n782;
	
	public InputComboBox n564;
	
	public InputComboBox n570;
	public InputComboBox n571;
	public InputComboBox n572;
	public InputComboBox n573;
	public InputComboBox n574;
	
	public InputComboBox n580;
	public InputComboBox n581;
	public InputComboBox n582;
	public InputComboBox n583;
	public InputComboBox n584;
	
	public InputComboBox n600;
	public InputComboBox n601;
	public InputComboBox n602;
	public InputComboBox n783;
	
	/**
	 * Forty UINT16 number fields; the names have gaps (n714 to n720 and so on), but their ids run
	 * without a gap from 5891 to 5930.
	 */
	public InputNumberField n701;
	public InputNumberField n702;
	public InputNumberField n703;
	public InputNumberField n704;
	public InputNumberField n705;
	public InputNumberField n706;
	public InputNumberField n707;
	public InputNumberField n708;
	public InputNumberField n709;
	public InputNumberField n710;
	public InputNumberField n711;
	public InputNumberField n712;
	public InputNumberField n713;
	public InputNumberField n714;
	
	public InputNumberField n720;
	public InputNumberField n721;
	public InputNumberField n722;
	public InputNumberField n723;
	public InputNumberField n724;
	
	public InputNumberField n730;
	public InputNumberField n731;
	public InputNumberField n732;
	public InputNumberField n733;
	public InputNumberField n734;
	
	public InputNumberField n740;
	public InputNumberField n741;
	public InputNumberField n742;
	public InputNumberField n743;
	public InputNumberField n744;
	
	public InputNumberField n750;
	public InputNumberField n751;
	public InputNumberField n752;
	public InputNumberField n753;
	public InputNumberField n754;
	
	public InputNumberField n760;
	public InputNumberField n761;
	public InputNumberField n762;
	public InputNumberField n763;
	public InputNumberField n764;
	
	public InputNumberField n770;
	
	/**
	 * Forty UINT32 text fields from t172 through t17 hold ids 5781 to 5820, which is exactly the
	 * id range that updateParameter decodes through getText instead of setting directly.
	 */
	public InputTextField t172;	//Button-New Priorität
	public InputTextField t173;  //Button-New Priorität
	public InputTextField t174;  //Button-New Priorität
	public InputTextField t175;  //Button-New Priorität
	public InputTextField t176;  //Button-New Priorität
	public InputTextField t177;  //Button-New Priorität
	public InputTextField t178;  //Button-New Priorität
	public InputTextField t179;  //Button-New Priorität
	public InputTextField t180;  //Button-New Priorität
	public InputTextField t181;  //Button-New Priorität
	public InputTextField t182;  //Button-New Priorität
	public InputTextField t183;  //Button-New Priorität
	public InputTextField t184;  //Button-New Priorität
	public InputTextField t185;  //Button-New Priorität
	public InputTextField t186;  //Button-New Priorität
	public InputTextField t187;  //Button-New Priorität
	
	public InputTextField t230;  //Button-New Priorität
	public InputTextField t231;  //Button-New Priorität
	public InputTextField t232;  //Button-New Priorität
	public InputTextField t233;  //Button-New Priorität
	
	public InputTextField t310;  //ToggleB
	public InputTextField t311; 
	public InputTextField t312; 
	public InputTextField t18;
	
	
	public InputTextField t253;	//Dip 1
	public InputTextField t254;
	
	public InputTextField t275;	//Dip 2
	public InputTextField t276;
	
	public InputTextField t318;	//Dip 3
	
	
	public InputTextField t404;	//Standort
	public InputTextField t405;
	public InputTextField t406;
	public InputTextField t407;
	public InputTextField t408;
	public InputTextField t409;
	public InputTextField t410;
	public InputTextField t411;
	
	public InputTextField t294;	//zone
	public InputTextField t295;
	public InputTextField t17;
	
	public InputComboBox n11;
	
	public TmsButton werksButton;
	public TmsButton lernfahrtButton;
	public TmsButton softresetButton;
	public TmsButton accuResetButton;
	
	public InputNumberField n108;
	public InputCheckBox n112;
	public InputCheckBox n114;
	public InputNumberField n125;
	public InputCheckBox n129;
	
	/**
	 * These labels are created at declaration, so init can set their text and fixed sizes at its
	 * start.
	 */
	public JLabel WartungsalarmInfo1 = new JLabel();
	public JLabel WartungsalarmInfo2 = new JLabel();
	
	public InputCheckBox n115;
	public InputComboBox n117;
	
	/**
	 * Two-choice radio groups whose labels init reads from ReadIni; the order of the items array
	 * sets the order of the buttons.
	 */
	public InputRadioButtonGroupII n120;
	public InputComboBox n122;
	public InputRadioButtonGroupII n128;
	
	public InputComboBox n133;
	public InputComboBox n134;
	public InputComboBox n135;
	public InputComboBox n136;
	/**
	 * This field is package-private, unlike the other widgets; getRangeViolation reads its
	 * elements array to enable or disable t221, n135 and n136.
	 */
	InputCheckBoxGroup32 n142;
	
	/**
	 * Date inputs stored as PARA_STRING; init gives each one and its amButton fixed sizes.
	 */
	public InputDatumDDMMJJJJ n189;
	public InputDatumDDMMJJJJ n190;
	public InputTextField n192;
	public InputTextField n193;
	public InputComboBox n194;
	
	public InputComboBox n196;
	public InputCheckBox n197;
	
	public InputTextField n240;
	public InputTextField n241;
	public InputTextField n242;
	public InputTextField n195;
	public InputTextField n47;
	
	/**
	 * k221 is a two-option command group with prefix "K"; t221 is enabled or disabled together
	 * with n135 and n136 in case 142.
	 */
	public InputRadioKommand5 k221;
	public InputTextField t221;
	
	/**
	 * Preset codes compared with the values of n246, n256 and n213: for BENUTZER (0) the dependent
	 * combos become editable or visible, and the other codes write fixed values into them.
	 */
	private int BENUTZER = 0;
	private int STANDARD = 1;
	private int STATUS = 2;
	private int APOTHEKEN = 3;
	private int ENTWICKLUNG = 4;
	
	/**
	 * n213 values that select their own presets for n205 to n208 in case 213; Feuerwehrschaltung
	 * has the same value as STATUS, and STANDARD (1) is also tested there.
	 */
	private int Feuerwehrschaltung = 2;
	private int FIA = 6;
	
	
	
	/**
	 * The parent is cast to PanelParameter, so any other argument type throws ClassCastException.
	 * init runs before addActionListenerVad(vad), so every widget field has been assigned when the
	 * listeners are attached.
	 */
	public TMSParameter2A(Object parent){
		vad = (PanelParameter)parent;

		init();

		this.addActionListenerVad(vad);
	}
	
	
	/**
	 * Runs once from the constructor. It builds each widget with its parameter number, type and
	 * id, lists them in myComponents, builds the inherited component map from that list, and
	 * finally installs the pop-up listener.
	 */
	private void init(){

		// These are the MessagePack type markers for unsigned 8-, 16- and 32-bit integers; getText
		// recognises the same three markers as the hex text "CC", "CD" and "CE".
		final int UINT8 = 0xCC;
		final int UINT16 = 0xCD;
		final int UINT32 = 0xCE;
		
		// This type is given to the string-valued fields: n47, n48, the two date fields and the
		// contact text fields n192 to n242.
		final int PARA_STRING = 0xa0;
		   
		// All four buttons are created with Defines.START.
		werksButton = new TmsButton(Defines.START);
		lernfahrtButton = new TmsButton(Defines.START);
		softresetButton = new TmsButton(Defines.START);
		accuResetButton = new TmsButton(Defines.START);
		
		// The label text comes from ReadIni by numeric key. Giving the label the same minimum,
		// maximum and preferred size keeps layout managers from stretching or shrinking it.
		WartungsalarmInfo1.setText(ReadIni.getText(9281)); // Service interval parameter reached. 1'Accu cycle'\n2'Service'
		WartungsalarmInfo1.setMinimumSize(new Dimension(200, 30));
		WartungsalarmInfo1.setMaximumSize(new Dimension(200, 30));
		WartungsalarmInfo1.setPreferredSize(new Dimension(200, 30));
		
		// Same fixed-size treatment as the first label, but 150 pixels high instead of 30.
		WartungsalarmInfo2.setText(ReadIni.getText(9282)); // Serviceinterval/service counter
		WartungsalarmInfo2.setMinimumSize(new Dimension(200, 150));
		WartungsalarmInfo2.setMaximumSize(new Dimension(200, 150));
		WartungsalarmInfo2.setPreferredSize(new Dimension(200, 150));
		
		// The combo constructor gets the prefix "N", the parameter number, two further numbers,
		// 0.0, another number, the MsgPack type and the id, in that order; this form is used
		// throughout init, and n1 to n9 all pass 4666 in the sixth position.
		n1 = new InputComboBox("N",1,164,5930,0.0,4666,UINT8,1); // Initial values for direct access changes for operation 1
		n2 = new InputComboBox("N",2,165,239,0.0,4666,UINT8,2); // Sensor 1 & 2 as main closing edge
		n3 = new InputComboBox("N",3,115,4760,0.0,4666,UINT8,3); // Standstill detection reducing the wing speed internally to stop the wing
		n5 = new InputComboBox("N",5,42,8613,0.0,4666,UINT8,5); // Acceleration ramp ID05 opening speed in increments/s²
		n6 = new InputComboBox("N",6,101,5931,0.0,4666,UINT8,6); // Start up from standby opening
		n7 = new InputComboBox("N",7,102,5934,0.0,4666,UINT8,7); // Start-up operation from standby closing
		n9 = new InputComboBox("N",9,126,6112,0.0,4666,UINT8,9); // Back job autom.after power recovery, movement start
		// Every checkbox in init maps unselected and selected to "0"/"1" and 0/1 through
		// setUnselSel. In this constructor the parameter number comes third, after a text key,
		// unlike in the combos.
		n46 = new InputCheckBox("N",6272,46,0.0);								// CheckBox _1__1
		n46.setUnselSel("0", "1", 0, 1);
		n46.setMsgPackTypLen(UINT8);
		n46.setId(2092);
		// The string fields are built 16 by 16 and typed PARA_STRING; their ids lie in the 3100
		// range.
		n47 = new InputTextField(16,16,"N",47,6111);	// TextField _1_
		n47.setMsgPackTypLen(PARA_STRING);
		n47.setId(3117);
		n48 = new InputTextField(16,16,"N",48,4883);	// TextField _2_
		n48.setMsgPackTypLen(PARA_STRING);
		n48.setId(3116);
		// Each field whose third constructor number is above 255 (n56, n77, n78, n80, n701 to
		// n770, n198) is typed UINT16, and the others are UINT8; keep that pairing if a limit is
		// raised past 255.
		n50 = new InputNumberField(10,0,9,"N",50,9173);	// NumberField _10_
		n50.setMsgPackTypLen(UINT8);
		n50.setId(1003);
		
		// n51 and its counterpart n59 are the only fields here whose lower number is 10 rather
		// than 0, 3 or 5.
		n51 = new InputNumberField(10,10,90,"N",51,9174);	// NumberField _11_
		n51.setMsgPackTypLen(UINT8);
		n51.setId(1004);
		
		n52 = new InputNumberField(10,0,9,"N",52,9175);	// NumberField _25_
		n52.setMsgPackTypLen(UINT8);
		n52.setId(1005);
		
		n53 = new InputNumberField(10,0,30,"N",53,9176);	// NumberField _30_
		n53.setMsgPackTypLen(UINT8);
		n53.setId(1007);
		
		n54 = new InputNumberField(10,3,9,"N",54,9177);	// NumberField _51_
		n54.setMsgPackTypLen(UINT8);
		n54.setId(1006);
		
		n55 = new InputNumberField(10,5,31,"N",55,6070);	// NumberField _52_
		n55.setMsgPackTypLen(UINT8);
		n55.setId(1008);
		
		// 8000 does not fit in one byte, so this field uses UINT16 rather than the UINT8 of its
		// neighbours.
		n56 = new InputNumberField(10,700,8000,"N",56,9178);	// NumberField _60_
		n56.setMsgPackTypLen(UINT16);
		n56.setId(1025);
		
		n57 = new InputNumberField(10,0,180,"N",57,9179);	// NumberField _67_
		n57.setMsgPackTypLen(UINT8);
		n57.setId(1012);
		

		// n66 and n67 share the 0 to 2 setting and take ids 1030 and 1031, outside the runs used
		// by the fields around them.
		n66 = new InputNumberField(10,0,2,"N",66,8615);	// NumberField _1_
		n66.setMsgPackTypLen(UINT8);
		n66.setId(1030);
		
		n67 = new InputNumberField(10,0,2,"N",67,8616);	// NumberField _26_
		n67.setMsgPackTypLen(UINT8);
		n67.setId(1031);
		

		
		// n58 to n64 repeat the numbers of n50 to n55 and n57 in the same order (0–9, 10–90, 0–9,
		// 0–30, 3–9, 5–31, 0–180), with no counterpart for n56. In both sets the fourth and fifth
		// ids are swapped: n53/n54 get 1007/1006 and n61/n62 get 1020/1019.
		n58 = new InputNumberField(10,0,9,"N",58,9181);	// NumberField _80_
		n58.setMsgPackTypLen(UINT8);
		n58.setId(1016);
		
		n59 = new InputNumberField(10,10,90,"N",59,9182);	// NumberField _81_
		n59.setMsgPackTypLen(UINT8);
		n59.setId(1017);
		
		
		n60 = new InputNumberField(10,0,9,"N",60,9183);	// NumberField _90_
		n60.setMsgPackTypLen(UINT8);
		n60.setId(1018);
		
		n61 = new InputNumberField(10,0,30,"N",61,9184);	// NumberField _91_
		n61.setMsgPackTypLen(UINT8);
		n61.setId(1020);
		
		n62 = new InputNumberField(10,3,9,"N",62,9185);	// NumberField _111_
		n62.setMsgPackTypLen(UINT8);
		n62.setId(1019);
		
		n63 = new InputNumberField(10,5,31,"N",63,6080);	// NumberField _112_
		n63.setMsgPackTypLen(UINT8);
		n63.setId(1021);
		
		n64 = new InputNumberField(10,0,180,"N",64,9180);	// NumberField _116_
		n64.setMsgPackTypLen(UINT8);
		n64.setId(1013);

		// n69 sets its type before the 0/1 mapping, the reverse of the other checkboxes; the same
		// three settings are applied either way.
		n69 = new InputCheckBox("N",6077,69,0.0);					
		n69.setMsgPackTypLen(UINT8);
		n69.setUnselSel("0", "1", 0, 1);
		n69.setId(1026);
		
		// n71 to n80 continue the 1009–1028 id run, except n80, which takes 2025 from the 2000
		// range.
		n71 = new InputNumberField(10,0,9,"N",71,6071);	// NumberField
		n71.setMsgPackTypLen(UINT8);
		n71.setId(1009);
		
		n72 = new InputNumberField(10,0,6,"N",72,6072);	// NumberField
		n72.setMsgPackTypLen(UINT8);
		n72.setId(1010);

		n75 = new InputNumberField(10,0,9,"N",75,9186);	// NumberField
		n75.setMsgPackTypLen(UINT8);
		n75.setId(1022);
		
		n76 = new InputNumberField(10,0,9,"N",76,6075);	// NumberField
		n76.setMsgPackTypLen(UINT8);
		n76.setId(1023);
		
		n77 = new InputNumberField(10,20,800,"N",77,6076);	// NumberField
		n77.setMsgPackTypLen(UINT16);
		n77.setId(1024);
		
		// The 250 to 8000 limits need two bytes, hence UINT16.
		n78 = new InputNumberField(10,250,8000,"N",78,5557);	// NumberField _80_
		n78.setMsgPackTypLen(UINT16);
		n78.setId(1027);
		
		n79 = new InputNumberField(10,0,60,"N",79,6079);	// NumberField
		n79.setMsgPackTypLen(UINT8);
		n79.setId(1028);
		
		n80 = new InputNumberField(10,0,800,"N",80,6174);	// NumberField
		n80.setMsgPackTypLen(UINT16);
		n80.setId(2025);
		
		//-------------------------------------
		
		n701 = new InputNumberField(10,0,800,"N",701,9196);	// NumberField _80_
		// Each field from n701 to n770 uses the same numbers 0 and 800, the text key 9196 and
		// UINT16; only the parameter number and the id change, and the id rises by one per field
		// from 5891.
		n701.setMsgPackTypLen(UINT16);
		n701.setId(5891);
		
		n702 = new InputNumberField(10,0,800,"N",702,9196);	// NumberField _80_
		n702.setMsgPackTypLen(UINT16);
		n702.setId(5892);
		
		n703 = new InputNumberField(10,0,800,"N",703,9196);	// NumberField _80_
		n703.setMsgPackTypLen(UINT16);
		n703.setId(5893);
		
		n704 = new InputNumberField(10,0,800,"N",704,9196);	// NumberField _80_
		n704.setMsgPackTypLen(UINT16);
		n704.setId(5894);
		
		n705 = new InputNumberField(10,0,800,"N",705,9196);	// NumberField _80_
		n705.setMsgPackTypLen(UINT16);
		n705.setId(5895);
		
		n706 = new InputNumberField(10,0,800,"N",706,9196);	// NumberField _80_
		n706.setMsgPackTypLen(UINT16);
		n706.setId(5896);
		
		n707 = new InputNumberField(10,0,800,"N",707,9196);	// NumberField _80_
		n707.setMsgPackTypLen(UINT16);
		n707.setId(5897);
		
		n708 = new InputNumberField(10,0,800,"N",708,9196);	// NumberField _80_
		n708.setMsgPackTypLen(UINT16);
		n708.setId(5898);
		
		n709 = new InputNumberField(10,0,800,"N",709,9196);	// NumberField _80_
		n709.setMsgPackTypLen(UINT16);
		n709.setId(5899);
		
		n710 = new InputNumberField(10,0,800,"N",710,9196);	// NumberField _80_
		n710.setMsgPackTypLen(UINT16);
		n710.setId(5900);
		
		n711 = new InputNumberField(10,0,800,"N",711,9196);	// NumberField _80_
		n711.setMsgPackTypLen(UINT16);
		n711.setId(5901);
		
		n712 = new InputNumberField(10,0,800,"N",712,9196);	// NumberField _80_
		n712.setMsgPackTypLen(UINT16);
		n712.setId(5902);
		
		n713 = new InputNumberField(10,0,800,"N",713,9196);	// NumberField _80_
		n713.setMsgPackTypLen(UINT16);
		n713.setId(5903);
		
		n714 = new InputNumberField(10,0,800,"N",714,9196);	// NumberField _80_
		n714.setMsgPackTypLen(UINT16);
		n714.setId(5904);
		
		// The names jump from n714 to n720 here, but the ids carry on without a break at 5905.
		n720 = new InputNumberField(10,0,800,"N",720,9196);	// NumberField _80_
		n720.setMsgPackTypLen(UINT16);
		n720.setId(5905);
		
		n721 = new InputNumberField(10,0,800,"N",721,9196);	// NumberField _80_
		n721.setMsgPackTypLen(UINT16);
		n721.setId(5906);
		
		n722 = new InputNumberField(10,0,800,"N",722,9196);	// NumberField _80_
		n722.setMsgPackTypLen(UINT16);
		n722.setId(5907);
		
		n723 = new InputNumberField(10,0,800,"N",723,9196);	// NumberField _80_
		n723.setMsgPackTypLen(UINT16);
		n723.setId(5908);
		
		n724 = new InputNumberField(10,0,800,"N",724,9196);	// NumberField _80_
		n724.setMsgPackTypLen(UINT16);
		n724.setId(5909);
		
		n730 = new InputNumberField(10,0,800,"N",730,9196);	// NumberField _80_
		n730.setMsgPackTypLen(UINT16);
		n730.setId(5910);
		
		n731 = new InputNumberField(10,0,800,"N",731,9196);	// NumberField _80_
		n731.setMsgPackTypLen(UINT16);
		n731.setId(5911);
		
		n732 = new InputNumberField(10,0,800,"N",732,9196);	// NumberField _80_
		n732.setMsgPackTypLen(UINT16);
		n732.setId(5912);
		
		n733 = new InputNumberField(10,0,800,"N",733,9196);	// NumberField _80_
		n733.setMsgPackTypLen(UINT16);
		n733.setId(5913);
		
		n734 = new InputNumberField(10,0,800,"N",734,9196);	// NumberField _80_
		n734.setMsgPackTypLen(UINT16);
		n734.setId(5914);
		
		n740 = new InputNumberField(10,0,800,"N",740,9196);	// NumberField _80_
		n740.setMsgPackTypLen(UINT16);
		n740.setId(5915);
		
		n741 = new InputNumberField(10,0,800,"N",741,9196);	// NumberField _80_
		n741.setMsgPackTypLen(UINT16);
		n741.setId(5916);
		
		n742 = new InputNumberField(10,0,800,"N",742,9196);	// NumberField _80_
		n742.setMsgPackTypLen(UINT16);
		n742.setId(5917);
		
		n743 = new InputNumberField(10,0,800,"N",743,9196);	// NumberField _80_
		n743.setMsgPackTypLen(UINT16);
		n743.setId(5918);
		
		n744 = new InputNumberField(10,0,800,"N",744,9196);	// NumberField _80_
		n744.setMsgPackTypLen(UINT16);
		n744.setId(5919);
		
		n750 = new InputNumberField(10,0,800,"N",750,9196);	// NumberField _80_
		n750.setMsgPackTypLen(UINT16);
		n750.setId(5920);
		
		n751 = new InputNumberField(10,0,800,"N",751,9196);	// NumberField _80_
		n751.setMsgPackTypLen(UINT16);
		n751.setId(5921);
		
		n752 = new InputNumberField(10,0,800,"N",752,9196);	// NumberField _80_
		n752.setMsgPackTypLen(UINT16);
		n752.setId(5922);
		
		n753 = new InputNumberField(10,0,800,"N",753,9196);	// NumberField _80_
		n753.setMsgPackTypLen(UINT16);
		n753.setId(5923);
		
		n754 = new InputNumberField(10,0,800,"N",754,9196);	// NumberField _80_
		n754.setMsgPackTypLen(UINT16);
		n754.setId(5924);
		
		n760 = new InputNumberField(10,0,800,"N",760,9196);	// NumberField _80_
		n760.setMsgPackTypLen(UINT16);
		n760.setId(5925);
		
		n761 = new InputNumberField(10,0,800,"N",761,9196);	// NumberField _80_
		n761.setMsgPackTypLen(UINT16);
		n761.setId(5926);
		
		n762 = new InputNumberField(10,0,800,"N",762,9196);	// NumberField _80_
		n762.setMsgPackTypLen(UINT16);
		n762.setId(5927);
		
		n763 = new InputNumberField(10,0,800,"N",763,9196);	// NumberField _80_
		n763.setMsgPackTypLen(UINT16);
		n763.setId(5928);
		
		n764 = new InputNumberField(10,0,800,"N",764,9196);	// NumberField _80_
		n764.setMsgPackTypLen(UINT16);
		n764.setId(5929);
		
		// Last of the forty, closing the id run at 5930.
		n770 = new InputNumberField(10,0,800,"N",770,9196);	// NumberField _80_
		n770.setMsgPackTypLen(UINT16);
		n770.setId(5930);
		
		// From t172 on, the text fields are 50 wide, share the text key 9197 and are typed UINT32
		// rather than PARA_STRING; updateParameter turns their hex values into decimal text
		// through getText before showing them.
		t172 = new InputTextField(50,50,"T",172,9197);	// TextField _10_
		t172.setMsgPackTypLen(UINT32);
		t172.setId(5781);
		
		t173 = new InputTextField(50,50,"T",173,9197);	// TextField _21_
		t173.setMsgPackTypLen(UINT32);
		t173.setId(5782);
		
		t174 = new InputTextField(50,50,"T",174,9197);	// TextField _22_
		t174.setMsgPackTypLen(UINT32);
		t174.setId(5783);
		
		t175 = new InputTextField(50,50,"T",175,9197);	// TextField _23_
		t175.setMsgPackTypLen(UINT32);
		t175.setId(5784);
		
		t176 = new InputTextField(50,50,"T",176,9197);	// TextField _24_
		t176.setMsgPackTypLen(UINT32);
		t176.setId(5785);
		
		t177 = new InputTextField(50,50,"T",177,9197);	// TextField _25_
		t177.setMsgPackTypLen(UINT32);
		t177.setId(5786);
		
		t178 = new InputTextField(50,50,"T",178,9197);	// TextField _31_
		t178.setMsgPackTypLen(UINT32);
		t178.setId(5787);
		
		t179 = new InputTextField(50,50,"T",179,9197);	// TextField _32_
		t179.setMsgPackTypLen(UINT32);
		t179.setId(5788);
		
		t180 = new InputTextField(50,50,"T",180,9197);	// TextField _33_
		t180.setMsgPackTypLen(UINT32);
		t180.setId(5789);
		
		t181 = new InputTextField(50,50,"T",181,9197);	// TextField _34_
		t181.setMsgPackTypLen(UINT32);
		t181.setId(5790);
		
		t182 = new InputTextField(50,50,"T",182,9197);	// TextField _35_
		t182.setMsgPackTypLen(UINT32);
		t182.setId(5791);
		
		t183 = new InputTextField(50,50,"T",183,9197);	// TextField _41_
		t183.setMsgPackTypLen(UINT32);
		t183.setId(5792);
		
		t184 = new InputTextField(50,50,"T",184,9197);	// TextField _42_
		t184.setMsgPackTypLen(UINT32);
		t184.setId(5793);
		
		t185 = new InputTextField(50,50,"T",185,9197);	// TextField _43_
		t185.setMsgPackTypLen(UINT32);
		t185.setId(5794);
		
		t186 = new InputTextField(50,50,"T",186,9197);	// TextField _44_
		t186.setMsgPackTypLen(UINT32);
		t186.setId(5795);
		
		t187 = new InputTextField(50,50,"T",187,9197);	// TextField _45_
		t187.setMsgPackTypLen(UINT32);
		t187.setId(5796);
		
		// t230 to t233 carry on the ids at 5797 right after t187's 5796.
		t230 = new InputTextField(50,50,"T",230,9197);	// TextField _10_
		t230.setMsgPackTypLen(UINT32);
		t230.setId(5797);
		
		t231 = new InputTextField(50,50,"T",231,9197);	// TextField _21_
		t231.setMsgPackTypLen(UINT32);
		t231.setId(5798);
		
		t232 = new InputTextField(50,50,"T",232,9197);	// TextField _22_
		t232.setMsgPackTypLen(UINT32);
		t232.setId(5799);
		
		t233 = new InputTextField(50,50,"T",233,9197);	// TextField _23_
		t233.setMsgPackTypLen(UINT32);
		t233.setId(5800);
		
		t310 = new InputTextField(50,50,"T",310,9197);	// TextField _10_
		t310.setMsgPackTypLen(UINT32);
		t310.setId(5801);
		
		t311 = new InputTextField(50,50,"T",311,9197);	// TextField _10_
		t311.setMsgPackTypLen(UINT32);
		t311.setId(5802);
		
		t312 = new InputTextField(50,50,"T",312,9197);	// TextField _10_
		t312.setMsgPackTypLen(UINT32);
		t312.setId(5803);
		
		t18 = new InputTextField(50,50,"T",18,9197);	// TextField _10_
		t18.setMsgPackTypLen(UINT32);
		t18.setId(5804);
		
		// t253, t254, t275, t276 and t318 take ids 5805 to 5809 in declaration order.
		t253 = new InputTextField(50,50,"T",253,9197);	// TextField _Toggle_
		t253.setMsgPackTypLen(UINT32);
		t253.setId(5805);
		
		t254 = new InputTextField(50,50,"T",254,9197);	// TextField _Direct Open_
		t254.setMsgPackTypLen(UINT32);
		t254.setId(5806);
		
		t275 = new InputTextField(50,50,"T",275,9197);	// TextField _Toggle_
		t275.setMsgPackTypLen(UINT32);
		t275.setId(5807);
		
		t276 = new InputTextField(50,50,"T",276,9197);	// TextField _Direct Open_
		t276.setMsgPackTypLen(UINT32);
		t276.setId(5808);
		
		t318 = new InputTextField(50,50,"T",318,9197);	// TextField
		t318.setMsgPackTypLen(UINT32);
		t318.setId(5809);
		
		t404 = new InputTextField(50,50,"T",404,9197);	// TextField _10_
		t404.setMsgPackTypLen(UINT32);
		t404.setId(5810);
		
		t405 = new InputTextField(50,50,"T",405,9197);	// TextField _10_
		t405.setMsgPackTypLen(UINT32);
		t405.setId(5811);
		
		t406 = new InputTextField(50,50,"T",406,9197);	// TextField _10_
		t406.setMsgPackTypLen(UINT32);
		t406.setId(5812);
		
		t407 = new InputTextField(50,50,"T",407,9197);	// TextField _10_
		t407.setMsgPackTypLen(UINT32);
		t407.setId(5813);
		
		t408 = new InputTextField(50,50,"T",408,9197);	// TextField _10_
		t408.setMsgPackTypLen(UINT32);
		t408.setId(5814);
		
		t409 = new InputTextField(50,50,"T",409,9197);	// TextField _10_
		t409.setMsgPackTypLen(UINT32);
		t409.setId(5815);
		
		t410 = new InputTextField(50,50,"T",410,9197);	// TextField _10_
		t410.setMsgPackTypLen(UINT32);
		t410.setId(5816);
		
		t411 = new InputTextField(50,50,"T",411,9197);	// TextField _10_
		t411.setMsgPackTypLen(UINT32);
		t411.setId(5817);
		
		
		// t294, t295 and t17 close the UINT32 text run with ids 5818 to 5820.
		t294 = new InputTextField(50,50,"T",294,9197);	// TextField _10_
		t294.setMsgPackTypLen(UINT32);
		t294.setId(5818);
		
		t295 = new InputTextField(50,50,"T",295,9197);	// TextField _10_
		t295.setMsgPackTypLen(UINT32);
		t295.setId(5819);
		
		t17 = new InputTextField(50,50,"T",17,9197);	// TextField _10_
		t17.setMsgPackTypLen(UINT32);
		t17.setId(5820);
		

		//-------------------------------------

		n81 = new InputComboBox("N",81,124,6175,0.0,76,UINT8,2026); // Lernfahrt
		// n100 uses the shorter combo constructor and receives its type through setMsgPackTypLen;
		// n122 below is built the same way and also gets setId.
		n100 = new InputComboBox("N",100,56,4797,0.0,76); // 30 Feuerwehrschlüsselschalter
		n100.setMsgPackTypLen(UINT8);
		// This number field takes the range 0 to 52 and the UINT8 type.
		n101 = new InputNumberField(10,0,52,"N",101,4802); // Fire interval (relay)
		n101.setMsgPackTypLen(UINT8);
		//-------------------------------------

		n246 = new InputComboBox("N",246,121,6157,0.0,4862,UINT8,2023); // Input Mapping A Wing
		// n247 to n250 pass 118 in the third position and the text keys 6144 to 6147; n251 to n254
		// reuse those keys with 119, so the first and second sets line up position by position.
		n247 = new InputComboBox("N",247,118,6144,0.0,4862,UINT8,2001); // Sensor S1 Mapping
		n248 = new InputComboBox("N",248,118,6145,0.0,4862,UINT8,2002); // Sensor S2 Mapping
		n249 = new InputComboBox("N",249,118,6146,0.0,4862,UINT8,2003); // Sensor S3 Mapping
		n250 = new InputComboBox("N",250,118,6147,0.0,4862,UINT8,2004); // Sensor Closing Edge1 Mapping
		n251 = new InputComboBox("N",251,119,6144,0.0,4862,UINT8,2029); // Master Sensor A Wing second set Mapping
		n252 = new InputComboBox("N",252,119,6145,0.0,4862,UINT8,2030); // Parallel Sensor A Wing second set Mapping
		n253 = new InputComboBox("N",253,119,6146,0.0,4862,UINT8,2031); // Pass 1 closing edge second set Mapping
		n254 = new InputComboBox("N",254,119,6147,0.0,4862,UINT8,2032); // Pass 2 closing edge second set Mapping
		// These four use 171 with keys 265 to 268; n172 to n175 below reuse keys 265 to 268 with
		// 120.
		n140 = new InputComboBox("N",140,171,265,0.0,4862,UINT8,2033); // Button ref.mode IN3
		n141 = new InputComboBox("N",141,171,266,0.0,4862,UINT8,2034); // Button ref.mode IN4
		n102 = new InputComboBox("N",102,171,267,0.0,4862,UINT8,2035); // Button ref.mode IN5
		n103 = new InputComboBox("N",103,171,268,0.0,4862,UINT8,2036); // Button ref.mode IN6
		// The open-direction combos pass 172 with keys 6107 to 6110 and ids 2049 to 2052.
		n104 = new InputComboBox("N",104,172,6107,0.0,4862,UINT8,2049); // Button open direction IN3
		n145 = new InputComboBox("N",145,172,6108,0.0,4862,UINT8,2050); // Button open direction IN4
		n146 = new InputComboBox("N",146,172,6109,0.0,4862,UINT8,2051); // Button open dir. IN5
		n147 = new InputComboBox("N",147,172,6110,0.0,4862,UINT8,2052); // Button open direction IN6
		// n246, n256 and n213 share the text key 6157 but pass different numbers in the third
		// position (121, 122 and 167).
		n256 = new InputComboBox("N",256,122,6157,0.0,4862,UINT8,2081); // Input Mapping B Wing first set
		n172 = new InputComboBox("N",172,120,265,0.0,4862,UINT8,2065); // Button Mapping NC1 first set Mapping
		n173 = new InputComboBox("N",173,120,266,0.0,4862,UINT8,2066); // Button Mapping NC2 first set Mapping
		n174 = new InputComboBox("N",174,120,267,0.0,4862,UINT8,2067); // Button Mapping NC3 first set Mapping
		n175 = new InputComboBox("N",175,120,268,0.0,4862,UINT8,2068); // Button Mapping NC4 first set Mapping
		// n205 to n208 and n213 are built with the item lists 168, 169 and 167, which are the
		// lists the n68 listener restores when n68 is 1; when n68 is 0 it swaps in 162, 163 and
		// 166.
		n205 = new InputComboBox("N",205,168,6165,0.0,6308,UINT8,2093); // Button ref.mode IN1
		n206 = new InputComboBox("N",206,169,6166,0.0,6308,UINT8,2095); // Button open direction IN1
		n207 = new InputComboBox("N",207,168,6163,0.0,6308,UINT8,2097); // Button ref.mode IN2
		n208 = new InputComboBox("N",208,169,6164,0.0,6308,UINT8,2099); // Button open direction IN2
		n213 = new InputComboBox("N",213,167,6157,0.0,6308,UINT8,2101); // Cor-Fix Select Input Mapping B Wing second set

		// Relay cycle combos, both UINT8, with ids 2005 and 2006.
		n105 = new InputComboBox("N",105,46,4803,0.0,76,UINT8,2005); // Opening cycle (relay)
		n106 = new InputComboBox("N",106,47,4807,0.0,76,UINT8,2006); // Closing cycle (relay)
		// n68, n40, n70 and n41 take the small ids 4, 10, 11 and 12, unlike the other widgets.
		n68 = new InputComboBox("N",68,159,9100,0.0,76,UINT8,4); // Pedestrian monitoring
		// The listener reads n40, n70, n41 and m_door when an event arrives rather than now, so it
		// can refer to widgets assigned further down. m_door is set only in loadData, so the
		// swapped lists follow the door that was loaded last.
		n68.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				// Value 0 disables the three dependent widgets and switches five combos to the
				// lists 166/162/163; value 1 enables them and switches back to the lists used at
				// construction. Any other value changes nothing.
				if (n68.getValue() == 0){
					n40.setEnabled(false);
					n70.setEnabled(false);
					n70.setLabelEnabled(false);
					n41.setEnabled(false);
					
					// In both branches n205 and n207 receive the same list, and so do n206 and
					// n208.
					n213.setNewItems(m_door, 166);
					n205.setNewItems(m_door, 162);
					n206.setNewItems(m_door, 163);
					n207.setNewItems(m_door, 162);
					n208.setNewItems(m_door, 163);
				} else if (n68.getValue() == 1){
					n40.setEnabled(true);
					n70.setEnabled(true);
					n70.setLabelEnabled(true);
					n41.setEnabled(true);
					
					n213.setNewItems(m_door, 167);
					n205.setNewItems(m_door, 168);
					n206.setNewItems(m_door, 169);
					n207.setNewItems(m_door, 168);
					n208.setNewItems(m_door, 169);
				}
			}
		});
		
		// n40 and n41 are enabled or disabled by the n68 listener together with n70 and n70's
		// label.
		n40 = new InputCheckBox("N",9102,40,0.0); // Multiplex (PA4)
		n40.setMsgPackTypLen(UINT8);
		n40.setUnselSel("0", "1", 0, 1);
		n40.setId(10);
		
		n70 = new InputComboBox("N",70,160,9101,0.0,76,UINT8,11); // Influence RLS2 only
		
		n41 = new InputCheckBox("N",9103,41,0.0); // Door position mon. active (PA4)
		n41.setMsgPackTypLen(UINT8);
		n41.setUnselSel("0", "1", 0, 1);
		n41.setId(12);
		
		//-------------------------------------
		
		n401 = new InputComboBox("N",401,141,8456,0.0,76,UINT8,6721); // HSS (IO) status IN1
		// Every status combo from n401 to n783 gets the same path text, ReadIni key 8435, right
		// after it is built.
		n401.setPath(ReadIni.getText(8435));
		// Ids of the 120 status combos: slot k (1 to 13) of a block has id 6721 + 40·(k−1) + b,
		// with b = 0 for IO IN, 1 IO OUT, 2 IO B IN, 3 IO B OUT, 4 IO C IN, 5 IO C OUT, 6 IO D IN
		// and 7 IO D OUT; the IN15/OUT15 slot uses 7241 + b and IN16/OUT16 uses 7441 + b. Example:
		// IO C OUT2 is 6721 + 40 + 5 = 6766, the id of n512.
		n402 = new InputComboBox("N",402,142,8457,0.0,76,UINT8,6761); // HSS (IO) status IN2
		n402.setPath(ReadIni.getText(8435));
		n403 = new InputComboBox("N",403,143,8458,0.0,76,UINT8,6801); // HSS (IO) status IN3
		n403.setPath(ReadIni.getText(8435));
		n404 = new InputComboBox("N",404,144,8459,0.0,76,UINT8,6841); // HSS (IO) status IN4
		n404.setPath(ReadIni.getText(8435));
		n405 = new InputComboBox("N",405,145,8460,0.0,76,UINT8,6881); // HSS (IO) status IN5
		n405.setPath(ReadIni.getText(8435));
		n406 = new InputComboBox("N",406,146,8461,0.0,76,UINT8,6921); // HSS (IO) status IN6
		n406.setPath(ReadIni.getText(8435));
		n407 = new InputComboBox("N",407,147,8462,0.0,76,UINT8,6961); // HSS (IO) status IN7
		n407.setPath(ReadIni.getText(8435));
		n408 = new InputComboBox("N",408,148,8463,0.0,76,UINT8,7001); // HSS (IO) status IN8
		n408.setPath(ReadIni.getText(8435));
		n409 = new InputComboBox("N",409,149,8464,0.0,76,UINT8,7041); // HSS (IO) status IN9
		n409.setPath(ReadIni.getText(8435));
		n410 = new InputComboBox("N",410,150,8465,0.0,76,UINT8,7081); // HSS (IO) status IN10
		n410.setPath(ReadIni.getText(8435));
		n411 = new InputComboBox("N",411,151,8466,0.0,76,UINT8,7121); // HSS (IO) status IN11
		n411.setPath(ReadIni.getText(8435));
		// n255 fills the IN12 slot between n411 and n413, so the names in this block do not run in
		// sequence.
		n255 = new InputComboBox("N",255,152,8467,0.0,76,UINT8,7161); // HSS (IO) status IN12
		n255.setPath(ReadIni.getText(8435));
		n413 = new InputComboBox("N",413,153,8468,0.0,76,UINT8,7201); // HSS (IO) status IN13
		n413.setPath(ReadIni.getText(8435));
		n414 = new InputComboBox("N",414,154,8470,0.0,76,UINT8,7241); // HSS (IO) status IN15
		n414.setPath(ReadIni.getText(8435));
		// The IN16/OUT16 entries n771 to n783 differ from the rest of their block: second number
		// 175, text key 9235, and 1.0504 where the others pass 0.0.
		n771 = new InputComboBox("N",771,175,9235,1.0504,76,UINT8,7441); // HSS (IO) status IN16
		n771.setPath(ReadIni.getText(8435));
		
		//-------------------------------------
		
		n420 = new InputComboBox("N",420,141,8456,0.0,76,UINT8,6722); // HSS (IO) status OUT1
		n420.setPath(ReadIni.getText(8435));
		n421 = new InputComboBox("N",421,142,8457,0.0,76,UINT8,6762); // HSS (IO) status OUT2
		n421.setPath(ReadIni.getText(8435));
		n422 = new InputComboBox("N",422,143,8458,0.0,76,UINT8,6802); // HSS (IO) status OUT3
		n422.setPath(ReadIni.getText(8435));
		n423 = new InputComboBox("N",423,144,8459,0.0,76,UINT8,6842); // HSS (IO) status OUT4
		n423.setPath(ReadIni.getText(8435));
		n424 = new InputComboBox("N",424,145,8460,0.0,76,UINT8,6882); // HSS (IO) status OUT5
		n424.setPath(ReadIni.getText(8435));
		// The names jump from n424 to n430 in this block, so OUT6 is n430.
		n430 = new InputComboBox("N",430,146,8461,0.0,76,UINT8,6922); // HSS (IO) status OUT6
		n430.setPath(ReadIni.getText(8435));
		n431 = new InputComboBox("N",431,147,8462,0.0,76,UINT8,6962); // HSS (IO) status OUT7
		n431.setPath(ReadIni.getText(8435));
		n432 = new InputComboBox("N",432,148,8463,0.0,76,UINT8,7002); // HSS (IO) status OUT8
		n432.setPath(ReadIni.getText(8435));
		n433 = new InputComboBox("N",433,149,8464,0.0,76,UINT8,7042); // HSS (IO) status OUT9
		n433.setPath(ReadIni.getText(8435));
		n434 = new InputComboBox("N",434,150,8465,0.0,76,UINT8,7082); // HSS (IO) status OUT10
		n434.setPath(ReadIni.getText(8435));
		n440 = new InputComboBox("N",440,151,8466,0.0,76,UINT8,7122); // HSS (IO) status OUT11
		n440.setPath(ReadIni.getText(8435));
		n441 = new InputComboBox("N",441,152,8467,0.0,76,UINT8,7162); // HSS (IO) status OUT12
		n441.setPath(ReadIni.getText(8435));
		n442 = new InputComboBox("N",442,153,8468,0.0,76,UINT8,7202); // HSS (IO) status OUT13
		n442.setPath(ReadIni.getText(8435));
		n443 = new InputComboBox("N",443,154,8470,0.0,76,UINT8,7242); // HSS (IO) status OUT15
		n443.setPath(ReadIni.getText(8435));
		n772 = new InputComboBox("N",772,175,9235,1.0504,76,UINT8,7442); // HSS (IO) status OUT16
		n772.setPath(ReadIni.getText(8435));
		
		//-------------------------------------
		
		n444 = new InputComboBox("N",444,141,8456,0.0,76,UINT8,6723); // HSS (IO B) status IN1
		n444.setPath(ReadIni.getText(8435));
		n450 = new InputComboBox("N",450,142,8457,0.0,76,UINT8,6763); // HSS (IO B) status IN2
		n450.setPath(ReadIni.getText(8435));
		n451 = new InputComboBox("N",451,143,8458,0.0,76,UINT8,6803); // HSS (IO B) status IN3
		n451.setPath(ReadIni.getText(8435));
		n452 = new InputComboBox("N",452,144,8459,0.0,76,UINT8,6843); // HSS (IO B) status IN4
		n452.setPath(ReadIni.getText(8435));
		n453 = new InputComboBox("N",453,145,8460,0.0,76,UINT8,6883); // HSS (IO B) status IN5
		n453.setPath(ReadIni.getText(8435));
		n454 = new InputComboBox("N",454,146,8461,0.0,76,UINT8,6923); // HSS (IO B) status IN6
		n454.setPath(ReadIni.getText(8435));
		n455 = new InputComboBox("N",455,147,8462,0.0,76,UINT8,6963); // HSS (IO B) status IN7
		n455.setPath(ReadIni.getText(8435));
		n456 = new InputComboBox("N",456,148,8463,0.0,76,UINT8,7003); // HSS (IO B) status IN8
		n456.setPath(ReadIni.getText(8435));
		n457 = new InputComboBox("N",457,149,8464,0.0,76,UINT8,7043); // HSS (IO B) status IN9
		n457.setPath(ReadIni.getText(8435));
		n458 = new InputComboBox("N",458,150,8465,0.0,76,UINT8,7083); // HSS (IO B) status IN10
		n458.setPath(ReadIni.getText(8435));
		n459 = new InputComboBox("N",459,151,8466,0.0,76,UINT8,7123); // HSS (IO B) status IN11
		n459.setPath(ReadIni.getText(8435));
		n460 = new InputComboBox("N",460,152,8467,0.0,76,UINT8,7163); // HSS (IO B) status IN12
		n460.setPath(ReadIni.getText(8435));
		n461 = new InputComboBox("N",461,153,8468,0.0,76,UINT8,7203); // HSS (IO B) status IN13
		n461.setPath(ReadIni.getText(8435));
		n462 = new InputComboBox("N",462,154,8470,0.0,76,UINT8,7243); // HSS (IO B) status IN15
		n462.setPath(ReadIni.getText(8435));
		// By the id scheme, 7443 is the IN16 slot of the b = 2 set, that is IO B IN.
		n773 = new InputComboBox("N",773,175,9235,1.0504,76,UINT8,7443); // HSS (IO) status IN16
		n773.setPath(ReadIni.getText(8435));
		
		//-------------------------------------
		
		n463 = new InputComboBox("N",463,141,8456,0.0,76,UINT8,6724); // HSS (IO B) status OUT1
		// IO B OUT block (b = 3), ids 6724 to 7244 plus 7444.
		n463.setPath(ReadIni.getText(8435));
		n464 = new InputComboBox("N",464,142,8457,0.0,76,UINT8,6764); // HSS (IO B) status OUT2
		n464.setPath(ReadIni.getText(8435));
		n465 = new InputComboBox("N",465,143,8458,0.0,76,UINT8,6804); // HSS (IO B) status OUT3
		n465.setPath(ReadIni.getText(8435));
		n466 = new InputComboBox("N",466,144,8459,0.0,76,UINT8,6844); // HSS (IO B) status OUT4
		n466.setPath(ReadIni.getText(8435));
		n467 = new InputComboBox("N",467,145,8460,0.0,76,UINT8,6884); // HSS (IO B) status OUT5
		n467.setPath(ReadIni.getText(8435));
		n468 = new InputComboBox("N",468,146,8461,0.0,76,UINT8,6924); // HSS (IO B) status OUT6
		n468.setPath(ReadIni.getText(8435));
		n469 = new InputComboBox("N",469,147,8462,0.0,76,UINT8,6964); // HSS (IO B) status OUT7
		n469.setPath(ReadIni.getText(8435));
		n470 = new InputComboBox("N",470,148,8463,0.0,76,UINT8,7004); // HSS (IO B) status OUT8
		n470.setPath(ReadIni.getText(8435));
		n471 = new InputComboBox("N",471,149,8464,0.0,76,UINT8,7044); // HSS (IO B) status OUT9
		n471.setPath(ReadIni.getText(8435));
		n472 = new InputComboBox("N",472,150,8465,0.0,76,UINT8,7084); // HSS (IO B) status OUT10
		n472.setPath(ReadIni.getText(8435));
		n473 = new InputComboBox("N",473,151,8466,0.0,76,UINT8,7124); // HSS (IO B) status OUT11
		n473.setPath(ReadIni.getText(8435));
		n474 = new InputComboBox("N",474,152,8467,0.0,76,UINT8,7164); // HSS (IO B) status OUT12
		n474.setPath(ReadIni.getText(8435));
		n480 = new InputComboBox("N",480,153,8468,0.0,76,UINT8,7204); // HSS (IO B) status OUT13
		n480.setPath(ReadIni.getText(8435));
		n481 = new InputComboBox("N",481,154,8470,0.0,76,UINT8,7244); // HSS (IO B) status OUT15
		n481.setPath(ReadIni.getText(8435));
		// By the id scheme, 7444 is the OUT16 slot of the b = 3 set, that is IO B OUT.
		n774 = new InputComboBox("N",774,175,9235,1.0504,76,UINT8,7444); // HSS (IO) status OUT16
		n774.setPath(ReadIni.getText(8435));
		
		//-------------------------------------
		
		n482 = new InputComboBox("N",482,141,8456,0.0,76,UINT8,6725); // HSS (IO C) status IN1
		// IO C IN block (b = 4); it opens with n482 to n484 and continues at n500.
		n482.setPath(ReadIni.getText(8435));
		n483 = new InputComboBox("N",483,142,8457,0.0,76,UINT8,6765); // HSS (IO C) status IN2
		n483.setPath(ReadIni.getText(8435));
		n484 = new InputComboBox("N",484,143,8458,0.0,76,UINT8,6805); // HSS (IO C) status IN3
		n484.setPath(ReadIni.getText(8435));
		n500 = new InputComboBox("N",500,144,8459,0.0,76,UINT8,6845); // HSS (IO C) status IN4
		n500.setPath(ReadIni.getText(8435));
		n501 = new InputComboBox("N",501,145,8460,0.0,76,UINT8,6885); // HSS (IO C) status IN5
		n501.setPath(ReadIni.getText(8435));
		n502 = new InputComboBox("N",502,146,8461,0.0,76,UINT8,6925); // HSS (IO C) status IN6
		n502.setPath(ReadIni.getText(8435));
		n503 = new InputComboBox("N",503,147,8462,0.0,76,UINT8,6965); // HSS (IO C) status IN7
		n503.setPath(ReadIni.getText(8435));
		n504 = new InputComboBox("N",504,148,8463,0.0,76,UINT8,7005); // HSS (IO C) status IN8
		n504.setPath(ReadIni.getText(8435));
		n505 = new InputComboBox("N",505,149,8464,0.0,76,UINT8,7045); // HSS (IO C) status IN9
		n505.setPath(ReadIni.getText(8435));
		n506 = new InputComboBox("N",506,150,8465,0.0,76,UINT8,7085); // HSS (IO C) status IN10
		n506.setPath(ReadIni.getText(8435));
		n507 = new InputComboBox("N",507,151,8466,0.0,76,UINT8,7125); // HSS (IO C) status IN11
		n507.setPath(ReadIni.getText(8435));
		n508 = new InputComboBox("N",508,152,8467,0.0,76,UINT8,7165); // HSS (IO C) status IN12
		n508.setPath(ReadIni.getText(8435));
		n509 = new InputComboBox("N",509,153,8468,0.0,76,UINT8,7205); // HSS (IO C) status IN13
		n509.setPath(ReadIni.getText(8435));
		n510 = new InputComboBox("N",510,154,8470,0.0,76,UINT8,7245); // HSS (IO C) status IN15
		n510.setPath(ReadIni.getText(8435));
		n780 = new InputComboBox("N",780,175,9235,1.0504,76,UINT8,7445); // HSS (IO C) status IN16
		n780.setPath(ReadIni.getText(8435));
		
		//-------------------------------------
		
		n511 = new InputComboBox("N",511,141,8456,0.0,76,UINT8,6726); // HSS (IO C) status OUT1
		// IO C OUT block (b = 5), n511 to n534 plus n781 at 7446.
		n511.setPath(ReadIni.getText(8435));
		n512 = new InputComboBox("N",512,142,8457,0.0,76,UINT8,6766); // HSS (IO C) status OUT2
		n512.setPath(ReadIni.getText(8435));
		n513 = new InputComboBox("N",513,143,8458,0.0,76,UINT8,6806); // HSS (IO C) status OUT3
		n513.setPath(ReadIni.getText(8435));
		n514 = new InputComboBox("N",514,144,8459,0.0,76,UINT8,6846); // HSS (IO C) status OUT4
		n514.setPath(ReadIni.getText(8435));
		n520 = new InputComboBox("N",520,145,8460,0.0,76,UINT8,6886); // HSS (IO C) status OUT5
		n520.setPath(ReadIni.getText(8435));
		n521 = new InputComboBox("N",521,146,8461,0.0,76,UINT8,6926); // HSS (IO C) status OUT6
		n521.setPath(ReadIni.getText(8435));
		n522 = new InputComboBox("N",522,147,8462,0.0,76,UINT8,6966); // HSS (IO C) status OUT7
		n522.setPath(ReadIni.getText(8435));
		n523 = new InputComboBox("N",523,148,8463,0.0,76,UINT8,7006); // HSS (IO C) status OUT8
		n523.setPath(ReadIni.getText(8435));
		n524 = new InputComboBox("N",524,149,8464,0.0,76,UINT8,7046); // HSS (IO C) status OUT9
		n524.setPath(ReadIni.getText(8435));
		n530 = new InputComboBox("N",530,150,8465,0.0,76,UINT8,7086); // HSS (IO C) status OUT10
		n530.setPath(ReadIni.getText(8435));
		n531 = new InputComboBox("N",531,151,8466,0.0,76,UINT8,7126); // HSS (IO C) status OUT11
		n531.setPath(ReadIni.getText(8435));
		n532 = new InputComboBox("N",532,152,8467,0.0,76,UINT8,7166); // HSS (IO C) status OUT12
		n532.setPath(ReadIni.getText(8435));
		n533 = new InputComboBox("N",533,153,8468,0.0,76,UINT8,7206); // HSS (IO C) status OUT13
		n533.setPath(ReadIni.getText(8435));
		n534 = new InputComboBox("N",534,154,8470,0.0,76,UINT8,7246); // HSS (IO C) status OUT15
		n534.setPath(ReadIni.getText(8435));
		n781 = new InputComboBox("N",781,175,9235,1.0504,76,UINT8,7446); // HSS (IO C) status OUT16
		n781.setPath(ReadIni.getText(8435));
		
		//-------------------------------------
		
		n540 = new InputComboBox("N",540,141,8456,0.0,76,UINT8,6727); // HSS (IO D) status IN1
		// IO D IN block (b = 6), n540 to n563 plus n782 at 7447.
		n540.setPath(ReadIni.getText(8435));
		n541 = new InputComboBox("N",541,142,8457,0.0,76,UINT8,6767); // HSS (IO D) status IN2
		n541.setPath(ReadIni.getText(8435));
		n542 = new InputComboBox("N",542,143,8458,0.0,76,UINT8,6807); // HSS (IO D) status IN3
		n542.setPath(ReadIni.getText(8435));
		n543 = new InputComboBox("N",543,144,8459,0.0,76,UINT8,6847); // HSS (IO D) status IN4
		n543.setPath(ReadIni.getText(8435));
		n544 = new InputComboBox("N",544,145,8460,0.0,76,UINT8,6887); // HSS (IO D) status IN5
		n544.setPath(ReadIni.getText(8435));
		n550 = new InputComboBox("N",550,146,8461,0.0,76,UINT8,6927); // HSS (IO D) status IN6
		n550.setPath(ReadIni.getText(8435));
		n551 = new InputComboBox("N",551,147,8462,0.0,76,UINT8,6967); // HSS (IO D) status IN7
		n551.setPath(ReadIni.getText(8435));
		n552 = new InputComboBox("N",552,148,8463,0.0,76,UINT8,7007); // HSS (IO D) status IN8
		n552.setPath(ReadIni.getText(8435));
		n553 = new InputComboBox("N",553,149,8464,0.0,76,UINT8,7047); // HSS (IO D) status IN9
		n553.setPath(ReadIni.getText(8435));
		n554 = new InputComboBox("N",554,150,8465,0.0,76,UINT8,7087); // HSS (IO D) status IN10
		n554.setPath(ReadIni.getText(8435));
		n560 = new InputComboBox("N",560,151,8466,0.0,76,UINT8,7127); // HSS (IO D) status IN11
		n560.setPath(ReadIni.getText(8435));
		n561 = new InputComboBox("N",561,152,8467,0.0,76,UINT8,7167); // HSS (IO D) status IN12
		n561.setPath(ReadIni.getText(8435));
		n562 = new InputComboBox("N",562,153,8468,0.0,76,UINT8,7207); // HSS (IO D) status IN13
		n562.setPath(ReadIni.getText(8435));
		n563 = new InputComboBox("N",563,154,8470,0.0,76,UINT8,7247); // HSS (IO D) status IN15
		n563.setPath(ReadIni.getText(8435));
		n782 = new InputComboBox("N",782,175,9235,1.0504,76,UINT8,7447); // HSS (IO D) status IN16
		n782.setPath(ReadIni.getText(8435));
		
		//-------------------------------------
		
		n564 = new InputComboBox("N",564,141,8456,0.0,76,UINT8,6728); // HSS (IO D) status OUT1
		// IO D OUT block (b = 7), n564 to n602 plus n783 at 7448, the highest status id.
		n564.setPath(ReadIni.getText(8435));
		n570 = new InputComboBox("N",570,142,8457,0.0,76,UINT8,6768); // HSS (IO D) status OUT2
		n570.setPath(ReadIni.getText(8435));
		n571 = new InputComboBox("N",571,143,8458,0.0,76,UINT8,6808); // HSS (IO D) status OUT3
		n571.setPath(ReadIni.getText(8435));
		n572 = new InputComboBox("N",572,144,8459,0.0,76,UINT8,6848); // HSS (IO D) status OUT4
		n572.setPath(ReadIni.getText(8435));
		n573 = new InputComboBox("N",573,145,8460,0.0,76,UINT8,6888); // HSS (IO D) status OUT5
		n573.setPath(ReadIni.getText(8435));
		n574 = new InputComboBox("N",574,146,8461,0.0,76,UINT8,6928); // HSS (IO D) status OUT6
		n574.setPath(ReadIni.getText(8435));
		n580 = new InputComboBox("N",580,147,8462,0.0,76,UINT8,6968); // HSS (IO D) status OUT7
		n580.setPath(ReadIni.getText(8435));
		n581 = new InputComboBox("N",581,148,8463,0.0,76,UINT8,7008); // HSS (IO D) status OUT8
		n581.setPath(ReadIni.getText(8435));
		n582 = new InputComboBox("N",582,149,8464,0.0,76,UINT8,7048); // HSS (IO D) status OUT9
		n582.setPath(ReadIni.getText(8435));
		n583 = new InputComboBox("N",583,150,8465,0.0,76,UINT8,7088); // HSS (IO D) status OUT10
		n583.setPath(ReadIni.getText(8435));
		n584 = new InputComboBox("N",584,151,8466,0.0,76,UINT8,7128); // HSS (IO D) status OUT11
		n584.setPath(ReadIni.getText(8435));
		n600 = new InputComboBox("N",600,152,8467,0.0,76,UINT8,7168); // HSS (IO D) status OUT12
		n600.setPath(ReadIni.getText(8435));
		n601 = new InputComboBox("N",601,153,8468,0.0,76,UINT8,7208); // HSS (IO D) status OUT13
		n601.setPath(ReadIni.getText(8435));
		n602 = new InputComboBox("N",602,154,8470,0.0,76,UINT8,7248); // HSS (IO D) status OUT15
		n602.setPath(ReadIni.getText(8435));
		n783 = new InputComboBox("N",783,175,9235,1.0504,76,UINT8,7448); // HSS (IO D) status OUT16
		n783.setPath(ReadIni.getText(8435));
		
		//-------------------------------------

		n108 = new InputNumberField(10,0,10,"N",108,6186);	// NumberField
		// Range 0 to 10, UINT8, id 1011, which fills the gap between n72 (1010) and n57 (1012).
		n108.setMsgPackTypLen(UINT8);
		n108.setId(1011);

		n112 = new InputCheckBox("N",5321,112,0.0);
		// n112, n114, n115 and n129 are 0/1 checkboxes with ids from 2013 to 2018; n114, n115 and
		// n129 also get tooltip text keys.
		n112.setUnselSel("0", "1", 0, 1);
		n112.setMsgPackTypLen(UINT8);
		n112.setId(2013);
		
		n114 = new InputCheckBox("N",4833,114,0.0);
		n114.setUnselSel("0", "1", 0, 1);
		n114.setMsgPackTypLen(UINT8);
		n114.setTip(5305);  // Reduced speed
		n114.setId(2015);
		
		n115 = new InputCheckBox("N",4836,115,0.0);
		n115.setUnselSel("0", "1", 0, 1);
		n115.setMsgPackTypLen(UINT8);
		n115.setId(2018);
		n115.setTip(4864); // Reopening 1
		
		// This combo uses the full constructor form, so type and id are set in one call.
		n117 = new InputComboBox("N",117,112,4837,0.0,76,UINT8,2019); // Safety
		
		// The items array is later replaced by a new array for n128 rather than overwritten in
		// place, so the two labels handed to n120 are not overwritten by n128's labels.
		String[] items = new String[2];
		items[0] = ReadIni.getText(4848); //Total clearing 2
		items[1] = ReadIni.getText(4849); //Total clearing 1
        n120 = new InputRadioButtonGroupII(items, "N", 120);
        n120.setMsgPackTypLen(UINT8);
        n120.setId(2021);
        //-------------------------------------
        
        n122 = new InputComboBox("N",122,125,6173,0.0,4787); // Car Call HSS Input
        // Built with the short constructor, so type and id are set separately afterwards.
        n122.setMsgPackTypLen(UINT8);
        n122.setId(2022);
        
        // Range 0 to 60, UINT8, id 2016.
        n125 = new InputNumberField(10,0,60,"N",125,9187); // Hosing time
		n125.setMsgPackTypLen(UINT8);
		n125.setId(2016);
		n125.setTip(4860); // if 1
        
		// A new array is assigned for n128, leaving the array already passed to n120 unchanged.
		items = new String[2];
		items[0] = ReadIni.getText(4856); //Settlement service 2
		items[1] = ReadIni.getText(4857); //Settlement service 1
        n128 = new InputRadioButtonGroupII(items, "N", 128);
        n128.setMsgPackTypLen(UINT8);
        n128.setId(2024);
        //-------------------------------------
        
        n129 = new InputCheckBox("N",4835,129,0.0);
        // 0/1 checkbox with id 2017 and tooltip key 5306.
        n129.setUnselSel("0", "1", 0, 1);
        n129.setMsgPackTypLen(UINT8);
        n129.setId(2017);
        n129.setTip(5306);  // Release
        
		//-------------------------------------
		
		t501 = new InputTextField(50,50,"T",501,395);
		// Each t501 to t532 differs only in its parameter number; they get no setId and no MsgPack
		// type.
		t502 = new InputTextField(50,50,"T",502,395);
		t503 = new InputTextField(50,50,"T",503,395);
		t504 = new InputTextField(50,50,"T",504,395);
		t505 = new InputTextField(50,50,"T",505,395);
		t506 = new InputTextField(50,50,"T",506,395);
		t507 = new InputTextField(50,50,"T",507,395);
		t508 = new InputTextField(50,50,"T",508,395);
		t509 = new InputTextField(50,50,"T",509,395);
		t510 = new InputTextField(50,50,"T",510,395);
		t511 = new InputTextField(50,50,"T",511,395);
		t512 = new InputTextField(50,50,"T",512,395);
		t513 = new InputTextField(50,50,"T",513,395);
		t514 = new InputTextField(50,50,"T",514,395);
		t515 = new InputTextField(50,50,"T",515,395);
		t516 = new InputTextField(50,50,"T",516,395);
		t517 = new InputTextField(50,50,"T",517,395);
		t518 = new InputTextField(50,50,"T",518,395);
		t519 = new InputTextField(50,50,"T",519,395);
		t520 = new InputTextField(50,50,"T",520,395);
		t521 = new InputTextField(50,50,"T",521,395);
		t522 = new InputTextField(50,50,"T",522,395);
		t523 = new InputTextField(50,50,"T",523,395);
		t524 = new InputTextField(50,50,"T",524,395);
		t525 = new InputTextField(50,50,"T",525,395);
		t526 = new InputTextField(50,50,"T",526,395);
		t527 = new InputTextField(50,50,"T",527,395);
		t528 = new InputTextField(50,50,"T",528,395);
		t529 = new InputTextField(50,50,"T",529,395);
		t530 = new InputTextField(50,50,"T",530,395);
		t531 = new InputTextField(50,50,"T",531,395);
		t532 = new InputTextField(50,50,"T",532,395);
		
		
		// t45 to t58 are disabled when built and share the text key 9198.
		t45 = new InputTextField(50,50,"T",45,9198);
		t45.setEnabled(false);
		
		t46 = new InputTextField(50,50,"T",46,9198);
		t46.setEnabled(false);
		t49 = new InputTextField(50,50,"T",49,9198);
		t49.setEnabled(false);
		t50 = new InputTextField(50,50,"T",50,9198);
		t50.setEnabled(false);
		t53 = new InputTextField(50,50,"T",53,9198);
		t53.setEnabled(false);
		t54 = new InputTextField(50,50,"T",54,9198);
		t54.setEnabled(false);
		t57 = new InputTextField(50,50,"T",57,9198);
		t57.setEnabled(false);
		t58 = new InputTextField(50,50,"T",58,9198);
		t58.setEnabled(false);
		
		//-------------------------------------

		n133 = new InputComboBox("N",133,39,4289,0.0,338,UINT8,4005); // Drive
		// n133 and n134 both pass 39 in the third position but different text keys and
		// sixth-position numbers.
		n134 = new InputComboBox("N",134,39,5118,0.0,340,UINT8,4006); // Turn off operation cycle delay when swiving and unlocking
		// n135 and n136 are held at a fixed 200×22 size and set UINT8 again after the constructor;
		// case 142 of getRangeViolation enables or disables both.
		n135 = new InputComboBox("N",135,155,4933,0.0,4666,UINT8,4007); // Power-off for net failure
        n135.setMinimumSize(new Dimension(200,22));
        n135.setPreferredSize(new Dimension(200,22));
        n135.setMaximumSize(new Dimension(200,22));
		n135.setMsgPackTypLen(UINT8);
		n136 = new InputComboBox("N",136,155,4934,0.0,4666,UINT8,4008); // States monitoring
        n136.setMinimumSize(new Dimension(200,22));
        n136.setPreferredSize(new Dimension(200,22));
        n136.setMaximumSize(new Dimension(200,22));
		n136.setMsgPackTypLen(UINT8);
		// There is one entry for each of the 32 positions of the group: a text key for each used
		// position and -1 for positions 0, 5–7, 11, 18, 19 and 28–31. getRangeViolation looks at
		// position 17 of n142's elements, so entries must keep their positions.
		int[] elements = new int[32];
		elements[0] = -1;  //(not used)
		elements[1] = 4741;	// Meshing operation
		elements[2] = 4742; // Call search
		elements[3] = 4743; // Defective mat A
		elements[4] = 4744; // Defective mat B
		elements[5] = -1; // not used
		elements[6] = -1; // not used
		elements[7] = -1; // not used
		elements[8] = 4705; // Battery operation
		elements[9] = 4959; // Remove battery
		elements[10] = 4937; // Eff. HSS Door (No night opening)
        elements[11] = -1; // not used
		elements[12] = 8617; // Holding Circuit
        elements[13] = 4916; // Lift shaft opening
		elements[14] = 9169; // IN HISTORIC PEDESTRIAN STATE
		elements[15] = 4873; // Group operation
		elements[16] = 4939; // Standby damping
		elements[17] = 8636; // Daylight sensor active
		elements[18] = -1; // not used
		elements[19] = -1; // not used
		elements[20] = 9120; // Safety light barrier interruption
		elements[21] = 9121; // Closing edge impact
		elements[22] = 9122; // Reversing
		elements[23] = 9123; // Opening impact
		elements[24] = 9170; // SERVICEALARMA
		elements[25] = 9236; // A wind set detected as secondary set
		elements[26] = 9237; // B wind set detected as secondary set
		elements[27] = 9238; // Anti-freeze selection active
		elements[28] = -1; // not used
		elements[29] = -1; // not used
		elements[30] = -1; // not used
		elements[31] = -1; // not used

		// The 32-entry group is typed UINT32 in the constructor and again through
		// setMsgPackTypLen.
		n142 = new InputCheckBoxGroup32("N",142,0,0.0,elements,UINT32,4012); // Online monitoring
		n142.setMsgPackTypLen(UINT32);
		
		//-------------------------------------
		n194 = new InputComboBox("N",194,156,8637,0.0,4668,UINT8,3090); // Relay 1 circuit
		//-------------------------------------
		n196 = new InputComboBox("N",196,157,8638,0.0,4668,UINT8,3091); // Relay 2 circuit
		//-------------------------------------
		
		n11 = new InputComboBox("N",11,161,9150,0.0,4668,UINT8,3151); // HSS PROG. 4
		//-------------------------------------
		n189 = new InputDatumDDMMJJJJ("N",189,4880,4880,0.0); // Service date
		// The date is sent as PARA_STRING with id 3113; the field is fixed at 100×20 and its
		// amButton at 25×20.
		n189.setMsgPackTypLen(PARA_STRING);
		n189.setId(3113);
		n189.setMinimumSize(new Dimension(100,20));
		n189.setPreferredSize(new Dimension(100,20));
		n189.setMaximumSize(new Dimension(100,20));
		n189.amButton.setMinimumSize(new Dimension(25,20));
		n189.amButton.setPreferredSize(new Dimension(25,20));
		n189.amButton.setMaximumSize(new Dimension(25,20));
		//-------------------------------------
		n190 = new InputDatumDDMMJJJJ("N",190,4709,4709,0.0); // Last battery replacement
		// Same layout as n189, with id 3108.
		n190.setMsgPackTypLen(PARA_STRING);
		n190.setId(3108);
		n190.setMinimumSize(new Dimension(100,20));
		n190.setPreferredSize(new Dimension(100,20));
		n190.setMaximumSize(new Dimension(100,20));
		n190.amButton.setMinimumSize(new Dimension(25,20));
		n190.amButton.setPreferredSize(new Dimension(25,20));
		n190.amButton.setMaximumSize(new Dimension(25,20));
		//-------------------------------------
		n191 = new InputNumberField(40,0,60,"N",191,9188); // Maintenance interval time
		// This number field is built 40 wide, unlike the 10 of the fields above, with range 0 to
		// 60 and a fixed size of 100×20.
		n191.setMsgPackTypLen(UINT8);
		n191.setId(3107);
		n191.setMinimumSize(new Dimension(100,20));
		n191.setPreferredSize(new Dimension(100,20));
		n191.setMaximumSize(new Dimension(100,20));
		//-------------------------------------
		n192 = new InputTextField(16,16,"N",192,4878); // System manager
		// n192, n193, n195 and n240 to n242 are 16-wide PARA_STRING fields with ids from 3109 to
		// 3115.
		n192.setMsgPackTypLen(PARA_STRING);
		n192.setId(3111);
		//-------------------------------------
		n193 = new InputTextField(16,16,"N",193,4879); // Door text
		n193.setMsgPackTypLen(PARA_STRING);
		n193.setId(3112);
		//-------------------------------------
		n195 = new InputTextField(16,16,"N",195,4882); // View sub speedometer
		n195.setMsgPackTypLen(PARA_STRING);
		n195.setId(3115);
		//-------------------------------------
		n197 = new InputCheckBox("N",4874,197,0.0,3029); // Service interval mode
		// The value 3029 is passed to the constructor and again to setId.
		n197.setUnselSel("0", "1", 0, 1);
		n197.setMsgPackTypLen(UINT8);
		n197.setId(3029);
		//-------------------------------------
		n198 = new InputNumberField(40,0,1000,"N",198,8726); // Server interval number
		// The limit of 1000 needs two bytes, hence UINT16, and the field is fixed at 100×20.
		n198.setMsgPackTypLen(UINT16);
		n198.setId(3106);
		n198.setMinimumSize(new Dimension(100,20));
		n198.setPreferredSize(new Dimension(100,20));
		n198.setMaximumSize(new Dimension(100,20));
		//-------------------------------------
		n240 = new InputTextField(16,16,"N",240,4876); // Installer
		n240.setMsgPackTypLen(PARA_STRING);
		n240.setId(3109);
		//-------------------------------------
		n241 = new InputTextField(16,16,"N",241,4877); // HN:
		n241.setMsgPackTypLen(PARA_STRING);
		n241.setId(3110);
		//-------------------------------------
		n242 = new InputTextField(16,16,"N",242,4881); // Telephone service
		n242.setMsgPackTypLen(PARA_STRING);
		n242.setId(3114);
		//-------------------------------------
		
		k221 = new InputRadioKommand5(new String[] { ReadIni.getText(1985), ReadIni.getText(1986) }, "K", 221);
		// Uses the prefix "K" instead of "N" or "T"; its two labels come from ReadIni keys 1985
		// and 1986.
		k221.setPath(ReadIni.getText(4466));
		
		// t221 uses a different constructor than the other text fields (one width plus a trailing
		// true), and its path comes from key 4666 rather than 4466.
		t221 = new InputTextField(20,"T",221,395,true);
		t221.setPath(ReadIni.getText(4666));
		t221.setFirmware(0.0);
		//-------------------------------------
		

	    myComponents = new Object[] {n1, n2, n3, n5, n6,
	    							 n7, n9, n11, n46, n47,
	    							 n48, n50, n51, n52,n53,
	    							 n54, n55, n56, n57,
	    							 n58, n59, n60, n61,
	    							 n62, n63, n64, n66,
	    							 n67, n69, n71,n72,
	    							 n75, n76, n77, n78,
	    							 n79, n80, n81, n102,
	    							 n103, n104, n105, n106 ,
	    							 n108,n112, n133, n134,
	    							 n114, n115, n117,
	    							 n120,n122, n125, n128,
	    							 n129, n140, n141, n142,
	    							 n145, n146, n147, n172,
	    							 n173, n174, n175, n246,
	    							 n247, n248, n249, n250,
	    							 n251, n252, n253, n254,
	    							 n189, n190, n191, n192,
	    							 n193, n195, n197, n198,
	    							 n240, n241, n242, n256,
	    							 n135, n136, n194, n196,
	    							 n68, n70, n40, n41,
	    							 
	    							 n401, n402, n403, n404,
	    							 n405, n406, n407, n408,
	    							 n409, n410, n411, n255,
	    							 n413, n414, n420, n421,
	    							 n422, n423, n424, n430,
	    							 n431, n432, n433, n434,
	    							 n440, n441, n442, n443,
	    							 n444, n450, n451, n452,
	    							 n453, n454, n455, n456,
	    							 n457, n458, n459, n460,
	    							 n461, n462, n463, n464,
	    							 n465, n466, n467, n468,
	    							 n469, n470, n471, n472,
	    							 n473, n474, n480, n481,
	    							 n482, n483, n484, n500,
	    							 n501, n502, n503, n504,
	    							 n505, n506, n507, n508,
	    							 n509, n510, n511, n512,
	    							 n513, n514, n520, n521,
	    							 n522, n523, n524, n530,
	    							 n531, n532, n533, n534,
	    							 n540, n541, n542, n543,
	    							 n544, n550, n551, n552,
	    							 n553, n554, n560, n561,
	    							 n562, n563, n564, n570,
	    							 n571, n572, n573, n574,
	    							 n580, n581, n582, n583,
	    							 n584, n600, n601, n602,
	    							 
	    							 n701, n702, n703, n704,
	    							 n705, n706, n707, n708,
	    							 n709, n710, n711, n712,
	    							 n713, n714, n720, n721,
	    							 n722, n723, n724, n730,
	    							 n731, n732, n733, n734,
	    							 n740, n741, n742, n743,
	    							 n744, n750, n751, n752,
	    							 n753, n754, n760, n761,
	    							 n762, n763, n764, n770,
	    							 n771, n772, n773, n774,
	    							 n780, n781, n782, n783,
	    							 
	    							 //----------------------------
	    							 
	    							 t172, t172, t173, t174,
	    							 t175, t176, t177, t178,
	    							 t179, t180, t181, t182,
	    							 t183, t184, t185, t186, t187,
	    							 
	    							 t230, t231, t232, t233,
	    							 t310, t311, t312, t18,
	    							 t253, t254, t275, t276, t318,
	    							 
	    							 t404, t405, t406, t407,
	    							 t408, t409, t410, t411,
	    							 
	    							 t294, t295, t17,
	    							 
	    							 t501, t502, t503, t504,
	    							 t505, t506, t507, t508,
	    							 t509, t510, t511, t512,
	    							 t513, t514, t515, t516,
	    							 t517, t518, t519, t520,
	    							 t521, t522, t523, t524,
	    							 t525, t526, t527, t528,
	    							 t529, t530, t531, t532,
	    							 
	    							 t45, t46, t49, t50,
	    							 t53, t54, t57, t58,
	    							 k221, t221,
	    							 n205, n206, n207, n208, n213
	    	};			

		// Builds the inherited component map from myComponents, so it has to run after the array
		// above is filled.
		super.createComonentMap();
		
		// This page keeps no IO names, so the inherited ioNames is set to an empty array.
		ioNames = new Object[] {};
		
		
		// Called last, once every widget exists.
		setPopUpListener();
	}

	/**
	 * Stores the door, loads the minimum and maximum data, then runs the inherited load with vad;
	 * the second argument is not used. Returns the superclass result, or false when any step
	 * throws.
	 */
	@Override
	public boolean loadData(DoorDeviceAddress p_door, boolean aaa, boolean setAll){
		boolean ret = false;
		// m_door is assigned before anything else because the n68 listener and later calls read
		// it.
		m_door = p_door;
		try{
			// loadMin and loadMax run before the superclass load, in that order.
			loadMin(m_door);
			loadMax(m_door);
			ret = super.loadData(m_door, vad, setAll);
		}catch(Exception ex){
			// Any exception from the three loads is reported through error with the flag true, and
			// ret stays false.
			error.setError(ex, true);
		}
		
		return ret;
	}
	
	
	/**
	 * pickParameter finds the widget for the incoming string. Listeners are removed while the
	 * value is written and added again afterwards. The method returns true for found, missing and
	 * unknown parameters alike.
	 */
	@Override
	public boolean updateParameter(String parameterString) {
		boolean ret = true;
		
		// A null result means no widget matched; that case is reported but does not stop
		// processing.
		Object parameter = pickParameter(parameterString);

		String t = "";
		
		
		if (parameter == null) {
			// The false flag is passed here and in the unknown-type branch, unlike the true flag
			// used in loadData.
			error.setError("updateParameter(): Param not found - " + parameterString, false);
		} else {
			if (parameter instanceof InterfaceInputComponents) {
				int parameterid = ((InterfaceInputComponents)parameter).getParameterId();
				// Detaching the listeners keeps handlers from reacting to this programmatic value
				// change; they are reattached right after the value is written.
				removeActionListener();
				InterfaceInputComponents iic = (InterfaceInputComponents) parameter;
				// The UINT32 text fields (ids 5781-5820) receive their value as a decoded number
				if (parameterid == 5781 || parameterid == 5782 || parameterid == 5783 || parameterid == 5784 || parameterid == 5785 
					|| parameterid == 5786 || parameterid == 5787 || parameterid == 5788 || parameterid == 5789 || parameterid == 5790 
					|| parameterid == 5791 || parameterid == 5792 || parameterid == 5793 || parameterid == 5794 || parameterid == 5795 
					|| parameterid == 5796 || parameterid == 5797 || parameterid == 5798 || parameterid == 5799 || parameterid == 5800
					|| parameterid == 5801 || parameterid == 5802 || parameterid == 5803 || parameterid == 5804 || parameterid == 5805 
					|| parameterid == 5806 || parameterid == 5807 || parameterid == 5808 || parameterid == 5809 || parameterid == 5810 
					|| parameterid == 5811 || parameterid == 5812 || parameterid == 5813 || parameterid == 5814 || parameterid == 5815 
					|| parameterid == 5816 || parameterid == 5817 || parameterid == 5818 || parameterid == 5819 || parameterid == 5820 ) {
					// Example: "0A1B2CCE 00 00 01 2C" has marker "CE", so getText strips the
					// spaces from "00 00 01 2C" and passes "0000012C" to
					// Globals.HexToDecimal_LONG, then shows the returned long as decimal text. The
					// cast to InputTextField matches the fields built with ids 5781 to 5820.
					t = getText(parameterString);
					((InputTextField)iic).setValue2(t);
				} else {
					// Every other widget parses the whole raw string itself.
					iic.setValue(parameterString);
				}
				addActionListener();
			} else {
				// The component was found but does not implement InterfaceInputComponents, so it
				// is reported and left unchanged.
				error.setError("updateParameter(): unknow InterfaceInputComponents - " + parameterString, false);
			}
		}		
		
		return ret;
	}
	
	
	
	/**
	 * Decodes a parameter string whose characters 6–7 hold a MessagePack marker ("CC", "CD" or
	 * "CE") and whose hex digits start at index 9. It returns the value as decimal text, or ""
	 * when the string is shorter than 8 characters or the marker is not one of those three.
	 */
	public String getText(String v) {
		String r = "";
		String MsgPackTyp ="";
		// Characters 0–5 are skipped, 6–7 are the marker and 8 is a separator, so the digits begin
		// at index 9.
		int start = 9;
		int lenBytes = 0;
		long l = 0;
		String s;
		
		v = v.trim();
		// The check compares the length against start − 1, that is 8, which is enough for
		// substring(6, 8).
		if (v.length() >= (start - 1) && (v.length() > 0)) {
			MsgPackTyp = v.substring(6, 8);
			if (MsgPackTyp.equals("CC")) {
				lenBytes = 1;
			} else if (MsgPackTyp.equals("CD")) {
				lenBytes = 2;
			} else if (MsgPackTyp.equals("CE")) {
				lenBytes = 4;
			}  
			// lenBytes is used only as a flag that a known marker was found; all digits after
			// index 9 are decoded whatever width the marker names.
			if (lenBytes >= 1) {
				s = v.substring(start);	

				// Spaces between hex byte pairs are removed before the string goes to the helper.
				s = s.replace(" ", "");
				l = Globals.HexToDecimal_LONG(s);
	
				r = Long.toString(l);
			}
		}
		

		
		// r stays "" for unknown markers and short input, and updateParameter passes that "" to
		// setValue2 unchanged.
		return r;
	}
	
	
	
	
	
	/**
	 * Writes the minimum data, then the maximum data, then runs the inherited save, and returns
	 * only the superclass result.
	 */
	@Override
	public boolean saveData(DoorDeviceAddress door) {
		saveMin(door);
		saveMax(door);
		return super.saveData(door);
	}
	
	
	/**
	 * Called with a parameter number and returns true on every path, so it never reports a
	 * violation; its effect is entirely the updates to dependent widgets. The case labels equal
	 * the numbers passed after "N" when n142, n246, n247 to n250, n256 and n213 were built.
	 */
	@Override
	public boolean getRangeViolation(int paramNumber) {
		
		switch (paramNumber) {
		// Position 17 of the group decides whether t221, n135 and n136 are enabled; after that the
		// code carries on into the n246 presets.
		case 142:
			// Position 17 holds text key 8636 in the elements array built in init.
			if (n142.elements[17].isSelected()) {
				t221.setEnabled(true);
				n135.setEnabled(true);
				n136.setEnabled(true);
				
			} else {
				t221.setEnabled(false);
				n135.setEnabled(false);
				n136.setEnabled(false);
			}
			
			// falls through to the input mapping of case 246
		case 246:
			// STANDARD: n249 = 59 and n250 = 53 both fall in the set that cases 249 and 250 test,
			// which matches showing n253 and n254 here; n253 and n254 are also reset to 0.
			if (n246.getValue() == STANDARD) {
				n247.setValue(1);
				n248.setValue(8);
				n249.setValue(59);
				n250.setValue(53);
				n251.setVisible(false);
				n252.setVisible(false);
				n253.setVisible(true);
				n254.setVisible(true);
				n253.setValue(0);
				n254.setValue(0);
				
				// Under any preset other than BENUTZER the four mapping combos are locked so the
				// preset values stay as written.
				n247.setEnabled(false);
				n248.setEnabled(false);
				n249.setEnabled(false);
				n250.setEnabled(false);
				
			} else if (n246.getValue() == STATUS) {
				// STATUS hides all four second-set combos, and n249 = 5 and n250 = 2 fall outside
				// the set tested in cases 249 and 250.
				n247.setValue(1);
				n248.setValue(8);
				n249.setValue(5);
				n250.setValue(2);
				n251.setVisible(false);
				n252.setVisible(false);
				n253.setVisible(false);
				n254.setVisible(false);
				
				n247.setEnabled(false);
				n248.setEnabled(false);
				n249.setEnabled(false);
				n250.setEnabled(false);
				
			} else if (n246.getValue() == APOTHEKEN) {
				// APOTHEKEN shows only n252 and resets it to 0.
				n247.setValue(4);
				n248.setValue(8);
				n249.setValue(5);
				n250.setValue(51);
				n251.setVisible(false);
				n252.setVisible(true);
				n253.setVisible(false);
				n254.setVisible(false);
				n252.setValue(0);
				
				n247.setEnabled(false);
				n248.setEnabled(false);
				n249.setEnabled(false);
				n250.setEnabled(false);
				
				
			} else if (n246.getValue() == ENTWICKLUNG) {
				// ENTWICKLUNG writes 99 into n247, one of the values that would show n251 in case
				// 247, and shows n251 with value 2, plus n253 and n254 with value 0.
				n247.setValue(99);
				n248.setValue(1);
				n249.setValue(53);
				n250.setValue(51);
				n251.setVisible(true);
				n252.setVisible(false);
				n253.setVisible(true);
				n254.setVisible(true);
				n251.setValue(2);
				n253.setValue(0);
				n254.setValue(0);
				
				n247.setEnabled(false);
				n248.setEnabled(false);
				n249.setEnabled(false);
				n250.setEnabled(false);
				
			} else if (n246.getValue() == BENUTZER) {

				// BENUTZER only unlocks the four combos; their values and the visibility of n251
				// to n254 are left as they were. A value outside 0 to 4 changes nothing.
				n247.setEnabled(true);
				n248.setEnabled(true);
				n249.setEnabled(true);
				n250.setEnabled(true);
				
			}
			

			break;
		// n251 is shown for the values 10, 51 to 61 and 99 and hidden for any other value; for
		// example 53 shows it and 8 hides it.
		case 247:
			if (n247.getValue() == 10 || n247.getValue() == 51 || n247.getValue() == 52 || n247.getValue() == 53
					|| n247.getValue() == 54 || n247.getValue() == 55 || n247.getValue() == 60 
					|| n247.getValue() == 61 || n247.getValue() == 56 || n247.getValue() == 57
					|| n247.getValue() == 58 || n247.getValue() == 59 || n247.getValue() == 99) {
				n251.setVisible(true);
			} else {
				n251.setVisible(false);
			}
			
			break;
		// Same set of values as case 247, applied to n248 and n252.
		case 248:
			if (n248.getValue() == 10 || n248.getValue() == 51 || n248.getValue() == 52 || n248.getValue() == 53
					|| n248.getValue() == 54 || n248.getValue() == 55 || n248.getValue() == 60 
					|| n248.getValue() == 61 || n248.getValue() == 56 || n248.getValue() == 57
					|| n248.getValue() == 58 || n248.getValue() == 59 || n248.getValue() == 99) {
				n252.setVisible(true);
			} else {
				n252.setVisible(false);
			}
			
			break;
		// Same set of values, applied to n249 and n253.
		case 249:
			if (n249.getValue() == 10 || n249.getValue() == 51 || n249.getValue() == 52 || n249.getValue() == 53
					|| n249.getValue() == 54 || n249.getValue() == 55 || n249.getValue() == 60 
					|| n249.getValue() == 61 || n249.getValue() == 56 || n249.getValue() == 57
					|| n249.getValue() == 58 || n249.getValue() == 59 || n249.getValue() == 99) {
				n253.setVisible(true);
			} else {
				n253.setVisible(false);
			}
			
			break;
		// Same set of values, applied to n250 and n254.
		case 250:
			if (n250.getValue() == 10 || n250.getValue() == 51 || n250.getValue() == 52 || n250.getValue() == 53
					|| n250.getValue() == 54 || n250.getValue() == 55 || n250.getValue() == 60 
					|| n250.getValue() == 61 || n250.getValue() == 56 || n250.getValue() == 57
					|| n250.getValue() == 58 || n250.getValue() == 59 || n250.getValue() == 99) {
				n254.setVisible(true);
			} else {
				n254.setVisible(false);
			}
			
			break;
		// The twelve button combos are hidden for every n256 value except BENUTZER; STANDARD to
		// ENTWICKLUNG then also write fixed values into them.
		case 256:

			InputComboBox[] allInput = {n140, n141, n102, n103, n172, n173, n174, n175, n104, n145, n146, n147};
			
			if (n256.getValue() == BENUTZER) {

				setHidden(allInput, false);
				
			} else {
				setHidden(allInput, true);
			}
			
			// For each preset, n172 to n175 are reset to 0; only the reference and open-direction
			// combos get different values per preset.
			if (n256.getValue() == STANDARD) {
				n140.setValue(53);
				n141.setValue(51);
				n102.setValue(54);
				n103.setValue(52);
				n104.setValue(1);
				n145.setValue(2);
				n146.setValue(3);
				n147.setValue(8);
				
				n172.setValue(0);
				n173.setValue(0);
				n174.setValue(0);
				n175.setValue(0);
				
			} else if (n256.getValue() == STATUS) {
				n140.setValue(53);
				n141.setValue(54);
				n102.setValue(55);
				n103.setValue(56);
				n104.setValue(1);
				n145.setValue(2);
				n146.setValue(3);
				n147.setValue(4);
				
				n172.setValue(0);
				n173.setValue(0);
				n174.setValue(0);
				n175.setValue(0);
				
			} else if (n256.getValue() == APOTHEKEN) {
				n140.setValue(54);
				n141.setValue(53);
				n102.setValue(51);
				n103.setValue(52);
				n104.setValue(7);
				n145.setValue(3);
				n146.setValue(4);
				n147.setValue(8);
				
				n172.setValue(0);
				n173.setValue(0);
				n174.setValue(0);
				n175.setValue(0);
				
			} else if (n256.getValue() == ENTWICKLUNG) {
				n140.setValue(51);
				n141.setValue(53);
				n102.setValue(54);
				n103.setValue(52);
				n104.setValue(7);
				n145.setValue(3);
				n146.setValue(4);
				n147.setValue(8);
				
				n172.setValue(0);
				n173.setValue(0);
				n174.setValue(0);
				n175.setValue(0);
			} 			
			break;
		// The braces give the local array its own scope. The three ifs are independent, but
		// STANDARD, Feuerwehrschaltung and FIA are 1, 2 and 6, so at most one of them matches.
		case 213:{

			// The four combos are hidden for every n213 value except BENUTZER.
			InputComboBox[] allInput2 = {n207, n208, n205, n206};
			
			if (n213.getValue() == BENUTZER) {

				setHidden(allInput2, false);
				
			} else {
				setHidden(allInput2, true);
			}
			
			// STANDARD gives n207/n208 = 0/3 and n205/n206 = 1/4.
			if (n213.getValue() == STANDARD) {
				n207.setValue(0);
				n208.setValue(3);
				
				n205.setValue(1);
				n206.setValue(4);
				
			} 
			// Value 2 gives n207/n208 = 0/6 and n205/n206 = 2/5.
			if (n213.getValue() == Feuerwehrschaltung) {
				n207.setValue(0);
				n208.setValue(6);
				
				n205.setValue(2);
				n206.setValue(5);
				
			} 
			// Value 6 gives n207/n208 = 7/0 and n205/n206 = 8/0.
			if (n213.getValue() == FIA) {
				n207.setValue(7);
				n208.setValue(0);
				
				n205.setValue(8);
				n206.setValue(0);
				
			} 
		}
		// This return ends case 213 directly, with the same result as the break paths.
		return true;
		// Any other parameter number has no dependent widgets here.
		default:
			break;
		}
		

		return true;
	}
	
	
	/**
	 * Calls setHidden with the same flag on every combo in the array, in order.
	 */
	private void setHidden(InputComboBox[] is2hidden, boolean value) {

		for(int i=0;i<is2hidden.length;i++){
			is2hidden[i].setHidden(value);
		}
	}
	
	/**
	 * Passes a fixed page title together with the chosen format to the inherited export.
	 */
	@Override
	public void export(String format) {
		super.export("Parameter ES2020 (0x2A)", format);
	}
	
}
