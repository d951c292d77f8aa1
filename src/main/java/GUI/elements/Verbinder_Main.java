/*
 * Builds a two-connector graph node, places it on a raster, and adds connectors to selected nodes
 * through the editor's command stack. addNode creates the GNode with one output and one input
 * connector. Their ids are the node id plus a suffix, taken from a fixed table by Nr unless
 * Globals.Max_Verbinder is -1. The node is then appended to Globals.Nodes, where getNextFreeNr
 * later scans nodes of the same CompTypeID to choose the next Nr. existsNode depends on addNode
 * adding the output connector first, and updatePosition needs addNode to have run so that the node
 * field is set.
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

import java.util.ArrayList;
import java.util.List;

import javafx.geometry.Side;

import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;

public class Verbinder_Main implements ElementsInterface{
	
	/**
	 * Offsets added before rounding to the raster in updatePosition; with both at zero the
	 * position comes only from the window offset and the passed x and y.
	 */
	protected static final int TREE_NODE_INITIAL_X = 0;
	protected static final int TREE_NODE_INITIAL_Y = 0;
	
	/**
	 * Per-side cap checked in addConnector; a selected node that already has this many connectors
	 * on the side gets no new one.
	 */
	private static final int MAX_CONNECTOR_COUNT = 5;
	
	private final GraphEditor graphEditor;
	private final GraphEditorContainer graphEditorContainer;
	/**
	 * Used to group nodes in getNextFreeNr and stamped onto every node that addNode creates.
	 */
	private int CompTypeID 	= 0;
	
	/**
	 * Holds the node from the latest addNode call; each call replaces it, and updatePosition acts
	 * on whatever it holds.
	 */
	public GNode node;
	
	/**
	 * Registers the skin classes under the same type strings that addNode and getType later set on
	 * nodes and connectors.
	 */
	public Verbinder_Main(GraphEditor graphEditor, GraphEditorContainer graphEditorContainer, int compTypeID) {
		this.graphEditor = graphEditor;
		this.graphEditorContainer = graphEditorContainer;
		this.CompTypeID = compTypeID;
		graphEditor.setNodeSkin("Verbinder_NodeSkin", Verbinder_NodeSkin.class);
		graphEditor.setConnectorSkin("Verbinder-left-input-grey", Verbinder_ConnectorSkin.class);
		graphEditor.setConnectorSkin("Verbinder-right-output-grey", Verbinder_ConnectorSkin.class);
		graphEditor.setConnectionSkin("default-connection", Verbinder_ConnectionSkin.class);
		graphEditor.setTailSkin("Verbinder-left-input-grey", Verbinder_TailSkin.class);
		graphEditor.setTailSkin("Verbinder-right-output-grey", Verbinder_TailSkin.class);
	}
    
	@Override
	public GNode getNode() {
		return node;
	}

	public void setNode(GNode node) {
		this.node = node;
	}

	@Override
	public void addNode(double currentZoomFactor, String ComponentName, double PosX, double PosY, int CompID, int Nr, String ConnectorPosition, int Inputs, boolean LoadFromTable) {
		node = GraphFactory.eINSTANCE.createGNode();
		node.setType("Verbinder_NodeSkin");
		node.setWidth(60);
		node.setHeight(60);
		node.setIsMarkLines(false);
		// Use provided id if available; otherwise assign a new one
		int compId;
		// Any CompID of zero or more is kept as the node id, so zero counts as a real id; a
		// negative value draws a fresh id from Globals.
		if (CompID >= 0) {
			node.setId(CompID);
		} else {
			compId = Globals.getNextFreeId();
			node.setId(compId);
		}
		// Use provided Nr to preserve ids from a loaded file; otherwise assign next free
		if (Nr == -1) {
			// Runs before this node is added to Globals.Nodes at the end, so the new node does not
			// block its own slot.
			Nr = getNextFreeNr();
			node.setNr(Nr);
		} else {
			node.setNr(Nr);
		}
		
        List<GNode> Verbinder = new ArrayList<GNode>();
		for (GNode n : Globals.Nodes) {
			if (n.getCompTypeID() == 18 ) {
				Verbinder.add(n);
			}
		}
		
		GConnector leftInput = GraphFactory.eINSTANCE.createGConnector();
		GConnector rightOutput = GraphFactory.eINSTANCE.createGConnector();
		
		String ConnectorType = Globals.getDefaultLinieType();
		
		// With Max_Verbinder at -1 the suffixes are always ":2" and ":NN1", and the input accepts
		// "UnlimitedIn". Line types come from the table for CompID when LoadFromTable is set;
		// otherwise both use the default line type.
		if(Globals.Max_Verbinder == -1) {	
			if(LoadFromTable) ConnectorType = Globals.getConnectorType(CompID, "Output1Name");
			rightOutput.setId(node.getId()+":2");
			rightOutput.setLineType(ConnectorType);
			if(LoadFromTable) ConnectorType = Globals.getConnectorType(CompID, "Input1Name");
			leftInput.setId(node.getId()+":NN1");
			leftInput.setLineType(ConnectorType);
			leftInput.setAllowedFunctionsList("UnlimitedIn");
			
		} else {
			
			//-------------- output komponente	
			rightOutput.setLineType(ConnectorType);
			// Nr picks the output suffix; for example, node id 5 with Nr 2 gives "5:223". Nr 7 to
			// 10 gets "ioIn", the rest an empty list. An Nr outside 1 to 16 matches no case, so
			// the id and the allowed list stay unset.
			switch (Nr) {
 			case 1: 
				rightOutput.setId(node.getId()+":222");
				rightOutput.setAllowedFunctionsList("");break;
			case 2: rightOutput.setId(node.getId()+":223");rightOutput.setAllowedFunctionsList("");break;
			case 3: rightOutput.setId(node.getId()+":224");rightOutput.setAllowedFunctionsList("");break;
			case 4: rightOutput.setId(node.getId()+":225");rightOutput.setAllowedFunctionsList("");break;
			case 5: rightOutput.setId(node.getId()+":226");rightOutput.setAllowedFunctionsList("");break;
			case 6: rightOutput.setId(node.getId()+":227");rightOutput.setAllowedFunctionsList("");break;
			case 7: rightOutput.setId(node.getId()+":N195");rightOutput.setAllowedFunctionsList("ioIn");break;
			case 8: rightOutput.setId(node.getId()+":N197");rightOutput.setAllowedFunctionsList("ioIn");break;		
			case 9: rightOutput.setId(node.getId()+":N266");rightOutput.setAllowedFunctionsList("ioIn");break;
			case 10: rightOutput.setId(node.getId()+":N268");rightOutput.setAllowedFunctionsList("ioIn");break;
			case 11: rightOutput.setId(node.getId()+":246");rightOutput.setAllowedFunctionsList("");break;
			case 12: rightOutput.setId(node.getId()+":247");rightOutput.setAllowedFunctionsList("");break;
			case 13: rightOutput.setId(node.getId()+":248");rightOutput.setAllowedFunctionsList("");break;
			case 14: rightOutput.setId(node.getId()+":249");rightOutput.setAllowedFunctionsList("");break;
			case 15: rightOutput.setId(node.getId()+":250");rightOutput.setAllowedFunctionsList("");break;
			case 16: rightOutput.setId(node.getId()+":251");rightOutput.setAllowedFunctionsList("");break;
			}
			//-------------- input komponente	
			leftInput.setLineType(ConnectorType);
			// Parallel table for the input connector, keyed by the same Nr: id 5 with Nr 2 gives
			// "5:122". Nr 7 to 10 gets "bufferIn".
			switch (Nr) {
			case 1: leftInput.setId(node.getId()+":121");leftInput.setAllowedFunctionsList("");break;
			case 2: leftInput.setId(node.getId()+":122");leftInput.setAllowedFunctionsList("");break;
			case 3: leftInput.setId(node.getId()+":123");leftInput.setAllowedFunctionsList("");break;
			case 4: leftInput.setId(node.getId()+":124");leftInput.setAllowedFunctionsList("");break;
			case 5: leftInput.setId(node.getId()+":137");leftInput.setAllowedFunctionsList("");break;
			case 6: leftInput.setId(node.getId()+":138");leftInput.setAllowedFunctionsList("");break;
			case 7: leftInput.setId(node.getId()+":N194");leftInput.setAllowedFunctionsList("bufferIn");break;
			case 8: leftInput.setId(node.getId()+":N196");leftInput.setAllowedFunctionsList("bufferIn");break;
			case 9: leftInput.setId(node.getId()+":N265");leftInput.setAllowedFunctionsList("bufferIn");break;
			case 10: leftInput.setId(node.getId()+":N267");leftInput.setAllowedFunctionsList("bufferIn");break;
			case 11: leftInput.setId(node.getId()+":143");leftInput.setAllowedFunctionsList("");break;
			case 12: leftInput.setId(node.getId()+":144");leftInput.setAllowedFunctionsList("");break;
			case 13: leftInput.setId(node.getId()+":145");leftInput.setAllowedFunctionsList("");break;
			case 14: leftInput.setId(node.getId()+":146");leftInput.setAllowedFunctionsList("");break;
			case 15: leftInput.setId(node.getId()+":147");leftInput.setAllowedFunctionsList("");break;
			case 16: leftInput.setId(node.getId()+":148");leftInput.setAllowedFunctionsList("");break;
			}
		}
		//immer hinzufügen
		node.getConnectors().add(rightOutput);
		// The output is added first, so it is connector 0, the one existsNode inspects.
		node.getConnectors().add(leftInput);
		
		// These type strings are the ones registered with skin classes in the constructor.
		rightOutput.setType("Verbinder-right-output-grey");
		leftInput.setType("Verbinder-left-input-grey");
	    
		rightOutput.setConnectionDetachedOnDrag(false);
	    leftInput.setConnectionDetachedOnDrag(false);
		
		// The placeholder is filled with the final Nr; "X {{0}}" with Nr 3 becomes "X 3".
		// ComponentName must not be null.
		ComponentName = ComponentName.replace("{{0}}", String.valueOf(Nr));
		node.setComponentName(ComponentName);
		node.setCompTypeID(CompTypeID);
		// Registering here makes the node visible to later getNextFreeNr and existsNode scans.
		Globals.Nodes.add(node);
	}
	
	/**
	 * Returns the Nr for the next node of this CompTypeID, using one of two modes depending on
	 * Globals.Max_Verbinder.
	 */
	public int getNextFreeNr() {
        int frameNumber = 1;
		List<GNode> Verbinder = new ArrayList<GNode>();
		for (GNode n : Globals.Nodes) {
			if (n.getCompTypeID() == CompTypeID ) {
				Verbinder.add(n);
			}
		}
		
		// Unlimited mode takes the highest Nr in use plus one; Nrs 1 and 4 give 5, and no matching
		// nodes gives 1.
		if(Globals.Max_Verbinder == -1) {
			frameNumber = 0;
			for (GNode n : Verbinder) {
				if ( n.getNr() >= frameNumber) {
					frameNumber = n.getNr();
				}
			}
			frameNumber += 1;
			return frameNumber;
		}
		
		boolean IsNode = true;

		// Bounded mode returns the first slot whose output suffix no node of this type uses. With
		// "222" and "224" taken, i=1 is busy and i=2 is returned. Slots above 16 have no branch,
		// and if no slot is free the result stays 1.
		for (int i=1;i<=Globals.Max_Verbinder;i++) {
			if (i==1) {IsNode = existsNode("222", Verbinder); if (!IsNode) {frameNumber = i;break;}}
			if (i==2) {IsNode = existsNode("223", Verbinder); if (!IsNode) {frameNumber = i;break;}}
			if (i==3) {IsNode = existsNode("224", Verbinder); if (!IsNode) {frameNumber = i;break;}}
			if (i==4) {IsNode = existsNode("225", Verbinder); if (!IsNode) {frameNumber = i;break;}}
			if (i==5) {IsNode = existsNode("226", Verbinder); if (!IsNode) {frameNumber = i;break;}}
			if (i==6) {IsNode = existsNode("227", Verbinder); if (!IsNode) {frameNumber = i;break;}}
			if (i==7) {IsNode = existsNode("N195", Verbinder); if (!IsNode) {frameNumber = i;break;}}
			if (i==8) {IsNode = existsNode("N197", Verbinder); if (!IsNode) {frameNumber = i;break;}}
			if (i==9) {IsNode = existsNode("N266", Verbinder); if (!IsNode) {frameNumber = i;break;}}
			if (i==10){IsNode = existsNode("N268", Verbinder); if (!IsNode) {frameNumber = i;break;}}
			if (i==11) {IsNode = existsNode("246", Verbinder); if (!IsNode) {frameNumber = i;break;}}
			if (i==12) {IsNode = existsNode("247", Verbinder); if (!IsNode) {frameNumber = i;break;}}
			if (i==13) {IsNode = existsNode("248", Verbinder); if (!IsNode) {frameNumber = i;break;}}
			if (i==14) {IsNode = existsNode("249", Verbinder); if (!IsNode) {frameNumber = i;break;}}
			if (i==15) {IsNode = existsNode("250", Verbinder); if (!IsNode) {frameNumber = i;break;}}
			if (i==16) {IsNode = existsNode("251", Verbinder); if (!IsNode) {frameNumber = i;break;}}
		}
		return frameNumber;
	}
	
	/**
	 * Reports whether any listed node's first connector id ends in ":" plus checkID.
	 */
	private boolean existsNode(String checkID, List<GNode> Verbinder) {
		for (GNode n : Verbinder){
			// Only connector 0 is read, which addNode makes the output; a node with no connectors
			// makes get(0) throw.
			GConnector c = (GConnector)n.getConnectors().get(0);
			// Matches the whole suffix after the last colon, so digits inside the node id itself
			// do not count.
			if(c.getId().endsWith(":" + checkID)){
				return true;
			}
		}
		return false;
	}
	
	@Override
	public void addNode(double PosX, double PosY, int CompID, int Nr, String ConnectorPosition, int Inputs, boolean LoadFromTable) {
		
	}
    
    public void updatePosition(double x, double y) {
    	//Berechnung der Position
    	double dPosX = (double)graphEditorContainer.windowXProperty().get() / Globals.currentZoomFactor;
    	double dPosY = (double)graphEditorContainer.windowYProperty().get() / Globals.currentZoomFactor;
    	
    	double posX = Globals.roundToRaster(TREE_NODE_INITIAL_X + dPosX + x);
		double posY = Globals.roundToRaster(TREE_NODE_INITIAL_Y + dPosY + y);
    	
    	node.setX(posX);
    	node.setY(posY);
    	int Y=20;
    	// Connectors sit on the right edge, stacked 20 apart from 20 above the node's top. With
    	// posY 100, connector 0 (output) goes to 80 and connector 1 (input) to 100.
    	posY = posY - Y;
		for(int i=0; i<node.getConnectors().size();i++) {
			((GConnector)node.getConnectors().get(i)).setX(posX+node.getWidth());
			((GConnector)node.getConnectors().get(i)).setY(posY+i*Y);
		}
    }

	@Override
	public void addConnector(Side position, boolean input, String ConnectorType) {
		String type = getType(position, input);
		GModel model = graphEditor.getModel();
		SkinLookup skinLookup = graphEditor.getSkinLookup();
		CompoundCommand command = new CompoundCommand();
		EditingDomain editingDomain = AdapterFactoryEditingDomain.getEditingDomainFor(model);
		for (GNode node : model.getNodes()) {
			if (skinLookup.lookupNode(node).isSelected() && countConnectors(node, position) < MAX_CONNECTOR_COUNT) {
				GConnector connector = GraphFactory.eINSTANCE.createGConnector();
				connector.setType(type);
				EReference connectors = GraphPackage.Literals.GCONNECTABLE__CONNECTORS;
				command.append(AddCommand.create(editingDomain, node, connectors, connector));
			}
		}
		// An empty compound command cannot execute, so nothing reaches the command stack when no
		// node qualifies.
		if (command.canExecute()) {
			editingDomain.getCommandStack().execute(command);
		}
	}

	@Override
	public void clearConnectors() {
		// Delegates to Commands for the nodes currently selected in the editor.
		Commands.clearConnectors(graphEditor.getModel(), graphEditor.getSelectionManager().getSelectedNodes());
		
	}

	@Override
	public void handlePaste() {
		graphEditor.getSelectionManager().paste();
		
	}

	@Override
	public void handleSelectAll() {
		// Joints are selected too, so a following action covers connection joints as well as
		// nodes.
		graphEditor.getSelectionManager().selectAllNodes();
		graphEditor.getSelectionManager().selectAllJoints();
		
	}
	
	/**
	 * Counts connectors whose type maps to the given side; a type that DefaultConnectorTypes maps
	 * to no side fails the equals check and is not counted.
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
	 * Only LEFT and RIGHT yield a type string; TOP, BOTTOM and any other side give null.
	 */
	private String getType(Side position, boolean input) {
		switch (position) {
		case LEFT:
			return "Verbinder-left-input-grey";
		case BOTTOM:
			break;
		case RIGHT:
			return "Verbinder-right-output-grey";
		case TOP:
			break;
		default:
			break;
		}
		return null;
	}
}
