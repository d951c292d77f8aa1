package GUI.elements.components.core;

import GUI.elements.components.GConnection;
import GUI.elements.components.GConnectionSkin;
import GUI.elements.components.GConnector;
import GUI.elements.components.GConnectorSkin;
import GUI.elements.components.GJoint;
import GUI.elements.components.GJointSkin;
import GUI.elements.components.GModel;
import GUI.elements.components.GNode;
import GUI.elements.components.GNodeSkin;
import GUI.elements.components.GSkin;
import GUI.elements.components.GTailSkin;
import GUI.elements.components.SkinLookup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import javafx.application.Platform;
import javafx.scene.layout.Region;

/**
 * Creates, keeps and removes the skins of the model objects. Skin classes are chosen by type:
 * the node's type, the connector's type, the connection's type (falling back to the class
 * registered as "default-connection") and the joint's type; types without a registered class get
 * the core's default skins.
 */
public class SkinManager implements SkinLookup {

    static final String DEFAULT_CONNECTION = "default-connection";

    final Map<String, Class<? extends GNodeSkin>> nodeSkinClasses = new HashMap<>();
    final Map<String, Class<? extends GConnectorSkin>> connectorSkinClasses = new HashMap<>();
    final Map<String, Class<? extends GConnectionSkin>> connectionSkinClasses = new HashMap<>();
    final Map<String, Class<? extends GJointSkin>> jointSkinClasses = new HashMap<>();
    final Map<String, Class<? extends GTailSkin>> tailSkinClasses = new HashMap<>();

    private final GraphEditorController controller;

    private final Map<GNode, GNodeSkin> nodeSkins = new LinkedHashMap<>();
    private final Map<GNode, List<GConnectorSkin>> nodeConnectorSkins = new HashMap<>();
    private final Map<GConnector, GConnectorSkin> connectorSkins = new HashMap<>();
    private final Map<GConnection, GConnectionSkin> connectionSkins = new LinkedHashMap<>();
    private final Map<GJoint, GJointSkin> jointSkins = new LinkedHashMap<>();

    private final Set<GNode> dirtyNodes = new HashSet<>();
    private boolean syncScheduled = false;

    SkinManager(GraphEditorController controller) {
        this.controller = controller;
    }

    /**
     * Creates the skins of the given nodes (and their connectors) anew, e.g. after their
     * connectors or line types changed.
     */
    public void updateNodes(List<GNode> nodes) {
        for (GNode node : nodes) {
            if (node != null) {
                removeNodeSkin(node);
            }
        }
        sync(true);
    }

    /**
     * Removes all skins and creates them anew from the model.
     */
    public void reload() {
        for (GNode node : new ArrayList<>(nodeSkins.keySet())) {
            removeNodeSkin(node);
        }
        for (GConnection connection : new ArrayList<>(connectionSkins.keySet())) {
            removeConnectionSkin(connection);
        }
        dirtyNodes.clear();
        sync(true);
    }

    @Override
    public GNodeSkin lookupNode(GNode node) {
        GNodeSkin skin = nodeSkins.get(node);
        if (skin == null && controller.getModel() != null && controller.getModel().getNodes().contains(node)) {
            sync(false);
            skin = nodeSkins.get(node);
        }
        return skin;
    }

    /**
     * Returns the node's skin without creating missing skins.
     */
    GNodeSkin lookupNodeSkin(GNode node) {
        return nodeSkins.get(node);
    }

    public GConnectorSkin lookupConnector(GConnector connector) {
        return connectorSkins.get(connector);
    }

    public GConnectionSkin lookupConnection(GConnection connection) {
        return connectionSkins.get(connection);
    }

    public GJointSkin lookupJoint(GJoint joint) {
        return jointSkins.get(joint);
    }

    Iterable<GConnectorSkin> getConnectorSkins() {
        return new ArrayList<>(connectorSkins.values());
    }

    Iterable<GConnectionSkin> getConnectionSkins() {
        return new ArrayList<>(connectionSkins.values());
    }

    /**
     * Marks the node (or the node of the connector) whose skin must be created anew.
     */
    void markDirty(Object notifier) {
        if (notifier instanceof GNode) {
            dirtyNodes.add((GNode) notifier);
        } else if (notifier instanceof GConnector && ((GConnector) notifier).getParent() instanceof GNode) {
            dirtyNodes.add((GNode) ((GConnector) notifier).getParent());
        }
    }

    /**
     * Syncs the skins with the model on the next pulse (once for many changes).
     */
    void scheduleSync() {
        if (syncScheduled) {
            return;
        }
        syncScheduled = true;
        try {
            Platform.runLater(() -> sync(true));
        } catch (IllegalStateException toolkitNotRunning) {
            // Without a running JavaFX toolkit the next explicit sync (command, reload) shows it.
            syncScheduled = false;
        }
    }

    /**
     * Brings the skins in line with the model: removes skins of removed objects, creates skins of
     * new ones, places the nodes and redraws the connections. With rebuildDirtyNodes the skins of
     * nodes whose connectors or connections changed are created anew (otherwise that is left to
     * the scheduled sync, so that a series of commands, e.g. while loading, does not rebuild a
     * node's skin for each of its connections).
     */
    void sync(boolean rebuildDirtyNodes) {
        if (rebuildDirtyNodes) {
            syncScheduled = false;
        } else if (!dirtyNodes.isEmpty()) {
            scheduleSync();
        }
        GModel model = controller.getModel();
        List<GNode> nodes = model == null ? new ArrayList<>() : model.getNodes();
        List<GConnection> connections = model == null ? new ArrayList<>() : model.getConnections();

        for (GNode node : new ArrayList<>(nodeSkins.keySet())) {
            if (!nodes.contains(node) || (rebuildDirtyNodes && dirtyNodes.contains(node))) {
                removeNodeSkin(node);
            }
        }
        if (rebuildDirtyNodes) {
            dirtyNodes.clear();
        }
        for (GNode node : new ArrayList<>(nodes)) {
            if (!nodeSkins.containsKey(node)) {
                addNodeSkin(node);
            }
            placeNode(node);
        }

        for (GConnection connection : new ArrayList<>(connectionSkins.keySet())) {
            if (!connections.contains(connection)) {
                removeConnectionSkin(connection);
            }
        }
        for (GConnection connection : new ArrayList<>(connections)) {
            if (!connectionSkins.containsKey(connection)) {
                addConnectionSkin(connection);
            }
            syncJoints(connection);
        }

        controller.selectionManager.pruneSelection();
        controller.view.contentChanged();
        controller.connectionLayouter.redraw();
    }

    private void addNodeSkin(GNode node) {
        GNodeSkin skin = create(nodeSkinClasses.get(node.getType()), GNode.class, node, () -> new DefaultNodeSkin(node));
        skin.setGraphEditor(controller.graphEditor);

        List<GConnectorSkin> skins = new ArrayList<>();
        for (GConnector connector : node.getConnectors()) {
            GConnectorSkin connectorSkin = create(connectorSkinClasses.get(connector.getType()), GConnector.class,
                    connector, () -> new DefaultConnectorSkin(connector));
            connectorSkin.setGraphEditor(controller.graphEditor);
            connectorSkins.put(connector, connectorSkin);
            controller.connectorDragManager.addHandlers(connectorSkin);
            skins.add(connectorSkin);
        }
        nodeSkins.put(node, skin);
        nodeConnectorSkins.put(node, skins);
        skin.setConnectorSkins(skins);

        Region root = skin.getRoot();
        controller.view.nodeLayer.getChildren().add(root);
        controller.selectionManager.addHandlers(skin);
        root.layoutXProperty().addListener((o, oldValue, newValue) -> controller.connectionLayouter.redraw(node));
        root.layoutYProperty().addListener((o, oldValue, newValue) -> controller.connectionLayouter.redraw(node));
        root.widthProperty().addListener((o, oldValue, newValue) -> controller.connectionLayouter.redraw(node));
        root.heightProperty().addListener((o, oldValue, newValue) -> controller.connectionLayouter.redraw(node));
    }

    private void placeNode(GNode node) {
        GNodeSkin skin = nodeSkins.get(node);
        Region root = skin.getRoot();
        root.setPrefSize(node.getWidth(), node.getHeight());
        root.relocate(node.getX(), node.getY());
        // Sizes the root at once (the layout pass would do it later), so that the connectors and
        // connections are placed before anything asks for their positions.
        root.resize(Math.max(root.minWidth(-1), node.getWidth()), Math.max(root.minHeight(-1), node.getHeight()));
        skin.layoutConnectors();
    }

    private void removeNodeSkin(GNode node) {
        GNodeSkin skin = nodeSkins.remove(node);
        List<GConnectorSkin> skins = nodeConnectorSkins.remove(node);
        if (skins != null) {
            for (GConnectorSkin connectorSkin : skins) {
                if (connectorSkins.get(connectorSkin.getConnector()) == connectorSkin) {
                    connectorSkins.remove(connectorSkin.getConnector());
                }
                connectorSkin.dispose();
            }
        }
        if (skin != null) {
            controller.view.nodeLayer.getChildren().remove(skin.getRoot());
            skin.dispose();
        }
    }

    private void addConnectionSkin(GConnection connection) {
        Class<? extends GConnectionSkin> type = connectionSkinClasses.get(connection.getType());
        if (type == null) {
            type = connectionSkinClasses.get(DEFAULT_CONNECTION);
        }
        GConnectionSkin skin = create(type, GConnection.class, connection, () -> new DefaultConnectionSkin(connection));
        skin.setGraphEditor(controller.graphEditor);
        connectionSkins.put(connection, skin);
        controller.view.connectionLayer.getChildren().add(skin.getRoot());
        controller.selectionManager.addHandlers(skin);
    }

    private void removeConnectionSkin(GConnection connection) {
        GConnectionSkin skin = connectionSkins.remove(connection);
        if (skin != null) {
            controller.view.connectionLayer.getChildren().remove(skin.getRoot());
            skin.dispose();
        }
        for (GJoint joint : new ArrayList<>(jointSkins.keySet())) {
            if (joint.getConnection() == connection || joint.getConnection() == null) {
                removeJointSkin(joint);
            }
        }
    }

    private void syncJoints(GConnection connection) {
        for (GJoint joint : new ArrayList<>(jointSkins.keySet())) {
            if (joint.getConnection() == connection && !connection.getJoints().contains(joint)) {
                removeJointSkin(joint);
            }
        }
        for (GJoint joint : connection.getJoints()) {
            if (!jointSkins.containsKey(joint)) {
                GJointSkin skin = create(jointSkinClasses.get(joint.getType()), GJoint.class, joint,
                        () -> new DefaultJointSkin(joint));
                skin.setGraphEditor(controller.graphEditor);
                jointSkins.put(joint, skin);
                controller.view.jointLayer.getChildren().add(skin.getRoot());
                controller.selectionManager.addHandlers(skin);
            }
        }
    }

    private void removeJointSkin(GJoint joint) {
        GJointSkin skin = jointSkins.remove(joint);
        if (skin != null) {
            controller.view.jointLayer.getChildren().remove(skin.getRoot());
            skin.dispose();
        }
    }

    /**
     * Creates the tail skin shown while a connection is dragged from the connector.
     */
    GTailSkin createTailSkin(GConnector connector) {
        GTailSkin skin = create(tailSkinClasses.get(connector.getType()), GConnector.class, connector,
                () -> new DefaultTailSkin(connector));
        skin.setGraphEditor(controller.graphEditor);
        return skin;
    }

    /**
     * Instantiates a registered skin class with its one-argument constructor; without a class, or
     * if the constructor fails, the default skin is used.
     */
    private static <S extends GSkin, M> S create(Class<? extends S> type, Class<M> modelType, M modelObject,
            Supplier<S> defaultSkin) {
        if (type != null) {
            try {
                return type.getConstructor(modelType).newInstance(modelObject);
            } catch (ReflectiveOperationException | RuntimeException e) {
                e.printStackTrace();
            }
        }
        return defaultSkin.get();
    }
}
