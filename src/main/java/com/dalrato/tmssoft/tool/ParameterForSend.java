package com.dalrato.tmssoft.tool;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.sql.FastSQL;

import java.sql.ResultSet;
import java.sql.Statement;

/**
 *<b>Parameter fuer Sendeversuche
 */
public class ParameterForSend{
	
	/**
	 * Always loads from the Parameter table because the computer argument is null.
	 */
	public ParameterForSend(int timeoutBasisTime){
		init(timeoutBasisTime, null);
	}

	public ParameterForSend(int timeoutBasisTime, String computer){
		// this.computer is never assigned, so it is null here and init always runs; with a
		// non-null computer init then does nothing.
		if (this.computer == null || !this.computer.equalsIgnoreCase(computer))
			init(timeoutBasisTime, computer);
	}
	
	/**
	 * Only a null computer triggers loading; the results go into static fields shared by all
	 * instances.
	 */
	public void init(int timeoutBasisTime, String computer){
		if (computer==null){
			FastSQL sql = new FastSQL();
			Statement tmpStatement = FastSQL.getStatement();
			try 
			{
				ResultSet tmpResultSet = sql.getResultSet(tmpStatement, " SELECT Parameter.Computer,Driver  FROM  Parameter, WHERE Computer = ");  
				if (tmpResultSet.next()){
					initialized=true;
					// Five columns are read by position, so the column order of the query must
					// match these assignments.
					tlgRepeatNumber		= tmpResultSet.getInt(1);
					tlgTimeout			= tmpResultSet.getInt(2);
					tlgNumberInPacket	= tmpResultSet.getInt(3);
					paketTime			= tmpResultSet.getInt(4);
					driver	= tmpResultSet.getString(5);
				}
				// Zero or negative values fall back to defaults; example: a stored 0 for paketTime
				// becomes 1000.
				if ((tlgRepeatNumber==0)|(tlgRepeatNumber<0)) 
					tlgRepeatNumber=2;
				if ((tlgTimeout==0)|(tlgTimeout<0)) 
					tlgTimeout=3;
				if ((tlgNumberInPacket==0)|(tlgNumberInPacket<0)) 
					tlgNumberInPacket=20;
				if ((paketTime==0)|(paketTime<0)) 
					paketTime=1000;
			} 
			catch (Exception e) 
			{
				ErrorMessage error = new ErrorMessage();
				error.setError(e, true);
			}
			FastSQL.releaseStatement(tmpStatement);		
		}
	}
	/**Diese Nummer zeigt an wie oft ein Telegramm wiederholt werden darf.*/	
	public static int tlgRepeatNumber=2; 
	/**Diese Zahl gibt die Zeit an, nach der ein Sendeversuch beendet wird.*/	
	public static int tlgTimeout=3;		
	/**Diese Nummer gibt an, wie viele Kommandos in einem Telegramm bis maximal uebertragen werden sollen*/	
	public static int tlgNumberInPacket=20;
	/**Diese Nummer gibt an, wie lange auf die Antwort des Terminals gewartet wird*/	
	public static int paketTime=1000;
	/**Geladene Treiber Klasse*/	
	public static String driver;

	/**
	 * Set once a row is read but not consulted anywhere in this class.
	 */
	private boolean initialized=false;
	private String computer;
}
