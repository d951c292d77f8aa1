/*
 * Draws one SVP DCW module as a node in a graph editor and opens its properties dialog. The
 * constructor builds a bordered box stacking the component name, an online/offline row with a
 * coloured circle, and a module picture, then wires the mouse handlers. setConnectorSkins sorts
 * connector skins into four per-side lists, and layoutConnectors places them along the node edges
 * and sizes the dashed selection halo. Online state comes from Globals.door for the address dcwAdr
 * + nr - 1; setOnline recomputes it later and rebuilds the status row. A double-click opens a
 * modal window whose controller receives this node, this skin and the shared name Text.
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

import com.dalrato.tmssoft.layout.TMSParameter20;
import com.dalrato.tmssoft.layout.TMSParameter21;
import com.dalrato.tmssoft.layout.TMSParameter36;
import com.dalrato.tmssoft.tabs.ViewParameter;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Tools;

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

public class SVP_NodeSkin extends GNodeSkin implements PropertiesInterface {

    /**
     * CSS style class names for the border, background and halo rectangles; stylesheet rules
     * target these names.
     */
    private static final String STYLE_CLASS_BORDER = "tree-node-border";

    private static final String STYLE_CLASS_BACKGROUND = "tree-node-background";

    private static final String STYLE_CLASS_SELECTION_HALO = "tree-node-selection-halo";

    /**
     * Toggled on the background by the selection listener so CSS can restyle a selected node.
     */
    private static final PseudoClass PSEUDO_CLASS_SELECTED = PseudoClass.getPseudoClass("selected");
    
    /**
     * Also handed to PropertiesController in openProp, so the dialog can change the visible label
     * directly.
     */
    public Text name;

    /**
     * The halo is placed 5 px up and left of the node origin; layoutSelectionHalo adds 10 to width
     * and height, so the halo extends 5 px past each edge.
     */
    private static final double HALO_OFFSET = 5;

    /**
     * Length of each halo corner arm; the dash pattern in layoutSelectionHalo draws corners twice
     * this long.
     */
    private static final double HALO_CORNER_SIZE = 10;

    /**
     * The root never shrinks below 240 x 190, which also sets the default spacing for top and
     * bottom connectors.
     */
    private static final double MIN_WIDTH = 240;

    private static final double MIN_HEIGHT = 190;

    private final Rectangle selectionHalo = new Rectangle();

    /**
     * Small nudges applied by getMinorOffsetX/Y: +2 when the connector type names a side on the
     * matching axis, otherwise -3.
     */
    private static final double MINOR_POSITIVE_OFFSET = 2;

    private static final double MINOR_NEGATIVE_OFFSET = -3;

    /**
     * One list per side, filled by setConnectorSkins and read by layoutAllConnectors and
     * removeAllConnectors; their contents must still be the old skins when removeAllConnectors
     * runs.
     */
    private final List<GConnectorSkin> topConnectorSkins = new ArrayList<>();

    private final List<GConnectorSkin> rightConnectorSkins = new ArrayList<>();

    private final List<GConnectorSkin> bottomConnectorSkins = new ArrayList<>();

    private final List<GConnectorSkin> leftConnectorSkins = new ArrayList<>();

    /**
     * The border follows the root size; the background is inset inside it by twice the stroke
     * width.
     */
    private final Rectangle border = new Rectangle();

    private final Rectangle background = new Rectangle();
    
    /**
     * Kept so the anonymous mouse handler can pass this skin, because inside that handler "this"
     * refers to the handler.
     */
    protected SVP_NodeSkin instance = this;

    /**
     * Stacks pane1 (name), hbox (online status) and pane2 (picture) from top to bottom.
     */
    public final VBox vbox = new VBox();
    public final GridPane pane1 = new GridPane();
    public final GridPane pane2 = new GridPane();
    public TextFlow tfOnline;
    public ImageView ivOnline;
    public Image imOnline;
    public HBox hbox;
    
	/**
	 * The %s is filled with a Roman numeral in openProp, giving one combo entry per visible
	 * module.
	 */
	protected String modulName = "SVP 2xxx DCW %s";
	/**
	 * Base address; node nr 1 is checked at 72, nr 2 at 73, nr 4 at 75.
	 */
	protected int dcwAdr = 72;

    ImageView iv;

    /**
     * Builds all visuals once; child order in the root decides drawing order: border, background,
     * halo, then vbox, with connector roots added later on top.
     */
    public SVP_NodeSkin(final GNode node)  {
        super(node);

        // Example: a 240 px wide border with a 1 px stroke gives a 238 px background.
        background.widthProperty().bind(border.widthProperty().subtract(border.strokeWidthProperty().multiply(2)));
        background.heightProperty().bind(border.heightProperty().subtract(border.strokeWidthProperty().multiply(2)));

        // Binding to the root keeps the border sized with the node as the root resizes.
        border.widthProperty().bind(getRoot().widthProperty());
        border.heightProperty().bind(getRoot().heightProperty());

        border.getStyleClass().setAll(SVP_NodeSkin.STYLE_CLASS_BORDER);
        background.getStyleClass().setAll(SVP_NodeSkin.STYLE_CLASS_BACKGROUND);

        // Added before the halo and the vbox so both are drawn above the background.
        getRoot().getChildren().addAll(border, background);
        // Also keeps the layout from squeezing the node below the fixed 130 px picture pane plus
        // the 30 px rows.
        getRoot().setMinSize(SVP_NodeSkin.MIN_WIDTH, SVP_NodeSkin.MIN_HEIGHT);

        // The halo goes in right after the background, before the content; the listener must exist
        // before selection changes for the halo to follow it.
        addSelectionHalo();
        addSelectionListener();
        
        
        
        // Initial label from the node's component name; the properties dialog may later change
        // this Text.
        name = new Text(node.getComponentName());
    	name.setFont(Font.font("Arial", FontWeight.NORMAL, 12));
    	TextFlow textFlow = new TextFlow(name);
    	// A 200 px wide flow with centred alignment keeps long names wrapped and centred inside
    	// the minimum 240 px node.
    	textFlow.setPrefWidth(200);
    	
        textFlow.setPadding(new Insets(5, 2, 2, 2));
        textFlow.setTextAlignment(TextAlignment.CENTER);
        pane1.getChildren().add(textFlow);
        pane1.setPrefHeight(30);
        
        // Loaded from the classpath resource path fxml/SVP.png.
        Image im = new Image("fxml/SVP.png");
		iv =  new ImageView(im);
		
		//SVP Online Ja/nein und Bild
		boolean online = false;
		int nr = node.getNr();

		// Example: a node with nr 3 is checked at address 72 + 2 = 74.
		online = Globals.door.isDoorOnlineAndTheDcwAdr(dcwAdr + (nr-1));

		Text Online;
		
        // The status word and the circle image below are chosen from the same flag, so they always
        // agree.
        if (online) {
        	Online = new Text("Online");
		}else{
        	Online = new Text("Offline");
		}
        Online.setFont(Font.font("fontawesome", FontWeight.NORMAL, 10));
        tfOnline = new TextFlow(Online);
		tfOnline.setPadding(new Insets(0, 5, 0, 5));
        if (online) {
        	imOnline = new Image("fxml/Green_Circle.PNG");
		}else{
        	imOnline = new Image("fxml/Red_Circle.PNG");
		}
		// The fit width and height scale the status circle to 12 x 20.
		ivOnline =  new ImageView(imOnline);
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
		
		// Holds the status text followed by the circle; setOnline clears and refills exactly these
		// two children.
		hbox = new HBox();
		hbox.getChildren().add(tfOnline);
		hbox.getChildren().add(pImage);
		hbox.setPrefHeight(30);

		//ImageSettings
		setHight(80, iv);
		setWidh(80, iv);
        pane2.getChildren().add(iv);
                
        // Min, pref and max are all 130, so the picture row keeps a fixed height.
        pane2.setMinHeight(130);
        pane2.setPrefHeight(130);
        pane2.setMaxHeight(130);
        pane2.setPadding(new Insets(0,11,0,15));
        pane2.setAlignment(Pos.CENTER_LEFT);
        vbox.getChildren().add(pane1);
        vbox.getChildren().add(hbox);
        vbox.getChildren().add(pane2);
        getRoot().getChildren().add(vbox);
        
        
        // Filters run before handlers, so this drag check can stop an unselected node from moving
        // before the editor sees the event.
        vbox.addEventFilter(MouseEvent.MOUSE_DRAGGED, this::filterMouseDragged);
        // Registered as a filter so double-clicks reach openProperties even if child nodes consume
        // the click.
        vbox.addEventFilter(MouseEvent.MOUSE_CLICKED, this::openProperties);
        vbox.setOnMousePressed(new EventHandler<MouseEvent>() {
        	@Override
        	public void handle(MouseEvent event) {
        	    // Focus is moved to the main window root first, when a MainController exists, so a
        	    // pressed node does not keep keyboard focus.
        	    if(Globals.MC != null){
        			Globals.MC.root.requestFocus();
        	    }
        		
    			// Right Click
        		if(event.isSecondaryButtonDown())
    			{
    				Globals.showNodesContexMenu(vbox, event, node,instance);
    			}

        	}
        });
        // Empty handler; drag detection on the vbox does nothing extra.
        vbox.setOnDragDetected(new EventHandler<MouseEvent>() {
        	@Override
        	public void handle(MouseEvent event) {
        	}
        });
    }

    /**
     * Repeats the constructor's online check and replaces tfOnline, imOnline and ivOnline with new
     * objects, so earlier references to them stop being the displayed ones.
     */
    public void setOnline(){
		boolean online = false;
		int nr = getNode().getNr();

		online = Globals.door.isDoorOnlineAndTheDcwAdr(dcwAdr + (nr-1));

		// Clearing first keeps the row at exactly one text and one circle after each call.
		hbox.getChildren().clear();

		Text Online;
        if (online) {
        	Online = new Text("Online");
		}else{
        	Online = new Text("Offline");
		}
        Online.setFont(Font.font("fontawesome", FontWeight.NORMAL, 10));
        tfOnline = new TextFlow(Online);
        tfOnline.setPadding(new Insets(0, 5, 0, 5));
        if (online) {
        	imOnline = new Image("fxml/Green_Circle.PNG");
		}else{
        	imOnline = new Image("fxml/Red_Circle.PNG");
		}
		ivOnline =  new ImageView(imOnline);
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
		
		hbox.getChildren().add(tfOnline);
		hbox.getChildren().add(pImage);
    }
    
	/**
	 * These three methods only forward to the node.
	 */
	public void ShowReference() {
		getNode().showReference();
	}

	public void ShowLines() {
		getNode().showLines();
	}

	public void ShowRefLines() {
		getNode().showRefLine();
	}
	
	
	/**
	 * Reacts only to a click count of exactly 2; single clicks and triple clicks do nothing here.
	 */
	public void openProperties(MouseEvent event)
	{
		if (event.getClickCount() == 2)
		{
			openProp();
		}
	}

	/**
	 * Left empty; calling it has no effect on this skin.
	 */
	public void toggleConnectorPosition() {
	}

	/**
	 * Loads Properties.fxml, gives the controller this node, skin and label, hides the tabs and
	 * controls that do not apply to this module type, fills the change combo and the connection
	 * list, copies option flags from the parameter panel, then shows a modal window. An
	 * IOException from loading only prints a stack trace and no window appears.
	 */
	public void openProp() {
		System.out.println("openProperties DblClick");
	    Parent root;
		try {
			Stage stage = new Stage();
	    	FXMLLoader loader = new FXMLLoader();
	    	loader.setLocation(MainController.class.getClassLoader().getResource("fxml/Properties.fxml"));
	        root = (Parent)loader.load();
	        PropertiesController pc = (PropertiesController)loader.getController();
	        pc.node = this.getNode();
	        pc.NodeSkin = this;
	        pc.name = name;
	        pc.txtComponentname.setText(this.getNode().getComponentName());
	        // Disables the connection-port combo and removes the tabs meant for other node types.
	        pc.cboAnschluss.setDisable(true); //Combobox Anschluss deakitvieren
	        pc.tpProperties.getTabs().remove(pc.tabCustomOptionsNottasterST);
	        pc.tpProperties.getTabs().remove(pc.tabCustomOptionsIOModul);
	        pc.tpProperties.getTabs().remove(pc.tabCustomOptionsTimer);
	        pc.tpProperties.getTabs().remove(pc.tabCustomOptionsGateIN);
	        pc.tpProperties.getTabs().remove(pc.tabCustomOptionsGateOUT);
	        pc.tpProperties.getTabs().remove(pc.tabSVPOutputs);
	        pc.tpProperties.getTabs().remove(pc.tabMerkerID);
	        pc.rbSVPOptionenSVP6xxxArbeitsstrom.setVisible(false);
	        pc.rbSVPOptionenSVP6xxxRuhestrom.setVisible(false);
	        pc.chkSVPOptionenBetriebMitPRModul.setVisible(false);
	        pc.lblSVPOptionenBetriebMitPRModul.setVisible(false);
	        pc.lblSVPOptionenSVPTyp.setVisible(false);
	        pc.rtVPOptionenSVPTyp.setVisible(false);
	        // Both panels get a height of 395 after the SVP type controls above are hidden.
	        pc.rtVPOptionenSVPFunktionen.setHeight(395);
	        pc.rtObjektEigenschaften.setHeight(395);

    		// Shows the change controls, which list the sibling DCW modules this node can be
    		// switched to.
    		pc.lblChange.setText("");
    		pc.cboChange.setVisible(true);
    		pc.rtUmwandeln.setVisible(true);
    		pc.lblUmwandeln.setVisible(true);
	        
    		KeyValuePair k = null;
        	String[] index = {"I", "II", "III", "IV"};
       	        // Checks modules 1 to 4; module 2, if visible, adds the entry "SVP 2xxx DCW II"
       	        // with the same text as key and value.
       	        for(int i=0; i<4; i++)
        	        if(Tools.isDcwModul4DoorVisable(Globals.door, i + 1))
        	        {
        	        	String itemText = String.format(modulName, index[i]);
        	        	
        	        	k = new KeyValuePair(itemText, itemText);
		    	        pc.cboChange.getItems().add(k);
        	        }
        	       
		    	// Selection is by list position nr - 1, so it lands on this node's module only
		    	// when every lower-numbered module was added too.
		    	pc.cboChange.getSelectionModel().select(pc.node.getNr()-1);
		    	// Records the starting choice so the controller can later tell whether the user
		    	// picked another module.
		    	pc.CurrentChange = pc.cboChange.getValue();

	        // Every connection on every connector gets one label. The id is split on "|" into two
	        // endpoints and each on ":". Example: "a:5:3|b:7:1" gives node 5, port 3 to node 7,
	        // port 1.
	        for(int i = 0; i <= pc.node.getConnectors().size()-1; i++) {
	        	for(GConnection c : pc.node.getConnectors().get(i).getConnections()) {
		        	Label l = new Label();
		        	String[] val = c.getId().split("\\|");
		        	String[] ID1 = val[0].split(":");
		        	String[] ID2 = val[1].split(":");
		        	// Both joining words come from ReadIni by numeric key, so the line follows the
		        	// configured language.
		        	String ConnectionText = ReadIni.getText(8035);
		        	String ToText = ReadIni.getText(8036);
		        	// GetNodeByID must find both endpoint nodes; a missing node or a non-numeric
		        	// id field throws here, before the window opens.
		        	l.setText(ConnectionText + " " + Globals.GetNodeByID(Integer.parseInt(ID1[1])).getComponentName() + " [" + ID1[2] + "] " + ToText + " " + Globals.GetNodeByID(Integer.parseInt(ID2[1])).getComponentName() + " [" + ID2[2] + "]");
		        	l.setPadding(new Insets(5.0, 5.0, 5.0, 5.0));
		        	l.setCache(false);
		        	pc.vbConnections.getChildren().add(l);
	        	}
	        }
	        
		    // Device types 32, 33 and 54 read the same fields from TMSParameter20, 21 and 36,
		    // taken from the panel at index Globals.tms. Checkboxes are only ever set to true,
		    // never cleared. n136 equal to 1 or 2 ticks one of two different boxes.
		    if(Globals.DeviceTypeID == 32)
	        {
		    	if(((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n131.getSelectedValue())
		    		pc.chkSVPOptionenAutomatischeSVPEntriegelung.setSelected(true);
		    	if(((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n132.getSelectedValue())
		    		pc.chkSVPOptionenAlarmVorOrt.setSelected(true);
		    	if(((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n136.getValue() == 1)
		    		pc.chkSVPOptionenAutomatischeSVPED.setSelected(true);
		    	if(((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n136.getValue() == 2)
		    		pc.chkSVPOptionenSVPED.setSelected(true);
		    	if(((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n137.getSelectedValue())
		    		pc.chkSVPOptionenSVPEntriegelung.setSelected(true);
		    	if(((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n296.getSelectedValue())
		    		pc.chkSVPOptionenBetriebMitPRModul.setSelected(true);
	        }
	        // A plain if is enough here because a DeviceTypeID can match only one of these values.
	        if(Globals.DeviceTypeID == 33)
	        {
		    	if(((TMSParameter21)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n131.getSelectedValue())
		    		pc.chkSVPOptionenAutomatischeSVPEntriegelung.setSelected(true);
		    	if(((TMSParameter21)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n132.getSelectedValue())
		    		pc.chkSVPOptionenAlarmVorOrt.setSelected(true);
		    	if(((TMSParameter21)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n136.getValue() == 1)
		    		pc.chkSVPOptionenAutomatischeSVPED.setSelected(true);
		    	if(((TMSParameter21)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n136.getValue() == 2)
		    		pc.chkSVPOptionenSVPED.setSelected(true);
		    	if(((TMSParameter21)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n137.getSelectedValue())
		    		pc.chkSVPOptionenSVPEntriegelung.setSelected(true);
		    	if(((TMSParameter21)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n296.getSelectedValue())
		    		pc.chkSVPOptionenBetriebMitPRModul.setSelected(true);
	        } else if(Globals.DeviceTypeID == 54)
	        {
		    	if(((TMSParameter36)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n131.getSelectedValue())
		    		pc.chkSVPOptionenAutomatischeSVPEntriegelung.setSelected(true);
		    	if(((TMSParameter36)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n132.getSelectedValue())
		    		pc.chkSVPOptionenAlarmVorOrt.setSelected(true);
		    	if(((TMSParameter36)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n136.getValue() == 1)
		    		pc.chkSVPOptionenAutomatischeSVPED.setSelected(true);
		    	if(((TMSParameter36)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n136.getValue() == 2)
		    		pc.chkSVPOptionenSVPED.setSelected(true);
		    	if(((TMSParameter36)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n137.getSelectedValue())
		    		pc.chkSVPOptionenSVPEntriegelung.setSelected(true);
		    	if(((TMSParameter36)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n296.getSelectedValue())
		    		pc.chkSVPOptionenBetriebMitPRModul.setSelected(true);
	        }
	        
	        //ausgegraut Objekteigenschaften, Funktionen
	        pc.DisableModeProperties();
	        
	        // The window is 500 x 500, application-modal, always on top and not resizable; it gets
	        // an owner only when a MainController exists.
	        Scene scene = new Scene(root,500,500);
	        stage.setScene(scene);
	        Image img = new Image("bilder/icon24.png");
	        stage.getIcons().add(img);
	        
	        stage.setTitle(ReadIni.getText(8021));
	    	stage.initModality(Modality.APPLICATION_MODAL);
	    	stage.setAlwaysOnTop(true);
	    	stage.resizableProperty().setValue(Boolean.FALSE);
		    
	    	if(Globals.MC != null){
		    	stage.initOwner(Globals.MC.getWindow());
	    	}
	    	
	        stage.show();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	    
    /**
     * Removes the old skins' roots using the old lists, then clears and refills them. A null list
     * leaves the node without connectors. A type that matches no side is still added to the root
     * but never positioned.
     */
    @Override
    public void setConnectorSkins(List<GConnectorSkin> connectorSkins) {

        removeAllConnectors();
        topConnectorSkins.clear();
        rightConnectorSkins.clear();
        bottomConnectorSkins.clear();
        leftConnectorSkins.clear();

        if (connectorSkins != null) {
            for (final GConnectorSkin connectorSkin : connectorSkins) {

                // Skin dem richtigen Stapel zuordnen
                final String type = connectorSkin.getConnector().getType();
                if (DefaultConnectorTypes.isTop(type)) {
                    topConnectorSkins.add(connectorSkin);
                }
                else if (DefaultConnectorTypes.isRight(type)) {
                    rightConnectorSkins.add(connectorSkin);
                }
                else if (DefaultConnectorTypes.isBottom(type)) {
                    bottomConnectorSkins.add(connectorSkin);
                }
                else if (DefaultConnectorTypes.isLeft(type)) {
                    leftConnectorSkins.add(connectorSkin);
                }

                // Added for every skin, sorted or not, so each connector is drawn above the node
                // content.
                getRoot().getChildren().add(connectorSkin.getRoot());
            }
        }

        // Positions the new skins at once, using the current root size.
        layoutConnectors();
    }

    @Override
    public void layoutConnectors() {
        // Connectors are placed first, then the halo is resized to the current border.
        layoutAllConnectors();
        layoutSelectionHalo();
    }

    /**
     * Gives the point where connections attach. Left and right use x = 0 or the root width, and y
     * is the connector centre plus 15. Top and bottom use the connector's centre x, and y is 0 or
     * the root height. Any side other than left, right or top is treated as bottom.
     */
    @Override
    public Point2D getConnectorPosition(final GConnectorSkin connectorSkin) {
        final Node connectorRoot = connectorSkin.getRoot();
        final Side side = DefaultConnectorTypes.getSide(connectorSkin.getConnector().getType());

        double x;
        double y;
        if (side.equals(Side.LEFT)) {
            x = 0;
            // Example: a left connector at layoutY 45 with height 10 attaches at y = 15 + 45 + 5 =
            // 65.
            y = 15 + connectorRoot.getLayoutY() + (connectorSkin.getHeight() / 2);
        }
        else if (side.equals(Side.RIGHT)) {
            x = getRoot().getWidth();
            y = 15 + connectorRoot.getLayoutY() + (connectorSkin.getHeight() / 2);
        }
        else if (side.equals(Side.TOP)) {
            x = connectorRoot.getLayoutX() + (connectorSkin.getWidth() / 2);
            y = 0;
        }
        else {
            x = connectorRoot.getLayoutX() + (connectorSkin.getWidth() / 2);
            y = getRoot().getHeight();
        }

        return new Point2D(x, y);
    }

    /**
     * Right connectors sit on the x = width line and bottom ones on the y = height line, so the
     * root must already have its size for their positions to be right.
     */
    private void layoutAllConnectors() {
        layoutConnectors(topConnectorSkins, false, 0);
        layoutConnectors(rightConnectorSkins, true, getRoot().getWidth());
        layoutConnectors(bottomConnectorSkins, false, getRoot().getHeight());
        layoutConnectors(leftConnectorSkins, true, 0);
    }

    /**
     * Vertical sides use fixed 30 px steps starting 20 px down; the first centre is at y = 50, the
     * second at 80. Horizontal sides share the width evenly: width 240 with 2 connectors puts
     * centres at x = 80 and 160.
     */
    private void layoutConnectors(final List<GConnectorSkin> connectorSkins, final boolean vertical, final double offset) {
        final int count = connectorSkins.size();

        for (int i = 0; i < count; ++i) {
            final GConnectorSkin skin = connectorSkins.get(i);
            final Node root = skin.getRoot();

            if (vertical) {
                final double y = 30;
                final double topOffset = 20;
                final double offsetX = getMinorOffsetX(skin.getConnector());

                // Centres the skin on the side line, then applies the small nudge from
                // getMinorOffsetX.
                root.setLayoutX(GeometryUtils.moveOnPixel(offset - (skin.getWidth() / 2) + offsetX));
                root.setLayoutY(GeometryUtils.moveOnPixel(topOffset + ((i + 1) * y) - (skin.getHeight() / 2)));
            }
            else {
                final double y = 60;
                final double offsetX = getRoot().getWidth() / (count + 1);
                final double offsetY = getMinorOffsetY(skin.getConnector());

                root.setLayoutX(GeometryUtils.moveOnPixel(((i + 1) * offsetX) - (skin.getWidth() / 2)));
                root.setLayoutY(GeometryUtils.moveOnPixel(offset - (skin.getHeight() / 2) + offsetY));
            }
        }
    }

    /**
     * Unmanaged so the halo never enlarges the root's layout bounds; hidden until the node is
     * selected.
     */
    private void addSelectionHalo() {
        getRoot().getChildren().add(selectionHalo);
        selectionHalo.setManaged(false);
        selectionHalo.setMouseTransparent(false);
        selectionHalo.setVisible(false);
        selectionHalo.setLayoutX(-HALO_OFFSET);
        selectionHalo.setLayoutY(-HALO_OFFSET);
        selectionHalo.getStyleClass().add(STYLE_CLASS_SELECTION_HALO);
    }

    /**
     * Removes only the roots currently held in the four lists from the node root.
     */
    private void removeAllConnectors() {
        topConnectorSkins.stream().forEach(skin -> getRoot().getChildren().remove(skin.getRoot()));
        rightConnectorSkins.stream().forEach(skin -> getRoot().getChildren().remove(skin.getRoot()));

        bottomConnectorSkins.stream().forEach(skin -> getRoot().getChildren().remove(skin.getRoot()));
        leftConnectorSkins.stream().forEach(skin -> getRoot().getChildren().remove(skin.getRoot()));
    }

    /**
     * Used for left and right connectors: a type containing "left" or "right" gives +2, any other
     * gives -3.
     */
    private double getMinorOffsetX(final GConnector connector) {
        final String type = connector.getType();
        return (type.contains("left") || type.contains("right")) ? MINOR_POSITIVE_OFFSET : MINOR_NEGATIVE_OFFSET;
    }

    /**
     * Used for top and bottom connectors: a type containing "top" or "bottom" gives +2, any other
     * gives -3.
     */
    private double getMinorOffsetY(final GConnector connector) {
        final String type = connector.getType();
        return (type.contains("top") || type.contains("bottom")) ? MINOR_POSITIVE_OFFSET : MINOR_NEGATIVE_OFFSET;
    }

    /**
     * Runs only while the halo is visible, so hidden halos are not resized. Example: a 240 x 190
     * border gives a 250 x 200 halo, cornerLength 20, xGap 230, yGap 180. The dash array is 20,
     * 180, 20, 230 with offset 10, so only the corners show.
     */
    private void layoutSelectionHalo() {
        if (selectionHalo.isVisible()) {
            selectionHalo.setWidth(border.getWidth() + 10);
            selectionHalo.setHeight(border.getHeight() + 10);

            final double cornerLength = SVP_NodeSkin.HALO_CORNER_SIZE * 2;
            final double xGap = border.getWidth() - cornerLength + SVP_NodeSkin.HALO_CORNER_SIZE;
            final double yGap = border.getHeight() - cornerLength + SVP_NodeSkin.HALO_CORNER_SIZE;

            selectionHalo.setStrokeDashOffset(SVP_NodeSkin.HALO_CORNER_SIZE);
            selectionHalo.getStrokeDashArray().setAll(cornerLength, yGap, cornerLength, xGap);
        }
    }

    // Zeigt bzw. verbirgt den Halo-Rahmen bei Änderung der selected Property.
    private void addSelectionListener() {
        // Selecting a node shows and sizes the halo, sets the selected pseudo-class and brings the
        // node to the front so it draws over overlapping nodes. Deselecting hides the halo and
        // clears the pseudo-class.
        selectedProperty().addListener((observable, oldValue,
                                        newValue) -> {
            if (newValue) {
                selectionHalo.setVisible(true);
                layoutSelectionHalo();
                background.pseudoClassStateChanged(PSEUDO_CLASS_SELECTED, true);
                getRoot().toFront();
            }
            else {
                selectionHalo.setVisible(false);
                background.pseudoClassStateChanged(PSEUDO_CLASS_SELECTED, false);
            }
        });
    }

    // Dieser Event Handler verhindert das Drag&Drop nicht selektierter Knoten.
    private void filterMouseDragged(final MouseEvent event) {
        // Consuming primary-button drags on unselected nodes means a node must be selected before
        // it can be moved.
        if (event.isPrimaryButtonDown() && !isSelected()) {
            event.consume();
        }
    }
    
    /**
     * The fit size sets the drawn image size; setWidh does the same for width.
     */
    protected void setHight(int value, ImageView iv)
	{
		iv.setFitHeight(value);
		iv.prefHeight(value);
		iv.minHeight(value);
		iv.maxHeight(value);
	}

	protected void setWidh(int w, ImageView iv)
	{
		iv.setFitWidth(w);
		iv.prefWidth(w);
		iv.minWidth(w);
		iv.maxWidth(w);
	}
	
}
