package com.dalrato.tmssoft.tool;
import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.Item;
import com.dalrato.tmssoft.panel.dialogs.MyProgressMonitor;
import com.dalrato.tmssoft.sql.FastSQL;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import javax.swing.JOptionPane;

public class DbTool {
	private static FastSQL sql = new FastSQL();
	private MyProgressMonitor progressMonitor;
	private int progress = 0;
	
	/**
	 * fügt ein neuer nicht bekannter Parameter in der Datenbank
	 * @param parameter Parameter 
	 * @param typ transducer type
	 * @param version Version 
	 * @param Name Parametername
	 */
	public static void addNewParamValue(int parameter, int typ, double version, String Name) {
		// Single quotes in the name are doubled, and null becomes the text "null" through
		// String.valueOf; REPLACE overwrites a row that has the same key.
		StringBuffer b = new StringBuffer();
		b.append("REPLACE INTO unknowparamvalue (typ, value, version, text) VALUES ('");
		b.append(typ).append("','").append(parameter).append("','").append(version).append("','").append(String.valueOf(Name).replace("'", "''")).append("')");
		FastSQL.executeUpdate(b.toString());
		ErrorMessage er = new ErrorMessage();
		String format = ReadIni.getText(5527);
		String ergebnis = String.format(format, parameter, typ, version);
		er.setLog(ergebnis);
	}
	
	/**
	 * Get list of the parameters wich are not known by TMS
	 * @param typ transducer type
	 * @return array of unknow parameters
	 */
	public static ArrayList<Item> getNewParamValue(int typ) {
		ArrayList<Item> items = new ArrayList<Item>();		
		FastSQL sql = new FastSQL();
		// With no connection this returns null and not an empty list, so callers must check for
		// both.
		if (FastSQL.con == null)
			return null;

		Statement aStmt = FastSQL.getStatement();
		try {
			ResultSet rs;
			rs = sql.getResultSet(
					aStmt,
					" SELECT * FROM unknowparamvalue  WHERE typ = '" + typ
							+ "'");
			while (rs.next()) {
				// Id -1 and text 5529 mark an item built from an unknown parameter, and its
				// display name comes from the stored text.
				Item p = new Item(-1, rs.getInt("value"), rs.getInt("version"), 5529, null);
				p.setNameUnknown(rs.getString("text"));
				items.add(p);
			}

		} catch (SQLException e) {
			FastSQL.testDatabaseLost(e);
			ErrorMessage er = new ErrorMessage();
			er.setError(e, true);
		}
		FastSQL.releaseStatement(aStmt);

		return items;
	}
	
	/**
	 * Update Parameter N294
	 * @param aStmt
	 */
	private void updateN294(Statement aStmt) {
		FastSQL sql = new FastSQL();
		
		try {
			ResultSet rs;
			rs = sql.getResultSet(
					aStmt,
					" SELECT parameter.adresse, GK FROM parameter Left join Ausweisdatei On parameter"
							+ ".adresse = Ausweisdatei.adresse WHERE gk = 10 AND (N294='T' OR N294='F')");

			// Every type-10 row whose N294 is still T or F is set to 100, one UPDATE per address.
			while (rs.next()) {
				StringBuilder sql5 = new StringBuilder();
				sql5.append("Update parameter set N294 = 100 where Adresse = ");
				sql5.append(rs.getShort("adresse"));
				FastSQL.executeUpdate(sql5.toString());
			}
		} catch (SQLException e) {
			FastSQL.testDatabaseLost(e);
			ErrorMessage er = new ErrorMessage();
			er.setError(e, true);
		}
	}
	
	private void updateProfils(Statement aStmt) throws SQLException {

		String devics[] = Defines.getRightsItems();

		// Existing profiles are deleted first, so running this again rebuilds the same set instead
		// of adding to it.
		aStmt.addBatch(" Delete from rights_profiles");
		// Each profile id (101, 111, 110, 100, 108) gets one row per rights device, with a
		// description taken from the ini text.
		for (int i = 0; i < devics.length; i++) {
			aStmt.addBatch(" INSERT INTO rights_profiles (Profile, Description, Device) "
					+ " VALUES ('101','"
					+ ReadIni.getText(5131)
					+ "','"
					+ devics[i]
					+ "')");
		}

		for (int i = 0; i < devics.length; i++) {
			aStmt.addBatch(" INSERT INTO rights_profiles (Profile, Description, Device) "
							+ " VALUES ('111','"
							+ ReadIni.getText(5132)
							+ "','"
							+ devics[i] + "')");
		}

		for (int i = 0; i < devics.length; i++) {
			aStmt.addBatch(" INSERT INTO rights_profiles (Profile, Description, Device) "
							+ " VALUES ('110','"
							+ ReadIni.getText(5133)
							+ "','"
							+ devics[i] + "')");
		}

		for (int i = 0; i < devics.length; i++) {
			aStmt.addBatch(" INSERT INTO rights_profiles (Profile, Description, Device) "
							+ " VALUES ('100','"
							+ ReadIni.getText(5134)
							+ "','"
							+ devics[i] + "')");
		}

		for (int i = 0; i < devics.length; i++) {
			aStmt.addBatch(" INSERT INTO rights_profiles (Profile, Description, Device) "
							+ " VALUES ('108','"
							+ ReadIni.getText(5135)
							+ "','"
							+ devics[i] + "')");
		}
		
		sql.executeSQL(aStmt);
	}	
	
	/**
	 * Adds one row per rights device for the given profile; single quotes in the name are doubled
	 * so the literal stays closed.
	 */
	public static void insertProfil(Statement aStmt, String profilName, int rolls) throws SQLException {

		String devics[] = Defines.getRightsItems();
		for (int i = 0; i < devics.length; i++) {
			aStmt.addBatch(" INSERT INTO rights_profiles (Profile, Description, Device) "
							+ " VALUES ('" + rolls + "','" + String.valueOf(profilName).replace("'", "''") + "','"
							+ devics[i] + "')");
		}

		sql.executeSQL(aStmt);
	}
	
	/**
	 * Rebuilds each DayPlans row as a DayPlan object, turning its StartZone/EndZone pairs 1 and 2
	 * into shared TimeZoneTMS entries.
	 */
	private void updateFromV4_3ToV4_41(Statement aStmt) {

		FastSQL sql = new FastSQL();
		ResultSet rs;
		TimeZoneTMS aTimeZone;
		DayPlan dayPlan;
		
		try {
			rs = sql.getResultSet(aStmt,
					" SELECT * FROM DayPlans Order by Id ");

			while (rs.next()) {
				 dayPlan = new DayPlan(0);
				dayPlan.setId(rs.getString("Id"));
				dayPlan.setDescription(rs.getString("description"));
				
				aTimeZone = getTimeZone(rs, 1);
				if(aTimeZone != null)
					dayPlan.addTimeZone(aTimeZone);
				
				aTimeZone = getTimeZone(rs, 2);
				if(aTimeZone != null)
					dayPlan.addTimeZone(aTimeZone);
								
				dayPlan.save();				
			}
		} catch (SQLException e) {
			FastSQL.testDatabaseLost(e);
			ErrorMessage er = new ErrorMessage();
			er.setError(e, true);
		}
	}
	
	private TimeZoneTMS getTimeZone(ResultSet rs, int n) throws SQLException {
		// The zone plans are reloaded on every call, so a zone saved for slot 1 is found again
		// when slot 2 or a later day plan has the same range.
		ArrayList<TimeZoneTMS> zoneplans = loadAllZonePlans();
		TimeZoneTMS timeZone = null;
		
		long startZone = rs.getLong("StartZone" + n);
		long endZone = rs.getLong("EndZone" + n);
		
		// A negative start or end marks an unused zone slot (the default day plans store -1), so
		// no time zone is made for it.
		if (startZone < 0 || endZone < 0)
			return timeZone;
		
		TimeZoneTMS z;
		for(int  i = 0; i < zoneplans.size(); i++) {
			z = zoneplans.get(i);
			if(z.compare(startZone, endZone)) {
				timeZone = z;
				break;
			}
		}
			
		// No existing zone matches, so a new one is created with id = list size + 1; e.g. with 3
		// stored zones it gets id 4 and the description text followed by 4.
		if(timeZone == null)
		{
			timeZone = new TimeZoneTMS();
			timeZone.setDescription(ReadIni.getText(4308) + (zoneplans.size() + 1));
			timeZone.setId(zoneplans.size() + 1);
			timeZone.setStartZone(startZone);
			timeZone.setEndZone(endZone);
			timeZone.save();
		}
		
		return timeZone;
	}
	
	private void updateFromV4_1ToV4_2(Statement aStmt) {
		// Copies every LON address other than the all-zero one into neuelonadressen; REPLACE keeps
		// a rerun from adding duplicates.
		String sql1 = "Replace INTO neuelonadressen (Computer, LONAdresse, Address)" +
						"  SELECT Computer, LON, Adresse FROM parameter " +
						"WHERE LON != ' 00 00 00 00 00 00'";
		sql.executeUpdate(aStmt,sql1);
		
		String sql3 = "SELECT Adresse FROM parameter";
		ResultSet parameterRS;
		try {
			parameterRS = sql.getResultSet(aStmt, sql3);
			// updateVacationTimezone takes its own statement, so parameterRS on aStmt stays open
			// during the loop.
			while(parameterRS.next()) {				
				String address = parameterRS.getString("Adresse");
				updateVacationTimezone(address);				
			}			
		} catch (SQLException e) {
			FastSQL.testDatabaseLost(e);
			e.printStackTrace();
		}
	}
	
	private void updateFromV4_2ToV4_3(Statement aStmt) {
		sql.addBatch(aStmt,"Replace INTO parameterdefault (FromVersion, ToVersion, Device) " +
					" VALUES('4.0', '99.9', 3)");		
		sql.addBatch(aStmt,"Replace INTO parameterdefault (FromVersion, ToVersion, Device) " +
					"  VALUES('1.0', '99.9', 5)");
		sql.addBatch(aStmt,"Replace INTO parameterdefault (FromVersion, ToVersion, Device) " +
					"  VALUES('4.3', '99.9', 6)");	
		sql.addBatch(aStmt,"Replace INTO parameterdefault (FromVersion, ToVersion, Device) " +
				"  VALUES('1.0', '99.9', 7)");
		// The parameterdefault batch runs before the day plans are created, and the week plans
		// refer to day plan 2, so the DayPlans batch must run before the WeekPlans batch.
		sql.executeSQL(aStmt);
		//Erstellen der Tages und Wochenpläne
		sql.addBatch(aStmt," Replace INTO DayPlans (id, StartZone1,EndZone1,StartZone2,EndZone2, Description, zoneCounter) " +
						"VALUES(1,0, 86400, -1, -1, '"
						+ ReadIni.getText(4126) + "',1 )");
		sql.addBatch(aStmt," Replace INTO DayPlans (id, StartZone1,EndZone1,StartZone2,EndZone2, Description, zoneCounter) " +
				"VALUES(2,-1, -1, -1,-1, '"	+ ReadIni.getText(4127) + "',0 )");
		sql.executeSQL(aStmt);
		
		// Fourteen entries (WeekDay 0..13) all point to day plan 2, the plan with no zones.
		for (int i = 0; i < 14; i++) {
			sql.addBatch(aStmt, " REPLACE INTO WeekPlans (WeekID, WeekDay, DayPlan_ID, WeekDescription) "
							+ "VALUES(1, " + i + ", 2,'"
							+ ReadIni.getText(4041) + " 1')");
		}
		sql.executeSQL(aStmt);
		//Setze Standard Feiertage
		setStandardHolidays(aStmt);
		
		String gk;
		// A second statement is used because aStmt still holds the open Ausweisdatei result set,
		// and issuing another query on it would close that set.
		Statement stmt1 = FastSQL.getStatement();		
		try {
			
			ResultSet parameterRS = sql.getResultSet(aStmt, "SELECT Adresse,GK FROM Ausweisdatei");			
			while(parameterRS.next())
			{				
				int iAddr = parameterRS.getInt("Adresse");
				gk = parameterRS.getString("GK");
				// GK is read as hex with spaces removed, e.g. " 0A" gives 10; a GK that is null or
				// not valid hex throws out of this loop, and only SQLException is caught here.
				int igk = Integer.parseInt(gk.replaceAll(" ", ""), 16);
				// Address 0 is skipped and gets no door panel update.
				if (iAddr != 0)
				updateDoorPanelParam(stmt1, igk, iAddr);
			}
			
			
		} catch (SQLException e1) {
			FastSQL.testDatabaseLost(e1);
			ErrorMessage er = new ErrorMessage();
			er.setError(e1, false);
		}	
		FastSQL.releaseStatement(stmt1);
	}
	
	/**
	 * The whole vacationtimezone table is deleted on every call, not just the rows for this
	 * address, so calling it once per address leaves only the last address's seven days.
	 */
	private void updateVacationTimezone(String address) {
		String sql10 = "DELETE FROM vacationtimezone";
		Statement aStmt1 = FastSQL.getStatement();
		sql.executeUpdate(aStmt1,sql10);
		// One row is written per weekday, j = 1..7.
		for (int j = 1; j < 8; j++) {
			StringBuilder s = new StringBuilder();
			s.append("INSERT INTO vacationtimezone (Adresse, Tag, Auswahl, ");
			s.append("StartZ1, EndZ1, StartZ2, EndZ2)");
			s.append(" VALUES (");
			// Address and day number are appended with nothing in between, so address 12 and day 3
			// give the value 123.
			s.append(address);
			s.append(j);
			s.append(", 1, 0,");
			s.append(" '__:__', '__:__', '__:__', '__:__')");
			sql.addBatch(aStmt1,s.toString());
		}
		sql.executeSQL(aStmt1);
		FastSQL.releaseStatement(aStmt1);
	}
	
	public static void setStandardHolidays(Statement aStmt) {
		com.dalrato.copydata.Holidays holidays = new com.dalrato.copydata.Holidays();
		// Index 0 is never read because the loop starts at 1; holidays 3-6 and 8-10 get type 2 and
		// all others 0.
		int [] defaultType = new int[15];
		defaultType[3] = 2;
		defaultType[4] = 2;
		defaultType[5] = 2;
		defaultType[6] = 2;
		defaultType[8] = 2;
		defaultType[9] = 2;
		defaultType[10] = 2;
		
		int [] type = defaultType;
		
		// IDs 1..14 match the 14 holidays, and the formula column is set to the same index.
		for(int i = 1; i < 15; i++) {
			sql.addBatch(aStmt,"Replace INTO HolidayPlans  (ID, Holiday, SpecialDayPlanId, " +
					"Description, Formel, Type) " +
				"VALUES("
				+ i
				+ ","
				+ holidays.getHolidayLong(i)
				+ ", 1,'"
				+ holidays.getHolidayDescription(i)
				+ "',"
				+ i + "," + type[i] + ")");
		}
		sql.executeSQL(aStmt);
	}

	/**
	 * Import von Files
	 * 
	 * @param files
	 * @throws Exception
	 */
	private void importFiles(final File[] files, final String whereFrom)
			throws Exception {

		String fileName;
		String tableName;
		String sql0 = "";

		for (int i = 0; i < files.length; i++) {
			fileName = files[i].getName();
			// The file name minus its last four characters is the table name, e.g. "parameter.csv"
			// gives "parameter"; this expects names with a three-letter extension.
			tableName = fileName.substring(0, fileName.length() - 4);
			progressMonitor.setProgress(progress++);
			// The progress is set before the close check, so cancelling stops before the next
			// table is cleared.
			if (progressMonitor.isClosed) {
				return;
			}
			progressMonitor.setNote("<html><b>" + tableName + "</html>");
			if (isToImport(tableName)) {
				if (isMyTable(fileName)) {
					// A table is emptied before it is loaded from its file, so a failed load
					// leaves it empty and the import is stopped by the thrown exception.
					sql0 = "DELETE FROM " + tableName;
					if (FastSQL.executeUpdate(sql0) >= 0) {
						boolean ok = loadTableFormFile(whereFrom,fileName);
						if (!ok) {
							Exception e = new Exception(fileName
									+ ":  " + ReadIni.getText(3033));
							throw e;
						}

					} else {
						Exception e = new Exception(fileName
								+ ":  " + ReadIni.getText(3033));
						throw e;
					}
				}
			}
		}
	}

	
	
	/**
	 * Import von Files
	 * 
	 * @param files
	 * @throws Exception
	 */
	private void importFilesV2(final File[] files, final String whereFrom)
			throws Exception {

		String fileName;
		String tableName;
		String sql = "";

		for (int i = 0; i < files.length; i++) {
			fileName = files[i].getName();
			tableName = fileName.substring(0, fileName.length() - 4);
			progressMonitor.setProgress(progress++);
			progressMonitor.setNote(tableName);
			if (progressMonitor.isClosed)
				return;
			if (isToImport(tableName)) {
				if (isMyTable(fileName)) {
					sql = "DELETE FROM " + tableName;
					if (FastSQL.executeUpdate(sql) >= 0) {
						boolean ok = loadTableFormFileV2(whereFrom,fileName);
						if (!ok) {
							Exception e = new Exception(ReadIni
									.getText(3033));
							throw e;
						}
					} else {
						Exception e = new Exception(ReadIni
								.getText(3033));
						throw e;
					}
				}
			}
		}
	}
	
	private String toTableName(File file) {
		String ret = null;
		String fileName = file.getName();
		// Removes five characters, so the extension is expected to have four letters.
		ret = fileName.substring(0, fileName.length() - 5);
		return ret;
	}

	private boolean isToImport(final String tableName) {
		for (int i = 0; i < noImport.length; i++) {
			if (tableName.equalsIgnoreCase(noImport[i]))
				return false;
		}
		return true;
	}

	private void makeTableFromFiles(final File[] files,
			final String whereFrom, Statement aStmt) throws Exception {

		String fileName;
		String tableName;

		for (int i = 0; i < files.length; i++) {
			fileName = files[i].getName();
			tableName = fileName.substring(0, fileName.length() - 4);
			// Parameterdefault is never replaced from files here.
			if (!(tableName.equalsIgnoreCase("Parameterdefault")))
				if (isMyTable(fileName)) {
					sql.addBatch(aStmt, "DELETE FROM " + tableName);
					if (sql.executeSQL(aStmt)) {
						boolean ok = loadTableFormFile(whereFrom,
								fileName);
						if (!ok) {
							Exception e = new Exception(ReadIni
									.getText(3033));
							throw e;
						}

					} else {
						Exception e = new Exception(ReadIni
								.getText(3033));
						throw e;
					}
				}
		}
	}
	
	private void updateZM208() {
		Statement aStmt = FastSQL.getStatement();
		sql.addBatch(aStmt, "UPDATE rights_profiles SET ZM208SF = 'T' WHERE Profile=111");
		sql.addBatch(aStmt, "UPDATE door_rights SET ZM208SF= 'T' WHERE User='Administrator'");
		sql.executeSQL(aStmt);
		FastSQL.releaseStatement(aStmt);
	}
	
	public static void setFirmwareUpdateStaus(int value, int Adresse)
	{
		Statement stmt = FastSQL.getStatement();
		// The address is formatted with %s, so the int shows up as a quoted number, e.g. WHERE
		// Adresse = '17'.
		String query = String.format("UPDATE Ausweisdatei SET firmwareUpdateStatus = %d, firmwareUpdateStarted=1 WHERE Adresse = '%s'", value,Adresse);
		FastSQL.executeUpdate(query);
		FastSQL.releaseStatement(stmt);
	}
	
	public static void setFirmwareUpdateIndex(int value, int Adresse)
	{
		Statement stmt = FastSQL.getStatement();
		String query = String.format("UPDATE Ausweisdatei SET firmwareUpdateIndex = %d, firmwareUpdateStarted=1 WHERE Adresse = '%s'", value,Adresse);
		FastSQL.executeUpdate(query);
		FastSQL.releaseStatement(stmt);
	}
	
	private double testDBVersion(final String whereFrom) {
		BufferedReader in = null;
		String line;
		double ret = -1.0;
		try {
			in = new BufferedReader(new FileReader(whereFrom+"\\"
					+ "parameter.csv"));
			if ((line = in.readLine()) != null) {
				if (line.substring(0, line.indexOf(',')).equalsIgnoreCase(
						"ADRESSE"))
					ret = 4.0;
				else
					ret = 2.0;
			}
			in.close();
			if (ret == 4.0) {
				in = new BufferedReader(new FileReader(
						whereFrom+"\\" + "dbversion.csv"));
				// The first line of dbversion.csv is a header and is skipped; the second line
				// holds the version number, e.g. "4.3".
				line = in.readLine();
				if ((line = in.readLine()) != null) {
					StringBuffer ver = new StringBuffer(line);
					ret = Double.parseDouble(ver.toString());
				}
			}
		} catch (FileNotFoundException e) {
			ret = -1.0;
		} catch (IOException e) {
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
			ret = -1.0;
		} catch (Exception e) {
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
			ret = -1.0;
		}
		if (in != null) {
			try {
				in.close();
			} catch (IOException e) {
				ErrorMessage error = new ErrorMessage();
				error.setError(e, true);
			}
		}
		return ret;
	}

	private boolean isMyTable(final String fileName) {

		Object[] tableNames = null;
		tableNames = getTableNames();
		String tableName = fileName.substring(0, fileName.length() - 4);
		for (int i = 0; i < tableNames.length; i++) {
			if (tableName.equalsIgnoreCase((String) tableNames[i]))
				return true;
		}
		
		// A file whose name matches no known table shows an error dialog and is skipped without
		// being imported.
		JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), "<html> <b>"
				+ tableName + "</b> " + ReadIni.getText(1045),
				ReadIni.getText(1019), JOptionPane.ERROR_MESSAGE);

		return false;
	}
}
