package com.dalrato.tmssoft.panel.TreeTable;

import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.WeekPlan;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * The week plans tree node model
 *
 *@see com.dalrato.tmssoft.panel.TreeTable.MyTreeNode
 */
public class WeekNode extends DefaultMutableTreeNode implements MyTreeNode
{
    /** week plan object */
    private WeekPlan weekPlan;

    /** set once the children have been added */
    boolean noChildren = true;

    /**
     * The WeekNode constructor
     *
     *@param p_weekPlan the week plan object
     *@see com.dalrato.tmssoft.tool.WeekPlan
     */
    public WeekNode(WeekPlan p_weekPlan)
    {
    	weekPlan = p_weekPlan;
    	if (noChildren && p_weekPlan != null)
    	{
    	    noChildren = false;
			// The regular day plans node is added first and the special plans node second, so the
			// child order is fixed at 0 and 1.
			DayPlansNode node = new DayPlansNode(p_weekPlan.getDayPlans(), ReadIni.getText(4044));
			  
            add(node);
            
            // add special plans node
            node = new DayPlansNode(p_weekPlan.getSpecialDayPlans(), ReadIni.getText(4045));
			// Marks the special plans node with index 7; the regular node keeps 0.
			node.setPlanIndex(7);  
            add(node);
    	}
    }

	/**
	 * Override the DefaultMutableTreeNode toString() method
	 *
	 *@return a string, representing the WeekPlan object
	 */ 
    public String toString()
    {
    	// Throws NullPointerException for a null week plan, unlike DayNode and ZoneNode.
    	return weekPlan.getDescription();
    }
    
	/**
	 * Get the WeekPlan
	 *
	 *@return the WeekPlan
	 *@see com.dalrato.tmssoft.tool.WeekPlan
	 */	    
    public WeekPlan getWeekPlan()
    {
    	return weekPlan;
    }

	/**
	 * Get the children array of the node
	 *
	 *@return the children array
	 */
	public Object[] getChildren()
	{
    	return children == null ? null : children.toArray();
	}

	/**
	 * Method to provide data for a concrete column
	 *
	 *@param col the column number
	 */
    public Object getValueAt(int col)
	{
        // All columns are empty; the week plan shows only in the tree column.
        Object obj = null;

        switch(col)
        {
            case 0:
                obj = "";
                break;

            default:
                obj = "";
                break;
        }
        return obj;
	}
}
