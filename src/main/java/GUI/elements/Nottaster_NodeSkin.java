/*
 * Draws one node of the graph editor as a bordered box holding the component name, an
 * online/offline status row and an icon, and places its connector skins along the four edges. The
 * constructor builds the scene graph once; setConnectorSkins sorts connectors into per-side lists
 * that layoutConnectors positions and getConnectorPosition reads back as edge points for
 * connections. Selection drives a dashed halo, a CSS pseudo-class and whether the primary button
 * may drag the node. A double-click opens a modal properties window that openProp fills from the
 * node's connections and from the parameter panel of the current device type, with SetMode filling
 * each mode combo box.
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

import com.dalrato.tmssoft.inputfield.CBStringsValues;
import com.dalrato.tmssoft.inputfield.Item;
import com.dalrato.tmssoft.layout.TMSParameter20;
import com.dalrato.tmssoft.layout.TMSParameter21;
import com.dalrato.tmssoft.layout.TMSParameter36;
import com.dalrato.tmssoft.tabs.ViewParameter;
import com.dalrato.tmssoft.tool.ReadIni;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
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
import javafx.scene.control.ComboBox;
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
 * Skin for a GNode whose public fields (name, vbox, hbox and the status row parts) are shared
 * between the constructor, setOnline and the properties controller, so they must stay assigned as
 * the constructor leaves them.
 */
public class Nottaster_NodeSkin extends GNodeSkin implements PropertiesInterface{
	
	/**
	 * CSS class names for the border, background and halo rectangles; colours and stroke widths
	 * come from whatever stylesheet defines these classes, including the border stroke width that
	 * the background binding subtracts.
	 */
	private static final String STYLE_CLASS_BORDER = "tree-node-border";		//Rahmen und Hintergrund der Box
    private static final String STYLE_CLASS_BACKGROUND = "tree-node-background";
    private static final String STYLE_CLASS_SELECTION_HALO = "tree-node-selection-halo";
    /**
     * Switched on and off on the background rectangle by the selection listener so CSS can style a
     * selected node differently.
     */
    private static final PseudoClass PSEUDO_CLASS_SELECTED = PseudoClass.getPseudoClass("selected");
    /**
     * Shown inside pane1 and handed to the properties controller as pc.name, so the controller and
     * the box work on the same Text instance.
     */
    public Text name;

	/**
	 * The halo is shifted left and up by this value and made twice this value wider and taller
	 * than the border, so a 180 by 60 border gets a 190 by 70 halo with 5 on every side.
	 */
	private static final double HALO_OFFSET = 5d;
    /**
     * Each dashed halo segment is twice this long, and this value is also the dash offset.
     */
    private static final double HALO_CORNER_SIZE = 10d;
    /**
     * Lower bound for the root pane's size, applied once in the constructor.
     */
    private static final double MIN_WIDTH = 180d;
    private static final double MIN_HEIGHT = 60d;
    /**
     * Dashed selection frame; added unmanaged so it does not change the root's layout size, and
     * resized only while it is visible.
     */
    private final Rectangle selectionHalo = new Rectangle();

    // "Minor" offset used to position circle connectors on top and bottom sides of node,
    // so that only half of circle is inside node, as it must be for vertical/horizontal
    // connectors
    private static final double MINOR_POSITIVE_OFFSET = -2.0;			//Dient der Position der Connectoren
    /**
     * getMinorOffsetX and getMinorOffsetY pick MINOR_POSITIVE_OFFSET when the connector type names
     * the side being offset and this value otherwise; both are negative, so both pull the
     * connector left or up.
     */
    private static final double MINOR_NEGATIVE_OFFSET = -3.0;			//auf Höhe der Nodebox

    /**
     * Connector skins bucketed by side; filled only by setConnectorSkins and read by the layout
     * and removal methods, so a skin lands in at most one of these lists.
     */
    private final List<GConnectorSkin> topConnectorSkins = new ArrayList<GConnectorSkin>();
    private final List<GConnectorSkin> rightConnectorSkins = new ArrayList<GConnectorSkin>();
    private final List<GConnectorSkin> bottomConnectorSkins = new ArrayList<GConnectorSkin>();
    private final List<GConnectorSkin> leftConnectorSkins = new ArrayList<GConnectorSkin>();

    /**
     * border follows the root's size and background is bound to the border minus its stroke on
     * both sides, so the two rectangles resize with the node without explicit layout code.
     */
    private final Rectangle border = new Rectangle();
    private final Rectangle background = new Rectangle();
    
    /**
     * Reference to this skin for the anonymous mouse handler, where this means the handler, so the
     * context menu receives the skin itself.
     */
    public Nottaster_NodeSkin instance;
    /**
     * Holds pane1 (name), hbox (status row) and pane2 (icon) from top to bottom; it is added to
     * the root after border, background and halo, so it draws above them.
     */
    public final VBox vbox = new VBox();
    public final GridPane pane1 = new GridPane();
    public final GridPane pane2 = new GridPane();
    /**
     * Status row parts; setOnline replaces every one of these with new objects on each call, so
     * earlier references point at nodes no longer shown in the row.
     */
    public TextFlow tfOnline;
    public ImageView ivOnline;
    public Image imOnline;
    public HBox hbox;
    
    /**
     * Rebuilds the status row for component number nr. When nr is 0 and isScuUp() is true the
     * door's own isOnline flag decides; every other case asks isDoorOnlineAndTheDcwAdr with 12 +
     * (nr - 1), so nr 1 queries 12, nr 3 queries 14, and nr 0 while isScuUp() is false queries 11.
     * Relies on hbox, which the constructor creates.
     */
    public void setOnline(int nr)
    {
    	boolean online = false;
		if(nr==0&&Globals.door.isScuUp())//Online Offline Text und Symbol
		{
			online = Globals.door.isOnline();
		}else{
			online = (Globals.door.isDoorOnlineAndTheDcwAdr(12+(nr-1)));	
		}
		// Clearing first leaves exactly one text and one image in the row after each call, however
		// often setOnline runs.
		hbox.getChildren().clear();
		Text Online;
		if(online)
			Online = new Text("Online");
		else
			Online = new Text("Offline");
		
		// The text and the image below are both chosen from the same online result, so label and
		// colour agree.
		Online.setFont(Font.font("fontawesome", FontWeight.NORMAL, 10));

		tfOnline = new TextFlow(Online);
		tfOnline.setPadding(new Insets(0,5,0,5));

		// Image paths without a scheme are resolved on the classpath by JavaFX Image.
		if(online)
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
		hbox.getChildren().add(tfOnline);
		hbox.getChildren().add(pImage);
    }
    
    /**
     * Builds the visuals once in a fixed order: border and background, halo, selection listener,
     * then the content stack, then the mouse handlers. The status row is built here with the same
     * rule setOnline uses, taking the number from node.getNr().
     */
    public Nottaster_NodeSkin(GNode node) {
        super(node);
        
        // Assigned before any handler is registered, so the pressed handler always finds it set.
        instance = this;

        // initialize node
                      
        background.widthProperty().bind(border.widthProperty().subtract(border.strokeWidthProperty().multiply(2)));							//Am Hintergrund alles anpassen
        background.heightProperty().bind(border.heightProperty().subtract(border.strokeWidthProperty().multiply(2)));						//damit es so aussieht als wäre die Node nur markiert
        // Border tracks the root's size and, through the bindings above, the background tracks the
        // border; for example a 180 wide root with a stroke width of 1 gives a 178 wide
        // background.
        border.widthProperty().bind(getRoot().widthProperty());
        border.heightProperty().bind(getRoot().heightProperty());

        // setAll replaces any existing style classes, so only these classes style the two
        // rectangles.
        border.getStyleClass().setAll(STYLE_CLASS_BORDER);
        background.getStyleClass().setAll(STYLE_CLASS_BACKGROUND);
        // Added before everything else, so the halo, the content stack and later the connector
        // roots all draw on top of them.
        getRoot().getChildren().addAll(border, background);

        // Keeps the box at least 180 by 60 even when its content would be smaller.
        getRoot().setMinSize(MIN_WIDTH, MIN_HEIGHT);

        // The halo goes in after border and background and before the content stack, so the
        // content draws over it.
        addSelectionHalo();
        
        //Nodemarkierung
        addSelectionListener();
        
        // Initial name comes from the node's component name; later renames change this same Text
        // through the reference held in name.
        name = new Text(node.getComponentName());
        name.setFont(Font.font ("Arial", FontWeight.NORMAL, 12));
        TextFlow textFlow = new TextFlow(name);
        
        // The name is centred within a preferred width of 250 with 5 of padding on each side, and
        // pane1 asks for a height of 30.
        textFlow.setPrefWidth(250);
		textFlow.setPadding(new Insets(5,5,5,5));
		textFlow.setTextAlignment(TextAlignment.CENTER);
		
		pane1.getChildren().add(textFlow);
		pane1.setPrefHeight(30);
		
		// Module icon, shown at 80 by 80 inside pane2.
		Image im = new Image("fxml/Nottaster.png");		//Icon des Moduls
		ImageView iv = new ImageView(im);

    	// Same online decision as in setOnline, evaluated once here; a later change in the door's
    	// state only shows after setOnline is called.
    	boolean online = false;
		int nr = node.getNr();
		if(nr==0&&Globals.door.isScuUp())//Online Offline Text und Symbol
		{
			online = Globals.door.isOnline();
		}else{
			online = (Globals.door.isDoorOnlineAndTheDcwAdr(12+(nr-1)));	
		}
		Text Online;
		if(online)
			Online = new Text("Online");
		else
			Online = new Text("Offline");
		
		Online.setFont(Font.font("fontawesome", FontWeight.NORMAL, 10));

		tfOnline = new TextFlow(Online);
		tfOnline.setPadding(new Insets(0,5,0,5));

		if(online)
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
		// hbox is created only here; setOnline reuses it by clearing and refilling its children.
		hbox = new HBox();
		hbox.getChildren().add(tfOnline);
		hbox.getChildren().add(pImage);
		
		hbox.setPrefHeight(30);
		
		// The fit sizes scale the icon to 80 by 80 regardless of the image's own pixel size.
		iv.setFitWidth(80);
		iv.prefWidth(80);
		iv.minWidth(80);
		iv.maxWidth(80);
		iv.setFitHeight(80);
		iv.prefHeight(80);
		iv.minHeight(80);
		iv.maxHeight(80);
		pane2.getChildren().add(iv);
		// pane2 is fixed at 120 high, leaving room around the 80 high icon, which sits
		// left-aligned after a 15 indent.
		pane2.setMinHeight(120);
		pane2.setPrefHeight(120);
		pane2.setMaxHeight(120);
		pane2.setPadding(new Insets(0,0,0,15));
		pane2.setAlignment(Pos.CENTER_LEFT);
		
		// Order of the children sets the visual order: name on top, status row in the middle, icon
		// at the bottom.
		vbox.getChildren().add(pane1);
		vbox.getChildren().add(hbox);
		vbox.getChildren().add(pane2);

		// The content stack goes in after the halo, so it lies above the halo within the root.
		getRoot().getChildren().add(vbox);

        // block dragging while the node is not selected
        vbox.addEventFilter(MouseEvent.MOUSE_DRAGGED, this::filterMouseDragged);

        // Registered as a filter, so it sees clicks on any child of vbox before the child does;
        // openProperties reacts only to double clicks.
        vbox.addEventFilter(MouseEvent.MOUSE_CLICKED, this::openProperties);
        
        // On any press, keyboard focus first moves to the main controller's root when Globals.MC
        // exists; a press with the secondary button then opens the node context menu anchored on
        // vbox.
        vbox.setOnMousePressed(new EventHandler<MouseEvent>() {
		    @Override
		    public void handle(MouseEvent event) {
		    	
		    	if(Globals.MC!=null)Globals.MC.root.requestFocus();
		    	
		    	// isSecondaryButtonDown reports the buttons held during this press, so only a
		    	// right-button press reaches the context menu.
		    	if (event.isSecondaryButtonDown())
		    		Globals.showNodesContexMenu(vbox, event, node, instance);
		    }
        });
        
        vbox.setOnDragDetected(new EventHandler<MouseEvent>() {
		    @Override
		    public void handle(MouseEvent event) {
		    }

        });
	}
    
    /**
     * Delegates to the GNode; this skin adds nothing of its own to the reference, line or
     * reference-line display.
     */
    public void ShowReference()			//Node Hervorheben im Objektbaum
	{
		getNode().showReference();
	}
	
	public void ShowLines()				//Connectoren darstellen/verstecken
	{
		getNode().showLines();
	}
	
	public void ShowRefLines()
	{
		getNode().showRefLine();
	}
	
	/**
	 * Only a click count of exactly 2 opens the window; single and triple clicks pass through
	 * without effect.
	 */
	public void openProperties(MouseEvent event)
	{
		if(event.getClickCount() == 2)			//bei Doppelklick öffnet sich das Eigenschaftenfesnter
			{
				openProp();
			}
	}
	
	
	public void toggleConnectorPosition(){}
    
	/**
	 * Loads Properties.fxml into a new stage, hands the controller this node, this skin and the
	 * shared name Text, lists the node's connections, offers the allowed change targets, then
	 * fills the value fields from the current device's parameter panel for the variant named by
	 * the first connector's id. The stage is shown modal over the main window. Only IOException
	 * from loading is caught here; exceptions from the id parsing and casts below propagate to the
	 * caller.
	 */
	public void openProp()
	{
		//Fenster anlegen
		System.out.println("openProperties DblClick");
		try {

			Stage stage = new Stage();
			final FXMLLoader loader = new FXMLLoader();

			// The FXML location is resolved through MainController's class loader, so the path is
			// relative to the classpath root.
			loader.setLocation(MainController.class.getClassLoader().getResource("fxml/Properties.fxml"));

			// load must complete before getController, which only returns the controller once the
			// FXML has been loaded.
			final Parent root = (Parent) loader.load();
			final PropertiesController pc
				= (PropertiesController) loader.getController();
			
			// The controller keeps references to the live node, skin and name Text, so whatever it
			// changes acts on the objects shown in the graph.
			pc.node = getNode();
			pc.NodeSkin = this;
			pc.name = this.name;
			
			pc.txtComponentname.setText(getNode().getComponentName());
			
			// Only component type 1 shows the change label and combo; every other type gets an
			// empty label and a hidden combo.
			if(pc.node.getCompTypeID() == 1)
			{
				pc.lblChange.setText(ReadIni.getText(8020));
				pc.cboChange.setVisible(true);
			}else{
				pc.lblChange.setText("");
				pc.cboChange.setVisible(false);
			}
			
			// cboAnschluss is always disabled for this kind of node.
			pc.cboAnschluss.setDisable(true);
			
			// Removes the tabs that do not apply to this node; removing a tab that is not in the
			// list leaves the list unchanged, so these calls do not depend on the FXML's tab set.
			pc.tpProperties.getTabs().remove(pc.tabCustomOptionsIOModul);
			pc.tpProperties.getTabs().remove(pc.tabCustomOptionsNottasterST);			//Tabs entfernen, die nicht benötigt werden
			pc.tpProperties.getTabs().remove(pc.tabSVPOptions);
			pc.tpProperties.getTabs().remove(pc.tabSVPOutputs);
			pc.tpProperties.getTabs().remove(pc.tabCustomOptionsTimer);
			pc.tpProperties.getTabs().remove(pc.tabCustomOptionsGateIN);
			pc.tpProperties.getTabs().remove(pc.tabCustomOptionsGateOUT);
			pc.tpProperties.getTabs().remove(pc.tabMerkerID);
			
			ArrayList<KeyValuePair> optChange;
			
			// Visits every connector of the node and each of its connections, adding one label per
			// connection to pc.vbConnections.
			for(int a = 0 ; a <= pc.node.getConnectors().size()-1 ; a++)
			{
				for(GConnection c : pc.node.getConnectors().get(a).getConnections())			//Jeden Node infos für den Block
				{
					Label l = new Label();
					// A connection id is split at the pipe into two endpoint parts and each part
					// at colons; field 1 must parse as an integer node id and field 2 is shown in
					// brackets. For an id of the form a:5:x|b:7:y the label names node 5 with [x]
					// and node 7 with [y]. A part with fewer than three fields throws
					// ArrayIndexOutOfBoundsException and a non-numeric field 1 throws
					// NumberFormatException.
					String[] val = c.getId().split("\\|");
					String[] ID1 = val[0].split(":");
					String[] ID2 = val[1].split(":");
					String ConnectionText;
					String ToText;
					ConnectionText = ReadIni.getText(8035);
					ToText = ReadIni.getText(8036);
					l.setText(ConnectionText +" "+Globals.GetNodeByID(Integer.parseInt(ID1[1])).
							getComponentName()+" ["+ID1[2]+"] "+ToText +" "+Globals.GetNodeByID(Integer.parseInt(ID2[1])).getComponentName()+" ["+ID2[2]+"]");
					l.setPadding(new Insets(5,5,5,5));
					l.setCache(false);
					pc.vbConnections.getChildren().add(l);
				}
			}
			
			// One option per change target, added only when Globals.AllowedNT contains its number
			// from 1 to 4, in that order; an empty AllowedNT leaves the combo without items.
			optChange = new ArrayList<KeyValuePair>();
			KeyValuePair k = new KeyValuePair("NT1",ReadIni.getText(8037));
			if(Globals.AllowedNT.contains(1))optChange.add(k);
			k = new KeyValuePair("NT2",ReadIni.getText(8038));
			if(Globals.AllowedNT.contains(2))optChange.add(k);
			k = new KeyValuePair("NT3",ReadIni.getText(8039));
			if(Globals.AllowedNT.contains(3))optChange.add(k);
			k = new KeyValuePair("NT4",ReadIni.getText(8040));
			if(Globals.AllowedNT.contains(4))optChange.add(k);
			
			pc.cboChange.getItems().addAll(optChange);

			// N is the second colon-separated field of the first connector's id and selects the
			// variant below. The node needs at least one connector, or get(0) throws
			// IndexOutOfBoundsException, and an id without a colon throws
			// ArrayIndexOutOfBoundsException.
			String text[] =pc.node.getConnectors().get(0).getId().split(":");
			String N = text[1];
			int i = 0;
			
			String txtHelligkeit="";
			
			// Each variant preselects its change option, stores it as pc.CurrentChange and reads
			// one text value and one flag from the parameter panel, whose class depends on
			// DeviceTypeID: 32 uses TMSParameter20, 33 uses TMSParameter21 and 54 uses
			// TMSParameter36. Any other device type leaves txtHelligkeit empty and the checkbox
			// untouched; a value of N not listed skips the switch entirely.
			switch(N)
			{
			case "N43":
				k = new KeyValuePair("NT1",ReadIni.getText(8037));
				pc.cboChange.setValue(k);
				pc.CurrentChange = k;
				
				if(Globals.DeviceTypeID==32)
				{
					// The panel at index Globals.tms of the panel component array is cast to the
					// device's class; a panel of another class throws ClassCastException.
					txtHelligkeit = ((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n81.getValue();
					pc.txtHelligkeit.setText(txtHelligkeit);
                    // The checkbox is only set to true here and never cleared, so when the flag is
                    // false it keeps the state the FXML gave it.
                    if(((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n76.getSelectedValue())
                    	pc.chkSabotageDeaktivieren.setSelected(true);
				}else if(Globals.DeviceTypeID==33){
					txtHelligkeit = ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n81.getValue();
					pc.txtHelligkeit.setText(txtHelligkeit);
                    if(((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n76.getSelectedValue())
                    	pc.chkSabotageDeaktivieren.setSelected(true);
				}else if(Globals.DeviceTypeID==54){
					txtHelligkeit = ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n81.getValue();
					pc.txtHelligkeit.setText(txtHelligkeit);
                    if(((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n76.getSelectedValue())
                    	pc.chkSabotageDeaktivieren.setSelected(true);
				}
				break;
			// Same pattern as the first case with the second change option and the next pair of
			// parameter fields for each device class.
			case "N51":
				k = new KeyValuePair("NT2",ReadIni.getText(8038));
				pc.cboChange.setValue(k);
				pc.CurrentChange = k;
				
				if(Globals.DeviceTypeID==32)
				{
					txtHelligkeit = ((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n82.getValue();
					pc.txtHelligkeit.setText(txtHelligkeit);
                    if(((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n77.getSelectedValue())
                    	pc.chkSabotageDeaktivieren.setSelected(true);
				}else if(Globals.DeviceTypeID==33){
					txtHelligkeit = ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n82.getValue();
					pc.txtHelligkeit.setText(txtHelligkeit);
                    if(((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n77.getSelectedValue())
                    	pc.chkSabotageDeaktivieren.setSelected(true);
				}else if(Globals.DeviceTypeID==54){
					txtHelligkeit = ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n82.getValue();
					pc.txtHelligkeit.setText(txtHelligkeit);
                    if(((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n77.getSelectedValue())
                    	pc.chkSabotageDeaktivieren.setSelected(true);
				}
				break;
			case "N59":
				k = new KeyValuePair("NT3",ReadIni.getText(8039));
				pc.cboChange.setValue(k);
				pc.CurrentChange = k;
				
				if(Globals.DeviceTypeID==32)
				{
					txtHelligkeit = ((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n83.getValue();
					pc.txtHelligkeit.setText(txtHelligkeit);
                    if(((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n78.getSelectedValue())
                    	pc.chkSabotageDeaktivieren.setSelected(true);
				}else if(Globals.DeviceTypeID==33){
					txtHelligkeit = ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n83.getValue();
					pc.txtHelligkeit.setText(txtHelligkeit);
                    if(((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n78.getSelectedValue())
                    	pc.chkSabotageDeaktivieren.setSelected(true);
				}else if(Globals.DeviceTypeID==54){
					txtHelligkeit = ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n83.getValue();
					pc.txtHelligkeit.setText(txtHelligkeit);
                    if(((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n78.getSelectedValue())
                    	pc.chkSabotageDeaktivieren.setSelected(true);
				}
				break;
			case "N67":
				k = new KeyValuePair("NT4",ReadIni.getText(8040));
				pc.cboChange.setValue(k);
				pc.CurrentChange = k;
				
				if(Globals.DeviceTypeID==32)
				{
					txtHelligkeit = ((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n84.getValue();
					pc.txtHelligkeit.setText(txtHelligkeit);
                    if(((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n79.getSelectedValue())
                    	pc.chkSabotageDeaktivieren.setSelected(true);
				}else if(Globals.DeviceTypeID==33){
					txtHelligkeit = ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n84.getValue();
					pc.txtHelligkeit.setText(txtHelligkeit);
                    if(((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n79.getSelectedValue())
                    	pc.chkSabotageDeaktivieren.setSelected(true);
				}else if(Globals.DeviceTypeID==54){
					txtHelligkeit = ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n84.getValue();
					pc.txtHelligkeit.setText(txtHelligkeit);
                    if(((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n79.getSelectedValue())
                    	pc.chkSabotageDeaktivieren.setSelected(true);
				}
				break;
			// This variant gets no change option or CurrentChange; instead it shortens
			// rtObjektEigenschaften to 395 and hides rtUmwandeln and lblUmwandeln before reading
			// its own parameter pair.
			case "N249":
				//Objektfenster anpassen
				pc.rtObjektEigenschaften.setHeight(395);
				pc.rtUmwandeln.setVisible(false);
				pc.lblUmwandeln.setVisible(false);
				
				if(Globals.DeviceTypeID==32)
				{
					txtHelligkeit = ((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n80.getValue();
					pc.txtHelligkeit.setText(txtHelligkeit);
                    if(((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n75.getSelectedValue())
                    	pc.chkSabotageDeaktivieren.setSelected(true);
				}else if(Globals.DeviceTypeID==33){
					txtHelligkeit = ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n80.getValue();
					pc.txtHelligkeit.setText(txtHelligkeit);
                    if(((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n75.getSelectedValue())
                    	pc.chkSabotageDeaktivieren.setSelected(true);
				}else if(Globals.DeviceTypeID==54){
					txtHelligkeit = ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n80.getValue();
					pc.txtHelligkeit.setText(txtHelligkeit);
                    if(((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n75.getSelectedValue())
                    	pc.chkSabotageDeaktivieren.setSelected(true);
				}
				break;
			}
			
			// All four time fields start disabled; each mode block below enables only the fields
			// whose mode value reaches its threshold, so fields stay disabled when no block
			// matches.
			pc.txtZeiteinstellungEingang1.setDisable(true);
			pc.txtZeiteinstellungEingang2.setDisable(true);
			pc.txtZeiteinstellungAusgang1.setDisable(true);
			pc.txtZeiteinstellungAusgang2.setDisable(true);
			
			// Mode blocks, one per pair of N and device type, so at most one of them runs; N249
			// has a block only for device type 32. Inputs use combo type 19 and enable their time
			// field at mode 2 or more, outputs use combo type 7 and need 3 or more. For example an
			// input mode of 2 enables txtZeiteinstellungEingang1 and copies the matching text
			// parameter into it, while an output mode of 2 leaves its field disabled and empty.
			if(N.equals("N249") && Globals.DeviceTypeID==32)
			{
				i = ((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n275.getValue();
				SetMode(pc, i, 19, pc.cboModeEingang1);
				if(i>=2){pc.txtZeiteinstellungEingang1.setDisable(false);pc.txtZeiteinstellungEingang1.setText(((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n275text.getValue());}
				
				i = ((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n276.getValue();
				SetMode(pc, i, 19, pc.cboModeEingang2);
				if(i>=2){pc.txtZeiteinstellungEingang2.setDisable(false);pc.txtZeiteinstellungEingang2.setText(((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n276text.getValue());}
				
				i = ((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n253.getValue();
				SetMode(pc, i, 7, pc.cboModeAusgang1);
				if(i>=3){pc.txtZeiteinstellungAusgang1.setDisable(false);pc.txtZeiteinstellungAusgang1.setText(((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n253text.getValue());}
				
				i = ((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n254.getValue();
				SetMode(pc, i, 7, pc.cboModeAusgang2);
				if(i>=3){pc.txtZeiteinstellungAusgang2.setDisable(false);pc.txtZeiteinstellungAusgang2.setText(((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n254text.getValue());}
			}
			
			// Same four reads for this variant on device type 32, each mode field followed by its
			// matching text field.
			if(N.equals("N43") && Globals.DeviceTypeID==32)
			{
				i = ((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n45.getValue();
				SetMode(pc, i, 19, pc.cboModeEingang1);
				if(i>=2){pc.txtZeiteinstellungEingang1.setDisable(false);pc.txtZeiteinstellungEingang1.setText(((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n45text.getValue());}
				
				i = ((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n46.getValue();
				SetMode(pc, i, 19, pc.cboModeEingang2);
				if(i>=2){pc.txtZeiteinstellungEingang2.setDisable(false);pc.txtZeiteinstellungEingang2.setText(((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n46text.getValue());}
				
				
				i = ((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n49.getValue();
				SetMode(pc, i, 7, pc.cboModeAusgang1);
				if(i>=3){pc.txtZeiteinstellungAusgang1.setDisable(false);pc.txtZeiteinstellungAusgang1.setText(((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n49text.getValue());}
				
				i = ((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n50.getValue();
				SetMode(pc, i, 7, pc.cboModeAusgang2);
				if(i>=3){pc.txtZeiteinstellungAusgang2.setDisable(false);pc.txtZeiteinstellungAusgang2.setText(((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n50text.getValue());}
			}
			
			if(N.equals("N51") && Globals.DeviceTypeID==32)
			{
				i = ((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n53.getValue();
				SetMode(pc, i, 19, pc.cboModeEingang1);
				if(i>=2){pc.txtZeiteinstellungEingang1.setDisable(false);pc.txtZeiteinstellungEingang1.setText(((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n53text.getValue());}
				
				i = ((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n54.getValue();
				SetMode(pc, i, 19, pc.cboModeEingang2);
				if(i>=2){pc.txtZeiteinstellungEingang2.setDisable(false);pc.txtZeiteinstellungEingang2.setText(((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n54text.getValue());}
				
				i = ((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n57.getValue();
				SetMode(pc, i, 7, pc.cboModeAusgang1);
				if(i>=3){pc.txtZeiteinstellungAusgang1.setDisable(false);pc.txtZeiteinstellungAusgang1.setText(((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n57text.getValue());}
				
				i = ((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n58.getValue();
				SetMode(pc, i, 7, pc.cboModeAusgang2);
				if(i>=3){pc.txtZeiteinstellungAusgang2.setDisable(false);pc.txtZeiteinstellungAusgang2.setText(((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n58text.getValue());}
			}
			
			if(N.equals("N59") && Globals.DeviceTypeID==32)
			{
				i = ((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n61.getValue();
				SetMode(pc, i, 19, pc.cboModeEingang1);
				if(i>=2){pc.txtZeiteinstellungEingang1.setDisable(false);pc.txtZeiteinstellungEingang1.setText(((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n61text.getValue());}
				
				i = ((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n62.getValue();
				SetMode(pc, i, 19, pc.cboModeEingang2);
				if(i>=2){pc.txtZeiteinstellungEingang2.setDisable(false);pc.txtZeiteinstellungEingang2.setText(((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n62text.getValue());}
				
				i = ((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n65.getValue();
				SetMode(pc, i, 7, pc.cboModeAusgang1);
				if(i>=3){pc.txtZeiteinstellungAusgang1.setDisable(false);pc.txtZeiteinstellungAusgang1.setText(((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n65text.getValue());}
				
				i = ((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n66.getValue();
				SetMode(pc, i, 7, pc.cboModeAusgang2);
				if(i>=3){pc.txtZeiteinstellungAusgang2.setDisable(false);pc.txtZeiteinstellungAusgang2.setText(((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n66text.getValue());}
			}
			
			if(N.equals("N67") && Globals.DeviceTypeID==32)
			{
				i = ((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n69.getValue();
				SetMode(pc, i, 19, pc.cboModeEingang1);
				if(i>=2){pc.txtZeiteinstellungEingang1.setDisable(false);pc.txtZeiteinstellungEingang1.setText(((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n69text.getValue());}
				
				i = ((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n70.getValue();
				SetMode(pc, i, 19, pc.cboModeEingang2);
				if(i>=2){pc.txtZeiteinstellungEingang2.setDisable(false);pc.txtZeiteinstellungEingang2.setText(((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n70text.getValue());}
				
				i = ((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n73.getValue();
				SetMode(pc, i, 7, pc.cboModeAusgang1);
				if(i>=3){pc.txtZeiteinstellungAusgang1.setDisable(false);pc.txtZeiteinstellungAusgang1.setText(((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n73text.getValue());}
				
				i = ((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n74.getValue();
				SetMode(pc, i, 7, pc.cboModeAusgang2);
				if(i>=3){pc.txtZeiteinstellungAusgang2.setDisable(false);pc.txtZeiteinstellungAusgang2.setText(((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n74text.getValue());}
			}
			
			// Device types 33 and 54 read fields of the same names from TMSParameter21 and
			// TMSParameter36, so each variant handles them as an if and else-if pair.
			if(N.equals("N43") && Globals.DeviceTypeID==33)
			{
				i = ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n45.getValue();
				SetMode(pc, i, 19, pc.cboModeEingang1);
				if(i>=2){pc.txtZeiteinstellungEingang1.setDisable(false);pc.txtZeiteinstellungEingang1.setText(((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n45text.getValue());}
				
				i = ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n46.getValue();
				SetMode(pc, i, 19, pc.cboModeEingang2);
				if(i>=2){pc.txtZeiteinstellungEingang2.setDisable(false);pc.txtZeiteinstellungEingang2.setText(((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n46text.getValue());}
				
				
				i = ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n49.getValue();
				SetMode(pc, i, 7, pc.cboModeAusgang1);
				if(i>=3){pc.txtZeiteinstellungAusgang1.setDisable(false);pc.txtZeiteinstellungAusgang1.setText(((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n49text.getValue());}
				
				i = ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n50.getValue();
				SetMode(pc, i, 7, pc.cboModeAusgang2);
				if(i>=3){pc.txtZeiteinstellungAusgang2.setDisable(false);pc.txtZeiteinstellungAusgang2.setText(((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n50text.getValue());}
			}else if(N.equals("N43") && Globals.DeviceTypeID==54){
				i = ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n45.getValue();
				SetMode(pc, i, 19, pc.cboModeEingang1);
				if(i>=2){pc.txtZeiteinstellungEingang1.setDisable(false);pc.txtZeiteinstellungEingang1.setText(((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n45text.getValue());}
				
				i = ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n46.getValue();
				SetMode(pc, i, 19, pc.cboModeEingang2);
				if(i>=2){pc.txtZeiteinstellungEingang2.setDisable(false);pc.txtZeiteinstellungEingang2.setText(((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n46text.getValue());}
				
				
				i = ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n49.getValue();
				SetMode(pc, i, 7, pc.cboModeAusgang1);
				if(i>=3){pc.txtZeiteinstellungAusgang1.setDisable(false);pc.txtZeiteinstellungAusgang1.setText(((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n49text.getValue());}
				
				i = ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n50.getValue();
				SetMode(pc, i, 7, pc.cboModeAusgang2);
				if(i>=3){pc.txtZeiteinstellungAusgang2.setDisable(false);pc.txtZeiteinstellungAusgang2.setText(((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n50text.getValue());}
			}
			
			if(N.equals("N51") && Globals.DeviceTypeID==33)
			{
				i = ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n53.getValue();
				SetMode(pc, i, 19, pc.cboModeEingang1);
				if(i>=2){pc.txtZeiteinstellungEingang1.setDisable(false);pc.txtZeiteinstellungEingang1.setText(((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n53text.getValue());}
				
				i = ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n54.getValue();
				SetMode(pc, i, 19, pc.cboModeEingang2);
				if(i>=2){pc.txtZeiteinstellungEingang2.setDisable(false);pc.txtZeiteinstellungEingang2.setText(((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n54text.getValue());}
				
				i = ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n57.getValue();
				SetMode(pc, i, 7, pc.cboModeAusgang1);
				if(i>=3){pc.txtZeiteinstellungAusgang1.setDisable(false);pc.txtZeiteinstellungAusgang1.setText(((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n57text.getValue());}
				
				i = ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n58.getValue();
				SetMode(pc, i, 7, pc.cboModeAusgang2);
				if(i>=3){pc.txtZeiteinstellungAusgang2.setDisable(false);pc.txtZeiteinstellungAusgang2.setText(((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n58text.getValue());}
			}else if(N.equals("N51") && Globals.DeviceTypeID==54){
				i = ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n53.getValue();
				SetMode(pc, i, 19, pc.cboModeEingang1);
				if(i>=2){pc.txtZeiteinstellungEingang1.setDisable(false);pc.txtZeiteinstellungEingang1.setText(((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n53text.getValue());}
				
				i = ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n54.getValue();
				SetMode(pc, i, 19, pc.cboModeEingang2);
				if(i>=2){pc.txtZeiteinstellungEingang2.setDisable(false);pc.txtZeiteinstellungEingang2.setText(((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n54text.getValue());}
				
				i = ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n57.getValue();
				SetMode(pc, i, 7, pc.cboModeAusgang1);
				if(i>=3){pc.txtZeiteinstellungAusgang1.setDisable(false);pc.txtZeiteinstellungAusgang1.setText(((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n57text.getValue());}
				
				i = ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n58.getValue();
				SetMode(pc, i, 7, pc.cboModeAusgang2);
				if(i>=3){pc.txtZeiteinstellungAusgang2.setDisable(false);pc.txtZeiteinstellungAusgang2.setText(((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n58text.getValue());}
			}
			
			if(N.equals("N59") && Globals.DeviceTypeID==33)
			{
				i = ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n61.getValue();
				SetMode(pc, i, 19, pc.cboModeEingang1);
				if(i>=2){pc.txtZeiteinstellungEingang1.setDisable(false);pc.txtZeiteinstellungEingang1.setText(((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n61text.getValue());}
				
				i = ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n62.getValue();
				SetMode(pc, i, 19, pc.cboModeEingang2);
				if(i>=2){pc.txtZeiteinstellungEingang2.setDisable(false);pc.txtZeiteinstellungEingang2.setText(((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n62text.getValue());}
				
				i = ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n65.getValue();
				SetMode(pc, i, 7, pc.cboModeAusgang1);
				if(i>=3){pc.txtZeiteinstellungAusgang1.setDisable(false);pc.txtZeiteinstellungAusgang1.setText(((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n65text.getValue());}
				
				i = ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n66.getValue();
				SetMode(pc, i, 7, pc.cboModeAusgang2);
				if(i>=3){pc.txtZeiteinstellungAusgang2.setDisable(false);pc.txtZeiteinstellungAusgang2.setText(((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n66text.getValue());}
			}else if(N.equals("N59") && Globals.DeviceTypeID==54){
				i = ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n61.getValue();
				SetMode(pc, i, 19, pc.cboModeEingang1);
				if(i>=2){pc.txtZeiteinstellungEingang1.setDisable(false);pc.txtZeiteinstellungEingang1.setText(((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n61text.getValue());}
				
				i = ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n62.getValue();
				SetMode(pc, i, 19, pc.cboModeEingang2);
				if(i>=2){pc.txtZeiteinstellungEingang2.setDisable(false);pc.txtZeiteinstellungEingang2.setText(((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n62text.getValue());}
				
				i = ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n65.getValue();
				SetMode(pc, i, 7, pc.cboModeAusgang1);
				if(i>=3){pc.txtZeiteinstellungAusgang1.setDisable(false);pc.txtZeiteinstellungAusgang1.setText(((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n65text.getValue());}
				
				i = ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n66.getValue();
				SetMode(pc, i, 7, pc.cboModeAusgang2);
				if(i>=3){pc.txtZeiteinstellungAusgang2.setDisable(false);pc.txtZeiteinstellungAusgang2.setText(((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n66text.getValue());}
			}
			
			if(N.equals("N67") && Globals.DeviceTypeID==33)
			{
				i = ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n69.getValue();
				SetMode(pc, i, 19, pc.cboModeEingang1);
				if(i>=2){pc.txtZeiteinstellungEingang1.setDisable(false);pc.txtZeiteinstellungEingang1.setText(((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n69text.getValue());}
				
				i = ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n70.getValue();
				SetMode(pc, i, 19, pc.cboModeEingang2);
				if(i>=2){pc.txtZeiteinstellungEingang2.setDisable(false);pc.txtZeiteinstellungEingang2.setText(((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n70text.getValue());}
				
				i = ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n73.getValue();
				SetMode(pc, i, 7, pc.cboModeAusgang1);
				if(i>=3){pc.txtZeiteinstellungAusgang1.setDisable(false);pc.txtZeiteinstellungAusgang1.setText(((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n73text.getValue());}
				
				i = ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n74.getValue();
				SetMode(pc, i, 7, pc.cboModeAusgang2);
				if(i>=3){pc.txtZeiteinstellungAusgang2.setDisable(false);pc.txtZeiteinstellungAusgang2.setText(((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n74text.getValue());}
			}else if(N.equals("N67") && Globals.DeviceTypeID==54){
				i = ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n69.getValue();
				SetMode(pc, i, 19, pc.cboModeEingang1);
				if(i>=2){pc.txtZeiteinstellungEingang1.setDisable(false);pc.txtZeiteinstellungEingang1.setText(((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n69text.getValue());}
				
				i = ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n70.getValue();
				SetMode(pc, i, 19, pc.cboModeEingang2);
				if(i>=2){pc.txtZeiteinstellungEingang2.setDisable(false);pc.txtZeiteinstellungEingang2.setText(((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n70text.getValue());}
				
				i = ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n73.getValue();
				SetMode(pc, i, 7, pc.cboModeAusgang1);
				if(i>=3){pc.txtZeiteinstellungAusgang1.setDisable(false);pc.txtZeiteinstellungAusgang1.setText(((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n73text.getValue());}
				
				i = ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n74.getValue();
				SetMode(pc, i, 7, pc.cboModeAusgang2);
				if(i>=3){pc.txtZeiteinstellungAusgang2.setDisable(false);pc.txtZeiteinstellungAusgang2.setText(((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n74text.getValue());}
			}
			
			// Called after every combo and time field has been filled, so it acts on the final
			// values set above.
			pc.DisableModeProperties();
			
			// A fixed 500 by 500 scene; the stage is made non-resizable below, so this is the
			// window's content size.
			Scene scene = new Scene(root, 500, 500);
			stage.setScene(scene);
			Image img = new Image("bilder/icon24.png");
			stage.getIcons().add(img);
			stage.setTitle(ReadIni.getText(8021));
			
			// initModality and initOwner must run before show, since JavaFX rejects them on a
			// stage that has already been shown; APPLICATION_MODAL blocks input to the
			// application's other windows while this one is open.
			stage.initModality(Modality.APPLICATION_MODAL);
			
			stage.setAlwaysOnTop(true);

			stage.resizableProperty().setValue(Boolean.FALSE);
			
			// The owner is set only when a main controller exists; without one the stage has no
			// owner window.
			if(Globals.MC!=null)
				stage.initOwner(Globals.MC.getWindow());
			
			stage.show();
			
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Appends one KeyValuePair per item that CBStringsValues.getItem returns for the combo type
	 * and the door's firmware and license, keyed by the item's value as text and labelled with the
	 * ReadIni text for the item's text number. The entry whose key equals i becomes the combo's
	 * value, so i 3 selects the item with value 3. If no key matches, this method sets no value;
	 * the items list is not cleared first, so each call adds its options again.
	 */
	private void SetMode(PropertiesController pc,int i,int ComboTyp,ComboBox<KeyValuePair> cboMode)
	{
		String value = "";
		String key = "";
		final Enumeration<Item> items = CBStringsValues.getItem(ComboTyp,Globals.door.getFirmware(),Globals.door.getLizenz());
        for (final Enumeration<Item> e = items; e.hasMoreElements();)
        {
            final Item item = e.nextElement();
        	value = ReadIni.getText(item.getTextNumber());
        	key = String.valueOf(item.getValue());
        	KeyValuePair Modus = new KeyValuePair(key,value);
        	cboMode.getItems().add(Modus);
        	// Keys are compared as strings, so i must match the item's value exactly as
        	// String.valueOf renders it.
        	if(key.equals(String.valueOf(i))){cboMode.setValue(Modus);}
        }
	}
	
    /**
     * Set the connectors of this skin. This will replace any previous
     * list of connectors.
     * 
     * @param connectorSkins the connectors
     */
	@Override
    public void setConnectorSkins(List<GConnectorSkin> connectorSkins) {
        // remove old connectors:
        removeAllConnectors();
        // removeAllConnectors runs before these clears because it finds the old roots through the
        // lists.
        topConnectorSkins.clear();
        rightConnectorSkins.clear();
        bottomConnectorSkins.clear();
        leftConnectorSkins.clear();
        // A null list only removes the old connectors and leaves the node with none.
        if (connectorSkins != null) {
	        for (GConnectorSkin connectorSkin : connectorSkins) {
	            String type = connectorSkin.getConnector().getType();

	            // add connectors to bucket based on orientation
	            if (DefaultConnectorTypes.isTop(type)) {
	                topConnectorSkins.add(connectorSkin);
	            } else if (DefaultConnectorTypes.isRight(type)) {
	                rightConnectorSkins.add(connectorSkin);
	            } else if (DefaultConnectorTypes.isBottom(type)) {
	                bottomConnectorSkins.add(connectorSkin);
	            } else if (DefaultConnectorTypes.isLeft(type)) {
	                leftConnectorSkins.add(connectorSkin);
	            }

	            // Every skin's root is added, but a type that matches none of the four sides goes
	            // into no list, so the layout methods never position it and it keeps its default
	            // layout position.
	            getRoot().getChildren().add(connectorSkin.getRoot());
	        }
        }

        // Places the new connectors using the root's current width and height.
        layoutConnectors();
    }

    /**
     * Repositions every connector from the root's current size, then resizes the halo, which only
     * takes effect while the halo is visible.
     */
    @Override
    public void layoutConnectors() {
        layoutAllConnectors();
        layoutSelectionHalo();
    }

    /**
     * Returns the point on this node's edge, in root coordinates, where a connection attaches: one
     * coordinate is pinned to the side and the other is the connector's centre. A left connector
     * laid out at y 50 with height 10 gives (0, 55); a bottom connector at x 55 with width 10 on a
     * 60 high root gives (60, 60). Any side other than LEFT, RIGHT or TOP is treated as bottom.
     */
    @Override
    public Point2D getConnectorPosition(GConnectorSkin connectorSkin) {
        Node connectorRoot = connectorSkin.getRoot();
        Side side = DefaultConnectorTypes.getSide(connectorSkin.getConnector().getType());
        double x;
        double y;

        if (side.equals(Side.LEFT)) {
            x = 0d;
            y = connectorRoot.getLayoutY() + connectorSkin.getHeight() / 2d;
        } else if (side.equals(Side.RIGHT)) {
            x = getRoot().getWidth();
            y = connectorRoot.getLayoutY() + connectorSkin.getHeight() / 2d;
        } else if (side.equals(Side.TOP)) {
            x = connectorRoot.getLayoutX() + connectorSkin.getWidth() / 2d;
            y = 0d;
        } else { // side.equals(Side.BOTTOM))
            x = connectorRoot.getLayoutX() + connectorSkin.getWidth() / 2d;
            y = getRoot().getHeight();
        }

        return new Point2D(x, y);
    }

    /**
     * Right and bottom connectors use the root's width and height as their edge coordinate, left
     * and top use 0, so connectors must be laid out again after the node resizes.
     */
    private void layoutAllConnectors() {
        layoutConnectors(topConnectorSkins, false, 0.0);
        layoutConnectors(rightConnectorSkins, true, getRoot().getWidth());
        layoutConnectors(bottomConnectorSkins, false, getRoot().getHeight());
        layoutConnectors(leftConnectorSkins, true, 0);
    }
    
    /**
     * Left and right connectors (vertical true) are stacked from the top, centred on 35 + 20 * (i
     * + 1): with height 10 the first sits at y 50 and the second at 70, independent of the node's
     * height. Their x centres the skin on the edge and adds getMinorOffsetX, so width 10 on the
     * right of a 180 wide root gives 180 - 5 - 2 = 173 when the type contains right. Top and
     * bottom connectors are spread width / (count + 1) apart, so two on a 180 wide root centre at
     * 60 and 120. Every coordinate passes through GeometryUtils.moveOnPixel before use.
     */
    private void layoutConnectors(List<GConnectorSkin> connectorSkins, boolean vertical, double offset) {
        int count = connectorSkins.size();
        double offsetY = 20;
        double topOffset = 35;

        for (int i = 0; i < count; i++) {
            GConnectorSkin skin = connectorSkins.get(i);
            Node root = skin.getRoot();

            if (vertical) {		//Positionierung der Connectoren an den Seiten

                double offsetX = getMinorOffsetX(skin.getConnector());
                double x = GeometryUtils.moveOnPixel(offset - (skin.getWidth() / 2.0) + offsetX);
                double y = GeometryUtils.moveOnPixel(topOffset + (i + 1) * offsetY - (skin.getHeight() / 2.0) );
                root.setLayoutX(x);
                root.setLayoutY(y);		//Die Koordinaten beziehen sich hauptsächlich auf einen Punkt in der Mitte des Rechtecks (Größe der Node Box)

            } else {						//Positionierung der Connectoren oben und unten

                // offsetY is reused here for the minor vertical offset; a single call handles only
                // one orientation, so the vertical step of 20 is not read after this.
                double offsetX = getRoot().getWidth() / (count + 1);
                offsetY = getMinorOffsetY(skin.getConnector());
                root.setLayoutX(GeometryUtils.moveOnPixel((i + 1) * offsetX - (skin.getWidth() / 2.0)));
                root.setLayoutY(GeometryUtils.moveOnPixel(offset - (skin.getHeight() / 2.0) + offsetY));

            }
        }
    }



    /**
     * Adds the halo hidden and unmanaged, shifted by -HALO_OFFSET so that once layoutSelectionHalo
     * sizes it, it surrounds the border evenly; while visible it can be picked by the mouse.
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
     * Detaches each listed skin's root from this root; the lists themselves are left for the
     * caller to clear.
     */
    private void removeAllConnectors() {
        topConnectorSkins.stream().forEach(skin -> getRoot().getChildren().remove(skin.getRoot()));
        rightConnectorSkins.stream().forEach(skin -> getRoot().getChildren().remove(skin.getRoot()));
        bottomConnectorSkins.stream().forEach(skin -> getRoot().getChildren().remove(skin.getRoot()));
        leftConnectorSkins.stream().forEach(skin -> getRoot().getChildren().remove(skin.getRoot()));
    }

    /**
     * Substring test on the connector type: a type containing left or right gets
     * MINOR_POSITIVE_OFFSET (-2), any other type MINOR_NEGATIVE_OFFSET (-3).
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
     * Same test for the vertical offset: a type containing top or bottom gets -2, any other type
     * -3.
     */
    private double getMinorOffsetY(GConnector connector) {
        String type = connector.getType();
        if (type.contains("top") || type.contains("bottom")) {
            return MINOR_POSITIVE_OFFSET;
        } else {
            return MINOR_NEGATIVE_OFFSET;
        }
    }

    /**
     * For a 180 by 60 border the halo becomes 190 by 70, xGap 180 - 20 + 10 = 170 and yGap 60 - 20
     * + 10 = 50. The dash array then sums to 20 + 50 + 20 + 170 = 260, which equals the halo's
     * width plus height, so the pattern repeats exactly twice around its 520 long outline. Does
     * nothing while the halo is hidden, so callers must make it visible first.
     */
    private void layoutSelectionHalo() {
        if (selectionHalo.isVisible()) {
            selectionHalo.setWidth(border.getWidth() + HALO_OFFSET * 2);
            selectionHalo.setHeight(border.getHeight() + HALO_OFFSET * 2);
            double cornerLength = HALO_CORNER_SIZE * 2;
            double xGap = border.getWidth() - (HALO_CORNER_SIZE * 2) + HALO_OFFSET * 2;
            double yGap = border.getHeight() - (HALO_CORNER_SIZE * 2) + HALO_OFFSET * 2;
            selectionHalo.setStrokeDashOffset(HALO_CORNER_SIZE);
            selectionHalo.getStrokeDashArray().setAll(HALO_CORNER_SIZE * 2, yGap, HALO_CORNER_SIZE * 2, xGap);
        }
    }

    /**
     * On selection the halo is made visible before layoutSelectionHalo runs, since that method
     * skips a hidden halo; the root is brought in front of its siblings so the selected node is
     * not covered. Deselection hides the halo and clears the pseudo-class but leaves the stacking
     * order as it is.
     */
    private void addSelectionListener() {
        selectedProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue) {
                selectionHalo.setVisible(true);
                layoutSelectionHalo();
                background.pseudoClassStateChanged(PSEUDO_CLASS_SELECTED, true);
                getRoot().toFront();		//Bringt das escte Element nach Vorne
            } else {
                selectionHalo.setVisible(false);
                background.pseudoClassStateChanged(PSEUDO_CLASS_SELECTED, false);
            }
        });
    }
    
    /**
     * Runs as a filter on vbox, so consuming here stops the drag before it reaches vbox's children
     * or handlers: an unselected node cannot be dragged with the primary button, while drags with
     * other buttons or on a selected node pass through.
     */
    private void filterMouseDragged(MouseEvent event) {
        if (event.isPrimaryButtonDown() && !isSelected()) {
            event.consume();
        }
    }
}
