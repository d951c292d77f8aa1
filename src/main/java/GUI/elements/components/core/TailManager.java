package GUI.elements.components.core;

import GUI.elements.components.GConnector;
import GUI.elements.components.GTailSkin;

import java.util.ArrayList;
import java.util.List;

import javafx.geometry.Point2D;

/**
 * Shows the tail (the line drawn from a connector while a connection is dragged).
 */
public class TailManager {

    private final GraphEditorController controller;

    private GTailSkin tail;
    private GConnector source;
    private Point2D start;

    TailManager(GraphEditorController controller) {
        this.controller = controller;
    }

    void show(GConnector connector) {
        clear();
        source = connector;
        start = controller.connectionLayouter.getConnectorPosition(connector);
        if (start == null) {
            return;
        }
        tail = controller.skinManager.createTailSkin(connector);
        controller.view.tailLayer.getChildren().add(tail.getRoot());
        tail.draw(start, start);
    }

    /**
     * Draws the tail to a free point.
     */
    void update(Point2D end) {
        if (tail != null) {
            tail.draw(start, end);
        }
    }

    /**
     * Draws the tail to a connector it snaps to.
     */
    void update(GConnector target) {
        Point2D end = controller.connectionLayouter.getConnectorPosition(target);
        if (tail != null && end != null) {
            tail.draw(start, end, target, false);
        }
    }

    List<Point2D> allocateJointPositions() {
        return tail == null ? new ArrayList<>() : tail.allocateJointPositions();
    }

    void clear() {
        if (tail != null) {
            controller.view.tailLayer.getChildren().remove(tail.getRoot());
            tail.dispose();
        }
        tail = null;
        source = null;
        start = null;
    }

    /**
     * Stores in both connectors the position where their skins draw them (the model values are
     * only set when the nodes are created). With snapTail, a tail being dragged from the source is
     * drawn to the target.
     */
    public void snapPosition(GConnector sourceConnector, GConnector targetConnector, boolean snapTail) {
        for (GConnector connector : new GConnector[] { sourceConnector, targetConnector }) {
            Point2D position = controller.connectionLayouter.getConnectorPosition(connector);
            if (position != null) {
                connector.setX(position.getX());
                connector.setY(position.getY());
            }
        }
        if (snapTail && tail != null && source == sourceConnector) {
            update(targetConnector);
        }
    }
}
