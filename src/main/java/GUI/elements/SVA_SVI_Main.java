/*
 * Reuses the superclass node setup but swaps in the DCW node skin and a four-connector layout with
 * its own texts, column names and ID suffixes.
 */
package GUI.elements;

import GUI.elements.components.GraphEditor;
import GUI.elements.components.GraphEditorContainer;

public class SVA_SVI_Main extends SVP_Main {
	
	public SVA_SVI_Main(GraphEditor graphEditor, GraphEditorContainer graphEditorContainer, int CompTypeID) {
		super(graphEditor, graphEditorContainer, CompTypeID);
		
		nodeSkinKey = "SVP_2xxx_DCW_NodeSkin";
		
		graphEditor.setNodeSkin(nodeSkinKey, SVP_2xxx_DCW_NodeSkin.class);

		cNames = new String[] { "0", "I", "II", "III", "IV" };
		texte = new int[]{108, 6648, 5978, 5979};
		connNumber = texte.length;
		colName = new String[] {"Output1Name", "Output2Name", "Output3Name", "Output4Name"};
		module.clear();
		// The four rows are identical, so connector ID suffixes do not change with the node
		// number.
		module.add(new int[] {133, 134, 387,388});
		module.add(new int[] {133, 134, 387,388});
		module.add(new int[] {133, 134, 387,388});
		module.add(new int[] {133, 134, 387,388});
	}
}
