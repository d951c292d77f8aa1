/*
 * A JavaFX skin for a graph node of the "Verbinder" kind. It draws a bordered rectangle with a
 * centred title box, places connector skins along the four sides, shows a corner-only selection
 * halo, and opens a modal properties window when the title box is double-clicked. The constructor
 * binds the border to the root's size and the background to the border. It then adds the halo, the
 * selection listener and the title box with its mouse handlers. setConnectorSkins sorts skins into
 * four per-side lists that removeAllConnectors and the layout methods share, and
 * getConnectorPosition reads the layout positions that the layout methods write.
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

import javafx.beans.value.ObservableValue;
import javafx.css.PseudoClass;
import javafx.event.EventHandler;
import javafx.fxml.FXMLLoader;
import javafx.geometry.Insets;
import javafx.geometry.Point2D;
import javafx.geometry.Side;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.input.MouseEvent;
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
 * Default Skin used to style the UI node.
 */
public class Verbinder_NodeSkin extends GNodeSkin implements PropertiesInterface {

    /* [[ CSS Styles ]] */
    /**
     * CSS style-class used to apply style to the border.
     */
    private static final String STYLE_CLASS_BORDER = "tree-node-border";

    /**
     * CSS style-class used to apply style to the background.
     */
    private static final String STYLE_CLASS_BACKGROUND = "tree-node-background";

    /**
     * CSS style-class used to apply style to the selection halo.
     */
    private static final String STYLE_CLASS_SELECTION_HALO = "tree-node-selection-halo";

    /**
     * CSS pseudo-class used to apply style to the inner-background.
     */
    private static final PseudoClass PSEUDO_CLASS_SELECTED = PseudoClass.getPseudoClass("selected");

    /**
     * Node title.
     */
    public Text name;

    /* [[ Constants ]] */
    /**
     * Offset between the selection rectangle and the node's border.
     */
    private static final double HALO_OFFSET = 5;

    /**
     * Half the length of the corner segments drawn by the selection halo.
     */
    private static final double HALO_CORNER_SIZE = 10;

    /**
     * Minimum size of the node.
     */
    private static final double MIN_WIDTH = 181;
    private static final double MIN_HEIGHT = 61;

    /* [States] */
    /**
     * Visual effect showing the selection of the node.
     */
    private final Rectangle selectionHalo = new Rectangle();

    /* [[ Layout ]] */
    private static final double MINOR_POSITIVE_OFFSET = 2;

    /**
     * Pixel nudges chosen by getMinorOffsetX/Y: MINOR_POSITIVE_OFFSET (+2) applies when the
     * connector type names the side being laid out, and this one (-1) applies otherwise.
     */
    private static final double MINOR_NEGATIVE_OFFSET = -1;

    /* [[ Connectors ]] */
    /**
     * List of the connectors on the top side of the node.
     */
    private final List<GConnectorSkin> topConnectorSkins = new ArrayList<>();

    /**
     * List of the connectors on the right side of the node.
     */
    private final List<GConnectorSkin> rightConnectorSkins = new ArrayList<>();

    /**
     * Bottom-side connectors; filled by setConnectorSkins and spread horizontally along the bottom
     * edge.
     */
    private final List<GConnectorSkin> bottomConnectorSkins = new ArrayList<>();

    /**
     * Left-side connectors; filled by setConnectorSkins and spread vertically along the left edge
     * at x = 0.
     */
    private final List<GConnectorSkin> leftConnectorSkins = new ArrayList<>();

    /* [Root Node] */
    /**
     * Border of the node.
     */
    private final Rectangle border = new Rectangle();

    /**
     * Background of the node.
     */
    private final Rectangle background = new Rectangle();
    /**
     * Holds the skin itself so that the anonymous mouse handler in the constructor can pass it on,
     * because inside that handler `this` is the handler.
     */
    private Verbinder_NodeSkin instance = this;

    public Verbinder_NodeSkin(GNode node) {
        super(node);

        // The background is narrower than the border by one stroke width on each side, so it stays
        // inside the stroke; e.g. a border 181 wide with stroke width 1 gives a background 179
        // wide.
        background.widthProperty().bind(border.widthProperty().subtract(border.strokeWidthProperty().multiply(2)));
        background.heightProperty().bind(border.heightProperty().subtract(border.strokeWidthProperty().multiply(2)));

        // Through this binding chain, root size drives the border, and the border drives the
        // background, so resizing the node resizes both rectangles.
        border.widthProperty().bind(getRoot().widthProperty());
        border.heightProperty().bind(getRoot().heightProperty());

        border.getStyleClass().setAll(STYLE_CLASS_BORDER);
        background.getStyleClass().setAll(STYLE_CLASS_BACKGROUND);

        // Adding the border first puts the background above it in z-order; the halo and title box
        // are added later and so sit above both.
        getRoot().getChildren().addAll(border, background);

        getRoot().setMinSize(MIN_WIDTH, MIN_HEIGHT);
        addSelectionHalo();
        addSelectionListener();

        VBox vbox = new VBox();
        // Placeholder title; the field is public so the properties window (given it as pc.name)
        // can change the displayed text.
        name = new Text("X<->Y");

        name.setFont(Font.font("System", FontWeight.NORMAL, 12));
        TextFlow ins = new TextFlow(name);
        ins.setPadding(new Insets(8,5,5,5));
        ins.setTextAlignment(TextAlignment.CENTER);

        // Fixing pref, min and max to 60x36 keeps the title box from growing with its text.
        vbox.setPrefSize(60, 36);
        vbox.setMaxSize(60, 36);
        vbox.setMinSize(60, 36);
        vbox.getChildren().add(ins);
        getRoot().getChildren().add(vbox);
        // Both are filters, so they see drags and clicks on the title box before its handlers do;
        // the drag filter can consume the event.
        vbox.addEventFilter(MouseEvent.MOUSE_DRAGGED, this::filterMouseDragged);
        vbox.addEventFilter(MouseEvent.MOUSE_CLICKED, this::openProperties);
        vbox.setOnMousePressed(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent event) {

                // Focus is moved to the main window root only when the global controller exists; a
                // secondary-button press opens the node context menu for this node and skin.
                if (Globals.MC != null) Globals.MC.root.requestFocus();
                if (event.isSecondaryButtonDown()) {
                    Globals.showNodesContexMenu(vbox, event, node,instance);
                }
            }
        });
        vbox.setOnDragDetected(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent event) {
            }
        });
    }

    /**
     * This method and the two below only forward to the matching display method on the GNode.
     */
    @Override
    public void ShowReference() {
        getNode().showReference();

    }

    @Override
    public void ShowLines() {
        getNode().showLines();

    }

    @Override
    public void ShowRefLines() {
        getNode().showRefLine();
    }

    /**
     * Only a click count of exactly 2 opens the window; single clicks fall through to other
     * handlers.
     */
    public void openProperties(MouseEvent event) {
        if (event.getClickCount() == 2) openProp();
    }


    @Override
    public void toggleConnectorPosition(){
    }


    /**
     * Loads Properties.fxml, configures its controller for this node, lists every connection,
     * fills and preselects the connector-type combo, then shows the window. If loading throws
     * IOException, no window appears.
     */
    @Override
    public void openProp() {
        System.out.println("openProperties DblClick");

        try {
            Stage stage = new Stage();
            FXMLLoader loader = new FXMLLoader();

            // The FXML is looked up on the classpath through MainController's class loader.
            loader.setLocation(MainController.class.getClassLoader().getResource("fxml/Properties.fxml"));
            Parent root = (Parent) loader.load();
            PropertiesController pc = loader.getController();
            // The controller gets the node itself and the title Text, so edits made in the window
            // act on this node and its label.
            pc.node = getNode();
            pc.name = name;
            pc.txtComponentname.setText(getNode().getComponentName());
            pc.lblChange.setText("Verbinder:");
            pc.cboChange.setVisible(true);
            pc.cboAnschluss.setDisable(true);
            pc.cboChange.setVisible(false);
            pc.DisableModeProperties();
            // These tabs belong to other component kinds and are removed, so only the remaining
            // general tabs are shown.
            pc.tpProperties.getTabs().remove(pc.tabCustomOptionsIOModul);
            pc.tpProperties.getTabs().remove(pc.tabCustomOptionsNottasterST);

            pc.tpProperties.getTabs().remove(pc.tabSVPOptions);
            pc.tpProperties.getTabs().remove(pc.tabSVPOutputs);
            pc.tpProperties.getTabs().remove(pc.tabCustomOptionsTimer);
            pc.tpProperties.getTabs().remove(pc.tabCustomOptionsGateIN);
            pc.tpProperties.getTabs().remove(pc.tabCustomOptionsGateOUT);
            pc.tpProperties.getTabs().remove(pc.tabMerkerID);
            // Walks each connector by index and adds one label for each connection attached to it.
            for (int i = 0; i <= pc.node.getConnectors().size() -1; i++) {
                for (GConnection _connection : pc.node.getConnectors().get(i).getConnections()) {

                    Label l = new Label();
                    // Connection ids have the form "<a>:<nodeId>:<connector>|<a>:<nodeId>:<connector>"
                    String[] val = _connection.getId().split("\\|");
                    // Field 1 of each half must parse as an int node id and field 2 is the
                    // connector part; a non-numeric id throws NumberFormatException, which the
                    // IOException catch does not handle.
                    String[] ID1 = val[0].split(":");
                    String[] ID2 = val[1].split(":");
                    String ConnectionText = ReadIni.getText(8035);
                    String ToText = ReadIni.getText(8036);

                    // E.g. an id "a:3:left|a:7:right" gives "<text 8035> <name of node 3> [left]
                    // <text 8036> <name of node 7> [right]".
                    l.setText(ConnectionText + " " + Globals.GetNodeByID(Integer.parseInt(ID1[1])).getComponentName() + " [" + ID1[2] + "] " + ToText + " " + Globals.GetNodeByID(Integer.parseInt(ID2[1])).getComponentName() + " [" + ID2[2] + "]");
                    l.setPadding(new Insets(5,5,5,5));
                    l.setCache(false);
                    pc.vbConnections.getChildren().add(l);

                }
            }
            // Sixteen choices follow; key VerbinderN takes its text from ReadIni key 8088+N, e.g.
            // Verbinder9 reads 8097.
            ArrayList<KeyValuePair> optVerbinder = new ArrayList<>();
            KeyValuePair kv = new KeyValuePair("Verbinder1",ReadIni.getText(8089));
            optVerbinder.add(kv);
            kv = new KeyValuePair("Verbinder2",ReadIni.getText(8090));
            optVerbinder.add(kv);
            kv = new KeyValuePair("Verbinder3",ReadIni.getText(8091));
            optVerbinder.add(kv);
            kv = new KeyValuePair("Verbinder4",ReadIni.getText(8092));
            optVerbinder.add(kv);
            kv = new KeyValuePair("Verbinder5",ReadIni.getText(8093));
            optVerbinder.add(kv);
            kv = new KeyValuePair("Verbinder6",ReadIni.getText(8094));
            optVerbinder.add(kv);
            kv = new KeyValuePair("Verbinder7",ReadIni.getText(8095));
            optVerbinder.add(kv);
            kv = new KeyValuePair("Verbinder8",ReadIni.getText(8096));
            optVerbinder.add(kv);
            kv = new KeyValuePair("Verbinder9",ReadIni.getText(8097));
            optVerbinder.add(kv);
            kv = new KeyValuePair("Verbinder10",ReadIni.getText(8098));
            optVerbinder.add(kv);
            kv = new KeyValuePair("Verbinder11",ReadIni.getText(8099));
            optVerbinder.add(kv);
            kv = new KeyValuePair("Verbinder12",ReadIni.getText(8100));
            optVerbinder.add(kv);
            kv = new KeyValuePair("Verbinder13",ReadIni.getText(8101));
            optVerbinder.add(kv);
            kv = new KeyValuePair("Verbinder14",ReadIni.getText(8102));
            optVerbinder.add(kv);
            kv = new KeyValuePair("Verbinder15",ReadIni.getText(8103));
            optVerbinder.add(kv);
            kv = new KeyValuePair("Verbinder16",ReadIni.getText(8104));
            optVerbinder.add(kv);
            pc.cboChange.getItems().addAll(optVerbinder);

            // Preselect the connector type derived from the first connector's id
            String[] text = pc.node.getConnectors().get(0).getId().split(":");
            // Field 1 of the first connector's id picks the choice: "222".."227" give
            // Verbinder1..6, N195/N197 give 7/8, N266/N268 give 9/10, and "246".."251" give
            // 11..16. Any other value leaves the combo empty and CurrentChange unset. The node
            // must have at least one connector with an id containing a colon, otherwise get(0) or
            // text[1] throws.
            switch (text[1]) {
                case "N266":
                    // A new pair is built here rather than reusing the matching one from
                    // optVerbinder; the same value also goes into CurrentChange.
                    kv = new KeyValuePair("Verbinder9",ReadIni.getText(8097));
                    pc.cboChange.setValue(kv);
                    pc.CurrentChange=kv;
                    break;
                case "N268":
                    kv = new KeyValuePair("Verbinder10",ReadIni.getText(8098));
                    pc.cboChange.setValue(kv);
                    pc.CurrentChange=kv;
                    break;
                case "246":
                    kv = new KeyValuePair("Verbinder11",ReadIni.getText(8099));
                    pc.cboChange.setValue(kv);
                    pc.CurrentChange=kv;
                    break;
                case "247":
                    kv = new KeyValuePair("Verbinder12",ReadIni.getText(8100));
                    pc.cboChange.setValue(kv);
                    pc.CurrentChange=kv;
                    break;
                case "248":
                    kv = new KeyValuePair("Verbinder13",ReadIni.getText(8101));
                    pc.cboChange.setValue(kv);
                    pc.CurrentChange=kv;
                    break;
                case "249":
                    kv = new KeyValuePair("Verbinder14",ReadIni.getText(8102));
                    pc.cboChange.setValue(kv);
                    pc.CurrentChange=kv;
                    break;

                case "250":
                    kv = new KeyValuePair("Verbinder15",ReadIni.getText(8103));
                    pc.cboChange.setValue(kv);
                    pc.CurrentChange=kv;
                    break;
                case "251":
                    kv = new KeyValuePair("Verbinder16",ReadIni.getText(8104));
                    pc.cboChange.setValue(kv);
                    pc.CurrentChange=kv;
                    break;

                case "222":
                    kv = new KeyValuePair("Verbinder1",ReadIni.getText(8089));
                    pc.cboChange.setValue(kv);
                    pc.CurrentChange=kv;
                    break;
                case "223":
                    kv = new KeyValuePair("Verbinder2",ReadIni.getText(8090));
                    pc.cboChange.setValue(kv);
                    pc.CurrentChange=kv;
                    break;
                case "224":
                    kv = new KeyValuePair("Verbinder3",ReadIni.getText(8091));
                    pc.cboChange.setValue(kv);
                    pc.CurrentChange=kv;
                    break;
                case "225":
                    kv = new KeyValuePair("Verbinder4",ReadIni.getText(8092));
                    pc.cboChange.setValue(kv);
                    pc.CurrentChange=kv;
                    break;
                case "226":
                    kv = new KeyValuePair("Verbinder5",ReadIni.getText(8093));
                    pc.cboChange.setValue(kv);
                    pc.CurrentChange=kv;
                    break;
                case "227":
                    kv = new KeyValuePair("Verbinder6",ReadIni.getText(8094));
                    pc.cboChange.setValue(kv);
                    pc.CurrentChange=kv;
                    break;
                case "N195":
                    kv = new KeyValuePair("Verbinder7",ReadIni.getText(8095));
                    pc.cboChange.setValue(kv);
                    pc.CurrentChange=kv;
                    break;
                case "N197":
                    kv = new KeyValuePair("Verbinder8",ReadIni.getText(8096));
                    pc.cboChange.setValue(kv);
                    pc.CurrentChange=kv;
                    break;

            }

            // Fixed 500x500 scene in a non-resizable window that stays on top.
            Scene scene = new Scene(root, 500, 500);
            stage.setScene(scene);
            Image img = new Image("bilder/icon24.png");
            stage.getIcons().add(img);
            stage.setTitle(ReadIni.getText(8021));
            // Modality and owner must be set before show(), because JavaFX rejects both once the
            // stage is visible; the owner is set only when the global controller exists.
            stage.initModality(Modality.APPLICATION_MODAL);
            stage.setAlwaysOnTop(true);
            stage.resizableProperty().setValue(Boolean.FALSE);
            if(Globals.MC!=null)stage.initOwner(Globals.MC.getWindow());
            stage.show();

        } catch (IOException e) {
            // Load failures are only printed, and the method returns without a window.
            e.printStackTrace();
        }
    }

    /**
     * The old connector roots are removed from the scene graph while the lists still hold them,
     * and only then are the lists cleared. Reversing these steps would leave stale connectors on
     * screen. A null list just clears everything and still runs the layout.
     */
    @Override
    public void setConnectorSkins(List<GConnectorSkin> connectorSkins) {
        removeAllConnectors();
        topConnectorSkins.clear();
        rightConnectorSkins.clear();
        bottomConnectorSkins.clear();
        leftConnectorSkins.clear();
        if (connectorSkins != null) {
            for (GConnectorSkin connectorSkin : connectorSkins) {
                String type = connectorSkin.getConnector().getType();
                // The first matching side wins. A skin whose type matches no side is still added
                // to the root but is in no list, so the layout never positions it.
                if (DefaultConnectorTypes.isTop(type))
                    topConnectorSkins.add(connectorSkin);
                else if (DefaultConnectorTypes.isRight(type))
                    rightConnectorSkins.add(connectorSkin);
                else if (DefaultConnectorTypes.isBottom(type))
                    bottomConnectorSkins.add(connectorSkin);
                else if (DefaultConnectorTypes.isLeft(type))
                    leftConnectorSkins.add(connectorSkin);
                getRoot().getChildren().add(connectorSkin.getRoot());
            }
        }
        layoutConnectors();

    }

    /**
     * Runs on every call: connectors are placed first, then the halo is resized if visible.
     */
    @Override
    public void layoutConnectors() {
        layoutAllConnectors();
        layoutSelectionHalo();
    }


    /**
     * Returns the point where the connector's centre line meets the node edge, in root-local
     * coordinates. It depends on layout values written by layoutConnectors. E.g. a right-side
     * connector with layoutY 20 and height 10 gives (root width, 25). Any side other than LEFT,
     * RIGHT or TOP is treated as bottom.
     */
    @Override
    public Point2D getConnectorPosition(GConnectorSkin connectorSkin) {
        Node connectorRoot = connectorSkin.getRoot();
        Side side = DefaultConnectorTypes.getSide(connectorSkin.getConnector().getType());
        double x, y;
        if (side.equals(Side.LEFT)) {
            x = 0;
            y = connectorRoot.getLayoutY() + connectorSkin.getHeight() / 2;
        }
        else if (side.equals(Side.RIGHT)) {
            x = getRoot().getWidth();
            y = connectorRoot.getLayoutY() + connectorSkin.getHeight() / 2;
        } else if (side.equals(Side.TOP)) {
            x = connectorRoot.getLayoutX() + connectorSkin.getWidth() / 2;
            y = 0;
        } else {
            x = connectorRoot.getLayoutX() + connectorSkin.getWidth() / 2;
            y = getRoot().getHeight();
        }
        return new Point2D(x, y);
    }

    /* [[ Virtual methods ]] */
    /**
     * Position all connectors on the four sides of the node.
     */
    private void layoutAllConnectors() {
        // Top and left use offset 0, right the root width and bottom the root height, so each
        // connector is centred on its edge line.
        layoutConnectors(topConnectorSkins, false, 0);
        layoutConnectors(rightConnectorSkins, true, getRoot().getWidth());
        layoutConnectors(bottomConnectorSkins, false, getRoot().getHeight());
        layoutConnectors(leftConnectorSkins, true, 0);
    }

    /**
     * Position all given connectors.
     *
     * @param connectorSkins list of connectors to position.
     * @param vertical       flag to indicate if the connectors are vertically or horizontally distributed.
     * @param offset         offset from the border the connectors should be positioned.
     */
    private void layoutConnectors(List<GConnectorSkin> connectorSkins, boolean vertical, double offset) {
        // Splits the side into count+1 equal gaps and centres connector i at (i+1) gaps. E.g.
        // height 61 with two left connectors of height 10 gives a gap of 20.33, centres at 20.33
        // and 40.67, and layoutY 15.33 and 35.67 before pixel snapping. An empty list does
        // nothing.
        int count = connectorSkins.size();
        for (int i = 0; i < count; i++) {
            GConnectorSkin skin = connectorSkins.get(i);
            Node root = skin.getRoot();
            if (vertical) {
                double offsetY = getRoot().getHeight() / (count + 1);
                double offsetX = getMinorOffsetX(skin.getConnector());
                // For a left-side connector 10 wide whose type contains "left": 0 - 5 + 2 = -3, so
                // it straddles the edge.
                root.setLayoutX(GeometryUtils.moveOnPixel((offset - skin.getWidth() / 2)+offsetX ));
                root.setLayoutY(GeometryUtils.moveOnPixel((i + 1) * offsetY - skin.getHeight() / 2));
            } else {
                double offsetX = getRoot().getWidth() / (count + 1);
                double offsetY = getMinorOffsetY(skin.getConnector());
                root.setLayoutX(GeometryUtils.moveOnPixel((i + 1) * offsetX - skin.getWidth() / 2));
                root.setLayoutY(GeometryUtils.moveOnPixel((offset - skin.getHeight() / 2)+offsetY ));
            }
        }
    }

    /**
     * Adds the selection shape to the node.
     */
    private void addSelectionHalo() {
        // Unmanaged, so the parent's layout neither sizes nor moves it. Placing it HALO_OFFSET up
        // and left lets it surround the border by 5 px on every side. It stays hidden until
        // selection.
        getRoot().getChildren().add(selectionHalo);
        selectionHalo.setManaged(false);
        selectionHalo.setMouseTransparent(false);
        selectionHalo.setVisible(false);
        selectionHalo.setLayoutX(-HALO_OFFSET);
        selectionHalo.setLayoutY(-HALO_OFFSET);
        selectionHalo.getStyleClass().add(STYLE_CLASS_SELECTION_HALO);
    }

    /**
     * Removes all connectors from the UI node.
     */
    private void removeAllConnectors() {
        // Only removes the connector roots from the scene graph; the lists themselves are cleared
        // by the caller.
        topConnectorSkins.stream()
                .forEach(skin -> getRoot().getChildren().remove(skin.getRoot()));
        rightConnectorSkins.stream()
                .forEach(skin -> getRoot().getChildren().remove(skin.getRoot()));
        bottomConnectorSkins.stream()
                .forEach(skin -> getRoot().getChildren().remove(skin.getRoot()));
        leftConnectorSkins.stream()
                .forEach(skin -> getRoot().getChildren().remove(skin.getRoot()));
    }

    /**
     * Provides minor X-Offset for connectors based upon the type of the {@code GConnector}.
     *
     * @param connector connector to use.
     * @return the offset to apply.
     */
    private double getMinorOffsetX(GConnector connector) {
        // A substring test, so any type containing "left" or "right" gets +2; all others get -1.
        String type = connector.getType();
        if (type.contains("left") || type.contains("right"))
            return MINOR_POSITIVE_OFFSET;
        return MINOR_NEGATIVE_OFFSET;
    }

    /**
     * Provides minor Y-Offset for connectors based upon the type of the {@code GConnector}.
     *
     * @param connector connector to use.
     * @return the offset to apply.
     */
    private double getMinorOffsetY(GConnector connector) {
        String type = connector.getType();
        if (type.contains("top") || type.contains("bottom"))
            return MINOR_POSITIVE_OFFSET;
        return MINOR_NEGATIVE_OFFSET;
    }

    /* [[ JavaFX: Overrides and Registered ]] */
    /**
     * Applies layout constraints to the selection halo shape.
     */
    private void layoutSelectionHalo() {
        // Skipped while hidden; the selection listener makes the halo visible before calling this,
        // so its size is current when it appears.
        if (selectionHalo.isVisible()) {
            selectionHalo.setWidth(border.getWidth() + HALO_OFFSET * 2);
            selectionHalo.setHeight(border.getHeight() + HALO_OFFSET * 2);
            double cornerLength = HALO_CORNER_SIZE * 2;
            // Each gap fills the rest of an edge between two 20-px corner dashes. For a 181x61
            // border the halo is 191x71, xGap is 171 and yGap is 51, and 10+51+10 = 71 matches the
            // height. The 10-px dash offset splits each dash across a corner.
            double xGap = border.getWidth() - cornerLength + HALO_OFFSET * 2;
            double yGap = border.getHeight() - cornerLength + HALO_OFFSET * 2;
            selectionHalo.setStrokeDashOffset(HALO_OFFSET * 2);
            selectionHalo.getStrokeDashArray()
                    .setAll(cornerLength, yGap, cornerLength, xGap);
        }
    }

    /**
     * Register a listener for any selection changed to apply styling and layout.
     */
    private void addSelectionListener() {
        // On selection the halo is shown and sized, the background gets the "selected"
        // pseudo-class, and the root is moved in front of its siblings. Deselection hides the halo
        // and clears the pseudo-class.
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
     * Apply constraint for only allow dragging of the node when selected.
     */
    private void filterMouseDragged(MouseEvent event) {
        // Consuming a primary-button drag on an unselected node stops that drag from reaching
        // later handlers, so only a selected node can be dragged by its title box.
        if (event.isPrimaryButtonDown() && !isSelected())
            event.consume();
    }

}
