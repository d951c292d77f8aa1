/*
 * Drives the drafts tabs of the running Swing program by clicking buttons, filling fields and
 * selecting table rows, tree nodes and combo entries, then checks the results with SQL queries on
 * the test database. The methods run in name order, so the d tests build on rows that earlier ones
 * left, and the r tests reseed their fixtures through usedPlans. The tests share the frame, the
 * inner tab pane and the error list, and that list is emptied before each test. Swing work goes
 * through edt, which waits for the event thread. Handlers that open a modal dialog are started
 * with clickLater and then answered from the test thread.
 */
package com.dalrato.tmssoft.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.swing.tree.TreePath;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.dalrato.tmssoft.TMSFrame;
import com.dalrato.tmssoft.TestProgram;
import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.error.ErrorMsgEvent;
import com.dalrato.tmssoft.error.ErrorMsgListener;
import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.layout.PanelIOVacation;
import com.dalrato.tmssoft.panel.TreeTable_II.TreeTable;
import com.dalrato.tmssoft.panel.ZoneListPanel;
import com.dalrato.tmssoft.panel.dialogs.AddListElementDialog;
import com.dalrato.tmssoft.panel.dialogs.AddTimeZone;
import com.dalrato.tmssoft.panel.dialogs.CalendarBox;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Vacation;
import com.toedter.calendar.JCalendar;

import Template.ImtPanel;

/**
 * The jobs of the Drafts tab (text 1778), run from the program's start through ViewTemplate as
 * TMSFrame builds it, on a database made by CreateTmsDb.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DraftsTest {

	/**
	 * Test database that TestProgram.start opens and drop removes after the last test; query opens
	 * a new connection to it for each call.
	 */
	private static final String DB = "tms_test_drafts";
	/**
	 * Set once in start and shared by every test, which is why the tests must run in order.
	 */
	private static TMSFrame frame;
	/**
	 * The inner pane whose tabs tab(index) selects: 0 zones, 1 day plans, 2 week plans, 3
	 * holidays, 4 vacations, 5 ID media, 6 groups.
	 */
	private static JTabbedPane drafts;
	/** the messages the tab showed in an error dialog */
	private static final List<String> errors = new ArrayList<>();

	@BeforeClass
	public static void start() throws Exception {
		frame = TestProgram.start(DB);
		// Only events that show a dialog are recorded, so assertErrors and the "[]" checks see
		// just the messages a user would see.
		new ErrorMessage().addErrorListener(new ErrorMsgListener() {
			@Override
			public void handleError(ErrorMsgEvent evt) {
				if (evt.getShowDialog())
					synchronized (errors) {
						errors.add(evt.getErrorMessage());
					}
			}
		});
		// Main tab 6 is selected on the event thread first; the tab pane found below ViewTemplate
		// is then kept as drafts.
		edt(() -> frame.tabPane.setSelectedIndex(6));
		drafts = TestProgram.find(TestProgram.find(frame, ViewTemplate.class), JTabbedPane.class);
	}

	@AfterClass
	public static void drop() throws Exception {
		TestProgram.dropDatabase(DB);
	}

	@Before
	public void clearErrors() throws Exception {
		// Messages from an earlier test must not count toward this one.
		synchronized (errors) {
			errors.clear();
		}
		// Message boxes left open by a failed test are closed. They are matched by the same title
		// text 19 that errorDialogs uses.
		edt(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && ReadIni.getText(19).equals(((JDialog) w).getTitle()))
					w.dispose();
		});
	}

	// ---------------------------------------------------------------- time zones

	/** New time zones are saved, one is changed, reset and deleted. */
	@Test
	public void d1TimeZones() throws Exception {
		// Tab 0 holds the time zones; the showing text fields are 1 description, 2 start and 3
		// end.
		Container tab = tab(0);
		// The assertion below expects the three new zones to get IDs 1 to 3 after this.
		TestProgram.execute(DB, "DELETE FROM zoneplans");
		click(tab, ReadIni.getText(173));
		// Times are entered as HH:MM and stored as seconds since midnight, for example 06:00 gives
		// 6*3600 = 21600 and 23:30 gives 23*3600 + 30*60 = 84600.
		for (String[] z : new String[][] { { "Früh", "06:00", "12:00" }, { "Spät", "12:00", "20:00" }, { "Nacht", "20:00", "23:30" } }) {
			click(tab, ReadIni.getText(4306));
			setText(tab, 1, z[0]);
			setText(tab, 2, z[1]);
			setText(tab, 3, z[2]);
			click(tab, ReadIni.getText(23));
		}
		// An empty list means no message box was shown for any of the saves.
		assertEquals("[]", errors.toString());
		assertEquals("1 Früh 21600 43200;2 Spät 43200 72000;3 Nacht 72000 84600;",
				query("SELECT ID, Description, StartZone, EndZone FROM zoneplans ORDER BY ID"));
		JTable table = find(tab, JTable.class);
		assertEquals(3, table.getRowCount());

		// Table rows count from 0, so row 1 is zone 2.
		edt(() -> table.setRowSelectionInterval(1, 1));
		assertEquals("Spät", text(tab, 1));
		// 21:00 gives 21*3600 = 75600, as the next query expects.
		setText(tab, 3, "21:00");
		click(tab, ReadIni.getText(23));
		assertEquals("2 Spät 43200 75600;", query("SELECT ID, Description, StartZone, EndZone FROM zoneplans WHERE ID = 2"));

		// The edit is not saved; clicking text 173 must bring back the stored description.
		setText(tab, 1, "Abend");
		click(tab, ReadIni.getText(173));
		assertEquals("Spät", text(tab, 1));

		// Row 2 is zone 3, which is deleted, leaving IDs 1 and 2.
		edt(() -> table.setRowSelectionInterval(2, 2));
		click(tab, ReadIni.getText(1117));
		assertEquals("1;2;", query("SELECT ID FROM zoneplans ORDER BY ID"));
		assertEquals(2, table.getRowCount());
	}

	// ---------------------------------------------------------------- day plans

	/** New day plans get time zones through the add dialog, one loses a zone, one is deleted. */
	@Test
	public void d2DayPlans() throws Exception {
		// zones() supplies zones 11 to 13, so the first two list entries of the dialog are zones
		// 11 and 12, as the dayzone query confirms.
		zones();
		Container tab = tab(1);
		for (String name : new String[] { "Werktag", "Samstag", "Sonntag" }) {
			click(tab, ReadIni.getText(1398));
			setText(tab, 1, name);
			// The handler opens AddTimeZone and does not return while it shows, so a click through
			// invokeAndWait would block the test.
			clickLater(tab, ReadIni.getText(4318));
			Window dialog = TestProgram.waitForWindow(AddTimeZone.class, 10000);
			JList<?> list = find((Container) dialog, JList.class);
			edt(() -> list.setSelectionInterval(0, 1));
			click((Container) dialog, ReadIni.getText(4320));
			click((Container) dialog, ReadIni.getText(31));
			click(tab, ReadIni.getText(23));
		}
		assertEquals("[]", errors.toString());
		// Plans 1 and 2 exist before the test; the new plans get IDs 3 to 5.
		assertEquals("1 Ganzer Tag;2 Kein Zeitbereich;3 Werktag;4 Samstag;5 Sonntag;",
				query("SELECT id, Description FROM dayplans ORDER BY id"));
		assertEquals("3 11;3 12;4 11;4 12;5 11;5 12;", query("SELECT DayplanID, ZoneId FROM dayzone ORDER BY DayplanID, ZoneId"));

		JTable table = find(tab, JTable.class);
		// Row 3 is plan 4.
		edt(() -> table.setRowSelectionInterval(3, 3));
		assertEquals("Samstag", text(tab, 1));
		JList<?> zoneList = find(find(tab, ZoneListPanel.class), JList.class);
		// Entry 1 of the plan's zone list is zone 12, because only zone 11 remains afterwards.
		edt(() -> zoneList.setSelectedIndex(1));
		click(tab, ReadIni.getText(4319));
		click(tab, ReadIni.getText(23));
		assertEquals("4 11;", query("SELECT DayplanID, ZoneId FROM dayzone WHERE DayplanID = 4"));

		setText(tab, 1, "Feiertag");
		click(tab, ReadIni.getText(173));
		assertEquals("Samstag", text(tab, 1));

		// Row 4 is plan 5, the last of the five.
		edt(() -> table.setRowSelectionInterval(4, 4));
		click(tab, ReadIni.getText(1117));
		assertEquals("1;2;3;4;", query("SELECT id FROM dayplans ORDER BY id"));
		assertEquals(4, table.getRowCount());
	}

	// ---------------------------------------------------------------- week plans

	/** New week plans are saved, their weekdays get day plans, one is reset and one deleted. */
	@Test
	public void d3WeekPlans() throws Exception {
		// d2 deleted plan 5. INSERT IGNORE adds it again, while plans 3 and 4 keep the names d2
		// gave them.
		dayPlans();
		Container tab = tab(2);
		for (String name : new String[] { "Büro", "Lager", "Halle" }) {
			// Each new week plan follows the existing plan 1, so the plans get IDs 2 to 4.
			click(tab, ReadIni.getText(4048));
			setText(tab, 1, name);
			click(tab, ReadIni.getText(23));
		}
		assertEquals("[]", errors.toString());
		assertEquals("1 Wochenplan 1;2 Büro;3 Lager;4 Halle;",
				query("SELECT DISTINCT WeekID, WeekDescription FROM weekplans ORDER BY WeekID"));

		// the weekdays of "Lager": all days plan 3, then Sunday plan 4
		TreeTable treeTable = find(tab, TreeTable.class);
		// The second name selects the child node labelled with text 4044 below "Lager".
		selectNode(treeTable, "Lager", ReadIni.getText(4044));
		// Combos are collected after the node is selected, because only showing ones are counted.
		List<JComboBox> combos = all(tab, JComboBox.class, new ArrayList<>());
		assertEquals(8, combos.size());
		// Combo entry i stands for day plan i+1, so entry 2 in the first combo puts plan 3 on
		// every day. Entry 3 in the eighth combo puts plan 4 on WeekDay 6 alone.
		edt(() -> combos.get(0).setSelectedIndex(2));
		edt(() -> combos.get(7).setSelectedIndex(3));
		click(tab, ReadIni.getText(23));
		// GROUP_CONCAT returns a single row; its closing ';' is replaced by a blank to match.
		// WeekDay 0 to 6 are the seven days.
		assertEquals("3 3 3 3 3 3 4 ", query("SELECT GROUP_CONCAT(DayPlan_ID ORDER BY WeekDay SEPARATOR ' ') FROM weekplans WHERE WeekID = 3 AND WeekDay < 7").replace(";", " "));
		assertEquals("Lager;", query("SELECT DISTINCT WeekDescription FROM weekplans WHERE WeekID = 3"));
		// the first special day of "Lager": plan 5
		selectNode(treeTable, "Lager", ReadIni.getText(4045));
		// The special-day node shows other combos, so the list is collected again.
		List<JComboBox> special = all(tab, JComboBox.class, new ArrayList<>());
		// Entry 4 of the second combo gives plan 5, stored on WeekDay 7.
		edt(() -> special.get(1).setSelectedIndex(4));
		click(tab, ReadIni.getText(23));
		assertEquals("5;", query("SELECT DayPlan_ID FROM weekplans WHERE WeekID = 3 AND WeekDay = 7"));

		selectNode(treeTable, "Büro");
		setText(tab, 1, "Werkstatt");
		click(tab, ReadIni.getText(173));
		// Selecting the node again reloads the form, which must still show the stored name.
		selectNode(treeTable, "Büro");
		assertEquals("Büro", text(tab, 1));

		selectNode(treeTable, "Halle");
		click(tab, ReadIni.getText(1117));
		// DISTINCT is needed because a week plan has one row per day.
		assertEquals("1;2;3;", query("SELECT DISTINCT WeekID FROM weekplans ORDER BY WeekID"));
	}

	// ---------------------------------------------------------------- holidays

	/** New holidays get their date from the calendar and a special day plan; one is reset, one deleted. */
	@Test
	public void d4Holidays() throws Exception {
		Container tab = tab(3);
		JTable table = find(tab, JTable.class);
		// 14 holidays exist before the test, so the new ones get IDs 15 to 17.
		assertEquals(14, table.getRowCount());
		// Months are the zero-based Calendar constants, in the form that chooseDate passes to
		// Calendar.set.
		int[][] dates = { { 2026, Calendar.JUNE, 1 }, { 2026, Calendar.AUGUST, 15 }, { 2026, Calendar.NOVEMBER, 11 } };
		String[] names = { "Betriebsausflug", "Sommerfest", "Martinstag" };
		for (int i = 0; i < 3; i++) {
			click(tab, ReadIni.getText(984));
			setText(tab, 1, names[i]);
			chooseDate(tab, dates[i]);
			List<JComboBox> combos = all(tab, JComboBox.class, new ArrayList<>());
			// Combo entry i+2 stands for day plan i+3, giving SpecialDayPlanId 3, 4 and 5.
			int plan = i + 2;
			edt(() -> combos.get(1).setSelectedIndex(plan));
			click(tab, ReadIni.getText(23));
		}
		assertEquals("[]", errors.toString());
		assertEquals("15 Betriebsausflug 3 0;16 Sommerfest 4 0;17 Martinstag 5 0;",
				query("SELECT ID, Description, SpecialDayPlanId, Type FROM holidayplans WHERE ID > 14 ORDER BY ID"));
		assertEquals(17, table.getRowCount());
		Calendar stored = Calendar.getInstance();
		// The date is stored in milliseconds. The trailing ';' of the query result is removed
		// before parsing, and the month and day are checked in the local calendar.
		stored.setTimeInMillis(Long.parseLong(query("SELECT Holiday FROM holidayplans WHERE ID = 16").replace(";", "")));
		assertEquals(Calendar.AUGUST, stored.get(Calendar.MONTH));
		assertEquals(15, stored.get(Calendar.DAY_OF_MONTH));

		// With 0-based rows, row 15 is holiday 16 and row 16 is holiday 17.
		edt(() -> table.setRowSelectionInterval(15, 15));
		assertEquals("Sommerfest", text(tab, 1));
		setText(tab, 1, "Sommerfeier");
		click(tab, ReadIni.getText(23));
		assertEquals("16 Sommerfeier;", query("SELECT ID, Description FROM holidayplans WHERE ID = 16"));

		setText(tab, 1, "Herbstfest");
		click(tab, ReadIni.getText(173));
		assertEquals("Sommerfeier", text(tab, 1));

		edt(() -> table.setRowSelectionInterval(16, 16));
		click(tab, ReadIni.getText(1117));
		assertEquals("15;16;", query("SELECT ID FROM holidayplans WHERE ID > 14 ORDER BY ID"));
		assertEquals(16, table.getRowCount());
	}

	// ---------------------------------------------------------------- vacations

	/**
	 * New vacations get their period from the calendars; changing one that a door uses asks
	 * first and marks the door for sending; one is reset and one deleted.
	 */
	@Test
	public void d5Vacations() throws Exception {
		Container tab = tab(4);
		// Each entry holds a start and an end; the second period runs across a year end.
		int[][][] periods = { { { 2026, Calendar.JULY, 20 }, { 2026, Calendar.AUGUST, 28 } },
				{ { 2026, Calendar.DECEMBER, 23 }, { 2027, Calendar.JANUARY, 2 } },
				{ { 2027, Calendar.APRIL, 1 }, { 2027, Calendar.APRIL, 12 } } };
		String[] names = { "Sommerferien", "Weihnachtsferien", "Osterferien" };
		for (int i = 0; i < 3; i++) {
			click(tab, ReadIni.getText(1783));
			setText(tab, 1, names[i]);
			// The first calendar button sets the start and the second sets the end.
			chooseDate(tab, 0, periods[i][0]);
			chooseDate(tab, 1, periods[i][1]);
			click(tab, ReadIni.getText(23));
		}
		assertEquals("[]", errors.toString());
		assertEquals("1 Sommerferien;2 Weihnachtsferien;3 Osterferien;", query("SELECT ID, Description FROM vacationlist ORDER BY ID"));
		// the text dates stand whole, as the program writes them ("23 December")
		Vacation christmas = new Vacation();
		// Vacation builds the text date from the stored milliseconds, and the stored DateFrom must
		// equal that text plus the ';' that query appends.
		christmas.setDateFromLong(Long.parseLong(query("SELECT DateFromLong FROM vacationlist WHERE ID = 2").replace(";", "")));
		assertEquals(christmas.getDateFrom() + ";", query("SELECT DateFrom FROM vacationlist WHERE ID = 2"));
		JTable table = find(tab, JTable.class);
		assertEquals(3, table.getRowCount());

		// door 5 uses vacation 2
		TestProgram.execute(DB, "INSERT INTO parameter (Adresse, STATUSPAR) VALUES (5, '0')");
		TestProgram.execute(DB, "INSERT INTO vacation (Address, Id, WeekId) VALUES (5, 2, 1)");
		edt(() -> table.setRowSelectionInterval(1, 1));
		assertEquals("Weihnachtsferien", text(tab, 1));
		chooseDate(tab, 1, new int[] { 2027, Calendar.JANUARY, 6 });
		// The save asks a question in a modal dialog, so the click returns at once, and answer
		// presses the button with text 6.
		clickLater(tab, ReadIni.getText(23));
		answer(ReadIni.getText(6));
		// Polls for up to 5 seconds until the door is marked. The empty edt call then lets queued
		// handler work finish before the next reads.
		TestProgram.waitUntil(() -> {
			try {
				return query("SELECT STATUSPAR FROM parameter WHERE Adresse = 5").equals("1;");
			} catch (Exception e) {
				return false;
			}
		}, 5000);
		edt(() -> { });
		assertEquals("1;", query("SELECT STATUSPAR FROM parameter WHERE Adresse = 5"));
		Calendar to = Calendar.getInstance();
		to.setTimeInMillis(Long.parseLong(query("SELECT DateToLong FROM vacationlist WHERE ID = 2").replace(";", "")));
		assertEquals(6, to.get(Calendar.DAY_OF_MONTH));

		setText(tab, 1, "Winterferien");
		click(tab, ReadIni.getText(173));
		assertEquals("Weihnachtsferien", text(tab, 1));

		edt(() -> table.setRowSelectionInterval(2, 2));
		click(tab, ReadIni.getText(1117));
		assertEquals("1;2;", query("SELECT ID FROM vacationlist ORDER BY ID"));
	}

	// ---------------------------------------------------------------- ID media

	/**
	 * New persons with their ID media are saved with every vacation; one gets another week
	 * plan and loses a vacation, one is reset and one deleted.
	 */
	@Test
	public void d6IdMedia() throws Exception {
		// vacations() leaves the rows d5 kept as they are and adds them when missing.
		vacations();
		// A single day row is enough for week plan 7 to appear as "Schicht" in the week plan
		// combo, as select asserts.
		TestProgram.execute(DB, "INSERT IGNORE INTO weekplans (WeekID, WeekDay, DayPlan_ID, WeekDescription) VALUES (7, 0, 1, 'Schicht')");
		Container tab = tab(5);
		// The values fill fields 1 to 4: designation, code, first name and name, in the column
		// order of the query below.
		String[][] persons = { { "Pförtner", "100001", "Anna", "Alt" }, { "Techniker", "100002", "Bernd", "Berg" },
				{ "Gast", "100003", "Clara", "Christ" } };
		for (String[] p : persons) {
			click(tab, ReadIni.getText(6231));
			setText(tab, 1, p[0]);
			setText(tab, 2, p[1]);
			setText(tab, 3, p[2]);
			setText(tab, 4, p[3]);
			click(tab, ReadIni.getText(23));
		}
		assertEquals("[]", errors.toString());
		assertEquals("1 Pförtner 100001 Anna Alt 1;2 Techniker 100002 Bernd Berg 1;3 Gast 100003 Clara Christ 1;",
				query("SELECT ID_IMT, Designation, IMT, Vorname, Name, WeekPlan FROM imts ORDER BY ID_IMT"));
		// Each new medium was saved with both vacations 1 and 2.
		assertEquals("1 1;1 2;2 1;2 2;3 1;3 2;", query("SELECT ID_IMT, ID_Vacation FROM imt2vacation ORDER BY ID_IMT, ID_Vacation"));

		// The tab also has the vacation table inside PanelIOVacation, so the medium table is found
		// by its own class.
		JTable table = find(tab, ImtPanel.MyTable.class);
		edt(() -> table.setRowSelectionInterval(1, 1));
		assertEquals("Berg", text(tab, 4));
		setText(tab, 4, "Bauer");
		List<JComboBox> combos = all(tab, JComboBox.class, new ArrayList<>());
		// The third showing combo is the week plan chooser, as the stored WeekPlan 7 shows.
		JComboBox<?> weekPlans = combos.get(2);
		select(weekPlans, "Schicht");
		JTable vacationTable = find(find(tab, PanelIOVacation.class), JTable.class);
		// Row 0 is vacation 1; the click on text 5641 takes it from the medium, leaving only
		// vacation 2.
		edt(() -> vacationTable.setRowSelectionInterval(0, 0));
		click(tab, ReadIni.getText(5641));
		click(tab, ReadIni.getText(23));
		assertEquals("2 Bauer 7;", query("SELECT ID_IMT, Name, WeekPlan FROM imts WHERE ID_IMT = 2"));
		assertEquals("2;", query("SELECT ID_Vacation FROM imt2vacation WHERE ID_IMT = 2"));
		clickLater(tab, ReadIni.getText(1118));
		Window dialog = TestProgram.waitForWindow(AddListElementDialog.class, 10000);
		JList<?> list = find((Container) dialog, JList.class);
		edt(() -> list.setSelectedIndex(0));
		// After text 4073 the dialog may already be closed; text 31 is pressed only while it still
		// shows.
		click((Container) dialog, ReadIni.getText(4073));
		if (dialog.isShowing())
			click((Container) dialog, ReadIni.getText(31));
		click(tab, ReadIni.getText(23));
		assertEquals("1;2;", query("SELECT ID_Vacation FROM imt2vacation WHERE ID_IMT = 2 ORDER BY ID_Vacation"));

		setText(tab, 4, "Brandt");
		click(tab, ReadIni.getText(173));
		assertEquals("Bauer", text(tab, 4));

		edt(() -> table.setRowSelectionInterval(2, 2));
		click(tab, ReadIni.getText(1117));
		assertEquals("1;2;", query("SELECT ID_IMT FROM imts ORDER BY ID_IMT"));
		// Deleting medium 3 also removed its vacation rows; a query with no rows returns "".
		assertEquals("", query("SELECT ID_Vacation FROM imt2vacation WHERE ID_IMT = 3"));
		assertEquals(2, table.getRowCount());
	}

	// ---------------------------------------------------------------- groups

	/**
	 * New groups are saved and get ID media through the assign dialog; changing a group a
	 * door uses asks first and marks the door for sending; an ID medium leaves its group, a group
	 * is reset and one deleted.
	 */
	@Test
	public void d7Groups() throws Exception {
		// Media below 11 are removed, so the assign dialog lists only 11 to 13 (size 3 below).
		// REPLACE overwrites any rows with those IDs.
		TestProgram.execute(DB, "DELETE FROM imts WHERE ID_IMT < 11");
		TestProgram.execute(DB, "REPLACE INTO imts (ID_IMT, Designation, IMT, Vorname, Name, Funktion_1, Funktion_2, WeekPlan) VALUES "
				+ "(11, 'Hausmeister', '200011', 'Hans', 'Huber', '100', '100', '1'), (12, 'Reinigung', '200012', 'Rita', 'Roth', '100', '100', '1'), "
				+ "(13, 'Kantine', '200013', 'Karl', 'Kurz', '100', '100', '1')");
		Container tab = tab(6);
		TreeTable treeTable = find(tab, TreeTable.class);
		String[][] groups = { { "Verwaltung", "Haus A" }, { "Technik", "Haus B" }, { "Besucher", "Empfang" } };
		for (String[] g : groups) {
			// The new groups get IDs 1 to 3.
			click(tab, ReadIni.getText(6230));
			setText(tab, 1, g[0]);
			setText(tab, 2, g[1]);
			click(tab, ReadIni.getText(23));
		}
		assertEquals("[]", errors.toString());
		assertEquals("1 Verwaltung Haus A;2 Technik Haus B;3 Besucher Empfang;",
				query("SELECT ID_Group, Designation, Description FROM groups ORDER BY ID_Group"));

		// ID media 11 and 12 to "Technik"
		selectNode(treeTable, "Technik");
		// The assign dialog for groups is also an AddTimeZone window.
		clickLater(tab, ReadIni.getText(6238));
		Window dialog = TestProgram.waitForWindow(AddTimeZone.class, 10000);
		JList<?> list = find((Container) dialog, JList.class);
		assertEquals(3, list.getModel().getSize());
		edt(() -> list.setSelectionInterval(0, 1));
		click((Container) dialog, ReadIni.getText(4320));
		click((Container) dialog, ReadIni.getText(31));
		click(tab, ReadIni.getText(23));
		assertEquals("2 11;2 12;", query("SELECT ID_Group, ID_IMT FROM imt2group ORDER BY ID_Group, ID_IMT"));
		// selectNode throws when the node is missing, so this checks that the member shows under
		// its group.
		selectNode(treeTable, "Technik", "Reinigung");

		// door 6 uses "Technik"
		TestProgram.execute(DB, "INSERT INTO parameter (Adresse, STATUSPAR) VALUES (6, '0')");
		TestProgram.execute(DB, "INSERT INTO group2address (ID_Group, Address) VALUES (2, 6)");
		selectNode(treeTable, "Technik");
		setText(tab, 1, "Werkstatt");
		// The rename asks first. The wait ends once the new designation is stored, after which the
		// door must be marked.
		clickLater(tab, ReadIni.getText(23));
		answer(ReadIni.getText(6));
		TestProgram.waitUntil(() -> {
			try {
				return query("SELECT Designation FROM groups WHERE ID_Group = 2").equals("Werkstatt;");
			} catch (Exception e) {
				return false;
			}
		}, 5000);
		assertEquals("1;", query("SELECT STATUSPAR FROM parameter WHERE Adresse = 6"));

		// "Reinigung" leaves the group
		selectNode(treeTable, "Werkstatt", "Reinigung");
		// Removing a member also asks; the empty edt call lets the removal finish before the
		// query.
		clickLater(tab, ReadIni.getText(1117));
		answer(ReadIni.getText(6));
		edt(() -> { });
		assertEquals("2 11;", query("SELECT ID_Group, ID_IMT FROM imt2group ORDER BY ID_Group, ID_IMT"));

		selectNode(treeTable, "Verwaltung");
		setText(tab, 1, "Leitung");
		click(tab, ReadIni.getText(173));
		assertEquals("Verwaltung", text(tab, 1));

		selectNode(treeTable, "Besucher");
		click(tab, ReadIni.getText(1117));
		assertEquals("1;2;", query("SELECT ID_Group FROM groups ORDER BY ID_Group"));
	}

	// ---------------------------------------------------------------- rules and error paths

	/**
	 * Zones: no empty or doubled description, start before end, zone 1 and zones doors use are
	 * not deleted, changing a used zone asks and marks its doors for sending.
	 */
	@Test
	public void r1ZoneRules() throws Exception {
		// usedPlans sets door 7 back to STATUSPAR '0' before each rule test, so every confirmed
		// change must mark it again.
		usedPlans();
		Container tab = tab(0);
		// The snapshot lets the test check that none of the three rejected zones was written.
		String before = query("SELECT * FROM zoneplans ORDER BY ID");
		// The first try has an empty description, the second repeats zone 19's description, and
		// the third starts after it ends.
		newZone(tab, "", "08:00", "09:00");
		newZone(tab, "Sperrzeit", "08:00", "09:00");
		newZone(tab, "Pause", "10:00", "09:00");
		// The messages come in the order of the attempts; 4329 carries the doubled description.
		assertErrors(ReadIni.getText(4313), ReadIni.getText(4329, new String[] { "Sperrzeit" }), ReadIni.getText(3026));
		assertEquals(before, query("SELECT * FROM zoneplans ORDER BY ID"));

		JTable table = find(tab, JTable.class);
		// Clicking text 173 discards the rejected draft before rows are selected.
		click(tab, ReadIni.getText(173));
		selectRow(table, "1");
		// Zone 1 cannot be deleted at all. Zone 19 can be chosen, but the delete is refused with a
		// message because day plan 9 uses it.
		assertFalse(button(tab, ReadIni.getText(1117)).isEnabled());
		selectRow(table, "19");
		click(tab, ReadIni.getText(1117));
		assertErrors(ReadIni.getText(4317, new String[] { "1" }));
		assertEquals("19;", query("SELECT ID FROM zoneplans WHERE ID = 19"));

		// 23:00 gives 23*3600 = 82800. Door 7 reaches zone 19 through week plan 9 and day plan 9,
		// so the save asks first.
		setText(tab, 3, "23:00");
		clickLater(tab, ReadIni.getText(23));
		answer(ReadIni.getText(6));
		waitFor("SELECT EndZone FROM zoneplans WHERE ID = 19", "82800;");
		assertEquals("1;", query("SELECT STATUSPAR FROM parameter WHERE Adresse = 7"));
	}

	/**
	 * Day plans: plans 1 and 2 and plans week plans use are not deleted, no doubled description,
	 * changing a used plan asks and marks its doors for sending.
	 */
	@Test
	public void r2DayPlanRules() throws Exception {
		usedPlans();
		Container tab = tab(1);
		JTable table = find(tab, JTable.class);
		// Plan 2's delete button is disabled.
		selectRow(table, "2");
		assertFalse(button(tab, ReadIni.getText(1117)).isEnabled());
		// Plan 9 is used by all 14 day rows of week plan 9, so its delete is refused.
		selectRow(table, "9");
		click(tab, ReadIni.getText(1117));
		assertErrors(ReadIni.getText(1402, new String[] { "14" }));
		assertEquals("9;", query("SELECT id FROM dayplans WHERE id = 9"));

		selectRow(table, "1");
		click(tab, ReadIni.getText(1398));
		// The ID of the new plan is read before saving, so the test can check afterward that no
		// row with it was written.
		String id = text(tab, 0);
		setText(tab, 1, "Sperrtag");
		click(tab, ReadIni.getText(23));
		assertErrors(ReadIni.getText(4330, new String[] { "Sperrtag" }));
		assertEquals("", query("SELECT id FROM dayplans WHERE id = " + id));

		click(tab, ReadIni.getText(173));
		selectRow(table, "9");
		JList<?> zoneList = find(find(tab, ZoneListPanel.class), JList.class);
		// Plan 9 has only zone 19, so removing entry 0 leaves it without zones, which the wait
		// below checks.
		edt(() -> zoneList.setSelectedIndex(0));
		click(tab, ReadIni.getText(4319));
		clickLater(tab, ReadIni.getText(23));
		answer(ReadIni.getText(6));
		waitFor("SELECT COUNT(*) FROM dayzone WHERE DayplanID = 9", "0;");
		assertEquals("1;", query("SELECT STATUSPAR FROM parameter WHERE Adresse = 7"));
	}

	/**
	 * Week plans: week plan 1 and plans doors use are not deleted, no doubled description,
	 * changing a used plan asks and marks its doors for sending.
	 */
	@Test
	public void r3WeekPlanRules() throws Exception {
		usedPlans();
		Container tab = tab(2);
		TreeTable treeTable = find(tab, TreeTable.class);
		click(tab, ReadIni.getText(173));
		// Week plan 1's delete button is disabled.
		selectNode(treeTable, "Wochenplan 1");
		assertFalse(button(tab, ReadIni.getText(1117)).isEnabled());
		// Week plan 9, which door 7 uses, can be selected, but its delete is refused.
		selectNode(treeTable, "Sperrwoche");
		click(tab, ReadIni.getText(1117));
		assertErrors(ReadIni.getText(4075, new String[] { "Sperrwoche", "1" }));
		assertEquals("9;", query("SELECT DISTINCT WeekID FROM weekplans WHERE WeekID = 9"));

		click(tab, ReadIni.getText(4048));
		// The new plan's ID is read from field 0, so the test can show that it never reached the
		// table.
		String id = text(tab, 0);
		setText(tab, 1, "Sperrwoche");
		click(tab, ReadIni.getText(23));
		assertErrors(ReadIni.getText(4330, new String[] { "Sperrwoche" }));
		assertEquals("", query("SELECT WeekID FROM weekplans WHERE WeekID = " + id));

		click(tab, ReadIni.getText(173));
		selectNode(treeTable, "Sperrwoche");
		// This rename stays stored, so later calls to usedPlans keep "Sperrwoche neu", which their
		// INSERT IGNORE does not overwrite.
		setText(tab, 1, "Sperrwoche neu");
		clickLater(tab, ReadIni.getText(23));
		answer(ReadIni.getText(6));
		waitFor("SELECT DISTINCT WeekDescription FROM weekplans WHERE WeekID = 9", "Sperrwoche neu;");
		assertEquals("1;", query("SELECT STATUSPAR FROM parameter WHERE Adresse = 7"));
	}

	/**
	 * Holidays and vacations: no second entry for a date or period, a period ends after it
	 * starts, standard holidays and entries doors use are not deleted.
	 */
	@Test
	public void r4HolidayAndVacationRules() throws Exception {
		usedPlans();
		Container tab = tab(3);
		JTable table = find(tab, JTable.class);
		// Holiday 2 is a standard holiday, so its delete button is disabled.
		selectRow(table, "2");
		assertFalse(button(tab, ReadIni.getText(1117)).isEnabled());
		// Field 2 shows holiday 2's date as text. Choosing the same date for a new entry must give
		// the same text.
		String newYear = text(tab, 2);
		click(tab, ReadIni.getText(984));
		chooseDate(tab, new int[] { 2026, Calendar.JANUARY, 1 });
		assertEquals(newYear, text(tab, 2));
		click(tab, ReadIni.getText(23));
		assertErrors(ReadIni.getText(1685, new String[] { newYear, "2" }));
		// The count below ID 15 must still be 14.
		assertEquals("14;", query("SELECT COUNT(*) FROM holidayplans WHERE ID < 15"));
		// Holiday 20 is linked to door 7 through feiertage, so its delete is refused.
		selectRow(table, "20");
		click(tab, ReadIni.getText(1117));
		assertErrors(ReadIni.getText(1675, new String[] { "1" }));
		assertEquals("20;", query("SELECT ID FROM holidayplans WHERE ID = 20"));

		tab = tab(4);
		String before = query("SELECT * FROM vacationlist ORDER BY ID");
		click(tab, ReadIni.getText(1783));
		// The end comes before the start; field 2 then holds the start text that the message
		// carries.
		chooseDate(tab, 0, new int[] { 2027, Calendar.MAY, 10 });
		chooseDate(tab, 1, new int[] { 2027, Calendar.MAY, 3 });
		String from = text(tab, 2);
		click(tab, ReadIni.getText(23));
		assertErrors(ReadIni.getText(1687, new String[] { from }));
		// The table is looked up again because the tab has changed to tab 4.
		table = find(tab, JTable.class);
		selectRow(table, "9");
		// Vacation 9's texts are read first; the new period is expected to clash with it, and the
		// message names both texts and ID 9.
		String period9From = text(tab, 2), period9To = text(tab, 3);
		click(tab, ReadIni.getText(1783));
		chooseDate(tab, 0, new int[] { 2026, Calendar.OCTOBER, 1 });
		chooseDate(tab, 1, new int[] { 2026, Calendar.OCTOBER, 11 });
		click(tab, ReadIni.getText(23));
		assertErrors(ReadIni.getText(1685, new String[] { period9From, period9To, "9" }));
		assertEquals(before, query("SELECT * FROM vacationlist ORDER BY ID"));
		// Clicking text 173 discards the rejected draft; vacation 9 is linked to door 7 and must
		// stay.
		click(tab, ReadIni.getText(173));
		selectRow(table, "9");
		click(tab, ReadIni.getText(1117));
		assertErrors(ReadIni.getText(1675, new String[] { "1" }));
		assertEquals("9;", query("SELECT ID FROM vacationlist WHERE ID = 9"));
	}

	/** ID media need a code of four characters or more that no other one has; groups a new designation. */
	@Test
	public void r5IdMediumAndGroupRules() throws Exception {
		usedPlans();
		Container tab = tab(5);
		String before = query("SELECT * FROM imts ORDER BY ID_IMT");
		click(tab, ReadIni.getText(6231));
		// A code of three characters is too short.
		setText(tab, 2, "123");
		click(tab, ReadIni.getText(23));
		JTextComponent code = field(tab, 2);
		// setText does not move focus, so the field's focus listeners are called by hand. That
		// runs their checks on "900019", the code medium 19 already has.
		edt(() -> {
			code.setText("900019");
			for (FocusListener l : code.getFocusListeners())
				l.focusLost(new FocusEvent(code, FocusEvent.FOCUS_LOST));
		});
		click(tab, ReadIni.getText(23));
		// There is one message for each rejected save, in order.
		assertErrors(ReadIni.getText(6266), ReadIni.getText(6305));
		// The draft is discarded first, so the table must equal the snapshot.
		click(tab, ReadIni.getText(173));
		assertEquals(before, query("SELECT * FROM imts ORDER BY ID_IMT"));

		tab = tab(6);
		before = query("SELECT * FROM groups ORDER BY ID_Group");
		click(tab, ReadIni.getText(6230));
		// The first group has an empty designation; the second repeats the designation of group
		// 19.
		setText(tab, 1, "");
		click(tab, ReadIni.getText(23));
		click(tab, ReadIni.getText(6230));
		setText(tab, 1, "Sperrgruppe");
		click(tab, ReadIni.getText(23));
		assertErrors(ReadIni.getText(4313), ReadIni.getText(6237, new String[] { "Sperrgruppe" }));
		assertEquals(before, query("SELECT * FROM groups ORDER BY ID_Group"));

		// a group a door uses stays when the question on delete or change is cancelled
		selectNode(find(tab, TreeTable.class), "Sperrgruppe");
		clickLater(tab, ReadIni.getText(1117));
		answer(ReadIni.getText(1016));
		edt(() -> { });
		setText(tab, 1, "Sperrgruppe 2");
		clickLater(tab, ReadIni.getText(23));
		answer(ReadIni.getText(1016));
		edt(() -> { });
		assertEquals(before, query("SELECT * FROM groups ORDER BY ID_Group"));
		// The form is reset so no edit stays for later tests.
		click(tab, ReadIni.getText(173));
	}

	/** Zones: a time field takes no hour over 23, so no zone can end at "25:00". */
	@Test
	public void r6ZoneHourOver23IsNotTaken() throws Exception {
		Container tab = tab(0);
		click(tab, ReadIni.getText(4306));
		// The field refuses the value and stays empty, without a message.
		setText(tab, 3, "25:00");
		assertEquals("", text(tab, 3));
		click(tab, ReadIni.getText(173));
		assertEquals("[]", errors.toString());
	}

	/** Day plans: a time zone removed with the Delete key marks the plan changed, as the delete button does. */
	@Test
	public void r7ZoneDeleteKeyMarksDayPlanChanged() throws Exception {
		usedPlans();
		Container tab = tab(1);
		selectRow(find(tab, JTable.class), "9");
		// isRed is read from TmsButton; after the plan is selected it must not be red yet.
		TmsButton save = (TmsButton) button(tab, ReadIni.getText(23));
		assertFalse(save.isRed());
		JList<?> zoneList = find(find(tab, ZoneListPanel.class), JList.class);
		edt(() -> {
			zoneList.setSelectedIndex(0);
			for (KeyListener l : zoneList.getKeyListeners())
				if (l instanceof KeyAdapter) // the panel's own, not the look and feel's
					l.keyPressed(new KeyEvent(zoneList, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_DELETE, KeyEvent.CHAR_UNDEFINED));
		});
		// Plan 9 had only zone 19, so the list is now empty.
		assertEquals(0, zoneList.getModel().getSize());
		assertTrue(save.isRed());
		// The change is discarded, so plan 9 keeps zone 19 in the database for later tests.
		click(tab, ReadIni.getText(173));
	}

	/** Week plans: a change to a plan a door uses is not saved when the question is cancelled. */
	@Test
	public void r8UsedWeekPlanChangeCancelledIsNotSaved() throws Exception {
		usedPlans();
		Container tab = tab(2);
		// Reset first, so no draft from an earlier test is saved along with this one.
		click(tab, ReadIni.getText(173));
		String before = query("SELECT * FROM weekplans WHERE WeekID = 9 ORDER BY WeekDay");
		// The name is read from the table because r3 renamed week plan 9; the trailing ';' is
		// stripped.
		selectNode(find(tab, TreeTable.class), query("SELECT DISTINCT WeekDescription FROM weekplans WHERE WeekID = 9").replace(";", ""));
		setText(tab, 1, "Sperrwoche alt");
		clickLater(tab, ReadIni.getText(23));
		answer(ReadIni.getText(1016));
		edt(() -> { });
		assertEquals(before, query("SELECT * FROM weekplans WHERE WeekID = 9 ORDER BY WeekDay"));
		click(tab, ReadIni.getText(173));
	}

	// ---------------------------------------------------------------- helpers

	/** Selects the combo box entry shown as text. */
	private static void select(JComboBox<?> combo, String text) throws Exception {
		// Items are compared by their String.valueOf text, and the last match is selected. With no
		// match the selection stays, and the assertion after this fails.
		edt(() -> {
			for (int i = 0; i < combo.getItemCount(); i++)
				if (text.equals(String.valueOf(combo.getItemAt(i))))
					combo.setSelectedIndex(i);
		});
		assertEquals(text, String.valueOf(combo.getSelectedItem()));
	}

	/** Vacations 1 and 2. */
	private static void vacations() throws Exception {
		// Both rows have empty text dates and only millisecond values. INSERT IGNORE leaves rows
		// with IDs 1 or 2 as they are.
		TestProgram.execute(DB, "INSERT IGNORE INTO vacationlist (ID, DateFrom, DateTo, DateFromLong, DateToLong, Description) VALUES "
				+ "(1, '', '', 1784505600000, 1787875200000, 'Sommerferien'), (2, '', '', 1798070400000, 1798934400000, 'Weihnachtsferien')");
	}

	/** Opens the calendar with the button next to the first date field, picks the date and presses OK. */
	private static void chooseDate(Container tab, int[] date) throws Exception {
		chooseDate(tab, 0, date);
	}

	/** Opens the calendar with the n-th calendar button of the tab, picks the date and presses OK. */
	private static void chooseDate(Container tab, int n, int[] date) throws Exception {
		// The calendar buttons are the showing TmsButtons without text, counted in the depth-first
		// order of all.
		List<AbstractButton> buttons = new ArrayList<>();
		for (AbstractButton b : all(tab, AbstractButton.class, new ArrayList<>()))
			if (b instanceof TmsButton && "".equals(b.getText()))
				buttons.add(b);
		AbstractButton b = buttons.get(n);
		// The click runs later because the calendar box is awaited from the test thread.
		SwingUtilities.invokeLater(() -> b.doClick(0));
		Window box = TestProgram.waitForWindow(CalendarBox.class, 10000);
		JCalendar calendar = find((Container) box, JCalendar.class);
		edt(() -> {
			// Only the year, month and day are set; the time of day stays that of getInstance.
			Calendar c = Calendar.getInstance();
			c.set(date[0], date[1], date[2]);
			calendar.setCalendar(c);
		});
		// The button with text 5 confirms the choice. The wait and the empty edt call make sure
		// the box is closed and its handlers have run.
		click((Container) box, ReadIni.getText(5));
		TestProgram.waitUntil(() -> !box.isShowing(), 5000);
		edt(() -> { });
	}

	/** Selects the tree node at the path of names below the root, expanding what lies above it. */
	private static void selectNode(TreeTable treeTable, String... names) throws Exception {
		edt(() -> {
			JTree tree = treeTable.getTree();
			// The walk starts at the root, and each name is matched against the toString of the
			// last node's children; when several match, the last one is taken.
			TreePath path = new TreePath(tree.getModel().getRoot());
			for (String name : names) {
				Object parent = path.getLastPathComponent();
				Object next = null;
				for (int i = 0; i < tree.getModel().getChildCount(parent); i++)
					if (name.equals(tree.getModel().getChild(parent, i).toString()))
						next = tree.getModel().getChild(parent, i);
				// The AssertionError is thrown on the event thread, so it reaches the test wrapped
				// by invokeAndWait.
				if (next == null)
					throw new AssertionError("no node " + name);
				path = path.pathByAddingChild(next);
			}
			// makeVisible expands the nodes above the path so the selection can show.
			tree.makeVisible(path);
			tree.setSelectionPath(path);
		});
	}

	/** Day plans 3-5 with time zones 11-13. */
	private static void dayPlans() throws Exception {
		zones();
		TestProgram.execute(DB, "INSERT IGNORE INTO dayplans (id, Description) VALUES (3, 'Früh'), (4, 'Spät'), (5, 'Nacht')");
		// Each new plan gets one zone row: 3 gets 11, 4 gets 12 and 5 gets 13.
		TestProgram.execute(DB, "INSERT IGNORE INTO dayzone (lfnr, DayplanID, ZoneId) VALUES (0, 3, 11), (0, 4, 12), (0, 5, 13)");
	}

	/**
	 * Door 7 (not yet marked for sending) uses week plan 9 "Sperrwoche", whose days have day
	 * plan 9 "Sperrtag" with zone 19 "Sperrzeit"; it also uses holiday 20, vacation 9 and,
	 * through group 19 "Sperrgruppe", ID medium 19, which has vacation 9.
	 */
	private static void usedPlans() throws Exception {
		// Zone 1 runs from 0 to 3600 (01:00) and zone 19 from 64800 (18:00) to 79200 (22:00).
		TestProgram.execute(DB, "INSERT IGNORE INTO zoneplans (ID, StartZone, EndZone, Description) VALUES "
				+ "(1, 0, 3600, 'Nachtzone'), (19, 64800, 79200, 'Sperrzeit')");
		TestProgram.execute(DB, "INSERT IGNORE INTO dayplans (id, Description) VALUES (9, 'Sperrtag')");
		TestProgram.execute(DB, "INSERT IGNORE INTO dayzone (lfnr, DayplanID, ZoneId) VALUES (0, 9, 19)");
		// Week plan 9 gets 14 rows, WeekDay 0 to 13, all with day plan 9.
		for (int day = 0; day < 14; day++)
			TestProgram.execute(DB, "INSERT IGNORE INTO weekplans (WeekID, WeekDay, DayPlan_ID, WeekDescription) VALUES (9, ?, 9, 'Sperrwoche')", day);
		TestProgram.execute(DB, "INSERT IGNORE INTO parameter (Adresse) VALUES (7)");
		// The UPDATE runs after the INSERT IGNORE, so door 7 is back at '0' even when an earlier
		// test marked it.
		TestProgram.execute(DB, "UPDATE parameter SET N412 = '9', STATUSPAR = '0' WHERE Adresse = 7");
		// Every insert ignores existing keys, so repeated calls add nothing twice and keep the
		// changes earlier tests made.
		TestProgram.execute(DB, "INSERT IGNORE INTO holidayplans (ID, Holiday, Description, SpecialDayPlanId, Type) VALUES (20, 1790812800000, 'Sperrfeiertag', 1, 1)");
		TestProgram.execute(DB, "INSERT IGNORE INTO feiertage (Adresse, Feiertag, HolidayPlanId) VALUES (7, 1, 20)");
		TestProgram.execute(DB, "INSERT IGNORE INTO vacationlist (ID, DateFromLong, DateToLong, Description) VALUES (9, 1790812800000, 1791676800000, 'Sperrferien')");
		TestProgram.execute(DB, "INSERT IGNORE INTO vacation (Address, Id, WeekId) VALUES (7, 9, 9)");
		TestProgram.execute(DB, "INSERT IGNORE INTO imts (ID_IMT, Designation, IMT, Funktion_1, Funktion_2, WeekPlan) VALUES (19, 'Sperrausweis', '900019', '100', '100', '9')");
		TestProgram.execute(DB, "INSERT IGNORE INTO imt2vacation (ID_IMT, ID_Vacation) VALUES (19, 9)");
		TestProgram.execute(DB, "INSERT IGNORE INTO groups (ID_Group, Designation) VALUES (19, 'Sperrgruppe')");
		TestProgram.execute(DB, "INSERT IGNORE INTO imt2group (ID_Group, ID_IMT) VALUES (19, 19)");
		TestProgram.execute(DB, "INSERT IGNORE INTO group2address (ID_Group, Address) VALUES (19, 7)");
	}

	/**
	 * Starts a new zone with text 4306, fills description, start and end in fields 1 to 3, and
	 * clicks text 23; r1 expects each of its tries to be rejected.
	 */
	private static void newZone(Container tab, String description, String start, String end) throws Exception {
		click(tab, ReadIni.getText(4306));
		setText(tab, 1, description);
		setText(tab, 2, start);
		setText(tab, 3, end);
		click(tab, ReadIni.getText(23));
	}

	/** Selects the table row whose first column shows the id. */
	private static void selectRow(JTable table, String id) throws Exception {
		// The first row whose column 0 equals id is selected, and the return ends the search.
		// Without a match, an AssertionError is thrown on the event thread.
		edt(() -> {
			for (int row = 0; row < table.getRowCount(); row++)
				if (id.equals(String.valueOf(table.getValueAt(row, 0)))) {
					table.setRowSelectionInterval(row, row);
					return;
				}
			throw new AssertionError("no row " + id);
		});
	}

	/**
	 * The tab showed exactly these error messages since the last call; their message boxes are closed, as a
	 * user closes them before going on (each is modal on its own thread: while one shows, a question
	 * asked after it returns only once it is closed).
	 */
	private static void assertErrors(String... expected) throws Exception {
		// The empty call lets handler work queued earlier finish, so its messages are recorded
		// before the list is compared.
		edt(() -> { });
		synchronized (errors) {
			// The comparison needs the exact messages in order; the list is then emptied for the
			// next check.
			assertEquals(java.util.Arrays.asList(expected), errors);
			errors.clear();
		}
		// Waits up to 10 seconds until as many boxes show as messages were expected, then closes
		// every one of them.
		TestProgram.waitUntil(() -> errorDialogs().size() >= expected.length, 10000);
		edt(() -> errorDialogs().forEach(Window::dispose));
	}

	/**
	 * Collects the showing JDialogs whose title is text 19, the message boxes that clearErrors and
	 * assertErrors close.
	 */
	private static List<Window> errorDialogs() {
		List<Window> list = new ArrayList<>();
		for (Window w : Window.getWindows())
			if (w instanceof JDialog && w.isShowing() && ReadIni.getText(19).equals(((JDialog) w).getTitle()))
				list.add(w);
		return list;
	}

	/**
	 * Polls the query for up to 5 seconds until its text equals rows; a failing query counts as
	 * not yet.
	 */
	private static void waitFor(String sql, String rows) throws Exception {
		TestProgram.waitUntil(() -> {
			try {
				return query(sql).equals(rows);
			} catch (Exception e) {
				return false;
			}
		}, 5000);
	}

	/** Time zones 11-13 for the plans of a test. */
	private static void zones() throws Exception {
		// Zones below 11 are deleted, including those d1 left. The new ones are 11 (06:00 to
		// 12:00), 12 (13:00 to 18:00) and 13 (20:00 to 22:00) in seconds.
		TestProgram.execute(DB, "DELETE FROM zoneplans WHERE ID < 11");
		TestProgram.execute(DB, "INSERT IGNORE INTO zoneplans (ID, StartZone, EndZone, Description) VALUES "
				+ "(11, 21600, 43200, 'Vormittag'), (12, 46800, 64800, 'Nachmittag'), (13, 72000, 79200, 'Abend')");
	}

	/**
	 * Selects the tab on the event thread before returning its component, so the fields counted
	 * afterward are the ones showing.
	 */
	private static Container tab(int index) throws Exception {
		edt(() -> drafts.setSelectedIndex(index));
		return (Container) drafts.getComponentAt(index);
	}

	/**
	 * Waits until r has run on the event thread. Anything r throws arrives as
	 * InvocationTargetException, and invokeAndWait must not be called from the event thread
	 * itself.
	 */
	static void edt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	/**
	 * Checked and runtime exceptions from c are kept and thrown again unwrapped on the caller's
	 * thread; an Error still arrives wrapped by invokeAndWait.
	 */
	static <T> T edt(Callable<T> c) throws Exception {
		AtomicReference<T> ref = new AtomicReference<>();
		AtomicReference<Exception> ex = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				ref.set(c.call());
			} catch (Exception e) {
				ex.set(e);
			}
		});
		if (ex.get() != null)
			throw ex.get();
		return ref.get();
	}

	/**
	 * Delegates to TestProgram.find, which the tests use to reach panels, tables, lists and tree
	 * tables.
	 */
	static <T extends Component> T find(Container c, Class<T> type) {
		return TestProgram.find(c, type);
	}

	/** All showing components of a type below c, depth first. */
	static <T> List<T> all(Component c, Class<T> type, List<T> list) {
		// Only showing components count, so the index of a field depends on which panels are
		// visible at that moment.
		if (type.isInstance(c) && c.isShowing())
			list.add(type.cast(c));
		// Children are visited in their container order, so the list follows the component tree
		// depth first.
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents())
				all(child, type, list);
		return list;
	}

	static AbstractButton button(Container c, String text) {
		// The '&' characters are removed from the wanted text before comparing, and the first
		// match in depth-first order is returned.
		for (AbstractButton b : all(c, AbstractButton.class, new ArrayList<>()))
			if (text.replace("&", "").equals(b.getText()))
				return b;
		throw new AssertionError("no button " + text);
	}

	/**
	 * doClick runs inside invokeAndWait, so this returns only after the handler has returned.
	 */
	static void click(Container c, String text) throws Exception {
		AbstractButton b = button(c, text);
		edt(() -> b.doClick(0));
	}

	/** Clicks a button whose handler opens a modal dialog, and returns at once. */
	static void clickLater(Container c, String text) {
		// The click is queued and this returns before it runs, leaving the test thread free to
		// find and answer the dialog.
		AbstractButton b = button(c, text);
		SwingUtilities.invokeLater(() -> b.doClick(0));
	}

	/** The n-th showing text field of c, counting from 0. */
	static JTextComponent field(Container c, int n) {
		// An n past the last showing field throws IndexOutOfBoundsException.
		return all(c, JTextComponent.class, new ArrayList<>()).get(n);
	}

	static void setText(Container c, int n, String text) throws Exception {
		JTextComponent f = field(c, n);
		edt(() -> f.setText(text));
	}

	/**
	 * getText returns a value, so this call uses the Callable overload of edt and brings the text
	 * back to the test thread.
	 */
	static String text(Container c, int n) throws Exception {
		JTextComponent f = field(c, n);
		return edt(() -> f.getText());
	}

	/** Waits for a showing modal dialog and presses its button with the given text. */
	static void answer(String buttonText) throws Exception {
		// The one-element array lets the polling lambda hand over the button. When several showing
		// dialogs have a match, the last one found is pressed.
		AbstractButton[] found = new AbstractButton[1];
		TestProgram.waitUntil(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing())
					for (AbstractButton b : all(w, AbstractButton.class, new ArrayList<>()))
						if (buttonText.replace("&", "").equals(b.getText()))
							found[0] = b;
			return found[0] != null;
		}, 10000);
		edt(() -> found[0].doClick(0));
	}

	/** The rows of a query, columns separated by blanks, each row ended by ';'. */
	static String query(String sql) throws Exception {
		// Each call opens and closes its own connection. A null column is appended as "null", and
		// a query with no rows gives "".
		StringBuilder sb = new StringBuilder();
		try (Connection con = DriverManager.getConnection(TestProgram.SERVER + DB, TestProgram.USER, TestProgram.PASSWORD);
				ResultSet rs = con.createStatement().executeQuery(sql)) {
			// Column count comes from the metadata, so any SELECT, including SELECT *, is rendered
			// in full.
			int n = rs.getMetaData().getColumnCount();
			while (rs.next()) {
				for (int i = 1; i <= n; i++)
					sb.append(i > 1 ? " " : "").append(rs.getString(i));
				sb.append(';');
			}
		}
		return sb.toString();
	}
}
