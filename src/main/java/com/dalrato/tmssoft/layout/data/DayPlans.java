/*
 * Holds the day plans read from the DayPlans table in ID order, each with its zone plans loaded.
 * It offers lookups by id, index, description and zone content, plus a search for the lowest
 * unused id. isDayPlanAvailable lets callers reuse a stored plan whose zones match before they
 * save a new one. getDayFreeEntry depends on the ascending order that loadAllDayPlans produces.
 */
package com.dalrato.tmssoft.layout.data;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.DayPlan;
import com.dalrato.tmssoft.tool.DbTool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public class DayPlans extends ArrayList<DayPlan>
{
	/**
	 * Walks the list in order, expecting ids 1, 2, 3 and so on, and returns the first id that does
	 * not match. Ids 1,2,4 give 3, ids 1,2,3 give 4, and an empty list gives 1. The result is
	 * never more than 65001.
	 */
	public int getDayFreeEntry()
	{
		int ret = 1;
		int max = 65000;
		int val = ret;
		int i = 0;
		while (i < this.size())
		{
			DayPlan dayPlan = get(i);
			if (dayPlan.getIntId() == val)
			{
				if (val > max)
					break;
				val++;
			} else
				break;
			i++;
		}
		ret = val;
		return ret;
	}

	public int getIndex4DayPlanId(int id)
	{
		int i = -1;

		for (i = 0; i < size(); i++)
		{
			DayPlan dayPlan = get(i);
			if (dayPlan != null)
			{
				if (dayPlan.getIntId() == id)
					return i;
			}
		}
		return -1;
	}

	public DayPlan getDayPlan4Id(int id)
	{
		DayPlan dayPlan = null;
		for (int i = 0; i < size(); i++)
		{
			dayPlan = get(i);
			if (dayPlan != null)
			{
				if (dayPlan.getIntId() == id)
					return dayPlan;
			}
		}
		return null;
	}

	/**
	 * Builds a DayPlan from the plan string and collects every stored plan whose zones compare
	 * equal to it.
	 */
	public ArrayList<DayPlan> getDayPlan4Zone(String plan)
	{
		ArrayList<DayPlan> plans = new ArrayList<DayPlan>();
		DayPlan comDayPlan = new DayPlan(plan);
		DayPlan dayPlan = null;
		for (int i = 0; i < size(); i++)
		{
			dayPlan = get(i);
			if (dayPlan != null)
			{
				if (dayPlan.compareZone(comDayPlan))
					plans.add(dayPlan);
			}
		}
		return plans;
	}

	/**
	 * No bounds or null check: a bad index throws from ArrayList.get.
	 */
	public int getDayPlanId4Index(int index)
	{
		return get(index).getIntId();
	}

	public Object[] getAllDayPlansList()
	{
		Object[] objs = new Object[this.size()];

		for (int i = 0; i < this.size(); i++)
		{
			objs[i] = get(i).getDescription();
		}
		return objs;
	}

	public int getDayPlanId4Description(String s)
	{
		int i = -1;

		for (i = 0; i < size(); i++)
		{
			DayPlan dayPlan = get(i);
			if (dayPlan != null)
			{
				if (dayPlan.getDescription().equals(s))
					return dayPlan.getIntId();
			}
		}
		return -1;
	}

	/**
	 * Clears first, so after an SQLException the list keeps only the rows read so far and the
	 * method returns false. The statement is released in both cases.
	 */
	public boolean loadAllDayPlans()
	{
		boolean ret = false;

		FastSQL sql = new FastSQL();
		Statement stmt = FastSQL.getStatement();

		try
		{
			clear();
			ResultSet rs = sql.getResultSet(stmt, " SELECT * FROM DayPlans Order by ID");

			while (rs.next())
			{
				DayPlan dayPlan = new DayPlan(0);
				dayPlan.setId(rs.getString("Id"));
				dayPlan.setDescription(rs.getString("description"));
				dayPlan.setZoneCounter(rs.getInt("zoneCounter"));
				// Loads each plan's zones while the result set is still open.
				dayPlan.loadZonePlans();
				this.add(dayPlan);
			}
			ret = true;
		} catch (SQLException e)
		{
			FastSQL.testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
			ret = false;
		}

		FastSQL.releaseStatement(stmt);
		return ret;
	}

	/**
	 * Returns the first stored plan with the same zones as dp, or null when there is none.
	 */
	public DayPlan isDayPlanAvailable(DayPlan dp)
	{
		for (int i = 0; i < size(); i++)
		{
			DayPlan dayPlan = get(i);
			if (dayPlan != null)
			{
				if (dayPlan.compareZone(dp))
					return dayPlan;
			}
		}
		return null;
	}

	/**
	 * Fills the list through DbTool rather than through loadAllDayPlans.
	 */
	public static DayPlans getAllDayPlans()
	{
		DayPlans ret = new DayPlans();
		DbTool.loadAllDayPlans(ret);
		return ret;
	}
}
