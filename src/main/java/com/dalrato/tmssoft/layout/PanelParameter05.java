/*
 * Builds the parameter screen for one door as four top-level tabs: opening, special functions, an
 * in/out module and a timer switch with six sub-tabs. The constructor creates the parameter holder
 * TMSParameter05 and the timer-switch panels, registers itself as their action listener, builds
 * the tabs and then applies per-door access rights. Every input change comes back through
 * actionPerformed. There it is range-checked, the week plan is re-tested, and the door's changed
 * and to-send flags are refreshed before "Update Buttons" is fired to the parent. The K412
 * checkbox state is pushed from here into the door and into the week-plan, vacation and holiday
 * panels.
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
import com.dalrato.tmssoft.panel.HorizontalPanel;
import com.dalrato.tmssoft.panel.JLabelBlack;
import com.dalrato.tmssoft.panel.RadioBGroupPanel;
import com.dalrato.tmssoft.panel.TmsTitledBorder;
import com.dalrato.tmssoft.sql.Access;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tabs.ViewParameter;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.util.HashMap;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;

public class PanelParameter05 extends PanelParameter implements ActionListener, WeekPlanInterface {

    /**
     * Ordinals must match the order in which tpSchaltuhr adds the sub-tabs (pein, pzs, pwp, pft,
     * piov, functions), because setAccess uses them as tab indices; reordering either one enables
     * the wrong tab.
     */
    private enum TimerSwitchTab {

        SETTINGS, DATUM, WEKKDAY, HOLIDAY, VACATION, FUNKTIONS
    }
    private PanelZeitSetzen pzs;
    private PanelFeiertage_II pft;
    private TMSParameter05 tms05;
    private JTabbedPane jtp;
    private JTabbedPane jtpTimerSwitch;
    private PanelWeekPlan pwp;
    private PanelIOVacation piov;
    private PanelEinstellungen pein;
    private HorizontalPanel l412Panel;
    private JLabelBlack labelPC;

    /**
     * The parent is added as a listener so that the "Update Buttons" events fired here reach the
     * surrounding view.
     */
    public PanelParameter05(DoorDeviceAddress door,
            ViewParameter parent,
            DoorsComboBox tName) {
        super.setDoor(door);
        super.setTName(tName);
        this.addActionListener(parent);

        // The day plans are created first because IOWeekPlans is built on them.
        ioDayPlans = new IODayPlans();
        ioWeekPlans = new IOWeekPlans(ioDayPlans);
        newWeekPlans = new HashMap<>();

        // The sub-panels receive this panel as their WeekPlanInterface. pein must exist before
        // flowContentPane, because tpSUFunc places pein.getL412() into the functions tab.
        pwp = new PanelWeekPlan(this);
        piov = new PanelIOVacation(this);
        tms05 = new TMSParameter05(this);
        super.setTms(tms05);
        pzs = new PanelZeitSetzen(door);
        pft = new PanelFeiertage_II(this);
        pein = new PanelEinstellungen(this);
        pft.addActionListener(this);
        pzs.addActionListener(this);
        pwp.addActionListener(this);
        piov.addActionListener(this);
        pein.addActionListener(this);
        // This panel also listens to its own events, so commands it fires are handled again in
        // actionPerformed.
        this.addActionListener(this);


        // The order here is the order of the sub-panel list kept by the base class.
        panelComponents = new Object[]{pzs, tms05, pwp, pft, piov, pein};
        try {
            // A database failure is first reported to FastSQL.testDatabaseLost and then shown
            // through error. Any other failure is only shown, so the panel stays constructed even
            // if some tabs are missing.
            flowContentPane();
        } catch (SQLException ex) {
            FastSQL.testDatabaseLost(ex);
            error.setError(ex, true);
        } catch (Exception ex) {
            error.setError(ex, true);
        }
        ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // "isChanged" tests the changed and send state of all panels.
        if (e.getActionCommand().equals("isChanged")) {
            door.setIsChanged(testChanged());
            door.setPcToSend(testSent());
            this.fireParameterEvent("Update Buttons");
        } else if (e.getActionCommand().equals("UpdateTimerswich")) {
            // Re-applies the K412 setting currently shown by the settings panel, as when that
            // panel is reloaded.
            updateComponents(pein.isK412Selected());
        } // Update
        else {
            Object obj = e.getSource();

            if (obj instanceof InterfaceInputComponents) {
                int number = ((InterfaceInputComponents) obj).getParameterNumber();


                // Spezial für 412
                if ((obj instanceof InputCheckBox) && (number == 412)) {
                    boolean sel = ((InputCheckBox) obj).isSelected();
                    updateComponents(sel);
                } // if            
                else if ((number >= 308) && (number <= 309)) {
                    // nix
                } // else
                else {
                    tms05.getRangeViolation(number);
                }
                pwp.testRangeViolation();

                door.setIsChanged(testChanged());
                door.setPcToSend(testSent());
                this.fireParameterEvent("Update Buttons");
            } // if
        }
    } // actionPerformed 

    /**
     * Einrichtung der Parameter
     * @param p_k412 set k412
     */
    private void updateComponents(boolean p_k412) {
        if (p_k412) { // initialisieren und anzeigen
            final int value = 100;
            tms05.n306.setValue(value);
            tms05.n306.setEnabled(false);
            pein.getL412().setEnabled(false);
            l412Panel.setVisible(true);
            labelPC.setVisible(true);
        } else {
            tms05.n306.setEnabled(true);
            pein.getL412().setEnabled(false);
            l412Panel.setVisible(false);
            labelPC.setVisible(false);
        } // else   
        door.setK412(p_k412);
        pwp.setIsK412Selected(p_k412);
        piov.setIsK412Selected(p_k412);
        pft.setIsK412Selected(p_k412);
        pft.testRangeViolation();
        pwp.testRangeViolation();
        piov.testRangeViolation();
    }

    @Override
    public PanelWeekPlan getPanelWeekPlan() {
        return pwp;
    }

    /**
     * ContentPane erstellen
     *
     * @throws SQLException when problems with the database arise
     * @throws Exception when the method fails
     */
    private void flowContentPane() throws SQLException, Exception {
        jtp = new JTabbedPane();
        jtp.setBackground(Defines.PANEL_BACKGROUND);

        while (tms05 == null) {
            getSomeSleep(20);
        }
        jtp.addTab(ReadIni.getText(58), tpOpen());
        jtp.addTab(ReadIni.getText(76), tpSpecial());
        jtp.addTab(ReadIni.getText(440), tpSVP());
        jtpTimerSwitch = tpSchaltuhr();
        jtp.addTab(ReadIni.getText(327), jtpTimerSwitch);

        setVisible(true);
        setLayout(new GridLayout(1, 1));
        this.add(jtp);

        // Rights are applied only after all tabs exist, since setAccess addresses them by index.
        setAccess();
    } // flowContentPane

    /**
     * Tab für SVP
     *
     * @return Tabs svp
     */
    private JPanel tpSVP() {
        JPanel p = createGridBagLayoutTabPanel();

        InputComboBioR[] cbIoR = {tms05.n311, tms05.n312};
        InputNumberField[] tF = {tms05.n311text, tms05.n312text};
        InputComboBox[] cbIO =
                {tms05.n302, tms05.n303, tms05.n315, tms05.n304, tms05.n305};
        InputComboBox[] cbIOInput =
                {tms05.n302, tms05.n303, tms05.n315};
        InputComboBox[] cbIOOutput =
                {tms05.n304, tms05.n305};

        // All five I/O combos get this panel as popup listener, covering both the input group and
        // the output group below.
        for (int i = 0; i < cbIO.length; i++) {
            cbIO[i].addPopUpListener(this);
        }

        HorizontalPanel hp;

        hp = new HorizontalPanel(
                283,
                cbIOInput,
                470,
                -1);
        addComponent(p, hp, 0, 0, 2, 1, 0, 0);

        hp = new HorizontalPanel(
                284,
                cbIOOutput,
                470,
                -1);
        addComponent(p, hp, 0, 1, 2, 1, 0, 0);

        hp = new HorizontalPanel(
                285,
                cbIoR);
        addComponent(p, hp, 2, 1, 1, 1, 0, 0);

        hp = new HorizontalPanel(
                189,
                tF);
        addComponent(p, hp, 3, 1, 1, 1, 0, 0);

        return p;
    }

    /**
     * Tab 1 für Spezial
     *
     * @return spezial
     */
    private JPanel tpSpecialSpecial() {
        JPanel p = createGridBagLayoutPanel();
        // n313
        RadioBGroupPanel rbgp;
        rbgp = new RadioBGroupPanel(
                77,
                tms05.n313,
                500);
        addComponent(p, rbgp, 0, 2, 1, 1, 0, 0);
        // n307, n320
        Object[] objects = {tms05.n307, tms05.n320};

        HorizontalPanel hp = new HorizontalPanel(
                1006, objects);

        addComponent(p, hp, 0, 3, 1, 1, 0, 0);

        return p;
    }

    /**
     * Tab 2 für Schlüsselschalter
     *
     * @return schalter
     */
    private JPanel tpSpecialSwitch() {
        JPanel p = createGridBagLayoutPanel();
        HorizontalPanel hp;

        // n314, n316, n317, n318, t318
        Object[] objects = {tms05.n314, tms05.n316, tms05.n317,
            tms05.n318, tms05.t318};
        hp = new HorizontalPanel(405, objects, 500, -1);
        addComponent(p, hp, 0, 0, 1, 1, 0, 0);

        // k221
        RadioBGroupPanel rbgp;
        rbgp = new RadioBGroupPanel(
                1984,
                tms05.k221,
                500);
        addComponent(p, rbgp, 0, 1, 1, 1, 0, 0);

        return p;
    }

    /**
     * Tab für Spezial
     *
     * @return spezial
     */
    private JTabbedPane tpSpecial() {

        JTabbedPane p = new JTabbedPane(SwingConstants.BOTTOM);
        p.setBackground(Defines.PANEL_BACKGROUND);

        // Spezial
        p.addTab(ReadIni.getText(75), tpSpecialSpecial());
        // Schlüsselschalter
        p.addTab(ReadIni.getText(404), tpSpecialSwitch());

        return p;
    }

    /**
     * Schaltuhr komplett erzeugen
     *
     * @return Schaltuhr
     */
    private JTabbedPane tpSchaltuhr() {
        final int place = SwingConstants.BOTTOM;
        JTabbedPane po = new JTabbedPane(place);
        po.setBackground(Defines.PANEL_BACKGROUND);
        po.addTab(ReadIni.getText(1668), pein);
        po.addTab(ReadIni.getText(345), pzs);
        po.addTab(ReadIni.getText(346), pwp);
        po.addTab(ReadIni.getText(347), pft);
        po.addTab(ReadIni.getText(1779), piov);
        po.addTab(ReadIni.getText(106), tpSUFunc());

        return po;
    } // tpSchaltuhr

    /**
     * Schaltuhr funktionen Tab erzeugen
     *
     * @return Schaltuhr-Funktionen
     */
    private JPanel tpSUFunc() {
        JPanel p = createGridBagLayoutPanel();
        HorizontalPanel hp;

        // n306
        hp = new HorizontalPanel(
                337,
                new Object[]{tms05.n306},
                500,
                -1);
        addComponent(p, hp, 0, 2, 1, 1, 0, 0);
        
        // Label für PC
        labelPC = new JLabelBlack(4328);
        TmsTitledBorder tb = new TmsTitledBorder(4321);
        labelPC.setBorder(tb);
        addComponent(p, labelPC, 0, 3, 1, 1, 0, 0);

        // K412
        l412Panel = new HorizontalPanel(
                4321,
                new Object[]{pein.getL412()},
                500,
                -1);
        addComponent(p, l412Panel, 0, 4, 1, 1, 0, 0);

        return p;
    } // tpSUFunc  


    /**
     * Tab für das Öffnen
     *
     * @return tabs to Open
     */
    private JPanel tpOpen() {
        JPanel p = createGridBagLayoutTabPanel();

        HorizontalPanel hp;

        // n301
        hp = new HorizontalPanel(
                106,
                new Object[]{tms05.n301});
        addComponent(p, hp, 0, 0, 1, 1, 0, 0);

        // n300
        hp = new HorizontalPanel(
                107,
                new Object[]{tms05.n300});
        addComponent(p, hp, 1, 0, 1, 1, 0, 0);

        // n308, n309, n310
        hp = new HorizontalPanel(
                193,
                new Object[]{tms05.n308, tms05.n309, tms05.n310});
        addComponent(p, hp, 1, 1, 1, 1, 0, 0);

        // t310
        hp = new HorizontalPanel(
                116,
                new Object[]{tms05.t310});
        addComponent(p, hp, 0, 1, 1, 1, 0, 0);

        //n319
        RadioBGroupPanel rbgp;
        rbgp = new RadioBGroupPanel(
                1936,
                tms05.n319,
                410);
        addComponent(p, rbgp, 0, 2, 2, 1, 0, 0);

        return p;
    } // tpOpen

    /**
     * Dis- / Enable all tabs in the Firmware door menu
     */
    @Override
    public void setAccess() {
        boolean value = false;
        String address = door.getAddress();
        Access access = new Access(address);

        value = access.getAccess("Unlock_");
        jtp.setEnabledAt(0, value);
        value = access.getAccess("SpecialFunctions");
        jtp.setEnabledAt(1, value);
        value = access.getAccess("InOutModul");
        jtp.setEnabledAt(2, value);
        jtp.setVisible(true);

        boolean allSubTabs = false;
        boolean subTab = false;
        // if Firmware 2 or higher allow the TS menu
        boolean version = door.getFirmwareVersion() >= 2d || door.getFirmwareVersion() == 0d;
        if (version) {
            //TimerSwitch
            value = access.getAccess("TimerSwitch");
            if (value == true) {
                disableAllSubTabs(jtpTimerSwitch);
                jtpTimerSwitch.setEnabledAt(TimerSwitchTab.SETTINGS.ordinal(), true);
                subTab = access.getAccess("TimeTS");
                jtpTimerSwitch.setEnabledAt(TimerSwitchTab.DATUM.ordinal(), subTab);
                subTab = access.getAccess("TimeZonesTS");
                jtpTimerSwitch.setEnabledAt(TimerSwitchTab.WEKKDAY.ordinal(), subTab);
                subTab = access.getAccess("HolidaysTS");
                jtpTimerSwitch.setEnabledAt(TimerSwitchTab.HOLIDAY.ordinal(), subTab);
                subTab = access.getAccess("VacationsTS");
                if (door.getFirmwareVersion() >= 4.0 || door.getFirmwareVersion() == 0.0) {
                    jtpTimerSwitch.setEnabledAt(TimerSwitchTab.VACATION.ordinal(), subTab);
                }
                subTab = access.getAccess("FunctionTS");
                jtpTimerSwitch.setEnabledAt(TimerSwitchTab.FUNKTIONS.ordinal(), subTab);
            }
            // The result of setToFirsSelected on the sub-tabs is combined with the TimerSwitch
            // right. The same call on jtp then decides whether the whole tab pane is shown.
            allSubTabs = setToFirsSelected(jtpTimerSwitch);
            jtp.setEnabledAt(3, value & allSubTabs);
            jtp.setToolTipTextAt(3, null);
        } else {
            jtp.setEnabledAt(3, false);
            jtp.setToolTipTextAt(3, ReadIni.getText(1500));
        }
        jtp.setVisible(this.setToFirsSelected(jtp));
        setVisible4Firmware(door);
    }
}
