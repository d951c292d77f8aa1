/*
 * Sets up the RS flip-flop element type: it registers the node skin with the graph editor, names
 * the pins Q, S and R and gives the per-pin arrays five slots each. getNextFreeNr picks the number
 * for a new node.
 */
package GUI.elements;

import GUI.Globals;
import GUI.elements.components.GNode;
import GUI.elements.components.GraphEditor;
import GUI.elements.components.GraphEditorContainer;

import java.util.ArrayList;
import java.util.List;

public class RSFlipflop_Main extends MyDefaultMain implements ElementsInterface {

	public RSFlipflop_Main(GraphEditor graphEditor, GraphEditorContainer graphEditorContainer, int compTypeID) {
		super(graphEditor, graphEditorContainer, compTypeID);
		CompTypeID = compTypeID;
		nodeSkinKey = "RSFlipflop_NodeSkin";
		gatterTyp = "RS";
		gatterName = "";
		graphEditor.setNodeSkin(nodeSkinKey, RSFlipflop_NodeSkin.class);
		texte = new String[] { "Q", "S", "R", "", "" };
		negation = new int[5];
		inputsValue_1 = new int[5];
		inputsValue_0 = new int[5];

	}

	@Override
	public int getNextFreeNr() {
		// While Globals.Max_RSFlipflop isn't -1 the result is always 1; otherwise it is the
		// highest nr among nodes with this CompTypeID, plus one: nodes 1 and 4 give 5, and no such
		// nodes give 1.
		int nr = 1;
		List<GNode> sameTypeNodes = new ArrayList<GNode>();
		for (GNode node : Globals.Nodes) {
			if (node.getCompTypeID() == CompTypeID)
				sameTypeNodes.add(node);
		}

		if (Globals.Max_RSFlipflop == -1) {
			nr = 0;
			for (GNode node : sameTypeNodes)
				if (node.getNr() >= nr)
					nr = node.getNr();
			nr++;
		}
		return nr;
	}

}
