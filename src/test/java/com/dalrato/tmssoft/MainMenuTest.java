package com.dalrato.tmssoft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.dalrato.tmssoft.inputfield.PropNumberField;
import com.dalrato.tmssoft.panel.dialogs.AboutBox;
import com.dalrato.tmssoft.panel.dialogs.PropertiesDialog;
import com.dalrato.tmssoft.panel.dialogs.TestDialog;
import com.dalrato.tmssoft.tabs.TabHelp;
import com.dalrato.tmssoft.tabs.ViewDoorStatus;
import com.dalrato.tmssoft.tester.TMSTest;
import com.dalrato.tmssoft.thread.TMSClientSocket;
import com.dalrato.tmssoft.tool.ReadIni;

import gateway.GatewayStandIn;

/**
 * The jobs of the main window's menus, through the handlers TMSFrame joins to its menu
 * items, on one program start with the access-control link switched on in tms.ini. Exit runs last.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MainMenuTest {

	/**
	 * Created once in start and dropped in drop, so every test reads and writes the same rows.
	 */
	private static final String DB = "tms_test_main_menu";
	/**
	 * The window of the one program start; tests act on it in name order, so a later test sees
	 * what an earlier one left.
	 */
	private static TMSFrame frame;
	/**
	 * Folder of the temp tms.ini copy, taken from the myDir property that startWithIni sets, so
	 * the settings test reads the INI the program writes.
	 */
	private static File iniDir;
	private static int codicPort;
	private static int tmsPort;

	@BeforeClass
	public static void start() throws Exception {
		codicPort = freePort();
		tmsPort = freePort();
		TestProgram.createDatabase(DB);
		// Seeds the bounds a_boundsRestoredAtStart expects; Maximized = 0 so the window takes
		// these bounds rather than filling the screen.
		TestProgram.execute(DB, "UPDATE User SET FrameX = 40, FrameY = 30, FrameWidth = 900, FrameHeight = 700, Maximized = 0 WHERE Name = ?", TestProgram.USER);
		File javaDir = Files.createTempDirectory("tmsjava").toFile();
		// javaLink "current" is the value b_ searches for and replaces; original_path and
		// scheduler are the keys bd_ checks survive a save.
		Files.write(new File(javaDir, "jvms.json").toPath(), ("{\"java_home\":\"/opt/java\",\"javaLink\":\"current\",\"javaGroup\":\"tms\","
				+ "\"distribution\":\"temurin\",\"current_jdk_version\":\"17\",\"original_path\":\"/opt/java/17\",\"scheduler\":\"0\"}").getBytes());
		frame = TestProgram.startWithIni(DB, "CODIC_ON=true", "CodicPort=" + codicPort, "TMSPort=" + tmsPort,
				"CodicApplication=" + new File(System.getProperty("java.home"), "bin/java") + " -DcodicPort=" + codicPort + " -DtmsPort=" + tmsPort + " stubs/access-control/AccessControlStandIn.java",
				"javaBaseDir=" + javaDir.getPath() + File.separator, "WithIcon=false", "TestToolEnabled=true");
		iniDir = new File(System.getProperty("myDir"));
	}

	@AfterClass
	public static void drop() throws Exception {
		// The manager installed by z_exit allows every permission, so this reset goes through and
		// leaves later code free to exit.
		System.setSecurityManager(null);
		TestProgram.dropDatabase(DB);
	}

	/** Window position and size come from the user's row at start. */
	@Test
	public void a_boundsRestoredAtStart() throws Exception {
		// the window system applies the bounds asynchronously
		try {
			// waitUntil throws IllegalStateException on timeout; catching it lets the assertEquals
			// below report expected and actual location instead of a bare timeout.
			TestProgram.waitUntil(() -> frame.getLocation().equals(new Point(40, 30)), 5000);
		} catch (IllegalStateException e) {
			// the assertion below reports it
		}
		assertEquals(new Point(40, 30), frame.getLocation());
		assertEquals(new Dimension(900, 700), frame.getSize());
	}

	/** Settings (233): every tab is there; OK writes the INI, the User row and tms_pc_param. */
	@Test
	public void b_settingsOkWritesIniUserAndPcParam() throws Exception {
		// invokeLater so the test thread is not held while the click's handler opens the dialog;
		// waitForWindow then polls for it.
		SwingUtilities.invokeLater(() -> menuItem(233).doClick());
		Window dialog = TestProgram.waitForWindow(PropertiesDialog.class, 20000);
		// Runs all dialog work on the event thread; a failed assertion there comes back to the
		// test through invokeAndWait's InvocationTargetException.
		SwingUtilities.invokeAndWait(() -> {
			JTabbedPane tabs = TestProgram.find(dialog, JTabbedPane.class);
			assertEquals(4, tabs.getTabCount());
			for (int i = 0; i < 4; i++)
				assertTrue(tabs.isEnabledAt(i));
			button(dialog, ReadIni.getText(1461)).setSelected(true); // alert beep
			// The first PropNumberField is the monitor length; 5000 is what the MaxMonitorLength
			// query below expects.
			TestProgram.find(dialog, PropNumberField.class).setText("5000");
			// The field showing "current" holds javaLink as loaded from the jvms.json written in
			// start.
			for (JTextField field : all(dialog, JTextField.class))
				if (field.getText().equals("current"))
					field.setText("latest"); // javaLink of jvms.json
			// Each checkbox with empty text is clicked; the INI check below expects
			// AutoBackup=true as a result.
			for (JCheckBox box : all(dialog, JCheckBox.class))
				if (box.getText().isEmpty())
					box.doClick(); // autosave on
			button(dialog, "OK").doClick();
		});
		// Reads below wait until OK has hidden the dialog.
		TestProgram.waitUntil(() -> !dialog.isShowing(), 10000);
		// ISO_8859_1 matches the charset TestProgram uses to write the INI copy.
		String ini = new String(Files.readAllBytes(new File(iniDir, "tms.ini").toPath()), StandardCharsets.ISO_8859_1);
		assertTrue(ini, ini.contains("AutoBackup=true"));
		assertEquals("T", query("SELECT AlertBeep FROM User WHERE Name = 'Administrator'"));
		assertEquals("5000", query("SELECT MaxMonitorLength FROM tms_pc_param"));
		// The file is found through javaBaseDir as the INI now holds it.
		assertTrue(new String(Files.readAllBytes(new File(ReadIni.getEntryIni("javaBaseDir"), "jvms.json").toPath())).contains("\"javaLink\":\"latest\""));
	}

	/** Settings: an empty protocol length is reported (text 3015) and replaced by the field's minimum. */
	@Test
	public void bb_settingsReplacesEmptyLength() throws Exception {
		SwingUtilities.invokeLater(() -> menuItem(233).doClick());
		Window dialog = TestProgram.waitForWindow(PropertiesDialog.class, 20000);
		// An empty monitor length; OK should show a message naming MaxMonitorLength and store 100
		// instead.
		SwingUtilities.invokeAndWait(() -> TestProgram.find(dialog, PropNumberField.class).setText(""));
		// invokeLater because the message box opens from within the OK click; the test thread must
		// stay free to find and close it.
		SwingUtilities.invokeLater(() -> button(dialog, "OK").doClick());
		JDialog message = waitForOptionPane("MaxMonitorLength");
		// Closing the message lets the OK handler go on and close the dialog.
		SwingUtilities.invokeAndWait(() -> message.dispose());
		TestProgram.waitUntil(() -> !dialog.isShowing(), 10000);
		assertEquals("100", query("SELECT MaxMonitorLength FROM tms_pc_param"));
	}

	/** Settings: an out-of-range history length behind a valid monitor length is reported (text 970) and replaced by the minimum too. */
	@Test
	public void bc_settingsChecksEveryLength() throws Exception {
		SwingUtilities.invokeLater(() -> menuItem(233).doClick());
		Window dialog = TestProgram.waitForWindow(PropertiesDialog.class, 20000);
		// The second PropNumberField is the history length; 5 is out of range, while the monitor
		// length left by bb_ is the valid 100.
		SwingUtilities.invokeAndWait(() -> all(dialog, PropNumberField.class).get(1).setText("5"));
		SwingUtilities.invokeLater(() -> button(dialog, "OK").doClick());
		// The piece of text 970 after its second %s holds no inserted value, so it matches the
		// formatted message whatever the numbers.
		JDialog message = waitForOptionPane(ReadIni.getText(970).split("%s")[2]);
		SwingUtilities.invokeAndWait(() -> message.dispose());
		TestProgram.waitUntil(() -> !dialog.isShowing(), 10000);
		assertEquals("100", query("SELECT MaxAlertLogLength FROM tms_pc_param"));
	}

	/** Settings: OK writes the scheduler choice under its own key of jvms.json and keeps the Java path. */
	@Test
	public void bd_settingsKeepsJavaPath() throws Exception {
		SwingUtilities.invokeLater(() -> menuItem(233).doClick());
		Window dialog = TestProgram.waitForWindow(PropertiesDialog.class, 20000);
		// OK with no changes, so the JSON written is the program's own rewrite of the values it
		// loaded.
		SwingUtilities.invokeAndWait(() -> button(dialog, "OK").doClick());
		TestProgram.waitUntil(() -> !dialog.isShowing(), 10000);
		String json = new String(Files.readAllBytes(new File(ReadIni.getEntryIni("javaBaseDir"), "jvms.json").toPath()));
		assertTrue(json, json.contains("\"original_path\":\"/opt/java/17\"") && json.contains("\"scheduler\":\"0\""));
	}

	/** Test tool (9348): a run over an area with two SCU-UP doors, the gateway answering, goes through both doors, logs their checks and ends without an error. */
	@Test
	public void c_testToolRunsOverAnArea() throws Exception {
		GatewayStandIn gateway = new GatewayStandIn(TestProgram.SERVER + DB, TestProgram.USER, TestProgram.PASSWORD);
		gateway.start();
		try {
			// newDoor joins the door thread, so both door rows exist before the INSERT below
			// copies them.
			TestProgram.newDoor(32, "13");
			TestProgram.newDoor(32, "13");
			// both doors in the area "Halle", as the tree stores a door's place
			TestProgram.execute(DB, "INSERT INTO visual (Adresse, Path, Notify, Zeit, Alarmart, TreeIndex, User) "
					+ "SELECT Adresse, 'Halle/', 65535, 0, 0, 1, ? FROM parameter WHERE Adresse > 0", TestProgram.USER);
			ViewDoorStatus.setMakeNewTree(true);
			SwingUtilities.invokeAndWait(() -> frame.tabPane.setSelectedIndex(4)); // the tool's return to the tree rebuilds it
			SwingUtilities.invokeLater(() -> menuItem(9348).doClick());
			TestDialog dialog = (TestDialog) TestProgram.waitForWindow(TestDialog.class, 20000);
			// The run itself goes on in its own thread, so the click returns at once.
			SwingUtilities.invokeAndWait(() -> button(dialog, "Run").doClick()); // SCU-UP
			// the run's thread ends, or shows its error box (the doors' own error reports are the program's alarms)
			JDialog[] error = new JDialog[1];
			// Stops when an Error box shows, or when no live thread has a stack frame from a class
			// whose name starts with TMSTest's, which also covers its nested classes.
			TestProgram.waitUntil(() -> {
				error[0] = TabHelp.dialog("Error");
				return error[0] != null || Thread.getAllStackTraces().values().stream().noneMatch(
						s -> Arrays.stream(s).anyMatch(f -> f.getClassName().startsWith(TMSTest.class.getName())));
			}, 120000);
			// Passes only without an error box; otherwise the failure shows that box's message.
			assertNull(error[0] == null ? null : String.valueOf(TestProgram.find(error[0], JOptionPane.class).getMessage()), error[0]);
			String text = dialog.txtProtocol.getText();
			// split with limit -1 keeps trailing empty pieces, so pieces minus one counts the "->
			// OK" lines: "a -> OK\nb -> OK\n" gives 3 pieces, 2 matches; eight are expected over
			// the two doors.
			assertEquals(text, 8, text.split("-> OK\n", -1).length - 1);
			SwingUtilities.invokeAndWait(() -> dialog.setVisible(false));
		} finally {
			// Stops the gateway even when an assertion above fails.
			gateway.stop();
		}
	}

	/** About (3) shows the version box and its OK hides it. */
	@Test
	public void d_about() throws Exception {
		SwingUtilities.invokeLater(() -> menuItem(3).doClick());
		Window about = TestProgram.waitForWindow(AboutBox.class, 20000);
		// The box's title is text 3, the same number as its menu item.
		assertEquals(ReadIni.getText(3), ((JDialog) about).getTitle());
		SwingUtilities.invokeAndWait(() -> button(about, "OK").doClick());
		TestProgram.waitUntil(() -> !about.isShowing(), 10000);
	}

	/** The manual (139) hands Help/Manual_<language>.pdf to the desktop (no viewer needed). */
	@Test
	public void e_manualOpensThePdfOfTheLanguage() throws Exception {
		// Skipped where the platform offers no Desktop.
		Assume.assumeTrue(Desktop.isDesktopSupported());
		// Collects what the click and threads it starts print to System.err in the next second.
		String err = captureErr(() -> SwingUtilities.invokeAndWait(() -> menuItem(139).doClick()));
		// An exception is accepted only if it names the German manual's path, showing the right
		// file was handed over even where no viewer opens it.
		assertFalse(err, err.contains("doesn't exist"));
		if (err.contains("Exception"))
			assertTrue(err, err.contains(new File("Help", "Manual_DE.pdf").getAbsoluteFile().toURI().getPath()));
	}

	/** Configuration tool (9326): missing program gives message 9328; the stand-in is started with cmd /c. */
	@Test
	public void f_configTool() throws Exception {
		// An empty temp folder, so the configuration program is not found there.
		ReadIni.setEntryIni("ConfigToolPath", Files.createTempDirectory("noconfig").toString() + File.separator);
		// invokeLater because the message box opens from within the click handler.
		SwingUtilities.invokeLater(() -> clickConfigMenu());
		JDialog message = waitForOptionPane(ReadIni.getText(9328));
		SwingUtilities.invokeAndWait(() -> message.dispose());

		File log = new File("stubs/config-tool/config-tool.log");
		log.delete();
		ReadIni.setEntryIni("ConfigToolPath", "stubs/config-tool/");
		String err = captureErr(() -> SwingUtilities.invokeAndWait(() -> clickConfigMenu()));
		// Which branch holds depends on whether a cmd program can be run on this machine.
		if (log.exists()) // stubs/config-tool/bin on PATH: the stand-in got the command
			assertTrue(new String(Files.readAllBytes(log.toPath())).contains("-jar SCUKonfigurator.jar Administrator"));
		else
			assertTrue(err, err.contains("Cannot run program \"cmd\"") && err.contains(new File("stubs/config-tool").getAbsolutePath()));
		log.delete();
	}

	/** Access-control link (1072): the button starts the program, which talks to TMSPort; messages go to CodicPort. */
	@Test
	public void g_accessControlLink() throws Exception {
		// The access-control button sits on the main window, found by text 1072.
		SwingUtilities.invokeAndWait(() -> button(frame, ReadIni.getText(1072)).doClick());
		// Reads the private field where the frame keeps the Process it started.
		Field f = TMSFrame.class.getDeclaredField("codic");
		f.setAccessible(true);
		Process p = (Process) f.get(frame);
		assertNotNull(p);
		List<String> out = new CopyOnWriteArrayList<>();
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
				for (String line; (line = in.readLine()) != null;)
					out.add(line);
			} catch (Exception e) {
			}
		});
		reader.start();
		TestProgram.waitUntil(() -> out.contains("sent SetFocus to " + tmsPort), 60000);
		assertTrue(out.toString(), out.contains("started " + DB + " Administrator"));
		// the program's server socket took the command and still listens
		assertTrue(Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().equals("TmsServerSocket") && t.isAlive()));
		new TMSClientSocket(new String[] { "<Command>end</Command>" }, false).start();
		TestProgram.waitUntil(() -> !p.isAlive(), 20000);
		assertTrue(out.toString(), out.contains("received <Command>end</Command>"));
	}

	/** New-year reminder (1386): ticking "don't show again" stores the current year. */
	@Test
	public void h_newYearReminder() throws Exception {
		// A stored year before the current one makes the reminder due.
		ReadIni.setEntryIni("HolydayYear", "2000");
		// On a new thread, so the question the listener shows does not hold the test thread.
		new Thread(() -> frame.new monChangeYearListener().actionPerformed(null)).start();
		JDialog question = waitForOptionPane(ReadIni.getText(1386));
		SwingUtilities.invokeAndWait(() -> {
			TestProgram.find(question, JCheckBox.class).setSelected(true);
			button(question, ReadIni.getText(6)).doClick();
		});
		// Ticking the checkbox should store this year in place of 2000.
		String year = Integer.toString(Calendar.getInstance().get(Calendar.YEAR));
		TestProgram.waitUntil(() -> ReadIni.getEntryIni("HolydayYear").equals(year), 10000);
	}

	/** Automatic backup: the first tick only stamps the time; once the interval is over it exports the tables. */
	@Test
	public void i_autoBackup() throws Exception {
		File dir = Files.createTempDirectory("tmsbackup").toFile();
		ReadIni.setEntryIni("AutoBackup", "true");
		ReadIni.setEntryIni("BackupPath", dir.getPath() + File.separator);
		// An empty stamp makes the first tick only record the time.
		ReadIni.setEntryIni("AutobackupTimeStamp", "");
		// Called directly on the test thread; the assertion right after relies on the first tick
		// exporting nothing.
		frame.new monAutosaveListener().actionPerformed(null);
		File backup = new File(dir, "Autobackup_" + DB);
		assertFalse(backup.exists());
		// A stamp of "0" lies far in the past, so the interval counts as over and the next tick
		// exports.
		ReadIni.setEntryIni("AutobackupTimeStamp", "0");
		frame.new monAutosaveListener().actionPerformed(null);
		TestProgram.waitUntil(() -> backup.isDirectory() && backup.list().length > 0, 60000); // exported by a thread
	}

	/** Exit (94): No keeps the program; Yes saves, tells the access-control program, stores the bounds and exits. */
	@Test
	public void z_exit() throws Exception {
		int[] exit = { -1 };
		// Allows every permission but turns each System.exit into a SecurityException, recording
		// its status so the test survives the program's exit.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				exit[0] = status;
				throw new SecurityException("exit intercepted");
			}
		});
		SwingUtilities.invokeLater(() -> menuItem(94).doClick());
		JDialog question = waitForOptionPane(ReadIni.getText(4000));
		// Answers No (text 8); half a second later no exit status may have been recorded.
		SwingUtilities.invokeAndWait(() -> button(question, ReadIni.getText(8)).doClick());
		Thread.sleep(500);
		assertEquals(-1, exit[0]);

		// New bounds that the Yes path must store in the User row.
		SwingUtilities.invokeAndWait(() -> frame.setBounds(60, 50, 1000, 750));
		// Listens on codicPort in place of the access-control program to catch the end message
		// sent on exit.
		try (ServerSocket codic = new ServerSocket(codicPort)) {
			SwingUtilities.invokeLater(() -> menuItem(94).doClick());
			JDialog again = waitForOptionPane(ReadIni.getText(4000));
			SwingUtilities.invokeAndWait(() -> button(again, ReadIni.getText(6)).doClick());
			// accept fails after 20 seconds instead of waiting forever.
			codic.setSoTimeout(20000);
			try (Socket s = codic.accept()) {
				assertEquals("<Command>end</Command>", new BufferedReader(new InputStreamReader(s.getInputStream())).readLine());
			}
		}
		// Status 0 recorded by the security manager means the program asked to exit normally.
		TestProgram.waitUntil(() -> exit[0] == 0, 20000);
		// CONCAT_WS joins the four stored values with spaces, e.g. "60 50 1000 750".
		assertEquals("60 50 1000 750", query("SELECT CONCAT_WS(' ', FrameX, FrameY, FrameWidth, FrameHeight) FROM User WHERE Name = 'Administrator'"));
	}

	// ---- helpers

	private static int freePort() throws Exception {
		// Port 0 makes the system pick a free port, read back before the socket closes.
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	private static JMenuItem menuItem(int text) {
		// Element 0 is the label compared with each item's text.
		String label = ReadIni.getTextMnemonic(text)[0];
		JMenuBar bar = frame.getJMenuBar();
		for (int i = 0; i < bar.getMenuCount(); i++) {
			JMenu menu = bar.getMenu(i);
			// getMenu gives null for a bar entry that is not a JMenu and getItem null for a
			// separator; both are skipped.
			for (int j = 0; menu != null && j < menu.getItemCount(); j++)
				if (menu.getItem(j) != null && label.equals(menu.getItem(j).getText()))
					return menu.getItem(j);
		}
		throw new AssertionError("no menu item " + label);
	}

	private static void clickConfigMenu() {
		String label = ReadIni.getTextMnemonic(9326)[0];
		JMenuBar bar = frame.getJMenuBar();
		for (int i = 0; i < bar.getMenuCount(); i++)
			if (bar.getMenu(i) != null && label.equals(bar.getMenu(i).getText())) {
				JMenu m = bar.getMenu(i);
				// The click event goes straight to the top-level menu, for a handler that reacts
				// to a mouse click on it.
				m.dispatchEvent(new MouseEvent(m, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1, false));
				return;
			}
		throw new AssertionError("no menu " + label);
	}

	/**
	 * First button, depth first, whose text equals the given text exactly.
	 */
	private static AbstractButton button(Container c, String text) {
		for (AbstractButton b : all(c, AbstractButton.class))
			if (text.equals(b.getText()))
				return b;
		throw new AssertionError("no button " + text);
	}

	private static <T> List<T> all(Component c, Class<T> type) {
		// The component itself comes first, then its children depth first.
		List<T> list = new CopyOnWriteArrayList<>();
		if (type.isInstance(c))
			list.add(type.cast(c));
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents())
				list.addAll(all(child, type));
		return list;
	}

	/** The showing JOptionPane dialog whose message (or first message part) holds text. */
	private static JDialog waitForOptionPane(String text) throws Exception {
		JDialog[] found = new JDialog[1];
		TestProgram.waitUntil(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing()) {
					JOptionPane pane = TestProgram.find(w, JOptionPane.class);
					Object m = pane == null ? null : pane.getMessage();
					// A message given as an array is matched by its first part.
					if (m instanceof Object[])
						m = ((Object[]) m)[0];
					// A later matching window replaces an earlier one.
					if (String.valueOf(m).contains(text))
						found[0] = (JDialog) w;
				}
			return found[0] != null;
		}, 20000);
		return found[0];
	}

	/**
	 * Unlike Runnable, run may throw checked exceptions such as those of invokeAndWait.
	 */
	private interface Job {
		void run() throws Exception;
	}

	/** What the job and the threads it starts print to System.err within a second. */
	private static String captureErr(Job job) throws Exception {
		PrintStream old = System.err;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// Each byte goes both to the buffer and to the old stream, so output stays visible while
		// captured.
		System.setErr(new PrintStream(new OutputStream() {
			@Override
			public void write(int b) {
				buf.write(b);
				old.write(b);
			}
		}, true));
		try {
			job.run();
			Thread.sleep(1000);
		} finally {
			// Restored even when the job throws.
			System.setErr(old);
		}
		return buf.toString();
	}

	private static String query(String sql) throws Exception {
		try (Connection con = DriverManager.getConnection(TestProgram.SERVER + DB, TestProgram.USER, TestProgram.PASSWORD);
				ResultSet rs = con.createStatement().executeQuery(sql)) {
			// Only the first column of the first row is read.
			rs.next();
			return rs.getString(1);
		}
	}
}
