/*
 * Shows an editable tree of checkboxes standing for access rights, reads their states from the
 * door_rights or rights_profiles table and writes them back. ProfileTree builds the node
 * hierarchy, either per door from the door's gk value or once as the full profile tree with one
 * subtree per device group. Every node carries a ProfileNode checkbox whose dbName names the table
 * column it maps to, and "dummy" marks group nodes without a column. The load methods first switch
 * the tree to the right model and drop the nodes filtered by setZM208Access, then set each box
 * from a result row, while the save methods walk the tree currently shown and build UPDATE
 * statements from it. Clicking a box pushes its state down to all descendants and then recomputes
 * the ancestors, and cheksEnabled decides whether the boxes can be changed.
 */
package com.dalrato.tmssoft.panel;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.sql.ProfileFields;
import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.tool.ZM208Access;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.HashMap;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.CellEditorListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Panel holding the rights tree in a scroll pane; checkPanel is a separate grid filled with the
 * checkboxes chosen by showLeafs.
 */
public class ProfileTreePane extends JPanel{
	private JScrollPane jSp_treePane;
	private JPanel checkPanel; 
	private ProfileTree profileTree;
	/**
	 * Layout of checkPanel; addComponent sets its constraints on this instance, so it only works
	 * for components added to checkPanel.
	 */
	private GridBagLayout g;
	private ErrorMessage error = new ErrorMessage();
	private FastSQL sql = new FastSQL();
	/**
	 * Applied to every box touched by the load methods and by drawLeafsPane; a change takes effect
	 * on the next such call, not on boxes already shown.
	 */
	private boolean cheksEnabled;
	/**
	 * Listener of the owning view; the factories register it on every created checkbox, and the
	 * load methods detach and reattach it around each programmatic change.
	 */
	private ActionListener ownerActionListener;


	/**
	 * Builds the tree with only its root and passes the type argument on to ProfileTree. At this
	 * point the model holds just the root, so setZM208Access finds nothing to remove; the load
	 * methods run it again after each model switch.
	 */
	public ProfileTreePane(ActionListener actionListener, int type){
		ownerActionListener = actionListener;
		setLayout(new BorderLayout());
		cheksEnabled = true;
		g = new GridBagLayout();
		checkPanel = new JPanel(g);

		//Create a tree
		jSp_treePane = new JScrollPane();
		profileTree = new ProfileTree(actionListener, type);
		setZM208Access();
		jSp_treePane.getViewport().add(profileTree);
		// Leaves the root selected, which showLeafs and actionPerformed read through
		// getLastSelectedPathComponent until another node is chosen.
		profileTree.goToFirst();
		add(jSp_treePane);
	}

	/**
	 * Removes from the current model every node whose label equals text 78 when ZM208Access is not
	 * enabled. Matching is by the shown label, not by dbName, so a node with the ZM208SF column
	 * but a different label text stays in the tree.
	 */
	private void setZM208Access(){
		DefaultTreeModel treeModel = (DefaultTreeModel)profileTree.getModel();
		String name = ReadIni.getText (78);
		DefaultMutableTreeNode root = (DefaultMutableTreeNode)treeModel.getRoot();
		Enumeration e = root.depthFirstEnumeration();
		DefaultMutableTreeNode node, parent;
		while(e.hasMoreElements()){
			node = (DefaultMutableTreeNode)e.nextElement();
			if(node.toString().equals(name)){
				if(!ZM208Access.isEnabled()){
					parent = (DefaultMutableTreeNode)node.getParent();
					parent.remove(node);
				}
			}
		}
	}

	// used for door nodes
	public void load(DoorDeviceAddress door, String user){

		// Switches the tree to the node set for this door's gk, cached by getGkStr, and filters
		// it; every later step of this method works on that model's nodes.
		TreeModel treeModel = profileTree.getTreeModel(door);////// door nodes
		setZM208Access();
		DefaultMutableTreeNode root = (DefaultMutableTreeNode)treeModel.getRoot();
		String address = door.getAddress();
		// A missing address maps to door 0; a non-numeric one makes parseInt throw, which the
		// generic catch reports, and the boxes then keep their previous states.
		if (address == null || address.equals("")) address = "0";

		// The Statement is only used to reach its connection for the prepared query; both catches
		// take every Exception, so the close and release after them are reached on failure too.
		Statement stmt = FastSQL.getStatement();
		PreparedStatement ps = null;
		try{
			// select all records depending on door and user
			ps = stmt.getConnection().prepareStatement(" SELECT * FROM door_rights "
					+" WHERE door = ? AND User = ?");
			ps.setInt(1, Integer.parseInt(address.trim()));
			ps.setString(2, user);
			ResultSet rs = ps.executeQuery();

			// setting check boxes
			while (rs.next()){
				//create enumeration to process all nodes (depthFirstEnumeration) 
				Enumeration e = root.depthFirstEnumeration();
				DefaultMutableTreeNode node;
				ProfileNode profileNode;
				while(e.hasMoreElements()){
					node = (DefaultMutableTreeNode)e.nextElement();
					profileNode = (ProfileNode)node.getUserObject();
					//get db name for node and cB
					String dbName = profileNode.getDbName();
					// Group nodes have no column of their own; they only receive the enabled state
					// here.
					if(dbName.equals("dummy")){ // parents node
						profileNode.setEnabled(cheksEnabled);		
					continue;
					}

					//get value for db name
					String value = rs.getString(dbName);
					// A SQL NULL leaves this box unchanged and is reported once for each node and
					// row.
					if(value == null){
						error.setError("load() ProfileTreePane-unknown element on database", true);
						continue;
					}

					//set rights
					profileNode.removeActionListener(ownerActionListener);  // used to proceed yes/no on load method
					profileNode.setSelected(value.equals("T"));
					profileNode.addActionListener(ownerActionListener);			
					profileNode.setEnabled(cheksEnabled);			
				}
			}
			repaint();
		}
		catch(SQLException ex){
			// testDatabaseLost gets to react to a lost connection before the error is shown.
			FastSQL.testDatabaseLost(ex);
			System.out.println(ex);
			error.setError(ex, true);
		}
		catch(Exception ex){
			System.out.println(ex);
			error.setError(ex, true);
		}
		closeStatement(ps);
		FastSQL.releaseStatement(stmt);
	}

	/**
	 * Closes a statement, ignoring null, and only prints a failure so the release of the FastSQL
	 * statement that follows still runs.
	 */
	private static void closeStatement(Statement s){
		if(s == null) return;
		try{
			s.close();
		}
		catch(SQLException ex){
			System.out.println(ex);
		}
	}


	// used for profile nodes
	public void load(String profile){
		// Builds the profile tree on first use and reuses that same model and its checkbox objects
		// on every later call.
		TreeModel treeModel = profileTree.getTreeModel();
		setZM208Access();
		DefaultMutableTreeNode root = (DefaultMutableTreeNode)treeModel.getRoot();
		// An empty or null profile becomes 0; the value is placed into the SQL text as it is, so
		// it is expected to be a number.
		if (profile == null || profile.equals("")) profile = "0";

		Statement stmt = FastSQL.getStatement();
		try{
			// select all record depending on profile		
			ResultSet rs = sql.getResultSet(stmt, " SELECT * FROM rights_profiles "
					+" WHERE profile = "+profile+" AND Device = 'ALL'");

			// setting check boxes
			while (rs.next()){
				//create enumeration to process all nodes (depthFirstEnumeration) 
				Enumeration e = root.depthFirstEnumeration();
				DefaultMutableTreeNode node;
				ProfileNode profileNode;
				while(e.hasMoreElements()){
					node = (DefaultMutableTreeNode)e.nextElement();
					profileNode = (ProfileNode)node.getUserObject();
					//get db name for node and cB
					String dbName = profileNode.getDbName();
					// Postorder means a device group's children were already set from the ALL row
					// before the group itself is reached; updateDeviceNode then reloads that
					// subtree from the row of the matching device, so a device row overrides ALL
					// for those columns. Example: if TMS is listed in Defines.getRightsItems(),
					// BoltLock under the TMS group first takes the ALL row's value and then the
					// TMS row's value.
					if(dbName.equals("dummy")){ // parents node
						profileNode.setEnabled(cheksEnabled);		
						updateDeviceNode(node, profile);
					continue;
					}

					//get value for db name
					String value = rs.getString(dbName);
					if(value == null){
						error.setError("load() ProfileTreePane-unknown element on database", true);
						continue;
					}

					//set rights
					profileNode.removeActionListener(ownerActionListener);  // used to proceed yes/no on load method
					
					// Each change also recomputes the ancestors through setParentNode. An ancestor
					// reached later in the walk is then set again from its own column where it has
					// one, and that in turn recomputes the levels above it.
					boolean activ = value.equals("T");
					profileNode.setSelected(activ);
					profileTree.setParentNode(node, activ);
					profileNode.addActionListener(ownerActionListener);			
					profileNode.setEnabled(cheksEnabled);			
				}
			}
			repaint();
		}
		catch(SQLException ex){
			FastSQL.testDatabaseLost(ex);
			error.setError(ex, true);
		}
		catch(Exception ex){
			error.setError(ex, true);
		}
		FastSQL.releaseStatement(stmt);
	}

	
	/**
	 * Reloads one device subtree: when the group's label matches an entry of
	 * Defines.getRightsItems(), reads the row for this profile and device and sets every non-dummy
	 * node below from it, recomputing ancestors as load(String) does, up through the device group
	 * to the root. It fetches and releases its own statement, separate from the one whose ALL
	 * result set the caller is still reading.
	 */
	private void updateDeviceNode(DefaultMutableTreeNode parent, String profile){
		String device = this.isDeviceNode(parent);
		if(device != null){
			Statement stmt = FastSQL.getStatement();
			try{
				// select all record depending on profile and device
				ResultSet rs = sql.getResultSet(stmt, " SELECT * FROM rights_profiles "
						+" WHERE profile = "+profile+" AND Device = '"+device+"'");
					
					// setting check boxes
					while (rs.next()){
						//create enumeration to process all nodes (depthFirstEnumeration) 
						Enumeration e = parent.depthFirstEnumeration();
						DefaultMutableTreeNode node;
						ProfileNode profileNode;
						while(e.hasMoreElements()){
							node = (DefaultMutableTreeNode)e.nextElement();
							profileNode = (ProfileNode)node.getUserObject();
							//get db name for node and cB
							String dbName = profileNode.getDbName();
							if(dbName.equals("dummy")){ // parents node
								profileNode.setEnabled(cheksEnabled);		
							continue;
							}
			
							//get value for db name
							String value = rs.getString(dbName);
							if(value == null){
								error.setError("load() ProfileTreePane-unknown element on database", true);
								continue;
							}
			
							//set rights
							profileNode.removeActionListener(ownerActionListener);  // used to proceed yes/no on load method
							
							boolean activ = value.equals("T");
							profileNode.setSelected(activ);
							profileTree.setParentNode(node, activ);
							profileNode.addActionListener(ownerActionListener);			
							profileNode.setEnabled(cheksEnabled);			
						}
					}
				repaint();
			}
			catch(SQLException ex){
				FastSQL.testDatabaseLost(ex);
				error.setError(ex, true);
			}
			catch(Exception ex){
				error.setError(ex, true);
			}
			FastSQL.releaseStatement(stmt);
		}
		
		

	}

	
	/**
	 * Returns the entry of Defines.getRightsItems() equal to the node's label, or null; the first
	 * equal entry wins. It tests labels only, so any node with a matching label counts.
	 */
	private String isDeviceNode(DefaultMutableTreeNode node){
		String ret = null;
		String [] device = Defines.getRightsItems();
		for(int i = 0; i < device.length; i++){ 
			if(node.toString().equals(device[i])){
				ret = device[i];
				break;
			}
		}
		return ret;
	}
	
	/**
	 * Copies each row of a profile onto the door_rights rows of the doors that use that profile.
	 * For every rights_profiles row of newProfile, one per Device value, it builds a SET list from
	 * ProfileFields, finds the doors selected by DbTool.getDeviceWhere for that Device whose
	 * rights equal newProfile, and runs one batch of UPDATEs per row. SQLExceptions reach the
	 * caller, and the three statements are released in finally.
	 */
	public void updateProfileOnAllDoors(String newProfile)throws SQLException{
		// Three statements are needed because running another query on a JDBC statement closes its
		// open result set: rs stays open on stmtRights while doorRs is re-queried on stmtDoors and
		// the updates are batched on stmtUpdate.
		Statement stmtRights = FastSQL.getStatement();
		Statement stmtDoors = FastSQL.getStatement();
		Statement stmtUpdate = FastSQL.getStatement();
		try{
		ProfileFields profileFields = new ProfileFields();
		String []fields = profileFields.getFields();
		StringBuffer sb = new StringBuffer(500);
		ResultSet doorRs = null;
		ResultSet rs = sql.getResultSet(stmtRights, " SELECT * FROM rights_profiles " +
				" WHERE Profile = " + newProfile);
		// go over all records depends of profile
		while(rs.next()){
			String fieldName;
			// go over all profile fields
			for (int i = 0; i < fields.length; i++){				
				fieldName = fields[i]; //get field name
				String value = rs.getString(fieldName);
				sb.append(fieldName + " = '" + value + "', ");						
			}
			// SET part of the update
			String setParam = sb.delete(sb.length()-2,sb.length()-1).toString();
			// StringBuffer.delete clamps an end past the length, so this empties the buffer;
			// without it the next row's SET list would start with this one.
			sb.delete(0,sb.length() + 1);

			// for update 
			// relative to Device field in rights_profiles
			String deviceWhere = DbTool.getDeviceWhere(rs.getString("Device"));
			// A Device value for which getDeviceWhere returns null skips the row, so no door is
			// updated from it.
			if(deviceWhere != null){
			String query = " Select door, rights, gk from door_rights " +
					" left join ausweisdatei on ausweisdatei.Adresse = door_rights.door " +
					" Where (" + deviceWhere + ") AND rights = " + newProfile;
			doorRs = sql.getResultSet(stmtDoors, query);
			while(doorRs.next()){
					int adresse = doorRs.getInt("door");							
					query = " UPDATE door_rights SET " + setParam + " WHERE " +
							"Rights = " + newProfile + " AND door = " + adresse;
					// One UPDATE per matching door is queued; executeSQL runs once per profile
					// row, after all of that row's doors are queued.
					sql.addBatch(stmtUpdate, query);    
			}
			sql.executeSQL(stmtUpdate); 
		}
		}
		
		}
		finally{
		FastSQL.releaseStatement(stmtRights);
		FastSQL.releaseStatement(stmtDoors);
		FastSQL.releaseStatement(stmtUpdate);
		}
	}


	// used for door nodes
	public void save(String address, String user){
		// Walks whatever model is shown, so it must be the door model set by load(door, user);
		// dummy nodes are skipped and every other node, at any depth, contributes one column.
		TreeModel treeModel = profileTree.getModel();
		DefaultMutableTreeNode root = (DefaultMutableTreeNode)treeModel.getRoot();
		StringBuffer data = new StringBuffer(1000);
		if (address == null || address.equals("")) address = "0";

		Statement stmt = FastSQL.getStatement();
		PreparedStatement ps = null;
		try{
			//create enumeration to process all nodes (depthFirstEnumeration) 
			Enumeration e = root.depthFirstEnumeration();
			DefaultMutableTreeNode node;
			ProfileNode profileNode;
			while(e.hasMoreElements()){
				node = (DefaultMutableTreeNode)e.nextElement();
				profileNode = (ProfileNode)node.getUserObject();
				
				//get value of cB	-> true or False	
				String value = profileNode.isSelected() ? "T" : "F";
				
				//get db name for node and cB
				String columnName = profileNode.getDbName();
				if(columnName.equals("dummy")) continue; // parents node
				// Each node adds "col = 'T' , "; the substring below drops the last two
				// characters, so "a = 'T' , b = 'F' , " becomes "a = 'T' , b = 'F' " before WHERE.
				data.append(columnName + " = '" + value + "' , ");
			} //while
			//update data ....									
			String query = " UPDATE  door_rights SET " + 
					data.substring(0,data.length()-2) + 
					" WHERE  user = ?" +
					" AND  door = ?";  
			// Only user and door are bound; column names and T/F values are part of the SQL text.
			// A non-numeric address throws in parseInt and is reported by the catch, so nothing is
			// written.
			ps = stmt.getConnection().prepareStatement(query);
			ps.setString(1, user);
			ps.setInt(2, Integer.parseInt(address.trim()));
			ps.executeUpdate();

		}
		catch(Exception ex){
			System.out.println(ex);
			error.setError(ex, true);
		}

		// Reached after success or after any caught exception, so both statements are cleaned up
		// either way.
		closeStatement(ps);
		FastSQL.releaseStatement(stmt);
	}


	// used for profile nodes
	public boolean save(String profile){
		// Walks the profile model: nodes from createProfileNode (deviceNode false) go into one
		// general UPDATE for the profile, while every dummy group triggers saveDeviceProfils for
		// its subtree. Because the walk is postorder, all device rows are written before the
		// general UPDATE runs.
		TreeModel treeModel = profileTree.getModel();
		DefaultMutableTreeNode root = (DefaultMutableTreeNode)treeModel.getRoot();
		StringBuffer data = new StringBuffer(1000);

		boolean ret = true;
		Statement stmt = FastSQL.getStatement();
		try{
			//create enumeration to process all nodes (depthFirstEnumeration) 
			Enumeration e = root.depthFirstEnumeration();
			DefaultMutableTreeNode node;
			ProfileNode profileNode;
			while(e.hasMoreElements()){
				node = (DefaultMutableTreeNode)e.nextElement();
				profileNode = (ProfileNode)node.getUserObject();
				
				//get value of cB	-> true or False	
				String value = profileNode.isSelected() ? "T" : "F"; 
				
				//get db name for node and cB
				String columnName = profileNode.getDbName();
				if(columnName.equals("dummy")){ // parents node
					saveDeviceProfils(node, profile);
				continue;
				}
				// Nodes of the device subtrees and the root keep deviceNode true, so they are left
				// out here and are written only per device.
				if(!profileNode.isDeviceNode()){	
					data.append(columnName + " = '" + value + "' , ");
				}
			} //while
			
			// There is no Device filter, so the general columns are written to every
			// rights_profiles row of this profile, the ALL row and the device rows alike.
			String query = " UPDATE  rights_profiles SET " + 
					data.substring(0,data.length()-2) + 
					" WHERE  profile =" + profile;  
			sql.addBatch(stmt, query);
			sql.executeSQL(stmt); 

		}
		catch(Exception ex){
			System.out.println(ex);
			error.setError(ex, true);
			// Only failures in this method's own walk or UPDATE give false; errors inside
			// saveDeviceProfils are reported there and do not change this result.
			ret = false;
		}

		FastSQL.releaseStatement(stmt);
		return ret;
	}
	
	//save device profils
	private void saveDeviceProfils(DefaultMutableTreeNode parent, String profile){
		// Group nodes whose label matches no entry of Defines.getRightsItems() write nothing.
		String device = this.isDeviceNode(parent);
		if(device == null){
			return;
		}
		
		StringBuffer data = new StringBuffer(1000);

		boolean ret = true;
		Statement stmt = FastSQL.getStatement();
		try{
			//create enumeration to process all nodes (depthFirstEnumeration) 
			Enumeration e = parent.depthFirstEnumeration();
			DefaultMutableTreeNode node;
			ProfileNode profileNode;
			while(e.hasMoreElements()){
				node = (DefaultMutableTreeNode)e.nextElement();
				profileNode = (ProfileNode)node.getUserObject();
				
				//get value of cB	-> true or False	
				String value = profileNode.isSelected() ? "T" : "F"; 
				
				//get db name for node and cB
				String columnName = profileNode.getDbName();
				if(columnName.equals("dummy")){ // parents node
				continue;
				}
				data.append(columnName + " = '" + value + "' , ");
			} //while
			
			// Targets only the row of this profile and device; if no such row exists the UPDATE
			// changes nothing.
			String query = " UPDATE  rights_profiles SET " + 
					data.substring(0,data.length()-2) + 
					" WHERE  profile =" + profile + " AND Device = '" + device + "'";
			sql.addBatch(stmt, query);
			sql.executeSQL(stmt); 

		}
		catch(Exception ex){
			System.out.println(ex);
			error.setError(ex, true);
			ret = false;
		}

		FastSQL.releaseStatement(stmt);
	}

	/**
	 * Fills checkPanel with the direct children of the selected node, or with the node itself when
	 * it has none; nothing happens when no node is selected. Example: selecting Command under an
	 * SVP door lists its four boxes, selecting ShortUnlock lists just that one box.
	 */
	public void showLeafs(){
		DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode)
		profileTree.getLastSelectedPathComponent();

		if (selectedNode == null) return;

		//root processing
		ProfileNode [] leafs; 
		int leafCounter = selectedNode.getChildCount();
		if(leafCounter != 0){
			leafs = new ProfileNode[leafCounter];
			int i = 0;
			Enumeration e = selectedNode.children();
			DefaultMutableTreeNode node;
			while(e.hasMoreElements()){
				node = (DefaultMutableTreeNode)e.nextElement();		
				// Grandchildren are not listed; each entry is the child's own ProfileNode, the
				// same object the tree renders.
				leafs[i] = (ProfileNode)node.getUserObject();
				i++;
			}
		}
		else{
			leafs = new ProfileNode[1];
			leafs[0] = (ProfileNode)selectedNode.getUserObject();
		}

		drawLeafsPane (leafs);
	}


	public void setCheksEnabled(boolean value){
		cheksEnabled = value;
	}

	public boolean getCheksEnabled(){
		return cheksEnabled; 
	}

	public void drawLeafsPane(ProfileNode [] leafs){
		// Clears first so earlier boxes do not remain; a null array leaves the panel empty. Each
		// box goes in column 0, row i, and gets the current cheksEnabled state.
		checkPanel.removeAll();
		if (leafs == null)
			return;
		for(int i = 0; i < leafs.length; i++){
			addComponent(checkPanel, leafs[i], 
					0, i, 1, 1, 0, 0);
			leafs[i].setEnabled(cheksEnabled);
		}
		// validate after the additions makes the GridBagLayout place the new boxes.
		checkPanel.repaint();
		checkPanel.validate();
	}

	/**
	 * Puts comp into the given grid cell with the given span and weights, filling its cell both
	 * ways; constraints are stored on g, so cont must use g as its layout.
	 */
	public void addComponent(Container cont, Component comp,
			int x, int y,  int width,  int height,
			double weightx,  double weighty) {  
		GridBagConstraints gbc = new GridBagConstraints(); //constraints
		gbc.fill = GridBagConstraints.BOTH;
		gbc.gridx = x; gbc.gridy = y;
		gbc.gridwidth = width; gbc.gridheight = height;
		gbc.weightx = weightx; gbc.weighty = weighty;
		g.setConstraints(comp, gbc);
		cont.add(comp);
	} 

//////////////////////////////////////////////////////////////////////////////////////////
	public class ProfileTree  extends JTree 
	implements ActionListener{
		/**
		 * Door models keyed by getGkStr, looked up by getTreeModel(DoorDeviceAddress).
		 */
		private HashMap<String, DataModel> dataModels;
		/**
		 * Profile model, built on the first getTreeModel() call and reused afterwards.
		 */
		private DataModel dataModel = null;
		/**
		 * Root of the tree built last: makeDeviceNodes and makeProfileNodes replace it, and
		 * goToFirst selects whatever it holds.
		 */
		private DefaultMutableTreeNode root;
		private ActionListener  ownerActionListener; 

		public static final int EMPTY_TREE = 0;
		public static final int DOORS_TREE = 1;
		public static final int PROFILES_TREE = 2;
		public static final int DOOR_TREE_TMS = 2;

		/**
		 * Starts with a root-only model labelled by text 5301; real nodes come later through
		 * getTreeModel. The renderer and the editor both hand back the node's own checkbox, and
		 * editing is switched on so a click is handled by that checkbox.
		 */
		public ProfileTree(ActionListener actionListener, int type){	
			ownerActionListener = actionListener;
			dataModels = new HashMap<String, DataModel>();
			root = new DefaultMutableTreeNode(new ProfileNode(ReadIni.getText(5301), "root"), true);
			
			DataModel model = new DataModel(root);
			this.setModel(model);
		
			//Set the tree to allow one selection at a time.
			TreeSelectionModel tsm = new DefaultTreeSelectionModel();
			// Single selection keeps getLastSelectedPathComponent unambiguous for actionPerformed
			// and showLeafs.
			tsm.setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
			this.setCellRenderer(new MyTreeCellRenderer());
			this.setCellEditor(new MyTreeCellEditor());
			this.setSelectionModel(tsm);
			this.putClientProperty("JTree.lineStyle", "Angled");
			this.setEditable(true);
		}

		
		/**
		 * Returns the cached door model, or on a miss rebuilds root for the door's gk and wraps it
		 * in a new model; either way the model is installed on the tree before returning, so load
		 * can walk its root.
		 */
		private TreeModel getTreeModel(DoorDeviceAddress door){////// for door nodes
			DataModel dataModel = dataModels.get(door.getGkStr());
			if(dataModel == null){
				makeDeviceNodes(door);
				dataModel = new DataModel(root);
			}
			setModel(dataModel);
			return dataModel;
		}


		/**
		 * Builds the profile tree on the first call only; later calls install the same model
		 * again, also after a door model was shown.
		 */
		private TreeModel getTreeModel(){/////// for profile nodes
			if(dataModel == null){
				makeProfileNodes();
				dataModel = new DataModel(root);
			}
			setModel(dataModel);
			return dataModel;
		}
	
		
		/**
		 * Runs for every click on a box, since the factories register the tree on each
		 * ProfileNode, and acts on the selected tree node rather than on e.getSource(). A checked
		 * group checks all its descendants, an unchecked one clears them, and then the ancestors
		 * are recomputed.
		 */
		public void actionPerformed(ActionEvent e){
			DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode)
			profileTree.getLastSelectedPathComponent();
			
			if (selectedNode == null) return;
			boolean value = false; 
			Object obj = selectedNode.getUserObject();	
			
			if(obj instanceof JCheckBox){
				JCheckBox jCb = (JCheckBox)obj;
			
				value = jCb.isSelected();
				int leafCounter = selectedNode.getChildCount();
				// if it has children
				if(leafCounter != 0){
					setChidrenNodes(selectedNode, value);
				}
				 
				setParentNode(selectedNode, value);
				repaint();
			}
		}
		

		/**
		 * Recomputes ancestors bottom-up: a parent is checked when any child is checked and
		 * cleared when none is, then the same is done for its parent up to the root. Example: if
		 * Unlock_ is the only checked child of Parameter, clearing it clears Parameter and the
		 * walk continues upward. A child built with notifyParent false, such as Probing, ends the
		 * walk at once, and so does a parent with that flag when the recursion reaches it.
		 */
		private void setParentNode(DefaultMutableTreeNode child, boolean value){
			if(((ProfileNode)child.getUserObject()).isNotifyParent() == false)
				return;
			DefaultMutableTreeNode parent = (DefaultMutableTreeNode)child.getParent();
			
			if(parent != null){
				Enumeration childern = parent.children();
				DefaultMutableTreeNode node;
				ProfileNode profileNode;
				boolean allDeselected = true;
				while(childern.hasMoreElements()){
					
					node = (DefaultMutableTreeNode)childern.nextElement();
					profileNode = (ProfileNode)node.getUserObject();
					
					// Every child counts here, including those with notifyParent false; the flag
					// only decides whether a node starts or continues a walk.
					allDeselected &= !profileNode.isSelected(); 
				}
				
				if(allDeselected){
					((ProfileNode)parent.getUserObject()).setSelected(false);
					setParentNode(parent, false);
					return;
				}
				
				((ProfileNode)parent.getUserObject()).setSelected(true);
				setParentNode(parent, true);
			}
		}


		/**
		 * Sets every descendant to value, depth first. setSelected on a JCheckBox fires no action
		 * event, so this neither re-enters actionPerformed nor notifies the owner.
		 */
		private void setChidrenNodes(DefaultMutableTreeNode parent, boolean value){
			Enumeration childern = parent.children();
			
			while(childern.hasMoreElements()){
				DefaultMutableTreeNode node = (DefaultMutableTreeNode)childern.nextElement();
				// getAllowsChildren is true for any node built with a non-null children array,
				// even one holding only nulls.
				if(node.getAllowsChildren()){
					setChidrenNodes(node, value);
				}
				
				ProfileNode pn = (ProfileNode)node.getUserObject();
				pn.setSelected(value);
			}
			
		}


		/**
		 * Replaces root with a new node set for the door's gk; the checks run in order and the
		 * first match picks the builder. Te25 and Pas values, and values no check matches, leave
		 * the root without children, and ScuDr and ScuUp share one layout.
		 */
		private void makeDeviceNodes(DoorDeviceAddress door){////// for door nodes
			root = new DefaultMutableTreeNode(new ProfileNode(ReadIni.getText(5301), "root"), true);
			
			int gk = door.getGK();
			// give address to make door nodes proper
			if(Tools.istSvp(gk)) 
				makeSvpNodes(root);
			else if(Tools.istIo(gk))
				makeIoNodes(root);
			else if(Tools.istTe25(gk))
				{ /* here do nothing */ }
			else if(Tools.istTe60(gk))
				makeTe60Nodes(root);
			else if(Tools.istTms_Msvp(gk))
				makeTmsNodes(root);
			else if(Tools.isES200(gk))
				makeEsNodes(root);			
			else if(Tools.istEd(gk))
				makeEdNodes(root); 
			else if(Tools.istScuDr(gk))
				makeScuNodes(root);
			else if(Tools.istScuUp(gk))
				makeScuNodes(root);
			else if(Tools.istScmc20(gk))
				makeScmc20Nodes(root);
			else if(Tools.istScmc80(gk))
				makeScmc80Nodes(root);
			else if(Tools.isPas(gk))
				{ /* here do nothing */ }
		}
		
		/**
		 * Adds no nodes, so a door of this kind shows only the root.
		 */
		private void makeScmc20Nodes(DefaultMutableTreeNode node){
		}
		
		// Defaults
		private void makeSvpNodes(DefaultMutableTreeNode node){
			// Each node's dbName is the column it maps to in door_rights and rights_profiles; the
			// number only selects its label text through ReadIni.
			node.add(createNode(152, "Parameter", new Object[]{
					createNode(58,"Unlock_", null),
					createNode(76,"SpecialFunctions", new Object[]{
							createNode(75,"OtherSF", null),
							createNode(404,"SwitchCmdSF", null)
					}),
					createNode(1720,"InOutModul", null),
					createNode(327,"TimerSwitch", new Object[]{
							createNode(1668,"SettingTS", null),
							createNode(345,"TimeTS", null),
							createNode(346,"TimeZonesTS", null),
							createNode(347,"HolidaysTS", null),
							createNode(1676,"VacationsTS", null),
							createNode(106,"FunctionTS", null)
					}) // TimerSwitch
			})// Parameter
			);
			// The Command group has its own column, and each child maps to one command column.
			node.add(createNode(5119, "Command", new Object[]{
					createNode(508,"ShortUnlock", null),
					createNode(510,"PermanentUnlock", null),
					createNode(534,"BoltLock", null),
					createNode(4732,"FreeSwitch", null)
			})// Command
			);
		}
		
		private void makeDefNodes(DefaultMutableTreeNode node){
		}
		
		// Defaults TE60
		private void makeTe60Nodes(DefaultMutableTreeNode node){
			// A TE60 door shows only the two TE60 columns under Parameter; makeScmc80Nodes builds
			// the same set.
			node.add(createNode(152, "Parameter", new Object[]{
					createNode(4106,"TE60_Moduls", null),
					createNode(4108,"TE60_Times", null)
			})// Parameter
			);
		}

		// Defaults SCMC80
		private void makeScmc80Nodes(DefaultMutableTreeNode node){
			node.add(createNode(152, "Parameter", new Object[]{
					createNode(4106,"TE60_Moduls", null),
					createNode(4108,"TE60_Times", null)
			})// Parameter
			);
		}
		
		// Defaults IO
		private void makeIoNodes(DefaultMutableTreeNode node){
			// Maps to the same InOutModul column as the SVP layout but with label text 112 instead
			// of 1720; the label differs, the column does not.
			node.add(createNode(152, "Parameter", new Object[]{
					createNode(112,"InOutModul", null),
					createNode(327,"TimerSwitch", new Object[]{
							createNode(1668,"SettingTS", null),
							createNode(345,"TimeTS", null),
							createNode(346,"TimeZonesTS", null),
							createNode(347,"HolidaysTS", null),
							createNode(1676,"VacationsTS", null),
							createNode(106,"FunctionTS", null)
					}) // TimerSwitch
			})// Parameter
			);
		}

		// Defaults ES
		private void makeEsNodes(DefaultMutableTreeNode node){
			// Probing is built with notifyParent false, so clicking it leaves LogFunktions
			// unchanged. Nodes nest up to three levels here, as MaintenanceS under Service under
			// Parameter.
			node.add(createNode(152, "Parameter", new Object[]{
					createNode(4666,"Unlock_", null),
					createNode(4667,"KeySwitch", null),
					createNode(4668,"LogFunktions", new Object[]{//LOG's
							createNode(false, 4602,"Probing", null)
					}),
					createNode(76,"SpecialFunctions", new Object[]{
							createNode(75,"OtherSF", null),
							createNode(404,"SwitchCmdSF", null)
					}),
					createNode(5090,"InOutModul", null),
					createNode(327,"TimerSwitch", new Object[]{
							createNode(1668,"SettingTS", null),
							createNode(346,"TimeZonesTS", null),
							createNode(347,"HolidaysTS", null),
							createNode(1676,"VacationsTS", null),
							createNode(106,"FunctionTS", null)
					}),// TimerSwitch
					createNode(348,"Service", new Object[]{
							createNode(349,"IDCardsS", null),
							createNode(1350,"MaintenanceS", new Object[]{
									createNode(4601,"TestfDrive", null), //test
									createNode(4916,"Defaults", null), //defaults
									createNode(4939,"Softreset", null) //Softreset
							}) 
					}) // Service
			})// Parameter
			);
			// This Command group also carries ZM208SF and the two TE60 columns; its ZM208SF uses
			// label text 4657, so setZM208Access removes it only if that text equals text 78.
			node.add(createNode(5119, "Command", new Object[]{
					createNode(4705,"ShortUnlock", null),
					createNode(4959,"LongUnlock", null),
					createNode(4575,"PermanentUnlock", null),
					createNode(5071,"BoltLock", null),
					createNode(4732,"FreeSwitch", null),
					createNode(4657,"ZM208SF", null),
					createNode(4937,"TE60_Moduls", null),
					createNode(4707,"TE60_Times", null)
			})// Command
			);
		}
		
		// Defaults ED
		private void makeEdNodes(DefaultMutableTreeNode node){
			// Like makeEsNodes without LogFunktions, InOutModul and OtherSF, and without ZM208SF
			// under Command.
			node.add(createNode(152, "Parameter", new Object[]{
					createNode(4666,"Unlock_", null),
					createNode(4667,"KeySwitch", null),
					createNode(76,"SpecialFunctions", new Object[]{	
							createNode(404,"SwitchCmdSF", null)
					}),
					createNode(327,"TimerSwitch", new Object[]{
							createNode(1668,"SettingTS", null),
							createNode(346,"TimeZonesTS", null),
							createNode(347,"HolidaysTS", null),
							createNode(1676,"VacationsTS", null),
							createNode(106,"FunctionTS", null)
					}),// TimerSwitch
					createNode(348,"Service", new Object[]{
							createNode(349,"IDCardsS", null),
							createNode(1350,"MaintenanceS", new Object[]{
									createNode(4601,"TestfDrive", null), 
									createNode(4916,"Defaults", null),
									createNode(4939,"Softreset", null)
							}) 
					}) // Service
			})// Parameter
			);
			node.add(createNode(5119, "Command", new Object[]{
					createNode(4705,"ShortUnlock", null),
					createNode(4959,"LongUnlock", null),
					createNode(4575,"PermanentUnlock", null),
					createNode(5071,"BoltLock", null),
					createNode(4732,"FreeSwitch", null),
					createNode(4937,"TE60_Moduls", null),
					createNode(4707,"TE60_Times", null)
			})// Command
			);
			
			
			
		}

		// Defaults TMS
		private void makeTmsNodes(DefaultMutableTreeNode node){
			// ZM208SF here uses label text 78, the text setZM208Access matches, so this node
			// disappears when ZM208Access is not enabled. FunctionTS and FunctionS share label
			// text 106 but map to different columns.
			node.add(createNode(152, "Parameter", new Object[]{
					createNode(58,"Unlock_", null),
					createNode(209,"KeySwitch", null),
					createNode(105,"SvpFunctions", new Object[]{
							createNode(452,"SvpHeadfunktions", null),
							createNode(112,"SvpIoModules", null)
					}),
					createNode(76,"SpecialFunctions", new Object[]{
							createNode(75,"OtherSF", null),
							createNode(404,"SwitchCmdSF", null),
							createNode(1947,"VolumeSF", null),
							createNode(311,"CCSoftSF", null),
							createNode(1670,"NetworkVariable", null),
							createNode(78,"ZM208SF", null)
					}),
					createNode(1720,"InOutModul", null),
					createNode(114,"LogFunktions", null),
					createNode(327,"TimerSwitch", new Object[]{
							createNode(1668,"SettingTS", null),
							createNode(345,"TimeTS", null),
							createNode(346,"TimeZonesTS", null),
							createNode(347,"HolidaysTS", null),
							createNode(1676,"VacationsTS", null),
							createNode(106,"FunctionTS", null)
					}),// TimerSwitch
					createNode(348,"Service", new Object[]{
							createNode(349,"IDCardsS", null),
							createNode(106,"FunctionS", null),
							createNode(1350,"MaintenanceS", null)
					}) // Service
			})// Parameter
			);
			node.add(createNode(5119, "Command", new Object[]{
					createNode(508,"ShortUnlock", null),
					createNode(509,"LongUnlock", null),
					createNode(510,"PermanentUnlock", null),
					createNode(534,"BoltLock", null),
					createNode(4732,"FreeSwitch", null)
			})// Command
			);
		}
		
		// Defaults SCUs
		private void makeScuNodes(DefaultMutableTreeNode node){
			// Same tree as makeTmsNodes; SCU doors and the SCU device group of the profile tree
			// use it.
			node.add(createNode(152, "Parameter", new Object[]{
					createNode(58,"Unlock_", null),
					createNode(209,"KeySwitch", null),
					createNode(105,"SvpFunctions", new Object[]{
							createNode(452,"SvpHeadfunktions", null),
							createNode(112,"SvpIoModules", null)
					}),
					createNode(76,"SpecialFunctions", new Object[]{
							createNode(75,"OtherSF", null),
							createNode(404,"SwitchCmdSF", null),
							createNode(1947,"VolumeSF", null),
							createNode(311,"CCSoftSF", null),
							createNode(1670,"NetworkVariable", null),
							createNode(78,"ZM208SF", null)
					}),
					createNode(1720,"InOutModul", null),
					createNode(114,"LogFunktions", null),
					createNode(327,"TimerSwitch", new Object[]{
							createNode(1668,"SettingTS", null),
							createNode(345,"TimeTS", null),
							createNode(346,"TimeZonesTS", null),
							createNode(347,"HolidaysTS", null),
							createNode(1676,"VacationsTS", null),
							createNode(106,"FunctionTS", null)
					}),// TimerSwitch
					createNode(348,"Service", new Object[]{
							createNode(349,"IDCardsS", null),
							createNode(106,"FunctionS", null),
							createNode(1350,"MaintenanceS", null)
					}) // Service
			})// Parameter
			);
			node.add(createNode(5119, "Command", new Object[]{
					createNode(508,"ShortUnlock", null),
					createNode(509,"LongUnlock", null),
					createNode(510,"PermanentUnlock", null),
					createNode(534,"BoltLock", null),
					createNode(4732,"FreeSwitch", null)
			})// Command
			);
		}

		// Defaults SVP4x
		private void makesvp4xNodes(DefaultMutableTreeNode node){
			// Called only for the SVP-S4x group of the profile tree; compared with the TMS layout
			// it lacks SvpIoModules, VolumeSF and ZM208SF.
			node.add(createNode(152, "Parameter", new Object[]{
					createNode(58,"Unlock_", null),
					createNode(209,"KeySwitch", null),
					createNode(105,"SvpFunctions", new Object[]{
							createNode(452,"SvpHeadfunktions", null)
					}),
					createNode(76,"SpecialFunctions", new Object[]{
							createNode(75,"OtherSF", null),
							createNode(404,"SwitchCmdSF", null),
							createNode(311,"CCSoftSF", null),
							createNode(1670,"NetworkVariable", null)
					}),
					createNode(1720,"InOutModul", null),
					createNode(114,"LogFunktions", null),
					createNode(327,"TimerSwitch", new Object[]{
							createNode(1668,"SettingTS", null),
							createNode(345,"TimeTS", null),
							createNode(346,"TimeZonesTS", null),
							createNode(347,"HolidaysTS", null),
							createNode(1676,"VacationsTS", null),
							createNode(106,"FunctionTS", null)
					}),// TimerSwitch
					createNode(348,"Service", new Object[]{
							createNode(349,"IDCardsS", null),
							createNode(106,"FunctionS", null),
							createNode(1350,"MaintenanceS", null)
					}) // Service
			})// Parameter
			);
			node.add(createNode(5119, "Command", new Object[]{
					createNode(508,"ShortUnlock", null),
					createNode(509,"LongUnlock", null),
					createNode(510,"PermanentUnlock", null),
					createNode(534,"BoltLock", null),
					createNode(4732,"FreeSwitch", null)
			})// Command
			);
			
		}

		// Defaults MSVP
		private void makeMsvpNodes(DefaultMutableTreeNode node){
			// Called for the M-SVP group of the profile tree; its nodes match makesvp4xNodes.
			node.add(createNode(152, "Parameter", new Object[]{
					createNode(58,"Unlock_", null),
					createNode(209,"KeySwitch", null),
					createNode(105,"SvpFunctions", new Object[]{
							createNode(452,"SvpHeadfunktions", null)
					}),
					createNode(76,"SpecialFunctions", new Object[]{
							createNode(75,"OtherSF", null),
							createNode(404,"SwitchCmdSF", null),
							createNode(311,"CCSoftSF", null),
							createNode(1670,"NetworkVariable", null)
					}),
					createNode(1720,"InOutModul", null),
					createNode(114,"LogFunktions", null),
					createNode(327,"TimerSwitch", new Object[]{
							createNode(1668,"SettingTS", null),
							createNode(345,"TimeTS", null),
							createNode(346,"TimeZonesTS", null),
							createNode(347,"HolidaysTS", null),
							createNode(1676,"VacationsTS", null),
							createNode(106,"FunctionTS", null)
					}),// TimerSwitch
					createNode(348,"Service", new Object[]{
							createNode(349,"IDCardsS", null),
							createNode(106,"FunctionS", null),
							createNode(1350,"MaintenanceS", null)
					}) // Service
			})// Parameter
			);
			node.add(createNode(5119, "Command", new Object[]{
					createNode(508,"ShortUnlock", null),
					createNode(509,"LongUnlock", null),
					createNode(510,"PermanentUnlock", null),
					createNode(534,"BoltLock", null),
					createNode(4732,"FreeSwitch", null)
			})// Command
			);
		}
		
		
		// profile nodes
		private void makeProfileNodes(){
			// Replaces root with the full profile tree. Nodes from createProfileNode are general
			// columns written by the general UPDATE of save(String), while the device groups below
			// are built with createNode and stored per device.
			root = new DefaultMutableTreeNode(new ProfileNode(ReadIni.getText(5301), "root"), true);

			// make menu node
			root.add(createProfileNode(485,"Menu", new Object[]{					
					createProfileNode(4733, "M_ParamPrint", null),
					createProfileNode(471,"M_DbExport", null),
					createProfileNode(472,"M_DbImport", null),
					createProfileNode(473,"M_DbMake", null),
					createProfileNode(474,"M_DbDelete", null),
					createProfileNode(475,"M_Config", new Object[]{
							createProfileNode(476,"DatabaseM_C", null),
							createProfileNode(1460,"AlertsM_C", null),
							createProfileNode(1464,"PropertiesM_C", null)
					}), //M_Config
					createProfileNode(868,"AreaMenu", new Object[]{
							createProfileNode(546,"InsertArea", null),
							createProfileNode(865,"DeleteArea", null),
							createProfileNode(811,"RenameArea", null),
							createProfileNode(1122,"Alerts", null),
							createProfileNode(1605,"SendParam", null),
							createProfileNode(1131,"HistoryQuery", null),
							createProfileNode(808,"InsertDoor", null),
							createProfileNode(537,"InsertXDoor", null)
					}), //AreaMenu
					createProfileNode(869,"DoorMenu", new Object[]{
							createProfileNode(807, "CopyDoor", null),
							createProfileNode(809, "DeleteDoor", null),
							createProfileNode(4418, "DcwQuery", null),
							createProfileNode(1131, "DoorHistoryQuery", null)
					}) //DoorMenu
			}));
			// end of menu node
			
			// make visual node
			root.add(createProfileNode(151, "Visual", new Object[]{ 
					createProfileNode(false, 1668,"PropertiesV", null),	
					createProfileNode(false, 6319, "ShowTree", null) 
			} //end of visual children			
			));// end of "Visual" node
			 
			// make Nodes after "visual" node
			root.add(createProfileNode(1632,"Initial", null));
			
			// Parameter is a single general column here; the per-device parameter columns live in
			// the device groups.
			root.add(createProfileNode(152,"Parameter", null));				
						
			////////////////////////////////////////////////////////////////////////////
			//make devises nodes 		
			DefaultMutableTreeNode geraete = createNode(5130, "dummy", new Object[1]); 
		
			// new Object[1] holds one null entry, which the factory skips, but a non-null array
			// makes the node allow children. The label is literal text, so isDeviceNode compares
			// it directly with Defines.getRightsItems(); the enclosing group, built the same way
			// from text 5130, is dummy too.
			DefaultMutableTreeNode node = createNode("TMS", "dummy", new Object[1]);
			makeTmsNodes(node);
			geraete.add(node);
			node = createNode("SCU", "dummy", new Object[1]);
			makeScuNodes(node);
			geraete.add(node);
			node = createNode("M-SVP", "dummy", new Object[1]);
			makeMsvpNodes(node);
			geraete.add(node);
			node = createNode("SVP", "dummy", new Object[1]);
			makeSvpNodes(node);
			geraete.add(node);
			node = createNode("SVP-S4x", "dummy", new Object[1]);
			makesvp4xNodes(node);
			geraete.add(node);
			node = createNode("I/O", "dummy", new Object[1]);
			makeIoNodes(node);
			geraete.add(node);
			node = createNode("TE60", "dummy", new Object[1]);
			makeTe60Nodes(node);
			geraete.add(node);
			node = createNode("ED", "dummy", new Object[1]);
			makeEdNodes(node);
			geraete.add(node);		
			node = createNode("ES", "dummy", new Object[1]);
			makeEsNodes(node);
			geraete.add(node);
			// The device groups sit between Parameter and Admin under the root.
			root.add(geraete);
			///////////////////////////////////////////////////////////////////////////
			
			root.add(createProfileNode(290,"Admin", null));
			
			// DeleteHistory does not notify History, so toggling it leaves the History box as it
			// is.
			root.add(createProfileNode(498,"History", new Object[]{
					createProfileNode(false,4115,"DeleteHistory", null)
			}));
			
			root.add(createProfileNode(1778,"Drafts", null));
		}  

		/**
		 * Factory for general profile nodes: registers the owner listener and then this tree on
		 * the box, marks it as not a device node, and adds the non-null children in order. A null
		 * children array gives a leaf that does not allow children.
		 */
		private DefaultMutableTreeNode createProfileNode(int textNumber, String dbName, Object[] childern){
			ProfileNode obj = new ProfileNode(ReadIni.getText(textNumber),dbName);
			obj.addActionListener(ownerActionListener);  // used to proceed yes/no on load method
			obj.addActionListener(this);
			obj.setDeviceNode(false);
			DefaultMutableTreeNode node = new DefaultMutableTreeNode(obj, childern != null);
			if(childern != null){
				for (int i = 0; i < childern.length; i++){
					if(childern[i] != null){
						node.add((DefaultMutableTreeNode)childern[i]);
					}
				}
				return node;
			}
			return node;
		}


		/**
		 * Like createProfileNode but keeps deviceNode at its default true, which keeps the node
		 * out of the general UPDATE of save(String); the label is ReadIni text textNumber.
		 */
		private DefaultMutableTreeNode createNode(int textNumber, String dbName, Object[] childern){
			ProfileNode obj = new ProfileNode(ReadIni.getText(textNumber),dbName);
			obj.addActionListener(ownerActionListener); 
			obj.addActionListener(this);
			DefaultMutableTreeNode node = new DefaultMutableTreeNode(obj, childern != null);
			if(childern != null){
				for (int i = 0; i < childern.length; i++){
					if(childern[i] != null){
						node.add((DefaultMutableTreeNode)childern[i]);
					}
				}
				return node;
			}
			return node;
		}
		
		/**
		 * Variant taking the label as literal text, used for the device group names.
		 */
		private DefaultMutableTreeNode createNode(String text, String dbName, Object[] childern){
			ProfileNode obj = new ProfileNode(text, dbName);
			obj.addActionListener(ownerActionListener); 
			obj.addActionListener(this);
			DefaultMutableTreeNode node = new DefaultMutableTreeNode(obj, childern != null);
			if(childern != null){
				for (int i = 0; i < childern.length; i++){
					if(childern[i] != null){
						node.add((DefaultMutableTreeNode)childern[i]);
					}
				}
				return node;
			}
			return node;
		}


		/**
		 * Variant for device nodes whose box does not start a parent recomputation when
		 * notifyParent is false.
		 */
		private DefaultMutableTreeNode createNode(boolean notifyParent, int textNumber, String dbName, Object[] childern){
			ProfileNode obj = new ProfileNode(ReadIni.getText(textNumber),dbName, notifyParent);
			obj.addActionListener(ownerActionListener);  // used to proceed yes/no on load method
			obj.addActionListener(this);
			DefaultMutableTreeNode node = new DefaultMutableTreeNode(obj, childern != null);
			if(childern != null){
				for (int i = 0; i < childern.length; i++){
					if(childern[i] != null){
						node.add((DefaultMutableTreeNode)childern[i]);
					}
				}
				return node;
			}
			return node;
		}


		/**
		 * General profile node variant with the notifyParent flag, as used by the Visual children
		 * and DeleteHistory.
		 */
		private DefaultMutableTreeNode createProfileNode(boolean notifyParent, int textNumber, String dbName, Object[] childern){
			ProfileNode obj = new ProfileNode(ReadIni.getText(textNumber),dbName, notifyParent);
			obj.addActionListener(ownerActionListener);  // used to proceed yes/no on load method
			obj.addActionListener(this);
			obj.setDeviceNode(false);
			DefaultMutableTreeNode node = new DefaultMutableTreeNode(obj, childern != null);
			if(childern != null){
				for (int i = 0; i < childern.length; i++){
					if(childern[i] != null){
						node.add((DefaultMutableTreeNode)childern[i]);
					}
				}
				return node;
			}
			return node;
		}

		/**
		 * Plain DefaultTreeModel; both the cached door models and the profile model are instances
		 * of it.
		 */
		private class DataModel extends DefaultTreeModel {
			DataModel(TreeNode node) {
				super(node);
			}
		}



		/**
		 * Draws each row as the node's own ProfileNode checkbox on a white background; selection
		 * and focus are not drawn differently.
		 */
		class MyTreeCellRenderer implements TreeCellRenderer {
			public Component getTreeCellRendererComponent(JTree tree, Object obj,
					boolean selected, boolean expanded, boolean leaf,
					int row, boolean hasFocus) {
				
				DefaultMutableTreeNode dmtn = (DefaultMutableTreeNode)obj;
				JCheckBox jCb = (JCheckBox)dmtn.getUserObject();
				jCb.setBackground(Color.white);
				return jCb;
			}

		}

		/**
		 * Makes rows editable and returns the node's own checkbox as the editor, so a click is
		 * handled by that checkbox and reaches its action listeners, this tree and the owner.
		 * Editor listeners are ignored and stopCellEditing refuses by returning false.
		 */
		class MyTreeCellEditor implements TreeCellEditor	{
			public MyTreeCellEditor() { 
				super();
			}

			public void addCellEditorListener(CellEditorListener l) {
			}
			
			public void cancelCellEditing() {
			}
		
			public Object getCellEditorValue(){
				return this;
			}
			
			/**
			 * Keyboard and other events never start editing, and neither does a double click; only
			 * a mouse event with a click count of exactly one does.
			 */
			public boolean isCellEditable(EventObject evt){
				if (evt instanceof MouseEvent) {
					MouseEvent		mevt = (MouseEvent) evt;
					if (mevt.getClickCount() == 1) {
						return true;
					}
				}
				return false;
			}

		
			public void removeCellEditorListener(CellEditorListener l){
			}
		
			public boolean shouldSelectCell(EventObject anEvent){
				return true;
			}
		
			public boolean stopCellEditing(){
				return false;
			}

		
			public Component getTreeCellEditorComponent(JTree tree,
					Object obj,
					boolean isSelected,
					boolean expanded,
					boolean leaf,
					int row){
				
				DefaultMutableTreeNode dmtn = (DefaultMutableTreeNode)obj;
				JCheckBox checkBox = (JCheckBox)dmtn.getUserObject();
				return checkBox;
			}
		}
		
		
		/**
		 * Selects and reveals whatever root holds at the call, which after a door load is that
		 * door's root.
		 */
		public void goToFirst(){
			TreePath path = new TreePath(root);
			scrollPathToVisible(path);
			TreeSelectionModel tsm = getSelectionModel();
			tsm.setSelectionPath(path);
		}
		

	}// end class ProfileTree

	/**
	 * Checkbox that is both the tree's user object and the visible row; dbName is its column, or
	 * dummy for groups and root for the root.
	 */
	private class ProfileNode extends JCheckBox {
		private String dbName;
		/**
		 * When false, toggling this box leaves its ancestors alone.
		 */
		private boolean notifyParent = true;
		/**
		 * Stays true unless a createProfileNode factory clears it; save(String) leaves true nodes
		 * out of the general UPDATE.
		 */
		private boolean deviceNode = true;

		ProfileNode(String name, String dbName) {
			super(name);
			this.dbName = dbName;
			this.setPreferredSize(new Dimension(300,25)); 
		}

		ProfileNode(String name, String dbName, boolean notifyParent) {
			super(name);
			this.dbName = dbName;
			this.setPreferredSize(new Dimension(300,25)); 
			this.notifyParent = notifyParent;
		}

		/**
		 * DefaultMutableTreeNode.toString delegates to the user object, so the labels compared by
		 * setZM208Access and isDeviceNode are this box text.
		 */
		public String toString() {
			String text = this.getText();
			return text;
		}

		public String getDbName(){
			return dbName;
		}

		public boolean isNotifyParent() {
			return notifyParent;
		}
		public void setNotifyParent(boolean notifyParent) {
			this.notifyParent = notifyParent;
		}



		public boolean isDeviceNode() {
			return deviceNode;
		}


		public void setDeviceNode(boolean deviceNode) {
			this.deviceNode = deviceNode;
		}
		
	}

}
