package GUI;
import GUI.elements.components.GConnection;
import GUI.elements.components.GConnector;
import GUI.elements.components.GNode;
import GUI.elements.components.GraphFactory;
import GUI.elements.components.core.DefaultGraphEditor;
import com.dalrato.tmssoft.tool.ReadIni;
import java.util.ArrayList;
import java.util.List;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;

import org.eclipse.emf.common.util.EList;

public class PropertiesController implements Initializable
{
	@FXML public Label lblE1_STRETCH;
	@FXML public Label lblE1_BLINK;
	@FXML public Label lblE1_NOT;
	@FXML public Label lblE1_0;
	@FXML public Label lblE1_1;
	@FXML public Label lblE1_DELAY;
	@FXML public Label lblE1_EXTEND;
	
	@FXML public SpinnerBugFixedDouble spE1_STRETCH;
	@FXML public ComboBox<KeyValuePair> cboE1_BLINK;
	@FXML public SpinnerBugFixedDouble spE1_BLINK;
	
	@FXML public CheckBox chkSET_Merker;
	@FXML public CheckBox chkE1_NOT;
	@FXML public CheckBox chkE1_0;
	@FXML public CheckBox chkE1_1;
	@FXML public CheckBox chkE1_EXTEND;
	@FXML public CheckBox chkE1_DELAY;
	@FXML public CheckBox chkE1_STRETCH;
	@FXML public CheckBox chkE1_BLINK;
	@FXML public SpinnerBugFixedDouble spE1_DELAY;
	@FXML public SpinnerBugFixedDouble spE1_EXTEND;
	
	@FXML public CheckBox chkE2_0;
	@FXML public CheckBox chkE2_1;
	
	@FXML public CheckBox chkE3_0;
	@FXML public CheckBox chkE3_1;
	
	@FXML public CheckBox chkE4_0;
	@FXML public CheckBox chkE4_1;
	
	@FXML public ComboBox<KeyValuePair> cboModeEingang1;
	@FXML public ComboBox<KeyValuePair> cboModeEingang2;
	@FXML public ComboBox<KeyValuePair> cboModeAusgang1;
	@FXML public ComboBox<KeyValuePair> cboModeAusgang2;
	
	@FXML public TextField txtZeiteinstellungEingang1;
	@FXML public TextField txtZeiteinstellungEingang2;
	@FXML public TextField txtZeiteinstellungAusgang1;
	@FXML public TextField txtZeiteinstellungAusgang2;
	
	@FXML public CheckBox chkSET_SIG;
	@FXML public CheckBox chkSET_OUT;
	
	@FXML public ComboBox<KeyValuePair> cboAnschluss;
	
	public GNode node = null;
	public String CurrentAnschluss;
	
	@FXML void event_chkE1_NOT_Clicked()
	{
		if(this.istFunktion())
			handleCheckbox(chkE1_NOT, lblE1_NOT);
	}

	private boolean istFunktion() {
		// A node with one or two connectors counts as a function. Only then do the NOT, 0 and 1
		// boxes go through handleCheckbox instead of the exclusive pairing.
		int counter = node.getConnectors().size();
		if(counter == 2 || counter == 1)
			return true;
		return false;
	}

	@FXML void event_chkE1_EXTEND_Clicked()
	{
		handleCheckbox(chkE1_EXTEND, lblE1_EXTEND, spE1_EXTEND);
		
		// Each spinner is enabled only while its checkbox is selected.
		spE1_EXTEND.setDisable(!chkE1_EXTEND.isSelected());
	}
	
	@FXML void event_chkE1_DELAY_Clicked()
	{
		handleCheckbox(chkE1_DELAY, lblE1_DELAY, spE1_DELAY);
		
		spE1_DELAY.setDisable(!chkE1_DELAY.isSelected());
	}
	
	@FXML void event_chkE1_STRETCH_Clicked()
	{
		handleCheckbox(chkE1_STRETCH, lblE1_STRETCH, spE1_STRETCH);
		
		spE1_STRETCH.setDisable(!chkE1_STRETCH.isSelected());
	}
	
	@FXML void event_chkE1_BLINK_Clicked()
	{
		handleCheckbox(chkE1_BLINK, lblE1_BLINK, spE1_BLINK);
		
		spE1_BLINK.setDisable(!chkE1_BLINK.isSelected());
		// Blink has both a spinner and a combo box, and both follow the checkbox.
		cboE1_BLINK.setDisable(!chkE1_BLINK.isSelected());
	}
	
	@FXML void event_chkE1_0_Clicked()
	{
		if(this.istFunktion())
			handleCheckbox(chkE1_0, lblE1_0);
		else
			setMyCheckBox(chkE1_0, chkE1_1);
	}
	
	@FXML void event_chkE1_1_Clicked()
	{
		if(this.istFunktion())
			handleCheckbox(chkE1_1, lblE1_1);
		else
			setMyCheckBox(chkE1_1, chkE1_0);
	}
	
	/**
	 * The 0 and 1 boxes of each input are mutually exclusive, so selecting one clears the other.
	 */
	@FXML void event_chkE2_0_Clicked(){		chkE2_1.setSelected(false);	}
	@FXML void event_chkE2_1_Clicked(){		chkE2_0.setSelected(false);	}
	@FXML void event_chkE3_0_Clicked(){		chkE3_1.setSelected(false);	}
	@FXML void event_chkE3_1_Clicked(){		chkE3_0.setSelected(false);	}
	@FXML void event_chkE4_0_Clicked(){		chkE4_1.setSelected(false);	}
	@FXML void event_chkE4_1_Clicked(){		chkE4_0.setSelected(false);	}	
	
	/**
	 * SET_OUT, SET_SIG and SET_Merker form a group where at most one is selected.
	 */
	@FXML void event_chkSET_OUT_Clicked()
	{
		chkSET_SIG.setSelected(false);
		chkSET_Merker.setSelected(false);
	}
	
	@FXML void event_chkSET_SIG_Clicked()
	{
		chkSET_OUT.setSelected(false);
		chkSET_Merker.setSelected(false);
	}
	
	@FXML void event_chkSET_Merker_Clicked()
	{
		chkSET_SIG.setSelected(false);
		chkSET_OUT.setSelected(false);
	}
	
	
	
	@FXML void event_cboModeEingang1_Clicked()
	{
		System.out.println("Fired event: event_cboModeEingang1_Clicked");
		
		KeyValuePair mode = cboModeEingang1.getValue();
		// The mode handlers read the node type from field 1 of the first connector's ":"-split id.
		// An id without ":" throws here.
		String[] ID = node.getConnectors().get(0).getId().split(":");
				
		if(ID[1].equals("N43") || ID[1].equals("N51") || ID[1].equals("N59") || ID[1].equals("N67"))
		{
			// For inputs, mode keys 2 and above enable the time field. Lower modes disable it and
			// clear its text. The key must parse as an integer.
			if(Integer.parseInt(mode.getKey()) >= 2)
			{
				txtZeiteinstellungEingang1.setDisable(false);
			}else
			{
				txtZeiteinstellungEingang1.setDisable(true);
				txtZeiteinstellungEingang1.setText("");
			}
		}
		
		if(ID[1].equals("N249"))
		{
			if(Integer.parseInt(mode.getKey()) >= 2)
			{
				txtZeiteinstellungEingang1.setDisable(false);
			}else
			{
				txtZeiteinstellungEingang1.setDisable(true);
				txtZeiteinstellungEingang1.setText("");
			}
		}
	}
	
	
	@FXML void event_cboModeEingang2_Clicked()
	{
		System.out.println("Fired event: event_cboModeEingang2_Clicked");
		
		KeyValuePair mode = cboModeEingang2.getValue();
		String[] ID = node.getConnectors().get(0).getId().split(":");
				
		if(ID[1].equals("N43") || ID[1].equals("N51") || ID[1].equals("N59") || ID[1].equals("N67"))
		{
			if(Integer.parseInt(mode.getKey()) >= 2)
			{
				txtZeiteinstellungEingang2.setDisable(false);
			}else
			{
				txtZeiteinstellungEingang2.setDisable(true);
				txtZeiteinstellungEingang2.setText("");
			}
		}
		
		if(ID[1].equals("N249"))
		{
			if(Integer.parseInt(mode.getKey()) >= 2)
			{
				txtZeiteinstellungEingang2.setDisable(false);
			}else
			{
				txtZeiteinstellungEingang2.setDisable(true);
				txtZeiteinstellungEingang2.setText("");
			}
		}
	}
	
	@FXML void event_cboModeAusgang1_Clicked()
	{
		System.out.println("Fired event: event_cboModeAusgang1_Clicked");
		
		KeyValuePair mode = cboModeAusgang1.getValue();
		String[] ID = node.getConnectors().get(0).getId().split(":");
				
		if(ID[1].equals("N43") || ID[1].equals("N51") || ID[1].equals("N59") || ID[1].equals("N67"))
		{
			// Outputs need mode key 3 or above to enable the time field, one higher than inputs.
			if(Integer.parseInt(mode.getKey()) >= 3)
			{
				txtZeiteinstellungAusgang1.setDisable(false);
			}else
			{
				txtZeiteinstellungAusgang1.setDisable(true);
				txtZeiteinstellungAusgang1.setText("");
			}
		}
		
		if(ID[1].equals("N249"))
		{
			if(Integer.parseInt(mode.getKey()) >= 3)
			{
				txtZeiteinstellungAusgang1.setDisable(false);
			}else
			{
				txtZeiteinstellungAusgang1.setDisable(true);
				txtZeiteinstellungAusgang1.setText("");
			}
		}
	}
	
	@FXML void event_cboModeAusgang2_Clicked()
	{
		System.out.println("Fired event: event_cboModeAusgang2_Clicked");
		
		KeyValuePair mode = cboModeAusgang2.getValue();
		String[] ID = node.getConnectors().get(0).getId().split(":");
				
		if(ID[1].equals("N43") || ID[1].equals("N51") || ID[1].equals("N59") || ID[1].equals("N67"))
		{
			if(Integer.parseInt(mode.getKey()) >= 3)
			{
				txtZeiteinstellungAusgang2.setDisable(false);
			}else
			{
				txtZeiteinstellungAusgang2.setDisable(true);
				txtZeiteinstellungAusgang2.setText("");
			}
		}
		
		if(ID[1].equals("N249"))
		{
			if(Integer.parseInt(mode.getKey()) >= 3)
			{
				txtZeiteinstellungAusgang2.setDisable(false);
			}else
			{
				txtZeiteinstellungAusgang2.setDisable(true);
				txtZeiteinstellungAusgang2.setText("");
			}
		}	
	}
	
	/**Change the connector position of the current node
	 * 
	 */
	public void toggleConnectorPosition()
	{
		String newValue = null;
		String oldValue = null;
		
		// Only the first connector's type decides the current side: any type containing "right"
		// counts as "Rechts", anything else as "Links".
		oldValue = (node.getConnectors().get(0).getType().contains("right")? "Rechts" : "Links");
		CurrentAnschluss = oldValue;
		//Toggle value
		if(oldValue.equalsIgnoreCase("Rechts"))
		{
			// The combo box shows the new side under the same display text for both directions.
			// Only the key tells "Links" and "Rechts" apart.
			KeyValuePair k = new KeyValuePair("Links", ReadIni.getText(8110));
			cboAnschluss.setValue(k);
			newValue= "Links";
		}else
		{
			KeyValuePair k = new KeyValuePair("Rechts", ReadIni.getText(8110));
			cboAnschluss.setValue(k);
			newValue= "Rechts";
		}
		// Nodes are redrawn only when setConnectorPosition_II reports a change. The skin manager
		// needs the updated connector types to draw the connectors on the new side.
		boolean reload = setConnectorPosition_II(newValue);
		if(reload == true)
		{
				List<GNode> nodesToUpdate = new ArrayList<>();
				nodesToUpdate.add(node);
				DefaultGraphEditor d = (DefaultGraphEditor) Globals.MC.graphEditor;
				d.controller.skinManager.updateNodes(nodesToUpdate);
		}
	}
	
	/**Set connector position (left or right) of module
	 * @param connectionPosition new connector position
	 * @return true if the connectors were changed
	 */
	public boolean setConnectorPosition_II(String connectionPosition)
	{
		boolean reload = false;
		
		
		// This compares references, not text, so an equal but distinct string still counts as a
		// change and flips every connector again.
		if(connectionPosition != null && connectionPosition != CurrentAnschluss)
		{
			CurrentAnschluss = connectionPosition;
			
			String newValue = null;
			String oldValue = null;
			String LEFT = "left";
			String RIGHT = "right";
			
			
			EList<GConnector> connectors = node.getConnectors();
			for(GConnector conn : connectors)
			{
				// Each connector flips on its own, so a node with mixed sides keeps them mixed but
				// swapped. The side is taken from the "right" substring only, so a type with
				// neither word is treated as left.
				oldValue = (conn.getType().contains(RIGHT)? RIGHT : LEFT);
				if(oldValue.equalsIgnoreCase(RIGHT))
					newValue= LEFT;
				else
					newValue= RIGHT;
				
				//get connection type and replace the orientation
				String type = conn.getType();
				// String.replace swaps every occurrence of the side word in the type, not just the
				// first.
				type = type.replace(oldValue, newValue);
				conn.setType(type);
			}
				// True whenever the position differs, even if the node has no connectors and
				// nothing was flipped.
				reload = true;
				return reload;
				
		}
		return reload;
	}
	
	
	
	/**Set connector position (left or right) of module
	 * @param connectionPosition new connector position
	 * @return true if the connectors were changed
	 */
	@Deprecated
	public boolean setConnectorPosition(String connectionPosition)
	{
		boolean Reload = false;
		//get ID of the first connector
		String id = node.getConnectors().get(0).getId();
		
		
		// check if connection position changed
		if(connectionPosition != null && connectionPosition != CurrentAnschluss)
		{
			CurrentAnschluss = connectionPosition;
			
			DefaultGraphEditor d = (DefaultGraphEditor) Globals.MC.graphEditor;
					
			int SourceID = 0;
			int TargetID = 0;
			
			//List to store connection to delete
			List<GConnection> connectionsToDelete = new ArrayList<GConnection>();
			
			//store connector information to restore connection later
			String SourceConnectorName = "";
			String TargetConnectorName = "";
			
			//get type of connectors
			String ConnectorType = node.getConnectors().get(0).getType();
			String LineType = node.getConnectors().get(0).getLineType();
			String AllowedFunctionsList = node.getConnectors().get(0).getAllowedFunctionsList();
			
			//Get all connections of the node with the old connectors
			for(int x = 0 ; x <= Globals.MC.graphEditor.getModel().getConnections().size()-1 ; x++)
			{
				if(Globals.MC.graphEditor.getModel().getConnections().get(x).getId() != null && Globals.MC.graphEditor.getModel().getConnections().get(x).getId().contains(id))
				{
					// A connection id is split at "|" into source, target and a third part. Source
					// and target are split at ":", where field 1 is the numeric node id and field
					// 2 is the connector name. For example, "a:12:X|b:7:Y|c:5" gives source node
					// 12, connector X, target node 7, connector Y and conID "5".
					String[] ConnectionID = Globals.MC.graphEditor.getModel().getConnections().get(x).getId().split("\\|");
					String[] Source = ConnectionID[0].split(":");
					String[] Target = ConnectionID[1].split(":");
					
					
					SourceConnectorName = Source[2];
					TargetConnectorName = Target[2];
					
					SourceID = Integer.parseInt(Source[1]);
					TargetID = Integer.parseInt(Target[1]);
					
					//Add possible source or target to connection list to  be deleted and later readded
					connectionsToDelete.add(Globals.MC.graphEditor.getModel().getConnections().get(x));
				}
			}
					
			//Delete old connections
			Globals.DeleteConnection(connectionsToDelete);
					
			//clear the connectors from the node
			node.getConnectors().clear();
			
			if(connectionPosition.equalsIgnoreCase("Rechts"))
			{	
				GConnector connector = GraphFactory.eINSTANCE.createGConnector();
				connector.setId(id);
				connector.setLineType(LineType);
				connector.setAllowedFunctionsList(AllowedFunctionsList);
				connector.setConnectionDetachedOnDrag(false);

				// The device prefix is the text before the first "-", and the remainder must match
				// a case exactly. If there is no "-", substring throws. If no case matches, the
				// connector keeps no type.
				String device = ConnectorType.substring(0 , ConnectorType.indexOf("-"));
				ConnectorType = ConnectorType.substring(ConnectorType.indexOf("-")+1 , ConnectorType.length());
				
				
				switch(ConnectorType)
				{
					case "left-input-output":
						connector.setType(device + "-right-input-output");
						break;
					case "left-input":
						connector.setType(device + "-right-input");
						break;	
					case "left-input-grey":
						connector.setType(device + "-right-input-grey");
						break;
					case "left-output":
						connector.setType(device + "-right-output");
						break;	
					case "left-output-grey":
						connector.setType(device + "-right-output-grey");
						break;
						
				}
				
				node.getConnectors().add(connector);
				Globals.MC.graphEditor.reload();
			}else if(connectionPosition.equalsIgnoreCase("Links")) 
			{				
				GConnector connector = GraphFactory.eINSTANCE.createGConnector();
				connector.setId(id);
				connector.setLineType(LineType);
				connector.setAllowedFunctionsList(AllowedFunctionsList);
				connector.setConnectionDetachedOnDrag(false);
				
				String device = ConnectorType.substring(0 , ConnectorType.indexOf("-"));
				ConnectorType = ConnectorType.substring(ConnectorType.indexOf("-")+1 , ConnectorType.length());
			
				switch(ConnectorType)
				{
					case "right-input-output":
						connector.setType(device + "-left-input-output");
						break;
					case "right-input":
						connector.setType(device + "-left-input");
						break;	
					case "right-input-grey":
						connector.setType(device + "-left-input-grey");
						break;
					case "right-output":
						connector.setType(device + "-left-output");
						break;	
					case "right-output-grey":
						connector.setType(device + "-left-output-grey");
						break;
				}
				node.getConnectors().add(connector);
				Globals.MC.graphEditor.reload();
			}
			
			
			
			// Connections are re-added only after the graph editor has been reloaded with the new
			// connector, so the lookups below find the replaced connector.
			for(int x = 0 ; x <= connectionsToDelete.size()-1 ; x++)
			{
				String[] ConnectionID = connectionsToDelete.get(x).getId().split("\\|");
				String[] Source = ConnectionID[0].split(":");
				String[] Target = ConnectionID[1].split(":");
				String conID = ConnectionID[2];
				conID = conID.split(":")[1];
				boolean  visible = connectionsToDelete.get(x).getPath().isVisible();
				
				
				SourceConnectorName = Source[2];
				TargetConnectorName = Target[2];
				
				SourceID = Integer.parseInt(Source[1]);
				TargetID = Integer.parseInt(Target[1]);
				
				//only if neither side has the id 0
				if(SourceID != 0 && TargetID != 0)
				{
					//Readd connection
					//get the correct connector
					
					GConnector ConnectorSource = null;
					GConnector ConnectorTarget = null;
					
					//get source and target node
					GNode SourceNode = Globals.GetNodeByID(SourceID);
					GNode TargetNode = Globals.GetNodeByID(TargetID);
					
					// A connector matches when field 1 of its ":"-split id equals the stored
					// connector name. If none matches, null is passed on to snapPosition and
					// addConnection.
					for(int i = 0 ; i <= SourceNode.getConnectors().size()-1 ; i++)
					{
						String[] connector = SourceNode.getConnectors().get(i).getId().split(":");
						
						if(connector[1].equals(SourceConnectorName))
						{
							ConnectorSource = SourceNode.getConnectors().get(i);
							break;
						}
					}
					
					for(int i = 0 ; i <= TargetNode.getConnectors().size()-1 ; i++)
					{
						String[] connector = TargetNode.getConnectors().get(i).getId().split(":");
						
						if(connector[1].equals(TargetConnectorName))
						{
							ConnectorTarget = TargetNode.getConnectors().get(i);
							break;
						}
					}	
					
					// Without a drag manager, the deleted connections are not restored.
					if(d.controller.connectorDragManager != null)
					{
						//snap it to correct position
						if(d.controller.connectorDragManager.tailManager != null)
						{
							d.controller.connectorDragManager.tailManager.snapPosition(ConnectorSource , ConnectorTarget, true);
						}
						
						d.controller.connectorDragManager.addConnection(ConnectorSource , ConnectorTarget, conID , visible, false);
						
					}
				}
			}
			
			Reload = true;
			return Reload;
		}
		return Reload;
	}
}
