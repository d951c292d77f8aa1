/*
 * Node object of an EMF graph model that also drives how the node's connections are drawn in the
 * editor. It keeps node attributes that send EMF SET notifications when listeners need them, plus
 * a string map of custom settings that addConnector seeds and the query methods read. The display
 * operations walk getConnectors(), then each connector's connections, then the source and target
 * connectors, toggling path visibility, line type and reference markers, and they call
 * setIsToSave(true) on Globals.MC. Reflective access through eGet, eSet, eUnset and eIsSet covers
 * id, type, x, y, width, height and subgraph, and hands other feature ids to the superclass.
 * setSubgraph keeps the subgraph's owning-node back reference in step through eInverseAdd and
 * eInverseRemove.
 */
package GUI.elements.components;

import GUI.Globals;
import GUI.KeyValuePair;
import GUI.Logic;
import GUI.MainController;
import GUI.elements.Merker_Main;

import com.dalrato.tmssoft.inputfield.InputComboBox;
import com.dalrato.tmssoft.layout.PanelParameterGUI;
import com.dalrato.tmssoft.tool.ReadIni;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javafx.scene.layout.Background;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>GNode</b></em>'.
 */

	public class GNodeImpl extends GConnectableImpl implements GNode {

	    /**
	     * Read only by eIsSet. Because it is null, id counts as set whenever it is nonzero.
	     */
	    protected static final String ID_EDEFAULT = null;

		protected int LogicGateArea = 0;
	  
	    protected int id = 0;

	    protected int Nr= 0;
	    
	    protected boolean isMarkLines= false;
	    
	    protected boolean SET_SIG= false;
	    
	    protected boolean SET_OUT= false;

	    /**
	     * getAssemblerCode joins this command with asmParam as "command(param)". isEndNode
	     * compares it, ignoring case, against OUT and SIGNAL.
	     */
	    protected String assemblerCommand = "";
	    
	    protected String asmParam = "";
	    
	    protected String IOType = "";

	    protected boolean Unlimited = false;

	    /**
	     * Per-node settings as string pairs. addCustoms never overwrites a key and setCustoms only
	     * updates keys already present, so a key has to be added before it can be changed.
	     */
	    protected Map<String, String> Customs = new HashMap<String, String>();
	    
	    protected String ComponentName = "";
	    
	    protected String ModeKey = "";
	    
	    protected String ModeTime = "";
	    
	    protected KeyValuePair ModeKeyValuePair = null;
	    
	    protected int CompTypeID = 0;
	    
	    /**
	     * Starts at -1. isNodeOnline adds the module number minus one to it to form the address it
	     * queries.
	     */
	    private int dcwAdr = -1;

	    /**
	     * Taken from Globals.getDefaultLinieType() when the node is built. getLineType below does
	     * not read it and works from connection visibility instead.
	     */
	    protected String LineType = Globals.getDefaultLinieType();

		@Override
		public int getDcwAdr() {
			return dcwAdr;
		}

		@Override
		public void setDcwAdr(int _dcwAdr) {
			dcwAdr = _dcwAdr;
		}

		@Override
	    public int getConnectionsCount() {
	        // Adds up the connections of every connector. For example, connectors holding 2 and 1
	        // connections give 3, and a node without connectors gives 0.
	        int i = 0; 
	        for (GConnector fromConnector : getConnectors()) {
	            for (GConnection connection : fromConnector.getConnections()) {
	                i++;
	            }
	        }
	    	return i;
	    }
		
		@Override
		public void deleteAllCustoms() {
			// Swaps in a fresh empty map. Until addCustoms runs again, setCustoms stores nothing
			// and every getCustoms call returns "".
			Customs = new HashMap<>();
	    }
		
		@Override
		public void addConnector(int id, String conPrefix) {
			// The new connector's id is this node's id, a colon, "NN" and the given number. For
			// example, node 12 with id 3 gives "12:NN3".
			GConnector e = GraphFactory.eINSTANCE.createGConnector();
			e.setId(getId() + ":" + "NN" + id );
			e.setAllowedFunctionsList("UnlimitedIn");
			e.setInvertOut(false);
			e.setConnectionDetachedOnDrag(false);
			e.setType("ANDGatter-left-input-grey");

			// Seeds the per-input settings: thirteen "E<id>_" keys and four "chkE<id>_" keys.
			// addCustoms skips keys that already exist, so re-adding a connector number keeps the
			// values that were stored earlier.
			addCustoms("E" + id +"_IF_ERROR_0", "false");
			addCustoms("E" + id +"_IF_ERROR_1", "false");
			addCustoms("E" + id +"_RISING_EDGE", "false");
			addCustoms("E" + id +"_FALLING_EDGE", "false");
			addCustoms("E" + id +"_TOGGEL", "false");
			addCustoms("E" + id +"_STRETCH","1");
			addCustoms("E" + id +"_spBLINK","1");
			addCustoms("E" + id +"_cboBlink","1");
			addCustoms("E" + id +"_NOT","false");
			addCustoms("E" + id +"_0","false");
			addCustoms("E" + id +"_1","false");
			addCustoms("E" + id +"_DELAY","1");
			addCustoms("E" + id +"_EXTEND","1");
			
			addCustoms("chkE" + id +"_EXTEND","false");
			addCustoms("chkE" + id +"_DELAY","false");
			addCustoms("chkE" + id +"_STRETCH","false");
			addCustoms("chkE" + id +"_BLINK","false");

			// The connector is appended, so getConnectorIndex reports it at the last position,
			// size minus one.
			getConnectors().add(e);
		}

		@Override
		public void MarkLines(boolean Value) {
	        // Every connection is passed the flag. A connector whose line type is "Reference",
	        // ignoring case, also gets its connections' reference colours refreshed, and a null
	        // line type on a connector would throw here.
	        for (GConnector connector : getConnectors()) {
	            for (GConnection connection : connector.getConnections()) {
	            	  connection.markLine(Value);
		        	}

	            if ( connector.getLineType().equalsIgnoreCase("Reference") ) {
	            	markReference(connector);
		        }
	        }
		} 
		private void markReference(GConnector c) {
	        for (GConnection connection : c.getConnections()) {
	        	connection.updateRefColor();
            }
	    }
		
		
		@Override
		public List<GNode> setLineType (String Kind) {
			// Paths are hidden only when Kind equals Globals.REFERENCE; any other kind makes them
			// visible.
			boolean b = true;
			if ( Kind.equals(Globals.REFERENCE) ) {
				b = false;
			}
			visibilityConnections(b);
			
       	    // The list starts with this node. Each node found at either end of a connection is
       	    // added only if the list does not already contain it, so the result holds each node
       	    // once.
       	    List<GNode> list = new ArrayList<GNode>();
       	    GNode n = this;
       	    list.add(n);
       	 Globals.MC.setIsToSave(true);
        	
	        for (GConnector fromConnector : getConnectors()) {
	            // Connectors without connections keep their current line type.
	            if ( fromConnector.getConnections().size() >= 1) {
	            	fromConnector.setLineType(Kind);
	        	}

	            for (GConnection connection : fromConnector.getConnections()) {
	                connection.updateLineType (Kind);
	                connection.updateRefColor();
	            	
	            	connection.getSource().setLineType(Kind);
                	// The end connector's node id is parsed as an int. A non-numeric id throws
                	// NumberFormatException, and any node that GetNodeByID returns for it lands in
                	// the returned list.
                	n = Globals.GetNodeByID(Integer.parseInt(connection.getSource().getNodeId()));
                	if ( !list.contains(n) ) {
                		list.add(n);
                	}
                	
	            	connection.getTarget().setLineType(Kind);
                	n = Globals.GetNodeByID(Integer.parseInt(connection.getTarget().getNodeId()));
                	if ( !list.contains(n) ) {
                		list.add(n);
                	}
                	
               }
	        }
	        return list;
		}
		
		@Override
		public void showRefLine() {
			// showRefLine, showReference and showLines differ only in three things: the line kind
			// given to the connections, path visibility, and reference-marker visibility. Here all
			// three mean both: paths are shown and markers are shown.
			setConnectorsLineType(Globals.BOTH);
	        visibilityConnections(true);
	        setAllReferenzVisibility(true);
	        Globals.MC.setIsToSave(true);
		}
		
		@Override
		public void showReference() {
			// Reference view: connections get the REFERENCE kind, paths are hidden and reference
			// markers are shown.
			setConnectorsLineType(Globals.REFERENCE);
	        visibilityConnections(false);
	        setAllReferenzVisibility(true);
	        Globals.MC.setIsToSave(true);
		}
		
		/**
		 * Relies on connection ids shaped as two colon-separated groups joined by "|". Field 1 of
		 * each group is compared with this node's id and field 2 names the connector. A group with
		 * fewer than three fields throws ArrayIndexOutOfBoundsException.
		 */
		public void ShowReference_old() {
			Globals.VisibilityConnections(this, false);

       	    List<GNode> list = new ArrayList<GNode>();
       	    GNode n = Globals.GetNodeByID(getId());
       	    list.add(n);
       	    Globals.MC.setIsToSave(true);
        	
	        for (GConnector c : getConnectors()) {
	        	// Without braces, the inner if is the whole body, so only non-logic nodes set the
	        	// connector to "Reference" at this point.
	        	if ( c.getConnections().size() >= 1)
	        		if ( !isLogic() )
	        			c.setLineType("Reference");
	        	
	            for (GConnection connection : c.getConnections()) {
	            	String[] Val = connection.getId().split("\\|");
	            	String[] ID1 = Val[0].split(":");
	            	String[] ID2 = Val[1].split(":");
	            	
	            	// The source side is handled only when its node field is another node, so the
	            	// end belonging to this node keeps its line type.
	            	if ( Integer.parseInt(ID1[1]) != getId() ) {
	            		String result = "";
	            		
	            		if ( isLogic() ) {
	            			// For logic nodes whose source field is one of these five connector
	            			// names, the path stays visible and the connector and the target are
	            			// marked "Reference" directly.
	            			if ( ID1[2].equals("NN1") || ID1[2].equals("NN2") || ID1[2].equals("NN3") || ID1[2].equals("NN4") || ID1[2].equals("3") ) {
	            				connection.getPath().setVisible(true);
	            				c.setLineType("Reference");
	            				connection.getTarget().setLineType("Reference");
	            			} else {
	            				c.setLineType("Reference");
	            				// In every other case the far connector's new type is merged with
	            				// its remaining connections through getFutureLineType, so it
	            				// becomes "Both" if some of them still show lines.
	            				result = getFutureLineType (connection.getSource(), connection.getId(), "Reference");
	    	            		connection.getSource().setLineType(result);
	            			}
	            		} else {
	            			c.setLineType("Reference");
	            			
            				result = getFutureLineType (connection.getSource(), connection.getId(), "Reference");
    	            		connection.getSource().setLineType(result);
	            		}
        				connection.updateRefColor();
    	            	
	                	// Here the node is found through the connector id's first field, not
	                	// through the connection-id field checked above.
	                	n = Globals.GetNodeByID((Integer.parseInt(connection.getSource().getId().split(":")[0])));

	                	// Removing and then re-adding moves an already collected node to the end,
	                	// so the list holds each node once, ordered by when it was last touched.
	                	if ( list.contains(n) )
	                		list.remove(n);
	                   	
	                	list.add(n);
    	            }

	            	// Mirror of the source branch for the target end, which is tested with field 1
	            	// of the second group.
	            	if ( Integer.parseInt(ID2[1]) != getId() ) {
	            		String result = "";
	            		
	            		if ( isLogic() ) {
	            			if ( ID2[2].equals("NN1") || ID2[2].equals("NN2") || ID2[2].equals("NN3") || ID2[2].equals("NN4") || ID2[2].equals("3") ) {
	            				connection.getPath().setVisible(true);
	            				c.setLineType("Reference");
	            				connection.getTarget().setLineType("Reference");
	            			} else {
	            				c.setLineType("Reference");
	            				result = getFutureLineType (connection.getTarget(), connection.getId(), "Reference");
	    	            		connection.getTarget().setLineType(result);
	            			}
	            		} else {
	            			c.setLineType("Reference");
	            			
            				result = getFutureLineType (connection.getTarget(), connection.getId(), "Reference");
    	            		connection.getTarget().setLineType(result);
	            		}
        				connection.updateRefColor();
    	            	 
	                	n = Globals.GetNodeByID((Integer.parseInt(connection.getTarget().getId().split(":")[0])));

	                	if ( list.contains(n) )
	                		list.remove(n);
	                   	
	                	list.add(n);
    	            }
               }
	        }
		        
	        // Hands every affected node, starting with this one, to Globals.updateSkinManager.
	        Globals.updateSkinManager(list);
		}
		
	    @Override
	    public boolean isEndNode() {
	    	boolean ret = false;
	    	
	    	// Any one of five tests is enough. The command comparison ignores case, while the
	    	// connector test in hatEndConnector matches its prefixes case-sensitively.
	    	ret = isCustomOn("Merker_Eingang") || this.getAssemblerCommand().equalsIgnoreCase("OUT") || this.isNtDrIo() || this.getAssemblerCommand().equalsIgnoreCase("SIGNAL") || hatEndConnector();
	    	
	    	return ret;
	    }
	    
	    public boolean hatEndConnector() {
	    	boolean ret = false;
	    	
	    	// Connectors with no assembler code are skipped, and the loop stops at the first code
	    	// that starts with OUT or SIGNAL.
	    	for ( int i=0;i<getConnectors().size();i++) {
	    		if ( getConnectors().get(i).getAssemblerCode() != null )
	    			if ( getConnectors().get(i).getAssemblerCode().startsWith("OUT") || getConnectors().get(i).getAssemblerCode().startsWith("SIGNAL")) {
	    				ret = true;
	    				break;
	    			}
	    	}
	    	
	    	return ret;
	    }
	    
	    @Override
	    public boolean isNodeTyp(int _value) {
	    	if ( this.getCompTypeID() == _value ) {
	    		return true;
	    	}
	    	return false;
	    }
	    
	    @Override
	    public boolean isNodeOnline() {
	    	boolean online = false ; 
	    	
	    	// Nodes in the isNtDrIo group only check that the door is online. Every other node
	    	// queries one address: for example, dcwAdr 10 and module 3 give 10 + (3 - 1) = 12,
	    	// while the defaults of -1 and module 1 give -1.
	    	if (this.isNtDrIo() )	{
	    		online = Globals.door.isOnline();
	    	} else {
	    		int modulNr =getModulNummer();
	    		int dcwAdr = getDcwAdr();
	    		online = Globals.door.isDoorOnlineAndTheDcwAdr(dcwAdr + (modulNr -1));
	    	}
	    	
	    	return online;
	    }

	    private int getModulNummer() {
	    	// Falls back to getNr() when no combo box is found for the connector name.
	    	int ret = getNr();
	    	
	    	GConnector con;
	    	
	    	EList<GConnector> cons = getConnectors();
	    	// With two or more connectors the second one is used, otherwise the first. A node
	    	// without connectors throws IndexOutOfBoundsException here.
	    	if ( cons.size() > 1 ) {
	    		con = cons.get(1);
	    	}else {
	    		con = cons.get(0);
	    	}
	    	
	    	if ( con != null ) {
	    		String paramNumber = con.getConnectorName();
	    		if ( paramNumber != null ) {
	    			// The connector name is the key into the parameter panel's component map. A
	    			// value found under it must be an InputComboBox, or the cast below throws
	    			// ClassCastException.
	    			Object obj = PanelParameterGUI.panelParameter.getMyComponentsMap().get(paramNumber);
	    		
	    			if ( obj != null ) {
		    			InputComboBox cb = (InputComboBox) obj;
		    			ret = cb.getModulNr();
	    			}
	    		}	
	    	}
	    		
	    	return ret;
	    }
	    
	    @Override
	    public boolean isNtDrIo() {
		    // True for exactly five fixed component type ids.
		    if ( isNodeTyp(4) || isNodeTyp(19) || isNodeTyp(2) || isNodeTyp(3) ||  isNodeTyp(200) )	{
		    	return true;
	    	}
	    	return false;
	    }
	    
	    @Override
	    public boolean isLogic() {
		    boolean ret =false;
				
		    // Delegates to Logic.isLogic with the component type id.
		    ret = Logic.isLogic(getCompTypeID());
		    
		    return ret;
	    }
	    
		@Override
		public void showLines() {
			setConnectorsLineType(Globals.LINE);
	        visibilityConnections(true);
	        setAllReferenzVisibility(false);
	        Globals.MC.setIsToSave(true);
		}
	    
	    @Override
	    public void setConnectorsLineType (String Kind) {
	    	// Updates only the connections, not the connectors' own line type, which setLineType
	    	// does set.
	    	for (GConnector fromConnector : getConnectors()) {
	    		for (GConnection connection : fromConnector.getConnections()) {
	    			connection.updateLineType(Kind);
	        	}
	        }
	    }

	    private void setAllReferenzVisibility(boolean Value) { 
	            for (GConnector connector : getConnectors()) {
			        // Sets reference visibility on both end connectors of each connection reached
			        // from this node's connectors.
			        for (GConnection connection : connector.getConnections()) {
			            connection.getTarget().setRefVisible(Value);
			            connection.getSource().setRefVisible(Value);
		        	}
	            }
		}

		private void visibilityConnections (boolean b) {
	        for (GConnector connector : getConnectors()) {
	            for (GConnection connection : connector.getConnections()) {
	            	  // Only path visibility changes here. getLineType and getFutureLineType later
	            	  // read this visibility back to work out line types.
	            	  connection.getPath().setVisible(b);
		        	}
	        }
		}
		
		// Line type the connector would get once the given connection switches to Kind,
		// taking the visibility of its other connections into account
		private String getFutureLineType (GConnector c, String CurrentConnectionID, String Kind) { 
			boolean Line = false;
			boolean Refrence = false;
    		String Current = "";
    		String result = "";
			
	    	// The connection being switched is left out by id. Each remaining visible path counts
	    	// as a line and each hidden path counts as a reference.
	    	for (int a = 0;a <= c.getConnections().size() - 1;a++) {
	    		if ( !c.getConnections().get(a).getId().equals(CurrentConnectionID) ) { 
		    		if ( c.getConnections().get(a).getPath().isVisible() )
		    			Line = true;
		    		if ( !c.getConnections().get(a).getPath().isVisible() )
		    			Refrence = true;
	    		}
	    	} 
	    	
	    	// With no other connections both flags stay false and Current remains "".
	    	if ( Line && Refrence )
	    		Current = "Both";
	    	if ( !Line && Refrence )
	    		Current = "Reference";
	    	if ( Line && !Refrence )
	    		Current = "Line";
	    	
	    	// A request that differs from the present state yields "Both". For example, one other
	    	// visible connection with Kind "Reference" gives Current "Line" and result "Both". A
	    	// Kind other than "Line" or "Reference" returns "".
	    	if ( Kind.equals("Line") ) {
	    		if ( Current.equals("Reference") )
	    			result = "Both";
	    		else if ( Current.equals("Line") )
	    			result = "Line";
	    		else if ( Current.equals("Both") )
	    			result = "Both";
	    		else if ( Current.equals("") )
	    			result = "Line";
	    		
	    	} else if ( Kind.equals("Reference") ) {
	    		if ( Current.equals("Reference") )
	    			result = "Reference";
	    		else if ( Current.equals("Line") )
	    			result = "Both";
	    		else if ( Current.equals("Both") )
	    			result = "Both";
	    		else if ( Current.equals("") )
	    			result = "Reference";
	    	}
	    	
	    	return result;
		}

	    @Override
	    public int getId() {
	        return id;
	    }

	    @Override
	    public void setId(int newId) {
	        int oldId = id;
	        id = newId;
	        // Notifies listeners only when eNotificationRequired() reports that some are attached.
	        if (eNotificationRequired())
	            eNotify(new ENotificationImpl(this, Notification.SET, GraphPackage.GNODE__ID, oldId,
	                    id));
	    }
	    
	    @Override
	    public int getLogicGateArea() {
	        return LogicGateArea;
	    }
	    

	    @Override
	    public void setLogicGateArea(int newLogicGateArea) {
	        int oldLogicGateArea = LogicGateArea;
	        LogicGateArea = newLogicGateArea;
	        // Listeners receive a SET notification carrying GraphPackage.GNODE__ID as the feature
	        // id, the same id used by the other setters for attributes outside the reflective
	        // list.
	        if (eNotificationRequired())
	            eNotify(new ENotificationImpl(this, Notification.SET, GraphPackage.GNODE__ID, oldLogicGateArea,
	                    LogicGateArea));
	    }

	    @Override
	    public String getIOType() {
	        return IOType;
	    }

	    @Override
	    public void setIOType(String newIOType) {
	        String oldIOType = IOType;
	        IOType = newIOType;
	        if (eNotificationRequired())
	            eNotify(new ENotificationImpl(this, Notification.SET, GraphPackage.GNODE__ID, oldIOType,
	                    IOType));
	    }
	    
	    @Override
	    public String getCustoms(String key) {
	    	// Returns "" both for a missing key and for a null value, so callers use existCustoms
	    	// to tell absent from empty.
	    	if ( Customs.containsKey(key) )  {
		    	if ( Customs.get(key) == null )
		    		return "";
		    	else
		    		return Customs.get(key).toString();
	    	}
	    	
	    	return "";
	    }
	    
	    @Override
	    public boolean isCustomOn(String key) {
	    	boolean ret = false ; 

	    	// Only the value "true", ignoring case, counts as on. A missing key or null value
	    	// counts as off.
	    	if ( Customs.get(key) != null )
	    		ret = Customs.get(key).equalsIgnoreCase("true");
	    		
	    	return ret;
	    }
	    
	    @Override
	    public Boolean existCustoms(String key) {
	    	if ( Customs.containsKey(key) )  {
		    	return true;
	    	}
	    	
	    	return false;
	    }
	    
	    @Override
	    public void setCustoms(String key, String Value) {
	    	// Keys that are not present yet are silently ignored.
	    	if ( Customs.containsKey(key) )  {
		    	Customs.put(key, Value);
	    	}
	    }
	    
	    @Override
	    public void addCustoms(String key, String Value) {
	    	// An existing value is never replaced, which lets addConnector seed defaults without
	    	// wiping settings.
	    	if ( !Customs.containsKey(key) )  {
		    	Customs.put(key, Value);
	    	}
	    }
	    
	    @Override
	    public void removeCustom(String key) {
			Customs.remove(key);
	    }
	    
	    @Override
	    public boolean getUnlimited() {
	        return Unlimited;
	    }

	    @Override
	    public void setUnlimited(boolean newUnlimited) {
	        boolean oldUnlimited = Unlimited;
	        Unlimited = newUnlimited;
	        if (eNotificationRequired())
	            eNotify(new ENotificationImpl(this, Notification.SET, GraphPackage.GNODE__ID, oldUnlimited,
	                    Unlimited));
	    }

	    @Override
	    public String getLineType() { 
			boolean Line = false;
			boolean Refrence = false;
	    	
	        // Aggregates over every connector of the node. For example, two visible paths and one
	        // hidden path give "Both", and a node with no connections returns "".
	        for (GConnector connector : getConnectors()) {
		    	for (int a = 0;a <= connector.getConnections().size() - 1;a++) {
		    		if ( connector.getConnections().get(a).getPath().isVisible() )
		    			Line = true;
		    		if ( !connector.getConnections().get(a).getPath().isVisible() )
		    			Refrence = true;
		    	}
	        }
	        
	    	if ( Line && Refrence )
	    		return "Both";
	    	if ( !Line && Refrence )
	    		return "Reference";
	    	if ( Line && !Refrence )
	    		return "Line";

	    	return "";
	    }

	    @Override
	    public boolean isMarkLines() {
	        return isMarkLines;
	    }

	    @Override
	    public void setIsMarkLines(boolean newIsMarkLines) {
	        boolean oldIsMarkLines = isMarkLines;
	        isMarkLines = newIsMarkLines;
	        if (eNotificationRequired()) {
	            eNotify(new ENotificationImpl(this, Notification.SET, GraphPackage.GNODE__ID, oldIsMarkLines,
	                    isMarkLines));
	        }
	    }
	    
	    @Override
	    public void setAssemblerCommand(String value) {
	        assemblerCommand = value;
	    }

	    @Override
	    public void setAsmParam(String value) {
	        asmParam = value;
	    }

	    @Override
	    public String getAssemblerCode() {
	        String ret = null;
	        // For example, command "OUT" with parameter "5" gives "OUT(5)". With the empty
	        // defaults the result is "()", and it is null only when either part was set to null.
	        if (assemblerCommand != null && asmParam != null ) {
	            ret = assemblerCommand + "(" + asmParam + ")";
	        }
	        return ret;
	    }

	    @Override
	    public String getAssemblerCommand() {
	        return assemblerCommand;
	    }

	    @Override
	    public String getAsmParam() {
	        return asmParam;
	    }
	    
	    @Override
	    public int getNr() {
	        return Nr;
	    }

	    @Override
	    public void setNr(int newNr) {
	    	int oldNr = Nr;
	        Nr = newNr;
	        if (eNotificationRequired()) {
	            eNotify(new ENotificationImpl(this, Notification.SET, GraphPackage.GNODE__ID, oldNr, Nr));
	        }
	    }
	    
	    @Override
	    public String getComponentName() {
	    
	    	// The name is built lazily and only for Merker nodes. Other types keep an empty name
	    	// until setComponentName is called.
	    	if ( ComponentName.isEmpty() ) {
	    		String txt = "";
	    		
	    		if ( isNodeTyp(Logic.MERKER) ) {
	    			if ( isCustomOn("Merker_Eingang") ) {
	    				txt = ReadIni.getText(6427);
	    			}
	    			else { 
	    				txt = ReadIni.getText(6427);
	    			}
	    			// For example, a MerkerID of "5" gives "M5(" plus the ReadIni text plus ")".
	    			// The result is cached in the field without sending a notification.
	    			ComponentName = "M" + getCustoms("MerkerID") + "(" + txt + ")";
	    		} 
	        	
	        }
	        return ComponentName;
	    }
	    
	    @Override
		public int getConnectorIndex(GConnector e) {
			EList<GConnector> l = getConnectors();
	    	int ret = -1;
	    	
	    	for ( int i=0; i<l.size(); i++) {
	    		// Compares by identity, so an equal but distinct connector is not found and the
	    		// result stays -1.
	    		if ( l.get(i) == e) {
	    			ret = i;
	    			break;
	    		}
	    	}
	    	
	    	return ret;
	    }

	    @Override
	    public GConnector seartchConnector(String ConnectorName) {
	    	GConnector ret = null;

	    	for ( int i=0; i<getConnectors().size(); i++) {
	    		// Returns the first connector whose connector id matches, ignoring case, or null
	    		// if none matches. A connector with a null connector id throws here.
	    		if ( getConnectors().get(i).getConnectorId().equalsIgnoreCase(ConnectorName)) {
	    			ret = getConnectors().get(i);
	    			break;
	    		}
	    	}

	    	return ret;
	    }

	    
	    @Override
	    public void setComponentName(String newComponentName) {
	        String oldComponentName = ComponentName;
	        ComponentName = newComponentName;
	        if (eNotificationRequired())
	            eNotify(new ENotificationImpl(this, Notification.SET, GraphPackage.GNODE__ID, oldComponentName,
	                    newComponentName));
	    }
	   
	    /**
	     * The mode fields below are reachable only through their accessors, because eGet and eSet
	     * do not list them.
	     */
	    public KeyValuePair getModeKeyValuePair() {
	        return ModeKeyValuePair;
	    }
	    
	    public void setModeKeyValuePair(KeyValuePair newModeKeyValuePair) {
	    	KeyValuePair oldModeKeyValuePair = ModeKeyValuePair;
	    	ModeKeyValuePair = newModeKeyValuePair;
	        if (eNotificationRequired()) {
	            eNotify(new ENotificationImpl(this, Notification.SET, GraphPackage.GNODE__ID, oldModeKeyValuePair,
	                    ModeKeyValuePair));
	        }
	    }
	    
	    public String getModeKey() {
	        return ModeKey;
	    }
	    
	    public void setModeKey(String newModeKey) {
	    	String oldModeKey = ModeKey;
	    	ModeKey = newModeKey;
	        if (eNotificationRequired()) {
	            eNotify(new ENotificationImpl(this, Notification.SET, GraphPackage.GNODE__ID, oldModeKey,
	                    ModeKey));
	        }
	    }
	   
	    public String getModeTime() {
	        return ModeTime;
	    }
	    
	    public void setModeTime(String newModeTime) {
	    	String oldModeTime = ModeTime;
	    	ModeTime = newModeTime;
	        if (eNotificationRequired()) {
	            eNotify(new ENotificationImpl(this, Notification.SET, GraphPackage.GNODE__ID, oldModeTime,
	                    ModeTime));
	        }
	    }
	   
	    @Override
	    public int getCompTypeID() {
	        return CompTypeID;
	    }
	    
	    @Override
	    public void setCompTypeID(int newCompID) {
	    	int oldCompID = CompTypeID;
	    	CompTypeID = newCompID;
	        if (eNotificationRequired()) {
	            eNotify(new ENotificationImpl(this, Notification.SET, GraphPackage.GNODE__ID, oldCompID,
	                    CompTypeID));
	        }
	    }

	    /**
	     * The default value of the '{@link #getType() <em>Type</em>}' attribute.
	     * 
	     * @see #getType()
	     */
	    protected static final String TYPE_EDEFAULT = null;

	    /**
	     * The cached value of the '{@link #getType() <em>Type</em>}' attribute.
	     * 
	     * @see #getType()
	     */
	    protected String type = TYPE_EDEFAULT;

	    /**
	     * The default value of the '{@link #getX() <em>X</em>}' attribute.
	     * 
	     * @see #getX()
	     */
	    protected static final double X_EDEFAULT = 0.0;

	    /**
	     * The cached value of the '{@link #getX() <em>X</em>}' attribute.
	     * 
	     * @see #getX()
	     */
	    protected double x = X_EDEFAULT;

	    /**
	     * The default value of the '{@link #getY() <em>Y</em>}' attribute.
	     * 
	     * @see #getY()
	     */
	    protected static final double Y_EDEFAULT = 0.0;

	    /**
	     * The cached value of the '{@link #getY() <em>Y</em>}' attribute.
	     * 
	     * @see #getY()
	     */
	    protected double y = Y_EDEFAULT;

	    /**
	     * The default value of the '{@link #getWidth() <em>Width</em>}' attribute.
	     * 
	     * @see #getWidth()
	     */
	    protected static final double WIDTH_EDEFAULT = 151.0;

	    /**
	     * The cached value of the '{@link #getWidth() <em>Width</em>}' attribute.
	     * 
	     * @see #getWidth()
	     */
	    protected double width = WIDTH_EDEFAULT;

	    /**
	     * The default value of the '{@link #getHeight() <em>Height</em>}' attribute.
	     * 
	     * @see #getHeight()
	     */
	    protected static final double HEIGHT_EDEFAULT = 101.0;

	    /**
	     * The cached value of the '{@link #getHeight() <em>Height</em>}' attribute.
	     * 
	     * @see #getHeight()
	     */
	    protected double height = HEIGHT_EDEFAULT;

	    /**
	     * The cached value of the '{@link #getSubgraph() <em>Subgraph</em>}' containment reference.
	     * 
	     * @see #getSubgraph()
	     */
	    protected GModel subgraph;

	    /**
	     * Protected, so only subclasses and code in this package can create instances directly.
	     */
	    protected GNodeImpl() {
	        super();
	    }

	    @Override
	    protected EClass eStaticClass() {
	        return GraphPackage.Literals.GNODE;
	    }

	    @Override
	    public String getType() {
	        return type;
	    }

	    @Override
	    public void setType(String newType) {
	        String oldType = type;
	        type = newType;
	        if (eNotificationRequired())
	            eNotify(new ENotificationImpl(this, Notification.SET, GraphPackage.GNODE__TYPE, oldType,
	                    type));
	    }

	    @Override
	    public double getX() {
	        return x;
	    }

	    @Override
	    public void setX(double newX) {
	        double oldX = x;
	        x = newX;
	        if (eNotificationRequired())
	            eNotify(new ENotificationImpl(this, Notification.SET, GraphPackage.GNODE__X, oldX, x));
	    }

	    @Override
	    public double getY() {
	        return y;
	    }

	    @Override
	    public void setY(double newY) {
	        double oldY = y;
	        y = newY;
	        if (eNotificationRequired())
	            eNotify(new ENotificationImpl(this, Notification.SET, GraphPackage.GNODE__Y, oldY, y));
	    }

	    @Override
	    public double getWidth() {
	        return width;
	    }

	    @Override
	    public void setWidth(double newWidth) {
	        double oldWidth = width;
	        width = newWidth;
	        if (eNotificationRequired())
	            eNotify(new ENotificationImpl(this, Notification.SET, GraphPackage.GNODE__WIDTH,
	                    oldWidth, width));
	    }

	    @Override
	    public double getHeight() {
	        return height;
	    }

	    @Override
	    public void setHeight(double newHeight) {
	        double oldHeight = height;
	        height = newHeight;
	        if (eNotificationRequired())
	            eNotify(new ENotificationImpl(this, Notification.SET, GraphPackage.GNODE__HEIGHT,
	                    oldHeight, height));
	    }

	    @Override
	    public void markConnectedNodes(Background value) {
	       
	        // Background is set on each node's skin root for the nodes that
	        // Globals.getConnectedNodes returns for this node.
	        SkinLookup skinLookup = Globals.MC.graphEditor.getSkinLookup();
			List<GNode> nodes= Globals.getConnectedNodes(this);

		        // diese Nodes mitel Skinlookup checken
	        for (int i = 0; i < nodes.size(); i++) {
	    				
	        	GNodeSkin nodeSkin = skinLookup.lookupNode(nodes.get(i));
			    nodeSkin.getRoot().setBackground(value);
			    
			}
	            
	    }
	    @Override
	    public void markMyMerker(Background value) {
	       
	        SkinLookup skinLookup = Globals.MC.graphEditor.getSkinLookup();
			// Same marking as markConnectedNodes, but over the nodes that Globals.getMyMerker
			// returns.
			List<GNode> nodes= Globals.getMyMerker(this);

		        // diese Nodes mitel Skinlookup checken
	        for (int i = 0; i < nodes.size(); i++) {
	    				
	        	GNodeSkin nodeSkin = skinLookup.lookupNode(nodes.get(i));
			    nodeSkin.getRoot().setBackground(value);
			    
			}
	            
	    }

	    @Override
	    public GModel getSubgraph() {
	        return subgraph;
	    }

	    public NotificationChain basicSetSubgraph(GModel newSubgraph,
	                                              NotificationChain msgs) {
	        // Replaces the field without touching the other end. The notification is appended to
	        // the chain, or becomes the chain when none was passed, so the caller can dispatch
	        // everything together.
	        GModel oldSubgraph = subgraph;
	        subgraph = newSubgraph;
	        if (eNotificationRequired()) {
	            ENotificationImpl notification =
	                    new ENotificationImpl(this, Notification.SET, GraphPackage.GNODE__SUBGRAPH,
	                            oldSubgraph, newSubgraph);
	            if (msgs == null)
	                msgs = notification;
	            else
	                msgs.add(notification);
	        }
	        return msgs;
	    }

	    @Override
	    public void setSubgraph(GModel newSubgraph) {
	        // The old subgraph is released, the new one attached, and then the field is set, with
	        // all notifications dispatched at once at the end. Setting the same value only sends a
	        // SET notification whose old and new values are equal.
	        if (newSubgraph != subgraph) {
	            NotificationChain msgs = null;
	            if (subgraph != null)
	                msgs = ((InternalEObject) subgraph).eInverseRemove(this,
	                        GraphPackage.GMODEL__OWNING_NODE, GModel.class, msgs);
	            if (newSubgraph != null)
	                msgs = ((InternalEObject) newSubgraph).eInverseAdd(this,
	                        GraphPackage.GMODEL__OWNING_NODE, GModel.class, msgs);
	            msgs = basicSetSubgraph(newSubgraph, msgs);
	            if (msgs != null)
	                msgs.dispatch();
	        } else if (eNotificationRequired())
	            eNotify(new ENotificationImpl(this, Notification.SET, GraphPackage.GNODE__SUBGRAPH,
	                    newSubgraph, newSubgraph));
	    }

	    @Override
	    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID,
	                                         NotificationChain msgs) {
	        switch (featureID) {
	        case GraphPackage.GNODE__SUBGRAPH:
	            // When the other end attaches itself, the current subgraph is released first so it
	            // does not keep this node as its owner.
	            if (subgraph != null)
	                msgs = ((InternalEObject) subgraph).eInverseRemove(this,
	                        EOPPOSITE_FEATURE_BASE - GraphPackage.GNODE__SUBGRAPH, null, msgs);
	            return basicSetSubgraph((GModel) otherEnd, msgs);
	        }
	        return super.eInverseAdd(otherEnd, featureID, msgs);
	    }

	    @Override
	    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID,
	                                            NotificationChain msgs) {
	        switch (featureID) {
	        case GraphPackage.GNODE__SUBGRAPH:
	            // The other end detached itself, so only the field is cleared.
	            return basicSetSubgraph(null, msgs);
	        }
	        return super.eInverseRemove(otherEnd, featureID, msgs);
	    }

	    @Override
	    public Object eGet(int featureID, boolean resolve, boolean coreType) {
	        // Only these seven features are handled here. The primitives are returned boxed.
	        switch (featureID) {
	        case GraphPackage.GNODE__ID:
	            return getId();
	        case GraphPackage.GNODE__TYPE:
	            return getType();
	        case GraphPackage.GNODE__X:
	            return getX();
	        case GraphPackage.GNODE__Y:
	            return getY();
	        case GraphPackage.GNODE__WIDTH:
	            return getWidth();
	        case GraphPackage.GNODE__HEIGHT:
	            return getHeight();
	        case GraphPackage.GNODE__SUBGRAPH:
	            return getSubgraph();
	        }
	        return super.eGet(featureID, resolve, coreType);
	    }

	    @Override
	    public void eSet(int featureID, Object newValue) {
	        // The value must match the feature's type. A wrong type throws ClassCastException, and
	        // null for id or a coordinate throws NullPointerException when unboxed.
	        switch (featureID) {
	        case GraphPackage.GNODE__ID:
	            setId((Integer) newValue);
	            return;
	        case GraphPackage.GNODE__TYPE:
	            setType((String) newValue);
	            return;
	        case GraphPackage.GNODE__X:
	            setX((Double) newValue);
	            return;
	        case GraphPackage.GNODE__Y:
	            setY((Double) newValue);
	            return;
	        case GraphPackage.GNODE__WIDTH:
	            setWidth((Double) newValue);
	            return;
	        case GraphPackage.GNODE__HEIGHT:
	            setHeight((Double) newValue);
	            return;
	        case GraphPackage.GNODE__SUBGRAPH:
	            setSubgraph((GModel) newValue);
	            return;
	        }
	        super.eSet(featureID, newValue);
	    }

	    @Override
	    public void eUnset(int featureID) {
	        switch (featureID) {
	        case GraphPackage.GNODE__ID:
	            // Unsetting id writes 0, which eIsSet then reports as not set.
	            setId(0);
	            return;
	        case GraphPackage.GNODE__TYPE:
	            setType(TYPE_EDEFAULT);
	            return;
	        case GraphPackage.GNODE__X:
	            setX(X_EDEFAULT);
	            return;
	        case GraphPackage.GNODE__Y:
	            setY(Y_EDEFAULT);
	            return;
	        case GraphPackage.GNODE__WIDTH:
	            setWidth(WIDTH_EDEFAULT);
	            return;
	        case GraphPackage.GNODE__HEIGHT:
	            setHeight(HEIGHT_EDEFAULT);
	            return;
	        case GraphPackage.GNODE__SUBGRAPH:
	            setSubgraph((GModel) null);
	            return;
	        }
	        super.eUnset(featureID);
	    }

	    @Override
	    public boolean eIsSet(int featureID) {
	        switch (featureID) {
	        case GraphPackage.GNODE__ID:
	            // ID_EDEFAULT is always null, so the first branch applies and any nonzero id
	            // counts as set.
	            return ID_EDEFAULT == null ? id != 0 : !ID_EDEFAULT.equals(id);
	        case GraphPackage.GNODE__TYPE:
	            return TYPE_EDEFAULT == null ? type != null : !TYPE_EDEFAULT.equals(type);
	        case GraphPackage.GNODE__X:
	            return x != X_EDEFAULT;
	        case GraphPackage.GNODE__Y:
	            return y != Y_EDEFAULT;
	        case GraphPackage.GNODE__WIDTH:
	            return width != WIDTH_EDEFAULT;
	        case GraphPackage.GNODE__HEIGHT:
	            return height != HEIGHT_EDEFAULT;
	        case GraphPackage.GNODE__SUBGRAPH:
	            return subgraph != null;
	        }
	        return super.eIsSet(featureID);
	    }

	    @Override
	    public String toString() {
	        // A proxy prints only the superclass text, because its attribute fields are not
	        // loaded.
	        if (eIsProxy())
	            return super.toString();

	        StringBuffer result = new StringBuffer(super.toString());
	        result.append(" (id: ");
	        result.append(id);
	        result.append(", type: ");
	        result.append(type);
	        result.append(", x: ");
	        result.append(x);
	        result.append(", y: ");
	        result.append(y);
	        result.append(", width: ");
	        result.append(width);
	        result.append(", height: ");
	        result.append(height);
	        result.append(')');
	        return result.toString();
	    }

		public void createOutputMarker(double x, double y) {
			
			// MerkerID must parse as an int. A missing key yields "" and throws
			// NumberFormatException.
			int nr = Integer.parseInt(getCustoms("MerkerID")) ;
			String connectorType = "right-output";
			
			String componentName = "M" + nr + "[" + ReadIni.getText(6426) + "]" ;

			Merker_Main merker = new Merker_Main(Globals.MC.graphEditor, Globals.MC.graphEditorContainer, MainController.ComponentType.Merker.value() );
			int compId = -1 ;
			int inputs = 1 ;
			boolean loadFromTable = false; 
			// Creates a single-input node with compId -1 that is not loaded from the table, at the
			// given position and the current zoom factor, and registers it with Globals before
			// calling setIsToSave(true).
			merker.addNode(Globals.currentZoomFactor, componentName, x, y, compId, nr, connectorType, inputs, loadFromTable);
			Globals.addNode(merker.getNode());

			Globals.MC.setIsToSave(true);
			
		}

		@Override
		public String getOutputConnectorId() 
		{
			String outName = "";
			
			// Takes field 1 of the first connector's colon-separated id. For an id built by
			// addConnector such as "12:NN3", the result is "NN3". An id without a colon or a node
			// without connectors throws.
			String s = getConnectors().get(0).getId();
	    	String[] ID1 = s.split(":");
	    	outName = ID1[1];
	    	
	    	return outName;
		}
	    
	}
