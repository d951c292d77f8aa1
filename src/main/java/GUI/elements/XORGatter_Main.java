/*
 * Sets up an XOR gate entry: it fixes the gate's type text and label, and registers
 * XORGatter_NodeSkin under a key with the graph editor. getNextFreeNr proposes a number for a new
 * node of this component type.
 */
package GUI.elements;

import GUI.Globals;
import GUI.elements.components.GNode;
import GUI.elements.components.GraphEditor;
import GUI.elements.components.GraphEditorContainer;

import java.util.ArrayList;
import java.util.List;

public class XORGatter_Main extends MyDefaultMain implements ElementsInterface {

    public XORGatter_Main(GraphEditor graphEditor, GraphEditorContainer graphEditorContainer, int CompTypeID){
        super(graphEditor,graphEditorContainer,CompTypeID);

        this.CompTypeID = CompTypeID;
        this.nodeSkinKey = "XORGatter_NodeSkin";
        this.gatterTyp = "XOR";
        this.gatterName = "=1";


    /*************************************** Set Classes for Gatter ****************************/
        graphEditor.setNodeSkin(nodeSkinKey, XORGatter_NodeSkin.class);

    }
    /*************************************** get Next free number ****************************/
    @Override
    public int getNextFreeNr() {
        int nr = 1;
        List<GNode> sameTypeNodes = new ArrayList<GNode>();
        for(GNode node : Globals.Nodes){
            // Collects the nodes whose CompTypeID matches, so numbering counts only gates of this
            // kind.
            if(node.getCompTypeID() == CompTypeID){
                sameTypeNodes.add(node);
            }
        }
        // Only when Max_XORGatter is -1 does the method return the highest existing Nr plus one,
        // for example 1 and 3 give 4 and no nodes give 1. Any other value returns 1.
        if(Globals.Max_XORGatter == -1) {
            nr = 0;
            for (GNode node : sameTypeNodes) {
                if (node.getNr() >= nr) {
                    nr = node.getNr();
                }
            }
            nr++;

            return nr;
        }
        return nr;
    }
}
