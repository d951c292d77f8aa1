/*
 * Holds the settings of one tree branch: its path split into segments, a tree index, an interval,
 * notify and status-notify values, an alarm art, a report value and an address. Only setPathName
 * does any work; every other member just stores or returns a value.
 */
package com.dalrato.tmssoft.visual.nodes;

import java.util.Vector;

public class TreeBranch
{
	/**
	 * Filled by setPathName and handed out as is by getPathName, so callers see this same list and
	 * any change they make to it.
	 */
	private Vector<String> m_pathName = new Vector<String>(); 
	private int m_interval;
	/**
	 * Defaults to Integer.MAX_VALUE until setNotify is called, while the other ints start at 0 and
	 * the address at null.
	 */
	private int m_notify = Integer.MAX_VALUE;
	private int m_StatusNotify;
	private int m_alarmArt;
	private short m_report;
	private Integer m_address;
	private int treeIndex; 
	
	//-------------------------------------------------------------------
	public int getTreeIndex()
	{
		return treeIndex;
	}

	//-------------------------------------------------------------------
	public void setTreeIndex(int treeIndex)
	{
		this.treeIndex = treeIndex;
	}
	
	//-------------------------------------------------------------------
	public int getInterval()
	{
		return m_interval;
	}

	//-------------------------------------------------------------------
	public void setInterval(int interval)
	{
		m_interval = interval;
	}

	//-------------------------------------------------------------------
	public Vector<String> getPathName()
	{
		return m_pathName;
	}

	//-------------------------------------------------------------------
	public void setPathName(String pathName)
	{
		// Appends one segment per '/' found. For "a/b/c" the search finds 1 and then 3, adding "a"
		// and "b"; the text after the last '/' (here "c") is not added.
		int beginindex = 0;
		int endindex = 0;
		
		for (;;)
		{
			// The search starts at endindex + 1, so a '/' at index 0 is never a separator: "/a/"
			// yields the single segment "/a". A string with no '/', or an empty one, adds nothing.
			endindex = pathName.indexOf('/', endindex + 1);
			if (endindex < 0)
			{
				break;
			}
			// The list is never cleared first, so a second call adds its segments after the
			// earlier ones.
			m_pathName.add(pathName.substring(beginindex, endindex));
			beginindex = endindex + 1;
		}
	}

	//-------------------------------------------------------------------
	public short getReport()
	{
		return m_report;
	}

	//-------------------------------------------------------------------
	public void setReport(short report)
	{
		m_report = report;
	}

	//-------------------------------------------------------------------
	public int getAlarmArt()
	{
		return m_alarmArt;
	}

	//-------------------------------------------------------------------
	public void setAlarmArt(int alarmArt)
	{
		m_alarmArt = alarmArt;
	}

	//-------------------------------------------------------------------
	public int getNotify()
	{
		return m_notify;
	}
	
	//-------------------------------------------------------------------
	public int getStatusNotify()
	{
		return m_StatusNotify;
	}

	//-------------------------------------------------------------------
	public void setNotify(int notify)
	{
		m_notify = notify;
	}

	//-------------------------------------------------------------------
	public void setStatusNotify(int notify)
	{
		m_StatusNotify = notify;
	}

	//-------------------------------------------------------------------
	public Integer getAddress()
	{
		return m_address;
	}

	//-------------------------------------------------------------------
	public void setAddress(Integer address)
	{
		m_address = address;
	}

}
