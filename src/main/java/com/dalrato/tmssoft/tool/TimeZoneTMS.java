package com.dalrato.tmssoft.tool;

import com.dalrato.tmssoft.panel.Interfaces.ListElementListener;
import com.dalrato.tmssoft.sql.FastSQL;

import java.sql.Statement;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * Same time-window model as TimeZone: seconds since midnight, -1 for unset, formatted "hh:mm" for
 * lists and labels, and saved to ZonePlans. It also renders both times as space-separated
 * two-digit hour and minute fields for building a telegram, through getBcdTimeZone and getBcd.
 */
public class TimeZoneTMS implements ListElementListener
{
	/**
	 * The value -1 marks an unset time, both here and in endeZone.
	 */
	private long  startZone  = -1;
	private long  endeZone   = -1;
	private String description= "";
	private int id = 0;
	
	/**
	 * The copy carries the raw description, so an empty one is only filled later when read.
	 */
	public TimeZoneTMS copy()
	{
		TimeZoneTMS timeZone = new TimeZoneTMS();
		timeZone.setStartZone(startZone);
		timeZone.setEndZone(endeZone);
		timeZone.setId(id);
		timeZone.setDescription(description);
		return timeZone;
	}	

	public void setStartZone(long value)
	{
		startZone = value;
	}

	public boolean compare(TimeZoneTMS p_timeZone)
	{
		// Equality covers the two times alone, not id or description.
		if( startZone == p_timeZone.getStartZone() &&
			endeZone  == p_timeZone.getEndZone())
			return true;
		return false;
	}
	public boolean compare(long p_startZone, long p_endZone)
	{
		if( startZone == p_startZone &&
			endeZone  == p_endZone)
			return true;
		return false;
	}	

	public void setEndZone(long value)
	{
		endeZone = value;
	}

	public long getStartZone()
	{
		return startZone;
	}

	public long getEndZone()
	{
		return endeZone;
	}
	
	
	public String getBcdTimeZone()
	{
		// Start then end, for example 30600 and 61200 give " 08 30 17 00". The digits are plain
		// decimal text.
		return getBcd(startZone) + getBcd(endeZone);
	}

	/**************************************************
	 * Start-/Endzeit als " hh mm" fuer das Telegramm
	 */
	public String getBcd(long value)
	{
		int hh;
		int mm;
		String str = " 00 00";
		
		// An unset or out-of-range value yields " 00 00". For 30600, hh = 8 and mm = 30 give " 08
		// 30".
		if(value >= 0 && value <= 24*3600)
		{
			hh = mm = 0;
			hh = (int)value/3600;
			mm = (int) (value-(hh*3600));
			mm /= 60;
			
			str = " "+formatXXString(hh);
			str += " "+formatXXString(mm);
		}
		return str;
	}
	
	public void setDescription(String p_description)
	{
		description = p_description;
	}
	public void setDescription(int newId)
	{
		// The ReadIni text, a space and the new id.
		description = ReadIni.getText(4308) +" "+newId; //Zeitzone
	}
	public String getId()
	{
		return id+"";
	}
	public int getIdInt()
	{
		return id;
	}
	
	public void setId(int id)
	{
		this.id = id;
	}
	public String getDescription()
	{
		// A missing description is generated without a space and kept, so a later save stores it.
		if(description.isEmpty())
			description = ReadIni.getText(4308) + id; //Zeitzone
		return description;
	}
	
	public void save()
	{
		String query = "";
		FastSQL sql = new FastSQL();
		Statement stmt = FastSQL.getStatement();
			// Fields are concatenated into the SQL text, with quotes in the description doubled.
			query =" REPLACE INTO ZonePlans (id, StartZone, EndZone, Description) VALUES("+getId()+"," +
					startZone + "," +
					endeZone + ",'" +
					getDescription().replace("'", "''")+"')";
			sql.addBatch(stmt, query);
		sql.executeSQL(stmt);
		FastSQL.releaseStatement(stmt);
	}
	public String getStringId()
	{
		return Integer.toString(id);
	}
	public void setId(String p_id)
	{
		id = Integer.parseInt(p_id);
	}

	public static long getTimeFromTlgString(String s)
	{
		int mm;
		int hh;
		
		long ret = 0;
		
		try
		{
			// Hours at positions 0-1, minutes at 3-4: "17:00" gives 61200. A digit error gives -1,
			// while a string that is too short throws uncaught.
			hh = Integer.parseInt(s.substring(0, 2));
			mm = Integer.parseInt(s.substring(3, 5));
			ret = (hh*3600)+(mm*60);
		}
		catch(NumberFormatException e)
		{
			ret = -1;
		}
		return ret;
	}
	
	public static long getTimeFromTlgStringII(String s)
	{
		int mm;
		int hh;
		
		long ret = 0;
		
		try
		{
			// Minutes come first here, at positions 1-2, then hours at 4-5.
			mm = Integer.parseInt(s.substring(1, 3));
			hh = Integer.parseInt(s.substring(4, 6));
			ret = (hh*3600)+(mm*60);
		}
		catch(NumberFormatException e)
		{
			ret = -1;
		}
		return ret;
	}
	
	public String getStartZoneText()
	{
		return formatTimeText(startZone);
	}
	public String getEndZoneText()
	{
		return formatTimeText(endeZone);
	}
	public String getTimeWindow()
	{
		return formatTimeText(startZone) + " - " + formatTimeText(endeZone);
	}
	
	public JLabel getTimeZoneLabel()
	{
		JLabel label = new JLabel(getTimeWindow()+"    "+getDescription());
		label.setIcon(Defines.XCLOCK);
		return label;
	}
	
	public String formatTimeText(long value)
	{
		int hh;
		int mm;
		String str = "__:__";
		
		// The inclusive range reaches "24:00". Values outside it, including -1, show "__:__".
		if(value >= 0 && value <= 24*3600)
		{
			hh = mm = 0;
			hh = (int)value/3600;
			mm = (int) (value-(hh*3600));
			mm /= 60;
			str = formatXXString(hh);
			str += ":";
			str += formatXXString(mm);
		}
		return str;
	}
	
	private String formatXXString(int value)
	{
		String str = Integer.toString(value);
		if(str.length() == 1)
			str = "0" + str;
		return str;
	}

	@Override
	public Icon getListIcon()
	{
		return Defines.XCLOCK;
	}

	@Override
	public String getListName()
	{
		return getTimeWindow()+"        "+getDescription();
	}

	public String getToolTipText()
	{
		return getTimeWindow()+"        "+getDescription();
	}

	@Override
	public String getDesignation()
	{
		// Always returns null.
		return null;
	}
}
