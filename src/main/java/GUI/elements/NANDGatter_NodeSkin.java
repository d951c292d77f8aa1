/*
 * Gives a NAND gate node its look and its properties dialog. The constructor sets the style class
 * names, halo geometry and minimum size before ini() runs, then labels the node with the & symbol.
 * openProp loads the shared properties form and removes the tabs and controls that do not apply to
 * a gate. It then shows gate rows according to the connector count, lists every connection of the
 * node, and opens the form as a modal window.
 */
package GUI.elements;

import GUI.Globals;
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

public class NANDGatter_NodeSkin extends MyDefaultNodeSkin implements PropertiesInterface {
	    /**
	    * Constructs a new skin for the given GNode.
	    * @param node the GNode
	    */
	    public NANDGatter_NodeSkin(GNode node) {
	        super(node);

	        this.instance = this;
	        
	        STYLE_CLASS_BORDER = "tree-node-border";
	        STYLE_CLASS_BACKGROUND = "tree-node-background";
	        STYLE_CLASS_SELECTION_HALO = "tree-node-selection-halo";
	        HALO_OFFSET = 5;
	        HALO_CORNER_SIZE = 10;
	        MIN_WIDTH = 181;
	        MIN_HEIGHT = 61;
	        MINOR_POSITIVE_OFFSET = 2;
	        MINOR_NEGATIVE_OFFSET = -1;
	        
	        ini();
	        
	        setName("&");
	    }

		/**
		 * Does nothing, so the connectors of this node keep their positions.
		 */
		@Override
		public void toggleConnectorPosition() {
			
		}
		
	    @Override
	    public void openProp()
	    {
	    	System.out.println("openProperties DblClick"); 
	     	FXMLLoader loader = new FXMLLoader();
	    	
	    	try 
	    	{
	    		Stage stage = new Stage();
	    		
	    		// The form is located on the class path through MainController's class loader.
	    		loader.setLocation(MainController.class.getClassLoader().getResource("fxml/Properties.fxml"));
	    		
	    		Parent root = loader.load();
	    		
	    		PropertiesController pc = loader.getController();

	    	  	// The node and name are handed to the controller before loadCustoms is called.
	    	  	pc.node = this.getNode();
	    	  	pc.name = name;
	    	  	pc.txtComponentname.setText(this.getNode().getComponentName());
	    	  	pc.lblChange.setText("");
	    	  	pc.cboChange.setVisible(false);
	    	  	pc.cboAnschluss.setDisable(true);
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
	    	  	// Gate rows 1 and 2 are always shown. A node with four connectors also shows row
	    	  	// 3, one with five shows rows 3 and 4, and any other count shows only the first
	    	  	// two.
	    	  	pc.setInputVisible(false, 0);
	    	  	pc.setVisibleGater(true, 1);
	    	  	pc.setVisibleGater(true, 2);
	    	  	if (pc.node.getConnectors().size() == 4)
	    	  	{
	    	  		pc.setVisibleGater(true, 3);
	    	  	}
	    	  	if (pc.node.getConnectors().size() == 5)
	    	  	{
	    	  		pc.setVisibleGater(true, 3);
	    	  		pc.setVisibleGater(true, 4);
	    	  	}  
	    	  	
	    	  	/*First load all custom options of node*/
	    		pc.loadCustoms();

	    	  	Label l;
	    	  	
	    	  	for (int i = 0; i <= pc.node.getConnectors().size() - 1; i++)
	    	  	{
	    	  		for (GConnection c: pc.node.getConnectors().get(i).getConnections())
	    	  		{
	    	  			l = new Label();
	    	  			
	    	  			// Connection ids are split on "|" into two ends, and each end is split on
	    	  			// ":". Field 1 is parsed as a node id and field 2 is shown in brackets.
	    	  			// For example, "a:7:2|b:9:1" names node 7 with [2] and node 9 with [1]. An
	    	  			// id lacking these parts throws, and that is not caught here.
	    	  			String[] val = c.getId().split("\\|");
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
	    	  	
	    	  	pc.tpProperties.getTabs().remove(pc.tabCustomOptionsIOModul);
	    	  	pc.tpProperties.getTabs().remove(pc.tabCustomOptionsNottasterST);
	    		
	    		Scene scene = new Scene(root, 500, 500);
	    		stage.setScene(scene);
	    		
	    		Image img = new Image("bilder/icon24.png");

	    		stage.getIcons().add(img);
	    		stage.setTitle(ReadIni.getText(8021));
	    		// The window is modal for the whole application and kept on top. It gets the main
	    		// window as owner only when Globals.MC is set.
	    		stage.initModality(Modality.APPLICATION_MODAL);
	    		stage.setAlwaysOnTop(true);
	    		stage.resizableProperty().setValue(Boolean.FALSE);
	    		
	    		if (Globals.MC != null)
	    	      	stage.initOwner(Globals.MC.getWindow());
	    		
	    		stage.show();
	    		
	    	 } catch(IOException e) {
	    	  // Only IOException is caught here; its stack trace is printed and the dialog does
	    	  // not open.
	    	  e.printStackTrace();
	    	 }
	    }
}
