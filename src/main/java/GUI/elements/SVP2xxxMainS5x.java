/*
 * Variant of SVP_Main that uses the SVP_2xxx_DCW node skin with three connectors, replacing the
 * text, column, function-list and module tables.
 */
package GUI.elements;

import GUI.elements.components.GraphEditor;
import GUI.elements.components.GraphEditorContainer;

public class SVP2xxxMainS5x extends SVP_Main {

    public SVP2xxxMainS5x(GraphEditor graphEditor, GraphEditorContainer graphEditorContainer, int compTypeID){
        super(graphEditor, graphEditorContainer, compTypeID);
        
        nodeSkinKey = "SVP_2xxx_DCW_NodeSkin";
        graphEditor.setNodeSkin(nodeSkinKey, SVP_2xxx_DCW_NodeSkin.class);

        cNames = new String[]{"0","I","II","III","IV"};
        texte = new int[]{
            108,            
            5978,
            5979
        };
        // Taken from texte so the connector count stays equal to the three-entry tables.
        connNumber = texte.length;
        colName = new String[]{"Output1Name","Output2Name","Output3Name"};
        functionList = new String[]{
            "st_r_eu",
            "io_in_eu",
            "io_in_eu"};
        // Existing rows are removed first; each of the four identical rows serves one Nr and gives
        // the same three ids.
        module.clear();
        /*Outputs*/
        module.add(new int[]{133,387,388 });
        module.add(new int[]{133,387,388  });
        module.add(new int[]{133,387,388  });
        module.add(new int[]{133,387,388   });
    }
}
