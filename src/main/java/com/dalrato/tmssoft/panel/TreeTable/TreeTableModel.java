/*
 * Extends the Swing tree model with table columns, so one model supplies both the tree structure
 * and each node's cell values.
 */
package com.dalrato.tmssoft.panel.TreeTable;

import javax.swing.tree.TreeModel;

/**
 * The TreeTableModel interface
 *
 *@see javax.swing.tree.TreeModel
 */
public interface TreeTableModel extends TreeModel
{
	public int getColumnCount();

	public String getColumnName(int column);

	public Class getColumnClass(int column);

	/**
	 * The node argument is one of the objects this tree model hands out.
	 */
	public Object getValueAt(Object node, int column);

	public boolean isCellEditable(Object node, int column);

	public void setValueAt(Object aValue, Object node, int column);
}
