package com.dalrato.tmssoft.tabs;
import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.CreateButtonListener;
import com.dalrato.tmssoft.panel.Interfaces.DescriptionInterface;
import com.dalrato.tmssoft.panel.JPanelExt;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.DoorIndex;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.visual.DcwLeaf;
import com.dalrato.tmssoft.visual.DcwTabbedPane;
import com.dalrato.tmssoft.visual.DoorDcwTab;
import com.dalrato.tmssoft.visual.DoorLeaf;
import com.dalrato.tmssoft.visual.IntModulLeaf;
import com.dalrato.tmssoft.visual.interfaces.StatusTabInterface;
import com.dalrato.tmssoft.visual.nodes.BereichNode;
import com.dalrato.tmssoft.visual.nodes.TreeBranch;
import java.awt.Component;
import java.awt.event.ActionListener;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.NoSuchElementException;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.event.ChangeListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

public class ViewDoorStatus extends JPanelExt implements ActionListener, ChangeListener, CreateButtonListener, DescriptionInterface
{
  private ErrorMessage error = new ErrorMessage();
  public static HashMap<Integer, DoorLeaf> doorLeafsMap = null;
  private FastSQL sql = new FastSQL();
  
  private JPanel statusPanel;
  
  public DcwTabbedPane dcwTabbedPane = null;
  private DefaultTreeModel treeModel = new DefaultTreeModel(root);
  public  JTree visualTree = new JTree(treeModel);
  private boolean updateTreeFlag = true;

  private DefaultListModel<ListDoorLeaf> listModel = new DefaultListModel<>();
  
  private static boolean fetchStatusParameter = true;
  private MyMouseAdapter myMouseAdapter = new MyMouseAdapter();
  private ListenerMyTreeModel listenerMyTreeModel;
  
  private boolean newNodeAdded = false;
  
  /**
   * Deletes the Visual rows under this node for the current user. A leaf whose parent is a TE6080
   * node is deleted under "AllUser" instead.
   */
  public void removeDbTreeRange( DefaultMutableTreeNode selectedNode )
  {
    String user = ReadIni.getUser();
    if ( selectedNode.getAllowsChildren() && !(selectedNode.getUserObject() instanceof DoorLeaf ) )
    {
      if ( isTe( selectedNode ) )
      {
        DoorLeaf doorLeaf = ( DoorLeaf )selectedNode.getUserObject();
        removeNodeFromDB( doorLeaf.getAddress(), getPathFromNode( selectedNode ), user );
      }
      else
        if ( selectedNode.getChildCount() > 0 )
        {
            // Children are always taken from index 0 and removed after their rows are deleted, so
            // the loop shrinks the child list until getFirstChild() throws.
            try
            {
              // getFirstChild() throws NoSuchElementException once all children are removed
              while ( selectedNode.getFirstChild() != null )
              {
                DefaultMutableTreeNode node = ( DefaultMutableTreeNode )selectedNode.getChildAt( 0 );
                if ( node.getUserObject() instanceof DoorLeaf )
                {
                  DoorLeaf doorLeaf = ( DoorLeaf )node.getUserObject();
                  removeNodeFromDB( doorLeaf.getAddress(), getPathFromNode( node ), user );
                }
                else 
                {
                    if ( node.getUserObject() instanceof DcwLeaf )
                      continue;
                    else
                      removeDbTreeRange( node );
                }
                selectedNode.remove( 0 );
              }
            }
            catch ( NoSuchElementException nse ){ int a=0;}
        }
    }
    else 
    {
      // This is the leaf branch. A door that hangs under a TE6080 node is stored under the shared
      // user, not the logged-in one.
      if ( isTe6080( ( DefaultMutableTreeNode )selectedNode.getParent() ))  
       user="AllUser";
      if ( selectedNode.getUserObject() instanceof DoorLeaf )
      {
        DoorLeaf doorLeaf = ( DoorLeaf )selectedNode.getUserObject();
        removeNodeFromDB( doorLeaf.getAddress(), getPathFromNode( selectedNode ), user );
      }
    }
  }
  
  /**
   * Builds the stored Path from the names between the root and the node, leaving out both. Each
   * name ends with "/". Example: root/Hall/Floor1/door gives "Hall/Floor1/".
   */
  private String getPathFromNode( DefaultMutableTreeNode node )
  {
    Object[] objArray = node.getUserObjectPath();
    StringBuffer pathString = new StringBuffer( "" );
    for ( int i = 1; i < objArray.length -1; i++ )
    {
      String nodeName = objArray[i].toString();
      pathString.append( nodeName );
      pathString.append("/");
    }
    return pathString.toString();
  }
  
  
  /**
   * Deletes the Visual row that matches address, path and user. Quotes in path and user are
   * doubled so that names with apostrophes stay inside the SQL literal. Errors are reported
   * without aborting, and the statement is always released.
   */
  private void removeNodeFromDB( int address, String path, String user )
  {
    StringBuffer sB = new StringBuffer( "" );

    String[] s = new String[1];
    String adresse = Integer.toString( address );

    sB.append("DELETE FROM Visual WHERE Adresse = ");
    sB.append( adresse );
    sB.append(" And Path");
    sB.append(" = '");
    sB.append( path.replace( "'", "''" ) ); 
    sB.append("' AND User ='"); 
    sB.append( escapeQuotes( user ) );
    sB.append("'");

    s[0] = sB.toString();
    
    Statement stmt = FastSQL.getStatement();
    try
    {
      sql.addBatch( stmt, s[0] );
      sql.executeSQL( stmt );
    }
    catch ( Exception e )
    {
      error.setError(e, false);
    }
    FastSQL.releaseStatement( stmt );
  }
  
  /**
   * Doubles single quotes for SQL string literals. A null value is returned as null.
   */
  private static String escapeQuotes( String value )
  {
    return value == null ? null : value.replace( "'", "''" );
  }
  
  /**
   * Builds one DoorLeaf per Parameter row, keyed by address. If the joins yield several rows for
   * one address, the last row wins. Each leaf gets the shared mouse adapter. On an error the map
   * holds the rows read so far.
   */
  public HashMap<Integer, DoorLeaf> makeLeafsMap()
  {
    HashMap<Integer, DoorLeaf> doorLeafMap = new HashMap<>();
    
    Statement stmt = FastSQL.getStatement();
    try
    {
      // The joins are LEFT, so columns from the joined tables may be null for doors without
      // entries there.
      ResultSet rs = sql.getResultSet(stmt,
                                       " SELECT ipAddress, Parameter.Adresse, GK, SubDevice, UidCpu, SubDoor,  Name, LON, T221, Zeit, Alarmart, Notify, StatusNotify, comx  "+
                                       "FROM Parameter "+
                                       " LEFT JOIN Ausweisdatei ON Parameter.adresse = Ausweisdatei.adresse"
                                       + " LEFT JOIN xportdoors ON Parameter.LON = xportdoors.MacAddress"
                                       + " LEFT JOIN neuelonadressen ON Parameter.adresse = neuelonadressen.Address"
                                       +" LEFT JOIN visual ON Parameter.adresse = xportdoors.address"
                                       );

      while ( rs.next() )
      {
        DoorLeaf doorLeaf = new DoorLeaf();
        Integer address = new Integer( rs.getInt( "Adresse" ) );
        doorLeaf.setAddress( address );
        doorLeaf.updateDevice( rs );
        doorLeaf.updateName( rs );
        doorLeaf.setLonid(rs);
        doorLeaf.setIpAddress( rs );
        doorLeaf.setSubDevice( rs.getInt( "SubDevice" ) );
        doorLeaf.setSubDoorsCounter(rs.getInt("SubDoor"));
        doorLeaf.setUid( rs.getString( "UidCpu" ) );
        doorLeaf.setCommx( rs.getInt("comx"));
        doorLeaf.setFreiName( rs );
        doorLeaf.setInterval( rs.getInt( "Zeit" ));
        doorLeaf.setAlarmArt(rs.getInt("Alarmart"));
        doorLeaf.setNotify(rs.getInt("Notify"));
        doorLeaf.setStatusNotify( rs.getInt( "StatusNotify" ));

        doorLeaf.addMouseListener( myMouseAdapter );
        doorLeafMap.put( address, doorLeaf );
      }
    }
    catch ( Exception e )
    {      
      error.setError( e, true );
    }
    FastSQL.releaseStatement( stmt );
    return doorLeafMap;
  }
  
  public DefaultListModel getListModel(){ return listModel; }
  
  /**
   * The key and the value are the same address, so the map serves only as a set of known
   * addresses.
   */
  public HashMap<Integer, Integer> getAddressesMap()
  {
    HashMap<Integer, Integer> addresses = new HashMap<>();
    
    Statement stmt = FastSQL.getStatement();
    try
    {
      ResultSet rs = sql.getResultSet(stmt, "SELECT Adresse FROM Parameter");
      while ( rs.next() )
      {
        Integer address = new Integer( rs.getInt( "Adresse" ) );
        addresses.put( address, address );
      }
    }
    catch ( Exception e )
    {
      error.setError( e, false );
    }
    FastSQL.releaseStatement( stmt );
    return addresses;
  }
  
  /**
   * Maps each address to its display name. Address 0 is skipped. An empty or null name becomes the
   * text from entry 919 plus the address. Example: address 12 gives that text followed by "12".
   */
  public HashMap<Integer, String> loadLeafName()
  {
    HashMap<Integer, String> LeafNameMap = new HashMap<>();
    
    Statement stmt = FastSQL.getStatement();
    try
    {
      String unbekannt = ReadIni.getText(919);
      ResultSet rs = sql.getResultSet(stmt, "SELECT Name, Adresse FROM Parameter");
      while ( rs.next() )
      {
        Integer address = new Integer( rs.getInt( "Adresse" ) );
        if ( address == 0x0000  )
          continue;
        String name = rs.getString( "Name" );
        if ( name == null || name.length() == 0 )
          name = unbekannt + address;
          
        LeafNameMap.put( address, name );
      }
    }
    catch ( Exception e )
    {
      error.setError( e, false );
    }
    FastSQL.releaseStatement( stmt );
    return LeafNameMap;
  }
  
  /**
   * Anti-join: returns the Parameter addresses that have no Visual row for the selected user,
   * meaning doors not yet placed in that user's tree.
   */
  public Vector<Integer> loadParameterAdr()
  {
    Vector<Integer> addresses = new Vector<Integer>();
    
    Statement stmt = FastSQL.getStatement();
    try
    {
      ResultSet rs = sql.getResultSet( stmt, 
                                       " SELECT Parameter.Adresse FROM Parameter LEFT JOIN  Visual ON Parameter.Adresse = Visual.Adresse " +
                                       " AND Visual.User = '" + escapeQuotes( DoorIndex.getSelectedUser() ) + "'" +
                                       " WHERE Visual.Adresse IS NULL" );
      while ( rs.next() )
      {
        Integer address = new Integer( rs.getInt( "Adresse" ) );
        addresses.add( address );
      }
    }
    catch ( Exception e )
    {
      error.setError( e, false );
    }
    FastSQL.releaseStatement( stmt );
    return addresses;
  }
  
  /**
   * Returns the set of addresses already placed in the selected user's tree.
   */
  public HashMap<Integer, Integer> loadVisualAdr()
  {
    HashMap<Integer, Integer> addresses = new  HashMap<>();
    
    Statement stmt = FastSQL.getStatement();
    try
    {
      String user = DoorIndex.getSelectedUser();
      ResultSet rs = sql.getResultSet( stmt, 
                                        "SELECT Adresse FROM Visual WHERE User='" + escapeQuotes( user ) + "'" );
      while ( rs.next() )
      {
        Integer address = new Integer( rs.getString( "Adresse" ) );
        addresses.put( address, address );
      }
    }
    catch ( Exception e )
    {
      error.setError(e, false);
    }
    FastSQL.releaseStatement( stmt );
    return addresses;
  }
  
  /**
   * Returns the tree entries of the selected user in TreeIndex order, so that rebuilding keeps the
   * saved sibling order. An empty path is replaced by the entry-919 text plus "/".
   */
  public Vector<TreeBranch> loadVisual()
  {
    Vector<TreeBranch> visualVector = new Vector<TreeBranch>();
    
    Statement stmt = FastSQL.getStatement();
    try
    {
      String user = DoorIndex.getSelectedUser();
      ResultSet rs = sql.getResultSet( stmt,
                                        "SELECT Path, Adresse "+
                                        "  FROM Visual WHERE User = '" + escapeQuotes( user ) + "'" + 
                                        " Order By TreeIndex" );
      while ( rs.next() )
      {
        String path = rs.getString( "Path" );
        if ( path == null || path.equalsIgnoreCase("") ) 
        {
          StringBuffer sBuf = new StringBuffer( ReadIni.getText(919));
          sBuf.append( '/' );
          path = sBuf.toString();
        }
        TreeBranch treeBranch = new TreeBranch();
        treeBranch.setAddress( new Integer( rs.getInt( "Adresse" )) );
        treeBranch.setPathName( path );
        visualVector.add( treeBranch );
      }
    }
    catch ( Exception e )
    {
      error.setError( e, false );
    }
    FastSQL.releaseStatement( stmt );
    return visualVector;
  }
  
  /**
   * Removes the character at index 3 before the one at index 0, so that the first deletion does
   * not shift the second. The rest is read as hex, plus one. Example: "$01:F" becomes "01F", which
   * is 31, and returns 32.
   */
  private Integer addressToInt( String source )
  {
    StringBuffer sb = new StringBuffer( source );
    sb.deleteCharAt( 3 );
    sb.deleteCharAt( 0 );
    int a = Integer.parseInt( sb.toString(), 16 );
    return new Integer( a+1 );
  }
  
  /**
   * Refreshes the status data from the database, then syncs the tree under the first child of the
   * root. Parameters and DCW descriptions are fetched only while fetchStatusParameter is set. The
   * status updates run before the tree walk, because the walk reads the module and internal leafs
   * they fill in.
   */
  private void updateDoorViewStatusII( Statement stmt ) throws Exception
  {  
    DefaultMutableTreeNode  rootNode = ( DefaultMutableTreeNode )treeModel.getRoot();
    
    DefaultMutableTreeNode selectedNode = ( DefaultMutableTreeNode )visualTree.getLastSelectedPathComponent();
    
    {      
      if ( DoorDcwTab.allDcwParticipants == null )
        DoorDcwTab.createAllParticipants();

      if ( fetchStatusParameter )  
      {
        updateParamToDoorLeaf( stmt );
        
        updateDcwDescription2DoorLeaf( stmt );
      }
      updateConfigStatus( stmt );
      updateStatusToDoorLeaf( stmt );
      updateStatusExt2DoorLeaf( stmt );
      updateHistNotifyToDoorLeaf( stmt );
      updateTe60Status2DoorLeaf( stmt );
      updateDcwExtStatus2DoorLeaf( stmt );

      DefaultMutableTreeNode node = ( DefaultMutableTreeNode )rootNode.getFirstChild();
      // Cleared here, so the repaint below happens only if some step in the walk sets it again.
      updateTreeFlag = false;
      Enumeration<TreeNode> enumeration = node.preorderEnumeration();
      while( enumeration.hasMoreElements() )
      {
        node = ( DefaultMutableTreeNode )enumeration.nextElement();
        if ( node != null && node.getUserObject() instanceof DoorLeaf ) 
        {
          DoorLeaf doorLeaf = ( DoorLeaf )node.getUserObject();
          if ( noTeDevice( node ) )
          {
            doorLeaf = ( DoorLeaf )node.getUserObject();
            if ( doorLeaf.isScmc20() )
              doorLeaf.scmc20is2Update();
            ArrayList<DcwLeaf> dcwLeafs = doorLeaf.getModulLeafs();
            for ( int i = 0; i < dcwLeafs.size(); i++ )
            {
              DcwLeaf dcwLeaf = dcwLeafs.get( i );
              // Reuses an existing DCW child with the same name (case-insensitive). Otherwise a
              // new node is appended at the end.
              DefaultMutableTreeNode newNode = isNotAvailable( dcwLeaf, node );
              if ( newNode == null )
              {
                newNode = new DefaultMutableTreeNode( dcwLeaf, false );        
                getNewDcwScmc80( newNode, node );
                int c = node.getChildCount();
                treeModel.insertNodeInto( newNode, node, c );
              }
              else 
              if ( isDcwScmc80( newNode ) && dcwLeaf.scmc80is2Update() )
              {
                updateDcwScmc80(( DefaultMutableTreeNode )newNode, node );
              }
            }
                                          
            // remove DCW nodes whose address is no longer among the door's module leafs
            Enumeration<TreeNode> enumerationDcwLeafs = node.children();
            // Drops DCW children whose address is no longer among the door's module leafs.
            // Children that are not DcwLeaf are left alone.
            int childAddress = 0;
            while ( enumerationDcwLeafs.hasMoreElements() )
            {
              DefaultMutableTreeNode child = ( DefaultMutableTreeNode )enumerationDcwLeafs.nextElement();
              if ( !( child.getUserObject() instanceof DcwLeaf ) ) 
                  continue;
              childAddress = ((DcwLeaf) child.getUserObject()).getAddress();
              if ( !isDcwNodeAvailable4Address( dcwLeafs, childAddress ) )
                removeNodeFromParent( child );
            }
                        
            ArrayList<IntModulLeaf> internalLeafs = doorLeaf.getInternalLeafs();
            for ( int i = 0; i < internalLeafs.size(); i++ )
            {
              IntModulLeaf leaf = internalLeafs.get( i );
              if ( isNotAvailable( leaf, node ) )
              {
                DefaultMutableTreeNode newNode = new DefaultMutableTreeNode( leaf, false );
                // Inserted at the leaf's own index, so internal modules keep the order of
                // getInternalLeafs().
                treeModel.insertNodeInto( newNode, node, i );
              }
            }
          }
        
          if  ( selectedNode != null )
          {
            // Refreshes the door panel only when the selection relates to this door, or is a TE25,
            // ETS or ETS-parent node.
            if ( selectedNode.isNodeChild( node ) || isTe25( selectedNode ) || isETS( selectedNode ) || isETSParent( selectedNode ))
              doorLeaf.updateDoorPanel();
          }
          setType( doorLeaf, node );
        }
      }
      if ( newNodeAdded )
        listenerMyTreeModel.updateTreeIndex();
      if ( updateTreeFlag )
        visualTree.repaint();
    }
    
    // The rest of the method only updates the detail view of the selected node, so it stops when
    // nothing is selected.
    if ( selectedNode == null ) return;
    if ( selectedNode.getUserObject() instanceof DoorLeaf && noTeDevice( selectedNode ) )
    {
      DoorLeaf doorLeaf = ( DoorLeaf )selectedNode.getUserObject();
      // A door pair updates together: a pending flag on either wing refreshes the panel, and then
      // the twin's flag is cleared.
      if ( doorLeaf.getUpdataFlag() || getZwillingUpdataFlag( doorLeaf ) )
      {
        // The status view is expected to be the first component of statusPanel.
        if ( statusPanel.getComponentCount() > 0 )
        {
          Component component = statusPanel.getComponent( 0 );
          if ( component instanceof StatusTabInterface )
            (( StatusTabInterface )component).update(doorLeaf );
          doorLeaf.updateDoorPanel();
          updateButtons(doorLeaf);
          setZwillingUpdataFlag( doorLeaf, false );
        }
      }
    }
    else
      if ( selectedNode.getUserObject() instanceof DcwLeaf && noTeDevice( selectedNode ) )
      {
        DcwLeaf dcwLeaf = ( DcwLeaf )selectedNode.getUserObject();
        DoorLeaf doorLeaf = dcwLeaf.getDoorLeaf();
        if ( doorLeaf.getUpdataFlag() )
        {
          if ( dcwTabbedPane != null )
          {
          }
        }
      }
        else
          if ( selectedNode.getUserObject() instanceof IntModulLeaf && noTeDevice( selectedNode ) ) 
          {
            IntModulLeaf leaf = ( IntModulLeaf )selectedNode.getUserObject();
            DoorLeaf doorLeaf = leaf.getDoorLeaf();
            if ( doorLeaf.getUpdataFlag() )
            {
              if ( leaf != null )
              {
              }
            }      
          }
  }
  
  /**
   * Clears the update flag of every DoorLeaf under the first child of the root. The root must have
   * a child, or getFirstChild() throws.
   */
  private void setFlagUpdated( ) 
  {
    DefaultMutableTreeNode  rootNode = ( DefaultMutableTreeNode )treeModel.getRoot();
    DefaultMutableTreeNode node = ( DefaultMutableTreeNode )rootNode.getFirstChild();
    Enumeration<TreeNode> enumeration = node.preorderEnumeration();
    while( enumeration.hasMoreElements() )
    {
      node = ( DefaultMutableTreeNode )enumeration.nextElement();
      if ( node != null && node.getUserObject() instanceof DoorLeaf ) 
      {
        DoorLeaf doorLeaf = ( DoorLeaf )node.getUserObject();
        doorLeaf.setUpdataFlag( false );
      }
    }  
  }
  
  /**
   * Gives an SCMC80 DCW node 8 child slots named "1" to "8", with BereichNode placeholders. Nodes
   * that already have 8 children are left unchanged.
   */
  private void getNewDcwScmc80( DefaultMutableTreeNode newNode, DefaultMutableTreeNode scmc20Node )
  {
    if ( isDcwScmc80( newNode ) && newNode.getChildCount() < 8 )
    {
      newNode.setAllowsChildren( true );
      DoorLeaf doorLeaf = null;
      if ( newNode.getChildCount() < 8 )
      {
        Object doorNode = null;
        for ( int i = 0; i < 8; i++ )      
        {
          if ( doorLeaf == null )
          {
            doorNode = new BereichNode( Integer.toString( i + 1 ), 10 );
          }
          else
            doorNode = doorLeaf;

          DefaultMutableTreeNode node = new DefaultMutableTreeNode( doorNode, true );        
          newNode.add( node );
        }
      }
    }
  }
  
  /**
   * Replaces each of the 8 slots with the loaded DoorLeaf, or resets it to a numbered placeholder
   * when there is none. Both the node and the list must hold at least 8 entries.
   */
  private void updateDcwScmc80( DefaultMutableTreeNode scmc80Node, DefaultMutableTreeNode scmc20Node )
  {
    ArrayList<DoorLeaf> ret = loadDcwScmc80Devices( scmc80Node, scmc20Node );
    Object doorNode = null;
    for ( int i = 0; i < 8; i++ )
    {
      DefaultMutableTreeNode child = ( DefaultMutableTreeNode )scmc80Node.getChildAt( i );
      DoorLeaf doorLeaf = ret.get( i );
      if ( doorLeaf == null )
      {
        if ( !( child.getUserObject() instanceof BereichNode ) )
        {
          child.removeAllChildren();
          doorNode = new BereichNode( Integer.toString( i + 1 ), 10 );
          child.setUserObject( doorNode );
          visualTree.updateUI();
        }
      }
      else
      {
        doorNode = doorLeaf;
        child.setUserObject( doorNode );
      }
    }
  }
  
  /**
   * A negation, so true means an ordinary door node. Only those get module nodes and status panel
   * updates.
   */
  private boolean noTeDevice( DefaultMutableTreeNode selectedNode )
  {
    // false, wenn der Node ein TE25-, TE6080- oder DCW-SCMC80-Geraet ist
    boolean ret = true;
    if ( isTe25( selectedNode ) || isTe6080( selectedNode ) || isDcwScmc80( selectedNode ) )
      ret = false;
    
    return ret;
  }
  
  /**
   * Linear search by address. An empty list gives false.
   */
  private boolean isDcwNodeAvailable4Address( ArrayList<DcwLeaf> dcwLeafs, int childAddress )
  {
    boolean ret = false;
    for ( int i = 0; i < dcwLeafs.size(); i++ )
    {
      if ( dcwLeafs.get( i ).getAddress() == childAddress )
      {
        ret = true;
        break;
      }
    }
    return ret;
  }
  
  /**
   * A wing address below 0 means no twin. A twin address that is missing from doorLeafsMap is
   * ignored.
   */
  private void setZwillingUpdataFlag( DoorLeaf doorLeaf, boolean value )
  {
    if ( doorLeaf.getFlugelAdr() >= 0 )
    {
      DoorLeaf fluegel = doorLeafsMap.get( new Integer( doorLeaf.getFlugelAdr() ) );
      if ( fluegel != null )
        fluegel.setUpdataFlag( value );
    }
  }
  
  /**
   * Returns false when there is no twin or the twin is not in the map.
   */
  private boolean getZwillingUpdataFlag( DoorLeaf doorLeaf )
  {
    boolean ret = false;
    if ( doorLeaf.getFlugelAdr() >= 0 )
    {
      DoorLeaf fluegel = doorLeafsMap.get( new Integer( doorLeaf.getFlugelAdr() ) );
      if ( fluegel != null )
        ret = fluegel.getUpdataFlag();
    }
    return ret;
  }
  
  /**
   *   true wenn der Node in den Kindern des parent nicht gefunden wird sonst false
   */
  private boolean isNotAvailable( String uidDn, DefaultMutableTreeNode parent )
  {
    // Compares against "uid:doorNumber", with the door number as one hex byte, case-insensitive.
    // Only DoorLeaf children count.
    boolean ret = true;
    Enumeration enumeration = parent.children();
    while ( enumeration.hasMoreElements() )
    {
      DefaultMutableTreeNode child = ( DefaultMutableTreeNode )enumeration.nextElement();
      if ( !(child.getUserObject() instanceof DoorLeaf ) )
        continue;
      String childUidDn = (( DoorLeaf )child.getUserObject()).getUid() + ":" + Tools.getHexOneByte( (( DoorLeaf )child.getUserObject()).getDoorNumber() );
      if ( childUidDn.equalsIgnoreCase( uidDn) )
      {
        ret = false;
        break;
      }
    }
    return ret;
  }
  
  /**
   * Despite the name, this returns the matching child node, or null when none matches by name.
   */
  private DefaultMutableTreeNode isNotAvailable( DcwLeaf dcwLeaf, DefaultMutableTreeNode parent )
  {
    DefaultMutableTreeNode ret = null;
    Enumeration enumeration = parent.children();
    while ( enumeration.hasMoreElements() )
    {
      DefaultMutableTreeNode child = ( DefaultMutableTreeNode )enumeration.nextElement();
      if ( child.getUserObject() instanceof DcwLeaf )            
             if ((( DcwLeaf )child.getUserObject()).getName().equalsIgnoreCase( dcwLeaf.getName()) )
             {
               ret = child;
               break;
             }
    }
    return ret;
  }
  
  /**
   * True when no IntModulLeaf child has the same name, ignoring case.
   */
  private boolean isNotAvailable( IntModulLeaf leaf, DefaultMutableTreeNode parent )
  {
    boolean ret = true;
    Enumeration enumeration = parent.children();
    while ( enumeration.hasMoreElements() )
    {
      DefaultMutableTreeNode child = ( DefaultMutableTreeNode )enumeration.nextElement();
      if ( child.getUserObject() instanceof IntModulLeaf )
           if ((( IntModulLeaf )child.getUserObject()).getName().equalsIgnoreCase( leaf.getName()) )
           {
             ret = false;
             break;
           }
    }
    return ret;
  }
}
