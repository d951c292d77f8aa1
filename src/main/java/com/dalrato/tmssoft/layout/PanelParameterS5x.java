/*
 * Builds and runs the parameter editor for one door. The constructor creates the sub-panels for
 * week plans, vacations, holidays, settings, clock and card programming, and subscribes this panel
 * to their events. flowContentPane later assembles, once only and only after the parameter
 * container tms is set, a tabbed view whose pages wrap input components taken from tms.
 * actionPerformed is the single event hub: it recomputes the door's changed and to-send flags,
 * reruns range checks and fires "Update Buttons". Changing the checkbox with parameter number 412
 * switches the timer-switch parts between two modes through updateComponents, which needs panels
 * that exist only after flowContentPane has run.
 */
package com.dalrato.tmssoft.layout;

import com.dalrato.tmssoft.inputfield.DoorsComboBox;
import com.dalrato.tmssoft.inputfield.InputCheckBox;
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
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.Lizenz;
import com.dalrato.tmssoft.tool.ReadIni;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Wird für jede TMS Parameterseite aufgerufen
 */
public class PanelParameterS5x extends PanelParameter implements ActionListener, WeekPlanInterface {
	private static final long serialVersionUID = 1L;
	/**
	 * Guard for flowContentPane. It is set to true before any tab is built, so a later call does
	 * nothing, even when the first call failed part way with an exception.
	 */
	private boolean flowContentPanePainted = false;

	/** Container für alle Parameterdaten */
	protected TMSParameterS5x tms;

	// object
	public PanelZeitSetzen pzs;
	/**
	 * The sub-panels created in the constructor and placed as tab contents by the tp* builders.
	 * pft, paw, pzs, pwp, piov and pein are also event sources for actionPerformed.
	 */
	protected PanelFeiertage_II pft;
	protected PanelProgAusweis paw;
	protected PanelAusweiseScu paScu;
	protected PanelAlertVolume pav;
	protected PanelLogic plogic;
	
	private final Lizenz standardLizenz = null;
	private final Lizenz basicLizenz = null;
	protected Tabs tabsSvp_2;
	/**
	 * Assigned only in flowContentPane. updateComponents enables its vacation tab, so it must not
	 * be null when a K412 change is processed.
	 */
	private Tabs jtpTimerSwitch;
	private Tabs tabsIoModule;

	// Der Wochenplan
	protected PanelWeekPlan pwp;
	/**
	 * piov and pein are built in the constructor. pein supplies both the K412 selection read on
	 * "UpdateTimerswich" and the L412 component shown in the timer-switch function tab.
	 */
	protected PanelIOVacation piov;
	protected PanelEinstellungen pein;
	/**
	 * l412Panel and labelPC are created in tpSUFunc. updateComponents shows or hides them, so it
	 * needs that builder to have run first.
	 */
	private HorizontalPanel l412Panel;
	private JLabelBlack labelPC;

	private JPanel tpOpen;
	private JPanel pDoorControlling;
	/**
	 * Kept in fields so the tab containers stay reachable after flowContentPane has returned.
	 */
	private Tabs tabsSpecial;
	private Tabs tabsLogik;
	private HorizontalPanel hpSuFunktionen;

	// bezug zu paneelParamenter
	public static PanelParameterS5x instance;
	// ID's für Tabs
	private static final int TAB_ENTRIEGELUNG = 0;
	/**
	 * Fixed slot positions inside tabsParam used by flowContentPane. TAB_MAX is derived from the
	 * highest one, TAB_AUSWEISE.
	 */
	private static final int TAB_KEY = 1;
	protected static final int TAB_SVP = 2;
	private static final int TAB_SP_FUNKTION = 3;
	private static final int TAB_IO_MODUL = 4;
	private static final int TAB_TIMER = 6;
	private static final int TAB_SERVICE = 7;
	private static final int TAB_SCU_NT_ZENTRALE = 8;
	private static final int TAB_SCU_NT = 9;
	private static final int TAB_ALERT_MANAGEMENT = 10;
	/**
	 * TAB_AUSWEISE is 11, so TAB_MAX becomes 11 + 1 = 12, the slot count given to tabsParam.
	 */
	private static final int TAB_AUSWEISE = 11;

	// Anzahl der Tabs
	private static final int TAB_MAX = TAB_AUSWEISE + 1;

	/**
	 * Konstruktor
	 * 
	 * @param door Zugehöriges Tür Objekt(Tür Adresse und -Name)
	 * @param parent Referenz für die gesamte Anwendung
	 * @param tName Referenz für den zugehörigen Türnamen
	 */
	public PanelParameterS5x(DoorDeviceAddress door, ViewParameter parent, DoorsComboBox tName) {
		// Werte ableiten
		super.setDoor(door);
		// The door and name box go to the superclass first, because the sub-panels created below
		// receive either this panel or the door.
		super.setTName(tName);

		// Every construction overwrites this static field, so it always refers to the most
		// recently created panel, not to a particular door.
		instance = this;
		// Elternansicht als Listener registrieren
		addActionListener(parent);

		// Panels erzeugen
		ioDayPlans = new IODayPlans();
		// The week plans are built on the same IODayPlans object, so both share one set of day
		// plans.
		ioWeekPlans = new IOWeekPlans(ioDayPlans);
		newWeekPlans = new HashMap<>();
		pwp = new PanelWeekPlan(this);
		// Caps the week plan at 20 time zones. The holiday panel is capped at 50 entries below.
		pwp.setMaxTimeZone(20);
		piov = new PanelIOVacation(this);
		plogic = new PanelLogic(this);
		pzs = new PanelZeitSetzen(door);
		pft = new PanelFeiertage_II(this);

		pft.setMaxHolidays(50);
		pein = new PanelEinstellungen(this);
		paw = new PanelProgAusweis(door);
		// This panel subscribes to the sub-panels here, so their events end up in actionPerformed,
		// which updates the door flags. The subscription happens only after all the panels exist.
		pft.addActionListener(this);
		paw.addActionListener(this);
		pzs.addActionListener(this);
		pwp.addActionListener(this);
		piov.addActionListener(this);
		pein.addActionListener(this);
	}

	/**
	 * Verarbeitet Änderungen der Unterpanels und Eingabekomponenten und
	 * aktualisiert den Änderungsstatus der Tür
	 * 
	 * @param e das Ereignis
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// In the "isChanged" case the door flags are recomputed over this whole panel, not taken
		// from the sending sub-panel alone.
		if (e.getActionCommand().equals("isChanged")) {
			door.setIsChanged(testChanged());
			door.setPcToSend(testSent());
			fireParameterEvent("Update Buttons");
		} else if (e.getActionCommand().equals("ToDefault")) {
			// "ToDefault" marks the door as changed without testing anything.
			door.setIsChanged(true);
			fireParameterEvent("Update Buttons");
		} else if (e.getActionCommand().equals("UpdateTimerswich")) {
			// Re-applies the K412 mode from the settings panel and refreshes access on the
			// timer-switch tabs. The SVP components are then updated from k1 even when pein is
			// null.
			if (pein != null) {
				updateComponents(pein.isK412Selected());
				updateAccess(tabsSchaltuhr);
			}
			int value = tms.k1.getValue();
			updateSvpTabComponents(value);
		} else {
			Object obj = e.getSource();
			// InputNumberField is tested first. Such sources therefore only update the flags and
			// skip the parameter-specific handling and range checks in the next branch.
			if (obj instanceof InputNumberField) {
				door.setIsChanged(testChanged());
				door.setPcToSend(testSent());
				fireParameterEvent("Update Buttons");
			} else if (obj instanceof InterfaceInputComponents) {
				int number = ((InterfaceInputComponents) obj).getParameterNumber();
				// For example, a checkbox whose parameter number is 412 and is selected leads to
				// updateComponents(true). A component with parameter number 1 instead makes the
				// SVP page re-evaluate k1's current value.
				if (obj instanceof InputCheckBox && number == 412) {
					updateComponents(((InputCheckBox) obj).isSelected());
					updateAccess(tabsSchaltuhr);
				} else if (number == 1) {
					int value = tms.k1.getValue();
					updateSvpTabComponents(value);
				}

				// The range checks run after any special handling, so they see the values just
				// changed. The flags are recomputed last, so the buttons reflect the checked
				// state.
				pwp.testRangeViolation();

				tms.getRangeViolation(number);
				door.setIsChanged(testChanged());
				door.setPcToSend(testSent());
				fireParameterEvent("Update Buttons");
			}
		}
	}

	/**
	 * Dient zum erlauben und löschen der K412 abhängigen Komponenten
	 * 
	 * @param k412 <code>true</code> wenn die {@link HorizontalPanel} sichtbar sein
	 *             soll <code>false</code> wenn sie nicht sichtbar sein soll
	 */
	private void updateComponents(boolean k412) {
		// Runs only after flowContentPane, because jtpTimerSwitch, l412Panel and labelPC are
		// created there.
		if (k412) {
			jtpTimerSwitch.setEnabledAt(PanelParameter.TimerSwitchTab.VACATION.ordinal(), true);
			door.setK412(true);
			// When K412 is on, the four parameters n213 to n216 are forced to 100, locked and
			// marked to be saved, so this value is stored whatever the user had entered.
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
			// Turning K412 off unlocks the four fields and clears their save mark. The values they
			// hold are left as they are, so after an earlier true call they still read 100.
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
		// The new flag is handed to the week, vacation and holiday panels before their range
		// checks run, so the checks use the new selection.
		pwp.setIsK412Selected(k412);
		piov.setIsK412Selected(k412);
		pft.setIsK412Selected(k412);
		pft.testRangeViolation();
		pwp.testRangeViolation();
		piov.testRangeViolation();
	}

	/**
	 * Erzeugt das TabbedPanel mit den Parametern für die Entriegelungsfunktion im
	 * türparameterfenster
	 * 
	 * @return Haupt Panel für Tuerparameter
	 */
	private JPanel jpOpen() {
		// The page is named from text 58. It stacks the main functions in row 0, the combi panel
		// in row 1 and the door-controlling panel in row 2.
		JPanel p = createGridBagLayoutTabPanel();
		p.setName(ReadIni.getText(58));

		Object[] elements = { tms.n102, tms.n103 };
		HorizontalPanel hp = new HorizontalPanel(190, elements);// MainFunktionen
		hp.setMinimumSize(new Dimension(800, 90));
		hp.setPreferredSize(new Dimension(800, 90));
		addComponent(p, hp, 0, 0, 1, 1, 0, 0);

		// Servicefunktionen
		addComponent(p, makePanelKombiFunktion(), 0, 1, 1, 1, 0, 0);

		// Motorsteuerung
		pDoorControlling = pDoorControlling();
		// Also stored in the pDoorControlling field, so the panel stays reachable after the page
		// is built.
		addComponent(p, pDoorControlling, 0, 2, 2, 1, 0, 0);

		return p;

	}

	/**
	 * Erzeugt das die Kombis für die Funktionen
	 * 
	 * @return Haupt Panel für Tuerparameter
	 */
	public JPanel makePanelKombiFunktion() {

		// Two bordered groups are placed in one row. Each gets equal minimum and preferred sizes
		// of 400 by 160, so the layout keeps both at that size.
		JPanel panel = createGridBagLayoutPanel();
		// ServiceFunktionen + other
		panel.setBorder(new TmsTitledBorder(ReadIni.getText(6124)));

		// Randoms
		Object[] elements = { tms.n100, tms.n101 };
		HorizontalPanel hp = new HorizontalPanel(186, elements);// RandamOpenValues
		hp.setMinimumSize(new Dimension(400, 160));
		hp.setPreferredSize(new Dimension(400, 160));
		addComponent(panel, hp, 0, 0, 1, 1, 0, 0);

		// Zusatzfunktionen
		RadioBGroupPanel rgp = new RadioBGroupPanel(383, tms.n10, 340);// MonitoringZeit
		rgp.setMinimumSize(new Dimension(400, 160));
		rgp.setPreferredSize(new Dimension(400, 160));
		addComponent(panel, rgp, 1, 0, 1, 1, 1, 0);
		return panel;
	}

	/**
	 * Ansteuerfunktionen der Tuer
	 * 
	 * @return panel Sammlung der Bedienelemente
	 */
	public JPanel pDoorControlling() {
		// Groups the door-control parameters into three HorizontalPanels under one titled border.
		JPanel panel = createGridBagLayoutPanel();
		panel.setBorder(new TmsTitledBorder(ReadIni.getText(382)));

		HorizontalPanel hp = new HorizontalPanel(193, new Object[] { tms.n108, tms.n109 }, 345, -1);// MTimeAutomatic,
																									// ATimeClosing
		addComponent(panel, hp, 0, 0, 1, 1, 0, 0);
		hp = new HorizontalPanel(380, new Object[] { tms.n247, tms.n248 });
		addComponent(panel, hp, 1, 0, 1, 1, 1, 0);
		hp = new HorizontalPanel(381, new Object[] { tms.n110 });
		addComponent(panel, hp, 0, 1, 1, 1, 1, 0);

		return panel;
	}

	/**
	 * Erzeugt das Panel mit zwei Parameterfeldern unter dem Titel 1464
	 * 
	 * @param obj die Eingabekomponenten
	 * @return das Panel
	 */
	private JPanel jpNt_Param(Object[] obj) {
		int title = 1464;
		JPanel p = createGridBagLayoutPanel();
		if (title > 0) {
			TmsTitledBorder tb = new TmsTitledBorder(title);
			p.setBorder(tb);
		}
		p.setName(ReadIni.getText(title));

		HorizontalPanel hp = new HorizontalPanel(5730, new Object[] { obj[0] }, 500, -1);// WalzeSpeed
		addComponent(p, hp, 0, 0, 1, 1, 0, 0);
		hp = new HorizontalPanel(5925, new Object[] { obj[1] }, 500, -1);// ExDoorTimeTillStart
		addComponent(p, hp, 1, 0, 1, 1, 0, 0);
		return p;
	}

	private JPanel jpNtSt_I(Object[] obj) {
		int title = 209;
		JPanel p = createGridBagLayoutPanel();

		if (title > 0) {
			TmsTitledBorder tb = new TmsTitledBorder(title);
			p.setBorder(tb);
		}

		// TurdrehTime
		HorizontalPanel hp = new HorizontalPanel(207, new Object[] { obj[3], obj[4] }, 500, -1);
		addComponent(p, hp, 0, 0, 1, 1, 0, 0);
		// ReadTime
		hp = new HorizontalPanel(208, new Object[] { obj[0], obj[1], obj[2] }, 500, -1);
		addComponent(p, hp, 1, 0, 1, 1, 0, 0);
		return p;
	}

	/**
	 * Erzeugt die Tabs für die vier Schlüsselschalter
	 * 
	 * @return tabs
	 */
	private Tabs tpKey() {
		// Four slots, one for each key switch. Placement 2 is passed to setPlacement unchanged.
		tabsKey = new Tabs(4, 209);
		
		tabsKey.setPlacement(2);
		int index = 0;
		Tab tab = new Tab(tpKey1(), "KeySwitch", 200);
		tab.setLizenz(standardLizenz);
		tabsKey.setTab(index++, tab);
		// index is incremented before setModulAdr, so the tabs in slots 0 to 3 get module
		// addresses 1 to 4. For example, the first tab goes into slot 0 and gets address 1.
		tab.setModulAdr(index);
		
		tab = new Tab(tpKey2(), "KeySwitch", 201);
		tab.setLizenz(standardLizenz);
		tabsKey.setTab(index++, tab);
		tab.setModulAdr(index);

	
		tab = new Tab(tpKey3(), "KeySwitch", 202);
		tab.setLizenz(standardLizenz);
		tabsKey.setTab(index++, tab);
		tab.setModulAdr(index);

	
		tab = new Tab(tpKey4(), "KeySwitch", 203);
		tab.setLizenz(standardLizenz);
		tabsKey.setTab(index++, tab);
		tab.setModulAdr(index);
		// Called only after all four tabs are set.
		tabsKey.addVisableTabs();

		return tabsKey;
	}

	/**
	 * Each key-switch page has the same shape: a row of three fields under text 208 and a row of
	 * two fields under text 207. The four pages draw these fields from different tms parameters.
	 */
	private JPanel tpKey1() {
		JPanel p = createGridBagLayoutPanel();
		HorizontalPanel hp = new HorizontalPanel(208, new Object[] { tms.n112, tms.n113, tms.n114 }, 500, -1);// TextOpenLang,
																												// TextOpenAlternativ,
																												// TextOpenKurz
		addComponent(p, hp, 0, 0, 1, 1, 0, 0);
		hp = new HorizontalPanel(207, new Object[] { tms.n115, tms.n293 }, 500, -1);// ImpulsLang,
																					// ImpulsKurz
		addComponent(p, hp, 0, 1, 1, 1, 0, 0);
		return p;
	}

	private JPanel tpKey2() {
		JPanel p = createGridBagLayoutPanel();
		HorizontalPanel hp = new HorizontalPanel(208, new Object[] { tms.n116, tms.n294, tms.n1 }, 500, -1);// TextOpenLang,
																											// TextOpenAlternativ,
																											// TextOpenKurz
		addComponent(p, hp, 0, 0, 1, 1, 0, 0);
		hp = new HorizontalPanel(207, new Object[] { tms.n117, tms.n2 }, 500, -1);// ImpulsLang,
																				// ImpulsKurz
		addComponent(p, hp, 0, 1, 1, 1, 0, 0);
		return p;
	}

	private JPanel tpKey3() {
		JPanel p = createGridBagLayoutPanel();
		// FunktionsBox li kurz re lang
		HorizontalPanel hp = new HorizontalPanel(208, new Object[] { tms.n118, tms.n4, tms.n5 }, 500, -1);
		addComponent(p, hp, 0, 0, 1, 1, 0, 0);
		hp = new HorizontalPanel(207, new Object[] { tms.n119, tms.n3 }, 500, -1);
		addComponent(p, hp, 0, 1, 1, 1, 0, 0);
		return p;
	}

	private JPanel tpKey4() {
		JPanel p = createGridBagLayoutPanel();
		HorizontalPanel hp = new HorizontalPanel(208, new Object[] { tms.n120, tms.n7, tms.n8 }, 500, -1);
		addComponent(p, hp, 0, 0, 1, 1, 0, 0);
		hp = new HorizontalPanel(207, new Object[] { tms.n121, tms.n6 }, 500, -1);
		addComponent(p, hp, 0, 1, 1, 1, 0, 0);
		return p;
	}

	/**
	 * Needs at least 24 components in blocks of four: 0–3 inputs, 4–7 their modes, 8–11 their
	 * times, 12–15 outputs, 16–19 their modes and 20–23 their times.
	 */
	private JPanel tpIOModul4(Object[] objects) {
		Object[] elements = new Object[4];
		JPanel p = createGridBagLayoutPanel();

		// Ios
		System.arraycopy(objects, 0, elements, 0, 4);
		HorizontalPanel input = new HorizontalPanel(283, elements, 500, -1);// IO4_inew
		System.arraycopy(objects, 4, elements, 0, 4);
		HorizontalPanel mode = new HorizontalPanel(285, elements, 300, -1);// LogikPanel
		System.arraycopy(objects, 8, elements, 0, 4);
		HorizontalPanel time = new HorizontalPanel(189, elements, 300, -1);// PulseTimeAlternative
		addComponent(p, input, 0, 0, 1, 1, 0, 0);
		addComponent(p, mode, 1, 0, 1, 1, 0, 0);
		addComponent(p, time, 2, 0, 1, 1, 0, 0);

		// Outs
		System.arraycopy(objects, 12, elements, 0, 4);
		HorizontalPanel output = new HorizontalPanel(284, elements, 500, -1);// IO4_onew
		System.arraycopy(objects, 16, elements, 0, 4);
		mode = new HorizontalPanel(285, elements, 300, -1);// LogikPanel
		System.arraycopy(objects, 20, elements, 0, 4);
		time = new HorizontalPanel(189, elements, 300, -1);// PulseTimeAlternative
		addComponent(p, output, 0, 1, 1, 1, 0, 0);
		addComponent(p, mode, 1, 1, 1, 1, 0, 0);
		addComponent(p, time, 2, 1, 1, 1, 0, 0);
		return p;
	}

	/**
	 * indeX is post-incremented for every panel, so each group lands in its own grid row, from 0
	 * to 4.
	 */
	private JPanel tpSVPFunk() {
		JPanel p = createGridBagLayoutPanel();
		int indeX = 0;
		HorizontalPanel hp = new HorizontalPanel(6131, new Object[] { tms.k1 }, 500, -1);// SVP
																							// AktiverungElementShow
		addComponent(p, hp, 0, indeX++, 1, 1, 0, 0);

		// entVer, funktionenSvp, svp6000Dcw and svp2000Dcw are inherited fields rather than
		// locals. This keeps them reachable from other methods after the page is built.
		entVer = new HorizontalPanel(107, new Object[] { tms.n133 }, 500, -1);// (EntVerzögerung)
		addComponent(p, entVer, 0, indeX++, 1, 1, 0, 0);
		// zusätzliche Freigabefunktionen
		Object[] objs = new Object[6];
		int objIndex = 0;
		objs[objIndex++] = tms.n131; // LightBarrierVerzögerung
		objs[objIndex++] = tms.n273; // Entfernungsanzeige
		objs[objIndex++] = tms.n136; // GraceTime
		objs[objIndex++] = tms.n296;
		funktionenSvp = new HorizontalPanel(106, objs, 800, -1);// AlternativKeyFunktionen
		addComponent(p, funktionenSvp, 0, indeX++, 1, 1, 0, 0);

		// open2
		svp6000Dcw = new RadioBGroupPanel(77, tms.n234, 500);// svp Orientation
		addComponent(p, svp6000Dcw, 0, indeX++, 1, 1, 0, 0);
		// open2
		svp2000Dcw = new HorizontalPanel(5977, new Object[] { tms.n387, tms.n388 }, 500, -1);
		addComponent(p, svp2000Dcw, 0, indeX++, 1, 1, 0, 0);

		return p;
	}

	/**
	 * Erzeugt die Tabs für die SVP Funktionen
	 * 
	 * @return tabs
	 */
	private Tabs tpSVP() {
		// The container is also kept in tabsSvp. The constructor argument gives two slots, and
		// slot 0 holds the function page.
		tabsSvp = new Tabs(2, 105);
		Tab tab = new Tab(tpSVPFunk(), "SvpHeadfunktions", 452);
		tabsSvp.setTab(0, tab);
		tabsSvp.setPlacement(2);
		return tabsSvp;
	}

	private JPanel tpSpecialSpecial() {
		JPanel p = createGridBagLayoutPanel();
		
		// index_Y is post-incremented, so each panel takes the next row.
		int index_Y = 0;
		HorizontalPanel hp = new HorizontalPanel(110, new Object[] { tms.n398 }, 500, -1);// DoorDeviceName
		addComponent(p, hp, 0, index_Y++, 1, 1, 0, 0);

		hp = new HorizontalPanel(70, new Object[] { tms.n126 });// EnableCardLanguage
		addComponent(p, hp, 0, index_Y++, 1, 1, 0, 0);
		return p;
	}

	// relay tab
	private JPanel tpSpecialSwitch() {
		// Three boxes, each with five components. The on/off entries, time entries and output
		// entries are listed in the same order.
		JPanel p = createGridBagLayoutPanel();
		p.setName(ReadIni.getText(327));

		// toparea
		HorizontalPanelBox hp = new HorizontalPanelBox(15004,
				new Object[] { tms.n217, tms.n218, tms.n219, tms.n220, tms.n221 }, 400, -1);// OnOff
		addComponent(p, hp, 0, 0, 1, 1, 0, 0);
		hp = new HorizontalPanelBox(395,
				new Object[] { tms.t217, tms.t218, tms.t219, tms.t220, tms.t221 }, 300, -1);// timeOnOff
		addComponent(p, hp, 2, 0, 1, 1, 0, 0);
		hp = new HorizontalPanelBox(5740,
				new Object[] { tms.n88, tms.n89, tms.n90, tms.n91, tms.n240 }, 150, -1);// outputs
		addComponent(p, hp, 3, 0, 1, 1, 0, 0);
		return p;
	}

	/**
	 * Erzeugt das TabbedPanel mit den speziellen Parametern im Türparameter Fenster
	 * 
	 * @return tabs
	 */
	private Tabs tpSpecial() {
		// The tabs fill slots in build order: other functions, switch commands, network variables,
		// then the alert page.
		int index = 0;
		tabsSpecial = new Tabs(5, 76);// TBAcceptPulsSF
		tabsSpecial.setTabPlacement(2);

		Tab tab = new Tab(tpSpecialSpecial(), "OtherSF", 75);
		tab.setLizenz(basicLizenz);
		tabsSpecial.setTab(index++, tab);

		
		tab = new Tab(tpSpecialSwitch(), "SwitchCmdSF", 404);// OutScript
		tabsSpecial.setTab(index++, tab);
		tab = new Tab(tpSnvt(), "NetworkVariable", 1670);// SNVTVariables
		
		// The network-variable tab alone gets setFirmware(0, 6); the other tabs here get no
		// firmware setting.
		tab.setFirmware(0, 6);
		tabsSpecial.setTab(index++, tab);

	
		tab = new Tab(tpAlert(), "VolumeSF", 1947);// AlertSettings
		tabsSpecial.setTab(index++, tab);

		return tabsSpecial;
	}

	// snvt tab
	private JPanel tpSnvt() {
		JPanel p = createGridBagLayoutPanel();

		HorizontalPanel hp = new HorizontalPanel(1788,
				new Object[] { tms.n138, tms.n139, tms.n198, tms.n199 });// NetVarData
		addComponent(p, hp, 0, 0, 1, 1, 0, 0);
		hp = new HorizontalPanel(1789, new Object[] { tms.n201, tms.n202, tms.n203, tms.n204 }, 600, -1);// kLogicFunktion1
		addComponent(p, hp, 0, 1, 1, 1, 0, 0);

		return p;
	}

	/**
	 * Returns the pav field as it is. Whatever that field holds when tpSpecial runs becomes the
	 * alert tab's content.
	 */
	private Component tpAlert() {
		return pav;
	}

	/**
	 * The first tab wraps tpIOModulInt with 45 components. The four following tabs each wrap
	 * tpIOModul4 with 24 components.
	 */
	public Tabs tpIOModul() {
		// Einstellungsvariablen
		int index = 0;// index der tabs
		int modulAdr = 0; // index der Modul Adresse
		int tabCounter = 5;// anzahl der Tabs
		tabsIoModule = new Tabs(tabCounter, 112);// InOutSF
		tabsIoModule.setTabPlacement(2);

		// InputModul

		JScrollPane scrollPane = new JScrollPane();
		scrollPane.getViewport()
				.add(tpIOModulInt(new Object[] { tms.n249, tms.n303, tms.n275, tms.n303_a, tms.n275text, tms.n303_t,
						tms.n250, tms.n304, tms.n276, tms.n304_a, tms.n276text, tms.n304_t, tms.n298, tms.n305,
						tms.n300, tms.n305_a, tms.n300text, tms.n305_t, tms.n299, tms.n306, tms.n301, tms.n306_a,
						tms.n301text, tms.n306_t, tms.n251, tms.n252, tms.n188, tms.n189, tms.n310, tms.n311, tms.n309,
						tms.n253, tms.n254, tms.n190, tms.n191, tms.n307, tms.n308, tms.n312, tms.n253text, tms.n254text,
						tms.n190text, tms.n191text, tms.n307text, tms.n308text, tms.n312text }));
		// The Tab receives the viewport of the scroll pane, not the scroll pane itself.
		Tab tab = new Tab(scrollPane.getViewport(), "InOutModul", 310);
		tab.setLizenz(standardLizenz);
		// modulAdr is post-incremented, so the five tabs get module addresses 0 to 4. In tpKey the
		// addresses start at 1.
		tab.setModulAdr(modulAdr++);
		tabsIoModule.setTab(index++, tab);

		scrollPane = new JScrollPane();
		scrollPane.getViewport()
				.add(tpIOModul4(new Object[] { tms.n140, tms.n141, tms.n142, tms.n143, tms.n413, tms.n414, tms.n415,
						tms.n416, tms.n413text, tms.n414text, tms.n415text, tms.n416text, tms.n144, tms.n145, tms.n146,
						tms.n147, tms.n172, tms.n173, tms.n174, tms.n175, tms.n172text, tms.n173text, tms.n174text,
						tms.n175text }));
		tab = new Tab(scrollPane.getViewport(), "InOutModul", 618);
		tab.setLizenz(standardLizenz);
		tab.setModulAdr(modulAdr++);
		tabsIoModule.setTab(index++, tab);

		scrollPane = new JScrollPane();
		scrollPane.getViewport()
				.add(tpIOModul4(new Object[] { tms.n148, tms.n149, tms.n150, tms.n151, tms.n417, tms.n418, tms.n419,
						tms.n420, tms.n417text, tms.n418text, tms.n419text, tms.n420text, tms.n152, tms.n153, tms.n154,
						tms.n155, tms.n176, tms.n177, tms.n178, tms.n179, tms.n176text, tms.n177text, tms.n178text,
						tms.n179text }));
		tab = new Tab(scrollPane.getViewport(), "InOutModul", 619);
		tab.setLizenz(standardLizenz);
		tab.setModulAdr(modulAdr++);
		tabsIoModule.setTab(index++, tab);

		scrollPane = new JScrollPane();
		scrollPane.getViewport()
				.add(tpIOModul4(new Object[] { tms.n156, tms.n157, tms.n158, tms.n159, tms.n421, tms.n422, tms.n423,
						tms.n424, tms.n421text, tms.n422text, tms.n423text, tms.n424text, tms.n160, tms.n161, tms.n162,
						tms.n163, tms.n180, tms.n181, tms.n182, tms.n183, tms.n180text, tms.n181text, tms.n182text,
						tms.n183text }));
		tab = new Tab(scrollPane.getViewport(), "InOutModul", 620);
		tab.setLizenz(standardLizenz);
		tab.setModulAdr(modulAdr++);
		tabsIoModule.setTab(index++, tab);

		scrollPane = new JScrollPane();
		scrollPane.getViewport()
				.add(tpIOModul4(new Object[] { tms.n164, tms.n165, tms.n166, tms.n167, tms.n425, tms.n426, tms.n427,
						tms.n428, tms.n425text, tms.n426text, tms.n427text, tms.n428text, tms.n168, tms.n169, tms.n170,
						tms.n171, tms.n184, tms.n185, tms.n186, tms.n187, tms.n184text, tms.n185text, tms.n186text,
						tms.n187text }));
		tab = new Tab(scrollPane.getViewport(), "InOutModul", 621);
		tab.setLizenz(standardLizenz);
		tab.setModulAdr(modulAdr++);
		tabsIoModule.setTab(index++, tab);
		tabsIoModule.addVisableTabs();

		return tabsIoModule;
	}

	// vier Eingänge mit je 6 Komponenten, danach 21 Ausgangskomponenten
	private JPanel tpIOModulInt(Object[] objects) {
		// init temps and return value
		int counter = 6;
		Object elements[] = new Object[counter];
		JPanel p = createGridBagLayoutPanel();
		int yPos = 0;
		// input array
		System.arraycopy(objects, 0, elements, 0, counter);
		// Input k reads components 6k to 6k+5. For example, the third input, under text 267, takes
		// components 12–17.
		makeInput(265, p, yPos++, elements, 0);// Name, Mode, Time

		// input array
		System.arraycopy(objects, 6, elements, 0, counter);
		makeInput(266, p, yPos++, elements, 0);// Name, Mode, Time

		// input array
		System.arraycopy(objects, 12, elements, 0, counter);
		makeInput(267, p, yPos++, elements, 0);// Name, Mode, Time

		// input array
		System.arraycopy(objects, 18, elements, 0, counter);
		makeInput(268, p, yPos++, elements, 0);// Name, Mode, Time

		// A new 21-slot buffer replaces the six-slot one, so the outputs are copied from 24 to 44
		// in one step.
		counter = 21;
		elements = new Object[counter];
		// Outputs
		System.arraycopy(objects, 24, elements, 0, counter);
		makeOutputs(284, p, yPos++, elements, 0);

		return p;
	}

	/**
	 * Fügt eine Zeile mit Name-, Modus- und Zeitfeldern eines Eingangs hinzu
	 * 
	 * @param textNr Textnummer der Beschriftung
	 * @param p Zielpanel
	 * @param yPos Zeile im Panel
	 * @param objects die Eingabekomponenten, je zwei pro Spalte
	 * @param index Startindex in objects
	 */
	private void makeInput(int textNr, JPanel p, int yPos, Object[] objects, int index) {
		// Reads three pairs starting at index: name at index and index+1, mode at index+2 and
		// index+3, time at index+4 and index+5. It fills columns 0 to 2 of row yPos.
		int xPos = 0;// always from left to right
		int counter = 2;
		Object elements[] = new Object[counter];
		// input array
		System.arraycopy(objects, index, elements, 0, counter);
		HorizontalPanel hPanel = new HorizontalPanel(textNr, elements, 500, -1);// IO4_inew
		addComponent(p, hPanel, xPos++, yPos, 1, 1, 0, 0);
		// input array
		System.arraycopy(objects, index + 2, elements, 0, counter);
		hPanel = new HorizontalPanel(285, elements, 300, -1);// LogikPanel
		addComponent(p, hPanel, xPos++, yPos, 1, 1, 0, 0);
		// input array
		System.arraycopy(objects, index + 4, elements, 0, counter);
		hPanel = new HorizontalPanel(189, elements, 300, -1);// PulseTimeAlternative
		addComponent(p, hPanel, xPos, yPos, 1, 1, 0, 0);

	}

	/**
	 * Fügt eine Zeile mit Name-, Modus- und Zeitfeldern der Ausgänge hinzu
	 * 
	 * @param textNr Textnummer der Beschriftung
	 * @param p Zielpanel
	 * @param yPos Zeile im Panel
	 * @param objects die Eingabekomponenten, je sieben pro Spalte
	 * @param index Startindex in objects
	 */
	private void makeOutputs(int textNr, JPanel p, int yPos, Object[] objects, int index) {
		// Works like makeInput but in blocks of seven. index is advanced by 7 twice, so with index
		// 0 it reads 0–6, 7–13 and 14–20 and needs 21 entries.
		int xPos = 0;
		// temps
		int counter = 7;
		Object elements[] = new Object[counter];
		// Namefield
		System.arraycopy(objects, index, elements, 0, counter);
		HorizontalPanel hPanel = new HorizontalPanel(textNr, elements, 500, -1);// IO4_onew
		addComponent(p, hPanel, xPos++, yPos, 1, 1, 0, 0);
		// Modefield index offset
		index += counter;
		System.arraycopy(objects, index, elements, 0, counter);
		hPanel = new HorizontalPanel(285, elements, 300, -1);// LogikPanel
		addComponent(p, hPanel, xPos++, yPos, 1, 1, 0, 0);

		// Timefield index offset
		index += counter;
		System.arraycopy(objects, index, elements, 0, counter);
		hPanel = new HorizontalPanel(189, elements, 300, -1);// PulseTimeAlternative
		addComponent(p, hPanel, xPos++, yPos, 1, 1, 0, 0);
	}

	/**
	 * Erzeugt das TabbedPanel mit den paw Parametern im Tuerparameter Fenster
	 * 
	 * @return tabs
	 */
	private Tabs tpZK() {
		// The card programming panel paw comes first, then the maintenance page from tpService.
		Tabs tabsZk = new Tabs(3, 348);
		tabsZk.setTabPlacement(2);

	

		Tab tab = new Tab(paw, "IDCardsS", 6249);// ProgAusweiseParameter
		int index = 0;
		tabsZk.setTab(index++, tab);
		tab = new Tab(tpService(), "MaintenanceS", 1350);
		tabsZk.setTab(index++, tab);
		return tabsZk;
	}

	/**
	 * The settings panel pein comes first, followed by the clock, week plans, holidays, vacations
	 * and the function page.
	 */
	private Tabs tpSchaltuhr() {
		int index=0;
		Tabs tabs = new Tabs(6, 348);
		tabs.setTabPlacement(2);
			
		Tab tab = new Tab(pein, "true", 1668);
		tabs.setTab(index++, tab);
		tab = new Tab(pzs, "TimeTS", 345);
		tabs.setTab(index++, tab);

		
		// pwp is wrapped in a scroll pane, and the tab receives its viewport.
		JScrollPane scrollPane = new JScrollPane(pwp);
		tab = new Tab(scrollPane.getViewport(), "TimeZonesTS", 346);
		tab.setFirmware(0.0, 0);
		tabs.setTab(index++, tab);
		tab = new Tab(pft, "HolidaysTS", 347);
		tab.setFirmware(0.0, 0);
		tabs.setTab(index++, tab);
		tab = new Tab(piov, "VacationsTS", 1779);
		tab.setFirmware(0.0, 0);
		tabs.setTab(index++, tab);

		tab = new Tab(tpSUFunc(), "FunctionTS", 106);
		tab.setFirmware(0.0, 0);
		tabs.setTab(index++, tab);
		
		// Stored in tabsSchaltuhr so that actionPerformed can pass it to updateAccess when the
		// K412 mode changes.
		tabsSchaltuhr = tabs;

		return tabs;
	}

	private JPanel tpSUFunc() {
		JPanel p = createGridBagLayoutPanel();
		// hpSuFunktionen holds n213 to n216, the four fields that updateComponents locks or
		// unlocks.
		hpSuFunktionen = new HorizontalPanel(337, new Object[] { tms.n213, tms.n214, tms.n215, tms.n216 }, 600, -1);
		addComponent(p, hpSuFunktionen, 0, 2, 1, 1, 0, 0);

		// labelPC and l412Panel come into being only here. updateComponents dereferences both, so
		// this page must be built first.
		labelPC = new JLabelBlack(4328);
		labelPC.setBorder(new TmsTitledBorder(4321));
		l412Panel = new HorizontalPanel(4321, new Object[] { pein.getL412() }, 600, -1);
		addComponent(p, labelPC, 0, 3, 1, 1, 0, 0);
		addComponent(p, l412Panel, 0, 4, 1, 1, 0, 0);
		return p;
	}

	/**
	 * Servicefunktionen
	 * 
	 * @return das Panel
	 */
	private JPanel tpService() {
		JPanel p = createGridBagLayoutPanel();
		// Lays out three tms parameters under text 1351.
		HorizontalPanel hp = new HorizontalPanel(1351, new Object[] { tms.n274, tms.n277, tms.n297 }, 450, -1);// SW
																												// Versionen
		addComponent(p, hp, 0, 2, 1, 1, 0, 0);
		return p;
	}

	/**
	 * Erzeugt den Fensterinhalt einmalig, sobald die Parameterdaten vorliegen
	 */
	public void flowContentPane() {

		// Any exception from building the tabs is passed to error.setError. Because the flag is
		// already set, the content is not rebuilt afterwards.
		try {
			if (flowContentPanePainted == false) {
				flowContentPanePainted = true;

				tabsParam = new Tabs(TAB_MAX, 58);// Programmierung
				tabsParam.setTabPlacement(1);

				// warten bis die Parameterdaten gesetzt sind
				while (tms == null) {
					getSomeSleep(20);
				}

				// ModulBox
				tpOpen = jpOpen();
				Tab tab = new Tab(tpOpen, "Unlock_", 58);
				tabsParam.setTab(TAB_ENTRIEGELUNG, tab);

				tab = new Tab(tpKey(), "KeySwitch", 209);

				tabsParam.setTab(TAB_KEY, tab);
				tabsSvp_2 = tpSVP();
				tab = new Tab(tabsSvp_2, "SvpFunctions", 105);
				tabsParam.setTab(TAB_SVP, tab);
				Tabs jtpSpecialFunctions = tpSpecial();
				tab = new Tab(jtpSpecialFunctions, "SpecialFunctions", 76);
				tabsParam.setTab(TAB_SP_FUNKTION, tab);
				tab = new Tab(tpIOModul(), "InOutModul", 112);
				tabsParam.setTab(TAB_IO_MODUL, tab);

				jtpTimerSwitch = tpSchaltuhr();
				
				tab = new Tab(jtpTimerSwitch, "TimerSwitch", 327);
				tabsParam.setTab(TAB_TIMER, tab);// Schaltuhr

				Tabs jtpService = tpZK();
				tab = new Tab(jtpService, "Service", 348);
				tabsParam.setTab(TAB_SERVICE, tab);

				// Layout and content are added once, after all the tabs have been placed into
				// their slots.
				setLayout(new BorderLayout());
				add(tabsParam.getComponent());

			}
		} catch (Exception e) {
			error.setError(e, true);
		}
	}

	@Override
	public PanelWeekPlan getPanelWeekPlan() {
		// Serves WeekPlanInterface. pwp is created in the constructor, so it is never null after
		// construction.
		return pwp;
	}

	@Override
	public boolean saveData() {
		// The initial true is always overwritten; the result is exactly that of super.saveData.
		boolean ret = true;
		ret = super.saveData();

		return ret;
	}

}
