package GUI.elements.components.core;

import GUI.elements.components.GConnection;
import GUI.elements.components.GConnectionSkin;
import GUI.elements.components.GConnector;
import GUI.elements.components.GConnectorSkin;
import GUI.elements.components.GJoint;
import GUI.elements.components.GJointSkin;
import GUI.elements.components.GNode;
import GUI.elements.components.GNodeSkin;

import java.util.ArrayList;
import java.util.List;

import javafx.geometry.Point2D;
import javafx.scene.Node;

/**
 * Computes the points of the connections and makes their skins draw them. A connection with two
 * or more joints keeps its first and last segment horizontal: the first joint takes the height of
 * the source connector and the last joint that of the target connector.
 */
public class ConnectionLayouter {

    private final GraphEditorController controller;

    ConnectionLayouter(GraphEditorController controller) {
        this.controller = controller;
    }

    /**
     * Returns the positions of the connection's joints as drawn (the points stored with the
     * connection).
     */
    public List<Point2D> GetConnectionPoints(GConnection connection) {
        List<Point2D> points = new ArrayList<>();
        for (GJoint joint : connection.getJoints()) {
            points.add(new Point2D(joint.getX(), joint.getY()));
        }
        Point2D start = getConnectorPosition(connection.getSource());
        Point2D end = getConnectorPosition(connection.getTarget());
        if (points.size() >= 2 && start != null && end != null) {
            points.set(0, new Point2D(points.get(0).getX(), start.getY()));
            points.set(points.size() - 1, new Point2D(points.get(points.size() - 1).getX(), end.getY()));
        }
        return points;
    }

    /**
     * Returns the position where connections attach to the connector in view coordinates, null if
     * the connector has no skin.
     */
    public Point2D getConnectorPosition(GConnector connector) {
        if (connector == null || !(connector.getParent() instanceof GNode)) {
            return null;
        }
        GNodeSkin nodeSkin = controller.skinManager.lookupNodeSkin((GNode) connector.getParent());
        GConnectorSkin connectorSkin = controller.skinManager.lookupConnector(connector);
        if (nodeSkin == null || connectorSkin == null) {
            return null;
        }
        Point2D position = nodeSkin.getConnectorPosition(connectorSkin);
        Node root = nodeSkin.getRoot();
        return new Point2D(root.getLayoutX() + position.getX(), root.getLayoutY() + position.getY());
    }

    /**
     * Redraws all connections.
     */
    public void redraw() {
        for (GConnectionSkin skin : controller.skinManager.getConnectionSkins()) {
            draw(skin);
        }
    }

    /**
     * Redraws the connections of the node.
     */
    void redraw(GNode node) {
        for (GConnector connector : node.getConnectors()) {
            for (GConnection connection : connector.getConnections()) {
                GConnectionSkin skin = controller.skinManager.lookupConnection(connection);
                if (skin != null) {
                    draw(skin);
                }
            }
        }
    }

    private void draw(GConnectionSkin skin) {
        GConnection connection = skin.getConnection();
        Point2D start = getConnectorPosition(connection.getSource());
        Point2D end = getConnectorPosition(connection.getTarget());
        if (start == null || end == null) {
            return;
        }
        List<Point2D> points = new ArrayList<>();
        points.add(start);
        List<Point2D> joints = GetConnectionPoints(connection);
        points.addAll(joints);
        points.add(end);
        skin.draw(points);

        for (int i = 0; i < connection.getJoints().size(); i++) {
            GJointSkin jointSkin = controller.skinManager.lookupJoint(connection.getJoints().get(i));
            if (jointSkin != null) {
                Node root = jointSkin.getRoot();
                root.setLayoutX(joints.get(i).getX() - root.getLayoutBounds().getWidth() / 2);
                root.setLayoutY(joints.get(i).getY() - root.getLayoutBounds().getHeight() / 2);
            }
        }
    }
}
