/*
 * Builds and drives a tabbed Swing editor for one door device's parameters, with nested Tabs for
 * unlocking, key switches, SVP functions, special functions, IO modules, timer switch, service,
 * the SCU_UP_NT and SCU_Nottaster groups, alert management and the Ausweise panel. The constructor
 * creates the TMSParameter21 field set and the sub-panels and registers this panel as action
 * listener on most of them. It then calls flowContentPane once to assemble every tab, so all
 * builders depend on tms and the sub-panels already existing. After that, actionPerformed
 * recomputes the door's changed and to-send flags from testChanged and testSent and fires "Update
 * Buttons". Parameter 412 and parameter 1 also reshape the timer-switch and SVP tabs through
 * updateComponents and updateSvpTabComponents.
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

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public class PanelParameter21 extends PanelParameter implements ActionListener,
		WeekPlanInterface {

	/**
	 * Guards flowContentPane so the tab tree is built at most once; it is set before building
	 * starts, so a build that throws part way is not retried.
	 */
	private boolean flowContentPanePainted = false;
	/**
	 * Holds every input field the builders place; it is created in the constructor before any
	 * builder runs and is also handed to the superclass through setTms.
	 */
	private TMSParameter21 tms;

	private PanelZeitSetzen pzs;
	private PanelFeiertage_II pft;
	protected PanelProgAusweis paw;
	protected PanelAusweiseScu paScu;
	private PanelAlertVolume pav;
	private PalelLogic plogic;
	/**
	 * These two licence levels, together with the Defines constants used directly, are attached to
	 * most panels and tabs; the constructor also uses standardLizenz for the timer-switch
	 * sub-panels.
	 */
	private final Lizenz standardLizenz = Defines.STANDARD_LIZENZ;
	private final Lizenz basicLizenz = Defines.BASIC_LIZENZ;
	private Tabs jtpSvpFunctions;
	/**
	 * Same Tabs object as tabsSchaltuhr once flowContentPane has run; updateComponents enables its
	 * vacation tab through this field.
	 */
	private Tabs jtpTimerSwitch;
	private Tabs tabsScuNt;
	private Tabs tabsIoModule;
	private PanelWeekPlan pwp;
	private PanelIOVacation piov;
	private PanelEinstellungen pein;
	/**
	 * l412Panel and labelPC are created in tpSUFunc and are shown only while parameter 412 is
	 * selected; see updateComponents.
	 */
	private HorizontalPanel l412Panel;
	private JLabelBlack labelPC;
	private JPanel tpOpen;

	public PanelParameter21(final DoorDeviceAddress door, ViewParameter parent,
			DoorsComboBox tName) {
		super();
		super.setDoor(door);
		super.setTName(tName);
		addActionListener(parent);
		// The week plans are built on the day plans, so ioDayPlans must exist first.
		ioDayPlans = new IODayPlans();
		ioWeekPlans = new IOWeekPlans(ioDayPlans);
		Lizenz zukoLizenz = standardLizenz;
		newWeekPlans = new HashMap<>();
		pwp = new PanelWeekPlan(this);
		pwp.setLizenz(zukoLizenz);
		// The week-plan panel allows up to 20 time zones.
		pwp.setMaxTimeZone(20);
		piov = new PanelIOVacation(this);
		piov.setLizenz(zukoLizenz);

		// tms is created before the logic panel, before setTms and before flowContentPane, whose
		// builders all read its fields.
		tms = new TMSParameter21(this);

		plogic = new PalelLogic(this);
		plogic.setLizenz(Defines.standardLizenzAndLogic);
		super.setTms(tms);
		pzs = new PanelZeitSetzen(door);
		pzs.setLizenz(zukoLizenz);
		pft = new PanelFeiertage_II(this);
		pft.setLizenz(zukoLizenz);
		// The holiday panel allows at most 50 holidays.
		pft.setMaxHolidays(50);

		pein = new PanelEinstellungen(this);
		pein.setLizenz(zukoLizenz);
		paScu = new PanelAusweiseScu(door);
		// paScu is the only sub-panel that gets this panel through setActionListener as well as
		// through addActionListener below.
		paScu.setActionListener(this);
		paScu.setLizenz(standardLizenz);
		paw = new PanelProgAusweis(door);
		paw.setLizenz(standardLizenz);
		pav = new PanelAlertVolume(door, 1.9006d);
		pav.setLizenz(basicLizenz);

		// Each listed sub-panel reports to actionPerformed, which turns its events into the
		// changed and to-send flags; plogic and tms are not registered in this list.
		pft.addActionListener(this);
		paw.addActionListener(this);
		pzs.addActionListener(this);
		pwp.addActionListener(this);
		piov.addActionListener(this);
		pein.addActionListener(this);
		pav.addActionListener(this);
		paScu.addActionListener(this);
		// panelComponents is not declared here, so it is an inherited field; it receives these ten
		// objects in this order.
		panelComponents = new Object[] { pzs, pein, pwp, pft, piov, tms, pav,
				paw, plogic, paScu };
		addActionListener(this);
		// The tab tree is built last, when tms and every sub-panel it embeds already exist.
		flowContentPane();
	}

	/**
	 * Dispatches on the action command first and falls back to the event source only when the
	 * command is none of the three known strings; a null action command makes the first equals
	 * call throw NullPointerException.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// Every event re-checks this whole panel through testChanged and testSent.
		if (e.getActionCommand().equals("isChanged")) {
			// The flags are recomputed from testChanged and testSent rather than set directly.
			door.setIsChanged(testChanged());
			door.setPcToSend(testSent());
			fireParameterEvent("Update Buttons");
		} else if (e.getActionCommand().equals("ToDefault")) {
			// A reset to defaults marks the door changed unconditionally and leaves the to-send
			// flag untouched.
			door.setIsChanged(true);
			fireParameterEvent("Update Buttons");
		} else if (e.getActionCommand().equals("UpdateTimerswich")) {
			if (pein != null) {
				// Re-applies the 412 state read from the settings panel and refreshes access on
				// the timer-switch tabs; the SVP tabs are re-derived from k1 whether or not pein
				// is present.
				updateComponents(pein.isK412Selected());
				updateAccess(this.tabsSchaltuhr);
			}
			int value = tms.k1.getValue();
			updateSvpTabComponents(value);
		} else {

			Object obj = e.getSource();
			// An InputNumberField source takes this branch even if it also implements
			// InterfaceInputComponents, so it skips the 412 and parameter 1 handling and the range
			// checks.
			if (obj instanceof InputNumberField) {
				door.setIsChanged(testChanged());
				door.setPcToSend(testSent());
				fireParameterEvent("Update Buttons");
			} else if (obj instanceof InterfaceInputComponents) {
				int number = ((InterfaceInputComponents) obj)
						.getParameterNumber();
				// A checkbox with parameter number 412 toggles the timer-switch layout; parameter
				// 1 re-derives the SVP tabs from k1's current value.
				if ((obj instanceof InputCheckBox) && number == 412) {
					updateComponents(((InputCheckBox) obj).isSelected());
					updateAccess(this.tabsSchaltuhr);
				} else if (number == 1) {
					int value = tms.k1.getValue();
					updateSvpTabComponents(value);
				}
				// Range checks run on every interface-component event before the flags are
				// recomputed; a source that is neither type falls through and changes nothing.
				pwp.testRangeViolation();
				tms.getRangeViolation(number);
				door.setIsChanged(testChanged());
				door.setPcToSend(testSent());
				fireParameterEvent("Update Buttons");
			}
		}
	}

	/**
	 * Switches between two timer-switch layouts. With p_k412 true, n213 to n216 are forced to 100,
	 * locked and marked to save, their panel is hidden, and the 412 panel and label are shown.
	 * With false they are unlocked and no longer marked to save, but keep their current values.
	 * Needs flowContentPane to have built jtpTimerSwitch, hpSuFunktionen, l412Panel and labelPC.
	 */
	private void updateComponents(boolean p_k412) {
		if (p_k412) {
			// The index comes from TimerSwitchTab.VACATION.ordinal(), while tpSchaltuhr places
			// piov at index 4, so reordering either side changes which tab is enabled; the false
			// branch leaves this tab's enabled state as it is.
			jtpTimerSwitch.setEnabledAt(TimerSwitchTab.VACATION.ordinal(),
					true);
			door.setK412(true);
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
			tms.n213.setToSave(true);
			tms.n214.setToSave(true);
			tms.n215.setToSave(true);
			tms.n216.setToSave(true);
			pein.getL412().setEnabled(false);
			l412Panel.setVisible(true);
			labelPC.setVisible(true);
		} else {
			door.setK412(false);
			tms.n213.setEnabled(true);
			tms.n214.setEnabled(true);
			tms.n215.setEnabled(true);
			tms.n216.setEnabled(true);
			hpSuFunktionen.setVisible(true);
			tms.n213.setToSave(false);
			tms.n214.setToSave(false);
			tms.n215.setToSave(false);
			tms.n216.setToSave(false);
			pein.getL412().setEnabled(false);
			l412Panel.setVisible(false);
			labelPC.setVisible(false);
		}
		// The flag is passed to the week-plan, vacation and holiday panels before their range
		// checks, so each check sees the new mode.
		pwp.setIsK412Selected(p_k412);
		piov.setIsK412Selected(p_k412);
		pft.setIsK412Selected(p_k412);
		pft.testRangeViolation();
		pwp.testRangeViolation();
		piov.testRangeViolation();

		// Independent of p_k412: the n95 fields and the label of n95_t are shown only when the
		// door reports isZentrale.
		if (door.isZentrale()) {
			tms.n95_a.setVisible(true);
			tms.n95_t.setVisible(true);
			tms.n95_t.getLabelBlack().setVisible(true);
		} else {
			tms.n95_a.setVisible(false);
			tms.n95_t.setVisible(false);
			tms.n95_t.getLabelBlack().setVisible(false);
		}
	}

	/**
	 * Builds the unlocking tab from three parts added at positions (0,0), (0,1) and (0,2): n102
	 * with n103, the combined-function box, and the door-control box, which is also kept in the
	 * inherited pDoorControlling field.
	 */
	private JPanel tpOpen() {
		JPanel p = createGridBagLayoutTabPanel();
		p.setName(ReadIni.getText(58));

		Object[] elements = new Object[] { tms.n102, tms.n103 };
		HorizontalPanel hp = new HorizontalPanel(190, elements);
		hp.setLizenz(basicLizenz);
		hp.setFirmware(1.9d, 6);
		hp.setMinimumSize(new Dimension(800, 90));
		hp.setPreferredSize(new Dimension(800, 90));
		addComponent(p, hp, 0, 0, 1, 1, 0.0, 0.0);

		addComponent(p, makePanelKombiFunktion(), 0, 1, 1, 1, 0.0, 0.0);

		pDoorControlling = pDoorControlling();
		addComponent(p, pDoorControlling, 0, 2, 2, 1, 0.0, 0.0);
		return p;
	}

	/**
	 * Two boxes of the same 400 by 160 size: n100 with n101 under the standard licence, and the
	 * n10 radio group under the basic licence with a firmware requirement.
	 */
	public JPanel makePanelKombiFunktion() {
		JPanel panel = this.createGridBagLayoutPanel();

		panel.setBorder(new TmsTitledBorder(ReadIni.getText(6124)));
		Object[] elements = new Object[] { tms.n100, tms.n101 };
		HorizontalPanel hp = new HorizontalPanel(186, elements);
		hp.setLizenz(standardLizenz);
		hp.setMinimumSize(new Dimension(400, 160));
		hp.setPreferredSize(new Dimension(400, 160));
		addComponent(panel, hp, 0, 0, 1, 1, 0.0, 0.0);
		RadioBGroupPanel rgp = new RadioBGroupPanel(383, tms.n10, 340);
		rgp.setMinimumSize(new Dimension(400, 160));
		rgp.setPreferredSize(new Dimension(400, 160));
		rgp.setLizenz(basicLizenz);
		rgp.setFirmware(1.9, 6);
		addComponent(panel, rgp, 1, 0, 1, 1, 0.0, 0.0);
		return panel;
	}

	/**
	 * Door-control box with three groups: n108 with n109, n247 with n248, and n110 alone, all
	 * under the standard licence.
	 */
	public JPanel pDoorControlling() {
		JPanel panel = createGridBagLayoutPanel();
		panel.setBorder(new TmsTitledBorder(ReadIni.getText(382)));
		HorizontalPanel hp = new HorizontalPanel(193, new Object[] {
				tms.n108, tms.n109 }, 345, -1);
		hp.setLizenz(standardLizenz);

		addComponent(panel, hp, 0, 0, 1, 1, 0.0, 0.0);

		hp = new HorizontalPanel(380, new Object[] { tms.n247, tms.n248 });
		hp.setLizenz(standardLizenz);
		addComponent(panel, hp, 1, 0, 1, 1, 1.0, 0.0);
		hp = new HorizontalPanel(381, new Object[] { tms.n110 });
		hp.setLizenz(standardLizenz);
		addComponent(panel, hp, 0, 1, 1, 1, 1.0, 0.0);

		return panel;
	}

	/**
	 * objs is first allocated as 2 by 6, but both rows are replaced: row 0 with 12 fields and row
	 * 1 with 15, which jpNtIo_IV splits into groups of four and five.
	 */
	private JComponent spScuNtCentral() {
		JPanel p = createGridBagLayoutTabPanel();

		Object[][] objs = new Object[2][6];
		Object[] objs_1;
		objs_1 = new Object[] { tms.n75 };
		addComponent(p, jpNt_DrParam(objs_1), 0, 0, 1, 1, 0.0, 0.0);

		objs[0] = new Object[] { tms.n389, tms.n390, tms.n15, tms.n16,
				tms.n393, tms.n394, tms.n18, tms.n19, tms.n393text,
				tms.n394text, tms.n18text, tms.n19text, };
		objs[1] = new Object[] { tms.n391, tms.n392, tms.n12, tms.n13,
				tms.n95, tms.n395, tms.n396, tms.n21, tms.n22, tms.n95_a,
				tms.n395text, tms.n396text, tms.n21text, tms.n22text,
				tms.n95_t, };

		addComponent(p, jpNtIo_IV(objs), 0, 2, 2, 1, 0.0, 0.0);

		return p;
	}

	/**
	 * Layout for module 1; the _II to _IV builders repeat it with other tms fields. The IO rows
	 * hold 6 and 9 fields, which jpNtIo_I reads as pairs and triples.
	 */
	private JComponent spScuNt_I() {
		JPanel p = createGridBagLayoutPanel();

		Object[][] objs = new Object[2][6];
		Object[] objs_1 = new Object[] { tms.n81, tms.n76 };
		addComponent(p, jpNt_Param(objs_1), 0, 0, 1, 1, 0.0, 0.0);

		objs_1 = new Object[] { tms.n38, tms.n39, tms.n40, tms.n41, tms.n42 };
		addComponent(p, jpNtSt_I(objs_1), 0, 1, 1, 1, 0.0, 0.0);

		objs[0] = new Object[] { tms.n43, tms.n44, tms.n45, tms.n46,
				tms.n45text, tms.n46text, };
		objs[1] = new Object[] { tms.n47, tms.n48, tms.n96, tms.n49, tms.n50,
				tms.n96_a, tms.n49text, tms.n50text, tms.n96_t, };
		addComponent(p, jpNtIo_I(objs), 0, 2, 1, 1, 0.0, 0.0);

		return p;
	}

	/**
	 * Same layout as spScuNt_I, filled with the module 2 fields.
	 */
	private JComponent spScuNt_II() {
		JPanel p = createGridBagLayoutPanel();

		Object[][] objs = new Object[2][6];
		Object[] objs_1 = new Object[] { tms.n82, tms.n77 };
		addComponent(p, jpNt_Param(objs_1), 0, 0, 1, 1, 0.0, 0.0);

		objs_1 = new Object[] { tms.n23, tms.n24, tms.n25, tms.n26, tms.n27 };
		addComponent(p, jpNtSt_I(objs_1), 0, 1, 1, 1, 0.0, 0.0);

		objs[0] = new Object[] { tms.n51, tms.n52, tms.n53, tms.n54,
				tms.n53text, tms.n54text, };
		objs[1] = new Object[] { tms.n55, tms.n56, tms.n97, tms.n57, tms.n58,
				tms.n97_a, tms.n57text, tms.n58text, tms.n97_t, };
		addComponent(p, jpNtIo_I(objs), 0, 2, 1, 1, 0.0, 0.0);

		return p;
	}

	/**
	 * Same layout as spScuNt_I, filled with the module 3 fields.
	 */
	private JComponent spScuNt_III() {
		JPanel p = createGridBagLayoutPanel();

		Object[][] objs = new Object[2][6];
		Object[] objs_1 = new Object[] { tms.n83, tms.n78 };
		addComponent(p, jpNt_Param(objs_1), 0, 0, 1, 1, 0.0, 0.0);

		objs_1 = new Object[] { tms.n28, tms.n29, tms.n30, tms.n31, tms.n32 };
		addComponent(p, jpNtSt_I(objs_1), 0, 1, 1, 1, 0.0, 0.0);

		objs[0] = new Object[] { tms.n59, tms.n60, tms.n61, tms.n62,
				tms.n61text, tms.n62text, };
		objs[1] = new Object[] { tms.n63, tms.n64, tms.n98, tms.n65, tms.n66,
				tms.n98_a, tms.n65text, tms.n66text, tms.n98_t, };
		addComponent(p, jpNtIo_I(objs), 0, 2, 1, 1, 0.0, 0.0);

		return p;
	}

	/**
	 * Same layout as spScuNt_I, filled with the module 4 fields.
	 */
	private JComponent spScuNt_IV() {
		JPanel p = createGridBagLayoutPanel();

		Object[][] objs = new Object[2][6];
		Object[] objs_1 = new Object[] { tms.n84, tms.n79 };
		addComponent(p, jpNt_Param(objs_1), 0, 0, 1, 1, 0.0, 0.0);

		objs_1 = new Object[] { tms.n33, tms.n34, tms.n35, tms.n36, tms.n37 };
		addComponent(p, jpNtSt_I(objs_1), 0, 1, 1, 1, 0.0, 0.0);

		objs[0] = new Object[] { tms.n67, tms.n68, tms.n69, tms.n70,
				tms.n69text, tms.n70text, };
		objs[1] = new Object[] { tms.n71, tms.n72, tms.n99, tms.n73, tms.n74,
				tms.n99_a, tms.n73text, tms.n74text, tms.n99_t, };
		addComponent(p, jpNtIo_I(objs), 0, 2, 1, 1, 0.0, 0.0);

		return p;
	}

	/**
	 * Four tabs with module addresses 1 to 4, filled in index order into a Tabs sized for exactly
	 * four; addVisableTabs runs after all four are set.
	 */
	private Tabs tpScuNt() {
		int index = 0;
		tabsScuNt = new Tabs(4, 5751);
		tabsScuNt.setTabPlacement(JTabbedPane.LEFT);
		Tab tab;
		tabsScuNt.setTabPlacement(JTabbedPane.LEFT);
		tab = new Tab(spScuNt_I(), "SCU_Nottaster", 5718, null);
		tab.setModulAdr(1);
		tabsScuNt.setTab(index++, tab);

		tab = new Tab(spScuNt_II(), "SCU_Nottaster", 5720, null);
		tab.setModulAdr(2);
		tabsScuNt.setTab(index++, tab);

		tab = new Tab(spScuNt_III(), "SCU_Nottaster", 5727, null);
		tab.setModulAdr(3);
		tabsScuNt.setTab(index++, tab);

		tab = new Tab(spScuNt_IV(), "SCU_Nottaster", 5728, null);
		tab.setModulAdr(4);
		tabsScuNt.setTab(index++, tab);
		tabsScuNt.addVisableTabs();

		return tabsScuNt;
	}

	/**
	 * Reads exactly obj[0] and obj[1], each in its own single-field group; title is fixed at 1464,
	 * so the border is always set and the name comes from ReadIni text 1464.
	 */
	private JPanel jpNt_Param(Object[] obj) {
		int title = 1464;
		JPanel p = createGridBagLayoutPanel();
		if (title > 0) {
			TmsTitledBorder tb = new TmsTitledBorder(title);
			p.setBorder(tb);
		}
		p.setName(ReadIni.getText(title));

		HorizontalPanel hp = new HorizontalPanel(5730, new Object[] { obj[0] },
				470, -1);
		hp.setLizenz(basicLizenz);
		addComponent(p, hp, 0, 0, 1, 1, 0.0, 0.0);

		hp = new HorizontalPanel(5925, new Object[] { obj[1] }, 470, -1);
		hp.setLizenz(basicLizenz);
		addComponent(p, hp, 1, 0, 1, 1, 0.0, 0.0);

		return p;
	}

	/**
	 * Single-field variant of jpNt_Param used by the central tab; only obj[0] is read.
	 */
	private JPanel jpNt_DrParam(Object[] obj) {
		int title = 1464;
		JPanel p = createGridBagLayoutPanel();
		if (title > 0) {
			TmsTitledBorder tb = new TmsTitledBorder(title);
			p.setBorder(tb);
		}
		p.setName(ReadIni.getText(title));

		HorizontalPanel hp = new HorizontalPanel(6626, new Object[] { obj[0] },
				380, -1);
		hp.setLizenz(basicLizenz);
		addComponent(p, hp, 0, 0, 1, 1, 0.0, 0.0);

		return p;
	}

	/**
	 * Needs five entries: obj[0] to obj[2] form one group and obj[3] with obj[4] another; the
	 * group of three is added at position arguments (1,0) and the pair at (0,0).
	 */
	private JPanel jpNtSt_I(Object[] obj) {
		int title = 209;
		JPanel p = createGridBagLayoutPanel();
		if (title > 0) {
			TmsTitledBorder tb = new TmsTitledBorder(title);
			p.setBorder(tb);
		}

		HorizontalPanel hp = new HorizontalPanel(208, new Object[] { obj[0],
				obj[1], obj[2] }, 470, -1);
		hp.setLizenz(basicLizenz);
		addComponent(p, hp, 1, 0, 1, 1, 0.0, 0.0);

		hp = new HorizontalPanel(207, new Object[] { obj[3], obj[4] }, 470, -1);
		hp.setLizenz(basicLizenz);
		addComponent(p, hp, 0, 0, 1, 1, 0.0, 0.0);

		return p;
	}

	/**
	 * Row 0 reads objs[0] as three pairs (indices 0-1, 2-3, 4-5) and row 1 reads objs[1] as three
	 * triples (0-2, 3-5, 6-8); for module 1 the pairs are n43 with n44, n45 with n46, and n45text
	 * with n46text.
	 */
	private JPanel jpNtIo_I(Object[][] objs) {
		int title = 1720;
		JPanel p = createGridBagLayoutPanel();
		if (title > 0) {
			TmsTitledBorder tb = new TmsTitledBorder(title);
			p.setBorder(tb);
		}

		Object[] obj = objs[0];

		HorizontalPanel hp = new HorizontalPanel(283, new Object[] { obj[0],
				obj[1] }, 470, -1);
		hp.setLizenz(basicLizenz);
		addComponent(p, hp, 0, 0, 2, 1, 1.0, 0.0);

		hp = new HorizontalPanel(285, new Object[] { obj[2], obj[3] }, 300, -1);
		hp.setLizenz(basicLizenz);
		addComponent(p, hp, 2, 0, 1, 1, 1.0, 0.0);

		hp = new HorizontalPanel(189, new Object[] { obj[4], obj[5] }, 300, -1);
		hp.setLizenz(basicLizenz);
		addComponent(p, hp, 3, 0, 1, 1, 1.0, 0.0);

		obj = objs[1];

		hp = new HorizontalPanel(284, new Object[] { obj[0], obj[1], obj[2] },
				470, -1);
		hp.setLizenz(basicLizenz);
		addComponent(p, hp, 0, 1, 2, 1, 1.0, 0.0);

		hp = new HorizontalPanel(285, new Object[] { obj[3], obj[4], obj[5] },
				300, -1);
		hp.setLizenz(basicLizenz);
		addComponent(p, hp, 2, 1, 1, 1, 1.0, 0.0);

		hp = new HorizontalPanel(189, new Object[] { obj[6], obj[7], obj[8] },
				300, -1);
		hp.setLizenz(basicLizenz);
		addComponent(p, hp, 3, 1, 1, 1, 1.0, 0.0);

		return p;
	}

	/**
	 * a walks each row in order: objs[0] is read as three groups of four (indices 0-3, 4-7, 8-11)
	 * and objs[1] as three groups of five (0-4, 5-9, 10-14). With spScuNtCentral's arrays, the
	 * last group of row 1 is n395text, n396text, n21text, n22text and n95_t.
	 */
	private JPanel jpNtIo_IV(Object[][] objs) {
		int title = 1720;
		JPanel p = createGridBagLayoutPanel();
		if (title > 0) {
			TmsTitledBorder tb = new TmsTitledBorder(title);
			p.setBorder(tb);
		}

		Object[] obj = objs[0];

		int a = 0;
		HorizontalPanel hp = new HorizontalPanel(283, new Object[] { obj[a++],
				obj[a++], obj[a++], obj[a++] }, 470, -1);
		hp.setLizenz(basicLizenz);
		addComponent(p, hp, 0, 0, 2, 1, 1.0, 0.0);

		hp = new HorizontalPanel(285, new Object[] { obj[a++], obj[a++],
				obj[a++], obj[a++] }, 300, -1);
		hp.setLizenz(basicLizenz);
		addComponent(p, hp, 2, 0, 1, 1, 1.0, 0.0);

		hp = new HorizontalPanel(189, new Object[] { obj[a++], obj[a++],
				obj[a++], obj[a++] }, 300, -1);
		hp.setLizenz(basicLizenz);
		addComponent(p, hp, 3, 0, 1, 1, 1.0, 0.0);

		obj = objs[1];
		// Reset so that the second row starts at its own index 0.
		a = 0;
		hp = new HorizontalPanel(284, new Object[] { obj[a++], obj[a++],
				obj[a++], obj[a++], obj[a++] }, 470, -1);
		hp.setLizenz(basicLizenz);
		addComponent(p, hp, 0, 1, 2, 1, 1.0, 0.0);

		hp = new HorizontalPanel(285, new Object[] { obj[a++], obj[a++],
				obj[a++], obj[a++], obj[a++] }, 300, -1);
		hp.setLizenz(basicLizenz);
		addComponent(p, hp, 2, 1, 1, 1, 1.0, 0.0);

		hp = new HorizontalPanel(189, new Object[] { obj[a++], obj[a++],
				obj[a++], obj[a++], obj[a++] }, 300, -1);
		hp.setLizenz(basicLizenz);
		addComponent(p, hp, 3, 1, 1, 1, 1.0, 0.0);

		return p;
	}

	/**
	 * Slot indices into tabsParam, which is created with TAB_MAX = 12 slots; flowContentPane fills
	 * the slot of each constant.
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

	private Tabs tabsKey;
	private Tabs tabsSpecial;
	private Tabs tabsLogik;
	private HorizontalPanel hpSuFunktionen;

	/**
	 * Builds the top-level Tabs once, guarded by flowContentPanePainted: eleven tabs go into their
	 * TAB_ constant slots, then addVisableTabs runs, then a 1 by 1 GridLayout lets the tab
	 * component fill the panel. Any exception is passed to error.setError with true, and the
	 * remaining steps are skipped.
	 */
	public void flowContentPane() {
		try {
			if (!flowContentPanePainted) {
				flowContentPanePainted = true;

				tabsParam = new Tabs(TAB_MAX, 58);
				tabsParam.setTabPlacement(JTabbedPane.TOP);
				Tab tab;
				// Tab with the title Unlocking
				while (tms == null) {
					getSomeSleep(20);
				}
				tpOpen = tpOpen();
				tab = new Tab(tpOpen, "Unlock_", 58);
				tab.setLizenz(basicLizenz);
				tab.setFirmware(1.9, 6);
				tabsParam.setTab(TAB_ENTRIEGELUNG, tab);

				// Tab with the title KeySwitch
				tab = new Tab(tpKey(), "KeySwitch", 209);
				tab.setLizenz(basicLizenz);
				tabsParam.setTab(TAB_KEY, tab);

				// Tab with the title SVPfunctions
				jtpSvpFunctions = tpSVP();
				tab = new Tab(jtpSvpFunctions, "SvpFunctions", 105);
				tab.setLizenz(basicLizenz);
				tabsParam.setTab(TAB_SVP, tab);

				Tabs jtpSpecialFunctions = tpSpecial();
				tab = new Tab(jtpSpecialFunctions, "SpecialFunctions", 76);
				tab.setLizenz(basicLizenz);
				tabsParam.setTab(TAB_SP_FUNKTION, tab);

				// Tab with the title IO-Modules
				tab = new Tab(tpIOModul(), "InOutModul", 112);
				tab.setLizenz(basicLizenz);
				tab.setFirmware(1.9d, 6);
				tabsParam.setTab(TAB_IO_MODUL, tab);

				// Tab with the title Timer switch
				jtpTimerSwitch = tpSchaltuhr();
				tab = new Tab(jtpTimerSwitch, "TimerSwitch", 327);
				tab.setLizenz(Defines.STANDARD_LIZENZ);
				tabsParam.setTab(TAB_TIMER, tab);

				Tabs jtpService = tpZK();
				tab = new Tab(jtpService, "Service", 348);
				tab.setLizenz(standardLizenz);
				tabsParam.setTab(TAB_SERVICE, tab);

				tab = new Tab(spScuNtCentral(), "SCU_UP_NT", 5967);
				tab.setLizenz(basicLizenz);
				tabsParam.setTab(TAB_SCU_NT_ZENTRALLE,
						tab);

				// tpScuNt already assigns tabsScuNt, so this assignment stores the same object
				// again.
				tabsScuNt = tpScuNt();
				tab = new Tab(tabsScuNt, "SCU_Nottaster", 5751);
				tab.setLizenz(basicLizenz);
				tabsParam.setTab(TAB_SCU_NT, tab);

				Tabs tabAlarmeManagement = makeTabAlertManager();
				tab = new Tab(tabAlarmeManagement, "VolumeSF", 5980);
				tab.setLizenz(basicLizenz);
				tab.setFirmware(1.9, 6);
				tabsParam.setTab(TAB_ALERT_MANAGEMENT, tab);

				// The Ausweise tab embeds paScu directly and wraps it in an empty 1,1,2,2 margin
				// around a titled border with a null title.
				tab = new Tab(paScu, "Ausweise", 6241);
				TmsTitledBorder tb = new TmsTitledBorder(null);
				Border margin = new EmptyBorder(1, 1, 2, 2);
				paScu.setBorder(BorderFactory.createCompoundBorder(margin, tb));

				tab.setLizenz(standardLizenz);
				tabsParam.setTab(TAB_AUSWEISE, tab);

				tabsParam.addVisableTabs();

				// A 1 by 1 grid makes the single tab component fill this panel.
				setLayout(new GridLayout(1, 1));
				add(tabsParam.getComponent());
			}
		} catch (Exception e) {
			error.setError(e, true);
		}
	}

	/**
	 * Four key-switch tabs with module addresses 1 to 4 and title texts 200 to 203; each tpKeyN
	 * places a group of three fields above a group of two.
	 */
	private Tabs tpKey() {
		int index = 0;
		tabsKey = new Tabs(4, 209);
		tabsKey.setPlacement(JTabbedPane.LEFT);
		Tab tab = new Tab(tpKey1(), "KeySwitch", 200, null);
		tab.setModulAdr(1);
		tabsKey.setTab(index++, tab);

		tab = new Tab(tpKey2(), "KeySwitch", 201, null);
		tab.setModulAdr(2);
		tabsKey.setTab(index++, tab);

		tab = new Tab(tpKey3(), "KeySwitch", 202, null);
		tab.setModulAdr(3);
		tabsKey.setTab(index++, tab);

		tab = new Tab(tpKey4(), "KeySwitch", 203, null);
		tab.setModulAdr(4);
		tabsKey.setTab(index++, tab);
		tabsKey.addVisableTabs();

		return tabsKey;
	}

	private JPanel tpKey1() {
		JPanel p = createGridBagLayoutPanel();

		HorizontalPanel hp = new HorizontalPanel(208, new Object[] { tms.n112,
				tms.n113, tms.n114 }, 500, -1);
		hp.setLizenz(basicLizenz);
		addComponent(p, hp, 0, 0, 1, 1, 0.0, 0.0);

		hp = new HorizontalPanel(207, new Object[] { tms.n115, tms.n293 }, 500,
				-1);
		hp.setLizenz(basicLizenz);
		addComponent(p, hp, 0, 1, 1, 1, 0.0, 0.0);

		return p;
	}

	/**
	 * Three fields, n269 to n271, under AUS_LIZENZ, the same licence its tab gets in tpSpecial.
	 */
	private JPanel tpCCSoft() {
		JPanel p = createGridBagLayoutPanel();

		HorizontalPanel hp = new HorizontalPanel(315, new Object[] {
				tms.n269, tms.n270, tms.n271 }, 500, -1);
		hp.setLizenz(Defines.AUS_LIZENZ);
		addComponent(p, hp, 0, 0, 1, 1, 0.0, 0.0);

		return p;
	}

	private JPanel tpKey2() {
		JPanel p = createGridBagLayoutPanel();

		HorizontalPanel hp = new HorizontalPanel(208, new Object[] { tms.n116,
				tms.n294, tms.n1 }, 500, -1);
		hp.setLizenz(basicLizenz);
		addComponent(p, hp, 0, 0, 1, 1, 0.0, 0.0);

		hp = new HorizontalPanel(207, new Object[] { tms.n117, tms.n2 }, 500,
				-1);
		hp.setLizenz(basicLizenz);
		addComponent(p, hp, 0, 1, 1, 1, 0.0, 0.0);

		return p;
	}

	private JPanel tpKey3() {
		JPanel p = createGridBagLayoutPanel();

		HorizontalPanel hp = new HorizontalPanel(208, new Object[] { tms.n118,
				tms.n4, tms.n5 }, 500, -1);
		hp.setLizenz(basicLizenz);
		addComponent(p, hp, 0, 0, 1, 1, 0.0, 0.0);

		hp = new HorizontalPanel(207, new Object[] { tms.n119, tms.n3 }, 500,
				-1);
		hp.setLizenz(basicLizenz);
		addComponent(p, hp, 0, 1, 1, 1, 0.0, 0.0);

		return p;
	}

	private JPanel tpKey4() {
		JPanel p = createGridBagLayoutPanel();

		HorizontalPanel hp = new HorizontalPanel(208, new Object[] { tms.n120,
				tms.n7, tms.n8 }, 500, -1);
		hp.setLizenz(basicLizenz);
		addComponent(p, hp, 0, 0, 1, 1, 0.0, 0.0);

		hp = new HorizontalPanel(207, new Object[] { tms.n121, tms.n6 }, 500,
				-1);
		hp.setLizenz(basicLizenz);
		addComponent(p, hp, 0, 1, 1, 1, 0.0, 0.0);

		return p;
	}

	/**
	 * Registers this panel as popup listener on every combo box in cbIO, then shows cbIO[0..1] and
	 * cbIO[2..3] as separate groups, so cbIO needs at least four entries or arraycopy throws; o is
	 * a two-slot buffer refilled for the second group. cbIoR and tF are passed whole as their own
	 * groups.
	 */
	private JPanel tpSVPio(InputComboBox[] cbIO, InputComboBioR[] cbIoR,
			InputNumberField[] tF) {
		JPanel p = createGridBagLayoutPanel();

		for (int i = 0; i < cbIO.length; i++) {
			cbIO[i].addPopUpListener(this);
		}

		Object[] o = new Object[2];
		System.arraycopy(cbIO, 0, o, 0, 2);
		HorizontalPanel hp = new HorizontalPanel(283, o, 500, -1);
		hp.setLizenz(standardLizenz);
		addComponent(p, hp, 0, 0, 2, 1, 0.0, 0.0);

		System.arraycopy(cbIO, 2, o, 0, 2);
		hp = new HorizontalPanel(284, o, 500, -1);
		hp.setLizenz(standardLizenz);
		addComponent(p, hp, 0, 1, 2, 1, 0.0, 0.0);

		hp = new HorizontalPanel(285, cbIoR, 300, -1);
		hp.setLizenz(standardLizenz);
		addComponent(p, hp, 2, 1, 1, 1, 0.0, 0.0);

		hp = new HorizontalPanel(189, tF, 300, -1);
		hp.setLizenz(standardLizenz);
		addComponent(p, hp, 3, 1, 1, 1, 0.0, 0.0);

		return p;
	}

	/**
	 * Expects 16 objects and cuts them into four groups of four by offset: 0-3 for input, 4-7 for
	 * output, 8-11 for mode and 12-15 for time. elements is one four-slot buffer refilled before
	 * each HorizontalPanel is built; with fewer than 16 entries arraycopy throws
	 * IndexOutOfBoundsException.
	 */
	private JPanel tpIOModul4(Object[] objects) {
		Object[] elements = new Object[4];
		JPanel p = this.createGridBagLayoutPanel();

		System.arraycopy(objects, 0, elements, 0, 4);
		HorizontalPanel input = new HorizontalPanel(283, elements, 500, -1);
		System.arraycopy(objects, 4, elements, 0, 4);
		HorizontalPanel output = new HorizontalPanel(284, elements, 500, -1);
		System.arraycopy(objects, 8, elements, 0, 4);
		HorizontalPanel mode = new HorizontalPanel(285, elements, 300, -1);
		System.arraycopy(objects, 12, elements, 0, 4);
		HorizontalPanel time = new HorizontalPanel(189, elements, 300, -1);

		input.setLizenz(standardLizenz);
		output.setLizenz(standardLizenz);
		mode.setLizenz(standardLizenz);
		time.setLizenz(standardLizenz);

		addComponent(p, input, 0, 0, 2, 1, 0.0, 0.0);
		addComponent(p, output, 0, 1, 2, 1, 0.0, 0.0);
		addComponent(p, mode, 2, 1, 1, 1, 0.0, 0.0);
		addComponent(p, time, 3, 1, 1, 1, 0.0, 0.0);

		return p;
	}

	/**
	 * Five rows, one for each indeX value 0 to 4: k1, the n133 and n134 group, seven function
	 * fields, the n234 radio group, and n387 with n388. entVer, funktionenSvp, svp6000Dcw and
	 * svp2000Dcw are not declared here, so these panels are stored in inherited fields.
	 */
	private JPanel tpSVPFunk() {
		JPanel p = createGridBagLayoutPanel();
		int indeX = 0;
		HorizontalPanel hp = new HorizontalPanel(6131, new Object[] { tms.k1 },
				500, -1);
		hp.setLizenz(basicLizenz);
		addComponent(p, hp, 0, indeX++, 1, 1, 0.0, 0.0);

		entVer = new HorizontalPanel(107, new Object[] { tms.n133, tms.n134 },
				500, -1);
		entVer.setLizenz(basicLizenz);
		addComponent(p, entVer, 0, indeX++, 1, 1, 0.0, 0.0);

		Object[] objs = new Object[7];
		int a = 0;
		objs[a++] = tms.n131;
		objs[a++] = tms.n137;
		objs[a++] = tms.n273;
		// Two entries are taken from n136's elements rather than from n136 itself.
		objs[a++] = tms.n136.getElements()[0];
		objs[a++] = tms.n136.getElements()[1];
		objs[a++] = tms.n132;
		// The last slot is written without incrementing a, so a stops at 6 after filling indices 0
		// to 6, matching the array length of 7.
		objs[a] = tms.n296;
		funktionenSvp = new HorizontalPanel(106, objs, 300, -1);
		funktionenSvp.setLizenz(basicLizenz);
		addComponent(p, funktionenSvp, 0, indeX++, 1, 1, 0.0, 0.0);

		svp6000Dcw = new RadioBGroupPanel(77, tms.n234, 500);
		svp6000Dcw.setLizenz(basicLizenz);
		addComponent(p, svp6000Dcw, 0, indeX++, 1, 1, 0.0, 0.0);

		svp2000Dcw = new HorizontalPanel(5977, new Object[] { tms.n387,
				tms.n388 }, 500, -1);
		svp2000Dcw.setLizenz(basicLizenz);
		addComponent(p, svp2000Dcw, 0, indeX++, 1, 1, 0.0, 0.0);

		return p;
	}

	/**
	 * Creates tabsSvp with three slots and fills slots 0 and 1; the IO tab gets module address 1
	 * and holds the scroll pane's viewport, not the scroll pane.
	 */
	private Tabs tpSVP() {
		tabsSvp = new Tabs(3, 105);

		Tab tab;
		tab = new Tab(this.tpSVPFunk(), "SvpHeadfunktions", 452);
		tabsSvp.setTabPlacement(JTabbedPane.LEFT);
		tabsSvp.setTab(0, tab);

		JScrollPane scrollPane;
		scrollPane = new JScrollPane();
		scrollPane.getViewport().add(this.tpSVPio(new InputComboBox[] {
				tms.n222, tms.n223, tms.n224, tms.n225 },
				new InputComboBioR[] { tms.n230, tms.n231 },
				new InputNumberField[] { tms.n230text, tms.n231text }));
		tabSvpIo = new Tab(scrollPane.getViewport(), "SvpIoModules", 5965, null);
		tabSvpIo.setModulAdr(1);
		tabsSvp.setTab(1, tabSvpIo);

		return tabsSvp;
	}

	/**
	 * Four rows; the first takes n397's elements at indices 7, 6 and 5 in that descending order,
	 * and the first two rows use basicLizenzAndSluis.
	 */
	private JPanel tpSpecialSpecial() {
		JPanel p = createGridBagLayoutPanel();
		int index_Y = 0;
		HorizontalPanel hp = new HorizontalPanel(6032, new Object[] {
				tms.n397.elements[7], tms.n397.elements[6],
				tms.n397.elements[5] }, 300, -1);
		hp.setLizenz(Defines.basicLizenzAndSluis);
		addComponent(p, hp, 0, index_Y++, 1, 1, 0.0, 0.0);

		hp = new HorizontalPanel(110, new Object[] { tms.n398 }, 500, -1);
		hp.setLizenz(Defines.basicLizenzAndSluis);
		addComponent(p, hp, 0, index_Y++, 1, 1, 0.0, 0.0);

		hp = new HorizontalPanel(70, new Object[] { tms.n130, tms.n126 });
		hp.setLizenz(Defines.STANDARD_LIZENZ);
		addComponent(p, hp, 0, index_Y++, 1, 1, 0.0, 0.0);

		hp = new HorizontalPanel(6323, new Object[] { tms.n509 }, 500, -1);
		hp.setLizenz(Defines.BASIC_LIZENZ);
		addComponent(p, hp, 0, index_Y++, 1, 1, 0.0, 0.0);
		return p;
	}

	/**
	 * Returns a panel holding only the n281 radio group; no licence is set on it here.
	 */
	public JPanel Sonderbetrib_1() {
		JPanel panel = this.createGridBagLayoutPanel();
		RadioBGroupPanel rgp = new RadioBGroupPanel(4148, tms.n281, 250);
		addComponent(panel, rgp, 0, 1, 1, 1, 0.0, 0.0);
		return panel;
	}

	/**
	 * Three five-field boxes: n217 to n221, their t217 to t221 counterparts, and n88 to n91 with
	 * n240.
	 */
	private JPanel tpSpecialSwitch() {
		JPanel p = createGridBagLayoutPanel();
		p.setName(ReadIni.getText(327));

		HorizontalPanelBox hp = new HorizontalPanelBox(5744, new Object[] {
				tms.n217, tms.n218, tms.n219, tms.n220, tms.n221 }, 400, -1);
		hp.setLizenz(basicLizenz);
		addComponent(p, hp, 0, 0, 1, 1, 0.0, 0.0);

		hp = new HorizontalPanelBox(395, new Object[] { tms.t217, tms.t218,
				tms.t219, tms.t220, tms.t221 }, 300, -1);
		hp.setLizenz(basicLizenz);
		addComponent(p, hp, 2, 0, 1, 1, 0.0, 0.0);

		hp = new HorizontalPanelBox(5740, new Object[] { tms.n88, tms.n89,
				tms.n90, tms.n91, tms.n240 }, 150, -1);
		hp.setLizenz(basicLizenz);
		addComponent(p, hp, 3, 0, 1, 1, 0.0, 0.0);
		return p;
	}

	/**
	 * Four tabs in a Tabs sized for five; the CC-soft tab uses AUS_LIZENZ and the network-variable
	 * tab also carries a firmware requirement.
	 */
	private Tabs tpSpecial() {
		int index = 0;
		tabsSpecial = new Tabs(5, 76);
		tabsSpecial.setTabPlacement(JTabbedPane.LEFT);

		Tab tab;

		tab = new Tab(tpSpecialSpecial(), "OtherSF", 75);
		tab.setLizenz(basicLizenz);
		tabsSpecial.setTab(index++, tab);

		tab = new Tab(tpSpecialSwitch(), "SwitchCmdSF", 404);
		tab.setLizenz(basicLizenz);
		tabsSpecial.setTab(index++, tab);

		tab = new Tab(tpCCSoft(), "CCSoftSF", 311);
		tab.setLizenz(Defines.AUS_LIZENZ);
		tabsSpecial.setTab(index++, tab);

		tab = new Tab(tpSnvt(), "NetworkVariable", 1670);
		tab.setLizenz(basicLizenz);
		tab.setFirmware(1.9, 6);
		tabsSpecial.setTab(index++, tab);

		return tabsSpecial;
	}

	/**
	 * Two groups of four fields, n138, n139, n198, n199 and n201 to n204, each with the same
	 * licence and firmware requirement.
	 */
	private JPanel tpSnvt() {
		JPanel p = createGridBagLayoutPanel();
		HorizontalPanel hp = new HorizontalPanel(1788, new Object[] { tms.n138,
				tms.n139, tms.n198, tms.n199 });
		hp.setLizenz(basicLizenz);
		hp.setFirmware(1.9, 6);
		addComponent(p, hp, 0, 0, 1, 1, 0.0, 0.0);

		hp = new HorizontalPanel(1789, new Object[] { tms.n201, tms.n202,
				tms.n203, tms.n204 }, 600, -1);
		hp.setLizenz(basicLizenz);
		hp.setFirmware(1.9, 6);
		addComponent(p, hp, 0, 1, 1, 1, 0.0, 0.0);

		return p;
	}

	/**
	 * Returns the constructor-built pav instance itself rather than a new panel.
	 */
	private Component tpAlert() {
		return pav;
	}

	/**
	 * Four IO-module tabs for modules 1 to 4, each built by tpIOModul4 from 16 fields; module 1,
	 * for example, uses n140 to n147, then n172 to n175, then n172text to n175text.
	 */
	public Tabs tpIOModul() {
		int index = 0;
		tabsIoModule = new Tabs(4, 112);
		tabsIoModule.setTabPlacement(JTabbedPane.LEFT);
		Tab tab;
		JScrollPane scrollPane;
		scrollPane = new JScrollPane();

		scrollPane = new JScrollPane();
		scrollPane.getViewport().add(
				tpIOModul4(new Object[] { tms.n140, tms.n141, tms.n142,
						tms.n143, tms.n144, tms.n145, tms.n146, tms.n147,tms.n172,tms.n173,tms.n174,tms.n175,
						tms.n172text, tms.n173text, tms.n174text, tms.n175text }));
		tab = new Tab(scrollPane.getViewport(), "InOutModul", 618, null);
		tab.setModulAdr(1);
		tab.setLizenz(basicLizenz);
		tab.setFirmware(1.9, 6);
		tabsIoModule.setTab(index++, tab);

		scrollPane = new JScrollPane();
		scrollPane.getViewport().add(
				tpIOModul4(new Object[] { tms.n148, tms.n149, tms.n150,
						tms.n151, tms.n152, tms.n153, tms.n154, tms.n155,tms.n176,tms.n177,tms.n178,tms.n179 ,
						tms.n176text, tms.n177text, tms.n178text, tms.n179text }));
		tab = new Tab(scrollPane.getViewport(), "InOutModul", 619, null);
		tab.setModulAdr(2);
		tab.setLizenz(basicLizenz);
		tab.setFirmware(1.9, 6);
		tabsIoModule.setTab(index++, tab);

		scrollPane = new JScrollPane();
		scrollPane.getViewport().add(
				tpIOModul4(new Object[] { tms.n156, tms.n157, tms.n158,
						tms.n159, tms.n160, tms.n161, tms.n162, tms.n163,tms.n180,tms.n181,tms.n182,tms.n183 ,tms.n180text,tms.n181text,tms.n182text, tms.n183text}));
		tab = new Tab(scrollPane.getViewport(), "InOutModul", 620, null);
		tab.setModulAdr(3);
		tab.setLizenz(basicLizenz);
		tab.setFirmware(1.9, 6);
		tabsIoModule.setTab(index++, tab);

		scrollPane = new JScrollPane();
		scrollPane.getViewport().add(
				tpIOModul4(new Object[] { tms.n164, tms.n165, tms.n166,
						tms.n167, tms.n168, tms.n169, tms.n170, tms.n171,tms.n184,tms.n185,tms.n186,tms.n187,tms.n184text,tms.n185text,tms.n186text, tms.n187text }));
		tab = new Tab(scrollPane.getViewport(), "InOutModul", 621, null);
		tab.setModulAdr(4);
		tab.setLizenz(basicLizenz);
		tab.setFirmware(1.9, 6);
		tabsIoModule.setTab(index++, tab);
		tabsIoModule.addVisableTabs();

		return tabsIoModule;
	}

	/**
	 * Creates and stores a six-slot Tabs in tabsLogik without adding any tab to it.
	 */
	public Tabs tpLogik() {
		tabsLogik = new Tabs(6, 114);

		return tabsLogik;
	}

	// Tab Alarm Management
	private JPanel jpAlarmManagment() {
		// Five groups: n452 to n455, three pairs from n456 to n461, and n462 to n465, the last
		// added at position arguments (1,0).
		JPanel p = createGridBagLayoutPanel();
		p.setName(ReadIni.getText(5980));

		Object[] elements = new Object[] { tms.n452, tms.n453, tms.n454,
				tms.n455 };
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
	 * Three-slot Tabs: the paw panel, a scrolled function panel under AUS_LIZENZ, and the
	 * maintenance panel; only the middle tab sets a licence here.
	 */
	private Tabs tpZK() {
		Tabs tabsZk = new Tabs(3, 348);
		tabsZk.setTabPlacement(JTabbedPane.LEFT);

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
	 * Six timer-switch tabs in fixed order: pein, pzs, the scrolled pwp, pft, piov and the
	 * function panel. The week-plan, holiday and function tabs need firmware 0.3 and the vacation
	 * tab 0. The result is stored in tabsSchaltuhr, which actionPerformed passes to updateAccess,
	 * and the tpSUFunc call here creates hpSuFunktionen, l412Panel and labelPC.
	 */
	private Tabs tpSchaltuhr() {
		int index = 0;
		Tabs tabs = new Tabs(6, 348);
		tabs.setTabPlacement(JTabbedPane.LEFT);

		Tab tab = new Tab(pein, "true", 1668);
		tab.setLizenz(standardLizenz);
		tabs.setTab(index++, tab);

		tab = new Tab(pzs, "TimeTS", 345);
		tab.setLizenz(standardLizenz);
		tabs.setTab(index++, tab);

		JScrollPane scrollPane = new JScrollPane(pwp);
		tab = new Tab(scrollPane.getViewport(), "TimeZonesTS", 346);
		tab.setLizenz(standardLizenz);
		tab.setFirmware(0.3d, 0);
		tabs.setTab(index++, tab);

		tab = new Tab(pft, "HolidaysTS", 347);
		tab.setLizenz(standardLizenz);
		tab.setFirmware(0.3d, 0);
		tabs.setTab(index++, tab);

		tab = new Tab(piov, "VacationsTS", 1779);
		tab.setLizenz(standardLizenz);
		tab.setFirmware(0d, 0);
		tabs.setTab(index++, tab);

		tab = new Tab(this.tpSUFunc(), "FunctionTS", 106);
		tab.setLizenz(standardLizenz);
		tab.setFirmware(0.3d, 0);
		tabs.setTab(index++, tab);
		tabsSchaltuhr = tabs;
		return tabs;
	}

	/**
	 * Two tabs: the volume panel pav under basicLizenz and the alarm-management panel under
	 * standardLizenz.
	 */
	private Tabs makeTabAlertManager() {
		Tabs tabs = new Tabs(2, 5980);
		tabs.setTabPlacement(JTabbedPane.LEFT);
		int index = 0;
		Tab tab = new Tab(tpAlert(), "VolumeSF", 1947);
		tab.setLizenz(basicLizenz);
		tabs.setTab(index++, tab);

		tab = new Tab(this.jpAlarmManagment(), "VolumeSF", 6383);
		tab.setLizenz(standardLizenz);
		tabs.setTab(index++, tab);

		return tabs;
	}

	/**
	 * Returns an empty grid-bag panel, which tpZK places in a scroll pane as the function tab.
	 */
	private JPanel tpZKFunc() {
		JPanel p = createGridBagLayoutPanel();

		return p;
	}

	/**
	 * Places n213 to n216 in hpSuFunktionen, the group updateComponents hides and forces to 100
	 * while 412 is on; pein must already exist, because l412Panel wraps pein.getL412().
	 */
	private JPanel tpSUFunc() {
		JPanel p = createGridBagLayoutPanel();

		hpSuFunktionen = new HorizontalPanel(337, new Object[] { tms.n213,
				tms.n214, tms.n215, tms.n216 }, 600, -1);
		hpSuFunktionen.setLizenz(standardLizenz);
		addComponent(p, hpSuFunktionen, 0, 2, 1, 1, 0.0, 0.0);

		// labelPC and l412Panel are added here, and updateComponents toggles both.
		labelPC = new JLabelBlack(4328);
		labelPC.setBorder(new TmsTitledBorder(4321));
		l412Panel = new HorizontalPanel(4321, new Object[] { pein.getL412() },
				600, -1);
		l412Panel.setLizenz(standardLizenz);
		addComponent(p, labelPC, 0, 3, 1, 1, 0.0, 0.0);
		addComponent(p, l412Panel, 0, 4, 1, 1, 0.0, 0.0);

		return p;
	}

	private JPanel tpService() {
		JPanel p = createGridBagLayoutPanel();
		// One group with n274 and h277 under the standard licence.
		HorizontalPanel hp = new HorizontalPanel(1351, new Object[] { tms.n274,
				tms.h277 }, 450, -1);
		hp.setLizenz(standardLizenz);
		addComponent(p, hp, 0, 2, 1, 1, 0.0, 0.0);

		return p;
	}

	/**
	 * Returns the week-plan panel built in the constructor to WeekPlanInterface callers.
	 */
	@Override
	public PanelWeekPlan getPanelWeekPlan() {
		return pwp;
	}
}
