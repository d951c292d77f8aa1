/*
 * Renders a graph node as a box with a name line, an online/offline line and an image, and places
 * connector skins around its edges. The constructor builds the visual tree, binds the border and
 * background to the root size, and adds mouse handling that gates dragging, shows a context menu
 * and opens a modal properties dialog on double click. setConnectorSkins sorts connector skins
 * into four side lists, and layoutConnectors spreads each list evenly along its edge. The
 * selection state controls a dashed halo and a pseudo-class on the background, and the halo's dash
 * pattern is recomputed from the border size whenever it is shown or the connectors are laid out.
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

public class SVP_I_O_NodeSkin extends GNodeSkin implements PropertiesInterface{
	/**
	 * CSS style class names applied to the border, the background and the selection halo; the
	 * "selected" pseudo-class is toggled on the background by the selection listener.
	 */
	private static final String STYLE_CLASS_BORDER = "tree-node-border";
	private static final String STYLE_CLASS_BACKGROUND = "tree-node-background";
	private static final String STYLE_CLASS_SELECTION_HALO = "tree-node-selection-halo";
	private static final PseudoClass PSEUDO_CLASS_SELECTED = PseudoClass.getPseudoClass("selected");
	/**
	 * Public so that openProp can hand this same Text to the properties controller, which can then
	 * change the displayed name in place.
	 */
	public Text name;
	/**
	 * The halo sits this far outside the border on every side, so it is 2 * HALO_OFFSET wider and
	 * taller than the border.
	 */
	private static final double HALO_OFFSET = 5;
	private static final double HALO_CORNER_SIZE = 10;
	/**
	 * Minimum root size; the layouts below divide the current root size, so this also sets the
	 * smallest spacing connectors can get.
	 */
	private static final double MIN_WIDTH = 240;
	private static final double MIN_HEIGHT = 190;
	
	private final Rectangle selectionHalo = new Rectangle();
	/**
	 * Small shifts across an edge, added to a connector's fixed-axis position: the positive one
	 * when the type string names the relevant sides, the negative one otherwise.
	 */
	private static final double MINOR_POSITIVE_OFFSET = 2;
	private static final double MINOR_NEGATIVE_OFFSET = -3;
	
	/**
	 * One list per side, filled by setConnectorSkins from each connector's type;
	 * layoutAllConnectors lays out each list along its own edge.
	 */
	private final List<GConnectorSkin> topConnectorSkins = new ArrayList<>();
	private final List<GConnectorSkin> rightConnectorSkins = new ArrayList<>();
	private final List<GConnectorSkin> bottomConnectorSkins = new ArrayList<>();
	private final List<GConnectorSkin> leftConnectorSkins = new ArrayList<>();
	
	private final Rectangle border = new Rectangle();
	private final Rectangle background = new Rectangle();
	/**
	 * Holds this skin so the anonymous mouse handler in the constructor can pass the skin itself,
	 * since "this" there refers to the handler.
	 */
	private SVP_I_O_NodeSkin instance;
	/**
	 * vbox stacks pane1 (name), hbox (online state) and pane2 (image) top to bottom and carries
	 * all mouse handlers.
	 */
	public final VBox vbox = new VBox();
	public final GridPane pane1 = new GridPane();
	public final GridPane pane2 = new GridPane();
	
	/**
	 * Nodes of the online-state line; setOnline and the constructor replace them each time the
	 * state is rebuilt.
	 */
	public TextFlow tfOnline;
	public ImageView ivOnline;
	public Image imOnline;
	public HBox hbox;
	
	/**
	 * Rebuilds the online-state line from the current state of address 72 + (nr - 1), so nr 1 asks
	 * about 72 and nr 3 about 74. hbox must already exist, so this works only after the
	 * constructor has run.
	 */
	public void setOnline(int nr)
	{
		boolean online = false;
		online = Globals.door.isDoorOnlineAndTheDcwAdr(72 + (nr - 1));

		// Clearing first keeps repeated calls from stacking several status lines in the box.
		hbox.getChildren().clear();

		Text Online;
		if (online)
			Online = new Text("Online");
		else
			Online = new Text("Offline");
		
		Online.setFont(Font.font("fontawesome", FontWeight.NORMAL, 10.0)); 
		
		tfOnline = new TextFlow(Online);
		tfOnline.setPadding(new Insets(0,5,0,5));
		
		// The green or red circle image is chosen from the same online flag as the text, so the
		// text and the image always agree.
		if (online)
			imOnline = new Image("fxml/Green_Circle.PNG");
		else
			imOnline = new Image("fxml/Red_Circle.PNG");
		
        ivOnline = new ImageView(imOnline);
        
        ivOnline.setFitWidth(12);
        ivOnline.prefWidth(12);
        ivOnline.minWidth(12);
        ivOnline.maxWidth(12);
        
        ivOnline.setFitHeight(20);
        ivOnline.prefHeight(20);
        ivOnline.minHeight(20);
        ivOnline.maxHeight(20);
        
        // The image is wrapped in a Pane so the HBox lays out the pane rather than resizing the
        // image view.
        Pane pImage = new Pane();
        pImage.getChildren().add(ivOnline);
        
        hbox.getChildren().add(tfOnline);
        hbox.getChildren().add(pImage);
	}
	
	/**
	 * Builds the full visual tree once: border and background first, then the halo, then the vbox
	 * with its content, so the vbox is drawn above the background and receives the clicks.
	 */
	public SVP_I_O_NodeSkin(final GNode node) {
		super(node);
		instance = this;
		// The background shrinks by twice the border stroke width, so with a 240 wide root and a
		// stroke of 1 it is 238 wide and sits inside the border line.
		background.widthProperty().bind(border.widthProperty().subtract(border.strokeWidthProperty().multiply(2)));
        background.heightProperty().bind(border.heightProperty().subtract(border.strokeWidthProperty().multiply(2)));
        border.widthProperty().bind(getRoot().widthProperty());
        border.heightProperty().bind(getRoot().heightProperty());
        
        border.getStyleClass().setAll(STYLE_CLASS_BORDER);
        background.getStyleClass().setAll(STYLE_CLASS_BACKGROUND);
        
        getRoot().getChildren().addAll(border, background);
        getRoot().setMinSize(MIN_WIDTH, MIN_HEIGHT);
        
        // The halo is added before the selection listener that shows and sizes it.
        addSelectionHalo();
        addSelectionListener();
        
        name = new Text(node.getComponentName());
        name.setFont(Font.font("Arial", FontWeight.NORMAL, 12.0));
        TextFlow textFlow = new TextFlow(name);
        textFlow.setPrefWidth(200);
        textFlow.setPadding(new Insets(5,2,2,2));
        textFlow.setTextAlignment(TextAlignment.CENTER);
        pane1.getChildren().add(textFlow);
        pane1.setPrefHeight(30);
        
        Image im = new Image("fxml/SVP.png");
        ImageView iv = new ImageView(im);
        
        // Same online check and status construction as setOnline, but here hbox is created instead
        // of cleared, since it does not exist yet.
        boolean online = false;
		// The node number picks the queried address, 72 + (nr - 1).
		int nr = node.getNr();
        
		online = Globals.door.isDoorOnlineAndTheDcwAdr(72 + (nr - 1));

		Text Online;
		if (online)
			Online = new Text("Online");
		else
			Online = new Text("Offline");
		
		Online.setFont(Font.font("fontawesome", FontWeight.NORMAL, 10.0)); 
		
		tfOnline = new TextFlow(Online);
		tfOnline.setPadding(new Insets(0,5,0,5));
		
		if (online)
			imOnline = new Image("fxml/Green_Circle.PNG");
		else
			imOnline = new Image("fxml/Red_Circle.PNG");
		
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
        
        hbox = new HBox();
        hbox.getChildren().add(tfOnline);
        hbox.getChildren().add(pImage);
        
        hbox.setPrefHeight(30);
        
        iv.setFitWidth(80);
        iv.prefWidth(80);
        iv.minWidth(80);
        iv.maxWidth(80);
        
        iv.setFitHeight(80);
        iv.prefHeight(80);
        iv.minHeight(80);
        iv.maxHeight(80);
        
        pane2.getChildren().add(iv);

        // Fixing min, pref and max height at 130 keeps the image row from growing or shrinking
        // with the node.
        pane2.setMinHeight(130);
        pane2.setPrefHeight(130);
        pane2.setMaxHeight(130);

        pane2.setPadding(new Insets(0,11,0,15));
        pane2.setAlignment(Pos.CENTER_LEFT);
        
        vbox.getChildren().add(pane1);
        vbox.getChildren().add(hbox);
        vbox.getChildren().add(pane2);
        getRoot().getChildren().add(vbox);
        
        // Filters run before the handlers on the vbox and its children, so a consumed drag never
        // reaches them.
        vbox.addEventFilter(MouseEvent.MOUSE_DRAGGED, this::filterMouseDragged);
        
        // Added as a filter and not consumed, so a click still reaches the vbox's other handlers
        // after openProperties sees it.
        vbox.addEventFilter(MouseEvent.MOUSE_CLICKED, this::openProperties);
        
        vbox.setOnMousePressed(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent event)
            {
            	// Moves focus to the main root, if a main controller exists, on every press.
            	if(Globals.MC != null)
	    		{
            		Globals.MC.root.requestFocus();
	    		}
            	
            	// Only a secondary-button press opens the context menu; primary presses just take
            	// focus.
            	if (event.isSecondaryButtonDown())
            	{
            		Globals.showNodesContexMenu(vbox, event, node, instance);
            	}
            }
        });
        
        vbox.setOnDragDetected(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent event)
            {
            }
        });
	}
	
	/**
	 * The three Show methods hand straight off to the node's own show routines.
	 */
	public void ShowReference()
	{
		getNode().showReference();
	}
	
	public void ShowLines()
	{
		getNode().showLines();
	}

	public void ShowRefLines()
	{
		getNode().showRefLine();	
	}
	
	public void openProperties(MouseEvent event)
	{
		// open the properties dialog on double click
		if (event.getClickCount() == 2) 
		{
            openProp();

        }
	}
	
	public void toggleConnectorPosition()
	{
		
	}

	/**
	 * Loads Properties.fxml, fills its controller from this node, and shows it as an
	 * application-modal, always-on-top, fixed-size window. An IOException from loading is printed
	 * and no window is shown.
	 */
	public void openProp()
	{
			System.out.println("openProperties DblClick");
			try
			{
			    Stage stage = new Stage();
			    
			    FXMLLoader loader = new FXMLLoader();
			    loader.setLocation(MainController.class.getClassLoader().getResource("fxml/Properties.fxml"));
			    
			    Parent root =(Parent) loader.load();
			    PropertiesController pc = (PropertiesController) loader.getController();
		        
			    // The controller gets the node, this skin and the name Text before any field is
			    // filled.
			    pc.node = getNode();
		        pc.NodeSkin = this;
		        pc.name = name;
			    
		        pc.txtComponentname.setText(getNode().getComponentName());
		        
		    	pc.lblChange.setText("");
		    	pc.cboChange.setVisible(false);
		    	pc.cboAnschluss.setDisable(true);
		    	
		    	// Tabs for other component kinds are removed, leaving only the ones that apply to
		    	// this node.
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
		    	
		    	// With the type row hidden, these two areas are given a height of 395.
		    	pc.rtVPOptionenSVPFunktionen.setHeight(395);
		    	pc.rtUmwandeln.setVisible(false);
		    	pc.rtObjektEigenschaften.setHeight(395);
		    	pc.lblUmwandeln.setVisible(false);
		    	
		    	// Adds one label per connection on every connector of the node. A connection
		    	// attached to two of this node's connectors is listed once from each.
		    	for( int i= 0 ; i <= pc.node.getConnectors().size() - 1; i ++) 
		    	{
		    		for ( GConnection c : pc.node.getConnectors().get(i).getConnections()) 
		    		{
		    			Label l = new Label();
		    			
		    			// The id is split at "|" into two ends, and each end is split at ":".
		    			// Field 1 is parsed as a node ID whose name is shown, and field 2 is shown
		    			// in brackets. For "a:5:X|b:7:Y" the label reads the connection text, node
		    			// 5's name [X], the "to" text, then node 7's name [Y]. An id without these
		    			// fields throws an ArrayIndexOutOfBoundsException.
		    			String val[] = c.getId().split("\\|");
		    			String ID1[] = val[0].split(":");
		    			String ID2[] = val[1].split(":");
		    			
		    			String ConnectionText = ReadIni.getText(8035);
		    			String ToText = ReadIni.getText(8036);
		    			
		    			l.setText(ConnectionText + " " + Globals.GetNodeByID(Integer.parseInt(ID1[1])).getComponentName() + 
		    					" [" + ID1[2] + "] " + ToText + " " + Globals.GetNodeByID(Integer.parseInt(ID2[1])).getComponentName()+
		    					" [" + ID2[2] + "]");
		    			
		    			l.setPadding(new Insets(5,5,5,5));
		    			l.setCache(false);
		    			
		    			pc.vbConnections.getChildren().add(l);
		    		}
				}
		    	
		    	// The device type picks which parameter panel class the selected panel is cast to:
		    	// 32 uses TMSParameter20, 33 TMSParameter21, and 54 TMSParameter36. Any other type
		    	// leaves the checkboxes untouched.
		    	if (Globals.DeviceTypeID == 32)
    			{
    				if (((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n131.getSelectedValue() == true)
    				{
    					pc.chkSVPOptionenAutomatischeSVPEntriegelung.setSelected(true);
    				}
    				
    				if (((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n132.getSelectedValue() == true)
    				{
    					pc.chkSVPOptionenAlarmVorOrt.setSelected(true);
    				}

    				// n136 is one value read twice: 1 ticks one checkbox and 2 ticks the other, so
    				// at most one of the pair is ticked.
    				if (((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n136.getValue() == 1)
    				{
    					pc.chkSVPOptionenAutomatischeSVPED.setSelected(true);
    				}
    				
    				if (((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n136.getValue() == 2)
    				{
    					pc.chkSVPOptionenSVPED.setSelected(true);
    				}
    				
    				if (((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n137.getSelectedValue() == true)
    				{
    					pc.chkSVPOptionenSVPEntriegelung.setSelected(true);
    				}
    				
    				if (((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n296.getSelectedValue() == true)
    				{
    					pc.chkSVPOptionenBetriebMitPRModul.setSelected(true);
    				}
    			}
    			
    			if (Globals.DeviceTypeID == 33)
    			{
    				if (((TMSParameter21)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n131.getSelectedValue() == true)
    				{
    					pc.chkSVPOptionenAutomatischeSVPEntriegelung.setSelected(true);
    				}
    				
    				if (((TMSParameter21)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n132.getSelectedValue() == true)
    				{
    					pc.chkSVPOptionenAlarmVorOrt.setSelected(true);
    				}

    				if (((TMSParameter21)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n136.getValue() == 1)
    				{
    					pc.chkSVPOptionenAutomatischeSVPED.setSelected(true);
    				}
    				
    				if (((TMSParameter21)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n136.getValue() == 2)
    				{
    					pc.chkSVPOptionenSVPED.setSelected(true);
    				}
    				
    				if (((TMSParameter21)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n137.getSelectedValue() == true)
    				{
    					pc.chkSVPOptionenSVPEntriegelung.setSelected(true);
    				}
    				
    				if (((TMSParameter21)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n296.getSelectedValue() == true)
    				{
    					pc.chkSVPOptionenBetriebMitPRModul.setSelected(true);
    				}
    			}
    			else
    				if (Globals.DeviceTypeID == 54)
    				{
    					if (((TMSParameter36)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n131.getSelectedValue() == true)
    					{
    						pc.chkSVPOptionenAutomatischeSVPEntriegelung.setSelected(true);
    					}
    					
    					if (((TMSParameter36)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n132.getSelectedValue() == true)
    					{
    						pc.chkSVPOptionenAlarmVorOrt.setSelected(true);
    					}
    					
    					if (((TMSParameter36)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n136.getValue() == 1)
    					{
    						pc.chkSVPOptionenAutomatischeSVPED.setSelected(true);
    					}
    					
    					if (((TMSParameter36)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n136.getValue() == 2)
    					{
    						pc.chkSVPOptionenSVPED.setSelected(true);
    					}
    					
    					if (((TMSParameter36)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n137.getSelectedValue() == true)
    					{
    						pc.chkSVPOptionenSVPEntriegelung.setSelected(true);
    					}
    					
    					if (((TMSParameter36)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n296.getSelectedValue() == true)
    					{
    						pc.chkSVPOptionenBetriebMitPRModul.setSelected(true);
    					}
    				}
		    	
		    	// Runs after all checkboxes are set, so it acts on their final state.
		    	pc.DisableModeProperties();
		    	
			    Scene scene = new Scene(root, 500, 500);
			    
			    stage.setScene(scene);
			    Image img = new Image("bilder/icon24.png");
			    stage.getIcons().add(img);
			    stage.setTitle(ReadIni.getText(8021));
			    stage.initModality(Modality.APPLICATION_MODAL);
			    stage.setAlwaysOnTop(true);
			    stage.resizableProperty().setValue(Boolean.FALSE);
			    
			    // Owner and modality are set before show, because JavaFX does not allow them to
			    // change once the stage is showing.
			    if (Globals.MC != null)
			    	stage.initOwner(Globals.MC.getWindow());
			    
			    stage.show();
			    
			}
			catch(IOException e)
			{
				e.printStackTrace();
			}
	}

	/**
	 * Replaces all connector skins. The old roots are removed from the root first, so repeated
	 * calls do not leave duplicates. A null list leaves the node with no connectors. A skin whose
	 * type matches no side is still added to the root but belongs to no list, so it is never
	 * positioned.
	 */
	public void setConnectorSkins(List<GConnectorSkin> connectorSkins) {
        removeAllConnectors();
        
        topConnectorSkins.clear();
        rightConnectorSkins.clear();
        bottomConnectorSkins.clear();
        leftConnectorSkins.clear();
        if (connectorSkins != null) {
            for (GConnectorSkin connectorSkin : connectorSkins) {
                String type = connectorSkin.getConnector().getType();
                
                if (DefaultConnectorTypes.isTop(type)) {
                    topConnectorSkins.add(connectorSkin);
                } else if (DefaultConnectorTypes.isRight(type)) {
                    rightConnectorSkins.add(connectorSkin);
                } else if (DefaultConnectorTypes.isBottom(type)) {
                    bottomConnectorSkins.add(connectorSkin);
                } else if (DefaultConnectorTypes.isLeft(type)) {
                	leftConnectorSkins.add(connectorSkin);
                }
                
                // Every skin is added to the root regardless of side; only the side lists decide
                // its position.
                getRoot().getChildren().add(connectorSkin.getRoot());
            }
        }
        // Lays out once right away, using the root's current size.
        layoutConnectors();
    }

	/**
	 * Lays out the connectors and then resizes the halo, since both depend on the current root and
	 * border size.
	 */
	public void layoutConnectors() {
        layoutAllConnectors();
        layoutSelectionHalo();
    }

    /**
     * Returns the point where a connection meets the connector, in this node's coordinates. Left
     * and right points sit on the node edge at the connector's centre height, shifted down by 15.
     * For layoutY 40 and height 10, y = 40 + 15 + 5 = 60. Any side that is not left, right or top
     * is treated as bottom.
     */
    public Point2D getConnectorPosition(GConnectorSkin connectorSkin) {
    	
    	Node connectorRoot = connectorSkin.getRoot();
    	Side side = DefaultConnectorTypes.getSide(connectorSkin.getConnector().getType());
        double x;
        double y;

        if (side.equals(Side.LEFT)) {
            x = 0;
            y = connectorRoot.getLayoutY() + 15 + connectorSkin.getHeight() / 2.0;
        } else if (side.equals(Side.RIGHT)) {
            x = getRoot().getWidth();
            y = connectorRoot.getLayoutY() + 15 + connectorSkin.getHeight() / 2.0;
        } else if (side.equals(Side.TOP)) {
            x = connectorRoot.getLayoutX() + connectorSkin.getWidth() / 2.0;
            y = 0;
        } else {
            x = connectorRoot.getLayoutX() + connectorSkin.getWidth() / 2.0;
            y = getRoot().getHeight();
        }

        return new Point2D(x, y);
    }

    /**
     * Right and bottom connectors are centred on the far edges, so this reads the current width
     * and height and must be called again after a resize.
     */
    private void layoutAllConnectors() {
        layoutConnectors(topConnectorSkins, false, 0);
        layoutConnectors(rightConnectorSkins, true, getRoot().getWidth());
        layoutConnectors(bottomConnectorSkins, false, getRoot().getHeight());
        layoutConnectors(leftConnectorSkins, true, 0);
    }
    /**
     * Layout the connectors in the connector list. If vertical is true, the layout is done along the y axis. Otherwise it is done along the x axis.
     *
     * @param connectorSkins connectors list
     * @param vertical       true if (vertical) y axis layout. false if (horizontal) x axis layout
     * @param offset         value of the fixed axis center
     */
    private void layoutConnectors(List<GConnectorSkin> connectorSkins, boolean vertical, double offset) {
        // Spaces the connectors evenly by dividing the edge into count + 1 equal gaps. With a
        // height of 190 and two right-side connectors of height 10, offsetY is about 63.3, and
        // their tops go to about 58.3 and 121.7. The offset argument centres each one across its
        // edge before the minor offset is added.
        int count = connectorSkins.size();
        for (int i = 0; i < count; i++) {
            GConnectorSkin skin = connectorSkins.get(i);
            Node root = skin.getRoot();
            
            if (vertical) {
                double offsetY = getRoot().getHeight() / (count + 1);
                double offsetX = getMinorOffsetX(skin.getConnector());
                // moveOnPixel is applied to the final layout coordinate after the centring and the
                // minor offset are added.
                root.setLayoutX(GeometryUtils.moveOnPixel(offset - skin.getWidth() / 2 + offsetX));
                root.setLayoutY(GeometryUtils.moveOnPixel((i + 1) * offsetY - skin.getHeight() / 2));
                
            } else {
                double offsetX = getRoot().getWidth() / (count + 1);
                double offsetY = getMinorOffsetY(skin.getConnector());
                root.setLayoutX(GeometryUtils.moveOnPixel((i + 1) * offsetX - skin.getWidth() / 2));
                root.setLayoutY(GeometryUtils.moveOnPixel(offset - skin.getHeight() / 2 + offsetY));
            }
        }
    }
    
    /**
     * Unmanaged, so the root's layout ignores its size; shifted by -HALO_OFFSET so that, once
     * sized, it frames the border evenly. It starts hidden until the node is selected.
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
     * Removes only the roots that the side lists know about, which must happen before the lists
     * are cleared.
     */
    private void removeAllConnectors() {
        topConnectorSkins.stream().forEach(e -> getRoot().getChildren().remove(e.getRoot()));
        rightConnectorSkins.stream().forEach(e -> getRoot().getChildren().remove(e.getRoot()));
        bottomConnectorSkins.stream().forEach(e -> getRoot().getChildren().remove(e.getRoot()));
        leftConnectorSkins.stream().forEach(e -> getRoot().getChildren().remove(e.getRoot()));
    }

    /**
     * A type containing "left" or "right" gets +2 and any other type gets -3; getMinorOffsetY does
     * the same for "top" and "bottom".
     */
    private double getMinorOffsetX(GConnector connector) {
        String type = connector.getType();
        return type.contains("left") || type.contains("right") ? MINOR_POSITIVE_OFFSET : MINOR_NEGATIVE_OFFSET;
    }

    private double getMinorOffsetY(GConnector connector) {
        String type = connector.getType();
        return type.contains("top") || type.contains("bottom") ? MINOR_POSITIVE_OFFSET : MINOR_NEGATIVE_OFFSET;
    }
    
    /**
     * Works only while the halo is visible, so the selection listener makes it visible before
     * calling this. For a 240x190 border, the halo is 250x200, xGap = 240 - 20 + 10 = 230 and yGap
     * = 190 - 20 + 10 = 180. The pattern 20,180,20,230 sums to 450, half the perimeter, so it
     * repeats twice around the outline, and the dash offset of 10 shifts the 20-long dashes onto
     * the corners.
     */
    private void layoutSelectionHalo() {
        if (selectionHalo.isVisible()) {
            selectionHalo.setWidth(border.getWidth() + HALO_OFFSET * 2);
            selectionHalo.setHeight(border.getHeight() + HALO_OFFSET * 2);
            double cornerLength = HALO_CORNER_SIZE * 2;
            double xGap = border.getWidth() - cornerLength + HALO_OFFSET * 2;
            double yGap = border.getHeight() - cornerLength + HALO_OFFSET * 2;
            selectionHalo.setStrokeDashOffset(HALO_OFFSET * 2);
            selectionHalo.getStrokeDashArray().setAll(HALO_CORNER_SIZE * 2, yGap, HALO_CORNER_SIZE * 2, xGap);
        }
    }
    
    /**
     * On selection, shows and sizes the halo, sets the pseudo-class and brings the node to the
     * front above overlapping nodes. On deselection, it hides the halo and clears the
     * pseudo-class.
     */
    private void addSelectionListener() {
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
     * Consuming a primary drag on an unselected node stops it from reaching the vbox's handlers,
     * so only a selected node can be dragged.
     */
    private void filterMouseDragged(MouseEvent event) {
        // Prevent dragging the node unless it is selected.
        if (event.isPrimaryButtonDown() && !isSelected()) {
            event.consume();
        }
    }
}
