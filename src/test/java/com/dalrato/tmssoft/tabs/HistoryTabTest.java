/*
 * Drives the History tab of a program started on its own database, with three Historie rows seeded
 * by history() before the tab is selected. The tests run in name order and share one frame and
 * view, so each inherits what the one before left: a_ adds a fourth row, b_ turns the filters on
 * and then off again, and d_ deletes one row. userFilter reads a user's stored filter columns
 * straight from the User table, so the dialog's effect is checked in the database as well as on
 * screen.
 */
package com.dalrato.tmssoft.tabs;

import static com.dalrato.tmssoft.tabs.TabHelp.answer;
import static com.dalrato.tmssoft.tabs.TabHelp.assertLogged;
import static com.dalrato.tmssoft.tabs.TabHelp.click;
import static com.dalrato.tmssoft.tabs.TabHelp.clickLater;
import static com.dalrato.tmssoft.tabs.TabHelp.find;
import static com.dalrato.tmssoft.tabs.TabHelp.findAll;
import static com.dalrato.tmssoft.tabs.TabHelp.onEdt;
import static com.dalrato.tmssoft.tabs.TabHelp.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.GregorianCalendar;
import java.util.List;

import javax.print.PrintServiceLookup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.dalrato.tmssoft.TMSFrame;
import com.dalrato.tmssoft.TestProgram;
import com.dalrato.tmssoft.inputfield.InputAddressField;
import com.dalrato.tmssoft.inputfield.SpinField;
import com.dalrato.tmssoft.panel.HistoryFilter;
import com.dalrato.tmssoft.panel.dialogs.ListBox;
import com.dalrato.tmssoft.tool.DateTimeTool;
import com.dalrato.tmssoft.tool.ReadIni;

/**
 * History tab (ViewHistory) from the program's start: view and refresh, the filter dialog stored
 * per user, printing, delete and acknowledge.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class HistoryTabTest {

	private static final String DB = "tms_test_history";
	/**
	 * A second user (rights 101) whose filter row must stay at its defaults while the logged-in
	 * user saves filters.
	 */
	private static final String OTHER = "testother";
	private static TMSFrame frame;
	private static ViewHistory view;

	@BeforeClass
	public static void start() throws Exception {
		frame = TestProgram.start(DB);
		// Rows on 1, 5 and 10 December 2026; b_'s window of 4 to 11 December keeps the 5th and
		// 10th, and its alert pick then keeps only the 10th.
		history("20261201100000", " FF FF", "259");
		history("20261205100000", " 00 00", "261");
		history("20261210100000", " FF FF", "259");
		TestProgram.execute(DB, "INSERT INTO User (Name, Rechte) VALUES (?, 101)", OTHER);
		// Selected last, so the tab loads with all three seeded rows.
		view = (ViewHistory) TabHelp.selectTab(frame.tabPane, ViewHistory.class);
	}

	@AfterClass
	public static void drop() throws Exception {
		TestProgram.dropDatabase(DB);
	}

	/**
	 * Every row is for address 1; zeit is stored as the 14-digit text given, which is what column
	 * 3 of the table shows.
	 */
	private static void history(String zeit, String alarmart, String source) throws Exception {
		TestProgram.execute(DB, "INSERT INTO Historie (Adresse, Zeit, Alarmart, AlertSource) VALUES (1, ?, ?, ?)", zeit, alarmart, source);
	}

	/** The tab shows the rows; refresh adds a new one. */
	@Test
	public void a_viewAndRefresh() throws Exception {
		assertEquals(3, view.getTable().getRowCount());
		assertEquals(ReadIni.getText(1671), view.getTable().getModel().getValueAt(0, 5));
		// The fourth row is counted only after the click on 1942 refreshes the table.
		history("20261212100000", " 00 00", "261");
		click(view, 1942);
		assertEquals(4, view.getTable().getRowCount());
	}

	/** Date, list and number fields of the filter; stored for the logged-in user only. */
	@Test
	public void b_filterIsStoredPerUser() throws Exception {
		HistoryFilter dialog = openFilter();
		JPanel start = panel(dialog, "ActionStart");
		List<JTextField> fields = findAll(start, JTextField.class);
		// GregorianCalendar months start at 0, so 11 is December: from is 4 December 2026 00:00
		// and to is 11 December 00:00, local time.
		long from = new GregorianCalendar(2026, 11, 4, 0, 0, 0).getTimeInMillis();
		long to = new GregorianCalendar(2026, 11, 11, 0, 0, 0).getTimeInMillis();
		onEdt(() -> {
			find(start, JCheckBox.class).doClick();
			// The four text fields of ActionStart, in component order: from date, from time, to
			// date, to time.
			fields.get(0).setText(DateTimeTool.getDateText(from));
			fields.get(1).setText(DateTimeTool.getTimeText(from));
			fields.get(2).setText(DateTimeTool.getDateText(to));
			fields.get(3).setText(DateTimeTool.getTimeText(to));
			find(panel(dialog, "Limit"), JCheckBox.class).doClick();
			find(panel(dialog, "Limit"), SpinField.class).setValue(20);
			find(panel(dialog, "AlertComm"), JCheckBox.class).doClick();
			find(panel(dialog, "Address"), JCheckBox.class).doClick();
			find(panel(dialog, "Address"), JComboBox.class).setSelectedIndex(1);
			find(panel(dialog, "Address"), InputAddressField.class).setText("0");
		});
		// the list: alert " FF FF" (entry 22)
		JButton list = null;
		// Keeps the last button of the AlertComm panel, the one that opens the list.
		for (JButton b : findAll(panel(dialog, "AlertComm"), JButton.class))
			list = b;
		JButton open = list;
		// Clicked later so this thread can go on and wait for the ListBox window.
		SwingUtilities.invokeLater(open::doClick);
		ListBox box = (ListBox) TestProgram.waitForWindow(ListBox.class, 10000);
		onEdt(() -> box.setSelected(new int[] { 22 }));
		click(box, 1);
		TestProgram.waitUntil(() -> !box.isShowing(), 10000);
		// opened again and cancelled, the list keeps that pick
		SwingUtilities.invokeLater(open::doClick);
		TestProgram.waitUntil(() -> box.isShowing(), 10000);
		// 31 cancels; the "22:" asserted below shows the earlier pick survived.
		click(box, 31);
		TestProgram.waitUntil(() -> !box.isShowing(), 10000);
		click(dialog, 1);
		TestProgram.waitUntil(() -> !dialog.isShowing(), 10000);
		// An empty EDT task lets events queued by closing the dialog run before the table is read.
		onEdt(() -> { });

		assertEquals(1, view.getTable().getRowCount());
		assertEquals("20261210100000", view.getTable().getModel().getValueAt(0, 3));
		// Order as in userFilter: time filter on, list text "22:", limit on, limit 20, then from
		// and to in milliseconds.
		assertEquals("1|22:|1|20|" + from + "|" + to, userFilter(TestProgram.USER));
		assertEquals("0||0||0|0", userFilter(OTHER));
		assertEquals("1", value(DB, "SELECT AddressIndex FROM User WHERE Name = ?", TestProgram.USER));

		// opened again, the dialog shows the stored values; all filters off again
		HistoryFilter again = openFilter();
		assertEquals(20, find(panel(again, "Limit"), SpinField.class).getValue());
		assertEquals(1, find(panel(again, "Address"), JComboBox.class).getSelectedIndex());
		assertEquals(DateTimeTool.getDateText(to), findAll(panel(again, "ActionStart"), JTextField.class).get(2).getText());
		onEdt(() -> {
			// Each panel's checkbox is clicked once more, which turns its filter off.
			for (String p : new String[] { "ActionStart", "Limit", "AlertComm", "Address" })
				find(panel(again, p), JCheckBox.class).doClick();
		});
		click(again, 1);
		TestProgram.waitUntil(() -> !again.isShowing(), 10000);
		onEdt(() -> { });
		assertEquals(4, view.getTable().getRowCount());
	}

	/** Printing goes to the print service of this machine (CUPS' PDF printer). */
	@Test
	public void c_printToThePrintService() throws Exception {
		// Fails with this message when the machine has no default printer.
		assertNotNull("no print service on this machine (CUPS with a default printer)", PrintServiceLookup.lookupDefaultPrintService());
		File out = new File(System.getProperty("user.home"), "PDF");
		// Counts the files in ~/PDF beforehand, 0 if the folder is absent, so only a new file
		// proves the print.
		int before = out.isDirectory() ? out.list().length : 0;
		click(view, 91);
		approveServiceDialog(); // page format
		approveServiceDialog(); // printer
		// The job counts as printed once the folder holds more files than before, within 30
		// seconds.
		TestProgram.waitUntil(() -> out.isDirectory() && out.list().length > before, 30000);
	}

	/** Delete asks first and removes the selected row; acknowledge marks every open row. */
	@Test
	public void d_deleteAndAcknowledge() throws Exception {
		// With no row selected, delete is confirmed, logs 3028, and the count stays at 4.
		clickLater(view, 1117);
		answer(ReadIni.getText(1020), ReadIni.getText(6));
		assertLogged(ReadIni.getText(3028));
		assertEquals("4", value(DB, "SELECT COUNT(*) FROM Historie"));

		JTable table = view.getTable();
		onEdt(() -> table.setRowSelectionInterval(0, 0));
		// The LfNr in column 0 is read before deleting, so the check below can look that row up.
		Object lfnr = table.getValueAt(0, 0);
		clickLater(view, 1117);
		answer(ReadIni.getText(1020), ReadIni.getText(6));
		TestProgram.waitUntil(() -> table.getRowCount() == 3, 10000);
		assertEquals("0", value(DB, "SELECT COUNT(*) FROM Historie WHERE LfNr = ?", lfnr));

		click(view, 6610);
		// Acknowledge (6610) fills Quser on every row, and MIN(Quser) begins with the logged-in
		// user's name.
		assertEquals("0", value(DB, "SELECT COUNT(*) FROM Historie WHERE Quser IS NULL"));
		assertTrue(value(DB, "SELECT MIN(Quser) FROM Historie").startsWith(TestProgram.USER));
	}

	// ---------------------------------------------------------------- helpers

	private static HistoryFilter openFilter() throws Exception {
		// Clicked later so that waitForWindow can pick up the dialog once it shows.
		clickLater(view, 496);
		return (HistoryFilter) TestProgram.waitForWindow(HistoryFilter.class, 10000);
	}

	private static JPanel panel(Container c, String name) {
		for (JPanel p : findAll(c, JPanel.class))
			if (name.equals(p.getName()))
				return p;
		throw new AssertionError("no panel " + name);
	}

	/** Time filter on, list text, limit on, limit text, from, to of a user's row. */
	private static String userFilter(String user) throws Exception {
		// Its own JDBC connection, closed with the statement; rs.next() expects the user's row to
		// exist.
		try (Connection con = DriverManager.getConnection(TestProgram.SERVER + DB, TestProgram.USER, TestProgram.PASSWORD);
				PreparedStatement ps = con.prepareStatement("SELECT ActionStartFilterOn, AlertCommFilterText, LimitFilterOn, LimitFilterText,"
						+ " ActionStartFromTimeFilter, ActionStartToTimeFilter FROM User WHERE Name = ?")) {
			ps.setString(1, user);
			ResultSet rs = ps.executeQuery();
			rs.next();
			// getString returns null for a SQL NULL, which would appear here as the text "null".
			return rs.getString(1) + "|" + rs.getString(2) + "|" + rs.getString(3) + "|" + rs.getString(4) + "|" + rs.getString(5) + "|" + rs.getString(6);
		}
	}

	/** The Java print dialogs (sun.print.ServiceDialog): press their default button. */
	private static void approveServiceDialog() throws Exception {
		// A one-element array carries the dialog out of the lambda; the last showing ServiceDialog
		// found is the one kept.
		JDialog[] found = new JDialog[1];
		TestProgram.waitUntil(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && w.getClass().getName().equals("sun.print.ServiceDialog"))
					found[0] = (JDialog) w;
			return found[0] != null;
		}, 20000);
		JDialog d = found[0];
		onEdt(() -> d.getRootPane().getDefaultButton().doClick());
		// Waiting for it to close keeps the next call from finding this same dialog again.
		TestProgram.waitUntil(() -> !d.isShowing(), 10000);
	}
}
