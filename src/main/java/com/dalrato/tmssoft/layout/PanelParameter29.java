/*
 * Builds and drives the parameter editor for one door device as a tabbed Swing panel. Its tabs lay
 * out the input components held by a TMSParameter29 instance, plus the timer-switch sub-panels.
 * The constructor creates the plan data, the sub-panels and tms, registers this panel as action
 * listener on them and on itself, then calls flowContentPane to build the tab tree. Input changes
 * arrive in actionPerformed, which recomputes the door's changed and to-send flags and fires
 * "Update Buttons"; parameter 412 also switches the timer tabs through updateComponents. setAccess
 * then enables tabs and service buttons from the door's Access rights, using index constants that
 * must match the tab order, while two inner listeners send single telegrams.
 */
package com.dalrato.tmssoft.layout;

import GUI.Globals;

import com.dalrato.tmssoft.inputfield.DoorsComboBox;
import com.dalrato.tmssoft.inputfield.InputCheckBox;
import com.dalrato.tmssoft.inputfield.InputComboBox;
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
import com.dalrato.tmssoft.panel.dialogs.SendBox;
import com.dalrato.tmssoft.sql.Access;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tabs.ViewParameter;
import com.dalrato.tmssoft.thread.ThreadTelegramM;
import com.dalrato.tmssoft.tool.CommunicationParam;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Telegram;
import com.dalrato.tmssoft.tool.TelegramContainer;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Extends PanelParameter; door, panelComponents, ioDayPlans, ioWeekPlans and newWeekPlans are not
 * declared in this class and are filled in by the constructor.
 */
public class PanelParameter29 extends PanelParameter implements ActionListener, WeekPlanInterface {

    /**
     * The SendBox opened by a sendButtonListener. All those listeners share this one field and
     * compare an event's source against it to tell dialog events from button clicks; it is set
     * back to null once the dialog has been shown.
     */
    private SendBox sendTime = null;

    /**
     * Guard so flowContentPane builds the tab tree only once; it is set before building starts, so
     * a build that throws is not tried again.
     */
    private boolean flowContentPanePainted = false;

    /**
     * Decide which tabs SetSensorenTabs creates; all start true and are public so a caller can
     * clear some before rebuilding the sensor tabs.
     */
    public boolean Sensor1Exists = true;
    public boolean Sensor2Exists = true;
    public boolean Sensor3Exists = true;
    public boolean Sensor4Exists = true;
    public boolean Sensor5Exists = true;
    public boolean Sensor6Exists = true;
    public boolean Sensor7Exists = true;
    public boolean Sensor8Exists = true;

    /**
     * Tab pane with tabs on the left, one per existing sensor; tpCAN_Sensorik puts this same
     * instance into the main tabs, so SetSensorenTabs can refill it after construction.
     */
    private JTabbedPane SensorTabs = new JTabbedPane(JTabbedPane.LEFT);

    /**
     * Owner of the n, t and k input fields and the buttons that every layout method places; it
     * must exist before flowContentPane runs.
     */
    private TMSParameter29 tms;
    private PanelZeitSetzen pzs;
    private PanelFeiertage_II pft;
    private PanelWeekPlan pwp;
    private PanelIOVacation piov;
    private PanelEinstellungen pein;

    /**
     * panelParamTabs is the root pane; the sub-panes are kept in fields so setAccess and
     * updateComponents can switch their tabs by index.
     */
    private JTabbedPane panelParamTabs;
    private JTabbedPane jtpSpecialFunctions;
    private JComponent jtpDiagnose;
    private JTabbedPane jtpTimerSwitch;
    private JTabbedPane jtpService;

    /**
     * Taken from tms by the service panel builders; setAccess hides or shows them, so they must be
     * assigned before it runs.
     */
    private TmsButton buttonLernfahrt;
    private TmsButton buttonWerkseinstellung;
    private TmsButton buttonReset;




    /**
     * Order matters: tms and the five sub-panels must exist before flowContentPane, because the
     * tab builders read tms fields and add pein, pzs, pwp, pft and piov as tabs. The week plans
     * wrap ioDayPlans, so the day plans are created first.
     */
    public PanelParameter29(DoorDeviceAddress door, ViewParameter parent, DoorsComboBox tName) {
        this.door = door;
        super.setTName(tName);


        ioDayPlans = new IODayPlans();
        ioWeekPlans = new IOWeekPlans(ioDayPlans);

        newWeekPlans = new HashMap<>();

        pwp = new PanelWeekPlan(this);
        piov = new PanelIOVacation(this);

        // Kept in the tms field and also handed to the superclass through setTms.
        tms = new TMSParameter29(this);
        super.setTms(tms);
        pzs = new PanelZeitSetzen(door);
        pft = new PanelFeiertage_II(this);
        pein = new PanelEinstellungen(this);

        panelComponents = new Object[]{pzs, tms, pft, pwp, piov, pein};

        // Events from the five sub-panels come to actionPerformed; tms itself is not registered
        // here.
        pft.addActionListener(this);
        pzs.addActionListener(this);
        pwp.addActionListener(this);
        piov.addActionListener(this);
        pein.addActionListener(this);

        // Registers the panel on its own action events, so events this panel fires are also
        // handled by its own actionPerformed.
        addActionListener(this);

        // Builds the whole tab tree now; later calls are ignored because of the
        // flowContentPanePainted guard.
        flowContentPane();
    }

    /**
     * Routes events by command first and by source type second. Each path that accepts an input
     * ends by setting door's changed flag from testChanged and its to-send flag from testSent,
     * then firing "Update Buttons" so the button states follow. An event that matches none of the
     * four commands and whose source is neither an InputNumberField nor an
     * InterfaceInputComponents is ignored.
     */
    public void actionPerformed(ActionEvent e) {

        if (e.getActionCommand().equals("isChanged")) {
            door.setIsChanged(testChanged());
            door.setPcToSend(testSent());
            fireParameterEvent("Update Buttons");
        } else if (e.getActionCommand().equals("ToDefault")) {
            door.setIsChanged(true);
            fireParameterEvent("Update Buttons");
        } else if (e.getActionCommand().equals("sent")) {
            // After a send only updateWerkParam runs; the flags are not recomputed on this path.
            updateWerkParam();
        } else if (e.getActionCommand().equals("UpdateTimerswich")) {
            // Reads the 412 state from the settings panel, not from the event source.
            updateComponents(pein.isK412Selected());
        } else {
            Object obj = e.getSource();
            // This branch is tested before the interface check below, so a number field is handled
            // here and no range check by parameter number runs for it in this method.
            if (obj instanceof InputNumberField) {
                door.setIsChanged(testChanged());
                door.setPcToSend(testSent());
                fireParameterEvent("Update Buttons");
            } else if (obj instanceof InterfaceInputComponents) {
                int number = ((InterfaceInputComponents) obj).getParameterNumber();
                if (obj instanceof InputCheckBox) {
                    // Checkbox 412 switches the timer tabs, and its new state is applied before
                    // the flags are recomputed.
                    if (number == 412) {
                        updateComponents(((InputCheckBox) obj).isSelected());
                    }
                }
                // The range check for the changed parameter runs before testChanged and testSent
                // derive the flags.
                tms.getRangeViolation(number);
                door.setIsChanged(testChanged());
                door.setPcToSend(testSent());
                fireParameterEvent("Update Buttons");
            }
        }
    }

    /**
     * Applies the 412 flag to the timer-switch tabs and sub-panels. Tab 0 is not touched and tab 1
     * stays enabled either way; tabs 2 to 5 follow the flag, so false disables the week plan,
     * holiday, vacation and functions tabs. The flag is also stored on door and passed to the week
     * plan, vacation and holiday panels. Each of those then re-runs its range test after receiving
     * the flag. jtpTimerSwitch must already exist, so this only works after flowContentPane.
     */
    public void updateComponents(boolean p_k412) {

        if (p_k412) {
            jtpTimerSwitch.setEnabledAt(1, true);
            jtpTimerSwitch.setEnabledAt(2, true);
            jtpTimerSwitch.setEnabledAt(3, true);
            jtpTimerSwitch.setEnabledAt(4, true);
            jtpTimerSwitch.setEnabledAt(5, true);
            door.setK412(true);
            // The settings panel's L412 control ends up disabled in both states.
            pein.getL412().setEnabled(false);
        } else {
            jtpTimerSwitch.setEnabledAt(1, true);
            jtpTimerSwitch.setEnabledAt(2, false);
            jtpTimerSwitch.setEnabledAt(3, false);
            jtpTimerSwitch.setEnabledAt(4, false);
            jtpTimerSwitch.setEnabledAt(5, false);
            door.setK412(false);
            pein.getL412().setEnabled(false);
        }
        pwp.setIsK412Selected(p_k412);
        piov.setIsK412Selected(p_k412);
        pft.setIsK412Selected(p_k412);

        pft.testRangeViolation();
        pwp.testRangeViolation();
        piov.testRangeViolation();
    }

    public PanelWeekPlan getPanelWeekPlan() {
        return pwp;
    }

    /**
     * Tab 0 of panelParamTabs, the index held by Konfiguration.
     */
    private JComponent tpKonfiguration() {
        JPanel p = createGridBagLayoutTabPanel();

        addComponent(p, new HorizontalPanel((int) (9165), new Object[]{tms.n1, tms.n2, tms.n3, tms.n5, tms.n7, tms.n9}, 600, -1), 0, 0, 1, 1, 0, 0);

        return p;

    }

    /**
     * Tab 1 of panelParamTabs, matching Fahrparameter; five groups of tms inputs.
     */
    private JComponent tpFahrparameter() {
        JPanel p = createGridBagLayoutTabPanel();

        addComponent(p, new HorizontalPanel(4747, new Object[]{tms.n50, tms.n51, tms.n52, tms.n53, tms.n54, tms.n55, tms.n71, tms.n72, tms.n108}, 460, -1), 0, 0, 1, 1, 0, 0);
        addComponent(p, new HorizontalPanel(4745, new Object[]{tms.n58, tms.n59, tms.n60, tms.n61, tms.n62, tms.n63, tms.n75, tms.n76}, 460, -1), 1, 0, 1, 1, 0, 0);

        addComponent(p, new HorizontalPanel(4786, new Object[]{tms.n57, tms.n64, tms.n79}), 0, 1, 1, 1, 0, 0);
        addComponent(p, new HorizontalPanel(6078, new Object[]{tms.n77, tms.n56, tms.n78, tms.n69}), 1, 1, 1, 1, 0, 0);
        addComponent(p, new HorizontalPanel(8614, new Object[]{tms.n66, tms.n67}), 0, 2, 1, 1, 0, 0);

        return p;
    }

    /**
     * Builds the special-functions sub-pane and keeps it in jtpSpecialFunctions. Its tab order
     * gives the indices Sonstiges 0 and Schaltbefehle 1 that setAccess uses; no index constant in
     * this class refers to the third tab.
     */
    private JComponent tpSonderfunktionen() {
        JTabbedPane p = new JTabbedPane(JTabbedPane.BOTTOM);
        jtpSpecialFunctions = p;
        p.addTab(ReadIni.getText(75), tpSonstiges());
        p.addTab(ReadIni.getText(404), tpTMS_Soft_Schaltbefehle());
        p.addTab(ReadIni.getText(9156), tpZulaessigeFunktionen());
        return p;
    }

    /**
     * Tab 3 of panelParamTabs, which is the index held by the Erweiterungsmodule constant that
     * setAccess checks against the "InOutModul" right.
     */
    private JPanel tpMultiPort() {
        JPanel p = createGridBagLayoutTabPanel();
        addComponent(p, new HorizontalPanel(8600, new Object[]{tms.n246}, 460, -1), 0, 0, 1, 1, 0, 0);
        addComponent(p, new HorizontalPanel(6152, new Object[]{tms.n247, tms.n248, tms.n249, tms.n250}, 460, -1), 0, 1, 1, 1, 0, 0);
        addComponent(p, new HorizontalPanel(8601, new Object[]{tms.n251, tms.n252, tms.n253, tms.n254}, 460, -1), 1, 1, 1, 1, 0, 0);

        return p;
    }

    /**
     * Tab 4 of panelParamTabs; no index constant in this class refers to it, so setAccess does not
     * set it directly.
     */
    private JPanel tpExtModul() {
        JPanel p = createGridBagLayoutTabPanel();

        addComponent(p, new HorizontalPanel(8602, new Object[]{tms.n256}, 460, -1), 0, 0, 1, 1, 0, 0);
        addComponent(p, new HorizontalPanel(283, new Object[]{tms.n140, tms.n141, tms.n102, tms.n103}, 460, -1), 0, 1, 1, 1, 0, 0);
        addComponent(p, new HorizontalPanel(8603, new Object[]{tms.n172, tms.n173, tms.n174, tms.n175}, 460, -1), 1, 1, 1, 1, 0, 0);
        addComponent(p, new HorizontalPanel(284, new Object[]{tms.n104, tms.n145, tms.n146, tms.n147}, 460, -1), 0, 2, 1, 1, 0, 0);

        return p;
    }

    /**
     * Tab 5 of panelParamTabs; this panel sets its background explicitly.
     */
    private JComponent tpKeys() {
        JPanel p = createGridBagLayoutTabPanel();
        p.setBackground(Defines.PANEL_BACKGROUND);

        addComponent(p, new HorizontalPanel((int) (8604), new Object[]{tms.n213}, 500, -1), 0, 0, 1, 1, 0, 0);
        addComponent(p, new HorizontalPanel(207, new Object[]{tms.n207, tms.n208}, 500, -1), 0, 1, 1, 1, 0, 0);
        addComponent(p, new HorizontalPanel(208, new Object[]{tms.n205, tms.n206}, 500, -1), 0, 2, 1, 1, 0, 0);

        return p;
    }

    /**
     * Clears SensorTabs and adds a freshly built tab for each sensor whose flag is true, in order
     * 1 to 8. Absent sensors leave no gap, so positions shift: with Sensor1Exists false, sensor 2
     * lands at index 0. Each call builds new panels, and adding the shared tms components to them
     * moves those components out of the earlier panels, because a Swing component has one parent.
     * Set the flags first; flowContentPane does not call this method, so the sensor pane stays
     * empty until it is called.
     */
    public void SetSensorenTabs() {
        SensorTabs.removeAll();

        if (Sensor1Exists) {
            SensorTabs.addTab(ReadIni.getText(8436), tpSensor1());
        }

        if (Sensor2Exists) {
            SensorTabs.addTab(ReadIni.getText(8437), tpSensor2());
        }

        if (Sensor3Exists) {
            SensorTabs.addTab(ReadIni.getText(8438), tpSensor3());
        }

        if (Sensor4Exists) {
            SensorTabs.addTab(ReadIni.getText(8439), tpSensor4());
        }

        if (Sensor5Exists) {
            SensorTabs.addTab(ReadIni.getText(8440), tpSensor5());
        }

        if (Sensor6Exists) {
            SensorTabs.addTab(ReadIni.getText(8441), tpSensor6());
        }

        if (Sensor7Exists) {
            SensorTabs.addTab(ReadIni.getText(8442), tpSensor7());
        }

        if (Sensor8Exists) {
            SensorTabs.addTab(ReadIni.getText(8443), tpSensor8());
        }
    }

    /**
     * Returns the shared SensorTabs instance itself, so later SetSensorenTabs calls change what
     * this tab shows without touching panelParamTabs.
     */
    private JComponent tpCAN_Sensorik() {
        SensorTabs.setBackground(Defines.PANEL_BACKGROUND);
        return SensorTabs;
    }

    /**
     * Sends one sensor-parameter telegram for a fixed sensor number and reports the device's
     * acknowledgement in a dialog. The number is a two-character string appended to the telegram
     * text, for example "03" for the third sensor tab.
     */
    class sendSensorParameterListener implements ActionListener {
        String SensorNr = "";

        private sendSensorParameterListener(String p_SensorNr) {
            SensorNr = p_SensorNr;
        }

        public void actionPerformed(ActionEvent e) {
            // Starts the telegram thread; its answer is polled below instead of being waited for.
            ThreadTelegramM gTlg = new ThreadTelegramM(door, "1D 0C CD 00 " + SensorNr, false);
            gTlg.start();
            // wait until an answer has arrived or the telegram thread has stopped
            while (gTlg.getAnswer() == null || (gTlg.getAnswer().isAnswer() == false && gTlg.isRunning())) {
                // Polls once per second, and the listener does not return until the loop ends.
                // Trace: a null answer keeps it waiting, and a non-null answer that is not yet an
                // answer keeps it waiting while the thread runs. The loop stops once an answer
                // arrives or the thread stops.
                warte(1000);
            }
            // getAnswer is non-null here, since a null answer keeps the loop going. The ack flag
            // chooses between the information message and the warning message.
            if ((gTlg.getAnswer().getAck())) {
                JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), ReadIni.getText(9202), ReadIni.getText(9195), JOptionPane.INFORMATION_MESSAGE);
            } else {
                JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), ReadIni.getText(9203), ReadIni.getText(9195), JOptionPane.WARNING_MESSAGE);
            }
        }

        /**
         * Sleeps for the given milliseconds; an interruption is printed and the polling loop
         * simply goes on.
         */
        private void warte(int time) {
            try {
                Thread.sleep(time);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * One listener per reset/setup combo box. A click sends the box's current value as one
     * parameter telegram through a SendBox dialog, and the same listener also receives that
     * dialog's events.
     */
    class sendButtonListener implements ActionListener {
        InputComboBox icb = null;

        private sendButtonListener(InputComboBox p_icb) {
            icb = p_icb;
        }

        /**
         * Builds a one-element telegram array for the combo box's parameter. The id from DualToHex
         * has its first four characters split into two space-separated pairs, so "0A1F" becomes
         * "0A 1F". The value is appended in decimal, giving "0A 1F CC 5" for value 5. The text is
         * stored through sql.setTelegramToDb, whose returned number becomes the telegram's LfNr.
         * Any failure, including a hex string shorter than four characters, is reported to error
         * and returns null.
         */
        private Telegram[] getTelegram(InputComboBox icb) {
            Telegram[] telegrams = null;
            telegrams = new Telegram[1];

            try {
                telegrams[0] = new Telegram(door, 77);
                String P_ID = Globals.DualToHex(icb.getParameterId());
                P_ID = P_ID.substring(0, 2) + " " + P_ID.substring(2, 4);
                int P1_Value = icb.getValue();
                telegrams[0].setLfNr(sql.setTelegramToDb("" + P_ID + " CC " + P1_Value, door, 77));
            } catch (SQLException e) {
                // Database errors are also checked for a lost connection before being reported.
                FastSQL.testDatabaseLost(e);
                error.setError(e, true);
                telegrams = null;
            } catch (Exception e) {
                error.setError(e, true);
                telegrams = null;
            }

            return telegrams;
        }

        /**
         * Three cases. The open dialog's "Send" fires "isChanged" with tms as source, the command
         * the outer actionPerformed handles by recomputing the flags. Its "Send_Canceled" does
         * nothing. Anything else, such as the button click, builds and shows the dialog.
         */
        public void actionPerformed(ActionEvent e) {
            if (e.getSource() == sendTime & e.getActionCommand().equals("Send")) {
                fireActionEvent(new ActionEvent(tms, 0, "isChanged"));
                sendTime = null;
            } else if (e.getSource() == sendTime & e.getActionCommand().equals("Send_Canceled")) {
                return;
            } else {
                // open the send dialog for the parameter telegram of the selected combo box
                TelegramContainer[] telegramContainers = new TelegramContainer[1];
                // The container receives the result of getTelegram, which is null after a failure;
                // the " 00 00" text is passed to TelegramContainer unchanged.
                TelegramContainer telegramContainer = new TelegramContainer(door, " 00 00");
                telegramContainer.add(getTelegram(icb));

                // The timeout comes from this door's communication settings for the container's
                // telegram number and is set before the dialog is shown.
                int tldNumber = telegramContainer.getTlgNumber();
                CommunicationParam comParam = new CommunicationParam(door.getInt());
                int timeout = comParam.getTimeOut(tldNumber);
                telegramContainer.setTimeout(timeout);

                telegramContainers[0] = telegramContainer;

                // The dialog reports back to this listener. sendTime holds it while it is shown,
                // so its events match the first two branches, and is cleared once setVisible
                // returns.
                sendTime = new SendBox(JOptionPane.getRootFrame(), telegramContainers);
                sendTime.addActionListener(this);
                sendTime.setVisible(true);
                sendTime = null;
            }
        }
    }

    /**
     * Adds a titled box with two rows, each a label, the given combo box and its own send button
     * bound to a new sendButtonListener for that box. It changes the preferred size of the two tms
     * combo boxes, which affects them wherever they are shown. Every sensor tab passes the same
     * position, 1, 3, for this box.
     */
    private void CreateResetAndSetup(JPanel p, InputComboBox t1, InputComboBox t2) {
        JPanel panel = new JPanel();
        panel.setBackground(Defines.PANEL_BACKGROUND);
        panel.setPreferredSize(new Dimension(120, 110));
        panel.setBorder(new TmsTitledBorder(ReadIni.getText(8730)));

        t1.setPreferredSize(new Dimension(220, 25));
        t2.setPreferredSize(new Dimension(220, 25));

        JLabelBlack l1 = new JLabelBlack();
        l1.setPreferredSize(new Dimension(180, 25));
        l1.setText(ReadIni.getText(8463));

        JLabelBlack l2 = new JLabelBlack();
        l2.setPreferredSize(new Dimension(180, 25));
        l2.setText(ReadIni.getText(8464));

        JButton sendButton1 = new JButton(ReadIni.getText(9208));
        sendButton1.addActionListener(new sendButtonListener(t1));
        JButton sendButton2 = new JButton(ReadIni.getText(9208));
        sendButton2.addActionListener(new sendButtonListener(t2));

        panel.add(l1);
        panel.add(t1);
        panel.add(sendButton1);

        panel.add(l2);
        panel.add(t2);
        panel.add(sendButton2);

        addComponent(p, panel, 1, 3, 1, 1, 0, 0);
    }

    /**
     * Layout shared by all eight sensor tabs: a group of two t fields, a group of eight
     * parameters, a group of four, a single-parameter group, the reset/setup box, and a box whose
     * button sends this sensor's parameters. Between tpSensor1 and tpSensor8 only the tms fields,
     * the reset/setup combo pair and the sensor number string differ; here the number is "01".
     */
    private JPanel tpSensor1() {
        JPanel p = createGridBagLayoutPanel();
        addComponent(p, new HorizontalPanel(8694, new Object[]{tms.t501, tms.t45}, 50, 100), 0, 0, 1, 1, 0, 0);
        addComponent(p, new HorizontalPanel(8452, new Object[]{tms.n401, tms.n402, tms.n403, tms.n404, tms.n405, tms.n406, tms.n407, tms.n410}, 550, 320), 0, 1, 1, 4, 0, 0);

        addComponent(p, new HorizontalPanel(8453, new Object[]{tms.n255, tms.n411, tms.n413, tms.n771}, 550, -1), 1, 1, 1, 1, 0, 0);
        addComponent(p, new HorizontalPanel(8455, new Object[]{tms.n414}, 550, 70), 1, 2, 1, 1, 0, 0);
        CreateResetAndSetup(p, tms.n408, tms.n409);

        JPanel panel = new JPanel();
        panel.setBackground(Defines.PANEL_BACKGROUND);
        panel.setPreferredSize(new Dimension(500, 130));
        panel.setBorder(new TmsTitledBorder(ReadIni.getText(9200)));

        JLabelBlack l = new JLabelBlack();
        l.setPreferredSize(new Dimension(400, 110));
        l.setText(ReadIni.getText(9201));

        JButton btnSendSensorParameter = new JButton(ReadIni.getText(9208));
        // "01" is appended to the telegram text sent by this button.
        btnSendSensorParameter.addActionListener(new PanelParameter29.sendSensorParameterListener("01"));

        panel.add(l);
        panel.add(btnSendSensorParameter);

        addComponent(p, panel, 1, 0, 1, 1, 0, 0);

        return p;
    }

    /**
     * Second sensor: same layout as tpSensor1, with tms.n432 and tms.n433 for reset/setup and
     * sensor number "02".
     */
    private JPanel tpSensor2() {
        JPanel p = createGridBagLayoutPanel();
        addComponent(p, new HorizontalPanel(8694, new Object[]{tms.t502, tms.t46}, 50, 100), 0, 0, 1, 1, 0, 0);
        addComponent(p, new HorizontalPanel(8452, new Object[]{tms.n420, tms.n421, tms.n422, tms.n423, tms.n424, tms.n430, tms.n431, tms.n434}, 550, 320), 0, 1, 1, 4, 0, 0);
        addComponent(p, new HorizontalPanel(8453, new Object[]{tms.n441, tms.n440, tms.n442, tms.n772}, 550, -1), 1, 1, 1, 1, 0, 0);
        addComponent(p, new HorizontalPanel(8455, new Object[]{tms.n443}, 550, 70), 1, 2, 1, 1, 0, 0);
        CreateResetAndSetup(p, tms.n432, tms.n433);

        JPanel panel = new JPanel();
        panel.setBackground(Defines.PANEL_BACKGROUND);
        panel.setPreferredSize(new Dimension(500, 130));
        panel.setBorder(new TmsTitledBorder(ReadIni.getText(9200)));

        JLabelBlack l = new JLabelBlack();
        l.setPreferredSize(new Dimension(400, 110));
        l.setText(ReadIni.getText(9201));

        JButton btnSendSensorParameter = new JButton(ReadIni.getText(9208));
        btnSendSensorParameter.addActionListener(new PanelParameter29.sendSensorParameterListener("02"));

        panel.add(l);
        panel.add(btnSendSensorParameter);

        addComponent(p, panel, 1, 0, 1, 1, 0, 0);


        return p;
    }

    /**
     * Third sensor: same layout, with tms.n456 and tms.n457 for reset/setup and sensor number
     * "03".
     */
    private JPanel tpSensor3() {
        JPanel p = createGridBagLayoutPanel();
        addComponent(p, new HorizontalPanel(8694, new Object[]{tms.t503, tms.t49}, 50, 100), 0, 0, 1, 1, 0, 0);
        addComponent(p, new HorizontalPanel(8452, new Object[]{tms.n444, tms.n450, tms.n451, tms.n452, tms.n453, tms.n454, tms.n455, tms.n458}, 550, 320), 0, 1, 1, 4, 0, 0);
        addComponent(p, new HorizontalPanel(8453, new Object[]{tms.n460, tms.n459, tms.n461, tms.n773}, 550, -1), 1, 1, 1, 1, 0, 0);
        addComponent(p, new HorizontalPanel(8455, new Object[]{tms.n462}, 550, 70), 1, 2, 1, 1, 0, 0);
        CreateResetAndSetup(p, tms.n456, tms.n457);

        JPanel panel = new JPanel();
        panel.setBackground(Defines.PANEL_BACKGROUND);
        panel.setPreferredSize(new Dimension(500, 130));
        panel.setBorder(new TmsTitledBorder(ReadIni.getText(9200)));

        JLabelBlack l = new JLabelBlack();
        l.setPreferredSize(new Dimension(400, 110));
        l.setText(ReadIni.getText(9201));

        JButton btnSendSensorParameter = new JButton(ReadIni.getText(9208));
        btnSendSensorParameter.addActionListener(new PanelParameter29.sendSensorParameterListener("03"));

        panel.add(l);
        panel.add(btnSendSensorParameter);

        addComponent(p, panel, 1, 0, 1, 1, 0, 0);

        return p;
    }

    /**
     * Fourth sensor: same layout, with tms.n470 and tms.n471 for reset/setup and sensor number
     * "04".
     */
    private JPanel tpSensor4() {
        JPanel p = createGridBagLayoutPanel();
        addComponent(p, new HorizontalPanel(8694, new Object[]{tms.t504, tms.t50}, 50, 100), 0, 0, 1, 1, 0, 0);
        addComponent(p, new HorizontalPanel(8452, new Object[]{tms.n463, tms.n464, tms.n465, tms.n466, tms.n467, tms.n468, tms.n469, tms.n472}, 550, 320), 0, 1, 1, 4, 0, 0);
        addComponent(p, new HorizontalPanel(8453, new Object[]{tms.n474, tms.n473, tms.n480, tms.n774}, 550, -1), 1, 1, 1, 1, 0, 0);
        addComponent(p, new HorizontalPanel(8455, new Object[]{tms.n481}, 550, 70), 1, 2, 1, 1, 0, 0);
        CreateResetAndSetup(p, tms.n470, tms.n471);

        JPanel panel = new JPanel();
        panel.setBackground(Defines.PANEL_BACKGROUND);
        panel.setPreferredSize(new Dimension(500, 130));
        panel.setBorder(new TmsTitledBorder(ReadIni.getText(9200)));

        JLabelBlack l = new JLabelBlack();
        l.setPreferredSize(new Dimension(400, 110));
        l.setText(ReadIni.getText(9201));

        JButton btnSendSensorParameter = new JButton(ReadIni.getText(9208));
        btnSendSensorParameter.addActionListener(new PanelParameter29.sendSensorParameterListener("04"));

        panel.add(l);
        panel.add(btnSendSensorParameter);

        addComponent(p, panel, 1, 0, 1, 1, 0, 0);

        return p;
    }

    /**
     * Fifth sensor: same layout, with tms.n504 and tms.n505 for reset/setup and sensor number
     * "05".
     */
    private JPanel tpSensor5() {
        JPanel p = createGridBagLayoutPanel();
        addComponent(p, new HorizontalPanel(8694, new Object[]{tms.t505, tms.t53}, 50, 100), 0, 0, 1, 1, 0, 0);
        addComponent(p, new HorizontalPanel(8452, new Object[]{tms.n482, tms.n483, tms.n484, tms.n500, tms.n501, tms.n502, tms.n503, tms.n506}, 550, 320), 0, 1, 1, 4, 0, 0);
        addComponent(p, new HorizontalPanel(8453, new Object[]{tms.n508, tms.n507, tms.n509, tms.n780}, 550, -1), 1, 1, 1, 1, 0, 0);
        addComponent(p, new HorizontalPanel(8455, new Object[]{tms.n510}, 550, 70), 1, 2, 1, 1, 0, 0);
        CreateResetAndSetup(p, tms.n504, tms.n505);

        JPanel panel = new JPanel();
        panel.setBackground(Defines.PANEL_BACKGROUND);
        panel.setPreferredSize(new Dimension(500, 130));
        panel.setBorder(new TmsTitledBorder(ReadIni.getText(9200)));

        JLabelBlack l = new JLabelBlack();
        l.setPreferredSize(new Dimension(400, 110));
        l.setText(ReadIni.getText(9201));

        JButton btnSendSensorParameter = new JButton(ReadIni.getText(9208));
        btnSendSensorParameter.addActionListener(new PanelParameter29.sendSensorParameterListener("05"));

        panel.add(l);
        panel.add(btnSendSensorParameter);

        addComponent(p, panel, 1, 0, 1, 1, 0, 0);

        return p;
    }

    /**
     * Sixth sensor: same layout, with tms.n523 and tms.n524 for reset/setup and sensor number
     * "06".
     */
    private JPanel tpSensor6() {
        JPanel p = createGridBagLayoutPanel();
        addComponent(p, new HorizontalPanel(8694, new Object[]{tms.t506, tms.t54}, 50, 100), 0, 0, 1, 1, 0, 0);
        addComponent(p, new HorizontalPanel(8452, new Object[]{tms.n511, tms.n512, tms.n513, tms.n514, tms.n520, tms.n521, tms.n522, tms.n530}, 550, 320), 0, 1, 1, 4, 0, 0);
        addComponent(p, new HorizontalPanel(8453, new Object[]{tms.n532, tms.n531, tms.n533, tms.n781}, 550, -1), 1, 1, 1, 1, 0, 0);
        addComponent(p, new HorizontalPanel(8455, new Object[]{tms.n534}, 550, 70), 1, 2, 1, 1, 0, 0);
        CreateResetAndSetup(p, tms.n523, tms.n524);

        JPanel panel = new JPanel();
        panel.setBackground(Defines.PANEL_BACKGROUND);
        panel.setPreferredSize(new Dimension(500, 130));
        panel.setBorder(new TmsTitledBorder(ReadIni.getText(9200)));

        JLabelBlack l = new JLabelBlack();
        l.setPreferredSize(new Dimension(400, 110));
        l.setText(ReadIni.getText(9201));

        JButton btnSendSensorParameter = new JButton(ReadIni.getText(9208));
        btnSendSensorParameter.addActionListener(new PanelParameter29.sendSensorParameterListener("06"));

        panel.add(l);
        panel.add(btnSendSensorParameter);

        addComponent(p, panel, 1, 0, 1, 1, 0, 0);

        return p;
    }

    /**
     * Seventh sensor: same layout, with tms.n552 and tms.n553 for reset/setup and sensor number
     * "07".
     */
    private JPanel tpSensor7() {
        JPanel p = createGridBagLayoutPanel();
        addComponent(p, new HorizontalPanel(8694, new Object[]{tms.t507, tms.t57}, 50, 100), 0, 0, 1, 1, 0, 0);
        addComponent(p, new HorizontalPanel(8452, new Object[]{tms.n540, tms.n541, tms.n542, tms.n543, tms.n544, tms.n550, tms.n551, tms.n554}, 550, 320), 0, 1, 1, 4, 0, 0);
        addComponent(p, new HorizontalPanel(8453, new Object[]{tms.n561, tms.n560, tms.n562, tms.n782}, 550, -1), 1, 1, 1, 1, 0, 0);
        addComponent(p, new HorizontalPanel(8455, new Object[]{tms.n563}, 550, 70), 1, 2, 1, 1, 0, 0);
        CreateResetAndSetup(p, tms.n552, tms.n553);

        JPanel panel = new JPanel();
        panel.setBackground(Defines.PANEL_BACKGROUND);
        panel.setPreferredSize(new Dimension(500, 130));
        panel.setBorder(new TmsTitledBorder(ReadIni.getText(9200)));

        JLabelBlack l = new JLabelBlack();
        l.setPreferredSize(new Dimension(400, 110));
        l.setText(ReadIni.getText(9201));

        JButton btnSendSensorParameter = new JButton(ReadIni.getText(9208));
        btnSendSensorParameter.addActionListener(new PanelParameter29.sendSensorParameterListener("07"));

        panel.add(l);
        panel.add(btnSendSensorParameter);

        addComponent(p, panel, 1, 0, 1, 1, 0, 0);

        return p;
    }

    /**
     * Eighth sensor: same layout, with tms.n581 and tms.n582 for reset/setup and sensor number
     * "08".
     */
    private JPanel tpSensor8() {
        JPanel p = createGridBagLayoutPanel();
        addComponent(p, new HorizontalPanel(8694, new Object[]{tms.t508, tms.t58}, 50, 100), 0, 0, 1, 1, 0, 0);
        addComponent(p, new HorizontalPanel(8452, new Object[]{tms.n564, tms.n570, tms.n571, tms.n572, tms.n573, tms.n574, tms.n580, tms.n583}, 550, 320), 0, 1, 1, 4, 0, 0);
        addComponent(p, new HorizontalPanel(8453, new Object[]{tms.n600, tms.n584, tms.n601, tms.n783}, 550, -1), 1, 1, 1, 1, 0, 0);
        addComponent(p, new HorizontalPanel(8455, new Object[]{tms.n602}, 550, 70), 1, 2, 1, 1, 0, 0);
        CreateResetAndSetup(p, tms.n581, tms.n582);

        JPanel panel = new JPanel();
        panel.setBackground(Defines.PANEL_BACKGROUND);
        panel.setPreferredSize(new Dimension(500, 130));
        panel.setBorder(new TmsTitledBorder(ReadIni.getText(9200)));

        JLabelBlack l = new JLabelBlack();
        l.setPreferredSize(new Dimension(400, 110));
        l.setText(ReadIni.getText(9201));

        JButton btnSendSensorParameter = new JButton(ReadIni.getText(9208));
        btnSendSensorParameter.addActionListener(new PanelParameter29.sendSensorParameterListener("08"));

        panel.add(l);
        panel.add(btnSendSensorParameter);

        addComponent(p, panel, 1, 0, 1, 1, 0, 0);

        return p;
    }

    /**
     * Tab 0 of jtpSpecialFunctions (Sonstiges): a radio group for n120 and three groups of tms
     * inputs.
     */
    private JPanel tpSonstiges() {
        JPanel p = createGridBagLayoutPanel();

        addComponent(p, new RadioBGroupPanel(4847, tms.n120, 200), 0, 0, 1, 1, 0, 0);
        addComponent(p, new HorizontalPanel((int) (4787), new Object[]{tms.n117, tms.n105, tms.n106, tms.n112, tms.n115, tms.n81, tms.n122, tms.n4, tms.n46, tms.n80}, 500, -1), 0, 1, 1, 4, 0, 0);

        addComponent(p, new HorizontalPanel(4865, new Object[]{tms.n125, tms.n114, tms.n129}, 500, -1), 1, 4, 1, 1, 0, 0);
        addComponent(p, new HorizontalPanel(4867, new Object[]{tms.n110, tms.n123, tms.n111, tms.n109}), 1, 2, 1, 1, 0, 0);

        return p;
    }

    /**
     * Tab 1 of jtpSpecialFunctions (Schaltbefehle).
     */
    private JPanel tpTMS_Soft_Schaltbefehle() {
        JPanel p = createGridBagLayoutPanel();
        addComponent(p, new HorizontalPanel(405, new Object[]{tms.t221, tms.n135, tms.n136}, 460, -1), 0, 0, 1, 1, 0, 0);

        addComponent(p, new RadioBGroupPanel(1984, tms.k221, 200), 0, 1, 1, 1, 0, 0);
        // The elements of n142 are placed one by one, so this tab and tpZulaessigeFunktionen share
        // that component's elements between them.
        addComponent(p, new HorizontalPanel(4985, new Object[]{tms.n142.elements[1], tms.n142.elements[2], tms.n142.elements[3], tms.n142.elements[4],}, 300, -1), 0, 2, 1, 1, 0, 0);

        return p;
    }

    /**
     * Third special-functions tab: seventeen single elements of n142, indices 8 to 10, 12 to 17
     * and 20 to 27. Elements 11, 18 and 19 are not placed here.
     */
    private JPanel tpZulaessigeFunktionen() {
        JPanel p = createGridBagLayoutPanel();

        addComponent(p, new HorizontalPanel(5230, new Object[]{
                        tms.n142.elements[8], tms.n142.elements[9], tms.n142.elements[10], tms.n142.elements[12], tms.n142.elements[13], tms.n142.elements[14], tms.n142.elements[15], tms.n142.elements[16],
                        tms.n142.elements[17], tms.n142.elements[20], tms.n142.elements[21], tms.n142.elements[22], tms.n142.elements[23], tms.n142.elements[24], tms.n142.elements[25], tms.n142.elements[26],
                        tms.n142.elements[27]
                }
                , 300, -1), 0, 0, 1, 2, 0, 0);

        return p;
    }

    /**
     * Tab 7 of panelParamTabs, matching Diagnose; flowContentPane also keeps the result in
     * jtpDiagnose.
     */
    private JComponent tpDiagnose() {
        JPanel p = createGridBagLayoutTabPanel();

        addComponent(p, new HorizontalPanel(4902, new Object[]{tms.n240, tms.n241, tms.n192, tms.n242, tms.n195, tms.n47, tms.n48, tms.n49, tms.n193, tms.n194, tms.n196}, 440, -1), 0, 0, 1, 1, 0, 0);

        return p;
    }

    /**
     * Wraps tms.lernfahrtButton with a label and a listener bound to door and this panel, and
     * keeps the button in buttonLernfahrt for setAccess. Each call adds another listener to the
     * same tms button; the flowContentPanePainted guard limits it to one call.
     */
    private JPanel getLernfahrtPanel() {
        JPanel panel = createGridBagLayoutPanel();
        panel.setBorder(new TmsTitledBorder(4873));

        buttonLernfahrt = null;
        buttonLernfahrt = tms.lernfahrtButton;
        buttonLernfahrt.setToolTip(ReadIni.getText(4906));
        buttonLernfahrt.setPreferredSize(new Dimension(28, 28));
        buttonLernfahrt.setMaximumSize(new Dimension(28, 28));
        buttonLernfahrt.addActionListener(new LehrnfahrtActionListener(door, this));

        JLabelBlack label = new JLabelBlack(ReadIni.getText(4906));
        label.setPreferredSize(new Dimension(200, 22));

        addComponent(panel, label, 0, 0, 1, 1, 1.0, 0);
        addComponent(panel, buttonLernfahrt, 1, 0, 1, 1, 0, 0);

        return panel;
    }

    /**
     * Same pattern for tms.softresetButton, kept in buttonReset; its listener gets only door, and
     * the tooltip and label use different text ids.
     */
    private JPanel getResetPanel() {
        JPanel panel = createGridBagLayoutPanel();
        panel.setBorder(new TmsTitledBorder(4939));

        buttonReset = tms.softresetButton;
        buttonReset.setToolTip(ReadIni.getText(4938));
        buttonReset.setPreferredSize(new Dimension(28, 28));
        buttonReset.setMaximumSize(new Dimension(28, 28));
        buttonReset.addActionListener(new ResetActionListener(door));

        JLabelBlack label = new JLabelBlack(ReadIni.getText(4940));
        label.setPreferredSize(new Dimension(200, 22));

        addComponent(panel, label, 0, 0, 1, 1, 1.0, 0);
        addComponent(panel, buttonReset, 1, 0, 1, 1, 0, 0);

        return panel;
    }

    /**
     * Same pattern for tms.werksButton, kept in buttonWerkseinstellung; its listener gets door and
     * this panel.
     */
    private JPanel getWerksParamPanel() {
        JPanel panel = createGridBagLayoutPanel();
        panel.setBorder(new TmsTitledBorder(4916));

        buttonWerkseinstellung = tms.werksButton;
        buttonWerkseinstellung.setToolTip(ReadIni.getText(5552));
        buttonWerkseinstellung.setPreferredSize(new Dimension(28, 28));
        buttonWerkseinstellung.setMaximumSize(new Dimension(28, 28));
        buttonWerkseinstellung.addActionListener(new WerksParamActionListener(door, this));

        JLabelBlack label = new JLabelBlack(ReadIni.getText(5552));
        label.setPreferredSize(new Dimension(200, 22));

        addComponent(panel, label, 0, 0, 1, 1, 1.0, 0);
        addComponent(panel, buttonWerkseinstellung, 1, 0, 1, 1, 0, 0);

        return panel;
    }

    /**
     * Service sub-pane with one tab, so the Wartung constant is 0; flowContentPane keeps it in
     * jtpService.
     */
    private JTabbedPane tpZK() {
        JTabbedPane po = new JTabbedPane(JTabbedPane.BOTTOM);
        po.setBackground(Defines.PANEL_BACKGROUND);
        po.addTab(ReadIni.getText(1350), tpService());

        return po;
    }

    /**
     * Timer-switch sub-pane, kept in jtpTimerSwitch. The addTab order fixes the indices that
     * updateComponents and setAccess use: pein 0, pzs 1, pwp 2, pft 3, piov 4, functions 5.
     * Reordering these lines means changing the Einstellungen to Funktionen constants and the
     * literal indices in updateComponents.
     */
    private JComponent tpSchaltuhr() {
        JTabbedPane po = createJTabbedPanel();
        jtpTimerSwitch = po;

        po.addTab(ReadIni.getText(1668), pein);
        po.addTab(ReadIni.getText(345), pzs);
        po.addTab(ReadIni.getText(346), pwp);
        po.addTab(ReadIni.getText(347), pft);
        po.addTab(ReadIni.getText(1779), piov);
        po.addTab(ReadIni.getText(106), tpSchaltuhr_Funktionen());

        return po;
    }

    private JPanel tpSchaltuhr_Funktionen() {
        JPanel p = createGridBagLayoutPanel();

        addComponent(p, new HorizontalPanel((int) (337), new Object[]{tms.n133, tms.n134}, 600, -1), 0, 2, 1, 1, 0, 0);

        return p;
    }

    /**
     * Builds two groups of maintenance parameters and the three button panels; building the button
     * panels assigns the button fields that setAccess later uses.
     */
    private JComponent tpService() {
        JPanel p = createGridBagLayoutPanel();

        addComponent(p, new HorizontalPanel((int) (1351), new Object[]{tms.n189, tms.n190,
                tms.WartungsalarmInfo1, tms.n191, tms.n198, tms.WartungsalarmInfo2}, 450, 360), 0, 0, 1, 4, 0, 0);
        addComponent(p, new HorizontalPanel(4787, new Object[]{tms.n197, tms.n11}, 450, 100), 1, 0, 1, 1, 0, 0);
        addComponent(p, getLernfahrtPanel(), 1, 1, 1, 1, 0, 0);
        addComponent(p, getWerksParamPanel(), 1, 2, 1, 1, 0, 0);
        addComponent(p, getResetPanel(), 1, 3, 1, 1, 0, 0);
        return p;
    }

    /**
     * Builds panelParamTabs with ten tabs in a fixed order, which defines the indices the
     * constants below rely on: tpKonfiguration 0, tpFahrparameter 1, tpSonderfunktionen 2,
     * tpMultiPort 3, tpExtModul 4, tpKeys 5, tpCAN_Sensorik 6, diagnosis 7, timer switch 8,
     * service 9. Any exception is passed to error, leaving a partly built panel with the guard
     * already set.
     */
    public void flowContentPane() {
        try {
            if (flowContentPanePainted == false) {
                flowContentPanePainted = true;

                panelParamTabs = new JTabbedPane();
                panelParamTabs.setBackground(Defines.PANEL_BACKGROUND);

                // tms is assigned in the constructor before flowContentPane is called, so on that
                // path this loop does not wait.
                while (tms == null) {
                    getSomeSleep(20);
                }
                panelParamTabs.addTab(ReadIni.getText(4666), tpKonfiguration());
                panelParamTabs.addTab(ReadIni.getText(4667), tpFahrparameter());
                panelParamTabs.addTab(ReadIni.getText(76), tpSonderfunktionen());
                panelParamTabs.addTab(ReadIni.getText(9154), tpMultiPort());
                panelParamTabs.addTab(ReadIni.getText(9155), tpExtModul());
                panelParamTabs.addTab(ReadIni.getText(9168), tpKeys());
                panelParamTabs.addTab(ReadIni.getText(8435), tpCAN_Sensorik()); // Sensorik
                jtpDiagnose = tpDiagnose();
                panelParamTabs.addTab(ReadIni.getText(4668), jtpDiagnose);
                panelParamTabs.addTab(ReadIni.getText(327), tpSchaltuhr());
                jtpService = tpZK();
                panelParamTabs.addTab(ReadIni.getText(348), jtpService); //ZK

                // A one-by-one GridLayout makes the tab pane fill the whole panel.
                setLayout(new GridLayout(1, 1));
                add(panelParamTabs);
            }
        } catch (Exception e) {
            error.setError(e, true);
        }
    }

    // tab indices of panelParamTabs
    private int Konfiguration = 0;
    private int Fahrparameter = 1;
    private int Sonderfunktionen = 2;
    /**
     * Index 3 is the tab added from tpMultiPort.
     */
    private int Erweiterungsmodule = 3;
    /**
     * Seven addTab calls come before the diagnosis tab in flowContentPane, so its index is 7.
     */
    private int Diagnose = 7;
    private int Schaltuhr = 8;
    /**
     * Last of the ten tabs, so 9.
     */
    private int Service = 9;

    // tab indices of jtpSpecialFunctions
    private int Sonstiges = 0;
    private int Schaltbefehle = 1;

    // tab indices of jtpTimerSwitch
    private int Einstellungen = 0;
    /**
     * These follow the addTab order in tpSchaltuhr; updateComponents addresses the same tabs with
     * the literal indices 1 to 5.
     */
    private int ZeitSetzen = 1;
    private int Wochenplan = 2;
    private int Feiertage_Sondertage = 3;
    private int Ferien_Sonderbereiche = 4;
    private int Funktionen = 5;

    // tab index of jtpService
    private int Wartung = 0;

    /**
     * Sets what the user may see from the Access rights for door's address. setTabAccess gives
     * each listed top tab a first setting. For the special-functions, timer-switch and service
     * panes the top tab is then set again from the pane's right combined with setToFirsSelected on
     * that pane, and this later write wins. Without the pane's right its sub-tabs are left as they
     * were and its top tab ends disabled. Needs flowContentPane to have run, since it uses every
     * captured pane and button.
     */
    public void setAccess() {
        String address;
        boolean enabled, enabled2, subTab;
        Access access;

        enabled = false;
        enabled2 = false;
        subTab = false;

        address = door.getAddress();
        access = new Access(address);

        setTabAccess(access, panelParamTabs, Konfiguration, "Unlock_");
        setTabAccess(access, panelParamTabs, Fahrparameter, "KeySwitch");
        setTabAccess(access, panelParamTabs, Sonderfunktionen, "SpecialFunctions");
        setTabAccess(access, panelParamTabs, Erweiterungsmodule, "InOutModul");
        setTabAccess(access, panelParamTabs, Diagnose, "LogFunktions");
        setTabAccess(access, panelParamTabs, Schaltuhr, "TimerSwitch");
        setTabAccess(access, panelParamTabs, Service, "Service");

        subTab = access.getAccess("Probing");

        enabled = access.getAccess("SpecialFunctions");
        enabled2 = false;
        // disableAllSubTabs runs before the per-tab settings, so a sub-tab with no key here, such
        // as the third special-functions tab, keeps whatever state disableAllSubTabs leaves.
        if (enabled) {
            disableAllSubTabs(jtpSpecialFunctions);
            setTabAccess(access, jtpSpecialFunctions, Sonstiges, "OtherSF");
            setTabAccess(access, jtpSpecialFunctions, Schaltbefehle, "SwitchCmdSF");
        }
        enabled2 = setToFirsSelected(jtpSpecialFunctions);
        // Both operands are evaluated. The tab is enabled only when both are true; for example,
        // the right granted but setToFirsSelected returning false disables it.
        panelParamTabs.setEnabledAt(Sonderfunktionen, (enabled & enabled2));

        enabled = access.getAccess("TimerSwitch");
        // These writes act on the same jtpTimerSwitch tabs that updateComponents sets from the 412
        // flag; whichever runs last decides whether they are enabled.
        if (enabled) {
            disableAllSubTabs(jtpTimerSwitch);
            setTabAccess(access, jtpTimerSwitch, ZeitSetzen, "TimeTS");
            setTabAccess(access, jtpTimerSwitch, Einstellungen, "SettingTS");
            setTabAccess(access, jtpTimerSwitch, Wochenplan, "TimeZonesTS");
            setTabAccess(access, jtpTimerSwitch, Feiertage_Sondertage, "HolidaysTS");
            setTabAccess(access, jtpTimerSwitch, Ferien_Sonderbereiche, "VacationsTS");
            setTabAccess(access, jtpTimerSwitch, Funktionen, "FunctionTS");
        }
        enabled2 = setToFirsSelected(jtpTimerSwitch);
        panelParamTabs.setEnabledAt(Schaltuhr, (enabled & enabled2));

        enabled = access.getAccess("Service");
        if (enabled) {
            disableAllSubTabs(jtpService);
            setTabAccess(access, jtpService, Wartung, "MaintenanceS");

            // Each service button is hidden unless its own right is granted; without the Service
            // right the hidden states are not changed here.
            subTab = access.getAccess("TestfDrive");
            buttonLernfahrt.setHidden(subTab == true ? false : true);

            subTab = access.getAccess("Defaults");
            buttonWerkseinstellung.setHidden(subTab == true ? false : true);

            subTab = access.getAccess("Softreset");
            buttonReset.setHidden(subTab == true ? false : true);
        }
        enabled2 = setToFirsSelected(jtpService);
        panelParamTabs.setEnabledAt(Service, (enabled & enabled2));

        enabled2 = setToFirsSelected(panelParamTabs);
        // The whole tab pane is shown only if setToFirsSelected reports true for the top level;
        // setVisible4Firmware(door) runs after all access settings.
        panelParamTabs.setVisible(enabled2);

        setVisible4Firmware(door);
    }

}
