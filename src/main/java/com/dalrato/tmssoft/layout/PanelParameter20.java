/*
 * Builds the parameter editor for one door as a nested set of tabs and relays edits from its input
 * fields to listeners. The constructor creates the shared TMSParameter20 field set and the
 * sub-panels, registers this object as their listener, and calls flowContentPane once.
 * flowContentPane places every tab at a fixed index of tabsParam, and each builder wires fields of
 * tms into HorizontalPanel rows with a licence level. actionPerformed handles later edits: it
 * recomputes the door's changed and to-send flags over the whole set, runs range tests, and fires
 * "Update Buttons". A parameter 412 check box, or a matching command, also toggles the
 * timer-switch fields through updateComponents.
 */
package com.dalrato.tmssoft.layout;

import com.dalrato.tmssoft.inputfield.DoorsComboBox;
import com.dalrato.tmssoft.inputfield.InputCheckBox;
import com.dalrato.tmssoft.inputfield.InputComboBioR;
import com.dalrato.tmssoft.inputfield.InputComboBox;
import com.dalrato.tmssoft.inputfield.InputNumberField;
import com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents;
import com.dalrato.tmssoft.inputfield.interfaces.WeekPlanInterface;
import com.dalrato.tmssoft.layout.data.IODayPlans;
import com.dalrato.tmssoft.layout.data.IOWeekPlans;
import com.dalrato.tmssoft.layout.tab.Tab;
import com.dalrato.tmssoft.layout.tab.Tabs;
import com.dalrato.tmssoft.panel.CreatePanellLogic;
import com.dalrato.tmssoft.panel.HorizontalPanel;
import com.dalrato.tmssoft.panel.HorizontalPanelBox;
import com.dalrato.tmssoft.panel.JLabelBlack;
import com.dalrato.tmssoft.panel.RadioBGroupPanel;
import com.dalrato.tmssoft.panel.TmsTitledBorder;
import com.dalrato.tmssoft.tabs.ViewParameter;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.Lizenz;
import com.dalrato.tmssoft.tool.ReadIni;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 * Alle Komponenten für die TMS-Oberfläche werden hier angelegt und
 * hierarchisch in Panelle zusammengefasst. Änderungen an den Eingabefeldern
 * werden in {@link #actionPerformed(ActionEvent)} ausgewertet und als
 * Parameter-Events weitergegeben.
 *
 * @see PanelParameter
 * @see TMSParameter20
 * @see com.dalrato.tmssoft.tabs.ViewParameter
 * @see #actionPerformed(ActionEvent)
 */

public class PanelParameter20 extends PanelParameter implements ActionListener,
        WeekPlanInterface {

    /**
     * Guards flowContentPane so the tab tree is built only once; it is set before building starts,
     * so a failed first attempt is not retried.
     */
    private boolean flowContentPanePainted = false;
    /**
     * Holds every input field the builders place; each builder and actionPerformed reads its
     * members, so it must be assigned before flowContentPane runs.
     */
    private TMSParameter20 tms;
    public PanelZeitSetzen pzs;
    private PanelFeiertage_II pft;
    protected PanelProgAusweis paw;
    protected PanelAusweiseScu paScu;
    private PanelAlertVolume pav;
    private PalelLogic plogic;
    /**
     * Licence levels handed to most rows and tabs; rows outside these two use other constants from
     * Defines.
     */
    private final Lizenz standardLizenz = Defines.STANDARD_LIZENZ;
    private final Lizenz basicLizenz = Defines.BASIC_LIZENZ;

    // Tabs
    private Tabs tabsSvp_2;
    private Tabs jtpTimerSwitch;
    private Tabs tabsIoModule;

    // tabs in tabs
    private PanelWeekPlan pwp;
    private PanelIOVacation piov;
    private PanelEinstellungen pein;
    private HorizontalPanel l412Panel;
    private JLabelBlack labelPC;
    private JPanel tpOpen;
    private Tabs tabsSpecial;
    private Tabs tabsLogik;
    private HorizontalPanel hpSuFunktionen;
    /**
     * Set by each constructor call, so it points at the most recently built panel.
     */
    public static PanelParameter20 instance;
    /**
     * Fixed positions in tabsParam; TAB_MAX is the capacity given to that Tabs and must stay above
     * the highest index used.
     */
    private static final int TAB_ENTRIEGELUNG = 0;
    private static final int TAB_KEY = 1;
    private static final int TAB_SVP = 2;
    private static final int TAB_SP_FUNKTION = 3;
    private static final int TAB_IO_MODUL = 4;
    private static final int TAB_TIMER = 6;
    private static final int TAB_SERVICE = 7;
    private static final int TAB_SCU_NT_ZENTRALLE = 8;
    private static final int TAB_SCU_NT = 9;
    private static final int TAB_ALERT_MANAGEMENT = 10;
    private static final int TAB_AUSWEISE = 11;
    private static final int TAB_MAX = 12;

    /**
     * Konstruktor für das PanelParameter
     */
    public PanelParameter20(final DoorDeviceAddress p_door,
                            final ViewParameter parent,
                            final DoorsComboBox p_tName) {
        // Door and name box are stored before anything else, because sub-panels built below take
        // p_door and later code writes flags to door.
        super();
        super.setDoor(p_door);
        super.setTName(p_tName);
        instance = this;

        // The parent view gets this panel's parameter events, such as the "Update Buttons" events
        // sent from actionPerformed.
        addActionListener(parent);
        // Week plans are built over the day plans, so the day plans must exist first.
        ioDayPlans = new IODayPlans();
        ioWeekPlans = new IOWeekPlans(ioDayPlans);

        Lizenz zukoLizenz = Defines.STANDARD_LIZENZ;

        newWeekPlans = new HashMap<>();
        
        // PanelWeekPlan and the other sub-panels that receive this are created before tms, so they
        // must not read tms in their constructors.
        this.pwp = new PanelWeekPlan(this);
        pwp.setLizenz(zukoLizenz);
        // Caps the week plan at 20 time zones.
        pwp.setMaxTimeZone(20);
        
        piov = new PanelIOVacation(this);
        piov.setLizenz(zukoLizenz);
        final Lizenz standardLizenzAndLogic = Defines.standardLizenzAndLogic;
        // tms is created here, before plogic and setTms, and before any layout code that reads its
        // fields.
        tms = new TMSParameter20(this);
        plogic = new PalelLogic(this);
        plogic.setLizenz(standardLizenzAndLogic);
        super.setTms(this.tms);
        pzs = new PanelZeitSetzen(p_door);
        pzs.setLizenz(zukoLizenz);
       
        pft = new PanelFeiertage_II(this);
        pft.setLizenz(zukoLizenz);
        // Caps the holiday list at 50 entries.
        pft.setMaxHolidays(50);
        pein = new PanelEinstellungen(this);
        pein.setLizenz(zukoLizenz);
        paScu = new PanelAusweiseScu(p_door);
        // paScu reports to this panel through setActionListener and again through
        // addActionListener below.
        paScu.setActionListener(this);
        paScu.setLizenz(this.standardLizenz);

        paw = new PanelProgAusweis(p_door);
        paw.setLizenz(this.standardLizenz);
        pav = new PanelAlertVolume(p_door, 1.9006);
        pav.setLizenz(this.basicLizenz);

        // Each sub-panel reports its edits here, so actionPerformed can recompute the door flags
        // after any change.
        pft.addActionListener(this);
        this.paw.addActionListener(this);
        pzs.addActionListener(this);
        pwp.addActionListener(this);
        piov.addActionListener(this);
        pein.addActionListener(this);
        pav.addActionListener(this);
        paScu.addActionListener(this);

        // Gathers the sub-panels and tms in the inherited panelComponents array.
        panelComponents = new Object[] { pzs, pein, pwp, pft, piov,
                tms, pav, paw, plogic, paScu };
        // Registered with the same addActionListener used for parent.
        addActionListener(this);

        // Called last, because the tab builders read tms, pein, pwp, pft, piov, pzs, paw, pav and
        // paScu.
        flowContentPane();

    }

	/**
	 * Dispatches first on the action command and then on the source type. Every branch that
	 * changes state ends with fireParameterEvent("Update Buttons"), so the parent refreshes its
	 * buttons after the door flags are updated.
	 */
	public void actionPerformed(final ActionEvent e) {
        // Sent by child panels. The changed and to-send flags are recomputed over the whole
        // parameter set, not taken from the sending panel alone.
        if (e.getActionCommand().equals("isChanged")) {
            door.setIsChanged(this.testChanged());
            door.setPcToSend(this.testSent());
            fireParameterEvent("Update Buttons");
        } else if (e.getActionCommand().equals("ToDefault")) {
            door.setIsChanged(true);
            fireParameterEvent("Update Buttons");
        } else if (e.getActionCommand().equals("UpdateTimerswich")) {
            if (pein != null) {
                updateComponents(pein.isK412Selected());
                updateAccess(tabsSchaltuhr);
            }
            int value = tms.k1.getValue();
            updateSvpTabComponents(value);

        } else {
            // Events without a known command are told apart by their source type.
            Object obj = e.getSource();
            // This test comes first, so an InputNumberField takes this short branch with no range
            // tests, even if it also implements InterfaceInputComponents.
            if (obj instanceof InputNumberField) {
                door.setIsChanged(this.testChanged());
                door.setPcToSend(this.testSent());

                fireParameterEvent("Update Buttons");
            } else if (obj instanceof InterfaceInputComponents) {
                int number = ((InterfaceInputComponents) obj).getParameterNumber();
                // Only the check box for parameter 412 switches the timer-switch layout; another
                // component type with number 412 skips this.
                if ((obj instanceof InputCheckBox) && (number == 412)) {
                    updateComponents(((InputCheckBox) obj).isSelected());
                    updateAccess(tabsSchaltuhr);
                } else if (number == 1) {
                    int value = tms.k1.getValue();
                    updateSvpTabComponents(value);
                }
                // Range tests run before the flags are recomputed, for the week plan and for the
                // changed parameter number.
                pwp.testRangeViolation();
                tms.getRangeViolation(number);
                door.setIsChanged(this.testChanged());
                door.setPcToSend(this.testSent());

                fireParameterEvent("Update Buttons");
            }

        }
    }

    /**
     * Switches the timer-switch fields between the 412 mode (p_k412 true) and normal mode. It uses
     * jtpTimerSwitch, hpSuFunktionen, l412Panel and labelPC, which flowContentPane creates, so it
     * must not run before that.
     */
    private void updateComponents(boolean p_k412) {
        if (p_k412) {
            // The vacation tab is found by the enum's ordinal, so the tab order in tpSchaltuhr
            // must match TimerSwitchTab.
            jtpTimerSwitch.setEnabledAt(PanelParameter.TimerSwitchTab.VACATION.ordinal(), true);
            door.setK412(true);
            // In 412 mode, n213 to n216 are forced to 100 and locked, so the user cannot change
            // them.
            int value = 100;
            tms.n213.setValue(value);
            tms.n214.setValue(value);
            tms.n215.setValue(value);
            tms.n216.setValue(value);
            tms.n213.setEnabled(false);
            tms.n214.setEnabled(false);
            tms.n215.setEnabled(false);
            tms.n216.setEnabled(false);
            hpSuFunktionen.setVisible(false);
            // Flags the forced values for saving, even though the user did not edit them.
            tms.n213.setToSave(true);
            tms.n214.setToSave(true);
            tms.n215.setToSave(true);
            tms.n216.setToSave(true);
            pein.getL412().setEnabled(false);
            l412Panel.setVisible(true);
            labelPC.setVisible(true);
        } else {
            hpSuFunktionen.setVisible(true);
            door.setK412(false);
            tms.n213.setEnabled(true);
            tms.n214.setEnabled(true);
            tms.n215.setEnabled(true);
            tms.n216.setEnabled(true);
            tms.n213.setToSave(false);
            tms.n214.setToSave(false);
            tms.n215.setToSave(false);
            tms.n216.setToSave(false);
            // The L412 field of pein stays disabled in both modes.
            pein.getL412().setEnabled(false);
            l412Panel.setVisible(false);
            labelPC.setVisible(false);
        }
        // The mode is passed to the week-plan, vacation and holiday panels before their range
        // tests run, so the tests check against the new mode.
        pwp.setIsK412Selected(p_k412);
        piov.setIsK412Selected(p_k412);
        pft.setIsK412Selected(p_k412);
        pft.testRangeViolation();
        pwp.testRangeViolation();
        piov.testRangeViolation();
    }


    /**
     * Builds the unlock tab: a row for n102 and n103, the combination-function box, and the
     * door-control box. The door-control panel is also kept in the inherited pDoorControlling
     * field.
     */
    private JPanel jpOpen() {
        JPanel p = createGridBagLayoutTabPanel();
        p.setName(ReadIni.getText(58));
        Object[] elements = new Object[]{tms.n102, tms.n103};
        HorizontalPanel hp = new HorizontalPanel(190, elements);
        hp.setLizenz(this.basicLizenz);
        // The row is tied to firmware 1.9 / 6, as are the other rows and tabs given
        // setFirmware(1.9, 6).
        hp.setFirmware(1.9, 6);
        hp.setMinimumSize(new Dimension(800, 90));
        hp.setPreferredSize(new Dimension(800, 90));
        addComponent(p, hp, 0, 0, 1, 1, 0.0, 0.0);
        addComponent(p, makePanelKombiFunktion(), 0, 1, 1, 1, 0.0, 0.0);
        pDoorControlling = pDoorControlling();
        addComponent(p, pDoorControlling, 0, 2, 2, 1, 0.0, 0.0);

        return p;
    }

    /**
     * Puts the n100/n101 row next to a radio group for n10, both fixed at 400 by 160 pixels; the
     * border title comes from ReadIni.getText.
     */
    public JPanel makePanelKombiFunktion() {
        JPanel panel = createGridBagLayoutPanel();
        panel.setBorder(new TmsTitledBorder(ReadIni.getText(6124)));

        final Object[] elements = new Object[]{tms.n100, tms.n101};
        HorizontalPanel hp = new HorizontalPanel(186, elements);
        hp.setLizenz(standardLizenz);
        hp.setMinimumSize(new Dimension(400, 160));
        hp.setPreferredSize(new Dimension(400, 160));

        addComponent(panel, hp, 0, 0, 1, 1, 0.0, 0.0);

        RadioBGroupPanel rgp = new RadioBGroupPanel(383, tms.n10, 340);
        rgp.setMinimumSize(new Dimension(400, 160));
        rgp.setPreferredSize(new Dimension(400, 160));

        rgp.setLizenz(this.basicLizenz);
        rgp.setFirmware(1.9, 6);
        addComponent(panel, rgp, 1, 0, 1, 1, 1.0, 0.0);

        return panel;
    }

    /**
     * Three rows of door-control fields, n108/n109, n247/n248 and n110, each under the standard
     * licence.
     */
    public JPanel pDoorControlling() {
        final JPanel panel = createGridBagLayoutPanel();
        panel.setBorder(new TmsTitledBorder(ReadIni.getText(382)));

        // This four-argument HorizontalPanel form is used by most rows in this class; the
        // two-argument form is used by fewer.
        HorizontalPanel hp = new HorizontalPanel(193, new Object[]{tms.n108, tms.n109}, 345, -1);
        hp.setLizenz(standardLizenz);
        addComponent(panel, hp, 0, 0, 1, 1, 0.0, 0.0);
        hp = new HorizontalPanel(380, new Object[]{tms.n247,
                tms.n248});
        hp.setLizenz(standardLizenz);
        addComponent(panel, hp, 1, 0, 1, 1, 1.0, 0.0);
        hp = new HorizontalPanel(381, new Object[]{tms.n110});
        hp.setLizenz(standardLizenz);
        addComponent(panel, hp, 0, 1, 1, 1, 1.0, 0.0);

        return panel;
    } // pDoorControlling

    /**
     * Fill Up Notrufliste
     *
     */
    private JComponent spScuNtCentral() {

        // Same layout as the SCU call-button module tabs (spScuNt_I to _IV), but filled with the
        // central unit's own fields.
        JPanel p = createGridBagLayoutTabPanel();
        // Both rows of objs are replaced below, so the initial size of 6 does not limit the second
        // row, which holds 9 entries.
        Object[][] objs = new Object[2][6];
        Object[] objs_1 = new Object[]{tms.n80, tms.n75};

        addComponent(p, jpNt_Param(objs_1), 0, 0, 1, 1, 0.0, 0.0);

        objs_1 = new Object[]{tms.n122, tms.n123, tms.n124, tms.n125, tms.n292};
        addComponent(p, jpNtSt_I(objs_1), 0, 1, 1, 1, 0.0, 0.0);

        objs[0] = new Object[]{tms.n249, tms.n250, tms.n275, tms.n276, tms.n275text, tms.n276text};
        objs[1] = new Object[]{tms.n251, tms.n252, tms.n95, tms.n253, tms.n254,
                tms.n95_a, tms.n253text, tms.n254text, tms.n95_t};
        addComponent(p, jpNtIo_I(objs), 0, 2, 1, 1, 0.0, 0.0);

        return p;
    }

    /**
     * Fill Up Notrufliste
     *
     */
    private Tabs tpScuNt() {
        // Four SCU call-button tabs, one per module, with explicit module addresses 1 to 4 set
        // before each tab is stored.
        int index = 0;
        // The first Tabs argument matches the number of tabs set here (4), as in the other Tabs in
        // this class.
        tabsScuNt = new Tabs(4, 5751);
        tabsScuNt.setTabPlacement(2);
        Tab tab = new Tab(spScuNt_I(), "SCU_Nottaster", 5718, Defines.GRAY_LED);
        tab.setModulAdr(1);
        tabsScuNt.setTab(index++, tab);
        tab = new Tab(spScuNt_II(), "SCU_Nottaster", 5720, Defines.GRAY_LED);
        tab.setModulAdr(2);
        tabsScuNt.setTab(index++, tab);

        tab = new Tab(spScuNt_III(), "SCU_Nottaster", 5727, Defines.GRAY_LED);
        tab.setModulAdr(3);
        tabsScuNt.setTab(index++, tab);

        tab = new Tab(spScuNt_IV(), "SCU_Nottaster", 5728, Defines.GRAY_LED);
        tab.setModulAdr(4);
        tabsScuNt.setTab(index++, tab);
        tabsScuNt.addVisableTabs();

        return tabsScuNt;
    }

    /**
     * Module 1: the parameter pair, the five status fields and the I/O fields, passed to the
     * shared helpers in the order those helpers expect.
     */
    private JComponent spScuNt_I() {

        JPanel p = createGridBagLayoutPanel();
        Object[][] objs = new Object[2][6];
        Object[] objs_1 = new Object[]{tms.n81, tms.n76};
        addComponent(p, jpNt_Param(objs_1), 0, 0, 1, 1, 0.0, 0.0);

        objs_1 = new Object[]{tms.n38, tms.n39, tms.n40, tms.n41, tms.n42};
        addComponent(p, jpNtSt_I(objs_1), 0, 1, 1, 1, 0.0, 0.0);

        objs[0] = new Object[]{tms.n43, tms.n44, tms.n45, tms.n46, tms.n45text, tms.n46text};
        objs[1] = new Object[]{tms.n47, tms.n48, tms.n96, tms.n49, tms.n50, tms.n96_a, tms.n49text, tms.n50text, tms.n96_t};
        addComponent(p, jpNtIo_I(objs), 0, 2, 1, 1, 0.0, 0.0);

        return p;
    }

    /**
     * Module 2, laid out as module 1 with its own fields.
     */
    private JComponent spScuNt_II() {

        JPanel p = createGridBagLayoutPanel();
        Object[][] objs = new Object[2][6];
        Object[] objs_1 = new Object[]{tms.n82, tms.n77};
        addComponent(p, jpNt_Param(objs_1), 0, 0, 1, 1, 0.0, 0.0);

        objs_1 = new Object[]{tms.n23, tms.n24, tms.n25, tms.n26, tms.n27};
        addComponent(p, jpNtSt_I(objs_1), 0, 1, 1, 1, 0.0, 0.0);

        objs[0] = new Object[]{tms.n51, tms.n52, tms.n53, tms.n54, tms.n53text, tms.n54text};
        objs[1] = new Object[]{tms.n55, tms.n56, tms.n97, tms.n57, tms.n58, tms.n97_a, tms.n57text, tms.n58text, tms.n97_t};
        addComponent(p, jpNtIo_I(objs), 0, 2, 1, 1, 0.0, 0.0);

        return p;
    }

    /**
     * Module 3, laid out as module 1 with its own fields.
     */
    private JComponent spScuNt_III() {

        JPanel p = createGridBagLayoutPanel();
        Object[][] objs = new Object[2][6];
        Object[] objs_1 = new Object[]{tms.n83, tms.n78};
        addComponent(p, jpNt_Param(objs_1), 0, 0, 1, 1, 0.0, 0.0);

        objs_1 = new Object[]{tms.n28, tms.n29, tms.n30, tms.n31, tms.n32};
        addComponent(p, jpNtSt_I(objs_1), 0, 1, 1, 1, 0.0, 0.0);

        objs[0] = new Object[]{tms.n59, tms.n60, tms.n61, tms.n62, tms.n61text, tms.n62text};
        objs[1] = new Object[]{tms.n63, tms.n64, tms.n98, tms.n65, tms.n66, tms.n98_a, tms.n65text, tms.n66text, tms.n98_t};
        addComponent(p, jpNtIo_I(objs), 0, 2, 1, 1, 0.0, 0.0);
        return p;
    }

    /**
     * Module 4, laid out as module 1 with its own fields.
     */
    private JComponent spScuNt_IV() {

        JPanel p = createGridBagLayoutPanel();
        Object[][] objs = new Object[2][6];
        Object[] objs_1 = new Object[]{tms.n84, tms.n79};
        addComponent(p, jpNt_Param(objs_1), 0, 0, 1, 1, 0.0, 0.0);

        objs_1 = new Object[]{tms.n33, tms.n34, tms.n35, tms.n36, tms.n37};
        addComponent(p, jpNtSt_I(objs_1), 0, 1, 1, 1, 0.0, 0.0);

        objs[0] = new Object[]{tms.n67, tms.n68, tms.n69, tms.n70, tms.n69text, tms.n70text};
        objs[1] = new Object[]{tms.n71, tms.n72, tms.n99, tms.n73, tms.n74, tms.n99_a, tms.n73text, tms.n74text, tms.n99_t};
        addComponent(p, jpNtIo_I(objs), 0, 2, 1, 1, 0.0, 0.0);

        return p;
    }

    /**
     * Needs at least two entries in obj and puts each in its own row; the panel name comes from
     * ReadIni.getText(title).
     */
    private JPanel jpNt_Param(Object[] obj) {

        int title = 1464;
        JPanel p = createGridBagLayoutPanel();
        if (title > 0) {
            TmsTitledBorder tb = new TmsTitledBorder(title);
            p.setBorder(tb);
        }
        p.setName(ReadIni.getText(title));

        HorizontalPanel hp = new HorizontalPanel(5730, new Object[]{obj[0]}, 500, -1);
        hp.setLizenz(this.basicLizenz);
        addComponent(p, hp, 0, 0, 1, 1, 0.0, 0.0);

        hp = new HorizontalPanel(5925, new Object[]{obj[1]}, 500, -1);
        hp.setLizenz(this.basicLizenz);
        addComponent(p, hp, 1, 0, 1, 1, 0.0, 0.0);

        return p;
    }

    /**
     * Needs five entries in obj: entries 3 and 4 go in the first row, entries 0 to 2 in the
     * second, so callers list the three-field group first.
     */
    private JPanel jpNtSt_I(Object[] obj) {
        int title = 209;
        JPanel p = createGridBagLayoutPanel();
        if (title > 0) {
            TmsTitledBorder tb = new TmsTitledBorder(title);
            p.setBorder(tb);
        }
        HorizontalPanel hp =
                new HorizontalPanel(207, new Object[]{obj[3], obj[4]}, 500, -1);
        hp.setLizenz(this.basicLizenz);
        addComponent(p, hp, 0, 0, 1, 1, 0.0, 0.0);
        hp = new HorizontalPanel(208, new Object[]{obj[0], obj[1], obj[2]}, 500, -1);
        hp.setLizenz(this.basicLizenz);

        addComponent(p, hp, 1, 0, 1, 1, 0.0, 0.0);

        return p;
    }

    /**
     * objs[0] needs six entries, split into pairs (0-1, 2-3, 4-5); objs[1] needs nine, split into
     * triples (0-2, 3-5, 6-8). For example, spScuNt_I places n96, n96_a and n96_t as entries 2, 5
     * and 8, so they land at the same position in the three triples.
     */
    private JPanel jpNtIo_I(Object[][] objs) {
        int title = 1720;
        JPanel p = createGridBagLayoutPanel();
        if (title > 0) {
            TmsTitledBorder tb = new TmsTitledBorder(title);
            p.setBorder(tb);
        }

        Object[] obj = objs[0];

        HorizontalPanel hp = new HorizontalPanel(283, new Object[]{obj[0], obj[1]}, 470, -1);
        hp.setLizenz(this.basicLizenz);
        addComponent(p, hp, 0, 0, 2, 1, 1.0, 0.0);

        hp = new HorizontalPanel(285, new Object[]{obj[2], obj[3]}, 200, -1);
        hp.setLizenz(this.basicLizenz);
        addComponent(p, hp, 2, 0, 1, 1, 1.0, 0.0);

        hp = new HorizontalPanel(189, new Object[]{obj[4], obj[5]}, 200, -1);
        hp.setLizenz(this.basicLizenz);
        addComponent(p, hp, 3, 0, 1, 1, 1.0, 0.0);

        obj = objs[1];

        hp = new HorizontalPanel(284, new Object[]{obj[0], obj[1], obj[2]}, 470, -1);
        hp.setLizenz(this.basicLizenz);
        addComponent(p, hp, 0, 1, 2, 1, 1.0, 0.0);

        hp = new HorizontalPanel(285, new Object[]{obj[3], obj[4], obj[5]}, 300, -1);
        hp.setLizenz(this.basicLizenz);
        addComponent(p, hp, 2, 1, 1, 1, 1.0, 0.0);

        hp = new HorizontalPanel(189,
                new Object[]{obj[6], obj[7], obj[8]}, 300, -1);
        hp.setLizenz(this.basicLizenz);
        addComponent(p, hp, 3, 1, 1, 1, 1.0, 0.0);

        return p;
    }

    /**
     * Four key-switch tabs. Module addresses are set after index++, so they come out as 1 to 4:
     * the first tab is stored at 0 and gets index 1.
     */
    private Tabs tpKey() {

        tabsKey = new Tabs(4, 209);
        tabsKey.setPlacement(2);
        int index = 0;

        Tab tab = new Tab(tpKey1(), "KeySwitch", 200, null);
        tabsKey.setTab(index++, tab);
        tab.setModulAdr(index);
        tab = new Tab(tpKey2(), "KeySwitch", 201, null);
        tabsKey.setTab(index++, tab);
        tab.setModulAdr(index);

        tab = new Tab(tpKey3(), "KeySwitch", 202, null);
        tabsKey.setTab(index++, tab);
        tab.setModulAdr(index);
        tab = new Tab(tpKey4(), "KeySwitch", 203, null);
        tabsKey.setTab(index++, tab);
        tab.setModulAdr(index);
        tabsKey.addVisableTabs();
        return tabsKey;
    }

    /**
     * The CC-Soft row uses AUS_LIZENZ, as does its tab in tpSpecial.
     */
    private JPanel tpCCSoft() {

        JPanel p = createGridBagLayoutPanel();
        HorizontalPanel hp = new HorizontalPanel(315, new Object[]{tms.n269, tms.n270, tms.n271}, 500, -1);
        hp.setLizenz(Defines.AUS_LIZENZ);

        addComponent(p, hp, 0, 0, 1, 1, 0.0, 0.0);

        return p;

    }

    /**
     * tpKey1 to tpKey4 share one layout: a three-field row and a two-field row per key switch.
     */
    private JPanel tpKey1() {

        JPanel p = createGridBagLayoutPanel();
        HorizontalPanel hp = new HorizontalPanel(208,
                new Object[]{tms.n112, tms.n113, tms.n114}, 500, -1);
        hp.setLizenz(this.basicLizenz);
        addComponent(p, hp, 0, 0, 1, 1, 0.0, 0.0);

        hp = new HorizontalPanel(207, new Object[]{tms.n115, tms.n293}, 500, -1);
        hp.setLizenz(this.basicLizenz);
        addComponent(p, hp, 0, 1, 1, 1, 0.0, 0.0);

        return p;
    }

    private JPanel tpKey2() {

        JPanel p = createGridBagLayoutPanel();
        HorizontalPanel hp = new HorizontalPanel(208, new Object[]{tms.n116, tms.n294, tms.n1},
                500, -1);
        hp.setLizenz(this.basicLizenz);
        addComponent(p, hp, 0, 0, 1, 1, 0.0, 0.0);
        hp = new HorizontalPanel(207, new Object[]{tms.n117, tms.n2}, 500, -1);
        hp.setLizenz(this.basicLizenz);
        addComponent(p, hp, 0, 1, 1, 1, 0.0, 0.0);
        return p;
    }

    private JPanel tpKey3() {
        JPanel p = createGridBagLayoutPanel();
        HorizontalPanel hp = new HorizontalPanel(208, new Object[]{tms.n118, tms.n4, tms.n5},
                500, -1);
        hp.setLizenz(this.basicLizenz);
        addComponent(p, hp, 0, 0, 1, 1, 0.0, 0.0);
        hp = new HorizontalPanel(207, new Object[]{tms.n119, tms.n3}, 500, -1);
        hp.setLizenz(this.basicLizenz);
        addComponent(p, hp, 0, 1, 1, 1, 0.0, 0.0);
        return p;
    }

    private JPanel tpKey4() {
        JPanel p = createGridBagLayoutPanel();
        HorizontalPanel hp = new HorizontalPanel(208, new Object[]{tms.n120, tms.n7, tms.n8},
                500, -1);
        hp.setLizenz(this.basicLizenz);
        addComponent(p, hp, 0, 0, 1, 1, 0.0, 0.0);
        hp = new HorizontalPanel(207, new Object[]{tms.n121, tms.n6}, 500, -1);
        hp.setLizenz(this.basicLizenz);
        addComponent(p, hp, 0, 1, 1, 1, 0.0, 0.0);
        return p;
    }

    /**
     * cbIO needs at least four boxes: boxes 0-1 fill the input row and 2-3 the output row. Mode
     * and time rows take cbIoR and tF whole.
     */
    private JPanel tpSVPio(InputComboBox[] cbIO, InputComboBioR[] cbIoR, InputNumberField[] tF) {
        JPanel p = createGridBagLayoutPanel();

        // Every box in cbIO, not only the first four, reports pop-up events to this panel.
        for (int i = 0; i < cbIO.length; i++) {
            cbIO[i].addPopUpListener(this);
        }
        Object[] o = new Object[2];
        System.arraycopy(cbIO, 0, o, 0, 2);
        HorizontalPanel hp = new HorizontalPanel(283, o, 500, -1);
        hp.setLizenz(this.standardLizenz);
        addComponent(p, hp, 0, 0, 2, 1, 0.0, 0.0);
        System.arraycopy(cbIO, 2, o, 0, 2);
        hp = new HorizontalPanel(284, o, 500, -1);
        hp.setLizenz(this.standardLizenz);
        addComponent(p, hp, 0, 1, 2, 1, 0.0, 0.0);
        hp = new HorizontalPanel(285, cbIoR, 300, -1);
        hp.setLizenz(this.standardLizenz);
        addComponent(p, hp, 2, 1, 1, 1, 0.0, 0.0);
        hp = new HorizontalPanel(189, tF, 300, -1);
        hp.setLizenz(this.standardLizenz);
        addComponent(p, hp, 3, 1, 1, 1, 0.0, 0.0);
        return p;
    }

    /**
     * objects needs 16 entries, read in blocks of four. For example, for module 1, n140 to n143
     * are the inputs, n144 to n147 the outputs, n172 to n175 the modes and the n172text to
     * n175text fields the times.
     */
    private JPanel tpIOModul4(Object[] objects) {

        Object[] elements = new Object[4];
        JPanel p = createGridBagLayoutPanel();
        System.arraycopy(objects, 0, elements, 0, 4);

        HorizontalPanel input =
                new HorizontalPanel(283, elements, 500, -1);
        System.arraycopy(objects, 4, elements, 0, 4);

        HorizontalPanel output =
                new HorizontalPanel(284, elements, 500, -1);

        System.arraycopy(objects, 8, elements, 0, 4);

        HorizontalPanel mode =
                new HorizontalPanel(285, elements, 300, -1);

        System.arraycopy(objects, 12, elements, 0, 4);

        HorizontalPanel time =
                new HorizontalPanel(189, elements, 300, -1);
        input.setLizenz(this.standardLizenz);
        output.setLizenz(this.standardLizenz);
        mode.setLizenz(this.standardLizenz);
        time.setLizenz(this.standardLizenz);

        addComponent(p, input, 0, 0, 2, 1, 0.0, 0.0);
        addComponent(p, output, 0, 1, 2, 1, 0.0, 0.0);
        addComponent(p, mode, 2, 1, 1, 1, 0.0, 0.0);
        addComponent(p, time, 3, 1, 1, 1, 0.0, 0.0);
        return p;
    }

    /**
     * indeX advances once per row, so each panel goes one row below the previous one.
     */
    private JPanel tpSVPFunk() {

        JPanel p = createGridBagLayoutPanel();
        int indeX = 0;

        HorizontalPanel hp = new HorizontalPanel(6131, new Object[]{tms.k1}, 500, -1);//Grund-Funktionalität:
        hp.setLizenz(this.basicLizenz);
        addComponent(p, hp, 0, indeX++, 1, 1, 0.0, 0.0);

        // entVer, funktionenSvp, svp6000Dcw and svp2000Dcw go into inherited fields, not locals,
        // so code outside this method can reach them after layout.
        entVer = new HorizontalPanel(107, new Object[]{tms.n133, tms.n134}, 500, -1);

        entVer.setLizenz(this.basicLizenz);
        addComponent(p, entVer, 0, indeX++, 1, 1, 0.0, 0.0);

        Object[] objs = new Object[7];
        int a = 0;
        objs[a] = tms.n131;
        a++;
        objs[a] = tms.n137;
        a++;
        objs[a] = tms.n273;
        a++;
        // Slots 3 and 4 hold the first two sub-elements of n136, not the n136 component itself.
        objs[a] = tms.n136.getElements()[0];
        a++;
        objs[a] = tms.n136.getElements()[1];
        a++;
        objs[a] = tms.n132;
        a++;
        objs[a] = tms.n296;
        funktionenSvp = new HorizontalPanel(106, objs);
        funktionenSvp.setLizenz(this.basicLizenz);
        addComponent(p, funktionenSvp, 0, indeX++, 1, 1, 0.0, 0.0);

        svp6000Dcw = new RadioBGroupPanel(77, tms.n234, 500);
        svp6000Dcw.setLizenz(this.basicLizenz);
        addComponent(p, svp6000Dcw, 0, indeX++, 1, 1, 0.0, 0.0);

        svp2000Dcw = new HorizontalPanel(5977, new Object[]{tms.n387, tms.n388}, 500, -1);// 2000 Bus
        svp2000Dcw.setLizenz(this.basicLizenz);
        addComponent(p, svp2000Dcw, 0, indeX++, 1, 1, 0.0, 0.0);

        return p;
    }

    /**
     * Two SVP tabs: main functions at 0 and the I/O module, placed in a scroll viewport with
     * module address 1, at 1.
     */
    private Tabs tpSVP() {

        tabsSvp = new Tabs(2, 105);

        Tab tab = new Tab(tpSVPFunk(), "SvpHeadfunktions", 452);

        tabsSvp.setTab(0, tab);
        tabsSvp.setPlacement(2);

        JScrollPane scrollPane = new JScrollPane();
        scrollPane.getViewport().add(tpSVPio(new InputComboBox[]{tms.n222, tms.n223, tms.n224, tms.n225},
                new InputComboBioR[]{tms.n230, tms.n231},
                new InputNumberField[]{tms.n230text, tms.n231text}));

        tabSvpIo = new Tab(scrollPane.getViewport(), "SvpIoModules", 5965, null);
        tabSvpIo.setModulAdr(1);
        tabsSvp.setTab(1, tabSvpIo);

        return tabsSvp;
    }


    /**
     * Special-function rows with their own licences: the two rows for n397 and n398 use
     * basicLizenzAndSluis.
     */
    private JPanel tpSpecialSpecial() {

        JPanel p = createGridBagLayoutPanel();
        int index_Y = 0;

        // Elements 7, 6 and 5 of n397 are placed in that order, from highest to lowest.
        HorizontalPanel hp = new HorizontalPanel(6032,
                new Object[]{tms.n397.elements[7], tms.n397.elements[6], tms.n397.elements[5]}, 300, -1);
        hp.setLizenz(Defines.basicLizenzAndSluis);
        addComponent(p, hp, 0, index_Y++, 1, 1, 0.0, 0.0);

        hp = new HorizontalPanel(110, new Object[]{tms.n398}, 500,
                -1);
        hp.setLizenz(Defines.basicLizenzAndSluis);
        addComponent(p, hp, 0, index_Y++, 1, 1, 0.0, 0.0);

        hp = new HorizontalPanel(70, new Object[]{tms.n130,
                tms.n126});
        hp.setLizenz(Defines.STANDARD_LIZENZ);
        addComponent(p, hp, 0, index_Y++, 1, 1, 0.0, 0.0);

        hp = new HorizontalPanel(6323, new Object[]{tms.n509},
                                                     500,                -1);
        hp.setLizenz(Defines.BASIC_LIZENZ);
        addComponent(p, hp, 0, index_Y++, 1, 1, 0.0, 0.0);

        return p;
    }

    /**
     * Public builder with no licence set on its rows, unlike most others here.
     */
    public JPanel Sonderbetrib_1() {

        JPanel panel = createGridBagLayoutPanel();
        panel.setBorder(new TmsTitledBorder(ReadIni.getText(4144)));
        addComponent(panel, tms.n280, 0, 0, 1, 1, 0.0, 0.0);

        RadioBGroupPanel rgp = new RadioBGroupPanel(4148, tms.n281, 250);

        addComponent(panel, rgp, 0, 1, 1, 1, 0.0, 0.0);

        return panel;
    }


    /**
     * Three HorizontalPanelBox columns of five fields each.
     */
    private JPanel tpSpecialSwitch() {
        JPanel p = createGridBagLayoutPanel();
        p.setName(ReadIni.getText(327));
        HorizontalPanelBox hp = new HorizontalPanelBox(5744,
                new Object[]{tms.n217, tms.n218, tms.n219, tms.n220,
                tms.n221}, 400, -1);

        hp.setLizenz(this.basicLizenz);
        addComponent(p, hp, 0, 0, 1, 1, 0.0, 0.0);

        hp = new HorizontalPanelBox(395,
                new Object[]{tms.t217, tms.t218, tms.t219, tms.t220,
                tms.t221}, 300, -1);
        hp.setLizenz(this.basicLizenz);
        addComponent(p, hp, 2, 0, 1, 1, 0.0, 0.0);

        hp = new HorizontalPanelBox(5740,
                new Object[]{tms.n88, tms.n89, tms.n90, tms.n91, tms.n240}, 150, -1);

        hp.setLizenz(this.basicLizenz);
        addComponent(p, hp, 3, 0, 1, 1, 0.0, 0.0);
        return p;
    }

    /**
     * Five special-function tabs, each with its own licence. The volume tab shows pav, which
     * makeTabAlertManager also uses.
     */
    private Tabs tpSpecial() {
        int index = 0;
        tabsSpecial = new Tabs(5, 76);
        tabsSpecial.setTabPlacement(2);

        Tab tab = new Tab(tpSpecialSpecial(), "OtherSF", 75);
        tab.setLizenz(this.basicLizenz);
        tabsSpecial.setTab(index++, tab);

        tab = new Tab(tpSpecialSwitch(), "SwitchCmdSF", 404);
        tab.setLizenz(this.basicLizenz);
        tabsSpecial.setTab(index++, tab);

        tab = new Tab(tpCCSoft(), "CCSoftSF", 311);
        tab.setLizenz(Defines.AUS_LIZENZ);
        tabsSpecial.setTab(index++, tab);

        tab = new Tab(tpSnvt(), "NetworkVariable", 1670);
        tab.setLizenz(this.basicLizenz);
        tab.setFirmware(1.9, 6);
        tabsSpecial.setTab(index++, tab);

        tab = new Tab(tpAlert(), "VolumeSF", 1947);
        tab.setLizenz(this.standardLizenz);
        tabsSpecial.setTab(index++, tab);

        return tabsSpecial;
    }

    /**
     * Both network-variable rows need firmware 1.9 / 6.
     */
    private JPanel tpSnvt() {
        JPanel p = createGridBagLayoutPanel();

        HorizontalPanel hp = new HorizontalPanel(1788, new Object[]{
                tms.n138, tms.n139, tms.n198, tms.n199});

        hp.setLizenz(this.basicLizenz);
        hp.setFirmware(1.9, 6);
        addComponent(p, hp, 0, 0, 1, 1, 0.0, 0.0);

        hp = new HorizontalPanel(1789, new Object[]{tms.n201, tms.n202, tms.n203, tms.n204}, 600, -1);

        hp.setLizenz(this.basicLizenz);
        hp.setFirmware(1.9, 6);
        addComponent(p, hp, 0, 1, 1, 1, 0.0, 0.0);
        return p;
    }

    /**
     * Returns the one pav instance built in the constructor, not a new panel.
     */
    private Component tpAlert() {
        return pav;
    }

    /**
     * Four I/O module tabs with module addresses 1 to 4, each holding one tpIOModul4 panel in a
     * scroll viewport.
     */
    public Tabs tpIOModul() {

        int index = 0;
        int modulAdr = 1;

        tabsIoModule = new Tabs(4, 112);
        tabsIoModule.setTabPlacement(2);

        JScrollPane scrollPane = new JScrollPane();
        scrollPane.getViewport()
                .add(tpIOModul4(new Object[]{
                        tms.n140, tms.n141, tms.n142, tms.n143, tms.n144,
                        tms.n145, tms.n146, tms.n147, tms.n172, tms.n173,
                        tms.n174, tms.n175, tms.n172text, tms.n173text,
                        tms.n174text, tms.n175text}));
        //Modul-Adresse: 1

        Tab tab = new Tab(scrollPane.getViewport(), "InOutModul", 618,
                null);
        // modulAdr is read, then increased, so the four tabs get 1, 2, 3 and 4.
        tab.setModulAdr(modulAdr++);
        tab.setLizenz(this.basicLizenz);
        tab.setFirmware(1.9, 6);
        tabsIoModule.setTab(index++, tab);

        scrollPane = new JScrollPane();
        scrollPane.getViewport()
                .add(tpIOModul4(new Object[]{
                        tms.n148, tms.n149, tms.n150, tms.n151, tms.n152,
                        tms.n153, tms.n154, tms.n155, tms.n176, tms.n177,
                        tms.n178, tms.n179, tms.n176text, tms.n177text,
                        tms.n178text, tms.n179text}));
        // Modul Adresse 2
        tab = new Tab(scrollPane.getViewport(), "InOutModul", 619,
                null);
        tab.setModulAdr(modulAdr++);
        tab.setLizenz(this.basicLizenz);
        tab.setFirmware(1.9, 6);
        tabsIoModule.setTab(index++, tab);

        scrollPane = new JScrollPane();
        scrollPane.getViewport().add(
                tpIOModul4(new Object[]{tms.n156, tms.n157, tms.n158,
                        tms.n159, tms.n160, tms.n161, tms.n162, tms.n163,
                        tms.n180, tms.n181, tms.n182, tms.n183, tms.n180text,
                        tms.n181text, tms.n182text, tms.n183text}));
        // Modul-Adresse 3
        tab = new Tab(scrollPane.getViewport(), "InOutModul", 620,
                null);
        tab.setModulAdr(modulAdr++);
        tab.setLizenz(this.basicLizenz);
        tab.setFirmware(1.9, 6);
        tabsIoModule.setTab(index++, tab);
        scrollPane = new JScrollPane();
        scrollPane.getViewport()
                .add(tpIOModul4(new Object[]{
                        tms.n164, tms.n165, tms.n166, tms.n167, tms.n168,
                        tms.n169, tms.n170, tms.n171, tms.n184, tms.n185,
                        tms.n186, tms.n187, tms.n184text, tms.n185text,
                        tms.n186text, tms.n187text}));
        // Modul-Adresse 4
        tab = new Tab(scrollPane.getViewport(), "InOutModul", 621,
                null);
        tab.setModulAdr(modulAdr++);
        tab.setLizenz(this.basicLizenz);
        tab.setFirmware(1.9, 6);
        tabsIoModule.setTab(index++, tab);
        tabsIoModule.addVisableTabs();
        return tabsIoModule;

    }

    /**
     * Six logic tabs. The tab order (0 to 5) differs from the creation order of the scroll panes:
     * scrollPane1 goes to index 1 and scrollPane2 to index 2.
     */
    public Tabs tpLogik() {

        tabsLogik = new Tabs(6, 114);

        JScrollPane scrollPane = new JScrollPane();
        scrollPane.getViewport().add(new CreatePanellLogic(new Object[]{tms.n188, tms.n189, tms.n190},
                1));

        JScrollPane scrollPane1 = new JScrollPane();
        scrollPane1.getViewport().add(new CreatePanellLogic(new Object[]{tms.n262, tms.n263, tms.n264},
                7));

        JScrollPane scrollPane2 = new JScrollPane();
        scrollPane2.getViewport().add(new CreatePanellLogic(new Object[]{tms.n191, tms.n192, tms.n193},
                2));

        JScrollPane scrollPane3 = new JScrollPane();
        scrollPane3.getViewport().add(new CreatePanellLogic(new Object[]{tms.n194, tms.n195, tms.n196, tms.n197,
                        tms.n265, tms.n266, tms.n267, tms.n268},
                3, 7));

        JScrollPane scrollPane4 = new JScrollPane();
        scrollPane4.getViewport().add(new CreatePanellLogic(new Object[]{tms.n255, tms.n256, tms.n257, tms.n258},
                6));

        JScrollPane scrollPane5 = new JScrollPane();
        scrollPane5.getViewport()
                .add(new CreatePanellLogic(
                        new Object[]{tms.n259, tms.n260, tms.n261, tms.n282, tms.n283, tms.n284,
                                tms.n285, tms.n286, tms.n287, tms.n288, tms.n289, tms.n290},
                        5));

        Tab tab = new Tab(scrollPane.getViewport(), "LogFunktions", 287);
        tabsLogik.setTab(0, tab);
        tab = new Tab(scrollPane1.getViewport(), "LogFunktions", 1300);
        tabsLogik.setTab(1, tab);
        tab = new Tab(scrollPane2.getViewport(), "LogFunktions", 288);
        tabsLogik.setTab(2, tab);
        tab = new Tab(scrollPane3.getViewport(), "LogFunktions", 1289);
        tabsLogik.setTab(3, tab);
        tab = new Tab(scrollPane4.getViewport(), "LogFunktions", 1286);
        tabsLogik.setTab(4, tab);
        tab = new Tab(scrollPane5.getViewport(), "LogFunktions", 1287);
        tabsLogik.setTab(5, tab);
        tabsLogik.addVisableTabs();        
        
        return tabsLogik;
    }

    /**
     * Alarm-management rows: four rows in the first column and one row of four fields in the
     * second.
     */
    private JPanel jpAlarmManagment() {
        JPanel p = createGridBagLayoutPanel();
        p.setName(ReadIni.getText(5980));//Alarm-Management

        Object[] elements = new Object[] { tms.n452, tms.n453, tms.n454, tms.n455 };
        HorizontalPanel hp = new HorizontalPanel(5981, elements, 500, -1);
        hp.setLizenz(standardLizenz);
        addComponent(p, hp, 0, 0, 1, 1, 0.0, 0.0);

        elements = new Object[] { tms.n456, tms.n457 };
        hp = new HorizontalPanel(5982, elements, 500, -1);
        hp.setLizenz(standardLizenz);
        addComponent(p, hp, 0, 1, 1, 1, 0.0, 0.0);

        elements = new Object[] { tms.n458, tms.n459 };
        hp = new HorizontalPanel(5983, elements, 500, -1);
        hp.setLizenz(standardLizenz);
        addComponent(p, hp, 0, 2, 1, 1, 0.0, 0.0);

        elements = new Object[] { tms.n460, tms.n461 };
        hp = new HorizontalPanel(5984, elements, 500, -1);
        hp.setLizenz(standardLizenz);
        addComponent(p, hp, 0, 3, 1, 1, 0.0, 0.0);

        elements = new Object[] { tms.n462, tms.n463, tms.n464, tms.n465 };
        hp = new HorizontalPanel(5985, elements, 500, -1);
        hp.setLizenz(standardLizenz);
        addComponent(p, hp, 1, 0, 1, 1, 0.0, 0.0);

        return p;
    }

    /**
     * Three service tabs: ID cards (paw), functions under AUS_LIZENZ, and maintenance.
     */
    private Tabs tpZK() {

        Tabs tabsZk = new Tabs(3, 348);
        tabsZk.setTabPlacement(2);

        Tab tab = new Tab(paw, "IDCardsS", 6249);

        tabsZk.setTab(0, tab);
        JScrollPane scrollPane = new JScrollPane();
        scrollPane.getViewport().add(tpZKFunc());

        tab = new Tab(scrollPane.getViewport(), "FunctionS", 106);
        tab.setLizenz(Defines.AUS_LIZENZ);
        tabsZk.setTab(1, tab);

        tab = new Tab(tpService(), "MaintenanceS", 1350);
        tabsZk.setTab(2, tab);
        return tabsZk;
    }

    /**
     * Six timer-switch tabs. Their order sets the indices used by updateComponents through
     * TimerSwitchTab. The result is also stored in tabsSchaltuhr, which actionPerformed passes to
     * updateAccess.
     */
    private Tabs tpSchaltuhr() {
        int index = 0;
        Tabs tabs = new Tabs(6, 348);
        tabs.setTabPlacement(2);

        Tab tab = new Tab(pein, "true", 1668);
        tab.setLizenz(this.standardLizenz);
        tabs.setTab(index++, tab);
        tab = new Tab(pzs, "TimeTS", 345);
        tab.setLizenz(this.standardLizenz);
        tabs.setTab(index++, tab);

        // The week plan sits in a scroll pane, and the tab shows that pane's viewport.
        JScrollPane scrollPane = new JScrollPane(pwp);

        tab = new Tab(scrollPane.getViewport(), "TimeZonesTS", 346);
        tab.setLizenz(this.standardLizenz);
        tab.setFirmware(0.3, 0);
        tabs.setTab(index++, tab);
        tab = new Tab(pft, "HolidaysTS", 347);
        tab.setLizenz(this.standardLizenz);
        tab.setFirmware(0.3, 0);
        tabs.setTab(index++, tab);
        tab = new Tab(piov, "VacationsTS", 1779);
        tab.setLizenz(this.standardLizenz);
        tab.setFirmware(0.3, 0);
        tabs.setTab(index++, tab);
        tab = new Tab(tpSUFunc(), "FunctionTS", 106);
        tab.setLizenz(this.standardLizenz);
        tab.setFirmware(0.3, 0);
        tabs.setTab(index++, tab);
        tabsSchaltuhr = tabs;
        return tabs;
    }


    /**
     * Function rows for the service tab; the n200 row gets no licence.
     */
    private JPanel tpZKFunc() {
        JPanel p = createGridBagLayoutPanel();

        HorizontalPanel hp = new HorizontalPanel(330, new Object[]{tms.n205,
                tms.n206}, 460, -1);
        hp.setLizenz(this.standardLizenz);
        addComponent(p, hp, 0, 0, 1, 2, 0.0, 0.0);

        hp = new HorizontalPanel(336, new Object[]{tms.n210, tms.n211,
                tms.n212}, 400, -1);
        hp.setLizenz(this.standardLizenz);
        addComponent(p, hp, 1, 0, 1, 1, 0.0, 0.0);

        addComponent(p, new HorizontalPanel(342, new Object[]{tms.n200}), 0, 2, 2, 1, 0.0, 0.0);

        return p;
    }

    /**
     * Creates hpSuFunktionen, labelPC and l412Panel, which updateComponents shows or hides. It
     * needs pein to exist already, because it reads pein.getL412().
     */
    private JPanel tpSUFunc() {
        JPanel p = createGridBagLayoutPanel();

        hpSuFunktionen = new HorizontalPanel(337, new Object[]{tms.n213, tms.n214,
                tms.n215, tms.n216}, 600, -1);
        hpSuFunktionen.setLizenz(this.standardLizenz);
        addComponent(p, hpSuFunktionen, 0, 2, 1, 1, 0.0, 0.0);

        labelPC = new JLabelBlack(4328);
        labelPC.setBorder(new TmsTitledBorder(4321));

        l412Panel = new HorizontalPanel(4321, new Object[]{pein.getL412()}, 600, -1);
        l412Panel.setLizenz(this.standardLizenz);

        addComponent(p, labelPC, 0, 3, 1, 1, 0.0, 0.0);
        addComponent(p, l412Panel, 0, 4, 1, 1, 0.0, 0.0);
        return p;
    }

    /**
     * One maintenance row with n274 and h277.
     */
    private JPanel tpService() {
        JPanel p = createGridBagLayoutPanel();

        HorizontalPanel hp = new HorizontalPanel(1351, new Object[]{tms.n274, tms.h277}, 450, -1);
        hp.setLizenz(this.standardLizenz);
        addComponent(p, hp, 0, 2, 1, 1, 0.0, 0.0);
        return p;
    }

    /**
     * Builds the whole tab tree and adds it to this panel. Every exception is passed to
     * error.setError, so a failure leaves the panel only partly built.
     */
    public void flowContentPane() {
        try {
            if (!flowContentPanePainted) {
                flowContentPanePainted = true;

                tabsParam = new Tabs(TAB_MAX, 58);
                tabsParam.setTabPlacement(1);

                // Waits until tms is assigned, because every builder below reads its fields.
                while (tms == null){
                    getSomeSleep(20);
                }
                
                // tpOpen is kept in a field; the Tab only receives the panel.
                tpOpen = jpOpen();
                Tab tab = new Tab(tpOpen, "Unlock_", 58);
                tab.setLizenz(this.basicLizenz);
                tab.setFirmware(1.9, 6);
                tabsParam.setTab(TAB_ENTRIEGELUNG, tab);
                tab = new Tab(tpKey(), "KeySwitch", 209);
                tab.setLizenz(this.basicLizenz);
                tabsParam.setTab(TAB_KEY, tab);

                tabsSvp_2 = tpSVP();
                tab = new Tab(tabsSvp_2, "SvpFunctions", 105);
                tab.setLizenz(this.basicLizenz);
                tabsParam.setTab(TAB_SVP, tab);

                Tabs jtpSpecialFunctions = tpSpecial();
                tab = new Tab(jtpSpecialFunctions, "SpecialFunctions", 76);
                tab.setLizenz(this.basicLizenz);
                tabsParam.setTab(TAB_SP_FUNKTION, tab);

                tab = new Tab(tpIOModul(), "InOutModul", 112);
                tab.setLizenz(this.basicLizenz);
                tab.setFirmware(1.9, 6);
                tabsParam.setTab(TAB_IO_MODUL, tab);

                // Kept in jtpTimerSwitch because updateComponents enables its tabs later.
                jtpTimerSwitch = tpSchaltuhr();
                tab = new Tab(jtpTimerSwitch, "TimerSwitch", 327);
                tab.setLizenz(Defines.STANDARD_LIZENZ);
                tabsParam.setTab(TAB_TIMER, tab);

                Tabs jtpService = tpZK();
                tab = new Tab(jtpService, "Service", 348);
                tab.setLizenz(this.standardLizenz);
                tabsParam.setTab(TAB_SERVICE, tab);

                tab = new Tab(spScuNtCentral(), "SCU_UP_NT", 5729);
                tab.setLizenz(this.basicLizenz);
                tabsParam.setTab(TAB_SCU_NT_ZENTRALLE, tab);

                // tpScuNt already assigned tabsScuNt; this stores the same object again.
                tabsScuNt = tpScuNt();
                tab = new Tab(tabsScuNt, "SCU_Nottaster", 5751);
                tab.setLizenz(this.basicLizenz);
                tabsParam.setTab(TAB_SCU_NT, tab);

                Tabs tabAlarmeManagement = makeTabAlertManager();
                tab = new Tab(tabAlarmeManagement, "VolumeSF", 5980);
                tab.setLizenz(this.basicLizenz);
                tab.setFirmware(1.9, 6);
                tabsParam.setTab(TAB_ALERT_MANAGEMENT, tab);

                tab = new Tab(paScu, "Ausweise", 6241);
                // paScu gets an empty margin around a titled border before it becomes the last
                // tab.
                TmsTitledBorder tb = new TmsTitledBorder(null);
                Border margin = new EmptyBorder(1, 1, 2, 2);
                paScu.setBorder(BorderFactory.createCompoundBorder(margin, tb));
                tab.setLizenz(this.standardLizenz);
                tabsParam.setTab(TAB_AUSWEISE, tab);

                // Called only after every index has been filled, so it sees the full set of tabs.
                tabsParam.addVisableTabs();

                // tabsParam's component is the only child, placed in the centre of a BorderLayout.
                setLayout(new BorderLayout());
                add(tabsParam.getComponent());
            }
        } catch (Exception e) {
            error.setError(e, true);
        }
    }

    /**
     * Two tabs: the shared pav volume panel at 0 and alarm management at 1, each with its own
     * licence and firmware level.
     */
    private Tabs makeTabAlertManager() {

        Tabs tabs = new Tabs(2, 5980);
        int index = 0;
        //Volume-Sonderfunktionen
        Tab tab = new Tab(tpAlert(), "VolumeSF", 1947);
        tab.setLizenz(this.basicLizenz);
        tab.setFirmware(1.9, 6);
        tabs.setTab(index++, tab);
        //Alarm-Management
        tab = new Tab(jpAlarmManagment(), "VolumeSF", 6383);
        tab.setLizenz(this.standardLizenz);
        tab.setFirmware(0.3, 0);
        tabs.setTab(index++, tab);
        return tabs;
    }

    /**
     * Gives WeekPlanInterface callers the week-plan panel created in the constructor.
     */
    @Override
    public PanelWeekPlan getPanelWeekPlan() {
        return (pwp);
    }
}
