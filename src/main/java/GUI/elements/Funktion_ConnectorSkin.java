/*
 * Draws a function-block connector as an 11-pixel triangle, an optional reference line stub and a
 * column of numbered reference boxes, and recolours the triangle while a connection is dragged
 * over it. The constructor builds all shapes once into an unmanaged pane. drawTriangleConnector
 * picks the triangle and places the two line pieces from the connector's type string, and then one
 * box and label is added per entry of getCountReferenceConnections, stacked from posY. Each label
 * gets its own context menu and a mouse handler that calls MarkReference through the instance
 * field. applyStyle gives drag feedback, and the static getTail reuses the same triangle tables
 * for outside endpoint polygons.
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

import com.dalrato.tmssoft.tool.Defines;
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
import javafx.scene.control.Tooltip;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;
import javafx.scene.shape.Polygon;
import javafx.scene.shape.Rectangle;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.util.Duration;

public class Funktion_ConnectorSkin extends GConnectorSkin {

	/**
	 * Shared by the line pieces and reference boxes; stroke-type inside keeps the one-pixel black
	 * border within each shape's bounds.
	 */
	private static final String LINE_STYLE = "-fx-stroke: black; "
			+ "-fx-stroke-type: inside; " + "-fx-stroke-width: 1; "
			+ "-fx-fill: white";

	/**
	 * Edge of the triangle's square and the size that getWidth and getHeight report; the line
	 * pieces and reference boxes reach outside it.
	 */
	private static final double SIZE = 11.0;

	private final int cirkleRadius = 3;
	/**
	 * Reference geometry in pixels: each box is 20 wide and 12 high, sits refSpace 6 beyond the
	 * 15-pixel horizontal line piece, and boxes stack at 12-pixel steps.
	 */
	private final int refRecHight = 12;
	private final int refRecWidth = 20;
	private final int refSpace = 6;
	private final int l_Width = 15;
	/**
	 * Inset of each label inside its box, so labels are 20 - 2 * 1 = 18 wide and 12 - 2 * 1 = 10
	 * high.
	 */
	int lOffset = 1;
	private double nodeWidth;
	private double nodeHigh;
	/**
	 * Top y of the first reference box and of the vertical line piece l2.
	 */
	int posY = (int) 0;
	/**
	 * Read only by getLeftLine; the constructor and getRightLine declare their own local xOffset.
	 */
	int xOffset = 2;


	/**
	 * l1 is the horizontal stub beside the triangle and l2 the vertical bar at its end; both start
	 * hidden.
	 */
	public final Rectangle l1 = new Rectangle();
	public final Rectangle l2 = new Rectangle();
	public Rectangle[] recNumberRef = null;

	
	/**
	 * Base CSS class; the constructor also adds the connector's type string as a second class.
	 */
	private static final String STYLE_CLASS_BASE = "grey-connector";			
	
	private static final PseudoClass PSEUDO_CLASS_ALLOWED = PseudoClass.getPseudoClass("allowed");
	private static final PseudoClass PSEUDO_CLASS_FORBIDDEN = PseudoClass.getPseudoClass("forbidden");
	private static final String ALLOWED = "-animated-color-allowed";
	private static final String FORBIDDEN = "-animated-color-forbidden";

	private final Pane root = new Pane();
	private Polygon polygon = new Polygon();
	private final AnimatedColor animatedColorAllowed;
	private final AnimatedColor animatedColorForbidden;

	/**
	 * Points are x,y pairs in the SIZE square: LEFT_OUT has its tip at (0, 5.5) and points left,
	 * and LEFT_IN has its tip at (11, 5.5) and points right. The right-side names swap them, so
	 * left inputs and right outputs point right, and the other two point left.
	 */
	public static final Double[] TRIANGLE_LEFT_OUT = new Double[] { 0.0, SIZE / 2.0, SIZE, 0.0, SIZE, SIZE };
	public static final Double[] TRIANGLE_LEFT_IN = new Double[] { 0.0, 0.0, 0.0, SIZE, SIZE, SIZE / 2.0 };
	public static final Double[] TRIANGLE_RIGHT_OTU = TRIANGLE_LEFT_IN;
	public static final Double[] TRIANGLE_RIGHT_IN = TRIANGLE_LEFT_OUT;

	
	public Funktion_ConnectorSkin(GConnector connector) {
		super(connector);
		
		String lineType;

		// Set the GConnectors text 
		GNode gnode = Globals.getMyNode(connector);
		if (gnode != null) {
			connector.setText(gnode.getComponentName());
			nodeWidth = gnode.getWidth();
			nodeHigh = gnode.getHeight();
		}

		// horizontal offset of the reference boxes, shadows the field of the same name
		int xOffset = 8;
		Label[] lblNumberRef = null;

		// Set before the label handlers are made, since they reach MarkReference through it.
		instance = this;
		connector.setSkinInstance(this);

		performChecks();

		// Unmanaged, so the parent layout does not resize it; with pickOnBounds false, only the
		// drawn shapes take mouse events, not the empty parts of the pane.
		root.setManaged(false);
		root.resize(SIZE, SIZE);
		root.setPickOnBounds(false);

		polygon.setManaged(false);
		polygon.setLayoutX(-2.0);
		polygon.setLayoutY(0.0);
		polygon.getStyleClass().addAll(STYLE_CLASS_BASE, connector.getType());

		if (Defines.DEBUG_LOGIC) {
			Tooltip.install(polygon, Globals.makeBubble(new Tooltip(connector.toString())));
		}

		l1.setManaged(false);
		l2.setManaged(false);
		l1.setVisible(false);
		l2.setVisible(false);

		// Places l1 and l2 before they are added, and may make them visible.
		drawTriangleConnector(connector);
		
		root.getChildren().add(polygon);
		root.getChildren().add(l1);
		root.getChildren().add(l2);
		
		lineType = connector.getLineType();
		
		/*
		 * connector references
		 */
		ArrayList<Integer> CountReference = connector.getCountReferenceConnections(connector);
		// Sized by the reference count; with an empty list no boxes or labels are made and no Ref
		// is passed to the connector.
		recNumberRef = new Rectangle[CountReference.size()];
		lblNumberRef = new Label[CountReference.size()];

		if (recNumberRef != null && lblNumberRef != null) {
			for (int i = 0; i < CountReference.size(); i++) {
				recNumberRef[i] = new Rectangle();
				lblNumberRef[i] = new Label();
				// Right-side boxes follow the line and left-side ones mirror it: right gives x = 6
				// + 15 + 8 = 29 with label 30, and left gives x = -(6 + 15 + 20) = -41 with label
				// -40.
				if(connector.getType().contains("right")) {
					recNumberRef[i].setX(refSpace + l_Width + xOffset);
					lblNumberRef[i].setLayoutX(refSpace + l_Width + xOffset + lOffset);
				} else {
					recNumberRef[i].setX(-(refSpace + l_Width + refRecWidth));
					lblNumberRef[i].setLayoutX(-(refSpace + l_Width + refRecWidth - lOffset));
				}
				// Each reference box of one connector is stacked one box height below the previous
				// one, starting at posY.
				recNumberRef[i].setY(posY + i * refRecHight);
				recNumberRef[i].setWidth(refRecWidth);
				recNumberRef[i].setHeight(refRecHight);
				recNumberRef[i].prefHeight(refRecHight);
				recNumberRef[i].setStyle(LINE_STYLE);
				
				// The label sits one pixel below its box: for i = 2 the box top is 24 and the
				// label top is 25.
				lblNumberRef[i].setLayoutY(posY + i * refRecHight + lOffset);
				
				int labelWidth = refRecWidth - 2 * lOffset;
				lblNumberRef[i].setPrefWidth(labelWidth);
				lblNumberRef[i].setMaxWidth(labelWidth);
				lblNumberRef[i].setMinWidth(labelWidth);
				lblNumberRef[i].setMinHeight(refRecHight - 2 * lOffset);
				lblNumberRef[i].setPrefHeight(refRecHight - 2 * lOffset);
				// The box shows the count value from the list, not its index.
				lblNumberRef[i].setText(String.valueOf(CountReference.get(i)));
				lblNumberRef[i].setStyle(" -fx-fill: red");
				lblNumberRef[i].setFont(Font.font("fontawesome", FontWeight.NORMAL, 8));
				lblNumberRef[i].setAlignment(Pos.CENTER);
				// Runs on every pass and builds a new menu for the label of this pass.
				addContextMenu();
				// Each label keeps its own menu; after the loop the field refers to the last one.
				lblNumberRef[i].setContextMenu(contextMenu);
				
				root.getChildren().add(recNumberRef[i]);
				root.getChildren().add(lblNumberRef[i]);

				// On every pass a new Ref over the same arrays goes to the connector, while later
				// slots are still null. Its visibility follows the line type, like l1 and l2.
				Ref ref = new Ref(l1, l2, recNumberRef, lblNumberRef, polygon);
				connector.setReferences(ref);
				if (lineType != null && (lineType.equals(Globals.REFERENCE) || lineType.equals(Globals.BOTH)))
					ref.setVisible(true);
				else
					ref.setVisible(false);
				
				lblNumberRef[i].setOnMousePressed(new EventHandler<MouseEvent>() {
					@Override
					public void handle(MouseEvent event) {
						// Expects the connector's parent to be a GNode; any other parent makes
						// this cast throw ClassCastException.
						int NodeID = ((GNode) connector.getParent()).getId();
						instance.MarkReference(event, NodeID, connector);
					}
				});
			}
		}
		
		// Each fades from white to its target colour over 500 ms once applyStyle starts it.
		animatedColorAllowed = new AnimatedColor(ALLOWED, Color.WHITE, Color.MEDIUMSEAGREEN, Duration.millis(500));
		animatedColorForbidden = new AnimatedColor(FORBIDDEN, Color.WHITE, Color.TOMATO, Duration.millis(500));
	}

	private ContextMenu contextMenu;

	/**
	 * Replaces contextMenu on each call; item texts come from ReadIni by numeric id, and the
	 * actions look up getConnector() at click time.
	 */
	private void addContextMenu() {
		contextMenu = new ContextMenu();

		MenuItem mnuLines = new MenuItem(ReadIni.getText(8308));
		MenuItem mnuDel = new MenuItem(ReadIni.getText(8306));

		mnuLines.setStyle("-fx-padding: 0 25 0 5");
		mnuLines.setOnAction(new EventHandler<ActionEvent>() {
			@Override
			public void handle(ActionEvent event) {
				Globals.showLineTyp(Globals.LINE, getConnector());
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
		// At most one pseudo class is on at a time: each drag case clears the other one, and
		// DEFAULT stops the animation and clears both.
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
	 * A type outside the four cases leaves right and input true, so the triangle becomes
	 * TRIANGLE_RIGHT_IN and neither line piece is placed.
	 */
	public void drawTriangleConnector(GConnector connector) {
		
		boolean right = true;
		boolean input = true;
		
		String type = connector.getType();
		String LineType = connector.getLineType();
		int ConnectionsCount = connector.getConnections().size();

		switch(type) {
			case "Function-left-input-grey":
				right = false;
				input = true;
				getLeftLine(ConnectionsCount, LineType);
				break;
			case "Function-left-output-grey":
				right = false;
				input = false;
				getLeftLine(ConnectionsCount, LineType);
				break;
			case "Function-right-input-grey":
				right = true;
				input = true;
				getRightLine(ConnectionsCount, LineType);
				break;
			case "Function-right-output-grey":
				right = true;
				input = false;
				getRightLine(ConnectionsCount, LineType);
				break;
		}
		polygon.getPoints().setAll(drawHorizontal(right, input));
	}
	
	/**
	 * The local xOffset 3 gives x = 8, so l1 runs from 8 to 23 at y = (11 - 1) / 2 = 5, and l2 is
	 * a 12-high bar at x = 23 from posY.
	 */
	private void getRightLine(int connectionsCount, String lineType) {
		
		int xOffset = 3;
		int x = 5 + xOffset;

		if ((l1 != null) & (l2 != null)) {
			l1.setX(x);
			l1.setY((SIZE - lOffset) / 2);
			l1.setWidth(l_Width);
			l1.setHeight(1.0);
			l1.prefHeight(1.0);
			l1.setStyle(LINE_STYLE);

			l2.setX(l_Width + x);
			l2.setY(posY);
			l2.setWidth(1);
			l2.setHeight(refRecHight);
			l2.prefHeight(refRecHight);
			l2.setStyle(LINE_STYLE);
		}
		// Only turns the lines on; for other line types they keep the hidden state set in the
		// constructor, and a later call never hides them.
		if (lineType != null && (lineType.equals(Globals.REFERENCE) || lineType.equals(Globals.BOTH))) {
			l1.setVisible(true);
			l2.setVisible(true);
		}
	}

	/**
	 * Uses the field xOffset 2, so x = 17: l1 spans -17 to -2 at y = 5, and l2 stands at its outer
	 * end, x = -17.
	 */
	private void getLeftLine(int connectionsCount, String lineType) {
		
		int x = l_Width + xOffset;

		if ((l1 != null) & (l2 != null)) {
			l1.setX(-x);
			l1.setY((SIZE - lOffset) / 2);
			l1.setWidth(l_Width);
			l1.setHeight(1.0);
			l1.prefHeight(1.0);
			l1.setStyle(LINE_STYLE);

			l2.setX(-x);
			l2.setY(posY);
			l2.setWidth(1);
			l2.setHeight(refRecHight);
			l2.prefHeight(refRecHight);
			l2.setStyle(LINE_STYLE);
		}
		if (lineType != null && (lineType.equals(Globals.REFERENCE) || lineType.equals(Globals.BOTH))) {
			l1.setVisible(true);
			l2.setVisible(true);
		}
	}
	
	/**
	 * The four branches cover every flag combination, so the starting value is always replaced.
	 */
	private static Double[] drawHorizontal(boolean pointingRight, boolean input) {
		Double[] points = TRIANGLE_RIGHT_IN;
		
		if (pointingRight && input) {
			points = TRIANGLE_RIGHT_IN;
		} else if (pointingRight && !input) {
			points = TRIANGLE_RIGHT_OTU;
		} else if (!pointingRight && input) {
			points = TRIANGLE_LEFT_IN;
		} else if (!pointingRight && !input) {
			points = TRIANGLE_LEFT_OUT;
		}
		return points;
	}	
	
private Funktion_ConnectorSkin					instance;	

	/**
	 * Prints a message and lets construction go on; an unknown type is not rejected here.
	 */
	private void performChecks() {
		if (!DefaultConnectorTypes.isValid(getConnector().getType())) {
			System.out.println("LogMessages.UNSUPPORTED_CONNECTOR");
		}
	}

	/**
	 * Gives an outside polygon the triangle that drawTriangleConnector would pick, without
	 * touching the line pieces; unknown types also get TRIANGLE_RIGHT_IN.
	 */
	public static void getTail(Polygon endpoint, GConnector connector) {
		boolean right = true;
		boolean input = true;
		
		String type = connector.getType();
			
		switch(type) {
			case "Function-left-input-grey":
				right = false;
				input = true;
				break;
				
			case "Function-left-output-grey":
				right = false;
				input = false;

				break;
			case "Function-right-input-grey":
				right = true;
				input = true;
			
				break;
			case "Function-right-output-grey":
				right = true;
				input = false;
			
				break;
		}
		endpoint.getPoints().setAll(drawHorizontal(right, input));
	}
	
}
