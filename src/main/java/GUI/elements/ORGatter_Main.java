/*
 * Configures the OR-gate element: the constructor fills the inherited fields with the skin key,
 * gate type and "≥1" symbol, and registers ORGatter_NodeSkin with the graph editor. getNextFreeNr
 * picks a number for a new node of this component type from the nodes in Globals.Nodes.
 */
package GUI.elements;

import GUI.Globals;
import GUI.elements.components.GNode;
import GUI.elements.components.GraphEditor;
import GUI.elements.components.GraphEditorContainer;

import java.util.ArrayList;
import java.util.List;

public class ORGatter_Main extends MyDefaultMain implements ElementsInterface {

	public ORGatter_Main(GraphEditor graphEditor, GraphEditorContainer graphEditorContainer, int compTypeID) {
		super(graphEditor, graphEditorContainer, compTypeID);
		
		CompTypeID = compTypeID;
		nodeSkinKey = "ORGatter_NodeSkin";
		gatterTyp = "OR";
		gatterName = "\u22651";
		CompTypeID = compTypeID;

		graphEditor.setNodeSkin("ORGatter_NodeSkin", ORGatter_NodeSkin.class);

	}

	@Override
	public int getNextFreeNr() {
		int nr = 1;
		List<GNode> sameTypeNodes = new ArrayList<GNode>();	

		// Only nodes whose component type matches this element's CompTypeID are considered.
		for (GNode node : Globals.Nodes) {
			if (node.getCompTypeID() == CompTypeID) {
				sameTypeNodes.add(node);
			}
		}
		
		// For example, existing numbers 3 and 5 give 6, and no matching nodes give 1.
		if (Globals.Max_ORGatter == -1) {
			// Kein Limit: nächste Nummer nach der höchsten vergebenen
			nr = 0;

			for (GNode node : sameTypeNodes) {
				if (node.getNr() >= nr) {
					nr = node.getNr();
				}
			}
			nr++;
		}else {
			boolean exists = true;
			// With a limit, only slots 1 and 2 are tested, each through existsNode with its own
			// fixed key. The first missing slot is returned; if both exist, nr keeps its starting
			// value of 1.
			for (int x = 1; x <= Globals.Max_ORGatter; x++) {
				if (x==1) {
					exists = existsNode("221", sameTypeNodes);
					if (!exists) {
						nr = x;
						break;
					}
				}	
				if (x==2) {
					exists = existsNode("N193", sameTypeNodes);
					if (!exists) {
						nr = x;
						break;
					}
				}	
			}

		}
		return nr;
	}

}
