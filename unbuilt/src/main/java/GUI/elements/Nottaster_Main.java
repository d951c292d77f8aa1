/*
 * Creates and places the model node for one Nottaster component with four connectors, and handles
 * editor actions on the current selection. The constructor registers the skins used for this node
 * and its connectors, and fills lookup tables indexed by connector position and module number.
 * addNode builds the GNode, picks its id and module number, and configures each connector from
 * those tables through setConnectorParam. It then positions everything with updatePosition and
 * registers the node in Globals.Nodes. getNextFreeNr chooses a module number not yet taken by
 * another node of the same component type.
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

import com.dalrato.tmssoft.inputfield.CBStringsValues;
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

/*
 * "{{0}}" wird in den Namen der Komponente durch die Zeichenfolge "", "I", "II", "III" oder "IV" ersetzt
 */

public class Nottaster_Main implements ElementsInterface {

	protected static final int TREE_NODE_INITIAL_X = 0;
	protected static final int TREE_NODE_INITIAL_Y = 0;
	
	/**
	 * Per-side connector limit checked by addConnector before it adds a connector to a selected
	 * node.
	 */
	private static final int MAX_CONNECTOR_COUNT = 5;

	private final GraphEditor graphEditor;
	private final GraphEditorContainer graphEditorContainer;

	private int CompTypeID;
	public GNode node;
	/**
	 * Vertical spacing in model units between consecutive connectors.
	 */
	private int offsetY = 35;
	private int compId;	
	
	private boolean fromDb = false;

	/**
	 * texte, colName and each row of module are indexed by connector position 0 to 3, while module
	 * itself is indexed by the node's module number.
	 */
	int[] texte;
	String[] colName;
	ArrayList<int[]> module = new ArrayList<>();
	String[] cNames;
	int[] types;

	int connNumber;
	/**
	 * setConnectorParam gives myConnInType to connectors whose column name starts with Input, and
	 * myConnOutType to all others.
	 */
	private String myConnOutType = "Nottaster-right-input-grey";
	private String myConnInType   = "Nottaster-right-output-grey";
	int idZentrale = 4;
	/**
	 * Allowed-function lists for input and output connectors, read once per instance.
	 */
	private String inList = CBStringsValues.getDescription(90);
	private String outList = CBStringsValues.getDescription(91);
	
	public Nottaster_Main(GraphEditor graphEditor, GraphEditorContainer graphEditorContainer, int nid) {
		this.graphEditor = graphEditor;
		this.graphEditorContainer = graphEditorContainer;		
		CompTypeID = nid;
		
		final String NODE_NAME = "Nottaster_NodeSkin";
		final String CONNECTOR_OUT_NAME = "Nottaster-right-output-grey";
		final String CONNECTOR_IN_NAME = "Nottaster-right-input-grey";
		final String CONNECTION_NAME = "default-connection";

		// addNode sets the node type to this same name.
		graphEditor.setNodeSkin(NODE_NAME, Nottaster_NodeSkin.class);

		graphEditor.setConnectorSkin(CONNECTOR_OUT_NAME, Named_ConnectorSkin.class);
		graphEditor.setConnectorSkin(CONNECTOR_IN_NAME, Named_ConnectorSkin.class);
		
		graphEditor.setConnectionSkin(CONNECTION_NAME, Nottaster_ConnectionSkin.class);

		graphEditor.setTailSkin(CONNECTOR_OUT_NAME, Nottaster_TailSkin.class);
		graphEditor.setTailSkin(CONNECTOR_IN_NAME, Nottaster_TailSkin.class);

		connNumber = 4;  // Inputs + Outputs
		// Indexed by module number 0 to 4, matching the five rows of module.
		cNames = new String[] {"", "I", "II", "III", "IV"};
		
		texte = new int[] {8265, 8266, 8267, 8268};
		colName = new String[]{"Input1Name", "Input2Name","Output1Name", "Output2Name"};
		// Row n lists the four connector numbers for module number n, in colName order.
		module.add(new int[] {249, 250, 251, 252});
		module.add(new int[] {43, 44, 47, 48});
		module.add(new int[] {51, 52, 55, 56});
		module.add(new int[] {59, 60, 63, 64});
		module.add(new int[] {67, 68, 71, 72});
	}
	
	/**
	 * Reads node.getNr(), plus compId when loading from the database, so addNode must set both
	 * first. Example: node id 17, module number 1 and index 2 give the id 17:N47. A module number
	 * outside 0 to 4 makes module.get throw.
	 */
	private void setConnectorParam(GConnector conn, int index) {
		int[] modul = module.get(node.getNr());
		String connectionType = Globals.getDefaultLinieType();
		// When loading from the database, the stored type for this column replaces the global
		// default line type.
		if (fromDb) connectionType = Globals.getConnectorType(compId, colName[index]);

		conn.setId(node.getId() + ":N" + modul[index]);
		if (colName[index].startsWith("Input")) {
		    conn.setType(myConnInType);
		    conn.setAllowedFunctionsList(inList);
		} else {
			conn.setType(myConnOutType);
			conn.setAllowedFunctionsList(outList);
		}
		
		conn.setLineType(connectionType);
		conn.setText(ReadIni.getText(texte[index]));
		conn.setConnectionDetachedOnDrag(false);
		node.getConnectors().add(conn);
	}
	 
	@Override
	public GNode getNode() {
		return node;
	}

	public void setNode(GNode node) {
		this.node = node;
	}

	@Override
	public void addNode(double currentZoomFactor,
			String componentName,
			double PosX,
			double PosY,
			int CompID,
			int Nr,
			String ConnectorPosition,
			int Inputs, // unused 
			boolean LoadFromTable) {

		// Stored before the connectors are built, because setConnectorParam reads both values.
		compId = CompID;
		fromDb = LoadFromTable;
		node = GraphFactory.eINSTANCE.createGNode();
		node.setType("Nottaster_NodeSkin");
		node.setIsMarkLines(false);
		node.setWidth(210); 	
		node.setHeight(170);
		node.setDcwAdr(12);
		
		// A negative CompID marks a new node, which receives the next free global id instead.
		if (CompID >= 0) {
			node.setId(CompID);
		} else {
			int compId = Globals.getNextFreeId(); // temporary id
			node.setId(compId);
		}
		if (CompTypeID == idZentrale) Nr = 0; // Zentrale Nr ist immer gleich 0

		// Nr must be resolved before the connectors are built, since their ids come from the
		// module row for this number.
		if (Nr == -1) { // Modulnr nicht vorhanden
			Nr = getNextFreeNr();
			node.setNr(Nr);	
		} else {
			node.setNr(Nr);
		} 
		
		for (int i = 0; i < connNumber; i++) {
			node.getConnectors().add(GraphFactory.eINSTANCE.createGConnector());
		}
			
		List<GConnector> connectors = node.getConnectors() ;
			
		for (int i = 0; i < connectors.size(); i++) {
			GConnector	conn = connectors.get(i);

			setConnectorParam(conn, i);
			if (colName[i].contains("Logic")) {
				conn.setInvertOut(true);
			}
		}
		
		node.setCompTypeID(CompTypeID);
		// cNames has five entries, so Nr must lie in 0 to 4 here; if the name comes out empty, the
		// component name is left unset.
		componentName = componentName.replace("{{0}}", cNames[Nr]);
		if (componentName.length() != 0) node.setComponentName(componentName);	
		// Runs after the connectors exist so that they are positioned along with the node.
		updatePosition(PosX, PosY);
	    node.setCompTypeID(CompTypeID);
	    
		DbTool.setAsm(node);

		Globals.Nodes.add(node);
	}

	public void updatePosition(double x, double y) {
		// Window offsets are divided by the zoom to turn screen pixels into model units: a window
		// x of 300 at zoom 1.5 adds 200.
		double windowXOffset = graphEditorContainer.windowXProperty().get() / Globals.currentZoomFactor;
		double windowYOffset = graphEditorContainer.windowYProperty().get() / Globals.currentZoomFactor;

		double posX = TREE_NODE_INITIAL_X + windowXOffset + x;
		double posY = TREE_NODE_INITIAL_Y + windowYOffset + y;

		node.setX(posX);
		node.setY(posY);
		// Connectors sit on the node's right edge, starting 20 below its top and 35 apart. With
		// posY 100 they land at y 120, 155, 190 and 225, and at x posX plus 210.
		posY = posY + 20;

		for (int i = 0; i < node.getConnectors().size(); i++) {
			node.getConnectors().get(i).setX(posX + node.getWidth());
			node.getConnectors().get(i).setY(posY + i * offsetY);
		}
	}

	@Override
	public int getNextFreeNr() {

		// Scans from 1 up to the per-type maximum and returns the first number that no existing
		// node of this type uses and that Tools reports available for Globals.door. With no stored
		// maximum, or no match, it returns 1; it never returns 0.
		int nr = 1;
		int max = 0;
		Integer m = Globals.maxima.get(""+CompTypeID);
		if (m != null) max = m;
		for (int x = 1; x <= max; x++) {
			boolean available = Tools.isDcwModul4DoorVisable(Globals.door ,x);
			if (Globals.seartchNode (CompTypeID, x) == null && available) {
				nr = x;
				break;
			}
		}
		return nr;
	}
	
	public int getNextFreeNrOld() {

		// Falls back to 1, and treats a number as taken when a node of this type has a first
		// connector id containing N followed by that module row's first connector number.
		int nr = 1;
		List<GNode> object = new ArrayList<>();
		for (GNode node : Globals.Nodes) {
			if (node.getCompTypeID() == CompTypeID) {
				object.add(node);
			}
		}
			
		boolean exists = true;
		for (int x = 1; x <= Globals.getMax(CompTypeID); x++) {
			exists = existsNode( module.get(x)[0], object);

			if (!exists && Globals.AllowedNT.contains(x)) {
				nr = x;
				break;
			}
		}
		return nr;
	}

	private boolean existsNode(int connectorNr, List<GNode> nodes) {
		for (GNode node : nodes) {
			if (node.getConnectors().get(0).getId().contains("N" + connectorNr)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void addConnector(Side position, boolean input, String ConnectorType) {
		GModel model = graphEditor.getModel();
		SkinLookup skinLookup = graphEditor.getSkinLookup();
		CompoundCommand command = new CompoundCommand();
		EditingDomain editingDomain = AdapterFactoryEditingDomain.getEditingDomainFor(model);

		for (GNode node : model.getNodes()) {
			// Only selected nodes with fewer than MAX_CONNECTOR_COUNT connectors on that side get
			// a new one. All additions go into one compound command, so a single undo reverts them
			// together.
			if (skinLookup.lookupNode(node).isSelected() && (countConnectors(node, position) < MAX_CONNECTOR_COUNT)) {
				GConnector connector = GraphFactory.eINSTANCE.createGConnector();
				connector.setType(ConnectorType);

				EReference connectors = GraphPackage.Literals.GCONNECTABLE__CONNECTORS;
				command.append(AddCommand.create(editingDomain, node, connectors, connector));
			}
		}

		if (command.canExecute()) {
			// Running the command through the domain's command stack makes the additions undoable.
			editingDomain.getCommandStack().execute(command);
		}
	}

	@Override
	public void clearConnectors() {
		Commands.clearConnectors(graphEditor.getModel(), graphEditor.getSelectionManager().getSelectedNodes());
	}

	@Override
	public void handlePaste() {
		graphEditor.getSelectionManager().paste();
	}

	@Override
	public void handleSelectAll() {
		graphEditor.getSelectionManager().selectAllNodes();
		graphEditor.getSelectionManager().selectAllJoints();
	}

	private int countConnectors(GNode node, Side side) {
		int count = 0;
		for (GConnector connector : node.getConnectors()) {
			// Counts a connector by the side derived from its type string; connectors whose type
			// maps to another side are not counted.
			if (side.equals(DefaultConnectorTypes.getSide(connector.getType()))) {
				count++;
			}
		}
		return count;
	}

	@Override
	public void addNode(double PosX, double PosY, int CompID, int Nr, String ConnectorPosition, int Inputs, boolean LoadFromTable) {
	}
}
