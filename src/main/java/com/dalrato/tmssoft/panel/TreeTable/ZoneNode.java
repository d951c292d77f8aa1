package com.dalrato.tmssoft.panel.TreeTable;

import com.dalrato.tmssoft.tool.TimeZoneTMS;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * The zone tree node model
 *
 *@see com.dalrato.tmssoft.panel.TreeTable.MyTreeNode
 */
public class ZoneNode extends DefaultMutableTreeNode implements MyTreeNode
{
    /** the index of the element */
    private int index = 0;

    /** reference to the time zone */
    private TimeZoneTMS timeZone = null;

    /**
     * The ZoneNode constructor
     *
     *@param p_dayPlan the time zone
     *@see com.dalrato.tmssoft.tool.TimeZoneTMS
     */
    public ZoneNode(TimeZoneTMS p_dayPlan)
    {
        // The parameter holds a time zone despite its name.
        timeZone = p_dayPlan;
    }

	/**
	 * Override the DefaultMutableTreeNode toString() method
	 *
	 *@return a string, representing the time zone object
	 */
    public String toString()
    {
    	if (timeZone != null)
			return timeZone.getDescription();
		else
			return "ZoneNode";
    }

	/**
	 * Get the children array of the node
	 *
	 *@return the children array
	 */
	public Object[] getChildren()
	{
        // Always null: a zone is a leaf.
        Object obj[] = null;

    	return obj;
	}

	/**
	 * Method to provide data for a concrete column
	 *
	 *@param col the column number
	 */
    public Object getValueAt(int col)
	{
    	Object obj = "";

    	// Only column 3 carries data, the time window; a null zone leaves every cell empty.
    	if (timeZone != null)
    	{
    	    switch(col)
	        {
				case 3:
            		obj = timeZone.getTimeWindow();
                	break;
                                
            	default:
                
                	obj = "";
                	break;
        	}
    	}
        return obj;
	}

	/**
	 * Get the time zone
	 *
	 *@return the time zone
	 *@see com.dalrato.tmssoft.tool.TimeZoneTMS
	 */
	public TimeZoneTMS getTimeZone()
	{
		return timeZone;
	}

	/**
	 * Set the time zone
	 *
	 *@param p_timeZone the time zone
	 *@see com.dalrato.tmssoft.tool.TimeZoneTMS
	 */
	public void setDayPlan(TimeZoneTMS p_timeZone)
	{
		timeZone = p_timeZone;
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
