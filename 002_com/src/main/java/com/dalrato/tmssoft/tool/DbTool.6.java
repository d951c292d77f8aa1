package com.dalrato.tmssoft.tool;

import com.dalrato.copydata.CreateTmsDb;
import com.dalrato.copydata.Holidays;
import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.sql.FastSQL;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import javax.swing.JOptionPane;

/**
 * Database setup and upgrade routines, along with helpers for creating, granting and
 * changing database users.
 */
public class DbTool
{

  private static FastSQL sql = new FastSQL();

  private static String escapeLiteral(String value)
  {
    if(value == null) return null;
    String escaped = value.replace("'", "''");
    return FastSQL.isH2Db() ? escaped : escaped.replace("\\", "\\\\");
  }

  private static String h2UserName(String userName)
  {
    return new StringBuilder("\"").append(userName.toUpperCase(Locale.ENGLISH).replace("\"", "\"\"")).append("\"").toString();
  }

  private void updateFieldsForV3()
  {

    Statement stmt = FastSQL.getStatement();
    try
    {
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
      while(rs.next())
        if (updateUserRights(rs.getString(1), rs.getInt(2), null))
        {
          JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), ReadIni.getText(1961, new String[] {rs.getString(1)}));
        }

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

}
