/*
 * Configures the shared SVP_Main setup for a two-connector I/O module: it registers
 * SVP_I_O_NodeSkin_I under its key and sets the text ids, labels, column names and module id
 * lists.
 */
package GUI.elements;

import GUI.elements.components.GraphEditor;
import GUI.elements.components.GraphEditorContainer;

public class SVP_I_O_Main extends SVP_Main {
	
	public SVP_I_O_Main(GraphEditor g, GraphEditorContainer gec, int compTypeID) {
		
		super(g, gec, compTypeID);
		
		nodeSkinKey = "SVP_I_O_NodeSkin_I";
		g.setNodeSkin(nodeSkinKey, SVP_I_O_NodeSkin_I.class);
		
		texte = new int [] {108, 6648};
		// The connector count is derived from the text id array, so it is 2 here and follows any
		// change to texte.
		connNumber = texte.length;
		cNames = new String[] {"0", "I", "II", "III", "IV"};
		colName = new String[] {"Output1Name", "Output2Name"};
		module.clear();
		module.add(new int[] {133, 134});
		module.add(new int[] {133, 134});
		module.add(new int[] {133, 134});
		module.add(new int[] {133, 134});
	}
	
}
