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

public class ConfigurationControllerSCUUP implements Initializable
{
    public Stage stageFeiertage;
    private boolean stop = false;
    @FXML	public WebView wwWochenplan2;
    @FXML	public TableView<VacationItem> tblVacation;
    @FXML	public TableView<HolidayItem> tblHoliday;
    @FXML	public Button btnAbbrechen;
    @FXML	public CheckBox chkOhneKurzzeitentriegelung;
    @FXML	public CheckBox chkOhneLangzeitentriegelung;
    @FXML	public CheckBox chkOhneDauerzeitentriegelung;
    @FXML	public CheckBox chkKomplett;
    @FXML	public SpinnerBugFixedInteger txtAktivierungLangzeitentriegelung530;
    @FXML	public SpinnerBugFixedInteger txtAktivierungLangzeitentriegelung320;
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
    @FXML	public DatePicker dpWartungsalarmAm;
    @FXML	public DatePicker dpDatum;
    @FXML	public DatePicker dpGeraetedatum;
    @FXML	public TextField txtUhrzeit;
    @FXML	public TextField txtGeraeteuhrzeit;
    @FXML	public DatePicker dpBeginnSommerzeit;
    @FXML	public DatePicker dpEndeSommerzeit;
    @FXML	public CheckBox chkSommerzeitVerwenden;
    @FXML	public CheckBox chkSommerzeitAutomatisch;
    @FXML	public CheckBox chkSystemzeit;
    @FXML	public CheckBox chkSchaltuhr;
    @FXML	public CheckBox chkWartungsalarm;
	@FXML	public MenuItem mnuFerienSonderbereiche;
    @FXML	public AnchorPane root;
    	
    @FXML void eventchkKomplettClicked()
    {
       	System.out.println("Fired event: eventchkKomplettClicked");
       	chkOhneDauerzeitentriegelung.setSelected(false);
       	chkOhneKurzzeitentriegelung.setSelected(false);
    	chkOhneLangzeitentriegelung.setSelected(false);
    	txtAktivierungLangzeitentriegelung320.setDisable(false);
    	txtAktivierungLangzeitentriegelung530.setDisable(false);
    }
    
    @FXML void eventchkOhneKurzzeitentriegelungClicked()
    {
    	System.out.println("Fired event: eventchkOhneKurzzeitentriegelungClicked");
    	chkOhneDauerzeitentriegelung.setSelected(false);
    	chkOhneLangzeitentriegelung.setSelected(false);
    	chkKomplett.setSelected(false);
    	
    	txtAktivierungLangzeitentriegelung320.setDisable(true);
    	txtAktivierungLangzeitentriegelung530.setDisable(false);   
    }
    
    @FXML void eventchkOhneLangzeitentriegelungClicked()
    {
       	System.out.println("Fired event: eventchkOhneLangzeitentriegelungClicked");
       	chkOhneDauerzeitentriegelung.setSelected(false);
       	chkOhneKurzzeitentriegelung.setSelected(false);
    	chkKomplett.setSelected(false);
    	
    	txtAktivierungLangzeitentriegelung320.setDisable(true);
    	txtAktivierungLangzeitentriegelung530.setDisable(false);
    }
    
    @FXML void eventchkOhneDauerzeitentriegelungClicked()
    {
       	System.out.println("Fired event: eventchkOhneDauerzeitentriegelungClicked");
       	chkOhneKurzzeitentriegelung.setSelected(false);
       	chkOhneLangzeitentriegelung.setSelected(false);
    	chkKomplett.setSelected(false);
    	
    	txtAktivierungLangzeitentriegelung320.setDisable(false);
    	txtAktivierungLangzeitentriegelung530.setDisable(true);
    }
    
    @FXML void eventmnuSchaltbefehleClicked()
    {
        System.out.println("Fired event: eventmnuSchaltbefehleClicked");
        PaneSchaltbefehle.setVisible(true);
        PaneZutrittskontrolle.setVisible(false);
        PaneNetzwerkvariablen.setVisible(false);
        PaneSonstiges.setVisible(false);
        PaneAlarmlautstaerke.setVisible(false);
    }
    
    @FXML void eventchkSommerzeitVerwendenClicked()
    {
       	System.out.println("Fired event: eventchkSommerzeitVerwendenClicked");
    	if ( chkSommerzeitVerwenden.selectedProperty().get() )
    	{	
    		chkSommerzeitAutomatisch.setDisable(false);
    		chkSommerzeitAutomatisch.setSelected(false);
    		dpBeginnSommerzeit.setDisable(false);
    		dpEndeSommerzeit.setDisable(false);
    			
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
    			
			dpDatum.setValue(LocalDate.now());
    		DateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
    		
    		Date date = new Date();
    		txtUhrzeit.setText( dateFormat.format(date));
    	}
    	stop = false;
    }
    
    @FXML void eventtxtUhrzeitEntered()
    {
    	stop = true;
    }
    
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
    @FXML void eventmnuZutrittskontrolleClicked()
    {
        System.out.println("Fired event: eventmnuZutrittskontrolleClicked");
        PaneSchaltbefehle.setVisible(false);
        PaneZutrittskontrolle.setVisible(true);
        PaneNetzwerkvariablen.setVisible(false);
        PaneSonstiges.setVisible(false);
        PaneAlarmlautstaerke.setVisible(false);
   }
  
    @FXML void eventmnuNetzwerkvariablenClicked()
    {
        System.out.println("Fired event: eventmnuNetzwerkvariablenClicked");
        PaneSchaltbefehle.setVisible(false);
        PaneZutrittskontrolle.setVisible(false);
        PaneNetzwerkvariablen.setVisible(true);
        PaneSonstiges.setVisible(false);
        PaneAlarmlautstaerke.setVisible(false);
   }
    
    @FXML void eventmnuAlarmlautstaerkenClicked()
    {
        System.out.println("Fired event: eventmnuAlarmlautstaerkenClicked");
        PaneSchaltbefehle.setVisible(false);
        PaneZutrittskontrolle.setVisible(false);
        PaneNetzwerkvariablen.setVisible(false);
        PaneSonstiges.setVisible(false);
        PaneAlarmlautstaerke.setVisible(true);
    }
       
    @FXML void eventmnuSonstigesClicked()
    {
    	System.out.println("Fired event: eventmnuSonstigesClicked");
       
    	PaneSchaltbefehle.setVisible(false);
       	PaneZutrittskontrolle.setVisible(false);
       	PaneNetzwerkvariablen.setVisible(false);
        PaneSonstiges.setVisible(true);
        PaneAlarmlautstaerke.setVisible(false);
    }
        
    @FXML void eventbtnSchliessenClicked()
    {
    	System.out.println("Fired event: eventbtnSchliessenClicked");
    	Stage stage = (Stage) btnAbbrechen.getScene().getWindow();
    	stage.close();
    }
    
    @FXML void eventmnuFunktionenClicked()
    {
    	System.out.println("Fired event: eventmnuFunktionenClicked");
    	PaneEinstellungen.setVisible(false);
        PaneSchaltuhr.setVisible(false);
		PaneFeiertageSondertage.setVisible(false);
		PaneDatumUhrzeit.setVisible(false);
		PaneFerienSonderbereiche.setVisible(false);
    }
    
    @FXML void eventmnuFerienSonderbereicheClicked()
    {
    	System.out.println("Fired event: eventmnuFerienSonderbereicheClicked");
    	PaneEinstellungen.setVisible(false);
        PaneSchaltuhr.setVisible(false);
		PaneFeiertageSondertage.setVisible(false);
		PaneDatumUhrzeit.setVisible(false);
		PaneFerienSonderbereiche.setVisible(true);
    }
    
    @FXML void eventmnuFeiertageSondertageClicked()
    {
    	System.out.println("Fired event: eventmnuFeiertageSondertageClicked");
    	PaneEinstellungen.setVisible(false);
        PaneSchaltuhr.setVisible(false);
		PaneFeiertageSondertage.setVisible(true);
		PaneDatumUhrzeit.setVisible(false);
		PaneFerienSonderbereiche.setVisible(false);
    }
    
    @FXML void eventmnuSchaltuhrClicked()
    {
    	System.out.println("Fired event: eventmnuSchaltuhrClicked");
       	PaneEinstellungen.setVisible(false);
        PaneSchaltuhr.setVisible(true);
		PaneFeiertageSondertage.setVisible(false);
		PaneDatumUhrzeit.setVisible(false);
		PaneFerienSonderbereiche.setVisible(false);
    }
    
    @FXML void eventmnuDatumUhrzeitClicked()
    {
    	System.out.println("Fired event: eventmnuDatumUhrzeitClicked");
		PaneEinstellungen.setVisible(false);
		PaneSchaltuhr.setVisible(false);
		PaneFeiertageSondertage.setVisible(false);
		PaneDatumUhrzeit.setVisible(true);
		PaneFerienSonderbereiche.setVisible(false);
    }
    
    @FXML void eventmnuEinstellungenClicked()
    {
    	System.out.println("Fired event: eventmnuEinstellungenClicked");
		PaneEinstellungen.setVisible(true);
		PaneSchaltuhr.setVisible(false);
		PaneFeiertageSondertage.setVisible(false);
		PaneDatumUhrzeit.setVisible(false);
		PaneFerienSonderbereiche.setVisible(false);
    }
    
    @FXML void eventbtnHolidayLoeschenClicked()
    {
       	System.out.println("Fired event: eventbtnHolidayLoeschenClicked");
    	for (Object o : tblHoliday.getSelectionModel().getSelectedItems())
			tblHoliday.getItems().remove(o);
        
        tblHoliday.getSelectionModel().clearSelection();
	}
    
    @FXML void eventbtnHolidayEinfuegenClicked()
    {
    	System.out.println("Fired event: eventbtnHolidayEinfuegenClicked");
    	try
    	{
            Stage stageFeiertage = new Stage();
            
            FXMLLoader loader = new FXMLLoader();
            
            loader.setLocation(MainController.class.getClassLoader().getResource("fxml/InsertDefinedHoliday.fxml"));
            
            Parent root = (Parent) loader.load();
            
            Scene scene = new Scene(root,500,500);
            
            stageFeiertage.setScene(scene);
            
            Image img = new Image("bilder/icon24.png");
            stageFeiertage.getIcons().add(img);
            
            stageFeiertage.initModality(Modality.APPLICATION_MODAL);
            stageFeiertage.setAlwaysOnTop(true);
            stageFeiertage.resizableProperty().setValue(Boolean.FALSE);
          
            stageFeiertage.setTitle( ReadIni.getText(8345));
            
            InsertDefinedHolidayController ic = loader.getController();
            ic.tblHoliday = tblHoliday;
            
            if (Globals.MC != null) 
            	stageFeiertage.initOwner(Globals.MC.getWindow() );
            
            stageFeiertage.showAndWait();
    	} 
    	catch (IOException e) 
    	{
            e.printStackTrace();
    	}	
    }
    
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
    
    @FXML void eventmnuWartungClicked()
    {
    	System.out.println("Fired event: eventmnuWartungClicked");
    	PaneAusweise.setVisible(false);
    	PaneWartung.setVisible(true);
    }
    
    @FXML void eventmnuFunktionClicked()
	{
		System.out.println("Fired event: eventmnuFunktionenClicked");
		PaneAusweise.setVisible(false);
    	PaneWartung.setVisible(false);
    }
    
    @FXML void eventmnuAusweiseClicked()
    {
    	System.out.println("Fired event: eventmnuAusweiseClicked");
    	PaneAusweise.setVisible(true);
    	PaneWartung.setVisible(false);
    }
    	
    @FXML void eventbtnSchaltuhrStandardfeiertageClicked()
    {
    	System.out.println("Fired event: eventbtnSchaltuhrStandardfeiertageClicked");
    	
    	tblVacation.getItems().clear();   	
    	String num = "";
    	String day = "";
    	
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
	
	@FXML void eventbtnSchaltuhrLoeschenClicked()
	{
		System.out.println("Fired event: eventbtnSchaltuhrLoeschenClicked");
       	for (Object o : tblVacation.getSelectionModel().getSelectedItems())
    		tblVacation.getItems().remove(o);
        
        tblVacation.getSelectionModel().clearSelection();		
	}
}
