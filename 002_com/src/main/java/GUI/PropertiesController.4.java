package GUI;
import GUI.elements.components.GConnection;
import GUI.elements.components.GNode;

import com.dalrato.tmssoft.layout.TMSParameter20;
import com.dalrato.tmssoft.layout.TMSParameter21;
import com.dalrato.tmssoft.layout.TMSParameter36;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tabs.ViewParameter;
import com.dalrato.tmssoft.tool.ReadIni;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TextField;
import javafx.scene.layout.AnchorPane;
import javafx.scene.text.Text;
import javafx.stage.Stage;

/**
 * Controller behind the properties dialog of one diagram node. On OK it copies dialog state into
 * the node's custom values and into the parameter panel of the current device, then closes the
 * window.
 */
public class PropertiesController implements Initializable {
	@FXML
	public AnchorPane root;
	@FXML
	public Button btnAbbrechen;
	@FXML
	public Label lblE1_STRETCH;
	@FXML
	public Label lblE1_BLINK;
	@FXML
	public Label lblE1_DELAY;
	@FXML
	public Label lblE1_EXTEND;
	@FXML
	public SpinnerBugFixedDouble spE1_STRETCH;
	@FXML
	public ComboBox<KeyValuePair> cboE1_BLINK;
	@FXML
	public SpinnerBugFixedDouble spE1_BLINK;
	@FXML
	public RadioButton rbSVPOptionenSVP6xxxArbeitsstrom;
	@FXML
	public RadioButton rbSVPOptionenSVP6xxxRuhestrom;
	@FXML
	public CheckBox chkDRSabotageDeaktivieren;
	@FXML
	public CheckBox chkOutput_NOT;
	@FXML
	public CheckBox chkSET_Merker;
	@FXML
	public CheckBox chkE1_NOT;
	@FXML
	public CheckBox chkE1_0;
	@FXML
	public CheckBox chkE1_1;
	@FXML
	public CheckBox chkE1_EXTEND;
	@FXML
	public CheckBox chkE1_DELAY;
	@FXML
	public CheckBox chkE1_STRETCH;
	@FXML
	public CheckBox chkE1_BLINK;
	@FXML
	public CheckBox chkE2_BLINK;
	@FXML
	public CheckBox chkE2_STRETCH;
	@FXML
	public CheckBox chkE2_DELAY;
	@FXML
	public CheckBox chkE2_EXTEND;
	@FXML
	public CheckBox chkE3_BLINK;
	@FXML
	public CheckBox chkE3_STRETCH;
	@FXML
	public CheckBox chkE3_DELAY;
	@FXML
	public CheckBox chkE3_EXTEND;
	@FXML
	public CheckBox chkE4_EXTEND;
	@FXML
	public CheckBox chkE4_DELAY;
	@FXML
	public CheckBox chkE4_STRETCH;
	@FXML
	public CheckBox chkE4_BLINK;
	@FXML
	public SpinnerBugFixedDouble spE1_DELAY;
	@FXML
	public SpinnerBugFixedDouble spE1_EXTEND;
	@FXML
	public SpinnerBugFixedDouble spE2_STRETCH;
	@FXML
	public ComboBox<KeyValuePair> cboE2_BLINK;
	@FXML
	public SpinnerBugFixedDouble spE2_BLINK;
	@FXML
	public CheckBox chkE2_NOT;
	@FXML
	public CheckBox chkE2_0;
	@FXML
	public CheckBox chkE2_1;
	@FXML
	public SpinnerBugFixedDouble spE2_DELAY;
	@FXML
	public SpinnerBugFixedDouble spE2_EXTEND;
	@FXML
	public SpinnerBugFixedDouble spE3_STRETCH;
	@FXML
	public ComboBox<KeyValuePair> cboE3_BLINK;
	@FXML
	public SpinnerBugFixedDouble spE3_BLINK;
	@FXML
	public CheckBox chkE3_NOT;
	@FXML
	public CheckBox chkE3_0;
	@FXML
	public CheckBox chkE3_1;
	@FXML
	public SpinnerBugFixedDouble spE3_DELAY;
	@FXML
	public SpinnerBugFixedDouble spE3_EXTEND;
	@FXML
	public SpinnerBugFixedDouble spE4_STRETCH;
	@FXML
	public ComboBox<KeyValuePair> cboE4_BLINK;
	@FXML
	public SpinnerBugFixedDouble spE4_BLINK;
	@FXML
	public CheckBox chkE4_NOT;
	@FXML
	public CheckBox chkE4_0;
	@FXML
	public CheckBox chkE4_1;
	@FXML
	public SpinnerBugFixedDouble spE4_DELAY;
	@FXML
	public SpinnerBugFixedDouble spE4_EXTEND;
	@FXML
	public CheckBox chkSVPOptionenAutomatischeSVPEntriegelung;
	@FXML
	public CheckBox chkSVPOptionenAlarmVorOrt;
	@FXML
	public CheckBox chkSVPOptionenAutomatischeSVPED;
	@FXML
	public CheckBox chkSVPOptionenSVPED;
	@FXML
	public CheckBox chkSVPOptionenSVPEntriegelung;
	@FXML
	public CheckBox chkSVPOptionenBetriebMitPRModul;
	@FXML
	public ComboBox<KeyValuePair> cboModeEingang1;
	@FXML
	public ComboBox<KeyValuePair> cboModeEingang2;
	@FXML
	public ComboBox<KeyValuePair> cboModeAusgang1;
	@FXML
	public ComboBox<KeyValuePair> cboModeAusgang2;
	@FXML
	public TextField txtZeiteinstellungEingang1;
	@FXML
	public TextField txtZeiteinstellungEingang2;
	@FXML
	public TextField txtZeiteinstellungAusgang1;
	/**
	 * The node being edited. It must be set before the OK handler runs, because that handler
	 * dereferences it right away.
	 */
	public GNode node = null;
	/**
	 * Caption on the canvas. It receives the final component name after OK.
	 */
	public Text name;
	/**
	 * Maps node id to area number for logic nodes. A node already in the map is never visited
	 * again, so this map both ends the recursion and assigns each node to exactly one group.
	 */
	private Map<Integer, Integer> m = new HashMap<Integer, Integer>();

	/**
	 * Depth-first walk from gnode through all its connections. Every reachable logic node that has
	 * no area yet is tagged with AreaCounter. Non-logic nodes are not tagged and are not walked
	 * through, so they split groups.
	 */
	private void SearchNextNode(GNode gnode, int AreaCounter) {
		for (int i = 0; i <= gnode.getConnectors().size() - 1; i++) {
			for (GConnection connect : gnode.getConnectors().get(i).getConnections()) {
				GConnection conn = connect;

				// A connection id has the form "a:b|c:d". Element [1] of each side is the node id
				// of that end, so the side whose id differs from gnode's is the far end.
				String[] Val = conn.getId().split("\\|");
				String[] ID1 = Val[0].split(":");
				String[] ID2 = Val[1].split(":");

				// If the first end is gnode itself, the other end is taken from the second half
				// instead.
				if (gnode.getId() != Integer.parseInt(ID1[1])) {
					GNode ConnectedObject = Globals.GetNodeByID(Integer.parseInt(ID1[1]));
					// The containsKey guard prevents infinite recursion on cycles between logic
					// nodes.
					if (Logic.isLogic(ConnectedObject.getCompTypeID()) && m.containsKey(ConnectedObject.getId()) == false) {
						m.put(ConnectedObject.getId(), AreaCounter);
						SearchNextNode(ConnectedObject, AreaCounter);
					}
				} else {
					// A connection whose two ends both belong to gnode is skipped.
					if (gnode.getId() != Integer.parseInt(ID2[1])) {
						GNode ConnectedObject = Globals.GetNodeByID(Integer.parseInt(ID2[1]));
						if (Logic.isLogic(ConnectedObject.getCompTypeID()) && m.containsKey(ConnectedObject.getId()) == false) {
							m.put(ConnectedObject.getId(), AreaCounter);
							SearchNextNode(ConnectedObject, AreaCounter);
						}
					}
				}

			}
		}

	}


	/**
	 * OK handler. It validates the output flags first and returns early with an alert on any
	 * conflict, so nothing after the failing check is written. All the per-input and per-device
	 * writes come later and run only when validation passes.
	 */
	@FXML
	void eventbtnOKClicked() {
		System.out.println("Fired event: eventbtnOKClicked");

		// Starts as true, so the skin refresh at the end always runs unless a later assignment
		// from setConnectorPosition_II turns it off.
		boolean Reload = true;
		List<GNode> nodesToUpdate = new ArrayList<GNode>();

		GConnection conn;
		GNode ConnectedObject;
		String[] Val;
		String[] ID;
		// ID[1] is the connector key of the first connector, for example "N43". All device
		// parameter branches below select on it.
		ID = this.node.getConnectors().get(0).getId().split(":");
		// The Counter value is written only for nodes that already carry that custom key. The same
		// existCustoms guard runs through the whole method, so keys are never added, only updated.
		if (this.node.existCustoms("Counter")) {
			this.node.setCustoms("Counter", txtCounter.getValue().toString());
		}
		// When the output tab is shown, the four output flags are written unconditionally.
		// Connector 0 is also marked inverted here, and the Output_NOT block further down sets its
		// final inversion state.
		if (tpProperties.getTabs().indexOf(tabCustomOptionsGateOUT) >= 0) {
			this.node.setCustoms("Output_SIG", String.valueOf(chkSET_SIG.isSelected()));
			this.node.setCustoms("Output_OUT", String.valueOf(chkSET_OUT.isSelected()));
			this.node.setCustoms("Output_NOT", String.valueOf(chkOutput_NOT.isSelected()));
			this.node.setCustoms("Output_Merker", String.valueOf(chkSET_Merker.isSelected()));
			this.node.getConnectors().get(0).setInvertOut(true);
			Reload = true;
		}

		// Each block below writes the checkbox state as the literal strings "true" or "false".
		// Readers elsewhere compare against "true" exactly.
		if (this.node.existCustoms("Output_SIG")) {
			if (chkSET_SIG.isSelected()) {
				this.node.setCustoms("Output_SIG", "true");
			} else {
				this.node.setCustoms("Output_SIG", "false");
			}
		}

		if (this.node.existCustoms("Output_OUT")) {
			if (chkSET_OUT.isSelected()) {
				this.node.setCustoms("Output_OUT", "true");
			} else {
				this.node.setCustoms("Output_OUT", "false");
			}
		}

		if (this.node.existCustoms("Output_Merker")) {
			if (chkSET_Merker.isSelected()) {
				this.node.setCustoms("Output_Merker", "true");
			} else {
				this.node.setCustoms("Output_Merker", "false");
			}
		}

		// group connected logic nodes
		List<GNode> logicNodes = new ArrayList<GNode>();
		// Collects every logic node of the whole diagram, not just the neighbours of this node, so
		// the output limit is checked for every group.
		for (GNode node : Globals.Nodes) {
			if (Logic.isLogicNodeType(node)) {
				logicNodes.add(node);
			}
		}
		// Each unvisited logic node starts a new area. With three separate clusters the areas are
		// numbered 1, 2 and 3.
		int AreaCounter = 1;
		for (GNode node : logicNodes) {
			if (m.containsKey(node.getId()) == false) {
				m.put(node.getId(), AreaCounter);
				SearchNextNode(node, AreaCounter);
				AreaCounter = AreaCounter + 1;
			}
		}
		// check if group can only specify one OUT
		int CounterOUT = 0;
		AreaCounter = 0;
		// The count is reset whenever the area value changes between consecutive entries. The
		// check therefore relies on entries of one area arriving together in the HashMap's
		// iteration order.
		for (Map.Entry<Integer, Integer> entry : m.entrySet()) {
			// 0 is never a real area number because areas start at 1, so it marks the first entry.
			if (AreaCounter == 0) {
				AreaCounter = entry.getValue();
			}
			if (entry.getValue() != AreaCounter) {
				// The limit is checked when an area ends. The last area is checked after the loop.
				if (CounterOUT >= 2) {
					// Only flags that the user just switched on in this dialog are reset, so that
					// the rejected choice is undone on the node.
					if (this.node.existCustoms("Output_SIG") && chkSET_SIG.isSelected()) {
						this.node.setCustoms("Output_SIG", "false");
					}
					if (this.node.existCustoms("Output_OUT") && chkSET_OUT.isSelected()) {
						this.node.setCustoms("Output_OUT", "false");
					}
					if (this.node.existCustoms("Output_Merker") && chkSET_Merker.isSelected()) {
						this.node.setCustoms("Output_Merker", "false");
					}
					Globals.AlertInformation(ReadIni.getText(8419), root.getScene().getWindow());
					return;
				}
				AreaCounter = entry.getValue();
				CounterOUT = 0;
			}
			GNode gnode = Globals.GetNodeByID(entry.getKey());
			// getCustoms must return a non-null string for every logic node here, because equals
			// is called on it directly.
			String customSignal = gnode.getCustoms("Output_OUT");
			// A node counts once even if several of its flags are on, because the else-chain stops
			// at the first hit.
			if (customSignal.equals("true")) {
				CounterOUT = CounterOUT + 1;
			} else {
				customSignal = gnode.getCustoms("Output_SIG");
				if (customSignal.equals("true")) {
					CounterOUT = CounterOUT + 1;
				} else {
					customSignal = gnode.getCustoms("Output_Merker");
					if (customSignal.equals("true")) {
						CounterOUT = CounterOUT + 1;
					}
				}

			}

		}
		// This is the same check applied to the final area, which the loop above never closes.
		if (CounterOUT >= 2) {
			if (this.node.existCustoms("Output_SIG") && chkSET_SIG.isSelected()) {
				this.node.setCustoms("Output_SIG", "false");
			}
			if (this.node.existCustoms("Output_OUT") && chkSET_OUT.isSelected()) {
				this.node.setCustoms("Output_OUT", "false");
			}
			if (this.node.existCustoms("Output_Merker") && chkSET_Merker.isSelected()) {
				this.node.setCustoms("Output_Merker", "false");
			}
			Globals.AlertInformation(ReadIni.getText(8419), root.getScene().getWindow());
			return;
		}
		// check if connected component can be connected with OUT an changes the OUT
		// commands
		for (int i = 0; i <= this.node.getConnectors().size() - 1; i++) {
			if (!this.node.getConnectors().get(i).getId().split(":")[1].equals("3")) {
				continue;
			}
			for (GConnection connect : this.node.getConnectors().get(i).getConnections()) {
				conn = connect;
				Val = conn.getId().split("\\|");
				String[] ID1 = Val[0].split(":");
				String[] ID2 = Val[1].split(":");
				// The far end of each connection is found the same way as in SearchNextNode.
				if (this.node.getId() != Integer.parseInt(ID1[1])) {
					ConnectedObject = Globals.GetNodeByID(Integer.parseInt(ID1[1]));
					if (this.node.existCustoms("Output_SIG") && chkSET_SIG.isSelected()) {
						// SIG is allowed only if the connected component type's first
						// AssemblerCOMMAND entry in the connectors table is "SIGNAL". A missing
						// row gives null and is rejected too.
						String result = FastSQL.con
								.getStringValue("SELECT AssemblerCOMMAND FROM connectors WHERE ComponentTypeID = " + ConnectedObject.getCompTypeID() + " LIMIT 1");
						if (result == null) {
							if (this.node.existCustoms("Output_SIG")) {
								this.node.setCustoms("Output_SIG", "false");
							}
							Globals.AlertInformation(ReadIni.getText(8420), root.getScene().getWindow());
							return;
						}
						if (!result.equals("SIGNAL")) {
							if (this.node.existCustoms("Output_SIG")) {
								this.node.setCustoms("Output_SIG", "false");
							}
							Globals.AlertInformation(ReadIni.getText(8420), root.getScene().getWindow());
							return;
						}
					}

					// OUT follows the same rule as SIG, but requires the command "OUT" and uses
					// its own alert text.
					if (this.node.existCustoms("Output_OUT") && chkSET_OUT.isSelected()) {
						String result = FastSQL.con
								.getStringValue("SELECT AssemblerCOMMAND FROM connectors WHERE ComponentTypeID = " + ConnectedObject.getCompTypeID() + " LIMIT 1");
						if (result == null) {
							if (this.node.existCustoms("Output_OUT")) {
								this.node.setCustoms("Output_OUT", "false");
							}
							Globals.AlertInformation(ReadIni.getText(8421), root.getScene().getWindow());
							return;
						}
						if (!result.equals("OUT")) {
							if (this.node.existCustoms("Output_OUT")) {
								this.node.setCustoms("Output_OUT", "false");
							}
							Globals.AlertInformation(ReadIni.getText(8421), root.getScene().getWindow());
							return;
						}
					}

					// Check Marker
					if (this.node.existCustoms("Output_Merker") && chkSET_Merker.isSelected()) {
						if (ConnectedObject.getCompTypeID() != 145) {
							if (this.node.existCustoms("Output_Merker")) {
								this.node.setCustoms("Output_Merker", "false");
							}
							Globals.AlertInformation(ReadIni.getText(8428), root.getScene().getWindow());
							return;
						}
					}

				} else {
					// This is the mirror branch for a connection whose first end is this node.
					// Keep it identical to the branch above.
					if (this.node.getId() != Integer.parseInt(ID2[1])) {
						ConnectedObject = Globals.GetNodeByID(Integer.parseInt(ID2[1]));
						if (this.node.existCustoms("Output_SIG") && chkSET_SIG.isSelected()) {
							String result = FastSQL.con
									.getStringValue("SELECT AssemblerCOMMAND FROM connectors WHERE ComponentTypeID = " + ConnectedObject.getCompTypeID() + " LIMIT 1");
							if (result == null) {
								if (this.node.existCustoms("Output_SIG")) {
									this.node.setCustoms("Output_SIG", "false");
								}
								Globals.AlertInformation(ReadIni.getText(8420), root.getScene().getWindow());
								return;
							}
							if (!result.equals("SIGNAL")) {
								if (this.node.existCustoms("Output_SIG")) {
									this.node.setCustoms("Output_SIG", "false");
								}
								Globals.AlertInformation(ReadIni.getText(8420), root.getScene().getWindow());
								return;
							}
						}
						if (this.node.existCustoms("Output_OUT") && chkSET_OUT.isSelected()) {
							String result = FastSQL.con
									.getStringValue("SELECT AssemblerCOMMAND FROM connectors WHERE ComponentTypeID = " + ConnectedObject.getCompTypeID() + " LIMIT 1");
							if (result == null) {
								if (this.node.existCustoms("Output_OUT")) {
									this.node.setCustoms("Output_OUT", "false");
								}
								Globals.AlertInformation(ReadIni.getText(8421), root.getScene().getWindow());
								return;
							}
							if (!result.equals("OUT")) {
								if (this.node.existCustoms("Output_OUT")) {
									this.node.setCustoms("Output_OUT", "false");
								}
								Globals.AlertInformation(ReadIni.getText(8421), root.getScene().getWindow());
								return;
							}
						}
						// Check Marker
						if (this.node.existCustoms("Output_Merker") && chkSET_Merker.isSelected()) {
							if (ConnectedObject.getCompTypeID() != 145) {
								if (this.node.existCustoms("Output_Merker")) {
									this.node.setCustoms("Output_Merker", "false");
								}
								Globals.AlertInformation(ReadIni.getText(8428), root.getScene().getWindow());
								return;
							}
						}

					}
				}

			}
		}
		// Eingang 1

		if (this.node.existCustoms("E1_IF_ERROR_0")) {
			if (chkE1_IF_Error_0.isSelected()) {
				this.node.setCustoms("E1_IF_ERROR_0", "true");
			} else {
				this.node.setCustoms("E1_IF_ERROR_0", "false");
			}
		}

		if (this.node.existCustoms("E1_IF_ERROR_1")) {
			if (chkE1_IF_Error_1.isSelected()) {
				this.node.setCustoms("E1_IF_ERROR_1", "true");
			} else {
				this.node.setCustoms("E1_IF_ERROR_1", "false");
			}
		}
		if (this.node.existCustoms("E1_RISING_EDGE")) {
			if (chkE1_RISING_EDGE.isSelected()) {
				this.node.setCustoms("E1_RISING_EDGE", "true");
			} else {
				this.node.setCustoms("E1_RISING_EDGE", "false");
			}
		}
		if (this.node.existCustoms("E1_FALLING_EDGE")) {
			if (chkE1_FALLING_EDGE.isSelected()) {
				this.node.setCustoms("E1_FALLING_EDGE", "true");
			} else {
				this.node.setCustoms("E1_FALLING_EDGE", "false");
			}
		}
		if (this.node.existCustoms("E1_TOGGEL")) {
			if (chkE1_TOGGEL.isSelected()) {
				this.node.setCustoms("E1_TOGGEL", "true");
			} else {
				this.node.setCustoms("E1_TOGGEL", "false");
			}
		}

		// Connector 1 carries input 1, so inverting E1 flips that connector. The size check keeps
		// single-connector nodes from throwing here.
		if (this.node.existCustoms("E1_NOT")) {
			if (this.node.getConnectors().size() > 1) {
				if (chkE1_NOT.isSelected()) {
					this.node.setCustoms("E1_NOT", "true");
					this.node.getConnectors().get(1).setInvertOut(true);
					Reload = true;
				} else {
					this.node.setCustoms("E1_NOT", "false");
					this.node.getConnectors().get(1).setInvertOut(false);
					Reload = true;
				}
			}

		}
		if (this.node.existCustoms("E1_0")) {
			if (chkE1_0.isSelected()) {
				this.node.setCustoms("E1_0", "true");
			} else {
				this.node.setCustoms("E1_0", "false");
			}

		}
		if (this.node.existCustoms("E1_1")) {
			if (chkE1_1.isSelected()) {
				this.node.setCustoms("E1_1", "true");
			} else {
				this.node.setCustoms("E1_1", "false");
			}
		}
		// Spinner seconds are stored as integer tenths, with truncation. For example 1.5 becomes
		// "15", and 0.25 becomes "2".
		if (this.node.existCustoms("E1_DELAY")) {
			this.node.setCustoms("E1_DELAY", String.valueOf((int) (((double) spE1_DELAY.getValue()) * 10)));
		}
		if (this.node.existCustoms("E1_EXTEND")) {
			this.node.setCustoms("E1_EXTEND", String.valueOf((int) (((double) spE1_EXTEND.getValue()) * 10)));
		}
		if (this.node.existCustoms("E1_STRETCH")) {
			this.node.setCustoms("E1_STRETCH", String.valueOf((int) (((double) spE1_STRETCH.getValue()) * 10)));
		}
		if (this.node.existCustoms("E1_spBLINK")) {
			// The blink spinner value is stored as a whole number. For example 3.0 becomes "3".
			this.node.setCustoms("E1_spBLINK", String.valueOf(((Double) spE1_BLINK.getValue()).intValue()));
		}
		if (this.node.existCustoms("E1_cboBlink")) {
			// The combo must have a selection here, otherwise getKey throws.
			KeyValuePair k = cboE1_BLINK.getValue();
			this.node.setCustoms("E1_cboBlink", String.valueOf(k.getKey()));
		}
		if (this.node.existCustoms("chkE1_BLINK")) {
			if (chkE1_BLINK.isSelected()) {
				this.node.setCustoms("chkE1_BLINK", "true");
				// The label is refreshed only when blink is on. Switching it off leaves the old
				// label text.
				setBlinkName(lblE1_BLINK, spE1_BLINK, cboE1_BLINK);
			} else {
				this.node.setCustoms("chkE1_BLINK", "false");
			}
		}
		if (this.node.existCustoms("chkE1_DELAY")) {
			if (chkE1_DELAY.isSelected()) {
				this.node.setCustoms("chkE1_DELAY", "true");
				// As with blink, the delay, extend and stretch labels are refreshed only for the
				// checked option.
				setName(lblE1_DELAY, spE1_DELAY);
			} else {
				this.node.setCustoms("chkE1_DELAY", "false");
			}
		}
		if (this.node.existCustoms("chkE1_EXTEND")) {
			if (chkE1_EXTEND.isSelected()) {
				this.node.setCustoms("chkE1_EXTEND", "true");
				setName(lblE1_EXTEND, spE1_EXTEND);
			} else {
				this.node.setCustoms("chkE1_EXTEND", "false");
			}
		}
		if (this.node.existCustoms("chkE1_STRETCH")) {
			if (chkE1_STRETCH.isSelected()) {
				this.node.setCustoms("chkE1_STRETCH", "true");
				setName(lblE1_STRETCH, spE1_STRETCH);
			} else {
				this.node.setCustoms("chkE1_STRETCH", "false");
			}
		}

		// Eingang 2

		if (this.node.existCustoms("E2_IF_ERROR_0")) {
			if (chkE2_IF_Error_0.isSelected()) {
				this.node.setCustoms("E2_IF_ERROR_0", "true");
			} else {
				this.node.setCustoms("E2_IF_ERROR_0", "false");
			}
		}

		if (this.node.existCustoms("E2_IF_ERROR_1")) {
			if (chkE2_IF_Error_1.isSelected()) {
				this.node.setCustoms("E2_IF_ERROR_1", "true");
			} else {
				this.node.setCustoms("E2_IF_ERROR_1", "false");
			}
		}
		if (this.node.existCustoms("E2_RISING_EDGE")) {
			if (chkE2_RISING_EDGE.isSelected()) {
				this.node.setCustoms("E2_RISING_EDGE", "true");
			} else {
				this.node.setCustoms("E2_RISING_EDGE", "false");
			}
		}
		if (this.node.existCustoms("E2_FALLING_EDGE")) {
			if (chkE2_FALLING_EDGE.isSelected()) {
				this.node.setCustoms("E2_FALLING_EDGE", "true");
			} else {
				this.node.setCustoms("E2_FALLING_EDGE", "false");
			}
		}
		if (this.node.existCustoms("E2_TOGGEL")) {
			if (chkE2_TOGGEL.isSelected()) {
				this.node.setCustoms("E2_TOGGEL", "true");
			} else {
				this.node.setCustoms("E2_TOGGEL", "false");
			}
		}
		if (this.node.existCustoms("E2_NOT")) {
			// Unlike input 1, there is no size check here, so a node with the E2_NOT key must have
			// at least three connectors.
			if (chkE2_NOT.isSelected()) {
				this.node.setCustoms("E2_NOT", "true");
				this.node.getConnectors().get(2).setInvertOut(true);
				Reload = true;
			} else {
				this.node.setCustoms("E2_NOT", "false");
				this.node.getConnectors().get(2).setInvertOut(false);
				Reload = true;
			}
		}
		if (this.node.existCustoms("E2_0")) {

			if (chkE2_0.isSelected()) {
				this.node.setCustoms("E2_0", "true");

			} else {
				this.node.setCustoms("E2_0", "false");
			}
		}
		if (this.node.existCustoms("E2_1")) {

			if (chkE2_1.isSelected()) {
				this.node.setCustoms("E2_1", "true");
			} else {
				this.node.setCustoms("E2_1", "false");
			}
		}
		if (this.node.existCustoms("E2_DELAY")) {
			// Stored as integer tenths, the same way as input 1.
			this.node.setCustoms("E2_DELAY", String.valueOf((int) (((double) spE2_DELAY.getValue()) * 10)));
		}
		if (this.node.existCustoms("E2_EXTEND")) {
			String s = String.valueOf((int) (((double) spE2_EXTEND.getValue()) * 10));
			this.node.setCustoms("E2_EXTEND", s);
		}
		if (this.node.existCustoms("E2_STRETCH")) {
			String s = String.valueOf((int) (((double) spE2_STRETCH.getValue()) * 10));
			this.node.setCustoms("E2_STRETCH", s);
		}
		if (this.node.existCustoms("E2_spBLINK")) {
			// The Double is stringified and ".0" is removed. For example 4.0 becomes "4", while
			// 4.5 stays "4.5".
			this.node.setCustoms("E2_spBLINK", String.valueOf((Object) spE2_BLINK.getValue()).replace(".0", ""));
		}
		if (this.node.existCustoms("E2_cboBlink")) {
			KeyValuePair k = cboE2_BLINK.getValue();
			this.node.setCustoms("E2_cboBlink", String.valueOf(k.getKey()));
		}
		if (this.node.existCustoms("chkE2_BLINK")) {
			if (chkE2_BLINK.isSelected()) {
				this.node.setCustoms("chkE2_BLINK", "true");
			} else {
				this.node.setCustoms("chkE2_BLINK", "false");
			}
		}
		if (this.node.existCustoms("chkE2_DELAY")) {
			if (chkE2_DELAY.isSelected()) {
				this.node.setCustoms("chkE2_DELAY", "true");
			} else {
				this.node.setCustoms("chkE2_DELAY", "false");
			}
		}
		if (this.node.existCustoms("chkE2_EXTEND")) {
			if (chkE2_EXTEND.isSelected()) {
				this.node.setCustoms("chkE2_EXTEND", "true");
			} else {
				this.node.setCustoms("chkE2_EXTEND", "false");
			}
		}
		if (this.node.existCustoms("chkE2_STRETCH")) {
			if (chkE2_STRETCH.isSelected()) {
				this.node.setCustoms("chkE2_STRETCH", "true");
			} else {
				this.node.setCustoms("chkE2_STRETCH", "false");
			}
		}
		// Eingang 3

		if (this.node.existCustoms("E3_IF_ERROR_0")) {
			if (chkE3_IF_Error_0.isSelected()) {
				this.node.setCustoms("E3_IF_ERROR_0", "true");
			} else {
				this.node.setCustoms("E3_IF_ERROR_0", "false");
			}
		}

		if (this.node.existCustoms("E3_IF_ERROR_1")) {
			if (chkE3_IF_Error_1.isSelected()) {
				this.node.setCustoms("E3_IF_ERROR_1", "true");
			} else {
				this.node.setCustoms("E3_IF_ERROR_1", "false");
			}
		}
		if (this.node.existCustoms("E3_RISING_EDGE")) {
			if (chkE3_RISING_EDGE.isSelected()) {
				this.node.setCustoms("E3_RISING_EDGE", "true");
			} else {
				this.node.setCustoms("E3_RISING_EDGE", "false");
			}
		}
		if (this.node.existCustoms("E3_FALLING_EDGE")) {
			if (chkE3_FALLING_EDGE.isSelected()) {
				this.node.setCustoms("E3_FALLING_EDGE", "true");
			} else {
				this.node.setCustoms("E3_FALLING_EDGE", "false");
			}
		}
		if (this.node.existCustoms("E3_TOGGEL")) {
			if (chkE3_TOGGEL.isSelected()) {
				this.node.setCustoms("E3_TOGGEL", "true");
			} else {
				this.node.setCustoms("E3_TOGGEL", "false");
			}
		}
		if (this.node.existCustoms("E3_NOT")) {
			if (chkE3_NOT.isSelected()) {
				this.node.setCustoms("E3_NOT", "true");
				// Needs at least four connectors when E3_NOT exists.
				this.node.getConnectors().get(3).setInvertOut(true);
				Reload = true;
			} else {
				this.node.setCustoms("E3_NOT", "false");
				this.node.getConnectors().get(3).setInvertOut(false);
				Reload = true;
			}

		}
		if (this.node.existCustoms("E3_0")) {
			if (chkE3_0.isSelected()) {
				this.node.setCustoms("E3_0", "true");
			} else {
				this.node.setCustoms("E3_0", "false");
			}
		}
		if (this.node.existCustoms("E3_1")) {
			if (chkE3_1.isSelected()) {
				this.node.setCustoms("E3_1", "true");
			} else {
				this.node.setCustoms("E3_1", "false");
			}
		}
		if (this.node.existCustoms("E3_DELAY")) {
			// Here the product is stored without an int cast. For example 1.5 becomes "15.0", so
			// readers of E3 values must accept decimals.
			this.node.setCustoms("E3_DELAY", String.valueOf(((double) spE3_DELAY.getValue()) * 10));
		}
		if (this.node.existCustoms("E3_EXTEND")) {
			this.node.setCustoms("E3_EXTEND", String.valueOf(((double) spE3_EXTEND.getValue()) * 10));
		}
		if (this.node.existCustoms("E3_STRETCH")) {
			this.node.setCustoms("E3_STRETCH", String.valueOf(((double) spE3_STRETCH.getValue()) * 10));
		}

		if (this.node.existCustoms("E3_spBLINK")) {
			// Stored the same way as E2_spBLINK.
			this.node.setCustoms("E3_spBLINK", String.valueOf((Object) spE3_BLINK.getValue()).replace(".0", ""));
		}
		if (this.node.existCustoms("E3_cboBlink")) {
			KeyValuePair k = cboE3_BLINK.getValue();
			this.node.setCustoms("E3_cboBlink", String.valueOf(k.getKey()));
		}
		if (this.node.existCustoms("chkE3_BLINK")) {
			if (chkE3_BLINK.isSelected()) {
				this.node.setCustoms("chkE3_BLINK", "true");
			} else {
				this.node.setCustoms("chkE3_BLINK", "false");
			}
		}
		if (this.node.existCustoms("chkE3_DELAY")) {
			if (chkE3_DELAY.isSelected()) {
				this.node.setCustoms("chkE3_DELAY", "true");
			} else {
				this.node.setCustoms("chkE3_DELAY", "false");
			}
		}
		if (this.node.existCustoms("chkE3_EXTEND")) {
			if (chkE3_EXTEND.isSelected()) {
				this.node.setCustoms("chkE3_EXTEND", "true");
			} else {
				this.node.setCustoms("chkE3_EXTEND", "false");
			}
		}
		if (this.node.existCustoms("chkE3_STRETCH")) {
			if (chkE3_STRETCH.isSelected()) {
				this.node.setCustoms("chkE3_STRETCH", "true");
			} else {
				this.node.setCustoms("chkE3_STRETCH", "false");
			}
		}

		// Eingang 4

		if (this.node.existCustoms("E4_IF_ERROR_0")) {
			if (chkE4_IF_Error_0.isSelected()) {
				this.node.setCustoms("E4_IF_ERROR_0", "true");
			} else {
				this.node.setCustoms("E4_IF_ERROR_0", "false");
			}
		}

		if (this.node.existCustoms("E4_IF_ERROR_1")) {
			if (chkE4_IF_Error_1.isSelected()) {
				this.node.setCustoms("E4_IF_ERROR_1", "true");
			} else {
				this.node.setCustoms("E4_IF_ERROR_1", "false");
			}
		}
		if (this.node.existCustoms("E4_RISING_EDGE")) {
			if (chkE4_RISING_EDGE.isSelected()) {
				this.node.setCustoms("E4_RISING_EDGE", "true");
			} else {
				this.node.setCustoms("E4_RISING_EDGE", "false");
			}
		}
		if (this.node.existCustoms("E4_FALLING_EDGE")) {
			if (chkE4_FALLING_EDGE.isSelected()) {
				this.node.setCustoms("E4_FALLING_EDGE", "true");
			} else {
				this.node.setCustoms("E4_FALLING_EDGE", "false");
			}
		}
		if (this.node.existCustoms("E4_TOGGEL")) {
			if (chkE4_TOGGEL.isSelected()) {
				this.node.setCustoms("E4_TOGGEL", "true");
			} else {
				this.node.setCustoms("E4_TOGGEL", "false");
			}
		}
		if (this.node.existCustoms("E4_NOT")) {
			if (chkE4_NOT.isSelected()) {
				this.node.setCustoms("E4_NOT", "true");
				// Needs at least five connectors when E4_NOT exists.
				this.node.getConnectors().get(4).setInvertOut(true);
				Reload = true;
			} else {
				this.node.setCustoms("E4_NOT", "false");
				this.node.getConnectors().get(4).setInvertOut(false);
				Reload = true;
			}

		}
		if (this.node.existCustoms("E4_0")) {
			if (chkE4_0.isSelected()) {
				this.node.setCustoms("E4_0", "true");
			} else {
				this.node.setCustoms("E4_0", "false");
			}
		}
		if (this.node.existCustoms("E4_1")) {
			if (chkE4_1.isSelected()) {
				this.node.setCustoms("E4_1", "true");
			} else {
				this.node.setCustoms("E4_1", "false");
			}
		}
		if (this.node.existCustoms("E4_DELAY")) {
			// Stored as a decimal string, the same way as input 3. For example 2.0 becomes "20.0".
			this.node.setCustoms("E4_DELAY", String.valueOf(((double) spE4_DELAY.getValue()) * 10));
		}
		if (this.node.existCustoms("E4_EXTEND")) {
			this.node.setCustoms("E4_EXTEND", String.valueOf(((double) spE4_EXTEND.getValue()) * 10));
		}
		if (this.node.existCustoms("E4_STRETCH")) {
			this.node.setCustoms("E4_STRETCH", String.valueOf(((double) spE4_STRETCH.getValue()) * 10));
		}
		if (this.node.existCustoms("E4_spBLINK")) {
			this.node.setCustoms("E4_spBLINK", String.valueOf((Object) spE4_BLINK.getValue()).replace(".0", ""));
		}
		if (this.node.existCustoms("E4_cboBlink")) {
			KeyValuePair k = cboE4_BLINK.getValue();
			this.node.setCustoms("E4_cboBlink", String.valueOf(k.getKey()));
		}
		if (this.node.existCustoms("chkE4_BLINK")) {
			if (chkE4_BLINK.isSelected()) {
				this.node.setCustoms("chkE4_BLINK", "true");
			} else {
				this.node.setCustoms("chkE4_BLINK", "false");
			}
		}
		if (this.node.existCustoms("chkE4_DELAY")) {
			if (chkE4_DELAY.isSelected()) {
				this.node.setCustoms("chkE4_DELAY", "true");
			} else {
				this.node.setCustoms("chkE4_DELAY", "false");
			}
		}
		if (this.node.existCustoms("chkE4_EXTEND")) {
			if (chkE4_EXTEND.isSelected()) {
				this.node.setCustoms("chkE4_EXTEND", "true");
			} else {
				this.node.setCustoms("chkE4_EXTEND", "false");
			}
		}
		if (this.node.existCustoms("chkE4_STRETCH")) {
			if (chkE4_STRETCH.isSelected()) {
				this.node.setCustoms("chkE4_STRETCH", "true");
			} else {
				this.node.setCustoms("chkE4_STRETCH", "false");
			}
		}

		// Output NOT
		if (this.node.existCustoms("Output_NOT")) {
			if (chkOutput_NOT.isSelected()) {
				this.node.setCustoms("Output_NOT", "true");
				this.node.getConnectors().get(0).setInvertOut(true);
				Reload = true;

			} else {
				this.node.setCustoms("Output_NOT", "false");
				this.node.getConnectors().get(0).setInvertOut(false);
				Reload = true;

			}
		}

		// TAB DR SABOTAGE DEAKTIVIEREN
		if (chkDRSabotageDeaktivieren.isVisible()) {
			if (Globals.DeviceTypeID == 33) {
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n75.setSelected(chkDRSabotageDeaktivieren.isSelected());
			} else if (Globals.DeviceTypeID == 54) {
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n75.setSelected(chkDRSabotageDeaktivieren.isSelected());
			}

		}

		// Device type picks the concrete parameter panel class. The panel at index Globals.tms
		// must be of that class, or the cast throws ClassCastException.
		if (Globals.DeviceTypeID == 32) {
			// Each connector key has its own pair of brightness and sabotage fields on the panel.
			if (ID[1].equals("N249")) {
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n80.setText(txtHelligkeit.getText());
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n75.setSelected(chkSabotageDeaktivieren.isSelected());
			}
			if (ID[1].equals("N43")) {
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n81.setText(txtHelligkeit.getText());
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n76.setSelected(chkSabotageDeaktivieren.isSelected());
			}
			if (ID[1].equals("N51")) {
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n82.setText(txtHelligkeit.getText());
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n77.setSelected(chkSabotageDeaktivieren.isSelected());
			}
			if (ID[1].equals("N59")) {
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n83.setText(txtHelligkeit.getText());
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n78.setSelected(chkSabotageDeaktivieren.isSelected());
			}
			if (ID[1].equals("N67")) {
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n84.setText(txtHelligkeit.getText());
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n79.setSelected(chkSabotageDeaktivieren.isSelected());
			}

		} else if (Globals.DeviceTypeID == 33) {
			if (ID[1].equals("N43")) {
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n81.setText(txtHelligkeit.getText());
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n76.setSelected(chkSabotageDeaktivieren.isSelected());
			}
			if (ID[1].equals("N51")) {
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n82.setText(txtHelligkeit.getText());
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n77.setSelected(chkSabotageDeaktivieren.isSelected());
			}
			if (ID[1].equals("N59")) {
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n83.setText(txtHelligkeit.getText());
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n78.setSelected(chkSabotageDeaktivieren.isSelected());
			}
			if (ID[1].equals("N67")) {
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n84.setText(txtHelligkeit.getText());
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n79.setSelected(chkSabotageDeaktivieren.isSelected());
			}
		} else if (Globals.DeviceTypeID == 54) {
			if (ID[1].equals("N43")) {
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n81.setText(txtHelligkeit.getText());
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n76.setSelected(chkSabotageDeaktivieren.isSelected());
			}
			if (ID[1].equals("N51")) {
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n82.setText(txtHelligkeit.getText());
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n77.setSelected(chkSabotageDeaktivieren.isSelected());
			}
			if (ID[1].equals("N59")) {
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n83.setText(txtHelligkeit.getText());
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n78.setSelected(chkSabotageDeaktivieren.isSelected());
			}
			if (ID[1].equals("N67")) {
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n84.setText(txtHelligkeit.getText());
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n79.setSelected(chkSabotageDeaktivieren.isSelected());
			}
		}

		// The following blocks copy a mode key and a time from the dialog into the fields that
		// belong to this connector key and device. At most one connector-key branch matches a
		// given key.
		String ModeKey = "";
		String ModeTime = "";
		KeyValuePair mode = null;

		// The mode key must be numeric text, because it goes through Integer.parseInt. Non-numeric
		// text throws NumberFormatException after all the earlier writes in this method have been
		// applied.
		if (ID[1].equals("N144") && Globals.DeviceTypeID == 32) {
			mode = cboMode.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				// An empty time field ends up as "0" through the fallback below.
				if (txtZeiteinstellung.getText() != null && txtZeiteinstellung.getText() != "") {
					ModeTime = txtZeiteinstellung.getText();
				}
				// The time value goes into the companion "text" field of the same parameter.
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n172.setValue(Integer.parseInt(ModeKey));
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n172text.setValue(Integer.parseInt(ModeTime));
			}
		}
		if (ID[1].equals("N144") && Globals.DeviceTypeID == 33) {
			mode = cboMode.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellung.getText() != null && txtZeiteinstellung.getText() != "") {
					ModeTime = txtZeiteinstellung.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n172.setValue(Integer.parseInt(ModeKey));
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n172text.setValue(Integer.parseInt(ModeTime));
			}
		}
		if (ID[1].equals("N144") && Globals.DeviceTypeID == 54) {
			mode = cboMode.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellung.getText() != null && txtZeiteinstellung.getText() != "") {
					ModeTime = txtZeiteinstellung.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n172.setValue(Integer.parseInt(ModeKey));
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n172text.setValue(Integer.parseInt(ModeTime));
			}
		}

		// Each block below follows the same pattern as the N144 block, using the next parameter
		// field number for its own connector key.
		if (ID[1].equals("N145") && Globals.DeviceTypeID == 32) {
			mode = cboMode.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellung.getText() != null && txtZeiteinstellung.getText() != "") {
					ModeTime = txtZeiteinstellung.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n173.setValue(Integer.parseInt(ModeKey));
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n173text.setValue(Integer.parseInt(ModeTime));
			}
		}
		if (ID[1].equals("N145") && Globals.DeviceTypeID == 33) {
			mode = cboMode.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellung.getText() != null && txtZeiteinstellung.getText() != "") {
					ModeTime = txtZeiteinstellung.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n173.setValue(Integer.parseInt(ModeKey));
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n173text.setValue(Integer.parseInt(ModeTime));
			}
		}
		if (ID[1].equals("N145") && Globals.DeviceTypeID == 54) {
			mode = cboMode.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellung.getText() != null && txtZeiteinstellung.getText() != "") {
					ModeTime = txtZeiteinstellung.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n173.setValue(Integer.parseInt(ModeKey));
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n173text.setValue(Integer.parseInt(ModeTime));
			}
		}
		if (ID[1].equals("N146") && Globals.DeviceTypeID == 32) {
			mode = cboMode.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellung.getText() != null && txtZeiteinstellung.getText() != "") {
					ModeTime = txtZeiteinstellung.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n174.setValue(Integer.parseInt(ModeKey));
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n174text.setValue(Integer.parseInt(ModeTime));
			}
		}
		if (ID[1].equals("N146") && Globals.DeviceTypeID == 33) {
			mode = cboMode.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellung.getText() != null && txtZeiteinstellung.getText() != "") {
					ModeTime = txtZeiteinstellung.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n174.setValue(Integer.parseInt(ModeKey));
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n174text.setValue(Integer.parseInt(ModeTime));
			}
		}
		if (ID[1].equals("N146") && Globals.DeviceTypeID == 54) {
			mode = cboMode.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellung.getText() != null && txtZeiteinstellung.getText() != "") {
					ModeTime = txtZeiteinstellung.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n174.setValue(Integer.parseInt(ModeKey));
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n174text.setValue(Integer.parseInt(ModeTime));
			}
		}
		if (ID[1].equals("N147") && Globals.DeviceTypeID == 32) {
			mode = cboMode.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellung.getText() != null && txtZeiteinstellung.getText() != "") {
					ModeTime = txtZeiteinstellung.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n175.setValue(Integer.parseInt(ModeKey));
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n175text.setValue(Integer.parseInt(ModeTime));
			}
		}
		if (ID[1].equals("N147") && Globals.DeviceTypeID == 33) {
			mode = cboMode.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellung.getText() != null && txtZeiteinstellung.getText() != "") {
					ModeTime = txtZeiteinstellung.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n175.setValue(Integer.parseInt(ModeKey));
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n175text.setValue(Integer.parseInt(ModeTime));
			}
		}
		if (ID[1].equals("N147") && Globals.DeviceTypeID == 54) {
			mode = cboMode.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellung.getText() != null && txtZeiteinstellung.getText() != "") {
					ModeTime = txtZeiteinstellung.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n175.setValue(Integer.parseInt(ModeKey));
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n175text.setValue(Integer.parseInt(ModeTime));
			}
		}
		if (ID[1].equals("N152") && Globals.DeviceTypeID == 32) {
			mode = cboMode.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellung.getText() != null && txtZeiteinstellung.getText() != "") {
					ModeTime = txtZeiteinstellung.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n176.setValue(Integer.parseInt(ModeKey));
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n176text.setValue(Integer.parseInt(ModeTime));
			}
		}
		if (ID[1].equals("N152") && Globals.DeviceTypeID == 33) {
			mode = cboMode.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellung.getText() != null && txtZeiteinstellung.getText() != "") {
					ModeTime = txtZeiteinstellung.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n176.setValue(Integer.parseInt(ModeKey));
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n176text.setValue(Integer.parseInt(ModeTime));
			}
		}
		if (ID[1].equals("N152") && Globals.DeviceTypeID == 54) {
			mode = cboMode.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellung.getText() != null && txtZeiteinstellung.getText() != "") {
					ModeTime = txtZeiteinstellung.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n176.setValue(Integer.parseInt(ModeKey));
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n176text.setValue(Integer.parseInt(ModeTime));
			}
		}
		if (ID[1].equals("N153") && Globals.DeviceTypeID == 32) {
			mode = cboMode.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellung.getText() != null && txtZeiteinstellung.getText() != "") {
					ModeTime = txtZeiteinstellung.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n177.setValue(Integer.parseInt(ModeKey));
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n177text.setValue(Integer.parseInt(ModeTime));
			}
		}
		if (ID[1].equals("N153") && Globals.DeviceTypeID == 33) {
			mode = cboMode.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellung.getText() != null && txtZeiteinstellung.getText() != "") {
					ModeTime = txtZeiteinstellung.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n177.setValue(Integer.parseInt(ModeKey));
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n177text.setValue(Integer.parseInt(ModeTime));
			}
		}
		if (ID[1].equals("N153") && Globals.DeviceTypeID == 54) {
			mode = cboMode.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellung.getText() != null && txtZeiteinstellung.getText() != "") {
					ModeTime = txtZeiteinstellung.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n177.setValue(Integer.parseInt(ModeKey));
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n177text.setValue(Integer.parseInt(ModeTime));
			}
		}
		if (ID[1].equals("N154") && Globals.DeviceTypeID == 32) {
			mode = cboMode.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellung.getText() != null && txtZeiteinstellung.getText() != "") {
					ModeTime = txtZeiteinstellung.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n178.setValue(Integer.parseInt(ModeKey));
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n178text.setValue(Integer.parseInt(ModeTime));
			}
		}
		if (ID[1].equals("N154") && Globals.DeviceTypeID == 33) {
			mode = cboMode.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellung.getText() != null && txtZeiteinstellung.getText() != "") {
					ModeTime = txtZeiteinstellung.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n178.setValue(Integer.parseInt(ModeKey));
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n178text.setValue(Integer.parseInt(ModeTime));
			}
		}
		if (ID[1].equals("N154") && Globals.DeviceTypeID == 54) {
			mode = cboMode.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellung.getText() != null && txtZeiteinstellung.getText() != "") {
					ModeTime = txtZeiteinstellung.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n178.setValue(Integer.parseInt(ModeKey));
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n178text.setValue(Integer.parseInt(ModeTime));
			}
		}
		if (ID[1].equals("N155") && Globals.DeviceTypeID == 32) {
			mode = cboMode.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellung.getText() != null && txtZeiteinstellung.getText() != "") {
					ModeTime = txtZeiteinstellung.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n179.setValue(Integer.parseInt(ModeKey));
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n179text.setValue(Integer.parseInt(ModeTime));
			}
		}
		if (ID[1].equals("N155") && Globals.DeviceTypeID == 33) {
			mode = cboMode.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellung.getText() != null && txtZeiteinstellung.getText() != "") {
					ModeTime = txtZeiteinstellung.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n179.setValue(Integer.parseInt(ModeKey));
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n179text.setValue(Integer.parseInt(ModeTime));
			}
		}
		if (ID[1].equals("N155") && Globals.DeviceTypeID == 54) {
			mode = cboMode.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellung.getText() != null && txtZeiteinstellung.getText() != "") {
					ModeTime = txtZeiteinstellung.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n179.setValue(Integer.parseInt(ModeKey));
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n179text.setValue(Integer.parseInt(ModeTime));
			}
		}
		if (ID[1].equals("N160") && Globals.DeviceTypeID == 32) {
			mode = cboMode.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellung.getText() != null && txtZeiteinstellung.getText() != "") {
					ModeTime = txtZeiteinstellung.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n180.setValue(Integer.parseInt(ModeKey));
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n180text.setValue(Integer.parseInt(ModeTime));
			}
		}
		if (ID[1].equals("N160") && Globals.DeviceTypeID == 33) {
			mode = cboMode.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellung.getText() != null && txtZeiteinstellung.getText() != "") {
					ModeTime = txtZeiteinstellung.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n180.setValue(Integer.parseInt(ModeKey));
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n180text.setValue(Integer.parseInt(ModeTime));
			}
		}
		if (ID[1].equals("N160") && Globals.DeviceTypeID == 54) {
			mode = cboMode.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellung.getText() != null && txtZeiteinstellung.getText() != "") {
					ModeTime = txtZeiteinstellung.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n180.setValue(Integer.parseInt(ModeKey));
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n180text.setValue(Integer.parseInt(ModeTime));
			}
		}
		if (ID[1].equals("N161") && Globals.DeviceTypeID == 32) {
			mode = cboMode.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellung.getText() != null && txtZeiteinstellung.getText() != "") {
					ModeTime = txtZeiteinstellung.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n181.setValue(Integer.parseInt(ModeKey));
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n181text.setValue(Integer.parseInt(ModeTime));
			}
		}
		if (ID[1].equals("N161") && Globals.DeviceTypeID == 33) {
			mode = cboMode.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellung.getText() != null && txtZeiteinstellung.getText() != "") {
					ModeTime = txtZeiteinstellung.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n181.setValue(Integer.parseInt(ModeKey));
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n181text.setValue(Integer.parseInt(ModeTime));
			}
		}
		if (ID[1].equals("N161") && Globals.DeviceTypeID == 54) {
			mode = cboMode.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellung.getText() != null && txtZeiteinstellung.getText() != "") {
					ModeTime = txtZeiteinstellung.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n181.setValue(Integer.parseInt(ModeKey));
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n181text.setValue(Integer.parseInt(ModeTime));
			}
		}
		if (ID[1].equals("N162") && Globals.DeviceTypeID == 32) {
			mode = cboMode.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellung.getText() != null && txtZeiteinstellung.getText() != "") {
					ModeTime = txtZeiteinstellung.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n182.setValue(Integer.parseInt(ModeKey));
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n182text.setValue(Integer.parseInt(ModeTime));
			}
		}
		if (ID[1].equals("N162") && Globals.DeviceTypeID == 33) {
			mode = cboMode.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellung.getText() != null && txtZeiteinstellung.getText() != "") {
					ModeTime = txtZeiteinstellung.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n182.setValue(Integer.parseInt(ModeKey));
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n182text.setValue(Integer.parseInt(ModeTime));
			}
		}
		if (ID[1].equals("N162") && Globals.DeviceTypeID == 54) {
			mode = cboMode.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellung.getText() != null && txtZeiteinstellung.getText() != "") {
					ModeTime = txtZeiteinstellung.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n182.setValue(Integer.parseInt(ModeKey));
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n182text.setValue(Integer.parseInt(ModeTime));
			}
		}
		if (ID[1].equals("N163") && Globals.DeviceTypeID == 32) {
			mode = cboMode.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellung.getText() != null && txtZeiteinstellung.getText() != "") {
					ModeTime = txtZeiteinstellung.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n183.setValue(Integer.parseInt(ModeKey));
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n183text.setValue(Integer.parseInt(ModeTime));
			}
		}
		if (ID[1].equals("N163") && Globals.DeviceTypeID == 33) {
			mode = cboMode.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellung.getText() != null && txtZeiteinstellung.getText() != "") {
					ModeTime = txtZeiteinstellung.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n183.setValue(Integer.parseInt(ModeKey));
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n183text.setValue(Integer.parseInt(ModeTime));
			}
		}
		if (ID[1].equals("N163") && Globals.DeviceTypeID == 54) {
			mode = cboMode.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellung.getText() != null && txtZeiteinstellung.getText() != "") {
					ModeTime = txtZeiteinstellung.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n183.setValue(Integer.parseInt(ModeKey));
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n183text.setValue(Integer.parseInt(ModeTime));
			}
		}
		if (ID[1].equals("N168") && Globals.DeviceTypeID == 32) {
			mode = cboMode.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellung.getText() != null && txtZeiteinstellung.getText() != "") {
					ModeTime = txtZeiteinstellung.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n184.setValue(Integer.parseInt(ModeKey));
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n184text.setValue(Integer.parseInt(ModeTime));
			}
		}
		if (ID[1].equals("N168") && Globals.DeviceTypeID == 33) {
			mode = cboMode.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellung.getText() != null && txtZeiteinstellung.getText() != "") {
					ModeTime = txtZeiteinstellung.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n184.setValue(Integer.parseInt(ModeKey));
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n184text.setValue(Integer.parseInt(ModeTime));
			}
		}
		if (ID[1].equals("N168") && Globals.DeviceTypeID == 54) {
			mode = cboMode.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellung.getText() != null && txtZeiteinstellung.getText() != "") {
					ModeTime = txtZeiteinstellung.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n184.setValue(Integer.parseInt(ModeKey));
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n184text.setValue(Integer.parseInt(ModeTime));
			}
		}
		if (ID[1].equals("N169") && Globals.DeviceTypeID == 32) {
			mode = cboMode.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellung.getText() != null && txtZeiteinstellung.getText() != "") {
					ModeTime = txtZeiteinstellung.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n185.setValue(Integer.parseInt(ModeKey));
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n185text.setValue(Integer.parseInt(ModeTime));
			}
		}
		if (ID[1].equals("N169") && Globals.DeviceTypeID == 33) {
			mode = cboMode.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellung.getText() != null && txtZeiteinstellung.getText() != "") {
					ModeTime = txtZeiteinstellung.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n185.setValue(Integer.parseInt(ModeKey));
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n185text.setValue(Integer.parseInt(ModeTime));
			}
		}
		if (ID[1].equals("N169") && Globals.DeviceTypeID == 54) {
			mode = cboMode.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellung.getText() != null && txtZeiteinstellung.getText() != "") {
					ModeTime = txtZeiteinstellung.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n185.setValue(Integer.parseInt(ModeKey));
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n185text.setValue(Integer.parseInt(ModeTime));
			}
		}
		if (ID[1].equals("N170") && Globals.DeviceTypeID == 32) {
			mode = cboMode.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellung.getText() != null && txtZeiteinstellung.getText() != "") {
					ModeTime = txtZeiteinstellung.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n186.setValue(Integer.parseInt(ModeKey));
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n186text.setValue(Integer.parseInt(ModeTime));
			}
		}
		if (ID[1].equals("N170") && Globals.DeviceTypeID == 33) {
			mode = cboMode.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellung.getText() != null && txtZeiteinstellung.getText() != "") {
					ModeTime = txtZeiteinstellung.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n186.setValue(Integer.parseInt(ModeKey));
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n186text.setValue(Integer.parseInt(ModeTime));
			}
		}
		if (ID[1].equals("N170") && Globals.DeviceTypeID == 54) {
			mode = cboMode.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellung.getText() != null && txtZeiteinstellung.getText() != "") {
					ModeTime = txtZeiteinstellung.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n186.setValue(Integer.parseInt(ModeKey));
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n186text.setValue(Integer.parseInt(ModeTime));
			}
		}
		if (ID[1].equals("N171") && Globals.DeviceTypeID == 32) {
			mode = cboMode.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellung.getText() != null && txtZeiteinstellung.getText() != "") {
					ModeTime = txtZeiteinstellung.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n187.setValue(Integer.parseInt(ModeKey));
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n187text.setValue(Integer.parseInt(ModeTime));
			}
		}
		if (ID[1].equals("N171") && Globals.DeviceTypeID == 33) {
			mode = cboMode.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellung.getText() != null && txtZeiteinstellung.getText() != "") {
					ModeTime = txtZeiteinstellung.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n187.setValue(Integer.parseInt(ModeKey));
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n187text.setValue(Integer.parseInt(ModeTime));
			}
		}
		if (ID[1].equals("N171") && Globals.DeviceTypeID == 54) {
			mode = cboMode.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellung.getText() != null && txtZeiteinstellung.getText() != "") {
					ModeTime = txtZeiteinstellung.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n187.setValue(Integer.parseInt(ModeKey));
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n187text.setValue(Integer.parseInt(ModeTime));
			}
		}

		// N389 and the keys that follow exist only for devices 33 and 54.
		if (ID[1].equals("N389") && Globals.DeviceTypeID == 33) {
			mode = cboMode.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellung.getText() != null && txtZeiteinstellung.getText() != "") {
					ModeTime = txtZeiteinstellung.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n393.setValue(Integer.parseInt(ModeKey));
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n393text.setValue(Integer.parseInt(ModeTime));
			}
		}
		if (ID[1].equals("N389") && Globals.DeviceTypeID == 54) {
			mode = cboMode.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellung.getText() != null && txtZeiteinstellung.getText() != "") {
					ModeTime = txtZeiteinstellung.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n393.setValue(Integer.parseInt(ModeKey));
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n393text.setValue(Integer.parseInt(ModeTime));
			}
		}
		if (ID[1].equals("N390") && Globals.DeviceTypeID == 33) {
			mode = cboMode.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellung.getText() != null && txtZeiteinstellung.getText() != "") {
					ModeTime = txtZeiteinstellung.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n394.setValue(Integer.parseInt(ModeKey));
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n394text.setValue(Integer.parseInt(ModeTime));
			}
		}
		if (ID[1].equals("N390") && Globals.DeviceTypeID == 54) {
			mode = cboMode.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellung.getText() != null && txtZeiteinstellung.getText() != "") {
					ModeTime = txtZeiteinstellung.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n394.setValue(Integer.parseInt(ModeKey));
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n394text.setValue(Integer.parseInt(ModeTime));
			}
		}
		if (ID[1].equals("N15") && Globals.DeviceTypeID == 33) {
			mode = cboMode.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellung.getText() != null && txtZeiteinstellung.getText() != "") {
					ModeTime = txtZeiteinstellung.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n18.setValue(Integer.parseInt(ModeKey));
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n18text.setValue(Integer.parseInt(ModeTime));
			}
		}
		if (ID[1].equals("N15") && Globals.DeviceTypeID == 54) {
			mode = cboMode.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellung.getText() != null && txtZeiteinstellung.getText() != "") {
					ModeTime = txtZeiteinstellung.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n18.setValue(Integer.parseInt(ModeKey));
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n18text.setValue(Integer.parseInt(ModeTime));
			}
		}
		if (ID[1].equals("N16") && Globals.DeviceTypeID == 33) {
			mode = cboMode.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellung.getText() != null && txtZeiteinstellung.getText() != "") {
					ModeTime = txtZeiteinstellung.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n19.setValue(Integer.parseInt(ModeKey));
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n19text.setValue(Integer.parseInt(ModeTime));
			}
		}
		if (ID[1].equals("N16") && Globals.DeviceTypeID == 54) {
			mode = cboMode.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellung.getText() != null && txtZeiteinstellung.getText() != "") {
					ModeTime = txtZeiteinstellung.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n19.setValue(Integer.parseInt(ModeKey));
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n19text.setValue(Integer.parseInt(ModeTime));
			}
		}
		if (ID[1].equals("N391") && Globals.DeviceTypeID == 33) {
			mode = cboMode.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellung.getText() != null && txtZeiteinstellung.getText() != "") {
					ModeTime = txtZeiteinstellung.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n395.setValue(Integer.parseInt(ModeKey));
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n395text.setValue(Integer.parseInt(ModeTime));
			}
		}
		if (ID[1].equals("N391") && Globals.DeviceTypeID == 54) {
			mode = cboMode.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellung.getText() != null && txtZeiteinstellung.getText() != "") {
					ModeTime = txtZeiteinstellung.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n395.setValue(Integer.parseInt(ModeKey));
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n395text.setValue(Integer.parseInt(ModeTime));
			}
		}
		if (ID[1].equals("N392") && Globals.DeviceTypeID == 33) {
			mode = cboMode.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellung.getText() != null && txtZeiteinstellung.getText() != "") {
					ModeTime = txtZeiteinstellung.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n396.setValue(Integer.parseInt(ModeKey));
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n396text.setValue(Integer.parseInt(ModeTime));
			}
		}
		if (ID[1].equals("N392") && Globals.DeviceTypeID == 54) {
			mode = cboMode.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellung.getText() != null && txtZeiteinstellung.getText() != "") {
					ModeTime = txtZeiteinstellung.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n396.setValue(Integer.parseInt(ModeKey));
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n396text.setValue(Integer.parseInt(ModeTime));
			}
		}
		if (ID[1].equals("N12") && Globals.DeviceTypeID == 33) {
			mode = cboMode.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellung.getText() != null && txtZeiteinstellung.getText() != "") {
					ModeTime = txtZeiteinstellung.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n21.setValue(Integer.parseInt(ModeKey));
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n21text.setValue(Integer.parseInt(ModeTime));
			}
		}
		if (ID[1].equals("N12") && Globals.DeviceTypeID == 54) {
			mode = cboMode.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellung.getText() != null && txtZeiteinstellung.getText() != "") {
					ModeTime = txtZeiteinstellung.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n21.setValue(Integer.parseInt(ModeKey));
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n21text.setValue(Integer.parseInt(ModeTime));
			}
		}

		if (ID[1].equals("N13") && Globals.DeviceTypeID == 33) {
			mode = cboMode.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellung.getText() != null && txtZeiteinstellung.getText() != "") {
					ModeTime = txtZeiteinstellung.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n22.setValue(Integer.parseInt(ModeKey));
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n22text.setValue(Integer.parseInt(ModeTime));
			}
		}
		if (ID[1].equals("N13") && Globals.DeviceTypeID == 54) {
			mode = cboMode.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellung.getText() != null && txtZeiteinstellung.getText() != "") {
					ModeTime = txtZeiteinstellung.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n22.setValue(Integer.parseInt(ModeKey));
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n22text.setValue(Integer.parseInt(ModeTime));
			}
		}

		// Modules with two inputs and two outputs fill four parameter pairs, one for each combo
		// and time field.
		if (ID[1].equals("N43") && Globals.DeviceTypeID == 32) {
			// Eingang 1
			mode = cboModeEingang1.getValue();
			// Each of the four parts is skipped on its own when its combo is empty.
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellungEingang1.getText() != null && txtZeiteinstellungEingang1.getText() != "") {
					ModeTime = txtZeiteinstellungEingang1.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n45.setValue(Integer.parseInt(ModeKey));
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n45text.setValue(Integer.parseInt(ModeTime));
			}
			// Eingang 2
			mode = cboModeEingang2.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellungEingang2.getText() != null && txtZeiteinstellungEingang2.getText() != "") {
					ModeTime = txtZeiteinstellungEingang2.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n46.setValue(Integer.parseInt(ModeKey));
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n46text.setValue(Integer.parseInt(ModeTime));
			}
			// Ausgang 1
			mode = cboModeAusgang1.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellungAusgang1.getText() != null && txtZeiteinstellungAusgang1.getText() != "") {
					ModeTime = txtZeiteinstellungAusgang1.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n49.setValue(Integer.parseInt(ModeKey));
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n49text.setValue(Integer.parseInt(ModeTime));
			}
			// Ausgang 2
			mode = cboModeAusgang2.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellungAusgang2.getText() != null && txtZeiteinstellungAusgang2.getText() != "") {
					ModeTime = txtZeiteinstellungAusgang2.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n50.setValue(Integer.parseInt(ModeKey));
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n50text.setValue(Integer.parseInt(ModeTime));
			}
		}
		if (ID[1].equals("N43") && Globals.DeviceTypeID == 33) {
			// Eingang 1
			mode = cboModeEingang1.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellungEingang1.getText() != null && txtZeiteinstellungEingang1.getText() != "") {
					ModeTime = txtZeiteinstellungEingang1.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n45.setValue(Integer.parseInt(ModeKey));
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n45text.setValue(Integer.parseInt(ModeTime));
			}
			// Eingang 2
			mode = cboModeEingang2.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellungEingang2.getText() != null && txtZeiteinstellungEingang2.getText() != "") {
					ModeTime = txtZeiteinstellungEingang2.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n46.setValue(Integer.parseInt(ModeKey));
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n46text.setValue(Integer.parseInt(ModeTime));
			}
			// Ausgang 1
			mode = cboModeAusgang1.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellungAusgang1.getText() != null && txtZeiteinstellungAusgang1.getText() != "") {
					ModeTime = txtZeiteinstellungAusgang1.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n49.setValue(Integer.parseInt(ModeKey));
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n49text.setValue(Integer.parseInt(ModeTime));
			}
			// Ausgang 2
			mode = cboModeAusgang2.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellungAusgang2.getText() != null && txtZeiteinstellungAusgang2.getText() != "") {
					ModeTime = txtZeiteinstellungAusgang2.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n50.setValue(Integer.parseInt(ModeKey));
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n50text.setValue(Integer.parseInt(ModeTime));
			}
		}

		if (ID[1].equals("N43") && Globals.DeviceTypeID == 54) {
			// Eingang 1
			mode = cboModeEingang1.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellungEingang1.getText() != null && txtZeiteinstellungEingang1.getText() != "") {
					ModeTime = txtZeiteinstellungEingang1.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n45.setValue(Integer.parseInt(ModeKey));
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n45text.setValue(Integer.parseInt(ModeTime));
			}
			// Eingang 2
			mode = cboModeEingang2.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellungEingang2.getText() != null && txtZeiteinstellungEingang2.getText() != "") {
					ModeTime = txtZeiteinstellungEingang2.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n46.setValue(Integer.parseInt(ModeKey));
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n46text.setValue(Integer.parseInt(ModeTime));
			}
			// Ausgang 1
			mode = cboModeAusgang1.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellungAusgang1.getText() != null && txtZeiteinstellungAusgang1.getText() != "") {
					ModeTime = txtZeiteinstellungAusgang1.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n49.setValue(Integer.parseInt(ModeKey));
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n49text.setValue(Integer.parseInt(ModeTime));
			}
			// Ausgang 2
			mode = cboModeAusgang2.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellungAusgang2.getText() != null && txtZeiteinstellungAusgang2.getText() != "") {
					ModeTime = txtZeiteinstellungAusgang2.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n50.setValue(Integer.parseInt(ModeKey));
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n50text.setValue(Integer.parseInt(ModeTime));
			}
		}

		if (ID[1].equals("N51") && Globals.DeviceTypeID == 32) {
			// Eingang 1
			mode = cboModeEingang1.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellungEingang1.getText() != null && txtZeiteinstellungEingang1.getText() != "") {
					ModeTime = txtZeiteinstellungEingang1.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n53.setValue(Integer.parseInt(ModeKey));
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n53text.setValue(Integer.parseInt(ModeTime));
			}
			// Eingang 2
			mode = cboModeEingang2.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellungEingang2.getText() != null && txtZeiteinstellungEingang2.getText() != "") {
					ModeTime = txtZeiteinstellungEingang2.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n54.setValue(Integer.parseInt(ModeKey));
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n54text.setValue(Integer.parseInt(ModeTime));
			}
			// Ausgang 1
			mode = cboModeAusgang1.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellungAusgang1.getText() != null && txtZeiteinstellungAusgang1.getText() != "") {
					ModeTime = txtZeiteinstellungAusgang1.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n57.setValue(Integer.parseInt(ModeKey));
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n57text.setValue(Integer.parseInt(ModeTime));
			}
			// Ausgang 2
			mode = cboModeAusgang2.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellungAusgang2.getText() != null && txtZeiteinstellungAusgang2.getText() != "") {
					ModeTime = txtZeiteinstellungAusgang2.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n58.setValue(Integer.parseInt(ModeKey));
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n58text.setValue(Integer.parseInt(ModeTime));
			}
		}

		if (ID[1].equals("N51") && Globals.DeviceTypeID == 33) {
			// Eingang 1
			mode = cboModeEingang1.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellungEingang1.getText() != null && txtZeiteinstellungEingang1.getText() != "") {
					ModeTime = txtZeiteinstellungEingang1.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n53.setValue(Integer.parseInt(ModeKey));
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n53text.setValue(Integer.parseInt(ModeTime));
			}
			// Eingang 2
			mode = cboModeEingang2.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellungEingang2.getText() != null && txtZeiteinstellungEingang2.getText() != "") {
					ModeTime = txtZeiteinstellungEingang2.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n54.setValue(Integer.parseInt(ModeKey));
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n54text.setValue(Integer.parseInt(ModeTime));
			}
			// Ausgang 1
			mode = cboModeAusgang1.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellungAusgang1.getText() != null && txtZeiteinstellungAusgang1.getText() != "") {
					ModeTime = txtZeiteinstellungAusgang1.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n57.setValue(Integer.parseInt(ModeKey));
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n57text.setValue(Integer.parseInt(ModeTime));
			}
			// Ausgang 2
			mode = cboModeAusgang2.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellungAusgang2.getText() != null && txtZeiteinstellungAusgang2.getText() != "") {
					ModeTime = txtZeiteinstellungAusgang2.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n58.setValue(Integer.parseInt(ModeKey));
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n58text.setValue(Integer.parseInt(ModeTime));
			}
		}

		if (ID[1].equals("N51") && Globals.DeviceTypeID == 54) {
			// Eingang 1
			mode = cboModeEingang1.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellungEingang1.getText() != null && txtZeiteinstellungEingang1.getText() != "") {
					ModeTime = txtZeiteinstellungEingang1.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n53.setValue(Integer.parseInt(ModeKey));
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n53text.setValue(Integer.parseInt(ModeTime));
			}
			// Eingang 2
			mode = cboModeEingang2.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellungEingang2.getText() != null && txtZeiteinstellungEingang2.getText() != "") {
					ModeTime = txtZeiteinstellungEingang2.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n54.setValue(Integer.parseInt(ModeKey));
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n54text.setValue(Integer.parseInt(ModeTime));
			}
			// Ausgang 1
			mode = cboModeAusgang1.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellungAusgang1.getText() != null && txtZeiteinstellungAusgang1.getText() != "") {
					ModeTime = txtZeiteinstellungAusgang1.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n57.setValue(Integer.parseInt(ModeKey));
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n57text.setValue(Integer.parseInt(ModeTime));
			}
			// Ausgang 2
			mode = cboModeAusgang2.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellungAusgang2.getText() != null && txtZeiteinstellungAusgang2.getText() != "") {
					ModeTime = txtZeiteinstellungAusgang2.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n58.setValue(Integer.parseInt(ModeKey));
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n58text.setValue(Integer.parseInt(ModeTime));
			}
		}

		if (ID[1].equals("N59") && Globals.DeviceTypeID == 32) {
			// Eingang 1
			mode = cboModeEingang1.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellungEingang1.getText() != null && txtZeiteinstellungEingang1.getText() != "") {
					ModeTime = txtZeiteinstellungEingang1.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n61.setValue(Integer.parseInt(ModeKey));
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n61text.setValue(Integer.parseInt(ModeTime));
			}
			// Eingang 2
			mode = cboModeEingang2.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellungEingang2.getText() != null && txtZeiteinstellungEingang2.getText() != "") {
					ModeTime = txtZeiteinstellungEingang2.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n62.setValue(Integer.parseInt(ModeKey));
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n62text.setValue(Integer.parseInt(ModeTime));
			}
			// Ausgang 1
			mode = cboModeAusgang1.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellungAusgang1.getText() != null && txtZeiteinstellungAusgang1.getText() != "") {
					ModeTime = txtZeiteinstellungAusgang1.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n65.setValue(Integer.parseInt(ModeKey));
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n65text.setValue(Integer.parseInt(ModeTime));
			}
			// Ausgang 2
			mode = cboModeAusgang2.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellungAusgang2.getText() != null && txtZeiteinstellungAusgang2.getText() != "") {
					ModeTime = txtZeiteinstellungAusgang2.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n66.setValue(Integer.parseInt(ModeKey));
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n66text.setValue(Integer.parseInt(ModeTime));
			}
		}

		if (ID[1].equals("N59") && Globals.DeviceTypeID == 33) {
			// Eingang 1
			mode = cboModeEingang1.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellungEingang1.getText() != null && txtZeiteinstellungEingang1.getText() != "") {
					ModeTime = txtZeiteinstellungEingang1.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n61.setValue(Integer.parseInt(ModeKey));
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n61text.setValue(Integer.parseInt(ModeTime));
			}
			// Eingang 2
			mode = cboModeEingang2.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellungEingang2.getText() != null && txtZeiteinstellungEingang2.getText() != "") {
					ModeTime = txtZeiteinstellungEingang2.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n62.setValue(Integer.parseInt(ModeKey));
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n62text.setValue(Integer.parseInt(ModeTime));
			}
			// Ausgang 1
			mode = cboModeAusgang1.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellungAusgang1.getText() != null && txtZeiteinstellungAusgang1.getText() != "") {
					ModeTime = txtZeiteinstellungAusgang1.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n65.setValue(Integer.parseInt(ModeKey));
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n65text.setValue(Integer.parseInt(ModeTime));
			}
			// Ausgang 2
			mode = cboModeAusgang2.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellungAusgang2.getText() != null && txtZeiteinstellungAusgang2.getText() != "") {
					ModeTime = txtZeiteinstellungAusgang2.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n66.setValue(Integer.parseInt(ModeKey));
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n66text.setValue(Integer.parseInt(ModeTime));
			}
		}

		if (ID[1].equals("N59") && Globals.DeviceTypeID == 54) {
			// Eingang 1
			mode = cboModeEingang1.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellungEingang1.getText() != null && txtZeiteinstellungEingang1.getText() != "") {
					ModeTime = txtZeiteinstellungEingang1.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n61.setValue(Integer.parseInt(ModeKey));
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n61text.setValue(Integer.parseInt(ModeTime));
			}
			// Eingang 2
			mode = cboModeEingang2.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellungEingang2.getText() != null && txtZeiteinstellungEingang2.getText() != "") {
					ModeTime = txtZeiteinstellungEingang2.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n62.setValue(Integer.parseInt(ModeKey));
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n62text.setValue(Integer.parseInt(ModeTime));
			}
			// Ausgang 1
			mode = cboModeAusgang1.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellungAusgang1.getText() != null && txtZeiteinstellungAusgang1.getText() != "") {
					ModeTime = txtZeiteinstellungAusgang1.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n65.setValue(Integer.parseInt(ModeKey));
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n65text.setValue(Integer.parseInt(ModeTime));
			}
			// Ausgang 2
			mode = cboModeAusgang2.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellungAusgang2.getText() != null && txtZeiteinstellungAusgang2.getText() != "") {
					ModeTime = txtZeiteinstellungAusgang2.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n66.setValue(Integer.parseInt(ModeKey));
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n66text.setValue(Integer.parseInt(ModeTime));
			}
		}
		if (ID[1].equals("N67") && Globals.DeviceTypeID == 32) {
			// Eingang 1
			mode = cboModeEingang1.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellungEingang1.getText() != null && txtZeiteinstellungEingang1.getText() != "") {
					ModeTime = txtZeiteinstellungEingang1.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n69.setValue(Integer.parseInt(ModeKey));
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n69text.setValue(Integer.parseInt(ModeTime));
			}
			// Eingang 2
			mode = cboModeEingang2.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellungEingang2.getText() != null && txtZeiteinstellungEingang2.getText() != "") {
					ModeTime = txtZeiteinstellungEingang2.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n70.setValue(Integer.parseInt(ModeKey));
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n70text.setValue(Integer.parseInt(ModeTime));
			}
			// Ausgang 1
			mode = cboModeAusgang1.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellungAusgang1.getText() != null && txtZeiteinstellungAusgang1.getText() != "") {
					ModeTime = txtZeiteinstellungAusgang1.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n73.setValue(Integer.parseInt(ModeKey));
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n73text.setValue(Integer.parseInt(ModeTime));
			}
			// Ausgang 2
			mode = cboModeAusgang2.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellungAusgang2.getText() != null && txtZeiteinstellungAusgang2.getText() != "") {
					ModeTime = txtZeiteinstellungAusgang2.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n74.setValue(Integer.parseInt(ModeKey));
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n74text.setValue(Integer.parseInt(ModeTime));
			}
		}
		if (ID[1].equals("N67") && Globals.DeviceTypeID == 33) {
			// Eingang 1
			mode = cboModeEingang1.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellungEingang1.getText() != null && txtZeiteinstellungEingang1.getText() != "") {
					ModeTime = txtZeiteinstellungEingang1.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n69.setValue(Integer.parseInt(ModeKey));
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n69text.setValue(Integer.parseInt(ModeTime));
			}
			// Eingang 2
			mode = cboModeEingang2.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellungEingang2.getText() != null && txtZeiteinstellungEingang2.getText() != "") {
					ModeTime = txtZeiteinstellungEingang2.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n70.setValue(Integer.parseInt(ModeKey));
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n70text.setValue(Integer.parseInt(ModeTime));
			}
			// Ausgang 1
			mode = cboModeAusgang1.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellungAusgang1.getText() != null && txtZeiteinstellungAusgang1.getText() != "") {
					ModeTime = txtZeiteinstellungAusgang1.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n73.setValue(Integer.parseInt(ModeKey));
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n73text.setValue(Integer.parseInt(ModeTime));
			}
			// Ausgang 2
			mode = cboModeAusgang2.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellungAusgang2.getText() != null && txtZeiteinstellungAusgang2.getText() != "") {
					ModeTime = txtZeiteinstellungAusgang2.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n74.setValue(Integer.parseInt(ModeKey));
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n74text.setValue(Integer.parseInt(ModeTime));
			}
		}

		if (ID[1].equals("N67") && Globals.DeviceTypeID == 54) {
			// Eingang 1
			mode = cboModeEingang1.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellungEingang1.getText() != null && txtZeiteinstellungEingang1.getText() != "") {
					ModeTime = txtZeiteinstellungEingang1.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n69.setValue(Integer.parseInt(ModeKey));
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n69text.setValue(Integer.parseInt(ModeTime));
			}
			// Eingang 2
			mode = cboModeEingang2.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellungEingang2.getText() != null && txtZeiteinstellungEingang2.getText() != "") {
					ModeTime = txtZeiteinstellungEingang2.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n70.setValue(Integer.parseInt(ModeKey));
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n70text.setValue(Integer.parseInt(ModeTime));
			}
			// Ausgang 1
			mode = cboModeAusgang1.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellungAusgang1.getText() != null && txtZeiteinstellungAusgang1.getText() != "") {
					ModeTime = txtZeiteinstellungAusgang1.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n73.setValue(Integer.parseInt(ModeKey));
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n73text.setValue(Integer.parseInt(ModeTime));
			}
			// Ausgang 2
			mode = cboModeAusgang2.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellungAusgang2.getText() != null && txtZeiteinstellungAusgang2.getText() != "") {
					ModeTime = txtZeiteinstellungAusgang2.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n74.setValue(Integer.parseInt(ModeKey));
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n74text.setValue(Integer.parseInt(ModeTime));
			}
		}
		// For N249 the output pair uses fields numbered below the input pair.
		if (ID[1].equals("N249") && Globals.DeviceTypeID == 32) {
			// Eingang 1
			mode = cboModeEingang1.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellungEingang1.getText() != null && txtZeiteinstellungEingang1.getText() != "") {
					ModeTime = txtZeiteinstellungEingang1.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n275.setValue(Integer.parseInt(ModeKey));
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n275text.setValue(Integer.parseInt(ModeTime));
			}
			// Eingang 2
			mode = cboModeEingang2.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellungEingang2.getText() != null && txtZeiteinstellungEingang2.getText() != "") {
					ModeTime = txtZeiteinstellungEingang2.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n276.setValue(Integer.parseInt(ModeKey));
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n276text.setValue(Integer.parseInt(ModeTime));
			}

			// Ausgang 1
			mode = cboModeAusgang1.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellungAusgang1.getText() != null && txtZeiteinstellungAusgang1.getText() != "") {
					ModeTime = txtZeiteinstellungAusgang1.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n253.setValue(Integer.parseInt(ModeKey));
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n253text.setValue(Integer.parseInt(ModeTime));
			}
			// Ausgang 2
			mode = cboModeAusgang2.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				if (txtZeiteinstellungAusgang2.getText() != null && txtZeiteinstellungAusgang2.getText() != "") {
					ModeTime = txtZeiteinstellungAusgang2.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n254.setValue(Integer.parseInt(ModeKey));
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n254text.setValue(Integer.parseInt(ModeTime));
			}
		}

		// Changing the connector position decides whether the skin reload runs. Its result
		// replaces the earlier Reload value.
		if (cboAnschluss.getValue() != null) {
			String currentPosition = ((KeyValuePair) cboAnschluss.getValue()).getKey();
			Reload = setConnectorPosition_II(currentPosition);

		}

		// These two texts frame the alert shown when the chosen slot is already taken.
		String Text1 = ReadIni.getText(8105);
		String Text2 = ReadIni.getText(8106);

		String ComponentName = "";
		String CN = "";
		int PosX = 0;
		int PosY = 0;
		int count = 0;
		// The switch runs only when the selection differs from the one saved on the last OK.
		if (cboChange.getValue() != null && (!CurrentChange.equals(cboChange.getValue()))) {
			// For SVP nodes the number follows the combo position, which starts at 0. For example
			// the third entry gives number 3.
			if (isSVP()) {
				this.node.setNr(cboChange.getSelectionModel().getSelectedIndex() + 1);
			}

			switch (cboChange.getValue().getKey()) {
			// the last character of the key is the new number of inputs
			case "AND2":
			case "AND3":
			case "AND4":
			case "OR2":
			case "OR3":
			case "OR4": {
				String key = cboChange.getValue().getKey();
				int newCount = Integer.parseInt(key.substring(key.length() - 1, key.length()));
				updateConnecrors(newCount);
				Reload = true;
				break;
			}
			// the last character of the key is the number of the target node
			case "NT2":
			case "NT3":
			case "NT4":
			case "NT5":
			case "ST1":
			case "ST2":
			case "ST3":
			case "ST4":
			case "STXX1":
			case "STXX2":
			case "STXX3":
			case "STXX4": {
				String key = cboChange.getValue().getKey();
				int nr = Integer.parseInt(key.substring(key.length() - 1, key.length()));
				changeNode(nr, this.node);
				break;
			}
			// Pattern used by all slot cases: if no node of the given type already uses the
			// connector key, old connections on connector 0 are deleted before the id is
			// rewritten, so no connection keeps a stale id. The node number is then set. Otherwise
			// the user is alerted and the method returns without closing the dialog.
			case "LED1": {
				if (!existsNode("151", 39)) {
					Globals.DeleteConnectionWithId(this.node, this.node.getConnectors().get(0).getId());
					this.node.getConnectors().get(0).setId(this.node.getId() + ":" + "151");
					this.node.getConnectors().get(0).setAllowedFunctionsList("");
					this.node.setNr(1);
					break;
				} else {
					Globals.AlertInformation(Text1 + " '" + cboChange.getValue() + "' " + Text2, root.getScene().getWindow());
					return;

				}
			}
			case "LED2": {
				if (!existsNode("152", 39)) {
					Globals.DeleteConnectionWithId(this.node, this.node.getConnectors().get(0).getId());
					this.node.getConnectors().get(0).setId(this.node.getId() + ":" + "152");
					this.node.getConnectors().get(0).setAllowedFunctionsList("");
					this.node.setNr(2);
					break;
				} else {
					Globals.AlertInformation(Text1 + " '" + cboChange.getValue() + "' " + Text2, root.getScene().getWindow());
					return;

				}
			}
			case "LED3": {
				if (!existsNode("155", 39)) {
					Globals.DeleteConnectionWithId(this.node, this.node.getConnectors().get(0).getId());
					this.node.getConnectors().get(0).setId(this.node.getId() + ":" + "155");
					this.node.getConnectors().get(0).setAllowedFunctionsList("");
					this.node.setNr(3);
					break;
				} else {
					Globals.AlertInformation(Text1 + " '" + cboChange.getValue() + "' " + Text2, root.getScene().getWindow());
					return;

				}
			}
			case "LED4": {
				if (!existsNode("156", 39)) {
					Globals.DeleteConnectionWithId(this.node, this.node.getConnectors().get(0).getId());
					this.node.getConnectors().get(0).setId(this.node.getId() + ":" + "156");
					this.node.getConnectors().get(0).setAllowedFunctionsList("");
					this.node.setNr(4);
					break;
				} else {
					Globals.AlertInformation(Text1 + " '" + cboChange.getValue() + "' " + Text2, root.getScene().getWindow());
					return;

				}
			}
			case "TS1": {
				if (!existsNode("149", 35)) {
					Globals.DeleteConnectionWithId(this.node, this.node.getConnectors().get(0).getId());
					this.node.getConnectors().get(0).setId(this.node.getId() + ":" + "149");
					this.node.getConnectors().get(0).setAllowedFunctionsList("");
					this.node.setNr(1);
					break;
				} else {
					Globals.AlertInformation(Text1 + " '" + cboChange.getValue() + "' " + Text2, root.getScene().getWindow());
					return;

				}
			}
			case "TS2": {
				if (!existsNode("150", 35)) {
					Globals.DeleteConnectionWithId(this.node, this.node.getConnectors().get(0).getId());
					this.node.getConnectors().get(0).setId(this.node.getId() + ":" + "150");
					this.node.getConnectors().get(0).setAllowedFunctionsList("");
					this.node.setNr(2);
					break;
				} else {
					Globals.AlertInformation(Text1 + " '" + cboChange.getValue() + "' " + Text2, root.getScene().getWindow());
					return;

				}
			}
			case "TS3": {
				if (!existsNode("161", 35)) {
					Globals.DeleteConnectionWithId(this.node, this.node.getConnectors().get(0).getId());
					this.node.getConnectors().get(0).setId(this.node.getId() + ":" + "161");
					this.node.getConnectors().get(0).setAllowedFunctionsList("");
					this.node.setNr(3);
					break;
				} else {
					Globals.AlertInformation(Text1 + " '" + cboChange.getValue() + "' " + Text2, root.getScene().getWindow());
					return;

				}
			}
			case "TS4": {
				if (!existsNode("162", 35)) {
					Globals.DeleteConnectionWithId(this.node, this.node.getConnectors().get(0).getId());
					this.node.getConnectors().get(0).setId(this.node.getId() + ":" + "162");
					this.node.getConnectors().get(0).setAllowedFunctionsList("");
					this.node.setNr(4);
					break;
				} else {
					Globals.AlertInformation(Text1 + " '" + cboChange.getValue() + "' " + Text2, root.getScene().getWindow());
					return;

				}
			}
			// The IO cases also restrict which functions may attach to connector 0.
			case "IO_DRA_1": {
				if (!existsNode("N391", 3)) {
					Globals.DeleteConnectionWithId(this.node, this.node.getConnectors().get(0).getId());
					this.node.getConnectors().get(0).setId(this.node.getId() + ":" + "N391");
					this.node.getConnectors().get(0).setAllowedFunctionsList("io_out_eu");
					this.node.setNr(1);
					break;
				} else {
					Globals.AlertInformation(Text1 + " '" + cboChange.getValue() + "' " + Text2, root.getScene().getWindow());
					return;

				}
			}
			case "IO_DRA_2": {
				if (!existsNode("N392", 3)) {
					Globals.DeleteConnectionWithId(this.node, this.node.getConnectors().get(0).getId());
					this.node.getConnectors().get(0).setId(this.node.getId() + ":" + "N392");
					this.node.getConnectors().get(0).setAllowedFunctionsList("io_out_eu");
					this.node.setNr(2);
					break;
				} else {
					Globals.AlertInformation(Text1 + " '" + cboChange.getValue() + "' " + Text2, root.getScene().getWindow());
					return;

				}
			}
			case "IO_DRA_3": {
				if (!existsNode("N12", 3)) {
					Globals.DeleteConnectionWithId(this.node, this.node.getConnectors().get(0).getId());
					this.node.getConnectors().get(0).setId(this.node.getId() + ":" + "N12");
					this.node.getConnectors().get(0).setAllowedFunctionsList("io_out_eu");
					this.node.setNr(3);
					break;
				} else {
					Globals.AlertInformation(Text1 + " '" + cboChange.getValue() + "' " + Text2, root.getScene().getWindow());
					return;

				}
			}
			case "IO_DRA_4": {
				if (!existsNode("N13", 3)) {
					Globals.DeleteConnectionWithId(this.node, this.node.getConnectors().get(0).getId());
					this.node.getConnectors().get(0).setId(this.node.getId() + ":" + "N13");
					this.node.getConnectors().get(0).setAllowedFunctionsList("io_out_eu");
					this.node.setNr(4);
					break;
				} else {
					Globals.AlertInformation(Text1 + " '" + cboChange.getValue() + "' " + Text2, root.getScene().getWindow());
					return;

				}
			}
			case "IO_DRE_1": {
				if (!existsNode("N389", 2)) {
					Globals.DeleteConnectionWithId(this.node, this.node.getConnectors().get(0).getId());
					this.node.getConnectors().get(0).setId(this.node.getId() + ":" + "N389");
					this.node.getConnectors().get(0).setAllowedFunctionsList("io_in_eu");
					this.node.setNr(1);
					break;
				} else {
					Globals.AlertInformation(Text1 + " '" + cboChange.getValue() + "' " + Text2, root.getScene().getWindow());
					return;

				}
			}
			case "IO_DRE_2": {
				if (!existsNode("N390", 2)) {
					Globals.DeleteConnectionWithId(this.node, this.node.getConnectors().get(0).getId());
					this.node.getConnectors().get(0).setId(this.node.getId() + ":" + "N390");
					this.node.getConnectors().get(0).setAllowedFunctionsList("io_in_eu");
					this.node.setNr(2);
					break;
				} else {
					Globals.AlertInformation(Text1 + " '" + cboChange.getValue() + "' " + Text2, root.getScene().getWindow());
					return;

				}
			}
			case "IO_DRE_3": {
				if (!existsNode("N15", 2)) {
					Globals.DeleteConnectionWithId(this.node, this.node.getConnectors().get(0).getId());
					this.node.getConnectors().get(0).setId(this.node.getId() + ":" + "N15");
					this.node.getConnectors().get(0).setAllowedFunctionsList("io_in_eu");
					this.node.setNr(3);
					break;
				} else {
					Globals.AlertInformation(Text1 + " '" + cboChange.getValue() + "' " + Text2, root.getScene().getWindow());
					return;

				}
			}
			case "IO_DRE_4": {
				if (!existsNode("N16", 2)) {
					Globals.DeleteConnectionWithId(this.node, this.node.getConnectors().get(0).getId());
					this.node.getConnectors().get(0).setId(this.node.getId() + ":" + "N16");
					this.node.getConnectors().get(0).setAllowedFunctionsList("io_in_eu");
					this.node.setNr(4);
					break;
				} else {
					Globals.AlertInformation(Text1 + " '" + cboChange.getValue() + "' " + Text2, root.getScene().getWindow());
					return;

				}
			}
			// The connector key depends on the module type of this node. An unknown type leaves CN
			// empty.
			case "IO_DCWA_1": {
				if (this.node.getCompTypeID() == 97) {
					CN = "N144";
				}
				if (this.node.getCompTypeID() == 136) {
					CN = "N152";
				}
				if (this.node.getCompTypeID() == 138) {
					CN = "N160";
				}
				if (this.node.getCompTypeID() == 140) {
					CN = "N168";
				}

				// CN is checked against this node's own type, so the slot is unique per module
				// type.
				if (!existsNode(CN, this.node.getCompTypeID())) {
					Globals.DeleteConnectionWithId(this.node, this.node.getConnectors().get(0).getId());
					this.node.getConnectors().get(0).setId(this.node.getId() + ":" + CN);
					this.node.getConnectors().get(0).setAllowedFunctionsList("io_out_eu");
					this.node.setNr(1);
					break;
				} else {
					Globals.AlertInformation(Text1 + " '" + cboChange.getValue() + "' " + Text2, root.getScene().getWindow());
					return;
				}
			}
			case "IO_DCWA_2": {
				if (this.node.getCompTypeID() == 97) {
					CN = "N145";
				}
				if (this.node.getCompTypeID() == 136) {
					CN = "N153";
				}
				if (this.node.getCompTypeID() == 138) {
					CN = "N161";
				}
				if (this.node.getCompTypeID() == 140) {
					CN = "N169";
				}

				if (!existsNode(CN, this.node.getCompTypeID())) {
					Globals.DeleteConnectionWithId(this.node, this.node.getConnectors().get(0).getId());
					this.node.getConnectors().get(0).setId(this.node.getId() + ":" + CN);
					this.node.getConnectors().get(0).setAllowedFunctionsList("io_out_eu");
					this.node.setNr(2);
					break;
				} else {
					Globals.AlertInformation(Text1 + " '" + cboChange.getValue() + "' " + Text2, root.getScene().getWindow());
					return;
				}
			}
			case "IO_DCWA_3": {
				if (this.node.getCompTypeID() == 97) {
					CN = "N146";
				}
				if (this.node.getCompTypeID() == 136) {
					CN = "N154";
				}
				if (this.node.getCompTypeID() == 138) {
					CN = "N162";
				}
				if (this.node.getCompTypeID() == 140) {
					CN = "N170";
				}

				if (!existsNode(CN, this.node.getCompTypeID())) {
					Globals.DeleteConnectionWithId(this.node, this.node.getConnectors().get(0).getId());
					this.node.getConnectors().get(0).setId(this.node.getId() + ":" + CN);
					this.node.getConnectors().get(0).setAllowedFunctionsList("io_out_eu");
					this.node.setNr(3);
					break;
				} else {
					Globals.AlertInformation(Text1 + " '" + cboChange.getValue() + "' " + Text2, root.getScene().getWindow());
					return;
				}
			}
			case "IO_DCWA_4": {
				if (this.node.getCompTypeID() == 97) {
					CN = "N147";
				}
				if (this.node.getCompTypeID() == 136) {
					CN = "N155";
				}
				if (this.node.getCompTypeID() == 138) {
					CN = "N163";
				}
				if (this.node.getCompTypeID() == 140) {
					CN = "N171";
				}

				if (!existsNode(CN, this.node.getCompTypeID())) {
					Globals.DeleteConnectionWithId(this.node, this.node.getConnectors().get(0).getId());
					this.node.getConnectors().get(0).setId(this.node.getId() + ":" + CN);
					this.node.getConnectors().get(0).setAllowedFunctionsList("io_out_eu");
					this.node.setNr(4);
					break;
				} else {
					Globals.AlertInformation(Text1 + " '" + cboChange.getValue() + "' " + Text2, root.getScene().getWindow());
					return;
				}
			}
			case "IO_DCWE_1": {
				if (this.node.getCompTypeID() == 96) {
					CN = "N140";
				}
				if (this.node.getCompTypeID() == 137) {
					CN = "N148";
				}
				if (this.node.getCompTypeID() == 139) {
					CN = "N156";
				}
				if (this.node.getCompTypeID() == 141) {
					CN = "N164";
				}

				if (!existsNode(CN, this.node.getCompTypeID())) {
					Globals.DeleteConnectionWithId(this.node, this.node.getConnectors().get(0).getId());
					this.node.getConnectors().get(0).setId(this.node.getId() + ":" + CN);
					this.node.getConnectors().get(0).setAllowedFunctionsList("io_in_eu");
					this.node.setNr(1);
					break;
				} else {
					Globals.AlertInformation(Text1 + " '" + cboChange.getValue() + "' " + Text2, root.getScene().getWindow());
					return;
				}
			}
			case "IO_DCWE_2": {
				if (this.node.getCompTypeID() == 96) {
					CN = "N141";
				}
				if (this.node.getCompTypeID() == 137) {
					CN = "N149";
				}
				if (this.node.getCompTypeID() == 139) {
					CN = "N157";
				}
				if (this.node.getCompTypeID() == 141) {
					CN = "N165";
				}

				if (!existsNode(CN, this.node.getCompTypeID())) {
					Globals.DeleteConnectionWithId(this.node, this.node.getConnectors().get(0).getId());
					this.node.getConnectors().get(0).setId(this.node.getId() + ":" + CN);
					this.node.getConnectors().get(0).setAllowedFunctionsList("io_in_eu");
					this.node.setNr(2);
					break;
				} else {
					Globals.AlertInformation(Text1 + " '" + cboChange.getValue() + "' " + Text2, root.getScene().getWindow());
					return;
				}
			}
			case "IO_DCWE_3": {
				if (this.node.getCompTypeID() == 96) {
					CN = "N142";
				}
				if (this.node.getCompTypeID() == 137) {
					CN = "N150";
				}
				if (this.node.getCompTypeID() == 139) {
					CN = "N158";
				}
				if (this.node.getCompTypeID() == 141) {
					CN = "N166";
				}

				if (!existsNode(CN, this.node.getCompTypeID())) {
					Globals.DeleteConnectionWithId(this.node, this.node.getConnectors().get(0).getId());
					this.node.getConnectors().get(0).setId(this.node.getId() + ":" + CN);
					this.node.getConnectors().get(0).setAllowedFunctionsList("io_in_eu");
					this.node.setNr(3);
					break;
				} else {
					Globals.AlertInformation(Text1 + " '" + cboChange.getValue() + "' " + Text2, root.getScene().getWindow());
					return;
				}
			}
			case "IO_DCWE_4": {
				if (this.node.getCompTypeID() == 96) {
					CN = "N143";
				}
				if (this.node.getCompTypeID() == 137) {
					CN = "N151";
				}
				if (this.node.getCompTypeID() == 139) {
					CN = "N159";
				}
				if (this.node.getCompTypeID() == 141) {
					CN = "N167";
				}

				if (!existsNode(CN, this.node.getCompTypeID())) {
					Globals.DeleteConnectionWithId(this.node, this.node.getConnectors().get(0).getId());
					this.node.getConnectors().get(0).setId(this.node.getId() + ":" + CN);
					this.node.getConnectors().get(0).setAllowedFunctionsList("io_in_eu");
					this.node.setNr(4);
					break;
				} else {
					Globals.AlertInformation(Text1 + " '" + cboChange.getValue() + "' " + Text2, root.getScene().getWindow());
					return;
				}
			}
			case "Signal_T_1": {
				if (!existsNode("252", 47)) {
					Globals.DeleteConnectionWithId(this.node, this.node.getConnectors().get(0).getId());
					this.node.getConnectors().get(0).setId(this.node.getId() + ":" + "252");
					this.node.getConnectors().get(0).setAllowedFunctionsList("");
					this.node.setNr(1);
					break;
				} else {
					Globals.AlertInformation(Text1 + " '" + cboChange.getValue() + "' " + Text2, root.getScene().getWindow());
					return;

				}
			}
			case "Signal_T_2": {
				if (!existsNode("253", 47)) {
					Globals.DeleteConnectionWithId(this.node, this.node.getConnectors().get(0).getId());
					this.node.getConnectors().get(0).setId(this.node.getId() + ":" + "253");
					this.node.getConnectors().get(0).setAllowedFunctionsList("");
					this.node.setNr(2);
					break;
				} else {
					Globals.AlertInformation(Text1 + " '" + cboChange.getValue() + "' " + Text2, root.getScene().getWindow());
					return;

				}
			}
			case "Signal_T_3": {
				if (!existsNode("255", 47)) {
					Globals.DeleteConnectionWithId(this.node, this.node.getConnectors().get(0).getId());
					this.node.getConnectors().get(0).setId(this.node.getId() + ":" + "255");
					this.node.getConnectors().get(0).setAllowedFunctionsList("");
					this.node.setNr(3);
					break;
				} else {
					Globals.AlertInformation(Text1 + " '" + cboChange.getValue() + "' " + Text2, root.getScene().getWindow());
					return;

				}
			}
			case "Signal_T_4": {
				if (!existsNode("256", 47)) {
					Globals.DeleteConnectionWithId(this.node, this.node.getConnectors().get(0).getId());
					this.node.getConnectors().get(0).setId(this.node.getId() + ":" + "256");
					this.node.getConnectors().get(0).setAllowedFunctionsList("");
					this.node.setNr(4);
					break;
				} else {
					Globals.AlertInformation(Text1 + " '" + cboChange.getValue() + "' " + Text2, root.getScene().getWindow());
					return;

				}
			}

			// LED_NT_0 is the only case that sets node number 0.
			case "LED_NT_0": {
				if (!existsNode("163", 43)) {
					Globals.DeleteConnectionWithId(this.node, this.node.getConnectors().get(0).getId());
					this.node.getConnectors().get(0).setId(this.node.getId() + ":" + "163");
					this.node.getConnectors().get(0).setAllowedFunctionsList("");
					this.node.setNr(0);
					break;
				} else {
					Globals.AlertInformation(Text1 + " '" + cboChange.getValue() + "' " + Text2, root.getScene().getWindow());
					return;
				}

			}

			case "LED_NT_1": {
				if (!existsNode("157", 43)) {
					Globals.DeleteConnectionWithId(this.node, this.node.getConnectors().get(0).getId());
					this.node.getConnectors().get(0).setId(this.node.getId() + ":" + "157");
					this.node.getConnectors().get(0).setAllowedFunctionsList("");
					this.node.setNr(1);
					break;
				} else {
					Globals.AlertInformation(Text1 + " '" + cboChange.getValue() + "' " + Text2, root.getScene().getWindow());
					return;
				}

			}

			case "LED_NT_2": {
				if (!existsNode("158", 43)) {
					Globals.DeleteConnectionWithId(this.node, this.node.getConnectors().get(0).getId());
					this.node.getConnectors().get(0).setId(this.node.getId() + ":" + "158");
					this.node.getConnectors().get(0).setAllowedFunctionsList("");
					this.node.setNr(2);
					break;
				} else {
					Globals.AlertInformation(Text1 + " '" + cboChange.getValue() + "' " + Text2, root.getScene().getWindow());
					return;
				}

			}

			case "LED_NT_3": {
				if (!existsNode("159", 43)) {
					Globals.DeleteConnectionWithId(this.node, this.node.getConnectors().get(0).getId());
					this.node.getConnectors().get(0).setId(this.node.getId() + ":" + "159");
					this.node.getConnectors().get(0).setAllowedFunctionsList("");
					this.node.setNr(3);
					break;
				} else {
					Globals.AlertInformation(Text1 + " '" + cboChange.getValue() + "' " + Text2, root.getScene().getWindow());
					return;
				}

			}
			case "LED_NT_4": {
				if (!existsNode("160", 43)) {
					Globals.DeleteConnectionWithId(this.node, this.node.getConnectors().get(0).getId());
					this.node.getConnectors().get(0).setId(this.node.getId() + ":" + "160");
					this.node.getConnectors().get(0).setAllowedFunctionsList("");
					this.node.setNr(4);
					break;
				} else {
					Globals.AlertInformation(Text1 + " '" + cboChange.getValue() + "' " + Text2, root.getScene().getWindow());
					return;
				}

			}
			// Connector variants rewrite both connectors. Both connections are removed first, then
			// both ids are rewritten. Only connector 0 gets a function list.
			case "Verbinder1": {
				if (!existsNode("222", 18)) {
					Globals.DeleteConnectionWithId(this.node, this.node.getConnectors().get(1).getId());
					Globals.DeleteConnectionWithId(this.node, this.node.getConnectors().get(0).getId());

					this.node.getConnectors().get(1).setId(this.node.getId() + ":" + "121");
					this.node.getConnectors().get(0).setId(this.node.getId() + ":" + "222");

					this.node.getConnectors().get(0).setAllowedFunctionsList("");
					this.node.setNr(1);
					break;
				} else {
					Globals.AlertInformation(Text1 + " '" + cboChange.getValue() + "' " + Text2, root.getScene().getWindow());
					return;
				}

			}

			case "Verbinder2": {
				if (!existsNode("223", 18)) {
					Globals.DeleteConnectionWithId(this.node, this.node.getConnectors().get(1).getId());
					Globals.DeleteConnectionWithId(this.node, this.node.getConnectors().get(0).getId());

					this.node.getConnectors().get(1).setId(this.node.getId() + ":" + "122");
					this.node.getConnectors().get(0).setId(this.node.getId() + ":" + "223");

					this.node.getConnectors().get(0).setAllowedFunctionsList("");
					this.node.setNr(2);
					break;
				} else {
					Globals.AlertInformation(Text1 + " '" + cboChange.getValue() + "' " + Text2, root.getScene().getWindow());
					return;
				}

			}

			case "Verbinder3": {
				if (!existsNode("224", 18)) {
					Globals.DeleteConnectionWithId(this.node, this.node.getConnectors().get(1).getId());
					Globals.DeleteConnectionWithId(this.node, this.node.getConnectors().get(0).getId());

					this.node.getConnectors().get(1).setId(this.node.getId() + ":" + "123");
					this.node.getConnectors().get(0).setId(this.node.getId() + ":" + "224");

					this.node.getConnectors().get(0).setAllowedFunctionsList("");
					this.node.setNr(3);
					break;
				} else {
					Globals.AlertInformation(Text1 + " '" + cboChange.getValue() + "' " + Text2, root.getScene().getWindow());
					return;
				}

			}

			case "Verbinder4": {
				if (!existsNode("225", 18)) {
					Globals.DeleteConnectionWithId(this.node, this.node.getConnectors().get(1).getId());
					Globals.DeleteConnectionWithId(this.node, this.node.getConnectors().get(0).getId());

					this.node.getConnectors().get(1).setId(this.node.getId() + ":" + "124");
					this.node.getConnectors().get(0).setId(this.node.getId() + ":" + "225");

					this.node.getConnectors().get(0).setAllowedFunctionsList("");
					this.node.setNr(4);
					break;
				} else {
					Globals.AlertInformation(Text1 + " '" + cboChange.getValue() + "' " + Text2, root.getScene().getWindow());
					return;
				}

			}

			case "Verbinder5": {
				if (!existsNode("226", 18)) {
					Globals.DeleteConnectionWithId(this.node, this.node.getConnectors().get(1).getId());
					Globals.DeleteConnectionWithId(this.node, this.node.getConnectors().get(0).getId());

					this.node.getConnectors().get(1).setId(this.node.getId() + ":" + "137");
					this.node.getConnectors().get(0).setId(this.node.getId() + ":" + "226");

					this.node.getConnectors().get(0).setAllowedFunctionsList("");
					this.node.setNr(5);
					break;
				} else {
					Globals.AlertInformation(Text1 + " '" + cboChange.getValue() + "' " + Text2, root.getScene().getWindow());
					return;
				}

			}

			case "Verbinder6": {
				if (!existsNode("227", 18)) {
					Globals.DeleteConnectionWithId(this.node, this.node.getConnectors().get(1).getId());
					Globals.DeleteConnectionWithId(this.node, this.node.getConnectors().get(0).getId());

					this.node.getConnectors().get(1).setId(this.node.getId() + ":" + "138");
					this.node.getConnectors().get(0).setId(this.node.getId() + ":" + "227");

					this.node.getConnectors().get(0).setAllowedFunctionsList("");
					this.node.setNr(6);
					break;
				} else {
					Globals.AlertInformation(Text1 + " '" + cboChange.getValue() + "' " + Text2, root.getScene().getWindow());
					return;
				}

			}

			case "Verbinder7": {
				if (!existsNode("N195", 18)) {
					Globals.DeleteConnectionWithId(this.node, this.node.getConnectors().get(1).getId());
					Globals.DeleteConnectionWithId(this.node, this.node.getConnectors().get(0).getId());
					this.node.getConnectors().get(1).setId(this.node.getId() + ":" + "N194");
					this.node.getConnectors().get(0).setId(this.node.getId() + ":" + "N195");

					this.node.getConnectors().get(0).setAllowedFunctionsList("ioIn");
					this.node.setNr(7);
					break;
				} else {
					Globals.AlertInformation(Text1 + " '" + cboChange.getValue() + "' " + Text2, root.getScene().getWindow());
					return;
				}

			}

			case "Verbinder8": {
				if (!existsNode("N197", 18)) {
					Globals.DeleteConnectionWithId(this.node, this.node.getConnectors().get(1).getId());
					Globals.DeleteConnectionWithId(this.node, this.node.getConnectors().get(0).getId());
					this.node.getConnectors().get(1).setId(this.node.getId() + ":" + "N196");
					this.node.getConnectors().get(0).setId(this.node.getId() + ":" + "N197");

					this.node.getConnectors().get(0).setAllowedFunctionsList("ioIn");
					this.node.setNr(8);
					break;
				} else {
					Globals.AlertInformation(Text1 + " '" + cboChange.getValue() + "' " + Text2, root.getScene().getWindow());
					return;
				}

			}
			case "Verbinder9": {
				if (!existsNode("N266", 18)) {
					Globals.DeleteConnectionWithId(this.node, this.node.getConnectors().get(1).getId());
					Globals.DeleteConnectionWithId(this.node, this.node.getConnectors().get(0).getId());
					this.node.getConnectors().get(1).setId(this.node.getId() + ":" + "N265");
					this.node.getConnectors().get(0).setId(this.node.getId() + ":" + "N266");

					this.node.getConnectors().get(0).setAllowedFunctionsList("ioIn");
					this.node.setNr(9);
					break;
				} else {
					Globals.AlertInformation(Text1 + " '" + cboChange.getValue() + "' " + Text2, root.getScene().getWindow());
					return;
				}

			}
			case "Verbinder10": {
				if (!existsNode("N268", 18)) {
					Globals.DeleteConnectionWithId(this.node, this.node.getConnectors().get(1).getId());
					Globals.DeleteConnectionWithId(this.node, this.node.getConnectors().get(0).getId());
					this.node.getConnectors().get(1).setId(this.node.getId() + ":" + "N267");
					this.node.getConnectors().get(0).setId(this.node.getId() + ":" + "N268");

					this.node.getConnectors().get(0).setAllowedFunctionsList("ioIn");
					this.node.setNr(10);
					break;
				} else {
					Globals.AlertInformation(Text1 + " '" + cboChange.getValue() + "' " + Text2, root.getScene().getWindow());
					return;
				}

			}

			case "Verbinder11": {
				if (!existsNode("246", 18)) {
					Globals.DeleteConnectionWithId(this.node, this.node.getConnectors().get(1).getId());
					Globals.DeleteConnectionWithId(this.node, this.node.getConnectors().get(0).getId());
					this.node.getConnectors().get(1).setId(this.node.getId() + ":" + "143");
					this.node.getConnectors().get(0).setId(this.node.getId() + ":" + "246");

					this.node.getConnectors().get(0).setAllowedFunctionsList("");
					this.node.setNr(11);
					break;
				} else {
					Globals.AlertInformation(Text1 + " '" + cboChange.getValue() + "' " + Text2, root.getScene().getWindow());
					return;
				}

			}
			case "Verbinder12": {
				if (!existsNode("247", 18)) {
					Globals.DeleteConnectionWithId(this.node, this.node.getConnectors().get(1).getId());
					Globals.DeleteConnectionWithId(this.node, this.node.getConnectors().get(0).getId());
					this.node.getConnectors().get(1).setId(this.node.getId() + ":" + "144");
					this.node.getConnectors().get(0).setId(this.node.getId() + ":" + "247");

					this.node.getConnectors().get(0).setAllowedFunctionsList("");
					this.node.setNr(12);
					break;
				} else {
					Globals.AlertInformation(Text1 + " '" + cboChange.getValue() + "' " + Text2, root.getScene().getWindow());
					return;
				}

			}
			case "Verbinder13": {
				if (!existsNode("248", 18)) {
					Globals.DeleteConnectionWithId(this.node, this.node.getConnectors().get(1).getId());
					Globals.DeleteConnectionWithId(this.node, this.node.getConnectors().get(0).getId());
					this.node.getConnectors().get(1).setId(this.node.getId() + ":" + "145");
					this.node.getConnectors().get(0).setId(this.node.getId() + ":" + "248");

					this.node.getConnectors().get(0).setAllowedFunctionsList("");
					this.node.setNr(13);
					break;
				} else {
					Globals.AlertInformation(Text1 + " '" + cboChange.getValue() + "' " + Text2, root.getScene().getWindow());
					return;
				}

			}
			case "Verbinder14": {
				if (!existsNode("249", 18)) {
					Globals.DeleteConnectionWithId(this.node, this.node.getConnectors().get(1).getId());
					Globals.DeleteConnectionWithId(this.node, this.node.getConnectors().get(0).getId());
					this.node.getConnectors().get(1).setId(this.node.getId() + ":" + "146");
					this.node.getConnectors().get(0).setId(this.node.getId() + ":" + "249");

					this.node.getConnectors().get(0).setAllowedFunctionsList("");
					this.node.setNr(14);
					break;
				} else {
					Globals.AlertInformation(Text1 + " '" + cboChange.getValue() + "' " + Text2, root.getScene().getWindow());
					return;
				}

			}
			case "Verbinder15": {
				if (!existsNode("250", 18)) {
					Globals.DeleteConnectionWithId(this.node, this.node.getConnectors().get(1).getId());
					Globals.DeleteConnectionWithId(this.node, this.node.getConnectors().get(0).getId());
					this.node.getConnectors().get(1).setId(this.node.getId() + ":" + "147");
					this.node.getConnectors().get(0).setId(this.node.getId() + ":" + "250");

					this.node.getConnectors().get(0).setAllowedFunctionsList("");
					this.node.setNr(15);
					break;
				} else {
					Globals.AlertInformation(Text1 + " '" + cboChange.getValue() + "' " + Text2, root.getScene().getWindow());
					return;
				}

			}
			case "Verbinder16": {
				if (!existsNode("251", 18)) {
					Globals.DeleteConnectionWithId(this.node, this.node.getConnectors().get(1).getId());
					Globals.DeleteConnectionWithId(this.node, this.node.getConnectors().get(0).getId());
					this.node.getConnectors().get(1).setId(this.node.getId() + ":" + "148");
					this.node.getConnectors().get(0).setId(this.node.getId() + ":" + "251");

					this.node.getConnectors().get(0).setAllowedFunctionsList("");
					this.node.setNr(16);
					break;
				} else {
					Globals.AlertInformation(Text1 + " '" + cboChange.getValue() + "' " + Text2, root.getScene().getWindow());
					return;
				}

			}

			}
		}

		// SVP options
		if (tpProperties.getTabs().indexOf(tabSVPOptions) >= 1) {
			if (Globals.DeviceTypeID == 32) {
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n131.setSelected(chkSVPOptionenAutomatischeSVPEntriegelung.isSelected());
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n132.setSelected(chkSVPOptionenAlarmVorOrt.isSelected());
				// Both checkboxes are tested in sequence. If both are selected, the later write
				// leaves the value at 2.
				if (chkSVPOptionenAutomatischeSVPED.isSelected()) {
					((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n136.setValue(1);
				}
				if (chkSVPOptionenSVPED.isSelected()) {
					((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n136.setValue(2);
				}
				if (!chkSVPOptionenAutomatischeSVPED.isSelected() && !chkSVPOptionenSVPED.isSelected()) {
					((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n136.setValue(0);
				}
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n137.setSelected(chkSVPOptionenSVPEntriegelung.isSelected());
				if (chkSVPOptionenBetriebMitPRModul.isVisible()) {
					((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n296.setSelected(chkSVPOptionenBetriebMitPRModul.isSelected());
				}
				// These values are written only if the radio button is visible, so hidden options
				// keep the panel's current value.
				if (rbSVPOptionenSVP6xxxArbeitsstrom.isVisible() && rbSVPOptionenSVP6xxxArbeitsstrom.isSelected()) {
					((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n234.setValue(0);
				}
				if (rbSVPOptionenSVP6xxxRuhestrom.isVisible() && rbSVPOptionenSVP6xxxRuhestrom.isSelected()) {
					((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n234.setValue(1);
				}
			} else if (Globals.DeviceTypeID == 33) {
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n131.setSelected(chkSVPOptionenAutomatischeSVPEntriegelung.isSelected());
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n132.setSelected(chkSVPOptionenAlarmVorOrt.isSelected());
				if (chkSVPOptionenAutomatischeSVPED.isSelected()) {
					((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n136.setValue(1);
				}
				if (chkSVPOptionenSVPED.isSelected()) {
					((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n136.setValue(2);
				}
				if (!chkSVPOptionenAutomatischeSVPED.isSelected() && !chkSVPOptionenSVPED.isSelected()) {
					((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n136.setValue(0);
				}
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n137.setSelected(chkSVPOptionenSVPEntriegelung.isSelected());
				if (chkSVPOptionenBetriebMitPRModul.isVisible()) {
					((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n296.setSelected(chkSVPOptionenBetriebMitPRModul.isSelected());
				}
				if (rbSVPOptionenSVP6xxxArbeitsstrom.isVisible() && rbSVPOptionenSVP6xxxArbeitsstrom.isSelected()) {
					((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n234.setValue(0);
				}
				if (rbSVPOptionenSVP6xxxRuhestrom.isVisible() && rbSVPOptionenSVP6xxxRuhestrom.isSelected()) {
					((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n234.setValue(1);
				}
			} else if (Globals.DeviceTypeID == 54) {
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n131.setSelected(chkSVPOptionenAutomatischeSVPEntriegelung.isSelected());
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n132.setSelected(chkSVPOptionenAlarmVorOrt.isSelected());
				if (chkSVPOptionenAutomatischeSVPED.isSelected()) {
					((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n136.setValue(1);
				}
				if (chkSVPOptionenSVPED.isSelected()) {
					((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n136.setValue(2);
				}
				if (!chkSVPOptionenAutomatischeSVPED.isSelected() && !chkSVPOptionenSVPED.isSelected()) {
					((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n136.setValue(0);
				}
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n137.setSelected(chkSVPOptionenSVPEntriegelung.isSelected());
				if (chkSVPOptionenBetriebMitPRModul.isVisible()) {
					((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n296.setSelected(chkSVPOptionenBetriebMitPRModul.isSelected());
				}
				if (rbSVPOptionenSVP6xxxArbeitsstrom.isVisible() && rbSVPOptionenSVP6xxxArbeitsstrom.isSelected()) {
					((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n234.setValue(0);
				}
				if (rbSVPOptionenSVP6xxxRuhestrom.isVisible() && rbSVPOptionenSVP6xxxRuhestrom.isSelected()) {
					((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n234.setValue(1);
				}
			}
		}

		// a fixed input value hides the first input connector
		if (this.node.getCompTypeID() == 146 && (this.node.isCustomOn("E1_1") || this.node.isCustomOn("E1_0")
				|| this.node.isCustomOn("E2_1") || this.node.isCustomOn("E2_0") || this.node.isCustomOn("E3_1")
				|| this.node.isCustomOn("E3_0") || this.node.isCustomOn("E4_1") || this.node.isCustomOn("E4_0"))
				&& this.node.getConnectors().size() > 1) {
			this.node.getConnectors().get(1).setRefVisible(false);
			this.node.getConnectors().get(1).setConVisible(false);
			if (this.node.getConnectors().get(1).isConnected()) {
				Globals.DeleteConnectionWithId(this.node, this.node.getConnectors().get(1).getId());
				// The local list is cleared as well as the global connection record, so
				// isConnected turns false.
				this.node.getConnectors().get(1).getConnections().clear();
			}
		} else if (this.node.getConnectors().size() > 1) {
			// Only connection visibility is restored here. Reference visibility is left unchanged.
			this.node.getConnectors().get(1).setConVisible(true);
		}
		// A negative result is taken to mean that no relevant custom value is on, and the node
		// then gets its default name.
		int oneOn = isOneCustomOn(this.node);
		if (this.node.getCompTypeID() == 146 && oneOn < 0) {
			this.node.setComponentName(ReadIni.getText(6552));
		}
		String txt = "";
		// An empty name field is refilled from the node and the node is left unchanged, so a node
		// cannot lose its name.
		if (txtComponentname.getLength() == 0) {
			txt = this.node.getComponentName();
			txtComponentname.setText(txt);
		} else {
			txt = txtComponentname.getText();
			if (this.node.isNodeTyp(145)) {
				// For type 145, spaces become underscores and round brackets become square
				// brackets. For example "A (1)" becomes "A_[1]".
				txt = txt.replace(" ", "_").replace("(", "[").replace(")", "]");
			}
			txtComponentname.setText(txt);
			this.node.setComponentName(txt);
		}
		name.setText(txtComponentname.getText());
		if (Reload) {
			nodesToUpdate.add(this.node);
			Globals.updateSkinManager(nodesToUpdate);
		}
		// The window is closed only after every check has passed.
		Stage stage = (Stage) btnAbbrechen.getScene().getWindow();
		stage.close();
		// Marks the project as unsaved and the device data as pending transfer.
		Globals.MC.setIsToSave(true);
		Globals.door.setIsToSend(true);
		Globals.MC.updateToSendButton();
		// Saved so that reopening the dialog and pressing OK without changes skips the switch
		// above.
		CurrentChange = cboChange.getValue();
	}
}
