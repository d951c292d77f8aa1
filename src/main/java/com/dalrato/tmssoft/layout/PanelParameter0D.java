/*
 * Builds the parameter editor for one door device as nested Swing tabs, and keeps the door's
 * changed and to-send flags in step with edits. The constructor creates the shared day and week
 * plan data, the subpanels and the TMSParameter0D model, listens to all of them, then builds the
 * tab tree once in flowContentPane and applies per-address rights in setAccess. Events arrive in
 * actionPerformed, which recomputes the flags and fires "Update Buttons". Parameter 412 also
 * switches the vacation tab of the timer switch. The int index fields used by setAccess must match
 * the order in which tabs are added.
 */
package com.dalrato.tmssoft.layout;

import com.dalrato.tmssoft.inputfield.DoorsComboBox;
import com.dalrato.tmssoft.inputfield.InputCheckBox;
import com.dalrato.tmssoft.inputfield.InputNumberField;
import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents;
import com.dalrato.tmssoft.inputfield.interfaces.WeekPlanInterface;
import com.dalrato.tmssoft.layout.data.IODayPlans;
import com.dalrato.tmssoft.layout.data.IOWeekPlans;
import com.dalrato.tmssoft.panel.HorizontalPanel;
import com.dalrato.tmssoft.panel.JLabelBlack;
import com.dalrato.tmssoft.panel.RadioBGroupPanel;
import com.dalrato.tmssoft.panel.TmsTitledBorder;
import com.dalrato.tmssoft.sql.Access;
import com.dalrato.tmssoft.tabs.ViewParameter;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.ToolTipManager;

/**
 * Listens to its own events as well as those of its subpanels, and serves WeekPlanInterface by
 * handing out its PanelWeekPlan.
 */
public class PanelParameter0D extends PanelParameter implements ActionListener, WeekPlanInterface {

    /**
     * Set to true before the tabs are built, so flowContentPane builds at most once, even when
     * building throws.
     */
    private boolean flowContentPanePainted = false;
    /**
     * Holds the input fields and buttons that the tab builders below place into panels, so it must
     * exist before flowContentPane runs.
     */
    private TMSParameter0D tms;
    private PanelZeitSetzen pzs;
    private PanelFeiertage_II pft;
    private PanelProgAusweis paw;
    private PanelAlertVolume pav;
    private JTabbedPane jtp;
    /**
     * Timer switch sub-pane; setAccess and updateComponents change its tabs by index.
     */
    private JTabbedPane jtpTimerSwitch;
    private JTabbedPane jtpService;
    private JTabbedPane jtpSpecialFunctions;
    private PanelWeekPlan pwp;
    private PanelIOVacation piov;
    private PanelEinstellungen pein;
    private TmsButton buttonLernfahrt, buttonWerkseinstellung, buttonReset;
    private JLabelBlack werksParamlabel;

    public PanelParameter0D(DoorDeviceAddress door, ViewParameter parent, DoorsComboBox name) {
        super.setDoor(door);
        super.setTName(name);
        this.addActionListener(parent);
        // Day plans come first because the week plans are built on top of them.
        ioDayPlans = new IODayPlans();
        ioWeekPlans = new IOWeekPlans(ioDayPlans);
        newWeekPlans = new HashMap<>();
        pwp = new PanelWeekPlan(this);
        piov = new PanelIOVacation(this);
        tms = new TMSParameter0D(this);
        super.setTms(tms);
        pzs = new PanelZeitSetzen(door);
        pft = new PanelFeiertage_II(this);
        paw = new PanelProgAusweis(door);
        pav = new PanelAlertVolume(door, 4.0);
        pein = new PanelEinstellungen(this);
        // Gathers the subpanels and the model in one array kept by the base class.
        panelComponents = new Object[]{pzs, tms, pft, paw, pwp, pav, piov, pein};
        pft.addActionListener(this);
        paw.addActionListener(this);
        pzs.addActionListener(this);
        pwp.addActionListener(this);
        pav.addActionListener(this);
        piov.addActionListener(this);
        pein.addActionListener(this);
        // The panel also listens to itself, so commands it fires come back through
        // actionPerformed.
        this.addActionListener(this);
        // Runs after every subpanel exists, because the tab builders add pein, pwp, pft, piov and
        // paw directly as tabs.
        flowContentPane();
        //  Dismiss das ToolTip nach x Sekunden.
        ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The action command is checked first; only events with none of the four known commands
        // are handled by the type of their source.
        if (e.getActionCommand().equals("isChanged")) {
            door.setIsChanged(testChanged());
            door.setPcToSend(testSent());
            fireParameterEvent("Update Buttons");
        } else {
            if (e.getActionCommand().equals("ToDefault")) {
                // Reset to defaults marks the door changed without calling testChanged, and leaves
                // the to-send flag as it was.
                door.setIsChanged(true);
                fireParameterEvent("Update Buttons");
            } else {
                if (e.getActionCommand().equals("sent")) {
                    // After a send, only the factory-settings label is refreshed; the flags are
                    // not touched.
                    updateWerkParam();
                } else {
                    if (e.getActionCommand().equals("UpdateTimerswich")) {

                        this.updateComponents(pein.isK412Selected());

                    } else {
                        // An InputNumberField only needs the flags updated; other input components
                        // are range-checked by their parameter number first.
                        Object obj = e.getSource();
                        if (obj instanceof InputNumberField) {
                            door.setIsChanged(testChanged());
                            door.setPcToSend(testSent());
                            fireParameterEvent("Update Buttons");
                        } else if (obj instanceof InterfaceInputComponents) {
                            int number = ((InterfaceInputComponents) obj).getParameterNumber();
                            // The 412 checkbox updates the K412-dependent tabs and subpanels
                            // before the range check and flag update below, so those see the new
                            // state.
                            if ((obj instanceof InputCheckBox) && (number == 412)) {
                                InputCheckBox icb = ((InputCheckBox) obj);
                                updateComponents(icb.isSelected());
                            }
                            tms.getRangeViolation(number);
                            door.setIsChanged(testChanged());
                            door.setPcToSend(testSent());
                            fireParameterEvent("Update Buttons");

                        }
                    }
                }
            }

        }
    }

    /**
     * Copies the K412 state to the door and to the three timer subpanels, then reruns their range
     * tests.
     */
    private void updateComponents(boolean p_k412) {

        // The vacation tab (index 3) of the timer switch is only usable with K412
        if (p_k412) {

            jtpTimerSwitch.setEnabledAt(3, true);
            door.setK412(true);

            pein.getL412().setEnabled(false);
        } else {
            jtpTimerSwitch.setEnabledAt(3, false);
            door.setK412(false);
            pein.getL412().setEnabled(false);
        }

        // The subpanels receive the new state before their range tests run, so the tests judge
        // values under the current K412 setting.
        pwp.setIsK412Selected(p_k412);
        piov.setIsK412Selected(p_k412);
        pft.setIsK412Selected(p_k412);

        pft.testRangeViolation();
        pwp.testRangeViolation();
        piov.testRangeViolation();

    }

    @Override
    public boolean updateWerkParam() {
        boolean ret = true;
        String item = tms.n25.getSelectedText();
        this.werksParamlabel.setText(String.format(ReadIni.getText(4917), item));
        return ret;
    }

    @Override
    public PanelWeekPlan getPanelWeekPlan() {
        return pwp;
    }

    /**
     * Groups configuration fields of tms into HorizontalPanels on one grid panel; the result
     * becomes tab 0 of jtp, the Konfiguration index.
     */
    private JComponent tpKonfiguration() {
        JPanel p = createGridBagLayoutTabPanel();
        addComponent(p, new HorizontalPanel(5029, new Object[]{tms.n1, tms.n45, tms.n3, tms.n9, tms.n4, tms.n10, tms.n701,
            tms.n43, tms.n30, tms.n168}, 410, -1), 0, 0, 1, 2, 0, 0);
        addComponent(p, new HorizontalPanel(5030, new Object[]{tms.n6, tms.n17, tms.n49, tms.n7}, 460, -1), 1, 0, 1, 1, 0, 0);
        addComponent(p, new HorizontalPanel(5086, new Object[]{tms.n171, tms.n172, tms.n16, tms.n14, tms.n68, tms.n901}, 460, -1),
                1, 1, 1,
                1, 0, 0);
        addComponent(p, new HorizontalPanel(4652, new Object[]{tms.n67, tms.n11, tms.n18}, 460, -1), 0, 3, 2, 1, 0, 0);
        return p;
    }

    /**
     * Returns an empty grid panel titled with text 382.
     */
    public JPanel pDoorControlling() {
        JPanel panel = createGridBagLayoutPanel();
        panel.setBorder(new TmsTitledBorder(ReadIni.getText(382)));
        return panel;
    }

    /**
     * Drive parameter fields laid out like the configuration tab; becomes tab 1 of jtp.
     */
    private JComponent tpFahrparameter() {
        JPanel p = createGridBagLayoutTabPanel();
        addComponent(p, new HorizontalPanel(4747, new Object[]{tms.n53, tms.n57}, 460, -1), 0, 0, 1, 1, 0, 0);
        addComponent(p, new HorizontalPanel(4745, new Object[]{tms.n58, tms.n62}, 460, -1), 1, 0, 1, 1, 0, 0);
        addComponent(p, new HorizontalPanel(4786, new Object[]{tms.n63, tms.n64, tms.n86}), 0, 1, 1, 1, 0, 0);
        addComponent(p, new HorizontalPanel(5089, new Object[]{tms.n34, tms.n35, tms.n36}), 0, 2, 1, 1, 0, 0);
        addComponent(p, new HorizontalPanel(4787, new Object[]{tms.n52, tms.n65, tms.n71, tms.n44, tms.n39, tms.n87, tms.n88,
            tms.n174, tms.n169, tms.n170}), 1, 1, 1, 2, 0, 0);

        return p;
    }

    /**
     * Kept in jtpSpecialFunctions for setAccess. Its only sub-tab sits at index 0, which is the
     * Schaltbefehle index.
     */
    private JComponent tpSonderfunktionen() {
        JTabbedPane p = new JTabbedPane(JTabbedPane.BOTTOM);
        jtpSpecialFunctions = p;
        p.setBackground(Defines.PANEL_BACKGROUND);
        p.addTab(ReadIni.getText(404), tpSpecialSwitch());
        return p;
    }

    public JPanel Sonderbetrib_1() {
        JPanel panel = createGridBagLayoutPanel();
        panel.setBorder(new TmsTitledBorder(ReadIni.getText(4144)));
        return panel;
    }

    public JPanel Sondierung() {
        JPanel panel = createGridBagLayoutPanel();
        panel.setBorder(new TmsTitledBorder(4872));
        return panel;
    }

    /**
     * Uses single elements of n77, n78 and n79: element 1 of n79 goes into the first group,
     * element 0 into the last.
     */
    private JPanel tpSpecialSwitch() {
        JPanel p = createGridBagLayoutPanel();
        addComponent(p, new HorizontalPanel(405, new Object[]{tms.n79.elements[1],
            tms.t221,
            tms.n82,
            tms.n83}, 460, -1), 0, 0, 1, 1, 0, 0);
        addComponent(p, new RadioBGroupPanel(1984, tms.k221, 150), 1, 0, 1, 1, 0, 0);
        addComponent(p, new HorizontalPanel(4985, new Object[]{tms.n77.elements[0],
            tms.n77.elements[1],
            tms.n77.elements[2],
            tms.n77.elements[3],
            tms.n77.elements[4]}, 300, -1), 0, 1, 1, 1, 0, 0);
        addComponent(p, new HorizontalPanel(5230, new Object[]{tms.n78.elements[0],
            tms.n78.elements[1],
            tms.n78.elements[2],
            tms.n78.elements[3],
            tms.n78.elements[4],
            tms.n78.elements[5],
            tms.n78.elements[6],
            tms.n78.elements[7],
            tms.n79.elements[0]}, 300, -1), 1, 1, 1, 2, 0, 0);
        return p;
    }

    /**
     * The button is kept in a field so setAccess can hide it. The tab builder therefore has to run
     * before setAccess.
     */
    private JPanel getLernfahrtPanel() {
        JPanel panel = createGridBagLayoutPanel();
        panel.setBorder(new TmsTitledBorder(4873));
        buttonLernfahrt = tms.lernfahrtButton;
        buttonLernfahrt.setToolTipText(ReadIni.getText(4906));
        buttonLernfahrt.setPreferredSize(new Dimension(28, 28));
        buttonLernfahrt.setMaximumSize(new Dimension(28, 28));
        // The listener gets both the door and this panel, unlike the reset listener, which gets
        // only the door.
        buttonLernfahrt.addActionListener(new LehrnfahrtActionListener(door, this));
        JLabelBlack label = new JLabelBlack(ReadIni.getText(4906));
        label.setPreferredSize(new Dimension(200, 22));
        addComponent(panel, label, 0, 0, 1, 1, 1, 0);
        addComponent(panel, buttonLernfahrt, 1, 0, 1, 1, 0, 0);
        return panel;
    }

    private JPanel getResetPanel() {
        JPanel panel = createGridBagLayoutPanel();
        panel.setBorder(new TmsTitledBorder(4939));
        // Kept in buttonReset so setAccess can hide it by the "Softreset" right.
        buttonReset = tms.softresetButton;
        buttonReset.setToolTipText(ReadIni.getText(4938));
        buttonReset.setPreferredSize(new Dimension(28, 28));
        buttonReset.setMaximumSize(new Dimension(28, 28));
        buttonReset.addActionListener(new ResetActionListener(door));
        JLabelBlack label = new JLabelBlack(ReadIni.getText(4940));
        label.setPreferredSize(new Dimension(200, 22));
        addComponent(panel, label, 0, 0, 1, 1, 1, 0);
        addComponent(panel, buttonReset, 1, 0, 1, 1, 0, 0);
        return panel;
    }

    private JPanel getWerksParamPanel() {
        JPanel panel = createGridBagLayoutPanel();
        panel.setBorder(new TmsTitledBorder(4916));
        buttonWerkseinstellung = tms.werksButton;
        buttonWerkseinstellung.setToolTipText(ReadIni.getText(4917));
        buttonWerkseinstellung.setPreferredSize(new Dimension(28, 28));
        buttonWerkseinstellung.setMaximumSize(new Dimension(28, 28));
        buttonWerkseinstellung.setMinimumSize(new Dimension(28, 28));
        buttonWerkseinstellung.addActionListener(new WerksParamActionListener(door, this));
        // gbc is inherited state, so this fill value stays set after the method returns.
        gbc.fill = GridBagConstraints.NONE;

        JLabelBlack label = new JLabelBlack(ReadIni.getText(5032));
        addComponent(panel, label, 0, 0, 1, 1, 1, 0);
        addComponent(panel, tms.n25, 1, 0, 2, 1, 0, 0);
        // The starting label shows the entry at the index last sent to the device, not the current
        // selection.
        String item = (String) tms.n25.getItemAt(tms.n25.getSentValue());
        werksParamlabel = new JLabelBlack(String.format(ReadIni.getText(4917), item));
        werksParamlabel.setPreferredSize(new Dimension(200, 22));
        werksParamlabel.setMinimumSize(new Dimension(200, 22));
        addComponent(panel, werksParamlabel, 0, 1, 3, 1, 1, 0);
        addComponent(panel, buttonWerkseinstellung, 3, 1, 1, 1, 0, 0);
        return panel;
    }

    /**
     * Stored in the inherited tabbedPaneIOMod. It has one tab with the gray LED icon, and it
     * becomes tab 3 of jtp, which setAccess never checks.
     */
    public JTabbedPane tpIOModul() {
        tabbedPaneIOMod = createJTabbedPanel();
        tabbedPaneIOMod.addTab(ReadIni.getText(261), Defines.GRAY_LED, tpIOModul4(new Object[]{tms.n902, tms.n903, tms.n904, tms.n905}));

        return tabbedPaneIOMod;
    }

    private JPanel tpIOModul4(Object[] objects) {
        Object[] elements = new Object[4];
        JPanel p = createGridBagLayoutPanel();

        // Copies exactly the first four entries: any beyond four are ignored, and fewer than four
        // throw ArrayIndexOutOfBoundsException.
        System.arraycopy(objects, 0, elements, 0, 4);
        HorizontalPanel output = new HorizontalPanel(284, elements, 470, -1);
        addComponent(p, output, 0, 0, 1, 1, 0, 0);

        return p;
    }

    private JTabbedPane tpZK() {
        JTabbedPane po = new JTabbedPane(JTabbedPane.BOTTOM);
        po.setBackground(Defines.PANEL_BACKGROUND);
        // Tab order here is Wartung 0 (service fields) and then Ausweise 1 (paw), matching the
        // index fields used by setAccess.
        po.addTab(ReadIni.getText(1350), tpService());
        po.addTab(ReadIni.getText(349), paw);

        return po;
    }

    private JTabbedPane tpSchaltuhr() {
        JTabbedPane po = new JTabbedPane(JTabbedPane.BOTTOM);
        po.setBackground(Defines.PANEL_BACKGROUND);
        // Tabs are added in the order Einstellungen 0 to Funktionen 4. Index 3 is the vacation tab
        // that updateComponents enables or disables.
        po.addTab(ReadIni.getText(1668), pein);
        po.addTab(ReadIni.getText(346), pwp);
        po.addTab(ReadIni.getText(347), pft);
        po.addTab(ReadIni.getText(1779), piov);
        po.addTab(ReadIni.getText(106), tpSUFunc());
        return po;
    }

    private JPanel tpSUFunc() {
        JPanel p = createGridBagLayoutPanel();

        addComponent(p, new HorizontalPanel(337, new Object[]{tms.n80, tms.n81}, 600, -1), 0, 2, 1, 1, 0, 0);
        return p;
    }

    private JComponent tpService() {
        JPanel p = createGridBagLayoutPanel();
        addComponent(p, new HorizontalPanel(1351, new Object[]{tms.n173, tms.n85, tms.WartungsalarmInfo1, tms.n167,
            tms.n166,
            tms.WartungsalarmInfo2, tms.WartungsalarmInfo3}, 480, 380), 0, 0, 1, 4, 0, 0);

        addComponent(p, new HorizontalPanel(4787, new Object[]{tms.n25}), 1, 0, 1, 1, 0, 0);
        addComponent(p, getLernfahrtPanel(), 1, 1, 1, 1, 0, 0);
        addComponent(p, getWerksParamPanel(), 1, 2, 1, 1, 0, 0);
        addComponent(p, getResetPanel(), 1, 3, 1, 1, 0, 0);
        return p;
    }

    public void flowContentPane() {
        try {
            if (!flowContentPanePainted) {
                flowContentPanePainted = true;
                jtp = new JTabbedPane();
                jtp.setBackground(Defines.PANEL_BACKGROUND);
                // Waits in steps of 20 until tms is set, since every tab builder reads its fields.
                while (tms == null) {
                    this.getSomeSleep(20);
                }
                // The order of addTab here fixes the indices 0 to 5 that the int fields below rely
                // on.
                jtp.addTab(ReadIni.getText(4666), tpKonfiguration());
                jtp.addTab(ReadIni.getText(4667), tpFahrparameter());
                jtp.addTab(ReadIni.getText(76), tpSonderfunktionen());
                jtp.addTab(ReadIni.getText(112), tpIOModul());
                // The sub-panes are kept in fields before setAccess reads them.
                jtpTimerSwitch = tpSchaltuhr();
                jtp.addTab(ReadIni.getText(327), jtpTimerSwitch);
                jtpService = tpZK();
                jtp.addTab(ReadIni.getText(348), jtpService);
                setLayout(new GridLayout(1, 1));
                add(jtp);
                // Runs last because it needs every pane and all three service buttons built.
                setAccess();
            }
        } catch (Exception e) {
            // Any exception is passed to the error handler, which may leave the panel partly
            // built. The flag set above stops a rebuild.
            error.setError(e, true);
        }
    }
    /**
     * Main tab indices in jtp. There is no field for index 3, the IO module tab.
     */
    private int Konfiguration = 0;
    private int Fahrparameter = 1;
    private int Sonderfunktionen = 2;
    private int Schaltuhr = 4;
    private int Service = 5;

    /**
     * Index within jtpSpecialFunctions.
     */
    private int Schaltbefehle = 0;

    /**
     * Indices within jtpTimerSwitch, matching the addTab order in tpSchaltuhr.
     */
    private int Einstellungen = 0;
    private int Wochenplan = 1;
    private int Feiertage_Sondertage = 2;
    private int Ferien_Sonderbereiche = 3;
    private int Funktionen = 4;

    /**
     * Indices within jtpService, matching the addTab order in tpZK.
     */
    private int Wartung = 0;
    private int Ausweise = 1;

    /**
     * Reads the rights for this door's address. Each of the three main tabs with sub-tabs is
     * enabled only when its own right is granted and setToFirsSelected returns true for its
     * sub-pane.
     */
    @Override
    public void setAccess() {
        boolean value = false;
        boolean allSubTabs = false;
        boolean subTab = false;
        String address = door.getAddress();
        Access access = new Access(address);
        // Each main tab is checked against its own right name; Konfiguration uses "Unlock_" and
        // Fahrparameter uses "KeySwitch".
        setTabAccess(access, jtp, Konfiguration, "Unlock_");
        setTabAccess(access, jtp, Fahrparameter, "KeySwitch");
        setTabAccess(access, jtp, Sonderfunktionen, "SpecialFunctions");
        setTabAccess(access, jtp, Schaltuhr, "TimerSwitch");
        setTabAccess(access, jtp, Service, "Service");
        value = access.getAccess("SpecialFunctions");
        allSubTabs = false;
        if (value) {
            // All sub-tabs are disabled first, so only the ones whose right is granted below
            // become usable again.
            disableAllSubTabs(jtpSpecialFunctions);
            setTabAccess(access, jtpSpecialFunctions, Schaltbefehle, "SwitchCmdSF");
        }
        // Runs even when the main right is missing. The result takes part in the decision only
        // together with value.
        allSubTabs = setToFirsSelected(jtpSpecialFunctions);
        jtp.setEnabledAt(Sonderfunktionen, value & allSubTabs);

        value = access.getAccess("TimerSwitch");
        if (value) {
            disableAllSubTabs(jtpTimerSwitch);
            setTabAccess(access, jtpTimerSwitch, Einstellungen, "SettingTS");
            setTabAccess(access, jtpTimerSwitch, Wochenplan, "TimeZonesTS");
            setTabAccess(access, jtpTimerSwitch, Feiertage_Sondertage, "HolidaysTS");
            setTabAccess(access, jtpTimerSwitch, Ferien_Sonderbereiche, "VacationsTS");
            setTabAccess(access, jtpTimerSwitch, Funktionen, "FunctionTS");
        }
        allSubTabs = setToFirsSelected(jtpTimerSwitch);
        jtp.setEnabledAt(Schaltuhr, value & allSubTabs);
        value = access.getAccess("Service");
        if (value) {
            disableAllSubTabs(jtpService);
            setTabAccess(access, jtpService, Ausweise, "IDCardsS");
            // Wartung is checked after Ausweise here; the order of the calls does not change which
            // indices are set.
            setTabAccess(access, jtpService, Wartung, "MaintenanceS");
            subTab = access.getAccess("TestfDrive");
            // Each service button is hidden by its own right. Without the "Service" right, the
            // buttons keep whatever hidden state they had.
            buttonLernfahrt.setHidden(!subTab);
            subTab = access.getAccess("Defaults");
            buttonWerkseinstellung.setHidden(!subTab);
            subTab = access.getAccess("Softreset");
            buttonReset.setHidden(!subTab);
        }
        allSubTabs = setToFirsSelected(jtpService);
        jtp.setEnabledAt(Service, value & allSubTabs);
        // The whole tab pane is shown only if setToFirsSelected on jtp returns true.
        jtp.setVisible(setToFirsSelected(jtp));
        // Applied after all rights, so firmware-based visibility is the last step.
        setVisible4Firmware(door);
    }
}
