package GUI;
import com.dalrato.tmssoft.layout.PanelParameterGUI;
import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Vacation;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Pane;
import javafx.scene.web.WebView;
import javafx.stage.Modality;
import javafx.stage.Stage;

public class ConfigurationControllerSCUDR implements Initializable {
	
    @FXML   public Pane PaneWartung;
    @FXML   public DatePicker dpWartungsalarmAm;
    @FXML   public DatePicker dpDatum;
    @FXML   public DatePicker dpGeraetedatum;
    
    @FXML   public TextField txtUhrzeit;
    @FXML   public TextField txtGeraeteuhrzeit;
    
    @FXML   public DatePicker dpBeginnSommerzeit;
    @FXML   public DatePicker dpEndeSommerzeit;
    
    @FXML   public CheckBox chkSommerzeitVerwenden;
    @FXML   public CheckBox chkSommerzeitAutomatisch;
    @FXML   public CheckBox chkSystemzeit;
    @FXML   public CheckBox chkSchaltuhr;    
    @FXML   public CheckBox chkWartungsalarm;
    
    @FXML   public MenuItem mnuFerienSonderbereiche;
    @FXML   public AnchorPane root;

    public Stage stageFeiertage;  

    private boolean stop = false;
    
    @FXML   public WebView wwWochenplan2;
    @FXML   public TableView<VacationItem> tblVacation;
    @FXML   public TableView<HolidayItem> tblHoliday;
    
    /**
     * btnAbbrechen
    */  
    @FXML   public Button btnAbbrechen;

    /**
     * chkOhneKurzzeitentriegelung
    */
    @FXML   public CheckBox chkOhneKurzzeitentriegelung;
    @FXML   public CheckBox chkOhneLangzeitentriegelung;
    @FXML   public CheckBox chkOhneDauerzeitentriegelung;
    @FXML   public CheckBox chkKomplett;
    @FXML   public SpinnerBugFixedInteger txtAktivierungLangzeitentriegelung530;
    @FXML   public SpinnerBugFixedInteger txtAktivierungLangzeitentriegelung320;
    
    /**
     * Pane's
    */    
    @FXML   public Pane PaneSonstiges;
    @FXML   public Pane PaneFerienSonderbereiche;
    @FXML   public Pane PaneSchaltbefehle;
    @FXML   public Pane PaneZutrittskontrolle;
    @FXML   public Pane PaneAlarmlautstaerke;
    @FXML   public Pane PaneNetzwerkvariablen;
    @FXML   public Pane PaneEinstellungen;
    @FXML   public Pane PaneSchaltuhr;
    @FXML   public Pane PaneFeiertageSondertage;
    @FXML   public Pane PaneDatumUhrzeit;    
    @FXML   public Pane PaneAusweise;    

    
    /**
     * The four unlock checkboxes act as a radio group, with each handler clearing the other three.
     * The handler also runs when a box is unchecked, so all four can end up clear. In that case
     * the spinners keep the enabled state from the last click. Komplett enables both spinners.
     */
    @FXML
    void eventchkKomplettClicked() {
        System.out.println("Fired event: eventchkKomplettClicked");

        chkOhneDauerzeitentriegelung.setSelected(false);
        chkOhneKurzzeitentriegelung.setSelected(false);
        chkOhneLangzeitentriegelung.setSelected(false);

        txtAktivierungLangzeitentriegelung320.setDisable(false);
        txtAktivierungLangzeitentriegelung530.setDisable(false);
    }

    /**
     * Without short-term unlock, the 320 spinner is locked and the 530 spinner stays editable. The
     * long-term handler below does the same.
     */
    @FXML
    void eventchkOhneKurzzeitentriegelungClicked() {
        System.out.println("Fired event: eventchkOhneKurzzeitentriegelungClicked");

        chkOhneDauerzeitentriegelung.setSelected(false);
        chkOhneLangzeitentriegelung.setSelected(false);
        chkKomplett.setSelected(false);

        txtAktivierungLangzeitentriegelung320.setDisable(true);
        txtAktivierungLangzeitentriegelung530.setDisable(false);
    }

    @FXML
    void eventchkOhneLangzeitentriegelungClicked() {
        System.out.println("Fired event: eventchkOhneLangzeitentriegelungClicked");

        chkOhneDauerzeitentriegelung.setSelected(false);
        chkOhneKurzzeitentriegelung.setSelected(false);
        chkKomplett.setSelected(false);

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
        PaneSchaltbefehle.setVisible(true);
        PaneZutrittskontrolle.setVisible(false);
        PaneNetzwerkvariablen.setVisible(false);
        PaneSonstiges.setVisible(false);
        PaneAlarmlautstaerke.setVisible(false);

    }
    
    @FXML
    void eventchkSommerzeitVerwendenClicked() {
        System.out.println("Fired event: eventchkSommerzeitVerwendenClicked");
        
        if (chkSommerzeitVerwenden.selectedProperty().get()) {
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
        System.out.println("Fired event: eventchkSystemzeitClicked");
        // With system time on, the manual date and time fields are locked, and the device date and
        // time stored in PanelParameterGUI are shown.
        if (chkSystemzeit.selectedProperty().get()) {
            dpDatum.setDisable(true);
            txtUhrzeit.setDisable(true);
        
        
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
            txtUhrzeit.setText(dateFormat.format(date));
            
        }    
                

        // stop is reset here on every toggle; eventtxtUhrzeitEntered sets it to true.
        stop = false;
    }
    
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
            dpBeginnSommerzeit.setDisable(true);            
            dpBeginnSommerzeit.setValue(null);            
                        
            dpEndeSommerzeit.setDisable(true);
            dpEndeSommerzeit.setValue(null);                        
        } else {
            dpBeginnSommerzeit.setDisable(false);
            dpEndeSommerzeit.setDisable(false);                
            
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
        System.out.println("Fired event: eventmnuZutrittskontrolleClicked");
        PaneSchaltbefehle.setVisible(false);
        PaneZutrittskontrolle.setVisible(true);
        PaneNetzwerkvariablen.setVisible(false);
        PaneSonstiges.setVisible(false);
        PaneAlarmlautstaerke.setVisible(false);

    }

    @FXML
    void eventmnuNetzwerkvariablenClicked() {
        System.out.println("Fired event: eventmnuNetzwerkvariablenClicked");
        PaneSchaltbefehle.setVisible(false);
        PaneZutrittskontrolle.setVisible(false);
        PaneNetzwerkvariablen.setVisible(true);
        PaneSonstiges.setVisible(false);
        PaneAlarmlautstaerke.setVisible(false);

    }

    @FXML
    void eventmnuAlarmlautstaerkenClicked() {
        System.out.println("Fired event: eventmnuAlarmlautstaerkenClicked");
        PaneSchaltbefehle.setVisible(false);
        PaneZutrittskontrolle.setVisible(false);
        PaneNetzwerkvariablen.setVisible(false);
        PaneSonstiges.setVisible(false);
        PaneAlarmlautstaerke.setVisible(true);

    }

    @FXML
    void eventmnuSonstigesClicked() {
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
        stage.close();
    }

    /**
     * Hides all five panes of this group, leaving none of them visible.
     */
    @FXML
    void eventmnuFunktionenClicked() {
        System.out.println("Fired event: eventmnuFunktionenClicked");
        PaneEinstellungen.setVisible(false);
        PaneSchaltuhr.setVisible(false);
        PaneFeiertageSondertage.setVisible(false);
        PaneDatumUhrzeit.setVisible(false);
        PaneFerienSonderbereiche.setVisible(false);        
    }

    @FXML
    void eventmnuFerienSonderbereicheClicked() {
        System.out.println("Fired event: eventmnuFerienSonderbereicheClicked");       
        PaneEinstellungen.setVisible(false);
        PaneSchaltuhr.setVisible(false);
        PaneFeiertageSondertage.setVisible(false);
        PaneDatumUhrzeit.setVisible(false);        
        PaneFerienSonderbereiche.setVisible(true);
    }

    @FXML
    void eventmnuFeiertageSondertageClicked() {
        System.out.println("Fired event: eventmnuFeiertageSondertageClicked");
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

    @FXML
    void eventbtnHolidayLoeschenClicked() {
        System.out.println("Fired event: eventbtnHolidayLoeschenClicked");
        for (Object o : tblHoliday.getSelectionModel().getSelectedItems()) {
            tblHoliday.getItems().remove(o);
        }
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
            loader.setLocation(MainController.class.getClassLoader().getResource("fxml/InsertDefinedHoliday.fxml"));
            Parent root = (Parent) loader.load();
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
        PaneAusweise.setVisible(false);
        PaneWartung.setVisible(true);
    }
    
    /**
     * Hides both the Ausweise and Wartung panes, leaving neither visible.
     */
    @FXML
    void eventmnuFunktionClicked() {
        System.out.println("Fired event: eventmnuFunktionenClicked");
        PaneAusweise.setVisible(false);
        PaneWartung.setVisible(false);
    }
    
    @FXML
    void eventmnuAusweiseClicked() {
        System.out.println("Fired event: eventmnuAusweiseClicked");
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
        tblVacation.getItems().clear();
        String num = ""; 
        String day = ""; 
        ObservableList<VacationItem> data = FXCollections.observableArrayList();
        // data is reassigned to the table's own item list, so each add below lands directly in the
        // table, and setItems receives that same list back.
        data = tblVacation.getItems();
        ArrayList<Vacation> defHolidays = DbTool.loadHolidays();
        for (int i = 0; i < defHolidays.size(); i++) {
            num = defHolidays.get(i).getSpecialDayPlanId();
            // The last column is text 8257, a space, then the special day plan id. For example, id
            // "2" gives that text followed by " 2".
            day = ReadIni.getText(8257) + " " + num;
            data.add(new VacationItem(defHolidays.get(i).getId(),defHolidays.get(i).getDateFrom(), defHolidays.get(i).getDescription(), day));
        } 
        tblVacation.setItems(data);
        tblVacation.refresh();
    }

    @FXML
    void eventbtnSchaltuhrEinfuegenClicked() {
        System.out.println("Fired event: eventbtnSchaltuhrEinfuegenClicked");
        Stage stageFeiertage;
        try {
            // Dialog starten
            stageFeiertage = new Stage();
            FXMLLoader loader = new FXMLLoader();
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
                stageFeiertage.initOwner(Globals.MC.getWindow());
            }            
            stageFeiertage.showAndWait();  
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }
    
    @FXML
    void eventchkSchaltuhrClicked() {
        System.out.println("Fired event: eventchkSchaltuhrClicked");
        // The weekly plan view and the Ferien/Sonderbereiche menu entry are visible only while the
        // timer checkbox is selected.
        if (chkSchaltuhr.isSelected()) {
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
        tblVacation.getSelectionModel().clearSelection();
    }

}
