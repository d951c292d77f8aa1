package com.dalrato.tmssoft.panel.TreeTable;

import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.WeekPlan;

import java.util.ArrayList;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * The root tree node model
 *
 *@see com.dalrato.tmssoft.panel.TreeTable.MyTreeNode
 */
public class RootNode extends DefaultMutableTreeNode implements MyTreeNode
{
    /** list of week plans */
    private ArrayList weekPlans = null;

    /** set once the children have been added */
    boolean noChildren = true;

    /**
     * The RootNode constructor
     *
     *@param p_weekPlans list of week plans elements
     *@see com.dalrato.tmssoft.tool.WeekPlan
     */
    public RootNode(ArrayList<WeekPlan> p_weekPlans)
    {
        // Only the constructor builds children; setWeekPlans swaps the list but never rebuilds the
        // WeekNode children.
        weekPlans = p_weekPlans;
    	if (noChildren && p_weekPlans != null)
    	{    
    	    noChildren = false;
    	        
			// One WeekNode per plan, in list order.
			for (int i=0; i<p_weekPlans.size(); i++)
            {
				WeekNode node = new WeekNode(p_weekPlans.get(i));

				add(node);
            }
    	}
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
	 * Override the DefaultMutableTreeNode toString() method
	 *
	 *@return a string, representing the RootNode object
	 */  
    public String toString()
    {
        // Label comes from the text table, so it follows the configured language.
        return ReadIni.getText(4041);
    }

	/**
	 * Set the list of WeekPlans
	 *
	 *@param weekPlans list of week plans elements
	 *@see com.dalrato.tmssoft.tool.WeekPlan
	 */
    public void setWeekPlans(ArrayList weekPlans)
    {
    	this.weekPlans = weekPlans;
    }

	/**
	 * Method to provide data for a concrete column
	 *
	 *@param col the column number
	 */
    public Object getValueAt(int col)
	{
		Object obj = null;

		switch(col)
		{
            case 0:
            	// The tree column shows the localized root label; other columns stay empty.
            	obj = this.toString();
               break;
                
           default:
              obj = "";
              break;
		}
		return obj;
	}
}
