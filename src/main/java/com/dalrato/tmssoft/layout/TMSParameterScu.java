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
import com.dalrato.tmssoft.tool.TwoParamWrapper;

/**
 * Parameter Speicher Elemente der SCU Steuerungen (0x20, 0x21, 0x36).
 * Die Elemente werden von TMSParameter20 angelegt; TMSParameter21 und
 * TMSParameter36 ergaenzen ihre eigenen. PanelParameterScu und (ueber
 * TMSParameterS5x) PanelParameterS5x legen sie ueber diesen Typ aus; n111,
 * n272, n277 und n413 - n428 kommen nur dort vor und werden von keiner Seite
 * angelegt.
 */
public abstract class TMSParameterScu extends TMSParameter {

	// Schluesseltaster DCW 1 - 4 und Nottaster (Rechts- und Linkstastung)
	public InputComboBST n1, n2, n3, n4, n5, n6, n7, n8;
	public InputComboBST n23, n24, n25, n26, n27, n28, n29, n30, n31, n32,
	                     n33, n34, n35, n36, n37, n38, n39, n40, n41, n42;
	public InputComboBST n112, n113, n114, n115, n116, n117, n118, n119, n120, n121,
	                     n122, n123, n124, n125, n292, n293, n294;

	// Nottaster I - IV: Ein-/Ausgaenge, Modus und Zeit
	public InputComboBox n43, n44, n47, n48, n51, n52, n55, n56,
	                     n59, n60, n63, n64, n67, n68, n71, n72;
	public InputComboBioR n45, n46, n49, n50, n53, n54, n57, n58,
	                      n61, n62, n65, n66, n69, n70, n73, n74;
	public InputNumberField n45text, n46text, n49text, n50text, n53text, n54text, n57text, n58text,
	                        n61text, n62text, n65text, n66text, n69text, n70text, n73text, n74text;
	public TwoParamWrapper w45, w46, w49, w50, w53, w54, w57, w58,
	                       w61, w62, w65, w66, w69, w70, w73, w74;

	// dritter Ausgang der Nottaster (Zentrale, I - IV) mit Modus und Zeit
	public InputComboBoxDrIo n95;
	public InputComboBox n96, n97, n98, n99;
	public InputComboBioR n95_a, n96_a, n97_a, n98_a, n99_a;
	public InputNumberField n95_t, n96_t, n97_t, n98_t, n99_t;

	// Nottaster: Sabotage aus und Helligkeit
	public InputCheckBox n75, n76, n77, n78, n79;
	public InputNumberField n80, n81, n82, n83, n84;

	// Entriegelung, Kombifunktion, Tuerkontrolle
	public InputRadioButtonGroup n10;
	public InputNumberFieldH n100, n101;
	public InputNumberField n102, n103, n108, n110, n247, n248;
	public N109 n109;

	public InputCheckBox n126, n130, n131, n132, n137, n200, n273, n274, n280, n296, n509;
	public InputComboBox k1;
	public InputComboBST n133, n134;
	public InputCheckBox136Scu n136;
	public InputComboBox n387, n388;

	// NVI / NVO
	public InputComboBox n138, n139, n198, n199, n201, n202, n203, n204;

	// IO Module 1 - 4 und SVP IO Modul
	public InputComboBox n140, n141, n142, n143, n144, n145, n146, n147,
	                     n148, n149, n150, n151, n152, n153, n154, n155,
	                     n156, n157, n158, n159, n160, n161, n162, n163,
	                     n164, n165, n166, n167, n168, n169, n170, n171,
	                     n222, n223, n224, n225;
	public InputComboBioR n172, n173, n174, n175, n176, n177, n178, n179,
	                      n180, n181, n182, n183, n184, n185, n186, n187, n230, n231;
	public InputNumberField n172text, n173text, n174text, n175text, n176text, n177text,
	                        n178text, n179text, n180text, n181text, n182text, n183text,
	                        n184text, n185text, n186text, n187text, n230text, n231text;
	public TwoParamWrapper w172, w173, w174, w175, w176, w177, w178, w179,
	                       w180, w181, w182, w183, w184, w185, w186, w187, w230, w231;

	// Logik
	public InputComboBox n188, n189, n190, n191, n192, n193, n194, n195, n196, n197,
	                     n255, n256, n257, n258, n259, n260, n261, n262, n263, n264,
	                     n265, n266, n267, n268, n282, n283, n284, n285, n286, n287,
	                     n288, n289, n290;

	// Zutrittskontrolle und Schaltuhr
	public InputComboBox n205, n206, n210, n211, n212;
	public InputComboBST n213, n214, n215, n216;

	// Schaltbefehle 1 - 5
	public InputComboBox n217, n218, n219, n220, n221, n88, n89, n90, n91, n240;
	public InputTextField t217, t218, t219, t220, t221;

	public InputRadioButtonGroup n234, n281;

	// Nottaster Zentrale: Ein-/Ausgaenge, Modus und Zeit
	public InputComboBox n249, n250, n251, n252;
	public InputComboBioR n253, n254, n275, n276;
	public InputNumberField n253text, n254text, n275text, n276text;
	public TwoParamWrapper w253, w254, w275, w276;

	public InputComboBox n269, n270, n271;
	public InputDatum h277;

	// DCW Schleuse
	public InputCheckBoxGroup n397;
	public InputComboBox n398;

	// Alarm-Management: Frequenz und Pulsweite
	public InputFrequentSpinner n452, n454, n456, n458, n460, n462, n464;
	public InputPwmSpinner n453, n455, n457, n459, n461, n463, n465;

	// nur in PanelParameterScu / PanelParameterS5x ausgelegt
	public InputCheckBox n111, n272;
	public InputDatum n277;
	public InputComboBioR n413, n414, n415, n416, n417, n418, n419, n420,
	                      n421, n422, n423, n424, n425, n426, n427, n428;
	public InputNumberField n413text, n414text, n415text, n416text, n417text, n418text,
	                        n419text, n420text, n421text, n422text, n423text, n424text,
	                        n425text, n426text, n427text, n428text;
}
