/*
 * Builds the tabbed parameter editor for one door device and keeps the door's changed and to-send
 * flags in step with edits. The constructor creates the parameter model (TMSParameter10) and the
 * sub-panels, registers this panel as their listener, then calls flowContentPane, which lays out
 * the top-level tabs once from the model's input fields. setAccess then enables or disables tabs
 * according to the access rights stored for the door's address and its firmware version, and
 * refreshes the module status icons. actionPerformed handles every edit: it recomputes the flags
 * and fires "Update Buttons", and a K412 change enables or disables the timer-switch fields and
 * pushes the new mode to the week plan, holiday and vacation panels.
 */
package com.dalrato.tmssoft.layout;

import com.dalrato.tmssoft.inputfield.DoorsComboBox;
import com.dalrato.tmssoft.inputfield.InputCheckBox;
import com.dalrato.tmssoft.inputfield.InputComboBioR;
import com.dalrato.tmssoft.inputfield.InputComboBox;
import com.dalrato.tmssoft.inputfield.InputNumberField;
import com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents;
import com.dalrato.tmssoft.inputfield.interfaces.ReloadInterface;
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
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.tool.ZM208Access;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

public class PanelParameter10 extends PanelParameter implements ActionListener, WeekPlanInterface {

	/**
	 * Guard so flowContentPane builds the tab tree only on its first call; later calls do nothing.
	 */
	private boolean flowContentPanePainted = false;
	private TMSParameter10 tms;
	private PanelZeitSetzen pzs;
	private PanelFeiertage_II pft;
	protected PanelAusweise paw;
	private PanelAlertVolume pav;
	/**
	 * Top-level tabs. setAccess addresses them by index 0 to 7, so that index order must match the
	 * addTab order in flowContentPane.
	 */
	private JTabbedPane jtp;
	private JTabbedPane jtpSvpFunctions;
	private JTabbedPane jtpSpecialFunctions;
	/**
	 * Timer-switch sub-tabs, indexed through TimerSwitchTab ordinals; the enum order must match
	 * the addTab order in tpSchaltuhr (settings, time, week plan, holidays, vacation, functions).
	 */
	private JTabbedPane jtpTimerSwitch;
	private JTabbedPane jtpService;
	/**
	 * I/O module sub-tabs. updateTabbedPaneLED relies on tabs 5–6 being the input modules and 7–8
	 * the output modules, as added in tpIOModul.
	 */
	private JTabbedPane tabbedPaneIOMod;
	private JTabbedPane tabbedPaneSTMod;
	private JTabbedPane tpLogic;
	private PanelWeekPlan pwp;
	private PanelIOVacation piov;
	private PanelEinstellungen pein;
	/**
	 * Created in tpSUFunc; it and labelPC are null until flowContentPane has run, so
	 * updateComponents must not be called before that.
	 */
	private HorizontalPanel l412Panel;
	private JLabelBlack labelPC;

	/**
	 * The order matters here: the day plans exist before the week plans that take them, tms is
	 * created and handed to the superclass before any panel reads its fields, and flowContentPane
	 * comes last because it places every sub-panel and model field into tabs.
	 */
	public PanelParameter10(DoorDeviceAddress door, ViewParameter parent, DoorsComboBox tName) {

		super.setDoor(door);
		super.setTName(tName);
		addActionListener(parent);
		ioDayPlans = new IODayPlans();
		ioWeekPlans = new IOWeekPlans(ioDayPlans);
		newWeekPlans = new HashMap<>();
		pwp = new PanelWeekPlan(this);
		piov = new PanelIOVacation(this);
		tms = new TMSParameter10(this);
		super.setTms(tms);
		pzs = new PanelZeitSetzen(door);
		pft = new PanelFeiertage_II(this);
		paw = new PanelAusweise(door);
		pav = new PanelAlertVolume(door, 4.0);
		pein = new PanelEinstellungen(this);
		// Only these six panels are listed; paw and pzs are not part of panelComponents.
		panelComponents = new Object[] { tms, pav, pwp, pft, piov, pein };
		pft.addActionListener(this);
		paw.addActionListener(this);
		pzs.addActionListener(this);
		pwp.addActionListener(this);
		pav.addActionListener(this);
		piov.addActionListener(this);
		pein.addActionListener(this);
		// The panel also listens to itself, so events it raises reach actionPerformed as well as
		// the parent view registered above.
		addActionListener(this);
		flowContentPane();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("isChanged")) {
			// Recomputes both door flags from the current field states rather than setting them
			// directly, so a field edited back to its original value clears the changed state.
			door.setIsChanged(testChanged());
			door.setPcToSend(testSent());
			fireParameterEvent("Update Buttons"); //Update Buttons-Panel
		}
		else if (e.getActionCommand().equals("ToDefault")) {
			// A reset to defaults is always treated as a change, without comparing values.
			door.setIsChanged(true);
			fireParameterEvent("Update Buttons"); //Update Buttons-Panel
		}
		else if (e.getActionCommand().equals("UpdateTimerswich")) {
			updateComponents(pein.isK412Selected());
		}
		else if (e.getActionCommand().equals("UpdateSpetialComoboBox")) {
			updateComboParam(tms.n280.isSelected());
		}
		else if (e.getActionCommand().equals(ReadIni.getText(4143))) {			
			Object obj = e.getSource();
			boolean selected = ((InputCheckBox) obj).isSelected();
			if (!selected) {
				String message = ReadIni.getText(5353);
				JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), message, ReadIni.getText(1019),
						JOptionPane.INFORMATION_MESSAGE);
			}
			updateComboParam(selected);
		}
		
		// Source-based handling: number fields only refresh the flags, while other input
		// components also run the range checks first so the flags reflect any violation.
		Object obj = e.getSource();
		if (obj instanceof InputNumberField) {
			door.setIsChanged(testChanged());
			door.setPcToSend(testSent());
			fireParameterEvent("Update Buttons"); //Update Buttons-Panel
		}
		else if (obj instanceof InterfaceInputComponents) {
			int number = ((InterfaceInputComponents) obj).getParameterNumber();
			// Parameter 412 is the K412 checkbox; toggling it switches the timer-switch fields and
			// sub-panels via updateComponents before the range checks run.
			if (obj instanceof InputCheckBox && number == 412) {
				updateComponents(((InputCheckBox) obj).isSelected());
			}
			pwp.testRangeViolation();
			tms.getRangeViolation(number);
			door.setIsChanged(testChanged());
			door.setPcToSend(testSent());
			fireParameterEvent("Update Buttons"); //Update Buttons-Panel
		}
	}
	
	/**
	 * Reloads the value lists of every InputComboBox in the model. When selected is false the 23
	 * parameter numbers below are passed as the ignore list; when true, null is passed, so no
	 * values are filtered.
	 */
	public void updateComboParam(boolean selected)       
	{	
		int[] ignoreList = { 156, 157, 158, 159, 160, 161, 162, 163, 164, 165, 166, 167, 168, 254, 255, 256, 257, 258, 259, 260, 261, 262, 263 };
		int[] list = null;
		if (!selected)
		{
			list = ignoreList;
		}
		else
		{
			list = null;
		}
		for (int i = 0; i < tms.myComponents.length; i++)
		{			
			if (tms.myComponents[i] instanceof InputComboBox)
			{
				InterfaceInputComponents iic = (InterfaceInputComponents) tms.myComponents[i];
				// This panel's listener is removed for the duration of the reload so that any
				// events raised while values are replaced do not reach actionPerformed and mark
				// the door as changed; it is re-added afterwards.
				iic.removeCompActionListener(this);
				ReloadInterface ri = (ReloadInterface) tms.myComponents[i];				
				ri.reloadValue(list);		
				iic.addCompActionListener(this);							

			}	
		}	
	}
	/**
	 * Enables the vacation tab and fixes the timer-switch values when K412 control is selected
	 */
	private void updateComponents(boolean k412) {
		// With K412 on, parameters 213–216 are forced to 100, locked and flagged with setToSave;
		// with it off they are unlocked and the flag is cleared, while their current values are
		// left as they are.
		if (k412) {
			jtpTimerSwitch.setEnabledAt(TimerSwitchTab.VACATION.ordinal(), true);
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
		}
		else {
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
		// The mode is pushed to the three panels before their range checks run, so each check
		// validates against the new K412 state.
		pwp.setIsK412Selected(k412);
		piov.setIsK412Selected(k412);
		pft.setIsK412Selected(k412);
		pft.testRangeViolation();
		pwp.testRangeViolation();
		piov.testRangeViolation();
	}

	/*  Tab-1  */
	private JPanel tpOpen() {
		// Grid layout: the two-field panels for 102/103 and 100/101 sit in column 0, rows 0 and 1,
		// the checkbox group beside the second one, and the door-control panel spans both columns
		// in row 2.
		JPanel p = createGridBagLayoutTabPanel();
		HorizontalPanel hp;
		hp = new HorizontalPanel(190, new Object[] { tms.n102, tms.n103 });
		hp.setMinimumSize(new Dimension(400, 100));
		hp.setPreferredSize(new Dimension(400, 100));
		addComponent(p, hp, 0, 0, 1, 1, 0D, 0D);
		hp = new HorizontalPanel(186, new Object[] { tms.n100, tms.n101 });
		hp.setMinimumSize(new Dimension(400, 100));
		hp.setPreferredSize(new Dimension(400, 100));
		addComponent(p, hp, 0, 1, 1, 1, 0D, 0D);	
		addComponent(p, new CheckBGroupPanel(383, tms.x10, 315, 70), 1, 1, 1, 1, 0D, 0D);
		addComponent(p, pDoorControlling(), 0, 2, 2, 1, 0D, 0D);
		return p;
	}

	/**
	 * Fixed 800×180 size for the bordered door-control group; its first row holds 108/109 and
	 * 247/248 side by side and 110 sits below.
	 */
	public JPanel pDoorControlling() {
		JPanel panel = createGridBagLayoutPanel();
		panel.setBorder(new TmsTitledBorder(ReadIni.getText(382)));
		panel.setMinimumSize(new Dimension(800, 180));
		panel.setPreferredSize(new Dimension(800, 180));
		addComponent(panel, new HorizontalPanel(193, new Object[] { tms.n108, tms.n109 }, 345, -1), 0, 0, 1, 1, 0D, 0D);
		addComponent(panel, new HorizontalPanel(380, new Object[] { tms.n247, tms.n248 }), 1, 0, 1, 1, 1D, 0D);
		addComponent(panel, new HorizontalPanel(381, new Object[] { tms.n110 }), 0, 1, 1, 1, 1D, 0D);
		return panel;
	}

	/*  Ende Tab-1  */

	/*  Tab-2  */
	private JTabbedPane tpKey() {
		// Five key-switch sub-tabs: an internal one followed by four numbered ones, each built as
		// two rows of fields.
		tabbedPaneSTMod = new JTabbedPane(SwingConstants.BOTTOM);
		tabbedPaneSTMod.addTab(ReadIni.getText(199), tpKeyIntern());
		tabbedPaneSTMod.addTab(ReadIni.getText(200), tpKey1());
		tabbedPaneSTMod.addTab(ReadIni.getText(201), tpKey2());
		tabbedPaneSTMod.addTab(ReadIni.getText(202), tpKey3());
		tabbedPaneSTMod.addTab(ReadIni.getText(203), tpKey4());
		return tabbedPaneSTMod;
	}

	private JPanel tpKeyIntern() {
		JPanel p = createGridBagLayoutPanel();
		addComponent(p, new HorizontalPanel(208, new Object[] { tms.n122, tms.n123, tms.n124 }, 540, -1), 0, 0, 1, 1, 0D, 0D);
		addComponent(p, new HorizontalPanel(207, new Object[] { tms.n125, tms.n292 }, 540, -1), 0, 1, 1, 1, 0D, 0D);
		return p;
	}

	private JPanel tpKey1() {
		JPanel p = createGridBagLayoutPanel();
		addComponent(p, new HorizontalPanel(208, new Object[] { tms.n112, tms.n113, tms.n114 }, 540, -1), 0, 0, 1, 1, 0D, 0D);
		addComponent(p, new HorizontalPanel(207, new Object[] { tms.n115, tms.n293 }, 540, -1), 0, 1, 1, 1, 0D, 0D);
		return p;
	}

	private JPanel tpCCSoft() {
		JPanel p = createGridBagLayoutPanel();
		addComponent(p, new HorizontalPanel(315, new Object[] { tms.n269, tms.n270, tms.n271 }, 500, -1), 0, 0, 1, 1, 0D, 0D);
		addComponent(p, new HorizontalPanel(1719, new Object[] { tms.n279 }, 500, -1), 0, 1, 1, 1, 0D, 0D);
		return p;
	}

	private JPanel tpZM208() {
		JPanel p = createGridBagLayoutPanel();
		// The switch component of n243 is placed between n242 and n243 itself, so the three show
		// as one row.
		addComponent(p, new ZM208Panel(79, new Object[] { tms.n242, tms.n243.getMySwitch(), tms.n243 }, 500, -1), 0, 0, 1, 1, 0D, 0D);
		return p;
	}

	private JPanel tpKey2() {
		JPanel p = createGridBagLayoutPanel();
		addComponent(p, new HorizontalPanel(208, new Object[] { tms.n116, tms.n294 }, 540, -1), 0, 0, 1, 1, 0D, 0D);
		addComponent(p, new HorizontalPanel(207, new Object[] { tms.n117 }, 540, -1), 0, 1, 1, 1, 0D, 0D);
		return p;
	}

	private JPanel tpKey3() {
		JPanel p = createGridBagLayoutPanel();
		addComponent(p, new HorizontalPanel(208, new Object[] { tms.n118 }, 540, -1), 0, 0, 1, 1, 0D, 0D);
		addComponent(p, new HorizontalPanel(207, new Object[] { tms.n119 }, 540, -1), 0, 1, 1, 1, 0D, 0D);
		return p;
	}

	private JPanel tpKey4() {
		JPanel p = createGridBagLayoutPanel();
		addComponent(p, new HorizontalPanel(208, new Object[] { tms.n120 }, 540, -1), 0, 0, 1, 1, 0D, 0D);
		addComponent(p, new HorizontalPanel(207, new Object[] { tms.n121 }, 540, -1), 0, 1, 1, 1, 0D, 0D);
		return p;

	}

	/**
	 * Expects at least four combo boxes: the first two fill the top row and the next two the
	 * second row, with the mode combos and time fields beside that second row. Each combo also
	 * registers this panel as its pop-up listener.
	 */
	private JPanel tpSVPio(InputComboBox[] cbIO, InputComboBioR[] cbIoR, InputNumberField[] tF) {
		JPanel p = createGridBagLayoutPanel();

		for (int i = 0; i < cbIO.length; i++) {
			cbIO[i].addPopUpListener(this);
		}

		Object[] o = new Object[2];

		// The same two-slot array o is refilled for each row, taking entries 0–1 and then 2–3 of
		// cbIO.
		System.arraycopy(cbIO, 0, o, 0, 2);
		addComponent(p, new HorizontalPanel(283, o, 500, -1), 0, 0, 2, 1, 0D, 0D);

		System.arraycopy(cbIO, 2, o, 0, 2);
		addComponent(p, new HorizontalPanel(284, o, 500, -1), 0, 1, 2, 1, 0D, 0D);
		addComponent(p, new HorizontalPanel(285, cbIoR, 300, -1), 2, 1, 1, 1, 0D, 0D);
		addComponent(p, new HorizontalPanel(189, tF, 300, -1), 3, 1, 1, 1, 0D, 0D);
		return p;
	}

	/**
	 * Expects 12 entries in pairs: inputs, modes, times for the first row, then outputs, modes,
	 * times for the second. Pairs are copied by offsets 0, 2, 4, 6, 8 and 10, so a shorter array
	 * throws ArrayIndexOutOfBoundsException.
	 */
	private JPanel tpIOModul2Ext(Object[] objects) {
		JPanel p = createGridBagLayoutPanel();
		Object[] elements = new Object[2];

		System.arraycopy(objects, 0, elements, 0, 2);
		addComponent(p, new HorizontalPanel(283, elements, 500, -1), 0, 0, 2, 1, 0D, 0D);

		System.arraycopy(objects, 2, elements, 0, 2);
		addComponent(p, new HorizontalPanel(285, elements, 300, -1), 2, 0, 1, 1, 0D, 0D);

		System.arraycopy(objects, 4, elements, 0, 2);
		addComponent(p, new HorizontalPanel(189, elements, 300, -1), 3, 0, 1, 1, 0D, 0D);

		System.arraycopy(objects, 6, elements, 0, 2);
		addComponent(p, new HorizontalPanel(284, elements, 500, -1), 0, 1, 2, 1, 0D, 0D);

		System.arraycopy(objects, 8, elements, 0, 2);
		addComponent(p, new HorizontalPanel(285, elements, 300, -1), 2, 1, 1, 1, 0D, 0D);

		System.arraycopy(objects, 10, elements, 0, 2);
		addComponent(p, new HorizontalPanel(189, elements, 300, -1), 3, 1, 1, 1, 0D, 0D);
		return p;
	}

	/**
	 * Expects 16 entries in four groups of four, read at offsets 0, 4, 8 and 12: inputs, outputs,
	 * modes and times. Inputs go above outputs in column 0, and modes and times go into columns 1
	 * and 2 beside the outputs.
	 */
	private JPanel tpIOModul4_3(Object[] objects) {
		Object[] elements = new Object[4];
		JPanel p = createGridBagLayoutPanel();

		System.arraycopy(objects, 0, elements, 0, 4);
		JPanel input = new HorizontalPanel(283, elements, 500, -1);

		System.arraycopy(objects, 4, elements, 0, 4);
		JPanel output = new HorizontalPanel(284, elements, 500, -1);

		System.arraycopy(objects, 8, elements, 0, 4);
		JPanel mode = new HorizontalPanel(285, elements, 300, -1);

		System.arraycopy(objects, 12, elements, 0, 4);
		JPanel time = new HorizontalPanel(189, elements, 300, -1);

		JPanel panelBild = new JPanel(new BorderLayout());
		panelBild.add(makeLabelPanel(new int[] {265, 266, 267, 268}), BorderLayout.WEST);
		panelBild.add(makeLabelPanel(new int[] {269, 270, 271, 272}), BorderLayout.EAST);

		addComponent(p, input, 0, 0, 1, 1, 0D, 0D);
		addComponent(p, output, 0, 1, 1, 1, 0D, 0D);
		addComponent(p, mode, 1, 1, 1, 0, 0D, 0D);
		addComponent(p, time, 2, 1, 1, 0, 0D, 0D);
		return p;
	}

	/**
	 * Requires at least four text numbers and stacks one label per row. For each row, the insets,
	 * anchor and fill are set on the shared gbc after makegbcII, so the addComponent call that
	 * follows uses them; the last two rows use a 16-pixel top inset instead of 15.
	 */
	private JPanel makeLabelPanel(int texte[])  {
		JPanel inputPanel = createGridBagLayoutPanel();
		makegbcII(0, 0, 1, 1, 0D, 0D);
		gbc.insets = new Insets(15, 5, 0, 5);
		gbc.anchor = GridBagConstraints.LAST_LINE_START;
		gbc.fill = GridBagConstraints.NONE;
		JLabelBlack label1 = new JLabelBlack(texte[0]);
		addComponent(inputPanel, label1);	
		makegbcII(0, 1, 1, 1, 0D, 0D);
		gbc.insets = new Insets(15, 5, 0, 5);
		JLabelBlack label2 = new JLabelBlack(texte[1]);
		addComponent(inputPanel, label2);			
		makegbcII(0, 2, 1, 1, 0D, 0D);
		gbc.insets = new Insets(16, 5, 0, 5);
		JLabelBlack label3 = new JLabelBlack(texte[2]);
		addComponent(inputPanel, label3);			
		makegbcII(0, 3, 1, 1, 0D, 0D);
		gbc.insets = new Insets(16, 5, 0, 5);
		JLabelBlack label4 = new JLabelBlack(texte[3]);
		addComponent(inputPanel, label4);			
		return inputPanel;
	}	

	/**
	 * Takes the first 15 entries as one row of input fields. The 80-pixel right inset and WEST
	 * anchor keep the row left-aligned without stretching.
	 */
	private JPanel tpIModul_15_2(Object[] objects) {
		Object[] elements = new Object[15];
		JPanel p = createGridBagLayoutPanel();
		JPanel input = null;
		System.arraycopy(objects, 0, elements, 0, 15);
		input = new HorizontalPanel(283, elements, 500, -1);
		makegbcII(0, 0, 1, 1, 0D, 0D);
		gbc.insets = new Insets(2, 2, 2, 80);
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		addComponent(p, input);
		return p;
	}
	
	/**
	 * Same layout as tpIModul_15_2, but with the output heading (text 284) in place of the input
	 * one.
	 */
	private JPanel tpOModul_15_2(Object[] objects) {
		Object[] elements = new Object[15];
		JPanel p = createGridBagLayoutPanel();
		JPanel input = null;
		System.arraycopy(objects, 0, elements, 0, 15);
		input = new HorizontalPanel(284, elements, 500, -1);
		makegbcII(0, 0, 1, 1, 0D, 0D);
		gbc.insets = new Insets(2, 2, 2, 80);
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		addComponent(p, input);
		return p;
	}

	private JPanel tpSVPFunk() {
		JPanel p = createGridBagLayoutPanel();
		addComponent(p, new HorizontalPanel(107, new Object[] { tms.n133, tms.n134 }, 500, -1), 0, 0, 1, 1, 0D, 0D);
		// The first two elements of n136 are placed on their own between n132 and n137, so they
		// share one row with the other fields instead of being shown as a block.
		Object[] objs = new Object[5];
		objs[0] = tms.n131;
		objs[1] = tms.n132;
		objs[2] = tms.n136.getElements()[0];
		objs[3] = tms.n136.getElements()[1];
		objs[4] = tms.n137;
		addComponent(p, new HorizontalPanel(106, objs), 0, 1, 1, 1, 0D, 0D);
		addComponent(p, new RadioBGroupPanel(77, tms.n234, 500), 0, 2, 1, 1, 0D, 0D);
		return p;
	}

	private JTabbedPane tpSVP() {
		JTabbedPane po = new JTabbedPane(SwingConstants.BOTTOM);
		po.setBackground(Defines.PANEL_BACKGROUND);
		po.addTab(ReadIni.getText(452), tpSVPFunk());
		// The two SVP I/O tabs share the layout of tpSVPio and differ only in their fields: combos
		// 222–225 with mode/time pairs 230–231, and combos 226–229 with pairs 232–233.
		po.addTab(ReadIni.getText(440), tpSVPio(
				new InputComboBox[] { tms.n222, tms.n223, tms.n224, tms.n225 },
				new InputComboBioR[] { tms.n230, tms.n231 },
				new InputNumberField[] { tms.n230text, tms.n231text }));
		po.addTab(ReadIni.getText(441), tpSVPio(
				new InputComboBox[] { tms.n226, tms.n227, tms.n228, tms.n229 },
				new InputComboBioR[] { tms.n232, tms.n233 },
				new InputNumberField[] { tms.n232text, tms.n233text }));
		return po;
	}

	private JPanel tpSpecialSpecial() {
		JPanel p = createGridBagLayoutPanel();
		//Checkboxes
		addComponent(p, new CheckBGroupPanel(
				70, new Object[] {
						tms.n127, tms.n128, tms.n130, tms.n272, tms.n273 }, 320, 150), 0, 0, 1, 2, 0D, 0D);
		// The checkbox group spans rows 0–1 of column 0, and the field for 135 goes below it in
		// row 2.
		addComponent(p, new HorizontalPanel(110, new Object[] { tms.n135 }, 500, -1), 0, 2, 1, 1, 0D, 0D);
		addComponent(p,Sonderbetrib_1(), 1, 1, 1, 1, 0D, 0D);
		addComponent(p, new RadioBGroupPanel(4517, tms.n291, 400), 1, 2, 1, 1, 0D, 0D);
		return p;
	}
	
	/**
	 * Set up the bordered panel with the special-operation options
	 */
	public JPanel Sonderbetrib_1() {
		
		JPanel panel = createGridBagLayoutPanel();
		//Border
		panel.setBorder(new TmsTitledBorder(ReadIni.getText(4144)));
		
		// The n280 checkbox sits above its radio group. The "UpdateSpetialComoboBox" command
		// reloads the combo lists from this checkbox's state.
		addComponent(panel, tms.n280, 0, 0, 1, 1, 0D, 0D);
		addComponent(panel, new RadioBGroupPanel(4148, tms.n281, 250), 0, 1, 1, 1, 0D, 0D);
		
		return panel;
	}

	private JPanel tpSpecialSwitch() {
		JPanel p = createGridBagLayoutPanel();
		// Parameters 217–221 and t221 share one 550-wide row, with the radio group for 240 below.
		addComponent(p, new HorizontalPanel(405, 
				new Object[] { tms.n217, tms.n218, tms.n219, tms.n220, tms.n221,
					tms.t221 }, 550, -1), 0, 0, 1, 1, 0D, 0D);
		addComponent(p, new RadioBGroupPanel(1984, tms.n240, 550), 0, 1, 1, 1, 0D, 0D);
		return p;
	}

	/**
	 * Tabs 0–4 are always present. The ZM208 tab is appended only when ZM208Access is enabled, so
	 * it can only be at index 5, which setAccess relies on.
	 */
	private JTabbedPane tpSpecial() {
		JTabbedPane p = new JTabbedPane(SwingConstants.BOTTOM);
		p.setBackground(Defines.PANEL_BACKGROUND);
		p.addTab(ReadIni.getText(75), tpSpecialSpecial());
		p.addTab(ReadIni.getText(404), tpSpecialSwitch());
		p.addTab(ReadIni.getText(1947), tpAlert());
		p.addTab(ReadIni.getText(311), tpCCSoft());
		p.addTab(ReadIni.getText(1670), tpSnvt());
		if (ZM208Access.isEnabled()) {
			addZM208Tab(p);
		}
		return p;
	}

	private JPanel tpSnvt() {
		JPanel p = createGridBagLayoutPanel();
		addComponent(p, new HorizontalPanel(1788, new Object[] { tms.n138, tms.n139, tms.n198, tms.n199 }), 0, 0, 1, 1, 0D, 0D);
		addComponent(p, new HorizontalPanel(1789, new Object[] { tms.n201, tms.n202, tms.n203, tms.n204 }, 600, -1), 0, 1, 1, 1, 0D, 0D);
		return p;
	}

	/**
	 * Appended at the end of the tab list, so when present it follows the fixed special-function
	 * tabs.
	 */
	private void addZM208Tab(JTabbedPane jtp) {
		jtp.addTab(ReadIni.getText(78), tpZM208());
	}

	private void removeZM208(JTabbedPane jtp) {
		// the ZM208 tab is appended after the fixed tabs, so look it up by its title
		int index = jtp.indexOfTab(ReadIni.getText(78));
		if (index >= 0) {
			jtp.remove(index);
		}
	}

	/**
	 * The alert volume panel is returned as it is, without a wrapping panel.
	 */
	private Component tpAlert() {
		return pav;
	}

	public JTabbedPane tpIOModul() {
		tabbedPaneIOMod = new JTabbedPane(SwingConstants.BOTTOM);
		tabbedPaneIOMod.setBackground(Defines.PANEL_BACKGROUND);
		// Tab order and index: 0 is the two-channel extension, 1–4 are four 4-channel modules, 5–6
		// are 15-input modules and 7–8 are 15-output modules. Every tab starts with the gray LED
		// icon until updateTabbedPaneLED sets real status.
		tabbedPaneIOMod.addTab(ReadIni.getText(310), Defines.GRAY_LED, tpIOModul2Ext(new Object[] {
				tms.n249, tms.n250, tms.n275, tms.n276, tms.n275text, tms.n276text, tms.n251, tms.n252,
				tms.n253, tms.n254, tms.n253text, tms.n254text }));
		String tabName = ReadIni.getText(5404) + " " + ReadIni.getText(261);
		tabbedPaneIOMod.addTab(tabName, Defines.GRAY_LED, tpIOModul4_3(new Object[] {
				tms.n140, tms.n141, tms.n142, tms.n143, tms.n144, tms.n145, tms.n146, tms.n147,
				tms.n172, tms.n173, tms.n174, tms.n175, tms.n172text, tms.n173text, tms.n174text, tms.n175text }));
		tabName = ReadIni.getText(5404) + " " + ReadIni.getText(262);
		tabbedPaneIOMod.addTab(tabName, Defines.GRAY_LED, tpIOModul4_3(new Object[] {
				tms.n148, tms.n149, tms.n150, tms.n151, tms.n152, tms.n153, tms.n154, tms.n155,
				tms.n176, tms.n177, tms.n178, tms.n179, tms.n176text, tms.n177text, tms.n178text, tms.n179text }));
		tabName = ReadIni.getText(5404) + " " + ReadIni.getText(263);
		tabbedPaneIOMod.addTab(tabName, Defines.GRAY_LED, tpIOModul4_3(new Object[] {
				tms.n156, tms.n157, tms.n158, tms.n159, tms.n160, tms.n161, tms.n162, tms.n163,
				tms.n180, tms.n181, tms.n182, tms.n183, tms.n180text, tms.n181text, tms.n182text, tms.n183text }));
		tabName = ReadIni.getText(5404) + " " + ReadIni.getText(264);
		tabbedPaneIOMod.addTab(tabName, Defines.GRAY_LED, tpIOModul4_3(new Object[] {
				tms.n164, tms.n165, tms.n166, tms.n167, tms.n168, tms.n169, tms.n170, tms.n171,
				tms.n184, tms.n185, tms.n186, tms.n187, tms.n184text, tms.n185text, tms.n186text, tms.n187text }));
		tabName = ReadIni.getText(5400) + " " + ReadIni.getText(261);
		tabbedPaneIOMod.addTab(tabName, Defines.GRAY_LED, tpIModul_15_2(new Object[] {
				tms.n326, tms.n327, tms.n328, tms.n329, tms.n330,
				tms.n331, tms.n332, tms.n333, tms.n334, tms.n335, 
				tms.n336, tms.n337, tms.n338, tms.n339, tms.n340 }));
		tabName = ReadIni.getText(5400) + " " + ReadIni.getText(262);
		tabbedPaneIOMod.addTab(tabName, Defines.GRAY_LED, tpIModul_15_2(new Object[] {
				tms.n341, tms.n342, tms.n343, tms.n344, tms.n345,
				tms.n346, tms.n347, tms.n348, tms.n349, tms.n350, 
				tms.n351, tms.n352, tms.n353, tms.n354, tms.n355 }));
		tabName = ReadIni.getText(5401) + " " + ReadIni.getText(261);
		tabbedPaneIOMod.addTab(tabName, Defines.GRAY_LED, tpOModul_15_2(new Object[] {
				tms.n356, tms.n357, tms.n358, tms.n359, tms.n360,
				tms.n361, tms.n362, tms.n363, tms.n364, tms.n365, 
				tms.n366, tms.n367, tms.n368, tms.n369, tms.n370 }));
		tabName = ReadIni.getText(5401) + " " + ReadIni.getText(262);
		tabbedPaneIOMod.addTab(tabName, Defines.GRAY_LED, tpOModul_15_2(new Object[] {
				tms.n371, tms.n372, tms.n373, tms.n374, tms.n375,
				tms.n376, tms.n377, tms.n378, tms.n379, tms.n380, 
				tms.n381, tms.n382, tms.n383, tms.n384, tms.n385 }));
		return tabbedPaneIOMod;
	}

	/**
	 * Ten logic tabs at indices 0–9. The trailing number passed to CreatePanellLogic continues
	 * across pages of a group, for example 7, 10 and 13 for the three pages of group 1289.
	 * setVisible4FirmwareLogic enables or disables indices 7 and 9, the second pages of groups
	 * 1286 and 1287.
	 */
	public JTabbedPane tpLogik() {
		JTabbedPane po = new JTabbedPane(SwingConstants.BOTTOM);
		po.setBackground(Defines.PANEL_BACKGROUND);
		po.addTab(ReadIni.getText(287), new CreatePanellLogic(
				new Object[]{tms.n188, tms.n189, tms.n190}, 1));
		po.addTab(ReadIni.getText(1300), new CreatePanellLogic(
				new Object[]{tms.n262, tms.n263, tms.n264}, 7));
		po.addTab(ReadIni.getText(288), new CreatePanellLogic(
				new Object[]{tms.n191, tms.n192, tms.n319, tms.n320, tms.n193}, 9));
		int gatterNumber = 7;
		po.addTab(ReadIni.getText(1289) + " I", new CreatePanellLogic(
				new Object[]{tms.n194, tms.n195, tms.n196, tms.n197, tms.n265, tms.n266}, 3, gatterNumber));
		gatterNumber = 10;
		po.addTab(ReadIni.getText(1289) + " II", new CreatePanellLogic(
				new Object[]{tms.n267, tms.n268, tms.n295, tms.n296, tms.n297, tms.n298}, 3, gatterNumber));	
		gatterNumber = 13;
		po.addTab(ReadIni.getText(1289) + " III", new CreatePanellLogic(
				new Object[]{tms.n299, tms.n300, tms.n301, tms.n302}, 3, gatterNumber));
		gatterNumber = 1;
		po.addTab(ReadIni.getText(1286) + " I", new CreatePanellLogic(
				new Object[]{tms.n255, tms.n256, tms.n257, tms.n258}, 6, gatterNumber));
		gatterNumber = 3;
		po.addTab(ReadIni.getText(1286) + " II", new CreatePanellLogic(
				new Object[]{tms.n303, tms.n304, tms.n305, tms.n306, 
						tms.n307, tms.n308, tms.n309, tms.n310, tms.n311, 
						tms.n312, tms.n313, tms.n314}, 6, gatterNumber));	
		gatterNumber = 1;
		po.addTab(ReadIni.getText(1287) + " I", new CreatePanellLogic(
				new Object[]{tms.n259, tms.n315, tms.n260, tms.n261}, 8, gatterNumber));
		gatterNumber = 3;
		po.addTab(ReadIni.getText(1287) + " II", new CreatePanellLogic(
				new Object[]{tms.n282, tms.n316, tms.n283, tms.n284, tms.n285, 
						tms.n317, tms.n286, tms.n287, tms.n288, tms.n318, tms.n289, tms.n290}, 8, gatterNumber));
									
	
		return po;
	}

	/**
	 * Sub-tab order is ID cards, functions, service; setAccess addresses them as indices 0, 1 and
	 * 2.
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

		addComponent(p, new HorizontalPanel(330, new Object[]{
				tms.n205, tms.n206, tms.n207, tms.n208, tms.n209}, 440, -1), 0, 0, 1, 2, 0D, 0D);
		addComponent(p, new HorizontalPanel(336, new Object[]{
				tms.n210, tms.n211, tms.n212}, 400, -1), 1, 0, 1, 1, 0D, 0D);
		addComponent(p, new HorizontalPanel(342, new Object[]{tms.n200}), 0, 2, 2, 1, 0D, 0D);
		return p;
	}

	/**
	 * The add order here defines the tab indices read through TimerSwitchTab ordinals, for example
	 * VACATION at index 4.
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
	 * Creates labelPC and l412Panel, which updateComponents shows only in K412 mode.
	 */
	private JPanel tpSUFunc() {
		JPanel p = createGridBagLayoutPanel();

		addComponent(p, new HorizontalPanel(337, new Object[]{
				tms.n213, tms.n214, tms.n215, tms.n216}, 600, -1), 0, 2, 1, 1, 0D, 0D);
		labelPC = new JLabelBlack(4328);
		labelPC.setBorder(new TmsTitledBorder(4321));
		// The L412 field from the settings panel is shown here as well, inside its own titled row.
		l412Panel = new HorizontalPanel(4321, new Object[] { pein.getL412() },
				600, -1);
		addComponent(p, labelPC, 0, 3, 1, 1, 0d, 0d);
		addComponent(p, l412Panel, 0, 4, 1, 1, 0d, 0d);
		return p;
	}

	private JPanel tpService() {
		JPanel p = createGridBagLayoutPanel();

		// h277 is placed in the same row as n274.
		addComponent(p, new HorizontalPanel(1351, new Object[]{tms.n274, tms.h277}, 450, -1), 0, 2, 1, 1, 0D, 0D);
		return p;
	}

	public void flowContentPane() {
		try {
			if (flowContentPanePainted == false) {
				flowContentPanePainted = true;

				jtp = new JTabbedPane();
				jtp.setBackground(Defines.PANEL_BACKGROUND);

				// tms is assigned in the constructor before this method is called, so this wait
				// loop does not iterate on that path.
				while (tms == null) {
					getSomeSleep(20);
				}

				// The top-level add order fixes indices 0–7 used by setAccess: open, key, SVP,
				// special, I/O, logic, timer switch, service.
				jtp.addTab(ReadIni.getText(58), tpOpen());
				jtp.addTab(ReadIni.getText(209), tpKey());
				jtpSvpFunctions = tpSVP();
				jtp.addTab(ReadIni.getText(105), jtpSvpFunctions);
				jtpSpecialFunctions = tpSpecial();
				jtp.addTab(ReadIni.getText(76), jtpSpecialFunctions);
				jtp.addTab(ReadIni.getText(112), tpIOModul());
				tpLogic = tpLogik();
				jtp.addTab(ReadIni.getText(114), tpLogic);
				jtpTimerSwitch = tpSchaltuhr();
				jtp.addTab(ReadIni.getText(327), jtpTimerSwitch);	
				jtpService = tpZK();
				jtp.addTab(ReadIni.getText(348), jtpService);		
				setLayout(new GridLayout(1, 1));
				add(jtp);
				// Access rules are applied right after the tabs exist, because setAccess indexes
				// into jtp and the sub-tab panes created above.
				setAccess();
			}
		}
		catch (Exception e) {
			// Any exception while building is passed to the shared error handler instead of
			// escaping the constructor.
			error.setError(e, true);
		}
	}

	@Override
	public void updateTabbedPaneLED() {

		super.updateTabbedPaneLED();

		HashMap<String, ImageIcon[]> hm = Tools.getModuleStatus(door);
		int j = 0;

		// Null until tpIOModul has run, so calls made before the layout is built only update the
		// superclass LEDs.
		if (tabbedPaneIOMod != null) {
			ImageIcon[] modulestatus = hm.get("I-15");
			for (int i = 5; i < tabbedPaneIOMod.getTabCount(); i++) {
				ImageIcon icon;
				// When a list has fewer entries than the tabs it covers, the remaining tabs fall
				// back to the gray LED.
				if (j < modulestatus.length ) {
					icon = modulestatus[j++];
				}
				else {
					icon = Defines.GRAY_LED;
				}
				tabbedPaneIOMod.setIconAt(i, icon );
			}
			j = 0;
			modulestatus = hm.get("O-15");
			for (int i = 7; i < tabbedPaneIOMod.getTabCount(); i++) {
				ImageIcon icon;
				if (j < modulestatus.length ) {
					icon = modulestatus[j++];
				}
				else {
					icon = Defines.GRAY_LED;
				}
				tabbedPaneIOMod.setIconAt(i, icon );
			}	
		}

	}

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

		value = access.getAccess("SvpFunctions");
		allSubTabs = false;
		if (value == true) {
			setAllTabDisabled(jtpSvpFunctions);
			subTab = access.getAccess("SvpHeadfunktions");
			jtpSvpFunctions.setEnabledAt(0, subTab);
			subTab = access.getAccess("SvpIoModules");
			jtpSvpFunctions.setEnabledAt(1, subTab);
			jtpSvpFunctions.setEnabledAt(2, subTab);
		}
		allSubTabs = setToFirsSelected(jtpSvpFunctions);
		// Uses the non-short-circuit &, so setToFirsSelected above runs even when the group right
		// is false.
		jtp.setEnabledAt(2, value & allSubTabs);

		value = access.getAccess("SpecialFunctions");
		allSubTabs = false;
		if (value == true) {
			setAllTabDisabled(jtpSpecialFunctions);
			subTab = access.getAccess("OtherSF");
			jtpSpecialFunctions.setEnabledAt(0, subTab);
			subTab = access.getAccess("SwitchCmdSF");
			jtpSpecialFunctions.setEnabledAt(1, subTab);
			subTab = access.getAccess("VolumeSF");
			jtpSpecialFunctions.setEnabledAt(2, subTab);
			subTab = false;
			// The CC-soft sub-tab at index 3 is always disabled here, whatever the rights.
			jtpSpecialFunctions.setEnabledAt(3, subTab);
			subTab = access.getAccess("NetworkVariable");
			jtpSpecialFunctions.setEnabledAt(4, subTab);
			// The ZM208 tab is added or removed so its presence follows ZM208Access.isEnabled on
			// every call, and when present it is kept disabled at index 5.
			if (ZM208Access.isEnabled()) {
				if (!isZM208Available()) {
					addZM208Tab(jtpSpecialFunctions);
				}
				subTab = false;
				jtpSpecialFunctions.setEnabledAt(5, subTab);
			}
			else {
				if (isZM208Available()) {
					removeZM208(jtpSpecialFunctions);
				}
			}
		}
		allSubTabs = setToFirsSelected(jtpSpecialFunctions);
		jtp.setEnabledAt(3, value & allSubTabs);

		value = access.getAccess("InOutModul");
		jtp.setEnabledAt(4, value);

		value = access.getAccess("LogFunktions");
		jtp.setEnabledAt(5, value);

		value = access.getAccess("TimerSwitch");
		if (value == true) {
			setAllTabDisabled(jtpTimerSwitch);
			// The settings tab is always enabled and the time-setting tab always disabled once the
			// timer-switch right is granted. The vacation tab reads the same "HolidaysTS" right as
			// the holiday tab.
			jtpTimerSwitch.setEnabledAt(TimerSwitchTab.SETTINGS.ordinal(), true);
			subTab = false;
			jtpTimerSwitch.setEnabledAt(TimerSwitchTab.DATUM.ordinal(), subTab);
			subTab = access.getAccess("TimeZonesTS");
			jtpTimerSwitch.setEnabledAt(TimerSwitchTab.WEKKDAY.ordinal(), subTab);
			subTab = access.getAccess("HolidaysTS");
			jtpTimerSwitch.setEnabledAt(TimerSwitchTab.HOLIDAY.ordinal(), subTab);
			subTab = access.getAccess("HolidaysTS");
			jtpTimerSwitch.setEnabledAt(TimerSwitchTab.VACATION.ordinal(), subTab);
			subTab = access.getAccess("FunctionTS");
			jtpTimerSwitch.setEnabledAt(TimerSwitchTab.FUNKTIONS.ordinal(), subTab);
		}
		allSubTabs = setToFirsSelected(jtpTimerSwitch);
		jtp.setEnabledAt(6, value & allSubTabs);

		// value is fixed to false here, so the service block below is skipped and top-level tab 7
		// stays disabled whatever rights are stored.
		value = false;
		if (value == true) {
			setAllTabDisabled(jtpService);
			subTab = access.getAccess("IDCardsS");
			jtpService.setEnabledAt(0, subTab);
			subTab = access.getAccess("FunctionS");
			jtpService.setEnabledAt(1, subTab);
			subTab = access.getAccess("MaintenanceS");
			jtpService.setEnabledAt(2, subTab);
		}
		allSubTabs = setToFirsSelected(jtpService);
		jtp.setEnabledAt(7, value & allSubTabs);	

		// The whole tab pane is shown only when setToFirsSelected on it returns true.
		// Firmware-based visibility and the LEDs are applied after the rights, so they act on the
		// final tab state.
		jtp.setVisible(setToFirsSelected(jtp));
		setVisible4Firmware(door);
		setVisible4FirmwareLogic();
		updateTabbedPaneLED();
	}
	
	/**
	 * Logic tabs 7 and 9 are enabled only when the door firmware passes the 4.3 check and are
	 * disabled otherwise.
	 */
	private void setVisible4FirmwareLogic() {
		Boolean enabled = false;
		if (door.isFirmwareVersionOk(4.3)) {
			enabled = true;
		}
		tpLogic.setEnabledAt(7,enabled);
		tpLogic.setEnabledAt(9,enabled);
	}

	/**
	 * Detects the ZM208 tab by comparing each title with text 78, the same title addZM208Tab uses,
	 * so the two must stay in step.
	 */
	private boolean isZM208Available() {
		for (int i = 0; i < jtpSpecialFunctions.getTabCount(); i++) {
			if (jtpSpecialFunctions.getTitleAt(i).equals(ReadIni.getText(78))) {
				return true;
			}
		}
		return false;
	}
	@Override
	public PanelWeekPlan getPanelWeekPlan() {
		return pwp;
	}
}
