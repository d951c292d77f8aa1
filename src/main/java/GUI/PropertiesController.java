/*
 * Runs the JavaFX properties dialog for one node of a graph editor. The FXML loader injects the
 * controls, and initialize fills their texts, tooltips and blink choices from ReadIni and builds
 * the control groups. loadCustoms copies the node's string customs into the controls, and the
 * click handlers keep paired options exclusive and enable or disable value fields. On OK,
 * eventbtnOKClicked validates the output flags, writes customs back, pushes mode and time values
 * into the parameter panel of the current device type, applies a type change, renames the node and
 * closes the window. The node field is shared by nearly every method, so it must be set before
 * loadCustoms or any handler runs.
 */
package GUI;
import GUI.elements.components.GNode;
import java.util.HashMap;
import java.util.Map;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Control;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.VBox;
import javafx.scene.shape.Rectangle;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;
import com.dalrato.tmssoft.tool.ReadIni;
import java.net.URL;
import java.util.ArrayList;
import java.util.ResourceBundle;
import javafx.scene.control.Tooltip;
import GUI.elements.components.GConnection;
import com.dalrato.tmssoft.layout.TMSParameter20;
import com.dalrato.tmssoft.layout.TMSParameter21;
import com.dalrato.tmssoft.layout.TMSParameter36;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tabs.ViewParameter;
import java.util.List;
import javafx.stage.Stage;
import GUI.elements.ElementsInterface;
import GUI.elements.components.GConnector;
import java.text.DecimalFormat;
import java.util.Iterator;
import GUI.elements.components.GraphFactory;
import GUI.elements.components.core.DefaultGraphEditor;
import org.eclipse.emf.common.util.EList;
import javafx.scene.control.SpinnerValueFactory.DoubleSpinnerValueFactory;

/**
 * FXML controller whose public fields are matched to fx:id values by name, so renaming a field
 * here breaks its binding unless the FXML is changed to match. The class keeps the node being
 * edited plus a few values that carry state between calls: CurrentChange, CurrentAnschluss and the
 * id-to-group map.
 */
public class PropertiesController implements Initializable {

    /**
     * Node whose properties the dialog shows and edits. It starts as null and is assigned by the
     * caller. loadCustoms, the OK handler, the mode combo handlers, istFunktion and the
     * connector-position methods all dereference it, so each of them needs it set first.
     */
    public GNode node = null;

    /**
     * Root pane of the dialog. Every alert raised by the OK handler uses this pane's window as its
     * owner, so the pane must be attached to a scene before OK is pressed.
     */
    @FXML
    public AnchorPane root;

    /**
     * The tabs this pane holds decide part of what OK saves. The four gate output flags are
     * written only while the gate-output tab is among its tabs. The SVP options reach the
     * parameter panel only while the SVP tab sits at index 1 or later.
     */
    @FXML
    public TabPane tpProperties;

    // Template-Element: Allgemeine Optionen
    @FXML
    public Tab tabGeneralOptions;
    @FXML
    public Rectangle rtObjektEigenschaften;
    @FXML
    public Label lblObjektEigenschaften;
    /**
     * Name field for the node. On OK, a non-empty text becomes the node's component name. An empty
     * field is filled from the node's current name instead. setName, setBlinkName, handleCheckbox
     * and event_cboChange_Changed all overwrite this text while the dialog is open.
     */
    @FXML
    public TextField txtComponentname;
    @FXML
    public Label lblHelligkeit;
    /**
     * Limited to 0 to 255 by initialize. On OK its raw text is copied into one of the n80 to n84
     * text fields of the parameter panel. Which field is chosen depends on the key after the first
     * colon of connector 0's id.
     */
    @FXML
    public NumericField txtHelligkeit;
    @FXML
    public Label lblZeiteinstellung;
    /**
     * Limited to 0 to 255 by initialize. event_cboMode_Clicked enables it or disables and empties
     * it, depending on the mode key. On OK an empty or null text is sent as 0, so clearing it is
     * the same as entering zero.
     */
    @FXML
    public NumericField txtZeiteinstellung;
    @FXML
    public Label lblSek;
    @FXML
    public Label lblSabotageDeaktivieren;
    /**
     * On OK its state is copied into one of the n75 to n79 selections. The field follows the same
     * connector key and device type that pick the brightness target.
     */
    @FXML
    public CheckBox chkSabotageDeaktivieren;

    // Allgemein
    @FXML
    public Label lblChange;
    /**
     * Offers the entries the node can be switched to. The OK handler acts on it only when its
     * value is non-null and differs from CurrentChange. The selected entry's key picks the case of
     * the change switch.
     */
    @FXML
    public ComboBox<KeyValuePair> cboChange;
    @FXML
    public Label lblMode;
    /**
     * Mode for nodes with a single mode setting. Its key must parse as a whole number, because
     * event_cboMode_Clicked and the OK handler both run Integer.parseInt on it.
     */
    @FXML
    public ComboBox<KeyValuePair> cboMode;

    // Template-Element: SVP-Optionen
    @FXML
    public Tab tabSVPOptions;
    //Rechtecke
    @FXML
    public Rectangle rtVPOptionenSVPTyp;
    @FXML
    public Rectangle rtVPOptionenSVPFunktionen;

    //Labels
    @FXML
    public Label lblSVPOptionenSVP6xxxArbeitsstrom;
    @FXML
    public Label lblSVPOptionenSVP6xxxRuhestrom;
    @FXML
    public Label lblSVPOptionenFunktionen;
    @FXML
    public Label lblSVPOptionenAutomatischeSVPEntriegelung;
    @FXML
    public Label lblSVPOptionenAlarmVorOrt;
    @FXML
    public Label lblSVPOptionenAutomatischeSVPED;
    @FXML
    public Label lblSVPOptionenSVPED;
    @FXML
    public Label lblSVPOptionenSVPEntriegelung;
    @FXML
    public Label lblSVPOptionenBetriebMitPRModul;
    @FXML
    public Label lblSVPOptionenSVPTyp;

    //RadioButtons
    @FXML
    public RadioButton rbSVPOptionenSVP6xxxArbeitsstrom;
    @FXML
    public RadioButton rbSVPOptionenSVP6xxxRuhestrom;

    //Checkboxes
    @FXML
    public CheckBox chkSVPOptionenAutomatischeSVPEntriegelung;
    /**
     * Copied on OK into n132 of the panel. The automatic unlock box above goes into n131 in the
     * same step.
     */
    @FXML
    public CheckBox chkSVPOptionenAlarmVorOrt;
    /**
     * Exclusive with chkSVPOptionenSVPED through their two click handlers. On OK the pair sets
     * n136: 1 for this box, 2 for the other box, 0 when neither is selected.
     */
    @FXML
    public CheckBox chkSVPOptionenAutomatischeSVPED;
    @FXML
    public CheckBox chkSVPOptionenSVPED;
    @FXML
    public CheckBox chkSVPOptionenSVPEntriegelung;
    /**
     * Written to n296 on OK only while it is visible. When hidden, the panel keeps its earlier
     * value.
     */
    @FXML
    public CheckBox chkSVPOptionenBetriebMitPRModul;


    // Template-Element: SVP-Geräte Ausgänge
    @FXML
    public Tab tabSVPOutputs;

    //Rechtecke
    @FXML
    public Rectangle rtUmwandeln;

    //Labels
    @FXML
    public Label lblUmwandeln;
    @FXML
    public Label lblGatterAusgang;
    //TapPane Labels
    @FXML
    public Label lblDowncounterSekunden;
    @FXML
    public Label lblSVPAusgaengeIOAusgang1;
    @FXML
    public Label lblSVPAusgaengeIOAusgang2;
    @FXML
    public Label lblSVPAusgaengeZeiteinstellungAusgang1;
    @FXML
    public Label lblSVPAusgaengeZeiteinstellungAusgang2;
    @FXML
    public Label lblSVPAusgaengeModeAusgang1;
    @FXML
    public Label lblSVPAusgaengeModeAusgang2;
    @FXML
    public Label lblSVPAusgaengeSekAusgang1;
    @FXML
    public Label lblSVPAusgaengeSekAusgang2;
    @FXML
    public Label lblSVPAusgaengeOptionen;
    @FXML
    public Label lblDRSabotageDeaktivieren;

    //Checkboxes
    @FXML
    public CheckBox chkDRSabotageDeaktivieren;

    //TextFelder
    @FXML
    public TextField txtSVPAusgaengeZeiteinstellungAusgang1;
    @FXML
    public TextField txtSVPAusgaengeZeiteinstellungAusgang2;

    //ComboBoxen
    @FXML
    public ComboBox<KeyValuePair> cboSVPAusgaengeModeAusgang1;
    @FXML
    public ComboBox<KeyValuePair> cboSVPAusgaengeModeAusgang2;

    // Template-Element: Objektverbindungen
    @FXML
    public Tab tabObjektverbindungen;
    @FXML
    public TitledPane tpConnections;
    @FXML
    public TextFlow txtBlue;
    @FXML
    public ScrollPane ScrollPane_Connections_Sub;
    @FXML
    public VBox vbConnections;

    // Buttons
    @FXML
    public Button btnOK;
    /**
     * Both the OK handler and the close handler find the stage through this button's scene.
     * Because of that, it must stay in the dialog's own window.
     */
    @FXML
    public Button btnAbbrechen;

    // Allgemein
    @FXML
    public Label lblName;
    @FXML
    public Label lblKonnektorposition;
    /**
     * Holds two entries keyed Links and Rechts. OK hands the selected key to
     * setConnectorPosition_II. toggleConnectorPosition sets a new pair with the same key and text
     * as the list entry.
     */
    @FXML
    public ComboBox<KeyValuePair> cboAnschluss;

    // Eingang 1
    @FXML
    public Label lblModeEingang1;
    /**
     * Used on OK only for nodes whose connector key is N43, N51, N59, N67 or N249. Each of those
     * keys sends this channel to its own pair of panel fields.
     */
    @FXML
    public ComboBox<KeyValuePair> cboModeEingang1;
    @FXML
    public Label lblZeiteinstellungEingang1;
    /**
     * Enabled by event_cboModeEingang1_Clicked for mode keys 2 and above, and disabled and emptied
     * below that. An empty text is sent as 0 on OK.
     */
    @FXML
    public TextField txtZeiteinstellungEingang1;
    @FXML
    public Label lblSekEingang1;
    @FXML
    public Label lblSpezifischeOptionen1;
    @FXML
    public Label lblIOEingang1;
    @FXML
    public Label lblSpezifischeOptionen2;
    @FXML
    public Label lblSET_SIG;


    // Eingang 2
    @FXML
    public Label lblModeEingang2;
    /**
     * Second input channel. It is handled like the first, with its own handler, time field and
     * panel fields.
     */
    @FXML
    public ComboBox<KeyValuePair> cboModeEingang2;
    @FXML
    public Label lblZeiteinstellungEingang2;
    @FXML
    public TextField txtZeiteinstellungEingang2;
    @FXML
    public Label lblSekEingang2;
    @FXML
    public Label lblIOEingang2;

    // Ausgang 1
    @FXML
    public Label lblModeAusgang1;
    /**
     * First output channel. Its handler uses a threshold of 3 rather than 2 before enabling the
     * time field.
     */
    @FXML
    public ComboBox<KeyValuePair> cboModeAusgang1;
    @FXML
    public Label lblZeiteinstellungAusgang1;
    @FXML
    public TextField txtZeiteinstellungAusgang1;
    @FXML
    public Label lblSekAusgang1;
    @FXML
    public Label lblIOAusgang1;

    // Ausgang 2
    @FXML
    public Label lblModeAusgang2;
    @FXML
    public ComboBox<KeyValuePair> cboModeAusgang2;
    @FXML
    public Label lblZeiteinstellungAusgang2;
    @FXML
    public TextField txtZeiteinstellungAusgang2;
    @FXML
    public Label lblSekAusgang2;
    @FXML
    public Label lblIOAusgang2;
    @FXML
    public Label lblOutput_NOT;
    /**
     * On OK, when the node has an Output_NOT custom, this box sets that custom and connector 0's
     * invert flag. It runs after the gate-output tab block, so its state is the one that remains.
     */
    @FXML
    public CheckBox chkOutput_NOT;

    // Template-Element: Counter
    @FXML
    public Tab tabCustomOptionsTimer;
    @FXML
    public Label lblCounter;
    /**
     * Its value's toString is stored as the Counter custom, but only for nodes that already carry
     * that custom.
     */
    @FXML
    public SpinnerBugFixedDouble txtCounter;
    @FXML
    public Label lblSET_OUT;
    /**
     * One of three exclusive output flags, with chkSET_SIG and chkSET_Merker. Each flag's click
     * handler clears the other two. OK also checks that at most one node per connected logic group
     * has any of them on.
     */
    @FXML
    public CheckBox chkSET_OUT;

    // Template-Element: Merker ID
    @FXML
    public Tab tabMerkerID;
    /**
     * disableMerkerProperties disables this box. Its click handler has no body, so clicking it
     * changes nothing else in the dialog.
     */
    @FXML
    public CheckBox chkMerker_Ausgang;
    @FXML
    public Label lblOutput_Merker;
    @FXML
    public CheckBox chkMerker_Eingang;
    @FXML
    public Label lblMerker_Eingang;
    /**
     * Limited to 1 to 999 in initialize. disableMerkerProperties disables it together with the two
     * Merker boxes.
     */
    @FXML
    public NumericField txtMerkerID;
    @FXML
    public Label lblMerker_Ausgang;

    // Template-Element: Gattercontainer_Ausgang
    @FXML
    public Tab tabCustomOptionsGateOUT;
    @FXML
    public Label lblGatterOptionenEingang1;
    //E1-Segment
    @FXML
    public Label lblE1_STRETCH;
    /**
     * The four input blocks E1 to E4 on this tab have identical sets of controls. A control added
     * to one block should be added to all four and to the matching FXML.
     */
    //Values/Content E1
    @FXML
    public SpinnerBugFixedDouble spE1_STRETCH;
    @FXML
    public Label lblE1_BLINK;
    /**
     * Receives eight blink entries keyed 0 to 7 in initialize. These are the same KeyValuePair
     * objects given to the other three inputs' combos. loadCustoms selects one through SetBlink,
     * and OK stores the selected key as E1_cboBlink.
     */
    @FXML
    public ComboBox<KeyValuePair> cboE1_BLINK;
    /**
     * Whole-number blink count from 0 to 511. OK stores it through intValue, so 12.0 is saved as
     * 12.
     */
    @FXML
    public SpinnerBugFixedDouble spE1_BLINK;
    @FXML
    public Label lblE1_NOT;
    @FXML
    public CheckBox chkE1_NOT;
    @FXML
    public Label lblE1_0;
    @FXML
    public CheckBox chkE1_0;
    @FXML
    public Label lblE1_1;
    @FXML
    public CheckBox chkE1_1;
    @FXML
    public Label lblE1_DELAY;
    /**
     * Shown in seconds with one decimal. OK stores it as whole tenths, so 2.5 seconds is saved as
     * 25 and loadCustoms divides by 10 again.
     */
    @FXML
    public SpinnerBugFixedDouble spE1_DELAY;
    @FXML
    public CheckBox chkE1_EXTEND;
    @FXML
    public Label lblE1_EXTEND;
    /**
     * Handled like the delay spinner. The extend time is stored in tenths, and the spinner is
     * enabled only while chkE1_EXTEND is selected.
     */
    @FXML
    public SpinnerBugFixedDouble spE1_EXTEND;
    @FXML
    public CheckBox chkE1_DELAY;
    @FXML
    public CheckBox chkE1_STRETCH;
    @FXML
    public CheckBox chkE1_BLINK;

    @FXML
    public Label lblGatterOptionenEingang2;
    //E2-Segment
    @FXML
    public Label lblE2_STRETCH;
    //Values/Content E2
    @FXML
    public SpinnerBugFixedDouble spE2_STRETCH;
    @FXML
    public Label lblE2_BLINK;
    /**
     * Enabled only while chkE2_BLINK is selected. Both event_chkE2_BLINK_Clicked and loadCustoms
     * keep them in step.
     */
    @FXML
    public ComboBox<KeyValuePair> cboE2_BLINK;
    @FXML
    public SpinnerBugFixedDouble spE2_BLINK;
    @FXML
    public Label lblE2_NOT;
    /**
     * On OK it sets E2_NOT and connector 2's invert flag, matching the input number to the
     * connector index.
     */
    @FXML
    public CheckBox chkE2_NOT;
    @FXML
    public Label lblE2_0;
    /**
     * Its click handler clears chkE2_1, and chkE2_1's handler clears this one, so at most one
     * fixed value is active for input 2.
     */
    @FXML
    public CheckBox chkE2_0;
    @FXML
    public Label lblE2_1;
    @FXML
    public CheckBox chkE2_1;
    @FXML
    public Label lblE2_DELAY;
    /**
     * Delay for input 2. It is stored in tenths like input 1's, but changing it never renames the
     * node.
     */
    @FXML
    public SpinnerBugFixedDouble spE2_DELAY;
    @FXML
    public CheckBox chkE2_EXTEND;
    @FXML
    public Label lblE2_EXTEND;
    @FXML
    public SpinnerBugFixedDouble spE2_EXTEND;
    @FXML
    public CheckBox chkE2_DELAY;
    @FXML
    public CheckBox chkE2_STRETCH;
    @FXML
    public CheckBox chkE2_BLINK;

    @FXML
    public Label lblGatterOptionenEingang3;
    //E3-Segment
    @FXML
    public Label lblE3_STRETCH;
    //Values/Content E3
    @FXML
    public SpinnerBugFixedDouble spE3_STRETCH;
    @FXML
    public Label lblE3_BLINK;
    @FXML
    public ComboBox<KeyValuePair> cboE3_BLINK;
    @FXML
    public SpinnerBugFixedDouble spE3_BLINK;
    @FXML
    public Label lblE3_NOT;
    /**
     * Drives connector 3's invert flag on OK through the E3_NOT custom.
     */
    @FXML
    public CheckBox chkE3_NOT;
    @FXML
    public Label lblE3_0;
    @FXML
    public CheckBox chkE3_0;
    @FXML
    public Label lblE3_1;
    @FXML
    public CheckBox chkE3_1;
    @FXML
    public Label lblE3_DELAY;
    @FXML
    public SpinnerBugFixedDouble spE3_DELAY;
    @FXML
    public CheckBox chkE3_EXTEND;
    @FXML
    public Label lblE3_EXTEND;
    @FXML
    public SpinnerBugFixedDouble spE3_EXTEND;
    @FXML
    public CheckBox chkE3_DELAY;
    @FXML
    public CheckBox chkE3_STRETCH;
    @FXML
    public CheckBox chkE3_BLINK;

    @FXML
    public Label lblGatterOptionenEingang4;
    //E4-Segment
    @FXML
    public Label lblE4_STRETCH;
    //Values/Content E4
    @FXML
    public SpinnerBugFixedDouble spE4_STRETCH;
    @FXML
    public Label lblE4_BLINK;
    @FXML
    public ComboBox<KeyValuePair> cboE4_BLINK;
    @FXML
    public SpinnerBugFixedDouble spE4_BLINK;
    @FXML
    public Label lblE4_NOT;
    /**
     * Drives connector 4's invert flag on OK through the E4_NOT custom.
     */
    @FXML
    public CheckBox chkE4_NOT;
    @FXML
    public Label lblE4_0;
    @FXML
    public CheckBox chkE4_0;
    @FXML
    public Label lblE4_1;
    @FXML
    public CheckBox chkE4_1;
    @FXML
    public Label lblE4_DELAY;
    @FXML
    public SpinnerBugFixedDouble spE4_DELAY;
    @FXML
    public CheckBox chkE4_EXTEND;
    @FXML
    public Label lblE4_EXTEND;
    @FXML
    public SpinnerBugFixedDouble spE4_EXTEND;
    @FXML
    public CheckBox chkE4_DELAY;
    @FXML
    public CheckBox chkE4_STRETCH;
    @FXML
    public CheckBox chkE4_BLINK;

    // Template-Element: Gattercontainer_Eingang
    @FXML
    public Tab tabCustomOptionsGateIN;
    /**
     * The gate-input tab repeats the same five options (IF_Error_0, IF_Error_1, RISING_EDGE,
     * FALLING_EDGE, TOGGEL) for each of the four inputs.
     */
    // Gater Segment Label
    @FXML
    public Label lblE1_IF_Error_0;
    /**
     * On a node with one or two connectors, its click handler makes it the only active E1 option
     * and renames the node. On larger nodes it only clears chkE1_IF_Error_1.
     */
    @FXML
    public CheckBox chkE1_IF_Error_0;
    @FXML
    public Label lblE1_IF_Error_1;
    @FXML
    public CheckBox chkE1_IF_Error_1;
    @FXML
    public Label lblE1_RISING_EDGE;
    @FXML
    public CheckBox chkE1_RISING_EDGE;
    @FXML
    public Label lblE1_FALLING_EDGE;
    @FXML
    public CheckBox chkE1_FALLING_EDGE;
    @FXML
    public Label lblE1_TOGGEL;
    @FXML
    public CheckBox chkE1_TOGGEL;
    /**
     * From input 2 onward the error pair is plain mutual exclusion. Each box's handler clears its
     * partner whatever the connector count.
     */
    @FXML
    public Label lblE2_IF_Error_0;
    @FXML
    public CheckBox chkE2_IF_Error_0;
    @FXML
    public Label lblE2_IF_Error_1;
    @FXML
    public CheckBox chkE2_IF_Error_1;
    @FXML
    public Label lblE2_RISING_EDGE;
    @FXML
    public CheckBox chkE2_RISING_EDGE;
    @FXML
    public Label lblE2_FALLING_EDGE;
    @FXML
    public CheckBox chkE2_FALLING_EDGE;
    @FXML
    public Label lblE2_TOGGEL;
    @FXML
    public CheckBox chkE2_TOGGEL;
    @FXML
    public Label lblE3_IF_Error_0;
    @FXML
    public CheckBox chkE3_IF_Error_0;
    @FXML
    public Label lblE3_IF_Error_1;
    @FXML
    public CheckBox chkE3_IF_Error_1;
    @FXML
    public Label lblE3_RISING_EDGE;
    @FXML
    public CheckBox chkE3_RISING_EDGE;
    @FXML
    public Label lblE3_FALLING_EDGE;
    @FXML
    public CheckBox chkE3_FALLING_EDGE;
    @FXML
    public Label lblE3_TOGGEL;
    @FXML
    public CheckBox chkE3_TOGGEL;
    @FXML
    public Label lblE4_IF_Error_0;
    @FXML
    public CheckBox chkE4_IF_Error_0;
    @FXML
    public Label lblE4_IF_Error_1;
    @FXML
    public CheckBox chkE4_IF_Error_1;
    @FXML
    public Label lblE4_RISING_EDGE;
    @FXML
    public CheckBox chkE4_RISING_EDGE;
    @FXML
    public Label lblE4_FALLING_EDGE;
    @FXML
    public CheckBox chkE4_FALLING_EDGE;
    @FXML
    public Label lblE4_TOGGEL;
    @FXML
    public CheckBox chkE4_TOGGEL;
    /**
     * Exclusive with chkSET_OUT and chkSET_Merker. On OK a selected SIG flag needs every target on
     * connector key 3 to report SIGNAL in the connector table.
     */
    @FXML
    public CheckBox chkSET_SIG;

    // Template-Element: Nottaster ST
    @FXML
    public Tab tabCustomOptionsNottasterST;

    // Template-Element: I/O-Modul
    @FXML
    public Tab tabCustomOptionsIOModul;
    /**
     * Third exclusive output flag. On OK a selected Merker flag needs every target on connector
     * key 3 to have the component type Logic.MERKER.
     */
    @FXML
    public CheckBox chkSET_Merker;

    public Text name;

    // this is the value that is selected from change number
    public KeyValuePair CurrentChange;
    /**
     * Connector side last applied by setConnectorPosition_II, or the side toggleConnectorPosition
     * read from connector 0, as the strings Links or Rechts.
     */
    public String CurrentAnschluss;

    /**
     * Maps node id to the number of the connected logic group that node belongs to. SearchNextNode
     * and the OK handler fill it. Their containsKey tests stop a node from being visited or
     * grouped twice.
     */
    private Map<Integer, Integer> m = new HashMap<>();

    public Object NodeSkin = null;

    /**
     * Changes visibility only. The mode and time controls stay enabled and keep their values while
     * hidden.
     */
    public void DisableModeProperties() {
        lblMode.setVisible(false);
        cboMode.setVisible(false);
        lblZeiteinstellung.setVisible(false);
        this.txtZeiteinstellung.setVisible(false);
        lblSek.setVisible(false);
    }

    /**
     * Disables the two Merker boxes and the ID field but leaves them visible. Their current values
     * are kept.
     */
    public void disableMerkerProperties() {
        chkMerker_Ausgang.setDisable(true);
        chkMerker_Eingang.setDisable(true);
        this.txtMerkerID.setDisable(true);

    }

    /**
     * Groups of controls for each input and output. They are not set by the loader and stay null
     * until code in this class fills them.
     */
    // Collections
    private Control[] in1Collection;
    private Control[] in2Collection;
    private Control[] in3Collection;
    private Control[] in4Collection;
    private Control[] out1Collection;

    /**
     * Only the E1 option controls, without labels, stored as check box and value pairs.
     * setAllE1_Chk walks this list, and through it handleCheckbox does too.
     */
    private Control[] collectionE1chk;
    /**
     * Labels and boxes for the error, fixed-value and NOT options of each input. setVisibleGater
     * toggles these alone and leaves the edge, toggle, blink and timing controls as they are.
     */
    private Control[] gaterLogic_E1;
    private Control[] gaterLogic_E2;
    private Control[] gaterLogic_E3;
    private Control[] gaterLogic_E4;

    /**
     * Copies the current field references into the arrays. It must run after injection and before
     * setInputVisible, setVisibleGater or setAllE1_Chk is used, or those methods would meet null
     * arrays.
     */
    private void setCollections() {
        // Each gaterLogic array holds ten controls: the five labels in the order error 0, error 1,
        // fixed 0, fixed 1, NOT, then the five matching check boxes in the same order.
        gaterLogic_E1 = new Control[]{lblE1_IF_Error_0,lblE1_IF_Error_1,lblE1_0,
                lblE1_1,lblE1_NOT,chkE1_IF_Error_0,chkE1_IF_Error_1,chkE1_0,chkE1_1,chkE1_NOT};

        gaterLogic_E2 = new Control[]{lblE2_IF_Error_0,lblE2_IF_Error_1,lblE2_0,
                lblE2_1,lblE2_NOT,chkE2_IF_Error_0,chkE2_IF_Error_1,chkE2_0,chkE2_1,chkE2_NOT};

        gaterLogic_E3 = new Control[]{lblE3_IF_Error_0,lblE3_IF_Error_1,lblE3_0,
                lblE3_1,lblE3_NOT,chkE3_IF_Error_0,chkE3_IF_Error_1,chkE3_0,chkE3_1,chkE3_NOT};

        gaterLogic_E4 = new Control[]{lblE4_IF_Error_0,lblE4_IF_Error_1,lblE4_0,
                lblE4_1,lblE4_NOT,chkE4_IF_Error_0,chkE4_IF_Error_1,chkE4_0,chkE4_1,chkE4_NOT};

        // Each input collection holds 29 controls: twelve labels, eight option boxes, the blink
        // spinner and combo, three timing spinners and four enable boxes. The input heading label
        // is not included.
        in1Collection = new Control[]{lblE1_IF_Error_0, lblE1_IF_Error_1, lblE1_RISING_EDGE, lblE1_FALLING_EDGE,
                lblE1_TOGGEL, lblE1_0, lblE1_1, lblE1_NOT, lblE1_BLINK, lblE1_STRETCH, lblE1_DELAY,
                lblE1_EXTEND, chkE1_IF_Error_0, chkE1_IF_Error_1, chkE1_RISING_EDGE, chkE1_FALLING_EDGE, chkE1_TOGGEL,
                chkE1_0, chkE1_1, chkE1_NOT, spE1_BLINK, cboE1_BLINK,
                spE1_STRETCH, spE1_DELAY, spE1_EXTEND, chkE1_BLINK, chkE1_STRETCH, chkE1_DELAY, chkE1_EXTEND};

        // Holds 17 entries: twelve check boxes, the blink combo and four spinners. Each value
        // control follows the box that enables it.
        collectionE1chk = new Control[]{chkE1_IF_Error_0, chkE1_IF_Error_1, chkE1_RISING_EDGE, chkE1_FALLING_EDGE,
                chkE1_TOGGEL, chkE1_0, chkE1_1, chkE1_NOT, chkE1_BLINK, cboE1_BLINK, spE1_BLINK, chkE1_STRETCH,
                spE1_STRETCH, chkE1_DELAY, spE1_DELAY, chkE1_EXTEND, spE1_EXTEND};

        in2Collection = new Control[]{lblE2_IF_Error_0, lblE2_IF_Error_1, lblE2_RISING_EDGE, lblE2_FALLING_EDGE,
                lblE2_TOGGEL, lblE2_0, lblE2_1, lblE2_NOT, lblE2_BLINK, lblE2_STRETCH, lblE2_DELAY,
                lblE2_EXTEND, chkE2_IF_Error_0, chkE2_IF_Error_1, chkE2_RISING_EDGE, chkE2_FALLING_EDGE, chkE2_TOGGEL,
                chkE2_0, chkE2_1, chkE2_NOT, spE2_BLINK, cboE2_BLINK,
                spE2_STRETCH, spE2_DELAY, spE2_EXTEND, chkE2_BLINK, chkE2_STRETCH, chkE2_DELAY, chkE2_EXTEND};

        in3Collection = new Control[]{lblE3_IF_Error_0, lblE3_IF_Error_1, lblE3_RISING_EDGE, lblE3_FALLING_EDGE,
                lblE3_TOGGEL, lblE3_0, lblE3_1, lblE3_NOT, lblE3_BLINK, lblE3_STRETCH, lblE3_DELAY,
                lblE3_EXTEND, chkE3_IF_Error_0, chkE3_IF_Error_1, chkE3_RISING_EDGE, chkE3_FALLING_EDGE, chkE3_TOGGEL,
                chkE3_0, chkE3_1, chkE3_NOT, spE3_BLINK, cboE3_BLINK,
                spE3_STRETCH, spE3_DELAY, spE3_EXTEND, chkE3_BLINK, chkE3_STRETCH, chkE3_DELAY, chkE3_EXTEND};

        in4Collection = new Control[]{lblE4_IF_Error_0, lblE4_IF_Error_1, lblE4_RISING_EDGE, lblE4_FALLING_EDGE,
                lblE4_TOGGEL, lblE4_0, lblE4_1, lblE4_NOT, lblE4_BLINK, lblE4_STRETCH, lblE4_DELAY,
                lblE4_EXTEND, chkE4_IF_Error_0, chkE4_IF_Error_1, chkE4_RISING_EDGE, chkE4_FALLING_EDGE, chkE4_TOGGEL,
                chkE4_0, chkE4_1, chkE4_NOT, spE4_BLINK, cboE4_BLINK,
                spE4_STRETCH, spE4_DELAY, spE4_EXTEND, chkE4_BLINK, chkE4_STRETCH, chkE4_DELAY, chkE4_EXTEND};
    }


    // input 0 addresses all four inputs at once
    public void setInputVisible(boolean value, int input){
        // Input 0 sets all four groups, so setInputVisible(false, 0) hides all 116 controls of the
        // four input blocks. Inputs 1 to 4 address a single block, and any other number matches no
        // branch and changes nothing.
        if (input == 0) {
            for(int i=0;i < in1Collection.length;i++) {
                in1Collection[i].setVisible(value);
            }
            for(int i=0;i < in2Collection.length;i++) {
                in2Collection[i].setVisible(value);
            }
            for(int i=0;i < in3Collection.length;i++) {
                in3Collection[i].setVisible(value);
            }
            for(int i=0;i < in4Collection.length;i++) {
                in4Collection[i].setVisible(value);
            }
        }else{
            if(input == 1){
                for(int i=0;i < in1Collection.length;i++) {
                    in1Collection[i].setVisible(value);
                }
            }else if (input == 2){
                for(int i=0;i < in2Collection.length;i++) {
                    in2Collection[i].setVisible(value);
                }
            }else if (input == 3){
                for(int i=0;i < in3Collection.length;i++) {
                    in3Collection[i].setVisible(value);
                }
            }else if (input == 4){
                for(int i=0;i < in4Collection.length;i++) {
                    in4Collection[i].setVisible(value);
                }
            }
        }
    }

    // input 0 addresses all four inputs at once
    public void setVisibleGater(boolean value, int input){
        // Same dispatch as setInputVisible but over the ten-control gaterLogic groups. Input 0
        // sets all forty controls, and a number outside 0 to 4 does nothing.
        if (input == 0) {
            for (int i = 0; i < gaterLogic_E1.length; i++) {
                gaterLogic_E1[i].setVisible(value);
            }
            for (int i = 0; i < gaterLogic_E2.length; i++) {
                gaterLogic_E2[i].setVisible(value);
            }
            for (int i = 0; i < gaterLogic_E3.length; i++) {
                gaterLogic_E3[i].setVisible(value);
            }
            for (int i = 0; i < gaterLogic_E4.length; i++) {
                gaterLogic_E4[i].setVisible(value);
            }
        }else{
            if(input == 1){
                for(int i=0;i < gaterLogic_E1.length;i++) {
                    gaterLogic_E1[i].setVisible(value);
                }
            }else if (input == 2){
                for(int i=0;i < gaterLogic_E2.length;i++) {
                    gaterLogic_E2[i].setVisible(value);
                }
            }else if (input == 3){
                for(int i=0;i < gaterLogic_E3.length;i++) {
                    gaterLogic_E3[i].setVisible(value);
                }
            }else if (input == 4){
                for(int i=0;i < gaterLogic_E4.length;i++) {
                    gaterLogic_E4[i].setVisible(value);
                }
            }
        }
    }

        public void setOutputVisible(boolean value, int output){
        }


    // check boxes get the value, the other controls are enabled when value is true
    public void setAllE1_Chk(boolean value){
        // The instanceof test splits the entries: the twelve check boxes take the value, while the
        // blink combo and four spinners are disabled when it is false. handleCheckbox calls this
        // with false and then restores only the box that was clicked.
        for (int i = 0; i < collectionE1chk.length; i ++){
            if (collectionE1chk[i] instanceof CheckBox){
                ((CheckBox) collectionE1chk[i]).setSelected(value);
            }else{
                collectionE1chk[i].setDisable(!value);
            }
        }
    }

    

/**
 * The FXML loader calls this once every injected field is set. Nothing here reads node, so it runs
 * before a node is assigned. Its job is texts, limits, styles, blink items, control groups and
 * tooltips.
 */
@Override
public void initialize(URL location, ResourceBundle resources)
{
    //Set Spinner settings
    System.out.println("PropertiesController initialize");
    // The limits go onto NumericField's own public fields. Brightness and time share the range 0
    // to 255, and the Merker ID runs from 1 to 999.
    txtHelligkeit.MinValue = 0;
    txtHelligkeit.MaxValue = 255;
    
    txtZeiteinstellung.MinValue = 0;
    txtZeiteinstellung.MaxValue = 255;
    
    txtMerkerID.MinValue = 1;
    txtMerkerID.MaxValue = 999;

    //Add Combobox Item for cboAnschluss
    ArrayList<KeyValuePair>  optAnschluss = new ArrayList<KeyValuePair>();
    // The keys Links and Rechts are what the OK handler passes to setConnectorPosition_II and what
    // toggleConnectorPosition writes back. The visible texts come from ReadIni, and
    // toggleConnectorPosition reuses the same entry numbers.
    KeyValuePair k = new KeyValuePair("Links",ReadIni.getText(8110));
    optAnschluss.add(k);
    k = new KeyValuePair("Rechts",ReadIni.getText(8111));
    optAnschluss.add(k);  
    cboAnschluss.getItems().addAll(optAnschluss); 
    
    //Text Anpassung
    cboE1_BLINK.setStyle("-fx-font: 10px \"System\";-fx-padding: -3 -3 -3 -3;");
    // A 10px font and a padding of -3 on every side make the four blink combos more compact than
    // the default combo style.
    cboE2_BLINK.setStyle("-fx-font: 10px \"System\";-fx-padding: -3 -3 -3 -3;");
    cboE3_BLINK.setStyle("-fx-font: 10px \"System\";-fx-padding: -3 -3 -3 -3;");
    cboE4_BLINK.setStyle("-fx-font: 10px \"System\";-fx-padding: -3 -3 -3 -3;");

    //Blink items for E1 to E4
    KeyValuePair kv =new KeyValuePair("0","1/16");
    // One KeyValuePair object is added to all four combos. The keys 0 to 7 are what OK stores as
    // the cboBlink customs, and SetBlink rebuilds pairs from them, so its texts must stay equal to
    // these.
    cboE1_BLINK.getItems().add(kv);     
    cboE2_BLINK.getItems().add(kv); 
    cboE3_BLINK.getItems().add(kv);  
    cboE4_BLINK.getItems().add(kv);

    // From key 1 on, each key n shows the text n/8. Only key 0 breaks the pattern with 1/16, so
    // key 3 shows 3/8.
    kv =new KeyValuePair("1","1/8");
    cboE1_BLINK.getItems().add(kv);     
    cboE2_BLINK.getItems().add(kv); 
    cboE3_BLINK.getItems().add(kv);  
    cboE4_BLINK.getItems().add(kv);

    kv =new KeyValuePair("2","2/8");
    cboE1_BLINK.getItems().add(kv);     
    cboE2_BLINK.getItems().add(kv); 
    cboE3_BLINK.getItems().add(kv);  
    cboE4_BLINK.getItems().add(kv);

    kv =new KeyValuePair("3","3/8");
    cboE1_BLINK.getItems().add(kv);     
    cboE2_BLINK.getItems().add(kv); 
    cboE3_BLINK.getItems().add(kv);  
    cboE4_BLINK.getItems().add(kv);

    kv =new KeyValuePair("4","4/8");
    cboE1_BLINK.getItems().add(kv);     
    cboE2_BLINK.getItems().add(kv); 
    cboE3_BLINK.getItems().add(kv);  
    cboE4_BLINK.getItems().add(kv);

    kv =new KeyValuePair("5","5/8");
    cboE1_BLINK.getItems().add(kv);     
    cboE2_BLINK.getItems().add(kv); 
    cboE3_BLINK.getItems().add(kv);  
    cboE4_BLINK.getItems().add(kv);

    kv =new KeyValuePair("6","6/8");
    cboE1_BLINK.getItems().add(kv);     
    cboE2_BLINK.getItems().add(kv); 
    cboE3_BLINK.getItems().add(kv);  
    cboE4_BLINK.getItems().add(kv);

    kv =new KeyValuePair("7","7/8");
    cboE1_BLINK.getItems().add(kv);     
    cboE2_BLINK.getItems().add(kv); 
    cboE3_BLINK.getItems().add(kv);  
    cboE4_BLINK.getItems().add(kv);

    // Only the font of the sixteen value spinners is set. Unlike the blink combos, they keep their
    // padding.
    spE1_BLINK.setStyle("-fx-font: 10px \"System\";");
    spE1_DELAY.setStyle("-fx-font: 10px \"System\";");
    spE1_EXTEND.setStyle("-fx-font: 10px \"System\";");
    spE1_STRETCH.setStyle("-fx-font: 10px \"System\";");
    spE2_BLINK.setStyle("-fx-font: 10px \"System\";");
    spE2_DELAY.setStyle("-fx-font: 10px \"System\";");
    spE2_EXTEND.setStyle("-fx-font: 10px \"System\";");
    spE2_STRETCH.setStyle("-fx-font: 10px \"System\";");
    spE3_BLINK.setStyle("-fx-font: 10px \"System\";");
    spE3_DELAY.setStyle("-fx-font: 10px \"System\";");
    spE3_EXTEND.setStyle("-fx-font: 10px \"System\";");
    spE3_STRETCH.setStyle("-fx-font: 10px \"System\";");
    spE4_BLINK.setStyle("-fx-font: 10px \"System\";");
    spE4_DELAY.setStyle("-fx-font: 10px \"System\";");
    spE4_EXTEND.setStyle("-fx-font: 10px \"System\";");
    spE4_STRETCH.setStyle("-fx-font: 10px \"System\";");

    
    //Text
    rbSVPOptionenSVP6xxxArbeitsstrom.setText(ReadIni.getText(8410));
    rbSVPOptionenSVP6xxxRuhestrom.setText(ReadIni.getText(8411));
    
    lblDRSabotageDeaktivieren.setText(ReadIni.getText(8005));
        
    // All four inputs read the same text entries, so the same option label appears in every block.
    // These label texts later feed handleCheckbox, setName and setBlinkName, which copy them into
    // the component name.
    lblE1_0.setText(ReadIni.getText(8384));
    lblE1_1.setText(ReadIni.getText(8385));
    lblE1_NOT.setText(ReadIni.getText(8390));
    lblE1_BLINK.setText(ReadIni.getText(8386));
    lblE1_STRETCH.setText(ReadIni.getText(8387));
    lblE1_DELAY.setText(ReadIni.getText(8388));
    lblE1_EXTEND.setText(ReadIni.getText(8389));

    lblE2_0.setText(ReadIni.getText(8384));
    lblE2_1.setText(ReadIni.getText(8385));
    lblE2_NOT.setText(ReadIni.getText(8390));
    lblE2_BLINK.setText(ReadIni.getText(8386));
    lblE2_STRETCH.setText(ReadIni.getText(8387));
    lblE2_DELAY.setText(ReadIni.getText(8388));
    lblE2_EXTEND.setText(ReadIni.getText(8389));

    lblE3_0.setText(ReadIni.getText(8384));
    lblE3_1.setText(ReadIni.getText(8385));
    lblE3_NOT.setText(ReadIni.getText(8390));
    lblE3_BLINK.setText(ReadIni.getText(8386));
    lblE3_STRETCH.setText(ReadIni.getText(8387));
    lblE3_DELAY.setText(ReadIni.getText(8388));
    lblE3_EXTEND.setText(ReadIni.getText(8389));

    lblE4_0.setText(ReadIni.getText(8384));
    lblE4_1.setText(ReadIni.getText(8385));
    lblE4_NOT.setText(ReadIni.getText(8390));
    lblE4_BLINK.setText(ReadIni.getText(8386));
    lblE4_STRETCH.setText(ReadIni.getText(8387));
    lblE4_DELAY.setText(ReadIni.getText(8388));
    lblE4_EXTEND.setText(ReadIni.getText(8389));

    // Both gate tabs take their titles from ReadIni, so the FXML titles are replaced at load time.
    tabCustomOptionsGateIN.setText(ReadIni.getText(8373));
    tabCustomOptionsGateOUT.setText(ReadIni.getText(8391));
    
    // Section headings are prefixed with two spaces, as are the other heading labels set below.
    lblGatterAusgang.setText("  " + ReadIni.getText(8394));
    lblSET_SIG.setText(ReadIni.getText(8392));
    lblSET_OUT.setText(ReadIni.getText(8393));
    
    
    
    lblDowncounterSekunden.setText(ReadIni.getText(8383));



    // Each input heading has its own text entry, unlike the option labels under it, which share
    // entries.
    lblGatterOptionenEingang1.setText("  " + ReadIni.getText(8379));
    lblGatterOptionenEingang2.setText("  " + ReadIni.getText(8380));
    lblGatterOptionenEingang3.setText("  " + ReadIni.getText(8381));
    lblGatterOptionenEingang4.setText("  " + ReadIni.getText(8382));
    
    
    // The five gate-input option labels use one entry each, reused for the four inputs in the
    // blocks below.
    lblE1_IF_Error_0.setText(ReadIni.getText(8374));
    lblE1_IF_Error_1.setText(ReadIni.getText(8375));
    lblE1_RISING_EDGE.setText(ReadIni.getText(8376));
    lblE1_FALLING_EDGE.setText(ReadIni.getText(8377));
    lblE1_TOGGEL.setText(ReadIni.getText(8378));
    
    lblE2_IF_Error_0.setText(ReadIni.getText(8374));
    lblE2_IF_Error_1.setText(ReadIni.getText(8375));
    lblE2_RISING_EDGE.setText(ReadIni.getText(8376));
    lblE2_FALLING_EDGE.setText(ReadIni.getText(8377));
    lblE2_TOGGEL.setText(ReadIni.getText(8378));
    
    lblE3_IF_Error_0.setText(ReadIni.getText(8374));
    lblE3_IF_Error_1.setText(ReadIni.getText(8375));
    lblE3_RISING_EDGE.setText(ReadIni.getText(8376));
    lblE3_FALLING_EDGE.setText(ReadIni.getText(8377));
    lblE3_TOGGEL.setText(ReadIni.getText(8378));
    
    lblE4_IF_Error_0.setText(ReadIni.getText(8374));
    lblE4_IF_Error_1.setText(ReadIni.getText(8375));
    lblE4_RISING_EDGE.setText(ReadIni.getText(8376));
    lblE4_FALLING_EDGE.setText(ReadIni.getText(8377));
    lblE4_TOGGEL.setText(ReadIni.getText(8378));
    
    //Main TapPanes
    tpConnections.setText(ReadIni.getText(8000));
    tabObjektverbindungen.setText(ReadIni.getText(8001));
    tabCustomOptionsNottasterST.setText(ReadIni.getText(8002));
    tabSVPOptions.setText(ReadIni.getText(8284));
    tabSVPOutputs.setText(ReadIni.getText(8285));
    
    lblHelligkeit.setText(ReadIni.getText(8004));
    lblSabotageDeaktivieren.setText(ReadIni.getText(8005));
    
    
    
    //Tabpanes
    lblSpezifischeOptionen2.setText("  " + ReadIni.getText(8003)); //Spezifische Optionen
    tabCustomOptionsIOModul.setText(ReadIni.getText(8002)); //Objekt-Optionen
    lblSpezifischeOptionen1.setText("  " + ReadIni.getText(8003)); //Spezifische Optionen
    lblMode.setText(ReadIni.getText(8008)); //Modus
    lblZeiteinstellung.setText(ReadIni.getText(8009)); //Zeiteinstellung
    lblSek.setText(ReadIni.getText(8010)); //sek


    
    tabGeneralOptions.setText(ReadIni.getText(8011));
    lblObjektEigenschaften.setText("  " + ReadIni.getText(8012)); //Objekt-Eigenschaften
    lblName.setText(ReadIni.getText(8013)); //Name
    lblKonnektorposition.setText(ReadIni.getText(8014)); //Konnektorposition
    lblUmwandeln.setText("  " + ReadIni.getText(8015));
   
    btnOK.setText(ReadIni.getText(8017)); //OK
    btnAbbrechen.setText(ReadIni.getText(8018)); //Abbrechen

    
    lblSekEingang1.setText(ReadIni.getText(8010)); // sek
    lblSekEingang2.setText(ReadIni.getText(8010)); // sek
    lblSekAusgang1.setText(ReadIni.getText(8010)); // sek
    lblSekAusgang2.setText(ReadIni.getText(8010)); // sek

    lblIOEingang1.setText(ReadIni.getText(8270)); // IOMODUL eingang ausgang 1
    lblIOEingang2.setText(ReadIni.getText(8271)); 
    lblIOAusgang1.setText(ReadIni.getText(8272)); 
    lblIOAusgang2.setText(ReadIni.getText(8273)); 
    
    lblZeiteinstellungEingang1.setText(ReadIni.getText(8009)); // Zeiteinstellung
    lblZeiteinstellungEingang2.setText(ReadIni.getText(8009)); // Zeiteinstellung
    lblZeiteinstellungAusgang1.setText(ReadIni.getText(8009)); // Zeiteinstellung
    lblZeiteinstellungAusgang2.setText(ReadIni.getText(8009)); // Zeiteinstellung
    
    lblModeAusgang1.setText(ReadIni.getText(8008)); //mode
    lblModeAusgang2.setText(ReadIni.getText(8008)); //mode
    lblModeEingang1.setText(ReadIni.getText(8008)); //mode
    lblModeEingang2.setText(ReadIni.getText(8008)); //mode
    
    lblSVPOptionenFunktionen.setText( "  " + ReadIni.getText(8289));//funktionen
    
    lblSVPOptionenAutomatischeSVPEntriegelung.setText(ReadIni.getText(6636));
    lblSVPOptionenAlarmVorOrt.setText(ReadIni.getText(8291));
    lblSVPOptionenAutomatischeSVPED.setText(ReadIni.getText(8292));
    lblSVPOptionenSVPED.setText(ReadIni.getText(8293));
    lblSVPOptionenSVPEntriegelung.setText(ReadIni.getText(8294));
    lblSVPOptionenBetriebMitPRModul.setText(ReadIni.getText(8295));
    // The SVP type heading also gets the two-space prefix. The two radio buttons received their
    // texts earlier.
    lblSVPOptionenSVPTyp.setText("  " + ReadIni.getText(8412));
            
    lblSVPAusgaengeOptionen.setText(ReadIni.getText(8297));//Optionen
    lblSVPAusgaengeIOAusgang1.setText(ReadIni.getText(8298));
    lblSVPAusgaengeModeAusgang1.setText(ReadIni.getText(8299));//mode
    lblSVPAusgaengeZeiteinstellungAusgang1.setText(ReadIni.getText(8300));//Zeiteinstellung
    lblSVPAusgaengeSekAusgang1.setText(ReadIni.getText(8301));//sek
     
    lblSVPAusgaengeIOAusgang2.setText(ReadIni.getText(8302));
    lblSVPAusgaengeModeAusgang2.setText(ReadIni.getText(8303));//mode
    lblSVPAusgaengeZeiteinstellungAusgang2.setText(ReadIni.getText(8304));//Zeiteinstellung
    lblSVPAusgaengeSekAusgang2.setText(ReadIni.getText(8305));//sek

    lblMerker_Eingang.setText(ReadIni.getText(8569)); //Eingang
    lblMerker_Ausgang.setText(ReadIni.getText(8568)); //Ausgang
    // The Merker tab title is a fixed string rather than a ReadIni entry, so it does not change
    // with the loaded texts.
    tabMerkerID.setText("Merker");

    
    // Builds the control arrays from the injected fields. It must come before any call to
    // setInputVisible, setVisibleGater or setAllE1_Chk, and its place among the text calls does
    // not matter.
    setCollections();
    
    
    //Tooltips
    chkE1_IF_Error_0.setTooltip(new Tooltip(ReadIni.getText(9307)));
    // Each option has one tooltip text entry, reused by all four inputs. Every check box still
    // gets its own Tooltip object.
    chkE1_IF_Error_1.setTooltip(new Tooltip(ReadIni.getText(9308)));
    chkE1_NOT.setTooltip(new Tooltip(ReadIni.getText(9309)));
    chkE1_0.setTooltip(new Tooltip(ReadIni.getText(9310)));
    chkE1_1.setTooltip(new Tooltip(ReadIni.getText(9311)));
    chkE1_FALLING_EDGE.setTooltip(new Tooltip(ReadIni.getText(9312)));
    chkE1_RISING_EDGE.setTooltip(new Tooltip(ReadIni.getText(9313)));
    chkE1_BLINK.setTooltip(new Tooltip(ReadIni.getText(9314)));
    chkE1_STRETCH.setTooltip(new Tooltip(ReadIni.getText(9315)));
    chkE1_DELAY.setTooltip(new Tooltip(ReadIni.getText(9316)));
    chkE1_EXTEND.setTooltip(new Tooltip(ReadIni.getText(9317)));
    chkE1_TOGGEL.setTooltip(new Tooltip(ReadIni.getText(9318)));

    // Input 2 repeats the tooltip entries of input 1 in the same order. Inputs 3 and 4 below do
    // the same.
    chkE2_IF_Error_0.setTooltip(new Tooltip(ReadIni.getText(9307)));
    chkE2_IF_Error_1.setTooltip(new Tooltip(ReadIni.getText(9308)));
    chkE2_NOT.setTooltip(new Tooltip(ReadIni.getText(9309)));
    chkE2_0.setTooltip(new Tooltip(ReadIni.getText(9310)));
    chkE2_1.setTooltip(new Tooltip(ReadIni.getText(9311)));
    chkE2_FALLING_EDGE.setTooltip(new Tooltip(ReadIni.getText(9312)));
    chkE2_RISING_EDGE.setTooltip(new Tooltip(ReadIni.getText(9313)));
    chkE2_BLINK.setTooltip(new Tooltip(ReadIni.getText(9314)));
    chkE2_STRETCH.setTooltip(new Tooltip(ReadIni.getText(9315)));
    chkE2_DELAY.setTooltip(new Tooltip(ReadIni.getText(9316)));
    chkE2_EXTEND.setTooltip(new Tooltip(ReadIni.getText(9317)));
    chkE2_TOGGEL.setTooltip(new Tooltip(ReadIni.getText(9318)));
    
    chkE3_IF_Error_0.setTooltip(new Tooltip(ReadIni.getText(9307)));
    chkE3_IF_Error_1.setTooltip(new Tooltip(ReadIni.getText(9308)));
    chkE3_NOT.setTooltip(new Tooltip(ReadIni.getText(9309)));
    chkE3_0.setTooltip(new Tooltip(ReadIni.getText(9310)));
    chkE3_1.setTooltip(new Tooltip(ReadIni.getText(9311)));
    chkE3_FALLING_EDGE.setTooltip(new Tooltip(ReadIni.getText(9312)));
    chkE3_RISING_EDGE.setTooltip(new Tooltip(ReadIni.getText(9313)));
    chkE3_BLINK.setTooltip(new Tooltip(ReadIni.getText(9314)));
    chkE3_STRETCH.setTooltip(new Tooltip(ReadIni.getText(9315)));
    chkE3_DELAY.setTooltip(new Tooltip(ReadIni.getText(9316)));
    chkE3_EXTEND.setTooltip(new Tooltip(ReadIni.getText(9317)));
    chkE3_TOGGEL.setTooltip(new Tooltip(ReadIni.getText(9318)));

    chkE4_IF_Error_0.setTooltip(new Tooltip(ReadIni.getText(9307)));
    chkE4_IF_Error_1.setTooltip(new Tooltip(ReadIni.getText(9308)));
    chkE4_NOT.setTooltip(new Tooltip(ReadIni.getText(9309)));
    chkE4_0.setTooltip(new Tooltip(ReadIni.getText(9310)));
    chkE4_1.setTooltip(new Tooltip(ReadIni.getText(9311)));
    chkE4_FALLING_EDGE.setTooltip(new Tooltip(ReadIni.getText(9312)));
    chkE4_RISING_EDGE.setTooltip(new Tooltip(ReadIni.getText(9313)));
    chkE4_BLINK.setTooltip(new Tooltip(ReadIni.getText(9314)));
    chkE4_STRETCH.setTooltip(new Tooltip(ReadIni.getText(9315)));
    chkE4_DELAY.setTooltip(new Tooltip(ReadIni.getText(9316)));
    chkE4_EXTEND.setTooltip(new Tooltip(ReadIni.getText(9317)));
    chkE4_TOGGEL.setTooltip(new Tooltip(ReadIni.getText(9318)));  
    
    }

	/**
	 * Depth-first walk from gnode over every connection of every connector, adding each reached
	 * logic node to m under AreaCounter. Nodes already in m are skipped, so cycles end. A neighbor
	 * that is not a logic type is neither recorded nor entered, so a group is bounded by non-logic
	 * components. The recursion goes one level deeper per node along a chain.
	 */
	private void SearchNextNode(GNode gnode, int AreaCounter) {
		for (int i = 0; i <= gnode.getConnectors().size() - 1; i++) {
			for (GConnection connect : gnode.getConnectors().get(i).getConnections()) {
				GConnection conn = connect;

				// A connection id is split at '|' into two halves, and each half is split at ':'.
				// The second field of each half is parsed as a node id: halves "x:5:a" and "y:9:b"
				// give 5 and 9.
				String[] Val = conn.getId().split("\\|");
				String[] ID1 = Val[0].split(":");
				String[] ID2 = Val[1].split(":");

				// If the first half names another node, that node is the neighbor. Otherwise the
				// second half is tried. A connection whose halves both name gnode is ignored.
				if (gnode.getId() != Integer.parseInt(ID1[1])) {
					GNode ConnectedObject = Globals.GetNodeByID(Integer.parseInt(ID1[1]));
					// Membership is decided by Logic.isLogic on the neighbor's type id. The node
					// is put into m before the recursive call, so its own neighbors cannot lead
					// back into it.
					if (Logic.isLogic(ConnectedObject.getCompTypeID()) && m.containsKey(ConnectedObject.getId()) == false) {
						m.put(ConnectedObject.getId(), AreaCounter);
						SearchNextNode(ConnectedObject, AreaCounter);
					}
				} else {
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
	 * OK handler, run in stages: output flags and counter, a one-output-per-group check, target
	 * checks on connector key 3, input customs, panel parameters, connector side, type change,
	 * gate connector and name, then skin refresh and close. Each refusal shows an alert and
	 * returns with the window open. Stages that already ran have changed the node by then.
	 */
	@FXML
	void eventbtnOKClicked() {
		System.out.println("Fired event: eventbtnOKClicked");

		// Starts as true, so the skin refresh at the end always runs.
		boolean Reload = true;
		// Collects the nodes whose skins are refreshed at the end. Only this node is ever added.
		List<GNode> nodesToUpdate = new ArrayList<GNode>();

		GConnection conn;
		GNode ConnectedObject;
		String[] Val;
		String[] ID;
		// ID[1] is the key after the first ':' of connector 0's id. It selects which panel fields
		// receive the brightness, sabotage, mode and time values further down, and it requires the
		// node to have at least one connector.
		ID = this.node.getConnectors().get(0).getId().split(":");
		// The counter is stored only for nodes that already carry a Counter custom. The same
		// existCustoms guard keeps most blocks below from adding keys to nodes that never had
		// them.
		if (this.node.existCustoms("Counter")) {
			this.node.setCustoms("Counter", txtCounter.getValue().toString());
		}
		// While the gate-output tab is shown, all four output flags are written whether or not the
		// node had them, and connector 0 is marked inverted. The Output_NOT block further down
		// then sets that flag from chkOutput_NOT.
		if (tpProperties.getTabs().indexOf(tabCustomOptionsGateOUT) >= 0) {
			this.node.setCustoms("Output_SIG", String.valueOf(chkSET_SIG.isSelected()));
			this.node.setCustoms("Output_OUT", String.valueOf(chkSET_OUT.isSelected()));
			this.node.setCustoms("Output_NOT", String.valueOf(chkOutput_NOT.isSelected()));
			this.node.setCustoms("Output_Merker", String.valueOf(chkSET_Merker.isSelected()));
			this.node.getConnectors().get(0).setInvertOut(true);
			Reload = true;
		}

		// These three blocks write the same values the tab block may already have set. They matter
		// for nodes that carry the customs while the gate-output tab is absent.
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
		// Only nodes passing Logic.isLogicNodeType can start a group. SearchNextNode then adds
		// neighbors that pass Logic.isLogic on their type id.
		for (GNode node : Globals.Nodes) {
			if (Logic.isLogicNodeType(node)) {
				logicNodes.add(node);
			}
		}
		// Each logic node not yet in m starts a group: it is stored with the current number,
		// SearchNextNode adds everything it reaches, and the number goes up by one. With gates A
		// and B linked and C alone, A and B get group 1 and C gets group 2.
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
		// AreaCounter is reused as the group now being counted. The value 0 means no entry has
		// been read yet, which works because group numbers start at 1.
		AreaCounter = 0;
		// The count is reset whenever the area value changes between consecutive entries. The
		// entries are sorted by area first, so entries of one area arrive together.
		List<Map.Entry<Integer, Integer>> areaEntries = new ArrayList<Map.Entry<Integer, Integer>>(m.entrySet());
		areaEntries.sort(Map.Entry.comparingByValue());
		for (Map.Entry<Integer, Integer> entry : areaEntries) {
			if (AreaCounter == 0) {
				AreaCounter = entry.getValue();
			}
			// A new group value closes the previous group. If that group had two or more outputs,
			// this node's new choices are undone and OK is refused; otherwise counting starts
			// again at zero. Because of the sort, values 1, 1, 2 give one check for group 1 as
			// group 2 begins.
			if (entry.getValue() != AreaCounter) {
				if (CounterOUT >= 2) {
					// Only the flags just chosen in this dialog are reset, even when the other
					// outputs in the group belong to different nodes. The other nodes are left
					// unchanged.
					if (this.node.existCustoms("Output_SIG") && chkSET_SIG.isSelected()) {
						this.node.setCustoms("Output_SIG", "false");
					}
					if (this.node.existCustoms("Output_OUT") && chkSET_OUT.isSelected()) {
						this.node.setCustoms("Output_OUT", "false");
					}
					if (this.node.existCustoms("Output_Merker") && chkSET_Merker.isSelected()) {
						this.node.setCustoms("Output_Merker", "false");
					}
					// The alert is owned by the dialog's window. The return keeps the dialog open
					// with its controls unchanged, so the user can pick another output.
					Globals.AlertInformation(ReadIni.getText(8419), root.getScene().getWindow());
					return;
				}
				AreaCounter = entry.getValue();
				CounterOUT = 0;
			}
			// Each grouped node counts at most once, because the else-chain stops at its first
			// true flag in the order OUT, SIG, Merker. This node's flags were written above, so
			// the count already includes the choice just made.
			GNode gnode = Globals.GetNodeByID(entry.getKey());
			String customSignal = gnode.getCustoms("Output_OUT");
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
		// Inside the loop a group is checked only when the next one begins, so the last group in
		// sorted order is checked here after the loop.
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
				if (this.node.getId() != Integer.parseInt(ID1[1])) {
					ConnectedObject = Globals.GetNodeByID(Integer.parseInt(ID1[1]));
					// A selected SIG flag needs the connector table to return SIGNAL for one row
					// of the target's component type. A null result, meaning no row, is refused
					// the same way as a different command.
					if (this.node.existCustoms("Output_SIG") && chkSET_SIG.isSelected()) {
						String result = FastSQL.con
								.getStringValue("SELECT AssemblerCOMMAND FROM connectors WHERE ComponentTypeID = " + ConnectedObject.getCompTypeID() + " LIMIT 1");
						// When no row exists for the type, only the SIG flag is reset before the
						// alert. Any OUT or Merker flag stays as the earlier stages wrote it.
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

					// A selected OUT flag runs the same query and needs the command OUT.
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
						// A Merker output needs no query: the connected node's type id must equal
						// Logic.MERKER.
						if (ConnectedObject.getCompTypeID() != Logic.MERKER) {
							if (this.node.existCustoms("Output_Merker")) {
								this.node.setCustoms("Output_Merker", "false");
							}
							Globals.AlertInformation(ReadIni.getText(8428), root.getScene().getWindow());
							return;
						}
					}

				} else {
					// Mirror of the branch above for connections where this node is in the first
					// half. A connection that names this node in both halves is skipped.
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
							if (ConnectedObject.getCompTypeID() != Logic.MERKER) {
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
			// Input 1's flags are rewritten only when the node already has each key, as the
			// strings true or false. loadCustoms reads them back by comparing with "true".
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

		if (this.node.existCustoms("E1_NOT")) {
			// E1_NOT also sets connector 1's invert flag, but only when the node has more than one
			// connector. Either state counts as a reason to reload the skin.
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
		// The fixed-value flags are saved as they are. Whether the two are exclusive depends on
		// the click handlers, because nothing here checks it.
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
		if (this.node.existCustoms("E1_DELAY")) {
			// Seconds are stored as whole tenths, and the int cast truncates, so 2.57 seconds is
			// saved as 25 and reloads as 2.5.
			this.node.setCustoms("E1_DELAY", String.valueOf((int) (((double) spE1_DELAY.getValue()) * 10)));
		}
		if (this.node.existCustoms("E1_EXTEND")) {
			this.node.setCustoms("E1_EXTEND", String.valueOf((int) (((double) spE1_EXTEND.getValue()) * 10)));
		}
		if (this.node.existCustoms("E1_STRETCH")) {
			this.node.setCustoms("E1_STRETCH", String.valueOf((int) (((double) spE1_STRETCH.getValue()) * 10)));
		}
		if (this.node.existCustoms("E1_spBLINK")) {
			// intValue drops any fraction, so a blink count of 12.0 is saved as 12.
			this.node.setCustoms("E1_spBLINK", String.valueOf(((Double) spE1_BLINK.getValue()).intValue()));
		}
		if (this.node.existCustoms("E1_cboBlink")) {
			// Requires a selected blink entry, because its key is read without a null check. The
			// key is one of the strings 0 to 7 from initialize.
			KeyValuePair k = cboE1_BLINK.getValue();
			this.node.setCustoms("E1_cboBlink", String.valueOf(k.getKey()));
		}
		if (this.node.existCustoms("chkE1_BLINK")) {
			if (chkE1_BLINK.isSelected()) {
				this.node.setCustoms("chkE1_BLINK", "true");
				// Turning an E1 timing option on also renames the node through setBlinkName or
				// setName. These blocks run in the order blink, delay, extend, stretch, so with
				// several options on, the last one, STRETCH, sets the name that the name step
				// keeps.
				setBlinkName(lblE1_BLINK, spE1_BLINK, cboE1_BLINK);
			} else {
				this.node.setCustoms("chkE1_BLINK", "false");
			}
		}
		if (this.node.existCustoms("chkE1_DELAY")) {
			if (chkE1_DELAY.isSelected()) {
				this.node.setCustoms("chkE1_DELAY", "true");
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
			// Inputs 2 to 4 save the same kinds of customs as input 1 but never rename the node.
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
		// Input 2's NOT flag drives connector 2's invert flag whenever the node has an E2_NOT
		// custom.
		if (this.node.existCustoms("E2_NOT")) {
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
			this.node.setCustoms("E2_DELAY", String.valueOf((int) (((double) spE2_DELAY.getValue()) * 10)));
		}
		if (this.node.existCustoms("E2_EXTEND")) {
			// Same tenths rule as for input 1, with truncation: 0.5 seconds is stored as 5.
			String s = String.valueOf((int) (((double) spE2_EXTEND.getValue()) * 10));
			this.node.setCustoms("E2_EXTEND", s);
		}
		if (this.node.existCustoms("E2_STRETCH")) {
			String s = String.valueOf((int) (((double) spE2_STRETCH.getValue()) * 10));
			this.node.setCustoms("E2_STRETCH", s);
		}
		if (this.node.existCustoms("E2_spBLINK")) {
			// The blink count is stored from the Double's text with ".0" removed, so 12.0 is saved
			// as 12.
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
			// Inputs 3 and 4 store the product without an int cast, so 2.5 seconds is saved as
			// 25.0. loadCustoms parses both forms with Double.parseDouble and divides by 10.
			this.node.setCustoms("E3_DELAY", String.valueOf(((double) spE3_DELAY.getValue()) * 10));
		}
		if (this.node.existCustoms("E3_EXTEND")) {
			this.node.setCustoms("E3_EXTEND", String.valueOf(((double) spE3_EXTEND.getValue()) * 10));
		}
		if (this.node.existCustoms("E3_STRETCH")) {
			this.node.setCustoms("E3_STRETCH", String.valueOf(((double) spE3_STRETCH.getValue()) * 10));
		}

		if (this.node.existCustoms("E3_spBLINK")) {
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
				// Input 4's NOT flag drives connector 4's invert flag, following the same
				// numbering as inputs 2 and 3.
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
			// Output_NOT sets connector 0's final invert flag. It runs after the gate-output tab
			// block forced that flag to true, so for nodes with this custom the check box decides.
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
			// Written only while the box is visible, and only device types 33 and 54 have a target
			// here. For type 32 nothing is written by this block.
			if (Globals.DeviceTypeID == 33) {
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n75.setSelected(chkDRSabotageDeaktivieren.isSelected());
			} else if (Globals.DeviceTypeID == 54) {
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n75.setSelected(chkDRSabotageDeaktivieren.isSelected());
			}

		}

		// For type 32 the brightness text and sabotage state go to one field pair per connector
		// key: N249 to n80 and n75, N43 to n81 and n76, N51 to n82 and n77, N59 to n83 and n78,
		// N67 to n84 and n79. The panel is the one at Globals.tms, cast to the class of the device
		// type.
		if (Globals.DeviceTypeID == 32) {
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
			// Type 33 uses TMSParameter21 with the same pairs as type 32, but there is no N249
			// branch.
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
			// Type 54 uses TMSParameter36 with the same four pairs as type 33.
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

		// ModeKey, ModeTime and mode are shared by all the branches below. Each branch matches one
		// connector key and one device type, so at most one of them runs on any OK.
		String ModeKey = "";
		String ModeTime = "";
		KeyValuePair mode = null;

		// The sixteen keys N144 to N147, N152 to N155, N160 to N163 and N168 to N171 map in order
		// onto n172 to n187, each paired with its text field. A branch runs only when a mode is
		// selected, and it sends the mode key and the time as ints.
		if (ID[1].equals("N144") && Globals.DeviceTypeID == 32) {
			mode = cboMode.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				// A null or empty time leaves ModeTime empty, and the next test turns that into 0.
				// Any other text must be a whole number, or parseInt throws before the panel is
				// updated.
				if (txtZeiteinstellung.getText() != null && txtZeiteinstellung.getText() != "") {
					ModeTime = txtZeiteinstellung.getText();
				}
				if (ModeTime == null || ModeTime.equals("")) {
					ModeTime = "0";
				}
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n172.setValue(Integer.parseInt(ModeKey));
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n172text.setValue(Integer.parseInt(ModeTime));
			}
		}
		// Device type 33 writes the same field names on TMSParameter21. The conversion of key and
		// time is unchanged.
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
		// Device type 54 writes the same field names on TMSParameter36.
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

		// N145 writes n173 and n173text for each of the three device types.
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
		// N146 writes n174 and n174text.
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
		// N147 writes n175 and n175text, closing the first block of four keys.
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
		// The second block starts here: N152 writes n176, continuing directly after n175.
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
		// N153 writes n177 and n177text.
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
		// N154 writes n178 and n178text.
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
		// N155 writes n179 and n179text.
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
		// Third block: N160 writes n180 and n180text.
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
		// N161 writes n181 and n181text.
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
		// N162 writes n182 and n182text.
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
		// N163 writes n183 and n183text.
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
		// Fourth block: N168 writes n184 and n184text.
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
		// N169 writes n185 and n185text.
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
		// N170 writes n186 and n186text.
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
		// N171 writes n187 and n187text, the last of the sixteen.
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

		// The keys N389, N390, N391, N392, N15, N16, N12 and N13 have branches only for device
		// types 33 and 54. For type 32 these keys leave the panel untouched. N389 and N390 go to
		// n393 and n394.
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
		// N15 and N16 go to n18 and n19. Their pairs are the same as the IO_DRE_3 and IO_DRE_4
		// keys in the change switch.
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
		// N391 and N392 go to n395 and n396.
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
		// N12 and N13 go to n21 and n22.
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

		// N13 is the last single-mode key. The branches below handle the nodes with four channels.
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

		// Four-channel keys send two inputs and two outputs, each from its own combo and time
		// field. N43 uses n45, n46, n49 and n50. A channel with no selected mode is skipped, and
		// its panel fields keep their values.
		if (ID[1].equals("N43") && Globals.DeviceTypeID == 32) {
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
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n45.setValue(Integer.parseInt(ModeKey));
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n45text.setValue(Integer.parseInt(ModeTime));
			}
			// Eingang 2
			mode = cboModeEingang2.getValue();
			if (mode != null) {
				ModeKey = mode.getKey();
				// ModeTime is cleared before each later channel, so a time from the channel before
				// cannot carry over when this channel's field is empty.
				ModeTime = "";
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
				ModeTime = "";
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
				ModeTime = "";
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
		// Type 33 writes the same four N43 channels into TMSParameter21.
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
				ModeTime = "";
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
				ModeTime = "";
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
				ModeTime = "";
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
				ModeTime = "";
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
				ModeTime = "";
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
				ModeTime = "";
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

		// N51 uses n53, n54, n57 and n58 for its two inputs and two outputs.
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
				ModeTime = "";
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
				ModeTime = "";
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
				ModeTime = "";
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
				ModeTime = "";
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
				ModeTime = "";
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
				ModeTime = "";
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
				ModeTime = "";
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
				ModeTime = "";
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
				ModeTime = "";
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

		// N59 uses n61, n62, n65 and n66.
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
				ModeTime = "";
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
				ModeTime = "";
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
				ModeTime = "";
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
				ModeTime = "";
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
				ModeTime = "";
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
				ModeTime = "";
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
				ModeTime = "";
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
				ModeTime = "";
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
				ModeTime = "";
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
		// N67 uses n69, n70, n73 and n74.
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
				ModeTime = "";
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
				ModeTime = "";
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
				ModeTime = "";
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
				ModeTime = "";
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
				ModeTime = "";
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
				ModeTime = "";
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
				ModeTime = "";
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
				ModeTime = "";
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
				ModeTime = "";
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
		// N249 has a branch only for type 32. Its inputs go to n275 and n276, and its outputs to
		// n253 and n254.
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
				ModeTime = "";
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
				ModeTime = "";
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
				ModeTime = "";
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

		// Changing the connector position also requests the skin reload. Its result is
		// combined with the earlier Reload value.
		if (cboAnschluss.getValue() != null) {
			// The key is Links or Rechts, as set in initialize. Both the OK handler and
			// toggleConnectorPosition hand this same kind of value to setConnectorPosition_II.
			String currentPosition = ((KeyValuePair) cboAnschluss.getValue()).getKey();
			Reload = setConnectorPosition_II(currentPosition) || Reload;

		}

		// Text1 and Text2 frame the chosen entry in the alert that every case below shows when its
		// target already exists.
		String Text1 = ReadIni.getText(8105);
		String Text2 = ReadIni.getText(8106);

		String ComponentName = "";
		// CN receives the connector key that the IO_DCWA and IO_DCWE cases choose from this node's
		// own type id.
		String CN = "";
		int PosX = 0;
		int PosY = 0;
		int count = 0;
		// A change runs only when an entry is selected and it differs from CurrentChange.
		// CurrentChange must therefore be non-null whenever the combo has a value. This handler
		// sets CurrentChange at its very end.
		if (cboChange.getValue() != null && (!CurrentChange.equals(cboChange.getValue()))) {
			// For SVP entries the node number becomes the selected index plus one, so the third
			// entry gives 3.
			if (isSVP()) {
				this.node.setNr(cboChange.getSelectionModel().getSelectedIndex() + 1);
			}

			// A key that matches no case changes nothing here. CurrentChange is still updated when
			// the handler finishes.
			switch (cboChange.getValue().getKey()) {
			// the last character of the key is the new number of inputs
			case "AND2":
			case "AND3":
			case "AND4":
			case "OR2":
			case "OR3":
			case "OR4": {
				// The last character is the new input count. For AND3, updateConnecrors leaves
				// connector 0 plus three more, and it removes or adds connectors at the end of the
				// list.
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
				// changeNode checks whether a node of the same type already has this number. If
				// not, it replaces this node with a new one, so ST3 asks for number 3.
				String key = cboChange.getValue().getKey();
				int nr = Integer.parseInt(key.substring(key.length() - 1, key.length()));
				changeNode(nr, this.node);
				break;
			}
			// The LED, TS, Signal_T and LED_NT cases share one pattern. If no node of the given
			// type has a first connector ending in ':' and the key, this node's connector 0 loses
			// its connections and gets the id nodeId:key, its allowed list is cleared and the
			// number is set. Otherwise an alert is shown and OK returns. LED1 checks type 39 with
			// key 151.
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
			// LED2 to LED4 use keys 152, 155 and 156 with numbers 2, 3 and 4 on type 39.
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
			// The TS cases check type 35 with keys 149, 150, 161 and 162 and numbers 1 to 4.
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
			// The IO_DRA cases check type 3 with keys N391, N392, N12 and N13, and they set
			// connector 0's allowed list to io_out_eu instead of clearing it.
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
			// The IO_DRE cases check type 2 with keys N389, N390, N15 and N16 and use the list
			// io_in_eu.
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
			// The key depends on this node's own type: 97 gives N144, 136 gives N152, 138 gives
			// N160 and 140 gives N168. The existence check uses that same type. For any other type
			// CN keeps its empty start value.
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
			// Second output: N145, N153, N161 or N169 for types 97, 136, 138 and 140, number 2.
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
			// Third output: N146, N154, N162 or N170, number 3.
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
			// Fourth output: N147, N155, N163 or N171, number 4.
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
			// The input variants use types 96, 137, 139 and 141 with keys N140, N148, N156 and
			// N164 for number 1, and their allowed list is io_in_eu.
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
			// Input number 2 uses N141, N149, N157 or N165. Numbers 3 and 4 below continue with
			// N142 to N167.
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
			// The Signal_T cases check type 47 with keys 252, 253, 255 and 256 and numbers 1 to 4.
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

			// The LED_NT cases check type 43. LED_NT_0 uses key 163 and number 0, and LED_NT_1 to
			// LED_NT_4 use keys 157 to 160 with numbers 1 to 4.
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
			// The Verbinder cases rename two connectors. Both first lose their connections, then
			// connector 1 and connector 0 get new keys, here 121 and 222. The existence check
			// looks at connector 0's key on type 18, and only connector 0's allowed list is set.
			// The node needs at least two connectors.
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
				// Verbinder7 to Verbinder10 use N-prefixed key pairs, from N194 with N195 up to
				// N267 with N268, and set connector 0's allowed list to ioIn.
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
				// Verbinder11 to Verbinder16 use plain keys 143 to 148 for connector 1 and 246 to
				// 251 for connector 0, with numbers 11 to 16.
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
			// Runs only while the SVP tab sits at index 1 or later. n136 comes from two exclusive
			// boxes: 1 for the automatic one, 2 for the other, 0 for neither. If both were
			// selected, the later test leaves 2.
			if (Globals.DeviceTypeID == 32) {
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n131.setSelected(chkSVPOptionenAutomatischeSVPEntriegelung.isSelected());
				((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n132.setSelected(chkSVPOptionenAlarmVorOrt.isSelected());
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
				// The PR module setting is sent only while its box is visible. A hidden box leaves
				// n296 as it was.
				if (chkSVPOptionenBetriebMitPRModul.isVisible()) {
					((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n296.setSelected(chkSVPOptionenBetriebMitPRModul.isSelected());
				}
				// Each radio button writes only while visible and selected. With neither selected,
				// n234 keeps its previous value.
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
		if (this.node.getCompTypeID() == Logic.GATTER_FUNKTION && (this.node.isCustomOn("E1_1") || this.node.isCustomOn("E1_0")
				|| this.node.isCustomOn("E2_1") || this.node.isCustomOn("E2_0") || this.node.isCustomOn("E3_1")
				|| this.node.isCustomOn("E3_0") || this.node.isCustomOn("E4_1") || this.node.isCustomOn("E4_0"))
				&& this.node.getConnectors().size() > 1) {
			// Both the reference and the connector of connector 1 are hidden. Any of its
			// connections are deleted from the model and cleared from the connector. A fixed value
			// on any of the four inputs triggers this.
			this.node.getConnectors().get(1).setRefVisible(false);
			this.node.getConnectors().get(1).setConVisible(false);
			if (this.node.getConnectors().get(1).isConnected()) {
				Globals.DeleteConnectionWithId(this.node, this.node.getConnectors().get(1).getId());
				this.node.getConnectors().get(1).getConnections().clear();
			}
		} else if (this.node.getConnectors().size() > 1) {
			// Otherwise connector 1 is shown again, so clearing every fixed value makes it
			// reappear on the next OK.
			this.node.getConnectors().get(1).setConVisible(true);
		}
		// isOneCustomOn returns the array index of the last active input option, or -1. A gate
		// with none active gets a default name from ReadIni, which a non-empty name field below
		// can still replace.
		int oneOn = isOneCustomOn(this.node);
		if (this.node.getCompTypeID() == Logic.GATTER_FUNKTION && oneOn < 0) {
			this.node.setComponentName(ReadIni.getText(6552));
		}
		String txt = "";
		// An empty name field takes the node's current name. Otherwise the field decides.
		if (txtComponentname.getLength() == 0) {
			txt = this.node.getComponentName();
			txtComponentname.setText(txt);
		} else {
			txt = txtComponentname.getText();
			// Merker names have spaces turned into underscores and round brackets into square
			// ones, so "Lamp (a)" becomes "Lamp_[a]".
			if (this.node.isNodeTyp(Logic.MERKER)) {
				txt = txt.replace(" ", "_").replace("(", "[").replace(")", "]");
			}
			txtComponentname.setText(txt);
			this.node.setComponentName(txt);
		}
		name.setText(txtComponentname.getText());
		if (Reload) {
			// The refresh list holds only this node, passed to Globals.updateSkinManager.
			nodesToUpdate.add(this.node);
			Globals.updateSkinManager(nodesToUpdate);
		}
		// The window closes before the save and send flags are raised. CurrentChange then records
		// the applied entry, so a later OK on this controller with the same entry skips the change
		// switch.
		Stage stage = (Stage) btnAbbrechen.getScene().getWindow();
		stage.close();
		Globals.MC.setIsToSave(true);
		Globals.door.setIsToSend(true);
		Globals.MC.updateToSendButton();
		CurrentChange = cboChange.getValue();
	}
    
    // Index des letzten gesetzten Customs von Eingang 1, sonst -1
    private int isOneCustomOn(GNode nodeIn){
    	// Each pattern is formatted with input number 1, so "E%d_NOT" becomes "E1_NOT". The
    	// returned value is a position in this array.
    	String[] items = new String[]{"E%d_IF_ERROR_0", "E%d_IF_ERROR_1", "E%d_NOT", "E%d_RISING_EDGE",
    			"E%d_FALLING_EDGE", "E%d_FALLING_EDGE", "E%d_TOGGEL", "E%d_DELAY",
    			"E%d_EXTEND", "E%d_STRETCH", "chkE%d_BLINK", "E%d_0", "E%d_1"};
    	int ret = -1;
    	int nrCon = 1;
    	String custom;
    	// Later matches overwrite earlier ones. With E1_NOT at index 2 and E1_1 at index 12 both
    	// on, the result is 12.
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
     * Trims or grows the connector list until its last index equals Value, leaving Value + 1
     * connectors. With five connectors and Value 2, index 4 and then index 3 are removed. Each
     * removed connector first loses its connections and its input customs.
     */
    private void updateConnecrors(int Value) {
    	GConnector con;
		int size = node.getConnectors().size()-1;
		while (Value < size){
			con = node.getConnectors().get(size);
			Globals.DeleteConnection(con.getConnections());
			removeCustoms(size);
			node.getConnectors().remove(size);			
			size = node.getConnectors().size()-1;
		}
		while (Value > size){
			// Each new connector gets the next index and an empty string, and the loop repeats
			// until the last index reaches Value.
			node.addConnector((size+1), "");
			size = node.getConnectors().size()-1;
		}
	}
    
    /**
     * Drops all seventeen keys of input id, including the four chk-prefixed enable flags. A
     * connector added back later therefore starts without the removed input's options.
     */
    private void removeCustoms(int id) {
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
	
	/**
	 * Replaces node with a new one of the same type numbered nr, at the same position and named
	 * from txtComponentname. The existence check runs first, so a refusal leaves the node in
	 * place. If createNodeMain returns null, the old node has already been removed and only a
	 * console message follows.
	 */
	private void changeNode(int nr, GNode node) {
		int compTypeID = node.getCompTypeID();
    	if (existsNode(nr, compTypeID) == false) {
    		// neuen Node erstellen
    		int compId = -1;
    		boolean loadFromDb = false;
    		int inputs = -1;
    		String componentName = txtComponentname.getText();
    		int posX = (int)node.getX();
    		int posY = (int)node.getY();
    		Globals.removeNode(node);
    		ElementsInterface nodeMain = null;
    		nodeMain = Globals.createNodeMain(compTypeID);
			if (nodeMain!=null){
				// compId -1, inputs -1, the side "right" and loadFromDb false are passed as fixed
				// values. The zoom factor comes from Globals.
				nodeMain.addNode(Globals.currentZoomFactor, componentName, posX, posY, compId, nr, "right", inputs, loadFromDb);
				Globals.addNode(nodeMain.getNode());
			}else {
				System.out.println("Error: class for componentTypeId=" + compTypeID + " not found");
			}
    	} else {
    		String Text1 = ReadIni.getText(8105);
			String Text2 = ReadIni.getText(8106);
			Globals.AlertInformation(Text1 + " '"+ cboChange.getValue() + "' " + Text2, root.getScene().getWindow());
    	}
	}
	
    /**
     * Builds the name from the label text, a space, the selected entry's toString and the spinner
     * value in brackets, for example a value of 12.0 shows as "(12.0)".
     */
    private void setBlinkName(Label lblE1, SpinnerBugFixedDouble spE1, ComboBox<KeyValuePair> cboE1) {
    	String text = lblE1.getText();
		txtComponentname.setText(text + " " + cboE1.getSelectionModel().getSelectedItem() + "(" + spE1.getValue() + ")");
	}

	/**
	 * DecimalFormat "#.#" shows at most one decimal and drops a trailing zero, so 2.0 shows as 2
	 * and 2.5 as 2.5, in the default locale's format.
	 */
	private void setName(Label lblE1, SpinnerBugFixedDouble spE1) {
		DecimalFormat df = new DecimalFormat("#.#");
		String text = lblE1.getText();
		txtComponentname.setText(text + " " + df.format(spE1.getValue()));
	}
    
    /**
     * True when the selected key contains "SVP" anywhere. It requires a selected item.
     */
    private boolean isSVP(){
    	boolean ret = false;
    	if (cboChange.getSelectionModel().getSelectedItem().getKey().contains("SVP")){
    		ret = true;
    	}
    	return ret;
    }
    
    /**
     * Linear scan of Globals.Nodes for a node of the same type with number nr. The node being
     * edited is included, so asking for its own current number reports a match.
     */
    private boolean existsNode(int nr, int CompTypeID) { 
		// Prüfen, ob ein Node bereits existiert
		GNode node;
		Iterator<GNode> it = Globals.Nodes.iterator();
		while (it.hasNext()) {
			node = it.next();
			if (node.getCompTypeID() == CompTypeID) {
				if (node.getNr() == nr) {
					return true;
				}
			}
		}
		return false;
	}
    
    /**
     * Matches when the first connector's id ends with ':' followed by the given connector key.
     */
    private boolean existsNode(String connector, int CompTypeID) { 
    	// Each node of the given type must have at least one connector. The node being edited is
    	// also scanned, so choosing the key it already has is refused.
    	GNode node;
		Iterator<GNode> it = Globals.Nodes.iterator();
		while (it.hasNext()) {
			node = it.next();
			if (node.getCompTypeID() == CompTypeID) {
				// The ':' in front of the key keeps key 151 from matching an id ending in ":1151".
				if (node.getConnectors().get(0).getId().endsWith(":" + connector)) {
					return true;
				}
			}
		}
		return false;
	}

    /**
     * For non-logic nodes the chosen entry's text becomes the proposed name, and logic nodes keep
     * theirs. It requires a selected item.
     */
    @FXML
    void event_cboChange_Changed(){
    	if (Logic.isLogicNodeType(node) == false){
    		txtComponentname.setText(cboChange.getSelectionModel().getSelectedItem().toString());
    	}
    }
    
    /**
     * Index 0 uses a ReadIni text and any other index its decimal form. The result replaces {{0}}
     * in the name template for the node's type.
     */
    private void setNewName(int index) {
    	String s = "" + index;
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
    /**
     * Keeps the two SVP type radio buttons exclusive by clearing the other one on each click.
     */
    @FXML
    void eventrbSVPOptionenSVP6xxxRuhestromClicked(){
        rbSVPOptionenSVP6xxxArbeitsstrom.setSelected(false);
    }
    @FXML
    void eventrbSVPOptionenSVP6xxxArbeitsstromClicked(){
        rbSVPOptionenSVP6xxxRuhestrom.setSelected(false);
    }
    /**
     * Closing here does not write the dialog's values to the node. Only OK saves them.
     */
    @FXML
    void eventbtnSchliessenClicked(){
        System.out.println("Fired event: eventbtnSchliessenClicked");
        Stage stage = (Stage) btnAbbrechen.getScene().getWindow();
	    stage.close();
    }
    
    /**
     * Selecting one ED option clears the other. Both handlers clear the other box even when the
     * click deselects their own, so both can end up off.
     */
    @FXML
    void eventchkSVPOptionenSVPEDClicked(){
        chkSVPOptionenAutomatischeSVPED.setSelected(false);
    }
    @FXML
    void eventchkSVPOptionenAutomatischeSVPEDClicked(){
        chkSVPOptionenSVPED.setSelected(false);     
    }
    /**
     * Enables the time field for modes at or above a threshold that depends on the connector key.
     * The threshold is 3 for N144 to N171 and for N391, N392, N12 and N13, and 2 for N389, N390,
     * N15 and N16. Below it the field is disabled and emptied, which OK sends as 0. It requires a
     * selected mode with a numeric key.
     */
    @FXML
    void event_cboMode_Clicked(){
    	System.out.println("Fired event: event_cboMode_Clicked");
    	KeyValuePair mode = cboMode.getValue();
    	String[] ID=node.getConnectors().get(0).getId().split(":");
    	if (ID[1].equals("N144")||ID[1].equals("N145")||ID[1].equals("N146")||ID[1].equals("N147")||
    		ID[1].equals("N152")||ID[1].equals("N153")||ID[1].equals("N154")||ID[1].equals("N155")||
    		ID[1].equals("N160")||ID[1].equals("N161")||ID[1].equals("N162")||ID[1].equals("N163")||
    		ID[1].equals("N168")||ID[1].equals("N169")||ID[1].equals("N170")||ID[1].equals("N171")){
    		if (Integer.parseInt(mode.getKey())>= 3) {
    			txtZeiteinstellung.setDisable(false);
    		}else {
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
    		if (Integer.parseInt(mode.getKey())>=2){
    		txtZeiteinstellung.setDisable(false);
    		} else {
    			txtZeiteinstellung.setDisable(true);
        		txtZeiteinstellung.setText("");
        		}
    		}
    }
    /**
     * Inputs 2 to 4 only enable or disable their value controls. Unlike input 1, they neither
     * clear other options nor rename the node.
     */
    @FXML
    void event_chkE2_BLINK_Clicked(){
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
    /**
     * The input 4 handlers follow the same pattern: each value control is enabled exactly while
     * its box is selected.
     */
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
    
    /**
     * Makes cb the only active E1 option. It saves cb's state, clears every E1 box and disables
     * the value controls through setAllE1_Chk, then restores cb. When cb is selected, the label
     * text without colons becomes the name, so "X:" gives "X". When it is cleared, the name field
     * is emptied.
     */
    void handleCheckbox(CheckBox cb, Label lb) {
    	boolean sel = cb.isSelected();
    	setAllE1_Chk(false);
    	cb.setSelected(sel);
    	if (sel){
    		txtComponentname.setText(lb.getText().replace(":", ""));
    	}else {
    		txtComponentname.setText("");
    	}
    }
    
    /**
     * Same exclusivity without renaming. Callers enable their own spinner afterwards, because
     * setAllE1_Chk has just disabled it.
     */
    void handleCheckbox(CheckBox cb, Label lb, SpinnerBugFixedDouble sp) {
    	boolean sel = cb.isSelected();
    	setAllE1_Chk(false);
    	cb.setSelected(sel);
    }
    
    /**
     * On a node with one or two connectors every E1 option is exclusive. On larger nodes only the
     * error pair excludes each other.
     */
    @FXML
    void event_chkE1_IF_Error_0_Clicked(){
    	if (istFunktion()){
    		handleCheckbox(chkE1_IF_Error_0, lblE1_IF_Error_0);
    	}else {
    		setMyCheckBox(chkE1_IF_Error_0, chkE1_IF_Error_1);
    	}    	
    }
    /**
     * Clears the partner even when this click deselected its own box.
     */
    @FXML
    void event_chkE2_IF_Error_0_Clicked(){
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
    
    /**
     * Clears the partner only when the clicked box ended up selected, so deselecting leaves the
     * partner alone.
     */
    private void setMyCheckBox(CheckBox setChkBox, CheckBox clrChkBox) {		
		boolean sel = setChkBox.isSelected();
		if (sel){
			clrChkBox.setSelected(false);			
		}
	}
    
    /**
     * The edge and toggle options call handleCheckbox whatever the connector count, so they are
     * always exclusive with the other E1 options.
     */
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
	
	/**
	 * On larger nodes, clicking NOT changes nothing else. On small nodes it behaves like any
	 * exclusive E1 option.
	 */
	@FXML void event_chkE1_NOT_Clicked()
	{
		if(this.istFunktion())
			handleCheckbox(chkE1_NOT, lblE1_NOT);
	}

	/**
	 * True for one or two connectors. An AND2 node, which updateConnecrors leaves with three
	 * connectors, gives false.
	 */
	private boolean istFunktion() {
		int counter = node.getConnectors().size();
		if(counter == 2 || counter == 1)
			return true;
		return false;
	}

	/**
	 * The spinner is enabled after handleCheckbox has disabled it. Swapping the two steps would
	 * leave it disabled even with the box selected.
	 */
	@FXML void event_chkE1_EXTEND_Clicked()
	{
		handleCheckbox(chkE1_EXTEND, lblE1_EXTEND, spE1_EXTEND);
		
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
	
	/**
	 * Both blink value controls follow the box, after handleCheckbox has disabled them along with
	 * every other E1 value control.
	 */
	@FXML void event_chkE1_BLINK_Clicked()
	{
		handleCheckbox(chkE1_BLINK, lblE1_BLINK, spE1_BLINK);
		
		spE1_BLINK.setDisable(!chkE1_BLINK.isSelected());
		cboE1_BLINK.setDisable(!chkE1_BLINK.isSelected());
	}
	
	/**
	 * On a small node a fixed 0 excludes all other E1 options. On larger nodes it only clears the
	 * fixed 1.
	 */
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
	 * Inputs 2 to 4 clear the opposite fixed value on every click, whatever the new state of the
	 * clicked box.
	 */
	@FXML void event_chkE2_0_Clicked(){		chkE2_1.setSelected(false);	}
	@FXML void event_chkE2_1_Clicked(){		chkE2_0.setSelected(false);	}
	@FXML void event_chkE3_0_Clicked(){		chkE3_1.setSelected(false);	}
	@FXML void event_chkE3_1_Clicked(){		chkE3_0.setSelected(false);	}
	@FXML void event_chkE4_0_Clicked(){		chkE4_1.setSelected(false);	}
	@FXML void event_chkE4_1_Clicked(){		chkE4_0.setSelected(false);	}	
	
	/**
	 * The three output flags are exclusive. Each handler clears the other two regardless of its
	 * own new state.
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
	
	
	
	/**
	 * The input handlers use a threshold of 2 for N43, N51, N59, N67 and N249, and the output
	 * handlers below use 3. Other keys leave the field unchanged. It requires a selected mode with
	 * a numeric key.
	 */
	@FXML void event_cboModeEingang1_Clicked()
	{
		System.out.println("Fired event: event_cboModeEingang1_Clicked");
		
		KeyValuePair mode = cboModeEingang1.getValue();
		String[] ID = node.getConnectors().get(0).getId().split(":");
				
		if(ID[1].equals("N43") || ID[1].equals("N51") || ID[1].equals("N59") || ID[1].equals("N67"))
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
	
	/**
	 * Outputs enable their time field at mode 3 or more. Below that the field is disabled and
	 * emptied.
	 */
	@FXML void event_cboModeAusgang1_Clicked()
	{
		System.out.println("Fired event: event_cboModeAusgang1_Clicked");
		
		KeyValuePair mode = cboModeAusgang1.getValue();
		String[] ID = node.getConnectors().get(0).getId().split(":");
				
		if(ID[1].equals("N43") || ID[1].equals("N51") || ID[1].equals("N59") || ID[1].equals("N67"))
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
		
		// The side is read only from connector 0's type. A type containing "right" counts as
		// Rechts, and anything else counts as Links.
		oldValue = (node.getConnectors().get(0).getType().contains("right")? "Rechts" : "Links");
		CurrentAnschluss = oldValue;
		//Toggle value
		if(oldValue.equalsIgnoreCase("Rechts"))
		{
			// The combo box shows the new side with the same display text as its list entry.
			KeyValuePair k = new KeyValuePair("Links", ReadIni.getText(8110));
			cboAnschluss.setValue(k);
			newValue= "Links";
		}else
		{
			KeyValuePair k = new KeyValuePair("Rechts", ReadIni.getText(8111));
			cboAnschluss.setValue(k);
			newValue= "Rechts";
		}
		// CurrentAnschluss was just set to the old side, so the call sees a different value, flips
		// every connector and returns true.
		boolean reload = setConnectorPosition_II(newValue);
		if(reload == true)
		{
				List<GNode> nodesToUpdate = new ArrayList<>();
				nodesToUpdate.add(node);
				// The refresh goes straight to the editor's skin manager, unlike the OK handler,
				// which uses Globals.updateSkinManager.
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
		// Any non-null value that differs from CurrentAnschluss triggers a flip. The value itself
		// is not checked against Links or Rechts. The connections stay in place, and only the
		// connector types change.
		boolean reload = false;
		
		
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
				// Each connector flips on its own, so a node whose connectors face different sides
				// keeps them facing different sides.
				oldValue = (conn.getType().contains(RIGHT)? RIGHT : LEFT);
				if(oldValue.equalsIgnoreCase(RIGHT))
					newValue= LEFT;
				else
					newValue= RIGHT;
				
				//get connection type and replace the orientation
				String type = conn.getType();
				// replace swaps every occurrence of the old side word, so "d-left-input" becomes
				// "d-right-input". A type containing neither word is treated as left and stays
				// unchanged.
				type = type.replace(oldValue, newValue);
				conn.setType(type);
			}
				// Reports a change even when no connector type text actually changed.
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
		// Older path that rebuilds the node with a single connector. It collects every model
		// connection whose id contains connector 0's id, deletes them, clears all connectors and
		// adds one mirrored connector with the old id, line type and allowed list. It then reloads
		// the editor and re-adds the saved connections. A node with several connectors ends up
		// with one.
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
					String[] ConnectionID = Globals.MC.graphEditor.getModel().getConnections().get(x).getId().split("\\|");
					String[] Source = ConnectionID[0].split(":");
					String[] Target = ConnectionID[1].split(":");
					
					
					// The third ':' field of each half is read, so every matching connection id
					// needs at least three fields per half.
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

				// The text before the first '-' is kept as the device prefix, so the type must
				// contain a '-'. A remainder that matches none of the five listed forms leaves the
				// new connector without a type set here.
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
			
			
			
			// Each saved connection is rebuilt from its id. The second ':' field of the third '|'
			// part becomes the connection id, and the old path's visibility is kept.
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
					
					// Connectors are matched by the key after the first ':' of their id. If none
					// matches, null is passed on for that side.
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
					
					// Without a drag manager nothing is re-added, so the deleted connections stay
					// deleted.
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

	/**
	 * Copies the node's customs into the controls, so it must run after initialize and after node
	 * is set. The output flags and the timing and blink enable flags are set both ways. The other
	 * input flags are only turned on, so those controls must start cleared. Stored times are
	 * divided by 10 back into seconds.
	 */
	public void loadCustoms() {
		// Output
		if (node.existCustoms("Output_SIG")) {
			if (node.getCustoms("Output_SIG").equals("true")) {
				chkSET_SIG.setSelected(true);
			} else {
				chkSET_SIG.setSelected(false);
			}
		}

		if (node.existCustoms("Output_OUT")) {
			if (node.getCustoms("Output_OUT").equals("true")) {
				chkSET_OUT.setSelected(true);
			} else {
				chkSET_OUT.setSelected(false);
			}
		}

		if (node.existCustoms("Output_Merker")) {
			if (node.getCustoms("Output_Merker").equals("true")) {
				chkSET_Merker.setSelected(true);
			} else {
				chkSET_Merker.setSelected(false);
			}
		}

		if (node.existCustoms("Output_NOT")) {
			if (node.getCustoms("Output_NOT").equals("true")) {
				chkOutput_NOT.setSelected(true);
			} else {
				chkOutput_NOT.setSelected(false);
			}

		}

		// Entry 1

		if (node.existCustoms("E1_IF_ERROR_0"))
			if (node.getCustoms("E1_IF_ERROR_0").equals("true"))
				chkE1_IF_Error_0.setSelected(true);

		if (node.existCustoms("E1_IF_ERROR_1"))
			if (node.getCustoms("E1_IF_ERROR_1").equals("true"))
				chkE1_IF_Error_1.setSelected(true);

		if (node.existCustoms("E1_RISING_EDGE"))
			if (node.getCustoms("E1_RISING_EDGE").equals("true"))
				chkE1_RISING_EDGE.setSelected(true);

		if (node.existCustoms("E1_FALLING_EDGE"))
			if (node.getCustoms("E1_FALLING_EDGE").equals("true"))
				chkE1_FALLING_EDGE.setSelected(true);

		if (node.existCustoms("E1_TOGGEL"))
			if (node.getCustoms("E1_TOGGEL").equals("true"))
				chkE1_TOGGEL.setSelected(true);

		if (node.existCustoms("E1_NOT"))
			if (node.getCustoms("E1_NOT").equals("true"))
				chkE1_NOT.setSelected(true);

		if (node.existCustoms("E1_0"))
			if (node.getCustoms("E1_0").equals("true"))
				chkE1_0.setSelected(true);

		if (node.existCustoms("E1_1"))
			if (node.getCustoms("E1_1").equals("true"))
				chkE1_1.setSelected(true);

		// The spinner limits go onto SpinnerBugFixedDouble's own fields before any value factory
		// is installed. Delay starts at 0.1 there, while extend and stretch start at 0.
		spE1_DELAY.ChangeValue = 0.1;
		spE1_DELAY.Min = 0.1;
		spE1_DELAY.Max = 409.5;
		if (node.existCustoms("E1_DELAY")) {

			// A stored 25 loads as 2.5 seconds. Values outside 0 to 409.5 get the fallback factory
			// instead of the stored one.
			Double DELAY = (Double.parseDouble(node.getCustoms("E1_DELAY")) / 10);
			// The range check and the factory built on the next line both start at 0.0, so a
			// stored value between 0 and 1 is kept.
			if (DELAY >= 0.0 && DELAY <= 409.5)
				spE1_DELAY.setValueFactory(new DoubleSpinnerValueFactory(0.0, 409.5, (double) DELAY));
			else
				spE1_DELAY.setValueFactory(new DoubleSpinnerValueFactory(0.0, 409, 5));
			// Any value other than "false" counts as on. The box is then selected and its spinner
			// enabled.
			if (node.getCustoms("chkE1_DELAY").equals("false")) {
				chkE1_DELAY.setSelected(false);
				spE1_DELAY.setDisable(true);
			} else {
				chkE1_DELAY.setSelected(true);
				spE1_DELAY.setDisable(false);
			}
		}

		spE1_EXTEND.ChangeValue = 0.1;
		spE1_EXTEND.Min = 0;
		spE1_EXTEND.Max = 409.5;
		if (node.existCustoms("E1_EXTEND")) {

			Double EXTEND = (Double.parseDouble(node.getCustoms("E1_EXTEND")) / 10);
			if (EXTEND >= 0 && EXTEND <= 409.5)
				spE1_EXTEND.setValueFactory(new DoubleSpinnerValueFactory(0.0, 409.5, (double) EXTEND));
			else
				spE1_EXTEND.setValueFactory(new DoubleSpinnerValueFactory(0, 409, 5));

			if (node.getCustoms("chkE1_EXTEND").equals("false")) {
				chkE1_EXTEND.setSelected(false);
				spE1_EXTEND.setDisable(true);
			} else {
				chkE1_EXTEND.setSelected(true);
				spE1_EXTEND.setDisable(false);
			}
		}

		spE1_STRETCH.ChangeValue = 0.1;
		spE1_STRETCH.Min = 0;
		spE1_STRETCH.Max = 409.5;

		if (node.existCustoms("E1_STRETCH")) {
			Double STRETCH = (Double.parseDouble(node.getCustoms("E1_STRETCH")) / 10);
			if (STRETCH >= 0 && STRETCH <= 409.5)
				spE1_STRETCH.setValueFactory(new DoubleSpinnerValueFactory(0.0, 409.5, (double) STRETCH));
			else
				spE1_STRETCH.setValueFactory(new DoubleSpinnerValueFactory(0, 409, 5));
			if (node.getCustoms("chkE1_STRETCH").equals("false")) {
				chkE1_STRETCH.setSelected(false);
				spE1_STRETCH.setDisable(true);
			} else {
				chkE1_STRETCH.setSelected(true);
				spE1_STRETCH.setDisable(false);
			}
		}

		// Blink counts are stored as plain numbers, not tenths, and range from 0 to 511. An
		// out-of-range value falls back to a factory starting at 0.
		spE1_BLINK.ChangeValue = 1;
		spE1_BLINK.Min = 0;
		spE1_BLINK.Max = 511;

		if (node.existCustoms("E1_spBLINK")) {
			Double spBLINK = Double.parseDouble(node.getCustoms("E1_spBLINK"));
			if (spBLINK >= 0 && spBLINK <= 511)
				spE1_BLINK.setValueFactory(new DoubleSpinnerValueFactory(0.0, 511.0, spBLINK));
			else
				spE1_BLINK.setValueFactory(new DoubleSpinnerValueFactory(0, 511));
		}

		if (node.existCustoms("E1_cboBlink")) {
			// SetBlink selects the entry whose key is the stored string.
			SetBlink(cboE1_BLINK, node.getCustoms("E1_cboBlink"));
		}

		// Unlike the blocks above, this test has no existCustoms guard. Any value other than
		// "false" enables both blink controls.
		if (node.getCustoms("chkE1_BLINK").equals("false")) {
			chkE1_BLINK.setSelected(false);
			spE1_BLINK.setDisable(true);
			cboE1_BLINK.setDisable(true);
		} else {
			chkE1_BLINK.setSelected(true);
			spE1_BLINK.setDisable(false);
			cboE1_BLINK.setDisable(false);
		}

		// Entry 2

		if (node.existCustoms("E2_IF_ERROR_0"))
			if (node.getCustoms("E2_IF_ERROR_0").equals("true"))
				chkE2_IF_Error_0.setSelected(true);

		if (node.existCustoms("E2_IF_ERROR_1"))
			if (node.getCustoms("E2_IF_ERROR_1").equals("true"))
				chkE2_IF_Error_1.setSelected(true);

		if (node.existCustoms("E2_RISING_EDGE"))
			if (node.getCustoms("E2_RISING_EDGE").equals("true"))
				chkE2_RISING_EDGE.setSelected(true);

		if (node.existCustoms("E2_FALLING_EDGE"))
			if (node.getCustoms("E2_FALLING_EDGE").equals("true"))
				chkE2_FALLING_EDGE.setSelected(true);

		if (node.existCustoms("E2_TOGGEL"))
			if (node.getCustoms("E2_TOGGEL").equals("true"))
				chkE2_TOGGEL.setSelected(true);

		if (node.existCustoms("E2_NOT"))
			if (node.getCustoms("E2_NOT").equals("true"))
				chkE2_NOT.setSelected(true);

		if (node.existCustoms("E2_0"))
			if (node.getCustoms("E2_0").equals("true"))
				chkE2_0.setSelected(true);

		if (node.existCustoms("E2_1"))
			if (node.getCustoms("E2_1").equals("true"))
				chkE2_1.setSelected(true);

		// Entry 2 repeats the Entry 1 rules: times are stored in tenths, the delay spinner starts
		// at 0.0, and only "true" switches a flag on.
		spE2_DELAY.ChangeValue = 0.1;
		spE2_DELAY.Min = 0.1;
		spE2_DELAY.Max = 409.5;
		if (node.existCustoms("E2_DELAY")) {

			Double DELAY = (Double.parseDouble(node.getCustoms("E2_DELAY")) / 10);
			if (DELAY >= 0.0 && DELAY <= 409.5)
				spE2_DELAY.setValueFactory(new DoubleSpinnerValueFactory(0.0, 409.5, (double) DELAY));
			else
				spE2_DELAY.setValueFactory(new DoubleSpinnerValueFactory(0.0, 409, 5));
			if (node.getCustoms("chkE2_DELAY").equals("false")) {
				chkE2_DELAY.setSelected(false);
				spE2_DELAY.setDisable(true);
			} else {
				chkE2_DELAY.setSelected(true);
				spE2_DELAY.setDisable(false);
			}
		}

		spE2_EXTEND.ChangeValue = 0.1;
		spE2_EXTEND.Min = 0;
		spE2_EXTEND.Max = 409.5;
		if (node.existCustoms("E2_EXTEND")) {

			String s = node.getCustoms("E2_EXTEND");
			Double EXTEND = (Double.parseDouble(s) / 10);
			if (EXTEND >= 0 && EXTEND <= 409.5)
				spE2_EXTEND.setValueFactory(new DoubleSpinnerValueFactory(0.0, 409.5, (double) EXTEND));
			else
				spE2_EXTEND.setValueFactory(new DoubleSpinnerValueFactory(0, 409, 5));

			if (node.getCustoms("chkE2_EXTEND").equals("false")) {
				chkE2_EXTEND.setSelected(false);
				spE2_EXTEND.setDisable(true);
			} else {
				chkE2_EXTEND.setSelected(true);
				spE2_EXTEND.setDisable(false);
			}
		}

		spE2_STRETCH.ChangeValue = 0.1;
		spE2_STRETCH.Min = 0;
		spE2_STRETCH.Max = 409.5;
		if (node.existCustoms("E2_STRETCH")) {
			Double STRETCH = (Double.parseDouble(node.getCustoms("E2_STRETCH")) / 10);
			if (STRETCH >= 0 && STRETCH <= 409.5)
				spE2_STRETCH.setValueFactory(new DoubleSpinnerValueFactory(0.0, 409.5, (double) STRETCH));
			else
				spE2_STRETCH.setValueFactory(new DoubleSpinnerValueFactory(0, 409, 5));
			if (node.getCustoms("chkE2_STRETCH").equals("false")) {
				chkE2_STRETCH.setSelected(false);
				spE2_STRETCH.setDisable(true);
			} else {
				chkE2_STRETCH.setSelected(true);
				spE2_STRETCH.setDisable(false);
			}
		}

		spE2_BLINK.ChangeValue = 1;
		spE2_BLINK.Min = 0;
		spE2_BLINK.Max = 511;

		if (node.existCustoms("E2_spBLINK")) {
			Double spBLINK = Double.parseDouble(node.getCustoms("E2_spBLINK"));
			if (spBLINK >= 0 && spBLINK <= 511)
				spE2_BLINK.setValueFactory(new DoubleSpinnerValueFactory(0.0, 511.0, spBLINK));
			else
				spE2_BLINK.setValueFactory(new DoubleSpinnerValueFactory(0, 511));
		}

		if (node.existCustoms("E2_cboBlink")) {
			SetBlink(cboE2_BLINK, node.getCustoms("E2_cboBlink"));
		}

		if (node.getCustoms("chkE2_BLINK").equals("false")) {
			chkE2_BLINK.setSelected(false);
			spE2_BLINK.setDisable(true);
			cboE2_BLINK.setDisable(true);
		} else {
			chkE2_BLINK.setSelected(true);
			spE2_BLINK.setDisable(false);
			cboE2_BLINK.setDisable(false);
		}

		// Entry 3

		if (node.existCustoms("E3_IF_ERROR_0"))
			if (node.getCustoms("E3_IF_ERROR_0").equals("true"))
				chkE3_IF_Error_0.setSelected(true);

		if (node.existCustoms("E3_IF_ERROR_1"))
			if (node.getCustoms("E3_IF_ERROR_1").equals("true"))
				chkE3_IF_Error_1.setSelected(true);

		if (node.existCustoms("E3_RISING_EDGE"))
			if (node.getCustoms("E3_RISING_EDGE").equals("true"))
				chkE3_RISING_EDGE.setSelected(true);

		if (node.existCustoms("E3_FALLING_EDGE"))
			if (node.getCustoms("E3_FALLING_EDGE").equals("true"))
				chkE3_FALLING_EDGE.setSelected(true);

		if (node.existCustoms("E3_TOGGEL"))
			if (node.getCustoms("E3_TOGGEL").equals("true"))
				chkE3_TOGGEL.setSelected(true);

		if (node.existCustoms("E3_NOT"))
			if (node.getCustoms("E3_NOT").equals("true"))
				chkE3_NOT.setSelected(true);

		if (node.existCustoms("E3_0"))
			if (node.getCustoms("E3_0").equals("true"))
				chkE3_0.setSelected(true);

		if (node.existCustoms("E3_1"))
			if (node.getCustoms("E3_1").equals("true"))
				chkE3_1.setSelected(true);

		// Input 3 follows the same load rules. A saved 25.0 parses to 2.5, the same as 25.
		spE3_DELAY.ChangeValue = 0.1;
		spE3_DELAY.Min = 0.1;
		spE3_DELAY.Max = 409.5;
		if (node.existCustoms("E3_DELAY")) {

			Double DELAY = (Double.parseDouble(node.getCustoms("E3_DELAY")) / 10);
			if (DELAY >= 0.0 && DELAY <= 409.5)
				spE3_DELAY.setValueFactory(new DoubleSpinnerValueFactory(0.0, 409.5, (double) DELAY));
			else
				spE3_DELAY.setValueFactory(new DoubleSpinnerValueFactory(0.0, 409, 5));
			if (node.getCustoms("chkE3_DELAY").equals("false")) {
				chkE3_DELAY.setSelected(false);
				spE3_DELAY.setDisable(true);
			} else {
				chkE3_DELAY.setSelected(true);
				spE3_DELAY.setDisable(false);
			}
		}

		spE3_EXTEND.ChangeValue = 0.1;
		spE3_EXTEND.Min = 0;
		spE3_EXTEND.Max = 409.5;

		if (node.existCustoms("E3_EXTEND")) {
			Double EXTEND = (Double.parseDouble(node.getCustoms("E3_EXTEND")) / 10);
			if (EXTEND >= 0 && EXTEND <= 409.5)
				spE3_EXTEND.setValueFactory(new DoubleSpinnerValueFactory(0.0, 409.5, (double) EXTEND));
			else
				spE3_EXTEND.setValueFactory(new DoubleSpinnerValueFactory(0, 409, 5));
			if (node.getCustoms("chkE3_EXTEND").equals("false")) {
				chkE3_EXTEND.setSelected(false);
				spE3_EXTEND.setDisable(true);
			} else {
				chkE3_EXTEND.setSelected(true);
				spE3_EXTEND.setDisable(false);
			}
		}

		spE3_STRETCH.ChangeValue = 0.1;
		spE3_STRETCH.Min = 0;
		spE3_STRETCH.Max = 409.5;

		if (node.existCustoms("E3_STRETCH")) {
			Double STRETCH = (Double.parseDouble(node.getCustoms("E3_STRETCH")) / 10);
			if (STRETCH >= 0 && STRETCH <= 409.5)
				spE3_STRETCH.setValueFactory(new DoubleSpinnerValueFactory(0.0, 409.5, (double) STRETCH));
			else
				spE3_STRETCH.setValueFactory(new DoubleSpinnerValueFactory(0, 409, 5));
			if (node.getCustoms("chkE3_STRETCH").equals("false")) {
				chkE3_STRETCH.setSelected(false);
				spE3_STRETCH.setDisable(true);
			} else {
				chkE3_STRETCH.setSelected(true);
				spE3_STRETCH.setDisable(false);
			}
		}

		spE3_BLINK.ChangeValue = 1;
		spE3_BLINK.Min = 0;
		spE3_BLINK.Max = 511;

		if (node.existCustoms("E3_spBLINK")) {
			Double spBLINK = Double.parseDouble(node.getCustoms("E3_spBLINK"));
			if (spBLINK >= 0 && spBLINK <= 511)
				spE3_BLINK.setValueFactory(new DoubleSpinnerValueFactory(0.0, 511.0, spBLINK));
			else
				spE3_BLINK.setValueFactory(new DoubleSpinnerValueFactory(0, 511));
		}

		if (node.existCustoms("E3_cboBlink")) {
			SetBlink(cboE3_BLINK, node.getCustoms("E3_cboBlink"));
		}

		if (node.getCustoms("chkE3_BLINK").equals("false")) {
			chkE3_BLINK.setSelected(false);
			spE3_BLINK.setDisable(true);
			cboE3_BLINK.setDisable(true);
		} else {
			chkE3_BLINK.setSelected(true);
			spE3_BLINK.setDisable(false);
			cboE3_BLINK.setDisable(false);
		}

		// Entry 4

		if (node.existCustoms("E4_IF_ERROR_0"))
			if (node.getCustoms("E4_IF_ERROR_0").equals("true"))
				chkE4_IF_Error_0.setSelected(true);

		if (node.existCustoms("E4_IF_ERROR_1"))
			if (node.getCustoms("E4_IF_ERROR_1").equals("true"))
				chkE4_IF_Error_1.setSelected(true);

		if (node.existCustoms("E4_RISING_EDGE"))
			if (node.getCustoms("E4_RISING_EDGE").equals("true"))
				chkE4_RISING_EDGE.setSelected(true);

		if (node.existCustoms("E4_FALLING_EDGE"))
			if (node.getCustoms("E4_FALLING_EDGE").equals("true"))
				chkE4_FALLING_EDGE.setSelected(true);

		if (node.existCustoms("E4_TOGGEL"))
			if (node.getCustoms("E4_TOGGEL").equals("true"))
				chkE4_TOGGEL.setSelected(true);

		if (node.existCustoms("E4_NOT"))
			if (node.getCustoms("E4_NOT").equals("true"))
				chkE4_NOT.setSelected(true);

		if (node.existCustoms("E4_0"))
			if (node.getCustoms("E4_0").equals("true"))
				chkE4_0.setSelected(true);

		if (node.existCustoms("E4_1"))
			if (node.getCustoms("E4_1").equals("true"))
				chkE4_1.setSelected(true);

		// Input 4 repeats the same limits and tenths conversion as the inputs above.
		spE4_DELAY.ChangeValue = 0.1;
		spE4_DELAY.Min = 0.1;
		spE4_DELAY.Max = 409.5;
		if (node.existCustoms("E4_DELAY")) {

			Double DELAY = (Double.parseDouble(node.getCustoms("E4_DELAY")) / 10);
			if (DELAY >= 0.0 && DELAY <= 409.5)
				spE4_DELAY.setValueFactory(new DoubleSpinnerValueFactory(0.0, 409.5, (double) DELAY));
			else
				spE4_DELAY.setValueFactory(new DoubleSpinnerValueFactory(0.0, 409, 5));
			if (node.getCustoms("chkE4_DELAY").equals("false")) {
				chkE4_DELAY.setSelected(false);
				spE4_DELAY.setDisable(true);
			} else {
				chkE4_DELAY.setSelected(true);
				spE4_DELAY.setDisable(false);
			}
		}

		spE4_EXTEND.ChangeValue = 0.1;
		spE4_EXTEND.Min = 0;
		spE4_EXTEND.Max = 409.5;

		if (node.existCustoms("E4_EXTEND")) {
			Double EXTEND = (Double.parseDouble(node.getCustoms("E4_EXTEND")) / 10);
			if (EXTEND >= 0 && EXTEND <= 409.5)
				spE4_EXTEND.setValueFactory(new DoubleSpinnerValueFactory(0.0, 409.5, (double) EXTEND));
			else
				spE4_EXTEND.setValueFactory(new DoubleSpinnerValueFactory(0, 409, 5));
			if (node.getCustoms("chkE4_EXTEND").equals("false")) {
				chkE4_EXTEND.setSelected(false);
				spE4_EXTEND.setDisable(true);
			} else {
				chkE4_EXTEND.setSelected(true);
				spE4_EXTEND.setDisable(false);
			}
		}

		spE4_STRETCH.ChangeValue = 0.1;
		spE4_STRETCH.Min = 0;
		spE4_STRETCH.Max = 409.5;

		if (node.existCustoms("E4_STRETCH")) {
			Double STRETCH = (Double.parseDouble(node.getCustoms("E4_STRETCH")) / 10);
			if (STRETCH >= 0 && STRETCH <= 409.5)
				spE4_STRETCH.setValueFactory(new DoubleSpinnerValueFactory(0.0, 409.5, (double) STRETCH));
			else
				spE4_STRETCH.setValueFactory(new DoubleSpinnerValueFactory(0, 409, 5));
			if (node.getCustoms("chkE4_STRETCH").equals("false")) {
				chkE4_STRETCH.setSelected(false);
				spE4_STRETCH.setDisable(true);
			} else {
				chkE4_STRETCH.setSelected(true);
				spE4_STRETCH.setDisable(false);
			}
		}

		spE4_BLINK.ChangeValue = 1;
		spE4_BLINK.Min = 0;
		spE4_BLINK.Max = 511;

		if (node.existCustoms("E4_spBLINK")) {
			Double spBLINK = Double.parseDouble(node.getCustoms("E4_spBLINK"));
			if (spBLINK >= 0 && spBLINK <= 511)
				spE4_BLINK.setValueFactory(new DoubleSpinnerValueFactory(0.0, 511.0, spBLINK));
			else
				spE4_BLINK.setValueFactory(new DoubleSpinnerValueFactory(0, 511));
		}

		if (node.existCustoms("E4_cboBlink")) {
			SetBlink(cboE4_BLINK, node.getCustoms("E4_cboBlink"));
		}

		if (node.getCustoms("chkE4_BLINK").equals("false")) {
			chkE4_BLINK.setSelected(false);
			spE4_BLINK.setDisable(true);
			cboE4_BLINK.setDisable(true);
		} else {
			chkE4_BLINK.setSelected(true);
			spE4_BLINK.setDisable(false);
			cboE4_BLINK.setDisable(false);
		}

	}

    /**
     * Sets the combo's value to a new pair built from the stored key and the text initialize uses,
     * so the keys and texts here must match those. Key 0 gives 1/16 and key n gives n/8. An
     * unknown key leaves the value unchanged.
     */
    protected void SetBlink(ComboBox<KeyValuePair> cboBLINK, String value) {
        if (value.equals("0")) {
            KeyValuePair item = new KeyValuePair(value, "1/16");
            cboBLINK.setValue(item);
        }
        if (value.equals("1")) {
            KeyValuePair item = new KeyValuePair(value, "1/8");
            cboBLINK.setValue(item);
        }
        if (value.equals("2")) {
            KeyValuePair item = new KeyValuePair(value, "2/8");
            cboBLINK.setValue(item);
        }
        if (value.equals("3")) {
            KeyValuePair item = new KeyValuePair(value, "3/8");
            cboBLINK.setValue(item);
        }
        if (value.equals("4")) {
            KeyValuePair item = new KeyValuePair(value, "4/8");
            cboBLINK.setValue(item);
        }
        if (value.equals("5")) {
            KeyValuePair item = new KeyValuePair(value, "5/8");
            cboBLINK.setValue(item);
        }
        if (value.equals("6")) {
            KeyValuePair item = new KeyValuePair(value, "6/8");
            cboBLINK.setValue(item);
        }
        if (value.equals("7")) {
            KeyValuePair item = new KeyValuePair(value, "7/8");
            cboBLINK.setValue(item);
        }
    }

}
