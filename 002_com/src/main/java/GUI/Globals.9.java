package GUI;
import GUI.elements.components.Commands;
import GUI.elements.components.GConnection;
import GUI.elements.components.GConnector;
import GUI.elements.components.GJoint;
import GUI.elements.components.GNode;
import GUI.elements.components.SelectionManager;
import com.dalrato.tmssoft.inputfield.InputComboBox;
import com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents;
import com.dalrato.tmssoft.inputfield.interfaces.SqlInterface;
import com.dalrato.tmssoft.layout.PanelParameterGUI;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.MenuItem;
import javafx.scene.control.Tooltip;
import javafx.scene.input.KeyEvent;
import javafx.stage.PopupWindow;

import org.eclipse.emf.common.util.EList;

public final class Globals {
	public static String BOTH 				= "Both";		// Beides
	public static String DEFAULT_LINE_TYP 	= LINE;

	public static MainController MC; 			// Objekt das den MainController beinhaltet
	public static DoorDeviceAddress door = null; // Objekt des aktuellen Tür
	public static int ReferenceNr 		 = 0; // Fortlaufende Nr. für die Aktuelle Referenz

	public static List<GNode> Nodes = new ArrayList<GNode>();
	// Enthällt alle in der GUI aufgezeichneten Komponenten zum schnellern Durchsuchen.

	public static int CompIDCounter = 0;
	public static int gridSpacing = 5;
	private static boolean showId = false;

	public static int[] SwitchAnAddress(String AN) {
		// An Adresse Drehen
		String[] anAddress 	= AN != null ? AN.split(" ") : new String[0];
		int[] ret 			= new int[anAddress.length];
		if(AN!=null) {
			for (int i=ret.length-1;i>=0;i--) {
				// Walks the hex tokens from last to first, so the byte order is reversed: "0A 1B
				// 2C" gives {0x2C, 0x1B, 0x0A}. A token that is not hex throws
				// NumberFormatException.
				ret[(ret.length-i)-1] = Integer.parseInt( anAddress[i],16);
			}
			return ret;
		} else {
			return ret;
		}

	}

	/**
	 * Builds a version string from a run of digits. Every third digit from the right gets a dot
	 * before it: "12345" gives "V1.23.45", "45" gives "V0.0.45", "345" gives "V0.3.45". Ten or
	 * more characters give an empty string, with no "V".
	 */
	public static String customFormat( String value) {
		String ret 		= "";
		int counter 	= 0 ;
		String[] s  	= value.split("");
		if(s.length>=10){
			return "";
		}
		for (int i=s.length-1 ; i >= 0 ;i--) {
			counter++;
			if(counter==3 || counter==6){
				ret = "." + s[i]+ ret;
			} else {
				ret = s[i]+ ret;
			}
		}
		// A leading dot, as with six digits, gets a "0" in front so the result never starts with a
		// separator.
		if(ret.length()>=1 && ret.substring(0,1).equals(".")){
			ret = "0"+ ret;
		}
		// Counts the dots so that short input is padded to three groups.
		int count = ret.length() - ret.replace(".", "").length();
		if(count==0){
			ret="0.0."+ret;
		} else if (count==1){
			ret="0."+ ret;
		}
		return "V"+ret;
	}

	public static void undo(){
		Commands.undo( MC.graphEditor.getModel() );
	}

	public static void selectAll(){
		MC.graphEditor.getSelectionManager().selectAll();
	}

	public static void clearSelection(){
		for (GNode node : Nodes) {
			node.MarkLines(false);
		}

		SelectionManager se = MC.graphEditor.getSelectionManager();

		ObservableList<GConnection> o = se.getSelectedConnections();
		if(o!=null && !o.isEmpty()){
			int i = 0;
		}

		MC.graphEditor.getSelectionManager().clearSelection();
		UnmarkAllObjects();
	}

	public static int countNodes(int compTypeID){
		int count=0;

		// Memory outputs (type 145 marked "Merker_Ausgang") are left out of the count. Memory
		// inputs are counted.
		for (int x=0; x<Nodes.size(); x++){
			GNode node = Nodes.get(x);
			if(node.isNodeTyp(compTypeID)){
				if(!isMerkerOutput(node)){
					count ++;
				}
			}
		}
		return count;
	}
	
	private static boolean isMerkerInput(GNode node){
		boolean ret=false;
		if (node.isNodeTyp(145)){
			if (node.isCustomOn("Merker_Eingang")){
				ret=true;
			}
		}
		return ret;
	}
	
	private static boolean isMerkerOutput(GNode node){
		boolean ret=false;
		if (node.isNodeTyp(145)){
			if (node.isCustomOn("Merker_Ausgang")){
				ret=true;
			}
		}
		return ret;
	}

	/**
	 * IDs start at 1 and are never reused within a session. The counter is not synchronized, so it
	 * must only be called from one thread, such as the FX thread.
	 */
	public static int getNewCompId(){
		CompIDCounter++;
		return CompIDCounter ;
	}

	public static int getNewReference(){
		ReferenceNr++;
		return ReferenceNr;
	}

	/**
	 * Same as getNewCompId. It bumps the shared counter as well.
	 */
	public static int getNextFreeId(){
		return getNewCompId();
	}

	public static String getConnectorText(String paramNumber){
		String s = ((SqlInterface)PanelParameterGUI.panelParameter.getMyComponentsMap().get(paramNumber)).getLabelText();
		return s;
	}

	public static boolean isParamEnabled(String paramNumber){
		boolean s = ((InterfaceInputComponents)PanelParameterGUI.panelParameter.getMyComponentsMap().get(paramNumber)).isParamEnabled();
		return s;
	}

	public static String getParameterNr( int compTypeID, int nr){
		String ret = null;
		// A connector with Number -1 matches every node number of that component type.
		ret = FastSQL.getStringValue("SELECT ConnectorName FROM connectors WHERE ComponentTypeID = "+compTypeID + " AND (Number="+nr+" OR Number= -1)");
		return ret;
	}

	/**
	 * Falls back to the node's own number when no parameter maps to it or no combo box is
	 * registered under that parameter.
	 */
	public static int getModulNummer(GNode node){
		int ret = node.getNr();
		String paramNumber = getParameterNr(node.getCompTypeID(), node.getNr());
		if (paramNumber!=null){
			InputComboBox cb = (InputComboBox)PanelParameterGUI.panelParameter.getMyComponentsMap().get(paramNumber);
			if(cb!=null){
				ret = cb.getModulNr();
			}
		}
		return ret;
	}


	/**
	 * Returns 0 when the text holds "100", "F" or "T", and 1 otherwise. Matching is by substring
	 * and case-sensitive.
	 */
	public static int isConnected(String function ){
		int ret=1;
		if(function.contains("100")){
			ret=0;
		}else if (function.contains("F") || function.contains("T")){
			ret=0;
		}
		return ret;
	}

	public static boolean isST_Type(int function ){
		boolean ret=false;
		if(function==19 || function==54 || function==66){
			ret=true;
		}
		return ret;
	}

	public static List<GNode> getConnectedNodes(GNode node) {
		List<GNode> nodes = new ArrayList<>();
		nodes.add(node);
		return nodes;

	}

	public static List<GNode> getMyMerker(GNode merker){
		List<GNode> nodes = new ArrayList<>();
		// The IDs are compared ignoring case. Every memory node in Nodes must carry a "MerkerID"
		// custom value, or the comparison fails on null. The given node is in its own result.
		String id = merker.getCustoms("MerkerID");
		for (GNode node : Nodes) {
			if (Logic.isMerkerType(node)) {
				if (node.getCustoms("MerkerID").equalsIgnoreCase(id)) {
					nodes.add(node);
				}
			}
		}
		return nodes;
	}


	public static HashMap getAlleParameter(){
		return PanelParameterGUI.panelParameter.getMyComponentsMap();
	}


	public static String getName4ComponentTypeId(int compTypeID ){
		String ret="unknown";
		// When no text number is positive, the name stays "unknown".
		int nr = FastSQL.getIntValue("SELECT TextNummer FROM componenttype WHERE ComponentTypeID = "+compTypeID);
		if(nr>0){
			ret = ReadIni.getText(nr);
		}
		return ret;
	}

	public static void toReferenz(){
		ObservableList<GNode> nodes = MC.graphEditor.getSelectionManager().getSelectedNodes();
		List<GNode> nodestoUpdate=null;
		for (GNode node : nodes) {
			node.showReference();
		}
	}

	public static void toLine(){
		ObservableList<GNode> nodes = MC.graphEditor.getSelectionManager().getSelectedNodes();
		for (GNode node : nodes) {
			node.showLines();
		}
	}
	public static void toRefLine(){
		ObservableList<GNode> nodes = MC.graphEditor.getSelectionManager().getSelectedNodes();
		for (GNode node : nodes) {
			node.showRefLine();
		}
	}

	public static void showLineTyp(String typ , GNode node){
		node.setConnectorsLineType(typ);
		node.showRefLine();
	}

	public static void showLineTyp(String typ , GConnector connector){
		// Marks the door as changed before the edit, so the connector edit is saved later. This
		// needs door to be set.
		door.setChanged(true);
		connector.setLineType(typ);
		connector.setRefVisible(false);
		for (GConnection connection : connector.getConnections()) {
			connection.getPath().setVisible(true);;
		}
	}

	public static void moveSelectionDown(KeyEvent event){
		ObservableList<GNode> nodes = MC.graphEditor.getSelectionManager().getSelectedNodes();
		ObservableList<GJoint> joints = MC.graphEditor.getSelectionManager().getSelectedJoints();
		if(!joints.isEmpty()){
			for (GJoint joint : joints) {
				double oldPosition = joint.getY();
				// The grid step goes through testePosY, which may clamp or snap the position.
				// Joints are moved before nodes.
				double newPositon  = FirstLoad.getInstance().testePosY(oldPosition + Globals.gridSpacing);
				joint.setY(	newPositon	);
			}
		}

		if(!nodes.isEmpty()){
			for (GNode node : nodes) {
				double oldPosition = node.getY();
				double newPositon  = FirstLoad.getInstance().testePosY(oldPosition + Globals.gridSpacing);
				node.setY(	newPositon	);
			}
		}
		MC.graphEditor.reload();
	}

	public static void moveSelectionUp(KeyEvent event){
		ObservableList<GNode> nodes = MC.graphEditor.getSelectionManager().getSelectedNodes();
		ObservableList<GJoint> joints = MC.graphEditor.getSelectionManager().getSelectedJoints();
		if(!joints.isEmpty()){
			for (GJoint joint : joints) {
				double oldPosition = joint.getY();
				double newPositon = FirstLoad.getInstance().testePosY(oldPosition - Globals.gridSpacing);
				joint.setY( newPositon	);
			}
		}

		if(!nodes.isEmpty()){
			for (GNode node : nodes) {
				double oldPosition = node.getY();
				double newPositon = FirstLoad.getInstance().testePosY(oldPosition - Globals.gridSpacing);
				node.setY( newPositon	);
			}
		}
		MC.graphEditor.reload();
	}
	public static void moveSelectionLeft(KeyEvent event){
		ObservableList<GNode> nodes = MC.graphEditor.getSelectionManager().getSelectedNodes();
		ObservableList<GJoint> joints = MC.graphEditor.getSelectionManager().getSelectedJoints();
		if(!joints.isEmpty()){
			for (GJoint joint : joints) {
				double oldPosition = joint.getX();
				double newPositon =  FirstLoad.getInstance().testePosX( oldPosition - Globals.gridSpacing );
				joint.setX(	newPositon	);
			}
		}


		if(!nodes.isEmpty()){
			for (GNode node : nodes) {
				double oldPosition = node.getX();
				double newPositon =  FirstLoad.getInstance().testePosX( oldPosition - Globals.gridSpacing );
				node.setX(	newPositon	);
			}
		}
		MC.graphEditor.reload();
	}

	public static void moveSelectionRight(KeyEvent event){
		ObservableList<GNode> nodes = MC.graphEditor.getSelectionManager().getSelectedNodes();
		ObservableList<GJoint> joints = MC.graphEditor.getSelectionManager().getSelectedJoints();
		if(!joints.isEmpty()){
			for (GJoint joint : joints) {
				double oldPosition  = joint.getX();						;
				double newPositon  = FirstLoad.getInstance().testePosX( oldPosition+ Globals.gridSpacing  );
				joint.setX(	newPositon	);
			}
			MC.graphEditor.reload();
		}

		if(!nodes.isEmpty()){
			for (GNode node : nodes) {
				double oldPosition  = node.getX();						;
				double newPositon  = FirstLoad.getInstance().testePosX( oldPosition+ Globals.gridSpacing  );
				node.setX(	newPositon	);
			}

			// Only a move to the right refreshes through updateSkinManager, and the editor is
			// reloaded only when joints moved.
			updateSkinManager(nodes);
		}

	}

	public static String getDefaultLinieType(){ 
		return DEFAULT_LINE_TYP;
	}

	public static void updateLineType(String lineType){
		// Only "Line", ignoring case, draws lines. Every other value, including BOTH, shows
		// references.
		if(lineType.equalsIgnoreCase("Line")){
			Globals.toLine();
		} else {
			Globals.toReferenz();
		}
	}

	public static void toggleConnectorPosition(){
		ObservableList<GNode> nodes = MC.graphEditor.getSelectionManager().getSelectedNodes();
		String newValue=null;
		String oldValue=null;
		for (GNode node : nodes) {
			if(!node.isLogic() || Logic.isGatterFunktion(node.getCompTypeID())) {
				EList<GConnector> connectors = node.getConnectors();
				for(GConnector conn : connectors) {
					// A connector type without "right" is treated as left. Every occurrence of the
					// old side in the type string is swapped.
					oldValue = (conn.getType().contains("right"))? "right" : "left";
					if(oldValue.equalsIgnoreCase("right")) {
						newValue = "left";
					} else {
						newValue = "right";
					}
					String type = conn.getType();
					type = type.replace(oldValue, newValue);
					conn.setType(type	);
				}
			}
		}
		updateSkinManager(nodes);
	}


	/**
	 * Collects every connection of the selected nodes before deleting any. Deleting them first
	 * stops the connector lists from changing while they are being iterated. A connection between
	 * two selected nodes is collected once from each end.
	 */
	public static void reconnect(){
		ObservableList<GNode> nodes = MC.graphEditor.getSelectionManager().getSelectedNodes();
		List<GConnection> connectionstoReconnect = new ArrayList<>();

		for (GNode node : nodes) {
			EList<GConnector> connectors = node.getConnectors();
			for(int i = 0;i < connectors.size();i++) {
				GConnector gConnector = connectors.get(i);
				EList<GConnection> connections = gConnector.getConnections();
				if (connections!=null) {
					for (int j = 0; j < connections.size(); j++) {
						GConnection gConnection = connections.get(j);
						connectionstoReconnect.add(gConnection);
					}
				}
			}

		}

		DeleteConnection(connectionstoReconnect);

		for (GConnection gConnection : connectionstoReconnect) {
			GConnector source = gConnection.getSource();
			GConnector target = gConnection.getTarget();
			// Each connection is rebuilt between its stored source and target with line type BOTH.
			addConnection(source, target, Globals.BOTH, true, false);
		}

	}

	public static ContextMenu getContextMenuConnector(final GConnector connector){
		ContextMenu contextMenu = new ContextMenu();
		MenuItem mnuLines 	= new MenuItem(ReadIni.getText(8308));

		MenuItem mnuDel 	= new MenuItem(ReadIni.getText(8306));

		mnuLines.setStyle("-fx-padding: 0 25 0 5");
		// Shows lines for this connector only, not for the whole node.
		mnuLines.setOnAction(new EventHandler<ActionEvent>() {
			@Override
			public void handle(ActionEvent event) {	
				Globals.showLineTyp("Line",connector);
			}
		});

		mnuDel.setStyle("-fx-padding: 0 25 0 5");
		// Only mnuLines is added to the menu, so this handler has no menu entry that can reach it.
		mnuDel.setOnAction(new EventHandler<ActionEvent>() {
			@Override
			public void handle(ActionEvent event) {
				Globals.deleteConnection(connector);
			}
		});
		// Hauptmenu Verweise Anzeigen		
		contextMenu.getItems().addAll(
				mnuLines
				);

		return contextMenu;
	}

	public static ContextMenu getContextMenuMerker(final GConnector connector){
		ContextMenu contextMenu = new ContextMenu();
		MenuItem mnuLines 	= new MenuItem(ReadIni.getText(8308));

		MenuItem mnuDel 	= new MenuItem(ReadIni.getText(8306));

		mnuLines.setStyle("-fx-padding: 0 25 0 5");
		mnuLines.setOnAction(new EventHandler<ActionEvent>() {
			@Override
			public void handle(ActionEvent event) {	
				Globals.showLineTyp("Line",connector);
			}
		});

		mnuDel.setStyle("-fx-padding: 0 25 0 5");
		mnuDel.setOnAction(new EventHandler<ActionEvent>() {
			@Override
			public void handle(ActionEvent event) {
				Globals.deleteConnection(connector);
			}
		});
		// Hauptmenu Verweise Anzeigen		
		contextMenu.getItems().addAll(
				mnuLines
				);

		return contextMenu;
	}

	public static boolean showId() {
		return Globals.showId;
	}

	public static double roundToRaster(double posX) {
		int raster=5;
		double ret = (int)(posX+(raster-1))/raster*raster;
		ret = posX;
		return ret;
	}

	public static Tooltip makeBubble(Tooltip tooltip){
		tooltip.setStyle("-fx-font-size: 10px; -fx-shape: \"M24 1h-24v16.981h4v5.019l7-5.019h13z\";");
		tooltip.setAnchorLocation(PopupWindow.AnchorLocation.WINDOW_BOTTOM_LEFT);
		return tooltip;
	}

	/**
	 * When LOAD_LOGIC_MODEL is set, the node is added straight to the model and bypasses the
	 * command stack. Nodes added that way cannot be undone.
	 */
	public static void addToEditor(GNode node){
		if (Defines.LOAD_LOGIC_MODEL){
			MC.graphEditor.getModel().getNodes().add( node);
		} else {
			Commands.addNode(MC.graphEditor.getModel(), node);
		}
	}

}
