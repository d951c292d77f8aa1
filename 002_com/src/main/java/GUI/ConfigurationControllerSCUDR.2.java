package GUI;

import com.dalrato.tmssoft.inputfield.CBStringsValues;
import com.dalrato.tmssoft.inputfield.Item;
import com.dalrato.tmssoft.layout.PanelParameterGUI;
import com.dalrato.tmssoft.layout.data.WeekPlans;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.ReadIni;
import java.net.URL;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Timer;
import java.util.TimerTask;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.MenuButton;
import javafx.scene.control.Spinner;
import javafx.scene.control.SpinnerValueFactory;
import javafx.scene.control.TabPane;
import javafx.scene.control.TextField;
import javafx.scene.control.cell.ComboBoxTableCell;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.effect.BlendMode;
import javafx.scene.web.WebView;

/**
 * Controller for the SCUDR configuration dialog. initialize copies the stored values from the
 * static fields of PanelParameterGUI into the controls. Many controls are filled only when
 * Globals.Lizenz is 3.
 */
public class ConfigurationControllerSCUDR implements Initializable {
	//Controls
	//Sonderfunktionen Alarm
	@FXML
    public Label lblSFName;
	@FXML
    public Label lblSOAlarmdauerbegrenzung;
	@FXML
    public Label lblSOMitAutomatischerQuittierung;
	@FXML
    public Label lblDCWSchleuse;
	@FXML
    public CheckBox chkDCWSchleuse1;
	@FXML
	public CheckBox chkDCWSchleuse2;
	@FXML
	public CheckBox chkDCWSchleuse3;
	@FXML
    public Label lblSOVoralarmÜ1;
	@FXML
    public Label lblSOVoralarmÜ2;
	@FXML
	public Label lblSOHauptalarm;
	@FXML
    public Label lblSONottasterBetätigt;
	@FXML
    public Label lblSOSabotagealarmGehäuse;
	@FXML
    public Label lblSOSabotagealarmAufbruch;
	@FXML
    public Label lblSORauchalarm;
	@FXML
    public Label lblSOHardwarefehlerImNotabschaltkreis;
	@FXML
    public Label lblSODrückerBetätigt;
	@FXML
    public Label lblSOQuittiertonBeiLangzeitentriegelung;
	@FXML
    public Label lblSOQuittiertonBeiDauerentriegelung;
	@FXML
    public CheckBox chkSOHauptalarm1;
	@FXML
    public CheckBox chkSONottasterBetätigt1;
	@FXML
    public CheckBox chkSOSabotagealarmGehäuse1;
	@FXML
    public CheckBox chkSOSabotagealarmAufbruch1;
	@FXML
    public CheckBox chkSORauchalarm1;
	@FXML
    public CheckBox chkSOHardwarefehlerImNotabschaltkreis1;
	@FXML
	public CheckBox chkSOHauptalarm2;
	@FXML
    public CheckBox chkSOSabotagealarmGehäuse2;
	@FXML
    public CheckBox chkSOSabotagealarmAufbruch2;
	@FXML
    public ComboBox<KeyValuePair> cboSOVoralarmÜ1;
	@FXML
    public ComboBox<KeyValuePair> cboSOVoralarmÜ2;
	@FXML
    public ComboBox<KeyValuePair> cboSOHauptalarm;
	@FXML
    public ComboBox<KeyValuePair> cboSONottasterBetätigt;
	@FXML
    public ComboBox<KeyValuePair> cboSOSabotagealarmGehäuse;
	@FXML
    public ComboBox<KeyValuePair> cboSOSabotagealarmAufbruch;
	@FXML
    public ComboBox<KeyValuePair> cboSORauchalarm;
	@FXML
    public ComboBox<KeyValuePair> cboSOHardwarefehlerImNotabschaltkreis;
	@FXML
    public ComboBox<KeyValuePair> cboSODrückerBetätigt;
	@FXML
    public ComboBox<KeyValuePair> cboSOQuittiertonBeiLangzeitentriegelung;
	@FXML
    public ComboBox<KeyValuePair> cboSOQuittiertonBeiDauerentriegelung;
	
	/**
	 * The timer is created in initialize only with Lizenz 3. doShowTime checks stop on each tick.
	 */
	private Timer timer = null;
	private boolean stop = false;
	
	@FXML
	public TabPane tpMain;
	@FXML
	public WebView wwWochenplan1;
	@FXML
	public WebView wwWochenplan2;
	@FXML
	public CheckBox chkRauchmelder;
	@FXML
	public CheckBox chkWiederverriegelungUeberTuerkontakt;
	@FXML
	public MenuButton mnubtnSonderfunktionen;
	@FXML
	public MenuButton mnubtnSchaltuhr;
	@FXML
	public MenuButton mnubtnService;
	@FXML
	public TextField txtBezeichnung1;
	@FXML
	public TextField txtBezeichnung2;
	@FXML
	public TextField txtBezeichnung3;
	@FXML
	public TextField txtBezeichnung4;
	@FXML
	public TextField txtBezeichnung5;
	@FXML
	public ComboBox<KeyValuePair> cboWochenplan;
	@FXML
	public ComboBox<KeyValuePair> cboSchaltuhrausgang1Funktion;
	@FXML
	public ComboBox<KeyValuePair> cboSchaltuhrausgang2Funktion;
	@FXML
	public ComboBox<KeyValuePair> cboInvertierterSchaltuhrausgang1Funktion;
	@FXML
	public ComboBox<KeyValuePair> cboInvertierterSchaltuhrausgang2Funktion;
	@FXML
	public ComboBox<KeyValuePair> cboSchleuseSonderfunktion1;
	@FXML
	public ComboBox<KeyValuePair> cboSchleuseSonderfunktion2;
	@FXML
	public ComboBox<KeyValuePair> cboSchleuseSonderfunktion3;
	@FXML
	public ComboBox<KeyValuePair> cbonvoTMSFb1;
	@FXML
	public ComboBox<KeyValuePair> cbonvoTMSFb2;
	@FXML
	public ComboBox<KeyValuePair> cbonvoTMSFb3;
	@FXML
	public ComboBox<KeyValuePair> cbonvoTMSFb4;
	@FXML
	public ComboBox<KeyValuePair> cbonviTMSFunktion1;
	@FXML
	public TextField txtUhrzeit;
	@FXML
	public CheckBox chkSchaltuhr;
	/**
	 * This stays null unless Lizenz is 3.
	 */
	public WeekPlans w = null;
	
	@Override
	public void initialize(URL location, ResourceBundle resources) {
		System.out.println("PropertiesController initialize");
		// The Schaltuhr tab is removed for every license.
		tpMain.getTabs().remove(tabSchaltuhr);
		// Lizenz 2 gets a reduced dialog: tabs and menu entries are removed, and the hidden rows
		// are closed up.
		if(Globals.Lizenz == 2)
		{
			tpMain.getTabs().remove(tabSchaltuhr);
			tpMain.getTabs().remove(tabService);
			tpMain.getTabs().remove(tabEntriegelung);
			tpMain.getTabs().remove(tabAlarmmanagement);
			tpMain.getTabs().remove(tabAlarmmanagement);
			mnubtnSonderfunktionen.getItems().remove(mnuZutrittskontrolle);
			mnubtnSonderfunktionen.getItems().remove(mnuNetzwerkvariablen);
			mnubtnSonderfunktionen.getItems().remove(mnuAlarmlautstaerken);
			chkWiederverriegelungUeberTuerkontakt.setVisible(false);
			chkRauchmelder.setVisible(false);
			cboSchleuse.setVisible(false);
			lblSonderfunktionen11.setVisible(false);
			lblSonderfunktionen10.setVisible(false);
			recTMSSchleussenfunktion.setVisible(false);
			recExterneGeraete.setHeight(75);
			lblSonderfunktionen1.setVisible(true);
			lblSonderfunktionen2.setVisible(false);
			cboSchaltbefehl1FunktionAn.setVisible(true);
			cboSchaltbefehl2FunktionAn.setVisible(false);
			cboSchaltbefehl3FunktionAn.setVisible(true);
			cboSchaltbefehl4FunktionAn.setVisible(true);
			cboSchaltbefehl5FunktionAn.setVisible(true);
			txtBezeichnung1.setVisible(false);
			txtBezeichnung2.setVisible(false);
			txtBezeichnung3.setVisible(false);
			txtBezeichnung4.setVisible(false);
			txtBezeichnung5.setVisible(true);
			cboArt1.setVisible(false);
			cboArt2.setVisible(false);
			cboArt3.setVisible(false);
			cboArt4.setVisible(false);
			cboArt5.setVisible(true);
			// Rows 1, 3, 4 and 5 are packed 30 px apart, labels from y 37 and fields from y 33.
			// This leaves no gap where row 2 is hidden.
			lblSonderfunktionen1.setLayoutY(37);
			lblSonderfunktionen3.setLayoutY(67);
			lblSonderfunktionen4.setLayoutY(97);
			lblSonderfunktionen5.setLayoutY(127);
			cboSchaltbefehl1FunktionAn.setLayoutY(33);
			cboSchaltbefehl3FunktionAn.setLayoutY(63);
			cboSchaltbefehl4FunktionAn.setLayoutY(93);
			cboSchaltbefehl5FunktionAn.setLayoutY(123);
			txtBezeichnung3.setLayoutY(33);
			txtBezeichnung3.setLayoutY(63);
			txtBezeichnung4.setLayoutY(93);
			txtBezeichnung5.setLayoutY(123);
			cboArt3.setLayoutY(33);
			cboArt3.setLayoutY(63);
			cboArt4.setLayoutY(93);
			cboArt5.setLayoutY(123);
		}
		// This chain runs after the Lizenz 2 block above and decides the Schleuse controls again.
		// With Lizenz 2 and license "31" it shows cboSchleuse and its neighbours, which that block
		// had hidden. Moved above it, they would stay hidden.
		if(Globals.Lizenz == 3)
		{
			if(Globals.checkLicense("31"))
			{
				cboSchleuse.setVisible(true);
				recTMSSchleussenfunktion.setVisible(true);
				lblSonderfunktionen10.setVisible(true);
				lblSonderfunktionen11.setVisible(true);
				chkDCWSchleuse1.setVisible(true);
				chkDCWSchleuse2.setVisible(true);
				chkDCWSchleuse3.setVisible(true);
				lblDCWSchleuse.setVisible(true);
				recDCWSchleuse.setVisible(true);
			}
			else
			{
				cboSchleuse.setVisible(false);
				recTMSSchleussenfunktion.setVisible(false);
				lblSonderfunktionen10.setVisible(false);
				lblSonderfunktionen11.setVisible(false);
				chkDCWSchleuse1.setVisible(false);
				chkDCWSchleuse2.setVisible(false);
				chkDCWSchleuse3.setVisible(false);
				lblDCWSchleuse.setVisible(false);
				recDCWSchleuse.setVisible(false);
			}
		}else if(Globals.Lizenz == 2)
		{
			if(Globals.checkLicense("31"))
			{
				cboSchleuse.setVisible(true);
				recTMSSchleussenfunktion.setVisible(true);
				lblSonderfunktionen10.setVisible(true);
				lblSonderfunktionen11.setVisible(true);
				chkDCWSchleuse1.setVisible(true);
				chkDCWSchleuse2.setVisible(true);
				chkDCWSchleuse3.setVisible(true);
				lblDCWSchleuse.setVisible(true);
				recDCWSchleuse.setVisible(true);
				lblSonderfunktionen12.setVisible(false);
				recExterneGeraete.setVisible(false);
				chkWiederverriegelungUeberTuerkontakt.setVisible(false);
				chkRauchmelder.setVisible(false);
				// The shifts are relative to the current position, so they must run only once per
				// load. All nine controls move by the same 93 px and keep their spacing; for
				// example, a control at y 300 ends at 207.
				cboSchleuse.setLayoutY(cboSchleuse.getLayoutY()-93);
				recTMSSchleussenfunktion.setLayoutY(recTMSSchleussenfunktion.getLayoutY()-93);
				lblSonderfunktionen10.setLayoutY(lblSonderfunktionen10.getLayoutY()-93);
				lblSonderfunktionen11.setLayoutY(lblSonderfunktionen11.getLayoutY()-93);
				chkDCWSchleuse1.setLayoutY(chkDCWSchleuse1.getLayoutY()-93);
				chkDCWSchleuse2.setLayoutY(chkDCWSchleuse2.getLayoutY()-93);
				chkDCWSchleuse3.setLayoutY(chkDCWSchleuse3.getLayoutY()-93);
				lblDCWSchleuse.setLayoutY(lblDCWSchleuse.getLayoutY()-93);
				recDCWSchleuse.setLayoutY(recDCWSchleuse.getLayoutY()-93);
			}
			else
			{
				cboSchleuse.setVisible(false);
				recTMSSchleussenfunktion.setVisible(false);
				lblSonderfunktionen10.setVisible(false);
				lblSonderfunktionen11.setVisible(false);
				chkDCWSchleuse1.setVisible(false);
				chkDCWSchleuse2.setVisible(false);
				chkDCWSchleuse3.setVisible(false);
				lblDCWSchleuse.setVisible(false);
				recDCWSchleuse.setVisible(false);
			}
		} else {
			cboSchleuse.setVisible(false);
			recTMSSchleussenfunktion.setVisible(false);
			lblSonderfunktionen10.setVisible(false);
			lblSonderfunktionen11.setVisible(false);
			chkDCWSchleuse1.setVisible(false);
			chkDCWSchleuse2.setVisible(false);
			chkDCWSchleuse3.setVisible(false);
			lblDCWSchleuse.setVisible(false);
			recDCWSchleuse.setVisible(false);
		}

        //Allgemein
        tabSonderfunktionen.setText(ReadIni.getText(8233));
        tabSchaltuhr.setText(ReadIni.getText(8234));
        tabEntriegelung.setText(ReadIni.getText(8236));
        tabService.setText(ReadIni.getText(8235));
        btnOK.setText(ReadIni.getText(8017));
		btnAbbrechen.setText(ReadIni.getText(8018));
        //Entriegelung
		lblEntriegelung1.setText("  " + ReadIni.getText(8133));
		lblEntriegelung2.setText(ReadIni.getText(8134));
		lblEntriegelung3.setText(ReadIni.getText(8135));
		lblEntriegelung4.setText("  " + ReadIni.getText(8136));
		lblEntriegelung5.setText(ReadIni.getText(8137));
		lblEntriegelung6.setText(ReadIni.getText(8138));
		lblEntriegelung7.setText("  " + ReadIni.getText(8139));
		lblEntriegelung8.setText(ReadIni.getText(8140));
		lblEntriegelung9.setText(ReadIni.getText(8141));
		lblEntriegelung10.setText("  " + ReadIni.getText(8142));
		lblEntriegelung11.setText(ReadIni.getText(8143));
		lblEntriegelung12.setText("  " + ReadIni.getText(8144));
		lblEntriegelung13.setText("  " + ReadIni.getText(8145));
		lblEntriegelung14.setText(ReadIni.getText(8146));
		lblEntriegelung15.setText(ReadIni.getText(8147));
		chkOhneKurzzeitentriegelung.setText(ReadIni.getText(8148));
		chkOhneLangzeitentriegelung.setText(ReadIni.getText(8149));
		chkOhneDauerzeitentriegelung.setText(ReadIni.getText(8150));
        //Sonderfunktionen
		lblSonderfunktionen1.setText(ReadIni.getText(8151));
		lblSonderfunktionen2.setText(ReadIni.getText(8152));
		lblSonderfunktionen3.setText(ReadIni.getText(8153));
		lblSonderfunktionen4.setText(ReadIni.getText(8154));
		lblSonderfunktionen5.setText(ReadIni.getText(8155));
		lblSonderfunktionen6.setText(ReadIni.getText(8156));
		lblSonderfunktionen8.setText(ReadIni.getText(8158));
		lblSonderfunktionen9.setText(ReadIni.getText(8159));
		lblSonderfunktionen10.setText("  " + ReadIni.getText(8160));
		lblSonderfunktionen11.setText(ReadIni.getText(8161));
		lblSonderfunktionen12.setText("  " + ReadIni.getText(8165));
		lblSonderfunktionen13.setText("  " + ReadIni.getText(8166));
		lblSonderfunktionen14.setText(ReadIni.getText(8167));
		lblSonderfunktionen15.setText(ReadIni.getText(8168));
		lblSonderfunktionen16.setText(ReadIni.getText(8169));
		lblSonderfunktionen17.setText(ReadIni.getText(8170));
		lblSonderfunktionen18.setText("  " + ReadIni.getText(8171));
		lblSonderfunktionen19.setText(ReadIni.getText(8172));
		lblSonderfunktionen20.setText(ReadIni.getText(8173));
		lblSonderfunktionen21.setText(ReadIni.getText(8174));
		lblSonderfunktionen22.setText(ReadIni.getText(8175));
		lblSonderfunktionen24.setText(ReadIni.getText(8177));
		lblSonderfunktionen25.setText(ReadIni.getText(8178));
		lblSonderfunktionen26.setText(ReadIni.getText(8179));
        //Schaltuhr
		lblSchaltuhr1.setText("  " + ReadIni.getText(8181));
		lblSchaltuhr2.setText("  " + ReadIni.getText(8182));
		lblSchaltuhr3.setText(ReadIni.getText(8183));
		lblSchaltuhr4.setText(ReadIni.getText(8184));
		lblSchaltuhr5.setText(ReadIni.getText(8185));
		lblSchaltuhr6.setText(ReadIni.getText(8186));
		lblSchaltuhr7.setText("  " + ReadIni.getText(8187));
		lblSchaltuhr8.setText(ReadIni.getText(8188));
		lblSchaltuhr9.setText(ReadIni.getText(8189));
		lblSchaltuhr10.setText(ReadIni.getText(8190));
		lblSchaltuhr11.setText(ReadIni.getText(8191));
		lblSchaltuhr12.setText("  " + ReadIni.getText(8192));
		lblSchaltuhr13.setText(ReadIni.getText(8193));
		lblSchaltuhr14.setText(ReadIni.getText(8194));
		lblSchaltuhr15.setText(ReadIni.getText(8195));
        //Service
		lblService1.setText(ReadIni.getText(8205));
		lblService2.setText(ReadIni.getText(8206));
		lblService3.setText(ReadIni.getText(8207));
		lblService10.setText(ReadIni.getText(8214));
		//Einstellungen
		chkWiederverriegelungUeberTuerkontakt.setText(ReadIni.getText(8164));
		chkSommerzeitVerwenden.setText(ReadIni.getText(8227));
		chkSommerzeitAutomatisch.setText(ReadIni.getText(8228));
		chkSystemzeit.setText(ReadIni.getText(8226));
		chkSchaltuhr.setText(ReadIni.getText(8231));
		chkWartungsalarm.setText(ReadIni.getText(8229));
		//Menüpunkte
		mnubtnSonderfunktionen.setText(ReadIni.getText(8237));
		// All three menu buttons use text 8237.
		mnubtnSchaltuhr.setText(ReadIni.getText(8237));
		mnubtnService.setText(ReadIni.getText(8237));
		mnuSchaltbefehle.setText(ReadIni.getText(8238));
		mnuZutrittskontrolle.setText(ReadIni.getText(8239));
		mnuNetzwerkvariablen.setText(ReadIni.getText(8240));
		mnuSonstiges.setText(ReadIni.getText(8241));
		//Submenü Service
		mnuEinstellungen.setText(ReadIni.getText(8242));
		mnuDatumUhrzeit.setText(ReadIni.getText(8243));
		mnuSchaltuhr.setText(ReadIni.getText(8244));
		mnuFeiertageSondertage.setText(ReadIni.getText(8245));
		mnuFerienSonderbereiche.setText(ReadIni.getText(8316));
		mnuAusweise.setText(ReadIni.getText(8247));
		mnuWartung.setText(ReadIni.getText(8249));
		mnuAlarmlautstaerken.setText(ReadIni.getText(8353));
		//Schaltuhr
		btnSchaltuhrLoeschen.setText(ReadIni.getText(8251));
		btnSchaltuhrEinfuegen.setText(ReadIni.getText(8252));
		btnSchaltuhrStandardfeiertage.setText(ReadIni.getText(8253));
		colSchaltuhrNr.setText(ReadIni.getText(8254));
		colSchaltuhrDatum.setText(ReadIni.getText(8255));
		colSchaltuhrBeschreibung.setText(ReadIni.getText(8256));
		colSchaltuhrSondertag.setText(ReadIni.getText(8257));
		//Feriensonderbereiche
		chkRauchmelder.setText(ReadIni.getText(8315));
		btnHolidayLoeschen.setText(ReadIni.getText(8317));
		btnHolidayEinfuegen.setText(ReadIni.getText(8318));
		colHolidayNr.setText(ReadIni.getText(8319));
		colHolidayBeschreibung.setText(ReadIni.getText(8320));
		colHolidayVon.setText(ReadIni.getText(8321));
		colHolidayBis.setText(ReadIni.getText(8322));
        colHolidayWochenplan.setText(ReadIni.getText(8323));
		
		//Alarmmanagement
		lblAlarmmanagement1.setText(ReadIni.getText(8326));
		lblAlarmmanagement2.setText(ReadIni.getText(8327));
		lblAlarmmanagement3.setText(ReadIni.getText(8328));
		lblAlarmmanagement4.setText(ReadIni.getText(8329));
		lblAlarmmanagement5.setText(ReadIni.getText(8331));
		lblAlarmmanagement6.setText(ReadIni.getText(8332));
		lblAlarmmanagement7.setText(ReadIni.getText(8334));
		lblAlarmmanagement8.setText(ReadIni.getText(8335));
		lblAlarmmanagement9.setText(ReadIni.getText(8337));
		lblAlarmmanagement10.setText(ReadIni.getText(8338));
		lblAlarmmanagement11.setText(ReadIni.getText(8340));
		lblAlarmmanagement12.setText(ReadIni.getText(8341));
		lblAlarmmanagement13.setText(ReadIni.getText(8342));
		lblAlarmmanagement14.setText(ReadIni.getText(8343));
		lblAlarmmanagement15.setText(ReadIni.getText(8344));
		lblAlarmmanagement16.setText(ReadIni.getText(8354));
		lblGrueneLED.setText(ReadIni.getText(8325));
		lblRoteLED.setText(ReadIni.getText(8330));
		lblGelbeLED.setText(ReadIni.getText(8333));
		lblBlaueLED.setText(ReadIni.getText(8336));
		lblSummer.setText(ReadIni.getText(8339));
		tabAlarmmanagement.setText(ReadIni.getText(8324));
		
		//Sonderfunktionen Alarm
		lblSFName.setText(ReadIni.getText(8355));
		lblSOAlarmdauerbegrenzung.setText(ReadIni.getText(8356));
		lblSOMitAutomatischerQuittierung.setText(ReadIni.getText(8357));
		lblSOLautstaerke.setText(ReadIni.getText(8358));
		lblSOVoralarmÜ1.setText(ReadIni.getText(8359));
		lblSOVoralarmÜ2.setText(ReadIni.getText(8360));
		lblSOHauptalarm.setText(ReadIni.getText(8361));
		lblSONottasterBetätigt.setText(ReadIni.getText(8362));
		lblSOSabotagealarmGehäuse.setText(ReadIni.getText(8363));
		lblSOSabotagealarmAufbruch.setText(ReadIni.getText(8364));
		lblSORauchalarm.setText(ReadIni.getText(8365));
		lblSOHardwarefehlerImNotabschaltkreis.setText(ReadIni.getText(8366));
		lblSODrückerBetätigt.setText(ReadIni.getText(8367));
		lblSOQuittiertonBeiLangzeitentriegelung.setText(ReadIni.getText(8368));
		lblSOQuittiertonBeiDauerentriegelung.setText(ReadIni.getText(8369));
		chkKomplett.setText(ReadIni.getText(8413));
		lblDCWSchleuse.setText(ReadIni.getText(8414));
		chkDCWSchleuse1.setText(ReadIni.getText(8415));
		chkDCWSchleuse2.setText(ReadIni.getText(8416));
		chkDCWSchleuse3.setText(ReadIni.getText(8417));
		
		// Start state: only Schaltbefehle shows on the special functions page. On the service
		// page, Einstellungen and Ausweise both start visible.
		PaneSchaltbefehle.setVisible(true);
		PaneZutrittskontrolle.setVisible(false);
		PaneNetzwerkvariablen.setVisible(false);
		PaneSonstiges.setVisible(false);
		PaneAlarmlautstaerke.setVisible(false);

		PaneEinstellungen.setVisible(true);
		PaneSchaltuhr.setVisible(false);
		PaneFeiertageSondertage.setVisible(false);
		PaneDatumUhrzeit.setVisible(false);
		PaneFerienSonderbereiche.setVisible(false);
		PaneAusweise.setVisible(true);
		PaneWartung.setVisible(false);

		//Daten Schaltuhr/Feiertage in die Tabelle Eintragen
		String value = ""; String key = "";
        // PropertyValueFactory looks up getters or properties by these names through reflection;
        // "Nr", for example, needs getNr() or NrProperty(). Renaming one in the row class leaves
        // the column blank without an error.
        colSchaltuhrNr.setCellValueFactory(new PropertyValueFactory<>("Nr"));
        colSchaltuhrDatum.setCellValueFactory(new PropertyValueFactory<>("Datum"));
        colSchaltuhrBeschreibung.setCellValueFactory(new PropertyValueFactory<>("Beschreibung"));
        colSchaltuhrSondertag.setCellValueFactory(new PropertyValueFactory<>("Sondertag"));
        colHolidayNr.setCellValueFactory(new PropertyValueFactory<>("Nr"));
        colHolidayBeschreibung.setCellValueFactory(new PropertyValueFactory<>("Beschreibung"));
        colHolidayVon.setCellValueFactory(new PropertyValueFactory<>("Von"));
        colHolidayBis.setCellValueFactory(new PropertyValueFactory<>("Bis"));
       
        //combobox in einer tablecell
        ObservableList<String> cbValues =
                FXCollections.observableArrayList("1", "2", "3");

        // The choices "1" to "3" are fixed here and not taken from the weekplans table.
        colHolidayWochenplan.setCellFactory(
                ComboBoxTableCell.forTableColumn(cbValues));
        
        //Sonderfunktionen
		KeyValuePair Art = null;
		
		// Each alarm combo gets its own four pairs, keys "1" to "4" in the same order. The loading
		// code below relies on these keys.
		Art = new KeyValuePair("1", ReadIni.getText(8349));
		cboSOVoralarmÜ1.getItems().addAll(Art);
		Art = new KeyValuePair("2", ReadIni.getText(8350));
		cboSOVoralarmÜ1.getItems().addAll(Art);
		Art = new KeyValuePair("3", ReadIni.getText(8351));
		cboSOVoralarmÜ1.getItems().addAll(Art);
		Art = new KeyValuePair("4", ReadIni.getText(8352));
		cboSOVoralarmÜ1.getItems().addAll(Art);
		
		Art = new KeyValuePair("1", ReadIni.getText(8349));
		cboSOVoralarmÜ2.getItems().addAll(Art);
		Art = new KeyValuePair("2", ReadIni.getText(8350));
		cboSOVoralarmÜ2.getItems().addAll(Art);
		Art = new KeyValuePair("3", ReadIni.getText(8351));
		cboSOVoralarmÜ2.getItems().addAll(Art);
		Art = new KeyValuePair("4", ReadIni.getText(8352));
		cboSOVoralarmÜ2.getItems().addAll(Art);

		Art = new KeyValuePair("1", ReadIni.getText(8349));
		cboSOHauptalarm.getItems().addAll(Art);
		Art = new KeyValuePair("2", ReadIni.getText(8350));
		cboSOHauptalarm.getItems().addAll(Art);
		Art = new KeyValuePair("3", ReadIni.getText(8351));
		cboSOHauptalarm.getItems().addAll(Art);
		Art = new KeyValuePair("4", ReadIni.getText(8352));
		cboSOHauptalarm.getItems().addAll(Art);

		Art = new KeyValuePair("1", ReadIni.getText(8349));
		cboSONottasterBetätigt.getItems().addAll(Art);
		Art = new KeyValuePair("2", ReadIni.getText(8350));
		cboSONottasterBetätigt.getItems().addAll(Art);
		Art = new KeyValuePair("3", ReadIni.getText(8351));
		cboSONottasterBetätigt.getItems().addAll(Art);
		Art = new KeyValuePair("4", ReadIni.getText(8352));
		cboSONottasterBetätigt.getItems().addAll(Art);

		Art = new KeyValuePair("1", ReadIni.getText(8349));
		cboSOSabotagealarmGehäuse.getItems().addAll(Art);
		Art = new KeyValuePair("2", ReadIni.getText(8350));
		cboSOSabotagealarmGehäuse.getItems().addAll(Art);
		Art = new KeyValuePair("3", ReadIni.getText(8351));
		cboSOSabotagealarmGehäuse.getItems().addAll(Art);
		Art = new KeyValuePair("4", ReadIni.getText(8352));
		cboSOSabotagealarmGehäuse.getItems().addAll(Art);

		Art = new KeyValuePair("1", ReadIni.getText(8349));
		cboSOSabotagealarmAufbruch.getItems().addAll(Art);
		Art = new KeyValuePair("2", ReadIni.getText(8350));
		cboSOSabotagealarmAufbruch.getItems().addAll(Art);
		Art = new KeyValuePair("3", ReadIni.getText(8351));
		cboSOSabotagealarmAufbruch.getItems().addAll(Art);
		Art = new KeyValuePair("4", ReadIni.getText(8352));
		cboSOSabotagealarmAufbruch.getItems().addAll(Art);

		Art = new KeyValuePair("1", ReadIni.getText(8349));
		cboSORauchalarm.getItems().addAll(Art);
		Art = new KeyValuePair("2", ReadIni.getText(8350));
		cboSORauchalarm.getItems().addAll(Art);
		Art = new KeyValuePair("3", ReadIni.getText(8351));
		cboSORauchalarm.getItems().addAll(Art);
		Art = new KeyValuePair("4", ReadIni.getText(8352));
		cboSORauchalarm.getItems().addAll(Art);

		Art = new KeyValuePair("1", ReadIni.getText(8349));
		cboSOHardwarefehlerImNotabschaltkreis.getItems().addAll(Art);
		Art = new KeyValuePair("2", ReadIni.getText(8350));
		cboSOHardwarefehlerImNotabschaltkreis.getItems().addAll(Art);
		Art = new KeyValuePair("3", ReadIni.getText(8351));
		cboSOHardwarefehlerImNotabschaltkreis.getItems().addAll(Art);
		Art = new KeyValuePair("4", ReadIni.getText(8352));
		cboSOHardwarefehlerImNotabschaltkreis.getItems().addAll(Art);

		Art = new KeyValuePair("1", ReadIni.getText(8349));
		cboSODrückerBetätigt.getItems().addAll(Art);
		Art = new KeyValuePair("2", ReadIni.getText(8350));
		cboSODrückerBetätigt.getItems().addAll(Art);
		Art = new KeyValuePair("3", ReadIni.getText(8351));
		cboSODrückerBetätigt.getItems().addAll(Art);
		Art = new KeyValuePair("4", ReadIni.getText(8352));
		cboSODrückerBetätigt.getItems().addAll(Art);

		Art = new KeyValuePair("1", ReadIni.getText(8349));
		cboSOQuittiertonBeiLangzeitentriegelung.getItems().addAll(Art);
		Art = new KeyValuePair("2", ReadIni.getText(8350));
		cboSOQuittiertonBeiLangzeitentriegelung.getItems().addAll(Art);
		Art = new KeyValuePair("3", ReadIni.getText(8351));
		cboSOQuittiertonBeiLangzeitentriegelung.getItems().addAll(Art);
		Art = new KeyValuePair("4", ReadIni.getText(8352));
		cboSOQuittiertonBeiLangzeitentriegelung.getItems().addAll(Art);

		Art = new KeyValuePair("1", ReadIni.getText(8349));
		cboSOQuittiertonBeiDauerentriegelung.getItems().addAll(Art);
		Art = new KeyValuePair("2", ReadIni.getText(8350));
		cboSOQuittiertonBeiDauerentriegelung.getItems().addAll(Art);
		Art = new KeyValuePair("3", ReadIni.getText(8351));
		cboSOQuittiertonBeiDauerentriegelung.getItems().addAll(Art);
		Art = new KeyValuePair("4", ReadIni.getText(8352));
		cboSOQuittiertonBeiDauerentriegelung.getItems().addAll(Art);
        // Only a stored 1 selects a box; every other value clears it.
        if(PanelParameterGUI.wAlarmlautstaerke1 == 1)
        	chkSOHauptalarm1.setSelected(true);
        else
        	chkSOHauptalarm1.setSelected(false);

        if(PanelParameterGUI.wAlarmlautstaerke2 == 1)
        	chkSONottasterBetätigt1.setSelected(true);
        else
        	chkSONottasterBetätigt1.setSelected(false);

        if(PanelParameterGUI.wAlarmlautstaerke3 == 1)
        	chkSOSabotagealarmGehäuse1.setSelected(true);
        else
        	chkSOSabotagealarmGehäuse1.setSelected(false);

        if(PanelParameterGUI.wAlarmlautstaerke4 == 1)
        	chkSOSabotagealarmAufbruch1.setSelected(true);
        else
        	chkSOSabotagealarmAufbruch1.setSelected(false);

        if(PanelParameterGUI.wAlarmlautstaerke5 == 1)
        	chkSORauchalarm1.setSelected(true);
        else
        	chkSORauchalarm1.setSelected(false);

        if(PanelParameterGUI.wAlarmlautstaerke6 == 1)
        	chkSOHardwarefehlerImNotabschaltkreis1.setSelected(true);
        else
        	chkSOHardwarefehlerImNotabschaltkreis1.setSelected(false);

        if(PanelParameterGUI.wAlarmlautstaerke7 == 1)
        	chkSOHauptalarm2.setSelected(true);
        else
        	chkSOHauptalarm2.setSelected(false);

        if(PanelParameterGUI.wAlarmlautstaerke8 == 1)
        	chkSOSabotagealarmGehäuse2.setSelected(true);
        else
        	chkSOSabotagealarmGehäuse2.setSelected(false);

        if(PanelParameterGUI.wAlarmlautstaerke9 == 1)
        	chkSOSabotagealarmAufbruch2.setSelected(true);
        else
        	chkSOSabotagealarmAufbruch2.setSelected(false);

        // Stored levels 0 to 3 map to keys "1" to "4", one higher. For example, a stored 2 selects
        // key "3" with text 8351. Any other stored value leaves the combo without a value.
        if(PanelParameterGUI.wAlarmlautstaerke10 == 3)
        	cboSOVoralarmÜ1.setValue(new KeyValuePair("4", ReadIni.getText(8352)));
        else if(PanelParameterGUI.wAlarmlautstaerke10 == 2)
        	cboSOVoralarmÜ1.setValue(new KeyValuePair("3", ReadIni.getText(8351)));
        else if(PanelParameterGUI.wAlarmlautstaerke10 == 1)
        	cboSOVoralarmÜ1.setValue(new KeyValuePair("2", ReadIni.getText(8350)));
        else if(PanelParameterGUI.wAlarmlautstaerke10 == 0)
        	cboSOVoralarmÜ1.setValue(new KeyValuePair("1", ReadIni.getText(8349)));

        if(PanelParameterGUI.wAlarmlautstaerke11 == 3)
        	cboSOVoralarmÜ2.setValue(new KeyValuePair("4", ReadIni.getText(8352)));
        else if(PanelParameterGUI.wAlarmlautstaerke11 == 2)
        	cboSOVoralarmÜ2.setValue(new KeyValuePair("3", ReadIni.getText(8351)));
        else if(PanelParameterGUI.wAlarmlautstaerke11 == 1)
        	cboSOVoralarmÜ2.setValue(new KeyValuePair("2", ReadIni.getText(8350)));
        else if(PanelParameterGUI.wAlarmlautstaerke11 == 0)
        	cboSOVoralarmÜ2.setValue(new KeyValuePair("1", ReadIni.getText(8349)));
        
        if(PanelParameterGUI.wAlarmlautstaerke12 == 3)
        	cboSOHauptalarm.setValue(new KeyValuePair("4", ReadIni.getText(8352)));
        else if(PanelParameterGUI.wAlarmlautstaerke12 == 2)
        	cboSOHauptalarm.setValue(new KeyValuePair("3", ReadIni.getText(8351)));
        else if(PanelParameterGUI.wAlarmlautstaerke12 == 1)
        	cboSOHauptalarm.setValue(new KeyValuePair("2", ReadIni.getText(8350)));
        else if(PanelParameterGUI.wAlarmlautstaerke12 == 0)
        	cboSOHauptalarm.setValue(new KeyValuePair("1", ReadIni.getText(8349)));

        if(PanelParameterGUI.wAlarmlautstaerke13 == 3)
        	cboSONottasterBetätigt.setValue(new KeyValuePair("4", ReadIni.getText(8352)));
        else if(PanelParameterGUI.wAlarmlautstaerke13 == 2)
        	cboSONottasterBetätigt.setValue(new KeyValuePair("3", ReadIni.getText(8351)));
        else if(PanelParameterGUI.wAlarmlautstaerke13 == 1)
        	cboSONottasterBetätigt.setValue(new KeyValuePair("2", ReadIni.getText(8350)));
        else if(PanelParameterGUI.wAlarmlautstaerke13 == 0)
        	cboSONottasterBetätigt.setValue(new KeyValuePair("1", ReadIni.getText(8349)));

        if(PanelParameterGUI.wAlarmlautstaerke14 == 3)
        	cboSOSabotagealarmGehäuse.setValue(new KeyValuePair("4", ReadIni.getText(8352)));
        else if(PanelParameterGUI.wAlarmlautstaerke14 == 2)
        	cboSOSabotagealarmGehäuse.setValue(new KeyValuePair("3", ReadIni.getText(8351)));
        else if(PanelParameterGUI.wAlarmlautstaerke14 == 1)
        	cboSOSabotagealarmGehäuse.setValue(new KeyValuePair("2", ReadIni.getText(8350)));
        else if(PanelParameterGUI.wAlarmlautstaerke14 == 0)
        	cboSOSabotagealarmGehäuse.setValue(new KeyValuePair("1", ReadIni.getText(8349)));
        
        if(PanelParameterGUI.wAlarmlautstaerke15 == 3)
        	cboSOSabotagealarmAufbruch.setValue(new KeyValuePair("4", ReadIni.getText(8352)));
        else if(PanelParameterGUI.wAlarmlautstaerke15 == 2)
        	cboSOSabotagealarmAufbruch.setValue(new KeyValuePair("3", ReadIni.getText(8351)));
        else if(PanelParameterGUI.wAlarmlautstaerke15 == 1)
        	cboSOSabotagealarmAufbruch.setValue(new KeyValuePair("2", ReadIni.getText(8350)));
        else if(PanelParameterGUI.wAlarmlautstaerke15 == 0)
        	cboSOSabotagealarmAufbruch.setValue(new KeyValuePair("1", ReadIni.getText(8349)));

        if(PanelParameterGUI.wAlarmlautstaerke16 == 3)
        	cboSORauchalarm.setValue(new KeyValuePair("4", ReadIni.getText(8352)));
        else if(PanelParameterGUI.wAlarmlautstaerke16 == 2)
        	cboSORauchalarm.setValue(new KeyValuePair("3", ReadIni.getText(8351)));
        else if(PanelParameterGUI.wAlarmlautstaerke16 == 1)
        	cboSORauchalarm.setValue(new KeyValuePair("2", ReadIni.getText(8350)));
        else if(PanelParameterGUI.wAlarmlautstaerke16 == 0)
        	cboSORauchalarm.setValue(new KeyValuePair("1", ReadIni.getText(8349)));

        if(PanelParameterGUI.wAlarmlautstaerke17 == 3)
        	cboSOHardwarefehlerImNotabschaltkreis.setValue(new KeyValuePair("4", ReadIni.getText(8352)));
        else if(PanelParameterGUI.wAlarmlautstaerke17 == 2)
        	cboSOHardwarefehlerImNotabschaltkreis.setValue(new KeyValuePair("3", ReadIni.getText(8351)));
        else if(PanelParameterGUI.wAlarmlautstaerke17 == 1)
        	cboSOHardwarefehlerImNotabschaltkreis.setValue(new KeyValuePair("2", ReadIni.getText(8350)));
        else if(PanelParameterGUI.wAlarmlautstaerke17 == 0)
        	cboSOHardwarefehlerImNotabschaltkreis.setValue(new KeyValuePair("1", ReadIni.getText(8349)));

        if(PanelParameterGUI.wAlarmlautstaerke18 == 3)
        	cboSODrückerBetätigt.setValue(new KeyValuePair("4", ReadIni.getText(8352)));
        else if(PanelParameterGUI.wAlarmlautstaerke18 == 2)
        	cboSODrückerBetätigt.setValue(new KeyValuePair("3", ReadIni.getText(8351)));
        else if(PanelParameterGUI.wAlarmlautstaerke18 == 1)
        	cboSODrückerBetätigt.setValue(new KeyValuePair("2", ReadIni.getText(8350)));
        else if(PanelParameterGUI.wAlarmlautstaerke18 == 0)
        	cboSODrückerBetätigt.setValue(new KeyValuePair("1", ReadIni.getText(8349)));

        if(PanelParameterGUI.wAlarmlautstaerke19 == 3)
        	cboSOQuittiertonBeiLangzeitentriegelung.setValue(new KeyValuePair("4", ReadIni.getText(8352)));
        else if(PanelParameterGUI.wAlarmlautstaerke19 == 2)
        	cboSOQuittiertonBeiLangzeitentriegelung.setValue(new KeyValuePair("3", ReadIni.getText(8351)));
        else if(PanelParameterGUI.wAlarmlautstaerke19 == 1)
        	cboSOQuittiertonBeiLangzeitentriegelung.setValue(new KeyValuePair("2", ReadIni.getText(8350)));
        else if(PanelParameterGUI.wAlarmlautstaerke19 == 0)
        	cboSOQuittiertonBeiLangzeitentriegelung.setValue(new KeyValuePair("1", ReadIni.getText(8349)));

        if(PanelParameterGUI.wAlarmlautstaerke20 == 3)
        	cboSOQuittiertonBeiDauerentriegelung.setValue(new KeyValuePair("4", ReadIni.getText(8352)));
        else if(PanelParameterGUI.wAlarmlautstaerke20 == 2)
        	cboSOQuittiertonBeiDauerentriegelung.setValue(new KeyValuePair("3", ReadIni.getText(8351)));
        else if(PanelParameterGUI.wAlarmlautstaerke20 == 1)
        	cboSOQuittiertonBeiDauerentriegelung.setValue(new KeyValuePair("2", ReadIni.getText(8350)));
        else if(PanelParameterGUI.wAlarmlautstaerke20 == 0)
        	cboSOQuittiertonBeiDauerentriegelung.setValue(new KeyValuePair("1", ReadIni.getText(8349)));
		
        // The same pair objects are shared by the five Art combos: key "0" shows text 8127 and "1"
        // shows text 8128. cboArt1 to cboArt4 get choices only with Lizenz 3.
        Art = new KeyValuePair("0", ReadIni.getText(8127));
        cboArt5.getItems().addAll(Art);
        if(Globals.Lizenz == 3) {
        	cboArt1.getItems().addAll(Art);
    		cboArt2.getItems().addAll(Art);
    		cboArt3.getItems().addAll(Art);
    		cboArt4.getItems().addAll(Art);
        }
        Art = new KeyValuePair("1", ReadIni.getText(8128));
        cboArt5.getItems().addAll(Art);
        if(Globals.Lizenz == 3) {
        	cboArt1.getItems().addAll(Art);
        	cboArt2.getItems().addAll(Art);
        	cboArt3.getItems().addAll(Art);
        	cboArt4.getItems().addAll(Art);
        }
        txtBezeichnung5.setText(PanelParameterGUI.txtBezeichnung5);
        if(Globals.Lizenz == 3) {
	        txtBezeichnung1.setText(PanelParameterGUI.txtBezeichnung1);
	        txtBezeichnung2.setText(PanelParameterGUI.txtBezeichnung2);
	        txtBezeichnung3.setText(PanelParameterGUI.txtBezeichnung3);
	        txtBezeichnung4.setText(PanelParameterGUI.txtBezeichnung4);
        }
        // The stored key must not be null, since equals is called on it. Only "0" and "1" select a
        // value.
        key = PanelParameterGUI.cboArt5;
        if(key.equals("1"))
        {
        	cboArt5.setValue(new KeyValuePair(key, ReadIni.getText(8128)));
        }
        else if(key.equals("0"))
        {
        	cboArt5.setValue(new KeyValuePair(key, ReadIni.getText(8127)));
        }
        if(Globals.Lizenz == 3) {
            key = PanelParameterGUI.cboArt1;
            if(key.equals("1"))
            {
            	cboArt1.setValue(new KeyValuePair(key, ReadIni.getText(8128)));
            }
            else if(key.equals("0"))
            {
            	cboArt1.setValue(new KeyValuePair(key, ReadIni.getText(8127)));
            }
            key = PanelParameterGUI.cboArt2;
            if(key.equals("1"))
            {
            	cboArt2.setValue(new KeyValuePair(key, ReadIni.getText(8128)));
            }
            else if(key.equals("0"))
            {
            	cboArt2.setValue(new KeyValuePair(key, ReadIni.getText(8127)));
            }
            key = PanelParameterGUI.cboArt3;
            if(key.equals("1"))
            {
            	cboArt3.setValue(new KeyValuePair(key, ReadIni.getText(8128)));
            }
            else if(key.equals("0"))
            {
            	cboArt3.setValue(new KeyValuePair(key, ReadIni.getText(8127)));
            }
            key = PanelParameterGUI.cboArt4;
            if(key.equals("1"))
            {
            	cboArt4.setValue(new KeyValuePair(key, ReadIni.getText(8128)));
            }
            else if(key.equals("0"))
            {
            	cboArt4.setValue(new KeyValuePair(key, ReadIni.getText(8127)));
            }
        }//end(Globals.Lizenz == 3)
        
        //Sonderfunktionen
		if(cboSchleuse.isVisible())
    	{
			Enumeration<Item> items = CBStringsValues.getItem(92,Globals.door.getFirmware(),Globals.door.getLizenz());
	         while (items.hasMoreElements())
	         {
	        	 Item item = items.nextElement();
				   value = ReadIni.getText(item.getTextNumber());
				   key = String.valueOf(item.getValue());
				   cboSchleuse.getItems().add(new KeyValuePair(key.toString(), value));
		           // The selection is matched on the stored string key. A stored key that is not
		           // in the list leaves cboSchleuse without a value.
		           if(PanelParameterGUI.cboSchleuse.equals(key)) cboSchleuse.setValue(new KeyValuePair(key, value));
		     }	
    	}
		
		if(Globals.Lizenz == 3) {
			// One pass over list 90 fills seven combos, each with its own pair objects.
			Enumeration<Item> items = CBStringsValues.getItem(90,Globals.door.getFirmware(),Globals.door.getLizenz());
			value = ""; key = "";
	         while (items.hasMoreElements())
	         {
				   Item item = items.nextElement();
				   value = ReadIni.getText(item.getTextNumber());
				   key = String.valueOf(item.getValue());
				   
	        	   cboSchleuseSonderfunktion1.getItems().add(new KeyValuePair(key.toString(), value));
	        	   cboSchleuseSonderfunktion2.getItems().add(new KeyValuePair(key.toString(), value));
	 		       cboSchleuseSonderfunktion3.getItems().add(new KeyValuePair(key.toString(), value));
	 		       cbonviTMSFunktion1.getItems().add(new KeyValuePair(key.toString(), value));
	 		       cbonviTMSFunktion2.getItems().add(new KeyValuePair(key.toString(), value));
	 		       cbonviTMSFunktion3.getItems().add(new KeyValuePair(key.toString(), value));
	 		       cbonviTMSFunktion4.getItems().add(new KeyValuePair(key.toString(), value));
		           if(PanelParameterGUI.cboSchleuseSonderfunktion1.equals(key)) cboSchleuseSonderfunktion1.setValue(new KeyValuePair(key, value));
		           if(PanelParameterGUI.cboSchleuseSonderfunktion2.equals(key)) cboSchleuseSonderfunktion2.setValue(new KeyValuePair(key, value));
		           if(PanelParameterGUI.cboSchleuseSonderfunktion3.equals(key)) cboSchleuseSonderfunktion3.setValue(new KeyValuePair(key, value));
		           if(PanelParameterGUI.cbonviTMSFunktion1.equals(key)) cbonviTMSFunktion1.setValue(new KeyValuePair(key, value));
		           if(PanelParameterGUI.cbonviTMSFunktion2.equals(key)) cbonviTMSFunktion2.setValue(new KeyValuePair(key, value));
		           if(PanelParameterGUI.cbonviTMSFunktion3.equals(key)) cbonviTMSFunktion3.setValue(new KeyValuePair(key, value));
		           if(PanelParameterGUI.cbonviTMSFunktion4.equals(key)) cbonviTMSFunktion4.setValue(new KeyValuePair(key, value));
		           
			  }
		}//end(Globals.Lizenz == 3)

		if(Globals.Lizenz == 3) {
			Enumeration<Item> items = CBStringsValues.getItem(91,Globals.door.getFirmware(),Globals.door.getLizenz());
			value = ""; key = "";
	         while (items.hasMoreElements())
	         {
				   Item item = items.nextElement();
				   value = ReadIni.getText(item.getTextNumber());
				   key = String.valueOf(item.getValue());
				   
				   cbonvoTMSFb1.getItems().add(new KeyValuePair(key.toString(), value));
				   cbonvoTMSFb2.getItems().add(new KeyValuePair(key.toString(), value));
				   cbonvoTMSFb3.getItems().add(new KeyValuePair(key.toString(), value));
				   cbonvoTMSFb4.getItems().add(new KeyValuePair(key.toString(), value));
				   if(PanelParameterGUI.cbonvoTMSFb1.equals(key)) cbonvoTMSFb1.setValue(new KeyValuePair(key, value));
				   if(PanelParameterGUI.cbonvoTMSFb2.equals(key)) cbonvoTMSFb2.setValue(new KeyValuePair(key, value));
				   if(PanelParameterGUI.cbonvoTMSFb3.equals(key)) cbonvoTMSFb3.setValue(new KeyValuePair(key, value));
				   if(PanelParameterGUI.cbonvoTMSFb4.equals(key)) cbonvoTMSFb4.setValue(new KeyValuePair(key, value));

			  }
		}//end(Globals.Lizenz == 3)
		
		if(Globals.Lizenz == 3) {
			Enumeration<Item> items = CBStringsValues.getItem(13,Globals.door.getFirmware(),Globals.door.getLizenz());
			value = ""; key = "";
	         while (items.hasMoreElements())
	         {
				   Item item = items.nextElement();
				   value = ReadIni.getText(item.getTextNumber());
				   key = String.valueOf(item.getValue());
				   
				   cboSchaltuhrausgang1Funktion.getItems().add(new KeyValuePair(key.toString(), value));
				   cboSchaltuhrausgang2Funktion.getItems().add(new KeyValuePair(key.toString(), value));
				   if(PanelParameterGUI.cboSchaltuhrausgang1Funktion.equals(key)) cboSchaltuhrausgang1Funktion.setValue(new KeyValuePair(key, value));
				   if(PanelParameterGUI.cboSchaltuhrausgang2Funktion.equals(key)) cboSchaltuhrausgang2Funktion.setValue(new KeyValuePair(key, value));
			  }
		}//end(Globals.Lizenz == 3)

		if(Globals.Lizenz == 3) {
			Enumeration<Item> items = CBStringsValues.getItem(93,Globals.door.getFirmware(),Globals.door.getLizenz());
			value = ""; key = "";
	         while (items.hasMoreElements())
	         {
				   Item item = items.nextElement();
				   value = ReadIni.getText(item.getTextNumber());
				   key = String.valueOf(item.getValue());
				   
				   cboInvertierterSchaltuhrausgang1Funktion.getItems().add(new KeyValuePair(key.toString(), value));
				   cboInvertierterSchaltuhrausgang2Funktion.getItems().add(new KeyValuePair(key.toString(), value));
				   if(PanelParameterGUI.cboInvertierterSchaltuhrausgang1Funktion.equals(key)) cboInvertierterSchaltuhrausgang1Funktion.setValue(new KeyValuePair(key, value));
				   if(PanelParameterGUI.cboInvertierterSchaltuhrausgang2Funktion.equals(key)) cboInvertierterSchaltuhrausgang2Funktion.setValue(new KeyValuePair(key, value));
			  }
		}//end(Globals.Lizenz == 3)
		
		// An Enumeration can be walked only once, so each Schaltbefehl combo asks CBStringsValues
		// for list 92 again. These five combos are filled for every license.
		Enumeration<Item> items = CBStringsValues.getItem(92,Globals.door.getFirmware(),Globals.door.getLizenz());
		value = ""; key = "";
         while (items.hasMoreElements())
         {
        	 Item item = items.nextElement();
			   value = ReadIni.getText(item.getTextNumber());
			   key = String.valueOf(item.getValue());
			   
			   cboSchaltbefehl1FunktionAn.getItems().add(new KeyValuePair(key.toString(), value));
	           if(PanelParameterGUI.cboSchaltbefehl1FunktionAn.equals(key)) cboSchaltbefehl1FunktionAn.setValue(new KeyValuePair(key, value));
		 }
			
			items = CBStringsValues.getItem(92,Globals.door.getFirmware(),Globals.door.getLizenz());
			value = ""; key = "";
	         while (items.hasMoreElements())
	         {
					   Item item = items.nextElement();
					   value = ReadIni.getText(item.getTextNumber());
					   key = String.valueOf(item.getValue());
					   
					   cboSchaltbefehl2FunktionAn.getItems().add(new KeyValuePair(key.toString(), value));
			           if(PanelParameterGUI.cboSchaltbefehl2FunktionAn.equals(key)) cboSchaltbefehl2FunktionAn.setValue(new KeyValuePair(key, value));
			  }
				
				items = CBStringsValues.getItem(92,Globals.door.getFirmware(),Globals.door.getLizenz());
				value = ""; key = "";
		         while (items.hasMoreElements())
		         {
					   Item item = items.nextElement();
					   value = ReadIni.getText(item.getTextNumber());
					   key = String.valueOf(item.getValue());
					   
					   cboSchaltbefehl3FunktionAn.getItems().add(new KeyValuePair(key.toString(), value));
			           if(PanelParameterGUI.cboSchaltbefehl3FunktionAn.equals(key)) cboSchaltbefehl3FunktionAn.setValue(new KeyValuePair(key, value));
				  }
					
					items = CBStringsValues.getItem(92,Globals.door.getFirmware(),Globals.door.getLizenz());
					value = ""; key = "";
			         while (items.hasMoreElements())
			         {
						   Item item = items.nextElement();
						   value = ReadIni.getText(item.getTextNumber());
						   key = String.valueOf(item.getValue());
						   
						   cboSchaltbefehl4FunktionAn.getItems().add(new KeyValuePair(key.toString(), value));
				           if(PanelParameterGUI.cboSchaltbefehl4FunktionAn.equals(key)) cboSchaltbefehl4FunktionAn.setValue(new KeyValuePair(key, value));
				  }
					
					items = CBStringsValues.getItem(92,Globals.door.getFirmware(),Globals.door.getLizenz());
					value = ""; key = "";
			         while (items.hasMoreElements())
			         {
						   Item item = items.nextElement();
						   value = ReadIni.getText(item.getTextNumber());
						   key = String.valueOf(item.getValue());
						   
						   cboSchaltbefehl5FunktionAn.getItems().add(new KeyValuePair(key.toString(), value));
				           if(PanelParameterGUI.cboSchaltbefehl5FunktionAn.equals(key)) cboSchaltbefehl5FunktionAn.setValue(new KeyValuePair(key, value));
				           
				  }
				// This is loaded for every license, even where the box is hidden.
				chkRauchmelder.setSelected(PanelParameterGUI.chkRauchmelder);
		if(Globals.Lizenz == 3) {
			chkWiederverriegelungUeberTuerkontakt.setSelected(PanelParameterGUI.chkWiederverriegelungUeberTuerkontakt);
		}
        
        //DCWSchleuse flags as bit mask: 1 = Schleuse 1, 2 = Schleuse 2, 4 = Schleuse 3
        switch (PanelParameterGUI.chkDCWSChleuse) {
        // The switch only selects and never clears, so cleared bits keep the FXML state. For
        // example, 5 = 1 + 4 selects Schleuse 1 and 3. A value of 0 or above 7 selects none.
        case 1:
    		chkDCWSchleuse1.setSelected(true);
            break;
        case 2:
    		chkDCWSchleuse2.setSelected(true);
            break;
        case 3:
    		chkDCWSchleuse1.setSelected(true);
    		chkDCWSchleuse2.setSelected(true);
            break;
        case 4:
    		chkDCWSchleuse3.setSelected(true);
            break;
        case 5:
    		chkDCWSchleuse1.setSelected(true);
    		chkDCWSchleuse3.setSelected(true);
            break;
        case 6:
    		chkDCWSchleuse2.setSelected(true);
    		chkDCWSchleuse3.setSelected(true);
            break;
        case 7:
    		chkDCWSchleuse1.setSelected(true);
    		chkDCWSchleuse2.setSelected(true);
    		chkDCWSchleuse3.setSelected(true);
            break;
        default:
            break;
        }
		
        if(Globals.Lizenz == 3) {
        	chkSchaltuhr.setSelected(PanelParameterGUI.chkSchaltuhr);
        	chkSommerzeitVerwenden.setSelected(PanelParameterGUI.chkSommerzeitVerwenden);
        	chkSommerzeitAutomatisch.setSelected(PanelParameterGUI.chkSommerzeitAutomatisch);
        	chkSystemzeit.setSelected(PanelParameterGUI.chkSystemzeit);
		}//end(Globals.Lizenz == 3)
		
        // With system time selected, the date and time inputs are locked.
        if(Globals.Lizenz == 3) {
			// System Timer
			if(chkSystemzeit.selectedProperty().get()) {
				dpDatum.setDisable(true);
				txtUhrzeit.setDisable(true);
			} else {
				dpDatum.setDisable(false);
				txtUhrzeit.setDisable(false);
			}
	        // A null stored date leaves the picker as the FXML made it. The device date below, by
	        // contrast, is set to null explicitly.
	        LocalDate ld = PanelParameterGUI.dpDatum;
	        if(ld != null)
	        	dpDatum.setValue(LocalDate.of(ld.getYear(), ld.getMonth(), ld.getDayOfMonth()));
	        
	        txtUhrzeit.setText(PanelParameterGUI.txtUhrzeit);
	        
	        ld = PanelParameterGUI.dpGeraetedatum;
	        if(ld != null)
	        	dpGeraetedatum.setValue(LocalDate.of(ld.getYear(), ld.getMonth(), ld.getDayOfMonth()));
	        else
	        	dpGeraetedatum.setValue(null);
	        txtGeraeteuhrzeit.setText(PanelParameterGUI.txtGeraeteuhrzeit);
			
	        //textfields
	        dpGeraetedatum.setDisable(true);
	        txtGeraeteuhrzeit.setDisable(true);
			
			//Init Timer: refresh the shown time every second
			timer = new java.util.Timer();
		     // The first tick comes after 1000 ms, then one every 1000 ms. This timer is created
		     // only with Lizenz 3.
		     timer.schedule(new TimerTask() {
		              @Override
		              public void run() {
		                // The task runs on the timer thread, but JavaFX controls may only be
		                // changed on the FX application thread. The update is therefore handed
		                // over with runLater.
		                Platform.runLater(new Runnable() {
		                  @Override
		                  public void run() {
		                	  doShowTime();
		                  }
		                });
		              }
		      }, 1000, 1000);
		
			//Einstellungen
			if(chkSommerzeitVerwenden.selectedProperty().get() && !chkSommerzeitAutomatisch.selectedProperty().get()) {
				ld = PanelParameterGUI.dpBeginnSommerzeit;
				if(ld != null)
					dpBeginnSommerzeit.setValue(LocalDate.of(ld.getYear(), ld.getMonth(), ld.getDayOfMonth()));
				
				ld = PanelParameterGUI.dpEndeSommerzeit;
				if(ld != null)
					dpEndeSommerzeit.setValue(LocalDate.of(ld.getYear(), ld.getMonth(), ld.getDayOfMonth()));
			}
			
	        // automatic summer time: the date selects stay disabled
			if(chkSommerzeitVerwenden.selectedProperty().get() && chkSommerzeitAutomatisch.selectedProperty().get()) {
				dpBeginnSommerzeit.setDisable(true);
				dpEndeSommerzeit.setDisable(true);
			}
			
			//dpBeginnSommerzeit
			if(!chkSommerzeitVerwenden.selectedProperty().get()) {
				dpBeginnSommerzeit.setDisable(true);
				dpEndeSommerzeit.setDisable(true);
				chkSommerzeitAutomatisch.setDisable(true);
				chkSommerzeitAutomatisch.setSelected(false);
			}
        }
		
        if(Globals.Lizenz == 3) {
        	try {
        		//Init Weekplans
        		w = new WeekPlans();
        		w.loadWeekPlans();
        		
            	// With no week plans the query is skipped and cboWochenplan stays empty.
            	if(w.size() >= 1)
        		{
                    //cboWochenplan
        			Statement st = FastSQL.con.getStatement();
        			// DISTINCT works on the pair, so a WeekID stored with two descriptions appears
        			// twice in the combo.
        			ResultSet rs = st.executeQuery("SELECT DISTINCT WeekID, WeekDescription FROM weekplans");
        			if(FastSQL.con.getRowCount(rs) >= 1) {
        				while(rs.next()) {
        		            KeyValuePair k = new KeyValuePair(String.valueOf(rs.getInt("WeekID")),rs.getString("WeekDescription"));
        					cboWochenplan.getItems().addAll(k);
        		            if(PanelParameterGUI.cboWochenplan == rs.getInt("WeekID")) {
        		            	cboWochenplan.getSelectionModel().select(k);
        		            	String text = w.getWeekPlan4Id(rs.getInt("WeekID")).getToolTip(false,0);
        		            	wwWochenplan1.getEngine().loadContent(text);
        		                // The data: URL supplies the CSS inline. Text at 8 px with font
        		                // scale 0.8 draws at about 6.4 px.
        		                wwWochenplan1.getEngine().setUserStyleSheetLocation("data:,body { font: 8px Arial; }");
        		                wwWochenplan1.setFontScale(0.8);
        		                // The second view gets the special plan only when the Schaltuhr
        		                // box is selected. That box is loaded only with Lizenz 3.
        		                if(chkSchaltuhr.isSelected()){
                		            text = w.getWeekPlan4Id(rs.getInt("WeekID")).getSpecialToolTip(0);
                	            	wwWochenplan2.getEngine().loadContent(text);
                	                wwWochenplan2.getEngine().setUserStyleSheetLocation("data:,body { font: 8px Arial; }");
                	                wwWochenplan2.setFontScale(0.8);
        		                }
        		            }
        		        }}
        			st.close();
        			}
        	} catch (SQLException e) {   		 FastSQL.testDatabaseLost(e); e.printStackTrace(); }
        	// This is set outside the try, so the blend mode applies even when loading fails.
        	wwWochenplan1.setBlendMode(BlendMode.DARKEN);
        	wwWochenplan2.setBlendMode(BlendMode.DARKEN);
        }
        
        if(Globals.Lizenz == 3) {
        	chkWartungsalarm.setSelected(PanelParameterGUI.chkWartungsalarm);
        	dpWartungsalarmAm.setEditable(false);
        	// The default stylesheet draws disabled controls with reduced opacity. The inline
        	// -fx-opacity: 1 keeps the picker fully drawn, and the white or grey editor background
        	// shows the state instead.
        	dpWartungsalarmAm.setStyle("-fx-opacity: 1");
        	dpWartungsalarmAm.getEditor().setStyle("-fx-opacity: 1");
            if(chkWartungsalarm.isSelected()) {
            	dpWartungsalarmAm.setDisable(false);
            	dpWartungsalarmAm.getEditor().setStyle("-fx-background-color: white;");
            }
            else { 
            	dpWartungsalarmAm.setDisable(true);
            	dpWartungsalarmAm.getEditor().setStyle("-fx-background-color: grey;");
            }
            
            // The parts are taken with SimpleDateFormat in the JVM default time zone. The picker
            // therefore shows the local calendar day of the stored instant.
            java.util.Date d = PanelParameterGUI.dpWartungsalarm;
            if(d != null) {
            	int DateYear = Integer.parseInt(new SimpleDateFormat("yyyy").format(d));
            	int DateMonth = Integer.parseInt(new SimpleDateFormat("MM").format(d));
            	int DateDay = Integer.parseInt(new SimpleDateFormat("dd").format(d));
            	dpWartungsalarmAm.setValue(LocalDate.of(DateYear, DateMonth, DateDay));
            }
            
            //Passwort
            if(!PanelParameterGUI.txtProgrammiertastaturPWD.equals("FFFFFF") && !PanelParameterGUI.txtProgrammiertastaturPWD.equals("null")) {
    			txtProgrammiertastaturPWD.setText(PanelParameterGUI.txtProgrammiertastaturPWD);
    			txtProgrammiertastaturPWDWdhl.setText(PanelParameterGUI.txtProgrammiertastaturPWD);
            }
        }//end(Globals.Lizenz == 3)
        
        if(Globals.Lizenz == 3) {
        	txtAlarmmanagement1.getStyleClass().add(Spinner.STYLE_CLASS_SPLIT_ARROWS_HORIZONTAL);
	        // Odd-numbered spinners run from 1 to 5 and even-numbered ones from 10 to 90. Min, Max
	        // and ChangeValue are fields of the spinner class itself, so keep Min and Max equal to
	        // the factory bounds when a range changes. A stored value outside the bounds starts at
	        // the minimum.
	        txtAlarmmanagement1.setValueFactory(new SpinnerValueFactory.DoubleSpinnerValueFactory(1, 5, PanelParameterGUI.txtAlarmmanagement1));
	        txtAlarmmanagement1.ChangeValue = 0.5;
	        txtAlarmmanagement1.Min = 1;
	        txtAlarmmanagement1.Max = 5;
	        
	        txtAlarmmanagement2.getStyleClass().add(Spinner.STYLE_CLASS_SPLIT_ARROWS_HORIZONTAL);
	        txtAlarmmanagement2.setValueFactory(new SpinnerValueFactory.DoubleSpinnerValueFactory(10, 90, PanelParameterGUI.txtAlarmmanagement2));
	        txtAlarmmanagement2.ChangeValue = 10.0;
	        txtAlarmmanagement2.Min = 10;
	        txtAlarmmanagement2.Max = 90;
	        
	        txtAlarmmanagement3.getStyleClass().add(Spinner.STYLE_CLASS_SPLIT_ARROWS_HORIZONTAL);
	        txtAlarmmanagement3.setValueFactory(new SpinnerValueFactory.DoubleSpinnerValueFactory(1, 5, PanelParameterGUI.txtAlarmmanagement3));
	        txtAlarmmanagement3.ChangeValue = 0.5;
	        txtAlarmmanagement3.Min = 1;
	        txtAlarmmanagement3.Max = 5;
	        
	        txtAlarmmanagement4.getStyleClass().add(Spinner.STYLE_CLASS_SPLIT_ARROWS_HORIZONTAL);
	        txtAlarmmanagement4.setValueFactory(new SpinnerValueFactory.DoubleSpinnerValueFactory(10, 90, PanelParameterGUI.txtAlarmmanagement4));
	        txtAlarmmanagement4.ChangeValue = 10.0;
	        txtAlarmmanagement4.Min = 10;
	        txtAlarmmanagement4.Max = 90;
	        
	        txtAlarmmanagement5.getStyleClass().add(Spinner.STYLE_CLASS_SPLIT_ARROWS_HORIZONTAL);
	        txtAlarmmanagement5.setValueFactory(new SpinnerValueFactory.DoubleSpinnerValueFactory(1, 5, PanelParameterGUI.txtAlarmmanagement5));
	        txtAlarmmanagement5.ChangeValue = 0.5;
	        txtAlarmmanagement5.Min = 1;
	        txtAlarmmanagement5.Max = 5;
	        
	        txtAlarmmanagement6.getStyleClass().add(Spinner.STYLE_CLASS_SPLIT_ARROWS_HORIZONTAL);
	        txtAlarmmanagement6.setValueFactory(new SpinnerValueFactory.DoubleSpinnerValueFactory(10, 90, PanelParameterGUI.txtAlarmmanagement6));
	        txtAlarmmanagement6.ChangeValue = 10.0;
	        txtAlarmmanagement6.Min = 10;
	        txtAlarmmanagement6.Max = 90;
	        
	        txtAlarmmanagement7.getStyleClass().add(Spinner.STYLE_CLASS_SPLIT_ARROWS_HORIZONTAL);
	        txtAlarmmanagement7.setValueFactory(new SpinnerValueFactory.DoubleSpinnerValueFactory(1, 5, PanelParameterGUI.txtAlarmmanagement7));
	        txtAlarmmanagement7.ChangeValue = 0.5;
	        txtAlarmmanagement7.Min = 1;
	        txtAlarmmanagement7.Max = 5;
	        
	        txtAlarmmanagement8.getStyleClass().add(Spinner.STYLE_CLASS_SPLIT_ARROWS_HORIZONTAL);
	        txtAlarmmanagement8.setValueFactory(new SpinnerValueFactory.DoubleSpinnerValueFactory(10, 90, PanelParameterGUI.txtAlarmmanagement8));
	        txtAlarmmanagement8.ChangeValue = 10.0;
	        txtAlarmmanagement8.Min = 10;
	        txtAlarmmanagement8.Max = 90;
	        
	        txtAlarmmanagement9.getStyleClass().add(Spinner.STYLE_CLASS_SPLIT_ARROWS_HORIZONTAL);
	        txtAlarmmanagement9.setValueFactory(new SpinnerValueFactory.DoubleSpinnerValueFactory(1, 5, PanelParameterGUI.txtAlarmmanagement9));
	        txtAlarmmanagement9.ChangeValue = 0.5;
	        txtAlarmmanagement9.Min = 1;
	        txtAlarmmanagement9.Max = 5;
	        
	        txtAlarmmanagement10.getStyleClass().add(Spinner.STYLE_CLASS_SPLIT_ARROWS_HORIZONTAL);
	        txtAlarmmanagement10.setValueFactory(new SpinnerValueFactory.DoubleSpinnerValueFactory(10, 90, PanelParameterGUI.txtAlarmmanagement10));
	        txtAlarmmanagement10.ChangeValue = 10.0;
	        txtAlarmmanagement10.Min = 10;
	        txtAlarmmanagement10.Max = 90;
	        
	        txtAlarmmanagement11.getStyleClass().add(Spinner.STYLE_CLASS_SPLIT_ARROWS_HORIZONTAL);
	        txtAlarmmanagement11.setValueFactory(new SpinnerValueFactory.DoubleSpinnerValueFactory(1, 5, PanelParameterGUI.txtAlarmmanagement11));
	        txtAlarmmanagement11.ChangeValue = 0.5;
	        txtAlarmmanagement11.Min = 1;
	        txtAlarmmanagement11.Max = 5;
	        
	        txtAlarmmanagement12.getStyleClass().add(Spinner.STYLE_CLASS_SPLIT_ARROWS_HORIZONTAL);
	        txtAlarmmanagement12.setValueFactory(new SpinnerValueFactory.DoubleSpinnerValueFactory(10, 90, PanelParameterGUI.txtAlarmmanagement12));
	        txtAlarmmanagement12.ChangeValue = 10.0;
	        txtAlarmmanagement12.Min = 10;
	        txtAlarmmanagement12.Max = 90;
	        
	        txtAlarmmanagement13.getStyleClass().add(Spinner.STYLE_CLASS_SPLIT_ARROWS_HORIZONTAL);
	        txtAlarmmanagement13.setValueFactory(new SpinnerValueFactory.DoubleSpinnerValueFactory(1, 5, PanelParameterGUI.txtAlarmmanagement13));
	        txtAlarmmanagement13.ChangeValue = 0.5;
	        txtAlarmmanagement13.Min = 1;
	        txtAlarmmanagement13.Max = 5;
	        
	        txtAlarmmanagement14.getStyleClass().add(Spinner.STYLE_CLASS_SPLIT_ARROWS_HORIZONTAL);
	        txtAlarmmanagement14.setValueFactory(new SpinnerValueFactory.DoubleSpinnerValueFactory(10, 90, PanelParameterGUI.txtAlarmmanagement14));
	        txtAlarmmanagement14.ChangeValue = 10.0;
	        txtAlarmmanagement14.Min = 10;
	        txtAlarmmanagement14.Max = 90;
        }//end(Globals.Lizenz == 3)

        if(Globals.Lizenz == 3) {
        	//Spinbox
    		txtKurzzeitentriegelung3180.getStyleClass().add(Spinner.STYLE_CLASS_SPLIT_ARROWS_HORIZONTAL);
    		// Each range matches its name: 3180 is 3 to 180, 2120 is 2 to 120, 320 is 3 to 20, 530
    		// is 5 to 30. A stored value outside the range starts the spinner at its minimum, so a
    		// stored 25 in the 3-to-20 spinner shows 3.
    		txtKurzzeitentriegelung3180.setValueFactory(new SpinnerValueFactory.IntegerSpinnerValueFactory(3, 180, (int) PanelParameterGUI.txtKurzzeitentriegelung3180));
    		txtKurzzeitentriegelung2120.getStyleClass().add(Spinner.STYLE_CLASS_SPLIT_ARROWS_HORIZONTAL);
    		txtKurzzeitentriegelung2120.setValueFactory(new SpinnerValueFactory.IntegerSpinnerValueFactory(2, 120, (int) PanelParameterGUI.txtKurzzeitentriegelung2120));
    		txtAktivierungLangzeitentriegelung320.getStyleClass().add(Spinner.STYLE_CLASS_SPLIT_ARROWS_HORIZONTAL);
    		txtAktivierungLangzeitentriegelung320.setValueFactory(new SpinnerValueFactory.IntegerSpinnerValueFactory(3, 20, (int) PanelParameterGUI.txtAktivierungLangzeitentriegelung320));
    		txtAktivierungLangzeitentriegelung530.getStyleClass().add(Spinner.STYLE_CLASS_SPLIT_ARROWS_HORIZONTAL);
    		txtAktivierungLangzeitentriegelung530.setValueFactory(new SpinnerValueFactory.IntegerSpinnerValueFactory(5, 30, (int) PanelParameterGUI.txtAktivierungLangzeitentriegelung530));
    		
    		txtZeitBisVoralarm5180_1.getStyleClass().add(Spinner.STYLE_CLASS_SPLIT_ARROWS_HORIZONTAL);
    		txtZeitBisVoralarm5180_1.setValueFactory(new SpinnerValueFactory.IntegerSpinnerValueFactory(5, 180, (int) PanelParameterGUI.txtZeitBisVoralarm5180_1));
    		txtDauerDesVoralarms10475_1.getStyleClass().add(Spinner.STYLE_CLASS_SPLIT_ARROWS_HORIZONTAL);
    		txtDauerDesVoralarms10475_1.setValueFactory(new SpinnerValueFactory.IntegerSpinnerValueFactory(10, 475, (int) PanelParameterGUI.txtDauerDesVoralarms10475_1));
    		txtDauerDesHauptalarms5180.getStyleClass().add(Spinner.STYLE_CLASS_SPLIT_ARROWS_HORIZONTAL);
    		txtDauerDesHauptalarms5180.setValueFactory(new SpinnerValueFactory.IntegerSpinnerValueFactory(5, 180, (int) PanelParameterGUI.txtDauerDesHauptalarms5180));
    		txtZeitBisVoralarm5180_2.getStyleClass().add(Spinner.STYLE_CLASS_SPLIT_ARROWS_HORIZONTAL);
    		txtZeitBisVoralarm5180_2.setValueFactory(new SpinnerValueFactory.IntegerSpinnerValueFactory(5, 180, (int) PanelParameterGUI.txtZeitBisVoralarm5180_2));
    		txtDauerDesVoralarms10475_2.getStyleClass().add(Spinner.STYLE_CLASS_SPLIT_ARROWS_HORIZONTAL);
    		txtDauerDesVoralarms10475_2.setValueFactory(new SpinnerValueFactory.IntegerSpinnerValueFactory(10, 475, (int) PanelParameterGUI.txtDauerDesVoralarms10475_2));
    		
    		// These checks run in order, and later ones win for the two activation spinners. With
    		// Ohne Kurzzeit and Ohne Dauer both stored, 320 ends enabled and 530 disabled. With no
    		// flag set, both keep their FXML state.
    		if(PanelParameterGUI.chkOhneKurzzeitentriegelung) {
    			chkOhneKurzzeitentriegelung.setSelected(true);
    			txtAktivierungLangzeitentriegelung320.setDisable(true);
    			txtAktivierungLangzeitentriegelung530.setDisable(false);
    		}
    		if(PanelParameterGUI.chkOhneLangzeitentriegelung) {
    			chkOhneLangzeitentriegelung.setSelected(true);
    			txtAktivierungLangzeitentriegelung320.setDisable(true);
    			txtAktivierungLangzeitentriegelung530.setDisable(false);
    		}
    		if(PanelParameterGUI.chkOhneDauerzeitentriegelung) {
    			chkOhneDauerzeitentriegelung.setSelected(true);
    			txtAktivierungLangzeitentriegelung320.setDisable(false);
    			txtAktivierungLangzeitentriegelung530.setDisable(true);
    		}
    		if(PanelParameterGUI.chkKomplett) {
    			chkKomplett.setSelected(true);
    			txtAktivierungLangzeitentriegelung320.setDisable(false);
    			txtAktivierungLangzeitentriegelung530.setDisable(false);
    		}
        }//end(Globals.Lizenz == 3)	
        
        //Show Menu
        if(chkSchaltuhr.isSelected()) {
        	wwWochenplan2.setVisible(true); mnuFerienSonderbereiche.setVisible(true); }
        else {
        	wwWochenplan2.setVisible(false); mnuFerienSonderbereiche.setVisible(false); }
	}

	//Methods

	public void doShowTime() {
		   if (!stop) {
			      // The format is 24-hour time with seconds, e.g. 14:05:09.
			      DateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
			      java.util.Date date = new java.util.Date();
			      // This overwrites txtUhrzeit on each tick, so the time loaded from
			      // PanelParameterGUI shows only until the first tick.
			      txtUhrzeit.setText(dateFormat.format(date));
		   }
		}

	@FXML
    void eventcboWochenplanClicked() {
		System.out.println("Fired event: eventcboWochenplanClicked");
    	if(w.size() >= 1)
		{
            //Refresh Kind of a tooltip from wochenplan
        	String key = ((KeyValuePair)cboWochenplan.getValue()).getKey();
        	String text = w.getWeekPlan4Id(Integer.parseInt(key)).getToolTip(false,0);
        	wwWochenplan1.getEngine().loadContent(text);
            wwWochenplan1.getEngine().setUserStyleSheetLocation("data:,body { font: 8px Arial; }");
            wwWochenplan1.setFontScale(0.8);
            wwWochenplan1.setBlendMode(BlendMode.DARKEN);
            
            // With the Schaltuhr box cleared, wwWochenplan2 keeps whatever it showed before.
            text = w.getWeekPlan4Id(Integer.parseInt(key)).getSpecialToolTip(0);
            if(chkSchaltuhr.isSelected()){
	            wwWochenplan2.getEngine().loadContent(text);
	            wwWochenplan2.getEngine().setUserStyleSheetLocation("data:,body { font: 8px Arial; }");
	            wwWochenplan2.setFontScale(0.8);
	            wwWochenplan2.setBlendMode(BlendMode.DARKEN);
            }
		}
    }
	
}
