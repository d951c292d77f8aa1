package com.dalrato.copydata;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Creates a TMS database: the tables of db/tms-schema.sql, the generated door parameter and
 * rights tables, and the rows a new database needs (version, standard rights profiles, the
 * creating user, default parameters per device type, time plans, holidays, the address-0 rows).
 * Every step is written to the log writer, which is closed at the end.
 */
public class CreateTmsDb {

	/** Version written into dbversion; the login accepts 5.047003 and newer (FastSQL). */
	private static final double DB_VERSION = 5.047003;

	/** The device families of the rights profiles (Defines.getRightsItems). */
	private static final String[] RIGHTS_DEVICES = { "ALL", "TMS", "M-SVP", "SVP", "I/O", "TE60", "ED", "ES", "SCU" };

	/**
	 * Right columns of rights_profiles and door_rights, in the order of the rights tree
	 * (ProfileTreePane) and the tab and menu rights. Upper case, because Access looks door rights
	 * up by the name as SHOW COLUMNS returns it and profile rights by the upper-cased name.
	 */
	private static final String[] RIGHTS = { "ROOT", "MENU", "M_PARAMPRINT", "M_DBEXPORT", "M_DBIMPORT", "M_DBMAKE",
			"M_DBDELETE", "M_CONFIG", "DATABASEM_C", "ALERTSM_C", "PROPERTIESM_C", "AREAMENU", "INSERTAREA",
			"DELETEAREA", "RENAMEAREA", "ALERTS", "SENDPARAM", "HISTORYQUERY", "INSERTDOOR", "INSERTXDOOR", "DOORMENU",
			"COPYDOOR", "DELETEDOOR", "DCWQUERY", "DOORHISTORYQUERY", "VISUAL", "PROPERTIESV", "SHOWTREE", "INITIAL",
			"PARAMETER", "UNLOCK_", "KEYSWITCH", "SVPFUNCTIONS", "SVPHEADFUNKTIONS", "SVPIOMODULES",
			"SPECIALFUNCTIONS", "OTHERSF", "SWITCHCMDSF", "VOLUMESF", "CCSOFTSF", "NETWORKVARIABLE", "ZM208SF",
			"INOUTMODUL", "LOGFUNKTIONS", "PROBING", "TIMERSWITCH", "SETTINGTS", "TIMETS", "TIMEZONESTS",
			"HOLIDAYSTS", "VACATIONSTS", "FUNCTIONTS", "SERVICE", "IDCARDSS", "FUNCTIONS", "MAINTENANCES",
			"TESTFDRIVE", "DEFAULTS", "SOFTRESET", "TE60_MODULS", "TE60_TIMES", "SCMC_TAB1", "SCMC_TAB2",
			"SCMC_TAB3", "SCU_NOTTASTER", "SCU_UP_NT", "SCU_XX", "AUSWEISE", "COMMAND", "SHORTUNLOCK",
			"LONGUNLOCK", "PERMANENTUNLOCK", "BOLTLOCK", "FREESWITCH", "COMMANDLOG", "ADMIN", "ERROR", "HISTORY",
			"DELETEHISTORY", "DRAFTS" };

	/** Standard profiles (system profiles, 100 and above): code and description. */
	private static final int[] STD_PROFILES = { 101, 111, 110, 100, 108 };
	private static final String[] STD_PROFILE_NAMES = { "Benutzer", "Administrator", "Service", "Gast", "Bediener" };

	/** Rights of the standard profiles; 111 (administrator) has every right, 110 all but these. */
	private static final Set<String> NOT_110 = new HashSet<>(Arrays.asList("ADMIN", "M_DBDELETE"));
	private static final Set<String> RIGHTS_108 = new HashSet<>(Arrays.asList("ROOT", "MENU", "M_PARAMPRINT",
			"AREAMENU", "ALERTS", "HISTORYQUERY", "DOORMENU", "DCWQUERY", "DOORHISTORYQUERY", "VISUAL", "PROPERTIESV",
			"SHOWTREE", "COMMAND", "SHORTUNLOCK", "LONGUNLOCK", "PERMANENTUNLOCK", "BOLTLOCK", "FREESWITCH",
			"COMMANDLOG", "ERROR", "HISTORY"));
	private static final Set<String> RIGHTS_101 = new HashSet<>(Arrays.asList("ROOT", "VISUAL", "SHOWTREE",
			"COMMAND", "SHORTUNLOCK", "LONGUNLOCK", "ERROR", "HISTORY"));
	private static final Set<String> RIGHTS_100 = new HashSet<>(Arrays.asList("ROOT", "VISUAL", "SHOWTREE"));

	/** Device types (GK) that get a parameterdefault row (Tools.istGkKnows without the PC). */
	private static final int[] DEVICE_TYPES = { 2, 3, 4, 5, 6, 7, 8, 12, 13, 14, 15, 16, 18, 19, 27, 28, 32, 33, 35,
			41, 42, 43, 49, 54 };

	/** Licences a default row serves: the level bytes (type 1) and the empty licence ' 00'. */
	private static final String DEFAULT_LIZENZ = "00 10 11 12 13 14 15";

	/**
	 * Steps of the test tool (TMSTest), the same for GK 32, 33 and 54: TMS_Item "mask|text|status
	 * byte (1-based, 0 = heading)", TMS_Name, then the label that must show the bit: panel name,
	 * index in DoorStatusTab.panels of an SCU door (0 door state, 4 errors), label index in that
	 * panel, colour text (as Color.toString has it) the label takes when the bit is set.
	 */
	private static final Object[][] AUTOMATED_TEST = {
			{ "0x00|505|0", "Door state", null, null, null, null },
			{ "0x01|507|1", "Door state byte 1 bit 0", "ScuTvPanel_II", 0, 0, "r=255,g=0,b=0" },
			{ "0x02|508|1", "Door state byte 1 bit 1", "ScuTvPanel_II", 0, 2, "r=0,g=255,b=0" },
			{ "0x08|510|1", "Door state byte 1 bit 3", "ScuTvPanel_II", 0, 4, "r=0,g=255,b=0" },
			{ "0x00|19|0", "Errors", null, null, null, null },
			{ "0x20|518|2", "Errors byte 2 bit 5", "ScuErrorPanel", 4, 0, "r=255,g=0,b=0" } };

	private static String parameterColumns = null;

	private final Statement stmt;
	private final PrintWriter out;

	/**
	 * Creates the database dbName on the server of stmt and makes user (the server account of the
	 * logged-in user) its administrator.
	 *
	 * @param dbName name of the new database
	 * @param stmt statement of a connection to the server
	 * @param out log, closed when done
	 * @param dbTyp FastSQL.getDbTyp(): 2 = H2 (schema), else MySQL/MariaDB (database)
	 * @param user login name that gets a User row with the administrator profile
	 */
	public CreateTmsDb(String dbName, Statement stmt, PrintWriter out, int dbTyp, String user)
			throws SQLException, IOException {
		this.stmt = stmt;
		this.out = out;
		try {
			log("Create database " + dbName);
			if (dbTyp == 2) {
				execute("CREATE SCHEMA " + quote(dbName, '"'));
				execute("SET SCHEMA " + quote(dbName, '"'));
			} else {
				// 3-byte characters: the program's temporary copies (MyISAM) key CHAR(255) columns,
				// e.g. UserPanel's copy of a user's Visual rows, which utf8mb4 makes too long (1071)
				execute("CREATE DATABASE " + quote(dbName, '`') + " CHARACTER SET utf8mb3");
				execute("USE " + quote(dbName, '`'));
			}

			for (String sql : readStatements("/db/tms-schema.sql")) {
				execute(sql);
			}
			execute(wideTable("parameter", getPARAMETER()));
			execute(wideTable("parameterdefault", getPARAMETER().replace("PRIMARY KEY (Adresse)",
					"Device INT NOT NULL DEFAULT 0, Lizenz VARCHAR(100) NOT NULL DEFAULT '', "
							+ "PRIMARY KEY (Device, FROMVERSION, TOVERSION, Lizenz)")));
			execute(wideTable("minparameter", limitColumns()));
			execute(wideTable("maxparameter", limitColumns()));
			execute(wideTable("paramname", getParameterNameQueryString() + ", PRIMARY KEY (Adresse)"));
			execute("CREATE TABLE rights_profiles (Profile INT NOT NULL, Description VARCHAR(50) NOT NULL DEFAULT '', "
					+ "Device VARCHAR(8) NOT NULL, " + rightColumns() + "PRIMARY KEY (Profile, Device))");
			execute("CREATE TABLE door_rights (User VARCHAR(80) NOT NULL, Door INT NOT NULL, Rights INT NOT NULL DEFAULT 0, "
					+ rightColumns() + "PRIMARY KEY (User, Door))");

			log("Insert the rows of a new database");
			update("INSERT INTO dbversion (version) VALUES (?)", DB_VERSION);
			for (int i = 0; i < STD_PROFILES.length; i++) {
				for (String device : RIGHTS_DEVICES) {
					update("INSERT INTO rights_profiles (Profile, Description, Device) VALUES (?, ?, ?)",
							STD_PROFILES[i], STD_PROFILE_NAMES[i], device);
				}
			}
			setStdRights(stmt, null);
			log("User " + user + " with profile 111");
			update("INSERT INTO user (Name, Passwort, Rechte) VALUES (?, '', 111)", user);
			update("INSERT INTO tms_pc_param (Computer, AutoLogin) VALUES (?, 0)", InetAddress.getLocalHost().getHostName());

			log("Day plans, week plan 1, holiday plans");
			update("INSERT INTO dayplans (id, StartZone1, EndZone1, StartZone2, EndZone2, Description, zoneCounter) "
					+ "VALUES (1, 0, 86400, -1, -1, ?, 1)", "Ganzer Tag");
			update("INSERT INTO dayplans (id, StartZone1, EndZone1, StartZone2, EndZone2, Description, zoneCounter) "
					+ "VALUES (2, -1, -1, -1, -1, ?, 0)", "Kein Zeitbereich");
			for (int day = 0; day < 14; day++) {
				update("INSERT INTO weekplans (WeekID, WeekDay, DayPlan_ID, WeekDescription) VALUES (1, ?, 2, ?)", day,
						"Wochenplan 1");
			}
			insertHolidayPlans();

			log("Rows of address 0");
			update("INSERT INTO ausweisdatei (Adresse) VALUES (0)");
			update("INSERT INTO zeit (Adresse) VALUES (0)");
			for (int day = 0; day < 8; day++) {
				update("INSERT INTO zeitzonen (Adresse, Tag) VALUES (0, ?)", day);
			}
			update("INSERT INTO alertvolume (Address) VALUES (0)");
			insertEditorCatalogue();

			log("Steps of the test tool for SCU-UP, SCU-DR and SCU-VDS");
			for (int gk : new int[] { 32, 33, 54 }) {
				for (int i = 0; i < AUTOMATED_TEST.length; i++) {
					Object[] step = AUTOMATED_TEST[i];
					update("INSERT INTO automatedtest (GK, SortOrder, TMS_Item, TMS_Name, Dependency_Panel_Name1, "
							+ "Dependency_Panel1, Dependency_Label1, Dependency_ResultColor1) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
							gk, i + 1, step[0], step[1], step[2], step[3], step[4], step[5]);
				}
			}

			createDefaultParameter(stmt, null);
			log("Database " + dbName + " created");
		} catch (SQLException | IOException e) {
			log("Error: " + e.getMessage());
			throw e;
		} finally {
			out.close();
		}
	}

	/**
	 * Column definitions of the table parameter (also used for temporary copies of it): the
	 * door's identity columns and the value columns, key Adresse.
	 */
	public static String getPARAMETER() {
		return "Adresse INT NOT NULL DEFAULT 0, Name VARCHAR(50) NOT NULL DEFAULT '', "
				+ "COMPUTER VARCHAR(64) NOT NULL DEFAULT '', LON VARCHAR(20) NOT NULL DEFAULT ' 00 00 00 00 00 00', "
				+ "RS232 VARCHAR(10) NOT NULL DEFAULT '', STATUSPAR CHAR(1) NOT NULL DEFAULT '0', "
				+ "STANDARD CHAR(1) NOT NULL DEFAULT 'F', FROMVERSION DOUBLE NOT NULL DEFAULT 0, "
				+ "TOVERSION DOUBLE NOT NULL DEFAULT 99.99, CCSoft CHAR(1) NOT NULL DEFAULT 'F', "
				+ "AssemblerCode TEXT, ByteCode TEXT, " + valueColumns("DEFAULT '0'")
				+ "PRIMARY KEY (Adresse)";
	}

	/** Column definitions of the table paramname (one name per input/output), without a key. */
	public static String getParameterNameQueryString() {
		return "Adresse INT NOT NULL DEFAULT 0, "
				+ valueColumns("DEFAULT NULL").replaceAll(", $", "").replace("VARCHAR(50)", "VARCHAR(40)");
	}

	/**
	 * Writes the parameterdefault rows of every device type of database db (null: the current
	 * one).
	 */
	public static void createDefaultParameter(Statement stmt, String db) throws SQLException {
		for (int gk : DEVICE_TYPES) {
			addDefaultParam(stmt, db, gk);
		}
		stmt.executeBatch();
		setDefaultValues(stmt, db);
	}

	/**
	 * Sets the template values that differ from '0' (a value the field does not take), listed in
	 * db/parameter-defaults.txt as "device column value …".
	 */
	private static void setDefaultValues(Statement stmt, String db) throws SQLException {
		try {
			for (String line : readLines("/db/parameter-defaults.txt")) {
				String[] parts = line.trim().split("\\s+");
				StringBuilder set = new StringBuilder();
				for (int i = 1; i + 1 < parts.length; i += 2) {
					set.append(set.length() == 0 ? "" : ", ").append(parts[i]).append(" = ?");
				}
				try (PreparedStatement ps = stmt.getConnection().prepareStatement("UPDATE "
						+ table(db, "parameterdefault") + " SET " + set + " WHERE Device = ?")) {
					int n = 1;
					for (int i = 2; i < parts.length; i += 2) {
						ps.setString(n++, parts[i]);
					}
					ps.setInt(n, Integer.parseInt(parts[0]));
					ps.executeUpdate();
				}
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Adds the rewrite of the SCU-DR default rows (GK 33, 54) to the batch of stmt. */
	public static void updateScuDrDefaultParam(Statement stmt, String db) throws SQLException {
		addDefaultParam(stmt, db, 33);
		addDefaultParam(stmt, db, 54);
	}

	/** Adds the rewrite of the SCU-UP default row (GK 32) to the batch of stmt. */
	public static void updateScuUpDefaultParam(Statement stmt, String db) throws SQLException {
		addDefaultParam(stmt, db, 32);
	}

	/** Adds the rewrite of the ES2020 FST default row (GK 42) to the batch of stmt. */
	public static void updateES2020FST_DefaultParam(Statement stmt, String db) throws SQLException {
		addDefaultParam(stmt, db, 42);
	}

	/** Adds the rewrite of the ES2020 standard default row (GK 41) to the batch of stmt. */
	public static void updateES2020STANDARD_DefaultParam(Statement stmt, String db) throws SQLException {
		addDefaultParam(stmt, db, 41);
	}

	/** Adds the rewrite of the SCMC80 default row (GK 43) to the batch of stmt. */
	public static void updateScmc80DefaultParam(Statement stmt, String db) throws SQLException {
		addDefaultParam(stmt, db, 43);
	}

	/** Adds the rewrite of the SCMC20 default row (GK 35) to the batch of stmt. */
	public static void updateScmc20DefaultParam(Statement stmt, String db) throws SQLException {
		addDefaultParam(stmt, db, 35);
	}

	/**
	 * Sets the rights of the standard profiles 100, 101, 108, 110 and 111 for every device family
	 * in database db (null: the current one). Errors are printed, not thrown.
	 */
	public static void updateStdRightsProfile(Statement stmt, String db) {
		try {
			setStdRights(stmt, db);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	private static void setStdRights(Statement stmt, String db) throws SQLException {
		for (int profile : STD_PROFILES) {
			StringBuilder sb = new StringBuilder("UPDATE ").append(table(db, "rights_profiles")).append(" SET ");
			for (String right : RIGHTS) {
				sb.append(right).append(" = '").append(hasRight(profile, right) ? 'T' : 'F').append("', ");
			}
			sb.setLength(sb.length() - 2);
			stmt.executeUpdate(sb.append(" WHERE Profile = ").append(profile).toString());
		}
	}

	private static boolean hasRight(int profile, String right) {
		switch (profile) {
		case 111:
			return true;
		case 110:
			return !NOT_110.contains(right);
		case 108:
			return RIGHTS_108.contains(right);
		case 101:
			return RIGHTS_101.contains(right);
		default:
			return RIGHTS_100.contains(right);
		}
	}

	/**
	 * Template row of a device type: address 0, all firmware versions (up to 99.99, the version a
	 * new door is copied from), every licence level; the value columns keep their defaults.
	 */
	private static void addDefaultParam(Statement stmt, String db, int gk) throws SQLException {
		stmt.addBatch("DELETE FROM " + table(db, "parameterdefault") + " WHERE Device = " + gk);
		stmt.addBatch("INSERT INTO " + table(db, "parameterdefault") + " (Adresse, Device, FROMVERSION, TOVERSION, Lizenz) "
				+ "VALUES (0, " + gk + ", 0, 99.99, '" + DEFAULT_LIZENZ + "')");
	}

	private static String table(String db, String table) {
		return db == null ? table : quote(db, '`') + "." + table;
	}

	private static String quote(String name, char q) {
		return q + name.replace(String.valueOf(q), String.valueOf(q) + q) + q;
	}

	private static String wideTable(String name, String columns) {
		// about 1000 columns: more than InnoDB takes in one row, so MyISAM with 1-byte characters
		return "CREATE TABLE " + name + " (" + columns + ") ENGINE=MyISAM DEFAULT CHARSET=latin1";
	}

	private static String limitColumns() {
		return "Adresse INT NOT NULL DEFAULT 0, " + valueColumns("DEFAULT NULL") + "PRIMARY KEY (Adresse)";
	}

	private static String rightColumns() {
		StringBuilder sb = new StringBuilder();
		for (String right : RIGHTS) {
			sb.append(right).append(" CHAR(1) NOT NULL DEFAULT 'F', ");
		}
		return sb.toString();
	}

	/**
	 * "N0 VARCHAR(50) CHARACTER SET latin1 NULL DEFAULT '0', …, " for the value columns listed in
	 * db/parameter-columns.txt.
	 */
	private static synchronized String valueColumns(String defaultClause) {
		if (parameterColumns == null) {
			StringBuilder sb = new StringBuilder();
			try {
				for (String line : readLines("/db/parameter-columns.txt")) {
					String[] parts = line.trim().split("\\s+");
					for (int i = 1; i < parts.length; i++) {
						String[] range = parts[i].split("-");
						int to = Integer.parseInt(range[range.length - 1]);
						for (int n = Integer.parseInt(range[0]); n <= to; n++) {
							sb.append(parts[0]).append(n).append(" VARCHAR(50) CHARACTER SET latin1 NULL @, ");
						}
					}
				}
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			parameterColumns = sb.toString();
		}
		return parameterColumns.replace("@", defaultClause);
	}

	/** The 14 standard holidays of the current year, in the order of Formel 1…14 (tool.Holidays). */
	private void insertHolidayPlans() throws SQLException {
		int year = new GregorianCalendar().get(Calendar.YEAR);
		GregorianCalendar easter = easterSunday(year);
		Object[][] days = { { 12, 31, "Silvester" }, { 1, 1, "Neujahr" }, { -2, "Karfreitag" }, { 0, "Ostersonntag" },
				{ 1, "Ostermontag" }, { 39, "Christi Himmelfahrt" }, { 10, 3, "Tag der Deutschen Einheit" },
				{ 49, "Pfingstsonntag" }, { 50, "Pfingstmontag" }, { 60, "Fronleichnam" }, { 11, 1, "Allerheiligen" },
				{ 12, 24, "Heiligabend" }, { 12, 25, "1. Weihnachtstag" }, { 12, 26, "2. Weihnachtstag" } };
		for (int i = 0; i < days.length; i++) {
			GregorianCalendar date;
			// Type 2 (dynamic) for the days counted from Easter, 0 for fixed dates
			int type = 0;
			if (days[i].length == 3) {
				date = new GregorianCalendar(year, (Integer) days[i][0] - 1, (Integer) days[i][1]);
			} else {
				date = (GregorianCalendar) easter.clone();
				date.add(Calendar.DAY_OF_MONTH, (Integer) days[i][0]);
				type = 2;
			}
			update("INSERT INTO holidayplans (ID, Holiday, SpecialDayPlanId, Description, Formel, Type) "
					+ "VALUES (?, ?, 1, ?, ?, ?)", i + 1, date.getTimeInMillis(), days[i][days[i].length - 1], i + 1, type);
		}
	}

	/**
	 * The catalogue of the logic editor (componenttype, connectors, gui_sectionmenu_sub,
	 * gui_map_standardconfig) from db/editor-catalogue.txt: "table|column=value|…", empty = NULL.
	 */
	private void insertEditorCatalogue() throws SQLException, IOException {
		log("Logic editor catalogue");
		for (String line : readLines("/db/editor-catalogue.txt")) {
			String[] parts = line.split("\\|");
			StringBuilder cols = new StringBuilder(), marks = new StringBuilder();
			Object[] values = new Object[parts.length - 1];
			for (int i = 1; i < parts.length; i++) {
				int eq = parts[i].indexOf('=');
				cols.append(i > 1 ? ", " : "").append(parts[i].substring(0, eq));
				marks.append(i > 1 ? ", ?" : "?");
				values[i - 1] = eq + 1 < parts[i].length() ? parts[i].substring(eq + 1) : null;
			}
			update("INSERT INTO " + parts[0] + " (" + cols + ") VALUES (" + marks + ")", values);
		}
	}

	/** Easter Sunday of a year (Gregorian calendar, anonymous algorithm). */
	private static GregorianCalendar easterSunday(int year) {
		int a = year % 19, b = year / 100, c = year % 100, d = b / 4, e = b % 4;
		int f = (b + 8) / 25, g = (b - f + 1) / 3, h = (19 * a + b - d - g + 15) % 30;
		int i = c / 4, k = c % 4, l = (32 + 2 * e + 2 * i - h - k) % 7, m = (a + 11 * h + 22 * l) / 451;
		int month = (h + l - 7 * m + 114) / 31, day = (h + l - 7 * m + 114) % 31 + 1;
		return new GregorianCalendar(year, month - 1, day);
	}

	private void execute(String sql) throws SQLException {
		if (sql.startsWith("CREATE TABLE"))
			log("  table " + sql.substring(13, sql.indexOf(' ', 13)));
		try {
			stmt.execute(sql);
		} catch (SQLException e) {
			log("Failed: " + sql);
			throw e;
		}
	}

	private void update(String sql, Object... values) throws SQLException {
		try (PreparedStatement ps = stmt.getConnection().prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++) {
				ps.setObject(i + 1, values[i]);
			}
			ps.executeUpdate();
		}
	}

	private void log(String text) {
		out.println(text);
		out.flush();
	}

	/** Statements of a resource script: ';' at a line end ends a statement, "--" lines are comments. */
	private static List<String> readStatements(String resource) throws IOException {
		List<String> statements = new ArrayList<>();
		StringBuilder sb = new StringBuilder();
		for (String line : readLines(resource)) {
			sb.append(line).append('\n');
			if (line.trim().endsWith(";")) {
				statements.add(sb.toString().trim().replaceAll(";$", ""));
				sb.setLength(0);
			}
		}
		return statements;
	}

	/** Lines of a resource without empty lines and comments ("#" or "--"). */
	private static List<String> readLines(String resource) throws IOException {
		List<String> lines = new ArrayList<>();
		InputStream in = CreateTmsDb.class.getResourceAsStream(resource);
		if (in == null)
			throw new IOException("Resource not found: " + resource);
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
			String line;
			while ((line = reader.readLine()) != null) {
				String t = line.trim();
				if (!t.isEmpty() && !t.startsWith("#") && !t.startsWith("--"))
					lines.add(line);
			}
		}
		return lines;
	}
}
