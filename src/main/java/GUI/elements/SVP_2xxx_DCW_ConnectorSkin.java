/*
 * Draws one connector of a graph node. It draws an 11-unit triangle, a large text box, two thin
 * rectangles (l1, l2) used as leader lines, and a column of small numbered boxes, one per value
 * from getCountReferenceConnections. The constructor creates every shape and has the static
 * drawTriangleConnector position the ones it handles for the connector's type. It then stacks them
 * all in an unmanaged root pane. applyStyle later recolours only the triangle during drag-over.
 * Each number label gets its own context menu and a press handler that passes the parent node's id
 * to MarkReference.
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

public class SVP_2xxx_DCW_ConnectorSkin extends GConnectorSkin {

    /**
     * Added to the triangle alongside the connector's type, so stylesheet rules can target both.
     */
    private static final String STYLE_CLASS_BASE = "grey-connector";

    /**
     * Toggled by applyStyle; the two strings below are the names handed to the AnimatedColor
     * objects.
     */
    private static final PseudoClass PSEUDO_CLASS_ALLOWED = PseudoClass.getPseudoClass("allowed");
    private static final PseudoClass PSEUDO_CLASS_FORBIDDEN = PseudoClass.getPseudoClass("forbidden");
    private static final String ALLOWED = "-animated-color-allowed";
    private static final String FORBIDDEN = "-animated-color-forbidden";
    /**
     * Reported by getWidth and getHeight and used as the triangle's bounding box. The other shapes
     * extend well past it because root is unmanaged.
     */
    private static final double SIZE = 11.0;
    /**
     * Hidden at construction and shown by drawTriangleConnector only for reference line types. The
     * same two shapes are wrapped into every Ref built in the constructor.
     */
    public final Rectangle l1 = new Rectangle();
    public final Rectangle l2 = new Rectangle();
    private final Pane root = new Pane();
    private Polygon polygon = new Polygon();
    private final Rectangle rectangle = new Rectangle();
    private TextFlow textFlow1 = new TextFlow();
    private TextFlow textFlow2 = new TextFlow();
    private final AnimatedColor animatedColorAllowed;
    private final AnimatedColor animatedColorForbidden;
    /**
     * Set first in the constructor so the anonymous label handlers can reach MarkReference on this
     * skin.
     */
    private SVP_2xxx_DCW_ConnectorSkin instance;

    ///// for reference
    private static double   recWidth = 100;
    /**
     * Static, so every instance shares these; they size the large rectangle and cap the first text
     * flow's width.
     */
    private static double   recHight = 30;
    /**
     * Top of the first reference box; box i sits at posY + i * refRecHight.
     */
    private int posY = 13;

    ////// for reference right
    static int posX_r = 28;

    ///// for reference left
    int posX_l = -24;
    /**
     * Serves both as each reference box's height and as the vertical step between boxes; l2 gets
     * the same height.
     */
    private static int refRecHight = 14;

            
    /**
     * Replaced on every addContextMenu call, so each number label keeps the menu built in its own
     * loop pass.
     */
    private ContextMenu DeleteMenu04;


    public SVP_2xxx_DCW_ConnectorSkin(GConnector connector) {
        super(connector);
        instance=this;
        connector.setSkinInstance(this);
        // Only prints a message for an unknown type; construction carries on.
        performChecks();

        // Unmanaged, so a parent layout never resizes or moves it; every child is placed by
        // explicit coordinates instead.
        root.setManaged(false);
        root.resize(SIZE, SIZE);
        // Clicks land only on the drawn shapes, not on the empty area of the pane.
        root.setPickOnBounds(false);

        polygon.setManaged(false);
        polygon.getStyleClass().addAll(STYLE_CLASS_BASE, connector.getType());
        rectangle.setManaged(false);
        rectangle.setWidth(recWidth);
        rectangle.setHeight(recHight);
        
        l1.setManaged(false);
        l2.setManaged(false);
        l1.setVisible(false);
        l2.setVisible(false);

        Text txt1 = null;
        if (textFlow1 != null) {
            textFlow1.setPrefWidth(recWidth);
            textFlow1.setMaxWidth(recWidth);
            txt1 = new Text(connector.getText());
            txt1.setFont(Font.font("fontawesome", FontWeight.NORMAL,10));
            textFlow1.getChildren().add(txt1);
        }


        // Positions shapes before they are added to root; for a type the switch does not handle,
        // they keep default positions.
        drawTriangleConnector(connector.getType(), polygon, rectangle, textFlow1, textFlow2,connector.getLineType(),l1,l2,connector.getConnections().size());

         // Insertion order sets stacking: rectangle at the back, then text, triangle and leader
         // lines; reference boxes added later in the loop go on top.
         root.getChildren().add(rectangle);
         root.getChildren().add(textFlow1);
         root.getChildren().add(polygon);
         root.getChildren().add(l1);
         root.getChildren().add(l2);

         if (txt1 != null) {
            connector.setText(txt1.getText());  
         }

  //****************************** start reference **************************************************
   
        String lineType = connector.getLineType();

        // Each value becomes the text of one numbered label; an empty list creates no boxes, no
        // Ref and no context menu.
        ArrayList<Integer> CountReference = connector.getCountReferenceConnections(connector);
        
        Label[] lblNumberRef=null;
        Rectangle[] recNumberRef = null;
        recNumberRef = new Rectangle[CountReference.size()];
        lblNumberRef = new Label[CountReference.size()];

        if (recNumberRef !=null && lblNumberRef !=null) {
        
        for (int i = 0; i <= CountReference.size()-1; i++) {
            recNumberRef[i] = new Rectangle();
            recNumberRef[i].setVisible(true);
            // Reference boxes sit at x=28 for "right" types and x=-24 otherwise, stacked downward from y=13.
            if (connector.getType().contains("right")) {
                recNumberRef[i].setX(posX_r);
                } else {
                recNumberRef[i].setX(posX_l);
                }
                recNumberRef[i].setY(posY + i * refRecHight);
                recNumberRef[i].setWidth(20);
                recNumberRef[i].setHeight(refRecHight);
                recNumberRef[i].prefHeight(refRecHight);
                recNumberRef[i].setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
                
                
                lblNumberRef[i] = new Label();
                lblNumberRef[i].setVisible(true);
                if (connector.getType().contains("right")) {
                lblNumberRef[i].setLayoutX(posX_r+1);
                } else {
                lblNumberRef[i].setLayoutX(posX_l+1);
                }
                // The label is inset by 1 inside its box. For example, i = 2 puts the box at y =
                // 13 + 2 * 14 = 41 and the label at 42; the 18-unit width fits the 20-unit box
                // with 1 unit to each side.
                lblNumberRef[i].setLayoutY(posY + i * refRecHight + 1);
                lblNumberRef[i].setPrefWidth(18);
                lblNumberRef[i].setMaxWidth(18);
                lblNumberRef[i].setMinWidth(18);
                lblNumberRef[i].setPrefHeight(refRecHight-4);
                lblNumberRef[i].setText(String.valueOf(CountReference.get(i)));
                lblNumberRef[i].setFont(Globals.REF_FONT);

                lblNumberRef[i].setAlignment(Pos.CENTER);
            // A Ref is built and set on the connector on each pass. Since each one wraps the same
            // two arrays, the one left on the connector after the loop can reach every box and
            // label.
            Ref myRef = new Ref(l1,l2,recNumberRef,lblNumberRef);
            connector.setReferences(myRef);

            // A null line type, or anything other than REFERENCE or BOTH, hides the boxes and
            // lines together.
            if ( lineType != null && 
                (lineType.equals(Globals.REFERENCE) ||
                 lineType.equals(Globals.BOTH) 
                )) {
                myRef.setVisible(true);
            } else {
                myRef.setVisible(false);
            }
            addContextMenu();
            lblNumberRef[i].setContextMenu(DeleteMenu04);
            

            root.getChildren().add(recNumberRef[i]);
            root.getChildren().add(lblNumberRef[i]);      
            
//*******************************************************************
           lblNumberRef[i].setOnMousePressed(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent event) {
                int NodeID = ((GNode) connector.getParent()).getId();
                instance.MarkReference(event, NodeID, connector);
            }
            });
//*******************************************************************            
           }
        }

  //****************************** end reference **************************************************
            
        animatedColorAllowed = new AnimatedColor(ALLOWED, Color.WHITE, Color.MEDIUMSEAGREEN, Duration.millis(500));
        animatedColorForbidden = new AnimatedColor(FORBIDDEN, Color.WHITE, Color.TOMATO, Duration.millis(500));
        polygon.setOnMousePressed(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent event) {
            }
        });
    }

    /**
     * Builds a two-item menu whose labels come from ReadIni keys; both actions work on this skin's
     * connector. The first opens the line-type choice with "Line", and the second deletes the
     * connection.
     */
    private void addContextMenu() {
        DeleteMenu04 = new ContextMenu();
        MenuItem menuItem = new MenuItem(ReadIni.getText(8308));
        MenuItem menuItem2 = new MenuItem(ReadIni.getText(8306));
        menuItem.setStyle("-fx-padding: 0 25 0 5");
        menuItem.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent ev) {
                Globals.showLineTyp("Line",getConnector());
            }
        });
        menuItem2.setStyle("-fx-padding: 0 25 0 5");
        menuItem2.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent ev) {
                Globals.deleteConnection(getConnector());
            }
        });
        DeleteMenu04.getItems().addAll(
            menuItem, menuItem2
        );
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
        // DEFAULT clears the animation and both pseudo-classes; each drag state turns on exactly
        // one pseudo-class and clears the other, so the two are never on together.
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
     * Static, so it lays out shapes for a type without a skin instance. Only the single type
     * string below is handled, and every shape argument except polygon may be null.
     */
    public static void drawTriangleConnector(String type, Polygon polygon, Rectangle rectangle, TextFlow textFlow1, TextFlow textFlow2, String lineType, Rectangle l1, Rectangle l2, int ConnectionsCount) {
        switch (type) {
//_________________________________________________________________________________________________________________________________
            case "SVP-2xxx-DCW-right-output-grey":
                // Pointing right as an output gives vertices (0,0), (11,5.5) and (0,11), so the
                // apex faces right.
                drawHorizontal(true, false, polygon);
                polygon.setLayoutX(-2);//position of the connector triangle - left right
                polygon.setLayoutY(15);

                if (rectangle != null) {
                    // With width 100 the box spans x = -97 to 3, so the triangle at layoutX -2
                    // (spanning -2 to 9) overlaps its right edge.
                    rectangle.setX(-97);//position of big Rectangle x
                    rectangle.setY(5);  // y
                    rectangle.setWidth(recWidth); //width
                    rectangle.setHeight(recHight);// height
                    rectangle.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
                }

                if (textFlow1 != null) {
                    textFlow1.setLayoutX(-90);//left right
                    textFlow1.setLayoutY(7);
                    textFlow1.setPrefWidth(100);
                }

                if (textFlow2 != null) {
                    textFlow2.setLayoutX(-90);
                    textFlow2.setLayoutY(19);
                    textFlow2.setPrefWidth(100);
                }
                // Uses non-short-circuit &, so both null checks are always evaluated.
                if (l1 != null & l2 != null) {
                    if (lineType != null && (lineType.equals("Reference") || lineType.equals("Both"))) {
                        l1.setVisible(true);
                        // l1 runs horizontally from x = 9, the triangle's right edge, to 24 at y =
                        // 20. l2 is a vertical line at x = 28 - 5 = 23 from y = 13 to 27, beside
                        // the first reference box.
                        l1.setX(9);
                        l1.setY(20);
                        l1.setWidth(15);
                        l1.setHeight(1);// height
                        l1.prefHeight(1);
                        l1.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");

                        l2.setVisible(true);
                        l2.setX(posX_r-5);
                        l2.setY(13);
                        l2.setWidth(1);
                        l2.setHeight(refRecHight);// height
                        l2.prefHeight(refRecHight);
                        l2.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
                    }
                    // Visibility is set again against Globals.REFERENCE and Globals.BOTH, the
                    // constants the constructor also uses to show or hide each Ref.
                    if (lineType != null && 
                    (lineType.equals(Globals.REFERENCE) ||
                     lineType.equals(Globals.BOTH)
                    )) {
                        l1.setVisible(true);
                        l2.setVisible(true);
                    }
                }

                break;
        }
//.......................................................
    }


    /**
     * Both branches add the same four points, an 11 by 11 square, whatever pointingRight is.
     */
    private static void drawHorizontal(boolean pointingRight, Polygon polygon) {
        if (pointingRight)
        {
            polygon.getPoints().addAll(0d, 0d, SIZE, 0d, SIZE, SIZE, 0d, SIZE);
        } else
        {
            polygon.getPoints().addAll(0d, 0d, SIZE, 0d, SIZE, SIZE, 0d, SIZE);
        }
    }

    /**
     * Picks one of three triangles in the 11 by 11 box. Right-pointing input and left-pointing
     * output both give the left-facing shape (0,5.5), (11,0), (11,11).
     */
    private static void drawHorizontal(boolean pointingRight, boolean input, Polygon polygon) {
        if (pointingRight && input)
        {
            polygon.getPoints().addAll(0d, SIZE / 2, SIZE, 0d, SIZE, SIZE);
        } else if (pointingRight && !input)
        {
            polygon.getPoints().addAll(0d, 0d, SIZE, SIZE / 2, 0d, SIZE);
        } else if (!pointingRight && input)
        {
            polygon.getPoints().addAll(0d, 0d, 0d, SIZE, SIZE, SIZE / 2);
        } else if (!pointingRight && !input)
        {
            polygon.getPoints().addAll(0d, SIZE / 2, SIZE, 0d, SIZE, SIZE);
        }
    }

    /**
     * Reports an unsupported type only by printing; no exception stops the constructor.
     */
    private void performChecks() {
        if (!DefaultConnectorTypes.isValid(getConnector().getType())) {
            System.out.println("LogMessages.UNSUPPORTED_CONNECTOR");
        }
    }
}
