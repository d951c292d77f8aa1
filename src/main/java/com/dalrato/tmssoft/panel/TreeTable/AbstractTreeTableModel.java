package com.dalrato.tmssoft.panel.TreeTable;

import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

/**
 * Basis für TreeTableModels: hält die Wurzel und die TreeModelListener und liefert
 * Standardwerte. Unterklassen liefern getChildCount, getChild, die Spalten und getValueAt.
 *
 *@see com.dalrato.tmssoft.panel.TreeTable.TreeTableModel
 */
public abstract class AbstractTreeTableModel implements TreeTableModel
{
	/** die Wurzel des Baums */
	protected Object root;

	/** die angemeldeten TreeModelListener */
	protected EventListenerList listenerList = new EventListenerList();

	public AbstractTreeTableModel(Object root)
	{
		this.root = root;
	}

	// TreeModel

	public Object getRoot()
	{
		return root;
	}

	/**
	 * Ein Knoten ohne Kinder ist ein Blatt.
	 */
	public boolean isLeaf(Object node)
	{
		return getChildCount(node) == 0;
	}

	/**
	 * Die Knoten werden hier nicht verändert.
	 */
	public void valueForPathChanged(TreePath path, Object newValue)
	{
	}

	/**
	 * Position des Kindes unter dem Elternknoten, -1 wenn es kein Kind davon ist.
	 */
	public int getIndexOfChild(Object parent, Object child)
	{
		if (parent == null || child == null)
			return -1;
		for (int i = 0; i < getChildCount(parent); i++)
		{
			if (getChild(parent, i).equals(child))
				return i;
		}
		return -1;
	}

	public void addTreeModelListener(TreeModelListener l)
	{
		listenerList.add(TreeModelListener.class, l);
	}

	public void removeTreeModelListener(TreeModelListener l)
	{
		listenerList.remove(TreeModelListener.class, l);
	}

	protected void fireTreeNodesChanged(Object source, Object[] path, int[] childIndices, Object[] children)
	{
		TreeModelEvent e = new TreeModelEvent(source, path, childIndices, children);
		for (TreeModelListener l : listenerList.getListeners(TreeModelListener.class))
			l.treeNodesChanged(e);
	}

	protected void fireTreeNodesInserted(Object source, Object[] path, int[] childIndices, Object[] children)
	{
		TreeModelEvent e = new TreeModelEvent(source, path, childIndices, children);
		for (TreeModelListener l : listenerList.getListeners(TreeModelListener.class))
			l.treeNodesInserted(e);
	}

	protected void fireTreeNodesRemoved(Object source, Object[] path, int[] childIndices, Object[] children)
	{
		TreeModelEvent e = new TreeModelEvent(source, path, childIndices, children);
		for (TreeModelListener l : listenerList.getListeners(TreeModelListener.class))
			l.treeNodesRemoved(e);
	}

	protected void fireTreeStructureChanged(Object source, Object[] path, int[] childIndices, Object[] children)
	{
		TreeModelEvent e = new TreeModelEvent(source, path, childIndices, children);
		for (TreeModelListener l : listenerList.getListeners(TreeModelListener.class))
			l.treeStructureChanged(e);
	}

	// TreeTableModel

	public Class getColumnClass(int column)
	{
		return Object.class;
	}

	/**
	 * Nur die Baumspalte ist editierbar, damit Klicks zum Auf- und Zuklappen beim Baum ankommen.
	 */
	public boolean isCellEditable(Object node, int column)
	{
		return getColumnClass(column) == TreeTableModel.class;
	}

	public void setValueAt(Object aValue, Object node, int column)
	{
	}
}
