/*
 * Sets up the inherited ST_Main editor for DCW components. The constructor registers
 * STXX_DCW_NodeSkin under a key and replaces the module table with five int arrays, the first one
 * empty. addNode delegates to the parent, then gives the node DCW address 64.
 */
package GUI.elements;

import GUI.elements.components.GraphEditor;
import GUI.elements.components.GraphEditorContainer;

public class STXX_DCW_Main extends ST_Main
{
	public STXX_DCW_Main(GraphEditor graphEditor, GraphEditorContainer graphEditorContainer, int compTypeID) {
		super(graphEditor, graphEditorContainer, compTypeID);

		// nodeSkinKey and module are inherited fields; the graph editor looks up this skin class
		// by the key.
		nodeSkinKey = "STXX_DCW_NodeSkin";
		graphEditor.setNodeSkin(nodeSkinKey, STXX_DCW_NodeSkin.class);

		// Clearing first keeps inherited entries out, so the table holds exactly these five arrays
		// in this order.
		module.clear();
		module.add(new int[]{});
		module.add(new int[]{415, 112, 113, 114, 115, 293, 414});
		module.add(new int[]{417, 116, 294, 1, 117, 2, 416});
		module.add(new int[]{419, 118, 4, 5, 119, 3, 418});
		module.add(new int[]{421, 120, 7, 8, 121, 6, 420});
	}

	// Adds the node and sets its DCW address
	@Override
	public void addNode(double currentZoomFactor, String componentName, double PosX, double PosY, int CompID,
						int Nr, String ConnectorPosition, int Inputs, boolean LoadFromTable)
	{
		super.addNode(currentZoomFactor, componentName, PosX, PosY, CompID, Nr, ConnectorPosition, Inputs, LoadFromTable);
		// Runs after super.addNode, so 64 is the last address set here on node.
		node.setDcwAdr(64);
	}


}
