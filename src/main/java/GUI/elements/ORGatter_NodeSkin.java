/*
 * Draws an OR gate node and opens its properties dialog. The constructor sets style classes, halo
 * geometry and minimum body size, then calls ini() and sets the displayed name. openProp loads a
 * modal properties window from FXML and hands the node and name to its controller. It preselects
 * the gate variant and shows gate rows according to the node's connector count, then adds one
 * label per connection naming both ends. A failed layout load is printed and no window opens.
 */
package GUI.elements;

import GUI.Globals;
import GUI.KeyValuePair;
import GUI.MainController;
import GUI.PropertiesController;
import GUI.elements.components.GConnection;
import GUI.elements.components.GNode;

import com.dalrato.tmssoft.tool.ReadIni;

import java.io.IOException;
import java.util.ArrayList;

import javafx.fxml.FXMLLoader;
import javafx.geometry.Insets;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.stage.Modality;
import javafx.stage.Stage;

public class ORGatter_NodeSkin extends MyDefaultNodeSkin implements PropertiesInterface{
	
	public ORGatter_NodeSkin(GNode node) {
		super(node);
		// Sets the inherited instance field to this skin before any other setup runs.
		instance = this;
		
		STYLE_CLASS_BORDER = "tree-node-border";
		STYLE_CLASS_BACKGROUND = "tree-node-background";
		STYLE_CLASS_SELECTION_HALO = "tree-node-selection-halo";

		// The halo is drawn 5 units outside the body with corners of size 10.
		HALO_OFFSET = 5;
		HALO_CORNER_SIZE = 10;
		
        MIN_WIDTH = 181; //definiert die minimale Breite des Body
        MIN_HEIGHT = 61; //definiert die minimale Höhe des Body
		MINOR_POSITIVE_OFFSET = 2; //erhöht abstand der Label zu den Anschlüssen
		MINOR_NEGATIVE_OFFSET = -1; //erhöht abstand der Label zu den Anschlüssen
		// Called only after every field above is assigned, so ini() sees these values rather than
		// the parent's.
		ini();
		setName("\u22651");
		
		
	}
	
	public void toggleConnectorPosition() { 
	}
	
	public void openProp() {
		System.out.println("openProperties DblClick");
		try {
			Stage stage = new Stage();
			FXMLLoader loader = new FXMLLoader();
			loader.setLocation(MainController.class.getClassLoader().getResource("fxml/Properties.fxml"));
			Parent root = loader.load();
			// The controller's injected fields exist only after load(), so every pc access must
			// follow it.
			PropertiesController pc = (PropertiesController)loader.getController();
			pc.node = getNode();
			pc.name = name;
			pc.txtComponentname.setText(getNode().getComponentName());
			
			pc.lblChange.setText(ReadIni.getText(8403));
			pc.cboChange.setVisible(true);
			ArrayList<KeyValuePair> optChange = new ArrayList<KeyValuePair>();
			KeyValuePair keyValue = new KeyValuePair("OR2",ReadIni.getText(8400));
			optChange.add(keyValue);
			keyValue = new KeyValuePair("OR3",ReadIni.getText(8401));
			optChange.add(keyValue);
			keyValue = new KeyValuePair("OR4",ReadIni.getText(8402));
			optChange.add(keyValue);
			// The preselected variant follows the connector count, one output plus inputs: 3 gives
			// OR2, 4 gives OR3, 5 gives OR4; any other count leaves no selection and CurrentChange
			// unset.
			if(pc.node.getConnectors().size() == 3) {
				keyValue = new KeyValuePair("OR2",ReadIni.getText(8400));
				pc.cboChange.setValue(keyValue);
				pc.CurrentChange = keyValue;
			} else if (pc.node.getConnectors().size() == 4) {
				keyValue = new KeyValuePair("OR3",ReadIni.getText(8401));
				pc.cboChange.setValue(keyValue);
				pc.CurrentChange = keyValue;
			}else if (pc.node.getConnectors().size() == 5) {
				keyValue = new KeyValuePair("OR4",ReadIni.getText(8402));
				pc.cboChange.setValue(keyValue);
				pc.CurrentChange = keyValue;
			}
			pc.cboChange.getItems().addAll(optChange);
			
			pc.cboAnschluss.setDisable(true);
			//hide tabs not used by the OR gate
				pc.tpProperties.getTabs().remove(pc.tabCustomOptionsGateOUT);
				pc.tpProperties.getTabs().remove(pc.tabCustomOptionsIOModul);
				pc.tpProperties.getTabs().remove(pc.tabCustomOptionsNottasterST);
				pc.tpProperties.getTabs().remove(pc.tabSVPOptions);
				pc.tpProperties.getTabs().remove(pc.tabSVPOutputs);
				pc.tpProperties.getTabs().remove(pc.tabCustomOptionsTimer);
				pc.tpProperties.getTabs().remove(pc.tabMerkerID);
			
			pc.DisableModeProperties();
			// Input row 0 is hidden and gate rows 1 and 2 always show; for example 5 connectors
			// also shows rows 3 and 4.
			pc.setInputVisible(false, 0);
			pc.setVisibleGater(true, 1);
			pc.setVisibleGater(true, 2);
			if(pc.node.getConnectors().size() == 4) {
				pc.setVisibleGater(true, 3);
			} else if(pc.node.getConnectors().size() == 5) {
				pc.setVisibleGater(true, 3);
				pc.setVisibleGater(true, 4);
			} 
			pc.loadCustoms();
			// Visits every connection on every connector, including the output.
			for (int j=0;j<=pc.node.getConnectors().size()-1;j++) {
			  for (GConnection c : pc.node.getConnectors().get(j).getConnections()) {
			    Label label = new Label();
			    String ConnectionText= "";
			    String ToText= "";
			    // The id is split at "|" into two endpoints, each split at ":"; field 1 is parsed
			    // as a node id and field 2 is shown in brackets. A non-numeric field throws
			    // NumberFormatException, which the IOException handler does not catch.
			    String[] val = c.getId().split("\\|");
			    
			    String[] ID1 = val[0].split(":");
			    String[] ID2 = val[1].split(":");
			    
			    ConnectionText = ReadIni.getText(8035);
			    ToText = ReadIni.getText(8036);

			    label.setText(ConnectionText +" " + Globals.GetNodeByID(Integer.parseInt(ID1[1])).getComponentName() + " ["+ID1[2]+"]"+ " "+ToText+ " "+ Globals.GetNodeByID(Integer.parseInt(ID2[1])).getComponentName()+ " ["+ID2[2]+"]");
	            label.setPadding(new Insets(5, 5, 5, 5));
			    label.setCache(false);
			    pc.vbConnections.getChildren().add(label);
			   }

			}

			pc.tpProperties.getTabs().remove(pc.tabCustomOptionsIOModul);
			pc.tpProperties.getTabs().remove(pc.tabCustomOptionsNottasterST);

			Scene scene = new Scene(root, 500, 500);
			stage.setScene(scene);
			Image img = new Image("bilder/icon24.png");
			stage.getIcons().add(img);
			stage.setTitle(ReadIni.getText(8021));
			// Modality and owner must be set before show(); the owner is set only when Globals.MC
			// exists.
			stage.initModality(Modality.APPLICATION_MODAL);
			stage.setAlwaysOnTop(true);
			stage.resizableProperty().setValue(Boolean.FALSE);
			if(Globals.MC!=null) {
				stage.initOwner(Globals.MC.getWindow());
			}
			stage.show();
             
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
