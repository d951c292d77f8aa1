/*
 * Builds the JavaFX skin for one connector of an OR gate node: a 10 by 10 square polygon, plus an
 * optional stub line, inversion circle, reference bracket lines and a column of numbered reference
 * boxes. The constructor hides every shape, then calls drawTriangleConnector to place and show
 * them from the connector type, line type, connection count and inversion flag. It then adds one
 * rectangle and one label for each entry returned by getCountReferenceConnections. Each label
 * carries a context menu whose items route to Globals, and a press handler that calls
 * MarkReference. applyStyle later swaps the polygon's pseudo-classes and colour animation while a
 * connection is dragged over it.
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

public class ORGatter_ConnectorSkin extends GConnectorSkin {

	/**
	 * Style class added to the polygon together with the connector type, so CSS can target either
	 * one.
	 */
	private static final String				STYLE_CLASS_BASE		= "white-connector";

	private static final PseudoClass		PSEUDO_CLASS_ALLOWED	= PseudoClass.getPseudoClass("allowed");
	private static final PseudoClass		PSEUDO_CLASS_FORBIDDEN	= PseudoClass.getPseudoClass("forbidden");

	/**
	 * Names passed to AnimatedColor for the two drag-over animations.
	 */
	private static final String				ALLOWED					= "-animated-color-allowed";
	private static final String				FORBIDDEN				= "-animated-color-forbidden";

	/**
	 * Edge length reported by getWidth and getHeight and used to size root; the square drawn by
	 * drawHorizontal spans the same 10 units.
	 */
	private static final double				SIZE					= 10;

	private final Pane						root					= new Pane();
	private final Polygon					polygon					= new Polygon();

	/**
	 * l1 and l2 form the reference bracket, l3 the stub line, and circle the inversion mark; all
	 * stay hidden until drawTriangleConnector shows them.
	 */
	public final Rectangle					l1						= new Rectangle();
	public final Rectangle					l2						= new Rectangle();
	public final Rectangle					l3						= new Rectangle();
	public final Circle						circle					= new Circle();

	/**
	 * One rectangle per reference number, allocated in the constructor with the length of the list
	 * from getCountReferenceConnections.
	 */
	public Rectangle[]						recNumberRef			= null;

	private final AnimatedColor				animatedColorAllowed;
	private final AnimatedColor				animatedColorForbidden;

	/**
	 * Holds the menu most recently built by addContextMenu, which each label picks up right after
	 * that call.
	 */
	private ContextMenu						contextMenu;

	/**
	 * Reference to this skin for use inside the anonymous label handlers.
	 */
	private ORGatter_ConnectorSkin			instance				= this;

	public ORGatter_ConnectorSkin(GConnector connector) {
		super(connector);

		connector.setSkinInstance(this);

		performChecks();

		// Root and shapes are unmanaged, so parent layout does not move them; their positions come
		// only from the coordinates set here and in drawTriangleConnector.
		root.setManaged(false);

		root.resize(SIZE, SIZE);

		// Mouse picking follows the drawn shapes rather than the pane's rectangular bounds.
		root.setPickOnBounds(false);

		polygon.setManaged(false);
		polygon.getStyleClass().addAll(STYLE_CLASS_BASE, connector.getType());

		l1.setManaged(false);
		l2.setManaged(false);
		l3.setManaged(false);
		circle.setManaged(false);

		// drawTriangleConnector later shows each of these only when the type, inversion flag and
		// line type call for it.
		l1.setVisible(false);
		l2.setVisible(false);
		l3.setVisible(false);
		circle.setVisible(false);

		drawTriangleConnector(connector.getType(), polygon, connector.getLineType(), l1, l2, l3, circle, connector.getConnections().size(), connector.getInvertOut());

		root.getChildren().add(polygon);

		root.getChildren().add(l1);
		root.getChildren().add(l2);
		root.getChildren().add(l3);
		root.getChildren().add(circle);

		String lineType = connector.getLineType();
		ArrayList<Integer> CountReference = connector.getCountReferenceConnections(connector);

		Label[] lblNumberRef = null;

		// An empty reference list gives zero-length arrays, and the loop below then adds no boxes.
		recNumberRef = new Rectangle[CountReference.size()];
		lblNumberRef = new Label[CountReference.size()];

		if (recNumberRef != null && lblNumberRef != null) {

			// Vertical offset of the current box. It starts at -1 and grows by 18 per entry, so
			// boxes sit at y = -1, 17, 35 and so on, each 12 high with a 6-unit gap between them.
			int y = -1;

			for (int i = 0; i < CountReference.size(); i++) {

				recNumberRef[i] = new Rectangle();
				recNumberRef[i].setVisible(true);

				// Right-side boxes start at x = 35, beside the bracket bar at x = 28. Left-side
				// boxes span x = -49 to -29, left of the bracket bar at x = -23.
				if (connector.getType().contains("right")) {
					recNumberRef[i].setX(35);
				} else {
					recNumberRef[i].setX(-49);
				}

				recNumberRef[i].setY(y);
				recNumberRef[i].setWidth(20);
				recNumberRef[i].setHeight(12);
				recNumberRef[i].prefHeight(12);
				recNumberRef[i].setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");

				lblNumberRef[i] = new Label();
				lblNumberRef[i].setVisible(true);

				// Labels sit one unit inside their box on both axes, and the fixed width of 18
				// keeps the centred number within the 20-wide rectangle.
				if (connector.getType().contains("right")) {
					lblNumberRef[i].setLayoutX(36);
				} else {
					lblNumberRef[i].setLayoutX(-48);
				}

				lblNumberRef[i].setLayoutY(y + 1);
				lblNumberRef[i].setPrefWidth(18);
				lblNumberRef[i].setMaxWidth(18);
				lblNumberRef[i].setMinWidth(18);
				lblNumberRef[i].setPrefHeight(8);
				lblNumberRef[i].setText(String.valueOf(CountReference.get(i)));
				lblNumberRef[i].setFont(Font.font("fontawesome", FontWeight.NORMAL, 8));
				lblNumberRef[i].setAlignment(Pos.CENTER);

				// Called on every pass, so each label gets its own ContextMenu instance.
				addContextMenu();

				lblNumberRef[i].setContextMenu(contextMenu);

				root.getChildren().add(recNumberRef[i]);
				root.getChildren().add(lblNumberRef[i]);

				// Bundles the bracket lines with both arrays and hands them to the connector on
				// each pass.
				Ref ref = new Ref(l1, l2, recNumberRef, lblNumberRef);

				connector.setReferences(ref);

				// The references are shown only when the line type equals Globals.REFERENCE or
				// Globals.BOTH; a null line type hides them.
				if (lineType != null && (lineType.equals(Globals.REFERENCE) || lineType.equals(Globals.BOTH))) {
					ref.setVisible(true);
				} else {
					ref.setVisible(false);
				}

				lblNumberRef[i].setOnMousePressed(new EventHandler<MouseEvent>() {
					@Override
					public void handle(MouseEvent event) {

						// The connector's parent must be a GNode at press time, otherwise this
						// cast throws ClassCastException.
						int NodeID = ((GNode) connector.getParent()).getId();

						instance.MarkReference(event, NodeID, connector);

					}
				});

				y = y + 18;

			}
		}

		// Both animations run from white to their target colour over 500 ms; applyStyle picks one
		// by drag state.
		animatedColorAllowed = new AnimatedColor(ALLOWED, Color.WHITE, Color.MEDIUMSEAGREEN, Duration.millis(500));
		animatedColorForbidden = new AnimatedColor(FORBIDDEN, Color.WHITE, Color.TOMATO, Duration.millis(500));

		polygon.setOnMousePressed(new EventHandler<MouseEvent>() {
			@Override
			public void handle(MouseEvent event) {
			}
		});

	}

	/**
	 * Builds a two-item menu with texts from ReadIni. One item passes "Line" and this connector to
	 * Globals.showLineTyp; the other passes the connector to Globals.deleteConnection.
	 */
	private void addContextMenu() {
		contextMenu = new ContextMenu();

		MenuItem mnuLines = new MenuItem(ReadIni.getText(8308));
		MenuItem mnuDel = new MenuItem(ReadIni.getText(8306));

		mnuLines.setStyle("-fx-padding: 0 25 0 5");
		mnuLines.setOnAction(new EventHandler<ActionEvent>() {

			@Override
			public void handle(ActionEvent event) {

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

	/**
	 * Width and height both report SIZE, although the reference boxes and lines reach well outside
	 * this 10 by 10 area.
	 */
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

		// DEFAULT stops any colour animation and clears both pseudo-classes. Each drag state
		// starts its own animation and sets exactly one pseudo-class, so CSS never sees both at
		// once.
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
		// Any other style leaves the polygon unchanged.
		default:

			break;
		}
	}

	/**
	 * Being static, it takes every shape as a parameter. Only the two grey ORGatter types draw
	 * anything; other types fall to default and leave all shapes untouched. l1, l2, l3 and circle
	 * may be null and are then skipped, but polygon must not be null, because drawHorizontal reads
	 * its points.
	 */
	public static void drawTriangleConnector(String type, Polygon polygon, String LineType, Rectangle l1, Rectangle l2, Rectangle l3, Circle circle, int ConnectionsCount, boolean InvertOut) {

		switch (type) {
		case "ORGatter-left-input-grey":
			drawHorizontal(true, polygon);
			// Left inputs shift the square right by 4. The stub l3 then spans x = -14 to 3, ending
			// just before the square's left edge at 4.
			polygon.setLayoutX(4);

			if (l3 != null) {
				l3.setVisible(true);
				l3.setX(-14);
				l3.setY(4);
				l3.setWidth(17);
				l3.setHeight(1);
				l3.prefHeight(1);
				l3.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
			}

			// The inversion circle, centred at (-1, 5) with radius 5, spans x = -6 to 4 and ends
			// at the square's edge.
			if (InvertOut && circle != null) {
				circle.setCenterX(-1);
				circle.setCenterY(5);
				circle.setRadius(5);
				circle.setVisible(true);
				circle.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
			}

			// Both null checks are evaluated by the non-short-circuit &. The bracket is drawn only
			// when at least one connection exists and the line type is "Reference" or "Both". A
			// null line type leaves l1 and l2 as they were, and any other case hides them.
			if ((l1 != null) & (l2 != null)) {
				if (ConnectionsCount >= 1) {

					if (LineType == null) {
						// without a line type the reference lines stay as they are
					} else if (LineType.equals("Reference") || LineType.equals("Both")) {
						// Horizontal part of the bracket from x = -22 to 1; the vertical bar l2 at
						// x = -23 spans y = 0 to 9 and closes its far end.
						l1.setVisible(true);
						l1.setX(-22);
						l1.setY(4);
						l1.setWidth(23);
						l1.setHeight(1);
						l1.prefHeight(1);
						l1.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");

						l2.setVisible(true);
						l2.setX(-23);
						l2.setY(0);
						l2.setWidth(1);
						l2.setHeight(9);
						l2.prefHeight(23);
						l2.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
					} else {
						l1.setVisible(false);
						l2.setVisible(false);
					}
				} else {
					l1.setVisible(false);
					l2.setVisible(false);
				}
			}
			break;
		case "ORGatter-right-output-grey":
			drawHorizontal(true, polygon);
			// Right outputs shift the square left by 8, so it spans x = -8 to 2, and the stub l3
			// runs from 3 to 20.
			polygon.setLayoutX(-8);
			if (l3 != null) {
				l3.setVisible(true);
				l3.setX(3);
				l3.setY(4);
				l3.setWidth(17);
				l3.setHeight(1);
				l3.prefHeight(1);
				l3.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
			}

			// Centred at x = 7, the circle spans 2 to 12 and starts at the square's right edge.
			if (InvertOut && circle != null) {
				circle.setCenterX(7);
				circle.setCenterY(5);
				circle.setRadius(5);
				circle.setVisible(true);
				circle.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
			}

			if ((l1 != null) & (l2 != null)) {
				if (ConnectionsCount >= 1) {
					if (LineType == null) {
						// without a line type the reference lines stay as they are
					} else if (LineType.equals("Reference") || LineType.equals("Both")) {

						// The bracket runs from x = 11 to 28 and is closed by the vertical bar at
						// x = 28, which the reference boxes at x = 35 sit beside.
						l1.setVisible(true);
						l1.setX(11);
						l1.setY(4);
						l1.setWidth(17);
						l1.setHeight(1);
						l1.prefHeight(1);
						l1.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");

						l2.setVisible(true);
						l2.setX(28);
						l2.setY(0);
						l2.setWidth(1);
						l2.setHeight(9);
						l2.prefHeight(9);
						l2.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
					} else {
						l1.setVisible(false);
						l2.setVisible(false);
					}
				} else {
					l1.setVisible(false);
					l2.setVisible(false);
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Appends the four corners of a 10 by 10 square to whatever points the polygon already holds.
	 */
	private static void drawHorizontal(boolean pointingRight, Polygon polygon) {
		if (pointingRight) {
			polygon.getPoints().addAll(0.0, 0.0, 10.0, 0.0, 10.0, 10.0, 0.0, 10.0);
		} else {
			polygon.getPoints().addAll(0.0, 0.0, 10.0, 0.0, 10.0, 10.0, 0.0, 10.0);
		}
	}

	/**
	 * Prints a line to standard output when DefaultConnectorTypes.isValid rejects the connector
	 * type; construction continues either way.
	 */
	private void performChecks() {

		if (!DefaultConnectorTypes.isValid(getConnector().getType())) {
			System.out.println("LogMessages.UNSUPPORTED_CONNECTOR");
		}
	}

}
