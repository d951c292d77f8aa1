/*
 * Builds one parameter panel and keeps its input components in step with each other. The
 * constructor stores the owning PanelParameter in vad. init then creates every component and gives
 * most of them the telegram length 8 and a path text. It registers the components listed in
 * myComponents through createComonentMap. loadData and saveData wrap the inherited load and save
 * with loadMin/loadMax and saveMin/saveMax, and saveData warns the user when n1, n3 or n4 changed.
 * After a change, getRangeViolation enables or disables dependent components. updateParameter
 * writes a text value into the component that pickParameter returns.
 */
package com.dalrato.tmssoft.layout;

import com.dalrato.tmssoft.inputfield.InputCheckBox;
import com.dalrato.tmssoft.inputfield.InputCheckBoxGroup;
import com.dalrato.tmssoft.inputfield.InputComboBox;
import com.dalrato.tmssoft.inputfield.InputDatumMmJJ;
import com.dalrato.tmssoft.inputfield.InputNumberField;
import com.dalrato.tmssoft.inputfield.InputNumberFieldShort;
import com.dalrato.tmssoft.inputfield.InputRadioKommand5;
import com.dalrato.tmssoft.inputfield.InputTextField;
import com.dalrato.tmssoft.inputfield.PanelParameterInterface;
import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * vad, myComponents, ioNames and error are assigned or used here without a declaration in this
 * class, so they are inherited from TMSParameter together with the load, save, map and export
 * helpers.
 */
public class TMSParameter0C extends TMSParameter implements PanelParameterInterface, ExportInterface {

    /**
     * Each nN field is built with N among its constructor arguments (n17 gets 17, n77 gets 77),
     * and getRangeViolation switches on those same numbers.
     */
    InputNumberField       n1;
    InputNumberFieldShort  n3;
    InputComboBox          n4;
    InputNumberField       n6;
    InputCheckBox          n7;
    InputNumberFieldShort  n9;
    InputComboBox          n10;
    InputComboBox          n11;
    InputComboBox          n14;
    InputCheckBox          n16;
    InputNumberField       n17;
    InputComboBox          n18;
    InputComboBox          n25;
    InputCheckBox          n30;
    InputNumberField       n39;
    InputCheckBox          n43;
    InputNumberField       n44;
    InputNumberField       n45;
    InputNumberField       n49;
    InputNumberField       n53;
    InputNumberField       n58;
    InputNumberField       n57;
    InputNumberField       n62;
    InputNumberField       n63;
    InputNumberField       n64;
    InputNumberField       n52;
    InputNumberField       n65;
    InputNumberField       n71;
    InputComboBox          n34;
    InputComboBox          n35;
    InputComboBox          n36;
    InputComboBox          n31;
    InputComboBox          n32;
    InputComboBox          n33;
    InputComboBox          n38;
    InputCheckBox          n67;
    InputComboBox          n68;
    /**
     * n74, n75 and n76 are switched on and off together by the n10 rule in getRangeViolation, and
     * n76 is also switched by the n77 rule.
     */
    public InputNumberField       n74;
    public InputNumberField       n75;
    public InputComboBox          n76;
    InputCheckBoxGroup     n77;
    InputCheckBoxGroup     n78;
    InputCheckBoxGroup     n79;
    InputComboBox          n80;
    InputComboBox          n81;
    public InputComboBox   n82;
    public InputComboBox   n83;
    public InputDatumMmJJ  n85;
    public InputNumberField       n86;
    public InputCheckBox   n87;
    public InputCheckBox   n88;
    public InputComboBox   n148;
    InputNumberField       n166;
    InputNumberField       n167;
    InputCheckBox          n168;
    InputNumberField       n169;
    InputNumberField       n170;
    InputCheckBox          n171;
    InputCheckBox          n172;
    InputDatumMmJJ         n173;
    public InputNumberField       n174;
    /**
     * k221 and t221 share the number 221 and are told apart only by the "K" and "T" prefix they
     * receive in init.
     */
    public InputRadioKommand5 k221;
    public InputTextField   t221;
    public InputNumberField       n701;
    /**
     * getRangeViolation switches werksButton and lernfahrtButton from n78 selections and
     * softresetButton from an n79 selection.
     */
    public TmsButton       werksButton;
    public TmsButton       lernfahrtButton;
    public TmsButton       softresetButton;
    public InputCheckBox   n901;
    public InputComboBox   n902;
    public InputComboBox   n903;
    public InputComboBox   n904;
    public InputComboBox   n905;
    /**
     * These labels are created with the object, and init sets their text from ReadIni and fixes
     * their size.
     */
    public JLabel WartungsalarmInfo1 = new JLabel();
    public JLabel WartungsalarmInfo2 = new JLabel();
    public JLabel WartungsalarmInfo3 = new JLabel();

    /**
     * vad is set before init and addActionListenerVad run, so both see the panel reference. The
     * cast throws ClassCastException when ref is not a PanelParameter, and then no component is
     * built.
     */
    public TMSParameter0C(Object ref) {
        super();
        // addActionListenerVad(vad) is reached only after init has filled every component field,
        // so it runs with the components and the component map already in place.
        vad = (PanelParameter)ref;
        init();
        addActionListenerVad(vad);
    }

    private void init() {

        // All three buttons start with the same Defines.START caption and are switched on and off
        // only through getRangeViolation.
        werksButton=new TmsButton(Defines.START);
        lernfahrtButton=new TmsButton(Defines.START);
        softresetButton=new TmsButton(Defines.START);

        // Every numeric, combo, checkbox, checkbox-group and date component receives this length
        // through setParamLength. k221, t221, the buttons and the labels do not.
        int paramTlgLength=8;
        // Each label gets equal minimum, maximum and preferred sizes, so a Swing layout cannot
        // stretch or shrink it. The middle label is 140 pixels high, and the other two are 30.
        this.WartungsalarmInfo1.setText(ReadIni.getText(9281));
        this.WartungsalarmInfo1.setMinimumSize(new Dimension(200,30));
        this.WartungsalarmInfo1.setMaximumSize(new Dimension(200,30));
        this.WartungsalarmInfo1.setPreferredSize(new Dimension(200,30));
        this.WartungsalarmInfo2.setText(ReadIni.getText(9282));
        this.WartungsalarmInfo2.setMinimumSize(new Dimension(200,140));
        this.WartungsalarmInfo2.setMaximumSize(new Dimension(200,140));
        this.WartungsalarmInfo2.setPreferredSize(new Dimension(200,140));
        this.WartungsalarmInfo3.setText(ReadIni.getText(9288));
        this.WartungsalarmInfo3.setMinimumSize(new Dimension(200,30));
        this.WartungsalarmInfo3.setMaximumSize(new Dimension(200,30));
        this.WartungsalarmInfo3.setPreferredSize(new Dimension(200,30));
        n1 = new InputNumberField(10,70,110,"N",1,4968);
        n1.setParamLength(paramTlgLength);
        n1.setPath(ReadIni.getText(524));
        n3 = new InputNumberFieldShort(10,-3,30,"N",3,4967);
        n3.setParamLength(paramTlgLength);
        n3.setPath(ReadIni.getText(5241));
        // Of the combo boxes, only n14, n34, n35 and n36 call setPath. The rest rely on the number
        // passed as their last constructor argument.
        n4 = new InputComboBox("N",4,60,4964,1.0,5241);
        n4.setParamLength(paramTlgLength);
        n6 = new InputNumberField(10,0,40,"N",6,4983);
        n6.setParamLength(paramTlgLength);
        n6.setPath(ReadIni.getText(5242));
        n7 = new InputCheckBox("N",4994,7,1.0);
        n7.setParamLength(paramTlgLength);
        // Every checkbox in init uses the mapping "0","1",0,1, except n901, which uses the reverse
        // order.
        n7.setUnselSel("0","1",0,1);
        n7.setPath(ReadIni.getText(5242));
        n9 = new InputNumberFieldShort(10,-5,5,"N",9,5005);
        n9.setParamLength(paramTlgLength);
        n9.setPath(ReadIni.getText(5241));
        n10 = new InputComboBox("N",10,61,4969,1.0,5241);
        n10.setParamLength(paramTlgLength);
        n11 = new InputComboBox("N",11,63,4985, 1.0, 4666);
        n11.setParamLength(paramTlgLength);
        n14 = new InputComboBox("N",14,62,4837, 1.0, 4666);
        n14.setParamLength(paramTlgLength);
        n14.setPath(ReadIni.getText(5244));
        n16 = new InputCheckBox("N",4982,16,1.0);
        n16.setParamLength(paramTlgLength);
        n16.setUnselSel("0", "1", 0, 1);
        n16.setPath(ReadIni.getText(5244));
        n16.setTip(5031);
        n17 = new InputNumberField(10, 0, 9, "N", 17, 5242);
        n17.setParamLength(paramTlgLength);
        n17.setPath(ReadIni.getText(4666));
        n18 = new InputComboBox("N", 18, 64, 4989, 1.0, 4666);
        n18.setParamLength(paramTlgLength);
        n25 = new InputComboBox("N", 25, 69, 5032, 1.0, 4666);
        n25.setParamLength(paramTlgLength);
        n30 = new InputCheckBox("N" , 5028, 30, 1.0);
        n30.setUnselSel("0","1",0,1);
        n30.setParamLength(paramTlgLength);
        n30.setPath(ReadIni.getText(5241));
        n31 = new InputComboBox("N", 31, 67, 5024, 1.0, 4666);
        n31.setParamLength(paramTlgLength);
        n32 = new InputComboBox("N", 32, 68, 5025, 1.0, 4666);
        n32.setParamLength(paramTlgLength);
        n33 = new InputComboBox("N", 33, 68, 5026, 1.0, 4666);
        n33.setParamLength(paramTlgLength);
        n34 = new InputComboBox("N", 34, 66, 5017, 1.0, 4666);
        n34.setParamLength(paramTlgLength);
        n34.setPath(ReadIni.getText(5245));
        n35 = new InputComboBox("N", 35, 68, 5022, 1.0, 4666);
        n35.setParamLength(paramTlgLength);
        n35.setPath(ReadIni.getText(5245));
        n36 = new InputComboBox("N", 36, 66, 5023, 1.0, 4666);
        n36.setParamLength(paramTlgLength);
        n36.setPath(ReadIni.getText(5245));
        n38 = new InputComboBox("N", 38, 68, 5027, 1.0, 4666);
        n38.setParamLength(paramTlgLength);
        n39 = new InputNumberField(10,0,30,"N",39,5016);
        n39.setParamLength(paramTlgLength);
        n39.setPath(ReadIni.getText(5222));
        n43 = new InputCheckBox("N",4996,43,1.0);
        n43.setParamLength(paramTlgLength);
        n43.setUnselSel("0", "1", 0, 1);
        n43.setTip(5087);
        n43.setPath(ReadIni.getText(5241));
        n44 = new InputNumberField(10, 5, 40, "N", 44, 5015);
        n44.setParamLength(paramTlgLength);
        n44.setPath(ReadIni.getText(5222));
        n45 = new InputNumberField(10, 0, 99, "N", 45, 5004);
        n45.setParamLength(paramTlgLength);
        n45.setPath(ReadIni.getText(5241));
        n49 = new InputNumberField(10, 0, 9, "N", 49, 4998);
        n49.setParamLength(paramTlgLength);
        n49.setPath(ReadIni.getText(5242));
        n52 = new InputNumberField(10, 60, 99, "N", 52, 5012);
        n52.setParamLength(paramTlgLength);
        n52.setPath(ReadIni.getText(5222));
        n53 = new InputNumberField(10, 8, 50, "N", 53, 5006);
        n53.setParamLength(paramTlgLength);
        n53.setPath(ReadIni.getText(5219));
        n57 = new InputNumberField(10, 20, 150, "N", 57, 5008);
        n57.setParamLength(paramTlgLength);
        n57.setPath(ReadIni.getText(5219));
        n58 = new InputNumberField(10, 8, 50, "N", 58, 5007);
        n58.setParamLength(paramTlgLength);
        n58.setPath(ReadIni.getText(5220));
        n62 = new InputNumberField(10, 20, 150, "N", 62, 5009);
        n62.setParamLength(paramTlgLength);
        n62.setPath(ReadIni.getText(5220));
        n63 = new InputNumberField(10, 0, 180, "N", 63, 5010);
        n63.setParamLength(paramTlgLength);
        n63.setPath(ReadIni.getText(5221));
        n64 = new InputNumberField(10, 0, 180, "N", 64, 5011);
        n64.setParamLength(paramTlgLength);
        n64.setPath(ReadIni.getText(5221));
        n65 = new InputNumberField(10, 0, 9, "N", 65, 5013);
        n65.setParamLength(paramTlgLength);
        n65.setPath(ReadIni.getText(5222));

        n67 = new InputCheckBox("N",4992,67,1.0);
        n67.setParamLength(paramTlgLength);
        n67.setUnselSel("0","1",0,1);
        n67.setTip(4993);
        n68 = new InputComboBox("N", 68, 65, 4995, 1.0, 5244);
        n68.setParamLength(paramTlgLength);
        n71 = new InputNumberField(10, 2, 10, "N", 71, 5222);
        n71.setParamLength(paramTlgLength);
        n71.setPath(ReadIni.getText(4666));
        n74 = new InputNumberField(10, 1, 180, "N", 74, 4944);
        n74.setParamLength(paramTlgLength);
        n75 = new InputNumberField(10, 2, 120, "N", 75, 192);
        n75.setParamLength(paramTlgLength);
        n76 = new InputComboBox("N", 76, 39, 4931, 1.0, 4931);
        n76.setMaximumSize(new Dimension(100, 22));
        n76.setParamLength(paramTlgLength);
        // These lists hold eight, eight and two entries. getRangeViolation reads n77.elements[6],
        // n78.elements[5] and [7], and n79.elements[0] and [1], so reordering or shortening a list
        // changes which box those checks test.
        int[] list = {4740, 4741, 4742, 4743, 4744, 508, 509, 510};
        n77 = new InputCheckBoxGroup("N", 77, 9011, 1.0, list);
        n77.setParamLength(paramTlgLength);
        // This line assigns a new array instead of overwriting the old one, so the array already
        // handed to n77 keeps its contents.
        list = new int[]{4705, 4959, 4937, 327, 5056, 4916, 4707, 4873};
        n78 = new InputCheckBoxGroup("N", 78, 9012, 1.0, list);
        n78.setParamLength(paramTlgLength);
        list = new int[] {4939, 4732};
        n79 = new InputCheckBoxGroup("N", 79, 5230, 1.0, list);
        n79.setParamLength(paramTlgLength);
        n80 = new InputComboBox("N", 80, 39, 4289, 1.0, 338);
        n80.setParamLength(paramTlgLength);
        n81 = new InputComboBox("N", 81, 39, 5118, 1.0, 340);
        n81.setParamLength(paramTlgLength);
        n82 = new InputComboBox("N", 82, 72, 4933, 1.0, 4666);
        n82.setParamLength(paramTlgLength);
        n83 = new InputComboBox("N", 83, 72, 4934, 1.0, 4666);
        n83.setParamLength(paramTlgLength);
        // The date component and its amButton both have fixed sizes set. n173 repeats the same
        // 100x20 and 25x20 sizing.
        n85 = new InputDatumMmJJ("N", 85, 4709, 4709, 1.0);
        n85.setMinimumSize(new Dimension(100, 20));
        n85.setPreferredSize(new Dimension(100, 20));
        n85.setMaximumSize(new Dimension(100, 20));
        n85.amButton.setMinimumSize(new Dimension(25, 20));
        n85.amButton.setPreferredSize(new Dimension(25, 20));
        n85.amButton.setMaximumSize(new Dimension(25, 20));
        n85.setParamLength(paramTlgLength);
        n86 = new InputNumberField(4, 0, 30, "N", 86, 5477);
        n86.setParamLength(paramTlgLength);
        // n86 receives its firmware number through setFirmware. n87 and n88 take the same number
        // as the last argument of their constructors.
        n86.setFirmware(1.08003);
        n86.setPath(ReadIni.getText(5221));
        n87 =  new InputCheckBox("N",5478,87,1.08003);
        n87.setParamLength(paramTlgLength);
        n87.setUnselSel("0","1",0,1);
        n87.setPath(ReadIni.getText(5222));
        n88 = new InputCheckBox("N", 5513, 88, 1.08003);
        n88.setParamLength(paramTlgLength);
        n88.setUnselSel("0", "1", 0, 1);
        n88.setPath(ReadIni.getText(5222));
        n88.setTip(5516);
        n148 = new InputComboBox("N", 148, 74, 4892, 99.0, 4668);
        n148.setParamLength(paramTlgLength);
        // n166 and n167 are the only number fields built with 40 as their first argument and
        // pinned to a 100x20 size.
        n166 = new InputNumberField(40, 50, 200, "N", 166, 5274);
        n166.setMinimumSize(new Dimension(100, 20));
        n166.setPreferredSize(new Dimension(100, 20));
        n166.setMaximumSize(new Dimension(100, 20));
        n166.setParamLength(paramTlgLength);
        n166.setPath(ReadIni.getText(5233));
        n167 = new InputNumberField(40, 6, 24, "N", 167, 4708);
        n167.setMinimumSize(new Dimension(100, 20));
        n167.setPreferredSize(new Dimension(100, 20));
        n167.setMaximumSize(new Dimension(100, 20));
        n167.setParamLength(paramTlgLength);
        n167.setPath(ReadIni.getText(5233));
        n168 = new InputCheckBox("N",4999,168,1.0);
        n168.setParamLength(paramTlgLength);
        n168.setUnselSel("0", "1", 0, 1);
        n168.setTip(5088);
        n168.setPath(ReadIni.getText(5241));
        n169 = new InputNumberField(10, 0, 5, "N", 169,5549);
        n169.setParamLength(paramTlgLength);
        // n169, n170 and n174 share the firmware number 1.08901, which n902 to n905 also take in
        // their constructors.
        n169.setFirmware(1.08901);
        n169.setPath(ReadIni.getText(5222));
        n170 = new InputNumberField(10, 0, 10, "N", 170,5550);
        n170.setParamLength(paramTlgLength);
        n170.setFirmware(1.08901);
        n170.setPath(ReadIni.getText(5222));
        n171 = new InputCheckBox("N",5000,171,1.0);
        n171.setParamLength(paramTlgLength);
        n171.setUnselSel("0", "1", 0, 1);
        n171.setTip(5001);
        n171.setPath(ReadIni.getText(5244));
        n172 = new InputCheckBox("N",5002,172,1.0);
        n172.setParamLength(paramTlgLength);
        n172.setUnselSel("0", "1", 0, 1);
        n172.setPath(ReadIni.getText(5244));
        n172.setTip(5003);
        n173 = new InputDatumMmJJ("N",173,4880,4880,1.0);
        n173.setMinimumSize(new Dimension(100,20));
        n173.setPreferredSize(new Dimension(100,20));
        n173.setMaximumSize(new Dimension(100,20));
        n173.amButton.setMinimumSize(new Dimension(25,20));
        n173.amButton.setPreferredSize(new Dimension(25,20));
        n173.amButton.setMaximumSize(new Dimension(25,20));
        n173.setParamLength(paramTlgLength);
        n174 = new InputNumberField(10, 0, 10, "N", 174, 5531);
        n174.setParamLength(paramTlgLength);
        n174.setFirmware(1.08901);
        n174.setPath(ReadIni.getText(5222));

        // The two radio captions are looked up by their ReadIni keys, and their array order sets
        // the order passed to InputRadioKommand5.
        String[] radio = {ReadIni.getText(1985),ReadIni.getText(1986)};
        k221 = new InputRadioKommand5(radio,"K",221);
        k221.setPath(ReadIni.getText(4466));
        t221 = new InputTextField(20,"T",221,395,true);
        t221.setPath(ReadIni.getText(4666));
        t221.setFirmware(1.0);


        n701 = new InputNumberField(10, 0, 65535, "N", 701, 5064);
        n701.setParamLength(paramTlgLength);
        n701.setPath(ReadIni.getText(5241));

        n901 = new InputCheckBox("N",5514 ,901,1.0801);
        n901.setParamLength(paramTlgLength);
        // The selected and unselected values are swapped compared with every other checkbox here.
        // A selected n901 maps to "0"/0, and an unselected one maps to "1"/1.
        n901.setUnselSel("1","0",1,0);
        n901.setTip(5515);
        n901.setPath(ReadIni.getText(5244));
        // All four combo boxes are constructed first and receive their telegram length afterwards.
        // The order is harmless because none of them is registered until createComonentMap runs.
        n902 = new InputComboBox("N", 902, 87, 269, 1.08901, 2121);
        n903 = new InputComboBox("N", 903, 87, 270, 1.08901, 2121);
        n904 = new InputComboBox("N", 904, 87, 271, 1.08901, 2121);
        n905 = new InputComboBox("N", 905, 87, 272, 1.08901, 2121);
        n902.setParamLength(paramTlgLength);
        n903.setParamLength(paramTlgLength);
        n904.setParamLength(paramTlgLength);
        n905.setParamLength(paramTlgLength);


        // Only the components listed here are passed to createComonentMap. n74 and n75, the three
        // buttons and the info labels are created but not listed.
        myComponents = new Object[] {n1,n3,n4,n6,n7,n9,n10,n11,n14,n16,n17,n18,n25,n30,n31,n32,n33,n34,n35,n36,n38,n39,
                n43,n44,n45,n49,n52,n53,n57,n58,n62,n63,n64,
                n65,n67,n68,n71,n76,n77,n78,n79,n80,n81,
                n82,n83,n85,n86,n87,n88,n166,n167,n168,
                n169,n170,n171,n172,n173,n174,t221,k221,
                n701,n901,n902,n903,n904,n905};

        // createComonentMap is called only after myComponents holds its final array, so only the
        // components in that array enter the map.
        super.createComonentMap();
        // ioNames is left as an empty array, and setPopUpListener runs last, after the map has
        // been built.
        ioNames = new Object[] {};
        setPopUpListener();

    }
    @Override
    public boolean loadData(DoorDeviceAddress deviceAddress, boolean normoElements, boolean onLineUpdate) {
        // The result stays false if any step throws. The exception goes to error.setError, and the
        // remaining steps are skipped.
        boolean retVal=false;
        try {
            // loadMin and loadMax run before the inherited load. super.loadData is passed vad in
            // place of normoElements, along with the address and onLineUpdate.
            loadMin(deviceAddress);
            loadMax(deviceAddress);
            retVal=super.loadData(deviceAddress, vad, onLineUpdate);
        } catch (Exception ex) {
            error.setError(ex, true);
        }
        return retVal;
    }

    private void notifyCCSoft(final DoorDeviceAddress deviceAddress) {
    }

    @Override
    public boolean updateParameter(String text) {
        // The result is false only when pickParameter finds nothing. A non-null object that is not
        // an InterfaceInputComponents returns true without any value being written.
        boolean retVal=true;
        Object object = pickParameter(text);
        if (object==null)
            retVal=false;
        else if (object instanceof InterfaceInputComponents){
            // Listeners are detached while setValue runs and reattached afterwards. If setValue
            // throws, addActionListener is not reached.
            this.removeActionListener();
            InterfaceInputComponents temp = (InterfaceInputComponents)object;
            temp.setValue(text);
            this.addActionListener();
        }
        return retVal;
    }

    @Override
    public boolean saveData(DoorDeviceAddress deviceAddress) {
        // saveMin and saveMax run before the inherited save, so they happen even when the save
        // itself fails.
        notifyCCSoft(deviceAddress);
        saveMin(deviceAddress);
        saveMax(deviceAddress);
        // showMessageDialog is modal, so super.saveData runs only after the user has dismissed the
        // warning. The dialog body uses text 5060 and the title uses text 101.
        if (n1.istChanged()||n3.istChanged()||n4.istChanged())
            JOptionPane.showMessageDialog(JOptionPane.getRootFrame(),ReadIni.getText(5060),ReadIni.getText(101),JOptionPane.WARNING_MESSAGE);
        return super.saveData(deviceAddress);
    }

    // Check after parameter was changed
    @Override
    public boolean getRangeViolation(int number) {
        // Any number not listed below changes nothing, and every path returns true. The n10 and
        // n77 cases both set n76's enabled state, so whichever of them runs last decides it.
        switch (number) {
            case 43:
                // If n43 is selected, n30 is disabled and also cleared. Clearing n43 only
                // re-enables n30 and does not restore its previous selection.
                if (n43.isSelected()) {
                    n30.setEnabled(false);
                    n30.setSelected(false);
                } else n30.setEnabled(true);
                break;
            case 10:
                // For example, n10 at 2 or 4 disables n74, n75 and n76 and gives them tip 5068.
                // Any other value, such as 3, enables them and sets tip 0.
                if((n10.getValue()==2)||(n10.getValue()==4)){
                    n74.setEnabled(false);
                    n74.setTip(5068);
                    n75.setEnabled(false);
                    n75.setTip(5068);
                    n76.setEnabled(false);
                    n76.setTip(5068);
                } else{
                    n74.setEnabled(true);
                    n74.setTip(0);
                    n75.setEnabled(true);
                    n75.setTip(0);
                    n76.setEnabled(true);
                    n76.setTip(0);
                }
                break;
            case 77:
                // n76 is enabled exactly when the seventh box of n77 (index 6) is selected.
                if (this.n77.elements[6].isSelected())
                    this.n76.setEnabled(true);
                else
                    this.n76.setEnabled(false);
                break;
            case 78:
                // The werks button follows box index 5 of n78, and the lernfahrt button follows
                // box index 7.
                if (this.n78.elements[5].isSelected())
                    werksButton.setEnabled(true);
                else
                    werksButton.setEnabled(false);
                if (this.n78.elements[7].isSelected())
                    lernfahrtButton.setEnabled(true);
                else
                    lernfahrtButton.setEnabled(false);
                break;
            case 79:
                // Box index 1 of n79 enables or disables t221, n82 and n83 together. Box index 0
                // controls softresetButton independently.
                if (this.n79.elements[1].isSelected()) {
                    t221.setEnabled(true);
                    n82.setEnabled(true);
                    n83.setEnabled(true);
                } else {
                    t221.setEnabled(false);
                    n82.setEnabled(false);
                    n83.setEnabled(false);
                }
                if (this.n79.elements[0].isSelected())
                    softresetButton.setEnabled(true);
                else
                    softresetButton.setEnabled(false);
                break;
            default:
        }
        return true;
    }

    @Override
    public void export(String extensions) {
        // The export uses a fixed panel label and passes the caller's extensions through
        // unchanged.
        super.export("Parameter ED100 (0x0C)", extensions);
    }
}
