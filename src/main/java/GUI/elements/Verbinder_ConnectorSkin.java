/*
 * Draws a connector as a 10-by-10 polygon, with helper line rectangles and a numbered box and
 * label for each reference count entry. The constructor first registers the skin on its connector
 * and builds every shape inside one unmanaged pane. It then positions the shapes through the
 * static drawTriangleConnector, based on connector type, line type and connection count. Each
 * label gets a context menu, and a mouse handler that passes the parent node's id to
 * MarkReference. applyStyle switches the polygon between its plain look and animated allowed or
 * forbidden highlights while a connection is dragged over it.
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

public class Verbinder_ConnectorSkin extends GConnectorSkin {

	/**
	 * The polygon carries this base class plus the connector type as style classes, so CSS can
	 * style each type separately.
	 */
	private static final String STYLE_CLASS_BASE = "white-connector";
	private static final PseudoClass PSEUDO_CLASS_ALLOWED = PseudoClass.getPseudoClass("allowed");
	private static final PseudoClass PSEUDO_CLASS_FORBIDDEN = PseudoClass.getPseudoClass("forbidden");
	/**
	 * Names under which AnimatedColor looks up the allowed and forbidden highlight colors.
	 */
	private static final String ALLOWED = "-animated-color-allowed";
	private static final String FORBIDDEN = "-animated-color-forbidden";
	/**
	 * Fixed width and height reported for layout; it matches the 10-by-10 square that
	 * drawHorizontal adds.
	 */
	private static final double SIZE = 10;
	/**
	 * Holds one box per entry of the connector's reference count list and is filled in the
	 * constructor.
	 */
	public Rectangle[] recNumberRef = null;
	
	private final Pane root = new Pane();
	private final Polygon polygon = new Polygon();
	public final Rectangle l1 = new Rectangle();
	public final Rectangle l2 = new Rectangle();
	public final Rectangle l3 = new Rectangle();
	public final Circle circle = new Circle();
	private final AnimatedColor animatedColorAllowed;
	private final AnimatedColor animatedColorForbidden;
	/**
	 * Lets the anonymous handlers reach this skin.
	 */
	private Verbinder_ConnectorSkin instance = this;
	private ContextMenu contextMenu;
	

	public Verbinder_ConnectorSkin(GConnector connector) {
		super(connector);
		connector.setSkinInstance(this);
		
		performChecks();
		
		// Unmanaged with pickOnBounds off, the pane leaves its own layout alone and only its
		// shapes, not empty space, receive mouse events.
		root.setManaged(false);
		root.resize(SIZE, SIZE);
		root.setPickOnBounds(false);

		polygon.setManaged(false);
		polygon.getStyleClass().addAll(STYLE_CLASS_BASE, connector.getType());
		
		l1.setManaged(false);
		l2.setManaged(false);
		l3.setManaged(false);
		circle.setManaged(false);
		
		// All line shapes start hidden; drawTriangleConnector shows only what the type needs, so a
		// type it does not handle leaves them hidden.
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
	     // Both arrays are sized to the reference count list, so an empty list creates no boxes or
	     // labels.
	     recNumberRef = new Rectangle[CountReference.size()];
	     lblNumberRef = new Label[CountReference.size()];
			if (recNumberRef != null && lblNumberRef != null) {
				int y = 3;
				// y starts at 3: each box sits at y - 2 and its label at y - 1, then y grows by
				// 18. The second entry's box is at 19 and its label at 20. Boxes sit at x 49 for
				// right types and -49 otherwise.
				for (int i = 0; i <= CountReference.size()-1; i++) {
					recNumberRef[i] = new Rectangle();
					recNumberRef[i].setVisible(true);
					if (connector.getType().contains("right")) {
						recNumberRef[i].setX(49);
					} else {
						recNumberRef[i].setX(-49);
					}
					recNumberRef[i].setY(y - 2);
					recNumberRef[i].setWidth(20);
					recNumberRef[i].setHeight(15);
					recNumberRef[i].prefHeight(15);
					recNumberRef[i]
							.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
	
					lblNumberRef[i] = new Label();
					lblNumberRef[i].setVisible(true);
					if (connector.getType().contains("right")) {
						lblNumberRef[i].setLayoutX(50);
					} else {
						lblNumberRef[i].setLayoutX(-48);
					}
					lblNumberRef[i].setLayoutY(y - 1);
					lblNumberRef[i].setPrefWidth(18);
					lblNumberRef[i].setMaxWidth(18);
					lblNumberRef[i].setMinWidth(18);
					lblNumberRef[i].setPrefHeight(13);
					lblNumberRef[i].setText(String.valueOf(CountReference.get(i)));
					lblNumberRef[i].setFont(Font.font("fontawesome", FontWeight.NORMAL, 8));
					lblNumberRef[i].setAlignment(Pos.CENTER);
					Ref ref;
					// A new Ref over l1, l2 and both arrays is set on the connector each pass, so
					// the one from the last entry stays.
					ref = new Ref(l1, l2, recNumberRef, lblNumberRef);
					connector.setReferences(ref);
					
					// The reference is shown only for line types equal to Globals.REFERENCE or
					// Globals.BOTH; a null line type hides it.
					if (lineType != null && (lineType.equals(Globals.REFERENCE) || lineType.equals(Globals.BOTH))) {
						ref.setVisible(true);
					} else {
						ref.setVisible(false);
					}
	
					// addContextMenu builds a fresh menu on every call, so each label holds its
					// own menu instance.
					addContextMenu();
					lblNumberRef[i].setContextMenu(contextMenu);
					root.getChildren().add(recNumberRef[i]);
					root.getChildren().add(lblNumberRef[i]);
	
					lblNumberRef[i].setOnMousePressed(new EventHandler<MouseEvent>() {
	
						@Override
						public void handle(MouseEvent event) {
							   
							 	// The parent must be a GNode for this cast; its id is handed on
							 	// with the event and connector.
							 	int	NodeID = ((GNode) connector.getParent()).getId();
								instance.MarkReference(event,	NodeID,  connector);
						}
	
					});
					
					// The y value is advanced so each box and label sits below the previous one.
					y = y + 18;
				}
	
			}
		

		// Each highlight fades between white and its color over 500 milliseconds.
		animatedColorAllowed = new AnimatedColor(ALLOWED, Color.WHITE, Color.MEDIUMSEAGREEN, Duration.millis(500));
		animatedColorForbidden = new AnimatedColor(FORBIDDEN, Color.WHITE, Color.TOMATO, Duration.millis(500));
		
		polygon.setOnMousePressed(new EventHandler<MouseEvent>() {			
			@Override
			public void handle(MouseEvent event) {
			}
		});

	}

	/**
	 * Builds a two-item menu: one opens the line type dialog for this skin's connector, the other
	 * deletes its connection; both labels come from ReadIni.
	 */
	private void addContextMenu() {
		contextMenu = new ContextMenu();
		MenuItem mnuLines = new MenuItem(ReadIni.getText(8308));
		MenuItem mnuDel = new MenuItem(ReadIni.getText(8306));
		
		mnuLines.setStyle("-fx-padding: 0 25 0 5");
		mnuLines.setOnAction(new EventHandler<ActionEvent>() {
			 
			@Override
			public void handle(ActionEvent event) {
				Globals.showLineTyp("Line", instance.getConnector());
			}
		});
		mnuDel.setStyle("-fx-padding: 0 25 0 5");
		mnuDel.setOnAction(new EventHandler<ActionEvent>() {

			@Override
			public void handle(ActionEvent event) {
				Globals.deleteConnection(instance.getConnector());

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
		// DEFAULT removes the animation and clears both pseudo-classes, while each drag style
		// starts its animation and sets exactly one pseudo-class, so allowed and forbidden are
		// never active together.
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
		default:
			break;
		}
	}

	/**
	 * Handles only the two listed types; any other type leaves the polygon with no points and
	 * every rectangle untouched. l3 is a 17-wide stub. l1 and l2 appear only with at least one
	 * connection and a line type of "Reference" or "Both".
	 */
	public static void drawTriangleConnector(String type, Polygon polygon, String LineType, Rectangle l1, Rectangle l2, Rectangle l3, Circle circle, int ConnectionsCount, boolean InvertOut) {
		switch (type) {
		case "Verbinder-right-output-grey":

			// The polygon is shifted 8 left. l3 runs from x 3 to 20, l1 from 20 to 40 at y 12, and
			// l2 stands at x 40 from y 1 to 24, closing a right angle.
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
			// l1 and l2 are changed only when both were passed in.
			if (l1 != null & l2 != null) {
				if (ConnectionsCount >= 1) {
					// A null line type with connections leaves l1 and l2 as they were.
					if (LineType != null) {
						if (LineType.equals("Reference") || LineType.equals("Both")) {
							l1.setVisible(true);
							l1.setX(20);
							l1.setY(12);
							l1.setWidth(20);
							l1.setHeight(1);
							l1.prefHeight(1);
							l1.setStyle(
									"-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");

							l2.setVisible(true);
							l2.setX(40);
							l2.setY(1);
							l2.setWidth(1);
							l2.setHeight(23);
							l2.prefHeight(23);
							l2.setStyle(
									"-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
						} else {
							l1.setVisible(false);
							l2.setVisible(false);
						}
					}
				} else {
					l1.setVisible(false);
					l2.setVisible(false);
				}

			}
			break;
		case "Verbinder-left-input-grey":

			// A mirror of the right output: the polygon shifts 4 right, l3 spans -14 to 3, l1
			// spans -20 to 10, and l2 stands at x -21.
			drawHorizontal(true, polygon);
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
			if (l1 != null & l2 != null) {
				if (ConnectionsCount >= 1) {
					if (LineType != null) {
						if (LineType.equals("Reference") || LineType.equals("Both")) {
							l1.setVisible(true);
							l1.setX(-20);
							l1.setY(12);
							l1.setWidth(30);
							l1.setHeight(1);
							l1.prefHeight(1);
							l1.setStyle(
									"-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");

							l2.setVisible(true);
							l2.setX(-21);
							l2.setY(1);
							l2.setWidth(1);
							l2.setHeight(23);
							l2.prefHeight(23);
							l2.setStyle(
									"-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
						} else {
							l1.setVisible(false);
							l2.setVisible(false);
						}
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
	 * Appends the corners (0,0), (10,0), (10,10) and (0,10), a square matching SIZE.
	 */
	private static void drawHorizontal(boolean pointingRight, Polygon polygon) {
		if (pointingRight) {
			polygon.getPoints().addAll(0.0, 0.0, 10.0, 0.0, 10.0, 10.0, 0.0, 10.0);
		} else {
			polygon.getPoints().addAll(0.0, 0.0, 10.0, 0.0, 10.0, 10.0, 0.0, 10.0);
		}
	}
	
	/**
	 * Prints a message when DefaultConnectorTypes rejects the type; construction carries on
	 * regardless.
	 */
	private void performChecks() {
		if (!DefaultConnectorTypes.isValid(getConnector().getType())) {
			System.out.println("LogMessages.UNSUPPORTED_CONNECTOR");
		}
	}
}
