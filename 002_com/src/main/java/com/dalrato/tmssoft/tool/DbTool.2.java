package com.dalrato.tmssoft.tool;

import com.dalrato.copydata.CreateTmsDb;
import com.dalrato.tmssoft.dataModel.AllDevices;
import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.panel.dialogs.MyProgressMonitor;
import com.dalrato.tmssoft.panel.dialogs.PassDialog;
import com.dalrato.tmssoft.sql.CachedConnection;
import com.dalrato.tmssoft.sql.FastSQL;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Vector;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class DbTool {
	private static FastSQL sql = new FastSQL();

	/**
	 * Builds the week plan referenced by parameter N412 of the given door address. Returns null
	 * when the door has no parameter row, when no week plan rows match, or on a SQL error.
	 */
	public static WeekPlan loadWeekPlanII(int address)
	{
		FastSQL sql = new FastSQL();
		Statement stmt = FastSQL.getStatement();
		WeekPlan weekPlan = null;
		DayPlan dayPlan = null;
		String currentId = "";
		int index = 0;

		try
		{
			ResultSet rs = sql.getResultSet(stmt, " SELECT N412 FROM parameter  WHERE adresse =" + address);


			if (rs.next())
			{
				int id = rs.getInt("N412");	// WeekPlan ID


				// WeekPlan
				rs = sql.getResultSet(stmt, " SELECT * FROM WeekPlans  Left Join Dayplans ON WeekPlans.DayPlan_ID = Dayplans.id WHERE WeekId = " + id + " Order by WeekDay ");

				while (rs.next())
				{
					// Rows come ordered by WeekDay for a single WeekId, so a new WeekPlan is
					// started only when the id changes and index counts the day plans added to it.
					if (!currentId.equals(rs.getString("WeekId")))
					{
						currentId = rs.getString("WeekId");
						weekPlan = new WeekPlan();

						weekPlan.setId(rs.getString("WeekId"));
						weekPlan.setDescription(rs.getString("WeekDescription"));

						index = 0;
					}

					// fill the data
					dayPlan = new DayPlan(index);
					dayPlan.setName(getPlanName(rs.getString("WeekDay")));
					dayPlan.setId(rs.getString("DayPlan_Id"));
					dayPlan.setDescription(rs.getString("Description"));
					dayPlan.setZoneCounter(rs.getInt("zoneCounter"));

					// Zone plans are loaded per day plan while the outer result set is still open.
					dayPlan.loadZonePlans();

					// add
					weekPlan.addDayPlan(dayPlan, rs.getInt("WeekDay"));

					index++;

				}

			}

		} catch (SQLException e)
		{
			FastSQL.testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);

			weekPlan = null;
		}

		// The statement is released on both the success path and the error path, because the catch
		// block does not return.
		FastSQL.releaseStatement(stmt);

		return weekPlan;

	}

	/**
	 * Load the All Holidays-Plans from the DB
	 *
	 */
	public static ArrayList<Vacation> loadHolidays()
	{
		ArrayList<Vacation> holidays = new ArrayList<Vacation>();
		FastSQL sql = new FastSQL();
		Statement stmt = FastSQL.getStatement();
		Vacation holiday;
		com.dalrato.copydata.Holidays stdHolidays = new com.dalrato.copydata.Holidays();

		// safty clear
		try
		{

			holidays.clear();
			ResultSet rs = sql.getResultSet(stmt, " SELECT * FROM HolidayPlans Order by ID");


			while (rs.next())
			{

				holiday = new Vacation();
				holiday.setId(rs.getString("Id"));
				holiday.setSpecialDayPlanId(rs.getString("SpecialDayPlanId"));
				holiday.setDescription(rs.getString("description"));

				// This date is replaced again in the if/else below, so only the value chosen there
				// remains.
				holiday.setDateFromLong(rs.getLong("Holiday"));

				holiday.setType(rs.getInt("Type"));
				holiday.setFormel(rs.getInt("Formel"));

				// Dynamic holidays take their date from the standard holiday formula, not the
				// stored column, so the stored Holiday value is overwritten in that case.
				if (holiday.getType() == Vacation.DYNAMIC)
				{
					holiday.setDateFromLong(stdHolidays.getHolidayLong(holiday.getFormel()));
				} else holiday.setDateFromLong(rs.getLong("Holiday"));


				holidays.add(holiday);
			}

		} catch (SQLException e)
		{
			FastSQL.testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}

		FastSQL.releaseStatement(stmt);

		return holidays;
	}



	/**
	 * Load the Holidays-Plans from the DB which are assigned to the door
	 *
	 */
	public static void loadHolidays(ArrayList<Vacation> holidays, int address)
	{
		Statement stmt = FastSQL.getStatement();
		Vacation holiday;
		com.dalrato.copydata.Holidays stdHolidays = new com.dalrato.copydata.Holidays();


		try
		{

			ResultSet rs = sql.getResultSet(stmt, " SELECT HolidayPlanId, HolidayPlans.Description, HolidayPlans.Holiday,  Type, SpecialDayPlanId, Formel FROM Feiertage  "
					+ " left JOIN HolidayPlans ON HolidayPlanId = ID "
					+ " WHERE Adresse = " + address + " AND HolidayPlanId is not null order by HolidayPlanId");


			while (rs.next())
			{
				holiday = new Vacation();
				holiday.setId(rs.getString("HolidayPlanId"));
				holiday.setSpecialDayPlanId(rs.getString("SpecialDayPlanId"));
				holiday.setDescription(rs.getString("Description"));
				// The end date is forced to 0 for assigned holidays; only the start date is
				// filled.
				holiday.setDateToLong(0L);

				holiday.setType(rs.getInt("Type"));
				holiday.setFormel(rs.getInt("Formel"));
				if (holiday.getType() == Vacation.DYNAMIC)
				{
					holiday.setDateFromLong(stdHolidays.getHolidayLong(holiday.getFormel()));
				} else holiday.setDateFromLong(rs.getLong("Holiday"));

				holidays.add(holiday);
			}


		} catch (SQLException e)
		{

			FastSQL.testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			// Unlike loadAllHolidayPlans, errors here are reported with false, and whatever was
			// appended before the failure stays in the caller's list.
			error.setError(e, false);
		}

		FastSQL.releaseStatement(stmt);


	}

	/**
	 *	Load all Vacation from the DB for a doors
	 *
	 */
	public static void loadVacations(Vector<Vacation> vacations, int address)
	{
		int i = 0;
		Statement stmt = FastSQL.getStatement();

		try
		{

			ResultSet rs = sql.getResultSet(stmt, " SELECT * FROM Vacation Left Join Vacationlist ON Vacation.id = Vacationlist.id WHERE Address = " + address + " ORDER BY Vacation.id ");


			// Vacation-ListPlan ID
			while (rs.next())
			{
				Vacation vacation = new Vacation();

				Boolean useZone = new Boolean(rs.getBoolean("UseZone"));

				vacation.setUseZone(useZone);

				vacation.setWeekPlanId(rs.getInt("WeekId"));

				vacation.setDateFromLong(rs.getLong("DateFromLong"));
				vacation.setDateToLong(rs.getLong("DateToLong"));

				vacation.setDescription(rs.getString("Description"));
				vacation.setId(rs.getString("id"));

				vacation.setType(Vacation.BEREICH);

				// Rows are inserted at positions 0, 1, 2 and so on, so if the caller's vector is
				// not empty, existing entries are pushed behind the loaded ones.
				vacations.add(i, vacation);
				i++;
			}

		} catch (SQLException e)
		{

			FastSQL.testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, false);
		}

		FastSQL.releaseStatement(stmt);


	}

	/**
	 *	Load the Vacation from the DB which has the given Id
	 *
	 */
	public static Vacation loadVacation4Id(String vacationId)
	{
		// A non-numeric id throws NumberFormatException before any statement is taken. Returns
		// null when no row has this id.
		int id = Integer.parseInt(vacationId);

		Vacation vacation = null;
		int i = 0;
		Statement stmt = FastSQL.getStatement();

		try
		{

			ResultSet rs = sql.getResultSet(stmt, " SELECT * FROM Vacation WHERE Vacation.id= " + id + " ORDER BY Vacation.id ");

			// Vacation-ListPlan ID
			if (rs.next())
			{
				vacation = new Vacation();

				Boolean useZone = new Boolean(rs.getBoolean("UseZone"));

				vacation.setUseZone(useZone);

				vacation.setWeekPlanId(rs.getInt("WeekId"));

				vacation.setDateFromLong(rs.getLong("DateFromLong"));
				vacation.setDateToLong(rs.getLong("DateToLong"));

				vacation.setDescription(rs.getString("Description"));
				vacation.setId(rs.getString("id"));

				vacation.setType(Vacation.BEREICH);
			}

		} catch (SQLException e)
		{

			FastSQL.testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, false);
		}

		FastSQL.releaseStatement(stmt);

		return vacation;
	}

	/**
	 * Load the All Holidays-Plans from the DB
	 *
	 */
	public static void loadAllHolidayPlans(ArrayList<Vacation> holidays)
	{
		FastSQL sql = new FastSQL();

		Statement stmt = FastSQL.getStatement();
		Vacation holiday;
		com.dalrato.copydata.Holidays stdHolidays = new com.dalrato.copydata.Holidays();



		try
		{

			// The caller's list is cleared first, so after an error it holds only the rows read
			// before the failure.
			holidays.clear();
			ResultSet rs = sql.getResultSet(stmt, " SELECT * FROM HolidayPlans Order by ID");


			while (rs.next())
			{
				holiday = new Vacation();

				holiday.setId(rs.getString("Id"));

				holiday.setSpecialDayPlanId(rs.getString("SpecialDayPlanId"));

				holiday.setDescription(rs.getString("description"));

				int t = rs.getInt("Type");

				holiday.setType(t);
				holiday.setFormel(rs.getInt("Formel"));

				if (holiday.getType() == Vacation.DYNAMIC)
				{
					holiday.setDateFromLong(stdHolidays.getHolidayLong(holiday.getFormel()));
				} else holiday.setDateFromLong(rs.getLong("Holiday"));


				holidays.add(holiday);
			}

		} catch (SQLException e)
		{

			FastSQL.testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}

		FastSQL.releaseStatement(stmt);

	}

	/**
	 * Load the All Vacation-Plans from the DB
	 *
	 */
	public static ArrayList<Vacation> loadAllVacations()
	{
		FastSQL sql = new FastSQL();

		Statement stmt = FastSQL.getStatement();
		ArrayList<Vacation> vacations = new ArrayList<Vacation>();

		try
		{

			ResultSet rs = sql.getResultSet(stmt, " SELECT * FROM VacationList Order by Id");


			while (rs.next())
			{

				Vacation vacation = new Vacation();
				vacation.setId(rs.getString("Id"));

				vacation.setDescription(rs.getString("description"));

				vacation.setDateFromLong(rs.getLong("dateFromLong"));
				vacation.setDateToLong(rs.getLong("dateToLong"));

				vacation.setType(Vacation.BEREICH);

				vacations.add(vacation);
			}

		} catch (SQLException e)
		{

			FastSQL.testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}


		FastSQL.releaseStatement(stmt);

		return vacations;
	}

	/**
	 * Load the All Vacation-Plans from the DB
	 *
	 * @return the vacations as a Vector
	 */
	public static Vector<Vacation> loadAllVacationsVec()
	{
		FastSQL sql = new FastSQL();

		Statement stmt = FastSQL.getStatement();
		Vector<Vacation> vacations = new Vector<Vacation>();

		try
		{

			ResultSet rs = sql.getResultSet(stmt, " SELECT * FROM VacationList Order by Id");


			while (rs.next())
			{

				Vacation vacation = new Vacation();
				vacation.setId(rs.getString("Id"));

				vacation.setDescription(rs.getString("description"));

				vacation.setDateFromLong(rs.getLong("dateFromLong"));
				vacation.setDateToLong(rs.getLong("dateToLong"));

				vacation.setType(Vacation.BEREICH);

				vacations.add(vacation);
			}

		} catch (SQLException e)
		{

			FastSQL.testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}


		FastSQL.releaseStatement(stmt);

		return vacations;
	}

	/**
	 * search the name for the WeekPlan
	 *
	 * @return PlanName Mon ........ Sun
	 *  or Sonderplan+Number
	 */
	public static String getPlanName(String idText)
	{
		String name = "";
		int id = Integer.parseInt(idText);

		String[] nameTab = { ReadIni.getText(367), ReadIni.getText(368), ReadIni.getText(369), ReadIni.getText(370), ReadIni.getText(371), ReadIni.getText(372), ReadIni.getText(373) };

		// Ids 0 to 6 map to the seven day names from text keys 367 to 373. Higher ids are special
		// plans numbered from 1, so id 7 gives text 4046 followed by " 1" and id 9 gives " 3". A
		// negative id throws an index exception, and non-numeric text throws
		// NumberFormatException.
		if (id < 7)
		{
			name = nameTab[id];
		} else
		{
			name = ReadIni.getText(4046) + " " + (id - 6);
		}

		return name;

	}

	/**
	* @descrition Alle Einträge das Tuer in der DB löschen
	*
	* @param address
	* @return true for OK and false for failure
	*
	* */
	public static boolean deleteDoor(int address)
	{
		// Aus der Liste entfernen
		AllDevices.getInstance().remove(address + "");

		// Every entry ends with "= " because the door address is appended directly. The DELETE
		// entries remove the door's rows, while the last four UPDATE entries keep the rows in
		// shared tables and only detach them from this door.
		String[] deleteTable = {
				" DELETE FROM Parameter WHERE Adresse = ",				// Parameters
				" DELETE FROM Paramname             WHERE Adresse = ",	// Parametername
				" DELETE FROM maxparameter          WHERE Adresse = ",	// Parameters with Limits
				" DELETE FROM minparameter          WHERE Adresse = ",
				" DELETE FROM Ausweisdatei          WHERE Adresse = ",	// Transponder
				" DELETE FROM Zeitzonen             WHERE Adresse = ",	// WeekPlane
				" DELETE FROM Feiertage             WHERE Adresse = ",	// Holiday
				" DELETE FROM Visual                WHERE Adresse = ",
				" DELETE FROM Zeit                  WHERE Adresse = ",
				" DELETE FROM door_rights           WHERE Door = ",
				" DELETE FROM AlertVolume           WHERE Address = ",
				" DELETE FROM Status  \t\t        WHERE AddressInt = ",		// Status
				" DELETE FROM Status_dcw  \t        WHERE AddressInt = ",		// Status
				" DELETE FROM Status_ext  \t        WHERE Address = ",		// Status
				" DELETE FROM Status_dcw_io      \tWHERE AddressInt = ",	// Status for DCW-IO
				" DELETE FROM Status_config \t    WHERE AddressInt = ",	// Configuration - Status
				" DELETE FROM vacation  \t    \tWHERE Address = ",	// Vacation/ Bereich = Vacation
				" DELETE FROM vacationtimezone      WHERE Adresse = ",	// Bereich
				" DELETE FROM description  \t    \tWHERE Address = ",	// this is the Door description
				" DELETE FROM historypolling  \t    WHERE Address = ",	// Polling
				" DELETE FROM doorpanel_param  \t    WHERE Address = ",	// Panel Konfiguration
				" DELETE FROM gui_map_components  \tWHERE Adresse = ",	// Map
				" DELETE FROM gui_map_connections  \tWHERE Adresse = ",	// Map
				" DELETE FROM logicscript  \t        WHERE Adresse = ",	// LogicScript
				" DELETE FROM Tableau \t\t\t\tWHERE TeAddress = ",	// TE_25
				" UPDATE Tableau SET Te25Address = -1, Te25Index = -1  WHERE Te25Address = ",	// TE_25 set oldDoor to NUll
				" UPDATE xportDoors SET Address = NULL WHERE Address = ",	// XPort
				" UPDATE neueLonAdressen SET Address = NULL WHERE Address = ",	// LON
				" UPDATE gsmdoors SET Address = NULL WHERE Address = ",	// GSM
		};

		/// delete all Door entry in the DB
		Statement stmt = FastSQL.getStatement();

		try
		{
			for (int i = 0; i < deleteTable.length; i++)
			{
				// All statements go into one batch and are sent together by executeSQL; an
				// exception at any point reports the error and returns false.
				sql.addBatch(stmt, deleteTable[i] + address);
			}

			sql.executeSQL(stmt);

		} catch (Exception exp)
		{
			ErrorMessage error = new ErrorMessage();
			error.setError(exp, true);
			FastSQL.releaseStatement(stmt);
			return false;
		}
		FastSQL.releaseStatement(stmt);
		return true;
	}

	// -------------------------- database config request--------------------------------

	private PassDialog pwDialog = null;

	/**
	 * Login DB
	 */
	public void loginDB()
	{
		pwDialog = new PassDialog(JOptionPane.getRootFrame());

		pwDialog.setVisible(true);

	}

	private MyProgressMonitor progressMonitor;
	private int progress = 0;

	//========================================= Database backup ===============================================
	/**
	 * Dump Database in to this Path
	 */
	public void exportDatabase()
	{
		String where = null;

		String backupPath = ReadIni.getEntryIni("BackupPath") + ReadIni.getEntryIni("db");
		File backupOrdner = new File(backupPath);

		// This default directory is created even when the user later cancels the chooser.
		if (!backupOrdner.exists())
		{
			backupOrdner.mkdirs();
		}

		try
		{
			ExportFileChooser exportFileChooser = new ExportFileChooser();

			int returnVal = exportFileChooser.showDialog(JOptionPane.getRootFrame(), ReadIni.getText(5));

			if (returnVal != JFileChooser.APPROVE_OPTION)
			{
				return;
			}

			backupOrdner = exportFileChooser.getSelectedFile();

			// Check if the path are access
			if (!backupOrdner.exists())
			{
				// Make the directory
				backupOrdner.mkdirs();

				// bordering again
				if (!backupOrdner.exists())
				{
					// Nutzer alarmieren
					JOptionPane.showMessageDialog(null, ReadIni.getText(9274), ReadIni.getText(1019), JOptionPane.WARNING_MESSAGE);
					return;
				}
			}

			where = backupOrdner.getAbsolutePath();

			// test if we can write in this destination media
			try
			{
				// write test
				File file = new File(backupOrdner, "Test");
				// A test file is created and deleted so that a read-only target is detected before
				// the dump starts.
				file.createNewFile();

				// delete test
				file.delete();
			} catch (Exception e)
			{
				// Nutzer alarmieren
				JOptionPane.showMessageDialog(null, ReadIni.getText(9275), ReadIni.getText(1019), JOptionPane.WARNING_MESSAGE);
				return;
			}

			// now we can Dump the Database
			exportAllTables(where, 3, 1, false);



		} catch (Exception e)
		{
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
	}

	}

	/**
	 * Export From Database only the USERS
	 */
	public void exportUserDatabase()
	{
		String where = null;

		String backupPath = ReadIni.getEntryIni("BackupPath") + ReadIni.getEntryIni("db");
		File backupOrdner = new File(backupPath);

		if (!backupOrdner.exists())
		{
			backupOrdner.mkdirs();
		}

		try
		{
			// Only database type 4 supports the user-only export; other types get a warning and
			// nothing is written.
			if (FastSQL.getDbTyp() == 4)
			{

				ExportFileChooser exportFileChooser = new ExportFileChooser();

				int returnVal = exportFileChooser.showDialog(JOptionPane.getRootFrame(), ReadIni.getText(5));

				if (returnVal != JFileChooser.APPROVE_OPTION)
				{
					return;
				}

				backupOrdner = exportFileChooser.getSelectedFile();

				// Check if the path are access
				if (!backupOrdner.exists())
				{
					// Make the directory
					backupOrdner.mkdirs();

					// bordering again
					if (!backupOrdner.exists())
					{
						// Nutzer alarmieren
						JOptionPane.showMessageDialog(null, ReadIni.getText(9274), ReadIni.getText(1019), JOptionPane.WARNING_MESSAGE);
						return;
					}
				}

				where = backupOrdner.getAbsolutePath();

				// test if we can write in this destination media
				try
				{
					// write test
					File file = new File(backupOrdner, "Test");
					file.createNewFile();

					// delete test
					file.delete();
				} catch (Exception e)
				{
					// Nutzer alarmieren
					JOptionPane.showMessageDialog(null, ReadIni.getText(9275), ReadIni.getText(1019), JOptionPane.WARNING_MESSAGE);
					return;
				}

				// now we can Dump the Database
				exportAllTables(where, 3, 1, true);


			} else
			{
				// Nutzer alarmieren
				JOptionPane.showMessageDialog(null, ReadIni.getText(9353), ReadIni.getText(1019), JOptionPane.WARNING_MESSAGE);
			}
		} catch (Exception e)
		{
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}

	}



	/**
	 * Create a Neuen DB
	 * @param dbName
	 */
	public void createDatabase(String dbName)
	{
		Statement stmt = null;

		try
		{

			// The log writer is handed to CreateTmsDb and is not closed here.
			PrintWriter out = new PrintWriter(new FileWriter(ReadIni.getMyDir() + "CreateDatabase.log"));

			Connection con = CachedConnection.makeNewConnection();

			stmt = con.createStatement();

			new CreateTmsDb(dbName, stmt, out, FastSQL.getDbTyp(), ReadIni.getUser());

		} catch (Exception e)
		{
			ErrorMessage error = new ErrorMessage();
			error.setError(e, false);
	}
		FastSQL.releaseStatement(stmt);
	}

	/**
	 * Drop the database
	 *
	 * @param database
	 * @return true if the deleting was finished correctly
	 */
	public boolean dropDatabase(String database)
	{
		boolean retur = false;
		// The database currently configured in the ini file is never dropped; only a message is
		// shown and false is returned.
		if (database.equalsIgnoreCase(ReadIni.getDb()))
		{
			String message = String.format(ReadIni.getText(5456), ReadIni.getDb());

			// Console message
			ErrorMessage error = new ErrorMessage();
			error.setError(message, true);
		} else
		{
			// Are you sure
			String question = ReadIni.getText(1053, new String[] { database });

			// ask for DropDatabase
			Object[] options = { ReadIni.getText(6), ReadIni.getText(8) };

			// ask about drop the data base
			int ret = JOptionPane.showOptionDialog(JOptionPane.getRootFrame(), question, ReadIni.getText(1020), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options,
					options[1]);

			// Answer is Yes
			if (ret == JOptionPane.YES_OPTION)
			{
				Statement stmt = FastSQL.getStatement();
				try
				{
					// Types 1 and 4 drop a whole database and also remove its rows from mysql.db;
					// type 2 drops a schema instead. Any other type runs no statement but still
					// returns true.
					if ((FastSQL.getDbTyp() == 1) || (FastSQL.getDbTyp() == 4))
					{
						// kill the database
						FastSQL.executeUpdate(" DROP DATABASE " + quoteIdentifier(database, '`'));
						FastSQL.executeUpdate(" DELETE From mysql.db WHERE Db = " + quoteLiteral(database));

					} else if (FastSQL.getDbTyp() == 2)
					{

						// In the Shema kill the SCHEMA
						FastSQL.executeUpdate(" DROP SCHEMA " + quoteIdentifier(database, '"'));
					}

				} catch (Exception e)
				{
					ErrorMessage error = new ErrorMessage();
					error.setError(e, false);
					retur = false;
				}

				FastSQL.releaseStatement(stmt);
				// Set after the catch, so a failed drop also returns true; the error has only been
				// reported.
				retur = true;
			}
		}
		return retur;
	}

	private static String quoteIdentifier(String name, char quote)
	{
		String q = String.valueOf(quote);
		// Doubles every embedded quote character so a name containing the quote cannot end the
		// identifier early; e.g. name a`b with '`' gives `a``b`.
		return q + name.replace(q, q + q) + q;
	}

	private static String quoteLiteral(String value)
	{
		// Backslashes are doubled before quotes are doubled, so a backslash in the value cannot
		// escape the closing quote on servers that treat backslash as an escape; e.g. O'Neil
		// becomes 'O''Neil'.
		return "'" + value.replace("\\", "\\\\").replace("'", "''") + "'";
	}

	//========================================= import Data to DB ===============================================

	/**
	 * Import Device file to a DB
	 *
	 * @param door
	 */
	public void importDevice2Db(DoorDeviceAddress door)
	{
		File[] files = null;

		try
		{
			// sichern in dieser Verzeichnis
			String where = ReadIni.getEntryIni("DevicePath") + "/";

			JFileChooser fc = new JFileChooser(where);

			fc.setAcceptAllFileFilterUsed(false);
			fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

			int returnVal = fc.showDialog(JOptionPane.getRootFrame(), ReadIni.getText(5));

			if (returnVal != JFileChooser.APPROVE_OPTION)
			{
				return;
			}

			File whereFrom = (File) fc.getSelectedFile();

			files = whereFrom.listFiles();

			// check if file have select
			if ((files != null) && (files.length != 0))
			{

				if (importAllDeviceFile2Db(door, files))
				{
					// set the message
					String pattern = ReadIni.getText(5694);
					String msg = String.format(pattern, door.getName(), whereFrom.getName());

					// show to user
					JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), msg);

					// write the log
					ErrorMessage error = new ErrorMessage();
					error.setLog(msg);

				} else
				{
					// show to user
					ErrorMessage error = new ErrorMessage();
					error.setError(5696, true);

				}

			} else
			{
				// show to user
				ErrorMessage error = new ErrorMessage();
				error.setError(ReadIni.getText(913), true);


			}

		} catch (Exception e)
		{
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}
	}

	/**
	 * Lese, via JSON, alle Dateien in Die entsprechende Tabelle der DATABASE
	 *
	 */
	private boolean importAllDeviceFile2Db(DoorDeviceAddress door, File[] files)
	{
		boolean ret = true;



		for (int i = 0; i < files.length; i++)
		{
			String tableName = toTableName(files[i]);

			//showing the progress
			progressMonitor.setProgress(progress++);
			progressMonitor.setNote(tableName);


			String dbSchlüssel = isMyDeviceTable(tableName);

			//isMyDeviceTable
			if (dbSchlüssel != null)
			{
				try
				{
					// A failed table import clears the result, but the exception path below skips
					// the file without changing ret.
					ret &= loadTableFormDeviceFile(door, dbSchlüssel, files[i]);

					// The the byteCode / Logicscript from Spot50 to the Logicscript
					copyByteCode(door);

				}catch (Exception e)
				{
					// error
					int skipped = 0;	// read the next table
				}
			} else
			{
				ErrorMessage error = new ErrorMessage();
				error.setLog("importAllDeviceFile2Db(): The Table and file name failur");
				ret = (ret & false);
			}

		}

		return ret;
	}

	/**
	 * Dieser Script ist für SPOT-50: er kopiert den Bytecode aus der Parameter-Tabelle in die Logicscript-Tabelle
	 */
	private void copyByteCode(DoorDeviceAddress door)
	{
		Statement stmt = FastSQL.getStatement();

		// copy the ByteCode from spot50 (from Parameter Table) to the logicScript Table
		String query = String.format("replace into logicscript(Adresse, ByteCode) select adresse, ByteCode from parameter where adresse = %d", door.getInt());
		FastSQL.executeUpdate(query);

		FastSQL.releaseStatement(stmt);
	}

}
