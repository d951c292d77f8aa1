/*
 * Drives a JavaFX parameter dialog. initialize copies static fields of PanelParameterGUI into the
 * injected controls, and it hides or moves controls according to Globals.Lizenz and option license
 * "31". eventbtnOKClicked checks the keypad password, then writes the controls back to
 * PanelParameterGUI, to the TMSParameter20 and PanelAlertVolume panels in
 * ViewParameter.contentPane and to one database row, and closes the window. Menu handlers pick the
 * visible pane of a group, check-box handlers enable or clear dependent controls, and two buttons
 * open modal dialogs that add rows to tblHoliday or tblVacation directly. A java.util.Timer
 * started in initialize refreshes txtUhrzeit each second until the stop flag is set.
 */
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
import com.dalrato.tmssoft.layout.PanelAlertVolume;
import com.dalrato.tmssoft.layout.PanelProgAusweis;
import com.dalrato.tmssoft.layout.TMSParameter20;
import com.dalrato.tmssoft.layout.data.AlertDataModelScu;
import com.dalrato.tmssoft.tabs.ViewParameter;
import java.time.LocalDateTime;
import java.time.Instant;
import java.time.ZoneOffset;
import javafx.scene.control.Button;
import javafx.stage.Stage;
import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.Vacation;
import java.io.IOException;
import java.util.ArrayList;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.DatePicker;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TableView;
import javafx.scene.image.Image;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Pane;
import javafx.stage.Modality;
import javafx.scene.control.Tab;
import javafx.scene.control.TableColumn;
import javafx.scene.shape.Rectangle;

/**
 * SCU.UP Parameter
 *
 */
public class ConfigurationControllerSCUUP implements Initializable
{ 
	/**
	 * Captions for the labels in this block do not come from the FXML. initialize overwrites each
	 * one with ReadIni.getText, so a caption change belongs to the text source and not to the
	 * markup.
	 */
	@FXML public Label lblSFName;
	@FXML public Label lblSOAlarmdauerbegrenzung;
	@FXML public Label lblSOMitAutomatischerQuittierung;
	@FXML public Label lblDCWSchleuse;
    /**
     * The three DCW boxes form a bit mask with weights 1, 2 and 4. eventbtnOKClicked packs them
     * into PanelParameterGUI.chkDCWSChleuse and initialize unpacks that value with a switch, so
     * boxes 1 and 3 are saved and restored as 5. Their visibility follows the same license checks
     * as cboSchleuse.
     */
    @FXML public CheckBox chkDCWSchleuse1;
    @FXML public CheckBox chkDCWSchleuse2;
    @FXML public CheckBox chkDCWSchleuse3;
    
	@FXML public Label lblSOVoralarmÜ1;
	@FXML public Label lblSOVoralarmÜ2;
	@FXML public Label lblSOHauptalarm;
	@FXML public Label lblSONottasterBetätigt;
	@FXML public Label lblSOSabotagealarmGehäuse;
	@FXML public Label lblSOSabotagealarmAufbruch;
	@FXML public Label lblSORauchalarm;
	@FXML public Label lblSOHardwarefehlerImNotabschaltkreis;
	@FXML public Label lblSODrückerBetätigt;
	@FXML public Label lblSOQuittiertonBeiLangzeitentriegelung;
	@FXML public Label lblSOQuittiertonBeiDauerentriegelung;

    /**
     * Column 1 boxes mirror PanelParameterGUI.wAlarmlautstaerke1 to 6 in declaration order. A
     * stored 1 selects the box and any other value clears it. On OK under license level 3, each
     * box is written back as 1 or 0 and also sets one parameter of the PanelAlertVolume alert
     * model.
     */
    @FXML public CheckBox chkSOHauptalarm1;
    @FXML public CheckBox chkSONottasterBetätigt1;
    @FXML public CheckBox chkSOSabotagealarmGehäuse1;
    @FXML public CheckBox chkSOSabotagealarmAufbruch1;
    @FXML public CheckBox chkSORauchalarm1;
    @FXML public CheckBox chkSOHardwarefehlerImNotabschaltkreis1;
    
	// SPALTE 2
 
    @FXML public CheckBox chkSOHauptalarm2;
    /**
     * Column 2 uses wAlarmlautstaerke7 to 9 for chkSOHauptalarm2 and these two boxes, with the
     * same 1-or-0 rule as column 1.
     */
    @FXML public CheckBox chkSOSabotagealarmGehäuse2;
    @FXML public CheckBox chkSOSabotagealarmAufbruch2;

	// SPALTE 3
    
    @FXML public ComboBox<KeyValuePair> cboSOVoralarmÜ1;
    /**
     * In column 3, each of the eleven combos receives the same four entries, keys "1" to "4", in
     * initialize. A stored level is shown as key level plus one and read back as key minus one. So
     * stored level 2 selects key "3", and saving key "3" yields 2 again.
     */
    @FXML public ComboBox<KeyValuePair> cboSOVoralarmÜ2;
    @FXML public ComboBox<KeyValuePair> cboSOHauptalarm;
    @FXML public ComboBox<KeyValuePair> cboSONottasterBetätigt;
    @FXML public ComboBox<KeyValuePair> cboSOSabotagealarmGehäuse;
    @FXML public ComboBox<KeyValuePair> cboSOSabotagealarmAufbruch;
    @FXML public ComboBox<KeyValuePair> cboSORauchalarm;
    @FXML public ComboBox<KeyValuePair> cboSOHardwarefehlerImNotabschaltkreis;
    @FXML public ComboBox<KeyValuePair> cboSODrückerBetätigt;
    @FXML public ComboBox<KeyValuePair> cboSOQuittiertonBeiLangzeitentriegelung;
    @FXML public ComboBox<KeyValuePair> cboSOQuittiertonBeiDauerentriegelung;

    /**
     * Stays null unless license level 3 created it in initialize, which is why eventbtnOKClicked
     * and eventbtnSchliessenClicked test it before cancelling. Its task runs on the timer's own
     * thread, so every tick is passed to Platform.runLater before any control is touched.
     */
    private Timer timer = null;
    /**
     * While true, doShowTime leaves txtUhrzeit alone, so a time typed by the user is not
     * overwritten on the next tick. eventtxtUhrzeitEntered sets it and eventchkSystemzeitClicked
     * clears it. It is only read and written on the JavaFX thread.
     */
    private boolean stop = false;
	@FXML public TabPane tpMain;

	/**
	 * wwWochenplan1 renders the tooltip HTML of the chosen week plan and wwWochenplan2 the special
	 * tooltip. The second view is filled and made visible only while chkSchaltuhr is selected.
	 */
	@FXML public WebView wwWochenplan1;
	@FXML public WebView wwWochenplan2;
	
	@FXML public CheckBox chkRauchmelder;
	@FXML public CheckBox chkWiederverriegelungUeberTuerkontakt;
	@FXML public MenuButton mnubtnSonderfunktionen;
	@FXML public MenuButton mnubtnSchaltuhr;
	@FXML public MenuButton mnubtnService;
	@FXML public TextField txtBezeichnung1;
	@FXML public TextField txtBezeichnung2;
	@FXML public TextField txtBezeichnung3;
	@FXML public TextField txtBezeichnung4;
	@FXML public TextField txtBezeichnung5;
	/**
	 * Keys are WeekID values turned into strings, and labels are WeekDescription text, both read
	 * from the weekplans table in initialize. eventcboWochenplanClicked parses the key back to an
	 * int to look the plan up in w.
	 */
	@FXML public ComboBox<KeyValuePair> cboWochenplan;
	
	/**
	 * Under license level 3 these combos are filled from CBStringsValues lists chosen by the
	 * firmware and license of Globals.door: list 13 for the two outputs, 93 for the inverted
	 * outputs, 90 for the Schleuse special functions and cbonviTMSFunktion1 to 4, and 91 for
	 * cbonvoTMSFb1 to 4. Under other levels they stay empty.
	 */
	@FXML public ComboBox<KeyValuePair> cboSchaltuhrausgang1Funktion;
	@FXML public ComboBox<KeyValuePair> cboSchaltuhrausgang2Funktion;
	@FXML public ComboBox<KeyValuePair> cboInvertierterSchaltuhrausgang1Funktion;
	@FXML public ComboBox<KeyValuePair> cboInvertierterSchaltuhrausgang2Funktion;
	@FXML public ComboBox<KeyValuePair> cboSchleuseSonderfunktion1;
	@FXML public ComboBox<KeyValuePair> cboSchleuseSonderfunktion2;
	@FXML public ComboBox<KeyValuePair> cboSchleuseSonderfunktion3;
	@FXML public ComboBox<KeyValuePair> cbonvoTMSFb1;
	@FXML public ComboBox<KeyValuePair> cbonvoTMSFb2;
	@FXML public ComboBox<KeyValuePair> cbonvoTMSFb3;
	@FXML public ComboBox<KeyValuePair> cbonvoTMSFb4;
	@FXML public ComboBox<KeyValuePair> cbonviTMSFunktion1;
	/**
	 * Shows the PC clock as HH:mm:ss, refreshed each second by doShowTime while stop is false.
	 * Disabling the field does not stop the refresh.
	 */
	@FXML public TextField txtUhrzeit;
    /**
     * Its state is restored from PanelParameterGUI only under license level 3. It decides whether
     * wwWochenplan2 and mnuFerienSonderbereiche are shown, both in initialize and in
     * eventchkSchaltuhrClicked.
     */
    @FXML public CheckBox chkSchaltuhr;

    /**
     * Created and loaded in initialize only under license level 3. eventcboWochenplanClicked reads
     * it, so that handler depends on initialize having run at that level.
     */
    public WeekPlans w = null;

    /**
     * Captions of these labels are also replaced in initialize. lblSonderfunktionen10 and 11
     * belong to the Schleuse group and are shown or hidden together with cboSchleuse.
     * lblSonderfunktionen12 is hidden along with recExterneGeraete in one license branch.
     */
    @FXML
    public Label lblSOLautstaerke, lblSonderfunktionen1, lblSonderfunktionen2, lblSonderfunktionen3, lblSonderfunktionen4, lblSonderfunktionen5, lblSonderfunktionen6, lblSonderfunktionen8, lblSonderfunktionen9, lblSonderfunktionen10, lblSonderfunktionen11;
    @FXML
    public Label lblSonderfunktionen12, lblSonderfunktionen13, lblSonderfunktionen14, lblSonderfunktionen15;
    @FXML
    public Label lblSonderfunktionen16, lblSonderfunktionen17;
    @FXML
    public Label lblSonderfunktionen18;
    @FXML
    public Label lblSonderfunktionen19;

    @FXML
    public Label lblSonderfunktionen20;

    @FXML
    public Label lblSonderfunktionen21, lblSonderfunktionen22;
    @FXML
    public Label lblSonderfunktionen24, lblSonderfunktionen25;

    @FXML
    public Button btnOK, btnHolidayLoeschen, btnHolidayEinfuegen;
    /**
     * Both tabs are removed from tpMain under license level 2. Their captions are still set
     * afterwards on the detached Tab objects.
     */
    @FXML
    public Tab tabAlarmmanagement, tabEntriegelung;
    @FXML
    public Label lblSonderfunktionen26, lblAlarmmanagement1, lblAlarmmanagement2, lblAlarmmanagement3, lblAlarmmanagement4, lblAlarmmanagement5, lblAlarmmanagement6, lblAlarmmanagement7, lblAlarmmanagement8, lblAlarmmanagement9, lblAlarmmanagement10, lblAlarmmanagement11, lblAlarmmanagement12, lblAlarmmanagement13, lblAlarmmanagement14, lblAlarmmanagement15, lblAlarmmanagement16, lblEntriegelung1, lblEntriegelung2, lblEntriegelung3, lblEntriegelung4, lblEntriegelung5, lblEntriegelung6, lblEntriegelung7, lblEntriegelung8, lblEntriegelung9, lblEntriegelung10, lblEntriegelung11, lblEntriegelung12, lblEntriegelung13, lblEntriegelung14, lblEntriegelung15, lblGrueneLED, lblGelbeLED, lblBlaueLED, lblSummer, lblRoteLED;
    /**
     * Each injected object must be assignable to the declared field type. If the FXML element for
     * one of these names is a different control type, loading fails when that field is set.
     */
    @FXML
    public SpinnerBugFixedInteger txtZeitBisVoralarm5180_1, txtDauerDesVoralarms10475_1, txtZeitBisVoralarm5180_2, txtDauerDesVoralarms10475_2, txtDauerDesHauptalarms5180;
    /**
     * Under license level 3 each spinner gets a DoubleSpinnerValueFactory seeded from the matching
     * PanelParameterGUI field. Odd-numbered spinners span 1 to 5 with ChangeValue 0.5, and
     * even-numbered ones span 10 to 90 with ChangeValue 10. Min and Max on the spinner repeat the
     * factory bounds. On OK the values go to PanelParameterGUI and to n452 to n465.
     */
    @FXML
    public SpinnerBugFixedDouble txtAlarmmanagement1, txtAlarmmanagement2, txtAlarmmanagement3, txtAlarmmanagement4, txtAlarmmanagement5, txtAlarmmanagement6, txtAlarmmanagement7, txtAlarmmanagement8, txtAlarmmanagement9, txtAlarmmanagement10, txtAlarmmanagement11, txtAlarmmanagement12, txtAlarmmanagement13, txtAlarmmanagement14;
    @FXML
    public Tab tabSonderfunktionen;
    /**
     * Shown and hidden together with lblDCWSchleuse and the three DCW boxes. In one license branch
     * the whole group moves up by 93 pixels.
     */
    @FXML
    public Rectangle recDCWSchleuse;
    @FXML
    public Label lblSchaltuhr1, lblSchaltuhr2, lblSchaltuhr3, lblSchaltuhr4, lblSchaltuhr5, lblSchaltuhr6, lblSchaltuhr7, lblSchaltuhr8, lblSchaltuhr9, lblSchaltuhr10, lblSchaltuhr11, lblSchaltuhr12, lblSchaltuhr13, lblSchaltuhr14, lblSchaltuhr15, lblService1, lblService2, lblService3, lblService10;
    /**
     * Checked on OK only under license level 3, and only when the first field is not empty. The
     * text must then be numeric, exactly six characters long and equal to the repeat field. An
     * empty first field skips the checks and is stored, and passed to setPW1, as it is.
     */
    @FXML
    public TextField txtProgrammiertastaturPWD, txtProgrammiertastaturPWDWdhl;
    @FXML
    public Tab tabSchaltuhr;
    @FXML
    public Tab tabService;
    /**
     * Captions come from ReadIni in initialize. Under license level 2, mnuZutrittskontrolle,
     * mnuNetzwerkvariablen and mnuAlarmlautstaerken are removed from mnubtnSonderfunktionen, so
     * their panes cannot be reached from that menu.
     */
    @FXML
    public MenuItem mnuSchaltbefehle, mnuZutrittskontrolle, mnuNetzwerkvariablen, mnuSonstiges, mnuEinstellungen, mnuDatumUhrzeit, mnuSchaltuhr, mnuFeiertageSondertage, mnuAusweise, mnuWartung;
    @FXML
    public MenuItem mnuAlarmlautstaerken;
    /**
     * These buttons lead to eventbtnSchaltuhrLoeschenClicked, eventbtnSchaltuhrEinfuegenClicked
     * and eventbtnSchaltuhrStandardfeiertageClicked by name, all working on tblVacation. Only
     * their captions are set in initialize.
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
     * recTMSSchleussenfunktion frames the Schleuse controls and follows their visibility.
     * recExterneGeraete is shrunk to 75 pixels high under license level 2, and it is hidden when
     * option "31" is licensed at that level.
     */
    @FXML
    public Rectangle recTMSSchleussenfunktion, recExterneGeraete;
    /**
     * These columns use the HolidayItem row type, the same as tblHoliday. Changing either generic
     * type means changing the other.
     */
    @FXML
    public TableColumn<HolidayItem, String> colHolidayNr, colHolidayBeschreibung, colHolidayVon, colHolidayBis, colHolidayWochenplan;
	
	

    // ******************************************************************************************
    // * initialize   ***************************************************************************
    // ******************************************************************************************

    @Override
	public void initialize(URL location, ResourceBundle resources) {

		// Printed to standard output on each dialog load. The event handlers log their own names
		// the same way.
		System.out.println("PropertiesController initialize");

		// tabSchaltuhr leaves tpMain for every license level, before any license branch runs.
		tpMain.getTabs().remove(tabSchaltuhr);

		// License level 2 strips the dialog to a basic set: four tabs and three Sonderfunktionen
		// menu items go. Of the five switching-command rows, only rows 1, 3, 4 and 5 keep their
		// function combo, and only row 5 keeps its name field and type combo.
		if (Globals.Lizenz == 2)
		{
			tpMain.getTabs().remove(tabSchaltuhr);
			tpMain.getTabs().remove(tabService);
			tpMain.getTabs().remove(tabEntriegelung);
			tpMain.getTabs().remove(tabAlarmmanagement);
			tpMain.getTabs().remove(tabAlarmmanagement);
			
			mnubtnSonderfunktionen.getItems().remove(mnuZutrittskontrolle);
			mnubtnSonderfunktionen.getItems().remove(mnuNetzwerkvariablen);
			mnubtnSonderfunktionen.getItems().remove(mnuAlarmlautstaerken);

			// These two boxes are hidden at level 2. chkRauchmelder is still loaded and saved at
			// every level, but chkWiederverriegelungUeberTuerkontakt is only loaded from and saved
			// to PanelParameterGUI at level 3.
			chkWiederverriegelungUeberTuerkontakt.setVisible(false);
			chkRauchmelder.setVisible(false);

			// This hide is provisional. The license block further down sets the visibility of
			// cboSchleuse again for every level, and that later decision is what the Schleuse fill
			// code tests with isVisible.
			cboSchleuse.setVisible(false);	
			
			lblSonderfunktionen11.setVisible(false);
			lblSonderfunktionen10.setVisible(false);

			// Only the Schleuse frame is hidden here. The later license block can show it again if
			// option "31" is licensed.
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
			// The visible rows are packed at 30-pixel steps. Labels sit at 37, 67, 97 and 127, and
			// combos and text fields sit four pixels higher at 33, 63, 93 and 123, so labels 1, 3,
			// 4 and 5 line up with their controls in the four remaining rows.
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

		// Decides the final visibility of the Schleuse group for every level. Levels 3 and 2 show
		// it only if Globals.checkLicense("31") passes, and any other level hides it.
		if (Globals.Lizenz == 3)
		{
			// At level 3 option "31" switches all nine Schleuse controls together, so the frame,
			// labels, combo and DCW boxes never disagree.
			if (Globals.checkLicense("31")) {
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
			else {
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
		}
		
		else if (Globals.Lizenz == 2)
		{
			// At level 2 with option "31", the Schleuse group is shown while the external-devices
			// frame, its label and two check boxes are hidden, and every Schleuse control moves up
			// by 93 pixels. Each control is shifted relative to its loaded position, so all
			// offsets must stay equal to keep the group aligned.
			if (Globals.checkLicense("31")) {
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
				
				cboSchleuse.setLayoutY(cboSchleuse.getLayoutY() - 93);
				recTMSSchleussenfunktion.setLayoutY(recTMSSchleussenfunktion.getLayoutY() - 93);
		 		lblSonderfunktionen10.setLayoutY(lblSonderfunktionen10.getLayoutY() - 93);
				lblSonderfunktionen11.setLayoutY(lblSonderfunktionen11.getLayoutY() - 93);
			    chkDCWSchleuse1.setLayoutY(chkDCWSchleuse1.getLayoutY() - 93);
			    chkDCWSchleuse2.setLayoutY(chkDCWSchleuse2.getLayoutY() - 93);
			    chkDCWSchleuse3.setLayoutY(chkDCWSchleuse3.getLayoutY() - 93);
				lblDCWSchleuse.setLayoutY(lblDCWSchleuse.getLayoutY() - 93);
				recDCWSchleuse.setLayoutY(recDCWSchleuse.getLayoutY() - 93);
			}
			else {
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
		}
		
		else {
			// Levels other than 2 and 3 never get the Schleuse controls, so cboSchleuse stays
			// empty and its stored key is kept on OK.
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
		
		// From here on, every caption is replaced with ReadIni.getText. The two-space prefix on
		// some labels is added here and is not part of the looked-up text.
		tabSonderfunktionen.setText(ReadIni.getText(8233));
		tabSchaltuhr.setText(ReadIni.getText(8234));
		tabEntriegelung.setText(ReadIni.getText(8236));
		tabService.setText(ReadIni.getText(8235));
		
		// btnAbbrechen is declared further down in the class. Both closing handlers reach the
		// window through its scene.
		btnOK.setText(ReadIni.getText(8017));
		btnAbbrechen.setText(ReadIni.getText(8018));
		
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
		
		// The four unlock-mode boxes are kept mutually exclusive by their click handlers. Only
		// their captions are set here; their selected state is restored later, under level 3.
		chkOhneKurzzeitentriegelung.setText(ReadIni.getText(8148));
		chkOhneLangzeitentriegelung.setText(ReadIni.getText(8149));
		chkOhneDauerzeitentriegelung.setText(ReadIni.getText(8150));
			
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
		
		lblService1.setText(ReadIni.getText(8205));
		lblService2.setText(ReadIni.getText(8206));
		lblService3.setText(ReadIni.getText(8207));
		lblService10.setText(ReadIni.getText(8214));
		
		chkWiederverriegelungUeberTuerkontakt.setText(ReadIni.getText(8164));
		chkSommerzeitVerwenden.setText(ReadIni.getText(8227));
		chkSommerzeitAutomatisch.setText(ReadIni.getText(8228));
		chkSystemzeit.setText(ReadIni.getText(8226));
		chkSchaltuhr.setText(ReadIni.getText(8231));
		chkWartungsalarm.setText(ReadIni.getText(8229));
		
		// All three menu buttons share the same caption text number.
		mnubtnSonderfunktionen.setText(ReadIni.getText(8237));
		mnubtnSchaltuhr.setText(ReadIni.getText(8237));
		mnubtnService.setText(ReadIni.getText(8237));
		
		mnuSchaltbefehle.setText(ReadIni.getText(8238));
		mnuZutrittskontrolle.setText(ReadIni.getText(8239));
		mnuNetzwerkvariablen.setText(ReadIni.getText(8240));
		mnuSonstiges.setText(ReadIni.getText(8241));
		mnuEinstellungen.setText(ReadIni.getText(8242));
		mnuDatumUhrzeit.setText(ReadIni.getText(8243));
		mnuSchaltuhr.setText(ReadIni.getText(8244));
		mnuFeiertageSondertage.setText(ReadIni.getText(8245));
		mnuFerienSonderbereiche.setText(ReadIni.getText(8316));
		mnuAusweise.setText(ReadIni.getText(8247));
		mnuWartung.setText(ReadIni.getText(8249));
		mnuAlarmlautstaerken.setText(ReadIni.getText(8353));
		
		btnSchaltuhrLoeschen.setText(ReadIni.getText(8251));
		btnSchaltuhrEinfuegen.setText(ReadIni.getText(8252));
		btnSchaltuhrStandardfeiertage.setText(ReadIni.getText(8253));
		
		// These are the column headers of the Schaltuhr table. The Sondertag header text 8257 also
		// prefixes each row's Sondertag cell in eventbtnSchaltuhrStandardfeiertageClicked.
		colSchaltuhrNr.setText(ReadIni.getText(8254));
		colSchaltuhrDatum.setText(ReadIni.getText(8255));
		colSchaltuhrBeschreibung.setText(ReadIni.getText(8256));
		colSchaltuhrSondertag.setText(ReadIni.getText(8257));
		
		chkRauchmelder.setText(ReadIni.getText(8315));
		
		btnHolidayLoeschen.setText(ReadIni.getText(8317));
		btnHolidayEinfuegen.setText(ReadIni.getText(8318));
		colHolidayNr.setText(ReadIni.getText(8319));
		colHolidayBeschreibung.setText(ReadIni.getText(8320));
		colHolidayVon.setText(ReadIni.getText(8321));
		colHolidayBis.setText(ReadIni.getText(8322));
		colHolidayWochenplan.setText(ReadIni.getText(8323));

		// Alarm-management labels skip some text numbers. The LED and Summer labels below take
		// 8325, 8330, 8333, 8336 and 8339 in between.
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
		
        // lblDCWSchleuse and the DCW boxes get captions even when the license block above hid
        // them.
        chkKomplett.setText(ReadIni.getText(8413));
        lblDCWSchleuse.setText(ReadIni.getText(8414));
        chkDCWSchleuse1.setText(ReadIni.getText(8415));
        chkDCWSchleuse2.setText(ReadIni.getText(8416));
        chkDCWSchleuse3.setText(ReadIni.getText(8417));
        
		// Default-View
		
		PaneSchaltbefehle.setVisible(true);
		// Each pane group starts with one pane visible: Schaltbefehle in the first group,
		// Einstellungen in the second and Ausweise in the third. The menu handlers later keep one
		// pane per group visible in the same way.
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
		
		// initialisieren
		
		String value = "";
		// value and key are reused by every fill loop below, and each loop resets them before
		// iterating.
		String key = "";
		
		// PropertyValueFactory finds a property method such as NrProperty() or a getter such as
		// getNr() on the row class by name. Renaming a member of VacationItem or HolidayItem
		// without changing these strings leaves that column blank.
		colSchaltuhrNr.setCellValueFactory(new PropertyValueFactory<>("Nr"));
		colSchaltuhrDatum.setCellValueFactory(new PropertyValueFactory<>("Datum"));
		colSchaltuhrBeschreibung.setCellValueFactory(new PropertyValueFactory<>("Beschreibung"));
		colSchaltuhrSondertag.setCellValueFactory(new PropertyValueFactory<>("Sondertag"));
		
		colHolidayNr.setCellValueFactory(new PropertyValueFactory<>("Nr"));
		colHolidayBeschreibung.setCellValueFactory(new PropertyValueFactory<>("Beschreibung"));
		colHolidayVon.setCellValueFactory(new PropertyValueFactory<>("Von"));
		colHolidayBis.setCellValueFactory(new PropertyValueFactory<>("Bis"));

        // The week-plan column of the holiday table gets a combo cell offering "1", "2" and "3".
        ObservableList<String> cbValues = FXCollections.observableArrayList("1", "2", "3");
        colHolidayWochenplan.setCellFactory(ComboBoxTableCell.forTableColumn(cbValues));

		// Art is reused as a temporary. Each assignment here creates a new KeyValuePair, so the
		// column-3 combos do not share entry objects; the cboArt blocks further down do share
		// them.
		KeyValuePair Art = null;

		// The four entries, keys "1" to "4" with texts 8349 to 8352, are built identically for all
		// eleven column-3 combos. The key order is the level order used by the setValue blocks
		// below and by eventbtnOKClicked.
		Art=new KeyValuePair("1",ReadIni.getText(8349));
		cboSOVoralarmÜ1.getItems().addAll(Art);
		Art=new KeyValuePair("2",ReadIni.getText(8350));
		cboSOVoralarmÜ1.getItems().addAll(Art);
		Art=new KeyValuePair("3",ReadIni.getText(8351));
		cboSOVoralarmÜ1.getItems().addAll(Art);
		Art=new KeyValuePair("4",ReadIni.getText(8352));
		cboSOVoralarmÜ1.getItems().addAll(Art);

		Art=new KeyValuePair("1",ReadIni.getText(8349));
		cboSOVoralarmÜ2.getItems().addAll(Art);
		Art=new KeyValuePair("2",ReadIni.getText(8350));
		cboSOVoralarmÜ2.getItems().addAll(Art);
		Art=new KeyValuePair("3",ReadIni.getText(8351));
		cboSOVoralarmÜ2.getItems().addAll(Art);
		Art=new KeyValuePair("4",ReadIni.getText(8352));
		cboSOVoralarmÜ2.getItems().addAll(Art);
			
		Art=new KeyValuePair("1",ReadIni.getText(8349));
		cboSOHauptalarm.getItems().addAll(Art);
		Art=new KeyValuePair("2",ReadIni.getText(8350));
		cboSOHauptalarm.getItems().addAll(Art);
		Art=new KeyValuePair("3",ReadIni.getText(8351));
		cboSOHauptalarm.getItems().addAll(Art);
		Art=new KeyValuePair("4",ReadIni.getText(8352));
		cboSOHauptalarm.getItems().addAll(Art);
			
		Art=new KeyValuePair("1",ReadIni.getText(8349));
		cboSONottasterBetätigt.getItems().addAll(Art);
		Art=new KeyValuePair("2",ReadIni.getText(8350));
		cboSONottasterBetätigt.getItems().addAll(Art);
		Art=new KeyValuePair("3",ReadIni.getText(8351));
		cboSONottasterBetätigt.getItems().addAll(Art);
		Art=new KeyValuePair("4",ReadIni.getText(8352));
		cboSONottasterBetätigt.getItems().addAll(Art);
		
		Art=new KeyValuePair("1",ReadIni.getText(8349));
		cboSOSabotagealarmGehäuse.getItems().addAll(Art);
		Art=new KeyValuePair("2",ReadIni.getText(8350));
		cboSOSabotagealarmGehäuse.getItems().addAll(Art);
		Art=new KeyValuePair("3",ReadIni.getText(8351));
		cboSOSabotagealarmGehäuse.getItems().addAll(Art);
		Art=new KeyValuePair("4",ReadIni.getText(8352));
		cboSOSabotagealarmGehäuse.getItems().addAll(Art);
		
		Art=new KeyValuePair("1",ReadIni.getText(8349));
		cboSOSabotagealarmAufbruch.getItems().addAll(Art);
		Art=new KeyValuePair("2",ReadIni.getText(8350));
		cboSOSabotagealarmAufbruch.getItems().addAll(Art);
		Art=new KeyValuePair("3",ReadIni.getText(8351));
		cboSOSabotagealarmAufbruch.getItems().addAll(Art);
		Art=new KeyValuePair("4",ReadIni.getText(8352));
		cboSOSabotagealarmAufbruch.getItems().addAll(Art);
		
		Art=new KeyValuePair("1",ReadIni.getText(8349));
		cboSORauchalarm.getItems().addAll(Art);
		Art=new KeyValuePair("2",ReadIni.getText(8350));
		cboSORauchalarm.getItems().addAll(Art);
		Art=new KeyValuePair("3",ReadIni.getText(8351));
		cboSORauchalarm.getItems().addAll(Art);
		Art=new KeyValuePair("4",ReadIni.getText(8352));
		cboSORauchalarm.getItems().addAll(Art);
		
		Art=new KeyValuePair("1",ReadIni.getText(8349));
		cboSOHardwarefehlerImNotabschaltkreis.getItems().addAll(Art);
		Art=new KeyValuePair("2",ReadIni.getText(8350));
		cboSOHardwarefehlerImNotabschaltkreis.getItems().addAll(Art);
		Art=new KeyValuePair("3",ReadIni.getText(8351));
		cboSOHardwarefehlerImNotabschaltkreis.getItems().addAll(Art);
		Art=new KeyValuePair("4",ReadIni.getText(8352));
		cboSOHardwarefehlerImNotabschaltkreis.getItems().addAll(Art);
		
		Art=new KeyValuePair("1",ReadIni.getText(8349));
		cboSODrückerBetätigt.getItems().addAll(Art);
		Art=new KeyValuePair("2",ReadIni.getText(8350));
		cboSODrückerBetätigt.getItems().addAll(Art);
		Art=new KeyValuePair("3",ReadIni.getText(8351));
		cboSODrückerBetätigt.getItems().addAll(Art);
		Art=new KeyValuePair("4",ReadIni.getText(8352));
		cboSODrückerBetätigt.getItems().addAll(Art);
		
		Art=new KeyValuePair("1",ReadIni.getText(8349));
		cboSOQuittiertonBeiLangzeitentriegelung.getItems().addAll(Art);
		Art=new KeyValuePair("2",ReadIni.getText(8350));
		cboSOQuittiertonBeiLangzeitentriegelung.getItems().addAll(Art);
		Art=new KeyValuePair("3",ReadIni.getText(8351));
		cboSOQuittiertonBeiLangzeitentriegelung.getItems().addAll(Art);
		Art=new KeyValuePair("4",ReadIni.getText(8352));
		cboSOQuittiertonBeiLangzeitentriegelung.getItems().addAll(Art);
		
		Art=new KeyValuePair("1",ReadIni.getText(8349));
		cboSOQuittiertonBeiDauerentriegelung.getItems().addAll(Art);
		Art=new KeyValuePair("2",ReadIni.getText(8350));
		cboSOQuittiertonBeiDauerentriegelung.getItems().addAll(Art);
		Art=new KeyValuePair("3",ReadIni.getText(8351));
		cboSOQuittiertonBeiDauerentriegelung.getItems().addAll(Art);
		Art=new KeyValuePair("4",ReadIni.getText(8352));
		cboSOQuittiertonBeiDauerentriegelung.getItems().addAll(Art);
		



		// Checkboxen 1
		
		if (PanelParameterGUI.wAlarmlautstaerke1==1)
			chkSOHauptalarm1.setSelected(true);
		else
			chkSOHauptalarm1.setSelected(false);
			
		if (PanelParameterGUI.wAlarmlautstaerke2==1)
			chkSONottasterBetätigt1.setSelected(true);
		else
			chkSONottasterBetätigt1.setSelected(false);
			
		if (PanelParameterGUI.wAlarmlautstaerke3==1)
			chkSOSabotagealarmGehäuse1.setSelected(true);
		else
			chkSOSabotagealarmGehäuse1.setSelected(false);
			

		if (PanelParameterGUI.wAlarmlautstaerke4==1)
			chkSOSabotagealarmAufbruch1.setSelected(true);
		else
			chkSOSabotagealarmAufbruch1.setSelected(false);
			
		if (PanelParameterGUI.wAlarmlautstaerke5==1)
			chkSORauchalarm1.setSelected(true);
		else
			chkSORauchalarm1.setSelected(false);
			
		if (PanelParameterGUI.wAlarmlautstaerke6==1)
			chkSOHardwarefehlerImNotabschaltkreis1.setSelected(true);
		else
			chkSOHardwarefehlerImNotabschaltkreis1.setSelected(false);
			
		// Checkboxen 2
		
		if (PanelParameterGUI.wAlarmlautstaerke7==1)
			chkSOHauptalarm2.setSelected(true);
		else
			chkSOHauptalarm2.setSelected(false);
		
		if (PanelParameterGUI.wAlarmlautstaerke8==1)
			chkSOSabotagealarmGehäuse2.setSelected(true);
		else
			chkSOSabotagealarmGehäuse2.setSelected(false);
			
		if (PanelParameterGUI.wAlarmlautstaerke9==1)
			chkSOSabotagealarmAufbruch2.setSelected(true);
		else
			chkSOSabotagealarmAufbruch2.setSelected(false);
		
		// ComboBoxen 3  
		
		if (PanelParameterGUI.wAlarmlautstaerke10==3)
		{
			// Stored level 3 maps to key "4", 2 to "3", 1 to "2" and 0 to "1". A stored value
			// outside 0 to 3 matches no branch and leaves the combo without a value. The value set
			// is a new pair built with the same key and text as the list entry.
			cboSOVoralarmÜ1.setValue(new KeyValuePair("4",ReadIni.getText(8352)));
		}
		else if (PanelParameterGUI.wAlarmlautstaerke10==2)
		{
			cboSOVoralarmÜ1.setValue(new KeyValuePair("3",ReadIni.getText(8351)));
		}
		else if (PanelParameterGUI.wAlarmlautstaerke10==1)
		{
			cboSOVoralarmÜ1.setValue(new KeyValuePair("2",ReadIni.getText(8350)));
		}
		else if (PanelParameterGUI.wAlarmlautstaerke10==0)
		{
			cboSOVoralarmÜ1.setValue(new KeyValuePair("1",ReadIni.getText(8349)));
		}
		
		if (PanelParameterGUI.wAlarmlautstaerke11==3)
		{
			cboSOVoralarmÜ2.setValue(new KeyValuePair("4",ReadIni.getText(8352)));
		}
		else if (PanelParameterGUI.wAlarmlautstaerke11==2)
		{
			cboSOVoralarmÜ2.setValue(new KeyValuePair("3",ReadIni.getText(8351)));
		}
		else if (PanelParameterGUI.wAlarmlautstaerke11==1)
		{
			cboSOVoralarmÜ2.setValue(new KeyValuePair("2",ReadIni.getText(8350)));
		}
		else if (PanelParameterGUI.wAlarmlautstaerke11==0)
		{
			cboSOVoralarmÜ2.setValue(new KeyValuePair("1",ReadIni.getText(8349)));
		}

		if (PanelParameterGUI.wAlarmlautstaerke12==3)
		{
			cboSOHauptalarm.setValue(new KeyValuePair("4",ReadIni.getText(8352)));
		}
		else if (PanelParameterGUI.wAlarmlautstaerke12==2)
		{
			cboSOHauptalarm.setValue(new KeyValuePair("3",ReadIni.getText(8351)));
		}
		else if (PanelParameterGUI.wAlarmlautstaerke12==1)
		{
			cboSOHauptalarm.setValue(new KeyValuePair("2",ReadIni.getText(8350)));
		}
		else if (PanelParameterGUI.wAlarmlautstaerke12==0)
		{
			cboSOHauptalarm.setValue(new KeyValuePair("1",ReadIni.getText(8349)));
		}

		if (PanelParameterGUI.wAlarmlautstaerke13==3)
		{
			cboSONottasterBetätigt.setValue(new KeyValuePair("4",ReadIni.getText(8352)));
		}
		else if (PanelParameterGUI.wAlarmlautstaerke13==2)
		{
			cboSONottasterBetätigt.setValue(new KeyValuePair("3",ReadIni.getText(8351)));
		}
		else if (PanelParameterGUI.wAlarmlautstaerke13==1)
		{
			cboSONottasterBetätigt.setValue(new KeyValuePair("2",ReadIni.getText(8350)));
		}
		else if (PanelParameterGUI.wAlarmlautstaerke13==0)
		{
			cboSONottasterBetätigt.setValue(new KeyValuePair("1",ReadIni.getText(8349)));
		}	
		
		if (PanelParameterGUI.wAlarmlautstaerke14==3)
		{
			cboSOSabotagealarmGehäuse.setValue(new KeyValuePair("4",ReadIni.getText(8352)));
		}
		else if (PanelParameterGUI.wAlarmlautstaerke14==2)
		{
			cboSOSabotagealarmGehäuse.setValue(new KeyValuePair("3",ReadIni.getText(8351)));
		}
		else if (PanelParameterGUI.wAlarmlautstaerke14==1)
		{
			cboSOSabotagealarmGehäuse.setValue(new KeyValuePair("2",ReadIni.getText(8350)));
		}
		else if (PanelParameterGUI.wAlarmlautstaerke14==0)
		{
			cboSOSabotagealarmGehäuse.setValue(new KeyValuePair("1",ReadIni.getText(8349)));
		}
		
		if (PanelParameterGUI.wAlarmlautstaerke15==3)
		{
			cboSOSabotagealarmAufbruch.setValue(new KeyValuePair("4",ReadIni.getText(8352)));
		}
		else if (PanelParameterGUI.wAlarmlautstaerke15==2)
		{
			cboSOSabotagealarmAufbruch.setValue(new KeyValuePair("3",ReadIni.getText(8351)));
		}
		else if (PanelParameterGUI.wAlarmlautstaerke15==1)
		{
			cboSOSabotagealarmAufbruch.setValue(new KeyValuePair("2",ReadIni.getText(8350)));
		}
		else if (PanelParameterGUI.wAlarmlautstaerke15==0)
		{
			cboSOSabotagealarmAufbruch.setValue(new KeyValuePair("1",ReadIni.getText(8349)));
		}	
		
		if (PanelParameterGUI.wAlarmlautstaerke16==3)
		{
			cboSORauchalarm.setValue(new KeyValuePair("4",ReadIni.getText(8352)));
		}
		else if (PanelParameterGUI.wAlarmlautstaerke16==2)
		{
			cboSORauchalarm.setValue(new KeyValuePair("3",ReadIni.getText(8351)));
		}
		else if (PanelParameterGUI.wAlarmlautstaerke16==1)
		{
			cboSORauchalarm.setValue(new KeyValuePair("2",ReadIni.getText(8350)));
		}
		else if (PanelParameterGUI.wAlarmlautstaerke16==0)
		{
			cboSORauchalarm.setValue(new KeyValuePair("1",ReadIni.getText(8349)));
		}	
		
		if (PanelParameterGUI.wAlarmlautstaerke17==3)
		{
			cboSOHardwarefehlerImNotabschaltkreis.setValue(new KeyValuePair("4",ReadIni.getText(8352)));
		}
		else if (PanelParameterGUI.wAlarmlautstaerke17==2)
		{
			cboSOHardwarefehlerImNotabschaltkreis.setValue(new KeyValuePair("3",ReadIni.getText(8351)));
		}
		else if (PanelParameterGUI.wAlarmlautstaerke17==1)
		{
			cboSOHardwarefehlerImNotabschaltkreis.setValue(new KeyValuePair("2",ReadIni.getText(8350)));
		}
		else if (PanelParameterGUI.wAlarmlautstaerke17==0)
		{
			cboSOHardwarefehlerImNotabschaltkreis.setValue(new KeyValuePair("1",ReadIni.getText(8349)));
		}	
		
		if (PanelParameterGUI.wAlarmlautstaerke18==3)
		{
			cboSODrückerBetätigt.setValue(new KeyValuePair("4",ReadIni.getText(8352)));
		}
		else if (PanelParameterGUI.wAlarmlautstaerke18==2)
		{
			cboSODrückerBetätigt.setValue(new KeyValuePair("3",ReadIni.getText(8351)));
		}
		else if (PanelParameterGUI.wAlarmlautstaerke18==1)
		{
			cboSODrückerBetätigt.setValue(new KeyValuePair("2",ReadIni.getText(8350)));
		}
		else if (PanelParameterGUI.wAlarmlautstaerke18==0)
		{
			cboSODrückerBetätigt.setValue(new KeyValuePair("1",ReadIni.getText(8349)));
		}	
		
		if (PanelParameterGUI.wAlarmlautstaerke19==3)
		{
			cboSOQuittiertonBeiLangzeitentriegelung.setValue(new KeyValuePair("4",ReadIni.getText(8352)));
		}
		else if (PanelParameterGUI.wAlarmlautstaerke19==2)
		{
			cboSOQuittiertonBeiLangzeitentriegelung.setValue(new KeyValuePair("3",ReadIni.getText(8351)));
		}
		else if (PanelParameterGUI.wAlarmlautstaerke19==1)
		{
			cboSOQuittiertonBeiLangzeitentriegelung.setValue(new KeyValuePair("2",ReadIni.getText(8350)));
		}
		else if (PanelParameterGUI.wAlarmlautstaerke19==0)
		{
			cboSOQuittiertonBeiLangzeitentriegelung.setValue(new KeyValuePair("1",ReadIni.getText(8349)));
		}	
		
		if (PanelParameterGUI.wAlarmlautstaerke20==3)
		{
			cboSOQuittiertonBeiDauerentriegelung.setValue(new KeyValuePair("4",ReadIni.getText(8352)));
		}
		else if (PanelParameterGUI.wAlarmlautstaerke20==2)
		{
			cboSOQuittiertonBeiDauerentriegelung.setValue(new KeyValuePair("3",ReadIni.getText(8351)));
		}
		else if (PanelParameterGUI.wAlarmlautstaerke20==1)
		{
			cboSOQuittiertonBeiDauerentriegelung.setValue(new KeyValuePair("2",ReadIni.getText(8350)));
		}
		else if (PanelParameterGUI.wAlarmlautstaerke20==0)
		{
			cboSOQuittiertonBeiDauerentriegelung.setValue(new KeyValuePair("1",ReadIni.getText(8349)));
		}	
		
		// cboArt5 always gets two entries: key "0" with text 8127 and key "1" with text 8128.
		// cboArt1 to 4 get them only at level 3, where they are visible. The same Art object is
		// added to all five lists.
		Art=new KeyValuePair("0",ReadIni.getText(8127));
		cboArt5.getItems().addAll(Art);
		if (Globals.Lizenz == 3) {
			cboArt1.getItems().addAll(Art);
			cboArt2.getItems().addAll(Art);
			cboArt3.getItems().addAll(Art);
			cboArt4.getItems().addAll(Art);
		}
		Art=new KeyValuePair("1",ReadIni.getText(8128));
		cboArt5.getItems().addAll(Art);
		if (Globals.Lizenz == 3) {
			cboArt1.getItems().addAll(Art);
			cboArt2.getItems().addAll(Art);
			cboArt3.getItems().addAll(Art);
			cboArt4.getItems().addAll(Art);
		}

		// Name field 5 is filled at every level, while fields 1 to 4 are filled only at level 3,
		// which matches their being hidden at level 2.
		txtBezeichnung5.setText(PanelParameterGUI.txtBezeichnung5);
		if (Globals.Lizenz == 3) {
			txtBezeichnung1.setText(PanelParameterGUI.txtBezeichnung1);
			txtBezeichnung2.setText(PanelParameterGUI.txtBezeichnung2);
			txtBezeichnung3.setText(PanelParameterGUI.txtBezeichnung3);
			txtBezeichnung4.setText(PanelParameterGUI.txtBezeichnung4);
		}
		
		// Only the keys "0" and "1" select a value. Any other stored key leaves the combo empty,
		// and eventbtnOKClicked then skips it because its value is null, so the stored key
		// survives unchanged.
		String key_cboArt5 = PanelParameterGUI.cboArt5;
		if (key_cboArt5.equals("1"))
			cboArt5.setValue(new KeyValuePair(key_cboArt5, ReadIni.getText(8128)));
		else if (key_cboArt5.equals("0"))
			cboArt5.setValue(new KeyValuePair(key_cboArt5, ReadIni.getText(8127)));
		
		if (Globals.Lizenz == 3) {
			String key_cboArt1 = PanelParameterGUI.cboArt1;
			if (key_cboArt1.equals("1"))
				cboArt1.setValue(new KeyValuePair(key_cboArt1, ReadIni.getText(8128)));
			else if (key_cboArt1.equals("0"))
				cboArt1.setValue(new KeyValuePair(key_cboArt1, ReadIni.getText(8127)));
			
			String key_cboArt2 = PanelParameterGUI.cboArt2;
			if (key_cboArt2.equals("1"))
				cboArt2.setValue(new KeyValuePair(key_cboArt2, ReadIni.getText(8128)));
			else if (key_cboArt2.equals("0"))
				cboArt2.setValue(new KeyValuePair(key_cboArt2, ReadIni.getText(8127)));
	
			String key_cboArt3 = PanelParameterGUI.cboArt3;
			if (key_cboArt3.equals("1"))
				cboArt3.setValue(new KeyValuePair(key_cboArt3, ReadIni.getText(8128)));
			else if (key_cboArt3.equals("0"))
				cboArt3.setValue(new KeyValuePair(key_cboArt3, ReadIni.getText(8127)));
			
			String key_cboArt4 = PanelParameterGUI.cboArt4;
			if (key_cboArt4.equals("1"))
				cboArt4.setValue(new KeyValuePair(key_cboArt4, ReadIni.getText(8128)));
			else if (key_cboArt4.equals("0"))
				cboArt4.setValue(new KeyValuePair(key_cboArt4, ReadIni.getText(8127)));
		}

		// The visibility decided by the license block above acts as the switch. A hidden
		// cboSchleuse gets no entries, and eventbtnOKClicked then finds a null value and leaves
		// PanelParameterGUI.cboSchleuse as it was.
		if (cboSchleuse.isVisible())
		{
			// CBStringsValues.getItem returns the entries of list 92 for the door's firmware and
			// license. Each Item supplies a text number for the label and an int value that
			// becomes the string key.
			Enumeration<Item> items = CBStringsValues.getItem(92,Globals.door.getFirmware(),Globals.door.getLizenz());
			value = "";
			key = "";
			Enumeration<Item> e = items;
			while (e.hasMoreElements())
			{
				Item item = (Item) e.nextElement();
				value = ReadIni.getText(item.getTextNumber());
				key = String.valueOf(item.getValue());
				cboSchleuse.getItems().add(new KeyValuePair(key.toString(), value));
				// Selection is by stored key. When PanelParameterGUI.cboSchleuse equals this
				// item's key, a pair with the same key and text becomes the value; if no item
				// matches, the combo keeps no value.
				if (PanelParameterGUI.cboSchleuse.equals(key))
				{
					cboSchleuse.setValue(new KeyValuePair(key, value));
				}
			}
		}

		// Combos
		if (Globals.Lizenz == 3) {
			// One pass over list 90 fills seven combos with identical entries. In each combo it
			// selects the entry whose key equals that combo's stored key in PanelParameterGUI.
			// Every block calls getItem afresh because an Enumeration cannot be rewound.
			Enumeration<Item> items = CBStringsValues.getItem(90, Globals.door.getFirmware(), Globals.door.getLizenz());
			value = "";
			key = "";
			Enumeration<Item> e = items;
			while (e.hasMoreElements()) {
				Item item = (Item) e.nextElement();
				value = ReadIni.getText(item.getTextNumber());
				key = String.valueOf(item.getValue());
				cboSchleuseSonderfunktion1.getItems().add(new KeyValuePair(key.toString(), value));
				cboSchleuseSonderfunktion2.getItems().add(new KeyValuePair(key.toString(), value));
				cboSchleuseSonderfunktion3.getItems().add(new KeyValuePair(key.toString(), value));
				cbonviTMSFunktion1.getItems().add(new KeyValuePair(key.toString(), value));
				cbonviTMSFunktion2.getItems().add(new KeyValuePair(key.toString(), value));
				cbonviTMSFunktion3.getItems().add(new KeyValuePair(key.toString(), value));
				cbonviTMSFunktion4.getItems().add(new KeyValuePair(key.toString(), value));
				// Each combo compares against its own stored key, so several combos can select the
				// same entry.
				if (PanelParameterGUI.cboSchleuseSonderfunktion1.equals(key)) {
					cboSchleuseSonderfunktion1.setValue(new KeyValuePair(key, value));
				}
				if (PanelParameterGUI.cboSchleuseSonderfunktion2.equals(key)) {
					cboSchleuseSonderfunktion2.setValue(new KeyValuePair(key, value));
				}
				if (PanelParameterGUI.cboSchleuseSonderfunktion3.equals(key)) {
					cboSchleuseSonderfunktion3.setValue(new KeyValuePair(key, value));
				}
				if (PanelParameterGUI.cbonviTMSFunktion1.equals(key)) {
					cbonviTMSFunktion1.setValue(new KeyValuePair(key, value));
				}
				if (PanelParameterGUI.cbonviTMSFunktion2.equals(key)) {
					cbonviTMSFunktion2.setValue(new KeyValuePair(key, value));
				}
				if (PanelParameterGUI.cbonviTMSFunktion3.equals(key)) {
					cbonviTMSFunktion3.setValue(new KeyValuePair(key, value));
				}
				if (PanelParameterGUI.cbonviTMSFunktion4.equals(key)) {
					cbonviTMSFunktion4.setValue(new KeyValuePair(key, value));
				}
			}
		}

		if (Globals.Lizenz == 3) {
			// List 91 feeds the four cbonvoTMSFb combos the same way.
			Enumeration<Item> items = CBStringsValues.getItem(91, Globals.door.getFirmware(), Globals.door.getLizenz());
			value = "";
			key = "";
			Enumeration<Item> e = items;
			while (e.hasMoreElements()) {
				Item item = (Item) e.nextElement();
				value = ReadIni.getText(item.getTextNumber());
				key = String.valueOf(item.getValue());
				cbonvoTMSFb1.getItems().add(new KeyValuePair(key.toString(), value));
				cbonvoTMSFb2.getItems().add(new KeyValuePair(key.toString(), value));
				cbonvoTMSFb3.getItems().add(new KeyValuePair(key.toString(), value));
				cbonvoTMSFb4.getItems().add(new KeyValuePair(key.toString(), value));
				if (PanelParameterGUI.cbonvoTMSFb1.equals(key)) {
					cbonvoTMSFb1.setValue(new KeyValuePair(key, value));
				}
				if (PanelParameterGUI.cbonvoTMSFb2.equals(key)) {
					cbonvoTMSFb2.setValue(new KeyValuePair(key, value));
				}
				if (PanelParameterGUI.cbonvoTMSFb3.equals(key)) {
					cbonvoTMSFb3.setValue(new KeyValuePair(key, value));
				}
				if (PanelParameterGUI.cbonvoTMSFb4.equals(key)) {
					cbonvoTMSFb4.setValue(new KeyValuePair(key, value));
				}
			}
		}
		
		if (Globals.Lizenz == 3) {
			// List 13 feeds the two timer-output combos, each selecting its own stored key.
			Enumeration<Item> items = CBStringsValues.getItem(13, Globals.door.getFirmware(), Globals.door.getLizenz());
			value = "";
			key = "";
			Enumeration<Item> e = items;
			while (e.hasMoreElements()) {
				Item item = (Item) e.nextElement();
				value = ReadIni.getText(item.getTextNumber());
				key = String.valueOf(item.getValue());
				cboSchaltuhrausgang1Funktion.getItems().add(new KeyValuePair(key.toString(), value));
				cboSchaltuhrausgang2Funktion.getItems().add(new KeyValuePair(key.toString(), value));
				if (PanelParameterGUI.cboSchaltuhrausgang1Funktion.equals(key)) {
					cboSchaltuhrausgang1Funktion.setValue(new KeyValuePair(key, value));
				}
				if (PanelParameterGUI.cboSchaltuhrausgang2Funktion.equals(key)) {
					cboSchaltuhrausgang2Funktion.setValue(new KeyValuePair(key, value));
				}
			}
		}
		
		
		if (Globals.Lizenz == 3) {
			// List 93 feeds the two inverted-output combos, each selecting its own stored key.
			Enumeration<Item> items = CBStringsValues.getItem(93, Globals.door.getFirmware(), Globals.door.getLizenz());
			value = "";
			key = "";
			Enumeration<Item> e = items;
			while (e.hasMoreElements()) {
				Item item = (Item) e.nextElement();
				value = ReadIni.getText(item.getTextNumber());
				key = String.valueOf(item.getValue());
				cboInvertierterSchaltuhrausgang1Funktion.getItems().add(new KeyValuePair(key.toString(), value));
				cboInvertierterSchaltuhrausgang2Funktion.getItems().add(new KeyValuePair(key.toString(), value));
				if (PanelParameterGUI.cboInvertierterSchaltuhrausgang1Funktion.equals(key)) {
					cboInvertierterSchaltuhrausgang1Funktion.setValue(new KeyValuePair(key, value));
				}
				if (PanelParameterGUI.cboInvertierterSchaltuhrausgang2Funktion.equals(key)) {
					cboInvertierterSchaltuhrausgang2Funktion.setValue(new KeyValuePair(key, value));
				}
			}
		}

		// Combos
		{
			// The five switching-command combos are filled at every license level, each from its
			// own fresh enumeration of list 92, the same list used for cboSchleuse. At level 2,
			// combo 2 is filled but hidden.
			Enumeration<Item> items = CBStringsValues.getItem(92, Globals.door.getFirmware(), Globals.door.getLizenz());
			value = "";
			key = "";
			Enumeration<Item> e = items;
			while (e.hasMoreElements()) {
				Item item = (Item) e.nextElement();
				value = ReadIni.getText(item.getTextNumber());
				key = String.valueOf(item.getValue());
				cboSchaltbefehl1FunktionAn.getItems().add(new KeyValuePair(key.toString(), value));
				if (PanelParameterGUI.cboSchaltbefehl1FunktionAn.equals(key)) {
					cboSchaltbefehl1FunktionAn.setValue(new KeyValuePair(key, value));
				}
			}
		}
		
		// Combos
		{
			Enumeration<Item> items = CBStringsValues.getItem(92, Globals.door.getFirmware(), Globals.door.getLizenz());
			value = "";
			key = "";
			Enumeration<Item> e = items;
			while (e.hasMoreElements()) {
				Item item = (Item) e.nextElement();
				value = ReadIni.getText(item.getTextNumber());
				key = String.valueOf(item.getValue());
				cboSchaltbefehl2FunktionAn.getItems().add(new KeyValuePair(key.toString(), value));
				if (PanelParameterGUI.cboSchaltbefehl2FunktionAn.equals(key)) {
					cboSchaltbefehl2FunktionAn.setValue(new KeyValuePair(key, value));
				}
			}
		}

		// Combos
		{
			Enumeration<Item> items = CBStringsValues.getItem(92, Globals.door.getFirmware(), Globals.door.getLizenz());
			value = "";
			key = "";
			Enumeration<Item> e = items;
			while (e.hasMoreElements()) {
				Item item = (Item) e.nextElement();
				value = ReadIni.getText(item.getTextNumber());
				key = String.valueOf(item.getValue());
				cboSchaltbefehl3FunktionAn.getItems().add(new KeyValuePair(key.toString(), value));
				if (PanelParameterGUI.cboSchaltbefehl3FunktionAn.equals(key)) {
					cboSchaltbefehl3FunktionAn.setValue(new KeyValuePair(key, value));
				}
			}
		}

		// Combos
		{
			Enumeration<Item> items = CBStringsValues.getItem(92, Globals.door.getFirmware(), Globals.door.getLizenz());
			value = "";
			key = "";
			Enumeration<Item> e = items;
			while (e.hasMoreElements()) {
				Item item = (Item) e.nextElement();
				value = ReadIni.getText(item.getTextNumber());
				key = String.valueOf(item.getValue());
				cboSchaltbefehl4FunktionAn.getItems().add(new KeyValuePair(key.toString(), value));
				if (PanelParameterGUI.cboSchaltbefehl4FunktionAn.equals(key)) {
					cboSchaltbefehl4FunktionAn.setValue(new KeyValuePair(key, value));
				}
			}
		}
		
		// Combos
		{
			Enumeration<Item> items = CBStringsValues.getItem(92, Globals.door.getFirmware(), Globals.door.getLizenz());
			value = "";
			key = "";
			Enumeration<Item> e = items;
			while (e.hasMoreElements()) {
				Item item = (Item) e.nextElement();
				value = ReadIni.getText(item.getTextNumber());
				key = String.valueOf(item.getValue());
				cboSchaltbefehl5FunktionAn.getItems().add(new KeyValuePair(key.toString(), value));
				if (PanelParameterGUI.cboSchaltbefehl5FunktionAn.equals(key)) {
					cboSchaltbefehl5FunktionAn.setValue(new KeyValuePair(key, value));
				}
			}
		}

		// Checkboxen
		
		chkRauchmelder.setSelected(PanelParameterGUI.chkRauchmelder);
		// chkRauchmelder was restored at every level just above. The door-contact relock box is
		// restored only at level 3, where it can be visible.
		if (Globals.Lizenz == 3) {
			chkWiederverriegelungUeberTuerkontakt.setSelected(PanelParameterGUI.chkWiederverriegelungUeberTuerkontakt);
		}
				
		// Unpacks the DCW bit mask written by eventbtnOKClicked: bit 1 is box 1, bit 2 is box 2
		// and bit 4 is box 3, so 6 selects boxes 2 and 3. A value of 0 or above 7 selects nothing.
		// No case clears a box, so unset bits leave each box as loaded.
		switch (PanelParameterGUI.chkDCWSChleuse) {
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
		}
	        
		// These four boxes must be restored before the date, time and week-plan blocks below,
		// which read their selected state.
		if (Globals.Lizenz == 3) {
			chkSchaltuhr.setSelected(PanelParameterGUI.chkSchaltuhr);
			chkSommerzeitVerwenden.setSelected(PanelParameterGUI.chkSommerzeitVerwenden);
			chkSommerzeitAutomatisch.setSelected(PanelParameterGUI.chkSommerzeitAutomatisch);
			chkSystemzeit.setSelected(PanelParameterGUI.chkSystemzeit);
		}
		
		// Datum und Uhrzeit
		
		if (Globals.Lizenz == 3)
		{
			// With system time in use, the manual date and time fields are disabled. The device
			// date and time fields below are always disabled and only show stored values.
			if (chkSystemzeit.selectedProperty().get() == true)
			{
				dpDatum.setDisable(true);
				txtUhrzeit.setDisable(true);
			}
			else
			{
				dpDatum.setDisable(false);
				txtUhrzeit.setDisable(false);
			}
			
			// A copy is built from year, month and day. A null stored date leaves the picker as
			// loaded.
			LocalDate ld = (LocalDate) PanelParameterGUI.dpDatum;
			if (ld != null) {
				dpDatum.setValue(LocalDate.of(ld.getYear(), ld.getMonth(), ld.getDayOfMonth()));
			}
			txtUhrzeit.setText(PanelParameterGUI.txtUhrzeit);

			// Unlike dpDatum, a null device date explicitly clears the picker.
			ld = (LocalDate) PanelParameterGUI.dpGeraetedatum;
			if (ld != null) {
				dpGeraetedatum.setValue(LocalDate.of(ld.getYear(), ld.getMonth(), ld.getDayOfMonth()));
			}
			else {
				dpGeraetedatum.setValue(null);
			}
			txtGeraeteuhrzeit.setText(PanelParameterGUI.txtGeraeteuhrzeit);
			dpGeraetedatum.setDisable(true);
			txtGeraeteuhrzeit.setDisable(true);
	
		    // Uhrzeit      
		    
			timer = new Timer();
		    // Ticks start one second after the dialog opens and repeat every second, each posted
		    // to the JavaFX thread to call doShowTime. The Timer comes from the default
		    // constructor, so its thread is not a daemon and keeps running until cancel is called.
		    timer.schedule(new TimerTask() {
	
		        @Override
		        public void run()
		        {
		            // UI updates must run on the JavaFX application thread
		            Platform.runLater( new Runnable() {
		                @Override
		                public void run()
		                {
		                    doShowTime();
		                }
		            });
		        }
		    }, 1000, 1000);
			    
		    // Sommerzeitbeginn/ende
		    
			if (chkSommerzeitVerwenden.selectedProperty().get() == true && chkSommerzeitAutomatisch.selectedProperty().get() == false)
			{
				// Stored start and end dates are shown only when summer time is used and not
				// automatic. With automatic summer time both pickers are disabled. Without summer
				// time the automatic box is also cleared and disabled, matching what the two
				// summer-time handlers do on click.
				LocalDate ld2 = (LocalDate) PanelParameterGUI.dpBeginnSommerzeit;
				if (ld2 != null) {
					dpBeginnSommerzeit.setValue(LocalDate.of(ld2.getYear(), ld2.getMonth(), ld2.getDayOfMonth()));
				}
				ld2 = (LocalDate) PanelParameterGUI.dpEndeSommerzeit;
				if (ld2 != null) {
					dpEndeSommerzeit.setValue(LocalDate.of(ld2.getYear(), ld2.getMonth(), ld2.getDayOfMonth()));
				}
			}

			if (chkSommerzeitVerwenden.selectedProperty().get() == true && chkSommerzeitAutomatisch.selectedProperty().get() == true)
			{
				dpBeginnSommerzeit.setDisable(true);
				dpEndeSommerzeit.setDisable(true);
			}
			if (!chkSommerzeitVerwenden.selectedProperty().get())
			{
				dpBeginnSommerzeit.setDisable(true);
				dpEndeSommerzeit.setDisable(true);
				chkSommerzeitAutomatisch.setDisable(true);
				chkSommerzeitAutomatisch.setSelected(false);
			}
		}

		// Wochenpläne
		if (Globals.Lizenz == 3) {
			// The week-plan combo is filled only when WeekPlans holds at least one plan. The
			// statement is closed in the finally block whether or not the query succeeds, and an
			// SQLException goes to FastSQL.testDatabaseLost before its stack trace is printed.
			try {
				w = new WeekPlans();
				w.loadWeekPlans();
				if (w.size() >= 1) {
					Statement st = FastSQL.con.getStatement();
					try {
					// DISTINCT applies to the pair, so a WeekID appears more than once only if it
					// carries different descriptions.
					ResultSet rs = st.executeQuery("SELECT DISTINCT WeekID, WeekDescription FROM weekplans");
					if (FastSQL.con.getRowCount(rs) >= 1) {
						while (rs.next()) {
							KeyValuePair k = new KeyValuePair(String.valueOf(rs.getInt("WeekID")), rs.getString("WeekDescription"));
							cboWochenplan.getItems().addAll(k);
							// The stored plan is compared as an int against WeekID. The matching
							// row is selected with the very pair just added, so the selection
							// refers to an item in the list, and that plan's tooltip HTML is
							// loaded into wwWochenplan1.
							if (PanelParameterGUI.cboWochenplan == rs.getInt("WeekID")) {
								cboWochenplan.getSelectionModel().select(k);
								String text = w.getWeekPlan4Id(rs.getInt("WeekID")).getToolTip(false, 0);
								wwWochenplan1.getEngine().loadContent(text);
								// The user style sheet is given as a data URL that sets an 8-pixel
								// Arial body font, and the view is further scaled to 0.8.
								// eventcboWochenplanClicked repeats the same settings when the
								// plan changes.
								wwWochenplan1.getEngine().setUserStyleSheetLocation("data:,body { font: 8px Arial; }");
								wwWochenplan1.setFontScale(.8);
								// This depends on chkSchaltuhr having been restored above. The
								// special tooltip is rendered only when that box is selected.
								if (chkSchaltuhr.isSelected()) {
									text = w.getWeekPlan4Id(rs.getInt("WeekID")).getSpecialToolTip(0);
									wwWochenplan2.getEngine().loadContent(text);
									wwWochenplan2.getEngine().setUserStyleSheetLocation("data:,body { font: 8px Arial; }");
									wwWochenplan2.setFontScale(.8);
								}
							}
						}
					}
					} finally {
						st.close();
					}
				}
			} catch (SQLException e) {
				FastSQL.testDatabaseLost(e);
				e.printStackTrace();
			}
			// DARKEN blending is applied even when no plan was loaded or the query failed.
			wwWochenplan1.setBlendMode(BlendMode.DARKEN);
			wwWochenplan2.setBlendMode(BlendMode.DARKEN);

		}
		
		// Wartungsalarm
		if (Globals.Lizenz == 3) {
			// The maintenance-alarm picker is made non-editable but kept at full opacity, so it
			// still reads clearly when disabled. The editor background is set white or grey to
			// show whether the date applies, the same way eventchkWartungsalarmClicked does on
			// click.
			chkWartungsalarm.setSelected(PanelParameterGUI.chkWartungsalarm);
			dpWartungsalarmAm.setEditable(false);
			dpWartungsalarmAm.setStyle("-fx-opacity: 1");
			dpWartungsalarmAm.getEditor().setStyle("-fx-opacity: 1");
			if (chkWartungsalarm.isSelected()) {
				dpWartungsalarmAm.setDisable(false);
				dpWartungsalarmAm.getEditor().setStyle("-fx-background-color: white;");
			} else {
				dpWartungsalarmAm.setDisable(true);
				dpWartungsalarmAm.getEditor().setStyle("-fx-background-color: grey;");
			}
			// The stored Date is read at UTC, and eventbtnOKClicked writes it as midnight UTC, so
			// the same calendar day comes back whatever the local time zone is. A null stored date
			// leaves the picker empty.
			Date d = PanelParameterGUI.dpWartungsalarm;
			if (d != null) {
				int DateYear = Instant.ofEpochMilli(d.getTime()).atZone(ZoneOffset.UTC).getYear();
				int DateMonth = Instant.ofEpochMilli(d.getTime()).atZone(ZoneOffset.UTC).getMonthValue();
				int DateDay = Instant.ofEpochMilli(d.getTime()).atZone(ZoneOffset.UTC).getDayOfMonth();
				dpWartungsalarmAm.setValue(LocalDate.of(DateYear, DateMonth, DateDay));
			}

			// The stored password fills both fields, so an unchanged password passes the repeat
			// check on OK. The stored texts "FFFFFF" and "null" are not shown and leave both
			// fields as loaded.
			if (!PanelParameterGUI.txtProgrammiertastaturPWD.equals("FFFFFF") && !PanelParameterGUI.txtProgrammiertastaturPWD.equals("null")) {
				txtProgrammiertastaturPWD.setText(PanelParameterGUI.txtProgrammiertastaturPWD);
				txtProgrammiertastaturPWDWdhl.setText(PanelParameterGUI.txtProgrammiertastaturPWD);
			}
		}

		// Alarmhandling
		if (Globals.Lizenz == 3) {
			// The blocks alternate two shapes: spinner n takes range 1 to 5 with ChangeValue 0.5
			// when n is odd, and range 10 to 90 with ChangeValue 10 when n is even. A new spinner
			// has to follow one shape and keep Min and Max equal to its factory bounds.
			txtAlarmmanagement1.getStyleClass().add(Spinner.STYLE_CLASS_SPLIT_ARROWS_HORIZONTAL);
			txtAlarmmanagement1.setValueFactory(
					new SpinnerValueFactory.DoubleSpinnerValueFactory(1, 5, PanelParameterGUI.txtAlarmmanagement1));
			// ChangeValue, Min and Max are public fields of SpinnerBugFixedDouble, set right after
			// the factory so both carry the same limits.
			txtAlarmmanagement1.ChangeValue = 0.5;
			txtAlarmmanagement1.Min = 1;
			txtAlarmmanagement1.Max = 5;
			txtAlarmmanagement2.getStyleClass().add(Spinner.STYLE_CLASS_SPLIT_ARROWS_HORIZONTAL);
			txtAlarmmanagement2.setValueFactory(
					new SpinnerValueFactory.DoubleSpinnerValueFactory(10, 90, PanelParameterGUI.txtAlarmmanagement2));
			txtAlarmmanagement2.ChangeValue = 10;
			txtAlarmmanagement2.Min = 10;
			txtAlarmmanagement2.Max = 90;
			txtAlarmmanagement3.getStyleClass().add(Spinner.STYLE_CLASS_SPLIT_ARROWS_HORIZONTAL);
			txtAlarmmanagement3.setValueFactory(
					new SpinnerValueFactory.DoubleSpinnerValueFactory(1, 5, PanelParameterGUI.txtAlarmmanagement3));
			txtAlarmmanagement3.ChangeValue = 0.5;
			txtAlarmmanagement3.Min = 1;
			txtAlarmmanagement3.Max = 5;
			txtAlarmmanagement4.getStyleClass().add(Spinner.STYLE_CLASS_SPLIT_ARROWS_HORIZONTAL);
			txtAlarmmanagement4.setValueFactory(
					new SpinnerValueFactory.DoubleSpinnerValueFactory(10, 90, PanelParameterGUI.txtAlarmmanagement4));
			txtAlarmmanagement4.ChangeValue = 10;
			txtAlarmmanagement4.Min = 10;
			txtAlarmmanagement4.Max = 90;
			txtAlarmmanagement5.getStyleClass().add(Spinner.STYLE_CLASS_SPLIT_ARROWS_HORIZONTAL);
			txtAlarmmanagement5.setValueFactory(
					new SpinnerValueFactory.DoubleSpinnerValueFactory(1, 5, PanelParameterGUI.txtAlarmmanagement5));
			txtAlarmmanagement5.ChangeValue = 0.5;
			txtAlarmmanagement5.Min = 1;
			txtAlarmmanagement5.Max = 5;
			txtAlarmmanagement6.getStyleClass().add(Spinner.STYLE_CLASS_SPLIT_ARROWS_HORIZONTAL);
			txtAlarmmanagement6.setValueFactory(
					new SpinnerValueFactory.DoubleSpinnerValueFactory(10, 90, PanelParameterGUI.txtAlarmmanagement6));
			txtAlarmmanagement6.ChangeValue = 10;
			txtAlarmmanagement6.Min = 10;
			txtAlarmmanagement6.Max = 90;
			txtAlarmmanagement7.getStyleClass().add(Spinner.STYLE_CLASS_SPLIT_ARROWS_HORIZONTAL);
			txtAlarmmanagement7.setValueFactory(
					new SpinnerValueFactory.DoubleSpinnerValueFactory(1, 5, PanelParameterGUI.txtAlarmmanagement7));
			txtAlarmmanagement7.ChangeValue = 0.5;
			txtAlarmmanagement7.Min = 1;
			txtAlarmmanagement7.Max = 5;
			txtAlarmmanagement8.getStyleClass().add(Spinner.STYLE_CLASS_SPLIT_ARROWS_HORIZONTAL);
			txtAlarmmanagement8.setValueFactory(
					new SpinnerValueFactory.DoubleSpinnerValueFactory(10, 90, PanelParameterGUI.txtAlarmmanagement8));
			txtAlarmmanagement8.ChangeValue = 10;
			txtAlarmmanagement8.Min = 10;
			txtAlarmmanagement8.Max = 90;
			txtAlarmmanagement9.getStyleClass().add(Spinner.STYLE_CLASS_SPLIT_ARROWS_HORIZONTAL);
			txtAlarmmanagement9.setValueFactory(
					new SpinnerValueFactory.DoubleSpinnerValueFactory(1, 5, PanelParameterGUI.txtAlarmmanagement9));
			txtAlarmmanagement9.ChangeValue = 0.5;
			txtAlarmmanagement9.Min = 1;
			txtAlarmmanagement9.Max = 5;
			txtAlarmmanagement10.getStyleClass().add(Spinner.STYLE_CLASS_SPLIT_ARROWS_HORIZONTAL);
			txtAlarmmanagement10.setValueFactory(
					new SpinnerValueFactory.DoubleSpinnerValueFactory(10, 90, PanelParameterGUI.txtAlarmmanagement10));
			txtAlarmmanagement10.ChangeValue = 10;
			txtAlarmmanagement10.Min = 10;
			txtAlarmmanagement10.Max = 90;
			txtAlarmmanagement11.getStyleClass().add(Spinner.STYLE_CLASS_SPLIT_ARROWS_HORIZONTAL);
			txtAlarmmanagement11.setValueFactory(
					new SpinnerValueFactory.DoubleSpinnerValueFactory(1, 5, PanelParameterGUI.txtAlarmmanagement11));
			txtAlarmmanagement11.ChangeValue = 0.5;
			txtAlarmmanagement11.Min = 1;
			txtAlarmmanagement11.Max = 5;
			txtAlarmmanagement12.getStyleClass().add(Spinner.STYLE_CLASS_SPLIT_ARROWS_HORIZONTAL);
			txtAlarmmanagement12.setValueFactory(
					new SpinnerValueFactory.DoubleSpinnerValueFactory(10, 90, PanelParameterGUI.txtAlarmmanagement12));
			txtAlarmmanagement12.ChangeValue = 10;
			txtAlarmmanagement12.Min = 10;
			txtAlarmmanagement12.Max = 90;
			txtAlarmmanagement13.getStyleClass().add(Spinner.STYLE_CLASS_SPLIT_ARROWS_HORIZONTAL);
			txtAlarmmanagement13.setValueFactory(
					new SpinnerValueFactory.DoubleSpinnerValueFactory(1, 5, PanelParameterGUI.txtAlarmmanagement13));
			txtAlarmmanagement13.ChangeValue = 0.5;
			txtAlarmmanagement13.Min = 1;
			txtAlarmmanagement13.Max = 5;
			txtAlarmmanagement14.getStyleClass().add(Spinner.STYLE_CLASS_SPLIT_ARROWS_HORIZONTAL);
			txtAlarmmanagement14.setValueFactory(
					new SpinnerValueFactory.DoubleSpinnerValueFactory(10, 90, PanelParameterGUI.txtAlarmmanagement14));
			txtAlarmmanagement14.ChangeValue = 10;
			txtAlarmmanagement14.Min = 10;
			txtAlarmmanagement14.Max = 90;
		}

		// Entriegelung

			if (Globals.Lizenz == 3) {
				// Each integer spinner's range is written into its field name: 3180 is 3 to 180,
				// 2120 is 2 to 120, 320 is 3 to 20, 530 is 5 to 30, 5180 is 5 to 180 and 10475 is
				// 10 to 475. The stored values are cast to int before seeding the factories.
				txtKurzzeitentriegelung3180.getStyleClass().add(Spinner.STYLE_CLASS_SPLIT_ARROWS_HORIZONTAL);
				txtKurzzeitentriegelung3180.setValueFactory(
						new SpinnerValueFactory.IntegerSpinnerValueFactory(3, 180, (int) PanelParameterGUI.txtKurzzeitentriegelung3180));
				txtKurzzeitentriegelung2120.getStyleClass().add(Spinner.STYLE_CLASS_SPLIT_ARROWS_HORIZONTAL);
				txtKurzzeitentriegelung2120.setValueFactory(
						new SpinnerValueFactory.IntegerSpinnerValueFactory(2, 120, (int) PanelParameterGUI.txtKurzzeitentriegelung2120));
				txtAktivierungLangzeitentriegelung320.getStyleClass().add(Spinner.STYLE_CLASS_SPLIT_ARROWS_HORIZONTAL);
				txtAktivierungLangzeitentriegelung320.setValueFactory(
						new SpinnerValueFactory.IntegerSpinnerValueFactory(3, 20, (int) PanelParameterGUI.txtAktivierungLangzeitentriegelung320));
				txtAktivierungLangzeitentriegelung530.getStyleClass().add(Spinner.STYLE_CLASS_SPLIT_ARROWS_HORIZONTAL);
				txtAktivierungLangzeitentriegelung530.setValueFactory(
						new SpinnerValueFactory.IntegerSpinnerValueFactory(5, 30, (int) PanelParameterGUI.txtAktivierungLangzeitentriegelung530));
				txtZeitBisVoralarm5180_1.getStyleClass().add(Spinner.STYLE_CLASS_SPLIT_ARROWS_HORIZONTAL);
				txtZeitBisVoralarm5180_1.setValueFactory(
						new SpinnerValueFactory.IntegerSpinnerValueFactory(5, 180, (int) PanelParameterGUI.txtZeitBisVoralarm5180_1));
				txtDauerDesVoralarms10475_1.getStyleClass().add(Spinner.STYLE_CLASS_SPLIT_ARROWS_HORIZONTAL);
				txtDauerDesVoralarms10475_1.setValueFactory(
						new SpinnerValueFactory.IntegerSpinnerValueFactory(10, 475, (int) PanelParameterGUI.txtDauerDesVoralarms10475_1));
				txtDauerDesHauptalarms5180.getStyleClass().add(Spinner.STYLE_CLASS_SPLIT_ARROWS_HORIZONTAL);
				txtDauerDesHauptalarms5180.setValueFactory(
						new SpinnerValueFactory.IntegerSpinnerValueFactory(5, 180, (int) PanelParameterGUI.txtDauerDesHauptalarms5180));
				txtZeitBisVoralarm5180_2.getStyleClass().add(Spinner.STYLE_CLASS_SPLIT_ARROWS_HORIZONTAL);
				txtZeitBisVoralarm5180_2.setValueFactory(
						new SpinnerValueFactory.IntegerSpinnerValueFactory(5, 180, (int) PanelParameterGUI.txtZeitBisVoralarm5180_2));
				txtDauerDesVoralarms10475_2.getStyleClass().add(Spinner.STYLE_CLASS_SPLIT_ARROWS_HORIZONTAL);
				txtDauerDesVoralarms10475_2.setValueFactory(
						new SpinnerValueFactory.IntegerSpinnerValueFactory(10, 475, (int) PanelParameterGUI.txtDauerDesVoralarms10475_2));

				// Restores which unlock mode is checked and which activation spinner is enabled.
				// chkOhneKurzzeitentriegelung or chkOhneLangzeitentriegelung disables the 320
				// spinner, chkOhneDauerzeitentriegelung disables the 530 spinner, and chkKomplett
				// enables both. If several stored flags are true, the last matching block decides
				// the spinner states.
				if (PanelParameterGUI.chkOhneKurzzeitentriegelung) {
					chkOhneKurzzeitentriegelung.setSelected(true);
					txtAktivierungLangzeitentriegelung320.setDisable(true);
					txtAktivierungLangzeitentriegelung530.setDisable(false);
				}
				if (PanelParameterGUI.chkOhneLangzeitentriegelung) {
					chkOhneLangzeitentriegelung.setSelected(true);
					txtAktivierungLangzeitentriegelung320.setDisable(true);
					txtAktivierungLangzeitentriegelung530.setDisable(false);
				}
				if (PanelParameterGUI.chkOhneDauerzeitentriegelung) {
					chkOhneDauerzeitentriegelung.setSelected(true);
					txtAktivierungLangzeitentriegelung320.setDisable(false);
					txtAktivierungLangzeitentriegelung530.setDisable(true);
				}
				if (PanelParameterGUI.chkKomplett) {
					chkKomplett.setSelected(true);
					txtAktivierungLangzeitentriegelung320.setDisable(false);
					txtAktivierungLangzeitentriegelung530.setDisable(false);
				}
			}
		// Runs at every level. Below level 3, chkSchaltuhr keeps its loaded state, and that state
		// alone decides whether wwWochenplan2 and mnuFerienSonderbereiche show.
		if (chkSchaltuhr.isSelected())
		{
			wwWochenplan2.setVisible(true);
			mnuFerienSonderbereiche.setVisible(true);
		}
		else 
		{
			wwWochenplan2.setVisible(false);
			mnuFerienSonderbereiche.setVisible(false);
		}
		
	}

    /**
     * Called once a second on the JavaFX thread by the timer task, and does nothing while stop is
     * true. Otherwise it formats the current PC time as HH:mm:ss, so five past nine and three
     * seconds in the morning shows as 09:05:03.
     */
    public void doShowTime() {
        if (stop) {

        } else {
        	DateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
            Date date = new Date();

            txtUhrzeit.setText(dateFormat.format(date));
        }

    }

	// ******************************************************************************************
	// * eventcboWochenplanClicked   ***************************************************************
	// ******************************************************************************************
	@FXML void eventcboWochenplanClicked() {
		// Re-renders both plan views for the newly chosen combo entry. It reads w, so it depends
		// on initialize having loaded the plans at license level 3, and it does nothing when w
		// holds no plan.
		System.out.println("Fired event: eventcboWochenplanClicked");

		if (w.size() >= 1) {
			// The combo key is the WeekID string stored in initialize; parsing it gives the id for
			// getWeekPlan4Id.
			String key = ((KeyValuePair)cboWochenplan.getValue()).getKey();
			// getToolTip(false, 0) and getSpecialToolTip(0) take the same arguments as in
			// initialize, so the views look the same as on load.
			String text = w.getWeekPlan4Id(Integer.parseInt(key)).getToolTip(false, 0);
			wwWochenplan1.getEngine().loadContent(text);
			wwWochenplan1.getEngine().setUserStyleSheetLocation("data:,body { font: 8px Arial; }");
			wwWochenplan1.setFontScale(.8);
			wwWochenplan1.setBlendMode(BlendMode.DARKEN);
			// The special tooltip is always built but only loaded into wwWochenplan2 while
			// chkSchaltuhr is selected; otherwise the second view keeps its previous content.
			text = w.getWeekPlan4Id(Integer.parseInt(key)).getSpecialToolTip(0);
			if (chkSchaltuhr.isSelected()) {
				wwWochenplan2.getEngine().loadContent(text);
				wwWochenplan2.getEngine().setUserStyleSheetLocation("data:,body { font: 8px Arial; }");
				wwWochenplan2.setFontScale(.8);
				wwWochenplan2.setBlendMode(BlendMode.DARKEN);
			}
		}	
	}

	/**
	 * Gets entries only when it is visible after the license checks. On OK its key goes to
	 * PanelParameterGUI at every level, but to n398 only at level 3.
	 */
	@FXML
	public ComboBox<KeyValuePair> cboSchleuse;

	/**
	 * This combo and the two below are filled from list 90 together with cbonviTMSFunktion1, and
	 * on OK they go to n139, n198 and n199 in that order.
	 */
	@FXML
	public ComboBox<KeyValuePair> cbonviTMSFunktion2;

	@FXML
	public ComboBox<KeyValuePair> cbonviTMSFunktion3;

	@FXML
	public ComboBox<KeyValuePair> cbonviTMSFunktion4;

	 /**
	  * Switching-command combos 1 to 5 are filled at every level. On OK, combos 1, 3, 4 and 5 go
	  * to n217, n219, n220 and n221 at every level, and combo 2 goes to n218 only at level 3.
	  */
	 @FXML
	 public ComboBox<KeyValuePair> cboSchaltbefehl1FunktionAn;

	 @FXML
	 public ComboBox<KeyValuePair> cboSchaltbefehl2FunktionAn;
	
	 @FXML
	 public ComboBox<KeyValuePair> cboSchaltbefehl3FunktionAn;
	 
	 @FXML
	 public ComboBox<KeyValuePair> cboSchaltbefehl4FunktionAn;
	 
	 @FXML
	 public ComboBox<KeyValuePair> cboSchaltbefehl5FunktionAn;

	 /**
	  * Type combos 1 to 4 hold their two entries only at level 3 and are sent to n88 to n91.
	  * cboArt5 is filled and sent to n240 at every level.
	  */
	 @FXML
	 public ComboBox<KeyValuePair> cboArt1;

	 @FXML
	 public ComboBox<KeyValuePair> cboArt2;

	 @FXML
	 public ComboBox<KeyValuePair> cboArt3;

	 @FXML
	 public ComboBox<KeyValuePair> cboArt4;
	 
	 @FXML
	 public ComboBox<KeyValuePair> cboArt5;
	 
	 /**
	  * The closing handlers get the Stage through this button's scene, so it has to stay in the
	  * dialog's scene graph.
	  */
	 @FXML
	 public Button btnAbbrechen;
	 
	 /**
	  * Saves only when the password checks pass; otherwise one alert is shown and the window stays
	  * open with nothing written. After the checks, values go first to PanelParameterGUI, then to
	  * the panel components of ViewParameter.contentPane and the alert model. Finally the timer is
	  * stopped, the window is closed and Globals.MC is told there is something to save.
	  */
	 @FXML
	 void eventbtnOKClicked(){
		 System.out.println("Fired event: eventbtnOKClicked");
		 // check turns false at the first failing test, and each later test shows its alert only
		 // while check is still true, so the user sees exactly one message. For example, "12a"
		 // fails the numeric test and shows text 8263; the length test fails too but stays silent.
		 boolean check = true;
		 if(Globals.Lizenz == 3)
		 {
			 // An empty first field bypasses all three tests, even if the repeat field holds text.
			 if(!txtProgrammiertastaturPWD.getText().equals(""))
			 {
				 if(!Globals.IsNumeric(txtProgrammiertastaturPWD.getText()))
				 {
					 if(check)
						Globals.AlertInformation(ReadIni.getText(8263), root.getScene().getWindow());
					 check = false;
				 }
				 if(txtProgrammiertastaturPWD.getText().length() != 6)
				 {
					 if(check)
						Globals.AlertInformation(ReadIni.getText(8262),root.getScene().getWindow());
					 check = false;
				 }
				 if(!txtProgrammiertastaturPWD.getText().equals(txtProgrammiertastaturPWDWdhl.getText()))
				 {
					 if(check)
						Globals.AlertInformation(ReadIni.getText(8264),root.getScene().getWindow());
					 check = false;
				 }
			 }
		 }
		 // Everything up to the window close is guarded by check. The short block right below is
		 // written at every level, and the larger one after it only at level 3.
		 if(check)
		 {
		 PanelParameterGUI.chkRauchmelder = chkRauchmelder.selectedProperty().get();
		 // A combo with no value leaves the stored key unchanged. This is how combos that were
		 // never filled, or had no match, keep their previous setting.
		 if(cboArt5.getValue() != null)
			 PanelParameterGUI.cboArt5 = (cboArt5.getValue()).getKey();
		 
		 PanelParameterGUI.txtBezeichnung5 = txtBezeichnung5.getText();
		 
		 if(cboSchaltbefehl1FunktionAn.getValue() != null)
			 PanelParameterGUI.cboSchaltbefehl1FunktionAn = (cboSchaltbefehl1FunktionAn.getValue()).getKey();
		 if(cboSchaltbefehl3FunktionAn.getValue() != null)
			 PanelParameterGUI.cboSchaltbefehl3FunktionAn = (cboSchaltbefehl3FunktionAn.getValue()).getKey();
		 if(cboSchaltbefehl4FunktionAn.getValue() != null)
			 PanelParameterGUI.cboSchaltbefehl4FunktionAn = (cboSchaltbefehl4FunktionAn.getValue()).getKey();
		 if(cboSchaltbefehl5FunktionAn.getValue() != null)
			 PanelParameterGUI.cboSchaltbefehl5FunktionAn = (cboSchaltbefehl5FunktionAn.getValue()).getKey();
		 if(cboSchleuse.getValue() != null)
			 PanelParameterGUI.cboSchleuse = (cboSchleuse.getValue()).getKey();

		 // bit mask of the selected DCW locks
		 int v = 0;
		 // v starts at 0, so no selected box stores 0. For example, boxes 2 and 3 give 2 + 4 = 6.
		 // The first box assigns 1 instead of adding, which gives the same result because v is
		 // still 0 at that point.
		 if(chkDCWSchleuse1.isSelected())
		 {
			 v = 1;
		 }
		 if(chkDCWSchleuse2.isSelected())
		 {
			 v += 2;
		 }
		 if(chkDCWSchleuse3.isSelected())
		 {
			 v += 4;
		 }
		 // Written at every level, though n397 receives it only at level 3 further down.
		 PanelParameterGUI.chkDCWSChleuse = v;
		 
		 if(Globals.Lizenz == 3)
		 {
			 // The fourteen double values are copied to PanelParameterGUI here and sent again to
			 // n452 to n465 below.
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

			 // Column 1 and 2 boxes are stored as 1 or 0, the inverse of the restore in
			 // initialize.
			 if(chkSOHauptalarm1.isSelected())
				 PanelParameterGUI.wAlarmlautstaerke1 = 1;
			 else
				 PanelParameterGUI.wAlarmlautstaerke1 = 0;
			 if(chkSONottasterBetätigt1.isSelected())
				 PanelParameterGUI.wAlarmlautstaerke2 = 1;
			 else
				 PanelParameterGUI.wAlarmlautstaerke2 = 0;
			 if(chkSOSabotagealarmGehäuse1.isSelected())
				 PanelParameterGUI.wAlarmlautstaerke3 = 1;
			 else
				 PanelParameterGUI.wAlarmlautstaerke3 = 0;
			 if(chkSOSabotagealarmAufbruch1.isSelected())
				 PanelParameterGUI.wAlarmlautstaerke4 = 1;
			 else
				 PanelParameterGUI.wAlarmlautstaerke4 = 0;
			 if(chkSORauchalarm1.isSelected())
				 PanelParameterGUI.wAlarmlautstaerke5 = 1;
			 else
				 PanelParameterGUI.wAlarmlautstaerke5 = 0;
			 if(chkSOHardwarefehlerImNotabschaltkreis1.isSelected())
				 PanelParameterGUI.wAlarmlautstaerke6 = 1;
			 else
				 PanelParameterGUI.wAlarmlautstaerke6 = 0;
			 if(chkSOHauptalarm2.isSelected())
				 PanelParameterGUI.wAlarmlautstaerke7 = 1;
			 else
				 PanelParameterGUI.wAlarmlautstaerke7 = 0;
			 if(chkSOSabotagealarmGehäuse2.isSelected())
				 PanelParameterGUI.wAlarmlautstaerke8 = 1;
			 else
				 PanelParameterGUI.wAlarmlautstaerke8 = 0;
			 if(chkSOSabotagealarmAufbruch2.isSelected())
				 PanelParameterGUI.wAlarmlautstaerke9 = 1;
			 else
				 PanelParameterGUI.wAlarmlautstaerke9 = 0;
			 
			 // Combo keys become stored levels by subtracting one: "4" gives 3, "3" gives 2, "2"
			 // gives 1 and "1" gives 0.
			 KeyValuePair k = cboSOVoralarmÜ1.getValue();
			 if(k.getKey() == "4")
				 PanelParameterGUI.wAlarmlautstaerke10 = 3;
			 else if(k.getKey() == "3")
				 PanelParameterGUI.wAlarmlautstaerke10 = 2;
			 else if(k.getKey() == "2")
				 PanelParameterGUI.wAlarmlautstaerke10 = 1;
			 else if(k.getKey() == "1")
				 PanelParameterGUI.wAlarmlautstaerke10 = 0;
			 k = cboSOVoralarmÜ2.getValue();
			 if(k.getKey() == "4")
				 PanelParameterGUI.wAlarmlautstaerke11 = 3;
			 else if(k.getKey() == "3")
				 PanelParameterGUI.wAlarmlautstaerke11 = 2;
			 else if(k.getKey() == "2")
				 PanelParameterGUI.wAlarmlautstaerke11 = 1;
			 else if(k.getKey() == "1")
				 PanelParameterGUI.wAlarmlautstaerke11 = 0;
			 k = cboSOHauptalarm.getValue();
			 if(k.getKey() == "4")
				 PanelParameterGUI.wAlarmlautstaerke12 = 3;
			 else if(k.getKey() == "3")
				 PanelParameterGUI.wAlarmlautstaerke12 = 2;
			 else if(k.getKey() == "2")
				 PanelParameterGUI.wAlarmlautstaerke12 = 1;
			 else if(k.getKey() == "1")
				 PanelParameterGUI.wAlarmlautstaerke12 = 0;
			 k = cboSONottasterBetätigt.getValue();
			 if(k.getKey() == "4")
				 PanelParameterGUI.wAlarmlautstaerke13 = 3;
			 else if(k.getKey() == "3")
				 PanelParameterGUI.wAlarmlautstaerke13 = 2;
			 else if(k.getKey() == "2")
				 PanelParameterGUI.wAlarmlautstaerke13 = 1;
			 else if(k.getKey() == "1")
				 PanelParameterGUI.wAlarmlautstaerke13 = 0;
			 k = cboSOSabotagealarmGehäuse.getValue();
			 if(k.getKey() == "4")
				 PanelParameterGUI.wAlarmlautstaerke14 = 3;
			 else if(k.getKey() == "3")
				 PanelParameterGUI.wAlarmlautstaerke14 = 2;
			 else if(k.getKey() == "2")
				 PanelParameterGUI.wAlarmlautstaerke14 = 1;
			 else if(k.getKey() == "1")
				 PanelParameterGUI.wAlarmlautstaerke14 = 0;
			 k = cboSOSabotagealarmAufbruch.getValue();
			 if(k.getKey() == "4")
				 PanelParameterGUI.wAlarmlautstaerke15 = 3;
			 else if(k.getKey() == "3")
				 PanelParameterGUI.wAlarmlautstaerke15 = 2;
			 else if(k.getKey() == "2")
				 PanelParameterGUI.wAlarmlautstaerke15 = 1;
			 else if(k.getKey() == "1")
				 PanelParameterGUI.wAlarmlautstaerke15 = 0;
			 k = cboSORauchalarm.getValue();
			 if(k.getKey() == "4")
				 PanelParameterGUI.wAlarmlautstaerke16 = 3;
			 else if(k.getKey() == "3")
				 PanelParameterGUI.wAlarmlautstaerke16 = 2;
			 else if(k.getKey() == "2")
				 PanelParameterGUI.wAlarmlautstaerke16 = 1;
			 else if(k.getKey() == "1")
				 PanelParameterGUI.wAlarmlautstaerke16 = 0;
			 k = cboSOHardwarefehlerImNotabschaltkreis.getValue();
			 if(k.getKey() == "4")
				 PanelParameterGUI.wAlarmlautstaerke17 = 3;
			 else if(k.getKey() == "3")
				 PanelParameterGUI.wAlarmlautstaerke17 = 2;
			 else if(k.getKey() == "2")
				 PanelParameterGUI.wAlarmlautstaerke17 = 1;
			 else if(k.getKey() == "1")
				 PanelParameterGUI.wAlarmlautstaerke17 = 0;
			 k = cboSODrückerBetätigt.getValue();
			 if(k.getKey() == "4")
				 PanelParameterGUI.wAlarmlautstaerke18 = 3;
			 else if(k.getKey() == "3")
				 PanelParameterGUI.wAlarmlautstaerke18 = 2;
			 else if(k.getKey() == "2")
				 PanelParameterGUI.wAlarmlautstaerke18 = 1;
			 else if(k.getKey() == "1")
				 PanelParameterGUI.wAlarmlautstaerke18 = 0;
			 k = cboSOQuittiertonBeiLangzeitentriegelung.getValue();
			 if(k.getKey() == "4")
				 PanelParameterGUI.wAlarmlautstaerke19 = 3;
			 else if(k.getKey() == "3")
				 PanelParameterGUI.wAlarmlautstaerke19 = 2;
			 else if(k.getKey() == "2")
				 PanelParameterGUI.wAlarmlautstaerke19 = 1;
			 else if(k.getKey() == "1")
				 PanelParameterGUI.wAlarmlautstaerke19 = 0;
			 k = cboSOQuittiertonBeiDauerentriegelung.getValue();
			 if(k.getKey() == "4")
				 PanelParameterGUI.wAlarmlautstaerke20 = 3;
			 else if(k.getKey() == "3")
				 PanelParameterGUI.wAlarmlautstaerke20 = 2;
			 else if(k.getKey() == "2")
				 PanelParameterGUI.wAlarmlautstaerke20 = 1;
			 else if(k.getKey() == "1")
				 PanelParameterGUI.wAlarmlautstaerke20 = 0;
		    
		    
			 // The password text is stored as typed, including an empty one.
			 PanelParameterGUI.txtProgrammiertastaturPWD = txtProgrammiertastaturPWD.getText();
			 PanelParameterGUI.chkWiederverriegelungUeberTuerkontakt = chkWiederverriegelungUeberTuerkontakt.selectedProperty().get();
			 
			 // Combo 2, the four extra names and types, the Schleuse special functions and the
			 // network-variable combos are stored only at this level, the same level at which
			 // initialize filled them.
			 if(cboSchaltbefehl2FunktionAn.getValue() != null)
				 PanelParameterGUI.cboSchaltbefehl2FunktionAn = (cboSchaltbefehl2FunktionAn.getValue()).getKey();
	
			 PanelParameterGUI.txtBezeichnung1 = txtBezeichnung1.getText();
			 PanelParameterGUI.txtBezeichnung2 = txtBezeichnung2.getText();
			 PanelParameterGUI.txtBezeichnung3 = txtBezeichnung3.getText();
			 PanelParameterGUI.txtBezeichnung4 = txtBezeichnung4.getText();
	
			 if(cboArt1.getValue() != null)
				 PanelParameterGUI.cboArt1 = (cboArt1.getValue()).getKey();
			 if(cboArt2.getValue() != null)
				 PanelParameterGUI.cboArt2 = (cboArt2.getValue()).getKey();
			 if(cboArt3.getValue() != null)
				 PanelParameterGUI.cboArt3 = (cboArt3.getValue()).getKey();
			 if(cboArt4.getValue() != null)
				 PanelParameterGUI.cboArt4 = (cboArt4.getValue()).getKey();
	
			 if(cboSchleuseSonderfunktion1.getValue() != null)
				 PanelParameterGUI.cboSchleuseSonderfunktion1 = (cboSchleuseSonderfunktion1.getValue()).getKey();
			 if(cboSchleuseSonderfunktion2.getValue() != null)
				 PanelParameterGUI.cboSchleuseSonderfunktion2 = (cboSchleuseSonderfunktion2.getValue()).getKey();
			 if(cboSchleuseSonderfunktion3.getValue() != null)
				 PanelParameterGUI.cboSchleuseSonderfunktion3 = (cboSchleuseSonderfunktion3.getValue()).getKey();
			 
			 if(cbonviTMSFunktion1.getValue() != null)
				 PanelParameterGUI.cbonviTMSFunktion1 = (cbonviTMSFunktion1.getValue()).getKey();
			 if(cbonviTMSFunktion2.getValue() != null)
				 PanelParameterGUI.cbonviTMSFunktion2 = (cbonviTMSFunktion2.getValue()).getKey();
			 if(cbonviTMSFunktion3.getValue() != null)
				 PanelParameterGUI.cbonviTMSFunktion3 = (cbonviTMSFunktion3.getValue()).getKey();
			 if(cbonviTMSFunktion4.getValue() != null)
				 PanelParameterGUI.cbonviTMSFunktion4 = (cbonviTMSFunktion4.getValue()).getKey();
			 if(cbonvoTMSFb1.getValue() != null)
				 PanelParameterGUI.cbonvoTMSFb1 = (cbonvoTMSFb1.getValue()).getKey();
			 if(cbonvoTMSFb2.getValue() != null)
				 PanelParameterGUI.cbonvoTMSFb2 = (cbonvoTMSFb2.getValue()).getKey();
			 if(cbonvoTMSFb3.getValue() != null)
				 PanelParameterGUI.cbonvoTMSFb3 = (cbonvoTMSFb3.getValue()).getKey();
			 if(cbonvoTMSFb4.getValue() != null)
				 PanelParameterGUI.cbonvoTMSFb4 = (cbonvoTMSFb4.getValue()).getKey();
			 // The integer spinners are read with getValue, and the four unlock-mode boxes are
			 // stored as plain booleans. initialize uses those booleans to restore which
			 // activation spinner is enabled.
			 PanelParameterGUI.txtKurzzeitentriegelung3180 = txtKurzzeitentriegelung3180.getValue();
			 PanelParameterGUI.txtKurzzeitentriegelung2120 = txtKurzzeitentriegelung2120.getValue();
			 PanelParameterGUI.txtAktivierungLangzeitentriegelung320 = txtAktivierungLangzeitentriegelung320.getValue();
			 PanelParameterGUI.txtAktivierungLangzeitentriegelung530 = txtAktivierungLangzeitentriegelung530.getValue();

			 PanelParameterGUI.txtZeitBisVoralarm5180_1 = txtZeitBisVoralarm5180_1.getValue();
			 PanelParameterGUI.txtDauerDesVoralarms10475_1 = txtDauerDesVoralarms10475_1.getValue();
			 PanelParameterGUI.txtDauerDesHauptalarms5180 = txtDauerDesHauptalarms5180.getValue();
			 PanelParameterGUI.txtZeitBisVoralarm5180_2 = txtZeitBisVoralarm5180_2.getValue();
			 PanelParameterGUI.txtDauerDesVoralarms10475_2 = txtDauerDesVoralarms10475_2.getValue();

			 PanelParameterGUI.chkOhneLangzeitentriegelung = chkOhneLangzeitentriegelung.selectedProperty().get();
			 PanelParameterGUI.chkOhneKurzzeitentriegelung = chkOhneKurzzeitentriegelung.selectedProperty().get();
			 PanelParameterGUI.chkOhneDauerzeitentriegelung = chkOhneDauerzeitentriegelung.selectedProperty().get();
			 PanelParameterGUI.chkKomplett = chkKomplett.selectedProperty().get();
		 }
			 
		((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n130.setSelected(chkRauchmelder.selectedProperty().get());

		// From here the dialog writes into the TMSParameter20 panel at index Globals.tms of
		// ViewParameter.contentPane, starting with the smoke box sent to n130 just above. Keys are
		// parsed with Integer.parseInt, which holds because every key was built from an int or
		// from the literals "0" and "1".
		if(cboSchaltbefehl1FunktionAn.getValue() != null)
			((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n217.setValue(Integer.parseInt((cboSchaltbefehl1FunktionAn.getValue()).getKey()));
		if(cboSchaltbefehl3FunktionAn.getValue() != null)
			((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n219.setValue(Integer.parseInt((cboSchaltbefehl3FunktionAn.getValue()).getKey()));
		if(cboSchaltbefehl4FunktionAn.getValue() != null)
			((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n220.setValue(Integer.parseInt((cboSchaltbefehl4FunktionAn.getValue()).getKey()));
		if(cboSchaltbefehl5FunktionAn.getValue() != null)
			((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n221.setValue(Integer.parseInt((cboSchaltbefehl5FunktionAn.getValue()).getKey()));
		
		// Name 5 is written with setValue2 even when cboArt5 has no value.
		if(cboArt5.getValue() != null)
			((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n240.setValue(Integer.parseInt((cboArt5.getValue()).getKey()));
		((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).t221.setValue2(txtBezeichnung5.getText());
				
		 // Only level 3 writes the alarm-management values, names and types 1 to 4, door-contact
		 // relock, password, Schleuse settings, maintenance alarm, unlock times and alert volumes
		 // to the panels.
		 if(Globals.Lizenz == 3)
		 {
			if(cboSchaltbefehl2FunktionAn.getValue() != null)
				((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n218.setValue(Integer.parseInt((cboSchaltbefehl2FunktionAn.getValue()).getKey()));

			((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n452.setValue(txtAlarmmanagement1.valueProperty().getValue());
			((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n453.setValue(txtAlarmmanagement2.valueProperty().getValue());
			((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n454.setValue(txtAlarmmanagement3.valueProperty().getValue());
			((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n455.setValue(txtAlarmmanagement4.valueProperty().getValue());
			((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n456.setValue(txtAlarmmanagement5.valueProperty().getValue());
			((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n457.setValue(txtAlarmmanagement6.valueProperty().getValue());
			((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n458.setValue(txtAlarmmanagement7.valueProperty().getValue());
			((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n459.setValue(txtAlarmmanagement8.valueProperty().getValue());
			((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n460.setValue(txtAlarmmanagement9.valueProperty().getValue());
			((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n461.setValue(txtAlarmmanagement10.valueProperty().getValue());
			((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n462.setValue(txtAlarmmanagement11.valueProperty().getValue());
			((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n463.setValue(txtAlarmmanagement12.valueProperty().getValue());
			((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n464.setValue(txtAlarmmanagement13.valueProperty().getValue());
			((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n465.setValue(txtAlarmmanagement14.valueProperty().getValue());

			((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).t217.setValue2(txtBezeichnung1.getText());
			((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).t218.setValue2(txtBezeichnung2.getText());
			((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).t219.setValue2(txtBezeichnung3.getText());
			((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).t220.setValue2(txtBezeichnung4.getText());
			
			if(cboArt1.getValue() != null)
				((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n88.setValue(Integer.parseInt((cboArt1.getValue()).getKey()));
			if(cboArt2.getValue() != null)
				((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n89.setValue(Integer.parseInt((cboArt2.getValue()).getKey()));
			if(cboArt3.getValue() != null)
				((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n90.setValue(Integer.parseInt((cboArt3.getValue()).getKey()));
			if(cboArt4.getValue() != null)
				((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n91.setValue(Integer.parseInt((cboArt4.getValue()).getKey()));

			((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n126.setSelected(chkWiederverriegelungUeberTuerkontakt.selectedProperty().get());

			((PanelProgAusweis)ViewParameter.contentPane.getPanelComponents()[Globals.paw]).setPW1(txtProgrammiertastaturPWD.getText());

			// n398 takes the Schleuse key when one is chosen, and n397 takes the DCW mask just
			// stored in PanelParameterGUI.
			if(cboSchleuse.getValue() != null)
				((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n398.setValue(Integer.parseInt((cboSchleuse.getValue()).getKey()));
			((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n397.setValue(PanelParameterGUI.chkDCWSChleuse);

			// Special-function combos 1 to 3 map to n269, n270 and n271. The network-variable
			// combos then map to n138, n139, n198, n199 and n201 to n204.
			if(cboSchleuseSonderfunktion1.getValue() != null)
				((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n269.setValue(Integer.parseInt((cboSchleuseSonderfunktion1.getValue()).getKey()));
			if(cboSchleuseSonderfunktion2.getValue() != null)
				((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n270.setValue(Integer.parseInt((cboSchleuseSonderfunktion2.getValue()).getKey()));
			if(cboSchleuseSonderfunktion3.getValue() != null)
				((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n271.setValue(Integer.parseInt((cboSchleuseSonderfunktion3.getValue()).getKey()));
			
			if(cbonviTMSFunktion1.getValue() != null)
				((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n138.setValue(Integer.parseInt((cbonviTMSFunktion1.getValue()).getKey()));
			if(cbonviTMSFunktion2.getValue() != null)
				((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n139.setValue(Integer.parseInt((cbonviTMSFunktion2.getValue()).getKey()));
			if(cbonviTMSFunktion3.getValue() != null)
				((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n198.setValue(Integer.parseInt((cbonviTMSFunktion3.getValue()).getKey()));
			if(cbonviTMSFunktion4.getValue() != null)
				((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n199.setValue(Integer.parseInt((cbonviTMSFunktion4.getValue()).getKey()));
			if(cbonvoTMSFb1.getValue() != null)
				((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n201.setValue(Integer.parseInt((cbonvoTMSFb1.getValue()).getKey()));
			if(cbonvoTMSFb2.getValue() != null)
				((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n202.setValue(Integer.parseInt((cbonvoTMSFb2.getValue()).getKey()));
			if(cbonvoTMSFb3.getValue() != null)
				((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n203.setValue(Integer.parseInt((cbonvoTMSFb3.getValue()).getKey()));
			if(cbonvoTMSFb4.getValue() != null)
				((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n204.setValue(Integer.parseInt((cbonvoTMSFb4.getValue()).getKey()));

			// The maintenance flag is stored and sent to n274 even when no date is picked. The
			// h277 value and its database row change only when the picker holds a date.
			PanelParameterGUI.chkWartungsalarm = chkWartungsalarm.selectedProperty().get();
			((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n274.setSelected(chkWartungsalarm.selectedProperty().get());
			if(dpWartungsalarmAm.getValue() != null)
			{
			// The picked day is turned into midnight UTC in epoch milliseconds, the form
			// initialize reads back at UTC. For a day ten days after the epoch day this gives 10 ×
			// 86,400,000 = 864,000,000.
			LocalDate date = dpWartungsalarmAm.getValue();
			LocalDateTime ldt = LocalDateTime.of(date.getYear(), date.getMonth(), date.getDayOfMonth(), 0, 0, 0);	
			Long l = ldt.toInstant(ZoneOffset.ofTotalSeconds(0)).toEpochMilli();
			Date d = new Date (l);
			PanelParameterGUI.dpWartungsalarm =d;
				// h277 is made visible only while the maintenance alarm is on, but its value is
				// set either way.
				if(chkWartungsalarm.selectedProperty().get())
					((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).h277.setVisibleAll(true);
				else
					((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).h277.setVisibleAll(false);
				((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).h277.setValue(l.longValue());
				// The SQL text is built by concatenating the millisecond value and
				// Globals.Adresse, so the parameter row for that address gets the new h277.
				FastSQL.con.RunSQL("UPDATE parameter SET h277 = " + l + " WHERE adresse = " + Globals.Adresse);
			}
			((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n102.setValue(txtKurzzeitentriegelung3180.getValue());
			((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n103.setValue(txtKurzzeitentriegelung2120.getValue());
			((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n100.setValue(txtAktivierungLangzeitentriegelung320.getValue());
			((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n101.setValue(txtAktivierungLangzeitentriegelung530.getValue());

			((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n108.setValue(txtZeitBisVoralarm5180_1.getValue());
			((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n109.setValue(txtDauerDesVoralarms10475_1.getValue());
			((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n110.setValue(txtDauerDesHauptalarms5180.getValue());
			((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n247.setValue(txtZeitBisVoralarm5180_2.getValue());
			((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n248.setValue(txtDauerDesVoralarms10475_2.getValue());

			// When the click handlers have kept the boxes exclusive, exactly one of these four
			// blocks runs. n10 becomes 0 for chkKomplett, 1 for chkOhneKurzzeitentriegelung, 2 for
			// chkOhneLangzeitentriegelung and 4 for chkOhneDauerzeitentriegelung, setSentValue
			// follows, and n100 or n101 is hidden to match. With no box checked, n10 and both
			// hidden flags keep their previous state.
			if(chkKomplett.selectedProperty().get())
			{
				((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n10.setValue(0);
				((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n10.setSentValue();
				((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n100.setHidden(false);
				((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n101.setHidden(false);
			}
			if(chkOhneKurzzeitentriegelung.selectedProperty().get())
			{
				((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n10.setValue(1);
				((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n10.setSentValue();
				((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n100.setHidden(true);
				((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n101.setHidden(false);
			}
			if(chkOhneLangzeitentriegelung.selectedProperty().get())
			{
				((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n10.setValue(2);
				((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n10.setSentValue();
				((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n100.setHidden(true);
				((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n101.setHidden(false);
			}
			if(chkOhneDauerzeitentriegelung.selectedProperty().get())
			{
				((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n10.setValue(4);
				((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n10.setSentValue();
				((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n100.setHidden(false);
				((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n101.setHidden(true);
			}
			
			// Each column 1 and 2 box sets one alert parameter of the PanelAlertVolume panel at
			// index Globals.pav to 1 or 0 and refreshes its table model right away. The nine boxes
			// use parameters 236, 237, 238, 325, 239, 241, 278, 322 and 323, in the order the
			// boxes are declared.
			if(chkSOHauptalarm1.isSelected())
			{	
				// getParameter's result is cast to AlertDataModelScu.AlertParameter. The cast
				// fails at run time if the alert model returns an object of another class.
				AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(236);
				z.setValue(1);
				((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
			}
			else
			{	
				AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(236);
				z.setValue(0);
				((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
			}
			if(chkSONottasterBetätigt1.isSelected())
			{	
				AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(237);
				z.setValue(1);
				((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
			}
			else
			{	
				AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(237);
				z.setValue(0);
				((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
			}
			if(chkSOSabotagealarmGehäuse1.isSelected())
			{	
				AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(238);
				z.setValue(1);
				((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
			}
			else
			{	
				AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(238);
				z.setValue(0);
				((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
			}
			if(chkSOSabotagealarmAufbruch1.isSelected())
			{	
				AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(325);
				z.setValue(1);
				((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
			}
			else
			{	
				AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(325);
				z.setValue(0);
				((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
			}
			if(chkSORauchalarm1.isSelected())
			{	
				AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(239);
				z.setValue(1);
				((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
			}
			else
			{	
				AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(239);
				z.setValue(0);
				((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
			}
			if(chkSOHardwarefehlerImNotabschaltkreis1.isSelected())
			{	
				AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(241);
				z.setValue(1);
				((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
			}
			else
			{	
				AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(241);
				z.setValue(0);
				((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
			}
			if(chkSOHauptalarm2.isSelected())
			{	
				AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(278);
				z.setValue(1);
				((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
			}
			else
			{	
				AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(278);
				z.setValue(0);
				((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
			}
			if(chkSOSabotagealarmGehäuse2.isSelected())
			{	
				AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(322);
				z.setValue(1);
				((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
			}
			else
			{	
				AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(322);
				z.setValue(0);
				((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
			}
			if(chkSOSabotagealarmAufbruch2.isSelected())
			{	
				AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(323);
				z.setValue(1);
				((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
			}
			else
			{	
				AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(323);
				z.setValue(0);
				((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
			}
			// The combo-driven volumes use the same key-minus-one rule as the PanelParameterGUI
			// copy above. The eleven combos, in declaration order, write parameters 235, 86, 87,
			// 468, 469, 470, 92, 93, 94, 245 and 246.
			KeyValuePair k = cboSOVoralarmÜ1.getValue();
			if(k.getKey() == "4")
			{	
				AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(235);
				z.setValue(3);
				((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
			}
			else if(k.getKey() == "3")
			{	
				AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(235);
				z.setValue(2);
				((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
			}
			else if(k.getKey() == "2")
			{	
				AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(235);
				z.setValue(1);
				((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
			}
			else if(k.getKey() == "1")
			{	
				AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(235);
				z.setValue(0);
				((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
			}
			// Same mapping for the second pre-alarm combo, written to parameter 86.
			k = cboSOVoralarmÜ2.getValue();
			if(k.getKey() == "4")
			{	
				AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(86);
				z.setValue(3);
				((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
			}
			else if(k.getKey() == "3")
			{	
				AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(86);
				z.setValue(2);
				((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
			}
			else if(k.getKey() == "2")
			{	
				AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(86);
				z.setValue(1);
				((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
			}
			else if(k.getKey() == "1")
			{	
				AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(86);
				z.setValue(0);
				((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
			}
			k = cboSOHauptalarm.getValue();
			if(k.getKey() == "4")
			{	
				AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(87);
				z.setValue(3);
				((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
			}
			else if(k.getKey() == "3")
			{	
				AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(87);
				z.setValue(2);
				((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
			}
			else if(k.getKey() == "2")
			{	
				AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(87);
				z.setValue(1);
				((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
			}
			else if(k.getKey() == "1")
			{	
				AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(87);
				z.setValue(0);
				((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
			}
			k = cboSONottasterBetätigt.getValue();
			if(k.getKey() == "4")
			{	
				AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(468);
				z.setValue(3);
				((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
			}
			else if(k.getKey() == "3")
			{	
				AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(468);
				z.setValue(2);
				((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
			}
			else if(k.getKey() == "2")
			{	
				AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(468);
				z.setValue(1);
				((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
			}
			else if(k.getKey() == "1")
			{	
				AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(468);
				z.setValue(0);
				((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
			}
			k = cboSOSabotagealarmGehäuse.getValue();
			if(k.getKey() == "4")
			{	
				AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(469);
				z.setValue(3);
				((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
			}
			else if(k.getKey() == "3")
			{	
				AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(469);
				z.setValue(2);
				((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
			}
			else if(k.getKey() == "2")
			{	
				AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(469);
				z.setValue(1);
				((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
			}
			else if(k.getKey() == "1")
			{	
				AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(469);
				z.setValue(0);
				((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
			}
			k = cboSOSabotagealarmAufbruch.getValue();
			if(k.getKey() == "4")
			{	
				AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(470);
				z.setValue(3);
				((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
			}
			else if(k.getKey() == "3")
			{	
				AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(470);
				z.setValue(2);
				((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
			}
			else if(k.getKey() == "2")
			{	
				AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(470);
				z.setValue(1);
				((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
			}
			else if(k.getKey() == "1")
			{	
				AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(470);
				z.setValue(0);
				((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
			}
			// Same mapping for the smoke-alarm combo, written to parameter 92.
			k = cboSORauchalarm.getValue();
			if(k.getKey() == "4")
			{	
				AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(92);
				z.setValue(3);
				((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
			}
			else if(k.getKey() == "3")
			{	
				AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(92);
				z.setValue(2);
				((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
			}
			else if(k.getKey() == "2")
			{	
				AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(92);
				z.setValue(1);
				((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
			}
			else if(k.getKey() == "1")
			{	
				AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(92);
				z.setValue(0);
				((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
			}
			k = cboSOHardwarefehlerImNotabschaltkreis.getValue();
			if(k.getKey() == "4")
			{	
				AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(93);
				z.setValue(3);
				((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
			}
			else if(k.getKey() == "3")
			{	
				AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(93);
				z.setValue(2);
				((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
			}
			else if(k.getKey() == "2")
			{	
				AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(93);
				z.setValue(1);
				((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
			}
			else if(k.getKey() == "1")
			{	
				AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(93);
				z.setValue(0);
				((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
			}
			k = cboSODrückerBetätigt.getValue();
			if(k.getKey() == "4")
			{	
				AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(94);
				z.setValue(3);
				((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
			}
			else if(k.getKey() == "3")
			{	
				AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(94);
				z.setValue(2);
				((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
			}
			else if(k.getKey() == "2")
			{	
				AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(94);
				z.setValue(1);
				((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
			}
			else if(k.getKey() == "1")
			{	
				AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(94);
				z.setValue(0);
				((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
			}
			k = cboSOQuittiertonBeiLangzeitentriegelung.getValue();
			if(k.getKey() == "4")
			{	
				AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(245);
				z.setValue(3);
				((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
			}
			else if(k.getKey() == "3")
			{	
				AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(245);
				z.setValue(2);
				((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
			}
			else if(k.getKey() == "2")
			{	
				AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(245);
				z.setValue(1);
				((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
			}
			else if(k.getKey() == "1")
			{	
				AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(245);
				z.setValue(0);
				((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
			}
			k = cboSOQuittiertonBeiDauerentriegelung.getValue();
			if(k.getKey() == "4")
			{	
				AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(246);
				z.setValue(3);
				((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
			}
			else if(k.getKey() == "3")
			{	
				AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(246);
				z.setValue(2);
				((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
			}
			else if(k.getKey() == "2")
			{	
				AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(246);
				z.setValue(1);
				((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
			}
			else if(k.getKey() == "1")
			{
				AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(246);
				z.setValue(0);
				((PanelAlertVolume)ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
			}
		 }
		 // The timer is cancelled before closing, so its non-daemon thread does not keep running
		 // after the dialog is gone.
		 if (timer != null)
			 timer.cancel();
		 // The stage is reached through the scene of btnAbbrechen; any node of this scene would
		 // give the same window.
		 Stage stage = (Stage) btnAbbrechen.getScene().getWindow();
		 stage.close();
		 // Called only on a successful save; eventbtnSchliessenClicked closes without it.
		 Globals.MC.setIsToSave(true);
		 }
	 }
	
	/**
	 * The four unlock-mode boxes act as one choice. Each click handler clears the other three and
	 * sets the enabled state of the two activation spinners.
	 */
	@FXML
	public CheckBox chkOhneKurzzeitentriegelung;

	@FXML
	public CheckBox chkOhneLangzeitentriegelung;

	@FXML
	public CheckBox chkOhneDauerzeitentriegelung;

	@FXML
	public CheckBox chkKomplett;

	/**
	 * Integer spinners whose ranges are set in initialize at level 3. Below that level this class
	 * gives them no value factory, and eventbtnOKClicked reads them only at level 3.
	 */
	@FXML
	public SpinnerBugFixedInteger txtKurzzeitentriegelung3180;

	@FXML
	public SpinnerBugFixedInteger txtKurzzeitentriegelung2120;

	@FXML
	public SpinnerBugFixedInteger txtAktivierungLangzeitentriegelung530;

	@FXML
	public SpinnerBugFixedInteger txtAktivierungLangzeitentriegelung320;
    public Stage stageFeiertage;
    /**
     * Handed by reference to the InsertHoliday dialog controller, which can add rows to it
     * directly. The standard-holiday button replaces its contents.
     */
    @FXML	public TableView<VacationItem> tblVacation;
    /**
     * Handed by reference to the InsertDefinedHoliday dialog controller in the same way; the
     * delete button removes its selected rows.
     */
    @FXML	public TableView<HolidayItem> tblHoliday;
    /**
     * The panes form three groups that are switched together: Schaltbefehle, Zutrittskontrolle,
     * Netzwerkvariablen, Sonstiges and Alarmlautstaerke; then Einstellungen, Schaltuhr,
     * FeiertageSondertage, DatumUhrzeit and FerienSonderbereiche; then Ausweise and Wartung.
     */
    @FXML	public Pane PaneSonstiges;
    @FXML	public Pane PaneFerienSonderbereiche;
    @FXML	public Pane PaneSchaltbefehle;
    @FXML	public Pane PaneZutrittskontrolle;
    @FXML	public Pane PaneAlarmlautstaerke;
    @FXML	public Pane PaneNetzwerkvariablen;
    @FXML	public Pane PaneEinstellungen;
    @FXML	public Pane PaneSchaltuhr;
    @FXML	public Pane PaneFeiertageSondertage;
    @FXML	public Pane PaneDatumUhrzeit;
    @FXML	public Pane PaneAusweise;
    @FXML	public Pane PaneWartung;
    /**
     * Shows the stored maintenance date under level 3. It is non-editable, so only the calendar
     * popup changes the date.
     */
    @FXML	public DatePicker dpWartungsalarmAm;
    /**
     * Disabled while chkSystemzeit is selected. eventchkSystemzeitClicked sets it to today when
     * system time is turned off.
     */
    @FXML	public DatePicker dpDatum;
    /**
     * dpGeraetedatum and txtGeraeteuhrzeit are always disabled and only show the stored device
     * date and time.
     */
    @FXML	public DatePicker dpGeraetedatum;
    @FXML	public TextField txtGeraeteuhrzeit;
    /**
     * The summer-time pickers are enabled only when chkSommerzeitVerwenden is on and
     * chkSommerzeitAutomatisch is off.
     */
    @FXML	public DatePicker dpBeginnSommerzeit;
    @FXML	public DatePicker dpEndeSommerzeit;
    @FXML	public CheckBox chkSommerzeitVerwenden;
    @FXML	public CheckBox chkSommerzeitAutomatisch;
    @FXML	public CheckBox chkSystemzeit;
    @FXML	public CheckBox chkWartungsalarm;
	/**
	 * Visible only while chkSchaltuhr is selected, both on load and after
	 * eventchkSchaltuhrClicked.
	 */
	@FXML	public MenuItem mnuFerienSonderbereiche;
    /**
     * The owner window for the password alerts in eventbtnOKClicked is taken from this node's
     * scene.
     */
    @FXML	public AnchorPane root;
    	
    /**
     * Clears the other three unlock-mode boxes and enables both activation spinners. It does not
     * read chkKomplett's own state, so running it after the box is cleared leaves no mode checked
     * and both spinners enabled.
     */
    @FXML void eventchkKomplettClicked()
    {
       	System.out.println("Fired event: eventchkKomplettClicked");
       	chkOhneDauerzeitentriegelung.setSelected(false);
       	chkOhneKurzzeitentriegelung.setSelected(false);
    	chkOhneLangzeitentriegelung.setSelected(false);
    	txtAktivierungLangzeitentriegelung320.setDisable(false);
    	txtAktivierungLangzeitentriegelung530.setDisable(false);
    }
    
    /**
     * Clears the other three modes, disables the 320 spinner and enables the 530 one. These are
     * the same spinner states initialize restores for a stored chkOhneKurzzeitentriegelung.
     */
    @FXML void eventchkOhneKurzzeitentriegelungClicked()
    {
    	System.out.println("Fired event: eventchkOhneKurzzeitentriegelungClicked");
    	chkOhneDauerzeitentriegelung.setSelected(false);
    	chkOhneLangzeitentriegelung.setSelected(false);
    	chkKomplett.setSelected(false);
    	
    	txtAktivierungLangzeitentriegelung320.setDisable(true);
    	txtAktivierungLangzeitentriegelung530.setDisable(false);   
    }
    
    /**
     * Gives the same spinner states as the Kurzzeit handler: the 320 spinner off and the 530
     * spinner on.
     */
    @FXML void eventchkOhneLangzeitentriegelungClicked()
    {
       	System.out.println("Fired event: eventchkOhneLangzeitentriegelungClicked");
       	chkOhneDauerzeitentriegelung.setSelected(false);
       	chkOhneKurzzeitentriegelung.setSelected(false);
    	chkKomplett.setSelected(false);
    	
    	txtAktivierungLangzeitentriegelung320.setDisable(true);
    	txtAktivierungLangzeitentriegelung530.setDisable(false);
    }
    
    /**
     * The reverse case: the 320 spinner on and the 530 spinner off.
     */
    @FXML void eventchkOhneDauerzeitentriegelungClicked()
    {
       	System.out.println("Fired event: eventchkOhneDauerzeitentriegelungClicked");
       	chkOhneKurzzeitentriegelung.setSelected(false);
       	chkOhneLangzeitentriegelung.setSelected(false);
    	chkKomplett.setSelected(false);
    	
    	txtAktivierungLangzeitentriegelung320.setDisable(false);
    	txtAktivierungLangzeitentriegelung530.setDisable(true);
    }
    
    /**
     * Shows the first of the five panes switched by this menu and hides the other four. Every
     * handler of this group sets all five, so exactly one stays visible.
     */
    @FXML void eventmnuSchaltbefehleClicked()
    {
        System.out.println("Fired event: eventmnuSchaltbefehleClicked");
        PaneSchaltbefehle.setVisible(true);
        PaneZutrittskontrolle.setVisible(false);
        PaneNetzwerkvariablen.setVisible(false);
        PaneSonstiges.setVisible(false);
        PaneAlarmlautstaerke.setVisible(false);
    }
    
    /**
     * Turning summer time on enables the automatic box in its cleared state and both date pickers,
     * refilled from the stored dates. Turning it off clears and disables the automatic box and
     * both pickers.
     */
    @FXML void eventchkSommerzeitVerwendenClicked()
    {
       	System.out.println("Fired event: eventchkSommerzeitVerwendenClicked");
    	if ( chkSommerzeitVerwenden.selectedProperty().get() )
    	{	
    		chkSommerzeitAutomatisch.setDisable(false);
    		chkSommerzeitAutomatisch.setSelected(false);
    		dpBeginnSommerzeit.setDisable(false);
    		dpEndeSommerzeit.setDisable(false);
    			
    		// A copy is built from year, month and day. A null stored date leaves the picker as it
    		// was.
    		LocalDate ld = PanelParameterGUI.dpBeginnSommerzeit;
    		if( ld!=null)
    			dpBeginnSommerzeit.setValue( LocalDate.of(ld.getYear(),ld.getMonth(),ld.getDayOfMonth()));
    		ld = PanelParameterGUI.dpEndeSommerzeit;
    		if( ld!=null)
    			dpEndeSommerzeit.setValue( LocalDate.of(ld.getYear(),ld.getMonth(),ld.getDayOfMonth()));
    	}    	
    	else
    	{	
    		chkSommerzeitAutomatisch.setSelected(false);
    		chkSommerzeitAutomatisch.setDisable(true);	
    		dpBeginnSommerzeit.setValue(null);
        	dpBeginnSommerzeit.setDisable(true);
       		dpEndeSommerzeit.setValue(null);
        	dpEndeSommerzeit.setDisable(true);
    	}
    	
    }
            
    /**
     * With system time selected, the manual date and time are locked and the device date and time
     * are refreshed from PanelParameterGUI. Without it, the manual fields open with today's date
     * and the current time. stop is cleared in both cases, so the timer resumes updating
     * txtUhrzeit.
     */
    @FXML void eventchkSystemzeitClicked()
    {
       	System.out.println("Fired event: eventchkSystemzeitClicked");
    	if ( chkSystemzeit.selectedProperty().get() )
    	{
    		dpDatum.setDisable(true);
    		txtUhrzeit.setDisable(true);
    		
    		LocalDate ld = PanelParameterGUI.dpGeraetedatum;
    		if(ld!=null)
    			dpGeraetedatum.setValue( LocalDate.of(ld.getYear(),ld.getMonth(),ld.getDayOfMonth()));
    		txtGeraeteuhrzeit.setText( PanelParameterGUI.txtGeraeteuhrzeit);
    	}    		   		
    	else
    	{
    		dpDatum.setDisable(false);
    		txtUhrzeit.setDisable(false);
    			
			// LocalDate.now uses the JVM's default time zone.
			dpDatum.setValue(LocalDate.now());
    		DateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
    		
    		Date date = new Date();
    		txtUhrzeit.setText( dateFormat.format(date));
    	}
    	stop = false;
    }
    
    /**
     * Sets stop so doShowTime leaves txtUhrzeit alone until eventchkSystemzeitClicked runs again.
     */
    @FXML void eventtxtUhrzeitEntered()
    {
    	stop = true;
    }
    
    /**
     * Automatic summer time empties and locks both pickers. Manual summer time unlocks them and
     * refills them from the stored dates, as eventchkSommerzeitVerwendenClicked does.
     */
    @FXML void eventchkSommerzeitAutomatischClicked()
    {
       	System.out.println("Fired event: eventchkSommerzeitAutomatischClicked");
    	if ( chkSommerzeitAutomatisch.selectedProperty().get() )
    	 {
    		dpBeginnSommerzeit.setDisable(true);
    		dpBeginnSommerzeit.setValue(null);
    		dpEndeSommerzeit.setDisable(true);
    		dpEndeSommerzeit.setValue(null);
    	 }
    	else
    	{
    		dpBeginnSommerzeit.setDisable(false);
    		dpEndeSommerzeit.setDisable(false);
    		
    		LocalDate ld = PanelParameterGUI.dpBeginnSommerzeit;
    		if( ld!=null)
    			dpBeginnSommerzeit.setValue( LocalDate.of(ld.getYear(),ld.getMonth(),ld.getDayOfMonth()));
    		ld = PanelParameterGUI.dpEndeSommerzeit;
    		if( ld!=null)
    			dpEndeSommerzeit.setValue( LocalDate.of(ld.getYear(),ld.getMonth(),ld.getDayOfMonth()));
    	}
    }
    /**
     * Same five-pane switch as eventmnuSchaltbefehleClicked, showing PaneZutrittskontrolle.
     */
    @FXML void eventmnuZutrittskontrolleClicked()
    {
        System.out.println("Fired event: eventmnuZutrittskontrolleClicked");
        PaneSchaltbefehle.setVisible(false);
        PaneZutrittskontrolle.setVisible(true);
        PaneNetzwerkvariablen.setVisible(false);
        PaneSonstiges.setVisible(false);
        PaneAlarmlautstaerke.setVisible(false);
   }
  
    /**
     * Same five-pane switch, showing PaneNetzwerkvariablen.
     */
    @FXML void eventmnuNetzwerkvariablenClicked()
    {
        System.out.println("Fired event: eventmnuNetzwerkvariablenClicked");
        PaneSchaltbefehle.setVisible(false);
        PaneZutrittskontrolle.setVisible(false);
        PaneNetzwerkvariablen.setVisible(true);
        PaneSonstiges.setVisible(false);
        PaneAlarmlautstaerke.setVisible(false);
   }
    
    /**
     * Same five-pane switch, showing PaneAlarmlautstaerke. Its menu item is removed at level 2, so
     * there it cannot be reached.
     */
    @FXML void eventmnuAlarmlautstaerkenClicked()
    {
        System.out.println("Fired event: eventmnuAlarmlautstaerkenClicked");
        PaneSchaltbefehle.setVisible(false);
        PaneZutrittskontrolle.setVisible(false);
        PaneNetzwerkvariablen.setVisible(false);
        PaneSonstiges.setVisible(false);
        PaneAlarmlautstaerke.setVisible(true);
    }
       
    /**
     * Same five-pane switch, showing PaneSonstiges.
     */
    @FXML void eventmnuSonstigesClicked()
    {
    	System.out.println("Fired event: eventmnuSonstigesClicked");
       
    	PaneSchaltbefehle.setVisible(false);
       	PaneZutrittskontrolle.setVisible(false);
       	PaneNetzwerkvariablen.setVisible(false);
        PaneSonstiges.setVisible(true);
        PaneAlarmlautstaerke.setVisible(false);
    }
        
    /**
     * Closes without writing anything back and without setIsToSave. Cancelling the timer first
     * stops its thread.
     */
    @FXML void eventbtnSchliessenClicked()
    {
    	System.out.println("Fired event: eventbtnSchliessenClicked");
    	if (timer != null)
    		timer.cancel();
    	Stage stage = (Stage) btnAbbrechen.getScene().getWindow();
    	stage.close();
    }
    
    /**
     * Hides all five panes of this group without showing another, leaving that area empty. The
     * other handlers of this group each show exactly one.
     */
    @FXML void eventmnuFunktionenClicked()
    {
    	System.out.println("Fired event: eventmnuFunktionenClicked");
    	PaneEinstellungen.setVisible(false);
        PaneSchaltuhr.setVisible(false);
		PaneFeiertageSondertage.setVisible(false);
		PaneDatumUhrzeit.setVisible(false);
		PaneFerienSonderbereiche.setVisible(false);
    }
    
    /**
     * Shows PaneFerienSonderbereiche. Its menu item is visible only while chkSchaltuhr is
     * selected.
     */
    @FXML void eventmnuFerienSonderbereicheClicked()
    {
    	System.out.println("Fired event: eventmnuFerienSonderbereicheClicked");
    	PaneEinstellungen.setVisible(false);
        PaneSchaltuhr.setVisible(false);
		PaneFeiertageSondertage.setVisible(false);
		PaneDatumUhrzeit.setVisible(false);
		PaneFerienSonderbereiche.setVisible(true);
    }
    
    /**
     * Same switch, showing PaneFeiertageSondertage.
     */
    @FXML void eventmnuFeiertageSondertageClicked()
    {
    	System.out.println("Fired event: eventmnuFeiertageSondertageClicked");
    	PaneEinstellungen.setVisible(false);
        PaneSchaltuhr.setVisible(false);
		PaneFeiertageSondertage.setVisible(true);
		PaneDatumUhrzeit.setVisible(false);
		PaneFerienSonderbereiche.setVisible(false);
    }
    
    /**
     * Same switch, showing PaneSchaltuhr.
     */
    @FXML void eventmnuSchaltuhrClicked()
    {
    	System.out.println("Fired event: eventmnuSchaltuhrClicked");
       	PaneEinstellungen.setVisible(false);
        PaneSchaltuhr.setVisible(true);
		PaneFeiertageSondertage.setVisible(false);
		PaneDatumUhrzeit.setVisible(false);
		PaneFerienSonderbereiche.setVisible(false);
    }
    
    /**
     * Same switch, showing PaneDatumUhrzeit.
     */
    @FXML void eventmnuDatumUhrzeitClicked()
    {
    	System.out.println("Fired event: eventmnuDatumUhrzeitClicked");
		PaneEinstellungen.setVisible(false);
		PaneSchaltuhr.setVisible(false);
		PaneFeiertageSondertage.setVisible(false);
		PaneDatumUhrzeit.setVisible(true);
		PaneFerienSonderbereiche.setVisible(false);
    }
    
    /**
     * Same switch, showing PaneEinstellungen, the pane visible by default.
     */
    @FXML void eventmnuEinstellungenClicked()
    {
    	System.out.println("Fired event: eventmnuEinstellungenClicked");
		PaneEinstellungen.setVisible(true);
		PaneSchaltuhr.setVisible(false);
		PaneFeiertageSondertage.setVisible(false);
		PaneDatumUhrzeit.setVisible(false);
		PaneFerienSonderbereiche.setVisible(false);
    }
    
    /**
     * Removes each selected holiday row from the table's item list, then clears the selection. The
     * rows live only in tblHoliday; nothing else is written here.
     */
    @FXML void eventbtnHolidayLoeschenClicked()
    {
       	System.out.println("Fired event: eventbtnHolidayLoeschenClicked");
    	for (Object o : tblHoliday.getSelectionModel().getSelectedItems())
			tblHoliday.getItems().remove(o);
        
        tblHoliday.getSelectionModel().clearSelection();
	}
    
    /**
     * Opens InsertDefinedHoliday.fxml as a 500-by-500, modal, always-on-top, fixed-size window and
     * hands its controller this tblHoliday, so rows it adds appear here directly. showAndWait
     * blocks until that window closes. A load failure only prints the stack trace.
     */
    @FXML void eventbtnHolidayEinfuegenClicked()
    {
    	System.out.println("Fired event: eventbtnHolidayEinfuegenClicked");
    	try
    	{
            Stage stageFeiertage = new Stage();
            
            FXMLLoader loader = new FXMLLoader();
            
            // The FXML is looked up on the class path through MainController's class loader, so
            // the path is relative to the resource root.
            loader.setLocation(MainController.class.getClassLoader().getResource("fxml/InsertDefinedHoliday.fxml"));
            
            // root here is the loaded dialog's root node, not the injected root field of this
            // controller.
            Parent root = (Parent) loader.load();
            
            Scene scene = new Scene(root,500,500);
            
            stageFeiertage.setScene(scene);
            
            Image img = new Image("bilder/icon24.png");
            stageFeiertage.getIcons().add(img);
            
            // initModality and initOwner must be called before the window is shown, which is why
            // both come before showAndWait.
            stageFeiertage.initModality(Modality.APPLICATION_MODAL);
            stageFeiertage.setAlwaysOnTop(true);
            stageFeiertage.resizableProperty().setValue(Boolean.FALSE);
          
            stageFeiertage.setTitle( ReadIni.getText(8345));
            
            InsertDefinedHolidayController ic = loader.getController();
            ic.tblHoliday = tblHoliday;
            
            // Without Globals.MC the window has no owner but is still application-modal.
            if (Globals.MC != null) 
            	stageFeiertage.initOwner(Globals.MC.getWindow() );
            
            stageFeiertage.showAndWait();
    	} 
    	catch (IOException e) 
    	{
            e.printStackTrace();
    	}	
    }
    
    /**
     * Enables the maintenance-date picker and whitens its editor while the alarm is on, and greys
     * and locks it otherwise. The picked date is kept either way.
     */
    @FXML void eventchkWartungsalarmClicked()
    {
    	System.out.println("Fired event: eventchkWartungsalarmClicked");
    	
    	if ( chkWartungsalarm.isSelected() )
    	{
    		dpWartungsalarmAm.setDisable( false);
    		dpWartungsalarmAm.getEditor().setStyle("-fx-background-color: white;");
    	}
    	else
    	{
    		dpWartungsalarmAm.setDisable( true);
    		dpWartungsalarmAm.getEditor().setStyle("-fx-background-color: grey;");
    	}
    }
    
    /**
     * The service group has two panes; this handler shows PaneWartung.
     */
    @FXML void eventmnuWartungClicked()
    {
    	System.out.println("Fired event: eventmnuWartungClicked");
    	PaneAusweise.setVisible(false);
    	PaneWartung.setVisible(true);
    }
    
    /**
     * Hides both service panes without showing either.
     */
    @FXML void eventmnuFunktionClicked()
	{
		System.out.println("Fired event: eventmnuFunktionenClicked");
		PaneAusweise.setVisible(false);
    	PaneWartung.setVisible(false);
    }
    
    /**
     * Shows PaneAusweise, the pane visible by default.
     */
    @FXML void eventmnuAusweiseClicked()
    {
    	System.out.println("Fired event: eventmnuAusweiseClicked");
    	PaneAusweise.setVisible(true);
    	PaneWartung.setVisible(false);
    }
    	
    /**
     * Replaces all rows of tblVacation with the result of DbTool.loadHolidays. Each Vacation gives
     * its id, start date and description, plus a Sondertag cell of text 8257, a space and its
     * special-day plan id, so plan "2" shows as that text followed by " 2".
     */
    @FXML void eventbtnSchaltuhrStandardfeiertageClicked()
    {
    	System.out.println("Fired event: eventbtnSchaltuhrStandardfeiertageClicked");
    	
    	tblVacation.getItems().clear();   	
    	String num = "";
    	String day = "";
    	
		// data is first a new list but is at once replaced by the table's own item list, so each
		// add goes straight into the table. setItems with the same list and refresh then redraw
		// it.
		ObservableList<VacationItem> data = FXCollections.observableArrayList();
		data = tblVacation.getItems();
			
    	ArrayList<Vacation> defHolidays = DbTool.loadHolidays();
    			
    	for (int i=0; i < defHolidays.size(); i++ )
    	{
    		num = defHolidays.get(i).getSpecialDayPlanId();
    		day = ReadIni.getText(8257) + " "+ num;		
    		data.add( new VacationItem( defHolidays.get(i).getId(), defHolidays.get(i).getDateFrom(), defHolidays.get(i).getDescription(), day));
    	}
        tblVacation.setItems(data);
        tblVacation.refresh();
    }
    
    /**
     * Same dialog setup as eventbtnHolidayEinfuegenClicked, but with InsertHoliday.fxml, title
     * text 8346, and tblVacation handed to InsertHolidayController.
     */
    @FXML void eventbtnSchaltuhrEinfuegenClicked()
    {
    	System.out.println("Fired event: eventbtnSchaltuhrEinfuegenClicked");
    	
    	try
    	{
            Stage stageFeiertage = new Stage();
            
            FXMLLoader loader = new FXMLLoader();
            
            loader.setLocation(MainController.class.getClassLoader().getResource("fxml/InsertHoliday.fxml"));
            
            Parent root = (Parent) loader.load();
            
            Scene scene = new Scene(root,500,500);
            
            stageFeiertage.setScene(scene);
            
            Image img = new Image("bilder/icon24.png");
            stageFeiertage.getIcons().add(img);
            
            stageFeiertage.initModality(Modality.APPLICATION_MODAL);
            stageFeiertage.setAlwaysOnTop(true);
            stageFeiertage.resizableProperty().setValue(Boolean.FALSE);
          
            stageFeiertage.setTitle( ReadIni.getText(8346));
            
            InsertHolidayController ic = loader.getController();
            ic.tblVacation = this.tblVacation;
            
            if (Globals.MC != null) 
            	stageFeiertage.initOwner(Globals.MC.getWindow() );
            
            stageFeiertage.showAndWait();
    	} 
    	catch (IOException e) 
    	{
            e.printStackTrace();
    	}	
    }
    
	/**
	 * Keeps wwWochenplan2 and mnuFerienSonderbereiche in step with chkSchaltuhr, the same rule
	 * initialize applies on load. The web view keeps whatever content it had; only
	 * eventcboWochenplanClicked or initialize reload it.
	 */
	@FXML void eventchkSchaltuhrClicked()
	{
		System.out.println("Fired event: eventchkSchaltuhrClicked");
		if( chkSchaltuhr.isSelected())
		{
			wwWochenplan2.setVisible( true);
			mnuFerienSonderbereiche.setVisible(true);
		}
		else
		{
			wwWochenplan2.setVisible( false);
			mnuFerienSonderbereiche.setVisible(false);
		}
	}
	
	/**
	 * Removes the selected rows from the items of tblVacation and clears the selection, as
	 * eventbtnHolidayLoeschenClicked does for tblHoliday.
	 */
	@FXML void eventbtnSchaltuhrLoeschenClicked()
	{
		System.out.println("Fired event: eventbtnSchaltuhrLoeschenClicked");
       	for (Object o : tblVacation.getSelectionModel().getSelectedItems())
    		tblVacation.getItems().remove(o);
        
        tblVacation.getSelectionModel().clearSelection();		
	}
}
