package com.dalrato.tmssoft.tool;
import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.sql.FastSQL;

import java.awt.Dimension;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import javax.swing.JOptionPane;

public class DbTool {
  private static FastSQL sql = new FastSQL();
  ArrayList<String> newTPG = null;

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

  private String arrayToString(Object array[], int counter){
    StringBuffer text = new StringBuffer(500);
    for (int i=0; i<counter; i++){
      text.append(array[i]);
      if (i != counter-1)
        text.append(",");
    }
    return text.toString();
  }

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
          whereFrom+"\\"+fileName));
      if ((line = in.readLine()) != null){
        namesLine = line;
        nameCol = coutColumn(namesLine);
      }
      else{ret = false;}

      int lineNumber = 2;
      while ((line = in.readLine()) != null){
        str += line;
        dataCol = coutColumn(str);
        tableName.equalsIgnoreCase("user");
        if (tableName.equalsIgnoreCase("description") &&
                 (dataCol != nameCol))
          continue;
        else if(dataCol != nameCol){
          ErrorMessage error = new ErrorMessage();
          error.setLog(ReadIni.getText(1631, new String[]{fileName, str}));
          ret = false;
          break;
        }

        if(tableName.equalsIgnoreCase("communication")) {
          String[] s = str.split(",");
          newTPG.add(s[1]);
        }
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

  private int coutColumn(String str) {
    int col = 0;
    int index = 0;

    while ((index = str.indexOf(",")) >= 0) {
      str = str.substring(index + 1);
      col ++;
    }
    return col;
  }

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
          whereFrom + "\\" + fileName));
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
          to.append("'" + string + "'");
        break;
      }
      string = start==ende ? "" : from.substring(start, ende);
      string = string.replaceAll("<2C>", ",");
      if (string.equals("\\N"))
        to.append("null,");
      else
        to.append("'" + string + "',");
      start = ende + 1;
    }
    return to.toString();
  }

  public static void putFrameLocation(Point point){
    Statement stmt = FastSQL.getStatement();
    String query = "UPDATE user Set FrameX = " + point.x + ",FrameY = "
        + point.y
        + " WHERE Name = '"
        + ReadIni.getUser() + "'";
    FastSQL.executeUpdate(query);
    FastSQL.releaseStatement(stmt);
  }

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
        FastSQL.releaseStatement(stmt);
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
    return ret;
  }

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
  
}
