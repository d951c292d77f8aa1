/*
 * Moves one node of a JTree backed by a DefaultTreeModel by drag and drop. createTransferable
 * stores the selected node in a field and wraps it in a NodeListTransferable. canImport and
 * importData then work from that field, not from the transferred data. importData detaches the
 * node, reinserts it under the drop target and clears the field.
 */
package com.dalrato.tmssoft.tool;

import com.dalrato.tmssoft.visual.NodeListTransferable;

import java.awt.datatransfer.Transferable;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.TransferHandler;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Verschiebt per Drag and Drop einen Knoten eines JTree (DefaultTreeModel) unter den Knoten,
 * auf dem er abgelegt wird.
 */
public class MyTransferHandler extends TransferHandler {

	private static final long serialVersionUID = 1L;

	/** der gezogene Knoten; bei DropMode.USE_SELECTION zeigt die Auswahl beim Ziehen das Ziel */
	private DefaultMutableTreeNode draggedNode;

	@Override
	public int getSourceActions(JComponent c) {
		return MOVE;
	}

	@Override
	protected Transferable createTransferable(JComponent c) {
		TreePath path = ((JTree) c).getSelectionPath();
		if (path == null) {
			return null;
		}
		draggedNode = (DefaultMutableTreeNode) path.getLastPathComponent();
		ArrayList<Object> nodes = new ArrayList<Object>();
		nodes.add(draggedNode);
		return new NodeListTransferable(nodes);
	}

	/**
	 * Nur in einen Baum, und nicht auf den gezogenen Knoten selbst oder einen seiner Nachfahren.
	 */
	@Override
	public boolean canImport(TransferHandler.TransferSupport support) {
		if (!support.isDrop() || !(support.getComponent() instanceof JTree)
				|| !support.isDataFlavorSupported(NodeListTransferable.LIST_FLAVOR)) {
			return false;
		}
		JTree.DropLocation dl = (JTree.DropLocation) support.getDropLocation();
		TreePath target = dl.getPath();
		// Rejects the root, which has no parent, and any target in the dragged node's own subtree,
		// since that would make the node its own ancestor.
		return target != null && draggedNode != null && draggedNode.getParent() != null
				&& !new TreePath(draggedNode.getPath()).isDescendant(target);
	}

	@Override
	public boolean importData(TransferHandler.TransferSupport support) {
		if (!canImport(support)) {
			return false;
		}
		JTree tree = (JTree) support.getComponent();
		DefaultTreeModel model = (DefaultTreeModel) tree.getModel();
		JTree.DropLocation dl = (JTree.DropLocation) support.getDropLocation();
		DefaultMutableTreeNode parent = (DefaultMutableTreeNode) dl.getPath().getLastPathComponent();
		DefaultMutableTreeNode node = draggedNode;
		int index = dl.getChildIndex();
		// Removing through the model fires the removal event, so views drop the old position
		// before the insert.
		model.removeNodeFromParent(node);
		// The child index is -1 for a drop onto a node, which appends the node. It can also exceed
		// the count after removal: moving the child at index 0 of three to index 3 leaves two
		// children, so the index becomes 2.
		if (index < 0 || index > parent.getChildCount()) {
			index = parent.getChildCount();
		}
		model.insertNodeInto(node, parent, index);
		// Expands the ancestors so the moved node is shown.
		tree.makeVisible(new TreePath(node.getPath()));
		draggedNode = null;
		return true;
	}
}
