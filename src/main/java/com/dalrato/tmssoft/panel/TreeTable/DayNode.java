package com.dalrato.tmssoft.panel.TreeTable;

import com.dalrato.tmssoft.tool.DayPlan;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * The day tree node model
 *
 *@see com.dalrato.tmssoft.panel.TreeTable.MyTreeNode
 */
public class DayNode extends DefaultMutableTreeNode implements MyTreeNode
{
    /** index of the day element */
    private int index = 0;

    /** reference to the DayPlan */
    private DayPlan dayPlan = null;

    /** set once the children have been added */
    boolean noChildren = true;

    /**
     * The DayNode constructor
     *
     *@param p_dayPlan the DayPlan
     *@see com.dalrato.tmssoft.tool.DayPlan
     */
    public DayNode(DayPlan p_dayPlan)
    {
        // The plan is stored even when null; toString and getValueAt then fall back to fixed text
        // and empty cells.
        dayPlan = p_dayPlan;
    	if (noChildren && p_dayPlan != null)
    	{
    	    noChildren = false;

			// One ZoneNode per time zone, in index order from 0 to getZoneCounter() minus one; a
			// zero count leaves the node a leaf.
			for (int i=0; i<p_dayPlan.getZoneCounter(); i++)
           	{    		
				add(new ZoneNode(p_dayPlan.getTimeZone(i)));
        	}
    	}
    }

	/**
	 * Override the DefaultMutableTreeNode toString() method
	 *
	 *@return a string, representing the DayPlan object
	 */
    public String toString()
    {
        if (dayPlan != null)
			return dayPlan.getName();
		else
			return "DayNode";
    }

	/**
	 * Get the children array of the node
	 *
	 *@return the children array
	 */
	public Object[] getChildren()
	{
    	// Returns null, not an empty array, while no child has been added.
    	return children == null ? null : children.toArray();
	}

	/**
	 * Method to provide data for a concrete column
	 *
	 *@param col the column number
	 */
    public Object getValueAt(int col)
	{
        Object obj = "";

        if (dayPlan != null)
        {
	        // Column 0 is left empty here, since the tree column shows toString; column 1 is the
	        // id, 2 the description.
	        switch(col)
	        {
	            case 1:
	            	obj = dayPlan.getId();
	            	break;

	            case 2:
	            	obj = dayPlan.getDescription();
	            	break;
	                
	            default:
	                obj = "";
	                break;
	        }
	    }
        return obj;
	}

	/**
	 * Get the DayPlan
	 *
	 *@return the DayPlan
	 *@see com.dalrato.tmssoft.tool.DayPlan
	 */
	public DayPlan getDayPlan()
	{
		return dayPlan;
	}

	/**
	 * Set the DayPlan
	 *
	 *@param p_dayPlan the DayPlan
	 *@see com.dalrato.tmssoft.tool.DayPlan
	 */
	public void setDayPlan(DayPlan p_dayPlan)
	{
		dayPlan = p_dayPlan;
	}

	/**
	 * Get the index of the element
	 *
	 *@return the index of the element
	 */
	public int getIndex()
	{
	    return index;
	}

	/**
	 * Set the index of the element
	 *
	 *@param p_index the index of the element
	 */
	public void setIndex(int p_index)
	{
		index = p_index;
	}
}
