/*
 * Static and instance helpers over FastSQL. They load and save groups, IMTs, week, day and zone
 * plans, holidays and vacations, and delete doors. They export the database as CSV or per-device
 * JSON and import it again, running the upgrade steps that match the dump's version. They also
 * manage server user grants and write door-panel default parameters. Almost every method takes a
 * pooled statement, queries, reports SQL errors through ErrorMessage and testDatabaseLost, and
 * then releases the statement. The import methods share progressMonitor and progress, which only
 * the import threads create and reset, and they share newTPG, which the CSV loader fills.
 */
package com.dalrato.tmssoft.tool;

import Template.Group;
import Template.Imt;

import com.dalrato.copydata.CreateTmsDb;
import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.panel.dialogs.MyProgressMonitor;
import com.dalrato.tmssoft.panel.dialogs.PassDialog;
import com.dalrato.tmssoft.sql.FastSQL;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Vector;
import javax.swing.JOptionPane;
import com.dalrato.tmssoft.dataModel.AllDevices;
import com.dalrato.tmssoft.sql.CachedConnection;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.sql.Connection;
import javax.swing.JFileChooser;
import com.dalrato.tmssoft.tabs.ViewDoorStatus;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.sql.ResultSetMetaData;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import javax.json.Json;
import javax.json.JsonArray;
import javax.json.JsonObject;
import javax.json.JsonReader;
import javax.json.JsonString;
import com.dalrato.tmssoft.panel.dialogs.AddTPG;
import com.dalrato.tmssoft.tabs.ViewCommunication;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.nio.file.Files;
import java.nio.file.Paths;
import com.dalrato.tmssoft.inputfield.Item;
import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import com.dalrato.tmssoft.sql.ProfileFields;
import com.dalrato.tmssoft.visual.DoorLeaf;
import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.awt.Dimension;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;
import java.util.HashMap;
import java.util.Iterator;
import com.dalrato.tmssoft.sql.Access;
import com.dalrato.tmssoft.visual.DescriptionAddress;
import GUI.AsmCode;
import GUI.Globals;
import GUI.elements.components.GConnector;
import GUI.elements.components.GNode;
import org.eclipse.emf.common.util.EList;

public class DbTool {

  private final static int UPDATE_GATEWAY = 0;
  private final static int CLR_GATEWAY = 0;

  /**
   * Values 0 to 3 follow the order of the four buttons in isToUpdate's dialog; the export threads
   * compare that result as literals: 2 skips a file, 3 stops the export, and 0 or 1 rewrite the
   * file.
   */
  public final static int ALLE_ERSETZEN = 0;
  public final static int ERSETZEN = 1;
  public final static int NEIN = 2;
  public final static int ABBRECHEN = 3;
  public final static int TESTEN = 4;
  /**
   * Matches the showingMessage argument of exportAllTables and exportDeviceData; the export
   * threads show the success dialog only when it equals 1.
   */
  public final static int SHOWING_MESSAGE = 1;
  public final static int NO_SHOWING_MESSAGE = 0;

  //<editor-fold defaultstate="collapsed" desc="Attribute">
  private static FastSQL sql = new FastSQL();

  // -------------------------- database config request--------------------------------
  private PassDialog pwDialog = null;
  /**
   * Created at the start of DbImportThread.run and DeviceImportThread.run and set back to null at
   * their end; importFiles2Tables, importFiles, importUser and importAllDeviceFile2Db call it
   * directly, so they expect to run inside one of those threads.
   */
  private MyProgressMonitor progressMonitor;
  /**
   * Step counter shared by all import methods; each step passes progress++ to the monitor, and the
   * import threads reset it to 0 after closing the monitor so the next import starts from the
   * bottom again.
   */
  private int progress = 0;

  // Tabellen, die nicht importiert werden
  String[] noImport = {"Parameterdefault", "dbversion", "comunication_param", "comunication", "parameterforsend",
      "send_service", "status", "status_dcw", "status_dcw_io", "monitor", "connectors", "componenttype",
      "gui_sectionmenu_sub", "gui_section_main", "gui_map_standardconfig", "rights_profiles", "send",
      "send_antwort", "send_extended", "e_send", "e_send_antwort", "e_send_extended", "send_pas",
      "send_pas_extended", "logicscript",
      "automatedtest"}; // catalogue of the test tool, made by CreateTmsDb; its column Use is a reserved word

  /**
   * Creates the default parameter rows for database db through CreateTmsDb and confirms with an
   * information dialog. Any exception skips the dialog and is reported instead; the pooled
   * statement is released on both paths.
   */
  public void createDefaults (String db) {
    Statement stmt = FastSQL.getStatement();
    ErrorMessage error = new ErrorMessage();

    try {
      CreateTmsDb.createDefaultParameter(stmt, db);
      JOptionPane.showMessageDialog(JOptionPane.getRootFrame(),
                                    ReadIni.getText(9267),
                                    ReadIni.getText(9166),
                                    JOptionPane.INFORMATION_MESSAGE);
    } catch (Exception e) {
      error.setError(e, false);

    }
    FastSQL.releaseStatement(stmt);
  }

  /**
   * Builds one Group per distinct ID_GROUP. Because rows come sorted by ID_GROUP, a group is
   * finished as soon as the id changes; ids A, A, B give two groups. loadImt is called on the
   * current group once for every row, so group A above is asked twice. On an SQL error the groups
   * built so far are returned.
   */
  public static ArrayList<Group> loadGroups() {
    ArrayList<Group> groups = new ArrayList<>();
    Statement stmt = FastSQL.getStatement();
    ResultSet rs;
    String currentId = "";
    Group group = null;

    try {
      rs = sql.getResultSet(stmt, " SELECT * FROM groups Order by ID_GROUP");

      // The id comparison below only groups correctly because the query sorts by ID_GROUP;
      // unsorted rows would split one group into several.
      while(rs.next()) {
        //////////// Gruppe erzeugen
        if(!currentId.equals(rs.getString("ID_GROUP"))) {
          currentId = rs.getString("ID_GROUP");

          group = new Group();
          group.setId(currentId);
          group.setDescription(rs.getString("Description"));
          group.setDesignation(rs.getString("Designation"));
          groups.add(group);
        }

        //////////// Imt hinzufügen
        group.loadImt();
      }//while(rs.next())

    }// try
    catch (SQLException e) {
      FastSQL.testDatabaseLost(e);
      ErrorMessage error = new ErrorMessage();
      error.setError(e, true);

    }
    FastSQL.releaseStatement(stmt);
    return groups;
  }

  /**
   * Unlike loadGroups, no id change is tracked: each group2address row of the address becomes its
   * own Group with its IMTs loaded, so a group linked twice to the address would appear twice in
   * the list.
   */
  public static ArrayList<Group> loadGroups4Address(int address) {
    ArrayList<Group> groups = new ArrayList<>();
    Statement stmt = FastSQL.getStatement();
    ResultSet rs;
    String currentId = "";
    Group group = null;

    try {
      groups.clear();
      rs = sql.getResultSet(stmt,
                            " SELECT * FROM group2address " +
                            " LEFT JOIN groups ON group2address.ID_Group = groups.ID_Group " +
                            "WHERE address=" + address);

      while(rs.next()) {
        //////////// Gruppe erzeugen
        currentId = rs.getString("ID_GROUP");

        group = new Group();
        group.setId(currentId);
        group.setDescription(rs.getString("Description"));
        group.setDesignation(rs.getString("Designation"));
        groups.add(group);

        //////////// Imt hinzufügen
        group.loadImt();
      }//while(rs.next())

    }// try
    catch (SQLException e) {
      FastSQL.testDatabaseLost(e);
      ErrorMessage error = new ErrorMessage();
      error.setError(e, true);

    }
    FastSQL.releaseStatement(stmt);
    return groups;
  }

  /**
   * Collects every IMT that belongs to any group linked to the address, walking imts to imt2group
   * to group2address. An IMT in two groups of the same address is returned twice, once per row,
   * each carrying the ID_Group of its own row.
   */
  public static ArrayList<Imt> loadImts4(int address) {
    ArrayList<Imt> imts = new ArrayList <>();
    Statement stmt = FastSQL.getStatement();
    ResultSet rs;

    try {
      rs = sql.getResultSet(stmt, "SELECT * FROM imts " +
                            " left Join imt2group ON imts.ID_IMT = imt2group.ID_IMT " +
                            " left join group2address ON group2address.ID_Group = imt2group.ID_Group " +
                            "WHERE address =" + address
        );
      while(rs.next()) {
        Imt imt = makeImt4(rs);
        // ID_Group comes from the joined imt2group columns, which makeImt4 does not read.
        imt.setMyGroup(rs.getInt("ID_Group"));
        imts.add(imt);
      }
    }// try
    catch (SQLException e) {
      FastSQL.testDatabaseLost(e);
      ErrorMessage error = new ErrorMessage();
      error.setError(e, true);
    }
    FastSQL.releaseStatement(stmt);
    return imts;
  }
  /**
   * Returns the first IMT whose imt column equals code, or null when code is empty, no row matches
   * or the query fails. An empty code skips the SQL, but the statement is still fetched and
   * released.
   */
  public static Imt loadImt(String code) {
    Imt imt = null;
    Statement stmt = FastSQL.getStatement();
    ResultSet rs;

    try {
      if(!code.isEmpty()){
        rs = sql.getResultSet(stmt,
                              "SELECT * FROM imts " +
                              "WHERE imt =" + code
          );
        if(rs.next()) {
          imt = makeImt4(rs);
        }
      }
    }// try
    catch (SQLException e) {
      FastSQL.testDatabaseLost(e);
      ErrorMessage error = new ErrorMessage();
      error.setError(e, true);
    }
    FastSQL.releaseStatement(stmt);
    return imt;
  }


  /**
   * Replaces the whole group assignment of an address: every old group2address row for it is
   * deleted first, then one row is written per group in the list. An empty list leaves the address
   * with no groups. The updates are separate calls with no transaction around them.
   */
  public static void replaceGroup4Address(ArrayList<Group> groups, int address) {
    String query = "Delete from group2address WHERE address = " + address;
    FastSQL.executeUpdate(query);

    String s = "Replace INTO group2address (ID_Group, Address) VALUES('%s', '%s')";
    String index = "0";
    String imtId = "0";
    for (int i = 0; i < groups.size(); i++) {
      // String.format fills only the two %s slots, so index and imtId are passed but never appear
      // in the SQL; group 7 and address 12 give VALUES('7', '12').
      query = String.format(s, groups.get(i).getId(), address, index, imtId);
      FastSQL.executeUpdate(query);
    }
  }

  /**
   * Deletes every group2address row of the address, then writes the pair of group id and address
   * once for each IMT of the group. Every written row carries that same pair, because the format
   * has two slots and the index and IMT id arguments are not used.
   */
  public static void replaceGroup4Address_I(Group group, int address) {
    String query = "Delete from group2address WHERE address = " + address;
    FastSQL.executeUpdate(query);

    String s = "Replace INTO group2address (ID_Group, Address) VALUES('%s', '%s')";
    ArrayList<Imt>imts = group.getElements();
    for (int i = 0; i < imts.size(); i++) {
      query = String.format(s, group.getId(), address, i ,imts.get(i).getId());
      FastSQL.executeUpdate(query);
    }
  }

  /**
   * Saves the group row and then one imt2group link per IMT, all through prepared statements.
   * Links that exist in the database but are no longer in the group are not deleted here;
   * removeImt4Gruop removes a single link.
   */
  public static void replaceGroupInDb(Group group) {
    String s = "Replace INTO groups (ID_Group, Designation,  Description) VALUES(?, ?, ?)";

    executeWithValues(s,
                      group.getId(),
                      group.getDesignation(),
                      group.getDescription()
      );

    ArrayList<Imt> imts = group.getElements();
    s = "Replace INTO imt2group (ID_Group, ID_IMT) VALUES(?, ?)";
    for (int i = 0; i < imts.size(); i++) {
      executeWithValues(s, group.getId(), imts.get(i).getId());
    }
  }

  /**
   * Prepares query on the connection behind a pooled statement and binds every value as text in
   * order, so the number of values must match the question marks. String.valueOf turns null into
   * the text null, not SQL NULL. An SQL error is reported, not thrown; try-with-resources closes
   * the prepared statement and the pooled one is released afterwards.
   */
  private static void executeWithValues(String query, Object... values) {
    Statement stmt = FastSQL.getStatement();
    try (PreparedStatement ps = stmt.getConnection().prepareStatement(query)) {
      for (int i = 0; i < values.length; i++) {
        ps.setString(i + 1, String.valueOf(values[i]));
      }
      ps.executeUpdate();
    } catch (SQLException e) {
      FastSQL.testDatabaseLost(e);
      ErrorMessage error = new ErrorMessage();
      error.setError(e, true);
    }
    FastSQL.releaseStatement(stmt);
  }

  /**
   * Saves each IMT in list order through replaceImtInDb; an IMT that fails is reported there and
   * the loop continues with the next.
   */
  public static void replaceImts(ArrayList<Imt> elements) {
    for (int i = 0; i < elements.size(); i++) {
      Imt imt = elements.get(i);
      replaceImtInDb(imt);
    }
  }

  /**
   * Removes only the link between one IMT and one group; the IMT row and its other links stay.
   */
  public static void removeImt4Gruop(int groupId, int imtId) {
    String query = "DELETE FROM imt2group WHERE ID_IMT = " + imtId + " AND ID_Group = " + groupId;
    FastSQL.executeUpdate(query);
  }

  /**
   * Removes an IMT together with its group links and its vacation links in three separate updates;
   * if one fails, the others still run.
   */
  public static void removeImt(int id) {
    String query = "DELETE FROM imts WHERE ID_IMT = " + id;
    FastSQL.executeUpdate(query);

    query = "DELETE FROM imt2group WHERE ID_IMT = " + id;
    FastSQL.executeUpdate(query);

    query = "DELETE FROM imt2vacation WHERE ID_IMT = " + id;
    FastSQL.executeUpdate(query);
  }

  /**
   * Removes the group together with its IMT links and its address links, each by its own update.
   */
  public static void removeGroup(String id) {
    String query = "DELETE FROM Groups WHERE ID_Group = " + id;
    FastSQL.executeUpdate(query);

    query = "DELETE FROM imt2group WHERE ID_Group = " + id;
    FastSQL.executeUpdate(query);

    query = "DELETE FROM group2address WHERE ID_Group = " + id;
    FastSQL.executeUpdate(query);

  }

  /**
   * Saves an IMT and rewrites its vacation list. The old imt2Vacation rows are deleted first so
   * that vacations removed from the object disappear; then the imts row is replaced and each
   * vacation is written again with its week plan id.
   */
  public static void replaceImtInDb(Imt imt) {
    String query = " Delete FROM imt2Vacation WHERE ID_IMT = " + imt.getId();
    FastSQL.executeUpdate(query);

    String s =
        "Replace INTO imts (ID_IMT, Designation, IMT, Description, Vorname, Name, Funktion_1, Funktion_2, WeekPlan )  VALUES"
        + "(?, ?, ?, ?, ?, ?, ?, ?, ?)";

    executeWithValues(s,
                      imt.getId(),
                      imt.getDesignationCode(),
                      imt.getImtCode(),
                      imt.getDescription(),
                      imt.getVorname(),
                      imt.getName(),
                      imt.getFunktion1Value(),
                      imt.getFunktion2Value(),
                      imt.getWeekPlanId()
        );

    s = " Replace INTO imt2Vacation (ID_IMT, ID_Vacation, WeekId) " +
        "VALUES (?, ?, ?)";
    Vacation v;
    Vector<Vacation> vacations = imt.getVacations();

    for (int i = 0; i < vacations.size(); i++) {
      v = vacations.get(i);

      executeWithValues(s, imt.getId(), v.getId(), v.getWeekPlanId());
    }
  }

  /**
   * Computer names found in the imported communication file, filled by loadTableFormFile.
   * importFiles2Tables sets a fresh list before each import and compares it afterwards with the
   * names that existed before, to decide whether to offer remapping.
   */
  ArrayList<String> newTPG = null;

  /**
   * load all week plans
   * @param weekPlans - vector to store week plans
   */
  public static void loadWeekPlans(ArrayList<WeekPlan> weekPlans) {
    // Fills weekPlans from one joined query sorted by WeekId and WeekDay. A new WeekPlan starts
    // whenever WeekId changes, and index restarts at 0 so it counts the day plans inside that
    // week. Rows (1,0), (1,1), (2,0) give plan 1 with indexes 0 and 1 and plan 2 with index 0. The
    // list is cleared first, so on an SQL error it holds only the plans read before the failure.
    Statement stmt = FastSQL.getStatement();
    ResultSet rs;
    String currentId = "";
    WeekPlan weekPlan = null;
    int index = 0;

    try {

      weekPlans.clear();

      rs = sql.getResultSet(stmt,
                            " SELECT * FROM WeekPlans  Left Join Dayplans ON WeekPlans.DayPlan_ID = Dayplans.id " +
                            " Order by WeekPlans.WeekId, WeekDay ");

      while(rs.next()) {
        //////////// week plan erzeugen
        if(!currentId.equals(rs.getString("WeekId"))) {
          currentId = rs.getString("WeekId");

          weekPlan = new WeekPlan();
          weekPlan.setId(rs.getString("WeekId"));
          weekPlan.setDescription(rs.getString("WeekDescription"));
          weekPlans.add(weekPlan);

          index = 0;
        }

        //////////// Day plan dazu nehmen
        DayPlan dayPlan = new DayPlan(index);
        // The WeekDay number is turned into a day name or a numbered special plan name here, and
        // the same number is passed to addDayPlan below.
        dayPlan.setName(getPlanName(rs.getString("WeekDay")));
        dayPlan.setId(rs.getString("DayPlan_Id"));
        dayPlan.setDescription(rs.getString("Description"));
        dayPlan.setZoneCounter(rs.getInt("zoneCounter"));
        dayPlan.loadZonePlans();

        weekPlan.addDayPlan(dayPlan, rs.getInt("WeekDay"));

        index++;

      }//while(rs.next())

    }// try
    catch (SQLException e) {
      FastSQL.testDatabaseLost(e);
      ErrorMessage error = new ErrorMessage();
      error.setError(e, true);
    }
    FastSQL.releaseStatement(stmt);
  }
  /**
   * load the week plan with the given id
   * @param weekPlanId
   * @return    the created new week plan
   */
  public static WeekPlan loadWeekPlan4Id(String weekPlanId) {
    // Same row walk as loadWeekPlans, but limited to one WeekID, so at most one WeekPlan is built.
    // Null comes back when no row matches or the query fails before the first row. The rows are
    // not sorted here, so the day index follows the order the database returns.
    Statement stmt = FastSQL.getStatement();
    ResultSet rs;
    String currentId = "";
    WeekPlan weekPlan = null;
    int index = 0;

    try {

      rs = sql.getResultSet(stmt,
                          " SELECT * FROM WeekPlans  Left Join Dayplans ON WeekPlans.DayPlan_ID = Dayplans.id " +
                             "WHERE WeekID =" + weekPlanId );
      while(rs.next()) {
        //////////// week plan erzeugen
        if(!currentId.equals(rs.getString("WeekId"))) {
          currentId = rs.getString("WeekId");

          weekPlan = new WeekPlan();
          weekPlan.setId(rs.getString("WeekId"));
          weekPlan.setDescription(rs.getString("WeekDescription"));
          index = 0;
        }

        //////////// Day plan dazu nehmen
        DayPlan dayPlan = new DayPlan(index);
        dayPlan.setName(getPlanName(rs.getString("WeekDay")));
        dayPlan.setId(rs.getString("DayPlan_Id"));
        dayPlan.setDescription(rs.getString("Description"));
        dayPlan.setZoneCounter(rs.getInt("zoneCounter"));
        dayPlan.loadZonePlans();

        weekPlan.addDayPlan(dayPlan, rs.getInt("WeekDay"));

        index++;

      }//while(rs.next())

    }// try
    catch (SQLException e) {
      FastSQL.testDatabaseLost(e);
      ErrorMessage error = new ErrorMessage();
      error.setError(e, true);
    }
    FastSQL.releaseStatement(stmt);
    return weekPlan;
  }

  /**
   * Reads every day plan by Id. Each gets index 0 and no day name, because these plans are not
   * placed in a week; their zone plans are loaded right away. The caller's list is cleared first.
   */
  public static void loadAllDayPlans(ArrayList<DayPlan> dayplans) {

    FastSQL sql = new FastSQL();
    Statement stmt = FastSQL.getStatement();
    ResultSet rs;

    try {

      dayplans.clear();

      rs =
          sql.getResultSet(stmt,
                           " SELECT * FROM DayPlans Order by Id ");
      while(rs.next()) {
        // Tagesplan erzeugen

        DayPlan dayPlan = new DayPlan(0);

        dayPlan.setId(rs.getString("Id"));
        dayPlan.setDescription(rs.getString("description"));
        dayPlan.loadZonePlans();

        dayplans.add(dayPlan);

      }//while(rs.next())
    }// try
    catch (SQLException e) {
      FastSQL.testDatabaseLost(e);
      ErrorMessage error = new ErrorMessage();
      error.setError(e, true);

    }
    FastSQL.releaseStatement(stmt);
  }

  /**
   * Returns the zones linked to one day plan through Dayzone, in zone id order. A Dayzone row
   * whose zone no longer exists comes back from the left join with nulls, which getInt and getLong
   * read as 0.
   */
  public static ArrayList<TimeZoneTMS> loadZonePlan4 (int id) {
    ArrayList<TimeZoneTMS> zoneplans = new ArrayList<>();
    FastSQL sql = new FastSQL();
    Statement stmt = FastSQL.getStatement();
    ResultSet rs;

    try {
      rs =
          sql.getResultSet(stmt,
                           " SELECT Zoneplans.ID, Zoneplans.StartZone, Zoneplans.EndZone, Zoneplans.Description " +
                           "FROM Dayzone " +
                           " Left Join Zoneplans ON Dayzone.ZoneID = Zoneplans.id " +
                           "Where DayPlanId =" + id + " Order by ID");
      while(rs.next()) {

        TimeZoneTMS timeZone = new TimeZoneTMS();
        timeZone.setId(rs.getInt("Id"));
        timeZone.setDescription(rs.getString("description"));
        timeZone.setStartZone(rs.getLong("startZone"));
        timeZone.setEndZone(rs.getLong("endZone"));

        zoneplans.add(timeZone);

      }//while(rs.next())
    }// try
    catch (SQLException e) {
      FastSQL.testDatabaseLost(e);
      ErrorMessage error = new ErrorMessage();
      error.setError(e, true);

    }
    FastSQL.releaseStatement(stmt);

    return zoneplans;

  }

  /**
   * Adds to the given group each IMT linked to it in imt2group, building each one through makeImt4
   * together with its vacations.
   */
  public static void loadImt4Id(Group group) {
    Statement stmt = FastSQL.getStatement();
    ResultSet rs;

    try {

      rs = sql.getResultSet(stmt,
                            " SELECT * FROM imt2group  " +
                            "Left Join imts ON imt2group.ID_IMT = imts.ID_IMT  " +
                            "Where ID_GROUP =" + group.getId());

      while(rs.next()) {
        //////////// Imt hinzufügen
        Imt imt = makeImt4(rs);
        group.addImt(imt);

      }//while(rs.next())

    }// try
    catch (SQLException e) {
      FastSQL.testDatabaseLost(e);
      ErrorMessage error = new ErrorMessage();
      error.setError(e, true);

    }
    FastSQL.releaseStatement(stmt);
  }

  /**
   * Stellt ein Imt-Objekt entsprechend der Spalte im ResultSet zur Verfügung
   * @param rs ResultSet
   * @return Imt
   * @throws SQLException
   */
  private static Imt makeImt4(ResultSet rs) throws SQLException {
    // Every IMT loader funnels through here, so a new imts column only needs to be read in this
    // place. loadMyVacation fetches a second pooled statement, so the caller's result set stays
    // open while the vacations are read.
    Imt imt = new Imt();

    imt.setId(rs.getString("ID_IMT"));
    imt.setDesignationCode(rs.getString("Designation"));
    imt.setImtCode(rs.getString("Imt"));
    imt.setDescription(rs.getString("Description"));
    imt.setVorname(rs.getString("Vorname"));
    imt.setName(rs.getString("Name"));
    imt.setFunktion1(rs.getString("Funktion_1"));
    imt.setFunktion2(rs.getString("Funktion_2"));
    imt.setWeekPlanId(rs.getString("WeekPlan"));
    imt.setVacations(loadMyVacation(imt.getId()));

    return imt;
  }

  /**
   * Maps one joined imt2Vacation and Vacationlist row to a range-type vacation; the week plan and
   * both long dates come straight from the columns.
   */
  private static Vacation makeVacation4(ResultSet rs) throws SQLException {
    Vacation vacation = new Vacation();
    Boolean useZone = new Boolean(rs.getBoolean("UseZone"));
    vacation.setUseZone(useZone);
    vacation.setWeekPlanId(rs.getInt("WeekId"));
    vacation.setDateFromLong(rs.getLong("DateFromLong"));
    vacation.setDateToLong(rs.getLong("DateToLong"));
    vacation.setDescription(rs.getString("Description"));
    vacation.setId(rs.getString("id"));
    vacation.setType(Vacation.BEREICH);

    return vacation;
  }

  /**
   * Returns the vacations linked to one IMT, ordered by vacation id; on an SQL error the vacations
   * read so far are returned.
   */
  private static Vector<Vacation> loadMyVacation(String imtId) {
    Vector<Vacation> ret = new Vector<>();
    ResultSet rs;
    Statement stmt = FastSQL.getStatement();

    try {
      rs = sql.getResultSet(stmt,
                            " SELECT * FROM imt2Vacation Left Join Vacationlist ON imt2Vacation.ID_Vacation = ID " +
                            "WHERE ID_IMT = " + imtId + " Order by ID_VACATION");

      while(rs.next()) {
        ret.add(makeVacation4(rs));
      }
    } catch(SQLException e) {
      FastSQL.testDatabaseLost(e);
      ErrorMessage error = new ErrorMessage();
      error.setError(e, true);
    }
    FastSQL.releaseStatement(stmt);
    return ret;
  }

  /**
   * Loads every IMT in id order, each with its vacations; an SQL error returns the list read up to
   * that point.
   */
  public static ArrayList<Imt> loadImtAll() {
    ArrayList<Imt> ret = new ArrayList<>();
    ResultSet rs;
    Statement stmt = FastSQL.getStatement();

    try {
      rs = sql.getResultSet(stmt,
                            " SELECT * FROM imts Order by ID_IMT");

      while(rs.next()) {
        Imt imt = makeImt4(rs);
        ret.add(imt);
      }
    }
    catch(SQLException e) {
      FastSQL.testDatabaseLost(e);
      ErrorMessage error = new ErrorMessage();
      error.setError(e, true);
    }
    FastSQL.releaseStatement(stmt);
    return ret;
  }

  /**
   * Returns all zone plans sorted by ID as a new list; getTimeZone calls this once per slot to
   * find a zone with a matching start and end.
   */
  public static ArrayList<TimeZoneTMS> loadAllZonePlans () {
    ArrayList<TimeZoneTMS> zoneplans = new ArrayList<>();
    FastSQL sql = new FastSQL();
    Statement stmt = FastSQL.getStatement();
    ResultSet rs;

    try {
      rs =
          sql.getResultSet(stmt,
                           " SELECT * FROM Zoneplans Order by ID");
      while(rs.next()) {

        TimeZoneTMS timeZone = new TimeZoneTMS();
        timeZone.setId(rs.getInt("Id"));
        timeZone.setDescription(rs.getString("description"));
        timeZone.setStartZone(rs.getLong("startZone"));
        timeZone.setEndZone(rs.getLong("endZone"));

        zoneplans.add(timeZone);

      }//while(rs.next())
    }// try
    catch (SQLException e) {
      FastSQL.testDatabaseLost(e);
      ErrorMessage error = new ErrorMessage();
      error.setError(e, true);

    }
    FastSQL.releaseStatement(stmt);
    return zoneplans;
  }
  /**
   * Same query as the other loadAllZonePlans, but appends to the caller's list without clearing
   * it, so entries already there stay in front.
   */
  public static void loadAllZonePlans (ArrayList<TimeZoneTMS> zoneplans) {
    FastSQL sql = new FastSQL();
    Statement stmt = FastSQL.getStatement();
    ResultSet rs;

    try {
      rs =
          sql.getResultSet(stmt,
                           " SELECT * FROM Zoneplans Order by ID");
      while(rs.next()) {

        TimeZoneTMS timeZone = new TimeZoneTMS();
        timeZone.setId(rs.getInt("Id"));
        timeZone.setDescription(rs.getString("description"));
        timeZone.setStartZone(rs.getLong("startZone"));
        timeZone.setEndZone(rs.getLong("endZone"));

        zoneplans.add(timeZone);

      }//while(rs.next())
    }// try
    catch (SQLException e) {
      FastSQL.testDatabaseLost(e);
      ErrorMessage error = new ErrorMessage();
      error.setError(e, true);

    }
    FastSQL.releaseStatement(stmt);

  }

  /**
   * Returns the week plan for the given address.
   * @param address - address
   * @return null if not found
   */
  public static WeekPlan loadWeekPlan(int address) {
    // Finds the door's week plan in two steps: all week plans are loaded, then the plan id is read
    // from column N412 of the door's parameter row and the plan whose getIntId equals it is
    // picked. No parameter row, or no plan with that id, gives null. loadWeekPlanII loads only the
    // matching plan instead of all of them.
    ArrayList<WeekPlan> allWeekPlans = new ArrayList<>();

    loadWeekPlans(allWeekPlans);

    FastSQL sql = new FastSQL();
    Statement stmt = FastSQL.getStatement();
    ResultSet rs;
    WeekPlan weekPlan = null;

    try {
      rs =
          sql.getResultSet(stmt,
                           " SELECT N412 FROM parameter  " +
                           "WHERE adresse =" + address);

      if(rs.next()) {
        int id = rs.getInt("N412");

        for (int i = 0; i < allWeekPlans.size(); i++) {
          WeekPlan wp = allWeekPlans.get(i);
          if(wp.getIntId() == id) {
            weekPlan = wp;
            break;
          }
        }
      }
    }// try
    catch (SQLException e) {
      FastSQL.testDatabaseLost(e);
      ErrorMessage error = new ErrorMessage();
      error.setError(e, true);
      weekPlan = null;
    }
    FastSQL.releaseStatement(stmt);
    return weekPlan;
  }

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
			// The door's plan id is read first; the next query then reuses stmt, which replaces
			// this result set after N412 has already been copied into id.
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
		// Returns every holiday plan in ID order; dynamic ones take their date from the Holidays
		// formula, fixed ones keep their stored date. One Holidays instance is built and reused
		// for every row.
		ArrayList<Vacation> holidays = new ArrayList<Vacation>();
		FastSQL sql = new FastSQL();
		Statement stmt = FastSQL.getStatement();
		Vacation holiday;
		Holidays stdHolidays = new Holidays();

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
		// Appends to the caller's list the holiday plans assigned to the door through Feiertage;
		// rows without a plan id are filtered out in the SQL. Dates are chosen as in loadHolidays:
		// dynamic from the formula, fixed from the stored value. The list is not cleared first.
		Statement stmt = FastSQL.getStatement();
		Vacation holiday;
		Holidays stdHolidays = new Holidays();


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
		// Insert position for the loaded vacations; it counts from 0 so they keep the query's id
		// order in front of any entries the caller already had.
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

			// Only the Vacation table is read, so unlike loadVacations the Vacationlist columns
			// are not joined in.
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
		// Same mapping as loadHolidays(), but fills a list the caller passes in instead of
		// returning a new one.
		FastSQL sql = new FastSQL();

		Statement stmt = FastSQL.getStatement();
		Vacation holiday;
		Holidays stdHolidays = new Holidays();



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
		// Returns every Vacationlist entry in Id order as a range vacation with only id,
		// description and the two dates filled; week plan and zone settings are not read here.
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
		// Same as loadAllVacations, but returns a Vector for callers that need that type.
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

		// The door was already removed from AllDevices before this point; that removal is not
		// undone when the batch fails and false is returned.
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

	/**
	 * Login DB
	 */
	public void loginDB()
	{
		pwDialog = new PassDialog(JOptionPane.getRootFrame());

		pwDialog.setVisible(true);

	}

	//========================================= Database backup ===============================================
	/**
	 * Dump Database in to this Path
	 */
	public void exportDatabase()
	{
		String where = null;

		// BackupPath and the database name are joined as plain text, so BackupPath must end with a
		// separator for this folder to sit inside it.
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

			// From here on backupOrdner is the folder the user chose, not the default folder.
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
		// Result is true only when the drop statement reports success, or for a database type that
		// runs no statement; a refused or cancelled drop leaves it false.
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
					retur = true;
					if ((FastSQL.getDbTyp() == 1) || (FastSQL.getDbTyp() == 4))
					{
						// kill the database
						retur = FastSQL.executeUpdate(" DROP DATABASE " + quoteIdentifier(database, '`')) >= 0;
						// The outcome of removing the mysql.db rows does not change the return
						// value; only the DROP decides it.
						FastSQL.executeUpdate(" DELETE From mysql.db WHERE Db = " + quoteLiteral(database));

					} else if (FastSQL.getDbTyp() == 2)
					{

						// In the Shema kill the SCHEMA
						retur = FastSQL.executeUpdate(" DROP SCHEMA " + quoteIdentifier(database, '"')) >= 0;
					}

				} catch (Exception e)
				{
					ErrorMessage error = new ErrorMessage();
					error.setError(e, false);
					retur = false;
				}

				FastSQL.releaseStatement(stmt);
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
		// Lets the user choose a folder, then imports every file directly inside it into the
		// door's rows. Files are not filtered by extension here; importAllDeviceFile2Db sorts out
		// names that match no device table. Success shows and logs a message with the door name
		// and folder name; an empty folder or a failed import shows an error.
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

			// listFiles returns null when the path is not a readable folder, which the check below
			// treats like an empty folder.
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
		// Imports each file in turn and reports whether all of them succeeded. The table name is
		// the file name without its .json ending, and only tables listed in items are imported.
		// After each imported table the door's byte code is copied into logicscript, so the copy
		// runs once per table, not once at the end.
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
		// Copies the door's ByteCode from its parameter row into logicscript with one REPLACE ...
		// SELECT, which overwrites a logicscript row with the same key.
		Statement stmt = FastSQL.getStatement();

		// copy the ByteCode from spot50 (from Parameter Table) to the logicScript Table
		String query = String.format("replace into logicscript(Adresse, ByteCode) select adresse, ByteCode from parameter where adresse = %d", door.getInt());
		FastSQL.executeUpdate(query);

		FastSQL.releaseStatement(stmt);
	}

	/**
	 * Runs a full or a user-only import off the event thread. It creates the shared progress
	 * monitor before importFiles2Tables uses it, then closes it, resets progress and asks
	 * ViewDoorStatus to rebuild its tree and fetch status again.
	 */
	class DbImportThread extends Thread {
		/**
		 * Upper bound of the progress monitor; a full import moves it one step per file and per
		 * upgrade step.
		 */
		private int counter = 48;
		private boolean OnlyUser = false;

		public DbImportThread(boolean OnlyUser) {
			this.OnlyUser = OnlyUser;
		}

		@Override
		public void run() {
			progressMonitor = new MyProgressMonitor(JOptionPane.getRootFrame(), ReadIni.getText(1644),
					" ", 0, counter);
			progressMonitor.setMillisToDecideToPopup(20);
			progressMonitor.setStringPainted(false);

			importFiles2Tables(OnlyUser);

			progressMonitor.close();
			progressMonitor = null;

			progress = 0;
			ViewDoorStatus.setMakeNewTree(true);
			ViewDoorStatus.setFetchStatusParameter(true);
			ViewDoorStatus.startUpdateStatus();
		}
	}

	/**
	 * Pairs a table with the column that holds the device address; isMyDeviceTable and both the
	 * device export and the device import look up the key here.
	 */
	private class ItemMap {
		public String tabeleName;
		public String key;

		public ItemMap(String table, String p_key) {
			this.tabeleName = table;
			this.key = p_key;
		}
	}

	/**
	 * Reads one device JSON file and writes its rows onto the door. The file's deviceTyp must
	 * equal the door's type, and for SCU doors the file licence must fit the door licence;
	 * otherwise an error is shown and false returned. A missing or non-numeric deviceTyp or a
	 * missing tableKey throws an unchecked exception, which importAllDeviceFile2Db catches. An
	 * empty data array leaves the tables untouched and still counts as success.
	 */
	private boolean loadTableFormDeviceFile(DoorDeviceAddress door, String dbKey, File jsonInputFile) {
		boolean ret = true;
		try {
			FileInputStream is = new FileInputStream(jsonInputFile);
			JsonReader reader = Json.createReader(is);
			JsonObject jo = reader.readObject();
			// Closing the reader also closes the underlying file stream.
			reader.close();
			String gk = getString(jo, "deviceTyp");
			String fileLizenz = getString(jo, "lizenz");

			Lizenz glizenz = new Lizenz(fileLizenz);
			if (door.getGK() == Integer.valueOf(gk)) {
				if (door.istScu() && !glizenz.isLizenzOk(door.getLizenz())) {
					ErrorMessage error = new ErrorMessage();
					String doorLizenz = (door.getLizenz() == null) ? "" : door.getLizenz().getName();
					String isLizenz = (glizenz == null) ? "" : glizenz.getName();

					String text = String.format(ReadIni.getText(6539), jsonInputFile, doorLizenz, isLizenz);
					error.setError(text, false);
					ret = false;
				} else {
					String tableName = toTableName(jsonInputFile);
					// fails early if the file has no table key
					jo.getString("tableKey");

					JsonArray arr_arr = jo.getJsonArray("data");
					
					if(!arr_arr.isEmpty()) {
					// The two map tables are rebuilt by delete and insert, because a door can own
					// any number of map rows; every other table is updated in place through the
					// address key.
					if (tableName.equalsIgnoreCase("gui_map_components")
							|| tableName.equalsIgnoreCase("gui_map_connections")) {
						updateGuiTables(jo, door, tableName);
					}else {
						updateTables(jo, door, tableName);
					}
				}
					
				}

			} else {
				ErrorMessage error = new ErrorMessage();
				String text = String.format(ReadIni.getText(5695), jsonInputFile);
				error.setError(text, false);
				ret = false;
			}
		} catch (FileNotFoundException e) {
			ErrorMessage error = new ErrorMessage();
			error.setError("File not Found :" + jsonInputFile, true);
			e.printStackTrace();
			ret = false;
		} catch (SQLException e) {
			FastSQL.testDatabaseLost(e);
			e.printStackTrace();
			ret = false;
		}
		return ret;
	}
	
	
	
	/**
	 * Writes each data row of the JSON file as one UPDATE of the row keyed by the door's address.
	 * Each row is a list of [column, value] pairs: the key column's value is replaced by the door
	 * address, the text null becomes SQL NULL and every other value is bound as a parameter. Since
	 * all the UPDATEs share the same WHERE, a later data row overwrites columns set by an earlier
	 * one.
	 */
	private void updateTables(JsonObject jo, DoorDeviceAddress door, String tableName) throws SQLException {
		String tableKey = jo.getString("tableKey");
		StringBuilder sb = new StringBuilder();

		JsonArray arr_arr = jo.getJsonArray("data");

		Statement stmt = FastSQL.getStatement();
		// Column names cannot be bound as parameters, so they are checked against the live table's
		// columns instead; an unknown name throws and stops this table.
		Set<String> columns = getColumnNames(stmt, tableName);
		String keyColumn = toColumn(columns, tableKey);

		for (int j = 0; j < arr_arr.size(); j++) {
			JsonArray arr = arr_arr.getJsonArray(j);
			ArrayList<String> values = new ArrayList<String>();

			for (int i = 0; i < arr.size(); i++) {
				JsonArray ja = arr.getJsonArray(i);
				String js0 = ja.getString(0);
				String js1 = ja.getString(1);
				
				// Re-targets the row, because a file exported from another door still carries that
				// door's address in the key column.
				if (js0.equalsIgnoreCase(tableKey)) {
					js1 = door.getAddressInt() + "";
				}
				sb.append(toColumn(columns, js0) + " = ");
				if (js1.equalsIgnoreCase("null")) {
					sb.append(" NULL, ");
				} else {
					sb.append(" ?, ");
					values.add(js1);
				}
			}
			// Each assignment ends in ', '; deleting the character two from the end drops the last
			// comma and keeps the trailing space. Pairs Adresse=5 and N1=3 on door 12 give
			// 'Adresse =  ?, N1 =  ? ' with values 12 and 3.
			sb.deleteCharAt(sb.length() - 2);

			String query = "Update %s Set %s Where %s = " + door.getAddressInt();
			query = String.format(query, tableName, sb.toString(), keyColumn);
			// Cleared so the next data row starts a new SET list.
			sb.setLength(0);

			ErrorMessage error = new ErrorMessage();
			error.setLog("Import: " + tableName + " " + (j + 1));
			executeUpdate(stmt, query, values);
		}
		FastSQL.releaseStatement(stmt);
	}

	/**
	 * Replaces all map rows of the door: first every row keyed to its address is deleted, then
	 * each data row is inserted. Columns whose name contains GUIMAP are written as NULL, the key
	 * column gets the door's address, and pairs with an empty column name are skipped.
	 */
	private void updateGuiTables(JsonObject jo, DoorDeviceAddress door, String tableName) throws SQLException {
		String tableKey = jo.getString("tableKey");
	

		Statement stmt = FastSQL.getStatement();
		Set<String> columns = getColumnNames(stmt, tableName);
		String query = "DELETE FROM " + tableName + " where " + toColumn(columns, tableKey) + "="
				+ door.getAddressInt();
		// The delete runs at once, before any insert, so if an insert fails the door keeps fewer
		// map rows than the file holds.
		stmt.executeUpdate(query);

		JsonArray arr_arr = jo.getJsonArray("data");
		StringBuilder sb_1 = new StringBuilder();
		StringBuilder sb_2 = new StringBuilder();
		for (int j = 0; j < arr_arr.size(); j++) {
			JsonArray arr = arr_arr.getJsonArray(j);
			ArrayList<String> values = new ArrayList<String>();

			for (int i = 0; i < arr.size(); i++) {
				JsonArray ja = arr.getJsonArray(i);
				String js0 = ja.getString(0);
				String js1 = ja.getString(1);

				if (!js0.isEmpty()) {

					if (js0.contains("GUIMAP")) {
						js1 = "null";
					} else if (js0.equalsIgnoreCase(tableKey)) {
						js1 = door.getAddressInt() + "";
					} else if (tableName.equalsIgnoreCase("parameter") && js0.equalsIgnoreCase("Name")) {
						js1 = door.getName() + "";
					} 
					sb_1.append(toColumn(columns, js0) + ", ");
					if (js1.equalsIgnoreCase("null")) {
						sb_2.append("NULL,");
					} else {
						sb_2.append("?, ");
						values.add(js1);
					}
				}
			}

			// lastIndexOf removes the final separator from each list: the column list 'A, B, '
			// becomes 'A, B ' and the value list '?, NULL,' becomes '?, NULL'.
			sb_1.deleteCharAt(sb_1.lastIndexOf(","));
			sb_2.deleteCharAt(sb_2.lastIndexOf(","));
			query = "Insert Into %s (%s) Values (%s)";
			query = String.format(query, tableName, sb_1, sb_2);
			sb_1.setLength(0);
			sb_2.setLength(0);

			ErrorMessage error = new ErrorMessage();
			error.setLog("Import: " + tableName + " " + (j + 1));
			executeUpdate(stmt, query, values);
		}

		FastSQL.releaseStatement(stmt);
	}

	private boolean loadTableFormDeviceFileOld(DoorDeviceAddress door, String dbKey, File jsonInputFile) {

		boolean ret = true;
		StringBuilder sb = new StringBuilder();
		ArrayList<String> values = new ArrayList<String>();
		Statement stmt = FastSQL.getStatement();
		try {
			FileInputStream is = new FileInputStream(jsonInputFile);
			JsonReader reader = Json.createReader(is);
			JsonObject jo = reader.readObject();
			reader.close();
			String gk = getString(jo, "deviceTyp");
			String fileLizenz = getString(jo, "Lizenz");

			Lizenz glizenz = new Lizenz(fileLizenz);
			String tableValue = null;
			if (door.getGK() == Integer.valueOf(gk)) {
				if (door.istScu() && !door.getLizenz().isLizenzOk(glizenz)) {
					ErrorMessage error = new ErrorMessage();
					String doorLizenz = (door.getLizenz() == null) ? "" : door.getLizenz().getName();
					String isLizenz = (glizenz == null) ? "" : glizenz.getName();

					String text = String.format(ReadIni.getText(6539), jsonInputFile, doorLizenz, isLizenz);
					error.setError(text, false);
					ret = false;
				} else {

					String tableKey = jo.getString("tableKey");

					JsonArray arr_arr = jo.getJsonArray("data");

					if (!arr_arr.isEmpty()) {
						String tableName = toTableName(jsonInputFile);
						Set<String> columns = getColumnNames(stmt, tableName);

						for (int j = 0; j < arr_arr.size(); j++) {
							JsonArray arr = arr_arr.getJsonArray(j);

							for (int i = 0; i < arr.size(); i++) {
								JsonArray ja = arr.getJsonArray(i);
								String js0 = ja.getString(0);
								String js1 = ja.getString(1);
								if (!dbKey.equalsIgnoreCase(js0)) {
									sb.append(toColumn(columns, js0) + " = ");
									if (js1.equalsIgnoreCase("null")) {
										sb.append(" NULL, ");
									} else {
										sb.append(" ?, ");
										values.add(js1);
									}
								}
							}

							sb.deleteCharAt(sb.length() - 2);
							if (tableName.equalsIgnoreCase("gui_map_components")
									|| tableName.equalsIgnoreCase("gui_map_connections")) {

								String keyColumn = toColumn(columns, tableKey);
								sql.addBatch(stmt, "DELETE FROM tableName where Adresse ="
										+ door.getAddressInt());
								String query = "Insert Into %s (%s) Values (%s)";
								query = String.format(query, tableName, keyColumn, tableValue);
								sql.addBatch(stmt, query);

								query = "Update %s Set %s Where %s = " + tableValue;
								query = String.format(query, tableName, sb.toString(), keyColumn);

								ErrorMessage error = new ErrorMessage();
								error.setLog("Import: " + tableName + " " + (j + 1));
								sql.executeSQL(stmt);
								executeUpdate(stmt, query, values);
							} else {
								String query = "Update %s Set %s Where %s = " + door.getAddressInt();
								query = String.format(query, tableName, sb.toString(), dbKey);

								ErrorMessage error = new ErrorMessage();
								error.setLog("Import: " + tableName + " " + (j + 1));
								executeUpdate(stmt, query, values);
							}

						}
					}
				}
			} else {
				ErrorMessage error = new ErrorMessage();
				String text = String.format(ReadIni.getText(5695), jsonInputFile);
				error.setError(text, false);
				ret = false;
			}

		} catch (SQLException e) {
			FastSQL.testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, false);
			e.printStackTrace();
			ret = false;
		} catch (FileNotFoundException e) {
			ErrorMessage error = new ErrorMessage();
			error.setError("File not Found :" + jsonInputFile, true);
			e.printStackTrace();
			ret = false;
		}

		FastSQL.releaseStatement(stmt);
		return ret;
	}

	/**
	 * Null-safe read of a string member: the result is null when jo is null or the key is absent.
	 */
	private String getString(JsonObject jo, String key) {
		String ret = null;
		if (jo != null) {
			JsonString s = jo.getJsonString(key);
			if (s != null) {
				ret = s.getString();
			}
		}
		return ret;
	}

	/**
	 * Reads the table's columns from result-set metadata; WHERE 1 = 0 returns no rows, so only the
	 * column list is fetched. Names are lower-cased with Locale.ROOT so the check in toColumn does
	 * not depend on the default locale.
	 */
	private Set<String> getColumnNames(Statement stmt, String tableName) throws SQLException {
		Set<String> columns = new HashSet<String>();
		ResultSet rs = stmt.executeQuery("SELECT * FROM " + tableName + " WHERE 1 = 0");
		try {
			ResultSetMetaData md = rs.getMetaData();
			for (int i = 1; i <= md.getColumnCount(); i++) {
				columns.add(md.getColumnName(i).toLowerCase(Locale.ROOT));
			}
		} finally {
			rs.close();
		}
		return columns;
	}

	/**
	 * Accepts a column name only if the table really has it, comparing case-insensitively, and
	 * returns it in the caller's spelling. A null or unknown name throws SQLException, which ends
	 * the import of the current table.
	 */
	private String toColumn(Set<String> columns, String name) throws SQLException {
		if (name == null || !columns.contains(name.toLowerCase(Locale.ROOT))) {
			throw new SQLException("Unknown column: " + name);
		}
		return name;
	}

	/**
	 * Runs a prepared statement built on the pooled statement's connection, binding the values in
	 * order as text; the prepared statement is always closed, and errors propagate to the caller.
	 */
	private void executeUpdate(Statement stmt, String query, ArrayList<String> values) throws SQLException {
		PreparedStatement ps = stmt.getConnection().prepareStatement(query);
		try {
			for (int i = 0; i < values.size(); i++) {
				ps.setString(i + 1, values.get(i));
			}
			ps.executeUpdate();
		} finally {
			ps.close();
		}
	}

	/**
	 * Case-insensitive lookup of a table's address key column; null means the table is not one of
	 * the device tables.
	 */
	private String isMyDeviceTable(String name) {
		String ret = null;
		for (int i = 0; i < items.length; i++) {
			ItemMap im = items[i];
			if (im.tabeleName.equalsIgnoreCase(name)) {
				ret = im.key;
				break;
			}
		}
		return ret;
	}

	/**
	 * Starts the import of all tables in a background thread.
	 */
	public void importDatabase() {
		DbImportThread dbit = new DbImportThread(false);
		dbit.start();
	}
	
	/**
	 * Asks for confirmation and imports only the user tables; only offered for database type 4.
	 */
	public void importUserDatabase() {
		if (FastSQL.getDbTyp() == 4) {
			Object[] options = { ReadIni.getText(6), ReadIni.getText(8) };
			String question = ReadIni.getText(9351);
			int n = JOptionPane.showOptionDialog(JOptionPane.getRootFrame(), question, ReadIni.getText(101),
					JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[1]);

			if (n == JOptionPane.YES_OPTION) {
				DbImportThread dbit = new DbImportThread(true);
				dbit.start();
			}
		} else {
			JOptionPane.showMessageDialog(null, ReadIni.getText(9353), ReadIni.getText(1019), JOptionPane.WARNING_MESSAGE);
		}
	}

	/**
	 * Collects the Computer names in communication, sorted; importFiles2Tables reads them before
	 * importing and compares them with newTPG afterwards.
	 */
	private ArrayList<String> getTPGs() {
		ArrayList<String> r = new ArrayList<String>();
		String query = "SELECT Computer FROM communication ORDER BY Computer";
		Statement st = FastSQL.getStatement();
		ResultSet rs;
		try {
			rs = st.executeQuery(query);
			while (rs.next()) {
				r.add(rs.getString("Computer"));
			}
			if (rs != null) {
				rs.close();
				rs = null;
			}
			if (st != null) {
				st.close();
				
			}
		} catch (SQLException e) {
			FastSQL.testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}
		return r;
	}
	
	//</editor-fold>
	/**
	 * A {java.io.FilenameFilter} that accepts only files having
	 * extension "csv" inside the backup folder.
	 */
	private class CsvFilenameFilter implements FilenameFilter {
		/**
		 * Unlike the JSON filter, this one uses the BackupPath folder itself.
		 */
		private File backupOrdner = new File(ReadIni.getEntryIni("BackupPath"));
	    /**
	     * Tests whether a given file has the identifying extension.
	     */
	    public boolean accept(File fileDir, String name) {
	    	// File.equals compares paths, so only entries of the folder set through
	    	// setBackupOrdner pass; importFiles2Tables sets it to the folder the user chose.
	    	if (!fileDir.equals(backupOrdner))
	    		return false;
	        String extension = getExtension(name);
	        if (extension != null && extension.equalsIgnoreCase("csv")) {
	            return true;
	        }
	        return false;
	    }
		/**
		 * @param backupOrdner the backupOrdner to set
		 */
		public void setBackupOrdner(File backupOrdner) {
			this.backupOrdner = backupOrdner;
		}
	    /**
	     * Returns the extension part of filename
	     * @param filename full filename
	     * @return file name extension
	     *
	     */
	    public String getExtension(String name) {

	    	String ext = null;
	        String s = name;
	        int i = s.lastIndexOf('.');
	        if (i > 0 &&  i < s.length() - 1) {
	            ext = s.substring(i+1).toLowerCase();
	        }
	        return ext;
	    }
	}

	/**
	 * A {java.io.FilenameFilter} that accepts only files having
	 * extension "sql" inside the backup folder.
	 */
	private class SqlFilenameFilter implements FilenameFilter {
		/**
		 * The default folder is BackupPath itself; importFiles2Tables replaces it with the chosen
		 * folder before listing.
		 */
		private File backupOrdner = new File(ReadIni.getEntryIni("BackupPath"));
	    /**
	     * Tests whether a given file has the identifying extension.
	     */
	    public boolean accept(File fileDir, String name) {
	    	if (!fileDir.equals(backupOrdner))
	    		return false;
	        String extension = getExtension(name);
	        if (extension != null && extension.equalsIgnoreCase("sql")) {
	            return true;
	        }
	        return false;
	    }
		/**
		 * @param backupOrdner the backupOrdner to set
		 */
		public void setBackupOrdner(File backupOrdner) {
			this.backupOrdner = backupOrdner;
		}
	    /**
	     * Returns the extension part of filename
	     * @param filename full filename
	     * @return file name extension
	     *
	     */
	    public String getExtension(String name) {

	    	String ext = null;
	        String s = name;
	        int i = s.lastIndexOf('.');
	        if (i > 0 &&  i < s.length() - 1) {
	            ext = s.substring(i+1).toLowerCase();
	        }
	        return ext;
	    }
	}
	
	/**
	 * Drives a full CSV import or a user-only SQL import. It lets the user pick files or a folder,
	 * checks what was picked and asks for confirmation. It then either restores the users, or
	 * empties and reloads each table and runs every upgrade step the dump's version needs. It must
	 * run on an import thread, because only that thread creates progressMonitor.
	 */
	public void importFiles2Tables(boolean OnlyUser) { 
		
		ErrorMessage error = new ErrorMessage();
		ImportFileChooser fc = null;
		// A full import shows the CSV filter, and a user-only import shows the SQL filter.
		if (OnlyUser)
	        fc = new ImportFileChooser(false, true);
		else			
	        fc = new ImportFileChooser(true, false);
	        
	    File[] files = null;
	    // Shared by the upgrade steps and batches below and released after the try block.
	    Statement stmt = FastSQL.getStatement();
	    
		try {
			error.setLog(472);
	        int returnVal = fc.showDialog(JOptionPane.getRootFrame(), ReadIni.getText(5));
	        boolean existsFilesToImport = false;
			boolean existsFilesNotToImport = false;
	        ArrayList<String> TPG = new ArrayList<String>();
        	// Reset before the import so that it only holds computer names from the file that is
        	// about to be loaded.
        	newTPG = new ArrayList<String>();
        	
	        if (returnVal != JFileChooser.APPROVE_OPTION)
	        	return;
	        
	        String path = fc.getSelectedFile().getAbsolutePath();
	        // getSelectedFile is the first selection; if it does not exist, a message is shown
	        // instead of importing.
	        if (Files.exists(Paths.get(path))) {
	        files = fc.getSelectedFiles();
	        String whereFrom = fc.getCurrentDirectory().getPath();

	        if (files.length >= 1) {

	        	// A selected folder is replaced by its matching files, so choosing a folder
	        	// imports every .csv or .sql file directly inside it.
	        	if (files[0].isDirectory()) {
	        		CsvFilenameFilter filter1 = new CsvFilenameFilter();
	        		SqlFilenameFilter filter2 = new SqlFilenameFilter();
	        		if (OnlyUser) {
	            		filter2.setBackupOrdner(files[0]);
	            		files = files[0].listFiles(filter2);
	        		}
	        		else {
	            		filter1.setBackupOrdner(files[0]);
	            		files = files[0].listFiles(filter1);
	        		}
	            		
	        		if (files == null || files.length == 0) {
	    	            JOptionPane.setDefaultLocale(null);
	    				JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), ReadIni.getText(9259), ReadIni.getText(1019), JOptionPane.INFORMATION_MESSAGE);
	    				return;	        			
	        		}
	        		
	            	// whereFrom becomes the folder of the listed files, from which every loader
	            	// below opens its files.
	            	whereFrom = files[0].getParent();
	            	if (OnlyUser) {
	            		// A user import needs both the user list and the grant file for this
	            		// server type: the mysql.* names for type 1 and the mariadb.* names for
	            		// type 4. found must reach exactly 2; other server types never count, so
	            		// the import stops with a message.
	            		int found = 0;
	            		for (int i = 0; i <= files.length-1; i++) {
	            			String fileName = files[i].getName();
	            			if (FastSQL.getDbTyp() == 1) {
	            				if (fileName.equals("mysql.user.sql"))
	                    			found++;
	            				if (fileName.equals("mysql.user_rights.sql"))
	            					found++;
	            			}	            			
	            			if (FastSQL.getDbTyp() == 4) {
	            				if (fileName.equals("mariadb.user.sql"))
	                    			found++;
	            				if (fileName.equals("mariadb.user_rights.sql"))
	            					found++;
	            			}
	            		}
	        			if (found != 2) {
	        				JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), ReadIni.getText(9339), ReadIni.getText(1019), JOptionPane.INFORMATION_MESSAGE);
	        				return;
	        			}
	            	}
	            	
	        	}
	        	else {
            		if (OnlyUser) {
	            		int found = 0;
	            		// When files were picked directly, only the first two selected files are
	            		// examined.
	            		for (int i = 0; i <= 1; i++) {
	            			String fileName = files[i].getName();
	            			if (FastSQL.getDbTyp() == 1) {
	            				if (fileName.equals("mysql.user.sql"))
	                    			found++;
	            				if (fileName.equals("mysql.user_rights.sql"))
	            					found++;
	            			}	            			
	            			if (FastSQL.getDbTyp() == 4) {
	            				if (fileName.equals("mariadb.user.sql"))
	                    			found++;
	            				if (fileName.equals("mariadb.user_rights.sql"))
	            					found++;
	            			}
	            		}
	        			if (found != 2) {
	        				JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), ReadIni.getText(9339), ReadIni.getText(1019), JOptionPane.INFORMATION_MESSAGE);
	        				return;
	        			}
	            	}
	        	}

	            String question = "";
	            Object[] options = {ReadIni.getText(6), ReadIni.getText(1016)};
        	    int ret = -1;
        	    if (OnlyUser) {       	    	
        	    	question = ReadIni.getText(9338, new String[]{ReadIni.getEntryIni("db"), whereFrom});
	            	ret = JOptionPane.showOptionDialog(JOptionPane.getRootFrame(), question, ReadIni.getText(901), JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[1]);
        	    }
        	    else {
        	    	question = ReadIni.getText(1029, new String[]{ReadIni.getEntryIni("db"), whereFrom});
	            	ret = JOptionPane.showOptionDialog(JOptionPane.getRootFrame(), question, ReadIni.getText(901), JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[1]);
        	    }
	            
        	    // 0 is the index of the first option, the confirm button; cancelling or closing
        	    // the dialog does nothing.
        	    if (ret == 0) {	            	

        	    	if (OnlyUser) {
	                	// A user import takes only four monitor steps, so the range is narrowed
	                	// from the thread's default.
	                	progressMonitor.setMinimum(0);
	    	    		progressMonitor.setMaximum(4);
	                	progressMonitor.setProgress(progress++);
	                    if (importUser(whereFrom)) {
	        				String t = ReadIni.getText(1023, new String[]{whereFrom});
			                JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), t, ReadIni.getText(1019), JOptionPane.INFORMATION_MESSAGE);
	                    }
	                    else {
	        				String t = ReadIni.getText(9341, new String[]{whereFrom});
			                JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), t, ReadIni.getText(1019), JOptionPane.ERROR_MESSAGE);	                    	
	                    }	
        	    	}
        	    	else {

        	    		// The current computer names are read before any table is replaced, so
        	    		// they describe the system as it was before the import.
        	    		TPG = getTPGs();
    	        		// testDBVersion returns -1 when the version cannot be read; -1 passes the
    	        		// limit, loads through importFiles and skips every upgrade step, since
    	        		// each step requires version >= 0.
    	        		double version = testDBVersion(whereFrom);
    	        		// Dumps newer than 5.047003 are refused, and the version found is shown in
    	        		// the message.
    	        		if (version <= 5.047003) {
    	        			progressMonitor.setProgress(progress++);
    	        			// Dumps below 4 go through importFilesV2, which takes column names
    	        			// from the live table instead of from a header line; all others go
    	        			// through importFiles.
    	        			if ((version < 4) && (version >= 0))
    	        				importFilesV2(files, whereFrom);
    	        			else
    	        				importFiles(files, whereFrom);
    	        			// Checked after every step: closing the monitor ends the import with a
    	        			// message, and the steps already done stay in place.
    	        			if (progressMonitor.isClosed) {
    			        		JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), ReadIni.getText(9333), ReadIni.getText(1019), JOptionPane.INFORMATION_MESSAGE);        	        
    			        		return;	            	        				
    	        			}
    	        			// The upgrade steps cascade: each one runs when the dump is at or
    	        			// below its threshold, so an old dump passes through every later step
    	        			// in order. A 4.2 dump, for example, skips the first three steps and
    	        			// runs every step from updateFromV4_2ToV4_3 onward.
    	        			if ((version <= 3) && (version >= 0)) {
    	        				progressMonitor.setProgress(progress++);
    	        				updateFieldsForV3();
            	        		if (progressMonitor.isClosed) {
    			        			JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), ReadIni.getText(9333), ReadIni.getText(1019), JOptionPane.INFORMATION_MESSAGE);        	        
    			        			return;
    	            	        }
    	        			}
    	        			if ((version <= 4.0) && (version >= 0)) {
    	        				progressMonitor.setProgress(progress++);
    	        				updateZM208();
		        				if (progressMonitor.isClosed) {
				        			JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), ReadIni.getText(9333), ReadIni.getText(1019), JOptionPane.INFORMATION_MESSAGE);        	        
	    	        				return;
	    			        	}
    	        			}
    	        			if ((version <= 4.1) && (version >= 0)) {
    	        				progressMonitor.setProgress(progress++);
    	        				updateFromV4_1ToV4_2(stmt);
    			        		if (progressMonitor.isClosed) {
    			        			JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), ReadIni.getText(9333), ReadIni.getText(1019), JOptionPane.INFORMATION_MESSAGE);        	        
    	    	        			return;
    	    			        }    	        				
    	        			}
    	        			if ((version <= 4.2) && (version >= 0)) {
    	        				progressMonitor.setProgress(progress++);
    	        				updateFromV4_2ToV4_3(stmt);
    			        		if (progressMonitor.isClosed) {
    			        			JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), ReadIni.getText(9333), ReadIni.getText(1019), JOptionPane.INFORMATION_MESSAGE);        	        
    	    	        			return;
    	    			        }    	        				
    	        			}
    	        			if ((version <= 4.33) && (version >= 0)) {
    	        				progressMonitor.setProgress(progress++);
    	        				updateFromV4_3ToV4_41(stmt);
                                if (progressMonitor.isClosed) {
    			        			JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), ReadIni.getText(9333), ReadIni.getText(1019), JOptionPane.INFORMATION_MESSAGE);        	        
    	    	        			return;
    	    			        }
    	        			}
    	        			if ((version <= 4.531) && (version >= 0)) {
    	        				updateToV4_5(stmt);
                                if (progressMonitor.isClosed) {
    			        			JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), ReadIni.getText(9333), ReadIni.getText(1019), JOptionPane.INFORMATION_MESSAGE);        	        
    	    	        			return;
    	    			        }
    	        			}
    	        			if ((version <= 5.0) && (version >= 0)) {
    	        				updateToV5(stmt);
                                if (progressMonitor.isClosed) {
    			        			JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), ReadIni.getText(9333), ReadIni.getText(1019), JOptionPane.INFORMATION_MESSAGE);        	        
    	    	        			return;
    	    			        }
    	        			}
    	        			if ((version <= 5.0401) && (version >= 0)) {
    	        				updateSperre(stmt);
                                if (progressMonitor.isClosed) {
    			        			JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), ReadIni.getText(9333), ReadIni.getText(1019), JOptionPane.INFORMATION_MESSAGE);        	        
    	    	        			return;
    	    			        }
    	        			}
    	        			if ((version <= 5.046) && (version >= 0)) {
    	        				// For dumps up to 5.046 the logic of every door is reset before
    	        				// the K1 values are remapped.
    	        				setOnlyGuiMapsLogic();
    	        				updateSVP(stmt);
                                if (progressMonitor.isClosed) {
    			        			JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), ReadIni.getText(9333), ReadIni.getText(1019), JOptionPane.INFORMATION_MESSAGE);        	        
    	    	        			return;
    	    			        }
    	        			}
    			        	// The status tables are emptied for every accepted dump after the
    			        	// upgrade steps; the profile, door-rights and N294 fixes follow.
    			        	sql.addBatch(stmt, "DELETE FROM status");
    			        	sql.addBatch(stmt, "DELETE FROM status_ext");
    			        	sql.addBatch(stmt, "DELETE FROM status_dcw");
    			        	sql.addBatch(stmt, "DELETE FROM status_dcw_io");
    			        	sql.addBatch(stmt, "DELETE FROM status_dcw_ext");
    			        	sql.executeSQL(stmt);
    			        	updareStandardProfiles(stmt);
    	                	updateDoorRights(stmt);
    	                	updateN294(stmt);
    	                	
    	                	// Imported data comes from a single other TPG: offer to map it onto an existing one
    	                	boolean changeTPG = false;
    	                	// Remapping is offered only when the file held exactly one computer
    	                	// name that cannot simply be matched: either two or more computers
    	                	// exist, or the single existing one has another name. Existing [A]
    	                	// with imported [B] asks; existing [A] with imported [A] does not.
    	                	if (newTPG.size() == 1) {
    	                		if (TPG.size() >= 2)
    	                			changeTPG = true;
    	                		else {
    	                			if ((TPG.size() == 1) && (!TPG.get(0).equals(newTPG.get(0))))
    	                				changeTPG = true;
    	                		}
    	                	}
    	        			if (changeTPG) {
    			    			AddTPG d = new AddTPG(TPG);
    			    			d.setVisible(true);
    			    			if (d.OK_Button_Clicked) {
        			            	// The chosen computer replaces the imported name in parameter,
        			            	// xportdoors and neuelonadressen in one batch.
        			            	sql.addBatch(stmt, "UPDATE parameter SET Computer = '"+d.selectedTPG+"' WHERE Computer = '" + newTPG.get(0) + "'");
        			            	sql.addBatch(stmt, "UPDATE xportdoors SET Computer = '"+d.selectedTPG+"' WHERE Computer = '" + newTPG.get(0) + "'");
        			            	sql.addBatch(stmt, "UPDATE neuelonadressen SET Computer = '"+d.selectedTPG+"' WHERE Computer = '" + newTPG.get(0) + "'");
        			            	sql.executeSQL(stmt);
        			            	FastSQL.releaseStatement(stmt);
    			            	}
    			    			d = null;
    	        			}
    		        		String t = ReadIni.getText(1023, new String[]{whereFrom});
    		                JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), t, ReadIni.getText(1019), JOptionPane.INFORMATION_MESSAGE);
    	        		}
    	        		else 
    	        			error.setError(ReadIni.getText(3031, new String[]{Double.toString(version)}), true);

	                	if (ViewCommunication.systemPanel != null) 
	                		ViewCommunication.systemPanel.startUpdate();
        	    	}
        	    	
	            }
	        }
	        }
	        else {
        		JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), ReadIni.getText(9258), ReadIni.getText(1019), JOptionPane.INFORMATION_MESSAGE);
	        }
		}
		catch (Exception e) {
			error.setError(e, false);
            JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), ReadIni.getText(3033), ReadIni.getText(101), JOptionPane.ERROR_MESSAGE);
		}
		FastSQL.releaseStatement(stmt);
	}		

	/**
	 * Restores database users from the two files written by the user-only export. Every non-system
	 * user in the list is first removed from the grant tables, then created again at its host on
	 * MariaDB. Finally every line of the rights file runs as SQL, with [DB] replaced by the
	 * current database name. A statement returning -1 clears the result but the remaining lines
	 * still run; an exception stops and returns false.
	 */
	private boolean importUser(String whereFrom) throws Exception {
        String line;
        String query = "";
        String filename;
        BufferedReader bufRead;
        boolean r = true;
		try {
		int ret = 0;
        progressMonitor.setProgress(progress++);
        progressMonitor.setNote("mysql.user.sql");            
        filename = "";
		if (FastSQL.getDbTyp() == 1) 
			filename = "mysql.user.sql";
		else if (FastSQL.getDbTyp() == 4)
			filename = "mariadb.user.sql";
        bufRead = new BufferedReader(new FileReader(whereFrom+File.separator+filename));
        line = bufRead.readLine();
        if (line != null && !line.isEmpty()) {
        	do {
				// Each line has the form 'user'@'host' and the quotes are stripped from both
				// parts; a line without @ makes v[1] fail and ends the import through the catch.
				String[] v = line.split("@");
				v[0] = v[0].replace("'", "");
				v[1] = v[1].replace("'", "");
				// Accounts in this list are never touched, matching the accounts the export
				// already leaves out.
				if ((v[0].equals("root")) || (v[0].equals("mariadb.sys")) || (v[0].equals("Configurator")) || (v[0].equals("Administrator")) || (v[0].equals("Communication")) ) {
//					system users are kept
				}
				else {
					query = "DELETE FROM mysql.user WHERE user = '"+v[0]+"';";
					ret = FastSQL.executeUpdate(query);
					if (ret == -1)
						r = false;
					query = "DELETE FROM mysql.db WHERE user = '"+v[0]+"';";
					ret = FastSQL.executeUpdate(query);
					if (ret == -1)
						r = false;
					// MariaDB also keeps privileges in global_priv, so two more tables are cleared
					// for it.
					if (FastSQL.getDbTyp() == 4) {
						query = "DELETE FROM mysql.global_priv WHERE user = '"+v[0]+"';";
						ret = FastSQL.executeUpdate(query);
						if (ret == -1)
							r = false;
						query = "DELETE FROM mysql.tables_priv WHERE user = '"+v[0]+"';";
						ret = FastSQL.executeUpdate(query);
						if (ret == -1)
							r = false;
					}					
		            query = "flush privileges";
					ret = FastSQL.executeUpdate(query);
					if (ret == -1)
						r = false;
				}
        	} while ((line = bufRead.readLine()) != null);
        }
        bufRead.close();

		// The user list is read a second time, so all listed users are deleted before any of them
		// is created again.
		if (FastSQL.getDbTyp() == 4) {
	        progressMonitor.setProgress(progress++);
	        bufRead = new BufferedReader(new FileReader(whereFrom+File.separator+filename));
	        line = bufRead.readLine();
	        if (line != null && !line.isEmpty()) {
	        	do {
					String[] v = line.split("@");
					v[0] = v[0].replace("'", "");
					v[1] = v[1].replace("'", "");
					if ((v[0].equals("root")) || (v[0].equals("mariadb.sys")) || (v[0].equals("Configurator")) || (v[0].equals("Administrator")) || (v[0].equals("Communication")) ) {
//						system users are kept
					}
					else {
						query = "CREATE USER '"+v[0]+"'@'"+v[1]+"' IDENTIFIED BY 'PASSWORD_PLACEHOLDER'";
						ret = FastSQL.executeUpdate(query);
						if (ret == -1)
							r = false;
						query = "flush privileges";
						ret = FastSQL.executeUpdate(query);
						if (ret == -1)
							r = false;
					}
	        	} while ((line = bufRead.readLine()) != null);
	        }
	        bufRead.close();
		}

        if (FastSQL.getDbTyp() == 1) 
			filename = "mysql.user_rights.sql";
		else if (FastSQL.getDbTyp() == 4)
			filename = "mariadb.user_rights.sql";
        
        progressMonitor.setProgress(progress++);
        progressMonitor.setNote(filename);            
        bufRead = new BufferedReader(new FileReader(whereFrom+File.separator+filename));
        line = bufRead.readLine();
        String database = ReadIni.getEntryIni("db"); 
        if (line != null && !line.isEmpty()) {
        	do {
        		// A grant such as ON `[DB]`.* becomes ON `x`.* when the current database is x, so
        		// a dump from a database with another name can be restored.
        		line = line.replace("[DB]", database);
				ret = FastSQL.executeUpdate(line);
				if (ret == -1)
					r = false;
				query = "flush privileges";
				ret = FastSQL.executeUpdate(query);
				if (ret == -1)
					r = false;
        	} while ((line = bufRead.readLine()) != null);
        }
        bufRead.close();
        
        progressMonitor.setProgress(progress++);

		}
		catch (Exception e) {
	        r = false;
	        ErrorMessage error = new ErrorMessage();
	        error.setError(e, false);			
		}

		return r;		
	}

	/**
	 * Resets the logic of every door at once: there is no WHERE clause, so all parameter and
	 * logicscript rows get assembler END and byte code ' FF FF'.
	 */
	private void setOnlyGuiMapsLogic() {
		
        String query = "Update Parameter SET AssemblerCode = 'END', ByteCode=' FF FF'";
        FastSQL.executeUpdate(query);
        
        query = "Update LogicScript SET AssemblerCode = 'END', ByteCode=' FF FF'";
        FastSQL.executeUpdate(query);
        
	}

	/**
	 * Delegates to CreateTmsDb with the db property to refresh the standard rights profiles on the
	 * given statement.
	 */
	private void updareStandardProfiles(Statement stmt) {
		
		CreateTmsDb.updateStdRightsProfile(stmt, ReadIni.getProperty("db"));
	
	}
	

	/**
	 * Upgrade step to 4.5. It raises every TlgBlockDelay below 10 to 50 per driver and makes sure
	 * alertvolume has a row for address 0. It rebuilds the rights profiles and sets N294 to 100 on
	 * type-10 doors that still hold T or F. An SQL error stops the step and is reported.
	 */
	private void updateToV4_5(Statement stmt) {

		FastSQL sql = new FastSQL();
		try {
			ResultSet rs = sql.getResultSet(stmt, " SELECT * FROM communication_param  WHERE Param_name = 'TlgBlockDelay'");
			while (rs.next()) {
				int value = rs.getInt("value");
				String driver = rs.getString("driver");
				// A driver with TlgBlockDelay 5 is set to 50; one with 20 is left alone.
				if (value < 10) {   					
					String query = "UPDATE communication_param SET Value = '50' WHERE Param_Name = 'TlgBlockDelay' AND driver = '"+driver+"'";
					FastSQL.executeUpdate(query);
				}
			}

			String query = "REPLACE INTO alertvolume (Address) Values(0)";
			FastSQL.executeUpdate(query);
			
			updateProfils(stmt);

			int gk = 0;
			rs = sql.getResultSet(stmt, " SELECT parameter.adresse, GK FROM parameter Left join Ausweisdatei On parameter.adresse = Ausweisdatei.adresse "
														+ "WHERE gk = 10 AND (N294='T' OR N294='F')");
			while (rs.next()) {
				query = "Update parameter set N294 = 100 where Adresse = "+rs.getShort("adresse");   					
				FastSQL.executeUpdate(query);
			}

		} catch (SQLException e) {
			FastSQL.testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}

	}

	/**
	 * Sets the Sperre value of every Ausweisdatei row that still has 0. The listed GK codes get 3,
	 * and GK 02 and 03 get 3 only with firmware 0 or at least 4.3. The last update gives all
	 * remaining zeros 2, so it must stay last or it would take the rows meant for 3.
	 */
	private void updateSperre(Statement stmt) {

		String query = "UPDATE ausweisdatei SET Sperre = 3 WHERE Sperre = 0 AND (TRIM(GK) = '2B' || TRIM(GK) = '20' || TRIM(GK) = '21' || TRIM(GK) = '36' || TRIM(GK) = '1C' || TRIM(GK) = '0D' || TRIM(GK) = '0C' || TRIM(GK) = '12' || TRIM(GK) = '1B' || TRIM(GK) = '04' || TRIM(GK) = '0E' || TRIM(GK) = '13' || TRIM(GK) = '29' || TRIM(GK) = '2A')";   					
	    FastSQL.executeUpdate(query);
		query = "UPDATE ausweisdatei SET Sperre = 3 WHERE Sperre = 0 AND (TRIM(GK) = '02' || TRIM(GK) = '03') AND (Firmware = 0 || Firmware >= 4.3)";
	    FastSQL.executeUpdate(query);
		query = "UPDATE ausweisdatei SET Sperre = 2 WHERE Sperre = 0";
	    FastSQL.executeUpdate(query);

	}

	/**
	 * Remaps K1 values 1 to 5 onto 6, 98, 143, 144 and 190. None of the new values lies in 1 to 5,
	 * so a row changed by one update is never matched again by a later one.
	 */
	private void updateSVP(Statement stmt) {
		
	    String query = "Update Parameter SET K1 = 6 WHERE K1 = 1;";
		FastSQL.executeUpdate(query);
		query = "Update Parameter SET K1 = 98 WHERE K1 = 2;";
		FastSQL.executeUpdate(query);
		query = "Update Parameter SET K1 = 143 WHERE K1 = 3;";
		FastSQL.executeUpdate(query);
		query = "Update Parameter SET K1 = 144 WHERE K1 = 4;";
		FastSQL.executeUpdate(query);
		query = "Update Parameter SET K1 = 190 WHERE K1 = 5;";
		FastSQL.executeUpdate(query);

	}
	
	/**
	 * Upgrade step to 5: copies H277 into N277 on every row where the two differ.
	 */
	private void updateToV5(Statement stmt) {

		String query = "UPDATE parameter SET N277 = H277 Where N277 != H277";
		FastSQL.executeUpdate(query);

	}
	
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
	
	/**
	 * Runs on the caller's statement: the delete and the five profile blocks are added to its
	 * batch and sent by one executeSQL at the end.
	 */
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
								
				// getTimeZone reads the zone plans through loadAllZonePlans with its own
				// statement, so the DayPlans result set on aStmt stays open across rows.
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
	 * Only the vacationtimezone rows of this address are deleted and rewritten, so calling it
	 * once per address keeps the seven days of every address.
	 */
	private void updateVacationTimezone(String address) {
		String sql10 = "DELETE FROM vacationtimezone WHERE Adresse = " + address;
		Statement aStmt1 = FastSQL.getStatement();
		sql.executeUpdate(aStmt1,sql10);
		// One row is written per weekday, j = 1..7.
		for (int j = 1; j < 8; j++) {
			StringBuilder s = new StringBuilder();
			s.append("INSERT INTO vacationtimezone (Adresse, Tag, Auswahl, ");
			s.append("StartZ1, EndZ1, StartZ2, EndZ2)");
			s.append(" VALUES (");
			s.append(address);
			s.append(", ");
			s.append(j);
			s.append(", 0,");
			s.append(" '__:__', '__:__', '__:__', '__:__')");
			sql.addBatch(aStmt1,s.toString());
		}
		sql.executeSQL(aStmt1);
		FastSQL.releaseStatement(aStmt1);
	}
	
	public static void setStandardHolidays(Statement aStmt) {
		Holidays holidays = new Holidays();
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

		// Files whose table is in noImport are passed over silently; a file that matches no table
		// of the database shows a dialog and is skipped as well. Only a failed delete or load
		// stops the whole import.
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

		// Same loop as importFiles, but each file is loaded by loadTableFormFileV2, and the cancel
		// check comes after the note has been set.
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

	/**
	 * Case-insensitive check against noImport; STATUS.csv gives STATUS, which matches status and
	 * is therefore not imported.
	 */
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
	
	/**
	 * Upgrade step for dumps up to 4.0: sets ZM208SF to T for profile 111 and for the
	 * Administrator's door rights, in one batch on a statement of its own.
	 */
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
	
	/**
	 * Works out the dump's version from its files. If the first header field of PARAMETER.csv is
	 * ADRESSE, the dump has headers and the version is read from DBVERSION.csv; otherwise it is
	 * taken as 2.0. A missing file or a parse failure gives -1, and that includes a dump with
	 * headers but no DBVERSION.csv. A DBVERSION.csv holding only its header keeps 4.0.
	 */
	private double testDBVersion(final String whereFrom) {
		BufferedReader in = null;
		String line;
		double ret = -1.0;
		try {
			in = new BufferedReader(new FileReader(whereFrom+File.separator
					+ "PARAMETER.csv")); // the names the export writes (upper-case table names)
			if ((line = in.readLine()) != null) {
				// A header line without a comma makes indexOf return -1 and substring throw, which
				// ends in -1 below.
				if (line.substring(0, line.indexOf(',')).equalsIgnoreCase(
						"ADRESSE"))
					ret = 4.0;
				else
					ret = 2.0;
			}
			in.close();
			if (ret == 4.0) {
				in = new BufferedReader(new FileReader(
						whereFrom+File.separator + "DBVERSION.csv"));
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

	/**
	 * Checks the file name, minus its four-character extension, against the database's current
	 * table list, ignoring case; the list is fetched again on every call.
	 */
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

  /**
   * Doubles single quotes, and on servers other than H2 also doubles backslashes, so the value
   * stays inside one literal: it's a\b becomes it''s a\\b outside H2. Neither replacement adds the
   * other's character, so their order does not matter. Null stays null.
   */
  private static String escapeLiteral(String value)
  {
    if(value == null) return null;
    String escaped = value.replace("'", "''");
    return FastSQL.isH2Db() ? escaped : escaped.replace("\\", "\\\\");
  }

  /**
   * Builds a quoted H2 user name, upper-cased with the English locale and with inner double quotes
   * doubled; admin becomes "ADMIN".
   */
  private static String h2UserName(String userName)
  {
    return new StringBuilder("\"").append(userName.toUpperCase(Locale.ENGLISH).replace("\"", "\"\"")).append("\"").toString();
  }

  /**
   * Upgrade step for dumps up to version 3. It converts hex firmware texts to decimal and fills
   * parameter fields that were 0 or empty with defaults. It refreshes the rights profiles and door
   * rights, rebuilds alertvolume and updates each user's server grants. It also recomputes holiday
   * texts and adds base rows for address 0. Any exception stops the remaining steps and is logged.
   */
  private void updateFieldsForV3()
  {

    Statement stmt = FastSQL.getStatement();
    try
    {
      // Only firmware texts that contain a hex letter are converted; 1.0A becomes 1.10 through
      // formatFirmwareDecimal.
      ResultSet rs = sql.getResultSet(stmt,
                      " SELECT Adresse, Firmware FROM Ausweisdatei WHERE Firmware REGEXP '[ABCDEFabcdf]'");
      while(rs.next())
      {
        int address = rs.getInt("Adresse");
        String firmware = rs.getString("Firmware");
        firmware = formatFirmwareDecimal(firmware);
        sql.addBatch(stmt, new StringBuilder(" Update Ausweisdatei SET Firmware = '").append(firmware).append("'")
                        .append(" WHERE Adresse = ").append(address).toString());
      }

      // The firmware updates were only added to the batch while rs was open; they run together
      // with these parameter defaults at the next executeSQL.
      sql.addBatch(stmt, " REPLACE INTO Ausweisdatei (Adresse) VALUES(0)");
      sql.addBatch(stmt, " Update Parameter SET T172 = 1 WHERE T172 = 0");
      sql.addBatch(stmt, " Update Parameter SET T173 = 1 WHERE T173 = 0");
      sql.addBatch(stmt, " Update Parameter SET T174 = 1 WHERE T174 = 0");
      sql.addBatch(stmt, " Update Parameter SET T175 = 1 WHERE T175 = 0");
      sql.addBatch(stmt, " Update Parameter SET T176 = 1 WHERE T176 = 0");
      sql.addBatch(stmt, " Update Parameter SET T177 = 1 WHERE T177 = 0");
      sql.addBatch(stmt, " Update Parameter SET T178 = 1 WHERE T178 = 0");
      sql.addBatch(stmt, " Update Parameter SET T179 = 1 WHERE T179 = 0");
      sql.addBatch(stmt, " Update Parameter SET T180 = 1 WHERE T180 = 0");
      sql.addBatch(stmt, " Update Parameter SET T181 = 1 WHERE T181 = 0");
      sql.addBatch(stmt, " Update Parameter SET T182 = 1 WHERE T182 = 0");
      sql.addBatch(stmt, " Update Parameter SET T183 = 3 WHERE T183 = 0");
      sql.addBatch(stmt, " Update Parameter SET T184 = 1 WHERE T184 = 0");
      sql.addBatch(stmt, " Update Parameter SET T185 = 1 WHERE T185 = 0");
      sql.addBatch(stmt, " Update Parameter SET T186 = 3 WHERE T186 = 0");
      sql.addBatch(stmt, " Update Parameter SET T187 = 1 WHERE T187 = 0");
      sql.addBatch(stmt, " Update Parameter SET T230 = 1 WHERE T230 = 0");
      sql.addBatch(stmt, " Update Parameter SET T231 = 1 WHERE T231 = 0");
      sql.addBatch(stmt, " Update Parameter SET T232 = 1 WHERE T232 = 0");
      sql.addBatch(stmt, " Update Parameter SET T233 = 1 WHERE T233 = 0");
      sql.executeSQL(stmt);

      sql.addBatch(stmt, " Update Parameter SET N306 = 100 WHERE N306 < 100");
      sql.addBatch(stmt, " Update Parameter SET N308 = 30  WHERE N308 = 0");

      sql.addBatch(stmt, " Update Parameter SET N307 = 'F' WHERE N307 = ''");

      sql.addBatch(stmt, " Update Parameter SET N309 = 60  WHERE N309 = 0");
      sql.addBatch(stmt, " Update Parameter SET N310 = 90,T310 = 'T'  WHERE N310 = 0");

      sql.addBatch(stmt, " Update Parameter SET N311 = 1   WHERE N311 = 0");
      sql.addBatch(stmt, " Update Parameter SET T311 = 1   WHERE T311 = 0");

      sql.addBatch(stmt, " Update Parameter SET N312 = 1   WHERE N312 = 0");
      sql.addBatch(stmt, " Update Parameter SET T312 = 1   WHERE T312 = 0");

      sql.addBatch(stmt, " Update Parameter SET N313 = 100 WHERE N313 < 100");
      sql.executeSQL(stmt);

      CreateTmsDb.updateStdRightsProfile(stmt, ReadIni.getEntryIni("db"));

      updateDoorRights(stmt);

      String query = null;
      // The delete is batched before the select, and both run at the next executeSQL, so
      // alertvolume ends with one row per parameter address.
      query = "DELETE FROM alertvolume";
      sql.addBatch(stmt, query);
      rs = sql.getResultSet(stmt, " SELECT Adresse FROM parameter ");
      while(rs.next())
      {
        query = new StringBuilder("INSERT INTO alertvolume (Address) VALUES (").append(rs.getInt(1)).append(")")
                        .toString();
        sql.addBatch(stmt, query);
      }
      sql.executeSQL(stmt);

      FastSQL.releaseResultSet(rs);
      rs = sql.getResultSet(stmt, " SELECT Name,Rechte FROM User");
      // updateUserRights uses its own statement, so this result set stays open; a dialog names
      // each user whose grants were changed.
      while(rs.next())
        if (updateUserRights(rs.getString(1), rs.getInt(2), null))
        {
          JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), ReadIni.getText(1961, new String[] {rs.getString(1)}));
        }

      // Feiertage dates are stored as DDMM text; rows holding '0000' are skipped.
      rs = sql.getResultSet(stmt, " SELECT Datum FROM Feiertage WHERE Datum != '0000'");
      String holidayDate = null;
      while(rs.next())
      {
        holidayDate = rs.getString(1);
        updateHoliday(holidayDate);
      }

      FastSQL.releaseResultSet(rs);
      rs = sql.getResultSet(stmt, "SELECT Adresse FROM parameter");
      while(rs.next())
        sql.addBatch(stmt, new StringBuilder("REPLACE INTO paramname (Adresse) VALUES('")
                        .append(rs.getString("Adresse")).append("')").toString());
      sql.executeSQL(stmt);
      FastSQL.releaseResultSet(rs);


      sql.addBatch(stmt, "REPLACE INTO zeit (Adresse) VALUES(0)");
      sql.executeSQL(stmt);

      // Writes eight Zeitzonen rows, Tag 0 to 7, for address 0.
      for(int i = 0; i < 8; i++)
      {
        sql.addBatch(stmt, new StringBuilder("REPLACE INTO Zeitzonen (Adresse,Tag) VALUES(0,").append(i).append(")").toString());
      }
      sql.executeSQL(stmt);

    } catch(Exception e)
    {
      ErrorMessage error = new ErrorMessage();
      error.setLog("The function 'updateFieldsForV3' is faled.");
      error.setError(e, true);
    }
    FastSQL.releaseStatement(stmt);
  }

  /**
   * Returns the value of column signalName in the address's ParamName row, or null when there is
   * no row. The name is used as a column label, so an unknown name throws SQLException to the
   * caller.
   */
  public static String getSignalName(String signalName, int address) throws SQLException
  {
    String query = null;
    String ret = null;
    Statement stmt = FastSQL.getStatement();
    query = new StringBuilder("SELECT * FROM ParamName WHERE Adresse = ").append(address).toString();
    ResultSet rs = sql.getResultSet(stmt, query);

    if(rs.next()) ret = rs.getString(signalName);
    FastSQL.releaseStatement(stmt);
    return ret;
  }

  /**
   * Returns the LanPortPas value, or 0 when the row is missing; SQL errors go to the caller.
   */
  public static int getLanPortPAS() throws SQLException
  {
    String query = null;
    int ret = 0;
    Statement stmt = FastSQL.getStatement();
    query = "SELECT Value FROM communication_param WHERE Param_Name = 'LanPortPas'";
    ResultSet rs = sql.getResultSet(stmt, query);
    if(rs.next()) ret = rs.getInt("Value");
    FastSQL.releaseStatement(stmt);
    return ret;
  }

  /**
   * Returns the LanPortEtms value, or 0 when the row is missing.
   */
  public static int getLanPortETMS() throws SQLException
  {
    String query = null;
    int ret = 0;
    Statement stmt = FastSQL.getStatement();
    query = "SELECT Value FROM communication_param WHERE Param_Name = 'LanPortEtms'";
    ResultSet rs = sql.getResultSet(stmt, query);
    if(rs.next()) ret = rs.getInt("Value");
    FastSQL.releaseStatement(stmt);
    return ret;
  }

  /**
   * Returns the LanPort value, or 0 when the row is missing.
   */
  public static int getLanPortTMS() throws SQLException
  {
    String query = null;
    int ret = 0;
    Statement stmt = FastSQL.getStatement();
    query = "SELECT Value FROM communication_param WHERE Param_Name = 'LanPort'";
    ResultSet rs = sql.getResultSet(stmt, query);
    if(rs.next()) ret = rs.getInt("Value");
    FastSQL.releaseStatement(stmt);
    return ret;
  }

  /**
   * Rewrites one Feiertage row from its DDMM key using the current year: '2512' gives day 25 and
   * month 12, and Holidays supplies the date and description that are written back.
   */
  private void updateHoliday(String dataString)
  {
    GregorianCalendar cal = new GregorianCalendar();
    int year = cal.get(Calendar.YEAR);
    int day = Integer.parseInt(dataString.substring(0, 2));
    int month = Integer.parseInt(dataString.substring(2, 4));
    Holidays holidays = new Holidays(year, month, day);
    FastSQL.executeUpdate(new StringBuilder("Update Feiertage SET Holiday ='").append(holidays.getHolidayDate()).append("', ").append("Description = '")
      .append(holidays.getHolidayDescription()).append("'  ").append("WHERE Datum = '").append(dataString).append("'").toString());
  }

  /**
   * Brings one user's server grants in line with their TMS rights: 111 gets all privileges with
   * grant option, anything else gets less. A name longer than 16 characters is cut to 16 and the
   * change is logged. Grants are queued and run with a final FLUSH PRIVILEGES; the result tells
   * whether any grant was queued.
   */
  private boolean updateUserRights(String userName, int rights, String pass)
  {
    ResultSet rs = null;
    Statement stmt = FastSQL.getStatement();
    String db = ReadIni.getEntryIni("db");
    String password = null;
    if(pass != null)
    {
      password = pass;
    } else
    {
      password = "password_placeholder";
    }
    boolean changed = false;
    ErrorMessage error = new ErrorMessage();

    if(userName.length() > 16)
    {
      String oldName = userName;
      userName = userName.substring(0, 16);
      error.setLog(ReadIni.getText(1952));
      error.setLog(ReadIni.getText(1620, new String[] {oldName, userName}));
    }

    String user = escapeLiteral(userName);
    String pwd = escapeLiteral(password);
    String dbLiteral = escapeLiteral(db);

    try
    {
      rs = sql.getResultSet(
                      stmt,
                      new StringBuilder(" SELECT User,Insert_priv FROM mysql.user ").append(" WHERE User = '").append(user).append("'")
                          .toString());

      // For an existing server user, only a rights-111 user who still lacks Insert_priv is raised
      // to full global privileges, after its table privileges for this database are removed.
      if(rs.next())
      {
        if(((rights == 111) & rs.getString("Insert_priv").equals("N")))
        {
          sql.addBatch(stmt, new StringBuilder("Delete FROM  mysql.tables_priv WHERE User='").append(user).append("' AND Db = '")
                          .append(dbLiteral).append("'").toString());
          sql.addBatch(stmt, new StringBuilder("GRANT ALL PRIVILEGES ON *.* TO '").append(user).append("'@'%' WITH GRANT OPTION")
                          .toString());
          sql.addBatch(stmt, new StringBuilder("GRANT ALL PRIVILEGES ON *.* TO '").append(user).append("'@'localhost' WITH GRANT OPTION")
                          .toString());

          error.setLog(ReadIni.getText(1956, new String[] {userName}));
          changed = true;
        }
      } else
      {
        // For an unknown server user, GRANT ... IDENTIFIED BY creates it at both % and localhost,
        // with full rights for 111 and SELECT everywhere otherwise.
        if((rights == 111))
        {
          sql.addBatch(stmt, new StringBuilder("GRANT ALL PRIVILEGES ON *.* TO '").append(user).append("'@'%' IDENTIFIED BY '")
                          .append(pwd).append("' WITH GRANT OPTION").toString());
          stmt.addBatch(new StringBuilder("GRANT ALL PRIVILEGES ON *.* TO '").append(user).append("'@'localhost' IDENTIFIED BY '")
                          .append(pwd).append("' WITH GRANT OPTION").toString());
          error.setLog(ReadIni.getText(1957, new String[] {userName, "****"}));
          changed = true;
        } else
        {
          sql.addBatch(stmt, new StringBuilder("GRANT Select ON *.* TO '").append(user).append("'@'%' IDENTIFIED BY '").append(pwd)
                          .append("'").toString());
          sql.addBatch(stmt, new StringBuilder("GRANT Select ON *.* TO '").append(user).append("'@'localhost' IDENTIFIED BY '")
                          .append(pwd).append("'").toString());
          error.setLog(ReadIni.getText(1962, new String[] {userName, "****"}));
          changed = true;
        }
      }

      // The same check is repeated for the database-level entry in mysql.db: rights 111 get all
      // privileges on the database, and other users get select, insert, update, delete and
      // references.
      rs = sql.getResultSet(
                      stmt,
                      new StringBuilder(" SELECT Db,User,Insert_priv FROM mysql.db ").append("WHERE User = '").append(user)
                          .append("' AND Db = '").append(dbLiteral).append("'").toString());

      if(rs.next())
      {
        if(((rights == 111) & rs.getString("Insert_priv").equals("N")))
        {
          sql.addBatch(stmt, new StringBuilder(" GRANT ALL PRIVILEGES ON ").append(db).append(".* TO '").append(user)
                          .append("'@'%' WITH GRANT OPTION").toString());
          sql.addBatch(stmt, new StringBuilder(" GRANT ALL PRIVILEGES ON ").append(db).append(".* TO '").append(user)
                          .append("'@'localhost' WITH GRANT OPTION").toString());

          error.setLog(ReadIni.getText(1958, new String[] {userName}));
          changed = true;
        }
      } else
      {
        if((rights == 111))
        {
          sql.addBatch(stmt, new StringBuilder(" GRANT ALL PRIVILEGES ON ").append(db).append(".* TO '").append(user)
                          .append("'@'%' IDENTIFIED BY '").append(pwd).append("'").toString());
          sql.addBatch(stmt, new StringBuilder(" GRANT ALL PRIVILEGES ON ").append(db).append(".* TO '").append(user)
                          .append("'@'localhost' IDENTIFIED BY '").append(pwd).append("'").toString());
          error.setLog(ReadIni.getText(1959, new String[] {userName, db, "****"}));
          changed = true;
        } else
        {
          sql.addBatch(stmt, new StringBuilder(" GRANT Select, Insert, Update, Delete, REFERENCES ON ").append(db).append(".* TO '")
                          .append(user).append("'@'%' IDENTIFIED BY '").append(pwd).append("'").toString());
          sql.addBatch(
                          stmt,
                          new StringBuilder(" GRANT Select, Insert, Update, Delete, REFERENCES ON ").append(db).append(".* TO '")
                              .append(user).append("'@'localhost' IDENTIFIED BY '").append(pwd).append("'").toString());
          error.setLog(ReadIni.getText(1960, new String[] {userName, db, "****"}));
          changed = true;
        }
      }
      sql.addBatch(stmt, "FLUSH PRIVILEGES");
      sql.executeSQL(stmt);
    } catch(SQLException e)
    {
      FastSQL.testDatabaseLost(e);
      error.setError(e, true);
    }
    FastSQL.releaseStatement(stmt);
    return changed;
  }

  /**
   * Creates or upgrades an admin account. On H2 the user is created as ADMIN if missing and
   * granted the USER table. On other servers all privileges with grant option are granted on *.*
   * and on db for both % and localhost, followed by FLUSH PRIVILEGES.
   */
  public static void addAdminDbUser(String userName, String password, String db)
  {
    Statement stmt = FastSQL.getStatement();
    String pwd = escapeLiteral(password);
    if(FastSQL.isH2Db())
    {
      String user = h2UserName(userName);
      sql.addBatch(stmt, new StringBuilder("CREATE USER IF NOT EXISTS ").append(user).append(" PASSWORD '").append(pwd)
                      .append("' ADMIN").toString());
      sql.addBatch(stmt, new StringBuilder(" GRANT ALL ON ").append(db).append(".USER TO ").append(user).toString());
      sql.executeSQL(stmt);
    } else
    {
      String user = escapeLiteral(userName);
      sql.addBatch(stmt, new StringBuilder(" GRANT ALL PRIVILEGES ON ").append(db).append(".* TO '").append(user)
                      .append("'@'%' IDENTIFIED BY '").append(pwd).append("'").toString());
      sql.addBatch(stmt, new StringBuilder(" GRANT ALL PRIVILEGES ON ").append(db).append(".* TO '").append(user)
                      .append("'@'localhost' IDENTIFIED BY '").append(pwd).append("'").toString());
      sql.addBatch(stmt, new StringBuilder("GRANT ALL PRIVILEGES ON *.* TO '").append(user).append("'@'localhost' IDENTIFIED BY '")
                      .append(pwd).append("' WITH GRANT OPTION").toString());
      sql.addBatch(stmt, new StringBuilder("GRANT ALL PRIVILEGES ON *.* TO '").append(user).append("'@'%' IDENTIFIED BY '")
                      .append(pwd).append("' WITH GRANT OPTION").toString());
      sql.addBatch(stmt, new StringBuilder("GRANT ALL PRIVILEGES ON ").append(db).append(".* TO '").append(user)
                      .append("'@'localhost' IDENTIFIED BY '").append(pwd).append("' WITH GRANT OPTION").toString());
      sql.addBatch(stmt, new StringBuilder("GRANT ALL PRIVILEGES ON ").append(db).append(".* TO '").append(user)
                      .append("'@'%' IDENTIFIED BY '").append(pwd).append("' WITH GRANT OPTION").toString());
      sql.addBatch(stmt, "FLUSH PRIVILEGES");
      sql.executeSQL(stmt);
    }
    FastSQL.releaseStatement(stmt);
  }

  /**
   * Creates an ordinary account. On H2 it is a non-admin user with rights on the USER table;
   * elsewhere it gets SELECT on everything plus select, insert, update, delete and references on
   * db, for both % and localhost.
   */
  public static void addDbUser(String userName, String password, String db)
  {
    Statement stmt = FastSQL.getStatement();
    String pwd = escapeLiteral(password);
    if(FastSQL.isH2Db())
    {
      String user = h2UserName(userName);
      sql.addBatch(stmt, new StringBuilder("CREATE USER IF NOT EXISTS ").append(user).append(" PASSWORD '").append(pwd).append("'").toString());
      sql.addBatch(stmt, new StringBuilder(" GRANT ALL ON ").append(db).append(".USER TO ").append(user).toString());
      sql.executeSQL(stmt);
    } else
    {
      String user = escapeLiteral(userName);
      sql.addBatch(stmt, new StringBuilder("GRANT Select ON *.* TO '").append(user).append("'@'%' IDENTIFIED BY '").append(pwd)
                      .append("'").toString());
      sql.addBatch(stmt, new StringBuilder(" GRANT Select, Insert, Update, Delete, REFERENCES ON ").append(db).append(".* TO '")
                      .append(user).append("'@'%' IDENTIFIED BY '").append(pwd).append("'").toString());

      sql.addBatch(stmt, new StringBuilder("GRANT Select ON *.* TO '").append(user).append("'@'localhost' IDENTIFIED BY '")
                      .append(pwd).append("'").toString());
      sql.addBatch(stmt, new StringBuilder(" GRANT Select, Insert, Update, Delete, REFERENCES ON ").append(db).append(".* TO '")
                      .append(user).append("'@'localhost' IDENTIFIED BY '").append(pwd).append("'").toString());
      sql.addBatch(stmt, "FLUSH PRIVILEGES");
      sql.executeSQL(stmt);
    }
    FastSQL.releaseStatement(stmt);
  }

  /**
   * Gives an existing user admin rights: on H2 through ALTER USER ... ADMIN TRUE, elsewhere by
   * granting all privileges with grant option globally and on db for both hosts.
   */
  public static void setAdminUser(String userName, String db)
  {
    Statement stmt = FastSQL.getStatement();
    if(FastSQL.isH2Db())
    {
      sql.addBatch(stmt, new StringBuilder("ALTER USER ").append(h2UserName(userName)).append(" ADMIN TRUE").toString());
      sql.executeSQL(stmt);
    } else
    {
      String user = escapeLiteral(userName);
      sql.addBatch(stmt, new StringBuilder("GRANT ALL PRIVILEGES ON *.* TO '").append(user).append("'@'%' WITH GRANT OPTION").toString());
      sql.addBatch(stmt, new StringBuilder(" GRANT ALL PRIVILEGES ON ").append(db).append(".* TO '").append(user)
                      .append("'@'%' WITH GRANT OPTION").toString());
      sql.addBatch(stmt, new StringBuilder("GRANT ALL PRIVILEGES ON *.* TO '").append(user).append("'@'localhost' WITH GRANT OPTION")
                      .toString());
      sql.addBatch(stmt, new StringBuilder(" GRANT ALL PRIVILEGES ON ").append(db).append(".* TO '").append(user)
                      .append("'@'localhost' WITH GRANT OPTION").toString());
      sql.addBatch(stmt, "FLUSH PRIVILEGES");
      sql.executeSQL(stmt);
    }
    FastSQL.releaseStatement(stmt);
  }

  /**
   * On H2 removes the admin flag with ADMIN FALSE; on other servers it sends the same grants as
   * setAdminUser.
   */
  public static void standardDbUser(String userName, String db)
  {
    Statement stmt = FastSQL.getStatement();
    if(FastSQL.isH2Db())
    {
      sql.addBatch(stmt, new StringBuilder("ALTER USER ").append(h2UserName(userName)).append(" ADMIN FALSE").toString());
      sql.executeSQL(stmt);
    } else
    {
      String user = escapeLiteral(userName);
      sql.addBatch(stmt, new StringBuilder("GRANT ALL PRIVILEGES ON *.* TO '").append(user).append("'@'%' WITH GRANT OPTION").toString());
      sql.addBatch(stmt, new StringBuilder(" GRANT ALL PRIVILEGES ON ").append(db).append(".* TO '").append(user)
                      .append("'@'%' WITH GRANT OPTION").toString());
      sql.addBatch(stmt, new StringBuilder("GRANT ALL PRIVILEGES ON *.* TO '").append(user).append("'@'localhost' WITH GRANT OPTION")
                      .toString());
      sql.addBatch(stmt, new StringBuilder(" GRANT ALL PRIVILEGES ON ").append(db).append(".* TO '").append(user)
                      .append("'@'localhost' WITH GRANT OPTION").toString());
      sql.addBatch(stmt, "FLUSH PRIVILEGES");
      sql.executeSQL(stmt);
    }
    FastSQL.releaseStatement(stmt);
  }

  /**
   * Sets a new password: on H2 with ALTER USER, elsewhere with SET PASSWORD for both host entries
   * and a flush. The batch is executed after either branch.
   */
  public static void setDbPassword2User(String userName, String password)
  {
    Statement stmt = FastSQL.getStatement();
    String pwd = escapeLiteral(password);
    if(FastSQL.isH2Db())
    {
      sql.addBatch(stmt, new StringBuilder(" ALTER USER ").append(h2UserName(userName)).append(" SET PASSWORD '").append(pwd).append("'").toString());
    } else
    {
      String user = escapeLiteral(userName);
      sql.addBatch(stmt, new StringBuilder("SET PASSWORD FOR '").append(user).append("'@'localhost' = PASSWORD('").append(pwd)
                      .append("')").toString());
      sql.addBatch(stmt, new StringBuilder("SET PASSWORD FOR '").append(user).append("'@'%' = PASSWORD('").append(pwd).append("')")
                      .toString());
      sql.addBatch(stmt, "FLUSH PRIVILEGES");
    }
    sql.executeSQL(stmt);
    FastSQL.releaseStatement(stmt);
  }

	/**
	 * Keeps door_rights in step with the profiles. First each door_rights row gets the current
	 * field values of its profile, for profiles above 100. Then each door that has no door_rights
	 * row yet gets one per user: REPLACE copies the profile row for the door's device type into a
	 * placeholder row (User 'default', Door 0), and UPDATE turns that placeholder into the real
	 * row. Two users and three new doors give six such pairs.
	 */
	public boolean updateDoorRights(Statement stmt) throws SQLException
		{
		boolean ret = false;
		Vector<String> v_addresses = new Vector<>();
		Vector<Integer> v_gk = new Vector<>();
		Vector<String> v_user = new Vector<>();
		Vector<String> v_profile = new Vector<>();
		ProfileFields profilesFields = new ProfileFields();
		String fields = profilesFields.getFieldsForInsert();
		String sqlSET = null;
		Object[] values = null;

		ResultSet rs = sql.getResultSet(stmt, " SELECT profile FROM rights_profiles WHERE profile > 100");
		while (rs.next())
			{
			// getTableRow uses its own statement, so the profile list on stmt stays open while
			// each profile's fields are read.
			values = getTableRow(new StringBuilder("Select ")
											 .append(fields).append(" FROM rights_profiles WHERE Profile = '")
											 .append(rs.getString("Profile")).append("'").toString(),
									  profilesFields.getSize());
			sqlSET = profilesFields.getFieldsForUpdate(values);
			sql.addBatch(stmt, new StringBuilder(" UPDATE door_rights SET ")
												 .append(sqlSET)
												 .append(" WHERE Rights =")
												 .append(rs.getString("profile")).toString()
			);
			}

		rs = sql.getResultSet(stmt,
											" SELECT Parameter.adresse, GK FROM Parameter "
											+ " left join ausweisdatei on ausweisdatei.Adresse = Parameter.adresse"
											+ " LEFT JOIN door_rights ON Parameter.adresse = door WHERE door IS NULL ORDER BY Adresse");
		while (rs.next())
			{
			v_addresses.add(rs.getString("adresse"));
			v_gk.add(rs.getInt("GK"));
			}

		rs = sql.getResultSet(stmt, " SELECT Name, Rechte FROM User ");
		while (rs.next())
			{
			v_user.add(rs.getString(1));
			v_profile.add(rs.getString(2));
			}

		// The batched profile updates run only now, after the door and user lists have been read.
		sql.executeSQL(stmt);

		String replaceQuery = new StringBuilder(" REPLACE INTO door_rights (User,door,")
									 .append(fields).append(")")
									 .append(" SELECT 'default',0,")
									 .append(fields).append(" FROM rights_profiles ")
									 .append(" WHERE profile = ?")
									 .append(" AND Device = ?").toString();
		String updateQuery = " UPDATE door_rights SET "
			+ " Door = ?, "
			+ " User = ?, "
			+ " Rights = ?"
			+ " WHERE User = 'default' AND Door = 0 ";

		try (PreparedStatement replaceStmt = stmt.getConnection().prepareStatement(replaceQuery);
			 PreparedStatement updateStmt = stmt.getConnection().prepareStatement(updateQuery))
			{
			for (int j = 0; j < v_user.size(); j++)
				{
				String user = v_user.get(j);
				String profile = v_profile.get(j);

				for (int i = 0; i < v_addresses.size(); i++)
					{
					String address = v_addresses.get(i);
					int gk = v_gk.get(i);

					// The placeholder must be filled and renamed before the next pair runs,
					// because both statements address the row with User 'default' and Door 0.
					replaceStmt.setString(1, profile);
					replaceStmt.setString(2, Tools.getDeviceText(gk));
					replaceStmt.executeUpdate();

					updateStmt.setString(1, address);
					updateStmt.setString(2, user);
					updateStmt.setString(3, profile);
					updateStmt.executeUpdate();
					}
				}
			}
		return ret;
		}



	/**
	 * Same placeholder technique as updateDoorRights, for one new door: for every user, the
	 * profile row for the door's device type is copied to the 'default'/0 row and then renamed to
	 * this door and user. The final executeSQL sends whatever is still batched on stmt.
	 */
	public static void insertIntoRights(Statement stmt, int address, int gk) throws SQLException
		{
		Vector<String> v_user = new Vector<>();
		Vector<String> v_profile = new Vector<>();
		ProfileFields profilesFields = new ProfileFields();
		String fields = profilesFields.getFieldsForInsert();

		// Eintrag in door_rights für die neue Tür anlegen
		ResultSet rs = sql.getResultSet(stmt, "SELECT Name, Rechte FROM User");
		while (rs.next())
			{
			v_user.add(rs.getString(1));
			v_profile.add(rs.getString(2));
			}

		String replaceQuery = new StringBuilder("REPLACE INTO door_rights (User,Door,")
									 .append(fields).append(")")
									 .append(" SELECT 'default',0,")
									 .append(fields).append(" FROM rights_profiles ")
									 .append(" WHERE profile = ?")
									 .append(" AND Device = ?").toString();
		String updateQuery = " UPDATE door_rights SET "
			+ " Door = ?, "
			+ " User = ?, "
			+ " Rights = ?"
			+ " WHERE User = 'default' AND Door = 0 ";

		try (PreparedStatement replaceStmt = stmt.getConnection().prepareStatement(replaceQuery);
			 PreparedStatement updateStmt = stmt.getConnection().prepareStatement(updateQuery))
			{
			for (int i = 0; i < v_user.size(); i++)
				{
				String userName = v_user.get(i);
				String profile = v_profile.get(i);

				replaceStmt.setString(1, profile);
				replaceStmt.setString(2, DeviceTools.getDeviceText(gk));
				replaceStmt.executeUpdate();

				updateStmt.setInt(1, address);
				updateStmt.setString(2, userName);
				updateStmt.setString(3, profile);
				updateStmt.executeUpdate();
				}
			}
		sql.executeSQL(stmt);
		}

	/**
	 * Met à jour la table "Ausweisdatei" en fonction du device reconnu
	 * @param p_door Porte à mettre à jour
	 * @return true si toutes les mises à jour ont réussi
	 */
	public static boolean updateDeviceChanged(DoorDeviceAddress p_door)

		{
		boolean ret = true;
		int address = p_door.getAddressInt();

		Statement stmt = FastSQL.getStatement();

		// Panel defaults are written first, then the Tableau slots for TE60 (six) or SCMC80
		// (eight) devices; other devices get no slots.
		updateDoorPanelParam(stmt, p_door.getGK(), address);
		if (p_door.isTe60())
			{
			insertTe60(stmt, address);
			}
		else if (p_door.isScmc80())
			{
			insertScmc80(stmt, address);
			}
		// ret becomes false when the GK update touches no row, for example when the address has no
		// Ausweisdatei entry.
		ret &= sql.executeUpdate(stmt, new StringBuilder(" UPDATE Ausweisdatei SET GK ='")
												 .append(p_door.getGkStr())
												 .append("' WHERE Adresse = ").append(address).toString()) > 0;

		ret &= updateCCsoftTag(stmt, p_door);

		FastSQL.releaseStatement(stmt);
		return ret;
		}

	/**
	 * Met à jour le champ CCSoft dans la table Parameter en fonction de la version de la porte
	 *
	 * @param stmt Statement
	 * @param door Porte à mettre à jour
	 * @return false si la version de la porte est trop ancienne
	 */
	private static boolean updateCCsoftTag(Statement stmt, DoorDeviceAddress door)
		{
		boolean ret = true;
		int address = door.getAddressInt();
		double firmwareVersion = door.getFirmwareVersion();
		// Zuko doors with firmware 3 or higher, or unknown firmware 0.0, are flagged T and
		// announced with InsertDoor=address. A Zuko door with firmware 2.5 is refused with an
		// error and no flag is changed. Doors without Zuko are flagged F and announced with
		// DeleteDoor=address.
		if (door.getZuko() & (firmwareVersion >= 3 | firmwareVersion == 0.0))
			{
			sql.addBatch(stmt, new StringBuilder(" UPDATE Parameter SET CCSoft ='T'")
												 .append(" WHERE Adresse = ").append(address).toString()
			);
			Tools.notifyChangeToCCSoft("InsertDoor=" + address);
			}
		else if (door.getZuko() & firmwareVersion < 3)
			{
			ErrorMessage error = new ErrorMessage();
			String message = ReadIni.getText(1503, new String[]
					{
					Double.toString(firmwareVersion)
			});
			error.setError(message, true);
			ret = false;
			}
		else
			{
			sql.addBatch(stmt, new StringBuilder(" UPDATE Parameter SET CCSoft ='F'")
												 .append(" WHERE Adresse = ").append(address).toString()
			);
			Tools.notifyChangeToCCSoft("DeleteDoor=" + address);
			}
		sql.executeSQL(stmt);
		return ret;
		}

	/**
	 * Update Notify de la tabelle Visual
	 *
	 * @param p_Notify Valeur de Notify
	 * @throws SQLException
	 */
	public static void updateVisualNotify(int p_Notify, int p_Address, Statement p_stmt) throws SQLException
		{
		String query;

		// Sets Notify on the door's Visual rows for the current user and for the shared AllUser
		// entry.
		query = " UPDATE Visual SET Notify = "
			+ Integer.toString(p_Notify)
			+ " WHERE Adresse = "
			+ Integer.toString(p_Address)
			+ " AND (User = '" + ReadIni.getUser() + "'"
			+ " OR User = 'AllUser')";
		FastSQL.executeUpdate(query);
		}

	/**
	 * Sets ioDcw to 1 or 0 for every listed address in one batch on a statement of its own; an
	 * empty array adds nothing.
	 */
	public static void updateIoDcw(boolean value, int[] p_Addresses)
		{
		String query;

		Statement stmt = FastSQL.getStatement();
		for (int j = 0; j < p_Addresses.length; j++)
			{
			query = " UPDATE Ausweisdatei SET "
				+ "ioDcw = "
				+ (value ? 1 : 0)
				+ " WHERE Adresse = "
				+ p_Addresses[j];

			sql.addBatch(stmt, query);
			}

		sql.executeSQL(stmt);
		FastSQL.releaseStatement(stmt);
		}

	/**
	 * Switches the FST setting of a door: active writes n100 = 1 and minimum n51 = 55, inactive
	 * writes 0 and 10. The two updates are separate and have no transaction around them.
	 */
	public static void updateFstParam(DoorLeaf doorLeaf, Boolean fstActiv)
		{
		int n100Value = 0;
		int n51Value = 10;
		String query;

		if (fstActiv)
			{
			n51Value = 55;
			n100Value = 1;
			}

		query = " UPDATE Parameter SET n100 = "
			+ n100Value
			+ " WHERE Adresse = "
			+ doorLeaf.getAddress();
		FastSQL.executeUpdate(query);

		query = " UPDATE minparameter SET n51 ="
			+ n51Value
			+ " WHERE Adresse = "
			+ doorLeaf.getAddress();
		FastSQL.executeUpdate(query);
		}

	/**
	 * Writes fixed minimum and then maximum values for an ES2020 door's parameters, one UPDATE per
	 * table; only the listed columns change.
	 */
	public static void updateES2020MinMaxParam(int address)
		{
		String query;

		query = " UPDATE minparameter SET "
			+ "N1 = 0,"
			+ "N2 = 0,"
			+ "N3 = 1,"
			+ "N5 = 0,"
			+ "N7 = 0,"
			+ "N9 = 1,"
			+ "N11 = 1,"
			+ "N50 = 0, "
			+ "N51 = 0, "
			+ "N52 = 0, "
			+ "N53 = 0, "
			+ "N54 = 0, "
			+ "N55 = 5, "
			+ "N71 = 0, "
			+ "N72 = 0, "
			+ "N108 = 0, "
			+ "N57 = 0, "
			+ "N64 = 0, "
			+ "N79 = 0, "
			+ "N66 = 0, "
			+ "N67 = 0, "
			+ "N58 = 0, "
			+ "N59 = 10, "
			+ "N60 = 0, "
			+ "N61 = 0, "
			+ "N62 = 3, "
			+ "N63 = 5, "
			+ "N75 = 0, "
			+ "N76 = 0, "
			+ "N77 = 20, "
			+ "N56 = 700, "
			+ "N78 = 250, "
			+ "N120 = 0, "
			+ "N117 = 0, "
			+ "N105 = 0, "
			+ "N106 = 0, "
			+ "N112 = 0, "
			+ "N115 = 0, "
			+ "N81 = 0, "
			+ "N122 = 0, "
			+ "N80 = 0, "
			+ "N128 = 0, "
			+ "N125 = 0, "
			+ "N114 = 0, "
			+ "N129 = 0, "
			+ "N68 = 0, "
			+ "N40 = 0, "
			+ "N70 = 0, "
			+ "N41 = 0, "
			+ "T221 = '', "
			+ "N135 = 0, "
			+ "N136 = 0, "
			+ "N142 = 0, "
			+ "N246 = 0, "
			+ "N247 = 0, "
			+ "N248 = 0, "
			+ "N249 = 0, "
			+ "N250 = 0, "
			+ "N251 = 0, "
			+ "N252 = 0, "
			+ "N253 = 0, "
			+ "N254 = 0, "
			+ "N256 = 0, "
			+ "N140 = 0, "
			+ "N141 = 0, "
			+ "N102 = 0, "
			+ "N103 = 0, "
			+ "N104 = 0, "
			+ "N145 = 0, "
			+ "N146 = 0, "
			+ "N147 = 0, "
			+ "N172 = 0, "
			+ "N173 = 0, "
			+ "N174 = 0, "
			+ "N175 = 0, "
			+ "N213 = 0, "
			+ "N207 = 0, "
			+ "N208 = 0, "
			+ "N205 = 0, "
			+ "N206 = 0, "

			+ "N240 = '',"
			+ "N241 = '',"
			+ "N192 = '', "
			+ "N242 = '',"
			+ "N195 = '', "
			+ "N47 = '', "
			+ "N48 = '', "
			+ "N193 = '', "
			+ "N194 = 0, "
			+ "N196 = 0, "
			+ "N133 = 0, "
			+ "N134 = 0, "
			+ "N189 ='', "
			+ "N190 ='', "
			+ "N191 = 0, "
			+ "N198 = 9, "
			+ "N197 = 9, "

			+ "N401 = 0, "
			+ "N402 = 1, "
			+ "N403 = 0, "
			+ "N404 = 0, "
			+ "N405 = 1, "
			+ "N406 = 0, "
			+ "N407 = 0, "
			+ "N408 = 0, "
			+ "N409 = 0, "
			+ "N410 = 0, "
			+ "N411 = 0, "
			+ "N255 = 0, "
			+ "N413 = 1, "
			+ "N414 = 0, "
			+ "N771 = 0, "
			+ "N420 = 0, "
			+ "N421 = 1, "
			+ "N422 = 0, "
			+ "N423 = 0, "
			+ "N424 = 1, "

			+ "N430 = 0, "
			+ "N431 = 0, "
			+ "N432 = 0, "
			+ "N433 = 0, "
			+ "N434 = 0, "
			+ "N440 = 0, "
			+ "N441 = 0, "
			+ "N442 = 1, "
			+ "N443 = 0, "
			+ "N772 = 0, "
			+ "N444 = 0, "
			+ "N450 = 1, "
			+ "N451 = 0, "
			+ "N452 = 0, "
			+ "N453 = 1, "
			+ "N454 = 0, "
			+ "N455 = 0, "
			+ "N456 = 0, "
			+ "N457 = 0, "
			+ "N458 = 0, "
			+ "N459 = 0, "
			+ "N460 = 0, "
			+ "N461 = 1, "
			+ "N462 = 0, "
			+ "N773 = 0, "
			+ "N463 = 0, "
			+ "N464 = 1, "
			+ "N465 = 0, "
			+ "N466 = 0, "
			+ "N467 = 1, "
			+ "N468 = 0, "
			+ "N469 = 0, "
			+ "N470 = 0, "
			+ "N471 = 0, "
			+ "N472 = 0, "
			+ "N473 = 0, "
			+ "N474 = 0, "
			+ "N480 = 1, "
			+ "N481 = 0, "
			+ "N774 = 0, "
			+ "N482 = 0, "
			+ "N483 = 1, "
			+ "N484 = 0, "

			+ "N500 = 0, "
			+ "N501 = 1, "
			+ "N502 = 0, "
			+ "N503 = 0, "
			+ "N504 = 0, "
			+ "N505 = 0, "
			+ "N506 = 0, "
			+ "N507 = 0, "
			+ "N508 = 0, "
			+ "N509 = 1, "
			+ "N510 = 0, "
			+ "N780 = 0, "
			+ "N511 = 0, "
			+ "N512 = 1, "
			+ "N513 = 0, "
			+ "N514 = 0, "

			+ "N520 = 1, "
			+ "N521 = 0, "
			+ "N522 = 0, "
			+ "N523 = 0, "
			+ "N524 = 0, "
			+ "N530 = 0, "
			+ "N531 = 0, "
			+ "N532 = 0, "
			+ "N533 = 1, "
			+ "N534 = 0, "
			+ "N781 = 0, "
			+ "N540 = 0, "
			+ "N541 = 1, "
			+ "N542 = 0, "
			+ "N543 = 0, "
			+ "N544 = 1, "

			+ "N550 = 0, "
			+ "N551 = 0, "
			+ "N552 = 0, "
			+ "N553 = 0, "
			+ "N554 = 0, "
			+ "N560 = 0, "
			+ "N561 = 0, "
			+ "N562 = 1, "
			+ "N563 = 0, "
			+ "N782 = 0, "
			+ "N564 = 0, "
			+ "N570 = 1, "
			+ "N571 = 0, "
			+ "N572 = 0, "
			+ "N573 = 1, "
			+ "N574 = 0, "

			+ "N580 = 0, "
			+ "N581 = 0, "
			+ "N582 = 0, "
			+ "N583 = 0, "
			+ "N584 = 0, "
			+ "N600 = 0, "
			+ "N601 = 1, "
			+ "N602 = 0, "
			+ "N783 = 0"
			+ " WHERE Adresse = " + address;
		FastSQL.executeUpdate(query);

		query = " UPDATE maxparameter SET "
			+ "N1 = 2,"
			+ "N2 = 2,"
			+ "N3 = 2,"
			+ "N5 = 1,"
			+ "N7 = 4,"
			+ "N9 = 2,"
			+ "N11 = 3,"
			+ "N50 = 9, "
			+ "N51 = 90, "
			+ "N52 = 9, "
			+ "N53 = 30, "
			+ "N54 = 9, "
			+ "N55 = 30, "
			+ "N71 = 9, "
			+ "N72 = 6, "
			+ "N108 = 10, "
			+ "N57 = 180, "
			+ "N64 = 180, "
			+ "N79 = 60, "
			+ "N66 = 3, "
			+ "N67 = 3, "
			+ "N58 = 9, "
			+ "N59 = 90, "
			+ "N60 = 9, "
			+ "N61 = 30, "
			+ "N62 = 9, "
			+ "N63 = 31, "
			+ "N75 = 9, "
			+ "N76 = 9, "
			+ "N77 = 800, "
			+ "N56 = 8000, "
			+ "N78 = 8000, "
			+ "N120 = 1, "
			+ "N117 = 8, "
			+ "N105 = 2, "
			+ "N106 = 2, "
			+ "N112 = 1, "
			+ "N115 = 1, "
			+ "N81 = 3, "
			+ "N122 = 2, "
			+ "N80 = 800, "
			+ "N128 = 1, "
			+ "N125 = 60, "
			+ "N114 = 1, "
			+ "N129 = 1, "
			+ "N68 = 1, "
			+ "N40 = 1, "
			+ "N70 = 3, "
			+ "N41 = 1, "
			+ "T221 = '', "
			+ "N135 = 24, "
			+ "N136 = 24, "
			+ "N142 = 4294967295, "
			+ "N246 = 3, "
			+ "N247 = 99, "
			+ "N248 = 99, "
			+ "N249 = 99, "
			+ "N250 = 99, "
			+ "N251 = 3, "
			+ "N252 = 3, "
			+ "N253 = 3, "
			+ "N254 = 3, "
			+ "N256 = 3, "
			+ "N140 = 99, "
			+ "N141 = 99, "
			+ "N102 = 99, "
			+ "N103 = 99, "
			+ "N104 = 11, "
			+ "N145 = 11, "
			+ "N146 = 11, "
			+ "N147 = 11, "
			+ "N172 = 1, "
			+ "N173 = 1, "
			+ "N174 = 1, "
			+ "N175 = 1, "
			+ "N213 = 4, "
			+ "N207 = 16, "
			+ "N208 = 16, "
			+ "N205 = 16, "
			+ "N206 = 16, "

			+ "N240 = '',"
			+ "N241 = '',"
			+ "N192 = '', "
			+ "N242 = '',"
			+ "N195 = '', "
			+ "N47 = '', "
			+ "N48 = '', "
			+ "N193 = '', "
			+ "N194 = 5, "
			+ "N196 = 5, "
			+ "N133 = 255, "
			+ "N134 = 255, "
			+ "N189 ='', "
			+ "N190 ='', "
			+ "N191 = 60, "
			+ "N198 = 1000, "
			+ "N197 = 1, "

			+ "N401 = 9, "
			+ "N402 = 7, "
			+ "N403 = 2, "
			+ "N404 = 2, "
			+ "N405 = 2, "
			+ "N406 = 9, "
			+ "N407 = 1, "
			+ "N408 = 9, "
			+ "N409 = 2, "
			+ "N410 = 1, "
			+ "N411 = 9, "
			+ "N255 = 7, "
			+ "N413 = 9, "
			+ "N414 = 3, "
			+ "N771 = 3, "
			+ "N420 = 9, "
			+ "N421 = 7, "
			+ "N422 = 2, "
			+ "N423 = 2, "
			+ "N424 = 2, "

			+ "N430 = 9, "
			+ "N431 = 1, "
			+ "N432 = 9, "
			+ "N433 = 2, "
			+ "N434 = 1, "
			+ "N440 = 9, "
			+ "N441 = 7, "
			+ "N442 = 9, "
			+ "N443 = 3, "
			+ "N772 = 3, "
			+ "N444 = 9, "
			+ "N450 = 7, "
			+ "N451 = 2, "
			+ "N452 = 2, "
			+ "N453 = 2, "
			+ "N454 = 9, "
			+ "N455 = 1, "
			+ "N456 = 9, "
			+ "N457 = 2, "
			+ "N458 = 1, "
			+ "N459 = 9, "
			+ "N460 = 7, "
			+ "N461 = 9, "
			+ "N462 = 3, "
			+ "N773 = 3, "
			+ "N463 = 9, "
			+ "N464 = 7, "
			+ "N465 = 2, "
			+ "N466 = 2, "
			+ "N467 = 2, "
			+ "N468 = 9, "
			+ "N469 = 1, "
			+ "N470 = 9, "
			+ "N471 = 2, "
			+ "N472 = 1, "
			+ "N473 = 9, "
			+ "N474 = 7, "
			+ "N480 = 9, "
			+ "N481 = 3, "
			+ "N774 = 3, "
			+ "N482 = 9, "
			+ "N483 = 7, "
			+ "N484 = 2, "

			+ "N500 = 2, "
			+ "N501 = 2, "
			+ "N502 = 9, "
			+ "N503 = 1, "
			+ "N504 = 9, "
			+ "N505 = 2, "
			+ "N506 = 1, "
			+ "N507 = 9, "
			+ "N508 = 7, "
			+ "N509 = 9, "
			+ "N510 = 3, "
			+ "N780 = 3, "
			+ "N511 = 9, "
			+ "N512 = 7, "
			+ "N513 = 2, "
			+ "N514 = 2, "
			+ "N520 = 2, "
			+ "N521 = 9, "
			+ "N522 = 1, "
			+ "N523 = 9, "
			+ "N524 = 2, "
			+ "N530 = 1, "
			+ "N531 = 9, "
			+ "N532 = 7, "
			+ "N533 = 9, "
			+ "N534 = 3, "
			+ "N781 = 3, "
			+ "N540 = 9, "
			+ "N541 = 7, "
			+ "N542 = 2, "
			+ "N543 = 2, "
			+ "N544 = 2, "
			+ "N550 = 9, "
			+ "N551 = 1, "
			+ "N552 = 9, "
			+ "N553 = 2, "
			+ "N554 = 1, "
			+ "N560 = 9, "
			+ "N561 = 7, "
			+ "N562 = 9, "
			+ "N563 = 3, "
			+ "N782 = 3, "
			+ "N564 = 9, "
			+ "N570 = 7, "
			+ "N571 = 2, "
			+ "N572 = 2, "
			+ "N573 = 2, "
			+ "N574 = 9, "
			+ "N580 = 1, "
			+ "N581 = 9, "
			+ "N582 = 2, "
			+ "N583 = 1, "
			+ "N584 = 9, "
			+ "N600 = 7, "
			+ "N601 = 9, "
			+ "N602 = 3, "
			+ "N783 = 3"
			+ " WHERE Adresse = " + address;
		FastSQL.executeUpdate(query);
		}

	/**
	 * Same filter as updateVisualNotify, but for StatusNotify, and sent as a batch on a statement
	 * of its own.
	 */
	public static void updateVisualStatusNotify(int p_Notify, int p_Address)
		{
		String query;
		Statement stmt = FastSQL.getStatement();

		query = " UPDATE Visual SET "
			+ "StatusNotify = "
			+ Integer.toString(p_Notify)
			+ " WHERE Adresse = "
			+ Integer.toString(p_Address)
			+ " AND (User = '" + ReadIni.getUser() + "'"
			+ " OR User = 'AllUser')";

		sql.addBatch(stmt, query);
		sql.executeSQL(stmt);
		FastSQL.releaseStatement(stmt);
		}

	/**
	 * Liste des bases de données du serveur ayant une version valide
	 *
	 * @return database names in the server
	 */
	public static Object[] getDatabases()
		{
		Vector databases = new Vector();
		Statement stmt;
		ResultSet rs;
		ErrorMessage error;
		stmt = FastSQL.getStatement();
		try
			{
			rs = sql.getResultSet(stmt, "SHOW DATABASES");
			while (rs.next())
				{
				String s = rs.getString(1);
				if (is2Ignore(s) == false && testDbVersion(s))
					{
					databases.add(s);
					}
				}
			}
		catch (Exception e)
			{
			error = new ErrorMessage();
			error.setError(e, false);
			}
		FastSQL.releaseStatement(stmt);
		return databases.toArray();
		}

	/**
	 * Like getDatabases, but without the version test, so databases of any version can be chosen
	 * for deletion.
	 */
	public static Object[] getDatabasesForDelete()
		{
		Vector databases = new Vector();
		Statement stmt;
		ResultSet rs;
		ErrorMessage error;
		stmt = FastSQL.getStatement();
		try
			{
			rs = sql.getResultSet(stmt, "SHOW DATABASES");
			while (rs.next())
				{
				String s = rs.getString(1);
				if (is2Ignore(s) == false)
					{
					databases.add(s);
					}
				}
			}
		catch (Exception e)
			{
			error = new ErrorMessage();
			error.setError(e, false);
			}
		FastSQL.releaseStatement(stmt);
		return databases.toArray();
		}

	/**
	 * Return true if a name is in an array
	 *
	 * @param value value to test
	 * @return true if item is in the array
	 */
	private static boolean is2Ignore(String value)
		{
		String toIgnore[] =
			{"mysql", "test", "INFORMATION_SCHEMA", "PUBLIC", "PG_CATALOG", "performance_schema"
		};
		boolean ret = false;
		for (int i = 0; i < toIgnore.length; i++)
			{
			if (toIgnore[i].equalsIgnoreCase(value) == true)
				{
				ret = true;
				break;
				}
			}
		return ret;
		}

	/**
	 * Test if a database has the correct version
	 *
	 * @param dbName name of the database
	 * @return true if it is a good database version
	 */
	private static boolean testDbVersion(String dbName)
		{
		boolean ret = true;
		ResultSet rs;
		Statement stmt = null;
		double dbVersion = 0;
		try
			{
			stmt = FastSQL.getStatement();
			rs = stmt.executeQuery(new StringBuilder(" SELECT version FROM ")
														.append(dbName).append(".dbversion").toString()
			);
			if (rs.next())
				dbVersion = rs.getDouble("version");
			// A database without a dbversion row keeps 0 and fails, the same as one older than
			// 5.047003; an SQL error, for example a missing dbversion table, also gives false.
			if (dbVersion < 5.047003)
				ret = false;
			}
		catch (SQLException e)
			{
			ret = false;
			FastSQL.testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, false);
			}
		FastSQL.releaseStatement(stmt);
		return ret;
		}

	/**
	 * Create a firmware String Version format X.xx
	 *
	 * @param firmwareText hexadecimal parts of the version before and after the point
	 * @return the decimal version text
	 */
	private String formatFirmwareDecimal(String firmwareText)
		{
		String decimalText = "00";
		int integerValue = 0;
		String integerText;
		int decimalValue = 0;

		String firmware;
		if (firmwareText == null)
			{
			firmware = "0.00";
			}
		else
			{
			// Both parts are read as hex and the fraction is padded to two digits: 1.0A gives 1.10
			// and 2.5 gives 2.05. Text without a dot makes substring throw.
			integerText = firmwareText.substring(0, firmwareText.indexOf("."));
			decimalText = firmwareText.substring(firmwareText.indexOf(".") + 1, firmwareText.length());
			integerValue = Integer.parseInt(integerText, 16);
			decimalValue = Integer.parseInt(decimalText, 16);
			decimalText = Integer.toString(decimalValue);

			if (decimalText.length() == 1)
				{
				decimalText = "0" + decimalText;
				}
			}
		// The null branch also ends here, giving 0.00 from the initial values.
		firmware = Integer.toString(integerValue) + "." + decimalText;
		return firmware;
		}

	/**
	 * Return if a CSV file is already in a directory
	 *
	 * @param backupOrdner Directory in which the search is done
	 * @param fileName comparision String
	 * @return true if fileName exist.
	 */
	private boolean isAvailable(File backupOrdner, String fileName)
		{
		// True when the folder's .csv listing contains fileName, ignoring case; a folder that
		// cannot be listed counts as not containing it.
		String[] csvList;
		CsvFilenameFilter filter = new CsvFilenameFilter();
		filter.setBackupOrdner(backupOrdner);

		csvList = backupOrdner.list(filter);


		if (csvList != null)

			{
			for (int i = 0; i < csvList.length; i++)
				{
				if (csvList[i].equalsIgnoreCase(fileName))
					{
					return true;
					}
				}

			}
		return false;
		}

	/**
	 * Asking, if an existing file is to be replaced.
	 *
	 * @param backupOrdner Directory, where the file is located
	 * @param fileName File to test.
	 * @return the index of the selected option, 1 if the file does not exist
	 */
	private int isToUpdate(File backupOrdner, String fileName)
		{
		// Returns 1 without asking when the file is absent. Otherwise the dialog returns the index
		// of the chosen button, 0 to 3, or -1 when it is closed, which DbExportThread treats like
		// stop.
		int i = 1;
		String wo = backupOrdner.getPath();
		String frage = ReadIni.getText(1032, new String[]
				{
				wo + File.separator + fileName
		});

		Object[] options =
			{ReadIni.getText(1014), ReadIni.getText(1017), ReadIni.getText(8), ReadIni.getText(1016)};

		if (isAvailable(backupOrdner, fileName))
			i = JOptionPane.showOptionDialog(
					JOptionPane.getRootFrame(), frage,
					ReadIni.getText(901), JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE,
					null, options, options[3]);

		return i;
		}

	/**
	 * Starts the export thread and returns at once; the caller does not wait, and the thread
	 * reports the outcome in a dialog.
	 */
	public void exportAllTables(String backupPath, int exportArt, int showingMessage, boolean OnlyUser)
		{
		DbExportThread dbExportThread = new DbExportThread(backupPath, exportArt, showingMessage, OnlyUser);
		dbExportThread.start();
		dbExportThread = null;
		}

    /**
     * These column names are removed only from the JSON export of the parameter table.
     */
    private String[] parameter2Ignore = { "NAME", "LON", "COMPUTER", "STATUSPAR", "STATUSIO", "STANDARD", "RS232", "CCSOFT" };

    /**
     * Runs importDevice2Db for one door off the event thread with a 48-step monitor, then resets
     * the shared monitor and progress and requests fresh status parameters.
     */
    public class DeviceImportThread extends Thread {
        private int counter = 48 ;
        private DoorDeviceAddress door;
        
        public DeviceImportThread(DoorDeviceAddress p_door){
            door = p_door;
        }
        
        public void run() {
        
            // This monitor uses a shorter popup delay than the full database import.
            progressMonitor = new MyProgressMonitor(JOptionPane .getRootFrame(), ReadIni.getText(1644), ".....", 0, counter);
            progressMonitor.setMillisToDecideToPopup(5);
            progressMonitor.setStringPainted(false);
            
            importDevice2Db(door);
            
            progressMonitor.close();
            progressMonitor = null;
            progress = 0;
            
            ViewDoorStatus.setFetchStatusParameter(true);
            ViewDoorStatus.startUpdateStatus();
            
            String msg = null;
        }
    }

    public void importDeviceData(DoorDeviceAddress door) {
        DeviceImportThread dit = new DeviceImportThread(door);
        dit.start();
    }

    /**
     * Starts the per-device JSON export in its own thread and returns immediately.
     */
    public void exportDeviceData(String backupPath, int exportArt, int showingMessage, DoorDeviceAddress door) {
        ExportDevice exportDevice = new ExportDevice(backupPath, exportArt, showingMessage, door);
        exportDevice.start();
        
        exportDevice = null;
    }
    
    /**
     * Writes one JSON file per table in items, holding only the rows of one door, in the layout
     * that loadTableFormDeviceFile reads back: deviceTyp, lizenz, tableKey, and data as rows of
     * [column, value] pairs.
     */
    public class ExportDevice extends java.lang.Thread {
        private String fileName;
        private String tableName;
        private String backupPath;
        private int exportArt;
        private File backupOrdner;
        /**
         * Result of the last table written: 1 for success and -1 for failure; the final dialog is
         * chosen from it.
         */
        private int ret = -1;
        private ProgressCounter pc;
        private int showingMessage = 0;
        private int deviceType = 0;
        private DoorDeviceAddress door;
        
        public ExportDevice(String backupPath, int exportArt, int showingMessage, DoorDeviceAddress p_door){
            this.backupPath = backupPath;
            this.exportArt = exportArt;
            this.showingMessage = showingMessage;
            backupOrdner = new File(backupPath );
            setName("ExportDevice");
            door = p_door;
        }
        
        public void run() {
            ret = 0;
            if (backupOrdner.exists() == false) {
                ret = -1;
            }
            
            try {
                for (int i = 0; i < items.length; i++) {
                    tableName = items[i].tabeleName;
                    fileName = tableName + ".json";
                    
                    // When exportArt is non-zero, isToUpdate decides for each file. Once it
                    // returns 0, later files are no longer asked about. A result of 2 skips the
                    // file, 3 stops the whole export, and 1 or 0 deletes the old file and writes
                    // it again.
                    if(exportArt != 0)
                        exportArt = isToUpdate(backupOrdner, fileName);
                    
                    if(exportArt == 2) {
                        continue;
                    }
                    
                    if(exportArt == 3) {
                        ret = 0;
                        break;
                    }
                    
                    if(exportArt == 1 || exportArt == 0) {

                        File file = new File(backupOrdner, fileName);
                        file.delete();

                        // The progress counter is only created for modes 0 and 1. The call to
                        // stopCounter below relies on one existing.
                        pc = new ProgressCounter(500);
                    }
                    
                    ret = writeTable(tableName, fileName, door, i);
                    pc.stopCounter();
                }
                
            } catch (Exception e) {
                ErrorMessage error = new ErrorMessage();
                error.setError(e, true);
                ret = -1;
            }
            
            // ret holds the result of the last table written. The success message appears only
            // when showingMessage is 1, and an error message appears for any negative result.
            if(ret > 0 && showingMessage == 1){
                String text = ReadIni.getText(1022, new String[]{ backupPath });
                JOptionPane.showMessageDialog(null, text, ReadIni.getText(1019), JOptionPane.INFORMATION_MESSAGE);
            }else
                 if(ret < 0){
                     String text = ReadIni.getText(9262, new String[]{ backupPath });
                     JOptionPane.showMessageDialog(null, text, ReadIni.getText(19), JOptionPane.ERROR_MESSAGE);
                 }
        }
        
        /**
         * Builds the whole file in a StringBuffer and writes it at the end. Column names come from
         * SHOW COLUMNS and are upper-cased by getColArray, so a pair looks like ["ADRESSE", "12"];
         * the importer compares names ignoring case.
         */
        private int writeTable(String tableName, String fileName, DoorDeviceAddress door, int index ) {
            int ret = 1;
            Object colNames[] = null;
            Object data[] = null;
            Statement stmt = sql.getStatement();
            ResultSet rs = null;
            StringBuffer sb = new StringBuffer();
            
            String query = "Show Columns from " + tableName;
            
            String tableKey = items[index].key;
            
            try {
                // The file is written as UTF-8. The CSV export uses FileWriter with the platform
                // default encoding instead.
                BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(backupOrdner.getPath() + File.separator + fileName ), "UTF-8"));
                
                rs = sql.getResultSet(stmt, query);
                colNames = getColArray(rs, 1);
                sb.append("{\n");
                sb.append("\"dataVersion\": \"002\",\n");
                sb.append("\"deviceTyp\": \"" + door.getGK() + "\",\n");
                // The door must have a licence here; a null licence ends this table through the
                // generic catch with -1.
                sb.append("\"lizenz\": \"" + door.getLizenz().getDbString() + "\",\n");
                sb.append("\"tableKey\": \"" + tableKey + "\",\n");
                
                sb.append("\"data\": [\n");

                // Only the rows whose key column equals this door's address are exported, so each
                // file holds one device's data.
                query = "SELECT * FROM " + tableName + " WHERE " + tableKey + " =" + door.getAddressInt();
                rs = sql.getResultSet(stmt, query);
                
                String str = null;
                while (rs.next()) {
                    sb.append("[\n");
                    data = getRowString(rs, colNames.length);
                    for (int i = 0; i < data.length; i++) {
                        // Columns are dropped only for the "parameter" table, and only those named
                        // in parameter2Ignore, ignoring case.
                        if(is2Ignore(tableName, (String) colNames[i]) == false){
                            str = (String)data[i];
                            // Double quotes inside a value are backslash-escaped so the JSON
                            // string stays intact. Commas were already replaced by <2C> in
                            // getRowString.
                            str = str.replace ( "\""   , "\\\"" );
                            sb.append( "[\"" + colNames[i] + "\", \"" + str + "\"],\n");
                        }
                    }
                    // Each field line ends in "],\n". Deleting the character two from the end
                    // removes that last comma so the row array closes cleanly.
                    sb.deleteCharAt(sb.length() - 2);
                    sb.append("],");
                }
                // This removes the comma after the last row. With no rows, it removes the newline
                // after "data": [ instead, which yields an empty data array.
                sb.deleteCharAt(sb.length() - 1);
                sb.append("]\n}");
                out.write(sb.toString());
                out.close();
                
            } catch (SQLException e) {
                sql.testDatabaseLost(e);
                ErrorMessage error = new ErrorMessage();
                error.setError(e, true);
                ret = -1;
            } catch (Exception e) {
                ErrorMessage error = new ErrorMessage();
                error.setError(e, true);
                ret = -1;
            }
           
            sql.releaseStatement(stmt);
            return ret;
        }
        
        /**
         * True only for parameter-table columns listed in parameter2Ignore, compared ignoring
         * case.
         */
        private boolean is2Ignore(String tableName, String colName){
            boolean ret  = false;
            if(tableName.equalsIgnoreCase("parameter")){
                for (int i = 0; i < parameter2Ignore.length; i++) {
                    if(parameter2Ignore[i].equalsIgnoreCase(colName))
                        ret =  true;
                }
                return ret;
            }
            return ret;
        }
        
        /**
         * Reads the first colsCounter columns of the current row as text; returns null on an SQL
         * error.
         */
        private String[] getRowString(ResultSet rs, int colsCounter) {
            String value;
            ArrayList<String> arrayList = new ArrayList<String>();
            
            try {
                for (int i = 1; i <= colsCounter; i++) {
                    value = rs.getString(i);
                    // A SQL NULL is written as the text "null" inside quotes, not as a JSON null.
                    // The CSV export uses \N instead.
                    if (value == null)
                        value = "null";
                    // Commas are replaced by <2C> in both exports. Whatever reads these files back
                    // has to reverse that replacement.
                    value = value.replaceAll(",", "<2C>");
                    arrayList.add(value);
                }
            } catch (SQLException e) {
                sql.testDatabaseLost(e);
                ErrorMessage error = new ErrorMessage();
                error.setError(e, true);
                return null;
            }
            
            return arrayList.toArray(new String[0]);
        }
    }
    
    
    /**
     * Writes either every table as CSV or, in user mode, the server's non-system users and their
     * grants as two .sql files; importFiles2Tables and importUser read these back.
     */
    class DbExportThread extends Thread {
        private Object[] tableNames;
        private String fileName;
        private String tableName;
        private String backupPath;
        private int exportArt;
        private File backupOrdner;
        private int ret = -1;
        private ProgressCounter pc;
        private int showingMessage = 0;
        private boolean OnlyUser = false;
        
        public DbExportThread(String backupPath, int exportArt, int showingMessage, boolean OnlyUser){
            this.backupPath = backupPath;
            this.exportArt = exportArt;
            this.showingMessage = showingMessage;
            this.OnlyUser = OnlyUser;
            backupOrdner = new File(backupPath );
            setName("DbExportThread");
        }
        
        public void run() {
            ret = 0;
            if (backupOrdner.exists() == false) {
                ret = -1;
            }
            
            try {
                
                if(OnlyUser){
                    Statement stmt = sql.getStatement();
                    ResultSet rs1 = null;
                    ResultSet rs2 = null;
                    
                    String filename = "";
                    
                    // The file names depend on the database type: 1 gives the mysql.* names and 4
                    // gives the mariadb.* names.
                    if( FastSQL.getDbTyp() == 1)
                        filename = "mysql.user.sql";
                    else if( FastSQL.getDbTyp() == 4)
                        filename = "mariadb.user.sql";
                    
                    ArrayList<String> users = new ArrayList<String>();

                    // Built-in and system accounts are excluded, so only application users are
                    // exported.
                    String query = "SELECT User, Host FROM mysql.user WHERE User != 'root' AND User != 'mariadb.sys' AND User != 'Administrator' AND User != 'Communication' AND User != 'Configurator';";
                    rs1 = sql.getResultSet(stmt, query);

                    BufferedWriter out1 = new BufferedWriter(new FileWriter(backupOrdner.getPath() + File.separator + filename));

                    // Each written line looks like 'bob'@'%', the form that importUser splits at
                    // @.
                    while (rs1.next()) {
                        String u = rs1.getString("User");
                        String h = rs1.getString("Host");
                        // User and host are each quoted with quoteMySqlString. The same user@host
                        // string is reused below in SHOW GRANTS FOR.
                        String t = quoteMySqlString(u) + "@" + quoteMySqlString(h);
                        users.add(t);
                        out1.write(t);
                        out1.newLine();
                    }
                    if(rs1 != null){
                        rs1.close();
                    }
                    out1.close();

                    if( FastSQL.getDbTyp() == 1)
                        filename = "mysql.user_rights.sql";
                    else if( FastSQL.getDbTyp() == 4)
                        filename = "mariadb.user_rights.sql";
                    
                    BufferedWriter out2 = new BufferedWriter(new FileWriter(backupOrdner.getPath() + File.separator + filename));
                    
                    for (int i = 0; i < users.size(); i++) {
                        // Each user can return several grant lines, and each one is written on its
                        // own line.
                        rs2 = sql.getResultSet(stmt,"SHOW GRANTS FOR " + users.get(i));
                        while (rs2.next()) {
                            String g = rs2.getString(1);
                            // replace the database name in the grant with a placeholder
                            if(g.contains("ON `")){
                                // The first backtick pair in the grant has its contents replaced
                                // with [DB]. For example, ON `tms`.* becomes ON `[DB]`.*, so the
                                // grants can be restored into a database with a different name.
                                int start = g.indexOf("`");
                                int end = g.indexOf("`", start+1);
                                String t1 = g.substring(0, start+1);
                                String t2 = g.substring(end, g.length());
                                String t = t1 + "[DB]" + t2;
                                g = t;
                            }
                            out2.write(g);
                            out2.newLine();
                        }
                        if(rs2 != null){
                            rs2.close();
                        }
                    }
                    out2.close();
                    ret = 1;
                }else{
                    // Table names come upper-cased from getColArray, so files are named like
                    // PARAMETER.csv, which is the name testDBVersion opens.
                    tableNames = getTableNames();
                    for (int i = 0; i < tableNames.length; i++) {
                        tableName = (String) tableNames[i];
                        fileName = tableName + ".csv";
                        
                        if(exportArt != 0)
                            exportArt = isToUpdate(backupOrdner, fileName);
                        
                        if(exportArt == 2) {
                            continue;
                        }
                        
                        // In the CSV export, a result of -1 from isToUpdate also stops the export
                        // quietly, with ret set to 0.
                        if(exportArt == 3 || exportArt == -1) {
                            ret = 0;
                            break;
                        }
                        
                        if(exportArt == 1 | exportArt == 0) {
                            File file = new File(backupOrdner, fileName);
                            file.delete();
                            pc = new ProgressCounter(500);
                        }
                        // The monitor table is never written.
                        if(tableName.equalsIgnoreCase("monitor") == false){
                            ret = writeTable(tableName, fileName);
                            pc.stopCounter();
                        }
                    }
                }
                
            } catch (Exception e) {
                ErrorMessage error = new ErrorMessage();
                error.setError(e, true);
                ret = -1;
            }
            
            if(ret > 0 && showingMessage == 1){
                String text = ReadIni.getText(1022, new String[]{ backupPath });
                JOptionPane.showMessageDialog(null, text, ReadIni.getText(1019), JOptionPane.INFORMATION_MESSAGE);
            }else
                 if(ret < 0){
                     String text = ReadIni.getText(9262, new String[]{ backupPath });
                     JOptionPane.showMessageDialog(null, text, ReadIni.getText(19), JOptionPane.ERROR_MESSAGE);
                 }
        }
        
        
        /**
         * Writes one CSV file: a header of column names, then one line per row, with commas inside
         * values written as <2C> and SQL NULL written as \N, both of which getValuesString turns
         * back on import.
         */
        private int writeTable(String tableName, String fileName) {
            int ret = 1;
            Object colNames[] = null;
            Statement stmt = sql.getStatement();
            ResultSet rs = null;
            StringBuffer buffer = new StringBuffer(500);
            
            String query = "Show Columns from " + tableName;
            
            try {
                BufferedWriter out = new BufferedWriter(new FileWriter(backupOrdner.getPath() + File.separator + fileName ));
                
                rs = sql.getResultSet(stmt, query);
                colNames = getColArray(rs, 1);
                
                // The first line of the CSV holds the column names from SHOW COLUMNS. Every data
                // line follows the same column order.
                out.write(arrayToString(colNames, colNames.length, buffer));
                out.newLine();
                
                query = "SELECT * FROM " + tableName;
                rs = sql.getResultSet(stmt, query);
                while (rs.next()) {
                    out.write(getRowString(rs, colNames.length, buffer));
                    out.newLine();
                }
                out.close();
                
            } catch (SQLException e) {
                sql.testDatabaseLost(e);
                ErrorMessage error = new ErrorMessage();
                error.setError(e, true);
                ret = -1;
            } catch (Exception e) {
                ErrorMessage error = new ErrorMessage();
                error.setError(e, true);
                ret = -1;
            }
           
            sql.releaseStatement(stmt);
            return ret;
        }
        
        private String arrayToString(Object[] column, int counter, StringBuffer text){
            // The shared buffer is cleared before each use, because the same StringBuffer is
            // reused for the header and for every row.
            text.delete(0, text.length());
            
            for (int i = 0; i < counter; i++) {
                text.append( column[i] );
                if(i != counter-1)
                    text.append( "," );
            }
            return text.toString();
        } 
        
        private String getRowString(ResultSet rs, int colsCounter, StringBuffer buf) {
            String value;
            
            try {
                buf.delete(0, buf.length());
                
                for (int i = 1; i <= colsCounter; i++) {
                    value = rs.getString(i);
                    if (value == null)
                        value = "\\N";
                    value = value.replaceAll(",", "<2C>");
                    buf.append(value);
                    // A comma separator is added between values only, never after the last one.
                    if(i != colsCounter)
                        buf.append( "," );
                }
            } catch (SQLException e) {
                sql.testDatabaseLost(e);
                ErrorMessage error = new ErrorMessage();
                error.setError(e, true);
                return null;
            }
            
            return buf.toString();
        }
    }
    
    public static void removeUser4Db(String user, String db){
        Statement stmt = sql.getStatement();
        
        if(sql.isH2Db())
            sql.addBatch(stmt, "REVOKE ALL ON " + quoteH2Identifier(db) + ".USER FROM " + quoteH2Identifier(user));
        else{
            // Backslashes are doubled before quotes are doubled. For example, O'Neil becomes
            // O''Neil inside the single quotes.
            String safeUser = user.replace("\\", "\\\\").replace("'", "''");
            String safeDb = db.replace("\\", "\\\\").replace("'", "''");
            sql.addBatch(stmt, " DELETE FROM mysql.db WHERE User = '" +  safeUser + "'"+
                       " AND db = '" +  safeDb  + "'");
            sql.addBatch(stmt, " DELETE FROM mysql.tables_priv WHERE User = '" +  safeUser + "'"+
                       " AND db ='" +  safeDb +  "'");
            // Deleting directly from mysql.db and mysql.tables_priv has no effect on the running
            // server until the privileges are flushed.
            sql.addBatch(stmt, "flush privileges");
        }
        sql.executeSQL(stmt);
        
        sql.releaseStatement(stmt);
    }
    
    /**
     * Quotes an H2 identifier, upper-cased with the default locale and with inner double quotes
     * doubled; tms becomes "TMS".
     */
    private static String quoteH2Identifier(String name){
        return "\"" + name.toUpperCase().replace("\"", "\"\"") + "\"";
    }
    
    private static String quoteMySqlString(String value){
        // This produces a single-quoted MySQL literal. For example, a\b becomes 'a\\b'.
        return "'" + value.replace("\\", "\\\\").replace("'", "''") + "'";
    }
    
    public static boolean isDb4UserAvailable(String user){
        // The result starts as true and the count starts at 1. It is false only when the query
        // returns a count of exactly 0, so a SQL error or a missing row still reports true.
        boolean ret = true;
        int number = 1;
        Statement stmt = sql.getStatement();
        ResultSet rs = null;
        
        try {
            String query;
            if(sql.isH2Db()){
                // H2 stores grantees in uppercase, so the user name is uppercased before it is
                // compared.
                query = " SELECT COUNT(TABLE_SCHEMA) as counter FROM INFORMATION_SCHEMA.RIGHTS WHERE GRANTEE = '" + user.toUpperCase().replace("'", "''") + "'";
            }else{
                query = " SELECT COUNT(Db) as counter FROM mysql.db  WHERE User = '" +  user.replace("\\", "\\\\").replace("'", "''") + "'";
            }
            rs = sql.getResultSet(stmt, query);
            if (rs.next()) {
                number = rs.getInt("counter");
            }
            if(number == 0)
                ret = false;
                    
        } catch (SQLException e) {
            sql.testDatabaseLost(e);
            ErrorMessage error = new ErrorMessage();
            error.setError(e, true);
        }
        
        sql.releaseStatement(stmt);
        return ret;
    }
    
    /**
     * Lists the tables of the current database, upper-cased; returns null when the query fails.
     */
    private static Object[] getTableNames() {
        Statement stmt = sql.getStatement();
        ResultSet rs = null;
        Object[] tableNames = null;
        
        try {
            String query = "Show Tables from " + sql.getDb();
            rs = sql.getResultSet(stmt, query);
            tableNames = getColArray(rs, 1);
        } catch (SQLException e) {
            sql.testDatabaseLost(e);
            ErrorMessage error = new ErrorMessage();
            error.setError(e, true);
        }
        sql.releaseStatement(stmt);
        return tableNames;
    }

    /**
     * Lists the column names of one table, upper-cased; returns null on an SQL error.
     */
    public static Object[] getTableColumns(String tableName) {
        Statement stmt = sql.getStatement();
        ResultSet rs = null;
        Object[] tableNames = null;
        
        try {
            String query = "SHOW COLUMNS FROM " + tableName + " FROM " + sql.getDb();
            rs = sql.getResultSet(stmt, query);
            tableNames = getColArray(rs, 1);
        } catch (SQLException e) {
            sql.testDatabaseLost(e);
            ErrorMessage error = new ErrorMessage();
            error.setError(e, true);
        }
        
        sql.releaseStatement(stmt);
        return tableNames;
    }

    public static Object[] getAllWeekPlansList() {
        ResultSet rs = null;
        ArrayList<String> ar = new ArrayList<String>();

        Statement stmt = sql.getStatement();

        try {
            // Only plans with ID 0 are listed. Each entry has the form "WeekID  WeekDescription",
            // with two spaces between the parts.
            String query = "SELECT WeekID, WeekDescription FROM WeekPlans WHERE ID = 0";
            rs = sql.getResultSet(stmt, query);

            while (rs.next()) {
                ar.add(rs.getString("WeekID") + "  " + rs.getString("WeekDescription"));
            }

        } catch (SQLException e) {
            sql.testDatabaseLost(e);
            ErrorMessage error = new ErrorMessage();
            error.setError(e, true);
        }

        sql.releaseStatement(stmt);
        return ar.toArray();
    }
    
    /**
     * Joins the table's column names with commas into an insert list, with the Address column
     * prefixed by the table name. For description with columns ADDRESS and TEXT the result is
     * description.ADDRESS,TEXT. A table with no columns makes the final substring throw.
     */
    public String getFieldsForInsert(String tableName) {
        Object fields[] = getTableColumns(tableName);
        StringBuffer ret = new StringBuffer(500);

        for (int i = 0; i < fields.length; i++) {
            // The Address column is written qualified as tableName.Address, and all other columns
            // are unqualified. The final trailing comma is cut off by the substring below.
            if (((String) fields[i]).equalsIgnoreCase("Address"))
                ret.append(tableName + "." + fields[i] + ",");
            else
                ret.append(fields[i] + ",");
        }

        return ret.substring(0, ret.length() - 1);
    }

    private Object[] getTableRow(String query, int colsCounter) {
        Statement stmt = sql.getStatement();
        ResultSet rs = null;
        ArrayList<String> rowData = new ArrayList<String>();

        try {
            rs = sql.getResultSet(stmt, query);
            // Only the first row is read. With no row or an SQL error, the result is an empty
            // array.
            if (rs.next()) {
                for (int i = 1; i <= colsCounter; i++) 
                    rowData.add( rs.getString(i) );
            }

        } catch (SQLException e) {
            sql.testDatabaseLost(e);
            ErrorMessage error = new ErrorMessage();
            error.setError(e, true);
        }

        sql.releaseStatement(stmt);
        return rowData.toArray();
    }

    public static String getCommandName(int address, String p_command) {
        String ret = "";

        // The command is matched against one bit per button: button 1 is on at 0x100 and off at
        // 0x1000, and each later button doubles both. For example, button 3 is on at 0x400 and off
        // at 0x4000. Only an exact single-bit value matches. Any other command, or no row for the
        // address, returns the empty string.
        int command = Tools.getIntAt(p_command);
        Statement stmt = sql.getStatement();
        ResultSet rs = null;
        int[] ioOutputsOn = { 4400, 4401, 4402, 4403 };
        int[] ioOutputsOff = { 4404, 4405, 4406, 4407 };
        int cmd_on = 0x100;
        int cmd_off = 0x1000;

        try {
            String query = " SELECT TextButton1, TextButton2, TextButton3, TextButton4  FROM doorpanel_param WHERE Address = "+
                           address;
            rs = sql.getResultSet(stmt, query);

            // The loop shifts both masks left once per button. When a match is found, it breaks,
            // so only the first matching button's text is used.
            if (rs.next()) {
                // each button has its own on/off command bit
                for (int i = 1; i <= 4; i++) {
                    if (command == cmd_on) {
                        ret = rs.getString(i);
                        // An empty button text falls back to the default output name for that
                        // button index. A non-empty text gets the on or off suffix from the text
                        // table.
                        if (ret.isEmpty()) {
                            ret = ReadIni.getText(ioOutputsOn[i - 1]);
                            break;
                        }
                        ret = rs.getString(i) + " " + ReadIni.getText(1003);
                        break;
                    } else if (command == cmd_off) {
                        ret = rs.getString(i);
                        if (ret.isEmpty()) {
                            ret = ReadIni.getText(ioOutputsOff[i - 1]);
                            break;
                        }
                        ret = rs.getString(i) + " " + ReadIni.getText(1004);
                        break;
                    } else {
                        cmd_on <<= 1;
                        cmd_off <<= 1;
                    }
                }
            }
        } catch (SQLException e) {
            sql.testDatabaseLost(e);
            ErrorMessage error = new ErrorMessage();
            error.setError(e, true);
        }
        sql.releaseStatement(stmt);

        return ret;
    }

  /**
   * Checks the command against N138, N139, N198 and N199 in that order: each column that holds 107
   * is tied to one command bit, bits 0 to 3. Command 2 with N139 = 107 returns true. No parameter
   * row or no match gives false.
   */
  public static boolean isCommandOff4SnivtVar(int address, String p_command){
    boolean ret = false;
    int COMMAND_SMOKE = 107;
    int command = Tools.getIntAt(p_command);
    Statement stmt = FastSQL.getStatement();
    ResultSet rs = null;
    int mask = 1;
    try{
      String query = "SELECT N138, N139, N198, N199 FROM parameter  WHERE Adresse = " + address;
      rs = sql.getResultSet(stmt, query);
      if (rs.next()){
        // each of the four columns belongs to one bit of the command, starting at bit 0
        for (int i=1; i<=4; i++){
          if (rs.getInt(i) == COMMAND_SMOKE && (command & mask) != 0){
            ret = true;
            break;
          }
          mask <<= 1;
        }
      }
    }
    catch (SQLException e){
      FastSQL.testDatabaseLost(e);
      ErrorMessage error = new ErrorMessage();
      error.setError(e, true);
    }
    FastSQL.releaseStatement(stmt);
    return ret;
  }

  /**
   * Same test using bits 4 to 7: command 0x20 with N139 = 107 returns true.
   */
  public static boolean isCommandOn4SnivtVar(int address, String p_command){
    boolean ret = false;
    int COMMAND_SMOKE = 107;
    int command = Tools.getIntAt(p_command);
    Statement stmt = FastSQL.getStatement();
    ResultSet rs = null;
    int mask = 16;
    try{
      String query = "SELECT N138, N139, N198, N199 FROM parameter  WHERE Adresse = " + address;
      rs = sql.getResultSet(stmt, query);
      if (rs.next()){
        // each of the four columns belongs to one bit of the command, starting at bit 4
        for (int i=1; i<=4; i++){
          if (rs.getInt(i) == COMMAND_SMOKE && (command & mask) != 0){
            ret = true;
            break;
          }
          mask <<= 1;
        }
      }
    }
    catch (SQLException e){
      FastSQL.testDatabaseLost(e);
      ErrorMessage error = new ErrorMessage();
      error.setError(e, true);
    }
    FastSQL.releaseStatement(stmt);
    return ret;
  }

  /**
   * Joins the first counter entries with commas and no trailing comma; [A, B, C] with counter 2
   * gives A,B.
   */
  private String arrayToString(Object array[], int counter){
    StringBuffer text = new StringBuffer(500);
    for (int i=0; i<counter; i++){
      text.append(array[i]);
      if (i != counter-1)
        text.append(",");
    }
    return text.toString();
  }

  /**
   * Reads one column of every remaining row into an array, upper-casing each value; returns null
   * on an SQL error.
   */
  private static Object[] getColArray(ResultSet rs, int colIndex){
    // wandelt eine Spalte aus einem ResultSet in ein Array um
    ArrayList<String> arrayList = null;
    try{
      arrayList = new ArrayList<String>(100);
      while (rs.next()){
        arrayList.add(rs.getString(colIndex).toUpperCase());
      }
    }
    catch (SQLException e){
      FastSQL.testDatabaseLost(e);
      ErrorMessage error = new ErrorMessage();
      error.setError(e, true);
      return null;
    }
    return arrayList.toArray();
  }
  /**
   * Writes one element per line to fileName, each cast to String; errors are reported.
   */
  public void writeArray(Object array[], String fileName){
    try{
      BufferedWriter out = new BufferedWriter(new FileWriter(fileName));
      for (int i=0; i<array.length; i++){
        out.write((String)array[i]);
        out.newLine();
      }
      out.close();
    }
    catch (Exception e) {
      ErrorMessage error = new ErrorMessage();
      error.setError(e, true);
    }
  }
  /**
   * Loads one CSV file with a header into its table. The first line is the column list, and its
   * comma count is what every data line must match. Each matching line becomes one INSERT with
   * values from getValuesString. A data line with the wrong count is logged and stops this file,
   * except in the description table. A failed INSERT is logged with its line number and the rest
   * still load.
   */
  private boolean loadTableFormFile(String whereFrom, String fileName){
    boolean ret = true;
    String namesLine = null;
    String line = null;
    String str = "";
    String query = null;
    String tableName = null;
    int nameCol = 0;
    int dataCol = 0;

    try{
      tableName = fileName.substring(0, fileName.length()-4);
      BufferedReader in = new BufferedReader(new FileReader(
          whereFrom+File.separator+fileName));
      if ((line = in.readLine()) != null){
        namesLine = line;
        nameCol = coutColumn(namesLine);
      }
      else{ret = false;}

      int lineNumber = 2;
      while ((line = in.readLine()) != null){
        // str collects one record: it is cleared after each insert, and otherwise the next line is
        // appended to it.
        str += line;
        dataCol = coutColumn(str);
        tableName.equalsIgnoreCase("user");
        // For description a short line is kept and the next line is appended to it until the
        // joined text has as many commas as the header; lines are joined without a line break.
        // With a header of two commas, lines 'a,b' and ',c' join into 'a,b,c'.
        if (tableName.equalsIgnoreCase("description") &&
                 (dataCol != nameCol))
          continue;
        else if(dataCol != nameCol){
          ErrorMessage error = new ErrorMessage();
          error.setLog(ReadIni.getText(1631, new String[]{fileName, str}));
          ret = false;
          break;
        }

        // The second field of each communication line is the computer name, kept in newTPG for the
        // remapping question after the import.
        if(tableName.equalsIgnoreCase("communication")) {
          String[] s = str.split(",");
          newTPG.add(s[1]);
        }
        // The header is used unchanged as the column list, so the CSV header must name existing
        // columns.
        query = "INSERT INTO " + tableName +" (" +
                namesLine + ")" + " VALUES(" +
                getValuesString(str) + ")";
        if (FastSQL.executeUpdate(query) < 0){
          ErrorMessage error = new ErrorMessage();
          error.setLog(ReadIni.getText(1631, new String[]{fileName, Integer.toString(lineNumber)}));
          ret = false;
        }
        str = "";
        lineNumber++;
      }
      in.close();
    }
    catch(Exception e){
      ErrorMessage error = new ErrorMessage();
      error.setError(e,false);
      ret = false;
    }
    return ret;
  }

  /**
   * Counts commas, not fields: 'a,b,c' gives 2. Header and data lines are both counted this way,
   * so the comparison is like for like.
   */
  private int coutColumn(String str) {
    int col = 0;
    int index = 0;

    while ((index = str.indexOf(",")) >= 0) {
      str = str.substring(index + 1);
      col ++;
    }
    return col;
  }

  /**
   * Loads a CSV file without a header from an old dump. The column list is the first n columns of
   * the live table, where n is the number of fields on the first line, and every line, the first
   * included, is written with REPLACE INTO. Failed statements are not checked; only an exception
   * makes the result false.
   */
  private boolean loadTableFormFileV2(String whereFrom, String fileName){
    boolean ret = true;
    String colNames = null;
    String line = null;
    String query = null;
    String tableName = null;
    StringBuffer param = new StringBuffer(500);

    try {
      tableName = fileName.substring(0, fileName.length() - 4);

      BufferedReader in = new BufferedReader(new FileReader(
          whereFrom + File.separator + fileName));
      if ( (line = in.readLine()) != null) {
        colNames = getColNames(tableName, getValuesCounter(line));
        do {
          query = "REPLACE INTO " + tableName + " (" +
                  colNames + ")" + " VALUES(" +
                  getValuesString(line) + ")";

          FastSQL.executeUpdate(query);
          param.delete(0, param.length());
        }
        while ( (line = in.readLine()) != null);
      }
      in.close();
    }
    catch (Exception e) {
      ErrorMessage error = new ErrorMessage();
      error.setError(e, true);
      ret = false;
    }
    return ret;
  }

  /**
   * Counts fields as commas plus one: 'a,b,' gives 3 and an empty line gives 1.
   */
  private int getValuesCounter(String line){
    int counter = 0;
    int start = 0;
    int ende = 0;

    while (true) {
      ende = line.indexOf(",", start);
      if (ende < 0) {
        counter++;
        break;
      }
      counter++;
      start = ende + 1;
    }
    return counter;
  }

  /**
   * Turns one CSV line into an SQL value list. Fields are split at commas, <2C> is turned back
   * into a comma, \N becomes null, and every other field is escaped and single-quoted.
   * 5,,\N,a<2C>b gives '5','',null,'a,b'. A trailing comma yields a final empty ''.
   */
  private String getValuesString(String line) {
    StringBuffer from = new StringBuffer(line);
    StringBuffer to = new StringBuffer(500);
    String string = null;
    int start = 0;
    int ende = 0;

    while (true) {
      ende = from.indexOf(",", start);
      if (ende < 0) {
        string = start == from.length() ? "" :
            from.substring(start, from.length());
        string = string.replaceAll("<2C>", ",");
        if (string.equals("\\N"))
          to.append("null");
        else
          to.append("'" + escapeLiteral(string) + "'");
        break;
      }
      string = start==ende ? "" : from.substring(start, ende);
      string = string.replaceAll("<2C>", ",");
      if (string.equals("\\N"))
        to.append("null,");
      else
        to.append("'" + escapeLiteral(string) + "',");
      start = ende + 1;
    }
    return to.toString();
  }

  /**
   * Stores the window position in the current user's row.
   */
  public static void putFrameLocation(Point point){
    Statement stmt = FastSQL.getStatement();
    String query = "UPDATE user Set FrameX = " + point.x + ",FrameY = "
        + point.y
        + " WHERE Name = '"
        + ReadIni.getUser() + "'";
    FastSQL.executeUpdate(query);
    FastSQL.releaseStatement(stmt);
  }

  /**
   * True when the point lies inside the bounds of any screen device, so on a multi-monitor setup a
   * point on any of them counts.
   */
  public static boolean isLocationInScreenBounds(Point location){
	  GraphicsEnvironment graphicsEnvironment = GraphicsEnvironment.getLocalGraphicsEnvironment();
  	GraphicsDevice[] graphicsDevices = graphicsEnvironment.getScreenDevices();

  	Rectangle graphicsConfigurationBounds = new Rectangle();

  	for (int j = 0; j < graphicsDevices.length; j++) {
		  	GraphicsDevice graphicsDevice = graphicsDevices[j];
		  	graphicsConfigurationBounds.setRect(graphicsDevice.getDefaultConfiguration().getBounds());
		  	graphicsConfigurationBounds.setRect(graphicsConfigurationBounds.x, graphicsConfigurationBounds.y, graphicsConfigurationBounds.width, graphicsConfigurationBounds.height);

		  	if (graphicsConfigurationBounds.contains(location.x, location.y)){
		  		return true;
        	}
  	}
  	return false;
  }

  /**
   * Returns the current user's saved window position, or null when there is no row or either
   * coordinate is null. A maximized window is moved 8 pixels right and down before the screen
   * check, and a point outside every screen becomes 0,0. A saved -8,-8 with Maximized set gives
   * 0,0.
   */
  public static Point getFrameLocation(){
    Point point = null;
    Statement stmt = FastSQL.getStatement();
    ResultSet rs = null;
    try {
      String query = "SELECT FrameX, FrameY, Maximized FROM user";
      query += " WHERE Name ='"+ReadIni.getUser()+"'";
      rs = sql.getResultSet(stmt, query);
      if (rs.next()) {
      	boolean Maximized = false;
        boolean ok = ((rs.getString(1) != null) &
                     (rs.getString(2) != null));
        if (ok) {
            int x = rs.getInt(1);
            int y = rs.getInt(2);
            Maximized = rs.getBoolean(3);
            
            if (Maximized){
            	x = x + 8;
            	y = y + 8;
            }
            
            	Point p = new Point(x, y);
                boolean inBounds = isLocationInScreenBounds(p);
                if (!inBounds){
                    x = 0;
                    y = 0;
                 }
                point = new Point(x,y);
        }
      }
    }
    catch (SQLException e) {
      FastSQL.testDatabaseLost(e);
      ErrorMessage error = new ErrorMessage();
      error.setError(e, true);
    }
    FastSQL.releaseStatement(stmt);
    return point;
  }

  public static void putFrameSize(Dimension dimension, int Maximized){
    Statement stmt = FastSQL.getStatement();
    String query = "UPDATE user Set FrameWidth = " + dimension.width +
        ", FrameHeight = " + dimension.height +
        ", Maximized = " + Maximized +
        " WHERE Name = '" + ReadIni.getUser() + "'";
    FastSQL.executeUpdate(query);
    FastSQL.releaseStatement(stmt);
  }

  /**
   * True only when Maximized holds 1; no row, null, another value or an SQL error give false.
   */
  public static boolean getMaximized(){
	  boolean r = false;
	  Statement stmt = FastSQL.getStatement();
	  ResultSet rs = null;
	  try {
	    String query = "SELECT Maximized FROM user";
	    query += " WHERE Name = '" + ReadIni.getUser() + "'";
	    rs = sql.getResultSet(stmt, query);
	    if (rs.next() && (rs.getString(1) != null) && (rs.getInt(1) == 1))
	    	r = true;
	  }
	  catch (SQLException e) {
		  FastSQL.testDatabaseLost(e);
		  ErrorMessage error = new ErrorMessage();
		  error.setError(e, false);
	    }
	  FastSQL.releaseStatement(stmt);
	  return r;
  }
  
  /**
   * Saved window size of the current user, or null when there is no row or either value is null.
   */
  public static Dimension getFrameSize(){
    Dimension dimension = null;
    Statement stmt = FastSQL.getStatement();
    ResultSet rs = null;
    try {
      String query =
          "SELECT FrameWidth,FrameHeight FROM user WHERE Name = '" +
          ReadIni.getUser() + "'";
      rs = sql.getResultSet(stmt, query);
      if (rs.next() && (rs.getString(1) != null) && (rs.getString(2) != null)) {
        int width = rs.getInt(1);
        int height = rs.getInt(2);
        dimension = new Dimension(width, height);
      }
    }
    catch (SQLException e) {
      FastSQL.testDatabaseLost(e);
      ErrorMessage error = new ErrorMessage();
      error.setError(e, true);
    }
    FastSQL.releaseStatement(stmt);
    return dimension;
  }

  /**
   * Returns the first status_dcw telegram of the address if it has at least 20 characters,
   * otherwise null.
   */
  public static String getStatusDcw(int address){
    String dcwStatus = null;
    Statement stmt = FastSQL.getStatement();
    ResultSet rs = null;

    try{
      String query = "SELECT Telegramm FROM status_dcw WHERE AddressInt = '"+address+"'";
      rs = sql.getResultSet(stmt, query);
      if (rs.next()){
        String value = rs.getString("Telegramm");
        if (value != null && value.length() >= 20) {
          dcwStatus = value;
        }
        else {
          dcwStatus = null;
        }
      }
    }
    catch (SQLException e){
      FastSQL.testDatabaseLost(e);
      ErrorMessage error = new ErrorMessage();
      error.setError(e, true);
    }
    FastSQL.releaseStatement(stmt);
    return dcwStatus;
  }

  /**
   * Same rule as getStatusDcw, but restricted to rows with Type 3.
   */
  public static String getStatusCAN(int address){
    String status = null;
    Statement stmt = FastSQL.getStatement();
    ResultSet rs = null;

    try{
      String query = "SELECT Telegramm FROM status_dcw WHERE AddressInt = '" + address + "' AND Type = 3";
      rs = sql.getResultSet(stmt, query);
      if (rs.next()){
        String value = rs.getString("Telegramm");
        if (value != null && value.length() >= 20) {
          status = value;
        }
        else {
        	status = null;
        }
      }
    }
    catch (SQLException e){
      FastSQL.testDatabaseLost(e);
      ErrorMessage error = new ErrorMessage();
      error.setError(e, true);
    }
    FastSQL.releaseStatement(stmt);
    return status;
  }
  
  /**
   * Defaults to starting: with no row for this computer the answer is true; otherwise AutoLogin
   * must be 1. An SQL error gives false.
   */
  public static boolean isTmsPcGatToStart(){
  	boolean ret = false;
  	Statement stmt = FastSQL.getStatement();
  	ResultSet rs = null;
  	try{
  		String query = "SELECT AutoLogin FROM Tms_Pc_Param WHERE Computer = '"
  				+ Tools.getComputerName() + "'";
  		rs = sql.getResultSet(stmt, query);
  		if (rs.next()) ret = (rs.getInt("AutoLogin") == 1);
  		else ret = true;
  	}
  	catch (SQLException e){
  		FastSQL.testDatabaseLost(e);
  		ErrorMessage error = new ErrorMessage();
  		error.setError(e, true);
  	}
  	FastSQL.releaseStatement(stmt);
  	return ret;
  }

  /**
   * True when this computer's communication row has an empty Stop value; no row gives false.
   */
  public static boolean isTmsPcGatStarted() {
  	boolean ret = false;
  	Statement stmt = FastSQL.getStatement();
  	ResultSet rs = null;
  	try{
  		String query = "SELECT Stop FROM Communication WHERE Computer = '"
  				+ Tools.getComputerName() + "'";
  		rs = sql.getResultSet(stmt, query);
  		if (rs.next()&&rs.getString("Stop").equals(""))
  			ret = true;
  	}
  	catch (SQLException e){
  		FastSQL.testDatabaseLost(e);
  		ErrorMessage error = new ErrorMessage();
  		error.setError(e, true);
  	}
  	FastSQL.releaseStatement(stmt);
  	return ret;
  }

  /**
   * True when AutoSave is 1 for this computer, unless doors still use K412 = 'T' and the user
   * cancels the question. No row, or AutoSave other than 1, gives false.
   */
  public static boolean isTmsPcGatToEnd(){
  	boolean ret = false;
  	Statement stmt = FastSQL.getStatement();
  	ResultSet rs = null;
  	int counter = 0;
  	try{
  		String query = "SELECT AutoSave FROM Tms_Pc_Param WHERE Computer = '"
  				+ Tools.getComputerName() + "'";
  		rs = sql.getResultSet(stmt, query);
  		if (rs.next() && (rs.getInt(1) == 1)){
  			counter = DbTool.isTmsPcGatTimerswitchUsed();
  			if (counter >0 && !Tools.askYesCancel(4325))
  				ret = false;
  			else ret = true;
  		}
  	}
  	catch (SQLException e){
  		FastSQL.testDatabaseLost(e);
  		ErrorMessage error = new ErrorMessage();
  		error.setError(e, true);
  	}
  	FastSQL.releaseStatement(stmt);
  	return ret;
  }

  /**
   * Number of doors with K412 = 'T'; returns 0 on error.
   */
  public static int isTmsPcGatTimerswitchUsed() {
    FastSQL sql = new FastSQL();
    Statement stmt = FastSQL.getStatement();
    ResultSet rs = null;
    int ret = 0;
    try {
      rs = sql
          .getResultSet(stmt,
                        " SELECT COUNT(Adresse) AS Counter FROM Parameter WHERE K412 = 'T'");
      if (rs.next())
      	ret = rs.getInt("Counter");
    }
    catch (SQLException e) {
      FastSQL.testDatabaseLost(e);
      ErrorMessage error = new ErrorMessage();
      error.setError(e, true);
      ret = 0;
    }
    FastSQL.releaseStatement(stmt);
    return ret;
  }

  /**
   * True when the week plan is referenced by a door's N412 or by a vacation, and each address
   * found is logged. ret1 and ret2 keep only the last group's count, which is at least 1 whenever
   * a row exists, so their sum is positive exactly when some use exists.
   */
  public static boolean isWeekPlanUsed(String id) {
    FastSQL sql = new FastSQL();
    Statement stmt = FastSQL.getStatement();
    ResultSet rs = null;
    ErrorMessage error = new ErrorMessage();
    int ret = 0, ret1=0,ret2=0;
    try {
    	rs = sql.getResultSet(stmt,
                " SELECT COUNT(N412) AS Counter, Adresse FROM Parameter "
                + " WHERE N412 = "+id
                + " Group by Adresse");
    	while(rs.next()){
    		ret1 = rs.getInt("Counter");
    		error.setLog(ReadIni.getText(4076, new String[]
                  {id,rs.getString("Adresse")}));
    	}
    	
    	rs = sql.getResultSet(stmt,
    			" SELECT COUNT(WeekId) AS Counter, Address FROM Vacation"
    			+ " WHERE WeekId = "+id
    			+ " Group by Address");
    	while(rs.next()){
    		ret2 = rs.getInt("Counter");
    		error.setLog(ReadIni.getText(4076, new String[]
    		                                                               {id,rs.getString("Address")}));
    	}
    	ret = ret1+ret2;
    }
    catch (SQLException e) {
      FastSQL.testDatabaseLost(e);
      error.setError(e, true);
      ret = 0;
    }
    FastSQL.releaseStatement(stmt);
    if (ret > 0) return true;
    return false;
  }

  /**
   * Number of Feiertage rows that use the holiday plan; 0 when it is unused or on error.
   */
  public static int isHolidayUsed(String id) {
    FastSQL sql = new FastSQL();
    Statement stmt = FastSQL.getStatement();
    ResultSet rs = null;
    int ret = 0;
    try {
      rs = sql
          .getResultSet(stmt,
                        " SELECT COUNT(Adresse) AS Counter FROM Feiertage"
                        + " WHERE HolidayPlanId = "+id);
      if (rs.next()) {
        ret = rs.getInt("Counter");
      }
    }
    catch (SQLException e) {
      FastSQL.testDatabaseLost(e);
      ErrorMessage error = new ErrorMessage();
      error.setError(e, true);
      ret = 0;
    }
    FastSQL.releaseStatement(stmt);
    return ret;
  }

  /**
   * Returns false and shows a message when a device already has this CPU UID. The value is looked
   * up with a leading space, so AB is searched as ' AB'. Any error also returns false.
   */
  public static boolean isDeviceUidNotAvailable(String value){
    boolean ret = true;
    Statement stmt = FastSQL.getStatement();
    ResultSet rs = null;
    PreparedStatement ps = null;
    try {
      ps = stmt.getConnection().prepareStatement(
          "SELECT Adresse FROM Ausweisdatei WHERE UidCpu = ?");
      ps.setString(1, " " + value);
      rs = ps.executeQuery();
      if (rs.next()){
        String text = String.format(ReadIni.getText(961), value);
        JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), text);
        ret = false;
      }
    }
    catch (Exception ex) {
      ErrorMessage error = new ErrorMessage();
      error.setError(ex, true);
      ret = false;
    }
    FastSQL.releaseResultSet(rs);
    if (ps != null) {
      try {
        ps.close();
      }
      catch (SQLException e) {
      }
    }
    FastSQL.releaseStatement(stmt);
    return ret;
  }

  /**
   * Returns false and shows a message when a door already has this name; LIKE BINARY compares
   * case-sensitively. Any error also returns false.
   */
  public static boolean isDeviceNameAvailable(String name){
    boolean ret = true;
    Statement stmt = FastSQL.getStatement();
    try {
      PreparedStatement ps = stmt.getConnection().prepareStatement(
          "SELECT Adresse FROM parameter WHERE Name like binary ?");
      try {
        ps.setString(1, name);
        ResultSet rs = ps.executeQuery();
        if (rs.next()){
          String text = String.format(ReadIni.getText(961), name);
          JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), text);
          ret = false;
        }
      }
      finally {
        ps.close();
      }
    }
    catch (Exception ex) {
      ErrorMessage error = new ErrorMessage();
      error.setError(ex, true);
      ret = false;
    }
    FastSQL.releaseStatement(stmt);
    return ret;
  }

  /**
   * True when a parameter row already exists for the address, and also when the query fails.
   */
  public static boolean isDeviceAddressAvailable(int adr) {
  	boolean ret = false;
  	Statement stmt = FastSQL.getStatement();
  	try {
  		ResultSet rs = sql.getResultSet(stmt,
  				"SELECT Adresse FROM parameter Where Adresse="+adr);
  		if(rs.next()) ret = true;
  	}
  	catch (Exception ex) {
  		ErrorMessage error = new ErrorMessage();
  		error.setError(ex, true);
  		ret = true;
  	}
  	FastSQL.releaseStatement(stmt);
  	return ret;
  }

  /**
   * Adds Tableau slots 1 to 6 for the address, each with DoorAddress, Te25Address and Te25Index
   * set to -1.
   */
  public static void insertTe60(Statement stmt, int address){
  	/*
  	 * Für eine Neue Magnetkartenterminaleinheit TE60 wird folgendes in die
  	 * Tabelle Tableau eingetragen:
  	 * TeAddress|ID|DoorAddress|Te25Address|Te25Index
  	 */
    for (int i=1; i<7; i++){
    	String query = "REPLACE INTO Tableau(TeAddress, ID, DoorAddress, Te25Address, Te25Index)"
    		+" Values("+address+","+i+",-1"+",-1"+",-1)";
    	sql.addBatch(stmt, query);
    }
    sql.executeSQL(stmt);
  }
  /**
   * Same as insertTe60, but with slots 1 to 8.
   */
  public static void insertScmc80(Statement stmt, int address){
    /*
     * Für eine neue Einheit SCMC80 wird folgendes (8 Einträge) in die
     * Tabelle Tableau eingetragen:
     * TeAddress|ID|DoorAddress|Te25Address|Te25Index
     */
      for (int i=1; i<9; i++){
        String query = "REPLACE INTO Tableau(TeAddress, ID, DoorAddress, Te25Address, Te25Index)"
          +" Values("+address+","+i+",-1"+",-1"+",-1)";
        sql.addBatch(stmt, query);
      }
      sql.executeSQL(stmt);
    }

	/**
	 * Returns column names of table as a string.
	 * @param tableName table
	 * @param colCounter column counter handed on to arrayToString
	 * @return column names, null on error
	 */
	private String getColNames(String tableName, int colCounter) {
		String colNames = null;
		// The statement is released after the try block on both paths, so it is always given back,
		// including after an error.
		Statement stmt = FastSQL.getStatement();
		ResultSet rs = null;
		String query = new StringBuilder("Show Columns from ").append(tableName).toString();
		try {
			rs = sql.getResultSet(stmt, query);
			// Column 1 of the SHOW COLUMNS result is read, which is the column name.
			colNames = arrayToString(getColArray(rs, 1), colCounter);
		} catch (Exception e) {
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
			// On any error the message is shown and null is returned, so callers must handle a
			// null result.
			colNames = null;
		}
		FastSQL.releaseStatement(stmt);
		return colNames;
	}

	/**
	 * A {java.io.FilenameFilter} that accepts only files having extension "json"
	 * inside the device backup folder.
	 */
	private class JsonFilenameFilter implements FilenameFilter {
		/**
		 * The backup folder here is the BackupPath entry with "Device_Backup" appended as plain
		 * text, so the entry must end with a path separator for this to point inside it.
		 */
		private File backupOrdner = new File(new StringBuilder(String.valueOf(ReadIni.getEntryIni("BackupPath"))).append("Device_Backup").toString());

		/**
		 * Tests whether a given file has the JSON extension.
		 * @param dir directory as File object
		 * @param name file name as string
		 * @return <code>true</code> if JSON file found on given directory, <code>false</code> otherwise
		 */
		@Override
		public boolean accept(File dir, String name) {
			// Only files directly inside the backup folder are accepted; File.equals compares
			// paths, so the same folder named by another path is rejected.
			if (!dir.equals(backupOrdner)) {
				return false;
			}
			String extension = getExtension(name);
			if (extension != null && extension.equalsIgnoreCase("json")) {
				return true;
			}
			return false;
		}

		/**
		 * @param backupOrdner the backupOrdner to set
		 */
		public void setBackupOrdner(File backupOrdner) {
			this.backupOrdner = backupOrdner;
		}

		/**
		 * Returns the extension part of filename
		 * @param filename full filename
		 * @return file name extension
		 *
		 */
		public String getExtension(String filename) {
			String ext = null;
			String s = filename;
			int i = s.lastIndexOf('.');
			// A dot at position 0 or at the end yields null, so ".json" and "name." have no
			// extension and are rejected.
			if (i > 0 && i < s.length() - 1) {
				// The extension is lower-cased here, so the case-insensitive compare in accept
				// also matches it.
				ext = s.substring(i + 1).toLowerCase();
			}
			return ext;
		} 	// end of getExtension
	} // end of class

	/**
	 * File chooser for importing files, opened in the backup folder.
	 */
	private class ImportFileChooser extends JFileChooser {
		// folder containing files
		private String where = ReadIni.getEntryIni("BackupPath");
		private File backupOrdner = new File(where);

		/**
		 * To state filter or not
		 * @param csvFilter state of filter to CSV files
		 * @param sqlFilter state of filter to SQL files
		 */
		public ImportFileChooser(boolean csvFilter, boolean sqlFilter) {
			super();

			// The chooser labels are set in UIManager, which applies to every chooser created
			// later, and updateUI is needed so this already built chooser picks them up.
			UIManager.put("FileChooser.lookInLabelText", ReadIni.getText(1035));
			UIManager.put("FileChooser.upFolderToolTipText", ReadIni.getText(1036));
			UIManager.put("FileChooser.newFolderToolTipText", ReadIni.getText(1037));
			UIManager.put("FileChooser.fileNameLabelText", ReadIni.getText(1038));
			UIManager.put("FileChooser.filesOfTypeLabelText", ReadIni.getText(1039));
			UIManager.put("FileChooser.cancelButtonText", ReadIni.getText(1040));
			UIManager.put("FileChooser.cancelButtonToolTipText", ReadIni.getText(1041));
			updateUI();
			setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
			setMultiSelectionEnabled(true);
			setDialogTitle(ReadIni.getText(1033));

			// With both flags false no extra filters are added and the chooser shows every file.
			if (csvFilter == true) {
				addChoosableFileFilter(new CsvFileFilter());
			}
			if (sqlFilter == true) {
				addChoosableFileFilter(new SqlFileFilter());
			}
			// The start folder is set last, after the look was rebuilt by updateUI.
			setCurrentDirectory(backupOrdner);
		}

		/**
		 * A {javax.swing.filechooser.FileFilter} that tests whether it accepts only files having
		 * extension "csv".
		 */
		private class CsvFileFilter extends FileFilter {

			/**
			 * Tests whether a given file has the identifying extension.
			 */
			@Override
			public boolean accept(File f) {
				// Directories are rejected, so within this filter folders are not listed and
				// cannot be opened to browse.
				if (f.isDirectory()) {
					return false;
				}
				String extension = getExtension(f);
				if (extension != null && extension.equalsIgnoreCase("csv")) {
					return true;
				}
				return false;
			}

			/*
			 * (non-Javadoc)
			 * @see javax.swing.filechooser.FileFilter#getDescription()
			 */
			@Override
			public String getDescription() {
				return ReadIni.getText(1034);
			}

			/**
			 * Returns the extension part of filename
			 * @param file the file
			 * @return file name extension
			 *
			 */
			public String getExtension(File file) {
				String ext = null;
				String s = file.getName();
				int i = s.lastIndexOf('.');
				if (i > 0 && i < s.length() - 1) {
					ext = s.substring(i + 1).toLowerCase();
				}
				return ext;
			} 	// end of getExtension
		} 	// end of class

		/**
		 * A {javax.swing.filechooser.FileFilter} that tests whether it accepts only files having
		 * extension "sql".
		 */
		private class SqlFileFilter extends FileFilter {

			/**
			 * Tests whether a given file has the identifying extension.
			 */
			@Override
			public boolean accept(File f) {
				// Directories are rejected here as well, as in the CSV filter.
				if (f.isDirectory()) {
					return false;
				}
				String extension = getExtension(f);
				if (extension != null && extension.equalsIgnoreCase("sql")) {
					return true;
				}
				return false;
			}

			/*
			 * (non-Javadoc)
			 * @see javax.swing.filechooser.FileFilter#getDescription()
			 */
			@Override
			public String getDescription() {
				return ReadIni.getText(9340);
			}

			/**
			 * Returns the extension part of filename
			 * @param file the file
			 * @return file name extension
			 *
			 */
			public String getExtension(File file) {
				String ext = null;
				String s = file.getName();
				int i = s.lastIndexOf('.');
				if (i > 0 && i < s.length() - 1) {
					ext = s.substring(i + 1).toLowerCase();
				}
				return ext;
			} 	// end of getExtension
		} 	// end of class
	}	// end of class

	/*****************************************************************************************
	 * this part is used to fill doorpanel_param table with the correct values
	 * depending on the product family
	 ******************************************************************************************/

	/**
	 * Writes the standard door panel parameters matching the terminal type (gk)
	 * into the doorpanel_param table for the given door panel address.
	 * @param p_stmt statement used for the update
	 * @param gk of door panel
	 * @param address of door panel
	 */
	public static void updateDoorPanelParam(Statement p_stmt, int gk, int address) {
		FastSQL sql = new FastSQL();
		// TMS parameters are the default, so a gk matching none of the branches, and the branches
		// that only hold a comment, still write the TMS set.
		String param = getStdDoorPanelParamTms();		//default
		// The type tests run in this order, so a gk that matches several tests gets the set of the
		// first one.
		if (Tools.istSvp(gk)) {
			param = getStdDoorPanelParamSvp();
		} else if (Tools.istIo(gk)) {
			param = getStdDoorPanelParamIo();
		} else if (Tools.istTe25(gk)) {
			param = getStdDoorPanelParamTe25();
		} else if (Tools.istTe60(gk)) {
			// keeps the default parameters
		} else if (Tools.istTms(gk)) {
			param = getStdDoorPanelParamTms();
		} else if (Tools.istScu(gk)) {
			param = getStdDoorPanelParamTms();
		} else if (Tools.istTmsBasic(gk)) {
			param = getStdDoorPanelParamTms();
		} else if (Tools.istSx4(gk)) {
			param = getStdDoorPanelParamSvps4x();
		} else if (Tools.istMsvp(gk)) {
			param = getStdDoorPanelParamMsvp();
		} else if (Tools.isES200(gk)) {
			param = getEsSql();
		} else if (Tools.isES2020(gk)) {
			param = getEs2020Sql();
		} else if (Tools.istEd(gk)) {
			param = getEdSql();
		} else if (Tools.istSms(gk)) {
			param = getStdDoorPanelParamSms();
		} else if (Tools.istScmc20(gk)) {
			// keeps the default parameters
		} else if (Tools.istScmc80(gk)) {
			// keeps the default parameters
		} else if (Tools.isPas(gk)) {
			// keeps the default parameters
		}
		// The row is first created or replaced with only its address so the following UPDATE
		// always has a row to hit; REPLACE drops any earlier parameters for this address, so every
		// column not set in param falls back to its table default.
		sql.addBatch(p_stmt, new StringBuilder("REPLACE INTO doorpanel_param (Address) VALUES (").append(address).append(")").toString());
		sql.executeSQL(p_stmt);
		// Each piece of param ends with a comma except the last, so param can be appended directly
		// after SET; a new entry in a param builder must keep that comma rule or the UPDATE fails
		// to parse.
		sql.addBatch(p_stmt, new StringBuilder(" UPDATE doorpanel_param SET ").append(param).append(" WHERE Address = ").append(address).toString());
		sql.executeSQL(p_stmt);
	}

	private static String getStdDoorPanelParamScmc80() {
		return (null);
	}

	private static String getStdDoorPanelParamScmc20() {
		return (null);
	}

	private static String getStdDoorPanelParamEst() {
		return (null);
	}

	/**
	 * Builds the SET clause of column assignments for TMS door panels; the texts come from ReadIni
	 * and are placed between single quotes as they are.
	 */
	private static String getStdDoorPanelParamTms() {
		StringBuffer sb = new StringBuffer();
		String[] array = {
				new StringBuilder("StatusText  \t='").append(ReadIni.getText(532)).append("',").toString(),
				new StringBuilder("AlarmText   \t='").append(ReadIni.getText(533)).append("',").toString(),
				new StringBuilder("TextButton1 \t='").append(ReadIni.getText(508)).append("',").toString(),
				new StringBuilder("TextButton2 \t='").append(ReadIni.getText(509)).append("',").toString(),
				new StringBuilder("TextButton3 \t='").append(ReadIni.getText(510)).append("',").toString(),
				new StringBuilder("TextButton4 \t='").append(ReadIni.getText(534)).append("',").toString(),
				new StringBuilder("TipTextButton1 = '").append(ReadIni.getText(4295, new String[]{ReadIni.getText(1761), ReadIni.getText(508), ReadIni.getText(508)})).append("',").toString(),
				new StringBuilder("TipTextButton2 = '").append(ReadIni.getText(4295, new String[]{ReadIni.getText(1761), ReadIni.getText(509), ReadIni.getText(509)})).append("',").toString(),
				new StringBuilder("TipTextButton3 = '").append(ReadIni.getText(4295, new String[]{ReadIni.getText(1761), ReadIni.getText(510), ReadIni.getText(510)})).append("',").toString(),
				new StringBuilder("TipTextButton4 = '").append(ReadIni.getText(4295, new String[]{ReadIni.getText(1761), ReadIni.getText(534), ReadIni.getText(534)})).append("',").toString(),
				" IconOnS1 = 1,",
				" IconOnS2 = 0,",
				" IconOnS3 = 0,",
				" IconOnS4 = 0,",
				" IconOnS5 = 3,",
				" IconOffS1 = 2,",
				" IconOffS2 = 0,",
				" IconOffS3 = 0,",
				" IconOffS4 = 0,",
				" IconOffS5 = 4,",
				new StringBuilder("Status1Text  \t='").append(ReadIni.getText(532)).append("',").toString(),
				new StringBuilder("Status2Text   ='").append(ReadIni.getText(530)).append("',").toString(),
				new StringBuilder("Status3Text  \t='").append(ReadIni.getText(530)).append("',").toString(),
				new StringBuilder("Status4Text   ='").append(ReadIni.getText(530)).append("',").toString(),
				new StringBuilder("Status5Text  \t='").append(ReadIni.getText(533)).append("',").toString(),
				new StringBuilder("Status1Logic  \t='").append(String.format("%08X", 256)).append("',").toString(),
				new StringBuilder("Status2Logic  \t='").append(String.format("%08X", 0)).append("',").toString(),
				new StringBuilder("Status3Logic  \t='").append(String.format("%08X", 0)).append("',").toString(),
				new StringBuilder("Status4Logic  \t='").append(String.format("%08X", 0)).append("',").toString(),
				new StringBuilder("Status5Logic  \t='").append(String.format("%08X", 1)).append("' ").toString()
		};
		// Entries are joined with nothing in between, so each entry carries its own separating
		// comma or space.
		for (int i = 0; i < array.length; i++) {
			sb.append(array[i]);
		}
		return sb.toString();
	}

	/**
	 * Builds the SET clause for ES2020 door panels, including the E1 to E4 texts and icons that
	 * the other builders leave out.
	 */
	private static String getEs2020Sql() {
		StringBuffer sb = new StringBuffer();
		String[] array = {
				new StringBuilder("Status1Text ='").append(ReadIni.getText(4723)).append("',").toString(),
				new StringBuilder("Status2Text ='").append(ReadIni.getText(5061)).append("',").toString(),
				new StringBuilder("Status3Text ='").append(ReadIni.getText(4724)).append("',").toString(),
				new StringBuilder("Status4Text ='").append(ReadIni.getText(9213)).append("',").toString(),
				new StringBuilder("Status5Text ='").append(ReadIni.getText(533)).append("',").toString(),
				new StringBuilder("Status1Logic ='").append(ReadIni.getText(1730)).append("',").toString(),
				new StringBuilder("Status2Logic ='").append(ReadIni.getText(1731)).append("',").toString(),
				new StringBuilder("Status3Logic ='").append(ReadIni.getText(1732)).append("',").toString(),
				new StringBuilder("Status4Logic ='").append(ReadIni.getText(1733)).append("',").toString(),
				new StringBuilder("Status5Logic ='").append(ReadIni.getText(1734)).append("',").toString(),
				new StringBuilder("TextButton1 ='").append(ReadIni.getText(4705)).append("',").toString(),
				new StringBuilder("TextButton2 ='").append(ReadIni.getText(4959)).append("',").toString(),
				new StringBuilder("TextButton3 ='").append(ReadIni.getText(4575)).append("',").toString(),
				new StringBuilder("TextButton4 ='").append(ReadIni.getText(5071)).append("',").toString(),
				new StringBuilder("TipTextButton1 = '").append(ReadIni.getText(4295, new String[]{"1", ReadIni.getText(1761), ReadIni.getText(4705), ReadIni.getText(508)})).append("',").toString(),
				new StringBuilder("TipTextButton2 = '").append(ReadIni.getText(4295, new String[]{"2", ReadIni.getText(1761), ReadIni.getText(4959), ReadIni.getText(509)})).append("',").toString(),
				new StringBuilder("TipTextButton3 = '").append(ReadIni.getText(4295, new String[]{"3", ReadIni.getText(1761), ReadIni.getText(4774), ReadIni.getText(510)})).append("',").toString(),
				new StringBuilder("TipTextButton4 = '").append(ReadIni.getText(4295, new String[]{"4", ReadIni.getText(1761), ReadIni.getText(4740), ReadIni.getText(534)})).append("',").toString(),
				new StringBuilder(" E1_Text='").append(ReadIni.getText(4024)).append("',").toString(),
				new StringBuilder(" E2_Text='").append(ReadIni.getText(4025)).append("',").toString(),
				new StringBuilder(" E3_Text='").append(ReadIni.getText(4026)).append("',").toString(),
				new StringBuilder(" E4_Text='").append(ReadIni.getText(4027)).append("',").toString(),
				" IconOnE1 = 2,",
				" IconOnE2 = 2,",
				" IconOnE3 = 2,",
				" IconOnE4 = 2,",
				" IconOffE1 = 4,",
				" IconOffE2 = 4,",
				" IconOffE3 = 4,",
				" IconOffE4 = 4,",
				" IconOnS1 = 1,",
				" IconOnS2 = 2,",
				" IconOnS3 = 2,",
				" IconOnS4 = 2,",
				" IconOnS5 = 3,",
				" IconOffS1 = 2,",
				" IconOffS2 = 4,",
				" IconOffS3 = 4,",
				" IconOffS4 = 4,",
				" IconOffS5 = 4"
		};
		for (int i = 0; i < array.length; i++) {
			sb.append(array[i]);
		}
		return sb.toString();
	}

	/**
	 * Builds the SET clause for SVP door panels; it differs from the TMS set in the status texts,
	 * IconOffS1 and Status1Logic.
	 */
	private static String getStdDoorPanelParamSvp() {
		StringBuffer sb = new StringBuffer();
		String[] array = {
				new StringBuilder("StatusText  \t='").append(ReadIni.getText(456)).append("',").toString(),
				new StringBuilder("AlarmText   \t='").append(ReadIni.getText(533)).append("',").toString(),
				new StringBuilder("TextButton1 \t='").append(ReadIni.getText(508)).append("',").toString(),
				new StringBuilder("TextButton2 \t='").append(ReadIni.getText(509)).append("',").toString(),
				new StringBuilder("TextButton3 \t='").append(ReadIni.getText(510)).append("',").toString(),
				new StringBuilder("TextButton4 \t='").append(ReadIni.getText(534)).append("',").toString(),
				new StringBuilder("TipTextButton1 = '").append(ReadIni.getText(4295, new String[]{ReadIni.getText(1761), ReadIni.getText(508), ReadIni.getText(508)})).append("',").toString(),
				new StringBuilder("TipTextButton2 = '").append(ReadIni.getText(4295, new String[]{ReadIni.getText(1761), ReadIni.getText(509), ReadIni.getText(509)})).append("',").toString(),
				new StringBuilder("TipTextButton3 = '").append(ReadIni.getText(4295, new String[]{ReadIni.getText(1761), ReadIni.getText(510), ReadIni.getText(510)})).append("',").toString(),
				new StringBuilder("TipTextButton4 = '").append(ReadIni.getText(4295, new String[]{ReadIni.getText(1761), ReadIni.getText(534), ReadIni.getText(534)})).append("',").toString(),
				" IconOnS1 = 1,",
				" IconOnS2 = 0,",
				" IconOnS3 = 0,",
				" IconOnS4 = 0,",
				" IconOnS5 = 3,",
				" IconOffS1 = 4,",
				" IconOffS2 = 0,",
				" IconOffS3 = 0,",
				" IconOffS4 = 0,",
				" IconOffS5 = 4,",
				new StringBuilder("Status1Text  \t='").append(ReadIni.getText(456)).append("',").toString(),
				new StringBuilder("Status2Text   ='").append(ReadIni.getText(530)).append(2).append("',").toString(),
				new StringBuilder("Status3Text  \t='").append(ReadIni.getText(530)).append(3).append("',").toString(),
				new StringBuilder("Status4Text   ='").append(ReadIni.getText(530)).append(4).append("',").toString(),
				new StringBuilder("Status5Text  \t='").append(ReadIni.getText(533)).append("',").toString(),
				new StringBuilder("Status1Logic  \t='").append(String.format("%08X", 268435968)).append("',").toString(),
				new StringBuilder("Status2Logic  \t='").append(String.format("%08X", 0)).append("',").toString(),
				new StringBuilder("Status3Logic  \t='").append(String.format("%08X", 0)).append("',").toString(),
				new StringBuilder("Status4Logic  \t='").append(String.format("%08X", 0)).append("',").toString(),
				new StringBuilder("Status5Logic  \t='").append(String.format("%08X", 1)).append("' ").toString()
		};
		for (int i = 0; i < array.length; i++) {
			sb.append(array[i]);
		}
		return sb.toString();
	}

	/**
	 * Builds the SET clause for MSVP door panels; it matches the SVP set except for Status1Text
	 * and Status1Logic.
	 */
	private static String getStdDoorPanelParamMsvp() {
		StringBuffer sb = new StringBuffer();
		String[] array = {
				new StringBuilder("StatusText  \t='").append(ReadIni.getText(456)).append("',").toString(),
				new StringBuilder("AlarmText   \t='").append(ReadIni.getText(533)).append("',").toString(),
				new StringBuilder("TextButton1 \t='").append(ReadIni.getText(508)).append("',").toString(),
				new StringBuilder("TextButton2 \t='").append(ReadIni.getText(509)).append("',").toString(),
				new StringBuilder("TextButton3 \t='").append(ReadIni.getText(510)).append("',").toString(),
				new StringBuilder("TextButton4 \t='").append(ReadIni.getText(534)).append("',").toString(),
				new StringBuilder("TipTextButton1 = '").append(ReadIni.getText(4295, new String[]{ReadIni.getText(1761), ReadIni.getText(508), ReadIni.getText(508)})).append("',").toString(),
				new StringBuilder("TipTextButton2 = '").append(ReadIni.getText(4295, new String[]{ReadIni.getText(1761), ReadIni.getText(509), ReadIni.getText(509)})).append("',").toString(),
				new StringBuilder("TipTextButton3 = '").append(ReadIni.getText(4295, new String[]{ReadIni.getText(1761), ReadIni.getText(510), ReadIni.getText(510)})).append("',").toString(),
				new StringBuilder("TipTextButton4 = '").append(ReadIni.getText(4295, new String[]{ReadIni.getText(1761), ReadIni.getText(534), ReadIni.getText(534)})).append("',").toString(),
				" IconOnS1 = 1,",
				" IconOnS2 = 0,",
				" IconOnS3 = 0,",
				" IconOnS4 = 0,",
				" IconOnS5 = 3,",
				" IconOffS1 = 2,",
				" IconOffS2 = 0,",
				" IconOffS3 = 0,",
				" IconOffS4 = 0,",
				" IconOffS5 = 4,",
				new StringBuilder("Status1Text  \t='").append(ReadIni.getText(4342)).append("',").toString(),
				new StringBuilder("Status2Text   ='").append(ReadIni.getText(530)).append(2).append("',").toString(),
				new StringBuilder("Status3Text  \t='").append(ReadIni.getText(530)).append(3).append("',").toString(),
				new StringBuilder("Status4Text   ='").append(ReadIni.getText(530)).append(4).append("',").toString(),
				new StringBuilder("Status5Text  \t='").append(ReadIni.getText(533)).append("',").toString(),
				new StringBuilder("Status1Logic  \t='").append(String.format("%08X", 268435712)).append("',").toString(),
				new StringBuilder("Status2Logic  \t='").append(String.format("%08X", 0)).append("',").toString(),
				new StringBuilder("Status3Logic  \t='").append(String.format("%08X", 0)).append("',").toString(),
				new StringBuilder("Status4Logic  \t='").append(String.format("%08X", 0)).append("',").toString(),
				new StringBuilder("Status5Logic  \t='").append(String.format("%08X", 1)).append("' ").toString()
		};
		for (int i = 0; i < array.length; i++) {
			sb.append(array[i]);
		}
		return sb.toString();
	}

    /**
     * Builds a comma-separated list of "Column='value'" assignments for the Parameter table. Every
     * element ends with a comma except the last, so the result can sit directly between SET and
     * any following clause. Appending a field after the last element requires moving the comma.
     */
    private static String getStdDoorPanelParamSvps4x() {
        final StringBuffer sb = new StringBuffer();
        final String[] array = {
            "StatusText  \t='" + ReadIni.getText(456) + "',",
            "AlarmText   \t='" + ReadIni.getText(533) + "',",
            "TextButton1 \t='" + ReadIni.getText(508) + "',",
            "TextButton2 \t='" + ReadIni.getText(509) + "',",
            "TextButton3 \t='" + ReadIni.getText(510) + "',",
            "TextButton4 \t='" + ReadIni.getText(534) + "',",
            "TipTextButton1 = '" + ReadIni.getText(4295, new String[] { ReadIni.getText(1761), ReadIni.getText(508), ReadIni.getText(508) }) + "',",
            "TipTextButton2 = '" + ReadIni.getText(4295, new String[] { ReadIni.getText(1761), ReadIni.getText(509), ReadIni.getText(509) }) + "',",
            "TipTextButton3 = '" + ReadIni.getText(4295, new String[] { ReadIni.getText(1761), ReadIni.getText(510), ReadIni.getText(510) }) + "',",
            "TipTextButton4 = '" + ReadIni.getText(4295, new String[] { ReadIni.getText(1761), ReadIni.getText(534), ReadIni.getText(534) }) + "',",
            " IconOnS1 = 1,", " IconOnS2 = 0,", " IconOnS3 = 0,", " IconOnS4 = 0,", " IconOnS5 = 3,",
            " IconOffS1 = 2,", " IconOffS2 = 0,", " IconOffS3 = 0,", " IconOffS4 = 0,", " IconOffS5 = 4,",
            "Status1Text  \t='" + ReadIni.getText(5416) + "',",
            "Status2Text   ='" + ReadIni.getText(530) + 2 + "',",
            "Status3Text  \t='" + ReadIni.getText(530) + 3 + "',",
            "Status4Text   ='" + ReadIni.getText(530) + 4 + "',",
            "Status5Text  \t='" + ReadIni.getText(533) + "',",
            "Status1Logic  \t='" + String.format("%08X", 268435712) + "',",
            "Status2Logic  \t='" + String.format("%08X", 0) + "',",
            "Status3Logic  \t='" + String.format("%08X", 0) + "',",
            "Status4Logic  \t='" + String.format("%08X", 0) + "',",
            "Status5Logic  \t='" + String.format("%08X", 1) + "' ",
        };
        // Elements are joined with no separator, so each fragment must carry its own comma and
        // spacing.
        for (int i = 0; i < array.length; ++i) {
            sb.append(array[i]);
        }
        return sb.toString();
    }
    
    /**
     * Same column layout as getStdDoorPanelParamSvps4x, but it sets no TipTextButton3. Any
     * existing value for that column stays unchanged by this list.
     */
    private static String getStdDoorPanelParamSms() {
        final StringBuffer sb = new StringBuffer();
        final String[] array = {
            "StatusText  \t='" + ReadIni.getText(0) + "',",
            "AlarmText   \t='" + ReadIni.getText(533) + "',",
            "TextButton1 \t='" + ReadIni.getText(4521) + "',",
            "TextButton2 \t='" + ReadIni.getText(4509) + "',",
            "TextButton3 \t='...',",
            "TextButton4 \t='" + ReadIni.getText(4510) + "',",
            "TipTextButton1 = '" + ReadIni.getText(4545) + "',",
            "TipTextButton2 = '" + ReadIni.getText(4463) + "',",
            "TipTextButton4 = '" + ReadIni.getText(4462) + "',",
            " IconOnS1 = 1,", " IconOnS2 = 0,", " IconOnS3 = 0,", " IconOnS4 = 0,", " IconOnS5 = 3,",
            " IconOffS1 = 2,", " IconOffS2 = 0,", " IconOffS3 = 0,", " IconOffS4 = 0,", " IconOffS5 = 4,",
            "Status1Text  \t='" + ReadIni.getText(4438) + "',",
            "Status2Text   ='" + ReadIni.getText(4440) + "',",
            "Status3Text  \t='" + ReadIni.getText(4441) + "',",
            "Status4Text   ='" + ReadIni.getText(530) + "',",
            "Status5Text  \t='" + ReadIni.getText(533) + "',",
            "Status1Logic  \t='" + String.format("%08X", 2) + "',",
            "Status2Logic  \t='" + String.format("%08X", 4) + "',",
            "Status3Logic  \t='" + String.format("%08X", 8) + "',",
            "Status4Logic  \t='" + String.format("%08X", 0) + "',",
            "Status5Logic  \t='" + String.format("%08X", 0) + "' ",
        };
        for (int i = 0; i < array.length; ++i) {
            sb.append(array[i]);
        }
        return sb.toString();
    }
    
    /**
     * Also assigns the E1 to E4 texts and icons, which the Svps4x and Sms variants leave
     * unchanged.
     */
    private static String getStdDoorPanelParamIo() {
        final StringBuffer sb = new StringBuffer();
        final String[] array = {
            "Status1Text ='" + ReadIni.getText(530) + 1 + "',",
            "Status2Text ='" + ReadIni.getText(530) + 2 + "',",
            "Status3Text ='" + ReadIni.getText(530) + 3 + "',",
            "Status4Text ='" + ReadIni.getText(530) + 4 + "',",
            "Status5Text ='" + ReadIni.getText(533) + "',",
            "Status1Logic ='" + ReadIni.getText(1730) + "',",
            "Status2Logic ='" + ReadIni.getText(1731) + "',",
            "Status3Logic ='" + ReadIni.getText(1732) + "',",
            "Status4Logic ='" + ReadIni.getText(1733) + "',",
            "Status5Logic ='" + ReadIni.getText(1734) + "',",
            "TextButton1 ='" + ReadIni.getText(4028) + "',",
            "TextButton2 ='" + ReadIni.getText(4029) + "',",
            "TextButton3 ='" + ReadIni.getText(4030) + "',",
            "TextButton4 ='" + ReadIni.getText(4031) + "',",
            "TipTextButton1 = '" + ReadIni.getText(4295, new String[] { ReadIni.getText(1761), ReadIni.getText(4028), ReadIni.getText(508) }) + "',",
            "TipTextButton2 = '" + ReadIni.getText(4295, new String[] { ReadIni.getText(1761), ReadIni.getText(4029), ReadIni.getText(509) }) + "',",
            "TipTextButton3 = '" + ReadIni.getText(4295, new String[] { ReadIni.getText(1761), ReadIni.getText(4030), ReadIni.getText(510) }) + "',",
            "TipTextButton4 = '" + ReadIni.getText(4295, new String[] { ReadIni.getText(1761), ReadIni.getText(4031), ReadIni.getText(534) }) + "',",
            " E1_Text='" + ReadIni.getText(4024) + "',",
            " E2_Text='" + ReadIni.getText(4025) + "',",
            " E3_Text='" + ReadIni.getText(4026) + "',",
            " E4_Text='" + ReadIni.getText(4027) + "',",
            " IconOnE1 = 2,", " IconOnE2 = 2,", " IconOnE3 = 2,", " IconOnE4 = 2,",
            " IconOffE1 = 4,", " IconOffE2 = 4,", " IconOffE3 = 4,", " IconOffE4 = 4,",
            " IconOnS1 = 2,", " IconOnS2 = 2,", " IconOnS3 = 2,", " IconOnS4 = 2,", " IconOnS5 = 3,",
            " IconOffS1 = 4,", " IconOffS2 = 4,", " IconOffS3 = 4,", " IconOffS4 = 4,", " IconOffS5 = 4",
        };
        for (int i = 0; i < array.length; ++i) {
            sb.append(array[i]);
        }
        return sb.toString();
    }
    
    /**
     * Status and button texts come from ReadIni, while the five StatusLogic values come from texts
     * 1730 to 1734, the same as the Io, Ed and Te25 variants.
     */
    private static String getEsSql() {
        final StringBuffer sb = new StringBuffer();
        // Unlike the first three builders, each tip text passes four arguments to text 4295, the
        // first being the button number "1" to "4". The texts must keep that argument order.
        final String[] array = {
            "Status1Text ='" + ReadIni.getText(4723) + "',",
            "Status2Text ='" + ReadIni.getText(5061) + "',",
            "Status3Text ='" + ReadIni.getText(4724) + "',",
            "Status4Text ='" + ReadIni.getText(530) + "',",
            "Status5Text ='" + ReadIni.getText(533) + "',",
            "Status1Logic ='" + ReadIni.getText(1730) + "',",
            "Status2Logic ='" + ReadIni.getText(1731) + "',",
            "Status3Logic ='" + ReadIni.getText(1732) + "',",
            "Status4Logic ='" + ReadIni.getText(1733) + "',",
            "Status5Logic ='" + ReadIni.getText(1734) + "',",
            "TextButton1 ='" + ReadIni.getText(4705) + "',",
            "TextButton2 ='" + ReadIni.getText(4959) + "',",
            "TextButton3 ='" + ReadIni.getText(4575) + "',",
            "TextButton4 ='" + ReadIni.getText(5071) + "',",
            "TipTextButton1 = '" + ReadIni.getText(4295, new String[] { "1", ReadIni.getText(1761), ReadIni.getText(4705), ReadIni.getText(508) }) + "',",
            "TipTextButton2 = '" + ReadIni.getText(4295, new String[] { "2", ReadIni.getText(1761), ReadIni.getText(4959), ReadIni.getText(509) }) + "',",
            "TipTextButton3 = '" + ReadIni.getText(4295, new String[] { "3", ReadIni.getText(1761), ReadIni.getText(4774), ReadIni.getText(510) }) + "',",
            "TipTextButton4 = '" + ReadIni.getText(4295, new String[] { "4", ReadIni.getText(1761), ReadIni.getText(4740), ReadIni.getText(534) }) + "',",
            " E1_Text='" + ReadIni.getText(4024) + "',",
            " E2_Text='" + ReadIni.getText(4025) + "',",
            " E3_Text='" + ReadIni.getText(4026) + "',",
            " E4_Text='" + ReadIni.getText(4027) + "',",
            " IconOnE1 = 2,", " IconOnE2 = 2,", " IconOnE3 = 2,", " IconOnE4 = 2,",
            " IconOffE1 = 4,", " IconOffE2 = 4,", " IconOffE3 = 4,", " IconOffE4 = 4,",
            " IconOnS1 = 1,", " IconOnS2 = 2,", " IconOnS3 = 2,", " IconOnS4 = 2,", " IconOnS5 = 3,",
            " IconOffS1 = 2,", " IconOffS2 = 4,", " IconOffS3 = 4,", " IconOffS4 = 4,", " IconOffS5 = 4",
        };
        for (int i = 0; i < array.length; ++i) {
            sb.append(array[i]);
        }
        return sb.toString();
    }
    
    /**
     * Differs from getEsSql only in TextButton3 (text 4193) and the third argument of
     * TipTextButton3 (text 4744).
     */
    private static String getEdSql() {
        final StringBuffer sb = new StringBuffer();
        final String[] array = {
            "Status1Text ='" + ReadIni.getText(4723) + "',",
            "Status2Text ='" + ReadIni.getText(5061) + "',",
            "Status3Text ='" + ReadIni.getText(4724) + "',",
            "Status4Text ='" + ReadIni.getText(530) + "',",
            "Status5Text ='" + ReadIni.getText(533) + "',",
            "Status1Logic ='" + ReadIni.getText(1730) + "',",
            "Status2Logic ='" + ReadIni.getText(1731) + "',",
            "Status3Logic ='" + ReadIni.getText(1732) + "',",
            "Status4Logic ='" + ReadIni.getText(1733) + "',",
            "Status5Logic ='" + ReadIni.getText(1734) + "',",
            "TextButton1 ='" + ReadIni.getText(4705) + "',",
            "TextButton2 ='" + ReadIni.getText(4959) + "',",
            "TextButton3 ='" + ReadIni.getText(4193) + "',",
            "TextButton4 ='" + ReadIni.getText(5071) + "',",
            "TipTextButton1 = '" + ReadIni.getText(4295, new String[] { "1", ReadIni.getText(1761), ReadIni.getText(4705), ReadIni.getText(508) }) + "',",
            "TipTextButton2 = '" + ReadIni.getText(4295, new String[] { "2", ReadIni.getText(1761), ReadIni.getText(4959), ReadIni.getText(509) }) + "',",
            "TipTextButton3 = '" + ReadIni.getText(4295, new String[] { "3", ReadIni.getText(1761), ReadIni.getText(4744), ReadIni.getText(510) }) + "',",
            "TipTextButton4 = '" + ReadIni.getText(4295, new String[] { "4", ReadIni.getText(1761), ReadIni.getText(4740), ReadIni.getText(534) }) + "',",
            " E1_Text='" + ReadIni.getText(4024) + "',",
            " E2_Text='" + ReadIni.getText(4025) + "',",
            " E3_Text='" + ReadIni.getText(4026) + "',",
            " E4_Text='" + ReadIni.getText(4027) + "',",
            " IconOnE1 = 2,", " IconOnE2 = 2,", " IconOnE3 = 2,", " IconOnE4 = 2,",
            " IconOffE1 = 4,", " IconOffE2 = 4,", " IconOffE3 = 4,", " IconOffE4 = 4,",
            " IconOnS1 = 1,", " IconOnS2 = 2,", " IconOnS3 = 2,", " IconOnS4 = 2,", " IconOnS5 = 3,",
       " IconOffS1 = 2,", " IconOffS2 = 4,", " IconOffS3 = 4,", " IconOffS4 = 4,", " IconOffS5 = 4",
        };
        for (int i = 0; i < array.length; ++i) {
            sb.append(array[i]);
        }
        return sb.toString();
    }
    
    /**
     * Same as getEsSql except for Status1Text to Status5Text, which come from texts 4090 to 4094.
     */
    private static String getStdDoorPanelParamTe25() {
        final StringBuffer sb = new StringBuffer();
        final String[] array = {
            "Status1Text ='" + ReadIni.getText(4090) + "',",
            "Status2Text ='" + ReadIni.getText(4091) + "',",
            "Status3Text ='" + ReadIni.getText(4092) + "',",
            "Status4Text ='" + ReadIni.getText(4093) + "',",
            "Status5Text ='" + ReadIni.getText(4094) + "',",
            "Status1Logic ='" + ReadIni.getText(1730) + "',",
            "Status2Logic ='" + ReadIni.getText(1731) + "',",
            "Status3Logic ='" + ReadIni.getText(1732) + "',",
            "Status4Logic ='" + ReadIni.getText(1733) + "',",
            "Status5Logic ='" + ReadIni.getText(1734) + "',",
            "TextButton1 ='" + ReadIni.getText(4705) + "',",
            "TextButton2 ='" + ReadIni.getText(4959) + "',",
            "TextButton3 ='" + ReadIni.getText(4575) + "',",
            "TextButton4 ='" + ReadIni.getText(5071) + "',",
            "TipTextButton1 = '" + ReadIni.getText(4295, new String[] { "1", ReadIni.getText(1761), ReadIni.getText(4705), ReadIni.getText(508) }) + "',",
            "TipTextButton2 = '" + ReadIni.getText(4295, new String[] { "2", ReadIni.getText(1761), ReadIni.getText(4959), ReadIni.getText(509) }) + "',",
            "TipTextButton3 = '" + ReadIni.getText(4295, new String[] { "3", ReadIni.getText(1761), ReadIni.getText(4774), ReadIni.getText(510) }) + "',",
            "TipTextButton4 = '" + ReadIni.getText(4295, new String[] { "4", ReadIni.getText(1761), ReadIni.getText(4740), ReadIni.getText(534) }) + "',",
            " E1_Text='" + ReadIni.getText(4024) + "',",
            " E2_Text='" + ReadIni.getText(4025) + "',",
            " E3_Text='" + ReadIni.getText(4026) + "',",
            " E4_Text='" + ReadIni.getText(4027) + "',",
            " IconOnE1 = 2,", " IconOnE2 = 2,", " IconOnE3 = 2,", " IconOnE4 = 2,",
            " IconOffE1 = 4,", " IconOffE2 = 4,", " IconOffE3 = 4,", " IconOffE4 = 4,",
            " IconOnS1 = 1,", " IconOnS2 = 2,", " IconOnS3 = 2,", " IconOnS4 = 2,", " IconOnS5 = 3,",
       " IconOffS1 = 2,", " IconOffS2 = 4,", " IconOffS3 = 4,", " IconOffS4 = 4,", " IconOffS5 = 4",
        };
        for (int i = 0; i < array.length; ++i) {
            sb.append(array[i]);
        }
        return sb.toString();
    }
    
    /**
     * Marks each address in the map's values as needing a send by setting StatusPar to 1. The keys
     * are ignored. An empty map runs no update, but a statement is still obtained and released.
     */
    public static void updateToSend(final HashMap<String, String> adresses) {
        final FastSQL sql = new FastSQL();
        final Statement stmt = FastSQL.getStatement();
        ErrorMessage error = new ErrorMessage();
        // Duplicate values run the same update again. The effect is the same as running it once.
        final Iterator<String> iterator = adresses.values().iterator();
        while (iterator.hasNext()) {
            final String address = iterator.next();
            // The log entry is written before the update is attempted, so it appears even if the
            // update fails.
            error.setLog(ReadIni.getText(4128, new String[] { address }));
            try {
                // The address is inserted as-is into the WHERE clause, unquoted, so each value
                // must be a valid SQL expression for Adresse.
                sql.addBatch(stmt, " UPDATE Parameter SET StatusPar = 1 WHERE Adresse = " + address);
            }
            catch (Exception e) {
                // A failure is recorded on a new ErrorMessage and the loop goes on. The remaining
                // addresses are still processed.
                error = new ErrorMessage();
                error.setError(e, true);
            }
            // Executed inside the loop, so each address's update is run right after it is added,
            // not gathered into one batch. It also runs after a failed addBatch.
            sql.executeSQL(stmt);
        }
        // Released once, after all addresses, because the same statement is reused for every
        // iteration.
        FastSQL.releaseStatement(stmt);
    }
    
    /**
     * Single-address form of updateToSend. It logs, adds one update, executes it and releases the
     * statement, in that order.
     */
    public static void updateToSend(final int address) {
        final FastSQL sql = new FastSQL();
        final Statement stmt = FastSQL.getStatement();
        ErrorMessage error = new ErrorMessage();
        // The int is turned into a string because the text arguments are strings.
        error.setLog(ReadIni.getText(4128, new String[] { address + "" }));
        try {
            sql.addBatch(stmt, " UPDATE Parameter SET StatusPar = 1 WHERE Adresse = " + address);
        }
        catch (Exception e) {
            error = new ErrorMessage();
            error.setError(e, true);
        }
        // Runs even when addBatch threw, just as in the map version.
        sql.executeSQL(stmt);
        FastSQL.releaseStatement(stmt);
    }
	
	/**
	 * Returns the first door address that uses the vacation, as both key and value; an empty map
	 * means it is unused.
	 */
	public static HashMap<String,String> isVacationUsed(String id)
    {
        FastSQL sql = new FastSQL();
		Statement stmt = FastSQL.getStatement();
    	ResultSet rs;
    	HashMap<String, String> ret = new HashMap<String,String>();
    	ErrorMessage error = new ErrorMessage();
    	String address;
    	PreparedStatement ps = null;
        try
        {
            ps = prepare(stmt, " SELECT  Address FROM Vacation WHERE id = ?", id);
            rs = ps.executeQuery();
            
            if (rs.next())
            {
            	address = rs.getString("Address");
                // Only the first matching row is used; the map holds at most one address.
                ret.put(address, address);
            	error.setLog(ReadIni.getText(4132, new String[] {id, address}));
            }
        }
        catch (SQLException e)
        {
			FastSQL.testDatabaseLost(e);
            // A new message object is created here, unlike the other methods, which reuse the
            // existing one.
            error = new ErrorMessage();
            error.setError(e, true);
        }
		closeStatement(ps);
		FastSQL.releaseStatement(stmt);
        return ret;
    }
	
	/********************************************************************************************
	* Liest aus der DB die Adressen aus, in denen die angegebenen Wochenpläne verwendet werden. *
	* Es wird anhand jedes Wochenplans geschaut, wo dieser verwendet wird.                      *
	********************************************************************************************/
    public static HashMap<String, String> whereIsWeekPlanUsed(ArrayList<String> weekIds)
    {
        FastSQL sql = new FastSQL();
		Statement stmt = FastSQL.getStatement();
    	ResultSet rs;
    	String weekId, address;
    	ErrorMessage error = new ErrorMessage();
    	HashMap<String, String> ret = new HashMap<String, String>();

        // Each week ID is looked up in Parameter (N412) and in Vacation; an address found in both
        // is kept only once.
        for(int i=0; i<weekIds.size(); i++)
        {
            weekId = weekIds.get(i);
            
        	PreparedStatement ps = null;
        	try
	        {
    	        ps = prepare(stmt, " SELECT COUNT(N412) AS Counter, " +
    	        							"Adresse FROM Parameter "+
    	        							" WHERE N412 = ? Group by Adresse", weekId);
    	        rs = ps.executeQuery();
    	        
				while (rs.next())
				{
					address = rs.getString("Adresse");
					ret.put(address, address);
    	        	error.setLog(ReadIni.getText(4076, new String[] {weekId, address}));
    	        }
    	        
                // The first statement is closed before ps is reused, otherwise it would stay open
                // when ps is replaced.
                closeStatement(ps);
                ps = prepare(stmt, " SELECT COUNT(WeekId) AS Counter, " +
						                    "Address FROM Vacation WHERE WeekId = ?" +
						                    " Group by Address", weekId);
                rs = ps.executeQuery();
                
                while (rs.next())
                {
                    address = rs.getString("Address");
                    ret.put(address, address);
                    error.setLog(ReadIni.getText(4076, new String[] {weekId, address}));
                }
	        }
    	    catch (SQLException e)
        	{
				FastSQL.testDatabaseLost(e);
	            error.setError(e, true);
    	    }
    	    finally
    	    {
    	    	// Closes the statement of this pass, so an error for one ID does not stop the rest
    	    	// of the list.
    	    	closeStatement(ps);
    	    }
        }
        FastSQL.releaseStatement(stmt);
        return ret;      
    }
    
	/********************************************************************************************
	* Liest aus der DB die Wochenpläne aus, in denen der angegebene Tagesplan verwendet wird.   *
	* Es wird anhand des Tagesplans geschaut, wo dieser verwendet wird.                         *
	********************************************************************************************/
    public static ArrayList<String> isDayPlanUsed(String id)
    {
        // Returns the ID of every week plan row that uses the day plan, once per weekday, so a
        // week plan using it on three days appears three times. Each use is logged with its
        // weekday and description.
        FastSQL sql = new FastSQL();
		Statement stmt = FastSQL.getStatement();
    	ResultSet rs;
    	ArrayList<String> ret = new ArrayList<String>();
    	ErrorMessage error = new ErrorMessage();
    	String s;
    	PreparedStatement ps = null;
        try
        {
            ps = prepare(stmt, " SELECT WeekID, WeekDescription, WeekDay " +
            							"FROM WeekPlans WHERE DayPlan_ID = ?", id);
            rs = ps.executeQuery();
            
            while (rs.next())
            {
                //ID der Wochenpläne sammeln:
            	s = rs.getString("WeekID");
                ret.add(s);
                //Loginfo für das Programmmeldungsfenster erstellen:
                error.setLog(ReadIni.getText(4080, new String[]{id, rs.getString("WeekDay"),
                											rs.getString("WeekDescription")}));
            }
        }
        catch (SQLException e)
        {
			FastSQL.testDatabaseLost(e);
            error.setError(e, true);
        }
		closeStatement(ps);
		FastSQL.releaseStatement(stmt);
        return ret;
    }
    
	
	/***********************************************************************************
	* Schaut, ob der eingegebene Tmsgruppenplan verwendet wird.						   *
	* Wenn ja, werden alle TagesplanIDs, in denen diese Zeitzone enthalten ist,        *
	* in einer Liste als Ergebnis zurückgeliefert.									   *
	***********************************************************************************/
	public static ArrayList<String> isTimeZonePlanUsed(String timeZoneId)
    {
        // Returns the IDs of the day plans that contain the zone, one entry per DayZone row, and
        // logs each with its day plan description.
        FastSQL sql = new FastSQL();
		Statement stmt = FastSQL.getStatement();
    	ResultSet rs;
    	ArrayList<String> ret = new ArrayList<String>();
    	ErrorMessage error = new ErrorMessage();
    	String id;
    	PreparedStatement ps = null;
        try
        {
			ps = prepare(stmt, " SELECT  Description,dayplans.ID FROM DayZone "+
										"left join dayplans ON dayplans.ID = dayPlanID "+
										"WHERE zoneID = ?", timeZoneId);
			rs = ps.executeQuery();
            
            while (rs.next())
            {
                //ID der Tagespläne sammeln:
            	id = rs.getString("ID");
                ret.add(id);
                //Loginfo für das Programmmeldungsfenster erstellen:
                error.setLog(ReadIni.getText(4311, new String[]{timeZoneId, rs.getString("Description")}));
            }
        }
        catch (SQLException e)
        {
			FastSQL.testDatabaseLost(e);
            error.setError(e, true);
        }
		closeStatement(ps);
		FastSQL.releaseStatement(stmt);
        return ret;
    }
	
	
	/************************************************************************************
	* Liest aus der DB die Adressen aus, in denen die angegebenen Rechtegruppen benutzt *
	* werden.                                                                           *
	************************************************************************************/
    public static HashMap<String, String> whereIsGroupUsed(ArrayList<String> ids)
    {
        FastSQL sql = new FastSQL();
		Statement stmt = FastSQL.getStatement();
    	ResultSet rs;
    	String id, address;
    	ErrorMessage error = new ErrorMessage();
    	HashMap<String, String> ret = new HashMap<String, String>();

        for(int i=0; i<ids.size(); i++)
        {
            id = ids.get(i);
            
        	PreparedStatement ps = null;
        	try
	        {
    	        // Group by makes each address appear once for each group ID.
    	        ps = prepare(stmt, " SELECT Address FROM group2address "+
    	        							" WHERE ID_Group = ? Group by Address", id);
    	        rs = ps.executeQuery();
    	        //Jede Adresse, in der die ID_Group in der Tabelle group2address gefunden wird,
								        //dem Ergebnis hinzufügen und protokollieren:
        		while (rs.next())
        		{
        			address = rs.getString("Address");
					ret.put(address, address);
	            	error.setLog(String.format(ReadIni.getText(6242), address));
	   	        }
	        }
	        catch (SQLException e)
        	{
				FastSQL.testDatabaseLost(e);
    	        error.setError(e, true);
        	}
	        finally
	        {
	        	closeStatement(ps);
	        }
        }
		FastSQL.releaseStatement(stmt);
        return ret;      
    }
	
	
	/************************************************************************************
	* Liest aus der DB die Adressen aus, in denen die angegebenen IMTs vorkommen.       *
	************************************************************************************/
    public static HashMap<String,String> whereIsImtUsed(ArrayList<String> ids)
    {
        // Each address whose groups contain one of the IMT ids is added for each id; the map drops
        // repeats across ids.
        FastSQL sql = new FastSQL();
		Statement stmt = FastSQL.getStatement();
    	ResultSet rs;
    	String id, address;
    	ErrorMessage error = new ErrorMessage();
    	HashMap<String,String> ret = new HashMap<String, String>();

        for(int i=0; i<ids.size(); i++)
        {
            id = ids.get(i);
            
        	PreparedStatement ps = null;
        	try
	        {
    	        ps = prepare(stmt, " SELECT Address, ID_IMT  "+
    	        							"FROM group2address JOIN imt2group ON group2address.ID_Group = imt2group.ID_Group "+
    	        							" WHERE ID_IMT = ? Group by Address", id);
    	        rs = ps.executeQuery();
   			
				while (rs.next())
       			{
       				address = rs.getString("Address");
					ret.put(address, address);
           		   	error.setLog(String.format(ReadIni.getText(6299),
            						   			   id, address));
        		}
	        }
	        catch (SQLException e)
        	{
				FastSQL.testDatabaseLost(e);
            	error.setError(e, true);
        	}
	        finally
	        {
	        	closeStatement(ps);
	        }
        }
		FastSQL.releaseStatement(stmt);
        return ret;      
    }
	
	/***********************************************************************************
	* Schaut, ob der eingegebene Tmsgruppenplan verwendet wird.							  *
	* Wenn ja, werden alle Adressen in denen diese Tmsgruppe verwendet wird in einer   *
	* HashMap als Ergebnis zurückgeliefert.									          *
	***********************************************************************************/
	public static HashMap<String,String> whereIsTimeZonePlanUsed(ArrayList<String> dayPlanIds)
    {
        new ErrorMessage();
    	HashMap<String,String> ret = new HashMap<String,String>();
    	String id;
    	ArrayList<String> weekPlanIds;
    	HashMap<String,String> addresses;


        // Day plan to week plans to addresses; each address appears only once because the map key
        // is the address itself.
        for(int i=0; i<dayPlanIds.size(); i++)
        {
            id = dayPlanIds.get(i);

            //Wochenpläne ermitteln, wo der für diese Tmsgruppe gefundene Tagesplan verwendet wird:
			weekPlanIds = isDayPlanUsed(id);

			//Jede Adresse, die gefunden wurde, dem Ergebnis hinzufügen:
			addresses = whereIsWeekPlanUsed(weekPlanIds);
			// Only values are read; keys and values are the same address.
			Iterator<String> iterator = addresses.values().iterator();
			while(iterator.hasNext())
			{
				String address = iterator.next();
				ret.put(address, address);
			}
        }
        return ret;
    }
    
       
	
    /**
     * Returns the IP address stored for the MAC address in xportdoors, or null when there is none.
     */
    public static String getNewIp(String macAddress)
    {
    	String query = "SELECT ipAddress FROM xportdoors " +
        			   "WHERE MacAddress = ?";
    	return queryStringValue(query, macAddress);
    }

    /**
     * Binds every value as a string, in order, from parameter 1 upwards; the number of values must
     * match the number of question marks.
     */
    private static PreparedStatement prepare(Statement stmt, String query, String... values) throws SQLException
    {
    	PreparedStatement ps = stmt.getConnection().prepareStatement(query);
    	for (int i = 0; i < values.length; i++)
    		ps.setString(i + 1, values[i]);
    	return ps;
    }

    private static void closeStatement(PreparedStatement ps)
    {
    	// A null statement is allowed, so callers whose prepare failed can still call this.
    	if (ps != null)
    	{
    		try {ps.close();} catch (SQLException e) {FastSQL.testDatabaseLost(e);}
    	}
    }

    /**
     * Returns the first column of the first row, or null when there is no row or the query fails.
     */
    private static String queryStringValue(String query, String... values)
    {
    	String s = null;
    	Statement stmt = FastSQL.getStatement();
    	PreparedStatement ps = null;
    	try
    	{
    		ps = prepare(stmt, query, values);
    		ResultSet rs = ps.executeQuery();
    		if (rs.next())
    			s = rs.getString(1);
    	}
    	catch (SQLException e)
    	{
    		FastSQL.testDatabaseLost(e);
    		ErrorMessage error = new ErrorMessage();
    		error.setError(e, false);
    	}
    	closeStatement(ps);
    	FastSQL.releaseStatement(stmt);
    	return s;
    }

    /**
     * Prepares and runs one update on the given statement's connection. An SQL error is reported,
     * not thrown; the prepared statement is closed on both paths and stmt stays with the caller.
     */
    private static void updateWithValues(Statement stmt, String query, String... values)
    {
    	PreparedStatement ps = null;
    	try
    	{
    		ps = prepare(stmt, query, values);
    		ps.executeUpdate();
    	}
    	catch (SQLException e)
    	{
    		FastSQL.testDatabaseLost(e);
    		ErrorMessage error = new ErrorMessage();
    		error.setError(e, false);
    	}
    	closeStatement(ps);
    }

    /**
     * Fetches and releases its own statement, for callers that do not hold one.
     */
    private static void updateWithValues(String query, String... values)
    {
    	Statement stmt = FastSQL.getStatement();
    	updateWithValues(stmt, query, values);
    	FastSQL.releaseStatement(stmt);
    }
    

    /**
     * Returns the MAC stored for an IP address in xportdoors, or null when there is none or on
     * error.
     */
    public static String getMac4Ip(String ipAddress)
    {
        FastSQL sql = new FastSQL();
		ResultSet rs = null; 
		String s = null;
        Statement stmt = FastSQL.getStatement();
        PreparedStatement ps = null;
        
        try
        {
            ps = prepare(stmt, "SELECT MacAddress FROM xportdoors WHERE ipAddress = ?", ipAddress);
            rs = ps.executeQuery();
            if(rs.next())
            {
                s = rs.getString(1);
            }
        }
        catch (SQLException e1)
        {
            s = null;
	    	FastSQL.testDatabaseLost(e1);
            ErrorMessage error = new ErrorMessage();
            error.setError(e1, false);
        }
		FastSQL.releaseResultSet(rs);
        closeStatement(ps);
        FastSQL.releaseStatement(stmt);
        return s;
}
    
    
    public static String getDeviceTyp(int address)
    {
    	// The address is an int, so it can be written straight into the query.
    	String query = "SELECT GK FROM Ausweisdatei WHERE Adresse=" + address;
    	String s = FastSQL.getStringValue(query);
    	
    	// Falls back to the type text " 02" when no row is found.
    	if (s == null)
    		s = " 02";
    	
    	return s;
    }

    
	/******************************************************************************
	* Setzt die LON-Zuordnung der Türe (Adresse bis Adresse+3) in der DB zurück,  *
	* gibt die reservierte LON-Adresse unter der COMx wieder frei und setzt       *
	* Firmware und Revision in der Ausweisdatei zurück.                           *
	******************************************************************************/
	public static void removeLonAssignmentInDb(Statement stmt, DoorDeviceAddress door)
	{
		int oldDoorAddress = door.getAddressInt();
		int comx = door.getCom();
		String lon2Delete = door.getNetAddress();
		
        FastSQL sql = new FastSQL();
		
		//Computer und LON aller Parameter der Türe mit dieser LON-Adresse zurücksetzen:
		String updat = new StringBuilder("UPDATE parameter SET Computer = '', LON = ' 00 00 00 00 00 00' ")
			.append("WHERE parameter.Adresse >= ").append(oldDoorAddress)
			.append(" AND parameter.Adresse <").append(oldDoorAddress+4)
			.append(" AND parameter.LON = ?").toString();
		// The parameter update runs at once, while the next two updates are only queued and run
		// together at executeSQL.
		updateWithValues(stmt, updat, lon2Delete);
			
    	//Reservierte Lonadresse unter der Komx wieder freigeben:
		updat = "UPDATE neueLonAdressen " +
				"SET Address = NULL " +
				"WHERE Address = '" + oldDoorAddress + "' " +
				"AND COMx=" + comx;
		sql.addBatch(stmt, updat);
						
		//Firmware in der Ausweisdatei auch noch auf 0.00 setzen:
		updat = "UPDATE Ausweisdatei SET Firmware = '0.00', Revision = '000' " +
				"WHERE Adresse = '" + oldDoorAddress + "'";
    	sql.addBatch(stmt, updat);
		// Runs the two queued updates on the caller's statement; the caller keeps ownership of
		// stmt and releases it.
		sql.executeSQL(stmt);
	}
	
	/******************************************************************************
	* Löscht einen TMS-PC-Gateway aus der DB. Wenn dieser TmsPc Geräte besitzt,	  *
	* wird kein Löschen durchgeführt.											  *
	******************************************************************************/
	public static void dropTmsPcGateway(String tmsPcGatewayName)
	{
		FastSQL sql = new FastSQL();
		ResultSet rs = null;
		Statement stmt = FastSQL.getStatement();
		String t = null;
		
		PreparedStatement ps = null;
		try
		{
			ps = prepare(stmt, "SELECT Adresse FROM Parameter WHERE Computer=?", tmsPcGatewayName);
			rs = ps.executeQuery();
			
			// Any Parameter row still using this computer blocks deletion; only an error is shown.
			if (rs.next())
			{
				ErrorMessage error = new ErrorMessage();
				t = ReadIni.getText(4139, new String[]{tmsPcGatewayName});
				error.setError(t, true);
			}
			else
			{
				// The four deletes run one by one without a transaction; one that fails is logged
				// and the rest still run.
				updateWithValues(stmt, "Delete FROM Communication WHERE Computer = ?", tmsPcGatewayName);
				updateWithValues(stmt, "Delete FROM Communication_param WHERE Computer = ?", tmsPcGatewayName);
				updateWithValues(stmt, "Delete FROM Tms_pc_param WHERE Computer = ?", tmsPcGatewayName);
				updateWithValues(stmt, "Delete FROM Monitor WHERE Computer = ?", tmsPcGatewayName);
			}
		}
		catch (SQLException e1)
		{
			FastSQL.testDatabaseLost(e1);
			ErrorMessage error = new ErrorMessage();
			error.setError(e1, false);
		}
		closeStatement(ps);
		FastSQL.releaseStatement(stmt);
	}

	
	/********************************************************************************
	* Aktualisiert den Text im Custumfeld in der description-Tabelle.				*/
	public static void updateDeviceDescription(String[] textes, DescriptionAddress[] addresses)
	{
		// textes[i] belongs to addresses[i], so textes needs at least as many entries as
		// addresses. Missing description rows are created first so that each update finds its row.
		// Text a,b followed by a line break and c is stored as a<2C>b<br>c.
		FastSQL sql = new FastSQL();
		Statement stmt = FastSQL.getStatement();
		String updat;
		//Prüfen, ob eventuell EIner der Datensätze mit der Addresse noch nicht in der Description-Tabelle
		//vorhanden ist und ihn ggf. einzutragen:
		insertDescription(addresses);
		    	
		for(int i=0; i<addresses.length; i++)
		{
			// Line breaks and commas are stored as <br> and <2C>; getDeviceDescription turns them
			// back. Any change here must also change the reading side.
			updat = textes[i].replaceAll("\n", "<br>");
			updat = updat.replaceAll(",", "<2C>");
			updateWithValues(stmt, "Update description "+
					"Set text = ? "+
					"WHERE Address = " + addresses[i].getDoorAddress() + " " +
					"AND DcwAddress = "+addresses[i].getDcwAddress(), updat);
		}
		
		FastSQL.releaseStatement(stmt);
	}
	
	
	/********************************************************************************
	* Aktualisiert den Gerätenamen (dcwName) in der description-Tabelle.			*/
	public static void updateDeviceName(String[] textes, DescriptionAddress[] addresses)
	{
		// Like updateDeviceDescription, but writes dcwName, which keeps no line breaks.
		FastSQL sql = new FastSQL();
		Statement stmt = FastSQL.getStatement();
		String updat;
		//Prüfen, ob eventuell EIner der Datensätze mit der Addresse noch nicht in der Description-Tabelle
		//vorhanden ist und ihn ggf. einzutragen:
		insertDescription(addresses);
		    	
		for(int i=0; i<addresses.length; i++)
		{
			// The device name drops line breaks instead of encoding them, so the name is always
			// stored as one line.
			updat = textes[i].replaceAll("\n", "");
			updat = updat.replaceAll(",", "<2C>");
			updateWithValues(stmt, "Update description "+
					"Set dcwName = ? "+
					"WHERE Address = " + addresses[i].getDoorAddress() + " " +
					"AND DcwAddress = "+addresses[i].getDcwAddress(), updat);
		}
		
		FastSQL.releaseStatement(stmt);
	}
	
	
	/********************************************************************************
	* Trägt die ermittelten Adressen in die description-Tabelle ein.				*/
	public static void insertDescription(DescriptionAddress[] addresses)
	{
		// Adds a description row for each address not yet found, all in one batch sent through
		// stmt.executeBatch.
		FastSQL sql = new FastSQL();
		Statement stmt = FastSQL.getStatement();
		String insert;
		
		for(int i=0; i<addresses.length; i++)
		{
			//Bereits eingetragener Datensatz ignorieren:
			if (!isDescriptionAvailable(addresses[i]))
			{
				insert = "INSERT INTO description (Address, DcwAddress) VALUES("+
						 addresses[i].getDoorAddress() + ", "+ addresses[i].getDcwAddress() + " )";
				sql.addBatch(stmt, insert);
			}
		}
		
		// Insert errors are only printed; the update methods called after this still run.
		try{stmt.executeBatch();} catch(SQLException e){FastSQL.testDatabaseLost(e);e.printStackTrace();}
		FastSQL.releaseStatement(stmt);
	}
	
	
	/********************************************************************************
	* Liest den Gerätenamen (dcwName) der description-Tabelle anhand der angege-   *
	* benen Adresse aus. Wenn die gesuchte Adresse nicht Vorhanden ist, wird null  *
	* zurückgeliefert. 																*/
	public static String getDeviceName(DescriptionAddress address)
	{
		// Returns the stored dcwName as it is, or null when no row matches.
		String s = null;
		
		String query = "SELECT dcwName FROM description "+
							 "WHERE Address = " + address.getDoorAddress() + " " +
			 				 "AND DcwAddress = " + address.getDcwAddress();
		s = FastSQL.getStringValue(query);
	
		return s;
	}
	
	
	/********************************************************************************
	* Prüft, ob ein Datenzeile, die mit den Übergebenen "Adress"-Parametern des 	*
	* Description-Objekts gekennzeichnet wurde in der Tabelle vorhanden ist. Wenn	*
	* ja wird "true" zurückgegeben. 										       *
	*																			   *
	* address = mit dieser Adresse soll in der description-Tabelle gesucht werden. */
	private static boolean isDescriptionAvailable(DescriptionAddress address)
	{
		boolean ret = false;
		
		String s = null;
		String query = 
			"SELECT text FROM description "+
			"WHERE Address = " + address.getDoorAddress() + " " +
			"AND DcwAddress = " + address.getDcwAddress();
		
		s = FastSQL.getStringValue(query);
	
		// true only when the query gives a non-null text; the row itself may exist with a null
		// text.
		if (s != null)
			ret = true;
		
		return ret;
	}
	
	
	/********************************************************************************
	* Liest den Textcustumfeld der description-Tabelle anhand der angegebenen	   * 
	* Adresse aus. Wenn die gesuchte Adresse nicht Vorhanden ist, wird null zu-	   *
	* rückgeliefert. 																*/
	public static String getDeviceDescription(DescriptionAddress address)
	{
		String s = null;
		
		String query = "SELECT text FROM description "+
							 "WHERE Address = " + address.getDoorAddress() + " " +
			 				 "AND DcwAddress = " + address.getDcwAddress();
		s = FastSQL.getStringValue(query);
			
		if(s != null)
		{	
			// Reverses the encoding done in updateDeviceDescription; stored text that really
			// contains <br> or <2C> also comes back as a line break or comma.
			s = s.replaceAll("<br>", "\n");
			s = s.replaceAll("<2C>", ",");
		}
	
		return s;
	}
	
	
	public static void setCommandToLog(int i_address, String cmd)
	{
		String time;
		Access access = new Access(Integer.toString(i_address));
		// Only logged when the access right CommandLog is set for this address.
		if (access.getAccess("CommandLog"))
		{
			time = DateTimeTool.makeTimeNumber();
	        // Every command entry is written with source type 257.
	        int alertType = 257;
			// LfNr is passed as NULL, so the database assigns it.
			updateWithValues(
				new StringBuilder("INSERT INTO Historie (LfNr, Adresse, Zeit, Command, Quser, AlertSource)")
				.append("VALUES (NULL,").append(i_address).append(",?,?,?,")
	            .append(alertType).append(")").toString(),
	            time, cmd,
	            new StringBuilder().append(ReadIni.getUser())
	            .append(" (").append(ReadIni.getComputer()).append(")").toString()
	        );
		}
	}
	
	
	public static String getDeviceWhere(String text)
	{
		// Gives a WHERE fragment on gk for a device type name, or null for an unknown name. Parts
		// made of several types are joined with OR and have no brackets, so the caller must
		// bracket them when adding other conditions.
		String type = null;
		if(text.equals("SVP"))
			type = " gk='"+Tools.toHex(5)+"'";
		else if (text.equals("I/O"))
			type = " gk='"+Tools.toHex(6)+"'";
		else if (text.equals("M-SVP"))
			type = " gk='"+Tools.toHex(14)+"'";
		else if (text.equals("SVP-S4x"))
			type = " gk='"+Tools.toHex(19)+"'";
		else if (text.equals("TE60"))
			type = " gk='"+Tools.toHex(7)+"'";
		else if (text.equals("TMS"))
			type = " gk='"+Tools.toHex(2)+"' OR"+
					" gk='"+Tools.toHex(16)+"' OR"+
					" gk='"+Tools.toHex(3)+"' OR"+
					" gk='"+Tools.toHex(33)+"' OR"+
					" gk='"+Tools.toHex(54)+"' OR"+
					" gk='"+Tools.toHex(32)+"' ";
		else if (text.equals("SMS"))
			type = " gk='"+Tools.toHex(15)+"'";
		else if (text.equals("ED"))
			type = " gk='"+Tools.toHex(12)+"' OR"+
					" gk='"+Tools.toHex(13)+"' OR"+
					" gk='"+Tools.toHex(28)+"' ";
		else if (text.equals("ES"))
			type = " gk='"+Tools.toHex(4)+"' OR"+
					" gk='"+Tools.toHex(27)+"' OR"+
					" gk='"+Tools.toHex(18)+"'";
		else if (text.equals("ES"))
			type = " gk='"+Tools.toHex(42)+"'";
		else if (text.equals("SCMC80"))
			type = " gk='"+Tools.toHex(43)+"'";
		else if (text.equals("SCMC20"))
			type = " gk='"+Tools.toHex(35)+"'";
		else if (text.equals("ETS"))
			type = " gk='"+Tools.toHex(49)+"'";
		
		return type;
	}
	
	/**
	 * Pairs each table with the column that holds the device address; the column name differs from
	 * table to table.
	 */
	private ItemMap[] items = 
	{
		new ItemMap("alertvolume", "Address"),
		new ItemMap("description", "Address"),
		new ItemMap("doorpanel_param", "Address"),
		new ItemMap("maxparameter", "Adresse"),
		new ItemMap("minparameter", "Adresse"),
		new ItemMap("parameter", "Adresse"),
		new ItemMap("paramname", "Adresse"),
		new ItemMap("gui_map_components", "Adresse"),			
		new ItemMap("gui_map_connections", "Adresse"),
		new ItemMap("tableau", "TeAddress")
	};

	public static void updateDbUid(AnswerObj answerObj)
	{
		TelegramFrame tf = answerObj.getTelegram();
		int adr = answerObj.getAddress();
		String query;
		// The same CPU UID is written to all four addresses of the device, adr up to adr+3.
		String uid = String.valueOf(tf.getCpuUid());
		query = new StringBuilder("UPDATE ausweisdatei SET uidCpu = ?")
				.append(" WHERE adresse=").append(adr).toString();
		updateWithValues(query, uid);
		query = new StringBuilder("UPDATE ausweisdatei SET uidCpu = ?")
			.append(" WHERE adresse=").append(adr+1).toString();
		updateWithValues(query, uid);
		query = new StringBuilder("UPDATE ausweisdatei SET uidCpu = ?")
			.append(" WHERE adresse=").append(adr+2).toString();
		updateWithValues(query, uid);
		query = new StringBuilder("UPDATE ausweisdatei SET uidCpu = ?")
			.append(" WHERE adresse=").append(adr+3).toString();
		updateWithValues(query, uid);
	}

	public static void updateDbUid(int address, AnswerObj aOb)
	{
		String uid = aOb.getVonUid();
		// Each of the four addresses gets the shared UID and its own subDevice number from 1 to 4;
		// getAdr4UidDn looks an address up again from this pair.
		String query = String.format ("UPDATE Ausweisdatei SET uidCpu = ?, subDevice=1 Where Adresse = %d ", 
									  address);

		updateWithValues(query, uid);

		query = String.format ("UPDATE Ausweisdatei SET uidCpu = ?, subDevice=2 Where Adresse = %d ", 
				  address+1);
		updateWithValues(query, uid);
		
		query = String.format ("UPDATE Ausweisdatei SET uidCpu = ?, subDevice=3 Where Adresse = %d ", 
				  address+2);
		updateWithValues(query, uid);
		
		query = String.format ("UPDATE Ausweisdatei SET uidCpu = ?, subDevice=4 Where Adresse = %d ", 
				  address+3);
		updateWithValues(query, uid);
	}
	
	public static int getFreeImtEntry()
	{
		String query = "SELECT ID_Imt FROM imts ORDER BY ID_IMT";
		int val = 1;
		int max = 65000;
		Statement stmt = FastSQL.getStatement();
		ResultSet rs = null;
		try
		{
			rs = sql.getResultSet(stmt, query);
			// Stops at the first gap in the sorted ID list. Example: IDs 1,2,3,5 give 4; with IDs
			// 1,2,3 the loop leaves val at 4 because the row set ends. Duplicate IDs are stepped
			// over, since a row equal to a value already passed still meets rs.getInt(1) <= val.
			// Above 65000 the error is set, but val is still returned.
			while ((rs.next()) && (rs.getInt(1) <= val) && (val <= max))
			{
				val++;
			}

			if (val > max)
			{
				ErrorMessage error = new ErrorMessage();
				error.setError(486, true);
			}
			
		}
		catch (SQLException e)
		{
			FastSQL.testDatabaseLost(e);
			e.printStackTrace();
		}
		FastSQL.releaseStatement(stmt);
		return val;
	}
	
	public static void saveScu2Scmc80(String hexData, int adrScmc20)
	{
		int value = 0;
		int paramNumber = 0;
		String query = "";
		StringBuffer buffer = new StringBuffer(hexData);
		Statement stmt = FastSQL.getStatement();
		
		// hexData is read in blocks of 12 characters: the first 6 give the parameter number, the
		// next 6 its value. A length that is not a multiple of 12 makes substring throw on the
		// last block.
		while (buffer.length() > 0)
		{
			paramNumber = Tools.getUnsignShortAt(buffer.substring(0, 6));
			value = Tools.getUnsignShortAt(buffer.substring(6,12));
			// The parameter number becomes part of the column name (N plus number), so it cannot
			// be a bind parameter; the value and the address are numbers written straight into the
			// SQL.
			query = new StringBuilder(" UPDATE Parameter SET N").append(paramNumber).append(" = ")
				.append(value).append(" WHERE Adresse = ").append(adrScmc20).toString();
			// Removes the block just read so the loop moves on; without this the loop would never
			// end.
			buffer.delete(0, 12);
			sql.addBatch(stmt, query);
		}
		// All Parameter updates run together as one batch on the shared statement, after the whole
		// string has been read.
		sql.executeSQL(stmt);
		FastSQL.releaseStatement(stmt);
	}

	/**
	 * Finds the address with this CPU UID and subDevice number, the pair written by updateDbUid;
	 * the third address of a device has subDevice 3.
	 */
	public static int getAdr4UidDn(String uid, int dn)
	{
		String query = null;
		// Returns 0 when no address matches or the query fails.
		int ret = 0;
		query = new StringBuilder("SELECT Adresse FROM ausweisdatei WHERE uidCpu = ?")
		.append(" AND subDevice = ").append(dn).toString();
		ResultSet rs = null;
		Statement stmt = FastSQL.getStatement();
		PreparedStatement ps = null;
		try
		{
		ps = prepare(stmt, query, uid);
		rs = ps.executeQuery();
		if (rs.next())
		{
			ret = rs.getInt(1);
		}
		}
		catch (SQLException e)
		{
			FastSQL.testDatabaseLost(e);
			e.printStackTrace();
		}
		closeStatement(ps);
		FastSQL.releaseStatement(stmt);
		return ret;
	}
	/**
	 * Returns all addresses that carry the UID, in database order; the list is empty when there
	 * are none or on error.
	 */
	public static ArrayList<Integer> getAdr4Uid(String uid)
    {
		String query=null;
		ArrayList<Integer> ret = new ArrayList<Integer>();

        query = "SELECT Adresse FROM ausweisdatei "
                + "WHERE uidCpu = ?";
        Statement stmt = FastSQL.getStatement();
		try (PreparedStatement ps = stmt.getConnection().prepareStatement(query)) {
			ps.setString(1, uid);
			try (ResultSet rs = ps.executeQuery()) {
		        while (rs.next())
		        {
		        ret.add(rs.getInt(1));
		        }
			}
		} catch (SQLException e) {
	            FastSQL.testDatabaseLost(e);
				e.printStackTrace();
		}
        FastSQL.releaseStatement(stmt);
        return ret;
    }
    /**
     * Clears the UID on every Ausweisdatei row that carries it by setting an empty string.
     */
    public static void removeUid(String uid)
    {

        Statement stmt = FastSQL.getStatement();
        try (PreparedStatement ps = stmt.getConnection().prepareStatement("UPDATE ausweisdatei SET uidCpu=''  WHERE uidCpu=?")) {
            ps.setString(1, uid);
            ps.executeUpdate();
        } catch (SQLException e) {
            FastSQL.testDatabaseLost(e);
            e.printStackTrace();
        }
        FastSQL.releaseStatement(stmt);
    }

    /**
     * Designation of the IMT, or an empty string when there is no such IMT or the query fails.
     */
    public static String getImtName4Id(int id) {
    	String query=null;
    	String ret = "";

        query = "SELECT Designation FROM imts "
                        + "WHERE ID_IMT = " + id;
        Statement stmt = FastSQL.getStatement();
        ResultSet rs;
		try {
			rs = sql.getResultSet(stmt, query);
	        if (rs.next())
	        {
	            ret = rs.getString("Designation");
	        }
		} catch (SQLException e) {
	            FastSQL.testDatabaseLost(e);
				e.printStackTrace();
		}

        FastSQL.releaseStatement(stmt);
		return ret;
	}
	/**
	 * Sets Standard to 'F' for one door through a single batch.
	 */
	public static void clrStandardFlag(int newEntry) {
		Statement stmt = FastSQL.getStatement();
		sql.addBatch(stmt, "UPDATE Parameter SET Standard='F' WHERE Adresse=" + newEntry);
		sql.executeSQL(stmt);
        FastSQL.releaseStatement(stmt);
	}
	/**
	 * Each 4-byte block of the telegram data holds a parameter number and its value, both high
	 * byte first: bytes 00 05 01 2C give N5 = 300. Leftover bytes after the last full block are
	 * ignored, and all updates run as one batch.
	 */
	public static void updateScmc20ParamInDb(TelegramFrame telegram, int adr) {

		Statement stmt = FastSQL.getStatement();
 		int len = telegram.getDataLength()/4;
 		int nr = 0;
 		int value= 0;
		for (int i=0; i < len; i++) {
			nr = telegram.getDataByteAt(i*4) * 256  +   telegram.getDataByteAt(i*4 + 1);
			value= telegram.getDataByteAt(i*4 + 2) * 256  +   telegram.getDataByteAt(i*4 + 3);
    		sql.addBatch(stmt, String.format("UPDATE Parameter SET N%d='%d'  WHERE Adresse=%d", nr,  value, adr));
		}
		sql.executeSQL(stmt);
        FastSQL.releaseStatement(stmt);
	}
	/**
	 * Writes one parameter value immediately; nr becomes part of the column name, so nr 5 and
	 * value 7 give SET N5='7'.
	 */
	public static void updateTe6080ParamInDb(int nr, int value, int adr) {

    	Statement stmt = FastSQL.getStatement();

    	sql.executeUpdate(stmt, String.format("UPDATE Parameter SET N%d='%d'  WHERE Adresse=%d", nr,  value, adr));

        FastSQL.releaseStatement(stmt);
	}
	   /**
	    * True when one of the three following addresses, adr+1 to adr+3, is a device with GK ' 20'
	    * or ' 21'; address 8 checks 9, 10 and 11.
	    */
	   public static boolean istNextDoorScu(int newDoorAddress)
	    {
	    boolean ret = false;
		FastSQL sql = new FastSQL();
	    ResultSet rs = null;
        Statement stmt = FastSQL.getStatement();
	    try {
			rs = sql.getResultSet(stmt,"select adresse from ausweisdatei WHERE Adresse > "+newDoorAddress+" AND Adresse < "+(newDoorAddress+4) +" AND (GK = ' 20' OR GK = ' 21')");
	            if (rs.next()) {
	            ret = true;
	            }
		} catch (SQLException e1) {
            FastSQL.testDatabaseLost(e1);
            ErrorMessage error = new ErrorMessage();
            error.setError(e1, false);
		}
	    FastSQL.releaseStatement(stmt);
	    return ret;
	    }

	/**
	 * Copies the standard door's parameter byte code, or ' FF FF' when it has none, into the
	 * door's parameter row.
	 */
	public static  void   copyByteCode(DoorDeviceAddress  standardDoor, DoorDeviceAddress  door) {

	String bc=getByteCode("parameter", standardDoor);
	String query = "UPDATE parameter SET byteCode='" +   bc + "' WHERE parameter.Adresse = '" + door.getAddressInt() + "'";
	execQuery(query);
		}
	/**
	 * Copies the standard door's map layout onto door and releases the statement; the trailing
	 * executeSQL sends anything still batched.
	 */
	public static  void   copyDefaultsLogic(DoorDeviceAddress  standardDoorAdr, DoorDeviceAddress  door) {
		Statement stmt = FastSQL.getStatement();
		copyDefaultsLogic(stmt, standardDoorAdr.getAddressInt(), door.getAddressInt());
		 sql.executeSQL(stmt);
        FastSQL.releaseStatement(stmt);
	}
	/**
	 * Copies both gui_map tables from one address to another through a temporary table tmp: the
	 * standard door's rows are copied in, re-addressed, put back into the real table with REPLACE,
	 * and tmp is dropped. The id columns are left out of the field list, so the copied rows do not
	 * take over the source rows' ids. Each table's batch is executed before the next one creates
	 * tmp again under the same name.
	 */
	public static void copyDefaultsLogic(Statement  stmt, int standardDoorAdr, int newEntry)
	{
	try
	{

	String tabelle_1 = "gui_map_connections";
	String   fields = sql.getAllFields(tabelle_1);
    fields = fields.replaceAll("GUIMapConnID,",""); // we want to exclude serial number from table
	String createTempQuerry = sql.getCreateTempQuery(tabelle_1, "tmp");
	sql.addBatch(stmt,createTempQuerry);
	sql.addBatch(stmt," INSERT INTO tmp ( "   + fields + ") SELECT " + fields + " FROM " + tabelle_1 + " WHERE Adresse = " + standardDoorAdr);
	sql.addBatch(stmt,"UPDATE tmp SET Adresse = " + newEntry);

	sql.addBatch(stmt,"REPLACE INTO "+tabelle_1 +" (" + fields + ") SELECT " + fields + " FROM tmp "  ) ;
	sql.addBatch(stmt,"DROP TABLE tmp "  ) ;
	sql.executeSQL(stmt);
	tabelle_1 = "gui_map_components" ;
	fields = sql.getAllFields(tabelle_1);
    fields = fields.replaceAll("GUIMapCompID,",""); // we want to exclude serial number from table
	createTempQuerry = sql.getCreateTempQuery(tabelle_1, "tmp");
	sql.addBatch(stmt,createTempQuerry);
	sql.addBatch(stmt," INSERT INTO tmp ( "   + fields + ") SELECT " + fields + " FROM " + tabelle_1 + " WHERE Adresse = " + standardDoorAdr);
	sql.addBatch(stmt,"UPDATE tmp SET Adresse = " + newEntry);

	sql.addBatch(stmt,"REPLACE INTO "+tabelle_1 +" (" + fields + ") SELECT " + fields + " FROM tmp "  ) ;
	sql.addBatch(stmt,"DROP TABLE tmp "  ) ;
    sql.executeSQL(stmt);



	} catch (Exception e) {
	       ErrorMessage error = new ErrorMessage();
	        error.setError(e,true);
	}

	  }

	/**
	 * Copies one table's rows from defaultDoorAdr to newEntry through the temporary table tmp,
	 * executing each step separately. DROP TABLE tmp is only queued here and runs with the next
	 * executeSQL on the same statement, so it must be sent before tmp is created again.
	 */
	public static void copyTabelle(String tabelle, Statement  stmt, int defaultDoorAdr, int newEntry)
	{
	    try {
	    	String   fields = sql.getAllFields(tabelle);

	        String createTempQuerry = sql.getCreateTempQuery(tabelle, "tmp");
	        sql.addBatch(stmt,createTempQuerry);
	        sql.addBatch(stmt," INSERT INTO tmp ( "   + fields + ") SELECT " + fields + " FROM " + tabelle + " WHERE Adresse = " + defaultDoorAdr);
	        sql.executeSQL(stmt);
	        sql.addBatch(stmt,"UPDATE tmp SET Adresse = " + newEntry);
	        sql.executeSQL(stmt);
	            sql.addBatch(stmt,"REPLACE INTO "+tabelle +" (" + fields + ") SELECT " + fields + " FROM tmp "  ) ;
	            sql.executeSQL(stmt);
	            sql.addBatch(stmt,"DROP TABLE tmp "  ) ;

	      } catch (SQLException e1) {
	            FastSQL.testDatabaseLost(e1);
	            ErrorMessage error = new ErrorMessage();
	            error.setError(e1, false);
	        }
	}
	public static void deleteComponents(DoorDeviceAddress door ) {
		deleteComponents(door.getAddressInt());
	}
	/**
	 * Deletes all map components and connections of the address in one batch.
	 */
	public static void deleteComponents(int doorAdr ) {

        Statement stmt = FastSQL.getStatement();
        sql.addBatch(stmt,"DELETE FROM gui_map_components WHERE Adresse = " + doorAdr );

        sql.addBatch(stmt,"DELETE FROM gui_map_connections WHERE Adresse = " + doorAdr);
        sql.executeSQL(stmt);
        FastSQL.releaseStatement(stmt);
	}
   /**
    * True when the door has at least one map component whose type id is among the listed ids.
    */
   public static boolean isLogicVorhanden(DoorDeviceAddress    door)
    {
    boolean ret = false;
	FastSQL sql =  FastSQL.getInstance();
    ResultSet rs = null;
    Statement stmt = FastSQL.getStatement();
    try {
		rs = sql.getResultSet(stmt,"Select CompTypeId From gui_map_components Where Adresse = "
				+door.getAddressInt()+" AND (CompTypeID = 145 Or CompTypeID =  146 or CompTypeID = 9 or CompTypeID = 10 or CompTypeID = 13 or CompTypeID = 107  or CompTypeID = 11 )");
            if (rs.next()) {
            ret = true;
            }
	} catch (SQLException e1) {
        FastSQL.testDatabaseLost(e1);
        ErrorMessage error = new ErrorMessage();
        error.setError(e1, false);
	}
    FastSQL.releaseStatement(stmt);
    return ret;
    }
   /**
    * Runs one update through the shared FastSQL instance with the error display turned off.
    */
   public static void execQuery(String query)
   {
	   FastSQL sql =  FastSQL.getInstance();
	    boolean showError = false;
	   sql.executeUpdate(query, showError);
   }

  /**
   * Detaches every parameter row that carries the door's net address by clearing Computer and
   * resetting LON.
   */
  public static  void   removeScuAssignment(DoorDeviceAddress  door) {

	  String netAddress = door.getNetAddress();

	String query = "UPDATE parameter SET Computer = '', LON = ' 00 00 00 00 00 00' WHERE parameter.LON = '" + netAddress + "'";
	execQuery(query);
		}

	/**
	 * Stores the remote id for the address in neuelonadressen.
	 */
	public static  void   setRmoteLonId(int addressInt,  String remotId) {
	String query = "UPDATE neuelonadressen SET Remote_ID = '" + remotId +  "' WHERE Address = "
							+  addressInt ;

	execQuery(query);
	}




	/**
	 * Creates a map node for one assembler instruction. The command and parameter are split from
	 * text such as OUT2(5), and the connectors table is searched for that pair under this door's
	 * type or a row without a type. Globals then adds the node with a new component id. Door type
	 * 32 is searched as 20 and every other type as 21. No matching row gives null.
	 */
	public static GNode getNode4AsmCode(String asm, double posX, double posY)
	{
		GNode node = null;
		int gk = Globals.door.getGK() == 32 ? 20 : 21 ;
		int nr=-1;
		int inputs=-1;
		String description="";
		String componentName="unknown";
		String connectorPosition="left" ;
		String assemblerCommand="";
		String asmCmd=getCommand(asm);
		String asmParam=getParam(asm);
		String query = String.format("Select ComponentTypeID, Number, ConnectorName, Description FROM connectors Where AssemblerCommand = '%s' AND AssemblerParameter=%s  AND (GK=%d OR isnull(GK))", asmCmd, asmParam, gk);
		 ResultSet rs=null;
		try {
			rs = FastSQL.getResultSet(query);

			if (rs.next()) {
				String groupName =  rs.getString("ConnectorName");
				int compID = Globals.getNewCompId();
				int nodeType= rs.getInt("ComponentTypeID");
				nr= rs.getInt("Number");
				description = rs.getString("Description");
				 node = Globals.createAddNode(nodeType, groupName, posX, posY, compID, nr, connectorPosition, inputs, false);
					System.out.println("add Node:"+description+"  "+groupName);

			}
			FastSQL.releaseStatement(rs);
		} catch (SQLException e) {
            FastSQL.testDatabaseLost(e);
            if(rs!=null)
            {
                FastSQL.releaseStatement(rs);
            }
            e.printStackTrace();
		}
		return node;
	}

	/**
	 * Text between the first '(' and the first ')', or up to the end when ')' is missing; OUT2(5)
	 * gives 5. No '(' at all, or one at position 0, gives an empty string.
	 */
	private static String getParam(String asm) {
		int a, b;
		String ret="";
		a=asm.indexOf("(");
		if(a>0)
		{
			b=asm.indexOf(")");
			if(b<0)
				b=asm.length();
			ret = asm.substring(a+1, b);
		}

		return ret;
	}

	/**
	 * Text before the first '(', or the whole string; any command containing OUT becomes OUT, so
	 * OUT2(5) gives OUT.
	 */
	private static String getCommand(String asm) {
		int a,b;
		String ret="";
		a=0;
		 b=asm.indexOf("(");
		if(b<0)
			b=asm.length();
		ret = asm.substring(a, b);
		// all output variants share the command "OUT"
		if(ret.contains("OUT"))
			ret = "OUT";
		return ret;
	}

	/**
	 * Reads the assembler command and parameter for each connector of the node from the connectors
	 * table. The connector gets COMMAND(PARAM) and the node gets the command, so the node ends
	 * with the command of the last connector found.
	 */
	public static void setAsm(GNode node)
	{

		boolean ret = false;
	    FastSQL sql =  FastSQL.getInstance();
	    ResultSet rs = null;
        Statement stmt = FastSQL.getStatement();
        EList<GConnector> connectors = node.getConnectors();
        for(int i=0; i < connectors.size(); i++)
        {
        	GConnector connector = node.getConnectors().get(i);
        	String query ="SELECT * FROM connectors WHERE "
        			+"ComponentTypeID = "+node.getCompTypeID()
        			+" AND Number="+node.getNr()
        			+" AND ConnectorName='"+connector.getConnectorId()+"'";
		    try {
				rs = sql.getResultSet(stmt, query);
				if (rs.next()) {
					node.setAssemblerCommand(rs.getString("AssemblerCOMMAND"));
					connector.setAssemblerCode(rs.getString("AssemblerCOMMAND")+"("+rs.getString("AssemblerParameter")+")");
					}
			} catch (SQLException e1) {
	            FastSQL.testDatabaseLost(e1);
	            ErrorMessage error = new ErrorMessage();
	            error.setError(e1, false);
			}
        }
        FastSQL.releaseStatement(stmt);
	}

	/**
	 * Connector number for the assembler pair under this door's type or a row without a type; -1
	 * when none or on error.
	 */
	public static int getNodeNumber4AsmcCode(AsmCode asmCode) {

		int ret = -1;
	    FastSQL sql =  FastSQL.getInstance();
	    ResultSet rs = null;
        Statement stmt = FastSQL.getStatement();
        String gk = Globals.door.getGkStr();
        String query ="SELECT Number FROM connectors WHERE AssemblerCOMMAND = '"+asmCode.getAsmCmd()
    			+"' AND AssemblerParameter="+asmCode.getAsmParam()
    			+" AND (GK="+gk+" OR isnull(GK))";

	    try {
			rs = sql.getResultSet(stmt, query);
			if (rs.next()) {
				ret= rs.getInt(1);
				}
		} catch (SQLException e1) {
            FastSQL.testDatabaseLost(e1);
            ErrorMessage error = new ErrorMessage();
            error.setError(e1, false);
		}
    FastSQL.releaseStatement(stmt);
    return ret;
	}

	/**
	 * Component type id for the same lookup; -1 when none is found.
	 */
	public static int getComponentTypeId4AsmcCode(AsmCode asmCode) {

		int ret = -1;
	    FastSQL sql =  FastSQL.getInstance();
	    ResultSet rs = null;
        Statement stmt = FastSQL.getStatement();
        String gk = Globals.door.getGkStr();
        String query ="SELECT ComponentTypeId FROM connectors WHERE AssemblerCOMMAND = '"+asmCode.getAsmCmd()
    			+"' AND AssemblerParameter="+asmCode.getAsmParam()
    			+" AND (GK="+gk+" OR isnull(GK))";


	    try {
			rs = sql.getResultSet(stmt, query);
			if (rs.next()) {
				ret= rs.getInt(1);
				}
		} catch (SQLException e1) {
            FastSQL.testDatabaseLost(e1);
            ErrorMessage error = new ErrorMessage();
            error.setError(e1, false);
		}
    FastSQL.releaseStatement(stmt);
    return ret;
	}

	/**
	 * Connector name for the same lookup; an empty string when none is found.
	 */
	public static String getConnectorName4AsmcCode(AsmCode asmCode) {

		String ret = "";
	    FastSQL sql =  FastSQL.getInstance();
	    ResultSet rs = null;
        Statement stmt = FastSQL.getStatement();
        String gk = Globals.door.getGkStr();
        String query ="SELECT ConnectorName FROM connectors WHERE AssemblerCOMMAND = '"+asmCode.getAsmCmd()
    			+"' AND AssemblerParameter="+asmCode.getAsmParam()
    			+" AND  (GK="+gk+" OR isnull(GK))";


	    try {
			rs = sql.getResultSet(stmt, query);
			if (rs.next()) {
				ret= rs.getString(1);
				}
		} catch (SQLException e1) {
            FastSQL.testDatabaseLost(e1);
            ErrorMessage error = new ErrorMessage();
            error.setError(e1, false);
		}
    FastSQL.releaseStatement(stmt);
    return ret;
	}

	/**
	 * Compares a device script with the stored byte code, ignoring spaces and case, so ' 0A ff'
	 * equals '0aFF'. Stored byte code that is empty or null counts as ' FF FF'; with no row, the
	 * stored value stays empty.
	 */
	public static boolean isLogicScriptEquals(String tabelle, String script, DoorDeviceAddress door) {
		boolean ret = false;
		ErrorMessage error = new ErrorMessage();
		Statement stmt = null;
		String byteCode = "";
		String assemblerCode = "";
		int address = door.getInt();
		try {
			stmt = FastSQL.getStatement();
		ResultSet rs = sql.getResultSet(stmt, "SELECT ByteCode, AssemblerCode FROM "+tabelle+" WHERE Adresse = "+address);
			if(rs.next())
			{
			byteCode = rs.getString("ByteCode");
			assemblerCode = rs.getString("AssemblerCode");
			if(byteCode== null || byteCode.equals(""))
				byteCode = " FF FF";
			}

		} catch (Exception e) {
			error.setError(e,false);
		}

		FastSQL.releaseStatement(stmt);

		if(Defines.DEBUG_LOGIC)
		{
			error.setLog("Vergleiche Logik Skripte");
			error.setLog("Device script: "+script+"");
			error.setLog("DB     script: "+byteCode+"");
			error.setLog("Device assembler: "+assemblerCode+"");
			error.setLog("DB     assembler: "+assemblerCode+"");

		}
		if(byteCode.replace(" ", "").equalsIgnoreCase(script.replace(" ", "")))
		{
			ret=true;
		}
		return ret;
	}

	/**
	 * Stored byte code of the door in the given table, or ' FF FF' when there is no row, the value
	 * is empty, or the query fails.
	 */
	public static String getByteCode(String tabelle, DoorDeviceAddress door) {
		String ret = " FF FF";
		ErrorMessage error = new ErrorMessage();
		Statement stmt = null;
		String byteCode = "";
		String assemblerCode = "";
		int address = door.getInt();
		try {
			stmt = FastSQL.getStatement();
			ResultSet rs = sql.getResultSet(stmt, "SELECT ByteCode, AssemblerCode FROM "+tabelle+" WHERE Adresse = "+address);
			if(rs.next())
			{
				byteCode = rs.getString("ByteCode");
				assemblerCode = rs.getString("AssemblerCode");
				if(byteCode!= null && !byteCode.equals(""))
					ret = byteCode;

			}

		} catch (Exception e) {
			error.setError(e,false);
		}

		FastSQL.releaseStatement(stmt);
		return ret;
	}
	/**
	 * Looks up a door name by the CPU UID formed by joining hi and lo and by the subDevice number
	 * parsed from dn; null when none is found or on error.
	 */
	public static String getNamen(String hi, String lo, String dn) {
		String ret = null;
		ErrorMessage error = new ErrorMessage();
		Statement stmt = null;

		try {
			stmt = FastSQL.getStatement();

			String uidCpu = hi+lo;
			int d = Tools.getIntAt(dn);
			String query = "SELECT Parameter.Name FROM parameter left join Ausweisdatei on"+
		" Ausweisdatei.Adresse = Parameter.Adresse WHERE Ausweisdatei.uidCpu = ? AND Ausweisdatei.subDevice = ?;";
			try (PreparedStatement ps = stmt.getConnection().prepareStatement(query)) {
				ps.setString(1, uidCpu);
				ps.setInt(2, d);
				try (ResultSet rs = ps.executeQuery()) {
					if(rs.next())
					{
						ret = rs.getString("Name");
					}
				}
			}

		} catch (Exception e) {
			error.setError(e,false);
		}

		FastSQL.releaseStatement(stmt);
		return ret;
	}


    /**
     * True when the door's RS232 column reads active, ignoring case.
     */
    public static boolean isRs232DoorActiv(int adr)
	{
	    boolean ret = false;
	    FastSQL sql =  FastSQL.getInstance();
	    ResultSet rs = null;
        Statement stmt = FastSQL.getStatement();
	    String query ="SELECT RS232 FROM parameter WHERE Adresse="+adr;
		    try {
				rs = sql.getResultSet(stmt, query);
				if (rs.next()) {
				ret = rs.getString(1).equalsIgnoreCase("active");
				}
			} catch (SQLException e1) {
	            FastSQL.testDatabaseLost(e1);
	            ErrorMessage error = new ErrorMessage();
	            error.setError(e1, false);
			}
		FastSQL.releaseStatement(stmt);
		return ret;
	}

    /**
     * In RS232 mode the RS232 flag decides; otherwise the door counts as active when its status
     * telegram is anything other than all zeros. No status row gives false.
     */
    public static boolean isDoorActiv(int adr, int gk)
	{
	    boolean ret = false;
	    if (Tools.isRs232On())
	    {
	    	ret = isRs232DoorActiv(adr);
	    }
	    else
	    {
	    	String statusTlg = "";
		    FastSQL sql =  FastSQL.getInstance();
		    ResultSet rs = null;
	        Statement stmt = FastSQL.getStatement();
		    String query ="SELECT Telegramm FROM status WHERE AddressInt="+adr;
		    try {
				rs = sql.getResultSet(stmt, query);
				if (rs.next()) {
					statusTlg = rs.getString(1);
					// an all-zero status telegram means the door is inactive
					if (!statusTlg.equals(" 00 00 00 00 00 00 00"))
						ret = true;
				}
			} catch (SQLException e1) {
	            FastSQL.testDatabaseLost(e1);
	            ErrorMessage error = new ErrorMessage();
	            error.setError(e1, false);
			}
			FastSQL.releaseStatement(stmt);
	    }
		return ret;
	}

	/**
	 * Sets Antwort to 'empty' for the entry with this LfNr in the given table, with error display
	 * turned off.
	 */
	public static void setRepeatSend(int lfNr, String tabelle) {
		String query = "Update " + tabelle + " set Antwort='empty' WHERE LfNr=" + lfNr;
		execQuery(query);
	}



}
