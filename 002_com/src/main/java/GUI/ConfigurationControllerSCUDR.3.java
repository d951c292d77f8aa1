package GUI;
import com.dalrato.tmssoft.layout.PanelAlertVolume;
import com.dalrato.tmssoft.layout.PanelParameterGUI;
import com.dalrato.tmssoft.layout.PanelProgAusweis;
import com.dalrato.tmssoft.layout.TMSParameter21;
import com.dalrato.tmssoft.layout.TMSParameter36;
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

public class ConfigurationControllerSCUDR implements Initializable {

	@FXML // fx:id="chkDCWSchleuse1"
	public CheckBox chkDCWSchleuse1; // Value injected by FXMLLoader
	@FXML // fx:id="chkDCWSchleuse2"
	public CheckBox chkDCWSchleuse2; // Value injected by FXMLLoader
	@FXML // fx:id="chkDCWSchleuse3"
	public CheckBox chkDCWSchleuse3; // Value injected by FXMLLoader

	@FXML // fx:id="chkSOHauptalarm1"
	public CheckBox chkSOHauptalarm1; // Value injected by FXMLLoader
	@FXML // fx:id="chkSONottasterBetätigt1"
	public CheckBox chkSONottasterBetätigt1; // Value injected by FXMLLoader
	@FXML // fx:id="chkSOSabotagealarmGehäuse1"
	public CheckBox chkSOSabotagealarmGehäuse1; // Value injected by FXMLLoader
	@FXML // fx:id="chkSOSabotagealarmAufbruch1"
	public CheckBox chkSOSabotagealarmAufbruch1; // Value injected by FXMLLoader
	@FXML // fx:id="chkSORauchalarm1"
	public CheckBox chkSORauchalarm1; // Value injected by FXMLLoader
	@FXML // fx:id="chkSOHardwarefehlerImNotabschaltkreis1"
	public CheckBox chkSOHardwarefehlerImNotabschaltkreis1; // Value injected by FXMLLoader
	@FXML // fx:id="chkSOHauptalarm2"
	public CheckBox chkSOHauptalarm2; // Value injected by FXMLLoader
	@FXML // fx:id="chkSOSabotagealarmGehäuse2"
	public CheckBox chkSOSabotagealarmGehäuse2; // Value injected by FXMLLoader

	@FXML // fx:id="cboSOVoralarmÜ1"
	public ComboBox<KeyValuePair> cboSOVoralarmÜ1; // Value injected by FXMLLoader
	@FXML // fx:id="cboSOVoralarmÜ2"
	public ComboBox<KeyValuePair> cboSOVoralarmÜ2; // Value injected by FXMLLoader
	@FXML // fx:id="cboSOHauptalarm"
	public ComboBox<KeyValuePair> cboSOHauptalarm; // Value injected by FXMLLoader
	@FXML // fx:id="cboSONottasterBetätigt"
	public ComboBox<KeyValuePair> cboSONottasterBetätigt; // Value injected by FXMLLoader
	@FXML // fx:id="cboSOSabotagealarmGehäuse"
	public ComboBox<KeyValuePair> cboSOSabotagealarmGehäuse; // Value injected by FXMLLoader
	@FXML // fx:id="cboSOSabotagealarmAufbruch"
	public ComboBox<KeyValuePair> cboSOSabotagealarmAufbruch; // Value injected by FXMLLoader
	@FXML // fx:id="cboSORauchalarm"
	public ComboBox<KeyValuePair> cboSORauchalarm; // Value injected by FXMLLoader
	@FXML // fx:id="cboSOHardwarefehlerImNotabschaltkreis"
	public ComboBox<KeyValuePair> cboSOHardwarefehlerImNotabschaltkreis; // Value injected by FXMLLoader
	@FXML // fx:id="cboSODrückerBetätigt"
	public ComboBox<KeyValuePair> cboSODrückerBetätigt; // Value injected by FXMLLoader
	@FXML // fx:id="cboSOQuittiertonBeiLangzeitentriegelung"
	public ComboBox<KeyValuePair> cboSOQuittiertonBeiLangzeitentriegelung; // Value injected by FXMLLoader
	@FXML // fx:id="cboSOQuittiertonBeiDauerentriegelung"
	public ComboBox<KeyValuePair> cboSOQuittiertonBeiDauerentriegelung; // Value injected by FXMLLoader

	@FXML // fx:id="chkRauchmelder"
	public CheckBox chkRauchmelder; // Value injected by FXMLLoader
	@FXML // fx:id="chkWiederverriegelungUeberTuerkontakt"
	public CheckBox chkWiederverriegelungUeberTuerkontakt; // Value injected by FXMLLoader

	@FXML // fx:id="txtBezeichnung1"
	public TextField txtBezeichnung1; // Value injected by FXMLLoader
	@FXML // fx:id="txtBezeichnung2"
	public TextField txtBezeichnung2; // Value injected by FXMLLoader
	@FXML // fx:id="txtBezeichnung3"
	public TextField txtBezeichnung3; // Value injected by FXMLLoader
	@FXML // fx:id="txtBezeichnung4"
	public TextField txtBezeichnung4; // Value injected by FXMLLoader
	@FXML // fx:id="txtBezeichnung5"
	public TextField txtBezeichnung5; // Value injected by FXMLLoader

	@FXML // fx:id="cboSchleuseSonderfunktion1"
	public ComboBox<KeyValuePair> cboSchleuseSonderfunktion1; // Value injected by FXMLLoader
	@FXML // fx:id="cboSchleuseSonderfunktion2"
	public ComboBox<KeyValuePair> cboSchleuseSonderfunktion2; // Value injected by FXMLLoader
	@FXML // fx:id="cboSchleuseSonderfunktion3"
	public ComboBox<KeyValuePair> cboSchleuseSonderfunktion3; // Value injected by FXMLLoader

	@FXML // fx:id="cbonvoTMSFb1"
	public ComboBox<KeyValuePair> cbonvoTMSFb1; // Value injected by FXMLLoader
	@FXML // fx:id="cbonvoTMSFb2"
	public ComboBox<KeyValuePair> cbonvoTMSFb2; // Value injected by FXMLLoader
	@FXML // fx:id="cbonvoTMSFb3"
	public ComboBox<KeyValuePair> cbonvoTMSFb3; // Value injected by FXMLLoader
	@FXML // fx:id="cbonvoTMSFb4"
	public ComboBox<KeyValuePair> cbonvoTMSFb4; // Value injected by FXMLLoader
	@FXML // fx:id="cbonviTMSFunktion1"
	public ComboBox<KeyValuePair> cbonviTMSFunktion1; // Value injected by FXMLLoader
	@FXML // fx:id="cbonviTMSFunktion2"
	public ComboBox<KeyValuePair> cbonviTMSFunktion2; // Value injected by FXMLLoader
	@FXML // fx:id="cbonviTMSFunktion3"
	public ComboBox<KeyValuePair> cbonviTMSFunktion3; // Value injected by FXMLLoader
	@FXML // fx:id="cbonviTMSFunktion4"
	public ComboBox<KeyValuePair> cbonviTMSFunktion4; // Value injected by FXMLLoader

	@FXML // fx:id="cboSchleuse"
	public ComboBox<KeyValuePair> cboSchleuse; // Value injected by FXMLLoader

	@FXML // fx:id="cboSchaltbefehl1FunktionAn"
	public ComboBox<KeyValuePair> cboSchaltbefehl1FunktionAn; // Value injected by FXMLLoader
	@FXML // fx:id="cboSchaltbefehl2FunktionAn"
	public ComboBox<KeyValuePair> cboSchaltbefehl2FunktionAn; // Value injected by FXMLLoader
	@FXML // fx:id="cboSchaltbefehl3FunktionAn"
	public ComboBox<KeyValuePair> cboSchaltbefehl3FunktionAn; // Value injected by FXMLLoader
	@FXML // fx:id="cboSchaltbefehl4FunktionAn"
	public ComboBox<KeyValuePair> cboSchaltbefehl4FunktionAn; // Value injected by FXMLLoader
	@FXML // fx:id="cboSchaltbefehl5FunktionAn"
	public ComboBox<KeyValuePair> cboSchaltbefehl5FunktionAn; // Value injected by FXMLLoader

	@FXML // fx:id="cboArt1"
	public ComboBox<KeyValuePair> cboArt1; // Value injected by FXMLLoader
	@FXML // fx:id="cboArt2"
	public ComboBox<KeyValuePair> cboArt2; // Value injected by FXMLLoader
	@FXML // fx:id="cboArt3"
	public ComboBox<KeyValuePair> cboArt3; // Value injected by FXMLLoader
	@FXML // fx:id="cboArt4"
	public ComboBox<KeyValuePair> cboArt4; // Value injected by FXMLLoader
	@FXML // fx:id="cboArt5"
	public ComboBox<KeyValuePair> cboArt5; // Value injected by FXMLLoader

	@FXML // fx:id="btnAbbrechen"
	public Button btnAbbrechen; // Value injected by FXMLLoader
	
	@FXML // fx:id="chkOhneKurzzeitentriegelung"
	public CheckBox chkOhneKurzzeitentriegelung; // Value injected by FXMLLoader
	@FXML // fx:id="chkOhneLangzeitentriegelung"
	public CheckBox chkOhneLangzeitentriegelung; // Value injected by FXMLLoader
	@FXML // fx:id="chkOhneDauerzeitentriegelung"
	public CheckBox chkOhneDauerzeitentriegelung; // Value injected by FXMLLoader
	@FXML // fx:id="chkKomplett"
	public CheckBox chkKomplett; // Value injected by FXMLLoader
	
	@FXML // fx:id="txtKurzzeitentriegelung3180"
	public SpinnerBugFixedInteger txtKurzzeitentriegelung3180; // Value injected by FXMLLoader
	@FXML // fx:id="txtKurzzeitentriegelung2120"
	public SpinnerBugFixedInteger txtKurzzeitentriegelung2120; // Value injected by FXMLLoader
	
	@FXML // fx:id="txtAktivierungLangzeitentriegelung530"
	public SpinnerBugFixedInteger txtAktivierungLangzeitentriegelung530; // Value injected by FXMLLoader
	@FXML // fx:id="txtAktivierungLangzeitentriegelung320"
	public SpinnerBugFixedInteger txtAktivierungLangzeitentriegelung320; // Value injected by FXMLLoader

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
			// cboArt5 and Schaltbefehl 1, 3, 4 and 5 are dereferenced here without a null check,
			// so each of them needs a selection before OK is pressed.
			PanelParameterGUI.cboArt5 = cboArt5.getValue().getKey();
			PanelParameterGUI.txtBezeichnung5 = txtBezeichnung5.getText();
			PanelParameterGUI.cboSchaltbefehl1FunktionAn = cboSchaltbefehl1FunktionAn.getValue().getKey();
			PanelParameterGUI.cboSchaltbefehl3FunktionAn = cboSchaltbefehl3FunktionAn.getValue().getKey();
			PanelParameterGUI.cboSchaltbefehl4FunktionAn = cboSchaltbefehl4FunktionAn.getValue().getKey();
			PanelParameterGUI.cboSchaltbefehl5FunktionAn = cboSchaltbefehl5FunktionAn.getValue().getKey();
			// With no selection, the static keeps whatever value it held before the dialog opened.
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
				if (chkSOSabotagealarmGehäuse2.isSelected()) PanelParameterGUI.wAlarmlautstaerke9 = 1;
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
				PanelParameterGUI.chkWiederverriegelungUeberTuerkontakt = chkWiederverriegelungUeberTuerkontakt.selectedProperty().get();
				// Schaltbefehl 2 is taken only under Lizenz 3, unlike 1, 3, 4 and 5 above. Its
				// combo is dereferenced directly and needs a selection.
				PanelParameterGUI.cboSchaltbefehl2FunktionAn = cboSchaltbefehl2FunktionAn.getValue().getKey();
				// Bezeichnung 1 to 4 are stored only under Lizenz 3, while Bezeichnung 5 is stored
				// for every Lizenz.
				PanelParameterGUI.txtBezeichnung1 = txtBezeichnung1.getText();
				PanelParameterGUI.txtBezeichnung2 = txtBezeichnung2.getText();
				PanelParameterGUI.txtBezeichnung3 = txtBezeichnung3.getText();
				PanelParameterGUI.txtBezeichnung4 = txtBezeichnung4.getText();
				// cboArt1 to cboArt4 are dereferenced without a null check and need a selection.
				PanelParameterGUI.cboArt1 = cboArt1.getValue().getKey();
				PanelParameterGUI.cboArt2 = cboArt2.getValue().getKey();
				PanelParameterGUI.cboArt3 = cboArt3.getValue().getKey();
				PanelParameterGUI.cboArt4 = cboArt4.getValue().getKey();
				// The null-guarded combos from here on leave the previous static value in place
				// when nothing is selected.
				if (cboSchleuseSonderfunktion1.getValue() != null) PanelParameterGUI.cboSchleuseSonderfunktion1 = cboSchleuseSonderfunktion1.getValue().getKey();
				if (cboSchleuseSonderfunktion2.getValue() != null) PanelParameterGUI.cboSchleuseSonderfunktion2 = cboSchleuseSonderfunktion2.getValue().getKey();
				if (cboSchleuseSonderfunktion3.getValue() != null) PanelParameterGUI.cboSchleuseSonderfunktion3 = cboSchleuseSonderfunktion3.getValue().getKey();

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
					if (cboSchleuseSonderfunktion2.getValue() != null) ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n270.setValue(Integer.parseInt(cboSchleuseSonderfunktion2.getValue().getKey()));
					if (cboSchleuseSonderfunktion3.getValue() != null) ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n271.setValue(Integer.parseInt(cboSchleuseSonderfunktion3.getValue().getKey()));

					// The nvi functions 1 to 4 map to n138, n139, n198 and n199, and the nvo Fb 1
					// to 4 map to n201 to n204. The numbers are not contiguous, so check them
					// against the panel before changing any.
					if (cbonviTMSFunktion1.getValue() != null) ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n138.setValue(Integer.parseInt(cbonviTMSFunktion1.getValue().getKey()));
					if (cbonviTMSFunktion2.getValue() != null) ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n139.setValue(Integer.parseInt(cbonviTMSFunktion2.getValue().getKey()));
					if (cbonviTMSFunktion3.getValue() != null) ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n198.setValue(Integer.parseInt(cbonviTMSFunktion3.getValue().getKey()));
					if (cbonviTMSFunktion4.getValue() != null) ((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n199.setValue(Integer.parseInt(cbonviTMSFunktion4.getValue().getKey()));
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
						Date d = new Date(l);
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
					if (cboArt1.getValue() != null) ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n88.setValue(Integer.parseInt(cboArt1.getValue().getKey()));
					if (cboArt2.getValue() != null) ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n89.setValue(Integer.parseInt(cboArt2.getValue().getKey()));
					if (cboArt3.getValue() != null) ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n90.setValue(Integer.parseInt(cboArt3.getValue().getKey()));
					if (cboArt4.getValue() != null) ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n91.setValue(Integer.parseInt(cboArt4.getValue().getKey()));
					((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n126.setSelected(chkWiederverriegelungUeberTuerkontakt.selectedProperty().get());
					((PanelProgAusweis) ViewParameter.contentPane.getPanelComponents()[Globals.paw]).setPW1(txtProgrammiertastaturPWD.getText());
					if (cboSchleuse.getValue() != null) ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n398.setValue(Integer.parseInt(cboSchleuse.getValue().getKey()));
					((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n397.setValue(PanelParameterGUI.chkDCWSChleuse);
					if (cboSchleuseSonderfunktion1.getValue() != null) ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n269.setValue(Integer.parseInt(cboSchleuseSonderfunktion1.getValue().getKey()));
					if (cboSchleuseSonderfunktion2.getValue() != null) ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n270.setValue(Integer.parseInt(cboSchleuseSonderfunktion2.getValue().getKey()));
					if (cboSchleuseSonderfunktion3.getValue() != null) ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n271.setValue(Integer.parseInt(cboSchleuseSonderfunktion3.getValue().getKey()));

					if (cbonviTMSFunktion1.getValue() != null) ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n138.setValue(Integer.parseInt(cbonviTMSFunktion1.getValue().getKey()));
					if (cbonviTMSFunktion2.getValue() != null) ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n139.setValue(Integer.parseInt(cbonviTMSFunktion2.getValue().getKey()));
					if (cbonviTMSFunktion3.getValue() != null) ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n198.setValue(Integer.parseInt(cbonviTMSFunktion3.getValue().getKey()));
					if (cbonviTMSFunktion4.getValue() != null) ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n199.setValue(Integer.parseInt(cbonviTMSFunktion4.getValue().getKey()));
					if (cbonvoTMSFb1.getValue() != null) ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n201.setValue(Integer.parseInt(cbonvoTMSFb1.getValue().getKey()));
					if (cbonvoTMSFb2.getValue() != null) ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n202.setValue(Integer.parseInt(cbonvoTMSFb2.getValue().getKey()));
					if (cbonvoTMSFb3.getValue() != null) ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n203.setValue(Integer.parseInt(cbonvoTMSFb3.getValue().getKey()));
					if (cbonvoTMSFb4.getValue() != null) ((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n204.setValue(Integer.parseInt(cbonvoTMSFb4.getValue().getKey()));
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
					if (chkOhneKurzzeitentriegelung.selectedProperty().get()) {
						((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n10.setValue(1);
						((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n10.setSentValue();
						((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n100.setHidden(true);
						((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n101.setHidden(false);
					}
					if (chkOhneLangzeitentriegelung.selectedProperty().get()) {
						((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n10.setValue(2);
						((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n10.setSentValue();
						((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n100.setHidden(true);
						((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[Globals.tms]).n101.setHidden(false);
					}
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
					z.setValue(1);
					((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
				}
				else {
					AlertDataModelScu.AlertParameter z = (AlertDataModelScu.AlertParameter) ((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(236);
					z.setValue(0);
					((PanelAlertVolume) ViewParameter.contentPane.getPanelComponents()[Globals.pav]).alertDataModel.updateTableModel();
				}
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
				if (chkSOSabotagealarmGehäuse2.isSelected()) {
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
			stage.close();
			// The save flag on Globals.MC is set only on this successful path and only after the
			// window is closed. A failed check or an earlier exception leaves it as it was.
			Globals.MC.setIsToSave(true);
		}
	}

}
