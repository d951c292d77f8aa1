/*
 * Holds a week plan that starts with fourteen default day plans: positions 0–6 are the regular
 * days and 7–13 are special days, which are addressed by a 1-based number. save() writes the plan
 * to the WeekPlans table with one REPLACE row per position. Accessors return the live list, new
 * arrays holding the same DayPlan objects, or per-slot copies made by copy(), so callers must
 * choose the one that matches whether their edits should reach this plan. The tooltip methods
 * build HTML tables from each day plan's name, description and time windows, with labels fetched
 * from ReadIni.
 */
package com.dalrato.tmssoft.tool;

import com.dalrato.tmssoft.sql.FastSQL;

import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;

public class WeekPlan 
{  
 
	/**
	 * Total slots: seven regular days followed by seven special days; getSpecialDayPlans sizes its
	 * array as list size minus 7.
	 */
	private static int MAX_DAY_PLANS = 14; 	
	
    private String description = "";
    private String id = "";
    
    /**
     * A plan's position in this list is its weekday or special-day slot, and save() writes that
     * position as the WeekDay column.
     */
    private ArrayList<DayPlan> allDayPlans = new ArrayList<DayPlan>(MAX_DAY_PLANS);  
    
    public WeekPlan()
    { 
    	// Fills every slot up front so that set(index, ...) in addDayPlan, setDayPlan and
    	// setSpecialDayPlan can replace entries 0–13 without an IndexOutOfBoundsException.
    	makeDefDayPlans();  
    }
    
	public boolean isWeekPlan()
	{
		return true;
	}

	private void makeDefDayPlans()
	{
		for (int i=0; i<MAX_DAY_PLANS; i++)
		{
			DayPlan dayPlan = new DayPlan(i);
			allDayPlans.add(dayPlan);
		}
	}
  
    public int getIntId()
    {
    	// Throws NumberFormatException unless id holds a decimal integer, for example before any
    	// setId call.
    	return Integer.parseInt(id);
    }

    public String getId()
    {
        return id;
    }

    public void setId(String value)
    {
    	id = value;
    }

    public void setId(int value)
    {
    	id = Integer.toString(value);
    }

    public String getDescription()
    {
        return description;
    }
    
    public String toString()
    {
    	return description;
    }
    
    public void setDescription(String value)
    {
        description = value;
    }

    // Doubles single quotes so the value can be used inside an SQL string literal
    private static String escapeSql(String value)
    {
        return value == null ? null : value.replace("'", "''");
    }
    
    public void save()
    {
    	FastSQL sql = new FastSQL();
		Statement stmt = FastSQL.getStatement();	
        ArrayList<DayPlan> dayplans = getWeekDayPlans();
 
        String query;
        for (int j = 0; j < dayplans.size(); j++) 
        {
            // Each row is keyed by this week's id and the slot j, so slot 9 writes WeekDay 9 with
            // that slot's day plan id; the description is repeated on every row and has its quotes
            // doubled, so "It's" is stored intact.
            query =  " REPLACE INTO WeekPlans (WeekID, WeekDay, DayPlan_ID, WeekDescription) " +
			"VALUES(" + getId() + "," + j + "," + dayplans.get(j).getIntId() + ",'" +  escapeSql(getDescription()) + "')";
            // Rows are only collected here; nothing reaches the database until executeSQL runs
            // after the loop.
            sql.addBatch(stmt, query);
        }
      	
 		sql.executeSQL(stmt);
    }

    public DayPlan[] getDayPlans()
    {
        // Only the first seven slots, the regular days; the array is new but its DayPlan objects
        // are the ones this plan holds.
        DayPlan[] dayPlans = new DayPlan[7];
        for (int i = 0; i < 7; i++)
        {
            dayPlans[i] = allDayPlans.get(i);
        }
        return dayPlans;
    }

    public DayPlan[] getSpecialDayPlans()
    {
        // The length is the list size minus 7, so the default fourteen slots give seven special
        // days, with result index 0 holding slot 7.
        DayPlan[] dayPlans = new DayPlan[allDayPlans.size() -7];
        int j=0;
        for (int i = 7; i < allDayPlans.size(); i++)
        {
        	dayPlans[j] = allDayPlans.get(i);
        	j++;
        }
        return dayPlans;
    }

    public DayPlan[] getAllDayPlans()
    {
    	DayPlan[] dayPlans = new DayPlan[allDayPlans.size()];
        for (int i=0; i<allDayPlans.size(); i++)
        {
        	dayPlans[i] = allDayPlans.get(i);
        }
        return dayPlans;
    }
    
    public ArrayList<DayPlan> getWeekDayPlans()
    {
        // Returns the live list, so edits through it change this plan directly; save and isChanged
        // read it the same way.
        return allDayPlans;
    }

    public void setAllDayPlans(ArrayList<DayPlan> allDayPlans)
    {
        // Stores the caller's list itself, so later changes the caller makes to that list show up
        // in this plan.
        this.allDayPlans = allDayPlans;
    }
    
    public void addDayPlan(DayPlan dayPlan, int index)
    {
    	allDayPlans.set(index, dayPlan);
    }

    public void setDescription(int newId)
    {
        // Builds a default name from localized text 4041 followed by the number; newId 3 gives
        // that text plus " 3".
        description = ReadIni.getText(4041) + " " + newId;
    }

    public boolean isChanged(WeekPlan weekPlan)
    {
        boolean ret = false;
        
        // Checks description, then id, then each slot's day plan id in turn; the loop compares by
        // position and expects the other plan to have at least as many slots as this one.
        if(!description.equals(weekPlan.getDescription()))
        {
        	ret = true;
        }
        else if (!id.equals(weekPlan.getId()))
        {
        	ret = true;
        }
        else
        {
	        for (int i=0; i<allDayPlans.size(); i++)
	        {
	            ArrayList<DayPlan> dayPlans = weekPlan.getWeekDayPlans();
	            // Only ids are compared, so two different DayPlan objects with equal ids count as
	            // unchanged.
	            if (allDayPlans.get(i).getIntId() != dayPlans.get(i).getIntId())
	            {
	                ret = true;
	            }
	        }
        }
        return ret;
    }

    public ArrayList<DayPlan> getCopyAllDayPlans()
    {
        ArrayList<DayPlan> al = new ArrayList<DayPlan>();
        Iterator<DayPlan> iter = allDayPlans.iterator();
        while(iter.hasNext())
        {
            DayPlan dayPlan = iter.next();
            // copy() gives each slot its own DayPlan, so edits to the result leave this plan
            // untouched, unlike getWeekDayPlans.
            al.add(dayPlan.copy());
        }
        return al;
    }

    public int getIndex(DayPlan value)
    {
    	int i =-1;
        for (i = 0; i < allDayPlans.size(); i++)
        {
        	DayPlan dayPlan = allDayPlans.get(i);
        	// Null slots are skipped and plans match by id string, so the first slot holding a
        	// plan with an equal id wins, and -1 means no slot matched.
        	if(dayPlan != null)
	        {
	        	if(dayPlan.getId().equals(value.getId()))
	        	{
	        		return i;
	        	}
	        }
        }
        return (-1);
    }

    public boolean isSpcialDayEqual(int specialDayPlanIndex, int dayPlanId)
    {
        boolean ret = false;
        // specialDayPlanIndex is 1-based, as in getSpecialDayPlan.
        if (getSpecialDayPlan(specialDayPlanIndex).getIntId() == dayPlanId)
        {
            ret = true;
        }
        return ret;
    }

    public DayPlan getSpecialDayPlan(String specialDayPlanId)
    {
         // The number is 1-based: "1" selects result index 0, which is overall slot 7.
         DayPlan dp = getSpecialDayPlans()[Integer.parseInt(specialDayPlanId)-1];
        return dp;
    }

    public DayPlan getSpecialDayPlan(int specialDayPlanId)
    {
         DayPlan dp = getSpecialDayPlans()[specialDayPlanId-1];
        return dp;
    }

    public DayPlan getDayPlan(int dayPlanId)
    {
    	// dayPlanId is a 0-based slot from 0 to 6 here, not an id; values above 6 throw
    	// ArrayIndexOutOfBoundsException.
    	DayPlan dp = getDayPlans()[dayPlanId];
    	return dp;
    }

    public String getDayPlansToolTip(boolean extendet, int type)
    {
        DayPlan[] pds = getDayPlans();
        return getToolTip(pds, ReadIni.getText(4044), extendet, type);
    }    
    
    public String getSpecialToolTip(int type)
    {
        DayPlan[] pds = getSpecialDayPlans();
        // Special days always show every time window, because extendet is passed as true.
        return getToolTip(pds, ReadIni.getText(4045), true, type);
    }    

    
    public String getToolTip(DayPlan[] pds, String name, boolean extendet, int type)
    {
        // 7 is only the starting capacity; the buffer grows as needed.
        StringBuffer sb = new StringBuffer(7); 
        sb.append("<table>");

        //Titel
        sb.append("<tr>");

        	sb.append("<th>");
        		sb.append(name);
        	sb.append("</th>");

        sb.append("</tr>");
        
        //Zeilen Beschriftung
        sb.append("<tr>");

        	// Header row: an empty cell above the name column, labels from localized texts 4042
        	// and 4303, and for type 1 a blank padded cell that gives the extra last column its
        	// width.
        	sb.append("<th>");
        		sb.append("");
        	sb.append("</th>");

        	sb.append("<th>");
        	sb.append(ReadIni.getText(4042));
        		
        	sb.append("</th>");
        	
        	sb.append("<th>");
        	sb.append(ReadIni.getText(4303));
        	sb.append("</th>");
        		
        	if (type == 1)
        	{
        		sb.append("<th>");
        		sb.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
        		sb.append("</th>");
        	}
        sb.append("</tr>");
        
        //Zeilen
        int k = 0;
       
        for (int i=0; i < pds.length; i++)
        {
        	k=0;
            sb.append("<tr>");
            
            	sb.append("<td>");
            	sb.append(pds[i].getName());
            	sb.append("</td>");

            	sb.append("<td>");
            	sb.append(pds[i].getDescription());
            	sb.append("</td>");
            	// Without extendet a day shows at most two time windows, because k counts the
            	// cells written and the loop breaks at k == 2; a day with no zones gets one
            	// placeholder cell instead.
            	if (pds[i].getZoneCounter() > 0)
            	{
		            for (int j=0; j < pds[i].getZoneCounter(); j++)
		            {
		            	sb.append("<td>");
		            	sb.append(pds[i].getTimeWindow(j));
		            	sb.append("</td>");
		            	k++;
		    	    	if(extendet == false && k == 2)
		    	    	{
		    	    			break;
		    	    	}
		            }
            	}
            	else
            	{
	            	sb.append("<td>");
	            	sb.append("__:__ - __:__");
	            	sb.append("</td>");
            	}
            	// Adds the empty cell that lines up with the extra type-1 header column.
            	if (type == 1)
            	{
	            	sb.append("<td>");
	            	sb.append("");
	            	sb.append("</td>");
            	}
            sb.append("</tr>");
        }

        sb.append("</table>");
        return sb.toString();
    }
    
    public String getToolTip(boolean extendet, int type)
    {
    	String s = "<Html><h1>" + getDescription() + "</h1><br>" + getDayPlansToolTip(extendet, type);
    	// Special days are appended only in the extended view; getToolTipTagesplaene and
    	// getToolTipSondertage each produce one half on its own.
    	if(extendet == true)
    	{
    		s = s + getSpecialToolTip(type);
    	}
    	return s;
    }
    
    public String getToolTipTagesplaene(boolean extendet, int type)
    {
    	String s = "<Html><h1>" + getDescription() + "</h1><br>" + getDayPlansToolTip(extendet, type);
    	return s;
    }
    
    public String getToolTipSondertage(boolean extendet, int type)
    {
    	String s = "<Html><h1>&nbsp;</h1><br>" + getSpecialToolTip(type);
    	return s;
    }

    public void setDayPlan(DayPlan dp, int index)
    {
        allDayPlans.set(index, dp);
    }

    public void setSpecialDayPlan(DayPlan dp, int index)
    {
        // index is 1-based, like getSpecialDayPlan: 1 maps to slot 7 and 7 maps to slot 13; for
        // any index of 1 or more, dp's name is overwritten with localized text 4046 plus the
        // index.
        int x = index + 6;
        if (x > 6)
        {
            dp.setName(ReadIni.getText(4046) + " " + index);
        }
        allDayPlans.set(x, dp);
    }

    public int findSpecialPlanIndex(int dayPlanId)
    {
        int ret = -1;
        DayPlan[] dayPlans = getAllDayPlans();
        for (int i = 7; i < dayPlans.length; i++)
        {
            if (dayPlans[i].getIntId() == dayPlanId)
            {
                ret = i;
                break;
            }
        }
        // Converts the slot back to the 1-based special-day number, so slot 8 gives 2; with no
        // match ret stays -1 and the result is -7.
        return ret - 6;
    }

	public boolean isMaxTimeZone(int max)
	{
		int n = 0;
		boolean ret = false;
		for (int j = 0; j<allDayPlans.size(); j++)
    	{
			// Returns true as soon as any slot holds more zones than max; a count equal to max
			// does not count.
			n = allDayPlans.get(j).getZoneCounter();
			if( n > max)
			{
			  ret = true;
			  break;
			}
    	}
		return ret;
	}
}
