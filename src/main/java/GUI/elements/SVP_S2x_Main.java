/*
 * Builds one graph node with six connectors, places it, and handles editor actions on the selected
 * nodes. The constructor registers the node, connector, connection and tail skins under the type
 * strings that addNode later sets, so it must run before any node is added. addNode fills in the
 * id, number and name, creates the connectors, places everything through updatePosition, then
 * passes the node to DbTool.setAsm and appends it to Globals.Nodes. The node field is shared by
 * addNode, setNode, getNode and updatePosition.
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

public class SVP_S2x_Main implements ElementsInterface{
	
	protected final static int TREE_NODE_INITIAL_X = 0;
	protected final static int TREE_NODE_INITIAL_Y = 0;
	/**
	 * Per-side limit that addConnector checks through countConnectors before adding to a selected
	 * node.
	 */
	private final static int MAX_CONNECTOR_COUNT = 5;
	private final GraphEditor graphEditor;
	private final GraphEditorContainer graphEditorContainer;
	/**
	 * Copied onto every node that addNode creates.
	 */
	private int CompTypeID;
	
	/**
	 * Set by addNode or setNode; updatePosition works on it, so it must be non-null before that
	 * call.
	 */
	public GNode node;

	/**
	 * Vertical step between consecutive connectors in updatePosition.
	 */
	private int offsetY = 35;
	
	public SVP_S2x_Main(final GraphEditor graphEditor, final GraphEditorContainer graphEditorContainer, int compTypeID) {
		this.graphEditor = graphEditor;
		this.graphEditorContainer = graphEditorContainer;
		this.CompTypeID=compTypeID;
		
		// Each type string registered here must match a type set in addNode, or the editor finds
		// no skin class for it.
		this.graphEditor.setNodeSkin("SVP_S2x_NodeSkin_I", SVP_S2x_NodeSkin_I.class);
		
		this.graphEditor.setConnectorSkin("SVP-S2X-right-output-grey", SVP_S2x_ConnectorSkin.class);
		this.graphEditor.setConnectorSkin("SVP-S2X-right-input-grey", SVP_S2x_ConnectorSkin.class);
		this.graphEditor.setConnectorSkin("SVP-S2X-left-output-grey", SVP_S2x_ConnectorSkin.class);
		this.graphEditor.setConnectionSkin("default-connection", SVP_S2x_ConnectionSkin.class);
		this.graphEditor.setTailSkin("SVP-S2X-right-output-grey", SVP_S2x_TailSkin.class);
		this.graphEditor.setTailSkin("SVP-S2X-right-input-grey", SVP_S2x_TailSkin.class);
		this.graphEditor.setTailSkin("SVP-S2X-left-output-grey", SVP_S2x_TailSkin.class);
	}
	
	
	@Override
	public GNode getNode(){
		return node;
	}	
	public void setNode(GNode node){
		this.node =node;
	}	
	
	/**
	 * A negative CompID takes a fresh id from Globals, and an Nr of -1 is chosen by getNextFreeNr;
	 * the node id then prefixes every connector id.
	 */
	@Override
	public void addNode(double currentZoomFactor,String ComponentName,final double PosX, final double PosY,int CompID,int Nr,final String ConnectorPosition,int Inputs,boolean LoadFromTable) {
		node = GraphFactory.eINSTANCE.createGNode();
		node.setType("SVP_S2x_NodeSkin_I");
		node.setIsMarkLines(false);
		if (CompID>=0){
			node.setId(CompID);
		} else {
			int compId = Globals.getNextFreeId();
			node.setId(compId);
		}
		// Shared by all six connectors unless LoadFromTable is set; in that case each table lookup
		// overwrites it just before its connector is built.
		String ConnectorType = Globals.getDefaultLinieType();
		if (Nr==-1){
			Nr = getNextFreeNr();
			node.setNr(Nr);
		} else {
			node.setNr(Nr);
		}

		node.setWidth(300);
		node.setHeight(180);
		

		// Roman numeral placeholder depends on the node number
		if (Nr==1) {
			// For an Nr outside 1 to 4 the placeholder stays in the name; for example, Nr 2 turns
			// "{{0}}" into "II".
			ComponentName=ComponentName.replace("{{0}}", "I");
			node.setComponentName(ComponentName);
		} else if (Nr==2){
			ComponentName=ComponentName.replace("{{0}}", "II");
			node.setComponentName(ComponentName);	
		} else if (Nr==3){
			ComponentName=ComponentName.replace("{{0}}", "III");
			node.setComponentName(ComponentName);	
		} else if (Nr==4){
			ComponentName=ComponentName.replace("{{0}}", "IV");
			node.setComponentName(ComponentName);	
		}
		GConnector Output;
		
		Output = GraphFactory.eINSTANCE.createGConnector();
		if (LoadFromTable){
			ConnectorType = Globals.getConnectorType(CompID,"Output1Name");
		}
		// The id joins the node id with a fixed suffix, so node 7 gives "7:N224", and the ids stay
		// distinct per node as long as node ids do.
		Output.setId(node.getId()+":N224");
		Output.setAllowedFunctionsList("io_out_eu");
		Output.setLineType(ConnectorType);
		
		node.getConnectors().add(Output);
		
		
		
		GConnector Output1;
		Output1 = GraphFactory.eINSTANCE.createGConnector();
		if (LoadFromTable){
			ConnectorType = Globals.getConnectorType(CompID,"Output2Name");
		}
		Output1.setId(node.getId()+":N225");
		Output1.setAllowedFunctionsList("io_out_eu");
		Output1.setLineType(ConnectorType);
		
		node.getConnectors().add(Output1);



		GConnector Output2;
		
		Output2 = GraphFactory.eINSTANCE.createGConnector();
		if (LoadFromTable){
			ConnectorType = Globals.getConnectorType(CompID,"Output3Name");
		}
		Output2.setId(node.getId()+":N133");
		Output2.setAllowedFunctionsList("st_r_eu");
		Output2.setLineType(ConnectorType);
		
		node.getConnectors().add(Output2);
		
		
		GConnector Output3;
		Output3 = GraphFactory.eINSTANCE.createGConnector();
		if (LoadFromTable){
			ConnectorType = Globals.getConnectorType(CompID,"Output4Name");
		}
		Output3.setId(node.getId()+":N134");
		Output3.setAllowedFunctionsList("st_r_eu");
		Output3.setLineType(ConnectorType);
		
		node.getConnectors().add(Output3);

		
		GConnector leftInput1;
		leftInput1 = GraphFactory.eINSTANCE.createGConnector();
		if (LoadFromTable){
			ConnectorType = Globals.getConnectorType(CompID,"Input1Name");
		}
		leftInput1.setId(node.getId()+":N222");
		leftInput1.setAllowedFunctionsList("io_in_eu");
		leftInput1.setLineType(ConnectorType);
		
		node.getConnectors().add(leftInput1);

		GConnector leftInput2;
		leftInput2 = GraphFactory.eINSTANCE.createGConnector();
		if (LoadFromTable){
			ConnectorType = Globals.getConnectorType(CompID,"Input2Name");
		}
		leftInput2.setId(node.getId()+":N223");
		leftInput2.setAllowedFunctionsList("io_in_eu");
		leftInput2.setLineType(ConnectorType);
		
		node.getConnectors().add(leftInput2);
		
		// Types are set once all six connectors exist, and each is one of the three names
		// registered in the constructor.
		Output.setType("SVP-S2X-right-input-grey");
		Output1.setType("SVP-S2X-right-input-grey");
		Output2.setType("SVP-S2X-right-output-grey");
		Output3.setType("SVP-S2X-right-output-grey");
		leftInput1.setType("SVP-S2X-left-output-grey");
		leftInput2.setType("SVP-S2X-left-output-grey");

		Output.setConnectionDetachedOnDrag(false);
		Output1.setConnectionDetachedOnDrag(false);
		Output2.setConnectionDetachedOnDrag(false);
		Output3.setConnectionDetachedOnDrag(false);
		leftInput1.setConnectionDetachedOnDrag(false);
		leftInput2.setConnectionDetachedOnDrag(false);

		// Any non-empty name is set here, which also covers an Nr outside 1 to 4, where no branch
		// above set it.
		if (ComponentName.length()!=0){
			node.setComponentName(ComponentName);
		}
		node.setCompTypeID(CompTypeID);
		// This must come after the connectors are added, because updatePosition places each one by
		// its list index.
		updatePosition(PosX, PosY);
		DbTool.setAsm(node);
		Globals.Nodes.add(node);
	}

	/**
	 * Adds the container's window offset, divided by Globals.currentZoomFactor, to the given
	 * coordinates and snaps the result with roundToRaster; for example, a window X of 200 at zoom
	 * 2 with x 50 gives 150 before rounding.
	 */
	public void updatePosition(final double x, final double y) {
		final double windowXOffset = graphEditorContainer.windowXProperty().get() / Globals.currentZoomFactor;
		final double windowYOffset = graphEditorContainer.windowYProperty().get() / Globals.currentZoomFactor;
		final double posX = Globals.roundToRaster(TREE_NODE_INITIAL_X + windowXOffset + x);
		final double posY = Globals.roundToRaster(TREE_NODE_INITIAL_Y + windowYOffset + y);
		node.setX(posX);
		node.setY(posY);

		// Position einzelner Connectoren wird in Abhängigkeit vom Node gesetzt
		for (int i=0;i<node.getConnectors().size();i++){
			// Every connector gets the node's right edge as its x and a y stepped by offsetY per
			// index; with offsetY at 35, index 5 sits 175 below the node's y.
			node.getConnectors().get(i).setX(posX+node.getWidth());
			node.getConnectors().get(i).setY(posY+i*offsetY);	
		}

	}
	
	/**
	 * Adds one connector of the given type to each selected node that has fewer than
	 * MAX_CONNECTOR_COUNT connectors on the given side. The side is counted from the existing
	 * types, not from ConnectorType. All additions go into one compound command, so the command
	 * stack treats them as a single step.
	 */
	@Override
	public void addConnector(Side position, boolean input,String ConnectorType) {
		final GModel model = graphEditor.getModel();
		final SkinLookup skinLookup = graphEditor.getSkinLookup();
		final CompoundCommand compoundCommand = new CompoundCommand();
		final EditingDomain editingDomain = AdapterFactoryEditingDomain.getEditingDomainFor(model);

		for (final GNode node : model.getNodes()) {

			if (skinLookup.lookupNode(node).isSelected()) {
				if (countConnectors(node, position) < SVP_S2x_Main.MAX_CONNECTOR_COUNT) {
					final GConnector GConnector = GraphFactory.eINSTANCE.createGConnector();
					final EReference connectors = GraphPackage.Literals.GCONNECTABLE__CONNECTORS;
					GConnector.setType(ConnectorType);
					compoundCommand.append(AddCommand.create(editingDomain, node, connectors, GConnector));
				}
			}
		}

		// An empty compound command cannot execute, so nothing reaches the command stack when no
		// node qualified.
		if (compoundCommand.canExecute()) {
			editingDomain.getCommandStack().execute(compoundCommand);
		}
	}
	

	@Override
	public void clearConnectors() {
		// Hands removal to Commands for the nodes currently selected in the editor.
		Commands.clearConnectors(graphEditor.getModel(), graphEditor.getSelectionManager().getSelectedNodes());
	}

	@Override
	public void handlePaste() {
		graphEditor.getSelectionManager().paste();		
	}

	@Override
	public void handleSelectAll() {
		// Joints are selected as well as nodes.
		graphEditor.getSelectionManager().selectAllNodes();
		graphEditor.getSelectionManager().selectAllJoints();	
	}

	/**
	 * Only connectors whose type maps to exactly this side through DefaultConnectorTypes are
	 * counted; a type that maps to no side is never counted.
	 */
	private int countConnectors(final GNode GNode, final Side side) {
		int count = 0;
		for (final GConnector connector : GNode.getConnectors()) {
			if (side.equals(DefaultConnectorTypes.getSide(connector.getType()))) {
				++count;
			}
		}
		return count;
	}

	@Override
	public void addNode(double PosX, double PosY, int CompID, int Nr,
			String ConnectorPosition, int Inputs, boolean LoadFromTable) {
		
	}


	/**
	 * Returns the lowest of 1 to 4 found in Globals.AllowedNT, or 1 when none is present; for
	 * example, AllowedNT holding only 3 and 4 gives 3.
	 */
	@Override
	public int getNextFreeNr() {
		int nr = 1;
		if (Globals.AllowedNT.contains(1)){
			nr=1;
		}else if (Globals.AllowedNT.contains(2)){
			nr=2;
		}else if (Globals.AllowedNT.contains(3)){
			nr=3;
		}else if (Globals.AllowedNT.contains(4)){
			nr=4;
		}
		return nr;
	}




}
