/*
 * Builds the parameter editor for one door device as nested tabbed panes and sends every change
 * made in its sub-panels and input fields through one action handler. That handler keeps the
 * door's changed and to-send flags current and then fires "Update Buttons". The constructor
 * creates the shared day and week plan data, the timer-switch sub-panels and the TMSParameter2A
 * field holder, registers this object as their listener, and then calls flowContentPane once to
 * fill the top-level tabs from the holder's fields. Parameter 412 turns the timer-switch sub-tabs
 * on and off through updateComponents. setAccess, which needs the tabs to exist, enables tabs and
 * hides service buttons based on the rights the database holds for the door's address. Two inner
 * listeners each send one telegram: one per sensor tab, and one per reset/setup combo box through
 * a SendBox dialog.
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
 * Fills and uses fields inherited from PanelParameter (door, ioDayPlans, ioWeekPlans,
 * newWeekPlans, panelComponents, sql, error). As ActionListener it receives events from its own
 * sub-panels and from itself. As WeekPlanInterface it hands out its week plan panel.
 */
public class PanelParameter2A extends PanelParameter implements ActionListener, WeekPlanInterface{

	/**
	 * Holds the SendBox opened by a sendButtonListener, so that the dialog's "Send" and
	 * "Send_Canceled" events can be told apart from button clicks by comparing the event source
	 * with this field. It is set back to null after each use.
	 */
	private SendBox sendTime = null;
	
	/**
	 * Lets flowContentPane build the tab tree only on its first call. Later calls do nothing, so
	 * tabs and listeners are never added twice.
	 */
	private boolean flowContentPanePainted = false;

	/**
	 * Owns every parameter input field placed on the tabs. It is assigned in the constructor
	 * before flowContentPane runs, and flowContentPane reads its fields.
	 */
	private TMSParameter2A tms;
	private PanelZeitSetzen pzs;
	private PanelFeiertage_II pft;
	private PanelWeekPlan pwp;
	private PanelIOVacation piov;
	private PanelEinstellungen pein;

	/**
	 * Order matters here. ioDayPlans must exist before it is handed to IOWeekPlans, tms must be
	 * set before flowContentPane runs, and every sub-panel must exist before it goes into
	 * panelComponents and gets this object as its listener.
	 */
	public PanelParameter2A(DoorDeviceAddress door, ViewParameter parent,
			DoorsComboBox tName) {
		this.door = door;
		// Stores the door selection combo box in the superclass.
		super.setTName(tName);

		// zentrale Objekte erzeugen
		ioDayPlans = new IODayPlans();
		// The week plans are built on the same IODayPlans instance, so both work on one shared
		// day-plan store.
		ioWeekPlans = new IOWeekPlans(ioDayPlans);
		// Starts empty for each new panel.
		newWeekPlans = new HashMap<>();
		// create panel componets
		pwp = new PanelWeekPlan(this);
		piov = new PanelIOVacation(this);
		// tms parameter
		tms = new TMSParameter2A(this);
		// The superclass receives the same TMSParameter2A instance, so base-class code and this
		// class see the same fields.
		super.setTms(tms);
		// zeit setzen
		pzs = new PanelZeitSetzen(door);
		// feiertage
		pft = new PanelFeiertage_II(this);
		// konfiguration
		pein = new PanelEinstellungen(this);
		// add all panels which affects main tab change
		panelComponents = new Object[] { pzs, tms, pft, pwp, piov, pein};

		// add listener
		pft.addActionListener(this);
		// Each timer-switch sub-panel reports its changes to actionPerformed below, which
		// recomputes the door flags.
		pzs.addActionListener(this);
		pwp.addActionListener(this);
		piov.addActionListener(this);
		pein.addActionListener(this);

		// Registering on itself lets events fired through this panel, such as the "isChanged"
		// event raised by sendButtonListener after a successful send, reach actionPerformed as
		// well.
		this.addActionListener(this);

		// once for all
		flowContentPane();
	}

	// ------------------------------------------------------

	@Override
	public void actionPerformed(ActionEvent e) {
		// Recomputes the door's changed flag from testChanged and its to-send flag from testSent,
		// then asks parameter listeners to refresh the buttons.
		if (e.getActionCommand().equals("isChanged")) {
				boolean changed = testChanged();
				door.setIsChanged(changed);
				// send to
				
				boolean send = testSent();
				door.setPcToSend(send);
				// update button
				fireParameterEvent("Update Buttons");
			} else if (e.getActionCommand().equals("ToDefault")) {

				// Marks the door as changed directly, without calling testChanged; the to-send
				// flag keeps whatever value it had.
				door.setIsChanged( true );
				// update button
				fireParameterEvent("Update Buttons");

		} else if (e.getActionCommand().equals("sent")) {

			// Reloads the parameters through the inherited updateWerkParam.
			updateWerkParam();

		} else if (e.getActionCommand().equals("UpdateTimerswich")) {
			// Takes the 412 state from the settings panel's check box instead of from the event
			// source.
			updateComponents(pein.isK412Selected());
		} else {
			// sobald ein Textfeld verändert wurde, muss das Flag daher
			// entsprechend gesetzt werden
			Object obj = e.getSource();
			// Number fields are caught by this first branch, so they only refresh the flags and
			// never reach the range check or the 412 handling in the next branch.
			if (obj instanceof InputNumberField) {
					door.setIsChanged(testChanged());
					// send to
					door.setPcToSend(testSent());
					
					// update button
					fireParameterEvent("Update Buttons");
			} else if (obj instanceof InterfaceInputComponents) {
				// The parameter number tells which parameter the component edits. It drives both
				// the 412 test and the range check.
				int number = ((InterfaceInputComponents) obj)
						.getParameterNumber();

				// parameter 412 switches the timer switch tabs
				if (obj instanceof InputCheckBox && number == 412) {

					// The new 412 state comes straight from the check box that fired the event.
					boolean bA1L412 = ((InputCheckBox) obj).isSelected();
					updateComponents(bA1L412);
				}

				// The range test for this parameter runs before the flags are recomputed and the
				// buttons updated.
				tms.getRangeViolation(number);
					door.setIsChanged(testChanged());
					// send to
					door.setPcToSend(testSent());
					// update button
					fireParameterEvent("Update Buttons");
			}
		}
	}

	// ------------------------------------------------------

	public void updateComponents(boolean p_k412) {
		// Tab 0 (settings) is never touched here, and tab 1 (set time) stays enabled in both
		// branches. Tabs 2 to 5 (week plan, holidays, vacation, functions) follow p_k412. For
		// example, with p_k412 false only tabs 0 and 1 can be selected. jtpTimerSwitch is built in
		// flowContentPane, so this method needs flowContentPane to have run. The settings panel's
		// 412 check box ends up disabled in both branches.
		if (p_k412) {
			jtpTimerSwitch.setEnabledAt(1, true);
			jtpTimerSwitch.setEnabledAt(2, true);
			jtpTimerSwitch.setEnabledAt(3, true);
			jtpTimerSwitch.setEnabledAt(4, true);
			jtpTimerSwitch.setEnabledAt(5, true);
			// The door object keeps the 412 state as well, so code holding only the door can read
			// it.
			door.setK412(true);
			pein.getL412().setEnabled( false );
		} else {
			jtpTimerSwitch.setEnabledAt(1, true);
			jtpTimerSwitch.setEnabledAt(2, false);
			jtpTimerSwitch.setEnabledAt(3, false);
			jtpTimerSwitch.setEnabledAt(4, false);
			jtpTimerSwitch.setEnabledAt(5, false);
			door.setK412(false);
			pein.getL412().setEnabled( false );
		}
		// The sub-panels learn the new state before their range tests run below, so those tests
		// use the new value.
		pwp.setIsK412Selected(p_k412);
		piov.setIsK412Selected(p_k412);
		pft.setIsK412Selected(p_k412);
		
		//wenn k412 geändert wird, soll der Grenzwerttest ausgeführt werden
		pft.testRangeViolation();
		pwp.testRangeViolation();
		piov.testRangeViolation();
	}

	// ---------------------------------------------------------------------

	@Override
	public PanelWeekPlan getPanelWeekPlan() {
		// Returns the same instance that is placed on the week plan tab of the timer switch.
		return pwp;
	}

	/**
	 * Like the other tab builders, it creates a fresh grid-bag panel and places groups of tms
	 * fields in it. The first HorizontalPanel argument is a text number, and the extra numbers set
	 * that group's size and position.
	 */
	private JComponent tpKonfiguration() {
		JPanel p = createGridBagLayoutTabPanel();

		addComponent(p, new HorizontalPanel(9165, new Object[]{tms.n1, tms.n2, tms.n3, tms.n5, tms.n7, tms.n9}, 600, -1), 0, 0, 1, 1, 0, 0);

		return p;
	}

	/**
	 * Builds the drive parameter tab from five field groups.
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

	// ------------------------------------------------------------

	private JComponent tpSonderfunktionen() {
		// The pane is stored in jtpSpecialFunctions so that setAccess can enable its sub-tabs. Tab
		// order is 0 Sonstiges, 1 Schaltbefehle, 2 permitted functions. Only indices 0 and 1 have
		// constants, so setAccess checks only those two one by one.
		JTabbedPane p = new JTabbedPane(JTabbedPane.BOTTOM);
		jtpSpecialFunctions = p;
		p.addTab(ReadIni.getText(75), tpSonstiges());
		p.addTab(ReadIni.getText(404), tpTMS_Soft_Schaltbefehle());
		p.addTab(ReadIni.getText(9156), tpZulaessigeFunktionen());

		return p;
	}

	// --------------------------------------------------------------------

	private JPanel tpMultiPort() {
		// Builds the multi-port tab, which flowContentPane places at top-level index 3.
		JPanel p = createGridBagLayoutTabPanel();

		addComponent(p, new HorizontalPanel(8600, new Object[]{tms.n246}, 460, -1), 0, 0, 1, 1, 0, 0);

		addComponent(p, new HorizontalPanel(6152, new Object[]{tms.n247, tms.n248, tms.n249, tms.n250}, 460, -1), 0, 1, 1, 1, 0, 0);

		addComponent(p, new HorizontalPanel(8601, new Object[]{tms.n251, tms.n252, tms.n253, tms.n254}, 460, -1), 1, 1, 1, 1, 0, 0);

		return p;
	}

	// --------------------------------------

	private JPanel tpExtModul() {
		// Builds the extension module tab at top-level index 4.
		JPanel p = createGridBagLayoutTabPanel();

		addComponent(p, new HorizontalPanel(8602, new Object[]{tms.n256}, 460, -1), 0, 0, 1, 1, 0, 0);

		addComponent(p, new HorizontalPanel(283, new Object[]{tms.n140, tms.n141, tms.n102, tms.n103}, 460, -1), 0, 1, 1, 1, 0, 0);
		addComponent(p, new HorizontalPanel(8603, new Object[]{tms.n172, tms.n173, tms.n174, tms.n175}, 460, -1), 1, 1, 1, 1, 0, 0);

		addComponent(p, new HorizontalPanel(284, new Object[]{tms.n104, tms.n145, tms.n146, tms.n147}, 460, -1), 0, 2, 1, 1, 0, 0);

		return p;
	}

	// --------------------------------------

	private JComponent tpKeys() {
		JPanel p = createGridBagLayoutTabPanel();
		// This tab sets the panel background explicitly after creating the panel.
		p.setBackground(Defines.PANEL_BACKGROUND);

		addComponent(p, new HorizontalPanel(8604, new Object[]{tms.n213}, 500, -1), 0, 0, 1, 1, 0, 0);

		addComponent(p, new HorizontalPanel(207, new Object[]{tms.n207, tms.n208}, 500, -1), 0, 1, 1, 1, 0, 0);

		addComponent(p, new HorizontalPanel(208, new Object[]{tms.n205, tms.n206}, 500, -1), 0, 2, 1, 1, 0, 0);

		return p;
	}

	// --------------------------------------

	private JTabbedPane SensorTabs = new JTabbedPane(JTabbedPane.LEFT);
	/**
	 * Public flags that SetSensorenTabs reads to decide which sensor tabs to build. All start
	 * true, and other code can change them before calling SetSensorenTabs.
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
	 * Clears SensorTabs and rebuilds it, so each call creates new panels and new send listeners
	 * for every sensor whose flag is set. Absent sensors shift later tabs down: with Sensor2Exists
	 * false, sensor 3 lands at index 1. The pane is hidden here and stays hidden when this method
	 * returns. flowContentPane never calls this method, so the CAN sensor tab stays empty until it
	 * is called.
	 */
	public void SetSensorenTabs() {
		SensorTabs.removeAll();
		SensorTabs.setVisible(false);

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
	 * Returns the shared SensorTabs as it is; its content comes only from SetSensorenTabs.
	 */
	private JComponent tpCAN_Sensorik() {
		SensorTabs.setBackground(Defines.PANEL_BACKGROUND);
		return (SensorTabs);
	}

	/**
	 * Sends a fixed command with the two-digit sensor number appended, for example "01" for sensor
	 * 1. It waits for the reply inside actionPerformed and then reports the result in a dialog.
	 */
	class sendSensorParameterListener implements ActionListener {

		/**
		 * Set once in the constructor and appended after the fixed command bytes.
		 */
		String SensorNr = "";

		private sendSensorParameterListener(String p_SensorNr) {
			SensorNr = p_SensorNr;
		}

		@Override
		public void actionPerformed(ActionEvent arg0) {
			// The telegram thread is started with the door and the command string; its third
			// argument is false.
			ThreadTelegramM gTlg = new ThreadTelegramM(door,
					"1D 0C CC " + SensorNr, false);
			gTlg.start();
			// wait for an answer; stop waiting once an answer exists and the thread has ended
			while (gTlg.getAnswer() == null
					|| !(gTlg.getAnswer().isAnswer()) && gTlg.isRunning()) {
				// Polls once a second. Because && binds tighter than ||, the loop continues while
				// there is no answer yet, or while the answer is not a real answer and the thread
				// is still running.
				warte(1000);
			}
			// After the loop the answer is non-null. Its ack flag picks an information or a
			// warning dialog, both with text 9195 as title.
			if (gTlg.getAnswer().getAck()) {
				JOptionPane.showMessageDialog(JOptionPane.getRootFrame(),
						ReadIni.getText(9202), ReadIni.getText(9195),
						JOptionPane.INFORMATION_MESSAGE);
			} else {
				JOptionPane.showMessageDialog(JOptionPane.getRootFrame(),
						ReadIni.getText(9203), ReadIni.getText(9195),
						JOptionPane.WARNING_MESSAGE);
			}
		}

		/**
		 * An interrupt is printed and otherwise ignored, so the polling loop keeps going.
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
	 * Listener of a send button.
	 * Creates and shows the SendBox dialog.
	 *
	 */
	class sendButtonListener implements ActionListener {

		/**
		 * The combo box whose parameter id and current value this listener sends.
		 */
		InputComboBox icb = null;

		private sendButtonListener(InputComboBox p_icb) {
			icb = p_icb;
		}

		/**
		 * Return the telegrams as an array with one telegram
		 *
		 */
		private Telegram[] getTelegram(InputComboBox icb) {

			// get Telegrams
			Telegram[] telegrams = null;
			// Always an array of exactly one telegram, or null if building it fails.
			telegrams = new Telegram[1];

			try {
				// The same number 77 is later passed to setTelegramToDb for the same door.
				telegrams[0] = new Telegram( door, 77);

				// set parameter from gui elemnts
				String P_ID = Globals.DualToHex ( icb.getParameterId() );
				// Splits the first four hex digits into two space-separated pairs, so "ABCD"
				// becomes "AB CD". A result shorter than four characters throws, and the generic
				// catch below then returns null.
				P_ID = P_ID.substring(0, 2) + " " + P_ID.substring(2, 4);
				int P1_Value = icb.getValue();

				// Stores the line "<id> CC <value>", with the value in decimal, and puts the
				// running number that setTelegramToDb returns on the telegram.
				telegrams[0].setLfNr(sql.setTelegramToDb(P_ID + " CC "
						+ P1_Value, door, 77));

			} catch (SQLException e) {
				// SQL failures are checked for a lost database connection before being reported.
				FastSQL.testDatabaseLost(e);
				error.setError(e, true);
				telegrams = null;
			} catch (Exception e) {
				error.setError(e, true);
				// Any other failure is reported too, and the method returns null instead of the
				// array.
				telegrams = null;
			}

			return telegrams;
		}

		public void actionPerformed(ActionEvent e) {

			// Serves both the send button and the SendBox, which registers this listener. Only
			// events whose source is the dialog still held in sendTime count as dialog results; a
			// successful send fires "isChanged" so the outer panel recomputes its flags.
			if (e.getSource() == sendTime
					&& e.getActionCommand().equals("Send")) {
				// Event erzeugen
				fireActionEvent(new ActionEvent(tms,
						0, "isChanged"));

				// set attribut to null
				sendTime = null;

			} else if (e.getSource() == sendTime
					&& e.getActionCommand().equals("Send_Canceled")) {
				// nothing to do when sending was canceled

			} else {

				// Each click builds one new container that holds a single telegram.
				TelegramContainer[] telegramContainers = new TelegramContainer[1];

				// get new telegramContainer
				// !!! only one telegram must get into telegram container !!!
				TelegramContainer telegramContainer = new TelegramContainer(
						door, " 00 00");

				// add telegram
				telegramContainer.add(getTelegram(icb));

				// The timeout is taken from the door's communication parameters and looked up by
				// the value getTlgNumber returns for this container.
				int tldNumber = telegramContainer.getTlgNumber();
				CommunicationParam comParam = new CommunicationParam(door
						.getInt());
				int timeout = comParam.getTimeOut(tldNumber);
				telegramContainer.setTimeout(timeout);

				telegramContainers[0] = telegramContainer;

				// call SendBox to send telegram
				sendTime = new SendBox(JOptionPane.getRootFrame(),
						telegramContainers);
				// Registering this same listener on the dialog is what lets the "Send" and
				// "Send_Canceled" branches above run.
				sendTime.addActionListener(this);
				sendTime.setVisible(true);

				// set attribut sendTime to null
				sendTime = null;
			}
		}
	}

	/**
	 * Builds a titled box with two rows, each a label, a combo box and a send button. Each button
	 * gets its own sendButtonListener bound to its combo box. Every sensor tab calls this method
	 * with its own panel and pair of fields, so each tab gets its own box.
	 */
	private void CreateResetAndSetup(JPanel p, InputComboBox t1,
			InputComboBox t2) {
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
	 * All eight sensor builders share this layout. They differ only in which tms fields they
	 * place, which pair goes to the reset/setup box, and the sensor number string given to the
	 * send listener.
	 */
	private JPanel tpSensor1() {
		JPanel p = createGridBagLayoutPanel();

		addComponent(p, new HorizontalPanel(8694, new Object[]{tms.t501, tms.t45}, 50,
				100), 0, 0, 1, 1, 0, 0);

		// left side
		addComponent(p, new HorizontalPanel(8452, new Object[]{tms.n401, tms.n402,
				tms.n403, tms.n404, tms.n405, tms.n406, tms.n407, tms.n410},
				550, 320), 0, 1, 1, 4, 0, 0);
		// right side
		addComponent(p, new HorizontalPanel(8453, new Object[]{tms.n255, tms.n411,
				tms.n413, tms.n771}, 550, -1), 1, 1, 1, 1, 0, 0);
		addComponent(p, new HorizontalPanel(8455, new Object[]{tms.n414}, 550, 70), 1, 2, 1, 1, 0, 0);

		// Reset- Setup...
		CreateResetAndSetup(p, tms.n408, tms.n409);

		// Sensor Setup
		JPanel panel = new JPanel();
		panel.setBackground(Defines.PANEL_BACKGROUND);
		panel.setPreferredSize(new Dimension(500, 130));
		panel.setBorder(new TmsTitledBorder(ReadIni.getText(9200)));
		JLabelBlack l = new JLabelBlack();
		l.setPreferredSize(new Dimension(400, 110));
		l.setText(ReadIni.getText(9201));
		JButton btnSendSensorParameter = new JButton(ReadIni.getText(9208));
		btnSendSensorParameter
				.addActionListener(new sendSensorParameterListener("01"));
		panel.add(l);
		panel.add(btnSendSensorParameter);
		addComponent(p, panel, 1, 0, 1, 1, 0, 0);

		return p;
	}

	private JPanel tpSensor2() {
		JPanel p = createGridBagLayoutPanel();

		addComponent(p, new HorizontalPanel(8694,
				new Object[] { tms.t502, tms.t46 }, 50, 100), 0, 0, 1, 1, 0,
				0);

		// left side
		addComponent(
				p,
				new HorizontalPanel(8452, new Object[]{tms.n420, tms.n421, tms.n422,
						tms.n423, tms.n424, tms.n430, tms.n431, tms.n434}, 550,
						320), 0, 1, 1, 4, 0, 0);
		// right side
		addComponent(
				p,
				new HorizontalPanel(8453, new Object[]{tms.n441, tms.n440, tms.n442,
						tms.n772}, 550, -1), 1, 1, 1, 1, 0, 0);
		addComponent(
				p,
				new HorizontalPanel(8455, new Object[]{tms.n443}, 550, 70), 1, 2,
				1, 1, 0, 0);

		// Reset- Setup...
		CreateResetAndSetup(p, tms.n432, tms.n433);

		// Sensor Setup
		JPanel panel = new JPanel();
		panel.setBackground(Defines.PANEL_BACKGROUND);
		panel.setPreferredSize(new Dimension(500, 130));
		panel.setBorder(new TmsTitledBorder(ReadIni.getText(9200)));
		JLabelBlack l = new JLabelBlack();
		l.setPreferredSize(new Dimension(400, 110));
		l.setText(ReadIni.getText(9201));
		JButton btnSendSensorParameter = new JButton(ReadIni.getText(9208));
		btnSendSensorParameter
				.addActionListener(new sendSensorParameterListener("02"));
		panel.add(l);
		panel.add(btnSendSensorParameter);
		addComponent(p, panel, 1, 0, 1, 1, 0, 0);

		return p;
	}

	private JPanel tpSensor3() {
		JPanel p = createGridBagLayoutPanel();

		addComponent(p, new HorizontalPanel(8694,
				new Object[] { tms.t503, tms.t49 }, 50, 100), 0, 0, 1, 1, 0,
				0);

		// left side
		addComponent(
				p,
				new HorizontalPanel(8452, new Object[]{tms.n444, tms.n450, tms.n451,
						tms.n452, tms.n453, tms.n454, tms.n455, tms.n458}, 550,
						320), 0, 1, 1, 4, 0, 0);
		// right side
		addComponent(
				p,
				new HorizontalPanel(8453, new Object[]{tms.n460, tms.n459, tms.n461,
						tms.n773}, 550, -1), 1, 1, 1, 1, 0, 0);
		addComponent(
				p,
				new HorizontalPanel(8455, new Object[]{tms.n462}, 550, 70), 1, 2,
				1, 1, 0, 0);

		// Reset- Setup...
		CreateResetAndSetup(p, tms.n456, tms.n457);

		// Sensor Setup
		JPanel panel = new JPanel();
		panel.setBackground(Defines.PANEL_BACKGROUND);
		panel.setPreferredSize(new Dimension(500, 130));
		panel.setBorder(new TmsTitledBorder(ReadIni.getText(9200)));
		JLabelBlack l = new JLabelBlack();
		l.setPreferredSize(new Dimension(400, 110));
		l.setText(ReadIni.getText(9201));
		JButton btnSendSensorParameter = new JButton(ReadIni.getText(9208));
		btnSendSensorParameter
				.addActionListener(new sendSensorParameterListener("03"));
		panel.add(l);
		panel.add(btnSendSensorParameter);
		addComponent(p, panel, 1, 0, 1, 1, 0, 0);

		return p;
	}

	private JPanel tpSensor4() {
		JPanel p = createGridBagLayoutPanel();

		addComponent(p, new HorizontalPanel(8694,
				new Object[] { tms.t504, tms.t50 }, 50, 100), 0, 0, 1, 1, 0,
				0);

		// left side
		addComponent(
				p,
				new HorizontalPanel(8452, new Object[]{tms.n463, tms.n464, tms.n465,
						tms.n466, tms.n467, tms.n468, tms.n469, tms.n472}, 550,
						320), 0, 1, 1, 4, 0, 0);
		// right side
		addComponent(
				p,
				new HorizontalPanel(8453, new Object[]{tms.n474, tms.n473, tms.n480,
						tms.n774}, 550, -1), 1, 1, 1, 1, 0, 0);
		addComponent(
				p,
				new HorizontalPanel(8455, new Object[]{tms.n481}, 550, 70), 1, 2,
				1, 1, 0, 0);

		// Reset- Setup...
		CreateResetAndSetup(p, tms.n470, tms.n471);

		// Sensor Setup
		JPanel panel = new JPanel();
		panel.setBackground(Defines.PANEL_BACKGROUND);
		panel.setPreferredSize(new Dimension(500, 130));
		panel.setBorder(new TmsTitledBorder(ReadIni.getText(9200)));
		JLabelBlack l = new JLabelBlack();
		l.setPreferredSize(new Dimension(400, 110));
		l.setText(ReadIni.getText(9201));
		JButton btnSendSensorParameter = new JButton(ReadIni.getText(9208));
		btnSendSensorParameter
				.addActionListener(new sendSensorParameterListener("04"));
		panel.add(l);
		panel.add(btnSendSensorParameter);
		addComponent(p, panel, 1, 0, 1, 1, 0, 0);

		return p;
	}

	private JPanel tpSensor5() {
		JPanel p = createGridBagLayoutPanel();

		addComponent(p, new HorizontalPanel(8694,
				new Object[] { tms.t505, tms.t53 }, 50, 100), 0, 0, 1, 1, 0,
				0);

		// left side
		addComponent(
				p,
				new HorizontalPanel(8452, new Object[]{tms.n482, tms.n483, tms.n484,
						tms.n500, tms.n501, tms.n502, tms.n503, tms.n506}, 550,
						320), 0, 1, 1, 4, 0, 0);
		// right side
		addComponent(
				p,
				new HorizontalPanel(8453, new Object[]{tms.n508, tms.n507, tms.n509,
						tms.n780}, 550, -1), 1, 1, 1, 1, 0, 0);
		addComponent(
				p,
				new HorizontalPanel(8455, new Object[]{tms.n510}, 550, 70), 1, 2,
				1, 1, 0, 0);

		// Reset- Setup...
		CreateResetAndSetup(p, tms.n504, tms.n505);

		// Sensor Setup
		JPanel panel = new JPanel();
		panel.setBackground(Defines.PANEL_BACKGROUND);
		panel.setPreferredSize(new Dimension(500, 130));
		panel.setBorder(new TmsTitledBorder(ReadIni.getText(9200)));
		JLabelBlack l = new JLabelBlack();
		l.setPreferredSize(new Dimension(400, 110));
		l.setText(ReadIni.getText(9201));
		JButton btnSendSensorParameter = new JButton(ReadIni.getText(9208));
		btnSendSensorParameter
				.addActionListener(new sendSensorParameterListener("05"));
		panel.add(l);
		panel.add(btnSendSensorParameter);
		addComponent(p, panel, 1, 0, 1, 1, 0, 0);

		return p;
	}

	private JPanel tpSensor6() {
		JPanel p = createGridBagLayoutPanel();

		addComponent(p, new HorizontalPanel(8694,
				new Object[] { tms.t506, tms.t54 }, 50, 100), 0, 0, 1, 1, 0,
				0);

		// left side
		addComponent(
				p,
				new HorizontalPanel(8452, new Object[]{tms.n511, tms.n512, tms.n513,
						tms.n514, tms.n520, tms.n521, tms.n522, tms.n530}, 550,
						320), 0, 1, 1, 4, 0, 0);
		// right side
		addComponent(
				p,
				new HorizontalPanel(8453, new Object[]{tms.n532, tms.n531, tms.n533,
						tms.n781}, 550, -1), 1, 1, 1, 1, 0, 0);
		addComponent(
				p,
				new HorizontalPanel(8455, new Object[]{tms.n534}, 550, 70), 1, 2,
				1, 1, 0, 0);

		// Reset- Setup...
		CreateResetAndSetup(p, tms.n523, tms.n524);

		// Sensor Setup
		JPanel panel = new JPanel();
		panel.setBackground(Defines.PANEL_BACKGROUND);
		panel.setPreferredSize(new Dimension(500, 130));
		panel.setBorder(new TmsTitledBorder(ReadIni.getText(9200)));
		JLabelBlack l = new JLabelBlack();
		l.setPreferredSize(new Dimension(400, 110));
		l.setText(ReadIni.getText(9201));
		JButton btnSendSensorParameter = new JButton(ReadIni.getText(9208));
		btnSendSensorParameter
				.addActionListener(new sendSensorParameterListener("06"));
		panel.add(l);
		panel.add(btnSendSensorParameter);
		addComponent(p, panel, 1, 0, 1, 1, 0, 0);

		return p;
	}

	private JPanel tpSensor7() {
		JPanel p = createGridBagLayoutPanel();

		addComponent(p, new HorizontalPanel(8694,
				new Object[] { tms.t507, tms.t57 }, 50, 100), 0, 0, 1, 1, 0,
				0);

		// left side
		addComponent(
				p,
				new HorizontalPanel(8452, new Object[]{tms.n540, tms.n541, tms.n542,
						tms.n543, tms.n544, tms.n550, tms.n551, tms.n554}, 550,
						320), 0, 1, 1, 4, 0, 0);
		// right side
		addComponent(
				p,
				new HorizontalPanel(8453, new Object[]{tms.n561, tms.n560, tms.n562,
						tms.n782}, 550, -1), 1, 1, 1, 1, 0, 0);
		addComponent(
				p,
				new HorizontalPanel(8455, new Object[]{tms.n563}, 550, 70), 1, 2,
				1, 1, 0, 0);

		// Reset- Setup...
		CreateResetAndSetup(p, tms.n552, tms.n553);

		// Sensor Setup
		JPanel panel = new JPanel();
		panel.setBackground(Defines.PANEL_BACKGROUND);
		panel.setPreferredSize(new Dimension(500, 130));
		panel.setBorder(new TmsTitledBorder(ReadIni.getText(9200)));
		JLabelBlack l = new JLabelBlack();
		l.setPreferredSize(new Dimension(400, 110));
		l.setText(ReadIni.getText(9201));
		JButton btnSendSensorParameter = new JButton(ReadIni.getText(9208));
		btnSendSensorParameter
				.addActionListener(new sendSensorParameterListener("07"));
		panel.add(l);
		panel.add(btnSendSensorParameter);
		addComponent(p, panel, 1, 0, 1, 1, 0, 0);

		return p;
	}

	private JPanel tpSensor8() {
		JPanel p = createGridBagLayoutPanel();

		addComponent(p, new HorizontalPanel(8694,
				new Object[] { tms.t508, tms.t58 }, 50, 100), 0, 0, 1, 1, 0,
				0);

		// left side
		addComponent(
				p,
				new HorizontalPanel(8452, new Object[]{tms.n564, tms.n570, tms.n571,
						tms.n572, tms.n573, tms.n574, tms.n580, tms.n583}, 550,
						320), 0, 1, 1, 4, 0, 0);
		// right side
		addComponent(
				p,
				new HorizontalPanel(8453, new Object[]{tms.n600, tms.n584, tms.n601,
						tms.n783}, 550, -1), 1, 1, 1, 1, 0, 0);
		addComponent(
				p,
				new HorizontalPanel(8455, new Object[]{tms.n602}, 550, 70), 1, 2,
				1, 1, 0, 0);

		// Reset- Setup...
		CreateResetAndSetup(p, tms.n581, tms.n582);

		// Sensor Setup
		JPanel panel = new JPanel();
		panel.setBackground(Defines.PANEL_BACKGROUND);
		panel.setPreferredSize(new Dimension(500, 130));
		panel.setBorder(new TmsTitledBorder(ReadIni.getText(9200)));
		JLabelBlack l = new JLabelBlack();
		l.setPreferredSize(new Dimension(400, 110));
		l.setText(ReadIni.getText(9201));
		JButton btnSendSensorParameter = new JButton(ReadIni.getText(9208));
		btnSendSensorParameter
				.addActionListener(new sendSensorParameterListener("08"));
		panel.add(l);
		panel.add(btnSendSensorParameter);
		addComponent(p, panel, 1, 0, 1, 1, 0, 0);

		return p;
	}

	// --------------------------------------------------
	private JPanel tpSonstiges() {
		// The first two groups are radio-button panels, each for one single parameter; the rest
		// are field groups.
		JPanel p = createGridBagLayoutPanel();

		addComponent(p, new RadioBGroupPanel(4847, tms.n120, 200), 0, 0, 1, 1, 0, 0);

		addComponent(p, new RadioBGroupPanel(4855, tms.n128, 200), 1, 0, 1, 1, 0, 0);

		addComponent(p, new HorizontalPanel(4787, new Object[]{tms.n117,
				tms.n105, tms.n106, tms.n112, tms.n115, tms.n81, tms.n122,
				tms.n46, tms.n80, tms.n68}, 550, -1), 0, 1, 1, 4, 0, 0);

		addComponent(p, new HorizontalPanel(4865, new Object[]{tms.n125,
				tms.n114, tms.n129}, 550, -1), 1, 2, 1, 1, 0, 0);

		addComponent(p, new HorizontalPanel(9099, new Object[]{tms.n40,
				tms.n70, tms.n41}, 550, -1), 1, 3, 1, 1, 0, 0);

		return p;
	}

	// ------------------------------------------------------------------------

	private JPanel tpTMS_Soft_Schaltbefehle() {
		JPanel p = createGridBagLayoutPanel();

		addComponent(p, new HorizontalPanel(405, new Object[]{tms.t221, tms.n135,
				tms.n136}, 460, -1), 0, 0, 1, 1, 0, 0);

		addComponent(
				p,
				new RadioBGroupPanel(1984, tms.k221, 200), 0, 1,
				1, 1, 0, 0);

		// Elements 1 to 4 of tms.n142 go here. Elements 8 to 27, skipping 11, 18 and 19, go on the
		// permitted-functions tab. Elements 0 and 5 to 7 are placed on neither tab.
		addComponent(p, new HorizontalPanel(4985, new Object[]{
				tms.n142.elements[1], tms.n142.elements[2], tms.n142.elements[3],
				tms.n142.elements[4] }, 300, -1), 0, 2, 1, 1, 0, 0);

		return p;
	}

	// ------------------------------------------------------------------------

	private JPanel tpZulaessigeFunktionen() {
		JPanel p = createGridBagLayoutPanel();

		addComponent(
				p,
				 new HorizontalPanel(5230, new Object[]{tms.n142.elements[8], tms.n142.elements[9],
						tms.n142.elements[10], tms.n142.elements[12], tms.n142.elements[13],
						tms.n142.elements[14], tms.n142.elements[15], tms.n142.elements[16],
						tms.n142.elements[17], tms.n142.elements[20], tms.n142.elements[21],
						tms.n142.elements[22], tms.n142.elements[23], tms.n142.elements[24],
						tms.n142.elements[25], tms.n142.elements[26], tms.n142.elements[27] }, 300, -1),
				0, 0, 1, 2, 0, 0);

		return p;

	}

	// ------------------------------------------------------------------------

	private JComponent tpDiagnose() {
		JPanel p = createGridBagLayoutTabPanel();

		addComponent(p, new HorizontalPanel(4902, new Object[]{tms.n240,
				tms.n241, tms.n192, tms.n242, tms.n195, tms.n47, tms.n48,
				tms.n49, tms.n193, tms.n194, tms.n196}, 440, -1), 0, 0, 1, 1, 0, 0);

		return p;
	}

	/**
	 * Takes the button from tms, gives it a tooltip, a fixed 28 by 28 size and a listener, and
	 * keeps it in buttonLernfahrt so that setAccess can hide it. Each call adds one more listener
	 * to the same button; flowContentPane calls it once through tpService.
	 */
	private JPanel getLernfahrtPanel() {
		JPanel panel = createGridBagLayoutPanel();
		panel.setBorder(new TmsTitledBorder(4873));

		buttonLernfahrt = null;
		buttonLernfahrt = tms.lernfahrtButton;

		buttonLernfahrt.setToolTip(ReadIni.getText(4906));
		buttonLernfahrt.setPreferredSize(new Dimension(28, 28));
		buttonLernfahrt.setMaximumSize(new Dimension(28, 28));
		buttonLernfahrt.addActionListener(new LehrnfahrtActionListener(door,
				this));

		JLabelBlack label = new JLabelBlack(ReadIni.getText(4906));

		label.setPreferredSize(new Dimension(200, 22));

		addComponent(panel, label, 0, 0, 1, 1, 1, 0);
		addComponent(panel, buttonLernfahrt, 1, 0, 1, 1, 0, 0);

		return panel;
	}

	private JPanel getResetPanel() {
		JPanel panel = createGridBagLayoutPanel();
		panel.setBorder(new TmsTitledBorder(4939));

		// Kept in a field for the same reason: setAccess hides it based on the "Softreset" right.
		buttonReset = tms.softresetButton;

		buttonReset.setToolTip(ReadIni.getText(4938));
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

		// setAccess hides this button based on the "Defaults" right.
		buttonWerkseinstellung = tms.werksButton;

		buttonWerkseinstellung.setToolTip(ReadIni.getText(5552));
		buttonWerkseinstellung.setPreferredSize(new Dimension(28, 28));
		buttonWerkseinstellung.setMaximumSize(new Dimension(28, 28));
		buttonWerkseinstellung.addActionListener(new WerksParamActionListener(
				door, this));

		JLabelBlack label = new JLabelBlack(ReadIni.getText(5552));

		label.setPreferredSize(new Dimension(200, 22));

		addComponent(panel, label, 0, 0, 1, 1, 1, 0);
		addComponent(panel, buttonWerkseinstellung, 1, 0, 1, 1, 0, 0);

		return panel;
	}

	// ------------------------------------------------------------------------

	private JTabbedPane tpZK() {
		// Holds only the maintenance tab, so Wartung is index 0.
		JTabbedPane po = new JTabbedPane(JTabbedPane.BOTTOM);
		po.setBackground(Defines.PANEL_BACKGROUND);
		po.addTab(ReadIni.getText(1350), tpService());
		return po;
	}

	// --- Schaltuhr

	private JComponent tpSchaltuhr() {
		// Tab order here must match the constants Einstellungen to Funktionen used by setAccess,
		// and the tab indices switched in updateComponents.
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

		addComponent(p, new HorizontalPanel(337, new Object[]{tms.n133,
				tms.n134 }, 600, -1), 0, 2, 1, 1, 0, 0);

		return p;
	}

	private JComponent tpService() {
		JPanel p = createGridBagLayoutPanel();

		addComponent(p, new HorizontalPanel(1351, new Object[]{tms.n189,
				tms.n190, tms.WartungsalarmInfo1, tms.n191, tms.n198 ,
				tms.WartungsalarmInfo2}, 450, 360), 0, 0, 1, 4, 0, 0);

		addComponent(
				p,
				new HorizontalPanel(4787, new Object[]{tms.n197, tms.n11}, 450,
						100), 1, 0, 1, 1, 0, 0);
		// These three panels set the button fields that setAccess later reads, so setAccess needs
		// this tab to have been built.
		addComponent(p, getLernfahrtPanel(), 1, 1, 1, 1, 0, 0);
		addComponent(p, getWerksParamPanel(), 1, 2, 1, 1, 0, 0);
		addComponent(p, getResetPanel(), 1, 3, 1, 1, 0, 0);

		return p;
	}

	// ---------------------------------------------------------------------
	// Hauptpanel befuellen

	public void flowContentPane() {
		try {

			// On the first call only, the flag is set before building, so a failure while building
			// does not cause a second attempt.
			if (!flowContentPanePainted) {
				flowContentPanePainted = true;

				panelParamTabs = new JTabbedPane();
				panelParamTabs.setBackground(Defines.PANEL_BACKGROUND);

				// wait until the tms parameters exist
				while (tms == null) {
					// In the constructor tms is assigned before this method is called, so on that
					// path the loop is skipped.
					getSomeSleep(20);
				}

				// The order of these addTab calls fixes the top-level indices that setAccess uses:
				// Konfiguration 0, Fahrparameter 1, Sonderfunktionen 2, Erweiterungsmodule 3 (the
				// tab from tpMultiPort), Diagnose 7, Schaltuhr 8, Service 9. Indices 4 to 6 have
				// no constant.
				panelParamTabs.addTab(ReadIni.getText(4666), tpKonfiguration());
				panelParamTabs.addTab(ReadIni.getText(4667), tpFahrparameter());
				panelParamTabs.addTab(ReadIni.getText(76), tpSonderfunktionen());
				panelParamTabs.addTab(ReadIni.getText(9154), tpMultiPort());
				panelParamTabs.addTab(ReadIni.getText(9155), tpExtModul());
				panelParamTabs.addTab(ReadIni.getText(9168), tpKeys());
				panelParamTabs.addTab(ReadIni.getText(8435), tpCAN_Sensorik());
				jtpDiagnose = tpDiagnose();
				panelParamTabs.addTab(ReadIni.getText(4668), jtpDiagnose);
				panelParamTabs.addTab(ReadIni.getText(327), tpSchaltuhr());
				jtpService = tpZK();
				panelParamTabs.addTab(ReadIni.getText(348), jtpService);

				// A 1 by 1 grid makes the single tab pane fill the whole panel.
				setLayout(new GridLayout(1, 1));
				add(panelParamTabs);
			}
		} catch (Exception e) {
			// Any exception while building is passed to the shared error handler with the flag
			// true.
			error.setError(e, true);
		}
	}

	// ---------------------------------

	private int Konfiguration = 0, Fahrparameter = 1, Sonderfunktionen = 2,
			Erweiterungsmodule = 3,
			Diagnose = 7, Schaltuhr = 8, Service = 9;

	/**
	 * Indices into jtpSpecialFunctions, in the order tpSonderfunktionen adds them.
	 */
	private int Sonstiges = 0, Schaltbefehle = 1;

	/**
	 * Indices into jtpTimerSwitch, in the order tpSchaltuhr adds them.
	 */
	private int Einstellungen = 0, ZeitSetzen = 1,
	Wochenplan = 2, Feiertage_Sondertage = 3, Ferien_Sonderbereiche = 4, Funktionen = 5;

	/**
	 * The only tab in jtpService.
	 */
	private int Wartung = 0;

	/**
	 * Null until flowContentPane runs; setAccess and updateComponents use these panes directly.
	 */
	private JTabbedPane panelParamTabs;
	private JTabbedPane jtpSpecialFunctions;
	private JComponent jtpDiagnose;
	private JTabbedPane jtpTimerSwitch;
	private JTabbedPane jtpService;

	private TmsButton buttonLernfahrt;
	private TmsButton buttonWerkseinstellung;
	private TmsButton buttonReset;

	@Override
	public void setAccess() {
		boolean value = false;
		boolean allSubTabs = false;
		boolean subTab = false;

		// To decide whether some tabs have to be hidden, dependent on the authority,
		// first a Access object is created from the database
		String address = door.getAddress();
		// Each access.getAccess(key) call yields one boolean right for this door address.
		Access access = new Access(address);

		// upper tabs
		setTabAccess(access, panelParamTabs, Konfiguration, "Unlock_");
		setTabAccess(access, panelParamTabs, Fahrparameter, "KeySwitch");
		setTabAccess(access, panelParamTabs, Sonderfunktionen, "SpecialFunctions");
		setTabAccess(access, panelParamTabs, Erweiterungsmodule, "InOutModul");
		setTabAccess(access, panelParamTabs, Diagnose, "LogFunktions");
		setTabAccess(access, panelParamTabs, Schaltuhr, "TimerSwitch");
		setTabAccess(access, panelParamTabs, Service, "Service");

		// Sonderfunktionen and its sub tabs
		subTab = access.getAccess("Probing");
		value = access.getAccess("SpecialFunctions");
		allSubTabs = false;
		// When the right is present, all sub-tabs are disabled first and then the two indexed ones
		// are checked again one by one. Without the right the sub-tabs keep their earlier state.
		// The parent tab is enabled only if the right is present and setToFirsSelected returns
		// true; for example, a granted right with a false result still disables tab 2.
		if (value) {
			disableAllSubTabs(jtpSpecialFunctions);
			setTabAccess(access, jtpSpecialFunctions, Sonstiges, "OtherSF");
			setTabAccess(access, jtpSpecialFunctions, Schaltbefehle, "SwitchCmdSF");
		}
		allSubTabs = setToFirsSelected(jtpSpecialFunctions);
		panelParamTabs.setEnabledAt(Sonderfunktionen, value & allSubTabs);

		// Schaltuhr and its sub tabs
		value = access.getAccess("TimerSwitch");
		if (value) {
			// Same pattern for the timer switch: disable all, then check each of the six sub-tabs
			// against its own key.
			disableAllSubTabs(jtpTimerSwitch);
			setTabAccess(access, jtpTimerSwitch, ZeitSetzen, "TimeTS");
			// "TimeTS" acts on the set-time tab at index 1, "SettingTS" on the settings tab at
			// index 0.
			setTabAccess(access, jtpTimerSwitch, Einstellungen, "SettingTS");
			setTabAccess(access, jtpTimerSwitch, Wochenplan, "TimeZonesTS");
			setTabAccess(access, jtpTimerSwitch, Feiertage_Sondertage, "HolidaysTS");
			setTabAccess(access, jtpTimerSwitch, Ferien_Sonderbereiche, "VacationsTS");
			setTabAccess(access, jtpTimerSwitch, Funktionen, "FunctionTS");
		}
		allSubTabs = setToFirsSelected(jtpTimerSwitch);
		panelParamTabs.setEnabledAt(Schaltuhr, value & allSubTabs);

		// Service and its sub tabs
		value = access.getAccess("Service");
		if (value) {
			disableAllSubTabs(jtpService);
			setTabAccess(access, jtpService, Wartung, "MaintenanceS");
			//for "TestfDrive": if there is no access, the button is hidden
			subTab = access.getAccess("TestfDrive");
			// Service buttons are hidden rather than disabled. This dereferences the button
			// fields, which only exist once tpService has run.
			buttonLernfahrt.setHidden(!subTab);
			//for Defaults
			subTab = access.getAccess("Defaults");
			buttonWerkseinstellung.setHidden(!subTab);
			//for Softreset
			subTab = access.getAccess("Softreset");
			buttonReset.setHidden(!subTab);
		}
		// Runs whether or not the Service right was granted, and its result gates top-level tab 9.
		allSubTabs = setToFirsSelected(jtpService);
		panelParamTabs.setEnabledAt(Service, value & allSubTabs);

		//selection of first enabled panel -> if first panel is not enabled
		allSubTabs = setToFirsSelected(panelParamTabs);
		panelParamTabs.setVisible( allSubTabs );

		// Runs last, after all rights-based enabling and hiding has been applied.
		setVisible4Firmware(door);
	}

}
