/*
 * Draws a grey connector for the graph editor: a small square, a white label box with one or two
 * localized text lines picked by the connector id, and, when reference connections exist, a
 * bracket line plus one numbered box per reference. The constructor builds all shapes inside one
 * unmanaged root pane and leaves placement of the square, box, text and bracket to
 * drawTriangleConnector. Each number label gets its own context menu for changing the line type or
 * deleting the connection. applyStyle swaps the square's colour animation and pseudo-classes while
 * a connection is dragged over it.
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

public class SVP_2xxx_MSVP_ConnectorSkin extends GConnectorSkin {

    /**
     * Added together with the connector type as style classes on the square, so the stylesheet can
     * style it per type.
     */
    private static final String STYLE_CLASS_BASE = "grey-connector";

    private static final PseudoClass PSEUDO_CLASS_ALLOWED = PseudoClass.getPseudoClass("allowed");

    private static final PseudoClass PSEUDO_CLASS_FORBIDDEN = PseudoClass.getPseudoClass("forbidden");

    /**
     * Used as the property names of the two AnimatedColor values built in the constructor.
     */
    private static final String ALLOWED = "-animated-color-allowed";

    private static final String FORBIDDEN = "-animated-color-forbidden";

    /**
     * Edge length of the square and of the root pane; getWidth and getHeight report it even though
     * the label box and reference boxes are drawn well outside it.
     */
    private static final double SIZE = 11;

    /**
     * Horizontal and vertical bracket lines drawn as one-pixel rectangles, hidden until
     * drawTriangleConnector finds reference connections.
     */
    public final Rectangle l1 = new Rectangle();
    public final Rectangle l2 = new Rectangle();
    /**
     * Stays null until the constructor finds reference connections, then holds one box per entry
     * of the reference list.
     */
    public Rectangle[] recNumberRef = null;

    private final Pane root = new Pane();

    private final Polygon polygon = new Polygon();

    private final Rectangle rectangle = new Rectangle();

    /**
     * Replaced by a new TextFlow when the connector id selects label text; ids with no matching
     * case keep these empty flows.
     */
    private TextFlow textFlow1 = new TextFlow();

    private TextFlow textFlow2 = new TextFlow();

    private final AnimatedColor animatedColorAllowed;

    private final AnimatedColor animatedColorForbidden;

    /**
     * Lets the anonymous mouse handler call MarkReference on this skin.
     */
    private SVP_2xxx_MSVP_ConnectorSkin instance = SVP_2xxx_MSVP_ConnectorSkin.this;

    /**
     * Overwritten by each addContextMenu call, so it holds the most recently built menu.
     */
    private ContextMenu contextMenu;

    public SVP_2xxx_MSVP_ConnectorSkin(GConnector connector) {
        super(connector);
        connector.setSkinInstance(this);
        // Only logs an unsupported type; construction continues either way.
        performChecks();
        // Unmanaged with picking off its bounds, so the parent layout does not resize it and only
        // the drawn shapes receive mouse presses.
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

        Text txt1 = null;
        Text txt2 = null;

        // The id must contain a colon, otherwise parts[1] throws; the second colon-separated field
        // chooses the label text.
        String[] parts = connector.getId().split(":");

        // N133 and N134 get two text lines, N387 and N388 one; any other value leaves both flows
        // empty.
        switch (parts[1]) {
            case "N133":
                txt1 = new Text(ReadIni.getText(8311));
                txt1.setFont(Font.font("fontawesome", FontWeight.NORMAL, 10));
                textFlow1 = new TextFlow(txt1);

                txt2 = new Text(ReadIni.getText(8312));
                txt2.setFont(Font.font("fontawesome", FontWeight.NORMAL, 10));
                textFlow2 = new TextFlow(txt2);

                break;
            case "N387":
                txt1 = new Text(ReadIni.getText(8404));
                txt1.setFont(Font.font("fontawesome", FontWeight.NORMAL, 10));
                textFlow1 = new TextFlow(txt1);
                break;
            case "N388":
                txt1 = new Text(ReadIni.getText(8405));
                txt1.setFont(Font.font("fontawesome", FontWeight.NORMAL, 10));
                textFlow1 = new TextFlow(txt1);
                break;
            case "N134":
                txt1 = new Text(ReadIni.getText(8313));
                txt1.setFont(Font.font("fontawesome", FontWeight.NORMAL, 10));
                textFlow1 = new TextFlow(txt1);

                txt2 = new Text(ReadIni.getText(8314));
                txt2.setFont(Font.font("fontawesome", FontWeight.NORMAL, 10));
                textFlow2 = new TextFlow(txt2);
                break;
        }

        // Runs after the flows are replaced so the new ones are the ones positioned; the
        // connection count decides whether the bracket lines show.
        drawTriangleConnector(connector.getType(), polygon, rectangle, textFlow1, textFlow2, connector.getLineType(), l1, l2, connector.getConnections().size());

        // The box is added first so the square and text are painted over its white fill.
        root.getChildren().add(rectangle);
        root.getChildren().add(polygon);
        root.getChildren().add(textFlow1);
        root.getChildren().add(textFlow2);
        root.getChildren().add(l1);
        root.getChildren().add(l2);

        // Only N133 and N134 set both texts; the connector text then becomes the two joined by one
        // space.
        if (txt1 != null & txt2 != null) {
            connector.setText(txt1.getText() + " " + txt2.getText());
        }

        // draw reference numbers

        if (connector.getConnections().size() >= 1) {
            if (connector.getLineType().equals("Reference") || connector.getLineType().equals("Both")) {
                // Each entry's value is shown as the number in its own box, in list order.
                ArrayList<Integer> CountReference = connector.getCountReferenceConnections(connector);
                Label[] lblNumberRef = null;

                recNumberRef = new Rectangle[CountReference.size()];
                lblNumberRef = new Label[CountReference.size()];

                if (recNumberRef != null) {

                    if (lblNumberRef != null) {

                        // Each box is placed one box width further from the connector than the
                        // one before, so several reference connections are shown side by side.
                        for (int i = 0; i <= CountReference.size() - 1; i++) {
                            recNumberRef[i] = new Rectangle();
                            recNumberRef[i].setVisible(true);

                            if (connector.getType().contains("right")) {
                                // Right-side connectors grow boxes rightwards from x 52, others
                                // leftwards from -62; for i = 2 that gives 92 or -102.
                                recNumberRef[i].setX(52 + i * 20);
                            } else {
                                recNumberRef[i].setX(-62 - i * 20);
                            }

                            // Top edge at y 9 lines up with the top of the vertical bracket line
                            // l2.
                            recNumberRef[i].setY(9);
                            recNumberRef[i].setWidth(20);
                            recNumberRef[i].setHeight(15);
                            recNumberRef[i].prefHeight(15);
                            recNumberRef[i].setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");

                            lblNumberRef[i] = new Label();
                            lblNumberRef[i].setVisible(true);

                            if (connector.getType().contains("right")) {
                                // One pixel right of the box edge so the 18-pixel label sits
                                // inside the 20-pixel box; the left branch uses the box's own x.
                                lblNumberRef[i].setLayoutX(53 + i * 20);
                            } else {
                                lblNumberRef[i].setLayoutX(-62 - i * 20);
                            }

                            lblNumberRef[i].setLayoutY(10);
                            lblNumberRef[i].setPrefWidth(18);
                            lblNumberRef[i].setMaxWidth(18);
                            lblNumberRef[i].setMinWidth(18);
                            lblNumberRef[i].setPrefHeight(13);
                            lblNumberRef[i].setText(String.valueOf(CountReference.get(i)));
                            lblNumberRef[i].setFont(Font.font("fontawesome", FontWeight.NORMAL, 8));
                            lblNumberRef[i].setAlignment(Pos.CENTER);

                            // Builds a new menu for every label, so each label holds its own menu,
                            // and both of its actions act on this skin's connector.
                            addContextMenu();
                            lblNumberRef[i].setContextMenu(contextMenu);

                            root.getChildren().add(recNumberRef[i]);
                            root.getChildren().add(lblNumberRef[i]);

                            lblNumberRef[i].setOnMousePressed(new EventHandler<MouseEvent>() {
                                @Override
                                public void handle(MouseEvent event) {
                                    // The node id is read at press time, not when the label is
                                    // built; the connector's parent must be a GNode or the cast
                                    // throws.
                                    int NodeID = ((GNode) connector.getParent()).getId();
                                    instance.MarkReference(event, NodeID, connector);
                                }
                            });
                        }
                    }
                }
            }
        }

        // Both fade from white to the state colour over 500 ms; applyStyle chooses which one runs.
        animatedColorAllowed = new AnimatedColor(ALLOWED, Color.WHITE, Color.MEDIUMSEAGREEN, Duration.millis(500));
        animatedColorForbidden = new AnimatedColor(FORBIDDEN, Color.WHITE, Color.TOMATO, Duration.millis(500));

        polygon.setOnMousePressed(new EventHandler<MouseEvent>() {

            @Override
            public void handle(MouseEvent event) {
            }
        });

    }

    /**
     * Builds a fresh menu into the contextMenu field with the line-type and delete items.
     */
    private void addContextMenu() {
        contextMenu = new ContextMenu();

        MenuItem mnuLines = new MenuItem(ReadIni.getText(8308));
        MenuItem mnuDel = new MenuItem(ReadIni.getText(8306));

        mnuLines.setStyle("-fx-padding: 0 25 0 5");
        mnuLines.setOnAction(new EventHandler<ActionEvent>() {
            public void handle(ActionEvent event) {
                Globals.showLineTyp("Line", getConnector());

            }
        });

        mnuDel.setStyle("-fx-padding: 0 25 0 5");
        mnuDel.setOnAction(new EventHandler<ActionEvent>() {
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

        // Each drag state turns its own pseudo-class on and the other off, while DEFAULT clears
        // both and stops the colour animation.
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
     * Static so it can lay out shapes passed in by the caller; any type other than
     * msvp-right-output-grey leaves the shapes untouched, and null rectangle, flows or lines are
     * skipped.
     */
    public static void drawTriangleConnector(String type, Polygon polygon, Rectangle rectangle, TextFlow textFlow1, TextFlow textFlow2, String LineType, Rectangle l1, Rectangle l2, int ConnectionsCount) {
        // NOPMD
        switch (type) {

            case "msvp-right-output-grey":
                drawHorizontal(true, polygon);
                // The square spans x 2 to 13 and y 15 to 26, at the right end of the 100-wide box
                // spanning x -97 to 3.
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
                    // The two text lines at y 7 and 19 fit inside the 30-high box and start 7
                    // pixels in from its left edge.
                    textFlow1.setLayoutX(-90);
                    textFlow1.setLayoutY(7);
                    textFlow1.setPrefWidth(100);;
                }
                if (textFlow2 != null) {
                    textFlow2.setLayoutX(-90);;
                    textFlow2.setLayoutY(19);
                    textFlow2.setPrefWidth(100);;
                }

                if (l1 != null & l2 != null) {
                    // The bracket shows only with at least one connection and line type Reference
                    // or Both; a null line type leaves visibility as it was.
                    if (ConnectionsCount >= 1) {
                        if (LineType != null) {
                            if (LineType.equals("Reference") || LineType.equals("Both")) {

                                l1.setVisible(true);
                                // A horizontal line from x 12 to 42 at y 19, then a vertical line
                                // at x 42 from y 9 to 32, reaching toward the reference boxes that
                                // start at x 52.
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

    private static void drawHorizontal(final boolean pointingRight, final Polygon polygon) {
        if (pointingRight) {
            // Appends the four corners of a SIZE-by-SIZE square at the origin to any points
            // already on the polygon.
            polygon.getPoints().addAll(0.0, 0.0, SIZE, 0.0, SIZE, SIZE, 0.0, SIZE);
        } else {
            polygon.getPoints().addAll(0.0, 0.0, SIZE, 0.0, SIZE, SIZE, 0.0, SIZE);
        }
    }

    private void performChecks() {
        // Prints a fixed message instead of throwing, so an unknown type still gets a skin.
        if (!DefaultConnectorTypes.isValid(getConnector().getType())) {
            System.out.println("LogMessages.UNSUPPORTED_CONNECTOR");
        }
    }
}
