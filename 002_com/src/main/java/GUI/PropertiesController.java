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

public class PropertiesController implements Initializable {

    /**
     * The node whose properties this dialog shows. It starts as null, so code that reads it must
     * run only after the caller has assigned it.
     */
    public GNode node = null;

    /**
     * Root container of the dialog layout. It is injected by the loader.
     */
    @FXML
    public AnchorPane root;

    /**
     * Holds the option tabs. Each tab below is a separate template element, and they share this
     * one pane.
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
    @FXML
    public TextField txtComponentname;
    @FXML
    public Label lblHelligkeit;
    /**
     * NumericField is a project class used in place of a plain TextField. How it validates input
     * is decided by that class, not here.
     */
    @FXML
    public NumericField txtHelligkeit;
    @FXML
    public Label lblZeiteinstellung;
    @FXML
    public NumericField txtZeiteinstellung;
    @FXML
    public Label lblSek;
    @FXML
    public Label lblSabotageDeaktivieren;
    @FXML
    public CheckBox chkSabotageDeaktivieren;

    // Allgemein
    @FXML
    public Label lblChange;
    /**
     * Holds the change number that was picked. CurrentChange keeps the selected entry.
     */
    @FXML
    public ComboBox<KeyValuePair> cboChange;
    @FXML
    public Label lblMode;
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
    /**
     * This name breaks the camel-case pattern of the other fields. It still has to match its fx:id
     * exactly, or the field stays null.
     */
    @FXML
    public ScrollPane ScrollPane_Connections_Sub;
    @FXML
    public VBox vbConnections;

    // Buttons
    @FXML
    public Button btnOK;
    @FXML
    public Button btnAbbrechen;

    // Allgemein
    @FXML
    public Label lblName;
    @FXML
    public Label lblKonnektorposition;
    /**
     * Connector position. The chosen value is kept in CurrentAnschluss.
     */
    @FXML
    public ComboBox<KeyValuePair> cboAnschluss;

    // Eingang 1
    @FXML
    public Label lblModeEingang1;
    @FXML
    public ComboBox<KeyValuePair> cboModeEingang1;
    @FXML
    public Label lblZeiteinstellungEingang1;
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
    @FXML
    public CheckBox chkOutput_NOT;

    // Template-Element: Counter
    @FXML
    public Tab tabCustomOptionsTimer;
    @FXML
    public Label lblCounter;
    /**
     * SpinnerBugFixedDouble is a project spinner class for double values. The counter uses it
     * instead of a NumericField.
     */
    @FXML
    public SpinnerBugFixedDouble txtCounter;
    @FXML
    public Label lblSET_OUT;
    @FXML
    public CheckBox chkSET_OUT;

    // Template-Element: Merker ID
    @FXML
    public Tab tabMerkerID;
    @FXML
    public CheckBox chkMerker_Ausgang;
    @FXML
    public Label lblOutput_Merker;
    @FXML
    public CheckBox chkMerker_Eingang;
    @FXML
    public Label lblMerker_Eingang;
    @FXML
    public NumericField txtMerkerID;
    @FXML
    public Label lblMerker_Ausgang;

    // Template-Element: Gattercontainer_Ausgang
    @FXML
    public Tab tabCustomOptionsGateOUT;
    @FXML
    public Label lblGatterOptionenEingang1;
    @FXML
    public Label lblE1_STRETCH;
    /**
     * The four input blocks E1 to E4 on this tab have identical sets of controls. A control added
     * to one block should be added to all four and to the matching FXML.
     */
    @FXML
    public SpinnerBugFixedDouble spE1_STRETCH;
    @FXML
    public Label lblE1_BLINK;
    @FXML
    public ComboBox<KeyValuePair> cboE1_BLINK;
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
    @FXML
    public SpinnerBugFixedDouble spE1_DELAY;
    @FXML
    public CheckBox chkE1_EXTEND;
    @FXML
    public Label lblE1_EXTEND;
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
    @FXML
    public Label lblE2_STRETCH;
    @FXML
    public SpinnerBugFixedDouble spE2_STRETCH;
    @FXML
    public Label lblE2_BLINK;
    @FXML
    public ComboBox<KeyValuePair> cboE2_BLINK;
    @FXML
    public SpinnerBugFixedDouble spE2_BLINK;
    @FXML
    public Label lblE2_NOT;
    @FXML
    public CheckBox chkE2_NOT;
    @FXML
    public Label lblE2_0;
    @FXML
    public CheckBox chkE2_0;
    @FXML
    public Label lblE2_1;
    @FXML
    public CheckBox chkE2_1;
    @FXML
    public Label lblE2_DELAY;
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
    @FXML
    public Label lblE3_STRETCH;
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
    @FXML
    public Label lblE4_STRETCH;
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
    @FXML
    public Label lblE1_IF_Error_0;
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
    @FXML
    public CheckBox chkSET_SIG;

    // Template-Element: Nottaster ST
    @FXML
    public Tab tabCustomOptionsNottasterST;

    // Template-Element: I/O-Modul
    @FXML
    public Tab tabCustomOptionsIOModul;
    @FXML
    public CheckBox chkSET_Merker;

    public Text name;

    // this is the value that is selected from change number
    public KeyValuePair CurrentChange;
    /**
     * Connector that is currently selected, kept as plain text rather than as a KeyValuePair.
     */
    public String CurrentAnschluss;

    /**
     * Integer-to-integer lookup owned by this controller. It is created empty for each controller
     * instance.
     */
    private Map<Integer, Integer> m = new HashMap<>();

    /**
     * Typed as Object, so any code that uses it must cast it to the concrete type it expects.
     */
    public Object NodeSkin = null;

    /**
     * Hides, rather than disables, the mode combo box, the time setting and its seconds label. The
     * layout keeps their space because only visibility changes. All five fields must already be
     * injected, or this throws a NullPointerException.
     */
    public void DisableModeProperties() {
        lblMode.setVisible(false);
        cboMode.setVisible(false);
        lblZeiteinstellung.setVisible(false);
        this.txtZeiteinstellung.setVisible(false);
        lblSek.setVisible(false);
    }

    /**
     * Disables the Merker controls but leaves them visible, so their current values stay readable.
     * Call this only after FXML injection.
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
    private Control[] in1Collection;
    private Control[] in2Collection;
    private Control[] in3Collection;
    private Control[] in4Collection;
    private Control[] out1Collection;

    /**
     * Per-input groups for the gate logic, plus the E1 checkbox group. Like the groups above, they
     * are null until assigned.
     */
    private Control[] collectionE1chk;
    private Control[] gaterLogic_E1;
    private Control[] gaterLogic_E2;
    private Control[] gaterLogic_E3;
    private Control[] gaterLogic_E4;

}
