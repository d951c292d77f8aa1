package com.dalrato.tmssoft.tabs;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.CreateButtonListener;
import com.dalrato.tmssoft.inputfield.InputLonidField;
import com.dalrato.tmssoft.panel.Interfaces.DescriptionInterface;
import com.dalrato.tmssoft.panel.JPanelExt;
import com.dalrato.tmssoft.panel.dialogs.SendBox;
import com.dalrato.tmssoft.sql.DoorParameter;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.Telegram;
import com.dalrato.tmssoft.tool.TelegramContainer;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.visual.DoorLeaf;
import com.dalrato.tmssoft.visual.Tablets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Vector;
import javax.swing.JFrame;
import javax.swing.JTree;
import javax.swing.event.ChangeListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class ViewDoorStatus extends JPanelExt
implements ActionListener,ChangeListener,CreateButtonListener,DescriptionInterface
{
	private JFrame m_jFrame;
	
	private ErrorMessage error = new ErrorMessage();
	private DefaultTreeModel treeModel  = new DefaultTreeModel(root);
	public JTree visualTree = new JTree(treeModel);
	SendBox visualSend;
	private static boolean fetchStatusParameter = true;
	private static boolean makeNewTree = false;
	private Tablets tablets = new Tablets();
	
	private class ListenerNodeLonID implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			InputLonidField inputLonidField = (InputLonidField) e.getSource();
			
			String lonId = inputLonidField.getText();
			DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode) ViewDoorStatus.this.treeModel.getRoot();
			
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) rootNode.getFirstChild();
			// The walk covers every leaf after the root's first child, in tree order; getNextLeaf
			// returns null after the last leaf, which ends the loop.
			do{
				node = node.getNextLeaf();
				if(null != node && node.getUserObject() instanceof DoorLeaf)
				{
					DoorLeaf  doorLeaf = (DoorLeaf)node.getUserObject();
					// Only the first leaf whose LON id contains the entered text, ignoring case,
					// is selected; the search then stops.
					if(doorLeaf.getLonid().matches("(?i).*"+lonId+".*"))
					{
						// The path is built from the model, so scrolling and selecting expand the
						// branches that lead to the door.
						TreeNode[] nodes = ViewDoorStatus.this.treeModel.getPathToRoot(node);
						TreePath path = new TreePath(nodes);
						ViewDoorStatus.this.visualTree.scrollPathToVisible(path);
						TreeSelectionModel tsm = ViewDoorStatus.this.visualTree.getSelectionModel();
						tsm.setSelectionPath(path);
						
						return;
					}
				}
			}while(null != node);
			
			// Reached only when no DoorLeaf matched the entered text.
			ViewDoorStatus.this.error.setError(1121,true);
		}
		
	}
	

	
	public void makeNewTree()
	{
		// The flag is cleared before the rebuild, so a request raised during the rebuild is not
		// lost.
		setMakeNewTree(false);
		DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode) treeModel.getRoot();
		// Old children are removed before the tablets are reloaded, so no nodes from the previous
		// tree remain.
		rootNode.removeAllChildren();
		tablets.loadAllTableds();
		
		makeTreeII();	
		insertAndShowRootNode();
		viewLeafs();
		visualTree.updateUI();
	}
	
	public void getEsOeffnungsweite(DoorLeaf doorLeaf)
	{
		
		// Reading the value runs on its own thread, and only for addresses that accept parameters.
		if(Tools.isAbleToSentParam(doorLeaf.getAddress())) {
			UpdateOewThread uot = new UpdateOewThread(doorLeaf);
			uot.start();
		}
	}
	
	public static void setFetchStatusParameter(boolean value)
	{
		fetchStatusParameter = value;
		
	}
	
	
	
	
	public void configRequest()
	{
		Vector<TelegramContainer> vector = new Vector<TelegramContainer>();
		try
		{
			DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) this.visualTree.getLastSelectedPathComponent();
			if(selectedNode == null) return;
			// A breadth-first walk includes the selected node itself, so selecting one door sends
			// to that door and selecting a branch sends to every door below it.
			Enumeration breadthEmun = selectedNode.breadthFirstEnumeration(); 
             while(breadthEmun.hasMoreElements())
             {
        	 DefaultMutableTreeNode node = (DefaultMutableTreeNode) breadthEmun.nextElement();
        	 
        	 if(node.getUserObject() instanceof DoorLeaf)
        	 {
        		
        		 DoorLeaf doorLeaf = (DoorLeaf)node.getUserObject();
        		 if(doorLeaf != null)
        		 {
        			 
        			 DoorDeviceAddress door = new DoorDeviceAddress(doorLeaf.getAddress());
		        			// Doors that cannot take parameters are skipped without an error.
		        			if(Tools.isAbleToSentParam(door,false)) {
		        			TelegramContainer telegramContainer = 
		        				new TelegramContainer(doorLeaf.getAddress(), " 00 00");
		        			String data = " 00";
		        			// Unlike sendParameter, doors are not de-duplicated here, so an
		        			// address that appears in several leaves is queued once per leaf.
		        			Telegram[] tlgs = Tools.createTlgFromHexString(door, data, 0, 118, 0x171b);
		        			telegramContainer.add(tlgs);
		        			vector.add(telegramContainer);
		        			}
		        		
        		 }
        	 }
             }
		// No box opens when no door in the selection could be addressed.
		if(!vector.isEmpty())
		{
			visualSend = new SendBox(this.m_jFrame,vector.toArray());
			visualSend.setVisible(true);
			// The field holds the box only while it is being shown.
			visualSend = null;
		}
			
		}catch(Exception exp)
		{
			error.setError(exp,true);
		}
	}
	
	public void sendParameter()
	{
		
		Vector<TelegramContainer> vector = new Vector<TelegramContainer>();
		// addresses already queued, so each door is sent only once
		Collection collection = new HashSet<>();
		try
		{
			DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) this.visualTree.getLastSelectedPathComponent();
			if(selectedNode == null) return;
			Enumeration breadthEmun = selectedNode.breadthFirstEnumeration(); 
             while(breadthEmun.hasMoreElements())
             {
        	 DefaultMutableTreeNode node = (DefaultMutableTreeNode) breadthEmun.nextElement();
        	 
        	 if(node.getUserObject() instanceof DoorLeaf)
        	 {
        		 DoorLeaf doorLeaf = (DoorLeaf)node.getUserObject();
        		 // An address is recorded only after it has been queued, so a door that was
        		 // refused is checked again when it appears in a later leaf.
        		 if(!collection.contains(doorLeaf.getAddress())) {
        			if(Tools.isAbleToSentOnAddress(doorLeaf.getAddress(), true)) {
        			
        			TelegramContainer telegramContainer = new TelegramContainer(doorLeaf.getAddress(),
        					" 00 00");
        			DoorParameter doorParameter = new DoorParameter(doorLeaf.getAddress());
        			
        			// Each container holds the stored parameter telegrams for its door.
        			telegramContainer.add(doorParameter.getTelegram());
        			vector.add(telegramContainer);
        			collection.add(doorLeaf.getAddress());
        			
        			}
        		 }
        	 }
             }
		if(!vector.isEmpty())
		{
			visualSend = new SendBox(m_jFrame,vector.toArray());
			visualSend.setVisible(true);
			visualSend = null;
		}
			
		}catch(Exception exp)
		{
			error.setError(exp,true);
		}
		
	
	}
	
	public static void setMakeNewTree(boolean p_value)
	{
		makeNewTree = p_value;
	}
	
	/**
	 * Struktur fuer ein Element der in Kommunikation befindlichen Arrayliste
	 */
	public class Modul
	{
		// ------------- Eigenschaften des Elements
		int adr = 0;		// Adresse des zugehörigen Bus
		public int z = -1;
		public int y = -1;
		public int safety = -1;
		// --------------- scm variablen
		public int lo, hi, dn;		// Geraeteadressen des Bausteins

			/**
			 * Note that the last argument is stored in the safety field.
			 */
			public Modul(int adr,int z,int y,int lo,int hi,int dn,int safty)
			{
				this.adr = adr;
				this.z = z;
				this.y=y;
				this.lo=lo;
				this.hi=hi;
				this.dn= dn;
				this.safety = safty;
			}
			/**
			 * The high word is written before the low word, followed by the device number after a
			 * colon.
			 */
			public String getUidDn()
			{
				return Tools.getHexTwoByte(hi)+Tools.getHexTwoByte(lo)+":"+Tools.getHexOneByte(dn);	
			}
			public String getUid()
			{
				return Tools.getHexTwoByte(hi)+Tools.getHexTwoByte(lo);
			}
			public int getDn()
			{
				return this.dn;		
			}
			public int getScmcIndex()
			{
				return this.z;
			}
		
			
	}
	
}
