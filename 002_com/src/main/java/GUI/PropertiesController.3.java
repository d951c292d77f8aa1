package GUI;
import com.dalrato.tmssoft.tool.ReadIni;

import java.net.URL;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.Tooltip;

public class PropertiesController implements Initializable
{

/**
 * The button captions are not set in FXML. They are filled from ReadIni in initialize, like the
 * other visible texts.
 */
@FXML public Button btnOK;
@FXML public Button btnAbbrechen;

//TapPane Labels
@FXML public Label lblDowncounterSekunden;

@FXML public Label lblGatterAusgang;
@FXML public Label lblSVPAusgaengeIOAusgang1;
@FXML public Label lblSVPAusgaengeIOAusgang2;
@FXML public Label lblSVPAusgaengeZeiteinstellungAusgang1;
@FXML public Label lblSVPAusgaengeZeiteinstellungAusgang2;
@FXML public Label lblSVPAusgaengeModeAusgang1;
@FXML public Label lblSVPAusgaengeModeAusgang2;
@FXML public Label lblSVPAusgaengeSekAusgang1;
@FXML public Label lblSVPAusgaengeSekAusgang2;
@FXML public Label lblSVPAusgaengeOptionen;

@FXML public Label lblDRSabotageDeaktivieren;
@FXML public Label lblMerker_Eingang;
@FXML public Label lblMerker_Ausgang;



@FXML public Label lblE1_STRETCH;
@FXML public Label lblE1_BLINK;


@FXML public Label lblE1_NOT;
@FXML public Label lblE1_0;
@FXML public Label lblE1_1;
@FXML public Label lblE1_DELAY;
@FXML public Label lblE1_EXTEND;
@FXML public Label lblE2_STRETCH;
@FXML public Label lblE2_BLINK;
@FXML public Label lblE2_NOT;
@FXML public Label lblE2_0;
@FXML public Label lblE2_1;
@FXML public Label lblE2_DELAY;
@FXML public Label lblE2_EXTEND;
@FXML public Label lblE3_STRETCH;
@FXML public Label lblE3_BLINK;
@FXML public Label lblE3_NOT;
@FXML public Label lblE3_0;
@FXML public Label lblE3_1;
@FXML public Label lblE3_DELAY;
@FXML public Label lblE3_EXTEND;
@FXML public Label lblE4_STRETCH;
@FXML public Label lblE4_BLINK;
@FXML public Label lblE4_NOT;
@FXML public Label lblE4_0;
@FXML public Label lblE4_1;
@FXML public Label lblE4_DELAY;
@FXML public Label lblE4_EXTEND;

@FXML public Label lblSVPOptionenFunktionen;
@FXML public Label lblSVPOptionenAutomatischeSVPEntriegelung;
@FXML public Label lblSVPOptionenAlarmVorOrt;
@FXML public Label lblSVPOptionenAutomatischeSVPED;
@FXML public Label lblSVPOptionenSVPED;
@FXML public Label lblSVPOptionenSVPEntriegelung;
@FXML public Label lblSVPOptionenBetriebMitPRModul;
@FXML public Label lblSVPOptionenSVPTyp;






/**
 * The BLINK value on each input can be set with either a spinner or a combo box. The combo box
 * offers eight fixed fractions.
 */
@FXML public SpinnerBugFixedDouble spE1_STRETCH;
@FXML public ComboBox<KeyValuePair> cboE1_BLINK;
@FXML public SpinnerBugFixedDouble spE1_BLINK;
@FXML public RadioButton rbSVPOptionenSVP6xxxArbeitsstrom;
@FXML public RadioButton rbSVPOptionenSVP6xxxRuhestrom;


@FXML public CheckBox chkE1_NOT;
@FXML public CheckBox chkE1_0;
@FXML public CheckBox chkE1_1;
@FXML public CheckBox chkE1_EXTEND;
@FXML public CheckBox chkE1_DELAY;
@FXML public CheckBox chkE1_STRETCH;
@FXML public CheckBox chkE1_BLINK;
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
@FXML public SpinnerBugFixedDouble spE1_DELAY;
@FXML public SpinnerBugFixedDouble spE1_EXTEND;
@FXML public SpinnerBugFixedDouble spE2_STRETCH;
@FXML public ComboBox<KeyValuePair> cboE2_BLINK;

    

@Override
public void initialize(URL location, ResourceBundle resources)
{
    //Set Spinner settings
    System.out.println("PropertiesController initialize");
    // Brightness is limited to 0..255, the range of one unsigned byte.
    txtHelligkeit.MinValue = 0;
    txtHelligkeit.MaxValue = 255;
    
    // The time setting uses the same 0..255 byte range as brightness.
    txtZeiteinstellung.MinValue = 0;
    txtZeiteinstellung.MaxValue = 255;
    
    // Merker IDs start at 1, not 0, and go up to 999.
    txtMerkerID.MinValue = 1;
    txtMerkerID.MaxValue = 999;

    //Add Combobox Item for cboAnschluss
    ArrayList<KeyValuePair>  optAnschluss = new ArrayList<KeyValuePair>();
    // The key ("Links"/"Rechts") is the stored value. The text from ReadIni is only the localized
    // display, so the keys must stay unchanged when the language changes.
    KeyValuePair k = new KeyValuePair("Links",ReadIni.getText(8110));
    optAnschluss.add(k);
    k = new KeyValuePair("Rechts",ReadIni.getText(8111));
    optAnschluss.add(k);  
    // Items are appended, not replaced. A second call to initialize on the same controller would
    // list each side twice.
    cboAnschluss.getItems().addAll(optAnschluss); 
    
    //Text Anpassung
    cboE1_BLINK.setStyle("-fx-font: 10px \"System\";-fx-padding: -3 -3 -3 -3;");
    // The negative padding and 10px font shrink the combo box to fit the small gate-option rows.
    // The same style is repeated for E1 to E4 so all four inputs look alike.
    cboE2_BLINK.setStyle("-fx-font: 10px \"System\";-fx-padding: -3 -3 -3 -3;");
    cboE3_BLINK.setStyle("-fx-font: 10px \"System\";-fx-padding: -3 -3 -3 -3;");
    cboE4_BLINK.setStyle("-fx-font: 10px \"System\";-fx-padding: -3 -3 -3 -3;");

    //Blink items for E1 to E4
    KeyValuePair kv =new KeyValuePair("0","1/16");
    // One KeyValuePair instance is shared by all four combo boxes. That works because the items
    // are data, not scene nodes. Mutating the pair would change it in every box.
    cboE1_BLINK.getItems().add(kv);     
    cboE2_BLINK.getItems().add(kv); 
    cboE3_BLINK.getItems().add(kv);  
    cboE4_BLINK.getItems().add(kv);

    // The keys "0".."7" follow insertion order, so each key matches its list index. The first
    // entry is 1/16, the rest are n/8. Inserting or reordering entries shifts that mapping.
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

    // Matches the 10px font of the BLINK combo boxes, so spinners and combo boxes in a row keep
    // the same text size.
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
    // The two radio buttons choose the SVP type: Arbeitsstrom or Ruhestrom.
    rbSVPOptionenSVP6xxxRuhestrom.setText(ReadIni.getText(8411));
    
    // Reuses text 8005, the same text as lblSabotageDeaktivieren further down.
    lblDRSabotageDeaktivieren.setText(ReadIni.getText(8005));
        
    // E1 to E4 use the same text IDs. A change to one text in the ini file affects all four
    // inputs.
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

    tabCustomOptionsGateIN.setText(ReadIni.getText(8373));
    tabCustomOptionsGateOUT.setText(ReadIni.getText(8391));
    
    // The two leading spaces indent section headings. The same prefix is used on every heading
    // label below, so they line up.
    lblGatterAusgang.setText("  " + ReadIni.getText(8394));
    lblSET_SIG.setText(ReadIni.getText(8392));
    lblSET_OUT.setText(ReadIni.getText(8393));
    
    
    
    // Text 8383 is the seconds label of the down counter.
    lblDowncounterSekunden.setText(ReadIni.getText(8383));



    lblGatterOptionenEingang1.setText("  " + ReadIni.getText(8379));
    lblGatterOptionenEingang2.setText("  " + ReadIni.getText(8380));
    lblGatterOptionenEingang3.setText("  " + ReadIni.getText(8381));
    lblGatterOptionenEingang4.setText("  " + ReadIni.getText(8382));
    
    
    // The edge, error and toggle labels use IDs 8374..8378 for all four inputs.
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
    // The tab captions come from the 8000 block, except the SVP tabs, which use 8284 and 8285.
    tabObjektverbindungen.setText(ReadIni.getText(8001));
    tabCustomOptionsNottasterST.setText(ReadIni.getText(8002));
    tabSVPOptions.setText(ReadIni.getText(8284));
    tabSVPOutputs.setText(ReadIni.getText(8285));
    
    lblHelligkeit.setText(ReadIni.getText(8004));
    lblSabotageDeaktivieren.setText(ReadIni.getText(8005));
    
    
    
    //Tabpanes
    lblSpezifischeOptionen2.setText("  " + ReadIni.getText(8003)); //Spezifische Optionen
    // Reuses text 8002, which tabCustomOptionsNottasterST also shows.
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

    
    // All seconds labels share text 8010 with lblSek.
    lblSekEingang1.setText(ReadIni.getText(8010)); // sek
    lblSekEingang2.setText(ReadIni.getText(8010)); // sek
    lblSekAusgang1.setText(ReadIni.getText(8010)); // sek
    lblSekAusgang2.setText(ReadIni.getText(8010)); // sek

    lblIOEingang1.setText(ReadIni.getText(8270)); // IOMODUL eingang ausgang 1
    lblIOEingang2.setText(ReadIni.getText(8271)); 
    lblIOAusgang1.setText(ReadIni.getText(8272)); 
    lblIOAusgang2.setText(ReadIni.getText(8273)); 
    
    // Every "Zeiteinstellung" label uses text 8009, and every mode label uses 8008.
    lblZeiteinstellungEingang1.setText(ReadIni.getText(8009)); // Zeiteinstellung
    lblZeiteinstellungEingang2.setText(ReadIni.getText(8009)); // Zeiteinstellung
    lblZeiteinstellungAusgang1.setText(ReadIni.getText(8009)); // Zeiteinstellung
    lblZeiteinstellungAusgang2.setText(ReadIni.getText(8009)); // Zeiteinstellung
    
    lblModeAusgang1.setText(ReadIni.getText(8008)); //mode
    lblModeAusgang2.setText(ReadIni.getText(8008)); //mode
    lblModeEingang1.setText(ReadIni.getText(8008)); //mode
    lblModeEingang2.setText(ReadIni.getText(8008)); //mode
    
    lblSVPOptionenFunktionen.setText( "  " + ReadIni.getText(8289));//funktionen
    
    // This text ID comes from the 6xxx range, unlike the neighbouring SVP option labels.
    lblSVPOptionenAutomatischeSVPEntriegelung.setText(ReadIni.getText(6636));
    lblSVPOptionenAlarmVorOrt.setText(ReadIni.getText(8291));
    lblSVPOptionenAutomatischeSVPED.setText(ReadIni.getText(8292));
    lblSVPOptionenSVPED.setText(ReadIni.getText(8293));
    lblSVPOptionenSVPEntriegelung.setText(ReadIni.getText(8294));
    lblSVPOptionenBetriebMitPRModul.setText(ReadIni.getText(8295));
    lblSVPOptionenSVPTyp.setText("  " + ReadIni.getText(8412));
            
    // The SVP output labels have their own IDs (8297..8305). They do not reuse 8008, 8009 or 8010,
    // so they can be worded differently from the IO module labels.
    lblSVPAusgaengeOptionen.setText(ReadIni.getText(8297));//Optionen
    lblSVPAusgaengeIOAusgang1.setText(ReadIni.getText(8298));
    lblSVPAusgaengeModeAusgang1.setText(ReadIni.getText(8299));//mode
    lblSVPAusgaengeZeiteinstellungAusgang1.setText(ReadIni.getText(8300));//Zeiteinstellung
    lblSVPAusgaengeSekAusgang1.setText(ReadIni.getText(8301));//sek
     
    lblSVPAusgaengeIOAusgang2.setText(ReadIni.getText(8302));
    lblSVPAusgaengeModeAusgang2.setText(ReadIni.getText(8303));//mode
    lblSVPAusgaengeZeiteinstellungAusgang2.setText(ReadIni.getText(8304));//Zeiteinstellung
    lblSVPAusgaengeSekAusgang2.setText(ReadIni.getText(8305));//sek

    // The input label uses 8569 and the output label uses 8568, in reverse numeric order.
    lblMerker_Eingang.setText(ReadIni.getText(8569)); //Eingang
    lblMerker_Ausgang.setText(ReadIni.getText(8568)); //Ausgang
    // This tab caption is a fixed German string, not a ReadIni text, so it is not translated.
    tabMerkerID.setText("Merker");

    
    // Called after all texts are set and before the tooltips are attached. The static text setup
    // must be complete before it runs.
    setCollections();
    
    
    //Tooltips
    chkE1_IF_Error_0.setTooltip(new Tooltip(ReadIni.getText(9307)));
    // Tooltips use the 9307..9318 block in the same order for every input. Each new Tooltip is
    // created per control because one Tooltip instance should not be shared between controls.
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

    
}
