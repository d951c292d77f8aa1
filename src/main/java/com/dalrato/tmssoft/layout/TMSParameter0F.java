/*
 * Builds the set of input components for one door parameter page and moves numbered parameter
 * values between the device strings and those components. init creates one component per parameter
 * and pairs certain combo boxes with a text field through TwoParamWrapper. It then hands the list
 * to the parent map and sets the ioNames list. updateParameter reads a fixed-width string of a
 * six-digit parameter number followed by a value, scales some values and writes the result into
 * the matching component. getRangeViolation runs after a single parameter changes: it checks
 * cross-field rules, shows or hides dependent fields and asks for confirmation. saveData may first
 * start a ChangeDoor notification socket and then delegates to the parent.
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

/**
 * Each field is named after the parameter number it carries, and init builds it with the prefix
 * "N" (or "T" for the paired text fields) and that number, the key form that updateParameter uses
 * for its lookup.
 */
public class TMSParameter0F extends TMSParameter
        implements PanelParameterInterface {


    public N240 n240;
    public InputRadioButtonGroup n234, n291;
    public InputCheckBoxGroupII x10;
    public InputNumberFieldH n100, n101;
    public InputNumberZM208 n243;

    private N104 n104;
    /**
     * Each wrapper joins a text field with the InputComboBioR of the same number, so that a
     * two-part value from updateParameter reaches both of them in one call.
     */
    public TwoParamWrapper w172,w173,w174,w175,w176,w177,w178,w179,w180;
    public TwoParamWrapper w181,w182,w183,w184,w185,w186,w187,w230,w231;
    public TwoParamWrapper w232,w233,w253,w254,w275,w276,w294,w295;
    public InputNumberField n102, n103, n105, n106,
    n107, n108, n110, n172text, n173text, n174text, n175text,
    n176text, n177text, n178text, n179text, n180text, n181text, n182text,
    n183text, n184text, n185text, n186text, n187text, n230text, n231text,
    n232text, n233text, n242, n247, n248, n275text, n276text;
    public N109 n109;

    /**
     * Text fields paired with n253 and n254; getRangeViolation shows each one only when its
     * combo's selected index is at least 2.
     */
    public InputNumberField n253text, n254text;

    public InputComboBST n122, n123, n124, n125, n112, n113, n114, n115;
    public InputComboBST n116, n117, n118, n119, n120, n121, n133, n134;
    public InputComboBST n135, n213, n214, n215, n216;



    public InputCheckBox n126, n127, n128, n130, n131, n132, n200, n272,
    n273, n274;
    public InputCheckBox136 n136;
    public InputCheckBox n137, n278, n279, n280;
    public InputCheckBox2 n217, n218, n219, n220;
    public InputComboBox n140, n141, n142, n143, n144, n145, n146, n147;
    public InputComboBox n148, n149, n150, n151, n152, n153, n154, n155;
    public InputComboBox n156, n157, n158, n159, n160, n161, n162, n163;
    public InputComboBox n164, n165, n166, n167, n168, n169, n170, n171;
    public InputComboBox n188, n189, n190, n191, n192, n193, n194, n195;
    public InputComboBox n196, n197, n205, n206, n207, n208, n209, n210;
    public InputComboBox n211, n212, n221, n222, n223, n224, n225, n226;
    public InputComboBox n227, n228, n229, n249, n250, n251, n252, n255;
    public InputComboBox n256, n257, n258, n259, n260, n261, n262, n263;
    public InputComboBox n264, n265, n266, n267, n268, n269, n270, n271;
    public InputComboBox n282, n283, n284, n285, n286, n287, n288, n289;
    public InputComboBox n290, n292, n293;

    /**
     * Combo boxes whose selected index decides whether the text field of the same number is shown:
     * from index 2 for most of them, and from index 1 for n275, n276, n294 and n295.
     */
    public InputComboBioR n294, n295, n172, n173, n174, n175, n176, n177;
    public InputComboBioR n178, n179, n180, n181, n182, n183, n184, n185;
    public InputComboBioR n186, n187, n230, n231, n232, n233, n253, n254;
    public InputComboBioR n275, n276;

    /**
     * Text fields for n294 and n295; they are shown once their combo's selected index reaches 1.
     */
    public InputNumberField n294text, n295text;

    public InputTextField  t221;
    public InputDatum h277;

    public InputComboBox n138,n139,n198,n199,n201,n202,n203,n204;
    public InputRadioButtonGroup n281;


    public TMSParameter0F(Object p) {
        // The argument must be a PanelParameter0F, or the cast throws ClassCastException before
        // any component is built.
        vad =  (PanelParameter0F) p;
        // init runs before addActionListenerVad, so every component field is already assigned when
        // the listeners are attached to vad.
        init();
        addActionListenerVad(vad);
    }

    private void init() {
        // These special raw values match the values used by getRangeViolation: n100 is set to 0 or
        // 25500 by the x10 selection, and n101 is set to 25500.
        int[] ns= {0, 25500};
        n100 = new InputNumberFieldH(3,3,20,"N",100, 187, ns);
        ns= new int[] {25500};
        n101 = new InputNumberFieldH(3,5,30,"N",101, 188,ns);
    	
        // The three labels, read by text id, are the three x10 entries; getRangeViolation case 10
        // maps indexes 0, 1 and 2 to fixed values of n100 and n101.
        String[] str = {ReadIni.getText(1610), ReadIni.getText(1611), ReadIni.getText(1612)};
    	ns= new int[]{0,25500,25500};   	
        x10 = new InputCheckBoxGroupII(str,10);
        x10.setFirmware(3.0);
    	n102 = new InputNumberField(3,3,180, "N",102, 191);
    	n103 = new InputNumberField(3,2,120, "N",103, 192);
    	n104 = new N104(1,255, "N",104, 1420);
        n105 = new InputNumberField(3,1,180, "N",105, 1923);        
        n106 = new InputNumberField(3,1,180, "N",106, 1924);        
        n107 = new InputNumberField(3,1,180, "N",107, 1925);  
        n108 = new InputNumberField(3,5,180, "N",108, 63, 1.0, 193);
        // n109 is partnered with n108. updateParameter stores in n109 the incoming value minus
        // n108's current value, so it relies on n108 having been set first.
        n109 = new N109(3,10,475, "N",109, 64, 1.0, 193);
        n109.setPartnerObject(n108);
        // n247 and n248 repeat the same partner pattern as n108 and n109, and updateParameter also
        // subtracts n247 from the incoming N248 value.
        n247 = new InputNumberField(3,5,180, "N",247, 63, 4.0, 380);
        n248 = new InputNumberField(3,10,475, "N",248, 64,4.0, 380);
        n248.setPartnerObject(n247);
        n110 = new InputNumberField(3,5,180, "N",110, 65);

        // n112 to n114 and n122 to n124 form the two triples that getRangeViolation checks, so
        // that selected area 1 is used by at most one combo in each triple.
        n112 = new InputComboBST( "N",112, 37, 204, 71);
        n113 = new InputComboBST( "N",113, 37, 205, 71);
        n114 = new InputComboBST( "N",114, 37, 206, 71);
        n115 = new InputComboBST( "N",115, 36, 207, 71);
        n116 = new InputComboBST( "N",116,  37, 208, 72);
        n117 = new InputComboBST( "N",117,  36, 207, 72);
        n118 = new InputComboBST( "N",118,  37, 208);
        n119 = new InputComboBST( "N",119,  36, 207, 73);
        n120 = new InputComboBST( "N",120,  37, 208, 74);
        n121 = new InputComboBST( "N",121,  36, 207, 74);
        n122 = new InputComboBST( "N",122,  37, 4414, 66);
        n123 = new InputComboBST( "N",123,  37,4415, 66);
        n124 = new InputComboBST( "N",124,  37,4416, 66);
        n125 = new InputComboBST( "N",125,  36,4417, 66);

        n200 = new InputCheckBox("N", 343, 200);
        n205 = new InputComboBox( "N",205,  24, 331, 330);
        n206 = new InputComboBox( "N",206,  24, 332, 330);
        n207 = new InputComboBox( "N",207,  24, 333, 330);
        n208 = new InputComboBox( "N",208,  24, 334, 330);
        n209 = new InputComboBox( "N",209,  24, 335, 330) ;
        n210 = new InputComboBox( "N",210,  24, 204, 2265);
        n211 = new InputComboBox( "N",211,  24 ,205, 2265);
        n212 = new InputComboBox( "N",212,  24 ,206, 2265);
        n213 = new InputComboBST( "N",213,  26,  338);
        n214 = new InputComboBST( "N",214,  26,  339);
        n215 = new InputComboBST( "N",215,  24,  340);
        n216 = new InputComboBST( "N",216,  24,  341);
        n134 = new InputComboBST( "N",134,  24,  109);
        n133 = new InputComboBST( "N",133,  3,  108);
        n135 = new InputComboBST( "N",135,  4,  111);

        n126 = new InputCheckBox("N", 154,126);
        n127 = new InputCheckBox("N", 155,127);
        n128 = new InputCheckBox("N", 156,128);
        n130 = new InputCheckBox("N", 153,130);
        n131 = new InputCheckBox("N", 18,131);
        n132 = new InputCheckBox("N", 21,132);
        
        n136 = new InputCheckBox136("N", new int[] {1580, 1696}, 136, 4.0);
        n137 = new InputCheckBox("N", 1921,137);
        n137.setFirmware(4.2);
        n140 = new InputComboBox( "N",140,  21,  265, 2121);
        n141 = new InputComboBox( "N",141,  21,  266, 2121);
        n142 = new InputComboBox( "N",142,  21,  267, 2121);
        n143 = new InputComboBox( "N",143,  21,  268, 2121);
        n144 = new InputComboBox( "N",144,  22,  269, 2121);
        n145 = new InputComboBox( "N",145,  22,  270, 2121);
        n146 = new InputComboBox( "N",146,  22,  271, 2121);
        n147 = new InputComboBox( "N",147,  22,  272, 2121);
        // Each block of eight combo boxes is followed by four InputComboBioR fields and four "T"
        // text fields with the same numbers; all members of a block share the same last
        // constructor argument.
        n172 = new InputComboBioR( "N",172,7, -1, 2121);
        n173 = new InputComboBioR( "N",173,7, -1, 2121);
        n174 =  new InputComboBioR( "N",174,7, -1, 2121);
        n175 =  new InputComboBioR( "N",175,7, -1, 2121);
        // These text fields use the "T" prefix with the same number as their combo. The matching
        // "N" key therefore stays with the combo, and the pair is joined later by a wrapper.
        n172text = new InputNumberField(3,1,255, "T",172, 260, 1.0, 2121);
        n173text = new InputNumberField(3,1,255, "T",173, 260, 1.0, 2121);
        n174text = new InputNumberField(3,1,255, "T",174, 260, 1.0, 2121);
        n175text = new InputNumberField(3,1,255, "T",175, 260, 1.0, 2121);
        n148 = new InputComboBox( "N",148, 21,265, 2122);
        n149 = new InputComboBox( "N",149, 21,266, 2122);
        n150 = new InputComboBox( "N",150, 21,267, 2122);
        n151 = new InputComboBox( "N",151, 21,268, 2122);
        n152 = new InputComboBox( "N",152, 22,269, 2122);
        n153 = new InputComboBox( "N",153, 22,270, 2122);
        n154 = new InputComboBox( "N",154, 22,271, 2122);
        n155 = new InputComboBox( "N",155, 22,272, 2122);
        n176 = new InputComboBioR( "N",176,7, -1, 2122);
        n177 = new InputComboBioR( "N",177,7, -1, 2122);
        n178 = new InputComboBioR( "N",178,7, -1, 2122);
        n179 = new InputComboBioR( "N",179,7, -1, 2122);
        n176text = new InputNumberField(3,1,255, "T", 176,  260,1.0,2122);
        n177text = new InputNumberField(3,1,255, "T", 177,  260,1.0,2122);
        n178text = new InputNumberField(3,1,255, "T",178,  260,1.0,2122);
        n179text = new InputNumberField(3,1,255, "T",179,  260,1.0,2122);
        n156 = new InputComboBox( "N",156, 21, 265, 2123);
        n157 = new InputComboBox( "N",157, 21, 266, 2123);
        n158 = new InputComboBox( "N",158, 21, 267, 2123);
        n159 = new InputComboBox( "N",159, 21, 268, 2123);
        n160 = new InputComboBox( "N",160, 22, 269, 2123);
        n161 = new InputComboBox( "N",161, 22, 270, 2123);
        n162 = new InputComboBox( "N",162, 22, 271, 2123);
        n163 = new InputComboBox( "N",163, 22, 272, 2123);
        n180 = new InputComboBioR( "N",180,7, -1, 2123);
        n181 = new InputComboBioR( "N",181,7, -1, 2123);
        n182 = new InputComboBioR( "N",182,7, -1, 2123);
        n183 = new InputComboBioR( "N",183,7, -1, 2123);
        n180text = new InputNumberField(3,1,255, "T", 180, 260,1.0,2123);
        n181text = new InputNumberField(3,1,255, "T", 181, 260,1.0,2123);
        n182text = new InputNumberField(3,1,255, "T",  182, 260,1.0,2123);
        n183text = new InputNumberField(3,1,255, "T", 183, 260,1.0,2123);
        n164 = new InputComboBox( "N",164, 21, 265, 2124);
        n165 = new InputComboBox( "N",165, 21, 266, 2124);
        n166 = new InputComboBox( "N",166, 21, 267, 2124);
        n167 = new InputComboBox( "N",167, 21, 268, 2124);
        n168 = new InputComboBox( "N",168, 22, 269, 2124);
        n169 = new InputComboBox( "N",169, 22, 270, 2124);
        n170 = new InputComboBox( "N",170, 22, 271, 2124);
        n171 = new InputComboBox( "N",171, 22, 272, 2124);
        n184 = new InputComboBioR( "N",184,7, -1, 2124);
        n185 = new InputComboBioR( "N",185,7, -1, 2124);
        n186 = new InputComboBioR( "N",186,7, -1, 2124);
        n187 = new InputComboBioR( "N",187,7, -1, 2124);
        n184text = new InputNumberField(3,1,255, "T", 184, 260, 1.0, 2124);
        n185text = new InputNumberField(3,1,255, "T",185, 260, 1.0, 2124);
        n186text = new InputNumberField(3,1,255, "T",186, 260,1.0,2124);
        n187text = new InputNumberField(3,1,255, "T",187, 260,1.0,2124);
        n188 = new InputComboBox( "N",188, 22, 1272 ,287);
        n189 = new InputComboBox( "N",189, 22, 1273,287);
        n190 = new InputComboBox( "N",190, 21, 1274,287);
        n191 = new InputComboBox( "N",191, 22, 1272, 288);
        n192 = new InputComboBox( "N",192, 22, 1273, 288);
        n193 = new InputComboBox( "N",193, 21, 1274, 288);
        
        n222 = new InputComboBox( "N",222, 21,265, 2063);
        n223 = new InputComboBox( "N",223, 21,266, 2063);        
        n224 = new InputComboBox( "N",224, 22,269, 2063);
        n225 = new InputComboBox( "N",225, 22,270, 2063);
        n230 = new InputComboBioR( "N",230,7, -1, 2063);
        n231 = new InputComboBioR( "N",231,7, -1, 2063);
        n230text= new InputNumberField(3,1,255, "T",230,  260,1.0,2063);
        n231text= new InputNumberField(3,1,255, "T",231,  260,1.0,2063);
        n226 = new InputComboBox( "N",226, 21, 265, 2064);
        n227 = new InputComboBox( "N",227, 21, 266, 2064);
        n228 = new InputComboBox( "N",228, 22, 269, 2064);
        n229 = new InputComboBox( "N",229, 22, 270, 2064);
        n232 = new InputComboBioR( "N",232,7, -1, 2064);
        n233 = new InputComboBioR( "N",233,7, -1, 2064);
        n232text= new InputNumberField(3,1,255, "T",232,   260,1.0,2064);
        n233text= new InputNumberField(3,1,255, "T",233,  260,1.0,2064);
        // n242 and n243 are checked together in getRangeViolation cases 242 and 243. The switch
        // attached to n243 here decides which confirmation question is asked there.
        n242 = new InputNumberField(3, 8, 255, "N", 242,384,4.1,2481);
        n243 = new InputNumberZM208(3, 1, 255, "N", 243,385, new int[]{0});
        n243.setMySwitch(2482);
        n242.setFirmware(4.1);
        n243.setFirmware(4.1);
        n249 = new InputComboBox( "N",249, 21, 265,1.0, 2120);
        n250 = new InputComboBox( "N",250, 21, 266,1.0, 2120);
        n275 = new InputComboBioR( "N",275,15, 4.0, 2120);
        n276 = new InputComboBioR( "N",276,15, 4.0, 2120);
        n275text = new InputNumberField(3,1,255, "T",275,  260,4.0,2120);
        n276text = new InputNumberField(3,1,255, "T",276,  260,4.0,2120);
        n251 = new InputComboBox( "N",251, 22, 269, 1.0, 2120);
        n252 = new InputComboBox( "N",252, 22, 270, 1.0, 2120);
        n253 = new InputComboBioR( "N",253,7, 4.0, 2120);
        n254 = new InputComboBioR( "N",254,7, 4.0, 2120);
        n253text = new InputNumberField(3,1,255, "T",253,   260,4.0,2120);
        n254text = new InputNumberField(3,1,255, "T",254,   260,4.0,2120);
        n292 = new InputComboBox( "N",292, 22, 271, 1.0, 2120);
        n293 = new InputComboBox( "N",293, 22, 272, 1.0, 2120);
        n294 = new InputComboBioR( "N",294,7, 1.0, 2120);
        n295 = new InputComboBioR( "N",295,7, 1.0, 2120);
        n294text= new InputNumberField(3,1,255, "T",294, 260,1.0, 2120);
        n295text= new InputNumberField(3,1,255, "T",295, 260,1.0,2120);
        n255 = new InputComboBox( "N",255, 27, 1285, 4.0, 2490);
        n256 = new InputComboBox( "N",256, 27, 1284, 4.0, 2490);
        n257 = new InputComboBox( "N",257, 28, 1282, 4.0, 2490);
        n258 = new InputComboBox( "N",258, 28, 1283, 4.0, 2490);
        n259 = new InputComboBox( "N",259, 27, 1272, 4.0, 2491);
        n260 = new InputComboBox( "N",260, 28, 1295, 4.0, 2491);
        n261 = new InputComboBox( "N",261, 28, 1296, 4.0, 2491);
        n282 = new InputComboBox( "N",282, 27, 1272, 4.3, 4157); 
        n283 = new InputComboBox( "N",283, 28, 1295, 4.3, 4157); 
        n284 = new InputComboBox( "N",284, 28, 1296, 4.3, 4157); 
        n285 = new InputComboBox( "N",285, 27, 1272, 4.3, 4158); 
        n286 = new InputComboBox( "N",286, 28, 1295, 4.3, 4158); 
        n287 = new InputComboBox( "N",287, 28, 1296, 4.3, 4158); 
        n288 = new InputComboBox( "N",288, 27, 1272, 4.3, 4159); 
        n289 = new InputComboBox( "N",289, 28, 1295, 4.3, 4159); 
        n290 = new InputComboBox( "N",290, 28, 1296, 4.3, 4159); 
        
        n262 = new InputComboBox( "N",262, 27, 1272,  4.0, 1300); 
        n263 = new InputComboBox( "N",263, 27, 1273,  4.0, 1300); 
        n264 = new InputComboBox( "N",264, 28,1274,  4.0, 1300); 
        
        n194 = new InputComboBox( "N",194, 27, 1272, 328);  
        n195 = new InputComboBox( "N",195, 28, 1274, 328);
        n196  = new InputComboBox( "N",196, 27, 1272, 329);  
        n197 = new InputComboBox( "N",197, 28, 1274, 329);
        n265 = new InputComboBox( "N",265, 27, 1272, 4.0, 390);
        n266 = new InputComboBox( "N",266, 28,1274, 4.0, 390);
        n267 = new InputComboBox( "N",267, 27,1272, 4.0, 391); 
        n268 = new InputComboBox( "N",268, 27,1274, 4.0, 391); 
        n269 = new InputComboBox( "N",269, 21,312, 4.0);
        n270 = new InputComboBox( "N",270, 21,313, 4.0);
        n271 = new InputComboBox( "N",271, 21,314, 4.0);
        n272 = new InputCheckBox("N", 1948,272, 4.0);
        n273 = new InputCheckBox("N", 1949,273, 4.0);
        n274 = new InputCheckBox("N", 1352,274, 4.0);
        h277 = new InputDatum("N", 277, 1354, 1353, 4.0);
        n217 = new InputCheckBox2("N", 406,217, 102);
        n218 = new InputCheckBox2("N", 407, 218, 103);
        n219 = new InputCheckBox2("N", 408, 219, 104);
        n220= new InputCheckBox2("N", 409, 220, 106);
        
        n221 = new InputComboBox( "N",221, 24, 410);
        n221.setFirmware(3.4);
        // The width cap keeps the text field from stretching in its layout; the path and the
        // firmware value are set the same way as on the other options.
        t221 = new InputTextField(20,20,"T",221, 395);
        t221.setMaximumSize(new Dimension(200,22));
        t221.setPath( ReadIni.getText(2480));
        t221.setFirmware(3.4);
        str = new String[]{ReadIni.getText(1985),ReadIni.getText(1986)};
        n240 = new N240(str,"N",240);
        n240.setPath( ReadIni.getText(2480));
        n240.setFirmware(4.0);

        str = new String[]{ReadIni.getText(1075),ReadIni.getText(1074)};
        n234 = new InputRadioButtonGroup(str,"N",234);
        n234.setFirmware(3.0);
        n234.setPath( ReadIni.getText(2472));
     
       
        str = new String[]{ReadIni.getText(4292),ReadIni.getText(4291)};
        n291 = new InputRadioButtonGroup(str,"N",291);
        n291.setFirmware(4.3);
        n291.setPath( ReadIni.getText(4517));
        
        // This call must stay after the creation of every paired combo and text field, up to
        // n295text. Otherwise the wrappers would receive null references.
        iniTwoParamWrwpper();
        // All eight combo boxes below and the n278 and n279 check boxes use the same firmware
        // value, 4.2.
        double fw = 4.2;
        n138 = new InputComboBox("N",138, 21, 1790, fw, 2476);
        n139 = new InputComboBox("N",139, 21, 1791, fw, 2476);

        n198 = new InputComboBox("N",198, 21, 1792, fw, 2476);
        n199 = new InputComboBox("N",199, 21, 1793, fw, 2476);
        n201 = new InputComboBox("N",201, 22, 1794, fw, 2477);
        n202 = new InputComboBox("N",202, 22, 1795, fw, 2477);
        n203 = new InputComboBox("N",203, 22, 1796, fw, 2477);
        n204 = new InputComboBox("N",204, 22, 1797, fw, 2477);
        n278 = new InputCheckBox("N", 1716, 278, 4.2);
        
        n279 = new InputCheckBox("N", 1717,279,4.2);
        // n279 starts out selected and is also part of myComponents below.
        n279.setSelected(true);
        n280= new InputCheckBox("N", 4143, 280,4.3);
        String[] varStr = {ReadIni.getText(4145),ReadIni.getText(4146),ReadIni.getText(4147)};
        n281 = new InputRadioButtonGroup(varStr,"N",281);
        n281.setFirmware(4.3);
        n281.setPath( ReadIni.getText(4148));
        // myComponents is assigned just before the parent's createComonentMap is called, which
        // works from this array.
        myComponents =   new Object[] {n112,  n113,n114,n115,n116,n117, n118, n119, n120,
                n121, n122, n123, n124, n125, n279};
        super.createComonentMap();        
        // ioNames holds the combo-type components of the page in a fixed order; it is built after
        // the map, once every listed field exists.
        ioNames = new Object[]{n112, n113, n114, n115, n116, n117, n118, n119, n120, n122, n123, n124, n125,
        		n138, n139, n140, n141, n142, n143, n144, n145, n146, n147, n148, n149, n150, n151, n152, n153, n154, n155, n156, n157, n158, n159,
        		n160, n161, n162, n163, n164, n165, n166, n167, n168, n169, n170, n171, n188, n189, n190, n191, n192, n193, n194, n195, n196, n197, n198, n199,
        		n201, n202, n203, n204, n213, n214, n215, n216, n222, n223, n224, n225, n226, n227, n228, n229,
        		n249, n250, n251, n252, n255, n256, n257, n258,	n259, n260, n261, n262, n263, n264, n265, n266, n267, n268, n269, n270, n271,
        		n282, n283, n284, n285, n286, n287, n288,n289, n290, n205, n206, n207, n208, n209, n210, n211, n212};
        // The popup listener is set only after all components and both lists exist.
        setPopUpListener();
    }
    
    /**
     * Builds the 26 wrappers, each pairing the "T" text field with the InputComboBioR of the same
     * parameter number.
     */
    private void iniTwoParamWrwpper() {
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
    w253 = new TwoParamWrapper(n253text,n253);
    w254 = new TwoParamWrapper(n254text,n254);
    w275 = new TwoParamWrapper(n275text,n275);
    w276 = new TwoParamWrapper(n276text,n276);
    w294 = new TwoParamWrapper(n294text,n294);
    w295 = new TwoParamWrapper(n295text,n295);

}

    /**
     * Delegates to the parent load with the panel vad. Any exception is reported through
     * error.setError and turns into a false result; isLoading is not consulted.
     */
    @Override
    public boolean loadData(DoorDeviceAddress door, boolean isLoading, boolean isVIKeyDetected) {


        boolean isLoad = false;
        try {

            // isLoad stays false unless the parent load returns normally.
            isLoad =  super.loadData( door,vad,isVIKeyDetected);

        } catch(Exception ex) {
            error.setError(ex,true);
        }
        return isLoad;
    }

    /**
     * Starts a socket thread that sends a ChangeDoor command for this door when n102 or n103
     * changed and the door's getZuko flag is set.
     */
    private void notifyCCSoft(DoorDeviceAddress door) {


        // The non-short-circuit | and & mean that both getChanged calls and getZuko are always
        // evaluated, whatever the first result is.
        if( ( n102.getChanged() | n103.getChanged() ) & door.getZuko() ) {
            // The command is a one-element array holding the door address inside Command tags.
            String[] command = new String[] {"<Command>ChangeDoor="+ door.getAddress() + "</Command>"};
            TMSClientSocket tms = new TMSClientSocket(command, false);
            // start runs the socket on its own thread, so this method returns without waiting for
            // the command to be sent.
            tms.start();
        }

    }

    /**
     * Expects at least 12 characters: positions 0 to 5 give the parameter number and 6 to 11 give
     * the value. A shorter or non-numeric string throws inside the try; the trace is printed and
     * true is still returned.
     */
    @Override
    public boolean updateParameter( String value) {

        int parameterNumber, value_1 = 0,value_2=0;
        Object theParameter;

        try {

            // For example, "000102012345" gives parameter 102 with the raw value 12345.
            parameterNumber = toInt(value.substring(0,6));
            Integer i = new Integer(parameterNumber);
            String dbName = "N" + parameterNumber;

            // The key is "N" plus the number without leading zeros, for example "N102".
            theParameter = componentsMap.get(dbName);
            // An unknown number is logged and rejected here, before removeActionListener is
            // called, so the early return leaves the listener state unchanged.
            if( theParameter == null) {
                error.setUnknowParamLog(i.toString());
                return false;
            }

            // Listeners are removed while the value is set programmatically, so that this write
            // doesn't trigger the change handlers. They are re-added at the end even after an
            // exception.
            removeActionListener();
            if(theParameter instanceof TwoParamWrapper){
            	
            	// For a wrapper entry the value field is split in two: characters 6 to 9 form the
            	// first number and characters 9 to 11 form the second.
            	value_1 = toInt(value.substring(6,10));
            	value_2 = toInt(value.substring(9,12));
            	// A zero second value is replaced by 1 before both values go to the wrapper.
            	if(value_2==0)
            		value_2=1;
            	 ((TwoParamWrapper)theParameter).setValue(value_1,value_2);
            
            }else{
            	 value_1 = toInt(value.substring(6,12));

                 // && binds tighter than ||. So the scaling applies to 102, 103, 105 to 110 (104
                 // excluded), and to 247 and 248.
                 if( parameterNumber >101 && parameterNumber < 111 && parameterNumber  != 104
                 		|| parameterNumber == 247 || parameterNumber==248) {
                     // Integer division drops the last two digits: a raw 12345 becomes 123.
                     value_1 = value_1/100;
                 }

                 // N103 is only stored through setN103 here; the value shown in n103 is set when
                 // N104 arrives.
                 if( parameterNumber == 103 ) {
                     n103.setN103(value_1);
                 } else if (parameterNumber == 104 ) {
                     // N104 is not written to n104. It is combined with the stored N103 value and
                     // the result goes to n103. For example, a stored 120 with N104 = 30 gives
                     // 120*30/60 = 60. N103 must therefore arrive before N104.
                     value_1 = (n103.getN103()*value_1)/60;
                     n103.setValue(value_1);
                 } else if (parameterNumber == 109 ) {
                     // For example, a scaled N109 of 50 while n108 holds 20 puts 30 into n109.
                     n109.setValue(value_1-n108.getInt());
                 } else if(parameterNumber == 248) {
                     // Same difference rule as N109, with n247 as the base value.
                     n248.setValue(value_1-n247.getInt());
                 } else if (parameterNumber == 100) {
                     // A raw value that contentHidden accepts is passed on unscaled; any other
                     // value is divided by 100, so 1500 becomes 15.
                     if (  !n100.contentHidden(value_1) )
                         value_1 = value_1/100;
                     n100.setValue(value_1);
                 } else if ( parameterNumber == 101  ) {
                     if (  !n101.contentHidden(value_1) )
                         value_1 = value_1/100;
                     n101.setValue(value_1);
                 }  else if( theParameter instanceof InputRadioKommand5) {
                 	//do nothing here
                 }   else if (theParameter instanceof  InterfaceInputComponents ) {
                     // Any other component type that implements InterfaceInputComponents gets the
                     // value unchanged; entries of other types are left untouched.
                     InterfaceInputComponents iic = (InterfaceInputComponents) theParameter;
                     iic.setValue(value_1);                
                 }
            }

        } catch (Exception e) {
            // The error is only printed, and control continues to addActionListener, so callers
            // still receive true.
            e.printStackTrace();
        }

        addActionListener();
        return true;
    }



    /**
     * The notification runs before the parent save, so it reads the changed flags of n102 and n103
     * as they were before saving.
     */
    @Override
    public boolean saveData( DoorDeviceAddress doorID ) {

        notifyCCSoft(doorID);
        return   super.saveData(doorID);
    }


     /**
      * Called with the number of the parameter that just changed. Returns false after an error has
      * been reported for a conflicting value, and true in every other case, including numbers not
      * listed here.
      */
     @Override
     public boolean getRangeViolation(int paraNumber) {
        // Lowest combo index at which the paired text field is shown, for the 172 to 187, 230 to
        // 233, 253 and 254 groups.
        int id= 2;
        switch(paraNumber) {
        case 10:
            // Index 0 fixes n100 at 0, index 1 fixes n100 at 25500 and index 2 fixes n101 at
            // 25500; each case makes the other field visible again.
            int  index = x10.getSelectedIndex();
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
             // Any other index, such as -1 for no selection, makes both fields visible.
             default:
                n100.setHidden(false);
                n101.setHidden(false);
            }
            break;
       case 100:
            // Mirrors n100's hidden state back into x10: a hidden 0 selects entry 0, a hidden
            // 25500 selects entry 1, and a visible n100 clears both entries.
            if(n100.isHidden()) {
                if ( n100.getHiddenValue() == 0 ) {
                    x10.setFromIndex(0);
                    x10.removeFromIndex(1);
                } else if ( n100.getHiddenValue() == 25500 ) {
                    x10.setFromIndex(1);
                    x10.removeFromIndex(0);
                }
            } else {
                x10.removeFromIndex(0);
                x10.removeFromIndex(1);
            }
            // The ordering check applies only while both fields are visible. For example, n100 =
            // 30 and n101 = 20 reports error 158 and returns false.
            if (((n100.getInt() >= n101.getInt()) & ((!n100.isHidden() & (!n101.isHidden()))))) {
                error.setError(158,true);
                return false;
            }
            break;
        case 101:

        // Entry 2 of x10 stays selected only while n101 is hidden with 25500; in every other state
        // it is cleared.
        if(n101.isHidden()) {
            if ( n101.getHiddenValue() == 25500 ) {
                x10.setFromIndex(2);

            }
            else{

                x10.removeFromIndex(2);
            }
        } else{

            x10.removeFromIndex(2);
        }
        // !(a | b) is true only when neither field is hidden, so this is the same visible-only
        // check as case 100, with error 159.
        if (((n100.getInt() >= n101.getInt()) &(!(n100.isHidden() | n101.isHidden())))) {
            error.setError(159,true);
            return false;
        }
        break;
        case 105:
            // A zero n105 skips the check; otherwise n105 must stay below n106. For example, 5 and
            // 5 reports error 160 with n105's label.
            if ((n105.getInt() > 0) && (n105.getInt() >= n106.getInt())) {
                error.setError( ReadIni.getText(160, new String[] { n105.getLabelBlack().getText() }), true);
                return false;
            }
            break;
        case 106:
            // Same rule between n106 and n107; n107 has no case of its own.
            if ((n106.getInt() > 0) && (n106.getInt() >= n107.getInt())) {
                error.setError( ReadIni.getText(160, new String[] { n106.getLabelBlack().getText() }), true);
                return false;
            }
            break;
        case 112:

            // Selected area 1 may be used by only one of n112, n113 and n114. The result of
            // errorCBST is returned for the first clash, with the changed combo listed first.
            if ( ( n112.getSelectedArea() == 1 ) & ( n113.getSelectedArea() == 1) ) {
                return errorCBST(new InputComboBST[]{n112,n113});
            }
            if ( ( n112.getSelectedArea() == 1 ) & ( n114.getSelectedArea() == 1) ) {
                return errorCBST(new InputComboBST[]{n112,n114});
            } break;
        case 113:
            if ( ( n113.getSelectedArea() == 1 ) & ( n112.getSelectedArea() == 1) ) {
                return errorCBST(new InputComboBST[]{n113,n112});
            }
            if ( ( n113.getSelectedArea() == 1 ) & ( n114.getSelectedArea() == 1) ) {
                return errorCBST(new InputComboBST[]{n113,n114});
            }  break;
        case 114:
            if ( ( n114.getSelectedArea() == 1 ) & ( n112.getSelectedArea() == 1) ) {
                return errorCBST(new InputComboBST[]{n114,n112});
            }
            if ( ( n114.getSelectedArea() == 1 ) & ( n113.getSelectedArea() == 1) ) {
                return errorCBST(new InputComboBST[]{n114,n113});
            }    break;
        // Same exclusivity rule for area 1 across n122, n123 and n124.
        case 122:
            if ( ( n122.getSelectedArea() == 1 ) & ( n123.getSelectedArea() == 1) ) {
                return errorCBST(new InputComboBST[]{n122,n123});
            }
            if ( ( n122.getSelectedArea() == 1 ) & ( n124.getSelectedArea() == 1) ) {
                return errorCBST(new InputComboBST[]{n122,n124});
            } break;
        case 123:
            if ( ( n123.getSelectedArea() == 1 ) & ( n122.getSelectedArea() == 1) ) {

                return errorCBST(new InputComboBST[]{n123,n122});

            }
            if ( ( n123.getSelectedArea() == 1 ) & ( n124.getSelectedArea() == 1) ) {
                return errorCBST(new InputComboBST[]{n123,n124});
            }   break;
        case 124:
            if ( ( n124.getSelectedArea() == 1 ) & ( n122.getSelectedArea() == 1) ) {
                return errorCBST(new InputComboBST[]{n124,n122});
            }
            if ( ( n124.getSelectedArea() == 1 ) & ( n123.getSelectedArea() == 1) ) {
                return errorCBST(new InputComboBST[]{n124,n123});
            }    break;
        case 127:

            // n127 and n128 exclude each other, and the box just checked wins. If n127 is not
            // selected, control falls through into case 128, whose test then fails and breaks out.
            if(n127.isSelected()) {
                if (n128.isSelected()) {
                    n128.setSelected(false);
                } break;
            }
        case 128:
            // Reached when n128 changes, or by fall-through from 127. Only when both are selected
            // is n127 cleared.
            if(n127.isSelected()) {
                if (n128.isSelected()) {
                    n127.setSelected(false);
                } break;
            }
            break;
        // For example, an n172 index of 1 hides n172text and index 2 shows it.
        case 172:
            n172text.showValue(n172.getSelectedIndex() >= id);
            break;
        case 173:
            n173text.showValue(n173.getSelectedIndex() >= id);
            break;
        case 174:
            n174text.showValue(n174.getSelectedIndex() >= id);
            break;
        case 175:
            n175text.showValue(n175.getSelectedIndex() >= id);
            break;
        case 176:
            n176text.showValue(n176.getSelectedIndex() >= id);
            break;
        case 177:
            n177text.showValue(n177.getSelectedIndex() >= id);
            break;
        case 178:
            n178text.showValue(n178.getSelectedIndex() >= id);
            break;
        case 179:
            n179text.showValue(n179.getSelectedIndex() >= id);
            break;
        case 180:
            n180text.showValue(n180.getSelectedIndex() >= id);
            break;
        case 181:
            n181text.showValue(n181.getSelectedIndex() >= id);
            break;
        case 182:
            n182text.showValue(n182.getSelectedIndex() >= id);
            break;
        case 183:
            n183text.showValue(n183.getSelectedIndex() >= id);
            break;
        case 184:
            n184text.showValue(n184.getSelectedIndex() >= id);
            break;
        case 185:
            n185text.showValue(n185.getSelectedIndex() >= id);
            break;
        case 186:
            n186text.showValue(n186.getSelectedIndex() >= id);
            break;
        case 187:
            n187text.showValue(n187.getSelectedIndex() >= id);
            break;
        case 230:
            n230text.showValue(n230.getSelectedIndex() >= id);
            break;
        case 231:
            n231text.showValue(n231.getSelectedIndex() >= id);
            break;
        case 232:
            n232text.showValue(n232.getSelectedIndex() >= id);
            break;
        case 233:
            n233text.showValue(n233.getSelectedIndex() >= id);
            break;

            case 242:
                // Nothing happens while n242 is disabled.
                if(n242.isParamEnabled()) {
                    Object[] options = { ReadIni.getText(6),ReadIni.getText(8)};
                    String question;
                    int n;
                    // Asks only when n242 is above 15, one of the pair changed and n243's switch
                    // is off. Both istChanged calls run because of the non-short-circuit |.
                    if(n242.getInt() > 15 && (n242.istChanged() | n243.istChanged()) && !n243.getMySwitch().isSelected()) {
                        question = ReadIni.getText(2483,new String[]{n242.getLabelBlack().getText()});
                        n = JOptionPane.showOptionDialog(JOptionPane.getRootFrame(), question,
                                ReadIni.getText(101), JOptionPane.YES_NO_OPTION,
                                JOptionPane.WARNING_MESSAGE, null, options, options[0]);
                        // Answer 0 keeps the value; closing the dialog returns -1 and also keeps
                        // it.
                        if( n==0) {

                        } else if (n== 1) {
                            // Answer 1 resets n242 only.
                            n242.reset();
                        }
                    }
                }
                break;

            case 243:
                if(n243.isParamEnabled()) {
                    Object[] options = { ReadIni.getText(6),ReadIni.getText(8)};
                    String question;
                    int n;
                    // The switch is first set from n243's visibility, so the tests below see a
                    // switch that is on exactly when n243 is not hidden.
                    n243.getMySwitch().setSelected(!n243.isHidden());
                    // With the switch on, an n242 above 8 takes this branch. For example, n242 =
                    // 10 asks question 2492 even when n243 is above 180.
                    if(n242.getInt() > 8 && n243.getMySwitch().isSelected() ) {

                        // With neither field changed, break leaves the switch statement and the
                        // method returns true without asking.
                        if(!(n242.istChanged() | n243.istChanged()))
                            break;
                        question = ReadIni.getText(2492,new String[]{n242.getLabelBlack().getText()});
                        n = JOptionPane.showOptionDialog(JOptionPane.getRootFrame(), question,
                                ReadIni.getText(101), JOptionPane.YES_NO_OPTION,
                                JOptionPane.WARNING_MESSAGE, null, options, options[0]);
                        if( n==0) {


                        } else if (n== 1) {
                            // Answer 1 resets only the fields that actually changed.
                            if(n242.istChanged())
                                n242.reset();
                            if(n243.istChanged())
                                n243.reset();
                            }


                    } else if(n243.getInt() > 180 && n243.istChanged() && n243.getMySwitch().isSelected()) {
                        // Reached only when n242 is 8 or less. For example, n242 = 5 with a
                        // changed n243 of 200 and the switch on asks question 2493.
                        question = ReadIni.getText(2493,new String[]{n243.getLabelBlack().getText()});
                        n = JOptionPane.showOptionDialog(JOptionPane.getRootFrame(), question,
                                ReadIni.getText(101), JOptionPane.YES_NO_OPTION,
                                JOptionPane.WARNING_MESSAGE, null, options, options[0]);
                        if( n==0) {


                        } else if (n== 1) {

                                // Answer 1 resets n243; answer 0, or closing the dialog, keeps it.
                                n243.reset();

                    }
                }
                }
                break;
            case 253:
                n253text.showValue(n253.getSelectedIndex() >= id);
                break;
            case 254:
                n254text.showValue(n254.getSelectedIndex() >= id);
                break;

            case 274:
                if(n274.isParamEnabled()) {
                    // While n274 is enabled, the date field is hidden when n274 is selected and
                    // shown when it is cleared.
                    h277.setHidden(n274.isSelected());
                }
                break;
            case 275:
                // The threshold here is 1, not id, so index 1 already shows n275text.
                n275text.showValue(n275.getSelectedIndex() >= 1);
                break;
            case 276:
                n276text.showValue(n276.getSelectedIndex() >= 1);
                break;
            case 280:
                // n281 is hidden while n280 is selected, regardless of whether n280 is enabled.
                n281.setHidden(n280.isSelected());
                break;

                // n294 and n295 also use threshold 1.
                case 294:
                n294text.showValue(n294.getSelectedIndex() >= 1);
                break;
            case 295:
                n295text.showValue(n295.getSelectedIndex() >= 1);
                break;
        // Parameter numbers without a rule fall here and the method returns true.
        default:

        }
        return true;

    }

}
