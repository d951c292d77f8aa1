package com.dalrato.tmssoft.panel.TreeTable;

import Template.Imt;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * The imt weekplan tree node model
 *
 *@see com.dalrato.tmssoft.panel.TreeTable.MyTreeNode
 */
public class ImtNode extends DefaultMutableTreeNode implements MyTreeNode
{
    /** the index of the element */
    private int index = 0;

    /** Imt */
    private Imt node = null;

    /**
     * The ImtNode constructor
     *
     *@param p_imt the Imt element
     *@see Template.Imt
     */
    public ImtNode(Imt p_imt)
    {
    	node = p_imt;
    }

	/**
	 * Override the DefaultMutableTreeNode toString() method
	 *
	 *@return a string, representing the Imt object
	 */
    public String toString()
    {
    	String str = "IMT";
    	
    	if (node != null)
    		str = node.getDesignation();

		return str;
    }

	/**
	 * Get the children array of the node
	 *
	 *@return the children array
	 */
	public Object[] getChildren()
	{
        // Always null: an Imt node has no children.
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

    	// A null Imt gives empty cells in every column.
    	if (node != null)
    	{
    		switch(col)
        	{
				// Column 0 holds a fixed text; columns 1 to 4 map to description, both functions
				// and the week plan designation.
				case 0:
            		obj = "index0";
                	break;

            	case 1:
            		obj = node.getDescription();
                	break;
                	
            	case 2:
            		obj = node.getFunktion1();
                	break;

            	case 3:
            		obj = node.getFunktion2();
                	break;

            	case 4:
            		obj = node.getWeekPlanDesignation();
                	break;

                
            	default:
                	obj = "";
                	break;
        	}
    	}
        return obj;
	}

	/**
	 * Get the Imt Object
	 *
	 *@return Imt Object
	 *@see Template.Imt
	 */
	public Imt getImt()
	{
	    return node;
	}
	
	/**
     * Set the Imt Object
	 *
	 *@param p_node Imt Object
	 *@see Template.Imt
	 */
	public void setImt(Imt p_node)
	{
	    node = p_node;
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
