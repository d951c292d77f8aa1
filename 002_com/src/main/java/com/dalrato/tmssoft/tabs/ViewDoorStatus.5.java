package com.dalrato.tmssoft.tabs;
import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.CreateButton;
import com.dalrato.tmssoft.inputfield.CreateButtonListener;
import com.dalrato.tmssoft.panel.HeaderTextPanel;
import com.dalrato.tmssoft.panel.Interfaces.DescriptionInterface;
import com.dalrato.tmssoft.panel.JPanelExt;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.thread.ThreadTelegramLockTe60;
import com.dalrato.tmssoft.thread.ThreadTelegramLockUnlock;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.visual.DcwLeaf;
import com.dalrato.tmssoft.visual.DcwTabbedPane;
import com.dalrato.tmssoft.visual.DoorLeaf;
import com.dalrato.tmssoft.visual.IntModulLeaf;
import com.dalrato.tmssoft.visual.InternTabbedPane;
import com.dalrato.tmssoft.visual.VisualNodeInterface;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Vector;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.event.ChangeListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * <p>
 * Here is all tree: serves in the class of definition and view of the classes
 * they are in the package visual or extend from there
 * 
 */
public class ViewDoorStatus extends JPanelExt implements ActionListener,
		ChangeListener, CreateButtonListener, DescriptionInterface
{

	private ErrorMessage error = new ErrorMessage();

	public DoorLeaf currentLeaf;

	private FastSQL sql = new FastSQL();

	private JPanel statusPanel;

	public DcwTabbedPane dcwTabbedPane = null;

	public InternTabbedPane internTabbedPane = null;

	private DefaultTreeModel treeModel = new DefaultTreeModel( root );

	public JTree visualTree = new JTree( treeModel );

	private CreateButton jButtonLangzeit = new CreateButton(542, 'L', 907, this, true);

	public HeaderTextPanel flowTitleRow = new HeaderTextPanel(500);

	private static final BorderLayout STATUS_BORDER_LAYOUT = new BorderLayout();

	
	public boolean addLeaf(DoorLeaf doorLeaf)
	{
		boolean ret = false;


		// Get the node
		DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode)visualTree.getLastSelectedPathComponent();
		TreeNode[] nodes;

		if( selectedNode!=null)
		{  	
			javax.swing.tree.DefaultMutableTreeNode newNode = new javax.swing.tree.DefaultMutableTreeNode(
					doorLeaf, true );

			
			DefaultMutableTreeNode parent = (DefaultMutableTreeNode)(selectedNode.getParent());
			
			// May the node take the new one?
			if( (!(selectedNode.getAllowsChildren() || isTe6080(parent) || isTe25(parent)  )) == false )
			{
			
				if( isPermit( newNode, selectedNode, 0))
				{
					insertNodeInto( newNode, selectedNode, selectedNode.getChildCount() );

					// Sent only after the node is in the tree, because the flag update reads the
					// new node's children and the selected node's parent.
					updateTE25Flags2Device(newNode, selectedNode);
					ret = true;
					
				}
			}

			// Runs even when the insert was refused, so the tree still scrolls to where the new
			// node would sit; newNode then has no parent and the path holds only itself.
			nodes = treeModel.getPathToRoot(newNode);
			TreePath path = new TreePath(nodes);
			
			visualTree.scrollPathToVisible(path);
		}
		return ret;
	} // end of addLeaf

	public void updateTE25Flags2Device(DefaultMutableTreeNode newNode, DefaultMutableTreeNode selectedNode)
	{
		DefaultMutableTreeNode parent = (DefaultMutableTreeNode)(selectedNode.getParent());

		
		// A TE60/80 dropped anywhere is told to lock with flag false; when it lands below a TE25,
		// each DoorLeaf child it carries also gets its own unlock telegram with flag false.
		if (isTe6080(newNode))
		{
			DoorLeaf doorLeaf = (DoorLeaf)newNode.getUserObject();
			ThreadTelegramLockTe60 t = new ThreadTelegramLockTe60(doorLeaf.getAddress(), false);
			t.start();
			if(isTe25(selectedNode))
			{
				for(int i=0;i<newNode.getChildCount();i++)
				{
					DefaultMutableTreeNode node = (DefaultMutableTreeNode)newNode.getChildAt(i);
					if(node.getUserObject()instanceof DoorLeaf)
					{
						new ThreadTelegramLockUnlock(((DoorLeaf)(node.getUserObject())).getAddress(), false).start();
					}
				}
			}

		}

		// Member Te25 to a Te60
		else
		{
			// A plain member placed below a node whose parent is a TE60/80 is a TE25 member of
			// that TE60, so only that one door gets the telegram.
			if(!isTe25(selectedNode)
					&& isTe6080(parent))
			{
				DoorLeaf doorLeaf = (DoorLeaf)newNode.getUserObject();
				ThreadTelegramLockUnlock t = new ThreadTelegramLockUnlock(doorLeaf.getAddress(), false);
				t.start();
			}
		}

	}
	/**
	 * Mirror of updateTE25Flags2Device with the flag set to true; call it before the node is
	 * removed, since it needs the node's parent and children to find which devices to reset.
	 */
	public void clearTe25FlagsInDevice(DefaultMutableTreeNode selectedNode)
	{
		Object obj = selectedNode.getUserObject();
		
		// Root, module and other non-door nodes carry no device address, so nothing is sent for
		// them.
		if(!(obj instanceof DoorLeaf))
		{
			return;
		}
		
		DoorLeaf doorLeaf = (DoorLeaf)obj;
		
		DefaultMutableTreeNode parent = (DefaultMutableTreeNode)(selectedNode.getParent());

		if (isTe6080(selectedNode))
		{
			ThreadTelegramLockTe60 t = new ThreadTelegramLockTe60(doorLeaf.getAddress(), true);
			t.start();
			
			for(int i=0;i<selectedNode.getChildCount();i++)
			{
				DefaultMutableTreeNode node = (DefaultMutableTreeNode)selectedNode.getChildAt(i);
				if(node.getUserObject()instanceof DoorLeaf)
				{
					new ThreadTelegramLockUnlock(((DoorLeaf)(node.getUserObject())).getAddress(), true).start();
				}
			}

		}

		// Member Te25 to a Te60
		else
		{
			if(!isTe25(selectedNode)
					&& isTe6080(parent))
			{
				ThreadTelegramLockUnlock t = new ThreadTelegramLockUnlock(doorLeaf.getAddress(), true);
				t.start();
			}
		}

	}


	/**
	 * <p>
	 * Checks the correctness of the position, whether know can stand on
	 * this position
	 * 
	 * @param newNode 
	 * @param parentNode
	 * @param newIndex 
	 * @return true if permitted
	 */
	public boolean isPermit( DefaultMutableTreeNode newNode, DefaultMutableTreeNode parentNode, int newIndex)
	{
		boolean ret = true; 
				
		// Null when parentNode is the root; the isTe6080 and isDcwScmc80 checks below take this
		// null as their argument.
		DefaultMutableTreeNode parentParentNode = (DefaultMutableTreeNode)(parentNode.getParent());
		
		
		// Index of a same-named child; the duplicate check below compares it with newIndex, so a
		// match at position 0 is never reported as a duplicate.
		int index = isParentAvailable(newNode, parentNode);
		// Rules are tested in order and the first matching branch decides; moving a branch changes
		// which message the user sees, and several refusals show no message at all.
		if(      // A device cannot be assigned on itself
				parentNode == newNode)
		{
			ErrorMessage error = new ErrorMessage();
			String[] s = {newNode.toString(), parentNode.toString()};
			error.setError(
					ReadIni.getText(4114, s),
					true);

			
			ret = false;
		}
		else if( // does The device already exist in this unit?
				(index > 0) && (newIndex == index) && newNode.getParent().equals(parentNode))
		{
			ErrorMessage error = new ErrorMessage();
			error.setError( "<html><b>" + newNode.toString() + "</b> " + ReadIni.getText(917) + " </html>", true);
			ret = false;
		}

		else if(// TE60 below a TE60 that already has members
				isTe6080(parentNode) && isTe60Assigned(newNode))
		{
			ErrorMessage error =  new ErrorMessage();
			error.setError( "<html><b>" + newNode.toString() + "</b> " + ReadIni.getText(4149) + " </html>", true);
			ret = false;
		}
		else if (parentNode.toString().equals("Root"))
			{
			  // nothing is placed directly below the root
			ret = false;
			}
		else if (isTe6080(parentNode) && isTe25(newNode))
		{
			ret = false;
		}

		else if(isTe6080(parentNode ) && isTe6080(newNode))
		{
			ret = false;
		}
		
		else if(isTe6080(parentParentNode ) && isTe6080(newNode))
		{
			ret = false;
		}
		
		else if(isTe25(parentNode) && isTe6080(newNode))
		{
			ret = true;
		}
		else if(isTe25(parentNode) && (isTe6080(newNode) == false))
		{
			ErrorMessage error = new ErrorMessage();
			error.setError("<html><b>" + newNode.toString() + "</b> "
					+ ReadIni.getText(4113) + " </html>", true);
			ret = false;

		}
		else if(isDevice(parentNode) && isScmc20(parentNode) == false)
		{
			ret = false;
		}
		else if((isDcwScmc80(parentNode) == false) && isDcwDevice(parentNode) || isDcwDevice(newNode))
		{
			ret = false;
		}
		else if(// may a module be placed below a node that allows no children?
				parentNode.getAllowsChildren() == false && isTe6080(newNode) == false)
		{
			ErrorMessage error = new ErrorMessage();
			error.setError("<html><b>" + parentNode.toString() + "</b> "
					+ ReadIni.getText(4112)
					+ " </html>", true);
			ret = false;
		}
		
		else if(isDcwScmc80(parentParentNode) && isScuWithUid(newNode) == false)
		{
			ErrorMessage error = new ErrorMessage();
			error.setError(ReadIni.getText(6361), true);
			ret = false;
		}
		else if(isDcwScmc80(parentParentNode) && isScuWithFw(newNode) == false)
		{
			ErrorMessage error = new ErrorMessage();
			error.setError(ReadIni.getText(6412), true);
			ret = false;
		}
		else if(isDcwScmc80(parentNode) && parentNode.getChildCount() == 8)
		{
			ret = false;
		}
		else if(isScmc20(parentNode) && isDevice(newNode))
		{
			ret = false;
		}
		
		return ret;
	} // end of isPermit

	private boolean isScuWithFw(DefaultMutableTreeNode node)
	{
		boolean ret = false;
		if(node != null)
		{
			Object obj = node.getUserObject();
			if(obj != null && obj instanceof DoorLeaf)
			{
				DoorLeaf doorLeaf = (DoorLeaf)obj;
				
				// Passes when the firmware is at least the given level, or when the basic license
				// is not held, so only basic-licensed devices are held to the firmware level.
				if(doorLeaf.isFirmwareOk(0.3021) == true || doorLeaf.getLizenz().isLizenzOk(Defines.BASIC_LIZENZ) == false)
				{
					ret = true;
				}
				
			}

		}

		return ret;
	}

	private boolean isScuWithUid(DefaultMutableTreeNode node)
	{
		boolean ret = false;
		if(node != null)
		{
			Object obj = node.getUserObject();

			if(obj != null && obj instanceof DoorLeaf)
			{
				DoorLeaf doorLeaf = (DoorLeaf)obj;
				DoorDeviceAddress door = new DoorDeviceAddress(doorLeaf.getAddress());
				
				// A CPU id of 0 is taken as no id.
				if(door.getCpuIdInt() != 0)
				{
					ret = true;
				}
			}

		}

		return ret;
	}

	/**
	 * The cast assumes newNode holds a DoorLeaf; any other user object throws a ClassCastException
	 * here.
	 */
	private boolean isTe60Assigned(DefaultMutableTreeNode newNode)
	{
		boolean ret = false;
		
	    // Does the device already have TE25 members assigned?
		String query = "Select count(Te25Address) as Counter From Tableau Where TeAddress = " + ((DoorLeaf)(newNode.getUserObject())).getAddress() + "  AND Te25Address != -1;";

		ResultSet rs = null;
		Statement stmt = FastSQL.getStatement();
		try
		{
			rs = sql.getResultSet(stmt, query);

			if(rs.next() && rs.getInt("Counter")>0)
			{
				ret = true;
			}
		} catch(SQLException e)
		{
			FastSQL.testDatabaseLost(e);

			error.setError(e, false);
		}

		// Released on both paths, because the catch does not rethrow.
		FastSQL.releaseStatement(stmt);
		return ret;
	}
	/**
	 * <p>
	 * Checks whether the node has a child with the same name as the
	 * specified element
	 * 
	 * @param nodeCopy element which to compare
	 * @param parentNode node whose children are searched
	 * @return     position of the element, -1 if not found
	 */
	private int isParentAvailable(DefaultMutableTreeNode nodeCopy, DefaultMutableTreeNode parentNode)
	{
		for(int i = 0; i < parentNode.getChildCount(); i++)
		{
			if(parentNode.getChildAt(i).toString().equals(nodeCopy.toString()))
			{
				return i;
			}

		}
		
		return -1;
	} // end of isParentAvailable


	/**
	 * <p>
	 * checking whether a module in the list already exists
	 * 
	 * @param vni model leaf
	 * @param selectedNode where will be created
	 * @param mesage show a message if it exists
	 * @return true exists
	 */
	public boolean isExistingInNode(VisualNodeInterface vni,
			DefaultMutableTreeNode selectedNode, boolean mesage)
	{
		DefaultMutableTreeNode node;

		for(Enumeration enumeration = selectedNode.children(); enumeration.hasMoreElements();)
		{
			node = (DefaultMutableTreeNode)enumeration.nextElement();
			// Matches by name, unlike isExistingListInNode, which matches by device address.
			if(node.toString().equals(vni.getName()))
			{
				if(mesage)
				{
					// A new throwaway JFrame is used as the dialog owner, so the dialog is not
					// tied to this panel's window.
					JOptionPane.showMessageDialog(new JFrame(), vni.getName() + " " + ReadIni.getText(917));
				}

				return true;
			}
		}
		return false;
	} // end of isExistingInNode

	
	/**
	 * <p>
	 * checking whether a module in the list already exists
	 * 
	 * @param listDoorLeaf model tree in the sheet with the specified name
	 * @param selectedNode where will be created
	 * @return true exists
	 */
	public boolean isExistingListInNode(
			ListDoorLeaf listDoorLeaf,
			DefaultMutableTreeNode selectedNode)
	{
		DefaultMutableTreeNode node;

		for(Enumeration enumeration = selectedNode.children(); enumeration.hasMoreElements();)
		{
			node = (DefaultMutableTreeNode)enumeration.nextElement();
			if( node.getUserObject() instanceof DoorLeaf)
			{
				DoorLeaf leaf = ( DoorLeaf)node.getUserObject();
				if( leaf.getAddress() == listDoorLeaf.getAddress())
				{
					JOptionPane.showMessageDialog(new JFrame(), listDoorLeaf.getName() + " " + ReadIni.getText(917));
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * <p>
	 * search within all leafs
	 * return or rather with view to the note concerned
	 * 
	 * @param p_doorLeaf
	 * @return boolean found?
	 */
    public boolean searchDoorLeafAndGoTo(DoorLeaf p_doorLeaf)
    {
        TreeNode[] nodes;
        DefaultMutableTreeNode node;   
        DefaultMutableTreeNode root = (DefaultMutableTreeNode)treeModel.getRoot();    
        Enumeration erg = root.depthFirstEnumeration();
        
        //Search  leaf from tableau  
        while(erg.hasMoreElements()) 
        {      
            node = (DefaultMutableTreeNode)erg.nextElement();
            // Identity comparison: only the very DoorLeaf instance held in the tree matches, not
            // an equal copy.
            if(node.getUserObject() == p_doorLeaf )
            {
                nodes = treeModel.getPathToRoot(node);
                TreePath path = new TreePath(nodes);
                visualTree.scrollPathToVisible(path);
                
                TreeSelectionModel tsm = visualTree.getSelectionModel();
                tsm.setSelectionPath(path);
                
                return true;
            }
            
        } 

        return false;
    }

    /**
     * <p>
     * search within all leafs
     * return or rather with view to the note concerned
     * 
     * @param name
     * @return boolean found?
     */
    public boolean searchDoorLeafAndGoTo(String name)
    {
        TreeNode[] nodes;
        DefaultMutableTreeNode node;   
        DefaultMutableTreeNode root = (DefaultMutableTreeNode)treeModel.getRoot();    
        Enumeration erg = root.depthFirstEnumeration();
        Object obj;
        
        //Search  leaf from tableau  
        while(erg.hasMoreElements()) 
        {      
            node = (DefaultMutableTreeNode)erg.nextElement();
            obj = node.getUserObject();
            if(obj instanceof DoorLeaf)
            {
                // Case-insensitive, and the depth-first order means the deepest, first-reached
                // match wins when names repeat.
                if(((DoorLeaf)obj).getName().equalsIgnoreCase(name) == true)
                {
                    nodes = treeModel.getPathToRoot(node);
                    TreePath path = new TreePath(nodes);
                    visualTree.scrollPathToVisible(path);
                    
                    TreeSelectionModel tsm = visualTree.getSelectionModel();
                    tsm.setSelectionPath(path);
                    
                    return true;
                }                    
            }
            
            
        }

        return false;
    }
	
	/**
	 * <p>
	 * Shows the pane that fits the selected tree node.
	 * 
	 */
	private void viewLeafs()
	{
		String gsmText = "";
		Vector<Object> vDoorNamesAndModuls = new Vector<Object>();
		Vector<Object> vSumNamesAndPoints = new Vector<Object>();

		DefaultMutableTreeNode selectedNode 
			= (DefaultMutableTreeNode)visualTree.getLastSelectedPathComponent();

		if(selectedNode == null)
		{
			return;
		}

		Object obj = selectedNode.getUserObject();
		
		// An SCMC80 DcwLeaf does not get the DCW pane and falls through to the later branches.
		if(obj instanceof DcwLeaf && isDcwScmc80(selectedNode) == false)
		{
			drawDcwPane((DcwLeaf)obj);
		}
		else if(obj instanceof IntModulLeaf)
		{
			drawInternPane((IntModulLeaf)obj);			
		}
		// if selected doorLeaf Pannel and NOT Terminal Man
		else if(( obj instanceof DoorLeaf)
				&& ((getTe60orTe25( selectedNode)) < 0)
				&& !isETS(selectedNode)
				)
		{
			DoorLeaf doorLeaf = (DoorLeaf)obj;
			currentLeaf = doorLeaf;
			if(doorLeaf.isGsmComm())
			{
				gsmText = ReadIni.getText(5218);
			}
			doorLeaf.setUpdataFlag(true);
			drawStatusPane(doorLeaf);
		}
		else
		{

			// Release button for the module in the tree view for temporary
			// permanent activation
			jButtonLangzeit.setEnabled(true);

			// take the modules below the selected element
			int i = 0;
			int j = 0;
			Enumeration<TreeNode> enumeration = selectedNode.children();
			
			for(; enumeration.hasMoreElements(); i++)
			{
				// The selected node's own user object is added once for every child when it is a
				// TE25, so a TE25 with 3 children appears 3 times in the vector.
				if(selectedNode.getUserObject() instanceof DoorLeaf)
				{
					DoorLeaf leaf = (DoorLeaf)selectedNode.getUserObject();
					if(leaf.isTe25())
					{
						vDoorNamesAndModuls.add(selectedNode.getUserObject());
					}
				}
				DefaultMutableTreeNode nodeLeaf = (DefaultMutableTreeNode)enumeration
						.nextElement();
				vDoorNamesAndModuls.add(nodeLeaf.getUserObject());
			}
			
			drawLeafsPane(vDoorNamesAndModuls, selectedNode);
		}

		// Setting the title bar
		flowTitleRow.setText( "<html> " + ReadIni.getText(500) + ":&nbsp;&nbsp;" + "<font color = \"#0000FF\">"
				+ obj.toString() + "</font>"
				+ "&nbsp;&nbsp;&nbsp;&nbsp;<font color = \"#F00000\">" + gsmText + "</font>"
				+ "</html>");
		flowTitleRow.setFormatedText(obj.toString(), null);
		setButtons();
	}


	
	
	public void drawInternPane(IntModulLeaf leaf)
	{
		// Clears only dcwTabbedPane; internTabbedPane is kept and updated, so the first
		// IntModulLeaf's pane is reused for later leaves.
		clrStatusPane();
		
		DoorLeaf doorLeaf = leaf.getDoorLeaf();
		
		
		// Device types not listed leave the status panel empty after the clear.
		switch(doorLeaf.getDeviceTyp())
		{
		case 2:
		case 3:
		case 4:
		case 12:
		case 13:

		case 14:
			

		case 15:
		case 16:
		case 18:
			case 19:
				case 27:
				case 28:
			case 32:
			case 33:
			case 35:
			case 41:
			case 42:
			case 54:
		{
			if(internTabbedPane == null)
			{
				internTabbedPane = new InternTabbedPane(leaf);

			}
			
			statusPanel.add(internTabbedPane);

			internTabbedPane.update(leaf);

			break;
		}

		}
		statusPanel.repaint();
	}

	private void clrStatusPane()
	{
		

		statusPanel.removeAll();
		statusPanel.setLayout(STATUS_BORDER_LAYOUT);
		statusPanel.setPreferredSize(new Dimension(10, 10));
		statusPanel.setBackground(Defines.PANEL_BACKGROUND);


		

		dcwTabbedPane = null;
	}
	
	
	public void drawDcwPane(DcwLeaf leaf)
	{
		
		clrStatusPane();
		
		DoorLeaf doorLeaf = leaf.getDoorLeaf();
		
		switch(doorLeaf.getDeviceTyp())
		{
		case 2:
		case 3:
		case 4:
		case 12:
		case 13:

		case 14:			

		case 15:
		case 16:
		case 18:
		case 19:
		case 27:
		case 28:
		case 32:
		case 33:
		case 35:
		case 54:
		{
			if(dcwTabbedPane == null)
			{
				dcwTabbedPane = new DcwTabbedPane(leaf, false);

			}
			
			statusPanel.add(dcwTabbedPane);

			dcwTabbedPane.update(leaf);

			break;
		}
		case 41:
		case 42:
		{
			if(dcwTabbedPane == null)
			{
				// Only types 41 and 42 choose the CAN variant of the pane, and only when a new
				// pane is built here.
				if(leaf.getModulTyp().equals("CAN"))
				{
					dcwTabbedPane = new DcwTabbedPane(leaf, true);

				}
				else
				{
					dcwTabbedPane = new DcwTabbedPane(leaf, false);
				}
			}
			
			statusPanel.add(dcwTabbedPane);

			dcwTabbedPane.update(leaf);
			break;
		}
		}
		statusPanel.repaint();
	}
	
}
