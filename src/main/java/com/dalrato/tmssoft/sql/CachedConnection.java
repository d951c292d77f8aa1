package com.dalrato.tmssoft.sql;

import com.dalrato.tmssoft.tool.ReadIni;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Class for database-connections
 * 
 */

public class CachedConnection {

	/**
	 * The connection and the login data are static: every constructor replaces the connection
	 * shared by all instances.
	 */
	private static Connection con;
	// data set to make a new connection
	private static String driver;
	private static String url;
	private static String user;
	private static String pw;

	/**
	 * Method get the count of a resultset
	 * @param rs database-resulset
	 * @return count of resultset
	 */
	public int getRowCount(ResultSet rs) {
		// For a null result set the count is 0.
		if (rs == null) {
			return 0;
		}
		try {
			// Needs a scrollable result set; on failure it reports 0. The finally block moves the
			// cursor back before the first row, so callers must call first() or next() afterwards.
			rs.last();
			return rs.getRow();
		} catch (SQLException exp) {
			exp.printStackTrace();
			return 0;
		} finally {
			try {
				rs.beforeFirst();
			} catch (SQLException exp) {
				exp.printStackTrace();
			}
		}
	}

	/**
	 * method to run a database-statement
	 * @param SQL database-statement
	 * @return true if statement ok
	 */
	public boolean RunSQL(String SQL) {
		Statement st =  null;
		try {
			st = con.createStatement();
			st.execute(SQL);
			st.close();
			return true;

		} catch (SQLException e) {
			FastSQL.releaseStatement(st);
			FastSQL.testDatabaseLost(e);
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * method to get a specific text in a specific language
	 * @param ObjectID
	 * @param LanguageID
	 * @return the database text
	 */
	public String GetLanguageText(int ObjectID, int LanguageID) {

		String ret = "";
		Statement st = null;
		try {
			st = con.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			ResultSet rs = null;
			rs = st.executeQuery(
				"SELECT Text FROM tzobjects "
					+ "WHERE ObjectID = "
					+ ObjectID
					+ " AND LanguageID = "
					+ LanguageID);
			// Counts through FastSQL's shared connection object, not this instance.
			if (FastSQL.con.getRowCount(rs) >= 1) {
				rs.first();
				ret = rs.getString("Text");
			}
			st.close();

		} catch (SQLException e) {
			FastSQL.testDatabaseLost(e);
			ret = "";
		} finally {
			FastSQL.releaseStatement(st);
		}
		return ret;
	}

	/**
	 * get a value from the database.
	 * @param SQL
	 * @return first column of the first row as string
	 */
	public String getStringValue(String SQL) {
		// An empty string is returned both for no row and for an SQL error.
		String ret = "";
		Statement st = null;
		try {
			st = con.createStatement();
			ResultSet rs = st.executeQuery(SQL);

			if (rs.next()) {
				ret = rs.getString(1);
			}

			st.close();
		} catch (SQLException e) {
			FastSQL.testDatabaseLost(e);
			e.printStackTrace();
			ret = "";
		} finally {
			FastSQL.releaseStatement(st);
		}
		return ret;
	}

	/**
	 * get a value from the database
	 * @param SQL database command
	 * @return byte value from the database
	 */
	public byte[] getByteValue(String SQL) {
		// Stays an empty array when there is no row; getBytes may still return null for a SQL
		// NULL.
		byte[] ret = new byte[0];
		Statement st = null;
		try {
			st = con.createStatement();
			ResultSet rs = st.executeQuery(SQL);

			if (rs.next()) {
				ret = rs.getBytes(1);
			}

			st.close();
		} catch (SQLException e) {
			FastSQL.testDatabaseLost(e);
			e.printStackTrace();
		} finally {
			FastSQL.releaseStatement(st);
		}
		return ret;
	}

	/**
	 * get a value from the database
	 * @param SQL database command
	 * @return int value from database
	 */
	public int getIntValue(String SQL) {
		// -1 means an error, or a result that does not have exactly one row; a real value of -1
		// cannot be told apart from these.
		int ret = -1;
		Statement st = null;
		try {
			st = con.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			ResultSet rs = st.executeQuery(SQL);
			if (this.getRowCount(rs) == 1) {
				rs.first();
				ret = rs.getInt(1);
			}
			st.close();

		} catch (SQLException e) {
			FastSQL.testDatabaseLost(e);
			e.printStackTrace();
			ret = -1;
		} finally {
			FastSQL.releaseStatement(st);
		}
		return ret;
	}

	/**
	 * constructor
	 * @param driver
	 * @param url
	 * @param user
	 * @param pw
	 * @param dbName
	 * @throws SQLException
	 */
	public CachedConnection(String driver, String url, String user, String pw, String dbName) throws SQLException {
		CachedConnection.driver = driver;
		CachedConnection.url = url;
		CachedConnection.user = user;
		CachedConnection.pw = pw;
		this.con = getConnection(driver, url, user, pw);
		setBatabase2Use(dbName);
	}

	/**
	 * constructor
	 * @param driver
	 * @param url
	 * @param user
	 * @param pw
	 * @throws SQLException
	 */
	public CachedConnection(String driver, String url, String user, String pw) throws SQLException {
		CachedConnection.driver = driver;
		CachedConnection.url = url;
		CachedConnection.user = user;
		CachedConnection.pw = pw;
		this.con = getConnection(driver, url, user, pw);
	}

	/**
	 * constructor
	 * @throws SQLException
	 */
	public CachedConnection() throws SQLException {
		this.con = getConnection(driver, url, user, pw);
		setBatabase2Use(ReadIni.getDb());
	}

	private void setBatabase2Use(String dbName) throws SQLException {
		Statement stmt = this.getStatement();
		try {
			// H2 selects the database with SET SCHEMA; other databases use USE.
			if (FastSQL.isH2Db()) {
				stmt.executeUpdate("SET SCHEMA "+dbName);
			}
			else {
				stmt.executeUpdate("USE " + dbName);
			}
		} finally {
			// use the temporary statement to connect with the dbName passed
			this.releaseStatement(stmt);
		}
	}
	
	/**
	 * method to make a new connection
	 * @return new connection with the stored connection data
	 * @throws SQLException
	 */
	public static Connection makeNewConnection() throws SQLException {
		Connection con = getConnection(driver, url, user, pw);
		return con;		
	}
	
	/**
	 * method to get a database-statement
	 * @return statement
	 * @throws SQLException
	 */
	public Statement getStatement() throws SQLException {
		Statement stmt = con.createStatement();
		return stmt;
	}

	/**
	 * method to close a statement
	 * @param stmt
	 * @throws SQLException
	 */
	public void releaseStatement(Statement stmt) throws SQLException {
		stmt.close();
	}

	/**
	 * method to check if the connection is closed
	 * @return true if the connection is closed
	 * @throws SQLException
	 */
	public boolean isClosed() throws SQLException {
		return con.isClosed();
	}

	/**
	 * method to close a connection
	 * @throws SQLException
	 */
	public void closeConnection() throws SQLException {
		// Sets the shared static connection to null, so every instance must be reconnected
		// afterwards.
		con.close();
		con = null;
	}

	private static Connection getConnection(String driver, String url, String user, String pw) throws SQLException {
		try {
			// A driver that fails to load is only printed; the error then comes from
			// DriverManager.getConnection.
			Class.forName(driver).newInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The MariaDB driver makes the session strict unless told otherwise; the program's writes
		// expect the server's non-strict sql_mode.
		java.util.Properties props = new java.util.Properties();
		// as DriverManager.getConnection(url, user, pw) does, a missing user or password is left out
		if (user != null)
			props.put("user", user);
		if (pw != null)
			props.put("password", pw);
		props.put("jdbcCompliantTruncation", "false");
		Connection con = DriverManager.getConnection(url, props);
		return con;
	}

}
