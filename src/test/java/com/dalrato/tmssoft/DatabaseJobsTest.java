package com.dalrato.tmssoft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dalrato.tmssoft.panel.dialogs.DelDatabase;
import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.ReadIni;

/**
 * The database jobs of the main menu, clicked in the program started by TMS.main on a
 * database made by CreateTmsDb; file choosers and questions are answered from the test thread.
 */
public class DatabaseJobsTest {

	private static final String DB = "tms_test_jobs";
	private static final String OTHER_DB = "tms_test_jobs_deleted";
	private static final String ACCOUNT = "tms_test_user";
	private static TMSFrame frame;

	@BeforeClass
	public static void start() throws Exception {
		frame = TestProgram.start(DB);
	}

	@AfterClass
	public static void drop() throws Exception {
		TestProgram.dropDatabase(DB);
		TestProgram.dropDatabase(OTHER_DB);
		try (Connection con = DriverManager.getConnection(TestProgram.SERVER, TestProgram.USER, TestProgram.PASSWORD)) {
			con.createStatement().execute("DROP USER IF EXISTS '" + ACCOUNT + "'@'localhost'");
		}
	}

	/** Menu 1052: the delete dialog drops the database selected in its list after "yes". */
	@Test
	public void deleteDatabase() throws Exception {
		TestProgram.createDatabase(OTHER_DB);
		click(1052);
		Window dialog = TestProgram.waitForWindow(DelDatabase.class, 10000);
		SwingUtilities.invokeAndWait(() -> TestProgram.find(dialog, JList.class).setSelectedValue(OTHER_DB, false));
		SwingUtilities.invokeLater(() -> button(dialog, ReadIni.getText(1054)).doClick());
		answer(ReadIni.getText(1053, new String[] { OTHER_DB }), 0);
		TestProgram.waitUntil(() -> !Arrays.asList(DbTool.getDatabasesForDelete()).contains(OTHER_DB), 10000);

		// the database logged into is never dropped
		SwingUtilities.invokeAndWait(() -> TestProgram.find(dialog, JList.class).setSelectedValue(DB, false));
		SwingUtilities.invokeLater(() -> button(dialog, ReadIni.getText(1054)).doClick());
		answer(String.format(ReadIni.getText(5456), DB), 0);
		assertTrue(Arrays.asList(DbTool.getDatabasesForDelete()).contains(DB));
		SwingUtilities.invokeAndWait(() -> dialog.setVisible(false));
	}

	/** Menu 235 writes a CSV file per table; menu 234 loads them back into the tables. */
	@Test
	public void exportAndImportDatabase() throws Exception {
		File dir = Files.createTempDirectory("tmsexport").toFile();
		click(235);
		choose(dir);
		answer(ReadIni.getText(1022, new String[] { dir.getAbsolutePath() }), 0);
		List<String> user = Files.readAllLines(new File(dir, "USER.csv").toPath());
		assertEquals("NAME", user.get(0).split(",")[0]);
		assertTrue(user.get(1).startsWith(TestProgram.USER + ","));
		assertEquals("5.047003", Files.readAllLines(new File(dir, "DBVERSION.csv").toPath()).get(1));

		TestProgram.execute(DB, "DELETE FROM dayplans WHERE id = 2");
		click(234);
		choose(dir);
		answer(ReadIni.getText(1029, new String[] { DB, dir.getAbsolutePath() }), 0);
		answer(ReadIni.getText(1023, new String[] { dir.getAbsolutePath() }), 0);
		assertEquals(2, count("SELECT COUNT(*) FROM dayplans"));
	}

	/** A value with an apostrophe comes back from export and import unchanged. */
	@Test
	public void importKeepsApostrophe() throws Exception {
		TestProgram.execute(DB, "UPDATE dayplans SET Description = 'Bob''s plan' WHERE id = 2");
		File dir = Files.createTempDirectory("tmsquote").toFile();
		click(235);
		choose(dir);
		answer(ReadIni.getText(1022, new String[] { dir.getAbsolutePath() }), 0);
		click(234);
		choose(dir);
		answer(ReadIni.getText(1029, new String[] { DB, dir.getAbsolutePath() }), 0);
		answer(ReadIni.getText(1023, new String[] { dir.getAbsolutePath() }), 0);
		assertEquals(1, count("SELECT COUNT(*) FROM dayplans WHERE id = 2 AND Description = 'Bob''s plan'"));
	}

	/** The import refuses a CSV set written by a newer program (dbversion above its own). */
	@Test
	public void importRefusesNewerDatabase() throws Exception {
		File dir = Files.createTempDirectory("tmsnewer").toFile();
		write(new File(dir, "PARAMETER.csv"), "ADRESSE,NAME");
		write(new File(dir, "DBVERSION.csv"), "VERSION\n6.0");
		click(234);
		choose(dir);
		answer(ReadIni.getText(1029, new String[] { DB, dir.getAbsolutePath() }), 0);
		answer(ReadIni.getText(3031, new String[] { "6.0" }), 0);
	}

	/** Menu 9336 writes the program's accounts and their grants; 9337 re-creates them from such files. */
	@Test
	public void exportAndImportUsers() throws Exception {
		TestProgram.execute(DB, "CREATE OR REPLACE USER '" + ACCOUNT + "'@'localhost' IDENTIFIED BY 'x'");
		TestProgram.execute(DB, "GRANT SELECT ON `" + DB + "`.* TO '" + ACCOUNT + "'@'localhost'");
		File dir = Files.createTempDirectory("tmsusers").toFile();
		click(9336);
		choose(dir);
		answer(ReadIni.getText(1022, new String[] { dir.getAbsolutePath() }), 0);
		assertTrue(Files.readAllLines(new File(dir, "mariadb.user.sql").toPath()).contains("'" + ACCOUNT + "'@'localhost'"));
		String grants = new String(Files.readAllBytes(new File(dir, "mariadb.user_rights.sql").toPath()));
		assertTrue(grants, grants.contains("GRANT SELECT ON `[DB]`.* TO `" + ACCOUNT + "`@`localhost`"));

		// import files with only this account, so no other account of the server is touched
		File in = Files.createTempDirectory("tmsusersin").toFile();
		write(new File(in, "mariadb.user.sql"), "'" + ACCOUNT + "'@'localhost'");
		write(new File(in, "mariadb.user_rights.sql"), "GRANT SELECT, INSERT ON `[DB]`.* TO `" + ACCOUNT + "`@`localhost`");
		click(9337);
		answer(ReadIni.getText(9351), 0);
		choose(in);
		answer(ReadIni.getText(9338, new String[] { DB, in.getAbsolutePath() }), 0);
		answer(ReadIni.getText(1023, new String[] { in.getAbsolutePath() }), 0);
		assertEquals(1, count("SELECT COUNT(*) FROM mysql.db WHERE User = '" + ACCOUNT + "' AND Db = '" + DB + "' AND Insert_priv = 'Y'"));
		try (Connection con = DriverManager.getConnection(TestProgram.SERVER + DB, ACCOUNT, "PASSWORD_PLACEHOLDER")) {
			assertFalse(con.isClosed());
		}
	}

	/** The user import needs both files of a user export in the folder. */
	@Test
	public void userImportRefusesIncompleteFolder() throws Exception {
		File in = Files.createTempDirectory("tmsusersbad").toFile();
		write(new File(in, "mariadb.user.sql"), "'" + ACCOUNT + "'@'localhost'");
		click(9337);
		answer(ReadIni.getText(9351), 0);
		choose(in);
		answer(ReadIni.getText(9339), 0);
	}

	/** Menu 5966 writes the default parameter rows of every device type again. */
	@Test
	public void createDefaults() throws Exception {
		TestProgram.execute(DB, "DELETE FROM parameterdefault");
		click(5966);
		answer(ReadIni.getText(9267), 0);
		assertEquals(24, count("SELECT COUNT(*) FROM parameterdefault WHERE Adresse = 0"));
	}

	/** The backup timer's job exports every table into BackupPath/Autobackup_<db> once the interval is over. */
	@Test
	public void automaticBackup() throws Exception {
		File dir = Files.createTempDirectory("tmsbackup").toFile();
		ReadIni.setEntryIni("AutoBackup", "true");
		ReadIni.setEntryIni("AutoBackupInterval", "1");
		ReadIni.setEntryIni("AutobackupTimeStamp", "0");
		ReadIni.setEntryIni("BackupPath", dir.getPath() + File.separator);
		frame.new monAutosaveListener().actionPerformed(null);
		File parameter = new File(dir, "Autobackup_" + DB + File.separator + "PARAMETER.csv");
		TestProgram.waitUntil(parameter::exists, 20000);
		assertTrue(Long.parseLong(ReadIni.getEntryIni("AutobackupTimeStamp")) > 0);
	}

	private static long count(String sql) throws Exception {
		try (Connection con = DriverManager.getConnection(TestProgram.SERVER + DB, TestProgram.USER, TestProgram.PASSWORD);
				ResultSet rs = con.createStatement().executeQuery(sql)) {
			rs.next();
			return rs.getLong(1);
		}
	}

	private static void write(File file, String text) throws Exception {
		Files.write(file.toPath(), text.getBytes(StandardCharsets.ISO_8859_1));
	}

	/** Clicks the item of the main menu with text number textNo (later, as its job may open modal dialogs). */
	private static void click(int textNo) throws Exception {
		JMenuItem[] found = new JMenuItem[1];
		SwingUtilities.invokeAndWait(() -> {
			for (int m = 0; m < frame.getJMenuBar().getMenuCount(); m++) {
				JMenu menu = frame.getJMenuBar().getMenu(m);
				for (int i = 0; menu != null && i < menu.getItemCount(); i++)
					if (menu.getItem(i) != null && ReadIni.getTextMnemonic(textNo)[0].equals(menu.getItem(i).getText()))
						found[0] = menu.getItem(i);
			}
		});
		assertTrue("menu item " + textNo, found[0] != null);
		SwingUtilities.invokeLater(found[0]::doClick);
	}

	/** Selects dir in the file chooser the job shows and approves it. */
	private static void choose(File dir) throws Exception {
		JFileChooser[] chooser = new JFileChooser[1];
		TestProgram.waitUntil(() -> (chooser[0] = showing(JFileChooser.class)) != null, 20000);
		SwingUtilities.invokeAndWait(() -> {
			chooser[0].setSelectedFiles(new File[] { dir });
			chooser[0].setSelectedFile(dir);
			chooser[0].approveSelection();
		});
	}

	/** Waits for the question or message with this text and answers it with option index. */
	private static void answer(String message, int option) throws Exception {
		JOptionPane[] pane = new JOptionPane[1];
		try {
			TestProgram.waitUntil(() -> (pane[0] = pane(message)) != null, 30000);
		} catch (IllegalStateException e) {
			throw new AssertionError("no dialog \"" + message + "\"; showing: " + messages());
		}
		SwingUtilities.invokeAndWait(() -> pane[0].setValue(
				pane[0].getOptions() != null ? pane[0].getOptions()[option] : Integer.valueOf(JOptionPane.OK_OPTION)));
		TestProgram.waitUntil(() -> !pane[0].isShowing(), 5000);
	}

	/** The showing option pane with this message, or null. */
	private static JOptionPane pane(String message) {
		for (Window w : Window.getWindows()) {
			JOptionPane p = w.isShowing() ? TestProgram.find(w, JOptionPane.class) : null;
			if (p != null && message.equals(String.valueOf(p.getMessage())))
				return p;
		}
		return null;
	}

	private static String messages() {
		StringBuilder sb = new StringBuilder();
		for (Window w : Window.getWindows()) {
			JOptionPane p = w.isShowing() ? TestProgram.find(w, JOptionPane.class) : null;
			if (p != null)
				sb.append(p.getMessage() instanceof Object[] ? Arrays.toString((Object[]) p.getMessage()) : p.getMessage()).append(" | ");
		}
		return sb.toString();
	}

	private static <T> T showing(Class<T> type) {
		for (Window w : Window.getWindows()) {
			T t = w.isShowing() ? TestProgram.find(w, type) : null;
			if (t != null)
				return t;
		}
		return null;
	}

	private static AbstractButton button(Component c, String text) {
		if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()))
			return (AbstractButton) c;
		if (c instanceof java.awt.Container)
			for (Component child : ((java.awt.Container) c).getComponents()) {
				AbstractButton b = button(child, text);
				if (b != null)
					return b;
			}
		return null;
	}
}
