/*
 * Builds a logic-gate node for the graph editor: the constructor registers connector, tail and
 * connection skins and fills per-connector default tables, then addNode creates a GNode with one
 * output and up to four inputs, sets up each connector, optionally replaces the defaults with the
 * gui_map_components row for this component, snaps everything to the raster and registers the node
 * in Globals.Nodes. Per-input settings are stored on the node as string customs keyed E<i>_...,
 * and the output's setting is stored as Output_NOT. The remaining methods act on the editor's
 * current selection: adding connectors in one undoable compound command, clearing connectors,
 * pasting and selecting all.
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

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.sql.FastSQL;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javafx.geometry.Side;

import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;

public class MyDefaultMain implements ElementsInterface {
	/**
	 * Offsets added to every position in updatePosition before rounding to the raster.
	 */
	protected int TREE_NODE_INITIAL_X = 0;
	protected int TREE_NODE_INITIAL_Y = 0;
	/**
	 * Per-side limit checked in addConnector; a selected node that already has five connectors on
	 * the requested side gets no new one.
	 */
	protected int MAX_CONNECTOR_COUNT = 5;
	protected GraphEditor graphEditor;
	protected GraphEditorContainer graphEditorContainer;
	/**
	 * Skin keys given to input and output connectors in setConnectorParam; the constructor binds
	 * both keys to the gate connector and tail skins.
	 */
	protected String myConnInType = "ANDGatter-left-input-grey";
	protected String myConnOutType = "ANDGatter-right-output-grey";

	protected int CompTypeID;
	public GNode node;
	/**
	 * Vertical spacing of inputs: input i sits i * offsetY below the node's top edge.
	 */
	protected int offsetY = 20;
	//aus der DB
	private int compId;
	/**
	 * Set by addNode; when true, setConnectorParam and both load methods read stored values
	 * instead of defaults.
	 */
	private boolean fromDb = false;
	protected String nodeSkinKey = "tree-node";
	protected int connCounter = 3;

	//spezifisch für AND, OR und andere...
	protected String[] colName;  //für Connector
	/**
	 * Each array maps a connector index to the number used in input connector ids, and scuModul
	 * picks the array. With the default {3, 1, 2, 3, 4}, input 2 gets suffix NN2. In colName,
	 * index 0 names the output and indexes 1 to 4 name the inputs.
	 */
	protected ArrayList<int[]> module = new ArrayList<int[]>();
	protected int scuModul;

	/**
	 * Passed to Logic.setAsm at the end of addNode; empty by default.
	 */
	protected String gatterTyp = "";
	protected int[] negation; //Negation aller Inputs -> 1 == negation an
	protected int[] inputsValue_1; //welche HW-input == 1 (value_1)
	protected int[] inputsValue_0; //welche HW-input == 0 (value_0)
	protected String[] texte;
	protected String gatterName = "--";

	/**
	 * Registers skins for both gate connector keys and for the six Function connector keys, then
	 * fills defaults for one output and four inputs. In colName, negation and the input arrays,
	 * index 0 is the output and indexes 1 to 4 are inputs.
	 */
	public MyDefaultMain(GraphEditor graphEditor, GraphEditorContainer graphEditorContainer, int compTypeID){
		this.graphEditor = graphEditor;
		this.graphEditorContainer = graphEditorContainer;
		CompTypeID = compTypeID;
		graphEditor.setConnectorSkin(myConnInType, Gatter_ConnectorSkin.class);
		graphEditor.setConnectorSkin(myConnOutType, Gatter_ConnectorSkin.class);
		graphEditor.setTailSkin(myConnInType, Gatter_TailSkin.class);
		graphEditor.setTailSkin(myConnOutType, Gatter_TailSkin.class);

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

		module.add(new int[] { 3, 1, 2, 3, 4 });
		module.add(new int[] { 0, 0, 0, 0 });
		colName = new String[] { "OutputLogic1", "Input1Name", "Input2Name", "Input3Name", "Input4Name" };
		negation = new int[] { 0, 0, 0, 0, 0 };
		inputsValue_1 = new int[] { 0, 1, 1, 1, 1 };
		inputsValue_0 = new int[] { 0, 0, 0, 0, 0 };
		texte = new String[] { "","", "", "", ""};
		scuModul = 0;
	}

	@Override
	public void addNode(double PosX, double PosY, int CompID, int Nr, String ConnectorPosition, int Inputs_ConnectorName, boolean LoadFromTable) {

		// Resolves the display name for this component type and reads the current zoom, then
		// delegates to the full overload.
		String textName = Globals.getName4ComponentTypeId(CompTypeID);
		double currentZoomFactor = Globals.currentZoomFactor;
		this.addNode(currentZoomFactor, textName, PosX, PosY, CompID, Nr, ConnectorPosition, Inputs_ConnectorName, LoadFromTable);
	}

	@Override
	public void addNode(double currentZoomFactor, String ComponentName, double posX, double posY, int CompID, int Nr, String ConnectorPosition, int inputs, boolean LoadFromTable) {
		FastSQL saver = new FastSQL();
		fromDb = LoadFromTable;

		compId = CompID;
		node = GraphFactory.eINSTANCE.createGNode();
		this.node.setType(nodeSkinKey);
		this.node.setWidth(35);
		this.node.setHeight(50);
		this.node.setIsMarkLines(false);
		// A non-negative CompID is kept as the node id; otherwise Globals.getNextFreeId supplies
		// one.
		if (CompID >= 0) {
			this.node.setId(CompID);
		} else {
			int compId = Globals.getNextFreeId();
			this.node.setId(compId);
		}

		//testen, ob wir eine Nr haben, ansonsten freie Nr suchen!
		if (Nr == -1) {
			// -1 means no number was given, so the next free number for this component type is
			// chosen.
			Nr = getNextFreeNr();
			this.node.setNr(Nr);
		} else {
			this.node.setNr(Nr);
		}

		//0 = Ausgang
		// 1 = Eingang
		//2 =  Eingang
		// usw..
		int outputCounter = 1;
		// Input counts outside 0 to 4 fall back to two, which keeps connector indexes within the
		// five-entry default arrays and colName; for example inputs = 7 gives three connectors,
		// indexes 0 to 2.
		if (inputs < 0 || inputs > 4) {
			inputs = 2;
		}
		// Connector 0 is the output and 1..inputs are the inputs. fromDb is already set at this
		// point, so setConnectorParam can look up stored line types.
		for (int i = 0; i < inputs + outputCounter; i++) {
			GConnector conn = GraphFactory.eINSTANCE.createGConnector();
			this.node.getConnectors().add(conn);
			setConnectorParam(conn, i);
		}

		ResultSet rs = null;
		try {
			if (fromDb) {
				// Selects the stored row of this component by door address, type and id; rs.next()
				// moves onto that row, which both load methods then read.
				String query = "SELECT * FROM gui_map_components WHERE Adresse = " + Globals.door.getAddressInt() + " AND CompTypeID = " + CompTypeID + " AND CompID = " + compId + ";";
				rs = saver.getResultSet(query);
				rs.next();
			}

			//get Values from DB, oder Default-Values laden
			loadInputCustoms(rs);

			//Output Custom Properties
			loadOutputCustoms(rs);
		} catch (SQLException e) {
			// The error is shown through ErrorMessage unless FastSQL classifies it as a lost
			// database connection; either way the node is still completed and registered below.
			if (!saver.testDatabaseLost(e)) {
				ErrorMessage error = new ErrorMessage();
				error.setError(e, true);
			}
		} finally {
			// The result set stays null when nothing was loaded.
			saver.releaseStatement(rs);
		}

		this.node.setCompTypeID(CompTypeID);
		this.node.setComponentName(gatterName);
		// Positioning comes after all connectors exist, because updatePosition places every
		// connector relative to the node.
		updatePosition(posX, posY);
		Logic.setAsm(node, gatterTyp);

		// Once registered, the node is counted by getNextFreeNr for later nodes of the same type.
		Globals.Nodes.add(node);
	}

	/**
	 * Walks the input connectors from index 1. Defaults come from negation, inputsValue_1 and
	 * inputsValue_0, and the error values default to "false". When loading, all five values of
	 * input i come from columns E<i>_... of the current row instead. Each value is stored as a
	 * string custom, so a negated input 2 yields E2_NOT = "true", and the negation also sets that
	 * connector's invertOut.
	 */
	private void loadInputCustoms(ResultSet rs) throws SQLException {
		boolean not;
		String ifError_0 = "false";
		String ifError_1 = "false";
		String value_1 = "true";
		String value_0 = "false";

		int connCounter = node.getConnectors().size();
		for (int i = 1; i < connCounter; i++) {

			not = (negation[i] == 1) ? true : false;
			value_1 = (inputsValue_1[i] == 1) ? "true" : "false";
			value_0 = (inputsValue_0[i] == 1) ? "true" : "false";

			if (fromDb && rs != null) {
				// toUpperCase leaves these suffixes unchanged, so for input 1 the column and the
				// custom key are E1_IF_ERROR_0.
				ifError_0 = rs.getString("E" + (i) + "_IF_ERROR_0".toUpperCase());
				ifError_1 = rs.getString("E" + (i) + "_IF_ERROR_1".toUpperCase());

				not = rs.getBoolean("E" + (i) + "_NOT");
				value_0 = rs.getString("E" + (i) + "_0");
				value_1 = rs.getString("E" + (i) + "_1");
			}
			node.addCustoms("E" + (i) + "_IF_ERROR_0".toUpperCase(), ifError_0);
			node.addCustoms("E" + (i) + "_IF_ERROR_1".toUpperCase(), ifError_1);

			node.addCustoms("E" + (i) + "_NOT", "" + not);
			node.addCustoms("E" + (i) + "_1", value_1);
			node.addCustoms("E" + (i) + "_0", value_0);
			((GConnector) node.getConnectors().get(i)).setInvertOut(not);
		}
	}

	/**
	 * Same scheme for the output connector at index 0, with a single Output_NOT flag defaulting to
	 * negation[0].
	 */
	private void loadOutputCustoms(ResultSet rs) throws SQLException {
		boolean output = (negation[0] == 1) ? true : false;
		//rs steht bereits auf der Zeile dieser Komponente
		if (fromDb && rs != null) {
			output = rs.getBoolean("Output_NOT");
		}
		node.addCustoms("Output_NOT", "" + output);
		((GConnector) node.getConnectors().get(0)).setInvertOut(output);
	}

	//Id, Typ, Linientyp und Position eines Connectors setzen
	private void setConnectorParam(GConnector conn, int index) {
		// The line type is the global default, or the stored type for this component and colName
		// column when loading. Ids are <nodeId>:NN<modul[index]> for inputs, for example 42:NN1,
		// and <nodeId>:3 for the output.
		String connectionType = null;
		int[] modul = module.get(scuModul);
		connectionType = Globals.getDefaultLinieType();

		if (fromDb)
			connectionType = Globals.getConnectorType(compId, colName[index]);

		if (colName[index].startsWith("Input")) {
			conn.setId(this.node.getId() + ":NN" + modul[index]);
			conn.setType(myConnInType);
		} else {
			conn.setId(this.node.getId() + ":3");
			conn.setType(myConnOutType);
		}

		conn.setAllowedFunctionsList("UnlimitedIn");

		conn.setLineType(connectionType);
		conn.setConnectionDetachedOnDrag(false);
		// Provisional coordinates; updatePosition overwrites them once the node is placed.
		conn.setX(getPosX());
		conn.setY(getPosY());
		this.node.getConnectors().add(conn);
	}

	protected double getPosY() {
		return node.getY();
	}

	/**
	 * Right edge of the node.
	 */
	protected double getPosX() {
		return node.getX() + node.getWidth();
	}

	public void updatePosition(double x, double y) {
		// Dividing by the zoom factor converts the window offset into model units before it is
		// added to the requested point.
		double windowXOffset = graphEditorContainer.windowXProperty().get() / Globals.currentZoomFactor;
		double windowYOffset = graphEditorContainer.windowYProperty().get() / Globals.currentZoomFactor;

		double posX = Globals.roundToRaster(TREE_NODE_INITIAL_X + windowXOffset + x);
		double posY = Globals.roundToRaster(TREE_NODE_INITIAL_Y + windowYOffset + y);
		node.setX(posX);
		node.setY(posY);

		EList<GConnector> connectors = node.getConnectors();
		//den Ausgang schnappen, statische Grösse je Komponente
		connectors.get(0).setX(posX + node.getWidth());
		// Half height, i.e. 25 below the top for the 50-high node.
		connectors.get(0).setY(posY + node.getHeight() / 2);

		//Eingänge verschieben und positionieren
		for (int i = 1; i < connectors.size(); i++) {
			connectors.get(i).setX(posX);
			// Inputs 1 to 4 land 20, 40, 60 and 80 below the top edge on the left side.
			connectors.get(i).setY(posY + (i * offsetY));
		}
	}

	@Override
	public GNode getNode() {
		return node;
	}

	public void setNode(GNode node) {
		this.node = node;
	}

	@Override
	public int getNextFreeNr() {
		// Without a configured maximum (Globals.Max_ANDGatter == -1), the result is one above the
		// highest Nr among nodes of this type: Nrs 1 and 4 give 5, and no such nodes give 1.
		int nr = 1;
		List<GNode> sameTypeNodes = new ArrayList<GNode>();

		//alle GNodes holen, die gleichen Typ wie diese Komponente haben
		for (GNode node : Globals.Nodes) {
			if (node.getCompTypeID() == CompTypeID) {
				sameTypeNodes.add(node);
			}
		}

		if (Globals.Max_ANDGatter == -1) {
			nr = 0;
			//höchste Nr suchen -> durch ALLE gehen
			for (GNode node : sameTypeNodes) {
				if (node.getNr() >= nr) {
					nr = node.getNr();
				}
			}
			nr = nr + 1;
			return nr;
		} else {
			// With a maximum, only slots 1 and 2 are tested, each by whether some node of this
			// type has an output id ending in the listed suffix. The first free slot wins; if
			// neither slot is free, nr stays 1.
			boolean exists = true;
			for (int x = 1; x <= Globals.Max_ANDGatter; x++) {
				if (x == 1) {
					exists = existsNode("220", sameTypeNodes);
					if (!exists) {
						nr = x;
						break;
					}
				}
				if (x == 2) {
					exists = existsNode("N190", sameTypeNodes);
					if (!exists) {
						nr = x;
						break;
					}
				}
			}
		}
		return nr;
	}

	/**
	 * Checks only each node's first connector, which is the output in the layout addNode builds.
	 */
	protected boolean existsNode(String connector, List<GNode> allGatter) {
		for (GNode node : allGatter) {
			if (node.getConnectors().get(0).getId().endsWith(":" + connector))
				return true;
		}
		return false;
	}

	@Override
	public void addConnector(Side position, boolean input, String ConnectorType) {
		// Adds one AddCommand per selected node that has fewer than MAX_CONNECTOR_COUNT connectors
		// on the given side. They run as one compound command on the model's editing domain, so
		// the additions undo together. If no selected node qualifies, the empty compound cannot
		// execute and nothing happens.
		GModel model = graphEditor.getModel();
		SkinLookup skinLookup = graphEditor.getSkinLookup();
		CompoundCommand command = new CompoundCommand();
		EditingDomain editingDomain = AdapterFactoryEditingDomain.getEditingDomainFor(model);

		for (GNode node : model.getNodes()) {
			if (skinLookup.lookupNode(node).isSelected()) {
				if (countConnectors(node, position) < MAX_CONNECTOR_COUNT) {
					// Add new connector
					GConnector connector = GraphFactory.eINSTANCE.createGConnector();
					connector.setType(ConnectorType);
					EReference connectors = GraphPackage.Literals.GCONNECTABLE__CONNECTORS;
					command.append(AddCommand.create(editingDomain, node, connectors, connector));
				}
			}
		}
		if (command.canExecute()) {
			editingDomain.getCommandStack().execute(command);
		}
	}

	@Override
	public void clearConnectors() {
		// Passes the editor's currently selected nodes to Commands.
		Commands.clearConnectors(graphEditor.getModel(), graphEditor.getSelectionManager().getSelectedNodes());
	}

	@Override
	public void handlePaste() {
		graphEditor.getSelectionManager().paste();
	}

	@Override
	public void handleSelectAll() {
		graphEditor.getSelectionManager().selectAllNodes();
		// Joints are selected as well as nodes.
		graphEditor.getSelectionManager().selectAllJoints();
	}

	private int countConnectors(GNode node, Side side) {
		// A connector counts when DefaultConnectorTypes.getSide maps its type to the given side.
		int count = 0;
		for (GConnector connector : node.getConnectors()) {
			if (side.equals(DefaultConnectorTypes.getSide(connector.getType())))
				count++;
		}
		return count;
	}
}
