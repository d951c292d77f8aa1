/*
 * Creates and positions one node of this component type in the graph editor. The constructor
 * registers the node, connector, connection and tail skins under the type names that addNode later
 * gives the node and its connectors, so the editor draws each one with its matching skin. addNode
 * builds the node with an id, a number, a fixed 200 by 160 size and a name, and adds four
 * right-side connectors whose id suffixes select their labels in the connector skin. It then
 * stores the node through DbTool and in Globals.Nodes. updatePosition works on that stored node,
 * so it must follow addNode; it moves the node and lines its connectors up along the right edge.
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

public class SVP_2xxx_FDCW_Main implements ElementsInterface{
	protected static final int TREE_NODE_INITIAL_X = 0;
	protected static final int TREE_NODE_INITIAL_Y = 0;
	// Max number of Connectors on one side.
	private static final int MAX_CONNECTOR_COUNT = 5;
	private final GraphEditor graphEditor;
	private final GraphEditorContainer graphEditorContainer;
	/**
	 * Written to every node built by addNode, for database handling.
	 */
	private int CompTypeID;
	
	/**
	 * Set by addNode or setNode and used by getNode and updatePosition; it is null until one of
	 * the setters runs.
	 */
	public GNode node;
	
	@Deprecated
	public SVP_2xxx_FDCW_Main(final GraphEditor graphEditor, final GraphEditorContainer graphEditorContainer, final int CompTypeID){
		this.graphEditor = graphEditor;
		this.graphEditorContainer=graphEditorContainer;
		this.CompTypeID=CompTypeID;
		
		// Register skins/styles...
		graphEditor.setNodeSkin("SVP_2xxx_FDCW_NodeSkin", SVP_2xxx_FDCW_NodeSkin.class);
		graphEditor.setConnectorSkin("SVP-2xxx-FDCW-right-output-grey", SVP_2xxx_FDCW_ConnectorSkin.class);
		graphEditor.setConnectorSkin("SVP-2xxx-FDCW-left-input-grey", SVP_2xxx_FDCW_ConnectorSkin.class);
		graphEditor.setConnectionSkin("default-connection", SVP_2xxx_FDCW_ConnectionSkin.class);
		graphEditor.setTailSkin("SVP-2xxx-FDCW-right-output-grey", SVP_2xxx_FDCW_TailSkin.class);
		graphEditor.setTailSkin("SVP-2xxx-FDCW-left-input-grey", SVP_2xxx_FDCW_TailSkin.class);
	}
	
	@Override
	public GNode getNode() {
		return this.node;	
	}
	
	public void setNode(GNode node) {
		 this.node = node;	
	}
	
	
    
	@Override
	public void addNode(final double currentZoomFactor, String ComponentName, final double PosX, final double PosY,final int CompID, int Nr,
		final String ConnectorPosition,final int Inputs,final boolean LoadFromTable) {
		this.node = GraphFactory.eINSTANCE.createGNode();
		this.node.setType("SVP_2xxx_FDCW_NodeSkin");
		node.setIsMarkLines(false);			
			
		//Modul ID
	 	//--------------------------------------------------
	   if (CompID >=0) {
			this.node.setId(CompID);
		}
		else {
			int compId= Globals.getNextFreeId();
			this.node.setId(compId);
		  }
	 	//--------------------------------------------------
	 	String ConnectorType = Globals.getDefaultLinieType();
	 	//--------------------------------------------------
		//Nr -1 => use next free Nr
		if(Nr==-1) {
		 	Nr=getNextFreeNr();
		 	node.setNr(Nr);
		 	}
		 	else { 
		 		node.setNr(Nr);
		 	}
		//--------------------------------------------------
		//FIXED SIZE
		    this.node.setWidth(200);
			this.node.setHeight(160);
		//--------------------------------------------------
		//Replace placeholder in name with roman Nr
			if(Nr==1) {
				ComponentName=ComponentName.replace("{{0}}", "I");
		    	this.node.setComponentName(ComponentName);	
		    }
		    else if(Nr==2) {
		    	ComponentName=ComponentName.replace("{{0}}", "II");
		    	this.node.setComponentName(ComponentName);	
		    }
		    else if(Nr==3) {
		    	ComponentName=ComponentName.replace("{{0}}", "III");
		    	this.node.setComponentName(ComponentName);	
		    }
		    else if(Nr==4) {
		    	ComponentName=ComponentName.replace("{{0}}", "IV");
		    	this.node.setComponentName(ComponentName);	
		    }
		//--------------------------------------------------
		// Add Connectors
		// 1. Connector
			GConnector rightOutput1 = GraphFactory.eINSTANCE.createGConnector();
		//Linientyp wird aus der Tabelle ermittelt
		   if(LoadFromTable) {
		    	ConnectorType=Globals.getConnectorType(CompID, "Output1Name");
		    }
	
		   // The suffix N133 matches a case in the connector skin's label switch. The node id must
		   // be set above first, because it forms the id prefix.
		   rightOutput1.setId(node.getId()+":N133");
		   rightOutput1.setAllowedFunctionsList("st_r_eu");
		   rightOutput1.setLineType(ConnectorType);
	        this.node.getConnectors().add(rightOutput1);
		//end	
		//2. Connector
			GConnector rightOutput2 = GraphFactory.eINSTANCE.createGConnector();
			   if(LoadFromTable) {
				 //Linientyp wird aus der Tabelle ermittelt
			    	ConnectorType=Globals.getConnectorType(CompID, "Output2Name");
				}
	
			   rightOutput2.setId(node.getId()+":N134");
			   rightOutput2.setAllowedFunctionsList("st_r_eu");
			   rightOutput2.setLineType(ConnectorType);
		       this.node.getConnectors().add(rightOutput2);
		//end	
		//3. Connector
			GConnector rightOutput3 = GraphFactory.eINSTANCE.createGConnector();
			if(LoadFromTable) {
				//Linientyp wird aus der Tabelle ermittelt
				ConnectorType=Globals.getConnectorType(CompID, "Output3Name");
			}

			rightOutput3.setId(node.getId()+":N387");
			// The last two connectors carry a different function list from the first two.
			rightOutput3.setAllowedFunctionsList("io_in_eu");
			rightOutput3.setLineType(ConnectorType);
		    this.node.getConnectors().add(rightOutput3);
		//end
		//4. Connector
			GConnector rightOutput4 = GraphFactory.eINSTANCE.createGConnector();
			if(LoadFromTable) {
				//Linientyp wird aus der Tabelle ermittelt
				ConnectorType=Globals.getConnectorType(CompID, "Output4Name");
			}

			rightOutput4.setId(node.getId()+":N388");
			rightOutput4.setAllowedFunctionsList("io_in_eu");
			rightOutput4.setLineType(ConnectorType);
			this.node.getConnectors().add(rightOutput4);
		    
		//end
		//--------------------------------------------------
		//DRAW CONNECTOR 
		rightOutput1.setType("SVP-2xxx-FDCW-right-output-grey");
		rightOutput2.setType("SVP-2xxx-FDCW-right-output-grey");
		rightOutput3.setType("SVP-2xxx-FDCW-right-output-grey");
		rightOutput4.setType("SVP-2xxx-FDCW-right-output-grey");
		
		rightOutput1.setConnectionDetachedOnDrag(false);
		rightOutput2.setConnectionDetachedOnDrag(false);
		rightOutput3.setConnectionDetachedOnDrag(false);
		rightOutput4.setConnectionDetachedOnDrag(false);
	    //--------------------------------------------------------------------------
	 	//Component Name
	 	//--------------------------------------------------------------------------
	 	 if(ComponentName.length()!=0)  this.node.setComponentName(ComponentName);	
	 	 
	 	 
	 	//--------------------------------------------------
		//Set ID of Component (For DB Handling)
		this.node.setCompTypeID(CompTypeID);
		
		//add Node to DB
			DbTool.setAsm(this.node);
		
		//--------------------------------------------------
	 	//Save Node in Globals-Class
	 	Globals.Nodes.add(this.node);
			
	}
	public void updatePosition(double x ,double y) {
	    //Node suchen und Position neu definieren
    //get the displacement of the depicted window in the parent G-Node
 		double windowXOffset= graphEditorContainer.windowXProperty().get();
 		double windowYOffset= graphEditorContainer.windowYProperty().get();
 		
 		//Use zoom-factor as Offsets
 		windowXOffset= windowXOffset/Globals.currentZoomFactor;
 		windowYOffset= windowYOffset/Globals.currentZoomFactor;
	    double posX = TREE_NODE_INITIAL_X + windowXOffset + x;
		double posY = TREE_NODE_INITIAL_Y + windowYOffset + y;	
		posX=Globals.roundToRaster(posX);
  		posY=Globals.roundToRaster(posY);
	 	
	    node.setX(posX);
		node.setY(posY);
  		int offset = 20;
		//connectors start above the node position
  		   posY-=offset;
	    //set the available connectors...
		for(int i=0;i<node.getConnectors().size();i++) {
		    node.getConnectors().get(i).setX(posX + node.getWidth());
		    node.getConnectors().get(i).setY(posY + (i*offset));
		}
	}
	@Override
	public void addConnector(final Side position, final boolean input, final String ConnectorType) {
		final GModel model = graphEditor.getModel();
		final SkinLookup skinLookup = graphEditor.getSkinLookup();

		final CompoundCommand command = new CompoundCommand();

		final EditingDomain editingDomain = AdapterFactoryEditingDomain.getEditingDomainFor(model);

		// For each selected node with fewer than MAX_CONNECTOR_COUNT connectors on the given side,
		// one AddCommand is appended.
		for (final GNode node : model.getNodes()) {
			if (skinLookup.lookupNode(node).isSelected()) {
				if (countConnectors(node, position) < MAX_CONNECTOR_COUNT) {
					final GConnector connector = GraphFactory.eINSTANCE.createGConnector();
					connector.setType(ConnectorType);
					final EReference connectors = GraphPackage.Literals.GCONNECTABLE__CONNECTORS;
					command.append(AddCommand.create(editingDomain, node, connectors, connector));
				}
			}
		}

		// All the adds run as one command on the editing domain's stack, so they undo together. An
		// empty compound cannot execute, so nothing runs when no node qualified.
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
	private int countConnectors(final GNode node, final Side side) {
		int count = 0;
		for (final GConnector connector : node.getConnectors()) {
			// Connectors whose type maps to a different side are not counted.
			if (side.equals(DefaultConnectorTypes.getSide(connector.getType()))) {
				count++;
			}
		}

		return count;
	}

	
	@Override
	public int getNextFreeNr() {
		// Returns the lowest of 1 to 4 found in Globals.AllowedNT, or 1 when none of them is
		// there; for example, allowed {2, 4} gives 2.
		int nr=1;
		 if (Globals.AllowedNT.contains(1)) nr=1;		
		 else if (Globals.AllowedNT.contains(2)) nr=2;
		 else if (Globals.AllowedNT.contains(3)) nr=3;
		 else if (Globals.AllowedNT.contains(4)) nr=4;
		return nr;
	}
	@Override
	public void addNode(double PosX, double PosY, int CompID, int Nr, String ConnectorPosition, int Inputs,
			boolean LoadFromTable) {
	}

	
}
