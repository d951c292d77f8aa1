/*
 * Describes one time window whose start and end are seconds since midnight, with -1 meaning not
 * set. It adds a description and an id. The window formats as "hh:mm - hh:mm" for labels and lists
 * through ListElementListener. Static helpers convert telegram time strings into seconds. save
 * writes the window, its id and its description into the ZonePlans table with a single REPLACE
 * statement.
 */
package com.dalrato.tmssoft.tool;

import com.dalrato.tmssoft.panel.Interfaces.ListElementListener;
import com.dalrato.tmssoft.sql.FastSQL;

import java.sql.Statement;

import javax.swing.Icon;
import javax.swing.JLabel;

public class TimeZone implements ListElementListener
{
	//-1 stellt dar das diese Zeitzone nicht gültig ist
	private long  startZone  = -1;
	/**
	 * Uses the same -1 convention as startZone.
	 */
	private long  endeZone   = -1;
	private String description= "";
	private int id = 0;
	
	public TimeZone copy()
	{
		// The description is copied raw, so an empty one stays empty and is filled later by
		// getDescription.
		TimeZone timeZone = new TimeZone();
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

	public boolean compare(TimeZone p_timeZone)
	{
		// Only start and end count; id and description are ignored.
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
	public void setDescription(String p_description)
	{
		description = p_description;
	}
	public void setDescription(int newId)
	{
		// The label text from ReadIni is followed by a space and the id.
		description = ReadIni.getText(4308)+" "+newId; //Zeitzone
	}
	public String getId()
	{
		return id+"";
	}

	public void setId(int id)
	{
		this.id = id;
	}
	public String getDescription()
	{
		// Fills an empty description on first read, with no space before the id, and stores it in
		// the field, so save persists it.
		if(description.isEmpty())
			description = ReadIni.getText(4308)+id; //Zeitzone
		return description;
	}
	
	
	public void save()
	{
		String query = "";
		FastSQL sql = new FastSQL();
		Statement stmt = FastSQL.getStatement();
			// The values are concatenated into the SQL text. Single quotes in the description are
			// doubled so the string literal stays closed. REPLACE overwrites a row with a matching
			// key.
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
		// A non-numeric id throws NumberFormatException.
		id = Integer.parseInt(p_id);
	}

	public static long getTimeFromTlgString(String s)
	{
		int mm;
		int hh;
		
		long ret = 0;
		
		try
		{
			// Expects hours at positions 0-1 and minutes at 3-4, so "08:30" gives 8*3600 + 30*60 =
			// 30600. Non-digits give -1. A string shorter than 5 characters throws
			// StringIndexOutOfBoundsException, which is not caught.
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
			// Reads minutes at positions 1-2 and hours at 4-5, so " 30 08" gives 30600.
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
		
		// Accepts 0 through 86400 inclusive, and 86400 prints as "24:00". For 30600, hh = 8, the
		// remaining 1800 seconds give mm = 30, and the result is "08:30". The value -1 and
		// anything out of range print "__:__".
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
		// Pads single digits to two characters, so 7 becomes "07".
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
		return null;
	}

	@Override
	public int getIdInt()
	{
		return id;
	}
}
