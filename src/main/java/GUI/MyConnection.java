/*
 * Reads the first connection of a connector and splits its id into a source end and a target end,
 * each holding an integer node id and a connector name. Callers resolve either end to a node
 * through Globals.GetNodeByID, or call setNextNode or setNode, which both overwrite the public
 * nextNode and nextConnectorName fields.
 */
package GUI;

import GUI.elements.components.GConnection;
import GUI.elements.components.GConnector;
import GUI.elements.components.GNode;

public class MyConnection {
    
    private ConId source = new ConId();
    private ConId targed = new ConId();
    
    public GNode nextNode = null;   //Nächster Abzweig
    public String nextConnectorName = "";
    
    MyConnection(GConnector connector) {
        GConnection c = (GConnection) connector.getConnections().get(0);                    
        if( c != null ) {
            // The id is two ends joined by "|", and each end is split on ":", with element 1 as
            // the node id and element 2 as the connector name; for example "x:5:A|y:7:B" gives
            // source 5/A and target 7/B.
            String[] Val = c.getId().split("\\|");
            String[] ID1 = Val[0].split(":");
            source = new ConId(ID1);
            String[] ID2 = Val[1].split(":");
            targed = new ConId(ID2);
        }        
    }
    
    public GNode getSourceNode() {
        return Globals.GetNodeByID(source.id);
    }
    public GNode getTargedNode() {
        return Globals.GetNodeByID(targed.id);
    }
    
    /**
     * Picks the opposite end: a node that is not the source gets the source, and the source itself
     * gets the target. If neither test passes, nextNode keeps its earlier value.
     */
    public GNode setNextNode(GNode node) {
        if(node.getId() != source.id) {
            nextNode = Globals.GetNodeByID(source.id);
            nextConnectorName = source.connectorName;
        } else if(node.getId() != targed.id) {
            nextNode = Globals.GetNodeByID(targed.id);
            nextConnectorName = targed.connectorName;
        }
        return nextNode;
    }
    
    /**
     * Picks the end whose id equals the given node; if it matches neither end, both fields keep
     * their earlier values.
     */
    public GNode setNode(GNode node) {
        if(node.getId() == source.id) {
            nextNode = Globals.GetNodeByID(source.id);
            nextConnectorName = source.connectorName;
        } else if(node.getId() == targed.id) {
            nextNode = Globals.GetNodeByID(targed.id);
            nextConnectorName = targed.connectorName;
        }
        return nextNode;
    }
    
    class ConId {
        public int id = -1;
        public String connectorName = "";
        public ConId(String[] p_Id) {
            id = Integer.parseInt(p_Id[1]);
            connectorName = p_Id[2];
        }
        public ConId() {
        }
    }
}
