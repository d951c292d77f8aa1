/*
 * Draws a connection as a polyline. The path sits inside a group that is the skin's root. Each
 * draw call rebuilds the path from the given points: a move to the first point, then a straight
 * line to each point after it.
 */
package GUI.elements.components.core;

import GUI.elements.components.GConnection;
import GUI.elements.components.GConnectionSkin;

import java.util.List;

import javafx.geometry.Point2D;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.shape.LineTo;
import javafx.scene.shape.MoveTo;
import javafx.scene.shape.Path;

/**
 * The skin of connections when no connection skin is registered: straight lines through the
 * points, drawn into the connection's path.
 */
public class DefaultConnectionSkin extends GConnectionSkin {

    private final Group root = new Group();

    public DefaultConnectionSkin(GConnection connection) {
        super(connection);
        getPath().getStyleClass().add("default-connection");
        root.getChildren().add(getPath());
    }

    @Override
    public Node getRoot() {
        return root;
    }

    @Override
    public void draw(List<Point2D> points) {
        Path path = getPath();
        // Clearing first makes each draw replace the previous shape instead of adding to it. An
        // empty point list leaves an empty path.
        path.getElements().clear();
        for (int i = 0; i < points.size(); i++) {
            Point2D point = points.get(i);
            path.getElements().add(i == 0 ? new MoveTo(point.getX(), point.getY()) : new LineTo(point.getX(), point.getY()));
        }
    }
}
