/*
 * A list of day plans that ignores ids already present and reports an error once a size limit is
 * reached. A maxDayPlans of zero or below, the default -1, means no limit.
 */
package com.dalrato.tmssoft.layout.data;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.tool.DayPlan;
import com.dalrato.tmssoft.tool.ReadIni;

import java.util.ArrayList;

public class IODayPlans extends ArrayList<DayPlan>
{
	private int maxDayPlans = -1;

	/**
	 * Returns true both when the id is already present and nothing is added, and when the plan is
	 * added. It returns false only when the list is full. With a limit of 3, a list of size 3
	 * satisfies 3 > 2 and is full.
	 */
	public boolean addDayPlan(DayPlan dayPlan)
	{
		boolean ret = true;

		if(getIndex4DayPlanId(dayPlan.getIntId()) < 0)
		{
			if (this.maxDayPlans > 0 && this.size() > (this.maxDayPlans - 1))
			{
				//Speicher voll
				ErrorMessage error = new ErrorMessage();
				error.setError(ReadIni.getText(4081), true);
				ret = false;
			} else
			{
				add(dayPlan);
			}
		}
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

	/**
	 * An index past the end gives null; a negative index still throws.
	 */
	public DayPlan getDayPlan(int i)
	{
		DayPlan dayPlan;

		if (i >= size())
			dayPlan = null;
		else
			dayPlan = get(i);

		return dayPlan;
	}

	public int getMaxDayPlans()
	{
		return maxDayPlans;
	}

	public void setMaxDayPlans(int maxDayPlans)
	{
		this.maxDayPlans = maxDayPlans;
	}
}
