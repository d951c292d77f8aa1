package com.dalrato.tmssoft;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;

import com.dalrato.copydata.CreateTmsDb;
import com.dalrato.tmssoft.panel.dialogs.PassDialog;
import com.dalrato.tmssoft.thread.ThreadNewDoor;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.Lizenz;
import com.dalrato.tmssoft.tool.ReadIni;

/**
 * Test helper: a database made by the program's own CreateTmsDb on the local MariaDB (accounts
 * and server settings by db/setup.sh), and the program started on it as TMS.main starts it,
 * logged in through its login dialog.
 */
public final class TestProgram {

	public static final String USER = "Administrator";
	/** the password db/setup.sh gives the account */
	public static final String PASSWORD = "<db-password>";
	public static final String SERVER = "jdbc:mariadb://localhost/";

	private TestProgram() {
	}

	/** A copy of the shipped tms.ini, with the given database, in a new folder that becomes myDir. */
	public static File useTempIni(String db) throws Exception {
		File dir = Files.createTempDirectory("tmsini").toFile();
		String ini = new String(Files.readAllBytes(new File("tms.ini").toPath()), StandardCharsets.ISO_8859_1);
		Files.write(new File(dir, "tms.ini").toPath(), ini.replaceFirst("(?m)^db=.*$", "db=" + db).getBytes(StandardCharsets.ISO_8859_1));
		System.setProperty("myDir", dir.getPath() + File.separator);
		return dir;
	}

	/** Creates database db with CreateTmsDb, dropping an older one of that name. */
	public static void createDatabase(String db) throws Exception {
		try (Connection con = DriverManager.getConnection(SERVER, USER, PASSWORD)) {
			con.createStatement().execute("DROP DATABASE IF EXISTS " + db);
			new CreateTmsDb(db, con.createStatement(), new PrintWriter(new StringWriter()), 4, USER);
		}
	}

	public static void dropDatabase(String db) throws Exception {
		try (Connection con = DriverManager.getConnection(SERVER, USER, PASSWORD)) {
			con.createStatement().execute("DROP DATABASE IF EXISTS " + db);
		}
	}

	/** Runs one statement with parameters on database db, e.g. to arrange rows for a test. */
	public static int execute(String db, String sql, Object... params) throws Exception {
		try (Connection con = DriverManager.getConnection(SERVER + db + "?jdbcCompliantTruncation=false", USER, PASSWORD);
				PreparedStatement ps = con.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++)
				ps.setObject(i + 1, params[i]);
			return ps.executeUpdate();
		}
	}

	/**
	 * Creates database db, starts the program on it through TMS.main, logs in through the login
	 * dialog and returns the main window once its start has finished.
	 */
	public static TMSFrame start(String db) throws Exception {
		createDatabase(db);
		TMSFrame frame = startWithIni(db);
		if (!frame.isVisible())
			throw new IllegalStateException("main window not shown; user " + ReadIni.getUser());
		return frame;
	}

	/** The first showing window of the given class. */
	public static Window waitForWindow(Class<? extends Window> type, long millis) throws Exception {
		Window[] found = new Window[1];
		waitUntil(() -> {
			for (Window w : Window.getWindows())
				if (type.isInstance(w) && w.isShowing())
					found[0] = w;
			return found[0] != null;
		}, millis);
		return found[0];
	}

	/** The first component of the given class below c (depth first), or null. */
	public static <T> T find(Component c, Class<T> type) {
		if (type.isInstance(c))
			return type.cast(c);
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents()) {
				T t = find(child, type);
				if (t != null)
					return t;
			}
		return null;
	}

	public static void waitUntil(BooleanSupplier condition, long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new IllegalStateException("timed out");
			Thread.sleep(100);
		}
	}

	/**
	 * Like start, on database db made beforehand (createDatabase, execute), with the given INI
	 * lines ("key=value") replacing those of the same key in the temp copy of tms.ini.
	 */
	public static TMSFrame startWithIni(String db, String... lines) throws Exception {
		File ini = new File(useTempIni(db), "tms.ini");
		String text = new String(Files.readAllBytes(ini.toPath()), StandardCharsets.ISO_8859_1);
		for (String line : lines)
			text = text.replaceFirst("(?m)^" + line.substring(0, line.indexOf('=') + 1) + ".*$",
					java.util.regex.Matcher.quoteReplacement(line));
		Files.write(ini.toPath(), text.getBytes(StandardCharsets.ISO_8859_1));
		TMS.main(new String[] { "tms.ini" });
		TMSFrame frame = Defines.tmsFrame;
		Window login = waitForWindow(PassDialog.class, 30000);
		SwingUtilities.invokeAndWait(() -> {
			JPasswordField pw = find(login, JPasswordField.class);
			pw.setText(PASSWORD);
			pw.postActionEvent();
		});
		waitUntil(() -> !frame.t.isAlive(), 120000);
		return frame;
	}

	/** Adds a door of device family gk with the given licence, as the program adds a new door. */
	public static void newDoor(int gk, String lizenz) throws Exception {
		DoorDeviceAddress door = new DoorDeviceAddress();
		door.setGK(gk);
		door.setLizenz(new Lizenz(lizenz));
		ArrayList<DoorDeviceAddress> doors = new ArrayList<>();
		doors.add(door);
		ThreadNewDoor t = new ThreadNewDoor(null, 1, doors);
		t.start();
		t.join(60000);
	}
}
