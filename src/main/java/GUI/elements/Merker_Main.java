/*
 * Builds and places marker nodes in a graph editor, each with one connector and acting either as
 * the single input of a marker ID or as one of its numbered outputs. addNode picks the ID and
 * number by scanning the global node list, or, when loading, reads them from the
 * gui_map_components table. It then sets the node customs and connector skin through
 * setInputOutputParam and positions node and connector with updatePosition. Created nodes are
 * appended to Globals.Nodes, which the ID and numbering helpers scan on later calls. Other methods
 * add or clear connectors on selected nodes and forward paste and select-all to the editor's
 * selection manager.
 */
package GUI.elements;

import GUI.Globals;
import GUI.Logic;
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

import com.dalrato.tmssoft.sql.FastSQL;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javafx.geometry.Side;

import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;

public class Merker_Main implements ElementsInterface {
	protected static final int TREE_NODE_INITIAL_Y = 0;
	protected static final int TREE_NODE_INITIAL_X = 0;

	/**
	 * Upper bound checked by addConnector per node and side: a side that already has 5 connectors
	 * gets no new one.
	 */
	private static final int MAX_CONNECTOR_COUNT = 5;
	/**
	 * Vertical spacing between the left-side connectors that updatePosition places after the
	 * first, e.g. connector 2 sits 40 below the node's top.
	 */
	private static final int offsetY = 20; 

	private final GraphEditor graphEditor;
	private final GraphEditorContainer graphEditorContainer;
	private int CompTypeID;
	/**
	 * Holds the node built by the most recent addNode call; updatePosition and setInputOutputParam
	 * act on this node, so they only make sense after addNode has set it.
	 */
	public GNode node;
	private FastSQL sql = new FastSQL();


	public Merker_Main(final GraphEditor graphEditor, final GraphEditorContainer graphEditorContainer, int CompTypeID) {
		this.graphEditor = graphEditor;
		this.graphEditorContainer = graphEditorContainer;
		this.CompTypeID = CompTypeID;

		// The connector type strings registered here are the ones setInputOutputParam assigns, so
		// renaming one requires changing both places.
		graphEditor.setNodeSkin("Merker_NodeSkin", Merker_NodeSkin.class);
		graphEditor.setConnectorSkin("Function-left-input-grey", Funktion_ConnectorSkin.class);
		graphEditor.setConnectorSkin("Function-left-output-grey", Funktion_ConnectorSkin.class);
		graphEditor.setConnectorSkin("Function-right-input-grey", Funktion_ConnectorSkin.class);
		graphEditor.setConnectorSkin("Function-right-output-grey", Funktion_ConnectorSkin.class);
		graphEditor.setConnectorSkin("Function-left-input-output", Funktion_ConnectorSkin.class);
		graphEditor.setConnectorSkin("Function-right-input-output", Funktion_ConnectorSkin.class);

		graphEditor.setConnectionSkin("default-connection", Funktion_ConnectionSkin.class);
		graphEditor.setTailSkin("Function-left-input-grey", Funktion_TailSkin.class);
		graphEditor.setTailSkin("Function-left-output-grey", Funktion_TailSkin.class);
		graphEditor.setTailSkin("Function-right-input-grey", Funktion_TailSkin.class);
		graphEditor.setTailSkin("Function-right-output-grey", Funktion_TailSkin.class);
		graphEditor.setTailSkin("Function-left-input-output", Funktion_TailSkin.class);
		graphEditor.setTailSkin("Function-right-input-output", Funktion_TailSkin.class);


	} // end constructor

	@Override
	public GNode getNode() {
		return node;
	}

	public void setNode(GNode node) {
		this.node = node;
	}

	@Override
	public void addNode(double PosX, double PosY, int CompID, int Nr, String ConnectorPosition, int inputId,
			boolean LoadFromTable) {
		String ComponentName = null;
		double currentZoomFactor = Globals.currentZoomFactor;

		// Delegates with a null name, which the full overload always replaces with the generated
		// M-name.
		addNode(currentZoomFactor, ComponentName, PosX, PosY, CompID, Nr, ConnectorPosition, inputId, LoadFromTable);

	}

	@Override
	public void addNode(double currentZoomFactor, String componentName, double PosX, double PosY, int CompID, int Nr,
			String ConnectorPosition, int inputId, boolean LoadFromTable) {

		node = GraphFactory.eINSTANCE.createGNode();
		node.setType("Merker_NodeSkin");
		node.setWidth(51);
		node.setHeight(51);
		node.setIsMarkLines(false);
		GConnector connector;

		// Taken before any branch and released only at the end of the method; only the load path
		// queries with it.
		Statement stmt = FastSQL.getStatement();

		// A negative CompID means a new node, so a fresh id is drawn from Globals instead of
		// reusing a stored one.
		if (CompID >= 0) {
			node.setId(CompID);
		} else {
			int compId = Globals.getNextFreeId();
			node.setId(compId);
		}
		int merkerId = 0;
		 int merkerOutputCounter = 0;
		// When loading, Nr is kept as passed and merkerId is overwritten from the stored row
		// below; these three cases only apply to nodes created interactively.
		if (!LoadFromTable) {
			if (Nr == -1) { // neuen Eingang anlegen, hole neue ID
				merkerId = erstelleMerkerId();
				Nr = 0;
			} else if (Nr == -2) { //Eingang gefunden, inputId
				merkerId = inputId;
				Nr = 0;
			}else {			//ausgang anlegen Nr 1-50
				merkerId = Nr;
				// The passed Nr is read as the marker ID, and Nr becomes the first free output
				// number of that marker, e.g. Nr 3 with outputs 1 and 2 existing gives merkerId 3,
				// Nr 3.
				Nr = getOutputCounter(merkerId);
			}
		}
		node.setNr(Nr);

		String ConnectorType = Globals.getDefaultLinieType();
		if (LoadFromTable == true) { // load
			ConnectorType = Globals.getConnectorType(CompID, "Output1Name");
		}

		connector = GraphFactory.eINSTANCE.createGConnector();
		connector.setX(node.getX());
		connector.setY(node.getY());
		connector.setId(node.getId() + ":NNM");
		connector.setLineType(ConnectorType);
		connector.setAllowedFunctionsList("UnlimitedIn");
		node.getConnectors().add(connector);
		node.setUnlimited(true);

		String connectorTyp = "";
		if (LoadFromTable == true) { // load - aus Datenbank abrufen
			ResultSet rs = null;
			try {
				rs = (sql.getResultSet(stmt, "SELECT ConnectorPosition, MerkerID, "
						+"Merker_Eingang, Merker_Ausgang "
						+ " FROM gui_map_components WHERE Adresse = " + Globals.Adresse
						+ " AND CompTypeID = " + CompTypeID 
						+ " AND CompID = " + CompID + ";"));
				// Only the first matching row is used; with no row, connectorTyp stays empty,
				// merkerId stays 0 and setInputOutputParam leaves the connector type and customs
				// unchanged.
				if (rs.next()) {
					merkerId = rs.getInt("MerkerID");
					node.addCustoms("MerkerID", rs.getString("MerkerID"));					
					node.addCustoms("Merker_Eingang", rs.getString("Merker_Eingang"));
					node.addCustoms("Merker_Ausgang", rs.getString("Merker_Ausgang"));
					connectorTyp = rs.getString("ConnectorPosition");
					// A stored position is only a side such as "left"; the suffix is rebuilt from
					// the stored Merker_Eingang flag, giving e.g. "right-output".
					if (connectorTyp == null || connectorTyp.isEmpty()) {
						connectorTyp ="left";
					}
					if (node.isCustomOn("Merker_Eingang")) {
						connectorTyp+="-input";
					}else { // Ausgang
						connectorTyp+="-output";
					}
				}
			} catch (SQLException e) {
				FastSQL.testDatabaseLost(e);
				e.printStackTrace();
			}
			FastSQL.releaseResultSet(rs);

		} else {
			// These customs mark the node as an input by default; setInputOutputParam below
			// overwrites both flags whenever the position contains "left" or "right".
			node.addCustoms("MerkerID", "" + merkerId);
			node.addCustoms("Merker_Eingang", "true");
			node.addCustoms("Merker_Ausgang", "false");
			if (ConnectorPosition.isEmpty()) { // linke Seite Eingang
				connectorTyp = "left-input";
			} else if (ConnectorPosition.indexOf("-output") < 0) { // enthält nicht -output
				connectorTyp = ConnectorPosition;
			} else {
				// A position already holding "-output" gets "-input" appended, e.g.
				// "left-output-input"; setInputOutputParam tests "output" first, so this still
				// becomes a left output connector.
				connectorTyp = ConnectorPosition + "-input";
			}
		}
		setInputOutputParam(connector, connectorTyp);

		connector.setConnectionDetachedOnDrag(false);
		// Name: M<id>[E] for the input, M<id>[A<nr>] for an output
		if (Nr == 0) {
			componentName = "M" + merkerId + "[E]";
		} else {
			componentName = "M" + merkerId + "[A" +Nr+"]";
		}
		node.setComponentName(componentName);
		node.setCompTypeID(CompTypeID);
		Logic.setAsm(node, "M");

		// Must come after the connector is added, because updatePosition reads connector 0.
		updatePosition(PosX, PosY);

		Globals.Nodes.add(node);
		FastSQL.releaseStatement(stmt);
	} 

	/**
	 * Converts the container's window offset to model units by dividing by the zoom factor, e.g.
	 * window x 200 at zoom 2 and x 10 gives node x 110.
	 */
	public void updatePosition(double x, double y) {
		double windowXOffset = graphEditorContainer.windowXProperty().get() / Globals.currentZoomFactor;
		double windowYOffset = graphEditorContainer.windowYProperty().get() / Globals.currentZoomFactor;

		double posX = TREE_NODE_INITIAL_X + windowXOffset + x;
		double posY = TREE_NODE_INITIAL_Y + windowYOffset + y;

		node.setX(posX);
		node.setY(posY);

		EList<GConnector> connectors = node.getConnectors();
		// The first connector sits on the right edge at mid-height; for the 51-wide node at x 110,
		// y 40 that is x 161, y 65.5.
		connectors.get(0).setX(posX + node.getWidth());
		connectors.get(0).setY(posY + node.getHeight() / 2.);

		for (int i = 1; i < connectors.size(); ++i) {
			connectors.get(i).setX(posX);
			connectors.get(i).setY(posY + i * offsetY);
		}
	}
	
	/**
	 * "left" is tested before "right", and "output" before "input"; a non-null string containing
	 * neither side changes nothing, while null falls back to a left input.
	 */
	private void setInputOutputParam(GConnector connector, String connectorPosition) {
		if (connectorPosition != null) {
			if (connectorPosition.contains("left")) {
				if (connectorPosition.contains("output")) {

					connector.setType("Function-left-output-grey");
					node.setCustoms("Merker_Ausgang", "true");
					node.setCustoms("Merker_Eingang", "false");
				} else {
					connector.setType("Function-left-input-grey");
					node.setCustoms("Merker_Ausgang","false");
					node.setCustoms("Merker_Eingang", "true");
				}
			} else if (connectorPosition.contains("right")) {
				if (connectorPosition.contains("output")) {
					connector.setType("Function-right-output-grey");
					node.setCustoms("Merker_Ausgang", "true");
					node.setCustoms("Merker_Eingang", "false");
				} else {
					connector.setType("Function-right-input-grey");
					node.setCustoms("Merker_Ausgang", "false");
					node.setCustoms("Merker_Eingang", "true");
				}
			}
		} else { // default
			connector.setType("Function-left-input-grey");
			node.setCustoms("Merker_Ausgang", "false");
			node.setCustoms("Merker_Eingang", "true");
		}
	}
	   
    private int MAX_MERKER_COUNTER = 50;

	/**
	 * Returns the lowest ID from 0 to 49 that no existing marker input node uses, or -1 when all
	 * 50 are taken, e.g. inputs 0, 1 and 3 give 2.
	 */
	public int erstelleMerkerId() {
		int ret = -1;
		for (int i = 0; i < MAX_MERKER_COUNTER; i++) {
			if (isMerkerInputAvailable(i) == false) {
				ret = i;
				break;
			}
		}
		return ret;
	}

	/**
	 * Despite the name, returns true when the ID is already taken by a marker input node, which is
	 * why erstelleMerkerId stops on false.
	 */
	private boolean isMerkerInputAvailable(int id) {
		boolean ret = false;
		GNode node;
		for (int x = 0; x < Globals.Nodes.size(); x++) {
			node = Globals.Nodes.get(x);
			if (node.isNodeTyp(Logic.MERKER) && node.isCustomOn("Merker_Eingang")) {
				if (node.getCustoms("MerkerID").equals("" + id)) {
					ret = true;
					break;
				}
			}
		}
		return ret;
	}

/**
 * Each pass raises ret past any output of this marker numbered ret; repeating 49 passes makes the
 * result independent of list order. Outputs numbered 2 then 1 in the list give 2 after the first
 * pass and 3 after the second.
 */
private int getOutputCounter(int merkerId) {
		
		int ret = 1;
		GNode node;
		for (int i = 1; i < 50; i++) {
			for (int x = 0; x < Globals.Nodes.size(); x++) {
				node = Globals.Nodes.get(x);
				if (node.isNodeTyp(Logic.MERKER) && node.isCustomOn("Merker_Ausgang")) {
					if (node.getCustoms("MerkerID").equals("" + merkerId)) {
						if (node.getNr() == ret) {
							ret++;
						}
					}
				}
			}
		}
		return ret;
	}


	private boolean isMerkerInput(GNode node) {
		boolean ret = false;
		if (node.isNodeTyp(Logic.MERKER) && node.isCustomOn("Merker_Eingang")) {
			ret = true;
		}
		return ret;
	}
    
	@Override
	public int getNextFreeNr() {
		// The global counter advances on every call, even when the returned value comes from a
		// later branch.
		int ret = Globals.markerCounter++;
		int count = 0;
		GNode node;
		int x = 0;
		for (x = 0; x < Globals.Nodes.size(); x++) {
			node = Globals.Nodes.get(x);
			if (node.isNodeTyp(CompTypeID) && isMerkerInput(node))
				count++;
		}
		// count is one more than the number of marker inputs of this component type, i.e. the next
		// number if inputs are numbered consecutively.
		count++;
		// Werte prüfen, choose the bigger one
		// Prüfen, aus Datenbank
		int max = getMaxNumber();
		// The stored maximum wins only when it exceeds both candidates: counter 3 (now 4), two
		// inputs (count 3) and stored max 7 set the counter to 8 and return 8.
		if (max > count && max > Globals.markerCounter) { // Richtmarkerzähler hinterher...
			Globals.markerCounter = max + 1; 
			ret = Globals.markerCounter;
		} else if (count > Globals.markerCounter) {
			ret = count;
		}
		return ret;
	}

	// Abfragen der maximalen ZählerID für Merker
		private int getMaxNumber() {
			// Reads the highest stored Nr for component type 145 at the current device address, so
			// numbers saved earlier are not handed out again.
			String query="SELECT MAX(Nr) FROM gui_map_components WHERE CompTypeId = 145"
						+ " AND Adresse=" + Globals.door.getAddressInt();
			int ret = FastSQL.getIntValue(query);
			return ret;
		}

	/**
	 * Adds a connector of the given type to each selected node.
	 * 
	 * @param position the side whose connector count is limited
	 * @param input not used
	 * @param ConnectorType the type of the new connector
	 */
	@Override
	public void addConnector(Side position, boolean input, String ConnectorType) {
		GModel model = graphEditor.getModel();
		SkinLookup skinLookup = graphEditor.getSkinLookup();

		// All additions go into one compound command on the editing domain's stack, so they run as
		// one step; when no node qualifies the command cannot execute and nothing runs.
		CompoundCommand command = new CompoundCommand();
		EditingDomain editingDomain = AdapterFactoryEditingDomain.getEditingDomainFor(model);

		GConnector connector;
		EReference connectors;

		// Add a connector to each selected node that allows it.
		for (GNode node : model.getNodes()) {
			if (skinLookup.lookupNode(node).isSelected()) {
				if (countConnectors(node, position) < MAX_CONNECTOR_COUNT) {
					connector = GraphFactory.eINSTANCE.createGConnector();
					// Only the type is set; the new connector gets no position here.
					connector.setType(ConnectorType);

					connectors = GraphPackage.Literals.GCONNECTABLE__CONNECTORS;
					command.append(AddCommand.create(editingDomain, node, connectors, connector));
				}
			}
		}

		if (command.canExecute())
			editingDomain.getCommandStack().execute(command);
	}

	/**
	 * Clears all connectors from selected nodes.
	 */
	@Override
	public void clearConnectors() {
		Commands.clearConnectors(graphEditor.getModel(), graphEditor.getSelectionManager().getSelectedNodes());
	}

	/**
	 * Pastes the clipboard content into the editor.
	 */
	@Override
	public void handlePaste() {
		graphEditor.getSelectionManager().paste();
	}

	/**
	 * Selects all nodes and joints currently contained in the editor.
	 */
	@Override
	public void handleSelectAll() {
		graphEditor.getSelectionManager().selectAllNodes();
		graphEditor.getSelectionManager().selectAllJoints();
	}

	/**
	 * Counts all connectors on the given side and node.
	 * 
	 * @param node   checked node
	 * @param side   checked side
	 * @return the number of connectors on the given side and node
	 */
	private int countConnectors(GNode node, Side side) {
		int count = 0;
		// A connector counts when its type string maps to the given side under
		// DefaultConnectorTypes.
		for (GConnector connector : node.getConnectors())
			if (side.equals(DefaultConnectorTypes.getSide(connector.getType())))
				++count;
		return count;
	}

} // class
