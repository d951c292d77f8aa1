/*
 * Wraps a single shared JDBC connection held in the static field con, and gives the rest of the
 * program query, update and batch helpers, plus the table-based telegram exchange with devices.
 * Outgoing telegrams are written as rows into a send table: a placeholder row is inserted, its
 * generated LFNr is read back, and then the row is filled by an UPDATE. Answers are found by
 * polling that row's Antwort or answer column until a valid frame arrives or a time budget runs
 * out. Almost every SQLException is passed to testDatabaseLost, which can block in a reconnect
 * loop until con is usable again. Static synchronized methods lock the class, while instance
 * synchronized methods lock the object.
 */
package com.dalrato.tmssoft.sql;

import GUI.Globals;

import com.dalrato.copydata.CreateTmsDb;
import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.panel.Interfaces.ProgressMonitorInterface;
import com.dalrato.tmssoft.panel.dialogs.ProgressMonitorBidirectional;
import com.dalrato.tmssoft.tool.AnswerObj;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.DoorIndex;
import com.dalrato.tmssoft.tool.Lizenz;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Telegram;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.tool.Tools;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;
import javax.swing.ProgressMonitor;

@SuppressWarnings("unused")
public class FastSQL
{
	private static final String test = "1";
	/**
	 * The one connection shared by all callers. isValidAccount, getDefaultAccount and both
	 * reConnect methods replace it, and it is set back to null when a login fails, when
	 * closeConnection runs, or when testDatabaseLost finds it closed.
	 */
	public static CachedConnection con;
	/**
	 * Holds the version read by isDatabaseVersion. It stays 0 until a read succeeds, and keeps its
	 * last value if the dbversion table has no row.
	 */
	private double dbVersion = 0;
	/**
	 * Points to the most recently constructed FastSQL, because every constructor call overwrites
	 * it.
	 */
	private static FastSQL instance = null;

	/**
	 * Registers this object as the instance that getInstance returns. Creating a second FastSQL
	 * replaces the first in that slot.
	 */
	public FastSQL()
	{
		instance = this;
	}

	/**
	 * Hands out a new Statement from con, and the caller must close it with releaseStatement. When
	 * con is null or yields no statement, the error is reported and null is returned.
	 */
	public static synchronized Statement getStatement()
	{
		Statement stmt = null;

		try
		{
			if (con == null)
				throw new SQLException();

			stmt = con.getStatement();

			if (stmt == null)
				throw new SQLException();

		}
		catch (SQLException e)
		{
			// A bare new SQLException() has error code 0, so testDatabaseLost treats it as a lost
			// connection and may run its reconnect loop here. stmt is still null afterwards, so
			// this call returns null even if the connection came back.
			testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, false);
		}

		return stmt;
	}

	/**
	 * pausiert den laufenden Thread für i_time in Milisekunden
	 * 
	 * @param i_time
	 */
	private void getSomeSleep(int i_time)
	{
		// The pause uses wait on this object instead of Thread.sleep. The polling methods that
		// call it are synchronized on the same object, so the monitor is released during the pause
		// and other synchronized calls on this instance can run. Interruption and any other
		// exception are swallowed.
		try
		{
			synchronized (this)
			{
				wait(i_time);
			}
		}
		catch (Exception e)
		{
			System.out.checkError();
		}
	}

	/**
	 * Looks up the user by name with a bound parameter. On a hit, it stores the name in ReadIni
	 * and passes the Rechte column to DoorIndex as the login profile. It returns false when there
	 * is no row or when any exception occurs.
	 */
	private synchronized boolean testUser(String i_user) throws SQLException
	{
		boolean ret = false;

		int access = 0;
		String query = " SELECT * FROM User WHERE Name = ?";

		Statement stmt = getStatement();
		try
		{
			// Benutzername als Parameter binden
			PreparedStatement pstmt = stmt.getConnection().prepareStatement(query);
			pstmt.setString(1, i_user);
			ResultSet rs = pstmt.executeQuery();
			if (rs.next())
			{
				ReadIni.setUser(i_user);
				// Only the first matching row counts. If several rows share the name, their rights
				// values are ignored.
				access = rs.getInt("Rechte");

				DoorIndex.setLoginUserProfile(access);

				ret = true;
			}
			pstmt.close();
		}
		catch (Exception e)
		{
			if (e instanceof SQLException)
				testDatabaseLost((SQLException) e);
			e.getStackTrace();
			ErrorMessage error = new ErrorMessage();
			error.setError(e, false);
			ret = false;
		}

		// The statement is closed on both the success and the failure path. pstmt was created from
		// that statement's connection and is closed separately, above.
		releaseStatement(stmt);
		return ret;
	}

	/**
	 * Stellt eine Verbindung zur Datenbank her und testet, ob der Benutzer in der Datenbank vorhanden ist
	 */
	public synchronized boolean isValidAccount(String i_password, String i_user, String i_url, String i_dbName)
	{
		String text;
		ErrorMessage error;

		try
		{
			// Replaces the shared connection before any check, so a later false return from the
			// user or version test still leaves con pointing at the new connection. Only an
			// SQLException resets it to null.
			con = new CachedConnection(ReadIni.getDriver(), i_url, i_user, i_password, i_dbName);

			if (!testUser(i_user))
			{
				error = new ErrorMessage();
				text = ReadIni.getText(1501, new String[] { i_user });
				error.setError(text, true);
				return false;
			}

			// The user check runs first, so an unknown user gets message 1501 and the version
			// check is skipped.
			if (isDatabaseVersion())
				return true;
			else
			{
				error = new ErrorMessage();
				// The required version is shown next to the one read. This literal must match the
				// threshold used in isDatabaseVersion, or the message would report a different
				// limit than the one applied.
				text = ReadIni.getText(1513, new String[] { Double.toString(dbVersion), Double.toString(5.047003) });
				error.setError(text, true);
				return false;
			}
		}
		catch (SQLException e)
		{
			testDatabaseLost(e);
			error = new ErrorMessage();
			// Error code 0 means the driver gave no vendor code, so text 1512 replaces the driver
			// message. The password is always shown as five asterisks.
			if (e.getErrorCode() == 0)
				text = ReadIni.getText(1502, new String[] { ReadIni.getDriver(), i_url, i_user, "*****", ReadIni.getText(1512) });
			else
				text = ReadIni.getText(1502, new String[] { ReadIni.getDriver(), i_url, i_user, "*****", e.getMessage() });

			error.setError(text, true);
			e.printStackTrace();
			con = null;
		}

		return false;
	}

	/**
	 * Connects with built-in accounts from the ini values prefaceUrlDb and dbServer. For H2 the
	 * URL is just those two joined. For any other driver, "mysql" is appended as the database
	 * name.
	 */
	public synchronized boolean getDefaultAccount()
	{
		boolean ret = false;

		try
		{
			String prefaceUrlDb = ReadIni.getEntryIni("prefaceUrlDb"); // URL
			String dbServer = ReadIni.getEntryIni("dbServer"); // IP
			String db = "mysql";
			String url = prefaceUrlDb + dbServer;

			if (isH2Db())
				db = "";
			else
				url += db;

			String driver = ReadIni.getDriver();

			System.out.println("prefaceUrlDb = " + prefaceUrlDb);
			System.out.println("dbServer = " + dbServer);
			System.out.println("db = " + db);
			System.out.println("url = " + url);
			System.out.println("driver = " + driver);

			try
			{
				con = new CachedConnection(driver, url, "Administrator", "<db-password>");
			}
			catch (SQLException exp)
			{
				// When the first account is refused, a second account is tried. If that one fails
				// too, its SQLException reaches the outer catch, which leaves con null.
				con = new CachedConnection(driver, url, "tmsadmin", "<db-password>");

			}

			// con is non-null whenever one of the constructors above returned normally, so this
			// branch yields true in that case.
			if (con != null)
				ret = true;
			else
				ret = false;
		}
		catch (SQLException e)
		{
			con = null;
			ret = false;
		}

		return ret;
	}

	/**
	 * True only for the exact H2 driver class name, ignoring case. executeUpdate,
	 * executeBatchUpdate and addBatch use this to decide whether to rewrite REPLACE into MERGE.
	 */
	public static boolean isH2Db()
	{
		boolean ret = false;
		String driver = ReadIni.getDriver();

		if (driver.equalsIgnoreCase("org.h2.Driver"))
			ret = true;

		return ret;
	}

	/**
	 * Maps the configured driver to a type code: H2 gives 2, MariaDB gives 4, and MySQL and any
	 * unrecognised driver give 1.
	 */
	public static int getDbTyp()
	{
		int ret = 1;
		String driver = ReadIni.getDriver();

		if (driver.equalsIgnoreCase("org.h2.Driver"))
			ret = 2;
		else if (driver.equalsIgnoreCase("com.mysql.jdbc.Driver"))
			ret = 1;
		else if (driver.equalsIgnoreCase("org.mariadb.jdbc.Driver"))
			ret = 4;

		return ret;
	}

	/**
	 * Testet ob die Datenbank aktuell ist
	 * 
	 * @return Aktuell => true sonst => false
	 */
	private boolean isDatabaseVersion()
	{
		// Reads the first row of dbversion and compares it with 5.047003. For example, 5.047002
		// gives false and 5.047003 gives true. An empty table leaves dbVersion at its earlier
		// value, which is 0 on first use, so the check fails.
		boolean ret = true;
		Statement stmt = getStatement();

		try
		{
			ResultSet rs = stmt.executeQuery(" SELECT version FROM dbversion");

			if (rs.next())
				dbVersion = rs.getDouble("version");

			if (dbVersion < 5.047003)
				ret = false;
		}
		catch (SQLException e)
		{
			ret = false;
			testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, false);
		}

		releaseStatement(stmt);

		return ret;
	}

	public double getDbVersion()
	{
		return dbVersion;
	}

	/**
	 * Führt die Abfrage aus und gibt den ersten Wert als int zurück, sonst 0
	 * 
	 * @param stmt
	 * @param i_query
	 * @return
	 */
	public int isAnAntry(Statement stmt, String i_query)
	{
		// Returns the first column of the first row as an int. The result is 0 for no rows, for
		// SQL NULL (getInt's rule), or after an error, so callers cannot tell a stored 0 from a
		// miss. The result set is not closed here. It stays open until stmt runs another query or
		// is closed.
		int found = 0;

		try
		{
			ResultSet rs = getResultSet(stmt, i_query);

			if (rs.next())
				found = rs.getInt(1);
		}
		catch (SQLException e)
		{
			testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, false);
			found = 0;
		}

		return found;
	}

	/**
	 * testet ob ein wert schon exisiert
	 */
	public boolean isEntry(Statement i_stmt, String i_tableRow, String i_tableName, String i_value, boolean i_isIntValue)
	{
		boolean isAValue = false;

		// A null or empty value returns false without touching the database. Table and column
		// names are concatenated into the SQL, and only the value is bound as a parameter.
		if ((i_value != null) && (i_value.length() > 0))
		{
			ResultSet rs = null;
			StringBuffer sb = new StringBuffer(128);

			// First pass: count the matching rows. Any count above 0 moves on to the second pass,
			// and any exception gives false.
			sb.append("SELECT COUNT(" + i_tableRow + ") AS Anzahl FROM " + i_tableName + " WHERE " + i_tableRow + "=?");

			try
			{
				rs = getEntryResultSet(i_stmt, sb.toString(), i_value);
				if (rs.next())
				{
					// Wert darf in der Db nur einmal vorkommen
					if (rs.getInt(1) > 0)
						isAValue = true;
					else
						isAValue = false;
				}
			}
			catch (Exception e)
			{
				isAValue = false;
			}

			// This closes the prepared statement that produced rs, not i_stmt. Each pass therefore
			// releases its own PreparedStatement and leaves the caller's statement open.
			releaseStatement(rs);
			rs = null;
			sb.delete(0, sb.length());

			// Second pass: the matching value must actually be readable. If next() finds no row,
			// getString throws and the result becomes false.
			if (isAValue)
			{
				isAValue = false;
				sb.append("SELECT " + i_tableRow + " FROM  " + i_tableName + " WHERE " + i_tableRow + "=?");
				try
				{
					rs = getEntryResultSet(i_stmt, sb.toString(), i_value);
					if (rs != null)
					{
						rs.next();
						rs.getString(1);
						isAValue = true;
					}
				}
				catch (Exception e)
				{
					isAValue = false;
				}
				releaseStatement(rs);
			}
		}
		return isAValue;
	}

	private ResultSet getEntryResultSet(Statement i_stmt, String i_query, String i_value) throws SQLException
	{
		// Prepares the query on the connection behind i_stmt and binds i_value to the first
		// placeholder. The returned result set owns that PreparedStatement, so callers release it
		// through releaseStatement(ResultSet).
		try
		{
			if (i_stmt == null)
				throw new SQLException("Statement==null");

			PreparedStatement pstmt = i_stmt.getConnection().prepareStatement(i_query);
			pstmt.setString(1, i_value);
			return pstmt.executeQuery();
		}
		catch (SQLException sqlException)
		{
			testDatabaseLost(sqlException);
			throw sqlException;
		}
	}

	/**
	 * Runs the query on the caller's statement and rethrows after the loss check. Under JDBC, a
	 * new execute on the same Statement closes its previous result set, which is why the polling
	 * loops can reuse one statement.
	 */
	public synchronized ResultSet getResultSet(Statement i_stm, String i_query) throws SQLException
	{
		ResultSet rs = null;
		try
		{
			if (i_stm == null)
				throw new SQLException("Statement==null");

			rs = i_stm.executeQuery(i_query);
		}
		catch (SQLException sqlException)
		{
			testDatabaseLost(sqlException);
			throw sqlException;
		}
		return rs;
	}

	/**
	 * Erzeugt ein ResultSet
	 * 
	 * @param i_query
	 * @return
	 */
	public static synchronized ResultSet getResultSet(String i_query) throws SQLException
	{
		// Opens its own statement and never closes it. The caller must release it, for example
		// with releaseStatement(rs), which closes the statement behind the result set.
		ResultSet rs = null;
		try
		{
			Statement stmt = getStatement();
			rs = stmt.executeQuery(i_query);
		}
		catch (SQLException sqlException)
		{
			testDatabaseLost(sqlException);
			throw sqlException;
		}

		return rs;
	}

	/**
	 * Decides whether an exception means the connection is gone. It matches error code 0 or SQL
	 * states 08S01, 08003, 90121 and 90067. In those cases it returns true, after restoring con if
	 * it was null or closed. Any other exception returns false, so callers then show their own
	 * message. The method holds the class lock for the whole reconnect loop, so other static
	 * synchronized calls wait until it ends.
	 */
	public static synchronized boolean testDatabaseLost(SQLException exp)
	{
		if (exp.getErrorCode() == 0 || exp.getSQLState().equals("08S01") || exp.getSQLState().equals("08003") || exp.getSQLState().equals("90121") || exp.getSQLState().equals("90067"))
		{
			int timeout = 4000;
			int progress = 200;
			int delay = 3000;
			int h2_adder = 200;
			int progress2 = 0;
			int time = 1;

			// H2 Datenbankfehler --> mehrfach wieder herstellen.....
			try
			{
				// A closed connection is treated like a missing one, so the loop below is entered.
				if (con != null && con.isClosed())
					con = null;
			}
			catch (SQLException e1)
			{
				e1.printStackTrace();
			}

			// When con is still open, nothing is reconnected and the method falls through to
			// return true.
			if (con == null)
			{
				ProgressMonitorBidirectional progressMonitor = new ProgressMonitorBidirectional(JOptionPane.getRootFrame(), ReadIni.getText(1027), "", 0, timeout);
				progressMonitor.setMillisToDecideToPopup(100);

				// Retries forever with no upper limit. The loop ends only when reConnect produces
				// a connection, or when the user cancels the dialog, which ends the whole program.
				while (true)
				{
					progressMonitor.setProgress(progress);
					reConnect();

					if (con != null)
					{
						progressMonitor.close();
						progressMonitor = null;
						return true;
					}

					try
					{
						Thread.sleep(h2_adder);
					}
					catch (InterruptedException ignore)
					{
					}

					// Makes the bar sweep back and forth. progress starts at 200 and moves by 200
					// every 200 ms. When progress2 reaches 3800, progress is 4000 and the
					// direction turns. When progress2 drops below 0, progress is 0 and it turns
					// again. One sweep up takes 19 steps, about 3.8 seconds.
					if (time == 1)
					{
						progress += h2_adder;
						progress2 += h2_adder;
					}
					else
					{
						progress -= h2_adder;
						progress2 -= h2_adder;
					}

					if (progress2 == timeout - h2_adder)
						time = 0;
					else if (progress2 < 0)
						time = 1;

					// Cancelling the reconnect dialog terminates the whole JVM with status 0.
					if (progressMonitor.isCanceled())
						System.exit(0);
				}
			}
		}
		else
		{
			return false;
		}

		// Reached when the error matched a connection-loss state but con was still open.
		return true;
	}

	/**
	 * The loop leaves after its first pass on every path, so the query is tried once. The first
	 * column of the first row is returned, or null when there is no row or an error occurs. A
	 * message is shown only for errors that testDatabaseLost did not classify as connection loss.
	 */
	public synchronized String getResultString(Statement i_stm, String o_qery)
	{
		String ret = null;

		while (true)
		{
			try
			{
				ResultSet rs = getResultSet(i_stm, o_qery);
				if (rs.next())
					ret = rs.getString(1);
				break;
			}
			catch (SQLException e)
			{
				if (!testDatabaseLost(e))
				{
					ErrorMessage error = new ErrorMessage();
					error.setError(e, true);
				}
				break;
			}
		}

		return ret;
	}

	/**
	 * Gibt den Namen des Computers zurück an dem Adresse angemeldet ist
	 * 
	 * @param adresse
	 * @return
	 */
	public synchronized String getComputer(int adresse)
	{
		// The address is appended as a number. An empty string comes back both when there is no
		// row and after any SQL error.
		String ret = "";
		String query = new StringBuilder(" SELECT Computer FROM Parameter WHERE Adresse = ").append(adresse).toString();
		ResultSet rs = null;
		Statement stmt = null;

		try
		{
			stmt = getStatement();
			rs = getResultSet(stmt, query);
			if (rs.next())
				ret = rs.getString(1);
		}
		catch (SQLException e)
		{
			// After a recognised connection loss, no message is shown and ret keeps its initial
			// empty string.
			if (!testDatabaseLost(e))
			{
				ErrorMessage error = new ErrorMessage();
				error.setError(e, true);
				ret = "";
			}
		}

		releaseStatement(stmt);
		return ret;
	}

	/**
	 * Runs a single update on a statement of its own, which is released afterwards. It returns the
	 * affected row count, or -1 on error. The error is reported without forcing a dialog.
	 */
	public static synchronized int executeUpdate(String i_query)
	{
		Statement stmt = null;

		int ret = -1;

		try
		{
			// Replace --> Merge
			if (isH2Db())
			{
				// For H2, every occurrence of "Replace" and "REPLACE" in the whole query text
				// becomes MERGE. Other spellings such as lowercase "replace" are left as they are.
				i_query = i_query.replaceAll("Replace", "MERGE");
				i_query = i_query.replaceAll("REPLACE", "MERGE");
			}

			stmt = getStatement();
			ret = stmt.executeUpdate(i_query);
		}
		catch (SQLException e)
		{
			testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, false);
			ret = -1;
		}

		FastSQL.releaseStatement(stmt);

		return ret;
	}

	/**
	 * Queues all queries on one statement and runs them as a single JDBC batch. It returns the
	 * number of entries in the batch result, which is the number of commands and not the number of
	 * rows. The result is -1 on error.
	 */
	public static synchronized int executeBatchUpdate(String[] i_query)
	{
		Statement stmt = null;
		int ret = -1;

		try
		{
			stmt = FastSQL.getStatement();
			for (int i = 0; i < i_query.length; i++)
			{
				// Replace --> Merge
				if (isH2Db())
				{
					// The H2 rewrite writes back into the caller's array, so the caller sees the
					// modified strings after the call.
					i_query[i] = i_query[i].replaceAll("Replace", "MERGE");
					i_query[i] = i_query[i].replaceAll("REPLACE", "MERGE");
				}

				stmt.addBatch(i_query[i]);
			}
			// For example, three queries give 3 here, no matter how many rows each one changed.
			ret = stmt.executeBatch().length;

		}
		catch (SQLException e)
		{
			testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, false);
			ret = -1;
		}

		FastSQL.releaseStatement(stmt);

		return ret;
	}

	/**
	 * Same as the static executeUpdate, but i_showError is passed to ErrorMessage so the caller
	 * chooses whether a failure produces a visible dialog.
	 */
	public synchronized int executeUpdate(String i_query, boolean i_showError)
	{
		Statement stmt = getStatement();
		int ret = -1;
		try
		{
			// Replace --> Merge
			if (isH2Db())
			{
				i_query = i_query.replace("REPLACE", "MERGE");
				i_query = i_query.replace("Replace", "MERGE");
			}

			ret = stmt.executeUpdate(i_query);
		}
		catch (SQLException e)
		{
			testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			// The rewrite uses literal String.replace here, which for these two plain words has
			// the same effect as the replaceAll used elsewhere.
			error.setError(e, i_showError);
			ret = -1;
		}

		releaseStatement(stmt);

		return ret;
	}

	/**
	 * Runs the update on the caller's statement and leaves it open. Ownership stays with the
	 * caller. Failures are always reported with the dialog flag set.
	 */
	public synchronized int executeUpdate(Statement i_stmt, String i_query)
	{
		int ret = -1;
		try
		{
			// Replace --> Merge
			if (isH2Db())
			{
				i_query = i_query.replace("REPLACE", "MERGE");
				i_query = i_query.replace("Replace", "MERGE");
			}
			ret = i_stmt.executeUpdate(i_query);
		}
		catch (SQLException e)
		{
			testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
			ret = -1;
		}

		return ret;
	}

	/**
	 * Sends everything queued on i_stmt and then clears the batch, so the next addBatch starts
	 * empty. If executeBatch throws, clearBatch is skipped and the queued commands stay on the
	 * statement.
	 */
	public final synchronized boolean executeSQL(Statement i_stmt, int i_reqRights)
	{
		boolean b = true;

		try
		{
			i_stmt.executeBatch();
			i_stmt.clearBatch();
		}
		catch (SQLException e)
		{
			testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, false);
			b = false;
		}

		return b;
	}

	/**
	 * The same sequence as the two-argument form, and it is the one used by setStatusPar,
	 * updateGkFirmware and copyDefaultParameter.
	 */
	public final synchronized boolean executeSQL(Statement i_stmt)
	{
		boolean ret = true;

		try
		{
			i_stmt.executeBatch();
			i_stmt.clearBatch();
		}
		catch (SQLException e)
		{
			testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, false);
			ret = false;
		}

		return ret;
	}

	/**
	 * Fügt an das Statement eine neue Query an
	 * 
	 * @param i_stmt
	 * @param i_query
	 * @return
	 */
	public final synchronized boolean addBatch(Statement i_stmt, String i_query)
	{
		// Only queues the query, applying the H2 REPLACE-to-MERGE rewrite first. Nothing reaches
		// the database until executeSQL or executeBatch runs on the same statement.
		boolean ret = true;

		try
		{
			// Replace --> Merge
			if (isH2Db())
			{
				i_query = i_query.replaceAll("REPLACE", "MERGE");
				i_query = i_query.replaceAll("Replace", "MERGE");
			}
			i_stmt.addBatch(i_query);
		}
		catch (SQLException e)
		{
			testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, false);
			ret = false;
		}

		return ret;
	}

	/**
	 * wartet auf die Antwort des Telegrammes und erzeugt das AntwortObject
	 * 
	 * @param i_lfNr
	 * @param i_adresse
	 * @param i_showError
	 * @param i_timeOut
	 * @param noShowError
	 * @return
	 */
	public synchronized AnswerObj getAnswer(int i_lfNr, int i_adresse, boolean i_showError, int i_timeOut, boolean noShowError)
	{
		// Blocks while it polls the answer row of telegram i_lfNr in the door's send table.
		// fehlerNr starts at 2 and keeps that value unless a valid frame arrives, in which case
		// setAnswerObj supplies it. The statement is opened here and released at the end.
		String s = "";
		int fehlerNr = 2;
		int isTimeOut = 0;
		int wtTimeOut = 50;
		int timeOut = i_timeOut;
		AnswerObj aOb = new AnswerObj(false, false);
		ResultSet rs = null;
		Statement stmt = getStatement();
		DoorDeviceAddress door = new DoorDeviceAddress(i_adresse);
		TelegramFrame tlgFrame = Tools.getTlgFrame(door.getGK());
		// LFNr is formatted into the query, and the table name comes from the door address.
		String query = String.format(" SELECT Antwort FROM %s WHERE LFNr = %s", door.getSendTabelle(), i_lfNr);

		try
		{
			// The order is sleep 50 ms, count the time, then read. With i_timeOut = 1000 the
			// counter goes 50, 100 … 1000, giving 20 reads. The loop stops once aOb.isAnswer() is
			// true or the budget is used up.
			while ((!aOb.isAnswer() & (isTimeOut < timeOut ? true : false)))
			{
				if (!aOb.isAnswer())
				{
					getSomeSleep(wtTimeOut);
					isTimeOut += wtTimeOut;
				}

				rs = getResultSet(stmt, query);
				if (rs.next())
					tlgFrame.setTlg(rs.getString(1));

				// The frame object is reused between polls. Only a frame that passes its own check
				// is copied into aOb and evaluated.
				if (tlgFrame.isTelegramOk())
				{
					aOb.setTelegram(tlgFrame);
					fehlerNr = setAnswerObj(aOb);
				}
			}
		}
		catch (SQLException e)
		{
			testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, false);
		}
		catch (Exception e)
		{
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}

		// A message appears only when i_showError is true, noShowError is false and the outcome is
		// not 0. A timeout therefore shows error 2 in that case.
		if (!noShowError && i_showError && fehlerNr != 0)
		{
			ErrorMessage error = new ErrorMessage();
			error.setError(aOb.errorNrToMessage(door.getGK()), i_adresse, true);
		}

		releaseStatement(stmt);

		return aOb;
	}

	/**
	 * wartet auf die Antwort des Telegrammes und erzeugt das AntwortObject
	 * 
	 * @param i_lfNr
	 * @param i_adresse
	 * @param i_showError
	 * @param i_timeOut
	 * @param noShowError
	 * @param gk
	 * @return
	 */
	public synchronized AnswerObj getAnswerExt(int i_lfNr, int i_adresse, boolean i_showError, int i_timeOut, boolean noShowError, int gk)
	{
		// Works like getAnswer, except that the send table and frame type come from the gk
		// argument instead of a DoorDeviceAddress. The address is stored in aOb before polling, so
		// code that writes firmware or licence data can use it.
		String s = "";
		int fehlerNr = 2;
		int isTimeOut = 0;
		int wtTimeOut = 50;
		int timeOut = i_timeOut;
		String tabele = Tools.getSendTable(gk);
		TelegramFrame tlgFrame = Tools.getTlgFrame(gk);
		AnswerObj aOb = new AnswerObj(false, false);
		aOb.setAddress(i_adresse);
		ResultSet rs = null;
		Statement stmt = getStatement();

		try
		{
			while (!aOb.isAnswer() && (isTimeOut < timeOut))
			{
				if (!aOb.isAnswer())
				{
					getSomeSleep(wtTimeOut);
					isTimeOut += wtTimeOut;
				}

				rs = getResultSet(stmt, String.format("SELECT Antwort FROM %s WHERE LFNr = %s", tabele, i_lfNr));
				if (rs.next())
				{
					s = rs.getString(1);
					tlgFrame.setTlg(s);
				}

				if (tlgFrame.isTelegramOk())
				{
					aOb.setTelegram(tlgFrame);
					fehlerNr = setAnswerObj(aOb);
				}

			}
		}
		catch (SQLException e)
		{
			testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, false);
		}
		catch (Exception e)
		{
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}

		if (!noShowError && i_showError && fehlerNr != 0)
		{
			ErrorMessage error = new ErrorMessage();
			error.setError(aOb.errorNrToMessage(gk), i_adresse, true);
		}

		releaseStatement(stmt);

		return aOb;

	}

	/**
	 * wartet auf die Antwort des Telegrammes und erzeugt das AntwortObject
	 * 
	 * @param lfNr
	 * @param door
	 * @param message
	 * @param timeOut
	 * @param showError
	 * @param progressMonitor
	 * @return
	 */
	public synchronized AnswerObj getAnswerIII(int lfNr, DoorDeviceAddress door, boolean message, int timeOut, boolean showError, ProgressMonitorInterface progressMonitor)
	{
		// Polls every 100 ms and moves the caller's progress monitor by the same 100 per step. The
		// monitor's maximum is set by the caller, and progressMonitor must not be null. With
		// timeOut = 1000 there are 10 reads.
		String s = "";
		int fehlerNr = 2;

		int isTimeOut = 0;
		int progress = 0;
		int h2_adder = 100;
		int timeOutCounter = timeOut;
		AnswerObj aOb = new AnswerObj(false, false);
		aOb.setAddress(door.getAddressInt());

		ResultSet rs = null;
		Statement stmt = getStatement();
		String tabele = Tools.getSendTable(door.getGK());
		TelegramFrame tlgFrame = Tools.getTlgFrame(door.getGK());

		try
		{
			while (!aOb.getAnswer() && (isTimeOut < timeOut))
			{
				progressMonitor.setProgress(progress);

				if (!aOb.getAnswer())
				{
					getSomeSleep(h2_adder);
					isTimeOut += h2_adder;
					progress += h2_adder;
				}

				// Cancelling ends the wait with ACK false and outcome 0, so no error message
				// follows.
				if (progressMonitor.isCanceled())
				{
					aOb.setACK(false);
					fehlerNr = 0;
					break;

				}

				rs = getResultSet(stmt, String.format("SELECT Antwort FROM %s WHERE LFNr = %s", tabele, lfNr));
				if (rs.next())
				{
					s = rs.getString(1);
					tlgFrame.setTlg(s);
				}

				if (tlgFrame.isTelegramOk())
				{
					aOb.setTelegram(tlgFrame);
					fehlerNr = setAnswerObj(aOb);
				}

			}
		}
		catch (SQLException e)
		{
			testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, false);
		}
		catch (Exception e)
		{
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}

		// The flags work in reverse to getAnswer here: the message appears when message is true
		// and showError is false.
		if (!showError && message && fehlerNr != 0)
		{
			ErrorMessage error = new ErrorMessage();
			error.setError(aOb.errorNrToMessage(door.getGK()), door.getAddressInt(), true);
		}

		releaseStatement(stmt);

		return aOb;
	}

	/**
	 * wartet auf die Antwort des Telegrammes und erzeugt das AntwortObject
	 * 
	 * @param lfNr
	 * @param door
	 * @param message
	 * @param timeOut
	 * @param showError
	 * @return
	 */
	public synchronized AnswerObj getAnswerWithProgres(int lfNr, DoorDeviceAddress door, boolean message, int timeOut, boolean showError)
	{
		// The progress dialog measures answers received, not time. Its maximum is the door's
		// expected answer count, and its value is the number of Send_antwort rows already stored
		// for this LFNr.
		int fehlerNr = 2;

		int isTimeOut = 0;
		int progress = 0;
		int h2_adder = 100;

		String tabele = Tools.getSendTable(door.getGK());
		TelegramFrame tlgFrame = Tools.getTlgFrame(door.getGK());

		// If the answer counter is 0, the monitor's minimum equals its maximum.
		int maxProgress = door.getAnswerCounter();

		AnswerObj aOb = new AnswerObj(false, false);
		ProgressMonitor progressMonitor = new ProgressMonitor(JOptionPane.getRootFrame(), ReadIni.getText(1472), "", 0, maxProgress);
		progressMonitor.setMillisToDecideToPopup(1);

		ResultSet rs = null;
		Statement stmt = getStatement();

		try
		{
			while (!aOb.getAnswer() && (isTimeOut < timeOut))
			{
				if (!aOb.getAnswer())
				{
					getSomeSleep(h2_adder);
					isTimeOut += h2_adder;
				}

				if (progressMonitor.isCanceled())
				{
					aOb.setACK(false);
					fehlerNr = 0;
					break;
				}

				rs = getResultSet(stmt, String.format("SELECT Antwort FROM %s WHERE LFNr = %s", tabele, lfNr));
				if (rs.next())
					tlgFrame.setTlg(rs.getString(1));

				// Each pass runs a second query on the same statement after the Antwort read. This
				// closes the earlier result set, so the Antwort value has to be taken before this
				// line.
				rs = getResultSet(stmt, new StringBuilder("SELECT Count(LFNr) FROM Send_antwort WHERE LFNr = ").append(lfNr).toString());
				if (rs.next())
				{
					progress = rs.getInt(1);
					progressMonitor.setProgress(progress);
				}

				if (tlgFrame.isTelegramOk())
				{
					aOb.setTelegram(tlgFrame);
					fehlerNr = setAnswerObj(aOb);
				}
			}
		}
		catch (SQLException e)
		{
			testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, false);
		}
		catch (Exception e)
		{
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}

		releaseStatement(stmt);

		// The dialog is closed before any error message is shown, so the two never appear
		// together.
		progressMonitor.close();

		if (!showError && message && fehlerNr != 0)
		{
			ErrorMessage error = new ErrorMessage();
			error.setError(aOb.errorNrToMessage(door.getGK()), door.getAddressInt(), true);
		}
		return aOb;

	}

	/**
	 * wartet auf die Antwort des Service Telegrammes und erzeugt das AntwortObject, gibt den Fehlercode zurück
	 * 
	 * @param i_lfNr
	 * @param i_timeOut
	 * @return fehlerNr 0 = ack, 1 = nak, 2 = time out, 3=canceld -1 kein erg
	 */
	public synchronized int getServiceAnswer(int i_lfNr, int i_timeOut)
	{
		// Polls Send_service every 100 ms. The result is 0 for an answer beginning with " 01", 1
		// for one beginning with " 09", 2 on timeout, 3 on cancel, and -1 on any exception. Any
		// other answer text keeps the loop running.
		String s = "";
		int fehlerNr = 2;
		int isTimeOut = 0;
		int progress = 0;
		int h2_adder = 100;
		int timeOutCounter = i_timeOut;

		ProgressMonitor progressMonitor = new ProgressMonitor(JOptionPane.getRootFrame(), ReadIni.getText(1644), "", 0, timeOutCounter);
		progressMonitor.setMillisToDecideToPopup(1);

		ResultSet rs = null;
		Statement stmt = getStatement();
		try
		{
			while (true)
			{
				progressMonitor.setProgress(progress);

				getSomeSleep(h2_adder);
				isTimeOut += h2_adder;
				progress += h2_adder;

				// The sleep comes before the check, and the comparison is strict. With i_timeOut =
				// 1000, reads happen at 100 through 1000, which is 10 reads, and the loop stops at
				// 1100.
				if (isTimeOut > i_timeOut)
				{
					fehlerNr = 2;
					break;
				}

				if (progressMonitor.isCanceled())
				{
					fehlerNr = 3;
					break;
				}

				rs = getResultSet(stmt, new StringBuilder("SELECT answer FROM Send_service WHERE LFNr = ").append(i_lfNr).toString());
				if (rs.next())
				{
					s = rs.getString(1);

					// "empty" in any case means no answer yet. Only the first three characters
					// decide the outcome, and a non-empty answer shorter than three characters
					// throws, which ends in -1.
					if (s != null && !s.equalsIgnoreCase("empty"))
					{
						if (s.substring(0, 3).equals(" 01"))
						{
							fehlerNr = 0;
							break;
						}
						else if (s.substring(0, 3).equals(" 09"))
						{
							fehlerNr = 1;
							break;
						}
					}
				}
			}
		}
		catch (SQLException e)
		{
			testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, false);
			fehlerNr = -1;
		}
		catch (Exception e)
		{
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
			fehlerNr = -1;
		}

		releaseStatement(stmt);

		progressMonitor.close();
		return fehlerNr;
	}

	/**
	 * wartet auf die Antwort des Telegrammes und erzeugt das AntwortObject
	 * 
	 * @param i_lfNr
	 * @param i_timeOut
	 * @return
	 */
	public synchronized ServiceAnswer getSearchAnswer(int i_lfNr, int i_timeOut, ProgressMonitor progressMonitor, int i_timeOutCounter)
	{
		// Like getServiceAnswer, but the result is a ServiceAnswer carrying the raw text, and
		// there is no cancel check. i_timeOutCounter is the caller's current progress offset. It
		// is advanced locally and not passed back, and progressMonitor may be null.
		String s = "";

		int isTimeOut = 0;
		int h2_adder = 100;

		ResultSet rs = null;
		Statement stmt = getStatement();
		ServiceAnswer serviceAnswer = new ServiceAnswer(null);

		try
		{
			while (true)
			{
				// The bar shows the caller's offset plus the time used in this call, so several
				// searches in a row can share one monitor.
				if (progressMonitor != null)
					progressMonitor.setProgress(i_timeOutCounter);

				getSomeSleep(h2_adder);
				isTimeOut += h2_adder;
				i_timeOutCounter += h2_adder;

				if (isTimeOut > i_timeOut)
				{
					serviceAnswer.setError(2);
					serviceAnswer.setTelegram("");
					break;
				}

				rs = getResultSet(stmt, new StringBuilder("SELECT answer FROM Send_service WHERE LFNr = ").append(i_lfNr).toString());
				if (rs.next())
				{
					s = rs.getString(1);

					if (s != null && !s.equalsIgnoreCase("empty"))
					{
						// Both " 01" and " 08" count as success with error 0, while " 09" gives
						// error 1. Each stores the full answer text. On timeout the error is 2
						// with an empty telegram.
						if (s.substring(0, 3).equals(" 01"))
						{
							serviceAnswer.setTelegram(s);
							serviceAnswer.setError(0);
							break;
						}
						else if (s.substring(0, 3).equals(" 08"))
						{
							serviceAnswer.setTelegram(s);
							serviceAnswer.setError(0);
							break;
						}
						else if (s.substring(0, 3).equals(" 09"))
						{
							serviceAnswer.setTelegram(s);
							serviceAnswer.setError(1);
							break;
						}
					}
				}
			}
		}
		catch (SQLException e)
		{
			testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, false);
			serviceAnswer.setError(-1);
		}
		catch (Exception e)
		{
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
			serviceAnswer.setError(-1);
		}

		releaseStatement(stmt);

		return serviceAnswer;
	}

	/**
	 * Writes the firmware data held in aOb to the row for aOb's address. A null aOb is ignored.
	 */
	private void saveFirmwareToDB(AnswerObj aOb)
	{
		if (aOb != null)
			updateGkFirmware(aOb.getAddress(), aOb);
	}

	/**
	 * Prüft die Antwort auf das Programmiertlg.
	 * 
	 * @param telegram
	 * @param stmt
	 */
	public void isServiceAnswer(Telegram telegram, Statement stmt)

	{
		// Makes one non-blocking check of the service answer and records the outcome in the
		// telegram's ServiceAnswer. When there is no answer yet and the telegram has not timed
		// out, it leaves the object unchanged so the caller can check again later.
		String s = "";
		int fehlerNr = 0;
		ServiceAnswer serviceAnswer = telegram.getServiceAnswer();
		ResultSet rs = null;
		try
		{
			rs = getResultSet(stmt, new StringBuilder(" SELECT answer FROM Send_Service WHERE LFNr = ").append(telegram.getLfNr()).toString());
			if (rs.next())
				s = rs.getString(1);

			if (s != null && !s.equalsIgnoreCase("empty"))
			{
				if (s.substring(0, 3).equals(" 01"))
				{
					serviceAnswer.setTelegram(s);
					serviceAnswer.setError(0);
				}
				else if (s.substring(0, 3).equals(" 08"))
				{
					serviceAnswer.setTelegram(s);
					serviceAnswer.setError(0);
				}
				else if (s.substring(0, 3).equals(" 09"))
				{
					serviceAnswer.setTelegram(s);
					serviceAnswer.setError(1);
				}
			}
			else
			{
				// Only a timed-out telegram turns "no answer" into error 2 with an empty telegram.
				if (telegram.isTimeOut())
				{
					serviceAnswer.setTelegram("");
					serviceAnswer.setError(2);
				}
			}
		}
		catch (SQLException e)
		{
			testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}
		catch (Exception e)
		{
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}
	}

	/**
	 * Evaluates a valid frame that is already stored in i_aOb. It sets ACK, answer and error
	 * fields according to the frame type, and returns the error number that the waiting methods
	 * use to decide whether to show a message.
	 */
	private int setAnswerObj(AnswerObj i_aOb)
	{
		int fehlerNr = 0;
		TelegramFrame tlgFrame = i_aOb.getTelegram();

		// Default state is not acknowledged but answered. This remains the result for frame types
		// that none of the branches below match, and those return 0.
		i_aOb.setAckAnswer(false, true);

		// A frame from an unknown device stores 512 in aOb, but the local fehlerNr, and therefore
		// the return value, stays 0.
		if (!Tools.istGkKnows(tlgFrame.getDevice()))
		{
			// falsches Gerät!
			i_aOb.setFehlerNr(512);
			i_aOb.setAckAnswer(false, true);
		}
		else if (tlgFrame.isTlg(81))
		{
			// Types 81 and 0x75 are handled the same way: positive acknowledgement with error 0.
			i_aOb.setAckAnswer(true, true);
			i_aOb.setFehlerNr(0);

			// A firmware frame stores its data as a hex string and also writes firmware, GK,
			// revision and device licence into Ausweisdatei for aOb's address.
			if (tlgFrame.isFirmware())
			{
				i_aOb.setFirmware(tlgFrame.getDataHexString());
				saveFirmwareToDB(i_aOb);
				updateDeviceLizenz(i_aOb);
			}
		}
		else if (tlgFrame.isTlg(0x75))
		{
			i_aOb.setAckAnswer(true, true);
			i_aOb.setFehlerNr(0);

			if (tlgFrame.isFirmware())
			{
				i_aOb.setFirmware(tlgFrame.getDataHexString());
				saveFirmwareToDB(i_aOb);
				updateDeviceLizenz(i_aOb);
			}
		}
		else if (tlgFrame.isTlg(78))
		{
			// Type 78 is a negative answer. Device 1 always reports error 2, and any other device
			// takes the error from data byte 1. For example, data byte 1 = 7 gives a returned
			// value and device error of 7.
			i_aOb.setAckAnswer(false, true);
			if (tlgFrame.getDevice() == 1)
			{
				i_aOb.setDeviceError(2);
				fehlerNr = 2;
			}
			else
			{
				fehlerNr = tlgFrame.getDataByteAt(1);
				i_aOb.setDeviceError(tlgFrame.getDataByteAt(1));
			}

			i_aOb.setFehlerNr(fehlerNr);
		}
		else if (tlgFrame.isTlg(72))
		{
			// Type 72 is marked error 0 but keeps the default not-acknowledged state set at the
			// top.
			i_aOb.setFehlerNr(0);

			// TODO evtl. muss hier das Evendtparameter Eingelesen werden

		}

		return fehlerNr;
	}

	/**
	 * Prüft die Antwort
	 * 
	 * @param telegram
	 * @param stmt
	 */
	public void isAnswer(Telegram telegram, Statement stmt)
	{
		// Makes one non-blocking check of a telegram's answer row. A valid frame is evaluated
		// through setAnswerObj. Otherwise the result is error 2 and answered when the telegram has
		// timed out, and error 5 and not answered while it is still waiting. The result set is
		// closed here, and stmt stays with the caller.
		AnswerObj aOb = telegram.getAnswerObj();
		ResultSet rs = null;
		TelegramFrame tlgFrame = Tools.getTlgFrame(telegram.getGk());
		String query = String.format(" SELECT Antwort FROM %s WHERE LFNr = %s", telegram.getSendTabelle(), telegram.getLfNr());

		try
		{
			rs = getResultSet(stmt, query);
			if (rs.next())
				tlgFrame.setTlg(rs.getString(1));

			if (tlgFrame != null && tlgFrame.isTelegramOk())
			{
				if (tlgFrame.isTelegramOk())
				{
					aOb.setTelegram(tlgFrame);
					setAnswerObj(aOb);
				}
			}
			else
			{
				// The answered flag tells the caller's loop to stop after a timeout. Error 5 with
				// answered false keeps it polling.
				if (telegram.isTimeOut())
				{
					aOb.setFehlerNr(2);
					aOb.setACK(false);
					aOb.setAnswer(true);
				}
				else
				{
					aOb.setFehlerNr(5);
					aOb.setACK(false);
					aOb.setAnswer(false);
				}
			}

			// Only the result set is closed. The caller's statement is reused for further checks.
			if (rs != null)
			{
				rs.close();
				rs = null;
			}
		}
		catch (SQLException e)
		{
			testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}
		catch (Exception e)
		{
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}
	}

	/**
	 * Prüft die Antwort für den SendTlg Thread
	 * 
	 * @param telegram
	 * @param stmt
	 */
	public void isAnswerTlg(Telegram telegram, Statement stmt)
	{
		// A variant of isAnswer that takes the send table and frame type from the telegram's gk.
		// Here the timeout is checked first, so a telegram past its time is reported as error 2
		// even when its answer arrived in this same pass.
		AnswerObj aOb = telegram.getAnswerObj();
		ResultSet rs = null;
		int gk = telegram.getGk();
		String tabele = Tools.getSendTable(gk);
		TelegramFrame tlgFrame = Tools.getTlgFrame(gk);

		try
		{
			rs = getResultSet(stmt, String.format("SELECT Antwort FROM %s WHERE LFNr = %s", tabele, telegram.getLfNr()));
			if (rs.next())
			{
				tlgFrame.setTlg(rs.getString(1));
			}

			if (telegram.isTimeOut())
			{
				aOb.setFehlerNr(2);
				aOb.setAckAnswer(false, true);
			}
			else if (tlgFrame != null && !tlgFrame.isEmpty())
			{
				if (tlgFrame.isTelegramOk())
				{
					aOb.setTelegram(tlgFrame);
					setAnswerObj(aOb);
				}
			}
			else
			{
				// Reached only when the frame is empty and the telegram has not timed out: error
				// 5, neither acknowledged nor answered. A non-empty frame that fails its check
				// leaves aOb untouched.
				aOb.setFehlerNr(5);
				aOb.setAckAnswer(false, false);
			}
		}
		catch (SQLException e)
		{
			testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}
		catch (Exception e)
		{
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}
	}

	/**
	 * wandelt die Errornummer in die Textnummer
	 * 
	 * @param i_errorNr
	 * @return
	 */
	public static int errorNrToMessageNr(int i_errorNr)
	{
		// Translates an answer error number into a ReadIni text number. For example, 2 maps to
		// 3005 and 5 maps to 1471.
		int MessageNr = 0;

		switch (i_errorNr)
		{
			case 0:
				MessageNr = 6;
				break;
			case 1:
				MessageNr = 100;
				break;
			case 2:
				MessageNr = 3005;
				break;
			case 3:
				MessageNr = 148;
				break;
			case 4:
				MessageNr = 149;
				break;
			case 5:
				MessageNr = 1471;
				break;
			case 6:
				MessageNr = 355;
				break;
			case 7:
				MessageNr = 356;
				break;
			case 8:
				MessageNr = 461;
				break;
			case 9:
				MessageNr = 462;
				break;
			case 10:
				MessageNr = 463;
				break;
			case 11:
				MessageNr = 464;
				break;
			case 12:
				MessageNr = 465;
				break;
			case 13:
				MessageNr = 466;
				break;
			case 14:
				MessageNr = 467;
				break;
			case 15:
				MessageNr = 1065;
				break;
			case 16:
				MessageNr = 468;
				break;
			case 17:
				MessageNr = 469;
				break;
			case 18:
				MessageNr = 1995;
				break;
			// Any number outside 0 to 18, such as 512 from setAnswerObj, falls back to the same
			// text as error 1.
			default:
				MessageNr = 100;
				break;
		}

		return MessageNr;
	}

	/**
	 * Setzt das StatusPar der Adresse auf 0
	 * 
	 * @param adress
	 */
	public void setStatusPar(int adress)
	{
		// Runs a one-statement batch on its own statement and closes it afterwards. Errors are
		// reported inside addBatch and executeSQL.
		Statement stmt = getStatement();

		try
		{
			addBatch(stmt, new StringBuilder(" UPDATE Parameter SET StatusPar = 0 WHERE Adresse = ").append(adress).toString());
			executeSQL(stmt);
		}
		catch (Exception e)
		{
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}

		releaseStatement(stmt);
	}

	/**
	 * Ermittelt die nächste freie Adresse in Parameter
	 * 
	 * @param stmt
	 * @throws SQLException
	 * @throws Exception
	 * @return freie Adresse
	 */
	public synchronized int getFreeAddressEntry(Statement stmt) throws SQLException, Exception
	{
		// Searches the sorted addresses for the first free block of four, on the layout 1, 5, 9
		// and so on. The table is read in order, and the first row at or beyond val + 4 means that
		// slot is free. The result set stays open on the caller's statement.
		String query = "SELECT Adresse FROM Parameter ORDER BY Adresse";

		int val = 1;
		int a = 0;
		int max = 65000;
		ResultSet rs = null;

		rs = getResultSet(stmt, query);

		// Adresse für eine Zahl ohne Lücke ermitteln
		while (rs.next())
		{
			// Example with addresses 1, 5, 9, 17: val moves 1 → 5 → 9 → 13, then 17 ≥ 17 stops the
			// loop and 13 is returned. Addresses not of the form 4k+1 (such as 2) are skipped
			// without moving val. An empty table returns 1.
			a = rs.getInt(1);
			if (a >= val + 4)
				break;

			if (((a - 1) % 4) != 0)
				continue;

			val += 4;
		}

		// sicherheitsabfrage
		if (val > max)
		{
			// Above 65000, error 49 is reported, but val is still returned to the caller.
			ErrorMessage error = new ErrorMessage();
			error.setError(49, true);
		}

		return val;
	}

	/**
	 * Liefert die niedrigste freie ReferenceNr der aktuellen Tür
	 * 
	 * @return ReferenceNr
	 */
	public int getFreeReference()
	{
		// Finds the lowest reference number not yet used by the door held in Globals.door. Because
		// the values are distinct and sorted, the first value greater than the running counter
		// marks a gap.
		String query = new StringBuilder("select distinct ReferenceNr from gui_map_connections WHERE Adresse=").append(Globals.door.getAddressInt())
				.append(" order by referenceNr").toString();
		int val = 1;
		int a = 0;
		int max = 65000;

		Statement stmt = FastSQL.getStatement();

		ResultSet rs = null;

		try
		{
			rs = getResultSet(stmt, query);
			while (rs.next())
			{
				// Example with references 1, 2, 4: val becomes 2, then 3, then 4 > 3 stops the
				// loop and 3 is returned. With no rows the result is 1, and with 1, 2, 3 it is 4.
				a = rs.getInt(1);
				if (a > val)
					break;

				val++;
			}
		}
		catch (SQLException e)
		{
			FastSQL.testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}

		if (val > max)
		{
			ErrorMessage error = new ErrorMessage();
			error.setError(49, true);
		}

		FastSQL.releaseStatement(stmt);
		return val;
	}

	/**
	 * Legt einen neuen Eintrag in Send_service an
	 * 
	 * @param stmt
	 * @throws SQLException
	 * @return LFNr des neuen Eintrags
	 */
	public synchronized int getServiceEntry(Statement stmt) throws SQLException
	{
		// Inserts an empty Send_service row and returns its generated LFNr, or -1 when the id
		// query gives no row. LAST_INSERT_ID() is read right after the insert on the same
		// statement, so it returns the key of this insert. Errors from the insert are reported
		// inside executeUpdate and not thrown.
		ResultSet rs = null;
		int val = -1;
		String query = "INSERT INTO Send_service (Telegram) VALUES(NULL)";

		executeUpdate(stmt, query);

		// The result set is left open on the caller's statement.
		rs = getResultSet(stmt, "SELECT LAST_INSERT_ID()");

		if (rs.next())
			val = rs.getInt(1);

		return val;
	}

	/**
	 * Legt einen neuen Eintrag in send_service_lon an (LON-Netzwerkmanagement)
	 * 
	 * @param stmt
	 * @throws SQLException
	 * @return LFNr des neuen Eintrags
	 */
	public synchronized int getLonServiceEntry(Statement stmt) throws SQLException
	{
		// The same two-step pattern as getServiceEntry, applied to send_service_lon.
		ResultSet rs = null;
		int val = -1;
		String query = "INSERT INTO send_service_lon (Telegram) VALUES(NULL)";

		executeUpdate(stmt, query);

		rs = getResultSet(stmt, "SELECT LAST_INSERT_ID()");

		if (rs.next())
			val = rs.getInt(1);

		return val;
	}

	/**
	 * Legt einen neuen Eintrag in Send an
	 * 
	 * @param stmt
	 * @return LFNr des neuen Eintrags
	 */
	public synchronized int getSendEntry(Statement stmt)
	{
		// The first of the two steps for every outgoing telegram: a row with placeholder values is
		// inserted into Send, and its LFNr is returned so the setTelegramToDb methods can fill it
		// with an UPDATE. The result is -1 when no id can be read.
		int val = -1;
		ResultSet rs = null;
		String query = "INSERT INTO Send (Telegramm, Antwort, Client, Counter, Computer) VALUES ('none','none',0,0,'none')";
		try
		{
			stmt.executeUpdate(query);
			rs = stmt.executeQuery("SELECT LAST_INSERT_ID()");
			if (rs.next())
				val = rs.getInt(1);
		}
		catch (SQLException e)
		{
			testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}
		catch (Exception e)
		{
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}

		return val;
	}

	/**
	 * Legt einen neuen Eintrag in der angegebenen Send-Tabelle an
	 * 
	 * @param stmt
	 * @param i_tabelle
	 * @return LFNr des neuen Eintrags
	 */
	public synchronized int getSendEntry(Statement stmt, String i_tabelle)
	{
		// The same as the Send version for any send table. The table name is formatted into the
		// SQL, and the id result set is closed in every case.
		int val = -1;
		ResultSet rs = null;
		String query = "";

		query = String.format("INSERT INTO %s (Telegramm, Antwort, Client, Counter, Computer) VALUES ('none','none',0,0,'none')", i_tabelle);

		try
		{
			stmt.executeUpdate(query);
			rs = stmt.executeQuery("SELECT LAST_INSERT_ID()");

			if (rs.next())
				val = rs.getInt(1);
		}
		catch (SQLException e)
		{
			testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}
		catch (Exception e)
		{
			ErrorMessage error = new ErrorMessage();
			error.setError(e, false);
		}
		finally
		{
			releaseResultSet(rs);
		}

		return val;
	}

	/**
	 * Gibt die kleinste Adresse zurück
	 */
	public synchronized int getFirstAddress() throws SQLException
	{
		// Returns the lowest non-zero address in Parameter. Rows with address 0 are stepped over.
		// If no non-zero row exists, reading after the last row fails with an SQLException, which
		// reaches the caller after the statement is closed.
		int val = 0;
		Statement stmt = getStatement();
		try
		{
			ResultSet rs = getResultSet(stmt, "SELECT Adresse FROM Parameter ORDER BY Adresse");
			do
			{
				rs.next();
				val = rs.getInt(1);
			}
			while (val == 0);
		}
		finally
		{
			releaseStatement(stmt);
		}

		return val;
	}

	/**
	 * Erzeugt ein neuen Benutzer in TABLE User
	 * 
	 * @param i_name
	 * @param i_pw
	 * @param i_write
	 * @param i_user
	 */
	public synchronized void createUser(String i_name, String i_pw, boolean i_write, boolean i_user)
	{
		// The rights value is 100, plus 10 for write access, plus 1 for the user flag. For
		// example, write and user give 111, and write alone gives 110. All values are bound as
		// parameters, and the password is stored as passed in.
		int i = 100;
		i += i_write ? 10 : 0;
		i += i_user ? 1 : 0;

		Statement stmt = getStatement();
		try
		{
			// Werte als Parameter binden
			PreparedStatement pstmt = stmt.getConnection().prepareStatement("INSERT INTO User (Name,Passwort,Rechte) VALUES (?,?,?)");
			pstmt.setString(1, i_name);
			pstmt.setString(2, i_pw);
			pstmt.setInt(3, i);
			pstmt.executeUpdate();
			pstmt.close();
		}
		catch (Exception e)
		{
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}
		releaseStatement(stmt);

	}

	/**
	 * A null result set is ignored. A close failure goes through the loss check and is then always
	 * reported.
	 */
	public static synchronized void releaseResultSet(ResultSet i_rs)
	{
		try
		{
			if (i_rs != null)
			{
				i_rs.close();
			}
		}
		catch (SQLException e)
		{
			testDatabaseLost(e);

			testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}
	}

	/**
	 * Ermittelt das Statement aus dem RS und schließt es
	 * 
	 * @param i_rs
	 */
	public static synchronized void releaseStatement(ResultSet i_rs)
	{
		// Closes the statement that produced the result set, which under JDBC also closes the
		// result set itself. This is the way to release result sets from getResultSet(String) and
		// from prepared lookups.
		Statement stm;

		if (i_rs != null)
		{
			try
			{
				// freigeben
				stm = i_rs.getStatement();
				if (stm != null)
					stm.close();
			}
			catch (SQLException e)
			{
				if (!testDatabaseLost(e))
				{
					ErrorMessage error = new ErrorMessage();
					error.setError(e, true);
				}
			}
		}
	}

	/**
	 * A null statement is ignored. Close failures caused by connection loss are not shown.
	 */
	public static synchronized void releaseStatement(Statement i_stmt)
	{
		try
		{
			if (i_stmt != null)
				i_stmt.close();
		}
		catch (SQLException e)
		{
			if (!testDatabaseLost(e))
			{
				ErrorMessage error = new ErrorMessage();
				error.setError(e, true);
			}
		}
	}

	/**
	 * Versucht die Verbindung zur DB wieder herzustellen
	 * 
	 * @param i_driver
	 * @param i_url
	 * @param i_user
	 * @param i_pw
	 */
	public void reConnect(String i_driver, String i_url, String i_user, String i_pw)
	{
		// Creates a connection with CachedConnection's no-argument constructor, and only when none
		// exists. An existing connection is left untouched.
		try
		{
			if (con == null)
				con = new CachedConnection();
		}
		catch (SQLException e)
		{
			testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, false);
		}
		catch (Exception e)
		{
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}

	}

	/**
	 * Versucht die Verbindung zur DB wieder herzustellen
	 */
	public static void reConnect()
	{
		// Fails silently and leaves con null, which is what makes testDatabaseLost's loop try
		// again on its next pass.
		try
		{
			if (con == null)
				con = new CachedConnection();
		}
		catch (SQLException e)
		{
			con = null;
		}
	}

	/**
	 * Schließt die Verbindung zur DB
	 */
	public void closeConnection()
	{
		// Closes and clears the shared connection. If con is already null, the resulting exception
		// is caught by the generic branch and reported with a dialog.
		try
		{
			con.closeConnection();
			con = null;
		}
		catch (SQLException e)
		{
			testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, false);
		}
		catch (Exception e)
		{
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}
	}

	/**
	 * Writes GK, firmware and revision for the given address into Ausweisdatei, using a
	 * one-command batch on its own statement.
	 */
	public void updateGkFirmware(int i_adresse, AnswerObj i_aObj)
	{
		Statement stmt = getStatement();
		try
		{
			// The revision is padded to three digits. For example, 7 becomes "007" and 12 becomes
			// "012".
			String rev = String.format("%03d", i_aObj.getRevision());
			String query = new StringBuilder(" UPDATE Ausweisdatei SET GK= '").append(i_aObj.getGK()).append("'").append(", Firmware ='")
					.append(i_aObj.getFirmware()).append("'").append(", Revision ='").append(rev).append("'").append(" WHERE Adresse = ").append(i_adresse).toString();

			addBatch(stmt, query);
			executeSQL(stmt);
		}
		catch (Exception e)
		{
			ErrorMessage error = new ErrorMessage();
			error.setError(e, false);
		}
		releaseStatement(stmt);
	}

	/**
	 * For firmware below 400 in the digits-only form, sets four Parameter fields of the address to
	 * 100. Newer firmware leaves them as they are.
	 */
	public void updateDefaults(int i_adresse, String i_firmware)
	{
		int ret = 0;
		Statement stmt = getStatement();
		// Dots are turned into underscores and then removed. For example, "3.9.5" becomes 395,
		// which is below 400 and triggers the update, while "4.0.1" becomes 401 and does not. Text
		// that does not parse as a number throws, and the error is reported.
		String ver = i_firmware.replace('.', '_');
		ver = ver.replaceAll("_", "");

		try
		{
			if (Integer.parseInt(ver) < 400)
				ret = executeUpdate(new StringBuilder("UPDATE Parameter SET ")
						.append(" N149 = 100,").append(" N150 = 100,")
						.append(" N153 = 100,").append(" N271 = 100").append(" WHERE Adresse =").append(i_adresse).toString());

		}
		catch (Exception e)
		{
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}
		releaseStatement(stmt);
	}

	/**
	 * Builds a comma-separated list of the table's column names from SHOW COLUMNS, such as
	 * "a,b,c". The trailing comma is removed afterwards, so a result with no columns would make
	 * deleteCharAt throw.
	 */
	public String getAllFields(String i_tableName) throws SQLException
	{
		StringBuilder sb = new StringBuilder();
		Statement stmt = getStatement();

		ResultSet rs = getResultSet(stmt, new StringBuilder(" SHOW COLUMNS FROM ").append(i_tableName).toString());

		while (rs.next())
		{
			sb.append(rs.getString("Field"));
			sb.append(",");
		}

		// delete last ,
		sb.deleteCharAt(sb.length() - 1);
		releaseStatement(stmt);

		return sb.toString();
	}

	/**
	 * Copies the Parameter row of a template door to a new address through a temporary table. The
	 * steps are: create a temp table with the Parameter schema, copy the template row into it, set
	 * its Adresse and Name to the new entry, replace it into Parameter, then drop the temp table.
	 * Each step runs as its own batch, so each one sees the results of the previous ones.
	 */
	public void copyDefaultParameter(int i_defaultDoorAdr, int i_newEntry)
	{
		Statement stmt = getStatement();

		try
		{
			// The columns removed from the list below are not copied, so the new row gets the
			// column defaults for them. They are matched in upper case.
			String param = getAllFields("parameter");

			// Felder entfernen, die nicht kopiert werden
			param = param.replaceFirst(",Computer".toUpperCase(), "");
			param = param.replaceFirst(",LON".toUpperCase(), "");
			param = param.replaceFirst(",T221".toUpperCase(), "");
			param = param.replaceFirst(",RS232".toUpperCase(), "");
			param = param.replaceFirst(",StatusPar".toUpperCase(), "");
			param = param.replaceFirst(",Standard".toUpperCase(), "");

			// Temp. Tabelle erzeugen
			addBatch(stmt, new StringBuilder("CREATE TEMPORARY TABLE DefaultParameterTemp (").append(CreateTmsDb.getPARAMETER()).append(" )").toString());
			executeSQL(stmt);

			// Aktuelle Default kopieren
			addBatch(stmt, new StringBuilder(" INSERT INTO DefaultParameterTemp( ").append(param).append(") SELECT ").append(param)
					.append(" FROM Parameter WHERE Adresse = ").append(i_defaultDoorAdr).toString());
			executeSQL(stmt);

			// Parameter der Adresse auf neue Adresse setzen
			addBatch(stmt, new StringBuilder(" UPDATE DefaultParameterTemp SET ").append(" Adresse = ").append(i_newEntry).append(",").append(" Name = '")
					.append(ReadIni.getText(25)).append(" ").append(i_newEntry).append("'").append(" WHERE Adresse = ").append(i_defaultDoorAdr)
					.toString());
			// The new name is ReadIni text 25 followed by a space and the new address. For
			// example, address 13 gives "<text 25> 13".
			executeSQL(stmt);

			// In Türparameter kopieren
			addBatch(stmt, new StringBuilder(" REPLACE INTO Parameter (").append(param).append(") ").append(" SELECT ").append(param)
					.append(" FROM DefaultParameterTemp ").append(" WHERE Adresse = ").append(i_newEntry).toString());
			executeSQL(stmt);

			// temp Parameter löschen
			addBatch(stmt, "DROP TABLE DefaultParameterTemp");
			executeSQL(stmt);

		}
		catch (Exception e)
		{
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}
		releaseStatement(stmt);
	}

	/**
	 * Finds the address of the template door that matches this door's GK. It returns the first
	 * Parameter row marked Standard 'T' whose Ausweisdatei GK equals the hex form of door.getGK(),
	 * or null when there is none or an error occurs.
	 */
	public DoorDeviceAddress getStandardDoor(DoorDeviceAddress door)
	{
		DoorDeviceAddress sdoor = null;
		Statement stmt = getStatement();
		String lizenzAnd = "";

		// SCU doors must also match on the licence prefix and the subdevice.
		if (door.istScu())
		{
			lizenzAnd += new StringBuilder(" AND Lizenz LIKE '").append(door.getLizenz().getDbLizenzString()).append("%'").append(" AND subdevice = ")
					.append(door.getSubAddress()).toString();

			// With the multi-door option, the licence must also contain "21" and the subdoor count
			// must match.
			if (door.getLizenz().isOptionAvailable(Defines.MEHRTUEREN_OPTION))
			{
				lizenzAnd += new StringBuilder(" AND Lizenz LIKE '%21%' ").append(" AND subdoor = ")
						.append(door.getSubDoorCounter()).toString();
			}
		}

		try
		{
			ResultSet rs = getResultSet(
					stmt,
					new StringBuilder(" SELECT Parameter.Adresse FROM Parameter LEFT JOIN Ausweisdatei ON Parameter.Adresse = Ausweisdatei.Adresse WHERE Standard = 'T' AND GK = '")
							.append(Tools.toHex(door.getGK())).append("'").append(lizenzAnd).toString());
			if (rs.next())
				sdoor = new DoorDeviceAddress(rs.getInt("Adresse"));
		}
		catch (SQLException e)
		{
			testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}

		releaseStatement(stmt);
		return sdoor;
	}

	/**
	 * Gibt den Namen der TmsDB zurück
	 * 
	 * @return DB
	 */
	public String getDb()
	{
		return ReadIni.getDb();
	}

	/**
	 * Erzeugt ein Search Tlg für den eSend Thread
	 * 
	 * @param door
	 * @return LFNr
	 */
	public int setSearchTelegramToDb(DoorDeviceAddress door) throws SQLException, Exception
	{
		// Queues a search telegram in e_send using the two-step insert and update. It uses frame
		// type 119, counter 1 and client 1, and also stores the door address. The LFNr is returned
		// so the caller can wait for the answer.
		String table = "e_send";
		Statement stmt = getStatement();
		int frameTyp = 119;
		int lfNr = getSendEntry(stmt, table);
		int counter = 1;
		int client = 1;
		String computer = door.getComputer();
		String data = door.getWData();
		String telegram = door.getTlg(frameTyp, data);

		// The four fragments are joined into a single UPDATE, so each one ends with the separator
		// the next one expects.
		String q1 = String.format(" UPDATE %s SET Counter = %d,  ", table, counter);
		String q2 = String.format("Telegramm = '%s', Antwort = 'empty', ", telegram);
		String q3 = String.format("Client =%s , Computer = '%s', ", client, computer);
		String q4 = String.format("Adresse = %d WHERE LFNr =%d", door.getAddressInt(), lfNr);

		executeUpdate(stmt, q1 + q2 + q3 + q4);

		releaseStatement(stmt);

		return lfNr;
	}

	/**
	 * Erzeugt ein Tlg für den Send Thread
	 * 
	 * @param data
	 * @param adr
	 * @param frameTyp
	 * @return LFNr
	 */
	public int setTelegramToDb(String data, int adr, int frameTyp) throws SQLException, Exception
	{
		// Builds the door from its address and queues the telegram in the door's send table.
		// Counter is the door's expected answer count, Antwort is set to 'empty' to mark it as
		// waiting, and the returned LFNr is the key the answer methods poll.
		DoorDeviceAddress door = new DoorDeviceAddress(adr);
		Statement stmt = getStatement();
		String tabelle = door.getSendTabelle();
		int lfNr = getSendEntry(stmt, tabelle);

		int counter = door.getAnswerCounter();
		String telegram = door.getTlg(frameTyp, data);

		// This form does not set the Adresse column, so it keeps the table's default for the
		// placeholder row.
		String query = String.format(
				" UPDATE %s SET Counter = %d,  Telegramm = '%s', Antwort = 'empty', Client =%s , Computer = '%s' WHERE LFNr =%s",
				tabelle,
				counter,
				telegram,
				ReadIni.getClient(),
				door.getComputer(),
				lfNr);

		executeUpdate(stmt, query);
		releaseStatement(stmt);
		return lfNr;
	}

	/**
	 * Erzeugt ein Tlg für den Send Thread
	 */
	public int setTelegramToDb(String data, DoorDeviceAddress door, int TelegramType) throws SQLException, Exception
	{
		// Like the address-based form, but it also stores door.getTlgAddress() in the Adresse
		// column.
		Statement stmt = getStatement();
		String tabelle = door.getSendTabelle();
		int lfNr = getSendEntry(stmt, tabelle);

		int counter = door.getAnswerCounter();
		String telegram = door.getTlg(TelegramType, data);

		String query = String.format(
				" UPDATE %s SET Counter = %d,  Telegramm = '%s', Antwort = 'empty', Client =%s , Computer = '%s', Adresse = %d WHERE LFNr =%d",
				tabelle,
				counter,
				telegram,
				ReadIni.getClient(),
				door.getComputer(),
				door.getTlgAddress(),
				lfNr);

		executeUpdate(stmt, query);
		releaseStatement(stmt);
		return lfNr;
	}

	/**
	 * Erzeugt ein Tlg für den Send Thread
	 */
	public int setTelegramToDb_RepeatCounter(String data, DoorDeviceAddress door, int TelegramType, int RepeatCounter) throws SQLException, Exception
	{
		// Same fields as the form without an address column: Counter comes from the door, and
		// Adresse is not written.
		Statement stmt = getStatement();
		String tabelle = door.getSendTabelle();
		int lfNr = getSendEntry(stmt, tabelle);

		int counter = door.getAnswerCounter();
		String telegram = door.getTlg(TelegramType, data);

		String query = String.format(
				"UPDATE %s SET Counter = %d, Telegramm = '%s', Antwort = 'empty', Client = %s, Computer = '%s' WHERE LFNr = %d",

				tabelle,
				counter,
				telegram,
				ReadIni.getClient(),
				door.getComputer(),
				lfNr);

		executeUpdate(stmt, query);
		releaseStatement(stmt);
		return lfNr;
	}

	/**
	 * Erzeugt ein Tlg für den Send Thread
	 */
	public int setTelegramToDb_PAS(String data, DoorDeviceAddress door, int TelegramType) throws SQLException, Exception
	{
		// Writes door.getAddressInt() as the Adresse. Unlike the overload above, it does not use
		// the telegram address.
		Statement stmt = getStatement();
		String tabelle = door.getSendTabelle();
		int lfNr = getSendEntry(stmt, tabelle);
		int counter = door.getAnswerCounter();
		String telegram = door.getTlg(TelegramType, data);

		// The address is inserted into the format pattern before String.format runs, and the
		// remaining placeholders are filled afterwards.
		String query = String.format(
				new StringBuilder(" UPDATE %s SET Counter = %d,  Adresse = ")
						.append(door.getAddressInt())
						.append(", Telegramm = '%s', Antwort = 'empty', Client =%s , Computer = '%s' WHERE LFNr =%d").toString(),
				tabelle,
				counter,
				telegram,
				ReadIni.getClient(),
				door.getComputer(),
				lfNr);

		executeUpdate(stmt, query);
		releaseStatement(stmt);
		return lfNr;
	}

	/**
	 * Takes Counter from answerCounter instead of the door, for telegrams that expect a different
	 * number of answers.
	 */
	public int setTelegramToDb(String data, DoorDeviceAddress door, int frameTyp, int answerCounter) throws SQLException, Exception
	{
		Statement stmt = getStatement();
		String tabelle = door.getSendTabelle();
		int lfNr = getSendEntry(stmt, tabelle);
		int counter = answerCounter;
		String telegram = door.getTlg(frameTyp, data);

		String query = String.format(
				" UPDATE %s SET Counter = %d,  Telegramm = '%s', Antwort = 'empty', Client =%s , Computer = '%s' WHERE LFNr =%d",
				tabelle,
				counter,
				telegram,
				ReadIni.getClient(),
				door.getComputer(),
				lfNr);

		executeUpdate(stmt, query);
		releaseStatement(stmt);
		return lfNr;
	}

	/**
	 * Erzeugt ein Tlg für den Send Thread
	 */
	public int setTelegramToDb(String data, DoorDeviceAddress door, int frameTyp, int answerCounter, int RepeatCounter) throws SQLException, Exception
	{
		// Same as the four-argument form: Counter comes from answerCounter, and Adresse is not
		// written.
		Statement stmt = getStatement();
		String tabelle = door.getSendTabelle();
		int lfNr = getSendEntry(stmt, tabelle);
		int counter = answerCounter;
		String telegram = door.getTlg(frameTyp, data);

		String query = String.format(
				" UPDATE %s SET Counter = %d,  Telegramm = '%s', Antwort = 'empty', Client =%s , Computer = '%s' WHERE LFNr = %d",
				tabelle,
				counter,
				telegram,
				ReadIni.getClient(),
				door.getComputer(),
				lfNr);

		executeUpdate(stmt, query);
		releaseStatement(stmt);
		return lfNr;
	}

	/**
	 * Removes the telegram row from the given send table once its answer has been handled.
	 */
	public void cleanSendTable(String tabelle, int lfNr)
	{
		String query = String.format("DELETE FROM %s WHERE LFNr = %s", tabelle, lfNr);

		executeUpdate(query);
	}

	/**
	 * Removes every stored partial answer for the LFNr, which are the rows that
	 * getAnswerWithProgres counts.
	 */
	public void cleanSendAnswerTable(int lfNr)
	{
		String query = String.format("DELETE FROM Send_Antwort WHERE LFNr = %s", lfNr);

		executeUpdate(query);
	}

	/**
	 * Queues data in the send table exactly as given, without building a frame through a door, and
	 * with counter 1 and the given client and computer.
	 */
	public int setTelegramToTpg(String data, int client, String computer) throws SQLException, Exception
	{
		Statement stmt = getStatement();
		String tabelle = "send";
		int lfNr = getSendEntry(stmt, tabelle);

		String telegram = data;
		String query = String.format(" UPDATE send SET Counter = 1,  Telegramm = '%s', Antwort = 'empty', Client =%s , Computer = '%s' WHERE LFNr =%s",
				telegram,
				client,
				computer,
				lfNr);

		executeUpdate(stmt, query);
		releaseStatement(stmt);
		return lfNr;
	}

	/**
	 * The column name is built from index. For example, index 3 updates column A3 of
	 * doorpanel_param to displayIndex.
	 */
	public void updateButtonId(int index, int i_address, int displayIndex)
	{
		String query = String.format("UPDATE doorpanel_param SET A%d = %d Where Address = %d ", index, displayIndex, i_address);

		executeUpdate(query);
	}

	/**
	 * Schreibt die empfangene Lizenz in die Datenbank
	 * 
	 * @param i_address
	 * @param i_aob
	 */
	public void updateLizenz(int i_address, AnswerObj i_aob)
	{
		// Stores the licence from an answer under the given address, in column Lizenz.
		Lizenz lizenz = i_aob.getLizenz();

		String query = String.format("UPDATE Ausweisdatei SET Lizenz = '%s' Where Adresse = %d ", lizenz.getDbString(), i_address);

		executeUpdate(query);
	}

	/**
	 * Schreibt die empfangene Geräte-Lizenz in die Datenbank
	 * 
	 * @param i_aob
	 */
	public void updateDeviceLizenz(AnswerObj i_aob)
	{
		// Stores the licence from an answer in DeviceLizenz, using the address recorded in the
		// answer object. That address is set before polling by getAnswerExt and getAnswerIII.
		Lizenz lizenz = i_aob.getLizenz();
		int address = i_aob.getAddress();

		String query = String.format("UPDATE Ausweisdatei SET DeviceLizenz = '%s' Where Adresse = %d ", lizenz.getDbString(), address);

		executeUpdate(query);
	}

	/**
	 * Returns null until a FastSQL has been constructed.
	 */
	public static FastSQL getInstance()
	{
		return instance;
	}

	/**
	 * Liefert den create Befehl aus create Table
	 * 
	 * @return query
	 */
	public String getCreateTempQuery(String originalTableName, String newTableName) throws SQLException
	{
		// Takes the CREATE statement that SHOW CREATE TABLE returns and renames the table in it.
		// Newlines and backticks are removed so the result fits on one line. The original name is
		// replaced everywhere it occurs, as a regular expression, and an empty string is returned
		// when there is no row.
		String s = "";
		Statement stmt = getStatement();
		ResultSet rs = getResultSet(stmt, new StringBuilder(" SHOW CREATE TABLE ").append(originalTableName).toString());
		if (rs.next())
			s = rs.getString("Create Table").replaceAll(originalTableName, newTableName).replaceAll("\n", "").replaceAll("`", "");

		releaseStatement(stmt);
		return s;
	}

	/**
	 * Runs a query on its own statement and returns the first column of the first row as an int.
	 * The result is -1 when there is no row or an error occurs, and 0 for SQL NULL.
	 */
	public static int getIntValue(String query)
	{
		int ret = -1;
		ResultSet rs;
		Statement stmt = null;

		try
		{
			stmt = getStatement();
			rs = stmt.executeQuery(query);
			if (rs.next())
				ret = rs.getInt(1);
		}
		catch (SQLException e)
		{
			testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, false);
		}

		releaseStatement(stmt);

		return ret;
	}

	/**
	 * String counterpart of getIntValue. It returns null for no row, for SQL NULL, or after an
	 * error.
	 */
	public static String getStringValue(String query)
	{
		String ret = null;
		ResultSet rs;
		Statement stmt = null;

		try
		{
			stmt = getStatement();
			rs = stmt.executeQuery(query);
			if (rs.next())
				ret = rs.getString(1);
		}
		catch (SQLException e)
		{
			testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, false);
		}

		releaseStatement(stmt);

		return ret;
	}

}
