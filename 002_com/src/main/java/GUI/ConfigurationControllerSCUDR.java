package GUI;
import com.dalrato.tmssoft.layout.data.WeekPlans;
import java.util.Timer;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.MenuButton;
import javafx.scene.control.MenuItem;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Pane;
import javafx.scene.shape.Rectangle;
import javafx.scene.web.WebView;
import javafx.stage.Stage;

public class ConfigurationControllerSCUDR implements Initializable {

    @FXML
    public Label lblSFName;

    /**************
     * Alarme
     */
    //Labels
    @FXML
    public Label lblSOAlarmdauerbegrenzung, lblSOMitAutomatischerQuittierung;
    /**
     * These names contain non-ASCII letters such as Ü and ä. The fx:id values must match them
     * character for character, so the FXML file must keep its text encoding intact.
     */
    @FXML
    public Label lblDCWSchleuse, lblSOVoralarmÜ1, lblSOVoralarmÜ2, lblSOHauptalarm, lblSONottasterBetätigt, lblSOSabotagealarmGehäuse, lblSOSabotagealarmAufbruch, lblSORauchalarm, lblSOHardwarefehlerImNotabschaltkreis, lblSODrückerBetätigt, lblSOQuittiertonBeiLangzeitentriegelung, lblSOQuittiertonBeiDauerentriegelung;
    // CheckBoxen
    @FXML
    public CheckBox chkDCWSchleuse1, chkDCWSchleuse2, chkDCWSchleuse3, chkSOHauptalarm1, chkSONottasterBetätigt1, chkSOSabotagealarmGehäuse1, chkSOSabotagealarmAufbruch1, chkSORauchalarm1, chkSOHardwarefehlerImNotabschaltkreis1, chkSOHauptalarm2, chkSOSabotagealarmGehäuse2, chkSOSabotagealarmAufbruch2;
    // ComboBoxen
    @FXML
    public ComboBox<KeyValuePair> cboSOVoralarmÜ1, cboSOVoralarmÜ2, cboSOHauptalarm, cboSONottasterBetätigt, cboSOSabotagealarmGehäuse, cboSOSabotagealarmAufbruch, cboSORauchalarm, cboSOHardwarefehlerImNotabschaltkreis, cboSODrückerBetätigt, cboSOQuittiertonBeiLangzeitentriegelung, cboSOQuittiertonBeiDauerentriegelung;

    @FXML
    public Label lblSOLautstaerke, lblSonderfunktionen1, lblSonderfunktionen2, lblSonderfunktionen3, lblSonderfunktionen4, lblSonderfunktionen5, lblSonderfunktionen6, lblSonderfunktionen7, lblSonderfunktionen8, lblSonderfunktionen9, lblSonderfunktionen10, lblSonderfunktionen11;
    public Stage stageFeiertage;
    /**
     * A java.util.Timer runs its tasks on a background thread, not on the JavaFX Application
     * Thread. Any control change made from such a task has to go through Platform.runLater. The
     * timer stays null until it is created.
     */
    private Timer timer = null;
    private boolean stop = false;
    @FXML
    public Label lblSonderfunktionen12, lblSonderfunktionen13, lblSonderfunktionen14, lblSonderfunktionen15;
    @FXML
    public Label lblSonderfunktionen16, lblSonderfunktionen17;
    @FXML
    public TabPane tpMain;
    @FXML
    public Label lblSonderfunktionen18;
    @FXML
    public WebView wwWochenplan1, wwWochenplan2;
    @FXML
    public Label lblSonderfunktionen19;

    @FXML
    public Label lblSonderfunktionen20;
    @FXML
    public TableView<VacationItem> tblVacation;
    @FXML
    public TableView<HolidayItem> tblHoliday;

    @FXML
    public Label lblSonderfunktionen21, lblSonderfunktionen22;
    @FXML
    public CheckBox chkRauchmelder;
    @FXML
    public MenuButton mnubtnSonderfunktionen, mnubtnSchaltuhr, mnubtnService;
    @FXML
    public Label lblSonderfunktionen24, lblSonderfunktionen25;
    @FXML
    public CheckBox chkWiederverriegelungUeberTuerkontakt;
    /*********************************************
     * Schaltbefehle - Einstellungen - Schaltuhr
     */
    @FXML
    public TextField txtBezeichnung1, txtBezeichnung2, txtBezeichnung3, txtBezeichnung4, txtBezeichnung5;
    @FXML
    public ComboBox<KeyValuePair> cboWochenplan, cboSchaltuhrausgang1Funktion, cboSchaltuhrausgang2Funktion, cboInvertierterSchaltuhrausgang1Funktion, cboInvertierterSchaltuhrausgang2Funktion;
    @FXML
    public ComboBox<KeyValuePair> cboSchleuseSonderfunktion1, cboSchleuseSonderfunktion2, cboSchleuseSonderfunktion3;
    @FXML
    public ComboBox<KeyValuePair> cbonvoTMSFb1, cbonvoTMSFb2, cbonvoTMSFb3, cbonvoTMSFb4, cbonviTMSFunktion1, cbonviTMSFunktion2, cbonviTMSFunktion3, cbonviTMSFunktion4;
    @FXML
    public ComboBox<KeyValuePair> cboSchleuse, cboSchaltbefehl1FunktionAn, cboSchaltbefehl2FunktionAn, cboSchaltbefehl3FunktionAn, cboSchaltbefehl4FunktionAn, cboSchaltbefehl5FunktionAn;
    @FXML
    public ComboBox<KeyValuePair> cboArt1, cboArt2, cboArt3, cboArt4, cboArt5;

    @FXML
    public Button btnOK, btnAbbrechen, btnHolidayLoeschen, btnHolidayEinfuegen;
    @FXML
    public Tab tabSchaltbefehle, tabAlarmmanagement, tabEntriegelung;
    @FXML
    public Label lblSonderfunktionen26, lblFunktionalitaeten, lblAlarmmanagement1, lblAlarmmanagement2, lblAlarmmanagement3, lblAlarmmanagement4, lblAlarmmanagement5, lblAlarmmanagement6, lblAlarmmanagement7, lblAlarmmanagement8, lblAlarmmanagement9, lblAlarmmanagement10, lblAlarmmanagement11, lblAlarmmanagement12, lblAlarmmanagement13, lblAlarmmanagement14, lblAlarmmanagement15, lblAlarmmanagement16, lblWiederverriegelungszeiten, lblEntriegelung1, lblEntriegelung2, lblEntriegelung3, lblEntriegelung4, lblEntriegelung5, lblEntriegelung6, lblEntriegelung7, lblEntriegelung8, lblEntriegelung9, lblEntriegelung10, lblEntriegelung11, lblEntriegelung12, lblEntriegelung13, lblEntriegelung14, lblEntriegelung15, lblGrueneLED, lblGelbeLED, lblBlaueLED, lblSummer, lblRoteLED;
    @FXML
    public CheckBox chkOhneKurzzeitentriegelung, chkOhneLangzeitentriegelung, chkOhneDauerzeitentriegelung, chkKomplett;
    /**
     * Each injected object must be assignable to the declared field type. If the FXML element for
     * one of these names is a different control type, loading fails when that field is set.
     */
    @FXML
    public SpinnerBugFixedInteger txtKurzzeitentriegelung3180, txtKurzzeitentriegelung2120, txtAktivierungLangzeitentriegelung530, txtAktivierungLangzeitentriegelung320, txtZeitBisVoralarm5180_1, txtDauerDesVoralarms10475_1, txtZeitBisVoralarm5180_2, txtDauerDesVoralarms10475_2, txtDauerDesHauptalarms5180;
    @FXML
    public SpinnerBugFixedDouble txtAlarmmanagement1, txtAlarmmanagement2, txtAlarmmanagement3, txtAlarmmanagement4, txtAlarmmanagement5, txtAlarmmanagement6, txtAlarmmanagement7, txtAlarmmanagement8, txtAlarmmanagement9, txtAlarmmanagement10, txtAlarmmanagement11, txtAlarmmanagement12, txtAlarmmanagement13, txtAlarmmanagement14;
    @FXML
    public Tab tabSonderfunktionen;
    @FXML
    public Rectangle recKategorie, recDCWSchleuse;
    @FXML
    public Pane PaneSonstiges, PaneFerienSonderbereiche, PaneSchaltbefehle, PaneZutrittskontrolle, PaneAlarmlautstaerke, PaneNetzwerkvariablen;
    @FXML
    public MenuButton mnuSonderfunktionen;
    @FXML
    public Pane PaneEinstellungen, PaneSchaltuhr, PaneFeiertageSondertage, PaneDatumUhrzeit, PaneAusweise, PaneWartung;
    @FXML
    public Label lblSchaltuhr1, lblSchaltuhr2, lblSchaltuhr3, lblSchaltuhr4, lblSchaltuhr5, lblSchaltuhr6, lblSchaltuhr7, lblSchaltuhr8, lblSchaltuhr9, lblSchaltuhr10, lblSchaltuhr11, lblSchaltuhr12, lblSchaltuhr13, lblSchaltuhr14, lblSchaltuhr15, lblSchaltuhr16, lblSchaltuhr17, lblSchaltuhr18, lblSchaltuhr19, lblSchaltuhr20, lblSchaltuhr21, lblSchaltuhr22, lblSchaltuhr23, lblSchaltuhr24, lblService1, lblService2, lblService3, lblService10;
    @FXML
    public DatePicker dpWartungsalarmAm, dpDatum, dpGeraetedatum;
    @FXML
    public TextField txtUhrzeit, txtProgrammiertastaturPWD, txtProgrammiertastaturPWDWdhl, txtGeraeteuhrzeit;
    @FXML
    public DatePicker dpBeginnSommerzeit, dpEndeSommerzeit;
    @FXML
    public CheckBox chkSommerzeitVerwenden, chkSommerzeitAutomatisch, chkSystemzeit, chkSchaltuhr, chkWartungsalarm;
    @FXML
    public Tab tabSchaltuhr;
    @FXML
    public Tab tabService;
    @FXML
    public MenuItem mnuSchaltbefehle, mnuZutrittskontrolle, mnuNetzwerkvariablen, mnuSonstiges, mnuEinstellungen, mnuDatumUhrzeit, mnuSchaltuhr, mnuFeiertageSondertage, mnuFerienSonderbereiche, mnuAusweise, mnuFunktion, mnuWartung;
    @FXML
    public MenuItem mnuAlarmlautstaerken;
    @FXML
    public Button btnSchaltuhrLoeschen, btnSchaltuhrEinfuegen, btnSchaltuhrStandardfeiertage;
    /**
     * These columns use the VacationItem row type, the same as tblVacation. A column only fits a
     * table whose row type matches, so these cannot be added to tblHoliday.
     */
    @FXML
    public TableColumn<VacationItem, String> colSchaltuhrNr, colSchaltuhrDatum, colSchaltuhrBeschreibung, colSchaltuhrSondertag;
    @FXML
    public Rectangle recTMSSchleussenfunktion, recExterneGeraete;
    @FXML
    public AnchorPane root;
    /**
     * These columns use the HolidayItem row type, the same as tblHoliday. Changing either generic
     * type means changing the other.
     */
    @FXML
    public TableColumn<HolidayItem, String> colHolidayNr, colHolidayBeschreibung, colHolidayVon, colHolidayBis, colHolidayWochenplan;

    /**
     * This field is not injected and starts as null. Code that reads it before it is assigned must
     * handle null.
     */
    public WeekPlans w = null;
}
