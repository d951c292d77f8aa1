/*
 * Builds the parameter screen for a door with an in/out module and a timer switch, as two
 * top-level tabs. The constructor creates the TMSParameter06 holder and four timer-switch
 * sub-panels, listens to them and builds the tabs. Every input event from an
 * InterfaceInputComponents is range-checked through tms06, then the week plan is re-tested, the
 * door's changed and to-send flags are refreshed and "Update Buttons" is fired. saveData empties
 * the shared day and week plan stores before delegating to the base class.
 */
package com.dalrato.tmssoft.layout;

import com.dalrato.tmssoft.inputfield.DoorsComboBox;
import com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents;
import com.dalrato.tmssoft.inputfield.interfaces.WeekPlanInterface;
import com.dalrato.tmssoft.layout.data.IODayPlans;
import com.dalrato.tmssoft.layout.data.IOWeekPlans;
import com.dalrato.tmssoft.panel.HorizontalPanel;
import com.dalrato.tmssoft.panel.TmsTitledBorder;
import com.dalrato.tmssoft.sql.Access;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tabs.ViewParameter;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.util.HashMap;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;

/**
 * There is no settings panel and no K412 handling, so the timer switch has only four sub-tabs.
 */
public class PanelParameter06 extends PanelParameter implements ActionListener, WeekPlanInterface {

    private TMSParameter06 tms06;
    private JTabbedPane jtp;
    private JTabbedPane jtpTimerSwitch;
    private PanelZeitSetzen pzs;
    private PanelWeekPlan pwp;
    private PanelIOVacation piov;
    private PanelFeiertage_II pft;

    public PanelParameter06(DoorDeviceAddress door, ViewParameter parent, DoorsComboBox tName) {
        super.setDoor(door);
        super.setTName(tName);
        // The parent listens for the "Update Buttons" events fired below.
        this.addActionListener(parent);

        ioDayPlans = new IODayPlans();
        ioWeekPlans = new IOWeekPlans(ioDayPlans);
        newWeekPlans = new HashMap<>();

        tms06 = new TMSParameter06(this);

        pzs = new PanelZeitSetzen(door);
        pwp = new PanelWeekPlan(this);
        piov = new PanelIOVacation(this);
        pft = new PanelFeiertage_II(this);
        // pft gets this panel as action listener, so its changes reach actionPerformed.
        pft.addActionListener(this);
        pzs.addActionListener(this);
        pwp.addActionListener(this);
        piov.addActionListener(this);


        // tms06 is listed first here, unlike the layout, where the module tab comes before the
        // timer switch.
        panelComponents = new Object[]{tms06, pzs, pwp, piov, pft};
        super.setTms(tms06);
        try {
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
        if (e.getActionCommand().equals("isChanged")) {
            door.setIsChanged(testChanged());
            door.setPcToSend(testSent());
            this.fireParameterEvent("Update Buttons");
        } else if (e.getActionCommand().equals("UpdateTimerswich")) {
            pwp.testRangeViolation();
        } else {
            Object obj = e.getSource();

            if (obj instanceof InterfaceInputComponents) {
                int number = ((InterfaceInputComponents) obj).getParameterNumber();
                // No parameter number is exempt here: every input is passed to getRangeViolation.
                tms06.getRangeViolation(number);
                pwp.testRangeViolation();
                door.setIsChanged(testChanged());
                door.setPcToSend(testSent());
                this.fireParameterEvent("Update Buttons");
            } // if
        }
    } // actionPerformed 

    /**
     * ContentPane erstellen
     *
     * @throws SQLException when problems with the database arise
     * @throws Exception when the method fails
     */
    private void flowContentPane() throws SQLException, Exception {
        jtp = new JTabbedPane();
        jtp.setBackground(Defines.PANEL_BACKGROUND);

        while (tms06 == null) {
            getSomeSleep(20);
        }
        jtp.addTab(
                ReadIni.getText(112),
                tpIOModul4(new Object[]{
                    tms06.n404, tms06.n405, tms06.n406, tms06.n407,
                    tms06.n404text, tms06.n405text, tms06.n406text, tms06.n407text,
                    tms06.n400, tms06.n401, tms06.n402, tms06.n403,
                    tms06.n408, tms06.n409, tms06.n410, tms06.n411,
                    tms06.n408text, tms06.n409text, tms06.n410text, tms06.n411text,}));

        jtpTimerSwitch = tpSchaltuhr();
        jtp.addTab(ReadIni.getText(327), jtpTimerSwitch);

        setVisible(true);
        setLayout(new GridLayout(1, 1));
        this.add(jtp);
    } // flowContentPane


    @Override
    public boolean saveData() {
        boolean ret = false;

        ioDayPlans.clear();
        ioWeekPlans.clear();
        ret = super.saveData();
        return ret;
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
        po.addTab(ReadIni.getText(345), pzs);
        po.addTab(ReadIni.getText(346), pwp);
        po.addTab(ReadIni.getText(1782), pft);
        po.addTab(ReadIni.getText(1779), piov);

        return po;
    } // tpSchaltuhr


    /**
     * In-/Output Modul IoN 04
     *
     * @param objects Liste der Objecte
     * @return p die ausgefüllte Fläche
     */
    private JPanel tpIOModul4(Object[] objects) {

        // Vorbereiten
        Object[] elements_input = new Object[5];
        // Refilled by each arraycopy below before the next HorizontalPanel is built from it.
        Object[] elements_other = new Object[4];


        JPanel p = createGridBagLayoutTabPanel();

        // n201 ...n204, Infostring
        JPanel input = new JPanel(new GridLayout(4, 1));
        TmsTitledBorder tb = new TmsTitledBorder(283);
        input.setBorder(tb);


        // The input column holds five entries: the info text followed by n201 to n204.
        elements_input[0] = tms06.Info;
        elements_input[1] = tms06.n201;
        elements_input[2] = tms06.n202;
        elements_input[3] = tms06.n203;
        elements_input[4] = tms06.n204;
        
        // Sized to a fixed 500 by 170 so the column does not grow or shrink with the grid.
        input = new HorizontalPanel(283, elements_input );
        input.setPreferredSize(new Dimension(500, 170));
        input.setMinimumSize(new Dimension(500, 170));
        input.setMaximumSize(new Dimension(500, 170));

        // Liste kopieren        
        System.arraycopy(objects, 0, elements_other, 0, 4);
        // Inputmode
        HorizontalPanel iMode = new HorizontalPanel(
                285,
                elements_other,
                new Insets(43, 3, 0, 3));

        System.arraycopy(objects, 4, elements_other, 0, 4);
        HorizontalPanel iTime = new HorizontalPanel(
                189, 
                elements_other,
                new Insets(43, 3, 0, 3));

        System.arraycopy(objects, 8, elements_other, 0, 4);
        HorizontalPanel output = new HorizontalPanel(
                284,elements_other);
        output.setPreferredSize(new Dimension(500, 140));
        output.setMinimumSize(new Dimension(500, 140));
        output.setMaximumSize(new Dimension(500, 140));

        // Outputmode            
        System.arraycopy(objects, 12, elements_other, 0, 4);
        HorizontalPanel oMode = new HorizontalPanel(
                285,
                elements_other,
                300, -1);

        // Output Time
        System.arraycopy(objects, 16, elements_other, 0, 4);
        HorizontalPanel oTime = new HorizontalPanel(
                189,
                elements_other,
                300, -1);

        // Zusammen
        addComponent(p, input, 0, 0, 1, 1, 0, 0);
        addComponent(p, iMode, 2, 0, 1, 1, 0, 0);
        addComponent(p, iTime, 3, 0, 1, 1, 0, 0);

        addComponent(p, output, 0, 1, 2, 1, 0, 0);
        addComponent(p, oMode, 2, 1, 1, 1, 0, 0);
        addComponent(p, oTime, 3, 1, 1, 1, 0, 0);

        return p;
    } // tpIOModul4


    @Override
    public PanelWeekPlan getPanelWeekPlan() {
        return pwp;
    }

    /**
     * Dis- / Enable all tabs in the Firmware door menu
     */
    @Override
    public void setAccess() {
        // Tab 0 follows the InOutModul right. Tab 1 needs TimerSwitch and at least one usable
        // sub-tab; there is no firmware check here. The HolidaysTS right decides both sub-tab 2
        // (holidays) and sub-tab 3 (vacations). Without the TimerSwitch right the sub-tabs keep
        // their current state and tab 1 is disabled.
        boolean value = false;
        String address = door.getAddress();
        Access access = new Access(address);

        value = access.getAccess("InOutModul");
        jtp.setEnabledAt(0, value);
        jtp.setVisible(true);
        boolean allSubTabs = false;
        boolean subTab = false;
        value = access.getAccess("TimerSwitch");
        if (value == true) {
            disableAllSubTabs(jtpTimerSwitch);
            subTab = access.getAccess("TimeTS");
            jtpTimerSwitch.setEnabledAt(0, subTab);
            subTab = access.getAccess("TimeZonesTS");
            jtpTimerSwitch.setEnabledAt(1, subTab);
            subTab = access.getAccess("HolidaysTS");
            jtpTimerSwitch.setEnabledAt(2, subTab);
            jtpTimerSwitch.setEnabledAt(3, subTab);
        }
        allSubTabs = setToFirsSelected(jtpTimerSwitch);
        jtp.setEnabledAt(1, value & allSubTabs);
        jtp.setToolTipTextAt(1, null);
        // Whether the pane is shown at all depends on what setToFirsSelected returns for the
        // top-level tabs.
        jtp.setVisible(this.setToFirsSelected(jtp));
        setVisible4Firmware(door);
    }
}
