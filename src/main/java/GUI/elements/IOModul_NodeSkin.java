/*
 * Draws an IO module node as a box holding a small online LED and the component name, and opens a
 * modal properties dialog for it. The constructor builds the LED row through makeOnOfline, sizes
 * the name box for certain connector ids and wires the mouse: a press moves focus and, with the
 * secondary button, shows the context menu, while a double click reaches openProp. openProp loads
 * the properties FXML and fills its controller from several sources: the node and its connections,
 * the global door state, and the parameter panel picked by Globals.DeviceTypeID and Globals.tms.
 * It then shows the stage. setOnlineLed later swaps the image of the LED view created during
 * construction. toggleConnectorPosition loads a hidden controller only to hand it the connector
 * flip.
 */
package GUI.elements;

import GUI.Globals;
import GUI.KeyValuePair;
import GUI.Logic;
import GUI.MainController;
import GUI.PropertiesController;
import GUI.elements.components.GConnection;
import GUI.elements.components.GNode;
import GUI.elements.components.core.DefaultNodeSkin;

import com.dalrato.tmssoft.inputfield.CBStringsValues;
import com.dalrato.tmssoft.inputfield.Item;
import com.dalrato.tmssoft.layout.TMSParameter20;
import com.dalrato.tmssoft.layout.TMSParameter21;
import com.dalrato.tmssoft.layout.TMSParameter36;
import com.dalrato.tmssoft.tabs.ViewParameter;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Tools;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javafx.event.EventHandler;
import javafx.fxml.FXMLLoader;
import javafx.geometry.Insets;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.scene.text.Text;
import javafx.scene.text.TextAlignment;
import javafx.scene.text.TextFlow;
import javafx.stage.Modality;
import javafx.stage.Stage;

/**
 * Besides drawing, the skin overrides ShowReference, ShowLines, ShowRefLines, openProp and
 * toggleConnectorPosition, each of which reaches into Globals or the properties controller.
 */
public class IOModul_NodeSkin extends DefaultNodeSkin implements PropertiesInterface {

    /**
     * Keeps a reference to the skin for the anonymous press handler in the constructor, where this
     * would mean the handler object; the context menu call receives it.
     */
    private IOModul_NodeSkin instance=this;
    public TextFlow tfOnline;
    /**
     * LED view built once in makeOnOfline; setOnlineLed only changes its image, so that method
     * depends on construction having finished.
     */
    public ImageView ivOnline;
    /**
     * Image picked during construction from the door state; setOnlineLed sets the view's image
     * directly and does not update this field.
     */
    public Image imOnline;
    /**
     * Row that holds only the LED; it is added to the root ahead of the name box.
     */
    public HBox hbox;
    /**
     * Component name text; openProp hands this same Text object to the properties controller.
     */
    public Text name;
    /**
     * Receives the word Online or Offline each time setOnlineLed runs.
     */
    private Text label = new Text();

    /**
     * The node must have at least one connector whose id has a second colon-separated field, or
     * the split a few steps below throws before the skin is usable.
     */
    public IOModul_NodeSkin(GNode node) {
        super(node);
        // The root never shrinks below 181 by 61, whatever its children ask for.
        getRoot().setMinSize(181,61);
        VBox vbox = new VBox();
        // hbox is a field because makeOnOfline fills it; vbox stays local and is captured by the
        // press handler below.
        hbox = new HBox();
        vbox.setPadding(new Insets(2,2,2,2));
        // The name is read once here; a later rename only shows if this Text is updated.
        name = new Text(node.getComponentName());
        name.setFont(Font.font("fontawesome", FontWeight.NORMAL, 10));
        TextFlow textFlow = new TextFlow(name);
        // Ten-pixel side padding with centred alignment keeps the name clear of the box edges,
        // which matters most inside the fixed 120-pixel width set below.
        textFlow.setPadding(new Insets(2,10,2,10));
        textFlow.setTextAlignment(TextAlignment.CENTER);
	    // The second colon-separated field of the first connector id selects the box size; an id
	    // with no colon would make ID[1] throw ArrayIndexOutOfBoundsException.
	    String[] ID = node.getConnectors().get(0).getId().split(":");
	    // Both id groups get the same 120 by 30 size, pinned by equal pref, max and min values;
	    // any other id leaves the box sized by its text.
	    if(ID[1].equals("N249")
			    || ID[1].equals("N250")
			    || ID[1].equals("N251")
			    || ID[1].equals("N252")
			    || ID[1].equals("N15")
			    || ID[1].equals("N16")
			    || ID[1].equals("N12")
			    || ID[1].equals("N13")){
		    vbox.setPrefSize(120,30);
		    vbox.setMaxSize(120,30);
		    vbox.setMinSize(120,30);
	    }else if(ID[1].equals("N140")
			    || ID[1].equals("N141")
			    || ID[1].equals("N142")
			    || ID[1].equals("N143")

			    || ID[1].equals("N144")
			    || ID[1].equals("N145")
			    || ID[1].equals("N146")
			    || ID[1].equals("N147")){
			vbox.setPrefSize(120,30);
			vbox.setMaxSize(120,30);
			vbox.setMinSize(120,30);
	    }
		// Must run before the row is added to the root, because it fills hbox with the LED view
		// and assigns ivOnline, which setOnlineLed relies on.
		makeOnOfline(node); //hbox mit Online LED erzeugen
		vbox.getChildren().add(textFlow);
    	getRoot().getChildren().add(hbox);
        getRoot().getChildren().add(vbox);
        // An event filter runs in the capture phase, so a double click anywhere in the box,
        // including directly on the text, reaches openProperties.
        vbox.addEventFilter(MouseEvent.MOUSE_CLICKED, this::openProperties);
        // Every press first moves focus to Globals.MC.root when Globals.MC is set; only a press
        // with the secondary button down also opens the node context menu anchored at the box.
        vbox.setOnMousePressed(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent event) {
                if (Globals.MC != null) {
                    Globals.MC.root.requestFocus();
                }
                if (event.isSecondaryButtonDown()) {
                    Globals.showNodesContexMenu(vbox, event, node, instance);
                }
            }
        });

        // The tooltip with the node's toString text is installed only when Defines.DEBUG_LOGIC is
        // on at the moment the skin is built.
        if (Defines.DEBUG_LOGIC) {
            Tooltip.install(vbox, Globals.makeBubble(new Tooltip(node.toString())));
	    }
    }

	/**
	 * Chooses the starting LED colour and adds the sized LED view to hbox. When isNtDrIo is true
	 * the door-wide isOnline flag decides; otherwise isDoorOnlineAndTheDcwAdr is asked with an
	 * address derived from the module number, based at 12 for component types 201 to 204 and at 68
	 * for all other types.
	 */
	private void makeOnOfline(GNode node) {
			boolean online=false;
			int modulNr=Globals.getModulNummer(node);
			int componentTypeId=node.getCompTypeID();
			if (node.isNtDrIo()) {
				online=Globals.door.isOnline();
			}else{
				// Module numbers count from 1: module 1 of type 203 gives 12, module 4 of type 202
				// gives 12 + 3 = 15, and module 3 of any type outside 201 to 204 gives 68 + 2 =
				// 70; a module number of 0 would give 11 or 67.
				if (componentTypeId>=201 && componentTypeId<=204)
					online = Globals.door.isDoorOnlineAndTheDcwAdr(12 + (modulNr - 1));
				else
					online = Globals.door.isDoorOnlineAndTheDcwAdr(68 + (modulNr - 1));
			}

		// Green means online at construction time; the colour stays as chosen until setOnlineLed
		// is called.
		if (online) {
			imOnline=Globals.ledGreen;
		} else {
			imOnline=Globals.ledRed;
		}

        ivOnline=new ImageView(imOnline );
        // The fit width and height make the LED image appear 6 pixels wide and 10 high regardless
        // of its source size.
        ivOnline.setFitWidth(6);
        ivOnline.prefWidth(12);
        ivOnline.minWidth(12);
        ivOnline.maxWidth(12);
        ivOnline.setFitHeight(10);
        ivOnline.prefHeight(20);
        ivOnline.minHeight(20);
        ivOnline.maxHeight(20);
		// A 2-pixel inset at top and left offsets the LED inside its row.
		hbox.setPadding(new Insets(2,0,0,2));
		hbox.getChildren().add(ivOnline);
        hbox.setPrefHeight(30);
    }

    /**
     * Refreshes the LED from the node's own isNodeOnline flag, which is a different source from
     * the door query used at construction, and writes the matching word into label.
     */
    public void setOnlineLed () {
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


    /**
     * Each of these three view callbacks forwards to a Globals method and passes nothing from this
     * skin.
     */
    @Override
    public void ShowReference(){
        Globals.toReferenz();
    }

	@Override
	public void ShowLines(){
		Globals.toLine();
	}

	@Override
	public void ShowRefLines(){
    	Globals.toRefLine();
	}

	/**
	 * Only a click count of exactly 2 opens the dialog; single clicks do nothing here and presses
	 * go to the separate pressed handler.
	 */
	public void openProperties(MouseEvent event) {
		if (event.getClickCount() == 2) {
			openProp();
		}
	}

	/**
	 * Builds the choices for the change box: up to four entries keyed as key followed by an index
	 * from 1 to 4, each labelled with the type's name template in which {{0}} is replaced by that
	 * index. When Globals.door.istScuDr() is true, only indices accepted by
	 * Tools.isDcwModul4DoorVisable are added, so the list can be shorter or empty; otherwise all
	 * four appear.
	 */
	private ArrayList<KeyValuePair> makeIoInhalt(String key, int compTypeID) {
		String name = Globals.getName4ComponentTypeId(compTypeID);
		ArrayList<KeyValuePair> items = new ArrayList<>();
		KeyValuePair k;
		// Indices run from 1 to 4 inclusive, matching the node numbers that select4Nr later looks
		// for inside the keys.
		for (int i = 1; i < 5; i++) {
			if (Globals.door.istScuDr()) {
				if (Tools.isDcwModul4DoorVisable(Globals.door,i)) {
					// i + "" turns the index into text for both the key suffix and the {{0}}
					// replacement; called with IO_DCWA_, index 4 gives key IO_DCWA_4.
					k = new KeyValuePair(key + i, name.replace("{{0}}", i + ""));
					items.add(k);
				}
			}else{
				k = new KeyValuePair(key + i, name.replace("{{0}}", i + ""));
				items.add(k);
			}
		}
		return items;
	}

	/**
	 * Opens the properties dialog for this node. The fixed order of work: load the FXML and take
	 * its controller, set field visibility, drop foreign tabs and list connections. Then set the
	 * connector side, fill and select the change choices and mirror the sabotage flag. Next drop
	 * the IO tab where needed, then read the mode value and time text from the active parameter
	 * panel and fill the mode choices. Only then is the stage shown.
	 */
	@Override
	public void openProp() {
		// Writes a trace line to standard output on every opening.
		System.out.println("openProperties DblClick");
    	try {
			Stage stage;
			stage = new Stage();
			Parent root = null;
			FXMLLoader loader = new FXMLLoader();
			// The FXML is resolved on the classpath through MainController's class loader.
			loader.setLocation(MainController.class.getClassLoader().getResource("fxml/Properties.fxml"));
			root = loader.load();
			// The controller receives this skin's node and name Text before any of its controls
			// are adjusted, since later steps read pc.node.
			PropertiesController pc = (PropertiesController) loader.getController();
			pc.node = getNode();
			pc.name = name;
			pc.txtComponentname.setText(getNode().getComponentName());
    		// The change selector is always shown for IO modules; the time field is shown but
    		// disabled unless a mode value at or above its threshold is found further down.
    		pc.lblChange.setText(ReadIni.getText(8019));
    		pc.cboChange.setVisible(true);
    		pc.cboAnschluss.setDisable(false);
			pc.lblMode.setVisible((true));
			pc.cboMode.setVisible(true);
			pc.lblZeiteinstellung.setVisible(true);
			pc.txtZeiteinstellung.setVisible(true);
			pc.txtZeiteinstellung.setDisable(true);
			pc.lblSek.setVisible(true);
			// These tabs belong to other node kinds and are always removed for IO modules. The IO
			// module tab itself may be removed below.
			pc.tpProperties.getTabs().remove(pc.tabCustomOptionsNottasterST);
			pc.tpProperties.getTabs().remove(pc.tabSVPOptions);
			pc.tpProperties.getTabs().remove(pc.tabSVPOutputs);
			pc.tpProperties.getTabs().remove(pc.tabCustomOptionsTimer);
			pc.tpProperties.getTabs().remove(pc.tabCustomOptionsGateIN);
			pc.tpProperties.getTabs().remove(pc.tabCustomOptionsGateOUT);
            pc.tpProperties.getTabs().remove(pc.tabMerkerID);
			// Every connection of every connector becomes one label in the connections box, so a
			// node with several connections gets one line per connection.
			for (int a = 0; a <= pc.node.getConnectors().size() - 1; a++) {
				for (GConnection c : pc.node.getConnectors().get(a).getConnections()) {
					Label l = new Label();
					// The pipe is escaped because split takes a regular expression; an unescaped |
					// would split between every character.
					String[] val = c.getId().split("\\|");
					String[] ID1 = val[0].split(":");
					String[] ID2 = val[1].split(":");
					String ConnectionText = ReadIni.getText(8035);
					String ToText = ReadIni.getText(8036);
					// Each endpoint has colon fields where field 1 is a node id and field 2 is
					// shown in brackets; an id of the form p:5:A|q:7:B reads as the 8035 text,
					// node 5's name, [A], the 8036 text, node 7's name, [B]. A non-numeric field 1
					// makes Integer.parseInt throw NumberFormatException, which the IOException
					// catch does not cover.
					l.setText(ConnectionText + " " + Globals.GetNodeByID(Integer.parseInt(ID1[1])).getComponentName() + " [" + ID1[2] + "] " + ToText + " " + Globals.GetNodeByID(Integer.parseInt(ID2[1])).getComponentName() + " [" + ID2[2] + "]");
					l.setPadding(new Insets(5, 5, 5, 5));
					l.setCache(false);
					pc.vbConnections.getChildren().add(l);
				}
			}

			//Setzte Aktuelle Anschlussauswahl
			if(pc.node.getConnectors().get(0).getType().contains("right")){
				KeyValuePair k=new KeyValuePair("Rechts",ReadIni.getText(8111));
				pc.cboAnschluss.setValue(k);
				pc.CurrentAnschluss ="Rechts";
			}
			// Checked after the right case, so a connector type containing both words ends as
			// Links; a type containing neither leaves the combo box and CurrentAnschluss as
			// loaded.
			if(pc.node.getConnectors().get(0).getType().contains("left")){
				KeyValuePair k=new KeyValuePair("Links",ReadIni.getText(8110));
				pc.cboAnschluss.setValue(k);
				pc.CurrentAnschluss ="Links";
			}

			// Component type picks the key prefix for the change choices: 2 gives IO_DRE_, 3 gives
			// IO_DRA_, 96, 137, 139 or 141 give IO_DCWE_, and 97, 136, 138 or 140 give IO_DCWA_.
			// Only types 2 and 3 show the sabotage checkbox; any other type adds no choices and
			// leaves the checkbox as loaded.
			if(pc.node.getCompTypeID()==2){
				int compTypeID=pc.node.getCompTypeID();
				pc.cboChange.getItems().addAll(makeIoInhalt("IO_DRE_",compTypeID));
				pc.lblDRSabotageDeaktivieren.setVisible(true);
				pc.chkDRSabotageDeaktivieren.setVisible(true);
			}else if(pc.node.getCompTypeID()==3){
				int compTypeID=pc.node.getCompTypeID();
				pc.cboChange.getItems().addAll(makeIoInhalt("IO_DRA_",compTypeID));
				pc.lblDRSabotageDeaktivieren.setVisible(true);
				pc.chkDRSabotageDeaktivieren.setVisible(true);
			}else if(pc.node.getCompTypeID()==96 || pc.node.getCompTypeID()== 137 || pc.node.getCompTypeID()==139 || pc.node.getCompTypeID()==141){
				int compTypeID=pc.node.getCompTypeID();
				pc.cboChange.getItems().addAll(makeIoInhalt("IO_DCWE_",compTypeID));
				pc.lblDRSabotageDeaktivieren.setVisible(false);
				pc.chkDRSabotageDeaktivieren.setVisible(false);
			}else if(pc.node.getCompTypeID()==97 || pc.node.getCompTypeID()==136 || pc.node.getCompTypeID()==138 || pc.node.getCompTypeID()==140 ){
				int compTypeID=pc.node.getCompTypeID();
				pc.cboChange.getItems().addAll(makeIoInhalt("IO_DCWA_",compTypeID));
				pc.lblDRSabotageDeaktivieren.setVisible(false);
				pc.chkDRSabotageDeaktivieren.setVisible(false);
			}

			//Aktuellen Nodetyp setzten;
			select4Nr(pc);
			// The selection made by select4Nr on the just-added choices, possibly none, is stored
			// as the starting value in CurrentChange; that call has to follow the filling step so
			// the choices exist when it searches them.
			pc.CurrentChange =pc.cboChange.getSelectionModel().getSelectedItem();

			// N is the second colon field of the first connector id, the same field the
			// constructor used for sizing; the rest of the method branches on it.
			String[] text=pc.node.getConnectors().get(0).getId().split(":");
			String N=text[1];
			// When shown, the checkbox copies the n75 value of the panel at index Globals.tms,
			// cast to TMSParameter21 for device type 33 or TMSParameter36 for 54; other device
			// types leave it as loaded. Each cast assumes that panel class for that device type.
			if(pc.chkDRSabotageDeaktivieren.isVisible()){
				if(Globals.DeviceTypeID==33){
					if(((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n75.getSelectedValue()==true){
						pc.chkDRSabotageDeaktivieren.setSelected(true);
					}else{
						pc.chkDRSabotageDeaktivieren.setSelected(false);
					}
				}
				else if(Globals.DeviceTypeID==54){
					if(((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n75.getSelectedValue()==true){
						pc.chkDRSabotageDeaktivieren.setSelected(true);
					}else{
						pc.chkDRSabotageDeaktivieren.setSelected(false);
					}
				}
			}

			// The IO module options tab goes when the node is connected to logic or N is in one of
			// the four groups of four below; removing an already removed tab has no further
			// effect, so several of these tests may match.
			if(Logic.isConnectedToLogic(getNode())){
				pc.tpProperties.getTabs().remove(pc.tabCustomOptionsIOModul);
			}

			if	(N.equals("N140")
					||	N.equals("N141")
					||	N.equals("N142")
					||	N.equals("N143")


					) {
				pc.tpProperties.getTabs().remove(pc.tabCustomOptionsIOModul);
			}
			if	(N.equals("N148")
					||	N.equals("N149")
					||	N.equals("N150")
					||	N.equals("N151")


					) {
				pc.tpProperties.getTabs().remove(pc.tabCustomOptionsIOModul);
			}
			if	(N.equals("N156")
					||	N.equals("N157")
					||	N.equals("N158")
					||	N.equals("N159")


					) {
				pc.tpProperties.getTabs().remove(pc.tabCustomOptionsIOModul);
			}
			if	(N.equals("N164")
					||	N.equals("N165")
					||	N.equals("N166")
					||	N.equals("N167")
					) {
				pc.tpProperties.getTabs().remove(pc.tabCustomOptionsIOModul);
			}

			// i ends up as the mode value read from the parameter panel for N, or stays 0 when N
			// is in none of the lists; found marks a value at or above the threshold, which is 3
			// for most N and 2 for N389, N390, N15 and N16.
			int i = 0;
			boolean found=false;
			//Nottaster
			if(Globals.DeviceTypeID==32){
				// The panel class follows the device type: 32 uses TMSParameter20, 33
				// TMSParameter21 and 54 TMSParameter36, with the same field names in each. N144 to
				// N147 read n172 to n175, N152 to N155 read n176 to n179, N160 to N163 read n180
				// to n183 and N168 to N171 read n184 to n187; for example N153 with value 3 sets
				// found, with value 2 it does not.
				if(N.equals("N144"))
				{	i = ((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n172.getValue(); if(i>=3){found=true;}}
				if(N.equals("N145"))
				{	i = ((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n173.getValue(); if(i>=3){found=true;}}
				if(N.equals("N146"))
				{	i = ((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n174.getValue(); if(i>=3){found=true;}}
				if(N.equals("N147"))
				{	i = ((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n175.getValue(); if(i>=3){found=true;}}

				if(N.equals("N152"))
				{	i = ((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n176.getValue(); if(i>=3){found=true;}}
				if(N.equals("N153"))
				{	i = ((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n177.getValue(); if(i>=3){found=true;}}
				if(N.equals("N154"))
				{	i = ((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n178.getValue(); if(i>=3){found=true;}}
				if(N.equals("N155"))
				{	i = ((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n179.getValue(); if(i>=3){found=true;}}

				if(N.equals("N160"))
				{	i = ((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n180.getValue(); if(i>=3){found=true;}}
				if(N.equals("N161"))
				{	i = ((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n181.getValue(); if(i>=3){found=true;}}
				if(N.equals("N162"))
				{	i = ((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n182.getValue(); if(i>=3){found=true;}}
				if(N.equals("N163"))
				{	i = ((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n183.getValue(); if(i>=3){found=true;}}

				if(N.equals("N168"))
				{	i = ((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n184.getValue(); if(i>=3){found=true;}}
				if(N.equals("N169"))
				{	i = ((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n185.getValue(); if(i>=3){found=true;}}
				if(N.equals("N170"))
				{	i = ((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n186.getValue(); if(i>=3){found=true;}}
				if(N.equals("N171"))
				{	i = ((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n187.getValue(); if(i>=3){found=true;}}
			}else if(Globals.DeviceTypeID==33){
				if(N.equals("N144"))
				{	i = ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n172.getValue(); if(i>=3){found=true;}}
				if(N.equals("N145"))
				{	i = ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n173.getValue(); if(i>=3){found=true;}}
				if(N.equals("N146"))
				{	i = ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n174.getValue(); if(i>=3){found=true;}}
				if(N.equals("N147"))
				{	i = ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n175.getValue(); if(i>=3){found=true;}}

				if(N.equals("N152"))
				{	i = ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n176.getValue(); if(i>=3){found=true;}}
				if(N.equals("N153"))
				{	i = ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n177.getValue(); if(i>=3){found=true;}}
				if(N.equals("N154"))
				{	i = ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n178.getValue(); if(i>=3){found=true;}}
				if(N.equals("N155"))
				{	i = ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n179.getValue(); if(i>=3){found=true;}}

				if(N.equals("N160"))
				{	i = ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n180.getValue(); if(i>=3){found=true;}}
				if(N.equals("N161"))
				{	i = ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n181.getValue(); if(i>=3){found=true;}}
				if(N.equals("N162"))
				{	i = ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n182.getValue(); if(i>=3){found=true;}}
				if(N.equals("N163"))
				{	i = ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n183.getValue(); if(i>=3){found=true;}}

				if(N.equals("N168"))
				{	i = ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n184.getValue(); if(i>=3){found=true;}}
				if(N.equals("N169"))
				{	i = ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n185.getValue(); if(i>=3){found=true;}}
				if(N.equals("N170"))
				{	i = ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n186.getValue(); if(i>=3){found=true;}}
				if(N.equals("N171"))
				{	i = ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n187.getValue(); if(i>=3){found=true;}}
			}else if(Globals.DeviceTypeID==54){
				if(N.equals("N144"))
				{	i = ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n172.getValue(); if(i>=3){found=true;}}
				if(N.equals("N145"))
				{	i = ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n173.getValue(); if(i>=3){found=true;}}
				if(N.equals("N146"))
				{	i = ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n174.getValue(); if(i>=3){found=true;}}
				if(N.equals("N147"))
				{	i = ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n175.getValue(); if(i>=3){found=true;}}

				if(N.equals("N152"))
				{	i = ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n176.getValue(); if(i>=3){found=true;}}
				if(N.equals("N153"))
				{	i = ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n177.getValue(); if(i>=3){found=true;}}
				if(N.equals("N154"))
				{	i = ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n178.getValue(); if(i>=3){found=true;}}
				if(N.equals("N155"))
				{	i = ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n179.getValue(); if(i>=3){found=true;}}

				if(N.equals("N160"))
				{	i = ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n180.getValue(); if(i>=3){found=true;}}
				if(N.equals("N161"))
				{	i = ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n181.getValue(); if(i>=3){found=true;}}
				if(N.equals("N162"))
				{	i = ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n182.getValue(); if(i>=3){found=true;}}
				if(N.equals("N163"))
				{	i = ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n183.getValue(); if(i>=3){found=true;}}

				if(N.equals("N168"))
				{	i = ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n184.getValue(); if(i>=3){found=true;}}
				if(N.equals("N169"))
				{	i = ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n185.getValue(); if(i>=3){found=true;}}
				if(N.equals("N170"))
				{	i = ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n186.getValue(); if(i>=3){found=true;}}
				if(N.equals("N171"))
				{	i = ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n187.getValue(); if(i>=3){found=true;}}
			}
			// These four always cast to TMSParameter20, whatever the device type, so the panel at
			// Globals.tms must be of that class whenever N is N249 to N252. N249 reads n275, N250
			// reads n276, N251 reads n253 and N252 reads n254.
			if(N.equals("N249"))
			{	i = ((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n275.getValue(); if(i>=3){found=true;}}
			if(N.equals("N250"))
			{	i = ((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n276.getValue(); if(i>=3){found=true;}}
			if(N.equals("N251"))
			{	i = ((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n253.getValue(); if(i>=3){found=true;}}
			if(N.equals("N252"))
			{	i = ((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n254.getValue(); if(i>=3){found=true;}}

			//DCWe
										if(Globals.DeviceTypeID==32){
												// Pairs N43 and N44, N47 and N48 and so on up to N71
												// and N72 each read the field two numbers higher:
												// N43 reads n45, N44 reads n46, N71 reads n73.
												// Device types 32, 33 and 54 again choose the panel
												// class, and any other type reads nothing in this
												// block.
												if(N.equals("N43"))
										    	{	i = ((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n45.getValue(); if(i>=3){found=true;}}
												if(N.equals("N44"))
												{	i = ((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n46.getValue(); if(i>=3){found=true;}}

												if(N.equals("N47"))
										    	{	i = ((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n49.getValue(); if(i>=3){found=true;}}
												if(N.equals("N48"))
												{	i = ((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n50.getValue(); if(i>=3){found=true;}}

												if(N.equals("N51"))
										    	{	i = ((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n53.getValue(); if(i>=3){found=true;}}
												if(N.equals("N52"))
												{	i = ((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n54.getValue(); if(i>=3){found=true;}}

												if(N.equals("N55"))
										    	{	i = ((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n57.getValue(); if(i>=3){found=true;}}
												if(N.equals("N56"))
												{	i = ((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n58.getValue(); if(i>=3){found=true;}}

												if(N.equals("N59"))
										    	{	i = ((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n61.getValue(); if(i>=3){found=true;}}
												if(N.equals("N60"))
												{	i = ((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n62.getValue(); if(i>=3){found=true;}}

												if(N.equals("N63"))
										    	{	i = ((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n65.getValue(); if(i>=3){found=true;}}
												if(N.equals("N64"))
												{	i = ((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n66.getValue(); if(i>=3){found=true;}}

												if(N.equals("N67"))
										    	{	i = ((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n69.getValue(); if(i>=3){found=true;}}
												if(N.equals("N68"))
												{	i = ((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n70.getValue(); if(i>=3){found=true;}}

												if(N.equals("N71"))
										    	{	i = ((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n73.getValue(); if(i>=3){found=true;}}
												if(N.equals("N72"))
												{	i = ((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n74.getValue(); if(i>=3){found=true;}}
											}else if(Globals.DeviceTypeID==33){
												if(N.equals("N43"))
												{	i = ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n45.getValue(); if(i>=3){found=true;}}
												if(N.equals("N44"))
												{	i = ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n46.getValue(); if(i>=3){found=true;}}

												if(N.equals("N47"))
												{	i = ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n49.getValue(); if(i>=3){found=true;}}
												if(N.equals("N48"))
												{	i = ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n50.getValue(); if(i>=3){found=true;}}

												if(N.equals("N51"))
												{	i = ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n53.getValue(); if(i>=3){found=true;}}
												if(N.equals("N52"))
												{	i = ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n54.getValue(); if(i>=3){found=true;}}

												if(N.equals("N55"))
												{	i = ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n57.getValue(); if(i>=3){found=true;}}
												if(N.equals("N56"))
												{	i = ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n58.getValue(); if(i>=3){found=true;}}

												if(N.equals("N59"))
												{	i = ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n61.getValue(); if(i>=3){found=true;}}
												if(N.equals("N60"))
												{	i = ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n62.getValue(); if(i>=3){found=true;}}

												if(N.equals("N63"))
												{	i = ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n65.getValue(); if(i>=3){found=true;}}
												if(N.equals("N64"))
												{	i = ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n66.getValue(); if(i>=3){found=true;}}

												if(N.equals("N67"))
												{	i = ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n69.getValue(); if(i>=3){found=true;}}
												if(N.equals("N68"))
												{	i = ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n70.getValue(); if(i>=3){found=true;}}

												if(N.equals("N71"))
												{	i = ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n73.getValue(); if(i>=3){found=true;}}
												if(N.equals("N72"))
												{	i = ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n74.getValue(); if(i>=3){found=true;}}
											}else if(Globals.DeviceTypeID==54){
												if(N.equals("N43"))
												{	i = ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n45.getValue(); if(i>=3){found=true;}}
												if(N.equals("N44"))
												{	i = ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n46.getValue(); if(i>=3){found=true;}}

												if(N.equals("N47"))
												{	i = ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n49.getValue(); if(i>=3){found=true;}}
												if(N.equals("N48"))
												{	i = ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n50.getValue(); if(i>=3){found=true;}}

												if(N.equals("N51"))
												{	i = ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n53.getValue(); if(i>=3){found=true;}}
												if(N.equals("N52"))
												{	i = ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n54.getValue(); if(i>=3){found=true;}}

												if(N.equals("N55"))
												{	i = ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n57.getValue(); if(i>=3){found=true;}}
												if(N.equals("N56"))
												{	i = ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n58.getValue(); if(i>=3){found=true;}}

												if(N.equals("N59"))
												{	i = ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n61.getValue(); if(i>=3){found=true;}}
												if(N.equals("N60"))
												{	i = ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n62.getValue(); if(i>=3){found=true;}}

												if(N.equals("N63"))
												{	i = ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n65.getValue(); if(i>=3){found=true;}}
												if(N.equals("N64"))
												{	i = ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n66.getValue(); if(i>=3){found=true;}}

												if(N.equals("N67"))
												{	i = ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n69.getValue(); if(i>=3){found=true;}}
												if(N.equals("N68"))
												{	i = ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n70.getValue(); if(i>=3){found=true;}}

												if(N.equals("N71"))
												{	i = ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n73.getValue(); if(i>=3){found=true;}}
												if(N.equals("N72"))
												{	i = ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n74.getValue(); if(i>=3){found=true;}}
										}
			// These reads exist only for device types 33 and 54. N389, N390, N15 and N16 map to
			// n393, n394, n18 and n19 with threshold 2, so a value of 2 already sets found; N391,
			// N392, N12 and N13 map to n395, n396, n21 and n22 with threshold 3.
			if(Globals.DeviceTypeID==33){
				if(N.equals("N389"))
				{	i = ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n393.getValue(); if(i>=2){found=true;}}
				if(N.equals("N390"))
				{	i = ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n394.getValue(); if(i>=2){found=true;}}
				if(N.equals("N15"))
				{	i = ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n18.getValue(); if(i>=2){found=true;}}
				if(N.equals("N16"))
				{	i = ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n19.getValue(); if(i>=2){found=true;}}

				if(N.equals("N391"))
				{	i = ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n395.getValue(); if(i>=3){found=true;}}
				if(N.equals("N392"))
				{	i = ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n396.getValue(); if(i>=3){found=true;}}
				if(N.equals("N12"))
				{	i = ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n21.getValue(); if(i>=3){found=true;}}
				if(N.equals("N13"))
				{	i = ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n22.getValue(); if(i>=3){found=true;}}
			}else if(Globals.DeviceTypeID==54){
				if(N.equals("N389"))
				{	i = ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n393.getValue(); if(i>=2){found=true;}}
				if(N.equals("N390"))
				{	i = ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n394.getValue(); if(i>=2){found=true;}}
				if(N.equals("N15"))
				{	i = ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n18.getValue(); if(i>=2){found=true;}}
				if(N.equals("N16"))
				{	i = ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n19.getValue(); if(i>=2){found=true;}}

				if(N.equals("N391"))
				{	i = ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n395.getValue(); if(i>=3){found=true;}}
				if(N.equals("N392"))
				{	i = ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n396.getValue(); if(i>=3){found=true;}}
				if(N.equals("N12"))
				{	i = ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n21.getValue(); if(i>=3){found=true;}}
				if(N.equals("N13"))
				{	i = ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n22.getValue(); if(i>=3){found=true;}}
			}
				// With found set, the time field is enabled and filled from the text field paired
				// with the value read above, for example n172text for N144 which read n172;
				// without found it stays disabled and keeps its loaded text.
				if(found) {
					pc.txtZeiteinstellung.setDisable(false);
					if(Globals.DeviceTypeID==32){
						if(N.equals("N144")){pc.txtZeiteinstellung.setText(((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n172text.getValue());}
						if(N.equals("N145")){pc.txtZeiteinstellung.setText(((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n173text.getValue());}
						if(N.equals("N146")){pc.txtZeiteinstellung.setText(((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n174text.getValue());}
						if(N.equals("N147")){pc.txtZeiteinstellung.setText(((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n175text.getValue());}
						if(N.equals("N152")){pc.txtZeiteinstellung.setText(((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n176text.getValue());}
						if(N.equals("N153")){pc.txtZeiteinstellung.setText(((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n177text.getValue());}
						if(N.equals("N154")){pc.txtZeiteinstellung.setText(((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n178text.getValue());}
						if(N.equals("N155")){pc.txtZeiteinstellung.setText(((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n179text.getValue());}
						if(N.equals("N160")){pc.txtZeiteinstellung.setText(((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n180text.getValue());}
						if(N.equals("N161")){pc.txtZeiteinstellung.setText(((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n181text.getValue());}
						if(N.equals("N162")){pc.txtZeiteinstellung.setText(((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n182text.getValue());}
						if(N.equals("N163")){pc.txtZeiteinstellung.setText(((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n183text.getValue());}
						if(N.equals("N168")){pc.txtZeiteinstellung.setText(((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n184text.getValue());}
						if(N.equals("N169")){pc.txtZeiteinstellung.setText(((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n185text.getValue());}
						if(N.equals("N170")){pc.txtZeiteinstellung.setText(((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n186text.getValue());}
						if(N.equals("N171")){pc.txtZeiteinstellung.setText(((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n187text.getValue());}
					}else if(Globals.DeviceTypeID==33){
						if(N.equals("N144")){pc.txtZeiteinstellung.setText(((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n172text.getValue());}
						if(N.equals("N145")){pc.txtZeiteinstellung.setText(((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n173text.getValue());}
						if(N.equals("N146")){pc.txtZeiteinstellung.setText(((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n174text.getValue());}
						if(N.equals("N147")){pc.txtZeiteinstellung.setText(((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n175text.getValue());}
						if(N.equals("N152")){pc.txtZeiteinstellung.setText(((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n176text.getValue());}
						if(N.equals("N153")){pc.txtZeiteinstellung.setText(((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n177text.getValue());}
						if(N.equals("N154")){pc.txtZeiteinstellung.setText(((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n178text.getValue());}
						if(N.equals("N155")){pc.txtZeiteinstellung.setText(((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n179text.getValue());}
						if(N.equals("N160")){pc.txtZeiteinstellung.setText(((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n180text.getValue());}
						if(N.equals("N161")){pc.txtZeiteinstellung.setText(((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n181text.getValue());}
						if(N.equals("N162")){pc.txtZeiteinstellung.setText(((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n182text.getValue());}
						if(N.equals("N163")){pc.txtZeiteinstellung.setText(((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n183text.getValue());}
						if(N.equals("N168")){pc.txtZeiteinstellung.setText(((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n184text.getValue());}
						if(N.equals("N169")){pc.txtZeiteinstellung.setText(((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n185text.getValue());}
						if(N.equals("N170")){pc.txtZeiteinstellung.setText(((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n186text.getValue());}
						if(N.equals("N171")){pc.txtZeiteinstellung.setText(((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n187text.getValue());}
					}else if(Globals.DeviceTypeID==54){
						if(N.equals("N144")){pc.txtZeiteinstellung.setText(((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n172text.getValue());}
						if(N.equals("N145")){pc.txtZeiteinstellung.setText(((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n173text.getValue());}
						if(N.equals("N146")){pc.txtZeiteinstellung.setText(((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n174text.getValue());}
						if(N.equals("N147")){pc.txtZeiteinstellung.setText(((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n175text.getValue());}
						if(N.equals("N152")){pc.txtZeiteinstellung.setText(((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n176text.getValue());}
						if(N.equals("N153")){pc.txtZeiteinstellung.setText(((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n177text.getValue());}
						if(N.equals("N154")){pc.txtZeiteinstellung.setText(((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n178text.getValue());}
						if(N.equals("N155")){pc.txtZeiteinstellung.setText(((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n179text.getValue());}
						if(N.equals("N160")){pc.txtZeiteinstellung.setText(((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n180text.getValue());}
						if(N.equals("N161")){pc.txtZeiteinstellung.setText(((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n181text.getValue());}
						if(N.equals("N162")){pc.txtZeiteinstellung.setText(((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n182text.getValue());}
						if(N.equals("N163")){pc.txtZeiteinstellung.setText(((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n183text.getValue());}
						if(N.equals("N168")){pc.txtZeiteinstellung.setText(((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n184text.getValue());}
						if(N.equals("N169")){pc.txtZeiteinstellung.setText(((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n185text.getValue());}
						if(N.equals("N170")){pc.txtZeiteinstellung.setText(((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n186text.getValue());}
						if(N.equals("N171")){pc.txtZeiteinstellung.setText(((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n187text.getValue());}
					}
				// As in the reading step, N249 to N252 take their text from TMSParameter20
				// regardless of device type.
				if(N.equals("N249")){pc.txtZeiteinstellung.setText(((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n275text.getValue());}
				if(N.equals("N250")){pc.txtZeiteinstellung.setText(((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n276text.getValue());}
				if(N.equals("N251")){pc.txtZeiteinstellung.setText(((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n253text.getValue());}
				if(N.equals("N252")){pc.txtZeiteinstellung.setText(((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n254text.getValue());}

				// Device type 32 has no text lines for N389 to N392, N12, N13, N15 or N16; under
				// that type found could not have been set for those N anyway.
				if(Globals.DeviceTypeID==32){
				if(N.equals("N43")){pc.txtZeiteinstellung.setText(((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n45text.getValue());}
				if(N.equals("N44")){pc.txtZeiteinstellung.setText(((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n46text.getValue());}
				if(N.equals("N47")){pc.txtZeiteinstellung.setText(((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n49text.getValue());}
				if(N.equals("N48")){pc.txtZeiteinstellung.setText(((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n50text.getValue());}
				if(N.equals("N51")){pc.txtZeiteinstellung.setText(((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n53text.getValue());}
				if(N.equals("N52")){pc.txtZeiteinstellung.setText(((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n54text.getValue());}
				if(N.equals("N55")){pc.txtZeiteinstellung.setText(((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n57text.getValue());}
				if(N.equals("N56")){pc.txtZeiteinstellung.setText(((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n58text.getValue());}
				if(N.equals("N59")){pc.txtZeiteinstellung.setText(((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n61text.getValue());}
				if(N.equals("N60")){pc.txtZeiteinstellung.setText(((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n62text.getValue());}
				if(N.equals("N63")){pc.txtZeiteinstellung.setText(((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n65text.getValue());}
				if(N.equals("N64")){pc.txtZeiteinstellung.setText(((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n66text.getValue());}
				if(N.equals("N67")){pc.txtZeiteinstellung.setText(((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n69text.getValue());}
				if(N.equals("N68")){pc.txtZeiteinstellung.setText(((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n70text.getValue());}
				if(N.equals("N71")){pc.txtZeiteinstellung.setText(((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n73text.getValue());}
				if(N.equals("N72")){pc.txtZeiteinstellung.setText(((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n74text.getValue());}
				}else if(Globals.DeviceTypeID==33){
				if(N.equals("N43")){pc.txtZeiteinstellung.setText(((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n45text.getValue());}
				if(N.equals("N44")){pc.txtZeiteinstellung.setText(((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n46text.getValue());}
				if(N.equals("N47")){pc.txtZeiteinstellung.setText(((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n49text.getValue());}
				if(N.equals("N48")){pc.txtZeiteinstellung.setText(((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n50text.getValue());}
				if(N.equals("N51")){pc.txtZeiteinstellung.setText(((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n53text.getValue());}
				if(N.equals("N52")){pc.txtZeiteinstellung.setText(((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n54text.getValue());}
				if(N.equals("N55")){pc.txtZeiteinstellung.setText(((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n57text.getValue());}
				if(N.equals("N56")){pc.txtZeiteinstellung.setText(((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n58text.getValue());}
				if(N.equals("N59")){pc.txtZeiteinstellung.setText(((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n61text.getValue());}
				if(N.equals("N60")){pc.txtZeiteinstellung.setText(((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n62text.getValue());}
				if(N.equals("N63")){pc.txtZeiteinstellung.setText(((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n65text.getValue());}
				if(N.equals("N64")){pc.txtZeiteinstellung.setText(((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n66text.getValue());}
				if(N.equals("N67")){pc.txtZeiteinstellung.setText(((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n69text.getValue());}
				if(N.equals("N68")){pc.txtZeiteinstellung.setText(((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n70text.getValue());}
				if(N.equals("N71")){pc.txtZeiteinstellung.setText(((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n73text.getValue());}
				if(N.equals("N72")){pc.txtZeiteinstellung.setText(((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n74text.getValue());}

					// These pair with the reads made only for types 33 and 54: n393text for N389,
					// n394text for N390, n18text and n19text for N15 and N16, and so on through
					// n22text for N13.
					if(N.equals("N389")){pc.txtZeiteinstellung.setText(((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n393text.getValue());}
					if(N.equals("N390")){pc.txtZeiteinstellung.setText(((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n394text.getValue());}
					if(N.equals("N15")){pc.txtZeiteinstellung.setText(((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n18text.getValue());}
					if(N.equals("N16")){pc.txtZeiteinstellung.setText(((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n19text.getValue());}

					if(N.equals("N391")){pc.txtZeiteinstellung.setText(((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n395text.getValue());}
					if(N.equals("N392")){pc.txtZeiteinstellung.setText(((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n396text.getValue());}
					if(N.equals("N12")){pc.txtZeiteinstellung.setText(((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n21text.getValue());}
					if(N.equals("N13")){pc.txtZeiteinstellung.setText(((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n22text.getValue());}
				}else if(Globals.DeviceTypeID==54){
				if(N.equals("N43")){pc.txtZeiteinstellung.setText(((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n45text.getValue());}
				if(N.equals("N44")){pc.txtZeiteinstellung.setText(((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n46text.getValue());}
				if(N.equals("N47")){pc.txtZeiteinstellung.setText(((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n49text.getValue());}
				if(N.equals("N48")){pc.txtZeiteinstellung.setText(((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n50text.getValue());}
				if(N.equals("N51")){pc.txtZeiteinstellung.setText(((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n53text.getValue());}
				if(N.equals("N52")){pc.txtZeiteinstellung.setText(((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n54text.getValue());}
				if(N.equals("N55")){pc.txtZeiteinstellung.setText(((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n57text.getValue());}
				if(N.equals("N56")){pc.txtZeiteinstellung.setText(((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n58text.getValue());}
				if(N.equals("N59")){pc.txtZeiteinstellung.setText(((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n61text.getValue());}
				if(N.equals("N60")){pc.txtZeiteinstellung.setText(((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n62text.getValue());}
				if(N.equals("N63")){pc.txtZeiteinstellung.setText(((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n65text.getValue());}
				if(N.equals("N64")){pc.txtZeiteinstellung.setText(((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n66text.getValue());}
				if(N.equals("N67")){pc.txtZeiteinstellung.setText(((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n69text.getValue());}
				if(N.equals("N68")){pc.txtZeiteinstellung.setText(((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n70text.getValue());}
				if(N.equals("N71")){pc.txtZeiteinstellung.setText(((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n73text.getValue());}
				if(N.equals("N72")){pc.txtZeiteinstellung.setText(((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n74text.getValue());}

					if(N.equals("N389")){pc.txtZeiteinstellung.setText(((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n393text.getValue());}
					if(N.equals("N390")){pc.txtZeiteinstellung.setText(((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n394text.getValue());}
					if(N.equals("N15")){pc.txtZeiteinstellung.setText(((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n18text.getValue());}
					if(N.equals("N16")){pc.txtZeiteinstellung.setText(((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n19text.getValue());}

					if(N.equals("N391")){pc.txtZeiteinstellung.setText(((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n395text.getValue());}
					if(N.equals("N392")){pc.txtZeiteinstellung.setText(((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n396text.getValue());}
					if(N.equals("N12")){pc.txtZeiteinstellung.setText(((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n21text.getValue());}
					if(N.equals("N13")){pc.txtZeiteinstellung.setText(((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n22text.getValue());}
				}
			}

			// Mode choices come from CBStringsValues: list type 7 for the twenty N values gathered
			// in s and type 19 for any other N, with the door's firmware and licence passed along.
			String value="";
			String key="";
			int type=0;
			List<String> s=new ArrayList<>();
			s.add("N144");
			s.add("N145");
			s.add("N146");
			s.add("N147");
			s.add("N152");
			s.add("N153");
			s.add("N154");
			s.add("N155");
			s.add("N160");
			s.add("N161");
			s.add("N162");
			s.add("N163");
			s.add("N168");
			s.add("N169");
			s.add("N170");
			s.add("N171");

			s.add("N391");
			s.add("N392");
			s.add("N12");
			s.add("N13");
			// Example: N391 is in s, so type 7 is used; N43 is not, so type 19.
			if (s.contains(N)){
				type=7;
			}else{
				type=19;
			}
			// Each item becomes a choice keyed by its numeric value and labelled with the text for
			// its text number. The item whose value equals i is preselected; with i still 0 that
			// is the value 0 when present. If several items share that value the last one wins,
			// and with no match cboMode keeps its loaded value.
			Enumeration<Item> items=CBStringsValues.getItem(type,Globals.door.getFirmware(),Globals.door.getLizenz());
			for (Enumeration<Item> e = items ; e.hasMoreElements() ;) {
				Item item=e.nextElement();
				value=ReadIni.getText(item.getTextNumber());
				key=String.valueOf(item.getValue());
				KeyValuePair mode= new KeyValuePair(key,value);
				pc.cboMode.getItems().add(mode);
				// Key and i are compared as strings, so i = 3 matches key 3 but would not match a
				// key written 03.
				if(key.equals(String.valueOf(i))){
					pc.cboMode.setValue(mode);
				}
			}

			// The stage is 500 by 500, application modal, always on top and fixed in size;
			// modality and owner are set before show, as JavaFX requires, and show returns at once
			// instead of waiting for the dialog to close.
			Scene scene = new Scene(root, 500, 500);
			stage.setScene(scene);
			Image img = new Image("bilder/icon24.png");
			stage.getIcons().add(img);
			stage.setTitle(ReadIni.getText(8021));
			stage.initModality(Modality.APPLICATION_MODAL);
			stage.setAlwaysOnTop(true);
			stage.resizableProperty().setValue(Boolean.FALSE);
			// The owner window is set only when Globals.MC is present; otherwise the dialog has
			// none.
			if(Globals.MC!=null) {
				stage.initOwner(Globals.MC.getWindow());
			}
			stage.show();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Selects the first change choice whose key contains the node number as text. Prefixes built
	 * by makeIoInhalt contain no digits and end in 1 to 4, so numbers 1 to 4 find their own key
	 * and others find none. When some indices were left out, the position differs from the number:
	 * with only keys for 2 and 4 present, number 4 selects position 1. No match leaves the
	 * selection unchanged.
	 */
	private void select4Nr(PropertiesController pc) {
		int nr= pc.node.getNr();
    	List<KeyValuePair> items= pc.cboChange.getItems();
    	for (int i = 0; i < items.size(); i++) {
			if (items.get(i).getKey().contains(""+nr)){
				pc.cboChange.getSelectionModel().select(i);
				break;
			}
		}
	}

    /**
     * Loads a separate copy of the properties FXML without showing it, only to obtain a
     * controller, point it at this node and let it flip the connector side. A failed load is
     * logged with Defines.debugPrintln; the controller may then be missing, which the null check
     * covers.
     */
    @Override
    public void toggleConnectorPosition() {
		FXMLLoader loader = new FXMLLoader();
		loader.setLocation(MainController.class.getClassLoader().getResource("fxml/Properties.fxml"));
		try {
			loader.load();
		} catch (IOException e) {
			Defines.debugPrintln("Panic: GUI.toggleConnectorPosition(): error in load()");
		}
		PropertiesController pc = loader.getController();
		if (pc != null) {
			pc.node = getNode();
			pc.toggleConnectorPosition();
		} else {
			Defines.debugPrintln("Panic: GUI.toggleConnectorPosition(): PropertiesController not found");
		}
	}
}
