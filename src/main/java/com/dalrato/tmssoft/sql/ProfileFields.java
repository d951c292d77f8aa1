package com.dalrato.tmssoft.sql;

import com.dalrato.tmssoft.tool.DbTool;

/**
 * Class for the user-profile-fields.
 * 
 */

public class ProfileFields {

	/**
	 * Static, so the column list is read from the database only once for each JVM and is shared by
	 * all instances.
	 */
	private static String[] fields = null;
	// the first columns of rights_profiles are no right fields
	private final int abFild = 3;
	
	/**
	 * constructor
	 */
	public ProfileFields() {
		if (fields == null) {
			DbTool tool = new DbTool();
			Object[] array = tool.getTableColumns("rights_profiles");
			// Skips the first abFild columns; a table with fewer than 3 columns gives a negative
			// array size.
			fields = new String[array.length-abFild];
			int j=0;
			for (int i = abFild; i < array.length; i++) {
				fields[j]= (String) array[i];
				j++;
			}
		}
	}

	/**
	 * method to convert the user-profile-array for a later INSERT into the database
	 * @return array of fields as a string
	 */
	public String getFieldsForInsert() {
		StringBuffer ret = new StringBuffer(500); 
  	for (int i=0; i<fields.length; i++) {
  		ret.append(fields[i]+",");
  	}
  	// Drops the trailing comma; with no fields this throws, because the length would be -1.
  	return ret.substring(0, ret.length()-1);
	}
	
	/**
	 * method to build the SET part of an UPDATE statement
	 * @param values values in the order of the fields
	 * @return comma separated field='value' pairs
	 */
	public String getFieldsForUpdate(Object[] values) {
		StringBuffer ret = new StringBuffer(500);
  	// values must have at least fields.length entries in the field order; a null value becomes the
  	// text 'null'.
  	for (int i=0; i<fields.length; i++) {
  		if (i!=fields.length-1) {
  			ret.append(fields[i]+"="+"'"+toSqlLiteral(values[i])+"'"+",");
  		}
  		else {
  			ret.append(fields[i]+"="+"'"+toSqlLiteral(values[i])+"'");  			
  		}
  	}
  	return ret.toString();
	}

	// escape quotes for the SQL string literal
	private static String toSqlLiteral(Object value) {
		return String.valueOf(value).replace("'", "''");
	}

	/**
	 * method to get user-profile fields 
	 * @return array of fieldnames
	 */
	public String[] getFields() {
		return fields;
	}

	/**
	 * 
	 * @return count of fields
	 */
	public int getSize() {
		return fields.length;
	}
	
}
