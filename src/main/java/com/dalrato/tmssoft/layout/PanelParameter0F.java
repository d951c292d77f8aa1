/*
 * Builds the parameter editor for one door and keeps that door's changed and to-send flags
 * current. The constructor creates the parameter model (TMSParameter0F) and a set of sub-panels.
 * It registers itself as action listener on each one, so their change events and its own input
 * fields all end up in actionPerformed. There the flags are recomputed from this panel and from
 * the sub-panels, and "Update Buttons" is fired. Checkbox 412 switches a mode that presets and
 * locks four fields and enables the vacation tab. Builder methods group the model's numbered
 * fields into rows and tabbed panes. flowContentPane places only the key tab; the other builders
 * return their panes to callers.
 */
package com.dalrato.tmssoft.layout;

import com.dalrato.tmssoft.inputfield.DoorsComboBox;
import com.dalrato.tmssoft.inputfield.InputCheckBox;
import com.dalrato.tmssoft.inputfield.InputNumberField;
import com.dalrato.tmssoft.inputfield.PanelParameterInterface;
import com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents;
import com.dalrato.tmssoft.inputfield.interfaces.WeekPlanInterface;
import com.dalrato.tmssoft.layout.data.IODayPlans;
import com.dalrato.tmssoft.layout.data.IOWeekPlans;
import com.dalrato.tmssoft.panel.CreatePanellLogic;
import com.dalrato.tmssoft.panel.HorizontalPanel;
import com.dalrato.tmssoft.panel.JLabelBlack;
import com.dalrato.tmssoft.panel.TmsTitledBorder;
import com.dalrato.tmssoft.tabs.ViewParameter;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class PanelParameter0F extends PanelParameter implements ActionListener, WeekPlanInterface {

    /**
     * Set on the first pass through flowContentPane, so later calls do not build and add the
     * tabbed pane a second time.
     */
    private boolean flowContentPanePainted = false;

    /**
     * Parameter model whose numbered fields are placed by every layout builder and preset or
     * locked by updateComponents; it is also handed to the superclass through setTms.
     */
    private TMSParameter0F tms;
    private PanelZeitSetzen pzs;
    private PanelFeiertage_II pft;
    protected PanelAusweise paw;
    private PanelAlertVolume pav;
    private JTabbedPane jtp, jtpTimerSwitch, tabbedPaneIOMod, tabbedPaneSTMod;
    private PanelWeekPlan pwp;
    private PanelIOVacation piov;
    private PanelEinstellungen pein;
    private HorizontalPanel l412Panel;
    private JLabelBlack labelPC;

    /**
     * Order matters: ioDayPlans must exist before IOWeekPlans receives it. tms must be set before
     * flowContentPane, which reads its fields. All listeners are registered before the layout is
     * built, so edits made after construction are reported.
     */
    public PanelParameter0F(DoorDeviceAddress door, ViewParameter jtv, DoorsComboBox tName) {
        super.setDoor(door);
        super.setTName(tName);
        addActionListener(jtv);
        this.ioDayPlans = new IODayPlans();
        this.ioWeekPlans = new IOWeekPlans(ioDayPlans);
        this.newWeekPlans = new HashMap<>();
        pwp = new PanelWeekPlan(this);
        piov = new PanelIOVacation(this);
        tms = new TMSParameter0F(this);
        super.setTms(tms);
        pzs = new PanelZeitSetzen(door);
        pft = new PanelFeiertage_II(this);
        paw = new PanelAusweise(door);
        pav = new PanelAlertVolume(door, 4.0);
        pein = new PanelEinstellungen(this);
        // Only the parameter model is listed as this panel's component; the sub-panels are reached
        // separately through subPanelsTest.
        panelComponents = new Object[] {tms};
        pft.addActionListener(this);
        paw.addActionListener(this);
        pzs.addActionListener(this);
        pwp.addActionListener(this);
        pav.addActionListener(this);
        piov.addActionListener(this);
        pein.addActionListener(this);
        // Registering on itself routes this panel's own events back into actionPerformed as well.
        addActionListener(this);
        flowContentPane();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // A sub-panel change is combined with this panel's test and with every other sub-panel,
        // so the door flags reflect all pending edits.
        if (e.getActionCommand().equals("isChanged")) {
            // With || short-circuiting, the sub-panels are only asked when this panel's own test
            // is false; subPanelsTest(false) asks testChanged and subPanelsTest(true) asks
            // testSent.
            door.setIsChanged(testChanged() || subPanelsTest(false));
            door.setPcToSend(testSent() || subPanelsTest(true));
            fireParameterEvent("Update Buttons");
        } else if (e.getActionCommand().equals("ToDefault")) {
            // Restoring defaults only raises the changed flag; the to-send flag keeps its previous
            // value.
            door.setIsChanged(true);
            fireParameterEvent("Update Buttons");
        } else if (e.getActionCommand().equals("UpdateTimerswich")) {
        } else {
            Object obj = e.getSource();
            // A plain number field refreshes the flags from this panel's own tests only, with no
            // sub-panel check and no range check.
            if (obj instanceof InputNumberField) {
                door.setIsChanged(testChanged());
                door.setPcToSend(testSent());
                fireParameterEvent("Update Buttons");
            } else if (obj instanceof InterfaceInputComponents) {
                // The parameter number picks the checkbox that toggles the 412 mode and the field
                // that tms checks for a range violation.
                int number = ((InterfaceInputComponents) obj).getParameterNumber();
                if (obj instanceof InputCheckBox) {
                    if (number == 412) {
                        // The mode switch runs before the range checks below, so those checks
                        // already see the new preset values and enabled states.
                        updateComponents(((InputCheckBox) obj).isSelected());
                    }
                }
                pwp.testRangeViolation();
                tms.getRangeViolation(number);
                door.setIsChanged(testChanged());
                door.setPcToSend(testSent());
                fireParameterEvent("Update Buttons");
            }
        }
    }

    /**
     * With k412 true, n213 to n216 are set to 100, disabled and marked to save, and the vacation
     * tab is enabled. With false, they are re-enabled and unmarked, but their values stay at
     * whatever they were, for example 100 from an earlier switch-on.
     */
    private void updateComponents(boolean k412) {
        if (k412) {
            jtpTimerSwitch.setEnabledAt(TimerSwitchTab.VACATION.ordinal(), true);
            door.setK412(true);
            // K412 ON => preset and disable input fields: n213, n214, n215, n216.
            int value = 100;
            tms.n213.setValue(value);
            tms.n214.setValue(value);
            tms.n215.setValue(value);
            tms.n216.setValue(value);
            tms.n213.setEnabled(false);
            tms.n214.setEnabled(false);
            tms.n215.setEnabled(false);
            tms.n216.setEnabled(false);
            tms.n213.setToSave(true);
            tms.n214.setToSave(true);
            tms.n215.setToSave(true);
            tms.n216.setToSave(true);
            pein.getL412().setEnabled(false);
            l412Panel.setVisible(true);
            labelPC.setVisible(true);
        } else {
            jtpTimerSwitch.setEnabledAt(TimerSwitchTab.VACATION.ordinal(), false);
            door.setK412(false);
            tms.n213.setEnabled(true);
            tms.n214.setEnabled(true);
            tms.n215.setEnabled(true);
            tms.n216.setEnabled(true);
            tms.n213.setToSave(false);
            tms.n214.setToSave(false);
            tms.n215.setToSave(false);
            tms.n216.setToSave(false);
            pein.getL412().setEnabled(false);
            l412Panel.setVisible(false);
            labelPC.setVisible(false);
        }
        // The same flag is pushed to the week plan, vacation and holiday panels. Their range
        // checks then run again so that their violation state matches the new mode.
        pwp.setIsK412Selected(k412);
        piov.setIsK412Selected(k412);
        pft.setIsK412Selected(k412);
        pft.testRangeViolation();
        pwp.testRangeViolation();
        piov.testRangeViolation();
    }

    /**
     * Walks the seven sub-panels and counts only those implementing PanelParameterInterface. It
     * returns true at the first one whose testSent (sent true) or testChanged (sent false) holds.
     * For example, if pft reports a change, the other six are not asked.
     */
    private boolean subPanelsTest(boolean sent) {
        for (Object o : new Object[]{pft, paw, pzs, pwp, pav, piov, pein}) {
            if (o instanceof PanelParameterInterface) {
                PanelParameterInterface ppi = (PanelParameterInterface) o;
                if (sent ? ppi.testSent() : ppi.testChanged()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Door-control group under text 382, laid out as three HorizontalPanel rows holding n108/n109,
     * n247/n248 and n110.
     */
    public JPanel pDoorControlling() {
        JPanel p = createGridBagLayoutPanel();
        p.setBorder(new TmsTitledBorder(ReadIni.getText(382)));
        addComponent(p, new HorizontalPanel(193, new Object[]{tms.n108, tms.n109}, 345, -1), 0, 0, 1, 1, 0, 0);
        addComponent(p, new HorizontalPanel(380, new Object[]{tms.n247, tms.n248}), 1, 0, 1, 1, 1, 0);
        addComponent(p, new HorizontalPanel(381, new Object[]{tms.n110}), 0, 1, 1, 1, 1, 0);
        return p;
    }

    private JTabbedPane tpKey() {
        // Tab placement 3 is SwingConstants.BOTTOM, so the tabs sit below the content; the same
        // value is used in every builder here.
        tabbedPaneSTMod = new JTabbedPane(3);
        tabbedPaneSTMod.setBackground(Defines.PANEL_BACKGROUND);
        tabbedPaneSTMod.setBorder(BorderFactory.createLoweredBevelBorder());
        // Five tabs: an internal one, then keys 1 to 4. Each is built by a helper that fills two
        // rows under texts 208 and 207.
        tabbedPaneSTMod.addTab(ReadIni.getText(199), tpKeyIntern());
        tabbedPaneSTMod.addTab(ReadIni.getText(200), tpKey1());
        tabbedPaneSTMod.addTab(ReadIni.getText(201), tpKey2());
        tabbedPaneSTMod.addTab(ReadIni.getText(202), tpKey3());
        tabbedPaneSTMod.addTab(ReadIni.getText(203), tpKey4());
        return tabbedPaneSTMod;
    }

    private JPanel tpKeyIntern() {
        JPanel p = createGridBagLayoutPanel();
        // The internal and key 1 tabs carry three fields in the first row; keys 2 to 4 carry one
        // field per row.
        addComponent(p, new HorizontalPanel(208, new Object[]{tms.n122, tms.n123, tms.n124}, 540, -1), 0, 0, 1, 1, 0, 0);
        addComponent(p, new HorizontalPanel(207, new Object[]{tms.n125}, 540, -1), 0, 1, 1, 1, 0, 0);
        return p;
    }

    private JPanel tpKey1() {
        JPanel p = createGridBagLayoutPanel();
        addComponent(p, new HorizontalPanel(208, new Object[]{tms.n112, tms.n113, tms.n114}, 540, -1), 0, 0, 1, 1, 0, 0);
        addComponent(p, new HorizontalPanel(207, new Object[]{tms.n115}, 540, -1), 0, 1, 1, 1, 0, 0);
        return p;
    }

    private JPanel tpKey2() {
        JPanel p = createGridBagLayoutPanel();
        addComponent(p, new HorizontalPanel(208, new Object[]{tms.n116}, 540, -1), 0, 0, 1, 1, 0, 0);
        addComponent(p, new HorizontalPanel(207, new Object[]{tms.n117}, 540, -1), 0, 1, 1, 1, 0, 0);
        return p;
    }

    private JPanel tpKey3() {
        JPanel p = createGridBagLayoutPanel();
        addComponent(p, new HorizontalPanel(208, new Object[]{tms.n118}, 540, -1), 0, 0, 1, 1, 0, 0);
        addComponent(p, new HorizontalPanel(207, new Object[]{tms.n119}, 540, -1), 0, 1, 1, 1, 0, 0);
        return p;
    }

    private JPanel tpKey4() {
        JPanel p = createGridBagLayoutPanel();
        addComponent(p, new HorizontalPanel(208, new Object[]{tms.n120}, 540, -1), 0, 0, 1, 1, 0, 0);
        addComponent(p, new HorizontalPanel(207, new Object[]{tms.n121}, 540, -1), 0, 1, 1, 1, 0, 0);
        return p;
    }

    /**
     * Expects at least 18 entries. Indices 0-1, 2-3 and 4-5 fill the first row under texts 283,
     * 285 and 189 in columns 0, 2 and 3. A help text fills row 1. Indices 6-9, 10-13 and 14-17
     * fill row 2 under texts 284, 285 and 189.
     */
    private JPanel tpIOModul3Ext(Object[] par) {
        JPanel p = createGridBagLayoutPanel();
        Object[] pars = new Object[2];

        // One scratch array is refilled before each row, so each arraycopy overwrites the previous
        // row's entries in it.
        System.arraycopy(par, 0, pars, 0, pars.length);
        addComponent(p, new HorizontalPanel(283, pars, 470, -1), 0, 0, 2, 1, 1, 0);
        System.arraycopy(par, 2, pars, 0, pars.length);
        addComponent(p, new HorizontalPanel(285, pars), 2, 0, 1, 1, 1, 0);
        System.arraycopy(par, 4, pars, 0, pars.length);
        addComponent(p, new HorizontalPanel(189, pars), 3, 0, 1, 1, 1, 0);

        JPanel panel = new JPanel();
        JLabel help = new JLabel();
        help.setFont(Defines.TMS_FONT_12);
        // Fixed 470x60 size matches the 470 width given to the wide rows, keeping the help text
        // aligned with them.
        help.setPreferredSize(new Dimension(470, 60));
        help.setText(ReadIni.getText(4366));
        panel.add(help, 0f);
        panel.setBorder(new TmsTitledBorder(ReadIni.getText(283)));
        // Spans three columns in grid row 1, between the two-field block above and the four-field
        // block below.
        addComponent(p, panel, 0, 1, 3, 1, 0, 0);

        // The second block takes four fields per row, so a new array of length 4 replaces the
        // length-2 scratch array.
        pars = new Object[4];
        System.arraycopy(par, 6, pars, 0, pars.length);
        addComponent(p, new HorizontalPanel(284, pars, 470, -1), 0, 2, 2, 1, 1, 0);
        System.arraycopy(par, 10, pars, 0, pars.length);
        addComponent(p, new HorizontalPanel(285, pars), 2, 2, 1, 1, 1, 0);
        System.arraycopy(par, 14, pars, 0, pars.length);
        addComponent(p, new HorizontalPanel(189, pars), 3, 2, 1, 1, 1, 0);
        return p;
    }

    /**
     * Expects 16 entries in blocks of four: 0-3 under text 283 (row 0), 4-7 under 284 (row 1),
     * 8-11 under 285 and 12-15 under 189, both in row 1 at columns 2 and 3.
     */
    private JPanel tpIOModul4(Object[] par) {
        Object[] pars = new Object[4];
        JPanel p = createGridBagLayoutPanel();

        System.arraycopy(par, 0, pars, 0, pars.length);
        HorizontalPanel hp00 = new HorizontalPanel(283, pars, 470, -1);
        System.arraycopy(par, 4, pars, 0, pars.length);
        HorizontalPanel hp01 = new HorizontalPanel(284, pars, 470, -1);
        System.arraycopy(par, 8, pars, 0, pars.length);
        HorizontalPanel hp02 = new HorizontalPanel(285, pars);
        System.arraycopy(par, 12, pars, 0, pars.length);
        HorizontalPanel hp03 = new HorizontalPanel(189, pars);

        addComponent(p, hp00, 0, 0, 2, 1, 1, 0);
        addComponent(p, hp01, 0, 1, 2, 1, 1, 0);
        addComponent(p, hp02, 2, 1, 1, 1, 1, 0);
        addComponent(p, hp03, 3, 1, 1, 1, 1, 0);
        return p;
    }

    /**
     * Five I/O tabs, each inside a scroll pane with a gray LED icon. The first uses the 18-field
     * extended layout; the other four each pass eight fields, then four more, then the text fields
     * of those four, matching tpIOModul4's block order.
     */
    public JTabbedPane tpIOModul() {
        tabbedPaneIOMod = new JTabbedPane(3);
        tabbedPaneIOMod.setBackground(Defines.PANEL_BACKGROUND);
        tabbedPaneIOMod.setBorder(BorderFactory.createLoweredBevelBorder());

        JScrollPane scrollPane = new JScrollPane();
        tabbedPaneIOMod.addTab(ReadIni.getText(310), Defines.GRAY_LED, scrollPane);
        scrollPane.getViewport().add(
                tpIOModul3Ext(new Object[]{
                    tms.n249,
                    tms.n250,
                    tms.n275,
                    tms.n276,
                    tms.n275text,
                    tms.n276text,
                    tms.n251,
                    tms.n252,
                    tms.n292,
                    tms.n293,
                    tms.n253,
                    tms.n254,
                    tms.n294,
                    tms.n295,
                    tms.n253text,
                    tms.n254text,
                    tms.n294text,
                    tms.n295text
                }));

        // Each following tab gets a fresh scroll pane; reusing the variable only drops the
        // reference to the previous one, which stays in its tab.
        scrollPane = new JScrollPane();
        tabbedPaneIOMod.addTab(ReadIni.getText(261), Defines.GRAY_LED, scrollPane);
        scrollPane.getViewport().add(
                tpIOModul4(new Object[]{
                    tms.n140,
                    tms.n141,
                    tms.n142,
                    tms.n143,
                    tms.n144,
                    tms.n145,
                    tms.n146,
                    tms.n147,
                    tms.n172,
                    tms.n173,
                    tms.n174,
                    tms.n175,
                    tms.n172text,
                    tms.n173text,
                    tms.n174text,
                    tms.n175text
                }));

        scrollPane = new JScrollPane();
        tabbedPaneIOMod.addTab(ReadIni.getText(262), Defines.GRAY_LED, scrollPane);
        scrollPane.getViewport().add(
                tpIOModul4(new Object[]{
                    tms.n148,
                    tms.n149,
                    tms.n150,
                    tms.n151,
                    tms.n152,
                    tms.n153,
                    tms.n154,
                    tms.n155,
                    tms.n176,
                    tms.n177,
                    tms.n178,
                    tms.n179,
                    tms.n176text,
                    tms.n177text,
                    tms.n178text,
                    tms.n179text
                }));

        scrollPane = new JScrollPane();
        tabbedPaneIOMod.addTab(ReadIni.getText(263), Defines.GRAY_LED, scrollPane);
        scrollPane.getViewport().add(
                tpIOModul4(new Object[]{
                    tms.n156,
                    tms.n157,
                    tms.n158,
                    tms.n159,
                    tms.n160,
                    tms.n161,
                    tms.n162,
                    tms.n163,
                    tms.n180,
                    tms.n181,
                    tms.n182,
                    tms.n183,
                    tms.n180text,
                    tms.n181text,
                    tms.n182text,
                    tms.n183text
                }));

        scrollPane = new JScrollPane();
        tabbedPaneIOMod.addTab(ReadIni.getText(264), Defines.GRAY_LED, scrollPane);
        scrollPane.getViewport().add(
                tpIOModul4(new Object[]{
                    tms.n164,
                    tms.n165,
                    tms.n166,
                    tms.n167,
                    tms.n168,
                    tms.n169,
                    tms.n170,
                    tms.n171,
                    tms.n184,
                    tms.n185,
                    tms.n186,
                    tms.n187,
                    tms.n184text,
                    tms.n185text,
                    tms.n186text,
                    tms.n187text
                }));
        return tabbedPaneIOMod;
    }

    public JTabbedPane tpLogik() {
        // This local jtp hides the field of the same name, so building the logic tabs leaves the
        // main tabbed pane untouched.
        JTabbedPane jtp = new JTabbedPane(3);
        jtp.setBackground(Defines.PANEL_BACKGROUND);
        jtp.setBorder(BorderFactory.createLoweredBevelBorder());
        jtp.addTab(ReadIni.getText(287),
                new CreatePanellLogic(new Object[]{tms.n188, tms.n189, tms.n190}, 1));
        jtp.addTab(ReadIni.getText(1300),
                new CreatePanellLogic(new Object[]{tms.n262, tms.n263, tms.n264}, 7));
        jtp.addTab(ReadIni.getText(288),
                new CreatePanellLogic(new Object[]{tms.n191, tms.n192, tms.n193}, 2));
        // The fourth to sixth logic tabs hold larger field lists (8, 4 and 12 fields), so each is
        // wrapped in its own scroll pane; the first three are added directly.
        JScrollPane scrollPane = new JScrollPane();
        jtp.addTab(ReadIni.getText(1289), scrollPane);
        scrollPane.getViewport().add(
                new CreatePanellLogic(new Object[]{tms.n194, tms.n195, tms.n196, tms.n197, tms.n265, tms.n266, tms.n267, tms.n268},
                        3, 7));
        scrollPane = new JScrollPane();
        jtp.addTab(ReadIni.getText(1286), scrollPane);
        scrollPane.getViewport().add(new CreatePanellLogic(new Object[]{tms.n255, tms.n256, tms.n257, tms.n258}, 6));
        scrollPane = new JScrollPane();
        jtp.addTab(ReadIni.getText(1287), scrollPane);
        scrollPane.getViewport().add(
                new CreatePanellLogic(new Object[]{tms.n259, tms.n260, tms.n261, tms.n282, tms.n283, tms.n284,
                    tms.n285, tms.n286, tms.n287, tms.n288, tms.n289, tms.n290}, 5));
        return jtp;
    }

    public void flowContentPane() {
        try {
            if (!flowContentPanePainted) {
                // The flag is set before building, so a call made while this one is running also
                // returns without work.
                flowContentPanePainted = true;
                jtp = new JTabbedPane();
                jtp.setBackground(Defines.PANEL_BACKGROUND);
                // Waits in 20-step sleeps until tms is set. When called from the constructor, tms
                // is already assigned, so the loop does not run.
                while (tms == null) {
                    getSomeSleep(20);
                }
                jtp.addTab(ReadIni.getText(209), tpKey());
                setLayout(new GridLayout(1, 1));
                add(jtp);
                // Access is applied after the tabbed pane is added, so the LED refresh and
                // firmware visibility act on tabs that exist.
                setAccess();
            }
        } catch (Exception e) {
            // Any exception while building the layout goes to the shared error handler with true
            // instead of being thrown to the caller.
            error.setError(e, true);
        }
    } // END: flowContentPane

    @Override
    public void setAccess() {
        // The tab LEDs are refreshed first, then component visibility is set for the door's
        // firmware.
        updateTabbedPaneLED();
        setVisible4Firmware(door);
    }

    /**
     * Gives WeekPlanInterface users the week-plan panel created in the constructor.
     */
    @Override
    public PanelWeekPlan getPanelWeekPlan() {
        return pwp;
    }
}
