/*
 * Builds signal nodes for the graph editor and handles editing commands on the editor's selected
 * nodes. addNode creates a GNode with exactly one connector. It takes the ID and number from the
 * arguments or from Globals, and reads a connector number from the connectors table. That number
 * decides the connector's type and the node's size and counter, and the finished node is added to
 * Globals.Nodes. The constructor registers the node skin under the key that addNode stamps on
 * every node, so it must run before any node is created.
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

import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.ReadIni;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javafx.geometry.Side;

import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;

public class Signal_Main extends MyDefaultMain {
   
	/**
	 * Registering Funktion_NodeSkin under nodeSkinKey makes every node whose type is set to this
	 * key draw with that skin.
	 */
	public Signal_Main(GraphEditor graphEditor, GraphEditorContainer graphEditorContainer, int compTypeID) {
		super(graphEditor, graphEditorContainer, compTypeID);
		nodeSkinKey = "Funktion_NodeSkin";
		graphEditor.setNodeSkin(nodeSkinKey, Funktion_NodeSkin.class);
	}

	@Override
	public void addNode(double currentZoomFactor, String textName, double PosX, double PosY, int CompID, int Nr, String leftRightPositon, int inputs, boolean LoadFromTable) {

    	FastSQL sql = new FastSQL();
		node = GraphFactory.eINSTANCE.createGNode();
		node.setType(nodeSkinKey);
		node.setWidth(145);
		node.setHeight(40);
		node.setIsMarkLines(false);
		// Dividing the window offset by the zoom factor turns it into model coordinates; an offset
		// of 200 at zoom 2.0 gives 100, so with PosX 30 the node lands at TREE_NODE_INITIAL_X +
		// 130.
		double windowXOffset = graphEditorContainer.windowXProperty().get() / currentZoomFactor;
		double windowYOffset = graphEditorContainer.windowYProperty().get() / currentZoomFactor;
		node.setY(TREE_NODE_INITIAL_Y + windowYOffset + PosY);
		node.setX(TREE_NODE_INITIAL_X + windowXOffset + PosX);
		Statement stmt = FastSQL.getStatement();
		// A negative CompID marks a new node; zero and positive values are kept as loaded IDs.
		if (CompID >= 0) {
			node.setId(CompID); // loaded and already has an ID
		} else {
			int compId = Globals.getNewCompId();
			node.setId(compId); // not loaded, gets a new ID
		}
		int nextNr = 0;
		// Nr of -1 asks Globals for the next free number within this component type; any other
		// value, zero included, is used unchanged.
		if (Nr == -1) {
			nextNr = Globals.GetNextFreeNodeNr(this.CompTypeID);
		} else {
			nextNr = Nr;
		}
		
		node.setNr(nextNr);
		String ConnectorType = Globals.getDefaultLinieType();
		// Loaded nodes take the line type stored for the component's Output1Name, while new nodes
		// keep the default line type.
		if (LoadFromTable == true) {
			ConnectorType = Globals.getConnectorType(CompID, "Output1Name");
		}
		GConnector connector = GraphFactory.eINSTANCE.createGConnector();
		connector.setX(node.getX());
		connector.setY(node.getY());
		connector.setLineType(ConnectorType);
		// The query text is built by concatenation from the component type and node number; the
		// result also becomes the numeric part of the connector ID set below.
		int connectorID = FastSQL.getIntValue(
				"SELECT ConnectorName FROM connectors WHERE ComponentTypeID = " + CompTypeID + " AND Number = " + nextNr);
		// Numbers below 31, from 200 to 400, and 400 or above give an output connector; 31 to 199
		// give an input. An output sits on the left only when the position contains "left" and the
		// node is loaded, so new nodes get a right output.
		if (connectorID < 31)
		{
			if (leftRightPositon.contains("left") && LoadFromTable) {
				connector.setType("Function-left-output-grey");
			} else {
				connector.setType("Function-right-output-grey");
			}
		} else if (connectorID >= 400) // larger node carrying a signal counter
		{
			if (leftRightPositon.contains("left") && LoadFromTable) {
				connector.setType("Function-left-output-grey");
			} else {
				connector.setType("Function-right-output-grey");
			}
			
			// Nodes with a connector number of 400 or more are drawn 155 by 70 instead of 145 by
			// 40 and carry a "Counter" custom value.
			node.setHeight(70);
			node.setWidth(155);
			if (LoadFromTable) {
				ResultSet rs = null;
				try {
				String query = "SELECT * FROM gui_map_components WHERE Adresse = " + Globals.Adresse + " AND CompTypeID = " + CompTypeID + " AND CompID = " + CompID + ";";
				rs = sql.getResultSet(stmt,query);
				// Each matching row adds a Counter entry, so a component with no stored row gets
				// none.
				while (rs.next()) {
					node.addCustoms("Counter", rs.getString("SignalCounter"));
				}
				} catch (SQLException e) {
					// The exception is passed to testDatabaseLost before the trace is printed, and
					// the finally block still releases the result set.
					FastSQL.testDatabaseLost(e);
					e.printStackTrace();
				} finally {
					if (rs != null) {
						FastSQL.releaseResultSet(rs);
					}
				}
			} else {
				// A newly placed counter node starts at "1".
				node.addCustoms("Counter", "1");
			}

		} else if (connectorID >= 200 && connectorID <= 400)
		{ 
			if (leftRightPositon.contains("left") && LoadFromTable) {
				connector.setType("Function-left-output-grey");
			} else {
				connector.setType("Function-right-output-grey");
			}
		} 
		else {
			if (leftRightPositon.contains("left")) { // input left
				connector.setType("Function-left-input-grey");
			} else { // input right
				connector.setType("Function-right-input-grey");
			}
		}

		node.setCompTypeID(this.CompTypeID);
		connector.setId(node.getId() + ":" + connectorID);
		connector.setAllowedFunctionsList("");
		// The connector's coordinates are replaced with the raw PosX and PosY, overwriting the
		// node position copied when the connector was created.
		connector.setX(PosX);
		connector.setY(PosY);
		node.getConnectors().add(connector);
		connector.setConnectionDetachedOnDrag(false);
		// The "{{0}}" placeholder becomes the node number, so "Signal {{0}}" with number 3 reads
		// "Signal 3"; number 0 is replaced by text from ReadIni instead.
		node.setComponentName(textName.replace("{{0}}", "" + (nextNr == 0 ? ReadIni.getText(6609) : nextNr)));
		DbTool.setAsm(node);
		Globals.Nodes.add(node);
		FastSQL.releaseStatement(stmt);
		
	}
	
    @Override
    public void addConnector(Side position, boolean input, String ConnectorType) {
        GModel model = graphEditor.getModel();
        SkinLookup skinLookup = graphEditor.getSkinLookup();
        
        // All additions are collected in one compound command so they run as a single step on the
        // command stack; with no qualifying node the command is empty, cannot execute, and nothing
        // is pushed.
        CompoundCommand command = new CompoundCommand();
        EditingDomain editingDomain = AdapterFactoryEditingDomain.getEditingDomainFor(model);
        
        for (GNode node : model.getNodes()) {
            if (skinLookup.lookupNode(node).isSelected()) {
                // A selected node gets a new connector only while its connectors on that side
                // number fewer than MAX_CONNECTOR_COUNT; the input flag is not consulted.
                if (countConnectors(node, position) < MAX_CONNECTOR_COUNT) {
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
    	
}
