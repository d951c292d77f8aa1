/*
 * Builds and runs the parameter editor for one door device: the constructor creates the sub-panels
 * and the TMSParameter0E field model, then flowContentPane puts them into a two-level tab
 * structure. Events from sub-panels and input fields come into actionPerformed, which recomputes
 * the door's changed and to-send flags and fires "Update Buttons". Parameter 412, or the
 * "UpdateTimerswich" command, switches the K412 mode through updateComponents. setAccess enables
 * tabs by index from Access rights, so its indices must follow the order in which flowContentPane
 * and the tp… builders add their tabs.
 */
package com.dalrato.tmssoft.layout;

import com.dalrato.tmssoft.inputfield.DoorsComboBox;
import com.dalrato.tmssoft.inputfield.InputCheckBox;
import com.dalrato.tmssoft.inputfield.InputNumberField;
import com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents;
import com.dalrato.tmssoft.inputfield.interfaces.WeekPlanInterface;
import com.dalrato.tmssoft.layout.data.IODayPlans;
import com.dalrato.tmssoft.layout.data.IOWeekPlans;
import com.dalrato.tmssoft.panel.CheckBGroupPanel;
import com.dalrato.tmssoft.panel.CreatePanellLogic;
import com.dalrato.tmssoft.panel.HorizontalPanel;
import com.dalrato.tmssoft.panel.JLabelBlack;
import com.dalrato.tmssoft.panel.RadioBGroupPanel;
import com.dalrato.tmssoft.panel.TmsTitledBorder;
import com.dalrato.tmssoft.panel.ZM208Panel;
import com.dalrato.tmssoft.sql.Access;
import com.dalrato.tmssoft.tabs.ViewParameter;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.ZM208Access;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

/**
 * Listens to its own sub-panels and to itself, and gives week-plan panels access to the shared
 * IODayPlans and IOWeekPlans through WeekPlanInterface.
 */
public class PanelParameter0E extends PanelParameter implements ActionListener, WeekPlanInterface {

	/**
	 * Guards flowContentPane so the tab structure is built and added only once, even if the method
	 * is called again.
	 */
	private boolean flowContentPanePainted = false;

	/**
	 * Holds the parameter fields (n…, x10, t221, h277) that every tab builder reads, so it must
	 * exist before flowContentPane runs.
	 */
	private TMSParameter0E tms;
	private PanelZeitSetzen pzs;
	private PanelFeiertage_II pft;
	protected PanelAusweise paw;
	private PanelAlertVolume pav;

	/**
	 * Top-level tabs. setAccess enables indices 0 to 7 in the order flowContentPane adds them.
	 */
	private JTabbedPane jtp;

	/**
	 * Sub-tab panes kept as fields because setAccess enables their sub-tabs one by one, and
	 * updateComponents switches the vacation tab of jtpTimerSwitch.
	 */
	private JTabbedPane jtpSvpFunctions;
	private JTabbedPane jtpSpecialFunctions;
	private JTabbedPane jtpTimerSwitch;
	private JTabbedPane jtpService;

	private JTabbedPane tabbedPaneIOMod;
	private JTabbedPane tabbedPaneSTMod;

	private PanelWeekPlan pwp;

	private PanelIOVacation piov;

	private PanelEinstellungen pein;

	/**
	 * Both are created in tpSUFunc and shown only while K412 mode is on.
	 */
	private HorizontalPanel l412Panel;
	private JLabelBlack labelPC;

	/**
	 * The order matters: the day plans come before the week plans built on them, tms comes before
	 * the panels that read its fields, and flowContentPane runs last, after all sub-panels and
	 * listeners are in place.
	 */
	public PanelParameter0E(final DoorDeviceAddress door, final ViewParameter parent, final DoorsComboBox tName) {
		super();
		super.setDoor(door);
		super.setTName(tName);
		addActionListener(parent);

		// These are inherited fields. IOWeekPlans is built from the day-plan instance, so both
		// share the same day data.
		ioDayPlans = new IODayPlans();
		ioWeekPlans = new IOWeekPlans(ioDayPlans);
		newWeekPlans = new HashMap<>();

		pwp = new PanelWeekPlan(this);
		piov = new PanelIOVacation(this);

		tms = new TMSParameter0E(this);
		super.setTms(tms);
		pzs = new PanelZeitSetzen(door);
		
		pft = new PanelFeiertage_II(this);
		paw = new PanelAusweise(door);
		pav = new PanelAlertVolume(door, 4.0);

		pein = new PanelEinstellungen(this);
		// All eight sub-panels are handed to the superclass as panelComponents, in a fixed order.
		super.panelComponents = new Object[] { pzs, tms, pav, pwp, paw, pft, piov, pein };

		pft.addActionListener(this);
		paw.addActionListener(this);
		pzs.addActionListener(this);
		pwp.addActionListener(this);
		pav.addActionListener(this);
		piov.addActionListener(this);
		pein.addActionListener(this);
		// Besides the parent view, this panel registers itself as a listener on its own events.
		addActionListener(this);

		flowContentPane();
	}

	// Interface ActionListener
	@Override
	public void actionPerformed(final ActionEvent e) {

		// "isChanged" comes from a sub-panel; the whole panel is asked whether it changed, so
		// changes in other sub-panels are kept.
		if (e.getActionCommand().equals("isChanged")) {
			// The whole panel is re-tested instead of setting true, so that undoing a change in
			// one field clears the flag when nothing else differs.
			door.setIsChanged(testChanged());
			door.setPcToSend(testSent());

			fireParameterEvent("Update Buttons");
		} else if (e.getActionCommand().equals("ToDefault")) {
			// Marks the door as changed without comparing values.
			door.setIsChanged(true);

			fireParameterEvent("Update Buttons");
		} else if (e.getActionCommand().equals("UpdateTimerswich")) {
			// Reapplies the K412 mode from the settings panel's checkbox. The button state is not
			// refreshed here.
			updateComponents(pein.isK412Selected());
		} else {

			final Object obj = e.getSource();

			// Number fields only trigger the changed and sent recheck. They get no range check
			// here, unlike the other input components below.
			if (obj instanceof InputNumberField) {
				door.setIsChanged(testChanged());
				door.setPcToSend(testSent());

				fireParameterEvent("Update Buttons");
			} else if (obj instanceof InterfaceInputComponents) {
				// The parameter number selects what the range test checks in tms. For example, a
				// checkbox with number 412 first switches K412 mode, so the range tests below
				// already see the new mode.
				final int number = ((InterfaceInputComponents) obj).getParameterNumber();

				if (obj instanceof InputCheckBox) {
					if (number == 412) {
						updateComponents(((InputCheckBox) obj).isSelected());
					}
				}

				// The week plan is tested on every component event, not only for week-plan
				// parameters. Events from other sources and unknown commands fall through and are
				// ignored.
				pwp.testRangeViolation();
				tms.getRangeViolation(number);

				door.setIsChanged(testChanged());
				door.setPcToSend(testSent());

				fireParameterEvent("Update Buttons");
			}
		}
	}

	// ################################################ Interface ActionListener
	// ENDE

	private void updateComponents(final boolean p_k412) {

		// Switches K412 mode. It needs jtpTimerSwitch, l412Panel and labelPC, which are created in
		// flowContentPane. When on, it enables the vacation tab, sets n213–n216 to 100, locks them
		// and marks them to save. When off, it unlocks them and clears the save mark but leaves
		// their values unchanged. setAccess sets the same vacation tab from the HolidaysTS right,
		// so whichever of the two runs last decides its state.
		if (p_k412) {

			jtpTimerSwitch.setEnabledAt(TimerSwitchTab.VACATION.ordinal(), true);

			door.setK412(true);

			final int value = 100;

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

		// The three panels get the new mode before their range tests run, so violations are judged
		// under the new setting.
		pwp.setIsK412Selected(p_k412);
		piov.setIsK412Selected(p_k412);
		pft.setIsK412Selected(p_k412);

		pft.testRangeViolation();
		pwp.testRangeViolation();
		piov.testRangeViolation();
	}

	// ************************************************************************************************
	// TMS *****************************************************
	private JPanel tpOpen() {
		// Builds the first top-level tab. It lays out three field groups and the door-control
		// block on a grid-bag layout through the inherited addComponent.
		JPanel p = createGridBagLayoutTabPanel();

		HorizontalPanel hp = new HorizontalPanel(190, new Object[] { tms.n102, tms.n103 });
		hp.setMinimumSize(new Dimension(400, 100));
		hp.setPreferredSize(new Dimension(400, 100));
		addComponent(p, hp, 0, 0, 1, 1, 0, 0);

		hp = new HorizontalPanel(186, new Object[] { tms.n100, tms.n101 });
		hp.setMinimumSize(new Dimension(400, 100));
		hp.setPreferredSize(new Dimension(400, 100));
		addComponent(p, hp, 0, 1, 1, 1, 0, 0);

		addComponent(p, new CheckBGroupPanel(383, tms.x10, 315, 70), 1, 1, 1, 1, 0, 0);

		addComponent(p, pDoorControlling(), 0, 2, 2, 1, 0, 0);
		return p;
	}

	/**
	 * Used by tpOpen as the bottom row spanning two columns. Its fixed 800x180 size keeps the
	 * titled group from collapsing.
	 */
	public JPanel pDoorControlling() {
		JPanel panel = createGridBagLayoutPanel();
		panel.setBorder(new TmsTitledBorder(ReadIni.getText(382)));
		panel.setMinimumSize(new Dimension(800, 180));
		panel.setPreferredSize(new Dimension(800, 180));

		HorizontalPanel hp = new HorizontalPanel(193, new Object[] { tms.n108, tms.n109 });
		hp.setMinimumSize(new Dimension(400, 80));
		hp.setPreferredSize(new Dimension(400, 80));
		addComponent(panel, hp, 0, 0, 1, 1, 0, 0);

		hp = new HorizontalPanel(380, new Object[] { tms.n247, tms.n248 });
		hp.setMinimumSize(new Dimension(400, 80));
		hp.setPreferredSize(new Dimension(400, 80));
		addComponent(panel, hp, 1, 0, 1, 1, 1, 0);

		addComponent(panel, new HorizontalPanel(381, new Object[] { tms.n110 }), 0, 1, 1, 1, 1, 0);

		return panel;
	}

	private JTabbedPane tpKey() {
		// Stored in tabbedPaneSTMod, and its four key tabs are added in a fixed order.
		tabbedPaneSTMod = new JTabbedPane(SwingConstants.BOTTOM);
		tabbedPaneSTMod.setBackground(Defines.PANEL_BACKGROUND);
		tabbedPaneSTMod.addTab(ReadIni.getText(200), tpKey1());
		tabbedPaneSTMod.addTab(ReadIni.getText(201), tpKey2());
		tabbedPaneSTMod.addTab(ReadIni.getText(202), tpKey3());
		tabbedPaneSTMod.addTab(ReadIni.getText(203), tpKey4());

		return tabbedPaneSTMod;
	}

	/**
	 * Puts the ZM MSVP fields under the same group headers (283, 284, 285, 189) that tpIOModul3Ext
	 * uses.
	 */
	private JPanel zmMsvp() {
		JPanel p = createGridBagLayoutPanel();
		addComponent(p, new HorizontalPanel(283, new Object[] { tms.n122, tms.n123, tms.n124, tms.n125 }, 500, -1), 0, 0, 2, 1, 0, 0);
		Object[] elements = { tms.n292, tms.n293 };
		addComponent(p, new HorizontalPanel(284, elements, 500, -1), 0, 2, 2, 1, 0, 0);
		elements = new Object[] { tms.n294, tms.n295 };
		addComponent(p, new HorizontalPanel(285, elements, 400, -1), 2, 2, 1, 1, 0, 0);

		elements = new Object[] { tms.n294text, tms.n295text };
		addComponent(p, new HorizontalPanel(189, elements, 400, -1), 3, 2, 1, 1, 0, 0);

		return p;
	}

	private JPanel tpKey1() {
		JPanel p = createGridBagLayoutPanel();
		addComponent(p, new HorizontalPanel(208, new Object[] { tms.n112, tms.n113, tms.n114 }, 540, -1), 0, 0, 1, 1, 0, 0);
		addComponent(p, new HorizontalPanel(207, new Object[] { tms.n115 }, 540, -1), 0, 1, 1, 1, 0, 0);

		return p;
	}

	private JPanel tpCCSoft() {
		JPanel p = createGridBagLayoutPanel();
		addComponent(p, new HorizontalPanel(315, new Object[] { tms.n269, tms.n270, tms.n271 }, 500, -1), 0, 0, 1, 1, 0, 0);
		return p;
	}
	
	/**
	 * Takes the switch component from n243 and places it between n242 and n243 itself.
	 */
	private JPanel tpZM208() {
		JPanel p = createGridBagLayoutPanel();
		addComponent(p, new ZM208Panel(79, new Object[] {tms.n242, tms.n243.getMySwitch(), tms.n243}, 500, -1), 0, 0, 1, 1, 0, 0);
		return p;
	}

	private JPanel tpKey2() {
		JPanel p = createGridBagLayoutPanel();
		addComponent(p, new HorizontalPanel(208, new Object[] { tms.n116 }, 540, -1), 0, 0, 1, 1, 0, 0);
		addComponent(p, new HorizontalPanel(207, new Object[] { tms.n117 }, 540, -1), 0, 1, 1, 1, 0, 0);

		return p;
	}

	private JPanel tpKey3() {
		JPanel p = createGridBagLayoutPanel();
		addComponent(p, new HorizontalPanel(208, new Object[] { tms.n118 }, 540, -1), 0, 0, 1, 1, 0, 0);
		addComponent(p, new HorizontalPanel(207, new Object[] { tms.n119 }, 540, -1), 0, 1, 1, 1, 0, 0);

		return p;
	}

	private JPanel tpKey4() {
		JPanel p = createGridBagLayoutPanel();
		addComponent(p, new HorizontalPanel(208, new Object[] { tms.n120 }, 540, -1), 0, 0, 1, 1, 0, 0);
		addComponent(p, new HorizontalPanel(207, new Object[] { tms.n121 }, 540, -1), 0, 1, 1, 1, 0, 0);

		return p;
	}
	
	/**
	 * Expects at least 12 entries in pairs: [0,1] inputs, [2,3] modes, [4,5] times for the first
	 * row, then [6,7] outputs, [8,9] modes, [10,11] times for the second. A shorter array makes
	 * System.arraycopy throw.
	 */
	private JPanel tpIOModul3Ext(Object[] objects) {
		JPanel p = createGridBagLayoutPanel();

		Object[] elements = new Object[2];
		
		System.arraycopy(objects, 0, elements, 0, 2);
		addComponent(p, new HorizontalPanel(283, elements, 500, -1), 0, 0, 2, 1, 0, 0);

		System.arraycopy(objects, 2, elements, 0, 2);
		addComponent(p, new HorizontalPanel(285, elements, 300, -1), 2, 0, 1, 1, 0, 0);

		System.arraycopy(objects, 4, elements, 0, 2);
		addComponent(p, new HorizontalPanel(189, elements, 300, -1), 3, 0, 1, 1, 0, 0);

		elements = new Object[2];
		System.arraycopy(objects, 6, elements, 0, 2);
		addComponent(p, new HorizontalPanel(284, elements, 500, -1), 0, 2, 2, 1, 0, 0);

		System.arraycopy(objects, 8, elements, 0, 2);
		addComponent(p, new HorizontalPanel(285, elements, 300, -1), 2, 2, 1, 1, 0, 0);

		System.arraycopy(objects, 10, elements, 0, 2);
		addComponent(p, new HorizontalPanel(189, elements, 300, -1), 3, 2, 1, 1, 0, 0);

		return p;
	}

	/**
	 * Expects at least 16 entries in groups of four: 0–3 input, 4–7 output, 8–11 mode, 12–15 time.
	 * For example, objects[12] is the first time field. Input spans the first row, and output,
	 * mode and time share the second.
	 */
	private JPanel tpIOModul4(Object[] objects) {
		Object[] elements = new Object[4];
		
		JPanel p = createGridBagLayoutPanel();

		System.arraycopy(objects, 0, elements, 0, 4);
		HorizontalPanel input = new HorizontalPanel(283, elements, 500, -1);

		System.arraycopy(objects, 4, elements, 0, 4);
		HorizontalPanel output = new HorizontalPanel(284, elements, 500, -1);

		System.arraycopy(objects, 8, elements, 0, 4);
		HorizontalPanel mode = new HorizontalPanel(285, elements, 300, -1);

		System.arraycopy(objects, 12, elements, 0, 4);
		HorizontalPanel time = new HorizontalPanel(189, elements, 300, -1);

		addComponent(p, input, 0, 0, 2, 1, 0, 0);
		addComponent(p, output, 0, 1, 2, 1, 0, 0);
		addComponent(p, mode, 2, 1, 1, 1, 0, 0);
		addComponent(p, time, 3, 1, 1, 1, 0, 0);

		return p;
	}

	private JPanel tpSVPFunk() {
		JPanel p = createGridBagLayoutPanel();
		// The first two elements of n136 are placed between n132 and n296 as separate components
		// in one row.
		Object[] objs = { tms.n132,  tms.n136.getElements()[0],  tms.n136.getElements()[1], tms.n296  };
		addComponent(p, new HorizontalPanel(106, objs, 500, -1), 0, 1, 1, 1, 0, 0);
		return p;
	}

	private JTabbedPane tpSVP() {
		JTabbedPane po = new JTabbedPane(SwingConstants.BOTTOM);
		po.setBackground(Defines.PANEL_BACKGROUND);

		po.addTab(ReadIni.getText(452), tpSVPFunk());

		return po;
	}

	private JPanel tpSpecialSpecial() {
		JPanel p = createGridBagLayoutPanel();

		addComponent(p, new CheckBGroupPanel(70, new Object[] { tms.n130, tms.n272 }, 320, 80), 0, 0, 1, 2, 0, 0);
		addComponent(p, new HorizontalPanel(110, new Object[] { tms.n135 }, 500, -1), 0, 2, 1, 1, 0, 0);
		addComponent(p, new HorizontalPanel(75, new Object[] { tms.n126 }), 0, 3, 1, 1, 0, 0);

		return p;
	}

	private JPanel tpSpecialSwitch() {
		JPanel p = createGridBagLayoutPanel();

		addComponent(p, new HorizontalPanel(405, new Object[] { tms.n217, tms.n218, tms.n219, tms.n220, tms.n221, tms.t221 }, 500, -1), 0, 0, 1, 1, 0, 0);
		addComponent(p, new RadioBGroupPanel(1984, tms.n240, 500), 0, 1, 1, 1, 0, 0);
		return p;
	}

	/**
	 * Sub-tab order: 0 other, 1 switch commands, 2 CCSoft, 3 network variables, then ZM208 at
	 * index 4 when enabled. setAccess and removeZM208 depend on these indices.
	 */
	private JTabbedPane tpSpecial() {
		JTabbedPane p = new JTabbedPane(SwingConstants.BOTTOM);
		p.setBackground(Defines.PANEL_BACKGROUND);

		p.addTab(ReadIni.getText(75), tpSpecialSpecial());
		p.addTab(ReadIni.getText(404), tpSpecialSwitch());

		p.addTab(ReadIni.getText(311), tpCCSoft());
		
		p.addTab(ReadIni.getText(1670), tpSnvt());

		// The ZM208 tab is added here only when ZM208Access is enabled. setAccess may add or
		// remove it later, depending on the door.
		if (ZM208Access.isEnabled()) {
			addZM208Tab(p);
		}

		return p;
	}

	private JPanel tpSnvt() {
		JPanel p = createGridBagLayoutPanel();
		addComponent(p, new HorizontalPanel(1788, new Object[] { tms.n138, tms.n139, tms.n198, tms.n199 }), 0, 0, 1, 1, 0, 0);
		addComponent(p, new HorizontalPanel(1789, new Object[] { tms.n201, tms.n202, tms.n203, tms.n204 }, 600, -1), 0, 1, 1, 1, 0, 0);
		return p;
	}

	private void addZM208Tab(final JTabbedPane jtp) {
		jtp.addTab(ReadIni.getText(78), tpZM208());
	}
	
	/**
	 * Removes index 4, so it relies on ZM208 being the fifth tab that tpSpecial added. Putting a
	 * tab before it would remove the wrong one.
	 */
	private void removeZM208(final JTabbedPane jtp){
		jtp.remove(4);
	}

	public JTabbedPane tpIOModul() {
		// The two IO modules with three inputs and the four-channel modules get the GRAY_LED icon;
		// the ZM MSVP tab has none. The result is also kept in tabbedPaneIOMod.
		tabbedPaneIOMod = new JTabbedPane(SwingConstants.BOTTOM);
		tabbedPaneIOMod.setBackground(Defines.PANEL_BACKGROUND);

		tabbedPaneIOMod.addTab(ReadIni.getText(310), Defines.GRAY_LED, tpIOModul3Ext(new Object[] { tms.n249, tms.n250, tms.n275, tms.n276, tms.n275text, tms.n276text, tms.n251, tms.n252, tms.n253, tms.n254, tms.n253text, tms.n254text }));
		tabbedPaneIOMod.addTab(ReadIni.getText(4413), zmMsvp());

		tabbedPaneIOMod.addTab(ReadIni.getText(261), Defines.GRAY_LED,
				tpIOModul4(new Object[] { tms.n140, tms.n141, tms.n142, tms.n143, tms.n144, tms.n145, tms.n146, tms.n147, tms.n172, tms.n173, tms.n174,
						tms.n175, tms.n172text, tms.n173text, tms.n174text, tms.n175text }));
		tabbedPaneIOMod.addTab(
				ReadIni.getText(262),
				Defines.GRAY_LED,
				tpIOModul4(new Object[] { tms.n148, tms.n149, tms.n150, tms.n151, tms.n152, tms.n153, tms.n154, tms.n155, tms.n176, tms.n177, tms.n178,
						tms.n179, tms.n176text, tms.n177text, tms.n178text, tms.n179text }));
		tabbedPaneIOMod.addTab(
				ReadIni.getText(263),
				Defines.GRAY_LED,
				tpIOModul4(new Object[] { tms.n156, tms.n157, tms.n158, tms.n159, tms.n160, tms.n161, tms.n162, tms.n163, tms.n180, tms.n181, tms.n182,
						tms.n183, tms.n180text, tms.n181text, tms.n182text, tms.n183text }));
		tabbedPaneIOMod.addTab(
				ReadIni.getText(264),
				Defines.GRAY_LED,
				tpIOModul4(new Object[] { tms.n164, tms.n165, tms.n166, tms.n167, tms.n168, tms.n169, tms.n170, tms.n171, tms.n184, tms.n185, tms.n186,
						tms.n187, tms.n184text, tms.n185text, tms.n186text, tms.n187text }));

		return tabbedPaneIOMod;
	}

	/**
	 * Each logic tab gets its own group of parameter fields and integer arguments for
	 * CreatePanellLogic. The fourth tab passes two integers.
	 */
	public JTabbedPane tpLogik() {
		JTabbedPane po = new JTabbedPane(SwingConstants.BOTTOM);

		po.setBackground(Defines.PANEL_BACKGROUND);
		po.addTab(ReadIni.getText(287),
				new CreatePanellLogic(new Object[] { tms.n188, tms.n189, tms.n190 }, 1));
		po.addTab(ReadIni.getText(1300),
				new CreatePanellLogic(new Object[] { tms.n262, tms.n263, tms.n264 }, 7));
		po.addTab(ReadIni.getText(288),
				new CreatePanellLogic(new Object[] { tms.n191, tms.n192, tms.n193 }, 2));
		po.addTab(ReadIni.getText(1289),
				new CreatePanellLogic(new Object[] { tms.n194, tms.n195, tms.n196, tms.n197, tms.n265, tms.n266, tms.n267, tms.n268 }, 3, 7));
		po.addTab(ReadIni.getText(1286),
				new CreatePanellLogic(new Object[] { tms.n255, tms.n256, tms.n257, tms.n258 }, 6));
		po.addTab(ReadIni.getText(1287),
				new CreatePanellLogic(new Object[] { tms.n259, tms.n260, tms.n261, tms.n282, tms.n283, tms.n284, tms.n285, tms.n286, tms.n287, tms.n288,
						tms.n289, tms.n290 }, 5));

		return po;
	}

	/**
	 * Sub-tab order 0 ID cards, 1 functions, 2 maintenance matches the IDCardsS, FunctionS and
	 * MaintenanceS checks in setAccess.
	 */
	private JTabbedPane tpZK() {
		JTabbedPane po = new JTabbedPane(SwingConstants.BOTTOM);
		po.setBackground(Defines.PANEL_BACKGROUND);

		po.addTab(ReadIni.getText(349), paw);
		po.addTab(ReadIni.getText(106), tpZKFunc());
		po.addTab(ReadIni.getText(1350), tpService());
		return po;
	}

	private JPanel tpZKFunc() {
		JPanel p = createGridBagLayoutPanel();
		addComponent(p, new HorizontalPanel(330, new Object[] { tms.n205, tms.n206, tms.n207, tms.n208, tms.n209 }, 440, -1), 0, 0, 1, 2, 0, 0);
		addComponent(p, new HorizontalPanel(336, new Object[] { tms.n210, tms.n211, tms.n212 }, 400, -1), 1, 0, 1, 1, 0, 0);
		addComponent(p, new HorizontalPanel(342, new Object[] { tms.n200 }), 0, 2, 2, 1, 0, 0);

		return p;

	}

	/**
	 * setAccess and updateComponents address these tabs through TimerSwitchTab ordinals, so the
	 * addTab order here must match those ordinals.
	 */
	private JTabbedPane tpSchaltuhr() {
		JTabbedPane po = new JTabbedPane(SwingConstants.BOTTOM);
		po.setBackground(Defines.PANEL_BACKGROUND);
		po.addTab(ReadIni.getText(1668), pein);
		po.addTab(ReadIni.getText(345), pzs);
		po.addTab(ReadIni.getText(346), pwp);
		po.addTab(ReadIni.getText(347), pft);
		po.addTab(ReadIni.getText(1779), piov);
		po.addTab(ReadIni.getText(106), tpSUFunc());
		return po;
	}

	/**
	 * Creates labelPC and l412Panel here, which updateComponents later shows or hides. The L412
	 * component comes from pein, so pein must be built before this runs.
	 */
	private JPanel tpSUFunc() {
		JPanel p = createGridBagLayoutPanel();

		addComponent(p, new HorizontalPanel(337, new Object[] { tms.n213, tms.n214, tms.n215, tms.n216 }, 600, -1), 0, 2, 1, 1, 0, 0);

		labelPC = new JLabelBlack(4328);
		labelPC.setBorder(new TmsTitledBorder(4321));
		l412Panel = new HorizontalPanel(4321, new Object[] { pein.getL412() }, 600, -1);

		addComponent(p, labelPC, 0, 3, 1, 1, 0, 0);
		addComponent(p, l412Panel, 0, 4, 1, 1, 0, 0);

		return p;
	}

	private JPanel tpService() {
		JPanel p = createGridBagLayoutPanel();
		addComponent(p, new HorizontalPanel(1351, new Object[] { tms.n274, tms.h277 }, 450, -1), 0, 2, 1, 1, 0, 0);

		return p;
	}

	/**
	 * Builds the eight top-level tabs once. Their order, 0 open to 7 service, is the index scheme
	 * setAccess uses. It ends with setAccess so rights apply right away, and any exception goes to
	 * the inherited error handler.
	 */
	public void flowContentPane() {
		try {
			if (!flowContentPanePainted) {
				flowContentPanePainted = true;

				jtp = new JTabbedPane();
				jtp.setBackground(Defines.PANEL_BACKGROUND);
				// Polls with getSomeSleep until tms is set, because every builder below reads its
				// fields.
				while (tms == null) {
					getSomeSleep(20);
				}
				jtp.addTab(ReadIni.getText(58), tpOpen());
				jtp.addTab(ReadIni.getText(209), tpKey());
				jtpSvpFunctions = tpSVP();
				jtp.addTab(ReadIni.getText(105), jtpSvpFunctions);
				jtpSpecialFunctions = tpSpecial();
				jtp.addTab(ReadIni.getText(76), jtpSpecialFunctions);
				jtp.addTab(ReadIni.getText(112), tpIOModul());
				jtp.addTab(ReadIni.getText(114), tpLogik());
				jtpTimerSwitch = tpSchaltuhr();
				jtp.addTab(ReadIni.getText(327), jtpTimerSwitch);
				jtpService = tpZK();
				jtp.addTab(ReadIni.getText(348), jtpService);

				setLayout(new GridLayout(1, 1));

				add(jtp);

				setAccess();
			}
		} catch (Exception e) {
			error.setError(e, true);
		}
	}

	/**
	 * For each top-level tab it reads a right from Access for the door's address. For tabs with
	 * sub-tabs, a granted right first disables all sub-tabs and then enables each one by its own
	 * right. The top tab is enabled only if the right and setToFirsSelected on its sub-pane are
	 * both true. If the right is denied, the sub-tab states are left untouched.
	 */
	@Override
	public void setAccess() {

		boolean value = false;
		boolean allSubTabs = false;
		boolean subTab = false;

		final String address = door.getAddress();
		final Access access = new Access(address);

		value = access.getAccess("Unlock_");
		jtp.setEnabledAt(0, value);

		value = access.getAccess("KeySwitch");
		jtp.setEnabledAt(1, value);

		value = access.getAccess("SvpFunctions");
		allSubTabs = false;
		if (value) {
			// Disabling every sub-tab first means a sub-tab without its own check, if one is ever
			// added, stays off.
			for (int i = 0; i < jtpSvpFunctions.getTabCount(); i++) {
				jtpSvpFunctions.setEnabledAt(i, false);
			}

			subTab = access.getAccess("SvpHeadfunktions");
			jtpSvpFunctions.setEnabledAt(0, subTab);
		}

		allSubTabs = setToFirsSelected(jtpSvpFunctions);
		jtp.setEnabledAt(2, value & allSubTabs);

		value = access.getAccess("SpecialFunctions");
		allSubTabs = false;
		if (value) {
			for (int i = 0; i < jtpSpecialFunctions.getTabCount(); i++) {
				jtpSpecialFunctions.setEnabledAt(i, false);
			}

			subTab = access.getAccess("OtherSF");
			jtpSpecialFunctions.setEnabledAt(0, subTab);

			subTab = access.getAccess("SwitchCmdSF");
			jtpSpecialFunctions.setEnabledAt(1, subTab);

			subTab = access.getAccess("CCSoftSF");
			jtpSpecialFunctions.setEnabledAt(2, subTab);
			
			subTab = access.getAccess("NetworkVariable");
			jtpSpecialFunctions.setEnabledAt(3, subTab);

			// For a TMS door with ZM208 enabled, the tab is added if missing and always left
			// disabled. Otherwise it is removed if present. The title check in isZM208Available
			// keeps a repeat call from adding it twice.
			if (ZM208Access.isEnabled() && door.istTms()) {
				if (!isZM208Available()) {
					addZM208Tab(jtpSpecialFunctions);
				}

				subTab = false;
				jtpSpecialFunctions.setEnabledAt(4, subTab);
			} else {
				if (isZM208Available()) {
					removeZM208(jtpSpecialFunctions);
				}
			}

		}

		allSubTabs = setToFirsSelected(jtpSpecialFunctions);
		jtp.setEnabledAt(3, value & allSubTabs);

		// The assignment reuses value. These two tabs have no sub-tabs, so only the right decides.
		jtp.setEnabledAt(4, (value = access.getAccess("InOutModul")));

		jtp.setEnabledAt(5, (value = access.getAccess("LogFunktions")));

		value = access.getAccess("TimerSwitch");
		if (value) {
			for (int i = 0; i < jtpTimerSwitch.getTabCount(); i++) {
				jtpTimerSwitch.setEnabledAt(i, false);
			}

			// While the TimerSwitch right is granted, the settings tab is always enabled, whatever
			// the other rights are.
			jtpTimerSwitch.setEnabledAt(TimerSwitchTab.SETTINGS.ordinal(), true);

			subTab = access.getAccess("TimeTS");
			jtpTimerSwitch.setEnabledAt(TimerSwitchTab.DATUM.ordinal(), subTab);

			subTab = access.getAccess("TimeZonesTS");
			jtpTimerSwitch.setEnabledAt(TimerSwitchTab.WEKKDAY.ordinal(), subTab);

			subTab = access.getAccess("HolidaysTS");
			jtpTimerSwitch.setEnabledAt(TimerSwitchTab.HOLIDAY.ordinal(), subTab);

			// HolidaysTS gates both the holiday tab and the vacation tab.
			subTab = access.getAccess("HolidaysTS");
			jtpTimerSwitch.setEnabledAt(TimerSwitchTab.VACATION.ordinal(), subTab);

			subTab = access.getAccess("FunctionTS");
			jtpTimerSwitch.setEnabledAt(TimerSwitchTab.FUNKTIONS.ordinal(), subTab);
		}

		allSubTabs = setToFirsSelected(jtpTimerSwitch);
		jtp.setEnabledAt(6, value & allSubTabs);

		value = access.getAccess("Service");
		if (value) {
			for (int i = 0; i < jtpService.getTabCount(); i++) {
				jtpService.setEnabledAt(i, false);
			}

			subTab = access.getAccess("IDCardsS");
			jtpService.setEnabledAt(0, subTab);

			subTab = access.getAccess("FunctionS");
			jtpService.setEnabledAt(1, subTab);

			subTab = access.getAccess("MaintenanceS");
			jtpService.setEnabledAt(2, subTab);
		}

		allSubTabs = setToFirsSelected(jtpService);
		jtp.setEnabledAt(7, value & allSubTabs);

		// The whole tab pane is hidden when setToFirsSelected on the top-level pane returns false.
		jtp.setVisible(setToFirsSelected(jtp));

		updateTabbedPaneLED();

		setVisible4Firmware(door);
	}
	
	/**
	 * Finds the ZM208 tab by its exact title text 78 rather than by index, so it works whether or
	 * not the tab was added in tpSpecial.
	 */
	private boolean isZM208Available() {
		for(int i = 0; i < jtpSpecialFunctions.getTabCount(); i++){
			if (jtpSpecialFunctions.getTitleAt(i).equals(ReadIni.getText(78))) {
				return true;
			}
		}
		
		return false;
	}

	/**
	 * Returns the pwp instance created in the constructor, the same one used in the timer-switch
	 * tab.
	 */
	@Override
	public PanelWeekPlan getPanelWeekPlan() {
		return pwp;
	}

}
