/*
 * Builds the JavaFX nodes for one I/O module connector: a small square polygon, a white text box
 * holding two lines of text and, when the connector has Reference or Both connections, an L-shaped
 * pair of thin rectangles plus numbered marker boxes. The constructor chooses the two text ids
 * from the second colon-separated segment of the connector id. It then lays everything out through
 * the static drawTriangleConnector and adds every node to an unmanaged root pane. Each marker
 * label gets a context menu and a press handler that calls MarkReference. applyStyle switches
 * color animations and pseudo classes on the polygon while something is dragged over it.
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
import javafx.scene.shape.Polygon;
import javafx.scene.shape.Rectangle;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;
import javafx.util.Duration;

/**
 * Skin for the connectors of an I/O module, drawing the connector square, its text box
 * and the reference markers.
 */
public class SVP_I_O_ConnectorSkin extends GConnectorSkin {

	/**
	 * Added to the polygon together with the connector type, so CSS can style the polygon by
	 * either class.
	 */
	private static final String     STYLE_CLASS_BASE = "grey-connector";
    /**
     * applyStyle toggles these two pseudo classes on the polygon, and at most one of them is on at
     * a time.
     */
    private static final PseudoClass PSEUDO_CLASS_ALLOWED = PseudoClass.getPseudoClass("allowed");
    private static final PseudoClass PSEUDO_CLASS_FORBIDDEN = PseudoClass.getPseudoClass("forbidden");
    /**
     * Keys handed to AnimatedColor for the allowed and forbidden drag-over animations.
     */
    private final static String                               ALLOWED = "-animated-color-allowed";
    private final static String                               FORBIDDEN = "-animated-color-forbidden";
    private static final double SIZE = 11.0;   // we're lucky: it's square!
    /**
     * l1 and l2 are the horizontal and vertical strokes of the reference line. They stay hidden
     * unless drawTriangleConnector shows them.
     */
    public final Rectangle l1  = new Rectangle();
	public final Rectangle l2  = new Rectangle();
	/**
	 * Stays null unless the connector has at least one connection and its line type is Reference
	 * or Both. In that case it holds one rectangle for each entry of the reference count list.
	 */
	public Rectangle[] recNumberRef  = null;
	// nodes
    private final Pane root = new Pane();
    private final Polygon polygon = new Polygon();
    private final Rectangle rectangle = new Rectangle();
    /**
     * Not final because the constructor replaces both flows for N133 and N134 ids. For any other
     * id the empty flows created here are added instead.
     */
    private TextFlow textFlow1 = new TextFlow();
    private TextFlow textFlow2 = new TextFlow();
    
    // colors
    private final AnimatedColor animatedColorAllowed;
    private final AnimatedColor animatedColorForbidden;
    
    /**
     * Lets the anonymous press handler reach this skin, where this would refer to the handler
     * itself.
     */
    private SVP_I_O_ConnectorSkin instance = this;
    
    /**
     * Each addContextMenu call replaces this menu, so every marker label keeps the menu that
     * existed when it was assigned.
     */
    private ContextMenu contextMenu;

    public SVP_I_O_ConnectorSkin(GConnector connector) {
        super(connector);
        connector.setSkinInstance(this);
        performChecks();

        // Because the root is unmanaged, it is sized by hand. With pick-on-bounds off, only its
        // child shapes receive mouse events, not the empty area of the pane.
        root.setManaged(false);
        root.resize(SIZE, SIZE);
        root.setPickOnBounds(false);

        polygon.setManaged(false);
        polygon.getStyleClass().addAll(STYLE_CLASS_BASE, connector.getType());
        
        rectangle.setManaged(false);
        textFlow1.setManaged(false);
        textFlow2.setManaged(false);
        l1.setManaged(false);
        l2.setManaged(false);
        l1.setVisible(false);
        l2.setVisible(false);
		Text txt1  = null;
		Text txt2  = null;
        
		// The id must contain a colon. For an id of the form x:N133, the switch picks text ids
		// 8311 and 8312. Any other segment leaves both Texts null.
		String[] ID = connector.getId().split(":");
		switch(ID[1]) {
		  case "N133":
			  
			txt1  = new Text(ReadIni.getText(8311));
			txt1.setFont(Font.font("fontawesome", FontWeight.NORMAL, 10));
			textFlow1 = new TextFlow(txt1);

			txt2  = new Text(ReadIni.getText(8312));
			txt2.setFont(Font.font("fontawesome", FontWeight.NORMAL, 10));
			textFlow2 = new TextFlow(txt2);
		    break;
		  case "N134":
			  
			txt1  = new Text(ReadIni.getText(8313));
			txt1.setFont(Font.font("fontawesome", FontWeight.NORMAL, 10));
			textFlow1 = new TextFlow(txt1);

			txt2  = new Text(ReadIni.getText(8314));
			txt2.setFont(Font.font("fontawesome", FontWeight.NORMAL, 10));
			textFlow2 = new TextFlow(txt2);
		    break;
		
		}
	    // This call comes after the switch so that the layout applies to the flows that replaced
	    // the defaults.
	    drawTriangleConnector(connector.getType(), polygon, rectangle, textFlow1, textFlow2, connector.getLineType(), l1, l2, connector.getConnections().size());
        // Insertion order sets stacking: the rectangle is drawn first, the polygon over it, and
        // the text and lines on top.
        root.getChildren().add(rectangle);
        root.getChildren().add(polygon);
        root.getChildren().add(textFlow1);
        root.getChildren().add(textFlow2);
        root.getChildren().add(l1);
        root.getChildren().add(l2);
        
    	if (txt1 != null & txt2 != null) {
    		// The connector text becomes both lines joined by a space, and only for the two
    		// recognised ids.
    		connector.setText(txt1.getText() + " " + txt2.getText());
    	}
        
        // This is the same condition under which drawTriangleConnector shows l1 and l2, so markers
        // appear only together with the reference line.
        if (connector.getConnections().size() >= 1) {
        	if (connector.getLineType().equals("Reference") || connector.getLineType().equals("Both")) {
		        ArrayList<Integer> CountReference = connector.getCountReferenceConnections(connector);
		        Label[] lblNumberRef = null;
		        
		        // Both arrays are sized from the count list, so an empty list produces no markers.
		        recNumberRef = new Rectangle[CountReference.size()];
		        lblNumberRef = new Label[CountReference.size()];
		        
		        	if (recNumberRef != null & lblNumberRef != null) {
		        
						for (int i = 0; i <= CountReference.size()-1; i++) {
							recNumberRef[i] = new Rectangle();
							recNumberRef[i].setVisible(true);
							// Markers of one connector are placed side by side, one marker width
							// apart.
							if (connector.getType().contains("right")) {
								// On the right side, markers 0 and 1 sit at x 52 and 72. On the
								// left side they sit at -62 and -82.
								recNumberRef[i].setX(52 + i * 20);
							} else {
								recNumberRef[i].setX(-62 - i * 20);
							}
							// Rectangles span y 9 to 24. Labels start at y 10 with height 13, so
							// each label fits inside its rectangle.
							recNumberRef[i].setY(9);
							recNumberRef[i].setWidth(20);
							recNumberRef[i].setHeight(15);
							recNumberRef[i].prefHeight(15);
							recNumberRef[i].setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
							
							lblNumberRef[i] = new Label();
							lblNumberRef[i].setVisible(true);
							if (connector.getType().contains("right")) {
								// Each label starts one pixel in from its rectangle on the right
								// side, and its fixed 18 px width fits within the 20 px box.
								lblNumberRef[i].setLayoutX(53 + i * 20);
							} else {
								lblNumberRef[i].setLayoutX(-62 - i * 20);
							}
							lblNumberRef[i].setLayoutY(10);
							lblNumberRef[i].setPrefWidth(18);
							lblNumberRef[i].setMaxWidth(18);
							lblNumberRef[i].setMinWidth(18);
							lblNumberRef[i].setPrefHeight(13);
							// The label shows the count list value at the same index as its
							// rectangle.
							lblNumberRef[i].setText(String.valueOf(CountReference.get(i)));
							lblNumberRef[i].setFont(Font.font("fontawesome", FontWeight.NORMAL, 8));
							lblNumberRef[i].setAlignment(Pos.CENTER);
							
							// Called once per marker, so each label gets its own menu. Both items
							// act on this skin's connector.
							addContextMenu();
							
							lblNumberRef[i].setContextMenu(contextMenu);
							
							root.getChildren().add(recNumberRef[i]);
					        root.getChildren().add(lblNumberRef[i]);
					        
							lblNumberRef[i].setOnMousePressed(new EventHandler<MouseEvent>() {
								@Override
								public void handle(MouseEvent event) {
									// The connector's parent must be a GNode. Its id is read when
									// the press happens, not when the skin is built.
									int NodeID = ((GNode) connector.getParent()).getId();
									instance.MarkReference(event, NodeID, connector);
								}
							});  
						}
		        	}    
        	}
        }
        
        // Both animations run from white to their drag color over 500 ms. applyStyle starts them.
        animatedColorAllowed = new AnimatedColor(ALLOWED, Color.WHITE, Color.MEDIUMSEAGREEN, Duration.millis(500));
        animatedColorForbidden = new AnimatedColor(FORBIDDEN, Color.WHITE, Color.TOMATO, Duration.millis(500));
        
    	polygon.setOnMousePressed(new EventHandler<MouseEvent>() {
			@Override
            public void handle(MouseEvent event) {
			}
		});
    }

    /**
     * Builds a fresh two-item menu. One item opens the line type dialog through
     * Globals.showLineTyp with "Line", and the other deletes the connection through
     * Globals.deleteConnection. Both labels come from ReadIni text ids.
     */
    private void addContextMenu() {
  	  	contextMenu = new ContextMenu();
  		
		MenuItem mnuLines  = new MenuItem(ReadIni.getText(8308));
		MenuItem mnuDel  = new MenuItem(ReadIni.getText(8306));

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

    @Override
    public double getWidth() {
        // Reports only the 11 px square, even though the text box and markers extend beyond it at
        // negative and larger offsets.
        return SIZE;
    }

    @Override
    public double getHeight() {
        return SIZE;
    }

    @Override
    public void applyStyle(GConnectorStyle style) {
        // Drag'n'drop styling
        switch (style) {
            // Removes the animation and clears both pseudo classes, returning the polygon to its
            // base style.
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
     * This is the method where we handle the custom shapes associated with each specific type
     * of connector.
     *
     * @param type the type of the connector
     * @param polygon the polygon of the connector
     *
     */
    public static void drawTriangleConnector(String type, Polygon polygon, Rectangle rectangle, TextFlow textFlow1, TextFlow textFlow2, String LineType, Rectangle l1, Rectangle l2, int ConnectionsCount) {
    	
        // Only iomodul-right-output-grey is laid out. For any other type, every node keeps its
        // defaults and the polygon gets no points.
        switch (type) {
        

        case "iomodul-right-output-grey":
            drawHorizontal(true, polygon);
            // The 11 px square spans x 2 to 13 and y 15 to 26. The box spans x -97 to 3, so the
            // square overlaps its right edge and is drawn above it.
            polygon.setLayoutX(2);
            polygon.setLayoutY(15);
            if (rectangle != null) {
            	rectangle.setX(-97);
            	rectangle.setY(5);
            	rectangle.setWidth(100);
            	rectangle.setHeight(30);
            	rectangle.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
           	
            }
            if (textFlow1 != null) {
            	// Both text lines start at x -90, one at y 7 and one at y 19, inside the 30 px
            	// high box.
            	textFlow1.setLayoutX(-90);
            	textFlow1.setLayoutY(7);
            	textFlow1.setPrefWidth(100);
            	
            }
            if (textFlow2 != null) {
            	textFlow2.setLayoutX(-90);
            	textFlow2.setLayoutY(19);
            	textFlow2.setPrefWidth(100);
            }
            
            if (l1 != null & l2 != null) {
            	if (ConnectionsCount >= 1) {
            		if (LineType != null) {
            			if (LineType.equals("Reference") || LineType.equals("Both")) {
            				
							l1.setVisible(true);
							// l1 runs along y 19 from x 12 to 42. l2 drops along x 42 from y 9 to
							// 32, which ends the line just before the first right-side marker at x
							// 52.
							l1.setX(12);
							l1.setY(19);
							l1.setWidth(30);
							l1.setHeight(1);
							l1.prefHeight(1);
							l1.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
							
							l2.setVisible(true);
							l2.setX(42);
							l2.setY(9);
							l2.setWidth(1);
							l2.setHeight(23);
							l2.prefHeight(23);
							l2.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
							
            			} else {
            				// A non-null line type other than Reference or Both hides the lines. A
            				// null line type leaves their visibility as it was.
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
        // Both branches append the same four corners, giving an 11 by 11 square at the polygon
        // origin. Points are appended, so each call adds another outline.
        if (pointingRight) {
            polygon.getPoints().addAll(
                    0.0, 0.0,
                    SIZE, 0.0,
                    SIZE, SIZE,
                    0.0, SIZE
            );
        } else {
            polygon.getPoints().addAll(
                    0.0, 0.0,
                    SIZE, 0.0,
                    SIZE, SIZE,
                    0.0, SIZE
            );

        }
    }


    private void performChecks() {
        // An unsupported type only prints a fixed message, and construction carries on.
        if (!DefaultConnectorTypes.isValid(getConnector().getType())) {
            System.out.println("LogMessages.UNSUPPORTED_CONNECTOR");
        }
    }
}
