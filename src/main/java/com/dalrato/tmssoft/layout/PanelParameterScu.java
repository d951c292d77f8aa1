/*
 * Builds the Swing parameter editor for one door device and keeps the door's change flags current
 * while the user edits. The constructor picks the parameter model, TMSParameter20 or
 * TMSParameter21, from door.getGK(). It also creates the sub-panels and routes their events to
 * actionPerformed. flowContentPane later assembles everything, once, into a top-level Tabs of
 * twelve slots whose pages lay the model's fields out in HorizontalPanel rows. actionPerformed
 * recomputes the door's changed and to-send flags and fires "Update Buttons". The K412 state is
 * applied by updateComponents and passed on to the week-plan, vacation and holiday panels. Because
 * updateComponents touches widgets created inside flowContentPane, the content must be built
 * before any K412 update arrives.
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

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public class PanelParameterScu extends PanelParameter implements ActionListener, WeekPlanInterface
{
	private static final long	serialVersionUID			= 7376065891225878465L;

	/**
	 * Guard for flowContentPane: once true, later calls return without doing anything, so the tab
	 * tree is built at most once per instance.
	 */
	private boolean				flowContentPanePainted		= false;

	/**
	 * Model whose fields (n..., t..., k1) back every input component placed here. The constructor
	 * sets it only when door.getGK() is 0x20 or 0x21 and leaves it null otherwise; flowContentPane
	 * waits for it to be non-null before building.
	 */
	protected TMSParameterScu	tms;

	public PanelZeitSetzen		pzs;

	protected PanelFeiertage_II	pft;

	protected PanelProgAusweis	paw;

	protected PanelAusweiseScu paScu;

	protected PanelAlertVolume	pav;

	protected PanelLogic		plogic;

	/**
	 * Most rows and tabs are gated with either standardLizenz or basicLizenz; a few use other
	 * Defines constants directly, such as AUS_LIZENZ or basicLizenzAndSluis.
	 */
	private final Lizenz		standardLizenz				= Defines.STANDARD_LIZENZ;

	protected final Lizenz		basicLizenz					= Defines.BASIC_LIZENZ;

	/**
	 * Holds the Tabs returned by tpSVP, as placed into the top-level TAB_SVP slot.
	 */
	private Tabs				tabsSvp_2;

	/**
	 * Timer-switch sub-tabs built by tpSchaltuhr. updateComponents indexes into it by enum
	 * ordinal, so it must exist before the first K412 update.
	 */
	private Tabs				jtpTimerSwitch;

	private Tabs				tabsIoModule;

	/**
	 * TimeZone entering Panel
	 */
	protected PanelWeekPlan		pwp;

	/**
	 * Vacation panel; it receives the K412 state and re-runs its range check in updateComponents,
	 * as pwp and pft do.
	 */
	protected PanelIOVacation	piov;

	/**
	 * Uhr Einstellungen für Switch Handlung
	 */
	protected PanelEinstellungen	pein;

	/**
	 * l412Panel, labelPC and hpSuFunktionen are created in tpSUFunc and are only shown or hidden
	 * afterwards, by updateComponents.
	 */
	private HorizontalPanel			l412Panel;

	private JLabelBlack				labelPC;

	private JPanel					tpOpen;

	private Tabs					tabsSpecial;

	private Tabs					tabsLogik;

	private HorizontalPanel			hpSuFunktionen;

	/**
	 * Points to the most recently constructed panel, because every constructor call overwrites it.
	 */
	public static PanelParameterScu	instance;

	/**
	 * Slot indexes into tabsParam, which is created with TAB_MAX (12) slots. flowContentPane fills
	 * slots 0–4, 6, 7 and 9–11 and leaves 5 and 8 unassigned.
	 */
	private static final int		TAB_ENTRIEGELUNG		= 0;

	private static final int		TAB_KEY					= 1;

	private static final int		TAB_SVP					= 2;

	private static final int		TAB_SP_FUNKTION			= 3;

	private static final int		TAB_IO_MODUL			= 4;

	private static final int		TAB_TIMER				= 6;

	private static final int		TAB_SERVICE				= 7;

	/**
	 * TAB Für Scu_Nt_Zentrale
	 */
	protected static final int		TAB_SCU_NT_ZENTRALE	= 8;

	private static final int		TAB_SCU_NT				= 9;

	private static final int		TAB_ALERT_MANAGEMENT	= 10;

	private static final int		TAB_AUSWEISE			= 11;

	private static final int		TAB_MAX					= 12;

	public PanelParameterScu(DoorDeviceAddress door, ViewParameter parent, DoorsComboBox tName)
	{
		super();
		super.setDoor(door);
		super.setTName(tName);
		// Publishes this object before any sub-panel is created, so code run during sub-panel
		// construction already sees it through instance.
		PanelParameterScu.instance = this;
		this.addActionListener(parent);
		// ioWeekPlans is built on the day-plan object, so ioDayPlans must be created first. Both
		// are held by the superclass.
		super.ioDayPlans = new IODayPlans();
		super.ioWeekPlans = new IOWeekPlans(super.ioDayPlans);
		Lizenz zukoLizenz = Defines.STANDARD_LIZENZ;
		super.newWeekPlans = new HashMap<>();
		// GoPanelTimeZone
		this.pwp = new PanelWeekPlan(this);
		// zukoLizenz is always STANDARD_LIZENZ here; it gates pwp, piov, pzs, pft and pein alike.
		this.pwp.setLizenz(zukoLizenz);
		// Limits the week-plan panel to 20 time zones.
		this.pwp.setMaxTimeZone(20);

		this.piov = new PanelIOVacation(this);
		this.piov.setLizenz(zukoLizenz);

		// Selects the model by door.getGK(): 0x20 gives TMSParameter20 and any other value
		// (0x21, 0x36) gives TMSParameter21, so flowContentPane always finds a model.
		if(door.getGK() == 0x20)
		{
			this.tms = new TMSParameter20(this, door);
		}
		else
		{
			this.tms = new TMSParameter21(this, door);
		}
		this.plogic = new PanelLogic(this);
		this.plogic.setLizenz(Defines.standardLizenzAndLogic);
		// The superclass gets the model only after the selection above, so both share the same
		// instance.
		super.setTms(this.tms);
		// timer
		this.pzs = new PanelZeitSetzen(door);
		this.pzs.setLizenz(zukoLizenz);
		// holiday
		this.pft = new PanelFeiertage_II(this);
		this.pft.setLizenz(zukoLizenz);
		// Limits the holiday panel to 50 entries.
		this.pft.setMaxHolidays(50);
		// SU_UhrEinstellungen
		this.pein = new PanelEinstellungen(this);
		this.pein.setLizenz(zukoLizenz);
		// PanelAusweise
		this.paScu = new PanelAusweiseScu(door);
		// paScu is wired to this panel twice: once by setActionListener here and once by
		// addActionListener at the end of the constructor.
		this.paScu.setActionListener(this);
		this.paScu.setLizenz(this.standardLizenz);
		// Programmieren Ausweise
		this.paw = new PanelProgAusweis(door);
		this.paw.setLizenz(this.standardLizenz);
		// Volumeneinstellung f. Alarme
		this.pav = new PanelAlertVolume(door, 1.9006);
		this.pav.setLizenz(this.basicLizenz);
		// listener für aktuelles Panel einsetzten
		this.pft.addActionListener(this);
		this.paw.addActionListener(this);
		this.pzs.addActionListener(this);
		this.pwp.addActionListener(this);
		this.piov.addActionListener(this);
		this.pein.addActionListener(this);
		this.pav.addActionListener(this);

		this.paScu.addActionListener(this);
	}

	@Override
	public void actionPerformed(java.awt.event.ActionEvent e)
	{
		// Commands are compared with equals on getActionCommand(), so every event reaching here
		// must carry a non-null command. For "isChanged" the door flags are recomputed over this
		// whole panel, not taken from the sending sub-panel alone.
		if(e.getActionCommand().equals("isChanged"))
		{
			this.door.setIsChanged(this.testChanged());
			this.door.setPcToSend(this.testSent());
			this.fireParameterEvent("Update Buttons"); //$NON-NLS-1$
		}
		else if(e.getActionCommand().equals("ToDefault")) //$NON-NLS-1$
		{
			// Event
			this.door.setIsChanged(true);
			// "ToDefault" marks the door changed without asking any panel whether something
			// differs, then refreshes the buttons.
			this.fireParameterEvent("Update Buttons"); //$NON-NLS-1$
		}
		else if(e.getActionCommand().equals("UpdateTimerswich")) //$NON-NLS-1$
		{
			// Reapplies the K412 state from pein and refreshes access on the timer-switch tabs.
			// The SVP update below runs even when pein is null.
			if(this.pein != null)
			{
				this.updateComponents(this.pein.isK412Selected());
				this.updateAccess(this.tabsSchaltuhr);
			}
			// The current tms.k1 value drives updateSvpTabComponents, the same call made for
			// parameter number 1 further down.
			int value = this.tms.k1.getValue();
			this.updateSvpTabComponents(value);
		}
		else
		{
			Object obj = e.getSource();
			// Tested before the broader InterfaceInputComponents case, so an InputNumberField
			// source only refreshes the flags from this panel's testChanged/testSent and never
			// reaches the range checks below.
			if(obj instanceof InputNumberField)
			{
				// Event
				this.door.setIsChanged(this.testChanged());
				this.door.setPcToSend(this.testSent());
				this.fireParameterEvent("Update Buttons"); //$NON-NLS-1$
			}
			else if(obj instanceof InterfaceInputComponents)
			{
				// The parameter number chooses the extra side effect. An InputCheckBox with number
				// 412 toggles K412; number 1 updates the SVP tab; every other number gets only the
				// range checks and flag refresh.
				int number = ((InterfaceInputComponents)obj).getParameterNumber();
				// TimerSwitch
				if(obj instanceof InputCheckBox && number == 412)
				{
					this.updateComponents(((InputCheckBox)obj).isSelected());
					this.updateAccess(this.tabsSchaltuhr);
				}
				else if(number == 1)
				{ // SVPkonfi
					int value = this.tms.k1.getValue();
					this.updateSvpTabComponents(value);
				}
				// The range checks run for every input-component event, and after the K412/SVP
				// updates, so they see the state those updates just set.
				this.pwp.testRangeViolation();
				
                this.tms.getRangeViolation((number));

				// Event
				this.door.setIsChanged(this.testChanged());
				this.door.setPcToSend(this.testSent());
				this.fireParameterEvent("Update Buttons"); //$NON-NLS-1$
			}
		}
	}

	/**
	 * Wenn K412 markiert ist, werden n213, n214, n215 und n216 fest auf 100 gesetzt
	 * und gesperrt, die Schaltuhr-Funktionen ausgeblendet und der Hinweis angezeigt.
	 * Danach wird der K412-Zustand an pwp, piov und pft weitergegeben.
	 */
	protected void updateComponents(boolean p_k412)
	{
		// Precondition: flowContentPane must have run. jtpTimerSwitch, hpSuFunktionen, l412Panel
		// and labelPC are created there and are null before.
		if(p_k412)
		{
			// Uses the ordinal of TimerSwitchTab.VACATION as the index into jtpTimerSwitch. The
			// enum order must therefore match the insertion order in tpSchaltuhr, where the
			// vacations tab is index 4. The false branch leaves this tab's enabled state
			// unchanged.
			this.jtpTimerSwitch.setEnabledAt(PanelParameter.TimerSwitchTab.VACATION.ordinal(), true);
			this.door.setK412(true);
			int value = 100;
			this.tms.n213.setValue(value);	this.tms.n214.setValue(value);
			this.tms.n215.setValue(value);	this.tms.n216.setValue(value);
			this.tms.n213.setEnabled(false);this.tms.n214.setEnabled(false);
			this.tms.n215.setEnabled(false); this.tms.n216.setEnabled(false);
			hpSuFunktionen.setVisible(false);
			// setToSave(true) marks the four forced fields for saving while K412 is on. The false
			// branch clears the mark and re-enables the fields but does not restore their previous
			// values.
			this.tms.n213.setToSave(true); this.tms.n214.setToSave(true);
			this.tms.n215.setToSave(true); this.tms.n216.setToSave(true);
			// The L412 control from pein is disabled in both branches. Only the visibility of
			// l412Panel and labelPC follows p_k412.
			this.pein.getL412().setEnabled(false);this.l412Panel.setVisible(true);
			this.labelPC.setVisible(true);
		}
		else
		{
			this.hpSuFunktionen.setVisible(true);
			this.door.setK412(false);
			this.tms.n213.setEnabled(true); this.tms.n214.setEnabled(true);
			this.tms.n215.setEnabled(true); this.tms.n216.setEnabled(true);
			this.tms.n213.setToSave(false); this.tms.n214.setToSave(false);
			this.tms.n215.setToSave(false); this.tms.n216.setToSave(false);
			this.pein.getL412().setEnabled(false); this.l412Panel.setVisible(false);
			this.labelPC.setVisible(false);
		}
		 // The flag is set on all three panels before any of them re-runs its range check, so each
		 // check sees the new K412 value.
		 this.pwp.setIsK412Selected(p_k412);
		 this.piov.setIsK412Selected(p_k412);
		 this.pft.setIsK412Selected(p_k412);
		 this.pft.testRangeViolation();
		 this.pwp.testRangeViolation();
		 this.piov.testRangeViolation();
	}

	/**
	 * Builds the page for slot TAB_ENTRIEGELUNG. It stacks the n102/n103 row, the
	 * combination-function panel and the door-controlling panel.
	 */
	private JPanel jpOpen()
	{
		JPanel p = this.createGridBagLayoutTabPanel();
		p.setName(ReadIni.getText(58));

		final Object[] elements = new Object[] {
			this.tms.n102,
			this.tms.n103
		};
		HorizontalPanel hp = new HorizontalPanel(190, elements);
		hp.setLizenz(this.basicLizenz);
		// This row carries the same firmware arguments (1.9, 0x06) that flowContentPane puts on
		// the whole tab.
		hp.setFirmware(1.9, 0x06);
		hp.setMinimumSize(new Dimension(800, 90));
		hp.setPreferredSize(new Dimension(800, 90));
		this.addComponent(p, hp, 0, 0, 1, 1, 0, 0);

		this.addComponent(p, this.makePanelKombiFunktion(), 0, 1, 1, 1, 0, 0);

		// The door-controlling panel is also kept in the inherited pDoorControlling field, so it
		// stays reachable after the page is built.
		this.pDoorControlling = this.pDoorControlling();
		this.addComponent(p, this.pDoorControlling, 0, 2, 2, 1, 0, 0);
		return p;
	}

	/**
	 * Puts the n100/n101 row beside a RadioBGroupPanel for tms.n10. Both halves get the same
	 * 400x160 minimum and preferred size so they line up.
	 */
	public JPanel makePanelKombiFunktion()
	{
		JPanel panel = this.createGridBagLayoutPanel();
		panel.setBorder(new TmsTitledBorder(ReadIni.getText(6124)));
		final Object[] elements = new Object[] {
			this.tms.n100,
			this.tms.n101
		};
		HorizontalPanel hp = new HorizontalPanel(186, elements);
		hp.setLizenz(this.standardLizenz);
		hp.setMinimumSize(new Dimension(400, 160));
		hp.setPreferredSize(new Dimension(400, 160));
		this.addComponent(panel, hp, 0, 0, 1, 1, 0, 0);
		// Only the radio-group half is gated with basicLizenz plus firmware arguments; the row on
		// its left uses standardLizenz and no firmware arguments.
		RadioBGroupPanel rgp = new RadioBGroupPanel(383, this.tms.n10, 340);
		rgp.setMinimumSize(new Dimension(400, 160));
		rgp.setPreferredSize(new Dimension(400, 160));
		rgp.setLizenz(this.basicLizenz);
		rgp.setFirmware(1.9, 0x06);
		this.addComponent(panel, rgp, 1, 0, 1, 1, 1, 0);
		return panel;
	}

    /**
     * Builds three titled rows from tms fields: n108/n109, n247/n248 and n110 alone. Each row is
     * gated with standardLizenz.
     */
    public JPanel pDoorControlling() {
        JPanel panel = this.createGridBagLayoutPanel();
        panel.setBorder(new TmsTitledBorder(ReadIni.getText(382)));	//RAMP OPEN/CLOSE
        HorizontalPanel hp = new HorizontalPanel(193, new Object[] {
        	this.tms.n108,
        	this.tms.n109
        }, 345, -1);	//DRIVING TIME
        hp.setLizenz(this.standardLizenz);
        this.addComponent(panel, hp, 0, 0, 1, 1, 0, 0);
        hp = new HorizontalPanel(380, new Object[] {
        	this.tms.n247,
        	this.tms.n248
        });	//CLOSING
        hp.setLizenz(this.standardLizenz);
        this.addComponent(panel, hp, 1, 0, 1, 1, 1, 0);
        hp = new HorizontalPanel(381, new Object[] {
        	this.tms.n110
        });	// Standby Position
        hp.setLizenz(this.standardLizenz);
        this.addComponent(panel, hp, 0, 1, 1, 1, 1, 0);
        return panel;
    }

	/**
	 * Builds four sub-tabs, one per spScuNt page, and sets module addresses 1 to 4 explicitly.
	 * addVisableTabs is called only after all four slots are filled. The result is also kept in
	 * tabsScuNt.
	 */
	private Tabs tpScuNt()
	{
		this.tabsScuNt = new Tabs(4,5751);
		this.tabsScuNt.setTabPlacement(2);
		int index = 0;
		Tab tab = new Tab(this.spScuNt_I(), "SCU_Nottaster", 5718,Defines.GRAY_LED);
		tab.setModulAdr(1);
		this.tabsScuNt.setTab(index++, tab);
		tab = new Tab(this.spScuNt_II(), "SCU_Nottaster", 5720,Defines.GRAY_LED);
		tab.setModulAdr(2);
		this.tabsScuNt.setTab(index++, tab);
		tab = new Tab(this.spScuNt_III(), "SCU_Nottaster", 5727,Defines.GRAY_LED);
		tab.setModulAdr(3);
		this.tabsScuNt.setTab(index++, tab);
		tab = new Tab(this.spScuNt_IV(), "SCU_Nottaster", 5728,Defines.GRAY_LED);
		tab.setModulAdr(4);
		this.tabsScuNt.setTab(index++, tab);
		this.tabsScuNt.addVisableTabs();
		return this.tabsScuNt;
	}

	/**
	 * Builds one module page from three helpers that take fields by position, so the order of each
	 * array here decides which field lands in which row. The four spScuNt methods differ only in
	 * the fields they pass.
	 */
	private JComponent spScuNt_I()
	{
		JPanel p = this.createGridBagLayoutPanel();
		// +++++++++++++++ Einleg Bler
		Object[][] objs = new Object[2][6];
		Object[] row = new Object[] {
			this.tms.n81,
			this.tms.n256,
			this.tms.n261,
			this.tms.n76
		};
		this.addComponent(p, this.jpNt_Param(row), 0, 0, 1, 1, 0, 0);
		// +++++++++++++++ Steuerung
		row = new Object[] {
			this.tms.n38,
			this.tms.n39,
			this.tms.n40,
			this.tms.n41,
			this.tms.n42
		};
		// jpNtSt_I shows entries 3 and 4 first: here n41 and n42 in its first row, and then n38,
		// n39 and n40 in its second row.
		this.addComponent(p, this.jpNtSt_I(row), 0, 1, 1, 1, 0, 0);
		// ++++++ schliesssen tast eingang
		objs[0] = new Object[] {
			this.tms.n43,
			this.tms.n44,
			this.tms.n45,
			this.tms.n46,
			this.tms.n45text,
			this.tms.n46text
		};
		// ++++ Tor-Kantaktschalter Ausgang
		objs[1] = new Object[] {
			this.tms.n47,
			this.tms.n48,
			this.tms.n96,
			this.tms.n49,
			this.tms.n50,
			this.tms.n96_a,
			this.tms.n49text,
			this.tms.n50text,
			this.tms.n96_t
		};
		// objs[0] supplies jpNtIo_I's input row as three pairs and objs[1] its output row as three
		// triples; the ..._a and ..._t fields fill the third position of the output mode and time
		// columns.
		this.addComponent(p, this.jpNtIo_I(objs), 0, 2, 1, 1, 0, 0);

		return p;
	}

	private JComponent spScuNt_II()
	{
		// Same layout as spScuNt_I, with the second module's fields (n82/n257/n262/n77, n23–n27,
		// n51–n58, n97).
		JPanel p = this.createGridBagLayoutPanel();
		// +++++++++++++++ Einleg Bler
		Object[][] objs = new Object[2][6];
		Object[] row = new Object[] {
			this.tms.n82,
			this.tms.n257,
			this.tms.n262,
			this.tms.n77
		};
		this.addComponent(p, this.jpNt_Param(row), 0, 0, 1, 1, 0, 0);
		// +++++++++++++++ Steuerung
		row = new Object[] {
			this.tms.n23,
			this.tms.n24,
			this.tms.n25,
			this.tms.n26,
			this.tms.n27
		};
		this.addComponent(p, this.jpNtSt_I(row), 0, 1, 1, 1, 0, 0);

		objs[0] = new Object[] {
				this.tms.n51,
				this.tms.n52,
				this.tms.n53,
				this.tms.n54,
				this.tms.n53text,
				this.tms.n54text
		};
		// ' Tor-Kantaktschalter Ausgang '
		objs[1] = new Object[] {
				this.tms.n55,
				this.tms.n56,
				this.tms.n97,
				this.tms.n57,
				this.tms.n58,
				this.tms.n97_a,
				this.tms.n57text,
				this.tms.n58text,
				this.tms.n97_t
		};
		this.addComponent(p, this.jpNtIo_I(objs), 0, 2, 1, 1, 0, 0);

		return p;
	}

	private JComponent spScuNt_III()
	{
		// Same layout as spScuNt_I, with the third module's fields.
		JPanel p = this.createGridBagLayoutPanel();
		// +++++++++++++++ Einleg Bler
		Object[][] objs = new Object[2][6];
		Object[] row = new Object[] {
			this.tms.n83,
			this.tms.n258,
			this.tms.n263,
			this.tms.n78
		};
		this.addComponent(p, this.jpNt_Param(row), 0, 0, 1, 1, 0, 0);
		// +++++++++++++++ Steuerung
		row = new Object[] {
			this.tms.n28,
			this.tms.n29,
			this.tms.n30,
			this.tms.n31,
			this.tms.n32
		};
		this.addComponent(p, this.jpNtSt_I(row), 0, 1, 1, 1, 0, 0);
		
		objs[0] = new Object[] {
				this.tms.n59,
				this.tms.n60,
				this.tms.n61,
				this.tms.n62,
				this.tms.n61text,
				this.tms.n62text
		};
		// ++++++ 'Tor-Kantaktschalter Ausgang '
		objs[1] = new Object[] {
				this.tms.n63,
				this.tms.n64,
				this.tms.n98,
				this.tms.n65,
				this.tms.n66,
				this.tms.n98_a,
				this.tms.n65text,
				this.tms.n66text,
				this.tms.n98_t
		};
		this.addComponent(p, this.jpNtIo_I(objs), 0, 2, 1, 1, 0, 0);
		return p;
	}

	private JComponent spScuNt_IV()
	{
		// Same layout as spScuNt_I, with the fourth module's fields.
		JPanel p = this.createGridBagLayoutPanel();
		// +++++++++++++++ Einleg Bler
		Object[][] objs = new Object[2][6];
		Object[] row = new Object[] {
			this.tms.n84,
			this.tms.n259,
			this.tms.n264,
			this.tms.n79
		};
		this.addComponent(p, this.jpNt_Param(row), 0, 0, 1, 1, 0, 0);
		// +++++++++++++++ Steuerung
		row = new Object[] {
			this.tms.n33,
			this.tms.n34,
			this.tms.n35,
			this.tms.n36,
			this.tms.n37
		};
		this.addComponent(p, this.jpNtSt_I(row), 0, 1, 1, 1, 0, 0);
		// ++++++ schliesssen tast eingang
		objs[0] = new Object[] {
				this.tms.n67,
				this.tms.n68,
				this.tms.n69,
				this.tms.n70,
				this.tms.n69text,
				this.tms.n70text
		};
		// ' Tor-Kantaktschalter Ausgang '
		objs[1] = new Object[] {
				this.tms.n71,
				this.tms.n72,
				this.tms.n99,
				this.tms.n73,
				this.tms.n74,
				this.tms.n99_a,
				this.tms.n73text,
				this.tms.n74text,
				this.tms.n99_t
		};
		this.addComponent(p, this.jpNtIo_I(objs), 0, 2, 1, 1, 0, 0);

		return p;
	}

	/**
	 * Expects at least 4 entries: entries 0–2 share one row and entry 3 sits alone in a second
	 * panel. Because title is a constant 1464, the border is always set and the panel name always
	 * comes from ReadIni.getText.
	 */
	protected JPanel jpNt_Param(Object[] obj)
	{
		int title = 1464;
		JPanel p = this.createGridBagLayoutPanel();
		if(title > 0)
		{
			TmsTitledBorder tb = new TmsTitledBorder(title);
			p.setBorder(tb);
		}
		p.setName(ReadIni.getText(title));
		HorizontalPanel hp = new HorizontalPanel(5730, new Object[] {
			obj[0],
			obj[1],
			obj[2]
		}, 500, -1);
		hp.setLizenz(this.basicLizenz);
		this.addComponent(p, hp, 0, 0, 1, 1, 0, 0);
		// ++++++++++++++ Alarm Ausgange
		hp = new HorizontalPanel(5925, new Object[] {
			obj[3]
		}, 500, -1);
		hp.setLizenz(this.basicLizenz);
		this.addComponent(p, hp, 1, 0, 1, 1, 0, 0);

		return p;
	}

	/**
	 * Expects at least 5 entries and shows them out of array order: entries 3 and 4 in the first
	 * row, then entries 0–2 in the second row.
	 */
	protected JPanel jpNtSt_I(Object[] obj)
	{
		int title = 209;
		JPanel p = this.createGridBagLayoutPanel();
		if(title > 0)
		{
			TmsTitledBorder tb = new TmsTitledBorder(title);
			p.setBorder(tb);
		}
		// ++++++++++++++ Steuerung
		HorizontalPanel hp = new HorizontalPanel(207, new Object[] {
			obj[3],
			obj[4]
		}, 500, -1);
		hp.setLizenz(this.basicLizenz);
		this.addComponent(p, hp, 0, 0, 1, 1, 0, 0);

		hp = new HorizontalPanel(208, new Object[] {
			obj[0],
			obj[1],
			obj[2]
		}, 500, -1);
		hp.setLizenz(this.basicLizenz);
		this.addComponent(p, hp, 1, 0, 1, 1, 0, 0);

		return p;
	}

	/**
	 * objs[0] needs at least 6 entries, read as pairs (0,1), (2,3) and (4,5) for the input,
	 * input-mode and input-time columns. objs[1] needs at least 9 entries, read as triples (0–2),
	 * (3–5) and (6–8) for the output columns. The first column of each row is given two cells of
	 * width.
	 */
	protected JPanel jpNtIo_I(Object[][] objs)
	{
		int title = 1720;
		JPanel p = this.createGridBagLayoutPanel();
		if(title > 0)
		{
			TmsTitledBorder tb = new TmsTitledBorder(title);
			p.setBorder(tb);
		}
		// Einleg input NT 1
		Object[] obj = objs[0];
		//1 Zeile
		HorizontalPanel hp = new HorizontalPanel(283, new Object[] {
			obj[0],
			obj[1]
		}, 470, -1);
		hp.setLizenz(this.basicLizenz);
		this.addComponent(p, hp, 0, 0, 2, 1, 1.0, 0.0);
		// input mode
		hp = new HorizontalPanel(285, new Object[] {
			obj[2],
			obj[3]
		}, 200, -1);
		hp.setLizenz(this.basicLizenz);
		this.addComponent(p, hp, 2, 0, 1, 1, 1.0, 0.0);
		//input time
		hp = new HorizontalPanel(189, new Object[] {
			obj[4],
			obj[5]
		}, 200, -1);
		hp.setLizenz(this.basicLizenz);
		this.addComponent(p, hp, 3, 0, 1, 1, 1.0, 0.0);
		//2 Zeile
		obj = objs[1];
		hp = new HorizontalPanel(284, new Object[] {
			obj[0],
			obj[1],
			obj[2]
		}, 470, -1);
		hp.setLizenz(this.basicLizenz);
		this.addComponent(p, hp, 0, 1, 2, 1, 1, 0);
		// ouput mode
		hp = new HorizontalPanel(285, new Object[] {
			obj[3],
			obj[4],
			obj[5]
		}, 300, -1);
		hp.setLizenz(this.basicLizenz);
		this.addComponent(p, hp, 2, 1, 1, 1, 1.0, 0.0);
		//output time
		hp = new HorizontalPanel(189, new Object[] {
			obj[6],
			obj[7],
			obj[8]
		}, 300, -1);
		hp.setLizenz(this.basicLizenz);
		this.addComponent(p, hp, 3, 1, 1, 1, 1.0, 0.0);
		return p;
	}

	/**
	 * setModulAdr runs after index++, so the four tabs in slots 0–3 get module addresses 1–4. For
	 * example, the first tab goes into slot 0, index becomes 1, and that tab's address is 1.
	 */
	private Tabs tpKey()
	{
		this.tabsKey = new Tabs(4, 209);
		this.tabsKey.setPlacement(2);
		int index = 0;
		Tab tab = new Tab(this.tpKey1(), "KeySwitch", 200, null);
		this.tabsKey.setTab(index++, tab);
		tab.setModulAdr(index);
		tab = new Tab(this.tpKey2(), "KeySwitch", 201, null);
		this.tabsKey.setTab(index++, tab);
		tab.setModulAdr(index);
		tab = new Tab(this.tpKey3(), "KeySwitch", 202, null);
		this.tabsKey.setTab(index++, tab);
		tab.setModulAdr(index);
		tab = new Tab(this.tpKey4(), "KeySwitch", 203, null);
		this.tabsKey.setTab(index++, tab);
		tab.setModulAdr(index);
		this.tabsKey.addVisableTabs();
		return this.tabsKey;
	}

	/**
	 * Both this row and its tab in tpSpecial are gated with Defines.AUS_LIZENZ instead of the
	 * basic or standard value.
	 */
	private JPanel tpCCSoft()
    {
        JPanel p = this.createGridBagLayoutPanel();
        // DashBoardMode | DashBoardMessage | status Text
        HorizontalPanel hp = new HorizontalPanel(315, new Object[] {
        		this.tms.n269,
        		this.tms.n270,
        		this.tms.n271}, 500, -1);
        hp.setLizenz(Defines.AUS_LIZENZ);
        this.addComponent(p, hp, 0, 0, 1, 1, 0, 0);
        return p;
    }

	/**
	 * Two rows: n112, n113 and n114 under one title, then n115 and n293 under another. The other
	 * tpKey methods repeat this layout with their own fields.
	 */
	private JPanel tpKey1()
    {
        JPanel p = this.createGridBagLayoutPanel();
        // input mode | Entriegelungsart | DST Deactivation
        HorizontalPanel hp = new HorizontalPanel(208, new Object[] {
        		this.tms.n112,
        		this.tms.n113,
        		this.tms.n114}, 500, -1);
        hp.setLizenz(this.basicLizenz);
        this.addComponent(p, hp, 0, 0, 1, 1, 0, 0);
        // Funktion
        hp = new HorizontalPanel(207, new Object[] {
        	this.tms.n115,
        	this.tms.n293}, 500, -1);
        hp.setLizenz(this.basicLizenz);
        this.addComponent(p, hp, 0, 1, 1, 1, 0, 0);
        return p;
    }

	private JPanel tpKey2()
    {
        // Same two-row layout as tpKey1, with n116/n294/n1 and n117/n2.
        JPanel p = this.createGridBagLayoutPanel();
        // input mode | Entriegelungsart | DST Deactivation
        HorizontalPanel hp = new HorizontalPanel(208, new Object[] {
        		this.tms.n116,
        		this.tms.n294,
        		this.tms.n1}, 500, -1);
        hp.setLizenz(this.basicLizenz);
        this.addComponent(p, hp, 0, 0, 1, 1, 0, 0);
        // Funktion
        hp = new HorizontalPanel(207, new Object[] {
        		this.tms.n117,
        		this.tms.n2}, 500, -1);
        hp.setLizenz(this.basicLizenz);
        this.addComponent(p, hp, 0, 1, 1, 1, 0, 0);
        return p;
    }

	private JPanel tpKey3()
    {
        // Same two-row layout as tpKey1, with n118/n4/n5 and n119/n3.
        JPanel p = this.createGridBagLayoutPanel();
        // input mode | Entriegelungsart | DST Deactivation
        HorizontalPanel hp = new HorizontalPanel(208, new Object[] {
        		this.tms.n118,
        		this.tms.n4,
        		this.tms.n5}, 500, -1);
        hp.setLizenz(this.basicLizenz);
        this.addComponent(p, hp, 0, 0, 1, 1, 0, 0);
        // Funktion 
        hp = new HorizontalPanel(207, new Object[] {
        		this.tms.n119,
        		this.tms.n3}, 500, -1);
        hp.setLizenz(this.basicLizenz);
        this.addComponent(p, hp, 0, 1, 1, 1, 0, 0);
        return p;
    }

	private JPanel tpKey4()
    {
        // Same two-row layout as tpKey1, with n120/n7/n8 and n121/n6.
        JPanel p = this.createGridBagLayoutPanel();
        // input mode | Entriegelungsart | DST Deactivation
        HorizontalPanel hp = new HorizontalPanel(208, new Object[] {
        		this.tms.n120,
        		this.tms.n7,
        		this.tms.n8}, 500, -1);
        hp.setLizenz(this.basicLizenz);
        this.addComponent(p, hp, 0, 0, 1, 1, 0, 0);
        // Funktion
        hp = new HorizontalPanel(207, new Object[] {
        		this.tms.n121,
        		this.tms.n6}, 500, -1);
        hp.setLizenz(this.basicLizenz);
        this.addComponent(p, hp, 0, 1, 1, 1, 0, 0);
        return p;
    }

	/**
	 * cbIO needs at least 4 entries, and every entry gets this panel as pop-up listener. cbIoR and
	 * tF are passed to their rows whole; tpSVP gives each of them two entries.
	 */
	private JPanel tpSVPio(InputComboBox[] cbIO, InputComboBioR[] cbIoR, InputNumberField[] tF)
	{
		JPanel p = this.createGridBagLayoutPanel();
		for(int i = 0; i < cbIO.length; i++)
		{
			cbIO[i].addPopUpListener(this);
		}
		//1 Zeile
		Object[] o = new Object[2];
		// The buffer o is filled with cbIO[0..1] for the first row and then refilled with
		// cbIO[2..3] after that row's HorizontalPanel has been constructed.
		System.arraycopy(cbIO, 0, o, 0, 2);
		HorizontalPanel hp = new HorizontalPanel(283, o, 500, -1);
		hp.setLizenz(this.standardLizenz);
		this.addComponent(p, hp, 0, 0, 2, 1, 0, 0);
		//2 Zeile
		System.arraycopy(cbIO, 2, o, 0, 2);
		hp = new HorizontalPanel(284, o, 500, -1);
		hp.setLizenz(this.standardLizenz);
		this.addComponent(p, hp, 0, 1, 2, 1, 0, 0);
		// ouput mode
		hp = new HorizontalPanel(285, cbIoR, 300, -1);
		hp.setLizenz(this.standardLizenz);
		this.addComponent(p, hp, 2, 1, 1, 1, 0, 0);
		// output time
		hp = new HorizontalPanel(189, tF, 300, -1);
		hp.setLizenz(this.standardLizenz);
		this.addComponent(p, hp, 3, 1, 1, 1, 0, 0);
		return p;
	}

	/**
	 * Builds one IO module panel: first row inputs, second row outputs,
	 * each with mode and time columns.
	 */
    private JPanel tpIOModul4(Object[] objects)
    {
        // Needs 24 entries, read as six groups of four. Entries 0–3 are inputs, 4–7 input modes,
        // 8–11 input times, 12–15 outputs, 16–19 output modes and 20–23 output times. The one
        // buffer, elements, is refilled with the next group before each HorizontalPanel
        // constructor call.
        Object[] elements = new Object[4];
		JPanel p = this.createGridBagLayoutPanel();
		System.arraycopy(objects, 0, elements, 0, 4);
		HorizontalPanel input = new HorizontalPanel(283, elements, 500,-1);
		System.arraycopy(objects, 4, elements, 0, 4);
		HorizontalPanel mode = new HorizontalPanel(285, elements, 300,-1);
		System.arraycopy(objects, 8, elements, 0, 4);
		HorizontalPanel time = new HorizontalPanel(189, elements,300,-1);

		this.addComponent(p, input, 0, 0, 1, 1, 0, 0);
		this.addComponent(p, mode, 1, 0, 1, 1, 0, 0);
		this.addComponent(p, time, 2, 0, 1, 1, 0, 0);

		// Lizenz is set on each row after it has been added to p; the second row repeats this
		// order.
		input.setLizenz(this.standardLizenz);
		mode.setLizenz(this.standardLizenz);
		time.setLizenz(this.standardLizenz);
		//2 Zeile
		System.arraycopy(objects, 12, elements, 0, 4);
		HorizontalPanel output = new HorizontalPanel(284, elements, 500,-1);
		System.arraycopy(objects, 16, elements, 0, 4);
		mode = new HorizontalPanel(285, elements, 300,-1);
		System.arraycopy(objects, 20, elements, 0, 4);
		time = new HorizontalPanel(189, elements, 300,-1);

		this.addComponent(p, output, 0, 1, 1, 1, 0, 0);
		this.addComponent(p, mode, 1, 1, 1, 1, 0, 0);
		this.addComponent(p, time, 2, 1, 1, 1, 0, 0);

		output.setLizenz(this.standardLizenz);
		mode.setLizenz(this.standardLizenz);
		time.setLizenz(this.standardLizenz);
		return p;
    }

	/**
	 * Rows are stacked by incrementing indeX on each addComponent call: k1 at 0, entVer at 1,
	 * funktionenSvp at 2, svp6000Dcw at 3 and svp2000Dcw at 4.
	 */
	private JPanel tpSVPFunk()
	{
		JPanel p = this.createGridBagLayoutPanel();
		int indeX = 0;
		// check for SVP
		HorizontalPanel hp = new HorizontalPanel(6131, new Object[] {this.tms.k1}, 500, -1);
		hp.setLizenz(this.basicLizenz);
		this.addComponent(p, hp, 0, indeX++, 1, 1, 0, 0);
		// enabling | alive blinker
		this.entVer = new HorizontalPanel(107, new Object[] {
				this.tms.n133,	
				this.tms.n134
		}, 500, -1);
		this.entVer.setLizenz(this.basicLizenz);
		this.addComponent(p, this.entVer, 0, indeX++, 1, 1, 0, 0);
		
		// The eight function fields are filled in exactly the order written here, and that order
		// is the order in which the row receives them.
		Object[] objs = new Object[8];
		int idx = 0;
		objs[idx] = this.tms.n132;idx++;
		objs[idx] = this.tms.n131;idx++;
		objs[idx] = this.tms.n137;idx++;
		objs[idx] = this.tms.n273;idx++;
		objs[idx] = this.tms.n111;idx++;
		objs[idx] = this.tms.n136;idx++;
		objs[idx] = this.tms.n296;idx++;
		objs[idx] = this.tms.n272;
		// funktionen
		this.funktionenSvp = new HorizontalPanel(106, objs, 800, -1);	
		this.funktionenSvp.setLizenz(this.basicLizenz);
		this.addComponent(p, this.funktionenSvp, 0, indeX++, 1, 1, 0, 0);
		// SVP 6000 dcw
		this.svp6000Dcw = new RadioBGroupPanel(77, this.tms.n234, 500);
        this.svp6000Dcw.setLizenz(this.basicLizenz);
        this.addComponent(p, this.svp6000Dcw, 0, indeX++, 1, 1, 0, 0);
		// SVP 2000 dcw
        this.svp2000Dcw = new HorizontalPanel(5977, new Object[] {this.tms.n387, this.tms.n388}, 500, -1);
		// svp2000Dcw gets firmware arguments but, unlike the rows above it, no Lizenz call.
		this.svp2000Dcw.setFirmware(1.9, 0x00);
		this.addComponent(p, this.svp2000Dcw, 0, indeX++, 1, 1, 0, 0);
		
		return p;
	}

	/**
	 * Tabs mit SVP IO Modulen und Parameter der SVP
	 */
	private Tabs tpSVP()
	{
		// Two sub-tabs: the function page in slot 0 and the IO page in slot 1 with module address
		// 1. The IO tab is also kept in tabSvpIo.
		this.tabsSvp = new Tabs(2,105);
		Tab tab = new Tab(this.tpSVPFunk(),"SvpHeadfunktions", 452);
		this.tabsSvp.setTab(0, tab);
		this.tabsSvp.setPlacement(2);
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.getViewport().add(
				this.tpSVPio(new InputComboBox[] {this.tms.n222,this.tms.n223,this.tms.n224,this.tms.n225}, 
						new InputComboBioR[] {this.tms.n230,this.tms.n231},
						new InputNumberField[] {this.tms.n230text,this.tms.n231text}));
		// Only the scroll pane's viewport is handed to the Tab; tpIOModul and tpSchaltuhr use the
		// same pattern.
		this.tabSvpIo = new Tab(scrollPane.getViewport(), "SvpIoModules", 5965,null);
		this.tabSvpIo.setModulAdr(1);
		this.tabsSvp.setTab(1, this.tabSvpIo);
		return this.tabsSvp;
	}

	/**
	 * Four rows stacked by incrementing index_Y. The first row takes n397.elements in descending
	 * index order 7, 6, 5, and each row uses its own Lizenz constant.
	 */
	private JPanel tpSpecialSpecial()
	{
		JPanel p = this.createGridBagLayoutPanel();
		int index_Y = 0;
		HorizontalPanel hp = new HorizontalPanel(6032, new Object[] {
				this.tms.n397.elements[7],
				this.tms.n397.elements[6],
				this.tms.n397.elements[5]
			}, 300, -1);


		hp.setLizenz(Defines.basicLizenzAndSluis);
		this.addComponent(p, hp, 0, index_Y++, 1, 1, 0.0, 0.0);

		hp = new HorizontalPanel(110, new Object[] {this.tms.n398}, 500, -1);
		hp.setLizenz(Defines.BASIC_LIZENZ);
		this.addComponent(p, hp, 0, index_Y++, 1, 1, 0.0, 0.0);

		hp = new HorizontalPanel(70, new Object[] {this.tms.n126});
		hp.setLizenz(Defines.STANDARD_LIZENZ);
		this.addComponent(p, hp, 0, index_Y++, 1, 1, 0.0, 0.0);

		hp = new HorizontalPanel(6323, new Object[] {this.tms.n509}, 500, -1);
		hp.setLizenz(Defines.BASIC_LIZENZ);
		this.addComponent(p, hp, 0, index_Y++, 1, 1, 0.0, 0.0);
		return p;
	}

	/**
	 * Builds a single radio group for n281; flowContentPane does not use it.
	 */
	public JPanel Sonderbetrib_1()
	{
		JPanel panel = this.createGridBagLayoutPanel();

		RadioBGroupPanel rgp = new RadioBGroupPanel(4148,	this.tms.n281, 250);
		this.addComponent(panel, rgp, 0, 1, 1, 1, 0, 0);
		return panel;
	}

	/**
	 * Three HorizontalPanelBox columns. n217–n221 and t217–t221 are listed in the same order, so
	 * position k in one column matches position k in the other.
	 */
	private JPanel tpSpecialSwitch()
	{
		JPanel p = this.createGridBagLayoutPanel();
		p.setName(ReadIni.getText(327));

		HorizontalPanelBox hp = new HorizontalPanelBox(
			15004,
			new Object[] {
				this.tms.n217,
				this.tms.n218,
				this.tms.n219,
				this.tms.n220,
				this.tms.n221
			},
			400, -1);
		hp.setLizenz(this.basicLizenz);
		this.addComponent(p, hp, 0, 0, 1, 1, 0, 0);
		hp = new HorizontalPanelBox(
			395,
			new Object[] {this.tms.t217,this.tms.t218,this.tms.t219,this.tms.t220,this.tms.t221},
			300, -1);
		hp.setLizenz(this.basicLizenz);
		this.addComponent(p, hp, 2, 0, 1, 1, 0, 0);

		hp = new HorizontalPanelBox(5740, new Object[] {
			this.tms.n88,
			this.tms.n89,
			this.tms.n90,
			this.tms.n91,
			this.tms.n240
		},150, -1);
		hp.setLizenz(this.basicLizenz);
		this.addComponent(p, hp, 3, 0, 1, 1, 0, 0);

		return p;
	}

    /**
     * Five sub-tabs in a Tabs of five slots: other functions, switch commands, CCSoft, network
     * variables and volume. Each slot is filled through index++ in this order.
     */
    private Tabs tpSpecial()
	{
        int index = 0;
        this.tabsSpecial = new Tabs(5,76);
        this.tabsSpecial.setTabPlacement(2);
        Tab tab = new Tab(this.tpSpecialSpecial(), "OtherSF", 75);
        tab.setLizenz(this.basicLizenz);
        
        this.tabsSpecial.setTab(index++, tab);
        tab = new Tab(this.tpSpecialSwitch(), "SwitchCmdSF", 404);
        tab.setLizenz(this.basicLizenz);
        this.tabsSpecial.setTab(index++, tab);
        // CCSoftSF
        tab = new Tab(this.tpCCSoft(), "CCSoftSF", 311);
        tab.setLizenz(Defines.AUS_LIZENZ);
        this.tabsSpecial.setTab(index++, tab);
        // Network variable
        tab = new Tab(this.tpSnvt(), "NetworkVariable", 1670);
        tab.setLizenz(this.basicLizenz);
        // Only the network-variable tab carries firmware arguments; the same values are repeated
        // on both of its rows in tpSnvt.
        tab.setFirmware(1.9, 0x06);
        this.tabsSpecial.setTab(index++, tab);
        
        tab = new Tab(this.tpAlert(), "VolumeSF", 1947);
        tab.setLizenz(this.standardLizenz);
        this.tabsSpecial.setTab(index++, tab);
        return this.tabsSpecial;
	}

    /**
     * Two rows of four fields each. Both rows carry the same firmware arguments as the tab that
     * holds them.
     */
    private JPanel tpSnvt()
    {
        JPanel p = this.createGridBagLayoutPanel();
        HorizontalPanel hp = new HorizontalPanel(1788, new Object[] {
        		this.tms.n138,   
        		this.tms.n139,
        		this.tms.n198,
        		this.tms.n199});
        hp.setLizenz(this.basicLizenz);
        hp.setFirmware(1.9, 0x06);
        this.addComponent(p, hp, 0, 0, 1, 1, 0, 0);
        // operating mode
        hp = new HorizontalPanel(1789, new Object[] {
        		this.tms.n201,   
        		this.tms.n202,
        		this.tms.n203,
        		this.tms.n204}, 600,-1);  
        hp.setLizenz(this.basicLizenz);
        hp.setFirmware(1.9, 0x06);
        this.addComponent(p, hp, 0, 1, 1, 1, 0, 0);
        return p;
    }
 
	/**
	 * Returns the existing pav instance and creates no new component. makeTabAlertManager also
	 * calls it, so both tab sets receive the same object.
	 */
	private Component tpAlert()
	{
		return this.pav;
	}

	/**
	 * Input/output modules
	 */
	public Tabs tpIOModul()
	{
		// Four IO modules. modulAdr++ gives addresses 1 to 4, and each array follows tpIOModul4's
		// group order. For module 1 that means inputs n140–n143, input modes n413–n416, input
		// times n413text–n416text, outputs n144–n147, output modes n172–n175 and output times
		// n172text–n175text.
		int index = 0;
		int modulAdr = 1;
		this.tabsIoModule = new Tabs(4,112);
		this.tabsIoModule.setTabPlacement(2);
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.getViewport().add(
			this.tpIOModul4(new Object[] {
				this.tms.n140,
				this.tms.n141,
				this.tms.n142,
				this.tms.n143,
				this.tms.n413,
				this.tms.n414,
				this.tms.n415,
				this.tms.n416,
				this.tms.n413text,
				this.tms.n414text,
				this.tms.n415text,
				this.tms.n416text,
				this.tms.n144,
				this.tms.n145,
				this.tms.n146,
				this.tms.n147,
				this.tms.n172,
				this.tms.n173,
				this.tms.n174,
				this.tms.n175,
				this.tms.n172text,
				this.tms.n173text,
				this.tms.n174text,
				this.tms.n175text}));
		// Each module page is wrapped in a scroll pane, but only the viewport is passed to the
		// Tab.
		Tab tab = new Tab(scrollPane.getViewport(), "InOutModul", 618, null);
		tab.setModulAdr(modulAdr++);
		tab.setLizenz(this.basicLizenz);
		tab.setFirmware(1.9, 0x06);
		this.tabsIoModule.setTab(index++, tab);
		//
		scrollPane = new JScrollPane();
		scrollPane.getViewport().add(
			this.tpIOModul4(new Object[] {
				this.tms.n148,
				this.tms.n149,
				this.tms.n150,
				this.tms.n151,
				this.tms.n417,
				this.tms.n418,
				this.tms.n419,
				this.tms.n420,
				this.tms.n417text,
				this.tms.n418text,
				this.tms.n419text,
				this.tms.n420text,
				this.tms.n152,
				this.tms.n153,
				this.tms.n154,
				this.tms.n155,
				this.tms.n176,
				this.tms.n177,
				this.tms.n178,
				this.tms.n179,
				this.tms.n176text,
				this.tms.n177text,
				this.tms.n178text,
				this.tms.n179text}));
		tab = new Tab(scrollPane.getViewport(), "InOutModul", 619, null);
		tab.setModulAdr(modulAdr++);
		tab.setLizenz(this.basicLizenz);
		tab.setFirmware(1.9, 0x06);
		this.tabsIoModule.setTab(index++, tab);
		//
		scrollPane = new JScrollPane();
		scrollPane
				.getViewport()
				.add(
					this
						.tpIOModul4(new Object[] {
							this.tms.n156,
							this.tms.n157,
							this.tms.n158,
							this.tms.n159,
							this.tms.n421,
							this.tms.n422,
							this.tms.n423,
							this.tms.n424,
							this.tms.n421text,
							this.tms.n422text,
							this.tms.n423text,
							this.tms.n424text,
							this.tms.n160,
							this.tms.n161,
							this.tms.n162,
							this.tms.n163,
							this.tms.n180,
							this.tms.n181,
							this.tms.n182,
							this.tms.n183,
							this.tms.n180text,
							this.tms.n181text,
							this.tms.n182text,
							this.tms.n183text}));
		tab = new Tab(scrollPane.getViewport(), "InOutModul", 620, null);
		tab.setModulAdr(modulAdr++);
		tab.setLizenz(this.basicLizenz);
		tab.setFirmware(1.9, 0x06);
		this.tabsIoModule.setTab(index++, tab);
		//
		scrollPane = new JScrollPane();
		scrollPane
				.getViewport()
				.add(
					this
						.tpIOModul4(new Object[] {
							this.tms.n164,
							this.tms.n165,
							this.tms.n166,
							this.tms.n167,
							this.tms.n425,
							this.tms.n426,
							this.tms.n427,
							this.tms.n428,
							this.tms.n425text,
							this.tms.n426text,
							this.tms.n427text,
							this.tms.n428text,
							this.tms.n168,
							this.tms.n169,
							this.tms.n170,
							this.tms.n171,
							this.tms.n184,
							this.tms.n185,
							this.tms.n186,
							this.tms.n187,
							this.tms.n184text,
							this.tms.n185text,
							this.tms.n186text,
							this.tms.n187text}));
		tab = new Tab(scrollPane.getViewport(), "InOutModul", 621, null);
		tab.setModulAdr(modulAdr++);
		tab.setLizenz(this.basicLizenz);
		tab.setFirmware(1.9, 0x06);
		this.tabsIoModule.setTab(index++, tab);

		// addVisableTabs runs once, after all four module slots are set.
		this.tabsIoModule.addVisableTabs();
		return this.tabsIoModule;
	}

    /**
     * Returns a Tabs with six slots and adds nothing to it; the same object is kept in tabsLogik.
     */
    public Tabs tpLogik()
    {
        this.tabsLogik = new Tabs(6,114);
        return this.tabsLogik;
    }

    /**
     * Five groups of alarm fields. The first four are placed with cell arguments (0,0) to (0,3)
     * and the vibration-sensor group with (1,0). All groups are gated with standardLizenz.
     */
    private JPanel jpAlarmManagment()
    {
        JPanel p = this.createGridBagLayoutPanel();
        p.setName(ReadIni.getText(5980));
        // Feueralarm/Door open too long alarm
        Object[] elements = new Object[] {
        		this.tms.n452,
        		this.tms.n453,
        		this.tms.n454,
        		this.tms.n455};
        HorizontalPanel hp = new HorizontalPanel(5981, elements, 500, -1);
        hp.setLizenz(this.standardLizenz);
        this.addComponent(p, hp, 0, 0, 1, 1, 0, 0);
        // Alarm input waits for reset
        elements = new Object[] {
        		this.tms.n456,
        		this.tms.n457};
        hp = new HorizontalPanel(5982, elements, 500, -1);
        hp.setLizenz(this.standardLizenz);
        this.addComponent(p, hp, 0, 1, 1, 1, 0, 0);
        // Non-Application Alarm input waits for reset
        elements  =new Object[] {
        		this.tms.n458,
        		this.tms.n459};
        hp = new HorizontalPanel(5983, elements, 500, -1);
        hp.setLizenz(this.standardLizenz);
        this.addComponent(p, hp, 0, 2, 1, 1, 0, 0);
        // The input ALARM_IN_3 waits for reset
        elements = new Object[] {
        		this.tms.n460,
        		this.tms.n461};
        hp = new HorizontalPanel(5984, elements, 500, -1);
        hp.setLizenz(this.standardLizenz);
        this.addComponent(p, hp, 0, 3, 1, 1, 0, 0);
        // Vibration sensor
        elements  =new Object[] {
        		this.tms.n462,
        		this.tms.n463,
                this.tms.n464,
                this.tms.n465};
        hp = new HorizontalPanel(5985, elements, 500, -1);
        hp.setLizenz(this.standardLizenz);
        this.addComponent(p, hp, 1, 0, 1, 1, 0, 0);

        return p;
    }

	/**
	 * ZK Kontrollen
	 */
	private Tabs tpZK()
	{
		// Three slots, of which only slot 0 (the paw panel) and slot 2 (the service page) are
		// filled here.
		Tabs tabsZk = new Tabs(3,348);
		tabsZk.setTabPlacement(2);
		Tab tab = new Tab(this.paw, "IDCardsS", 6249); //$NON-NLS-1$
		tab.setLizenz(this.basicLizenz);
		tabsZk.setTab(0, tab);
		//
		tab = new Tab(this.tpService(), "MaintenanceS", 1350);
		tab.setLizenz(this.standardLizenz);
		tabsZk.setTab(2, tab);
		return tabsZk;
	}

	private Tabs tpSchaltuhr()
	{
		// The insertion order fixes the tab indexes: pein 0, pzs 1, pwp 2, pft 3, piov 4 and the
		// function page 5. updateComponents relies on vacations being index 4 when it looks the
		// tab up by ordinal.
		int index = 0;
		Tabs tabs = new Tabs(6,348);
		tabs.setTabPlacement(2);
		Tab tab = new Tab(this.pein, "true", 1668);
		tab.setLizenz(this.standardLizenz);
		tabs.setTab(index++, tab);
		//
		tab = new Tab(this.pzs, "TimeTS", 345);
		tab.setLizenz(this.standardLizenz);
		tabs.setTab(index++, tab);

		// pwp is wrapped in a scroll pane and only its viewport goes into the tab, unlike pft and
		// piov, which are added directly.
		JScrollPane scrollPane = new JScrollPane(this.pwp);
		tab = new Tab(scrollPane.getViewport(), "TimeZonesTS", 346);
		tab.setLizenz(this.standardLizenz);
		tab.setFirmware(0.3, 0x00);
		tabs.setTab(index++, tab);
		// PanelFeiertage_II
		tab = new Tab(this.pft, "HolidaysTS", 347);
		tab.setLizenz(this.standardLizenz);
		tab.setFirmware(0.3, 0x00);
		tabs.setTab(index++, tab);
		tab = new Tab(this.piov, "VacationsTS",1779);
		tab.setLizenz(this.standardLizenz);
		tab.setFirmware(0.3, 0x00);
		tabs.setTab(index++, tab);
		//
		tab = new Tab(this.tpSUFunc(), "FunctionTS",106);
		tab.setLizenz(this.standardLizenz);
		tab.setFirmware(0.3, 0x00);
		tabs.setTab(index++, tab);
		//
		this.tabsSchaltuhr = tabs;
		return tabs;
	}

	/**
	 * Requires pein to be non-null, since pein.getL412() is read here; the constructor creates
	 * pein before this can run. The four function fields in hpSuFunktionen are the same ones that
	 * updateComponents forces to 100.
	 */
	private JPanel tpSUFunc()
    {
        JPanel p = this.createGridBagLayoutPanel();
        this.hpSuFunktionen = new HorizontalPanel(337, new Object[] {
        		this.tms.n213,
        		this.tms.n214,
        		this.tms.n215,
        		this.tms.n216}, 600, -1);
        this.hpSuFunktionen.setLizenz(this.standardLizenz);
        this.addComponent(p, this.hpSuFunktionen, 0, 2, 1, 1, 0, 0);
        //
        this.labelPC = new JLabelBlack(4328);
        this.labelPC.setBorder(new TmsTitledBorder(4321));
        this.l412Panel = new HorizontalPanel(4321, new Object[] { this.pein.getL412()}, 600, -1);
        this.l412Panel.setLizenz(this.standardLizenz);
        this.addComponent(p, this.labelPC, 0, 3, 1, 1, 0, 0);
        this.addComponent(p, this.l412Panel, 0, 4, 1, 1, 0, 0);
        return p;
    }

	/**
	 * A single row with n274 and n277, used as the service tab in tpZK.
	 */
	private JPanel tpService()
	{
		JPanel p = this.createGridBagLayoutPanel();
		HorizontalPanel hp = new HorizontalPanel(1351, new Object[] {
			this.tms.n274,
			this.tms.n277
		}, 450, -1);
		hp.setLizenz(this.standardLizenz);
		this.addComponent(p, hp, 0, 2, 1, 1, 0, 0);
		return p;
	}


	public void flowContentPane()
	{
		try
		{
			if(!this.flowContentPanePainted)
			{
				// The flag is set before any building starts, so a later call returns at once even
				// if this attempt threw part-way.
				this.flowContentPanePainted = true;
				this.tabsParam = new Tabs(TAB_MAX, 58);
				this.tabsParam.setTabPlacement(1);
				// Every page reads tms fields, so building waits by calling getSomeSleep(20)
				// repeatedly until tms is non-null.
				while(this.tms == null)
				{
					getSomeSleep(20);
				}
				// open
				this.tpOpen = this.jpOpen();
				Tab tab = new Tab(this.tpOpen, "Unlock_", 58);
				tab.setLizenz(this.basicLizenz);
				tab.setFirmware(1.9, 0x06);
				// Each page goes into its fixed TAB_ constant slot, not into the next free index.
				this.tabsParam.setTab(TAB_ENTRIEGELUNG, tab);
				// keyswitch
				tab = new Tab(this.tpKey(), "KeySwitch", 209);
				tab.setLizenz(this.basicLizenz);
				this.tabsParam.setTab(TAB_KEY, tab);
				// SVP
				this.tabsSvp_2 = this.tpSVP();
				tab = new Tab(this.tabsSvp_2, "SvpFunctions", 105);
				tab.setLizenz(this.basicLizenz);
				this.tabsParam.setTab(TAB_SVP, tab);
				// special
				Tabs jtpSpecialFunctions = this.tpSpecial();
				tab = new Tab(jtpSpecialFunctions, "SpecialFunctions", 76);
				tab.setLizenz(this.basicLizenz);
				this.tabsParam.setTab(TAB_SP_FUNKTION, tab);
				// IO chip modul
				tab = new Tab(this.tpIOModul(), "InOutModul", 112);
				tab.setLizenz(this.basicLizenz);
				tab.setFirmware(1.9, 0x06);
				this.tabsParam.setTab(TAB_IO_MODUL, tab);
				// timer switch
				this.jtpTimerSwitch = this.tpSchaltuhr();
				tab = new Tab(this.jtpTimerSwitch, "TimerSwitch", 327);
				tab.setLizenz(Defines.STANDARD_LIZENZ);
				this.tabsParam.setTab(TAB_TIMER, tab);
				// service
				Tabs jtpService = this.tpZK();
				tab = new Tab(jtpService, "Service", 348);
				tab.setLizenz(this.basicLizenz);
				this.tabsParam.setTab(TAB_SERVICE, tab);
				// scu_nt main
				this.tabsScuNt = this.tpScuNt();
				tab = new Tab(this.tabsScuNt, "SCU_Nottaster", 5751);
				tab.setLizenz(this.basicLizenz);
				this.tabsParam.setTab(TAB_SCU_NT, tab);
                // TAB_ALERT_MANAGEMENT panels
				Tabs tabAlarmeManagement = this.makeTabAlertManager();
				tab = new Tab(tabAlarmeManagement, "VolumeSF", 5980);
				tab.setLizenz(this.basicLizenz);
				tab.setFirmware(1.9, 0x06);
				this.tabsParam.setTab(TAB_ALERT_MANAGEMENT, tab);
				// Panel Ausweise
				tab = new Tab(this.paScu, "Ausweise", 6241);
                // Compound border: the EmptyBorder(1, 1, 2, 2) margin sits outside and the titled
                // border with a null title sits inside.
                TmsTitledBorder tb = new TmsTitledBorder(null);
                // top, left, bottom, right
                Border margin = new EmptyBorder(1, 1, 2, 2);
                this.paScu.setBorder(BorderFactory.createCompoundBorder(margin,tb));
				tab.setLizenz(this.standardLizenz);
				this.tabsParam.setTab(TAB_AUSWEISE, tab);
				//
				this.tabsParam.addVisableTabs();
				this.setLayout(new BorderLayout());
				this.add(this.tabsParam.getComponent());

			}
		}
		catch(Exception e)
		{
			// Any exception raised during the build goes to error.setError with true. Because the
			// flag is already set, the build is not retried.
			this.error.setError(e, true);
		}
	}

	private Tabs makeTabAlertManager()
	{
		// Two sub-tabs: the shared pav panel in slot 0 and the alarm-management page in slot 1.
		// The two slots use different Lizenz and firmware arguments.
		Tabs tabs = new Tabs(2,5980);
		tabs.setTabPlacement(2);
		int index = 0;
		Tab tab = new Tab(this.tpAlert(), "VolumeSF", 1947);
		tab.setLizenz(this.basicLizenz);
		tab.setFirmware(1.9, 0x06);
		tabs.setTab(index++, tab);
		tab = new Tab(this.jpAlarmManagment(), "VolumeSF", 6383);
		tab.setLizenz(this.standardLizenz);
		tab.setFirmware(0.3, 0x00);
		tabs.setTab(index++, tab);
		return tabs;
	}

	/**
	 * Serves WeekPlanInterface callers with the pwp panel created in the constructor; no new panel
	 * is made.
	 */
	@Override
	public PanelWeekPlan getPanelWeekPlan() { return this.pwp; }

	/**
	 * Delegates entirely to PanelParameter.saveData; the initial true is always overwritten by the
	 * superclass result.
	 */
	@Override
	public boolean saveData()
	{
		boolean ret = true;
		ret = super.saveData();
		return ret;
	}
}
