/*
 * Builds and holds the Swing input components for one controller's parameter set, each tagged with
 * a parameter letter and number, and ties them to a parent panel. The constructor builds the
 * components in init, passes them to the superclass through myComponents, and then adds the
 * panel's listeners. loadData reads limits and values from a device, updateParameter writes one
 * received string into its matching component, and saveData sends limits and values back.
 * getRangeViolation is given a parameter number and enables, disables or clears dependent controls
 * so linked choices stay consistent. The device from the last loadData call is kept in door and
 * reused when option lists are refreshed.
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
 * Diese Klasse ist das Parameter Speicher Element fuer Steuerung 0x12
 * alle Parameter Daten sind ueber seine Parameter Namen ansprechbar
 *
 */
public class TMSParameter12 extends TMSParameter implements PanelParameterInterface, ExportInterface {

    /**
     * Device given to the latest loadData call. getRangeViolation case 100 passes it to
     * updateVisableEsFst, so before the first load that call receives null.
     */
    private DoorDeviceAddress door;

    /**
     * Each component name joins the letter and number passed to its constructor in init, e.g. n1
     * is built with "N",1, a105 with "A",105, e102 with "E",102 and k221 with "K",221.
     */
    public InputComboBox n0;
    public InputComboBox n1;
    public InputComboBox n3;
    public InputComboBox n4;
    public InputComboBox n6;

    public InputNumberField n7;
    public InputNumberField n50,
                            n51,
                            n52,
                            n53,
                            n54,
                            n55,
                            n56;
    public InputRadioButtonGroup n234,
                                 n291;

    public InputCheckBoxGroupII x10;
    public InputNumberZM208 n243;

    public TwoParamWrapper   w172,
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
                             w230,
                             w231,
                             w232,
                             w233,
                             w253,
                             w254,
                             w275,
                             w276;

    public InputNumberField n172text,
                            n173text,
                            n174text,
                            n175text,
                            n176text,
                            n177text,
                            n178text,
                            n179text,
                            n180text,
                            n181text,
                            n182text,
                            n183text,
                            n184text,
                             n185text,
                             n186text,
                             n187text,
                             n230text,
                             n231text,
                             n232text,
                             n233text,
                            n247,
                            n248,
                            n275text,
                            n276text,
                            n1000text,
                            n1001text,
                            n253text,
                            n254text;

    public InputComboBST n122,
                         n213,
                         n214,
                         n215,
                         n216;

    public InputCheckBox n130,
                         n132,
                         n200,
                         n272,
                         n273,
                         n274,
                         n278,
                         n279,
                         n280;
    public InputCheckBox2 n217,
                          n218,
                          n219,
                          n220;

    public InputComboBox n140,
                         n141,
                         n145,
                         n146;

     public InputComboBox n149,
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
                         n188;

    public InputComboBox n205,
                         n206,
                         n207,
                         n208,
                         n209,
                         n210,
                         n211,
                         n212,
                         n221,
                         n222,
                         n223,
                         n224,
                         n225,
                         n226,
                         n227,
                         n228,
                         n229,
                         n249,
                         n250,
                         n251,
                         n252,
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
                         n269,
                         n270,
                         n271,
                         n282,
                         n283,
                         n284,
                         n285,
                         n286,
                         n287,
                         n288,
                         n289,
                         n290;

    public InputComboBioR n172,
                          n173,
                          n174,
                          n175,
                          n176,
                          n177,
                          n178,
                          n179,
                          n180,
                          n181,
                          n182,
                          n183,
                          n184,
                             n186,
                             n187,
                             n230,
                             n231,
                             n232,
                             n233,
                            n253,
                            n254,
                            n275,
                            n276,
                            n1000,
                            n1001;
     public InputComboBox n201, n202,n203,n204;
     public InputRadioButtonGroup n281;


    public InputDatumMmJJ  n190;
    public InputNumberField n191;
    public InputNumberFieldFN n198;

    public InputTextField n48,
                        n49;

    public InputNumberField n57;
   
    public InputNumberField n58,
    						n59;
    
  public InputNumberField n60;
   
  public InputNumberField n61,
    						n62,
    						n63;
  public InputNumberField n64;
  public InputNumberField n65;
    
  public InputNumberField n68;
    
  public InputCheckBox n69;
  public InputNumberField n70;
  public InputCheckBox n71;
  public InputNumberField n98;
  public InputComboBox n99, n100;
  public InputNumberField n101;
  public InputComboBox n102, n103, n104;
  public InputComboBoxIO a105;
  
  public InputComboBoxIO e102;
  public InputComboBoxIO e103;
  public InputComboBoxIO e104;
  public InputComboBoxIO e105;
  public InputComboBoxIO e106;
  public InputComboBoxIO e107;
  public InputComboBoxIO e108;
  public InputComboBoxIO e109;
  
  public InputComboBox n105,
    						 n106,
    						 n107;
  public InputCheckBox n116;
  public InputComboBox n108,
    						 n109;

  public InputComboBoxIO a108;
  public InputComboBoxIO a109;
  public InputNumberField n110;
  public InputComboBox n111;
  public InputCheckBox n123,
    						 n112;
  public InputComboBox n113;
  public InputCheckBox n114;
  public InputNumberField n125;
  public InputCheckBox n129,
    						 n115;
  public InputComboBox  n117,
    						  n118;
  public InputComboBoxIO e119;
  public InputComboBoxIO e120;
  public InputComboBoxIO e121;
  public InputComboBoxIO e122;
  
  public InputComboBoxIO a120;
  public InputComboBoxIO a121;
  public InputComboBoxIO a122;
  
  public InputComboBox  n119;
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
   * These three groups have no access modifier, so only code in this package can reach them;
   * getRangeViolation reads their elements arrays by fixed index.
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
  public InputTextField   n240,
                          n241,
                          n242,
                          n195,
                          n196;
  public InputRadioKommand5  k221;
   public InputTextField t221;
   public InputTextField  n701;


  /**
   * All four are built in init with Defines.START; getRangeViolation disables werksButton and
   * lernfahrtButton on number 143 and softresetButton on numbers 99 and 144.
   */
  public TmsButton      werksButton,
                        lernfahrtButton,
                        softresetButton,
                        accuResetButton;
  
  /**
   * Created with the field initialisers, so they already exist when init sets their text and fixed
   * sizes.
   */
  public JLabel		    WartungsalarmInfo1 = new JLabel(),
						WartungsalarmInfo2 = new JLabel();
  
  /**
   * Konstruktor
   *
   * @param Object vad <br>
   * parent Layout Element fuer die grafische Anzeige
   */
    
    public TMSParameter12(Object vad) {
        // The argument is cast to PanelParameter12, so any other panel type throws
        // ClassCastException here, before a single component is built.
        this.vad = (PanelParameter12)vad;
        // init runs before the panel's listeners are added, so every component assigned in init is
        // already built at that point.
        init();
        addActionListenerVad((PanelParameter12)vad);
    }

    /**
     * Builds each parameter component with its parameter number and size, fixes display sizes,
     * registers the list with the superclass and sets the popup listener. Must run once per
     * instance, from the constructor.
     */
    private void init() {
        werksButton = new TmsButton(Defines.START);
        lernfahrtButton = new TmsButton(Defines.START);
        softresetButton = new TmsButton(Defines.START);
        accuResetButton = new TmsButton(Defines.START);
        
        // Every numeric, choice and check box parameter gets length 8; every 16-character text
        // field (built with 16,16) gets length 18 instead.
        final int paramTlgLength = 8;
        final int textTlgLength = 18;
        
        // Setting minimum, maximum and preferred size to the same value pins the labels to 200x30
        // and 200x150, so a layout manager can neither stretch nor shrink them.
        WartungsalarmInfo1.setText(ReadIni.getText(9281));
        WartungsalarmInfo1.setMinimumSize(new Dimension(200, 30));
        WartungsalarmInfo1.setMaximumSize(new Dimension(200, 30));
        WartungsalarmInfo1.setPreferredSize(new Dimension(200, 30));
        WartungsalarmInfo2.setText(ReadIni.getText(9282));
        WartungsalarmInfo2.setMinimumSize(new Dimension(200, 150));
        WartungsalarmInfo2.setMaximumSize(new Dimension(200, 150));
        WartungsalarmInfo2.setPreferredSize(new Dimension(200, 150));

        // For InputComboBox the second argument repeats the number in the field name; the other
        // numbers are passed through unchanged.
        n1 = new InputComboBox ("N",1,88,4750,1f,4666);
        n1.setParamLength(paramTlgLength);
        
        n3 = new InputComboBox ("N",3,42,4757,1f,4666);
        n3.setParamLength(paramTlgLength);
        
        n4 = new InputComboBox ("N",4,43,4760,1f,4666);
        n4.setParamLength(paramTlgLength);
        
        // Number fields get two bounds-like values in second and third place, the lower one always
        // first across init, here 0 and 500.
        n7 = new InputNumberField (10, 0, 500, "N", 7, 4767);
        n7.setParamLength(paramTlgLength);
        
        // Text fields keep both first arguments at 16 and take the longer length of 18 set up
        // above.
        n48 = new InputTextField(16,16,"N",48,4883);
        n48.setParamLength(textTlgLength);
        
        n49 = new InputTextField(16,16,"N", 49,4884);
        n49.setParamLength(textTlgLength);
        n50 = new InputNumberField (10, 1, 9, "N", 50, 4768);
        n50.setParamLength(paramTlgLength);
        
        n51 = new InputNumberField (10, 55, 75, "N", 51, 4769);
        n51.setParamLength(paramTlgLength);
        
        n52 = new InputNumberField (10, 1, 9, "N", 52, 4770);
        n52.setParamLength(paramTlgLength);
        n53 = new InputNumberField (10, 0, 30, "N", 53, 4771);
        n53.setParamLength(paramTlgLength);
        n54 = new InputNumberField (10, 3, 9, "N", 54, 4772);
        n54.setParamLength(paramTlgLength);
        n55 = new InputNumberField (10, 50, 310, "N", 55, 4773);
        n55.setParamLength(paramTlgLength);
        n56 = new InputNumberField (10, 50, 800, "N", 56, 4774);
        n56.setParamLength(paramTlgLength);
        
        n57 = new InputNumberField (10,0,180,"N", 57, 4690); 
        n57.setParamLength(paramTlgLength);
        
        // n58 to n63 repeat the value pairs of the first group: n58 and n60 take 1..9 like n50 and
        // n52, n61 takes 0..30 like n53, n62 takes 3..9 like n54, n63 takes 50..310 like n55.
        n58 = new InputNumberField (10,1,9,"N", 58, 4776);
        n58.setParamLength(paramTlgLength);
        
        n59 = new InputNumberField (10,10,55,"N", 59, 4777);
        n59.setParamLength(paramTlgLength);

        n60 = new InputNumberField (10,1,9,"N", 60,4778);
        n60.setParamLength(paramTlgLength);
        
        n61 = new InputNumberField (10,0,30,"N", 61,4779);
        n61.setParamLength(paramTlgLength);
        
        n62 = new InputNumberField (10,3,9,"N", 62,4780);
        n62.setParamLength(paramTlgLength);
        
        n63 = new InputNumberField (10,50,310,"N", 63,4781);
        n63.setParamLength(paramTlgLength);
        
        n64 = new InputNumberField (10,0,60,"N", 64 ,4783); 
        n64.setParamLength(paramTlgLength);
        
        n65 = new InputNumberField (10,0,10,"N", 65 ,4784);  
        n65.setParamLength(paramTlgLength);
    
        n68 = new InputNumberField (10,100,300,"N", 68,4785);  
        n68.setParamLength(paramTlgLength);
        
        // For InputCheckBox the text number comes second and the parameter number third, unlike
        // the combo boxes. Each check box built in init gets the same setUnselSel("0","1",0,1)
        // call.
        n69 = new InputCheckBox ("N",4775, 69, 1f); 
        n69.setParamLength(paramTlgLength);
        n69.setUnselSel("0", "1",0,1);
        
        n70 = new InputNumberField(10,0,9,"N",70,4782); 
        n70.setParamLength(paramTlgLength);
        
        n71 = new InputCheckBox("N",5559, 71, 1f); 
        n71.setParamLength(paramTlgLength);
        n71.setUnselSel("0", "1",0,1);
        
        n98 = new InputNumberField(10,0,800,"N",98 ,5557);
        n98.setParamLength(paramTlgLength);
        
        // The value of n99 drives getRangeViolation case 99: 0 activates n98, n64, n65 and n126, 1
        // activates n101 instead.
        n99 = new InputComboBox("N",99, 89,5558,1f,76);
        n99.setParamLength(paramTlgLength);
        
         n101 = new InputNumberField(10,0,52,"N",101,4802); 
         n101.setParamLength(paramTlgLength);
         
         n102 = new InputComboBox("N",102, 45,5100, 1f,76); 
         n102.setParamLength(paramTlgLength);
         
         n103 = new InputComboBox("N",103,45,5101,1f,76);  
         n103.setParamLength(paramTlgLength);
         
         n104 = new InputComboBox("N",104, 45,5102, 1f,76);  
         n104.setParamLength(paramTlgLength);
         
         // Input/output combos (letters A and E) get a fixed value and are disabled at once, so
         // the user cannot change them; none gets setParamLength, and none is placed in the comp
         // array below.
         a105 = new InputComboBoxIO("A",105,52,5103,1f,76);  
         a105.setValue(6);
         a105.setEnabled(false);
         
         e102 = new InputComboBoxIO("E",102,73,265,1f,76);  
         e102.setValue(0);
         e102.setEnabled(false);
         
         e103 = new InputComboBoxIO("E",103,73,266,1f,76);
         e103.setEnabled(false);
         e103.setValue(1);
         
         e104 = new InputComboBoxIO("E",104,73,267,1f,76);
         e104.setValue(2);
         e104.setEnabled(false);
         
         e105 = new InputComboBoxIO("E",105,73,268,1f,76);  
         e105.setValue(3);
         e105.setEnabled(false);
         
         n105 = new InputComboBox("N",105,46, 4803,1f,76);
         n105.setParamLength(paramTlgLength);
         
         n106 = new InputComboBox("N",106,47,4807,1f,76);
         n106.setParamLength(paramTlgLength);
         
         e106 = new InputComboBoxIO("E",106,73,265,1f,76);  
         e106.setValue(4);
         e106.setEnabled(false);

         e107 = new InputComboBoxIO("E",107,73,266,1f,76);
         e107.setValue(5);
         e107.setEnabled(false);
         
         e108 = new InputComboBoxIO("E",108,73,267,1f,76);
         e108.setValue(6);
         e108.setEnabled(false);
         
         e109 = new InputComboBoxIO("E",109,73,268,1f,76);  
         e109.setValue(3);
         e109.setEnabled(false);
         
         a108 = new InputComboBoxIO("A",108,73,5106,1f,76);
         a108.setValue(4);
         a108.setEnabled(false);
         
         a109 = new InputComboBoxIO("A",109,73,5107,1f,76);
         a109.setValue(8);
         a109.setEnabled(false);
         
         // Disabled in getRangeViolation case 100 when n100 has index 1, enabled again otherwise.
         n113 = new InputComboBox("N",113,50,4828,1f,76);
         n113.setParamLength(paramTlgLength);
         
         n114 = new InputCheckBox("N", 4833,114,1f);
         n114.setUnselSel("0", "1", 0,1);
         n114.setParamLength(paramTlgLength);
         n114.setTip(5305);
         
         n115 = new InputCheckBox("N",4836,115,1f);
         n115.setUnselSel("0", "1", 0,1);
         n115.setParamLength(paramTlgLength);
         n115.setTip(4864);
         
         n117 = new InputComboBox("N",117,51,4837,1f,76); 
         n117.setParamLength(paramTlgLength);
         
         n118 = new InputComboBox("N",118, 58,4842,1f,76); 
         n118.setParamLength(paramTlgLength);
         
         e119 = new InputComboBoxIO("E",119,73,265,1f,76);
         e119.setValue(3);
         e119.setEnabled(false);
         
         n119 = new InputComboBox("N",119, 52,269,1f,76); 
         n119.setParamLength(paramTlgLength);
         
         e120 = new InputComboBoxIO("E",120,73,266,1f,76); 
         e120.setValue(2);
         e120.setEnabled(false);
         
         a120 = new InputComboBoxIO("A",120,73,270,1f,76);
         a120.setValue(7);
         a120.setEnabled(false);
         
         e122 = new InputComboBoxIO("E",122,73,267,1f,76);
         e122.setValue(1);
         e122.setEnabled(false);
         
         a122 = new InputComboBoxIO("A",122,73,271,1f,76);
         a122.setValue(7);
         a122.setEnabled(false);
         
         e121 = new InputComboBoxIO("E",121,73,268,1f,76); 
         e121.setValue(0);
         e121.setEnabled(false);
         
         a121 = new InputComboBoxIO("A",121,73,272,1f,76);
         a121.setValue(7);
         a121.setEnabled(false);
         
         // Two texts give two radio options; the same array variable is reassigned for n126 and
         // n128, which is safe since each group receives its own array.
         String[] string = new String[] {ReadIni.getText(4848),ReadIni.getText(4849)};
         n120 = new InputRadioButtonGroupII(string,"N",120);
         n120.setParamLength(paramTlgLength);
         
         n121 = new InputNumberField(10,0,120,"N",121,4850); 
         n121.setParamLength(paramTlgLength);
         
         n123 = new InputCheckBox ("N",4826,123,1f);   
         n123.setUnselSel("0", "1", 0,1);
         n123.setParamLength(paramTlgLength);
         n123.setTip(4868);
         
         n124 = new InputCheckBox("N",4854, 124, 1f); 
         n124.setUnselSel("0", "1", 0,1);
         n124.setTip(4869);
         n124.setParamLength(paramTlgLength);
         
         n125 = new InputNumberField(10,0,60,"N",125,4834);  
         n125.setParamLength(paramTlgLength);
         n125.setTip(4860);
         
         string = new String[] {ReadIni.getText(4852),ReadIni.getText(4853)};
         n126 = new InputRadioButtonGroupII(string,"N",126);
         n126.setParamLength(paramTlgLength);
         
         string = new String[] {ReadIni.getText(4856),ReadIni.getText(4857)};
         n128 = new InputRadioButtonGroupII(string,"N",128);
         n128.setParamLength(paramTlgLength);
         
         n129 = new InputCheckBox("N",4835, 129, 1f); 
         n129.setUnselSel("0", "1", 0,1);
         n129.setParamLength(paramTlgLength);
         n129.setTip(5306);
         
         n131 = new InputComboBox("N",131,55,4896,1f,4668); 
         n131.setParamLength(paramTlgLength);
         
         n133 = new InputComboBox("N",133,39,4289,1f,338); 
         n133.setParamLength(paramTlgLength);
         
         n134 = new InputComboBox("N",134,39,5118,1f,340); 
         n134.setParamLength(paramTlgLength);
         
         n135 = new InputComboBox("N",135, 59,4933,1f,4666); 
         n135.setParamLength(paramTlgLength);
         
         n136 = new InputComboBox("N",136,59,4934,1f,4666); 
         n136.setParamLength(paramTlgLength);
         
         n137 = new InputNumberField(10,1,180,"N",137, 4944); 
         n137.setParamLength(paramTlgLength);
         
         n138 = new InputNumberField(10,2,120,"N",138, 192);  
         n138.setParamLength(paramTlgLength);
         
         n139 = new InputComboBox("N",139,39,4931,1f, 4931);
         n139.setParamLength(paramTlgLength);

         // Each entry is one text number per box, so n142 has 8 boxes; getRangeViolation uses
         // indices 0 to 4 and 6, so reordering this array changes which box those indices control.
         int elements[] = new int[]{4740,4741, 4742,4743,4744,508,509,510};
         n142 = new InputCheckBoxGroup("N",142, 0,1.0,elements);   
         n142.setParamLength(paramTlgLength);
         
         // n143 also has 8 boxes; boxes 5 and 7 are always unselected and disabled by
         // getRangeViolation case 143.
         elements = new int[]{4705,4959,4937,327,5056,4916,4707,4873};
         n143 = new InputCheckBoxGroup("N", 143, 0,1.0,elements); 
         n143.setParamLength(paramTlgLength);
         
         // n144 has only 5 boxes, indices 0 to 4; getRangeViolation reads boxes 1 and 3 and always
         // clears box 0, so shortening this array below 4 entries would break those lookups.
         elements = new int[]{4939,4732,4827,4602,4657};
         n144 = new InputCheckBoxGroup("N",144,0,1.0,elements); 
         n144.setParamLength(paramTlgLength);
         
         n147 = new InputComboBox("N",147,53,4886,1f,4668); 
         n147.setParamLength(paramTlgLength);
         
         n148 = new InputComboBox("N",148, 54,4892,99f,4668); 
         n148.setParamLength(paramTlgLength);
         
         // The value range 0..65535 is the span of an unsigned 16-bit number.
         n185 = new EsN185(10,0,65535,"N",185,4875);  
         n185.setParamLength(paramTlgLength);
         
         // Field and its amButton are pinned to 100x20 and 25x20 by equal minimum, preferred and
         // maximum sizes; n190 below repeats the same setup.
         n189 = new InputDatumMmJJ("N",189,4880,4880,1f);  
         n189.setMinimumSize(new Dimension(100, 20));
         n189.setPreferredSize(new Dimension(100, 20));
         n189.setMaximumSize(new Dimension(100, 20));
         n189.amButton.setMinimumSize(new Dimension(25, 20));
         n189.amButton.setPreferredSize(new Dimension(25, 20));
         n189.amButton.setMaximumSize(new Dimension(25, 20));
         n189.setParamLength(paramTlgLength);
         
         // Same 100x20 pinning as the date fields; n198 below uses it too.
         n191 = new InputNumberField(40,0,60,"N",191,4708);  
         n191.setMinimumSize(new Dimension(100, 20));
         n191.setPreferredSize(new Dimension(100, 20));
         n191.setMaximumSize(new Dimension(100, 20));
         n191.setParamLength(paramTlgLength);
         
         n192 = new InputTextField(16,16,"N",192,4878);
         n192.setParamLength(textTlgLength);
         
         n193 = new InputCheckBox("N",4879,193,1f);  
         n193.setUnselSel("0", "1", 0,1);
         n193.setParamLength(paramTlgLength);
         
         n195 = new InputTextField(16,16,"N",195,4882);
         n195.setParamLength(textTlgLength);
         n196 = new InputTextField(16,16,"N",196,4885);
         n196.setParamLength(textTlgLength);
         n197 = new InputCheckBox("N",4874, 197, 1.0);
         n197.setUnselSel("0", "1",0,1);
         n197.setParamLength(paramTlgLength);
         n198 = new InputNumberFieldFN(40,0,1000000,"N",198,4727);
         n198.setMinimumSize(new Dimension(100, 20));
         n198.setPreferredSize(new Dimension(100, 20));
         n198.setMaximumSize(new Dimension(100, 20));
         n198.setParamLength(paramTlgLength);
         n199 = new InputSondierungField(10,0,50,"N",199,4870);
         // Passes whatever the inherited iAddress holds at construction time, before any loadData
         // call.
         n199.setIaddress(iAddress);
         n199.setParamLength(paramTlgLength);
         
         // Two texts give the two options of the command radio group k221, which has no
         // setParamLength call.
         String text[] = new String[]{ReadIni.getText(1985),ReadIni.getText(1986)};
         k221 = new InputRadioKommand5(text,"K",221);
         k221.setPath(ReadIni.getText(4466));
         
         // Enabled state of t221 follows box 1 of n144 in getRangeViolation.
         t221 = new InputTextField(20,"T",221,395,true); 
         t221.setPath(ReadIni.getText(4666));
         t221.setFirmware(1.0f);
         n240 = new InputTextField(16,16,"N",240,4876);
         n240.setParamLength(textTlgLength);
         n241 = new InputTextField(16,16,"N",241,4877);
         n241.setParamLength(textTlgLength);
         n242 = new InputTextField(16,16,"N",242,4881);
         n242.setParamLength(textTlgLength);
         
         n190 = new InputDatumMmJJ("N",190,4709,4709,1f);
         n190.setMinimumSize(new Dimension(100, 20));
         n190.setPreferredSize(new Dimension(100, 20));
         n190.setMaximumSize(new Dimension(100, 20));
         n190.amButton.setMinimumSize(new Dimension(25, 20));
         n190.amButton.setPreferredSize(new Dimension(25, 20));
         n190.amButton.setMaximumSize(new Dimension(25, 20));
         n190.setParamLength(paramTlgLength);
        
         // Only these components reach the superclass. To add a parameter, build it above and list
         // it here; the A/E combos, buttons and labels are not listed.
         Object comp[] = {n1,n3,n4,n48,n49,n50,n51,n52,n53,n54,n55,n56,n57,n58,n59,n60,n61,n62,n63,n64,n65,n68,n69,n70,n71,n98,n99,n101,n102,n103,n104,n105,n106,n113,n114,n115,n117,n118,n119,n120,n121,n123,n124,n125,n126,n128,n129,n133,n134,n135,n136,n139,n142,n143,n144,n147,n131,n185,n189,n190,n191,n192,n193,n195,n196,n197,n198,n199,k221,t221,n240,n241,n242};
         myComponents = comp;
         // Must come after myComponents is assigned, as the map is built from that array.
         super.createComonentMap();

         
         // ioNames is assigned before setPopUpListener runs, so the listener setup sees these four
         // combo boxes.
         ioNames = new Object[]{n102,n103,n104,n119};
         setPopUpListener();
        
    }
    
    
    /**
     * Daten von der Steuerung abholen und setzen
     *
     * @param DoorDeviceAddress p_door Adresse des Geraetes wo die Daten geholt werden
     * @param boolean setAll 
     */
    public boolean loadData(DoorDeviceAddress p_door, boolean forceAll, boolean setAll) {
        // Stays false when any step throws, since the exception is caught and ret is not
        // reassigned.
        boolean ret = false;
        // Stored before loading starts, so getRangeViolation case 100 has this device even if a
        // later step fails.
        door = p_door;
        try {
            // Minimum and maximum are read from the device first, then the parameter values.
            loadMin(door);
            loadMax(door);

            // data from Steuerung
            ret = super.loadData(door, vad, setAll);
            }
        catch (Exception ex) {
            // Any exception from the three loads is reported through the inherited error object
            // instead of being thrown to the caller.
            error.setError(ex, true);
        }
        return ret;
    }
    
    /**
     * Derzeit ohne Funktion.
     *
     * @param DoorDeviceAddress door Adresse des Geraetes
     */
    private void notifyCCSoft(DoorDeviceAddress door) {
    }

    /**
     * Jedes Objekt hat zwei mit einander verbundenen Element(Layout und
     * Speicher Element). Hier werden die verbundenen Elemente bestimmt.
     *
     * @param String parameterString <br>
     * Parameter Element und sein Wert
     * @return boolean
     */
    public boolean updateParameter(String parameterString) {
        // Result is false only when pickParameter finds no component for the string; a found
        // component that is not an InterfaceInputComponents still yields true with nothing
        // changed.
        boolean ret = true;
        Object parameter = pickParameter(parameterString);

        if (parameter == null) {
            ret= false;
        }
        else  {
            // The whole parameterString, not a split part, is handed to the component's setValue.
            if (parameter instanceof InterfaceInputComponents) {
                // Listeners are detached while the received value is written and attached again
                // afterwards, so the write is not seen as a user edit.
                removeActionListener();
                    ((InterfaceInputComponents)parameter)
                            .setValue(parameterString);
                addActionListener();
            }
        }
        return ret;
    }

    /**
     *Daten zur Steuerung schicken
     * @param door Adresse des Geraetes
     * @return boolean
     */
    public boolean saveData(DoorDeviceAddress door) {
        // Order is notify, limits (minimum, then maximum), then values; only the superclass result
        // is returned, so failures in the limit saves do not change it.
        notifyCCSoft(door);

        saveMin(door);
        saveMax(door);

        return super.saveData(door);
    }
    
    
    /**
     * Diese Methode setzt  das Minimum und das Maximum sowie sie 
     * anzeigt oder versteckt muss das gebraucht wird.
     * Diese Methode ist eine der wichtigste Methoden in der Klasse TMSParameter
     * Nur durch die Methode ist das miteinander abhaengige Auswahltabellen auf
     * der Layout moeglich.
     * @param nr Taltelegram Nummer
     * @return boolean
     */
    public boolean getRangeViolation(int nr) {
    // Every path returns true. Cases 99 and 144 leave the switch and run the shared n144 block
    // below; every other case returns inside it, and unlisted numbers return at once with no
    // change.
    switch (nr) {
	            case 6:
		              // n116 is enabled only for n6 values 1 and 2; e.g. 0 or 3 disables it. The
		              // same rule is repeated in case 100.
		              if (((n6.getValue() == 1) || (n6.getValue() == 2))) {n116.setEnabled(true);} else {n116.setEnabled(false);}
	                  return true;
	            case 99: 
		              // Value 0 enables n98, n64, n65 and n126 and disables n101; value 1 does the
		              // reverse. Any other value changes none of them but still reaches the shared
		              // block.
		              if (n99.getValue()==0) {
		                  n98.setEnabled(true);
		                  n101.setEnabled(false);
		                  n65.setEnabled(true);
		                  n64.setEnabled(true);
		                  n126.setEnabled(true);
		              }
		              else if (n99.getValue()==1) {
		            	  	// Exact mirror of the value 0 branch.
		            	  	n98.setEnabled(false);
		            	  	n101.setEnabled(true);
		                    n65.setEnabled(false);
		                    n64.setEnabled(false);
		                    n126.setEnabled(false);
		                }
		              // break, not return, so the n144 dependent controls are refreshed after any
		              // n99 change.
		              break;
	            case 100:
	                      // Index 1 refreshes option lists and locks several controls with tip
	                      // 5272; any other index unlocks them and clears the tips.
	                      if (n100.getSelectedIndex() == 1) {
	                    	  	// Each current value is read before updateVisableEsFst and written
	                    	  	// back after it, so refreshing the visible options keeps the
	                    	  	// current choice: n1 with 75, n135 and n136 with 76, all for the
	                    	  	// stored door.
	                    	  	int i = n1.getValue();
	                    	  	n1.updateVisableEsFst(door,75);
	                    	  	n1.setValue(i);
	                    	  	
		            		    i = n135.getValue();
		            		    n135.updateVisableEsFst(door,76);
	                    	  	n135.setValue(i);
	                    	    
	                    	    i = n136.getValue();
	                    	    n136.updateVisableEsFst(door,76);
	                    	    
	                    	    n136.setValue(i);
		                    	// n6, n105, n113, n112, n116 and the first five boxes of n142 are
		                    	// disabled with tip 5272; n51 only gets tip 5273 and stays
		                    	// enabled.
		                    	n6.setEnabled(false);
		                    	n6.setTip(5272);
		                    	n105.setEnabled(false);
		                    	n113.setEnabled(false);
		                    	n112.setEnabled(false);
		                    	
		                    	// Only boxes 0 to 4 are locked; boxes 5 to 7 of n142 keep their
		                    	// state, and box 6 stays governed by case 142.
		                    	n142.elements[0].setEnabled(false);
		                        n142.elements[1].setEnabled(false);
		                        n142.elements[2].setEnabled(false); 	        
		                        n142.elements[3].setEnabled(false);
		                        n142.elements[4].setEnabled(false);
		                        n142.setTip(5272);
	                        
	        	            n116.setEnabled(false);
	        	            n116.setTip(5272);
	        	            n51.setTip(5273);
	        	            // n128 works opposite to the rest: enabled for index 1, disabled
	        	            // otherwise.
	        	            n128.setEnabled(true);
			             }
	                      else {
	                    	  // Empty strings clear the tips set in the index 1 branch.
	                    	  n6.setEnabled(true);
	                    	  n6.setTip("");
	                    	  n105.setEnabled(true);
	                    	  n113.setEnabled(true);
	                    	  n112.setEnabled(true);
		                      n142.elements[0].setEnabled(true);                
		                      n142.elements[1].setEnabled(true);
		                      n142.elements[2].setEnabled(true);
		                      n142.elements[3].setEnabled(true); 
		                      n142.elements[4] .setEnabled(true);
		                      n142.setTip("");
		                      // n116 is not simply re-enabled but follows the same n6 rule as case
		                      // 6.
		                      if (((n6.getValue() == 1) || (n6.getValue() == 2))) {n116.setEnabled(true);} else {n116.setEnabled(false);}
		                      n116.setTip("");
		                      n51.setTip("");
		                      n128.setEnabled(false);
	            	   }
	            return true;
	            case 142:
	            	     // Box 6 of n142 alone decides whether n139 is enabled.
	            	     if (n142.elements[6].isSelected()) {
	            	       n139.setEnabled(true);
	                      }
	                      else {
	                      	n139.setEnabled(false);
	                      }
	            return true;
	            case 143:
	                       // Runs on every call for 143 whatever the boxes hold: both buttons are
	                       // disabled and boxes 5 and 7 are unselected and disabled.
	                       werksButton.setEnabled(false);
	                       n143.elements[5].setSelected(false);
	                       n143.elements[5].setEnabled(false);
	                       lernfahrtButton.setEnabled(false);
	                       n143.elements[7].setSelected(false);
	                       n143.elements[7].setEnabled(false);
	            return true;               
	            case 144:
	                      // Nothing to do inside the switch; the shared n144 block below does all
	                      // the work.
	                      break;
	          default:
	                // Numbers without a case return true without touching any component.
	                return true;
	        }
	    // nach 99 und 144: Abhaengigkeiten von Gruppe 144 aktualisieren
	    if (n144.elements[1].isSelected() ) {
	    	// Reached only from cases 99 and 144. Box 1 of n144 enables t221, n135 and n136
	    	// together; unchecked, all three are disabled.
	    	t221.setEnabled(true);
	    	n135.setEnabled(true);
	    	n136.setEnabled(true);
	    }
	    else {
	    	t221.setEnabled(false);
	    	n135.setEnabled(false);
	    	n136.setEnabled(false);
	    }
	    // Box 0 of n144 and softresetButton are forced off on each pass, whatever the user
	    // selected.
	    softresetButton.setEnabled(false);
	    n144.elements[0].setSelected(false);
	    n144.elements[0].setEnabled(false);
	    // Box 3 of n144 decides whether the button of n199 is enabled.
	    if (n144.elements[3].isSelected()) {
	    	n199.getButton().setEnabled(true);
	    }
	    else {
	    	n199.getButton().setEnabled(false);
	    }
	    // Same result as all other paths.
	    return true;
	    }

	    
    /**
     * Passes a fixed export title and the caller's target path to the superclass export.
     */
    public void export(String pathparent) {
    	super.export("Parameter ES200-FIA (0x12)",pathparent);
    }


}
