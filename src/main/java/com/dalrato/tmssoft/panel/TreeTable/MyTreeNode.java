package com.dalrato.tmssoft.panel.TreeTable;

import javax.swing.tree.TreeNode;

/**
 * The tree node interface
 *
 *@see javax.swing.tree.TreeNode
 */
public interface MyTreeNode extends TreeNode
{
	/**
	 * Null when the node has no children.
	 */
	public Object[] getChildren();
	/**
	 * Column 0 is the tree column.
	 */
	public Object getValueAt(int col);
}
