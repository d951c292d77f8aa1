/*
 * Draws one diagram node as a bordered box. The box shows the node's name, an online or offline
 * badge and a fixed picture, and its connectors sit along its four edges. The constructor builds
 * the scene-graph children and the mouse handlers. setConnectorSkins sorts connector skins by side
 * and then calls layoutConnectors, which places them and resizes the selection halo. A listener on
 * the selected property shows or hides the halo. A double click calls openProp, which fills a
 * modal properties window from this node's connections and from the parameter panel chosen by
 * Globals.DeviceTypeID and Globals.tms. setOnline rebuilds the status badge and relies on the hbox
 * the constructor created.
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

import javafx.beans.value.ObservableValue;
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
 * Node skin that also implements PropertiesInterface. Connector skins are kept in four per-side
 * lists so each edge can spread its own connectors evenly.
 */
public class SVP_2xxx_FDCW_NodeSkin extends GNodeSkin implements PropertiesInterface
{
    
    private static final String STYLE_CLASS_BORDER = "tree-node-border";
    private static final String STYLE_CLASS_BACKGROUND = "tree-node-background";
    private static final String STYLE_CLASS_SELECTION_HALO = "tree-node-selection-halo";
    
    private static final PseudoClass PSEUDO_CLASS_SELECTED =
        PseudoClass.getPseudoClass("selected");
    
	/**
	 * Name text. openProp hands this same object to the properties controller.
	 */
	public Text name;
    
    /**
     * Gap in pixels between the border and the selection halo. It is applied on every side, so the
     * halo is 2 * 5 = 10 px wider and taller than the border.
     */
    private static final double HALO_OFFSET = 5;
    /**
     * Half-length of each corner mark drawn by the halo's dash pattern. The full mark is 2 * 10 =
     * 20 px.
     */
    private static final double HALO_CORNER_SIZE = 10;
    private static final double MIN_WIDTH = 240;
    private static final double MIN_HEIGHT = 190;
    
    private final Rectangle selectionHalo = new Rectangle();
    
    /**
     * Small nudges added to a connector's position across its edge, chosen by getMinorOffsetX and
     * getMinorOffsetY from the connector type string.
     */
    private static final double MINOR_POSITIVE_OFFSET = 2;
    private static final double MINOR_NEGATIVE_OFFSET = -3;
    
    private final List<GConnectorSkin> topConnectorSkins = new ArrayList<>();
    private final List<GConnectorSkin> rightConnectorSkins = new ArrayList<>();
    private final List<GConnectorSkin> bottomConnectorSkins = new ArrayList<>();
    private final List<GConnectorSkin> leftConnectorSkins = new ArrayList<>();
    
    private final Rectangle border = new Rectangle();
    private final Rectangle background = new Rectangle();
    
    /**
     * Reference to this skin, used inside the anonymous mouse handler, where `this` refers to the
     * handler and not the skin.
     */
    private SVP_2xxx_FDCW_NodeSkin instance;
    
	public final VBox vbox = new VBox();
	public final GridPane pane1 = new GridPane();
	public final GridPane pane2 = new GridPane();
    
	/**
	 * The status badge pieces are fields so setOnline can replace them after construction.
	 */
	public TextFlow tfOnline;
	public ImageView ivOnline;
	public Image imOnline;
	public HBox hbox;
    
    /**
     * Rebuilds the online badge for unit nr. It clears hbox and refills it with new text and image
     * nodes, so hbox must already exist. The constructor creates it, so this must not run before
     * construction finishes.
     */
    public void setOnline(int nr)
    {
        boolean online = false;
        
        // DCW address of unit nr, counted from 72
        online = Globals.door.isDoorOnlineAndTheDcwAdr(72 + (nr - 1));
        
        // Clearing first keeps the badge at exactly two children, no matter how often this is
        // called.
        this.hbox.getChildren().clear();
        
        Text Online;
        if(online)
        {
            Online = new Text("Online");
        }
        else
        {
            Online = new Text("Offline");
        }
        
        // The badge text is 10 pt in the "fontawesome" family. The name label uses Arial 12.
        Online.setFont(Font.font("fontawesome", FontWeight.NORMAL, 10.0));
        this.tfOnline = new TextFlow(Online);
        this.tfOnline.setPadding(new Insets(0, 5, 0, 5));
        
        if(online)
        {
            this.imOnline = new Image("fxml/Green_Circle.PNG");
        }
        else
        {
            this.imOnline = new Image("fxml/Red_Circle.PNG");
        }
        
        this.ivOnline = new ImageView(this.imOnline);
        this.ivOnline.setFitWidth(12.0);
        this.ivOnline.prefWidth(12.0);
        this.ivOnline.minWidth(12.0);
        this.ivOnline.maxWidth(12.0);
        this.ivOnline.setFitHeight(20.0);
        this.ivOnline.prefHeight(20.0);
        this.ivOnline.minHeight(20.0);
        this.ivOnline.maxHeight(20.0);
        
        // The image is wrapped in a plain Pane so the HBox places the pane and leaves the
        // ImageView at its fitted 12 x 20 size.
        Pane pImage = new Pane();
        pImage.getChildren().add(this.ivOnline);
        this.hbox.getChildren().add(this.tfOnline);
        this.hbox.getChildren().add(pImage);
    }
    
    /**
     * Builds the node's visuals in a fixed order. First come the border and background, then the
     * halo, which is added after them and so is drawn above them. Last comes the content VBox with
     * three rows: the name, the status badge and the picture.
     */
    public SVP_2xxx_FDCW_NodeSkin(final GNode node)
    {
        super(node);
        
        this.instance = this;
        
        // The background tracks the border minus one stroke width on each side. For example, a 240
        // px wide border with a 1 px stroke gives a 238 px wide background.
        background.widthProperty()
            .bind(border.widthProperty().subtract(border.strokeWidthProperty().multiply(2)));
        background.heightProperty()
            .bind(border.heightProperty().subtract(border.strokeWidthProperty().multiply(2)));
        
        // The border follows the root's size, so the chain is root, then border, then background.
        border.widthProperty().bind(getRoot().widthProperty());
        border.heightProperty().bind(getRoot().heightProperty());
        
        border.getStyleClass().setAll(STYLE_CLASS_BORDER);
        background.getStyleClass().setAll(STYLE_CLASS_BACKGROUND);
        
        getRoot().getChildren().addAll(border, background);
        
        // The root never shrinks below 240 x 190, which also sets the smallest spacing used when
        // connectors are spread along the edges.
        getRoot().setMinSize(MIN_WIDTH, MIN_HEIGHT);
        
        addSelectionHalo();
        addSelectionListener();
        
        this.name = new Text(node.getComponentName());
        this.name.setFont(Font.font("Arial", FontWeight.NORMAL, 12.0));
        TextFlow textFlow = new TextFlow(this.name);
        textFlow.setPrefWidth(200);
        textFlow.setPadding(new Insets(5, 2, 2, 2));
        textFlow.setTextAlignment(TextAlignment.CENTER);
        pane1.getChildren().add(textFlow);
        pane1.setPrefHeight(30);
        
        Image im = new Image("fxml/SVP.png");
        ImageView iv = new ImageView(im);
        
        // Same status check and badge construction as setOnline, except that hbox is created here
        // for the first time.
        boolean online = false;
        // node.getNr() is the unit number. Unit 1 maps to address 72 + 0 = 72 and unit 3 maps to
        // 74.
        int nr = node.getNr();
        
        // DCW address of unit nr, counted from 72
        online = Globals.door.isDoorOnlineAndTheDcwAdr(72 + (nr - 1));
        
        Text Online;
        if(online)
        {
            Online = new Text("Online");
        }
        else
        {
            Online = new Text("Offline");
        }
        
        Online.setFont(Font.font("fontawesome", FontWeight.NORMAL, 10.0));
        this.tfOnline = new TextFlow(Online);
        this.tfOnline.setPadding(new Insets(0, 5, 0, 5));
        
        if(online)
        {
            this.imOnline = new Image("fxml/Green_Circle.PNG");
        }
        else
        {
            this.imOnline = new Image("fxml/Red_Circle.PNG");
        }
        
        this.ivOnline = new ImageView(this.imOnline);
        this.ivOnline.setFitWidth(12.0);
        this.ivOnline.prefWidth(12.0);
        this.ivOnline.minWidth(12.0);
        this.ivOnline.maxWidth(12.0);
        this.ivOnline.setFitHeight(20.0);
        this.ivOnline.prefHeight(20.0);
        this.ivOnline.minHeight(20.0);
        this.ivOnline.maxHeight(20.0);
        
        Pane pImage = new Pane();
        pImage.getChildren().add(this.ivOnline);
        
        this.hbox = new HBox();
        this.hbox.getChildren().add(this.tfOnline);
        this.hbox.getChildren().add(pImage);
        this.hbox.setPrefHeight(30.0);
        
        // Fit size 80 x 80 scales the picture into a fixed square inside the 130 px high pane2
        // row.
        iv.setFitWidth(80);
        iv.prefWidth(80.0);
        iv.minWidth(80.0);
        iv.maxWidth(80.0);
        iv.setFitHeight(80);
        iv.prefHeight(80.0);
        iv.minHeight(80.0);
        iv.maxHeight(80.0);
        
        pane2.getChildren().add(iv);
        pane2.setMinHeight(130);
        pane2.setPrefHeight(130);
        pane2.setMaxHeight(130);
        // Left padding 15 and right padding 11, with CENTER_LEFT alignment, keep the picture near
        // the left edge of its row.
        pane2.setPadding(new Insets(0, 11, 0, 15));
        pane2.setAlignment(Pos.CENTER_LEFT);
        
        this.vbox.getChildren().add(this.pane1);
        this.vbox.getChildren().add(this.hbox);
        this.vbox.getChildren().add(this.pane2);
        getRoot().getChildren().add(this.vbox);
        
        /********** Add Mouse Event Handler **********/
        this.vbox.addEventFilter(MouseEvent.MOUSE_DRAGGED, this::filterMouseDragged);
        // Registered as a filter, so a double click opens the properties even when it lands on a
        // child of the vbox.
        this.vbox.addEventFilter(MouseEvent.MOUSE_CLICKED, this::openProperties);
        this.vbox.setOnMousePressed(new EventHandler<MouseEvent>()
        {
            
            @Override
            public void handle(MouseEvent event)
            {
                // Moves keyboard focus to the main root on every press, but only when the main
                // controller exists.
                if(Globals.MC != null)
                {
                    Globals.MC.root.requestFocus();
                }
                
                // A press with the secondary button opens the shared node context menu, anchored
                // to the vbox and passed this skin through instance.
                if(event.isSecondaryButtonDown())
                {
                    Globals.showNodesContexMenu(vbox, event, node, instance);
                }
            }
        });
        
        this.vbox.setOnDragDetected(new EventHandler<MouseEvent>()
        {
            public void handle(final MouseEvent event)
            {
            }
        });
        
    }
    
    /**
     * ShowReference, ShowLines and ShowRefLines only forward to the matching methods of the
     * underlying GNode.
     */
    public void ShowReference()
    {
        this.getNode().showReference();
    }
    
    public void ShowLines()
    {
        this.getNode().showLines();
    }
    
    public void ShowRefLines()
    {
        this.getNode().showRefLine();
    }
    
    /**
     * Only a click count of exactly 2 opens the window. Single and triple clicks are ignored.
     */
    public void openProperties(MouseEvent event)
    {
        if(event.getClickCount() == 2)
        {
            openProp();
        }
    }
    
    public void toggleConnectorPosition()
    {
        
    }
    
    /**
     * Each call loads Properties.fxml again and opens a new application-modal, always-on-top
     * window that cannot be resized. The controller receives this node, this skin and the name
     * text. Tabs and controls that do not apply to this node kind are removed, hidden or disabled.
     * If the FXML fails to load, the stack trace is printed and no window appears.
     */
    public void openProp()
    {
        System.out.println("openProperties DblClick");
        
        try
        {
            Stage stage = new Stage();
            FXMLLoader loader = new FXMLLoader();
            loader.setLocation(MainController.class.getClassLoader().getResource("fxml/Properties.fxml"));
            Parent root = loader.load();
            PropertiesController pc = loader.getController();
            pc.node = this.getNode();
            pc.NodeSkin = this;
            pc.name = this.name;
            pc.txtComponentname.setText(this.getNode().getComponentName());
            pc.lblChange.setText("");
            pc.cboChange.setVisible(false);
            pc.cboAnschluss.setDisable(true);
            // Tabs are removed from the TabPane rather than hidden, so they are absent for the
            // whole life of this window.
            pc.tpProperties.getTabs().remove(pc.tabCustomOptionsNottasterST);
            pc.tpProperties.getTabs().remove(pc.tabCustomOptionsIOModul);
            pc.tpProperties.getTabs().remove(pc.tabCustomOptionsTimer);
            pc.tpProperties.getTabs().remove(pc.tabCustomOptionsGateIN);
            pc.tpProperties.getTabs().remove(pc.tabCustomOptionsGateOUT);
            pc.tpProperties.getTabs().remove(pc.tabSVPOutputs);
            pc.tpProperties.getTabs().remove(pc.tabMerkerID);
            pc.rbSVPOptionenSVP6xxxArbeitsstrom.setVisible(false);
            pc.rbSVPOptionenSVP6xxxRuhestrom.setVisible(false);
            pc.chkSVPOptionenBetriebMitPRModul.setDisable(true);
            pc.lblSVPOptionenSVPTyp.setVisible(false);
            pc.rtVPOptionenSVPTyp.setVisible(false);
            pc.rtVPOptionenSVPFunktionen.setHeight(395.0);
            pc.rtUmwandeln.setVisible(false);
            pc.rtObjektEigenschaften.setHeight(395.0);
            pc.lblUmwandeln.setVisible(false);
            
            // Adds one label to vbConnections for each connection on each of this node's
            // connectors.
            for(int i = 0; i <= pc.node.getConnectors().size() - 1; i++)
            {
                for(GConnection c : pc.node.getConnectors().get(i).getConnections())
                {
                    Label l = new Label();
                    
                    // The connection id must split on "|" into at least two parts, and each part
                    // must split on ":" into at least three fields. Field 1 is a node id passed to
                    // Globals.GetNodeByID and field 2 is shown in brackets. For example,
                    // "x:3:1|y:5:2" names node 3 with [1] and node 5 with [2]. Both ids must
                    // resolve to a node, because the result is used directly.
                    String[] val = c.getId().split("\\|");
                    
                    String[] ID1 = val[0].split(":");
                    String[] ID2 = val[1].split(":");
                    
                    // Texts 8035 and 8036 come from ReadIni and are placed before the first and
                    // second node names.
                    String ConnectionText = ReadIni.getText(8035);
                    String ToText = ReadIni.getText(8036);
                    
                    l.setText(ConnectionText + " " + Globals.GetNodeByID(Integer.parseInt(ID1[1])).getComponentName()
                              + " [" + ID1[2] + "] " + ToText + " "
                              + Globals.GetNodeByID(Integer.parseInt(ID2[1])).getComponentName() + " [" + ID2[2] + "]");
                    
                    l.setPadding(new Insets(5, 5, 5, 5));
                    l.setCache(false);
                    pc.vbConnections.getChildren().add(l);
                }
            }
            
            // Pre-checks the SVP option boxes from the current parameter panel at index
            // Globals.tms. Device type 32 reads the panel as TMSParameter20, 33 as TMSParameter21
            // and 54 as TMSParameter36. The same fields are read each time: n131, n132, n137 and
            // n296 are booleans, and n136 is checked for 1 or 2. Boxes are only ever set true
            // here, never cleared, and any other device type leaves them at their FXML defaults.
            if(Globals.DeviceTypeID == 32)
            {
                if(((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n131
                    .getSelectedValue())
                {
                    pc.chkSVPOptionenAutomatischeSVPEntriegelung.setSelected(true);
                }
                
                if(((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n132
                    .getSelectedValue())
                {
                    pc.chkSVPOptionenAlarmVorOrt.setSelected(true);
                }
                
                // n136 works as a choice between two boxes. A value of 1 ticks AutomatischeSVPED,
                // 2 ticks SVPED, and any other value ticks neither.
                if(((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n136.getValue() == 1)
                {
                    pc.chkSVPOptionenAutomatischeSVPED.setSelected(true);
                }
                
                if(((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n136.getValue() == 2)
                {
                    pc.chkSVPOptionenSVPED.setSelected(true);
                }
                
                if(((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n137
                    .getSelectedValue())
                {
                    pc.chkSVPOptionenSVPEntriegelung.setSelected(true);
                }
                
                if(((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n296
                    .getSelectedValue())
                {
                    pc.chkSVPOptionenBetriebMitPRModul.setSelected(true);
                }
            }
            
            if(Globals.DeviceTypeID == 33)
            {
                if(((TMSParameter21)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n131
                    .getSelectedValue())
                {
                    pc.chkSVPOptionenAutomatischeSVPEntriegelung.setSelected(true);
                }
                
                if(((TMSParameter21)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n132
                    .getSelectedValue())
                {
                    pc.chkSVPOptionenAlarmVorOrt.setSelected(true);
                }
                
                if(((TMSParameter21)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n136.getValue() == 1)
                {
                    pc.chkSVPOptionenAutomatischeSVPED.setSelected(true);
                }
                
                if(((TMSParameter21)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n136.getValue() == 2)
                {
                    pc.chkSVPOptionenSVPED.setSelected(true);
                }
                
                if(((TMSParameter21)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n137
                    .getSelectedValue())
                {
                    pc.chkSVPOptionenSVPEntriegelung.setSelected(true);
                }
                
                if(((TMSParameter21)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n296
                    .getSelectedValue())
                {
                    pc.chkSVPOptionenBetriebMitPRModul.setSelected(true);
                }
            }
            else if(Globals.DeviceTypeID == 54)
            {
                if(((TMSParameter36)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n131
                    .getSelectedValue())
                {
                    pc.chkSVPOptionenAutomatischeSVPEntriegelung.setSelected(true);
                }
                
                if(((TMSParameter36)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n132
                    .getSelectedValue())
                {
                    pc.chkSVPOptionenAlarmVorOrt.setSelected(true);
                }
                
                if(((TMSParameter36)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n136.getValue() == 1)
                {
                    pc.chkSVPOptionenAutomatischeSVPED.setSelected(true);
                }
                
                if(((TMSParameter36)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n136.getValue() == 2)
                {
                    pc.chkSVPOptionenSVPED.setSelected(true);
                }
                
                if(((TMSParameter36)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n137
                    .getSelectedValue())
                {
                    pc.chkSVPOptionenSVPEntriegelung.setSelected(true);
                }
                
                if(((TMSParameter36)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n296
                    .getSelectedValue())
                {
                    pc.chkSVPOptionenBetriebMitPRModul.setSelected(true);
                }
            }
            
            // Called after the boxes are set, so whatever DisableModeProperties does sees the
            // pre-filled state.
            pc.DisableModeProperties();
            
            Scene scene = new Scene(root, 500, 500);
            
            stage.setScene(scene);
            
            Image img = new Image("bilder/icon24.png");
            stage.getIcons().add(img);
            stage.setTitle(ReadIni.getText(8021));
            stage.initModality(Modality.APPLICATION_MODAL);
            stage.setAlwaysOnTop(true);
            stage.resizableProperty().setValue(Boolean.FALSE);
            // The owner is set only when the main controller exists. Otherwise the window opens
            // without an owner.
            if(Globals.MC != null) stage.initOwner(Globals.MC.getWindow());
            stage.show();
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Replaces every connector. The old connector roots are removed while the four lists still
     * hold them; clearing the lists first would leave stale roots in the scene. A null list simply
     * leaves the node with no connectors. A skin whose type matches no side is still added to the
     * root but is left out of every list, so layoutAllConnectors never positions it.
     */
    @Override
    public void setConnectorSkins(final List<GConnectorSkin> connectorSkins)
    {
        removeAllConnectors();
        
        topConnectorSkins.clear();
        rightConnectorSkins.clear();
        bottomConnectorSkins.clear();
        leftConnectorSkins.clear();
        
        if(connectorSkins != null)
        {
            for(final GConnectorSkin connectorSkin : connectorSkins)
            {
                final String type = connectorSkin.getConnector().getType();
                
                if(DefaultConnectorTypes.isTop(type))
                {
                    topConnectorSkins.add(connectorSkin);
                }
                else if(DefaultConnectorTypes.isRight(type))
                {
                    rightConnectorSkins.add(connectorSkin);
                }
                else if(DefaultConnectorTypes.isBottom(type))
                {
                    bottomConnectorSkins.add(connectorSkin);
                }
                else if(DefaultConnectorTypes.isLeft(type))
                {
                    leftConnectorSkins.add(connectorSkin);
                }
                
                getRoot().getChildren().add(connectorSkin.getRoot());
            }
        }
        
        layoutConnectors();
    }
    
    /**
     * Places the connectors first and then resizes the halo, because both depend on the root's
     * current size.
     */
    @Override
    public void layoutConnectors()
    {
        layoutAllConnectors();
        layoutSelectionHalo();
    }
    
    /**
     * Returns the point where a connection attaches. Left and right connectors sit on the edge at
     * x = 0 or x = root width, and y is the connector's layoutY + 15 + half its height. For
     * example, layoutY 60 and height 20 give y = 85. Top connectors sit at y = 0, and every other
     * side, including bottom, sits at y = root height, with x at the connector's horizontal
     * centre.
     */
    @Override
    public Point2D getConnectorPosition(final GConnectorSkin connectorSkin)
    {
        final Node connectorRoot = connectorSkin.getRoot();
        final Side side = DefaultConnectorTypes.getSide(connectorSkin.getConnector().getType());
        double x, y;
        if(side.equals(Side.LEFT))
        {
            x = 0;
            y = connectorRoot.getLayoutY() + 15 + connectorSkin.getHeight() / 2;
        }
        else if(side.equals(Side.RIGHT))
        {
            x = getRoot().getWidth();
            y = connectorRoot.getLayoutY() + 15 + connectorSkin.getHeight() / 2;
        }
        else if(side.equals(Side.TOP))
        {
            x = connectorRoot.getLayoutX() + connectorSkin.getWidth() / 2;
            y = 0;
        }
        else
        {
            x = connectorRoot.getLayoutX() + connectorSkin.getWidth() / 2;
            y = getRoot().getHeight();
        }
        
        return new Point2D(x, y);
    }
    
    /**
     * Right and bottom connectors are placed on the far edge using the root's current width and
     * height. The left and right lists are spread vertically, and the top and bottom lists
     * horizontally.
     */
    private void layoutAllConnectors()
    {
        layoutConnectors(topConnectorSkins, false, 0);
        layoutConnectors(rightConnectorSkins, true, getRoot().getWidth());
        layoutConnectors(bottomConnectorSkins, false, getRoot().getHeight());
        layoutConnectors(leftConnectorSkins, true, 0);
    }
    
    /**
     * Spreads count connectors evenly along an edge, dividing its length into count + 1 steps and
     * centring connector i on step i + 1. For example, 2 connectors on a 190 px high side give a
     * step of 63.33 and centres at 63.33 and 126.67. Across the edge, each connector is centred on
     * the offset line plus the minor nudge. Positions go through GeometryUtils.moveOnPixel. An
     * empty list does nothing.
     */
    private void layoutConnectors(final List<GConnectorSkin> connectorSkins,
                                  final boolean vertical,
                                  final double offset)
    {
        final int count = connectorSkins.size();
        
        for(int i = 0; i < count; i++)
        {
            final GConnectorSkin skin = connectorSkins.get(i);
            final Node root = skin.getRoot();
            
            if(vertical)
            {
                final double offsetY = getRoot().getHeight() / (count + 1);
                final double offsetX = getMinorOffsetX(skin.getConnector());
                
                root.setLayoutX(GeometryUtils.moveOnPixel(offset - skin.getWidth() / 2 + offsetX));
                root.setLayoutY(GeometryUtils.moveOnPixel((i + 1) * offsetY - skin.getHeight() / 2));
            }
            else
            {
                final double offsetX = getRoot().getWidth() / (count + 1);
                final double offsetY = getMinorOffsetY(skin.getConnector());
                
                root.setLayoutX(GeometryUtils.moveOnPixel((i + 1) * offsetX - skin.getWidth() / 2));
                root.setLayoutY(GeometryUtils.moveOnPixel(offset - skin.getHeight() / 2 + offsetY));
            }
        }
    }
    
    /**
     * The halo is unmanaged, so it does not change the root's layout size, and it is shifted 5 px
     * up and left so it surrounds the border. It starts hidden and still receives mouse events
     * when shown.
     */
    private void addSelectionHalo()
    {
        getRoot().getChildren().add(selectionHalo);
        selectionHalo.setManaged(false);
        selectionHalo.setMouseTransparent(false);
        selectionHalo.setVisible(false);
        selectionHalo.setLayoutX(-HALO_OFFSET);
        selectionHalo.setLayoutY(-HALO_OFFSET);
        
        selectionHalo.getStyleClass().add(STYLE_CLASS_SELECTION_HALO);
    }
    
    private void removeAllConnectors()
    {
        topConnectorSkins.stream().forEach(skin -> getRoot().getChildren().remove(skin.getRoot()));
        rightConnectorSkins.stream().forEach(skin -> getRoot().getChildren().remove(skin.getRoot()));
        bottomConnectorSkins.stream().forEach(skin -> getRoot().getChildren().remove(skin.getRoot()));
        leftConnectorSkins.stream().forEach(skin -> getRoot().getChildren().remove(skin.getRoot()));
    }
    
    /**
     * Returns +2 when the type string contains "left" or "right", and -3 otherwise. The match is
     * case-sensitive on the raw type string.
     */
    private double getMinorOffsetX(final GConnector connector)
    {
        final String type = connector.getType();
        
        if(type.contains("left") || type.contains("right"))
        {
            return MINOR_POSITIVE_OFFSET;
        }
        else
        {
            return MINOR_NEGATIVE_OFFSET;
        }
    }
    
    /**
     * Returns +2 when the type string contains "top" or "bottom", and -3 otherwise.
     */
    private double getMinorOffsetY(final GConnector connector)
    {
        final String type = connector.getType();
        
        if(type.contains("top") || type.contains("bottom"))
        {
            return MINOR_POSITIVE_OFFSET;
        }
        else
        {
            return MINOR_NEGATIVE_OFFSET;
        }
    }
    
    /**
     * Only resizes while the halo is visible, so the selection listener calls this again right
     * after showing it. The halo is the border size plus 10 in each direction. Its dash pattern
     * (20, yGap, 20, xGap) adds up to exactly half the halo's perimeter, so it repeats twice
     * around it. For a 240 x 190 border, the halo is 250 x 200, xGap is 230 and yGap is 180.
     */
    private void layoutSelectionHalo()
    {
        if(selectionHalo.isVisible())
        {
            selectionHalo.setWidth(border.getWidth() + 2 * HALO_OFFSET);
            selectionHalo.setHeight(border.getHeight() + 2 * HALO_OFFSET);
            
            final double cornerLength = 2 * HALO_CORNER_SIZE;
            final double xGap = border.getWidth() - cornerLength + 2 * HALO_OFFSET;
            final double yGap = border.getHeight() - cornerLength + 2 * HALO_OFFSET;
            
            selectionHalo.setStrokeDashOffset(HALO_OFFSET * 2);
            selectionHalo.getStrokeDashArray()
                .setAll(cornerLength, yGap, cornerLength, xGap);
        }
    }
    
    /**
     * When selected, the node shows its halo, sets the "selected" pseudo-class on the background
     * and moves the root in front of its siblings so it draws on top. When deselected, it hides
     * the halo and clears the pseudo-class.
     */
    private void addSelectionListener()
    {
        selectedProperty().addListener((observable, oldValue, newValue) ->
        {
            if(newValue)
            {
                selectionHalo.setVisible(true);
                layoutSelectionHalo();
                background.pseudoClassStateChanged(PSEUDO_CLASS_SELECTED, true);
                
                getRoot().toFront();
            }
            else
            {
                selectionHalo.setVisible(false);
                background.pseudoClassStateChanged(PSEUDO_CLASS_SELECTED, false);
            }
        });
    }
    
    /**
     * A primary-button drag is consumed while the node is not selected, so it stops at the vbox
     * and reaches neither its children nor any later handler. A node must therefore be selected
     * before such a drag has any effect.
     */
    private void filterMouseDragged(final MouseEvent event)
    {
        if(event.isPrimaryButtonDown() && !isSelected()) event.consume();
    }
}
