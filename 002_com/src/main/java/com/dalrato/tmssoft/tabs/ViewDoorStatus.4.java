package com.dalrato.tmssoft.tabs;
import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.CreateButtonListener;
import com.dalrato.tmssoft.panel.Interfaces.DescriptionInterface;
import com.dalrato.tmssoft.panel.JPanelExt;
import com.dalrato.tmssoft.sql.Access;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.visual.DcwLeaf;
import com.dalrato.tmssoft.visual.DoorLeaf;
import com.dalrato.tmssoft.visual.IntModulLeaf;
import com.dalrato.tmssoft.visual.Tablet;
import com.dalrato.tmssoft.visual.TabletNode;
import com.dalrato.tmssoft.visual.Tablets;
import com.dalrato.tmssoft.visual.nodes.BereichNode;
import com.dalrato.tmssoft.visual.nodes.TreeBranch;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.event.ChangeListener;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * zeigt alle Anlagen an 
 */
public class ViewDoorStatus extends JPanelExt implements ActionListener,ChangeListener,CreateButtonListener,DescriptionInterface {

  
  private ErrorMessage error = new ErrorMessage();
  
  /**Key = DoorAddress 
   * value ist das Object DoorLeaf*/
  public static HashMap<Integer,DoorLeaf> doorLeafsMap=null;
  private FastSQL sql = new FastSQL();
  
  /**Threadobjekt zum Updatieren*/
  private static UpdateThread updateThread;
    
    public JTree visualTree=new JTree(treeModel);
    
    private JPopupMenu jPopupMenu1 = new JPopupMenu();
    private JMenu jMenu_GoTo;
    private JMenuItem jM_AlertNotify;
    private JMenuItem jMI_SendParameter;
    private JMenuItem jMI_HistoryPolling;
    private JMenuItem jMI_PollingCyclically;
    private JMenuItem jMI_PollingOnce;
    private JMenuItem jMI_PollingAbort;

    
    private JMenuItem jMenuItem_AddBereich;
    private JMenuItem jMenuItem_AddTablet;
    private JMenuItem jMenuItem_DelTablet;
    private JMenuItem jMenuItem_SetTablet;
    private JMenuItem jMenuItem_BereichLoeschen;
    private JMenuItem jMenuItem_Deskription;
    private JMenuItem jMenuItem_DcwBezeichnung;
    private JMenuItem jMenu_AddDoor;
    private JMenuItem jMenuItem_Loeschen;
    private JMenuItem jMenuItem_Kopieren;
    private JMenuItem jMenuItem_Insert;
    private JMenuItem jMenuItem_Umbenenen;
    private JMenuItem jMI_DcwPolling;
    private JMenuItem jMI_DcwPollingCyclically;
    private JMenuItem jMI_DcwPollingAbort;
    private JMenuItem jMI_DcwAktualisieren;
    private JMenuItem jMI_DcwLoeschenAktualisieren;
    private JMenuItem menuItem_ConfigRequest;
    
    private DoorLeaf insertNodeBuffer;
    private DefaultListModel<ListDoorLeaf> listModel = new DefaultListModel<ListDoorLeaf>();
    private Tablets tablets = new Tablets();
    
    Access access;
    
    /**
     * Refreshes the DCW tab for the selected node only when that node is a DcwLeaf and the tab
     * pane exists.
     */
    private class ListenerUpdateDcwModul implements ActionListener {
      public void actionPerformed(ActionEvent arg0) {
        DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode)visualTree.getLastSelectedPathComponent();
        if(dcwTabbedPane!=null && selectedNode!=null && selectedNode.getUserObject() instanceof DcwLeaf){
             dcwTabbedPane.update((DcwLeaf)selectedNode.getUserObject());        //updaten      
        }
      }      
    }
    /**
     * Unlike the DCW listener, this one does not check internTabbedPane for null.
     */
    private class ListenerUpdateIntModul implements ActionListener {
      public void actionPerformed(ActionEvent arg0) {
        DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode)visualTree.getLastSelectedPathComponent();
        if(selectedNode!=null && selectedNode.getUserObject() instanceof IntModulLeaf){
          internTabbedPane.update((IntModulLeaf)selectedNode.getUserObject());        //updaten      
        }
      }
    }
    
    /**
     * Adds one child per Tableau row whose TeAddress equals this door's address, in ID order.
     * Doors that are known and are neither TE60/80 nor TE25 become DoorLeaf children. Every other
     * row becomes a BereichNode named after the row ID. The statement is released even when the
     * query fails.
     */
    private void loadTe60Doors(DefaultMutableTreeNode node){
      Statement stmt = FastSQL.getStatement();
      DoorLeaf doorLeaf;
      Object obj = node.getUserObject();
      if (obj instanceof DoorLeaf) {
        doorLeaf = (DoorLeaf) obj;
        try {
          ResultSet rs = sql.getResultSet(stmt,
              "SELECT * FROM Tableau WHERE TeAddress = " + doorLeaf.getAddress() + " Order by ID ");
          while (rs.next()) {
            Integer doorAddress = new Integer(rs.getInt("DoorAddress"));
            // When doorLeafsMap has no entry for DoorAddress, the row is shown as an area node and
            // not skipped.
            doorLeaf = (DoorLeaf)doorLeafsMap.get(doorAddress);
            if(doorLeaf!=null && !doorLeaf.isTe6080() && !doorLeaf.isTe25()){// normale Tür
              DefaultMutableTreeNode newNode = new DefaultMutableTreeNode(doorLeaf,true);                
              node.add(newNode);
            }else{
              BereichNode doorNode=new BereichNode(rs.getString("ID"),10);                
              DefaultMutableTreeNode newNode = new DefaultMutableTreeNode(doorNode,true);
              node.add(newNode);                  
            }
          }
        } catch (SQLException e) {
          FastSQL.testDatabaseLost(e);
          error.setError(e, false);
        }
      }
      FastSQL.releaseStatement(stmt);
    }

    
    
    /**
     * Adds each distinct TE60 address linked to this TE25 device, in Te25Index order, and loads
     * that TE60's doors below it. The child is added only after its doors have been loaded.
     */
    private void loadTe25Devices(DefaultMutableTreeNode node) {
      Statement stmt = FastSQL.getStatement();
      DoorLeaf doorLeaf;
      Object obj = node.getUserObject();
      if (obj instanceof DoorLeaf) {
        doorLeaf = (DoorLeaf) obj;
        try {
          ResultSet rs = sql.getResultSet(stmt,
                    "SELECT DISTINCT TeAddress FROM Tableau WHERE Te25Address = " 
                        + doorLeaf.getAddress() + " Order by Te25Index ");
          while (rs.next()) {
            Integer te60Address = new Integer(rs.getInt("TeAddress"));
            doorLeaf = (DoorLeaf)doorLeafsMap.get(te60Address);
            // DISTINCT does not stop duplicates that are already present under the node. The
            // existence check skips TE60 nodes that were added before.
            if(doorLeaf!=null && !isExistingInNode(doorLeaf,node,false)){              
              // The node accepts children only when the door itself is a TE device.
              DefaultMutableTreeNode newNode = new DefaultMutableTreeNode(doorLeaf,doorLeaf.isTe());
              loadTe60Doors(newNode);
              node.add(newNode);                
            }
          }
        } catch (SQLException e) {
          FastSQL.testDatabaseLost(e);
          error.setError(e, false);
        }
      }
      FastSQL.releaseStatement(stmt);
    }

   
    /**
     * bildet den Knoten mit bis dahin fehlenden Name in 
     * Baumstruktur visual 
     * @param index
     * @param treeBranch
     * @param startNode
     * @return Referenz auf den Knoten
     */
    public DefaultMutableTreeNode makeBranch(int index,TreeBranch treeBranch,DefaultMutableTreeNode startNode){
      DefaultMutableTreeNode oldNode=startNode;
      Vector<String> pathName=treeBranch.getPathName();
      int type=10;
      Object userObj = null;     
      // für jede zeichenfolge aus der bereichks/ort pfatangabe      
      Tablet tab = null;
      for(int i=index;i<pathName.size();i++){
        tab=tablets.getTab4Name((String)pathName.elementAt(i));
        if(tab!=null){
          //statt bereich name ein Tablet blatt
          userObj = new TabletNode(tab,type);          
        }else{
          userObj=new BereichNode((String)pathName.elementAt(i),type);          
        }
        DefaultMutableTreeNode newNode=new DefaultMutableTreeNode(userObj);
        //fuege den name dem knoten als kind hinzu
        oldNode.add(newNode);
        oldNode=newNode;
      }      
      return oldNode;      
    }
    
    public void checkPopupMenu(MouseEvent e) {
      if(e.isPopupTrigger()){
        // Background updates are paused while a popup menu is built and shown, and resumed
        // afterwards, so that the update thread does not change tree nodes while the menu is being
        // built for one of them.
        updateThread.stopUpdate();
        
        if (e.getSource()==visualTree){
          DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode)visualTree.getLastSelectedPathComponent();
          // A right-click with no selected tree node shows no menu, and it also leaves the update
          // thread stopped.
          if(selectedNode == null) return;
          DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode)selectedNode.getParent();
          // A BereichNode gets the full area menu only when its parent is not a TE device. Under a
          // TE device it gets only the insert and add-door items.
          if ((selectedNode.getUserObject() instanceof BereichNode)
              && noTeDevice(parentNode)){
            setMenuNode();
          }else if((selectedNode.getUserObject() instanceof BereichNode)
              && !noTeDevice(parentNode)){
            setMenuNodeToTe6080();
          }else if(selectedNode.getUserObject() instanceof DcwLeaf){
            setMenuDcwLeaf(selectedNode);            
          }else if(selectedNode.getUserObject() instanceof IntModulLeaf){
            setMenuIntModulLeaf(selectedNode);                       
          }else if(selectedNode.getUserObject() instanceof TabletNode){
            setMenuTablet(selectedNode);
          }else if(isDcwScmc80(selectedNode) || isTe6080(selectedNode)){
            //Es wird eine verkuerzte Variante des Menues angezeigt, da beim kopieren und einfuegen nichts passieren soll
            setMenuScms80(selectedNode);
          }else{
            setMenuLeaf(selectedNode);
          }
          jPopupMenu1.show(e.getComponent(),e.getX(), e.getY());
        }else if (e.getSource() instanceof JList){
          // Adding the selected list entries changes the tree, so the leaves are shown again right
          // after the add.
          addDoorFromList((JList)e.getSource());  
          viewLeafs();
        }
        // This runs on every popup trigger, including the JList branch and the case where no tree
        // node is selected. The early return above skips this line, so after that return the
        // updates stay stopped until a later popup trigger.
        updateThread.startUpdate();         
      }
    }
    /**
     * Menü für einen Bereich unterhalb eines TE-Gerätes
     */
    private void setMenuNodeToTe6080(){
      // The AreaMenu right that is read here is overwritten before use and does not limit this
      // menu.
      boolean value=false;
      value=access.getAccess("AreaMenu");
      jPopupMenu1.removeAll();
      if(insertNodeBuffer!=null){

        // The Insert text is built from text entry 808 plus the buffered door's name in braces.
        // This happens only while a door is buffered. Otherwise the item keeps its previous text
        // and enabled state.
        String[] strings = ReadIni.getTextMnemonic(808);
        jMenuItem_Insert.setText(strings[0] + "{ " + insertNodeBuffer.getName() + " }");
        value=access.getAccess("InsertDoor");
        jMenuItem_Insert.setEnabled(value);
      }
      jPopupMenu1.add(jMenuItem_Insert);
      jPopupMenu1.add(jMenu_AddDoor);  
      
    }
    /**
     * Every selected list entry that is not yet under the selected tree node gets a DoorLeaf. An
     * existing DoorLeaf is reused from doorLeafsMap, and a missing one is created and registered
     * there. An entry leaves the list only when addLeaf succeeds.
     */
    public void addDoorFromList(JList jList){
      DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode)visualTree.getLastSelectedPathComponent();
      if (!jList.isSelectionEmpty()){
        int[] sel = jList.getSelectedIndices();
        // Slots stay null for entries that were skipped or failed. Calling removeElement with null
        // removes nothing.
        ListDoorLeaf[] toDel = new ListDoorLeaf[sel.length];
        for(int i=0;i<sel.length;i++){
          ListDoorLeaf  listDoorLeaf = (ListDoorLeaf) listModel.getElementAt(sel[i]);
          if(!isExistingListInNode(listDoorLeaf,selectedNode)){
            Integer adr = new Integer(listDoorLeaf.getAddress());
            DoorLeaf doorLeaf = (DoorLeaf)doorLeafsMap.get(adr);
            if(doorLeaf==null) {
              doorLeaf = new DoorLeaf(listDoorLeaf.getAddress());
              doorLeafsMap.put(adr, doorLeaf);
            }
            // The notify value is set to all 16 bits, 65535, every time the door is added from the
            // list.
            doorLeaf.setNotify(65535);
            if(addLeaf(doorLeaf))toDel[i]=listDoorLeaf;   
          }
        }
        for(int i=0;i<toDel.length;i++){          
          listModel.removeElement(toDel[i]);
        }
        jList.updateUI();
      }
    }
    
    /**
     * The whole area menu depends on the AreaMenu right. Without it, only the GoTo menu and a
     * separator are shown.
     */
    private void setMenuNode(){
      boolean value=false;
      jPopupMenu1.removeAll();
      //GoTo Menü
      jPopupMenu1.add(jMenu_GoTo);
      jPopupMenu1.addSeparator();
      //Bereich/Ort
      if(value=access.getAccess("AreaMenu")){
        jPopupMenu1.add(jMenuItem_AddBereich);
        jPopupMenu1.add(jMenuItem_BereichLoeschen);
        jPopupMenu1.add(jMenuItem_Umbenenen);
        jPopupMenu1.addSeparator();
        //Alerts
        jPopupMenu1.addSeparator();
        //Sonderparamas
        jPopupMenu1.addSeparator();
        jPopupMenu1.add(jM_AlertNotify);
        jPopupMenu1.add(jMI_SendParameter);
        jPopupMenu1.add(jMI_HistoryPolling);
        // The polling sub-items are added to the history menu on every popup. A Swing item can
        // have only one parent, so adding them again does not duplicate them.
        jMI_HistoryPolling.add(jMI_PollingCyclically);
        jMI_HistoryPolling.add(jMI_PollingOnce);
        jMI_HistoryPolling.add(jMI_PollingAbort);
        
        jPopupMenu1.addSeparator();
        if(insertNodeBuffer!=null){
          String[] strings = ReadIni.getTextMnemonic(808);
          jMenuItem_Insert.setText(strings[0] + "{ " + insertNodeBuffer.getName() + " }");
          value=access.getAccess("InsertDoor");
          jMenuItem_Insert.setEnabled(value);
        }
        jPopupMenu1.add(jMenuItem_Insert);
        jPopupMenu1.add(jMenu_AddDoor);

        value=access.getAccess("InsertArea");
        jMenuItem_AddBereich.setEnabled(value);
        jMenuItem_AddTablet.setEnabled(value);//Tablet
        jMenuItem_DelTablet.setEnabled(value);//Tablet
        jMenuItem_SetTablet.setEnabled(value);//Tablet
        value=access.getAccess("DeleteArea");
        jMenuItem_BereichLoeschen.setEnabled(value);
        value=access.getAccess("RenameArea");
        jMenuItem_Umbenenen.setEnabled(value);
        // Alerts
        value=access.getAccess("Alerts");
        jM_AlertNotify.setEnabled(value);
        // Sonderparamas          
        value=access.getAccess("SendParam");
        jMI_SendParameter.setEnabled(value);
        /** menü setzen */ 
        value=access.getAccess("InsertXDoor");
        jMenu_AddDoor.setEnabled(value);          
        value=access.getAccess("HistoryQuery");
        jMI_HistoryPolling.setEnabled(value);
      }
    }

    
    /**
     * erzeugt das verkürzte Popup-Menü für DCW-SCMC80- und TE60/80-Knoten
     * @param node
     */
    private void setMenuScms80(DefaultMutableTreeNode node){
       // The node is expected to map to a DoorLeaf, because doorLeaf is dereferenced without a
       // null check.
       DoorLeaf doorLeaf = getDoorLeaf(node);
       // noEmpyModul stays false, so history polling and copy are always disabled in this menu.
       boolean noEmpyModul=false;
       boolean isDoorLeaf = node.getUserObject() instanceof DoorLeaf;
       DefaultMutableTreeNode parent = (DefaultMutableTreeNode)node.getParent();       
       boolean value=false;jPopupMenu1.removeAll();
       //GoTo Menü
       jPopupMenu1.add(jMenu_GoTo);
       jPopupMenu1.addSeparator();
       
       jPopupMenu1.add(menuItem_ConfigRequest);
       menuItem_ConfigRequest.setEnabled(doorLeaf.isScu());
       jPopupMenu1.add(jMI_SendParameter);
       jPopupMenu1.add(jMI_HistoryPolling);
       value=access.getAccess("DoorHistoryQuery") & noEmpyModul;
       value&=doorLeaf.isPollingHistory();
       jMI_HistoryPolling.setEnabled(value);
       jMI_HistoryPolling.add(jMI_PollingCyclically);
       jMI_HistoryPolling.add(jMI_PollingOnce);
       jMI_HistoryPolling.add(jMI_PollingAbort);

       
       jPopupMenu1.addSeparator(); 
       //Türmenü
       value=access.getAccess("DoorMenu");
       if(value){
         // The add-door item appears only when the parent is itself a TE60/80 or DCW-SCMC80 node.
         if((isTe6080(parent)	| isDcwScmc80(parent))){
           jPopupMenu1.add(jMenu_AddDoor);
         }
         jMenuItem_Deskription.setEnabled(value);
         jMenuItem_DcwBezeichnung.setEnabled(value);
         jPopupMenu1.add(jMenuItem_Deskription);
         jPopupMenu1.add(jMenuItem_Loeschen);

         value=access.getAccess("CopyDoor") & noEmpyModul;
         jPopupMenu1.add(jMenuItem_Kopieren);
         jMenuItem_Kopieren.setEnabled(value);
         value=access.getAccess("DeleteDoor");
         jMenuItem_Loeschen.setEnabled(value);
       }
    }  

    /**
     * Tablet
     */
    private void setMenuTablet(DefaultMutableTreeNode node){
      boolean value=false;
      jPopupMenu1.removeAll();
      //GoTo Menü
      jPopupMenu1.add(jMenu_GoTo);
      jPopupMenu1.addSeparator();
      //Bereich/Ort
      if(value=access.getAccess("AreaMenu")){
        jPopupMenu1.add(jMenuItem_DelTablet);
        jPopupMenu1.add(jMenuItem_SetTablet);
        jPopupMenu1.addSeparator();
        //Alerts
        jPopupMenu1.add(jM_AlertNotify);
        //Sonderparamas
        jPopupMenu1.add(jMI_SendParameter);
        jPopupMenu1.add(jMI_HistoryPolling);
        jMI_HistoryPolling.add(jMI_PollingCyclically);
        jMI_HistoryPolling.add(jMI_PollingOnce);
        jMI_HistoryPolling.add(jMI_PollingAbort);
        
        jPopupMenu1.addSeparator();
        if(insertNodeBuffer!=null){
          String[] strings = ReadIni.getTextMnemonic(808);
          jMenuItem_Insert.setText(strings[0] + "{ " + insertNodeBuffer.getName() + " }");
          value=access.getAccess("InsertDoor");
          jMenuItem_Insert.setEnabled(value);
        }
        jPopupMenu1.add(jMenuItem_Insert);
        jPopupMenu1.add(jMenu_AddDoor);

        value=access.getAccess("InsertArea");
        jMenuItem_AddBereich.setEnabled(value);
        jMenuItem_AddTablet.setEnabled(value);//Tablet
        jMenuItem_DelTablet.setEnabled(value);//Tablet
        jMenuItem_SetTablet.setEnabled(value);//Tablet
        value=access.getAccess("DeleteArea");
        jMenuItem_BereichLoeschen.setEnabled(value);
        value=access.getAccess("RenameArea");
        jMenuItem_Umbenenen.setEnabled(value);
        // Alerts
        value=access.getAccess("Alerts");
        jM_AlertNotify.setEnabled(value);
        // Sonderparamas          
        value=access.getAccess("SendParam");
        jMI_SendParameter.setEnabled(value);
        /** menü setzen */ 
        value=access.getAccess("InsertXDoor");
        jMenu_AddDoor.setEnabled(value);          
        value=access.getAccess("HistoryQuery");
        jMI_HistoryPolling.setEnabled(value);
      }
    }
    /**
     * 
     * erzeugt das Popup-Menü für Triebe
     */
    private void setMenuLeaf(DefaultMutableTreeNode node){
       DoorLeaf doorLeaf = getDoorLeaf(node);
       boolean value=false;
       jPopupMenu1.removeAll();
       //GoTo Menü
       jPopupMenu1.add(jMenu_GoTo);
       jPopupMenu1.addSeparator();
       jPopupMenu1.add(menuItem_ConfigRequest);
       menuItem_ConfigRequest.setEnabled(doorLeaf.isScu() | doorLeaf.isScmc20());
       jPopupMenu1.add(jMI_SendParameter);
       jPopupMenu1.add(jMI_HistoryPolling);
       value=access.getAccess("DoorHistoryQuery");
       value&=doorLeaf.isPollingHistory();
       jMI_HistoryPolling.setEnabled(value);
       jMI_HistoryPolling.add(jMI_PollingCyclically);
       jMI_HistoryPolling.add(jMI_PollingOnce);
       jMI_HistoryPolling.add(jMI_PollingAbort);
       jPopupMenu1.addSeparator();    
       if ((value=access.getAccess("DoorMenu"))) {
          jPopupMenu1.add(jMenuItem_Kopieren);
          DefaultMutableTreeNode parent = (DefaultMutableTreeNode)node.getParent();         
          // Additional doors can be added only when the parent is a TE device.
          if(isTe(parent)){
            jPopupMenu1.add(jMenu_AddDoor);
          }
          jMenuItem_Deskription.setEnabled(value);
          jMenuItem_DcwBezeichnung.setEnabled(value);
          jPopupMenu1.add(jMenuItem_Deskription);
          jPopupMenu1.add(jMenuItem_Loeschen);

          value=access.getAccess("CopyDoor");
          jMenuItem_Kopieren.setEnabled(value);
          value=access.getAccess("DeleteDoor");
          jMenuItem_Loeschen.setEnabled(value);
      }
       
       jPopupMenu1.addSeparator();       
       // The DCW polling items are shown no matter which rights apply to the door menu. Only DCW
       // polling itself depends on the DcwQuery right.
       value=access.getAccess("DcwQuery");
       jMI_DcwPolling.setEnabled(value);
       jPopupMenu1.add(jMI_DcwPolling);
       jMI_DcwPolling.add(jMI_DcwPollingCyclically);
       jMI_DcwPolling.add(jMI_DcwPollingAbort);
       jPopupMenu1.add(jMI_DcwAktualisieren);          
       jPopupMenu1.add(jMI_DcwLoeschenAktualisieren);
 }//setMenuLeaf
    
    /**
     * 
     * erzeugt das Popup-Menü für DCW-Module
     */
    private void setMenuDcwLeaf(DefaultMutableTreeNode node){
       boolean value=false;
       
       jPopupMenu1.removeAll();
       // The update item and its listener are created anew for each popup. They act on whatever
       // node is selected when they are clicked, not on the node that was right-clicked.
       DcwLeaf leaf = getDcwLeaf(node);
       //Modul Update
       JMenuItem jMI_DcwModulAktualisieren =createMenuItem(4421, null);
       jMI_DcwModulAktualisieren.addActionListener(new ListenerUpdateDcwModul());
       // nur bei SVP-Modulen die naechste DCW-Adresse senden
       if(leaf != null 
           && Tools.isDcwSvp(leaf.getAddress()))
       {
         JMenuItem jMenuItem_nextDcwAddress = createMenuItem(6694, null);
         jMenuItem_nextDcwAddress.addActionListener(new ActionListener(){
           public void actionPerformed(ActionEvent e) {
             sendNextDcwAdr(leaf);
           }           
         });
         jPopupMenu1.add(jMenuItem_nextDcwAddress);
         }
         jPopupMenu1.add(jMI_DcwModulAktualisieren);        
         jPopupMenu1.addSeparator();
         //DCW-Tür
         jPopupMenu1.add(jMenuItem_Deskription);
         jPopupMenu1.add(jMenuItem_DcwBezeichnung);
    }//setMenuDcwLeaf
    
    private void setMenuIntModulLeaf(DefaultMutableTreeNode node){
         boolean value=false;
         jPopupMenu1.removeAll();
         //IntModul Update
         JMenuItem modulAktualisieren =createMenuItem(4421, null);
         modulAktualisieren.addActionListener(new ListenerUpdateIntModul());
         jPopupMenu1.add(modulAktualisieren);        
         jPopupMenu1.addSeparator();
         
         jPopupMenu1.add(jMenuItem_Deskription);
         jPopupMenu1.add(jMenuItem_DcwBezeichnung);
    }//setMenuIntModulLeaf
   
}
