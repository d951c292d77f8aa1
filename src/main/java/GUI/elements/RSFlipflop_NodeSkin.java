/*
 * Draws an RS flip-flop node with the pin letters R, Q and S, and opens a modal properties window
 * filled from the node, with one label per connection. The constructor sets the style classes
 * before ini(), then adds the three letters to the vbox that the base skin provides.
 */
package GUI.elements;

import GUI.Globals;
import GUI.MainController;
import GUI.PropertiesController;
import GUI.elements.components.GConnection;
import GUI.elements.components.GConnector;
import GUI.elements.components.GNode;

import com.dalrato.tmssoft.tool.ReadIni;

import java.io.IOException;

import javafx.fxml.FXMLLoader;
import javafx.geometry.Insets;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;
import javafx.stage.Modality;
import javafx.stage.Stage;

public class RSFlipflop_NodeSkin extends MyDefaultNodeSkin {

	public RSFlipflop_NodeSkin(GNode node) {
		super(node);
		instance = this;
		STYLE_CLASS_BORDER = "tree-node-border";
		STYLE_CLASS_BACKGROUND = "tree-node-background";
		STYLE_CLASS_SELECTION_HALO = "tree-node-selection-halo";
		ini();
		int inputSize = 10;
		setName("");
		// The letters are added in the order R, Q, S; Q's top inset of -10 and left inset of 25
		// lift it toward R's row and push it to the right side.
		Text name1 = new Text("R");
		name1.setFont(Font.font("System", FontWeight.NORMAL, inputSize));
		TextFlow textFlow1 = new TextFlow(name1);
		textFlow1.setPadding(new Insets(-5, 0, 0, 3));

		Text name2 = new Text("S");
		name2.setFont(Font.font("System", FontWeight.NORMAL, inputSize));
		TextFlow textFlow2 = new TextFlow(name2);
		textFlow2.setPadding(new Insets(0, 0, 0, 3));

		Text name3 = new Text("Q");
		name3.setFont(Font.font("System", FontWeight.NORMAL, inputSize));
		TextFlow textFlow3 = new TextFlow(name3);
		textFlow3.setPadding(new Insets(-10, 0, 0, 25));

		vbox.getChildren().add(textFlow1);
		vbox.getChildren().add(textFlow3);
		vbox.getChildren().add(textFlow2);
	}
	/**
	 * Does nothing for this node type.
	 */
	@Override
	public void toggleConnectorPosition() {

	}
	@Override
	public void openProp() {
		// Loading Properties.fxml can throw IOException; it is only printed, and no window opens.
		System.out.println("openProperties DblClick");

		try {
			final Stage stage = new Stage();
			final FXMLLoader loader = new FXMLLoader();
			loader.setLocation(MainController.class.getClassLoader().getResource("fxml/Properties.fxml"));
			final Parent root = (Parent) loader.load();
			PropertiesController pc = (PropertiesController) loader.getController();
			pc.node = getNode();
			pc.name = name;
			pc.txtComponentname.setText(getNode().getComponentName());
			// Remove hbox to switch a different gate type
			pc.lblChange.setText("");
			pc.cboChange.setVisible(false);
			pc.cboAnschluss.setDisable(true);
			//no tabs for this type of node
			pc.tpProperties.getTabs().remove(pc.tabCustomOptionsGateOUT);
			pc.tpProperties.getTabs().remove(pc.tabCustomOptionsIOModul);
			pc.tpProperties.getTabs().remove(pc.tabCustomOptionsNottasterST);
			pc.tpProperties.getTabs().remove(pc.tabSVPOptions);
			pc.tpProperties.getTabs().remove(pc.tabSVPOutputs);
			pc.tpProperties.getTabs().remove(pc.tabCustomOptionsTimer);
			pc.tpProperties.getTabs().remove(pc.tabMerkerID);
			pc.rtObjektEigenschaften.setHeight(395);
			pc.rtUmwandeln.setVisible(false);
			pc.lblUmwandeln.setVisible(false);
			pc.DisableModeProperties();
			pc.setInputVisible(false, 0);
			// Pins 1 and 2 always show; pin 3 shows with 4 or 5 connectors and pin 4 only with 5,
			// so a node with 4 connectors shows pins 1 to 3.
			pc.setVisibleGater(true, 1);
			pc.setVisibleGater(true, 2);
			if (pc.node.getConnectors().size() == 4) {
				pc.setVisibleGater(true, 3);
			} else if (pc.node.getConnectors().size() == 5) {
				pc.setVisibleGater(true, 3);
				pc.setVisibleGater(true, 4);
			}
			pc.loadCustoms();
			for (int connectorIndex = 0; connectorIndex <= pc.node.getConnectors().size() - 1; connectorIndex++) {
				for (GConnection connection : ((GConnector) pc.node.getConnectors().get(connectorIndex)).getConnections()) {
					Label label = new Label();
					// Connection IDs are read as two colon lists joined by "|", with the node ID
					// in field 1 and the pin shown in brackets from field 2; fewer fields or a
					// non-numeric ID throw, and only IOException is caught.
					String[] val = connection.getId().split("\\|");
					String[] ID1 = val[0].split(":");
					String[] ID2 = val[1].split(":");
					String ConnectionText = ReadIni.getText(8035);
					String ToText = ReadIni.getText(8036);
					label.setText(ConnectionText + " " + Globals.GetNodeByID(Integer.parseInt(ID1[1])).getComponentName() + " [" + ID1[2] + "] " + ToText + " "
							+ Globals.GetNodeByID(Integer.parseInt(ID2[1])).getComponentName() + " [" + ID2[2] + "]");
					label.setPadding(new Insets(5, 5, 5, 5));
					label.setCache(false);
					pc.vbConnections.getChildren().add(label);
				}
			}
			final Scene scene = new Scene(root, 500, 500);
			stage.setScene(scene);
			final Image img = new Image("bilder/icon24.png");
			stage.getIcons().add(img);
			stage.setTitle(ReadIni.getText(8021));
			// The window is modal over the whole app, stays on top, can't be resized, and is owned
			// by the main window whenever Globals.MC is set.
			stage.initModality(Modality.APPLICATION_MODAL);
			stage.setAlwaysOnTop(true);
			stage.resizableProperty().setValue(Boolean.FALSE);
			if (Globals.MC != null)
				stage.initOwner(Globals.MC.getWindow());
			stage.show();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

}
