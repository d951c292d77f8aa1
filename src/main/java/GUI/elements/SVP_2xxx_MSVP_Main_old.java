/*
 * Builds one graph-editor node with two fixed right-side output connectors for a single component
 * type, and passes editing actions on to the shared graph editor. The constructor registers skin
 * classes under type strings that addNode later gives to the node and its connectors, so those
 * keys must stay in step. addNode fills the node field and registers the node in Globals.Nodes.
 * updatePosition needs that field set first, by addNode or setNode. addConnector, clearConnectors,
 * handlePaste and handleSelectAll act on the editor's current selection, not on the node field.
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

import javafx.geometry.Side;

import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;

public class SVP_2xxx_MSVP_Main_old implements ElementsInterface {

	/**
	 * Origin added to every position that updatePosition places; zero means a position comes only
	 * from the window offset and the given coordinates.
	 */
	protected static final int TREE_NODE_INITIAL_X = 0;
	protected static final int TREE_NODE_INITIAL_Y = 0;
	/**
	 * Per-side limit that addConnector checks through countConnectors before adding to a selected
	 * node.
	 */
	private static final int MAX_CONNECTOR_COUNT = 5;
	private final GraphEditor graphEditor;
	private final GraphEditorContainer graphEditorContainer;
	public GNode node;
	/**
	 * Copied onto each node that addNode builds.
	 */
	private int CompTypeID;

	public SVP_2xxx_MSVP_Main_old(GraphEditor graphEditor, GraphEditorContainer graphEditorContainer, int CompTypeID) {
		this.graphEditor = graphEditor;
		this.graphEditorContainer = graphEditorContainer;
		this.CompTypeID = CompTypeID;

		graphEditor.setNodeSkin("SVP_2xxx_MSVP_NodeSkin_I", SVP_2xxx_MSVP_NodeSkin_I.class);
		graphEditor.setConnectorSkin("msvp-right-output-grey", SVP_2xxx_MSVP_ConnectorSkin.class);
		graphEditor.setConnectionSkin("default-connection", SVP_2xxx_MSVP_ConnectionSkin.class);
		graphEditor.setTailSkin("msvp-right-output-grey", SVP_2xxx_MSVP_TailSkin.class);
	}

	@Override
	public GNode getNode() {
		return this.node;
	}

	public void setNode(GNode node) {
		this.node = node;
	}

	public void updatePosition(double x, double y) {
		// Window offsets are divided by the zoom factor to turn them into model units; for
		// example, a window x of 100 at zoom 2 adds 50, so x 30 becomes roundToRaster(80).
		double windowXOffset = graphEditorContainer.windowXProperty().get() / Globals.currentZoomFactor;
		double windowYOffset = graphEditorContainer.windowYProperty().get() / Globals.currentZoomFactor;
		double posX = Globals.roundToRaster(TREE_NODE_INITIAL_X + windowXOffset + x);
		double posY = Globals.roundToRaster(TREE_NODE_INITIAL_Y + windowYOffset + y);
		node.setX(posX);
		node.setY(posY);
		// The first connector starts 20 above the node's top edge, and each further connector sits
		// 20 lower.
		int offsetY = 20;
		posY = posY - offsetY;

		// right connectors (Y)
		for (int i = 0; i < node.getConnectors().size(); i++) {
			node.getConnectors().get(i).setX(posX + node.getWidth());
			node.getConnectors().get(i).setY(posY + i * offsetY);
		}
	}

	@Override
	public void addNode(double currentZoomFactor, String ComponentName, double PosX, double PosY, int CompID, int Nr,
						String ConnectorPosition, int Inputs, boolean LoadFromTable) {
		node = GraphFactory.eINSTANCE.createGNode();
		node.setType("SVP_2xxx_MSVP_NodeSkin_I");
		node.setIsMarkLines(false);

		// A negative CompID asks Globals for a fresh id; zero or more is used as given.
		if (CompID >= 0) {
			node.setId(CompID);
		} else {
			int compId = Globals.getNextFreeId();
			node.setId(compId);
		}

		String ConnectorType = Globals.getDefaultLinieType();

		// -1 means the number is chosen by getNextFreeNr.
		if (Nr == -1) {
			Nr = getNextFreeNr();
			node.setNr(Nr);
		} else {
			node.setNr(Nr);
		}

		node.setWidth(200.0);

		node.setHeight(160.0);

		// Nr 1 to 4 replace the {{0}} placeholder with a Roman numeral; any other Nr keeps the
		// placeholder in the name.
		if(Nr == 1){
			ComponentName = ComponentName.replace("{{0}}", "I");
			node.setComponentName(ComponentName);
		}else if(Nr == 2){
			ComponentName = ComponentName.replace("{{0}}", "II");
			node.setComponentName(ComponentName);
		}else if(Nr == 3){
			ComponentName = ComponentName.replace("{{0}}", "III");
			node.setComponentName(ComponentName);
		}else if(Nr == 4){
			ComponentName = ComponentName.replace("{{0}}", "IV");
			node.setComponentName(ComponentName);
		}


		// right connectors
		if (LoadFromTable == true) {
			ConnectorType = Globals.getConnectorType(CompID, "Output1Name");
		}
		// Output 1
		GConnector rightOutput1 = GraphFactory.eINSTANCE.createGConnector();
		String paramNumber = "N133";

		// The id joins the node id and the parameter number, so node 17 gives "17:N133".
		rightOutput1.setId(node.getId() + ":" + paramNumber);
		rightOutput1.setAllowedFunctionsList("st_r_eu");
		rightOutput1.setLineType(ConnectorType);
		// Each output takes its text from its own parameter number (N133 and N134), matching its id.
		rightOutput1.setText(Globals.getConnectorText(paramNumber));
		// The order of adding puts N133 at index 0 and N134 at index 1, which fixes their vertical
		// order in updatePosition.
		node.getConnectors().add(rightOutput1);

		if (LoadFromTable == true) {
			ConnectorType = Globals.getConnectorType(CompID, "Output2Name");
		}

		// Output 2
		GConnector rightOutput2 = GraphFactory.eINSTANCE.createGConnector();
		rightOutput2.setId(node.getId() + ":" + "N134");
		rightOutput2.setAllowedFunctionsList("st_r_eu");
		rightOutput2.setLineType(ConnectorType);
		rightOutput2.setText(Globals.getConnectorText("N134"));
		node.getConnectors().add(rightOutput2);

		// setzen des Typs _nach_ dem Hinzufügen zu node
		rightOutput1.setType("msvp-right-output-grey");
		rightOutput2.setType("msvp-right-output-grey");

		// create new non-vanishing tails
		rightOutput1.setConnectionDetachedOnDrag(false);
		rightOutput2.setConnectionDetachedOnDrag(false);

		// Sets the name again so that an Nr outside 1 to 4 also gets one; an empty name leaves it
		// unset.
		if (!ComponentName.isEmpty()) {
			node.setComponentName(ComponentName);
		}

		node.setCompTypeID(this.CompTypeID);
		DbTool.setAsm(node);
		Globals.Nodes.add(node);

	}

	@Override
	public void addNode(double PosX, double PosY, int CompID, int Nr, String ConnectorPosition, int Inputs, boolean LoadFromTable) {
	}

	@Override
	public void addConnector(Side position, boolean input, String ConnectorType) {
		GModel model = graphEditor.getModel();
		SkinLookup skinLookup = graphEditor.getSkinLookup();

		CompoundCommand command = new CompoundCommand();
		EditingDomain editingDomain = AdapterFactoryEditingDomain.getEditingDomainFor(model);

		// Each selected node in the model gets one new connector of the given type if it has fewer
		// than MAX_CONNECTOR_COUNT on that side.
		for (final GNode node : model.getNodes()) {
			if (skinLookup.lookupNode(node).isSelected()) {
				if (countConnectors(node, position) < MAX_CONNECTOR_COUNT) {
					GConnector connector = GraphFactory.eINSTANCE.createGConnector();
					connector.setType(ConnectorType);
					EReference connectors = GraphPackage.Literals.GCONNECTABLE__CONNECTORS;
					command.append(AddCommand.create(editingDomain, node, connectors, connector));
				}
			}
		}
		// All additions form one compound command, so the batch runs as a single command-stack
		// entry; if no node qualified, the empty compound cannot execute and nothing runs.
		if (command.canExecute()) {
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

	/**
	 * Counts only connectors whose type DefaultConnectorTypes maps to the given side.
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
	public int getNextFreeNr() {

		// Returns the lowest of 1 to 4 found in Globals.AllowedNT, and falls back to 1 when none
		// of them is there.
		int nr = 1;
		if (Globals.AllowedNT.contains(1)) {
			nr = 1;
		} else if (Globals.AllowedNT.contains(2)) {
			nr = 2;
		} else if (Globals.AllowedNT.contains(3)) {
			nr = 3;
		} else if (Globals.AllowedNT.contains(4)) {
			nr = 4;
		}

		return nr;
	}

}
