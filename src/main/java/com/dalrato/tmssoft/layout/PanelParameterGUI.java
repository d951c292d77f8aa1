/*
 * Hosts a JavaFX editor scene, loaded from fxml/Main.fxml, inside a Swing panel, and copies the
 * current door's settings out of the Swing parameter panels into public static fields. The
 * constructor posts createScene to the JavaFX thread. init then records the door and panels,
 * narrows the Globals module lists by sub-door count and door number, and waits briefly for
 * ViewParameter.finishLoading. It then calls LoadPanelParameterGUI and posts editor reset and node
 * loading to the JavaFX thread. LoadPanelParameterGUI picks a branch from the panel's class name
 * and reads or blanks each field group by license. setSceneKeys routes keyboard shortcuts to
 * Globals editor actions.
 */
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
import GUI.FirstLoad;
import GUI.Globals;
import GUI.MainController;
import com.dalrato.tmssoft.inputfield.DoorsComboBox;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.Lizenz;
import java.util.Arrays;
import javafx.beans.binding.Bindings;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.event.EventHandler;
import javafx.fxml.FXMLLoader;
import javafx.scene.Cursor;
import javafx.scene.Parent;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyCodeCombination;
import javafx.scene.input.KeyCombination;
import javafx.scene.input.KeyEvent;
import javafx.scene.text.Font;
import javafx.stage.Window;
import javafx.stage.WindowEvent;
import com.dalrato.tmssoft.layout.data.AlertDataModelScu.AlertParameter;
import java.awt.event.ActionEvent;

/**
 * EN: Panel with TMS parameter settings
 * DE: Panel mit TMS-Parametereinstellungen
 *
 */
@SuppressWarnings({ "Duplicates", "WeakerAccess", "SpellCheckingInspection" })
public final class PanelParameterGUI extends PanelParameter implements ActionListener, WeekPlanInterface
{
	private static final long serialVersionUID = 1L;

	// Static, so every instance of this class shares one JFXPanel, created when the class is first
	// initialized. Constructing a JFXPanel also starts the JavaFX runtime, and Platform.runLater
	// in the constructor needs that runtime to be running. A Swing component has only one parent,
	// so adding it in a second instance's constructor moves it out of the first.
	public static JFXPanel fxPanel = new JFXPanel(); //EN: Swing container for JavaFX content //DE: Swing-Container für JavaFX-Inhalte
	// Set by init from its ViewParameter argument. The last JavaFX task posted by init calls
	// closeWait on it. That task reads this field when it runs, not when it was posted, so a later
	// init call changes which view gets closed.
	public static ViewParameter viewParameter;
	// Source of every value LoadPanelParameterGUI reads. Its class name selects the branch, and
	// its getPanelComponents array, indexed by Globals.tms, Globals.paw and Globals.pav, supplies
	// the widgets. It is null until init runs, so LoadPanelParameterGUI and the reload commands in
	// actionPerformed need init to have been called first.
	public static PanelParameter panelParameter;

	// Twenty alarm volume values, each read as an int from the alert volume panel's data model by
	// parameter number. The slot order does not follow the parameter numbers: slot 1 reads 236,
	// slot 4 reads 325, and slot 11 reads 86. All twenty are set to 0 when Globals.Lizenz is not
	// 3.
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
	// Doubles that hold the Java default 0.0 before the first load and are set back to 0.0 by
	// every load for a device whose Globals.Lizenz is not 3.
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

	// Copied from the n274 component under license 3 and set to false otherwise. It is loaded in
	// the same step as dpWartungsalarm, which comes from h277.
	public static boolean chkWartungsalarm;

	// cboSchaltbefehl
	public static String cboSchaltbefehl1FunktionAn = "";
	// Each On field starts as an empty string and is overwritten only when its source combo has a
	// selection. Switch commands 1, 3, 4 and 5 are fed by n217, n219, n220 and n221; command 2 is
	// fed by n218, and only under license 3.
	public static String cboSchaltbefehl2FunktionAn = "";
	public static String cboSchaltbefehl3FunktionAn = "";
	public static String cboSchaltbefehl4FunktionAn = "";
	public static String cboSchaltbefehl5FunktionAn = "";

	// The Off fields are read from the very same components as the On fields above: slot 1 from
	// n217, slot 3 from n219, and so on. After a load, each Off value equals its On partner,
	// unless one of them was left untouched by an empty selection or by a license branch.
	public static String cboSchaltbefehl1FunktionAus = "";
	public static String cboSchaltbefehl2FunktionAus = "";
	public static String cboSchaltbefehl3FunktionAus = "";
	public static String cboSchaltbefehl4FunktionAus = "";
	public static String cboSchaltbefehl5FunktionAus = "";

	// Combo choices start as empty strings, not null, because the loaders overwrite them only when
	// a selection exists (index other than -1). cboArt1 to cboArt4 come from n88 to n91 under
	// license 3. cboArt5 comes from n240 in every branch, whatever the license.
	public static String cboArt1 = "";
	public static String cboArt2 = "";
	public static String cboArt3 = "";
	public static String cboArt4 = "";
	public static String cboArt5 = "";

	// Plain text labels that start as null until the first load. txtBezeichnung1 to 4 come from
	// t217 to t220 under license 3 and are emptied otherwise. txtBezeichnung5 is read from t221
	// regardless of license. These reads have no selection guard.
	public static String txtBezeichnung1;
	public static String txtBezeichnung2;
	public static String txtBezeichnung3;
	public static String txtBezeichnung4;
	public static String txtBezeichnung5;

	// Read through the PanelProgAusweis component at index Globals.paw under license 3, and set to
	// an empty string otherwise.
	public static String txtProgrammiertastaturPWD; //EN: Programming keyboard password /DE: Programmiertastatur Passwort

	// cboSchleuse and chkDCWSChleuse depend on Globals.checkLicense("31") rather than on
	// Globals.Lizenz. Without that license they are reset to "" and 0. chkDCWSChleuse is an int
	// copied from n397.getValue(), not a boolean, even though its prefix is chk.
	public static String cboSchleuse = "";
	public static int chkDCWSChleuse = 0;
	// The three special functions come from n269, n270 and n271. Unlike cboSchleuse, they are
	// gated by Globals.Lizenz == 3, and each keeps its old value when its combo has nothing
	// selected.
	public static String cboSchleuseSonderfunktion1 = "";
	public static String cboSchleuseSonderfunktion2 = "";
	public static String cboSchleuseSonderfunktion3 = "";

	// n138, n139, n198 and n199 feed the four Funktion fields, and n201 to n204 feed the four Fb
	// fields. All eight are read only under license 3, with the keep-on-empty-selection rule.
	// Without license 3 all eight are reset to empty strings.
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

	// Timing values stored as double after Double.valueOf. Most come from getValue(), but the two
	// Aktivierung values come from getText() of n100 and n101. All nine are 0.0 when
	// Globals.Lizenz is not 3.
	public static double txtKurzzeitentriegelung3180;
	public static double txtKurzzeitentriegelung2120;
	public static double txtAktivierungLangzeitentriegelung320;
	public static double txtAktivierungLangzeitentriegelung530;
	public static double txtZeitBisVoralarm5180_1;
	public static double txtDauerDesVoralarms10475_1;
	public static double txtDauerDesHauptalarms5180;
	public static double txtZeitBisVoralarm5180_2;
	public static double txtDauerDesVoralarms10475_2;

	// Mode flags decoded from the integer text held by n10, so a load leaves at most one of the
	// four true. Without license 3 all four are false.
	public static boolean chkOhneKurzzeitentriegelung;
	public static boolean chkOhneLangzeitentriegelung;
	public static boolean chkOhneDauerzeitentriegelung;
	public static boolean chkKomplett;

	/** EN: Maintenance alarm / DE: Wartungsalarm */
	public static Date dpWartungsalarm;

	// Central switch settings exist only for Parameter20 panels, which fill them from n122 to n125
	// and n292. The Parameter21 and Parameter36 branches set all five to empty strings.
	public static String ST_Zentrale_Rechtstastung1;
	public static String ST_Zentrale_Rechtstastung2;
	public static String ST_Zentrale_Rechtstastung3;
	public static String ST_Zentrale_Linkstastung1;
	public static String ST_Zentrale_Linkstastung2;

	// ST_1, 2, 3, and 4 - = system taster module
	public static String ST_1_Rechtstastung1;
	// Modules 1 to 4 read the same component numbers in all three branches. Module 1 uses n38 to
	// n42, module 2 uses n23 to n27, module 3 uses n28 to n32, and module 4 uses n33 to n37, in
	// the order Rechts 1 to 3 then Links 1 and 2.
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

	// Filled only for Parameter21 and Parameter36 panels: inputs from n389, n390, n15 and n16, and
	// outputs from n391, n392, n12 and n13. A Parameter20 load sets all eight to empty strings.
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
	// The component numbers for these fields are not sequential. For example,
	// STXX_DCW_1_Linkstastung2 reads n293, STXX_DCW_2_Rechtstastung3 reads n1, and
	// STXX_DCW_4_Linkstastung2 reads n6. The same mapping is repeated in all three branches of
	// LoadPanelParameterGUI, so a change must be made in each.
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

	// The NT central inputs and outputs come from n249 to n252, for Parameter20 panels only. The
	// other two branches blank them.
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

	// SVP_Typ comes from the k1 combo. Each SVP_Nxxx field comes from the component with the
	// matching number, for example SVP_N224 from n224. The mapping is identical in all three
	// branches.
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

	public static ArrayList<Vacation> Holidays;

	public static LocalDate dpDatum;
	public static LocalDate dpGeraetedatum;
	public static LocalDate dpBeginnSommerzeit;
	public static LocalDate dpEndeSommerzeit;

	public static String txtUhrzeit;
	public static String txtGeraeteuhrzeit;

	// The scene is built and attached inside Platform.runLater, so that work happens on the JavaFX
	// application thread at some point after this constructor returns. The success message is
	// printed even when createScene caught an exception and returned null.
	public PanelParameterGUI()
	{
		// fxPanel is shown at once but stays empty until the posted task sets its scene.
		fxPanel.setVisible(true);
		Platform.runLater(new Runnable() {
			@Override
			public void run() {
				// createScene returns null if Main.fxml could not be loaded, and setScene then
				// receives null.
				Scene scene = createScene();
				fxPanel.setScene(scene);
				fxPanel.setVisible(true);
				System.out.println("Scene created successfully");
			}
		});
		this.setLayout(new BorderLayout());
		// Adding without a constraint places fxPanel in the BorderLayout center, so it fills this
		// panel.
		this.add(fxPanel);
	}

    // Must run before LoadPanelParameterGUI can work, because it stores the panels that method
    // reads. It blocks its calling thread for up to about two seconds while waiting for
    // ViewParameter.finishLoading, plus a further 50 ms pause. It then hands two steps to the
    // JavaFX thread, which run in the order posted. Globals module lists and device facts are
    // rewritten on each call.
    public void init(DoorDeviceAddress door, ViewParameter vp, DoorsComboBox tName, PanelParameter p) {
        // The door and door selector go to the PanelParameter base through its setters. The view
        // and panel go to static fields shared by all instances and read by the static
        // LoadPanelParameterGUI.
        super.setDoor(door);
        super.setTName(tName);

        viewParameter = vp;
        panelParameter = p;
        fxPanel.setVisible(true);

        // Device facts that are copied into Globals further down: door type, firmware version, and
        // the numeric license value that LoadPanelParameterGUI compares against 3.
        int DeviceTypeID = door.getGK();
        double Firmware = door.getFirmwareVersion();
        Lizenz Lizenz1 = door.getLizenz();
        int LizenzID = Lizenz1.getValue();
        // MT and subDevice drive the switch below, which decides which module numbers this door
        // may use.
        int MT = door.getSubDoorCounter();        //MT-Anzahl
        int subDevice = door.getDoorNumber();        // Gerätenummer

        // Start from all four module numbers. An MT value without a case of its own, such as 5, or
        // a subDevice no case matches, therefore keeps the full range for NT, DR, IO and STXX_DCW.
        Globals.AllowedNT = new ArrayList<Integer>(Arrays.asList(1, 2, 3, 4));
        Globals.AllowedDR = new ArrayList<Integer>(Arrays.asList(1, 2, 3, 4));
        Globals.AllowedIO = new ArrayList<Integer>(Arrays.asList(1, 2, 3, 4));
        Globals.AllowedSTXX_DCW = new ArrayList<Integer>(Arrays.asList(1, 2, 3, 4));

        // Clears in place the list object Globals.Allowed_Zentrale currently points to. Only the
        // MT 0/1 case and the subDevice 1 cases assign a fresh list of [1], so every other
        // combination ends with no central module allowed.
        Globals.Allowed_Zentrale.clear();

        // Worked examples: with MT 2, subDevice 1 allows modules 1 and 4, and subDevice 2 allows
        // modules 2 and 3. With MT 3, subDevice 2 allows only module 2. With MT 4, subDevice 4
        // allows only module 4. Each case assigns the same list to NT, DR, IO and STXX_DCW.
        switch (MT) {
            case 1:
            // 0 and 1 fall through to the same code. A single door gets the central module and all
            // four module numbers, whatever subDevice is.
            case 0:
                Globals.Allowed_Zentrale = new ArrayList<Integer>(Arrays.asList(1));
                Globals.AllowedNT = new ArrayList<Integer>(Arrays.asList(1, 2, 3, 4));
                Globals.AllowedDR = new ArrayList<Integer>(Arrays.asList(1, 2, 3, 4));
                Globals.AllowedIO = new ArrayList<Integer>(Arrays.asList(1, 2, 3, 4));

                Globals.AllowedSTXX_DCW = new ArrayList<Integer>(Arrays.asList(1, 2, 3, 4));
                break;
            // With two doors the modules are split in pairs: 1 and 4 for the first door, 2 and 3
            // for the second. A subDevice other than 1 or 2 keeps the full default lists.
            case 2:
                if (subDevice == 1) {
                    Globals.Allowed_Zentrale = new ArrayList<Integer>(Arrays.asList(1));
                    Globals.AllowedNT = new ArrayList<Integer>(Arrays.asList(1, 4));
                    Globals.AllowedDR = new ArrayList<Integer>(Arrays.asList(1, 4));
                    Globals.AllowedIO = new ArrayList<Integer>(Arrays.asList(1, 4));
                    Globals.AllowedSTXX_DCW = new ArrayList<Integer>(Arrays.asList(1, 4));
                } else if (subDevice == 2) {
                    Globals.AllowedNT = new ArrayList<Integer>(Arrays.asList(2, 3));
                    Globals.AllowedDR = new ArrayList<Integer>(Arrays.asList(2, 3));
                    Globals.AllowedIO = new ArrayList<Integer>(Arrays.asList(2, 3));
                    Globals.AllowedSTXX_DCW = new ArrayList<Integer>(Arrays.asList(2, 3));
                }
                break;
            // With three doors the first keeps modules 1 and 4, while the second and third each
            // get only their own number. Any other subDevice keeps the defaults.
            case 3:
                if (subDevice == 1) {
                    Globals.Allowed_Zentrale = new ArrayList<Integer>(Arrays.asList(1));
                    Globals.AllowedNT = new ArrayList<Integer>(Arrays.asList(1, 4));
                    Globals.AllowedDR = new ArrayList<Integer>(Arrays.asList(1, 4));
                    Globals.AllowedIO = new ArrayList<Integer>(Arrays.asList(1, 4));
                    Globals.AllowedSTXX_DCW = new ArrayList<Integer>(Arrays.asList(1, 4));
                } else if (subDevice == 2) {
                    Globals.AllowedNT = new ArrayList<Integer>(Arrays.asList(2));
                    Globals.AllowedDR = new ArrayList<Integer>(Arrays.asList(2));
                    Globals.AllowedIO = new ArrayList<Integer>(Arrays.asList(2));
                    Globals.AllowedSTXX_DCW = new ArrayList<Integer>(Arrays.asList(2));
                } else if (subDevice == 3) {
                    Globals.AllowedNT = new ArrayList<Integer>(Arrays.asList(3));
                    Globals.AllowedDR = new ArrayList<Integer>(Arrays.asList(3));
                    Globals.AllowedIO = new ArrayList<Integer>(Arrays.asList(3));
                    Globals.AllowedSTXX_DCW = new ArrayList<Integer>(Arrays.asList(3));
                }
                break;

            // With four doors each door owns exactly the module matching its number, and only door
            // 1 gets the central module.
            case 4:
                if (subDevice == 1) {
                    Globals.Allowed_Zentrale = new ArrayList<Integer>(Arrays.asList(1));
                    Globals.AllowedNT = new ArrayList<Integer>(Arrays.asList(1));
                    Globals.AllowedDR = new ArrayList<Integer>(Arrays.asList(1));
                    Globals.AllowedIO = new ArrayList<Integer>(Arrays.asList(1));
                    Globals.AllowedSTXX_DCW = new ArrayList<Integer>(Arrays.asList(1));
                } else if (subDevice == 2) {
                    Globals.AllowedNT = new ArrayList<Integer>(Arrays.asList(2));
                    Globals.AllowedDR = new ArrayList<Integer>(Arrays.asList(2));
                    Globals.AllowedIO = new ArrayList<Integer>(Arrays.asList(2));
                    Globals.AllowedSTXX_DCW = new ArrayList<Integer>(Arrays.asList(2));
                } else if (subDevice == 3) {
                    Globals.AllowedNT = new ArrayList<Integer>(Arrays.asList(3));
                    Globals.AllowedDR = new ArrayList<Integer>(Arrays.asList(3));
                    Globals.AllowedIO = new ArrayList<Integer>(Arrays.asList(3));
                    Globals.AllowedSTXX_DCW = new ArrayList<Integer>(Arrays.asList(3));
                } else if (subDevice == 4) {
                    Globals.AllowedNT = new ArrayList<Integer>(Arrays.asList(4));
                    Globals.AllowedDR = new ArrayList<Integer>(Arrays.asList(4));
                    Globals.AllowedIO = new ArrayList<Integer>(Arrays.asList(4));
                    Globals.AllowedSTXX_DCW = new ArrayList<Integer>(Arrays.asList(4));
                }
                break;
        }

        // LoadPanelParameterGUI, called below, reads Globals.Lizenz on almost every group, so
        // these assignments must stay ahead of that call.
        Globals.DeviceTypeID = DeviceTypeID;
        Globals.Firmware = Firmware;
        Globals.Lizenz = LizenzID;

        Defines.debugPrintln("Platform.runLater(new Runnable() { ");
        // Polls every 100 ms for at most 20 rounds, roughly two seconds. It then continues even if
        // ViewParameter.finishLoading is still false, so the load may read panels that are not
        // fully filled.
        int timeOut= 20;
        while ((!ViewParameter.finishLoading) && (timeOut>0)) {
            Defines.debugPrintln("Warten auf ViwParameter.finishLoading");
            try {
                Thread.sleep(100);
                timeOut -= 1;
            } catch (InterruptedException IE) {
                // Printing is the only handling. The decrement is skipped, so an interrupted round
                // does not count toward the 20, and Thread.sleep has already cleared the interrupt
                // flag.
                IE.printStackTrace();
            }
        }
        Defines.debugPrintln("Warten auf finishLoading beendet");
        // the configuration dialogs start from the values of the loaded parameter pages
        LoadPanelParameterGUI();
        // Tasks posted with Platform.runLater run in the order posted. This first stage therefore
        // finishes before the node loading in the second task starts. It sets the wait cursor,
        // moves the view to the origin, rebuilds the menu, clears the editor and updates the send
        // button.
        Platform.runLater(new Runnable() {
            @Override
            public void run() {
                Globals.MC.PaneRight.getScene().setCursor(Cursor.WAIT);
                // Resets the editor view to 0, 0 before its content is cleared and reloaded.
                Globals.MC.graphEditorContainer.panTo(0, 0);

                Globals.MC.InitializeMenu();
                Defines.debugPrintln(" MC.InitializeMenu() beendet");

                FirstLoad.getInstance().clearEditor();
                Globals.MC.updateToSendButton();
            }
        });
        // Pauses the calling thread for 50 ms between posting the two JavaFX tasks. The order of
        // the two tasks is set by Platform.runLater alone.
        try {
            Thread.sleep(50);
        } catch (InterruptedException IE) {
            IE.printStackTrace();
        }
        // Second stage: loads the editor nodes, closes the wait indicator of the view held in
        // viewParameter, and restores the default cursor that the first stage replaced with the
        // wait cursor.
        Platform.runLater(new Runnable() {
            @Override
            public void run() {
                FirstLoad.getInstance().loadNodes();
                viewParameter.closeWait();
                Globals.MC.PaneRight.getScene().setCursor(Cursor.DEFAULT);
            }
        });
        // These Swing calls run right away on the calling thread and do not wait for the two
        // JavaFX tasks. The door selector can therefore be enabled again while the editor is still
        // loading.
        tName.setEnabled(true);
        // java.awt.Cursor is written out in full because the imported Cursor in this file is
        // javafx.scene.Cursor.
        vp.btnSwitch.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        vp.panelParameterNEW_GUI.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));

        Defines.debugPrintln("Scene created successfully");
    }

    // Every handler is registered for all KEY_PRESSED events on the scene and filters for its own
    // combination. A KeyCodeCombination requires the modifiers it does not name to be up, so
    // Ctrl+Shift+Z does not count as Ctrl+Z. Handlers are added, never replaced, so calling this
    // twice on one scene would run each action twice per key press.
    public static void setSceneKeys(Scene scene) {
        /*
        Keyboard shortcuts for the editor.
         */

        //Ctrl + z
        KeyCombination ctrlZCombination = new KeyCodeCombination(KeyCode.Z, KeyCombination.CONTROL_DOWN);
        scene.addEventHandler(KeyEvent.KEY_PRESSED, event -> handleUndoKey(ctrlZCombination, event));

        //Ctrl + a
        KeyCombination ctrlACombination = new KeyCodeCombination(KeyCode.A, KeyCombination.CONTROL_DOWN);
        scene.addEventHandler(KeyEvent.KEY_PRESSED, event -> handleSelectAllKey(ctrlACombination, event));

        //Ctrl + d
        KeyCombination ctrlDCombination = new KeyCodeCombination(KeyCode.D, KeyCombination.CONTROL_DOWN);
        scene.addEventHandler(KeyEvent.KEY_PRESSED, event -> handleClearSelectionKey(ctrlDCombination, event));

        //Ctrl + r
        KeyCombination ctrlRCombination = new KeyCodeCombination(KeyCode.R, KeyCombination.CONTROL_DOWN);
        scene.addEventHandler(KeyEvent.KEY_PRESSED, event -> handleReferenzKey(ctrlRCombination, event));

        //Ctrl + l
        KeyCombination ctrlLCombination = new KeyCodeCombination(KeyCode.L, KeyCombination.CONTROL_DOWN);
        scene.addEventHandler(KeyEvent.KEY_PRESSED, event -> handleLineKey(ctrlLCombination, event));

        //Ctrl + b
        KeyCombination ctrlBCombination = new KeyCodeCombination(KeyCode.B, KeyCombination.CONTROL_DOWN);
        scene.addEventHandler(KeyEvent.KEY_PRESSED, event -> handleRefLineKey(ctrlBCombination, event));

        // Handler without its own key combination
        scene.addEventHandler(KeyEvent.KEY_PRESSED, event -> handleDeleteKey(event));

        // shift + Down
        KeyCombination ctrlDownCombination = new KeyCodeCombination(KeyCode.DOWN, KeyCombination.SHIFT_DOWN);
        // The four movement combinations need Shift rather than Ctrl, despite the ctrl prefix of
        // their variable names. Their helpers pass the event on to the Globals move methods.
        scene.addEventHandler(KeyEvent.KEY_PRESSED, event -> handleMoveDownKey(ctrlDownCombination, event));

        // Shift + Up
        KeyCombination ctrlUpCombination = new KeyCodeCombination(KeyCode.UP, KeyCombination.SHIFT_DOWN);
        scene.addEventHandler(KeyEvent.KEY_PRESSED, event -> handleMoveUpKey(ctrlUpCombination, event));

        //Shift + Left
        KeyCombination ctrlLeftCombination = new KeyCodeCombination(KeyCode.LEFT, KeyCombination.SHIFT_DOWN);
        scene.addEventHandler(KeyEvent.KEY_PRESSED, event -> handleMoveLeftKey(ctrlLeftCombination, event));

        // Shift  + RIGHT
        KeyCombination ctrlRightCombination = new KeyCodeCombination(KeyCode.RIGHT, KeyCombination.SHIFT_DOWN);
        scene.addEventHandler(KeyEvent.KEY_PRESSED, event -> handleMoveRightKey(ctrlRightCombination, event));
    }

    // Returns null if anything fails before the Scene is constructed, and a partly configured
    // scene if the failure comes later, because every exception is caught and only printed.
    // Globals.MC is assigned right after loading, before the size listeners that read it are
    // registered.
    public static Scene createScene() {
        Scene scene = null;

        try {
            FXMLLoader loader = new FXMLLoader();
            // Resources are looked up through MainController's class loader, with paths relative
            // to the classpath root. A missing file makes getResource return null; for the FXML,
            // load then fails. For the CSS or font, toExternalForm throws. Either way the catch
            // below handles it.
            loader.setLocation(MainController.class.getClassLoader().getResource("fxml/Main.fxml"));
            Parent root = loader.load();
            scene = new Scene(root, 1200, 800);
            // getController returns the controller instance that the FXMLLoader created while
            // load() ran, so it must follow the load call.
            MainController mc = loader.getController();
            Globals.MC = mc;

            // Handlers on the scene see key events after they bubble up from the focused node,
            // unless a node consumes them first.
            setSceneKeys(scene);

			scene.getStylesheets().add(MainController.class.getClassLoader().getResource("fxml/Elements.css").toExternalForm());
            // Font.loadFont registers the font with the JavaFX runtime so stylesheets can refer to
            // it by family name. The returned Font is not kept, and 12 is only the size of that
            // returned instance.
            Font.loadFont(MainController.class.getClassLoader().getResource("fxml/fontawesome.ttf").toExternalForm(), 12);

			// Both listeners size the minimap from TestPanel's current width and height, not from
			// the new scene values passed in. The minimap therefore follows that panel whenever
			// the scene is resized in either direction.
			scene.widthProperty().addListener(new ChangeListener<Number>() {
                    @Override
                    public void changed(ObservableValue<? extends Number> observableValue, Number oldSceneWidth, Number newSceneWidth) {
                        double w = Globals.MC.TestPanel.getWidth();
                        double h = Globals.MC.TestPanel.getHeight();
                        Globals.MC.graphEditorContainer.minimap.setSize(w, h);
                    }
                });

                scene.heightProperty().addListener(new ChangeListener<Number>() {
                   @Override
                   public void changed(ObservableValue<? extends Number> observableValue, Number oldSceneHeight, Number newSceneHeight) {
                       double w = Globals.MC.TestPanel.getWidth();
                       double h = Globals.MC.TestPanel.getHeight();
                       Globals.MC.graphEditorContainer.minimap.setSize(w, h);
                       }
               });

                // Only logs a debug line when the hosting window is shown.
                EventHandler<WindowEvent> shownHandler =  new EventHandler<WindowEvent>() {
                    /** {@inheritDoc} */
                    @Override public void handle(WindowEvent event) {
                        Defines.debugPrintln("MainController initialized");
                    }
                };

                // Bindings.select follows root to scene to window. The shown handler therefore
                // moves along when the root is placed in another scene or the scene in another
                // window.
                Bindings.<Window>select(root.sceneProperty(), "window")
                        .addListener(new ChangeListener<Window>() {
                            @Override public void changed(
                                    ObservableValue<? extends Window> observable,
                                    Window oldValue,
                                    Window newValue
                            ) {
                                // The old window loses the handler before the new one gets it, so
                                // only one window carries it at a time.
                                if (oldValue != null) {
                                    oldValue.removeEventHandler(WindowEvent.WINDOW_SHOWN, shownHandler);
                                }
                                if (newValue != null) {
                                    newValue.addEventHandler(WindowEvent.WINDOW_SHOWN, shownHandler);
                                }
                            }
                        });

                // Runs last, after the controller, stylesheet, font and listeners are in place.
                mc.graphEditorContainer.initializeMinimap();
        } catch (Exception ex) {
            // Any failure above is only printed, and the method still returns whatever scene it
            // has built.
            ex.printStackTrace();
        }

        return scene;
    }

    // Always returns null, so callers that use WeekPlanInterface get no week plan panel from this
    // class.
    @Override
    public PanelWeekPlan getPanelWeekPlan() {
        return null;
    }
  

    // Static and driven entirely by the static panelParameter, so init must have run first. Each
    // branch casts the component at Globals.tms to its own TMSParameter type, and that type must
    // match the component. A failing cast or parse propagates to the caller and leaves any later
    // fields of the load unchanged.
    static public void LoadPanelParameterGUI() {
        // getClass().toString() yields "class " followed by the fully qualified name, and contains
        // matches anywhere in that text. The names are tried in the order Parameter20,
        // Parameter21, Parameter36. A panel matching none leaves every field and Globals.UP and DR
        // as they were.
        if (panelParameter.getClass().toString().contains("Parameter20")) {
        	// This branch fills the central ST and NT fields and blanks the DR IO fields. The
        	// Parameter21 and Parameter36 branches do the reverse and set these two flags the
        	// other way round.
        	Globals.UP = true;
        	Globals.DR = false;
           //Falls das Wartungsdatum auf !=0 gesetzt wurde, wird es übernommen
            System.out.println("Starten der Methode: LoadPanelParameterGUI() mit Parameter20");
            // Under license 3 the maintenance flag, date and programming password are read.
            // Otherwise they are reset to false, null and an empty string.
            if(Globals.Lizenz == 3){
                // Assigned straight to a boolean field, so n274's getSelectedValue yields a
                // boolean here, while most other n components in this method yield strings.
                chkWartungsalarm = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n274.getSelectedValue();
                Long l = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).h277.getValue();
                // A stored 0 means no date is taken: dpWartungsalarm keeps whatever an earlier
                // load put there instead of being cleared. A non-zero value is used as
                // milliseconds since the epoch for java.util.Date.
                if (l != 0) {
                    Date d = new Date(l);
                    dpWartungsalarm = d;
                }
                // The password comes from a different component, the PanelProgAusweis at index
                // Globals.paw, not from the TMS parameter panel.
                txtProgrammiertastaturPWD =    ((PanelProgAusweis)panelParameter.getPanelComponents()[Globals.paw]).getPW1();
            } else {
                chkWartungsalarm =false;
                dpWartungsalarm = null ;
                txtProgrammiertastaturPWD ="";
            }
            // Unlike the guarded combo reads further down, these assignments copy
            // getSelectedValue() without checking the selected index first.
            ST_Zentrale_Rechtstastung1 = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n122.getSelectedValue();
            ST_Zentrale_Rechtstastung2 = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n123.getSelectedValue();
            ST_Zentrale_Rechtstastung3 = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n124.getSelectedValue();
            ST_Zentrale_Linkstastung1 = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n125.getSelectedValue();
            ST_Zentrale_Linkstastung2 = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n292.getSelectedValue();
            ST_1_Rechtstastung1  = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n38.getSelectedValue();
            ST_1_Rechtstastung2  = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n39.getSelectedValue();
            ST_1_Rechtstastung3  = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n40.getSelectedValue();
            ST_1_Linkstastung1     = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n41.getSelectedValue();
            ST_1_Linkstastung2  = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n42.getSelectedValue();
            ST_2_Rechtstastung1   = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n23.getSelectedValue();
            ST_2_Rechtstastung2   = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n24.getSelectedValue();
            ST_2_Rechtstastung3   = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n25.getSelectedValue();
            ST_2_Linkstastung1   = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n26.getSelectedValue();
            ST_2_Linkstastung2   = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n27.getSelectedValue();
            ST_3_Rechtstastung1  = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n28.getSelectedValue();
            ST_3_Rechtstastung2  = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n29.getSelectedValue();
            ST_3_Rechtstastung3  = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n30.getSelectedValue();
            ST_3_Linkstastung1     = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n31.getSelectedValue();
            ST_3_Linkstastung2   = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n32.getSelectedValue();
            ST_4_Rechtstastung1  = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n33.getSelectedValue();
            ST_4_Rechtstastung2   = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n34.getSelectedValue();
            ST_4_Rechtstastung3   = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n35.getSelectedValue();
            ST_4_Linkstastung1   = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n36.getSelectedValue();
            ST_4_Linkstastung2  = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n37.getSelectedValue();
            // The DCW module block repeats unchanged in the Parameter21 and Parameter36 branches,
            // so all three must change together.
            STXX_DCW_1_Rechtstastung1   = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n112.getSelectedValue();
            STXX_DCW_1_Rechtstastung2  = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n113.getSelectedValue();
            STXX_DCW_1_Rechtstastung3   = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n114.getSelectedValue();
            STXX_DCW_1_Linkstastung1   = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n115.getSelectedValue();
            STXX_DCW_1_Linkstastung2  = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n293.getSelectedValue();
            STXX_DCW_2_Rechtstastung1  = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n116.getSelectedValue();
            STXX_DCW_2_Rechtstastung2  = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n294.getSelectedValue();
            STXX_DCW_2_Rechtstastung3  = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n1.getSelectedValue();
            STXX_DCW_2_Linkstastung1  = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n117.getSelectedValue();
            STXX_DCW_2_Linkstastung2 = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n2.getSelectedValue();
            STXX_DCW_3_Rechtstastung1  = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n118.getSelectedValue();
            STXX_DCW_3_Rechtstastung2   = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n4.getSelectedValue();
            STXX_DCW_3_Rechtstastung3   = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n5.getSelectedValue();
            STXX_DCW_3_Linkstastung1  = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n119.getSelectedValue();
            STXX_DCW_3_Linkstastung2   = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n3.getSelectedValue();
            STXX_DCW_4_Rechtstastung1  = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n120.getSelectedValue();
            STXX_DCW_4_Rechtstastung2   = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n7.getSelectedValue();
            STXX_DCW_4_Rechtstastung3   = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n8.getSelectedValue();
            STXX_DCW_4_Linkstastung1  = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n121.getSelectedValue();
            STXX_DCW_4_Linkstastung2  = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n6.getSelectedValue();
            
           // The door-contact relock and smoke detector flags are booleans bound to license 3;
           // without it both are false.
           if(Globals.Lizenz == 3 ){
                chkWiederverriegelungUeberTuerkontakt = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n126.getSelectedValue();
                chkRauchmelder = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n130.getSelectedValue();
            } else {
                chkWiederverriegelungUeberTuerkontakt = false;
                chkRauchmelder =false;
            }

            // Under license 3, switch command 2, labels 1 to 4 and types 1 to 4 are read;
            // otherwise all are reset to empty strings. Each guarded combo read keeps the old
            // field value when nothing is selected (index -1). If an earlier load set cboArt1 and
            // n88 now has no selection, cboArt1 still holds the earlier value.
            if (Globals.Lizenz == 3) {
                if  (((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n218.getSelectedIndex() != -1) {
                    // In this branch both the On and the Off field of switch command 2 receive
                    // n218's selection.
                    cboSchaltbefehl2FunktionAn = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n218.getSelectedValue(); }
                if  (((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n218.getSelectedIndex() != -1) {
                    cboSchaltbefehl2FunktionAus = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n218.getSelectedValue(); }
                txtBezeichnung1 = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).t217.getValue();
                txtBezeichnung2  = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).t218.getValue();
                txtBezeichnung3  = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).t219.getValue();
                txtBezeichnung4 = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).t220.getValue();
                if  (((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n88.getSelectedIndex() != -1) {
                    cboArt1 = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n88.getSelectedValue(); }
                if  (((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n89.getSelectedIndex() != -1) {
                    cboArt2 = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n89.getSelectedValue(); }
                if  (((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n90.getSelectedIndex() != -1) {
                    cboArt3 = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n90.getSelectedValue(); }
                if  (((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n91.getSelectedIndex() != -1) {
                    cboArt4 = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n91.getSelectedValue(); }
            } else {
                cboSchaltbefehl2FunktionAn ="";
                cboSchaltbefehl2FunktionAus ="";
                txtBezeichnung1 ="";
                txtBezeichnung2 ="";
                txtBezeichnung3 ="";
                txtBezeichnung4 ="";
                cboArt1 ="";
                cboArt2 ="";
                cboArt3 ="";
                cboArt4 ="";
            }

          
            // Switch commands 1, 3, 4 and 5 are read regardless of license, each guarded so an
            // empty combo leaves the field unchanged.
            if  (((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n217.getSelectedIndex() != -1) {
                cboSchaltbefehl1FunktionAn = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n217.getSelectedValue(); }

            if  (((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n219.getSelectedIndex() != -1) {
                cboSchaltbefehl3FunktionAn = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n219.getSelectedValue(); }

            if  (((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n220.getSelectedIndex() != -1) {
                cboSchaltbefehl4FunktionAn = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n220.getSelectedValue(); }

            if  (((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n221.getSelectedIndex() != -1) {
                cboSchaltbefehl5FunktionAn = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n221.getSelectedValue(); }


           // The Off checks repeat the On checks on the same four components, so each Off field
           // gets the same value as its On partner.
           if  (((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n217.getSelectedIndex() != -1) {
               cboSchaltbefehl1FunktionAus = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n217.getSelectedValue(); }

           if  (((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n219.getSelectedIndex() != -1) {
               cboSchaltbefehl3FunktionAus = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n219.getSelectedValue(); }

           if  (((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n220.getSelectedIndex() != -1) {
               cboSchaltbefehl4FunktionAus = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n220.getSelectedValue(); }

           if  (((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n221.getSelectedIndex() != -1) {
               cboSchaltbefehl5FunktionAus = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n221.getSelectedValue(); }

           // txtBezeichnung5 and cboArt5 are read whatever the license, unlike labels and types 1
           // to 4 above.
           txtBezeichnung5 = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).t221.getValue();
            if  (((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n240.getSelectedIndex() != -1) {
                cboArt5 = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n240.getSelectedValue(); }

           //Schleusenparameter
            if(Globals.checkLicense("31")) {
             // This group is gated by Globals.checkLicense("31"), a different test from the
             // Globals.Lizenz == 3 checks around it. The n398 selection is guarded, but n397's int
             // value is copied whenever the license holds.
             if  (((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n398.getSelectedIndex() != -1) {
                 cboSchleuse = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n398.getSelectedValue(); }
                chkDCWSChleuse=   ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n397.getValue();
           } else {
                 cboSchleuse = "";
                 chkDCWSChleuse=0;
           }

            //Schleusenparameter
           if(Globals.Lizenz == 3) {
             // The second group labelled Schleusenparameter uses license 3 and also covers the nvi
             // and nvo combos. Each is guarded, so an empty combo leaves its field unchanged,
             // while the else part blanks all eleven fields.
             if  (((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n269.getSelectedIndex() != -1) {
                 cboSchleuseSonderfunktion1 = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n269.getSelectedValue(); }

             if  (((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n270.getSelectedIndex() != -1) {
                 cboSchleuseSonderfunktion2=   ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n270.getSelectedValue(); }

             if  (((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n271.getSelectedIndex() != -1) {
                 cboSchleuseSonderfunktion3=((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n271.getSelectedValue(); }

             if  (((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n138.getSelectedIndex() != -1) {
                 cbonviTMSFunktion1=      ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n138.getSelectedValue(); }

             if  (((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n139.getSelectedIndex() != -1) {
                 cbonviTMSFunktion2=   ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n139.getSelectedValue(); }

             if  (((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n198.getSelectedIndex() != -1) {
                 cbonviTMSFunktion3=    ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n198.getSelectedValue(); }

             if  (((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n199.getSelectedIndex() != -1) {
                 cbonviTMSFunktion4 =    ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n199.getSelectedValue(); }

             if  (((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n201.getSelectedIndex() != -1) {
                 cbonvoTMSFb1 =    ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n201.getSelectedValue(); }

             if  (((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n202.getSelectedIndex() != -1) {
                 cbonvoTMSFb2 =    ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n202.getSelectedValue(); }

             if  (((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n203.getSelectedIndex() != -1) {
                 cbonvoTMSFb3 =    ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n203.getSelectedValue(); }

             if  (((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n204.getSelectedIndex() != -1) {
                 cbonvoTMSFb4 =    ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n204.getSelectedValue(); }
            } else {
              cboSchleuseSonderfunktion1 = "";
              cboSchleuseSonderfunktion2 = "";
              cboSchleuseSonderfunktion3 = "";
              cbonviTMSFunktion1 = "";
              cbonviTMSFunktion2 = "";
              cbonviTMSFunktion3 = "";
              cbonviTMSFunktion4 = "";
              cbonvoTMSFb1 = "";
              cbonvoTMSFb2 = "";
              cbonvoTMSFb3 = "";
              cbonvoTMSFb4 = "";
            }

            // All nine timing values and the four mode flags are read only under license 3, and
            // are zeroed or cleared otherwise.
            if (Globals.Lizenz == 3) {
                txtKurzzeitentriegelung3180 =    Double.valueOf(((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n102.getValue());
                txtKurzzeitentriegelung2120    =  Double.valueOf(((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n103.getValue());
                // n100 and n101 are read through getText(), while the other seven timing values
                // use getValue().
                txtAktivierungLangzeitentriegelung320 =  Double.valueOf(((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n100.getText());
                txtAktivierungLangzeitentriegelung530    =  Double.valueOf(((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n101.getText());
                txtZeitBisVoralarm5180_1  = Double.valueOf(((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n108.getValue());
                txtDauerDesVoralarms10475_1   = Double.valueOf(((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n109.getValue());
                txtDauerDesHauptalarms5180  = Double.valueOf(((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n110.getValue());
                txtZeitBisVoralarm5180_2 =  Double.valueOf(((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n247.getValue());
                txtDauerDesVoralarms10475_2   = Double.valueOf(((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n248.getValue());

             // The four flags are cleared before decoding, so a flag set by an earlier load cannot
             // survive; the switch then sets at most one.
             chkOhneKurzzeitentriegelung = false;
             chkOhneLangzeitentriegelung = false;
             chkOhneDauerzeitentriegelung = false;
             chkKomplett = false;
             // Integer.parseInt throws NumberFormatException for empty or non-numeric text. That
             // exception is not caught here, so it ends the load at this point and leaves all
             // later fields unchanged.
             int x10 = Integer.parseInt(((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n10.getValue());
             // Worked example: a stored 2 sets only chkOhneLangzeitentriegelung, and a stored 0
             // sets only chkKomplett. A 3, or any value other than 0, 1, 2 and 4, matches no case
             // and leaves all four false.
             switch (x10) {
                 case 0: chkKomplett = true;
                         break;
                 case 1: chkOhneKurzzeitentriegelung = true;
                         break;
                 case 2: chkOhneLangzeitentriegelung = true;
                         break;
                 case 4: chkOhneDauerzeitentriegelung = true;
                         break;
             } 
            } else {
                txtKurzzeitentriegelung3180  =0.0;
                txtKurzzeitentriegelung2120 = 0.0;
                txtAktivierungLangzeitentriegelung320 = 0.0;
                txtAktivierungLangzeitentriegelung530 = 0.0;
                txtZeitBisVoralarm5180_1 = 0.0;
                txtDauerDesVoralarms10475_1 = 0.0;
                txtDauerDesHauptalarms5180 = 0.0;
                txtZeitBisVoralarm5180_2 = 0.0;
                txtDauerDesVoralarms10475_2 = 0.0;
                chkOhneKurzzeitentriegelung = false;
                chkOhneLangzeitentriegelung =false;
                chkOhneDauerzeitentriegelung =false;
                chkKomplett = false;
            }

            // The fourteen alarm management spinners n452 to n465 map in order to
            // txtAlarmmanagement1 to 14, each converted with Double.valueOf.
            if (Globals.Lizenz == 3) {
                txtAlarmmanagement1  = Double.valueOf(((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n452.getSpinnerValue());
                txtAlarmmanagement2  = Double.valueOf(((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n453.getSpinnerValue());
                txtAlarmmanagement3   = Double.valueOf(((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n454.getSpinnerValue());
                txtAlarmmanagement4   = Double.valueOf(((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n455.getSpinnerValue());
                txtAlarmmanagement5    = Double.valueOf(((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n456.getSpinnerValue());
                txtAlarmmanagement6   =  Double.valueOf(((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n457.getSpinnerValue());
                txtAlarmmanagement7  = Double.valueOf(((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n458.getSpinnerValue());
                txtAlarmmanagement8     = Double.valueOf(((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n459.getSpinnerValue());
                txtAlarmmanagement9   = Double.valueOf(((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n460.getSpinnerValue());
                txtAlarmmanagement10  = Double.valueOf(((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n461.getSpinnerValue());
                txtAlarmmanagement11    = Double.valueOf(((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n462.getSpinnerValue());
                txtAlarmmanagement12  = Double.valueOf(((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n463.getSpinnerValue());
                txtAlarmmanagement13    = Double.valueOf(((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n464.getSpinnerValue());
                txtAlarmmanagement14   =  Double.valueOf(((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n465.getSpinnerValue());

            } else {
                txtAlarmmanagement1    = 0.0;
                txtAlarmmanagement2 = 0.0;
                txtAlarmmanagement3 = 0.0;
                txtAlarmmanagement4 = 0.0;
                txtAlarmmanagement5 = 0.0;
                txtAlarmmanagement6 = 0.0;
                txtAlarmmanagement7 = 0.0;
                txtAlarmmanagement8 = 0.0;
                txtAlarmmanagement9 = 0.0;
                txtAlarmmanagement10 = 0.0;
                txtAlarmmanagement11 = 0.0;
                txtAlarmmanagement12 = 0.0;
                txtAlarmmanagement13 = 0.0;
                txtAlarmmanagement14 = 0.0;

            }

            // Volumes come from a different component, the PanelAlertVolume at index Globals.pav,
            // through its alertDataModel. Each getParameter result is cast to AlertParameter and
            // its int value is copied.
            if (Globals.Lizenz == 3) {



                    // Parameter numbers in slot order: 236, 237, 238, 325, 239, 241, 278, 322,
                    // 323, 235, 86, 87, 468, 469, 470, 92, 93, 94, 245, 246. The order is not
                    // numeric, so edits must keep each slot paired with its number. The same list
                    // is used in all three branches.
                    AlertParameter z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(236);
                    wAlarmlautstaerke1 = z.getValue();
                    z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(237);
                    wAlarmlautstaerke2 = z.getValue();
                    z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(238);
                    wAlarmlautstaerke3 = z.getValue();
                    z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(325);
                    wAlarmlautstaerke4 = z.getValue();
                    z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(239);
                    wAlarmlautstaerke5 = z.getValue();
                    z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(241);
                    wAlarmlautstaerke6 = z.getValue();
                    z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(278);
                    wAlarmlautstaerke7 = z.getValue();
                    z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(322);
                    wAlarmlautstaerke8 = z.getValue();
                    z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(323);
                    wAlarmlautstaerke9 = z.getValue();
                    z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(235);
                    wAlarmlautstaerke10 = z.getValue();
                    z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(86);
                    wAlarmlautstaerke11 = z.getValue();
                    z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(87);
                    wAlarmlautstaerke12 = z.getValue();
                    z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(468);
                    wAlarmlautstaerke13 = z.getValue();
                    z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(469);
                    wAlarmlautstaerke14 = z.getValue();
                    z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(470);
                    wAlarmlautstaerke15 = z.getValue();
                    z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(92);
                    wAlarmlautstaerke16 = z.getValue();
                    z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(93);
                    wAlarmlautstaerke17 = z.getValue();
                    z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(94);
                    wAlarmlautstaerke18 = z.getValue();
                    z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(245);
                    wAlarmlautstaerke19 = z.getValue();
                    z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(246);
                    wAlarmlautstaerke20 = z.getValue();



            } else {
                // Without license 3 every volume is 0, so no value from an earlier load remains.
                wAlarmlautstaerke1 = 0;
                wAlarmlautstaerke2 = 0;
                wAlarmlautstaerke3 = 0;
                wAlarmlautstaerke4 = 0;
                wAlarmlautstaerke5 = 0;
                wAlarmlautstaerke6 = 0;
                wAlarmlautstaerke7 = 0;
                wAlarmlautstaerke8 = 0;
                wAlarmlautstaerke9 = 0;
                wAlarmlautstaerke10 = 0;
                wAlarmlautstaerke11 = 0;
                wAlarmlautstaerke12 = 0;
                wAlarmlautstaerke13 = 0;
                wAlarmlautstaerke14 = 0;
                wAlarmlautstaerke15 = 0;
                wAlarmlautstaerke16 = 0;
                wAlarmlautstaerke17 = 0;
                wAlarmlautstaerke18 = 0;
                wAlarmlautstaerke19 = 0;
                wAlarmlautstaerke20 = 0;
            }
           // Parameter20 panels get no DR IO module values here, so all eight fields are blanked.
           IOModul_DR_Eingang1  = "";
           IOModul_DR_Eingang2    =  "";
           IOModul_DR_Eingang3 = "";
           IOModul_DR_Eingang4 =  "";
           IOModul_DR_Ausgang1   =  "";
           IOModul_DR_Ausgang2   =  "";
           IOModul_DR_Ausgang3   =  "";
           IOModul_DR_Ausgang4  = "";

           NT_Zentrale_Eingang1  = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n249.getSelectedValue();
           NT_Zentrale_Eingang2   =  ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n250.getSelectedValue();
           NT_Zentrale_Ausgang1   =  ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n251.getSelectedValue();
           NT_Zentrale_Ausgang2    =  ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n252.getSelectedValue();
           NT_I_Eingang1    =  ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n43.getSelectedValue();
           NT_I_Eingang2   =   ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n44.getSelectedValue();
           NT_I_Ausgang1  =    ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n47.getSelectedValue();
           NT_I_Ausgang2  =    ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n48.getSelectedValue();
           NT_II_Eingang1  =  ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n51.getSelectedValue();
           NT_II_Eingang2  =  ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n52.getSelectedValue();
           NT_II_Ausgang1  =   ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n55.getSelectedValue();
           NT_II_Ausgang2 =    ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n56.getSelectedValue();
           NT_III_Eingang1   =  ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n59.getSelectedValue();
           NT_III_Eingang2   =   ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n60.getSelectedValue();
           NT_III_Ausgang1   =   ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n63.getSelectedValue();
           NT_III_Ausgang2    =   ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n64.getSelectedValue();
           NT_IV_Eingang1   =   ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n67.getSelectedValue();
           NT_IV_Eingang2  =    ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n68.getSelectedValue();
           NT_IV_Ausgang1  =    ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n71.getSelectedValue();
           NT_IV_Ausgang2   =   ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n72.getSelectedValue();

           // k1 supplies the SVP type, and n387 and n388 are read together with the other SVP
           // numbers, without selection guards.
           SVP_Typ   =   ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).k1.getSelectedValue();
           SVP_N224   =   ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n224.getSelectedValue();
           SVP_N225    =  ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n225.getSelectedValue();
           SVP_N133   =   ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n133.getSelectedValue();
           SVP_N134   =    ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n134.getSelectedValue();
           SVP_N222   =    ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n222.getSelectedValue();
           SVP_N223   =   ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n223.getSelectedValue();

           SVP_N387   =   ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n387.getSelectedValue();
           SVP_N388   =   ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n388.getSelectedValue();

           IOModul_I_Eingang1    =  ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n140.getSelectedValue();
           IOModul_I_Eingang2     = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n141.getSelectedValue();
           IOModul_I_Eingang3   =        ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n142.getSelectedValue();
           IOModul_I_Eingang4    =     ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n143.getSelectedValue();
           IOModul_I_Ausgang1     =    ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n144.getSelectedValue();
           IOModul_I_Ausgang2    =     ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n145.getSelectedValue();
           IOModul_I_Ausgang3      =  ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n146.getSelectedValue();
           IOModul_I_Ausgang4   =       ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n147.getSelectedValue();
           IOModul_II_Eingang1   =       ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n148.getSelectedValue();
           IOModul_II_Eingang2    =      ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n149.getSelectedValue();
           IOModul_II_Eingang3    =      ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n150.getSelectedValue();
           IOModul_II_Eingang4    =      ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n151.getSelectedValue();
           IOModul_II_Ausgang1   =       ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n152.getSelectedValue();
           IOModul_II_Ausgang2   =        ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n153.getSelectedValue();
           IOModul_II_Ausgang3    =       ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n154.getSelectedValue();
           IOModul_II_Ausgang4    =       ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n155.getSelectedValue();
           IOModul_III_Eingang1  =       ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n156.getSelectedValue();
           IOModul_III_Eingang2  =       ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n157.getSelectedValue();
           IOModul_III_Eingang3    =     ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n158.getSelectedValue();
           IOModul_III_Eingang4   =      ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n159.getSelectedValue();
           IOModul_III_Ausgang1   =     ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n160.getSelectedValue();
           IOModul_III_Ausgang2    =    ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n161.getSelectedValue();
           IOModul_III_Ausgang3    =    ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n162.getSelectedValue();
           IOModul_III_Ausgang4    =  ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n163.getSelectedValue();
           IOModul_IV_Eingang1    = ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n164.getSelectedValue();
           IOModul_IV_Eingang2   =      ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n165.getSelectedValue();
           IOModul_IV_Eingang3   =         ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n166.getSelectedValue();
           IOModul_IV_Eingang4    =       ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n167.getSelectedValue();
           IOModul_IV_Ausgang1   =       ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n168.getSelectedValue();
           IOModul_IV_Ausgang2    =      ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n169.getSelectedValue();
           IOModul_IV_Ausgang3   =       ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n170.getSelectedValue();
           IOModul_IV_Ausgang4  =        ((TMSParameter20)panelParameter.getPanelComponents()[Globals.tms]).n171.getSelectedValue();


        } else //Abfragecode für Parameter aus Parameter21
            if (panelParameter.getClass().toString().contains("Parameter21")) {
                // The Parameter21 branch makes the same reads as the Parameter20 branch, with
                // three differences. The central ST and NT fields are blanked, DR IO values are
                // read, and the license-3 block for switch command 2 leaves
                // cboSchaltbefehl2FunktionAus as it was.
                System.out.println("Starten der Methode: LoadPanelParameterGUI() mit Parameter21");
                // DR is on and UP off for this panel type, the reverse of the Parameter20 branch.
                Globals.UP=false;
                Globals.DR=true;
              //Falls das Wartungsdatum auf !=0 gesetzt wurde, wird es übernommen
                if(Globals.Lizenz == 3){
                    chkWartungsalarm = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n274.getSelectedValue();
                    Long l = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).h277.getValue();
                    // A zero timestamp again leaves dpWartungsalarm unchanged instead of clearing
                    // it.
                    if (l != 0) {
                        Date d = new Date(l);
                        dpWartungsalarm = d;
                    }
                    // The password comes from the PanelProgAusweis component at Globals.paw, as in
                    // the Parameter20 branch.
                    txtProgrammiertastaturPWD =    ((PanelProgAusweis)panelParameter.getPanelComponents()[Globals.paw]).getPW1();
                } else {
                    chkWartungsalarm = false;
                    dpWartungsalarm = null ;
                    txtProgrammiertastaturPWD ="";
                }

                // Central switch fields are set to empty strings for this panel type, so values
                // from an earlier Parameter20 load do not linger.
                ST_Zentrale_Rechtstastung1 = "";
                ST_Zentrale_Rechtstastung2 = "";
                ST_Zentrale_Rechtstastung3 = "";
                ST_Zentrale_Linkstastung1 = "";
                ST_Zentrale_Linkstastung2 = "";
                // The module 1 to 4 reads use the same component numbers as the Parameter20
                // branch; only the cast type differs.
                ST_1_Rechtstastung1  = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n38.getSelectedValue();
                ST_1_Rechtstastung2  = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n39.getSelectedValue();
                ST_1_Rechtstastung3  = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n40.getSelectedValue();
                ST_1_Linkstastung1     = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n41.getSelectedValue();
                ST_1_Linkstastung2  = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n42.getSelectedValue();
                ST_2_Rechtstastung1   = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n23.getSelectedValue();
                ST_2_Rechtstastung2   = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n24.getSelectedValue();
                ST_2_Rechtstastung3   = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n25.getSelectedValue();
                ST_2_Linkstastung1   = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n26.getSelectedValue();
                ST_2_Linkstastung2   = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n27.getSelectedValue();
                ST_3_Rechtstastung1  = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n28.getSelectedValue();
                ST_3_Rechtstastung2  = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n29.getSelectedValue();
                ST_3_Rechtstastung3  = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n30.getSelectedValue();
                ST_3_Linkstastung1     = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n31.getSelectedValue();
                ST_3_Linkstastung2   = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n32.getSelectedValue();
                ST_4_Rechtstastung1  = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n33.getSelectedValue();
                ST_4_Rechtstastung2   = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n34.getSelectedValue();
                ST_4_Rechtstastung3   = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n35.getSelectedValue();
                ST_4_Linkstastung1   = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n36.getSelectedValue();
                ST_4_Linkstastung2  = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n37.getSelectedValue();
                // The DCW mapping, including the out-of-sequence n293, n294 and n1 to n8, matches
                // the Parameter20 branch exactly.
                STXX_DCW_1_Rechtstastung1   = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n112.getSelectedValue();
                STXX_DCW_1_Rechtstastung2  = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n113.getSelectedValue();
                STXX_DCW_1_Rechtstastung3   = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n114.getSelectedValue();
                STXX_DCW_1_Linkstastung1   = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n115.getSelectedValue();
                STXX_DCW_1_Linkstastung2  = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n293.getSelectedValue();
                STXX_DCW_2_Rechtstastung1  = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n116.getSelectedValue();
                STXX_DCW_2_Rechtstastung2  = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n294.getSelectedValue();
                STXX_DCW_2_Rechtstastung3  = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n1.getSelectedValue();
                STXX_DCW_2_Linkstastung1  = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n117.getSelectedValue();
                STXX_DCW_2_Linkstastung2 = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n2.getSelectedValue();
                STXX_DCW_3_Rechtstastung1  = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n118.getSelectedValue();
                STXX_DCW_3_Rechtstastung2   = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n4.getSelectedValue();
                STXX_DCW_3_Rechtstastung3   = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n5.getSelectedValue();
                STXX_DCW_3_Linkstastung1  = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n119.getSelectedValue();
                STXX_DCW_3_Linkstastung2   = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n3.getSelectedValue();
                STXX_DCW_4_Rechtstastung1  = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n120.getSelectedValue();
                STXX_DCW_4_Rechtstastung2   = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n7.getSelectedValue();
                STXX_DCW_4_Rechtstastung3   = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n8.getSelectedValue();
                STXX_DCW_4_Linkstastung1  = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n121.getSelectedValue();
                STXX_DCW_4_Linkstastung2  = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n6.getSelectedValue();

                if(Globals.Lizenz == 3 ){
                    chkWiederverriegelungUeberTuerkontakt = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n126.getSelectedValue();
                    chkRauchmelder = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n130.getSelectedValue();
                } else {
                    chkWiederverriegelungUeberTuerkontakt = false;
                    chkRauchmelder =false;
                }

                // Only the On field of switch command 2 is read from n218 here.
                // cboSchaltbefehl2FunktionAus is reset in the else part but otherwise keeps its
                // previous value.
                if (Globals.Lizenz == 3) {
                    if  (((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n218.getSelectedIndex() != -1) {
                        cboSchaltbefehl2FunktionAn = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n218.getSelectedValue(); }
                    txtBezeichnung1 = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).t217.getValue();
                    txtBezeichnung2  = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).t218.getValue();
                    txtBezeichnung3  = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).t219.getValue();
                    txtBezeichnung4 = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).t220.getValue();
                    if  (((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n88.getSelectedIndex() != -1) {
                        cboArt1 = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n88.getSelectedValue(); }
                    if  (((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n89.getSelectedIndex() != -1) {
                        cboArt2 = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n89.getSelectedValue(); }
                    if  (((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n90.getSelectedIndex() != -1) {
                        cboArt3 = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n90.getSelectedValue(); }
                    if  (((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n91.getSelectedIndex() != -1) {
                        cboArt4 = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n91.getSelectedValue(); }
                } else {
                    // Without license 3 both fields of switch command 2 are blanked, along with
                    // labels and types 1 to 4.
                    cboSchaltbefehl2FunktionAn ="";
                    cboSchaltbefehl2FunktionAus ="";
                    txtBezeichnung1 ="";
                    txtBezeichnung2 ="";
                    txtBezeichnung3 ="";
                    txtBezeichnung4 ="";
                    cboArt1 ="";
                    cboArt2 ="";
                    cboArt3 ="";
                    cboArt4 ="";
                }


                // Switch commands 1, 3, 4 and 5 are read regardless of license, with the same
                // keep-on-no-selection guard as in the Parameter20 branch.
                if  (((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n217.getSelectedIndex() != -1) {
                    cboSchaltbefehl1FunktionAn = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n217.getSelectedValue(); }

                if  (((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n219.getSelectedIndex() != -1) {
                    cboSchaltbefehl3FunktionAn = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n219.getSelectedValue(); }

                if  (((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n220.getSelectedIndex() != -1) {
                    cboSchaltbefehl4FunktionAn = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n220.getSelectedValue(); }

                if  (((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n221.getSelectedIndex() != -1) {
                    cboSchaltbefehl5FunktionAn = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n221.getSelectedValue(); }


                // The Off fields again come from the same components as the On fields just read.
                if  (((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n217.getSelectedIndex() != -1) {
                    cboSchaltbefehl1FunktionAus = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n217.getSelectedValue(); }

                if  (((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n219.getSelectedIndex() != -1) {
                    cboSchaltbefehl3FunktionAus = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n219.getSelectedValue(); }

                if  (((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n220.getSelectedIndex() != -1) {
                    cboSchaltbefehl4FunktionAus = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n220.getSelectedValue(); }

                if  (((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n221.getSelectedIndex() != -1) {
                    cboSchaltbefehl5FunktionAus = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n221.getSelectedValue(); }

                // Read whatever the license, as in the other branches.
                txtBezeichnung5 = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).t221.getValue();
                if  (((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n240.getSelectedIndex() != -1) {
                    cboArt5 = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n240.getSelectedValue(); }

                //Schleusenparameter
                if(Globals.checkLicense("31")) {
                    // Gated by checkLicense("31") exactly as in the Parameter20 branch; n397 is
                    // copied without a guard.
                    if  (((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n398.getSelectedIndex() != -1) {
                        cboSchleuse = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n398.getSelectedValue(); }
                       chkDCWSChleuse=   ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n397.getValue();
                } else {
                       cboSchleuse = "";
                       chkDCWSChleuse=0;
                }

                //Schleusenparameter
                if(Globals.Lizenz == 3) {
                    // The license-3 special function and nvi/nvo block is identical to the
                    // Parameter20 one apart from the cast.
                    if  (((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n269.getSelectedIndex() != -1) {
                        cboSchleuseSonderfunktion1 = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n269.getSelectedValue(); }

                    if  (((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n270.getSelectedIndex() != -1) {
                        cboSchleuseSonderfunktion2=   ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n270.getSelectedValue(); }

                    if  (((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n271.getSelectedIndex() != -1) {
                        cboSchleuseSonderfunktion3=((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n271.getSelectedValue(); }

                    if  (((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n138.getSelectedIndex() != -1) {
                        cbonviTMSFunktion1=      ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n138.getSelectedValue(); }

                    if  (((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n139.getSelectedIndex() != -1) {
                        cbonviTMSFunktion2=   ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n139.getSelectedValue(); }

                    if  (((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n198.getSelectedIndex() != -1) {
                        cbonviTMSFunktion3=    ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n198.getSelectedValue(); }

                    if  (((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n199.getSelectedIndex() != -1) {
                        cbonviTMSFunktion4 =    ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n199.getSelectedValue(); }

                    if  (((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n201.getSelectedIndex() != -1) {
                        cbonvoTMSFb1 =    ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n201.getSelectedValue(); }

                    if  (((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n202.getSelectedIndex() != -1) {
                        cbonvoTMSFb2 =    ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n202.getSelectedValue(); }

                    if  (((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n203.getSelectedIndex() != -1) {
                        cbonvoTMSFb3 =    ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n203.getSelectedValue(); }

                    if  (((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n204.getSelectedIndex() != -1) {
                        cbonvoTMSFb4 =    ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n204.getSelectedValue(); }
                } else {
                    cboSchleuseSonderfunktion1 = "";
                    cboSchleuseSonderfunktion2 = "";
                    cboSchleuseSonderfunktion3 = "";
                    cbonviTMSFunktion1 = "";
                    cbonviTMSFunktion2 = "";
                    cbonviTMSFunktion3 = "";
                    cbonviTMSFunktion4 = "";
                    cbonvoTMSFb1 = "";
                    cbonvoTMSFb2 = "";
                    cbonvoTMSFb3 = "";
                    cbonvoTMSFb4 = "";
                }

                // The timing values and mode flags follow the Parameter20 branch. Non-integer text
                // in n10 throws here too and stops the load.
                if (Globals.Lizenz == 3) {
                    txtKurzzeitentriegelung3180 =    Double.valueOf(((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n102.getValue());
                    txtKurzzeitentriegelung2120    =  Double.valueOf(((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n103.getValue());
                    txtAktivierungLangzeitentriegelung320 =  Double.valueOf(((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n100.getText());
                    txtAktivierungLangzeitentriegelung530    =  Double.valueOf(((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n101.getText());
                    txtZeitBisVoralarm5180_1  = Double.valueOf(((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n108.getValue());
                    txtDauerDesVoralarms10475_1   = Double.valueOf(((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n109.getValue());
                    txtDauerDesHauptalarms5180  = Double.valueOf(((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n110.getValue());
                    txtZeitBisVoralarm5180_2 =  Double.valueOf(((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n247.getValue());
                    txtDauerDesVoralarms10475_2   = Double.valueOf(((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n248.getValue());

                    chkOhneKurzzeitentriegelung = false;
                    chkOhneLangzeitentriegelung = false;
                    chkOhneDauerzeitentriegelung = false;
                    chkKomplett = false;
                    // The same decoding as before: 0, 1, 2 and 4 each set one flag, and any other
                    // value leaves all four false.
                    int x10 = Integer.parseInt(((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n10.getValue());
                    switch (x10) {
                        case 0: chkKomplett = true;
                            break;
                        case 1: chkOhneKurzzeitentriegelung = true;
                            break;
                        case 2: chkOhneLangzeitentriegelung = true;
                            break;
                        case 4: chkOhneDauerzeitentriegelung = true;
                            break;
                    }
                } else {
                    txtKurzzeitentriegelung3180  =0.0;
                    txtKurzzeitentriegelung2120 = 0.0;
                    txtAktivierungLangzeitentriegelung320 = 0.0;
                    txtAktivierungLangzeitentriegelung530 = 0.0;
                    txtZeitBisVoralarm5180_1 = 0.0;
                    txtDauerDesVoralarms10475_1 = 0.0;
                    txtDauerDesHauptalarms5180 = 0.0;
                    txtZeitBisVoralarm5180_2 = 0.0;
                    txtDauerDesVoralarms10475_2 = 0.0;
                    chkOhneKurzzeitentriegelung = false;
                    chkOhneLangzeitentriegelung =false;
                    chkOhneDauerzeitentriegelung =false;
                    chkKomplett = false;
                }

                // The same spinner-to-field mapping, n452 to n465, as in the Parameter20 branch.
                if (Globals.Lizenz == 3) {
                    txtAlarmmanagement1  = Double.valueOf(((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n452.getSpinnerValue());
                    txtAlarmmanagement2  = Double.valueOf(((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n453.getSpinnerValue());
                    txtAlarmmanagement3   = Double.valueOf(((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n454.getSpinnerValue());
                    txtAlarmmanagement4   = Double.valueOf(((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n455.getSpinnerValue());
                    txtAlarmmanagement5    = Double.valueOf(((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n456.getSpinnerValue());
                    txtAlarmmanagement6   =  Double.valueOf(((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n457.getSpinnerValue());
                    txtAlarmmanagement7  = Double.valueOf(((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n458.getSpinnerValue());
                    txtAlarmmanagement8     = Double.valueOf(((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n459.getSpinnerValue());
                    txtAlarmmanagement9   = Double.valueOf(((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n460.getSpinnerValue());
                    txtAlarmmanagement10  = Double.valueOf(((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n461.getSpinnerValue());
                    txtAlarmmanagement11    = Double.valueOf(((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n462.getSpinnerValue());
                    txtAlarmmanagement12  = Double.valueOf(((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n463.getSpinnerValue());
                    txtAlarmmanagement13    = Double.valueOf(((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n464.getSpinnerValue());
                    txtAlarmmanagement14   =  Double.valueOf(((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n465.getSpinnerValue());

                } else {
                    txtAlarmmanagement1    = 0.0;
                    txtAlarmmanagement2 = 0.0;
                    txtAlarmmanagement3 = 0.0;
                    txtAlarmmanagement4 = 0.0;
                    txtAlarmmanagement5 = 0.0;
                    txtAlarmmanagement6 = 0.0;
                    txtAlarmmanagement7 = 0.0;
                    txtAlarmmanagement8 = 0.0;
                    txtAlarmmanagement9 = 0.0;
                    txtAlarmmanagement10 = 0.0;
                    txtAlarmmanagement11 = 0.0;
                    txtAlarmmanagement12 = 0.0;
                    txtAlarmmanagement13 = 0.0;
                    txtAlarmmanagement14 = 0.0;

                }

                // Volumes are read from the PanelAlertVolume at Globals.pav with the same
                // parameter numbers in the same slot order as the Parameter20 branch.
                if (Globals.Lizenz == 3) {



                    AlertParameter z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(236);
                    wAlarmlautstaerke1 = z.getValue();
                    z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(237);
                    wAlarmlautstaerke2 = z.getValue();
                    z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(238);
                    wAlarmlautstaerke3 = z.getValue();
                    z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(325);
                    wAlarmlautstaerke4 = z.getValue();
                    z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(239);
                    wAlarmlautstaerke5 = z.getValue();
                    z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(241);
                    wAlarmlautstaerke6 = z.getValue();
                    z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(278);
                    wAlarmlautstaerke7 = z.getValue();
                    z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(322);
                    wAlarmlautstaerke8 = z.getValue();
                    z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(323);
                    wAlarmlautstaerke9 = z.getValue();
                    z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(235);
                    wAlarmlautstaerke10 = z.getValue();
                    z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(86);
                    wAlarmlautstaerke11 = z.getValue();
                    z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(87);
                    wAlarmlautstaerke12 = z.getValue();
                    z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(468);
                    wAlarmlautstaerke13 = z.getValue();
                    z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(469);
                    wAlarmlautstaerke14 = z.getValue();
                    z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(470);
                    wAlarmlautstaerke15 = z.getValue();
                    z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(92);
                    wAlarmlautstaerke16 = z.getValue();
                    z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(93);
                    wAlarmlautstaerke17 = z.getValue();
                    z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(94);
                    wAlarmlautstaerke18 = z.getValue();
                    z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(245);
                    wAlarmlautstaerke19 = z.getValue();
                    z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(246);
                    wAlarmlautstaerke20 = z.getValue();



                } else {
                    wAlarmlautstaerke1 = 0;
                    wAlarmlautstaerke2 = 0;
                    wAlarmlautstaerke3 = 0;
                    wAlarmlautstaerke4 = 0;
                    wAlarmlautstaerke5 = 0;
                    wAlarmlautstaerke6 = 0;
                    wAlarmlautstaerke7 = 0;
                    wAlarmlautstaerke8 = 0;
                    wAlarmlautstaerke9 = 0;
                    wAlarmlautstaerke10 = 0;
                    wAlarmlautstaerke11 = 0;
                    wAlarmlautstaerke12 = 0;
                    wAlarmlautstaerke13 = 0;
                    wAlarmlautstaerke14 = 0;
                    wAlarmlautstaerke15 = 0;
                    wAlarmlautstaerke16 = 0;
                    wAlarmlautstaerke17 = 0;
                    wAlarmlautstaerke18 = 0;
                    wAlarmlautstaerke19 = 0;
                    wAlarmlautstaerke20 = 0;
                }

                // DR IO values exist for this panel type: inputs from n389, n390, n15 and n16, and
                // outputs from n391, n392, n12 and n13.
                IOModul_DR_Eingang1  = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n389.getSelectedValue();
                IOModul_DR_Eingang2    =  ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n390.getSelectedValue();
                IOModul_DR_Eingang3 = ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n15.getSelectedValue();
                IOModul_DR_Eingang4 =  ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n16.getSelectedValue();
                IOModul_DR_Ausgang1   =  ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n391.getSelectedValue();
                IOModul_DR_Ausgang2   =  ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n392.getSelectedValue();
                IOModul_DR_Ausgang3   =  ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n12.getSelectedValue();
                IOModul_DR_Ausgang4   =  ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n13.getSelectedValue();

                // NT central values are blanked for this panel type, so an earlier Parameter20
                // load leaves nothing behind.
                NT_Zentrale_Eingang1  ="";
                NT_Zentrale_Eingang2   = "";
                NT_Zentrale_Ausgang1   =    ""; 
                NT_Zentrale_Ausgang2    =    "";
                NT_I_Eingang1    =     ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n43.getSelectedValue();
                NT_I_Eingang2   =    ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n44.getSelectedValue();
                NT_I_Ausgang1  =    ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n47.getSelectedValue();
                NT_I_Ausgang2  =    ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n48.getSelectedValue();
                NT_II_Eingang1  =  ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n51.getSelectedValue();
                NT_II_Eingang2  =  ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n52.getSelectedValue();
                NT_II_Ausgang1   =    ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n55.getSelectedValue();
                NT_II_Ausgang2  =    ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n56.getSelectedValue();
                NT_III_Eingang1   =    ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n59.getSelectedValue();
                NT_III_Eingang2   =    ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n60.getSelectedValue();
                NT_III_Ausgang1   =    ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n63.getSelectedValue();
                NT_III_Ausgang2    =     ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n64.getSelectedValue();
                NT_IV_Eingang1   =     ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n67.getSelectedValue();
                NT_IV_Eingang2  =      ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n68.getSelectedValue();
                NT_IV_Ausgang1  =      ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n71.getSelectedValue();
                NT_IV_Ausgang2   =    ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n72.getSelectedValue();

                // SVP values use the same component numbers in all three branches.
                SVP_Typ   =     ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).k1.getSelectedValue();
                SVP_N224   =    ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n224.getSelectedValue();
                SVP_N225    =   ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n225.getSelectedValue();
                SVP_N133   =        ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n133.getSelectedValue();
                SVP_N134   =        ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n134.getSelectedValue();
                SVP_N222   =         ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n222.getSelectedValue();
                SVP_N223   =        ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n223.getSelectedValue();

                SVP_N387   =         ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n387.getSelectedValue();
                SVP_N388   =         ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n388.getSelectedValue();


                IOModul_I_Eingang1    =        ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n140.getSelectedValue();
                IOModul_I_Eingang2     =        ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n141.getSelectedValue();
                IOModul_I_Eingang3   =                ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n142.getSelectedValue();
                IOModul_I_Eingang4    =                ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n143.getSelectedValue();


                IOModul_I_Ausgang1     =        ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n144.getSelectedValue();
                IOModul_I_Ausgang2    =             ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n145.getSelectedValue();
                IOModul_I_Ausgang3      =           ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n146.getSelectedValue();
                IOModul_I_Ausgang4   =             ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n147.getSelectedValue();
                IOModul_II_Eingang1   =               ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n148.getSelectedValue();
                IOModul_II_Eingang2    =               ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n149.getSelectedValue();
                IOModul_II_Eingang3    =                ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n150.getSelectedValue();
                IOModul_II_Eingang4    =              ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n151.getSelectedValue();
                IOModul_II_Ausgang1   =               ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n152.getSelectedValue();
                IOModul_II_Ausgang2   =              ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n153.getSelectedValue();
                IOModul_II_Ausgang3    =           ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n154.getSelectedValue();
                IOModul_II_Ausgang4    =          ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n155.getSelectedValue();
                IOModul_III_Eingang1  =           ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n156.getSelectedValue();
                IOModul_III_Eingang2  =           ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n157.getSelectedValue();
                IOModul_III_Eingang3    =        ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n158.getSelectedValue();
                IOModul_III_Eingang4   =       ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n159.getSelectedValue();
                IOModul_III_Ausgang1   =         ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n160.getSelectedValue();
                IOModul_III_Ausgang2    =     ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n161.getSelectedValue();
                IOModul_III_Ausgang3    =       ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n162.getSelectedValue();
                IOModul_III_Ausgang4    =      ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n163.getSelectedValue();
                IOModul_IV_Eingang1    =    ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n164.getSelectedValue();
                IOModul_IV_Eingang2   =          ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n165.getSelectedValue();
                IOModul_IV_Eingang3   =            ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n166.getSelectedValue();
                IOModul_IV_Eingang4    =          ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n167.getSelectedValue();
                IOModul_IV_Ausgang1   =           ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n168.getSelectedValue();
                IOModul_IV_Ausgang2    =         ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n169.getSelectedValue();
                IOModul_IV_Ausgang3   =           ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n170.getSelectedValue();
                IOModul_IV_Ausgang4  =               ((TMSParameter21)panelParameter.getPanelComponents()[Globals.tms]).n171.getSelectedValue();


            }   else //Abfragecode für Parameter aus Parameter36
                if (panelParameter.getClass().toString().contains("Parameter36")) {
                    // The Parameter36 branch mirrors the Parameter21 branch read for read, with
                    // casts to TMSParameter36 and the same UP and DR flag values.
                    System.out.println("Starten der Methode: LoadPanelParameterGUI() mit Parameter36");
                    Globals.UP=false;
                    Globals.DR=true;
                    //Falls das Wartungsdatum auf !=0 gesetzt wurde, wird es übernommen
                    if(Globals.Lizenz == 3){
                        chkWartungsalarm = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n274.getSelectedValue();
                        Long l = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).h277.getValue();
                        // A zero timestamp leaves dpWartungsalarm unchanged here as well.
                        if (l != 0) {
                            Date d = new Date(l);
                            dpWartungsalarm = d;
                        }
                        txtProgrammiertastaturPWD =    ((PanelProgAusweis)panelParameter.getPanelComponents()[Globals.paw]).getPW1();
                    } else {
                        chkWartungsalarm = false;
                        dpWartungsalarm = null ;
                        txtProgrammiertastaturPWD ="";
                    }

                    // Central switch fields are blanked, as for Parameter21 panels.
                    ST_Zentrale_Rechtstastung1 = "";
                    ST_Zentrale_Rechtstastung2 = "";
                    ST_Zentrale_Rechtstastung3 = "";
                    ST_Zentrale_Linkstastung1 = "";
                    ST_Zentrale_Linkstastung2 = "";
                    // The ST and DCW module reads use the same component numbers as the other two
                    // branches.
                    ST_1_Rechtstastung1  = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n38.getSelectedValue();
                    ST_1_Rechtstastung2  = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n39.getSelectedValue();
                    ST_1_Rechtstastung3  = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n40.getSelectedValue();
                    ST_1_Linkstastung1     = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n41.getSelectedValue();
                    ST_1_Linkstastung2  = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n42.getSelectedValue();
                    ST_2_Rechtstastung1   = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n23.getSelectedValue();
                    ST_2_Rechtstastung2   = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n24.getSelectedValue();
                    ST_2_Rechtstastung3   = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n25.getSelectedValue();
                    ST_2_Linkstastung1   = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n26.getSelectedValue();
                    ST_2_Linkstastung2   = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n27.getSelectedValue();
                    ST_3_Rechtstastung1  = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n28.getSelectedValue();
                    ST_3_Rechtstastung2  = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n29.getSelectedValue();
                    ST_3_Rechtstastung3  = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n30.getSelectedValue();
                    ST_3_Linkstastung1     = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n31.getSelectedValue();
                    ST_3_Linkstastung2   = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n32.getSelectedValue();
                    ST_4_Rechtstastung1  = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n33.getSelectedValue();
                    ST_4_Rechtstastung2   = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n34.getSelectedValue();
                    ST_4_Rechtstastung3   = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n35.getSelectedValue();
                    ST_4_Linkstastung1   = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n36.getSelectedValue();
                    ST_4_Linkstastung2  = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n37.getSelectedValue();
                    STXX_DCW_1_Rechtstastung1   = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n112.getSelectedValue();
                    STXX_DCW_1_Rechtstastung2  = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n113.getSelectedValue();
                    STXX_DCW_1_Rechtstastung3   = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n114.getSelectedValue();
                    STXX_DCW_1_Linkstastung1   = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n115.getSelectedValue();
                    STXX_DCW_1_Linkstastung2  = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n293.getSelectedValue();
                    STXX_DCW_2_Rechtstastung1  = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n116.getSelectedValue();
                    STXX_DCW_2_Rechtstastung2  = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n294.getSelectedValue();
                    STXX_DCW_2_Rechtstastung3  = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n1.getSelectedValue();
                    STXX_DCW_2_Linkstastung1  = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n117.getSelectedValue();
                    STXX_DCW_2_Linkstastung2 = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n2.getSelectedValue();
                    STXX_DCW_3_Rechtstastung1  = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n118.getSelectedValue();
                    STXX_DCW_3_Rechtstastung2   = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n4.getSelectedValue();
                    STXX_DCW_3_Rechtstastung3   = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n5.getSelectedValue();
                    STXX_DCW_3_Linkstastung1  = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n119.getSelectedValue();
                    STXX_DCW_3_Linkstastung2   = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n3.getSelectedValue();
                    STXX_DCW_4_Rechtstastung1  = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n120.getSelectedValue();
                    STXX_DCW_4_Rechtstastung2   = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n7.getSelectedValue();
                    STXX_DCW_4_Rechtstastung3   = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n8.getSelectedValue();
                    STXX_DCW_4_Linkstastung1  = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n121.getSelectedValue();
                    STXX_DCW_4_Linkstastung2  = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n6.getSelectedValue();

                    if(Globals.Lizenz == 3 ){
                        chkWiederverriegelungUeberTuerkontakt = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n126.getSelectedValue();
                        chkRauchmelder = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n130.getSelectedValue();
                    } else {
                        chkWiederverriegelungUeberTuerkontakt = false;
                        chkRauchmelder =false;
                    }

                    // As in the Parameter21 branch, only the On field of switch command 2 is read
                    // under license 3, and the Off field keeps its earlier value.
                    if (Globals.Lizenz == 3) {
                        if  (((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n218.getSelectedIndex() != -1) {
                            cboSchaltbefehl2FunktionAn = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n218.getSelectedValue(); }
                        txtBezeichnung1 = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).t217.getValue();
                        txtBezeichnung2  = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).t218.getValue();
                        txtBezeichnung3  = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).t219.getValue();
                        txtBezeichnung4 = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).t220.getValue();
                        if  (((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n88.getSelectedIndex() != -1) {
                            cboArt1 = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n88.getSelectedValue(); }
                        if  (((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n89.getSelectedIndex() != -1) {
                            cboArt2 = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n89.getSelectedValue(); }
                        if  (((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n90.getSelectedIndex() != -1) {
                            cboArt3 = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n90.getSelectedValue(); }
                        if  (((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n91.getSelectedIndex() != -1) {
                            cboArt4 = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n91.getSelectedValue(); }
                    } else {
                        cboSchaltbefehl2FunktionAn ="";
                        cboSchaltbefehl2FunktionAus ="";
                        txtBezeichnung1 ="";
                        txtBezeichnung2 ="";
                        txtBezeichnung3 ="";
                        txtBezeichnung4 ="";
                        cboArt1 ="";
                        cboArt2 ="";
                        cboArt3 ="";
                        cboArt4 ="";
                    }


                    // Switch commands 1, 3, 4 and 5, for both On and Off, come from n217, n219,
                    // n220 and n221 regardless of license.
                    if  (((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n217.getSelectedIndex() != -1) {
                        cboSchaltbefehl1FunktionAn = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n217.getSelectedValue(); }

                    if  (((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n219.getSelectedIndex() != -1) {
                        cboSchaltbefehl3FunktionAn = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n219.getSelectedValue(); }

                    if  (((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n220.getSelectedIndex() != -1) {
                        cboSchaltbefehl4FunktionAn = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n220.getSelectedValue(); }

                    if  (((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n221.getSelectedIndex() != -1) {
                        cboSchaltbefehl5FunktionAn = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n221.getSelectedValue(); }


                    if  (((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n217.getSelectedIndex() != -1) {
                        cboSchaltbefehl1FunktionAus = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n217.getSelectedValue(); }

                    if  (((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n219.getSelectedIndex() != -1) {
                        cboSchaltbefehl3FunktionAus = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n219.getSelectedValue(); }

                    if  (((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n220.getSelectedIndex() != -1) {
                        cboSchaltbefehl4FunktionAus = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n220.getSelectedValue(); }

                    if  (((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n221.getSelectedIndex() != -1) {
                        cboSchaltbefehl5FunktionAus = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n221.getSelectedValue(); }

                    txtBezeichnung5 = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).t221.getValue();
                    if  (((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n240.getSelectedIndex() != -1) {
                        cboArt5 = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n240.getSelectedValue(); }

                    //Schleusenparameter
                    if(Globals.checkLicense("31")) {
                        // cboSchleuse and chkDCWSChleuse are gated by checkLicense("31"), not by
                        // Globals.Lizenz.
                        if  (((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n398.getSelectedIndex() != -1) {
                            cboSchleuse = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n398.getSelectedValue(); }
                        chkDCWSChleuse=   ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n397.getValue();
                    } else {
                        cboSchleuse = "";
                        chkDCWSChleuse=0;
                    }

                    //Schleusenparameter
                    if(Globals.Lizenz == 3) {
                        // The special functions and the nvi/nvo combos are read under license 3
                        // with selection guards, and blanked otherwise.
                        if  (((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n269.getSelectedIndex() != -1) {
                            cboSchleuseSonderfunktion1 = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n269.getSelectedValue(); }

                        if  (((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n270.getSelectedIndex() != -1) {
                            cboSchleuseSonderfunktion2=   ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n270.getSelectedValue(); }

                        if  (((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n271.getSelectedIndex() != -1) {
                            cboSchleuseSonderfunktion3=((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n271.getSelectedValue(); }

                        if  (((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n138.getSelectedIndex() != -1) {
                            cbonviTMSFunktion1=      ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n138.getSelectedValue(); }

                        if  (((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n139.getSelectedIndex() != -1) {
                            cbonviTMSFunktion2=   ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n139.getSelectedValue(); }

                        if  (((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n198.getSelectedIndex() != -1) {
                            cbonviTMSFunktion3=    ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n198.getSelectedValue(); }

                        if  (((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n199.getSelectedIndex() != -1) {
                            cbonviTMSFunktion4 =    ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n199.getSelectedValue(); }

                        if  (((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n201.getSelectedIndex() != -1) {
                            cbonvoTMSFb1 =    ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n201.getSelectedValue(); }

                        if  (((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n202.getSelectedIndex() != -1) {
                            cbonvoTMSFb2 =    ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n202.getSelectedValue(); }

                        if  (((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n203.getSelectedIndex() != -1) {
                            cbonvoTMSFb3 =    ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n203.getSelectedValue(); }

                        if  (((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n204.getSelectedIndex() != -1) {
                            cbonvoTMSFb4 =    ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n204.getSelectedValue(); }
                    } else {
                        cboSchleuseSonderfunktion1 = "";
                        cboSchleuseSonderfunktion2 = "";
                        cboSchleuseSonderfunktion3 = "";
                        cbonviTMSFunktion1 = "";
                        cbonviTMSFunktion2 = "";
                        cbonviTMSFunktion3 = "";
                        cbonviTMSFunktion4 = "";
                        cbonvoTMSFb1 = "";
                        cbonvoTMSFb2 = "";
                        cbonvoTMSFb3 = "";
                        cbonvoTMSFb4 = "";
                    }

                    // The nine timing values use getValue(), except n100 and n101, which use
                    // getText().
                    if (Globals.Lizenz == 3) {
                        txtKurzzeitentriegelung3180 =    Double.valueOf(((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n102.getValue());
                        txtKurzzeitentriegelung2120    =  Double.valueOf(((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n103.getValue());
                        txtAktivierungLangzeitentriegelung320 =  Double.valueOf(((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n100.getText());
                        txtAktivierungLangzeitentriegelung530    =  Double.valueOf(((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n101.getText());
                        txtZeitBisVoralarm5180_1  = Double.valueOf(((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n108.getValue());
                        txtDauerDesVoralarms10475_1   = Double.valueOf(((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n109.getValue());
                        txtDauerDesHauptalarms5180  = Double.valueOf(((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n110.getValue());
                        txtZeitBisVoralarm5180_2 =  Double.valueOf(((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n247.getValue());
                        txtDauerDesVoralarms10475_2   = Double.valueOf(((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n248.getValue());

                        chkOhneKurzzeitentriegelung = false;
                        chkOhneLangzeitentriegelung = false;
                        chkOhneDauerzeitentriegelung = false;
                        chkKomplett = false;
                        // An empty or non-integer n10 throws NumberFormatException out of the
                        // load; a valid value sets at most one of the four flags.
                        int x10 = Integer.parseInt(((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n10.getValue());
                        switch (x10) {
                            case 0: chkKomplett = true;
                                break;
                            case 1: chkOhneKurzzeitentriegelung = true;
                                break;
                            case 2: chkOhneLangzeitentriegelung = true;
                                break;
                            case 4: chkOhneDauerzeitentriegelung = true;
                                break;
                        }
                    } else {
                        txtKurzzeitentriegelung3180  =0.0;
                        txtKurzzeitentriegelung2120 = 0.0;
                        txtAktivierungLangzeitentriegelung320 = 0.0;
                        txtAktivierungLangzeitentriegelung530 = 0.0;
                        txtZeitBisVoralarm5180_1 = 0.0;
                        txtDauerDesVoralarms10475_1 = 0.0;
                        txtDauerDesHauptalarms5180 = 0.0;
                        txtZeitBisVoralarm5180_2 = 0.0;
                        txtDauerDesVoralarms10475_2 = 0.0;
                        chkOhneKurzzeitentriegelung = false;
                        chkOhneLangzeitentriegelung =false;
                        chkOhneDauerzeitentriegelung =false;
                        chkKomplett = false;
                    }

                    // The alarm management spinners n452 to n465 fill txtAlarmmanagement1 to 14 in
                    // order.
                    if (Globals.Lizenz == 3) {
                        txtAlarmmanagement1  = Double.valueOf(((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n452.getSpinnerValue());
                        txtAlarmmanagement2  = Double.valueOf(((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n453.getSpinnerValue());
                        txtAlarmmanagement3   = Double.valueOf(((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n454.getSpinnerValue());
                        txtAlarmmanagement4   = Double.valueOf(((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n455.getSpinnerValue());
                        txtAlarmmanagement5    = Double.valueOf(((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n456.getSpinnerValue());
                        txtAlarmmanagement6   =  Double.valueOf(((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n457.getSpinnerValue());
                        txtAlarmmanagement7  = Double.valueOf(((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n458.getSpinnerValue());
                        txtAlarmmanagement8     = Double.valueOf(((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n459.getSpinnerValue());
                        txtAlarmmanagement9   = Double.valueOf(((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n460.getSpinnerValue());
                        txtAlarmmanagement10  = Double.valueOf(((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n461.getSpinnerValue());
                        txtAlarmmanagement11    = Double.valueOf(((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n462.getSpinnerValue());
                        txtAlarmmanagement12  = Double.valueOf(((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n463.getSpinnerValue());
                        txtAlarmmanagement13    = Double.valueOf(((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n464.getSpinnerValue());
                        txtAlarmmanagement14   =  Double.valueOf(((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n465.getSpinnerValue());

                    } else {
                        txtAlarmmanagement1    = 0.0;
                        txtAlarmmanagement2 = 0.0;
                        txtAlarmmanagement3 = 0.0;
                        txtAlarmmanagement4 = 0.0;
                        txtAlarmmanagement5 = 0.0;
                        txtAlarmmanagement6 = 0.0;
                        txtAlarmmanagement7 = 0.0;
                        txtAlarmmanagement8 = 0.0;
                        txtAlarmmanagement9 = 0.0;
                        txtAlarmmanagement10 = 0.0;
                        txtAlarmmanagement11 = 0.0;
                        txtAlarmmanagement12 = 0.0;
                        txtAlarmmanagement13 = 0.0;
                        txtAlarmmanagement14 = 0.0;

                    }

                    // The volume slots use the same parameter numbers and order as the other two
                    // branches.
                    if (Globals.Lizenz == 3) {



                        AlertParameter z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(236);
                        wAlarmlautstaerke1 = z.getValue();
                        z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(237);
                        wAlarmlautstaerke2 = z.getValue();
                        z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(238);
                        wAlarmlautstaerke3 = z.getValue();
                        z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(325);
                        wAlarmlautstaerke4 = z.getValue();
                        z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(239);
                        wAlarmlautstaerke5 = z.getValue();
                        z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(241);
                        wAlarmlautstaerke6 = z.getValue();
                        z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(278);
                        wAlarmlautstaerke7 = z.getValue();
                        z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(322);
                        wAlarmlautstaerke8 = z.getValue();
                        z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(323);
                        wAlarmlautstaerke9 = z.getValue();
                        z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(235);
                        wAlarmlautstaerke10 = z.getValue();
                        z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(86);
                        wAlarmlautstaerke11 = z.getValue();
                        z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(87);
                        wAlarmlautstaerke12 = z.getValue();
                        z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(468);
                        wAlarmlautstaerke13 = z.getValue();
                        z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(469);
                        wAlarmlautstaerke14 = z.getValue();
                        z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(470);
                        wAlarmlautstaerke15 = z.getValue();
                        z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(92);
                        wAlarmlautstaerke16 = z.getValue();
                        z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(93);
                        wAlarmlautstaerke17 = z.getValue();
                        z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(94);
                        wAlarmlautstaerke18 = z.getValue();
                        z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(245);
                        wAlarmlautstaerke19 = z.getValue();
                        z = (AlertParameter)((PanelAlertVolume)panelParameter.getPanelComponents()[Globals.pav]).alertDataModel.getParameter(246);
                        wAlarmlautstaerke20 = z.getValue();



                    } else {
                        wAlarmlautstaerke1 = 0;
                        wAlarmlautstaerke2 = 0;
                        wAlarmlautstaerke3 = 0;
                        wAlarmlautstaerke4 = 0;
                        wAlarmlautstaerke5 = 0;
                        wAlarmlautstaerke6 = 0;
                        wAlarmlautstaerke7 = 0;
                        wAlarmlautstaerke8 = 0;
                        wAlarmlautstaerke9 = 0;
                        wAlarmlautstaerke10 = 0;
                        wAlarmlautstaerke11 = 0;
                        wAlarmlautstaerke12 = 0;
                        wAlarmlautstaerke13 = 0;
                        wAlarmlautstaerke14 = 0;
                        wAlarmlautstaerke15 = 0;
                        wAlarmlautstaerke16 = 0;
                        wAlarmlautstaerke17 = 0;
                        wAlarmlautstaerke18 = 0;
                        wAlarmlautstaerke19 = 0;
                        wAlarmlautstaerke20 = 0;
                    }

                    // DR IO inputs and outputs are read from the same components as in the
                    // Parameter21 branch.
                    IOModul_DR_Eingang1  = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n389.getSelectedValue();
                    IOModul_DR_Eingang2    =  ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n390.getSelectedValue();
                    IOModul_DR_Eingang3 = ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n15.getSelectedValue();
                    IOModul_DR_Eingang4 =  ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n16.getSelectedValue();
                    IOModul_DR_Ausgang1   =  ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n391.getSelectedValue();
                    IOModul_DR_Ausgang2   =  ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n392.getSelectedValue();
                    IOModul_DR_Ausgang3   =  ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n12.getSelectedValue();
                    IOModul_DR_Ausgang4   =  ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]). n13.getSelectedValue();

                    // NT central fields are blanked for this panel type.
                    NT_Zentrale_Eingang1  ="";
                    NT_Zentrale_Eingang2   = "";
                    NT_Zentrale_Ausgang1   =    "";
                    NT_Zentrale_Ausgang2    =    "";
                    NT_I_Eingang1    =     ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n43.getSelectedValue();
                    NT_I_Eingang2   =    ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n44.getSelectedValue();
                    NT_I_Ausgang1  =    ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n47.getSelectedValue();
                    NT_I_Ausgang2  =    ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n48.getSelectedValue();
                    NT_II_Eingang1  =  ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n51.getSelectedValue();
                    NT_II_Eingang2  =  ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n52.getSelectedValue();
                    NT_II_Ausgang1   =    ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n55.getSelectedValue();
                    NT_II_Ausgang2  =    ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n56.getSelectedValue();
                    NT_III_Eingang1   =    ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n59.getSelectedValue();
                    NT_III_Eingang2   =    ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n60.getSelectedValue();
                    NT_III_Ausgang1   =    ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n63.getSelectedValue();
                    NT_III_Ausgang2    =   ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n64.getSelectedValue();
                    NT_IV_Eingang1   =     ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n67.getSelectedValue();
                    NT_IV_Eingang2  =      ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n68.getSelectedValue();
                    NT_IV_Ausgang1  =      ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n71.getSelectedValue();
                    NT_IV_Ausgang2   =     ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n72.getSelectedValue();

                    // SVP type and numbers are read from k1 and the matching n components.
                    SVP_Typ   =        ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).k1.getSelectedValue();
                    SVP_N224   =       ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n224.getSelectedValue();
                    SVP_N225    =      ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n225.getSelectedValue();
                    SVP_N133   =         ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n133.getSelectedValue();
                    SVP_N134   =         ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n134.getSelectedValue();
                    SVP_N222   =         ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n222.getSelectedValue();
                    SVP_N223   =         ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n223.getSelectedValue();

                    SVP_N387   =         ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n387.getSelectedValue();
                    SVP_N388   =         ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n388.getSelectedValue();


                    IOModul_I_Eingang1    =        ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n140.getSelectedValue();
                    IOModul_I_Eingang2     =       ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n141.getSelectedValue();
                    IOModul_I_Eingang3   =         ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n142.getSelectedValue();
                    IOModul_I_Eingang4    =        ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n143.getSelectedValue();


                    IOModul_I_Ausgang1     =        ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n144.getSelectedValue();
                    IOModul_I_Ausgang2    =        ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n145.getSelectedValue();
                    IOModul_I_Ausgang3      =      ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n146.getSelectedValue();
                    IOModul_I_Ausgang4   =              ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n147.getSelectedValue();
                    IOModul_II_Eingang1   =               ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n148.getSelectedValue();
                    IOModul_II_Eingang2    =               ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n149.getSelectedValue();
                    IOModul_II_Eingang3    =               ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n150.getSelectedValue();
                    IOModul_II_Eingang4    =                ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n151.getSelectedValue();
                    IOModul_II_Ausgang1   =               ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n152.getSelectedValue();
                    IOModul_II_Ausgang2   =               ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n153.getSelectedValue();
                    IOModul_II_Ausgang3    =                ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n154.getSelectedValue();
                    IOModul_II_Ausgang4    =              ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n155.getSelectedValue();
                    IOModul_III_Eingang1  =              ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n156.getSelectedValue();
                    IOModul_III_Eingang2  =               ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n157.getSelectedValue();
                    IOModul_III_Eingang3    =             ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n158.getSelectedValue();
                    IOModul_III_Eingang4   =               ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n159.getSelectedValue();
                    IOModul_III_Ausgang1   =         ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n160.getSelectedValue();
                    IOModul_III_Ausgang2    =       ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n161.getSelectedValue();
                    IOModul_III_Ausgang3    =       ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n162.getSelectedValue();
                    IOModul_III_Ausgang4    =     ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n163.getSelectedValue();
                    IOModul_IV_Eingang1    =    ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n164.getSelectedValue();
                    IOModul_IV_Eingang2   =             ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n165.getSelectedValue();
                    IOModul_IV_Eingang3   =              ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n166.getSelectedValue();
                    IOModul_IV_Eingang4    =             ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n167.getSelectedValue();
                    IOModul_IV_Ausgang1   =              ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n168.getSelectedValue();
                    IOModul_IV_Ausgang2    =             ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n169.getSelectedValue();
                    IOModul_IV_Ausgang3   =             ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n170.getSelectedValue();
                    IOModul_IV_Ausgang4  =            ((TMSParameter36)panelParameter.getPanelComponents()[Globals.tms]).n171.getSelectedValue();




                }

    }

    // Both command strings, compared without regard to case, trigger the same reload from the
    // current panelParameter, and any other command is ignored. The reload runs on the thread that
    // fires the event. Unlike init, it posts no JavaFX tasks afterwards, so the editor is not
    // cleared or reloaded.
    @Override public void actionPerformed(ActionEvent e) {
        if (e.getActionCommand().equalsIgnoreCase("LoadPanelParameterGUI")) {
            LoadPanelParameterGUI();
        }
        if (e.getActionCommand().equalsIgnoreCase("LoadGUIAgain")) {
            LoadPanelParameterGUI();
        }
    }

    // ------------------------------------------------------------------------
    // Shortcut Helper
    // ------------------------------------------------------------------------

    private static void handleUndoKey(KeyCombination keyCombination, KeyEvent ke) {
        // Each shortcut helper checks the event against the combination captured when setSceneKeys
        // registered it, and calls one Globals editor action on a match. Non-matching key presses
        // pass through untouched and no event is consumed, so other handlers still see it.
        if (keyCombination.match(ke) == true) {
            Globals.undo();
        }
    }

    private static void handleSelectAllKey(KeyCombination keyCombination, KeyEvent ke) {
        // Ctrl+A with no other modifier held selects everything through Globals.
        if (keyCombination.match(ke) == true) {
            Globals.selectAll();
        }
    }

    private static void handleClearSelectionKey(KeyCombination keyCombination, KeyEvent ke) {
        // Ctrl+D with no other modifier held clears the selection through Globals.
        if (keyCombination.match(ke) == true) {
            Globals.clearSelection();
        }
    }

    private static void handleReferenzKey(KeyCombination keyCombination, KeyEvent ke) {
        // Ctrl+R triggers Globals.toReferenz on a match.
        if (keyCombination.match(ke) == true) {
            Globals.toReferenz();
        }
    }

    private static void handleLineKey(KeyCombination keyCombination, KeyEvent ke) {
        // Ctrl+L triggers Globals.toLine on a match.
        if (keyCombination.match(ke) == true) {
            Globals.toLine();
        }
    }

    private static void handleRefLineKey(KeyCombination keyCombination, KeyEvent ke) {
        // Ctrl+B triggers Globals.toRefLine on a match.
        if (keyCombination.match(ke) == true) {
            Globals.toRefLine();
        }
    }

    private static void handleDeleteKey(KeyEvent ke) {
        // Delete is checked by key code alone, with no KeyCombination, so it fires with or without
        // modifier keys held.
        if (ke.getCode() == KeyCode.DELETE) {
            Globals.DeleteSelection();
        }
    }

    private static void handleMoveDownKey(KeyCombination keyCombination, KeyEvent ke) {
        if (keyCombination.match(ke) == true) {
            // The movement helpers pass the KeyEvent itself to Globals, so the called method
            // receives the full event, not only the fact that the key matched.
            Globals.moveSelectionDown(ke);
        }
    }

    private static void handleMoveUpKey(KeyCombination keyCombination, KeyEvent ke) {
        if (keyCombination.match(ke) == true) {
            Globals.moveSelectionUp(ke);
        }
    }

    private static void handleMoveLeftKey(KeyCombination keyCombination, KeyEvent ke) {
        if (keyCombination.match(ke) == true) {
            Globals.moveSelectionLeft(ke);
        }
    }

    private static void handleMoveRightKey(KeyCombination keyCombination, KeyEvent ke) {
        if (keyCombination.match(ke) == true) {
            Globals.moveSelectionRight(ke);
        }
    }

}
