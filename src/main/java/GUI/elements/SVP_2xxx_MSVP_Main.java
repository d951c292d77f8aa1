/*
 * Sets up the graph editor for this module by registering SVP_2xxx_MSVP_NodeSkin_I as the node
 * skin under its key and filling the inherited text, name and module tables.
 */
package GUI.elements;

import GUI.elements.components.GraphEditor;
import GUI.elements.components.GraphEditorContainer;

public class SVP_2xxx_MSVP_Main extends SVP_Main {

    public SVP_2xxx_MSVP_Main(GraphEditor graphEditor, GraphEditorContainer graphEditorContainer, int compTypeID) {
        super(graphEditor, graphEditorContainer, compTypeID);

        nodeSkinKey = "SVP_2xxx_MSVP_NodeSkin_I";
        graphEditor.setNodeSkin(nodeSkinKey, SVP_2xxx_MSVP_NodeSkin_I.class);
        texte = new int[]{108, 6648};
        // Two text ids give two connections.
        connNumber = texte.length;

        cNames = new String[5];
        cNames[0] = "0";
        cNames[1] = "I";
        cNames[2] = "II";
        cNames[3] = "III";
        cNames[4] = "IV";

        texte = new int[]{108, 6648};
        colName = new String[texte.length];
        // Cleared first so the four {133, 134} entries replace whatever the superclass put there.
        module.clear();
        module.add(new int[]{133, 134});
        module.add(new int[]{133, 134});
        module.add(new int[]{133, 134});
        module.add(new int[]{133, 134});

        for (int i = 0; i < texte.length; i++) {
            // Yields Output1Name and Output2Name.
            colName[i] = "Output" + Integer.toString(i + 1) + "Name";
        }

    }
}
