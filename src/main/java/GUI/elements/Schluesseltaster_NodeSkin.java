/*
 * Draws one graph node as a bordered rectangle with a stacked VBox holding the component name, an
 * online/offline row (text plus LED image) and a lock picture, and places the node's connector
 * skins along its four sides. The constructor builds the visuals once. setConnectorSkins then
 * sorts the connector skins into per-side lists, adds their roots and calls layoutConnectors,
 * which positions them and resizes the selection halo. A selection listener shows or hides the
 * dashed halo. A double click opens a modal properties window filled from the node's connectors
 * and connections. The PropertiesInterface "Show…" methods only forward to the node.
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

public class Schluesseltaster_NodeSkin extends GNodeSkin implements PropertiesInterface {
    // ****************************************************************
    // * settings
    // ****************************************************************
    private static final String STYLE_CLASS_BORDER = "tree-node-border";
    private static final String STYLE_CLASS_BACKGROUND = "tree-node-background";
    private static final String STYLE_CLASS_SELECTION_HALO = "tree-node-selection-halo";
    private static final PseudoClass PSEUDO_CLASS_SELECTED = PseudoClass.getPseudoClass("selected");
	/**
	 * Public and handed to the properties controller in openProp, so that window can change the
	 * displayed component name directly.
	 */
	public Text name;
    private static final double HALO_OFFSET = 5d;
    private static final double HALO_CORNER_SIZE = 10d;
    /**
     * Minimum size of the root pane; the border and background follow the root size through
     * bindings, so these are also their minimum sizes.
     */
    private static final double MIN_WIDTH = 240d;
    private static final double MIN_HEIGHT = 190d;
    // ****************************************************************
    // * members
    // ****************************************************************
    private final Rectangle selectionHalo = new Rectangle();
    /**
     * Added to a connector's position across its side (x for left/right lists, y for top/bottom
     * lists); both values are negative, so connectors shift 2 or 3 pixels up or left.
     */
    private static final double MINOR_POSITIVE_OFFSET = -2d;
    private static final double MINOR_NEGATIVE_OFFSET = -3d;
    /**
     * Per-side connector lists, filled by setConnectorSkins and read by layoutAllConnectors and
     * removeAllConnectors; a skin is in at most one of them.
     */
    private final List<GConnectorSkin> topConnectorSkins = new ArrayList<>();
    private final List<GConnectorSkin> rightConnectorSkins = new ArrayList<>();
    private final List<GConnectorSkin> bottomConnectorSkins = new ArrayList<>();
    private final List<GConnectorSkin> leftConnectorSkins = new ArrayList<>();
    private final Rectangle border = new Rectangle();
    private final Rectangle background = new Rectangle();
	/**
	 * Holds this skin so the anonymous mouse handler below can pass it to the context menu, since
	 * inside that handler "this" is the handler object.
	 */
	private Schluesseltaster_NodeSkin instance;

    public final VBox vbox = new VBox();
    public final GridPane pane1 = new GridPane();
    public final GridPane pane2 = new GridPane();
    public TextFlow tfOnline;
    public ImageView ivOnline;
		
	public Image imOnline;
	public HBox hbox;
	private Text label;
	
		// ****************************************************************
    // * constructor
    // ****************************************************************
	
    public Schluesseltaster_NodeSkin(final GNode  node) {
        super(node);
		instance = this;
        // background
        background.widthProperty().bind(border.widthProperty().subtract(border.strokeWidthProperty().multiply(2)));
        background.heightProperty().bind(border.heightProperty().subtract(border.strokeWidthProperty().multiply(2)));

        // border
        border.widthProperty().bind(getRoot().widthProperty());
        border.heightProperty().bind(getRoot().heightProperty());

        // stylesheet
        border.getStyleClass().setAll(STYLE_CLASS_BORDER);
        background.getStyleClass().setAll(STYLE_CLASS_BACKGROUND);

        // Children are painted in insertion order: border, then background over it; the halo and
        // the VBox are added later and drawn on top.
        getRoot().getChildren().addAll(border, background);
        getRoot().setMinSize(MIN_WIDTH, MIN_HEIGHT);

        addSelectionHalo();
        addSelectionListener();

        
        // The initial text comes from the node's component name; openProp passes this same Text
        // object on for later renames.
        name = new Text(node.getComponentName());
        name.setFont(Font.font("Arial", FontWeight.NORMAL, 12d ));
        
        final TextFlow textFlow = new TextFlow(name);
        textFlow.setPrefWidth(250d);
        textFlow.setPadding(new Insets(5,5,5,5));
        textFlow.setTextAlignment(TextAlignment.CENTER);
        pane1.getChildren().add(textFlow);
        pane1.setPrefHeight(30d);
		
        ImageView iv;
	    
	    Image im = new Image("fxml/Schloss.png"); 
	    iv = new ImageView(im);
	    
	    label = new Text("Online");
	    label.setFont(Font.font("fontawesome", FontWeight.NORMAL, 10d ));
	    
	    tfOnline = new TextFlow(label);
	    tfOnline.setPadding(new Insets(0,5,0,5));
	    	    
	    // Starts with the green LED, and setOnlineLed right after corrects image and text from the
	    // node's current state; it must run after label and ivOnline are created.
	    ivOnline = new ImageView(Globals.ledGreen);
	    ivOnline.setFitWidth(12d); ivOnline.prefWidth(12d); ivOnline.minWidth(12d);ivOnline.maxWidth(12d);
	    ivOnline.setFitHeight(20d); ivOnline.prefHeight(20d); ivOnline.minHeight(20d);ivOnline.maxHeight(20d);

	    hbox = new HBox();
	    hbox.getChildren().add(tfOnline);
	    hbox.getChildren().add(ivOnline);
	    hbox.setPrefHeight(30d);
	    
	    setOnlineLed();
	    
	    iv.setFitWidth(80d); iv.prefWidth(80d); iv.minWidth(80d);iv.maxWidth(80d);
	    iv.setFitHeight(80d); iv.prefHeight(80d); iv.minHeight(80d);iv.maxHeight(80d);

	    pane2.getChildren().add(iv);
	    pane2.setMinHeight(90d);
	    pane2.setPrefHeight(90d);
	    pane2.setMaxHeight(90d);
	    pane2.setPadding(new Insets(0,0,0,15));
	    pane2.setAlignment(Pos.CENTER_LEFT);
	    pane2.setPadding(new Insets(0,0,0,15));
	    pane2.setAlignment(Pos.CENTER_LEFT);


	    vbox.getChildren().add(pane1);
	    vbox.getChildren().add(hbox);
	    vbox.getChildren().add(pane2);

	    // Added last, so the content VBox receives mouse events before the border and background
	    // underneath it.
	    getRoot().getChildren().add(vbox);

        // Filters run before handlers of the VBox's children, so filterMouseDragged can consume
        // drags before anything inside the node sees them.
        vbox.addEventFilter(MouseEvent.MOUSE_DRAGGED, this::filterMouseDragged);
        // Every click goes through openProperties, which only acts on a double click.
        vbox.addEventFilter(MouseEvent.MOUSE_CLICKED,this::openProperties);
    	vbox.setOnMousePressed(
    		    new EventHandler<MouseEvent>() {
    		        @Override
    		        public void handle(MouseEvent event) {
    		        	// Takes focus from any text field in the node back to the main root, when
    		        	// a main controller exists, before the right-button check.
    		        	if (Globals.MC != null) Globals.MC.root.requestFocus();
    		            if (event.isSecondaryButtonDown()) {
    		            	Globals.showNodesContexMenu(vbox, event, node, instance);
    		            }
    		        }
    		    });
    }

	/**
	 * Reads isNodeOnline each time and sets both the LED image and the label text, so callers can
	 * re-run it whenever the node's online state changes.
	 */
	public void setOnlineLed()
	{
        boolean online = getNode().isNodeOnline();
	
        if (online) {
        	ivOnline.setImage(Globals.ledGreen);
    	    label.setText("Online");
        }
        else { 
        	ivOnline.setImage(Globals.ledRed);
    	    label.setText("Offline");
    	    }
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

    @Override
    public void toggleConnectorPosition() {
    	
    }

    /**
     * Only a click count of exactly 2 opens the window; single clicks pass through unchanged.
     */
    public void openProperties(MouseEvent event) {
      
    	if( event.getClickCount() == 2 ) {
    		openProp();
    	}
    }

    /* 
     * PropertiesFenster öffnen
     */
	@Override
    public void openProp() {

	    	System.out.println("openProperties DblClick");		    
			try{
				Stage stage = new Stage();
				FXMLLoader loader = new FXMLLoader();
				loader.setLocation(MainController.class.getClassLoader().getResource("fxml/Properties.fxml")); 
			    Parent root; 
			    root = (Parent)loader.load();
			    PropertiesController pc = (PropertiesController) loader.getController();
			    // The controller receives the node, this skin and the name Text, so its edits act
			    // on the live objects rather than copies.
			    pc.node = getNode();
			    pc.NodeSkin = this;
			    pc.name = name;
			    pc.txtComponentname.setText(getNode().getComponentName());
			    
			    // Only component type 54 shows the change combo box with its label; every other
			    // type hides it and clears the label.
			    if (pc.node.getCompTypeID() == 54)
			    	{
			    		pc.lblChange.setText(ReadIni.getText(8269));
			    		pc.cboChange.setVisible(true);
			    	}
			    else
			    	{
			    		pc.lblChange.setText("");
			    		pc.cboChange.setVisible(false);
			    	}
			    pc.cboAnschluss.setDisable(true);
				
				// Remove Custom Tabs
				pc.tpProperties.getTabs().remove(pc.tabCustomOptionsNottasterST);
				pc.tpProperties.getTabs().remove(pc.tabCustomOptionsIOModul);
				pc.tpProperties.getTabs().remove(pc.tabSVPOptions);
				pc.tpProperties.getTabs().remove(pc.tabSVPOutputs);
				pc.tpProperties.getTabs().remove(pc.tabCustomOptionsTimer);
				pc.tpProperties.getTabs().remove(pc.tabCustomOptionsGateIN);
				pc.tpProperties.getTabs().remove(pc.tabCustomOptionsGateOUT);
				pc.tpProperties.getTabs().remove(pc.tabMerkerID);
				
			    // Every connection of every connector becomes one Label, so a connection present
			    // on two connectors of this node is listed twice.
			    for(int i=0;i<=pc.node.getConnectors().size()-1;i++) {
			    	
			    			    	
				    for(GConnection c : pc.node.getConnectors().get(i).getConnections()) {
                    
				    	Label l = new Label();

				    	// The connection id must hold two parts split by "|", each colon-separated
				    	// with a node id at index 1 and a connector name at index 2; e.g.
				    	// "a:3:x|b:7:y" produces a label naming node 3 "[x]" and node 7 "[y]". An
				    	// id in another shape throws an index or number-format exception, which
				    	// the IOException catch does not handle.
				    	String val[] = c.getId().split("\\|");
				    	String ID1[] = val[0].split(":");
				    	String ID2[] = val[1].split(":");
				    	
				    	String ConnectionText = ReadIni.getText(8035);
				    	String ToText = ReadIni.getText(8036);
				    		    	
				    	l.setText(ConnectionText + " " + Globals.GetNodeByID(Integer.parseInt(ID1[1])).getComponentName() + " " + "[" + ID1[2] + "] " + ToText + " " + Globals.GetNodeByID(Integer.parseInt(ID2[1])).getComponentName() + " " + "[" + ID2[2] + "]");
                    	l.setPadding(new Insets(5,5,5,5));
                    	l.setCache(false);
			    		    		 	
			    		pc.vbConnections.getChildren().add(l);
                    }
                    
                }	
                // Input Auswahl
                ArrayList<KeyValuePair> optChange = new ArrayList<KeyValuePair>();
                
                KeyValuePair k;
                
				// Each of the four choices is offered only when Globals.AllowedNT contains its
				// number 1 to 4, so the list may be empty.
				k = new KeyValuePair("ST1", ReadIni.getText(8085));
				if (Globals.AllowedNT.contains(1)) optChange.add(k);
				k = new KeyValuePair("ST2", ReadIni.getText(8086));
				if (Globals.AllowedNT.contains(2)) optChange.add(k);
				k = new KeyValuePair("ST3", ReadIni.getText(8087));
				if (Globals.AllowedNT.contains(3)) optChange.add(k);
				k = new KeyValuePair("ST4", ReadIni.getText(8088));
				if (Globals.AllowedNT.contains(4)) optChange.add(k);
				
				pc.cboChange.getItems().addAll(optChange);
				
				// Uses the connector at index 1, so the node needs at least two connectors. The
				// second colon-separated field of its id picks the preselected choice.
				String[] text = pc.node.getConnectors().get(1).getId().split(":");
				
                switch (text[1]) {
                
                case "N38":
                	k = new KeyValuePair("ST1", ReadIni.getText(8085)); 
                	// A fresh KeyValuePair is set as both the combo value and the controller's
                	// CurrentChange for the matched id field.
                	pc.cboChange.setValue(k);
    			    pc.CurrentChange = k;
                	break;
                case "N23":
                	k = new KeyValuePair("ST2", ReadIni.getText(8086));
                	pc.cboChange.setValue(k);
			    	pc.CurrentChange = k;
                	break;
                case "N28":
                	k = new KeyValuePair("ST3", ReadIni.getText(8087));
                	pc.cboChange.setValue(k);
			    	pc.CurrentChange = k;
                	break;
                case "N33":
                	k = new KeyValuePair("ST4", ReadIni.getText(8088));
                	pc.cboChange.setValue(k);
			    	pc.CurrentChange = k;
                	break;
                
                // Any other id field hides the conversion section and shortens the properties
                // rectangle to 395 to close the gap.
                default:
                	pc.rtObjektEigenschaften.setHeight(395);
                	pc.rtUmwandeln.setVisible(false);
                	pc.lblUmwandeln.setVisible(false);
                	break;
                }  
			  
				// Runs after all fields are filled, so the locking covers the values set above.
				pc.DisableModeProperties(); // Felder sperren 
				// A fixed 500 by 500 window that is application-modal, always on top and not
				// resizable; it gets the main window as owner only when a main controller exists.
				Scene scene = new Scene(root, 500, 500);
				stage.setScene(scene);
				Image img     = new Image("bilder/icon24.png");	
				stage.getIcons().add(img);  
				stage.setTitle(ReadIni.getText(8021));
				stage.initModality(Modality.APPLICATION_MODAL);
				stage.setAlwaysOnTop(true);
				stage.resizableProperty().setValue(Boolean.FALSE);
				if (Globals.MC != null) stage.initOwner(Globals.MC.getWindow());
				stage.show();
			} catch (IOException e) {
				
			// A failed FXML load is only printed, and no window opens.
			e.printStackTrace();
			}		    	  	
    }
    
    /*
     * - set connectors of skin
     */
    @Override
    public void setConnectorSkins(final List<GConnectorSkin> connectorSkins) {
        // remove all connectors
        removeAllConnectors();

        // clear old references
        topConnectorSkins.clear();
        rightConnectorSkins.clear();
        bottomConnectorSkins.clear();
        leftConnectorSkins.clear();

        // add new connectors
        if (connectorSkins != null) {
            for (GConnectorSkin connectorSkin : connectorSkins) {
                // A connector whose type matches no side is still added to the root but lands in
                // no list, so it is never laid out or removed later.
                final String type = connectorSkin.getConnector().getType();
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

        // layout
        layoutConnectors();

    }
    
    /*
     * - layout connectors and halo layout
     */
    @Override
    public void layoutConnectors() {
        // Connectors first, then the halo, whose size depends on the border that is bound to the
        // root.
        layoutAllConnectors();
        layoutSelectionHalo();
    }
    
    /*
     * - return the position of the given connector on this skin 
     */
    @Override
    public Point2D getConnectorPosition(final GConnectorSkin connectorSkin) {
        final Node connectorRoot = connectorSkin.getRoot();
        double x;
        double y;
        // The point is the middle of the connector along its side, placed on the node's edge: x =
        // 0 for left, root width for right, y = 0 for top, root height for bottom.
        final Side side = DefaultConnectorTypes.getSide(connectorSkin.getConnector().getType());
        if (side.equals(Side.LEFT)) {
            x = 0d;
            y = connectorRoot.getLayoutY() + (connectorSkin.getHeight() / 2d);
        } else if (side.equals(Side.RIGHT)) {
            x = getRoot().getWidth();
            y = connectorRoot.getLayoutY() + (connectorSkin.getHeight() / 2d);
        } else if (side.equals(Side.TOP)) {
            x = connectorRoot.getLayoutX() + (connectorSkin.getWidth() / 2d);
            y = 0d;
        } else { // bottom
            x = connectorRoot.getLayoutX() + (connectorSkin.getWidth() / 2d);
            y = getRoot().getHeight();
        }
        return new Point2D(x, y);
    }
    
    /**
     * Right and bottom connectors use the current root width or height as their edge, so this must
     * run again after the node is resized.
     */
    private void layoutAllConnectors() {
        layoutConnectors(topConnectorSkins, false, 0);
        layoutConnectors(rightConnectorSkins, true, getRoot().getWidth());
        layoutConnectors(bottomConnectorSkins, false, getRoot().getHeight());
        layoutConnectors(leftConnectorSkins, true, 0);
    }

    private void layoutConnectors(final List<GConnectorSkin> connectorSkins,
            final boolean vertical,
            final double offset) {

        final int count = connectorSkins.size();
        // For vertical sides offsetY is the fixed 20-pixel step between connectors; for horizontal
        // sides it is overwritten with the minor offset.
        double offsetX,offsetY = 20d;
        final double topOffset = 5d;
        for (int i = 0; i < count; ++i) {
            final GConnectorSkin skin = connectorSkins.get(i);
            final Node root = skin.getRoot();
            if (vertical) {
                offsetX = getMinorOffsetX(skin.getConnector());
                // The connector is centred on the edge and shifted by the minor offset, e.g. right
                // edge 240, skin width 10, offset -2 gives x = 233.
                final double x = GeometryUtils.moveOnPixel(offset - (skin.getWidth() / 2d) + offsetX);
                // Vertical spacing does not depend on node height: with skin height 10, connector
                // i = 0 gets y = 5 + 20 - 5 = 20 and i = 1 gets 40.
                final double y = GeometryUtils.moveOnPixel(topOffset + ((i + 1) * offsetY) - (skin.getHeight() / 2d));
                root.setLayoutX(x);
                root.setLayoutY(y);
            } else {
                // Horizontal connectors are spread evenly across the width: width 240 with 3
                // connectors gives a step of 60 and centres at 60, 120 and 180.
                offsetX = getRoot().getWidth() / (count + 1);
                offsetY = getMinorOffsetY(skin.getConnector());
                root.setLayoutX(GeometryUtils.moveOnPixel(((i + 1) * offsetX) - (skin.getWidth() / 2d)));
                root.setLayoutY(GeometryUtils.moveOnPixel(offset - (skin.getHeight() / 2d) + offsetY));
            }
        }
    }

    /**
     * Unmanaged, so its size never affects the root's layout. It is moved 5 pixels up and left so
     * it surrounds the border, and it starts hidden until selection.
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

    private void removeAllConnectors() {
        // Removes only the roots listed per side, and leaves the lists themselves unchanged;
        // setConnectorSkins clears them afterwards.
        topConnectorSkins.stream().forEach(skin -> getRoot().getChildren().remove(skin.getRoot()));
        rightConnectorSkins.stream().forEach(skin -> getRoot().getChildren().remove(skin.getRoot()));
        bottomConnectorSkins.stream().forEach(skin -> getRoot().getChildren().remove(skin.getRoot()));
        leftConnectorSkins.stream().forEach(skin -> getRoot().getChildren().remove(skin.getRoot()));
    }
    
    /**
     * Returns -2 for types containing "left" or "right" and -3 for all others; getMinorOffsetY
     * does the same for "top" and "bottom".
     */
    private double getMinorOffsetX(final GConnector connector) {
        final String type = connector.getType();
        if (type.contains("left") || type.contains("right")) {
            return MINOR_POSITIVE_OFFSET;
        }
        return MINOR_NEGATIVE_OFFSET;
    }

    private double getMinorOffsetY(final GConnector connector) {
        final String type = connector.getType();
        if (type.contains("top") || type.contains("bottom")) {
            return MINOR_POSITIVE_OFFSET;
        }
        return MINOR_NEGATIVE_OFFSET;
    }
    
    private void layoutSelectionHalo() {
        // Skipped while hidden, which is why the selection listener makes the halo visible before
        // calling this method.
        if (selectionHalo.isVisible()) {
            // The halo is 5 pixels larger than the border on every side, e.g. a 240 by 190 border
            // gives a 250 by 200 halo.
            selectionHalo.setWidth(border.getWidth() + (2 * HALO_OFFSET));
            selectionHalo.setHeight(border.getHeight() + (2 * HALO_OFFSET));

            final double cornerLength = HALO_CORNER_SIZE * 2;
            // Dashes are twice the corner size (20), with gaps taken from the border size; for 240
            // by 190 that is xGap 230 and yGap 180, and the dash offset of 10 moves the pattern's
            // start.
            final double xGap = (border.getWidth() - cornerLength) + (2 * HALO_OFFSET);
            final double yGap = (border.getHeight() - cornerLength) + (2 * HALO_OFFSET);
            selectionHalo.setStrokeDashOffset(HALO_CORNER_SIZE);
            selectionHalo.getStrokeDashArray().setAll((double) cornerLength,
                    yGap,
                    (double) cornerLength,
                    xGap);
        }
    }
    
    private void addSelectionListener() {
        // Selecting shows and resizes the halo, marks the background with the "selected"
        // pseudo-class for CSS and raises the node above its siblings; deselecting undoes the halo
        // and the pseudo-class but not the z-order.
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
     * Consuming a primary-button drag on an unselected node stops it before it reaches the node's
     * content, so only a selected node reacts to such drags.
     */
    private void filterMouseDragged(final MouseEvent event) {
        if (event.isPrimaryButtonDown() && !isSelected()) {
            event.consume();
        }
    }

}
