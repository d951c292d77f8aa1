/*
 * Sets up the AND gate component. The constructor fills in the gate type, the symbol and the skin
 * key, and registers ANDGatter_NodeSkin with the graph editor. getNextFreeNr picks the number for
 * a new node of this component type from the nodes in Globals.Nodes.
 */
package GUI.elements;

import GUI.Globals;
import GUI.elements.components.GNode;
import GUI.elements.components.GraphEditor;
import GUI.elements.components.GraphEditorContainer;

import java.util.ArrayList;
import java.util.List;

public class ANDGatter_Main extends MyDefaultMain {
    
        
    public boolean chkE1_IF_Error_0 = false;
    
    public ANDGatter_Main(GraphEditor graphEditor, GraphEditorContainer graphEditorContainer, int compTypeID) {
        super(graphEditor, graphEditorContainer, compTypeID);
        
        this.CompTypeID = compTypeID;
        nodeSkinKey = "ANDGatter_NodeSkin";
        gatterTyp = "AND";
        gatterName = "&";
        
        // register customized node skins
        graphEditor.setNodeSkin(nodeSkinKey, ANDGatter_NodeSkin.class);
        
    }
    
    //==================================================================
    //NewComponent
    //Funktion Bereitstellen um Nr hochzuzählen
    //==================================================================
    @Override
    public int getNextFreeNr() {
        int nr = 1;
        List<GNode> sameTypeNodes = new ArrayList<>();
        for (GNode node : Globals.Nodes) {
            if(node.getCompTypeID() == CompTypeID) {
                sameTypeNodes.add(node);
            }
        }
        //Kein Maximum
        if(Globals.Max_ANDGatter == -1) {
            // With no maximum, the result is the highest existing number plus one: for example,
            // numbers 1 and 3 give 4, and no nodes give 1, so gaps are not reused.
            nr = 0;
            for( GNode node : sameTypeNodes) {
                if(node.getNr() >= nr) {
                    nr = node.getNr();
                }
            }
            nr++;
            return nr;
        }
        
        //Maximum Anzahl 
        boolean exists = true;
        // With a maximum, the first x for which existsNode reports false wins. Only x = 1 and x =
        // 2 have a check, and if neither matches, nr stays 1.
        for(int x = 1; x <= Globals.Max_ANDGatter; x++) {           
            if(x == 1) {
                exists = existsNode("220", sameTypeNodes);
                if(exists == false) {nr = x; break;}
            }
            if(x == 2) {
                exists = existsNode("N190", sameTypeNodes);
                if(exists == false) {nr = x; break;}
            }
        }
        return nr;
    }
    
}
