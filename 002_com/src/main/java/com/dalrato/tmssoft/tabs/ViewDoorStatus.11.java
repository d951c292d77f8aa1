package com.dalrato.tmssoft.tabs;
import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.CreateButton;
import com.dalrato.tmssoft.inputfield.CreateButtonListener;
import com.dalrato.tmssoft.panel.HeaderTextPanel;
import com.dalrato.tmssoft.panel.Interfaces.DescriptionInterface;
import com.dalrato.tmssoft.panel.JPanelExt;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorIndex;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.visual.DcwLeaf;
import com.dalrato.tmssoft.visual.DcwTabbedPane;
import com.dalrato.tmssoft.visual.DoorLeaf;
import com.dalrato.tmssoft.visual.DoorPanel;
import com.dalrato.tmssoft.visual.IntModulLeaf;
import com.dalrato.tmssoft.visual.InternTabbedPane;
import com.dalrato.tmssoft.visual.TabletNode;
import com.dalrato.tmssoft.visual.VisualNodeInterface;
import com.dalrato.tmssoft.visual.nodes.BereichNode;
import com.dalrato.tmssoft.visual.nodes.SluisNode;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class ViewDoorStatus extends JPanelExt implements ActionListener, ChangeListener,
		CreateButtonListener, DescriptionInterface {

	private ErrorMessage error = new ErrorMessage();
	private FastSQL sql = new FastSQL();
	private static UpdateThread updateThread;

	private JPanel statusPanel;

	public DcwTabbedPane dcwTabbedPane = null;
	public InternTabbedPane internTabbedPane = null;
	private DefaultTreeModel treeModel = new DefaultTreeModel(root);
	public JTree visualTree = new JTree(treeModel);

	private boolean updateTreeFlag = true;

	private JPanel buttonsPanel = new JPanel();
	private JPanel statusTabsPanel = new JPanel();

	private CreateButton jButtonKurzzeit = new CreateButton(541, 'K', 906, this, true);
	private CreateButton jButtonLangzeit = new CreateButton(542, 'L', 907, this, true);
	private CreateButton jButtonDauer = new CreateButton(543, 'D', 908, this, true);
	private CreateButton jButtonVerriegeln = new CreateButton(5071, 'V', 905, this, true);
	private CreateButton jButtonFrei = new CreateButton(4732, 'O', 4731, this, true);

	public HeaderTextPanel flowTitleRow = new HeaderTextPanel(500);

	DoorIndex doorIndex = new DoorIndex();
	private String currentUser;

	private static boolean makeNewTree;
	
	public UpdateEsEdThread monEsStatus = new UpdateEsEdThread(null);

	private final Statement stmtTree = FastSQL.getStatement();
	private boolean newNodeAdded = false;

	public synchronized void setButtons() {

		buttonsPanel.removeAll();

		/**
		 * Wenn das Statuspanel leer ist werden keine Buttons angezeigt
		 */
		if( statusPanel.getComponentCount() == 0 ) return;

		statusTabsPanel.add( buttonsPanel, BorderLayout.SOUTH );

		if( statusPanel.getComponent( 0 ) instanceof DoorPanel ) {
			buttonsPanel.setBackground( Defines.PANEL_BACKGROUND );
			buttonsPanel.add( jButtonKurzzeit );
			buttonsPanel.add( jButtonLangzeit );
			buttonsPanel.add( jButtonDauer );
			buttonsPanel.add( jButtonVerriegeln );
			buttonsPanel.add( jButtonFrei );
		}
		buttonsPanel.updateUI();
	}

	private void updateButtons(DoorLeaf m_doorLeaf) {

		jButtonKurzzeit.setEnabled( m_doorLeaf.getKurzzeitFlag() );
		jButtonLangzeit.setEnabled( m_doorLeaf.getLangzeitFlag() );
		jButtonDauer.setEnabled( m_doorLeaf.getDauerFlag() );
		jButtonVerriegeln.setEnabled( m_doorLeaf.getVerriegelnFlag() );
		jButtonFrei.setEnabled( m_doorLeaf.getFreeFlag() );

		jButtonKurzzeit.setText( m_doorLeaf.getPanelParam( "TEXTBUTTON1" ) );
		jButtonLangzeit.setText( m_doorLeaf.getPanelParam( "TEXTBUTTON2" ) );
		jButtonDauer.setText( m_doorLeaf.getPanelParam( "TEXTBUTTON3" ) );
		jButtonVerriegeln.setText( m_doorLeaf.getPanelParam( "TEXTBUTTON4" ) );

		jButtonFrei.setText( m_doorLeaf.getFreiName() );

	}

	private void setType(DoorLeaf doorLeaf, DefaultMutableTreeNode node) {

		// 10 means no status is available, 1 means alert, 4 means history is on, and 9 means
		// status without alert or history. Lower numbers take precedence when the type is passed
		// up the tree.
		int type = 10;
		if( doorLeaf.isStatusAvailable() ) {
			if(doorLeaf.isAlert()) {
				type = 1;
			} else if(doorLeaf.isHistoryOn()) {
				type = 4;
			} else {
				type = 9;
			}
		}

		// The flag is OR-ed, so a node whose type did not change never clears an update that
		// another node already requested.
		updateTreeFlag |= doorLeaf.updateType( type );

		TreeNode[] path = node.getPath();
		int i = path.length - 1;

		// Walks from the changed leaf up towards the root so each ancestor takes its type from its
		// children. The loop stops before index 0, so the root itself is never passed in. A path
		// of length 1 (the node is the root) still runs once with i = 0.
		do {
			setTypeFromChild( path[i] );
		} while( --i > 0 );

	}
	
	
	private void setTypeFromChild( TreeNode node ) {
		
		int parentType = 10;
		int type = getNodeType( node );
		DefaultMutableTreeNode parent = (DefaultMutableTreeNode)node.getParent();
		if( parent == null )
			return;
		
		if( ( parentType = getNodeType( parent )) < 0 )
			return;
		
		DefaultMutableTreeNode firstChild = (DefaultMutableTreeNode) parent.getFirstChild();
		// The first child always overwrites the parent's type, and later children only lower it.
		// The lowest type among the children therefore wins: with children of type 9, 1 and 4, the
		// parent ends at 1.
		if( firstChild != null &&  firstChild.equals( (DefaultMutableTreeNode)node ) )
			setNodeType( parent, type );
		else if ( type < parentType )
			setNodeType( parent, type );
	}
	
	
	private int getNodeType( TreeNode node ) {
		
		int type = -1;
		Object obj = ((DefaultMutableTreeNode)node).getUserObject();
		VisualNodeInterface vni = (VisualNodeInterface)obj;
		type = vni.getType();
		
		return type;
	}
	private void setNodeType( TreeNode node, int type ) {
		
		Object obj = ((DefaultMutableTreeNode)node).getUserObject();
		VisualNodeInterface vni = (VisualNodeInterface) obj;
		vni.setType( type );

	}


	@Override
	public void stateChanged(ChangeEvent e) {

		JTabbedPane tp = (JTabbedPane) e.getSource();


		// Polling runs only while this panel is the selected tab. Any other selection, or no
		// selection (-1), stops both update threads.
		if( tp.getSelectedIndex() >= 0 && tp.getComponent( tp.getSelectedIndex() ) instanceof ViewDoorStatus ) {

			// The user strings are compared by reference, not by content. The cached tree is kept
			// only for the identical String object; any other object, or a pending makeNewTree,
			// leads to a full rebuild.
			if( currentUser == DoorIndex.getSelectedUser() && !makeNewTree) {
				cleanupTree();
			}
			else {
				makeNewTree();
				currentUser = DoorIndex.getSelectedUser();
			}

			viewLeafs();

			// The fetch parameter is set before the threads are started, so the first poll already
			// runs with it.
			setFetchStatusParameter( true );
			updateThread.startUpdate();
			monEsStatus.startUpdate();

		}
		else {
			updateThread.stopUpdate();
			monEsStatus.stopUpdate();
		}

	}

	public static void startUpdateStatus() {

		if( updateThread != null )
			updateThread.startUpdate();
	}

	public static void stopUpdateStatus() {

		if( updateThread != null )
			updateThread.stopUpdate();
	}

	public void startUpdateDoorPositionStatus() {
		if( monEsStatus != null )
			monEsStatus.startUpdate();
	}

	public void stopUpdateDoorPositionStatus() {

		if( monEsStatus != null )
			monEsStatus.stopUpdate();
	}

	public class ListenerMyTreeModel implements TreeModelListener {

		@Override
		public void treeNodesChanged(TreeModelEvent e) {

			DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.getTreePath().getLastPathComponent();

			// Wurde selected Node geändert?
			// Label entsprechend auffrischen
			try {
				// getChildIndices() returns null for an event on the root. That case lands in the
				// catch below, and the label then shows the node from the event path itself.
				int index = e.getChildIndices()[0];
				node = (DefaultMutableTreeNode) ( node.getChildAt( index ) );
			}
			catch( NullPointerException ex ) {
				error.setError( ex, false );
			}

			flowTitleRow.setText( "<html>" + ReadIni.getText( 500 ) + ": " + "<font color = \"#0000FF\">"
					+ node.getUserObject().toString() + "</font></html>" );

			// Hier wird nun der Pfad zum Knoten nach der DB geschrieben
			Statement stmt = FastSQL.getStatement();
			try {

				// Every DoorLeaf below the changed node is queued into one batch, because renaming
				// an inner node changes the stored path of every descendant.
				Enumeration<?> enumeration = node.depthFirstEnumeration();

				while( enumeration.hasMoreElements() ) {

					node = (DefaultMutableTreeNode) enumeration.nextElement();

					if( node != null && node.getUserObject() instanceof DoorLeaf ) {

						DoorLeaf doorLeaf = (DoorLeaf) node.getUserObject();

						String address = Integer.toString( doorLeaf.getAddress() );
						// Path and user are put into the SQL literal, so single quotes are doubled
						// first. For example, O'Neil is stored as O''Neil.
						String path = escapeSql( getPathFromNode( node ) );
						String user = escapeSql( DoorIndex.getSelectedUser() );

						StringBuffer sB = new StringBuffer( "" );
						sB.append( " UPDATE Visual " );
						sB.append( " SET Path = '" + path + "'" );
						sB.append( " WHERE Adresse = " + address );
						sB.append( " AND User = '" + user + "'" );

						sql.addBatch( stmt, sB.toString() );

					}

				}

				sql.executeSQL( stmt );
			}
			catch( Exception ex ) {
				error.setError( ex, false );
			}

			// The statement is released after the batch whether or not the batch failed, because
			// the exception is caught above.
			FastSQL.releaseStatement( stmt );

			visualTree.setInvokesStopCellEditing( true );
			visualTree.setEditable( false );

		}

		@Override
		public void treeNodesInserted(TreeModelEvent e) {
			
			newNodeAdded = true;
		}
		
		@Override
		public void treeNodesRemoved(TreeModelEvent e) {
			
			newNodeAdded = true;
		}

		@Override
		public void treeStructureChanged(TreeModelEvent e) {
			
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.getTreePath().getLastPathComponent();
			int index = 0;

		}
		
		public void updateChildIndex2Db( DefaultMutableTreeNode node ) throws SQLException {

			DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode)node.getParent();
			int childIndex = parentNode.getIndex( node );

			updateTe60InTableau( node, parentNode, childIndex);
		}
		
		private void updateTreeIndex2Db(DefaultMutableTreeNode node, int treeIndex ) throws SQLException {

			// REPLACE inserts the row or overwrites an existing one with the same key. Notify is
			// written again on every call, and Zeit and Alarmart are reset to 0.
			String query = "Replace INTO Visual(Adresse,Path,Notify,Zeit,Alarmart, TreeIndex, user) VALUES(%d, '%s', %d, 0, 0, %d, '%s')";
			
			if( node.getUserObject() instanceof DoorLeaf ) {

				DoorLeaf doorLeaf = (DoorLeaf)node.getUserObject();
				DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode)node.getParent();
				if( isScmc20( parentNode ) || isDcwScmc80( parentNode ) )
				{
					int stop = 0;
				}
				
				else {
					int adresse = doorLeaf.getAddress();
					String strPath = escapeSql( getPathFromNode( node ) );
					String user = escapeSql( DoorIndex.getSelectedUser() );
					
					// String.format overwrites the query template. Each call of this method
					// formats the template only once.
					query = String.format( query, adresse, strPath, doorLeaf.getNotify(), treeIndex, user );
					sql.executeUpdate( stmtTree, query );
					
					DbTool.updateVisualNotify(doorLeaf.getNotify(), doorLeaf.getAddress(), stmtTree);
				}
			} 
			
			else if( node.getUserObject() instanceof TabletNode ) {
				
				VisualNodeInterface vni = (VisualNodeInterface)node.getUserObject();
				
				int adresse = vni.getModulAddress();
				// Unlike door leaves, a tablet's stored path also ends with its own name and a
				// trailing '/'.
				String strPath = escapeSql( getPathFromNode( node ) + node.toString() + "/" );
				String user = escapeSql( DoorIndex.getSelectedUser() );
				int notify = 0;
				query = String.format( query, adresse, strPath, notify, treeIndex, user );

				FastSQL.executeUpdate( query );
			}
		}

		/**
		 * Verdoppelt Hochkommas, damit der Text sicher in ein SQL-Literal eingesetzt werden kann.
		 */
		private String escapeSql( String text ) {

			return text == null ? null : text.replace( "'", "''" );
		}
		
		/**
		 * Setzt in Tabelle VISUAL integer für Reihenfolge (TreeIndex)
		 */
		public void updateTreeIndex() {
			
			// b counts every node in preorder, including nodes that are not stored. TreeIndex
			// values can therefore have gaps, but they keep the order of the tree.
			int b = 0;
			DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode)treeModel.getRoot();

			Enumeration<TreeNode> alle = rootNode.preorderEnumeration();
			try {
				while( alle.hasMoreElements() ) {

					DefaultMutableTreeNode n = (DefaultMutableTreeNode) alle.nextElement();
					b++;
					DefaultMutableTreeNode nParent = (DefaultMutableTreeNode) n.getParent();
					if( isTe6080( nParent ) ) 
					{
						updateChildIndex2Db( n );
					}
					
					else if( isTe6080( n ) && isTe25( nParent ) ) 
					{
						updateTe25InTableau( n, (DefaultMutableTreeNode) n.getParent() );
					}
					
					else if( n.getUserObject() instanceof DcwLeaf || n.getUserObject() instanceof IntModulLeaf )  {
						// DcwLeaf und IntModulLeaf werden nicht gespeichert
					}
					
					else
						updateTreeIndex2Db(  n, b );	
				}
			}
			catch( SQLException e ) {

				// The first SQLException stops the whole walk. The nodes after it keep their old
				// TreeIndex until the next call.
				FastSQL.testDatabaseLost( e );
				e.printStackTrace();
			}
			
			// The change flag is cleared even after an SQL error, so a failed save is not retried
			// automatically.
			newNodeAdded = false;
			
		}
	}

	/**
	 * Baum wurde angeklickt
	 * 
	 * @param event
	 */
	public void setDoorIndex(TreeSelectionEvent event) {

		TreePath treePath = event.getNewLeadSelectionPath();

		if( treePath == null )
			return;

		Object obj = treePath.getLastPathComponent();
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) obj;

		if( node.getUserObject() instanceof DoorLeaf ) {
			DoorLeaf doorLeaf = (DoorLeaf) node.getUserObject();
			DoorIndex.setDoorName( doorLeaf.getName() );

			int address = doorLeaf.getAddress();

			// The door index is the number of Parameter rows with a smaller address. For addresses
			// 3, 7 and 12, door 12 gets index 2.
			String query = "SELECT COUNT(ADRESSE) FROM Parameter WHERE ADRESSE <" + address;

			Statement stmt = FastSQL.getStatement();
			ResultSet rs;
			int index = 0;
			try {
				rs = sql.getResultSet( stmt, query );
				if( rs.next() ) {
					index = rs.getInt( 1 );
					if( index >= 0 )
						doorIndex.setDoorIndex( index );
				}
			}
			catch( Exception excep ) {

				error.setError( excep, false );
			}
			FastSQL.releaseStatement( stmt );
		}
	}

	private class MyRenderer extends DefaultTreeCellRenderer {

		private ImageIcon alarmIcon;
		private ImageIcon notifyIcon;
		private ImageIcon normalIcon;
		private ImageIcon noactivIcon;
		private ImageIcon historyIcon;

		public MyRenderer() {
		}

		@Override
		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded,
				boolean leaf, int row, boolean hasFocus) {

			super.getTreeCellRendererComponent( tree, value, sel, expanded, leaf, row, hasFocus );
			
			Object obj = ((DefaultMutableTreeNode)value).getUserObject();
			
			if( obj instanceof VisualNodeInterface ) {
				
				VisualNodeInterface vni = (VisualNodeInterface)obj;
				
				String toolTip = null;
				vni.makeTreeToolTip();
				toolTip = vni.getTreeToolTip();
				setToolTipText( toolTip );
				setIcon( vni.getNodeIcon() );		
			}
			
			else {
				int i=0;
			}
	
			return this;
		}

		protected int getNodeType(Object value) {
			int type = 10;
			Object obj = ((DefaultMutableTreeNode)value).getUserObject();

			if( obj instanceof DoorLeaf )
				type = ((DoorLeaf)obj).getType();
			
			else if( obj instanceof BereichNode ) {
				type = ((BereichNode)obj).getType();
			}

			return type;
		}

	}

	/**
	 * Editor für Knotennamen: bei Bereich- und Sluis-Knoten werden Kommas durch '_' ersetzt
	 */

	private class MyTreeCellEditor extends DefaultTreeCellEditor {

		public MyTreeCellEditor(JTree tree, DefaultTreeCellRenderer renderer) {

			super(tree, renderer);

		}

		public MyTreeCellEditor(JTree tree, DefaultTreeCellRenderer renderer, TreeCellEditor editor) {

			super(tree, renderer, editor);
		}

		@Override
		public Object getCellEditorValue() {
			
			Object obj = null;
			DefaultMutableTreeNode node = null;

			// lastPath is set by DefaultTreeCellEditor when editing starts. This method returns
			// the user object instead of the text, so the node keeps its object and gets no String
			// in its place.
			String editorText = (String) super.getCellEditorValue();

			TreePath path = lastPath;
			if( path.getLastPathComponent() instanceof DefaultMutableTreeNode ) {
				node = (DefaultMutableTreeNode) path.getLastPathComponent();

				obj = node.getUserObject();
				// Only area and lock node names have their commas replaced with '_'. Other nodes
				// keep their object unchanged, and the edited text is dropped.
				if( obj instanceof BereichNode ||
						obj instanceof SluisNode ) {
					((VisualNodeInterface)obj).setName( editorText.replaceAll( ",", "_" ));
				}
			}

			return obj;
		}

	}

	private class UpdateThread extends Thread {

		/**
		 * m_run pauses and resumes polling. m_ende keeps the loop alive, and once it is cleared
		 * the thread ends and releases its statement. Both are plain fields that are written from
		 * other threads.
		 */
		private boolean m_run;
		private boolean m_ende = true;
		private Statement stmt;

		public UpdateThread() {

			m_run = false;
			setName("TreeUpdateThread");
			setPriority( Thread.NORM_PRIORITY );
			
			try {
				stmt = FastSQL.getStatement();
			}
			catch(Exception e) {

				error.setError( e, true );
			}
			
			// The thread starts inside its constructor. Polling stays idle until startUpdate()
			// sets m_run.
			start();
		}

		public void goSomeSleep(int time) {

			try {
				// wait() needs the monitor of this thread object. Called without holding it, it
				// throws IllegalMonitorStateException, which the catch below reports.
				wait( time );
			}
			catch(Exception e) {

				error.setError( e, false );
			}
		}

		@Override
		public void run() {
			
			do {
				try {
					if( m_run ) {
						updateDoorViewStatusII(stmt);
						// While active it polls every 200 ms. When paused it checks the flag only
						// every 500 ms.
						sleep( 200 );
					}
					else
						sleep( 500 );
				}
				catch( SQLException e ) {
					watchSQLException( e );
				}

				catch( Exception e ) {

					watchException(e);
				}
			}
			while( m_ende );

			{
				FastSQL.releaseStatement( stmt );
			}
		}

		private void watchException(Exception e) {

			try {
				// The 5 s pause keeps a recurring error from flooding the error log every 200 ms.
				sleep( 5000 );
			}
			catch( Exception e1 ) {}

			ErrorMessage error = new ErrorMessage();
			error.setError( e, false );

		}

		private void watchSQLException(SQLException e) {

			ErrorMessage error = new ErrorMessage();

			// Only a lost connection gets a new statement, after a 5 s pause. Other SQL errors are
			// only reported, and the old statement is kept.
			if( FastSQL.testDatabaseLost( e ) ) {

				try {
					sleep( 5000 );
				}
				catch( Exception e1 ) {}

				stmt = FastSQL.getStatement();

				error.setError( "UpdateThread(): " + ReadIni.getText( 1512 ), false );
				error.setError( e, false );
			}
			else
				error.setError( e, false );

		}

		public void startUpdate() {

			m_run = true;
		}

		public void stopUpdate() {

			m_run = false;
		}

		public void endeUpdate() {

			m_ende = false;
		}

	}

	private class ListenerTestButton implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent event) {


		}

	}

	@SuppressWarnings("unused")
	private class UpdateDcwThread extends Thread {

		private boolean m_run;
		private boolean m_ende = true;
		private Statement stmt;
		private int time = 1000;

		public UpdateDcwThread() {

			m_run = false;
			setName("UpdateDcwThread");
			setPriority( Thread.NORM_PRIORITY );
			
			try {
				stmt = FastSQL.getStatement();
			}
			
			catch(Exception e) {
				error.setError( e, true );
			}

			start();
		}

		public void goSomeSleep(int time) {

			try {
				wait( time );
			}
			catch(Exception e) {

				error.setError( e, false );
			}
		}

		@Override
		public void run() {

			do {
				try {
					if( m_run ) {
						DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) visualTree
								.getLastSelectedPathComponent();

						if( selectedNode != null ) {

							if( selectedNode.getUserObject() instanceof DcwLeaf ) {

								DcwLeaf dcwLeaf = (DcwLeaf) selectedNode.getUserObject();
								// The selected leaf is updated only when its door has polling
								// turned on and is ready for it.
								if(dcwLeaf.getDoorLeaf().isDcwPollingFlag() && dcwLeaf.getDoorLeaf().isDcwPollingReady()) {
									dcwTabbedPane.update4Tlg( dcwLeaf );
								}
							} 
							
							else if( selectedNode.getUserObject() instanceof IntModulLeaf ) {

								IntModulLeaf dcwLeaf = (IntModulLeaf) selectedNode.getUserObject();
								if(dcwLeaf.getDoorLeaf().isDcwPollingFlag() && dcwLeaf.getDoorLeaf().isDcwPollingReady()) {
									internTabbedPane.update( dcwLeaf );
								}
							}
						}

						sleep( time );
					}
					else
						sleep( 5000 );
				}
				catch( Exception e ) {

					watchException(e);
				}
			}
			while( m_ende );

			{
				FastSQL.releaseStatement( stmt );
			}
		}

		private void watchException(Exception e) {

			try {
				sleep( 5000 );
			}
			catch( Exception e1 ) {}

			ErrorMessage error = new ErrorMessage();
			error.setError( e, false );

		}

		public void startUpdate() {

			m_run = true;
		}

		public void stopUpdate() {

			m_run = false;
		}

		public void endeUpdate() {

			m_ende = false;
		}

		public void setTime(int time) {

			// The value is given in seconds and stored in milliseconds: 2 becomes 2000.
			this.time = time * 1000; // sec
		}

	}

}
