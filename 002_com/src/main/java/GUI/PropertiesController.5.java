package GUI;

import GUI.elements.ElementsInterface;
import GUI.elements.components.GConnector;
import GUI.elements.components.GNode;
import com.dalrato.tmssoft.tool.ReadIni;
import java.text.DecimalFormat;
import java.util.Iterator;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TextField;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Stage;

public class PropertiesController implements Initializable{
	
    @FXML public AnchorPane root;
    @FXML public Button btnAbbrechen;
    @FXML public RadioButton rbSVPOptionenSVP6xxxArbeitsstrom;
    @FXML public RadioButton rbSVPOptionenSVP6xxxRuhestrom;
    @FXML public CheckBox chkE2_BLINK; 
    @FXML public CheckBox chkE2_STRETCH; 
    @FXML public CheckBox chkE2_DELAY; 
    @FXML public CheckBox chkE2_EXTEND; 
    @FXML public CheckBox chkE3_BLINK; 
    @FXML public CheckBox chkE3_STRETCH; 
    @FXML public CheckBox chkE3_DELAY; 
    @FXML public CheckBox chkE3_EXTEND; 
    @FXML public CheckBox chkE4_EXTEND; 
    @FXML public CheckBox chkE4_DELAY; 
    @FXML public CheckBox chkE4_STRETCH; 
    @FXML public CheckBox chkE4_BLINK; 
    @FXML public SpinnerBugFixedDouble spE2_STRETCH; 
    @FXML public ComboBox<KeyValuePair> cboE2_BLINK;
    @FXML public SpinnerBugFixedDouble spE2_BLINK;
    @FXML public SpinnerBugFixedDouble spE2_DELAY;
    @FXML public SpinnerBugFixedDouble spE2_EXTEND;
    @FXML public SpinnerBugFixedDouble spE3_STRETCH;
    @FXML public ComboBox<KeyValuePair> cboE3_BLINK;
    @FXML public SpinnerBugFixedDouble spE3_BLINK;
    @FXML public SpinnerBugFixedDouble spE3_DELAY;
    @FXML public SpinnerBugFixedDouble spE3_EXTEND;
    @FXML public SpinnerBugFixedDouble spE4_STRETCH;
    @FXML public ComboBox<KeyValuePair> cboE4_BLINK;
    @FXML public SpinnerBugFixedDouble spE4_BLINK; 
    @FXML public SpinnerBugFixedDouble spE4_DELAY; 
    @FXML public SpinnerBugFixedDouble spE4_EXTEND; 
    @FXML public CheckBox chkSVPOptionenAutomatischeSVPED;
    @FXML public CheckBox chkSVPOptionenSVPED;
    @FXML public Label lblE1_IF_Error_0;
    @FXML public Label lblE1_IF_Error_1;
    @FXML public Label lblE1_RISING_EDGE;
    @FXML public Label lblE1_FALLING_EDGE;
    @FXML public Label lblE1_TOGGEL;
    @FXML public CheckBox chkE1_IF_Error_0;  
    @FXML public CheckBox chkE1_IF_Error_1;  
    @FXML public CheckBox chkE1_RISING_EDGE;
    @FXML public CheckBox chkE1_FALLING_EDGE;
    @FXML public CheckBox chkE1_TOGGEL;
    @FXML public CheckBox chkE2_IF_Error_0;  
    @FXML public CheckBox chkE2_IF_Error_1; 
    @FXML public CheckBox chkE3_IF_Error_0;  
    @FXML public CheckBox chkE3_IF_Error_1; 
    @FXML public CheckBox chkE4_IF_Error_0;  
    @FXML public CheckBox chkE4_IF_Error_1;  
    @FXML public TextField txtComponentname;
    @FXML public NumericField txtZeiteinstellung;
    @FXML public ComboBox<KeyValuePair> cboChange;
    @FXML public ComboBox<KeyValuePair> cboMode;
    
    public GNode node = null;
    
    // Index des letzten gesetzten Customs von Eingang 1, sonst -1
    private int isOneCustomOn(GNode nodeIn){
    	String[] items = new String[]{"E%d_IF_ERROR_0", "E%d_IF_ERROR_1", "E%d_NOT", "E%d_RISING_EDGE",
    			"E%d_FALLING_EDGE", "E%d_FALLING_EDGE", "E%d_TOGGEL", "E%d_DELAY",
    			"E%d_EXTEND", "E%d_STRETCH", "chkE%d_BLINK", "E%d_0", "E%d_1"};
    	int ret = -1;
    	int nrCon = 1;
    	String custom;
    	for (int i=0;i<items.length;i++){
    		custom = String.format(items[i], nrCon);
    		if (node.existCustoms(custom)){
    			if (node.isCustomOn(custom)){
    				ret = i;
    			}
    		}
    	}
    	return ret;
    }
    
    /**
     * Value is the highest connector index to keep, not a count. For 4 connectors (size 3) and
     * Value 1, indices 3 and 2 are removed; for Value 5, indices 4 and 5 are appended.
     */
    private void updateConnecrors(int Value) {
    	GConnector con;
		int size = node.getConnectors().size()-1;
		// Trims from the end only, so the surviving connectors keep their indices. Size is read
		// again after each removal so the loop stops exactly at Value.
		while (Value < size){
			con = node.getConnectors().get(size);
			// Connections and the customs keyed by this index are dropped before the connector
			// itself. A later connector added at the same index then starts without stale E<n>_
			// settings.
			Globals.DeleteConnection(con.getConnections());
			removeCustoms(size);
			node.getConnectors().remove(size);			
			size = node.getConnectors().size()-1;
		}
		while (Value > size){
			// The new connector gets index size+1, so indices stay contiguous from 0.
			node.addConnector((size+1), "");
			size = node.getConnectors().size()-1;
		}
	}
    
    private void removeCustoms(int id) {
    	// Keys follow the pattern E<id>_NAME or chkE<id>_NAME, so id must match the connector
    	// index used when the customs were set.
    	node.removeCustom("E" + id + "_IF_ERROR_0");
    	node.removeCustom("E" + id + "_IF_ERROR_1");
    	node.removeCustom("E" + id + "_RISING_EDGE");
    	node.removeCustom("E" + id + "_FALLING_EDGE");
    	node.removeCustom("E" + id + "_TOGGEL");
    	node.removeCustom("E" + id + "_STRETCH");
    	node.removeCustom("E" + id + "_spBLINK");
    	node.removeCustom("E" + id + "_cboBlink");
    	node.removeCustom("E" + id + "_NOT");
    	node.removeCustom("E" + id + "_0");
    	node.removeCustom("E" + id + "_1");
    	node.removeCustom("E" + id + "_DELAY");
    	node.removeCustom("E" + id + "_EXTEND");
    	node.removeCustom("chkE" + id + "_EXTEND");
    	node.removeCustom("chkE" + id + "_DELAY");
    	node.removeCustom("chkE" + id + "_STRETCH");
    	node.removeCustom("chkE" + id + "_BLINK");
	}
	
	private void changeNode(int nr, GNode node) {
		int compTypeID = node.getCompTypeID();
    	// The replacement is built only if no node with the same type and number exists. Otherwise
    	// the user is told and the current node stays unchanged.
    	if (existsNode(nr, compTypeID) == false) {
    		// neuen Node erstellen
    		int compId = -1;
    		boolean loadFromDb = false;
    		int inputs = -1;
    		String componentName = txtComponentname.getText();
    		// Position and name are read before the old node is removed, so the new node appears
    		// in the same place with the entered name.
    		int posX = (int)node.getX();
    		int posY = (int)node.getY();
    		Globals.removeNode(node);
    		ElementsInterface nodeMain = null;
    		nodeMain = Globals.createNodeMain(compTypeID);
			if (nodeMain!=null){
				// compId -1, inputs -1 and loadFromDb false mark a fresh node rather than one
				// restored from storage.
				nodeMain.addNode(Globals.currentZoomFactor, componentName, posX, posY, compId, nr, "right", inputs, loadFromDb);
				Globals.addNode(nodeMain.getNode());
			}else {
				// If no class exists for the type, the old node has already been removed and
				// nothing replaces it.
				System.out.println("Error: class for componentTypeId=" + compTypeID + " not found");
			}
    	} else {
    		String Text1 = ReadIni.getText(8105);
			String Text2 = ReadIni.getText(8106);
			Globals.AlertInformation(Text1 + " '"+ cboChange.getValue() + "' " + Text2, root.getScene().getWindow());
    	}
	}
	
    private void setBlinkName(Label lblE1, SpinnerBugFixedDouble spE1, ComboBox<KeyValuePair> cboE1) {
    	String text = lblE1.getText();
		// The name is built as label, space, selected item, then the spinner value in parentheses,
		// for example "Blink Fast(1.5)".
		txtComponentname.setText(text + " " + cboE1.getSelectionModel().getSelectedItem() + "(" + spE1.getValue() + ")");
	}

	private void setName(Label lblE1, SpinnerBugFixedDouble spE1) {
		// "#.#" keeps at most one decimal and drops a trailing zero: 1.0 gives "1", 2.5 gives
		// "2.5".
		DecimalFormat df = new DecimalFormat("#.#");
		String text = lblE1.getText();
		txtComponentname.setText(text + " " + df.format(spE1.getValue()));
	}
    
    private boolean isSVP(){
    	boolean ret = false;
    	// This is a substring test, so any key containing "SVP" anywhere counts. It throws if
    	// nothing is selected.
    	if (cboChange.getSelectionModel().getSelectedItem().getKey().contains("SVP")){
    		ret = true;
    	}
    	return ret;
    }
    
    private boolean existsNode(int nr, int CompTypeID) { 
		// Prüfen, ob ein Node bereits existiert
		GNode node;
		Iterator<GNode> it = Globals.Nodes.iterator();
		while (it.hasNext()) {
			node = it.next();
			// A node counts as existing only if both type and number match. The same number under
			// another type is allowed.
			if (node.getCompTypeID() == CompTypeID) {
				if (node.getNr() == nr) {
					return true;
				}
			}
		}
		return false;
	}
    
    /**
     * Matches on the first connector's id containing the given text, so partial ids also match.
     */
    private boolean existsNode(String connector, int CompTypeID) { 
    	GNode node;
		Iterator<GNode> it = Globals.Nodes.iterator();
		while (it.hasNext()) {
			node = it.next();
			if (node.getCompTypeID() == CompTypeID) {
				if (node.getConnectors().get(0).getId().contains(connector)) {
					return true;
				}
			}
		}
		return false;
	}

    @FXML
    void event_cboChange_Changed(){
    	// Logic nodes keep their own name. Other nodes take the selected entry's text as the name.
    	if (Logic.isLogicNodeType(node) == false){
    		txtComponentname.setText(cboChange.getSelectionModel().getSelectedItem().toString());
    	}
    }
    
    private void setNewName(int index) {
    	String s = "" + index;
    	// Index 0 shows the text from entry 6609 instead of "0". The result replaces the "{{0}}"
    	// placeholder in the type's name template.
    	if (index == 0){
    		s = ReadIni.getText(6609);
    	}
		String str = Globals.getName4ComponentTypeId(node.getCompTypeID()).replace("{{0}}", s);
		txtComponentname.setText(str);
	}

    @FXML
    void event_chkMerker_Eingang_Clicked(){
    }
    @FXML
    void event_chkMerker_Ausgang_Clicked(){
    }
    @FXML
    void eventrbSVPOptionenSVP6xxxRuhestromClicked(){
        // The two radio buttons are kept mutually exclusive by hand, since each click clears the
        // other.
        rbSVPOptionenSVP6xxxArbeitsstrom.setSelected(false);
    }
    @FXML
    void eventrbSVPOptionenSVP6xxxArbeitsstromClicked(){
        rbSVPOptionenSVP6xxxRuhestrom.setSelected(false);
    }
    @FXML
    void eventbtnSchliessenClicked(){
        System.out.println("Fired event: eventbtnSchliessenClicked");
        Stage stage = (Stage) btnAbbrechen.getScene().getWindow();
	    stage.close();
    }
    
    @FXML
    void eventchkSVPOptionenSVPEDClicked(){
        // Manual and automatic SVPED are mutually exclusive: checking one always unchecks the
        // other.
        chkSVPOptionenAutomatischeSVPED.setSelected(false);
    }
    @FXML
    void eventchkSVPOptionenAutomatischeSVPEDClicked(){
        chkSVPOptionenSVPED.setSelected(false);     
    }
    @FXML
    void event_cboMode_Clicked(){
    	System.out.println("Fired event: event_cboMode_Clicked");
    	KeyValuePair mode = cboMode.getValue();
    	// The first connector id must contain a ':'; otherwise ID[1] throws. Only the part after
    	// the first colon is compared.
    	String[] ID=node.getConnectors().get(0).getId().split(":");
    	if (ID[1].equals("N144")||ID[1].equals("N145")||ID[1].equals("N146")||ID[1].equals("N147")||
    		ID[1].equals("N152")||ID[1].equals("N153")||ID[1].equals("N154")||ID[1].equals("N155")||
    		ID[1].equals("N160")||ID[1].equals("N161")||ID[1].equals("N162")||ID[1].equals("N163")||
    		ID[1].equals("N168")||ID[1].equals("N169")||ID[1].equals("N170")||ID[1].equals("N171")){
    		// The mode key must be a numeric string, or parseInt throws. These connectors need
    		// mode 3 or higher before a time can be entered.
    		if (Integer.parseInt(mode.getKey())>= 3) {
    			txtZeiteinstellung.setDisable(false);
    		}else {
    			// Clearing the text when disabling keeps a stale time from staying in the field
    			// for a mode that has none.
    			txtZeiteinstellung.setDisable(true);
    			txtZeiteinstellung.setText("");
    		}
    	}
    	if (ID[1].equals("N391")||ID[1].equals("N392")||ID[1].equals("N12")||ID[1].equals("N13")){
    		if (Integer.parseInt(mode.getKey())>=3){
    		txtZeiteinstellung.setDisable(false);
    		} else {
    			txtZeiteinstellung.setDisable(true);
        		txtZeiteinstellung.setText("");
        		}
    		}
    	if (ID[1].equals("N389")||ID[1].equals("N390")||ID[1].equals("N15")||ID[1].equals("N16")){
    		// This group already enables the time field from mode 2, unlike the two groups above.
    		if (Integer.parseInt(mode.getKey())>=2){
    		txtZeiteinstellung.setDisable(false);
    		} else {
    			txtZeiteinstellung.setDisable(true);
        		txtZeiteinstellung.setText("");
        		}
    		}
    }
    @FXML
    void event_chkE2_BLINK_Clicked(){
        // The spinner and the combo box are only editable while the matching option is checked.
        // The same pattern applies to every E2 to E4 handler below.
        if (chkE2_BLINK.isSelected()) {
        	spE2_BLINK.setDisable(false);
        	cboE2_BLINK.setDisable(false);
        } else {
            spE2_BLINK.setDisable(true);
            cboE2_BLINK.setDisable(true);
        }
    }
    @FXML
    void event_chkE2_STRETCH_Clicked(){
        if (chkE2_STRETCH.isSelected()) {
        	spE2_STRETCH.setDisable(false);
        } else {
            spE2_STRETCH.setDisable(true);
        }
    }
    @FXML
    void event_chkE2_DELAY_Clicked(){
        if (chkE2_DELAY.isSelected()) {
        	spE2_DELAY.setDisable(false);
        } else {
            spE2_DELAY.setDisable(true);
        }
    }
    @FXML
    void event_chkE2_EXTEND_Clicked(){
        if (chkE2_EXTEND.isSelected()) {
        	spE2_EXTEND.setDisable(false);
        } else {
            spE2_EXTEND.setDisable(true);
        }
    }
    @FXML
    void event_chkE3_BLINK_Clicked(){
        if (chkE3_BLINK.isSelected()) {
        	spE3_BLINK.setDisable(false);
        	cboE3_BLINK.setDisable(false);
        } else {
            spE3_BLINK.setDisable(true);
            cboE3_BLINK.setDisable(true);
        }
    }
    @FXML
    void event_chkE3_STRETCH_Clicked(){
        if (chkE3_STRETCH.isSelected()) {
        	spE3_STRETCH.setDisable(false);
        } else {
            spE3_STRETCH.setDisable(true);
        }
    }
    @FXML
    void event_chkE3_DELAY_Clicked(){
        if (chkE3_DELAY.isSelected()) {
        	spE3_DELAY.setDisable(false);
        } else {
            spE3_DELAY.setDisable(true);
        }
    }
    @FXML
    void event_chkE3_EXTEND_Clicked(){
        if (chkE3_EXTEND.isSelected()) {
        	spE3_EXTEND.setDisable(false);
        } else {
            spE3_EXTEND.setDisable(true);
        }
    }
    @FXML
    void event_chkE4_EXTEND_Clicked(){
        if (chkE4_EXTEND.isSelected()) {
        	spE4_EXTEND.setDisable(false);
        } else {
            spE4_EXTEND.setDisable(true);
        }
    }
    @FXML
    void event_chkE4_DELAY_Clicked(){
        if (chkE4_DELAY.isSelected()) {
        	spE4_DELAY.setDisable(false);
        } else {
            spE4_DELAY.setDisable(true);
        }
    }
    @FXML
    void event_chkE4_STRETCH_Clicked(){
        if (chkE4_STRETCH.isSelected()) {
        	spE4_STRETCH.setDisable(false);
        } else {
            spE4_STRETCH.setDisable(true);
        }
    }
    @FXML
    void event_chkE4_BLINK_Clicked(){
        if (chkE4_BLINK.isSelected()) {
        	spE4_BLINK.setDisable(false);
        	cboE4_BLINK.setDisable(false);
        } else {
            spE4_BLINK.setDisable(true);
            cboE4_BLINK.setDisable(true);
        }
    }
    
    void handleCheckbox(CheckBox cb, Label lb) {
    	// The state is saved first because setAllE1_Chk clears every E1 box, including this one.
    	// It is restored afterwards, so at most this box stays selected.
    	boolean sel = cb.isSelected();
    	setAllE1_Chk(false);
    	cb.setSelected(sel);
    	if (sel){
    		// Colons are stripped from the label, so "Toggle:" gives the name "Toggle".
    		// Deselecting clears the name.
    		txtComponentname.setText(lb.getText().replace(":", ""));
    	}else {
    		txtComponentname.setText("");
    	}
    }
    
    void handleCheckbox(CheckBox cb, Label lb, SpinnerBugFixedDouble sp) {
    	// The spinner and label are taken but not read. Only the exclusive selection among the E1
    	// boxes is applied.
    	boolean sel = cb.isSelected();
    	setAllE1_Chk(false);
    	cb.setSelected(sel);
    }
    
    @FXML
    void event_chkE1_IF_Error_0_Clicked(){
    	if (istFunktion()){
    		handleCheckbox(chkE1_IF_Error_0, lblE1_IF_Error_0);
    	}else {
    		setMyCheckBox(chkE1_IF_Error_0, chkE1_IF_Error_1);
    	}    	
    }
    @FXML
    void event_chkE2_IF_Error_0_Clicked(){
        // For inputs 2 to 4 the two error states exclude each other. A click always clears the
        // partner box, even when this box is being unchecked.
        chkE2_IF_Error_1.setSelected(false);
    }
    @FXML
    void event_chkE3_IF_Error_0_Clicked(){
        chkE3_IF_Error_1.setSelected(false);
    }
    @FXML
    void event_chkE4_IF_Error_0_Clicked(){
        chkE4_IF_Error_1.setSelected(false);
    }
    @FXML
    void event_chkE1_IF_Error_1_Clicked(){
    	if (istFunktion()){
    		handleCheckbox(chkE1_IF_Error_1, lblE1_IF_Error_1);
    	}else {
    		setMyCheckBox(chkE1_IF_Error_1, chkE1_IF_Error_0);
    	}    	
    }
    @FXML
    void event_chkE2_IF_Error_1_Clicked(){
        chkE2_IF_Error_0.setSelected(false);
    }
    @FXML
    void event_chkE3_IF_Error_1_Clicked(){
        chkE3_IF_Error_0.setSelected(false);
    }
    @FXML
    void event_chkE4_IF_Error_1_Clicked(){
        chkE4_IF_Error_0.setSelected(false);
    }
    
    private void setMyCheckBox(CheckBox setChkBox, CheckBox clrChkBox) {		
		boolean sel = setChkBox.isSelected();
		// Unlike the E2 to E4 handlers, the partner box is cleared only when this box becomes
		// selected. Unchecking leaves the partner alone.
		if (sel){
			clrChkBox.setSelected(false);			
		}
	}
    
    @FXML
    void event_chkE1_FALLING_EDGE_Clicked(){
    	handleCheckbox(chkE1_FALLING_EDGE, lblE1_FALLING_EDGE);
    }
    @FXML
    void event_chkE1_RISING_EDGE_Clicked(){
    	handleCheckbox(chkE1_RISING_EDGE, lblE1_RISING_EDGE);
    }
    @FXML
    void event_chkE1_TOGGEL_Clicked(){
    	handleCheckbox(chkE1_TOGGEL, lblE1_TOGGEL);
    }
}
