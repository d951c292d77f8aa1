/*
 * Builds one kind of graph-editor node and places it in the shared node list. The constructor
 * registers the node, connector, connection and tail skins. addNode creates a GNode, gives it an
 * id and a slot number, and configures connNumber connectors by index from colName, texte and the
 * module row for that slot. It then names the node, snaps it to the raster and registers it in
 * Globals.Nodes. The protected arrays, module and connNumber must be filled before addNode runs.
 * addConnector adds connectors to every selected node through one EMF command.
 */
package GUI.elements;

import GUI.Globals;
import GUI.elements.components.Commands;
import GUI.elements.components.GConnector;
import GUI.elements.components.GModel;
import GUI.elements.components.GNode;
import GUI.elements.components.GraphEditor;
import GUI.elements.components.GraphEditorContainer;
import GUI.elements.components.GraphFactory;
import GUI.elements.components.GraphPackage;
import GUI.elements.components.SkinLookup;
import GUI.elements.components.core.DefaultConnectorTypes;

import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Tools;

import java.util.ArrayList;
import java.util.List;

import javafx.geometry.Side;

import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;

public class SVP_Main implements ElementsInterface{
	
	protected static final int TREE_NODE_INITIAL_X = 0;
	protected static final int TREE_NODE_INITIAL_Y = 0;
	/**
	 * Upper limit per side on connectors that addConnector will add to one node.
	 */
	private static final int MAX_CONNECTOR_COUNT = 4;
	private final GraphEditor graphEditor;

	private  final GraphEditorContainer graphEditorContainer;
	private int CompTypeID;
	public  GNode node;
	/**
	 * Vertical spacing that updatePosition puts between consecutive connectors.
	 */
	private int offsetY = 20;
	private int compId;
	/**
	 * Set by addNode; when true, setConnectorParam reads each connector's line type from the
	 * database instead of using the default.
	 */
	private boolean fromDB = false;
	
			
	protected int[] texte;
	protected String[] colName;
	
	/**
	 * One int[] per slot number, read as row nr-1. getNextFreeNr reads rows 0 to 3, so at least
	 * four rows are needed, and element 0 of each row marks which slot a node occupies.
	 */
	protected ArrayList<int[]> module= new ArrayList<int[]>();
	protected String[] cNames;
	protected int[] types;
	protected int connNumber;
	
	
	/**
	 * Only the output type gets connector and tail skins registered in the constructor.
	 */
	protected String myConnInType = "SVP-2xxx-DCW-left-input-grey";
	protected String myConnOutType = "SVP-2xxx-DCW-right-output-grey";
	private int idZentrale = -1;
	
	/**
	 * Allowed-function lists given to input and output connectors respectively.
	 */
	protected String inList = "st_r_eu";
	private String outList = "st_r_eu";
	
	protected String nodeSkinKey = "SVP_2xxx_DCW_NodeSkin";
	
	public SVP_Main(int CompTypeID){
		this(Globals.MC.graphEditor, Globals.MC.graphEditorContainer, CompTypeID);
	}
	
	public SVP_Main(GraphEditor graphEditor, GraphEditorContainer graphEditorContainer,int CompTypeID){
		this.graphEditor = graphEditor;
		this.graphEditorContainer = graphEditorContainer;
		this.CompTypeID = CompTypeID;
		// Registration uses the field values as they stand at this point of construction.
		graphEditor.setNodeSkin(nodeSkinKey, SVP_2xxx_DCW_NodeSkin.class);
		graphEditor.setConnectorSkin(myConnOutType, SVP_2xxx_DCW_ConnectorSkin.class);
		graphEditor.setConnectionSkin("default-connection", Funktion_ConnectionSkin.class);
		graphEditor.setTailSkin(myConnOutType, SVP_2xxx_DCW_TailSkin.class);
	}
	
	/**
	 * Needs node to have its id and nr set already, and colName, texte and the module row to have
	 * more than i entries.
	 */
	private void setConnectorParam(GConnector conn, int i){
		int[] modul = module.get(node.getNr()-1);
		String ConnectionType = Globals.getDefaultLinieType();
		if(fromDB)
			ConnectionType = Globals.getConnectorType(compId, colName[i]);
		
		// A column name beginning with "Input" makes an input connector; every other name makes an
		// output connector.
		if(colName[i].startsWith("Input")){
			conn.setType(myConnInType);
			conn.setAllowedFunctionsList(inList);
		}					
		else{
			conn.setType(myConnOutType);
			conn.setAllowedFunctionsList(outList);
		}					

		// The id is the node id plus ":N" and element i of the module row for the node's slot
		// number (row nr-1), so that row needs more than i entries.
		conn.setId(node.getId()+":N"+modul[i]);
		
		conn.setLineType(ConnectionType);
		conn.setText(ReadIni.getText(texte[i]));
		conn.setConnectionDetachedOnDrag(false);
		// All connectors start at the node's top-right corner; updatePosition spreads them out
		// afterwards.
		conn.setX(getPosX());
		conn.setY(getPosY());
		node.getConnectors().add(conn);
	}
	
	private double getPosY(){
		return (node.getY());
	}
	
	private double getPosX(){
		return (node.getX()+node.getWidth()); // rechts anliegend
	}
	
	@Override
	public GNode getNode(){
		return node;
	}
	
	public void setNode(GNode node){
		this.node = node;
	}
	
	@Override
	public void addNode(double currentZoomFactor, String componentName, double mouseX, double mouseY, int id, int nr,
			String connectorPosition, int dcw, boolean fromDB) {
		// Stored first because setConnectorParam reads fromDB and compId.
		this.fromDB = fromDB;
		compId = id;
		node = GraphFactory.eINSTANCE.createGNode();
		node.setType(nodeSkinKey);
		node.setIsMarkLines(false);
		node.setWidth(210);
		node.setHeight(180);
		node.setDcwAdr(72);
		// A negative id means a new node, so a fresh global id is taken.
		if (id >= 0){
			node.setId(id);			
		} else {
			id = Globals.getNextFreeId();
			node.setId(id);
		}
		// An nr of -1 asks for the first free visible slot.
		if(nr == -1){
			nr = getNextFreeNr();
			node.setNr(nr);
		} else
			node.setNr(nr);
		
		//Connectoren setzen:
		for(int i = 0;i<connNumber;i++) {
			// Creates connNumber empty connectors; with a connNumber of zero the node gets none.
			node.getConnectors().add(GraphFactory.eINSTANCE.createGConnector());
		}
		
		List<GConnector> connectors = node.getConnectors();
		// Connectors are configured by position, so connector i pairs with colName[i], texte[i]
		// and entry i of the module row for the node's slot.
		for(int i = 0; i<connectors.size();i++){		
			GConnector conn = connectors.get(i);	
			setConnectorParam(conn, i);
		}		
				
		node.setCompTypeID(CompTypeID);
		
		// cNames is indexed by nr itself, while the module row is nr-1. For nr 2, the name comes
		// from cNames[2] and the connector ids from module row 1.
		componentName = componentName.replace("{{0}}", cNames[nr]);

		// An empty name leaves the node's component name unset.
		if(componentName.length()!=0)
			node.setComponentName(componentName);
		
		// Runs after the connectors exist so that they are laid out along the right edge.
		updatePosition(mouseX, mouseY);
		DbTool.setAsm(node);
		// Once in Globals.Nodes, this node counts as taken in later getNextFreeNr calls.
		Globals.Nodes.add(node);	
	}
	

	/**
	 * Updates the node's position to the given location.
	 * This will also re-layout the connection points around the node.
	 * @param mouseX the new x location of the node's top left point.
	 * @param mouseY the new y location of the node's top left point.
	 */
	public void updatePosition(double mouseX, double mouseY) {
		// Dividing by the zoom turns the window scroll into model units. A window x of 200 at zoom
		// 2 adds 100.
		double windowXOffset = graphEditorContainer.windowXProperty().get() / Globals.currentZoomFactor;
		double windowYOffset = graphEditorContainer.windowYProperty().get() / Globals.currentZoomFactor;
		double positionOffset = 0;

		/*If raster is enabled we are shifting the component's position to match 
		 * the raster Position, this will apply on all connectors as well. 
		 */
		double posX = Globals.roundToRaster(positionOffset + windowXOffset+ mouseX);
		double posY = Globals.roundToRaster(positionOffset + windowYOffset+ mouseY);
		
		node.setX(posX);
		node.setY(posY);
		
		// Align connectors along the right side.
		posY = posY - 20;
		// Connector i lands at y = nodeY - 20 + i*offsetY. A node at y 100 puts four connectors at
		// 80, 100, 120 and 140.
		for(int i = 0; i < node.getConnectors().size(); i++){
			node.getConnectors().get(i).setX(posX + node.getWidth());
			node.getConnectors().get(i).setY(posY + (i*offsetY));
		}
	}
	
	@Override
	public void addConnector(Side side, boolean isManual, String connectorId){
		// Works on every selected node in the model, not only this instance's node. The loop
		// variable hides the field.
		GModel model = graphEditor.getModel();
		SkinLookup skinLookup = graphEditor.getSkinLookup();
        final CompoundCommand cc = new CompoundCommand();
        
        EditingDomain editingDomain = AdapterFactoryEditingDomain.getEditingDomainFor(model); 
        
        for (GNode node: model.getNodes()) {
        	if ( skinLookup.lookupNode(node).isSelected() ){
        		
        		// A node that already has MAX_CONNECTOR_COUNT connectors on this side gets none
        		// added.
        		if (countConnectors(node, side) < MAX_CONNECTOR_COUNT) {
            		GConnector connector = GraphFactory.eINSTANCE.createGConnector();
            		connector.setType(connectorId);
            		EReference connectors = GraphPackage.Literals.GCONNECTABLE__CONNECTORS;
            		cc.append(AddCommand.create(editingDomain, node, connectors, connector));
                }
        		
        	}
        }
        // An empty compound cannot execute, so nothing reaches the command stack when no node
        // qualified.
        if (cc.canExecute()) {
        	editingDomain.getCommandStack().execute(cc);
        }
	}
	
	@Override
	public void clearConnectors() {
		Commands.clearConnectors(graphEditor.getModel(), graphEditor.getSelectionManager().getSelectedNodes() );
	}
	
	@Override
	public void handlePaste() {
		graphEditor.getSelectionManager().paste();
	}
	
	@Override
	public int getNextFreeNr() {
		// Stays 1 when none of the four slots is free and visible.
		int nr = 1;
		
		List<GNode> sameTypeNodes = new ArrayList<>();
		for (GNode node:Globals.Nodes){
			if (node.getCompTypeID() == CompTypeID)
				sameTypeNodes.add(node);
		}
		boolean exists;
		boolean available;
		// Slot x+1 is chosen when no node of this type already holds it and the door allows it. If
		// slot 1 is taken and slot 2 is visible, the result is 2.
		for (int x=0;x<4;x++){
			exists = existsNode(module.get(x)[0], sameTypeNodes);
			available = Tools.isDcwModul4DoorVisable(Globals.door, x+1);
			
			if (!exists && available){
				nr = x+1;
				break;
			}
		}
		return nr;
	}

	private boolean existsNode(int connectorNr, List<GNode> list) {
		// Returns false while this instance has no node of its own or the list is empty.
		if (null != node && !list.isEmpty()){
			for(GNode knoten: list){
				// Only the first connector's id is checked for the "N" plus slot marker that
				// setConnectorParam builds.
				if(knoten.getConnectors().get(0).getId().contains("N"+connectorNr))
					return true;					
			}
		}
		return false;
	}
	
	/**
     * Selects all the elements (nodes and joints) present in the diagram editor.
     */
	@Override
	public void handleSelectAll() {
		graphEditor.getSelectionManager().selectAllNodes();
		graphEditor.getSelectionManager().selectAllJoints();
	}
	
	
	/**
	 * Counts the connectors whose type maps to the given side.
	 */
	private int countConnectors(GNode node, Side side) {
		int count = 0;
		for (GConnector connector : node.getConnectors()) {
			if (side.equals(DefaultConnectorTypes.getSide(connector.getType()))) {
				count = count + 1;
			}
		}
		return count;
	}

	/**
	 * This overload has an empty body and creates no node.
	 */
	@Override
	public void addNode(double mouseX, double mouseY, int id, int nr,
			String Mapper, int dcw, boolean fromDB) {
		
	}


}
