/*
 * Drives the Admin tab of a running program against its own test database. start() drops leftover
 * accounts, creates the database with two doors and selects the ViewUser tab; drop() cleans up
 * afterwards. The tests run in name order and share the frame, the database and the users they
 * create, so later tests depend on earlier ones: CARL from doorRightsTakeAProfile stays, and
 * userErrorsAreRefused runs while TestProgram.USER is still the only administrator. Each step goes
 * through Swing on the event thread, and database accounts are checked by opening a JDBC
 * connection as that account.
 */
package com.dalrato.tmssoft.tabs;

import static com.dalrato.tmssoft.tabs.TabHelp.answer;
import static com.dalrato.tmssoft.tabs.TabHelp.assertLogged;
import static com.dalrato.tmssoft.tabs.TabHelp.click;
import static com.dalrato.tmssoft.tabs.TabHelp.dialog;
import static com.dalrato.tmssoft.tabs.TabHelp.find;
import static com.dalrato.tmssoft.tabs.TabHelp.findAll;
import static com.dalrato.tmssoft.tabs.TabHelp.onEdt;
import static com.dalrato.tmssoft.tabs.TabHelp.selectTab;
import static com.dalrato.tmssoft.tabs.TabHelp.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Enumeration;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPasswordField;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.dalrato.tmssoft.TMSFrame;
import com.dalrato.tmssoft.TestProgram;
import com.dalrato.tmssoft.inputfield.DoorsComboBox;
import com.dalrato.tmssoft.inputfield.ProfileComboBox;
import com.dalrato.tmssoft.inputfield.UsersComboBox;
import com.dalrato.tmssoft.inputfield.VisualComboBox;
import com.dalrato.tmssoft.panel.DoorRightsPanel;
import com.dalrato.tmssoft.panel.ProfileRightsPanel;
import com.dalrato.tmssoft.panel.UserPanel;
import com.dalrato.tmssoft.panel.dialogs.CheckPassBox;
import com.dalrato.tmssoft.tool.ReadIni;

/**
 * Admin tab (ViewUser) from the program's start: users with their database accounts, door rights
 * per user, rights profiles, and the question when a tab with unsaved changes is left.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AdminTabTest {

	/**
	 * Fixed database name. TestProgram.start creates it and drop() removes it.
	 */
	private static final String DB = "tms_test_admin";
	/** database accounts are server-wide: unique names, dropped at the end */
	private static final String ANNA = "testanna", BERT = "testbert", CARL = "testcarl", DORA = "testdora", ERIK = "testerik";
	/**
	 * Shared by all tests and set once in start().
	 */
	private static TMSFrame frame;
	private static ViewUser view;

	/**
	 * Runs once before the first test. Accounts are dropped before the program starts, so the test
	 * names are free even after an aborted earlier run.
	 */
	@BeforeClass
	public static void start() throws Exception {
		dropAccounts();
		frame = TestProgram.start(DB);
		// Two doors, so every user gets two door_rights rows (asserted as "2") and the doors combo
		// box of DoorRightsPanel holds two items.
		for (int i = 0; i < 2; i++)
			TestProgram.newDoor(2, "13");
		// selectTab returns the selected component, which is cast to the tab type it was asked
		// for.
		view = (ViewUser) selectTab(frame.tabPane, ViewUser.class);
	}

	@AfterClass
	public static void drop() throws Exception {
		dropAccounts();
		TestProgram.dropDatabase(DB);
	}

	private static void dropAccounts() throws Exception {
		// Connects to the server without a database name, because accounts live at server level.
		try (Connection con = DriverManager.getConnection(TestProgram.SERVER, TestProgram.USER, TestProgram.PASSWORD)) {
			// Each name is dropped for both hosts, '%' and 'localhost'. IF EXISTS keeps a missing
			// account from raising an SQLException.
			for (String u : new String[] { ANNA, BERT, CARL, DORA, ERIK })
				con.createStatement().execute("DROP USER IF EXISTS '" + u + "'@'%', '" + u + "'@'localhost'");
		}
	}

	/** New user, password entry, save; second user as administrator; password, profile, back, delete. */
	@Test
	public void usersAreSavedWithTheirDatabaseAccounts() throws Exception {
		UserPanel up = subTab(UserPanel.class);
		createUser(up, ANNA, "Benutzer", "anna-pw1");
		createUser(up, BERT, "Administrator", "bert-pw1");

		// The stored rights number follows the profile: Benutzer gives 101 and Administrator gives
		// 111. Each user's two door rows take the same number.
		assertEquals("101", value(DB, "SELECT Rechte FROM User WHERE Name = ?", ANNA));
		assertEquals("111", value(DB, "SELECT Rechte FROM User WHERE Name = ?", BERT));
		assertEquals("2", value(DB, "SELECT COUNT(*) FROM door_rights WHERE User = ? AND Rights = 101", ANNA));
		assertTrue(canLogin(ANNA, "anna-pw1"));
		assertTrue(canLogin(BERT, "bert-pw1"));

		// new password and profile for the first user
		selectUser(up, ANNA);
		// The new password only takes effect with the save click below. After it, the old password
		// no longer logs in.
		enterPassword(up, "anna-pw2");
		selectProfile(up, "Bediener");
		click(up, 23);
		assertTrue(canLogin(ANNA, "anna-pw2"));
		assertFalse(canLogin(ANNA, "anna-pw1"));
		assertEquals("108", value(DB, "SELECT Rechte FROM User WHERE Name = ?", ANNA));
		assertEquals("2", value(DB, "SELECT COUNT(*) FROM door_rights WHERE User = ? AND Rights = 108", ANNA));

		// back restores the stored profile
		selectProfile(up, "Gast");
		// Choosing another profile marks the panel unsaved. The click that follows (back, per the
		// test's comment) makes it saved again and shows 108 once more.
		assertFalse(up.isSaved());
		click(up, 173);
		assertTrue(up.isSaved());
		assertEquals("108", find(up, ProfileComboBox.class).getSelectedProfile());

		// delete removes the rows and the database account
		click(up, 301);
		assertEquals("0", value(DB, "SELECT COUNT(*) FROM User WHERE Name = ?", ANNA));
		assertEquals("0", value(DB, "SELECT COUNT(*) FROM door_rights WHERE User = ?", ANNA));
		// mysql.user shows that the server account itself is gone, not only the program's rows.
		assertEquals("0", value(DB, "SELECT COUNT(*) FROM mysql.user WHERE User = ?", ANNA));

		// a second administrator may be deleted
		selectUser(up, BERT);
		click(up, 301);
		assertEquals("0", value(DB, "SELECT COUNT(*) FROM mysql.user WHERE User = ?", BERT));
	}

	/** A new user whose visualisation (5137) is taken from another user gets that user's tree, a door in two areas too. */
	@Test
	public void newUserTakesAnotherUsersVisualisation() throws Exception {
		// Two areas of door 1 belong to TestProgram.USER, and the new user takes over exactly
		// these paths.
		for (String path : new String[] { "Gebäude/", "Gebäude/Lager/" })
			TestProgram.execute(DB, "INSERT INTO visual (Adresse, Path, Notify, User) VALUES (1, ?, 65535, ?)", path, TestProgram.USER);
		UserPanel up = subTab(UserPanel.class);
		onEdt(up::load);
		click(up, 223);
		// The editor text and the selected item are both set, in the same order createUser uses.
		onEdt(() -> find(up, UsersComboBox.class).getEditor().setItem(ERIK));
		onEdt(() -> find(up, UsersComboBox.class).setSelectedItem(ERIK));
		selectProfile(up, "Gast");
		onEdt(() -> find(up, VisualComboBox.class).setSelectedItem(TestProgram.USER));
		enterPassword(up, "erik-pw1");
		click(up, 23);
		// ORDER BY Path gives a fixed result: "Gebäude/" sorts before "Gebäude/Lager/" because it
		// is a prefix of it.
		assertEquals("Gebäude/;Gebäude/Lager/", value(DB, "SELECT GROUP_CONCAT(Path ORDER BY Path SEPARATOR ';') FROM visual WHERE User = ?", ERIK));
	}

	/** Save without password, a too long name, and the last administrator are refused. */
	@Test
	public void userErrorsAreRefused() throws Exception {
		UserPanel up = subTab(UserPanel.class);
		click(up, 223);
		onEdt(() -> find(up, UsersComboBox.class).setSelectedItem(DORA));
		click(up, 23);
		// No password was entered, so saving is refused with text 1953 (arguments 5 and 16). The
		// click after it discards the entry, and the count of 0 shows nothing was stored.
		assertLogged(ReadIni.getText(1953, new String[] { "5", "16" }));
		click(up, 173);
		assertEquals("0", value(DB, "SELECT COUNT(*) FROM User WHERE Name = ?", DORA));

		// The name has 24 characters and is refused with text 1508.
		createUser(up, "test_name_longer_than_16", "Gast", "secret-1");
		assertLogged(ReadIni.getText(1508));
		click(up, 173);
		assertEquals("0", value(DB, "SELECT COUNT(*) FROM User WHERE Name LIKE 'test_name%'"));

		// Tests run in name order, so TestProgram.USER is the only administrator at this point.
		// Deleting it and switching it to Gast are both refused with text 220 naming that user,
		// and its rights stay 111.
		selectUser(up, TestProgram.USER);
		click(up, 301);
		assertLogged(ReadIni.getText(220, new String[] { TestProgram.USER }));
		assertEquals("1", value(DB, "SELECT COUNT(*) FROM User WHERE Name = ?", TestProgram.USER));
		selectProfile(up, "Gast");
		click(up, 23);
		assertLogged(ReadIni.getText(220, new String[] { TestProgram.USER }));
		click(up, 173);
		assertEquals("111", value(DB, "SELECT Rechte FROM User WHERE Name = ?", TestProgram.USER));

		// New with the name of an existing user leaves the user selected before unchanged
		createUser(up, DORA, "Gast", "dora-pw1");
		click(up, 223);
		onEdt(() -> find(up, UsersComboBox.class).getEditor().setItem(TestProgram.USER));
		onEdt(() -> find(up, UsersComboBox.class).setSelectedItem(TestProgram.USER));
		selectProfile(up, "Bediener");
		enterPassword(up, "dora-pw2");
		click(up, 23);
		assertEquals("100", value(DB, "SELECT Rechte FROM User WHERE Name = ?", DORA));
		assertTrue(canLogin(DORA, "dora-pw1"));
		assertLogged(ReadIni.getText(305));
		click(up, 173);
	}

	/** A door of a user gets another profile ("new profile", choice, save). */
	@Test
	public void doorRightsTakeAProfile() throws Exception {
		UserPanel up = subTab(UserPanel.class);
		createUser(up, CARL, "Benutzer", "carl-pw1");
		// TestProgram.USER is selected first, then CARL.
		selectUser(up, TestProgram.USER);
		selectUser(up, CARL);
		DoorRightsPanel dp = subTab(DoorRightsPanel.class);
		DoorsComboBox doors = find(dp, DoorsComboBox.class);
		assertEquals(2, doors.getItemCount());
		onEdt(() -> doors.setSelectedIndex(1));
		String door = doors.getAddressString();
		ProfileComboBox profiles = find(dp, ProfileComboBox.class);
		// A Benutzer's door shows profile 101, and the box stays disabled until button 1177 is
		// clicked.
		assertEquals("101", profiles.getSelectedProfile());
		assertFalse(profiles.isEnabled());
		click(dp, 1177);
		assertTrue(profiles.isEnabled());
		selectProfile(dp, "Gast");
		assertFalse(dp.isSaved());
		click(dp, 23);
		assertTrue(dp.isSaved());
		// Only the chosen door changes to 100 and takes profile 100's VISUAL value from its 'ALL'
		// row. The other door keeps 101.
		assertEquals("100", value(DB, "SELECT Rights FROM door_rights WHERE User = ? AND Door = ?", CARL, door));
		assertEquals(value(DB, "SELECT VISUAL FROM rights_profiles WHERE Profile = 100 AND Device = 'ALL'"),
				value(DB, "SELECT VISUAL FROM door_rights WHERE User = ? AND Door = ?", CARL, door));
		assertEquals("101", value(DB, "SELECT Rights FROM door_rights WHERE User = ? AND Door <> ?", CARL, door));
	}

	/** A door right without a value (NULL, in a column that allows it) is reported when the door's rights load. */
	@Test
	public void doorRightsReportARightWithoutValue() throws Exception {
		// One existing ROOT value is kept so it can be written back.
		String root = value(DB, "SELECT MIN(ROOT) FROM door_rights WHERE User = ?", TestProgram.USER);
		// The column only accepts NULL after this change. The finally block sets the NULL rows
		// back to the kept value before the column is made NOT NULL again, so no NULL remains when
		// that constraint returns.
		TestProgram.execute(DB, "ALTER TABLE door_rights MODIFY ROOT CHAR(1) NULL DEFAULT 'F'");
		try {
			TestProgram.execute(DB, "UPDATE door_rights SET ROOT = NULL WHERE User = ?", TestProgram.USER);
			// The user is selected on UserPanel, and switching to DoorRightsPanel loads that
			// user's door rights, which logs the message.
			selectUser(subTab(UserPanel.class), TestProgram.USER);
			subTab(DoorRightsPanel.class);
			assertLogged("load() ProfileTreePane-unknown element on database");
		} finally {
			TestProgram.execute(DB, "UPDATE door_rights SET ROOT = ? WHERE ROOT IS NULL", root);
			TestProgram.execute(DB, "ALTER TABLE door_rights MODIFY ROOT CHAR(1) NOT NULL DEFAULT 'F'");
		}
	}

	/** New profile, a right changed and saved, delete; system and used profiles stay. */
	@Test
	public void profilesAreCreatedChangedAndDeleted() throws Exception {
		ProfileRightsPanel pp = subTab(ProfileRightsPanel.class);
		ProfileComboBox box = find(pp, ProfileComboBox.class);
		click(pp, 1165);
		onEdt(() -> box.setSelectedItem("Test Profil"));
		click(pp, 23);
		// The saved new profile gets number 99 with nine rows, the same count system profile 100
		// has.
		assertEquals("9", value(DB, "SELECT COUNT(*) FROM rights_profiles WHERE Profile = 99 AND Description = 'Test Profil'"));
		assertEquals("99", box.getSelectedProfile());

		String before = value(DB, "SELECT INITIAL FROM rights_profiles WHERE Profile = 99 AND Device = 'ALL'");
		// Clicking the check box of right 1632 flips the 'ALL' row's INITIAL value: T becomes F
		// and F becomes T.
		onEdt(() -> right(pp, 1632).doClick());
		assertFalse(pp.isSaved());
		click(pp, 23);
		assertTrue(pp.isSaved());
		assertEquals("T".equals(before) ? "F" : "T", value(DB, "SELECT INITIAL FROM rights_profiles WHERE Profile = 99 AND Device = 'ALL'"));

		// a profile still used by a door stays
		TestProgram.execute(DB, "UPDATE door_rights SET Rights = 99 WHERE User = ?", TestProgram.USER);
		click(pp, 301);
		assertLogged(ReadIni.getText(1170));
		TestProgram.execute(DB, "UPDATE door_rights SET Rights = 111 WHERE User = ?", TestProgram.USER);
		click(pp, 301);
		assertEquals("0", value(DB, "SELECT COUNT(*) FROM rights_profiles WHERE Profile = 99"));

		// system profiles and an empty name
		onEdt(() -> box.setSelectedItem("Gast"));
		// Gast is a system profile: deleting it is refused with text 1172 and its nine rows stay.
		// New followed by save with no name is refused with text 157.
		click(pp, 301);
		assertLogged(ReadIni.getText(1172));
		assertEquals("9", value(DB, "SELECT COUNT(*) FROM rights_profiles WHERE Profile = 100"));
		click(pp, 1165);
		click(pp, 23);
		assertLogged(ReadIni.getText(157));
	}

	/** Leaving a sub-tab or the Admin tab with unsaved changes asks; Cancel stays, Yes leaves. */
	@Test
	public void leavingUnsavedChangesAsks() throws Exception {
		UserPanel up = subTab(UserPanel.class);
		selectUser(up, TestProgram.USER);
		selectProfile(up, "Gast");
		JTabbedPane inner = find(view, JTabbedPane.class);
		// invokeLater keeps this thread free to answer the question (text 101). Cancel (1016)
		// leaves the inner tab at index 0.
		SwingUtilities.invokeLater(() -> inner.setSelectedIndex(2));
		answer(ReadIni.getText(101), ReadIni.getText(1016));
		assertEquals(0, inner.getSelectedIndex());

		int admin = frame.tabPane.getSelectedIndex();
		int log = frame.tabPane.indexOfComponent(find(frame.tabPane, ViewMonitor.class));
		// Switching to the ViewMonitor tab asks again, and Yes (text 6) leaves without saving. On
		// return the tab counts as saved, and TestProgram.USER keeps 111, which
		// userErrorsAreRefused relies on.
		SwingUtilities.invokeLater(() -> frame.tabPane.setSelectedIndex(log));
		answer(ReadIni.getText(101), ReadIni.getText(6));
		TestProgram.waitUntil(() -> frame.tabPane.getSelectedIndex() == log, 10000);
		selectTab(frame.tabPane, ViewUser.class);
		assertEquals(admin, frame.tabPane.getSelectedIndex());
		assertTrue(view.isSaved());
	}

	// ---------------------------------------------------------------- helpers

	private static void createUser(UserPanel up, String name, String profile, String password) throws Exception {
		click(up, 223);
		onEdt(() -> find(up, UsersComboBox.class).getEditor().setItem(name));
		onEdt(() -> find(up, UsersComboBox.class).setSelectedItem(name));
		selectProfile(up, profile);
		enterPassword(up, password);
		click(up, 23);
	}

	private static void selectUser(UserPanel up, String name) throws Exception {
		onEdt(() -> find(up, UsersComboBox.class).setSelectedItem(name));
	}

	/**
	 * Takes a Container because it is used on both UserPanel and DoorRightsPanel.
	 */
	private static void selectProfile(Container c, String description) throws Exception {
		onEdt(() -> find(c, ProfileComboBox.class).setSelectedItem(description));
	}

	/** The password entry: ">>" opens CheckPassBox, the password is typed twice, OK. */
	private static void enterPassword(UserPanel up, String password) throws Exception {
		// If several buttons read ">>", the last one found is used.
		JButton open = null;
		for (JButton b : findAll(up, JButton.class))
			if (">>".equals(b.getText()))
				open = b;
		// The lambda needs an effectively final copy, because open is assigned inside the loop.
		JButton o = open;
		// invokeLater lets this thread wait for the CheckPassBox window and fill it while the
		// click's handler runs.
		SwingUtilities.invokeLater(o::doClick);
		Window box = TestProgram.waitForWindow(CheckPassBox.class, 10000);
		onEdt(() -> {
			// Every password field gets the same text, so the entry and its repeat match.
			for (JPasswordField f : findAll(box, JPasswordField.class))
				f.setText(password);
		});
		click(box, 1);
		TestProgram.waitUntil(() -> !box.isShowing(), 10000);
	}

	/** Selects a sub-tab of the Admin tab; a question left by an earlier failure is answered Yes. */
	private static <T extends Component> T subTab(Class<T> type) throws Exception {
		// Selection is queued on the event thread. The wait ends once the tab is selected or a
		// question with text 101 has appeared.
		JTabbedPane inner = find(view, JTabbedPane.class);
		T tab = type.cast(find(inner, type));
		SwingUtilities.invokeLater(() -> inner.setSelectedComponent(tab));
		TestProgram.waitUntil(() -> inner.getSelectedComponent() == tab || dialog(ReadIni.getText(101)) != null, 10000);
		// A question left by an earlier step is answered Yes (text 6), and then the tab switch
		// completes.
		if (inner.getSelectedComponent() != tab)
			answer(ReadIni.getText(101), ReadIni.getText(6));
		TestProgram.waitUntil(() -> inner.getSelectedComponent() == tab, 10000);
		// An empty task on the event thread returns only after the events queued by the switch
		// have run.
		onEdt(() -> { });
		return tab;
	}

	/** The check box of the rights tree with text number text. */
	private static JCheckBox right(Container c, int text) {
		JTree tree = find(c, JTree.class);
		// Visits every node depth first and compares the text of each check box user object with
		// text number text. If no node matches, AssertionError is thrown.
		Enumeration<?> e = ((DefaultMutableTreeNode) tree.getModel().getRoot()).depthFirstEnumeration();
		while (e.hasMoreElements()) {
			Object o = ((DefaultMutableTreeNode) e.nextElement()).getUserObject();
			if (o instanceof JCheckBox && ReadIni.getText(text).equals(((JCheckBox) o).getText()))
				return (JCheckBox) o;
		}
		throw new AssertionError("no right " + text);
	}

	/**
	 * Logs in to the test database as that account. Any SQLException, whether a wrong password or
	 * a missing account, returns false.
	 */
	private static boolean canLogin(String user, String password) {
		try (Connection con = DriverManager.getConnection(TestProgram.SERVER + DB, user, password)) {
			return true;
		} catch (SQLException e) {
			return false;
		}
	}
}
