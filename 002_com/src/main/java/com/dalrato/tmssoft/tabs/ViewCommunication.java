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

public class ViewCommunication extends JPanel implements ChangeListener , ActionListener  {
	
	public class EmuPanel  extends XportsPanel  implements NetIdInterface, ActionListener {
		
		public EmuPanel() {
			super();
			searchButton.setText(6569); 
			addXportButton.setText(6570); 
			updateXportsButton.setText(6571);
		} 
		
	}
 
	private int viewID = -1;
	private JSplitPane jSplitPane = null;
	private GatewaysTree gatewaysTree = null;
	private JPanel view = null;
	@SuppressWarnings("unused")
	private JScrollPane viewScrollPane = null;
	private TmsGateway selectedGateway = null;
	@SuppressWarnings("unused")
	private ViewCommunication viewCommunication = null;
	private XportsPanel xportsPanel  = null;
 	private Rs232Panel rs232Panel = null;
	private EmuPanel emuPanel = null;
	private GsmPanel gsmPanel = null;
	private LonPanel lonPanel = null;
	private PropertiesPanel propertiesPanel = null;
	private PropertiesComPanel propertiesComPanel = null;
	/**
	 * Static, so all instances share one system panel and stop or start the same updates.
	 */
	public static SystemPanel systemPanel = null;
	public GatewayPanel gatewayPanel = null;
	private MonitorPanel monitorPanel = null;
	public TmsTimer monGatewaysTree = new TmsTimer(333, new MonStatusListener(), "Timer gatewaysTree");
	public TmsTimer monitorTimer = new TmsTimer(330, new MonitorListener(), "Timer Monitor");

	@SuppressWarnings("unused")
	private String nameFilter = "<DEVICE>_<ADDRESS>_<LIZENZ>";
	@SuppressWarnings("unused")
	private String groupName = "new Device";
	@SuppressWarnings("unused")
	private boolean onlyKnows = true;
	
	
	public ViewCommunication(JFrame jFrame, int idNummer) {
		super(new BorderLayout());
		setName(String.valueOf(idNummer));
		this.viewCommunication = this;

        // The PC gateway starts automatically only when the database flags it to start and the
        // Autostart entry in the ini is "1".
        if (DbTool.isTmsPcGatToStart() &&
        		 ReadIni.getEntryIni("Autostart").equalsIgnoreCase("1")) {
       		   Tools.startTmsPcGateway();
        }
		
		makeGatewayTree();
		
		// The tree timer runs from construction onward; its listener skips ticks while
		// gatewaysTree is null.
		monGatewaysTree.startTimer();
		ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
	}
 
	// Waits for the PC gateway to start; restarts it once and reports an error if it still does not come up.
	private class StartThread extends Thread { 

		/**
		 * The first wait allows 31 checks of 100 each, about 3 seconds, before one stop/start
		 * cycle is tried.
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
		   		    // From here the field is reused: first as the 4000 pause before the restart,
		   		    // then as the poll count after it. That gives up to 4001 further checks at
		   		    // sleepTime each, roughly 400 seconds at 100.
		   		    time = 4000;
		   			try {sleep(time);} catch (InterruptedException e) { e.printStackTrace(); } 
		   			Tools.startTmsPcGateway();
		   			do
		   			{
		   			  if(DbTool.isTmsPcGatStarted()) { return; }
		   			  try {sleep(sleepTime);} catch (InterruptedException e) {e.printStackTrace(); }
		   			  time--; 
		   			} while (time >= 0);

	   				ErrorMessage error = new ErrorMessage();
	   				// Reached only when the gateway is still not started after the restart; the
	   				// thread then ends without retrying.
	   				error.setError(4060, true );
	   				return;
		   		}
		   	}
		}     
		
	} 
	
	class MonitorListener implements ActionListener {
	   	public void actionPerformed(ActionEvent e) {
	   		// The timer is stopped while the text area updates so ticks do not overlap. It
	   		// restarts only when updateTextArea returns true, so a false result ends the polling.
	   		monitorTimer.stopTimer();
	   	    if (monitorPanel.updateTextArea()) {
	   	    	monitorTimer.startTimer();
	   	    }
	  	}
	}
	
	public void actionPerformed(ActionEvent e) {

	}

	class MonStatusListener implements ActionListener {
	   	public void actionPerformed(ActionEvent e) {
	   		
	   		if (gatewaysTree != null ) { gatewaysTree.updateTree(); }

	  	}
	}

	public void stateChanged(ChangeEvent e) {
		JTabbedPane tp = (JTabbedPane)e.getSource();
 		
		if (tp.getSelectedIndex() >= 0 && (tp.getComponent(tp.getSelectedIndex()) instanceof ViewCommunication)) {
			// The split pane is built lazily on the first selection of this tab. Later selections
			// only refresh the right-hand view for the selected node.
			if (jSplitPane == null) {
				add(new HeaderTextPanel(1632), BorderLayout.NORTH);
				add(createCenterPanel(), BorderLayout.CENTER );
			} else { 
				makeGatewayTree(); 
				 			 
				// This requires gatewaysTree.selectedNode to be set and its user object to
				// implement NodeInterface; otherwise this throws.
				int id = ((NodeInterface)gatewaysTree.selectedNode.getUserObject()).getID();
				setView(id);

			}
		} else { 
			// A monitor shown in its own frame keeps updating when this tab is left.
			if (monitorPanel != null && !monitorPanel.isFrameView() ) {
	   			monitorPanel.stopUpdate();
			}
		}
	}		

	private void setView(int viewID) {
		this.viewID = viewID;
		
		// The panels that poll are stopped before switching, so only the view about to be shown
		// updates.
		if (gatewayPanel != null ) {
			gatewayPanel.stopUpdate();
		}

		if (systemPanel != null ) {
			systemPanel.stopUpdate();
		}
		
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
			// IDs 7 to 12 and 15 share one properties panel; the ID tells it which parameters to
			// load.
			case 7 : 
			case 8 : 
			case 9 : 
			case 10 : 
			case 11 : 
			case 12 : 
			case 15 : propertiesView(viewID); break;
			case 13 : gsmView(); break;
			case 14 : emuView(); break;
			// Unknown IDs leave the current right-hand view unchanged.
			default : break;
		}		
		
	}



	private JSplitPane createCenterPanel() { 

		view = new JPanel(new FlowLayout (FlowLayout.LEFT,5,5));
		view.setBackground(Defines.PANEL_BACKGROUND);
		
		JScrollPane gatewaysScrollPane = new JScrollPane();

		jSplitPane = new JSplitPane();
  		// This relies on makeGatewayTree having already run, which the constructor guarantees.
  		selectedGateway = gatewaysTree.getFirstGateway();

		gatewaysScrollPane.getViewport().setView(gatewaysTree.getTree());
		gatewaysTree.goToSelectedNode();
		
		// The minimum width matches the divider location, so the tree is not collapsed below 200.
		gatewaysScrollPane.setMinimumSize(new Dimension(200, 300)); 
		jSplitPane.setDividerLocation( 200 );
		jSplitPane.add(gatewaysScrollPane, JSplitPane.LEFT);
		jSplitPane.add(view, JSplitPane.RIGHT);

		
		return jSplitPane;
	}
 
	private void makeGatewayTree() {
		if (gatewaysTree == null) {
			gatewaysTree = new GatewaysTree(); 
		}
	}
	
	private void monitorView() {
		if (monitorPanel == null  ) {
			monitorPanel = new MonitorPanel();
			monitorPanel.load();
		} 
		// The panel is loaded once when first created; later visits only restart updating.
		monitorPanel.startUpdate();
		addToView(monitorPanel); 
	}

	private void gatewayView() {
		if (gatewayPanel == null ) {
				gatewayPanel = new GatewayPanel(); 
		}
		addToView(gatewayPanel);
		gatewayPanel.startUpdate();
	}	

	private void propertiesView(int viewID) {
		if (propertiesPanel == null ) {
			propertiesPanel = new PropertiesPanel();
		}
		propertiesPanel.loadParamII(viewID);

		addToView(propertiesPanel);
	}
 

	private void propertiesComView() {
		if (propertiesComPanel == null ) {
			propertiesComPanel = new PropertiesComPanel();
		}
		
		addToView(propertiesComPanel);
 
		// Parameters are reloaded on every visit, after the panel is placed in the view.
		propertiesComPanel.loadParam();
		
	}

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
	private void gsmView() {
		if (gsmPanel == null) {
			gsmPanel = new GsmPanel();
		} 
		gsmPanel.updateTable();
		addToView(gsmPanel);
	}

	private void systemView() {
		if (systemPanel == null) {
			systemPanel = new SystemPanel();
		}

		addToView(systemPanel);
		systemPanel.startUpdate();
	}	
	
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
 
	private void addToView( JPanel panel ) {
		// The old right-hand component is removed first so the split pane holds exactly one right
		// component.
		jSplitPane.remove(view);
 		view =  panel;
		jSplitPane.add(view, JSplitPane.RIGHT);
 	}

	public TmsGateway getSelectedGateway() {
		return selectedGateway;
	}
	
}
