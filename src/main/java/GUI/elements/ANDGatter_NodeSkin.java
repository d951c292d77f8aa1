/*
 * Node skin whose openProp builds the properties dialog from Properties.fxml. It hands the node to
 * PropertiesController and maps the node's connector count to a preselected variant and to the
 * number of visible gate rows. It also removes the tabs that do not apply and lists every
 * connection of the node as a text label, then shows the window modally.
 */
package GUI.elements;

import GUI.Globals;
import GUI.KeyValuePair;
import GUI.MainController;
import GUI.PropertiesController;
import GUI.elements.components.GConnection;
import GUI.elements.components.GConnector;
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

//===================================================================================
//NewComponent NodeSkin based on Gatter_NodeSkin
//===================================================================================
public class ANDGatter_NodeSkin extends MyDefaultNodeSkin {
    /**
     * The style class names are assigned before ini() runs, so ini() already sees these values.
     */
    public ANDGatter_NodeSkin(GNode node) {
        super(node);

        instance = this;
        
        STYLE_CLASS_BORDER = "tree-node-border";
        STYLE_CLASS_BACKGROUND = "tree-node-background";
        STYLE_CLASS_SELECTION_HALO = "tree-node-selection-halo";
        
        ini();
                
        //Name
        setName(node.getComponentName());
    }
    
    
    
    @Override
    public void openProp() {
        System.out.println("openProperties DblClick");
        
        try{
            Stage stage = new Stage();
            FXMLLoader loader = new FXMLLoader();
            loader.setLocation(MainController.class.getClassLoader().getResource("fxml/Properties.fxml"));
            Parent root = (Parent)loader.load();
            PropertiesController pc =(PropertiesController) loader.getController();
            
                                            
            pc.node = this.getNode();
            pc.name = name;

            pc.txtComponentname.setText(this.getNode().getComponentName());
            
            //------------------------------------------------
            // Änderungsgatter (Output)
            //------------------------------------------------
            pc.lblChange.setText(ReadIni.getText(8396));
            pc.cboChange.setVisible(true);
            ArrayList<KeyValuePair> optChange = new ArrayList<KeyValuePair>();
            KeyValuePair k = new KeyValuePair("AND2", ReadIni.getText(8397));
            optChange.add(k);
            k = new KeyValuePair("AND3", ReadIni.getText(8398));
            optChange.add(k);
            k = new KeyValuePair("AND4", ReadIni.getText(8399));
            optChange.add(k);
            //Aktueller InputTyp suchen
            if(pc.node.getConnectors().size() == 3) {
                k = new KeyValuePair("AND2", ReadIni.getText(8397));
                pc.cboChange.setValue(k);
                pc.CurrentChange = k;
            } else if(pc.node.getConnectors().size() == 4) {
                k = new KeyValuePair("AND3", ReadIni.getText(8398));
                pc.cboChange.setValue(k);
                pc.CurrentChange = k;
            } else if(pc.node.getConnectors().size() == 5) {
                k = new KeyValuePair("AND4", ReadIni.getText(8399));
                pc.cboChange.setValue(k);
                pc.CurrentChange = k;
            }
            //Auswahlwerte übernehmen
            pc.cboChange.getItems().addAll(optChange);


            //Bei Gatter: Eingänge nicht zuerst wählen
            pc.cboAnschluss.setDisable(true);

            //Custom Parameter
            //Alle Inaktiv setzen
            pc.tpProperties.getTabs().remove(pc.tabCustomOptionsGateOUT);
            pc.tpProperties.getTabs().remove(pc.tabCustomOptionsIOModul);  
            pc.tpProperties.getTabs().remove(pc.tabCustomOptionsNottasterST);
            pc.tpProperties.getTabs().remove(pc.tabSVPOptions);
            pc.tpProperties.getTabs().remove(pc.tabSVPOutputs);
            pc.tpProperties.getTabs().remove(pc.tabCustomOptionsTimer);    
            // Merker ID Tab Invisible
            pc.tpProperties.getTabs().remove(pc.tabMerkerID);  

            //Mode Options zurücksetzen
            pc.DisableModeProperties();

            //Inputs alle Invisible
            pc.setInputVisible(false, 0);
            //Gatter erste 2 visible
            pc.setVisibleGater(true, 1);
            pc.setVisibleGater(true, 2);

            // The same count decides the visible gate rows: rows 1 and 2 always, row 3 from 4
            // connectors on, and row 4 only with 5; for example, 4 connectors show rows 1 to 3.
            if(pc.node.getConnectors().size() == 4) {
                pc.setVisibleGater(true, 3);
            } else if(pc.node.getConnectors().size() == 5) {
                pc.setVisibleGater(true, 3);
                pc.setVisibleGater(true, 4);
            }


            //Alle Einstellungen zu den Customs durchgehen
            pc.loadCustoms();

            //Alle Connections Endpunkte ermitteln
            for(int a = 0; a <= pc.node.getConnectors().size()-1; a++) {
                // Each connector is cast to GConnector, and each of its connections becomes one
                // label in vbConnections.
                for (GConnection c : ((GConnector) pc.node.getConnectors().get(a)).getConnections()) {
                    Label l = new Label();
                    // The id is parsed as in MyConnection: element 1 of each ":"-split end is the
                    // node id looked up by GetNodeByID, and element 2 is the connector name shown
                    // in brackets.
                    String[] val = c.getId().split("\\|");
                    String[] ID1 = val[0].split(":");
                    String[] ID2 = val[1].split(":");
                    //Text für Verbindung übernehmen                                    
                    String ConnectionText = ReadIni.getText(8035);
                    String ToText = ReadIni.getText(8036);                                    
                    // The text runs: connection text, source name [connector], to text, target
                    // name [connector].
                    l.setText(ConnectionText + " " + Globals.GetNodeByID(Integer.parseInt(ID1[1])).getComponentName() + " [" + ID1[2] + "] " 
                            + ToText + " "
                            + Globals.GetNodeByID(Integer.parseInt(ID2[1])).getComponentName() + " [" + ID2[2] + "]");
                    l.setPadding(new Insets(5, 5, 5, 5));
                    l.setCache(false);
                    //Label in der Properties in das vbConnections hinzufügen
                    pc.vbConnections.getChildren().add(l);
                }
            }

            // The scene is fixed at 500 by 500, and the stage below is made non-resizable.
            Scene scene = new Scene(root, 500, 500);
            stage.setScene(scene);
            //Anzeigen, Icon setzen   
            Image img=new Image("bilder/icon24.png");
            stage.getIcons().add(img);
            stage.setTitle(ReadIni.getText(8021));
            // Modality and owner must be set before show(). With APPLICATION_MODAL the other
            // windows take no input while the dialog is open, and show() returns at once without
            // waiting for the dialog to close.
            stage.initModality(Modality.APPLICATION_MODAL);
            stage.setAlwaysOnTop(true);
            stage.resizableProperty().setValue(Boolean.FALSE);
            
            //Owner auf das Hauptfenster setzen
            if(Globals.MC != null) {stage.initOwner(Globals.MC.getWindow());}
            
            
            stage.show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Overridden with an empty body, so a call on this skin moves no connectors.
     */
    @Override
    public void toggleConnectorPosition() {
    }
}
