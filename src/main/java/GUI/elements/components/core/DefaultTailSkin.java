/*
 * Draws the drag tail as one polyline whose points are replaced on each draw call. Every draw
 * overload ends in the three-argument form, so the connection and isStart arguments never change
 * the drawing, and allocateJointPositions hands out a new empty list.
 */
package GUI.elements.components.core;

import GUI.elements.components.GConnector;
import GUI.elements.components.GTailSkin;

import java.util.ArrayList;
import java.util.List;

import javafx.geometry.Point2D;
import javafx.scene.Node;
import javafx.scene.shape.Polyline;

/**
 * The tail of connectors whose type has no registered tail skin: a line from the connector to the
 * mouse (through joint positions if given). It offers no joints.
 */
public class DefaultTailSkin extends GTailSkin {

    private final Polyline line = new Polyline();

    public DefaultTailSkin(GConnector connector) {
        super(connector);
        line.getStyleClass().add("default-tail");
        // Mouse events pass through the line to the nodes and connectors beneath it, so the tail
        // never becomes the drop target.
        line.setMouseTransparent(true);
        // Unmanaged, so the parent's layout neither moves nor resizes the line; its points are
        // taken as drawn.
        line.setManaged(false);
    }

    @Override
    public Node getRoot() {
        return line;
    }

    @Override
    public void draw(Point2D start, Point2D end) {
        draw(start, end, null);
    }

    @Override
    public void draw(Point2D start, Point2D end, GConnector connection, boolean isStart) {
        draw(start, end, null);
    }

    @Override
    public void draw(Point2D start, Point2D end, List<Point2D> jointPositions) {
        // The points are flat x,y pairs: start (0,0), one joint (10,5) and end (20,20) give
        // [0,0,10,5,20,20].
        List<Double> points = new ArrayList<>();
        points.add(start.getX());
        points.add(start.getY());
        if (jointPositions != null) {
            for (Point2D joint : jointPositions) {
                points.add(joint.getX());
                points.add(joint.getY());
            }
        }
        points.add(end.getX());
        points.add(end.getY());
        // setAll replaces the old points in one change instead of a clear followed by adds.
        line.getPoints().setAll(points);
    }

    @Override
    public void draw(Point2D start, Point2D end, List<Point2D> jointPositions, GConnector connection, boolean isStart) {
        draw(start, end, jointPositions);
    }

    @Override
    public List<Point2D> allocateJointPositions() {
        return new ArrayList<>();
    }
}
