/*
 * Draws a column of small numbered boxes beside a connector, one for each entry in the list from
 * getCountReferenceConnections. All work happens in the constructor. For each entry it builds a
 * white bordered Rectangle and a centred Label showing the number, and places both on the right or
 * left depending on the connector's type. It adds both to the root Pane and wires the label to the
 * connector's context menu and to the skin's MarkReference on mouse press.
 */
package GUI.elements.components;

import GUI.Globals;

import java.util.ArrayList;

import javafx.event.EventHandler;
import javafx.geometry.Pos;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;
import javafx.scene.shape.Rectangle;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;

public class GReference {

    /**
     * Box size in pixels. Rows are 18 apart, so a 12-high box leaves a 6-pixel gap between rows.
     */
    private final double WIDTH = 20;
    private final double HEIGHT = 12;
    private Rectangle[] recNumberRef;
    private GConnector connector;
    private ContextMenu contextMenu;
    private Pane root;
    GConnectorSkin skin;


    public GReference(final GConnector connector, final Pane root, final GConnectorSkin skin) {
        this.connector = connector;
        this.root = root;
        this.skin = skin;

        // An empty list yields zero-length arrays, so no boxes or labels are added to the root.
        ArrayList<Integer> CountReference = connector.getCountReferenceConnections(connector);
        Label[] lblNumberRef = null;
        recNumberRef = new Rectangle[CountReference.size()];
        lblNumberRef = new Label[CountReference.size()];

        if (recNumberRef != null && lblNumberRef != null) {

            int y = -1;
            for (int i = 0; i < CountReference.size(); i++) {

                recNumberRef[i] = new Rectangle();
                recNumberRef[i].setVisible(true);
                //Coordinates of our rectangle
                if (connector.getType().contains("right")) {
                    recNumberRef[i].setX(35);
                } else {
                    recNumberRef[i].setX(-49);
                }
                recNumberRef[i].setY(y);
                recNumberRef[i].setWidth(WIDTH);
                recNumberRef[i].setHeight(HEIGHT);
                recNumberRef[i].prefHeight(HEIGHT);
                recNumberRef[i].setStyle("-fx-stroke: black; -fx-stroke-type: inside; -fx-stroke-width: 1; -fx-fill: white");

        /* Here we create label  */
                lblNumberRef[i] = new Label();
                lblNumberRef[i].setVisible(true);
                /* Coordinates of our label */
                if (connector.getType().contains("right")) {
                    // The label starts one pixel inside the box on each axis and is 18 wide inside
                    // the 20-wide rectangle, so the number stays within the border.
                    lblNumberRef[i].setLayoutX(36);
                } else {
                    lblNumberRef[i].setLayoutX(-48);
                }
                lblNumberRef[i].setLayoutY(y + 1);
                lblNumberRef[i].setPrefWidth(18);
                lblNumberRef[i].setMaxWidth(18);
                lblNumberRef[i].setMinWidth(18);
                lblNumberRef[i].setPrefHeight(8);
                lblNumberRef[i].setText(String.valueOf(CountReference.get(i)));

                lblNumberRef[i].setFont(Font.font("fontawesome", FontWeight.NORMAL, 8));
                lblNumberRef[i].setAlignment(Pos.CENTER);

                root.getChildren().add(recNumberRef[i]);
                root.getChildren().add(lblNumberRef[i]);

                contextMenu = Globals.getContextMenuConnector(connector);
                lblNumberRef[i].setContextMenu(contextMenu);
                lblNumberRef[i].setOnMousePressed(new EventHandler<MouseEvent>() {

                    private Object instance;

                    @Override
                    public void handle(final MouseEvent event) {

                        // The connector's parent must be a GNode, or this cast fails when the
                        // label is pressed.
                        int NodeID = ((GNode) connector.getParent()).getId();
                        skin.MarkReference(event, NodeID, connector);
                    }
                });
                // Each row moves down 18 pixels, so with three entries the boxes start at y -1, 17
                // and 35.
                y = y + 18;
            }
        }
    }
}
