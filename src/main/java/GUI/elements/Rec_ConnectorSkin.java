/*
 * Draws a connector as a 10-by-10 square placed against a white box holding the connector's text,
 * with two thin rectangles forming a reference line and a row of numbered badges, all in one
 * unmanaged Pane that serves as the skin root. The constructor builds every shape once. It
 * positions them through drawTriangleConnector, then adds one badge rectangle and label per
 * reference count, each label with a context menu and a press handler. It also wraps lines and
 * badges in a Ref handed to the connector. applyStyle later swaps pseudo-classes and colour
 * animations on the square during drags.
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
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;
import javafx.util.Duration;

public class Rec_ConnectorSkin extends GConnectorSkin {
    private static final String STYLE_CLASS_BASE = "grey-connector";
    private static final PseudoClass PSEUDO_CLASS_ALLOWED = PseudoClass
            .getPseudoClass("allowed");
    private static final PseudoClass PSEUDO_CLASS_FORBIDDEN = PseudoClass
            .getPseudoClass("forbidden");

    /**
     * CSS lookup names under which the two AnimatedColor fades are registered.
     */
    private static final String ALLOWED = "-animated-color-allowed";
    private static final String FORBIDDEN = "-animated-color-forbidden";

    /**
     * Size reported by getWidth and getHeight and given to the root. The box, lines and badges are
     * drawn outside these 10 by 10 bounds, at negative or larger coordinates.
     */
    private static final double SIZE = 10;
	/**
	 * l1 is the horizontal and l2 the vertical segment of the reference line. Both stay hidden
	 * unless drawTriangleConnector shows them.
	 */
	public final Rectangle l1 = new Rectangle();;
	public final Rectangle l2 = new Rectangle();
	/**
	 * Filled by the constructor with one badge per entry of the connector's reference counts, in
	 * the same order.
	 */
	public Rectangle[] recNumberRef = null;

    private final Pane root = new Pane();
    private final Polygon polygon = new Polygon();
    private final Rectangle rectangle = new Rectangle();
    private TextFlow textFlow1 = new TextFlow();
    private TextFlow textFlow2 = new TextFlow();

    private final AnimatedColor animatedColorAllowed;
    private final AnimatedColor animatedColorForbidden;
    /**
     * Lets the anonymous label handler reach this skin to call MarkReference.
     */
    private Rec_ConnectorSkin instance;
    /**
     * Holds the menu most recently built by addContextMenu. Each label receives the menu built in
     * its own loop pass.
     */
    private ContextMenu contextMenu;

    public Rec_ConnectorSkin(GConnector connector) {
        super(connector);
        instance = this;

        // The skin is registered before performChecks, which reads the connector's type through
        // getConnector.
        connector.setSkinInstance(this);
        performChecks();

        // Unmanaged nodes keep the explicit coordinates set below, because a parent layout pass
        // will not move or resize them.
        root.setManaged(false);
        root.resize(SIZE, SIZE);
        // With picking off the bounds, only painted shapes receive mouse events, not the empty
        // area of the pane.
        root.setPickOnBounds(false);
        polygon.setManaged(false);
        // The type is added as a second style class so CSS can style each connector type
        // separately.
        polygon.getStyleClass().addAll(STYLE_CLASS_BASE, connector.getType());
        rectangle.setManaged(false);
        textFlow1.setManaged(false);
        textFlow2.setManaged(false);
        l1.setManaged(false);
        l2.setManaged(false);
        l1.setVisible(false);
        l2.setVisible(false);

        Text txt1 = new Text(connector.getText());
        txt1.setFont(Font.font("fontawesome",FontWeight.NORMAL, 10));

        // This flow, holding the connector's text, is the one that gets positioned and added to
        // the root.
        textFlow1 = new TextFlow(txt1);

        // The connection count decides whether the reference line is drawn: with zero connections
        // l1 and l2 stay hidden.
        drawTriangleConnector(connector.getType(), polygon, rectangle,
            textFlow1, textFlow2, connector.getLineType(), l1, l2,
                connector.getConnections().size());

        // Insertion order is paint order: the box goes first so the square, the text and the lines
        // paint over it.
        root.getChildren().add(rectangle);
        root.getChildren().add(polygon);
        root.getChildren().add(textFlow1);
        root.getChildren().add(textFlow2);
        root.getChildren().add(l1);
        root.getChildren().add(l2);


        //Referenz Anzahl Berechnung
		String lineType = connector.getLineType();
		// One integer per badge; each becomes that badge's label text.
		ArrayList<Integer> CountReference = connector.getCountReferenceConnections(connector);
		Label[] lblNumberRef = null;

		recNumberRef = new Rectangle[CountReference.size()];
		lblNumberRef = new Label[CountReference.size()];

		if ((recNumberRef != null) && (lblNumberRef != null)) {
			for (int i = 0; i <= CountReference.size() - 1; i++) {
					recNumberRef[i] = new Rectangle();
					recNumberRef[i].setVisible(true);		

						// Badge placement depends only on whether the connector type contains
						// "right". X is 52 for right connectors and -46 otherwise; each further badge
						// sits one badge width further out, so several badges lie side by side.
						if(connector.getType().contains("right"))
					{
						recNumberRef[i].setX(52 + i * 20);
					}
						else
						{
							recNumberRef[i].setX(-46 - i * 20);
						}
						
					recNumberRef[i].setY(9);
					recNumberRef[i].setWidth(20);
					recNumberRef[i].setHeight(15);
					recNumberRef[i].prefHeight(15);
					recNumberRef[i].setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
					
					lblNumberRef[i] = new Label();
					lblNumberRef[i].setVisible(true);
					
					
					if(connector.getType().contains("right"))
					{
						// The label sits 1 px right of and 1 px below its badge and is 18 px wide
						// inside the 20 px badge. For a right connector with i = 1 the badge
						// starts at x 72 and the label at x 73.
						lblNumberRef[i].setLayoutX(53 + i * 20);
					}
						else
						{
							lblNumberRef[i].setLayoutX(-45 - i * 20);
						}
					
					lblNumberRef[i].setLayoutY(10);
					lblNumberRef[i].setPrefWidth(18);
					lblNumberRef[i].setMaxWidth(18);
					lblNumberRef[i].setMinWidth(18);				
					lblNumberRef[i].setPrefHeight(13);
					lblNumberRef[i].setText(String.valueOf(CountReference.get(i)));					
					lblNumberRef[i].setFont(Font.font("fontawesome",FontWeight.NORMAL, 8));
					lblNumberRef[i].setAlignment(Pos.CENTER);					
					// Both menu items act on the whole connector, not on the badge index.
					addContextMenu();
					lblNumberRef[i].setContextMenu(contextMenu);
					
						
					root.getChildren().add(recNumberRef[i]);
					root.getChildren().add(lblNumberRef[i]);
					
					
					// Each pass hands the connector a new Ref over the same arrays, which by the
					// last pass hold every badge and label.
					Ref ref = new Ref(l1, l2, recNumberRef, lblNumberRef);
					connector.setReferences(ref);
							
					// Visible only for REFERENCE or BOTH; a null or any other line type hides it.
					if (lineType != null && (lineType.equals(Globals.REFERENCE) || lineType.equals(Globals.BOTH))) {
							ref.setVisible(true);
					}else
					{
							ref.setVisible(false);
					}
					
					lblNumberRef[i].setOnMousePressed(new EventHandler<MouseEvent>() {
				           
						public void handle(MouseEvent event) 
				            {
								// The parent is cast to GNode, and its id goes to MarkReference
								// with the event and the connector.
								int NodeID = ((GNode)connector.getParent()).getId();								
								instance.MarkReference(event, NodeID, connector);				               
				            }
				        });				
					
				}			
			}

        // Each colour fades from white to green (allowed) or tomato (forbidden) over 500 ms.
        this.animatedColorAllowed = new AnimatedColor(ALLOWED, Color.WHITE,
                Color.MEDIUMSEAGREEN, Duration.millis(500));
        this.animatedColorForbidden = new AnimatedColor(FORBIDDEN, Color.WHITE,
                Color.TOMATO, Duration.millis(500));


        polygon.setOnMousePressed(new EventHandler<MouseEvent>() {
           
			public void handle(MouseEvent event) 
            {
               
            }
        });
    }

    private void addContextMenu()
	{		
		contextMenu = new ContextMenu();

		// Menu captions are looked up by numeric key through ReadIni.
		MenuItem mnuLines = new MenuItem(ReadIni.getText(8308));
		MenuItem mnuDel = new MenuItem(ReadIni.getText(8306));
		
		mnuLines.setStyle("-fx-padding: 0 25 0 5");
		
		mnuLines.setOnAction(new EventHandler<ActionEvent>() {
		            @Override
		            public void handle(ActionEvent event) 
		            {
		            	// Passes the kind "Line" together with the connector this skin draws.
		            	Globals.showLineTyp("Line",getConnector());
		            	
		            	
		            }
		        });
		
		mnuDel.setStyle("-fx-padding: 0 25 0 5");
		
		mnuDel.setOnAction(new EventHandler<ActionEvent>() {
	            @Override
	            public void handle(ActionEvent event) 
	            {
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
        // Each case leaves at most one of allowed and forbidden set. DEFAULT also removes any
        // running animation.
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
     * Static so the geometry can be applied to given shapes; null arguments skip their part. Only
     * "right-output-grey" is drawn; any other type leaves every shape untouched.
     */
    public static void drawTriangleConnector(final String type, Polygon polygon,
                                             Rectangle rectangle, TextFlow textFlow1,
                                             TextFlow textFlow2,
                                             String LineType,Rectangle l1, Rectangle l2, int ConnectionsCount) {
        switch (type) {
        case "right-output-grey":
        	drawHorizontal(true, polygon);
            polygon.setLayoutX(2);
			polygon.setLayoutY(15);
			// The box spans x -97 to 3 and y 5 to 35. The square at x 2 to 12 and y 15 to 25
			// overlaps its right edge by 1 px and is centred on its height.
			if (rectangle != null) {
				rectangle.setX(-97);
				rectangle.setY(5);
				rectangle.setWidth(100);
				rectangle.setHeight(30);
				rectangle.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
			}
			if (textFlow1 != null) {
				// Two text lines at y 7 and 19, inset 7 px from the box's left edge.
				textFlow1.setLayoutX(-90);
				textFlow1.setLayoutY(7);				
				textFlow1.setPrefWidth(100);				
			}
			if (textFlow2 != null) {
				textFlow2.setLayoutX(-90);
				textFlow2.setLayoutY(19);				
				textFlow2.setPrefWidth(100);				
			}
			if ((l1 != null) & (l2 != null)) {				
				
				// With connections but a null LineType, visibility is not changed here, so l1 and
				// l2 keep what the constructor set.
				if (ConnectionsCount >= 1) {
					if (LineType != null) {
						if (LineType.equals("Reference") || LineType.equals("Both")) {
							//l1
							l1.setVisible(true);
							// l1 runs from the square's right edge at x 12 to x 42 at y 19. l2
							// stands at x 42 from y 9 to 32, the same top y as the badges that
							// start 10 px further right at x 52.
							l1.setX(12);
							l1.setY(19);
							l1.setWidth(30);
							l1.setHeight(1);
							l1.prefHeight(1);
							l1.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");

							//l2
							l2.setVisible(true);
							l2.setX(42);
							l2.setY(9);
							l2.setWidth(1);
							l2.setHeight(23);
							l2.prefHeight(23);
							l2.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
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
        }
    }

    private static void drawHorizontal(boolean pointingRight, Polygon polygon) {
        if (pointingRight) {
            // Four corners in order: (0,0), (10,0), (10,10), (0,10). The points are appended, so
            // each polygon must be drawn only once.
            polygon.getPoints().addAll(0.0, 0.0, 10.0, 0.0, 10.0, 10.0, 0.0,
                    10.0);
        } else {
            polygon.getPoints().addAll(0.0, 0.0, 10.0, 0.0, 10.0, 10.0, 0.0,
                    10.0);
        }
    }

    // Connector checking

    private void performChecks() {
        // An unsupported type is only reported on standard output; the skin is still built.
        if (!DefaultConnectorTypes.isValid(getConnector().getType())) {
            System.out.println("LogMessages.UNSUPPORTED_CONNECTOR");
        }
    }
}
