/*
 * Builds one I/O module graph node with two right-side outputs and keeps it in the public node
 * field, then positions it and its outputs on a snapped grid. The constructor registers the skin
 * classes under the same type strings that addNode later assigns to the node and its connectors,
 * so the editor can look up the right skin for each. updatePosition works on the node that addNode
 * or setNode stored, so one of them must run first. The connector, paste and select-all operations
 * act on the editor's current selection instead of this node.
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

public class SVP_I_O_Main_old implements ElementsInterface{
	
	protected static final int TREE_NODE_INITIAL_X = 0;
	protected static final int TREE_NODE_INITIAL_Y = 0;
	/**
	 * Upper limit on connectors per side of a selected node: addConnector skips a node once it
	 * already has this many on the requested side.
	 */
	private static final int MAX_CONNECTOR_COUNT = 5;

	private final GraphEditor graphEditor;
	private final GraphEditorContainer graphEditorContainer;
	private int CompTypeID;
	/**
	 * Set by addNode or setNode and read by updatePosition; it stays null until one of them runs.
	 */
	public GNode node;

	public SVP_I_O_Main_old(GraphEditor graphEditor, 
			GraphEditorContainer graphEditorContainer,
			int CompTypeID) {
		this.graphEditor = graphEditor;
		this.graphEditorContainer = graphEditorContainer;
		this.CompTypeID = CompTypeID;		
		// These keys must match the type strings set in addNode ("SVP_I_O_NodeSkin_I" for the
		// node, "iomodul-right-output-grey" for both outputs). A mismatch leaves those elements
		// without these skins.
		graphEditor.setNodeSkin("SVP_I_O_NodeSkin_I", SVP_I_O_NodeSkin_I.class);
		graphEditor.setConnectorSkin("iomodul-right-output-grey", SVP_I_O_ConnectorSkin.class);
		graphEditor.setConnectionSkin("default-connection", SVP_I_O_ConnectionSkin.class);
		graphEditor.setTailSkin("iomodul-right-output-grey", SVP_I_O_TailSkin.class);
	}

	@Override
	public GNode getNode() {
		return node;
	}

	public void setNode(GNode nodeData) {
		this.node = nodeData;
	}

	/**
	 * The new node is added to Globals.Nodes. It gets a fixed 200x160 size and two outputs whose
	 * ids are the node id joined to a parameter number, for example "7:N133" and "7:N134". PosX,
	 * PosY, currentZoomFactor, ConnectorPosition and Inputs are not read here.
	 */
	@Override
	public void addNode(double currentZoomFactor, String ComponentName, double PosX, double PosY, int CompID, int Nr, String ConnectorPosition, int Inputs, boolean LoadFromTable) {

		this.node = GraphFactory.eINSTANCE.createGNode();
		node.setType("SVP_I_O_NodeSkin_I");
		node.setIsMarkLines(false);

        //assign id from DB
        if (CompID>=0) node.setId(CompID);
        else {
        	// A negative CompID means the node has no stored id yet, so a fresh one comes from
        	// Globals.
        	int nextID = Globals.getNextFreeId();
            node.setId(nextID);
        }
        
		String ConnectorType = Globals.getDefaultLinieType();	
		
        // A Nr of -1 asks for the lowest allowed number from getNextFreeNr. Any other value is
        // kept as given.
        if (Nr==-1){
        	Nr = getNextFreeNr();
        	node.setNr(Nr);
        } else
        	node.setNr(Nr);
        
		node.setWidth(200);
		node.setHeight(160);
		
		// Fills the "{{0}}" placeholder with a Roman numeral. For example, Nr 3 turns "Module
		// {{0}}" into "Module III". For a Nr outside 1 to 4, the name keeps the placeholder.
		if (Nr==1) {
	        ComponentName = ComponentName.replace("{{0}}", "I");
	        node.setComponentName(ComponentName);
		} else if (Nr==2) {
	        ComponentName = ComponentName.replace("{{0}}", "II");
	        node.setComponentName(ComponentName);
		} else if (Nr==3) {
	        ComponentName = ComponentName.replace("{{0}}", "III");
	        node.setComponentName(ComponentName);
		} else if (Nr==4) {
	        ComponentName = ComponentName.replace("{{0}}", "IV");
	        node.setComponentName(ComponentName);
		}
		
		// When loading from the table, each output takes its stored line type. Otherwise both
		// outputs share the default line type from Globals.
		if (LoadFromTable)
			ConnectorType = Globals.getConnectorType(CompID, "Output1Name");
		
		// create default ports
		//right output 1
		final GConnector rightOutput1 = GraphFactory.eINSTANCE.createGConnector();
        String paramNumber = "N133";
		rightOutput1.setId(node.getId()+":"+paramNumber);
		rightOutput1.setAllowedFunctionsList("st_r_eu");
		rightOutput1.setLineType(ConnectorType);
		String ConText = Globals.getConnectorText(paramNumber);
		rightOutput1.setText(ConText);
		// rightOutput2 uses "N134" for both its id and its text, so each output shows its own label.
		node.getConnectors().add(rightOutput1);

		// This reassignment comes after rightOutput1 has already received its line type, so the
		// first output keeps the "Output1Name" value.
		if (LoadFromTable)
			ConnectorType = Globals.getConnectorType(CompID, "Output2Name");
		//right output 2
		final GConnector rightOutput2 = GraphFactory.eINSTANCE.createGConnector();
		rightOutput2.setId(node.getId()+":N134");
		rightOutput2.setAllowedFunctionsList("st_r_eu");
		rightOutput2.setLineType(ConnectorType);
		rightOutput2.setText(Globals.getConnectorText("N134"));
		node.getConnectors().add(rightOutput2);
		
		rightOutput1.setType("iomodul-right-output-grey");
		rightOutput2.setType("iomodul-right-output-grey");
		
		rightOutput1.setConnectionDetachedOnDrag(false);
		rightOutput2.setConnectionDetachedOnDrag(false);	
		
		// Stores the name, including one left unchanged when Nr is outside 1 to 4. An empty name
		// is skipped.
		if (ComponentName.length() != 0) node.setComponentName(ComponentName);
		
		node.setCompTypeID(CompTypeID);
		
		DbTool.setAsm(node);
		
		//add Node
		Globals.Nodes.add(node);
	}
	
	public void updatePosition(double x, double y) {
		// Dividing the container's window offset by the zoom factor converts it to model units
		// before it is added and snapped to the raster.
		double windowXOffset = graphEditorContainer.windowXProperty().get() / Globals.currentZoomFactor;
		double windowYOffset = graphEditorContainer.windowYProperty().get() / Globals.currentZoomFactor;

		final double errorXOffset = 0;
		final double errorYOffset = 0;

		x = Globals.roundToRaster(errorXOffset + windowXOffset + x);
		y = Globals.roundToRaster(errorYOffset + windowYOffset + y);
		
		node.setX(x);
		node.setY(y);
		
		// Outputs sit on the node's right edge (x + width). They start 20 above the node's top and
		// are spaced 20 apart, so a node at y=100 gets outputs at y=80 and y=100.
		int offsetY = 20;
		y = y - offsetY;
		
		for (int i = 0; i < node.getConnectors().size(); i++) {
			node.getConnectors().get(i).setX(x+node.getWidth());
			node.getConnectors().get(i).setY(y+i*offsetY);
		}
	}
	
	/**
	 * Only selected nodes in the editor model get a connector, and only while they have fewer than
	 * MAX_CONNECTOR_COUNT on that side. All additions go into one compound command, so a single
	 * undo removes them together.
	 */
	@Override
	public void addConnector(Side position, boolean dynamic, String ConnectorType) {
		final GModel model = graphEditor.getModel();
		final SkinLookup skinLookup = graphEditor.getSkinLookup();

		final CompoundCommand command = new CompoundCommand();
		EditingDomain editingDomain = AdapterFactoryEditingDomain.getEditingDomainFor(model);

		for (GNode node : model.getNodes()) {
			if (skinLookup.lookupNode(node).isSelected()) {
				if (countConnectors(node, position) < MAX_CONNECTOR_COUNT) {
					final GConnector connector = GraphFactory.eINSTANCE.createGConnector();
					connector.setType(ConnectorType);
					// add port by command
					final EReference connectors = GraphPackage.Literals.GCONNECTABLE__CONNECTORS;
					command.append(AddCommand.create(editingDomain, node, connectors, connector));
				}
			}
		}		
		// With no selected node under the limit, the compound command is empty and cannot execute,
		// so nothing is pushed onto the command stack.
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
		// Joints are selected as well as nodes, so later selection operations cover connection
		// joints too.
		graphEditor.getSelectionManager().selectAllNodes();
		graphEditor.getSelectionManager().selectAllJoints();
	}
	
	/**
	 * The side of each connector is derived from its type string through DefaultConnectorTypes,
	 * not from any stored position.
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
	
	/**
	 * Returns the lowest of 1 to 4 found in Globals.AllowedNT, checked in ascending order. If none
	 * is present, it returns 1.
	 */
	@Override
	public int getNextFreeNr(){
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

	@Override
	public void addNode(double PosX, double PosY, int CompID, int Nr, String ConnectorPosition, int Inputs,
			boolean LoadFromTable) {
		
	}
}
