package com.dalrato.tmssoft.visual;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.sql.FastSQL;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

/**
 * List of tablets in the order loaded from the Tablets table, which is by address.
 */
public class Tablets extends ArrayList<Tablet>{

	public Tablets(){
		
	}//---------constructor---------------
	/**
	 * Exact, case-sensitive match; the first hit wins, null entries are skipped, and -1 means not
	 * found.
	 */
	public int getTabId4Name(String s){
		int i = -1;
		
		for(i=0;i < this.size();i++){
			
			Tablet tab = (Tablet)this.get(i);
			
			
			if(tab != null){
				if(tab.getName().equals(s)){
					return tab.getAddress();
				}
			}

		}//for,
		return -1;
	}//getTabId4Name
	
	/**
	 * Same search as getTabId4Name, but it returns the Tablet, or null if none matches.
	 */
	public Tablet getTab4Name(String s){
		int i = -1;
		
		for(i=0;i < this.size();i++){
			
			Tablet tab = (Tablet)this.get(i);
			
			
			if(tab != null){
				if(tab.getName().equals(s)){
					return tab;
				}
			}

		}//for,
		return null;
	}//getTab4Name
	
	/**
	 * Same search as getTabId4Name, reduced to whether any tablet matches.
	 */
	public boolean isTablet(String s ){
		int i = -1;
		
		for(i=0;i < this.size();i++){
			
			Tablet tab = (Tablet)this.get(i);
			
			
			if(tab != null){
				if(tab.getName().equals(s)){
					return true;
				}
			}

		}//for,
		return false;
	}
//-------------------------------------------------------------------------------------------
	/**
	 * Loads all tablets from the data base into this list
	 * @return true if loaded, false on data base error
	 */
	public boolean loadAllTableds(){
		boolean ret = false;
		FastSQL sql = new FastSQL(); 
		Statement stmt = FastSQL.getStatement();
		try{
			// The list is emptied before the query, so after a database error it is empty or only
			// partly filled.
			if(this.size()>0){
				clear();
				}
			ResultSet rs = sql.getResultSet(stmt," SELECT * FROM Tablets Order by Address");

			while( rs.next() ){
				Tablet tab = new Tablet();
				tab.setAddress(rs.getInt("Address"));
				tab.setName(rs.getString("Name"));
				// Must follow setName so the loaded name counts as saved and is not seen as a
				// rename.
				tab.updateOldName();    //to identify new name
				tab.setPassword(rs.getString("Password"));
				tab.setPort(rs.getInt("Port"));
				this.add(tab);
			}
			ret = true;
		}catch(SQLException e){
			FastSQL.testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage() ;
			error.setError(e, true);
			ret = false;
		}
		FastSQL.releaseStatement(stmt);
		return ret;
	}//loadAllTableds
	
	/**
	 * Saves the tablet and reloads the list from the data base
	 * @param tab
	 */
	public void saveTab(Tablet tab){
		new FastSQL();
		
		// Address is written as given, so the row is inserted or replaced by its key rather than
		// given a new address.
		String query = " REPLACE INTO Tablets (Address, Name, Password, Port) VALUES("
			+ tab.getAddress() + "," 
			+ "'" + escapeSql(tab.getName()) + "'" + "," 
			+ "'" + escapeSql(tab.getPassword()) + "'" + "," 
			+ tab.getPort()
			+ ")";
		FastSQL.executeUpdate(query)  ;
		tab.updateOldName();
		// The reload creates new Tablet objects, so tab and any other references held by callers
		// are no longer in this list.
		clear();
		loadAllTableds();
	}

	// escapes backslashes and quotes for use inside an SQL string literal
	private static String escapeSql(String s){
		return s == null ? null : s.replace("\\", "\\\\").replace("'", "''");
	}
}//----------class----------------
