/*
 * Holds the week plans read from WeekPlans joined with their day plans. It turns a pair of
 * time-zone telegram strings into a week plan, reusing stored day and week plans with matching
 * zones. When no match exists it saves a new plan under the lowest free id and reloads the lists.
 * It also looks up plans by id, description and index, and resolves a device address to a week
 * plan through column N412 of Parameter.
 */
package com.dalrato.tmssoft.layout.data;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.DayPlan;
import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.TimeZoneTMS;
import com.dalrato.tmssoft.tool.WeekPlan;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public class WeekPlans extends ArrayList<WeekPlan>
{

	/**
	 * Interleaves 12-character chunks of the two telegrams for seven days into 168 characters (t0
	 * chunk 0, t1 chunk 0, t0 chunk 1 …). It then splits the result at 84 characters, so each
	 * telegram must be at least 84 characters long. It also reloads all day plans from the
	 * database.
	 */
	public WeekPlan updateWeekParameter4ZeitzonenTlg(String[] zeitzonenTlg)
	{
		DayPlans allDayPlans = new DayPlans();
		allDayPlans.loadAllDayPlans();

		String[] zeitzonen = new String[2];
		String z = "";

		int i;
		int j = 0;

		for (i = 0; i < 7; i++)
		{
			z += zeitzonenTlg[0].substring(0 + j, 12 + j);
			z += zeitzonenTlg[1].substring(0 + j, 12 + j);
			j += 12;
		}
		zeitzonen[0] = z.substring(0, 84);
		zeitzonen[1] = z.substring(84);

		return updateWeekParameter4ZeitzonenTlg(zeitzonen, allDayPlans);
	}

	/**
	 * Returns null when the two strings together are shorter than 168 characters. Each pass of the
	 * loop consumes one 12-character chunk from each string and fills one day, so 84-character
	 * strings give days 0 to 6. sb_1 must be at least as long as sb_0.
	 */
	public WeekPlan updateWeekParameter4ZeitzonenTlg(String[] zeitzonenTlg, DayPlans allDayPlans)
	{
		ZonePlans allTimeZones = new ZonePlans();
		allTimeZones.load();

		WeekPlan wp = new WeekPlan();

		String s = zeitzonenTlg[0] + zeitzonenTlg[1];
		if (s.length() < 168)
			return null;

		int paramLength = 12;
		StringBuffer sb_0 = new StringBuffer(zeitzonenTlg[0]);
		StringBuffer sb_1 = new StringBuffer(zeitzonenTlg[1]);

		int dayIndex = 0;
		int id = 0;
		// dp gathers the zones of the current day and is cleared at the end of each pass.
		DayPlan dp = new DayPlan(0);
		while (sb_0.length() >= paramLength)
		{
			TimeZoneTMS tz = allTimeZones.updateZeitzonen4Tlg(sb_0.substring(0, paramLength));
			if (tz != null)
				dp.addTimeZone(tz);

			tz = allTimeZones.updateZeitzonen4Tlg(sb_1.substring(0, paramLength));
			if (tz != null)
				dp.addTimeZone(tz);

			sb_0.delete(0, paramLength);
			sb_1.delete(0, paramLength);

			// When no stored plan has these zones, dp is saved under the lowest free id, used also
			// as its description. The list is then reloaded so the next day's search and free-id
			// lookup see it.
			DayPlan dayPlan = allDayPlans.isDayPlanAvailable(dp);
			if (dayPlan == null)
			{
				id = allDayPlans.getDayFreeEntry();
				dp.setId(id);
				dp.setDescription(id);
				dp.save();
				dayPlan = dp;
				allDayPlans.loadAllDayPlans();
			}
			wp.setDayPlan(dayPlan, dayIndex);
			dayIndex++;
			dp.clear();
		}

		// A stored week plan whose day plans match day for day is returned instead of saving a new
		// one.
		WeekPlan weekPlan = isWeekPlanAvailable(wp);
		if (weekPlan == null)
		{
			id = getWeekFreeEntry();
			wp.setId(id);
			wp.setDescription(id);
			wp.save();
			weekPlan = wp;
			// The reload sorts by description; getWeekFreeEntry does not depend on that order.
			loadWeekPlans();
		}
		return weekPlan;
	}

	/**
	 * The first gap in the ascending IDs, from 1, capped at 65001. The list order does not
	 * matter.
	 */
	public int getWeekFreeEntry()
	{
		int ret = 1;
		int max = 65000;
		int val = ret;
		int i = 0;

		// The loop is bounded by the list size. Ids {4,1,2} in any order give 3, and ids 1 to n
		// all present give n+1.
		while (i < this.size())
		{
			if (getWeekPlan4Id(val) != null)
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

	public int getIndex4WeekPlanId(int id)
	{
		int i = -1;

		// An id of zero or below is looked up as 1.
		if (id <= 0)
			id = 1;

		for (i = 0; i < size(); i++)
		{
			WeekPlan weekPlan = get(i);
			if (weekPlan != null)
			{
				if (weekPlan.getIntId() == id)
					return i;
			}
		}
		return -1;
	}

	public WeekPlan getWeekPlan4Id(int id)
	{
		WeekPlan weekPlan = null;
		for (int i = 0; i < size(); i++)
		{
			weekPlan = get(i);
			if (weekPlan != null)
			{
				if (weekPlan.getIntId() == id)
					return weekPlan;
			}
		}
		return null;
	}

	public int getWeekPlanId4Index(int index)
	{
		return get(index).getIntId();
	}

	/**
	 * Type 0, 1 or 2 selects the tooltip kind; any other type gives an empty string. A bad index
	 * throws.
	 */
	public String getToolTip(int index, boolean extendet, int type)
	{
		WeekPlan wp = get(index);
		String r = "";

		if (type == 0)
			r = wp.getToolTip(extendet, type);
		else if (type == 1)
			r = wp.getToolTipTagesplaene(extendet, type);
		else if (type == 2)
			r = wp.getToolTipSondertage(extendet, type);

		return r;
	}

	public Object[] getAllWeekPlansList()
	{
		Object[] objs = new Object[this.size()];

		for (int i = 0; i < this.size(); i++)
		{
			objs[i] = get(i).getDescription();
		}
		return objs;
	}

	public WeekPlan[] getComboboxModel()
	{
		WeekPlan[] objs = new WeekPlan[this.size()];

		for (int i = 0; i < this.size(); i++)
		{
			objs[i] = get(i);
		}
		return objs;
	}

	public int getWeekPlanId4Description(String s)
	{
		int i = -1;

		for (i = 0; i < size(); i++)
		{
			WeekPlan weekPlan = get(i);
			if (weekPlan != null)
			{
				if (weekPlan.getDescription().equals(s))
					return weekPlan.getIntId();
			}
		}
		return -1;
	}

	/**
	 * Rows come sorted by description, then WeekId, then WeekDay. A new WeekPlan starts whenever
	 * WeekId differs from the previous row; currentId starts empty, so the first row always starts
	 * one. index counts the rows within one week, and the WeekDay column gives the slot and the
	 * name. After an SQLException the list keeps what was read so far.
	 */
	public void loadWeekPlans()
	{
		FastSQL sql = new FastSQL();
		Statement stmt = FastSQL.getStatement();
		String currentId = "";
		WeekPlan weekPlan = null;
		int index = 0;
		try
		{
			clear();
			ResultSet rs = sql.getResultSet(stmt, " SELECT * FROM WeekPlans " +
					" Left Join Dayplans ON WeekPlans.DayPlan_ID = Dayplans.id" +
					" Order by WeekPlans.WeekDescription, WeekPlans.WeekId, WeekDay");

			while (rs.next())
			{
				if (!currentId.equals(rs.getString("WeekId")))
				{
					currentId = rs.getString("WeekId");
					weekPlan = new WeekPlan();
					weekPlan.setId(rs.getString("WeekId"));
					weekPlan.setDescription(rs.getString("WeekDescription"));
					this.add(weekPlan);
					index = 0;
				}
				DayPlan dayPlan = new DayPlan(index);
				dayPlan.setName(DbTool.getPlanName(rs.getString("WeekDay")));
				dayPlan.setId(rs.getString("DayPlan_Id"));
				dayPlan.setDescription(rs.getString("Description"));
				dayPlan.setZoneCounter(rs.getInt("zoneCounter"));
				dayPlan.loadZonePlans();
				weekPlan.addDayPlan(dayPlan, rs.getInt("WeekDay"));
				index++;
			}
		} catch (SQLException e)
		{
			FastSQL.testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}
		FastSQL.releaseStatement(stmt);
	}

	/**
	 * Searches only the plans already in this list, so loadWeekPlans must run first. Returns null
	 * when the address has no Parameter row or its N412 id is not loaded.
	 */
	public WeekPlan getWeekPlan4Adr(int address)
	{
		FastSQL sql = new FastSQL();
		Statement stmt = FastSQL.getStatement();

		WeekPlan weekPlan = null;

		try
		{
			ResultSet rs = sql.getResultSet(stmt, " SELECT N412 FROM Parameter WHERE Adresse = " + address);

			if (rs.next())
			{
				int id = rs.getInt("N412");
				weekPlan = getWeekPlan4Id(id);
			}
		} catch (SQLException e)
		{
			FastSQL.testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}

		FastSQL.releaseStatement(stmt);

		return weekPlan;
	}

	/**
	 * Returns the first plan whose day plans match wp position by position, or null.
	 */
	public WeekPlan isWeekPlanAvailable(WeekPlan wp)
	{
		WeekPlan weekPlan = null;
		DayPlan[] dayPlans;
		DayPlan[] dayPlansSearched;

		for (int i = 0; i < size(); i++)
		{
			weekPlan = get(i);
			if (weekPlan != null)
			{
				dayPlans = weekPlan.getDayPlans();
				dayPlansSearched = wp.getDayPlans();

				if (compareDayPlans(dayPlans, dayPlansSearched))
					return weekPlan;
			}
		}
		return null;
	}

	/**
	 * Compares as many positions as the stored plan has, so dayPlansSearched must be at least that
	 * long.
	 */
	private boolean compareDayPlans(DayPlan[] dayPlans, DayPlan[] dayPlansSearched)
	{
		for (int j = 0; j < dayPlans.length; j++)
		{
			if (!dayPlans[j].compareZone(dayPlansSearched[j]))
				return false;
		}
		return true;
	}

	/**
	 * Fills the list through DbTool rather than through loadWeekPlans.
	 */
	public static WeekPlans getAllWeekPlans()
	{
		WeekPlans allWeekPlans = new WeekPlans();
		DbTool.loadWeekPlans(allWeekPlans);
		return allWeekPlans;
	}
}
