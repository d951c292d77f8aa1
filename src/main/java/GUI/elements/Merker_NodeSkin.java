/*
 * Builds the skin of a merker node and its property dialog. The constructor sets the style and
 * size fields inherited from MyDefaultNodeSkin before ini(), then shows the node's component name.
 * openProp loads the properties form and removes every option tab except the merker tab. It fills
 * that tab from the node's customs, preselects the connector side, lists each attached connection
 * as a label, and shows the dialog modally.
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

import javafx.fxml.FXMLLoader;
import javafx.geometry.Insets;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.stage.Modality;
import javafx.stage.Stage;

/**
 * Node skin for a merker (type 145), a 51 x 51 node with one connector, shown with its name
 * "M<id>[E]" or "M<id>[A<nr>]"; double-clicking it opens the property dialog with the merker tab,
 * whose input/output flags and merker id are shown read-only.
 */
public class Merker_NodeSkin extends MyDefaultNodeSkin implements PropertiesInterface {
	    /**
	    * Constructs a new skin for the given GNode.
	    * @param node the GNode
	    */
	    public Merker_NodeSkin(GNode node) {
	        super(node);

	        this.instance = this;

	        // These fields are assigned after super(node) and before ini(), so ini() runs with the
	        // merker values, such as the 51 by 51 minimum size, rather than with whatever the
	        // parent constructor left.
	        STYLE_CLASS_BORDER = "tree-node-border";
	        STYLE_CLASS_BACKGROUND = "tree-node-background";
	        STYLE_CLASS_SELECTION_HALO = "tree-node-selection-halo";
	        HALO_OFFSET = 5;
	        HALO_CORNER_SIZE = 10;
	        MIN_WIDTH = 51;
	        MIN_HEIGHT = 51;
	        MINOR_POSITIVE_OFFSET = 2;
	        MINOR_NEGATIVE_OFFSET = -1;

	        ini();

	        setName(node.getComponentName());
	    }

	    @Override
	    public void openProp()
	    {
	    	System.out.println("openProperties DblClick");
	     	FXMLLoader loader = new FXMLLoader();

	    	try
	    	{
	    		Stage stage = new Stage();

	    		// The form is found on the class path through MainController's class loader;
	    		// getController() only returns the controller once loader.load() has created it.
	    		loader.setLocation(MainController.class.getClassLoader().getResource("fxml/Properties.fxml"));

	    		Parent root = loader.load();

	    		PropertiesController pc = loader.getController();

	    	  	// pc.node must be set here because the later reads of flags, merker id and
	    	  	// connectors all go through it.
	    	  	pc.node = this.getNode();
	    	  	pc.name = name;
	    	  	pc.txtComponentname.setText(this.getNode().getComponentName());
	    	  	pc.lblChange.setText("");
	    	  	pc.cboChange.setVisible(false);
	    	  	// Unlike the XOR skin, the merker keeps the connector side selectable.
	    	  	pc.cboAnschluss.setDisable(false);
	    	  	pc.tpProperties.getTabs().remove(pc.tabCustomOptionsGateIN);
	    	  	pc.tpProperties.getTabs().remove(pc.tabCustomOptionsGateOUT);
	    	  	pc.tpProperties.getTabs().remove(pc.tabCustomOptionsIOModul);
	    	  	pc.tpProperties.getTabs().remove(pc.tabCustomOptionsNottasterST);
	    	  	pc.tpProperties.getTabs().remove(pc.tabSVPOptions);
	    	  	pc.tpProperties.getTabs().remove(pc.tabSVPOutputs);
	    	  	pc.tpProperties.getTabs().remove(pc.tabCustomOptionsTimer);
	    	  	pc.rtObjektEigenschaften.setHeight(395);
	    	  	pc.rtUmwandeln.setVisible(false);
	    	  	pc.lblUmwandeln.setVisible(false);
	    	  	pc.DisableModeProperties();

	    	  	// The merker tab only shows the node's flags and id; they are fixed when the
	    	  	// merker is created.
	    	  	pc.chkMerker_Eingang.setSelected(pc.node.isCustomOn("Merker_Eingang"));
	    	  	pc.chkMerker_Ausgang.setSelected(pc.node.isCustomOn("Merker_Ausgang"));
	    	  	pc.txtMerkerID.setText(pc.node.getCustoms("MerkerID"));
	    	  	pc.disableMerkerProperties();

	    	  	//Setzte Aktuelle Anschlussauswahl
	    	  	if (pc.node.getConnectors().get(0).getType().contains("right")) {
	    	  		// Only the first connector's type decides the side. A type containing both
	    	  		// words ends as Links, and one with neither leaves the combo as loaded.
	    	  		// KeyValuePair compares key and value, so this new pair equals a combo entry
	    	  		// with the same key and text.
	    	  		KeyValuePair k = new KeyValuePair("Rechts", ReadIni.getText(8111));
	    	  		pc.cboAnschluss.setValue(k);
	    	  		pc.CurrentAnschluss = "Rechts";
	    	  	}
	    	  	if (pc.node.getConnectors().get(0).getType().contains("left")) {
	    	  		KeyValuePair k = new KeyValuePair("Links", ReadIni.getText(8110));
	    	  		pc.cboAnschluss.setValue(k);
	    	  		pc.CurrentAnschluss = "Links";
	    	  	}

	    	  	Label l;

	    	  	// A connection between two connectors of this node is reached once per connector
	    	  	// and so is listed twice.
	    	  	for (int i = 0; i <= pc.node.getConnectors().size() - 1; i++)
	    	  	{
	    	  		for (GConnection c: pc.node.getConnectors().get(i).getConnections())
	    	  		{
	    	  			l = new Label();

	    	  			// The ID is split at "|" into two ends. In each end, part [1] is the node
	    	  			// ID and part [2] is the text shown in brackets.
	    	  			String[] val = c.getId().split("\\|");
	    	  			// For "Source:12:3|Target:7:NN1|ID:4", ID1 is {Source, 12, 3} and ID2 is
	    	  			// {Target, 7, NN1}, so the label names node 12 with "[3]" and node 7 with
	    	  			// "[NN1]".
	    	  			String[] ID1 = val[0].split(":");
	    	  			String[] ID2 = val[1].split(":");

	    	  			String ConnectionText = ReadIni.getText(8035);
	    	  			String ToText = ReadIni.getText(8036);

 		      			l.setText(ConnectionText + " " + Globals.GetNodeByID(Integer.parseInt(ID1[1])).getComponentName() +" [" + ID1[2] + "] " + ToText +
	    	  	  			" " + Globals.GetNodeByID(Integer.parseInt(ID2[1])).getComponentName() +" [" + ID2[2] + "]");

		    	  		l.setPadding(new Insets(5.0, 5.0, 5.0, 5.0));
	    	  	      	l.setCache(false);
	    	  	      	pc.vbConnections.getChildren().add(l);
	    	  		}
	    	  	}

	    		Scene scene = new Scene(root, 500, 500);
	    		stage.setScene(scene);

	    		Image img = new Image("bilder/icon24.png");

	    		stage.getIcons().add(img);
	    		stage.setTitle(ReadIni.getText(8021));
	    		// JavaFX accepts initModality and initOwner only before the stage is shown; the
	    		// owner is set only when a main controller exists.
	    		stage.initModality(Modality.APPLICATION_MODAL);
	    		stage.setAlwaysOnTop(true);
	    		stage.resizableProperty().setValue(Boolean.FALSE);

	    		if (Globals.MC != null)
	    	      	stage.initOwner(Globals.MC.getWindow());

	    		stage.show();

	    	 } catch(IOException e) {
	    	  // If the form cannot be loaded, the trace is printed and no dialog opens.
	    	  e.printStackTrace();
	    	 }
	    }
}
