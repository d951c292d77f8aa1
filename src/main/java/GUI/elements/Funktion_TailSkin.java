package GUI.elements;

import GUI.elements.components.GConnector;
import GUI.elements.components.GTailSkin;
import GUI.elements.components.GeometryUtils;

import java.util.ArrayList;
import java.util.List;

import javafx.geometry.Point2D;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.shape.Polyline;

/**
 * Tail drawn while a new connection is dragged from a connector. Without joints the line leaves
 * the start horizontally, turns at half the distance and reaches the end horizontally, e.g. from
 * (0,0) to (100,50) over (50,0) and (50,50); with joints it runs through them. The corners are
 * offered as joints of the new connection.
 */
public class Funktion_TailSkin extends GTailSkin {

	private static final String STYLE_CLASS = "default-tail";

	private final Polyline line = new Polyline();
	private final Group root = new Group(line);
	private final List<Point2D> corners = new ArrayList<Point2D>();

	public Funktion_TailSkin(GConnector connector) {
		super(connector);
		line.getStyleClass().add(STYLE_CLASS);
		root.setMouseTransparent(true);
		root.setManaged(false);
	}

	@Override
	public Node getRoot() {
		return root;
	}

	@Override
	public void draw(Point2D start, Point2D end) {
		draw(start, end, null);
	}

	/**
	 * The connector the tail snapped to is already given as the end point.
	 */
	@Override
	public void draw(Point2D start, Point2D end, GConnector connection, boolean isStart) {
		draw(start, end, null);
	}

	@Override
	public void draw(Point2D start, Point2D end, List<Point2D> jointPositions) {
		corners.clear();
		if (jointPositions != null && !jointPositions.isEmpty()) {
			corners.addAll(jointPositions);
		} else {
			double middleX = (start.getX() + end.getX()) / 2;
			corners.add(new Point2D(middleX, start.getY()));
			corners.add(new Point2D(middleX, end.getY()));
		}

		List<Double> points = new ArrayList<Double>();
		addPoint(points, start);
		for (Point2D corner : corners) {
			addPoint(points, corner);
		}
		addPoint(points, end);
		line.getPoints().setAll(points);
	}

	@Override
	public void draw(Point2D start, Point2D end, List<Point2D> jointPositions, GConnector connection, boolean isStart) {
		draw(start, end, jointPositions);
	}

	/**
	 * Returns the corners of the last drawn line, in drawing order.
	 */
	@Override
	public List<Point2D> allocateJointPositions() {
		return new ArrayList<Point2D>(corners);
	}

	private void addPoint(List<Double> points, Point2D point) {
		points.add(GeometryUtils.moveOnPixel(point.getX()));
		points.add(GeometryUtils.moveOnPixel(point.getY()));
	}
}
