/*
 * Builds a key-switch node for the graph editor: addNode creates a GNode with seven connectors,
 * sets each one up from parallel per-index tables, snaps the node to the raster grid and adds it
 * to Globals.Nodes. setConnectorParam reads node.getNr() to choose a module row, so the node
 * number must be set before the connectors are configured. getNextFreeNr and existsNode detect
 * used module numbers from connector IDs. The remaining methods act on the editor's current
 * selection through its model and command stack.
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

/**
 * Schlüsseltaster Main
 *
 */
public class ST_Main implements ElementsInterface {
	protected static final int TREE_NODE_INITIAL_X = 0;
	protected static final int TREE_NODE_INITIAL_Y = 0;
	/**
	 * Caps connectors per side only for addConnector; addNode uses connNumber instead.
	 */
	private static final int MAX_CONNECTOR_COUNT = 7;

	private final GraphEditor graphEditor;
	private final GraphEditorContainer graphEditorContainer;
	private int CompTypeID;

	public GNode node;
	private int offsetY = 20;
	private int compId;
	private boolean fromDb = false;
	private int[] texte;
	private String[] colName;
	/**
	 * Rows are indexed by node number 0 to 4, and column i gives the unique suffix for connector
	 * i, matching texte[i] and colName[i].
	 */
	protected ArrayList<int[]> module = new ArrayList<int[]>();

	private String[] cNames;
	private int[] types;
	protected int connNumber;
	
	protected String myConnInType = "";
	protected String myConnOutType = "ST-right-output-grey";
	
	private int idZentrale = 19;
	
	protected String inList = "st_r_eu";
	private String outList = "st_r_eu";
	
	protected String nodeSkinKey = "Schluesseltaster_NodeSkin";
	
	public ST_Main(int CompTypeID) {
		this(Globals.MC.graphEditor, Globals.MC.graphEditorContainer, CompTypeID);
	}
	
	public ST_Main(GraphEditor graphEditor, GraphEditorContainer graphEditorContainer, int CompTypeID) {
		this.graphEditor = graphEditor;
		this.graphEditorContainer = graphEditorContainer;
		this.CompTypeID = CompTypeID;

		// Custom Skins einbinden
		graphEditor.setNodeSkin(nodeSkinKey, Schluesseltaster_NodeSkin.class);
		graphEditor.setConnectorSkin(myConnOutType, Named_ConnectorSkin.class); 

		graphEditor.setConnectionSkin("default-connection", Funktion_ConnectionSkin.class);
		graphEditor.setTailSkin(myConnOutType, Schluesseltaster_TailSkin.class);

		connNumber = 7;
		cNames = new String[] { "", "I", "II", "III", "IV" };
		//Textnummern für jeden Connector 
		texte = new int[]{8030, 8032, 8033, 8034, 6627, 6628, 8031};
		//Namen für jeden Connector
		colName = new String[]{"OutputLogic1", "Output1Name", "Output2Name", "Output3Name", "Output4Name", "Output5Name", "OutputLogic2"};
		//Eindeutige Nummer pro Modul -> werden verwendet um Eindeutigkeit der ConnectorID zu gewährleisten
		this.module.add(new int[] {413, 122, 123, 124, 125, 292, 412});
		this.module.add(new int[] {404, 38, 39, 40, 41, 42, 405});
		this.module.add(new int[] {406,	23, 24, 25, 26, 27, 407});
		this.module.add(new int[] {408,	28, 29, 30, 31, 32, 409});
		this.module.add(new int[] {410,	33, 34, 35, 36, 37, 411});		
	}

	/**
	 * Index i selects the matching entry of colName, texte and the node's module row, so it must
	 * stay below the length of each.
	 */
	private void setConnectorParam(GConnector conn, int i) {
		int[] modul = this.module.get(node.getNr());
		String connectionType = Globals.getDefaultLinieType();
		// Connectors loaded from the database take their stored line type; new ones keep the
		// global default.
		if (fromDb) {
			connectionType = Globals.getConnectorType(compId, colName[i]);
		} 
		
		if(colName[i].contains("Logic")) {
			conn.setLOnlyLogic(true);
		}		
		// With the names set in this constructor, every connector takes the output branch and so
		// uses myConnOutType and outList.
		if(colName[i].startsWith("Input")) {
			conn.setType(myConnInType);
			conn.setAllowedFunctionsList(inList);
		} else {
			conn.setType(myConnOutType);
			conn.setAllowedFunctionsList(outList);
		}
		
		// For example, node ID 5 with Nr 1 and i = 0 gives "5:N404", which existsNode later
		// searches for.
		conn.setId(node.getId() + ":N" + modul[i]);
		conn.setLineType(connectionType);
		conn.setText(ReadIni.getText(texte[i]));
		conn.setConnectionDetachedOnDrag(false);
		// This is only a starting point: updatePosition later overwrites each connector's
		// coordinates.
		conn.setX(getPosX());
		conn.setY(getPosY());
		node.getConnectors().add(conn);
	}

	private double getPosY() {
		return node.getY();
	}

	private double getPosX() {
		return (node.getX() + node.getWidth());
	}

	public GNode getNode() {
		return node;
	}
	
	public void setNode(GNode node) {
		this.node = node;
	}

	public void addNode(double currentZoomFactor, String componentName, double PosX, double PosY, int CompID, int Nr, String ConnectorPosition,
			int Inputs, boolean LoadFromTable) {

		fromDb = LoadFromTable;
		compId = CompID;
		node = GraphFactory.eINSTANCE.createGNode();
		node.setType(nodeSkinKey);
		node.setIsMarkLines(false);
		node.setWidth(210);
		node.setHeight(170);
		node.setDcwAdr(12);
		// A negative CompID marks a new component, which gets the next free global ID.
		if (CompID >= 0) {
			node.setId(CompID);
		} else {
			int compId = Globals.getNextFreeId();
			node.setId(compId);
		}
		// When the type equals idZentrale (19), the node always uses module row 0.
		if (CompTypeID == idZentrale) {
			Nr = 0;
		}
		// -1 asks for the first free, visible module number; any other value is used as given and
		// must index module and cNames.
		if (Nr == -1) {
			Nr = getNextFreeNr();
			node.setNr(Nr);
		} else {
			node.setNr(Nr);
		}

		// Connectors are added empty first, then configured in list order, so the index of each
		// connector matches its table index.
		for (int i = 0; i < connNumber; i++) {
			node.getConnectors().add(GraphFactory.eINSTANCE.createGConnector());
		}

		List<GConnector> connectors = node.getConnectors();
		for (int i = 0; i < connectors.size(); i++) {
			GConnector conn = connectors.get(i);
			setConnectorParam(conn, i);
			if (colName[i].contains("Logic")) {
				conn.setInvertOut(true);
			}
		}
		node.setCompTypeID(CompTypeID);
		// For example, "Taster {{0}}" with Nr 2 becomes "Taster II". An empty result leaves the
		// node's existing name unchanged.
		componentName = componentName.replace("{{0}}", cNames[Nr]);
		if (componentName.length() != 0) {
			node.setComponentName(componentName);
		}		
		updatePosition(PosX, PosY);
		DbTool.setAsm(node);
		Globals.Nodes.add(node);
	}

	public void updatePosition(double x, double y) {
		// Window offsets are divided by the zoom factor to turn them into model coordinates before
		// the raster rounding.
		double windowXOffset = graphEditorContainer.windowXProperty().get() / Globals.currentZoomFactor;
		double windowYOffset = graphEditorContainer.windowYProperty().get() / Globals.currentZoomFactor;
		double posX = Globals.roundToRaster(TREE_NODE_INITIAL_X + windowXOffset + x);
		double posY = Globals.roundToRaster(TREE_NODE_INITIAL_Y + windowYOffset + y);
		node.setX(posX);
		node.setY(posY);
		// Connector i sits at nodeY - 20 + 20*i, so with seven connectors the first is 20 above
		// the node top and the last is 100 below it.
		posY -= offsetY;
		for (int i = 0; i < node.getConnectors().size(); i++) {
			node.getConnectors().get(i).setX(posX + node.getWidth());
			node.getConnectors().get(i).setY(posY + (i * offsetY));
		}
	}

	/**
	 * Each selected node that has fewer than seven connectors on that side gets one new connector.
	 * All additions go into one compound command, so a single undo reverses them.
	 */
	public void addConnector(Side position, boolean input, String ConnectorType) {
		GModel model = graphEditor.getModel();
		SkinLookup skinLookup = graphEditor.getSkinLookup();
		CompoundCommand command = new CompoundCommand();

		EditingDomain editingDomain = AdapterFactoryEditingDomain.getEditingDomainFor(model);
		for (GNode node : model.getNodes()) {
			if (skinLookup.lookupNode(node).isSelected() && countConnectors(node, position) < MAX_CONNECTOR_COUNT) {
				GConnector connector = GraphFactory.eINSTANCE.createGConnector();
				connector.setType(ConnectorType);
				EReference connectors = GraphPackage.Literals.GCONNECTABLE__CONNECTORS;
				command.append(AddCommand.create(editingDomain, node, connectors, connector));
			}
		}
		// An empty batch cannot execute, so nothing is pushed to the stack when no node qualified.
		if (command.canExecute()) {
			editingDomain.getCommandStack().execute(command);
		}
	}

	public void clearConnectors() {
		Commands.clearConnectors(graphEditor.getModel(), graphEditor.getSelectionManager().getSelectedNodes());
	}

	public void handlePaste() {
		graphEditor.getSelectionManager().paste();
	}

	/**
	 * Modules 1 to 4 are tried in order, and the first one that is both unused by a node of this
	 * type and visible for Globals.door wins. If none fits, the result falls back to 1.
	 */
	public int getNextFreeNr() {
		int nr = 1;
		List<GNode> sameTypeNodes = new ArrayList<GNode>();
		for (GNode node : Globals.Nodes) {
			if(node.getCompTypeID() == CompTypeID)
				{
				sameTypeNodes.add(node);
				}
		}
		/* Modul "ZERO" lassen wir aus */
		for (int x = 1; x <= 4; x++) {
			// Each module row's first entry is the suffix of connector 0, so it identifies which
			// module a node uses.
			boolean exists = existsNode(module.get(x)[0], sameTypeNodes);
			boolean available = Tools.isDcwModul4DoorVisable(Globals.door, x);
			if (!exists && available) {
				nr = x;
				break;
			}
		}
		return nr;
	}
		
	/**
	 * Only the first connector's ID is checked, using a substring match on "N" plus the suffix.
	 */
	private boolean existsNode(int i, List<GNode> sameTypeNodes) {
		for (GNode j : sameTypeNodes) {
			if (j.getConnectors().get(0).getId().contains(("N" + i))) {
				return true;
			}
		}
		return false;
	}

	public void handleSelectAll() {
		graphEditor.getSelectionManager().selectAllNodes();
		graphEditor.getSelectionManager().selectAllJoints();
	}

	/**
	 * The side is derived from each connector's type string, not from its stored position.
	 */
	private int countConnectors(GNode node, Side side) {
		int count = 0;
		for (GConnector connector : node.getConnectors()) {
			if (side.equals(DefaultConnectorTypes.getSide(connector.getType()))) {
				count++;
			}
		}
		return count;
	}

	@Override
	public void addNode(double posX, double posY, int compId, int number, String skinType, int connectors, boolean fromDB) {
	}
}
