/*
 * Draws the connector of an RS flip-flop node: a 10 by 10 square, a lead line (l3), an optional
 * inversion circle, a reference bracket (l1, l2) and a column of numbered boxes, one box per entry
 * of the connector's reference count list. The constructor registers this skin with the connector
 * and lays out the shapes through the static drawTriangleConnector, which works from the connector
 * type string. It then builds the reference boxes and labels and hands them to the connector
 * wrapped in a Ref. applyStyle later switches the square's pseudo-classes and color animation
 * while a drag passes over it.
 */
package GUI.elements;

import GUI.Globals;
import GUI.Ref;
import GUI.elements.components.GConnector;
import GUI.elements.components.GConnectorSkin;
import GUI.elements.components.GConnectorStyle;
import GUI.elements.components.GNode;
import GUI.elements.components.core.AnimatedColor;
import GUI.elements.components.core.ColorAnimationUtils;
import GUI.elements.components.core.DefaultConnectorTypes;

import com.dalrato.tmssoft.tool.ReadIni;

import java.util.ArrayList;

import javafx.css.PseudoClass;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;
import javafx.scene.shape.Circle;
import javafx.scene.shape.Polygon;
import javafx.scene.shape.Rectangle;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.util.Duration;

public class RSFlipflop_ConnectorSkin extends GConnectorSkin {

	/**
	 * The connector type string is added next to this base class, so a stylesheet can style each
	 * connector type apart.
	 */
	private static final String STYLE_CLASS_BASE = "white-connector";
	/**
	 * Exactly one of these two pseudo-classes is set by applyStyle during a drag; both are cleared
	 * for DEFAULT.
	 */
	private static final PseudoClass PSEUDO_CLASS_ALLOWED = PseudoClass.getPseudoClass("allowed");
	private static final PseudoClass PSEUDO_CLASS_FORBIDDEN = PseudoClass.getPseudoClass("forbidden");

	/**
	 * CSS property names handed to AnimatedColor for the allowed and forbidden drag feedback.
	 */
	private static final String ALLOWED = "-animated-color-allowed";
	private static final String FORBIDDEN = "-animated-color-forbidden";
	/**
	 * Side length of both root and the square; getWidth and getHeight report it.
	 */
	private static final double SIZE = 10;
	private final Pane root = new Pane();
	private final Polygon polygon = new Polygon();
	/**
	 * l1 is the horizontal reference line, l2 its vertical end tick, l3 the lead line and circle
	 * the inversion bubble; drawTriangleConnector positions them, and l1 and l2 also go into the
	 * Ref.
	 */
	public final Rectangle l1 = new Rectangle();
	public final Rectangle l2 = new Rectangle();
	public final Rectangle l3 = new Rectangle();
	public final Circle circle = new Circle();
	/**
	 * Filled by the constructor with one box per reference count entry.
	 */
	public Rectangle[] recNumberRef = null;
	private final AnimatedColor animatedColorAllowed;
	private final AnimatedColor animatedColorForbidden;
	/**
	 * Lets the anonymous mouse handler reach MarkReference, where plain this would mean the
	 * handler itself.
	 */
	private RSFlipflop_ConnectorSkin instance = this;
	/**
	 * Rebuilt by addContextMenu for every label, so each label gets its own menu.
	 */
	private ContextMenu contextMenu;

	public RSFlipflop_ConnectorSkin(GConnector connector) {
		super(connector);
		// Set as this node Skin
		connector.setSkinInstance(this);
		// Perform some sanity checks
		performChecks();

		// root is unmanaged so the parent's layout neither moves nor resizes it, and with
		// pickOnBounds off only the drawn shapes take clicks, not the empty area of the pane.
		root.setManaged(false);
		root.resize(SIZE, SIZE);
		root.setPickOnBounds(false);
		l1.setManaged(false);
		l2.setManaged(false);
		l3.setManaged(false);
		circle.setManaged(false);
		// All extra shapes start hidden; drawTriangleConnector shows only what the type, the
		// connection count and the line type call for.
		l1.setVisible(false);
		l2.setVisible(false);
		l3.setVisible(false);
		circle.setVisible(false);

		polygon.setManaged(false);

		// Add the CSS classes
		polygon.getStyleClass().addAll(STYLE_CLASS_BASE, connector.getType());
		// The connection count decides whether the reference bracket shows: with no connections l1
		// and l2 stay hidden.
		drawTriangleConnector(connector.getType(), this.polygon, connector.getLineType(), this.l1, this.l2, this.l3, this.circle,
				connector.getConnections().size(), connector.getInvertOut());
		root.getChildren().add(polygon);
		root.getChildren().add(l1);
		root.getChildren().add(l2);
		root.getChildren().add(l3);
		root.getChildren().add(circle);
		String lineType = connector.getLineType();
		// An empty list gives zero boxes, and then no Ref is made and setReferences is never
		// called.
		ArrayList<Integer> CountReference = connector.getCountReferenceConnections(connector);
		Label[] lblNumberRef = null;
		recNumberRef = new Rectangle[CountReference.size()];
		lblNumberRef = new Label[CountReference.size()];
		if (recNumberRef != null && lblNumberRef != null) {
			for (int i = 0; i <= CountReference.size() - 1; i++) {
				recNumberRef[i] = new Rectangle();
				recNumberRef[i].setVisible(true);
				// Boxes sit outside the line end: at X 35 for right-side types, at X -49 for the
				// rest, so a 20-wide box ends at -29. Each further box sits 18 lower.
				if (connector.getType().contains("right")) {
					recNumberRef[i].setX(35);
				} else {
					recNumberRef[i].setX(-49);
				}
				// Labels sit one pixel inside their box: at X 36 or -48 and Y i*18, so for i = 1
				// the box starts at Y 17 and its label at Y 18.
				recNumberRef[i].setY(-1 + i * 18);
				recNumberRef[i].setWidth(20);
				recNumberRef[i].setHeight(12);
				recNumberRef[i].prefHeight(12);
				recNumberRef[i].setStyle(
						"-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");

				lblNumberRef[i] = new Label();
				lblNumberRef[i].setVisible(true);
				if (connector.getType().contains("right")) {
					lblNumberRef[i].setLayoutX(36);
				} else {
					lblNumberRef[i].setLayoutX(-48);
				}
				lblNumberRef[i].setLayoutY(i * 18);
				lblNumberRef[i].setPrefWidth(18);
				lblNumberRef[i].setMaxWidth(18);
				lblNumberRef[i].setMinWidth(18);
				lblNumberRef[i].setPrefHeight(8);
				// Each label shows its entry of the count list, in list order.
				lblNumberRef[i].setText(String.valueOf(CountReference.get(i)));
				lblNumberRef[i].setFont(Font.font("fontawesome", FontWeight.NORMAL, 8));
				lblNumberRef[i].setAlignment(Pos.CENTER);
				// A fresh menu is built on each pass, so the labels don't share one ContextMenu.
				addContextMenu();
				lblNumberRef[i].setContextMenu(contextMenu);
				root.getChildren().add(recNumberRef[i]);
				root.getChildren().add(lblNumberRef[i]);
				// Every Ref wraps the same two arrays, so slots filled in later passes also show
				// through a Ref made earlier.
				final Ref ref = new Ref(l1, l2, recNumberRef, lblNumberRef);
				connector.setReferences(ref);

				// Boxes and bracket show only for the REFERENCE or BOTH line type; a null line
				// type hides them.
				if (lineType != null && (lineType.equals(Globals.REFERENCE) || lineType.equals(Globals.BOTH))) {
					ref.setVisible(true);
				} else {
					ref.setVisible(false);
				}

				lblNumberRef[i].setOnMousePressed(new EventHandler<MouseEvent>() {
					@Override
					public void handle(MouseEvent event) {
						// Takes the connector's parent to be a GNode; any other parent type throws
						// ClassCastException here.
						int NodeID = ((GNode) connector.getParent()).getId();
						instance.MarkReference(event, NodeID, connector);
					}
				});

			}
		}

		// Each animation runs for 500 ms from white, to sea green when a drop is allowed and to
		// tomato when it is forbidden.
		animatedColorAllowed = new AnimatedColor(ALLOWED, Color.WHITE, Color.MEDIUMSEAGREEN, Duration.millis(500));
		animatedColorForbidden = new AnimatedColor(FORBIDDEN, Color.WHITE, Color.TOMATO, Duration.millis(500));
		polygon.setOnMousePressed(new EventHandler<MouseEvent>() {
			@Override
			public void handle(MouseEvent event) {
			}
		});

	}

	/**
	 * Replaces contextMenu with one holding the change-line and delete items.
	 */
	private void addContextMenu() {
		contextMenu = new ContextMenu();
		MenuItem mnuLines = new MenuItem(ReadIni.getText(8308));// Change line
		MenuItem mnuDel = new MenuItem(ReadIni.getText(8306));// Delete connection
		mnuLines.setStyle("-fx-padding: 0 25 0 5");
		mnuLines.setOnAction(new EventHandler<ActionEvent>() {
			@Override
			public void handle(ActionEvent event) {
				// Both menu actions act on the connector that owns this skin, got through
				// getConnector.
				Globals.showLineTyp("Line", getConnector());
			}
		});
		mnuDel.setStyle("-fx-padding: 0 25 0 5");
		mnuDel.setOnAction(new EventHandler<ActionEvent>() {
			@Override
			public void handle(ActionEvent event) {
				Globals.deleteConnection(getConnector());
			}
		});

		contextMenu.getItems().addAll(mnuLines, mnuDel);
	}

	@Override
	public Node getRoot() {
		return root;
	}

	@Override
	public double getWidth() {
		return SIZE;
	}

	@Override
	public double getHeight() {
		return SIZE;
	}

	@Override
	public void applyStyle(GConnectorStyle style) {
		// DEFAULT also removes the color animation; the two drag cases start their own animation
		// on the square.
		switch (style) {
		case DEFAULT:
			ColorAnimationUtils.removeAnimation(polygon);
			polygon.pseudoClassStateChanged(PSEUDO_CLASS_FORBIDDEN, false);
			polygon.pseudoClassStateChanged(PSEUDO_CLASS_ALLOWED, false);
			break;
		case DRAG_OVER_ALLOWED:
			ColorAnimationUtils.animateColor(polygon, animatedColorAllowed);
			polygon.pseudoClassStateChanged(PSEUDO_CLASS_FORBIDDEN, false);
			polygon.pseudoClassStateChanged(PSEUDO_CLASS_ALLOWED, true);
			break;
		case DRAG_OVER_FORBIDDEN:
			ColorAnimationUtils.animateColor(polygon, animatedColorForbidden);
			polygon.pseudoClassStateChanged(PSEUDO_CLASS_FORBIDDEN, true);
			polygon.pseudoClassStateChanged(PSEUDO_CLASS_ALLOWED, false);
			break;
		}
	}

	/**
	 * Null l1, l2, l3 or Circle are skipped, but polygon must not be null; any type other than the
	 * two grey flip-flop types leaves every shape as it was.
	 */
	public static void drawTriangleConnector(String type, Polygon polygon, String LineType, Rectangle l1, Rectangle l2,
			Rectangle l3, Circle Circle, int ConnectionsCount, boolean InvertOut) {
		switch (type) {
		case "RSFlipflop-left-input-grey":
			// Left input: the square spans X 4 to 14; the lead runs from X -14 to 3 (width 17) at
			// Y 4, mid-height of the square.
			polygon.setLayoutX(4);
			drawHorizontal(true, polygon);
			if (l3 != null) {
				l3.setVisible(true);
				l3.setX(-14);
				l3.setY(4);
				l3.setWidth(17);
				l3.setHeight(1);
				l3.prefHeight(1);
				l3.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");

			}
			// The inversion circle (radius 5, centre X -1) covers the inner end of the lead next
			// to the square.
			if (InvertOut && Circle != null) {
				Circle.setCenterX(-1);
				Circle.setCenterY(5);
				Circle.setRadius(5);
				Circle.setVisible(true);
				Circle.setStyle(
						"-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
			}
			// The bracket is drawn only with at least one connection and a Reference or Both line
			// type; a null line type leaves visibility as it was.
			if (l1 != null & l2 != null) {
				if (ConnectionsCount < 1) {
					l1.setVisible(false);
					l2.setVisible(false);
				} else {
					if (LineType != null) {
						if (LineType.equals("Reference") || LineType.equals("Both")) {
							l1.setVisible(true);
							// The bracket's line runs from X -22 to 1, and its tick stands at X
							// -23, 9 high from Y 0, marking the outer end.
							l1.setX(-22);
							l1.setY(4);
							l1.setWidth(23);
							l1.setHeight(1);
							l1.prefHeight(1);
							l1.setStyle(
									"-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");

							l2.setVisible(true);
							l2.setX(-23);
							l2.setY(0);
							l2.setWidth(1);
							l2.setHeight(9);
							l2.prefHeight(23);
							l2.setStyle(
									"-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
						} else {

							l1.setVisible(false);
							l2.setVisible(false);

						}
					}
				}
			}
			break;

		case "RSFlipflop-right-output-grey":
			// Right output: the square spans X -8 to 2, and the lead runs from X 3 to 20.
			polygon.setLayoutX(-8);
			drawHorizontal(true, polygon);
			if (l3 != null) {
				l3.setVisible(true);
				l3.setX(3);
				l3.setY(4);
				l3.setWidth(17);
				l3.setHeight(1);
				l3.prefHeight(1);
				l3.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
			}
			if (InvertOut && Circle != null) {
				// Circle centre X 7 with radius 5 covers X 2 to 12, so it sits right after the
				// square's edge.
				Circle.setCenterX(7);
				Circle.setCenterY(5);
				Circle.setRadius(5);
				Circle.setVisible(true);
				Circle.setStyle(
						"-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
			}
			if (l1 != null & l2 != null) {
				if (ConnectionsCount < 1)

				{
					l1.setVisible(false);
					l2.setVisible(false);
				} else

				{
					if (LineType != null) {
						if (LineType.equals("Reference") || LineType.equals("Both")) {
							l1.setVisible(true);
							// The line runs from X 11 to 28 with the tick at X 28, seven pixels
							// short of the reference boxes at X 35.
							l1.setX(11);
							l1.setY(4);
							l1.setWidth(17);
							l1.setHeight(1);
							l1.prefHeight(1);
							l1.setStyle(
									"-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");

							l2.setVisible(true);
							l2.setX(28);
							l2.setY(0);
							l2.setWidth(1);
							l2.setHeight(9);
							l2.prefHeight(9);
							l2.setStyle(
									"-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
						} else {
							l1.setVisible(false);
							l2.setVisible(false);
						}
					}
				}
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Appends the corners (0,0), (10,0), (10,10) and (0,10) to the polygon's points; existing
	 * points are kept, so each call on the same polygon adds four more.
	 */
	private static void drawHorizontal(boolean pointingRight, Polygon polygon) {
		if (pointingRight) {
			polygon.getPoints().addAll(new Double[] { 0.0, 0.0, 10.0, 0.0, 10.0, 10.0, 0.0, 10.0 });
		} else {
			polygon.getPoints().addAll(new Double[] { 0.0, 0.0, 10.0, 0.0, 10.0, 10.0, 0.0, 10.0 });
		}
	}

	private void performChecks() {
		// An unknown type only prints a message; construction goes on anyway.
		if (!DefaultConnectorTypes.isValid(getConnector().getType())) {
			System.out.println("LogMessages.UNSUPPORTED_CONNECTOR");
		}
	}
}
