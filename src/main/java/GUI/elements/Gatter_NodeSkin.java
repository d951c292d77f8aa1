/*
 * Gives a gate node its look and behaviour in the graph editor: the constructor sets the tree-node
 * style classes, runs ini() and takes the node's component name. openProp loads the shared
 * Properties dialog from FXML, removes seven tabs, shows a single input, sets the side combo from
 * the first connector's type and adds one label per connection. It then shows the dialog as an
 * application-modal window. getConnectorPosition pins each connector to the node edge for its
 * side, and toggleConnectorPosition does nothing.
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
import GUI.elements.components.core.DefaultConnectorTypes;

import com.dalrato.tmssoft.tool.ReadIni;

import java.io.IOException;

import javafx.fxml.FXMLLoader;
import javafx.geometry.Insets;
import javafx.geometry.Point2D;
import javafx.geometry.Side;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.stage.Modality;
import javafx.stage.Stage;

public class Gatter_NodeSkin extends MyDefaultNodeSkin implements PropertiesInterface {
	public Gatter_NodeSkin(GNode node) {
		super(node);
		instance = this;
		STYLE_CLASS_BORDER = "tree-node-border";
	    STYLE_CLASS_BACKGROUND = "tree-node-background";
	    STYLE_CLASS_SELECTION_HALO = "tree-node-selection-halo";
		
		ini();
		setName(node.getComponentName());
	}

	@Override
	public void openProp() {
		System.out.println("openProperties DblClick");
		try {
			final Stage stage = new Stage();

			FXMLLoader loader = new FXMLLoader();
			loader.setLocation(MainController.class.getClassLoader().getResource("fxml/Properties.fxml"));
			Parent root = loader.load();
			final PropertiesController pc = loader.getController();

			// The controller gets the node and name before loadCustoms runs further down.
			pc.node = getNode();
			pc.name = name;

			pc.txtComponentname.setText(getNode().getComponentName());
			pc.cboAnschluss.setDisable(true);

			pc.tpProperties.getTabs().remove(pc.tabCustomOptionsIOModul);
			pc.tpProperties.getTabs().remove(pc.tabCustomOptionsNottasterST);
			pc.tpProperties.getTabs().remove(pc.tabSVPOptions);
			pc.tpProperties.getTabs().remove(pc.tabSVPOutputs);
			pc.tpProperties.getTabs().remove(pc.tabCustomOptionsTimer);
			pc.tpProperties.getTabs().remove(pc.tabMerkerID);
			pc.tpProperties.getTabs().remove(pc.tabCustomOptionsGateOUT);
			pc.DisableModeProperties();

			// Input row 0 is hidden and row 1 shown, so the dialog offers exactly one input.
			pc.setInputVisible(false, 0);
			pc.setInputVisible(true, 1);

			pc.rtObjektEigenschaften.setHeight(395);
			pc.rtUmwandeln.setVisible(false);
			pc.lblUmwandeln.setVisible(false);
			pc.lblChange.setVisible(false);
			pc.cboChange.setVisible(false);
			pc.cboAnschluss.setDisable(false);

			pc.loadCustoms();

			// Only the first connector's type picks the side. If it contains neither "right" nor
			// "left", the combo and CurrentAnschluss stay unset. A node with no connectors throws
			// here, and the IOException handler does not catch that.
			if (pc.node.getConnectors().get(0).getType().contains("right")) {
				KeyValuePair k = new KeyValuePair("Rechts", ReadIni.getText(8111));
				pc.cboAnschluss.setValue(k);
				pc.CurrentAnschluss = "Rechts";
			} else if (pc.node.getConnectors().get(0).getType().contains("left")) {
				KeyValuePair k = new KeyValuePair("Links", ReadIni.getText(8110));
				pc.cboAnschluss.setValue(k);
				pc.CurrentAnschluss = "Links";
			}

			// Connections are listed per connector, so a label appears once for each connector
			// that holds the connection.
			for (int i = 0; i <= pc.node.getConnectors().size() - 1; i++) {
				for (GConnection c : pc.node.getConnectors().get(i).getConnections()) {
					Label l = new Label();

					// connection id: two endpoints separated by '|', each with ':'-separated parts (node id at 1, connector at 2)
					String[] val = c.getId().split("\\|");
					// For example, an id of "a:3:0|b:7:1" names node 3 connector 0 and node 7
					// connector 1.
					String[] ID1 = val[0].split(":");
					String[] ID2 = val[1].split(":");

					String ConnectionText = ReadIni.getText(8035);
					String ToText = ReadIni.getText(8036);

					l.setText(ConnectionText + " " + Globals.GetNodeByID(Integer.parseInt(ID1[1])).getComponentName() + " [" + ID1[2] + "] " + ToText + " " + Globals.GetNodeByID(Integer.parseInt(ID2[1])).getComponentName() + " [" + ID2[2] + "]");
					l.setPadding(new Insets(5, 5, 5, 5));
					l.setCache(false);
					pc.vbConnections.getChildren().add(l);
				}
			}

			Scene scene = new Scene(root, 500, 500);
			stage.setScene(scene);

			Image img = new Image("bilder/icon24.png");
			stage.getIcons().add(img);
			stage.setTitle(ReadIni.getText(8021));
			// Modality and owner are set before show(), because a stage rejects them once it has
			// been shown. The owner is set only when the main controller exists.
			stage.initModality(Modality.APPLICATION_MODAL);
			stage.setAlwaysOnTop(true);
			stage.resizableProperty().setValue(Boolean.FALSE);
			if (Globals.MC != null) {
				stage.initOwner(Globals.MC.getWindow());
			}
			stage.show();
		} catch (IOException e) {
			// If the FXML fails to load, the trace is printed and no dialog opens.
			e.printStackTrace();
		}
	}

	@Override
	public void toggleConnectorPosition() {
		// none
	}

	@Override
	public Point2D getConnectorPosition(GConnectorSkin connectorSkin) {
		double x, y;
		Node connectorRoot = connectorSkin.getRoot();
		Side side = DefaultConnectorTypes.getSide(connectorSkin.getConnector().getType());
		// A LEFT connector with layoutY 20 and height 10 sits at (0, 25). RIGHT uses the node's
		// full width as x.
		if (side.equals(Side.LEFT)) {
			x = 0;
			y = connectorRoot.getLayoutY() + connectorSkin.getHeight() / 2;
		} else if (side.equals(Side.RIGHT)) {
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
}
