/*
 * Draws a graph node as a box with a border, an inner background, a title row, an online/offline
 * row with a coloured dot and a picture, and places its connectors along the four edges. The
 * constructor builds the visual tree once, and setOnline later rebuilds only the status row inside
 * the shared hbox. setConnectorSkins sorts connector skins into four per-side lists, which the
 * layout methods and getConnectorPosition read to spread them out and to report where connections
 * attach. Selection shows a halo made of corner dashes, and a double click opens a modal
 * properties window filled from the node's connections and the current device parameter panel.
 */
package GUI.elements;

import GUI.Globals;
import GUI.MainController;
import GUI.PropertiesController;
import GUI.elements.components.GConnection;
import GUI.elements.components.GConnector;
import GUI.elements.components.GConnectorSkin;
import GUI.elements.components.GNode;
import GUI.elements.components.GNodeSkin;
import GUI.elements.components.GeometryUtils;
import GUI.elements.components.core.DefaultConnectorTypes;

import com.dalrato.tmssoft.layout.TMSParameter20;
import com.dalrato.tmssoft.layout.TMSParameter21;
import com.dalrato.tmssoft.layout.TMSParameter36;
import com.dalrato.tmssoft.tabs.ViewParameter;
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
import javafx.scene.layout.Pane;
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
 * Class: SVP 2x GUI-Element
 */
public class SVP_S2x_NodeSkin extends GNodeSkin implements PropertiesInterface {

    /**
     * Style-Classes
     */
    private static final String STYLE_CLASS_BORDER = "tree-node-border";
	private static final String STYLE_CLASS_BACKGROUND = "tree-node-background";
	private static final String STYLE_CLASS_SELECTION_HALO = "tree-node-selection-halo";
    /**
     * Switched on and off on the background by the selection listener, so a stylesheet can restyle
     * a selected node through the selected pseudo class.
     */
    private static final PseudoClass PSEUDO_CLASS_SELECTED = PseudoClass.getPseudoClass("selected");

    /**
     * Name
     */
    public Text name;

    /**
	 * Constants
	 */
	private static final double HALO_OFFSET = 5;
	/**
	 * Half the length of each corner dash on the halo, and also its dash offset. MIN_WIDTH and
	 * MIN_HEIGHT below become the root's minimum size in the constructor.
	 */
	private static final double HALO_CORNER_SIZE = 10;
	private static final double MIN_WIDTH = 240;
	private static final double MIN_HEIGHT = 190;

	/**
	 * Controls
	 */
    private final Rectangle selectionHalo = new Rectangle();
	/**
	 * Small nudges added to a connector's position across its edge by getMinorOffsetX and
	 * getMinorOffsetY: +2 when the connector type names the axis being nudged, otherwise -3.
	 */
	private static final double MINOR_POSITIVE_OFFSET = 2;
	private static final double MINOR_NEGATIVE_OFFSET = -3;

	/**
	 * Connector skins grouped by side. setConnectorSkins fills these lists, layoutAllConnectors
	 * positions them, and removeAllConnectors uses them to take the old skins off the root before
	 * a refill.
	 */
	private final List<GConnectorSkin> topConnectorSkins = new ArrayList<>();
	private final List<GConnectorSkin> rightConnectorSkins = new ArrayList<>();
	private final List<GConnectorSkin> bottomConnectorSkins = new ArrayList<>();
    private final List<GConnectorSkin> leftConnectorSkins = new ArrayList<>();

    /**
     * The border follows the root's size, and the background is bound to the border's size minus
     * two stroke widths, so both track any resize of the root.
     */
    private final Rectangle border = new Rectangle();
    private final Rectangle background = new Rectangle();

    /**
     * Holds this skin so the anonymous mouse handler in the constructor can pass it on, because
     * inside that handler this would denote the handler.
     */
    private SVP_S2x_NodeSkin instance;

    /**
     * vbox stacks pane1 (the title), hbox (the status row) and pane2 (the picture) in that order,
     * top to bottom.
     */
    public final VBox vbox = new VBox();
    public final GridPane pane1 = new GridPane();
    public final GridPane pane2 = new GridPane();
    /**
     * tfOnline, ivOnline and imOnline are replaced with new objects on every setOnline call, so
     * any outside reference to an older instance goes stale.
     */
    public javafx.scene.text.TextFlow tfOnline;
    public javafx.scene.image.ImageView ivOnline;
    public javafx.scene.image.Image imOnline;
    public javafx.scene.layout.HBox hbox;

    protected ImageView iv;

    // Rebuilds the online status display for the given device number
    public void setOnline(int nr) {
        boolean online = false;
        // The address passed is nr - 1 + 72, the same expression the constructor uses, so a
        // refresh checks the same device: node 1 gives 72, node 3 gives 74.
        online = Globals.door.isDoorOnlineAndTheDcwAdr((nr-1) + 72);
        // Clearing first matters: without it each call would append one more text and dot pair.
        // hbox is created in the constructor, so it is already set by the time this runs.
        hbox.getChildren().clear();
        Text Online;
        if (online == true) {
            Online = new Text("Online");
        } else {
            Online = new Text("Offline");
        }
        // Only the word and the dot image differ between the two states; font, padding and sizes
        // are the same in both.
        Online.setFont(Font.font("fontawesome", FontWeight.NORMAL, 10));
        tfOnline = new TextFlow(Online);
        tfOnline.setPadding(new Insets(0.0, 5.0, 0.0, 5.0));

        if (online == true) {
            imOnline = new Image("fxml/Green_Circle.PNG");
        } else {
            imOnline = new Image("fxml/Red_Circle.PNG");
        }
        ivOnline = new ImageView(imOnline);
        // Sets the dot's displayed size to 12 wide by 20 high. The bare path is looked up by
        // JavaFX as a classpath resource.
        ivOnline.setFitWidth(12);
        ivOnline.prefWidth(12);
        ivOnline.minWidth(12);
        ivOnline.maxWidth(12);
        ivOnline.setFitHeight(20);
        ivOnline.prefHeight(20);
        ivOnline.minHeight(20);
        ivOnline.maxHeight(20);

        // The dot goes into its own pane, which becomes the second child of the status row after
        // the text.
        Pane pImage = new Pane();
        pImage.getChildren().add(ivOnline);

        hbox.getChildren().add(tfOnline);
        hbox.getChildren().add(pImage);
    }

    /**
     * Builds the whole node once. Later status updates come from setOnline and connector changes
     * from setConnectorSkins.
     */
    public SVP_S2x_NodeSkin(GNode node) {
		super(node);
        instance = this;

        // Body
        background.widthProperty().bind(border.widthProperty().subtract(border.strokeWidthProperty().multiply(2)));
        background.heightProperty().bind(border.heightProperty().subtract(border.strokeWidthProperty().multiply(2)));
        border.widthProperty().bind(getRoot().widthProperty());
        border.heightProperty().bind(getRoot().heightProperty());
        border.getStyleClass().setAll(STYLE_CLASS_BORDER);
        background.getStyleClass().setAll(STYLE_CLASS_BACKGROUND);
        // Children paint in insertion order, so the background lies over the border. The halo and
        // the vbox are added afterwards and paint above both.
        getRoot().getChildren().addAll(border, background);
        getRoot().setMinSize(MIN_WIDTH, MIN_HEIGHT);
        // The halo must exist before the selection listener is added, because the listener shows
        // it and lays it out.
        addSelectionHalo();
        addSelectionListener();

        // Online-Status
        boolean online = false;
        // The node number is used only to work out the device address for the online check below.
        int nr = node.getNr();

        name = new Text(node.getComponentName());
        name.setFont(Font.font("Arial", FontWeight.NORMAL, 12));
        TextFlow tfName = new TextFlow(name);
        tfName.setPrefWidth(300.0);
        tfName.setPadding(new Insets(5.0, 2.0, 2.0, 2.0));
        // Centres the title within the text flow, whose preferred width is 300.
        tfName.setTextAlignment(TextAlignment.CENTER);
        pane1.getChildren().add(tfName);
        pane1.setPrefHeight(30.0);

        Image im = new Image("fxml/SVP2.png");
        iv = new ImageView(im);

        // Same status logic as setOnline. A later setOnline call clears these children from hbox
        // and builds new ones.
        online = Globals.door.isDoorOnlineAndTheDcwAdr((nr-1) + 72);
        Text Online;
        if (online == true) {
            Online = new Text("Online");
        } else {
            Online = new Text("Offline");
        }
        Online.setFont(Font.font("fontawesome", FontWeight.NORMAL, 10));
        tfOnline = new TextFlow(Online);
        tfOnline.setPadding(new Insets(0.0, 5.0, 0.0, 5.0));

        if (online == true) {
            imOnline = new Image("fxml/Green_Circle.PNG");
        } else {
            imOnline = new Image("fxml/Red_Circle.PNG");
        }
        ivOnline = new ImageView(imOnline);
        ivOnline.setFitWidth(12);
        ivOnline.prefWidth(12);
        ivOnline.minWidth(12);
        ivOnline.maxWidth(12);
        ivOnline.setFitHeight(20);
        ivOnline.prefHeight(20);
        ivOnline.minHeight(20);
        ivOnline.maxHeight(20);

        Pane pImage = new Pane();
        pImage.getChildren().add(ivOnline);

        // This is the only place hbox is created; setOnline relies on it and only swaps its
        // children.
        hbox = new HBox();
        hbox.getChildren().add(tfOnline);
        hbox.getChildren().add(pImage);
        hbox.setPrefHeight(30.0);

        // The picture is fitted to 80 by 100 inside pane2, whose height is fixed at exactly 90 by
        // equal min, pref and max values.
        iv.setFitWidth(80);
        iv.prefWidth(80);
        iv.minWidth(80);
        iv.maxWidth(80);
        iv.setFitHeight(100);
        iv.prefHeight(100);
        iv.minHeight(100);
        iv.maxHeight(100);

        pane2.getChildren().add(iv);
        pane2.setMinHeight(90.0);
        pane2.setPrefHeight(90.0);
        pane2.setMaxHeight(90.0);
        pane2.setPadding(new Insets(0.0, 11.0, 0.0, 15.0));
        pane2.setAlignment(Pos.CENTER);

        // The order of adding sets the vertical order: title, then status, then picture.
        vbox.getChildren().add(pane1);
        vbox.getChildren().add(hbox);
        vbox.getChildren().add(pane2);
        getRoot().getChildren().add(vbox);

        // Dblclick
        vbox.addEventFilter(MouseEvent.MOUSE_DRAGGED, this::filterMouseDragged);
        // Added as a filter, it sees every click over the content; openProperties then reacts only
        // when the click count is exactly 2.
        vbox.addEventFilter(MouseEvent.MOUSE_CLICKED, this::openProperties);
        vbox.setOnMousePressed(new EventHandler<MouseEvent>() {
            @Override public void handle(MouseEvent event) {
                // Moves keyboard focus to the main window's root when that controller exists. The
                // context menu opens only for a press with the secondary button held.
                if (Globals.MC != null) {
                        Globals.MC.root.requestFocus();
                    }

                if (event.isSecondaryButtonDown()) {
                        Globals.showNodesContexMenu(vbox, event, node, instance);
                }
            }
        });
        vbox.setOnDragDetected(new EventHandler<MouseEvent>() {
            public void handle(MouseEvent event) {
            }
        });
	}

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
     * A triple click reports a count of 3 and opens nothing; only a count of exactly 2 opens the
     * window.
     */
    public void openProperties(MouseEvent event){
        if (event.getClickCount() == 2) {
            openProp();
        }
    }

    @Override
    public void toggleConnectorPosition() {
    }

    @Override
    public void openProp() {
        System.out.println("openProperties DblClick");
        try {
            // Each call builds a fresh stage and controller, so repeated double clicks open
            // separate windows holding no shared state.
            Stage stage = new Stage();
            FXMLLoader loader = new FXMLLoader();
            loader.setLocation(MainController.class.getClassLoader().getResource("fxml/Properties.fxml"));
            // If loading the layout fails, the IOException is caught at the end of this method,
            // the stack trace is printed and no window is shown.
            Parent root = loader.load();
            PropertiesController pc = loader.getController();
            // The controller receives the node, this skin and the title Text, so edits made in the
            // window can reach the drawn node.
            pc.node = this.getNode();
            pc.NodeSkin = this;
            pc.name = this.name;

            pc.txtComponentname.setText(this.getNode().getComponentName());
            pc.lblChange.setText("");
            pc.cboChange.setVisible(false);
            pc.cboAnschluss.setDisable(true);
            // Removes six tabs from the properties tab pane and leaves the rest in place.
            pc.tpProperties.getTabs().remove(pc.tabCustomOptionsNottasterST);
            pc.tpProperties.getTabs().remove(pc.tabCustomOptionsIOModul);
            pc.tpProperties.getTabs().remove(pc.tabCustomOptionsTimer);
            pc.tpProperties.getTabs().remove(pc.tabCustomOptionsGateIN);
            pc.tpProperties.getTabs().remove(pc.tabCustomOptionsGateOUT);
            pc.tpProperties.getTabs().remove(pc.tabMerkerID);
            pc.chkSVPOptionenBetriebMitPRModul.setVisible(false);
            pc.lblSVPOptionenBetriebMitPRModul.setVisible(false);

            pc.rtObjektEigenschaften.setHeight(395);
            pc.rtUmwandeln.setVisible(false);
            pc.lblUmwandeln.setVisible(false);

            // List every connection of this node with the names and ports of both ends
            String ConnectionText;
            String ToText;
            String[] ID1;
            String[] ID2;

            // Visits every connector of the node and lists each connection attached to it. A
            // connection attached to two of this node's connectors is listed twice.
            for(int i=0; i<=pc.node.getConnectors().size()-1; i++)
            {
                for(GConnection c : pc.node.getConnectors().get(i).getConnections()){
                    Label l = new Label();

                    // The id is split on the bar into two ends and each end on colons; part 1 is
                    // parsed as a node id and part 2 is shown in brackets as the port. For
                    // example, x:5:2|y:7:1 names node 5 port 2 and node 7 port 1. A non-numeric
                    // part throws NumberFormatException, which the IOException catch here does not
                    // handle.
                    String[] val = c.getId().split("\\|");
                    ID1 = val[0].split(":");
                    ID2 = val[1].split(":");

                    // The two connecting words come from the text resources and are read again for
                    // every connection.
                    ConnectionText = ReadIni.getText(8035);
                    ToText = ReadIni.getText(8036);

                    l.setText(ConnectionText+" "+Globals.GetNodeByID(Integer.parseInt(ID1[1])).getComponentName()+" ["+ID1[2]+"] "+ToText+" "+Globals.GetNodeByID(Integer.parseInt(ID2[1])).getComponentName()+" ["+ID2[2]+"]");
                    l.setPadding(new Insets(5, 5, 5, 5));
                    l.setCache(false);
                    pc.vbConnections.getChildren().add(l);
                }
            }

        // Fills the mode combo boxes and their time fields for outputs 1 and 2, each from its own
        // parameter key and text key.
        Globals.FillComboBoxIOModul(pc.cboSVPAusgaengeModeAusgang1, 7, "N230", pc.txtSVPAusgaengeZeiteinstellungAusgang1, "n230text", "1;2");
        Globals.FillComboBoxIOModul(pc.cboSVPAusgaengeModeAusgang2, 7, "N231", pc.txtSVPAusgaengeZeiteinstellungAusgang2, "n231text", "1;2");

            // DeviceTypeID picks the parameter panel class that the current panel, at index
            // Globals.tms, is cast to. Every branch reads the same fields. n136 equal to 1 or 2
            // picks one of two checkboxes, and n234 equal to "0" or "1" picks one of two radio
            // buttons.
            if(Globals.DeviceTypeID == 32) {
                if (((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n131.getSelectedValue()){pc.chkSVPOptionenAutomatischeSVPEntriegelung.setSelected(true);}
                if (((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n132.getSelectedValue()){pc.chkSVPOptionenAlarmVorOrt.setSelected(true);}
                if (((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n136.getValue() == 1){pc.chkSVPOptionenAutomatischeSVPED.setSelected(true);}
                if (((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n136.getValue() == 2){pc.chkSVPOptionenSVPED.setSelected(true);}
                if (((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n137.getSelectedValue()){pc.chkSVPOptionenSVPEntriegelung.setSelected(true);}
                if (((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n296.getSelectedValue()){pc.chkSVPOptionenBetriebMitPRModul.setSelected(true);}
                if (((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n234.getValue().equals("0")) {pc.rbSVPOptionenSVP6xxxArbeitsstrom.setSelected(true);}
                if (((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n234.getValue().equals("1")) {pc.rbSVPOptionenSVP6xxxRuhestrom.setSelected(true);}
            }

            // 33 and 54 form one if/else chain, separate from the 32 test above. An ID matching
            // none of the three leaves every option as the layout loaded it. Across all branches,
            // controls are only ever checked here, never cleared.
            if(Globals.DeviceTypeID == 33) {
                if (((TMSParameter21)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n131.getSelectedValue()){pc.chkSVPOptionenAutomatischeSVPEntriegelung.setSelected(true);}
                if (((TMSParameter21)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n132.getSelectedValue()){pc.chkSVPOptionenAlarmVorOrt.setSelected(true);}
                if (((TMSParameter21)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n136.getValue() == 1){pc.chkSVPOptionenAutomatischeSVPED.setSelected(true);}
                if (((TMSParameter21)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n136.getValue() == 2){pc.chkSVPOptionenSVPED.setSelected(true);}
                if (((TMSParameter21)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n137.getSelectedValue()){pc.chkSVPOptionenSVPEntriegelung.setSelected(true);}
                if (((TMSParameter21)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n296.getSelectedValue()){pc.chkSVPOptionenBetriebMitPRModul.setSelected(true);}
                if (((TMSParameter21)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n234.getValue().equals("0")) {pc.rbSVPOptionenSVP6xxxArbeitsstrom.setSelected(true);}
                if (((TMSParameter21)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n234.getValue().equals("1")) {pc.rbSVPOptionenSVP6xxxRuhestrom.setSelected(true);}
            }
            else if(Globals.DeviceTypeID == 54) {
                if (((TMSParameter36)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n131.getSelectedValue()){pc.chkSVPOptionenAutomatischeSVPEntriegelung.setSelected(true);}
                if (((TMSParameter36)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n132.getSelectedValue()){pc.chkSVPOptionenAlarmVorOrt.setSelected(true);}
                if (((TMSParameter36)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n136.getValue() == 1){pc.chkSVPOptionenAutomatischeSVPED.setSelected(true);}
                if (((TMSParameter36)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n136.getValue() == 2){pc.chkSVPOptionenSVPED.setSelected(true);}
                if (((TMSParameter36)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n137.getSelectedValue()){pc.chkSVPOptionenSVPEntriegelung.setSelected(true);}
                if (((TMSParameter36)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n296.getSelectedValue()){pc.chkSVPOptionenBetriebMitPRModul.setSelected(true);}
                if (((TMSParameter36)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n234.getValue().equals("0")) {pc.rbSVPOptionenSVP6xxxArbeitsstrom.setSelected(true);}
                if (((TMSParameter36)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n234.getValue().equals("1")) {pc.rbSVPOptionenSVP6xxxRuhestrom.setSelected(true);}
            }

            // Runs after all option values have been written into the controller.
            pc.DisableModeProperties();

            Scene scene = new Scene(root, 500, 500);
            stage.setScene(scene);
            Image img = new Image("bilder/icon24.png");

            stage.getIcons().add(img);
            stage.setTitle(ReadIni.getText(8021));
            // Modality and owner must be set before show; JavaFX throws IllegalStateException if
            // either is changed once the stage has been shown.
            stage.initModality(Modality.APPLICATION_MODAL);
            stage.setAlwaysOnTop(true);
            stage.resizableProperty().setValue(false);

            // The owner is set only when the main controller exists; otherwise the window opens
            // with no owner.
            if(Globals.MC != null){
                stage.initOwner(Globals.MC.getWindow());
            }

            stage.show();

        }catch (IOException e){
            e.printStackTrace();
        }
    }

    /**
	 * Connectors
	 *
	 */

	@Override
    public void setConnectorSkins(List<GConnectorSkin> connectorSkins) {
	    // Old connector roots must leave the scene graph before the lists are cleared, since the
	    // lists are the only record of which children to remove.
	    removeAllConnectors();
	    topConnectorSkins.clear();
	    rightConnectorSkins.clear();
	    bottomConnectorSkins.clear();
        leftConnectorSkins.clear();

        // A null list leaves the node with no connectors, but the layout still runs below.
        if (connectorSkins != null) {
        for (GConnectorSkin connectorSkin : connectorSkins) {
            String type = connectorSkin.getConnector().getType();
            if (DefaultConnectorTypes.isTop(type)) {
                topConnectorSkins.add(connectorSkin);
            } else if (DefaultConnectorTypes.isRight(type)) {
                rightConnectorSkins.add(connectorSkin);
            } else if (DefaultConnectorTypes.isBottom(type)) {
                bottomConnectorSkins.add(connectorSkin);
            } else if(DefaultConnectorTypes.isLeft(type)) {
                leftConnectorSkins.add(connectorSkin);
            }
            getRoot().getChildren().add(connectorSkin.getRoot());
        }
        }
        layoutConnectors();
	}

	@Override
    public void layoutConnectors() {
	    // Connectors are laid out first and the halo after; the halo is resized only while it is
	    // visible.
	    layoutAllConnectors();
	    layoutSelectionHalo();
	}

	@Override
    public Point2D getConnectorPosition(GConnectorSkin connectorSkin) {
	    Node connectorRoot = connectorSkin.getRoot();

	    double x, y;
        // The final else covers BOTTOM and any other side value. Left and right anchors add 15
        // below the connector's centre: for example, layoutY 40 and height 10 give y = 60.
        Side side = DefaultConnectorTypes.getSide(connectorSkin.getConnector().getType());
        if (side.equals(Side.LEFT)) {
            x = 0;
            y = connectorRoot.getLayoutY() + 15+ connectorSkin.getHeight() / 2;
        } else if (side.equals(Side.RIGHT)) {
            x = getRoot().getWidth();
            y = connectorRoot.getLayoutY() + 15+ connectorSkin.getHeight() / 2;
        } else if(side.equals(Side.TOP)) {
            x = connectorRoot.getLayoutX() + connectorSkin.getWidth() / 2;
            y = 0;
        }else{
            x = connectorRoot.getLayoutX() + connectorSkin.getWidth() / 2;
            y = getRoot().getHeight() ;
        }

        return new Point2D(x, y);
	}

    /**
     * Layout (Connectors)
     */

	private void layoutAllConnectors() {
		// Right and bottom use the root's current width and height as their edge offset, so the
		// result depends on the size the root has when this runs.
		layoutConnectors(topConnectorSkins, false, 0);
		layoutConnectors(rightConnectorSkins, true, getRoot().getWidth());
		layoutConnectors(bottomConnectorSkins, false, getRoot().getHeight());
        layoutConnectors(leftConnectorSkins, true, 0);
	}

	/**
	 * vertical is true for the left and right lists, where connectors are spaced down the edge and
	 * nudged across it. Horizontal lists are spaced along the edge the same way.
	 */
	private void layoutConnectors(List<GConnectorSkin> connectorSkins, boolean vertical, double offset) {
	    int count = connectorSkins.size();
		for (int i = 0; i < count; i++) {
			GConnectorSkin skin = connectorSkins.get(i);
			Node root = skin.getRoot();
			if (vertical) {
				// The edge is split into count + 1 equal parts. With a height of 190 and two
				// connectors the step is about 63.33, giving centres near 63.33 and 126.67;
				// subtracting half the skin's height turns each centre into a layoutY.
				double offsetY = getRoot().getHeight() / (count + 1);
				double offsetX = getMinorOffsetX(skin.getConnector());
				// Centres the skin on the edge line, then adds the minor offset across it before
				// snapping to the pixel grid.
				root.setLayoutX(GeometryUtils.moveOnPixel(offset - skin.getWidth() / 2 + offsetX));
				root.setLayoutY(GeometryUtils.moveOnPixel((i + 1) * offsetY - skin.getHeight() / 2));
			} else  {
				double offsetX = getRoot().getWidth() / (count + 1);
				double offsetY = getMinorOffsetY(skin.getConnector());
				root.setLayoutX(GeometryUtils.moveOnPixel((i + 1) * offsetX - skin.getWidth() / 2));
				root.setLayoutY(GeometryUtils.moveOnPixel(offset - skin.getHeight() / 2 + offsetY));
			}
		}
	}

	/**
	 * Internal-Functions
	 *
	 */

    private void addSelectionHalo() {
		// The halo is unmanaged, so the parent's layout neither sizes nor moves it. Placing it at
		// -5, -5 with a size of the border plus 10 leaves a 5 px margin around the border on every
		// side. It stays hidden until the node is selected and is not mouse transparent.
		getRoot().getChildren().add(selectionHalo);
		selectionHalo.setManaged(false);
		selectionHalo.setMouseTransparent(false);
        selectionHalo.setVisible(false);
        selectionHalo.setLayoutX(-HALO_OFFSET);
		selectionHalo.setLayoutY(-HALO_OFFSET);
		selectionHalo.getStyleClass().add(STYLE_CLASS_SELECTION_HALO);
	}

	private void removeAllConnectors() {
        topConnectorSkins.stream().forEach(skin -> getRoot().getChildren().remove(skin.getRoot()));
        rightConnectorSkins.stream().forEach(skin -> getRoot().getChildren().remove(skin.getRoot()));
        bottomConnectorSkins.stream().forEach(skin -> getRoot().getChildren().remove(skin.getRoot()));
        leftConnectorSkins.stream().forEach(skin -> getRoot().getChildren().remove(skin.getRoot()));
	}

	/**
	 * Used only for the left and right lists. A type containing left or right gets +2 and any
	 * other type gets -3, so a right connector on a 240 wide root sits 2 px further out.
	 */
	private double getMinorOffsetX(GConnector connector) {
        String type = connector.getType();
        return type.contains("left") || type.contains("right") ? MINOR_POSITIVE_OFFSET
                : MINOR_NEGATIVE_OFFSET;
	}

	/**
	 * The counterpart for the top and bottom lists: a type containing top or bottom gets +2, and
	 * any other type gets -3.
	 */
	private double getMinorOffsetY(GConnector connector) {
        String type = connector.getType();
        return type.contains("top") || type.contains("bottom") ? MINOR_POSITIVE_OFFSET
                : MINOR_NEGATIVE_OFFSET;
	}

    private void layoutSelectionHalo() {
		// Sizing is skipped while the halo is hidden, which is why the listener makes it visible
		// before calling this.
		if (selectionHalo.isVisible()) {
			double width = border.getWidth() + HALO_OFFSET * 2;
			double height = border.getHeight() + HALO_OFFSET * 2;
			selectionHalo.setWidth(width);
			selectionHalo.setHeight(height);
				double cornerLength = HALO_CORNER_SIZE * 2;
				// Each gap is a side's length minus two half-corners, so every 20 long dash
				// straddles a corner with 10 px on each side. Example: a border width of 240 gives
				// a halo side of 250 and a gap of 230, and 10 + 230 + 10 = 250.
				double xGap = border.getWidth() - cornerLength + HALO_OFFSET * 2;
				double yGap = border.getHeight() - cornerLength + HALO_OFFSET * 2;
				selectionHalo.setStrokeDashOffset(HALO_CORNER_SIZE);
				selectionHalo.getStrokeDashArray().setAll(cornerLength, yGap, cornerLength, xGap);
		}
	}

	private void addSelectionListener() {
		// On selection the halo is shown and sized, the background takes the selected pseudo
		// class, and the root is brought to the front so it paints over its siblings. On
		// deselection only the halo and the pseudo class are reset.
		selectedProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue) {
                selectionHalo.setVisible(true);
			    layoutSelectionHalo();
			    background.pseudoClassStateChanged(PSEUDO_CLASS_SELECTED, true);;
                getRoot().toFront();
            } else {
                selectionHalo.setVisible(false);
			    background.pseudoClassStateChanged(PSEUDO_CLASS_SELECTED, false);
			}
		});
	}

    /**
     * Consuming the event stops it here, so an unselected node cannot be dragged by its content. A
     * selected node lets the drag continue, and drags with other buttons always pass.
     */
    private void filterMouseDragged(MouseEvent event) {
		if (event.isPrimaryButtonDown()) {
            if (!isSelected()) {
				event.consume();
			}
		}
	}
}
