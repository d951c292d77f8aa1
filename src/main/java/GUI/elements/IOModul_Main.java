/*
 * Builds and places the graph node for one I/O module of a fixed component type, with a single
 * connector whose side, direction and line type depend on whether the I/O point is an input and on
 * whether it is being restored from a table. The constructor registers the node, connection,
 * connector and tail skins under the same type strings that addNode later assigns. addNode gives
 * the node an id, a number from GetNextFreeNr, a DCW address and a name, then calls updatePosition
 * and adds the node to the shared Globals.Nodes list. The remaining methods act on the editor's
 * current selection through the graph editor, its selection manager and the EMF command stack.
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

import com.dalrato.tmssoft.inputfield.CBStringsValues;
import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.Tools;

import java.util.ArrayList;
import java.util.List;

import javafx.geometry.Side;

import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;

public class IOModul_Main implements ElementsInterface {

	/**
	 * Base offsets added to every position in updatePosition; both are zero, so only the window
	 * offset and the requested coordinates count.
	 */
	protected static final int TREE_NODE_INITIAL_Y = 0;
	/**
	 * Per-side cap checked by addConnector; a selected node that already has five connectors on
	 * the chosen side gets no new one.
	 */
	private static final int MAX_CONNECTOR_COUNT = 5;

	protected static final int TREE_NODE_INITIAL_X = 0;

	private final GraphEditor graphEditor;
	private final GraphEditorContainer graphEditorContainer;

	/**
	 * Fixed at construction; it selects the connector name, the DCW address, the numbering slots
	 * and the I/O direction of every node this instance builds.
	 */
	private int compTypeID = 0;

	/**
	 * The node most recently built by addNode; updatePosition always moves this node, so it must
	 * not be called before addNode.
	 */
	public GNode node;
	/**
	 * Vertical spacing between connectors after the first; with 20, the connector at index 2 sits
	 * 40 units below the node's top edge.
	 */
	protected int offsetY = 20;

	public IOModul_Main(final GraphEditor graphEditor, final GraphEditorContainer graphEditorContainer, int compTypeID) {
		this.graphEditor = graphEditor;
		this.graphEditorContainer = graphEditorContainer;
		this.compTypeID = compTypeID;

		// The four connector type strings registered below are exactly those that addNode can
		// produce as "Function-" + side + "-" + direction + "-grey".
		graphEditor.setNodeSkin("IOModul_NodeSkin", IOModul_NodeSkin.class);
		graphEditor.setConnectionSkin("default-connection", Funktion_ConnectionSkin.class);

		graphEditor.setConnectorSkin("Function-left-input-grey", Funktion_ConnectorSkin.class);
		graphEditor.setConnectorSkin("Function-left-output-grey", Funktion_ConnectorSkin.class);
		graphEditor.setConnectorSkin("Function-right-input-grey", Funktion_ConnectorSkin.class);
		graphEditor.setConnectorSkin("Function-right-output-grey", Funktion_ConnectorSkin.class);

		graphEditor.setTailSkin("Function-right-output-grey", Funktion_TailSkin.class);
		graphEditor.setTailSkin("Function-left-output-grey", Funktion_TailSkin.class);
		graphEditor.setTailSkin("Function-right-input-grey", Funktion_TailSkin.class);
		graphEditor.setTailSkin("Function-left-input-grey", Funktion_TailSkin.class);

	}
	@Override
	public GNode getNode() {
		return node;
	}
	public void setNode(final GNode node) {
		this.node = node;
	}


	@Override
	public void addNode(double currentZoomFactor, String ComponentName, double PosX, double PosY, int CompID,
			int Nr, String ConnectorPosition, int Inputs, boolean LoadFromTable) {
		node = GraphFactory.eINSTANCE.createGNode();

		node.setType("IOModul_NodeSkin");
		node.setIsMarkLines(false);
		// A non-negative CompID reuses a stored id, as when loading; any negative value draws a
		// fresh id from Globals.
		if (CompID >= 0) {
			node.setId(((CompID)));
		} else {
			int compId = Globals.getNextFreeId();
			node.setId((compId));
		}

		// Nr of -1 asks for automatic numbering; this node is not yet in Globals.Nodes, so the
		// search cannot count it as taken.
		if (Nr == -1) {
			Nr = GetNextFreeNr(compTypeID);
			node.setNr(Nr);
		} else
			node.setNr(Nr);
		// DCW address: 1 when the node reports isNtDrIo, otherwise 12 for component types 200 to
		// 205 and 68 for all others.
		if (node.isNtDrIo())
			node.setDcwAdr(1);
		else {
			if (compTypeID >= 200 && compTypeID <= 205) {
				node.setDcwAdr(12);
			} else
				node.setDcwAdr(68);
		}

		GConnector connector = GraphFactory.eINSTANCE.createGConnector();

		String position = "right";
		String io = "input";
		// The connector id built from this name is what existsNode later searches for when
		// choosing a free number.
		String connectorName =  Globals.getParameterNr(compTypeID, Nr);
		boolean input = Globals.isIoInput(compTypeID, Nr);

		node.setWidth(120);
		node.setHeight(30);

		connector.setId(node.getId() + ":" + connectorName);
		// An input I/O point is given an "output" connector and an output point an "input"
		// connector, so the strings are swapped on purpose here.
		if (input) {
			if (ConnectorPosition.contains("left")&&LoadFromTable)
				position = "left";
			else
				position = "right";
			connector
			.setAllowedFunctionsList(CBStringsValues.getDescription(90));
			io = "output";
			node.setIOType("InputControl");
		} else {
			if (ConnectorPosition.contains("right")&&LoadFromTable||PosX<110) {
				position = "right";
			}
			else {
				position = "left";
			}
			connector
			.setAllowedFunctionsList(CBStringsValues.getDescription(91));
			io = "input";
			node.setIOType("OutputControl");
		}
		// This block sets the side that is finally used: a loaded node goes left only if
		// ConnectorPosition contains "left", and every newly placed node goes right, whatever the
		// branches above chose.
		if (LoadFromTable) {
			if (ConnectorPosition.contains("left"))
				position = "left";
			else
				position = "right";
		} else
			position = "right";

		connector.setType("Function-" + position + "-" + io + "-grey");

		String connectorLineType = Globals.getDefaultLinieType();

		// Loaded nodes take the line type stored for their component under the first input or
		// output name; new nodes use the global default.
		if (LoadFromTable) {
			if (input)
				connectorLineType = Globals.getConnectorType(CompID, "Input1Name");
			else
				connectorLineType = Globals.getConnectorType(CompID, "Output1Name");
		}

		connector.setLineType(connectorLineType);
		node.setCompTypeID(compTypeID);
		node.getConnectors().add(connector);


		// Dragging from this connector keeps its existing connection attached instead of detaching
		// it.
		connector.setConnectionDetachedOnDrag(false);

		DbTool.setAsm(node);
		// Replaces the "{{0}}" placeholder with the number, so "Input {{0}}" with Nr 3 becomes
		// "Input 3"; an empty result leaves the component name unset.
		ComponentName = ComponentName.replace("{{0}}", String.valueOf(Nr));
		if (ComponentName.length() != 0) {
			node.setComponentName(ComponentName);
		}
		// Must run after the connector is added, because updatePosition places connectors.get(0).
		updatePosition(PosX, PosY);

		Globals.Nodes.add(node);
	}

	/**
	 * Converts a position relative to the visible window into model coordinates and moves the node
	 * and its connectors. The window offset is divided by the zoom factor, so windowX 200 at zoom
	 * 2 adds 100. With zero offsets, x 100 and y 50 put the node at (100, 50) and, with width 120
	 * and height 30, the first connector at (220, 65) on the right edge's midpoint. Further
	 * connectors go on the left edge, stepped down by offsetY.
	 */
	public void updatePosition(final double x, final double y) {
		double windowXOffset = graphEditorContainer.windowXProperty().get() / Globals.currentZoomFactor;
		double windowYOffset = graphEditorContainer.windowYProperty().get() / Globals.currentZoomFactor;

		double posX = TREE_NODE_INITIAL_X + windowXOffset + x;
		double posY = TREE_NODE_INITIAL_Y + windowYOffset + y;

		node.setX(posX);
		node.setY(posY);

		EList<GConnector> connectors = node.getConnectors();
		connectors.get(0).setX(posX + node.getWidth());
		connectors.get(0).setY(posY + node.getHeight() / 2);
		for (int i = 1; i < connectors.size(); i++) {
			connectors.get(i).setX(posX);
			connectors.get(i).setY(posY + i * offsetY);
		}
	}

	/**
	 * Returns the lowest slot 1 to 4 whose connector name is not used by an existing node of the
	 * same type. Types 2 and 3 also require the slot to be visible for Globals.door. Types 201 to
	 * 204 always get 5. If no slot qualifies, or the type is not listed, the result stays 1. For
	 * example, type 3 with a node already holding "N391" and slot 2 visible returns 2.
	 */
	public int GetNextFreeNr(int CompTypeID) {
		int nr = 1;
		// Filtering by type keeps connector names of other module types out of the existsNode
		// checks below.
		List<GNode> sameTypeNodes = new ArrayList<GNode>();
		for (GNode node : Globals.Nodes) {
			if(node.getCompTypeID()==CompTypeID) {
				sameTypeNodes.add(node);

			}

		}

		boolean exists = true;
		if (CompTypeID >= 201 && CompTypeID <= 204) {
			nr = 5;
		} else

			if (CompTypeID == 2) {
				for (int x = 1; x <= 4; x++) {
					boolean available = Tools.isDcwModul4DoorVisable(Globals.door, x);
					if (x == 1) {
						exists = existsNode("N389", sameTypeNodes);
						if (exists == false && available) {
							nr = x;
							break;
						}
					}
					if (x == 2) {
						exists = existsNode("N390", sameTypeNodes);
						if (exists == false && available) {
							nr = x;
							break;
						}
					}
					if (x == 3) {
						exists = existsNode("N15", sameTypeNodes);
						if (exists == false && available) {
							nr = x;
							break;
						}
					}
					if (x == 4) {
						exists = existsNode("N16", sameTypeNodes);
						if (exists == false && available) {
							nr = x;
							break;
						}
					}
				}
			}
		if (CompTypeID == 3) {
			for (int x = 1; x <= 4; x++) {
				boolean available = Tools.isDcwModul4DoorVisable(Globals.door, x);
				if (x == 1) {
					exists = existsNode("N391", sameTypeNodes);
					if (exists == false && available) {
						nr = x;
						break;
					}
				} else if (x == 2) {
					exists = existsNode("N392", sameTypeNodes);
					if (exists == false && available) {
						nr = x;
						break;
					}
				} else if (x == 3) {
					exists = existsNode("N12", sameTypeNodes);
					if (exists == false && available) {
						nr = x;
						break;
					}
				} else if (x == 4) {
					exists = existsNode("N13", sameTypeNodes);
					if (exists == false && available) {
						nr = x;
						break;
					}
				}
			}
		}

		if (CompTypeID == 96) {
			// The loop bound comes from Globals, but only slots 1 to 4 have a name to check, so a
			// larger bound adds no slots.
			for (int x = 1; x <= Globals.Max_IOModul_DCW_I_Eingang; x++) {
				if (x == 1) {
					exists = existsNode("N140", sameTypeNodes);
					if (exists == false) {
						nr = x;
						break;
					}
				}
				if (x == 2) {
					exists = existsNode("N141", sameTypeNodes);
					if (exists == false) {
						nr = x;
						break;
					}
				}
				if (x == 3) {
					exists = existsNode("N142", sameTypeNodes);
					if (exists == false) {
						nr = x;
						break;
					}
				}
				if (x == 4) {
					exists = existsNode("N143", sameTypeNodes);
					if (exists == false) {
						nr = x;
						break;
					}
				}
			}
		} if (CompTypeID == 97) {
			for (int x = 1; x <= Globals.Max_IOModul_DCW_I_Ausgang; x++) {
				if (x == 1) {
					exists = existsNode("N144", sameTypeNodes);
					if (exists == false) {
						nr = x;
						break;
					}
				}
				if (x == 2) {
					exists = existsNode("N145", sameTypeNodes);
					if (exists == false) {
						nr = x;
						break;
					}
				}
				if (x == 3) {
					exists = existsNode("N146", sameTypeNodes);
					if (exists == false) {
						nr = x;
						break;
					}
				}
				if (x == 4) {
					exists = existsNode("N147", sameTypeNodes);
					if (exists == false) {
						nr = x;
						break;
					}
				}
			}
		} if (CompTypeID == 137) {
			for (int x = 1; x <= Globals.Max_IOModul_DCW_II_Eingang; x++) {
				if (x == 1) {
					exists = existsNode("N148", sameTypeNodes);
					if (exists == false) {
						nr = x;
						break;
					}
				}
				if (x == 2) {
					exists = existsNode("N149", sameTypeNodes);
					if (exists == false) {
						nr = x;
						break;
					}
				}
				if (x == 3) {
					exists = existsNode("N150", sameTypeNodes);
					if (exists == false) {
						nr = x;
						break;
					}
				}
				if (x == 4) {
					exists = existsNode("N151", sameTypeNodes);
					if (exists == false) {
						nr = x;
						break;
					}
				}
			}
		} if (CompTypeID == 136) {
			for (int x = 1; x <= Globals.Max_IOModul_DCW_II_Ausgang; x++) {
				if (x == 1) {
					exists = existsNode("N152", sameTypeNodes);
					if (exists == false) {
						nr = x;
						break;
					}
				}
				if (x == 2) {
					exists = existsNode("N153", sameTypeNodes);
					if (exists == false) {
						nr = x;
						break;
					}
				}
				if (x == 3) {
					exists = existsNode("N154", sameTypeNodes);
					if (exists == false) {
						nr = x;
						break;
					}
				}
				if (x == 4) {
					exists = existsNode("N155", sameTypeNodes);
					if (exists == false) {
						nr = x;
						break;
					}
				}
			}
		} if (CompTypeID == 139) {
			for (int x = 1; x <= Globals.Max_IOModul_DCW_III_Eingang; x++) {
				if (x == 1) {
					exists = existsNode("N156", sameTypeNodes);
					if (exists == false) {
						nr = x;
						break;
					}
				}
				if (x == 2) {
					exists = existsNode("N157", sameTypeNodes);
					if (exists == false) {
						nr = x;
						break;
					}
				}
				if (x == 3) {
					exists = existsNode("N158", sameTypeNodes);
					if (exists == false) {
						nr = x;
						break;
					}
				}
				if (x == 4) {
					exists = existsNode("N159", sameTypeNodes);
					if (exists == false) {
						nr = x;
						break;
					}
				}
			}
		} if (CompTypeID == 138) {
			for (int x = 1; x <= Globals.Max_IOModul_DCW_III_Ausgang; x++) {
				if (x == 1) {
					exists = existsNode("N160", sameTypeNodes);
					if (exists == false) {
						nr = x;
						break;
					}
				}
				if (x == 2) {
					exists = existsNode("N161", sameTypeNodes);
					if (exists == false) {
						nr = x;
						break;
					}
				}
				if (x == 3) {
					exists = existsNode("N162", sameTypeNodes);
					if (exists == false) {
						nr = x;
						break;
					}
				}
				if (x == 4) {
					exists = existsNode("N163", sameTypeNodes);
					if (exists == false) {
						nr = x;
						break;
					}
				}
			}
		} if (CompTypeID == 141) {
			for (int x = 1; x <= Globals.Max_IOModul_DCW_IV_Eingang; x++) {
				if (x == 1) {
					exists = existsNode("N164", sameTypeNodes);
					if (exists == false) {
						nr = x;
						break;
					}
				}
				if (x == 2) {
					exists = existsNode("N165", sameTypeNodes);
					if (exists == false) {
						nr = x;
						break;
					}
				}
				if (x == 3) {
					exists = existsNode("N166", sameTypeNodes);
					if (exists == false) {
						nr = x;
						break;
					}

				}
				if (x == 4) {
					exists = existsNode("N167", sameTypeNodes);
					if (exists == false) {
						nr = x;
						break;
					}

				}
			}
		} if (CompTypeID == 140) {
			for (int x = 1; x <= Globals.Max_IOModul_DCW_IV_Ausgang; x++) {
				if (x == 1) {
					exists = existsNode("N168", sameTypeNodes);
					if (exists == false) {
						nr = x;
						break;
					}
				}
				if (x == 2) {
					exists = existsNode("N169", sameTypeNodes);
					if (exists == false) {
						nr = x;
						break;
					}
				}
				if (x == 3) {
					exists = existsNode("N170", sameTypeNodes);
					if (exists == false) {
						nr = x;
						break;
					}

				}
				if (x == 4) {
					exists = existsNode("N171", sameTypeNodes);
					if (exists == false) {
						nr = x;
						break;
					}

				}
			}
		}

		return nr;
	}

	/**
	 * Matches by substring of the first connector's id, which addNode builds as node id + ":" +
	 * connector name. Every node in the list must have at least one connector, or get(0) throws.
	 */
	private boolean existsNode(String connector, final List<GNode> IOModul) {
		for (GNode node : IOModul) {
			if (node.getConnectors().get(0).getId().contains(connector))
				return true;

		}
		return false;

	}



	@Override
	public void addConnector(Side position, boolean input, String ConnectorType) {
		final GModel model = graphEditor.getModel();
		final SkinLookup skinLookup = graphEditor.getSkinLookup();
		CompoundCommand command = new CompoundCommand();
		EditingDomain editingDomain = AdapterFactoryEditingDomain.getEditingDomainFor(model);
		for (GNode node : model.getNodes()) {
			if (skinLookup.lookupNode(node).isSelected()) {
				if (countConnectors(node, position) < MAX_CONNECTOR_COUNT) {
					final GConnector connector = GraphFactory.eINSTANCE.createGConnector();
					connector.setType(ConnectorType);
					final EReference connectors = GraphPackage.Literals.GCONNECTABLE__CONNECTORS;
					command.append(AddCommand.create(editingDomain, node, connectors, connector));
				}
			}
		}
		// When no node qualified, the compound holds no commands and EMF reports it as not
		// executable, so nothing is pushed onto the stack.
		if (command.canExecute()) {
			editingDomain.getCommandStack().execute(command);
		}

	}


	@Override
	public void clearConnectors() {
		// Clears connectors only on the nodes currently selected in the editor.
		Commands.clearConnectors(graphEditor.getModel(), graphEditor.getSelectionManager().getSelectedNodes());

	}

	@Override
	public void handlePaste() {
		graphEditor.getSelectionManager().paste();
	}

	@Override
	public void handleSelectAll() {
		// Joints are selected too, so a following operation covers connection bends as well as
		// nodes.
		graphEditor.getSelectionManager().selectAllNodes();
		graphEditor.getSelectionManager().selectAllJoints();

	}

	/**
	 * Counts connectors whose type string DefaultConnectorTypes maps to the given side; types it
	 * maps to another side are not counted.
	 */
	private int countConnectors(final GNode node, final Side side) {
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
		return 0;
	}

	/**
	 * This overload leaves the editor and Globals.Nodes unchanged; nodes are built only by the
	 * overload that also takes a zoom factor and a name.
	 */
	@Override
	public void addNode(double PosX, double PosY, int CompID, int Nr, String ConnectorPosition, int inputs,
			boolean LoadFromTable) {
		
	}
}
