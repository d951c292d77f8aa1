/*
 * Configures the shared SVP_Main setup for a four-connector module: once the superclass
 * constructor has run, it registers SVP_2xxx_DCW_NodeSkin on the editor under its key and replaces
 * the connector labels, text ids, column names and module id lists.
 */
package GUI.elements;

import GUI.elements.components.GraphEditor;
import GUI.elements.components.GraphEditorContainer;

public class SVP_2xxx_Main extends SVP_Main {
	
	public SVP_2xxx_Main(GraphEditor g, GraphEditorContainer gec, int compTypeID) {
		
		super(g, gec, compTypeID);
		
		nodeSkinKey = "SVP_2xxx_DCW_NodeSkin";
		g.setNodeSkin(nodeSkinKey, SVP_2xxx_DCW_NodeSkin.class);
		
		connNumber = 4;
		cNames = new String[] {"0", "I", "II", "III", "IV"};
		texte = new int [] {108, 6648, 5978, 5979};
		colName = new String[] {"Output1Name", "Output2Name", "Output3Name", "Output4Name"};
		// The list is cleared first so that anything the superclass put in it is replaced. One int
		// array is then added for each of the four connectors, matching connNumber.
		module.clear();
		module.add(new int[] {133, 134, 387, 388});
		module.add(new int[] {133, 134, 387, 388});
		module.add(new int[] {133, 134, 387, 388});
		module.add(new int[] {133, 134, 387, 388});
		
	}
	
}
