/*
 * Sets up the NAND gate element. It registers the gate's node and connection skins with the graph
 * editor and fixes its type, display symbol and default input negation. It also picks a number for
 * each new gate by scanning the global node list for nodes with the same component type ID.
 */
package GUI.elements;

import GUI.Globals;
import GUI.elements.components.GNode;
import GUI.elements.components.GraphEditor;
import GUI.elements.components.GraphEditorContainer;

import java.util.ArrayList;
import java.util.List;

public class NANDGatter_Main extends MyDefaultMain implements ElementsInterface {

    public NANDGatter_Main(final GraphEditor graphEditor, GraphEditorContainer graphEditorContainer, int compTypeID) {

        super(graphEditor, graphEditorContainer, compTypeID);
        
        this.CompTypeID = compTypeID;
        this.nodeSkinKey = "NANDGatter_NodeSkin";
        gatterTyp = "NAND";
        gatterName = "&";
        
        graphEditor.setNodeSkin(nodeSkinKey, NANDGatter_NodeSkin.class);
    
        graphEditor.setConnectionSkin("NANDGatter_ConnectionSkin", NANDGatter_ConnectionSkin.class);

        // Only the first of the five inputs starts negated.
        this.negation = new int[]{1, 0, 0, 0, 0}; //state negation Input 1,2,3,4,5
    }

    /**
     * Get next free number depending on all elements of the same type
     * @return next number
     */
	@Override
	public int getNextFreeNr()
	{
		// x is the only later index that gets checked, so the search tries positions 1 and 2 only.
		int x = 2;
		int nr = 1;
		boolean exists = true;
		List<GNode> sameTypeNodes = new ArrayList<>();
		String num = "N264"; /* Suchbegriff festlegen*/ 
		
		for (GNode node : Globals.Nodes) {
			if (node.getCompTypeID() == CompTypeID)
				sameTypeNodes.add(node);
		}
		
		// With a limit of -1, the next number is one above the highest number in use. For example,
		// existing numbers 1 and 3 give 4, and no existing gates give 1.
		if (Globals.Max_NANDGatter == -1)
		{
			nr = 0;
			for (GNode node : sameTypeNodes)
			{
				if (node.getNr() >= nr)
					nr = node.getNr();
			}
			nr += 1;
		} else
		{
				// Otherwise, index 1 is chosen unless existsNode finds "232", and index 2 unless
				// it finds num. If both are found, or the limit is below 1, nr stays 1.
				for(int i = 1; i <= Globals.Max_NANDGatter; i++)
				{
					if (i == 1)
					{
						exists = existsNode("232", sameTypeNodes);
						if (exists == false)
						{
							nr = i;
							break;
						}
					}
					if (i == x)
					{
						if (!num.equals(""))
						{
							exists = existsNode(num, sameTypeNodes);
							if (exists == false)
							{
								nr = i;
								break;
							}
						}
					}									
				}
			}
		return nr;
	}
}
