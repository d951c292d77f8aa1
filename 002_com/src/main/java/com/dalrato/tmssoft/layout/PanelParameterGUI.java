package com.dalrato.tmssoft.layout;
import com.dalrato.tmssoft.inputfield.interfaces.WeekPlanInterface;
import com.dalrato.tmssoft.tabs.ViewParameter;
import com.dalrato.tmssoft.tool.Vacation;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;
import javafx.scene.Scene;

/**
 * EN: Panel with TMS parameter settings
 * DE: Panel mit TMS-Parametereinstellungen
 *
 */
@SuppressWarnings({ "Duplicates", "WeakerAccess", "SpellCheckingInspection" })
public final class PanelParameterGUI extends PanelParameter implements ActionListener, WeekPlanInterface
{
	private static final long serialVersionUID = 1L;

	// Created once when the class loads, and constructing a JFXPanel also starts the JavaFX
	// runtime that Platform.runLater needs. Every instance shares this one panel, so a second
	// PanelParameterGUI takes the same panel away from the first parent it was added to.
	public static JFXPanel fxPanel = new JFXPanel(); //EN: Swing container for JavaFX content //DE: Swing-Container für JavaFX-Inhalte
	// Static shared state. These fields hold one parameter set for the whole application, not one
	// per panel instance.
	public static ViewParameter viewParameter;
	public static PanelParameter panelParameter;

	// Twenty numbered alarm volume values. Their index is part of the field name, so adding or
	// renumbering one means touching every place that reads them by name.
	public static int wAlarmlautstaerke1;
	public static int wAlarmlautstaerke2;
	public static int wAlarmlautstaerke3;
	public static int wAlarmlautstaerke4;
	public static int wAlarmlautstaerke5;
	public static int wAlarmlautstaerke6;
	public static int wAlarmlautstaerke7;
	public static int wAlarmlautstaerke8;
	public static int wAlarmlautstaerke9;
	public static int wAlarmlautstaerke10;
	public static int wAlarmlautstaerke11;
	public static int wAlarmlautstaerke12;
	public static int wAlarmlautstaerke13;
	public static int wAlarmlautstaerke14;
	public static int wAlarmlautstaerke15;
	public static int wAlarmlautstaerke16;
	public static int wAlarmlautstaerke17;
	public static int wAlarmlautstaerke18;
	public static int wAlarmlautstaerke19;
	public static int wAlarmlautstaerke20;
	// Fourteen numbered alarm management values, kept as doubles like the other time entries
	// below.
	public static double txtAlarmmanagement1;
	public static double txtAlarmmanagement2;
	public static double txtAlarmmanagement3;
	public static double txtAlarmmanagement4;
	public static double txtAlarmmanagement5;
	public static double txtAlarmmanagement6;
	public static double txtAlarmmanagement7;
	public static double txtAlarmmanagement8;
	public static double txtAlarmmanagement9;
	public static double txtAlarmmanagement10;
	public static double txtAlarmmanagement11;
	public static double txtAlarmmanagement12;
	public static double txtAlarmmanagement13;
	public static double txtAlarmmanagement14;

	/** EN: Re-locking via door contact /DE: Wiederverriegelung über Türkontakt */
	public static boolean chkWiederverriegelungUeberTuerkontakt;

	/** EN: Smoke detectors / DE: Rauchmelder */
	public static boolean chkRauchmelder;

	/** EN: Switch clock / DE Schaltuhr */
	public static boolean chkSchaltuhr;

	/** EN: Using summer time (check box) / DE: Sommerzeit verwenden (Check-Box) */
	public static boolean chkSommerzeitVerwenden;

	/** EN: Summer time auto (check box) / DE: Sommerzeitautom (Check-Box) */
	public static boolean chkSommerzeitAutomatisch;

	/** EN: System time (check box) / DE: Systemzeit (Check-Box) */
	public static boolean chkSystemzeit;

	public static boolean chkWartungsalarm;

	// cboSchaltbefehl
	public static String cboSchaltbefehl1FunktionAn = "";
	public static String cboSchaltbefehl2FunktionAn = "";
	public static String cboSchaltbefehl3FunktionAn = "";
	public static String cboSchaltbefehl4FunktionAn = "";
	public static String cboSchaltbefehl5FunktionAn = "";

	public static String cboSchaltbefehl1FunktionAus = "";
	public static String cboSchaltbefehl2FunktionAus = "";
	public static String cboSchaltbefehl3FunktionAus = "";
	public static String cboSchaltbefehl4FunktionAus = "";
	public static String cboSchaltbefehl5FunktionAus = "";

	public static String cboArt1 = "";
	public static String cboArt2 = "";
	public static String cboArt3 = "";
	public static String cboArt4 = "";
	public static String cboArt5 = "";

	public static String txtBezeichnung1;
	public static String txtBezeichnung2;
	public static String txtBezeichnung3;
	public static String txtBezeichnung4;
	public static String txtBezeichnung5;

	public static String txtProgrammiertastaturPWD; //EN: Programming keyboard password /DE: Programmiertastatur Passwort

	public static String cboSchleuse = "";
	// An int flag, not a boolean, unlike the other check-box fields, and it starts at 0.
	public static int chkDCWSChleuse = 0;
	public static String cboSchleuseSonderfunktion1 = "";
	public static String cboSchleuseSonderfunktion2 = "";
	public static String cboSchleuseSonderfunktion3 = "";

	public static String cbonviTMSFunktion1 = "";
	public static String cbonviTMSFunktion2 = "";
	public static String cbonviTMSFunktion3 = "";
	public static String cbonviTMSFunktion4 = "";
	public static String cbonvoTMSFb1 = "";
	public static String cbonvoTMSFb2 = "";
	public static String cbonvoTMSFb3 = "";
	public static String cbonvoTMSFb4 = "";

	public static String cboSchaltuhrausgang1Funktion = "";
	public static String cboSchaltuhrausgang2Funktion = "";
	public static String cboInvertierterSchaltuhrausgang1Funktion = "";
	public static String cboInvertierterSchaltuhrausgang2Funktion = "";

	/** EN: Weekly plan / DE: Wochenplan */
	public static int cboWochenplan = -1;

	// The digits in these names are part of the names as they stand. Nothing in this class checks
	// or enforces a range for these values.
	public static double txtKurzzeitentriegelung3180;
	public static double txtKurzzeitentriegelung2120;
	public static double txtAktivierungLangzeitentriegelung320;
	public static double txtAktivierungLangzeitentriegelung530;
	public static double txtZeitBisVoralarm5180_1;
	public static double txtDauerDesVoralarms10475_1;
	public static double txtDauerDesHauptalarms5180;
	public static double txtZeitBisVoralarm5180_2;
	public static double txtDauerDesVoralarms10475_2;

	public static boolean chkOhneKurzzeitentriegelung;
	public static boolean chkOhneLangzeitentriegelung;
	public static boolean chkOhneDauerzeitentriegelung;
	public static boolean chkKomplett;

	/** EN: Maintenance alarm / DE: Wartungsalarm */
	public static Date dpWartungsalarm;

	public static String ST_Zentrale_Rechtstastung1;
	public static String ST_Zentrale_Rechtstastung2;
	public static String ST_Zentrale_Rechtstastung3;
	public static String ST_Zentrale_Linkstastung1;
	public static String ST_Zentrale_Linkstastung2;

	// ST_1, 2, 3, and 4 - = system taster module
	public static String ST_1_Rechtstastung1;
	public static String ST_1_Rechtstastung2;
	public static String ST_1_Rechtstastung3;
	public static String ST_1_Linkstastung1;
	public static String ST_1_Linkstastung2;

	public static String ST_2_Rechtstastung1;
	public static String ST_2_Rechtstastung2;
	public static String ST_2_Rechtstastung3;
	public static String ST_2_Linkstastung1;
	public static String ST_2_Linkstastung2;

	public static String ST_3_Rechtstastung1;
	public static String ST_3_Rechtstastung2;
	public static String ST_3_Rechtstastung3;
	public static String ST_3_Linkstastung1;
	public static String ST_3_Linkstastung2;

	public static String ST_4_Rechtstastung1;
	public static String ST_4_Rechtstastung2;
	public static String ST_4_Rechtstastung3;
	public static String ST_4_Linkstastung1;
	public static String ST_4_Linkstastung2;

	public static String IOModul_DR_Eingang1;
	public static String IOModul_DR_Eingang2;
	public static String IOModul_DR_Eingang3;
	public static String IOModul_DR_Eingang4;

	public static String IOModul_DR_Ausgang1;
	public static String IOModul_DR_Ausgang2;
	public static String IOModul_DR_Ausgang3;
	public static String IOModul_DR_Ausgang4;

	// STXX_DCW - System taster module
	public static String STXX_DCW_1_Rechtstastung1;
	public static String STXX_DCW_1_Rechtstastung2;
	public static String STXX_DCW_1_Rechtstastung3;
	public static String STXX_DCW_1_Linkstastung1;
	public static String STXX_DCW_1_Linkstastung2;

	public static String STXX_DCW_2_Rechtstastung1;
	public static String STXX_DCW_2_Rechtstastung2;
	public static String STXX_DCW_2_Rechtstastung3;
	public static String STXX_DCW_2_Linkstastung1;
	public static String STXX_DCW_2_Linkstastung2;

	public static String STXX_DCW_3_Rechtstastung1;
	public static String STXX_DCW_3_Rechtstastung2;
	public static String STXX_DCW_3_Rechtstastung3;
	public static String STXX_DCW_3_Linkstastung1;
	public static String STXX_DCW_3_Linkstastung2;

	public static String STXX_DCW_4_Rechtstastung1;
	public static String STXX_DCW_4_Rechtstastung2;
	public static String STXX_DCW_4_Rechtstastung3;
	public static String STXX_DCW_4_Linkstastung1;
	public static String STXX_DCW_4_Linkstastung2;

	public static String NT_Zentrale_Eingang1;
	public static String NT_Zentrale_Eingang2;
	public static String NT_Zentrale_Ausgang1;
	public static String NT_Zentrale_Ausgang2;

	public static String NT_I_Eingang1;
	public static String NT_I_Eingang2;
	public static String NT_I_Ausgang1;
	public static String NT_I_Ausgang2;

	public static String NT_II_Eingang1;
	public static String NT_II_Eingang2;
	public static String NT_II_Ausgang1;
	public static String NT_II_Ausgang2;

	public static String NT_III_Eingang1;
	public static String NT_III_Eingang2;
	public static String NT_III_Ausgang1;
	public static String NT_III_Ausgang2;

	public static String NT_IV_Eingang1;
	public static String NT_IV_Eingang2;
	public static String NT_IV_Ausgang1;
	public static String NT_IV_Ausgang2;

	public static String SVP_Typ;
	public static String SVP_N224;
	public static String SVP_N225;

	public static String SVP_N133;
	public static String SVP_N134;
	public static String SVP_N222;
	public static String SVP_N223;
	public static String SVP_N387;
	public static String SVP_N388;

	public static String IOModul_I_Eingang1;
	public static String IOModul_I_Eingang2;
	public static String IOModul_I_Eingang3;
	public static String IOModul_I_Eingang4;

	public static String IOModul_I_Ausgang1;
	public static String IOModul_I_Ausgang2;
	public static String IOModul_I_Ausgang3;
	public static String IOModul_I_Ausgang4;

	public static String IOModul_II_Eingang1;
	public static String IOModul_II_Eingang2;
	public static String IOModul_II_Eingang3;
	public static String IOModul_II_Eingang4;

	public static String IOModul_II_Ausgang1;
	public static String IOModul_II_Ausgang2;
	public static String IOModul_II_Ausgang3;
	public static String IOModul_II_Ausgang4;

	public static String IOModul_III_Eingang1;
	public static String IOModul_III_Eingang2;
	public static String IOModul_III_Eingang3;
	public static String IOModul_III_Eingang4;

	public static String IOModul_III_Ausgang1;
	public static String IOModul_III_Ausgang2;
	public static String IOModul_III_Ausgang3;
	public static String IOModul_III_Ausgang4;

	public static String IOModul_IV_Eingang1;
	public static String IOModul_IV_Eingang2;
	public static String IOModul_IV_Eingang3;
	public static String IOModul_IV_Eingang4;

	public static String IOModul_IV_Ausgang1;
	public static String IOModul_IV_Ausgang2;
	public static String IOModul_IV_Ausgang3;
	public static String IOModul_IV_Ausgang4;

	// Starts as null, not as an empty list, until something assigns it. Callers must check for
	// null before they iterate.
	public static ArrayList<Vacation> Holidays;

	public static LocalDate dpDatum;
	public static LocalDate dpGeraetedatum;
	public static LocalDate dpBeginnSommerzeit;
	public static LocalDate dpEndeSommerzeit;

	// Times are held as text. No format is parsed or checked in this class.
	public static String txtUhrzeit;
	public static String txtGeraeteuhrzeit;

	// Builds the Swing panel that hosts the JavaFX parameter view. The scene is created on the
	// JavaFX application thread, because JavaFX nodes must be built there and this constructor
	// runs on the calling Swing thread.
	public PanelParameterGUI()
	{
		// Making the panel visible before it has a scene is harmless. It only shows empty content
		// until the queued task sets the scene.
		fxPanel.setVisible(true);
		// Runs later, so the scene is attached only after this constructor has returned and the
		// panel has already been added to the layout. Code that reads the scene right after
		// construction can still see no scene.
		Platform.runLater(new Runnable() {
			@Override
			public void run() {
				Scene scene = createScene();
				fxPanel.setScene(scene);
				// Visibility is set again after the scene is attached, on the JavaFX thread, so
				// the panel is shown once its content exists.
				fxPanel.setVisible(true);
				System.out.println("Scene created successfully");
			}
		});
		// BorderLayout places the single added component in the center, so the JavaFX content
		// fills the whole panel.
		this.setLayout(new BorderLayout());
		// Added without a constraint, which BorderLayout treats as the center region.
		this.add(fxPanel);
	}
}
