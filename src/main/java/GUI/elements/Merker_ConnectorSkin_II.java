/*
 * Draws a connector as a JavaFX skin: an 18-by-18 unmanaged pane holding a triangle polygon, three
 * thin rectangles used as reference lines, and optional numbered boxes. The constructor hides the
 * lines and then draws by connector type. The four plain left/right input/output types get one
 * triangle from drawHorizontal. The "Merker-...-grey" types are drawn by drawReferences, which
 * shifts the triangle, always shows l3, and shows l1 and l2 only when the connector has
 * connections and a reference line type. A static overload repeats that layout for callers passing
 * their own shapes, and applyStyle animates the triangle's colour and pseudo-classes while
 * something is dragged over it.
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

import java.util.ArrayList;

import javafx.css.PseudoClass;
import javafx.event.EventHandler;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;
import javafx.scene.shape.Circle;
import javafx.scene.shape.Polygon;
import javafx.scene.shape.Rectangle;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.util.Duration;

/**
 * Skin for a single GConnector; since the shapes it creates can have only one parent, each
 * connector needs its own instance.
 */
public class Merker_ConnectorSkin_II extends GConnectorSkin {

    /**
     * Added to the polygon together with the connector type, so stylesheets can target every
     * connector or one type.
     */
    private static final String STYLE_CLASS_BASE = "default-connector";

    /**
     * Toggled by applyStyle, which never leaves both set at the same time.
     */
    private static final PseudoClass PSEUDO_CLASS_ALLOWED = PseudoClass.getPseudoClass("allowed");
    private static final PseudoClass PSEUDO_CLASS_FORBIDDEN = PseudoClass.getPseudoClass("forbidden");

    /**
     * CSS property names handed to the AnimatedColor instances below.
     */
    private static final String ALLOWED = "-animated-color-allowed";
    private static final String FORBIDDEN = "-animated-color-forbidden";

    // The SIZE of this connector (width and height are the same)
    private static final double SIZE = 18;

    /**
     * Parent of the triangle, the three lines and any reference boxes; returned by getRoot.
     */
    private final Pane root = new Pane();

    private final Polygon polygon = new Polygon();

    /**
     * Null until setReferencen runs; it then holds one box and one label per entry in the
     * connector's reference count list, with the same index in both arrays.
     */
    public Rectangle[] recNumberRef=null;
    public Label[] lblNumberRef=null;

    /**
     * Built once in the constructor and reused by applyStyle on every drag.
     */
    private final AnimatedColor animatedColorAllowed;
    private final AnimatedColor animatedColorForbidden;

    /**
     * Each skin has its own three lines, as a node may only have one parent.
     */
    public final Rectangle l1= new Rectangle();
    public final Rectangle l2= new Rectangle();
    public final Rectangle l3= new Rectangle();

    /**
     * Inside the anonymous mouse handlers, this refers to the handler, so the label handler
     * reaches the skin through this field.
     */
    private Merker_ConnectorSkin_II instance=this;

    /**
     * The skin is registered on the connector before anything is drawn, and performChecks can use
     * getConnector only after super(connector) has stored it.
     */
    public Merker_ConnectorSkin_II(final GConnector connector) {
        super(connector);

        // Keep a reference of this skin in the GConnector
        connector.setSkinInstance(this);

        // Check if connector is a known one.
        performChecks();

        // As an unmanaged node the pane keeps its 18-by-18 size instead of being resized by its
        // parent's layout; with pick-on-bounds off, only painted shapes receive mouse events, not
        // the empty rest of the square.
        root.setManaged(false);
        root.resize(SIZE, SIZE);
        root.setPickOnBounds(false);

        polygon.setManaged(false);
        // The style classes are set before drawing, so the type string that selects the shape also
        // selects the CSS rules.
        polygon.getStyleClass().addAll(STYLE_CLASS_BASE, connector.getType());

        // The lines are hidden here and only shown again by drawReferences or the
        // type-based drawTriangleConnector, for the grey types with a matching line type.
        l1.setManaged(false);
        l2.setManaged(false);
        l3.setManaged(false);

        l1.setVisible(false);
        l2.setVisible(false);
        l3.setVisible(false);

        // Draw the triangle connector
        drawTriangleConnector(connector, polygon);

        // Add the line's to the root
        root.getChildren().add(polygon);
        // Order of children sets paint order: the polygon is added first, so the lines are drawn
        // on top of it.
        root.getChildren().add(l1);
        root.getChildren().add(l2);
        root.getChildren().add(l3);

        // Animated colors
        animatedColorAllowed = new AnimatedColor(ALLOWED, Color.WHITE, Color.MEDIUMSEAGREEN, Duration.millis(500));
        // Both animations run from white to their target colour over 500 ms; allowed ends in
        // medium sea green, forbidden in tomato.
        animatedColorForbidden = new AnimatedColor(FORBIDDEN, Color.WHITE, Color.TOMATO, Duration.millis(500));

        // The handler body is empty, so pressing the triangle runs no code of this skin.
        polygon.setOnMousePressed(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent event) {

            }
        });

    }


    /**
     * Builds a box and a label for each reference count of the connector and stacks them beside
     * the connector. The side depends on whether the type contains "right". When the count list is
     * empty, both arrays get length zero, the loop does not run and no Ref is passed to the
     * connector.
     */
    private void setReferencen(final GConnector connector) {

        String lineType = connector.getLineType();

        ArrayList<Integer> CountReference= connector.getCountReferenceConnections(connector);

        // Both arrays are replaced with new ones sized from the count list on every call.
        recNumberRef= new Rectangle[CountReference.size()];
        lblNumberRef= new Label[CountReference.size()];

        if ((recNumberRef!=null) & (lblNumberRef!=null)) {
            // The loop runs from 0 to size minus one, so each count gets exactly one box and one
            // label.
            for (int i = 0; i <= CountReference.size() - 1; i++) {
                recNumberRef[i] = new Rectangle();
                recNumberRef[i].setVisible(true);

                // Boxes go to x=35 on right connectors and x=-49 on left ones, starting at y=-1;
                // each further box sits 18 lower, so they do not overlap.
                if (connector.getType().contains("right")) recNumberRef[i].setX(35);
                else recNumberRef[i].setX(-48 - 1);

                // Example for i = 2 on a right connector: the box is at (35, 35) and its label at
                // (36, 36), one pixel inside the 20-by-12 box.
                recNumberRef[i].setY(0 - 1 + i * 18);
                recNumberRef[i].setWidth(20);
                recNumberRef[i].setHeight(12);
                recNumberRef[i].prefHeight(12);
                recNumberRef[i].setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");

                // The label is 18 wide and starts one pixel right of its box, so it fits inside
                // the box's 20-pixel width.
                lblNumberRef[i] = new Label();
                lblNumberRef[i].setVisible(true);
                if (connector.getType().contains("right")) lblNumberRef[i].setLayoutX(35 + 1);
                else lblNumberRef[i].setLayoutX(-48 + 1);

                lblNumberRef[i].setLayoutY(0 + i * 18);
                lblNumberRef[i].setPrefWidth(18);
                lblNumberRef[i].setMaxWidth(18);
                lblNumberRef[i].setMinWidth(18);
                lblNumberRef[i].setPrefHeight(8);
                // Shows the count at index i as plain digits, centred in the label.
                lblNumberRef[i].setText(String.valueOf(CountReference.get(i)));
                lblNumberRef[i].setFont(Font.font("fontawesome", FontWeight.NORMAL, 8));
                lblNumberRef[i].setAlignment(Pos.CENTER);

                root.getChildren().add(recNumberRef[i]);
                root.getChildren().add(lblNumberRef[i]);

                // A new Ref over the same two lines and the full arrays is built on every pass and
                // set on the connector, so after the loop the connector holds the one made in the
                // last pass.
                Ref ref = new Ref(l1, l2, recNumberRef, lblNumberRef);
                connector.setReferences(ref);

                // Boxes, labels and lines are shown only when the line type equals
                // Globals.REFERENCE or Globals.BOTH; a null line type hides them.
                if (lineType != null && (lineType.equals(Globals.REFERENCE) || lineType.equals(Globals.BOTH))) ref.setVisible(true);
                else ref.setVisible(false);

                lblNumberRef[i].setOnMousePressed(new EventHandler<MouseEvent>() {
                    @Override
                    public void handle(MouseEvent event) {
                        // Casts the connector's parent to GNode to read its id, so a press throws
                        // ClassCastException if the parent is not a GNode.
                        int NodeID=((GNode) connector.getParent()).getId();
                        instance.MarkReference(event, NodeID, connector);
                    }
                });

            }
        }
    }


    @Override
    public Node getRoot() {
        return root;
    }

    @Override
    public double getWidth() {
        // Always 18, whatever type is drawn; reference boxes placed at x = 35 or x = -49 lie
        // outside this reported size.
        return SIZE;
    }

    @Override
    public double getHeight() {
        return SIZE;
    }

    @Override
    public void applyStyle(final GConnectorStyle style) {
        // Any style value not listed here matches no case and leaves the animation and the
        // pseudo-classes as they were.
        switch (style) {
            case DEFAULT:
                // Stops the colour animation and clears both pseudo-classes, returning the polygon
                // to its plain stylesheet look.
                ColorAnimationUtils.removeAnimation(polygon);
                
                polygon.pseudoClassStateChanged(PSEUDO_CLASS_FORBIDDEN, false);
                polygon.pseudoClassStateChanged(PSEUDO_CLASS_ALLOWED, false);

                break;
            // Starts the green animation and sets only the allowed pseudo-class, so allowed and
            // forbidden rules never apply together.
            case DRAG_OVER_ALLOWED:
                ColorAnimationUtils.animateColor(polygon, animatedColorAllowed);

                polygon.pseudoClassStateChanged(PSEUDO_CLASS_FORBIDDEN, false);
                polygon.pseudoClassStateChanged(PSEUDO_CLASS_ALLOWED, true);

                break;
            // Mirror of the allowed case, with the tomato animation and only the forbidden
            // pseudo-class set.
            case DRAG_OVER_FORBIDDEN:
                ColorAnimationUtils.animateColor(polygon, animatedColorForbidden);

                polygon.pseudoClassStateChanged(PSEUDO_CLASS_FORBIDDEN, true);
                polygon.pseudoClassStateChanged(PSEUDO_CLASS_ALLOWED, false);

                break;
        }
    }


    // Draw triangle or "left arrow" depending on type.
    public void drawTriangleConnector(final GConnector connectr, final Polygon polygon) {
        // For the four plain types drawReferences changes no reference lines and the polygon
        // gets one triangle from drawHorizontal; the "Merker-...-grey" types are drawn entirely
        // by drawReferences.
        switch (connectr.getType()) {
            // right-output and left-input get a triangle pointing right; right-input and
            // left-output get one pointing left.
            case "right-output":
                drawHorizontal(true, polygon);
                drawReferences(connectr, polygon);
                break;
            case "right-input":
                drawHorizontal(false, polygon);
                drawReferences(connectr, polygon);
                break;
            case "left-input":
                drawHorizontal(true, polygon);
                drawReferences(connectr, polygon);
                break;
            case "left-output":
                drawHorizontal(false, polygon);
                drawReferences(connectr, polygon);
                break;
            // The grey types skip the direct drawHorizontal call, because drawReferences draws
            // their triangle itself; any type not listed leaves the polygon without points.
            case "Merker-right-output-grey":
            case "Merker-right-input-grey":
            case "Merker-left-input-grey":
            case "Merker-left-output-grey":
                drawReferences(connectr, polygon);
                break;
        }
    }

    // Position the triangle and its reference lines depending on type.
    public static void drawTriangleConnector(final String type, final Polygon polygon,final String LineType,
                                             final Rectangle l1, final Rectangle l2, final Rectangle l3,
                                             final Circle JunctionCircle, final int ConnectionsCount, final boolean InvertOut) {
        // Works only on its arguments, and l1, l2 and l3 may be null. l3 is shown whenever it is
        // given. l1 and l2 are set only when both are given: at least one connection together with
        // LineType "Reference" or "Both" shows them, any other LineType or zero connections hides
        // them. A null LineType with connections leaves their visibility unchanged.
        switch (type) {
            case "Merker-right-output-grey":
            case "Merker-right-input-grey":
                // With the layout shift of -8 the right-pointing triangle spans x from -8 to 10,
                // and l3 then runs from x = 3 to x = 20 at y = 4.
                polygon.setLayoutX(-8);
                drawHorizontal(true, polygon);
                if (l3!= null) {
                    l3.setVisible(true);
                    l3.setX(3);
                    l3.setY(4);
                    l3.setWidth(15 + 2);
                    l3.setHeight(1);
                    l3.prefHeight(1);
                    l3.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
                }
                if (((l1!=null) & (l2!=null))) {
                    // Zero or negative counts hide l1 and l2 even when LineType asks for
                    // references.
                    if (ConnectionsCount>=1) {
                        if (LineType != null) {
                            if (LineType.equals("Reference") || LineType.equals("Both")) {
                                l1.setVisible(true);
                                // l1 runs horizontally from x = 11 to x = 28, where l2 stands as a
                                // vertical bar 9 high from y = 0 to y = 9.
                                l1.setX(11);
                                l1.setY(4);
                                l1.setWidth(15 + 2);
                                l1.setHeight(1);
                                l1.prefHeight(1);
                                l1.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
                                l2.setVisible(true);
                                l2.setX(28);
                                l2.setY(0);
                                l2.setWidth(1);
                                l2.setHeight(9);
                                l2.prefHeight(8 + 1);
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
                return;
            // Left grey types also point right, but are shifted +4, so the triangle spans x from 4
            // to 22 and l3 runs from x = -14 to x = 3.
            case "Merker-left-input-grey":
            case "Merker-left-output-grey":
                drawHorizontal(true, polygon);
                // Layout offset and points are independent, so calling drawHorizontal before or
                // after setLayoutX gives the same result.
                polygon.setLayoutX(4);
                if (l3!= null) {
                    l3.setVisible(true);
                    l3.setX(-14);
                    l3.setY(4);
                    l3.setWidth(15 + 2);
                    l3.setHeight(1);
                    l3.prefHeight(1);
                    l3.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
                }
                if (((l1!=null) & (l2!=null))) {
                    if (ConnectionsCount>=1) {
                        if (LineType != null) {
                            if (LineType.equals("Reference") || LineType.equals("Both")) {
                                l1.setVisible(true);
                                // l1 starts at x = -22 and is 23 wide, so it ends at x = 1; l2
                                // stands at x = -23, just left of it, from y = 0 to y = 9.
                                l1.setX(-18 - 4);
                                l1.setY(4);
                                l1.setWidth(18 + 5);
                                l1.setHeight(1);
                                l1.prefHeight(1);
                                l1.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
                                l2.setVisible(true);
                                l2.setX(-18 - 5);
                                l2.setY(0);
                                l2.setWidth(1);
                                l2.setHeight(8 + 1);
                                l2.prefHeight(18 + 5);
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
                return;
        }
    }


    /**
     * Reads type, line type and connection count from the connector, then positions this skin's
     * lines; it repeats the type-based overload but with l1 at y=5 on the right and y=3 on
     * the left instead of 4.
     */
    private void drawReferences(final GConnector connector, final Polygon polygon) {

        // The connection count is the size of the connector's current connection list, read once
        // per call.
        final String type = connector.getType();
        final String LineType=connector.getLineType();
        final int ConnectionsCount = connector.getConnections().size();

        // Only the four grey types match; for the plain types the switch does nothing, so their
        // lines stay hidden as the constructor left them.
        switch (type) {
            case "Merker-right-output-grey":
            case "Merker-right-input-grey":
                polygon.setLayoutX(-8);
                drawHorizontal(true, polygon);
                if (l3!= null) {
                    l3.setVisible(true);
                    l3.setX(3);
                    l3.setY(4);
                    l3.setWidth(15 + 2);
                    l3.setHeight(1);
                    l3.prefHeight(1);
                    l3.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
                }
                if (((l1!=null) & (l2!=null))) {
                     // As in the static overload, a null line type with connections leaves l1 and
                     // l2 as they were.
                     if (ConnectionsCount>=1) {
                         if (LineType != null) {
                             if (LineType.equals("Reference") || LineType.equals("Both")) {
                                 l1.setVisible(true);
                                 l1.setX(11);
                                 l1.setY(5);
                                 l1.setWidth(15 + 2);
                                 l1.setHeight(1);
                                 l1.prefHeight(1);
                                 l1.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
                                 l2.setVisible(true);
                                 l2.setX(28);
                                 l2.setY(0);
                                 l2.setWidth(1);
                                 l2.setHeight(9);
                                 l2.prefHeight(8 + 1);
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
                return;
            case "Merker-left-input-grey":
            case "Merker-left-output-grey":
                // Same layout as the static left case, except that l1 sits at y = 3.
                drawHorizontal(true, polygon);
                polygon.setLayoutX(4);
                if (l3 != null) {
                    l3.setVisible(true);
                    l3.setX(-14);
                    l3.setY(4);
                    l3.setWidth(15 + 2);
                    l3.setHeight(1);
                    l3.prefHeight(1);
                    l3.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
                }
                if (((l1!=null) & (l2!=null))) {
                    if (ConnectionsCount>=1) {
                        if (LineType != null) {
                            if (LineType.equals("Reference") || LineType.equals("Both")) {
                                l1.setVisible(true);
                                l1.setX(-18 - 4);
                                l1.setY(3);
                                l1.setWidth(18 + 5);
                                l1.setHeight(1);
                                l1.prefHeight(1);
                                l1.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
                                l2.setVisible(true);
                                l2.setX(-18 - 5);
                                l2.setY(0);
                                l2.setWidth(1);
                                l2.setHeight(9);
                                l2.prefHeight(18 + 5);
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
                return;
        }
    }


    // Draw horizontal, left if false right otherwise.
    private static void drawHorizontal(final boolean pointingRight, final Polygon polygon) {
        // Appends points rather than replacing them, so every call adds three more vertices to the
        // polygon. Pointing right gives (0,0), (18,9), (0,18): the flat side on the left and the
        // tip at the middle of the right edge.
        if (pointingRight) {
            polygon.getPoints().addAll(0d, 0d,
                    SIZE, SIZE/2,
                    0d, SIZE);
        } else {
            // Pointing left gives (18,0), (18,18), (0,9): the flat side on the right and the tip
            // at the middle of the left edge.
            polygon.getPoints().addAll(SIZE, 0d,
                                       SIZE, SIZE,
                                       0d, SIZE/2);
        }
    }

    /**
     * Reports an unknown connector type only by printing a fixed message to standard output;
     * construction goes on afterwards.
     */
    private void performChecks() {
        final String type = getConnector().getType();

        // DefaultConnectorTypes decides which type strings are known; for a type that fails here
        // and is also missing from drawTriangleConnector, the skin is built with no shape drawn.
        if (!DefaultConnectorTypes.isValid(type)) {
            final String msg = "LogMessages.UNSUPPORTED_CONNECTOR";
            System.out.println(msg);
        }
    }
}
