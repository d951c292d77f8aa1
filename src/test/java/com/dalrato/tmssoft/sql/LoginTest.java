/*
 * Checks FastSQL.isValidAccount against a fresh database per test, created by CreateTmsDb with a
 * chosen user row and dropped in tearDown. Before each test the ini is copied to a temp folder and
 * loaded, and a listener that collects each reported message into errors is added to ErrorMessage.
 * The assertions read both the login result and these messages. The cases are a good login, a
 * wrong password, a login name without a user row, and a database whose version is below the
 * accepted one.
 */
package com.dalrato.tmssoft.sql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalrato.copydata.CreateTmsDb;
import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.error.ErrorMsgListener;
import com.dalrato.tmssoft.tool.ReadIni;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The login (PassDialog.testPW → FastSQL.isValidAccount) against databases made by CreateTmsDb
 * on the local MariaDB (db/setup.sh: server account Administrator).
 */
public class LoginTest {

	private static final String USER = "Administrator";
	private static final String PASSWORD = "<db-password>"; // the account db/setup.sh creates
	private static final String SERVER = "jdbc:mariadb://localhost/";

	/**
	 * nanoTime gives each test instance a database name of its own, so tests never meet each
	 * other's tables.
	 */
	private final String db = "tms_login_" + System.nanoTime();
	private final List<String> errors = new ArrayList<>();
	/**
	 * Added in setUp and removed in tearDown; the assertions look into errors for the expected
	 * text.
	 */
	private final ErrorMsgListener listener = evt -> errors.add(evt.getErrorMessage());

	@Before
	public void setUp() throws Exception {
		File dir = Files.createTempDirectory("tmsini").toFile();
		Files.copy(new File("tms.ini").toPath(), new File(dir, "tms.ini").toPath(), StandardCopyOption.REPLACE_EXISTING);
		System.setProperty("myDir", dir.getPath() + File.separator);
		ReadIni.getNewIni("tms.ini");
		new ErrorMessage().addErrorListener(listener);
	}

	@After
	public void tearDown() throws Exception {
		new ErrorMessage().removeErrorListener(listener);
		try (Connection con = DriverManager.getConnection(SERVER, USER, PASSWORD)) {
			con.createStatement().execute("DROP DATABASE IF EXISTS " + db);
		}
	}

	/**
	 * userRow is the account name CreateTmsDb writes as the user row: USER for a login that
	 * matches, another name to leave the login without a row.
	 */
	private void createDatabase(String userRow) throws Exception {
		try (Connection con = DriverManager.getConnection(SERVER, USER, PASSWORD)) {
			new CreateTmsDb(db, con.createStatement(), new PrintWriter(new StringWriter()), 4, userRow);
		}
	}

	private boolean login(String password) {
		// Logs in as USER on the test database, which exists only after createDatabase.
		return new FastSQL().isValidAccount(password, USER, SERVER + db, db);
	}

	/** The account with a User row logs into a new database; its profile is the administrator's. */
	@Test
	public void userOfANewDatabaseLogsIn() throws Exception {
		createDatabase(USER);
		assertTrue(errors.toString(), login(PASSWORD));
		assertEquals(USER, ReadIni.getUser());
		assertTrue(errors.isEmpty());
	}

	/** A wrong password is refused by the server: text 1502. */
	@Test
	public void wrongPasswordIsRefused() throws Exception {
		createDatabase(USER);
		assertFalse(login(PASSWORD + "x"));
		// Only the first ten characters of text 1502 are compared, so whatever the server adds
		// after them doesn't matter.
		assertTrue(errors.toString(), errors.get(errors.size() - 1).startsWith(ReadIni.getText(1502).substring(0, 10)));
	}

	/** A server account without a User row in the database: text 1501. */
	@Test
	public void loginNameWithoutUserRowIsRefused() throws Exception {
		createDatabase("someoneElse");
		assertFalse(login(PASSWORD));
		// Text 1501 is filled in with the login name that has no row.
		assertTrue(errors.toString(), errors.contains(ReadIni.getText(1501, new String[] { USER })));
	}

	/** A database older than the program accepts (dbversion below 5.047003): text 1513. */
	@Test
	public void oldDatabaseIsRefused() throws Exception {
		createDatabase(USER);
		try (Connection con = DriverManager.getConnection(SERVER + db, USER, PASSWORD)) {
			// 5.046 is below the accepted 5.047003, so the login must fail with text 1513 naming
			// both versions as Double.toString writes them.
			con.createStatement().executeUpdate("UPDATE dbversion SET version = 5.046");
		}
		assertFalse(login(PASSWORD));
		assertTrue(errors.toString(),
				errors.contains(ReadIni.getText(1513, new String[] { Double.toString(5.046), Double.toString(5.047003) })));
	}
}
