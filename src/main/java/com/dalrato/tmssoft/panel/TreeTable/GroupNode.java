package com.dalrato.tmssoft.panel.TreeTable;

import Template.Group;
import Template.Imt;

import java.util.ArrayList;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * The group tree node model
 *
 *@see com.dalrato.tmssoft.panel.TreeTable.MyTreeNode
 */
public class GroupNode extends DefaultMutableTreeNode implements MyTreeNode
{
    /** the group structure */
    private Group group;

    /** set once the children have been added */
    boolean noChildren = true;

    /**
     * The GroupNode constructor
     *
     *@param p_group the group structure
     */
    public GroupNode(Group p_group)
    {
    	// A null group gets no children, but toString and getValueAt then throw
    	// NullPointerException.
    	group = p_group;
    	if (noChildren && p_group != null)
    	{
    	    noChildren = false;
    	    // Each Imt element becomes one leaf child, in list order.
    	    ArrayList<Imt> elements = p_group.getElements();

			for (int i=0; i<elements.size(); i++)
           	{
				add(new ImtNode(elements.get(i)));
        	}
    	}
    }

	/**
	 * Override the DefaultMutableTreeNode toString() method
	 *
	 *@return a string, representing the Group structure
	 */
    public String toString()
    {
		return group.getDesignation();
	}

	/**
	 * Get the Group structure
	 *
	 *@return the Group structure
	 *@see Template.Group
	 */
	public Group getGroup()
	{
		return group;
	}

	/**
	 * Get the children array of the group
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
        Object obj = null;

        switch(col)
        {
            // Column 0 returns a fixed text; the tree column shows toString instead.
            case 0:
            	obj = "index0";
                break;

            case 1:
            	obj = group.getDescription();
                break;

            // Columns 2, 3 and 4 stay empty for a group.
            case 4:
            	obj = "";
                break;
                
            default:
                obj = "";
                break;
        }
        return obj;
	}
}
