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

public class DbTool {

  private final static int UPDATE_GATEWAY = 0;
  private final static int CLR_GATEWAY = 0;

  public final static int ALLE_ERSETZEN = 0;
  public final static int ERSETZEN = 1;
  public final static int NEIN = 2;
  public final static int ABBRECHEN = 3;
  public final static int TESTEN = 4;
  public final static int SHOWING_MESSAGE = 1;
  public final static int NO_SHOWING_MESSAGE = 0;

  private static FastSQL sql = new FastSQL();

  private PassDialog pwDialog = null;
  private MyProgressMonitor progressMonitor;
  private int progress = 0;

  // Tabellen, die nicht importiert werden
  String[] noImport = {"Parameterdefault", "dbversion", "comunication_param", "comunication", "parameterforsend",
      "send_service", "status", "status_dcw", "status_dcw_io", "monitor", "connectors", "componenttype",
      "gui_sectionmenu_sub", "gui_section_main", "gui_map_standardconfig", "rights_profiles", "send",
      "send_antwort", "send_extended", "e_send", "e_send_antwort", "e_send_extended", "send_pas",
      "send_pas_extended", "logicscript"};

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

  public static ArrayList<Group> loadGroups() {
    ArrayList<Group> groups = new ArrayList<>();
    Statement stmt = FastSQL.getStatement();
    ResultSet rs;
    String currentId = "";
    Group group = null;

    try {
      rs = sql.getResultSet(stmt, " SELECT * FROM groups Order by ID_GROUP");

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


  public static void replaceGroup4Address(ArrayList<Group> groups, int address) {
    String query = "Delete from group2address WHERE address = " + address;
    FastSQL.executeUpdate(query);

    String s = "Replace INTO group2address (ID_Group, Address) VALUES('%s', '%s')";
    String index = "0";
    String imtId = "0";
    for (int i = 0; i < groups.size(); i++) {
      query = String.format(s, groups.get(i).getId(), address, index, imtId);
      FastSQL.executeUpdate(query);
    }
  }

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

  public static void replaceImts(ArrayList<Imt> elements) {
    for (int i = 0; i < elements.size(); i++) {
      Imt imt = elements.get(i);
      replaceImtInDb(imt);
    }
  }

  public static void removeImt4Gruop(int groupId, int imtId) {
    String query = "DELETE FROM imt2group WHERE ID_IMT = " + imtId + " AND ID_Group = " + groupId;
    FastSQL.executeUpdate(query);
  }

  public static void removeImt(int id) {
    String query = "DELETE FROM imts WHERE ID_IMT = " + id;
    FastSQL.executeUpdate(query);

    query = "DELETE FROM imt2group WHERE ID_IMT = " + id;
    FastSQL.executeUpdate(query);

    query = "DELETE FROM imt2vacation WHERE ID_IMT = " + id;
    FastSQL.executeUpdate(query);
  }

  public static void removeGroup(String id) {
    String query = "DELETE FROM Groups WHERE ID_Group = " + id;
    FastSQL.executeUpdate(query);

    query = "DELETE FROM imt2group WHERE ID_Group = " + id;
    FastSQL.executeUpdate(query);

    query = "DELETE FROM group2address WHERE ID_Group = " + id;
    FastSQL.executeUpdate(query);

  }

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

  ArrayList<String> newTPG = null;

  /**
   * load all week plans
   * @param weekPlans - vector to store week plans
   */
  public static void loadWeekPlans(ArrayList<WeekPlan> weekPlans) {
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



}
