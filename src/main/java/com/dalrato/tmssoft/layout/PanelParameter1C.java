/*
 * Builds the parameter editor for one door as a tabbed pane with six main tabs: configuration,
 * drive parameters, special functions, IO module, timer switch and service. The tabs hold input
 * fields owned by the TMSParameter1C instance and child panels for time setting, holidays, ID
 * cards, alert volume, week plan, vacations and settings. The constructor creates the shared day
 * and week plan data and tms first, registers itself as listener on the child panels, then builds
 * the tabs once and applies access rights. Child panels and input fields report back through
 * actionPerformed, which recomputes the door's changed and to-send flags and fires "Update
 * Buttons".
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
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;

/**
 * Listens to its child panels and to its own events, and serves WeekPlanInterface by handing out
 * its week plan panel.
 */
public class PanelParameter1C extends PanelParameter implements ActionListener, WeekPlanInterface {

	/**
	 * Guards flowContentPane so the tabs are built only once; it is set before building starts, so
	 * a call after a failed build also skips.
	 */
	private boolean flowContentPanePainted = false;

	private TMSParameter1C tms;

	private PanelZeitSetzen pzs;

	private PanelFeiertage_II pft;

	private PanelProgAusweis paw;

	private PanelAlertVolume pav;

	private JTabbedPane jtp;

	/**
	 * Kept so updateComponents can toggle its subtab at index 3 and setAccess can set its subtab
	 * rights.
	 */
	private JTabbedPane jtpTimerSwitch;

	/**
	 * Kept for setAccess, which sets the rights of its maintenance and ID card subtabs.
	 */
	private JTabbedPane jtpService;

	/**
	 * Kept for setAccess, which sets the rights of its single subtab.
	 */
	private JTabbedPane jtpSpecialFunctions;

	private PanelWeekPlan pwp;

	private PanelIOVacation piov;

	private PanelEinstellungen pein;

	private TmsButton buttonLernfahrt;

	private TmsButton buttonWerkseinstellung;

	private TmsButton buttonReset;

	/**
	 * Built in getWerksParamPanel and rewritten by updateWerkParam, so updateWerkParam needs the
	 * service tab to exist.
	 */
	private JLabelBlack werksParamlabel;

	/**
	 * @param door: u.a. Tuernummer etc
	 */
	public PanelParameter1C(DoorDeviceAddress door, ViewParameter parent, DoorsComboBox tName) {
		super();
		super.setDoor(door);
		super.setTName(tName);
		// The parent view is registered as a listener here; this panel registers itself later as
		// well.
		addActionListener(parent);
		ioDayPlans = new IODayPlans();
		// The week plans are built from ioDayPlans, so the day plans must exist first.
		ioWeekPlans = new IOWeekPlans(ioDayPlans);
		newWeekPlans = new HashMap<>();

		pwp = new PanelWeekPlan(this);
		piov = new PanelIOVacation(this);

		// tms must exist before flowContentPane, because every tab builder reads its fields.
		tms = new TMSParameter1C(this);
		super.setTms(tms);

		pzs = new PanelZeitSetzen(door);

		pft = new PanelFeiertage_II(this);

		paw = new PanelProgAusweis(door);

		pav = new PanelAlertVolume(door, 4.0);

		pein = new PanelEinstellungen(this);
		// add all components implementing the PanelParameterInterface
		panelComponents = new Object[] { pzs, tms, pft, paw, pwp, pav, piov, pein };

		// Routes the child panels' events into actionPerformed; tms is not registered here.
		pft.addActionListener(this);
		paw.addActionListener(this);
		pzs.addActionListener(this);
		pwp.addActionListener(this);
		pav.addActionListener(this);
		piov.addActionListener(this);
		pein.addActionListener(this);
		addActionListener(this);

		// Runs last in the constructor because the tab builders need tms and every child panel.
		flowContentPane();
		// Sets the dismiss delay on the shared ToolTipManager, so it applies to every tooltip in
		// the application, not only this panel.
		ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Child panels report with "isChanged"; the flags are then recomputed over this whole
		// panel, not taken from the panel that sent the event.
		if (e.getActionCommand().equals("isChanged")) {
			door.setIsChanged(testChanged());
			door.setPcToSend(testSent());
			fireParameterEvent("Update Buttons");

		} else if (e.getActionCommand().equals("ToDefault")) {
			// Marks the door as changed without calling testChanged; the to-send flag is left as
			// it was.
			door.setIsChanged(true);
			fireParameterEvent("Update Buttons");

		} else if (e.getActionCommand().equals("sent")) {
			// Werksparametereingabe initialisieren
			updateWerkParam();

		} else if (e.getActionCommand().equals("UpdateTimerswich")) {
			// Reads the K412 state from the settings panel rather than from the event source.
			boolean k412 = pein.isK412Selected();

			updateComponents(k412);

		} else {
			// Other events are sorted by source type: number fields only recompute the flags,
			// while other input components also get a range check for their parameter number.
			Object obj = e.getSource();
			if (obj instanceof InputNumberField) {
				door.setIsChanged(testChanged());
				door.setPcToSend(testSent());
				fireParameterEvent("Update Buttons");
			} else if (obj instanceof InterfaceInputComponents) {
				int number = ((InterfaceInputComponents) obj).getParameterNumber();

				// Only the checkbox for parameter 412 switches the timer components; for example,
				// unchecking it disables timer switch subtab 3.
				if (((obj instanceof InputCheckBox) && (number == 412))) {
					updateComponents(((InputCheckBox) obj).isSelected());
				}
				tms.getRangeViolation(number);
				door.setIsChanged(testChanged());
				door.setPcToSend(testSent());
				fireParameterEvent("Update Buttons");
			}
		}
	}

	/**
	 * Passes the K412 state to the door, the timer switch tabs and the week plan, vacation and
	 * holiday panels, then has those three panels check their ranges again under the new state.
	 */
	private void updateComponents(boolean k412) {

		if (k412) {
			// Index 3 is the fourth tab added in tpSchaltuhr, the vacation panel piov.
			jtpTimerSwitch.setEnabledAt(3, true);
			door.setK412(true);
			pein.getL412().setEnabled(false);
		} else {
			jtpTimerSwitch.setEnabledAt(3, false);
			door.setK412(false);
			pein.getL412().setEnabled(false);
		}
		pwp.setIsK412Selected(k412);
		piov.setIsK412Selected(k412);
		pft.setIsK412Selected(k412);
		// check the ranges again after the change

		pft.testRangeViolation();
		pwp.testRangeViolation();
		piov.testRangeViolation();
	}

	@Override
	public boolean updateWerkParam() {
		boolean ret = true;

		// Uses the current selection, while getWerksParamPanel starts the label from the sent
		// value, so after "sent" the label follows the field.
		String item = tms.n25.getSelectedText();

		werksParamlabel.setText(String.format(ReadIni.getText(4917), item));
		return ret;
	}

	@Override
	public PanelWeekPlan getPanelWeekPlan() {
		return pwp;
	}

	private JComponent tpKonfiguration() {
		JPanel p = createGridBagLayoutTabPanel();

		addComponent(p, new HorizontalPanel(5029,
				new Object[] { tms.n1, tms.n45, tms.n3, tms.n9, tms.n4,
						tms.n10, tms.n701, tms.n43, tms.n30, tms.n168 }, 410,
				-1), 0, 0, 1, 2, 0.0, 0.0);

		addComponent(p, new HorizontalPanel(5030, new Object[] { tms.n6,
				tms.n17, tms.n7 }, 460, -1), 1, 0, 1, 1, 0.0, 0.0);

		addComponent(p, new HorizontalPanel(5086, new Object[] { tms.n171,
				tms.n172, tms.n16, tms.n14, tms.n68, tms.n901 }, 460, -1), 1,
				1, 1, 1, 0.0, 0.0);

		addComponent(p, new HorizontalPanel(4652, new Object[] { tms.n67,
				tms.n11, tms.n18 }, 460, -1), 0, 3, 2, 1, 0.0, 0.0);

		return p;
	}

	/**
	 * Returns a grid-bag panel titled with text 382 and no components in it.
	 */
	public JPanel pDoorControlling() {
		JPanel panel = createGridBagLayoutPanel();
		panel.setBorder(new TmsTitledBorder(ReadIni.getText(382)));

		return panel;
	}

	private JComponent tpFahrparameter() {
		JPanel p = createGridBagLayoutTabPanel();

		addComponent(p, new HorizontalPanel(4747, new Object[] { tms.n53,
				tms.n57 }, 460, -1), 0, 0, 1, 1, 0.0, 0.0);
		addComponent(p, new HorizontalPanel(4745, new Object[] { tms.n58,
				tms.n62 }, 460, -1), 1, 0, 1, 1, 0.0, 0.0);
		addComponent(p, new HorizontalPanel(4786, new Object[] { tms.n63,
				tms.n64, tms.n86 }), 0, 1, 1, 1, 0.0, 0.0);
		addComponent(p,
				new HorizontalPanel(5089, new Object[] { tms.n34, tms.n35,
						tms.n36 }), 0, 2, 1, 1, 0.0, 0.0);
		addComponent(
				p,
				new HorizontalPanel(4787, new Object[] { tms.n52, tms.n65,
						tms.n71, tms.n44, tms.n39, tms.n174, tms.n169,
						tms.n170, tms.n907 }), 1, 1, 1, 2, 0.0, 0.0);
		return p;
	}

	private JComponent tpSonderfunktionen() {
		JTabbedPane p = new JTabbedPane(SwingConstants.BOTTOM);
		// Stored for setAccess; the pane's only subtab sits at index 0, the Schaltbefehle index.
		jtpSpecialFunctions = p;
		p.setBackground(Defines.PANEL_BACKGROUND);
		p.addTab(ReadIni.getText(404), tpSpecialSwitch());
		return p;
	}

	private JPanel tpIOModul4(Object[] objects) {

		Object[] elements = new Object[4];

		JPanel p = createGridBagLayoutPanel();

		// Copies the first four entries; a shorter array makes arraycopy throw
		// IndexOutOfBoundsException, and entries beyond four are ignored.
		System.arraycopy(objects, 0, elements, 0, 4);

		HorizontalPanel output = new HorizontalPanel(284, elements, 470, -1);
		addComponent(p, output, 0, 0, 1, 1, 0.0, 0.0);
		return p;
	}

	/**
	 * Returns a titled grid-bag panel with no components in it.
	 */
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

	private JPanel tpSpecialSwitch() {
		JPanel p = createGridBagLayoutPanel();

		// Single elements of the n77, n78 and n79 arrays are split across groups: n79 element 1
		// goes here and element 0 goes into the last group.
		addComponent(p, new HorizontalPanel(405, new Object[] {
				tms.n79.elements[1], tms.t221, tms.n82, tms.n83 }, 460, -1), 0,
				0, 1, 1, 0.0, 0.0);
		addComponent(p, new RadioBGroupPanel(1984, tms.k221, 150), 1, 0, 1, 1,
				0.0, 0.0);
		addComponent(p, new HorizontalPanel(4985, new Object[] {
				tms.n77.elements[0], tms.n77.elements[1], tms.n77.elements[2],
				tms.n77.elements[3], tms.n77.elements[4] }, 300, -1), 0, 1, 1,
				1, 0.0, 0.0);
		addComponent(p, new HorizontalPanel(5230, new Object[] {
				tms.n78.elements[0], tms.n78.elements[1], tms.n78.elements[2],
				tms.n78.elements[3], tms.n78.elements[4],
				tms.n78.elements[5], tms.n78.elements[6],
				tms.n78.elements[7], tms.n79.elements[0] }, 300, -1), 1, 1, 1,
				2, 0.0, 0.0);
		return p;
	}

	private JPanel getLernfahrtPanel() {
		JPanel panel = createGridBagLayoutPanel();
		panel.setBorder(new TmsTitledBorder(4873));

		// Also fills the field that setAccess uses to hide this button.
		buttonLernfahrt = tms.lernfahrtButton;

		buttonLernfahrt.setToolTipText(ReadIni.getText(4906));
		buttonLernfahrt.setPreferredSize(new Dimension(28, 28));
		buttonLernfahrt.setMaximumSize(new Dimension(28, 28));
		// The listener receives both the door and this panel.
		buttonLernfahrt.addActionListener(new LehrnfahrtActionListener(door,
				this));

		JLabelBlack label = new JLabelBlack(ReadIni.getText(4906));

		label.setPreferredSize(new Dimension(200, 22));

		addComponent(panel, label, 0, 0, 1, 1, 1.0, 0.0);
		addComponent(panel, buttonLernfahrt, 1, 0, 1, 1, 0.0, 0.0);
		return panel;
	}

	private JPanel getResetPanel() {
		JPanel panel = createGridBagLayoutPanel();
		panel.setBorder(new TmsTitledBorder(4939));

		buttonReset = tms.softresetButton;
		buttonReset.setToolTipText(ReadIni.getText(4938));
		buttonReset.setPreferredSize(new Dimension(28, 28));
		buttonReset.setMaximumSize(new Dimension(28, 28));
		// Unlike the other two service buttons, this listener receives only the door.
		buttonReset.addActionListener(new ResetActionListener(door));

		JLabelBlack label = new JLabelBlack(ReadIni.getText(4940));

		label.setPreferredSize(new Dimension(200, 22));

		addComponent(panel, label, 0, 0, 1, 1, 1.0, 0.0);
		addComponent(panel, buttonReset, 1, 0, 1, 1, 0.0, 0.0);
		return panel;
	}

	/**
	 * Panel fuer Werkseinstellungen
	 */
	private JPanel getWerksParamPanel() {
		JPanel panel = createGridBagLayoutPanel();
		panel.setBorder(new TmsTitledBorder(4916));

		buttonWerkseinstellung = tms.werksButton;
		buttonWerkseinstellung.setToolTipText(ReadIni.getText(4917));
		buttonWerkseinstellung.setPreferredSize(new Dimension(28, 28));
		buttonWerkseinstellung.setMaximumSize(new Dimension(28, 28));
		buttonWerkseinstellung.setMinimumSize(new Dimension(28, 28));
		buttonWerkseinstellung
				.addActionListener(new WerksParamActionListener(door,
						this));
		// Changes the inherited constraints object before the label and n25 are added to this
		// panel.
		gbc.fill = GridBagConstraints.NONE;

		JLabelBlack label = new JLabelBlack(ReadIni.getText(5032));

		addComponent(panel, label, 0, 0, 1, 1, 1.0, 0.0);
		addComponent(panel, tms.n25, 1, 0, 2, 1, 0.0, 0.0);

		// The first label text comes from the item at the sent index of n25; updateWerkParam later
		// switches it to the selected text.
		String item = (String) tms.n25.getItemAt(tms.n25.getSentValue());

		werksParamlabel = new JLabelBlack(String.format(ReadIni.getText(4917),
				item));
		werksParamlabel.setPreferredSize(new Dimension(200, 22));
		werksParamlabel.setMinimumSize(new Dimension(200, 22));

		addComponent(panel, werksParamlabel, 0, 1, 3, 1, 1.0, 0.0);
		addComponent(panel, buttonWerkseinstellung, 3, 1, 1, 1, 0.0, 0.0);

		return panel;
	}

	public JTabbedPane tpIOModul() {

		// Stored in the inherited tabbedPaneIOMod field; the single tab gets the gray LED icon.
		tabbedPaneIOMod = createJTabbedPanel();

		tabbedPaneIOMod.addTab(
				ReadIni.getText(261),
				Defines.GRAY_LED,
				tpIOModul4(new Object[] { tms.n902, tms.n903, tms.n904,
						tms.n905 }));

		return tabbedPaneIOMod;
	}

	private JTabbedPane tpZK() {
		JTabbedPane tabs = new JTabbedPane(SwingConstants.BOTTOM);
		tabs.setBackground(Defines.PANEL_BACKGROUND);

		// The tab order matches the Wartung (0) and Ausweise (1) indices that setAccess uses.
		tabs.addTab(ReadIni.getText(1350), tpService());
		tabs.addTab(ReadIni.getText(349), paw);

		return tabs;
	}

	private JTabbedPane tpSchaltuhr() {

		JTabbedPane tabs = new JTabbedPane(SwingConstants.BOTTOM);
		tabs.setBackground(Defines.PANEL_BACKGROUND);
		// These five tabs take indices 0 to 4, matching Einstellungen to Funktionen in setAccess;
		// updateComponents relies on piov being at 3.
		tabs.addTab(ReadIni.getText(1668), pein);
		tabs.addTab(ReadIni.getText(346), pwp);
		tabs.addTab(ReadIni.getText(347), pft);
		tabs.addTab(ReadIni.getText(1779), piov);
		tabs.addTab(ReadIni.getText(106), tpSUFunc());

		return tabs;
	}

	private JPanel tpSUFunc() {
		JPanel p = createGridBagLayoutPanel();
		addComponent(p, new HorizontalPanel(337, new Object[] { tms.n80,
				tms.n81 }, 600, -1), 0, 2, 1, 1, 0.0, 0.0);
		return p;
	}

	/**
	 * Building this tab calls the three service panel builders, which set the button fields and
	 * werksParamlabel. setAccess and updateWerkParam therefore need this method to have run.
	 */
	private JComponent tpService() {
		JPanel p = createGridBagLayoutPanel();

		addComponent(p, new HorizontalPanel(1351, new Object[] { tms.n173,
				tms.n85, tms.WartungsalarmInfo1, tms.n167, tms.n166,
				tms.WartungsalarmInfo2, tms.WartungsalarmInfo3 }, 480, 380), 0,
				0, 1, 4, 0.0, 0.0);
		// n25 is also added in getWerksParamPanel; a Swing component has only one parent, so that
		// later add moves it into the factory panel.
		addComponent(p, new HorizontalPanel(4787,
				new Object[] { tms.n25 }), 1, 0, 1, 1, 0.0, 0.0);
		addComponent(p, getLernfahrtPanel(), 1, 1, 1, 1, 0.0, 0.0);
		addComponent(p, getWerksParamPanel(), 1, 2, 1, 1, 0.0, 0.0);

		addComponent(p, getResetPanel(), 1, 3, 1, 1, 0.0, 0.0);
		return p;
	}

	public void flowContentPane() {
		try {
			if (!flowContentPanePainted) {
				flowContentPanePainted = true;

				jtp = new JTabbedPane();
				jtp.setBackground(Defines.PANEL_BACKGROUND);

				// Waits in 20 ms steps until tms is set; from the constructor tms is already
				// assigned, so the loop does not run.
				while (tms == null) {
					getSomeSleep(20);
				}

				// The order of these addTab calls sets the main indices 0 to 5 that the index
				// fields below use; the IO module tab lands at 3.
				jtp.addTab(ReadIni.getText(4666),
						tpKonfiguration());
				jtp.addTab(ReadIni.getText(4667),
						tpFahrparameter());
				jtp.addTab(ReadIni.getText(76), tpSonderfunktionen());
				jtp.addTab(ReadIni.getText(112), tpIOModul());
				jtpTimerSwitch = tpSchaltuhr();
				jtp.addTab(ReadIni.getText(327), jtpTimerSwitch);
				jtpService = tpZK();
				jtp.addTab(
						ReadIni.getText(348),
						jtpService);

				// A one-cell GridLayout lets the tab pane fill the whole panel.
				setLayout(new GridLayout(1, 1));
				add(jtp);
				// Applied last because it needs every tab pane and service button built above.
				setAccess();
			}
		} catch (Exception e) {
			// Any exception during building is handed to the error handler instead of being
			// thrown.
			error.setError(e, true);
		}
	}

	// Indices of the main tabs
	private int Konfiguration = 0;
	/**
	 * Index 3, the IO module tab, has no field here and no access key in setAccess.
	 */
	private int Fahrparameter = 1;
	private int Sonderfunktionen = 2;
	private int Schaltuhr = 4;
	private int Service = 5;

	// Indices of the subtabs of 'Sonderfunktionen'
	private int Schaltbefehle = 0;

	// Indices of the subtabs of 'Schaltuhr'
	private int Einstellungen = 0;
	private int Wochenplan = 1;
	private int Feiertage_Sondertage = 2;
	private int Ferien_Sonderbereiche = 3;
	private int Funktionen = 4;

	// Indices of the subtabs of 'Service'
	private int Wartung = 0;
	private int Ausweise = 1;

	@Override
	public void setAccess() {
		// get the access rights for this door
		boolean value = false;
		boolean allSubTabs = false;
		boolean subTab = false;
		// Rights are read per door, keyed by its address.
		String address = door.getAddress();
		Access access = new Access(address);

		// get access to each tab and set enabled if permition
		setTabAccess(access, jtp, Konfiguration, "Unlock_");
		setTabAccess(access, jtp, Fahrparameter, "KeySwitch");
		setTabAccess(access, jtp, Sonderfunktionen, "SpecialFunctions");
		setTabAccess(access, jtp, Schaltuhr, "TimerSwitch");
		setTabAccess(access, jtp, Service, "Service");

		// Special Functions
		value = access.getAccess("SpecialFunctions");
		allSubTabs = false;
		if (value) {
			// When the tab is allowed, every subtab is disabled first and then enabled again by
			// its own key.
			disableAllSubTabs(jtpSpecialFunctions);
			setTabAccess(access, jtpSpecialFunctions, Schaltbefehle,
					"SwitchCmdSF");
		}
		allSubTabs = setToFirsSelected(jtpSpecialFunctions);
		// The main tab is enabled only when its key is granted and setToFirsSelected on the
		// subtabs returns true.
		jtp.setEnabledAt(Sonderfunktionen, (value & allSubTabs));

		// TimerSwitch
		value = access.getAccess("TimerSwitch");
		if (value) {
			disableAllSubTabs(jtpTimerSwitch);
			setTabAccess(access, jtpTimerSwitch, Einstellungen, "SettingTS");
			setTabAccess(access, jtpTimerSwitch, Wochenplan, "TimeZonesTS");
			setTabAccess(access, jtpTimerSwitch, Feiertage_Sondertage,
					"HolidaysTS");
			setTabAccess(access, jtpTimerSwitch, Ferien_Sonderbereiche,
					"VacationsTS");
			setTabAccess(access, jtpTimerSwitch, Funktionen, "FunctionTS");
		}
		allSubTabs = setToFirsSelected(jtpTimerSwitch);
		jtp.setEnabledAt(Schaltuhr, (value & allSubTabs));

		// Service
		value = access.getAccess("Service");
		if (value) {
			disableAllSubTabs(jtpService);
			setTabAccess(access, jtpService, Ausweise, "IDCardsS");
			setTabAccess(access, jtpService, Wartung, "MaintenanceS");

			// The three buttons are hidden by their own keys, and only when Service is granted;
			// otherwise their state is left unchanged.
			subTab = access.getAccess("TestfDrive");
			buttonLernfahrt.setHidden(!subTab);

			subTab = access.getAccess("Defaults");
			buttonWerkseinstellung.setHidden(!subTab);

			subTab = access.getAccess("Softreset");
			buttonReset.setHidden(!subTab);
		}
		allSubTabs = setToFirsSelected(jtpService);
		jtp.setEnabledAt(Service, (value & allSubTabs));

		// The main pane is shown only if setToFirsSelected on it returns true; the door's firmware
		// then adjusts visibility further.
		jtp.setVisible(setToFirsSelected(jtp));
		setVisible4Firmware(door);
	}

}
