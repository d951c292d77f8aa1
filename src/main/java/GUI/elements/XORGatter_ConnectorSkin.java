/*
 * Builds the JavaFX picture of one connector on an XOR gate node, placed by hand inside an
 * unmanaged 10×10 pane. The constructor registers the skin with its connector, checks the type,
 * and lets drawTriangleConnector lay out the square, the stub line l3, the optional inversion
 * circle and the reference lines l1/l2. It then adds one white numbered box per entry of the
 * connector's reference count list. Each box label gets a context menu and a press handler that
 * marks the reference. During drags, applyStyle switches the square's pseudo-classes and colour
 * animation.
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

public  class XORGatter_ConnectorSkin extends GConnectorSkin {

    /*************************************************************************
     ************************** Private Fields *******************************
     ************************************************************************/
    private static final String STYLE_CLASS_BASE        = "white-connector";
    /**
     * Pseudo-classes set by applyStyle so CSS can restyle the square while a connection is dragged
     * over it.
     */
    private static final PseudoClass PSEUDO_CLASS_ALLOWED   = PseudoClass.getPseudoClass("allowed");
    private static final PseudoClass PSEUDO_CLASS_FORBIDDEN= PseudoClass.getPseudoClass("forbidden");
    /**
     * CSS property names under which the two AnimatedColor instances are looked up.
     */
    private static final String ALLOWED                     = "-animated-color-allowed";
    private static final String FORBIDDEN                   = "-animated-color-forbidden";

    /**
     * Edge length of the root pane and of the square polygon, whose points run from 0 to 10; also
     * what getWidth and getHeight report.
     */
    private static final double SIZE                        = 10;

    private final Pane root                                 = new Pane();
    private final Polygon polygon                           = new Polygon();
    /**
     * l1 and l2 form the reference line, l3 is the plain stub line; all start hidden and
     * drawTriangleConnector decides which become visible.
     */
    public final Rectangle l1                               = new Rectangle();
    public final Rectangle l2                               = new Rectangle();
    public final Rectangle l3                               = new Rectangle();
    public final Circle circle                                 = new Circle();
    /**
     * One white box per reference entry, filled by the constructor in the same order as the
     * labels.
     */
    public Rectangle[] recNumberRef                           = null;

    private final AnimatedColor animatedColorAllowed;
    private final AnimatedColor animatedColorForbidden;
    /**
     * Lets the anonymous mouse handler call MarkReference on this skin, since this inside that
     * handler means the handler itself.
     */
    private XORGatter_ConnectorSkin instance      = this;
    /**
     * Replaced on every addContextMenu call, so each label receives the menu built just before it.
     */
    private ContextMenu contextMenu;


    /*************************************************************************
     **************************** Constructors *******************************
     ************************************************************************/

    public XORGatter_ConnectorSkin(final GConnector connector) {
        super(connector);
        // Done first so the connector already knows its skin when the type check and drawing run.
        connector.setSkinInstance(this);
        performChecks();
        // Unmanaged nodes are not moved by the parent's layout, so the fixed coordinates set below
        // stay where they are.
        root.setManaged(false);
        root.resize(SIZE, SIZE);
        // Only the painted shapes react to the mouse, not the empty parts of the pane around them.
        root.setPickOnBounds(false);
        l1.setManaged(false);
        l2.setManaged(false);
        l3.setManaged(false);
        circle.setManaged(false);
        l1.setVisible(false);
        l2.setVisible(false);
        l3.setVisible(false);
        circle.setVisible(false);
        polygon.setManaged(false);
        // The connector type is added as a style class next to the base class so CSS can target
        // each connector type.
        polygon.getStyleClass().addAll(STYLE_CLASS_BASE, connector.getType());
        // Passing the connection count matters: with zero connections l1 and l2 stay hidden
        // whatever the line type is.
        drawTriangleConnector(connector.getType(),polygon,connector.getLineType(),l1,l2,l3,circle,connector.getConnections().size(),connector.getInvertOut());

        // Children are painted in insertion order, so the circle is drawn above the lines and the
        // square.
        root.getChildren().add(polygon);
        root.getChildren().add(l1);
        root.getChildren().add(l2);
        root.getChildren().add(l3);
        root.getChildren().add(circle);
        //####################################### Reference Line ############################
        String lineType = connector.getLineType();
        //#####################################Code für das hinzufügen der Referenz Linien an die Inputs######################################
        ArrayList<Integer> CountReference = connector.getCountReferenceConnections(connector);
        Label[] lblNumberRef = null;
        recNumberRef = new Rectangle[CountReference.size()];
        lblNumberRef = new Label[CountReference.size()];

        if(recNumberRef != null & lblNumberRef != null){
            // Visits indexes 0 through size-1; an empty list adds no boxes.
            for(int i = 0; i<= CountReference.size()-1; i++)
            {
                recNumberRef[i] = new Rectangle();
                recNumberRef[i].setVisible(true);
                // Connectors whose type contains "right" get their boxes to the right at x 35; all
                // others get them to the left at x -49.
                if(connector.getType().contains("right")){
                    recNumberRef[i].setX(35);
                }else{
                    recNumberRef[i].setX(-49);
                }
                // Boxes stack 18 px apart: entry 0 at y -1, entry 1 at y 17, entry 2 at y 35, each
                // 12 px high.
                recNumberRef[i].setY(-1 + i * 18);
                recNumberRef[i].setWidth(20d);
                recNumberRef[i].setHeight(12d);
                recNumberRef[i].prefHeight(12d);
                recNumberRef[i].setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");

                lblNumberRef[i] = new Label();
                lblNumberRef[i].setVisible(true);
                if(connector.getType().contains("right")){
                    // The label sits one pixel inside its box (36 against 35, -48 against -49, y
                    // i*18 against i*18-1) and is fixed at 18 px wide inside the 20 px box.
                    lblNumberRef[i].setLayoutX(36);
                }else{
                    lblNumberRef[i].setLayoutX(-48);
                }
                lblNumberRef[i].setLayoutY(i * 18);
                lblNumberRef[i].setPrefWidth(18);
                lblNumberRef[i].setMaxWidth(18);
                lblNumberRef[i].setMinWidth(18);
                lblNumberRef[i].setPrefHeight(8);
                lblNumberRef[i].setText(String.valueOf(CountReference.get(i)));
                lblNumberRef[i].setFont(Font.font("fontawesome", FontWeight.NORMAL,8));
                lblNumberRef[i].setAlignment(Pos.CENTER);


                // A Ref bundling l1, l2 and both arrays is built on every pass and handed to the
                // connector each time.
                Ref ref = new Ref(l1,l2,recNumberRef,lblNumberRef);
                connector.setReferences(ref);

                // Reference elements are shown only for the REFERENCE or BOTH line types; a null
                // line type hides them.
                if(lineType != null && (lineType.equals(Globals.REFERENCE) || lineType.equals(Globals.BOTH))){
                    ref.setVisible(true);
                }else{
                    ref.setVisible(false);
                }

                // A fresh menu is built for each box, with items that act on this skin's
                // connector.
                addContextMenu();

                lblNumberRef[i].setContextMenu(contextMenu);
                root.getChildren().add(recNumberRef[i]);
                root.getChildren().add(lblNumberRef[i]);

                lblNumberRef[i].setOnMousePressed(new EventHandler<MouseEvent>() {
                    @Override
                    public void handle(MouseEvent e) {
                        // The connector's parent is cast to GNode, which throws ClassCastException
                        // if the parent is any other type.
                        int NodeID = ((GNode) connector.getParent()).getId();
                        instance.MarkReference(e,NodeID,connector);
                    }
                });
            }
        }

        // Each colour fades from white to green (allowed) or to red (forbidden) over 500 ms.
        animatedColorAllowed = new AnimatedColor(ALLOWED, Color.WHITE, Color.MEDIUMSEAGREEN, Duration.millis(500));
        animatedColorForbidden = new AnimatedColor(FORBIDDEN, Color.WHITE, Color.TOMATO, Duration.millis(500));

        polygon.setOnMousePressed(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent e) {
            }
        });
    }

    /*************************************************************************
     **************************** Private Methods ****************************
     ************************************************************************/
    private void addContextMenu() {//..............................................Kontextmenü
        contextMenu = new ContextMenu();
        // Menu texts come from ReadIni lookups by numeric key.
        MenuItem mnuLines = new MenuItem(ReadIni.getText(8308));
        MenuItem mnuDel   = new MenuItem(ReadIni.getText(8306));

        mnuLines.setStyle("-fx-padding: 0 25 0 5");
        mnuLines.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent actionEvent) {
                // Opens the line type choice for this connector, which decides whether reference
                // lines are drawn.
                Globals.showLineTyp("Line", getConnector());
            }
        });

        mnuDel.setStyle("-fx-padding: 0 25 0 5");
        mnuDel.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent actionEvent) {
                // Removes the connection attached to this connector.
                Globals.deleteConnection(getConnector());
            }
        });

        contextMenu.getItems().addAll(mnuLines, mnuDel);
    }

    /*************************************************************************
     **************************** Get Methods ********************************
     ************************************************************************/
    @Override public Node getRoot() { return root; }
    /**
     * The reported size stays 10×10 even though the lines and boxes are drawn outside those
     * bounds.
     */
    @Override public double getWidth() { return SIZE; }
    @Override public double getHeight() { return SIZE; }

    /*************************************************************************
     **************************** Style Methods ******************************
     ************************************************************************/
    @Override public void applyStyle(final GConnectorStyle GCONNECTOR_STYLE) {
        switch(GCONNECTOR_STYLE) {
            case DEFAULT               :
                // DEFAULT stops any running colour animation and clears both pseudo-classes,
                // bringing the square back to its base style.
                ColorAnimationUtils.removeAnimation(polygon);
                polygon.pseudoClassStateChanged(PSEUDO_CLASS_FORBIDDEN, false);
                polygon.pseudoClassStateChanged(PSEUDO_CLASS_ALLOWED, false);
                break;
            case DRAG_OVER_ALLOWED     :
                // The allowed and forbidden cases each start their own animation and set exactly
                // one of the two pseudo-classes.
                ColorAnimationUtils.animateColor(polygon, animatedColorAllowed);
                polygon.pseudoClassStateChanged(PSEUDO_CLASS_FORBIDDEN, false);
                polygon.pseudoClassStateChanged(PSEUDO_CLASS_ALLOWED, true);
                break;
            case DRAG_OVER_FORBIDDEN   :
                ColorAnimationUtils.animateColor(polygon, animatedColorForbidden);
                polygon.pseudoClassStateChanged(PSEUDO_CLASS_FORBIDDEN, true);
                polygon.pseudoClassStateChanged(PSEUDO_CLASS_ALLOWED, false);
                break;
            // Any other style leaves the square as it is.
            default                    : break;
        }
    }


    /**
     * Zeichnet das Dreieck und die Linie vom Input und Output
     * @param type
     * @param polygon
     * @param LineType
     * @param l1
     * @param l2
     * @param l3
     * @param ConnectionsCount
     */
    public static void drawTriangleConnector(final String type, final Polygon polygon, String LineType, final Rectangle l1, final Rectangle l2, final Rectangle l3, final Circle circle, int ConnectionsCount, boolean InvertOut) {
        // Only these two type strings are drawn; for any other type nothing is added, so the
        // polygon keeps no points.
        switch (type) {
            // The output square is shifted to x -8 and spans -8 to 2; l3 then runs from x 3 to 20,
            // and the circle centred at 7 spans 2 to 12.
            case "XORGatter-right-output-grey"       : drawHorizontal(true, polygon);polygon.setLayoutX(-8);
                if(l3 != null) {
                    l3.setVisible(true);
                    l3.setX(3);
                    l3.setY(4);
                    l3.setWidth(17d);
                    l3.setHeight(1d);
                    l3.prefHeight(1d);
                    l3.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
                }
                if(InvertOut && circle != null) {
                    circle.setCenterX(7);
                    circle.setCenterY(5);
                    circle.setRadius(5);
                    circle.setVisible(true);
                    circle.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
                }
                if(l1 != null & l2 != null) {
                    // With one or more connections, a null LineType leaves l1 and l2 unchanged;
                    // since the constructor hid them, they stay hidden.
                    if (ConnectionsCount >= 1) {
                        if (LineType != null) {
                            // Plain string comparison: only "Reference" or "Both" draws the
                            // reference line, and any other value hides it.
                            if (LineType.equals("Reference") || LineType.equals("Both")) {
                                l1.setVisible(true);
                                // l1 runs horizontally from x 11 to 28 at y 4, and l2 is a 9 px
                                // vertical bar at x 28, joining l1's end.
                                l1.setX(11);
                                l1.setY(4);
                                l1.setWidth(17d);
                                l1.setHeight(1d);
                                l1.prefHeight(1d);
                                l1.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");

                                l2.setVisible(true);
                                l2.setX(28);
                                l2.setY(0);
                                l2.setWidth(1d);
                                l2.setHeight(9d);
                                l2.prefHeight(9d);
                                l2.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
                            } else {
                                l1.setVisible(false);
                                l2.setVisible(false);
                            }
                        }
                    }else{//Wenn keine Reference Linien vorhanden sind dann können diese nicht angezeigt werden
                        l1.setVisible(false);
                        l2.setVisible(false);
                    }
                }
                break;

           /*********************************** Input ***********************************************/
            case "XORGatter-left-input-grey"        : drawHorizontal(true, polygon); polygon.setLayoutX(4);
                if(l3 != null) {
                    l3.setVisible(true);
                    l3.setX(-14);
                    l3.setY(4);
                    l3.setWidth(17d);
                    l3.setHeight(1d);
                    l3.prefHeight(1d);
                    l3.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
                }
                if(InvertOut && circle != null) {
                    circle.setCenterX(-1);
                    circle.setCenterY(5);
                    circle.setRadius(5);
                    circle.setVisible(true);
                    circle.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
                }
                if(l1 != null & l2 != null) {
                    if(ConnectionsCount >= 1){
                    if (LineType != null) {
                        if (LineType.equals("Reference") || LineType.equals("Both")) {
                            l1.setVisible(true);
                            // l1 runs from x -22 to 1 at y 4, and the vertical bar l2 sits just
                            // left of it at x -23, mirroring the output side.
                            l1.setX(-22);
                            l1.setY(4);
                            l1.setWidth(23d);
                            l1.setHeight(1d);
                            l1.prefHeight(1d);
                            l1.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");

                            l2.setVisible(true);
                            l2.setX(-23);
                            l2.setY(0);
                            l2.setWidth(1d);
                            l2.setHeight(9d);
                            l2.prefHeight(23d);
                            l2.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
                        } else {
                            l1.setVisible(false);
                            l2.setVisible(false);
                        }
                    }
                    }else{
                        //Wenn keine Reference Linien vorhanden sind
                        l1.setVisible(false);
                        l2.setVisible(false);
                    }
                }
                break;

            default : break;
        }
    }

    /**
     * Appends the four corners of a 10×10 square. Points are added, not replaced, so a second call
     * on the same polygon repeats them.
     */
    private static void drawHorizontal(final boolean POINTING_RIGHT, final Polygon POLYGON) {
        if (POINTING_RIGHT) {
            POLYGON.getPoints().addAll(0d, 0d, 10d, 0d, 10d, 10d, 0d, 10d);
        } else {
            POLYGON.getPoints().addAll(0d, 0d, 10d, 0d, 10d, 10d, 0d, 10d);
        }
    }
    /*************************************************************************
     **************************** Private Methods ****************************
     ************************************************************************/
    private void performChecks() {
        // An unknown type only prints a message; construction and drawing still go ahead.
        if (!DefaultConnectorTypes.isValid(getConnector().getType())) { System.out.println("LogMessages.UNSUPPORTED_CONNECTOR"); }
    }

}
