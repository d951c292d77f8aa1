package com.dalrato.tmssoft.sql;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.tool.DoorIndex;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;

/**
 * Class to handle with access rights
 * 
 */
public class Access {

	private HashMap access;
	private FastSQL sql;
	private ProfileFields profileFields;

	/**
	 * constructor
	 */
	public Access() {
		// The default load reads the user's profile rights for Device 'ALL'; the address
		// constructors read per-door rights instead.
		init();
		load();
	}

	/**
	 * constructor
	 * @param Address
	 */
	public Access(String Address) {
		init();
		load(Address);
	}

	/**
	 * constructor
	 * @param Address
	 */
	public Access(int Address) {
		init();
		load(Integer.toString(Address));
	}

	private void init() {
		access = new HashMap();
		sql = new FastSQL();
		profileFields = new ProfileFields();
	}

	/**
	 * method to get a access-right (data in access list)
	 * @param key
	 * @return true if the right is granted
	 */
	public boolean getAccess(String key) {
		// The key "true" always grants access, whatever is in the map; otherwise only the stored
		// value "T" grants it.
		String value = (String) access.get(key.toUpperCase());
		if (key.equalsIgnoreCase("true") || (value != null && value.equals("T")))
			return true;
		return false;
	}

	/**
	 * load data from databasse and save to access list
	 */
	public void load() {
		Statement stmt = FastSQL.getStatement();
		try {
			String userName =  DoorIndex.getSelectedUser();
			// escape quotes for the SQL string literal
			if (userName != null) {
				userName = userName.replace("'", "''");
			}
			String[] fields = profileFields.getFields();
			ResultSet rs = sql.getResultSet(stmt, " SELECT * FROM rights_profiles,User  Where User.Rechte = Profile AND User.Name= '" + userName + "' AND Device ='ALL'");
			// Only the first matching row is used; with no row the map stays as it is.
			if (rs.next()) {
				for (int i = 0; i < fields.length; i++) {
					String fieldName = fields[i];
					String value = rs.getString(fieldName);
					access.put(fieldName.toUpperCase(), value);
				}
			}
		} 
    catch (SQLException ex) {
    	FastSQL.testDatabaseLost(ex);
  	  ErrorMessage error = new ErrorMessage();
  	  error.setError(ex.getMessage(), true);
    } 
		catch (Exception ex) {
	    ErrorMessage error = new ErrorMessage();
	    error.setError(ex.getMessage(), true);
	  }
		// Runs after both catch blocks, so the statement is released even when the query fails.
		FastSQL.releaseStatement(stmt);
	}

	/**
	 * load data from databasse from a specific device, and save into access list
	 * @param Address
	 */
	public void load(String Address) {
		Statement stmt = FastSQL.getStatement();
		try {
			String userName =  DoorIndex.getSelectedUser();
			// escape quotes for the SQL string literal
			if (userName != null) {
				userName = userName.replace("'", "''");
			}
			String[] fields = profileFields.getFields();
			ResultSet rs = sql.getResultSet(
			stmt,
			" SELECT * FROM door_rights " + " WHERE User = '" + userName + "'" + " AND Door = " + Address);
			if (rs.next()) {
				for (int i = 0; i < fields.length; i++) {
					String fieldName = fields[i];
					String value = rs.getString(fieldName);
					// Stored without upper-casing.
					access.put(fieldName, value);
				}
			}
			else {
				// With no row for this door, every right is set to "F" and so is denied.
				for (int i = 0; i < fields.length; i++) {
					String fieldName = fields[i];
					String value = "F";
					this.access.put(fieldName, value);					
				}
			}
		}
    catch (SQLException ex) {
    	FastSQL.testDatabaseLost(ex);
  	  ErrorMessage error = new ErrorMessage();
  	  error.setError(ex.getMessage(), true);
    } 
		catch (Exception ex) {
	    ErrorMessage error = new ErrorMessage();
	    error.setError(ex.getMessage(), true);
	  }
		FastSQL.releaseStatement(stmt);

	}

	/**
	 * method to put a value into the access list
	 * @param key
	 * @param value
	 */
	public void put(String key, String value) {
		access.put(key, value);
	}

}
