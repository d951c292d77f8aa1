/*
 * Gives access to a component's week and day plan data, its PanelWeekPlan, and a map of new
 * WeekPlan objects keyed by String.
 */
package com.dalrato.tmssoft.inputfield.interfaces;

import com.dalrato.tmssoft.layout.PanelWeekPlan;
import com.dalrato.tmssoft.layout.data.IODayPlans;
import com.dalrato.tmssoft.layout.data.IOWeekPlans;
import com.dalrato.tmssoft.tool.WeekPlan;

import java.util.HashMap;

public interface WeekPlanInterface {
    public IOWeekPlans getIoWeekPlans();

    public IODayPlans getIoDayPlans();

    public PanelWeekPlan getPanelWeekPlan();

    public HashMap<String, WeekPlan> getNewWeekPlans();
}
