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

import java.util.Iterator;

import javafx.geometry.Side;

import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Class to import a SVP 2xxx DCW node into the MainView
 * It also defines the skins to use for the SVP 2xxx DCW component and its respective connectors.
 * All node-specific methods can be found in here.
 */
public class SVP_2xxx_DCW_Main implements GUI.elements.ElementsInterface
{

	/**
	 * Added to every position in updatePosition; at 0 they leave the computed position unchanged.
	 */
	protected static final int TREE_NODE_INITIAL_X = 0;
	protected static final int TREE_NODE_INITIAL_Y = 0;
	
	/**
	 * Upper limit per side for addConnector, checked against countConnectors for each selected
	 * node.
	 */
	private static final int MAX_CONNECTOR_COUNT = 5;
	private final GraphEditor graphEditor;
	
	private final GraphEditorContainer graphEditorContainer;
	/**
	 * Decides both the registered node skin and the type given to new nodes, so the two always
	 * match.
	 */
	private int CompTypeID;	

	//------------------------------------------------------------------------------------------------
	public SVP_2xxx_DCW_Main(GraphEditor graphEditor, GraphEditorContainer graphEditorContainer, int compTypeID)
	{
		this.graphEditor = graphEditor;
		this.graphEditorContainer = graphEditorContainer;
		
		CompTypeID = compTypeID;
		
		// skins for nodes
		if (compTypeID == 143)
			graphEditor.setNodeSkin("SVP_2xxx_F_DCW_NodeSkin", SVP_2xxx_F_DCW_NodeSkin.class);
		else
			graphEditor.setNodeSkin("SVP_2xxx_DCW_NodeSkin", SVP_2xxx_DCW_NodeSkin.class);
		
		// skins for connectors
		graphEditor.setConnectorSkin("SVP-2xxx-DCW-right-output-grey", Funktion_ConnectorSkin.class);
		// These names must equal the connector types set in addNode, or no skin is found for them.
		graphEditor.setConnectorSkin("SVP-2xxx-DCW-left-input-grey", Funktion_ConnectorSkin.class);

		// skin for connections
		graphEditor.setConnectionSkin("default-connection", SVP_2xxx_DCW_ConnectionSkin.class);
		
		// skins for tails
		graphEditor.setTailSkin("SVP-2xxx-DCW-right-output-grey", SVP_2xxx_DCW_TailSkin.class);
		graphEditor.setTailSkin("SVP-2xxx-DCW-left-input-grey", SVP_2xxx_DCW_TailSkin.class);
	}

	//------------------------------------------------------------------------------------------------
	public GNode node;
	
	/**
	 * This Method returns the Node of this Component
	 * 
	 * @return - This Node
	 */
	@Override
	public GNode getNode() 
	{ 
		return node; 
	}
	
	/** This method sets the Node of this Component
	 * 
	 * @param node
	 */
	public void setNode(GNode node)
		{ this.node = node;}
	
	//------------------------------------------------------------------------------------------------
	/**
	 * This method creates a Node of this Component
	 *  
	 * @param currentZoomFactor	- Zoom of the Mainview
	 * @param ComponentName		- Name of the component
	 * @param PosX				- Position valuse of x axis of the View
	 * @param PosY				- Position valuse of y axis of the View
	 * @param CompID			- DB Component ID
	 * @param nr				- Nr of the node in case there are more then one of the same component
	 * @param ConnectorPosition	- NOT KNOWN
	 * @param Inputs			- NOT KNOWN
	 * @param LoadFromTable		- Is the node loaded from the configuration table?
	 */
	@Override
	public void addNode(double currentZoomFactor, String ComponentName, double PosX, double PosY, int CompID, int Nr,  String ConnectorPosition, int Inputs, boolean LoadFromTable)
	{
		node = GraphFactory.eINSTANCE.createGNode();
		
		node.setType("SVP_2xxx_DCW_NodeSkin");
		if (CompTypeID == 143)
			node.setType("SVP_2xxx_F_DCW_NodeSkin");
		else
			node.setType("SVP_2xxx_DCW_NodeSkin");
		
		node.setIsMarkLines(false);
		// A non-negative ID is kept as given; a negative one takes the next free ID from Globals.
		if (CompID >= 0)
		{
			node.setId(CompID);

		}
		else
		{ 
			int compId = Globals.getNextFreeId(); 
			node.setId(compId);
		}
		
		// Without LoadFromTable all four connectors share this default; with it, each connector
		// reads its own type from the table by CompID.
		String ConnectorType = Globals.getDefaultLinieType();

		// If "Auto" is set, then search for a Nr
		if (Nr == -1)
		{
			// Nr
			Nr = getNextFreeNr();
			node.setNr(Nr);
		}
		else
			node.setNr(Nr);

		
		node.setWidth(200);
		node.setHeight(160);
		
		// If Nr==0 then there is no Nr needed
		if (Nr == 1)
		{
			// Nr 1 to 4 replaces the placeholder with a Roman numeral, e.g. "DCW {{0}}" with Nr 2
			// gives "DCW II"; any other Nr leaves the name as passed.
			ComponentName = ComponentName.replace("{{0}}", "I");
			node.setComponentName(ComponentName);
		}
		else if (Nr == 2)
		{
			ComponentName = ComponentName.replace("{{0}}", "II");
			node.setComponentName(ComponentName);
		}
		else if (Nr == 3)
		{
			ComponentName = ComponentName.replace("{{0}}", "III");
			node.setComponentName(ComponentName);
		}
		else if (Nr == 4)
		{
			ComponentName = ComponentName.replace("{{0}}", "IV");
			node.setComponentName(ComponentName);
		}

		
		// create connectors at the right side
		GConnector rightOutput1 = GraphFactory.eINSTANCE.createGConnector();
		if (LoadFromTable == true)
			ConnectorType = Globals.getConnectorType(CompID,"Output1Name");
		// Connector IDs are the node ID plus a fixed suffix, e.g. node 57 gives "57:N133".
		rightOutput1.setId(node.getId() + ":N133");
		// Outputs 1 and 2 accept "st_r_eu" and outputs 3 and 4 accept "io_in_eu".
		rightOutput1.setAllowedFunctionsList("st_r_eu");
		rightOutput1.setLineType(ConnectorType);
		node.getConnectors().add(rightOutput1);

		GConnector rightOutput2 = GraphFactory.eINSTANCE.createGConnector();
		if (LoadFromTable == true)
			ConnectorType = Globals.getConnectorType(CompID,"Output2Name");
		rightOutput2.setId(node.getId() + ":N134");
		rightOutput2.setAllowedFunctionsList("st_r_eu");
		rightOutput2.setLineType(ConnectorType);
		node.getConnectors().add(rightOutput2);

		GConnector rightOutput3 = GraphFactory.eINSTANCE.createGConnector();
		if (LoadFromTable == true)
			ConnectorType = Globals.getConnectorType(CompID,"Output3Name");
		rightOutput3.setId(node.getId() + ":N387");
		rightOutput3.setAllowedFunctionsList("io_in_eu");
		rightOutput3.setLineType(ConnectorType);
		node.getConnectors().add(rightOutput3);

		GConnector rightOutput4 = GraphFactory.eINSTANCE.createGConnector();
		if (LoadFromTable == true)
			ConnectorType = Globals.getConnectorType(CompID,"Output4Name");
		rightOutput4.setId(node.getId() + ":N388");
		rightOutput4.setAllowedFunctionsList("io_in_eu");
		rightOutput4.setLineType(ConnectorType);
		node.getConnectors().add(rightOutput4);
		
		// set the type
		rightOutput1.setType("SVP-2xxx-DCW-right-output-grey");
		rightOutput2.setType("SVP-2xxx-DCW-right-output-grey");
		rightOutput3.setType("SVP-2xxx-DCW-right-output-grey");
		rightOutput4.setType("SVP-2xxx-DCW-right-output-grey");
		
		// prevent detaching when dragged
		rightOutput1.setConnectionDetachedOnDrag(false);		
		rightOutput2.setConnectionDetachedOnDrag(false);		
		rightOutput3.setConnectionDetachedOnDrag(false);		
		rightOutput4.setConnectionDetachedOnDrag(false);		
		
		// An empty name is not written, leaving any name already set.
		if (ComponentName.length() != 0)
			node.setComponentName(ComponentName);
		
		node.setCompTypeID(CompTypeID);
		
		// Add asm
		DbTool.setAsm(node);
		
		// Add to Nodes
		Globals.Nodes.add(node);

	}
	
	/** This method positions the node SVP_2XXX_NodeSkin in the mainview
	 * 
	 * @param x	- mouse position for the x axis
	 * @param y - mouse position for the y axis
	 */
	public void updatePosition(double x, double y) 
	{
		// Window offsets are divided by the zoom factor to get model units, e.g. 400 at zoom 2
		// gives 200.
		double windowXOffset = graphEditorContainer.windowXProperty().get() / Globals.currentZoomFactor;
		double windowYOffset = graphEditorContainer.windowYProperty().get() / Globals.currentZoomFactor;
		double posX = Globals.roundToRaster(TREE_NODE_INITIAL_X + windowXOffset + x);
		double posY = Globals.roundToRaster(TREE_NODE_INITIAL_Y + windowYOffset + y);
		node.setX(posX);
		node.setY(posY);
		
		// Connectors stack down the right edge at 20 steps, starting 20 above the node's top: -20,
		// 0, 20, 40 for four.
		int offsetY = 20;
		
		posY = posY - offsetY;
		
		// Needs node set first, by addNode or setNode.
		for (int i=0; i < node.getConnectors().size(); i++)
		{
			node.getConnectors().get(i).setX(posX + node.getWidth());
			node.getConnectors().get(i).setY(posY + (i * offsetY));
		}
	}


	/**
	 *	This Method adds a connector to the Node
	 *
	 * @param position	- Side of the node on which the connector will be shown
	 * @param input		- Is the connector an input?
	 * @param ConnectorType - Connector Type
	 */
	@Override
	public void addConnector(Side position, boolean input, String ConnectorType) 
	{
		final GModel model = graphEditor.getModel();
		final SkinLookup skinLookup = graphEditor.getSkinLookup();
		final CompoundCommand command = new CompoundCommand();
		final EditingDomain editingDomain = AdapterFactoryEditingDomain.getEditingDomainFor(model);
		// Acts on every selected node in the model, not only this component's node.
		Iterator<GNode> iterator = model.getNodes().iterator();
		while (iterator.hasNext())
		{
			GNode node = iterator.next();
			if (skinLookup.lookupNode(node).isSelected() && countConnectors(node, position) < MAX_CONNECTOR_COUNT)
			{
				GConnector connector = GraphFactory.eINSTANCE.createGConnector();
				connector.setType(ConnectorType);
				final EReference connectors = GraphPackage.Literals.GCONNECTABLE__CONNECTORS;
				command.append(AddCommand.create(editingDomain, node, connectors, connector));
			}
		}
		// An empty compound command cannot execute, so nothing goes on the command stack when no
		// node qualifies; otherwise all additions undo as one step.
		if (command.canExecute())
		{
			editingDomain.getCommandStack().execute(command);
		}	
	}

	/**
	 *	This Method removes the connectors of the selected nodes
	 */
	@Override
	public void clearConnectors() 
	{
		Commands.clearConnectors(graphEditor.getModel(), graphEditor.getSelectionManager().getSelectedNodes());
	}
	

	/**
	 * Not used by this component; does nothing.
	 */
	@Override
	public void addNode(double PosX, double PosY, int CompID, int Nr, String ConnectorPosition, int Inputs, boolean LoadFromTable) {
	}

	
	/**
	 * Handle a paste from the clipboard.
	 */
	@Override
	public void handlePaste()
	{
		graphEditor.getSelectionManager().paste();
	}
	
	/**
	 * Select all nodes and joints.
	 */
	@Override
	public void handleSelectAll()
	{
		graphEditor.getSelectionManager().selectAllNodes();
		graphEditor.getSelectionManager().selectAllJoints();
	}


	private int countConnectors(GNode node, Side side)
	{
		int count = 0;
		Iterator<GConnector> iterator = node.getConnectors().iterator();
		while (iterator.hasNext())
		{
			GConnector connector = iterator.next();
			// Connectors whose type maps to another side, or to no side, are not counted.
			if (side.equals(DefaultConnectorTypes.getSide(connector.getType())))
			{
				count++;
			}
		}
		return count;
	}

	/**
	 *  Returns the next free Position for this Component
	 */
	@Override
	public int getNextFreeNr() {
		// Returns the lowest of 1 to 4 found in AllowedNT, e.g. {3, 4} gives 3; with none of them,
		// 1.
		int nr = 1;
		
		if (Globals.AllowedNT.contains(1))
			nr = 1;
		else if (Globals.AllowedNT.contains(2))
			nr = 2;
		else if (Globals.AllowedNT.contains(3))
			nr = 3;
		else if (Globals.AllowedNT.contains(4))
			nr = 4;
	
		return nr;
	}
}
