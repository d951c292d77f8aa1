/*
 * Builds the Swing parameter panel for one parameter set of a door drive and ties it to the
 * TMSParameter base class. The constructor stores the parent PanelParameter in vad and calls init.
 * init creates one input widget per parameter, hands the list of widgets to the base class and
 * adds a popup listener; after that, addActionListenerVad is called. loadData, saveData and export
 * do a few local steps and then delegate to the base class. getRangeViolation and updateParameter
 * react to single parameters: the first enables or disables dependent widgets, the second writes a
 * value into one widget while its listeners are detached.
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

import javax.swing.JOptionPane;

/**
 * Each widget field is assigned only in init, which the constructor always runs. Every field
 * declared here therefore holds an object once construction returns; the three labels are created
 * at declaration instead.
 */
public class TMSParameter0D extends TMSParameter implements PanelParameterInterface, ExportInterface {

    // counter Überlastumdrehungen
    InputNumberField n1;
    InputNumberFieldShort n3;
    // Erfassung Endlagen
    InputComboBox n4;

    InputNumberField n6;

    InputCheckBox n7;
    InputNumberFieldShort n9;

    InputComboBox n10;

    // Nenndrehzahl
    InputComboBox n11;

    // Betriebsmodus
    InputComboBox n14;

    // Verriegelung im Betrieb
    InputCheckBox n16;
    InputNumberField n17;

    // Fehlermeldeausg.
    InputComboBox n18;

    // Impulsbegrenzung K 87
    InputComboBox n25;
    InputCheckBox n30;
    InputNumberField n39;
    InputCheckBox n43;
    InputNumberField n44;
    InputNumberField n45;
    InputNumberField n49;
    InputNumberField n53;
    InputNumberField n58;
    InputNumberField n57;
    InputNumberField n62;
    InputNumberField n63;
    InputNumberField n64;
    // Anhaltezeiten
    InputNumberField n52;
    InputNumberField n65;
    // Temperaturgrenze für Heizung
    InputNumberField n71;
    InputComboBox n34;
    InputComboBox n35;
    InputComboBox n36;
    // Relais
    InputComboBox n31;
    InputComboBox n32;
    InputComboBox n33;
    InputComboBox n38;

    InputCheckBox n67;
    InputComboBox n68;

    // Wind protection
    public InputNumberField n74;
    public InputNumberField n75;
    public InputComboBox n76;
    // Service 1-8
    InputCheckBoxGroup n77;
    // Service 9-16
    InputCheckBoxGroup n78;
    InputCheckBoxGroup n79;
    InputComboBox n80;
    InputComboBox n81;
    // Luxomatgrenze
    public InputComboBox n82;
    public InputComboBox n83;
    // Servicedatum
    public InputDatumMmJJ n85;
    // Normaloffset
    public InputNumberField n86;
    // Freigabe der Positionsdaten
    public InputCheckBox n87;

    public InputCheckBox n88;
    public InputComboBox n148;

    // VAd-Statusanzeige
    InputNumberField n166;
    // Netzausfall
    InputNumberField n167;
    // SAF-Eingang Aktiv
    InputCheckBox n168;
    // Beschl.Zeit bei Unterbrechung Zulauf
    InputNumberField n169;
    // Türtaster Stoppzeit Wartung/Lernfahrt
    InputNumberField n170;
    // Zeitschaltung bei Netzausfall
    InputCheckBox n171;
    // Zeitschaltung bei Personendetektion
    InputCheckBox n172;
    // Wartungsintervall
    InputDatumMmJJ n173;
    // Betriebsstunden seit Service
    public InputNumberField n174;
    // Mit Kommand Abfrange
    public InputRadioKommand5 k221;
    // Without Kommand Abfrange
    public InputTextField t221;
    // Standby zeit
    public InputNumberField n701;
    /**
     * These buttons are not in the components array built in init. Their enabled state is set only
     * by getRangeViolation: werksButton follows n78 position 5, lernfahrtButton follows n78
     * position 7, and softresetButton follows n79 position 0.
     */
    public TmsButton werksButton;
    public TmsButton lernfahrtButton;
    public TmsButton softresetButton;

    /**
     * Test mode
     */
    public InputCheckBox n901;
    public InputComboBox n902;
    public InputComboBox n903;
    public InputComboBox n904;
    public InputComboBox n905;
    /**
     * These labels get their text from ReadIni in init and a fixed size there. Each label's
     * minimum, preferred and maximum sizes are equal, so a layout manager cannot stretch or shrink
     * it.
     */
    public javax.swing.JLabel WartungsalarmInfo1 = new javax.swing.JLabel();
    public javax.swing.JLabel WartungsalarmInfo2 = new javax.swing.JLabel();
    public javax.swing.JLabel WartungsalarmInfo3 = new javax.swing.JLabel();

    /**
     *
     * @param parent
     */
    public TMSParameter0D(Object parent) {
        // The order of steps matters. The cast fails with a ClassCastException if parent is not a
        // PanelParameter. init runs before addActionListenerVad, so every widget field is already
        // assigned when vad is passed on.
        super();
        vad = (PanelParameter) parent;
        init();
        addActionListenerVad(vad);
    }

    /**
     * Creates every widget, then registers them. Most widgets get setParamLength(8); the buttons,
     * k221 and t221 do not. Each number, combo and checkbox widget is given a parameter number
     * equal to its field's digits: n1 gets 1, the checkbox n7 gets 7 as its third argument, and
     * n166 gets 166. Keep this number in step when adding or renaming a field.
     */
    private void init() {
        werksButton = new TmsButton(Defines.START);
        lernfahrtButton = new TmsButton(Defines.START);
        softresetButton = new TmsButton(Defines.START);

        // Wartungsalarm info labels
        WartungsalarmInfo1.setText(ReadIni.getText(9281));
        WartungsalarmInfo1.setMinimumSize(new Dimension(200, 30));
        WartungsalarmInfo1.setMaximumSize(new Dimension(200, 30));
        WartungsalarmInfo1.setPreferredSize(new Dimension(200, 30));
        WartungsalarmInfo2.setText(ReadIni.getText(9282));
        WartungsalarmInfo2.setMinimumSize(new Dimension(200, 140));
        WartungsalarmInfo2.setMaximumSize(new Dimension(200, 140));
        WartungsalarmInfo2.setPreferredSize(new Dimension(200, 140));
        WartungsalarmInfo3.setText(ReadIni.getText(9288));
        WartungsalarmInfo3.setMinimumSize(new Dimension(200, 30));
        WartungsalarmInfo3.setMaximumSize(new Dimension(200, 30));
        WartungsalarmInfo3.setPreferredSize(new Dimension(200, 30));

        n1 = new InputNumberField(10, 70, 150, "N", 1, 4968);
        n1.setParamLength(8);
        n3 = new InputNumberFieldShort(10, -3, 50, "N", 3, 4967);
        n3.setParamLength(8);
        n4 = new InputComboBox("N", 4, 60, 4964, 1.0, 4666);
        n4.setParamLength(8);
        n6 = new InputNumberField(10, 0, 30, "N", 6, 4983);
        n6.setParamLength(8);
        n7 = new InputCheckBox("N", 4994, 7, 1.0);
        n7.setParamLength(8);
        // Each checkbox here passes "0", "1", 0, 1 to setUnselSel in this order. The exception is
        // n901, which passes the same values reversed.
        n7.setUnselSel("0", "1", 0, 1);
        n9 = new InputNumberFieldShort(10, -5, 5, "N", 9, 5005);
        n9.setParamLength(8);

        n10 = new InputComboBox("N", 10, 61, 4969, 1.0, 4666);
        n10.setParamLength(8);

        n11 = new InputComboBox("N", 11, 63, 4985, 1.0, 4666);
        n11.setParamLength(8);

        n14 = new InputComboBox("N", 14, 62, 4837, 1.0, 4666);
        n14.setParamLength(8);

        n16 = new InputCheckBox("N", 4982, 16, 1.0);
        n16.setParamLength(8);
        n16.setUnselSel("0", "1", 0, 1);
        n16.setTip(5031);

        n17 = new InputNumberField(10, 0, 9, "N", 17, 4984);
        n17.setParamLength(8);

        n18 = new InputComboBox("N", 18, 64, 4989, 1.0, 4666);
        n18.setParamLength(8);

        n25 = new InputComboBox("N", 25, 69, 5032, 1.0, 4666);

        n25.setParamLength(8);

        n30 = new InputCheckBox("N", 5028, 30, 1.0);
        n30.setUnselSel("0", "1", 0, 1);
        n30.setParamLength(8);

        n31 = new InputComboBox("N", 31, 67, 5024, 1.0, 4666);
        n31.setParamLength(8);
        n32 = new InputComboBox("N", 32, 68, 5025, 1.0, 4666);
        n32.setParamLength(8);
        n33 = new InputComboBox("N", 33, 68, 5026, 1.0, 4666);
        n33.setParamLength(8);
        n34 = new InputComboBox("N", 34, 66, 5017, 1.0, 4666);
        n34.setParamLength(8);
        n35 = new InputComboBox("N", 35, 68, 5022, 1.0, 4666);
        n35.setParamLength(8);
        n36 = new InputComboBox("N", 36, 66, 5023, 1.0, 4666);
        n36.setParamLength(8);
        n38 = new InputComboBox("N", 38, 68, 5027, 1.0, 4666);
        n38.setParamLength(8);

        n39 = new InputNumberField(10, 0, 30, "N", 39, 5016);
        n39.setParamLength(8);

        n43 = new InputCheckBox("N", 4996, 43, 1.0);
        n43.setParamLength(8);
        n43.setUnselSel("0", "1", 0, 1);
        n43.setTip(5087);

        n44 = new InputNumberField(10, 5, 40, "N", 44, 5015);
        n44.setParamLength(8);
        n45 = new InputNumberField(10, 0, 99, "N", 45, 5004);
        n45.setParamLength(8);

        n49 = new InputNumberField(10, 0, 9, "N", 49, 4998);
        n49.setParamLength(8);

        n52 = new InputNumberField(10, 60, 99, "N", 52, 5012);
        n52.setParamLength(8);
        n53 = new InputNumberField(10, 8, 60, "N", 53, 5006);
        n53.setParamLength(8);
        n57 = new InputNumberField(10, 20, 150, "N", 57, 5008);
        n57.setParamLength(8);
        n58 = new InputNumberField(10, 8, 60, "N", 58, 5007);
        n58.setParamLength(8);
        n62 = new InputNumberField(10, 20, 150, "N", 62, 5009);
        n62.setParamLength(8);
        n63 = new InputNumberField(10, 0, 180, "N", 63, 5010);
        n63.setParamLength(8);
        n64 = new InputNumberField(10, 0, 180, "N", 64, 5011);
        n64.setParamLength(8);
        n65 = new InputNumberField(10, 0, 9, "N", 65, 5013);
        n65.setParamLength(8);
        n67 = new InputCheckBox("N", 4992, 67, 1.0);
        n67.setParamLength(8);
        n67.setUnselSel("0", "1", 0, 1);
        n67.setTip(4993);

        n68 = new InputComboBox("N", 68, 65, 4995, 1.0, 4666);
        n68.setParamLength(8);

        n71 = new InputNumberField(10, 2, 10, "N", 71, 5014);
        n71.setParamLength(8);

        // Wind protection
        n74 = new InputNumberField(10, 1, 180, "N", 74, 4944);
        n74.setParamLength(8);
        n75 = new InputNumberField(10, 2, 120, "N", 75, 192);
        n75.setParamLength(8);
        n76 = new InputComboBox("N", 76, 39, 4931, 1.0, 4931);
        n76.setMaximumSize(new java.awt.Dimension(100, 22));
        n76.setParamLength(8);

        // getRangeViolation reads group members by position: n77 at index 6, n78 at indexes 5 and
        // 7, and n79 at indexes 0 and 1. Reordering or shortening these arrays changes which
        // checkbox drives which dependent widget.
        int[] elements = {4740, 4741, 4742, 4743, 4744, 508, 509, 510};
        n77 = new InputCheckBoxGroup("N", 77, 0, 1.0, elements);
        n77.setParamLength(8);

        // The local variable is pointed at a new array for each group, so the array already handed
        // to n77 is left as it was.
        elements = new int[]{4705, 4959, 4937, 327, 5056, 4916, 4707, 4873};
        n78 = new InputCheckBoxGroup("N", 78, 0, 1.0, elements);
        n78.setParamLength(8);

        elements = new int[]{4939, 4732};
        n79 = new InputCheckBoxGroup("N", 79, 0, 1.0, elements);
        n79.setParamLength(8);
        n80 = new InputComboBox("N", 80, 39, 4289, 1.0, 338);
        n80.setParamLength(8);
        n81 = new InputComboBox("N", 81, 39, 5118, 1.0, 340);
        n81.setParamLength(8);
        n82 = new InputComboBox("N", 82, 72, 4933, 1.0, 4666);
        n82.setMaximumSize(new java.awt.Dimension(100, 22));
        n82.setParamLength(8);

        n83 = new InputComboBox("N", 83, 72, 4934, 1.0, 4666);
        n83.setParamLength(8);

        n85 = new InputDatumMmJJ("N", 85, 4709, 4709, 1.0);
        n85.setMinimumSize(new java.awt.Dimension(100, 20));
        n85.setPreferredSize(new java.awt.Dimension(100, 20));
        n85.setMaximumSize(new java.awt.Dimension(100, 20));
        n85.amButton.setMinimumSize(new java.awt.Dimension(25, 20));
        n85.amButton.setPreferredSize(new java.awt.Dimension(25, 20));
        n85.amButton.setMaximumSize(new java.awt.Dimension(25, 20));

        n85.setParamLength(8);

        // Normaloffset
        n86 = new InputNumberField(4, 0, 30, "N", 86, 5477);
        n86.setParamLength(8);
        // n86, n87 and n88 pass 1.08003 where most widgets pass 1.0. n86 also repeats that value
        // through setFirmware, as n169, n170 and n174 do with 1.08901.
        n86.setFirmware(1.08003);

        n87 = new InputCheckBox("N", 5478, 87, 1.08003);
        n87.setUnselSel("0", "1", 0, 1);
        n87.setParamLength(8);

        n88 = new InputCheckBox("N", 5513, 88, 1.08003);
        n88.setParamLength(8);
        n88.setUnselSel("0", "1", 0, 1);
        n88.setTip(5516);

        n148 = new InputComboBox("N", 148, 74, 4892, 99.0, 4668);
        n148.setParamLength(8);

        //vad Status Anzeige
        n166 = new InputNumberField(40, 50, 200, "N", 166, 5274);
        n166.setMinimumSize(new java.awt.Dimension(100, 20));
        n166.setPreferredSize(new java.awt.Dimension(100, 20));
        n166.setMaximumSize(new java.awt.Dimension(100, 20));
        n166.setParamLength(8);
        //Netzausfall
        n167 = new InputNumberField(40, 6, 24, "N", 167, 4708);
        n167.setMinimumSize(new java.awt.Dimension(100, 20));
        n167.setPreferredSize(new java.awt.Dimension(100, 20));
        n167.setMaximumSize(new java.awt.Dimension(100, 20));
        n167.setParamLength(8);

        //SAF-Eingang Aktiv
        n168 = new InputCheckBox("N", 4999, 168, 1.0);
        n168.setParamLength(8);
        n168.setUnselSel("0", "1", 0, 1);
        n168.setTip(5088);

        //Beschl.Zeit bei Unterbrechung Zulauf
        n169 = new InputNumberField(10, 0, 5, "N", 169, 5549);
        n169.setParamLength(8);
        n169.setFirmware(1.08901);

        //Türtaster Stoppzeit Wartung/Lernfahrt
        n170 = new InputNumberField(10, 0, 10, "N", 170, 5550);
        n170.setParamLength(8);
        n170.setFirmware(1.08901);

        //Zeitschaltung bei Netzausfall
        n171 = new InputCheckBox("N", 5000, 171, 1.0);
        n171.setParamLength(8);
        n171.setUnselSel("0", "1", 0, 1);
        n171.setTip(5001);

        //Zeitschaltung bei Personendetektion
        n172 = new InputCheckBox("N", 5002, 172, 1.0);
        n172.setParamLength(8);
        n172.setUnselSel("0", "1", 0, 1);
        n172.setTip(5003);

        //Wartungsintervall
        n173 = new InputDatumMmJJ("N", 173, 4880, 4880, 1.0);
        n173.setMinimumSize(new java.awt.Dimension(100, 20));
        n173.setPreferredSize(new java.awt.Dimension(100, 20));
        n173.setMaximumSize(new java.awt.Dimension(100, 20));
        n173.amButton.setMinimumSize(new java.awt.Dimension(25, 20));
        n173.amButton.setPreferredSize(new java.awt.Dimension(25, 20));
        n173.amButton.setMaximumSize(new java.awt.Dimension(25, 20));

        n173.setParamLength(8);

        //Betriebsstunden seit Service
        n174 = new InputNumberField(10, 0, 10, "N", 174, 5531);
        n174.setParamLength(8);
        n174.setFirmware(1.08901);

        // k221 and t221 share parameter number 221 and differ only in the prefixes "K" and "T".
        // The two radio captions come from two ReadIni text entries.
        String[] radioNames = new String[]{ReadIni.getText(1985), ReadIni.getText(1986)};
        k221 = new InputRadioKommand5(radioNames, "K", 221);
        k221.setPath(ReadIni.getText(4466));

        t221 = new InputTextField(20, "T", 221, 395, true);
        t221.setPath(ReadIni.getText(4666));
        t221.setFirmware(1.0);

        n701 = new InputNumberField(10, 0, 65535, "N", 701, 5064);
        n701.setParamLength(8);

        //TEST MODE
        n901 = new InputCheckBox("N", 5514, 901, 1.0801);
        n901.setParamLength(8);
        // The arguments are reversed compared with every other checkbox in this panel. For n901
        // the pair "1"/1 comes first and "0"/0 second.
        n901.setUnselSel("1", "0", 1, 0);
        n901.setTip(5515);
        //test eingang
        n902 = new InputComboBox("N", 902, 87, 269, 1.08901, 2121);
        n903 = new InputComboBox("N", 903, 87, 270, 1.08901, 2121);
        n904 = new InputComboBox("N", 904, 87, 271, 1.08901, 2121);
        n905 = new InputComboBox("N", 905, 87, 272, 1.08901, 2121);

        n902.setParamLength(8);
        n903.setParamLength(8);
        n904.setParamLength(8);
        n905.setParamLength(8);

        // This array is the set of widgets handed to the base class through myComponents. The
        // labels, the three buttons and n148 are not in it. n166 is listed after n174, not in
        // numeric order.
        Object[] components = {
            n1,
            n3,
            n4,
            n6,
            n7,
            n9,
            n10,
            n11,
            n14,
            n16,
            n17,
            n18,
            n25,
            n30,
            n31,
            n32,
            n33,
            n34,
            n35,
            n36,
            n38,
            n39,
            n43,
            n44,
            n45,
            n49,
            n52,
            n53,
            n57,
            n58,
            n62,
            n63,
            n64,
            n65,
            n67,
            n68,
            n71,
            n74,
            n75,
            n76,
            n77,
            n78,
            n79,
            n80,
            n81,
            n82,
            n83,
            n85,
            n86,
            n87,
            n88,
            n167,
            n168,
            n169,
            n170,
            n171,
            n172,
            n173,
            n174,
            n166,
            t221,
            k221,
            n701,
            n901,
            n902,
            n903,
            n904,
            n905,
        };

        // myComponents is assigned before createComonentMap, which takes no arguments and is
        // called right after. ioNames is set to an empty array, so this panel lists no IO names.
        myComponents = components;
        super.createComonentMap();
        ioNames = new java.lang.Object[0];
        setPopUpListener();
    }

    /**
     *
     * @param door
     * @param aaa
     * @param setAll
     * @return
     */
    public boolean loadData(DoorDeviceAddress door, boolean aaa, boolean setAll) {
        // ret stays false unless super.loadData returns normally. An exception from loadMin,
        // loadMax or the base load goes to error.setError(ex, true), and the method then returns
        // false. The aaa argument is not used; the base call gets vad in its place.
        boolean ret = false;
        try {
            loadMin(door);
            loadMax(door);
            ret = super.loadData(door, vad, setAll);
        } catch (Exception ex) {
            error.setError(ex, true);
        }
        return ret;

    }

    /**
     *
     * @param door
     */
    private void notifyCCSoft(DoorDeviceAddress door) {
    }

    /**
     *
     * @param parameterNr
     * @return
     */
    @Override
    public boolean updateParameter(String parameterNr) {
        // Returns false only when pickParameter finds nothing for parameterNr. A match that is not
        // an InterfaceInputComponents is left alone and still gives true. The listeners are
        // detached around setValue so the change made here does not reach them. If setValue
        // throws, addActionListener is skipped and the exception leaves this method.
        boolean ret = true;
        Object parameter = pickParameter(parameterNr);
        if (parameter == null) {
            // should never happen
            ret = false;
        } else {
            if (parameter instanceof InterfaceInputComponents) {
                removeActionListener();
                // InterfaceInputComponents could also be componentlist
                InterfaceInputComponents iic = (InterfaceInputComponents) parameter;
                iic.setValue(parameterNr);
                addActionListener();
            }
        }
        return ret;
    }

    /**
     *
     * @param door
     * @return
     */
    public boolean saveData(DoorDeviceAddress door) {
        // notifyCCSoft, saveMin and saveMax run before the base save. When n1, n3 or n4 report a
        // change, a modal JOptionPane warning blocks until the user dismisses it. Saving then goes
        // on in any case, and the result is whatever super.saveData returns.
        notifyCCSoft(door);
        saveMin(door);
        saveMax(door);

        /**
         * Range Violation Hinweis beim Speichern: Überlastcounter
         * Counter SAF-Sicherheitseingang Erfassung der Endlagen
         */
        if (n1.istChanged() || n3.istChanged() || n4.istChanged()) {
            JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), ReadIni.getText(5060), ReadIni.getText(101), JOptionPane.WARNING_MESSAGE);
        }

        return super.saveData(door);

    }

    /**
     *
     * @param param
     * @return
     */
    @Override
    public boolean getRangeViolation(int param) {
        // Used as a dependency hook. It always returns true; param only selects which widgets to
        // update, and numbers without a case do nothing. n76 is switched by two cases, so the last
        // call wins. Example: n10 is 3 and n77 position 6 is unticked. A call with 10 enables n76,
        // and a later call with 77 disables it again.
        boolean ret;
        switch (param) {
            case 43:
                // While n43 is ticked, n30 is both disabled and unticked. Unticking n43 only
                // re-enables n30; it does not restore its earlier tick.
                if (n43.isSelected()) {
                    n30.setEnabled(false);
                    n30.setSelected(false);
                } else {
                    n30.setEnabled(true);
                }
                break;
            case 77:
                if (n77.elements[6].isSelected()) {
                    n76.setEnabled(true);
                } else {
                    n76.setEnabled(false);
                }
                break;
            case 78:
                // The factory-reset and learning-run buttons can only be pressed while their
                // matching n78 checkbox is ticked.
                if (n78.elements[5].isSelected()) {
                    werksButton.setEnabled(true);
                } else {
                    werksButton.setEnabled(false);
                }
                if (n78.elements[7].isSelected()) {
                    lernfahrtButton.setEnabled(true);
                } else {
                    lernfahrtButton.setEnabled(false);
                }
                break;
            case 79:
                // Position 1 of n79 controls three widgets together (t221, n82 and n83), and
                // position 0 controls the soft-reset button.
                if (n79.elements[1].isSelected()) {
                    t221.setEnabled(true);
                    n82.setEnabled(true);
                    n83.setEnabled(true);
                } else {
                    t221.setEnabled(false);
                    n82.setEnabled(false);
                    n83.setEnabled(false);
                }
                if (n79.elements[0].isSelected()) {
                    softresetButton.setEnabled(true);
                } else {
                    softresetButton.setEnabled(false);
                }
                break;
            case 10:
                // When n10 returns 2 or 4, the three wind fields are disabled and each gets
                // tooltip 5068. Any other value enables them and calls setTip(0) on each.
                if ((n10.getValue() == 2) || (n10.getValue() == 4)) {
                    n74.setEnabled(false);
                    n74.setTip(5068);
                    n75.setEnabled(false);
                    n75.setTip(5068);
                    n76.setEnabled(false);
                    n76.setTip(5068);
                } else {
                    n74.setEnabled(true);
                    n74.setTip(0);
                    n75.setEnabled(true);
                    n75.setTip(0);
                    n76.setEnabled(true);
                    n76.setTip(0);
                }
                break;
            default:
                break;
        }
        ret = true;
        return ret;
    }

    /**
     * The title string passed to the base export is fixed, so every export of this panel carries
     * the same heading whatever the filename.
     */
    @Override
    public void export(String filename) {
        super.export("Parameter ED250 (0x0D)", filename);
    }
}
