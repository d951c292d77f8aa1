/*
 * Draws one connector of a node as a small grey triangle in a 10 by 10 pane, with optional line
 * bars and a column of numbered badges when the connector carries reference lines. The constructor
 * builds everything once. It styles the triangle from the connector type and lets
 * drawTriangleConnector place the triangle and bars by side. For the Reference or Both line types
 * it then adds one badge per entry of the connector's reference count list. Afterwards applyStyle
 * switches the triangle between its idle and drag-over looks, and badge labels send presses to
 * MarkReference and offer a line and delete menu.
 */
package GUI.elements;

import GUI.Globals;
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

public class Merker_ConnectorSkin extends GConnectorSkin {

	private static final String STYLE_CLASS_BASE = "grey-connector";
	private static final PseudoClass PSEUDO_CLASS_ALLOWED = PseudoClass.getPseudoClass("allowed");
	private static final PseudoClass PSEUDO_CLASS_FORBIDDEN = PseudoClass.getPseudoClass("forbidden");

	private static final String ALLOWED = "-animated-color-allowed";
	private static final String FORBIDDEN = "-animated-color-forbidden";

	/**
	 * Serves as both the root's size and the reported width and height; bars and badges are drawn
	 * outside it, at negative or larger coordinates.
	 */
	private static final double SIZE = 10;

	public final Rectangle l1 = new Rectangle();
	public final Rectangle l2 = new Rectangle();
	public final Rectangle l3 = new Rectangle();

	/**
	 * Both arrays stay null unless the connector had at least one connection and a Reference or
	 * Both line type at construction. Once built they have one slot per reference count entry, so
	 * code reading these public fields must check for null.
	 */
	public Rectangle[] recNumberRef = null;
	public Label[] lblNumberRef = null;

	private final Pane root = new Pane();
	private final Polygon polygon = new Polygon();

	private final AnimatedColor animatedColorAllowed;
	private final AnimatedColor animatedColorForbidden;
	private ContextMenu contextMenu;
	/**
	 * Lets the anonymous handlers reach the skin, since inside them this means the handler.
	 */
	private Merker_ConnectorSkin instance = this;

	public Merker_ConnectorSkin(GConnector connector) {
		super(connector);
		connector.setSkinInstance(this);
		performChecks();

		// the root pane
		root.setManaged(false);
		root.resize(SIZE, SIZE);
        // With pick-on-bounds off, only the drawn shapes receive mouse events, not the empty area
        // of the pane.
        root.setPickOnBounds(false);
        
		// Properties für die Linien
		l1.setManaged(false);
		l2.setManaged(false);
		l3.setManaged(false);
		// All bars start hidden. drawTriangleConnector shows l1 and l2 only for reference lines
		// and never changes l3's visibility.
		l1.setVisible(false);
		l2.setVisible(false);
		l3.setVisible(false);

		// Dreieck
		polygon.setManaged(false);
		// Adding the connector type as a style class lets CSS style each connector type apart.
		polygon.getStyleClass().addAll(STYLE_CLASS_BASE, connector.getType());
		// The connection count is read only once here, so the bars keep this state until
		// drawTriangleConnector is called again.
		drawTriangleConnector(connector.getType(), polygon,connector.getLineType(),l1,l2,l3,null,connector.getConnections().size(),connector.getInvertOut());

		root.getChildren().add(polygon);
		root.getChildren().add(l1);
		root.getChildren().add(l2);
		root.getChildren().add(l3);
		
		if(connector.getConnections().size() >= 1) {
			if (connector.getLineType().equals("Reference") | connector.getLineType().equals("Both")){
				ArrayList<Integer> CountReference = connector.getCountReferenceConnections(connector);
				recNumberRef = new Rectangle[CountReference.size()];
	    	    lblNumberRef = new Label[CountReference.size()];
				
				if (recNumberRef != null && lblNumberRef != null) {
					// One rectangle and one label are built per entry of the reference count list.
					// Each further badge sits 18 lower, so they do not overlap.
					for(int i = 0;i <= CountReference.size() - 1;i++) {
						recNumberRef[i] = new Rectangle();
						recNumberRef[i].setVisible(true);
						// Right-side badges sit at x 35, past l2 at x 28; left-side ones sit at
						// -49, beyond l2 at -23. For example, counts [2, 5] on a right connector
						// give boxes at y -1 and 17 with labels "2" and "5" at y 0 and 18. Each
						// 18-wide label sits 1 pixel inside its 20 by 12 box.
						if (connector.getType().contains("right")){
							recNumberRef[i].setX(35);
						}else {
							recNumberRef[i].setX(-49);
						}
						recNumberRef[i].setY(-1 + i * 18);
						recNumberRef[i].setWidth(20);
						recNumberRef[i].setHeight(12);
						recNumberRef[i].prefHeight(12);
						recNumberRef[i].setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
	
						lblNumberRef[i] = new Label();
						lblNumberRef[i].setVisible(true);
						if (connector.getType().contains("right")){
							lblNumberRef[i].setLayoutX(36);;
						}else {
							lblNumberRef[i].setLayoutX(-48);
						}
						lblNumberRef[i].setLayoutY(i * 18);
						lblNumberRef[i].setPrefWidth(18);
						lblNumberRef[i].setMaxWidth(18);
						lblNumberRef[i].setMinWidth(18);
						lblNumberRef[i].setPrefHeight(8);
						lblNumberRef[i].setText(String.valueOf(CountReference.get(i)));
						lblNumberRef[i].setFont(Font.font("fontawesome",FontWeight.NORMAL,8));
						lblNumberRef[i].setAlignment(Pos.CENTER);
						
						// A new menu is built on each pass, so every label gets its own
						// ContextMenu with the same two items.
						addContextMenu();
						
						lblNumberRef[i].setContextMenu(contextMenu);
						root.getChildren().add(recNumberRef[i]);
						root.getChildren().add(lblNumberRef[i]);
						
						lblNumberRef[i].setOnMousePressed(new EventHandler<MouseEvent>() {
							         @Override
							         public void handle(MouseEvent event) {
							        	// The parent is cast to GNode only when the label is
							        	// pressed, so a parent of another type throws
							        	// ClassCastException at that point.
							        	int NodeID = ((GNode)connector.getParent()).getId();
							        	instance.MarkReference(event,NodeID,connector);
							         }
							     });
					}
				}
			
				
			}
		}
		
		// init the right animated color
		animatedColorAllowed = new AnimatedColor(ALLOWED, Color.WHITE, Color.MEDIUMSEAGREEN,Duration.millis(500));
		animatedColorForbidden = new AnimatedColor(FORBIDDEN, Color.WHITE, Color.TOMATO, Duration.millis(500));
		
		polygon.setOnMousePressed(new EventHandler<MouseEvent>(){
			@Override
			public void handle(MouseEvent event) {

			}
		});
	}
	
	/**
	 * Overwrites the contextMenu field on each call. Both items act on this skin's connector: the
	 * first opens the line type dialog with "Line", the second deletes the connection.
	 */
	private void addContextMenu() {
		 contextMenu = new ContextMenu();
		 
				MenuItem mnuLines = new MenuItem(ReadIni.getText(8308));
				MenuItem mnuDel = new MenuItem(ReadIni.getText(8306));//Connector loeschen
				
						// Setting context menu style
						mnuLines.setStyle("-fx-padding: 0 25 0 5");
						mnuLines.setOnAction(new EventHandler<ActionEvent>() {
							public void handle(ActionEvent e) {
								Globals.showLineTyp("Line",  getConnector());	
							}
						});
						//Setting context menu style
						mnuDel.setStyle("-fx-padding: 0 25 0 5");
						mnuDel.setOnAction(new EventHandler<ActionEvent>() {
							public void handle(ActionEvent e) {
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

	/**
	 * Each case sets both pseudo-classes, so at most one of allowed and forbidden is active at a
	 * time. Any other style leaves the current look and animation as they are.
	 */
	@Override
	public void applyStyle(GConnectorStyle style) {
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
	 * The type picks the side: the two left types use getLeftLine and the two right types use
	 * getRightLine. All four shift the polygon 2 pixels left. Any other type string leaves the
	 * polygon and bars untouched, so the triangle gets no points.
	 */
	public static void drawTriangleConnector(String type, Polygon polygon, String LineType,Rectangle l1,Rectangle l2,Rectangle l3, Circle circle, int ConnectionsCount,boolean InvertOut) {
		boolean right = true;
		switch (type) {
			case "Merker-left-output-grey":
				polygon.setLayoutX(-2);
				right = false;
				drawHorizontal(right,polygon);
				getLeftLine(l1,l2,l3,ConnectionsCount,LineType);
				break;
			case "Merker-left-input-grey":
				right = false;
				drawHorizontal(right,polygon);
				polygon.setLayoutX(-2);
				getLeftLine(l1,l2,l3,ConnectionsCount,LineType);
				break;
			case "Merker-right-output-grey":
				polygon.setLayoutX(-2);
				right = true;
				drawHorizontal(right,polygon);
				getRightLine(l1,l2,l3,ConnectionsCount,LineType);
				break;
			case "Merker-right-input-grey":
				polygon.setLayoutX(-2);
				right = true;
				drawHorizontal(right,polygon);
				getRightLine(l1,l2,l3,ConnectionsCount,LineType);
				break;
		}
	}

	/**
	 * On the right side l3 spans x 3 to 20 at y 4. For reference lines l1 spans x 11 to 28 and l2
	 * stands 9 high at x 28, so the two form a T end. A null line type leaves l1 and l2 as they
	 * were.
	 */
	private static void getRightLine(Rectangle l1, Rectangle l2, Rectangle l3,int ConnectionsCount,String LineType) {
		if ( l3 != null) {
			l3.setX(3);
			l3.setY(4);
			l3.setWidth(17);
			l3.setHeight(1);
			l3.prefHeight(1);
			l3.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
		}
		if ((l1 != null) & (l2 != null)) {
			if (ConnectionsCount >= 1) {
				if(LineType != null) {
					if (LineType.equals("Reference") | LineType.equals("Both")){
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
					}else {
						l1.setVisible(false);
						l2.setVisible(false);
					}
				}
			} else {
				l1.setVisible(false);
				l2.setVisible(false);
			}
	
		}
	}

	/**
	 * Mirrors getRightLine to the left: l3 spans x -14 to 3, l1 spans x -22 to 1, and l2 stands at
	 * x -23. The shapes keep the same visibility rules.
	 */
	private static void getLeftLine(Rectangle l1, Rectangle l2, Rectangle l3,int ConnectionsCount,String LineType) {
		if ( l3 != null) {
			l3.setX(-14);
			l3.setY(4);
			l3.setWidth(17);
			l3.setHeight(1);
			l3.prefHeight(1);
			l3.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
		}
		if ((l1 != null) & (l2 != null)) {
			if (ConnectionsCount >= 1) {
				if(LineType != null) {
					if (LineType.equals("Reference") | LineType.equals("Both")){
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
					}else {
						l1.setVisible(false);
						l2.setVisible(false);
					}
				}
			} else {
				l1.setVisible(false);
				l2.setVisible(false);
			}
	
		}
	}

	/**
	 * Points are added to the polygon rather than replacing its points, so it must start empty or
	 * the shape gets extra vertices. False puts the apex at (10, 5) on the right edge, and true
	 * puts it at (0, 5) on the left edge.
	 */
	private static void drawHorizontal(boolean pointingRight, Polygon polygon) {
		if (!pointingRight) {
			polygon.getPoints().addAll(0.0, 0.0, 10.0, 5.0, 0.0, 10.0);
		} else {
			polygon.getPoints().addAll(10.0, 0.0, 10.0, 10.0, 0.0, 5.0);
		}
	}

	/**
	 * An unknown connector type only prints a line to standard output, and construction goes on
	 * regardless.
	 */
	private void performChecks() {
		if (!DefaultConnectorTypes.isValid(getConnector().getType())) {
			System.out.println("LogMessages.UNSUPPORTED_CONNECTOR");
		}
	}
}
