/*
 * Draws a graph node for an SVP module as a bordered box holding a name label, an online/offline
 * status row and a module image. Connectors sit along the four edges, and a dashed halo marks
 * selection. setConnectorSkins sorts incoming connector skins by side, adds their roots to the
 * node and spaces them evenly along their edge, and getConnectorPosition then reports where a
 * connection attaches. Selection changes toggle the halo and the background's selected
 * pseudo-class. A double click opens a modal properties window filled from the node's connections
 * and the active device parameter panel. setOnline rebuilds the status row, so it relies on the
 * constructor having created hbox.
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

public class SVP_2xxx_MSVP_NodeSkin extends GNodeSkin implements PropertiesInterface{


	/**
	 * CSS style classes used by the stylesheet to paint the border, background and halo.
	 */
	private static final String STYLE_CLASS_BORDER = "tree-node-border"; 
	private static final String STYLE_CLASS_BACKGROUND = "tree-node-background";
	private static final String STYLE_CLASS_SELECTION_HALO = "tree-node-selection-halo";
	private static final PseudoClass PSEUDO_CLASS_SELECTED = PseudoClass.getPseudoClass("selected");

	/**
	 * Kept public so the properties window can receive this same Text through pc.name.
	 */
	public Text name;
	
	/**
	 * The halo is drawn this many pixels outside the border on every side.
	 */
	private static final double HALO_OFFSET = 5;
	private static final double HALO_CORNER_SIZE = 10;
	private static final double MIN_WIDTH = 240;
	private static final double MIN_HEIGHT = 190;

	private final Rectangle selectionHalo = new Rectangle();
	/**
	 * Small cross-axis nudges applied to connectors in layoutConnectors, chosen from the connector
	 * type string.
	 */
	private static final double MINOR_POSITIVE_OFFSET = +2; 
	private static final double MINOR_NEGATIVE_OFFSET = -3;
	/**
	 * Connector skins grouped by side, so they can be laid out per edge and removed again on the
	 * next setConnectorSkins call.
	 */
	private final List<GConnectorSkin> topConnectorSkins = new ArrayList<>();
	private final List<GConnectorSkin> rightConnectorSkins = new ArrayList<>();
	private final List<GConnectorSkin> bottomConnectorSkins = new ArrayList<>();
	private final List<GConnectorSkin> leftConnectorSkins = new ArrayList<>();
	private final Rectangle border = new Rectangle();
	private final Rectangle background = new Rectangle();

	/**
	 * Holds this skin so the anonymous mouse handler can pass the skin, since this inside that
	 * handler means the handler.
	 */
	private SVP_2xxx_MSVP_NodeSkin instance;

	/**
	 * Stacks pane1 (name), hbox (status) and pane2 (image) from top to bottom.
	 */
	public final VBox vbox = new VBox();
	public final GridPane pane1 = new GridPane();
	public final GridPane pane2 = new GridPane();
	public TextFlow tfOnline;
	public ImageView ivOnline;
	public Image imOnline;
	public HBox hbox;
	
	/**
	 * nr is the 1-based module number, mapped to DCW address 72 + (nr - 1), so module 1 checks 72
	 * and module 3 checks 74.
	 */
	public void setOnline(int nr)
	{
		boolean online = false;
		
		
		// SVP modules are addressed from DCW address 72 upwards
		online = Globals.door.isDoorOnlineAndTheDcwAdr(72+(nr-1));
        
		// Clearing first makes repeated calls replace the status row instead of appending another
		// one.
		hbox.getChildren().clear();
		Text Online;
		if(online)Online = new Text("Online");
		else Online = new Text("Offline");
		Online.setFont(Font.font("fontawesome", FontWeight.NORMAL, 10));
		tfOnline = new TextFlow(Online);
		tfOnline.setPadding(new Insets(0,5,0,5));
		
		
		// Images are loaded by classpath-relative path, green for online and red for offline.
		if(online)this.imOnline = new Image("fxml/Green_Circle.PNG");
		else this.imOnline = new Image("fxml/Red_Circle.PNG");
		
		
		this.ivOnline = new ImageView(imOnline);
		
		this.ivOnline.setFitWidth(12); this.ivOnline.prefWidth(12); ivOnline.minWidth(12); ivOnline.maxWidth(12); 
		this.ivOnline.setFitHeight(20); this.ivOnline.prefHeight(20); ivOnline.minHeight(20); ivOnline.maxHeight(20); 
		// The image view is wrapped in a plain Pane before going into the row.
		Pane pImage=new Pane();
		pImage.getChildren().add(ivOnline);
		
		hbox.getChildren().add(tfOnline);
		hbox.getChildren().add(pImage);
	}
	
	public SVP_2xxx_MSVP_NodeSkin(GNode node) {
		
		super(node);
		instance = this;
		// The background is inset by twice the border stroke width, so with a root width of 240
		// and a stroke of 1 it is 238 wide.
		background.widthProperty().bind(border.widthProperty().subtract(border.strokeWidthProperty().multiply(2)));
		background.heightProperty().bind(border.heightProperty().subtract(border.strokeWidthProperty().multiply(2)));

		border.widthProperty().bind(getRoot().widthProperty());
		border.heightProperty().bind(getRoot().heightProperty());

		border.getStyleClass().setAll(STYLE_CLASS_BORDER);
		background.getStyleClass().setAll(STYLE_CLASS_BACKGROUND);
		// The border is added before the background, so the background paints over the border's
		// interior.
		getRoot().getChildren().addAll(border, background);

		getRoot().setMinSize(MIN_WIDTH, MIN_HEIGHT);
		
		// The halo is added after the border and background but before the content and connectors,
		// so those draw above it.
		addSelectionHalo();
		addSelectionListener();
		
        name = new Text(node.getComponentName());
		name.setFont(Font.font("Arial", FontWeight.NORMAL, 12));
		
	    TextFlow textFlow = new TextFlow(name);
	    textFlow.setPrefWidth(200);
	    textFlow.setPadding(new Insets(5, 2, 2, 2));
	    textFlow.setTextAlignment(TextAlignment.CENTER);	    
	    
	    pane1.getChildren().add(textFlow);
	    pane1.setPrefHeight(30);
	    
		
		Image im = new Image("fxml/SVP.png");
		ImageView iv = new ImageView(im);
		boolean online = false;
		
		
		// Same address mapping as setOnline, computed once here for the initial status row.
		int nr = node.getNr();
		
		// SVP modules are addressed from DCW address 72 upwards
		online = Globals.door.isDoorOnlineAndTheDcwAdr(72+(nr-1));
		
		Text Online;
		if(online)Online = new Text("Online");
		else Online = new Text("Offline");
		Online.setFont(Font.font("fontawesome", FontWeight.NORMAL, 10));
		tfOnline = new TextFlow(Online);
		tfOnline.setPadding(new Insets(0,5,0,5));
		
		
		if(online)this.imOnline = new Image("fxml/Green_Circle.PNG");
		else this.imOnline = new Image("fxml/Red_Circle.PNG");
		
		
		ivOnline = new ImageView(imOnline);
		
		ivOnline.setFitWidth(12); ivOnline.prefWidth(12); ivOnline.minWidth(12); ivOnline.maxWidth(12); 
		ivOnline.setFitHeight(20); ivOnline.prefHeight(20); ivOnline.minHeight(20); ivOnline.maxHeight(20); 
		Pane pImage=new Pane();
		pImage.getChildren().add(ivOnline);
		
		// hbox is created here, so setOnline must not be called before construction finishes.
		hbox = new HBox();
		hbox.getChildren().add(tfOnline);
		hbox.getChildren().add(pImage);
		hbox.setPrefHeight(30);
		
		iv.setFitWidth(80); iv.prefWidth(80); iv.minWidth(80); iv.maxWidth(80); 
		iv.setFitHeight(80); iv.prefHeight(80); iv.minHeight(80); iv.maxHeight(80); 
		
		pane2.getChildren().add(iv);
		// Min, pref and max heights of 130 pin the image row to a fixed height.
		pane2.setMinHeight(130);
		pane2.setPrefHeight(90+40);
		pane2.setMaxHeight(90+40);		
		
		pane2.setPadding(new Insets(0, 11, 0, 15));
		pane2.setAlignment(Pos.CENTER_LEFT);
		
		// Insertion order fixes the vertical order of name, status and image.
		vbox.getChildren().add(pane1);
		vbox.getChildren().add(hbox);
		vbox.getChildren().add(pane2);
				
		getRoot().getChildren().add(vbox);
 
        // Runs before child handlers, so a drag on an unselected node can be stopped here.
        vbox.addEventFilter(MouseEvent.MOUSE_DRAGGED, this::filterMouseDragged);

		// An event filter sees every click on the content, and openProperties reacts only to
		// double clicks.
		vbox.addEventFilter(MouseEvent.MOUSE_CLICKED, this::openProperties);
		// Each press moves focus to the main window root when one exists, and a right-button press
		// opens the node context menu.
		vbox.setOnMousePressed(new EventHandler<MouseEvent>() {
			@Override
			public void handle(MouseEvent e) {
				if(Globals.MC!=null)
				Globals.MC.root.requestFocus();
				if (e.isSecondaryButtonDown()) {
					Globals.showNodesContexMenu(vbox,e, node,instance);
					
			    }
			}
		});
		
        // An empty handler, so a drag gesture is not started from the content.
        vbox.setOnDragDetected(new EventHandler<MouseEvent>() {
			
			@Override
			public void handle(MouseEvent event) {
				// drag detection is intentionally ignored
			}
		});
		
	}
	
	/**
	 * Each of these three methods forwards directly to the node.
	 */
	@Override
	public void ShowReference()
	{		
		getNode().showReference();
	}
	@Override
	public void ShowLines()
	{		
		getNode().showLines();		
	}
	@Override
	public void ShowRefLines()
	{		
		getNode().showRefLine();		
	}
	
	/**
	 * Single clicks are ignored, and only a click count of exactly 2 opens the window.
	 */
	public void openProperties(MouseEvent event)
	{
		 if (event.getClickCount() == 2) {        	
			 openProp();
        }
	}
	/**
	 * Left empty, so the interface call has no effect on this skin.
	 */
	@Override
	public void toggleConnectorPosition(){	}
	/**
	 * Builds and shows the modal properties window on each call, with no reuse of an earlier
	 * window.
	 */
	@Override
	public  void openProp() 
	{
		System.out.println("openProperties DblClick");
		{
		 try {
             Stage stage = new Stage();
             FXMLLoader loader = new FXMLLoader();
             loader.setLocation(MainController.class.getClassLoader().getResource("fxml/Properties.fxml"));                
             // load() must run before getController(), because the controller is created during
             // loading.
             Parent root = loader.load();
             PropertiesController pc=loader.getController(); 
             // The controller gets the node, this skin and the name Text, so edits there can reach
             // this node.
             pc.node  = this.getNode();
             pc.NodeSkin  = this;
             pc.name=this.name;
             pc.txtComponentname.setText(getNode().getComponentName());
        
            pc.lblChange.setText("");
            pc.cboChange.setVisible(false);
            
            pc.cboAnschluss.setDisable(true);
		
            // Removes tabs that belong to other module types, leaving only those relevant to this
            // SVP node.
            pc.tpProperties.getTabs().remove(pc.tabCustomOptionsNottasterST);
            pc.tpProperties.getTabs().remove(pc.tabCustomOptionsIOModul);
            pc.tpProperties.getTabs().remove(pc.tabCustomOptionsTimer);
            pc.tpProperties.getTabs().remove(pc.tabCustomOptionsGateIN);
            pc.tpProperties.getTabs().remove(pc.tabCustomOptionsGateOUT);
            pc.tpProperties.getTabs().remove(pc.tabSVPOutputs);
            pc.tpProperties.getTabs().remove(pc.tabMerkerID);
            
                        
            
            
            
            // Adds one label per connection of every connector, so a connection attached to two
            // connectors of this node is listed twice.
            for(int i = 0;i<=pc.node.getConnectors().size() -1;i++)
        	{
            	
            	
        		for(GConnection c : pc.node.getConnectors().get(i).getConnections())        			
        		{
        			Label l = new Label();
        			        			
        			// connection id format: "<grid>:<nodeId>:<port>|<grid>:<nodeId>:<port>"
        			String val[] = c.getId().split("\\|");
        			// Index 1 is the node id and index 2 the port, so "g:5:2|g:7:0" yields a label
        			// naming node 5 port [2] and node 7 port [0].
        			String[] ID1 = val[0].split(":");
        			String[] ID2 = val[1].split(":");
        			String ConnectionText = ReadIni.getText(8035);
        			String ToText =  ReadIni.getText(8036);
        			
        			// Integer.parseInt fails on a non-numeric id, and a missing node id would fail
        			// on getComponentName().
        			l.setText(ConnectionText + " " +  Globals.GetNodeByID( Integer.parseInt(ID1[1])).getComponentName() + " ["+ID1[2]+"] " + ToText + " " +  Globals.GetNodeByID( Integer.parseInt(ID2[1])).getComponentName() + " [" + ID2[2] + "]");
        			
        			l.setPadding(new Insets(5,5,5,5));
        			l.setCache(false);
        			pc.vbConnections.getChildren().add(l);
        			
        			
        		}
        	}
    		
        	// Hides the SVP type selection controls, which do not apply to this module.
        	pc.rbSVPOptionenSVP6xxxArbeitsstrom.setVisible(false);
        	pc.rbSVPOptionenSVP6xxxRuhestrom.setVisible(false);
        	pc.lblSVPOptionenSVPTyp.setVisible(false);
        	pc.rtVPOptionenSVPTyp.setVisible(false);    	
        	
        	 pc.rtVPOptionenSVPFunktionen.setHeight(395);
             pc.rtObjektEigenschaften.setHeight(395);
            
             pc.rtUmwandeln.setVisible(false);           
             pc.lblUmwandeln.setVisible(false);
             
             // default parameters (TMSParameter20, 21, 36)
             if(Globals.DeviceTypeID == 32)
             {            		 
            	 // Globals.tms indexes the parameter panel, cast to the class matching the device
            	 // type. Checkboxes are only ever set, never cleared. n136 equal to 1 or 2 selects
            	 // one of two mutually exclusive options.
            	 if(((TMSParameter20)(ViewParameter.contentPane.getPanelComponents()[Globals.tms])).n131.getSelectedValue())
            		 pc.chkSVPOptionenAutomatischeSVPEntriegelung.setSelected(true);
            	 if(((TMSParameter20)(ViewParameter.contentPane.getPanelComponents()[Globals.tms])).n132.getSelectedValue())
            		 pc.chkSVPOptionenAlarmVorOrt.setSelected(true);            	 
            	 if(((TMSParameter20)(ViewParameter.contentPane.getPanelComponents()[Globals.tms])).n136.getValue()==1)
            		 pc.chkSVPOptionenAutomatischeSVPED.setSelected(true);
            	 if(((TMSParameter20)(ViewParameter.contentPane.getPanelComponents()[Globals.tms])).n136.getValue()==2)
            		 pc.chkSVPOptionenSVPED.setSelected(true);
            	 if(((TMSParameter20)(ViewParameter.contentPane.getPanelComponents()[Globals.tms])).n137.getSelectedValue())
            		 pc.chkSVPOptionenSVPEntriegelung.setSelected(true);
            	 if(((TMSParameter20)(ViewParameter.contentPane.getPanelComponents()[Globals.tms])).n296.getSelectedValue())
            		 pc.chkSVPOptionenBetriebMitPRModul.setSelected(true);
             }
             
             // Device type 33 reads TMSParameter21 and type 54 reads TMSParameter36. With any
             // other type, all checkboxes keep their FXML defaults.
             if(Globals.DeviceTypeID == 33)
             {
            	 if(((TMSParameter21)(ViewParameter.contentPane.getPanelComponents()[Globals.tms])).n131.getSelectedValue())
            		 pc.chkSVPOptionenAutomatischeSVPEntriegelung.setSelected(true);
            	 if(((TMSParameter21)(ViewParameter.contentPane.getPanelComponents()[Globals.tms])).n132.getSelectedValue())
            		 pc.chkSVPOptionenAlarmVorOrt.setSelected(true);            	 
            	 if(((TMSParameter21)(ViewParameter.contentPane.getPanelComponents()[Globals.tms])).n136.getValue()==1)
            		 pc.chkSVPOptionenAutomatischeSVPED.setSelected(true);
            	 if(((TMSParameter21)(ViewParameter.contentPane.getPanelComponents()[Globals.tms])).n136.getValue()==2)
            		 pc.chkSVPOptionenSVPED.setSelected(true);
            	 if(((TMSParameter21)(ViewParameter.contentPane.getPanelComponents()[Globals.tms])).n137.getSelectedValue())
            		 pc.chkSVPOptionenSVPEntriegelung.setSelected(true);
            	 if(((TMSParameter21)(ViewParameter.contentPane.getPanelComponents()[Globals.tms])).n296.getSelectedValue())
            		 pc.chkSVPOptionenBetriebMitPRModul.setSelected(true);
             }
             else if(Globals.DeviceTypeID== 54)
             {
            	 if(((TMSParameter36)(ViewParameter.contentPane.getPanelComponents()[Globals.tms])).n131.getSelectedValue())
            		 pc.chkSVPOptionenAutomatischeSVPEntriegelung.setSelected(true);
            	 if(((TMSParameter36)(ViewParameter.contentPane.getPanelComponents()[Globals.tms])).n132.getSelectedValue())
            		 pc.chkSVPOptionenAlarmVorOrt.setSelected(true);            	 
            	 if(((TMSParameter36)(ViewParameter.contentPane.getPanelComponents()[Globals.tms])).n136.getValue()==1)
            		 pc.chkSVPOptionenAutomatischeSVPED.setSelected(true);
            	 if(((TMSParameter36)(ViewParameter.contentPane.getPanelComponents()[Globals.tms])).n136.getValue()==2)
            		 pc.chkSVPOptionenSVPED.setSelected(true);
            	 if(((TMSParameter36)(ViewParameter.contentPane.getPanelComponents()[Globals.tms])).n137.getSelectedValue())
            		 pc.chkSVPOptionenSVPEntriegelung.setSelected(true);
            	 if(((TMSParameter36)(ViewParameter.contentPane.getPanelComponents()[Globals.tms])).n296.getSelectedValue())
            		 pc.chkSVPOptionenBetriebMitPRModul.setSelected(true);
             }
             
           
        	// Runs after the checkboxes are filled, so it acts on the final values.
        	pc.DisableModeProperties();
        	
        		
            Scene scene = new Scene(root, 500, 500);               
            
            stage.setScene(scene);   
            Image img = new Image("bilder/icon24.png");                
            stage.getIcons().add(img);                 
            stage.setTitle(ReadIni.getText(8021));
            // Modality and owner must be set before show(), or JavaFX throws
            // IllegalStateException.
            stage.initModality(Modality.APPLICATION_MODAL);
            stage.setAlwaysOnTop(true);
            stage.resizableProperty().setValue(Boolean.FALSE);
            
            if(Globals.MC!=null)
            	stage.initOwner(Globals.MC.getWindow());
            stage.show();
		} catch (IOException e) {

            // If the FXML fails to load, the trace is printed and no window appears.
            e.printStackTrace();
		}
		}
	}
	
	
	@Override
	public void setConnectorSkins(List<GConnectorSkin> connectorSkins) {
		// Old connector roots must be removed using the old lists before those lists are cleared,
		// or they would stay in the scene.
		removeAllConnectors();

		topConnectorSkins.clear();
		rightConnectorSkins.clear();
		bottomConnectorSkins.clear();
		leftConnectorSkins.clear();

		// splits items into their respective lists
		if (connectorSkins != null) {
			// A skin whose type matches no side is still added to the root, but it is in no list,
			// so it is never positioned or later removed.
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
				getRoot().getChildren().add(connectorSkin.getRoot());
			}
		}
		layoutConnectors();
	}

	@Override
	public void layoutConnectors() {
		layoutAllConnectors();
		layoutSelectionHalo();
	}

	/**
	 * Returns the attachment point in node coordinates. Left and right points lie on the edge at
	 * the connector's layoutY plus 15 plus half its height, so layoutY 50 and height 20 give y =
	 * 75.
	 */
	@Override
	public Point2D getConnectorPosition(GConnectorSkin connectorSkin) {
		// create a layout position relative to the parent
		Node connectorRoot = connectorSkin.getRoot();
		double x;
		double y;
		Side side = DefaultConnectorTypes.getSide(connectorSkin.getConnector().getType());
		if (side.equals(Side.LEFT)) {
			x = 0;
			y = connectorRoot.getLayoutY()+15+connectorSkin.getHeight() / 2;
		} else if (side.equals(Side.RIGHT)) {
			x = getRoot().getWidth();
			y = connectorRoot.getLayoutY()+15+connectorSkin.getHeight() / 2;
		} else if (side.equals(Side.TOP)) {
			x = connectorRoot.getLayoutX() + connectorSkin.getWidth() / 2;
			y = 0;
		} else {
			x = connectorRoot.getLayoutX() + connectorSkin.getWidth() / 2;
			y = getRoot().getHeight();
		}
		return new Point2D(x, y);
	}

	// --- Private Methods

	private void layoutAllConnectors() {
		// Right connectors are centred on x = width and bottom connectors on y = height, so they
		// straddle the node's edge.
		layoutConnectors(topConnectorSkins, false, 0);
		layoutConnectors(rightConnectorSkins, true, getRoot().getWidth());
		layoutConnectors(bottomConnectorSkins, false, getRoot().getHeight());
		layoutConnectors(leftConnectorSkins, true, 0);
	}

	/**
	 * Places the i-th of count skins at (i+1)/(count+1) along the edge. With height 190 and two
	 * vertical connectors, the centres fall at 63.3 and 126.7, shifted up by half the skin height.
	 * An empty list does nothing.
	 */
	private void layoutConnectors(List<GConnectorSkin> connectorSkins, boolean vertical, double offset) {
		int count = connectorSkins.size();
		for (int i = 0; i < count; i++) {
			GConnectorSkin skin = connectorSkins.get(i);
			Node root = skin.getRoot();
			if (vertical) {
				double offsetY = getRoot().getHeight() / (count + 1);
				// Left and right connectors get +2 in x, and any other type gets -3.
				double offsetX = getMinorOffsetX(skin.getConnector());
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
	 * Unmanaged, so the halo's size does not affect the root's layout. It starts hidden and is
	 * shifted up and left by HALO_OFFSET to wrap the border.
	 */
	private void addSelectionHalo() {
		// add a halo for the selection state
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
	 * Relies on the type string containing "left" or "right", and any other type falls back to the
	 * negative offset.
	 */
	private double getMinorOffsetX(GConnector connector) {
		String type = connector.getType();
		return type.contains("left") || type.contains("right") ? MINOR_POSITIVE_OFFSET : MINOR_NEGATIVE_OFFSET;
	}

	/**
	 * The vertical counterpart, giving +2 only to types containing "top" or "bottom".
	 */
	private double getMinorOffsetY(GConnector connector) {
		String type = connector.getType();
		return type.contains("top") || type.contains("bottom") ? MINOR_POSITIVE_OFFSET : MINOR_NEGATIVE_OFFSET;
	}

	/**
	 * Skipped while hidden, and rerun when shown. For a 240x190 border, the halo is 250x200 and
	 * the dash array is [20, 180, 20, 230], summing to 450, half the 900 perimeter. So the pattern
	 * repeats once per lap and, with the offset of 10, leaves only short dashes around the
	 * corners.
	 */
	private void layoutSelectionHalo() {
		if (selectionHalo.isVisible()) {
			// layout the halo based on the node size
			selectionHalo.setWidth(border.getWidth() + HALO_OFFSET * 2);
			selectionHalo.setHeight(border.getHeight() + HALO_OFFSET * 2);
			double cornerLength = HALO_CORNER_SIZE * 2;
			double xGap = border.getWidth() - cornerLength + HALO_OFFSET * 2;
			double yGap = border.getHeight() - cornerLength + HALO_OFFSET * 2;
			selectionHalo.setStrokeDashOffset(HALO_OFFSET * 2);
			selectionHalo.getStrokeDashArray().setAll(cornerLength, yGap, cornerLength, xGap);
		}
	}

	/**
	 * On selection the halo is shown and resized, the background gets the selected pseudo-class,
	 * and the node is brought in front of its siblings.
	 */
	private void addSelectionListener() {
		// add the selection halo listener
		selectedProperty().addListener((v, o, n) -> {
			if (n) {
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
	 * Consumes primary-button drags on an unselected node so the parent never receives them, and
	 * only selected nodes can be dragged.
	 */
	private void filterMouseDragged(MouseEvent event) {
		// filters mouse dragged event for parent, so their only selected in the DefaultView
		if (event.isPrimaryButtonDown() && !isSelected()) {
			event.consume();
		}
	}

	

}
