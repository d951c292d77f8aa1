package com.dalrato.tmssoft.tabs;
import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.PropNumberField;
import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.panel.HorizontalPanel;
import com.dalrato.tmssoft.panel.JPanelExt;
import com.dalrato.tmssoft.panel.RadioBGroupPanel;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.thread.T_P_G_Command;
import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.visual.TmsGateway;
import com.dalrato.tmssoft.visual.interfaces.NodeInterface;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.event.ChangeListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class ViewCommunication extends JPanel implements ChangeListener, ActionListener{

  private GatewaysTree gatewaysTree = null;
  private TmsGateway selectedGateway = null;

  private class GatewaysTree{
    public JTree tree = null;
    public DefaultTreeModel treeModel= null;
    public DefaultMutableTreeNode root = null;
    public DefaultMutableTreeNode selectedNode = null;
    private JPopupMenu popupMenu;
    private JPopupMenu systemPopupMenue;

    public GatewaysTree(){
      makePopupMenu();
      // The root has type 0, which setSelectedGateway and checkPopupMenu treat as "no gateway".
      TmsNode node = new TmsNode(ReadIni.getText(1800), 0, com.dalrato.tmssoft.tool.Defines.ICON_NET);
      root = new DefaultMutableTreeNode(node, true);
      selectedNode = root;
      treeModel = new DefaultTreeModel(root);
      tree = new JTree(treeModel);
      root.add(new DefaultMutableTreeNode(new TmsNode(ReadIni.getText(1669), 6, com.dalrato.tmssoft.tool.Defines.MONITOR)));

      MyRenderer renderer = new MyRenderer();
      tree.setCellRenderer(renderer);
      tree.addTreeSelectionListener(new MySelectionListener());
      // Client property that the Metal look and feel reads to draw angled connecting lines.
      tree.putClientProperty("JTree.lineStyle", "Angled");
      // Registration is needed for the per-node tooltips set by MyRenderer to appear.
      ToolTipManager.sharedInstance().registerComponent(tree);
      tree.addMouseListener(new TreeMouseAdapter());
    }

    private void makePopupMenu() {
      JMenuItem jMenuItem_Start   = new JMenuItem(ReadIni.getText(1913),com.dalrato.tmssoft.tool.Defines.ICON_PLAY);
      JMenuItem jMenuItem_Stop    = new JMenuItem(ReadIni.getText(1914),com.dalrato.tmssoft.tool.Defines.ICON_STOP);
      JMenuItem jMenuItem_Restart = new JMenuItem(ReadIni.getText(5543),com.dalrato.tmssoft.tool.Defines.ICON_RESTART);
      JMenuItem jMenuItem_Delete  = new JMenuItem(ReadIni.getText(1071),com.dalrato.tmssoft.tool.Defines.ICON_CANCEL);
      jMenuItem_Delete.addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent e){
          // The database row is dropped first, then the selected node is removed from the model.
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

    protected void removeSelectetNode(){
      // selectedNode must have a parent. Removing the root this way throws
      // IllegalArgumentException.
      treeModel.removeNodeFromParent(selectedNode);
    }

    private class TreeMouseAdapter extends MouseAdapter{
      public void mouseReleased(MouseEvent e){
         checkPopupMenu(e);
      }
    }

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

    private class RestartActionListener implements ActionListener {
      public void actionPerformed(ActionEvent event) {
        DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();
        if(selectedNode.getUserObject() instanceof TmsGateway){
          TmsGateway tmsGateway = (TmsGateway) selectedNode.getUserObject();
          if(tmsGateway.isOnline()) {
            // restart telegram sent to the running gateway
            String tlg           = " 00 00 00 03";
            // The telegram is sent to selectedGateway, which the selection listener keeps in step
            // with the selected node.
            T_P_G_Command tSend = new T_P_G_Command(selectedGateway, tlg);
            tSend.start();
          } else {
            // An offline remote gateway cannot be started from here. A local one starts only when
            // the database says it should.
            if(selectedGateway.isLocal() == false) return;
            if(DbTool.isTmsPcGatToStart()) Tools.startTmsPcGateway();
          }
        }
      }
    }

    private class StartActionListener implements ActionListener {
      public void actionPerformed(ActionEvent event) {
        DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();
        if(selectedNode.getUserObject() instanceof TmsGateway){
          TmsGateway value = (TmsGateway) selectedNode.getUserObject();
          // Start and stop act only on the gateway of this computer, with the name compared
          // case-insensitively. Any other gateway gets an information dialog.
          if(value.computerName.equalsIgnoreCase(Tools.getComputerName())) Tools.startTmsPcGateway();
          else {
            String message = ReadIni.getText(1917);
            JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), message, ReadIni.getText(1019), JOptionPane.INFORMATION_MESSAGE);
          }
        }
      }
    }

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

    private class UninstallActionListener implements ActionListener {
      public void actionPerformed(ActionEvent event) {
        try{
          // The executable name is resolved by the operating system. Failures are only printed to
          // the console.
          Runtime.getRuntime().exec("TMS-PC-Gateway.exe -uninstall");
        }catch(Exception e){ e.printStackTrace(); }
      }
    }

    public  void checkPopupMenu(MouseEvent event){
      // Popup triggers are checked on mouse release only. Platforms that fire the trigger on press
      // show no menu here.
      if (event.isPopupTrigger() == false) return;
      if(event.getSource() == tree) {
        // The menu follows the current selection, not the node under the pointer.
        DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();
        Object userObject = selectedNode.getUserObject();
        if(userObject instanceof TmsGateway){
          TmsGateway value = (TmsGateway) userObject;
          popupMenu.show(event.getComponent(), event.getX(), event.getY());
        }
        // Only the root (type 0) offers the system menu with the register entry.
        if(userObject instanceof TmsNode){
          if(((TmsNode) userObject).getID() == 0)
          systemPopupMenue.show(event.getComponent(), event.getX(), event.getY());
        }
      }
    }

    public JTree getTree() { return tree; }

    /**
     * Only the first child of the root is examined. The monitor node added in the constructor is
     * inserted before any gateway. The result is null when that child is not a TmsGateway.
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

    public TmsGateway findGateway(String computerName){
      TmsGateway gateway = null;
      // Searches the whole tree breadth-first. Computer names match case-insensitively, and the
      // first match wins.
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

    private void updateTree() {
      FastSQL sql = new FastSQL();
      Statement stmt = FastSQL.getStatement();
      try {
        ResultSet rs = sql.getResultSet(stmt, "SELECT computer FROM Communication");
        while (rs.next()){
          String computerName = rs.getString("computer");
          // Reusing a gateway that is already in the tree keeps repeated calls from adding
          // duplicate nodes. Existing gateways only get their status reloaded.
          TmsGateway gateway = findGateway(computerName);
          if(gateway == null) {
            gateway = new TmsGateway(computerName);
            DefaultMutableTreeNode tmsNode = new DefaultMutableTreeNode(gateway);
            // The driver name is read before the subtree is built because it becomes the label of
            // the LON node.
            String driverName = gateway.getLonDriverName();

            TmsNode userObject = new TmsNode(ReadIni.getText(1850), 4, com.dalrato.tmssoft.tool.Defines.TMS_NET);
            DefaultMutableTreeNode	node = new DefaultMutableTreeNode(userObject);
            // The gateway keeps references to its RS232, LON and LAN nodes.
            gateway.setRs232Node(node);
            tmsNode.add(node);
            node.add(new DefaultMutableTreeNode(new TmsNode(ReadIni.getText(1850), 9, com.dalrato.tmssoft.tool.Defines.PROPERTIES)));

            // Types used under a gateway: 4 RS232 (child 9), 3 LON (children 10, 7, 11), 1 LAN
            // (child 8), 5 properties, 6 monitor.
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
            // insertNodeInto notifies the model listeners so the JTree shows the new gateway. It
            // is appended after all existing root children.
            treeModel.insertNodeInto(tmsNode, root, root.getChildCount());
         }
          // Runs for every row, whether the gateway is new or already present.
          gateway.loadStatus();
          // The root is expanded after each row so newly added gateways are visible.
          tree.expandPath(new TreePath(gatewaysTree.root));
          tree.repaint();
        }
      } catch (SQLException e){
        // A lost database connection is not reported here. Any other SQLException is shown through
        // ErrorMessage.
        if(FastSQL.testDatabaseLost(e) == false){
	         ErrorMessage error = new ErrorMessage();
	         error.setError(e, true);
        }
      }
      // Reached both after a normal read and after a caught SQLException.
      FastSQL.releaseStatement(stmt);
    }

    public void goToSelectedNode() {
      goToNode(selectedNode);
    }

    private void goToNode(DefaultMutableTreeNode node){
      // Builds the path from the model so scrolling and selection target the same node. Selecting
      // it fires MySelectionListener.
      TreeNode[] nodes = treeModel.getPathToRoot(node);
      TreePath path = new TreePath(nodes);
      tree.scrollPathToVisible(path);
      tree.setSelectionPath(path);
    }

    private class MyRenderer extends DefaultTreeCellRenderer {
      public MyRenderer() {}

      public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
        super.getTreeCellRendererComponent( tree, value, sel, expanded, leaf, row, hasFocus);
        Object obj = ((DefaultMutableTreeNode)value).getUserObject();
        // This cast needs the same rule as selection: every user object implements NodeInterface.
        // TmsGateway and TmsNode are both stored in this tree.
        setIcon(((NodeInterface)obj).getIcon());
        setToolTipText(((NodeInterface)obj).getToolTipText());
        return this;
      }
    }

    private class MySelectionListener implements javax.swing.event.TreeSelectionListener {
      public void valueChanged(TreeSelectionEvent e) {
        TreePath treePath = e.getNewLeadSelectionPath();
        // The new lead path is null when the selection is cleared, for example after the selected
        // node is removed from the model.
        if(treePath == null) return;
        Object obj = treePath.getLastPathComponent();
        DefaultMutableTreeNode node = (DefaultMutableTreeNode)obj;
        selectedNode = node;
        setSelectedGateway(selectedNode);
        // The node type decides which view setView shows. The selected gateway is updated first,
        // so that view can use it.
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
        // Walk upward until an ancestor holds a TmsGateway. Walking past the root gives a null
        // parent, and the selection then has no gateway.
        DefaultMutableTreeNode parent;
        do {
          parent = (DefaultMutableTreeNode) node.getParent();
          node = parent;
          if (parent == null) {
            selectedGateway = null;
            break;
          }
        } while ((parent.getUserObject() instanceof TmsGateway) == false);
        // parent is non-null here only when the loop stopped on a gateway ancestor.
        if (parent != null) selectedGateway = (TmsGateway) parent.getUserObject();
      }
    }

    public void updateUI(){
      tree.updateUI();
    }

  }

  /**
   * Plain tree node. Its type doubles as the id used for view selection and gateway lookup.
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

    public TmsNode(int textNumber, int type, ImageIcon icon ){
      m_type = type;
      this.icon = icon;
      setName(ReadIni.getText(textNumber));
    }

    /**
     * Leaves name empty and type 0, so such a node counts as root-like in setSelectedGateway.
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

   private JPanel createCommProp() {
      GridBagLayout gbl = new GridBagLayout();
      JPanel jPanel = new JPanel(gbl);
      jPanel.setBackground(Defines.PANEL_BACKGROUND);

      lanOn = new TmsCheckBox(1801, 1801, false, "LanOn");

      lonOn = new TmsCheckBox(1813, 1813, false, "LonOn");

      autoStart = new TmsCheckBox(1926, 1927, true, "AutoLogin");

      autoEnde = new TmsCheckBox(1928, 1929, true, "AutoSave");

      com_2 = new ComCheckBox(1806, 1806, false, "Communication");

      String[] txt = new String[]{ReadIni.getText(1807), ReadIni.getText(1808) , ReadIni.getText(1884)};
      // The three labels map in order to the radio buttons of the group.
      deviceType = new RadioButtonGroup(txt, "XXX", 3);
      deviceType.setName(ReadIni.getText(1810));

      JPanel devicePanel = new RadioBGroupPanel(1810, deviceType, 420);

      // Shared upper bound for both interval fields.
      int n = 429467295;
      timeDate = new PropNumberField(0L, n, 1815, 1816, "0", "TimeDateInterval");

      // Watchdog accepts 100 up to n, with "1000" as its default text. The time/date interval
      // starts at 0.
      watchdog = new PropNumberField(100L, n, 1823, 1824, "1000", "WatchdogInterval");

      HorizontalPanel intervalPanel = new HorizontalPanel(1844, new Object[]{timeDate, watchdog}, 420, -1);

      service = new ServiceCheckBox(1894, 1895, false, "Service");
      // Range -1 to 65534 with default -1. enableNegativ is required so the minus sign can be
      // typed.
      addressFilter = new PropNumberField(-1L, 65534L, 1896, 1897, "-1", "AddressFilter");
      addressFilter.enableNegativ(true);
      HorizontalPanel servicePanel = new HorizontalPanel(1893, new Object[]{service, addressFilter}, 420, -1);

      // setActionListener is called after this array is filled so every listed component gets the
      // listener.
      components = new Object[]{emuOn, tc65On, lanOn, lonOn, com_2, deviceType, timeDate, watchdog, service, addressFilter, autoStart, autoEnde};
      setActionListener(this);

      int y = 0;
      GridBagConstraints gbc = makegbcII(0, y, 1, 1, 0, 0);
      gbl.setConstraints(com_2, gbc);
      jPanel.add(com_2);

      // y jumps from 0 to 2, leaving grid row 1 empty between the communication box and the LON
      // box.
      y=y+2;
      gbc = makegbcII(0, y++, 1, 1, 0, 0);
      gbl.setConstraints(lonOn, gbc);
      jPanel.add(lonOn);

      gbc = makegbcII(0, y++, 1, 1, 0, 0);
      // The 20 pixel left inset indents the device type choice under the LON checkbox.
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

  }
}
