package com.dalrato.tmssoft.visual;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.sql.FastSQL;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * 
 * Tablet have one name.<br>
 * This is shown inside the tree as label.<br>
 *
 * Each Tablet is identified by is provided ID-address.<br>
 */
public class Tablet {
	private String name = "";
	private String oldName = "";
	private int id = 0;
	/**
	 * Defaults stay in effect until setPort/setPassword is called or the values are loaded from
	 * the database.
	 */
	private int port = 10011;
	private String password="CHANGE_ME";
//======================create new Tablet===========================================
	/**
	 * @param p_name is the base name, the id is appended  <br>
	 * @param p_id is the index number of the tablet, the address becomes p_id + 1 <br>
	 */
	public Tablet(String p_name, int p_id){
		// The address is index + 1: index 0 gives address 1 and the name "<p_name> 1".
		id = p_id + 1;
		name = p_name + " " + id;
		// name and oldName stay equal until setName, so comparing them shows an unsaved rename.
		oldName = name;
	}//---------------CONSTRUCTOR----------------
//---------------------------------------------------------------------------
	/**
	 * Empty tablet, filled from the data base<br>
	 *
	 */
	public Tablet(){
	}//--------------CONSTRUCTOR----------------
	
	//==========================================  INFOS  ===================================================
	/**
	 * @return the name<br>
	 */
	public String getName(){
		return name;
	}
//------------------------------------------------------------------------------
	/**
	 * @return the old name to check if name dos not change.<br>
	 */
	public String getOldName(){
		return oldName;
	}
//----------------------------------------------------------------------------
	/**
	 * @param description change this Tablet name.<br>
	 */
	public void setName(String description){
		this.name = description;
	}
// ----------------------------------------------------------------------------
	/**
	 * @return the id from database to identify this Tablet<br>
	 */
	public int getAddress(){
		return id;
	}
// ----------------------------------------------------------------------------
	/**
	 * @param id is the tablet index number<br>
	 */
	public void setAddress(int id){
		this.id = id;
	}//==============================--------------------------------------------
	public int getPort(){
		return port;
	}
	public String getPassword(){
		return password;
	}
	public void setPassword(String password){
		this.password = password;
	}
//--------------------------------------------------------------------------------------------
	
	public void setPort(int port){
		this.port = port;
	}
	//==============================--------------------------------------------
	/**
	 * call it only afther performing DataBase save
	 */
	public void updateOldName(){
		oldName = name;
	}
	
//-------------------------------------------------------------------------------------------
	/**
	 * Call this bevor name changing to check if this is used in data base<br>
	 * The own id is excluded, so the tablet may keep its name<br>
	 * @param name is string
	 * @return true if another tablet already has this name or on error, false otherwise<br>
	 */
	public boolean isNameAvailable(String name){
		// The result is inverted compared with the method name: true means the name is taken.
		boolean ret = false;
		FastSQL sql = new FastSQL(); 
		Statement stmt = FastSQL.getStatement();
		try{
			ResultSet rs = sql.getResultSet(stmt,
					  " SELECT Address FROM Tablets "
					+ "WHERE Name ='" + escapeSql(name) +"' AND Address != " + id);
			if (rs.next() ) {
				ret = true;
			} 
		}catch(SQLException e){
			FastSQL.testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage() ;
			error.setError(e, true);
			// A database error counts as taken, so a rename is refused when the check cannot run.
			ret = true;
		}
		// Reached on both paths because the catch does not return, so the statement is always
		// released.
		FastSQL.releaseStatement(stmt);
		return ret;
}//-------------------------------------------------------------------------------------------
	/**
	 * Same rule as isNameAvailable: true when another tablet already uses the port, or on a
	 * database error.
	 */
	public boolean isPortAvailable(String port){
		boolean ret = false;
		FastSQL sql = new FastSQL(); 
		Statement stmt = FastSQL.getStatement();
		try{
			ResultSet rs = sql.getResultSet(stmt,
					  " SELECT Address FROM Tablets "
					+ "WHERE Port ='" + escapeSql(port) +"' AND Address != " + id);
			if (rs.next() ) {
				ret = true;
			} 
		}catch(SQLException e){
			FastSQL.testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage() ;
			error.setError(e, true);
			ret = true;
		}
		FastSQL.releaseStatement(stmt);
		return ret;
}//-------------------------------------------------------------------------------------------

	// escapes backslashes and quotes for use inside an SQL string literal
	private static String escapeSql(String s){
		// Backslashes are doubled so a trailing backslash cannot escape the closing quote, and
		// quotes are doubled as SQL requires. A null passes through and becomes the text 'null' in
		// the query.
		return s == null ? null : s.replace("\\", "\\\\").replace("'", "''");
	}
	
}//-------------------class----------------------------------
