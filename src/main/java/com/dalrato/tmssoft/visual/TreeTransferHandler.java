/*
 * Handles drag and drop inside the door status tree. createTransferable records the selected nodes
 * in localNodeList and wraps them. importData takes the first recorded node, deep-copies it and
 * asks the view whether the drop is allowed. If it is, the copy is inserted under the drop target,
 * device flags are updated, and on a move the original is removed. Status updates are stopped
 * during that change. localNodeList is shared between the export and import sides, so drops only
 * work for drags started through this handler.
 */
package com.dalrato.tmssoft.visual;

import com.dalrato.tmssoft.tabs.ViewDoorStatus;

import java.awt.Rectangle;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.TransferHandler;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Transfer handler for moving and copying nodes within the door status tree.
 */
public class TreeTransferHandler extends TransferHandler {

    protected JTree source = null;
    protected DataFlavor nodeListFlavor = NodeListTransferable.LIST_FLAVOR;
    /**
     * Replaced on every createTransferable and read by importData and exportDone.
     */
    private ArrayList localNodeList;
    private ViewDoorStatus view;

    public TreeTransferHandler(Object parent) {
        // A parent that is not a ViewDoorStatus throws ClassCastException.
        this.view = (ViewDoorStatus) parent;
    }

    @Override
    public boolean importData(TransferHandler.TransferSupport support) {
        // In Swing, the default canImport(TransferSupport) delegates to the canImport(JComponent,
        // DataFlavor[]) override below.
        if (!canImport(support)) {
            return false; // This abides by the spec and saves me writing code
        }
        JTree.DropLocation dropLocation = (JTree.DropLocation) support.getDropLocation();
        TreePath path = dropLocation.getPath();
        Transferable transferable = support.getTransferable();

        JTree tree = (JTree) support.getComponent();

        DefaultTreeModel model = (DefaultTreeModel) tree.getModel();

        Object nodeList = null;

        try {
            if (!transferable.isDataFlavorSupported(nodeListFlavor)) {
                return false; // This matches up to the canImport specs...
            }
            nodeList = transferable.getTransferData(nodeListFlavor);

            int childIndex = dropLocation.getChildIndex();
            if (childIndex == -1) { // DropMode.ON
                // A child index of -1 means the node was dropped onto a node, so the copy is
                // appended: a target with 3 children gets index 3.
                childIndex = model.getChildCount(path.getLastPathComponent());
            }

            // Get the first node from the ArrayList, this will be the only
            // node we accept for copy and move drags...
            DefaultMutableTreeNode newNode = (DefaultMutableTreeNode) localNodeList.get(0);
            DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) path.getLastPathComponent();
            // Clone the node before we add it

            DefaultMutableTreeNode nodeCopy = copy(newNode);

            // If the view refuses the drop nothing changes, but the method still scrolls and
            // returns true.
            if(view.isPermit(newNode, parentNode, childIndex))
			{
			ViewDoorStatus.stopUpdateStatus();
			// The finally block restarts status updates even if an insert or removal throws.
			try {
			view.insertNodeInto(nodeCopy, parentNode, childIndex);
			view.updateTE25Flags2Device(nodeCopy, parentNode);
            // The copy is inserted before the original is removed, so on a move the copy survives
            // in its new place.
            if (support.getDropAction() == MOVE) // Move Drag should delete the
            { //
            	
            	// TE25 flags are cleared on the original only when the new parent is not a TE25.
            	if(!isTe25(parentNode))
            		view.clearTe25FlagsInDevice(newNode);				
				view.removeNodeFromParent(newNode);
            } // old node
			} finally {
            ViewDoorStatus.startUpdateStatus();
			}
			}

            // This line makes the newly added node visible
            TreePath newPath = path.pathByAddingChild(nodeCopy);
            tree.makeVisible(newPath);
            Rectangle bounds = tree.getPathBounds(newPath);
            if (bounds != null) {
                tree.scrollRectToVisible(bounds);
            }

            return true;
        } catch (UnsupportedFlavorException ufe) {
            System.out.println("importData: unsupported data flavor");
        } catch (java.io.IOException ioe) {
            System.out.println("importData: I/O exception");
        } catch (NullPointerException e) {
            System.out.println("importData: NullPointerException exception");
        }
        // Some sort of error occurred if the method hasn't returned true
        return false;
    }
/**
 * Returns true only for a node whose user object is a DoorLeaf of device type 8; null nodes and
 * other user objects give false.
 */
private boolean  isTe25(DefaultMutableTreeNode  p_node)
{
	boolean ret=false;
	
	 int device=0;
	if(p_node!=null)
	{
		Object obj =p_node.getUserObject();
	
		if(obj!=null )
			if(obj instanceof DoorLeaf )
			{
				
				device=((DoorLeaf)obj).getDeviceTyp();
				// device type 8 is the TE25
				if(device==8)
					ret=true;
			}
	}
	 
	return ret; 
}
    //create a deep copy of the node
    DefaultMutableTreeNode copy(DefaultMutableTreeNode old) {
        boolean allowsChildren = old.getAllowsChildren();
        // User objects are shared by reference between the old node and the copy; only the tree
        // structure is duplicated.
        DefaultMutableTreeNode n = new DefaultMutableTreeNode(old.getUserObject(), allowsChildren);
        for (int i = 0; i < old.getChildCount(); i++) {
            DefaultMutableTreeNode child = copy((DefaultMutableTreeNode) old.getChildAt(i));
            // Each child is copied recursively and inserted at its own index, which keeps the
            // child order.
            n.insert(child, i);
        }
        return n;
    }

    @Override
	protected void exportDone(JComponent c, Transferable data, int action) {
		int i;
		DefaultMutableTreeNode node;
		DefaultTreeModel model;



		// Only a finished move from a JTree with a recorded list goes past this check.
		if (action != MOVE || localNodeList == null || !(c instanceof JTree)) {
			return;
		}
		
		JTree source = (JTree) c;

		model = (DefaultTreeModel) source.getModel();

		for (i = 0; i < localNodeList.size(); i++) {
				node = (DefaultMutableTreeNode) localNodeList.get(i);
				node.getParent();
			}
}

    private boolean hasLocalNodeFlavor(DataFlavor[] flavors) {
        // With no flavor configured, nothing is accepted.
        if (nodeListFlavor == null) {
            return false;
        }
        for (int i = 0; i < flavors.length; i++) {
            if (flavors[i].equals(nodeListFlavor)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean canImport(JComponent c, DataFlavor[] flavors) {
        if (hasLocalNodeFlavor(flavors)) {
            return true;
        }
        return false;
    }

    @Override
    protected Transferable createTransferable(JComponent c) {
        // Cleared first so that a list from an earlier drag never outlives a failed start.
        localNodeList = null;

        if (c instanceof JTree) {
            TreePath[] paths = ((JTree) c).getSelectionPaths();
            if (paths != null && paths.length > 0) {
                localNodeList = new ArrayList(paths.length);
                for (int i = 0; i < paths.length; i++) {
                    Object node = paths[i].getLastPathComponent();
                    // Null path components are skipped, so the list can be shorter than the
                    // selection.
                    if (node != null) {
                        localNodeList.add(node);
                    }
                }
                return (new NodeListTransferable(localNodeList));
            }
        }

        // No selection yields null, and Swing then starts no drag.
        return null;
    }

    @Override
    public int getSourceActions(JComponent c) {
        // Both move and copy are offered, and importData checks the chosen action.
        return (MOVE | COPY);
    }
}
