/*
 * Draws a graph-editor node as a bordered box with three rows: the node's name, an Online/Offline
 * label with an LED image, and a fixed picture. It also places the node's connectors along the box
 * edges and shows a dashed halo while the node is selected. A double click opens a modal
 * properties dialog that is filled from the node's connectors and connection ids. The four
 * per-side connector lists are shared state: setConnectorSkins fills them, and layoutAllConnectors
 * and removeAllConnectors read them. Each layout pass positions the connectors first and then
 * resizes the halo.
 */
package GUI.elements;

import GUI.Globals;
import GUI.KeyValuePair;
import GUI.MainController;
import GUI.PropertiesController;
import GUI.elements.components.GConnection;
import GUI.elements.components.GConnector;
import GUI.elements.components.GConnectorSkin;
import GUI.elements.components.GNode;
import GUI.elements.components.GNodeSkin;
import GUI.elements.components.GeometryUtils;
import GUI.elements.components.core.DefaultConnectorTypes;

import com.dalrato.tmssoft.tool.ReadIni;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javafx.css.PseudoClass;
import javafx.event.EventHandler;
import javafx.fxml.FXMLLoader;
import javafx.geometry.Insets;
import javafx.geometry.Point2D;
import javafx.geometry.Pos;
import javafx.geometry.Side;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.shape.Rectangle;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.scene.text.Text;
import javafx.scene.text.TextAlignment;
import javafx.scene.text.TextFlow;
import javafx.stage.Modality;
import javafx.stage.Stage;

/**
 * Besides drawing, the skin serves PropertiesInterface: the three Show methods pass straight
 * through to the GNode, and openProp builds the properties dialog.
 */
public class STXX_DCW_NodeSkin extends GNodeSkin implements PropertiesInterface {

    private static final String STYLE_CLASS_BORDER = "tree-node-border";
    private static final String STYLE_CLASS_BACKGROUND = "tree-node-background";
    private static final String STYLE_CLASS_SELECTION_HALO = "tree-node-selection-halo";

    private static final PseudoClass PSEUDO_CLASS_SELECTED = PseudoClass.getPseudoClass("selected");

    /**
     * The halo is placed HALO_OFFSET outside the border on every side, so it is 10 px wider and 10
     * px taller than the border.
     */
    private static final double HALO_OFFSET = 5;
    private static final double HALO_CORNER_SIZE = 10;

    /**
     * These become the root's minimum size, so the border and background are never smaller than
     * 240 by 190.
     */
    private static final double MIN_WIDTH = 240d;
    private static final double MIN_HEIGHT = 190d;

    private final Rectangle selectionHalo = new Rectangle();

    /**
     * Both values are negative. getMinorOffsetX and getMinorOffsetY add one of them across the
     * edge, which pulls connectors 2 or 3 px toward the top-left.
     */
    private static final double MINOR_POSITIVE_OFFSET = -2d;
    private static final double MINOR_NEGATIVE_OFFSET = -3d;

    /**
     * Filled only by setConnectorSkins. Their order is the order in which connectors are spaced
     * along each edge.
     */
    private final List<GConnectorSkin> topConnectorSkins = new ArrayList<>();
    private final List<GConnectorSkin> rightConnectorSkins = new ArrayList<>();
    private final List<GConnectorSkin> bottomConnectorSkins = new ArrayList<>();
    private final List<GConnectorSkin> leftConnectorSkins = new ArrayList<>();

    private final Rectangle border = new Rectangle();
    private final Rectangle background = new Rectangle();
    /**
     * Self reference, needed because inside the anonymous mouse handler `this` is the handler, not
     * the skin.
     */
    private STXX_DCW_NodeSkin instance;

    public final VBox vbox = new VBox();
    public final GridPane pane1 = new GridPane();
    public final GridPane pane2 = new GridPane();
    public TextFlow tfOnline;
    public ImageView ivOnline;
    public Image imOnline;
    public HBox hbox;
    public Text name;
    private Text label;

    public STXX_DCW_NodeSkin(GNode node) {
        super(node);

        this.instance = this;

        // The background is the border's size minus its stroke on both sides. For example, a
        // 240-wide border with a stroke of 1 gives a 238-wide background.
        background.widthProperty().bind(border.widthProperty().subtract(border.strokeWidthProperty().multiply(2)));
        background.heightProperty().bind(border.heightProperty().subtract(border.strokeWidthProperty().multiply(2)));

        // The border follows the root, so resizing the root resizes the border and, through the
        // bindings above, the background too.
        border.widthProperty().bind(getRoot().widthProperty());
        border.heightProperty().bind(getRoot().heightProperty());
        border.getStyleClass().setAll(STYLE_CLASS_BORDER);
        background.getStyleClass().setAll(STYLE_CLASS_BACKGROUND);
        // Child order sets drawing order. Children added later (halo, vbox, connectors) are
        // painted above these two rectangles.
        getRoot().getChildren().addAll(border, background);

        getRoot().setMinSize(MIN_WIDTH, MIN_HEIGHT);

        // The halo is added before the vbox, so the node's content is drawn on top of it.
        addSelectionHalo();
        addSelectionListener();

        // Public field: openProp hands this same Text object to the properties controller.
        name = new Text(node.getComponentName());

        name.setFont(Font.font("Arial", FontWeight.NORMAL, 12));
        TextFlow tfName = new TextFlow(name);
        tfName.setPrefWidth(250);
        tfName.setPadding(new Insets(5, 5, 5, 5));
        tfName.setTextAlignment(TextAlignment.CENTER);
        pane1.getChildren().add(tfName);

        pane1.setPrefHeight(30);

        Image im = new Image("fxml/Schloss.png");
        ImageView iv = new ImageView(im);

        label = new Text("Online");
        label.setFont(Font.font("fontawesome", FontWeight.NORMAL, 10));
        tfOnline = new TextFlow(label);
        tfOnline.setPadding(new Insets(0, 5, 0, 5));

        // Starts green, but setOnlineLed below sets the real image and text from the node's state.
        ivOnline = new ImageView(Globals.ledGreen);
        ivOnline.setFitWidth(12);
        ivOnline.prefWidth(12);
        ivOnline.minWidth(12);
        ivOnline.maxWidth(12);
        ivOnline.setFitHeight(20);
        ivOnline.prefHeight(20);
        ivOnline.minHeight(20);
        ivOnline.maxHeight(20);

        hbox = new HBox();
        hbox.getChildren().add(tfOnline);
        hbox.getChildren().add(ivOnline);
        hbox.setPrefHeight(30);

        // Must run after both label and ivOnline exist, because it writes to both.
        setOnlineLed();

        iv.setFitWidth(80);
        iv.prefWidth(80);
        iv.minWidth(80);
        iv.maxWidth(80);
        iv.setFitHeight(80);
        iv.prefHeight(80);
        iv.minHeight(80);
        iv.maxHeight(80);

        pane2.getChildren().add(iv);
        pane2.setMinHeight(90);
        pane2.setPrefHeight(90);
        pane2.setMaxHeight(90);
        pane2.setPadding(new Insets(0, 0, 0, 15));
        pane2.setAlignment(Pos.CENTER_LEFT);
        pane2.setPadding(new Insets(0, 0, 0, 15));
        pane2.setAlignment(Pos.CENTER_LEFT);

        vbox.getChildren().add(pane1);
        vbox.getChildren().add(hbox);
        vbox.getChildren().add(pane2);
        getRoot().getChildren().add(vbox);

        // Filters run before handlers on the vbox's children, so drags and clicks are seen
        // wherever they start on the content.
        vbox.addEventFilter(MouseEvent.MOUSE_DRAGGED, this::filterMouseDragged);
        vbox.addEventFilter(MouseEvent.MOUSE_CLICKED, this::openProperties);
        // Context menu on secondary button
        vbox.setOnMousePressed(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent event) {

                // Globals.MC may be null, so the focus request is guarded. Any press, primary or
                // secondary, moves focus to the main root.
                if (Globals.MC != null) {
                    Globals.MC.root.requestFocus();
                }
                if (event.isSecondaryButtonDown()) {
                    Globals.showNodesContexMenu(vbox, event, node, instance);

                }
            }
        });

    }

    /**
     * Public so callers can refresh the LED after the node's online state changes. It reads the
     * state fresh from the GNode on each call.
     */
    public void setOnlineLed() {
        boolean online = this.getNode().isNodeOnline();

        if (online) {
            ivOnline.setImage(Globals.ledGreen);
            label.setText("Online");
        } else {
            ivOnline.setImage(Globals.ledRed);
            label.setText("Offline");
        }
    }

    @Override
    public void ShowReference() {
        this.getNode().showReference();
    }

    @Override
    public void ShowLines() {
        this.getNode().showLines();
    }

    @Override
    public void ShowRefLines() {
        this.getNode().showRefLine();
    }

    /**
     * Only an exact click count of 2 opens the dialog, so a third rapid click does not open a
     * second one.
     */
    public void openProperties(MouseEvent event) {
        if (event.getClickCount() == 2) {
            openProp();
        }
    }

    @Override
    public void toggleConnectorPosition() {
        // Do nothing
    }

    @Override
    public void openProp() {
        // Prints a trace line to standard output on each open.
        System.out.println("openProperties DblClick");
        try {

            Stage stage = new Stage();
            final FXMLLoader loader = new FXMLLoader();
            loader.setLocation(MainController.class.getClassLoader().getResource("fxml/Properties.fxml"));
            // If loading fails, the IOException is caught at the end of this method: the stack
            // trace is printed and no dialog appears.
            final Parent root = loader.load();
            PropertiesController pc = loader.getController();
            pc.node = getNode();
            pc.NodeSkin = this;
            pc.name = this.name;
            pc.txtComponentname.setText(this.getNode().getComponentName());
            // Only nodes with component type id 66 see the change combo box. Every other node gets
            // an empty label and a hidden combo.
            if (pc.node.getCompTypeID() == 66) {
                pc.lblChange.setText(ReadIni.getText(8274));
                pc.cboChange.setVisible(true);
            } else {
                pc.lblChange.setText("");
                pc.cboChange.setVisible(false);
            }
            pc.cboAnschluss.setDisable(true);
            // Removes the tabs that do not apply to this node type. Removing a tab that is not in
            // the list has no effect.
            pc.tpProperties.getTabs().remove(pc.tabCustomOptionsNottasterST);
            pc.tpProperties.getTabs().remove(pc.tabCustomOptionsIOModul);
            pc.tpProperties.getTabs().remove(pc.tabSVPOptions);
            pc.tpProperties.getTabs().remove(pc.tabSVPOutputs);
            pc.tpProperties.getTabs().remove(pc.tabCustomOptionsTimer);
            pc.tpProperties.getTabs().remove(pc.tabCustomOptionsGateIN);
            pc.tpProperties.getTabs().remove(pc.tabCustomOptionsGateOUT);
            pc.tpProperties.getTabs().remove(pc.tabMerkerID);

            // Adds one label per connection on every connector of the node, so a connection seen
            // from two connectors of this node is listed twice.
            for (int i = 0; i <= pc.node.getConnectors().size() - 1; i++) {

                for (GConnection c : pc.node.getConnectors().get(i).getConnections()) {
                    Label l = new Label();
                    // The id must have the form a:b:c|d:e:f. For example, "x:5:2|y:7:0" gives
                    // "<text> <name of node 5> [2] <text> <name of node 7> [0]". A missing '|' or
                    // too few ':' parts throws an index exception, and a non-numeric node id
                    // throws NumberFormatException; neither is caught here.
                    String[] val = c.getId().split("\\|");
                    String ID1[] = val[0].split(":");
                    String ID2[] = val[1].split(":");
                    String ConnectionText = ReadIni.getText(8035);
                    String ToText = ReadIni.getText(8036);
                    l.setText(ConnectionText + " " + Globals.GetNodeByID(Integer.parseInt(ID1[1])).getComponentName() + " [" + ID1[2] + "] " + ToText + " " + Globals.GetNodeByID(Integer.parseInt(ID2[1])).getComponentName() + " [" + ID2[2] + "]");
                    l.setPadding(new Insets(5, 5, 5, 5));
                    l.setCache(false);
                    pc.vbConnections.getChildren().add(l);

                }
            }

            // Offers each of the four STXX options only if its number 1 to 4 is in
            // Globals.AllowedNT. The items keep this fixed order.
            ArrayList<KeyValuePair> optChange = new ArrayList<KeyValuePair>();
            KeyValuePair k = new KeyValuePair("STXX1", ReadIni.getText(8275));

            if (Globals.AllowedNT.contains(1)) {
                optChange.add(k);
            }

            k = new KeyValuePair("STXX2", ReadIni.getText(8276));

            if (Globals.AllowedNT.contains(2)) {
                optChange.add(k);
            }

            k = new KeyValuePair("STXX3", ReadIni.getText(8277));

            if (Globals.AllowedNT.contains(3)) {
                optChange.add(k);
            }

            k = new KeyValuePair("STXX4", ReadIni.getText(8278));

            if (Globals.AllowedNT.contains(4)) {
                optChange.add(k);
            }
            pc.cboChange.getItems().addAll(optChange);

            // The second field of the id of the connector at index 1 selects the current option.
            // This needs at least two connectors. A value other than the four listed leaves the
            // combo empty and CurrentChange unchanged.
            String text[] = pc.node.getConnectors().get(1).getId().split(":");
            switch (text[1]) {
                case "N112":
                    k = new KeyValuePair("STXX1", ReadIni.getText(8275));
                    pc.cboChange.setValue(k);
                    pc.CurrentChange = k;
                    break;
                case "N116":
                    k = new KeyValuePair("STXX2", ReadIni.getText(8276));
                    pc.cboChange.setValue(k);
                    pc.CurrentChange = k;
                    break;
                case "N118":
                    k = new KeyValuePair("STXX3", ReadIni.getText(8277));
                    pc.cboChange.setValue(k);
                    pc.CurrentChange = k;
                    break;
                case "N120":
                    k = new KeyValuePair("STXX4", ReadIni.getText(8278));
                    pc.cboChange.setValue(k);
                    pc.CurrentChange = k;
                    break;
            }

            // Called after the node, skin and combo state have been filled in above.
            pc.DisableModeProperties();

            Scene scene = new Scene(root, 500, 500);
            stage.setScene(scene);
            Image img = new Image("bilder/icon24.png");
            stage.getIcons().add(img);
            stage.setTitle(ReadIni.getText(8021));
            // JavaFX only accepts initModality and initOwner before the stage is first shown, so
            // both come before show().
            stage.initModality(Modality.APPLICATION_MODAL);
            stage.setAlwaysOnTop(true);
            stage.resizableProperty().setValue(Boolean.FALSE);
            if (Globals.MC != null) {
                stage.initOwner(Globals.MC.getWindow());
            }

            stage.show();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setConnectorSkins(List<GConnectorSkin> connectorSkins) {
        // Must run before the lists are cleared, because it walks them to find the old connector
        // roots to remove.
        removeAllConnectors();

        topConnectorSkins.clear();
        rightConnectorSkins.clear();
        bottomConnectorSkins.clear();
        leftConnectorSkins.clear();

        // A null list is treated as no connectors: the side lists stay empty and layout only
        // updates the halo.
        if (connectorSkins != null) {
            for (GConnectorSkin connectorSkin : connectorSkins) {
                String type = connectorSkin.getConnector().getType();
                // A type that matches none of the four sides still has its root added to the
                // scene, but it is in no list, so layout never positions it.
                if (DefaultConnectorTypes.isTop(type)) {
                    topConnectorSkins.add(connectorSkin);
                } else if (DefaultConnectorTypes.isRight(type)) {
                    rightConnectorSkins.add(connectorSkin);
                } else if (DefaultConnectorTypes.isBottom(type)) {
                    bottomConnectorSkins.add(connectorSkin);
                } else if (DefaultConnectorTypes.isLeft(type)) {
                    leftConnectorSkins.add(connectorSkin);
                }
                getRoot().getChildren().add(connectorSkin.getRoot());
            }
        }
        layoutConnectors();
    }

    @Override
    public void layoutConnectors() {
        // The halo is laid out after the connectors, and that step has no effect while the node is
        // unselected.
        layoutAllConnectors();
        layoutSelectionHalo();
    }

    @Override
    public Point2D getConnectorPosition(GConnectorSkin connectorSkin) {
        double x;
        double y;

        Node connectorRoot = connectorSkin.getRoot();

        // Any side other than left, right or top falls through to the bottom case.
        Side side = DefaultConnectorTypes.getSide(connectorSkin.getConnector().getType());

        if (side.equals(Side.LEFT)) {
            x = 0;
            y = connectorRoot.getLayoutY() + (connectorSkin.getHeight() / 2);
        } else if (side.equals(Side.RIGHT)) {
            x = getRoot().getWidth();
            y = connectorRoot.getLayoutY() + (connectorSkin.getHeight() / 2);
        } else if (side.equals(Side.TOP)) {
            x = connectorRoot.getLayoutX() + (connectorSkin.getWidth() / 2);
            y = 0;
        } else {
            x = connectorRoot.getLayoutX() + (connectorSkin.getWidth() / 2);
            y = getRoot().getHeight();
        }

        return new Point2D(x, y);
    }

    private void layoutAllConnectors() {
        layoutConnectors(topConnectorSkins, false, 0);
        // The right and bottom edges are read from the root's current size, so resizing the node
        // needs a new layout pass.
        layoutConnectors(rightConnectorSkins, true, getRoot().getWidth());
        layoutConnectors(bottomConnectorSkins, false, getRoot().getHeight());
        layoutConnectors(leftConnectorSkins, true, 0);
    }

    /**
     * Left and right lists are spaced 20 px apart, starting 5 px from the top. Top and bottom
     * lists are spread evenly across the width. For a vertical list with 10-px-high skins, y comes
     * out as 5+20-5=20, then 40. For a horizontal list of two 10-px-wide skins on a 240-wide node,
     * offsetX is 80 and x is 75, then 155.
     */
    private void layoutConnectors(List<GConnectorSkin> connectorSkins, boolean vertical, double offset) {
        int count = connectorSkins.size();

        double offsetY = 20;
        double topOffset = 5;

        for (int i = 0; i < count; i++) {
            GConnectorSkin skin = connectorSkins.get(i);
            Node root = skin.getRoot();

            double x;
            double y;

            if (vertical) {
                // For a right connector with offset 240 and width 10, x is 240-5-2=233.
                double offsetX = getMinorOffsetX(skin.getConnector());

                x = offset - skin.getWidth() / 2 + offsetX;
                y = topOffset + (((i + 1) * offsetY) - (skin.getHeight() / 2));

                x = GeometryUtils.moveOnPixel(x);
                y = GeometryUtils.moveOnPixel(y);

                root.setLayoutX(x);
                root.setLayoutY(y);
            } else {
                double offsetX = getRoot().getWidth() / (count + 1);
                // Overwriting offsetY here does not affect the vertical formula, because every
                // connector in one call takes the same branch.
                offsetY = getMinorOffsetY(skin.getConnector());

                x = (i + 1) * offsetX - skin.getWidth() / 2;
                y = offset - skin.getHeight() / 2 + offsetY;

                x = GeometryUtils.moveOnPixel(x);
                y = GeometryUtils.moveOnPixel(y);

                root.setLayoutX(x);
                root.setLayoutY(y);
            }
        }
    }

    //****** Selection halo **************************************************************
    private void addSelectionHalo() {
        getRoot().getChildren().add(selectionHalo);

        // Unmanaged, so the root's layout ignores its size. It is placed by hand 5 px up and left
        // of the border.
        selectionHalo.setManaged(false);
        selectionHalo.setMouseTransparent(false);
        selectionHalo.setVisible(false);
        selectionHalo.setLayoutX(-HALO_OFFSET);
        selectionHalo.setLayoutY(-HALO_OFFSET);

        selectionHalo.getStyleClass().add(STYLE_CLASS_SELECTION_HALO);
    }

    private void removeAllConnectors() {
        topConnectorSkins.stream().forEach((skin) -> {
            getRoot().getChildren().remove(skin.getRoot());
        });
        rightConnectorSkins.stream().forEach((skin) -> {
            getRoot().getChildren().remove(skin.getRoot());
        });
        bottomConnectorSkins.stream().forEach((skin) -> {
            getRoot().getChildren().remove(skin.getRoot());
        });
        leftConnectorSkins.stream().forEach((skin) -> {
            getRoot().getChildren().remove(skin.getRoot());
        });
    }

    /**
     * Only used for the left and right lists, where the type normally contains "left" or "right"
     * and the result is -2. Other types get -3.
     */
    private double getMinorOffsetX(GConnector connector) {
        String type = connector.getType();

        if (type.contains("left") || type.contains("right")) {
            return MINOR_POSITIVE_OFFSET;
        } else {
            return MINOR_NEGATIVE_OFFSET;
        }
    }

    /**
     * The same rule for the top and bottom lists: a type containing "top" or "bottom" gets -2, any
     * other type gets -3.
     */
    private double getMinorOffsetY(GConnector connector) {
        String type = connector.getType();

        if (type.contains("top") || type.contains("bottom")) {
            return MINOR_POSITIVE_OFFSET;
        } else {
            return MINOR_NEGATIVE_OFFSET;
        }
    }

    //****** Selection halo **************************************************************
    private void layoutSelectionHalo() {
        // Skipped while hidden. The selection listener calls this again right after making the
        // halo visible, so its size is never stale when it is shown.
        if (selectionHalo.isVisible()) {
            double width = border.getWidth();
            double height = border.getHeight();

            // A 240 by 190 border gives a 250 by 200 halo.
            selectionHalo.setWidth(width + HALO_OFFSET * 2);
            selectionHalo.setHeight(height + HALO_OFFSET * 2);

            // With a 240 by 190 border, the dash array is [20, 180, 20, 230] and the offset is 10.
            // The gaps equal each halo edge minus 20, so the pattern (which repeats twice around
            // the 900-px outline) leaves 20-px dashes straddling each of the four corners, 10 px
            // on each side.
            double cornerLength = HALO_CORNER_SIZE * 2;
            double segmentX = width - cornerLength;
            double segmentY = height - cornerLength;

            segmentX += HALO_OFFSET * 2;
            segmentY += HALO_OFFSET * 2;

            selectionHalo.setStrokeDashOffset(HALO_OFFSET * 2);
            selectionHalo.getStrokeDashArray().setAll(
                    cornerLength,
                    segmentY,
                    cornerLength,
                    segmentX);
        }
    }

    private void addSelectionListener() {
        // When selected, the halo is shown and resized, the background gets the :selected pseudo
        // class for CSS, and the root moves to the front so it is drawn above other nodes.
        selectedProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue) {
                selectionHalo.setVisible(true);
                layoutSelectionHalo();

                background.pseudoClassStateChanged(PSEUDO_CLASS_SELECTED, true);
                getRoot().toFront();
            } else {
                selectionHalo.setVisible(false);

                background.pseudoClassStateChanged(PSEUDO_CLASS_SELECTED, false);
            }
        });
    }

    /**
     * Consuming a primary-button drag in a filter on an unselected node stops it from reaching the
     * vbox's children and any handlers further along its path. Secondary-button drags and drags on
     * selected nodes pass through.
     */
    private void filterMouseDragged(MouseEvent event) {
        if (event.isPrimaryButtonDown()) {
            if (!isSelected()) {
                event.consume();
            }
        }
    }

}
