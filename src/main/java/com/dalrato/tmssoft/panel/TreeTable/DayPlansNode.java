package com.dalrato.tmssoft.panel.TreeTable;

import com.dalrato.tmssoft.tool.DayPlan;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * The day plans tree node model
 *
 *@see com.dalrato.tmssoft.panel.TreeTable.MyTreeNode
 */
public class DayPlansNode extends DefaultMutableTreeNode implements MyTreeNode
{
    /** array of the day plans elements */
    private Object[]  dayPlans = null;

    /** name of the day plans node */
    private String name = "DayPlansNode";

    /** set once the children have been added */
    boolean noChildren = true;
    
	/** index of the plan */
	private int planIndex = 0;

    /**
     * The DayPlansNode constructor
     *
	 *@param p_dayPlans array of day plans elements
	 *@param p_name name of the day plans node
     */
    public DayPlansNode(Object[] p_dayPlans, String p_name)
    {
        // Every element must be a DayPlan, or the cast below throws ClassCastException.
        dayPlans = p_dayPlans;
    	name = p_name;

    	if (noChildren && p_dayPlans != null)
    	{
    	    noChildren = false;

			for (int i=0; i< p_dayPlans.length; i++)
            {
				// Children keep the array order, so child i shows dayPlans[i].
				add(new DayNode((DayPlan)p_dayPlans[i]));
            }        
    	}
    }

	/**
	 * Override the DefaultMutableTreeNode toString() method
	 *
	 *@return a string, representing the DayPlansNode object
	 */ 	
    public String toString()
    {
		return name;
    }

	/**
	 * Get the children array of the node
	 *
	 *@return the children array
	 */
	public Object[] getChildren()
	{
		// Null until the first child is added, so a null or empty array gives null here.
		return children == null ? null : children.toArray();
	}

	/**
	 * Method to provide data for a concrete column
	 *
	 *@param col the column number
	 */
    public Object getValueAt(int col)
	{
        Object obj = null;             
        
        // Every column yields an empty string; this node only labels a group of plans in the tree
        // column.
        switch(col)
        {                               
            case 0:
            	obj = "";
                break;

            case 1:
            	obj = "";
                break;

            case 2:
            	obj = "";
                break;

            case 3:
            	obj = "";
                break;
                
            case 4:
            	obj = "";
                break;

            default:
                obj = "";
                break;
        }
        
        return obj;
	}

	/**
	 * Get the plans
	 *
	 *@return the day plans
	 */
    public Object[] getPlans()
    {
		return dayPlans;
	}
	
	/**
	 * Set the plan index
	 *
	 *@param value the index of the plan
	 */	
	public void setPlanIndex(int value)
	{
		// Stored only; WeekNode sets 7 on the special plans node and leaves 0 on the regular one.
		planIndex = value;
	}

	/**
	 * Get the plan index
	 *
	 *@return the index of the plan
	 */
	public int getPlanIndex()
	{
		return planIndex;
	}
}
