package GUI;
import com.dalrato.tmssoft.layout.PanelAlertVolume;
import com.dalrato.tmssoft.layout.PanelParameterGUI;
import com.dalrato.tmssoft.layout.PanelProgAusweis;
import com.dalrato.tmssoft.layout.TMSParameter20;
import com.dalrato.tmssoft.layout.data.AlertDataModelScu;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tabs.ViewParameter;
import com.dalrato.tmssoft.tool.ReadIni;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.Date;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TextField;
import javafx.stage.Stage;

public class ConfigurationControllerSCUUP implements Initializable {

	@FXML
	public ComboBox<KeyValuePair> cboSchleuse;
	
	@FXML
	public CheckBox chkDCWSchleuse1;

	@FXML
	public CheckBox chkDCWSchleuse2;

	@FXML
	public CheckBox chkDCWSchleuse3;

	@FXML
	public CheckBox chkWiederverriegelungUeberTuerkontakt;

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
	public ComboBox<KeyValuePair> cbonviTMSFunktion2;

	@FXML
	public ComboBox<KeyValuePair> cbonviTMSFunktion3;

	@FXML
	public ComboBox<KeyValuePair> cbonviTMSFunktion4;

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
	 
	 @FXML
	 public Button btnAbbrechen;
	 
	 @FXML
	 void eventbtnOKClicked(){
		 System.out.println("Fired event: eventbtnOKClicked");
		 boolean check = true;
		 if(Globals.Lizenz == 3)
		 {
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
		 if(check)
		 {
		 PanelParameterGUI.chkRauchmelder = chkRauchmelder.selectedProperty().get();
		 PanelParameterGUI.cboArt5 = (cboArt5.getValue()).getKey();
		 
		 PanelParameterGUI.txtBezeichnung5 = txtBezeichnung5.getText();
		 
		 PanelParameterGUI.cboSchaltbefehl1FunktionAn = (cboSchaltbefehl1FunktionAn.getValue()).getKey();
		 PanelParameterGUI.cboSchaltbefehl3FunktionAn = (cboSchaltbefehl3FunktionAn.getValue()).getKey();
		 PanelParameterGUI.cboSchaltbefehl4FunktionAn = (cboSchaltbefehl4FunktionAn.getValue()).getKey();
		 PanelParameterGUI.cboSchaltbefehl5FunktionAn = (cboSchaltbefehl5FunktionAn.getValue()).getKey();
		 if(cboSchleuse.getValue() != null)
			 PanelParameterGUI.cboSchleuse = (cboSchleuse.getValue()).getKey();

		 // bit mask of the selected DCW locks
		 int v = 0;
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
		 PanelParameterGUI.chkDCWSChleuse = v;
		 
		 if(Globals.Lizenz == 3)
		 {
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
			 if(chkSOSabotagealarmGehäuse2.isSelected())
				 PanelParameterGUI.wAlarmlautstaerke9 = 1;
			 else
				 PanelParameterGUI.wAlarmlautstaerke9 = 0;
			 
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
		    
		    
			 PanelParameterGUI.txtProgrammiertastaturPWD = txtProgrammiertastaturPWD.getText();
			 PanelParameterGUI.chkWiederverriegelungUeberTuerkontakt = chkWiederverriegelungUeberTuerkontakt.selectedProperty().get();
			 
			 PanelParameterGUI.cboSchaltbefehl2FunktionAn = (cboSchaltbefehl2FunktionAn.getValue()).getKey();
	
			 PanelParameterGUI.txtBezeichnung1 = txtBezeichnung1.getText();
			 PanelParameterGUI.txtBezeichnung2 = txtBezeichnung2.getText();
			 PanelParameterGUI.txtBezeichnung3 = txtBezeichnung3.getText();
			 PanelParameterGUI.txtBezeichnung4 = txtBezeichnung4.getText();
	
			 PanelParameterGUI.cboArt1 = (cboArt1.getValue()).getKey();
			 PanelParameterGUI.cboArt2 = (cboArt2.getValue()).getKey();
			 PanelParameterGUI.cboArt3 = (cboArt3.getValue()).getKey();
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

		if(cboSchaltbefehl1FunktionAn.getValue() != null)
			((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n217.setValue(Integer.parseInt((cboSchaltbefehl1FunktionAn.getValue()).getKey()));
		if(cboSchaltbefehl3FunktionAn.getValue() != null)
			((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n219.setValue(Integer.parseInt((cboSchaltbefehl3FunktionAn.getValue()).getKey()));
		if(cboSchaltbefehl4FunktionAn.getValue() != null)
			((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n220.setValue(Integer.parseInt((cboSchaltbefehl4FunktionAn.getValue()).getKey()));
		if(cboSchaltbefehl5FunktionAn.getValue() != null)
			((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n221.setValue(Integer.parseInt((cboSchaltbefehl5FunktionAn.getValue()).getKey()));
		
		if(cboArt5.getValue() != null)
			((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n240.setValue(Integer.parseInt((cboArt5.getValue()).getKey()));
		((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).t221.setValue2(txtBezeichnung5.getText());
				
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

			if(cboSchleuse.getValue() != null)
				((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n398.setValue(Integer.parseInt((cboSchleuse.getValue()).getKey()));
			((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n397.setValue(PanelParameterGUI.chkDCWSChleuse);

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

			PanelParameterGUI.chkWartungsalarm = chkWartungsalarm.selectedProperty().get();
			((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n274.setSelected(chkWartungsalarm.selectedProperty().get());
			if(dpWartungsalarmAm.getValue() != null)
			{
			LocalDate date = dpWartungsalarmAm.getValue();
			LocalDateTime ldt = LocalDateTime.of(date.getYear(), date.getMonth(), date.getDayOfMonth(), 0, 0, 0);	
			Long l = ldt.toInstant(ZoneOffset.ofTotalSeconds(0)).toEpochMilli();
			Date d = new Date (l);
			PanelParameterGUI.dpWartungsalarm =d;
				if(chkWartungsalarm.selectedProperty().get())
					((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).h277.setVisibleAll(true);
				else
					((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).h277.setVisibleAll(false);
				((TMSParameter20)ViewParameter.contentPane.getPanelComponents()[Globals.tms]).h277.setValue(l.longValue());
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
			
			if(chkSOHauptalarm1.isSelected())
			{	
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
			if(chkSOSabotagealarmGehäuse2.isSelected())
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
		 Stage stage = (Stage) btnAbbrechen.getScene().getWindow();
		 stage.close();
		 Globals.MC.setIsToSave(true);
		 }
	 }
		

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
	
	@FXML
	public CheckBox chkRauchmelder;
	
	@FXML
	public CheckBox chkOhneKurzzeitentriegelung;

	@FXML
	public CheckBox chkOhneLangzeitentriegelung;

	@FXML
	public CheckBox chkOhneDauerzeitentriegelung;

	@FXML
	public CheckBox chkKomplett;

	@FXML
	public SpinnerBugFixedInteger txtKurzzeitentriegelung3180;

	@FXML
	public SpinnerBugFixedInteger txtKurzzeitentriegelung2120;

	@FXML
	public SpinnerBugFixedInteger txtAktivierungLangzeitentriegelung530;

	@FXML
	public SpinnerBugFixedInteger txtAktivierungLangzeitentriegelung320;

}
