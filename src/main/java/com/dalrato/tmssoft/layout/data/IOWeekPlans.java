/*
 * A list of week plans tied to an IODayPlans. Adding a week plan first adds its day plans, and
 * optionally its special day plans, to that list, so a full day-plan list blocks the week plan.
 * clear(Vector) sets unused entries to null instead of removing them, so indices stay fixed;
 * lookups skip nulls and getCounter counts only the non-null entries. A maxWeekPlans of zero or
 * below means no limit.
 */
package com.dalrato.tmssoft.layout.data;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.tool.DayPlan;
import com.dalrato.tmssoft.tool.WeekPlan;

import java.util.ArrayList;
import java.util.Vector;

public class IOWeekPlans extends ArrayList<WeekPlan>
{
	private int maxWeekPlans = -1;
	private IODayPlans ioDayPlans;

	public IOWeekPlans(IODayPlans p_ioDayPlans)
	{
		this.ioDayPlans = p_ioDayPlans;
	}

	public int getCounter()
	{
		int counter = 0;
		for (int i = 0; i < this.size(); i++)
		{
			WeekPlan weekPlan = get(i);
			if (weekPlan != null)
				counter++;
		}
		return counter;
	}

	/**
	 * Nulls each entry whose int id does not occur in wpUsed, leaving the size unchanged. Every
	 * element of wpUsed must be a WeekPlan.
	 */
	public void clear(Vector wpUsed)
	{
		for (int i = 0; i < this.size(); i++)
		{
			WeekPlan weekPlan = get(i);
			if (weekPlan != null)
			{
				boolean ret = false;
				for (int j = 0; j < wpUsed.size(); j++)
				{
					WeekPlan weekPlanUsed = (WeekPlan) wpUsed.elementAt(j);
					if (weekPlan.getIntId() == weekPlanUsed.getIntId())
						ret = true;
				}
				if (!ret)
					this.set(i, null);
			}
		}
	}

	public int getIndex4WeekPlanId(int id)
	{
		int i = -1;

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

	public WeekPlan getWeekPlan(int i)
	{
		WeekPlan weekPlan;

		if (i >= size())
			weekPlan = null;
		else
			weekPlan = get(i);

		return weekPlan;
	}

	/**
	 * Stops at the first day plan that does not fit and returns false; day plans added before it
	 * stay in ioDayPlans. An entry with the same string id is replaced in place without any limit
	 * check; otherwise addNew applies the limit.
	 */
	public boolean add(WeekPlan element, boolean withSpecial)
	{
		boolean ret = true;

		if (withSpecial)
		{
			DayPlan[] dayPlans = element.getSpecialDayPlans();
			for (int i = 0; i < dayPlans.length; i++)
			{
				if (!ioDayPlans.addDayPlan(dayPlans[i]))
					return false;
			}
		}
		DayPlan[] dayPlans = element.getDayPlans();
		for (int i = 0; i < dayPlans.length; i++)
		{
			if (!ioDayPlans.addDayPlan(dayPlans[i]))
				return false;
		}
		int index = isAvailable(element);
		if (index >= 0)
			set(index, element);
		else
			ret = addNew(element);

		return ret;
	}

	/**
	 * Matches on the string id, whereas addPlan checks for duplicates on the int id.
	 */
	private int isAvailable(WeekPlan element)
	{
		int i = -1;

		for (i = 0; i < size(); i++)
		{
			WeekPlan weekPlan = get(i);
			if (weekPlan != null)
			{
				if (weekPlan.getId().equals(element.getId()))
					return i;
			}
		}
		return -1;
	}

	/**
	 * size() also counts nulled slots, so cleared entries still use up capacity. With a limit of
	 * 4, a size of 4 gives error 4069.
	 */
	private boolean addNew(WeekPlan plan)
	{
		boolean ret = true;

		if (this.maxWeekPlans > 0 && this.size() > (this.maxWeekPlans - 1))
		{
			//Speicher voll
			ErrorMessage error = new ErrorMessage();
			error.setError(4069, true);
			ret = false;
		} else
		{
			addPlan(plan);
		}
		return ret;
	}

	/**
	 * Adds without checking the limit, and silently skips a plan whose int id is already present.
	 */
	public void addPlan(WeekPlan plan)
	{
		if (getIndex4PlanId(plan.getIntId()) < 0)
			add(plan);
	}

	public int getIndex4PlanId(int id)
	{
		int i = -1;

		for (i = 0; i < size(); i++)
		{
			WeekPlan plan = get(i);
			if (plan != null)
			{
				if (plan.getIntId() == id)
					return i;
			}
		}
		return -1;
	}

	public void setIoDayPlans(IODayPlans ioDayPlans)
	{
		this.ioDayPlans = ioDayPlans;
	}

	public IODayPlans getIoDayPlans()
	{
		return ioDayPlans;
	}

	public int getMaxWeekPlans()
	{
		return maxWeekPlans;
	}

	public void setMaxWeekPlans(int maxWeekPlans)
	{
		this.maxWeekPlans = maxWeekPlans;
	}
}
