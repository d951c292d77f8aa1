/*
 * Copies tms.ini into a fresh temporary directory and points the myDir property at it, so the
 * CreateDatabase.log checked at the end is looked for in that directory. It then builds a login
 * database on the local MariaDB server with CreateTmsDb and confirms the account can log in to it.
 * Next it creates a second database through DbTool and asserts that getDatabases offers it and
 * that the log records its creation. The @After method drops both databases, whatever the test's
 * outcome.
 */
package com.dalrato.tmssoft.tool;

import static org.junit.Assert.assertTrue;

import com.dalrato.copydata.CreateTmsDb;
import com.dalrato.tmssoft.sql.FastSQL;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;

/**
 * Menu "create database" (text 1046): after the login, DbTool.createDatabase makes a database
 * through CreateTmsDb that the login's database list (DbTool.getDatabases) offers. Local MariaDB
 * from db/setup.sh.
 */
public class DatabaseMenuTest {

	private static final String USER = "Administrator";
	private static final String PASSWORD = "<db-password>"; // the account db/setup.sh creates
	private static final String SERVER = "jdbc:mariadb://localhost/";

	/**
	 * The System.nanoTime suffix gives each test instance fresh database names, so a run never
	 * meets a database left behind by an earlier one.
	 */
	private final String loginDb = "tms_menu_login_" + System.nanoTime();
	private final String newDb = "tms_menu_new_" + System.nanoTime();

	/**
	 * Runs even when the test fails; IF EXISTS keeps it from failing when a database was never
	 * created.
	 */
	@After
	public void dropDatabases() throws Exception {
		try (Connection con = DriverManager.getConnection(SERVER, USER, PASSWORD)) {
			con.createStatement().execute("DROP DATABASE IF EXISTS " + loginDb);
			con.createStatement().execute("DROP DATABASE IF EXISTS " + newDb);
		}
	}

	@Test
	public void createdDatabaseIsOfferedAtLogin() throws Exception {
		File dir = Files.createTempDirectory("tmsini").toFile();
		Files.copy(new File("tms.ini").toPath(), new File(dir, "tms.ini").toPath(), StandardCopyOption.REPLACE_EXISTING);
		System.setProperty("myDir", dir.getPath() + File.separator);
		ReadIni.getNewIni("tms.ini");
		try (Connection con = DriverManager.getConnection(SERVER, USER, PASSWORD)) {
			// The StringWriter takes CreateTmsDb's output so none of it reaches the console.
			new CreateTmsDb(loginDb, con.createStatement(), new PrintWriter(new StringWriter()), 4, USER);
		}
		// This login check must pass before DbTool is used.
		assertTrue(new FastSQL().isValidAccount(PASSWORD, USER, SERVER + loginDb, loginDb));

		new DbTool().createDatabase(newDb);

		List<Object> databases = Arrays.asList(DbTool.getDatabases());
		// Passing the list as the message shows what was offered when the name is missing.
		assertTrue(databases.toString(), databases.contains(newDb));
		String log = new String(Files.readAllBytes(new File(dir, "CreateDatabase.log").toPath()));
		assertTrue(log, log.contains("Database " + newDb + " created"));
	}
}
