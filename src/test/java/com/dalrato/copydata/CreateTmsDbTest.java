package com.dalrato.copydata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLNonTransientConnectionException;
import java.sql.Statement;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

/**
 * CreateTmsDb against the MariaDB server of this machine (db/setup.sh): each test gets a new
 * database made by CreateTmsDb and drops it afterwards. Account: TMS_USER / TMS_PASSWORD, as in
 * db/setup.sh (default: the Administrator service account of the login).
 */
public class CreateTmsDbTest {

	static final String URL = "jdbc:mariadb://localhost/";

	static String user() {
		String user = System.getenv("TMS_USER");
		return user == null ? "Administrator" : user;
	}

	static String password() {
		String password = System.getenv("TMS_PASSWORD");
		return password == null ? "<db-password>" : password;
	}

	/** Connection to the test server; the test is skipped when no server answers. */
	static Connection connect() throws SQLException {
		try {
			return DriverManager.getConnection(URL, user(), password());
		} catch (SQLNonTransientConnectionException e) {
			Assume.assumeNoException("no MariaDB server (db/setup.sh)", e);
			return null;
		}
	}

	private Connection con;
	private Statement stmt;
	private String db;
	private final StringWriter log = new StringWriter();

	@Before
	public void createDatabase() throws Exception {
		con = connect();
		db = "tms_junit_" + System.nanoTime();
		new CreateTmsDb(db, con.createStatement(), new PrintWriter(log), 4, "junit");
		stmt = con.createStatement();
	}

	@After
	public void dropDatabase() throws SQLException {
		if (con != null) {
			con.createStatement().execute("DROP DATABASE IF EXISTS " + db);
			con.close();
		}
	}

	private String value(String query) throws SQLException {
		ResultSet rs = stmt.executeQuery(query);
		assertTrue(query, rs.next());
		return rs.getString(1);
	}

	/** Menu 1046: the new database has what the login reads, and the log names each step. */
	@Test
	public void newDatabaseHasTheRowsTheLoginReads() throws SQLException {
		assertTrue(Double.parseDouble(value("SELECT version FROM dbversion")) >= 5.047003);
		assertEquals("111", value("SELECT Rechte FROM User WHERE Name = 'junit'"));

		ResultSet rs = stmt.executeQuery("SHOW COLUMNS FROM rights_profiles FROM " + db);
		int columns = 0;
		while (rs.next()) {
			columns++;
			if (columns == 3)
				assertEquals("Device", rs.getString(1));
		}
		assertEquals(3 + 80, columns);
		rs = stmt.executeQuery("SELECT * FROM rights_profiles, User WHERE User.Rechte = Profile"
				+ " AND User.Name = 'junit' AND Device = 'ALL'");
		assertTrue(rs.next());
		for (int i = 4; i <= columns; i++)
			assertEquals(rs.getMetaData().getColumnName(i), "T", rs.getString(i));

		assertEquals("9", value("SELECT COUNT(*) FROM rights_profiles WHERE Profile = 100"));
		assertEquals("14", value("SELECT COUNT(*) FROM holidayplans"));
		assertEquals("0", value("SELECT AutoLogin FROM tms_pc_param"));
		assertTrue(log.toString(), log.toString().contains("  table parameter\n"));
		assertTrue(log.toString(), log.toString().contains("Database " + db + " created"));
	}

	/** The name of an existing database is refused, and nothing in it is touched. */
	@Test
	public void existingDatabaseIsRefused() throws SQLException {
		StringWriter second = new StringWriter();
		try {
			new CreateTmsDb(db, con.createStatement(), new PrintWriter(second), 4, "other");
			fail("database created twice");
		} catch (Exception e) {
			assertTrue(second.toString(), second.toString().startsWith("Create database " + db));
		}
		assertEquals("0", value("SELECT COUNT(*) FROM User WHERE Name = 'other'"));
	}

	/**
	 * New door (ThreadNewDoor.copyDefaultParameter): the template row of the device is copied
	 * through a temporary table made from getPARAMETER(), the parameter names through one made
	 * from getParameterNameQueryString().
	 */
	@Test
	public void newDoorIsCopiedFromTheDefaultRow() throws SQLException {
		StringBuilder fields = new StringBuilder();
		ResultSet rs = stmt.executeQuery("SHOW COLUMNS FROM parameter");
		while (rs.next())
			fields.append(rs.getString("Field")).append(',');
		String param = fields.substring(0, fields.length() - 1);
		for (String column : new String[] { "Computer", "LON", "FromVersion", "ToVersion", "RS232", "StatusPar", "Standard" })
			param = param.replaceFirst("," + column.toUpperCase(), "");
		assertFalse(param.contains(",LON,"));

		stmt.execute("CREATE TEMPORARY TABLE DefaultParameterTemp (" + CreateTmsDb.getPARAMETER() + " ) ");
		assertEquals(1, stmt.executeUpdate(" INSERT INTO DefaultParameterTemp( " + param + ") SELECT " + param
				+ " FROM Parameterdefault WHERE Device = 2 AND ToVersion = 99.99 AND Lizenz like '%13%'"));
		stmt.executeUpdate(" UPDATE DefaultParameterTemp SET  Adresse = 5, Name = 'TMS 5', H277 = 2026 WHERE Adresse = 0");
		stmt.executeUpdate("REPLACE INTO Parameter (" + param + ")  SELECT " + param + " FROM DefaultParameterTemp WHERE Adresse = 5");
		stmt.execute("DROP TABLE DefaultParameterTemp");
		assertEquals("TMS 5", value("SELECT Name FROM Parameter WHERE Adresse = 5"));
		assertEquals(" 00 00 00 00 00 00", value("SELECT LON FROM Parameter WHERE Adresse = 5"));

		stmt.executeUpdate("REPLACE INTO ParamName (Adresse, N95, T221) VALUES (0, 'Eingang', 'Tür')");
		stmt.execute("CREATE TEMPORARY TABLE ParamNameTemp (" + CreateTmsDb.getParameterNameQueryString() + " , PRIMARY KEY (Adresse))");
		stmt.executeUpdate("INSERT INTO ParamNameTemp SELECT * FROM ParamName WHERE Adresse = 0");
		assertEquals("Tür", value("SELECT T221 FROM ParamNameTemp"));
	}

	/**
	 * Menu 5966 (DbTool.createDefaults) writes one template row per device type; the defaults
	 * button of the parameter tab (ViewParameter.updateDefaults) rewrites the SCU, ES2020 and SCMC
	 * rows through the batch it runs itself.
	 */
	@Test
	public void defaultParameterRowsAreRewritten() throws SQLException {
		stmt.executeUpdate("DELETE FROM parameterdefault");
		CreateTmsDb.createDefaultParameter(stmt, db);
		assertEquals("24", value("SELECT COUNT(*) FROM parameterdefault WHERE Adresse = 0 AND ToVersion = 99.99"));

		stmt.executeUpdate("UPDATE parameterdefault SET N12 = '7'");
		CreateTmsDb.updateScuDrDefaultParam(stmt, db);
		CreateTmsDb.updateScuUpDefaultParam(stmt, db);
		CreateTmsDb.updateES2020FST_DefaultParam(stmt, db);
		CreateTmsDb.updateES2020STANDARD_DefaultParam(stmt, db);
		CreateTmsDb.updateScmc80DefaultParam(stmt, db);
		CreateTmsDb.updateScmc20DefaultParam(stmt, db);
		assertEquals("7", value("SELECT N12 FROM parameterdefault WHERE Device = 33"));
		stmt.executeBatch();
		assertEquals("24", value("SELECT COUNT(*) FROM parameterdefault"));
		assertEquals("0", value("SELECT N12 FROM parameterdefault WHERE Device = 33"));
		assertEquals("0", value("SELECT N12 FROM parameterdefault WHERE Device = 54"));
		assertEquals("7", value("SELECT N12 FROM parameterdefault WHERE Device = 2"));
	}

	/** Database import (DbTool) restores the standard profiles; only 111 may administrate. */
	@Test
	public void standardProfilesAreRestored() throws SQLException {
		stmt.executeUpdate("UPDATE rights_profiles SET ADMIN = 'T', VISUAL = 'F'");
		CreateTmsDb.updateStdRightsProfile(stmt, db);
		assertEquals("9", value("SELECT COUNT(*) FROM rights_profiles WHERE ADMIN = 'T'"));
		assertEquals("111", value("SELECT DISTINCT Profile FROM rights_profiles WHERE ADMIN = 'T'"));
		assertEquals("0", value("SELECT COUNT(*) FROM rights_profiles WHERE VISUAL = 'F'"));
		assertEquals("F", value("SELECT M_DBDELETE FROM rights_profiles WHERE Profile = 110 AND Device = 'ALL'"));
	}
}
