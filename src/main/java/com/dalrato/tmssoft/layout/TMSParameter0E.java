/*
 * Holds the model behind one device parameter panel. init creates every input component with its
 * parameter number, pairs each numeric text field with its selector combo in a TwoParamWrapper,
 * and fills the component and I/O lists that the base class works from. updateParameter reads one
 * fixed-width record, looks up the component under "N" plus its number in componentsMap and writes
 * the value, scaling or deriving it for some parameters. getRangeViolation runs the cross-field
 * checks and show/hide rules after an edit. saveData can send a change notice and a Graphviz
 * export before handing over to the base class. The constructor runs init first, and every other
 * method reads the fields init creates.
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
 * Serves as the panel data through PanelParameterInterface and as a report source through
 * ExportInterface; export only adds a fixed title and passes the format on.
 */
public class TMSParameter0E extends TMSParameter implements PanelParameterInterface,ExportInterface
{
   
   /**
    * Radio group with two labels, bound to parameter 240 and placed in the path read from text
    * 2480, the same path as t221.
    */
   public N240 n240;
   /**
    * Two-option radio group for parameter 234, enabled from firmware 3.0.
    */
   public InputRadioButtonGroup n234;
   public InputRadioButtonGroup n291;
   /**
    * Check box group with three entries; getRangeViolation case 10 maps its indices 0, 1 and 2 to
    * forced values of n100 and n101, and cases 100 and 101 set the index back from their hidden
    * state.
    */
   public InputCheckBoxGroupII x10;
   /**
    * Lower bound of the n100/n101 pair; it accepts the raw values 0 and 25500 as hidden values,
    * and getRangeViolation requires it to stay below n101 while both are shown.
    */
   public InputNumberFieldH n100;
   /**
    * Upper bound of the pair; only 25500 is passed to it as a hidden value.
    */
   public InputNumberFieldH n101;
   /**
    * Number field with an attached switch; in case 243 the switch is set to match whether the
    * field is hidden, and its value gates the warning dialogs for n242 and n243.
    */
   public InputNumberZM208 n243;
   /**
    * Created in init and listed in myComponents, but a record for parameter 104 is written to n103
    * (the stored n103 value times the record value over 60), not to this field.
    */
   private N104 n104;
   /**
    * Each wrapper pairs the "T" text field and the InputComboBioR combo that share one parameter
    * number, so updateParameter can write both halves of one record in a single setValue call.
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
   public TwoParamWrapper w294;
   public TwoParamWrapper w295;
   public InputNumberField n102;
   public InputNumberField n103;
   public InputNumberField n105;
   public InputNumberField n106;
   public InputNumberField n107;
   public InputNumberField n108;
   public InputNumberField n110;
   /**
    * Text fields holding the numeric half of the wrapped parameters; getRangeViolation shows each
    * one only while its combo index reaches the limit for that number.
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
   /**
    * Number field with n108 as its partner; it holds the device value minus n108, as worked out in
    * updateParameter.
    */
   public N109 n109;
   public InputNumberField n253text;
   public InputNumberField n254text;
   /**
    * Selector combos whose getSelectedArea result drives the exclusivity checks: among 112 to 114,
    * and among 122 to 124, at most one may sit in area 1.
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
    * n127 and n128 are kept mutually exclusive by getRangeViolation, but neither is in
    * myComponents.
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
   /**
    * Check box bound to parameter 136 with two text ids, passed 4.0 like the other firmware-gated
    * fields.
    */
   public InputCheckBox136 n136;
   public InputCheckBox n137;
   public InputCheckBox n278;
   public InputCheckBox n279;
   public InputCheckBox n280;
   /**
    * Check boxes for 217 to 220, each built with one extra number (102, 103, 104, 106).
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
   public InputComboBox n292;
   public InputComboBox n293;
   /**
    * Selector halves of wrappers w294 and w295; their text field shows from index 1 on, not 2.
    */
   public InputComboBioR n294;
   public InputComboBioR n295;
   public InputNumberField n294text;
   public InputNumberField n295text;
   /**
    * Selector halves of the wrapped parameters 172 to 187, 230 to 233, 253, 254, 275 and 276; the
    * index chosen here decides whether the paired text field is visible.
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
    * Text field sharing number 221 with combo n221 but using the "T" prefix; both are enabled from
    * firmware 3.4.
    */
   public InputTextField t221;
   /**
    * Date input for parameter 277; getRangeViolation hides it while n274 is checked and enabled.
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
    * Three-option radio group, hidden while check box n280 is selected.
    */
   public InputRadioButtonGroup n281; 
   /**
    * Check box for parameter 296, enabled from firmware 4.6, with its own unselected and selected
    * values set in init.
    */
   public InputCheckBox n296;
   /**
    * The parent must be a PanelParameter0E, or the cast throws ClassCastException. init runs
    * before addActionListenerVad so that every component exists when the listeners are attached.
    */
   public TMSParameter0E(final Object parent)
   {
      this.vad = (PanelParameter0E)parent;
      init();
      addActionListenerVad(vad);
   }
   
   /**
    * Builds every component, then the wrappers, then the two lists, then the popup listener. The
    * order matters: the wrappers need their text and combo fields, and the lists need the
    * wrappers.
    */
   private void init()
   {
      int[] hiddens;
      // The hidden values for n100 are 0 and 25500; getRangeViolation case 100 tests
      // getHiddenValue against these same two numbers to set x10.
      hiddens = new int[] { 0, 25500 };
      n100 = new InputNumberFieldH(3, 3, 20, "N",100,187,hiddens);
      // n101 takes only 25500, which is the value x10 index 2 writes to it.
      hiddens = new int[] { 25500 };
      n101 = new InputNumberFieldH(3, 5, 30, "N",101,188,hiddens);
      String[] txt = { ReadIni.getText(1610),ReadIni.getText(1611),ReadIni.getText(1612)};
      hiddens = new int[] { 0, 25500, 25500 };
      // The three labels give x10 indices 0 to 2, which match the cases of the inner switch in
      // getRangeViolation case 10.
      x10 = new InputCheckBoxGroupII(txt,10);
      x10.setFirmware(3.0);
      n102 = new InputNumberField(3, 3, 180, "N",102,191);
      n103 = new InputNumberField(3, 2, 120, "N",103,192);
      n104 = new N104(1, 255, "N",104,1420);
      n105 = new InputNumberField(3, 1, 180, "N",105,1923);
      n106 = new InputNumberField(3, 1, 180, "N",106,1924);
      n107 = new InputNumberField(3, 1, 180, "N",107,1925);
      n108 = new InputNumberField(3, 5, 180, "N",108,63,1.0,193);
      // n109 is built before its partner is attached; setPartnerObject ties it to n108, whose
      // value updateParameter subtracts from a 109 record.
      n109 = new N109(3,10, 475, "N",109,64,1.0,193);
      n109.setPartnerObject(n108);
      // Same scheme as n108/n109 for the 247/248 pair, passed 4.0 where that pair passes 1.0.
      n247 = new InputNumberField(3,5, 180, "N", 247,63,4.0,380);
      n248 = new InputNumberField(3,10, 475, "N",  248,64,4.0,380);
      n248.setPartnerObject(n247);
      n110 = new InputNumberField(3, 5, 180, "N",110,65);
      // BST selectors 112 to 121; 112, 113 and 114 are checked against each other in
      // getRangeViolation, and the rest take part only through ioNames.
      n112 = new InputComboBST("N",112, 24,204,71);
      n113 = new InputComboBST("N",113, 24,205,71);
      n114 = new InputComboBST("N",114, 24,206,71);
      n115 = new InputComboBST("N",115, 24,207,71);
      n116 = new InputComboBST("N",116, 24,208,72);
      n117 = new InputComboBST("N",117, 24,207,72);
      n118 = new InputComboBST("N",118, 24,208);
      n119 = new InputComboBST("N",119, 24,207,73);
      n120 = new InputComboBST("N",120, 24,208,74);
      n121 = new InputComboBST("N",121, 24,207,74);
      // BST selectors 122 to 125, the second group with the area 1 exclusivity check on 122 to
      // 124.
      n122 = new InputComboBST("N",122, 21,4414,66);
      n123 = new InputComboBST("N",123, 21,4415,66);
      n124 = new InputComboBST("N",124, 21,4416,66);
      n125 = new InputComboBST("N",125, 21,4417,66);
      n200 = new InputCheckBox("N",343,200);
      n205 = new InputComboBox("N",205,24,331,330);
      n206 = new InputComboBox("N",206,24,332,330);
      n207 = new InputComboBox("N",207,24,333,330);
      n208 = new InputComboBox("N",208,24,334,330);
      n209 = new InputComboBox("N",209,24,335,330);
      n210 = new InputComboBox("N",210,24,204,2265);
      n211 = new InputComboBox("N",211,24,205,2265);
      n212 = new InputComboBox("N",212,24,206,2265);
       n213 = new InputComboBST("N",213,26,338);
      n214 = new InputComboBST("N",214,26,339);
      n215 = new InputComboBST("N",215,24,340);
      n216 = new InputComboBST("N",216,24,341);
      n134 = new InputComboBST("N",134,24,109);
      n133 = new InputComboBST("N",133,3,108);
      n135 = new InputComboBST("N",135,4,111);
      n126 = new InputCheckBox("N",154,126);
      n127 = new InputCheckBox("N",155,127);
      n128 = new InputCheckBox("N",156,128);
      n130 = new InputCheckBox("N",153,130);
      n130.setWarningMesage(5059);
      n131 = new InputCheckBox("N",18,131);
      n132 = new InputCheckBox("N",5065,132);
      n136 = new InputCheckBox136("N",new int[]{1580,1696},136,4.0);
      n137 = new InputCheckBox("N",1921,137);
      n137.setFirmware(4.2);
      // Each block of eight combos shares one group text (2121 here), followed by four BioR
      // selectors and their four "T" text fields with the same numbers; the next three blocks
      // repeat this for 2122, 2123 and 2124.
      n140 = new InputComboBox("N",140,21,265,2121);
      n141 = new InputComboBox("N",141,21,266,2121);
      n142 = new InputComboBox("N",142,21,267,2121);
      n143 = new InputComboBox("N",143,21,268,2121);
      n144 = new InputComboBox("N",144,22,269,2121);
      n145 = new InputComboBox("N",145,22,270,2121);
      n146 = new InputComboBox("N",146,22,271,2121);
      n147 = new InputComboBox("N",147,22,272,2121);
      // Passed -1 here, where the 253/254 and 275/276 selectors pass a version number in this
      // position.
      n172 = new InputComboBioR("N",172,7,-1,2121);
      n173 = new InputComboBioR("N",173,7,-1,2121);
      n174 = new InputComboBioR("N",174,7,-1,2121);
      n175 = new InputComboBioR("N",175,7,-1,2121);
      // The "T" prefix keeps these apart from the BioR combos of the same number; the combos use
      // "N".
      n172text = new InputNumberField(3,1, 255, "T",172,260,1.0,2121);
      n173text = new InputNumberField(3,1, 255, "T",173,260,1.0,2121);
      n174text = new InputNumberField(3,1, 255, "T",174,260,1.0,2121);
      n175text = new InputNumberField(3,1, 255, "T",175,260,1.0,2121);
      n148 = new InputComboBox("N",148,21,265,2122);
      n149 = new InputComboBox("N",149,21,266,2122);
      n150 = new InputComboBox("N",150,21,267,2122);
      n151 = new InputComboBox("N",151,21,268,2122);
      n152 = new InputComboBox("N",152,22,269,2122);
      n153 = new InputComboBox("N",153,22,270,2122);
      n154 = new InputComboBox("N",154,22,271,2122);
      n155 = new InputComboBox("N",155,22,272,2122);
      n176 = new InputComboBioR("N",176,7,-1,2122);
      n177 = new InputComboBioR("N",177,7,-1,2122);
      n178 = new InputComboBioR("N",178,7,-1,2122);
      n179 = new InputComboBioR("N",179,7,-1,2122);
      n176text = new InputNumberField(3,1, 255, "T",176,260,1.0,2122);
      n177text = new InputNumberField(3,1, 255, "T",177,260,1.0,2122);
      n178text = new InputNumberField(3,1, 255, "T",178,260,1.0,2122);
      n179text = new InputNumberField(3,1, 255, "T",179,260,1.0,2122);
      n156 = new InputComboBox("N",156,21,265,2123);
      n157 = new InputComboBox("N",157,21,266,2123);
      n158 = new InputComboBox("N",158,21,267,2123);
      n159 = new InputComboBox("N",159,21,268,2123);
      n160 = new InputComboBox("N",160,22,269,2123);
      n161 = new InputComboBox("N",161,22,270,2123);
      n162 = new InputComboBox("N",162,22,271,2123);
      n163 = new InputComboBox("N",163,22,272,2123);
      n180 = new InputComboBioR("N",180,7,-1,2123);
      n181 = new InputComboBioR("N",181,7,-1,2123);
      n182 = new InputComboBioR("N",182,7,-1,2123);
      n183 = new InputComboBioR("N",183,7,-1,2123);
      n180text = new InputNumberField(3,1, 255, "T",180,260,1.0,2123);
      n181text = new InputNumberField(3,1, 255, "T",181,260,1.0,2123);
      n182text = new InputNumberField(3,1, 255, "T",182,260,1.0,2123);
      n183text = new InputNumberField(3,1, 255, "T",183,260,1.0,2123);
      n164 = new InputComboBox("N",164,21,265,2124);
      n165 = new InputComboBox("N",165,21,266,2124);
      n166 = new InputComboBox("N",166,21,267,2124);
      n167 = new InputComboBox("N",167,21,268,2124);
      n168 = new InputComboBox("N",168,22,269,2124);
      n169 = new InputComboBox("N",169,22,270,2124);
      n170 = new InputComboBox("N",170,22,271,2124);
      n171 = new InputComboBox("N",171,22,272,2124);
      n184 = new InputComboBioR("N",184,7,-1,2124);
      n185 = new InputComboBioR("N",185,7,-1,2124);
      n186 = new InputComboBioR("N",186,7,-1,2124);
      n187 = new InputComboBioR("N",187,7,-1,2124);
      n184text = new InputNumberField(3,1, 255, "T",184,260,1.0,2124);
      n185text = new InputNumberField(3,1, 255, "T",185,260,1.0,2124);
      n186text = new InputNumberField(3,1, 255, "T",186,260,1.0,2124);
      n187text = new InputNumberField(3,1, 255, "T",187,260,1.0,2124);
      n188=new InputComboBox("N",188,22,1272,287);
      n189=new InputComboBox("N",189,22,1273,287);
      n190=new InputComboBox("N",190,21,1274,287);
      n191=new InputComboBox("N",191,22,1272,288);
      n192=new InputComboBox("N",192,22,1273,288);
      n193=new InputComboBox("N",193,21,1274,288);
      // Two smaller blocks of four combos with two wrapped pairs each, grouped under texts 2063
      // and 2064.
      n222 = new InputComboBox("N",222,21,265,2063);
      n223 = new InputComboBox("N",223,21,266,2063);
      n224 = new InputComboBox("N",224,22,269,2063);
      n225 = new InputComboBox("N",225,22,270,2063);
      n230 = new InputComboBioR("N",230,7,-1,2063);
      n231 = new InputComboBioR("N",231,7,-1,2063);
      n230text = new InputNumberField(3,1, 255, "T",230,260,1.0,2063);
      n231text = new InputNumberField(3,1, 255, "T",231,260,1.0,2063);
      n226 = new InputComboBox("N",226,21,265,2064);
      n227 = new InputComboBox("N",227,21,266,2064);
      n228 = new InputComboBox("N",228,22,269,2064);
      n229 = new InputComboBox("N",229,22,270,2064);
      n232 = new InputComboBioR("N",232,7,-1,2064);
      n233 = new InputComboBioR("N",233,7,-1,2064);
      n232text = new InputNumberField(3,1, 255, "T",232,260,1.0,2064);
      n233text = new InputNumberField(3,1, 255, "T",233,260,1.0,2064);
      // n242 and n243 are gated to firmware 4.1; n243 is given its switch here, and
      // getRangeViolation reads that switch back through getMySwitch.
      n242 = new InputNumberField(3,8, 255, "N",242,384,4.1,2481);
      // 0 is the only hidden value for n243; case 243 sets its switch selected whenever the field
      // is not hidden.
      hiddens = new int[] { 0 };
      n243 = new InputNumberZM208(3,1, 255, "N",243,385,hiddens);
      n243.setMySwitch(2482);
      n242.setFirmware(4.1);
      n243.setFirmware(4.1);
      // Group 2120 holds plain combos 249 to 252 and 292/293 plus the wrapped selectors 253/254,
      // 275/276 and 294/295.
      n249 = new InputComboBox("N",249,21,265,1.,2120);
      n250 = new InputComboBox("N",250,21,266,1.,2120);
      n275 = new InputComboBioR("N",275,15,4.0,2120);
      n276 = new InputComboBioR("N",276,15,4.0,2120);
      n275text = new InputNumberField(3,1, 255, "T",275,260,4.0,2120);
      n276text = new InputNumberField(3,1, 255, "T",276,260,4.0,2120);
      n251 = new InputComboBox("N",251,22,269,1.,2120);
      n252 = new InputComboBox("N",252,22,270,1.,2120);
      n253 = new InputComboBioR("N",253,7,4.0,2120);
      n254 = new InputComboBioR("N",254,7,4.0,2120);
      n253text = new InputNumberField(3,1, 255, "T",253,260,4.0,2120);
      n254text = new InputNumberField(3,1, 255, "T",254,260,4.0,2120);
      n292 = new InputComboBox("N",292,22,271,1.,2120);
      n293 = new InputComboBox("N",293,22,272,1.,2120);
      n294 = new InputComboBioR("N",294,7,1.0,2120);
      n295 = new InputComboBioR("N",295,7,1.0,2120);
      n294text = new InputNumberField(3,1, 255, "T",294,260,1.0,2120);
      n295text = new InputNumberField(3,1, 255, "T",295,260,1.0,2120);
      n255 = new InputComboBox("N",255,22,1285,4.0,2490);
      n256 = new InputComboBox("N",256,22,1284,4.0,2490);
      n257 = new InputComboBox("N",257,21,1282,4.0,2490);
      n258 = new InputComboBox("N",258,21,1283,4.0,2490);
      n259 = new InputComboBox("N",259,22,1272,4.0,2491);
      n260 = new InputComboBox("N",260,21,1295,4.0,2491);
      n261 = new InputComboBox("N",261,21,1296,4.0,2491);
      // Three groups of three combos (texts 4157, 4158, 4159) with the same text ids 1272, 1295
      // and 1296, enabled from firmware 4.3.
      n282 = new InputComboBox("N",282,22,1272,4.3,4157);
      n283 = new InputComboBox("N",283,21,1295,4.3,4157);
      n284 = new InputComboBox("N",284,21,1296,4.3,4157);
      n285 = new InputComboBox("N",285,22,1272,4.3,4158);
      n286 = new InputComboBox("N",286,21,1295,4.3,4158);
      n287 = new InputComboBox("N",287,21,1296,4.3,4158);
      n288 = new InputComboBox("N",288,22,1272,4.3,4159);
      n289 = new InputComboBox("N",289,21,1295,4.3,4159);
      n290 = new InputComboBox("N",290,21,1296,4.3,4159);
      n262 = new InputComboBox("N",262,22,1272,4.,1300);
      n263 = new InputComboBox("N",263,22,1273,4.,1300);
      n264 = new InputComboBox("N",264,21,1274,4.,1300);
      n194 = new InputComboBox("N",194,22,1272,328);
      n195 = new InputComboBox("N",195,21,1274,328);
      n196 = new InputComboBox("N",196,22,1272,329);
      n197 = new InputComboBox("N",197,21,1274,329);
      n265 = new InputComboBox("N",265,22,1272,4.,390);
      n266 = new InputComboBox("N",266,21,1274,4.,390);
      n267 = new InputComboBox("N",267,22,1272,4.,391);
      n268 = new InputComboBox("N",268,21,1274,4.,391);
      n269 = new InputComboBox("N",269,21,312,4.);
      n270 = new InputComboBox("N",270,21,313,4.);
      n271 = new InputComboBox("N",271,21,314,4.);
      n272 = new InputCheckBox("N",1948,272,4.0);
      n272.setWarningMesage(1510);
      n273 = new InputCheckBox("N",1949,273,4.0);
      n273.setWarningMesage(1511);
      n274 = new InputCheckBox("N",1352,274,4.0);
      // Date field created before n274's check in getRangeViolation can hide it.
      h277 = new InputDatum("N",277,1354,1353,4.0);
      n217=new InputCheckBox2("N",406,217,102);
      n218=new InputCheckBox2("N",407,218,103);
      n219=new InputCheckBox2("N",408,219,104);
      n220=new InputCheckBox2("N",409,220,106);
      n221=new InputComboBox("N",221,24,410);
      n221.setFirmware(3.4); 
      // The trailing true is passed only to this text field; its path is the same text 2480 as
      // n240.
      t221=new InputTextField(20,"T",221,395,true);
      t221.setPath(ReadIni.getText(2480));
      t221.setFirmware(3.4);
      // Radio labels come from texts 1985 and 1986; n240 is enabled from firmware 4.0.
      String[] radioNames = { ReadIni.getText(1985),ReadIni.getText(1986)};
      n240=new N240(radioNames,"N",240);
      n240.setPath(ReadIni.getText(2480));
      n240.setFirmware(4.0);
      // txt is reused for each radio group, so each group takes its labels from the array assigned
      // just before it.
      txt = new String[]{ReadIni.getText(1075), ReadIni.getText(1074)};
      n234 = new InputRadioButtonGroup(txt,"N",234);
      n234.setFirmware(3.0);
      n234.setPath(ReadIni.getText(2472));
      txt = new String[]{ReadIni.getText(4292), ReadIni.getText(4291)};
      n291 = new InputRadioButtonGroup(txt,"N",291);
      n291.setFirmware(4.3);
      n291.setPath(ReadIni.getText(4517));
      // Must follow the creation of all twenty-six text fields and combos it pairs, or the
      // wrappers would hold null, and must precede myComponents, which lists the wrappers.
      iniTwoParamWrwpper();
      // Shared version for the eight combos below, which also share group texts 2476 and 2477.
      double ver = 4.2;
      n138 = new InputComboBox("N",138,21,1790,ver,2476);
      n139 = new InputComboBox("N",139,21,1791,ver,2476);
      n198 = new InputComboBox("N",198,21,1792,ver,2476);
      n199 = new InputComboBox("N",199,21,1793,ver,2476);
      n201 = new InputComboBox("N",201,22,1794,ver,2477);
      n202 = new InputComboBox("N",202,22,1795,ver,2477);
      n203 = new InputComboBox("N",203,22,1796,ver,2477);
      n204 = new InputComboBox("N",204,22,1797,ver,2477);
      n278 = new InputCheckBox("N",1716,278,4.2);
      n279 = new InputCheckBox("N",1717,279,4.2);
      n280 = new InputCheckBox("N",4143,280,4.3);
      txt = new String[] { ReadIni.getText(4145), ReadIni.getText(4146),ReadIni.getText(4147) };
      n281 = new InputRadioButtonGroup(txt,"N",281);
      n281.setFirmware(4.3);
      n281.setPath(ReadIni.getText(4148));
   // Enabled from firmware 4.6; setUnselSel gives "100"/"101" and 100/101 for its two states.
   n296 = new InputCheckBox("N",5420,296,4.6);
   n296.setUnselSel("100", "101",100,101);
   n296.setTip(5421);
      
      // Wrapped parameters appear here through their wrapper, not as the separate text field and
      // combo, so a record for such a number reaches both halves through the wrapper.
      myComponents = new Object[] {n100,n101,x10,n102,n103,n104,
            n105,n106,n107,n108,n109,n110,
            n112,n113,n114,n115,n116,n117,n118,n119,n120,
            n121,n122,n123,n124,n125,
            n126,n130,n132,n135,
            n140,n141,n142,n143,
            n144,n145,n146,n147,
            n148,n149,n150,n151,
            n152,n153,n154,n155,
            n156,n157,n158,n159,
            n160,n161,n162,n163,
            n164,n165,n166,n167,
            n168,n169,n170,n171,
            w172,w173,w174,w175,
            w176,w177,w178,w179,
            w180,w181,w182,w183,
            w184,w185,w186,w187,
            n188,n189,n190,n191,
            n192,n193,n194,n195,
            n196,n197,n200,n205,
            n206,n207,n208,n209,
            n210,n211,n212,n213,
            n214,n215,n216,n217,
            n218,n219,n220,n240,
            t221,n221,n242,n243,
            n247,n248,n249,n250,
            n251,n252,w253,w254,
            n255,n256,n257,n258,
            n259,n260,n261,n262,
            n263,n264,n265,n266,
            n267,n268,n269,n270,
            n271,n272,n274,h277,
            w275,w276,n136,n138,
           n139,n198,n199,n201,
           n202,n203,n204,n278,
           n282,n283,n284,n285,
           n286,n287,n288,n289,
           n290,n292,n293,w294,
           w295,n296};
      
      // Called only after myComponents is complete; a component added to the array later than this
      // call would not be part of this step.
      super.createComonentMap();
      // Lists only the selector combos (BST and plain); no text fields, check boxes or wrappers
      // are included.
      ioNames = new Object[] {n112,n113,n114,n115,
            n116,n117,n118,n119,
            n120,n122,n123,n124,
            n125,n138,n139,n140 ,
            n141,n142,n143,n144 ,
            n145,n146,n147,n148,
            n149,n150,n151,n152,
            n153,n154,n155,n156,
            n157,n158,n159,n160,
            n161,n162,n163,n164,
            n165,n166,n167,n168,
            n169,n170,n171,n188,
            n189,n190,n191,n192,
            n193,n194,n195,n196,
            n197,n198,n199,n201,
            n202,n203,n204,n213,
            n214,n215,n216,n222,
            n223,n224,n225,n226,
            n227,n228,n229,n249,
            n250,n251,n252,n255,
            n256,n257,n258,n259,
            n260,n261,n262,n263,
            n264,n265,n266,n267,
            n268,n269,n270,n271,
            n282,n283,n284,n285,
            n286,n287,n288,n289,
            n290,n292,n293,n205,
            n206,n207,n208,n209,
            n210,n211,n212};
      // Runs last, after both lists are filled.
      setPopUpListener();
      
   }
   
   /**
    * Creates the twenty-six wrappers, each taking the "T" text field first and the BioR combo
    * second, both with the same parameter number.
    */
   private void iniTwoParamWrwpper()
   {
      w172 = new TwoParamWrapper(n172text,n172);
      w173 = new TwoParamWrapper(n173text,n173);
      w174 = new TwoParamWrapper(n174text,n174);
      w175 = new TwoParamWrapper(n175text,n175);
      w176 = new TwoParamWrapper(n176text,n176);
      w177 = new TwoParamWrapper(n177text,n177);
      w178 = new TwoParamWrapper(n178text,n178);
      w179 = new TwoParamWrapper(n179text,n179);
      w180 = new TwoParamWrapper(n180text,n180);
      w181 = new TwoParamWrapper(n181text,n181);
      w182 = new TwoParamWrapper(n182text,n182);
      w183 = new TwoParamWrapper(n183text,n183);
      w184 = new TwoParamWrapper(n184text,n184);
      w185 = new TwoParamWrapper(n185text,n185);
      w186 = new TwoParamWrapper(n186text,n186);
      w187 = new TwoParamWrapper(n187text,n187);
      w230 = new TwoParamWrapper(n230text,n230);
      w231 = new TwoParamWrapper(n231text,n231);
      w232 = new TwoParamWrapper(n232text,n232);
      w233 = new TwoParamWrapper(n233text,n233);
      w253 =new TwoParamWrapper(n253text,n253);
      w254 =new TwoParamWrapper(n254text,n254);
      w275 =new TwoParamWrapper(n275text,n275);
      w276 =new TwoParamWrapper(n276text,n276);
      w294 =new TwoParamWrapper(n294text,n294);
      w295 =new TwoParamWrapper(n295text,n295);
   }
   
   /**
    * The base class does the loading; the vadIsFocused flag is not passed on, and the vad field
    * goes in its place.
    */
   public boolean loadData(DoorDeviceAddress door, boolean vadIsFocused, boolean paramFrame)
   {
      boolean ret = false;
      try
      {
         ret = super.loadData(door, vad, paramFrame);
      }
      catch (final Exception ex)
      {
         // Any exception is reported through error and the method returns false, since ret keeps
         // its initial value.
         error.setError(ex,true);
      }
      
      return ret;
      
   }
   
   /**
    * Sends a ChangeDoor command with the door address only when n102 or n103 changed and the door
    * reports getZuko. The non-short-circuit | and & evaluate all three calls every time.
    */
   private void notifyCCSoft(final DoorDeviceAddress door)
   {
      
      if ((n102.getChanged() | n103.getChanged()) & door.getZuko())
      {
         String[] command = new String[] {"<Command>ChangeDoor=" + door.getAddress() + "</Command>"};
         // start is called on a new TMSClientSocket with the single command, and no result is read
         // back here.
         new TMSClientSocket(command, false).start();
      }
      
   }
   
   /**
    * Decodes one record: characters 0 to 5 hold the parameter number and 6 to 11 the value; for
    * wrappers, 6 to 8 and 9 to 11 hold the two halves. Returns false only when no component is
    * mapped to the number.
    */
   public boolean updateParameter(String parameterString)
   {
      
      int value = 0;
      int secondValue = 0;
      try
      {
         // Example: "000105001500" gives parameter 105 and, below, value 1500, which is scaled to
         // 15.
         int thisParameter = toInt(parameterString.substring(0, 6));
         Integer parameterNumber = new Integer(thisParameter);
         String dbName = "N"+thisParameter;
         Object parameter1 = componentsMap.get(dbName);
         
         // The unknown number is logged before the listeners are removed, so this early return has
         // nothing to restore.
         if (parameter1 == null)
         {
            error.setUnknowParamLog(parameterNumber.toString());
            return false;
         }
         
         // Listeners stay off while values are written, so programmatic setValue calls do not
         // trigger edit handling; they are added back at the end even after an exception, because
         // the catch does not return.
         removeActionListener();
         
         if (parameter1 instanceof TwoParamWrapper)
         {
            // Example: "000172003000" gives 3 and a second value of 0, which becomes 1 below, so
            // the wrapper receives (3, 1).
            value = toInt(parameterString.substring(6, 9));
            // nicht gesetzte Parameter haben in der zweiten Position 0 also => selection = 1;
            secondValue = toInt(parameterString.substring(9, 12));
            if (secondValue == 0)
            {
               secondValue = 1;
            }
            
            ((TwoParamWrapper)parameter1).setValue(value,secondValue);
            
         }
         else
         {
            value = toInt(parameterString.substring(6, 12));
            // && binds tighter than ||, so this covers 102, 103 and 105 to 110 (not 104), plus 247
            // and 248. Integer division truncates: 1550 becomes 15.
            if (thisParameter > 101 && thisParameter < 111 && thisParameter != 104 || thisParameter == 247 || thisParameter == 248)
            {
               value /= 100;
            }
            
            // 103 and 104 must arrive in that order: a 103 value of 12000 is scaled to 120 and
            // stored with setN103; a later 104 value of 30 sets n103 to 120 * 30 / 60 = 60. A 104
            // record that arrives first uses whatever setN103 last stored.
            if (thisParameter == 103)
            {
               n103.setN103(value);
            }
            else if (thisParameter == 104)
            {
               n103.setValue(n103.getN103() * value / 60);
            }
            else if (thisParameter == 109)
            {
               // n108 must be loaded first: records 500 (108) and 1200 (109) scale to 5 and 12, so
               // n109 gets 12 - 5 = 7.
               n109.setValue(value - n108.getInt());
            }
            else if (thisParameter == 248)
            {
               // Same difference rule for 248 against n247, so 247 must be loaded before 248.
               n248.setValue(value - n247.getInt());
            }
            
            else if (thisParameter == 100)
            {
               // Values that contentHidden accepts, such as the hidden values 0 and 25500 given in
               // init, are kept raw so the hidden-state checks still match; any other value is
               // divided by 100, so 1500 becomes 15.
               if (!n100.contentHidden(value))
               {
                  value /= 100;
               }
               n100.setValue(value);
            }
            
            else if (thisParameter == 101)
            {
               if (!n101.contentHidden(value))
               {
                  value /= 100;
               }
               n101.setValue(value);
            }
            else if (!(parameter1 instanceof InputRadioKommand5) && parameter1 instanceof InterfaceInputComponents)
            {
                InterfaceInputComponents iic = (InterfaceInputComponents) parameter1;
                iic.setValue(value);
            }
         }
         
      }
      catch (final Exception e)
      {
         e.printStackTrace();
      }
      
      addActionListener();
      return true;
   }
   
   /**
    * Sends the change notice and the optional export before the base class saves, and returns
    * whatever the base class returns.
    */
   public boolean saveData(final DoorDeviceAddress door)
   {
      notifyCCSoft(door);
     
      
      // The export runs only when the Graphviz entry equals "1", ignoring case.
      String graphViz =  ReadIni.getEntryIni("Graphviz") ;
      if(graphViz.equalsIgnoreCase("1"))
      {
         // The module list is rebuilt and the signal list set just before exportDot, which is
         // called with the door name in its title.
         makeDeviceModuls();
         allSignalsTms02 = new int[]{24,26,35,3,21,22,7,27,28,15};
         
         exportDot("M-SVP (0x0E) Bezeichnung "+door.getName());
      }
      
      return super.saveData(door);
   }
   
   /**
    * Clears deviceModuls first, so repeated saves do not add duplicate entries. Each module has
    * either a text id or a ReadIni text with a number suffix, plus member names; names with the
    * "N" prefix match component keys, and bare numbers are passed as given.
    */
   private void makeDeviceModuls()
   {
      deviceModuls.clear();
      
      
      deviceModuls.add(new DeviceModul(310, new String[] { "N249", "N250" ,"N251", "N252"}));
      deviceModuls.add(new DeviceModul(261, new String[] { "N140", "N141" ,"N142", "N143" ,"N144", "N145" ,"N146", "N147"}));
      deviceModuls.add(new DeviceModul(262, new String[] { "N148", "N149" ,"N150", "N151" ,"N152", "N153" ,"N154", "N155"}));
      deviceModuls.add(new DeviceModul(263, new String[] { "N156", "N157" ,"N158", "N159" ,"N160", "N161" ,"N162", "N163"}));
      deviceModuls.add(new DeviceModul(264, new String[] { "N164", "N165" ,"N166", "N167" ,"N168", "N169" ,"N170", "N171"}));
      deviceModuls.add(new DeviceModul(440, new String[] { "N222", "N223" ,"N224", "N225"}));
      deviceModuls.add(new DeviceModul(441, new String[] { "N226", "N227" ,"N228", "N229"}));
      deviceModuls.add(new DeviceModul(199, new String[] { "N122", "N123" ,"N124", "N125"}));
      deviceModuls.add(new DeviceModul(200, new String[] { "N112", "N113" ,"N114", "N115"}));
      deviceModuls.add(new DeviceModul(201, new String[] { "N116", "N117"}));
      deviceModuls.add(new DeviceModul(202, new String[] { "N118", "N119"}));
      deviceModuls.add(new DeviceModul(203, new String[] { "N120", "N121"}));
      // Modules with label text plus " 1" and " 2" come in pairs; the first of each pair ends with
      // a bare number and the second ends with an "N" component.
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
     
      deviceModuls.add(new DeviceModul(4140, new String[] { "N282","N283","N284" }));
      deviceModuls.add(new DeviceModul(4141, new String[] { "N285","N286","N287" }));
      deviceModuls.add(new DeviceModul(4142, new String[] { "N288","N289","N290" }));
      
      // Labels for text 5440 carry the suffixes 1 to 6 and 11 to 16, each pairing two bare
      // numbers.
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
      deviceModuls.add(new DeviceModul(5248, new String[] { "N259", "N260", "N261" }));
      deviceModuls.add(new DeviceModul(337, new String[] { "N213", "N214", "N215", "N216" }));
      // A single module lists all eight combos from the firmware 4.2 block under texts 2476 and
      // 2477.
      deviceModuls.add(new DeviceModul(1787, new String[] { "N138", "N139", "N198", "N199", "N201", "N202", "N203", "N204" }));
      
      deviceModuls.add(new DeviceModul(311, new String[] { "N269", "N270","N271"}));
      deviceModuls.add(new DeviceModul(105, new String[] { "N133", "N134"}));
      text = ReadIni.getText(5441) + " 1";
      deviceModuls.add(new DeviceModul(text, new String[] { "127", "228" }));
      text = ReadIni.getText(5441) + " 2";
      deviceModuls.add(new DeviceModul(text, new String[] { "128", "229" }));
      text = ReadIni.getText(5441) + " 3";
      deviceModuls.add(new DeviceModul(text, new String[] { "139", "230" }));
      text = ReadIni.getText(5441) + " 4";
      deviceModuls.add(new DeviceModul(text, new String[] { "140", "231" }));  
      deviceModuls.add(new DeviceModul(5442, new String[] { "233", "234","235", "236","237", "238","239", "240"}));
    
      deviceModuls.add(new DeviceModul(336, new String[] { "N210", "N211","N212"}));
      deviceModuls.add(new DeviceModul(330, new String[] { "N205", "N206","N207","N208","N209"}));

      
   }
   
   /**
    * Checks one parameter after an edit, adjusts dependent fields, and returns false only when the
    * value must be rejected; numbers without a case return true.
    */
   public boolean getRangeViolation(final int paramNumber)
   {
      // Wrapped selectors show their text field from index 2 on; 275, 276, 294 and 295 use a
      // literal 1 instead.
      final int selectedLimit = 2;
      switch (paramNumber)
      {
         case 10:
         {
            // Index 0 forces n100 to 0, index 1 forces n100 to 25500, and index 2 forces n101 to
            // 25500; in each case the other field of the pair is unhidden.
            int index = x10.getSelectedIndex();
            switch (index)
            {
               case 0:
               {
                  n100.setValue(0);
                  n101.setHidden(false);
                  return true;
               }
               case 1:
               {
                  n100.setValue(25500);
                  n101.setHidden(false);
                  return true;
               }
               case 2:
               {
                  n101.setValue(25500);
                  n100.setHidden(false);
                  return true;
               }
             
               // Any other index, such as no selection, unhides both fields and forces no value.
               default:
                  n100.setHidden(false);
                  n101.setHidden(false);
                  return true;
            }
         }
         case 100:
         {
            // Sets x10 from n100's hidden value: 0 selects index 0 and clears 1, and 25500 selects
            // 1 and clears 0. When n100 is not hidden, both indices are cleared.
            if (n100.isHidden())
            {
               if (n100.getHiddenValue() == 0)
               {
                  x10.setFromIndex(0);
                  x10.removeFromIndex(1);

               }
               else if (n100.getHiddenValue() == 25500)
               {
                  x10.setFromIndex(1);
                  x10.removeFromIndex(0);
               }
            }
            else
            {
               x10.removeFromIndex(0);
               x10.removeFromIndex(1);
            }
            
            // Uses non-short-circuit &, so all three calls run. Example: n100 = 20 and n101 = 15,
            // both shown, raise error 158 and reject the value; equal values are rejected too.
            if (n100.getInt() >= n101.getInt() & !n100.isHidden() & !n101.isHidden())
            {
               error.setError(158,true);
               return false;
            }
            break;
         }
         case 101:
         {
            // Only index 2 depends on n101: it is set when the hidden value is 25500 and cleared
            // otherwise.
            if (n101.isHidden())
            {
               if (n101.getHiddenValue() == 25500)
               {
                  x10.setFromIndex(2);
               }
               else
               {
                  x10.removeFromIndex(2);
               }
            }
            else
            {
               x10.removeFromIndex(2);
            }
            // Same ordering rule as case 100, reported with error 159.
            if (n100.getInt() >= n101.getInt() & !n100.isHidden() & !n101.isHidden())
            {
               error.setError(159,true);
               return false;
            }
            break;
         }
         case 105:
         {
            // A zero n105 skips the check; otherwise it must be below n106. With n105 = 5 and n106
            // = 5, error 160 is shown with n105's label.
            if (n105.getInt() > 0 && n105.getInt() >= n106.getInt())
            {
               error.setError(ReadIni.getText(160,new String[]
               { n105.getLabelBlack().getText() }),true);
               return false;
            }
            break;
         }
         case 106:
         {
            // Same rule one step up: a positive n106 must be below n107.
            if (n106.getInt() > 0 && n106.getInt() >= n107.getInt())
            {
               error.setError(ReadIni.getText(160,new String[]
               { n106.getLabelBlack().getText() }),true);
               return false;
            }
            break;
         }
         
         case 112:
         {
            // Of n112, n113 and n114, only one may be in area 1; the first conflicting pair is
            // passed to errorCBST with the edited field first, and its result is returned.
            // Example: n112 and n114 in area 1 give errorCBST({n112, n114}).
            if (n112.getSelectedArea() == 1 && n113.getSelectedArea() == 1)
            {
               return errorCBST(new InputComboBST[]
               { n112, n113 });
            }
            else if (n112.getSelectedArea() == 1 && n114.getSelectedArea() == 1)
            {
               return errorCBST(new InputComboBST[]
               { n112, n114 });
            }
            break;
         }
         case 113:
         {
            if (n113.getSelectedArea() == 1 && n112.getSelectedArea() == 1)
            {
               return errorCBST(new InputComboBST[]
               { n113, n112 });
            }
            else if (n113.getSelectedArea() == 1 && n114.getSelectedArea() == 1)
            {
               return errorCBST(new InputComboBST[]
               { n113, n114 });
            }
            break;
         }
         case 114:
         {
            if (n114.getSelectedArea() == 1 && n112.getSelectedArea() == 1)
            {
               return errorCBST(new InputComboBST[]
               { n114, n112 });
            }
            else if (n114.getSelectedArea() == 1 && n113.getSelectedArea() == 1)
            {
               return errorCBST(new InputComboBST[]
               { n114, n113 });
            }
            break;
         }
         
         case 122:
         {
            // Same exclusivity rule for n122, n123 and n124.
            if (n122.getSelectedArea() == 1 && n123.getSelectedArea() == 1)
            {
               return errorCBST(new InputComboBST[]
               { n122, n123 });
            }
            else if (n122.getSelectedArea() == 1 && n124.getSelectedArea() == 1)
            {
               return errorCBST(new InputComboBST[]
               { n122, n124 });
            }
            break;
         }
         case 123:
         {
            if (n123.getSelectedArea() == 1 && n122.getSelectedArea() == 1)
            {
               return errorCBST(new InputComboBST[]
               { n123, n122 });
            }
            else if (n123.getSelectedArea() == 1 && n124.getSelectedArea() == 1)
            {
               return errorCBST(new InputComboBST[]
               { n123, n124 });
            }
            break;
         }
         case 124:
         {
            if (n124.getSelectedArea() == 1 && n122.getSelectedArea() == 1)
            {
               return errorCBST(new InputComboBST[]
               { n124, n122 });
            }
            else if (n124.getSelectedArea() == 1 && n123.getSelectedArea() == 1)
            {
               return errorCBST(new InputComboBST[]
               { n124, n123 });
            }
            break;
         }
         case 127:
         {
            // Keeps n127 and n128 exclusive: checking 127 clears 128, and checking 128 clears 127
            // in the next case.
            if (n127.isSelected() && n128.isSelected())
            {
               n128.setSelected(false);
            }
            break;
         }
         case 128:
         {
            if (n127.isSelected() && n128.isSelected())
            {
               n127.setSelected(false);
            }
            break;
         }
         case 172:
         {
            // Index 0 or 1 hides the numeric field; 2 and above show it.
            n172text.showValue(n172.getSelectedIndex() >= selectedLimit);
            break;
         }
         case 173:
         {
            n173text.showValue(n173.getSelectedIndex() >= selectedLimit);
            break;
         }
         case 174:
         {
            n174text.showValue(n174.getSelectedIndex() >= selectedLimit);
            break;
         }
         case 175:
         {
            n175text.showValue(n175.getSelectedIndex() >= selectedLimit);
            break;
         }
         case 176:
         {
            n176text.showValue(n176.getSelectedIndex() >= selectedLimit);
            break;
         }
         case 177:
         {
            n177text.showValue(n177.getSelectedIndex() >= selectedLimit);
            break;
         }
         case 178:
         {
            n178text.showValue(n178.getSelectedIndex() >= selectedLimit);
            break;
         }
         case 179:
         {
            n179text.showValue(n179.getSelectedIndex() >= selectedLimit);
            break;
         }
         case 180:
         {
            n180text.showValue(n180.getSelectedIndex() >= selectedLimit);
            break;
         }
         case 181:
         {
            n181text.showValue(n181.getSelectedIndex() >= selectedLimit);
            break;
         }
         case 182:
         {
            n182text.showValue(n182.getSelectedIndex() >= selectedLimit);
            break;
         }
         case 183:
         {
            n183text.showValue(n183.getSelectedIndex() >= selectedLimit);
            break;
         }
         case 184:
         {
            n184text.showValue(n184.getSelectedIndex() >= selectedLimit);
            break;
         }
         case 185:
         {
            n185text.showValue(n185.getSelectedIndex() >= selectedLimit);
            break;
         }
         case 186:
         {
            n186text.showValue(n186.getSelectedIndex() >= selectedLimit);
            break;
         }
         case 187:
         {
            n187text.showValue(n187.getSelectedIndex() >= selectedLimit);
            break;
         }
         case 230:
         {
            n230text.showValue(n230.getSelectedIndex() >= selectedLimit);
            break;
         }
         case 231:
         {
            n231text.showValue(n231.getSelectedIndex() >= selectedLimit);
            break;
         }
         case 232:
         {
            n232text.showValue(n232.getSelectedIndex() >= selectedLimit);
            break;
         }
         case 233:
         {
            n233text.showValue(n233.getSelectedIndex() >= selectedLimit);
            break;
         }
         case 242:
         {
            // Nothing happens unless n242 is enabled. The warning appears for values above 15 when
            // either field changed and n243's switch is off.
            if(n242.isParamEnabled())
            {
               Object[] options = { ReadIni.getText(6),ReadIni.getText(8)};
               String question = null;
               if(n242.getInt() > 15 && (n242.istChanged() || n243.istChanged())  && !n243.getMySwitch().isSelected())
                  {
                  question = ReadIni.getText(2483,new String[] {n242.getLabelBlack().getText()});
                  // Option 0 keeps the value; option 1 resets n242. Closing the dialog returns
                  // CLOSED_OPTION (-1), which also keeps it.
                  final int ret = JOptionPane.showOptionDialog(JOptionPane.getRootFrame(),question,ReadIni.getText(101),JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE, null, options, options[0]);
                  if ( ret!= 0)
                  {
                     if (ret ==1 )
                     {
                        n242.reset();
                     }
                  }
               }
            }
            break;
         }
         case 243:
         {
            if(n243.isParamEnabled())
            {
               Object[] options = { ReadIni.getText(6),ReadIni.getText(8)};
               String question = null;
               // The switch is set first, so the checks below read it as selected exactly when
               // n243 is not hidden.
               n243.getMySwitch().setSelected(!n243.isHidden());
               // With the switch on, the limit for n242 is 8, not 15. Example: n242 = 10 with n243
               // just changed shows dialog 2492, and option 1 resets only the fields that changed.
               if(n242.getInt() > 8  && n243.getMySwitch().isSelected())
               {
                  if(n242.istChanged() || n243.istChanged())
                     {
                     question = ReadIni.getText(2492,new String[] {n242.getLabelBlack().getText()});
                     final int ret = JOptionPane.showOptionDialog(JOptionPane.getRootFrame(),question,ReadIni.getText(101),JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE, null, options, options[0]);
                     if ( ret!= 0)
                     {
                        if (ret ==1 )
                        {
                           if(n242.istChanged())
                           {
                              n242.reset(); 
                           }
             
                           if(n243.istChanged())
                           {
                              n243.reset(); 
                           }
                        }
                     }
                  }
               }
               else if(n243.getInt() > 180)
               {
                  if(n243.istChanged() && n243.getMySwitch().isSelected())
                  {
                     question = ReadIni.getText(2493,new String[] {n243.getLabelBlack().getText()});
                     final int ret = JOptionPane.showOptionDialog(JOptionPane.getRootFrame(),question,ReadIni.getText(101),JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE, null, options, options[0]);
                     if ( ret!= 0)
                     {
                        if (ret ==1 )
                        {
                           n243.reset(); 
                        }
                     }
                  }
               }
            }
            break;
         }
         case 253:
         {
            n253text.showValue(n253.getSelectedIndex() >= selectedLimit);
            break;
         }
         case 254:
         {
            n254text.showValue(n254.getSelectedIndex() >= selectedLimit);
            break;
         }
         case 274:
         {
            // h277 is hidden exactly while n274 is checked, and only when n274 is enabled.
            if(n274.isParamEnabled())
            {
               h277.setHidden(n274.isSelected());
            }
            break;
         }
         case 275:
         {
            n275text.showValue(n275.getSelectedIndex() >= 1);
            break;
         }
         case 276:
         {
            n276text.showValue(n276.getSelectedIndex() >= 1);
            break;
         }
         case 280:
         {
            // No enabled check here: n281 is hidden whenever n280 is selected.
            n281.setHidden(n280.isSelected());
            break;
         }
         case 294:
         {
            n294text.showValue(n294.getSelectedIndex() >= 1);
            break;
         }
         case 295:
         {
            n295text.showValue(n295.getSelectedIndex() >= 1);
            break;
         }            
         
         
         // Numbers without a case pass unchecked.
         default:
            return true;
         
      }
      return true;
   }
   
   /**
    * The base class does the export, given the fixed title "Parameter M-SVP (0x0E)" and the format
    * passed in.
    */
   public void export(String format)
   {
      super.export("Parameter M-SVP (0x0E)",format);
   }
   
}
