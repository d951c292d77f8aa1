/*
 * Builds and runs a JavaFX settings dialog for one device. initialize copies the static fields of
 * PanelParameterGUI into the injected controls, sets their texts through ReadIni, and removes,
 * hides or moves controls according to Globals.Lizenz and a license check. The event handlers
 * switch between panes, keep checkboxes, spinners and date pickers consistent, and open modal
 * dialogs that add rows to the holiday and vacation tables in place. eventbtnOKClicked validates
 * the input, writes the controls back to PanelParameterGUI, and then writes them to the device
 * panel chosen by Globals.DeviceTypeID. A java.util.Timer created in initialize refreshes
 * txtUhrzeit every second until the stop flag is set or the timer is cancelled.
 */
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
import com.dalrato.tmssoft.inputfield.CBStringsValues;
import com.dalrato.tmssoft.inputfield.Item;
import com.dalrato.tmssoft.layout.PanelParameterGUI;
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
import java.util.TimerTask;
import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.Spinner;
import javafx.scene.control.SpinnerValueFactory;
import javafx.scene.control.cell.ComboBoxTableCell;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.effect.BlendMode;
import com.dalrato.tmssoft.layout.PanelAlertVolume;
import com.dalrato.tmssoft.layout.PanelProgAusweis;
import com.dalrato.tmssoft.layout.TMSParameter21;
import com.dalrato.tmssoft.layout.TMSParameter36;
import com.dalrato.tmssoft.layout.data.AlertDataModelScu;
import com.dalrato.tmssoft.tabs.ViewParameter;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.Vacation;
import java.io.IOException;
import java.util.ArrayList;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.stage.Modality;

public class ConfigurationControllerSCUDR implements Initializable {

    //Controls
    //Sonderfunktionen Alarm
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

    /**
     * lblSonderfunktionen1 to 5 label the five Schaltbefehl rows. Under Lizenz 2, initialize hides
     * label 2 and moves labels 1, 3, 4 and 5 to fixed y positions so no gap is left.
     */
    @FXML
    public Label lblSOLautstaerke, lblSonderfunktionen1, lblSonderfunktionen2, lblSonderfunktionen3, lblSonderfunktionen4, lblSonderfunktionen5, lblSonderfunktionen6, lblSonderfunktionen7, lblSonderfunktionen8, lblSonderfunktionen9, lblSonderfunktionen10, lblSonderfunktionen11;
    public Stage stageFeiertage;
    /**
     * A java.util.Timer runs its tasks on a background thread, not on the JavaFX Application
     * Thread. Any control change made from such a task has to go through Platform.runLater. The
     * timer stays null until it is created.
     */
    /**
     * The timer is created in initialize only with Lizenz 3. doShowTime checks stop on each tick.
     */
    private Timer timer = null;
    /**
     * This flag is read and written only on the JavaFX Application Thread. doShowTime runs there
     * through Platform.runLater, and both handlers that change the flag are FXML events. While it
     * is true the timer keeps ticking but leaves txtUhrzeit alone, so a time typed by the user is
     * kept.
     */
    private boolean stop = false;
    /**
     * lblSonderfunktionen12 is hidden in the Lizenz 2 branch that shows the Schleuse controls,
     * together with recExterneGeraete and its two checkboxes.
     */
    @FXML
    public Label lblSonderfunktionen12, lblSonderfunktionen13, lblSonderfunktionen14, lblSonderfunktionen15;
    @FXML
    public Label lblSonderfunktionen16, lblSonderfunktionen17;
    /**
     * Tabs removed from tpMain in initialize stay removed for the whole life of this controller,
     * because no handler adds a tab back.
     */
    @FXML
    public TabPane tpMain;
    @FXML
    public Label lblSonderfunktionen18;
    /**
     * wwWochenplan1 shows the HTML returned by getToolTip for the selected week plan, and
     * wwWochenplan2 shows the HTML from getSpecialToolTip. initialize fills both for the stored
     * plan, and eventcboWochenplanClicked refills them when the selection changes.
     */
    @FXML
    public WebView wwWochenplan1, wwWochenplan2;
    @FXML
    public Label lblSonderfunktionen19;

    @FXML
    public Label lblSonderfunktionen20;
    /**
     * tblVacation is filled by eventbtnSchaltuhrStandardfeiertageClicked and by the InsertHoliday
     * dialog, which receives this same TableView object. eventbtnSchaltuhrLoeschenClicked removes
     * rows from it. eventbtnOKClicked does not read this table.
     */
    @FXML
    public TableView<VacationItem> tblVacation;
    /**
     * tblHoliday gets its rows from the InsertDefinedHoliday dialog, which receives this
     * TableView, and loses them through eventbtnHolidayLoeschenClicked. Nothing in this class
     * loads it from PanelParameterGUI.
     */
    @FXML
    public TableView<HolidayItem> tblHoliday;

    @FXML
    public Label lblSonderfunktionen21, lblSonderfunktionen22;
    /**
     * chkRauchmelder is loaded from PanelParameterGUI for every license, even though Lizenz 2
     * hides it. On OK it is stored and sent to n130 for both device types.
     */
    @FXML
    public CheckBox chkRauchmelder;
    /**
     * The three menu buttons group the menu items that switch panes. Under Lizenz 2, initialize
     * removes three items from mnubtnSonderfunktionen, so their panes cannot be opened from that
     * menu.
     */
    @FXML
    public MenuButton mnubtnSonderfunktionen, mnubtnSchaltuhr, mnubtnService;
    @FXML
    public Label lblSonderfunktionen24, lblSonderfunktionen25;
    /**
     * On load this checkbox is set from PanelParameterGUI only under Lizenz 3, and OK stores it
     * and sends it to n126 under the same condition.
     */
    @FXML
    public CheckBox chkWiederverriegelungUeberTuerkontakt;
    /*********************************************
     * Schaltbefehle - Einstellungen - Schaltuhr
     */
    @FXML
    public TextField txtBezeichnung1, txtBezeichnung2, txtBezeichnung3, txtBezeichnung4, txtBezeichnung5;
    /**
     * cboWochenplan holds one pair per WeekID and WeekDescription row of the weekplans table. Its
     * key is the WeekID as decimal text, which eventcboWochenplanClicked turns back into an int.
     */
    @FXML
    public ComboBox<KeyValuePair> cboWochenplan, cboSchaltuhrausgang1Funktion, cboSchaltuhrausgang2Funktion, cboInvertierterSchaltuhrausgang1Funktion, cboInvertierterSchaltuhrausgang2Funktion;
    /**
     * The three Schleuse special function combos are filled from list 90 under Lizenz 3 only and
     * go to n269, n270 and n271 on OK.
     */
    @FXML
    public ComboBox<KeyValuePair> cboSchleuseSonderfunktion1, cboSchleuseSonderfunktion2, cboSchleuseSonderfunktion3;
    /**
     * The four nvo combos are filled from list 91 and the four nvi combos from list 90, both under
     * Lizenz 3 only. On OK they go to n201 to n204 and to n138, n139, n198 and n199.
     */
    @FXML
    public ComboBox<KeyValuePair> cbonvoTMSFb1, cbonvoTMSFb2, cbonvoTMSFb3, cbonvoTMSFb4, cbonviTMSFunktion1, cbonviTMSFunktion2, cbonviTMSFunktion3, cbonviTMSFunktion4;
    /**
     * cboSchleuse is filled from list 92 only when it is visible after the license checks. The
     * five Schaltbefehl combos are each filled from their own fresh copy of list 92 for every
     * license.
     */
    @FXML
    public ComboBox<KeyValuePair> cboSchleuse, cboSchaltbefehl1FunktionAn, cboSchaltbefehl2FunktionAn, cboSchaltbefehl3FunktionAn, cboSchaltbefehl4FunktionAn, cboSchaltbefehl5FunktionAn;
    /**
     * Each Art combo offers keys "0" and "1". cboArt5 gets them for every license and cboArt1 to
     * cboArt4 only under Lizenz 3, so under other licenses those four stay empty and OK leaves
     * their statics unchanged.
     */
    @FXML
    public ComboBox<KeyValuePair> cboArt1, cboArt2, cboArt3, cboArt4, cboArt5;

    /**
     * btnAbbrechen
    */
    @FXML
    public Button btnOK, btnAbbrechen, btnHolidayLoeschen, btnHolidayEinfuegen;
    /**
     * tabSchaltbefehle is never removed. Under Lizenz 2, initialize removes tabAlarmmanagement and
     * tabEntriegelung together with tabService.
     */
    @FXML
    public Tab tabSchaltbefehle, tabAlarmmanagement, tabEntriegelung;
    /**
     * The labels lblGrueneLED, lblGelbeLED, lblBlaueLED, lblRoteLED and lblSummer take text
     * numbers that fall between the Alarmmanagement text numbers, so the two groups share one
     * numbering run.
     */
    @FXML
    public Label lblSonderfunktionen26, lblFunktionalitaeten, lblAlarmmanagement1, lblAlarmmanagement2, lblAlarmmanagement3, lblAlarmmanagement4, lblAlarmmanagement5, lblAlarmmanagement6, lblAlarmmanagement7, lblAlarmmanagement8, lblAlarmmanagement9, lblAlarmmanagement10, lblAlarmmanagement11, lblAlarmmanagement12, lblAlarmmanagement13, lblAlarmmanagement14, lblAlarmmanagement15, lblAlarmmanagement16, lblWiederverriegelungszeiten, lblEntriegelung1, lblEntriegelung2, lblEntriegelung3, lblEntriegelung4, lblEntriegelung5, lblEntriegelung6, lblEntriegelung7, lblEntriegelung8, lblEntriegelung9, lblEntriegelung10, lblEntriegelung11, lblEntriegelung12, lblEntriegelung13, lblEntriegelung14, lblEntriegelung15, lblGrueneLED, lblGelbeLED, lblBlaueLED, lblSummer, lblRoteLED;
    /**
     * chkOhneKurzzeitentriegelung
    */
    @FXML
    public CheckBox chkOhneKurzzeitentriegelung, chkOhneLangzeitentriegelung, chkOhneDauerzeitentriegelung, chkKomplett;
    /**
     * Each injected object must be assignable to the declared field type. If the FXML element for
     * one of these names is a different control type, loading fails when that field is set.
     */
    @FXML
    public SpinnerBugFixedInteger txtKurzzeitentriegelung3180, txtKurzzeitentriegelung2120, txtAktivierungLangzeitentriegelung530, txtAktivierungLangzeitentriegelung320, txtZeitBisVoralarm5180_1, txtDauerDesVoralarms10475_1, txtZeitBisVoralarm5180_2, txtDauerDesVoralarms10475_2, txtDauerDesHauptalarms5180;
    /**
     * Each SpinnerBugFixedDouble gets its value factory, a step in ChangeValue and bounds in Min
     * and Max from initialize, but only under Lizenz 3. OK reads valueProperty under the same
     * condition, so the reads run only where the setup has run.
     */
    @FXML
    public SpinnerBugFixedDouble txtAlarmmanagement1, txtAlarmmanagement2, txtAlarmmanagement3, txtAlarmmanagement4, txtAlarmmanagement5, txtAlarmmanagement6, txtAlarmmanagement7, txtAlarmmanagement8, txtAlarmmanagement9, txtAlarmmanagement10, txtAlarmmanagement11, txtAlarmmanagement12, txtAlarmmanagement13, txtAlarmmanagement14;
    /**
     * tabSonderfunktionen is removed under no license and gets text 8233.
     */
    @FXML
    public Tab tabSonderfunktionen;
    /**
     * recDCWSchleuse frames the three DCW Schleuse checkboxes. It is shown or hidden together with
     * them by the license chain in initialize.
     */
    @FXML
    public Rectangle recKategorie, recDCWSchleuse;
    /**
     * Pane's
    */
    @FXML
    public Pane PaneSonstiges, PaneFerienSonderbereiche, PaneSchaltbefehle, PaneZutrittskontrolle, PaneAlarmlautstaerke, PaneNetzwerkvariablen;
    /**
     * mnuSonderfunktionen is declared for injection but none of the shown methods use it. Menu
     * entries are removed through mnubtnSonderfunktionen instead.
     */
    @FXML
    public MenuButton mnuSonderfunktionen;
    /**
     * Two pane groups share this line. The five panes PaneEinstellungen to
     * PaneFerienSonderbereiche are switched by the Service submenu handlers. PaneAusweise and
     * PaneWartung are switched by their own three handlers.
     */
    @FXML
    public Pane PaneEinstellungen, PaneSchaltuhr, PaneFeiertageSondertage, PaneDatumUhrzeit, PaneAusweise, PaneWartung;
    @FXML
    public Label lblSchaltuhr1, lblSchaltuhr2, lblSchaltuhr3, lblSchaltuhr4, lblSchaltuhr5, lblSchaltuhr6, lblSchaltuhr7, lblSchaltuhr8, lblSchaltuhr9, lblSchaltuhr10, lblSchaltuhr11, lblSchaltuhr12, lblSchaltuhr13, lblSchaltuhr14, lblSchaltuhr15, lblSchaltuhr16, lblSchaltuhr17, lblSchaltuhr18, lblSchaltuhr19, lblSchaltuhr20, lblSchaltuhr21, lblSchaltuhr22, lblSchaltuhr23, lblSchaltuhr24, lblService1, lblService2, lblService3, lblService10;
    /**
     * The date pickers dpDatum and dpGeraetedatum are loaded only under Lizenz 3.
     * dpWartungsalarmAm is converted through UTC midnight both on load and on OK.
     */
    @FXML
    public DatePicker dpWartungsalarmAm, dpDatum, dpGeraetedatum;
    /**
     * txtUhrzeit is overwritten every second by doShowTime until stop becomes true.
     * txtGeraeteuhrzeit is disabled in initialize and shows only the stored device time.
     */
    @FXML
    public TextField txtUhrzeit, txtProgrammiertastaturPWD, txtProgrammiertastaturPWDWdhl, txtGeraeteuhrzeit;
    /**
     * The two summer time pickers are refilled from the PanelParameterGUI dates whenever manual
     * summer time is chosen, and they are emptied when summer time or automatic mode is switched
     * on.
     */
    @FXML
    public DatePicker dpBeginnSommerzeit, dpEndeSommerzeit;
    /**
     * These five checkboxes are loaded only under Lizenz 3. chkSchaltuhr also decides whether
     * wwWochenplan2 and mnuFerienSonderbereiche are visible, for every license.
     */
    @FXML
    public CheckBox chkSommerzeitVerwenden, chkSommerzeitAutomatisch, chkSystemzeit, chkSchaltuhr, chkWartungsalarm;
    /**
     * tabSchaltuhr is removed from tpMain in initialize, but its text is still set and its
     * controls are still filled. Only the tab header leaves the pane.
     */
    @FXML
    public Tab tabSchaltuhr;
    /**
     * tabService is removed under Lizenz 2 only.
     */
    @FXML
    public Tab tabService;
    /**
     * mnuFunktion and mnuSonderfunktionen get no text in initialize and keep the text from the
     * FXML.
     */
    @FXML
    public MenuItem mnuSchaltbefehle, mnuZutrittskontrolle, mnuNetzwerkvariablen, mnuSonstiges, mnuEinstellungen, mnuDatumUhrzeit, mnuSchaltuhr, mnuFeiertageSondertage, mnuFerienSonderbereiche, mnuAusweise, mnuFunktion, mnuWartung;
    /**
     * mnuAlarmlautstaerken is one of the three items removed from mnubtnSonderfunktionen under
     * Lizenz 2.
     */
    @FXML
    public MenuItem mnuAlarmlautstaerken;
    /**
     * The three Schaltuhr buttons work on tblVacation. Standardfeiertage replaces all its rows,
     * Einfuegen opens the InsertHoliday dialog and Loeschen removes the selected rows.
     */
    @FXML
    public Button btnSchaltuhrLoeschen, btnSchaltuhrEinfuegen, btnSchaltuhrStandardfeiertage;
    /**
     * These columns use the VacationItem row type, the same as tblVacation. A column only fits a
     * table whose row type matches, so these cannot be added to tblHoliday.
     */
    @FXML
    public TableColumn<VacationItem, String> colSchaltuhrNr, colSchaltuhrDatum, colSchaltuhrBeschreibung, colSchaltuhrSondertag;
    /**
     * recTMSSchleussenfunktion belongs to the nine Schleuse controls moved by 93 px under Lizenz
     * 2. recExterneGeraete is shortened to 75 px under Lizenz 2 and hidden when license "31"
     * applies there.
     */
    @FXML
    public Rectangle recTMSSchleussenfunktion, recExterneGeraete;
    /**
     * eventbtnOKClicked uses root to find the owner window of its validation alerts, so root has
     * to be the root of this dialog's scene.
     */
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
			// Removing a MenuItem from the menu means its handler can no longer fire from there.
			// PaneZutrittskontrolle, PaneNetzwerkvariablen and PaneAlarmlautstaerke start hidden
			// below, so under Lizenz 2 they stay hidden.
			mnubtnSonderfunktionen.getItems().remove(mnuZutrittskontrolle);
			mnubtnSonderfunktionen.getItems().remove(mnuNetzwerkvariablen);
			mnubtnSonderfunktionen.getItems().remove(mnuAlarmlautstaerken);
			// These two checkboxes are hidden but keep their values. chkRauchmelder is still
			// loaded and saved under Lizenz 2.
			chkWiederverriegelungUeberTuerkontakt.setVisible(false);
			chkRauchmelder.setVisible(false);
			cboSchleuse.setVisible(false);
			lblSonderfunktionen11.setVisible(false);
			lblSonderfunktionen10.setVisible(false);
			recTMSSchleussenfunktion.setVisible(false);
			// setHeight gives recExterneGeraete an absolute height of 75 px. It replaces the FXML
			// height instead of changing it by an amount, so running the line again has no further
			// effect.
			recExterneGeraete.setHeight(75);
			// Under Lizenz 2, Schaltbefehl rows 1, 3, 4 and 5 keep their combos, and only row 5
			// keeps its Bezeichnung field and Art combo. This matches the load and OK code, which
			// handle txtBezeichnung5 and cboArt5 for every license.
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
			// The rows step 30 px apart: 37, 67, 97 and 127 for labels, and 33, 63, 93 and 123 for
			// the fields in the same rows.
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
			// The text "31" is passed as is to Globals.checkLicense. Both outcomes set all nine
			// Schleuse controls, so under Lizenz 3 their visibility is fully decided here whatever
			// the FXML said.
			if(Globals.checkLicense("31"))
			{
				// With the license granted, cboSchleuse is visible, so the list 92 fill further
				// down runs for it.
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
				// Hidden here, cboSchleuse is not filled below, and OK keeps
				// PanelParameterGUI.cboSchleuse unchanged because the combo has no value.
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
			// Under Lizenz 2 with license "31", the controls hidden by the block above are shown
			// again, and the frame and checkboxes in the space above them are hidden so that the
			// shift below can close the gap.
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
				// lblSonderfunktionen12 and recExterneGeraete are hidden only in this branch.
				// Under Lizenz 2 without the license, the rectangle keeps the 75 px height set
				// earlier and stays visible.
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
				// Without the license, Lizenz 2 keeps the state the earlier block produced, and
				// the DCW Schleuse controls are hidden as well.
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
			// Any Lizenz other than 2 or 3 hides all nine Schleuse controls, whatever the license
			// check would return.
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
        // Texts are set even on tabs that were removed above. A removed Tab object still exists
        // and takes the text, but it is not shown.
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
		// The three unlock checkboxes get texts 8148 to 8150. chkKomplett gets text 8413 further
		// down with the alarm texts.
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
		// These checkbox texts are set for every license, although their values are loaded only
		// under Lizenz 3.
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
		// Sonderfunktionen items use texts 8238 to 8241. Their handlers switch between the five
		// special function panes.
		mnuSchaltbefehle.setText(ReadIni.getText(8238));
		mnuZutrittskontrolle.setText(ReadIni.getText(8239));
		mnuNetzwerkvariablen.setText(ReadIni.getText(8240));
		mnuSonstiges.setText(ReadIni.getText(8241));
		//Submenü Service
		mnuEinstellungen.setText(ReadIni.getText(8242));
		mnuDatumUhrzeit.setText(ReadIni.getText(8243));
		mnuSchaltuhr.setText(ReadIni.getText(8244));
		mnuFeiertageSondertage.setText(ReadIni.getText(8245));
		// Ferien/Sonderbereiche takes 8316 from the holiday text block below rather than following
		// 8245 in sequence. 8246 is not used.
		mnuFerienSonderbereiche.setText(ReadIni.getText(8316));
		mnuAusweise.setText(ReadIni.getText(8247));
		mnuWartung.setText(ReadIni.getText(8249));
		mnuAlarmlautstaerken.setText(ReadIni.getText(8353));
		//Schaltuhr
		btnSchaltuhrLoeschen.setText(ReadIni.getText(8251));
		btnSchaltuhrEinfuegen.setText(ReadIni.getText(8252));
		btnSchaltuhrStandardfeiertage.setText(ReadIni.getText(8253));
		// The column headers are set here. The cell value factories that fill the columns are set
		// below.
		colSchaltuhrNr.setText(ReadIni.getText(8254));
		colSchaltuhrDatum.setText(ReadIni.getText(8255));
		colSchaltuhrBeschreibung.setText(ReadIni.getText(8256));
		colSchaltuhrSondertag.setText(ReadIni.getText(8257));
		//Feriensonderbereiche
		chkRauchmelder.setText(ReadIni.getText(8315));
		btnHolidayLoeschen.setText(ReadIni.getText(8317));
		btnHolidayEinfuegen.setText(ReadIni.getText(8318));
		// The holiday columns use texts 8319 to 8323. btnHolidayLoeschen and btnHolidayEinfuegen
		// take 8317 and 8318, just before them.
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

		// The service group starts with Einstellungen. Ausweise also starts visible but belongs to
		// the second group, which eventmnuWartungClicked, eventmnuFunktionClicked and
		// eventmnuAusweiseClicked switch.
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
        // colHolidayWochenplan gets no cell value factory here. Only the combo cell factory below
        // is set on it.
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
		// Voralarm 1 is loaded from wAlarmlautstaerke10 and, for DeviceTypeID 54, sent to alert
		// parameter 235. addAll with one element appends that single pair, as add would.
		cboSOVoralarmÜ1.getItems().addAll(Art);
		Art = new KeyValuePair("2", ReadIni.getText(8350));
		cboSOVoralarmÜ1.getItems().addAll(Art);
		Art = new KeyValuePair("3", ReadIni.getText(8351));
		cboSOVoralarmÜ1.getItems().addAll(Art);
		Art = new KeyValuePair("4", ReadIni.getText(8352));
		cboSOVoralarmÜ1.getItems().addAll(Art);
		
		// Voralarm 2 gets its own four pair objects, not the ones built for Voralarm 1. It maps to
		// wAlarmlautstaerke11 and alert parameter 86.
		Art = new KeyValuePair("1", ReadIni.getText(8349));
		cboSOVoralarmÜ2.getItems().addAll(Art);
		Art = new KeyValuePair("2", ReadIni.getText(8350));
		cboSOVoralarmÜ2.getItems().addAll(Art);
		Art = new KeyValuePair("3", ReadIni.getText(8351));
		cboSOVoralarmÜ2.getItems().addAll(Art);
		Art = new KeyValuePair("4", ReadIni.getText(8352));
		cboSOVoralarmÜ2.getItems().addAll(Art);

		// Hauptalarm maps to wAlarmlautstaerke12 and alert parameter 87.
		Art = new KeyValuePair("1", ReadIni.getText(8349));
		cboSOHauptalarm.getItems().addAll(Art);
		Art = new KeyValuePair("2", ReadIni.getText(8350));
		cboSOHauptalarm.getItems().addAll(Art);
		Art = new KeyValuePair("3", ReadIni.getText(8351));
		cboSOHauptalarm.getItems().addAll(Art);
		Art = new KeyValuePair("4", ReadIni.getText(8352));
		cboSOHauptalarm.getItems().addAll(Art);

		// Nottaster betätigt maps to wAlarmlautstaerke13 and alert parameter 468.
		Art = new KeyValuePair("1", ReadIni.getText(8349));
		cboSONottasterBetätigt.getItems().addAll(Art);
		Art = new KeyValuePair("2", ReadIni.getText(8350));
		cboSONottasterBetätigt.getItems().addAll(Art);
		Art = new KeyValuePair("3", ReadIni.getText(8351));
		cboSONottasterBetätigt.getItems().addAll(Art);
		Art = new KeyValuePair("4", ReadIni.getText(8352));
		cboSONottasterBetätigt.getItems().addAll(Art);

		// Sabotagealarm Gehäuse maps to wAlarmlautstaerke14 and alert parameter 469.
		Art = new KeyValuePair("1", ReadIni.getText(8349));
		cboSOSabotagealarmGehäuse.getItems().addAll(Art);
		Art = new KeyValuePair("2", ReadIni.getText(8350));
		cboSOSabotagealarmGehäuse.getItems().addAll(Art);
		Art = new KeyValuePair("3", ReadIni.getText(8351));
		cboSOSabotagealarmGehäuse.getItems().addAll(Art);
		Art = new KeyValuePair("4", ReadIni.getText(8352));
		cboSOSabotagealarmGehäuse.getItems().addAll(Art);

		// Sabotagealarm Aufbruch maps to wAlarmlautstaerke15 and alert parameter 470.
		Art = new KeyValuePair("1", ReadIni.getText(8349));
		cboSOSabotagealarmAufbruch.getItems().addAll(Art);
		Art = new KeyValuePair("2", ReadIni.getText(8350));
		cboSOSabotagealarmAufbruch.getItems().addAll(Art);
		Art = new KeyValuePair("3", ReadIni.getText(8351));
		cboSOSabotagealarmAufbruch.getItems().addAll(Art);
		Art = new KeyValuePair("4", ReadIni.getText(8352));
		cboSOSabotagealarmAufbruch.getItems().addAll(Art);

		// Rauchalarm maps to wAlarmlautstaerke16 and alert parameter 92.
		Art = new KeyValuePair("1", ReadIni.getText(8349));
		cboSORauchalarm.getItems().addAll(Art);
		Art = new KeyValuePair("2", ReadIni.getText(8350));
		cboSORauchalarm.getItems().addAll(Art);
		Art = new KeyValuePair("3", ReadIni.getText(8351));
		cboSORauchalarm.getItems().addAll(Art);
		Art = new KeyValuePair("4", ReadIni.getText(8352));
		cboSORauchalarm.getItems().addAll(Art);

		// Hardwarefehler im Notabschaltkreis maps to wAlarmlautstaerke17 and alert parameter 93.
		Art = new KeyValuePair("1", ReadIni.getText(8349));
		cboSOHardwarefehlerImNotabschaltkreis.getItems().addAll(Art);
		Art = new KeyValuePair("2", ReadIni.getText(8350));
		cboSOHardwarefehlerImNotabschaltkreis.getItems().addAll(Art);
		Art = new KeyValuePair("3", ReadIni.getText(8351));
		cboSOHardwarefehlerImNotabschaltkreis.getItems().addAll(Art);
		Art = new KeyValuePair("4", ReadIni.getText(8352));
		cboSOHardwarefehlerImNotabschaltkreis.getItems().addAll(Art);

		// Drücker betätigt maps to wAlarmlautstaerke18 and alert parameter 94.
		Art = new KeyValuePair("1", ReadIni.getText(8349));
		cboSODrückerBetätigt.getItems().addAll(Art);
		Art = new KeyValuePair("2", ReadIni.getText(8350));
		cboSODrückerBetätigt.getItems().addAll(Art);
		Art = new KeyValuePair("3", ReadIni.getText(8351));
		cboSODrückerBetätigt.getItems().addAll(Art);
		Art = new KeyValuePair("4", ReadIni.getText(8352));
		cboSODrückerBetätigt.getItems().addAll(Art);

		// Quittierton bei Langzeitentriegelung maps to wAlarmlautstaerke19 and alert parameter
		// 245.
		Art = new KeyValuePair("1", ReadIni.getText(8349));
		cboSOQuittiertonBeiLangzeitentriegelung.getItems().addAll(Art);
		Art = new KeyValuePair("2", ReadIni.getText(8350));
		cboSOQuittiertonBeiLangzeitentriegelung.getItems().addAll(Art);
		Art = new KeyValuePair("3", ReadIni.getText(8351));
		cboSOQuittiertonBeiLangzeitentriegelung.getItems().addAll(Art);
		Art = new KeyValuePair("4", ReadIni.getText(8352));
		cboSOQuittiertonBeiLangzeitentriegelung.getItems().addAll(Art);

		// Quittierton bei Dauerentriegelung maps to wAlarmlautstaerke20 and alert parameter 246.
		// These are the last of the eleven volume combos.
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

        // wAlarmlautstaerke1 to 6 fill the first checkbox column (names ending in 1) and 7 to 9
        // fill the second column (names ending in 2). OK writes them back in the same order as 1
        // or 0.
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

        // The second column has only three boxes: Hauptalarm, Sabotage Gehäuse and Sabotage
        // Aufbruch. They correspond to alert parameters 278, 322 and 323.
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

        // Voralarm 2 uses the same 0 to 3 mapping. For example, a stored 0 selects key "1" with
        // text 8349.
        if(PanelParameterGUI.wAlarmlautstaerke11 == 3)
        	cboSOVoralarmÜ2.setValue(new KeyValuePair("4", ReadIni.getText(8352)));
        else if(PanelParameterGUI.wAlarmlautstaerke11 == 2)
        	cboSOVoralarmÜ2.setValue(new KeyValuePair("3", ReadIni.getText(8351)));
        else if(PanelParameterGUI.wAlarmlautstaerke11 == 1)
        	cboSOVoralarmÜ2.setValue(new KeyValuePair("2", ReadIni.getText(8350)));
        else if(PanelParameterGUI.wAlarmlautstaerke11 == 0)
        	cboSOVoralarmÜ2.setValue(new KeyValuePair("1", ReadIni.getText(8349)));
        
        // Each combo gets a new KeyValuePair as its value, not one of the item objects added
        // above.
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

        // A stored value of 4 or more, or a negative one, falls through every branch, and the
        // combo starts with no value.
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
        // The same Lizenz test is repeated for the second pair, so cboArt1 to cboArt4 get either
        // both choices or none.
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
        // txtBezeichnung5 is loaded for every license because its row stays visible under Lizenz
        // 2. Fields 1 to 4 are loaded only under Lizenz 3.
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
        // Under other licenses cboArt1 to cboArt4 have no items and no value, and OK skips them
        // through its null checks.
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
			// The list is chosen by number 92 together with the door's firmware and license, so
			// the offered choices can differ between devices.
			Enumeration<Item> items = CBStringsValues.getItem(92,Globals.door.getFirmware(),Globals.door.getLizenz());
	         while (items.hasMoreElements())
	         {
	        	 Item item = items.nextElement();
				   value = ReadIni.getText(item.getTextNumber());
				   // String.valueOf gives the text that eventbtnOKClicked later turns back into an
				   // int with Integer.parseInt before writing n398.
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
				   
	        	   // Seven separate pairs are built for each item, so no pair object is shared
	        	   // between these combos. The Art combos above, by contrast, share theirs.
	        	   cboSchleuseSonderfunktion1.getItems().add(new KeyValuePair(key.toString(), value));
	        	   cboSchleuseSonderfunktion2.getItems().add(new KeyValuePair(key.toString(), value));
	 		       cboSchleuseSonderfunktion3.getItems().add(new KeyValuePair(key.toString(), value));
	 		       cbonviTMSFunktion1.getItems().add(new KeyValuePair(key.toString(), value));
	 		       cbonviTMSFunktion2.getItems().add(new KeyValuePair(key.toString(), value));
	 		       cbonviTMSFunktion3.getItems().add(new KeyValuePair(key.toString(), value));
	 		       cbonviTMSFunktion4.getItems().add(new KeyValuePair(key.toString(), value));
		           // Each combo is selected separately by comparing its own stored key. Several
		           // combos can match the same item, and a stored key that is not in list 90
		           // leaves that combo without a value.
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
			// List 91 feeds only the four nvo combos. On OK they go to n201 to n204.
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
			// List 13 feeds the two Schaltuhr output function combos. OK does not read
			// cboSchaltuhrausgang1Funktion or cboSchaltuhrausgang2Funktion.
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
			// List 93 feeds the two inverted Schaltuhr output combos. OK does not read these
			// either.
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
			   
			   // Each pair is new, as above, so the five Schaltbefehl combos hold independent item
			   // lists built from the same list number.
			   cboSchaltbefehl1FunktionAn.getItems().add(new KeyValuePair(key.toString(), value));
	           if(PanelParameterGUI.cboSchaltbefehl1FunktionAn.equals(key)) cboSchaltbefehl1FunktionAn.setValue(new KeyValuePair(key, value));
		 }
			
			// items now refers to a fresh enumeration. The first one has been used up and could
			// not be walked again.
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
				
				// Schaltbefehl 3 is visible under every license. Lizenz 2 moves it to y 63.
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
					
					// Schaltbefehl 5 is the last row and keeps its Bezeichnung and Art fields
					// under Lizenz 2.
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
			// Under other licenses the checkbox keeps its FXML state. Lizenz 2 hides it, and OK
			// writes it back only under Lizenz 3.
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
		
        // Outside Lizenz 3 these four keep their FXML state. chkSchaltuhr still decides the
        // visibility at the end of initialize and in eventcboWochenplanClicked.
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
	        // LocalDate.of with the same year, month and day builds a new LocalDate equal to the
	        // stored one, so the picker gets its own instance.
	        if(ld != null)
	        	dpDatum.setValue(LocalDate.of(ld.getYear(), ld.getMonth(), ld.getDayOfMonth()));
	        
	        // This stored time shows only until the first timer tick, about one second after
	        // initialize.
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
		                	  // doShowTime is called from inside runLater, so it reads stop and
		                	  // writes txtUhrzeit on the FX thread. Ticks keep coming after stop
		                	  // is set, but they do nothing.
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
        			try {
        			// DISTINCT works on the pair, so a WeekID stored with two descriptions appears
        			// twice in the combo.
        			ResultSet rs = st.executeQuery("SELECT DISTINCT WeekID, WeekDescription FROM weekplans");
        			if(FastSQL.con.getRowCount(rs) >= 1) {
        				while(rs.next()) {
        		            // The key is the WeekID as decimal text, for example WeekID 3 gives
        		            // "3". eventcboWochenplanClicked parses it back with Integer.parseInt.
        		            KeyValuePair k = new KeyValuePair(String.valueOf(rs.getInt("WeekID")),rs.getString("WeekDescription"));
        					cboWochenplan.getItems().addAll(k);
        		            // The stored plan is an int compared with each row's WeekID. With
        		            // duplicate WeekIDs, each matching row selects its pair again and
        		            // reloads the views, so the last matching row wins.
        		            if(PanelParameterGUI.cboWochenplan == rs.getInt("WeekID")) {
        		            	cboWochenplan.getSelectionModel().select(k);
        		            	// getToolTip(false, 0) produces the HTML that loadContent renders.
        		            	// The same arguments are used in eventcboWochenplanClicked, so
        		            	// both show the same preview.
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
        			} finally {
        				st.close();
        			}
        			}
        	} catch (SQLException e) {   		 FastSQL.testDatabaseLost(e); e.printStackTrace(); }
        	// This is set outside the try, so the blend mode applies even when loading fails.
        	wwWochenplan1.setBlendMode(BlendMode.DARKEN);
        	wwWochenplan2.setBlendMode(BlendMode.DARKEN);
        }
        
        if(Globals.Lizenz == 3) {
        	// This checkbox is loaded only under Lizenz 3. eventchkWartungsalarmClicked uses the
        	// same enable and colour rule as the if below.
        	chkWartungsalarm.setSelected(PanelParameterGUI.chkWartungsalarm);
        	// With the editor not editable, a date can be set only through the popup calendar.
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
            
            // The parts are taken at UTC offset zero, the same offset used when the date is
            // saved. The picker therefore shows the calendar day that was stored.
            java.util.Date d = PanelParameterGUI.dpWartungsalarm;
            if(d != null) {
            	// For example, a stored 86,400,000 ms gives 1970-01-02, whatever time zone the
            	// machine uses.
            	LocalDate utcDay = java.time.Instant.ofEpochMilli(d.getTime()).atOffset(ZoneOffset.UTC).toLocalDate();
            	int DateYear = utcDay.getYear();
            	int DateMonth = utcDay.getMonthValue();
            	int DateDay = utcDay.getDayOfMonth();
            	dpWartungsalarmAm.setValue(LocalDate.of(DateYear, DateMonth, DateDay));
            }
            
            //Passwort
            if(!PanelParameterGUI.txtProgrammiertastaturPWD.equals("FFFFFF") && !PanelParameterGUI.txtProgrammiertastaturPWD.equals("null")) {
    			txtProgrammiertastaturPWD.setText(PanelParameterGUI.txtProgrammiertastaturPWD);
    			txtProgrammiertastaturPWDWdhl.setText(PanelParameterGUI.txtProgrammiertastaturPWD);
            }
        }//end(Globals.Lizenz == 3)
        
        if(Globals.Lizenz == 3) {
        	// STYLE_CLASS_SPLIT_ARROWS_HORIZONTAL is a standard Spinner style class. It draws the
        	// decrement arrow on the left and the increment arrow on the right of the editor.
        	txtAlarmmanagement1.getStyleClass().add(Spinner.STYLE_CLASS_SPLIT_ARROWS_HORIZONTAL);
	        // Odd-numbered spinners run from 1 to 5 and even-numbered ones from 10 to 90. Min, Max
	        // and ChangeValue are fields of the spinner class itself, so keep Min and Max equal to
	        // the factory bounds when a range changes. A stored value outside the bounds starts at
	        // the minimum.
	        txtAlarmmanagement1.setValueFactory(new SpinnerValueFactory.DoubleSpinnerValueFactory(1, 5, PanelParameterGUI.txtAlarmmanagement1));
	        // ChangeValue is a field of SpinnerBugFixedDouble, not of the factory. The factory
	        // built with three arguments keeps its own step of 1.
	        txtAlarmmanagement1.ChangeValue = 0.5;
	        txtAlarmmanagement1.Min = 1;
	        txtAlarmmanagement1.Max = 5;
	        
	        txtAlarmmanagement2.getStyleClass().add(Spinner.STYLE_CLASS_SPLIT_ARROWS_HORIZONTAL);
	        // The even-numbered spinners follow the same pattern, with bounds 10 and 90 and a
	        // ChangeValue of 10.0 in place of 1, 5 and 0.5.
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
    		// The casts to int turn the stored statics into the int that
    		// IntegerSpinnerValueFactory takes as its initial value.
    		txtKurzzeitentriegelung2120.getStyleClass().add(Spinner.STYLE_CLASS_SPLIT_ARROWS_HORIZONTAL);
    		txtKurzzeitentriegelung2120.setValueFactory(new SpinnerValueFactory.IntegerSpinnerValueFactory(2, 120, (int) PanelParameterGUI.txtKurzzeitentriegelung2120));
    		txtAktivierungLangzeitentriegelung320.getStyleClass().add(Spinner.STYLE_CLASS_SPLIT_ARROWS_HORIZONTAL);
    		txtAktivierungLangzeitentriegelung320.setValueFactory(new SpinnerValueFactory.IntegerSpinnerValueFactory(3, 20, (int) PanelParameterGUI.txtAktivierungLangzeitentriegelung320));
    		txtAktivierungLangzeitentriegelung530.getStyleClass().add(Spinner.STYLE_CLASS_SPLIT_ARROWS_HORIZONTAL);
    		txtAktivierungLangzeitentriegelung530.setValueFactory(new SpinnerValueFactory.IntegerSpinnerValueFactory(5, 30, (int) PanelParameterGUI.txtAktivierungLangzeitentriegelung530));
    		
    		// The alarm timing spinners run from 5 to 180 for the times and from 10 to 475 for the
    		// pre-alarm durations. On OK they go to n108, n109, n110, n247 and n248.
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
    		// Komplett is checked last, so when it is stored, both activation spinners end enabled
    		// whatever the flags before it set.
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
		   // A new SimpleDateFormat is built on each call, so no formatter is shared between
		   // calls. The time comes from new Date() in the JVM's default time zone.
		   if (!stop) {
			      // The format is 24-hour time with seconds, e.g. 14:05:09.
			      DateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
			      java.util.Date date = new java.util.Date();
			      // This overwrites txtUhrzeit on each tick, so the time loaded from
			      // PanelParameterGUI shows only until the first tick.
			      txtUhrzeit.setText(dateFormat.format(date));
		   }
		}

	/**
	 * Redraws both week plan previews for the plan now selected in cboWochenplan. The second view
	 * changes only while chkSchaltuhr is selected.
	 */
	@FXML
    void eventcboWochenplanClicked() {
		System.out.println("Fired event: eventcboWochenplanClicked");
    	// This needs w from initialize, which is assigned only under Lizenz 3, and a selected
    	// item. The value is cast, its key parsed with Integer.parseInt and looked up with
    	// getWeekPlan4Id.
    	if(w.size() >= 1)
		{
            //Refresh Kind of a tooltip from wochenplan
        	String key = ((KeyValuePair)cboWochenplan.getValue()).getKey();
        	// Same arguments as in initialize, so a plan shows the same way when loaded and when
        	// reselected.
        	String text = w.getWeekPlan4Id(Integer.parseInt(key)).getToolTip(false,0);
        	wwWochenplan1.getEngine().loadContent(text);
            wwWochenplan1.getEngine().setUserStyleSheetLocation("data:,body { font: 8px Arial; }");
            wwWochenplan1.setFontScale(0.8);
            // The blend mode is set again here on every selection. In initialize it is set after
            // the loading try.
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

		/**
		 * Handles the OK button in a fixed order. First it checks the keypad password (Lizenz 3
		 * only), then writes the PanelParameterGUI statics, then pushes values to the device panel
		 * for DeviceTypeID 33 or 54, and finally closes the window and sets the save flag. If a
		 * check fails, nothing is written and the dialog stays open. The statics must be written
		 * before the panel updates, because the panel code reads PanelParameterGUI.chkDCWSChleuse
		 * back.
		 */
		@FXML
    void eventbtnOKClicked() {
        System.out.println("Fired event: eventbtnOKClicked");
		// The first failing rule clears this flag. Later rules still run, but their alerts are
		// suppressed, so the user sees only the message of the first rule that failed. For
		// example, "12a" is both non-numeric and too short, yet only text 8263 appears.
		boolean check = true;
		// The password rules apply only under Lizenz 3 and only when something was typed. An empty
		// field skips all three checks, including the comparison with the repeat field, and is
		// accepted as it stands.
		if (Globals.Lizenz == 3 && !txtProgrammiertastaturPWD.getText().equals("")) {
			// The numeric check comes first, so its message takes precedence over the length and
			// repeat messages.
			if (!Globals.IsNumeric(txtProgrammiertastaturPWD.getText())) {
				// The alert's owner window is found through root, so root must already be part of
				// this dialog's scene when OK is pressed.
				if (check) Globals.AlertInformation(ReadIni.getText(8263), root.getScene().getWindow());
				check = false;
			}
			// This check counts characters only, so it needs exactly six. Leading zeros count
			// toward the length: "012345" passes it, "12345" does not.
			if (txtProgrammiertastaturPWD.getText().length() != 6) {
				if (check) Globals.AlertInformation(ReadIni.getText(8262), root.getScene().getWindow());
				check = false;
			}
			// The password and the repeat field must match as exact strings.
			if (!txtProgrammiertastaturPWD.getText().equals(txtProgrammiertastaturPWDWdhl.getText())) {
				if (check) Globals.AlertInformation(ReadIni.getText(8264), root.getScene().getWindow());
				check = false;
			}
		}
		// Everything below, including closing the window and setting the save flag, runs only when
		// all checks passed.
		if (check) {
			// The smoke detector checkbox is stored for every Lizenz and is also sent to n130 for
			// both device types.
			PanelParameterGUI.chkRauchmelder = chkRauchmelder.selectedProperty().get();
			// With no selection, the static keeps whatever value it held before the dialog opened.
			if (cboArt5.getValue() != null) PanelParameterGUI.cboArt5 = cboArt5.getValue().getKey();
			// Bezeichnung 5 and Schaltbefehl 1, 3, 4 and 5 are stored for every license because
			// their rows stay visible under Lizenz 2.
			PanelParameterGUI.txtBezeichnung5 = txtBezeichnung5.getText();
			if (cboSchaltbefehl1FunktionAn.getValue() != null) PanelParameterGUI.cboSchaltbefehl1FunktionAn = cboSchaltbefehl1FunktionAn.getValue().getKey();
			if (cboSchaltbefehl3FunktionAn.getValue() != null) PanelParameterGUI.cboSchaltbefehl3FunktionAn = cboSchaltbefehl3FunktionAn.getValue().getKey();
			if (cboSchaltbefehl4FunktionAn.getValue() != null) PanelParameterGUI.cboSchaltbefehl4FunktionAn = cboSchaltbefehl4FunktionAn.getValue().getKey();
			if (cboSchaltbefehl5FunktionAn.getValue() != null) PanelParameterGUI.cboSchaltbefehl5FunktionAn = cboSchaltbefehl5FunktionAn.getValue().getKey();
			// cboSchleuse has a value only if it was visible during initialize and the stored key
			// matched, or if the user picked one.
			if (cboSchleuse.getValue() != null) PanelParameterGUI.cboSchleuse = cboSchleuse.getValue().getKey();

			// Bitmask of the selected lock chambers
			int v = 0;
			// Chamber 1 adds 1, chamber 2 adds 2 and chamber 3 adds 4. Each chamber sets its own
			// bit, so chambers 1 and 3 give 5, all three give 7 and none gives 0.
			if (chkDCWSchleuse1.isSelected()) {
				v = v+1;
			}
			if (chkDCWSchleuse2.isSelected()) {
				v = v + 2;
			}
			if (chkDCWSchleuse3.isSelected()) {
				v = v + 4;
			}
			// This value is read back in the Lizenz 3 branches below and written to n397, so it
			// has to be set before those branches run.
			PanelParameterGUI.chkDCWSChleuse = v;


			// The extended settings are stored in the statics only under Lizenz 3. For any other
			// Lizenz, these statics keep their earlier contents.
			if (Globals.Lizenz == 3) {
				// These read the Double spinners whose factories initialize set up under the same
				// Lizenz 3 condition.
				PanelParameterGUI.txtAlarmmanagement1 = txtAlarmmanagement1.valueProperty().getValue();
				PanelParameterGUI.txtAlarmmanagement2 = txtAlarmmanagement2.valueProperty().getValue();
				PanelParameterGUI.txtAlarmmanagement3 = txtAlarmmanagement3.valueProperty().getValue();
				PanelParameterGUI.txtAlarmmanagement4 = txtAlarmmanagement4.valueProperty().getValue();
				PanelParameterGUI.txtAlarmmanagement5 = txtAlarmmanagement5.valueProperty().getValue();
				PanelParameterGUI.txtAlarmmanagement6 = txtAlarmmanagement6.valueProperty().getValue();
				PanelParameterGUI.txtAlarmmanagement7 = txtAlarmmanagement7.valueProperty().getValue();
				PanelParameterGUI.txtAlarmmanagement8 = txtAlarmmanagement8.valueProperty().getValue();
				PanelParameterGUI.txtAlarmmanagement9 = txtAlarmmanagement9.valueProperty().getValue();
				PanelParameterGUI.txtAlarmmanagement10 = txtAlarmmanagement10.valueProperty().getValue();
				PanelParameterGUI.txtAlarmmanagement11 = txtAlarmmanagement11.valueProperty().getValue();
				PanelParameterGUI.txtAlarmmanagement12 = txtAlarmmanagement12.valueProperty().getValue();
				PanelParameterGUI.txtAlarmmanagement13 = txtAlarmmanagement13.valueProperty().getValue();
				PanelParameterGUI.txtAlarmmanagement14 = txtAlarmmanagement14.valueProperty().getValue();

				// One variable is reused for every volume combo below.
				KeyValuePair k;

				// Each checkbox becomes 1 or 0. In the DeviceTypeID 54 branch, the same checkboxes
				// set alert parameters 236, 237, 238, 325, 239, 241, 278, 322 and 323, in the
				// order of wAlarmlautstaerke1 to 9.
				if (chkSOHauptalarm1.isSelected()) PanelParameterGUI.wAlarmlautstaerke1 = 1;
				else PanelParameterGUI.wAlarmlautstaerke1 = 0;
				// The remaining checkbox flags follow the same 1 or 0 rule, in the order of the
				// load code in initialize.
				if (chkSONottasterBetätigt1.isSelected()) PanelParameterGUI.wAlarmlautstaerke2 = 1;
				else PanelParameterGUI.wAlarmlautstaerke2 = 0;
				if (chkSOSabotagealarmGehäuse1.isSelected()) PanelParameterGUI.wAlarmlautstaerke3 = 1;
				else PanelParameterGUI.wAlarmlautstaerke3 = 0;
				if (chkSOSabotagealarmAufbruch1.isSelected()) PanelParameterGUI.wAlarmlautstaerke4 = 1;
				else PanelParameterGUI.wAlarmlautstaerke4 = 0;
				if (chkSORauchalarm1.isSelected()) PanelParameterGUI.wAlarmlautstaerke5 = 1;
				else PanelParameterGUI.wAlarmlautstaerke5 = 0;
				if (chkSOHardwarefehlerImNotabschaltkreis1.isSelected()) PanelParameterGUI.wAlarmlautstaerke6 = 1;
				else PanelParameterGUI.wAlarmlautstaerke6 = 0;
				if (chkSOHauptalarm2.isSelected()) PanelParameterGUI.wAlarmlautstaerke7 = 1;
				else PanelParameterGUI.wAlarmlautstaerke7 = 0;
				if (chkSOSabotagealarmGehäuse2.isSelected()) PanelParameterGUI.wAlarmlautstaerke8 = 1;
				else PanelParameterGUI.wAlarmlautstaerke8 = 0;
				if (chkSOSabotagealarmAufbruch2.isSelected()) PanelParameterGUI.wAlarmlautstaerke9 = 1;
				else PanelParameterGUI.wAlarmlautstaerke9 = 0;

				// Combo keys "1".."4" map to volume levels 0..3
				k = cboSOVoralarmÜ1.getValue();
				// k is dereferenced at once, so every volume combo needs a selection. A key
				// outside "1".."4" matches no branch and leaves the static unchanged.
				// wAlarmlautstaerke10 to 20 correspond to alert parameters 235, 86, 87, 468, 469,
				// 470, 92, 93, 94, 245 and 246 in the DeviceTypeID 54 branch.
				if (k.getKey() == "4") PanelParameterGUI.wAlarmlautstaerke10 = 3;
				else if (k.getKey() == "3") PanelParameterGUI.wAlarmlautstaerke10 = 2;
				else if (k.getKey() == "2") PanelParameterGUI.wAlarmlautstaerke10 = 1;
				else if (k.getKey() == "1") PanelParameterGUI.wAlarmlautstaerke10 = 0;
				k = cboSOVoralarmÜ2.getValue();
				if (k.getKey() == "4") PanelParameterGUI.wAlarmlautstaerke11 = 3;
				else if (k.getKey() == "3") PanelParameterGUI.wAlarmlautstaerke11 = 2;
				else if (k.getKey() == "2") PanelParameterGUI.wAlarmlautstaerke11 = 1;
				else if (k.getKey() == "1") PanelParameterGUI.wAlarmlautstaerke11 = 0;
				k = cboSOHauptalarm.getValue();
				if (k.getKey() == "4") PanelParameterGUI.wAlarmlautstaerke12 = 3;
				else if (k.getKey() == "3") PanelParameterGUI.wAlarmlautstaerke12 = 2;
				else if (k.getKey() == "2") PanelParameterGUI.wAlarmlautstaerke12 = 1;
				else if (k.getKey() == "1") PanelParameterGUI.wAlarmlautstaerke12 = 0;
				k = cboSONottasterBetätigt.getValue();
				if (k.getKey() == "4") PanelParameterGUI.wAlarmlautstaerke13 = 3;
				else if (k.getKey() == "3") PanelParameterGUI.wAlarmlautstaerke13 = 2;
				else if (k.getKey() == "2") PanelParameterGUI.wAlarmlautstaerke13 = 1;
				else if (k.getKey() == "1") PanelParameterGUI.wAlarmlautstaerke13 = 0;
				k = cboSOSabotagealarmGehäuse.getValue();
				if (k.getKey() == "4") PanelParameterGUI.wAlarmlautstaerke14 = 3;
				else if (k.getKey() == "3") PanelParameterGUI.wAlarmlautstaerke14 = 2;
				else if (k.getKey() == "2") PanelParameterGUI.wAlarmlautstaerke14 = 1;
				else if (k.getKey() == "1") PanelParameterGUI.wAlarmlautstaerke14 = 0;
				k = cboSOSabotagealarmAufbruch.getValue();
				if (k.getKey() == "4") PanelParameterGUI.wAlarmlautstaerke15 = 3;
				else if (k.getKey() == "3") PanelParameterGUI.wAlarmlautstaerke15 = 2;
				else if (k.getKey() == "2") PanelParameterGUI.wAlarmlautstaerke15 = 1;
				else if (k.getKey() == "1") PanelParameterGUI.wAlarmlautstaerke15 = 0;
				k = cboSORauchalarm.getValue();
				if (k.getKey() == "4") PanelParameterGUI.wAlarmlautstaerke16 = 3;
				else if (k.getKey() == "3") PanelParameterGUI.wAlarmlautstaerke16 = 2;
				else if (k.getKey() == "2") PanelParameterGUI.wAlarmlautstaerke16 = 1;
				else if (k.getKey() == "1") PanelParameterGUI.wAlarmlautstaerke16 = 0;
				k = cboSOHardwarefehlerImNotabschaltkreis.getValue();
				if (k.getKey() == "4") PanelParameterGUI.wAlarmlautstaerke17 = 3;
				else if (k.getKey() == "3") PanelParameterGUI.wAlarmlautstaerke17 = 2;
				else if (k.getKey() == "2") PanelParameterGUI.wAlarmlautstaerke17 = 1;
				else if (k.getKey() == "1") PanelParameterGUI.wAlarmlautstaerke17 = 0;
				k = cboSODrückerBetätigt.getValue();
				if (k.getKey() == "4") PanelParameterGUI.wAlarmlautstaerke18 = 3;
				else if (k.getKey() == "3") PanelParameterGUI.wAlarmlautstaerke18 = 2;
				else if (k.getKey() == "2") PanelParameterGUI.wAlarmlautstaerke18 = 1;
				else if (k.getKey() == "1") PanelParameterGUI.wAlarmlautstaerke18 = 0;
				k = cboSOQuittiertonBeiLangzeitentriegelung.getValue();
				if (k.getKey() == "4") PanelParameterGUI.wAlarmlautstaerke19 = 3;
				else if (k.getKey() == "3") PanelParameterGUI.wAlarmlautstaerke19 = 2;
				else if (k.getKey() == "2") PanelParameterGUI.wAlarmlautstaerke19 = 1;
				else if (k.getKey() == "1") PanelParameterGUI.wAlarmlautstaerke19 = 0;
				k = cboSOQuittiertonBeiDauerentriegelung.getValue();
				if (k.getKey() == "4") PanelParameterGUI.wAlarmlautstaerke20 = 3;
				else if (k.getKey() == "3") PanelParameterGUI.wAlarmlautstaerke20 = 2;
				else if (k.getKey() == "2") PanelParameterGUI.wAlarmlautstaerke20 = 1;
				else if (k.getKey() == "1") PanelParameterGUI.wAlarmlautstaerke20 = 0;

				// The password is stored as typed. At this point it has either passed the three
				// checks above or is empty.
				PanelParameterGUI.txtProgrammiertastaturPWD = txtProgrammiertastaturPWD.getText();
				// Stored only under Lizenz 3, the same condition under which initialize loads it.
				PanelParameterGUI.chkWiederverriegelungUeberTuerkontakt = chkWiederverriegelungUeberTuerkontakt.selectedProperty().get();
				// Schaltbefehl 2 is taken only under Lizenz 3, unlike 1, 3, 4 and 5 above.
				if (cboSchaltbefehl2FunktionAn.getValue() != null) PanelParameterGUI.cboSchaltbefehl2FunktionAn = cboSchaltbefehl2FunktionAn.getValue().getKey();
				// Bezeichnung 1 to 4 are stored only under Lizenz 3, while Bezeichnung 5 is stored
				// for every Lizenz.
				PanelParameterGUI.txtBezeichnung1 = txtBezeichnung1.getText();
				PanelParameterGUI.txtBezeichnung2 = txtBezeichnung2.getText();
				PanelParameterGUI.txtBezeichnung3 = txtBezeichnung3.getText();
				PanelParameterGUI.txtBezeichnung4 = txtBezeichnung4.getText();
				// The null-guarded combos leave the previous static value in place when nothing is
				// selected.
				if (cboArt1.getValue() != null) PanelParameterGUI.cboArt1 = cboArt1.getValue().getKey();
				if (cboArt2.getValue() != null) PanelParameterGUI.cboArt2 = cboArt2.getValue().getKey();
				if (cboArt3.getValue() != null) PanelParameterGUI.cboArt3 = cboArt3.getValue().getKey();
				if (cboArt4.getValue() != null) PanelParameterGUI.cboArt4 = cboArt4.getValue().getKey();
				if (cboSchleuseSonderfunktion1.getValue() != null) PanelParameterGUI.cboSchleuseSonderfunktion1 = cboSchleuseSonderfunktion1.getValue().getKey();
				if (cboSchleuseSonderfunktion2.getValue() != null) PanelParameterGUI.cboSchleuseSonderfunktion2 = cboSchleuseSonderfunktion2.getValue().getKey();
				if (cboSchleuseSonderfunktion3.getValue() != null) PanelParameterGUI.cboSchleuseSonderfunktion3 = cboSchleuseSonderfunktion3.getValue().getKey();

				// These combos have items only under Lizenz 3, when lists 90 and 91 were loaded.
				// This block runs only under the same condition.
				if (cbonviTMSFunktion1.getValue() != null) PanelParameterGUI.cbonviTMSFunktion1 = cbonviTMSFunktion1.getValue().getKey();
				if (cbonviTMSFunktion2.getValue() != null) PanelParameterGUI.cbonviTMSFunktion2 = cbonviTMSFunktion2.getValue().getKey();
				if (cbonviTMSFunktion3.getValue() != null) PanelParameterGUI.cbonviTMSFunktion3 = cbonviTMSFunktion3.getValue().getKey();
				if (cbonviTMSFunktion4.getValue() != null) PanelParameterGUI.cbonviTMSFunktion4 = cbonviTMSFunktion4.getValue().getKey();
				if (cbonvoTMSFb1.getValue() != null) PanelParameterGUI.cbonvoTMSFb1 = cbonvoTMSFb1.getValue().getKey();
				if (cbonvoTMSFb2.getValue() != null) PanelParameterGUI.cbonvoTMSFb2 = cbonvoTMSFb2.getValue().getKey();
				if (cbonvoTMSFb3.getValue() != null) PanelParameterGUI.cbonvoTMSFb3 = cbonvoTMSFb3.getValue().getKey();
				if (cbonvoTMSFb4.getValue() != null) PanelParameterGUI.cbonvoTMSFb4 = cbonvoTMSFb4.getValue().getKey();
				// Spinner values are copied as they stand. The panel branches write the same
				// values again: Kurzzeitentriegelung3180 to n102, Kurzzeitentriegelung2120 to
				// n103, Aktivierung320 to n100 and Aktivierung530 to n101.
				PanelParameterGUI.txtKurzzeitentriegelung3180 = txtKurzzeitentriegelung3180.getValue();
				PanelParameterGUI.txtKurzzeitentriegelung2120 = txtKurzzeitentriegelung2120.getValue();
				PanelParameterGUI.txtAktivierungLangzeitentriegelung320 = txtAktivierungLangzeitentriegelung320.getValue();
				PanelParameterGUI.txtAktivierungLangzeitentriegelung530 = txtAktivierungLangzeitentriegelung530.getValue();

				// The alarm timing values go to n108, n109, n110, n247 and n248 in the panel
				// branches, in this order.
				PanelParameterGUI.txtZeitBisVoralarm5180_1 = txtZeitBisVoralarm5180_1.getValue();
				PanelParameterGUI.txtDauerDesVoralarms10475_1 = txtDauerDesVoralarms10475_1.getValue();
				PanelParameterGUI.txtDauerDesHauptalarms5180 = txtDauerDesHauptalarms5180.getValue();
				PanelParameterGUI.txtZeitBisVoralarm5180_2 = txtZeitBisVoralarm5180_2.getValue();
				PanelParameterGUI.txtDauerDesVoralarms10475_2 = txtDauerDesVoralarms10475_2.getValue();
				// Only the checkbox states are stored here. Their effect on n10 and on the hidden
				// state of n100 and n101 is applied in the panel branches.
				PanelParameterGUI.chkOhneLangzeitentriegelung = chkOhneLangzeitentriegelung.selectedProperty().get();
				PanelParameterGUI.chkOhneKurzzeitentriegelung = chkOhneKurzzeitentriegelung.selectedProperty().get();
				PanelParameterGUI.chkOhneDauerzeitentriegelung = chkOhneDauerzeitentriegelung.selectedProperty().get();
				PanelParameterGUI.chkKomplett = chkKomplett.selectedProperty().get();
			}
			// The device panel sits at index Globals.tms in the content pane. It is cast to
			// TMSParameter21 for DeviceTypeID 33 and to TMSParameter36 for 54, and any other type
			// receives only the static fields. Both branches write the same parameter numbers, so
			// a mapping change made in one should be made in the other.
			if (Globals.DeviceTypeID == 33) {
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n130.setSelected(chkRauchmelder.selectedProperty().get());
				// Combo keys are parsed with Integer.parseInt. A key that is not a decimal integer
				// throws NumberFormatException. That ends the handler after the statics were
				// written but before the window closes and before the save flag is set.
				if (cboSchaltbefehl1FunktionAn.getValue() != null) ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n217.setValue(Integer.parseInt(cboSchaltbefehl1FunktionAn.getValue().getKey()));
				// Every line repeats the index lookup and the cast. If the component at
				// Globals.tms is not a TMSParameter21, the n130 line above already throws
				// ClassCastException, after the statics were written and before the window closes.
				if (cboSchaltbefehl3FunktionAn.getValue() != null) ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n219.setValue(Integer.parseInt(cboSchaltbefehl3FunktionAn.getValue().getKey()));
				if (cboSchaltbefehl4FunktionAn.getValue() != null) ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n220.setValue(Integer.parseInt(cboSchaltbefehl4FunktionAn.getValue().getKey()));
				if (cboSchaltbefehl5FunktionAn.getValue() != null) ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n221.setValue(Integer.parseInt(cboSchaltbefehl5FunktionAn.getValue().getKey()));
				if (cboArt5.getValue() != null) ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n240.setValue(Integer.parseInt(cboArt5.getValue().getKey()));
				((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).t221.setValue2(txtBezeichnung5.getText());
				// Under Lizenz 3, Schaltbefehl 2 goes to n218 and Alarmmanagement 1 to 14 go to
				// n452 to n465 in order.
				if (Globals.Lizenz == 3) {
					if (cboSchaltbefehl2FunktionAn.getValue() != null) ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n218.setValue(Integer.parseInt(cboSchaltbefehl2FunktionAn.getValue().getKey()));
					((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n452.setValue(txtAlarmmanagement1.valueProperty().getValue());
					((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n453.setValue(txtAlarmmanagement2.valueProperty().getValue());
					((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n454.setValue(txtAlarmmanagement3.valueProperty().getValue());
					((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n455.setValue(txtAlarmmanagement4.valueProperty().getValue());
					((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n456.setValue(txtAlarmmanagement5.valueProperty().getValue());
					((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n457.setValue(txtAlarmmanagement6.valueProperty().getValue());
					((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n458.setValue(txtAlarmmanagement7.valueProperty().getValue());
					((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n459.setValue(txtAlarmmanagement8.valueProperty().getValue());
					((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n460.setValue(txtAlarmmanagement9.valueProperty().getValue());
					((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n461.setValue(txtAlarmmanagement10.valueProperty().getValue());
					((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n462.setValue(txtAlarmmanagement11.valueProperty().getValue());
					((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n463.setValue(txtAlarmmanagement12.valueProperty().getValue());
					((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n464.setValue(txtAlarmmanagement13.valueProperty().getValue());
					((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n465.setValue(txtAlarmmanagement14.valueProperty().getValue());
					((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).t217.setValue2(txtBezeichnung1.getText());
					((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).t218.setValue2(txtBezeichnung2.getText());
					((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).t219.setValue2(txtBezeichnung3.getText());
					((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).t220.setValue2(txtBezeichnung4.getText());
					// Art 1 to 4 map to n88 to n91. Art 5 was already sent to n240 above for every
					// Lizenz.
					if (cboArt1.getValue() != null) ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n88.setValue(Integer.parseInt(cboArt1.getValue().getKey()));
					// These are parsed only when a value is selected, and the keys can only be "0"
					// or "1".
					if (cboArt2.getValue() != null) ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n89.setValue(Integer.parseInt(cboArt2.getValue().getKey()));
					if (cboArt3.getValue() != null) ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n90.setValue(Integer.parseInt(cboArt3.getValue().getKey()));
					if (cboArt4.getValue() != null) ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n91.setValue(Integer.parseInt(cboArt4.getValue().getKey()));
					((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n126.setSelected(chkWiederverriegelungUeberTuerkontakt.selectedProperty().get());
					((PanelProgAusweis) ViewParameter.contentPane.getPanelComponents()[Globals.paw]).setPW1(txtProgrammiertastaturPWD.getText());
					// The keypad password is sent to the PanelProgAusweis panel at index
					// Globals.paw, not to the device panel. Schleuse goes to n398, and the chamber
					// bitmask computed earlier goes to n397.
					if (cboSchleuse.getValue() != null) ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n398.setValue(Integer.parseInt(cboSchleuse.getValue().getKey()));
					((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n397.setValue(PanelParameterGUI.chkDCWSChleuse);
					// Sonderfunktion 1 to 3 map to n269 to n271. An empty combo leaves its
					// parameter untouched.
					if (cboSchleuseSonderfunktion1.getValue() != null) ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n269.setValue(Integer.parseInt(cboSchleuseSonderfunktion1.getValue().getKey()));
					// Sonderfunktion keys come from list 90, so each parsed value is an item value
					// from that list.
					if (cboSchleuseSonderfunktion2.getValue() != null) ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n270.setValue(Integer.parseInt(cboSchleuseSonderfunktion2.getValue().getKey()));
					if (cboSchleuseSonderfunktion3.getValue() != null) ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n271.setValue(Integer.parseInt(cboSchleuseSonderfunktion3.getValue().getKey()));

					// The nvi functions 1 to 4 map to n138, n139, n198 and n199, and the nvo Fb 1
					// to 4 map to n201 to n204. The numbers are not contiguous, so check them
					// against the panel before changing any.
					if (cbonviTMSFunktion1.getValue() != null) ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n138.setValue(Integer.parseInt(cbonviTMSFunktion1.getValue().getKey()));
					if (cbonviTMSFunktion2.getValue() != null) ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n139.setValue(Integer.parseInt(cbonviTMSFunktion2.getValue().getKey()));
					if (cbonviTMSFunktion3.getValue() != null) ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n198.setValue(Integer.parseInt(cbonviTMSFunktion3.getValue().getKey()));
					if (cbonviTMSFunktion4.getValue() != null) ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n199.setValue(Integer.parseInt(cbonviTMSFunktion4.getValue().getKey()));
					// The nvo keys come from list 91.
					if (cbonvoTMSFb1.getValue() != null) ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n201.setValue(Integer.parseInt(cbonvoTMSFb1.getValue().getKey()));
					if (cbonvoTMSFb2.getValue() != null) ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n202.setValue(Integer.parseInt(cbonvoTMSFb2.getValue().getKey()));
					if (cbonvoTMSFb3.getValue() != null) ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n203.setValue(Integer.parseInt(cbonvoTMSFb3.getValue().getKey()));
					if (cbonvoTMSFb4.getValue() != null) ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n204.setValue(Integer.parseInt(cbonvoTMSFb4.getValue().getKey()));
					// The Wartungsalarm checkbox is stored and sent to n274 whether or not a date
					// is picked.
					PanelParameterGUI.chkWartungsalarm = chkWartungsalarm.selectedProperty().get();
					((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n274.setSelected(chkWartungsalarm.selectedProperty().get());
					// Without a picked date, h277 is left exactly as it was: no new value, no
					// visibility change and no database write.
					if (dpWartungsalarmAm.getValue() != null) {
						LocalDate date = dpWartungsalarmAm.getValue();
						// The date becomes midnight at UTC offset zero, not local midnight, so the
						// stored millisecond count does not depend on the machine's time zone.
						// Each day past the epoch adds 86,400,000 ms, so the day after the epoch
						// yields 86,400,000.
						LocalDateTime ldt = LocalDateTime.of(date.getYear(), date.getMonth(), date.getDayOfMonth(), 0, 0, 0);
						Long l = ldt.toInstant(ZoneOffset.ofTotalSeconds(0)).toEpochMilli();
						// This Date holds the same millisecond count l. initialize reads it back
						// at UTC, so after a save and reload the picker shows the same day.
						Date d = new Date(l);
						// The static is updated only when a date is picked. With no date, the
						// earlier stored date is kept.
						PanelParameterGUI.dpWartungsalarm = d;
						// The visibility of h277 follows the checkbox, but its value is set in
						// either case.
						if (chkWartungsalarm.selectedProperty().get()) ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).h277.setVisibleAll(true);
						else ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).h277.setVisibleAll(false);
						((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).h277.setValue(l);
						// This writes to the parameter table immediately, for the row of
						// Globals.Adresse. It does not wait for the save flag that is set when the
						// dialog closes.
						FastSQL.con.RunSQL("UPDATE parameter SET h277 = " + l + " WHERE adresse = " + Globals.Adresse);
					}
					((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n102.setValue(txtKurzzeitentriegelung3180.getValue());
					((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n103.setValue(txtKurzzeitentriegelung2120.getValue());
					((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n100.setValue(txtAktivierungLangzeitentriegelung320.getValue());
					((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n101.setValue(txtAktivierungLangzeitentriegelung530.getValue());
					((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n108.setValue(txtZeitBisVoralarm5180_1.getValue());
					((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n109.setValue(txtDauerDesVoralarms10475_1.getValue());
					((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n110.setValue(txtDauerDesHauptalarms5180.getValue());
					((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n247.setValue(txtZeitBisVoralarm5180_2.getValue());
					((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n248.setValue(txtDauerDesVoralarms10475_2.getValue());
					// Up to four checkboxes set n10: Komplett to 0, ohne Kurzzeit to 1, ohne
					// Langzeit to 2 and ohne Dauerzeit to 4. These are separate ifs, so if several
					// are checked, the last one in this order decides n10 and the hidden state of
					// n100 and n101. If none is checked, n10 and both hidden flags stay as they
					// were. setSentValue always follows the setValue on n10.
					if (chkKomplett.selectedProperty().get()) {
						((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n10.setValue(0);
						((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n10.setSentValue();
						((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n100.setHidden(false);
						((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n101.setHidden(false);
					}
					// This hides n100 and shows n101.
					if (chkOhneKurzzeitentriegelung.selectedProperty().get()) {
						((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n10.setValue(1);
						((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n10.setSentValue();
						((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n100.setHidden(true);
						((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n101.setHidden(false);
					}
					// This gives the same hidden state as ohne Kurzzeit; only the value written to
					// n10 differs.
					if (chkOhneLangzeitentriegelung.selectedProperty().get()) {
						((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n10.setValue(2);
						((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n10.setSentValue();
						((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n100.setHidden(true);
						((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n101.setHidden(false);
					}
					// This shows n100 and hides n101, the reverse of the two cases above.
					if (chkOhneDauerzeitentriegelung.selectedProperty().get()) {
						((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n10.setValue(4);
						((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n10.setSentValue();
						((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n100.setHidden(false);
						((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n101.setHidden(true);
					}
				}
			}

			else if (Globals.DeviceTypeID == 54) {
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n130.setSelected(chkRauchmelder.selectedProperty().get());
				// This uses the same mapping as the TMSParameter21 branch, applied to the
				// TMSParameter36 panel at the same index.
				if (cboSchaltbefehl1FunktionAn.getValue() != null) ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n217.setValue(Integer.parseInt(cboSchaltbefehl1FunktionAn.getValue().getKey()));
				// The Schaltbefehl keys for this type come from the same list 92 entries as for
				// DeviceTypeID 33.
				if (cboSchaltbefehl3FunktionAn.getValue() != null) ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n219.setValue(Integer.parseInt(cboSchaltbefehl3FunktionAn.getValue().getKey()));
				if (cboSchaltbefehl4FunktionAn.getValue() != null) ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n220.setValue(Integer.parseInt(cboSchaltbefehl4FunktionAn.getValue().getKey()));
				if (cboSchaltbefehl5FunktionAn.getValue() != null) ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n221.setValue(Integer.parseInt(cboSchaltbefehl5FunktionAn.getValue().getKey()));
				if (cboArt5.getValue() != null) ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n240.setValue(Integer.parseInt(cboArt5.getValue().getKey()));
				((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).t221.setValue2(txtBezeichnung5.getText());
				// This is the same Lizenz 3 block as for DeviceTypeID 33, with the same parameter
				// numbers.
				if (Globals.Lizenz == 3) {
					if (cboSchaltbefehl2FunktionAn.getValue() != null) ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n218.setValue(Integer.parseInt(cboSchaltbefehl2FunktionAn.getValue().getKey()));
					((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n452.setValue(txtAlarmmanagement1.valueProperty().getValue());
					((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n453.setValue(txtAlarmmanagement2.valueProperty().getValue());
					((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n454.setValue(txtAlarmmanagement3.valueProperty().getValue());
					((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n455.setValue(txtAlarmmanagement4.valueProperty().getValue());
					((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n456.setValue(txtAlarmmanagement5.valueProperty().getValue());
					((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n457.setValue(txtAlarmmanagement6.valueProperty().getValue());
					((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n458.setValue(txtAlarmmanagement7.valueProperty().getValue());
					((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n459.setValue(txtAlarmmanagement8.valueProperty().getValue());
					((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n460.setValue(txtAlarmmanagement9.valueProperty().getValue());
					((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n461.setValue(txtAlarmmanagement10.valueProperty().getValue());
					((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n462.setValue(txtAlarmmanagement11.valueProperty().getValue());
					((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n463.setValue(txtAlarmmanagement12.valueProperty().getValue());
					((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n464.setValue(txtAlarmmanagement13.valueProperty().getValue());
					((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n465.setValue(txtAlarmmanagement14.valueProperty().getValue());
					((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).t217.setValue2(txtBezeichnung1.getText());
					((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).t218.setValue2(txtBezeichnung2.getText());
					((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).t219.setValue2(txtBezeichnung3.getText());
					((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).t220.setValue2(txtBezeichnung4.getText());
					// Art 1 to 4 go to n88 to n91 here as well.
					if (cboArt1.getValue() != null) ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n88.setValue(Integer.parseInt(cboArt1.getValue().getKey()));
					if (cboArt2.getValue() != null) ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n89.setValue(Integer.parseInt(cboArt2.getValue().getKey()));
					if (cboArt3.getValue() != null) ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n90.setValue(Integer.parseInt(cboArt3.getValue().getKey()));
					if (cboArt4.getValue() != null) ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n91.setValue(Integer.parseInt(cboArt4.getValue().getKey()));
					((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n126.setSelected(chkWiederverriegelungUeberTuerkontakt.selectedProperty().get());
					((PanelProgAusweis) ViewParameter.contentPane.getPanelComponents()[Globals.paw]).setPW1(txtProgrammiertastaturPWD.getText());
					// Schleuse goes to n398 and the chamber bitmask to n397, the same as in the
					// DeviceTypeID 33 branch.
					if (cboSchleuse.getValue() != null) ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n398.setValue(Integer.parseInt(cboSchleuse.getValue().getKey()));
					((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n397.setValue(PanelParameterGUI.chkDCWSChleuse);
					if (cboSchleuseSonderfunktion1.getValue() != null) ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n269.setValue(Integer.parseInt(cboSchleuseSonderfunktion1.getValue().getKey()));
					if (cboSchleuseSonderfunktion2.getValue() != null) ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n270.setValue(Integer.parseInt(cboSchleuseSonderfunktion2.getValue().getKey()));
					if (cboSchleuseSonderfunktion3.getValue() != null) ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n271.setValue(Integer.parseInt(cboSchleuseSonderfunktion3.getValue().getKey()));

					// The nvi and nvo mapping matches the DeviceTypeID 33 branch number for
					// number.
					if (cbonviTMSFunktion1.getValue() != null) ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n138.setValue(Integer.parseInt(cbonviTMSFunktion1.getValue().getKey()));
					if (cbonviTMSFunktion2.getValue() != null) ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n139.setValue(Integer.parseInt(cbonviTMSFunktion2.getValue().getKey()));
					if (cbonviTMSFunktion3.getValue() != null) ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n198.setValue(Integer.parseInt(cbonviTMSFunktion3.getValue().getKey()));
					if (cbonviTMSFunktion4.getValue() != null) ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n199.setValue(Integer.parseInt(cbonviTMSFunktion4.getValue().getKey()));
					if (cbonvoTMSFb1.getValue() != null) ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n201.setValue(Integer.parseInt(cbonvoTMSFb1.getValue().getKey()));
					if (cbonvoTMSFb2.getValue() != null) ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n202.setValue(Integer.parseInt(cbonvoTMSFb2.getValue().getKey()));
					if (cbonvoTMSFb3.getValue() != null) ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n203.setValue(Integer.parseInt(cbonvoTMSFb3.getValue().getKey()));
					if (cbonvoTMSFb4.getValue() != null) ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n204.setValue(Integer.parseInt(cbonvoTMSFb4.getValue().getKey()));
					// The Wartungsalarm flag is stored before the date is checked, so it is saved
					// even with no picked date.
					PanelParameterGUI.chkWartungsalarm = chkWartungsalarm.selectedProperty().get();
					((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n274.setSelected(chkWartungsalarm.selectedProperty().get());
					// This uses the same UTC-midnight conversion, visibility rule and immediate
					// database write as the DeviceTypeID 33 branch.
					if (dpWartungsalarmAm.getValue() != null) {
						LocalDate date = dpWartungsalarmAm.getValue();
						LocalDateTime ldt = LocalDateTime.of(date.getYear(), date.getMonth(), date.getDayOfMonth(), 0, 0, 0);
						Long l = ldt.toInstant(ZoneOffset.ofTotalSeconds(0)).toEpochMilli();
						Date d = new Date(l);
						PanelParameterGUI.dpWartungsalarm = d;
						if (chkWartungsalarm.selectedProperty().get()) ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).h277.setVisibleAll(true);
						else ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).h277.setVisibleAll(false);
						((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).h277.setValue(l);
						// The SQL update uses the same l that was put into h277 one line above, so
						// the table and the panel hold the same value.
						FastSQL.con.RunSQL("UPDATE parameter SET h277 = " + l + " WHERE adresse = " + Globals.Adresse);
					}
					((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n102.setValue(txtKurzzeitentriegelung3180.getValue());
					((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n103.setValue(txtKurzzeitentriegelung2120.getValue());
					((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n100.setValue(txtAktivierungLangzeitentriegelung320.getValue());
					((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n101.setValue(txtAktivierungLangzeitentriegelung530.getValue());
					((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n108.setValue(txtZeitBisVoralarm5180_1.getValue());
					((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n109.setValue(txtDauerDesVoralarms10475_1.getValue());
					((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n110.setValue(txtDauerDesHauptalarms5180.getValue());
					((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n247.setValue(txtZeitBisVoralarm5180_2.getValue());
					((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n248.setValue(txtDauerDesVoralarms10475_2.getValue());
					// The same n10 rule applies here: with several boxes checked, the last one in
					// this order wins.
					if (chkKomplett.selectedProperty().get()) {
						((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n10.setValue(0);
						((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n10.setSentValue();
						((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n100.setHidden(false);
						((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n101.setHidden(false);
					}
					// If Komplett and ohne Kurzzeit are both checked, this block overwrites n10
					// from 0 to 1 and hides n100.
					if (chkOhneKurzzeitentriegelung.selectedProperty().get()) {
						((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n10.setValue(1);
						((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n10.setSentValue();
						((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n100.setHidden(true);
						((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n101.setHidden(false);
					}
					// After ohne Kurzzeit, this block changes only the n10 value, from 1 to 2. The
					// hidden states are the same.
					if (chkOhneLangzeitentriegelung.selectedProperty().get()) {
						((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n10.setValue(2);
						((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n10.setSentValue();
						((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n100.setHidden(true);
						((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n101.setHidden(false);
					}
					// If checked, this block decides last, so n10 ends at 4 with n100 shown and
					// n101 hidden.
					if (chkOhneDauerzeitentriegelung.selectedProperty().get()) {
						((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n10.setValue(4);
						((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n10.setSentValue();
						((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n100.setHidden(false);
						((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n101.setHidden(true);
					}
				}

				// Only DeviceTypeID 54 updates the alert-volume panel at index Globals.pav. This
				// part runs for every Lizenz, while the statics holding the same values were
				// written only under Lizenz 3. Each parameter is looked up by number, cast to
				// AlertDataModelScu.AlertParameter and set to 1 or 0, and updateTableModel runs
				// after every single change.
				if (chkSOHauptalarm1.isSelected()) {
					AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(236);
					// updateTableModel runs after each setValue, so one OK refreshes the alert
					// table nine times for the checkboxes and up to eleven more times for the
					// volume combos.
					z.setValue(1);
					((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
				}
				else {
					AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(236);
					z.setValue(0);
					((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
				}
				// Parameter 237 follows chkSONottasterBetätigt1 and corresponds to
				// wAlarmlautstaerke2.
				if (chkSONottasterBetätigt1.isSelected()) {
					AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(237);
					z.setValue(1);
					((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
				}
				else {
					AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(237);
					z.setValue(0);
					((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
				}
				if (chkSOSabotagealarmGehäuse1.isSelected()) {
					AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(238);
					z.setValue(1);
					((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
				}
				else {
					AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(238);
					z.setValue(0);
					((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
				}
				// Parameter 325 lies outside the 236 to 241 run that the first column otherwise
				// uses.
				if (chkSOSabotagealarmAufbruch1.isSelected()) {
					AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(325);
					z.setValue(1);
					((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
				}
				else {
					AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(325);
					z.setValue(0);
					((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
				}
				if (chkSORauchalarm1.isSelected()) {
					AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(239);
					z.setValue(1);
					((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
				}
				else {
					AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(239);
					z.setValue(0);
					((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
				}
				if (chkSOHardwarefehlerImNotabschaltkreis1.isSelected()) {
					AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(241);
					z.setValue(1);
					((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
				}
				else {
					AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(241);
					z.setValue(0);
					((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
				}
				// The second column starts here: Hauptalarm2 to 278, Gehäuse2 to 322 and Aufbruch2
				// to 323.
				if (chkSOHauptalarm2.isSelected()) {
					AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(278);
					z.setValue(1);
					((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
				}
				else {
					AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(278);
					z.setValue(0);
					((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
				}
				if (chkSOSabotagealarmGehäuse2.isSelected()) {
					AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(322);
					z.setValue(1);
					((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
				}
				else {
					AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(322);
					z.setValue(0);
					((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
				}
				if (chkSOSabotagealarmAufbruch2.isSelected()) {
					AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(323);
					z.setValue(1);
					((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
				}
				else {
					AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(323);
					z.setValue(0);
					((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
				}
				// Each volume combo maps key "4" to "1" onto 3 to 0 for parameters 235, 86, 87,
				// 468, 469, 470, 92, 93, 94, 245 and 246, matching the order of
				// wAlarmlautstaerke10 to 20. A missing selection makes k null and throws, ending
				// the handler before the window closes. A key outside "1".."4" leaves both the
				// parameter and the table untouched.
				KeyValuePair k;
				k = cboSOVoralarmÜ1.getValue();
				if (k.getKey() == "4") {
					AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(235);
					z.setValue(3);
					((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
				}
				else if (k.getKey() == "3") {
					AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(235);
					z.setValue(2);
					((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
				}
				else if (k.getKey() == "2") {
					AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(235);
					z.setValue(1);
					((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
				}
				else if (k.getKey() == "1") {
					AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(235);
					z.setValue(0);
					((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
				}
				// Voralarm 2 drives parameter 86. The four branches write 3, 2, 1 or 0 as for 235
				// above.
				k = cboSOVoralarmÜ2.getValue();
				if (k.getKey() == "4") {
					AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(86);
					z.setValue(3);
					((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
				}
				else if (k.getKey() == "3") {
					AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(86);
					z.setValue(2);
					((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
				}
				else if (k.getKey() == "2") {
					AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(86);
					z.setValue(1);
					((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
				}
				else if (k.getKey() == "1") {
					AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(86);
					z.setValue(0);
					((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
				}
				k = cboSOHauptalarm.getValue();
				if (k.getKey() == "4") {
					AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(87);
					z.setValue(3);
					((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
				}
				else if (k.getKey() == "3") {
					AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(87);
					z.setValue(2);
					((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
				}
				else if (k.getKey() == "2") {
					AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(87);
					z.setValue(1);
					((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
				}
				else if (k.getKey() == "1") {
					AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(87);
					z.setValue(0);
					((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
				}
				// Nottaster betätigt drives parameter 468, the first of the 468 to 470 run shared
				// with the two sabotage combos.
				k = cboSONottasterBetätigt.getValue();
				if (k.getKey() == "4") {
					AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(468);
					z.setValue(3);
					((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
				}
				else if (k.getKey() == "3") {
					AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(468);
					z.setValue(2);
					((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
				}
				else if (k.getKey() == "2") {
					AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(468);
					z.setValue(1);
					((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
				}
				else if (k.getKey() == "1") {
					AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(468);
					z.setValue(0);
					((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
				}
				k = cboSOSabotagealarmGehäuse.getValue();
				if (k.getKey() == "4") {
					AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(469);
					z.setValue(3);
					((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
				}
				else if (k.getKey() == "3") {
					AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(469);
					z.setValue(2);
					((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
				}
				else if (k.getKey() == "2") {
					AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(469);
					z.setValue(1);
					((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
				}
				else if (k.getKey() == "1") {
					AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(469);
					z.setValue(0);
					((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
				}
				k = cboSOSabotagealarmAufbruch.getValue();
				if (k.getKey() == "4") {
					AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(470);
					z.setValue(3);
					((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
				}
				else if (k.getKey() == "3") {
					AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(470);
					z.setValue(2);
					((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
				}
				else if (k.getKey() == "2") {
					AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(470);
					z.setValue(1);
					((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
				}
				else if (k.getKey() == "1") {
					AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(470);
					z.setValue(0);
					((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
				}
				// Rauchalarm, Hardwarefehler and Drücker drive parameters 92, 93 and 94 in this
				// order.
				k = cboSORauchalarm.getValue();
				if (k.getKey() == "4") {
					AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(92);
					z.setValue(3);
					((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
				}
				else if (k.getKey() == "3") {
					AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(92);
					z.setValue(2);
					((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
				}
				else if (k.getKey() == "2") {
					AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(92);
					z.setValue(1);
					((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
				}
				else if (k.getKey() == "1") {
					AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(92);
					z.setValue(0);
					((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
				}
				k = cboSOHardwarefehlerImNotabschaltkreis.getValue();
				if (k.getKey() == "4") {
					AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(93);
					z.setValue(3);
					((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
				}
				else if (k.getKey() == "3") {
					AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(93);
					z.setValue(2);
					((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
				}
				else if (k.getKey() == "2") {
					AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(93);
					z.setValue(1);
					((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
				}
				else if (k.getKey() == "1") {
					AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(93);
					z.setValue(0);
					((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
				}
				k = cboSODrückerBetätigt.getValue();
				if (k.getKey() == "4") {
					AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(94);
					z.setValue(3);
					((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
				}
				else if (k.getKey() == "3") {
					AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(94);
					z.setValue(2);
					((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
				}
				else if (k.getKey() == "2") {
					AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(94);
					z.setValue(1);
					((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
				}
				else if (k.getKey() == "1") {
					AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(94);
					z.setValue(0);
					((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
				}
				// The two Quittierton combos are the last: 245 for Langzeit and 246 for Dauer.
				k = cboSOQuittiertonBeiLangzeitentriegelung.getValue();
				if (k.getKey() == "4") {
					AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(245);
					z.setValue(3);
					((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
				}
				else if (k.getKey() == "3") {
					AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(245);
					z.setValue(2);
					((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
				}
				else if (k.getKey() == "2") {
					AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(245);
					z.setValue(1);
					((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
				}
				else if (k.getKey() == "1") {
					AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(245);
					z.setValue(0);
					((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
				}
				k = cboSOQuittiertonBeiDauerentriegelung.getValue();
				if (k.getKey() == "4") {
					AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(246);
					z.setValue(3);
					((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
				}
				else if (k.getKey() == "3") {
					AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(246);
					z.setValue(2);
					((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
				}
				else if (k.getKey() == "2") {
					AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(246);
					z.setValue(1);
					((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
				}
				else if (k.getKey() == "1") {
					AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(246);
					z.setValue(0);
					((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
				}
			}

			// btnAbbrechen is used here only to reach the dialog's window. This line is reached
			// only after validation passed and every write above completed without an exception.
			Stage stage = (Stage) btnAbbrechen.getScene().getWindow();
			// cancel stops further ticks. A tick already passed to Platform.runLater can still run
			// doShowTime once more after this line.
			if (timer != null) timer.cancel();
			// Closing the stage ends the dialog, but the statics and panel values written above
			// stay.
			stage.close();
			// The save flag on Globals.MC is set only on this successful path and only after the
			// window is closed. A failed check or an earlier exception leaves it as it was.
			Globals.MC.setIsToSave(true);
		}
	}    

    
    /**
     * The four unlock checkboxes act as a radio group, with each handler clearing the other three.
     * The handler also runs when a box is unchecked, so all four can end up clear. In that case
     * the spinners keep the enabled state from the last click. Komplett enables both spinners.
     */
    @FXML
    void eventchkKomplettClicked() {
        // The logged text is the only trace of this handler on the console.
        System.out.println("Fired event: eventchkKomplettClicked");

        // setSelected changes only the selected property and does not fire the other checkboxes'
        // action handlers, so their spinner changes do not run.
        chkOhneDauerzeitentriegelung.setSelected(false);
        chkOhneKurzzeitentriegelung.setSelected(false);
        chkOhneLangzeitentriegelung.setSelected(false);

        // Both activation spinners become editable, the same result as a stored Komplett flag in
        // initialize.
        txtAktivierungLangzeitentriegelung320.setDisable(false);
        txtAktivierungLangzeitentriegelung530.setDisable(false);
    }

    /**
     * Without short-term unlock, the 320 spinner is locked and the 530 spinner stays editable. The
     * long-term handler below does the same.
     */
    @FXML
    void eventchkOhneKurzzeitentriegelungClicked() {
        // This and the three sibling handlers each run on every click of their box, including the
        // click that unchecks it.
        System.out.println("Fired event: eventchkOhneKurzzeitentriegelungClicked");

        chkOhneDauerzeitentriegelung.setSelected(false);
        chkOhneLangzeitentriegelung.setSelected(false);
        chkKomplett.setSelected(false);

        // The 320 spinner is locked and the 530 spinner is opened, the same state initialize
        // produces for a stored ohne Kurzzeit flag.
        txtAktivierungLangzeitentriegelung320.setDisable(true);
        txtAktivierungLangzeitentriegelung530.setDisable(false);
    }

    @FXML
    void eventchkOhneLangzeitentriegelungClicked() {
        System.out.println("Fired event: eventchkOhneLangzeitentriegelungClicked");

        chkOhneDauerzeitentriegelung.setSelected(false);
        chkOhneKurzzeitentriegelung.setSelected(false);
        chkKomplett.setSelected(false);

        // ohne Langzeit gives the same spinner state as ohne Kurzzeit, and OK tells them apart
        // only by the n10 value, 2 instead of 1.
        txtAktivierungLangzeitentriegelung320.setDisable(true);
        txtAktivierungLangzeitentriegelung530.setDisable(false);
    }

    /**
     * Without permanent unlock the reverse holds: the 320 spinner is editable and the 530 spinner
     * is locked.
     */
    @FXML
    void eventchkOhneDauerzeitentriegelungClicked() {
        System.out.println("Fired event: eventchkOhneDauerzeitentriegelungClicked");

        chkOhneKurzzeitentriegelung.setSelected(false);
        chkOhneLangzeitentriegelung.setSelected(false);
        chkKomplett.setSelected(false);

        // ohne Dauer locks 530 and opens 320. OK writes n10 as 4 and hides n101.
        txtAktivierungLangzeitentriegelung320.setDisable(false);
        txtAktivierungLangzeitentriegelung530.setDisable(true);
    }

    /**
     * Each handler in this menu group shows one of five panes (Schaltbefehle, Zutrittskontrolle,
     * Netzwerkvariablen, Sonstiges, Alarmlautstaerke) and hides the other four. A new pane in this
     * group needs setVisible(false) in every sibling handler.
     */
    @FXML
    void eventmnuSchaltbefehleClicked() {
        System.out.println("Fired event: eventmnuSchaltbefehleClicked");
        // initialize opens with this same state, so this handler restores the starting view of the
        // group.
        PaneSchaltbefehle.setVisible(true);
        PaneZutrittskontrolle.setVisible(false);
        PaneNetzwerkvariablen.setVisible(false);
        PaneSonstiges.setVisible(false);
        PaneAlarmlautstaerke.setVisible(false);

    }
    
    /**
     * Switches between summer time off, where both pickers are emptied and locked along with the
     * automatic box, and manual summer time, where the pickers are unlocked and refilled from
     * PanelParameterGUI.
     */
    @FXML
    void eventchkSommerzeitVerwendenClicked() {
        System.out.println("Fired event: eventchkSommerzeitVerwendenClicked");
        
        if (chkSommerzeitVerwenden.selectedProperty().get()) {
            // Unlocking the automatic box lets the user choose automatic mode afterwards through
            // eventchkSommerzeitAutomatischClicked.
            chkSommerzeitAutomatisch.setDisable(false);
            // Turning summer time on always starts in manual mode, so the date pickers below
            // become editable.
            chkSommerzeitAutomatisch.setSelected(false);    
            
            dpBeginnSommerzeit.setDisable(false);
            dpEndeSommerzeit.setDisable(false);                
            
            // The stored start date is rebuilt as a LocalDate with the same year, month and day. A
            // null stored date leaves the picker unchanged, which after the else branch means
            // empty.
            LocalDate ld = PanelParameterGUI.dpBeginnSommerzeit ;
            if (ld != null) {
                dpBeginnSommerzeit.setValue(LocalDate.of(ld.getYear(), ld.getMonth(), ld.getDayOfMonth()));
            }
            
            ld = PanelParameterGUI.dpEndeSommerzeit ;       
            if (ld != null) {
                dpEndeSommerzeit.setValue(LocalDate.of(ld.getYear(), ld.getMonth(), ld.getDayOfMonth()));
            }                            
        } else {
            // The automatic box is cleared before it is disabled, so it is unchecked when summer
            // time is switched on again.
            chkSommerzeitAutomatisch.setSelected(false);
            chkSommerzeitAutomatisch.setDisable(true);
            
            // The pickers are emptied so no dates stay filled in while summer time is off.
            dpBeginnSommerzeit.setValue(null);         
            dpBeginnSommerzeit.setDisable(true);
           
            dpEndeSommerzeit.setValue(null);            
            dpEndeSommerzeit.setDisable(true);
        }                
    }
    
    @FXML
    void eventchkSystemzeitClicked() {
        // With system time on, the fields show the device values. With it off, they are prefilled
        // with the current local date and time.
        System.out.println("Fired event: eventchkSystemzeitClicked");
        // With system time on, the manual date and time fields are locked, and the device date and
        // time stored in PanelParameterGUI are shown.
        if (chkSystemzeit.selectedProperty().get()) {
            dpDatum.setDisable(true);
            txtUhrzeit.setDisable(true);
        
        
            // A null stored device date leaves dpGeraetedatum unchanged. Under Lizenz 3,
            // initialize already set it to null in that case.
            LocalDate ld = PanelParameterGUI.dpGeraetedatum ;
            if (ld != null) {
                dpGeraetedatum.setValue(LocalDate.of(ld.getYear(), ld.getMonth(), ld.getDayOfMonth()));
            }
            txtGeraeteuhrzeit.setText(PanelParameterGUI.txtGeraeteuhrzeit);
        } else {
            dpDatum.setDisable(false);
            txtUhrzeit.setDisable(false);
        
            // Manual mode prefills today's date and the current local time as HH:mm:ss, for
            // example 14:05:09.
            dpDatum.setValue(LocalDate.now());            
            DateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
            Date date = new Date();
            // Because stop is cleared below, the next tick overwrites this prefilled time, and the
            // field keeps advancing every second until eventtxtUhrzeitEntered sets stop again.
            txtUhrzeit.setText(dateFormat.format(date));
            
        }    
                

        // stop is reset here on every toggle; eventtxtUhrzeitEntered sets it to true.
        stop = false;
    }
    
    /**
     * Once this handler has run, doShowTime stops overwriting txtUhrzeit, so a typed time is kept.
     * eventchkSystemzeitClicked clears the flag again on every toggle.
     */
    @FXML
    void eventtxtUhrzeitEntered() {
        stop = true;
    }
    
    @FXML
    void eventchkSommerzeitAutomatischClicked() {
        System.out.println("Fired event: eventchkSommerzeitAutomatischClicked");
                
        // Automatic mode clears and locks both dates. Switching back restores them from
        // PanelParameterGUI, the same way as when summer time is turned on.
        if (chkSommerzeitAutomatisch.selectedProperty().get()) {
            // Only the pickers change here. The stored dates in PanelParameterGUI stay untouched,
            // so unchecking automatic can restore them.
            dpBeginnSommerzeit.setDisable(true);            
            dpBeginnSommerzeit.setValue(null);            
                        
            dpEndeSommerzeit.setDisable(true);
            dpEndeSommerzeit.setValue(null);                        
        } else {
            dpBeginnSommerzeit.setDisable(false);
            dpEndeSommerzeit.setDisable(false);                
            
            // A stored null leaves the picker empty, because it was set to null when automatic
            // mode was chosen.
            LocalDate ld = PanelParameterGUI.dpBeginnSommerzeit ;
            if (ld != null) {
                dpBeginnSommerzeit.setValue(LocalDate.of(ld.getYear(), ld.getMonth(), ld.getDayOfMonth()));
            }
            
            ld = PanelParameterGUI.dpEndeSommerzeit ;       
            if (ld != null) {
                dpEndeSommerzeit.setValue(LocalDate.of(ld.getYear(), ld.getMonth(), ld.getDayOfMonth()));
            }            
        }         
    }
        
    @FXML
    void eventmnuZutrittskontrolleClicked() {
        // Under Lizenz 2 the item for this handler is removed from mnubtnSonderfunktionen in
        // initialize.
        System.out.println("Fired event: eventmnuZutrittskontrolleClicked");
        PaneSchaltbefehle.setVisible(false);
        PaneZutrittskontrolle.setVisible(true);
        PaneNetzwerkvariablen.setVisible(false);
        PaneSonstiges.setVisible(false);
        PaneAlarmlautstaerke.setVisible(false);

    }

    @FXML
    void eventmnuNetzwerkvariablenClicked() {
        // This handler's menu item is also removed under Lizenz 2.
        System.out.println("Fired event: eventmnuNetzwerkvariablenClicked");
        PaneSchaltbefehle.setVisible(false);
        PaneZutrittskontrolle.setVisible(false);
        PaneNetzwerkvariablen.setVisible(true);
        PaneSonstiges.setVisible(false);
        PaneAlarmlautstaerke.setVisible(false);

    }

    @FXML
    void eventmnuAlarmlautstaerkenClicked() {
        // This is the third handler whose menu item Lizenz 2 removes. It is the only one that
        // shows PaneAlarmlautstaerke.
        System.out.println("Fired event: eventmnuAlarmlautstaerkenClicked");
        PaneSchaltbefehle.setVisible(false);
        PaneZutrittskontrolle.setVisible(false);
        PaneNetzwerkvariablen.setVisible(false);
        PaneSonstiges.setVisible(false);
        PaneAlarmlautstaerke.setVisible(true);

    }

    @FXML
    void eventmnuSonstigesClicked() {
        // mnuSonstiges stays in the menu for every license.
        System.out.println("Fired event: eventmnuSonstigesClicked");
        PaneSchaltbefehle.setVisible(false);
        PaneZutrittskontrolle.setVisible(false);
        PaneNetzwerkvariablen.setVisible(false);
        PaneSonstiges.setVisible(true);
        PaneAlarmlautstaerke.setVisible(false);

    }

    @FXML
    void eventbtnSchliessenClicked() {
        System.out.println("Fired event: eventbtnSchliessenClicked");
        // Closes whichever window holds btnAbbrechen, so that button must be attached to a scene
        // when this runs.
        Stage stage = (Stage) btnAbbrechen.getScene().getWindow();
        // Unlike OK, this closes without writing PanelParameterGUI or any panel and without
        // setting the save flag. Only the timer is stopped.
        if (timer != null) timer.cancel();
        stage.close();
    }

    /**
     * Hides all five panes of this group, leaving none of them visible.
     */
    @FXML
    void eventmnuFunktionenClicked() {
        System.out.println("Fired event: eventmnuFunktionenClicked");
        // PaneAusweise and PaneWartung are not touched. They belong to the second group, which
        // eventmnuFunktionClicked hides.
        PaneEinstellungen.setVisible(false);
        PaneSchaltuhr.setVisible(false);
        PaneFeiertageSondertage.setVisible(false);
        PaneDatumUhrzeit.setVisible(false);
        PaneFerienSonderbereiche.setVisible(false);        
    }

    @FXML
    void eventmnuFerienSonderbereicheClicked() {
        System.out.println("Fired event: eventmnuFerienSonderbereicheClicked");       
        // The Ferien/Sonderbereiche menu item is hidden while chkSchaltuhr is clear, so this pane
        // is reached only with the timer box checked.
        PaneEinstellungen.setVisible(false);
        PaneSchaltuhr.setVisible(false);
        PaneFeiertageSondertage.setVisible(false);
        PaneDatumUhrzeit.setVisible(false);        
        PaneFerienSonderbereiche.setVisible(true);
    }

    @FXML
    void eventmnuFeiertageSondertageClicked() {
        System.out.println("Fired event: eventmnuFeiertageSondertageClicked");
        // Each Service submenu handler sets all five panes of its group, so only one of them is
        // visible afterwards.
        PaneEinstellungen.setVisible(false);
        PaneSchaltuhr.setVisible(false);
        PaneFeiertageSondertage.setVisible(true);
        PaneDatumUhrzeit.setVisible(false);
        PaneFerienSonderbereiche.setVisible(false);
    }    
    
    @FXML
    void eventmnuSchaltuhrClicked() {
        System.out.println("Fired event: eventmnuSchaltuhrClicked");
        PaneEinstellungen.setVisible(false);
        PaneSchaltuhr.setVisible(true);
        PaneFeiertageSondertage.setVisible(false);
        PaneDatumUhrzeit.setVisible(false);
        PaneFerienSonderbereiche.setVisible(false);        
    }
    
    @FXML
    void eventmnuDatumUhrzeitClicked() {
        System.out.println("Fired event: eventmnuDatumUhrzeitClicked");
        PaneEinstellungen.setVisible(false);
        PaneSchaltuhr.setVisible(false);
        PaneFeiertageSondertage.setVisible(false);
        PaneDatumUhrzeit.setVisible(true);
        PaneFerienSonderbereiche.setVisible(false);
    }        
    
    @FXML
    void eventmnuEinstellungenClicked() {
        System.out.println("Fired event: eventmnuEinstellungenClicked");
        PaneEinstellungen.setVisible(true);
        PaneSchaltuhr.setVisible(false);
        PaneFeiertageSondertage.setVisible(false);
        PaneDatumUhrzeit.setVisible(false);
        PaneFerienSonderbereiche.setVisible(false);
    }

    /**
     * Removes the selected holiday rows from the table only. eventbtnOKClicked does not read
     * tblHoliday, so nothing here reaches PanelParameterGUI or the device.
     */
    @FXML
    void eventbtnHolidayLoeschenClicked() {
        System.out.println("Fired event: eventbtnHolidayLoeschenClicked");
        for (Object o : tblHoliday.getSelectionModel().getSelectedItems()) {
            tblHoliday.getItems().remove(o);
        }
        // Clearing the selection leaves no row highlighted after the rows are removed.
        tblHoliday.getSelectionModel().clearSelection();
    }

    @FXML
    void eventbtnHolidayEinfuegenClicked() {
        System.out.println("Fired event: eventbtnHolidayEinfuegenClicked");
        // This local shadows the stageFeiertage field, so this handler leaves the field unset.
        Stage stageFeiertage;
        try {
            // Dialog starten
            stageFeiertage = new Stage();
            FXMLLoader loader = new FXMLLoader();
            // The FXML path is looked up as a classpath resource through the class loader of
            // MainController. getResource returns null if no such resource exists.
            loader.setLocation(MainController.class.getClassLoader().getResource("fxml/InsertDefinedHoliday.fxml"));
            Parent root = (Parent) loader.load();
            // The scene is fixed at 500 by 500, and the stage is made non-resizable below.
            Scene scene = new Scene(root, 500, 500);
            stageFeiertage.setScene(scene);
            
            // Icon laden
            Image img = new Image("bilder/icon24.png");
            stageFeiertage.getIcons().add(img);
            
            // Application-modal plus showAndWait blocks this handler until the dialog closes. The
            // dialog receives this tblHoliday itself, so the rows it adds appear here with no
            // copy-back step.
            stageFeiertage.initModality(Modality.APPLICATION_MODAL);
            stageFeiertage.setAlwaysOnTop(true);
            stageFeiertage.resizableProperty().setValue(Boolean.FALSE);

            // Fenstertitel ermitteln
            stageFeiertage.setTitle(ReadIni.getText(8345));
            
            // Daten an das andere Fenster übergeben
            InsertDefinedHolidayController ic = (InsertDefinedHolidayController) loader.getController();
            
            // TableView übergeben
            ic.tblHoliday = tblHoliday;
            
            // Dialog anzeigen
            if (Globals.MC != null) {
                // The owner is set only when Globals.MC exists. It must be set before the stage is
                // shown, since initOwner throws once the stage is visible.
                stageFeiertage.initOwner(Globals.MC.getWindow());
            }            
            stageFeiertage.showAndWait();  
        } catch (IOException ex) {
            // A failed FXML load only prints the stack trace. No dialog opens and the table stays
            // unchanged.
            ex.printStackTrace();
        }
    }

    /**
     * chkWartungsalarm
     */
    @FXML
    void eventchkWartungsalarmClicked() {
        // Only the picker's enabled state and editor colour follow the checkbox here. The date is
        // stored only on OK.
        System.out.println("Fired event: eventchkWartungsalarmClicked");
        // The white or grey background keeps the editor's look in step with the picker's enabled
        // state.
        if (chkWartungsalarm.isSelected()) {
            dpWartungsalarmAm.setDisable(false);
            dpWartungsalarmAm.getEditor().setStyle("-fx-background-color: white;");
        } else {
            dpWartungsalarmAm.setDisable(true);
            dpWartungsalarmAm.getEditor().setStyle("-fx-background-color: grey;");
        }
    }

    @FXML
    void eventmnuWartungClicked() {
        System.out.println("Fired event: eventmnuWartungClicked");
        // This pair of handlers switches between PaneAusweise and PaneWartung. initialize starts
        // with Ausweise shown.
        PaneAusweise.setVisible(false);
        PaneWartung.setVisible(true);
    }
    
    /**
     * Hides both the Ausweise and Wartung panes, leaving neither visible.
     */
    @FXML
    void eventmnuFunktionClicked() {
        System.out.println("Fired event: eventmnuFunktionenClicked");
        // Neither pane of the pair is visible after this handler.
        PaneAusweise.setVisible(false);
        PaneWartung.setVisible(false);
    }
    
    @FXML
    void eventmnuAusweiseClicked() {
        System.out.println("Fired event: eventmnuAusweiseClicked");
        // This restores the starting state of the pair, as initialize sets it.
        PaneAusweise.setVisible(true);
        PaneWartung.setVisible(false);
    }     
 
    /**
     * Replaces every row of the vacation table with the holidays from DbTool.loadHolidays(). Rows
     * that were added by hand earlier are dropped, not merged.
     */
    @FXML
    void eventbtnSchaltuhrStandardfeiertageClicked() {
        System.out.println("Fired event: eventbtnSchaltuhrStandardfeiertageClicked");
        // The table is emptied first, so if loadHolidays returns an empty list the table ends
        // empty.
        tblVacation.getItems().clear();
        String num = ""; 
        String day = ""; 
        ObservableList<VacationItem> data = FXCollections.observableArrayList();
        // data is reassigned to the table's own item list, so each add below lands directly in the
        // table, and setItems receives that same list back.
        data = tblVacation.getItems();
        // The holidays come from DbTool.loadHolidays. The loop below adds one row per entry, in
        // list order.
        ArrayList<Vacation> defHolidays = DbTool.loadHolidays();
        for (int i = 0; i < defHolidays.size(); i++) {
            num = defHolidays.get(i).getSpecialDayPlanId();
            // The last column is text 8257, a space, then the special day plan id. For example, id
            // "2" gives that text followed by " 2".
            day = ReadIni.getText(8257) + " " + num;
            // Each row gets, in this order, the entry's id, its start date, its description and
            // the composed day text.
            data.add(new VacationItem(defHolidays.get(i).getId(),defHolidays.get(i).getDateFrom(), defHolidays.get(i).getDescription(), day));
        } 
        tblVacation.setItems(data);
        // refresh makes the table rebuild its visible cells, so the new rows are drawn even where
        // cells were reused.
        tblVacation.refresh();
    }

    @FXML
    void eventbtnSchaltuhrEinfuegenClicked() {
        System.out.println("Fired event: eventbtnSchaltuhrEinfuegenClicked");
        // This local also shadows the stageFeiertage field.
        Stage stageFeiertage;
        try {
            // Dialog starten
            stageFeiertage = new Stage();
            FXMLLoader loader = new FXMLLoader();
            // Same loading steps as the holiday dialog, but with InsertHoliday.fxml and the
            // InsertHolidayController cast.
            loader.setLocation(MainController.class.getClassLoader().getResource("fxml/InsertHoliday.fxml"));
            Parent root = (Parent) loader.load();
            Scene scene = new Scene(root, 500, 500);
            stageFeiertage.setScene(scene);
            
            // Icon laden
            Image img = new Image("bilder/icon24.png");
            stageFeiertage.getIcons().add(img);
            
            // Same pattern as the holiday dialog: modal, blocking, and the dialog writes straight
            // into this tblVacation.
            stageFeiertage.initModality(Modality.APPLICATION_MODAL);
            stageFeiertage.setAlwaysOnTop(true);
            stageFeiertage.resizableProperty().setValue(Boolean.FALSE);

            // Fenstertitel ermitteln
            stageFeiertage.setTitle(ReadIni.getText(8346));
            
            // Daten an das andere Fenster übergeben
            InsertHolidayController ic = (InsertHolidayController) loader.getController();
            
            // TableView übergeben
            ic.tblVacation = tblVacation;
            
            // Dialog anzeigen
            if (Globals.MC != null) {
                // The owner is set before showAndWait, because initOwner must be called before the
                // stage is first shown.
                stageFeiertage.initOwner(Globals.MC.getWindow());
            }            
            stageFeiertage.showAndWait();  
        } catch (IOException ex) {
            // A failed load prints the stack trace, and tblVacation stays as it was.
            ex.printStackTrace();
        }
    }
    
    @FXML
    void eventchkSchaltuhrClicked() {
        System.out.println("Fired event: eventchkSchaltuhrClicked");
        // The weekly plan view and the Ferien/Sonderbereiche menu entry are visible only while the
        // timer checkbox is selected.
        if (chkSchaltuhr.isSelected()) {
            // wwWochenplan2 becomes visible but keeps its current content. Checking the box here
            // does not load the special plan. That happens on the next week plan selection.
            wwWochenplan2.setVisible(true);
            mnuFerienSonderbereiche.setVisible(true);
        } else {
            wwWochenplan2.setVisible(false);
            mnuFerienSonderbereiche.setVisible(false);
        }
    }    
  
    @FXML
    void eventbtnSchaltuhrLoeschenClicked() {
        System.out.println("Fired event: eventbtnSchaltuhrLoeschenClicked");
        for (Object o : tblVacation.getSelectionModel().getSelectedItems()) {
            tblVacation.getItems().remove(o);
        }
        // As with the holiday table, these deletions change only the table. eventbtnOKClicked does
        // not read tblVacation.
        tblVacation.getSelectionModel().clearSelection();
    }
}
