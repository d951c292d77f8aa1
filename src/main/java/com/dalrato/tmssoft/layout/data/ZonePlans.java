/*
 * Keeps the time-zone plans as an id-keyed list that DbTool.loadAllZonePlans fills, and looks
 * plans up by id, index, start/end times or description. updateZeitzonen4Tlg is the write path: it
 * parses a plan string and reuses a plan with the same start and end. Otherwise it takes the first
 * free id, saves a new plan, logs it and reloads the list. MAXPLANS is static, so every instance
 * shares it, and getAllTimePlans passes on whatever value the last ZonePlans(int) constructor
 * stored (-1 until then).
 */
package com.dalrato.tmssoft.layout.data;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.TimeZoneTMS;

import java.util.ArrayList;

public class ZonePlans extends ArrayList<TimeZoneTMS>
{

    private static int MAXPLANS = -1;

    public ZonePlans(int value)
	{
		MAXPLANS = value;
	}

    public ZonePlans()
	{
    }

    public void addNewTimePlan(TimeZoneTMS timePlan)
    {
    	// Ids stay unique in the list: a plan whose id is already present is silently dropped.
    	if(getTimeZone4Id(timePlan.getIdInt()) == null)
    	{
    		add(timePlan);
    	}
    }

	public TimeZoneTMS updateZeitzonen4Tlg(String plan)
	{
        TimeZoneTMS tz = null;
		// This exact string, compared case-insensitively, means an empty plan and yields null
		// without touching the list or the database.
		if(!plan.equalsIgnoreCase(" 00 00 00 00"))
		{
			tz = isTimeZoneAvailable(plan);
			if(tz == null)
			{
				int newId = getFreeEntry();
				// The returned object is the freshly saved one, not the instance that load() then
				// places in the list.
				tz = newTimeZone(plan, newId);
				load();
			}
		}
		return tz;
	}

    /**
     * Linear scan that skips null entries and returns -1 when the id is absent.
     */
    public int getIndex4TimeZoneId(int id)
    {
    	int i = -1;
    	for(i = 0; i < this.size(); i++)
    	{
    		TimeZoneTMS timeZone = get(i);
    		if(timeZone != null && timeZone.getIdInt() == id)
    		{
    			return i;
    		}
    	}
    	return -1;
    }

    public TimeZoneTMS getTimeZone4Id(int id)
    {
		TimeZoneTMS timeZone = null;
		for (int i = 0; i < size(); i++)
		{
			timeZone = get(i);
			if(timeZone != null && timeZone.getIdInt() == id)
			{
				return timeZone;
			}
		}
    	return null;
    }

    /**
     * Walks the list from the front while the ids run 1, 2, 3, ... and returns the first id that
     * breaks the run. For example, ids 1, 2, 4 give 3, and an empty list gives 1. The result is
     * only a real gap if the list is sorted by ascending id. The loop also stops once val passes
     * 65000.
     */
    public int getFreeEntry()
	{
		int max = 65000;
        int val = 1;
		int i = 0;
		for(; i < this.size() && get(i).getIdInt() == val && val <= max; val++, i++);
		return val;
	}

	public TimeZoneTMS newTimeZone(String planString, int newId)
	{
        // The plan string must have at least 12 characters: the first six hold the start time and
        // the next six the end time.
        long startTime = TimeZoneTMS.getTimeFromTlgStringII(planString.substring(0, 6));
		long endeTime = TimeZoneTMS.getTimeFromTlgStringII(planString.substring(6, 12));

        TimeZoneTMS comTimeZone = new TimeZoneTMS();
		comTimeZone.setStartZone(startTime);
		comTimeZone.setEndZone(endeTime);
		comTimeZone.setId(newId);
		comTimeZone.setDescription(newId);

        // The plan is saved before the log entry is written, so the logged description comes from
        // the id set above.
        comTimeZone.save();

		ErrorMessage error = new ErrorMessage();
		error.setLog(ReadIni.getText(4120, new String[] {comTimeZone.getDescription()}));
        return comTimeZone;
	}

    public TimeZoneTMS isTimeZoneAvailable(String planString)
    {
        long startTime = TimeZoneTMS.getTimeFromTlgStringII(planString.substring(0, 6));
        long endeTime = TimeZoneTMS.getTimeFromTlgStringII(planString.substring(6, 12));

        TimeZoneTMS comTimeZone = new TimeZoneTMS();
        comTimeZone.setStartZone(startTime);
        comTimeZone.setEndZone(endeTime);

        TimeZoneTMS plan = null;

        for (int i = 0; i < size(); i++)
        {
            plan = get(i);
            if (plan != null && (plan.compare(comTimeZone)))
            {
                return plan;
            }
        }
        return null;
    }

    public int getTimeZoneId4Index(int index)
    {
        return get(index).getIdInt();
    }

    /**
     * Descriptions come back in list order, so array index i matches list index i and
     * getTimeZoneId4Index.
     */
    public Object[] getAllTimeZonesList()
    {
        Object[] objs = new Object[size()];
        for(int i = 0; i < size(); i++)
        {
           objs[i] = get(i).getDescription();
        }
        return objs;
    }

    /**
     * Returns the id of the first plan whose description matches exactly (case-sensitive), or -1.
     */
    public int getTimeZoneId4Description(String s)
    {
    	int i = -1;
    	for (i = 0; i < size(); i++)
		{
			TimeZoneTMS plan = get(i);
			if(plan != null && plan.getDescription().equals(s))
			{
				return plan.getIdInt();
			}
		}
    	return -1;
    }

	public void load() {
		DbTool.loadAllZonePlans(this);
	}

	public static ZonePlans getAllTimePlans() {
		ZonePlans timePlans = new ZonePlans(MAXPLANS);
		DbTool.loadAllZonePlans(timePlans);
		return timePlans;
	}
}
