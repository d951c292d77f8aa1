package GUI.elements;

import GUI.elements.components.GConnection;
import GUI.elements.components.GConnectionSkin;
import GUI.elements.components.GeometryUtils;

import java.util.ArrayList;
import java.util.List;

import javafx.geometry.Point2D;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.shape.LineTo;
import javafx.scene.shape.MoveTo;
import javafx.scene.shape.Path;
import javafx.scene.shape.PathElement;

/**
 * Draws a connection as straight segments through its points (source, joints, target) into the
 * connection's own path. A connection without joints whose ends differ in height gets two corners
 * at half the horizontal distance, like the tail it was drawn with.
 */
public class Funktion_ConnectionSkin extends GConnectionSkin {

	private static final String STYLE_CLASS = "default-connection";

	private final Group root = new Group();

	public Funktion_ConnectionSkin(GConnection connection) {
		super(connection);
		if (!getPath().getStyleClass().contains(STYLE_CLASS)) {
			getPath().getStyleClass().add(STYLE_CLASS);
		}
		root.getChildren().add(getPath());
	}

	@Override
	public Node getRoot() {
		return root;
	}

	@Override
	public void draw(List<Point2D> points) {
		Path path = getPath();
		if (points == null || points.size() < 2) {
			path.getElements().clear();
			return;
		}

		List<Point2D> corners = new ArrayList<Point2D>(points);
		Point2D start = points.get(0);
		Point2D end = points.get(points.size() - 1);
		if (points.size() == 2 && start.getY() != end.getY()) {
			double middleX = (start.getX() + end.getX()) / 2;
			corners.add(1, new Point2D(middleX, start.getY()));
			corners.add(2, new Point2D(middleX, end.getY()));
		}

		List<PathElement> elements = new ArrayList<PathElement>();
		for (int i = 0; i < corners.size(); i++) {
			double x = GeometryUtils.moveOnPixel(corners.get(i).getX());
			double y = GeometryUtils.moveOnPixel(corners.get(i).getY());
			elements.add(i == 0 ? new MoveTo(x, y) : new LineTo(x, y));
		}
		path.getElements().setAll(elements);
	}
}
