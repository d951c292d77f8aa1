/*
 * Draws a graph node as a bordered rectangle with an inner background, an optional id label, a
 * centred name label and connector skins placed along its four sides. The constructor only passes
 * the node to the superclass, so ini() has to be called to build the visual tree, set up the size
 * bindings and attach the mouse handlers. setConnectorSkins sorts connector skins into four side
 * lists, layoutAllConnectors positions them, and getConnectorPosition reads those positions back
 * to get where connections attach. Selection shows a dashed halo, and a right-click menu switches
 * between showing references and showing lines, depending on the line types in use.
 */
package GUI.elements;

import GUI.Globals;
import GUI.Logic;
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
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXMLLoader;
import javafx.geometry.Insets;
import javafx.geometry.Point2D;
import javafx.geometry.Pos;
import javafx.geometry.Side;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.MenuItem;
import javafx.scene.control.SeparatorMenuItem;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.VBox;
import javafx.scene.shape.Rectangle;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.scene.text.Text;
import javafx.scene.text.TextAlignment;
import javafx.scene.text.TextFlow;

public class MyDefaultNodeSkin extends GNodeSkin implements PropertiesInterface{

	/**
	 * Holds the id label (when shown) and the name label added by setName; mouse presses and the
	 * drag filter are attached here.
	 */
	final VBox vbox = new VBox();

	/**
	 * openProperties and the Properties menu item call openProp on this reference.
	 */
	protected  PropertiesInterface instance;

	protected static String STYLE_CLASS_BORDER = "default-node-border";
	protected static String STYLE_CLASS_BACKGROUND = "default-node-background";
	protected static String STYLE_CLASS_SELECTION_HALO ="default-node-selection-halo";

	protected static PseudoClass PSEUDO_CLASS_SELECTED = PseudoClass.getPseudoClass("selected");

	/**
	 * The halo sits this far outside the border on every side, so its width and height are the
	 * border's plus twice this value.
	 */
	protected static double HALO_OFFSET = 5;
	protected static double HALO_CORNER_SIZE = 10;

	/**
	 * getMinorOffsetX and getMinorOffsetY return one of these two values to nudge a connector off
	 * its side line.
	 */
	protected static double MINOR_POSITIVE_OFFSET = 2;
	protected static double MINOR_NEGATIVE_OFFSET = -3;

	protected static double MIN_WIDTH = 50;
	protected static double MIN_HEIGHT = 30;

	protected Rectangle selectionHalo = new Rectangle();
	/**
	 * Filled by setConnectorSkins and read by layoutAllConnectors and removeAllConnectors; a skin
	 * whose type matches no side is in none of these lists.
	 */
	protected List<GConnectorSkin> topConnectorSkins = new ArrayList<GConnectorSkin>();
	protected List<GConnectorSkin> rightConnectorSkins = new ArrayList<GConnectorSkin>();
	protected List<GConnectorSkin> bottomConnectorSkins = new ArrayList<GConnectorSkin>();
	protected List<GConnectorSkin> leftConnectorSkins = new ArrayList<GConnectorSkin>();

	protected Rectangle border = new Rectangle();
	protected Rectangle background = new Rectangle();

	public Text name;

	public MyDefaultNodeSkin(GNode node) {
		super(node);
	}

	/**
	 * Calls must run in this order: connector types are fixed before any layout reads them, and
	 * the border is sized before the background that depends on it.
	 */
	public void ini() {
		 if(Globals.showId()){
			 Text id = new Text(""+getNode().getId());
				id.setFont(Font.font("System", FontWeight.NORMAL, 8));
				TextFlow textFlow = new TextFlow(id);
				textFlow.setPadding(new Insets(1, 1, 1,1));
				textFlow.setTextAlignment(TextAlignment.LEFT);
				// Adding textFlow to vbox on the next line takes it out of getRoot(), because a
				// JavaFX node has only one parent, so the label ends up in vbox only.
				getRoot().getChildren().add(textFlow);
					vbox.getChildren().add(textFlow);
		 }

		 // Runs before any layout, so that DefaultConnectorTypes.getSide is only given types it
		 // accepts.
		 performChecks();

		// The background sits inside the border's stroke on both sides; for example, a border 100
		// wide with stroke width 1 gives a background 98 wide.
		background.widthProperty().bind(border.widthProperty().subtract(border.strokeWidthProperty().multiply(2)));
		background.heightProperty().bind(border.heightProperty().subtract(border.strokeWidthProperty().multiply(2)));

		border.widthProperty().bind(getRoot().widthProperty());
		border.heightProperty().bind(getRoot().heightProperty());

		border.getStyleClass().setAll(STYLE_CLASS_BORDER);
		background.getStyleClass().setAll(STYLE_CLASS_BACKGROUND);

		// Later children are drawn on top, so the background covers the border's fill and only the
		// stroke stays visible.
		getRoot().getChildren().addAll(border, background);

		getRoot().setMinSize(MIN_WIDTH, MIN_HEIGHT);
		background.addEventFilter(MouseEvent.MOUSE_DRAGGED, this::filterMouseDragged);

		addSelectionHalo();
		addSelectionListener();

		addContexMenue();
		vbox.addEventFilter(MouseEvent.MOUSE_DRAGGED, this::filterMouseDragged);

		// A filter on the root sees clicks before any child does, so a double-click anywhere on
		// the node reaches openProperties.
		getRoot().addEventFilter(MouseEvent.MOUSE_CLICKED, this::openProperties);

		// setOnMousePressed holds a single handler, so this one replaces the one that
		// addContexMenue set just above.
		vbox.setOnMousePressed(new EventHandler<MouseEvent>() {
			@Override public void handle(MouseEvent event) {

				if (Globals.MC !=null){
					Globals.MC.root.requestFocus();}

				if (event.isSecondaryButtonDown()){
					Globals.showNodesContexMenu(vbox,event,getNode(),instance);
			    }
			}
		});
	}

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

				if (DefaultConnectorTypes.isTop(type)) {
					topConnectorSkins.add(connectorSkin);
				}else if (DefaultConnectorTypes.isRight(type)) {
					rightConnectorSkins.add(connectorSkin);
				} else if (DefaultConnectorTypes.isBottom(type)) {
					bottomConnectorSkins.add(connectorSkin);
				} else if (DefaultConnectorTypes.isLeft(type)) {
					leftConnectorSkins.add(connectorSkin);
				}

				// Every skin is added to the root, including one whose type matches no side; such
				// a skin is never laid out.
				getRoot().getChildren().add(connectorSkin.getRoot());
			}
		}

		layoutConnectors();
	}

	@Override
	public void layoutConnectors() {
		// Connectors are placed before the halo is sized.
		layoutAllConnectors();
		layoutSelectionHalo();
	}

	@Override
	public Point2D getConnectorPosition(GConnectorSkin connectorSkin) {
		Node connectorRoot = connectorSkin.getRoot();

		double x, y;

		Side side = DefaultConnectorTypes.getSide(connectorSkin.getConnector().getType());

		if (side.equals(Side.LEFT)) {
			x = 0;
			y = connectorRoot.getLayoutY() +1+ connectorSkin.getHeight() / 2;
		}
		else if (side.equals(Side.RIGHT)) {
			x = getRoot().getWidth();
			y = connectorRoot.getLayoutY() +1+ connectorSkin.getHeight() / 2;
		}
		else if (side.equals(Side.TOP)) {
			x = connectorRoot.getLayoutX() + connectorSkin.getWidth() / 2;
			y = 0;
		} else {
			x = connectorRoot.getLayoutX() + connectorSkin.getWidth() / 2;
			y = getRoot().getHeight();
		}

		return new Point2D(x, y);
	}



	/**
	 * Replaces each connector type that is not valid with "left-input" and prints a message, so
	 * later side lookups always get a known type.
	 */
	private void performChecks() {
		for (GConnector connector : getNode().getConnectors()) {
			if (!DefaultConnectorTypes.isValid(connector.getType())) {
				System.out.println("LogMessages.UNSUPPORTED_CONNECTOR");
				connector.setType("left-input");
			}
		}
	}

	protected void addSelectionHalo() {
		getRoot().getChildren().add(selectionHalo);

		// Unmanaged, so the halo does not change the root's layout size. Placing it at
		// -HALO_OFFSET puts it around the border, and it stays hidden until the node is selected.
		selectionHalo.setManaged(false);
		selectionHalo.setMouseTransparent(false);
		selectionHalo.setVisible(false);
		selectionHalo.setLayoutX(-HALO_OFFSET);
		selectionHalo.setLayoutY(-HALO_OFFSET);
		selectionHalo.getStyleClass().add(STYLE_CLASS_SELECTION_HALO);
	}

	protected void layoutSelectionHalo() {
		// A hidden halo is skipped, which is why the selection listener makes it visible before
		// calling this method.
		if (selectionHalo.isVisible()) {
			selectionHalo.setWidth(border.getWidth() + 2 * HALO_OFFSET);
			selectionHalo.setHeight(border.getHeight() + 2 * HALO_OFFSET);

			// The four dash lengths add up to half the halo's perimeter, so the pattern repeats
			// exactly twice. For a 100x40 border the halo is 110x50 and the dashes are 20, 30, 20
			// and 90, which total 160, half of 320.
			double dash1 = 2 * HALO_CORNER_SIZE;
			double dash2 = border.getWidth() - 2 * HALO_CORNER_SIZE + 2 * HALO_OFFSET;
			double dash3 = border.getHeight() - 2 * HALO_CORNER_SIZE + 2 * HALO_OFFSET;
			double dash4 = 2 * HALO_CORNER_SIZE;

			selectionHalo.setStrokeDashOffset(HALO_CORNER_SIZE);
			selectionHalo.getStrokeDashArray().setAll(dash1, dash3, dash4, dash2);
		}
	}

	protected void addSelectionListener() {
		selectedProperty().addListener((o, oldValue, newValue) -> {
			if (newValue) {
				selectionHalo.setVisible(true);
				layoutSelectionHalo();
				background.pseudoClassStateChanged(PSEUDO_CLASS_SELECTED, true);

				// Moves the selected node in front of its siblings so that it and its halo are not
				// hidden.
				getRoot().toFront();
			}
			else {
				selectionHalo.setVisible(false);
				background.pseudoClassStateChanged(PSEUDO_CLASS_SELECTED, false);
			}
		});
	}

	/**
	 * Takes only the skin roots out of the root's children; the four lists are left as they are.
	 */
	protected void removeAllConnectors() {
		topConnectorSkins.stream()
			.forEach(connectorSkin -> getRoot().getChildren().remove(connectorSkin.getRoot()));
		rightConnectorSkins.stream()
			.forEach(connectorSkin -> getRoot().getChildren().remove(connectorSkin.getRoot()));
		bottomConnectorSkins.stream()
			.forEach(connectorSkin -> getRoot().getChildren().remove(connectorSkin.getRoot()));
		leftConnectorSkins.stream()
			.forEach(connectorSkin -> getRoot().getChildren().remove(connectorSkin.getRoot()));
	}

	private double getMinorOffsetX_old(GConnector connector) {
		String type = connector.getType();

		if (type.equals("left-input") ||type.equals("right-output"))
			return MINOR_POSITIVE_OFFSET;
		else
			return MINOR_NEGATIVE_OFFSET;
	}

	private double getMinorOffsetY_old(GConnector connector) {
		String type = connector.getType();

		if (type.equals("top-input") || type.equals("bottom-output"))
			return MINOR_POSITIVE_OFFSET;
		else
			return MINOR_NEGATIVE_OFFSET;
	}

	/**
	 * Types containing "left" or "right" get +2 and all others get -3. This value shifts a side
	 * connector horizontally from the edge it sits on.
	 */
	protected double getMinorOffsetX(GConnector connector) {
		String type = connector.getType();

		if (type.contains("left") || type.contains("right"))
			return MINOR_POSITIVE_OFFSET;
		else
			return MINOR_NEGATIVE_OFFSET;
	}

	/**
	 * Types containing "top" or "bottom" get +2 and all others get -3, applied vertically to top
	 * and bottom connectors.
	 */
	protected double getMinorOffsetY(GConnector connector) {
		String type = connector.getType();

		if (type.contains("top")|| type.contains("bottom"))
			return MINOR_POSITIVE_OFFSET;
		else
			return MINOR_NEGATIVE_OFFSET;
	}

	protected void filterMouseDragged(MouseEvent event) {
		//Primary-button drags on an unselected node are consumed.
		if (event.isPrimaryButtonDown()) {
			if (!isSelected()) {
				// Consuming in a filter stops the event before any later handler or child in the
				// dispatch chain sees it.
				event.consume();
			}
		}
	}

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
	 * When this handler is active, a secondary-button press opens ShowNodesContexMenu at the
	 * pointer.
	 */
	protected void addContexMenue() {

		vbox.setOnMousePressed(new EventHandler<MouseEvent>() {
			@Override public void handle(MouseEvent event) {
				getNode().getConnectionsCount();

			    if(event.isSecondaryButtonDown()){

			    	ShowNodesContexMenu(vbox, event);
			    }
			    else if (event.isPrimaryButtonDown()) {

				}
			}
		});

	}

	protected void openProperties(MouseEvent event) {

		// Only a click count of exactly 2 opens the properties; a third quick click has a count of
		// 3 and is ignored.
		if (event.getClickCount() == 2) {
			instance.openProp();
		}
	}

	protected void addDragDetected() {

		vbox.setOnDragDetected(new EventHandler<MouseEvent>() {
			@Override public void handle(MouseEvent event) {

			}
		});

	}

	/**
	 * For logic nodes it sets Ref and Line from the line types of connectors that lead to other
	 * nodes. With only lines, just the Reference item is enabled; with only references, just the
	 * Lines item is enabled; with both or neither, both items are enabled. For other nodes, the
	 * item that matches the node's current line type is disabled.
	 */
	public void ShowNodesContexMenu(VBox vbox, MouseEvent event)
	{
		ContextMenu contextMenu = new ContextMenu();

		//Show Reference
		MenuItem mnuRef = new MenuItem(ReadIni.getText(8307));
		//Show Lines
		MenuItem mnuLines = new MenuItem(ReadIni.getText(8308));

		GNode node = getNode();
		if(Logic.isLogicNodeType(node))
		{
			boolean Ref = false, Line = false;

			for (GConnector connector : node.getConnectors()) {
				for(GConnection connection : connector.getConnections())
				{
					// Connection ids are "a:ID:port|b:ID:port"; only ends on other nodes
					// whose port is not NN1..NN4 or 3 are taken into account.
					String Val[] = connection.getId().split("\\|");
					String ID1[] = Val[0].split(":");
					String ID2[] = Val[1].split(":");

					// For example, with id "a:7:NN1|b:12:out" on node 12, the first end belongs to
					// node 7 but has port NN1, so it is skipped. Because of the continue, the
					// second end is only checked when the first end is this node.
					if(Integer.parseInt(ID1[1]) != node.getId())
					{
						if(!ID1[2].equals("NN1") && !ID1[2].equals("NN2") && !ID1[2].equals("NN3") && !ID1[2].equals("NN4") && !ID1[2].equals("3"))
						{
							if(connector.getLineType().equals("Line") )Line=true;
							if(connector.getLineType().equals("Reference"))Ref=true;
							if(connector.getLineType().equals("Both")){Ref=true;Line=true;}
						}
						continue;
					}
					if(Integer.parseInt(ID2[1]) != node.getId() && !ID2[2].equals("NN1") && !ID2[2].equals("NN2") && !ID2[2].equals("NN3") && !ID2[2].equals("NN4") && !ID2[2].equals("3"))
					{
						if(connector.getLineType().equals("Line") )Line=true;
						if(connector.getLineType().equals("Reference"))Ref=true;
						if(connector.getLineType().equals("Both")){Ref=true;Line=true;}
					}
				}
			}

			mnuRef.setStyle("-fx-padding: 0 25 0 5");

			// Line present without Ref enables the Reference item; the two checks further down
			// override both cases where the flags are equal.
			if(Line && !Ref) mnuRef.setDisable(false);
			else mnuRef.setDisable(true);

			mnuRef.setOnAction(new EventHandler<ActionEvent>() {
				@Override public void handle(ActionEvent event) {
					ShowReference();
				}
			});

			mnuLines.setStyle("-fx-padding: 0 25 0 5");

			if(!Line && Ref) mnuLines.setDisable(false);
			else mnuLines.setDisable(true);

			mnuLines.setOnAction(new EventHandler<ActionEvent>() {
				@Override public void handle(ActionEvent event) {
					ShowLines();
				}
			});

			//make both usable
			if(Line&& Ref)
			{
				mnuLines.setDisable(false);
				mnuRef.setDisable(false);
			}
			//make both usable
			if(!Line && !Ref){
				mnuLines.setDisable(false);
				mnuRef.setDisable(false);
			}
		}
		else {

		mnuRef.setStyle("-fx-padding: 0 25 0 5");
		// For nodes that are not logic nodes, the node's own line type decides: "Reference"
		// disables the Reference item, and "Line" disables the Lines item.
		if (node.getLineType().equals("Reference"))
			mnuRef.setDisable(true);
		else
			mnuRef.setDisable(false);

		mnuRef.setOnAction(new EventHandler<ActionEvent>() {
			@Override public void handle(ActionEvent event) {
				ShowReference();
			}
		});

	    mnuLines.setStyle("-fx-padding: 0 25 0 5");
		if (node.getLineType().equals("Line"))
			mnuLines.setDisable(true);
		else
			mnuLines.setDisable(false);

		mnuLines.setOnAction(new EventHandler<ActionEvent>() {
			@Override public void handle(ActionEvent event) {
				ShowLines();
			}
		});
		}

		// The Properties, Delete and connector-toggle items are built the same way for every node
		// type and go after the two show items.
		MenuItem mnuProperties = new MenuItem(ReadIni.getText(8309));
		mnuProperties.setStyle("-fx-padding: 0 25 0 5");
		mnuProperties.setOnAction(new EventHandler<ActionEvent>() {
			@Override public void handle(ActionEvent event) {
				instance.openProp();
			}
		});
				SeparatorMenuItem SeparatorMenuItem1 = new SeparatorMenuItem();
				SeparatorMenuItem SeparatorMenuItem2 = new SeparatorMenuItem();

		MenuItem mnuDelete = new MenuItem(ReadIni.getText(8310));
		mnuDelete.setStyle("-fx-padding: 0 25 0 5");
		mnuDelete.setOnAction(new EventHandler<ActionEvent>() {
			@Override public void handle(ActionEvent event) {
				Globals.DeleteNode(node);
			}
		});

		MenuItem mnuRighLeft = new MenuItem(ReadIni.getText(6390));
        mnuRighLeft.setStyle("-fx-padding: 0 25 0 5");
        mnuRighLeft.setOnAction(new EventHandler<ActionEvent>() {
            @Override public void handle(ActionEvent event) {
            	 toggleConnectorPosition();
            }
        });
		//add MenuItems
		contextMenu.getItems().addAll(mnuRef,mnuLines,SeparatorMenuItem1,mnuProperties,SeparatorMenuItem2, mnuDelete,mnuRighLeft);
		//show ContexMenu
		contextMenu.show(vbox, event.getScreenX(), event.getScreenY());
	}

	@Override
	public void toggleConnectorPosition()
	{
		// Properties.fxml is loaded only to get its controller; the loaded parent is never shown.
		// The controller is given this node and then does the toggle.
		FXMLLoader loader = new FXMLLoader();
		loader.setLocation(MainController.class.getClassLoader().getResource("fxml/Properties.fxml"));
		try {
			Parent parent = (Parent)	loader.load();
		} catch (IOException e) {
			e.printStackTrace();
		}

		PropertiesController pc = (PropertiesController)loader.getController();
		pc.node = getNode();
		pc.toggleConnectorPosition();
	}


	/**
	 * Right and bottom connectors are placed against the root's current width and height, and top
	 * and left connectors against 0.
	 */
	public void layoutAllConnectors() {
		layoutConnectors(topConnectorSkins, false, 0);
		layoutConnectors(rightConnectorSkins, true, getRoot().getWidth());
		layoutConnectors(bottomConnectorSkins, false, getRoot().getHeight());
		layoutConnectors(leftConnectorSkins, true, 0);
	}

	protected void layoutConnectors(List<GConnectorSkin> connectorSkins, boolean vertical, double offset) {
		int count = connectorSkins.size();

		for (int i = 0; i < count; i++) {
			GConnectorSkin skin = connectorSkins.get(i);
			Node root = skin.getRoot();

			Side side = DefaultConnectorTypes.getSide(skin.getConnector().getType());


			if (vertical) {
				double y;
				// Only left connectors with more than one on the side are spread out; right-side
				// connectors, and a single left connector, sit at height/2 - 5.
				if(side==Side.LEFT && count!=1)
				{
					double offsetY = getRoot().getHeight() / (count + 1);
					double position = (i+1) * offsetY - skin.getHeight()/2;
					int raster=5;

					// round up to the raster
					y= ((int) (position + (raster - 1))/raster) * raster;
				}
				else
					y = getRoot().getHeight()/2 -5;

				root.setLayoutY(y);

				double offsetX = getMinorOffsetX(skin.getConnector());
				// The connector is centred on the side line at offset, then shifted by the minor X
				// offset.
				root.setLayoutX(GeometryUtils.moveOnPixel(offset - skin.getWidth() / 2 + offsetX));
			} else {
				double offsetX = getRoot().getWidth() / (count + 1);
				double offsetY = getMinorOffsetY(skin.getConnector());
				// Top and bottom connectors are spread evenly across the width: with width 120 and
				// three connectors, the centres are at 30, 60 and 90.
				root.setLayoutX(GeometryUtils.moveOnPixel((i + 1) * offsetX - skin.getWidth() / 2));
				root.setLayoutY(GeometryUtils.moveOnPixel(offset - skin.getHeight() / 2 + offsetY));
			}
		}
	}

	//Set the Name
	protected void setName(String str)
	{
		// A null or empty name becomes a single space, so the label still has a line of height.
		if(str != null && !str.isEmpty())
			name =  new Text(str);
		else
			name = new Text(" ");
		name.setFont(Font.font ("fontawesome", FontWeight.NORMAL, 10));
		TextFlow textFlow = new TextFlow(name);
		textFlow.setTextAlignment(TextAlignment.CENTER);
		textFlow.setPadding(new Insets(2, 10, 2, 10));
		vbox.setAlignment(Pos.CENTER);
		vbox.getChildren().add(textFlow);
		// vbox joins the root here, after the id label if ini added one, and is drawn above the
		// border and background.
		getRoot().getChildren().add(vbox);
	}

	@Override
	public void openProp() {}
}
