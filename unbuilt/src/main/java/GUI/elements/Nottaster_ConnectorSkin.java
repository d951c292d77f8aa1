/*
 * Draws one connector as a 12-pixel triangle next to a white 100 x 30 box holding two text lines.
 * It can also show a pair of reference line segments and a row of numbered boxes, one per
 * reference count the connector reports. The constructor builds every shape, places it through the
 * static drawTriangleConnector, and stacks it in an unmanaged root pane returned by getRoot. Each
 * number label has a context menu for line properties or deletion, and a press on it passes the
 * parent node's id to MarkReference. applyStyle colours the triangle during drags using animations
 * and pseudo classes.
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
import javafx.scene.shape.Polygon;
import javafx.scene.shape.Rectangle;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.scene.text.TextFlow;
import javafx.util.Duration;

public class Nottaster_ConnectorSkin extends GConnectorSkin {

	private static final String STYLE_CLASS_BASE = "grey-connector";
	private static final PseudoClass PSEUDO_CLASS_ALLOWED = PseudoClass.getPseudoClass("allowed");
	private static final PseudoClass PSEUDO_CLASS_FORBIDDEN = PseudoClass.getPseudoClass("forbidden");

	private static final String ALLOWED = "-animated-color-allowed";
	private static final String FORBIDDEN = "-animated-color-forbidden";

	/**
	 * l1 is the horizontal and l2 the vertical reference segment; both start hidden and only
	 * drawTriangleConnector makes them visible.
	 */
	public final Rectangle l1 = new Rectangle();
	public final Rectangle l2 = new Rectangle();
	/**
	 * Filled by the constructor with one box per entry of getCountReferenceConnections, and shared
	 * with the labels through Ref.
	 */
	public Rectangle[] recNumberRef = null;
	
	/**
	 * Used as the triangle's extent, the root pane's size and the value both getWidth and
	 * getHeight report.
	 */
	private static final double SIZE = 12;

	private final Pane root = new Pane();

	public final Polygon polygon = new Polygon();

	public final Rectangle rectangle = new Rectangle();
	
	public TextFlow textFlow1 = new TextFlow();
	
	public TextFlow textFlow2 = new TextFlow();

	private final AnimatedColor animatedColorAllowed;
	private final AnimatedColor animatedColorForbidden;
	
	
	/**
	 * Each constructed skin overwrites this static field, and the label press handlers call
	 * MarkReference through it.
	 */
	private static Nottaster_ConnectorSkin instance;

	private ContextMenu contextMenu;

	
	public Nottaster_ConnectorSkin(final GConnector connector) {
		super(connector);
		instance = this;
		connector.setSkinInstance(this);
		// Sanity checks
		performChecks();

		// Initialize view
		root.setManaged(false);
		// The root is unmanaged, so it keeps this explicit size; with pick-on-bounds off, presses
		// hit only its visible shapes, not the empty pane area.
		root.resize(SIZE, SIZE);
		root.setPickOnBounds(false);

		
		polygon.setManaged(false);
		polygon.getStyleClass().addAll(STYLE_CLASS_BASE, connector.getType());
		
		rectangle.setManaged(false);
		textFlow1.setManaged(false);
		l1.setManaged(false);
		l2.setManaged(false);
		l1.setVisible(false);
		l2.setVisible(false);
		textFlow2.setManaged(false);
		
		polygon.setOnMousePressed(new EventHandler<MouseEvent>() {

				@Override
				public void handle(MouseEvent event) {
		
				}
			
			});
		// The current connection count is passed so that the reference segments appear only when
		// at least one connection exists.
		drawTriangleConnector(connector.getType(),polygon, rectangle, textFlow1, textFlow2, connector.getLineType(), l1, l2, connector.getConnections().size());

		// Insertion order is paint order: box and text at the back, the triangle and segments over
		// them, and the number boxes added later on top.
		root.getChildren().add(rectangle);
		root.getChildren().add(textFlow1);
		root.getChildren().add(textFlow2);
		root.getChildren().add(polygon);
		root.getChildren().add(l1);
		root.getChildren().add(l2);
		
		final String lineType = connector.getLineType();

		Label[] lblNumberRef = null;
		
		final ArrayList<Integer> CountReference = connector.getCountReferenceConnections(connector);

		
		recNumberRef = new Rectangle[CountReference.size()];
		lblNumberRef = new Label[CountReference.size()];

		if (recNumberRef != null && lblNumberRef != null){

			for (int i=0; i<=recNumberRef.length-1; i++){	

				recNumberRef[i] = new Rectangle();
				recNumberRef[i].setVisible(true);
				// The first number box spans x 52 to 72 and y -2 to 13, each further one sits one box
				// width to the right. The label inside is inset by one pixel on each side (18 x 13).
				recNumberRef[i].setX(52 + i * 20);
				recNumberRef[i].setY(-2);
				recNumberRef[i].setWidth(20);
				recNumberRef[i].setHeight(15);
				recNumberRef[i].prefHeight(15);
				recNumberRef[i].setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");

				lblNumberRef[i] = new Label();
				lblNumberRef[i].setVisible(true);
				lblNumberRef[i].setLayoutX(53 + i * 20);
				lblNumberRef[i].setLayoutY(-1);
				lblNumberRef[i].setPrefWidth(18);
				lblNumberRef[i].setMaxWidth(18);				
				lblNumberRef[i].setMinWidth(18);				
				lblNumberRef[i].setPrefHeight(13);

				lblNumberRef[i].setText(String.valueOf(CountReference.get(i)));
				lblNumberRef[i].setFont(Font.font("fontawesome", FontWeight.NORMAL, 8));
				lblNumberRef[i].setAlignment(Pos.CENTER);
				
				// Ref bundles both segments and both arrays, and the connector receives it; the
				// line type then decides whether it is shown.
				Ref ref = new Ref(l1, l2, recNumberRef, lblNumberRef);

				connector.setReferences(ref);

				// Only REFERENCE or BOTH shows the reference parts; a null or any other line type
				// hides them.
				if (lineType != null){

					if (lineType.equals(Globals.REFERENCE) || lineType.equals(Globals.BOTH)){
						ref.setVisible(true);
					}else{
						ref.setVisible(false);
					}

				}else{
					ref.setVisible(false);
				}

				// Both menu items act on this skin's connector, not on a particular reference
				// number.
				addContextMenu();
				lblNumberRef[i].setContextMenu(contextMenu);
				
				
				
				root.getChildren().add(recNumberRef[i]);
				root.getChildren().add(lblNumberRef[i]);
				
				lblNumberRef[i].setOnMousePressed(new EventHandler<MouseEvent>() {

					@Override
					public void handle(MouseEvent event) {
						
						// The connector's parent must be a GNode, since it is cast to read the
						// node id handed to MarkReference.
						final int NodeID = ((GNode) connector.getParent()).getId();
						instance.MarkReference(event, NodeID, connector);
					}
					
					
				});	
				
			}
		}	

		
		
	
		
		// Initialize color animation
		animatedColorAllowed = new AnimatedColor(ALLOWED, Color.WHITE, Color.MEDIUMSEAGREEN, Duration.millis(500));
		// Both animations fade from white to their target colour over 500 ms, keyed by the CSS
		// property names in ALLOWED and FORBIDDEN.
		animatedColorForbidden = new AnimatedColor(FORBIDDEN, Color.WHITE, Color.TOMATO, Duration.millis(500));
	}
	
	
	
	/**
	 * Each call builds a new menu and replaces contextMenu; the item texts come from ReadIni by
	 * numeric key.
	 */
	private void addContextMenu() {
		contextMenu = new ContextMenu();
		final MenuItem mnuLines = new MenuItem(ReadIni.getText(8308));
		final MenuItem mnuDel = new MenuItem(ReadIni.getText(8306));

		//Eigenschaften der Verbindung
		mnuLines.setStyle("-fx-padding: 0 25 0 5");
		mnuLines.setOnAction(new EventHandler<ActionEvent>() {
			@Override
			public void handle(ActionEvent event) {

				Globals.showLineTyp("Line", getConnector());
			}
		});

		//Löschen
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
	public void applyStyle(final GConnectorStyle style) {
		
		
		// DEFAULT stops the animation and clears both pseudo classes; each drag style starts its
		// animation and sets exactly one of them.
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
	 * Only the two listed types draw anything; any other type leaves every shape unchanged. A null
	 * rectangle or text flow is skipped, and l1 and l2 are only touched when both are non-null.
	 */
	public static void drawTriangleConnector(final String type, final Polygon polygon, final Rectangle rectangle, 
			final TextFlow textFlow1, final TextFlow textFlow2, String LineType,final Rectangle l1, final Rectangle l2, final int ConnectionsCount) {
		switch (type) {


		case "Nottaster-right-input-grey":
			drawHorizontal(true, polygon, true);
			polygon.setLayoutX(-2);
			polygon.setLayoutY(5);
			if (rectangle != null){
				// With the triangle at layout x -2 and y 5 covering x -2 to 10 and y 5 to 17, this
				// box covers x -96 to 4 and y -5 to 25, so its right edge overlaps the triangle's
				// base.
				rectangle.setX(-96);
				rectangle.setY(-5);
				rectangle.setWidth(100);
				rectangle.setHeight(30);
				rectangle.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
			}
			if (textFlow1 != null){
				// Two text lines, the first at y -3 and the second 12 lower at 9, both inset 12
				// from the box's left edge.
				textFlow1.setLayoutX(-84);
				textFlow1.setLayoutY(-3);
				textFlow1.setPrefWidth(100);
			}
			if (textFlow2 != null){
				textFlow2.setLayoutX(-84);
				textFlow2.setLayoutY(9);
				textFlow2.setPrefWidth(100);
			}
			if (l1 != null & l2 != null){

			
				
				// With one or more connections but a null LineType, neither branch runs and the
				// segments keep whatever visibility they had.
				if (ConnectionsCount >= 1) {
					if (LineType != null){
						if (LineType.equals("Reference") || LineType.equals("Both")){
							l1.setVisible(true);
							// l1 runs from x 12 to 42 at y 9, and l2 stands at x 42 from y -2 to
							// 21. Its top matches the number boxes' y of -2, and the first box
							// starts 10 to the right at x 52.
							l1.setX(12);
							l1.setY(9);
							l1.setWidth(30);
							l1.setHeight(1);
							l1.prefHeight(1);
									
							
							l1.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
							l2.setVisible(true);
							l2.setX(42);
							l2.setY(-2);
							l2.setWidth(1);
							l2.setHeight(23);
							l2.prefHeight(23);
							l2.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
						
						}else{
							l1.setVisible(false);
							l2.setVisible(false);
						}
					}	
				}else{
					l1.setVisible(false);
					l2.setVisible(false);
				}
			}
			break;
			
		// Identical to the input case except for the triangle's direction.
		case "Nottaster-right-output-grey":
			drawHorizontal(true, polygon, false);
			polygon.setLayoutX(-2);
			polygon.setLayoutY(5);
			if (rectangle != null){
				rectangle.setX(-96);
				rectangle.setY(-5);
				rectangle.setWidth(100);
				rectangle.setHeight(30);
				rectangle.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
			}
			if (textFlow1 != null){
				textFlow1.setLayoutX(-84);
				textFlow1.setLayoutY(-3);
				textFlow1.setPrefWidth(100);
			}
			if (textFlow2 != null){
				textFlow2.setLayoutX(-84);
				textFlow2.setLayoutY(9);
				textFlow2.setPrefWidth(100);
			}
					
			if (l1 != null & l2 != null){

				
				if (ConnectionsCount >= 1) {
					if (LineType != null){
						if (LineType.equals("Reference") || LineType.equals("Both")){
							l1.setVisible(true);
							l1.setX(12);
							l1.setY(9);
							l1.setWidth(30);
							l1.setHeight(1);
							l1.prefHeight(1);
									
							l1.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
							l2.setVisible(true);
							l2.setX(42);
							l2.setY(-2);
							l2.setWidth(1);
							l2.setHeight(23);
							l2.prefHeight(23);
							l2.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
						
						}else{
							l1.setVisible(false);
							l2.setVisible(false);
						}
					}	
				}else{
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
	 * Points are appended to the polygon's existing list. Input gives a tip at the left (0, 6)
	 * with its base at x 12, output a tip at the right (12, 6); pointingRight false adds nothing.
	 */
	private static void drawHorizontal(final boolean pointingRight, final Polygon polygon, final boolean input) {
		if (pointingRight && input) {
			polygon.getPoints().addAll(0.0, SIZE/2, SIZE, 0.0, SIZE, SIZE);
		} else if (pointingRight && !input) {
			polygon.getPoints().addAll(0.0, 0.0, SIZE, SIZE/2, 0.0, SIZE);
		} 
	}
	

	private void performChecks() {
		// An unsupported type is only reported on standard output, and construction continues with
		// it.
		final boolean supportedType = DefaultConnectorTypes.isValid(getConnector().getType());

		if (!supportedType) {
			System.out.println("LogMessages.UNSUPPORTED_CONNECTOR");
		}

	}
}
