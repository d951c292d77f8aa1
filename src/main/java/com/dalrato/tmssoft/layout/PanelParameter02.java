/*
 * Builds and drives the tabbed editor for one door's parameters. The constructor creates the
 * shared day and week plan data and the sub-panels: time setting, the `tms` parameter model, alert
 * volume, week plan, ID cards, holidays, vacation and settings. It registers itself as listener on
 * each of them, then calls `flowContentPane`, which places the input fields of `tms` into eight
 * top-level tab groups. At run time `actionPerformed` receives change events, recomputes the
 * door's changed and to-send flags and fires "Update Buttons" to the parent view. Parameter 412
 * switches the timer-switch tabs between two modes through `updatePcZukoComponents`. That method
 * relies on panels that only `flowContentPane` creates, so the layout must be built first.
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
import com.dalrato.tmssoft.panel.CheckBGroupPanel;
import com.dalrato.tmssoft.panel.CreatePanellLogic;
import com.dalrato.tmssoft.panel.HorizontalPanel;
import com.dalrato.tmssoft.panel.JLabelBlack;
import com.dalrato.tmssoft.panel.JPanelExt;
import com.dalrato.tmssoft.panel.RadioBGroupPanel;
import com.dalrato.tmssoft.panel.TmsTitledBorder;
import com.dalrato.tmssoft.panel.ZM208Panel;
import com.dalrato.tmssoft.tabs.ViewParameter;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

/**
 * Die Klasse PanelParameter02 beschreibt das Panel mit dem die Einstellungen
 * einer Tür verändert werden.
 * 
 * This Class describes the panel which can change and set the parameters on a
 * door
 */
public class PanelParameter02 extends PanelParameter implements
        ActionListener, WeekPlanInterface {

	/**
	 * Guards `flowContentPane` so the tab tree is built at most once per instance, even if the
	 * public method is called again.
	 */
	private boolean flowContentPanePainted = false;

	/**
	 * Parameter model whose input fields (`n100` to `n291`, plus `x10`, `t221`, `h277` and the
	 * `...text` fields) are laid out by the `tp...` builders below. It is also handed to the
	 * superclass in the constructor.
	 */
	private TMSParameter02 tms;
	private PanelZeitSetzen pzs;
	private PanelFeiertage_II pft;
	// Component for the IDcards
	protected PanelAusweise paw;
	private PanelAlertVolume pav;
	/**
	 * Timer-switch sub-tabs built by `tpSchaltuhr`; `updatePcZukoComponents` enables or disables
	 * its vacation tab depending on parameter 412.
	 */
	private Tabs jtpTimerSwitch;
	/**
	 * Tabs of the I/O modules, filled by `tpIOModul` with an extension tab followed by four module
	 * tabs.
	 */
	private Tabs tabbedPaneIOMod;

	private PanelWeekPlan pwp;
	private PanelIOVacation piov;
	private PanelEinstellungen pein;
	/**
	 * Created in `tpSUFunc`; shown only while parameter 412 is selected.
	 */
	private HorizontalPanel l412Panel;
	/**
	 * Created in `tpSUFunc` and shown or hidden together with `l412Panel`.
	 */
	private JLabelBlack labelPC;
	private JPanel tpOpen;
	@SuppressWarnings("unused")
	private JPanel pDoorControlling;
	private Tabs tabsSvp;
	private Tabs tabsLogik;
	// the Panel should be make invisible, or visible if the setting change
	private HorizontalPanel hpFunktionenSchaltuhr;

	// Constants Number for the Panels
	private final static int TAB_ENTRIEGELUNG = 0;
	/**
	 * Slot positions of the eight top-level groups; declaration order differs from the displayed
	 * order. `TAB_MAX` is the slot count, and `flowContentPane` uses each index 0 to 7 exactly
	 * once.
	 */
	private final static int TAB_IO_MODUL = 4;
	private final static int TAB_SVP = 2;
	private final static int TAB_SP_FUNKTION = 3;
	private final static int TAB_SERVICE = 7;
	private final static int TAB_LOGIK = 5;
	private final static int TAB_TIMER = 6; // Timerswitch
	private final static int TAB_KEY = 1;
	private final static int TAB_MAX = 8;

	/**
	 * Creates the parameter panel of a door
	 * 
	 * @param p_door
	 *            the door whose parameters are shown
	 * @param p_parentPanel
	 *            listener for the events of this panel
	 * @param p_dnc02
	 *            combo box with the doors
	 */
	public PanelParameter02(final DoorDeviceAddress p_door,
			final ViewParameter p_parentPanel, final DoorsComboBox p_dnc02) {

		// The door and the door combo box are handed to the superclass before anything else,
		// because the panels built below read the door.
		super.setDoor(p_door);
		super.setTName(p_dnc02);

		// The parent view listens to this panel, so events fired here, such as "Update Buttons",
		// reach it.
		this.addActionListener(p_parentPanel);

		// The week plans are built on the same day-plan object, so both views of the timer program
		// share one set of day plans.
		ioDayPlans = new IODayPlans();
		ioWeekPlans = new IOWeekPlans(ioDayPlans);
		newWeekPlans = new HashMap<>();
		// The week-plan and vacation panels receive this panel as their `WeekPlanInterface` and so
		// can reach the shared plan data through it.
		pwp = new PanelWeekPlan(this);
		piov = new PanelIOVacation(this);
		// The parameter model must exist before `flowContentPane` runs, since every layout builder
		// reads its fields.
		tms = new TMSParameter02(this);
		super.setTms(tms);
		pzs = new PanelZeitSetzen(p_door);
		pft = new PanelFeiertage_II(this);
		paw = new PanelAusweise(p_door);
		pav = new PanelAlertVolume(p_door, 4.0);
		pein = new PanelEinstellungen(this);

		// Groups the eight sub-panels (all but `tms` are Swing panels) in one array held by the
		// superclass.
		this.panelComponents = new Object[] { pzs, tms, pav, pwp, paw, pft,
				piov, pein };

		// This panel listens to every sub-panel except `tms` so their changes reach
		// `actionPerformed`; `tms` receives this panel through its constructor instead.
		pft.addActionListener(this);
		paw.addActionListener(this);
		pzs.addActionListener(this);
		pwp.addActionListener(this);

		pav.addActionListener(this);
		piov.addActionListener(this);
		pein.addActionListener(this);

		// i am interested in the button changes
		this.addActionListener(this);

		// Built last, because the tab builders place the sub-panels created above and read the
		// fields of `tms`.
		this.flowContentPane();
	}

	/**
	 * Dispatches first on the action command string and only then on the event source type; events
	 * matching neither are ignored. Each handled case ends by firing "Update Buttons" so the
	 * parent can refresh its buttons, except the timer-switch update.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {

		// check button prozessbar changed
		if (e.getActionCommand().equals("isChanged")) {
			// Both flags are recomputed from the current field values rather than just set, so
			// undoing an edit clears the changed state again.
			door.setIsChanged(testChanged());
			door.setPcToSend(testSent());
			fireParameterEvent("Update Buttons");
		}

		else if (e.getActionCommand().equals("ToDefault")) {

			// Resetting to defaults marks the door as changed without testing, and leaves the
			// to-send flag untouched.
			door.setIsChanged(true);
			fireParameterEvent("Update Buttons");
		}

		else if (e.getActionCommand().equals("UpdateTimerswich")) {
			// Reapplies the 412 mode from the settings panel's checkbox and refreshes access on
			// the timer-switch tabs, the same steps as a direct 412 checkbox click below.
			updatePcZukoComponents(pein.isK412Selected());
			updateAccess(this.tabsSchaltuhr);

		} else

		{
			// Number fields are matched first, so they only refresh the flags and skip the range
			// tests in the next branch.
			Object obj = e.getSource();

			// es wird nur die Stellen interresante wo ein change kein change
			// wenn was neue gelanden wird
			if (obj instanceof InputNumberField) {
				door.setIsChanged(this.testChanged());
				door.setPcToSend(this.testSent());
				this.fireParameterEvent("Update Buttons");
			} else if (obj instanceof InterfaceInputComponents) {
				// The parameter number identifies the field, both to detect checkbox 412 and to
				// let `tms` check the range of that one parameter.
				int number = ((InterfaceInputComponents) obj)
						.getParameterNumber();

				// checkBox 412 selected:
				if (obj instanceof InputCheckBox && number == 412) {
					// The checkbox's new state drives the mode switch immediately, before the
					// range tests below run against the new mode.
					boolean sel = ((InputCheckBox) obj).isSelected();
					updatePcZukoComponents(sel);
					updateAccess(tabsSchaltuhr);
				}
				// Range checks run before the flags are recomputed, so marks set here are current
				// when the parent updates its buttons.
				pwp.testRangeViolation();
				tms.getRangeViolation(number);

				door.setIsChanged(this.testChanged());
				door.setPcToSend(this.testSent());
				this.fireParameterEvent("Update Buttons");
			}
		}
	}

	/**
	 * Depend on the selection of the CheckBox there will be changes on the GUI
	 * 
	 * @param p_k412
	 */
	private void updatePcZukoComponents(boolean p_k412) {

		if (p_k412) {
			// The tab index is the ordinal of the `VACATION` enum constant, so the enum order must
			// match the insertion order in `tpSchaltuhr`, where vacation is the fifth tab (index
			// 4).
			this.jtpTimerSwitch.setEnabledAt(PanelParameter.TimerSwitchTab.VACATION.ordinal(), true);

			door.setK412(true);
			// With 412 selected, timer-switch fields 213 to 216 are forced to 100, locked, and
			// marked to be saved. On deselect they are unlocked, but keep the value 100 until the
			// user edits them.
			int value = 100;
			tms.n213.setValue(value);
			tms.n214.setValue(value);
			tms.n215.setValue(value);
			tms.n216.setValue(value);
			tms.n213.setEnabled(false);
			tms.n214.setEnabled(false);
			tms.n215.setEnabled(false);
			tms.n216.setEnabled(false);
			this.hpFunktionenSchaltuhr.setVisible(false);
			tms.n213.setToSave(true);
			tms.n214.setToSave(true);
			tms.n215.setToSave(true);
			tms.n216.setToSave(true);
			// The L412 field is disabled in both branches, so it is only ever shown here, never
			// edited.
			pein.getL412().setEnabled(false);
			l412Panel.setVisible(true);
			labelPC.setVisible(true);

		} else {
			this.jtpTimerSwitch.setEnabledAt(PanelParameter.TimerSwitchTab.VACATION.ordinal(), false);

			door.setK412(false);
			tms.n213.setEnabled(true);
			tms.n214.setEnabled(true);
			tms.n215.setEnabled(true);
			tms.n216.setEnabled(true);
			this.hpFunktionenSchaltuhr.setVisible(true);
			tms.n213.setToSave(false);
			tms.n214.setToSave(false);
			tms.n215.setToSave(false);
			tms.n216.setToSave(false);
			pein.getL412().setEnabled(false);
			l412Panel.setVisible(false);
			labelPC.setVisible(false);
		}

		// mark the fields in period tab red
		pwp.setIsK412Selected(p_k412);
		// The week-plan, vacation and holiday panels are told the mode too, and their range tests
		// are rerun so out-of-range marks follow the new mode.
		piov.setIsK412Selected(p_k412);
		pft.setIsK412Selected(p_k412);
		// if there is a number in a field out of range

		pft.testRangeViolation();
		pwp.testRangeViolation();
		piov.testRangeViolation();

	}

	// -----------------------------------------------------------------------//
	// Panel Tab "Open "
	// -----------------------------------------------------------------------//

	private JPanel tpOpen() {

		// Top-level "Open" tab: a row with parameters 102 and 103 at a fixed 800 by 90 size, the
		// combined-function panel, and the door-control panel spanning two columns.
		JPanel p1 = this.createGridBagLayoutTabPanel();

		// the texts should be part from the selection in the languagefiles
		p1.setName(ReadIni.getText(58));
		Object[] o = { tms.n102, tms.n103 };
		HorizontalPanel hp = new HorizontalPanel(190, o);
		hp.setMinimumSize(new Dimension(800, 90));
		hp.setPreferredSize(new Dimension(800, 90));
		this.addComponent(p1, hp, 0, 0, 1, 1, 0, 0);

		this.addComponent(p1, makePanelKombiFunktion(), 0, 1, 1, 1, 0, 0);
		// The door-control panel is also kept in the `pDoorControlling` field.
		this.addComponent(p1, pDoorControlling = pDoorControlling(), 0, 2, 2,
				1, 0, 0);

		return p1;
	}

	// ---------------------------------------------------------------------//
	/**
	 * Panel for Choice of common Tor function
	 * 
	 * @return JPanel
	 */
	// ---------------------------------------------------------------------//
	public JPanel makePanelKombiFunktion() {

		// Titled panel with parameters 100 and 101 side by side and, next to it, the checkbox
		// group taken from `tms.x10`; both parts are fixed at 400 by 100.
		JPanel panel = this.createGridBagLayoutPanel();
		panel.setBorder(new TmsTitledBorder(ReadIni.getText(6124)));
		Object[] o = { tms.n100, tms.n101 };
		HorizontalPanel hp = new HorizontalPanel(186, o);
		hp.setMinimumSize(new Dimension(400, 100));
		hp.setPreferredSize(new Dimension(400, 100));
		this.addComponent(panel, hp, 0, 1, 1, 1, 0, 0);
		CheckBGroupPanel pan = new CheckBGroupPanel(383, tms.x10, 315, 70);
		pan.setMinimumSize(new Dimension(400, 100));
		pan.setPreferredSize(new Dimension(400, 100));
		this.addComponent(panel, pan, 1, 1, 1, 1, 0, 0);
		return panel;
	}

	// ---------------------------------------------------------------------//
	/**
	 * Panel Gate Control
	 * 
	 * @return JPanel
	 */
	// ---------------------------------------------------------------------//
	public JPanel pDoorControlling() {
		// Titled panel with parameters 108/109, 247/248 and 110; `setFirmware(4.0, 0)` is applied
		// only to the 247/248 row.
		JPanel panel = this.createGridBagLayoutPanel();

		panel.setBorder(new TmsTitledBorder(ReadIni.getText(382)));
		HorizontalPanel hp = new HorizontalPanel(193, new Object[] { tms.n108,
				tms.n109 }, 345, -1);

		this.addComponent(panel, hp, 0, 0, 1, 1, 0, 0);

		hp = new HorizontalPanel(380, new Object[] { tms.n247, tms.n248 });
		hp.setFirmware(4.0, 0);
		this.addComponent(panel, hp, 1, 0, 1, 1, 1, 0);

		hp = new HorizontalPanel(381, new Object[] { tms.n110 });
		this.addComponent(panel, hp, 0, 1, 1, 1, 1, 0);
		return panel;
	}

	// ---------------------------------------------------------------------//
	// Panel Tab "Key Switch "
	// ---------------------------------------------------------------------//
	private JPanel tpKeyIntern() {

		// First key-switch sub-tab, holding parameters 122 to 124 in one row and 125 in a second
		// row.
		JPanel p0 = this.createGridBagLayoutPanel();
		p0.setName(ReadIni.getText(199));

		HorizontalPanel hp3 = new HorizontalPanel(208, new Object[] { tms.n122,
				tms.n123, tms.n124 }, 540, -1);
		this.addComponent(p0, hp3, 0, 0, 1, 1, 0, 0);

		hp3 = new HorizontalPanel(207, new Object[] { tms.n125 }, 540, -1);
		this.addComponent(p0, hp3, 0, 1, 1, 1, 0, 0);

		return p0;
	}

	/**
	 * Key-switch sub-tabs 1 to 4 all follow the same two-row pattern; this one holds 112 to 114
	 * and 115, the later ones one field per row (116/117, 118/119, 120/121).
	 */
	private JPanel tpKey1() {

		JPanel p1 = this.createGridBagLayoutPanel();

		HorizontalPanel hp3 = new HorizontalPanel(208, new Object[] { tms.n112,
				tms.n113, tms.n114 }, 540, -1);
		this.addComponent(p1, hp3, 0, 0, 1, 1, 0, 0);

		hp3 = new HorizontalPanel(207, new Object[] { tms.n115 }, 540, -1);
		this.addComponent(p1, hp3, 0, 1, 1, 1, 0, 0);

		return p1;
	}

	/**
	 * Parameters 269 to 271 in one row and 279 below, all at a preferred width of 500.
	 */
	private JPanel tpCCSoft() {
		JPanel p = this.createGridBagLayoutPanel();

		HorizontalPanel hp = new HorizontalPanel(315,
				new Object[] { tms.n269, tms.n270, tms.n271 }, 500, -1);


		this.addComponent(p, hp, 0, 0, 1, 1, 0, 0);
		hp = new HorizontalPanel(1719,
				new Object[] { tms.n279 }, 500, -1);

		this.addComponent(p, hp, 0, 1, 1, 1, 0, 0);
		

		return p;

	}

	private JPanel tpZM208() {
		JPanel p = this.createGridBagLayoutPanel();

		// The switch object of parameter 243 is placed between parameters 242 and 243, so the
		// panel receives three components for two parameters.
		ZM208Panel zmp = new ZM208Panel(79,
				new Object[] { tms.n242, tms.n243.getMySwitch(), tms.n243 },
				500, -1);
		this.addComponent(p, zmp, 0, 0, 1, 1, 0, 0);

		return p;
	}

	private JPanel tpKey2() {

		JPanel p1 = this.createGridBagLayoutPanel();

		HorizontalPanel hp3 = new HorizontalPanel(208, new Object[] { tms.n116 },
				540, -1);
		this.addComponent(p1, hp3, 0, 0, 1, 1, 0, 0);
		hp3 = new HorizontalPanel(207, new Object[] { tms.n117 }, 540, -1);
		this.addComponent(p1, hp3, 0, 1, 1, 1, 0, 0);

		return p1;

	}

	private JPanel tpKey3() {

		JPanel p1 = this.createGridBagLayoutPanel();
		HorizontalPanel hp3 = new HorizontalPanel(208, new Object[] { tms.n118 },
				540, -1);
		this.addComponent(p1, hp3, 0, 0, 1, 1, 0, 0);
		hp3 = new HorizontalPanel(207, new Object[] { tms.n119 }, 540, -1);
		this.addComponent(p1, hp3, 0, 1, 1, 1, 0, 0);
		return p1;
	}

	private JPanel tpKey4() {

		JPanel p1 = this.createGridBagLayoutPanel();
		HorizontalPanel hp3 = new HorizontalPanel(208, new Object[] { tms.n120 },
				540, -1);
		this.addComponent(p1, hp3, 0, 0, 1, 1, 0, 0);
		hp3 = new HorizontalPanel(207, new Object[] { tms.n121 }, 540, -1);
		this.addComponent(p1, hp3, 0, 1, 1, 1, 0, 0);
		return p1;
	}

	private Tabs tpKey() {

		// Fills slots 0 to 4 of the inherited `tabsSt`. `addVisableTabs` is called only after
		// every slot is set, the same order used by all the tab builders here except `tpSchaltuhr`
		// and `tpZK`.
		tabsSt = new Tabs(5, 209);

		Tab t = new Tab(tpKeyIntern(), "KeySwitch", 199, Defines.GRAY_LED);
		tabsSt.setTab(0, t);

		t = new Tab(tpKey1(), "KeySwitch", 200, Defines.GRAY_LED);
		tabsSt.setTab(1, t);

		t = new Tab(tpKey2(), "KeySwitch", 201, Defines.GRAY_LED);
		tabsSt.setTab(2, t);
		t = new Tab(tpKey3(), "KeySwitch", 202, Defines.GRAY_LED);
		tabsSt.setTab(3, t);
		t = new Tab(tpKey4(), "KeySwitch", 203, Defines.GRAY_LED);
		tabsSt.setTab(4, t);
		tabsSt.addVisableTabs();

		return tabsSt;
	}

	// SVP-IO-Modul
	private JPanel tpSVPio(InputComboBox[] p_cb1, InputComboBioR[] p_cb2,
			InputNumberField[] p_tf) {
		// Expects at least four combo boxes. Elements 0 and 1 form row 0, and elements 2 and 3
		// form row 1 next to the two `BioR` combos and the two number fields. Each combo box gets
		// this panel as popup listener.
		JPanel p = this
				.createGridBagLayoutPanel();
		for (int i = 0; i < p_cb1.length; i++)
			p_cb1[i].addPopUpListener(this);

		Object[] o = new Object[2];
		System.arraycopy(p_cb1, 0, o, 0, 2);
		HorizontalPanel hp = new HorizontalPanel(
				283, o, 500, -1);

		this.addComponent(p, hp, 0, 0, 2, 1, 0, 0);

		System.arraycopy(p_cb1, 2, o, 0, 2);
		hp = new HorizontalPanel(284, o,
				500, -1);

		this.addComponent(p, hp, 0, 1, 2, 1, 0, 0);
		hp = new HorizontalPanel(285, p_cb2,
				300, -1);

		this.addComponent(p, hp, 2, 1, 1, 1, 0, 0);

		hp = new HorizontalPanel(189, p_tf, 300, -1);

		this.addComponent(p, hp, 3, 1, 1, 1, 0, 0);

		return p;
	}

	// Slave Panel for Inputs and Outputs
	private JPanel tpIOModul2Ext(Object[] p_o) {

		// Expects twelve components as six pairs. Pairs 0-1, 2-3 and 4-5 form row 0 in columns 0,
		// 2 and 3, and pairs 6-7, 8-9 and 10-11 form row 1 in the same columns. For example,
		// `tpIOModul` passes 249/250, 275/276 and their text fields for the first row.
		JPanel p = this.createGridBagLayoutPanel();

		Object[] o = new Object[2];
		System.arraycopy(p_o, 0, o, 0, 2);
		HorizontalPanel hp = new HorizontalPanel(
				283, o, 500, -1);

		this.addComponent(p, hp, 0, 0, 2, 1, 0, 0);

		System.arraycopy(p_o, 2, o, 0, 2);
		hp = new HorizontalPanel(285, o, 300,
				-1);

		this.addComponent(p, hp, 2, 0, 1, 1, 0, 0);

		System.arraycopy(p_o, 4, o, 0, 2);
		hp = new HorizontalPanel(189, o, 300, -1);

		this.addComponent(p, hp, 3, 0, 1, 1, 0, 0);

		System.arraycopy(p_o, 6, o, 0, 2);
		hp = new HorizontalPanel(284, o,
				500, -1);

		this.addComponent(p, hp, 0, 1, 2, 1, 0, 0);

		System.arraycopy(p_o, 8, o, 0, 2);
		hp = new HorizontalPanel(285, o, 300,
				-1);

		this.addComponent(p, hp, 2, 1, 1, 1, 0, 0);

		System.arraycopy(p_o, 10, o, 0, 2);
		hp = new HorizontalPanel(189, o, 300, -1);

		this.addComponent(p, hp, 3, 1, 1, 1, 0, 0);

		return p;
	}

	private JPanel tpIOModul4(Object[] p_o) {

		// Expects sixteen components in four groups of four: indexes 0-3, 4-7, 8-11 and 12-15
		// become the four horizontal panels, placed in row 0 and then across row 1.
		Object[] o = new Object[4];
		JPanel p = this.createGridBagLayoutPanel();

		// for each io 4 components
		System.arraycopy(p_o, 0, o, 0, 4);
		HorizontalPanel hp1 = new HorizontalPanel(
				283, o, 500, -1);
		System.arraycopy(p_o, 4, o, 0, 4);
		HorizontalPanel hp2 = new HorizontalPanel(
				284, o, 500, -1);
		System.arraycopy(p_o, 8, o, 0, 4);
		HorizontalPanel hp3 = new HorizontalPanel(
				285, o, 300, -1);
		System.arraycopy(p_o, 12, o, 0, 4);
		HorizontalPanel hp4 = new HorizontalPanel(189, o, 300, -1);

		this.addComponent(p, hp1, 0, 0, 2, 1, 0, 0);
		this.addComponent(p, hp2, 0, 1, 2, 1, 0, 0);
		this.addComponent(p, hp3, 2, 1, 1, 1, 0, 0);
		this.addComponent(p, hp4, 3, 1, 1, 1, 0, 0);

		return p;
	}

	private JPanel tpSVPFunk() {

		Object[] o;
		JPanel p = this.createGridBagLayoutPanel();

		HorizontalPanel hp = new HorizontalPanel(107, new Object[] {
				tms.n133, tms.n134 }, 500, -1);


		this.addComponent(p, hp, 0, 0, 1, 1, 0, 0);

		// The row mixes whole fields with the first two elements of the multi-element parameter
		// 136, giving five components: 131, 132, 136[0], 136[1], 137.
		o = new Object[5];

		o[0] = tms.n131;
		o[1] = tms.n132;

		// the first two elements of n136
		o[2] = tms.n136.getElements()[0];
		o[3] = tms.n136.getElements()[1];

		o[4] = tms.n137;

		hp = new HorizontalPanel(106, o);


		this.addComponent(p, hp, 0, 1, 1, 1, 0, 0);

		RadioBGroupPanel rgp = new RadioBGroupPanel(77, tms.n234, 500);
		rgp.setFirmware(3.0, 0);
		this.addComponent(p, rgp, 0, 2, 1, 1, 0, 0);

		return p;
	}

	private Tabs tpSVP() {

		// Tab 0 holds the SVP functions. Tabs 1 and 2 each hold one SVP I/O module (parameters 222
		// to 225 with 230/231, and 226 to 229 with 232/233), added through the scroll pane's
		// viewport.
		tabsSvp = new Tabs(3, 105);

		Tab tab = new Tab(tpSVPFunk(), "SvpHeadfunktions", 452);
		tabsSvp.setTab(0, tab);

		JScrollPane scrollPane = new JScrollPane();
		scrollPane.getViewport().add(
				tpSVPio(new InputComboBox[] { tms.n222, tms.n223,
						tms.n224, tms.n225 }, new InputComboBioR[] { tms.n230,
						tms.n231 }, new InputNumberField[] { tms.n230text,
						tms.n231text }));

		tab = new Tab(scrollPane.getViewport(), "SvpIoModules", 440,
				Defines.GRAY_LED);
		tabsSvp.setTab(1, tab);

		scrollPane = new JScrollPane();
		scrollPane.getViewport().add(
				tpSVPio(new InputComboBox[] { tms.n226, tms.n227,
						tms.n228, tms.n229 }, new InputComboBioR[] { tms.n232,
						tms.n233 }, new InputNumberField[] { tms.n232text,
						tms.n233text }));

		tab = new Tab(scrollPane.getViewport(), "SvpIoModules", 441,
				Defines.GRAY_LED);
		tabsSvp.setTab(2, tab);
		tabsSvp.addVisableTabs();
		return tabsSvp;
	}

	// ---------------------------------------------------------------------//
	// Panel Tab "Special Functions"
	// ---------------------------------------------------------------------//

	private JPanel tpSpecialSpecial() {

		// Checkbox group of parameters 127, 128, 130 and 272 spanning two rows. Below it sit 135
		// and the 273/126 row, and a second column holds the special-operation panel and the radio
		// group of parameter 291.
		JPanel p = this.createGridBagLayoutPanel();
		CheckBGroupPanel chbp = new CheckBGroupPanel(70, new Object[] {
				tms.n127, tms.n128, tms.n130, tms.n272 }, 320, 150);
		this.addComponent(p, chbp, 0, 0, 1, 2, 0, 0);

		HorizontalPanel hp = new HorizontalPanel(110, new Object[] {tms.n135}, 500, -1);
		this.addComponent(p, hp, 0, 2, 1, 1, 0, 0);

		hp = new HorizontalPanel(4059, new Object[] { tms.n273, tms.n126 });

		this.addComponent(p, hp, 0, 3, 1, 1, 0, 0);

		this.addComponent(p, this.Sonderbetrib_1(), 1, 1, 1, 1, 0, 0);

		RadioBGroupPanel rgp = new RadioBGroupPanel(4517, tms.n291, 400);
		rgp.setFirmware(4.3, 0);
		this.addComponent(p, rgp, 1, 2, 1, 1, 0, 0);
		return p;
	}

	/**
	 * Empty inner subclass of `JPanelExt`, instantiated only by `Sonderbetrib_1` instead of a
	 * panel from `createGridBagLayoutPanel`.
	 */
	@SuppressWarnings("serial")
	class MyPanel extends JPanelExt {
	}

	/**
	 * Titled panel with parameter 280 above the radio group of parameter 281; the radio group
	 * carries `setFirmware(4.3, 0)`.
	 */
	public JPanel Sonderbetrib_1() {
		JPanel panel = new MyPanel();
		panel.setBorder(new TmsTitledBorder(ReadIni.getText(4144)));
		this.addComponent(panel, tms.n280, 0, 0, 1, 1, 0, 0);

		RadioBGroupPanel rgp = new RadioBGroupPanel(4148, tms.n281, 250);
		rgp.setFirmware(4.3, 0);
		this.addComponent(panel, rgp, 0, 1, 1, 1, 0, 0);
		return panel;
	}

	private JPanel tpSpecialSwitch() {
		JPanel p = this.createGridBagLayoutPanel();
		p.setName(ReadIni.getText(327));

		// Switch-command row with parameters 217 to 221 plus `t221`, above the radio group of
		// parameter 240, both at width 550.
		HorizontalPanel hp = new HorizontalPanel(405, new Object[] { tms.n217,
				tms.n218, tms.n219, tms.n220, tms.n221, tms.t221 }, 550, -1);

		this.addComponent(p, hp, 0, 0, 1, 1, 0, 0);
		RadioBGroupPanel rgp = new RadioBGroupPanel(1984, tms.n240, 550);

		this.addComponent(p, rgp, 0, 1, 1, 1, 0, 0);

		return p;
	}



	private Tabs tpSpecial() {
		// Six sub-tabs in fixed order: other special functions, switch commands, alert volume, CC
		// soft, network variables and ZM208.
		Tabs tabsSpecial = new Tabs(6, 76);

		Tab t = new Tab(tpSpecialSpecial(), "OtherSF", 75);
		tabsSpecial.setTab(0, t);

		t = new Tab(tpSpecialSwitch(), "SwitchCmdSF", 404);
		tabsSpecial.setTab(1, t);

		t = new Tab(tpAlert(), "VolumeSF", 1947);
		tabsSpecial.setTab(2, t);

		t = new Tab(tpCCSoft(), "CCSoftSF", 311);
		tabsSpecial.setTab(3, t);

		t = new Tab(tpSnvt(), "NetworkVariable", 1670);
		tabsSpecial.setTab(4, t);

		t = new Tab(tpZM208(), "ZM208SF", 78);
		tabsSpecial.setTab(5, t);
		tabsSpecial.addVisableTabs();
		return tabsSpecial;
	}

	private JPanel tpSnvt() {
		JPanel p = this.createGridBagLayoutPanel();

		// Network-variable parameters in two rows, 138, 139, 198 and 199 above 201 to 204.
		HorizontalPanel hp = new HorizontalPanel(1788, new Object[] { tms.n138,
				tms.n139, tms.n198, tms.n199 });
		this.addComponent(p, hp, 0, 0, 1, 1, 0, 0);

		hp = new HorizontalPanel(1789, new Object[] { tms.n201,
				tms.n202, tms.n203, tms.n204 }, 600, -1);
		this.addComponent(p, hp, 0, 1, 1, 1, 0, 0);

		return p;
	}

	// ---------------------------------------------------------------------//
	// Panel Tab "Alert Volumme"
	// ---------------------------------------------------------------------//
	private Component tpAlert() {

		// Returns the same alert-volume panel built in the constructor, so its listener
		// registration stays in effect inside the special-functions tabs.
		return pav;
	}

	// ---------------------------------------------------------------------//
	// Panel Tab "I/O Modul"
	// ---------------------------------------------------------------------//
	public Tabs tpIOModul() {

		// `tabIndex` is incremented after each `setTab`, and `setModulAdr` is called before that.
		// The extension tab therefore takes slot 0 without a module address, and the four module
		// tabs take slots 1 to 4 with addresses 1, 2, 3 and 4.
		int tabIndex = 0;

		tabbedPaneIOMod = new Tabs(5, 112);

		JScrollPane scrollPane = new JScrollPane();
		scrollPane
				.getViewport()
				.add(tpIOModul2Ext(
						new Object[] { tms.n249, tms.n250, tms.n275, tms.n276,
								tms.n275text, tms.n276text, tms.n251, tms.n252,
								tms.n253, tms.n254, tms.n253text, tms.n254text }));

		Tab tab = new Tab(scrollPane.getViewport(), "InOutModul", 310, null);
		// Only the extension tab gets a firmware setting; the four module tabs are built without
		// one.
		tab.setFirmware(3.4, 0);
		tabbedPaneIOMod.setTab(tabIndex++, tab);

		scrollPane = new JScrollPane();
		scrollPane.getViewport().add(
				tpIOModul4(new Object[] { tms.n140, tms.n141, tms.n142,
						tms.n143, tms.n144, tms.n145, tms.n146, tms.n147,
						tms.n172, tms.n173, tms.n174, tms.n175, tms.n172text,
						tms.n173text, tms.n174text, tms.n175text }));
		tab = new Tab(scrollPane.getViewport(), "InOutModul", 261, null);
		tab.setModulAdr(tabIndex);
		tabbedPaneIOMod.setTab(tabIndex++, tab);

		scrollPane = new JScrollPane();
		scrollPane.getViewport().add(
				tpIOModul4(new Object[] { tms.n148, tms.n149, tms.n150,
						tms.n151, tms.n152, tms.n153, tms.n154, tms.n155,
						tms.n176, tms.n177, tms.n178, tms.n179, tms.n176text,
						tms.n177text, tms.n178text, tms.n179text }));
		tab = new Tab(scrollPane.getViewport(), "InOutModul", 262, null);
		tab.setModulAdr(tabIndex);
		tabbedPaneIOMod.setTab(tabIndex++, tab);

		scrollPane = new JScrollPane();
		scrollPane.getViewport().add(
				tpIOModul4(new Object[] { tms.n156, tms.n157, tms.n158,
						tms.n159, tms.n160, tms.n161, tms.n162, tms.n163,
						tms.n180, tms.n181, tms.n182, tms.n183, tms.n180text,
						tms.n181text, tms.n182text, tms.n183text }));
		tab = new Tab(scrollPane.getViewport(), "InOutModul", 263, null);
		tab.setModulAdr(tabIndex);
		tabbedPaneIOMod.setTab(tabIndex++, tab);

		scrollPane = new JScrollPane();
		scrollPane.getViewport().add(
				tpIOModul4(new Object[] { tms.n164, tms.n165, tms.n166,
						tms.n167, tms.n168, tms.n169, tms.n170, tms.n171,
						tms.n184, tms.n185, tms.n186, tms.n187, tms.n184text,
						tms.n185text, tms.n186text, tms.n187text }));
		tab = new Tab(scrollPane.getViewport(), "InOutModul", 264, null);
		tab.setModulAdr(tabIndex);
		tabbedPaneIOMod.setTab(tabIndex++, tab);
		tabbedPaneIOMod.addVisableTabs();
		return tabbedPaneIOMod;
	}

	// ---------------------------------------------------------------------//
	// Panel Tab "Logic Functions"
	// ---------------------------------------------------------------------//
	public Tabs tpLogik() {

		int tabIndex = 0;
		// Eight logic tabs fill slots 0 to 7 in the order the `Tab` objects are added below. The
		// `CreatePanellLogic` objects are all built first and can be created in any order.
		final int MAX_TABS = 8;
		tabsLogik = new Tabs(MAX_TABS, 114);

		CreatePanellLogic p1 = new CreatePanellLogic(new Object[] { tms.n188,
				tms.n189, tms.n190 }, 1);

		CreatePanellLogic p0 = new CreatePanellLogic(new Object[] { tms.n262,
				tms.n263, tms.n264 }, 7);

		CreatePanellLogic p2 = new CreatePanellLogic(new Object[] { tms.n191,
				tms.n192, tms.n193 }, 2);
		int gatterNumber = 7;
		CreatePanellLogic p3 = new CreatePanellLogic(new Object[] { tms.n194,
				tms.n195, tms.n196, tms.n197, tms.n265, tms.n266 }, 3,
				gatterNumber);
		gatterNumber = 10;
		CreatePanellLogic p3a = new CreatePanellLogic(new Object[] { tms.n267,
				tms.n268 }, 3, gatterNumber);
		gatterNumber = 1;
		CreatePanellLogic p5 = new CreatePanellLogic(new Object[] {
				tms.n255, tms.n256, tms.n257, tms.n258 }, 6, gatterNumber);
		gatterNumber = 1;

		CreatePanellLogic p6 = new CreatePanellLogic(new Object[] { tms.n259,
				tms.n260, tms.n261 }, 5, gatterNumber);

		gatterNumber = 2;
		CreatePanellLogic p6a = new CreatePanellLogic(new Object[] { tms.n282,
				tms.n283, tms.n284, tms.n285, tms.n286, tms.n287, tms.n288,
				tms.n289, tms.n290 }, 5, gatterNumber);
		Tab tab = new Tab(p1, "LogFunktions", 287);
		tabsLogik.setTab(tabIndex++, tab);

		tab = new Tab(p0, "LogFunktions", 1300);
		tab.setFirmware(4.0, 0);
		tabsLogik.setTab(tabIndex++, tab);

		tab = new Tab(p2, "LogFunktions", 288);
		tabsLogik.setTab(tabIndex++, tab);

		// Two tabs share heading text 1289 and are told apart by the appended " I" and " II"; text
		// 1287 is used the same way further down.
		tab = new Tab(p3, "LogFunktions", ReadIni.getText(1289) + " I");
		tabsLogik.setTab(tabIndex++, tab);

		tab = new Tab(p3a, "LogFunktions", ReadIni.getText(1289) + " II");
		tabsLogik.setTab(tabIndex++, tab);
		tab.setFirmware(4.0, 0);

		tab = new Tab(p5, "LogFunktions", 1286);
		tab.setFirmware(4.0, 0);
		tabsLogik.setTab(tabIndex++, tab);

		tab = new Tab(p6, "LogFunktions", ReadIni.getText(1287) + " I");
		tab.setFirmware(4.0, 0);
		tabsLogik.setTab(tabIndex++, tab);

		
		tab = new Tab(p6a, "LogFunktions", ReadIni.getText(1287) + " II");
		tab.setFirmware(4.3, 0);
		tabsLogik.setTab(tabIndex++, tab);
		tabsLogik.addVisableTabs();

		return tabsLogik;
	}

	// ---------------------------------------------------------------------//
	// Panel Tab "Service" and here inserted the ZK
	// ---------------------------------------------------------------------//
	private Tabs tpZK() {
		// Three service sub-tabs: the ID-card panel from the constructor, the access-control
		// functions in a scroll viewport, and maintenance.
		Tabs tabsZk = new Tabs(3, 348);
		Tab tab = new Tab(paw, "IDCardsS", 349);
		tabsZk.setTab(0, tab);
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.getViewport().add(tpZKFunc());
		tab = new Tab(scrollPane.getViewport(), "FunctionS", 106);
		tabsZk.setTab(1, tab);
		tab = new Tab(tpWartung(), "MaintenanceS", 1350);
		tabsZk.setTab(2, tab);

		return tabsZk;
	}

	private JPanel tpZKFunc() {
		JPanel p1 = this.createGridBagLayoutPanel();

		// Parameters 205 to 209 span two rows on the left, with 210 to 212 to their right and
		// parameter 200 across both columns below.
		HorizontalPanel hp = new HorizontalPanel(330, new Object[] { tms.n205,
				tms.n206, tms.n207, tms.n208, tms.n209 }, 460, -1);
		this.addComponent(p1, hp, 0, 0, 1, 2, 0, 0);

		hp = new HorizontalPanel(336, new Object[] { tms.n210, tms.n211,
				tms.n212 }, 400, -1);
		this.addComponent(p1, hp, 1, 0, 1, 1, 0, 0);

		hp = new HorizontalPanel(342, new Object[] { tms.n200 });
		this.addComponent(p1, hp, 0, 2, 2, 1, 0, 0);

		return p1;
	}

	// ---------------------------------------------------------------------//
	// Panel Tab SCHALTUHR
	// ---------------------------------------------------------------------//
	private Tabs tpSchaltuhr() {
		// Six sub-tabs in this order: settings, time setting, week plan (scrolled), holidays,
		// vacation, functions. The vacation tab's index 4 is what `updatePcZukoComponents`
		// toggles. The result is also stored in `tabsSchaltuhr`, which `actionPerformed` passes to
		// `updateAccess`.
		int index = 0;
		Tabs tabs = new Tabs(6, 348);
		Tab tab = new Tab(pein, "true", 1668);
		tabs.setTab(index++, tab);
		tab = new Tab(pzs, "TimeTS", 345);
		tabs.setTab(index++, tab);
		JScrollPane scrollPane = new JScrollPane(pwp);
		tab = new Tab(scrollPane.getViewport(), "TimeZonesTS", 346);
		tabs.setTab(index++, tab);
		tab = new Tab(pft, "HolidaysTS", 347);
		tabs.setTab(index++, tab);

		tab = new Tab(piov, "VacationsTS", 1779);
		tabs.setTab(index++, tab);

		tab = new Tab(tpSUFunc(), "FunctionTS", 106);
		tabs.setTab(index++, tab);
		tabsSchaltuhr = tabs;
		return tabs;
	}

	private JPanel tpSUFunc() {
		JPanel p = this.createGridBagLayoutPanel();
		// Creates the three components that `updatePcZukoComponents` shows or hides. These are the
		// function row of parameters 213 to 216, the info label, and the panel holding the
		// settings panel's L412 field.
		hpFunktionenSchaltuhr = new HorizontalPanel(337, new Object[] {
				tms.n213, tms.n214, tms.n215, tms.n216 }, 600, -1);
		this.addComponent(p, hpFunktionenSchaltuhr, 0, 2, 1, 1, 0, 0);

		labelPC = new JLabelBlack(4328);
		labelPC.setBorder(new TmsTitledBorder(4321));
		l412Panel = new HorizontalPanel(4321, new Object[] { pein.getL412() },
				600, -1);

		this.addComponent(p, labelPC, 0, 3, 1, 1, 0, 0);
		this.addComponent(p, l412Panel, 0, 4, 1, 1, 0, 0);

		return p;
	}

	// --------------------------------------------------------------------//
	// tp Service panel
	// --------------------------------------------------------------------//

	private JPanel tpWartung() {
		// Maintenance tab with parameter 274 and `h277` in one row.
		JPanel pl = this.createGridBagLayoutPanel();

		HorizontalPanel hp = new HorizontalPanel(1351, new Object[] { tms.n274,
				tms.h277 }, 450, -1);

		this.addComponent(pl, hp, 0, 2, 1, 1, 0, 0);

		return pl;
	}

	public void flowContentPane() {

		// Any exception while building is handed to the inherited `error` handler instead of
		// leaving the constructor; the guard flag is already set by then, so a later call does not
		// rebuild.
		try {
			if (!flowContentPanePainted) {
				flowContentPanePainted = true;
				// Erzeugt die Parameter Schalterflaeche
				tabsParam = new Tabs(TAB_MAX, 58);
				tabsParam.setTabPlacement(SwingConstants.TOP);

				// Jede Schaltflaeche entspricht eine Parametergruppe
				// Warte bis TMSParameter geladen ist
				while (tms == null) {
					getSomeSleep(10);
				}

				tpOpen = tpOpen();

				// Each top-level tab is placed at its named constant index; all eight slots are
				// set before `addVisableTabs` runs.
				Tab tab = new Tab(tpOpen, "Unlock_", 58);
				tabsParam.setTab(TAB_ENTRIEGELUNG, tab);

				tab = new Tab(tpKey(), "KeySwitch", 209);
				tabsParam.setTab(TAB_KEY, tab);

				tabsSvp = tpSVP();

				tab = new Tab(tpSVP(), "SvpFunctions", 105);
				tabsParam.setTab(TAB_SVP, tab);

				Tabs jtpSpecialFunctions = tpSpecial();

				tab = new Tab(jtpSpecialFunctions, "SpecialFunctions", 76);
				tabsParam.setTab(TAB_SP_FUNKTION, tab);

				tab = new Tab(tpIOModul(), "InOutModul", 112);
				tabsParam.setTab(TAB_IO_MODUL, tab);

				tab = new Tab(tpLogik(), "LogFunktions", 114);
				tabsParam.setTab(TAB_LOGIK, tab);

				// Kept in a field because `updatePcZukoComponents` enables and disables its
				// vacation tab later.
				jtpTimerSwitch = tpSchaltuhr();
				tab = new Tab(jtpTimerSwitch, "TimerSwitch", 327);
				tabsParam.setTab(TAB_TIMER, tab);

				Tabs jtpService = tpZK();
				tab = new Tab(jtpService, "Service", 348);
				tabsParam.setTab(TAB_SERVICE, tab);

				tabsParam.addVisableTabs();
				// the contentPane is build up  
				this.setLayout(new BorderLayout());

				// With a `BorderLayout`, `add` without a constraint places the tab component in
				// the center, so it fills the whole panel.
				this.add(tabsParam.getComponent());
				
				
			}
		} catch (Exception e) {
			error.setError(e, true);
		}
	}

	// --------------------------------------------------------------------//
	/**
	 * @return PannelWeekPlan
	 */
	// --------------------------------------------------------------------//
	@Override
	public PanelWeekPlan getPanelWeekPlan() {
		// Gives the week-plan panel to callers through `WeekPlanInterface`; it is the instance
		// created in the constructor.
		return pwp;
	}
}
