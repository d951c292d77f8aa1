/*
 * Builds the parameter editor for one door device: a three-tab Swing layout whose SCMC tabs hold
 * input fields taken from a TMSParameter23 instance, plus a timer-switch tab holding a
 * time-setting panel. The constructor creates tms and pzs first, because every tab builder reads
 * them, and then flowContentPane assembles the top level from the eight per-module tabs of
 * tpScmc80, the tpScmc20 tab and the timer tab. The helpers at the end turn arrays of fields into
 * titled HorizontalPanel rows inside grid-bag panels. When a field reports a change or asks for a
 * check, actionPerformed recomputes the door's changed and to-send flags and fires an "Update
 * Buttons" parameter event.
 */
package com.dalrato.tmssoft.layout;

import com.dalrato.tmssoft.inputfield.DoorsComboBox;
import com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents;
import com.dalrato.tmssoft.inputfield.interfaces.WeekPlanInterface;
import com.dalrato.tmssoft.layout.tab.Tab;
import com.dalrato.tmssoft.layout.tab.Tabs;
import com.dalrato.tmssoft.panel.HorizontalPanel;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tabs.ViewParameter;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;

import javax.swing.JPanel;

/**
 * Serves as its own ActionListener, since tms is built with this panel, and implements
 * WeekPlanInterface without offering a week plan.
 */
public class PanelParameter23 extends PanelParameter implements ActionListener, WeekPlanInterface {

	/**
	 * Owns every input field placed in the SCMC tabs; the tab builders read its fields directly,
	 * so it must exist before flowContentPane runs.
	 */
	private TMSParameter23 tms;
	
	/**
	 * Time-setting panel for the door, shown as the only entry inside the timer-switch tab and
	 * listed in panelComponents next to tms.
	 */
	public PanelZeitSetzen pzs;

	/**
	 * Order matters: tms and pzs are created and handed to the superclass before any tab builder
	 * reads them.
	 */
	public PanelParameter23(DoorDeviceAddress door, ViewParameter parent, DoorsComboBox tName) {
		addActionListener(parent);
		// tms gets a reference to this panel, whose actionPerformed handles the isChanged and
		// range-check events.
		this.tms = new TMSParameter23(this);

		pzs = new PanelZeitSetzen(door);
	
		// panelComponents lists both editable parts for the superclass, tms first, then pzs.
		Object[] panelComponents = {tms, pzs};
		this.panelComponents = panelComponents;
		
		super.setTms(tms);
		super.setDoor(door);
		super.setTName(tName);
			

		// Build failures never leave the constructor: a SQLException is first passed to
		// FastSQL.testDatabaseLost, and then both kinds are reported through error.setError with
		// true. Because the tab component is added only as the last step of flowContentPane, a
		// failure leaves it off the panel.
		try {
			flowContentPane();
		} catch (SQLException ex) {
			FastSQL.testDatabaseLost(ex);
			error.setError(ex, true);
		} catch (Exception ex) {
			error.setError(ex, true);
		}		
	}

	/**
	 * Test Komponente verändert
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		
		// Komponente hat Wert geändert
		if (e.getActionCommand().equals("isChanged")) {
			// An isChanged event recomputes both door flags from testChanged and testSent, then
			// asks the listeners to refresh their buttons.
			door.setIsChanged(testChanged());
			door.setPcToSend(testSent());
			fireParameterEvent("Update Buttons");
		} else {
			
			// Komponente soll Wert prüfen
			Object obj = e.getSource();
			// Any other command counts only when its source is an input component. That
			// component's parameter number is checked through tms.getRangeViolation before the
			// same flag refresh runs. Events from any other source are ignored.
			if (obj instanceof InterfaceInputComponents) {
				int number = ((InterfaceInputComponents)obj).getParameterNumber();
				tms.getRangeViolation(number);
				door.setIsChanged(testChanged());
				door.setPcToSend(testSent());
				fireParameterEvent("Update Buttons");
			}
		}
	}

	/**
	 * Always returns null, because this panel has no week-plan panel.
	 */
	@Override
	public PanelWeekPlan getPanelWeekPlan() {
		return null;
	}

	//******************************************************************************************************
	// Parameter erstellen
	//******************************************************************************************************
	private int TAB_MAX = 3;

	/**
	 * Fills top-level slots 0, 1 and 2 in order. TAB_MAX equals the number of setTab calls here,
	 * the same match that tpScmc20 keeps with Tabs(3, ...) and tpSchaltuhr keeps with Tabs(1,
	 * ...).
	 */
	private void flowContentPane() throws SQLException, Exception {

		int index = 0;

		this.tabsParam = new Tabs(TAB_MAX, 58);
		tabsParam.setTabPlacement(1);

		// The module tabs come first, then the tpScmc20 tab, then the timer switch. index++ keeps
		// the slot numbers consecutive.
		Tab tab = new Tab(tpScmc80(), "SCMC_Tab1", 6325);
		tabsParam.setTab(index++, tab);

		tab = new Tab(tpScmc20(), "SCMC_Tab2", 6326);
		tabsParam.setTab(index++, tab);

	    // Schaltuhr
		Tabs jtpTimerSwitch = tpSchaltuhr();
		tab = new Tab(jtpTimerSwitch, "TimerSwitch", 345);
		tabsParam.setTab(index++, tab);

		// Called only once all three tabs are set; tpScmc80 follows the same order for its module
		// tabs.
		tabsParam.addVisableTabs();
			
		// The tab component is added without a constraint, so BorderLayout puts it in the center,
		// where it fills the panel.
		this.setLayout(new BorderLayout());
		this.add(tabsParam.getComponent());
	}

	/**
	 * Wraps pzs alone in a one-entry Tabs. pzs is created in the constructor before
	 * flowContentPane calls this method.
	 */
	private Tabs tpSchaltuhr() {
		int index = 0;
		Tabs tabs = new Tabs(1, 345);

		Tab tab = new Tab(pzs, "TimeTS", 345);
		tabs.setTab(index++, tab);

		return tabs;
	}

	/**
	 * Builds three sub-tabs from tms fields: n9 and n13 in one row, two stacked groups of four,
	 * and fourteen fields in a single row. The Tabs is sized 3, one slot for each setTab call.
	 */
	private Tabs tpScmc20() {

		String name = ReadIni.getText(6325) + " 1";
		Tabs tabs = new Tabs(3, name);
		JPanel p;
		int index = 0;
		int titel;
		Tab tab;
		Object [] items;

		items = new Object[]{tms.n9, tms.n13};
		titel = 4108;
		p = tpScmc80_Time(items, titel);

		tab = new Tab(p, "SCMC_Tab1", titel);
		tabs.setTab(index++, tab);




		// tpItemsTitel(Object[][]) supplies its own row titles, so titel names only the tab here.
		titel = 75;
		Object[] items_1 = {tms.n15, tms.n16, tms.n18, tms.n19};
		Object[] items_2 = {tms.n11, tms.n12, tms.a12, tms.n14};

		// items_1 becomes the upper row and items_2 the lower one; tpItemsTitel reads only these
		// two groups.
		Object[][] groupItems = new Object[][]{items_1, items_2};
		p = tpItemsTitel(groupItems);

		tab = new Tab(p, "SCMC_Tab2", titel);
		tabs.setTab(index++, tab);




		// The fourteen fields share one row headed by text 1523, while the tab itself is titled
		// 5980.
		titel = 5980;
		items = new Object[]{tms.n10, tms.n17, tms.n20, tms.n21, tms.n22, tms.n23, tms.n24, tms.n25, tms.n26, tms.n27, tms.n28, tms.n29, tms.n30, tms.n31};
		p = tpItemsTitel(items, 1523);

		tab = new Tab(p, "SCMC_Tab3", titel);
		tabs.setTab(index++, tab);





		return tabs;
	}

	/**
	 * Builds one tab per module, eight in all, each filled by its own tpScmc80_N builder and named
	 * by text 6325 plus the module number. index starts at 1, so setModulAdr gives the tabs
	 * addresses 1 to 8 that match the numbers in their names. Each address is set just after its
	 * addTab.
	 */
	private Tabs tpScmc80() {

		Tabs tph = new Tabs(209);
		tph.setPlacement(2);

		Tab tab;
		int index = 1;
		String name;

		name = ReadIni.getText(6325) + " 1";
		tab = new Tab(tpScmc80_1(), "TE60_Moduls", name);
		tph.addTab(tab);
		tab.setModulAdr(index++);
		
		name = ReadIni.getText(6325) + " 2";
		tab = new Tab(tpScmc80_2(), "TE60_Moduls", name);
		tph.addTab(tab);
		tab.setModulAdr(index++);

		name = ReadIni.getText(6325) + " 3";
		tab = new Tab(tpScmc80_3(), "TE60_Moduls", name);
		tph.addTab(tab);
		tab.setModulAdr(index++);

		name = ReadIni.getText(6325) + " 4";
		tab = new Tab(tpScmc80_4(), "TE60_Moduls", name);
		tph.addTab(tab);
		tab.setModulAdr(index++);

		name = ReadIni.getText(6325) + " 5";
		tab = new Tab(tpScmc80_5(), "TE60_Moduls", name);
		tph.addTab(tab);
		tab.setModulAdr(index++);

		name = ReadIni.getText(6325) + " 6";
		tab = new Tab(tpScmc80_6(), "TE60_Moduls", name);
		tph.addTab(tab);
		tab.setModulAdr(index++);

		name = ReadIni.getText(6325) + " 7";
		tab = new Tab(tpScmc80_7(), "TE60_Moduls", name);
		tph.addTab(tab);
		tab.setModulAdr(index++);

		name = ReadIni.getText(6325) + " 8";
		tab = new Tab(tpScmc80_8(), "TE60_Moduls", name);
		tph.addTab(tab);
		tab.setModulAdr(index++);

		// Runs after all eight module tabs are added, as flowContentPane does for the top level.
		tph.addVisableTabs();

		return tph;
	}

	/**
	 * Builds the assignment and alarm sub-tabs for module 1. The field names carry the module as
	 * their first digit, and the second digit runs 1 to 8 along each assignment row; for example,
	 * items_2 holds n113 to n183. tpScmc80_2 to tpScmc80_8 repeat this layout with only the module
	 * digit changed, so a field added here needs its counterpart in all eight builders.
	 */
	private Tabs tpScmc80_1() {
		int titel;
		JPanel p;
		Tab tab;
		Object[][] grupItems;

		
		String name = ReadIni.getText(6325) + " 1";
		Tabs tabs = new Tabs(name);
		
		// titel names the tab, while titels gives one heading per group, in the same order as
		// grupItems.
		titel = 4106;
		Object[] items_1 = {tms.a110, tms.a120, tms.a130, tms.a140, tms.a150, tms.a160, tms.a170, tms.a180};
		Object[] items_2 = {tms.n113, tms.n123, tms.n133, tms.n143, tms.n153, tms.n163, tms.n173, tms.n183};
		Object[] items_3 = {tms.a113, tms.a123, tms.a133, tms.a143, tms.a153, tms.a163, tms.a173, tms.a183};
		Object[] items_4 = {tms.b113, tms.b123, tms.b133, tms.b143, tms.b153, tms.b163, tms.b173, tms.b183};
		Object[] items_5 = {tms.c113, tms.c123, tms.c133, tms.c143, tms.c153, tms.c163, tms.c173, tms.c183};
		
		grupItems = new Object[][]{items_1, items_2, items_3, items_4, items_5};
		int[] titels = {4106, 6329, 6330, 6331, 6332};
		p = tpScmc80_assigement(grupItems, titels);
		tab = new Tab(p, "TE60_Moduls", titel);
		tabs.addTab(tab);
		


		// Alarm groups pair n and a fields numbered 100 to 109, two pairs per group; for example,
		// items_9 is n104, a104, n105, a105. jpAlarmManagment reads exactly five such groups.
		titel = 5980;
		Object[] items_7 = {tms.n100, tms.a100, tms.n101, tms.a101};
		Object[] items_8 = {tms.n102, tms.a102, tms.n103, tms.a103};
		Object[] items_9 = {tms.n104, tms.a104, tms.n105, tms.a105};
		Object[] items_10 = {tms.n106, tms.a106, tms.n107, tms.a107};
		Object[] items_11 = {tms.n108, tms.a108, tms.n109, tms.a109};
		
		Object[][] items2 = new Object[][]{items_7, items_8, items_9, items_10, items_11};
		p = jpAlarmManagment(items2);
		
		tab = new Tab(p, "TE60_Moduls", titel);				
		tabs.addTab(tab);


		return tabs;
	}

	/**
	 * Same layout for module 2: assignment rows a210 to a280, then the n, a, b and c fields ending
	 * in 3 from 213 to 283, and alarm pairs 200 to 209.
	 */
	private Tabs tpScmc80_2() {
		int titel;
		JPanel p;
		Tab tab;
		Object[][] grupItems;
		
		String name = ReadIni.getText(6325) + " 2";
		Tabs tabs = new Tabs(name);
		
		titel = 4106;
		Object[] items_1 = {tms.a210, tms.a220, tms.a230, tms.a240, tms.a250, tms.a260, tms.a270, tms.a280};
		Object[] items_2 = {tms.n213, tms.n223, tms.n233, tms.n243, tms.n253, tms.n263, tms.n273, tms.n283};
		Object[] items_3 = {tms.a213, tms.a223, tms.a233, tms.a243, tms.a253, tms.a263, tms.a273, tms.a283};
		Object[] items_4 = {tms.b213, tms.b223, tms.b233, tms.b243, tms.b253, tms.b263, tms.b273, tms.b283};
		Object[] items_5 = {tms.c213, tms.c223, tms.c233, tms.c243, tms.c253, tms.c263, tms.c273, tms.c283};
		
		grupItems = new Object[][]{items_1, items_2, items_3, items_4, items_5};
		int[] titels = {4106, 6329, 6330, 6331, 6332};
		p = tpScmc80_assigement(grupItems, titels);
		tab = new Tab(p, "TE60_Moduls", titel);
		tabs.addTab(tab);




		titel = 5980;
		Object[] items_7 = {tms.n200, tms.a200, tms.n201, tms.a201};
		Object[] items_8 = {tms.n202, tms.a202, tms.n203, tms.a203};
		Object[] items_9 = {tms.n204, tms.a204, tms.n205, tms.a205};
		Object[] items_10 = {tms.n206, tms.a206, tms.n207, tms.a207};
		Object[] items_11 = {tms.n208, tms.a208, tms.n209, tms.a209};
		
		Object[][] items2 = new Object[][]{items_7, items_8, items_9, items_10, items_11};
		p = jpAlarmManagment(items2);
		
		tab = new Tab(p, "TE60_Moduls", titel);				
		tabs.addTab(tab);


		return tabs;
	}

	/**
	 * Module 3 version: every field number starts with 3, for example row items_4 holds b313 to
	 * b383.
	 */
	private Tabs tpScmc80_3() {
		int titel;
		JPanel p;
		Tab tab;
		Object[][] grupItems;
		
		String name = ReadIni.getText(6325) + " 3";
		Tabs tabs = new Tabs(name);
		
		titel = 4106;
		Object[] items_1 = {tms.a310, tms.a320, tms.a330, tms.a340, tms.a350, tms.a360, tms.a370, tms.a380};
		Object[] items_2 = {tms.n313, tms.n323, tms.n333, tms.n343, tms.n353, tms.n363, tms.n373, tms.n383};
		Object[] items_3 = {tms.a313, tms.a323, tms.a333, tms.a343, tms.a353, tms.a363, tms.a373, tms.a383};
		Object[] items_4 = {tms.b313, tms.b323, tms.b333, tms.b343, tms.b353, tms.b363, tms.b373, tms.b383};
		Object[] items_5 = {tms.c313, tms.c323, tms.c333, tms.c343, tms.c353, tms.c363, tms.c373, tms.c383};
		
		grupItems = new Object[][]{items_1, items_2, items_3, items_4, items_5};
		int[] titels = {4106, 6329, 6330, 6331, 6332};
		p = tpScmc80_assigement(grupItems, titels);
		tab = new Tab(p, "TE60_Moduls", titel);
		tabs.addTab(tab);
		

		titel = 5980;
		Object[] items_7 = {tms.n300, tms.a300, tms.n301, tms.a301};
		Object[] items_8 = {tms.n302, tms.a302, tms.n303, tms.a303};
		Object[] items_9 = {tms.n304, tms.a304, tms.n305, tms.a305};
		Object[] items_10 = {tms.n306, tms.a306, tms.n307, tms.a307};
		Object[] items_11 = {tms.n308, tms.a308, tms.n309, tms.a309};
		
		Object[][] items2 = new Object[][]{items_7, items_8, items_9, items_10, items_11};
		p = jpAlarmManagment(items2);
		
		tab = new Tab(p, "TE60_Moduls", titel);				
		tabs.addTab(tab);

		return tabs;
	}

	/**
	 * Module 4 version: for example, items_3 holds a413 to a483, and the alarm pairs run from
	 * n400/a400 to n409/a409.
	 */
	private Tabs tpScmc80_4() {
		int titel;
		JPanel p;
		Tab tab;
		Object[][] grupItems;
		
		String name = ReadIni.getText(6325) + " 4";
		Tabs tabs = new Tabs(name);
		
		titel = 4106;
		Object[] items_1 = {tms.a410, tms.a420, tms.a430, tms.a440, tms.a450, tms.a460, tms.a470, tms.a480};
		Object[] items_2 = {tms.n413, tms.n423, tms.n433, tms.n443, tms.n453, tms.n463, tms.n473, tms.n483};
		Object[] items_3 = {tms.a413, tms.a423, tms.a433, tms.a443, tms.a453, tms.a463, tms.a473, tms.a483};
		Object[] items_4 = {tms.b413, tms.b423, tms.b433, tms.b443, tms.b453, tms.b463, tms.b473, tms.b483};
		Object[] items_5 = {tms.c413, tms.c423, tms.c433, tms.c443, tms.c453, tms.c463, tms.c473, tms.c483};
		
		grupItems = new Object[][]{items_1, items_2, items_3, items_4, items_5};
		int[] titels = {4106, 6329, 6330, 6331, 6332};
		p = tpScmc80_assigement(grupItems, titels);
		tab = new Tab(p, "TE60_Moduls", titel);
		tabs.addTab(tab);




		titel = 5980;
		Object[] items_7 = {tms.n400, tms.a400, tms.n401, tms.a401};
		Object[] items_8 = {tms.n402, tms.a402, tms.n403, tms.a403};
		Object[] items_9 = {tms.n404, tms.a404, tms.n405, tms.a405};
		Object[] items_10 = {tms.n406, tms.a406, tms.n407, tms.a407};
		Object[] items_11 = {tms.n408, tms.a408, tms.n409, tms.a409};
		
		Object[][] items2 = new Object[][]{items_7, items_8, items_9, items_10, items_11};
		p = jpAlarmManagment(items2);
		
		tab = new Tab(p, "TE60_Moduls", titel);				
		tabs.addTab(tab);


		return tabs;
	}

	/**
	 * Module 5 version: for example, the second column of each assignment row is the field
	 * numbered 52x, such as n523 in items_2.
	 */
	private Tabs tpScmc80_5() {
		int titel;
		JPanel p;
		Tab tab;
		Object[][] grupItems;
		
		String name = ReadIni.getText(6325) + " 5";
		Tabs tabs = new Tabs(name);
		
		titel = 4106;
		Object[] items_1 = {tms.a510, tms.a520, tms.a530, tms.a540, tms.a550, tms.a560, tms.a570, tms.a580};
		Object[] items_2 = {tms.n513, tms.n523, tms.n533, tms.n543, tms.n553, tms.n563, tms.n573, tms.n583};
		Object[] items_3 = {tms.a513, tms.a523, tms.a533, tms.a543, tms.a553, tms.a563, tms.a573, tms.a583};
		Object[] items_4 = {tms.b513, tms.b523, tms.b533, tms.b543, tms.b553, tms.b563, tms.b573, tms.b583};
		Object[] items_5 = {tms.c513, tms.c523, tms.c533, tms.c543, tms.c553, tms.c563, tms.c573, tms.c583};
		
		grupItems = new Object[][]{items_1, items_2, items_3, items_4, items_5};
		int[] titels = {4106, 6329, 6330, 6331, 6332};
		p = tpScmc80_assigement(grupItems, titels);
		tab = new Tab(p, "TE60_Moduls", titel);
		tabs.addTab(tab);
		


		titel = 5980;
		Object[] items_7 = {tms.n500, tms.a500, tms.n501, tms.a501};
		Object[] items_8 = {tms.n502, tms.a502, tms.n503, tms.a503};
		Object[] items_9 = {tms.n504, tms.a504, tms.n505, tms.a505};
		Object[] items_10 = {tms.n506, tms.a506, tms.n507, tms.a507};
		Object[] items_11 = {tms.n508, tms.a508, tms.n509, tms.a509};
		
		Object[][] items2 = new Object[][]{items_7, items_8, items_9, items_10, items_11};
		p = jpAlarmManagment(items2);
		
		tab = new Tab(p, "TE60_Moduls", titel);				
		tabs.addTab(tab);


		return tabs;
	}

	/**
	 * Module 6 version: the last alarm group, items_11, is n608, a608, n609, a609.
	 */
	private Tabs tpScmc80_6() {
		int titel;
		JPanel p;
		Tab tab;
		Object[][] grupItems;
		
		String name = ReadIni.getText(6325) + " 6";
		Tabs tabs = new Tabs(name);
		
		titel = 4106;
		Object[] items_1 = {tms.a610, tms.a620, tms.a630, tms.a640, tms.a650, tms.a660, tms.a670, tms.a680};
		Object[] items_2 = {tms.n613, tms.n623, tms.n633, tms.n643, tms.n653, tms.n663, tms.n673, tms.n683};
		Object[] items_3 = {tms.a613, tms.a623, tms.a633, tms.a643, tms.a653, tms.a663, tms.a673, tms.a683};
		Object[] items_4 = {tms.b613, tms.b623, tms.b633, tms.b643, tms.b653, tms.b663, tms.b673, tms.b683};
		Object[] items_5 = {tms.c613, tms.c623, tms.c633, tms.c643, tms.c653, tms.c663, tms.c673, tms.c683};
		
		grupItems = new Object[][]{items_1, items_2, items_3, items_4, items_5};
		int[] titels = {4106, 6329, 6330, 6331, 6332};
		p = tpScmc80_assigement(grupItems, titels);
		tab = new Tab(p, "TE60_Moduls", titel);
		tabs.addTab(tab);
		


		titel = 5980;
		Object[] items_7 = {tms.n600, tms.a600, tms.n601, tms.a601};
		Object[] items_8 = {tms.n602, tms.a602, tms.n603, tms.a603};
		Object[] items_9 = {tms.n604, tms.a604, tms.n605, tms.a605};
		Object[] items_10 = {tms.n606, tms.a606, tms.n607, tms.a607};
		Object[] items_11 = {tms.n608, tms.a608, tms.n609, tms.a609};
		
		Object[][] items2 = new Object[][]{items_7, items_8, items_9, items_10, items_11};
		p = jpAlarmManagment(items2);
		
		tab = new Tab(p, "TE60_Moduls", titel);				
		tabs.addTab(tab);


		return tabs;
	}

	/**
	 * Module 7 version, with field numbers 700 to 783 in the same row and group order.
	 */
	private Tabs tpScmc80_7() {
		int titel;
		JPanel p;
		Tab tab;
		Object[][] grupItems;
		
		String name = ReadIni.getText(6325) + " 7";
		Tabs tabs = new Tabs(name);
		
		titel = 4106;
		Object[] items_1 = {tms.a710, tms.a720, tms.a730, tms.a740, tms.a750, tms.a760, tms.a770, tms.a780};
		Object[] items_2 = {tms.n713, tms.n723, tms.n733, tms.n743, tms.n753, tms.n763, tms.n773, tms.n783};
		Object[] items_3 = {tms.a713, tms.a723, tms.a733, tms.a743, tms.a753, tms.a763, tms.a773, tms.a783};
		Object[] items_4 = {tms.b713, tms.b723, tms.b733, tms.b743, tms.b753, tms.b763, tms.b773, tms.b783};
		Object[] items_5 = {tms.c713, tms.c723, tms.c733, tms.c743, tms.c753, tms.c763, tms.c773, tms.c783};
		
		grupItems = new Object[][]{items_1, items_2, items_3, items_4, items_5};
		int[] titels = {4106, 6329, 6330, 6331, 6332};
		p = tpScmc80_assigement(grupItems, titels);
		tab = new Tab(p, "TE60_Moduls", titel);
		tabs.addTab(tab);




		titel = 5980;
		Object[] items_7 = {tms.n700, tms.a700, tms.n701, tms.a701};
		Object[] items_8 = {tms.n702, tms.a702, tms.n703, tms.a703};
		Object[] items_9 = {tms.n704, tms.a704, tms.n705, tms.a705};
		Object[] items_10 = {tms.n706, tms.a706, tms.n707, tms.a707};
		Object[] items_11 = {tms.n708, tms.a708, tms.n709, tms.a709};
		
		Object[][] items2 = new Object[][]{items_7, items_8, items_9, items_10, items_11};
		p = jpAlarmManagment(items2);
		
		tab = new Tab(p, "TE60_Moduls", titel);				
		tabs.addTab(tab);


		return tabs;
	}

	/**
	 * Module 8 version: the highest field numbers used are c883 in the assignment tab and a809 in
	 * the alarm tab.
	 */
	private Tabs tpScmc80_8() {
		int titel;
		JPanel p;
		Tab tab;
		Object[][] grupItems;
		
		String name = ReadIni.getText(6325) + " 8";
		Tabs tabs = new Tabs(name);
		
		titel = 4106;
		Object[] items_1 = {tms.a810, tms.a820, tms.a830, tms.a840, tms.a850, tms.a860, tms.a870, tms.a880};
		Object[] items_2 = {tms.n813, tms.n823, tms.n833, tms.n843, tms.n853, tms.n863, tms.n873, tms.n883};
		Object[] items_3 = {tms.a813, tms.a823, tms.a833, tms.a843, tms.a853, tms.a863, tms.a873, tms.a883};
		Object[] items_4 = {tms.b813, tms.b823, tms.b833, tms.b843, tms.b853, tms.b863, tms.b873, tms.b883};
		Object[] items_5 = {tms.c813, tms.c823, tms.c833, tms.c843, tms.c853, tms.c863, tms.c873, tms.c883};
		
		grupItems = new Object[][]{items_1, items_2, items_3, items_4, items_5};
		int[] titels = {4106, 6329, 6330, 6331, 6332};
		p = tpScmc80_assigement(grupItems, titels);
		tab = new Tab(p, "TE60_Moduls", titel);
		tabs.addTab(tab);




		titel = 5980;
		Object[] items_7 = {tms.n800, tms.a800, tms.n801, tms.a801};
		Object[] items_8 = {tms.n802, tms.a802, tms.n803, tms.a803};
		Object[] items_9 = {tms.n804, tms.a804, tms.n805, tms.a805};
		Object[] items_10 = {tms.n806, tms.a806, tms.n807, tms.a807};
		Object[] items_11 = {tms.n808, tms.a808, tms.n809, tms.a809};
		
		Object[][] items2 = new Object[][]{items_7, items_8, items_9, items_10, items_11};
		p = jpAlarmManagment(items2);
		
		tab = new Tab(p, "TE60_Moduls", titel);				
		tabs.addTab(tab);


		return tabs;
	}

	/**
	 * Puts the five field groups side by side. Group i is titled by titel[i] and given position
	 * arguments i and 0, so the layout runs from (0,0) to (4,0). Both arrays need at least five
	 * entries: extra entries are ignored, and fewer raise ArrayIndexOutOfBoundsException.
	 */
	private JPanel tpScmc80_assigement(Object[][] items, int[] titel) {

		JPanel p = createGridBagLayoutPanel();

		// Only the first group gets 300 as its third HorizontalPanel argument; the other four get
		// 200.
		HorizontalPanel hp = new HorizontalPanel(titel[0], items[0], 300, -1);
		addComponent(p, hp, 0, 0, 1, 1, 0, 0);

		hp = new HorizontalPanel(titel[1], items[1], 200, -1);
		addComponent(p, hp, 1, 0, 1, 1, 0, 0);

		hp = new HorizontalPanel(titel[2], items[2], 200, -1);
		addComponent(p, hp, 2, 0, 1, 1, 0, 0);

		hp = new HorizontalPanel(titel[3], items[3], 200, -1);
		addComponent(p, hp, 3, 0, 1, 1, 0, 0);

		hp = new HorizontalPanel(titel[4], items[4], 200, -1);
		addComponent(p, hp, 4, 0, 1, 1, 0, 0);

		return p;
	}
	
	/**
	 * Puts every item into a single titled HorizontalPanel; the body is the same as
	 * tpItemsTitel(Object[], int).
	 */
	private JPanel tpScmc80_Time(Object[] items, int titel) {

		JPanel p = createGridBagLayoutPanel();

		HorizontalPanel hp = new HorizontalPanel(titel, items, 450, -1);
		addComponent(p, hp, 0, 0, 1, 1, 0, 0);

		return p;
	}

	/**
	 * Stacks two groups, with items[0] under title 4293 placed above items[1] under title 4108,
	 * because y goes 0 then 1. Further groups are ignored, and fewer than two raise
	 * ArrayIndexOutOfBoundsException.
	 */
	private JPanel tpItemsTitel(Object[][] items) {

		JPanel p = createGridBagLayoutPanel();

		int y = 0;
		Object[] elements = items[0];
		HorizontalPanel hp = new HorizontalPanel(4293, elements, 500, -1);
		addComponent(p, hp, 0, y++, 1, 1, 0, 0);

		elements = items[1];
		hp = new HorizontalPanel(4108, elements, 500, -1);
		addComponent(p, hp, 0, y++, 1, 1, 0, 0);

		return p;
	}
	/**
	 * One row for the whole array under the caller's title number, for example the fourteen fields
	 * of tpScmc20 under 1523.
	 */
	private JPanel tpItemsTitel(Object[] items, int titel) {

		JPanel p = createGridBagLayoutPanel();

		HorizontalPanel hp = new HorizontalPanel(titel, items, 450, -1);
		addComponent(p, hp, 0, 0, 1, 1, 0, 0);

		return p;
	}

	/**
	 * Lays out five groups titled 5981 to 5985. Group 0 sits alone at position (0,0), groups 1 and
	 * 2 go to (0,1) and (0,2), and groups 3 and 4 go to (1,1) and (1,2). At least five groups are
	 * required.
	 */
	private JPanel jpAlarmManagment(Object[][] items) {

		JPanel p = createGridBagLayoutPanel();
		// setName uses text 5980, the same number each caller passes as the alarm tab title.
		p.setName(ReadIni.getText(5980));

		Object[] elements = items[0];
		// The first group is given 400 as its third argument, and the four below it get 450.
		HorizontalPanel hp = new HorizontalPanel(5981, elements, 400, -1);
		addComponent(p, hp, 0, 0, 1, 1, 0, 0);

		elements = items[1];
		hp = new HorizontalPanel(5982, elements, 450, -1);
		addComponent(p, hp, 0, 1, 1, 1, 0, 0);

		elements = items[2];
		hp = new HorizontalPanel(5983, elements, 450, -1);
		addComponent(p, hp, 0, 2, 1, 1, 0, 0);

		elements = items[3];
		hp = new HorizontalPanel(5984, elements, 450, -1);
		addComponent(p, hp, 1, 1, 1, 1, 0, 0);

		elements = items[4];
		hp = new HorizontalPanel(5985, elements, 450, -1);
		addComponent(p, hp, 1, 2, 1, 1, 0, 0);

		return p;
	}

	
}
