/*
 * Builds and runs the parameter editor for one door. The constructor creates the parameter model
 * (TMSParameter13) and the timer switch sub-panels, and flowContentPane then builds eight
 * top-level tabs, most of them holding groups of the model's input fields. actionPerformed is the
 * one listener for the sub-panels and for this panel. Edits recompute the door's changed and
 * to-send flags and fire "Update Buttons"; the parameter 412 checkbox or the "UpdateTimerswich"
 * command switches k412 mode through updateComponents. setAccess runs at the end of the build,
 * enables tabs by fixed index from the door's rights and, for an online door, refills the key and
 * module sub-panes from stored panel fields.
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

public class PanelParameter13 extends PanelParameter implements ActionListener,
		WeekPlanInterface {

	/**
	 * Set at the start of the first flowContentPane call, so the tabs are built at most once per
	 * instance. A build that fails part way is reported and is not retried on a later call.
	 */
	private boolean flowContentPanePainted = false;
	/**
	 * Parameter model whose public fields (n100, n213, t221, ...) are the input components placed
	 * in the tabs. It is created in the constructor before flowContentPane, which waits for it.
	 */
	private TMSParameter13 tms;
	private PanelZeitSetzen pzs;
	private PanelFeiertage_II pft;
	protected PanelAusweise paw;
	private PanelAlertVolume pav;
	/**
	 * Top-level pane. setAccess enables its tabs by index 0 to 7, which is the order in which
	 * flowContentPane adds them.
	 */
	private JTabbedPane jtp;
	private JTabbedPane jtpSvpFunctions;
	private JTabbedPane jtpSpecialFunctions;
	/**
	 * Timer switch pane. updateComponents and setAccess address its tabs through
	 * PanelParameter.TimerSwitchTab ordinals.
	 */
	private JTabbedPane jtpTimerSwitch;
	private JTabbedPane jtpService;
	private PanelWeekPlan pwp;
	private PanelIOVacation piov;
	private PanelEinstellungen pein;
	/**
	 * Visible only while k412 mode is on; see updateComponents.
	 */
	private HorizontalPanel l412Panel;
	private JLabelBlack labelPC;
	
	/**
	 * Module panels are kept after the first build so setAccess can put them back when it clears
	 * tabbedPaneIOMod_SVP4x for an online door.
	 */
	private JPanel tpIOModul1;
	private JPanel tpIOModul2;
	private JPanel tpIOModul3;
	private JPanel tpIOModul4;
	private JPanel zmMsvp;

	private JPanel tpIOModul3Ext;
	private JPanel tpKey1;
	private JPanel tpKey2;
	private JPanel tpKey3;
	private JPanel tpKey4;
	
	/**
	 * Sub-panes that setAccess empties and refills; tpIOModul and tpKey create them.
	 */
	private JTabbedPane tabbedPaneIOMod_SVP4x;
	private JTabbedPane tabbedPaneSTMod_SVP4x;

	/**
	 * The order matters. The plan data exists before the week plan and vacation panels receive
	 * this panel. tms is created and passed to the superclass before any layout reads its fields.
	 * Every sub-panel reports to actionPerformed before flowContentPane builds the tabs and
	 * applies setAccess.
	 */
	public PanelParameter13(DoorDeviceAddress door, ViewParameter parent,
			DoorsComboBox tName) {
		super.setDoor(door);
		super.setTName(tName);
		this.addActionListener(parent);

		ioDayPlans = new IODayPlans();
		ioWeekPlans = new IOWeekPlans(ioDayPlans);
		newWeekPlans = new HashMap<>();

		pwp = new PanelWeekPlan(this);
		piov = new PanelIOVacation(this);
		tms = new TMSParameter13(this);
		super.setTms(tms);
		pzs = new PanelZeitSetzen(door);
		pft = new PanelFeiertage_II(this);
		paw = new PanelAusweise(door);
		pav = new PanelAlertVolume(door, 4.);
		pein = new PanelEinstellungen(this);

		panelComponents = new Object[] { pzs, tms, pav, pwp, paw, pft, piov,
				pein };

		pft.addActionListener(this);
		paw.addActionListener(this);
		pzs.addActionListener(this);
		pwp.addActionListener(this);
		pav.addActionListener(this);
		piov.addActionListener(this);
		pein.addActionListener(this);

		// The panel also listens to its own action events, so commands it fires reach the branches
		// of actionPerformed.
		this.addActionListener(this);

		// Builds every tab and applies access rights at once, so the panel is complete when the
		// constructor returns.
		flowContentPane();
	}

	/**
	 * Known commands are checked first, then the type of the event source. An InputNumberField
	 * source always takes the first source branch, even if its type also implements
	 * InterfaceInputComponents, so it skips the range checks and the 412 test.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// Recomputes both door flags from the current inputs through testChanged and testSent
		// before listeners refresh their buttons.
		if (e.getActionCommand().equals("isChanged")) {
			door.setIsChanged(testChanged());
			door.setPcToSend(testSent());
			fireParameterEvent("Update Buttons");
		} else if (e.getActionCommand().equals("ToDefault")) {
			// A reset to defaults marks the door changed without testing the inputs and leaves the
			// to-send flag unchanged.
			door.setIsChanged(true);
			fireParameterEvent("Update Buttons");
		} else if (e.getActionCommand().equals("UpdateTimerswich")) {
				// The k412 state comes from pein.isK412Selected, not from the event.
				updateComponents(pein.isK412Selected());
		} else {
			// Events with no known command are sorted by source type. A source of any other type
			// is ignored, and no flags change.
			Object obj = e.getSource();
			if (obj instanceof InputNumberField) {
				door.setIsChanged(testChanged());
				door.setPcToSend(testSent());
				fireParameterEvent("Update Buttons");
			} else if (obj instanceof InterfaceInputComponents) {
				int number = (((InterfaceInputComponents) obj)
						.getParameterNumber());
				// Only the checkbox with parameter number 412 toggles k412 mode. Other parameter
				// numbers trigger only the range checks and flag updates below.
				if ((obj instanceof InputCheckBox) && (number == 412)) {
					updateComponents(((InputCheckBox) obj).isSelected());
				}
				// The whole week plan is checked again, and tms gets the number of the parameter
				// that changed.
				pwp.testRangeViolation();
				tms.getRangeViolation(number);

				door.setIsChanged(testChanged());
				door.setPcToSend(testSent());
				fireParameterEvent("Update Buttons");
			}

		}
	}

	/**
	 * Applies k412 mode to the tabs and fields, then to the three plan panels. It uses
	 * jtpTimerSwitch, l412Panel and labelPC, so it can only run after flowContentPane has built
	 * the timer switch tab. Example: with k412 on, n213 to n216 all read 100, are locked and are
	 * marked to save. With k412 off they are unlocked and unmarked, and each keeps its current
	 * value.
	 */
	private void updateComponents(boolean k412) {
		if (k412) {
			// The vacation tab is usable only in k412 mode. setAccess sets this tab again from the
			// HolidaysTS right when timer switch access is granted.
			jtpTimerSwitch.setEnabledAt(
					PanelParameter.TimerSwitchTab.VACATION.ordinal(), true);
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
			tms.n213.setToSave(true);
			tms.n214.setToSave(true);
			tms.n215.setToSave(true);
			tms.n216.setToSave(true);

			pein.getL412().setEnabled(false);
			l412Panel.setVisible(true);
			labelPC.setVisible(true);
		} else {
			jtpTimerSwitch.setEnabledAt(
					PanelParameter.TimerSwitchTab.VACATION.ordinal(), false);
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
		// Each plan panel learns the new mode before its range test runs, so the tests see the new
		// k412 state.
		pwp.setIsK412Selected(k412);
		piov.setIsK412Selected(k412);
		pft.setIsK412Selected(k412);
		pft.testRangeViolation();
		pwp.testRangeViolation();
		piov.testRangeViolation();
	}

	/**
	 * First top-level tab. It holds two field pairs of fixed size 400 by 100, a checkbox group
	 * over tms.x10 and the door controlling group from pDoorControlling.
	 */
	private JPanel tpOpen() {
		JPanel p = createGridBagLayoutTabPanel();
		HorizontalPanel hp = new HorizontalPanel(190, new Object[] { tms.n102,
				tms.n103 });
		hp.setMinimumSize(new Dimension(400, 100));
		hp.setPreferredSize(new Dimension(400, 100));
		addComponent(p, hp, 0, 0, 1, 1, 0, 0);

		hp = new HorizontalPanel(186, new Object[] { tms.n100, tms.n101 });
		hp.setMinimumSize(new Dimension(400, 100));
		hp.setPreferredSize(new Dimension(400, 100));
		addComponent(p, hp, 0, 1, 1, 1, 0, 0);

		addComponent(p, new CheckBGroupPanel(383, tms.x10, 315, 70), 1, 1, 1,
				1, 0, 0);

		addComponent(p, pDoorControlling(), 0, 2, 2, 1, 0, 0);

		return p;
	}

	/**
	 * Each call builds a new bordered panel, 800 by 180, around tms.n108, n109, n247, n248 and
	 * n110. A Swing component has only one parent, so a second call would move these fields out of
	 * the first panel.
	 */
	public JPanel pDoorControlling() {
		JPanel panel = createGridBagLayoutPanel();
		panel.setBorder(new TmsTitledBorder(ReadIni.getText(382)));
		panel.setMinimumSize(new Dimension(800, 180));
		panel.setPreferredSize(new Dimension(800, 180));

		HorizontalPanel hp = new HorizontalPanel(193, new Object[] { tms.n108,
				tms.n109 });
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

	/**
	 * Builds the key sub-pane from four panels. setAccess re-adds them with the same ReadIni
	 * titles 200 to 203, so a title change must be made in both places.
	 */
	private JTabbedPane tpKey() {
		tabbedPaneSTMod_SVP4x = new JTabbedPane(JTabbedPane.BOTTOM);
		tabbedPaneSTMod_SVP4x.setBackground(Defines.PANEL_BACKGROUND);
		tpKey1 = tpKey1();
		tabbedPaneSTMod_SVP4x.addTab(ReadIni.getText(200), tpKey1);
		tpKey2 = tpKey2();
		// The fields keep the panels shown in the tabs, so setAccess re-adds the same panel
		// objects that were first shown.
		tabbedPaneSTMod_SVP4x.addTab(ReadIni.getText(201), tpKey2);
		tpKey3 = tpKey3();
		tabbedPaneSTMod_SVP4x.addTab(ReadIni.getText(202), tpKey3);
		tpKey4 = tpKey4();
		tabbedPaneSTMod_SVP4x.addTab(ReadIni.getText(203), tpKey4);

		return tabbedPaneSTMod_SVP4x;
	}
	
	/**
	 * Places n122 to n125 in the first row and n292/n293, n294/n295 and their text fields in the
	 * second. The second row uses the same text ids and positions as the second row of
	 * tpIOModul3Ext.
	 */
	private JPanel zmMsvp() {
		Object[] elements;
		JPanel p = createGridBagLayoutPanel();
		addComponent(
				p,
				new HorizontalPanel(283, new Object[] { tms.n122, tms.n123,
						tms.n124, tms.n125 }, 500, -1), 0, 0, 2, 1, 0, 0);

		elements = new Object[] { tms.n292, tms.n293 };
		addComponent(p, new HorizontalPanel(284, elements, 500, -1), 0, 2, 2,
				1, 0, 0);

		elements = new Object[] { tms.n294, tms.n295 };
		addComponent(p, new HorizontalPanel(285, elements, 300, -1), 2, 2, 1,
				1, 0, 0);

		elements = new Object[] { tms.n294text, tms.n295text };
		addComponent(p, new HorizontalPanel(189, elements, 300, -1), 3, 2, 1,
				1, 0, 0);
		return p;
	}

	/**
	 * Key 1 has three fields in its first group, while keys 2 to 4 have one each. All four use the
	 * same 208/207 panel pair.
	 */
	private JPanel tpKey1() {
		JPanel p = createGridBagLayoutPanel();
		addComponent(
				p,
				new HorizontalPanel(208, new Object[] { tms.n112, tms.n113,
						tms.n114 }, 540, -1), 0, 0, 1, 1, 0, 0);
		addComponent(p, new HorizontalPanel(207, new Object[] { tms.n115 },
				540, -1), 0, 1, 1, 1, 0, 0);
		return p;
	}

	private JPanel tpCCSoft() {
		JPanel p = createGridBagLayoutPanel();
		addComponent(
				p,
				new HorizontalPanel(315,
						new Object[] { tms.n269, tms.n270, tms.n271 }, 500, -1),
				0, 0, 1, 1, 0, 0);
		return p;
	}

	/**
	 * ZM208Panel receives n242, the switch of n243 and n243 itself, in that order. A new panel is
	 * built each time addZM208Tab runs, and it takes the same field objects.
	 */
	private JPanel tpZM208() {
		JPanel p = createGridBagLayoutPanel();
		addComponent(
				p,
				new ZM208Panel(79,
						new Object[] { tms.n242, tms.n243.getMySwitch(), tms.n243 }, 500, -1),
                0, 0, 1, 1, 0, 0);
		return p;
	}

	private JPanel tpKey2() {
		JPanel p = createGridBagLayoutPanel();
		addComponent(p, new HorizontalPanel(208, new Object[] { tms.n116 },
				540, -1), 0, 0, 1, 1, 0, 0);
		addComponent(p, new HorizontalPanel(207, new Object[] { tms.n117 },
				540, -1), 0, 1, 1, 1, 0, 0);
		return p;
	}

	private JPanel tpKey3() {
		JPanel p = createGridBagLayoutPanel();
		addComponent(p, new HorizontalPanel(208, new Object[] { tms.n118 },
				540, -1), 0, 0, 1, 1, 0, 0);
		addComponent(p, new HorizontalPanel(207, new Object[] { tms.n119 },
				540, -1), 0, 1, 1, 1, 0, 0);
		return p;
	}

	private JPanel tpKey4() {
		JPanel p = createGridBagLayoutPanel();
		addComponent(p, new HorizontalPanel(208, new Object[] { tms.n120 },
				540, -1), 0, 0, 1, 1, 0, 0);
		addComponent(p, new HorizontalPanel(207, new Object[] { tms.n121 },
				540, -1), 0, 1, 1, 1, 0, 0);
		return p;
	}

	/**
	 * Needs at least 12 objects, read in pairs. Offsets 0, 2 and 4 fill the first row and 6, 8 and
	 * 10 the second. From tpIOModul: n249/n250, n275/n276 and their text fields go in row one, and
	 * n251/n252, n253/n254 and their text fields in row two. A shorter array makes
	 * System.arraycopy throw IndexOutOfBoundsException.
	 */
	private JPanel tpIOModul3Ext(Object[] objects) {
		JPanel p = createGridBagLayoutPanel();
		Object[] elements = new Object[2];

		// The two-slot buffer is refilled between constructor calls, so each HorizontalPanel gets
		// the pair current at the moment of its call.
		System.arraycopy(objects, 0, elements, 0, 2);
		addComponent(p, new HorizontalPanel(283, elements, 500, -1), 0, 0,
				2, 1, 0, 0);

		System.arraycopy(objects, 2, elements, 0, 2);
		addComponent(p, new HorizontalPanel(285, elements, 300, -1), 2, 0, 1,
				1, 0, 0);

		System.arraycopy(objects, 4, elements, 0, 2);
		addComponent(p, new HorizontalPanel(189, elements, 300, -1),
						3, 0, 1, 1, 0, 0);

		// The second row gets a new buffer instead of refilling the one passed to the first row's
		// panels.
		elements = new Object[2];
		System.arraycopy(objects, 6, elements, 0, 2);
		addComponent(p, new HorizontalPanel(284, elements, 500, -1), 0, 2,
				2, 1, 0, 0);

		System.arraycopy(objects, 8, elements, 0, 2);
		addComponent(p, new HorizontalPanel(285, elements, 300, -1), 2, 2, 1,
				1, 0, 0);

		System.arraycopy(objects, 10, elements, 0, 2);
		addComponent(p, new HorizontalPanel(189, elements, 300, -1),
						3, 2, 1, 1, 0, 0);

		return p;
	}

	/**
	 * Needs 16 objects in four blocks of four, copied at offsets 0, 4, 8 and 12 into the groups
	 * the code names input, output, mode and time. For module 1 these are n140 to n143, n144 to
	 * n147, n172 to n175 and n172text to n175text. All four panels are built from one refilled
	 * buffer before any of them is added.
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

	/**
	 * The first group combines n132, the first two entries of n136.getElements() and n296. n222
	 * and n223 form the second group.
	 */
	private JPanel tpSVPFunk() {
		JPanel p = createGridBagLayoutPanel();
		Object[] objs = new Object[] { tms.n132, tms.n136.getElements()[0],
				tms.n136.getElements()[1], tms.n296 };

		addComponent(p, new HorizontalPanel(9248, objs, 500, -1), 0, 0, 1, 1, 0, 0);
		objs = new Object[] { tms.n222, tms.n223 };

		addComponent(p, new HorizontalPanel(9249, objs, 500, -1), 1, 0, 1, 1, 0, 0);
		return p;
	}

	/**
	 * One sub-tab, which setAccess enables from the SvpHeadfunktions right.
	 */
	private JTabbedPane tpSVP() {
		JTabbedPane po = new JTabbedPane(JTabbedPane.BOTTOM);
		po.setBackground(Defines.PANEL_BACKGROUND);
		po.addTab(ReadIni.getText(452), tpSVPFunk());
		return po;
	}

	/**
	 * A checkbox group over n130 and n272, then n135 and n126, each in its own panel.
	 */
	private JPanel tpSpecialSpecial() {
		JPanel p = createGridBagLayoutPanel();
		addComponent(p, new CheckBGroupPanel(70, new Object[] { tms.n130,
				tms.n272 }, 320, 80), 0, 0, 1, 2, 0, 0);
		addComponent(p,
				new HorizontalPanel(110, new Object[] { tms.n135 }, 500, -1),
				0, 2, 1, 1, 0, 0);
		addComponent(p, new HorizontalPanel(75, new Object[] { tms.n126 }), 0,
				3, 1, 1, 0, 0);
		return p;
	}
	
	/**
	 * n217 to n221 and t221 share one row, with a radio group over n240 below it.
	 */
	private JPanel tpSpecialSwitch() {
		JPanel p = createGridBagLayoutPanel();
		addComponent(p, 
                new HorizontalPanel(405,
                        new Object[] { tms.n217, tms.n218, tms.n219, tms.n220, tms.n221, tms.t221 }, 500,
                        -1), 0, 0, 1, 1, 0, 0);

        addComponent(
                p,
                new RadioBGroupPanel(1984,tms.n240, 500), 0, 1, 1, 1, 0, 0);

		return p;
	}

	/**
	 * setAccess depends on the fixed sub-tab order 0 to 3. removeZM208 assumes the optional ZM208
	 * tab sits right after them, at index 4.
	 */
	private JTabbedPane tpSpecial() {
		JTabbedPane p = new JTabbedPane(JTabbedPane.BOTTOM);
		p.setBackground(Defines.PANEL_BACKGROUND);
		p.addTab(ReadIni.getText(75), tpSpecialSpecial());
		p.addTab(ReadIni.getText(404), tpSpecialSwitch());
		p.addTab(ReadIni.getText(311), tpCCSoft());
		p.addTab(ReadIni.getText(1670), tpSnvt());

		// Here only ZM208Access decides whether the tab starts present. setAccess also checks
		// door.istTms and then adds or removes the tab.
		if (ZM208Access.isEnabled()) {
			addZM208Tab(p);
		}

		return p;
	}

	private JPanel tpSnvt() {
		JPanel p = createGridBagLayoutPanel();
		addComponent(p,
				     new HorizontalPanel(1788, new Object[] { tms.n138,
								                              tms.n139, tms.n198, tms.n199 }), 0, 0, 1, 1, 0, 0);

		addComponent(p,
					  new HorizontalPanel(1789,new Object[] { tms.n201, tms.n202,
									                          tms.n203, tms.n204 }, 600, -1), 0, 1, 1, 1, 0, 0);

		return p;
	}

	/**
	 * The title is ReadIni text 78, the same text isZM208Available searches for.
	 */
	private void addZM208Tab(JTabbedPane jtp) {
		jtp.addTab(ReadIni.getText(78), tpZM208());
	}

	/**
	 * Removes by position, not by title. Index 4 is where addZM208Tab's tab lands after the four
	 * fixed tabs.
	 */
	private void removeZM208(JTabbedPane jtp) {
		jtp.remove(4);
	}

	/**
	 * Builds the full module pane with all six tabs. The fields keep each panel so setAccess can
	 * clear the pane and add back only the modules present at an online door, using the same
	 * titles 310, 5424 and 261 to 264.
	 */
	public JTabbedPane tpIOModul() {
		tabbedPaneIOMod_SVP4x = new JTabbedPane(JTabbedPane.BOTTOM);
		tabbedPaneIOMod_SVP4x.setBackground(Defines.PANEL_BACKGROUND);
		tpIOModul3Ext = tpIOModul3Ext(new Object[] {
				tms.n249, tms.n250, tms.n275, tms.n276, tms.n275text, tms.n276text,
				tms.n251, tms.n252, tms.n253, tms.n254, tms.n253text, tms.n254text });

		tabbedPaneIOMod_SVP4x.addTab(ReadIni.getText(310), tpIOModul3Ext);

		zmMsvp = zmMsvp();
		tabbedPaneIOMod_SVP4x.addTab(ReadIni.getText(5424), zmMsvp);
		
		tpIOModul1 = tpIOModul4(new Object[] { tms.n140, tms.n141, tms.n142,
				tms.n143, tms.n144, tms.n145, tms.n146, tms.n147, tms.n172,
				tms.n173, tms.n174, tms.n175, tms.n172text, tms.n173text,
				tms.n174text, tms.n175text });

		tabbedPaneIOMod_SVP4x.addTab(ReadIni.getText(261), tpIOModul1);

		tpIOModul2 = tpIOModul4(new Object[] { tms.n148, tms.n149, tms.n150,
				tms.n151, tms.n152, tms.n153, tms.n154, tms.n155, tms.n176,
				tms.n177, tms.n178, tms.n179, tms.n176text, tms.n177text,
				tms.n178text, tms.n179text });

		tabbedPaneIOMod_SVP4x.addTab(ReadIni.getText(262), tpIOModul2);

		tpIOModul3 = tpIOModul4(new Object[] { tms.n156, tms.n157, tms.n158,
				tms.n159, tms.n160, tms.n161, tms.n162, tms.n163, tms.n180,
				tms.n181, tms.n182, tms.n183, tms.n180text, tms.n181text,
				tms.n182text, tms.n183text });

		tabbedPaneIOMod_SVP4x.addTab(ReadIni.getText(263), tpIOModul3);

		tpIOModul4 = tpIOModul4(new Object[] { tms.n164, tms.n165, tms.n166,
				tms.n167, tms.n168, tms.n169, tms.n170, tms.n171, tms.n184,
				tms.n185, tms.n186, tms.n187, tms.n184text, tms.n185text,
				tms.n186text, tms.n187text });

		tabbedPaneIOMod_SVP4x.addTab(ReadIni.getText(264), tpIOModul4);

		return tabbedPaneIOMod_SVP4x;
	}

	/**
	 * Each tab wraps a fixed list of fields in CreatePanellLogic with the integer arguments shown.
	 * The tab for text 1289 is the only one given two integers.
	 */
	public JTabbedPane tpLogik() {
		JTabbedPane po = new JTabbedPane(JTabbedPane.BOTTOM);
		po.setBackground(Defines.PANEL_BACKGROUND);
		po.addTab(ReadIni.getText(287), new CreatePanellLogic(new Object[] {
				tms.n188, tms.n189, tms.n190 }, 1));
		po.addTab(ReadIni.getText(1300),
				new CreatePanellLogic(new Object[] { tms.n262, tms.n263,
						tms.n264 }, 7));
		po.addTab(ReadIni.getText(288), new CreatePanellLogic(new Object[] {
				tms.n191, tms.n192, tms.n193 }, 2));
		po.addTab(ReadIni.getText(1289), new CreatePanellLogic(new Object[] {
				tms.n194, tms.n195, tms.n196, tms.n197, tms.n265, tms.n266,
				tms.n267, tms.n268 }, 3, 7));
		po.addTab(ReadIni.getText(1286), new CreatePanellLogic(new Object[] {
				tms.n255, tms.n256, tms.n257, tms.n258 }, 6));
		po.addTab(ReadIni.getText(1287), new CreatePanellLogic(new Object[] {
				tms.n259, tms.n260, tms.n261, tms.n282, tms.n283, tms.n284,
				tms.n285, tms.n286, tms.n287, tms.n288, tms.n289, tms.n290 }, 5));

		return po;
	}

	/**
	 * Wraps the service panel as the only sub-tab of the Service group, which is top-level tab 7.
	 */
	private JTabbedPane tpZK() {
		JTabbedPane po = new JTabbedPane(JTabbedPane.BOTTOM);
		po.setBackground(Defines.PANEL_BACKGROUND);
		po.addTab(ReadIni.getText(1350), tpService());
		return po;
	}

	/**
	 * Tabs go in the order pein, pzs, pwp, pft, piov, then the function panel. updateComponents
	 * and setAccess reach them by TimerSwitchTab ordinals, so this order must match that enum.
	 */
	private JTabbedPane tpSchaltuhr() {
		JTabbedPane po = new JTabbedPane(JTabbedPane.BOTTOM);
		po.setBackground(Defines.PANEL_BACKGROUND);
		po.addTab(ReadIni.getText(1668), pein);
		po.addTab(ReadIni.getText(345), pzs);
		po.addTab(ReadIni.getText(346), pwp);
		po.addTab(ReadIni.getText(347), pft);
		po.addTab(ReadIni.getText(1779), piov);
		po.addTab(ReadIni.getText(106), tpSUFunc());
		return po;
	}

	private JPanel tpSUFunc() {
		JPanel p = createGridBagLayoutPanel();
		// n213 to n216 are the fields that updateComponents sets to 100 and locks in k412 mode.
		addComponent(p, new HorizontalPanel(337, new Object[] { tms.n213, tms.n214, tms.n215, tms.n216 }, 600, -1), 0, 2, 1, 1, 0, 0);
		
		// labelPC and l412Panel must exist before updateComponents runs, and that first happens
		// when the timer switch tab is built.
		labelPC = new JLabelBlack(4328);
		labelPC.setBorder(new TmsTitledBorder(4321));
		// l412Panel holds the L412 control obtained from pein, so that control appears in this
		// tab.
		l412Panel = new HorizontalPanel(4321, new Object[] { pein.getL412() }, 600, -1);

		addComponent(p, labelPC, 0, 3, 1, 1, 0, 0);
		addComponent(p, l412Panel, 0, 4, 1, 1, 0, 0);
		return p;
	}

	private JPanel tpService() {
		JPanel p = createGridBagLayoutPanel();
		addComponent(
				p,
				new HorizontalPanel(1351, new Object[] { tms.n274, tms.h277 },
						450, -1), 0, 2, 1, 1, 0, 0);

		return p;
	}

	/**
	 * Adds the top-level tabs in index order 0 to 7 (tpOpen, tpKey, tpSVP, tpSpecial, tpIOModul,
	 * tpLogik, tpSchaltuhr, tpZK). It then sets the pane as the only child under a 1 by 1
	 * GridLayout and calls setAccess. Any exception goes to error.setError with true.
	 */
	public void flowContentPane() {
		try {
			if (!flowContentPanePainted) {
				flowContentPanePainted = true;
				jtp = new JTabbedPane();
				jtp.setBackground(Defines.PANEL_BACKGROUND);


				// Polls until tms is set, calling getSomeSleep(20) between checks. On the
				// constructor path tms is already assigned, so the loop is skipped there.
				while (tms == null) {
					getSomeSleep(20);
				}
				jtp.addTab(ReadIni.getText(58), tpOpen());
				jtp.addTab(ReadIni.getText(209), tpKey());
				
				// Group panes are stored in fields because setAccess changes their sub-tabs later.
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
				this.setLayout(new GridLayout(1, 1));
				this.add(jtp);
				this.setAccess();
			}
		} catch (Exception e) {
			error.setError(e, true);
		}
	}

	/**
	 * Reads the rights for the door's address and enables top-level tabs by fixed index. For a
	 * group with sub-tabs it first disables every sub-tab, then enables the permitted ones. The
	 * top tab is enabled only if both the group right and setToFirsSelected on the sub-pane are
	 * true. Without the group right the sub-tabs keep their earlier state, but the top tab is
	 * disabled. Example: SpecialFunctions granted with only CCSoftSF leaves sub-tab 2 enabled, and
	 * tab 3 follows setToFirsSelected.
	 */
	@Override
	public void setAccess() {
		boolean value = false;
		boolean allSubTabs = false;
		boolean subTab = false;

		String address = door.getAddress();
		Access access = new Access(address);
		value = access.getAccess("Unlock_");
		jtp.setEnabledAt(0, value);

		value = access.getAccess("KeySwitch");
		jtp.setEnabledAt(1, value);

		// svp-functions
		value = access.getAccess("SvpFunctions");
		allSubTabs = false;
		if (value) {
			for (int i = 0; i < jtpSvpFunctions.getTabCount(); i++) {
				jtpSvpFunctions.setEnabledAt(i, false);
			}

			subTab = access.getAccess("SvpHeadfunktions");
			jtpSvpFunctions.setEnabledAt(0, subTab);
		}

		allSubTabs = setToFirsSelected(jtpSvpFunctions);
		jtp.setEnabledAt(2, value & allSubTabs);

		// SpecialFunctions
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

			// ZM 208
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

		value = access.getAccess("InOutModul");
		jtp.setEnabledAt(4, value);

		// rebuild the module tabs so only modules present at the online door are shown
		if (door.isOnline()) {
			boolean visible = false;
			
			// Removing index 0 TabCount times empties the pane. The extension and zmMsvp tabs are
			// always restored, and modules 1 to 4 each only when isDoorOnlineAndTheDcwAdr passes
			// for 68 to 71. An offline door keeps whatever tabs the last call left.
			int TabCount = tabbedPaneIOMod_SVP4x.getTabCount();
			if (TabCount >= 1) {
				for (int i = 0; i <= TabCount-1; i++){
					tabbedPaneIOMod_SVP4x.removeTabAt(0);
				}
			}
			tabbedPaneIOMod_SVP4x.addTab(ReadIni.getText(310), tpIOModul3Ext);
			tabbedPaneIOMod_SVP4x.addTab(ReadIni.getText(5424), zmMsvp);
			
			visible = door.isDoorOnlineAndTheDcwAdr(68);
			if (visible)
				tabbedPaneIOMod_SVP4x.addTab(ReadIni.getText(261), tpIOModul1);
			
			visible = door.isDoorOnlineAndTheDcwAdr(69);
			if (visible)
				tabbedPaneIOMod_SVP4x.addTab(ReadIni.getText(262), tpIOModul2);
			
			visible = door.isDoorOnlineAndTheDcwAdr(70);
			if (visible)
				tabbedPaneIOMod_SVP4x.addTab(ReadIni.getText(263), tpIOModul3);
			visible = door.isDoorOnlineAndTheDcwAdr(71);
			if (visible)
				tabbedPaneIOMod_SVP4x.addTab(ReadIni.getText(264), tpIOModul4);
			
			// The key tabs are rebuilt the same way with checks 64 to 67. If none passes, the key
			// pane has no tabs.
			TabCount = tabbedPaneSTMod_SVP4x.getTabCount();

			if (TabCount >= 1) {
				for (int i = 0; i <= TabCount-1; i++){
					tabbedPaneSTMod_SVP4x.removeTabAt(0);
				}
			}

			visible = door.isDoorOnlineAndTheDcwAdr(64);
			if (visible)
				tabbedPaneSTMod_SVP4x.addTab(ReadIni.getText(200), tpKey1);
			
			visible = door.isDoorOnlineAndTheDcwAdr(65);
			if (visible)
				tabbedPaneSTMod_SVP4x.addTab(ReadIni.getText(201), tpKey2);

			visible = door.isDoorOnlineAndTheDcwAdr(66);
			if (visible)
				tabbedPaneSTMod_SVP4x.addTab(ReadIni.getText(202), tpKey3);

			visible = door.isDoorOnlineAndTheDcwAdr(67);
			if (visible)
				tabbedPaneSTMod_SVP4x.addTab(ReadIni.getText(203), tpKey4);
		}
		value = access.getAccess("LogFunktions");
		jtp.setEnabledAt(5, value);

		value = access.getAccess("TimerSwitch");
		if (value) {
			for (int i = 0; i < jtpTimerSwitch.getTabCount(); i++) {
				jtpTimerSwitch.setEnabledAt(i, false);
			}

			// Once TimerSwitch is granted, SETTINGS is always enabled. HOLIDAY and VACATION both
			// follow HolidaysTS, which replaces the vacation state set by updateComponents.
			jtpTimerSwitch.setEnabledAt(PanelParameter.TimerSwitchTab.SETTINGS.ordinal(), true);
			subTab = access.getAccess("TimeTS");
			jtpTimerSwitch.setEnabledAt(PanelParameter.TimerSwitchTab.DATUM.ordinal(), subTab);

			subTab = access.getAccess("TimeZonesTS");
			jtpTimerSwitch.setEnabledAt(PanelParameter.TimerSwitchTab.WEKKDAY.ordinal(),
					subTab);

			subTab = access.getAccess("HolidaysTS");
			jtpTimerSwitch.setEnabledAt(PanelParameter.TimerSwitchTab.HOLIDAY.ordinal(),
					subTab);

			subTab = access.getAccess("HolidaysTS");
			jtpTimerSwitch.setEnabledAt(PanelParameter.TimerSwitchTab.VACATION.ordinal(),
					subTab);

			subTab = access.getAccess("FunctionTS");
			jtpTimerSwitch.setEnabledAt(PanelParameter.TimerSwitchTab.FUNKTIONS.ordinal(),
					subTab);
		}

		allSubTabs = setToFirsSelected(jtpTimerSwitch);
		jtp.setEnabledAt(6, value & allSubTabs);

		// Service
		value = access.getAccess("Service");
		if (value) {
			for (int i = 0; i < jtpService.getTabCount(); i++) {
				jtpService.setEnabledAt(i, false);
			}
			subTab = access.getAccess("IDCardsS");
			subTab = access.getAccess("FunctionS");
			subTab = access.getAccess("MaintenanceS");
			jtpService.setEnabledAt(0, subTab);
		}

		// As with the other groups, tab 7 also needs setToFirsSelected to report true for the
		// service pane.
		allSubTabs = setToFirsSelected(jtpService);
		jtp.setEnabledAt(7, value & allSubTabs);

		// The whole pane is hidden when setToFirsSelected on it returns false.
		// setVisible4Firmware(door) runs last, after every tab state is set.
		jtp.setVisible(setToFirsSelected(jtp));
        this.setVisible4Firmware(door);
	}

	/**
	 * Finds the ZM208 tab by its title, ReadIni text 78, at any position, while removeZM208 always
	 * removes index 4.
	 */
	private boolean isZM208Available() {
		for (int i = 0; i < jtpSpecialFunctions.getTabCount(); i++) {
			if (jtpSpecialFunctions.getTitleAt(i).equals(
					ReadIni.getText(78)))
				return true;
		}
		return false;
	}

	/**
	 * Returns the week plan panel created in the constructor; nothing here replaces it.
	 */
	@Override
	public PanelWeekPlan getPanelWeekPlan() {
		return pwp;
	}

}
