/*
 * Builds the JavaFX graphics for a grey connector on a function block. The graphics are a 10-pixel
 * polygon, two thin rectangles that form a bracket line, and one numbered white box per reference
 * connection. The constructor finds the owning node from the connector id and takes the connector
 * text from it. It then calls drawTriangleConnector to shape and place the polygon and lines, and
 * builds the boxes and labels that it hands to the connector as a Ref. applyStyle toggles
 * pseudo-classes and colour animations on the polygon during drag-over. Each number label has an
 * edit/delete menu and marks its reference when pressed.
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
import javafx.util.Duration;

public class IOModul_ConnectorSkin extends GConnectorSkin
{ 
    private static final String STYLE_CLASS_BASE = "grey-connector";
    
    private static final PseudoClass PSEUDO_CLASS_ALLOWED =
            PseudoClass.getPseudoClass("allowed");
    private static final PseudoClass PSEUDO_CLASS_FORBIDDEN =
            PseudoClass.getPseudoClass("forbidden");
    private static final String ALLOWED = "-animated-color-allowed";
    private static final String FORBIDDEN = "-animated-color-forbidden";
    private static final double SIZE = 10;
    public final Rectangle l1 = new Rectangle();
    public final Rectangle l2 = new Rectangle();
    /**
     * Filled by the constructor with one box per reference connection, so its length equals the
     * size of the reference list. It stays empty when there are no references.
     */
    public Rectangle[] recNumberRef = null;
    private final Pane root = new Pane();
    private final Polygon polygon = new Polygon();
    private final AnimatedColor animatedColorAllowed;
    private final AnimatedColor animatedColorForbidden;
    /**
     * Needed inside the anonymous mouse handler, where this refers to the handler and not to the
     * skin.
     */
    private IOModul_ConnectorSkin instance = this;
    /**
     * addContextMenu replaces this field on every call, so each number label keeps its own menu
     * instance.
     */
    private ContextMenu contextMenu ;
    
    /**
     * Builds a menu with two items, edit lines and delete lines. Both actions call getConnector()
     * when clicked, so they act on the connector this skin belongs to at that moment.
     */
    private void addContextMenu()
    {
        contextMenu = new ContextMenu();
        MenuItem mnuLines = new MenuItem(ReadIni.getText(8308));  //Linien bearbeiten
        MenuItem mnuDel = new MenuItem(ReadIni.getText(8306));  //Linien löschen
        mnuLines.setStyle("-fx-padding: 0 25 0 5");
        mnuLines.setOnAction(new EventHandler<ActionEvent>()  //Linien anzeigen
        {
            @Override
            public void handle(ActionEvent event)
            {
                Globals.showLineTyp("Line", getConnector());
            }
        });
        mnuDel.setStyle("-fx-padding: 0 25 0 5");
        mnuDel.setOnAction(new EventHandler<ActionEvent>()  //Linien löschen
        {
            @Override
            public void handle(ActionEvent event)
            {
                Globals.deleteConnection(getConnector());
            }
        });
        contextMenu.getItems().addAll(mnuLines, mnuDel);
    }
    public IOModul_ConnectorSkin(GConnector connector)
    {
        super(connector);
        // Registers the skin on the connector before any drawing, so the connector can reach these
        // shapes later.
        connector.setSkinInstance(this);
        // An unsupported connector type only prints a message. Construction goes on, and
        // drawTriangleConnector then leaves the polygon without points.
        performChecks();
        // Unmanaged, the root keeps the 10x10 size given below and is not resized or positioned by
        // its parent's layout.
        root.setManaged(false);
        root.resize(SIZE, SIZE);
        // Mouse hits land only on the child shapes, not on the empty part of the root's bounds.
        root.setPickOnBounds(false);
        polygon.setManaged(false);
        polygon.getStyleClass().addAll(STYLE_CLASS_BASE,
                connector.getType());
        l1.setManaged(false);
        l2.setManaged(false);
        l1.setVisible(false);
        l2.setVisible(false);
        // The part of the id before the first colon must be an integer node id, or parseInt throws
        // a NumberFormatException.
        String[] ID = connector.getId().split(":");
        GNode gn1 = Globals.GetNodeByID(Integer.parseInt(ID[0]));  //aktuelle Node off dem Eingang bzw.  Ausgang liegt ....
        connector.setText(gn1.getComponentName());  //Bezeichnung des Konnektors setzen
        // The node's IO type is passed to drawTriangleConnector, where it only selects the
        // polygon's layout X offset.
        String IOType = gn1.getIOType();  //festlegen ob es sich um einen Eingang (Input) oder Ausgang (Output) des Blocks handelt
        // The connection count is passed so the bracket lines are shown only when at least one
        // connection exists.
        drawTriangleConnector(connector.getType(), polygon, IOType,connector.getLineType(),l1,l2,connector.getConnections().size());   //Konnektor an der entsprechenden Position einbauen
        // Children are added in this order, so the lines and then the boxes and labels are painted
        // over the polygon.
        root.getChildren().add(polygon);
        root.getChildren().add(l1);
        root.getChildren().add(l2);
        // Each integer in this list becomes the text of one number label, in list order.
        ArrayList<Integer> CountReference = connector.getCountReferenceConnections(connector);   //Referenzverbindungen ermitteln
        Label[] lblNumberRef = null;
        recNumberRef = new Rectangle[CountReference.size()];
        lblNumberRef = new Label[CountReference.size()];
        String lineType=connector.getLineType();
        if ((recNumberRef != null) && (lblNumberRef != null))
        {
            // There is one white box with a centred number label per reference connection. Each
            // further box is shifted outward by one box width, so the boxes sit side by side.
            for (int i = 0; i <= CountReference.size() - 1; i++)
            {
                recNumberRef[i] = new Rectangle();
                recNumberRef[i].setVisible(true);
                if (connector.getType().contains("right"))
                {
                    // With the box width of 20, the first box spans x 51 to 71 and the second
                    // spans 71 to 91, just right of the vertical line at x 40. On the left side
                    // the boxes grow the other way: the first spans -65 to -45, the second -85 to
                    // -65.
                    recNumberRef[i].setX(51 + i * 20);
                }
                else
                {
                    recNumberRef[i].setX(-65 - i * 20);
                }
                recNumberRef[i].setY(-7);
                recNumberRef[i].setWidth(20);
                recNumberRef[i].setHeight(15);
                recNumberRef[i].prefHeight(15);
                recNumberRef[i].setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
                lblNumberRef[i] = new Label();
                lblNumberRef[i].setVisible(true);
                if (connector.getType().contains("right"))
                {
                    // The label starts 1 pixel inside its box and is fixed at 18 pixels wide, so
                    // the number stays centred inside the 20-pixel box border.
                    lblNumberRef[i].setLayoutX(52 + i * 20);
                }
                else
                {
                    lblNumberRef[i].setLayoutX(-64 - i * 20);
                }
                lblNumberRef[i].setLayoutY(-6);
                lblNumberRef[i].setPrefWidth(18);
                lblNumberRef[i].setMaxWidth(18);
                lblNumberRef[i].setMinWidth(18);
                lblNumberRef[i].setPrefHeight(13);
                lblNumberRef[i].setText(String.valueOf(CountReference.get(i)));
                lblNumberRef[i].setFont(Font.font("fontawesome", FontWeight.NORMAL, 8));
                lblNumberRef[i].setAlignment(Pos.CENTER);
                // Called once per label, so every label gets a fresh ContextMenu object.
                addContextMenu();
                lblNumberRef[i].setContextMenu(contextMenu);
                root.getChildren().add(recNumberRef[i]);
                root.getChildren().add(lblNumberRef[i]);
                // The Ref wraps the same two arrays each time. Any Ref built here therefore sees
                // every box and label that has been filled so far.
                Ref ref = new Ref(l1, l2, recNumberRef, lblNumberRef);
                connector.setReferences(ref);
                // Boxes, labels and lines are shown only for the REFERENCE or BOTH line type. A
                // null line type hides them.
                if ((lineType != null) && ((lineType.equals(Globals.REFERENCE))||(lineType.equals(Globals.BOTH))))
                {
                    ref.setVisible(true);
                }
                else
                {
                    ref.setVisible(false);
                }
                lblNumberRef[i].setOnMousePressed(new EventHandler<MouseEvent>()
                {
                    @Override
                    public void handle(MouseEvent event)
                    {
                        // The connector's parent must be a GNode, or this cast throws a
                        // ClassCastException when the label is pressed.
                        int NodeID = ((GNode) connector.getParent()).getId();
                        instance.MarkReference(event,NodeID,connector);
                    }
                });
            }
        }
        // Each animation fades from white to green (allowed) or red (forbidden) over 500 ms. The
        // string names the CSS property the animation reads.
        animatedColorAllowed = new AnimatedColor(ALLOWED, Color.WHITE, Color.MEDIUMSEAGREEN, Duration.millis(500));
        animatedColorForbidden = new AnimatedColor(FORBIDDEN, Color.WHITE, Color.TOMATO, Duration.millis(500));
        polygon.setOnMousePressed(new EventHandler<MouseEvent>()
        {
            @Override
            public void handle(MouseEvent event)
            {
                return;
            }
        });
    }
    @Override
    public Node getRoot()
    {
        // The root holds the polygon, the bracket lines and the number boxes.
        return root;
    }
    @Override
    public double getWidth()
    {
        // Reports 10 even though the boxes and lines reach well outside that square, for example
        // up to x 91 with two boxes on the right.
        return SIZE;
    }
    @Override
    public double getHeight()
    {
        return SIZE;
    }
    @Override
    public void applyStyle(GConnectorStyle style)
    {
        // Exactly one of the two pseudo-classes is set during drag-over, and both are cleared in
        // DEFAULT, so CSS never sees both at once.
        switch (style)
        {
            case DEFAULT:
                // DEFAULT removes any running colour animation before clearing the pseudo-classes,
                // so the polygon returns to its plain style.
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
     * Chooses the polygon shape, its X offset and the bracket line geometry from the four grey
     * function types. Any other type string matches no case and leaves the polygon and lines
     * untouched. Each output type is drawn exactly like its input counterpart on the same side.
     */
    public static void drawTriangleConnector(String type, Polygon polygon, String IOType,String LineType,Rectangle l1,Rectangle l2,int ConnectionsCount)
    {
        switch (type)
        {
            case "Function-right-input-grey":
                drawHorizontal(false, polygon, IOType);
                // Both IO types give the same offset here: 2 pixels for right types and -6 for
                // left types. Other IO types leave layoutX unchanged.
                if (IOType.equals("OutputControl"))
                {
                    polygon.setLayoutX(2.0);
                }
                else if (IOType.equals("InputControl"))
                {
                    polygon.setLayoutX(2.0);
                }
                // Lines are drawn only when both rectangles are given. When there is a connection
                // but the line type is null, their visibility is left as it was.
                if ((l1 != null) & (l2 != null))
                {
                    if (ConnectionsCount >= 1)
                    {
                        if (LineType != null)
                        {
                            if (LineType.equals("Reference") || LineType.equals("Both"))
                            {
                                l1.setVisible(true);
                                // On the right, l1 is a 28-pixel horizontal line from x 12 to 40
                                // at y 4, near the polygon's middle. l2 is a vertical bar at x 40
                                // from y -7 to 16, which closes the bracket before the first box
                                // at x 51.
                                l1.setX(12);
                                l1.setY(4);
                                l1.setWidth(28);
                                l1.setHeight(1);
                                l1.prefHeight(1);
                                l1.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
                                l2.setVisible(true);
                                l2.setX(40);
                                l2.setY(-7);
                                l2.setWidth(1);
                                l2.setHeight(23);
                                l2.prefHeight(23);
                                l2.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
                            }
                            else
                            {
                                l1.setVisible(false);
                                l2.setVisible(false);
                            }
                        }
                    }
                    else
                    {
                        l1.setVisible(false);
                        l2.setVisible(false);
                    }
                }
                break;
            case "Function-left-input-grey":
                drawHorizontal(true, polygon, IOType);
                if (IOType.equals("OutputControl"))
                {
                    polygon.setLayoutX(-6.0);
                }
                else if (IOType.equals("InputControl"))
                {
                    polygon.setLayoutX(-6.0);
                }
                if ((l1 != null) & (l2 != null))
                {
                    if (ConnectionsCount >= 1)
                    {
                        if (LineType != null)
                        {
                            if (LineType.equals("Reference") || LineType.equals("Both"))
                            {
                                l1.setVisible(true);
                                // On the left, l1 runs 30 pixels from x -35 to -5. l2 stands at x
                                // -36, from y -7 to 16, so the bracket ends just right of the
                                // first box, which spans -65 to -45.
                                l1.setX(-35);
                                l1.setY(4);
                                l1.setWidth(30);
                                l1.setHeight(1);
                                l1.prefHeight(1);
                                l1.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
                                l2.setVisible(true);
                                l2.setX(-36);
                                l2.setY(-7);
                                l2.setWidth(1);
                                l2.setHeight(23);
                                l2.prefHeight(23);
                                l2.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
                            }
                            else
                            {
                                l1.setVisible(false);
                                l2.setVisible(false);
                            }
                        }
                    }
                    else
                    {
                        l1.setVisible(false);
                        l2.setVisible(false);
                    }
                }
                break;
            case "Function-right-output-grey":
                drawHorizontal(false, polygon, IOType);
                if (IOType.equals("OutputControl"))
                {
                    polygon.setLayoutX(2.0);
                }
                else if (IOType.equals("InputControl"))
                {
                    polygon.setLayoutX(2.0);
                }
                if ((l1 != null) & (l2 != null))
                {
                    if (ConnectionsCount >= 1)
                    {
                        if (LineType != null)
                        {
                            if (LineType.equals("Reference") || LineType.equals("Both"))
                            {
                                l1.setVisible(true);
                                l1.setX(12);
                                l1.setY(4);
                                l1.setWidth(28);
                                l1.setHeight(1);
                                l1.prefHeight(1);
                                l1.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
                                l2.setVisible(true);
                                l2.setX(40);
                                l2.setY(-7);
                                l2.setWidth(1);
                                l2.setHeight(23);
                                l2.prefHeight(23);
                                l2.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
                            }
                            else
                            {
                                l1.setVisible(false);
                                l2.setVisible(false);
                            }
                        }
                    }
                    else
                    {
                        l1.setVisible(false);
                        l2.setVisible(false);
                    }
                }
                break;
            case "Function-left-output-grey":
                drawHorizontal(true, polygon, IOType);
                if (IOType.equals("OutputControl"))
                {
                    polygon.setLayoutX(-6.0);
                }
                else if (IOType.equals("InputControl"))
                {
                    polygon.setLayoutX(-6.0);
                }
                if ((l1 != null) & (l2 != null))
                {
                    if (ConnectionsCount >= 1)
                    {
                        if (LineType != null)
                        {
                            if (LineType.equals("Reference") || LineType.equals("Both"))
                            {
                                l1.setVisible(true);
                                l1.setX(-35);
                                l1.setY(4);
                                l1.setWidth(30);
                                l1.setHeight(1);
                                l1.prefHeight(1);
                                l1.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
                                l2.setVisible(true);
                                l2.setX(-36);
                                l2.setY(-7);
                                l2.setWidth(1);
                                l2.setHeight(23);
                                l2.prefHeight(23);
                                l2.setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");
                            }
                            else
                            {
                                l1.setVisible(false);
                                l2.setVisible(false);
                            }
                        }
                    }
                    else
                    {
                        l1.setVisible(false);
                        l2.setVisible(false);
                    }
                }
                break;
        }
    }
    /**
     * A true flag gives the points (0,0), (10,0), (10,10), (0,5), a shape whose left edge slants
     * in to a point at mid-height. A false flag gives a plain 10x10 square.
     */
    private static void drawHorizontal(boolean pointingRight, Polygon polygon, String IOType)
    {
        if (pointingRight)
        {
            polygon.getPoints().addAll(
            0.0, 0.0,
            SIZE, 0.0,
            SIZE, SIZE,
            0.0, SIZE / 2);
        }
        else
        {
            polygon.getPoints().addAll(
            0.0, 0.0,
            SIZE, 0.0,
            SIZE, SIZE,
            0.0, SIZE);
        }
    }
  
    /**
     * Prints a fixed message line for an unknown connector type and returns without throwing.
     */
    private void performChecks()
    {
        if (!DefaultConnectorTypes.isValid(getConnector().getType()))
        {
            System.out.println("LogMessages.UNSUPPORTED_CONNECTOR");
        }
    }
}
