/*
 * Builds the communication tab: a tree of PC gateways on the left and, on the right, a panel
 * chosen by the type ID of the selected tree node. A 333 ms timer re-reads the Communication table
 * into the tree and refreshes each gateway's status. The tree's selection listener keeps
 * selectedGateway, which the inner panels read, in step with the tree. The inner panels edit
 * gateway settings, list doors and LAN, LON and GSM modules from the database, and start worker
 * threads that report back through actionPerformed. The split pane is built on the first
 * stateChanged call that shows this tab, and every view switch goes through setView.
 */
package com.dalrato.tmssoft.tabs;
import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.panel.HeaderTextPanel;
import com.dalrato.tmssoft.panel.dialogs.NetIdInterface;
import com.dalrato.tmssoft.thread.TmsTimer;
import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.visual.TmsGateway;
import com.dalrato.tmssoft.visual.interfaces.NodeInterface;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.ToolTipManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import com.dalrato.tmssoft.inputfield.PropNumberField;
import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.panel.HorizontalPanel;
import com.dalrato.tmssoft.panel.JPanelExt;
import com.dalrato.tmssoft.panel.RadioBGroupPanel;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.thread.T_P_G_Command;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import com.dalrato.tmssoft.inputfield.PropOnField;
import com.dalrato.tmssoft.inputfield.PropTextField;
import com.dalrato.tmssoft.inputfield.interfaces.InputComponentsInterface;
import com.dalrato.tmssoft.inputfield.interfaces.RadioInterface;
import com.dalrato.tmssoft.panel.dialogs.ServicePassword;
import com.dalrato.tmssoft.thread.T_P_G_Restart;
import com.dalrato.tmssoft.tool.EventListnerExt;
import java.awt.Font;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.JCheckBox;
import javax.swing.JRadioButton;
import com.dalrato.tmssoft.tool.CommunicationParam;
import com.dalrato.tmssoft.tool.TitleImage;
import com.dalrato.tmssoft.dataModel.AllDevices;
import com.dalrato.tmssoft.inputfield.interfaces.LabelInterface;
import com.dalrato.tmssoft.inputfield.interfaces.TableInterface;
import com.dalrato.tmssoft.layout.data.DoorTable;
import com.dalrato.tmssoft.panel.JLabelBlack;
import com.dalrato.tmssoft.panel.JScrollPaneExt;
import com.dalrato.tmssoft.panel.dialogs.AddMoreDoors;
import com.dalrato.tmssoft.panel.dialogs.SearchLonLanDialogProperties;
import com.dalrato.tmssoft.thread.TMSClientSocket;
import com.dalrato.tmssoft.thread.ThreadDelNetDoor;
import com.dalrato.tmssoft.thread.ThreadNewDoor;
import com.dalrato.tmssoft.thread.ThreadSearchDevices;
import com.dalrato.tmssoft.thread.ThreadTelegramC;
import com.dalrato.tmssoft.thread.ThreadTouchDB;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Vector;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import com.dalrato.tmssoft.error.Message;
import com.dalrato.tmssoft.inputfield.NonCommaTextField;
import com.dalrato.tmssoft.panel.Interfaces.DevicePanel;
import com.dalrato.tmssoft.panel.dialogs.AddLonId;
import com.dalrato.tmssoft.panel.dialogs.AssignDoorDialog;
import com.dalrato.tmssoft.panel.dialogs.PropertiesDialog;
import com.dalrato.tmssoft.thread.ThreadDelLONDoorII;
import com.dalrato.tmssoft.thread.ThreadSearchLonIDsII;
import java.awt.AWTEvent;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import com.dalrato.tmssoft.dataModel.AllTpg;
import com.dalrato.tmssoft.dataModel.TmsPcGatParam;
import com.dalrato.tmssoft.panel.dialogs.SendBox;
import com.dalrato.tmssoft.thread.ThreadAssigneNewNetDoor;
import com.dalrato.tmssoft.thread.ThreadSearchLonIDs;
import com.dalrato.tmssoft.tool.TelegramContainer;
import com.dalrato.tmssoft.inputfield.interfaces.AssignedInterface;
import com.dalrato.tmssoft.panel.dialogs.AddXport;
import com.dalrato.tmssoft.panel.dialogs.IpAssignDialog;
import com.dalrato.tmssoft.panel.dialogs.IpParamAssign;
import com.dalrato.tmssoft.panel.dialogs.SearchXportDialog;
import com.dalrato.tmssoft.thread.ThreadSearchXPorts;
import com.dalrato.tmssoft.tool.TableSorter;
import java.awt.Color;
import javax.swing.UIManager;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import com.dalrato.tmssoft.thread.ThreadDelLANDoor;
import com.dalrato.tmssoft.thread.ThreadUpdateXports;
import java.util.Objects;
import com.dalrato.tmssoft.panel.dialogs.AddGsmId;
import com.dalrato.tmssoft.thread.ThreadDelGsmDoor;

/**
 * Expects stateChanged events from a JTabbedPane, so the split pane is built lazily when this tab
 * first becomes visible; its own ActionListener method does nothing.
 */
public class ViewCommunication extends JPanel implements ChangeListener , ActionListener  {
	
	/**
	 * Same panel, table and listeners as XportsPanel; only the captions of the three protected
	 * buttons are replaced with other text numbers, so any behavior change made in XportsPanel
	 * also applies here.
	 */
	public class EmuPanel  extends XportsPanel  implements NetIdInterface, ActionListener {
		
		public EmuPanel() {
			super();
			searchButton.setText(6569); 
			addXportButton.setText(6570); 
			updateXportsButton.setText(6571);
		} 
		
	}
 
	/**
	 * Type ID of the node last passed to setView; -1 until the first selection reaches setView.
	 */
	private int viewID = -1;
	private JSplitPane jSplitPane = null;
	/**
	 * Created once by makeGatewayTree and kept for the life of the panel, so tree nodes and their
	 * TmsGateway objects persist across view switches and returns to the tab.
	 */
	private GatewaysTree gatewaysTree = null;
	/**
	 * The component currently shown on the right side of jSplitPane; addToView removes it and
	 * installs the next panel in its place.
	 */
	private JPanel view = null;
	@SuppressWarnings("unused")
	private JScrollPane viewScrollPane = null;
	/**
	 * Gateway that the shown panel works on. setSelectedGateway sets it from the tree selection;
	 * it is null when the root or a node outside any gateway subtree is selected, and the inner
	 * panels that build SQL from its computer name need it non-null.
	 */
	private TmsGateway selectedGateway = null;
	@SuppressWarnings("unused")
	private ViewCommunication viewCommunication = null;
	/**
	 * Each panel field is created on first use by its view method and then reused, so its table
	 * data, dialogs and listeners persist while the user moves between nodes.
	 */
	private XportsPanel xportsPanel  = null;
 	private Rs232Panel rs232Panel = null;
	private EmuPanel emuPanel = null;
	private GsmPanel gsmPanel = null;
	private LonPanel lonPanel = null;
	private PropertiesPanel propertiesPanel = null;
	private PropertiesComPanel propertiesComPanel = null;
	/**
	 * Static, so it is shared by every ViewCommunication instance; Rs232Panel also hands it to
	 * AddMoreDoors as the dialog's owner panel.
	 */
	public static SystemPanel systemPanel = null;
	public GatewayPanel gatewayPanel = null;
	private MonitorPanel monitorPanel = null;
	/**
	 * Ticks every 333 ms and calls GatewaysTree.updateTree, which re-queries the gateway list and
	 * each gateway's status; it is started in the constructor and nothing in this class stops it.
	 */
	public TmsTimer monGatewaysTree = new TmsTimer(333, new MonStatusListener(), "Timer gatewaysTree");
	/**
	 * Drives the monitor text area roughly every 330 ms; MonitorListener stops it for the duration
	 * of each refresh, and MonitorPanel starts and stops it as its view is shown, hidden or paused
	 * by the user.
	 */
	public TmsTimer monitorTimer = new TmsTimer(330, new MonitorListener(), "Timer Monitor");

	@SuppressWarnings("unused")
	private String nameFilter = "<DEVICE>_<ADDRESS>_<LIZENZ>";
	/**
	 * Group name used by the search dialogs; LonPanel and XportsPanel both read and overwrite it,
	 * so the last confirmed dialog sets it for every panel of this instance.
	 */
	@SuppressWarnings("unused")
	private String groupName = "new Device";
	/**
	 * Set from the LAN search dialog's onlyKnownIP choice through XportsPanel.setOnlyKnows and
	 * read back by getOnlyKnows.
	 */
	@SuppressWarnings("unused")
	private boolean onlyKnows = true;
	
	
	/**
	 * Builds only the gateway tree and starts its refresh timer; the visible split pane is created
	 * later in stateChanged. idNummer becomes the component name.
	 */
	public ViewCommunication(JFrame jFrame, int idNummer) {
		super(new BorderLayout());
		setName(String.valueOf(idNummer));
		this.viewCommunication = this;

        // The local gateway process is started only when DbTool reports it should run and the ini
        // entry Autostart equals 1, ignoring case; isTmsPcGatToStart is checked first, so the ini
        // entry is read only when it returns true.
        if (DbTool.isTmsPcGatToStart() &&
        		 ReadIni.getEntryIni("Autostart").equalsIgnoreCase("1")) {
       		   Tools.startTmsPcGateway();
        }
		
		makeGatewayTree();
		
		// Starting the timer here lets the tree fill from the database before the tab is first
		// shown.
		monGatewaysTree.startTimer();
		// The dismiss delay is set on the shared ToolTipManager, so it changes tooltip timing for
		// every component in the application, not only for this tab.
		ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
	}
 
	// Waits for the PC gateway to start; restarts it once and reports an error if it still does not come up.
	private class StartThread extends Thread { 

		/**
		 * Countdown of 100 ms polls. In the first loop it starts at 30, so the restart branch runs
		 * after 31 failed checks, about 3.1 s; it is then reused as the 4000 ms pause and, without
		 * being reset, as the count for the second wait loop.
		 */
		int time = 30;
		int totalTime = 0;
		int sleepTime = 100;

		public void run() {
			while(!(DbTool.isTmsPcGatStarted())) {   
		   		try { sleep(sleepTime); } catch (InterruptedException e) { e.printStackTrace(); }
		   		time--;  
		   		if(time < 0) {
		   		    Tools.stopTmsPcGateway();
		   		    // Worked numbers for the second phase: 4000 ms of sleep after stopping, then
		   		    // up to 4001 checks 100 ms apart, about 400 s, before error 4060 is raised.
		   		    time = 4000;
		   			try {sleep(time);} catch (InterruptedException e) { e.printStackTrace(); } 
		   			Tools.startTmsPcGateway();
		   			do
		   			{
		   			  // Returning here ends the thread without a message once the restarted
		   			  // gateway reports started; only the timeout path below reports an error.
		   			  if(DbTool.isTmsPcGatStarted()) { return; }
		   			  try {sleep(sleepTime);} catch (InterruptedException e) {e.printStackTrace(); }
		   			  time--; 
		   			} while (time >= 0);

	   				ErrorMessage error = new ErrorMessage();
	   				error.setError(4060, true );
	   				return;
		   		}
		   	}
		}     
		
	} 
	
	/**
	 * Stops the timer before the database read and restarts it only when updateTextArea returns
	 * true, so a failed read leaves the monitor halted until startUpdate or the stop button starts
	 * it again.
	 */
	class MonitorListener implements ActionListener {
	   	public void actionPerformed(ActionEvent e) {
	   		monitorTimer.stopTimer();
	   	    if (monitorPanel.updateTextArea()) {
	   	    	monitorTimer.startTimer();
	   	    }
	  	}
	}
	
	/**
	 * Required by the ActionListener interface; it does nothing.
	 */
	public void actionPerformed(ActionEvent e) {

	}

	/**
	 * Timer callback; each tick refreshes the tree from the database and the status of every known
	 * gateway, so its cost grows with the number of gateways.
	 */
	class MonStatusListener implements ActionListener {
	   	public void actionPerformed(ActionEvent e) {
	   		
	   		if (gatewaysTree != null ) { gatewaysTree.updateTree(); }

	  	}
	}

	/**
	 * On the first event that shows this tab jSplitPane is still null, so the header and split
	 * pane are built; the node selection made inside createCenterPanel then fires the selection
	 * listener, which opens the system view. Later returns to the tab re-run setView for the
	 * remembered node so its panel restarts polling. Switching to another tab stops only the
	 * monitor, and only while it is docked in this panel.
	 */
	public void stateChanged(ChangeEvent e) {
		JTabbedPane tp = (JTabbedPane)e.getSource();
 		
		// getSelectedIndex is -1 when no tab is selected, so it is checked before indexing; the
		// instanceof test ensures the newly shown component is this panel.
		if (tp.getSelectedIndex() >= 0 && (tp.getComponent(tp.getSelectedIndex()) instanceof ViewCommunication)) {
			if (jSplitPane == null) {
				add(new HeaderTextPanel(1632), BorderLayout.NORTH);
				add(createCenterPanel(), BorderLayout.CENTER );
			} else { 
				makeGatewayTree(); 
				 			 
				// selectedNode starts as the root, whose TmsNode has ID 0, so the system view is
				// shown if nothing else was selected. Every node's user object must implement
				// NodeInterface, or this cast fails.
				int id = ((NodeInterface)gatewaysTree.selectedNode.getUserObject()).getID();
				setView(id);

			}
		} else { 
			if (monitorPanel != null && !monitorPanel.isFrameView() ) {
	   			monitorPanel.stopUpdate();
			}
		}
	}		

	/**
	 * Stops polling of the gateway, system and docked monitor panels before switching, so only the
	 * panel being shown restarts its updates. Mapping of node IDs: 0 system, 1 LAN modules, 2
	 * gateway doors, 3 LON, 4 RS232, 5 gateway switches, 6 monitor, 13 GSM, 14 emulator, and 7 to
	 * 12 and 15 the per-driver properties panel, which receives the ID to pick its driver. Unknown
	 * IDs leave the current panel in place.
	 */
	private void setView(int viewID) {
		this.viewID = viewID;
		
		if (gatewayPanel != null ) {
			gatewayPanel.stopUpdate();
		}

		if (systemPanel != null ) {
			systemPanel.stopUpdate();
		}
		
		// A monitor moved into its own frame keeps updating, because isFrameView returns true
		// while it is detached.
		if (monitorPanel != null && !monitorPanel.isFrameView() ) {
			monitorPanel.stopUpdate();
		} 
 		
		switch(viewID) {
			case 0 : systemView(); break;
			case 1 : lanView(); break;
			case 2 : gatewayView(); break;
			case 3 : lonView(); break;
			case 4 : rs232View(); break;
			case 5 : propertiesComView(); break;
			case 6 : monitorView(); break;
			case 7 : 
			case 8 : 
			case 9 : 
			case 10 : 
			case 11 : 
			case 12 : 
			case 15 : propertiesView(viewID); break;
			case 13 : gsmView(); break;
			case 14 : emuView(); break;
			default : break;
		}		
		
	}



	/**
	 * Must run after makeGatewayTree, since it reads the tree. goToSelectedNode selects the root,
	 * and the selection listener that fires then sets selectedGateway and calls setView, so
	 * jSplitPane has to be assigned before that call, as it is here.
	 */
	private JSplitPane createCenterPanel() { 

		view = new JPanel(new FlowLayout (FlowLayout.LEFT,5,5));
		view.setBackground(Defines.PANEL_BACKGROUND);
		
		JScrollPane gatewaysScrollPane = new JScrollPane();

		jSplitPane = new JSplitPane();
  		// getFirstGateway returns a gateway only when the root's first child holds one; the
  		// selection made by goToSelectedNode then sets selectedGateway again from the selected
  		// node.
  		selectedGateway = gatewaysTree.getFirstGateway();

		gatewaysScrollPane.getViewport().setView(gatewaysTree.getTree());
		gatewaysTree.goToSelectedNode();
		
		// The 200 px minimum width together with the divider at 200 keeps the tree column visible
		// when the right panel is wide.
		gatewaysScrollPane.setMinimumSize(new Dimension(200, 300)); 
		jSplitPane.setDividerLocation( 200 );
		jSplitPane.add(gatewaysScrollPane, JSplitPane.LEFT);
		// setView may already have run through the selection listener and replaced view with the
		// system panel, so whichever panel view holds at this point is installed as the right
		// component.
		jSplitPane.add(view, JSplitPane.RIGHT);

		
		return jSplitPane;
	}
 
	/**
	 * Idempotent: stateChanged calls it on every return to the tab, but the tree is built only
	 * once.
	 */
	private void makeGatewayTree() {
		if (gatewaysTree == null) {
			gatewaysTree = new GatewaysTree(); 
		}
	}
	
	/**
	 * load, which clears the text, reads the settings and the first batch of lines and starts the
	 * timer, runs only when the panel is first created; later visits call startUpdate, which
	 * respects a pause set with the stop button.
	 */
	private void monitorView() {
		if (monitorPanel == null  ) {
			monitorPanel = new MonitorPanel();
			monitorPanel.load();
		} 
		monitorPanel.startUpdate();
		addToView(monitorPanel); 
	}

	/**
	 * GatewayPanel's constructor reads getSelectedGateway().computerName, so this view must only
	 * be reached with a gateway selected; ID 2 is the gateway node itself, which
	 * setSelectedGateway assigns directly.
	 */
	private void gatewayView() {
		if (gatewayPanel == null ) {
				gatewayPanel = new GatewayPanel(); 
		}
		addToView(gatewayPanel);
		gatewayPanel.startUpdate();
	}	

	/**
	 * loadParamII reads selectedGateway's computer name; IDs 7 to 12 and 15 lie below a gateway
	 * node, so setSelectedGateway has found that ancestor before setView runs.
	 */
	private void propertiesView(int viewID) {
		if (propertiesPanel == null ) {
			propertiesPanel = new PropertiesPanel();
		}
		propertiesPanel.loadParamII(viewID);

		addToView(propertiesPanel);
	}
 

	/**
	 * The panel is installed before loadParam fills it from selectedGateway's stored parameters;
	 * loadParam also resets the change baselines, so the save button starts out not red.
	 */
	private void propertiesComView() {
		if (propertiesComPanel == null ) {
			propertiesComPanel = new PropertiesComPanel();
		}
		
		addToView(propertiesComPanel);
 
		propertiesComPanel.loadParam();
		
	}

	/**
	 * The LAN module table is re-read from the database on each visit, so changes made elsewhere
	 * appear when the node is selected again.
	 */
	private void lanView() {
		if (xportsPanel  == null) {
			xportsPanel  = new XportsPanel();
		} 
		xportsPanel .updateTable();
		
		addToView(xportsPanel );
	}

	private void emuView() {
		if (emuPanel  == null) {
			emuPanel  = new EmuPanel();
		} 
		addToView(emuPanel );
	}	
	/**
	 * The GSM table is re-read from gsmDoors for the selected gateway on each visit before being
	 * shown.
	 */
	private void gsmView() {
		if (gsmPanel == null) {
			gsmPanel = new GsmPanel();
		} 
		gsmPanel.updateTable();
		addToView(gsmPanel);
	}

	/**
	 * startUpdate hands the door table the outer panel reference; setView stops the polling again
	 * before the next switch.
	 */
	private void systemView() {
		if (systemPanel == null) {
			systemPanel = new SystemPanel();
		}

		addToView(systemPanel);
		systemPanel.startUpdate();
	}	
	
	/**
	 * LonDoorsTable.updateTable only refills the shared row vector, so notifyChanged must follow
	 * it for the JTable to repaint the new rows.
	 */
	private void lonView() {
		if (lonPanel == null) {
			lonPanel = new LonPanel();
		}
		
		lonPanel.updateTable();
		lonPanel.notifyChanged();
		
		addToView(lonPanel);
	}
  
	private void rs232View() {
		if (rs232Panel == null) {
			rs232Panel = new Rs232Panel();
		} 
		addToView(rs232Panel);
		rs232Panel.startUpdate();
 	}	
 
	/**
	 * Swaps the right side of the split pane: the current view is removed, the new panel becomes
	 * view and is added under the RIGHT constraint, which JSplitPane treats as its right
	 * component. jSplitPane must exist, so this only works after createCenterPanel.
	 */
	private void addToView( JPanel panel ) {
		jSplitPane.remove(view);
 		view =  panel;
		jSplitPane.add(view, JSplitPane.RIGHT);
 	}

	/**
	 * Returns the gateway chosen in the tree, or null for the root and for nodes outside any
	 * gateway subtree.
	 */
	public TmsGateway getSelectedGateway() {
		return selectedGateway;
	}
	

  /**
   * Wraps the JTree of gateways. The root holds a TmsNode with ID 0; its first child is the
   * monitor node, and updateTree appends one subtree per computer found in the Communication
   * table. selectedNode mirrors the last tree selection and feeds setSelectedGateway and setView.
   */
  private class GatewaysTree{
    public JTree tree = null;
    public DefaultTreeModel treeModel= null;
    public DefaultMutableTreeNode root = null;
    public DefaultMutableTreeNode selectedNode = null;
    private JPopupMenu popupMenu;
    private JPopupMenu systemPopupMenue;

    public GatewaysTree(){
      makePopupMenu();
      // Text 1800 labels the root; ID 0 makes selecting it show the system view and clear
      // selectedGateway.
      TmsNode node = new TmsNode(ReadIni.getText(1800), 0, com.dalrato.tmssoft.tool.Defines.ICON_NET);
      root = new DefaultMutableTreeNode(node, true);
      // selectedNode starts at the root so goToSelectedNode has a node to select before the user
      // clicks anything.
      selectedNode = root;
      treeModel = new DefaultTreeModel(root);
      tree = new JTree(treeModel);
      // This monitor node sits directly under the root, so when it is selected selectedGateway is
      // null and the monitor shows lines from every computer.
      root.add(new DefaultMutableTreeNode(new TmsNode(ReadIni.getText(1669), 6, com.dalrato.tmssoft.tool.Defines.MONITOR)));

      MyRenderer renderer = new MyRenderer();
      tree.setCellRenderer(renderer);
      // A selection change updates selectedNode, selectedGateway and the right-hand view, in that
      // order.
      tree.addTreeSelectionListener(new MySelectionListener());
      // JTree.lineStyle Angled is a client property read by the Metal look and feel to draw
      // connecting lines between nodes.
      tree.putClientProperty("JTree.lineStyle", "Angled");
      // Registering the tree with ToolTipManager is needed for the per-node tooltips that
      // MyRenderer sets to appear.
      ToolTipManager.sharedInstance().registerComponent(tree);
      tree.addMouseListener(new TreeMouseAdapter());
    }

    /**
     * Builds two menus: popupMenu with start, stop, restart and delete for gateway nodes, and
     * systemPopupMenue with the register entry for the root. checkPopupMenu decides which of them
     * is shown.
     */
    private void makePopupMenu() {
      JMenuItem jMenuItem_Start   = new JMenuItem(ReadIni.getText(1913),com.dalrato.tmssoft.tool.Defines.ICON_PLAY);
      JMenuItem jMenuItem_Stop    = new JMenuItem(ReadIni.getText(1914),com.dalrato.tmssoft.tool.Defines.ICON_STOP);
      JMenuItem jMenuItem_Restart = new JMenuItem(ReadIni.getText(5543),com.dalrato.tmssoft.tool.Defines.ICON_RESTART);
      JMenuItem jMenuItem_Delete  = new JMenuItem(ReadIni.getText(1071),com.dalrato.tmssoft.tool.Defines.ICON_CANCEL);
      // Delete removes the gateway's database entry by computer name and then its node from the
      // model. If the Communication table still lists that computer on the next timer tick,
      // updateTree inserts a fresh node for it.
      jMenuItem_Delete.addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent e){
          DbTool.dropTmsPcGateway(getSelectedGateway().computerName);
          gatewaysTree.removeSelectetNode();
        }
      });

      JMenuItem jMenuItem_Uninstall = new JMenuItem(ReadIni.getText(1915));

      jMenuItem_Start.addActionListener(new StartActionListener());
      jMenuItem_Restart.addActionListener(new RestartActionListener());
      jMenuItem_Stop.addActionListener(new StopActionListener());
      jMenuItem_Uninstall.addActionListener(new UninstallActionListener());

      popupMenu = new JPopupMenu();
      popupMenu.add(jMenuItem_Start);
      popupMenu.add(jMenuItem_Stop);
      popupMenu.add(jMenuItem_Restart);
      popupMenu.addSeparator();
      popupMenu.add(jMenuItem_Delete);

      systemPopupMenue = new JPopupMenu();
      JMenuItem jMenuItem_Reg = new JMenuItem(ReadIni.getText(5451),com.dalrato.tmssoft.tool.Defines.ICON_GREEN);
      jMenuItem_Reg.addActionListener(new RegisterActionListener());
      systemPopupMenue.add(jMenuItem_Reg);

      JMenuItem jMenuItem_Clr = new JMenuItem(ReadIni.getText(6686),com.dalrato.tmssoft.tool.Defines.ICON_RED);
      jMenuItem_Clr.addActionListener(new ClrActionListener());
    }

    /**
     * Removes selectedNode from the model, which also notifies the JTree. The root has no parent,
     * so DefaultTreeModel would throw IllegalArgumentException for it; the delete entry is only
     * offered while a gateway node is selected.
     */
    protected void removeSelectetNode(){
      treeModel.removeNodeFromParent(selectedNode);
    }

    private class TreeMouseAdapter extends MouseAdapter{
      public void mousePressed(MouseEvent e){
         checkPopupMenu(e);
      }
      public void mouseReleased(MouseEvent e){
         checkPopupMenu(e);
      }
    }

    /**
     * Starts the gateway process on this computer; its menu is shown only for the root, so no
     * gateway node is involved.
     */
    private class RegisterActionListener implements ActionListener {
      public void actionPerformed(ActionEvent event) {
        DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();
        Tools.startTmsPcGateway();
      }
    }

    private class ClrActionListener implements ActionListener {
      public void actionPerformed(ActionEvent event) {
        DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();
        Tools.killTmsPcGateway();
      }
    }

    /**
     * Online gateways get the restart telegram through a T_P_G_Command thread; an offline gateway
     * is started only if it runs on this computer and DbTool says it should run. The telegram goes
     * to selectedGateway, which equals the node's gateway because selecting a gateway node sets
     * it.
     */
    private class RestartActionListener implements ActionListener {
      public void actionPerformed(ActionEvent event) {
        DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();
        if(selectedNode.getUserObject() instanceof TmsGateway){
          TmsGateway tmsGateway = (TmsGateway) selectedNode.getUserObject();
          if(tmsGateway.isOnline()) {
            // restart telegram sent to the running gateway
            String tlg           = " 00 00 00 03";
            T_P_G_Command tSend = new T_P_G_Command(selectedGateway, tlg);
            tSend.start();
          } else {
            // A remote offline gateway cannot be started from here, so the action ends without a
            // message.
            if(selectedGateway.isLocal() == false) return;
            if(DbTool.isTmsPcGatToStart()) Tools.startTmsPcGateway();
          }
        }
      }
    }

    /**
     * Start acts only on the local machine: the node's computer name must equal
     * Tools.getComputerName() ignoring case, otherwise text 1917 is shown in an information box.
     */
    private class StartActionListener implements ActionListener {
      public void actionPerformed(ActionEvent event) {
        DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();
        if(selectedNode.getUserObject() instanceof TmsGateway){
          TmsGateway value = (TmsGateway) selectedNode.getUserObject();
          if(value.computerName.equalsIgnoreCase(Tools.getComputerName())) Tools.startTmsPcGateway();
          else {
            String message = ReadIni.getText(1917);
            JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), message, ReadIni.getText(1019), JOptionPane.INFORMATION_MESSAGE);
          }
        }
      }
    }

    /**
     * Same rule as StartActionListener: only the local gateway process can be stopped; a remote
     * one gets the same information box.
     */
    private class StopActionListener implements ActionListener {
      public void actionPerformed(ActionEvent event) {
        DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();
        if(selectedNode.getUserObject() instanceof TmsGateway){
          TmsGateway value = (TmsGateway) selectedNode.getUserObject();
          if(value.computerName.equalsIgnoreCase(Tools.getComputerName())) Tools.stopTmsPcGateway();
          else {
            String message = ReadIni.getText(1917);
            JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), message, ReadIni.getText(1019), JOptionPane.INFORMATION_MESSAGE);
          }
        }
      }
    }

    /**
     * Runs the gateway executable with its uninstall switch through Runtime.exec; the process is
     * not waited for and failures are only printed to the console.
     */
    private class UninstallActionListener implements ActionListener {
      public void actionPerformed(ActionEvent event) {
        try{
          Runtime.getRuntime().exec("TMS-PC-Gateway.exe -uninstall");
        }catch(Exception e){ e.printStackTrace(); }
      }
    }

    /**
     * Acts on the current tree selection, not on the node under the mouse, since a right click
     * does not change a JTree's selection by default. A gateway node gets the gateway menu, the
     * root (TmsNode ID 0) the system menu, and any other node none. A selection is required, or
     * getUserObject would be called on null.
     */
    public  void checkPopupMenu(MouseEvent event){
      // Popup triggers are checked on mouse press and release (the platforms fire it on one of them).
      if (event.isPopupTrigger() == false) return;
      if(event.getSource() == tree) {
        DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();
        Object userObject = selectedNode.getUserObject();
        if(userObject instanceof TmsGateway){
          TmsGateway value = (TmsGateway) userObject;
          popupMenu.show(event.getComponent(), event.getX(), event.getY());
        }
        if(userObject instanceof TmsNode){
          if(((TmsNode) userObject).getID() == 0)
          systemPopupMenue.show(event.getComponent(), event.getX(), event.getY());
        }
      }
    }

    public JTree getTree() { return tree; }

    /**
     * Returns the gateway of the root's first child, or null when the root has no children or that
     * child is not a gateway, as with the monitor node.
     */
    public TmsGateway getFirstGateway(){
      TmsGateway tmsGateway;
      if(root.getChildCount() == 0) tmsGateway = null;
      else{
        DefaultMutableTreeNode node = (DefaultMutableTreeNode)gatewaysTree.root.getFirstChild();
        if(node.getUserObject() instanceof TmsGateway) tmsGateway = (TmsGateway)node.getUserObject();
        else tmsGateway = null;
      }
      return tmsGateway;
    }

    /**
     * Breadth-first search over the whole tree, comparing computer names ignoring case; the first
     * match is returned, null if none. updateTree calls it once per database row on every tick.
     */
    public TmsGateway findGateway(String computerName){
      TmsGateway gateway = null;
      Enumeration enumeration = gatewaysTree.root.breadthFirstEnumeration();
      while (enumeration.hasMoreElements()) {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) enumeration.nextElement();
        if((node.getUserObject() instanceof TmsGateway)==false) continue;
        TmsGateway value = (TmsGateway)node.getUserObject();
        if(value.computerName.equalsIgnoreCase(computerName)) {
          gateway = value;
          break;
        }
      }
      return gateway;
    }

    /**
     * Runs on every timer tick. For each computer in the Communication table that has no node yet
     * it builds a gateway subtree; for every row, new or old, it reloads that gateway's status and
     * repaints. This method only adds nodes, so a computer dropped from the table keeps its node
     * until the delete menu removes it.
     */
    private void updateTree() {
      FastSQL sql = new FastSQL();
      Statement stmt = FastSQL.getStatement();
      try {
        ResultSet rs = sql.getResultSet(stmt, "SELECT computer FROM Communication");
        while (rs.next()){
          String computerName = rs.getString("computer");
          TmsGateway gateway = findGateway(computerName);
          // A computer seen for the first time gets this subtree: RS232 node ID 4 with properties
          // child 9; LON node ID 3, named after the LON driver with the host LON id as tooltip,
          // with children 10, 7 and 11; LAN node ID 1 with the host address as tooltip and child
          // 8; then the properties node 5 and a monitor node 6. The gateway keeps references to
          // its RS232, LON and LAN nodes.
          if(gateway == null) {
            gateway = new TmsGateway(computerName);
            DefaultMutableTreeNode tmsNode = new DefaultMutableTreeNode(gateway);
            String driverName = gateway.getLonDriverName();

            TmsNode userObject = new TmsNode(ReadIni.getText(1850), 4, com.dalrato.tmssoft.tool.Defines.TMS_NET);
            DefaultMutableTreeNode	node = new DefaultMutableTreeNode(userObject);
            gateway.setRs232Node(node);
            tmsNode.add(node);
            node.add(new DefaultMutableTreeNode(new TmsNode(ReadIni.getText(1850), 9, com.dalrato.tmssoft.tool.Defines.PROPERTIES)));

            userObject = new TmsNode(driverName, 3, com.dalrato.tmssoft.tool.Defines.TMS_NET);
            userObject.setToolTipText(ReadIni.getText(1861, new String[]{gateway.getTpgParam().getString("HostLonId")}));
            DefaultMutableTreeNode lonNode = new DefaultMutableTreeNode(userObject);
            gateway.setLonNode(lonNode);
            tmsNode.add(lonNode);
            lonNode.add(new DefaultMutableTreeNode(new TmsNode(ReadIni.getText(1851), 10, com.dalrato.tmssoft.tool.Defines.PROPERTIES)));
            lonNode.add(new DefaultMutableTreeNode(new TmsNode(ReadIni.getText(1852), 7, com.dalrato.tmssoft.tool.Defines.PROPERTIES)));
            lonNode.add(new DefaultMutableTreeNode(new TmsNode(ReadIni.getText(1886), 11, com.dalrato.tmssoft.tool.Defines.PROPERTIES)));

            userObject = new TmsNode(ReadIni.getText(1802), 1, com.dalrato.tmssoft.tool.Defines.TMS_NET);
            userObject.setToolTipText(ReadIni.getText(4161, new String[]{Tools.getHostAddress(computerName)}));
            DefaultMutableTreeNode lanNode = new DefaultMutableTreeNode(userObject);
            gateway.setLanNode(lanNode);
            tmsNode.add(lanNode);
            lanNode.add(new DefaultMutableTreeNode(new TmsNode(ReadIni.getText(1853), 8, com.dalrato.tmssoft.tool.Defines.PROPERTIES)));

            DefaultMutableTreeNode propertiesNode = new DefaultMutableTreeNode(new TmsNode(ReadIni.getText(1668), 5, com.dalrato.tmssoft.tool.Defines.PROPERTIES));
            tmsNode.add(propertiesNode);
            tmsNode.add(new DefaultMutableTreeNode(new TmsNode(ReadIni.getText(1669), 6, com.dalrato.tmssoft.tool.Defines.MONITOR)));
            // insertNodeInto appends at index getChildCount and notifies the model listeners, so
            // the JTree shows the new subtree without a full reload.
            treeModel.insertNodeInto(tmsNode, root, root.getChildCount());
         }
          // Status is reloaded for every listed gateway on every tick, not only for new ones, and
          // the tree is repainted so the renderer reads the fresh values.
          gateway.loadStatus();
          // Expanding the root path each tick keeps the gateway nodes visible; expandPath on an
          // already expanded path has no effect.
          tree.expandPath(new TreePath(gatewaysTree.root));
          tree.repaint();
        }
      } catch (SQLException e){
        // When testDatabaseLost returns true no error is shown; any other SQL error is reported.
        if(FastSQL.testDatabaseLost(e) == false){
	         ErrorMessage error = new ErrorMessage();
	         error.setError(e, true);
        }
      }
      // Released after the try block, so the statement is given back on both the success path and
      // the SQL error path.
      FastSQL.releaseStatement(stmt);
    }

    /**
     * Selects selectedNode and scrolls it into view; the selection fires MySelectionListener
     * whenever it changes the current selection.
     */
    public void goToSelectedNode() {
      goToNode(selectedNode);
    }

    private void goToNode(DefaultMutableTreeNode node){
      TreeNode[] nodes = treeModel.getPathToRoot(node);
      TreePath path = new TreePath(nodes);
      tree.scrollPathToVisible(path);
      tree.setSelectionPath(path);
    }

    /**
     * Every user object must implement NodeInterface: the renderer casts it unconditionally and
     * takes the icon and tooltip from it. The text still comes from DefaultTreeCellRenderer, which
     * uses the user object's toString.
     */
    private class MyRenderer extends DefaultTreeCellRenderer {
      public MyRenderer() {}

      public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
        super.getTreeCellRendererComponent( tree, value, sel, expanded, leaf, row, hasFocus);
        Object obj = ((DefaultMutableTreeNode)value).getUserObject();
        setIcon(((NodeInterface)obj).getIcon());
        setToolTipText(((NodeInterface)obj).getToolTipText());
        return this;
      }
    }

    /**
     * Updates selectedNode first, then the gateway, then the view, because the panels built or
     * loaded by setView read selectedGateway. A null lead path, as when the selection is cleared,
     * is ignored so the last view stays.
     */
    private class MySelectionListener implements javax.swing.event.TreeSelectionListener {
      public void valueChanged(TreeSelectionEvent e) {
        TreePath treePath = e.getNewLeadSelectionPath();
        if(treePath == null) return;
        Object obj = treePath.getLastPathComponent();
        DefaultMutableTreeNode node = (DefaultMutableTreeNode)obj;
        selectedNode = node;
        setSelectedGateway(selectedNode);
        int id = ((NodeInterface)node.getUserObject()).getID();
        setView(id);
      }
    }

    // id 2 is a gateway node, id 0 the root; any other node belongs to its nearest gateway ancestor
    private void setSelectedGateway(DefaultMutableTreeNode node) {
      int id = ((NodeInterface)node.getUserObject()).getID();
      if(id == 2) {
        selectedGateway = (TmsGateway)node.getUserObject();
      } else if (id == 0){
        selectedGateway = null;
      } else {
        // Example: selecting the LON properties node (ID 10) walks up to the LON node (ID 3) and
        // then to the gateway node, whose TmsGateway becomes selectedGateway. Selecting the
        // monitor node directly under the root walks to the root, whose TmsNode is no gateway,
        // then to a null parent, so selectedGateway becomes null.
        DefaultMutableTreeNode parent;
        do {
          parent = (DefaultMutableTreeNode) node.getParent();
          node = parent;
          if (parent == null) {
            selectedGateway = null;
            break;
          }
        } while ((parent.getUserObject() instanceof TmsGateway) == false);
        if (parent != null) selectedGateway = (TmsGateway) parent.getUserObject();
      }
    }

    /**
     * Called after properties are applied, so the tree UI is rebuilt and renders any changed node
     * state.
     */
    public void updateUI(){
      tree.updateUI();
    }

  }

  /**
   * Tree user object for every non-gateway node: the type ID returned by getID selects the view in
   * setView, toString gives the label shown in the tree, and MyRenderer reads the icon and
   * tooltip. toolTipText stays null unless set, which shows no tooltip.
   */
  public class TmsNode implements NodeInterface{
    private int    m_type    = 0;
    private String m_name    = "";
    private String toolTipText = null;
    private ImageIcon icon = null;

    public TmsNode(String name, int type, ImageIcon icon ){
      m_type = type;
      this.icon = icon;
      setName(name);
    }

    /**
     * Variant that looks up the label text by number through ReadIni.
     */
    public TmsNode(int textNumber, int type, ImageIcon icon ){
      m_type = type;
      this.icon = icon;
      setName(ReadIni.getText(textNumber));
    }

    /**
     * Leaves type 0, an empty name and no icon; a node built this way would open the system view
     * when selected.
     */
    public TmsNode() { }

    public void setType(int type) { m_type = type; }

    public int  getID()               { return m_type; }
    public void setName(String value)  { m_name = value; }
    public String toString()          { return m_name; }
    public ImageIcon getIcon() { return icon; }
    public void setIcon(ImageIcon icon) { this.icon = icon; }
    public String getToolTipText(){ return toolTipText; }
    public void setToolTipText(String toolTipText){ this.toolTipText = toolTipText; }
  }

  /**
   * Edits the per-computer switches kept in tms_pc_param for selectedGateway. Every entry of the
   * components array takes part in loading, resetting, change detection, SQL building and change
   * logging through InputComponentsInterface; emuOn and tc65On are not created in this panel, and
   * each loop skips null entries. The save button turns red while there are unsaved edits; the OK
   * button turns red after saving edits that have not yet been applied to the gateway.
   */
  public class PropertiesComPanel extends JPanelExt implements ActionListener {
    private TmsButton  okButton;
    private TmsButton  saveButton;

    private TmsCheckBox lanOn;
    private TmsCheckBox emuOn;
    private TmsCheckBox tc65On;
    private TmsCheckBox lonOn;
    private TmsCheckBox autoStart;
    private TmsCheckBox autoEnde;
    private ComCheckBox com_2;
    private RadioButtonGroup deviceType;
    private PropNumberField timeDate;
    private PropNumberField watchdog;
    private ServiceCheckBox service;
    private PropNumberField addressFilter;
    private Object[] components;

    public PropertiesComPanel() {
      super.setLayout(new BorderLayout(3, 3));
      JTabbedPaneExt tabbedPane = new JTabbedPaneExt();
      tabbedPane.addTab(ReadIni.getText(1803), createCommProp());

      JPanel buttoPanel = new JPanel();
      okButton = new TmsButton(5);
      buttoPanel.add(okButton);
      okButton.addActionListener(this);

      saveButton = new TmsButton(4339);
      buttoPanel.add(saveButton);
      saveButton.addActionListener(this);

      super.add(tabbedPane, BorderLayout.CENTER);
      super.add(buttoPanel, BorderLayout.SOUTH);
   }

   /**
    * Rows are placed with GridBagLayout: com_2 at y 0, then y jumps by two, giving lonOn row 2,
    * the device-type group row 3 (indented 20 px under lonOn), lanOn 4, the interval fields 5, the
    * service fields 6, autoStart 7 and autoEnde 8.
    */
   private JPanel createCommProp() {
      GridBagLayout gbl = new GridBagLayout();
      JPanel jPanel = new JPanel(gbl);
      jPanel.setBackground(Defines.PANEL_BACKGROUND);

      // The TmsCheckBox arguments are the label text number, the tooltip text number, the default
      // state and the parameter name used both for reading and as the SQL column.
      lanOn = new TmsCheckBox(1801, 1801, false, "LanOn");

      lonOn = new TmsCheckBox(1813, 1813, false, "LonOn");

      autoStart = new TmsCheckBox(1926, 1927, true, "AutoLogin");

      autoEnde = new TmsCheckBox(1928, 1929, true, "AutoSave");

      com_2 = new ComCheckBox(1806, 1806, false, "Communication");

      // Three LON device-type buttons; their action commands 1 to 3 are the values written to the
      // Communication column while LON is on.
      String[] txt = new String[]{ReadIni.getText(1807), ReadIni.getText(1808) , ReadIni.getText(1884)};
      deviceType = new RadioButtonGroup(txt, "XXX", 3);
      deviceType.setName(ReadIni.getText(1810));

      JPanel devicePanel = new RadioBGroupPanel(1810, deviceType, 420);

      // Shared upper bound for both interval fields below; timeDate may be 0, watchdog must be at
      // least 100.
      int n = 429467295;
      timeDate = new PropNumberField(0L, n, 1815, 1816, "0", "TimeDateInterval");

      watchdog = new PropNumberField(100L, n, 1823, 1824, "1000", "WatchdogInterval");

      HorizontalPanel intervalPanel = new HorizontalPanel(1844, new Object[]{timeDate, watchdog}, 420, -1);

      service = new ServiceCheckBox(1894, 1895, false, "Service");
      // Accepts -1 to 65534 with default -1; enableNegativ is called because the range includes a
      // negative value.
      addressFilter = new PropNumberField(-1L, 65534L, 1896, 1897, "-1", "AddressFilter");
      addressFilter.enableNegativ(true);
      HorizontalPanel servicePanel = new HorizontalPanel(1893, new Object[]{service, addressFilter}, 420, -1);

      // Array order matters: getSql joins the parts in this order, and loadParam, resetcomponents
      // and isChanged walk it the same way. setActionListener then registers this panel on each
      // non-null entry, so every edit reaches actionPerformed.
      components = new Object[]{emuOn, tc65On, lanOn, lonOn, com_2, deviceType, timeDate, watchdog, service, addressFilter, autoStart, autoEnde};
      setActionListener(this);

      int y = 0;
      GridBagConstraints gbc = makegbcII(0, y, 1, 1, 0, 0);
      gbl.setConstraints(com_2, gbc);
      jPanel.add(com_2);

      y=y+2;
      gbc = makegbcII(0, y++, 1, 1, 0, 0);
      gbl.setConstraints(lonOn, gbc);
      jPanel.add(lonOn);

      gbc = makegbcII(0, y++, 1, 1, 0, 0);
      gbc.insets = new Insets(0, 20, 0, 0);
      gbl.setConstraints(devicePanel, gbc);
      jPanel.add(devicePanel);

      gbc = makegbcII(0, y++, 1, 1, 0, 0);
      gbl.setConstraints(lanOn, gbc);
      jPanel.add(lanOn);

      gbc = makegbcII(0, y++, 1, 1, 0, 0);
      gbl.setConstraints(intervalPanel, gbc);
      jPanel.add(intervalPanel);

      gbc = makegbcII(0, y++, 1, 1, 0, 0);
      gbl.setConstraints(servicePanel, gbc);
      jPanel.add(servicePanel);

      gbc = makegbcII(0, y++, 1, 1, 0, 0);
      gbl.setConstraints(autoStart, gbc);
      jPanel.add(autoStart);

      gbc = makegbcII(0, y++, 1, 1, 0, 0);
      gbl.setConstraints(autoEnde, gbc);
      jPanel.add(autoEnde);

      return jPanel;
    }

		
		/**
		 * Shows whether service mode is stored for the gateway: checked only when the stored
		 * Service value equals the fixed string below, ignoring case, and unchecked for any other
		 * value, including null. getSql returns an empty string, so saveParam never writes this
		 * column; updateServiceDb does.
		 */
		public class ServiceCheckBox extends TmsCheckBox{
			
			private String dbName;

			public ServiceCheckBox(int textNumber, int toolTip,boolean defaultValue, String dbName) {
				
				super(textNumber, toolTip, defaultValue, dbName);
				this.dbName = dbName ;				
			}
			
			/**
			 * A read error selects the constructor default, reports the exception and then text
			 * 3015 with the parameter name and default, and returns 2 instead of 1, so loadParam's
			 * success count stays short.
			 */
			@Override
			public int setValue(TmsGateway Tg) {		
				int retValue = 0 ;
				int value = -1;
				String serviceValue = "";
				try {
					serviceValue = Tg.getTpgParam().getString(super.dbName) ;
					if(serviceValue != null && serviceValue.equalsIgnoreCase("05550100000")){
						setSelected(true);
					}else{
						setSelected(false);
					}					
					retValue = 1 ;				
				} catch (Exception e) {
					ErrorMessage em = new ErrorMessage();
					em.setError(e,true);
					retValue = 2 ;
					setSelected(super.defaultValue) ;
					String name = super.getText() ;
					em.setError(ReadIni.getText(3015,new String[]{Integer.toString(value)
							,dbName
							,this.getName()+ " / " + name
							,this.getName()+ " / " + name
							,super.defaultValue?"1":"0"} ),false);
				}
				return retValue ;
			}
			public String getSql(){
				return "";
			}
		}
		
		/**
		 * Reflects the Communication column: checked when it holds 0. With Defines.BASIC other
		 * than 0 the column is not read and value stays 0, so the box is checked; with BASIC 1 it
		 * is also disabled. Example: BASIC 0 and a stored 2 leave it unchecked. getSql is empty
		 * because saveParam writes Communication itself from getCommunication.
		 */
		public class ComCheckBox extends TmsCheckBox{

			private String dbName ;
			
			public ComCheckBox(int textNumber, int toolTip, boolean defaultValue, String dbName) {
				super(textNumber, toolTip, defaultValue, dbName);
				this.dbName = dbName ;
			}
			
			@Override
			public int setValue(TmsGateway Tg) {
				int retValue = 0 ;
				
				int value = 0;
				try {
					if(Defines.BASIC == 0){
						value = Tg.getTpgParam().getInt("Communication") ;
					}
					if(value == 0){						
						PropertiesComPanel.this.com_2.setSelected(true);
					}else{						
						PropertiesComPanel.this.com_2.setSelected(false);
					}
					if(Defines.BASIC == 1){
						PropertiesComPanel.this.com_2.setEnabled(false);
					}
					retValue = 1 ;
				} catch (Exception e) {
					ErrorMessage em = new ErrorMessage();
					em.setError(e,true);
					retValue = 2 ;
					setSelected(super.defaultValue) ;
					String name = super.getText() ;
					em.setError(ReadIni.getText(3015,new String[]{Integer.toString(value)
							,dbName
							,this.getName()+ " / " + name
							,this.getName()+ " / " + name
							,super.defaultValue?"1":"0"} ),false);
				}
				return retValue ;
			}
			
			public String getSql(){
				return "";
			}
			
		}

		/**
		 * Checkbox bound to one integer column of the gateway parameters, 1 meaning checked.
		 * prevValue is the change baseline that istChanged compares against; defaultValue is what
		 * a failed read falls back to and what the tooltip shows as 1 or 0.
		 */
		public class TmsCheckBox extends JCheckBox implements InputComponentsInterface{
			
			protected boolean prevValue;		
			private String dbName;			
			private boolean defaultValue ;
											
			public TmsCheckBox(int textNumber, int toolTip,boolean defaultValue, String dbName){

				super.setFont(Defines.TMS_FONT_12);
				super.setBackground(Defines.PANEL_BACKGROUND);
				super.setText(ReadIni.getText(textNumber));
				super.setName(ReadIni.getText(textNumber));				
				this.dbName = dbName ;
				this.defaultValue = defaultValue ;
				super.setToolTipText(ReadIni.getText(toolTip,new String[]{defaultValue?"1":"0"})) ;
				
			}
						

			@Override
			public void setActionListener(ActionListener listener) {
				super.addActionListener(listener);			
			}
			
			@Override
			public void setLastValue(boolean sendLog) {
				// When logging is asked for and the state differs from the baseline, text 1505 is
				// logged with the parameter name, the label and the old and new state texts 1375
				// or 1376; the baseline then moves to the current state either way.
				if(sendLog && prevValue != isSelected() ){
					ErrorMessage em = new ErrorMessage();
					em.setLog(ReadIni.getText(1505,new String[]{dbName
							,getName() + " / "+ getText()
							,prevValue?ReadIni.getText(1375):ReadIni.getText(1376)
							,isSelected()?ReadIni.getText(1375):ReadIni.getText(1376)}));
				}			
				prevValue = isSelected() ;
			}		
			
			@Override
			public void updateDefault(boolean sendLog) {			
				// Makes the current state the new default, logging the difference first when
				// asked; it does not put the box back to its old default.
				if(sendLog && defaultValue != isSelected() ){
					ErrorMessage em = new ErrorMessage();
					em.setLog(ReadIni.getText(1505,new String[]{dbName
							,getName() + " / "+ getText()
							,defaultValue?ReadIni.getText(1375):ReadIni.getText(1376)
							,isSelected()?ReadIni.getText(1375):ReadIni.getText(1376)}));
				}						
				defaultValue = isSelected() ;			
			}																				
			
			@Override
			public int setValue(TmsGateway Tg) {		
				int retValue = 0 ;
				int value = -1;
				try {
					// The parameter name is upper-cased for the lookup. Only a value of exactly 1
					// checks the box: 0, 2 and -1 all leave it unchecked.
					value = Tg.getTpgParam().getInt(dbName.toUpperCase()) ;
					setSelected(value == 1) ;
					retValue = 1 ;
				
				} catch (Exception e) {
					ErrorMessage em = new ErrorMessage();
					em.setError(e,true);
					retValue = 2 ;
					setSelected(defaultValue) ;
					String name = super.getText() ;
					em.setError(ReadIni.getText(3015,new String[]{Integer.toString(value)
							,dbName
							,this.getName()+ " / " + name
							,this.getName()+ " / " + name
							,defaultValue?"1":"0"} ),false);
				}
				return retValue ;
			}

			/**
			 * Loading from a ResultSet is not supported here; it returns 0, which would count as
			 * not loaded.
			 */
			@Override
			public int setValue(ResultSet rs) throws SQLException {				
				return 0;
			}

			@Override
			public void reset() {				
				// reset always clears the box rather than restoring defaultValue; loadParam calls
				// it before setValue, and a failed read in setValue still falls back to the
				// default.
				setSelected(false) ;
			}		
						
			@Override
			public boolean istChanged(){
				// A disabled box never counts as changed, so fields greyed out by setComParam do
				// not turn the buttons red.
				if(!super.isEnabled()){return false ;}							

				if (isSelected() != prevValue) {
					return true;
				}
				return false;
			}

			@Override
			public boolean isInRange() {
				if(!super.isEnabled()){
					return true;
				}
				return true ;	
	  		}

			@Override
			public String getSql() {
				// Produces a fragment such as LanOn = 1, which saveParam places inside its UPDATE
				// statement.
				return dbName + " = " + (isSelected()?"1":"0");
			}

			@Override
			public String getDbName() {
				return this.dbName;			
			}

			@Override
			public String getDbValue() {			
				return (isSelected()?"1":"0");
			}						
			
		}

		/**
		 * Radio group for the LON device type. Button i carries action command i+1, which is the
		 * one-based value stored in the Communication column, while lastValue and defaultValue
		 * work with the zero-based button index. Example: with the second button selected,
		 * getValue returns 2 and istChanged compares 1 against lastValue.
		 */
		private class RadioButtonGroup extends EventListnerExt implements RadioInterface,ActionListener,InputComponentsInterface{
			private ButtonGroup buttonGroup ;
			/**
			 * thisParameter and prefix are joined, XXX3 for this panel, to name the group in log
			 * and error texts.
			 */
			private int thisParameter ;
			private int counter ;
			/**
			 * Zero-based index string of the last saved or loaded selection; starts at 3 and is
			 * replaced by loadParam through setLastValue(false).
			 */
			private String lastValue ;
			private String sentValue ;
			/**
			 * Zero-based index of the fallback button; it starts at 0 and is changed only by
			 * updateDefault.
			 */
			private int defaultValue ;
			private String prefix ;
			private String name = "..." ;
			private JRadioButton radioButtons[];
			private double firmwareVersion ;
			private boolean hidden ;
						

			public RadioButtonGroup(String jRadioButtonNames[] , String prefix , int iParameter){				
				
				this.thisParameter = iParameter;
				this.prefix = prefix ;
				this.counter = jRadioButtonNames.length;
				radioButtons = new JRadioButton[counter]; 
				buttonGroup = new ButtonGroup();
				
				this.firmwareVersion = 1;				
						

				Font font = Defines.TMS_FONT_12 ;

				for(int i = 0 ; i < jRadioButtonNames.length ;i++){
					// The first button starts selected, and a ButtonGroup cannot be deselected by
					// clicking, so getSelection always has an action command for getValue and
					// istChanged to parse.
					radioButtons[i]= new JRadioButton(jRadioButtonNames[i],i==0);				
					radioButtons[i].setFont(font);
					radioButtons[i].setBackground(Defines.PANEL_BACKGROUND);
					radioButtons[i].setActionCommand(Integer.toString(i+1)) ;
					radioButtons[i].addActionListener(this);
					buttonGroup.add(radioButtons[i]);
				}				
				this.lastValue = "3" ;
			}

			@Override
			public void setActionListener(ActionListener listener) {
				super.addActionListener(listener);			
			}

		    /**
		     * Forwards a click only when the clicked button ends up selected, and does so as the
		     * group's own event, so the panel listener sees the group rather than a single button.
		     */
		    public void actionPerformed(ActionEvent e){
		    	 Object obj = e.getSource();
		    	 if(((JRadioButton)obj).isSelected()){					
		    		 fireActionEvent("InputRadioButtonGroup changed");
		    	 }
		    }
		    
		    /**
		     * Private, yet setComParam and setLonOnElements call it from the enclosing panel,
		     * which Java allows between nested classes of one top-level class.
		     */
		    private void setEnabled(boolean value){
		    	for(int i = 0 ; i < radioButtons.length ;i++){
		    		radioButtons[i].setEnabled(value);
		    	}
		    }

		    public void reset(){
		    	// reset selects value 3, the third button.
		    	setValue(3);
		    }
		    
		    public JRadioButton[] getRadioButtons(){
		    	return radioButtons;
		    }
		    
		    /**
		     * Returns the one-based action command, 1 to 3, that getCommunication writes as the
		     * Communication value.
		     */
		    public String getValue(){			
		    	ButtonModel bm = buttonGroup.getSelection();
		    	String value = bm.getActionCommand();		    	
		    	return value ;
		    }
			

			@Override
			public String getSql() {
				return "";
			}

			@Override
			public String getDbName() {				
				return null;
			}

			public String getDbValue() {
					return null;
			}

			@Override
			public boolean istChanged() {
				ButtonModel bm = buttonGroup.getSelection();
				// The one-based action command becomes the zero-based index before the comparison;
				// example: command 3 is compared as 2.
				String value = Integer.toString(Integer.parseInt(bm.getActionCommand())-1) ;
				if(lastValue.equals(value)){
					return false;
				}
				return true;
			}

			@Override
			public boolean isInRange() {
				return true ;
			}

			@Override
			public void setLastValue(boolean sendLog) {
				ButtonModel bm = buttonGroup.getSelection();
				String istValue = Integer.toString(Integer.parseInt(bm.getActionCommand())-1) ;
				// Logs the old and new button texts when asked and the index changed; both indices
				// come from the zero-based strings, so lastValue must name an existing button when
				// logging runs.
				if( sendLog && lastValue != null && ! lastValue.equals(istValue) ){
					ErrorMessage em = new ErrorMessage();
					em.setLog(ReadIni.getText(1505,new String[]{prefix+thisParameter 
							,this.getName()  
							,radioButtons[Integer.parseInt(lastValue)].getText()
							,radioButtons[Integer.parseInt(istValue)].getText()}));
				}			
				lastValue = istValue ;
			}

			@Override
			public void updateDefault(boolean sendLog) {
				ButtonModel bm = buttonGroup.getSelection();
				int istValue = Integer.parseInt(bm.getActionCommand())-1;
				// Logs only when a default index other than -1 exists and differs, then makes the
				// current index the new default.
				if( sendLog && defaultValue != -1 && defaultValue != istValue ){
					ErrorMessage em = new ErrorMessage();
					em.setLog(ReadIni.getText(1505,new String[]{prefix+thisParameter 
							,this.getName()
							,radioButtons[defaultValue].getText()
							,radioButtons[istValue].getText()}));
				}			
				defaultValue = istValue ;			
				
			}					
			
			
			@Override
			public String getName() {		
				return this.name;
			}

			/**
			 * Selects button value-1 when that index exists and returns 1. Otherwise it selects
			 * the default button, reports text 3015 with the offending value and returns 2.
			 * Example with three buttons: 5 gives index 4, which is out of range.
			 */
			public int setValue(int value){
				int retValue = 0 ;
				if(!hidden){
					int iValue = value-1;
					if(iValue >-1 && iValue<counter){
						radioButtons[iValue].setSelected(true);
						retValue = 1 ;
					}
					else{
						ErrorMessage em = new ErrorMessage();
						retValue = 2 ;
						radioButtons[defaultValue].setSelected(true);
						em.setError(ReadIni.getText(3015,new String[]{Integer.toString(value)
								,prefix + thisParameter
								,this.getName()
								,this.getName()
								,radioButtons[defaultValue].getText()} ),false);				
					}
				}
				return retValue ;
			}

			@Override
			public int setValue(ResultSet rs) throws SQLException {				
				return 0;
			}			

			@Override
			public int setValue(TmsGateway Tg) {		
				int retValue = 0 ;
				int value = -1;
				try {
					// A stored -1 means no LON device type is set; the current selection is kept
					// and the read counts as successful. Other values go through setValue(int).
					value = Tg.getTpgParam().getInt("Communication") ;
					if(value==-1)					
						retValue = 1 ;
					else		    			
						retValue = setValue(value) ;
					
				} catch (Exception e) {
					ErrorMessage em = new ErrorMessage();
					retValue = 2 ;
					radioButtons[defaultValue].setSelected(true);
					em.setError(ReadIni.getText(3015,new String[]{Integer.toString(value)
							,prefix + thisParameter
							,this.getName()
							,this.getName()
							,radioButtons[defaultValue].getText()} ),false);
				}
				return retValue ;
			}

			public void setName(String name) {
				this.name = name;			
			}
			
		}

		
		@Override
		public void actionPerformed(ActionEvent e) {
			// Dispatches on the event source, then recomputes isChanged for the save button at the
			// end. Clicking com_2 toggles dependent fields, switching LON on warns with text 6563,
			// OK saves and applies, save only writes, and the service box edits the service PIN.
			Object obj = e.getSource() ;
			if(obj == com_2){				
				setComParam();
			}else if(obj == lonOn){
				if(lonOn.isSelected()){
				      String messageText = ReadIni.getText(6563);
				      String title = ReadIni.getText(101);
				      JOptionPane.showMessageDialog(JOptionPane.getRootFrame(),messageText,title,JOptionPane.WARNING_MESSAGE);				
				}
				setLonOnElements() ;
			}else if(obj == okButton){
				// OK writes the parameters, reloads selectedGateway's parameters with
				// loadTmsPcParam, and then applies them: an online gateway receives the restart
				// telegram, an offline local one is restarted by a T_P_G_Restart thread, and an
				// offline remote one is only saved.
				String communication = getCommunication() ;
				saveParam(communication);
				selectedGateway.loadTmsPcParam();
				if(selectedGateway.isOnline()){
					String tlg = " 00 00 00 03";
					T_P_G_Command tSend = new T_P_G_Command(selectedGateway,tlg);	
    				tSend.start();				
				}else if(selectedGateway.isLocal()){
					T_P_G_Restart tr = new T_P_G_Restart(selectedGateway);
					tr.start();
				}
				okButton.setRed(false);
			}else if(obj == saveButton){
				// okButton's state must be computed before saveParam, because saveParam moves
				// every baseline to the current values, after which isChanged would report no
				// change.
				okButton.setRed(isChanged());
				String communication = getCommunication() ;
				saveParam(communication);
			}else if(obj == service){
				if(service.isSelected()){
					// Turning the box on opens the password dialog and stores the new PIN only if
					// the dialog reports a change; turning it off asks for confirmation and clears
					// the stored PIN with an empty string.
					ServicePassword sp = new ServicePassword(selectedGateway);
					sp.setVisible(true);
					if(sp.isChanged()){
						updateServiceDb(sp.getPin());
					}
				}else{
					String question = ReadIni.getText(1903) + "\n" + ReadIni.getText(903) ;
					Object optButton[] = {ReadIni.getText(6),ReadIni.getText(8)};
					// The second option is the dialog's default button; only the first button,
					// which returns YES_OPTION, clears the PIN.
					int ret = JOptionPane.showOptionDialog(JOptionPane.getRootFrame(), question,ReadIni.getText(1020),JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, optButton,optButton[1]);
					if(ret == JOptionPane.YES_OPTION){
						updateServiceDb("");
					}
				}
				// Reloading and re-reading the box makes it show what is stored, so a cancelled
				// dialog or a No answer puts the box back to its stored state.
				selectedGateway.loadTmsPcParam();
				service.setValue(selectedGateway);
			}
			saveButton.setRed(isChanged());
		}		
		
		/**
		 * Writes the PIN straight into tms_pc_param for the selected computer; an empty PIN is how
		 * service mode is cleared.
		 */
		private int updateServiceDb(String pin){
			
			new FastSQL();
			// quotes are doubled so the pin stays inside the SQL string literal
			String query = "Update Tms_Pc_Param SET Service = '" + pin.replace("'", "''") + "' WHERE Computer = '"+selectedGateway.getComputerName()+"'" ; 				
			return FastSQL.executeUpdate(query);
		}

		/**
		 * With com_2 checked, LAN, LON and the optional tc65 and emulator boxes are cleared and
		 * disabled along with the device-type group. Unchecking re-enables the boxes but leaves
		 * the device-type group to setLonOnElements, which enables it only while lonOn is checked.
		 */
		private void setComParam(){				
			if(com_2.isSelected()){					
				lanOn.setEnabled(false);
				lonOn.setEnabled(false);
				lanOn.setSelected(false) ;				
				lonOn.setSelected(false);
				deviceType.setEnabled(false);				
				
				if(tc65On != null){
					tc65On.setSelected(false) ;
					tc65On.setEnabled(false);
				}
				if(emuOn != null){
					emuOn.setSelected(false);
					emuOn.setEnabled(false);
				}				
			}
			else {
				lanOn.setEnabled(true);
				lonOn.setEnabled(true);
				if(tc65On != null){
					tc65On.setEnabled(true) ;
				}
				if(emuOn != null){
					emuOn.setEnabled(true);
				}
			}			
		}
		
		private void setLonOnElements(){
			// Called after setComParam in loadParam, so the device-type group ends up enabled
			// exactly when LON is on.
			if(lonOn.isSelected()){				
				deviceType.setEnabled(true);
			}
			else{				
				deviceType.setEnabled(false);
			}		
		}

		/**
		 * Writes one UPDATE for the gateway row: the parts from getSql, then Communication from
		 * the argument. On a negative result error 3032 is shown and the baselines stay, so the
		 * save button remains red; on success setLastValue(true) logs each change and moves the
		 * baselines.
		 */
		private boolean saveParam(String communication){
			new FastSQL();		
			int ret = 0;
			
			showRangeError();
			
			String query =  " UPDATE tms_pc_param SET "+getSql()    	
	    	+ ", Communication = " + communication + " WHERE Computer = '"+selectedGateway.getComputerName()+"'"; 
			ret += FastSQL.executeUpdate(query) ;
			
			if(ret<0){
				ErrorMessage em = new ErrorMessage();
				em.setError(3032, true);
				return false ;
			}
			setLastValue(true);
			return true ;
		}
		
		/**
		 * Encodes the choice: 0 when com_2 is checked, the LON device type 1 to 3 when LON is on,
		 * otherwise -1. The 1854 warning for -1 with LAN off also needs tc65On to exist and be
		 * unchecked; the value is returned and saved either way.
		 */
		private String getCommunication(){
			String communication = "-1";
			if(com_2.isSelected()){
				communication = "0" ;
			}else if(lonOn.isSelected()){
				communication = deviceType.getValue() ;
			}else{
				communication = "-1" ;
			}
			if(communication.equals("-1") && ! lanOn.isSelected() && tc65On != null && ! tc65On.isSelected()){
				ErrorMessage em = new ErrorMessage();
				em.setError(1854, true);
			}  
			return communication ;

		}
		
		/**
		 * Resets every field, fills it from selectedGateway, then fixes the dependent enabled
		 * states, sets the baselines without logging and clears the save button. Each successful
		 * setValue adds 1 to loaded, which is compared with the array length.
		 */
		private boolean loadParam(){						
			int loaded = 0 ;
			resetcomponents();
			
			for(int i = 0 ; i < components.length ;i++){				
				if(components[i] != null){
					loaded += ((InputComponentsInterface)components[i]).setValue(selectedGateway) ;
				}
			}			
			
			setComParam();
			setLonOnElements();
			setLastValue(false);
			
			saveButton.setRed(false);
			
			if(loaded == components.length){
				return true ;
			}
			return false ;						
		}
		
		private void resetcomponents(){
			for(int i = 0 ; i < components.length ;i++){
				if(components[i] != null){
					((InputComponentsInterface)components[i]).reset() ;
				}
			}
		}					
		
		/**
		 * Walks every non-null field, ORs their istChanged results and, as a side effect, rewrites
		 * okButton's tooltip as HTML listing the names of the changed fields after text 1912.
		 */
		private boolean isChanged(){
			boolean changed = false ;
			boolean compChanged = false ;
			
			StringBuffer sb = new StringBuffer();
			
			for(int i = 0 ; i < components.length ;i++){				
				if(components[i] != null){								
					compChanged = ((InputComponentsInterface)components[i]).istChanged() ;
					changed |= compChanged ;
					if(compChanged){
						sb.append("- " + ((InputComponentsInterface)components[i]).getName()+"<br>");
					}
				}
			}		
			String text = "<html>" + ReadIni.getText(1911) ;
			if(changed){
				text += ReadIni.getText(1912)
				+ sb.toString() ;
			}
			text += "</html>" ;
			okButton.setToolTipText(text);
			return changed ;
		}
		
		private boolean showRangeError(){
			boolean value = false ;
			for(int i = 0 ; i < components.length ;i++){
				if(components[i] != null){					
					value |= ((InputComponentsInterface)components[i]).isInRange() ;
				}
			}			
			return value ;
		}
		
		/**
		 * A comma follows each non-empty part unless it is the last array entry; empty parts add
		 * nothing. Example: lanOn gives LanOn = 1 followed by a comma, com_2 gives an empty string
		 * and no comma, and autoEnde, the last entry, ends the list without one.
		 */
		private String getSql(){
			StringBuffer sb = new StringBuffer() ;
			String value ;

			for(int i = 0 ; i < components.length ;i++){
				if(components[i] != null){
					value = ((InputComponentsInterface)components[i]).getSql() ; 
					sb.append(value);					
					if(i != components.length-1 && ! value.equals("")){
						sb.append(",") ;
					}
				}
			}
			return sb.toString();
		}				
		
		/**
		 * With sendLog true each field logs its own change before moving its baseline; loadParam
		 * passes false so loading itself is not logged.
		 */
		private void setLastValue(boolean sendLog){
			for(int i = 0 ; i < components.length ;i++){
				if(components[i] != null){
					((InputComponentsInterface)components[i]).setLastValue(sendLog);
				}
			}
		}
		
		private void setDefault(boolean sendLog){
			for(int i = 0 ; i < components.length ;i++){
				if(components[i] != null){
					((InputComponentsInterface)components[i]).updateDefault(sendLog);
				}
			}
		}
						
		public void setActionListener(ActionListener listener){			
			for(int i = 0 ; i < components.length ;i++){
				if(components[i] != null)
				{
					((InputComponentsInterface)components[i]).setActionListener(listener);					
				}
			}
		}
		
  }
	
	/**************** PropertiesPanel ****************/
	
	public class PropertiesPanel extends JPanelExt  implements ActionListener{
		/**
		 * Both combo boxes hold 255 entries; the selected index plus one is the stored port
		 * number.
		 */
		private TmsComboBox commPort ;
		private TmsComboBox lonPort ;
		private TmsComboBox lanAdapter ;

		
		private PropTextField leitrechnetIp ;
		private TmsButton saveButton ;
		private TmsButton okButton ;
		private TmsButton defButton ;
		
		
		JTabbedPaneExt tabbedPane ;
		
		/**
		 * General telegram fields shared by every driver; updateTlgTab loads them and saveParamII
		 * writes them for whichever driver is active.
		 */
		PropNumberField status ;
		PropNumberField statusRep ;
		PropNumberField statusTimeout ;
		PropNumberField telegramRep ;
		PropNumberField group ;
		PropNumberField nextGroup ;
		PropNumberField block ;
		PropNumberField nextBlock ;
		PropNumberField telegramTimeout ;
		
		/**
		 * LAN port fields, written only while driver is 6.
		 */
		PropNumberField lanPort ;
		PropNumberField emuPort ;
		PropNumberField lanEtmsPort ;
		PropNumberField lanPasPort ;

		PropOnField aesOn ;
		PropNumberField dcwStatus ;
		PropNumberField te60StatusUpdate ;
		PropNumberField hostNumber ;
		PropNumberField pin ;
		PropNumberField puk ;
		
		private JRadioButton sms ;
		private JRadioButton gprs ;
		
		Object[] components  ;


    /**
     * Driver number chosen by loadParamII from the node ID; saveParamII uses it to pick which
     * fields to write, and Tools.getDriverName turns it into the Driver column value.
     */
    int driver;

    /**
     * Builds the tabs first: the create methods assign the field objects, so the components array
     * has to be filled after them or it would hold nulls. Tab indexes used by loadParamII: 0
     * general, 1 RS232, 2 LAN, 3 LON.
     */
    public PropertiesPanel()
        {
        super.setLayout(new BorderLayout(3, 3));
        tabbedPane = new JTabbedPaneExt();
        tabbedPane.addTab(ReadIni.getText(1855), createGeneralProp());
        tabbedPane.addTab(ReadIni.getText(1850), createRs232Prop());
        tabbedPane.addTab(ReadIni.getText(1856), createLanProp());
        tabbedPane.addTab(ReadIni.getText(1886), createLdvProp());

        JPanel buttoPanel = new JPanel();

        okButton = new TmsButton(5);
        buttoPanel.add(okButton);
        okButton.addActionListener(this);

        saveButton = new TmsButton(4339);
        buttoPanel.add(saveButton);
        saveButton.addActionListener(this);

        defButton = new TmsButton(936);
        defButton.addActionListener(this);
        buttoPanel.add(defButton);

        super.add(tabbedPane, BorderLayout.CENTER);
        super.add(buttoPanel, BorderLayout.SOUTH);
        components = new Object[] {status, statusRep, statusTimeout, telegramRep, group, nextGroup, block, nextBlock, telegramTimeout,
            lanPort, lanEtmsPort, lanPasPort, aesOn,
             commPort, lonPort,  leitrechnetIp, dcwStatus,te60StatusUpdate,hostNumber,pin, puk,emuPort};
        }

    /**
     * Makes each field take its default through updateDefault(true), logging every difference;
     * null entries are skipped. For the combo boxes this selects the first entry.
     */
    public void setDefaults()
      {
      for (int i = 0; i < components.length; i++)
        {
        InputComponentsInterface icf = (InputComponentsInterface) components[i];

        if (i == 15)
          {
          int i1 = 0;
          }

        if (icf != null)
          icf.updateDefault(true);
        else
          {
          int i1 = 0;
          }
        }
      }

    private JPanel createRs232Prop()
        {
        GridBagLayout gbl = new GridBagLayout();
        JPanel jPanel = createPanel(gbl);
        // ----------------  parameter linia --------------
        String[] texte = new String[255];

        // Entries are text 1812 followed by 1 to 255, so entry index i stands for port i+1.
        for (int i = 0; i < texte.length; i++)
          {
          texte[i] = ReadIni.getText(1812) + (i + 1);
          }

        commPort = new TmsComboBox(texte, 1811, "ComPort");
        commPort.addActionListener(this);
        HorizontalPanel commPanel = new HorizontalPanel(1809, new Object[] {commPort}, 357, -1);
        GridBagConstraints gbc = makegbcII(0, 4, 1, 1, 0, 0);
        gbl.setConstraints(commPanel, gbc);
        jPanel.add(commPanel);

        return jPanel;
        }

    /**
     * Builds the GSM tab: host number up to sixteen digits, PIN 0 to 9999 and PUK 0 to 99999999;
     * the SMS/GPRS choice is fixed to SMS and disabled.
     */
    private JPanel createGsmProp()
        {
        GridBagLayout gbl = new GridBagLayout();
        JPanel jPanel = createPanel(gbl);

        Dimension dim = new Dimension(330, 22);
        sms = new JRadioButton();
        sms.setText(ReadIni.getText(4543));
        sms.setSelected(true);
        sms.setEnabled(false);
        sms.setPreferredSize(dim);
        sms.setMinimumSize(dim);
        gprs = new JRadioButton();
        gprs.setText(ReadIni.getText(4544));
        gprs.setSelected(false);
        gprs.setEnabled(false);
        gprs.setPreferredSize(dim);
        gprs.setMinimumSize(dim);
        hostNumber = new PropNumberField(0, 9999999999999999L, 4550, 4551,
                                         "000000000000", "HostNumber");
        hostNumber.addActionListener(this);
        hostNumber.setDimension(100, 22);
        pin = new PropNumberField(0, 9999, 4526, 4529, "0000", "GsmPin");
        pin.addActionListener(this);
        puk = new PropNumberField(0, 99999999, 4527, 4530, "00000000", "GsmPuk");
        puk.addActionListener(this);
            puk.setDimension(70, 22);
        // ----------------  SMS , GPRS -------------
        HorizontalPanel portPanel = new HorizontalPanel(4528, new Object[] {hostNumber, pin,puk}, 357, -1);
        GridBagConstraints gbc = makegbcII(0, 0, 1, 1, 0, 0);
        gbl.setConstraints(portPanel, gbc);
        jPanel.add(portPanel);

        // ----------------  parameter linia --------------
        HorizontalPanel typePanel = new HorizontalPanel(4542, new Object[] {sms, gprs}, 357, -1);
        gbc = makegbcII(0, 1, 1, 1, 0, 0);
        gbl.setConstraints(typePanel, gbc);
        jPanel.add(typePanel);


        return jPanel;
        }

    /**
     * Builds the emulator tab with one port field limited to 10000 to 65530.
     */
    private JPanel createEmuProp()
        {
        GridBagLayout gbl = new GridBagLayout();
        JPanel jPanel = createPanel(gbl);
        // ----------------  Emulator   -------------------------
        emuPort = new PropNumberField(10000, 65530, 6572, 1858, "443", "EmuPort");
        emuPort.addActionListener(this);

        HorizontalPanel portPanel = new HorizontalPanel(5449, new Object[] {emuPort}, 357, -1);
        GridBagConstraints gbc = makegbcII(0, 0, 1, 1, 0, 0);
        gbl.setConstraints(portPanel, gbc);
        jPanel.add(portPanel);
        return jPanel;
        }

    /**
     * Builds the LAN tab: three port fields each limited to 10000 to 65530 with defaults 10001,
     * 10010 and 10015, the AES switch, and the leitrechnetIp text field, each reporting edits to
     * actionPerformed.
     */
    private JPanel createLanProp()
        {
        GridBagLayout gbl = new GridBagLayout();
        JPanel jPanel = createPanel(gbl);
        // ----------------  Lan   -------------------------
        lanPort = new PropNumberField(10000, 65530, 1857, 1858, "10001", "LanPort");
        lanPort.addActionListener(this);
        lanEtmsPort = new PropNumberField(10000, 65530, 5916, 1858, "10010", "LanPortEtms");
        lanEtmsPort.addActionListener(this);


        lanPasPort=new PropNumberField(10000, 65530, 6392, 1858, "10015", "LanPortPas");
        lanPasPort.addActionListener(this);

        HorizontalPanel portPanel = new HorizontalPanel(5449, new Object[] {lanPort,lanEtmsPort,lanPasPort}, 357, -1);
        GridBagConstraints gbc = makegbcII(0, 0, 1, 1, 0, 0);
        gbl.setConstraints(portPanel, gbc);
        jPanel.add(portPanel);
        // ----------------  AES on off  ------------------
         aesOn=new PropOnField(5447,5448,1,"LanAesOn");
         aesOn.addActionListener(this);
        HorizontalPanel aesPanel=new HorizontalPanel(5446,new Object[]{aesOn},357,-1);
        gbc = makegbcII(0, 1, 1, 1, 0, 0);
        gbl.setConstraints(aesPanel, gbc);
        jPanel.add(aesPanel);
        // ----------------  Leitrechner IP --- ------------
         leitrechnetIp=new PropTextField(6259,
                                          6260,"","LeitrechnerIP",false);
          leitrechnetIp.addActionListener(this);
       HorizontalPanel ipPanel=new HorizontalPanel(6260,new Object[]{leitrechnetIp},357,-1);
        gbc=makegbcII(0,2,1,1,0,0);
        gbl.setConstraints(ipPanel,gbc);
        jPanel.add(ipPanel);

        return jPanel;
        }

        private JPanel createLdvProp()
            {
            GridBagLayout gbl = new GridBagLayout();
            JPanel jPanel = createPanel(gbl);
            // ----------------  parameter linia --------------
            String[] texte = new String[255];

            for (int i = 0; i < texte.length; i++)
              {
              texte[i] = ReadIni.getText(1887) + (i + 1);
              }

            lonPort = new TmsComboBox(texte, 1885, "LonPort");
            lonPort.addActionListener(this);
            HorizontalPanel commPanel = new HorizontalPanel(1886, new Object[] {lonPort}, 357, -1);
            GridBagConstraints gbc = makegbcII(0, 4, 1, 1, 0, 0);
            gbl.setConstraints(commPanel, gbc);
            jPanel.add(commPanel);

            return jPanel;
            }

    /**
     * Builds the general tab on a two-by-two grid: the picture top left with a 90 px left inset,
     * packet and block fields top right, status fields bottom left, telegram repeat and timeout
     * bottom right. Lower bounds differ: nextGroup starts at 10, nextBlock at 2, dcwStatus and
     * te60StatusUpdate at 0, the others at 1.
     */
    private JPanel createGeneralProp()
        {
        GridBagLayout gbl = new GridBagLayout();
        JPanel jPanel = createPanel(gbl);


        int n = 429467295;
        status = new PropNumberField(1, n, 1826, 1827, "10", "TimeLive");


	    statusRep = new PropNumberField(1, n, 1830, 1831,
                                        "2", "StatusRepeatNumber");




	    statusTimeout = new PropNumberField(1, n, 1828, 1829,
                                            "5", "StatusTimeout");

                dcwStatus=new PropNumberField(0,n,1937,1938,
                                       "0","TimeLiveDcwIO");
  te60StatusUpdate=new PropNumberField(0,n,1832,1833,
                                       "0","TimeLiveTE60");

            status.addActionListener(this);
	    statusRep.addActionListener(this);
            statusTimeout.addActionListener(this);
            dcwStatus.addActionListener(this);
            te60StatusUpdate.addActionListener(this);
	    HorizontalPanel statusPanel = new HorizontalPanel(1825,
                                                          new Object[] {status, statusTimeout, statusRep ,dcwStatus,te60StatusUpdate
                                                          }, 500, -1);

            // -----------------  Communication ---------------------------
            telegramRep = new PropNumberField(1, n, 1846, 1847,
                                              "2", "TlgRepeatNumber");
            telegramTimeout = new PropNumberField(1, n, 1848, 1849,
                                                  "3", "TlgTimeout");
            telegramRep.addActionListener(this);
            telegramTimeout.addActionListener(this);

            HorizontalPanel tlgPanel = new HorizontalPanel(1845,
                                                           new Object[] {telegramRep, telegramTimeout}, 500, -1);


            group = new PropNumberField(1, n, 1836, 1837, "5",
                                        "TlgNumberInPacket");
          nextGroup = new PropNumberField(10, n, 1838, 1839, "100",
                                            "PacketTime");
            block = new PropNumberField(1, n, 1840, 1841, "2", "TlgBlock");
            nextBlock = new PropNumberField(2, n, 1842, 1843, "5",
                                            "TlgBlockDelay");

            group.addActionListener(this);
          nextGroup.addActionListener(this);
            block.addActionListener(this);
            nextBlock.addActionListener(this);

            HorizontalPanel groupPanel = new HorizontalPanel(1835,
                                                             new Object[] {group, nextGroup, block, nextBlock}, 500,
                                                             -1);
            // -----------------  Bitmap --------------------------------
            TitleImage picture = new TitleImage("bilder/bitmap5.jpg");
            picture.setPreferredSize(new Dimension(320, 154));
            picture.setMinimumSize(new Dimension(320, 154));
            // -----------------  Paramter ------------------------------
            // Picture
            GridBagConstraints gbc = makegbcII(0, 0, 1, 1, 0, 0);
            gbc.insets=new Insets( 0, 90, 0, 0);
            gbl.setConstraints(picture, gbc);
            jPanel.add(picture);
            // group
            gbc = makegbcII(1, 0, 1, 1, 0, 0);
            gbl.setConstraints(groupPanel, gbc);
            jPanel.add(groupPanel);
            // Status  , Top und Timeout
            gbc = makegbcII(0, 1, 1, 1, 0, 0);
            gbl.setConstraints(statusPanel, gbc);
            jPanel.add(statusPanel);
            // Antworttelegramme ( kein Status telegramm )
            gbc = makegbcII(1, 1, 1, 1, 0, 0);
            gbl.setConstraints(tlgPanel, gbc);
            jPanel.add(tlgPanel);


            return jPanel;
            }

        @Override
        public void actionPerformed(ActionEvent e)
            {
            Object obj = e.getSource();

            // The status branch is empty; switching AES off shows warning 5450 but keeps the
            // change. OK saves, applies to the gateway, refreshes the tree UI and calls
            // clrComParamLan; save only writes; the default button sets every field to its
            // default. The save button's red state is recomputed for every event.
            if (obj == status)
            {}
            else if ((obj == aesOn))
               {

            if (!aesOn.isSelected() )
                     {
                    ErrorMessage error=new ErrorMessage();
                     error.setError(5450,true);
                      }
               }
            else if (obj == okButton)
            {
                saveParamII();

                if (selectedGateway.isOnline())
                 {
                 String tlg =" 00 00 00 03";
                 T_P_G_Command tSend = new T_P_G_Command(selectedGateway,tlg);
                 tSend.start();
              }
              else if (selectedGateway.isLocal())
                {
                T_P_G_Restart thread = new T_P_G_Restart(selectedGateway);
                thread.start();


                }


                gatewaysTree.updateUI();
                selectedGateway.clrComParamLan();
                okButton.setRed(false);
            }

            else if (obj == saveButton)
                {
                // As in PropertiesComPanel, okButton is set before saving because saving moves the
                // baselines.
                okButton.setRed(isChanged());
                saveParamII();
                }
            else if (obj == defButton)
                {
                setDefaults();
                }

            saveButton.setRed(isChanged());
            }

        /**
         * Writes each field as its own REPLACE row, so a failure does not undo earlier writes. The
         * general and extra status fields are always written; driver 6 adds the LAN ports, AES and
         * leitrechnetIp, driver 3 the LON port, drivers 0 and 1 the COM port, and driver 4 the COM
         * port, host number, PIN and PUK. A failed write shows error 3032 and leaves the
         * baselines, so the fields stay marked as changed.
         */
        private boolean saveParamII()
            {
            boolean ret = true;
            showRangeError();
            ret &= updateParam(status);
            ret &= updateParam(statusRep);
            ret &= updateParam(statusTimeout);
            ret &= updateParam(telegramRep);
            ret &= updateParam(telegramTimeout);
            ret &= updateParam(group);
          ret &= updateParam(nextGroup);
            ret &= updateParam(block);
            ret &= updateParam(nextBlock);
            // ---------------- Zusatzparameter ----------------------------
            ret &= updateParam(dcwStatus);
            ret &= updateParam(te60StatusUpdate);
            if (driver == 6)
            {
              ret &= updateParam(lanPort);
              ret &= updateParam(lanEtmsPort);
              ret &= updateParam(lanPasPort);
              ret &= updateParam(aesOn);
              ret &= updateParam(leitrechnetIp);
            }
            if (driver == 3)
            {
            ret &= updateParam(lonPort);
             }
            // ---------------  RS 232 -------------------------------------
            if ((driver == 1) || (driver == 0))
                ret &= updateParam(commPort);
            // ---------------- Gsm -----------------------------------
            if (driver == 4)
              {
              ret &= updateParam(commPort);
              ret &= updateParam(hostNumber);
              ret &= updateParam(pin);
              ret &= updateParam(puk);
              }

            if (!ret)
                {
                ErrorMessage error = new ErrorMessage();
                error.setError(3032, true);
                return false;
                }

            setLastValue(true);
            return true;
            }

        /**
         * REPLACE INTO inserts the row or, where it clashes with an existing row on a unique key,
         * deletes that row and inserts this one, so one call both creates and updates a parameter.
         * The value is the field's getDbValue; a negative result counts as failure.
         */
        private boolean updateParam(InputComponentsInterface field)
            {
            int ret = 0;
            FastSQL db = new FastSQL();
            String computerName = selectedGateway.getComputerName();
            String driverName = Tools.getDriverName(driver);
            ret = db.executeUpdate(
                "REPLACE INTO communication_param (" + "Driver, " + "Computer, " + "Param_Name, " + "Value) "
                + "VALUES ('" + driverName + "', '" + computerName + "', '" + field.getDbName() + "', '"
                + field.getDbValue() + "')");
            return (ret >= 0);
            }

        /**
         * Combo variant: the stored value is getText, the selected index plus one.
         */
        private boolean updateParam(TmsComboBox field)
            {
            int ret = 0;
            FastSQL db = new FastSQL();
            String computerName = selectedGateway.getComputerName();
            String driverName = Tools.getDriverName(driver);
            ret = db.executeUpdate(
                "REPLACE INTO communication_param (" + "Driver, " + "Computer, " + "Param_Name, " + "Value) "
                + "VALUES ('" + driverName + "', '" + computerName + "', '" + field.getDbName() + "', '"
                + field.getText() + "')");
            return (ret >= 0);
            }

        /**
         * Prepares the panel for one driver node: general and RS232 tabs on, LAN and LON off, then
         * the case adjusts tabs, sets driver and loads that driver's parameters through
         * CommunicationParam. group's default is set to 5 before resetcomponents; the LAN case
         * raises it to 200 afterwards. The method ends by setting baselines without logging and
         * always returns true.
         */
        private boolean loadParamII(int typ)
            {
            // Einstellungen
            // TAB-Panes
            tabbedPane.setEnabledAt(0, true);
            tabbedPane.setEnabledAt(1, true);

            tabbedPane.setEnabledAt(2, false);
            tabbedPane.setEnabledAt(3,false);
            String computerName = selectedGateway.getComputerName();
            group.setDefault("5");
            resetcomponents();

            switch (typ)
                {
                // Node ID 7: driver 2, general tab only.
                case 7:
                    tabbedPane.setEnabledAt(1, false);
                    tabbedPane.setSelectedIndex(0);
                    driver = 2;
                    CommunicationParam comParamX = new CommunicationParam(driver, computerName);
                    updateTlgTab(comParamX);
                    setParamPaneEnebled(true);
                    break;
                // Node ID 8: driver 6; the LAN tab is enabled and its ports and leitrechnetIp are
                // loaded.
                case 8:
                    tabbedPane.setEnabledAt(1, false);
                    tabbedPane.setEnabledAt(2, true);
                    tabbedPane.setSelectedIndex(0);
                    driver = 6;
                    CommunicationParam comParam = new CommunicationParam(driver, computerName);
                    updateTlgTab(comParam);
                    lanPort.setValueII(comParam);
                    lanEtmsPort.setValueII(comParam);
                    lanPasPort.setValueII(comParam);
                    leitrechnetIp.setValueII(comParam);


                    setParamPaneEnebled(true);
                    group.setDefault("200");
                    break;
                // Node ID 9: driver 0; the COM port is loaded, block is forced to 2 after the
                // load, and only the fields re-enabled in setRs232ParamPaneEnebled stay editable.
                case 9:
                    tabbedPane.setSelectedIndex(0);
                    driver = 0;
                    CommunicationParam comParamE = new CommunicationParam(driver, computerName);
                    commPort.setValueII(comParamE);
                    updateTlgTab(comParamE);
                    block.setValue("2");
                    setRs232ParamPaneEnebled();
                    break;
                // Node ID 10: driver 1 with the COM port and the general fields.
                case 10:
                    tabbedPane.setSelectedIndex(0);
                    driver = 1;
                    CommunicationParam comParamEts = new CommunicationParam(driver, computerName);
                    commPort.setValueII(comParamEts);
                    updateTlgTab(comParamEts);

                    setParamPaneEnebled(true);
                    break;
                // Node ID 11: driver 3; LonPort is one-based, so a stored 3 selects the third
                // entry and 0 or less the first.
                case 11:
                    tabbedPane.setEnabledAt(1, false);
                    tabbedPane.setEnabledAt(3, true);
                    tabbedPane.setSelectedIndex(0);
                    driver = 3;
                    CommunicationParam comParamL = new CommunicationParam(driver, computerName);
                    lonPort.setValue(comParamL.getInt("LonPort"));
                    updateTlgTab(comParamL);
                    setParamPaneEnebled(true);
                    break;
                case 12:
                    tabbedPane.setEnabledAt(5, true);
                    tabbedPane.setSelectedIndex(0);
                    driver = 4;
                    CommunicationParam comParamG = new CommunicationParam(driver, computerName);
                    commPort.setValueII(comParamG);
                    this.hostNumber.setValueII(comParamG);
                    pin.setValueII(comParamG);
                    puk.setValueII(comParamG);
                    updateTlgTab(comParamG);
                    setParamPaneEnebled(true);
                    break;
                case 15:
                    tabbedPane.setEnabledAt(1,false);
                    tabbedPane.setEnabledAt(4,true);
                    tabbedPane.setSelectedIndex(0);
                   driver = 7;
                   CommunicationParam comParamE1 = new CommunicationParam(driver, computerName);
                   updateTlgTab(comParamE1);
                   emuPort.setValueII(comParamE1);
                   leitrechnetIp.setValueII(comParamE1);
                    setParamPaneEnebled(true);
                    break;

                // Any other ID falls back to driver 1 without loading parameters, so the fields
                // keep their reset values.
                default:
                    driver = 1;
                    setParamPaneEnebled(true);
                    break;
                }

            setLastValue(false);
            saveButton.setRed(false);

            return true;
            }

        /**
         * Disables every general field, then re-enables nextBlock, the three status fields and the
         * two telegram fields; group, nextGroup, block, dcwStatus and te60StatusUpdate stay
         * disabled.
         */
        private void setRs232ParamPaneEnebled()
            {
            setParamPaneEnebled(false);

            boolean value = true;
            nextBlock.setEnabled(value);
            status.setEnabled(value);
            statusRep.setEnabled(value);
            statusTimeout.setEnabled(value);
            telegramRep.setEnabled(value);
            telegramTimeout.setEnabled(value);
            }

        /**
         * Loads the eleven general fields from the given driver parameters; driver-specific fields
         * are loaded by each case in loadParamII.
         */
        private void updateTlgTab(CommunicationParam comParam)
            {
            status.setValueII(comParam);
            statusRep.setValueII(comParam);
            statusTimeout.setValueII(comParam);

            telegramRep.setValueII(comParam);
            telegramTimeout.setValueII(comParam);

            group.setValueII(comParam);
          nextGroup.setValueII(comParam);
            block.setValueII(comParam);
            nextBlock.setValueII(comParam);
            dcwStatus.setValueII(comParam);
            te60StatusUpdate.setValueII(comParam);

            }

        private void resetcomponents()
            {
            for (int i = 0; i < components.length; i++)
                {
                if (components[i] != null)
                    ((InputComponentsInterface) components[i]).reset();
                }
            }

        private void setParamPaneEnebled(boolean value)
            {
            group.setEnabled(value);
          nextGroup.setEnabled(value);
            block.setEnabled(value);
            nextBlock.setEnabled(value);
            status.setEnabled(value);
            statusRep.setEnabled(value);
            statusTimeout.setEnabled(value);
            dcwStatus.setEnabled(value);
            te60StatusUpdate.setEnabled(value);
            telegramRep.setEnabled(value);
            telegramTimeout.setEnabled(value);
            }

    private JPanel createPanel(GridBagLayout gbl) {
      JPanel p = new JPanel(gbl);
      p.setBackground(Defines.PANEL_BACKGROUND);
      return p;
    }

    /**
     * Check whether input changed.
     */
    private boolean isChanged() {
      boolean changed = false;
      boolean compChanged = false;
      StringBuffer sb = new StringBuffer();
      for (int i = 0; i < components.length; i++) {
        if (components[i] != null) {
          compChanged = ((InputComponentsInterface)components[i]).istChanged();
          changed |= compChanged;
          if (compChanged) {
            sb.append("- " + ((InputComponentsInterface)components[i]).getName() + "<br>");
          }
        }
      }
      String text = "<html>" + ReadIni.getText(1911);
      if (changed) {
        text += ReadIni.getText(1912) + sb.toString();
      }
      text += "</html>";
      okButton.setToolTipText(text);
      return changed;
    }

    /**
     * Always true; range checks belong to the individual fields.
     */
    public boolean isInRange() {
      return true;
    }

    /**
     * Check whether input is in range.
     */
    private boolean showRangeError() {
      boolean value = false;
      for (int i = 0; i < components.length; i++) {
        if (components[i] != null) {
          value |= ((InputComponentsInterface)components[i]).isInRange();
        }
      }
      return value;
    }

    private void setLastValue(boolean value) {
      for (int i = 0; i < components.length; i++) {
        if (components[i] != null) {
          ((InputComponentsInterface)components[i]).setLastValue(value);
        }
      }
    }

    private void setDefault(boolean value) {
      for (int i = 0; i < components.length; i++) {
        if (components[i] != null) {
          ((InputComponentsInterface)components[i]).updateDefault(value);
        }
      }
    }

    /**
     * Combo box whose selected index maps to a one-based stored value. lastValue is the change
     * baseline index and defaultValue the index used by updateDefault; both start at 0.
     */
    public class TmsComboBox extends JComboBox implements LabelInterface, InputComponentsInterface {
      // Text label
      private JLabelBlack label = null;
      // Default dimension

      final Dimension DIMENSION = new Dimension(230, 22);
      protected int lastValue;
      protected int defaultValue = 0;

      protected String dbName;

      /**
       * Constructor of the combo box.
       * 
       * @param values
       *          -> The entries of the combo box.
       * @param textNumber
       *          -> The text number of the label.
       * @param dbName
       *          -> The database column name.
       */
      @SuppressWarnings("unchecked")
      public TmsComboBox(Object[] values, int textNumber, String dbName) {
        super(values);
        setPreferredSize(DIMENSION);
        setMinimumSize(DIMENSION);
        this.dbName = dbName;
        label = new JLabelBlack(textNumber);
        setName(ReadIni.getText(textNumber));
      }

      /** Get the Label of this component */
      public JLabelBlack getLabelBlack() {
        return label;
      }

      /**
       * Enable/disable this component
       */
      public void setEnabled(boolean value) {
        label.setEnabled(value);
        super.setEnabled(value);
      }

      public void setActionListener(ActionListener value) {
        super.addActionListener(value);
      }

      /**
       * Store last value
       * 
       * @param logChanged
       */
      public void setLastValue(boolean logChanged) {
        // Logs the item texts at the old and the new index when the selection moved, then makes
        // the current index the baseline.
        if (logChanged && lastValue != getSelectedIndex()) {
          ErrorMessage error = new ErrorMessage();
          String labelName = "";
          if (label != null) {
            labelName = label.getText();
          }
          error.setLog(ReadIni.getText(1505, new String[] {dbName, getName() + " / " + labelName, (String)getItemAt(lastValue), (String)getSelectedItem()}));
        }
        lastValue = getSelectedIndex();
      }

      /**
       * Logs the difference from the default, then selects it through setValue, which treats its
       * argument as one-based; with defaultValue 0 this selects index 0.
       */
      public void updateDefault(boolean logChanged) {
        if (logChanged && defaultValue != getSelectedIndex()) {
          ErrorMessage error = new ErrorMessage();
          String labelName = "";
          if (label != null) {
            labelName = label.getText();
          }
          error.setLog(ReadIni.getText(1505, new String[] {dbName, getName() + " / " + labelName, (String)getItemAt(defaultValue), (String)getSelectedItem()}));
        }
        setValue(defaultValue);
      }

      /**
       * One-based value to index: 5 selects index 4, and 0 or any negative value selects index 0.
       * A value above the item count makes JComboBox.setSelectedIndex throw
       * IllegalArgumentException.
       */
      public void setValue(int value) {
        int x = value;
        if (--x < 0)
          setSelectedIndex(0);
        else
          setSelectedIndex(x);
      }

      public void reset() {
        setValue(0);
      }

      /**
       * Select the entry of the com port from the given parameters.
       */
      public void setValueII(CommunicationParam param) {
        String port = param.getString("ComPort");
        int x;
        try {
          x = Integer.parseInt(port);
        } catch (NumberFormatException e) {
          x = 1;
        }
        if (--x < 0) {
          setSelectedIndex(0);
        } else {
          setSelectedIndex(x);
        }
      }

      @Override
      public int setValue(ResultSet rs) throws SQLException {
        return 0;
      }

      @Override
      public int setValue(TmsGateway selectedGateway) {
        return 0;
      }

      /**
       * A disabled combo never counts as changed.
       */
      public boolean istChanged() {
        if (!super.isEnabled()) {
          return false;
        }
        if (lastValue == getSelectedIndex()) {
          return false;
        }
        return true;
      }

      public boolean isInRange() {
        if (!super.isEnabled()) {
          return true;
        }
        return true;
      }

      public String getText() {
        return Integer.toString(getSelectedIndex() + 1);
      }

      @Override
      public String getSql() {
        return dbName + " = " + getText();
      }

      @Override
      public String getDbName() {
        return dbName;
      }

      @Override
      public String getDbValue() {
        return getText();
      }

      @Override
      public JLabelBlack getLabelUnitText() {
        return null;
      }

    }
	}


  /**
   * The SystemPanel contains button and door table for Doors
   */
  public class SystemPanel extends JPanel implements ActionListener {
    /**
     * Holds the ThreadDelNetDoor workers of the current delete; MonDelListener waits until none of
     * them is running, then empties it.
     */
    @SuppressWarnings("rawtypes")
    private Vector vTelZ;

    /**
     * Self reference handed to AddMoreDoors as its owner panel.
     */
    private SystemPanel systemPanel = null;

    private ThreadTouchDB tDel;


    private JLabel counter;

    private DoorTable doorTable;

    private TmsButton newDoor;

    private TmsButton delDoor;

    private TmsButton newTMSAddress;

    private DelDoorListener delDoorListener;

    /**
     * 200 ms timer started after a delete and stopped by MonDelListener once every worker has
     * finished.
     */
    private TmsTimer monDel;

    /**
     * Door table created in mode 0 with an empty computer name; its counter label is updated by
     * update. Keys pressed in the table act as shortcuts for the buttons.
     */
    public SystemPanel() {
      super.setLayout(new BorderLayout(3, 3));
      setBackground(Defines.PANEL_BACKGROUND);
      systemPanel = this;
      counter = new JLabel(ReadIni.getText(1639));
      JScrollPaneExt jScrollPane = new JScrollPaneExt();
      doorTable = new DoorTable(counter, 0);
      doorTable.setComputer("");
      jScrollPane.getViewport().add(doorTable.getTable());
      JPanel buttoPanel = new JPanel();
      newDoor = new TmsButton(171, 172);
      newDoor.setPreferredSize(new Dimension(180, 30));
      delDoor = new TmsButton(165, 166);
      delDoor.setPreferredSize(new Dimension(180, 30));
      newTMSAddress = new TmsButton(182, 183);
      newTMSAddress.setPreferredSize(new Dimension(180, 30));
      delDoorListener = new DelDoorListener();
      newDoor.addActionListener(new AddNewDoorListener());
      delDoor.addActionListener(delDoorListener);
      newTMSAddress.addActionListener(new NewTmsAddressListener());
      buttoPanel.add(newDoor);
      buttoPanel.add(delDoor);
      buttoPanel.add(newTMSAddress);
      super.add(counter, BorderLayout.NORTH);
      super.add(jScrollPane, BorderLayout.CENTER);
      super.add(buttoPanel, BorderLayout.SOUTH);
      monDel = new TmsTimer(200, new MonDelListener());
      vTelZ = new Vector();
      doorTable.getTable().addKeyListener(new MyKeyAdapter());
    }

    /**
     * Holding Ctrl switches the new-door caption to text 1922 and releasing it restores 171.
     * Delete builds an ActionEvent whose source is delDoor, so the listener's source check accepts
     * it; Insert opens the add dialog.
     */
    private class MyKeyAdapter extends KeyAdapter {
      public void keyPressed(KeyEvent e) {
        int keyCode = e.getKeyCode();
        if (keyCode == KeyEvent.VK_CONTROL) {
          newDoor.setText(1922);
        } else if (keyCode == KeyEvent.VK_DELETE) {
          delDoorListener.actionPerformed(new ActionEvent(delDoor, 0, "deleted"));
        } else if (keyCode == KeyEvent.VK_INSERT) {
          addNewDoor();
        }
      }

      public void keyReleased(KeyEvent e) {
        int keyCode = e.getKeyCode();
        if (keyCode == KeyEvent.VK_CONTROL) {
          newDoorsOff();
        }
      }
    }

    private void newDoorsOff() {
      newDoor.setText(171);
    }

    /**
     * Receives finished ThreadNewDoor and ThreadTelegramC events. For new doors it re-enables the
     * buttons, reloads the table, sends an InsertDoor notification for each new address whose
     * device reports getZuko, selects the first row and restarts polling; index stays 0, so the
     * first row is the one selected.
     */
    public void actionPerformed(ActionEvent e) {
      Object obj = e.getSource();
      if (obj instanceof ThreadNewDoor) {
        enableButtons(true);
        update();
        int index = 0;
        int address;
        AllDevices allDevices;
        DoorDeviceAddress device;
        int[] addresses = ((ThreadNewDoor)obj).getNewEntrys();
        for (int i = 0; i < addresses.length; i++) {
          address = addresses[i];
          allDevices = AllDevices.getInstance();
          device = (DoorDeviceAddress)allDevices.get(String.valueOf(address));
          if (device != null && device.getZuko()) {
            notifyChangeToCCSoft("InsertDoor=" + address);
          }
        }
        JTable jTable = doorTable.getTable();
        jTable.changeSelection(index, 0, true, false);
        startUpdate();
        return;
      }
      if (obj instanceof ThreadTelegramC) {
        enableButtons(true);
      }
    }

    private void enableButtons(boolean value) {
      newDoor.setEnabled(value);
      delDoor.setEnabled(value);
      newTMSAddress.setEnabled(value);
    }

    public void update() {
      doorTable.updateData();
      counter.setText(ReadIni.getText(1639) + " " + doorTable.getCounter());
    }

    public void startUpdate() {
      doorTable.startUpdate(viewCommunication);
    }

    public void stopUpdate() {
      doorTable.stopUpdate();
    }

    /**
     * Sends value wrapped in Command tags on a new TMSClientSocket thread, and only while
     * Defines.CODIC_ON is set; the caller does not wait for the send.
     */
    private void notifyChangeToCCSoft(String value) {
      if (Defines.CODIC_ON) {
        String command[] = { "<Command>" + value + "</Command>" };
        new TMSClientSocket(command, false).start();
      }
    }

    /**
     * Buttons are disabled and polling stopped while the dialog is open. The dialog's result is
     * read right after setVisible, so the code relies on AddMoreDoors blocking until closed. On
     * confirm a ThreadNewDoor is started and reports back through actionPerformed, which
     * re-enables the buttons; on cancel they are re-enabled here.
     */
    private void addNewDoor() {
      enableButtons(false);
      stopUpdate();
      AddMoreDoors amd;
      int counter = 0;
      amd = new AddMoreDoors(systemPanel);
      amd.setVisible(true);
      if (amd.isChanged()) {
        counter = amd.getCounter();
        ArrayList doors = amd.getDoors();
        ThreadNewDoor tNew = new ThreadNewDoor(this, counter, doors);
        tNew.start();
      } else {
        enableButtons(true);
      }
    }

    public class AddNewDoorListener implements ActionListener {
      public void actionPerformed(ActionEvent e) {
        Object obj = e.getSource();
        if (obj == newDoor) {
          addNewDoor();
        }
      }
    }

    public class NewTmsAddressListener implements ActionListener {
      public void actionPerformed(ActionEvent e) {
        Object obj = e.getSource();
        if (obj == newTMSAddress) {
          // Stops polling, then lets the door table send the address telegram for the selected
          // row.
          doorTable.stopUpdate();
          doorTable.send2SelectedAddressTlg();
        }
      }
    }

    /**
     * Deletes the selected doors. Doors that are not online-initialized are removed from the
     * database directly; online ones get a ThreadDelNetDoor each, and the monDel timer refreshes
     * the table once those threads end. An SCU central also removes the three following addresses:
     * for an SCU at 100, doors 101, 102 and 103 go with it.
     */
    public class DelDoorListener implements ActionListener {
      @SuppressWarnings("unchecked")
      public void actionPerformed(ActionEvent ev) {
        Object obj = ev.getSource();
        if (obj == delDoor) {
          enableButtons(false);
          doorTable.stopUpdate();
          int[] selectedRows = doorTable.getTable().getSelectedRows();
          int rowsCounter = selectedRows.length;
          // With no selection the buttons and polling are restored and error 170 is shown.
          if (rowsCounter == 0) {
            enableButtons(true);
            ErrorMessage error = new ErrorMessage();
            error.setError(170, true);
            doorTable.startUpdate();
            return;
          }
          int ret;
          String question;
          // A selected multi-door SCU gets the longer question 5679 instead of 1026.
          if (doorTable.isScuSelected() && doorTable.isMehtürenScu()) {
            question = ReadIni.getText(5679);
          } else {
            question = ReadIni.getText(1026);
          }
          Object[] options = { ReadIni.getText(6),
              ReadIni.getText(8) };
          ret = JOptionPane.showOptionDialog(JOptionPane.getRootFrame(), question, ReadIni.getText(1020), JOptionPane.YES_NO_OPTION,
              JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
          // Only an explicit Yes deletes; closing the dialog returns CLOSED_OPTION, which aborts
          // as No does.
          if (ret != JOptionPane.YES_OPTION) {
            enableButtons(true);
            return;
          }
          enableButtons(false);
          // getSelectedDoors must return at least one door per selected row, since the loop
          // indexes it up to the row count.
          ArrayList<DoorDeviceAddress> devices = doorTable.getSelectedDoors();
          int address = 0;
          DoorDeviceAddress door;
          boolean meldung;
          for (int i = 0; i < rowsCounter; i++) {
            door = (DoorDeviceAddress)devices.get(i);
            address = door.getAddressInt();
            notifyDeleteCCSoftDoor(door);
            meldung = false;
            // meldung is passed as false; the result decides between database-only and network
            // deletion.
            if (door.isOnlineInitialized(meldung) == false) {
              new DbTool();
              DbTool.deleteDoor(address);
              // This is the scu parent device
              if (door.istScu() && door.isZentrale()) {
                // delete also the readers connected to the SCU
                for (int j = 1; j < 4; j++) {
                  DbTool.deleteDoor(address + j);
                }
              }
            } else {
              // This is the scu parent device
              if (door.istScu() && door.isZentrale()) {
                // Online SCU central: its own worker gets true and the three reader workers false,
                // and the SCU assignment is removed from the database right away.
                vTelZ.add(new ThreadDelNetDoor(address, true));
                DbTool.removeScuAssignment(door);
                for (int j = 1; j < 4; j++) {
                  vTelZ.add(new ThreadDelNetDoor(address + j, false));
                }
              } else {
                vTelZ.add(new ThreadDelNetDoor(address, true));
              }
            }
          }
          // All workers are started together after the list is complete, so they run in parallel.
          if (vTelZ.size() != 0) {
            for (int i = 0; i < vTelZ.size(); i++) {
              ((ThreadDelNetDoor)vTelZ.elementAt(i)).start();
            }
          }
          // Started even when only database deletes happened; its first tick then finds no running
          // worker and refreshes the table at once.
          monDel.startTimer();
        }
      }
    }

    /**
     * After the deletion the row above the first previously selected row is selected: deleting
     * rows 4 and 5 leaves row 3 selected, deleting row 0 leaves row 0. The table is reloaded only
     * when some row was selected. The worker list is emptied and trimmed for the next delete.
     */
    class MonDelListener implements ActionListener {
      public void actionPerformed(ActionEvent e) {
        for (int i = 0; i < vTelZ.size(); i++) {
          if (((ThreadDelNetDoor)vTelZ.elementAt(i)).isRunning()) {
            return;
          }
        }
        if (tDel != null && tDel.isRunning()) {
          return;
        }
        monDel.stopTimer();
        JTable jTable = doorTable.getTable();
        int[] rowsViewIndex = jTable.getSelectedRows();
        if (rowsViewIndex.length > 0) {
          int index = rowsViewIndex[0];
          doorTable.updateData();
          if (doorTable.getTable().getRowCount() > 0) {
            int row = index - 1;
            if (row < 0) {
              row = 0;
            }
            jTable.changeSelection(row, 0, true, false);
          }
        }
        enableButtons(true);
        vTelZ.removeAllElements();
        vTelZ.trimToSize();
      }
    }

    public DoorTable getDoorTable() {
      return doorTable;
    }

    /**
     * Sends a DeleteDoor notification only for doors whose getZuko is true.
     */
    public void notifyDeleteCCSoftDoor(DoorDeviceAddress door) {
      if (door.getZuko()) {
        notifyChangeToCCSoft("DeleteDoor=" + door.getAddressInt());
      }
    }

  } /* ------------------ End Class SystemPanel -------------- */

  /**
   * The GatewayPanel contains the door table of the selected gateway and a button to search for devices
   */
  public class GatewayPanel extends JPanel {
    private JLabel counter;
    /**
     * Door table of the selected gateway, built in mode 2 and filtered by computer name.
     */
    public DoorTable doorTable;
    private TmsButton searchButton = null;
    // Instance of this panel
    private GatewayPanel instance = null;

    /**
     * Created on each search click; get2Visual and getGroupName read it, so they may only be
     * called after a search dialog has been shown.
     */
    SearchLonLanDialogProperties searchLonDialogProperties;

    /**
     * The constructor reads getSelectedGateway().computerName, so a gateway must be selected when
     * the panel is first created.
     */
    public GatewayPanel() {
      super.setLayout(new BorderLayout(3, 3));
      instance = this;
      searchButton = new TmsButton(5661);
      searchButton.setPreferredSize(new Dimension(180, 30));
      JPanel buttoPanel = new JPanel();
      buttoPanel.add(searchButton);
      searchButton.addActionListener(new SearchListener());
      counter = new JLabel(ReadIni.getText(1639));
      JScrollPaneExt jScrollPane = new JScrollPaneExt();
      doorTable = new DoorTable(counter, 2);
      doorTable.setComputer(getSelectedGateway().computerName);
      jScrollPane.getViewport().add(doorTable.getTable());
      super.add(counter, BorderLayout.NORTH);
      super.add(jScrollPane, BorderLayout.CENTER);
      super.add(buttoPanel, BorderLayout.SOUTH);
    }

    /**
     * Running a search process
     */
    public class SearchListener implements ActionListener {

      @Override
      public void actionPerformed(ActionEvent e) {
        Object obj = e.getSource();
        // After the dialog is confirmed, the search mode follows the first match among an online
        // gateway with LON on (mode 5), LAN on (mode 6) or RS232 on (mode 0), each with 6000 as
        // the second argument. An offline gateway, or one with none of these switched on, gets no
        // search and no message.
        if (obj == searchButton) {
          searchLonDialogProperties = new SearchLonLanDialogProperties(5, 5668);
          searchLonDialogProperties.setNameFilter(nameFilter);
          searchLonDialogProperties.setGroupName(groupName);
          searchLonDialogProperties.setVisible(true);
          if (searchLonDialogProperties.isCancelButton()) {
            return;
          }
          ThreadSearchDevices threadSearchDevices = null;
          if (getSelectedGateway().isOnline() && getSelectedGateway().isLonOn()) {
            threadSearchDevices = new ThreadSearchDevices(instance, 6000, "", "", 5);
            threadSearchDevices.start();
          } else if (getSelectedGateway().isOnline() && getSelectedGateway().isLanOn()) {
            threadSearchDevices = new ThreadSearchDevices(instance, 6000, "", "", 6);
            threadSearchDevices.start();
          } else if (getSelectedGateway().isOnline() && getSelectedGateway().isRS232On()) {
            threadSearchDevices = new ThreadSearchDevices(instance, 6000, "", "", 0);
            threadSearchDevices.start();
          }
        }
      }
    }

    public TmsGateway getGateway() {
      return getSelectedGateway();
    }

    /**
     * Points the table at the currently selected gateway before reloading, so the same panel can
     * serve another gateway.
     */
    public void updateTable() {
      doorTable.setComputer(getSelectedGateway().computerName);
      doorTable.updateData();
      counter.setText(ReadIni.getText(1639) + " " + doorTable.getCounter());
    }

    public void startUpdate() {
      doorTable.startUpdate(viewCommunication);
    }

    public void stopUpdate() {
      doorTable.stopUpdate();
    }

    public boolean get2Visual() {
      return searchLonDialogProperties.isAdd2Visual();
    }

    public String getGroupName() {
      return searchLonDialogProperties.getGroupName();
    }

    public void actionPerformed(ActionEvent actionEvent) {}

    public TableInterface getTableInterface() {
      return null;
    }

    public boolean getAddDevice() {
      return false;
    }

  } /* ------------------ End Class GatewayPanel -------------- */


    /**
     * Lists the LON ids found for the selected gateway in NeueLonAdressen, joined with door names,
     * and lets the user search ids, add ids by hand, assign or remove door addresses and resend
     * addresses to devices. Worker threads and dialogs report back to actionPerformed, where they
     * are told apart by class.
     */
    public class LonPanel extends DevicePanel implements NetIdInterface, ActionListener {

        public LonDoorsTable  lonDoorsTable;
        private JLabel counter;
        private TmsButton searchLonIdButton = null;
        private TmsButton assignButton      = null;
        private TmsButton lonIdUpdateButton = null;
        private TmsButton addLonIdButton    = null;
        private TmsButton removeButton      = null;
        private AddLonId addLonIdDialog     = null;
        private AssignDoorDialog  tmsAssignDialog;
        /**
         * Position in netAddresses of the entry the assign dialog is currently asking about; reset
         * to 0 after the last one.
         */
        private int actuelleIndex           = 0;
        /**
         * Snapshot of the selected rows' LON cells, in the form id: COMn, taken when an assignment
         * round starts.
         */
        String [] netAddresses;
        /**
         * The last search thread; a new search may start only when it is null or no longer alive.
         */
        private ThreadSearchLonIDsII  threadSearchLonIDs;
        private boolean add2Visual          = true;
        private boolean addDevice           = true;
        private JMenu changeDeviceNameFormatMenu;
        private JMenu changeGroupNameMenu;
        private JMenuItem deviceConnect;
        private JMenuItem deviceDisConnect;
        private JMenuItem deviceUpdateLon;
        private JMenuItem delLonModul;
        private LonPanel instance;
        private final JPopupMenu menu;


        /**
         * Enter in the name-format field stores its text as the shared nameFilter, since
         * JTextField fires its action on Enter.
         */
        private class ChangeDeviceFilter implements ActionListener {
            public void actionPerformed(ActionEvent e) {
               nameFilter = ((JTextField) e.getSource()).getText();
            }
            
        }
        private class ChangeGroupName implements ActionListener {
            public void actionPerformed(ActionEvent e) {
               groupName = ((JTextField) e.getSource()).getText();
            }
            
        }

        /**
         * Starts an assignment round from the button or the popup item, provided LON is online.
         * The dialog is created once per round; updateNetAddress sets it to null after the last
         * entry, so the next round builds a new one.
         */
        private class AssignListener implements ActionListener {
            public void actionPerformed(ActionEvent e) {
                Object obj = e.getSource();
                if (obj == LonPanel.this.assignButton || LonPanel.this.deviceConnect == obj){
                   if (isLonOnAndStarted()){
                        netAddresses = lonDoorsTable.getSelectedNetAddresses();
                        if (netAddresses.length > 0){
                            if (tmsAssignDialog == null){
                                // lonPanel is the outer field, which holds this panel once lonView
                                // has created it.
                                tmsAssignDialog =
                                        new AssignDoorDialog(lonPanel);
                            }
                            tmsAssignDialog.start(true);
                        }
                        else{
                            ErrorMessage error = new ErrorMessage();
                            error.setError(ReadIni.getText(3028), true);
                        } 
                   }
                }
            }
        }
        /**
         * Removes the assignments of the selected rows through a ThreadDelLONDoorII, which reports
         * back to actionPerformed; with nothing selected error 3028 is shown.
         */
        private class DisconnectRemoveListener implements ActionListener {
            public void actionPerformed(ActionEvent e) {
                Object obj = e.getSource();
                if (obj == LonPanel.this.removeButton  || LonPanel.this.deviceDisConnect == obj){
                    if ( lonPanel.getSelected().length > 0){
                        ThreadDelLONDoorII threadDelLONDoorII = 
                                new ThreadDelLONDoorII(lonPanel, 6000); 
                        threadDelLONDoorII.start();
                    }   
                     
                    else if (lonPanel.getSelected().length == 0){
                        ErrorMessage error = new ErrorMessage();
                        error.setError(ReadIni.getText(3028), true);
                    }
                }
            }
        }
        public class AddLonIdListener implements ActionListener {
            public void actionPerformed(ActionEvent e) {
                Object obj = e.getSource();
                if (obj == LonPanel.this.addLonIdButton){
                    //preselect the gateway in the dialog if one is selected
                    if (selectedGateway != null){
                        addLonIdDialog = 
                                new AddLonId(lonPanel, selectedGateway.computerName);
                    }   
                    else{
                        addLonIdDialog = new AddLonId(lonPanel, "");
                    }
                        addLonIdDialog.setVisible(true);
                }
            }
        }
        /**
         * Builds the table's popup menu with connect, disconnect, resend and delete entries, and
         * the five buttons in a scrollable row. The name-format and group fields write the shared
         * nameFilter and groupName on Enter.
         */
        public LonPanel(){
            super();
            super.setLayout(new BorderLayout(3,3));
            instance = this;
            NonCommaTextField changeNameField = new NonCommaTextField(20);
            changeDeviceNameFormatMenu = new JMenu(ReadIni.getText(5667));
            changeDeviceNameFormatMenu.add(changeNameField);
            changeNameField.addActionListener(new ChangeDeviceFilter());
            changeNameField.setText(nameFilter);
            changeNameField.setToolTipText("OLD_NAME - aktuelle Bezeichnung DEVICE - Gerätetyp, ADDRESS- Adresse, LIZENZ-Lizenz");
           
            
            
            NonCommaTextField changeGroupField = new NonCommaTextField(20);
            changeGroupNameMenu = new JMenu(ReadIni.getText(5666));
            changeGroupNameMenu.add(changeGroupField);
            changeGroupField.addActionListener(new ChangeGroupName());
            changeGroupField.setText(groupName);
            deviceConnect = new JMenuItem(ReadIni.getText(1641));
            deviceConnect.addActionListener(new AssignListener());
            deviceDisConnect = new JMenuItem(ReadIni.getText(1862));
            deviceDisConnect.addActionListener(new DisconnectRemoveListener());
            deviceUpdateLon = new JMenuItem(ReadIni.getText(999));
            deviceUpdateLon.addActionListener(new UpdateListener());
            delLonModul = new JMenuItem(ReadIni.getText(6324));
            // Popup delete: removes the selected ids that have no door address, then refreshes and
            // repaints the table.
            delLonModul.addActionListener(new ActionListener(){
               public void actionPerformed(ActionEvent e) {
                   lonDoorsTable.removeSelectedLonId();
                   updateTable();
                   notifyChanged();
                } 
            });
            menu = new JPopupMenu();
            menu.add(deviceConnect);
            menu.add(deviceDisConnect);
            menu.add(deviceUpdateLon);
            menu.add(delLonModul);
            counter = new JLabel(ReadIni.getText(1639));
            JScrollPaneExt jScrollPane = new JScrollPaneExt();
            lonDoorsTable = new LonDoorsTable();
            lonDoorsTable.updateTable();
            jScrollPane.getViewport().add(lonDoorsTable.getMyTable());
            lonDoorsTable.getMyTable().setComponentPopupMenu(menu);
            searchLonIdButton = new TmsButton(1860);
            searchLonIdButton.setPreferredSize(new Dimension(180, 30));
            assignButton      = new TmsButton(1641);
            assignButton.setPreferredSize(new Dimension(180, 30));
            removeButton      = new TmsButton(1862);
            removeButton.setPreferredSize(new Dimension(180, 30));
            addLonIdButton    = new TmsButton(1875);
            addLonIdButton.setPreferredSize(new Dimension(180, 30));
            lonIdUpdateButton = new TmsButton(999);
            lonIdUpdateButton.setPreferredSize(new Dimension(180, 30));
            JScrollPane scrollPane = new JScrollPane();
            JPanel buttoPanel =  new JPanel();
            buttoPanel.add(searchLonIdButton);
            buttoPanel.add(addLonIdButton);
            buttoPanel.add(assignButton);
            buttoPanel.add(removeButton);
            buttoPanel.add(lonIdUpdateButton);
            scrollPane.getViewport().setView(buttoPanel);
            searchLonIdButton.addActionListener(new SearchLonIdListener());
            addLonIdButton.addActionListener(new AddLonIdListener());
            assignButton.addActionListener(new AssignListener());
            removeButton.addActionListener(new DisconnectRemoveListener());
            lonIdUpdateButton.addActionListener(new UpdateListener());
            super.add(counter, BorderLayout.NORTH);
            super.add(jScrollPane, BorderLayout.CENTER);
            super.add(scrollPane, BorderLayout.SOUTH);
        }
        /**
         * Refills the rows and the counter text; callers follow it with notifyChanged to repaint.
         */
        public void updateTable() {
            lonDoorsTable.updateTable();
            counter.setText(ReadIni.getText(1639)+" "+lonDoorsTable.getCounter());    
        }
        public void notifyChanged() {
       
              lonDoorsTable.notifyChanged();
        }

		/**
		 * Called once per choice in the assign dialog. If the current entry has no door yet, it
		 * starts a ThreadAssigneNewNetDoor for a new door with the chosen address, the gateway's
		 * computer, driver 5 and the LON id and COM port split from the cell; it then moves to the
		 * next entry or, after the last one, hides and drops the dialog.
		 */
		private void updateNetAddress() {
			// Prüfe ob der bestimmte Eintrag schon eine Adresse hat
			if (isTmsNotAssigned()) {
				String doorAddress = tmsAssignDialog.getSelectedAdr();
				// bestimme die Zeile
				int row = lonDoorsTable.getNetAddressIndex(netAddresses[actuelleIndex]);
				
				DoorDeviceAddress newDoor = new DoorDeviceAddress(Integer.parseInt(doorAddress));
                newDoor.setComputer(ViewCommunication.this.selectedGateway.computerName);
                
				String netHexAddress = getTableInterface().getNetAddress(row);
				// Example: a cell AB12: COM2 gives net address AB12 and, after removing the space
				// and COM from the part after the colon, COM port 2.
				String netAddress = netHexAddress.split(":")[0];				
				int com1 = Integer.parseInt(netHexAddress.split(":")[1].replace(" COM", ""));
				
				newDoor.setNetAddress(netAddress);
				newDoor.setCom(com1);
				newDoor.setDriver(5);
			    ThreadAssigneNewNetDoor threadAddNewNetDoor = new ThreadAssigneNewNetDoor(newDoor, this);
			    threadAddNewNetDoor.addActionListener(this);
			    threadAddNewNetDoor.start();
			}

			actuelleIndex++;

			if (actuelleIndex >= netAddresses.length) {
				actuelleIndex = 0;
				tmsAssignDialog.setVisible(false);
				tmsAssignDialog = null;
			} else {
				String netId = netAddresses[actuelleIndex];
				tmsAssignDialog.setLabelText(netId);
			}
		}
		
		// ---------------------------------------------------------------
		// Listener für ThreadDelLONDoorII, ThreadAssigneNewNetDoor und AssignDoorDialog
		// ---------------------------------------------------------------
		@Override
		public void actionPerformed(ActionEvent e) {
			// On finishAddNetAddress the table is reloaded and every row of the current round is
			// selected again, then the assign dialog refreshes its door list. Events from the
			// search thread need no action.
			Object obj = e.getSource();
			if (obj instanceof ThreadSearchLonIDs) {
			} 
			else if (obj instanceof ThreadDelLONDoorII) {
				updateTable();
				lonDoorsTable.notifyChanged();

			} 
			else if (obj instanceof ThreadAssigneNewNetDoor) {
				if (e.getActionCommand().equalsIgnoreCase("finishAddNetAddress")) {
					
				    updateTable();
				    
					lonDoorsTable.notifyChanged();
					if (netAddresses != null) {
						for (int i = 0; i < netAddresses.length; i++) {
							int index = lonDoorsTable.getNetAddressIndex(netAddresses[i]);
							lonDoorsTable.myTable.addRowSelectionInterval(index, index);
						}
					}
					if (tmsAssignDialog != null) {
						tmsAssignDialog.updateDoors();
					}
				}
			}
			// --------------------------------------------------------------------------------------------
			// von AssignDoorDialog
			// --------------------------------------------------------------------------------------------
			else if (obj instanceof AssignDoorDialog) {
				updateNetAddress();
			}
		}

		/**
		 * Löscht die noch nicht zugeordneten LON-Adressen des Gateways.
		 */
		private void clearTable() {

			new FastSQL();

			String sql = "DELETE FROM neueLonAdressen WHERE Computer " + "='" + ViewCommunication.this.selectedGateway.getComputerName()
					+ "' " + "AND Address IS NULL";

			if (FastSQL.executeUpdate(sql) < 0) {

				ErrorMessage error = new ErrorMessage();
				error.setError(3032, true);
			}
		}

		/**
		 * <br>
		 * <b>Function:</b><br>
		 * - convert address (1-based) into Hex<br>
		 */
		private String addressToHex(String addressString) {
			// Converts a one-based address to a spaced hex string. Example: 17 becomes 16, hex 10,
			// padded to 0010, then a leading space and one at index 3 give " 00 10". An address
			// above 65536 has more than four hex digits and is not padded.
			StringBuffer hexBuffer = new StringBuffer(6);
			int address = Integer.parseInt(addressString);
			address--;
			hexBuffer.append(Integer.toHexString(address));
			while (hexBuffer.length() < 4) {
				hexBuffer.insert(0, "0");
			}
			hexBuffer.insert(0, " ");
			hexBuffer.insert(3, " ");
			return hexBuffer.toString();
		}

		@Override
		public TmsGateway getGateway() {
			return ViewCommunication.this.getSelectedGateway();
		}

		/**
		 * HostRenderer reads HostLonId from these parameters.
		 */
		public TmsPcGatParam getGatewayParam() {
			return ViewCommunication.this.getSelectedGateway().getTpgParam();
		}

		// ---------------------------------------------------------------------
		// erzeugt den Query und gibt ihn zurück
		// ---------------------------------------------------------------------
		private String getQuery() {
			StringBuilder buffer = new StringBuilder();

			buffer.append(" SELECT Name, Parameter.Adresse, LON,  Parameter.Computer, CCSoft, GK, Firmware, ");
			buffer.append("StatusPar, Standard FROM Parameter  ");
			buffer.append("LEFT JOIN Ausweisdatei ON Ausweisdatei.Adresse = Parameter.Adresse ");
			buffer.append("WHERE Parameter.Computer = '");
			buffer.append(ViewCommunication.this.getSelectedGateway().computerName);
			buffer.append("' AND LON != ' 00 00 00 00 00 00' AND LON != ''");
			buffer.append(" Order by Adresse");

			return buffer.toString();
		}

		/**
		 * Builds the update that binds a LON id on one COM port to a door address in
		 * neueLonAdressen.
		 */
		@Override
		public String getUpdateAdrQuery(String address, String lonAdr, int com) {

			StringBuilder buffer = new StringBuilder();
			buffer.append("UPDATE neueLonAdressen SET Address = '");
			buffer.append(address);
			buffer.append("'");
			buffer.append(" WHERE LONAdresse = '");
			buffer.append(lonAdr);
			buffer.append("' AND COMx = ");
			buffer.append(com);

			return buffer.toString();
		}

		// --------------------------------------------------------------------------------------------
		// prüft ob das Gateway online ist und LON gestartet ist
		// --------------------------------------------------------------------------------------------
		private boolean isLonOnAndStarted() {
			// True only when the gateway is online and its LON is online. Otherwise one error
			// names the computer: 1691 when the gateway is offline, 1891 when LON is not switched
			// on, 1892 when it is on but not running.
			boolean lonOnAndStarted = false;
			if (getGateway().isOnline()) {
				if (getGateway().isLonOnline()) {
					lonOnAndStarted = true;
				} else {
					if (!getGateway().isLonOn()) {
						ErrorMessage error = new ErrorMessage();
						error.setError(ReadIni.getText(1891,
								new String[] { ViewCommunication.this.selectedGateway.getComputerName() }), true);
						
					} else {
						ErrorMessage error = new ErrorMessage();
						error.setError(ReadIni.getText(1892,
								new String[] { ViewCommunication.this.selectedGateway.getComputerName() }), true);
					}
				}
			} else {
				ErrorMessage error = new ErrorMessage();
				error.setError(ReadIni.getText(1691,
						new String[] { ViewCommunication.this.selectedGateway.getComputerName() }), true);
			}
			return lonOnAndStarted;
		}

		/**
		 * Checks the entry at actuelleIndex; if its row already has a door address, text 1882 is
		 * formatted with the LON cell and that address, shown as an error, and false is returned
		 * so updateNetAddress skips the entry.
		 */
		public boolean isTmsNotAssigned() {

			boolean isNotAssign = true;
			int index = lonDoorsTable.getNetAddressIndex(netAddresses[actuelleIndex]);
			String address = lonDoorsTable.getAddress(index);
			if (address != null) {
				isNotAssign = false;
				ErrorMessage error = new ErrorMessage();
				String msg = ReadIni.getText(1882);
				error.setError(String.format(msg, netAddresses[actuelleIndex], address), true);
			}
			return isNotAssign;
		}

		// *****************************************************************************
		// Definiere die Klasse für die Doors Update und überprüft PC Online FALL
		// *****************************************************************************
		private class UpdateListener implements ActionListener {

			/**
			 * Resends the door addresses of the selected rows when LON is online; SendBox events
			 * only refresh the table.
			 */
			@Override
			public void actionPerformed(ActionEvent ae) {
				Object obj = ae.getSource();
				if (((obj == lonIdUpdateButton)) || ((deviceUpdateLon == obj))) {
					if (isLonOnAndStarted()) {
						int[] selectedRows = ViewCommunication.this.lonPanel.getSelected();
						if (selectedRows.length > 0) {
							updateLonAddreses(selectedRows);
						} else if (ViewCommunication.this.lonPanel.getSelected().length == 0) {
							ErrorMessage error = new ErrorMessage();
							error.setError(ReadIni.getText(3028), true);
						}
					}
				} else if (obj instanceof SendBox) {
					updateTable();
					lonDoorsTable.notifyChanged();
				}
			}

			/**
			 * <b>Function:</b><br>
			 * - sendet die LON-Adressen der ausgewählten Zeilen<br>
			 */
			private void updateLonAddreses(int[] selectedRows) {

				// Builds one telegram container per selected row that has a door address: device
				// info is loaded for that address, the driver set to 5 and the telegram from
				// Tools.getZTelegram added; a container is kept only when isLonAdrIni holds and it
				// is not empty. Rows without an address (-1) are skipped. After the SendBox
				// closes, each container whose answer is 0 gets the gateway's HostLonId stored as
				// the door's remote LON id.
				Vector<TelegramContainer> tlgContainerVector = new Vector<TelegramContainer>();
				int index = -1;

				try{

					String lonAddress2Update = null;
					
					for (int i = 0; i < selectedRows.length; i++) {

						index = selectedRows[i];

						int iaddress = lonDoorsTable.getAddressAt(index);
						
						DoorDeviceAddress doorAddress = new DoorDeviceAddress();
						
						if (iaddress != -1) {

							lonAddress2Update = Integer.toString(iaddress);
							doorAddress.updateDeviceInfo(Integer.parseInt(lonAddress2Update), true);
							
							doorAddress.setDriver(5);

							TelegramContainer tlgContainer;

							tlgContainer = new TelegramContainer(doorAddress, " 03 00");

							tlgContainer.add(Tools.getZTelegram(doorAddress));

							tlgContainer.setTimeout4TlgNumber();

							if (tlgContainer.isLonAdrIni() && !tlgContainer.isEmpty()) {
								tlgContainerVector.add(tlgContainer);
							}
						}
					}

					if (tlgContainerVector.size() > 0) {
						// The answers are read right after setVisible returns, so the results
						// depend on SendBox blocking until it closes.
						SendBox sendLonId = new SendBox(JOptionPane.getRootFrame(), tlgContainerVector.toArray());
						sendLonId.addActionListener(this);

						sendLonId.setVisible(true);
						
						AllTpg tpgs = AllTpg.getInstance();
				    	TmsPcGatParam tmsPcParam = tpgs.getTpg(ViewCommunication.this.selectedGateway.computerName);
						
				        for (int i = 0; i < tlgContainerVector.size(); i++) {
				        	
				            TelegramContainer tlgContainer = tlgContainerVector.get(i);
                    	
				            if (tlgContainer.getAnswer() == 0) {
				            	DbTool.setRmoteLonId(tlgContainer.getAddressInt(), tmsPcParam.getString("HostLonId"));
				            }
				        }
						sendLonId = null;
					}
					
		            updateTable();
		            lonDoorsTable.notifyChanged();
				} catch (Exception exp) {
					// Any failure in the loop or the send is reported as one error, and the table
					// is then not refreshed.
					ErrorMessage error = new ErrorMessage();
					error.setError(exp, true);
				}
			}

			private void updateLeitrechnerLonId(TelegramContainer tlgContainer, String xlonAddress) {

				int adr = tlgContainer.getAddressInt();
				
				if (xlonAddress != null) {
					DbTool.setRmoteLonId(adr, xlonAddress);
				}
			}

		}

		// ------------------------------------------------------------------------------------------------
		// definiere die Klasse für die Suche nach LON-IDs
		// ------------------------------------------------------------------------------------------------
		public class SearchLonIdListener implements ActionListener {

			@Override
			public void actionPerformed(ActionEvent ae) {
				// A search starts only when no earlier search thread is alive; the first search
				// also needs Tools.isLonOnAndStarted. A cancelled dialog ends here; otherwise its
				// group name and add flags are stored on this panel before ThreadSearchLonIDsII
				// starts with 6000 and an empty third argument.
				Object obj = ae.getSource();
				if (obj == searchLonIdButton) {
					if (((Tools.isLonOnAndStarted(ViewCommunication.this.getSelectedGateway())) && (threadSearchLonIDs == null)) || 
					          ((threadSearchLonIDs != null) && (!threadSearchLonIDs.isAlive()))) {
						SearchLonLanDialogProperties searchLonDialogProperties = new SearchLonLanDialogProperties(5, 5668);
						searchLonDialogProperties.setNameFilter(ViewCommunication.this.nameFilter);
						searchLonDialogProperties.setGroupName(ViewCommunication.this.groupName);
						searchLonDialogProperties.setVisible(true);
						if (searchLonDialogProperties.isCancelButton()){
							return;
						}
						else{
							setGroupName(searchLonDialogProperties.getGroupName());
							setAddDevice(searchLonDialogProperties.isAddDevice());
							setAdd2Visual(searchLonDialogProperties.isAdd2Visual());
						}

						// Das ist der Thread Zeiger
						threadSearchLonIDs = new ThreadSearchLonIDsII(LonPanel.this, 6000, "");
						threadSearchLonIDs.start();
					}
				}
			}
		}

		/**
		 * Table model for LonPanel. rowData is the vector the DefaultTableModel uses directly, so
		 * updateTable can refill it in place and notifyChanged repaints. Rows pass through a
		 * TableSorter, so each accessor taking a view row converts it with modelIndex, and
		 * searches over model rows return a view index.
		 */
		public class LonDoorsTable implements TableInterface {
			private Vector columnNames = new Vector(COLUMNS_NUMBER);
			private Vector rowData;
			private MyTable myTable;
			private MyTableModel myTableModel;
			private TableSorter sorter;
			/**
			 * Column layout: door address (Integer, null when unassigned), door name, LON cell as
			 * id: COMn, remote id and program id.
			 */
			public final static int COLUMNS_NUMBER = 5;
			public final static int ADDRESS = 0;
			public final static int DOOR_NAME = 1;
			public final static int LON_ADDRESS = 2;
			public final static int REMOTE_ID = 3;
			public final static int PROG_ID = 4;

			public LonDoorsTable() {
				for (int i = 0; i < COLUMNS_NUMBER; i++) {
					columnNames.add("");
				}
				columnNames.setElementAt(ReadIni.getText(1633), ADDRESS);
				columnNames.setElementAt(ReadIni.getText(932), DOOR_NAME);
				columnNames.setElementAt(ReadIni.getText(2304), LON_ADDRESS);
				columnNames.setElementAt(ReadIni.getText(1714), REMOTE_ID);
				columnNames.setElementAt(ReadIni.getText(5542), PROG_ID);
				rowData = new Vector();
				myTableModel = new MyTableModel(rowData, columnNames);
				sorter = new TableSorter(myTableModel);
				myTable = new MyTable(sorter);
				sorter.setTableHeader(myTable.getTableHeader());

				TableColumn tableColumn = myTable.getColumnModel().getColumn(
						ADDRESS);
				DefaultTableCellRenderer renderer = new SendRenderer();
				tableColumn.setCellRenderer(renderer);
				tableColumn = myTable.getColumnModel().getColumn(REMOTE_ID);
				renderer = new HostRenderer();
				tableColumn.setCellRenderer(renderer);
				myTable.addKeyListener(new KeyAdapter() {
					@Override
					public void keyPressed(KeyEvent e) {
						if (e.getKeyCode() == KeyEvent.VK_DELETE) {
							removeSelectedLonId();
							updateTable();
							notifyChanged();
						} else if (e.getKeyCode() == KeyEvent.VK_INSERT) {
							if (selectedGateway != null) {
								addLonIdDialog = new AddLonId(lonPanel,
										selectedGateway.computerName);
							} else {
								addLonIdDialog = new AddLonId(lonPanel, "");
							}
							addLonIdDialog.setVisible(true);
						}
					}

				});
			}

			public void removeSelectedLonId() {
				// All deletes go in one batch on one statement, keyed by LON id and COM port; the
				// variable named computerName holds the COM number here. Rows with a door address
				// are left alone.
				FastSQL sql = new FastSQL();
				java.sql.Statement stmt = sql.getStatement();
				String computerName = "";
				int[] indexes = myTable.getSelectedRows();
				for (int i = 0; i < indexes.length; i++) {
					int index = indexes[i];
					// only entries without an assigned door address are deleted
					if (index >= 0 && getAddressAt(index) < 0) {
						String lonId = getLonidAt(index);
						int comx = getComx(index);
						computerName = comx + "";
						sql.addBatch(stmt, "DELETE FROM neuelonadressen WHERE LONAdresse ='" + lonId
								+ "' AND COMx=" +  computerName);
					}
				}
				sql.executeSQL(stmt);
				sql.releaseStatement(stmt);
			}

			@Override
			public String getAddress(int index) {
				String value = null;
				int modelIndex = sorter.modelIndex(index);
				Object obj = myTableModel.getValueAt(modelIndex, ADDRESS);
				if (obj != null) {
					value = ((Integer) obj).toString();
				}
				return value;
			}

			/**
			 * Reads the ADDRESS column as an int; -1 when the row has no door address.
			 */
			@Override
			public int getPort(int index) {
				int value = -1;
				int modelIndex = sorter.modelIndex(index);
				Object obj = myTableModel.getValueAt(modelIndex, ADDRESS);
				if (obj != null) {
					value = (Integer) obj;
				}
				return value;
			}

			public void setAddress(int row, String adr) {
				int modelIndex = sorter.modelIndex(row);
				// adr must be numeric, or new Integer throws NumberFormatException.
				myTableModel.setValueAt(new Integer(adr), modelIndex, ADDRESS);
			}

			/**
			 * Reads the same row vector the model uses, through the model index; -1 for an
			 * unassigned row.
			 */
			public int getAddressAt(int index) {
				int modelIndex = sorter.modelIndex(index);
				Integer adr = (Integer) ((Vector) rowData.elementAt(modelIndex))
						.elementAt(ADDRESS);
				if (adr != null) {
					return adr.intValue();
				}
				return -1;
			}

			private String[] getSelectedNetAddresses() {
				int[] indexes = myTable.getSelectedRows();
				String[] netAddresses = new String[indexes.length];
				for (int i = 0; i < indexes.length; i++) {
					netAddresses[i] = getNetAddress(indexes[i]);
				}
				return netAddresses;
			}

			/**
			 * Compares with contains, so the argument matches any cell that includes it; the first
			 * model row found is returned as a view index, or -1 when none matches.
			 */
			@Override
			public int getNetAddressIndex(String p_netAddress) {
				for (int i = 0; i < myTableModel.getRowCount(); i++) {
					String value = (String) myTableModel.getValueAt(i,
							LON_ADDRESS);
					if (value.contains(p_netAddress)) {
						return sorter.viewIndex(i);
					}
				}
				return -1;
			}

			// the LON address column holds "<LON id>: COM<port>"
			public String getLonidAt(int index) {
				int modelIndex = sorter.modelIndex(index);
				String value = (String) ((Vector) rowData.elementAt(modelIndex))
						.elementAt(LON_ADDRESS);
				value = value.split(":")[0];
				return value;

			}

			@Override
			public String getNetAddress(int index) {
				int modelIndex = sorter.modelIndex(index);
				String value = (String) myTableModel.getValueAt(modelIndex,
						LON_ADDRESS);
				return value;

			}

			/**
			 * Example: for AB12: COM2 the part after the colon is " COM2", which becomes 2 once
			 * spaces and COM are removed. A cell without a colon throws
			 * ArrayIndexOutOfBoundsException.
			 */
			public int getComx(int index) {
				int modelIndex = sorter.modelIndex(index);
				String value = (String) myTableModel.getValueAt(modelIndex,
						LON_ADDRESS);
				value = value.split(":")[1];
				value = value.replace(" ", "");
				value = value.replace("COM", "");
				return Integer.parseInt(value);

			}

			@Override
			public String getNetHexAddress(int index) {
				return getNetAddress(index);
			}

			@Override
			public String getNetAddress() {
				int index = lonDoorsTable.getMyTable().getSelectedRow();
				return getNetAddress(index);
			}

			@Override
			public String getAddress() {
				int index = myTable.getSelectedRow();
				String value = null;
				int modelIndex = sorter.modelIndex(index);
				Object obj = myTableModel.getValueAt(modelIndex, ADDRESS);
				if (obj != null) {
					value = ((Integer) obj).toString();
				}
				return value;
			}

			public int getCounter() {
				return myTableModel.getRowCount();
			}

			/**
			 * Fetches first and only then clears rowData, so a failed query still replaces the
			 * rows with whatever was read before the error.
			 */
			public void updateTable() {
				Vector newRowData = fetchData();
				rowData.removeAllElements();
				for (int i = 0; i < newRowData.size(); i++) {
					rowData.add(newRowData.get(i));
				}
			}

			public void notifyChanged() {
				myTableModel.fireTableDataChanged();
			}

			/**
			 * Returns an empty vector when no gateway is selected. Each row holds the door address
			 * as Integer or null, the LON cell built as LonAdresse: COM plus comx, and the name,
			 * remote id and program id; a read error is shown and the rows read so far are
			 * returned.
			 */
			public Vector fetchData() {
				Vector data = new Vector();
				if (selectedGateway != null) {
					FastSQL sql = new FastSQL();
					java.sql.Statement stmt = sql.getStatement();
					try {
						String query = " SELECT LonAdresse, name, Address, Remote_Id, ProgId, comx "
								+ " FROM NeueLonAdressen Left join parameter ON address = adresse"
								+ " WHERE NeueLonAdressen.Computer = '"
								+ selectedGateway.computerName
								+ "'"
								+ " Order By LonAdresse";
						ResultSet rs = sql.getResultSet(stmt, query);
						while (rs.next()) {
							Vector row = new Vector(COLUMNS_NUMBER);
							for (int i = 0; i < COLUMNS_NUMBER; i++) {
								row.add("");
							}
							String adr = rs.getString("Address");
							if (adr != null) {
								row.setElementAt(new Integer(adr), ADDRESS);
							} else {
								row.setElementAt(null, ADDRESS);
							}
							String netAdr = rs.getString("LonAdresse")
									+ ": COM" + rs.getString("comx");
							row.setElementAt(netAdr, LON_ADDRESS);
							row.setElementAt(rs.getString("name"), DOOR_NAME);
							row.setElementAt(rs.getString("Remote_Id"), REMOTE_ID);
							row.setElementAt(rs.getString("ProgId"), PROG_ID);
							data.add(row);
						}
					} catch (Exception e) {
						ErrorMessage error = new ErrorMessage();
						error.setError(e, true);
					}
					sql.releaseStatement(stmt);
				}
				return data;
			}

			public MyTable getMyTable() {
				return myTable;
			}

			public MyTableModel getMyTableModel() {
				return myTableModel;
			}

			public class MyTable extends JTable {
				public MyTable(AbstractTableModel atm) {
					super(atm);
				}
			}

			private class MyTableModel extends DefaultTableModel {

				public MyTableModel(Vector rowData, Vector columnNames) {
					super(rowData, columnNames);
				}

				@Override
				public boolean isCellEditable(int row, int col) {
					return false;
				}

				/**
				 * Column 0 is declared Integer so the JTable picks a number renderer for it; the
				 * other columns are strings.
				 */
				@Override
				public Class<?> getColumnClass(int columnIndex) {
					Class<?> type = String.class;
					switch (columnIndex) {
					case 0:
						type = Integer.class;
						break;
					default:
						type = String.class;
						break;
					}
					return type;
				}
			}

			// marks rows without an assigned door address in red
			private class SendRenderer extends DefaultTableCellRenderer {
					private Color red = new Color(255, 128, 128);

					public SendRenderer() {
					}

					@Override
					public Component getTableCellRendererComponent(
							JTable table, Object value, boolean isSelected,
							boolean hasFocus, int row, int column) {
						boolean enable = table.isEnabled();
						setEnabled(enable);
						if (enable) {
							setToolTipText(null);
						}
						if (isSelected) {
							setForeground(table.getSelectionForeground());
							super.setBackground(table.getSelectionBackground());
						} else {
							if (value == null) {
								setBackground(red);
							} else {
								setForeground(table.getForeground());
								setBackground(table.getBackground());
							}
						}
						setFont(table.getFont());
						if (hasFocus) {
							setBorder(UIManager
									.getBorder("Table.focusCellHighlightBorder"));
							if (table.isCellEditable(row, column)) {
								super.setForeground(UIManager
										.getColor("Table.focusCellForeground"));
								super.setBackground(UIManager
										.getColor("Table.focusCellBackground"));
							}
						} else {
							setBorder(noFocusBorder);
						}
						setValue(value);
						return this;
					}
				}

			// marks rows whose remote id differs from the gateway's host LON id in red
			private class HostRenderer extends DefaultTableCellRenderer {
					private Color red = new Color(255, 128, 128);

					public HostRenderer() {
					}

					@Override
					public Component getTableCellRendererComponent(
							JTable table, Object value, boolean isSelected,
							boolean hasFocus, int row, int column) {
						boolean enable = table.isEnabled();
						setEnabled(enable);
						if (enable) {
							setToolTipText(null);
						}
						if (isSelected) {
							setForeground(table.getSelectionForeground());
							super.setBackground(table.getSelectionBackground());
						} else {
							// The host id is read from the gateway parameters on every paint, so a
							// changed HostLonId shows at the next repaint; null remote ids are
							// also red.
							String host = LonPanel.this.getGatewayParam().getString(
									"HostLonId");
							if (value != null) {
								if (((String) value)
										.equalsIgnoreCase(host)) {
									setForeground(table.getForeground());
									setBackground(table.getBackground());
								} else {
									setBackground(red);
								}
							} else {
								setBackground(red);
							}
						}
						setFont(table.getFont());
						if (hasFocus) {
							setBorder(UIManager
									.getBorder("Table.focusCellHighlightBorder"));
							if (table.isCellEditable(row, column)) {
								super.setForeground(UIManager
										.getColor("Table.focusCellForeground"));
								super.setBackground(UIManager
										.getColor("Table.focusCellBackground"));
							}
						} else {
							setBorder(noFocusBorder);
						}
						setValue(value);
						return this;
					}
				}

			/**
			 * Each match replaces the selection, so when several cells contain the address the
			 * last one stays selected.
			 */
			public void selectRow(String lonAddress) {
				for (int i = 0; i < myTableModel.getRowCount(); i++) {
					String value = (String) myTableModel.getValueAt(i,
							LON_ADDRESS);
					if (value.contains(lonAddress)) {
						int viewIndex = sorter.viewIndex(i);
						myTable.setRowSelectionInterval(viewIndex, viewIndex);
					}
				}

			}

			@Override
			public String getCentrallAddress(int index) {
				return null;
			}

		}

		@Override
		public TableInterface getTableInterface() {
			return lonDoorsTable;
		}

		@Override
		public int[] getSelected() {
			return lonDoorsTable.getMyTable().getSelectedRows();
		}

		@Override
		public String getNetId() {
			String lonAddressLabel = ReadIni.getText(1861,
					new String[] { lonDoorsTable.getNetAddress() });
			return lonAddressLabel;
		}

		@Override
		public String getNetId(int index) {
			String lonAddressLabel = ReadIni.getText(1861,
					new String[] { lonDoorsTable.getNetAddress(index) });
			return lonAddressLabel;
		}

		public void selectRow(String lonAddress) {
			lonDoorsTable.selectRow(lonAddress);
		}

		public void setNameFilter(String s) {
			nameFilter = s;
		}

		public String getNameFilter() {
			return nameFilter;
		}

		public String getGroupName() {
			return groupName;
		}

		public void setGroupName(String s) {
			groupName = s;
		}

		public void setAdd2Visual(boolean b) {
			this.add2Visual = b;
		}

		public void setAddDevice(boolean b) {
			addDevice = b;
		}

		public boolean get2Visual() {
			return add2Visual;
		}

		public boolean getAddDevice() {
			return addDevice;
		}

    }
    
     /*****************************************************************************
    * Monitor Panel and functions
    ****************************************************************************/
    public class MonitorPanel extends JPanelExt  implements ActionListener{

        /**
         * Frame that holds monitorContent while the monitor is detached; created on the first
         * detach and reused afterwards.
         */
        private MyFrame frame;
        private boolean isFrameView;
        private JTextArea textArea;
        private TmsButton stopButton;
        private TmsButton windowButton;
        private TmsButton clrButton;
        private JScrollPane monitorScrollPane;
        /**
         * LfNr of the last line shown; each update fetches only rows with a higher LfNr, and load
         * and clrProtokol reset it to 0 to read from the start.
         */
        private long lfnr;
        private JLabel historyNumber;
        private JLabel historyMax;
        private JLabel historyTotal;
        /**
         * MaxMonitorLength as read from the database; setMax turns it into max.
         */
        private String maxMonitorLength;
        private String monitorTotal;
        private JPanel monitorContent;
        /**
         * False after the user pauses with the stop button; startUpdate then does not restart the
         * timer.
         */
        private boolean isToStart = true;
        /**
         * Line limit for the text area; 0 until setMax has a value to parse.
         */
        private int max = 0;

        

        /**
         * monitorContent, the scroll area plus buttons, is kept apart from the header so it can be
         * moved into MyFrame and back.
         */
        public MonitorPanel(){
            super.setLayout(new BorderLayout(3,3));
            super.setLayout(new BorderLayout(3,3));
            isFrameView = false;
            monitorScrollPane = new JScrollPane();
            textArea = new JTextArea();
            textArea.setEditable(false);
            textArea.setFont(Defines.MONITOR_FONT_12);
            textArea.setFocusable(false);//until stop
            monitorScrollPane.getViewport().add(textArea);

            JPanel buttoPanel =  new JPanel();
            stopButton = new TmsButton(1666);
            windowButton = new TmsButton(1667);
            clrButton = new TmsButton(1117);
            buttoPanel.add(stopButton);
            buttoPanel.add(windowButton);
            buttoPanel.add(clrButton);
            stopButton.addActionListener(this);
            windowButton.addActionListener(this);
            clrButton.addActionListener(this);
            monitorContent = new JPanel(new BorderLayout(3,3));
            monitorContent.add(monitorScrollPane, BorderLayout.CENTER);
            monitorContent.add(buttoPanel, BorderLayout.SOUTH);
            super.add(createMonitorHeader(), BorderLayout.NORTH);
            super.add(monitorContent, BorderLayout.CENTER);
            setMax();
        }
        /**
         * Full reload: clears the text and lfnr, reads the settings, fetches every line, sets the
         * detached frame's title to the gateway or text 1800, refreshes the header and starts
         * polling.
         */
        public void load(){
            try {
                lfnr = 0;
                textArea.getDocument().remove (0, textArea.getDocument().getLength());
            } catch (BadLocationException e) {
                e.printStackTrace();
            }
            loadParam();
            updateTextArea();
            textArea.repaint();
            if (frame != null){
                if (selectedGateway == null){
                    frame.setTitle(ReadIni.getText(1800));
                }    
                else{
                    frame.setTitle(selectedGateway.computerName);
                }
            }
            updateMonitorHeader();
            startUpdate();
        }
        private JPanel createMonitorHeader(){
            GridBagConstraints gbc;
            GridBagLayout gbl = new GridBagLayout();
            JPanel headerPanel = new JPanel(gbl);
            historyMax = new JLabel();
            historyTotal = new JLabel();
            historyNumber = new JLabel();
            setMonitorNumber("");
            setMonitorMax("");
            setMonitorTotal("");
            JButton maxButton = new JButton(">>");
            maxButton.setToolTipText(ReadIni.getText(1919));
            maxButton.addActionListener(new MaxMonitorAction());
            gbc = makegbcII(0, 0, 1, 1, 1.0, 0.0);
            gbl.setConstraints(historyNumber, gbc);
            headerPanel.add(historyNumber);
            gbc = makegbcII(1, 0, 1, 1, 1.0, 0.0);
            gbl.setConstraints(historyTotal, gbc);
            headerPanel.add(historyTotal);
            gbc = makegbcII(2, 0, 1, 1, 0.0, 0.0);
            gbl.setConstraints(historyMax, gbc);
            headerPanel.add(historyMax);
            gbc = makegbcII(3, 0, 1, 1, 0.0, 0.0);
            gbc.insets = new Insets(0, 10, 0, 0);
            gbl.setConstraints(maxButton, gbc);
            headerPanel.add(maxButton);
            return headerPanel;
        }
        private void setMonitorNumber(String value){
            historyNumber.setText("");
            historyNumber.setText("<html>"+ReadIni.getText(1673)+
                                    ": <b>"+value+"</b>  </html>");
        }

        private void setMonitorMax(String value){
            historyMax.setText("<html>"+ReadIni.getText(1818)+
                                    " <b>"+value+"</b>  </html>");
        }
        private void setMonitorTotal(String value){
        }
        public void startUpdate(){
            if(isToStart) monitorTimer.startTimer();
        }
        public void stopUpdate(){
            monitorTimer.stopTimer();
        }
        /**
         * Opens the properties dialog on its second tab and reloads the header afterwards, so a
         * changed maximum length shows at once.
         */
        private class MaxMonitorAction implements ActionListener{
            public void actionPerformed(ActionEvent e){
                PropertiesDialog propertiesDialog = new PropertiesDialog(
                        (JFrame)JOptionPane.getRootFrame());
                propertiesDialog.setActivTab(1);
                propertiesDialog.setVisible(true);
                propertiesDialog = null;
                updateMonitorHeader();
            }
        }
        private void updateMonitorHeader(){
            loadParam();
            setMonitorTotal(monitorTotal);
            setMonitorMax(maxMonitorLength);
        }
        /**
         * Appends new monitor rows in LfNr order, filtered by the selected gateway's computer, or
         * from all computers when none is selected, and drops the oldest line when the count
         * exceeds max. Returns false on any error, which makes MonitorListener leave the timer
         * stopped.
         */
        private boolean updateTextArea(){
            boolean ret = true;
            FastSQL sql = new FastSQL();
            Statement stmt = sql.getStatement();
            setMax();
            try{
                Document doc =textArea.getDocument();
                
                ResultSet rs;
                if (selectedGateway == null){
                    rs = sql.getResultSet(stmt,
                    " SELECT text, LfNr FROM monitor WHERE LfNr > "+lfnr+" ORDER BY lfnr ASC");
                }
                else{
                    rs = sql.getResultSet(stmt,
                     " SELECT text, LfNr FROM monitor WHERE " +
                     "Computer ='"+String.valueOf(getSelectedGateway().computerName).replace("'", "''")+"' "+
                     "AND lfnr > "+lfnr+" ORDER BY LfNr ASC");
                }
                while (rs.next()){
                    textArea.append(rs.getString(1)+"\n");
                    lfnr = rs.getLong(2);
                    // keep at most max lines by dropping the oldest one
                    if (textArea.getLineCount() > max){
                         int endOfLine =
                                textArea.getLineEndOffset(0);
                         doc.remove(0, endOfLine);
                    }
                }
                // getLineCount counts the empty line after the final newline, hence the minus one
                // for the number of lines shown.
                setMonitorNumber(Integer.toString(textArea.getLineCount()-1));
            }catch (SQLException e){
                sql.testDatabaseLost(e);
                ErrorMessage error = new ErrorMessage();
                error.setError(e, false);
                ret = false;
            } catch (Exception e){
                ErrorMessage error = new ErrorMessage();
                error.setError(e, false);
                ret = false;
            }
            sql.releaseStatement(stmt);
            return ret;
        }
        private void setMax(){
            if (maxMonitorLength != null){
                max =  Integer.parseInt(maxMonitorLength); 
            }
        }
        public boolean isFrameView(){
            return isFrameView;
        }
        /**
         * Reads the total row count of Monitor and MaxMonitorLength from the first tms_pc_param
         * row returned, since the query has no WHERE. On SQL error code 1016 it issues REPAIR
         * TABLE on Monitor and Historie, then reports the error.
         */
        private void loadParam(){
            FastSQL sql = new FastSQL(); 
            Statement stmt = sql.getStatement();
            try {
                ResultSet rs = sql.getResultSet(stmt,
                 " SELECT count(Lfnr) FROM Monitor");
                
                if (rs.next()){
                    monitorTotal = rs.getString(1);
                }
                rs = sql.getResultSet(stmt,
                 " SELECT MaxMonitorLength FROM tms_pc_param ");
                if (rs.next()){
                    maxMonitorLength = rs.getString("MaxMonitorLength");
                }
            }catch (SQLException e){ 
               sql.testDatabaseLost(e);
               if (e.getErrorCode() == 1016){
                   sql.executeUpdate(stmt,
                    "REPAIR TABLE Monitor, Historie");
                   ErrorMessage error = new ErrorMessage();
                   error.setError(e,true);
               }
               else{
                    sql.testDatabaseLost(e);
                    ErrorMessage error = new ErrorMessage();
                    error.setError(e,true);
               }
            }
            sql.releaseStatement(stmt);
        }
        public void actionPerformed(ActionEvent e){
            Object obj = e.getSource();
            // Stop toggles polling: pausing also makes the text area focusable so the user can
            // work in it, and isToStart records the choice for later startUpdate calls.
            if (obj == stopButton){
                if (monitorTimer.isStarted()){
                    monitorTimer.stopTimer();
                    stopButton.setText(ReadIni.getText(1701));
                    textArea.setFocusable(true);
                    isToStart = false;
                }    
                else{
                    textArea.setFocusable(false);
                    monitorTimer.startTimer(); 
                    stopButton.setText(ReadIni.getText(1666));
                    isToStart = true;
                }
            }   
            else if (obj == windowButton){
                // Detaching removes monitorContent from this panel and shows it in MyFrame. On
                // first creation the screen is split: the monitor frame takes the full width and
                // (height-100)/2 from the vertical middle, the main frame the top half. Example on
                // 1920 by 1080: monitor 1920 by 490 at y 540, main window 1920 by 540 at the top.
                windowButton.setEnabled(false);
                remove(monitorContent); 
                repaint();
                if (frame == null){
                    frame = new MyFrame();
                    Toolkit tK = Toolkit.getDefaultToolkit();
                    Dimension preferredSize = new Dimension(1024, 768);     
                    Dimension sSize = tK.getScreenSize();
                    Frame tmsFrame = JOptionPane.getRootFrame();
                    Dimension frameSize = sSize;
                    frame.setSize(sSize.width, (sSize.height - 100) / 2);
                    frame.setLocation(0, sSize.height / 2);
                    tmsFrame.setSize(sSize.width, sSize.height / 2);
                    tmsFrame.setLocation(0, 0);
                    
                }
                frame.addMonitorPanel(monitorContent);  
                isFrameView = true;
            }   
            else if (obj == clrButton){
                // Polling pauses while the log is cleared and is started again afterwards.
                monitorTimer.stopTimer();
                clrProtokol();
                monitorTimer.startTimer();
            }  
        }
        /**
         * Asks first; on yes deletes all monitor rows, or only those of the selected computer,
         * resets lfnr, clears the text area and shows text 1672.
         */
        public void clrProtokol(){
            String question = ReadIni.getText(1702);
            int ret = JOptionPane.showConfirmDialog(JOptionPane.getRootFrame(),
            question, ReadIni.getText(1020), JOptionPane.YES_NO_OPTION);
            if ( ret != JOptionPane.YES_OPTION ) return;

            String query;
            if (selectedGateway == null){
                query = "Delete From Monitor";
            }
            else{
                query = "Delete From Monitor " + 
                    "WHERE Computer = '"+String.valueOf(selectedGateway.computerName).replace("'", "''")+"'";
            }
            ret = 0;
            FastSQL sql = new FastSQL();
            ret =  sql.executeUpdate(query); 
            lfnr = 0;
            Document doc =textArea.getDocument();
            try {
                doc.remove(0, doc.getLength());
            } catch (BadLocationException e) {
                ErrorMessage error = new ErrorMessage();
                error.setError(e, true);
            }
            String text = ReadIni.getText(1672);
            Message.showMessage(text);
        }
        /**
         * Window for a detached monitor. processWindowEvent is overridden without calling super,
         * so window listeners are not notified and the default close operation is bypassed;
         * closing moves monitorContent back into the monitor panel, re-enables the window button
         * and hides the frame.
         */
        class MyFrame extends JFrame{

            public MyFrame(){
                enableEvents(AWTEvent.WINDOW_EVENT_MASK);
                if (selectedGateway == null){
                    setTitle(ReadIni.getText(1800));
                }    
                else{
                    setTitle(selectedGateway.computerName);
                }      
                setIconImage(Defines.ICON.getImage());
                setSize(new Dimension(600, 400));
            }
            public void addMonitorPanel(JPanel monitorPanel){
                getContentPane().add(monitorPanel);
                setVisible(true);
            }
            protected void processWindowEvent(WindowEvent e) {
                if (e.getID() == WindowEvent.WINDOW_CLOSING) {
                    // move the monitor content back into the panel instead of closing
                    remove(monitorContent); 
                    // monitorPanel is the outer field, the MonitorPanel this frame belongs to.
                    monitorPanel.add(monitorContent, BorderLayout.CENTER);
                    windowButton.setEnabled(true);
                    setVisible(false);
                    isFrameView = false;
                }
            }
        } 
    }    

	/**
	 * Lists the LAN modules recorded for the selected gateway in xportdoors, with door names from
	 * parameter, and offers search, manual add, IP assignment, door assignment, removal and
	 * parameter update. A session-only ignore list relabels chosen modules. EmuPanel reuses all of
	 * this.
	 */
	public class XportsPanel extends DevicePanel implements NetIdInterface,
			ActionListener, AssignedInterface {
		private JLabel counter;
		public LanDoorsTable lanDoorsTable = null;
		protected TmsButton searchButton = null;
		protected TmsButton assignDoorButton = null;
		private TmsButton assignIpButton = null;
		protected TmsButton addXportButton = null;
		private TmsButton removeButton = null;
		protected TmsButton updateXportsButton = null;
		private JMenuItem deviceConnect;
		private JMenuItem deviceDisConnect;
		private JMenuItem deviceUpdateNetAdr;
		private JMenuItem delLonModul;
		private ThreadSearchXPorts threadSearchXPorts = null;
		private IpParamAssign ipParamAssignDialog = null;
		private IpAssignDialog ipAssignDialog = null;
		private AddXport addXportDialog = null;
		private AssignDoorDialog assignDoorDialog;
		private int actuelleIndex = 0;
		private String[] netAddresses;
		private JCheckBox onlyDalratoSwitch;
		private SearchXportDialog searchXportDialog;
		/**
		 * MAC addresses marked to ignore in this session; null until first used and not written to
		 * the database here.
		 */
		private ArrayList<String> ignoreList = null;
		private final JPopupMenu menu;
		private boolean add2Visual = true;
		private boolean addDevice = true;
		private SearchLonLanDialogProperties searchLonDialogProperties = null;

		private class AddXportListener implements ActionListener
		{

			@Override
			public void actionPerformed(ActionEvent e)
			{
				Object obj = e.getSource();
				if (obj == addXportButton)
				{
					addXportDialog = new AddXport(xportsPanel);
					addXportDialog.setVisible(true);
				}

			}

		}

		/**
		 * Starts a door assignment round for the selected modules when Tools.isLanOnAndStarted
		 * passes; unlike LonPanel, the dialog is kept after a round and reused.
		 */
		private class AssignDoorListener implements ActionListener
		{

			@Override
			public void actionPerformed(ActionEvent e)
			{
				Object obj = e.getSource();
				if (obj == assignDoorButton || deviceConnect == obj)
				{
					if (Tools.isLanOnAndStarted(getGateway()))
					{
						netAddresses = lanDoorsTable.getSelectedNetAddresses();
						if (netAddresses.length > 0)
						{
							if (assignDoorDialog == null)
							{
								assignDoorDialog = new AssignDoorDialog(xportsPanel);
							}
							assignDoorDialog.start(true);
						} else if (netAddresses.length == 0)
						{
							ErrorMessage error = new ErrorMessage();
							error.setError(ReadIni.getText(3028), true);
						}
					}
				}
			}
		}

		public XportsPanel()
		{
			super();
			super.setLayout(new BorderLayout(3, 3));

			JMenuItem ignoreListMenu = new JMenuItem(ReadIni.getText(5673));
			ignoreListMenu.addActionListener(new AddDevice2Ignore());
			JMenuItem clrIgnoreListMenu = new JMenuItem(ReadIni.getText(5674));
			clrIgnoreListMenu.addActionListener(new ClrIgnoreList());

			deviceConnect = new JMenuItem(ReadIni.getText(1641));
			deviceConnect.addActionListener(new AssignDoorListener());
			deviceDisConnect = new JMenuItem(ReadIni.getText(1862));
			deviceDisConnect.addActionListener(new RemoveListener());
			deviceUpdateNetAdr = new JMenuItem(ReadIni.getText(4483));
			deviceUpdateNetAdr.addActionListener(new UpdateXportsListener());
			delLonModul = new JMenuItem(ReadIni.getText(6359));
			delLonModul.addActionListener(new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent e)
				{
					lanDoorsTable.removeSelectedLanId();
					updateTable();
				}
			});

			menu = new JPopupMenu();
			menu.add(deviceConnect);
			menu.add(deviceDisConnect);
			menu.add(deviceUpdateNetAdr);
			menu.add(delLonModul);
			menu.addSeparator();
			menu.add(ignoreListMenu);
			menu.add(clrIgnoreListMenu);

			JPanel headerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));

			counter = new JLabel(ReadIni.getText(1639));
			counter.setPreferredSize(new Dimension(200, 20));

			onlyDalratoSwitch = new JCheckBox(ReadIni.getText(1715));
			onlyDalratoSwitch.addActionListener(new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent e)
				{
					lanDoorsTable.setOnlyDalrato(onlyDalratoSwitch.isSelected());
					updateTable();
				}
			});

			headerPanel.add(counter);
			headerPanel.add(onlyDalratoSwitch);

			JScrollPaneExt jScrollPane = new JScrollPaneExt();
			lanDoorsTable = new LanDoorsTable();
			// The table's vendor filter is taken from the checkbox, which starts unchecked, so the
			// field's initial true is replaced by false and every module is listed until the box
			// is ticked.
			lanDoorsTable.setOnlyDalrato(onlyDalratoSwitch.isSelected());

			jScrollPane.getViewport().add(lanDoorsTable.getMyTable());
			lanDoorsTable.getMyTable().setComponentPopupMenu(menu);

			searchButton = new TmsButton(1643);
			searchButton.setPreferredSize(new Dimension(200, 30));
			assignDoorButton = new TmsButton(1641);
			assignDoorButton.setPreferredSize(new Dimension(180, 30));
			assignIpButton = new TmsButton(1640);
			assignIpButton.setPreferredSize(new Dimension(180, 30));
			removeButton = new TmsButton(1862);
			removeButton.setPreferredSize(new Dimension(180, 30));
			addXportButton = new TmsButton(1866);
			addXportButton.setPreferredSize(new Dimension(180, 30));

			updateXportsButton = new TmsButton(4483);
			updateXportsButton.setPreferredSize(new Dimension(200, 30));

			JScrollPane scrollPane = new JScrollPane();
			JPanel buttoPanel = new JPanel();
			buttoPanel.add(searchButton);
			buttoPanel.add(addXportButton);
			buttoPanel.add(assignIpButton);
			buttoPanel.add(assignDoorButton);
			buttoPanel.add(removeButton);
			buttoPanel.add(updateXportsButton);
			scrollPane.getViewport().setView(buttoPanel);

			searchButton.addActionListener(new SearchXPortsListener());
			addXportButton.addActionListener(new AddXportListener());
			assignIpButton.addActionListener(new AssignIpListener());
			assignDoorButton.addActionListener(new AssignDoorListener());
			removeButton.addActionListener(new RemoveListener());
			updateXportsButton.addActionListener(new UpdateXportsListener());

			super.add(headerPanel, BorderLayout.NORTH);
			super.add(jScrollPane, BorderLayout.CENTER);
			super.add(scrollPane, BorderLayout.SOUTH);
		}

		public void notifyChanged()
		{
			lanDoorsTable.notifyChanged();
		}

		/**
		 * Inserts each selected MAC at index i, in front of earlier entries; duplicates are
		 * allowed. The table is reloaded so these rows show text 5675 instead of the door name.
		 */
		private class AddDevice2Ignore implements ActionListener
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				if (ignoreList == null)
				{
					ignoreList = new ArrayList<String>();
				}
				String netId;
				String[] selectedNetIds = lanDoorsTable.getSelectedNetAddresses();
				for (int i = 0; i < selectedNetIds.length; i++)
				{
					netId = selectedNetIds[i];
					ignoreList.add(i, netId);
				}
				updateTable();
			}
		}

		/**
		 * Case-insensitive scan of the whole list; false when the list was never created.
		 */
		public boolean is2Ignore(String netId)
		{
			boolean ret = false;
			if (ignoreList != null)
			{
				for (int i = 0; i < ignoreList.size(); i++)
				{
					if (ignoreList.get(i).equalsIgnoreCase(netId))
					{
						ret = true;
					}
				}
				return ret;
			}
			return ret;
		}

		/**
		 * Empties the list but does not reload the table, so ignored rows keep their label until
		 * the next refresh.
		 */
		private class ClrIgnoreList implements ActionListener
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				if (ignoreList != null)
				{
					ignoreList.clear();
				}
			}
		}

		@Override
		public void actionPerformed(ActionEvent e)
		{
			// ThreadSearchXPorts and ThreadDelLANDoor events reload the table. A finished
			// ThreadAssigneNewNetDoor reloads it, refreshes the assign dialog and reselects every
			// row of the round; AssignDoorDialog events move to the next module.
			Object obj = e.getSource();
			if (obj instanceof ThreadSearchXPorts)
			{
				lanDoorsTable.updateTable();
			} else if (obj instanceof ThreadDelLANDoor)
			{
				updateTable();
			} else if (obj instanceof ThreadAssigneNewNetDoor && e.getActionCommand().equalsIgnoreCase("finishAddNetAddress"))
			{
				updateTable();
				assignDoorDialog.updateDoors();
				int index;
				for (int i = 0; i < netAddresses.length; i++)
				{
					index = lanDoorsTable.getNetAddressIndex(netAddresses[i]);
					lanDoorsTable.myTable.addRowSelectionInterval(index, index);
				}
				try
				{

					ThreadAssigneNewNetDoor door = (ThreadAssigneNewNetDoor) obj;
				} catch (Exception e1)
				{
					ErrorMessage error = new ErrorMessage();
					error.setError(e1, false);
				}
			} else if (obj instanceof AssignDoorDialog)
			{
				updateNetAddress();
			}
		}

		/**
		 * One step of the assignment round. A module that already has a door is skipped with an
		 * error. A module listening on the gateway's ETMS port only accepts doors for which
		 * istEtms or isScmc20 holds; others get text 6182. Otherwise a ThreadAssigneNewNetDoor
		 * adds the door with driver 6, the IP converted to hex as net address, and the MAC.
		 */
		private void updateNetAddress()
		{
			if (isTmsNotAssigned())
			{
				String address = assignDoorDialog.getSelectedAdr();
				DoorDeviceAddress newDoor = new DoorDeviceAddress(Integer.parseInt(address));
				int row= lanDoorsTable.getNetAddressIndex(netAddresses[actuelleIndex]);
				if( isEtmsProtokollOn(row) && !newDoor.istEtms() && !newDoor.isScmc20())
				{
					ErrorMessage error= new ErrorMessage();
					String text= String.format(ReadIni.getText(6182), newDoor.getAddressInt());
					error.setError(text, true);
				}
				else
				{
					newDoor.setComputer(selectedGateway.computerName);
					newDoor.setNetAddress(getTableInterface().getNetHexAddress(row));
					newDoor.setMacAddress(getTableInterface().getNetAddress(row));
					newDoor.setDriver(6);
					ThreadAssigneNewNetDoor threadAddNewNetDoor = new ThreadAssigneNewNetDoor(newDoor, this);
					threadAddNewNetDoor.addActionListener(this);
					threadAddNewNetDoor.start();
				}
			}

			actuelleIndex++;
			if (actuelleIndex >= netAddresses.length)
			{
				actuelleIndex = 0;
				assignDoorDialog.setVisible(false);
			} else
			{
				String netId = netAddresses[actuelleIndex];
				assignDoorDialog.setLabelText(netId);
			}
		}

		/**
		 * Compares the row's port cell with the gateway's ETMS port. An empty port cell makes
		 * getPort report "unknow PORT" and return -1.
		 */
		private boolean isEtmsProtokollOn(int row)
		{
			boolean ret= false;
			int ePort= getGateway().getEtmsPort();
			int value= getTableInterface().getPort(row);
			if(value == ePort)
			{
				ret= true;
			}
			return ret;
		}

		@Override
		public int[] getSelected()
		{
			return lanDoorsTable.getMyTable().getSelectedRows();
		}

		private void clearTable()
		{
			FastSQL sql = new FastSQL();
			String query = "DELETE FROM xportdoors WHERE Computer ='" + selectedGateway.getComputerName() + "'" + " AND Address IS NULL";
			if (sql.executeUpdate(query) < 0)
			{
				ErrorMessage error = new ErrorMessage();
				error.setError(3032, true);
			}
		}

		/**
		 * Shows text 1882 with the existing address and returns false when the current module
		 * already has a door.
		 */
		@Override
		public boolean isTmsNotAssigned()
		{
			boolean ret = true;
			int index = lanDoorsTable.getNetAddressIndex(netAddresses[actuelleIndex]);
			String address = lanDoorsTable.getAddress(index);
			if (address != null)
			{
				ret = false;
				ErrorMessage error = new ErrorMessage();
				error.setError(ReadIni.getText(1882, new String[]
				{ address }), true);
			}
			return ret;
		}

		/**
		 * LanDoorsTable.updateTable fires the model change itself, so no notifyChanged call is
		 * needed here.
		 */
		public void updateTable()
		{
			lanDoorsTable.updateTable();
			counter.setText(new StringBuilder(String.valueOf(ReadIni.getText(1639))).append(" ").append(lanDoorsTable.getCounter()).toString());
		}

		public boolean selectRow(String address)
		{
			return lanDoorsTable.selectRow(address);
		}

		public boolean get2Visual()
		{
			return add2Visual;
		}

		public String getNameFilter()
		{
			return nameFilter;
		}

		public String getGroupName()
		{
			return groupName;
		}

		public boolean getDevice2AddFlag()
		{
			return addDevice;
		}

		public boolean getOnlyKnows()
		{
			return onlyKnows;
		}

		public void setGroupName(String groupName)
		{
			ViewCommunication.this.groupName = groupName;
		}

		public void setAdd2Visual(boolean add2Visual)
		{
			this.add2Visual = add2Visual;
		}

		public void setOnlyKnows(boolean onlyKnows)
		{
			ViewCommunication.this.onlyKnows = onlyKnows;
		}

		public void setAddDevice(boolean addDevice)
		{
			this.addDevice = addDevice;
		}

		@Override
		public TmsGateway getGateway()
		{
			return ViewCommunication.this.getSelectedGateway();
		}

		public LanDoorsTable getTable()
		{
			return lanDoorsTable;
		}

		public boolean getSecurity()
		{
			return true;
		}

		@Override
		public String getUpdateAdrQuery(String newDoorAddress, String netAddress, int comx)
		{
			// Binds the door address by MAC address alone; comx is ignored.
			String query = "UPDATE xportdoors SET Address = '" + newDoorAddress + "'" + " WHERE MacAddress = '" + netAddress + "'";
			return query;
		}

		/**
		 * Table model for XportsPanel with ten columns; rowData is the vector the
		 * DefaultTableModel uses directly. Accessors take view rows and convert them with the
		 * sorter.
		 */
		public class LanDoorsTable implements TableInterface
		{
			private class MyTableModel extends DefaultTableModel
			{

				public MyTableModel(Vector rowData, Vector columnNames)
				{
					super(rowData, columnNames);
				}

				@Override
				public boolean isCellEditable(int row, int col)
				{
					return false;
				}

				@Override
				public Class<?> getColumnClass(int columnIndex)
				{
					Class<?> type = String.class;
					switch (columnIndex)
					{
						case ADDRESS:
						case PORT:
						case IP_RESPONSE:
						case SUBNET:
						case GATEWAY:
						case IP_ADDRESS:
							type = Integer.class;
							break;
						default:
							type = String.class;
							break;
					}
					return type;
				}
			}

			public class MyTable extends JTable
			{
				public MyTable(AbstractTableModel atm)
				{
					super(atm);
				}
			}

			/**
			 * When true, fetchData keeps only rows whose decoded vendor text matches the expected
			 * value; set from the checkbox in XportsPanel.
			 */
			private boolean											onlyDalrato			= true;
			private Vector<Comparable>					columnNames		= new Vector<Comparable>(10);
			private Vector<Object>							rowData;
			private MyTable											myTable;
			private MyTableModel								myTableModel;
			private TableSorter									sorter;

			public static final int							COLUMNS_NUMBER	= 10;

			public static final int							ADDRESS					= 0;
			public static final int							DOOR_NAME				= 1;
			public static final int							MAC_ADDRESS			= 2;
			public static final int							DHCP						= 3;
			public static final int							IP_ADDRESS			= 4;
			public static final int							SUBNET					= 5;
			public static final int							GATEWAY					= 6;
			public static final int							IP_RESPONSE			= 7;
			public static final int							PORT						= 8;
			public static final int							LABEL						= 9;

			public LanDoorsTable()
			{
				for (int i = 0; i < COLUMNS_NUMBER; i++)
				{
					columnNames.add("");
				}
				columnNames.setElementAt(ReadIni.getText(1633), ADDRESS);
				columnNames.setElementAt(ReadIni.getText(932), DOOR_NAME);
				columnNames.setElementAt(ReadIni.getText(1634), MAC_ADDRESS);
				columnNames.setElementAt(ReadIni.getText(4469), DHCP);
				columnNames.setElementAt(ReadIni.getText(1635), IP_ADDRESS);
				columnNames.setElementAt(ReadIni.getText(1636), SUBNET);
				columnNames.setElementAt(ReadIni.getText(1637), GATEWAY);
				columnNames.setElementAt(ReadIni.getText(1654), IP_RESPONSE);
				columnNames.setElementAt(ReadIni.getText(1857), PORT);
				columnNames.setElementAt(ReadIni.getText(1638), LABEL);

				rowData = new Vector<Object>();

				myTableModel = new MyTableModel(rowData, columnNames);
				sorter = new TableSorter(myTableModel);
				myTable = new MyTable(sorter);
				sorter.setTableHeader(myTable.getTableHeader());

				TableColumn tableColumn = myTable.getColumnModel().getColumn(ADDRESS);
				DefaultTableCellRenderer dr = new SendRenderer();
				tableColumn.setCellRenderer(dr);
				tableColumn = myTable.getColumnModel().getColumn(IP_RESPONSE);
				dr = new HostRenderer();
				tableColumn.setCellRenderer(dr);
				tableColumn = myTable.getColumnModel().getColumn(PORT);
				dr = new PortRenderer();
				tableColumn.setCellRenderer(dr);
				tableColumn = myTable.getColumnModel().getColumn(DHCP);
				dr= new DhcpRenderer();
				tableColumn.setCellRenderer(dr);
				myTable.addKeyListener(new KeyAdapter()
				{
					@Override
					public void keyPressed(KeyEvent e)
					{
						if (e.getKeyCode() == KeyEvent.VK_DELETE)
						{
							removeSelectedLanId();
							updateTable();
						}
					}
				});
			}
			/**
			 * Shows text 4481 for a DHCP value of 1 and text 4482 for anything else, including
			 * null.
			 */
			private class DhcpRenderer extends DefaultTableCellRenderer 
			{
				private Color		red= new Color(255, 128, 128);
				@Override
				public Component getTableCellRendererComponent(JTable table,
						Object value, boolean isSelected, boolean hasFocus,
						int row, int column) 
				{
					boolean enable= table.isEnabled();
					setEnabled(enable);					
					if(value != null && ((String) value).equals("1"))
					{
						setValue(ReadIni.getText(4481));
					}
					else
					{
						setValue(ReadIni.getText(4482));
					}
					return this;
				}
			}

			private void removeSelectedLanId()
			{
				// Deletes by MAC address without a computer filter, batched on one statement.
				FastSQL sql= new FastSQL();
				Statement stmt= sql.getStatement();
				int index;
				String adr = null;
				int[] indexes = myTable.getSelectedRows();
				for (int i = 0; i < indexes.length; i++)
				{
					index = indexes[i];
					// only modules without an assigned door address are removed
					if (index >= 0 && getAddressAt(index) < 0)
					{
						adr = getNetAddress(index);
						sql.addBatch(stmt, "DELETE FROM xportdoors WHERE MacAddress ='" + adr + "'");
					}
				}
				sql.executeSQL(stmt);
				FastSQL.releaseStatement(stmt);
			}

			public void notifyChanged()
			{
				myTableModel.fireTableDataChanged();
			}

			public void updateTable()
			{
				Vector newRowData = fetchData();
				rowData.removeAllElements();
				for (int i = 0; i < newRowData.size(); i++)
				{
					rowData.add(newRowData.get(i));
				}
				myTableModel.fireTableDataChanged();				
			}

			/**
			 * Returns an empty vector when no gateway is selected. The door address becomes
			 * Integer or null, the name column shows text 5675 for ignored MACs, and DHCP, port
			 * and vendor text come from fixed offsets of Record_D0 when it is longer than 162
			 * characters; otherwise DHCP is 0, the port stays empty and the vendor text is null.
			 */
			public Vector fetchData() {
				Vector data = new Vector<>();
				if (ViewCommunication.this.selectedGateway != null) {
					FastSQL sql = new FastSQL();
					Statement stmt = FastSQL.getStatement();

					try {
						StringBuilder query = new StringBuilder(
								" SELECT Address, ipAddress, MacAddress, Subnet,  Gateway, Record_D0, remote_ip, Name FROM XportDoors Left join parameter ON address = adresse "
										+ "WHERE XportDoors.Computer = '")
								.append(String.valueOf(ViewCommunication.this.selectedGateway.computerName).replace("'", "''"))
								.append("'");

						ResultSet rs = sql.getResultSet(stmt, query.toString());
						while (rs.next()) {
							Vector row = new Vector(10);
							for (int i = 0; i < 10; i++) {
								row.add("");
							}
							String adr = rs.getString("Address");
							if (adr != null) {
								row.setElementAt(new Integer(adr), 0);
							} else {
								row.setElementAt(null, 0);
							}

							if (XportsPanel.this.is2Ignore(rs.getString("MacAddress"))) {
								row.setElementAt(ReadIni.getText(5675), 1);
							} else {
								row.setElementAt(rs.getString("Name"), 1);
							}
							row.setElementAt(rs.getString("MacAddress"), 2);

							row.setElementAt(rs.getString("ipAddress"), 4);
							row.setElementAt(rs.getString("subnet"), 5);
							row.setElementAt(rs.getString("gateway"), 6);

							row.setElementAt(rs.getString("remote_ip"), 7);

							// the hex encoded record holds the DHCP flags, the port and the vendor name
							String buf = rs.getString("Record_D0");
							if (buf != null && buf.length() > 162) {
								// Offsets: characters 3 to 15 feed isDhcp, 63 to 69 feed getPort,
								// and 147 to 162 are converted from hex to text.
								row.setElementAt(isDhcp(buf.substring(3, 15)), 3);
								row.setElementAt(getPort(buf.substring(63, 69)), 8);
								buf = buf.substring(147, 162);
								buf = Tools.hexToText(buf);
							} else {
								buf = null;
								row.setElementAt("0", 3);
							}
							row.setElementAt(buf, 9);

							// With onlyDalrato set, a row is kept only when its decoded vendor text
							// is exactly "DALRATO". Rows with short records are therefore always
							// dropped in that mode.
							if (this.onlyDalrato) {
								if (buf != null && buf.equals("DALRATO")) {
									data.add(row);
								}
							} else {
								data.add(row);
							}

						}
					} catch (Exception e) {
						ErrorMessage error = new ErrorMessage();
						error.setError(e, true);
					}
					FastSQL.releaseStatement(stmt);
				}
				return data;
			}

			/**
			 * Returns 1 when the three numbers parsed at offsets 1-3, 4-6 and 10-11 of the given
			 * slice are all 0, otherwise 0.
			 */
			private String isDhcp(String value) {
				String s = "0";
				if (Tools.getIntAt(value.substring(1, 3)) == 0 && Tools.getIntAt(value.substring(4, 6)) == 0
						&& Tools.getIntAt(value.substring(10, 11)) == 0) {
					s = "1";
				}
				return s;
			}

			/**
			 * The first number is the low byte and the second the high one. Example: low 17 and
			 * high 39 give 39 * 256 + 17 = 10001.
			 */
			private String getPort(String value) {
				int x;
				int lo = Tools.getIntAt(value.substring(1, 3));
				int hi = Tools.getIntAt(value.substring(4, 6));
				x = hi * 256 + lo;
				return Integer.toString(x);
			}

			public String getAddress() {
				String value = null;

				int index = myTable.getSelectedRow();
				int modelIndex = sorter.modelIndex(index);

				Object obj = myTableModel.getValueAt(modelIndex, 0);
				if (obj != null) {
					value = ((Integer) obj).toString();
				}

				return value;
			}

			public String getAddress(int index) {
				String value = null;

				int modelIndex = sorter.modelIndex(index);

				Object obj = myTableModel.getValueAt(modelIndex, 0);
				if (obj != null) {
					value = ((Integer) obj).toString();
				}

				return value;
			}

			public int getAddressAt(int index) {
				int value = -1;
				int modelIndex = sorter.modelIndex(index);
				Object obj = myTableModel.getValueAt(modelIndex, 0);
				if (obj != null) {
					value = ((Integer) obj).intValue();
				}
				return value;
			}

			/**
			 * Reads the selected row; an empty or null DHCP cell counts as DHCP on.
			 */
			public boolean getDHCP() {
				String value = "0";

				int index = myTable.getSelectedRow();
				int modelIndex = sorter.modelIndex(index);
				value = (String) myTableModel.getValueAt(modelIndex, 3);
				if (value == null || value.equals("")) {
					value = "1";
				}
				return (value.equals("1")) ? true : false;
			}

			/**
			 * An empty or null gateway cell is returned as 0.0.0.0.
			 */
			public String getGatewayAddress() {
				int index = myTable.getSelectedRow();
				int modelIndex = sorter.modelIndex(index);
				String value = (String) myTableModel.getValueAt(modelIndex, 6);
				if (value == null || value.equals("")) {
					value = "0.0.0.0";
				}
				return value;
			}

			public String getIpAddress() {
				int index = myTable.getSelectedRow();
				int modelIndex = sorter.modelIndex(index);
				String value = (String) myTableModel.getValueAt(modelIndex, 4);
				return value;
			}

			public String getIpAddress(int index) {
				int modelIndex = sorter.modelIndex(index);
				String value = (String) myTableModel.getValueAt(modelIndex, 4);
				return value;
			}

			public String getIpResponse(int index) {
				int modelIndex = sorter.modelIndex(index);
				String value = (String) myTableModel.getValueAt(modelIndex, 7);
				return value;
			}

			public String getNetAddress(int index) {
				int modelIndex = sorter.modelIndex(index);
				String value = (String) myTableModel.getValueAt(modelIndex, 2);
				return value;
			}

			public String getSubnetAddress() {
				int index = myTable.getSelectedRow();
				int modelIndex = sorter.modelIndex(index);
				String value = (String) myTableModel.getValueAt(modelIndex, 5);
				return value;

			}

			public String getIpResponse() {
				int index = myTable.getSelectedRow();
				int modelIndex = sorter.modelIndex(index);
				String value = (String) myTableModel.getValueAt(modelIndex, 7);
				return value;
			}

			public String getNetAddress() {
				int index = myTable.getSelectedRow();
				int modelIndex = sorter.modelIndex(index);
				String value = (String) myTableModel.getValueAt(modelIndex, 2);
				return value;
			}

			public String getPort() {
				int index = myTable.getSelectedRow();
				int modelIndex = sorter.modelIndex(index);
				String value = (String) myTableModel.getValueAt(modelIndex, 8);
				return value;
			}

			/**
			 * Converts the row's IP address column with Tools.getIpHex; updateNetAddress stores
			 * this as the new door's net address.
			 */
			public String getNetHexAddress(int index) {
				int modelIndex = sorter.modelIndex(index);
				String value = (String) myTableModel.getValueAt(modelIndex, 4);
				return Tools.getIpHex(value);
			}

			private String[] getSelectedNetAddresses() {
				int[] indexes = this.myTable.getSelectedRows();
				String[] netAddresses = new String[indexes.length];
				for (int i = 0; i < indexes.length; i++) {
					netAddresses[i] = getNetAddress(indexes[i]);
				}
				return netAddresses;
			}

			/**
			 * Collects the MACs of view rows whose IP response equals responseIp; Objects.equals
			 * lets a null responseIp match rows without a response.
			 */
			public ArrayList<String> getNetAddresses4Ip(String responseIp) {
				int rows = this.myTable.getRowCount();
				ArrayList<String> netAddresses = new ArrayList<>();
				for (int i = 0; i < rows; i++) {
					if (Objects.equals(responseIp, getIpResponse(i))) {
						netAddresses.add(getNetAddress(i));
					}
				}
				return netAddresses;
			}

			/**
			 * Exact MAC match ignoring case over model rows, returned as a view index, or -1.
			 */
			public int getNetAddressIndex(String netAddress) {
				for (int i = 0; i < this.myTableModel.getRowCount(); i++) {
					String value = (String) this.myTableModel.getValueAt(i, 2);
					if (value.equalsIgnoreCase(netAddress)) {
						return sorter.viewIndex(i);
					}

				}
				return -1;
			}

			public String getNetId(int index) {
				String value;

				int modelIndex = sorter.modelIndex(index);
				value = (String) myTableModel.getValueAt(modelIndex, 2);
				String macAddressLabel = ReadIni.getText(1655, new String[] { value });
				return macAddressLabel;
			}

			public TableInterface getTableInterface() {
				return XportsPanel.this.lanDoorsTable;
			}

			public int getCounter() {
				return this.myTableModel.getRowCount();
			}

			public MyTable getMyTable() {
				return this.myTable;
			}

			public MyTableModel getMyTableModel() {
				return this.myTableModel;
			}

			@SuppressWarnings("serial")
			private class SendRenderer extends DefaultTableCellRenderer {

				private Color red = new Color(255, 128, 128);

				public SendRenderer() {
					super();
				}

				public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
						boolean hasFocus, int row, int column) {
					boolean enable = table.isEnabled();
					setEnabled(enable);

					if (enable) {
						setToolTipText(null);
					}

					if (isSelected) {
						setForeground(table.getSelectionForeground());
						super.setBackground(table.getSelectionBackground());
					} else {
						if (value == null) {
							setBackground(this.red);
						} else {
							setForeground(table.getForeground());
							setBackground(table.getBackground());
						}
					}

					setFont(table.getFont());

					if (hasFocus) {
						setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
						if (table.isCellEditable(row, column)) {
							super.setForeground(UIManager.getColor("Table.focusCellForeground"));
							super.setBackground(UIManager.getColor("Table.focusCellBackground"));
						}
					} else {
						setBorder(noFocusBorder);
					}

					setValue(value);
					return this;
				}
			};

			@SuppressWarnings("serial")
			private class HostRenderer extends DefaultTableCellRenderer {

				private Color red = new Color(255, 128, 128);

				public HostRenderer() {
					super();
				}

				public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
						boolean hasFocus, int row, int column) {
					boolean enable = table.isEnabled();
					setEnabled(enable);

					if (enable) {
						setToolTipText(null);
					}

					if (isSelected) {
						setForeground(table.getSelectionForeground());
						super.setBackground(table.getSelectionBackground());
					} else {
						// The expected response IP is looked up for each painted cell; a null or
						// different value is painted red.
						String ip = Tools.findIpResponse(XportsPanel.this.getGateway());

						if (value == null || !((String) value).equalsIgnoreCase(ip)) {
							setBackground(this.red);
						} else {
							setForeground(table.getForeground());
							setBackground(table.getBackground());
						}
					}

					setFont(table.getFont());

					if (hasFocus) {
						setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
						if (table.isCellEditable(row, column)) {
							super.setForeground(UIManager.getColor("Table.focusCellForeground"));
							super.setBackground(UIManager.getColor("Table.focusCellBackground"));
						}
					} else {
						setBorder(noFocusBorder);
					}

					setValue(value);
					return this;
				}
			};

			@SuppressWarnings("serial")
			private class PortRenderer extends DefaultTableCellRenderer {

				private Color red = new Color(255, 128, 128);

				public PortRenderer() {
					super();
				}

				public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
						boolean hasFocus, int row, int column) {
					boolean enable = table.isEnabled();
					setEnabled(enable);

					if (enable) {
						setToolTipText(null);
					}

					if (isSelected) {
						setForeground(table.getSelectionForeground());
						super.setBackground(table.getSelectionBackground());
					} else {
						// Red marks a null or empty port cell; any non-empty port is painted with
						// the table colors.
						String port = Integer.toString(XportsPanel.this.getGateway().getPort());
						String ePort = Integer.toString(XportsPanel.this.getGateway().getEtmsPort());
						if (value == null || ((String) value).isEmpty()
								&& !((String) value).equalsIgnoreCase(port) && !((String) value).equalsIgnoreCase(ePort)) {
							setBackground(this.red);
						} else {
							setForeground(table.getForeground());
							setBackground(table.getBackground());
						}
					}

					setFont(table.getFont());

					if (hasFocus) {
						setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
						if (table.isCellEditable(row, column)) {
							super.setForeground(UIManager.getColor("Table.focusCellForeground"));
							super.setBackground(UIManager.getColor("Table.focusCellBackground"));
						}
					} else {
						setBorder(noFocusBorder);
					}

					setValue(value);
					return this;
				}
			};

			public void setOnlyDalrato(boolean onlyDalrato) {
				this.onlyDalrato = onlyDalrato;
			}

			/**
			 * Matches the IP address column exactly, ignoring case, selects the first match and
			 * reports whether one was found.
			 */
			public boolean selectRow(String lanAddress) {
				boolean ret = false;
				int viewIndex;
				for (int i = 0; i < myTableModel.getRowCount(); i++) {
					String value = (String) myTableModel.getValueAt(i, 4);
					if (value.equalsIgnoreCase(lanAddress)) {
						viewIndex = sorter.viewIndex(i);
						this.myTable.setRowSelectionInterval(viewIndex, viewIndex);
						ret = true;
						break;
					}
				}
				return ret;
			}

			/**
			 * Returns the IP response column of the row.
			 */
			@Override
			public String getCentrallAddress(int index) {
				int modelIndex = sorter.modelIndex(index);
				String value = (String) myTableModel.getValueAt(modelIndex, 7);
				return value;
			}

			@Override
			public int getPort(int index) {
				int ret = -1;
				int modelIndex = sorter.modelIndex(index);
				String value = (String) myTableModel.getValueAt(modelIndex, 8);
				if (value != null && !value.isEmpty()) {
					ret = Integer.parseInt(value);
				} else {
					ErrorMessage error = new ErrorMessage();
					error.setError("unknow PORT", true);
				}
				return ret;
			}
		}

		public class SearchXPortsListener implements ActionListener {
			public void actionPerformed(ActionEvent e) {
				Object obj = e.getSource();
				// A search may start when LAN is running and no search thread exists, or when the
				// previous search has ended. The table is reloaded first, the dialog is created
				// once and reset with clrPushed, and on confirm its group, add flags, known-IP
				// choice, IP range and broadcast flag configure a new ThreadSearchXPorts. Events
				// from the search thread only reload the table.
				if (obj == searchButton) {
					if (Tools.isLanOnAndStarted(ViewCommunication.this.selectedGateway) && threadSearchXPorts == null
							|| (threadSearchXPorts != null && !threadSearchXPorts.isAlive())) {
						lanDoorsTable.updateTable();
						if (searchLonDialogProperties == null) {
							searchLonDialogProperties = new SearchLonLanDialogProperties(6, 1872);
						}

						searchLonDialogProperties.clrPushed();
						searchLonDialogProperties.setNameFilter(ViewCommunication.this.nameFilter);
						searchLonDialogProperties.setGroupName(ViewCommunication.this.groupName);
						searchLonDialogProperties.setVisible(true);
						if (!searchLonDialogProperties.isCancelButton()) {
							setGroupName(searchLonDialogProperties.getGroupName());
							setAddDevice(searchLonDialogProperties.isAddDevice());
							setAdd2Visual(searchLonDialogProperties.isAdd2Visual());
							setOnlyKnows(searchLonDialogProperties.onlyKnownIP());

							String startIpAddress = searchLonDialogProperties.getStartIpAddress();
							String stopIpAddress = searchLonDialogProperties.getStopIpAddress();

							threadSearchXPorts = new ThreadSearchXPorts(XportsPanel.this, 6000, startIpAddress,
									stopIpAddress);
							threadSearchXPorts.setBrodcast(searchLonDialogProperties.isBrodcastSearch());
							threadSearchXPorts.start();
						}
					}
				} else if (obj == threadSearchXPorts) {
					lanDoorsTable.updateTable();
				}
			}
		}

		private class UpdateXportsListener implements ActionListener {

			public void actionPerformed(ActionEvent e) {
				Object obj = e.getSource();
				// Checks only that LAN is switched on, not that it is online; then needs at least
				// one selected row and runs ThreadUpdateXports with a new IpParamAssign for this
				// panel.
				if (ViewCommunication.this.selectedGateway.isLanOn()) {
					if (obj == updateXportsButton || deviceUpdateNetAdr == obj) {
						if (ViewCommunication.this.xportsPanel.getSelected().length > 0) {
							ipParamAssignDialog = new IpParamAssign(ViewCommunication.this.xportsPanel);

							ThreadUpdateXports threadUpdateXports = new ThreadUpdateXports(ipParamAssignDialog);
							threadUpdateXports.start();
						} else if (ViewCommunication.this.xportsPanel.getSelected().length == 0) {
							ErrorMessage error = new ErrorMessage();
							error.setError(ReadIni.getText(3028), true);
						}
					}
				} else {
					ErrorMessage error = new ErrorMessage();
					error.setError(ReadIni.getText(1889), true);
				}
			}
		}

		public String getNetId() {
			String macAddressLabel = ReadIni.getText(1655, new String[]{lanDoorsTable.getNetAddress()});
			return macAddressLabel;			
		}

		public String getNetId(int index) {			
			return lanDoorsTable.getNetId(index);
		}
		
		public TableInterface getTableInterface() {			
			return  lanDoorsTable;
		}

		private class AssignIpListener implements ActionListener{
			public void actionPerformed(ActionEvent e) {
				Object obj = e.getSource();
				// IP assignment needs exactly one selected module. If it already has a door, the
				// user confirms and a ThreadDelLANDoor removes the assignment; the IP dialog then
				// opens at once without waiting for that thread.
				if(obj == assignIpButton){					
					if(ViewCommunication.this.xportsPanel.getSelected().length==1){	
						String adr = lanDoorsTable.getAddress();						
						if(adr!=null && !adr.equals("")){
							// Ask question i: there is already an assigned Door with this IP Address!
							if(!decisionBox(lanDoorsTable.getIpAddress()))
								return;								
							// delete existing assigned Door
							ThreadDelLANDoor threadDelLANDoor = new ThreadDelLANDoor(XportsPanel.this, 6000);
							threadDelLANDoor.start();
						}			
						ipAssignDialog = new IpAssignDialog(ViewCommunication.this.xportsPanel);
						ipAssignDialog.setVisible(true);
						
					}else if(ViewCommunication.this.xportsPanel.getSelected().length > 1){
						ErrorMessage error = new ErrorMessage();
						error.setError(ReadIni.getText(1951), true);
					}else if(ViewCommunication.this.xportsPanel.getSelected().length == 0){						
						ErrorMessage error = new ErrorMessage();
						error.setError(ReadIni.getText(3028), true);
					}
				}
			}
			private boolean decisionBox(String ipAddress) {
				boolean ret = false;
				String question = ReadIni.getText(1865, new String[]{ipAddress});				
				Object[] options = { ReadIni.getText(6), ReadIni.getText(8)};						
				int decision = JOptionPane.showOptionDialog(JOptionPane.getRootFrame(), question, 
						ReadIni.getText(101), 
				JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0]);		
				if (decision == JOptionPane.YES_OPTION) 
					ret = true;
				return ret;
			}				
		}
		private class RemoveListener implements ActionListener{
			public void actionPerformed(ActionEvent e) {
				Object obj = e.getSource();
				// Removal runs ThreadDelLANDoor for any non-empty selection; its completion event
				// reloads the table.
				if(obj == removeButton || deviceDisConnect == obj){
					if(ViewCommunication.this.xportsPanel.getSelected().length>0){
						ThreadDelLANDoor threadDelLANDoor = new ThreadDelLANDoor(XportsPanel.this, 6000);
						threadDelLANDoor.start();
					}else if(ViewCommunication.this.xportsPanel.getSelected().length > 1){
						ErrorMessage error = new ErrorMessage();
						error.setError(ReadIni.getText(1951), true);
					}else if(ViewCommunication.this.xportsPanel.getSelected().length == 0){						
						ErrorMessage error = new ErrorMessage();
						error.setError(ReadIni.getText(3028), true);
					}
				}else if(obj instanceof ThreadDelLANDoor){
					lanDoorsTable.updateTable();
				}
			}			
		}	
	}

	
	/**
	 * Das zum Anzeigen der Türen benötigte <tt>JPanel</tt> für 
	 * GSM Türen.
	 */
	public class GsmPanel extends DevicePanel implements NetIdInterface,ActionListener{
		/**
		 * Table of GSM numbers for the selected gateway from gsmDoors, joined with door names.
		 */
		private DeviceTable deviceTable;
		private JLabel counter;	
		private TmsButton searchGsmIdButton = null;
		private TmsButton tmsAssignButton = null;
		private TmsButton gsmUpdateButton = null;
		private TmsButton addGsmIdButton = null;
		private TmsButton removeButton = null;
		private AddGsmId addGsmIdDialog = null;
		/**
		 * Assign dialog of the current round; set to null after its last entry.
		 */
		private AssignDoorDialog tmsAssignDialog;
		private int actuelleIndex=0;
		String[]netAddresses;
		private ThreadSearchLonIDs threadSearchLonIDs;
		/**
		 * Builds the table and four buttons; the GSM table is loaded once here and again by
		 * updateTable.
		 */
		public GsmPanel() {
			super.setLayout(new BorderLayout(3,3));			
			counter= new JLabel(ReadIni.getText(1639));
			JScrollPaneExt jScrollPane = new JScrollPaneExt();
			//DataModel
			deviceTable = new DeviceTable();
			deviceTable.updateTable();
			jScrollPane.getViewport().add(deviceTable.getMyTable());
			//Buttons
			searchGsmIdButton= new TmsButton(4531);
			searchGsmIdButton.setPreferredSize(new Dimension (180, 30));
			tmsAssignButton = new TmsButton(1641);
			tmsAssignButton.setPreferredSize(new Dimension (180, 30));
			removeButton = new TmsButton(1862);
			removeButton.setPreferredSize(new Dimension (180, 30));
			addGsmIdButton= new TmsButton(4532);
			addGsmIdButton.setPreferredSize(new Dimension (180, 30));			
			gsmUpdateButton = new TmsButton(4533);
			gsmUpdateButton.setPreferredSize(new Dimension (180, 30));		
			JScrollPane scrollPane =new JScrollPane();
			JPanel buttoPanel = new JPanel();
			buttoPanel.add(addGsmIdButton);
			buttoPanel.add(tmsAssignButton);
			buttoPanel.add(removeButton);
			buttoPanel.add(gsmUpdateButton);
			scrollPane.getViewport().setView(buttoPanel);
			
			addGsmIdButton.addActionListener(new AddGsmIdListener());
			tmsAssignButton.addActionListener(new TmsAssignListener());
			removeButton.addActionListener(new RemoveListener());
			gsmUpdateButton.addActionListener(new UpdateListener());
					
			super.add(counter,"North");
			super.add(jScrollPane,"Center");
			super.add(scrollPane,"South");
		}
		public void updateTable(){
			deviceTable.updateTable();
			counter.setText(ReadIni.getText(1639)+ " "+deviceTable.getCounter());
		}	
		public void  notifyChanged(){		
			deviceTable.notifyChanged();
		}
		private String getQuery() {
			String query =new StringBuilder(" SELECT Name, Parameter.Adresse, LON,  Parameter.Computer, CCSoft, GK, Firmware, StatusPar, Standard FROM Parameter " +
					" LEFT JOIN Ausweisdatei ON Ausweisdatei.Adresse = Parameter.Adresse WHERE Parameter.Computer = '")
					.append(ViewCommunication.this.getSelectedGateway().computerName)
					.append("' AND LON != ' 00 00 00 00 00 00' AND LON != ''").append(" Order by Adresse").toString();		
			return query;
		}
		public String getUpdateAdrQuery(String newDoorAddress, String netAddress, int comx) {
			String query = new StringBuilder("UPDATE gsmdoors SET Address = '")
			.append(newDoorAddress)
			.append("'").append(" WHERE Number = '")
			.append(netAddress).append("'").toString();
			return query;
		}
		public TmsGateway getGateway() {
			return ViewCommunication.this.getSelectedGateway();
		}
		/**
		 * Same round logic as LonPanel: for an unassigned current number, a door with the chosen
		 * address, the gateway's computer, driver 4 and the number as spaced hex pairs is added by
		 * a ThreadAssigneNewNetDoor; then the round moves on or ends.
		 */
		private void updateNetAddress(){
			if(isTmsNotAssigned()){
				String doorAddress = tmsAssignDialog.getSelectedAdr();
				int row = deviceTable.getNetAddressIndex(netAddresses[actuelleIndex]);
				DoorDeviceAddress newDoor = new DoorDeviceAddress(Integer.parseInt(doorAddress));
				newDoor.setComputer(selectedGateway.computerName);	
				newDoor.setNetAddress(getTableInterface().getNetHexAddress(row));
				newDoor.setDriver(4);
				ThreadAssigneNewNetDoor threadAddNewNetDoor = new ThreadAssigneNewNetDoor(newDoor,this);
				threadAddNewNetDoor.addActionListener(this);
				threadAddNewNetDoor.start();				
			}		
			actuelleIndex++;
			if(actuelleIndex >= netAddresses.length){
				actuelleIndex=0;
				tmsAssignDialog.setVisible(false);
				tmsAssignDialog=null;
			}else{
				String netId = netAddresses[actuelleIndex];
				tmsAssignDialog.setLabelText(netId);
			}
		}	
		public void actionPerformed(ActionEvent e) {			
			Object obj = e.getSource();			
			if(obj instanceof ThreadSearchLonIDs){
				// nothing to do for the search thread
			}else if(obj instanceof ThreadDelGsmDoor){	
				updateTable();
				deviceTable.notifyChanged();
			}else if(obj instanceof ThreadAssigneNewNetDoor){
				if(e.getActionCommand().equalsIgnoreCase("finishAddNetAddress")){
					updateTable();
					deviceTable.notifyChanged();
					for (int i = 0; i < netAddresses.length; i++) {
						int index = deviceTable.getNetAddressIndex(netAddresses[i]);	
						deviceTable.myTable.addRowSelectionInterval(index, index);
					}	
					if(tmsAssignDialog != null)
						tmsAssignDialog.updateDoors();	
				}
			}else if(obj instanceof AssignDoorDialog){
				updateNetAddress();				
			}			
		}
		

		
		private  class UpdateListener implements ActionListener{
			public void actionPerformed(ActionEvent e) {
				Object obj = e.getSource();				
				if(obj == gsmUpdateButton){
					if(isGsmOnAndStarted()){							
						int[] indexes = ViewCommunication.this.gsmPanel.getSelected();	
						if(indexes.length > 0){
							updateNetAddreses(indexes);
						}else if(ViewCommunication.this.gsmPanel.getSelected().length == 0){						
							ErrorMessage error = new ErrorMessage();
							error.setError(ReadIni.getText(3028), true);
						}
					}
				}else if(obj instanceof SendBox){
					updateTable();	
					deviceTable.notifyChanged();
				}
			}		
			/**
			 * Builds the telegram containers as in LonPanel with driver 4, but stores no remote id
			 * after the SendBox closes.
			 */
			private void updateNetAddreses(int[]rowsIndex){
				Vector<TelegramContainer>vector = new Vector<TelegramContainer>();
				int index=-1;
				try {	
					String address = null;
					for (int i = 0; i < rowsIndex.length; i++) {
						index = rowsIndex[i];	
						int iaddress = deviceTable.getAddressAt(index);
						DoorDeviceAddress door = new DoorDeviceAddress();
						if(iaddress!=-1){
							address = Integer.toString(iaddress);
							door.updateDeviceInfo(Integer.parseInt(address), true);
							door.setDriver(4);
							TelegramContainer telegramContainer = new TelegramContainer(door," 03 00");
							telegramContainer.add(Tools.getZTelegram(door));
							telegramContainer.setTimeout4TlgNumber();
							if(telegramContainer.isLonAdrIni() && !telegramContainer.isEmpty()){
								vector.add(telegramContainer);								
							}						
						}
					}
					if(vector.size()>0){
						SendBox sendLonId =new SendBox(JOptionPane.getRootFrame(),vector.toArray());
						sendLonId.addActionListener(this);
						sendLonId.setVisible(true);						
						sendLonId=null;
					}
				} catch (Exception exp) {
					ErrorMessage error = new ErrorMessage();
					error.setError(exp,true);
				}
			}		
		}
		public class SearchLonIdListener implements ActionListener{
			public void actionPerformed(ActionEvent e) {
				Object obj = e.getSource();				
				if(obj == searchGsmIdButton){
					if(isGsmOnAndStarted()){
						threadSearchLonIDs.start();		
					}
				}
			}			
		}
		public class AddGsmIdListener implements ActionListener{
			public void actionPerformed(ActionEvent e) {
				Object obj = e.getSource();				
				if(obj == addGsmIdButton){					
					addGsmIdDialog = new AddGsmId(gsmPanel);
					addGsmIdDialog.setVisible(true);		
				}
			}			
		}
		private class TmsAssignListener implements ActionListener{
			public void actionPerformed(ActionEvent e) {
				Object obj = e.getSource();				
				// The gateway check runs only when the source is the assign button, since && stops
				// at the first false operand.
				if(obj == tmsAssignButton && isGsmOnAndStarted()){					
					netAddresses = deviceTable.getSelectedNetAddresses();
					if(netAddresses.length > 0){
						if(tmsAssignDialog == null)
							tmsAssignDialog = new AssignDoorDialog(gsmPanel);
						tmsAssignDialog.start(true);
					}else{						
						ErrorMessage error = new ErrorMessage();
						error.setError(ReadIni.getText(3028), true);
					}	
				}				
			}			
		}		
		private class RemoveListener implements ActionListener{
			public void actionPerformed(ActionEvent e) {
				Object obj = e.getSource();				
				if(obj == removeButton){
					if(gsmPanel.getSelected().length>0){
						ThreadDelGsmDoor threadDelDoor = new ThreadDelGsmDoor(gsmPanel, 6000);
						threadDelDoor.start();
					}else if(gsmPanel.getSelected().length == 0){						
						ErrorMessage error = new ErrorMessage();
						error.setError(ReadIni.getText(3028), true);
					}
				}
			}			
		}
		/**
		 * True only when the gateway and its tc65 part are online; otherwise error 1691 (gateway
		 * offline), 4536 (tc65 switched off) or 4537 (switched on but not online).
		 */
		private boolean isGsmOnAndStarted() {
			boolean ret=false;
			if(getGateway().isOnline()){							
				if(getGateway().isTc65Online()){
					ret=true;
				}else if(!getGateway().isTc65On()){	
					ErrorMessage error = new ErrorMessage();
					error.setError((ReadIni.getText(4536, new String[]{selectedGateway.getComputerName()})), true);
				}else{
					ErrorMessage error = new ErrorMessage();
					error.setError((ReadIni.getText(4537, new String[]{selectedGateway.getComputerName()})), true);
				}
			}else{
				ErrorMessage error = new ErrorMessage();
				error.setError((ReadIni.getText(1691, new String[]{selectedGateway.getComputerName()})), true);
			}
			return ret;
		}
		
		/**
		 * Returns false and shows text 4538 with the address when the current number already has a
		 * door.
		 */
		public boolean isTmsNotAssigned(){
			boolean ret = true;
			int index = deviceTable.getNetAddressIndex(netAddresses[actuelleIndex]);		
			String address = deviceTable.getAddress(index);
			if(address != null){
				ret = false;
				ErrorMessage error = new ErrorMessage();
				error.setError((ReadIni.getText(4538, new String[]{address})), true);
			}
			return ret;
		}

		/**
		 * Four-column model: door address, door name, GSM number and remote id; accessors convert
		 * view rows through the sorter.
		 */
		public class DeviceTable implements TableInterface {
			private Vector columnNames = new Vector(COLUMNS_NUMBER);
			private Vector rowData;
			private MyTable myTable;
			private MyTableModel myTableModel;
			private TableSorter sorter;

			public static final int COLUMNS_NUMBER = 4;
			public static final int ADDRESS = 0;
			public static final int DOOR_NAME = 1;
			public static final int NET_ADDRESS = 2;
			public static final int REMOTE_ID = 3;

			public DeviceTable() {
				for (int i = 0; i < COLUMNS_NUMBER; i++) {
					columnNames.add("");
				}
				columnNames.setElementAt(ReadIni.getText(1633), ADDRESS);
				columnNames.setElementAt(ReadIni.getText(932), DOOR_NAME);
				columnNames.setElementAt(ReadIni.getText(4534), NET_ADDRESS);
				columnNames.setElementAt(ReadIni.getText(1714), REMOTE_ID);
				rowData = new Vector();
				myTableModel = new MyTableModel(rowData, columnNames);
				sorter = new TableSorter(myTableModel);
				myTable = new MyTable(sorter);
				sorter.setTableHeader(myTable.getTableHeader());

				TableColumn tableColumn;
				DefaultTableCellRenderer renderer;
				tableColumn = myTable.getColumnModel().getColumn(ADDRESS);
				renderer = new SendRenderer();
				tableColumn.setCellRenderer(renderer);
				tableColumn = myTable.getColumnModel().getColumn(REMOTE_ID);
				renderer = new HostRenderer();
				tableColumn.setCellRenderer(renderer);
				myTable.addKeyListener(new KeyAdapter() {
					public void keyPressed(KeyEvent e) {
						if (e.getKeyCode() == KeyEvent.VK_DELETE) {
							removeSelectedGsmId();
							updateTable();
							notifyChanged();
						} else if (e.getKeyCode() == KeyEvent.VK_INSERT) {
							addGsmIdDialog = new AddGsmId(gsmPanel);
							addGsmIdDialog.setVisible(true);
						}
					}
				});
			}

			// Deletes the selected GSM ids that are not bound to a door address
			private void removeSelectedGsmId() {
				FastSQL sql = new FastSQL();
				Statement stmt = FastSQL.getStatement();
				String gsmId;
				int[] indexes = myTable.getSelectedRows();
				for (int i = 0; i < indexes.length; i++) {
					int index = indexes[i];
					if (index >= 0 && getAddressAt(index) < 0) {
						gsmId = getNetIdAt(index);
						sql.addBatch(stmt, "DELETE FROM gsmdoors WHERE number ='"
								+ String.valueOf(gsmId).replace("'", "''") + "'");
					}
				}
				sql.executeSQL(stmt);
				FastSQL.releaseStatement(stmt);
			}

			public String getAddress(int adressrow) {
				String adr = null;
				int index = sorter.modelIndex(adressrow);
				Object obj = myTableModel.getValueAt(index, ADDRESS);
				if (obj != null)
					adr = ((Integer)obj).toString();
				return adr;
			}

			public void setAddress(int i, String adr) {
				i = sorter.modelIndex(i);
				myTableModel.setValueAt(new Integer(adr), i, ADDRESS);
			}

			public int getAddressAt(int adressrow) {
				Integer adr;
				adressrow = sorter.modelIndex(adressrow);
				adr = (Integer)((Vector)rowData.elementAt(adressrow)).elementAt(ADDRESS);
				if (adr != null)
					return adr.intValue();
				return -1;
			}

			private String[] getSelectedNetAddresses() {
				int indexes[] = myTable.getSelectedRows();
				String[] netAddresses = new String[indexes.length];
				for (int i = 0; i < indexes.length; i++) {
					netAddresses[i] = getNetAddress(indexes[i]);
		   		}
		    	return netAddresses;
			}
	
			public int getNetAddressIndex(String p_netAddress) {
				String value;
				for (int i = 0; i < myTableModel.getRowCount(); i++) {
					value = (String)myTableModel.getValueAt(i, NET_ADDRESS);
					if (value.equalsIgnoreCase(p_netAddress))
						return sorter.viewIndex(i);
				}
				return -1;
			}

			public String getNetIdAt(int adressrow) {
				adressrow = sorter.modelIndex(adressrow);
				String netId = (String)((Vector)rowData.elementAt(adressrow)).elementAt(NET_ADDRESS);
				return netId;
			}

			public String getNetAddress(int i) {
				String value;
				 i = sorter.modelIndex(i);			
				value = (String)myTableModel.getValueAt(i, NET_ADDRESS);
				return value;
			}

			// Formats the net address as space-separated byte pairs
			public String getNetHexAddress(int i) {
				// Example: 12345 gives " 12 34 50"; an odd final digit is padded with 0.
				String value;
				i = sorter.modelIndex(i);
				value = (String)myTableModel.getValueAt(i, NET_ADDRESS);
				String ret = "", s = value;
				for (int ii = 0; ii < value.length(); ii += 2) {
					if (s.length() == 1)
						s += "0";
					ret += " " + s.substring(0, 2);
					s = s.substring(2);
				}
				return ret;
			}

			public String getNetAddress() {
				String value;
				int i = deviceTable.getMyTable().getSelectedRow();
				i = sorter.modelIndex(i);			
				value = (String)myTableModel.getValueAt(i, NET_ADDRESS);
				return value;
			}

			public String getAddress() {
				String adr = null;
				int i = myTable.getSelectedRow();
				int index = sorter.modelIndex(i);
				Object obj = myTableModel.getValueAt(index, ADDRESS);
				if (obj != null)
					adr = ((Integer)obj).toString();
				return adr;
			}

			public String getCentrallAddress(int number) {
				return null;
			}

			public int getPort(int row) {
				return -1;
			}
		
			public int getCounter() {
				return myTableModel.getRowCount();
			}

			public void updateTable() {
				Vector newRowData = fetchData();
				rowData.removeAllElements();
				for (int i = 0; i < newRowData.size(); i++)
					rowData.add(newRowData.get(i));
			}

			public void notifyChanged() {
				myTableModel.fireTableDataChanged();
			}

			/**
			 * Returns an empty vector without a selected gateway; the computer name is quoted with
			 * doubled apostrophes inside the SQL literal. Errors are shown and the rows read so
			 * far returned.
			 */
			public Vector fetchData() {
				Vector data = new Vector();
				if (selectedGateway != null) {
					FastSQL sql = new FastSQL();
					Statement stmt = FastSQL.getStatement();
					ResultSet rs;
					String adr;
					try {
						String query = " SELECT Number, name, Address, Remote_Id "
								+ " FROM gsmDoors"
								+ " Left join parameter ON address = adresse "
								+ "WHERE gsmDoors.Computer = '"
								+ String.valueOf(selectedGateway.computerName).replace("'", "''") + "'";
						rs = sql.getResultSet(stmt, query);
						while(rs.next()) {
							Vector row = new Vector(COLUMNS_NUMBER);
							for (int i = 0; i < COLUMNS_NUMBER; i++)
								row.add("");
							adr = rs.getString("Address");
							if (adr != null)
								row.setElementAt(new Integer(adr), ADDRESS);
							else
								row.setElementAt(null, ADDRESS);
							row.setElementAt(rs.getString("Number"), NET_ADDRESS);
							row.setElementAt(rs.getString("name"), DOOR_NAME);
							row.setElementAt(rs.getString("Remote_Id"),	REMOTE_ID);
							data.add(row);
						}
					} catch (Exception e) {
						ErrorMessage error = new ErrorMessage();
						error.setError(e, true);
					}
					FastSQL.releaseStatement(stmt);
				}
				return data;
			}

			public MyTable getMyTable() {
				return myTable;
			}

			public MyTableModel getMyTableModel() {
				return myTableModel;
			}

			public class MyTable extends JTable {
				public MyTable(AbstractTableModel atm) {
					super(atm);
				}
			}

			private class MyTableModel extends DefaultTableModel {
				public MyTableModel(Vector rowData, Vector columnNames) {
					super(rowData, columnNames);
				}
				public boolean isCellEditable(int rowIndex, int columnIndex) {
					return false;
				}
			}

			// Marks rows without a door address in red
			private class SendRenderer extends DefaultTableCellRenderer {
				private Color red = new Color(255, 128, 128);

				public SendRenderer() {
					super();
				}

				public Component getTableCellRendererComponent(JTable table,
						Object value, boolean isSelected, boolean hasFocus,
						int row, int column) {

					boolean enable = table.isEnabled();
					setEnabled(enable);

					if (enable) {
						this.setToolTipText(null);
					}

					if (isSelected) {
						setForeground(table.getSelectionForeground());
						super.setBackground(table.getSelectionBackground());
					} else {
						if (value == null)
							setBackground(red);
						else {
							setForeground(table.getForeground());
							setBackground(table.getBackground());
						}
					}
					setFont(table.getFont());

					if (hasFocus) {
						setBorder(UIManager
								.getBorder("Table.focusCellHighlightBorder"));
						if (table.isCellEditable(row, column)) {
							super.setForeground(UIManager
									.getColor("Table.focusCellForeground"));
							super.setBackground(UIManager
									.getColor("Table.focusCellBackground"));
						}
					} else {
						setBorder(noFocusBorder);
					}
					setValue(value);
					return this;
				}
			}

			// Marks remote ids that differ from the gateway's GSM host in red
			private class HostRenderer extends DefaultTableCellRenderer {
				private Color red = new Color(255, 128, 128);

				public HostRenderer() {
					super();
				}

				public Component getTableCellRendererComponent(JTable table,
						Object value, boolean isSelected, boolean hasFocus,
						int row, int column) {

					boolean enable = table.isEnabled();
					setEnabled(enable);

					if (enable) {
						this.setToolTipText(null);
					}
					
					if (isSelected) {
						setForeground(table.getSelectionForeground());
						super.setBackground(table.getSelectionBackground());
					} else {
						// getGsmHost is read on every paint; null or different remote ids are red.
						String host = GsmPanel.this.getGateway().getGsmHost();
						if(value == null || !((String)value).equalsIgnoreCase(host)) {
							setBackground(red);
						} else {
							setForeground(table.getForeground());
							setBackground(table.getBackground());
						}
					}
					setFont(table.getFont());

					if (hasFocus) {
						setBorder(UIManager
								.getBorder("Table.focusCellHighlightBorder"));
						if (table.isCellEditable(row, column)) {
							super.setForeground(UIManager
									.getColor("Table.focusCellForeground"));
							super.setBackground(UIManager
									.getColor("Table.focusCellBackground"));
						}
					} else {
						setBorder(noFocusBorder);
					}
					setValue(value);
					return this;
				}
			}
	
			/**
			 * Every match replaces the selection, so the last matching row stays selected.
			 */
			public void selectRow(String netAddress) {
				String value;
				for (int i = 0; i < myTableModel.getRowCount(); i++) {
					value = (String)myTableModel.getValueAt(i, NET_ADDRESS);
					if (value.equalsIgnoreCase(netAddress)) {
						int viewIndex = sorter.viewIndex(i);
						myTable.setRowSelectionInterval(viewIndex, viewIndex);
					}
				}
			}
		}

		public TableInterface getTableInterface() {
			return deviceTable;
		}

		public int[] getSelected() {
	 		return deviceTable.getMyTable().getSelectedRows();
		}

		public String getNetId() {
			String lonAddressLabel = ReadIni.getText(4535,
					new String[] { deviceTable.getNetAddress() });
			return lonAddressLabel;
		}

		public String getNetId(int row) {
			String value = ReadIni.getText(4535,
					new String[] { deviceTable.getNetAddress(row)});
			return value;
		}
		public int getPort(int row) {
			return -1;
		}

		public void selectRow(String address) {
			deviceTable.selectRow(address);
		}
	}



	/**
	 * Door list for RS232, built like SystemPanel with door table mode 4 and the same add, delete
	 * and address buttons. Its startUpdate calls DoorTable.startUpdate without the outer panel
	 * reference.
	 */
	public class Rs232Panel extends JPanel implements ActionListener{
		
		private JLabel counter;
		
		private DoorTable doorTable;
		private TmsButton newDoor;
		private TmsButton delDoor;
		private TmsButton newTMSAddress;
		
		private Vector vTelZ;
		private TmsTimer monDel;
		private ThreadTouchDB tDel;
		
		
		private Rs232Panel rs232Panel = null;
		private DelDoorListener delDoorListener;
		
		public Rs232Panel(){
			super.setLayout(new BorderLayout(3,3));
			
			setBackground(Defines.PANEL_BACKGROUND);

			rs232Panel = this;
			
			counter = new JLabel(ReadIni.getText(1639));
			
			JScrollPaneExt jScrollPane = new JScrollPaneExt();
			
			doorTable = new DoorTable(counter, 4);
			jScrollPane.getViewport().add(doorTable.getTable());
			JPanel buttoPanel 		= new JPanel();
			
			newDoor		= new TmsButton(171, 172);
			newDoor.setPreferredSize(new java.awt.Dimension(180, 30));
			delDoor		= new TmsButton(165, 166);
			delDoor.setPreferredSize(new java.awt.Dimension(180, 30));
			newTMSAddress = new TmsButton(182, 183);
			newTMSAddress.setPreferredSize(new java.awt.Dimension(180, 30));
			
			delDoorListener = new DelDoorListener();
			newDoor.addActionListener(new AddNewDoorListener());
			delDoor.addActionListener(delDoorListener);
			
			newTMSAddress.addActionListener(new NewTmsAddressListener());

			buttoPanel.add(newDoor);
			buttoPanel.add(delDoor);
			buttoPanel.add(newTMSAddress);
			
			super.add(counter, BorderLayout.NORTH);
			super.add(jScrollPane, BorderLayout.CENTER);
			
			super.add(buttoPanel,BorderLayout.SOUTH);
			monDel = new TmsTimer(200, new MonDelListener());
			vTelZ = new Vector();
			
			doorTable.getTable().addKeyListener(new MyKeyAdapter());
		}
		
		private class MyKeyAdapter extends KeyAdapter{
			public void keyPressed(KeyEvent e)
			{
				int keyCode = e.getKeyCode();
				if(keyCode == KeyEvent.VK_CONTROL)
					newDoor.setText(1922);
				else if(keyCode == KeyEvent.VK_DELETE)
					delDoorListener.actionPerformed(new ActionEvent(delDoor, 0, "deleted"));
				else if(keyCode == KeyEvent.VK_INSERT)
					addNewDoor();
			}
			
			public void keyReleased(KeyEvent e)
			{
				int keyCode = e.getKeyCode();
				if(keyCode == KeyEvent.VK_CONTROL)
					newDoorsOff();
			}
		}
		
		private void newDoorsOff()
		{
			newDoor.setText(171);
		}
		
		
		public void actionPerformed(ActionEvent e)
		{
			Object obj	= e.getSource();
			if(obj instanceof ThreadNewDoor)
			{
				enableButtons(true);
				update();
				
				int index = 0;
				int[] addresses	= ((ThreadNewDoor)obj).getNewEntrys();
				for(int i=0;i<addresses.length;i++)
				{
					int address	= addresses[i];
					AllDevices allDevices	= AllDevices.getInstance();
					DoorDeviceAddress device = allDevices.get(String.valueOf(address));
					if(device != null && device.getZuko())
					{
						notifyChangeToCCSoft("InsertDoor="+address);
					}
				}
				
				JTable jTable	= doorTable.getTable();
				jTable.changeSelection(index, 0, true, false);
				
				startUpdate();
			}
			else if(obj instanceof ThreadTelegramC)
			{
				enableButtons(true);
			}
		}
		
		private void enableButtons(boolean value)
		{
			newDoor.setEnabled(value);
			delDoor.setEnabled(value);
			newTMSAddress.setEnabled(value);
		}

		public void update()
		{
			doorTable.updateData();
			counter.setText(ReadIni.getText(1639)+" "+doorTable.getCounter());
		}
		
		public void startUpdate()
		{
			doorTable.startUpdate();
		}
		
		public void stopUpdate()
		{
			doorTable.stopUpdate();
		}
		
		private void notifyChangeToCCSoft(String value)
		{
			if(Defines.CODIC_ON)
			{
				String[] command	= {"<Command>"+value+"</Command>"};
				new TMSClientSocket(command, false).start();
			}
		}
		
		private void addNewDoor()
		{
			enableButtons(false);
			stopUpdate();
			
			int counter	= 0;
			// The dialog's owner is the static systemPanel of the outer class, not this panel.
			AddMoreDoors amd	= new AddMoreDoors(systemPanel);
			
			amd.setVisible(true);
			if(amd.isChanged())
			{
				counter = amd.getCounter();
				ArrayList<DoorDeviceAddress> doors	= amd.getDoors();
				ThreadNewDoor tNew	= new ThreadNewDoor(this, counter, doors);
				tNew.start();
			}
			else
				enableButtons(true);
		}
		
		public class AddNewDoorListener implements ActionListener{
			
			public void actionPerformed(ActionEvent e){

				Object obj = e.getSource();			
				if(obj == newDoor)
				{
					addNewDoor();
				}
			}
		}
		
		public class NewTmsAddressListener implements ActionListener{
			public void actionPerformed(ActionEvent e){

				Object obj = e.getSource();			
				if(obj == newTMSAddress)
				{
					doorTable.stopUpdate();
					doorTable.send2SelectedAddressTlg();
					
				}
			}
		}

		public class DelDoorListener implements ActionListener{
			public void actionPerformed(ActionEvent e){

				Object obj = e.getSource();

				if(obj == delDoor)
				{					
					enableButtons(false);

					doorTable.stopUpdate();

					int[] selectedRows 			= doorTable.getTable().getSelectedRows();
					int rowsCounter = selectedRows.length;
					
					if (rowsCounter == 0 ) {
						enableButtons(true);
						ErrorMessage error = new ErrorMessage();
						error.setError(170, true);
						doorTable.startUpdate();
						return;
					} 
					
					String question;
					if(doorTable.isScuSelected() && doorTable.isMehtürenScu())
						question	= ReadIni.getText(5679);
					else
						question	= ReadIni.getText(1026);
					
					Object[] options = {ReadIni.getText(6), ReadIni.getText(8)};
					int ret = JOptionPane.showOptionDialog(JOptionPane.getRootFrame(), 
							question, ReadIni.getText(1020),  							   			   
							JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
							null, options, options[0]);

					// Closing the dialog returns CLOSED_OPTION rather than NO_OPTION; only an
					// explicit Yes goes on with the delete.
					if (ret != JOptionPane.YES_OPTION ) {
						enableButtons(true);
						return;
					}

					enableButtons(false);
					ArrayList<DoorDeviceAddress> devices = doorTable.getSelectedDoors();
					
					int address = 0;
					// Same deletion rules as SystemPanel: offline doors go from the database,
					// online ones through one ThreadDelNetDoor each, and an SCU central also takes
					// addresses +1 to +3.
					for(int i=0; i<rowsCounter; i++) {

						DoorDeviceAddress door = devices.get(i);
						address = door.getAddressInt();
						notifyDeleteCCSoftDoor(door);
						
						boolean meldung = false;
						if (! door.isOnlineInitialized( meldung) ) { // offline only in database deleten
						
							new DbTool();
							DbTool.deleteDoor(address); // scuid ,tuer- oder vet-adresse
							if(door.istScu() && door.isZentrale()) { // bei offline scuid gelöscht -> +1 bis +3 geloescht 
								for(int j=1; j<4; j++)
									DbTool.deleteDoor(address + j);
							} 
						}	
						else { // sonst über socket-verbindung
						
							if(door.istScu() && door.isZentrale()) { // scuid online loeschen -> +1 bis +3 loeschen
								vTelZ.add(new ThreadDelNetDoor(address, true));
								// Kompletten Türeneintrag aus der Zuordnung loeschen
								DbTool.removeScuAssignment(door);
								for(int j=1; j<4; j++)
								{
									vTelZ.add(new ThreadDelNetDoor(address + j, false));
								}
							}
							else // online nur diese Adresse loeschen
							{
								vTelZ.add(new ThreadDelNetDoor(address, true));
							}
						}
					}
					
					if (vTelZ.size() != 0) {

						for(int i=0;i<vTelZ.size();i++){
							((ThreadDelNetDoor)vTelZ.elementAt(i)).start();
						}
					}
					
					monDel.startTimer();
				}
			}
		}
		
		class MonDelListener implements ActionListener{

			public void actionPerformed(ActionEvent e)
			{

				// Returns while any worker still runs; the timer calls again 200 ms later.
				for(int i=0;i<vTelZ.size();i++)
				{
					if(((ThreadDelNetDoor)vTelZ.elementAt(i)).isRunning())
						return;
				}

				if(tDel != null)
				{
					if(tDel.isRunning())
						return;
				}

 				monDel.stopTimer();
 				
				JTable jTable	= doorTable.getTable();
				int[] rowsViewIndex	= jTable.getSelectedRows();
				if(rowsViewIndex.length > 0)
				{
					int index	= rowsViewIndex[0];
					doorTable.updateData();
					if(doorTable.getTable().getRowCount() > 0)
					{
						// Selects the row above the first deleted one, or row 0 when that was the
						// first row.
						index--;
						if(index < 0)
							index	= 0;
						jTable.changeSelection(index, 0, true, false);
					}
				}

				enableButtons(true);

				vTelZ.removeAllElements();
				vTelZ.trimToSize();
			}
		}
		
		public DoorTable getDoorTable(){
			return this.doorTable;
		}
		
		public void notifyDeleteCCSoftDoor(DoorDeviceAddress door)
		{
			if(door.getZuko())
			{
				notifyChangeToCCSoft("DeleteDoor="+door.getAddressInt());
			}
		}
	}// class Rs232Panel
	
}
