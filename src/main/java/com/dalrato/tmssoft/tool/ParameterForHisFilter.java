/*
 * Holds the history filter settings for the user returned by ReadIni.getUser(). The constructor
 * loads them from that user's row in the User table, and storeData() writes them all back. When no
 * row is found or reading fails, fields not yet assigned keep their initial values. The Name,
 * User, Address, AlertComm, Limit, ActionStart and ActionStop filters can also be read and set
 * through string prefixes, while the History, Alert and Command flags and the Data fields are
 * reached only as public fields.
 */
package com.dalrato.tmssoft.tool;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.sql.FastSQL;

import java.sql.ResultSet;
import java.sql.Statement;

public class ParameterForHisFilter{
	/**
	 * Field initializers run before this body, so the defaults declared below are already set when
	 * the row is read. A missing row leaves them unchanged, but a SQL NULL column overwrites its
	 * default with false, 0 or null, as JDBC returns for NULL.
	 */
	public ParameterForHisFilter(){
		// Filterdaten lesen
		ResultSet tmpResultSet;
		Statement tmpStatement = FastSQL.getStatement();
		try {
			// The user name is embedded as a quoted literal, so escape() doubles its single
			// quotes: a'b is sent as 'a''b'.
			tmpResultSet = sql.getResultSet(tmpStatement, " SELECT * FROM User WHERE Name='"+escape(ReadIni.getUser())+"'"); 
			// Only the first matching row is read.
			if (tmpResultSet.next()){
				HistoryFilterOn		 	=	tmpResultSet.getBoolean("HistoryFilterOn");
				AlertFilterOn			=	tmpResultSet.getBoolean("AlertFilterOn");
				CommandFilterOn			=	tmpResultSet.getBoolean("CommandFilterOn");
				AddressFilterOn			=	tmpResultSet.getBoolean("AddressFilterOn");
				AddressFilterText		=	tmpResultSet.getString("AddressFilterText");
				AddressIndex			=	tmpResultSet.getInt("AddressIndex");
				AlertCommFilterOn		=	tmpResultSet.getBoolean("AlertCommFilterOn");
				AlertCommFilterText		=	tmpResultSet.getString("AlertCommFilterText");
				NameFilterOn			=	tmpResultSet.getBoolean("NameFilterOn");
				NameFilterText			=	tmpResultSet.getString("NameFilterText");
				LimitFilterOn			=	tmpResultSet.getBoolean("LimitFilterOn");
				LimitFilterText			=	tmpResultSet.getString("LimitFilterText");
				UserFilterOn			=	tmpResultSet.getBoolean("UserFilterOn");
				UserFilterText			=	tmpResultSet.getString("UserFilterText");
				ActionStartFilterOn		=	tmpResultSet.getBoolean("ActionStartFilterOn");
				// The from/to time pairs and their Data counterparts are read here.
				ActionStartFromDataFilter		=	tmpResultSet.getLong("ActionStartFromDataFilter");
				ActionStartFromTimeFilter		=	tmpResultSet.getLong("ActionStartFromTimeFilter");
				ActionStartToDataFilter			=	tmpResultSet.getLong("ActionStartToDataFilter");
				ActionStartToTimeFilter			=	tmpResultSet.getLong("ActionStartToTimeFilter");
				ActionStopFilterOn		=	tmpResultSet.getBoolean("ActionStopFilterOn");
				ActionStopFromDataFilter			=	tmpResultSet.getLong("ActionStopFromDataFilter");
				ActionStopFromTimeFilter			=	tmpResultSet.getLong("ActionStopFromTimeFilter");
				ActionStopToDataFilter		=	tmpResultSet.getLong("ActionStopToDataFilter");
				ActionStopToTimeFilter		=	tmpResultSet.getLong("ActionStopToTimeFilter");

			}
		} 
		catch (Exception e) 
		{
			// Errors are reported rather than thrown, so construction completes with whatever
			// fields were assigned before the failure.
			error.setError(e, true);
		}
		// Placed after the try/catch so the statement is released after a successful read and
		// after a caught exception alike.
		FastSQL.releaseStatement(tmpStatement);		
	}

	/**Verdoppelt einfache Anfuehrungszeichen fuer SQL-Stringliterale*/
	private static String escape(String value){
		// A null value is passed through as null, not turned into an empty string.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Every prefix-keyed method calls prefix.equals, so a null prefix throws NullPointerException
	 * instead of reaching the error branch. An unknown prefix changes no field and only reports an
	 * error.
	 */
	public void setFilterOn(String prefix, boolean set){
		if (prefix.equals("Name"))
			NameFilterOn = set;
		else if (prefix.equals("User"))
			UserFilterOn=set;
		else if (prefix.equals("Address"))
			AddressFilterOn=set;
		else if (prefix.equals("AlertComm"))
			AlertCommFilterOn=set;
		else if (prefix.equals("Limit"))
			LimitFilterOn=set;
		else if (prefix.equals("ActionStart"))
			ActionStartFilterOn=set;
		else if (prefix.equals("ActionStop"))
			ActionStopFilterOn=set;
		else
			error.setError("setFilterOn() -unbekantes Prefix"+prefix,true);

	}	
	/**
	 * Only the five filters that carry text are accepted. ActionStart and ActionStop go to the
	 * error branch because their ranges are numbers, set through setFromTimeFilter and
	 * setToTimeFilter.
	 */
	public void setFilterText(String prefix, String text){
		if (prefix.equals("Name"))
			NameFilterText = text;
		else if (prefix.equals("User"))
			UserFilterText=text;
		else if (prefix.equals("Address"))
			AddressFilterText=text;
		else if (prefix.equals("AlertComm"))
			AlertCommFilterText=text;
		else if (prefix.equals("Limit"))
			LimitFilterText=text;
		else
			error.setError("setFilterText() - unbekantes Prefix"+prefix,true);
	}

	/**
	 * Address is the only filter with an index, so any other prefix is reported as unknown.
	 */
	public void setIndex(String prefix, int index){
		if (prefix.equals("Address"))
			AddressIndex = index;
		else		
			error.setError("setIndex() - unbekantes Prefix"+prefix,true);
	}	
	public int getIndex(String prefix){
		int ret=0;
		if (prefix.equals("Address"))
			ret = AddressIndex;
		else		
			error.setError("setIndex() - unbekantes Prefix"+prefix,true);
		return(ret);
	}	


	public boolean getFilterOn(String prefix){
		// An unknown prefix yields true, not false. For example, getFilterOn("History") reports an
		// error and returns true, because that flag is only reachable as the HistoryFilterOn
		// field.
		boolean ret=true;
		if (prefix.equals("Name"))
			ret = NameFilterOn;
		else if (prefix.equals("User"))
			ret = UserFilterOn;
		else if (prefix.equals("Address"))
			ret = AddressFilterOn;
		else if (prefix.equals("AlertComm"))
			ret = AlertCommFilterOn;
		else if (prefix.equals("Limit"))
			ret = LimitFilterOn;
		else if (prefix.equals("ActionStop"))
			ret = ActionStopFilterOn;
		else if (prefix.equals("ActionStart"))
			ret = ActionStartFilterOn;
		else
			error.setError("getFilterOn() - unbekantes Prefix"+prefix,true);
		return(ret);	
	}
	public String getFilterText(String prefix){
		// An unknown prefix, including ActionStart and ActionStop, returns the empty string. A
		// known prefix can still return null if that column held NULL.
		String ret="";
		if (prefix.equals("Name"))
			ret = NameFilterText;
		else if (prefix.equals("User"))
			ret = UserFilterText;
		else if (prefix.equals("Address"))
			ret = AddressFilterText;
		else if (prefix.equals("AlertComm"))
			ret = AlertCommFilterText;
		else if (prefix.equals("Limit"))
			ret = LimitFilterText;
		else
			error.setError("getFilterText() - unbekantes Prefix"+prefix,true);
		return(ret);
	}
	/**
	 * Only the Time half of each range is exposed here. The matching Data fields are read and
	 * stored but have no prefix accessor.
	 */
	public long getFromTimeFilter(String prefix){
		long ret=0;
		if (prefix.equals("ActionStart"))
			ret = ActionStartFromTimeFilter;
		else if (prefix.equals("ActionStop"))
			ret = ActionStopFromTimeFilter;
		else
			error.setError("getFromTimeFilter() - unbekantes Prefix"+prefix,true);
		return(ret);
	}
	public long getToTimeFilter(String prefix){
		long ret=0;
		if (prefix.equals("ActionStart"))
			ret = ActionStartToTimeFilter;
		else if (prefix.equals("ActionStop"))
			ret = ActionStopToTimeFilter;
		else
			error.setError("getToTimeFilter() - unbekantes Prefix"+prefix,true);
		return(ret);
	}
	/**
	 * Only ActionStart and ActionStop are accepted, and the value is stored as given, without any
	 * comparison to the To bound.
	 */
	public void setFromTimeFilter(String prefix, long filter){
		if (prefix.equals("ActionStart"))
			ActionStartFromTimeFilter = filter;
		else if (prefix.equals("ActionStop"))
			ActionStopFromTimeFilter = filter;
		else
			error.setError("setFromTimeFilter() - unbekantes Prefix"+prefix,true);
	}
	public void setToTimeFilter(String prefix, long filter){
		if (prefix.equals("ActionStart"))
			ActionStartToTimeFilter = filter;
		else if (prefix.equals("ActionStop"))
			ActionStopToTimeFilter = filter;
		else
			error.setError("setToTimeFilter() - unbekantes Prefix"+prefix,true);
	}

	public void storeData(){
		// Writes every field back in one UPDATE on the row whose Name matches the current user; if
		// no such row exists, nothing changes and no row is created. Booleans become 1 or 0, text
		// and AddressIndex are quoted, text is escaped, and longs are written as plain numbers.
		String sqlString = " UPDATE User Set "
		+"   AlertFilterOn="	 + (AlertFilterOn?"1":"0")
		+", CommandFilterOn="	 + (CommandFilterOn?"1":"0")
		+", HistoryFilterOn="	 + (HistoryFilterOn	?"1":"0")
		+", AddressFilterOn="	 + (AddressFilterOn	?"1":"0")
		+", AddressFilterText='"+escape(AddressFilterText)+"'"
		+", AddressIndex='"+AddressIndex+"'"
		+", AlertCommFilterOn="	 + (AlertCommFilterOn?"1":"0")
		+", AlertCommFilterText='"+escape(AlertCommFilterText)+"'"
		+", NameFilterOn="	 + (NameFilterOn?"1":"0")
		+", NameFilterText='"+escape(NameFilterText)+"'"
		+", LimitFilterOn="	 + (LimitFilterOn?"1":"0")
		+", LimitFilterText='"+escape(LimitFilterText)+"'"
		+", UserFilterOn="	 + (UserFilterOn?"1":"0")
		+", UserFilterText='"+escape(UserFilterText)+"'"
		+", ActionStartFilterOn="	 + (ActionStartFilterOn?"1":"0")
		+", ActionStartFromDataFilter="	 + ActionStartFromDataFilter
		+", ActionStartFromTimeFilter="	 + ActionStartFromTimeFilter
		+", ActionStartToDataFilter="	 + ActionStartToDataFilter
		+", ActionStartToTimeFilter="	 + ActionStartToTimeFilter
		+", ActionStopFilterOn="	 + (ActionStopFilterOn?"1":"0")
		+", ActionStopFromDataFilter="	 + ActionStopFromDataFilter
		+", ActionStopFromTimeFilter="	 + ActionStopFromTimeFilter
		+", ActionStopToDataFilter="	 + ActionStopToDataFilter
		+", ActionStopToTimeFilter="	 + ActionStopToTimeFilter
		+" WHERE Name='"+escape(ReadIni.getUser())+"'";				

		// storeData has no catch, so any unchecked exception from executeUpdate reaches the
		// caller.
		FastSQL.executeUpdate(sqlString);
		
	}
	/**
	 * Initial values apply when no User row exists: the History, Alert and Limit filters start on,
	 * the Limit text is 1000, and all range bounds are 0.
	 */
	public boolean HistoryFilterOn=true;
	public boolean AlertFilterOn=true;
	public boolean CommandFilterOn=false;
	public boolean AddressFilterOn=false;
	public String AddressFilterText="1";
	public int AddressIndex=0;
	public boolean AlertCommFilterOn=false;
	public String AlertCommFilterText="0:";
	public boolean NameFilterOn=false;
	public String NameFilterText="Unbenannt 1";
	public boolean LimitFilterOn=true;
	public String LimitFilterText="1000";
	public boolean UserFilterOn=false;
	public String UserFilterText="A%";
	public boolean ActionStartFilterOn=false;
	public long ActionStartFromDataFilter=0;
	public long ActionStartFromTimeFilter=0;
	public long ActionStartToDataFilter=0;
	public long ActionStartToTimeFilter=0;
	public boolean ActionStopFilterOn=false;
	public long ActionStopFromDataFilter=0;
	public long ActionStopFromTimeFilter=0;
	public long ActionStopToDataFilter=0;
	public long ActionStopToTimeFilter=0;

	/**
	 * Both are static and shared by all instances; the constructor queries through sql, while
	 * storeData calls FastSQL statically.
	 */
	private static ErrorMessage error = new ErrorMessage();
	private static FastSQL sql = new FastSQL();
}
