package GUI;
import GUI.elements.components.Commands;
import GUI.elements.components.GConnection;
import GUI.elements.components.GConnector;
import GUI.elements.components.GModel;
import GUI.elements.components.GNode;
import GUI.elements.components.SelectionManager;
import GUI.elements.components.core.DefaultGraphEditor;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import java.util.ArrayList;
import java.util.List;

import javafx.collections.ObservableList;

/**
 * Static holder shared by the editor code: MC must be set before any method here runs, and most
 * delete paths also dereference door, so both are preconditions rather than optional.
 */
public final class Globals {
    public static String REFERENCE = "Reference";
    public static String OUTPUT_CON = "3";
    public static MainController MC;
    public static DoorDeviceAddress door = null;
    /**
     * Side list of nodes kept next to the editor model; it is not updated by addNode, only by
     * addNode2Nodes, and entries are removed by id in DeleteNode and by reference in removeNode.
     */
    public static List<GNode> Nodes = new ArrayList<>();

    public static void updateSkinManager(List<GNode> Skins) {
        DefaultGraphEditor d = (DefaultGraphEditor)MC.graphEditor;
        if (Skins != null && !Skins.isEmpty()) {
            d.controller.skinManager.updateNodes(Skins);
            MC.graphEditor.reload();
        }
    }

    /**
     * Only a selection that contains connections marks the door as to be sent; the project is
     * flagged for saving in every case.
     */
    public static void DeleteSelection() {
        SelectionManager se = MC.graphEditor.getSelectionManager();
        ObservableList<GConnection> o = se.getSelectedConnections();
        if (o != null && !o.isEmpty()) {
            door.setIsToSend(true);
        }

        MC.graphEditor.getSelectionManager().deleteSelection();
        MC.setIsToSave(true);
        MC.updateToSendButton();
    }

    /**
     * Unlike DeleteSelection, this only flags the door as changed and does not touch the save flag
     * or the send button.
     */
    public static void deleteSelection() {
        SelectionManager se = MC.graphEditor.getSelectionManager();
        se.deleteSelection();
        door.setChanged(true);
    }

    public static void removeNode(GNode node) {
        GModel model = MC.graphEditor.getModel();
        Commands.removeNode(model, node);
        Nodes.remove(node);
    }

    public static void addNode(GNode node) {
        GModel model = MC.graphEditor.getModel();
        Commands.addNode(model, node);
    }

    public static void addNode2Nodes(GNode node) {
        // Keeps Nodes free of duplicate ids, so adding the same node twice is a no-op.
        if (GetNodeByID(node.getId()) == null) {
            Nodes.add(node);
        }
    }

    /**
     * Removes node n with all its connections and resets the line type on the far end of each
     * connection, then refreshes the skins of those neighbour nodes.
     */
    public static void DeleteNode(GNode n) {
        // bei Merkerdefinitionen wird hier überprüft, ob dieser gelöscht werden darf
        if (!Logic.isMerkerDefToDelete(n)) {
            return;
        }

        GModel model = MC.graphEditor.getModel();
        // Deletion is collected first and applied in one call after the loop, so the model's node
        // and connector lists are not changed while being iterated.
        List<GNode> nodesToDelete = new ArrayList();
        List<GConnection> connectionsToDelete = new ArrayList();
        List<GNode> nodesToUpdate = new ArrayList();

        for (GNode node : model.getNodes()) {
            // Ids are compared with ==, so getId() here is treated as a numeric id, while
            // connector ids are strings starting with "<nodeId>:".
            if (node.getId() == n.getId()) {
                nodesToDelete.add(node);

                for (GConnector connector : n.getConnectors()) {
                    for (GConnection connection : connector.getConnections()) {
                        if (connection != null && !connectionsToDelete.contains(connection)) {
                            connectionsToDelete.add(connection);
                        }

                        // Whichever end of the connection does not belong to the deleted node gets
                        // the default line type; its node id is the part before the first ':'.
                        if (!connection.getTarget().getId().contains(node.getId() + ":")) {
                            connection.getTarget().setLineType(getDefaultLinieType());
                            // n is reassigned here, but the connector loop above keeps iterating
                            // the connectors it was started on.
                            n = GetNodeByID(Integer.parseInt(connection.getTarget().getId().split(":")[0]));
                            // Removing and re-adding keeps each neighbour once in nodesToUpdate,
                            // placed at the position of its last encounter.
                            if (nodesToUpdate.contains(n)) {
                                nodesToUpdate.remove(n);
                            }

                            nodesToUpdate.add(n);
                        } else if (!connection.getSource().getId().contains(node.getId() + ":")) {
                            connection.getSource().setLineType(getDefaultLinieType());
                            n = GetNodeByID(Integer.parseInt(connection.getSource().getId().split(":")[0]));
                            if (nodesToUpdate.contains(n)) {
                                nodesToUpdate.remove(n);
                            }

                            nodesToUpdate.add(n);
                        }
                    }
                }
                // Only the first model node with a matching id is handled.
                break;
            }
        }

        if (!nodesToDelete.isEmpty() || !connectionsToDelete.isEmpty()) {
            DefaultGraphEditor d = (DefaultGraphEditor) MC.graphEditor;
            d.controller.modelEditingManager.remove(nodesToDelete, connectionsToDelete);
            door.setChanged(true);
            d.controller.skinManager.updateNodes(nodesToUpdate);
        }

        // Nodes is kept in step with the model by removing the first entry with the same id as
        // each deleted node.
        if (nodesToDelete.size() >= 1) {
            for (int x = 0; x <= nodesToDelete.size() - 1; x++) {
                GNode nodeX = nodesToDelete.get(x);
                for (int y = 0; y <= Nodes.size() - 1; y++) {
                    GNode nodeY = Nodes.get(y);
                    if (nodeX.getId() == nodeY.getId()) {
                        Nodes.remove(nodeY);
                        break;
                    }
                }
            }
        }

        // Reload runs even when nothing was found or deletion was refused earlier is skipped by
        // the return above.
        MC.graphEditor.reload();
    }

    public static void deleteNodes(List<GNode> nodes) {
        for (int i = 0; i < nodes.size(); i++) {

        }
    }

    /**
     * Connection ids are split on '|' into source and target parts, each split on ':' with index 1
     * as node id and index 2 as connector name; for a part "x:12:3" the node is 12 and the
     * connector "3".
     */
    public static void DeleteConnection(List<GConnection> connectionsToDelete) {

        for (int x = 0; x < connectionsToDelete.size(); x++) {
            String[] ConnectionID = connectionsToDelete.get(x).getId().split("\\|");

            String[] Source = ConnectionID[0].split(":");

            String[] Target = ConnectionID[1].split(":");

            String SourceConnectorName = Source[2];
            String TargetConnectorName = Target[2];

            int SourceID = Integer.parseInt(Source[1]);
            int TargetID = Integer.parseInt(Target[1]);

            GNode SourceNode = GetNodeByID(SourceID);
            GNode TargetNode = GetNodeByID(TargetID);

            GConnector ConnectorSource = null;
            GConnector ConnectorTarget = null;

            // Connector ids are matched on their second ':' field, so a connector "12:3" matches
            // connector name "3".
            for (int a = 0; a <= SourceNode.getConnectors().size() - 1; a++) {
                String[] connector = SourceNode.getConnectors().get(a).getId().split(":");
                if (connector[1].equals(SourceConnectorName)) {
                    ConnectorSource = SourceNode.getConnectors().get(a);
                    break;
                }
            }

            for (int a = 0; a <= TargetNode.getConnectors().size() - 1; a++) {
                String[] connector = TargetNode.getConnectors().get(a).getId().split(":");
                if (connector[1].equals(TargetConnectorName)) {
                    ConnectorTarget = TargetNode.getConnectors().get(a);
                    break;
                }
            }

            // Output flags on the ends are cleared before the connection is removed, while both
            // connectors are still resolvable.
            clrTargetSourceCustoms(ConnectorTarget, ConnectorSource);

            // Each connection is removed from both connectors and then from the editing manager
            // one at a time, and every pass flags the door as changed and to be sent.
            List<GConnection> connections = new ArrayList<>();
            connections.add(connectionsToDelete.get(x));
            DeleteConnectionInConnector(ConnectorSource, connections);
            DeleteConnectionInConnector(ConnectorTarget, connections);
            DefaultGraphEditor d = (DefaultGraphEditor) MC.graphEditor;
            d.controller.modelEditingManager.remove(connections);
            connections.clear();
            door.setChanged(true);

            door.setIsToSend(true);
            MC.updateToSendButton();
        }
    }

    /**
     * Resets the Output_SIG, Output_OUT and Output_Merker customs to "false" on the node owning an
     * output or NNM connector; only customs that already exist are written.
     */
    public static void clrTargetSourceCustoms(GConnector target, GConnector source) {
        if (target == null || source == null) {
            return;
        }
        String TargetConnector = target.getId().split(":")[1];
        String SourceConnector = source.getId().split(":")[1];
        GNode TargetNode = null;
        GNode SourceNode = null;
        // The target branch checks the target for "3" but the source for "NNM".
        if (TargetConnector.equals("3") || SourceConnector.equals("NNM")) {
            TargetNode = GetNodeByID(Integer.parseInt(target.getId().split(":")[0]));
            if (TargetNode != null) {
                if (TargetNode.existCustoms("Output_SIG")) {
                    TargetNode.setCustoms("Output_SIG", "false");
                }
                if (TargetNode.existCustoms("Output_OUT")) {
                    TargetNode.setCustoms("Output_OUT", "false");
                }
                if (TargetNode.existCustoms("Output_Merker")) {
                    TargetNode.setCustoms("Output_Merker", "false");
                }
            }
        }
        if (SourceConnector.equals("3") || SourceConnector.equals("NNM")) {
            SourceNode = GetNodeByID(Integer.parseInt(source.getId().split(":")[0]));
            if (SourceNode != null) {
                if (SourceNode.existCustoms("Output_SIG")) {
                    SourceNode.setCustoms("Output_SIG", "false");
                }
                if (SourceNode.existCustoms("Output_OUT")) {
                    SourceNode.setCustoms("Output_OUT", "false");
                }
                if (SourceNode.existCustoms("Output_Merker")) {
                    SourceNode.setCustoms("Output_Merker", "false");
                }
            }
        }

    }

    /**
     * Sets the output flags of the node on the output side from the assembler command of the
     * source node: SIGNAL sets Output_SIG, OUT sets Output_OUT, and a source holding MerkerID
     * overrides both with Output_Merker.
     */
    public static void setTargetSourceCustoms(GConnector targetConnector, GConnector sourceConnector) {
        String targetConnectorId = targetConnector.getConnectorId();
        String sourceConnectorId = sourceConnector.getConnectorId();


        GNode TargetNode = getNodeByID(targetConnector.getNodeId());
        GNode SourceNode = getNodeByID(sourceConnector.getNodeId());

        // wenn der Target-Connector "NNM" ist, ODER wenn der Target-Connector ein Ausgang ist
        // und der Source-Connector keiner der Connectoren "NN1" bis "NN4" ist
        if (targetConnectorId.equals("NNM")
                || (targetConnectorId.equals(OUTPUT_CON)
                && (!sourceConnectorId.equals("NN1")
                && !sourceConnectorId.equals("NN2")
                && !sourceConnectorId.equals("NN3")
                && !sourceConnectorId.equals("NN4"))))
        {
            if (TargetNode != null) {
                // SourceNode is used without a null check, so both nodes must be present in Nodes.
                String result = SourceNode.getAssemblerCommand();
                if (result != null) {
                    if (result.equals("SIGNAL")) {
                        if (TargetNode.existCustoms("Output_SIG")) {
                            TargetNode.setCustoms("Output_SIG", "true");
                        }
                        if (TargetNode.existCustoms("Output_OUT")) {
                            TargetNode.setCustoms("Output_OUT", "false");
                        }
                        if (TargetNode.existCustoms("Output_Merker")) {
                            TargetNode.setCustoms("Output_Merker", "false");
                        }
                    } else if (result.equals("OUT")) {
                        if (TargetNode.existCustoms("Output_OUT")) {
                            TargetNode.setCustoms("Output_OUT", "true");
                        }
                        if (TargetNode.existCustoms("Output_SIG")) {
                            TargetNode.setCustoms("Output_SIG", "false");
                        }
                        if (TargetNode.existCustoms("Output_Merker")) {
                            TargetNode.setCustoms("Output_Merker", "false");
                        }
                    }
                }
                if (SourceNode.existCustoms("MerkerID")) {
                    // These customs are written without existCustoms, unlike the branches above,
                    // so they may be created on the target.
                    TargetNode.setCustoms("Output_Merker", "true");
                    TargetNode.setCustoms("Output_SIG", "false");
                    TargetNode.setCustoms("Output_OUT", "false");
                }
            }
        }
        // wenn der Source-Connector "NNM" ist, ODER wenn der Source-Connector ein Ausgang ist
        // und der Target-Connector keiner der Connectoren "NN1" bis "NN4" ist
        if (sourceConnectorId.equals("NNM")
                || (sourceConnectorId.equals(OUTPUT_CON)
                && (!targetConnectorId.equals("NN1")
                && !targetConnectorId.equals("NN2")
                && !targetConnectorId.equals("NN3")
                && !targetConnectorId.equals("NN4"))))
        {
            if (SourceNode != null) {
                // The command is read from SourceNode in this branch as well, so the source's own
                // command decides its flags.
                String result = SourceNode.getAssemblerCommand();
                if (result != null) {
                    if (result.equals("SIGNAL")) {
                        if (SourceNode.existCustoms("Output_SIG")) {
                            SourceNode.setCustoms("Output_SIG", "true");
                        }
                        if (SourceNode.existCustoms("Output_OUT")) {
                            SourceNode.setCustoms("Output_OUT", "false");
                        }
                    } else if (result.equals("OUT")) {
                        if (SourceNode.existCustoms("Output_OUT")) {
                            SourceNode.setCustoms("Output_OUT", "true");
                        }
                        if (SourceNode.existCustoms("Output_SIG")) {
                            SourceNode.setCustoms("Output_SIG", "false");
                        }
                    }
                }
                if (TargetNode.existCustoms("MerkerID")) {
                    SourceNode.setCustoms("Output_Merker", "true");
                    SourceNode.setCustoms("Output_SIG", "false");
                    SourceNode.setCustoms("Output_OUT", "false");
                }
            }
        }
    }

    /**
     * Deletes every connection on the first connector of node whose id contains ConnectorID;
     * substring matching means a short id can match a longer one.
     */
    public static void DeleteConnectionWithId(GNode node, String ConnectorID) {
        List<GConnection> connectionsToDelete = new ArrayList<GConnection>();
        for (int x = 0; x <= node.getConnectors().size() - 1; x++) {
            if (node.getConnectors().get(x).getId().contains(ConnectorID)) {
                for (GConnection connection : node.getConnectors().get(x).getConnections()) {
                    connectionsToDelete.add(connection);
                }
                break;
            }
        }
        for (int x = 0; x <= connectionsToDelete.size() - 1; x++) {
            String[] ConnectionID = connectionsToDelete.get(x).getId().split("\\|");

            String[] Source = ConnectionID[0].split(":");

            String[] Target = ConnectionID[1].split(":");

            String SourceConnectorName = Source[2];
            String TargetConnectorName = Target[2];

            int SourceID = Integer.parseInt(Source[1]);
            int TargetID = Integer.parseInt(Target[1]);

            GNode SourceNode = GetNodeByID(SourceID);
            GNode TargetNode = GetNodeByID(TargetID);

            GConnector ConnectorSource = null;
            GConnector ConnectorTarget = null;

            for (int a = 0; a <= SourceNode.getConnectors().size() - 1; a++) {
                String[] connector = SourceNode.getConnectors().get(a).getId().split(":");
                if (connector[1].equals(SourceConnectorName)) {
                    ConnectorSource = SourceNode.getConnectors().get(a);
                    break;
                }
            }
            for (int a = 0; a <= TargetNode.getConnectors().size() - 1; a++) {
                String[] connector = TargetNode.getConnectors().get(a).getId().split(":");
                if (connector[1].equals(TargetConnectorName)) {
                    ConnectorTarget = TargetNode.getConnectors().get(a);
                    break;
                }
            }

            List<GConnection> connection = new ArrayList<>();
            connection.add(connectionsToDelete.get(x));
            // Missing connectors are skipped here, unlike DeleteConnection, but the source and
            // target nodes themselves must exist.
            if (ConnectorSource != null) {
                DeleteConnectionInConnector(ConnectorSource, connection);
            }
            if (ConnectorTarget != null) {
                DeleteConnectionInConnector(ConnectorTarget, connection);
            }
            DefaultGraphEditor d = (DefaultGraphEditor) MC.graphEditor;
            d.controller.modelEditingManager.remove(connection);
            connection.clear();
            door.setChanged(true);
        }
    }

    /**
     * Deletes all connections whose lines are marked; an empty result leaves the door flags
     * untouched.
     */
    public static void deleteAllMarkedConn() {
        DefaultGraphEditor dge = (DefaultGraphEditor) MC.graphEditor;
        List<GConnection> connectionsToDelete = new ArrayList<>();
        for (GConnection connection : dge.getModel().getConnections()) {
            if (connection.isLineMarked()) {
                connectionsToDelete.add(connection);
            }
        }
        DeleteConnection(connectionsToDelete);
    }

    /**
     * A connection joining two connectors of the same node is collected twice.
     */
    public static void deleteAllNodeConnections(GNode node) {
        List<GConnection> connectionsToDelete = new ArrayList<GConnection>();
        for (GConnector connector : node.getConnectors()) {
            for (GConnection connection : connector.getConnections()) {
                connectionsToDelete.add(connection);
            }
        }
        DeleteConnection(connectionsToDelete);
    }

    public static void VisibilityConnections(GNode node, boolean visible) {
        for (GConnector connector : node.getConnectors()) {
            for (GConnection connection : connector.getConnections()) {
                connection.getPath().setVisible(visible);
            }
        }
    }

    /**
     * Walks only nodes in Nodes: connections of type REFERENCE are hidden, all others shown.
     */
    public static void showLine() {
        for (int x = 0; x < Nodes.size(); x++) {
            GNode node = Nodes.get(x);
            for (GConnector connector : node.getConnectors()) {
                for (GConnection connection : connector.getConnections()) {
                    if (connection.getType().equals(REFERENCE)) {
                        connection.getPath().setVisible(false);
                    } else {
                        connection.getPath().setVisible(true);
                    }
                }
            }
        }
    }
}
