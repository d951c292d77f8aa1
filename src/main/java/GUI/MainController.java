/*
 * Drives the main window of a JavaFX graph editor in which component nodes are placed, wired and
 * saved to database tables. initialize injects texts, button images, zoom handling, the scale
 * transform and the drag handlers, and creates the palette VBoxes in Globals; InitializeMenu must
 * run after it, because it fills those boxes with section labels whose clicks load
 * gui_sectionmenu_sub rows, filtered by firmware, license, device type and module number. Palette
 * entries are dragged onto the graph container, where the drop calls addComponent, which checks
 * type limits and creates the node through addNode. Save rewrites every gui_map_components and
 * gui_map_connections row for Globals.Adresse and then updates the parameter table from the stored
 * connections and counters. State is shared through static fields of Globals, such as the node
 * list, the current zoom factor and the door record.
 */
package GUI;

import GUI.elements.ElementsInterface;
import GUI.elements.Signal_Main;
import GUI.elements.components.Commands;
import GUI.elements.components.GConnection;
import GUI.elements.components.GConnector;
import GUI.elements.components.GModel;
import GUI.elements.components.GNode;
import GUI.elements.components.GNodeSkin;
import GUI.elements.components.GraphEditor;
import GUI.elements.components.GraphEditorContainer;
import GUI.elements.components.GraphFactory;
import GUI.elements.components.SkinLookup;
import GUI.elements.components.core.DefaultGraphEditor;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tabs.ViewParameter;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.Lizenz;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Tools;

import java.net.URL;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.geometry.Insets;
import javafx.geometry.Point2D;
import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ComboBox;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.control.MenuBar;
import javafx.scene.control.MenuItem;
import javafx.scene.control.SplitPane;
import javafx.scene.control.TitledPane;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.ClipboardContent;
import javafx.scene.input.DragEvent;
import javafx.scene.input.Dragboard;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.ScrollEvent;
import javafx.scene.input.TransferMode;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.layout.CornerRadii;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.transform.Scale;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.Window;

public class MainController implements Initializable {

	/**
	 * The right-click menu for the guiProp box. It stays null until the last step of initialize,
	 * but the handler installed by addContexMenue reads it only when a click arrives, so assigning
	 * it late is enough.
	 */
	private ContextMenu contextMenu;
	
	/**
	 * Each constant carries an int that value() returns. Merker is the only constant set to 145,
	 * and every other constant carries 0, so value() cannot tell the other constants apart.
	 */
	public enum ComponentType {
		AND_Gatter(0),
		RSFlipflop(0),
		STXX_DCW(0),
		OR_Gatter (0),
		XOR_Gatter (0),
		NAND_Gatter (0),
		Inverter(0),
		Verbinder(0),
		NT_Zentrale (0),
		NT(0),
		Merker (145),
		GatterFunktion(0),
		
		SignalVorEndeDowncounterT1(0),
		SignalVorEndeDowncounterT2(0),
		SignalVorEndeKurzzeitenentriegelung(0),
		SignalVorEndeLangzeitenentriegelung(0),
		Dauerentriegelung(0),
		Alarmquittierung(0),
		Verriegeln(0),
		Verriegelt_aktiv(0),
		StatischeAnsteuerung(0),
		NottasterBetaetigt(0),
		DauerentriegelungAktiv(0),
		SabotagealarmGehaeusekontakte(0),
		WartungsalarmLoeschen(0),
		HardwarefehlerImNotabschaltkreis(0),
		FehlerDCWBus(0),
		AlarmdauerbegrenzungAktiv(0),
		Sammelalarm(0),
		
		IOModul_DCW_I_Eingang(0),
		IOModul_DCW_I_Ausgang(0),
		IOModul_DCW_II_Eingang(0),
		IOModul_DCW_II_Ausgang(0),
		IOModul_DCW_III_Eingang(0),
		IOModul_DCW_III_Ausgang(0),
		IOModul_DCW_IV_Eingang(0),
		IOModul_DCW_IV_Ausgang(0),
		Sabotagekontakt(0),
		TuerkontaktEingang(0),
		TuerkontaktAusgang(0),
		TouchsensorSTAktivieren(0),
		LEDST(0),
		LEDSCUNottaster(0),
		SignalTouchsensorST(0),
		MSVP_Tagesfallenfunktion_aktiv(0),
		MSVP_Tagesfallenfunktion_einschalten(0),
		Stoerung_PR_Modul(0),
		AlarmsystemAusgeloest(0),

		ST_Zentrale(0),
		ST (0),
		IOModul_DRPlatine_Eingang(0),
		IOModul_DRPlatine_Ausgang(0),
		
		SVP_S_2x_DCW(0),
		SVP_2xxx_DCW(0),
		SVP_2xxx_FDCW(0),
		MSVP(0),
		
		KurzzeitentriegelungUE1(0),
		KurzzeitentriegelungUE2(0),
		
		SVPVerriegeltEingang(0),
		GMA_BMA_Rauchmelder(0),
		SVPEntriegelt_Eingang(0),
		SVPEntriegelt_Ausgang(0),
		Radarmelder(0),
		TeilentriegelungSVP(0),
		TeilentriegelungSVPAktiv(0),
		KurzzeitentriegelungAktiv(0),
		AnsteuerungSVPSchloss(0),
		AnsteuerungED250Impuls(0),
		AnsteuerungED250Radar(0),
		AnsteuerungEDImpulsOhneSVP(0),
		AnsteuerungEDRadarOhneSVP(0),
		SVPVerriegeltAusgang(0),
		SVPDrueckerBetaetigtEingang(0),
		SVPDrueckerBetaetigtAusgang(0),
		KurzzeitLangzeitDauerentriegelungUE1(0),
		KurzzeitLangzeitDauerentriegelungUE2(0),
		LangzeitentriegelungUE1(0),
		LangzeitentriegelungUE2(0),
		ZutrittskontrolleVorOrt(0),
		SabotagelinieAbschalten(0),
		WartungNotwendig(0),
		TeilentriegelungSTV(0),
		TeilentriegelungSTVAktiv(0),
		LangzeitentriegelungAktiv(0),
		KurzzeitDauerentriegelungUE1(0),
		Reset_RS_Wartungszaehler(0),
		Powerfail(0),
		EntriegelungAktiv(0),
		RauchalarmRSDCW(0),
		Timer1aktiv(0),
		Timer2aktiv(0),
		ScreenTaster1(0),
		ScreenTaster2(0),
		ScreenTaster3(0),
		ScreenTaster4(0),
		ScreenTaster5(0),
		ScreenTaster6(0),
		ScreenTaster7(0),
		ScreenTaster8(0),
		Voralarm(0),
		Hauptalarm(0),
		SVP_Steurfallenkontakt(0),
		SVP_Zylinderkontakt(0),
		Falschcodealarm(0);


		private final int typ;

		private ComponentType(int ptyp) {
			this.typ = ptyp;
		}

		public int value() {
			return typ;
		}
	}

	// drag and drop
	private ImageView mDragOverImage = null;

	// gui
	@FXML public Pane TestPanel;
	
	@FXML public AnchorPane root;
	@FXML public SplitPane rootSplitter;
	@FXML public ScrollPaneBugFixed ScrollPane_Sectionmenu_Sub;
	@FXML public ScrollPaneBugFixed ScrollPane_Sectionmenu_Main;
	@FXML public AnchorPane PaneRight;
	@FXML public AnchorPane PaneLeft;
	@FXML public VBox VBox_GraphEditorContainer;
	@FXML public Label lblZoom;
	@FXML public AnchorPane AnchorScrollPane;
	
	@FXML public SplitPane SplitRubrik;
	@FXML public MenuBar Toolbar;

	@FXML public TitledPane tpHauptrubrik;
	@FXML public Button btnSave;
	@FXML public Button btnTransferToDevices;
	@FXML public Button btnOpen;
	@FXML public Button btnTransmissionFromStandard;
	@FXML public Button btnDelete;
	@FXML public VBox guiProp;
	@FXML public TitledPane tpUnterrubrik;
	@FXML public ComboBox<String> cboZoom;
	
	@FXML public GraphEditorContainer graphEditorContainer;

	/**
	 * The single editor for this window. Its view carries scaleTransform, its model holds the
	 * connections that Save walks, and its skin lookup is used by markNode to colour node
	 * backgrounds.
	 */
	public final GraphEditor graphEditor = new DefaultGraphEditor();
	/**
	 * Built in initialize with pivot 0,0 and with y bound to x, so setZoomFactor only has to set x
	 * to scale both axes.
	 */
	private Scale scaleTransform;
	
	private Signal_Main Funktion;
	
	public Tooltip tooltip = null;

	/**
	 * A static map from signal id to display text, filled by initFunktion. Because it is static,
	 * every controller instance shares it, and refilling it writes the same keys again without
	 * adding entries.
	 */
	public final static Map<	Integer, String> SIGNAL_MAP = new HashMap<>();
	/**
	 * Called at the start of each InitializeMenu run. Putting a key again replaces its value, so
	 * repeated runs leave the map the same size. Some texts carry a {{0}} token, which this method
	 * does not fill.
	 */
	private void initFunktion() {
		SIGNAL_MAP.put(20, "Dauerentriegelung");
		SIGNAL_MAP.put(22, "Sammelalarm");
		SIGNAL_MAP.put(23, "Alarmdauerbegrenzung aktiv");
		SIGNAL_MAP.put(24, "Fehler DCW-Bus");
		SIGNAL_MAP.put(25, "Hardwarefehler im Notabschaltkreis");
		SIGNAL_MAP.put(26, "Wartungsalarm löschen");
		SIGNAL_MAP.put(27, "Sabotagealarm (Gehäusekontakte)");
		SIGNAL_MAP.put(28, "Dauerentriegelung aktiv");
		SIGNAL_MAP.put(29, "Nottaster betätigt");
		
		SIGNAL_MAP.put(20, "Dauerentriegelung");
		SIGNAL_MAP.put(30, "Statische Ansteuerrung");
		SIGNAL_MAP.put(31, "Verriegeln");
		SIGNAL_MAP.put(32, "Alarmquittierung");
		SIGNAL_MAP.put(33, "Sabotagekontakt");
		SIGNAL_MAP.put(34, "Türkontakt (Eingang)");
		SIGNAL_MAP.put(35, "Touchsensor ST{{0}} aktivieren");
		SIGNAL_MAP.put(39, "LED Blau ST{{0}} 55 DCW aktivieren");
		SIGNAL_MAP.put(43, "LED Blau SCU-Nottaster {{0}} aktivieren");
		SIGNAL_MAP.put(47, "Signal Touchsensor ST{{0}} 55 DCW aktiv");
		SIGNAL_MAP.put(51, "Tagesfallenfunktion aktiv (M-SVP)");
		SIGNAL_MAP.put(52, "Störung PR Modul");
		SIGNAL_MAP.put(53, "Alarmsystem ausgelöst");
		SIGNAL_MAP.put(63, "STV verriegelt aktiv");
		
		SIGNAL_MAP.put(68, "Kurzzeitentriegelung Ü1");
		SIGNAL_MAP.put(69, "Kurzzeitentriegelung Ü2");
		SIGNAL_MAP.put(71, "SVP Drücker betatigt (Eingang)");
		SIGNAL_MAP.put(72, "SVP verriegelt (Eingang)");
		SIGNAL_MAP.put(73, "SVP entriegelt");
		SIGNAL_MAP.put(74, "Radarmelder");
		SIGNAL_MAP.put(75, "Teilentriegelung SVP");
		SIGNAL_MAP.put(76, "Kurzzeitentriegelung aktiv");
		SIGNAL_MAP.put(77, "Ansteuerung SVP-Schloß");
		SIGNAL_MAP.put(78, "Ansteuerung ED250 Impuls");
		SIGNAL_MAP.put(79, "Ansteuerung ED250 Radar");
		SIGNAL_MAP.put(80, "Ansteuerung ED Impuls ohne SVP");
		SIGNAL_MAP.put(81, "Ansteuerung ED Radar ohne SVP");
		SIGNAL_MAP.put(83, "SVP verriegelt (Ausgang)");
		SIGNAL_MAP.put(84, "SVP Drücker betätigt (Ausgang)");
		SIGNAL_MAP.put(87, "Kurzzeit/Langzeit/Dauerentriegelung Ü1");
		SIGNAL_MAP.put(88, "Kurzzeit/Langzeit/Dauerentriegelung Ü2");
		SIGNAL_MAP.put(89, "Langzeitentriegelung Ü1");
		SIGNAL_MAP.put(90, "Langzeitentriegelung Ü2");
		SIGNAL_MAP.put(91, "Zutrittskontrolle vor Ort (Schleuse)");
		SIGNAL_MAP.put(92, "Sabotagelinie abschalten (alle Geräte)");
		SIGNAL_MAP.put(93, "Wartung notwendig");
		SIGNAL_MAP.put(94, "Teilentriegelung STV");
		SIGNAL_MAP.put(114, "Teilentriegelung STV aktiv");
		SIGNAL_MAP.put(95, "Langzeitentriegelung aktiv");
		SIGNAL_MAP.put(99, "Tagesfallenfunktion einschalten");
		SIGNAL_MAP.put(100, "Türkontakt (Ausgang)");
		SIGNAL_MAP.put(106, "GMA/BMA Rauchmelder");
		SIGNAL_MAP.put(108, "Signal vor Ende Downcounter T1");
		SIGNAL_MAP.put(109, "Signal vor Ende Kurzzeitenentriegelung");
		SIGNAL_MAP.put(110, "Signal vor Ende Langzeitenentriegelung");
		SIGNAL_MAP.put(112, "Signal vor Ende Downcounter T2");
		SIGNAL_MAP.put(113, "Teilentriegelung SVP aktiv");

		SIGNAL_MAP.put(115, "Kurzzeit / Dauerentriegelung Ü1");
		SIGNAL_MAP.put(116, "Reset RS Wartungszähler");
		SIGNAL_MAP.put(118, "Powerfail");
		SIGNAL_MAP.put(142, "Entriegelung aktiv");
		SIGNAL_MAP.put(119, "Rauchalarm (RS DCW oder über I/O)");
		SIGNAL_MAP.put(120, "Zeitverz. Freischaltung Timer1 aktiv");
		SIGNAL_MAP.put(121, "Screen Taster 1");
		SIGNAL_MAP.put(122, "Screen Taster 2");
		SIGNAL_MAP.put(123, "Screen Taster 3");
		SIGNAL_MAP.put(124, "Screen Taster 4");
		SIGNAL_MAP.put(125, "Screen Taster 5");
		SIGNAL_MAP.put(126, "Screen Taster 6");
		SIGNAL_MAP.put(127, "Screen Taster 7");
		SIGNAL_MAP.put(128, "Screen Taster 8");
		SIGNAL_MAP.put(129, "SVP entriegelt (Ausgang)");
		SIGNAL_MAP.put(130, "Zeitverz. Freischaltung Timer2 aktiv");
		SIGNAL_MAP.put(131, "Voralarm (Tür offen Alarm)");
		SIGNAL_MAP.put(132, "Hauptalarm (Tür offen Alarm)");
		SIGNAL_MAP.put(133, "SVP Steurfallenkontakt ab NG");
		SIGNAL_MAP.put(134, "SVP Zylinderkontakt ab NG");
		SIGNAL_MAP.put(135, "Falschcodealarm");

		// Keys 147 to 166 hold the numbered Verbinder texts with suffix e, and keys 167 to 186
		// hold those with suffix a. Both ranges fall inside the 147..189 band that isMaxReach
		// allows once per type.
		SIGNAL_MAP.put(147, "Verbinder 1 e");
		SIGNAL_MAP.put(148, "Verbinder 2 e");
		SIGNAL_MAP.put(149, "Verbinder 3 e");
		SIGNAL_MAP.put(150, "Verbinder 4 e");
		SIGNAL_MAP.put(151, "Verbinder 5 e");
		SIGNAL_MAP.put(152, "Verbinder 6 e");
		SIGNAL_MAP.put(153, "Verbinder 7 e");
		SIGNAL_MAP.put(154, "Verbinder 8 e");
		SIGNAL_MAP.put(155, "Verbinder 9 e");
		SIGNAL_MAP.put(156, "Verbinder 10 e");
		SIGNAL_MAP.put(157, "Verbinder 11 e");
		SIGNAL_MAP.put(158, "Verbinder 12 e");
		SIGNAL_MAP.put(159, "Verbinder 13 e");
		SIGNAL_MAP.put(160, "Verbinder 14 e");
		SIGNAL_MAP.put(161, "Verbinder 15 e");
		SIGNAL_MAP.put(162, "Verbinder 16 e");
		SIGNAL_MAP.put(163, "Verbinder 17 e");
		SIGNAL_MAP.put(164, "Verbinder 18 e");
		SIGNAL_MAP.put(165, "Verbinder 19 e");
		SIGNAL_MAP.put(166, "Verbinder 20 e");
		
		SIGNAL_MAP.put(167, "Verbinder 1 a");
		SIGNAL_MAP.put(168, "Verbinder 2 a");
		SIGNAL_MAP.put(169, "Verbinder 3 a");
		SIGNAL_MAP.put(170, "Verbinder 4 a");
		SIGNAL_MAP.put(171, "Verbinder 5 a");
		SIGNAL_MAP.put(172, "Verbinder 6 a");
		SIGNAL_MAP.put(173, "Verbinder 7 a");
		SIGNAL_MAP.put(174, "Verbinder 8 a");
		SIGNAL_MAP.put(175, "Verbinder 9 a");
		SIGNAL_MAP.put(176, "Verbinder 10 a");
		SIGNAL_MAP.put(177, "Verbinder 11 a");
		SIGNAL_MAP.put(178, "Verbinder 12 a");
		SIGNAL_MAP.put(179, "Verbinder 13 a");
		SIGNAL_MAP.put(180, "Verbinder 14 a");
		SIGNAL_MAP.put(181, "Verbinder 15 a");
		SIGNAL_MAP.put(182, "Verbinder 16 a");
		SIGNAL_MAP.put(183, "Verbinder 17 a");
		SIGNAL_MAP.put(184, "Verbinder 18 a");
		SIGNAL_MAP.put(185, "Verbinder 19 a");
		SIGNAL_MAP.put(186, "Verbinder 20 a");
		
		SIGNAL_MAP.put(187, "NT Deactiv");
		SIGNAL_MAP.put(188, "Sabotage Aufbruch");
		
	}
	
	/**
	 * Holds one row of gui_sectionmenu_sub while the submenu is built, so the rows can be sorted
	 * by text before any GUI nodes are created. It is an inner, non-static class, because the
	 * constructor calls the enclosing getFirmware4Lizenz.
	 */
	public class SubMenu {
		public int mSectionmenuSubID;
		public int mSectionmenuMainID;
		public String mText;
		public int mCompTypeID;
		public String mSubMenuPicture;
		public String mDragDropPicture;
		public int mSortOrder;
		public int mDeviceType;
		/**
		 * Built from the lizenz column text; the submenu filter later asks it whether the door's
		 * own license satisfies it.
		 */
		public Lizenz mLizenz;
		public double mFirmware;
		/**
		 * Filled from the Hide column. 0 means no module condition, and a positive value is
		 * checked with Tools.isDcwModul4DoorVisable.
		 */
		public int mModulNr;
		public SubMenu(int SectionmenuSubID, int SectionmenuMainID, String Text,
				int CompTypeID, String SubMenuPicture, String DragDropPicture,
				int SortOrder, int DeviceType, String lizenz, String Firmware, int modulNr) {
			super();
			mSectionmenuSubID = SectionmenuSubID;
			mSectionmenuMainID = SectionmenuMainID;
			mText = Text;
			mCompTypeID = CompTypeID;
			mSubMenuPicture = SubMenuPicture;
			mDragDropPicture = DragDropPicture;
			mSortOrder = SortOrder;
			mDeviceType = DeviceType;
			mLizenz = new Lizenz(lizenz);
			// The firmware limit is resolved once, against the door in Globals.door at
			// construction time. Globals.door must therefore be set before a section label is
			// clicked, because the SubMenu objects are created inside that click handler.
			mFirmware = getFirmware4Lizenz(Firmware, Globals.door);
			mModulNr = modulNr;
		}
		
		/**
		 * Used as the sort key through Comparator.comparing, so the submenu is ordered by display
		 * text, not by the SortOrder column.
		 */
		private String getText() { return mText; }
	}
	
	/**
	 * Builds the main palette: six clickable section labels, each of which fills the submenu VBox
	 * on click. Globals.VBOX_Sectionmenu_Main and VBOX_Sectionmenu_Sub are created in initialize,
	 * so this method must be called after it. Any exception raised while building the labels is
	 * printed, and the loop stops at that point.
	 */
	public void InitializeMenu() {
		try {
			initFunktion();

			// Loads the per-type limits into Globals.maxima, which isMaxReach consults later; both
			// loaders run before any palette entry can be dragged.
			Globals.loadMaxima4Device();
			Globals.loadMaxima4DeviceII();

			// The box is cleared first, so calling InitializeMenu again rebuilds the labels
			// instead of appending a second set.
			Globals.VBOX_Sectionmenu_Main.getChildren().clear();
			Globals.VBOX_Sectionmenu_Main.setCursor(Cursor.HAND);
			Globals.VBOX_Sectionmenu_Main.setCache(false);
			ScrollPane_Sectionmenu_Main.setContent(Globals.VBOX_Sectionmenu_Main);

			Globals.VBOX_Sectionmenu_Sub.getChildren().clear(); 
			Globals.VBOX_Sectionmenu_Sub.setCursor(Cursor.HAND);

			// Closes the statement currently handed out by FastSQL.con before the section loop.
			// The click handlers fetch their rows later through FastSQL.getResultSet.
			FastSQL.con.getStatement().close();
			// Both arrays are read pairwise by index: sectionId[i] becomes the label id suffix and
			// sectionMenue[i] the ReadIni text id. They must keep the same length and order. For
			// example, i = 0 gives label SectionmenuMainID_3 with text 6556.
			int[] sectionId = {3,1,4,6,7,2};
			int[] sectionMenue = {6556, 6557, 6558, 6559, 6560, 6561};
			
			for (int i=0; i < sectionMenue.length; i++){
				int id = sectionId[i];
				String text = ReadIni.getText(sectionMenue[i]);

				Label l = new Label();
				// The click handler recovers the section number from this id, so the prefix and
				// the single underscore must not change.
				l.setId("SectionmenuMainID_" + id); 
				l.setText(text);
				l.setCache(false);
				l.setPadding(new Insets(5,5,5,5));
				Globals.VBOX_Sectionmenu_Main.getChildren().add(l);

				// Listener hinzufügen
				l.setOnMouseClicked(new EventHandler<MouseEvent>()  {
					// A click replaces the submenu with the entries of this section that pass all
					// four filters. Each entry is shown as a picture and a name, and either of
					// them can be dragged onto the graph.
					@Override
					public void handle(MouseEvent e) {
						
						ResultSet rs = null;
						try {
							boolean allow = true;
							// This relies on the JavaFX node string form, which contains
							// "id=<id>," near its start. The text between the first '=' and the
							// first ',' is the id; for example, SectionmenuMainID_3 splits into
							// parts[1] = 3.
							String sourceID = e.getSource().toString();
							sourceID = sourceID.substring(sourceID.indexOf('=') + 1, sourceID.indexOf(','));
							String[] parts = sourceID.split("_") ;
							String t = "";
							Object soruce = e.getSource();
							if (soruce instanceof Label) {
								Label lab = (Label)(soruce);
								t = lab.getText();
							}
							// parts[1] must be numeric. A NumberFormatException here is not caught
							// by the SQLException handler below.
							int sectionmenuMainID = Integer.parseInt(parts[1]);


							// The submenu title joins text 8023 with the clicked label's text,
							// which the instanceof check read from the source.
							tpUnterrubrik.setText(ReadIni.getText(8023) + " - " + t);
							// The Hide >= 0 condition removes negative Hide rows in SQL, so the
							// module check below only ever sees 0 or positive numbers.
							String query = "SELECT * FROM gui_sectionmenu_sub WHERE Hide >= 0 AND SectionmenuMainID = " + sectionmenuMainID;
							rs = FastSQL.getResultSet(query);
							List<SubMenu> list = new ArrayList<SubMenu>();

							int SectionmenuSubID = 0;
							int SectionmenuMainID = 0;
							int CompTypeID = 0;
							String SubMenuPicture = "";
							String DragDropPicture = "";
							int SortOrder = 0;
							int deviceType = 0;
							String lizenz = null;
							String f = "0";
							
							while (rs.next()) {
								CompTypeID = rs.getInt("CompTypeID");
								// The display name comes from the component type, with the {{0}}
								// token removed. It is not read from the row, so rows of the same
								// type show the same name.
								t = Globals.getName4ComponentTypeId(CompTypeID).replace("{{0}}", "");
								
								SectionmenuSubID = 	rs.getInt("SectionmenuSubID");
								SectionmenuMainID = rs.getInt("SectionmenuMainID");
								SubMenuPicture = rs.getString("SubMenuPicture");
								DragDropPicture = rs.getString("DragDropPicture");
								SortOrder = rs.getInt("SortOrder");
								deviceType = rs.getInt("deviceType");
								lizenz = rs.getString("lizenz");
								f = rs.getString("Firmware");
								// The Hide column is passed as the module number. Together with
								// the query condition, it acts both as a visibility flag and as
								// the module to check.
								int modulNr = rs.getInt("Hide");
								
								list.add(new SubMenu(SectionmenuSubID, SectionmenuMainID, t, CompTypeID, SubMenuPicture, DragDropPicture, SortOrder, deviceType, lizenz, f, modulNr) );
							}
								
							Collections.sort(list , Comparator.comparing(SubMenu::getText));
							
							// The submenu box is cleared before it is refilled, so repeated clicks
							// on section labels do not stack entries.
							Globals.VBOX_Sectionmenu_Sub.getChildren().clear(); 
							
							int firmware = 0;
							for (SubMenu s : list) {
								CompTypeID = s.mCompTypeID;
								t = s.mText;
								Lizenz m_lizenz = s.mLizenz;
								// Lizenz
								allow = Tools.testeFirmware4Lizenz(Globals.door, m_lizenz, s.mFirmware);
								
								// allow is set fresh for each entry from the firmware test on the
								// line above. The later checks can only turn it off, because allow
								// &= true leaves it unchanged, so an entry survives only if every
								// check passes.
								if (allow == false)
									Defines.debugPrintln("no add to gui_sectionmenu_sub: " + t  + ": firmware: " + s.mFirmware); 
								
								// A null license from the row skips this check. Otherwise the
								// door's license must satisfy the entry's license.
								if (m_lizenz != null && !m_lizenz.isLizenzOk(Globals.door.getLizenz())) {
									allow = false;
									Defines.debugPrintln("no add to gui_sectionmenu_sub: " + t  + ": license" + m_lizenz.getName()); 
								}
								else
									allow &= true; 

								// DeviceType
								int gk = s.mDeviceType;
								// A device type of 0 in the row means the entry fits any device.
								// Any other value must equal the door's GK value.
								if (gk != 0 && Globals.door.getGK() != gk){
									allow = false;
									Defines.debugPrintln("no add deviceType: " + t  + ": device type: " + gk); 
								}
								else
									allow &= true; 

								// ModulNr
								if (s.mModulNr == 0)
									allow &= true;
								else if (s.mModulNr > 0 && Tools.isDcwModul4DoorVisable(Globals.door, s.mModulNr))
									allow &= true;
								else
									allow = false;
								
								// Module rule above: 0 keeps the entry, a positive number keeps it
								// only if Tools.isDcwModul4DoorVisable accepts that module for the
								// door, and any other value clears allow. Only entries that pass
								// get a row.
								if (allow) {
									HBox h = new HBox();
									h.setPadding(new Insets(5,5,5,5));
									String language = ReadIni.getEntryIni("language"); 
									// Submenu pictures load from the classpath folder fxml; the
									// drag image loaded later comes from a language subfolder
									// instead.
									Image im = new Image("fxml/" +   s.mSubMenuPicture);

									PixelatedImageView iv = new PixelatedImageView(im);
									iv.setSmooth(false);
									iv.setCache(false);
									Pane p = new Pane();
									// Fixing min, max and preferred width at 70 keeps every name
									// label starting at the same x, whatever the picture width.
									p.setMaxWidth(70);
									p.setMinWidth(70);
									p.setPrefWidth(70);
									p.getChildren().add(iv);
									// The picture pane and the label share one id that combines
									// the section id and the component type id. For example,
									// section 3 and type 54 give SectionmenuSubID_3_CompTypeID_54.
									p.setId("SectionmenuSubID_" + id  + "_CompTypeID_" + CompTypeID);
									// Both the picture and the label start a drag, so the user can
									// grab either part of the row. The Pane and Label overloads
									// below are chosen by static type.
									addDragDetection(p, s.mDragDropPicture, CompTypeID);

									Label u = new Label();
									u.setText(Globals.getName4ComponentTypeId(CompTypeID).replace("{{0}}", "")); 
									u.setId("SectionmenuSubID_" + id  + "_CompTypeID_" + CompTypeID);
									u.setCache(false);
									u.setPadding(new Insets(5,5,5,5));
									addDragDetection(u, s.mDragDropPicture, CompTypeID);

									h.getChildren().add(p);
									h.getChildren().add(u);
									h.setCache(false);
									Globals.VBOX_Sectionmenu_Sub.getChildren().add(h);
								}
							}
							
							// Caching is switched off on the scroll panes' direct children after
							// every refill, so the new content is rendered freshly.
							ScrollPane_Sectionmenu_Sub.setContent(Globals.VBOX_Sectionmenu_Sub);
							for (Node n : ScrollPane_Sectionmenu_Sub.getChildrenUnmodifiable())
								n.setCache(false); 
							
							for (Node n : ScrollPane_Sectionmenu_Main.getChildrenUnmodifiable())
								n.setCache(false); 
						} 
						catch (SQLException ex) {
							// Only SQLException is handled here. FastSQL.testDatabaseLost receives
							// it, and the result set is still released below because that step
							// sits outside the try.
							FastSQL.testDatabaseLost(ex);
						}

						// rs stays null if the query call threw, and in that case there is nothing
						// to release.
						if (rs != null)
							FastSQL.releaseResultSet(rs);
					}});

			}

		} catch (Exception e) {
			// Any exception while building the labels is printed, and the labels added so far stay
			// in place.
			e.printStackTrace();
		}
	}
	
	/**
	 * Picks one ';'-separated firmware value according to the door's license and scales it down by
	 * 10000. Null or empty text returns 0, and no matching license also yields 0. A value that is
	 * not numeric throws NumberFormatException from parseDouble.
	 */
	protected double getFirmware4Lizenz(String value, DoorDeviceAddress door) {
		String ret = "0";
		if (value == null || value.isEmpty())
			return 0;
		String[] f = value.split(";");
		Lizenz doorLizenz = door.getLizenz();
		
		// For example, "12000;13000;14000" with a license equal to 3 selects f[1] = 13000, giving
		// 1.3. With a license equal to 4, all three parts must exist.
		if (f.length >=1 && doorLizenz != null && doorLizenz.isEquals(2))
			ret = f[0];
		else if (f.length >=2 && doorLizenz != null && doorLizenz.isEquals(3))
			ret = f[1];
		else if (f.length==3 && doorLizenz != null && doorLizenz.isEquals(4))
			ret = f[2];
		
		// The division makes stored integers into decimals, so 25000 becomes 2.5.
		return Double.parseDouble(ret)/10000;
	}

	/**
	 * Runs once after FXML injection. It sets texts and button graphics, builds the zoom list and
	 * the scale transform, attaches a new empty model to the editor, and installs the drag
	 * handlers. Any exception in the graph set-up is printed, and contextMenu is still built after
	 * the try.
	 */
	public void initialize(URL location, ResourceBundle resources) {
		Defines.debugPrintln("MainController initializing");
		tpHauptrubrik.setText(ReadIni.getText(8022));
		tpUnterrubrik.setText(ReadIni.getText(8023));
		lblZoom.setText(ReadIni.getText(8024));
		//SplitPane, Teiler ändern, Listener anmelden	
		((SplitPane.Divider) SplitRubrik.getDividers().get(0)).positionProperty().addListener(new ChangeListener<Number>() {
            @Override
            public void changed(ObservableValue<? extends Number> observableValue, Number oldWindowWidth, Number newWindowWidth) {
            }
        });

		ScrollPane_Sectionmenu_Sub.setStyle("-fx-background-color: Transparent;");

		//Pane für Unterrubrik Listener anpassen
		((SplitPane.Divider) rootSplitter.getDividers().get(0)).positionProperty().addListener(new ChangeListener<Number>() {
            @Override
            public void changed(ObservableValue<? extends Number> observableValue, Number oldWindowWidth, Number newWindowWidth) {
            	double w = Globals.MC.TestPanel.getWidth();
            	double h = Globals.MC.TestPanel.getHeight();
            	Globals.MC.graphEditorContainer.minimap.setSize(w,h);
            }
         });
		
		// The body of this height listener is empty.
		root.heightProperty().addListener(new ChangeListener<Number>() {
            @Override
            public void changed(ObservableValue<? extends Number> observableValue, Number oldSceneHeight, Number newSceneHeight) {
            }
        });
		

		// Each toolbar button gets an image fitted to a height of 28, with a width that suits its
		// artwork, and a ReadIni tooltip. The image paths are resolved on the classpath.
		Image imgSave = new Image("fxml/Button_Save.png");
		ImageView ivSave = new ImageView(imgSave);
		ivSave.setFitWidth(28);
		ivSave.setFitHeight(28);
		btnSave.setGraphic(ivSave);
		Tooltip tSave = new Tooltip(ReadIni.getText(8025));
		btnSave.setTooltip(tSave);

		Image imgTransferToDevices = new Image("fxml/Button_Transfer.png");
		ImageView ivTransferToDevices = new ImageView(imgTransferToDevices);
		ivTransferToDevices.setFitWidth(86);
		ivTransferToDevices.setFitHeight(28);
		btnTransferToDevices.setGraphic(ivTransferToDevices);
		Tooltip tTransferToDevices = new Tooltip(ReadIni.getText(8426));
		btnTransferToDevices.setTooltip(tTransferToDevices);

		Image imgReset = new Image("fxml/Button_Transmission.png");
		ImageView ivReset = new ImageView(imgReset);
		ivReset.setFitWidth(78);
		ivReset.setFitHeight(28);
		btnTransmissionFromStandard.setGraphic(ivReset);
		Tooltip tReset = new Tooltip(ReadIni.getText(8027));
		btnTransmissionFromStandard.setTooltip(tReset);

		Image imgDelete = new Image("fxml/Button_Delete.png");
		ImageView ivDelete = new ImageView(imgDelete);
		ivDelete.setFitWidth(38);
		ivDelete.setFitHeight(28);
		btnDelete.setGraphic(ivDelete);
		Tooltip tDelete = new Tooltip(ReadIni.getText(8028));
		btnDelete.setTooltip(tDelete);

		Image imgConfiguration = new Image("fxml/Button_Configuration.png");
		ImageView ivConfiguration = new ImageView(imgConfiguration);
		ivConfiguration.setFitWidth(28);
		ivConfiguration.setFitHeight(28);
		Tooltip tConfiguration = new Tooltip(ReadIni.getText(8029));

		// The context-menu handler on guiProp is attached before contextMenu exists; it only
		// dereferences the menu on a right click.
		addContexMenue(guiProp);
		
		//Zoom
		cboZoom.getItems().add("75 %");
		cboZoom.getItems().add("100 %");
		cboZoom.getItems().add("150 %");
		cboZoom.getItems().add("200 %");
		cboZoom.getItems().add("400 %");
		// These item texts must match the literals compared in event_cboZoom_Clicked exactly,
		// since that handler selects the zoom by string equality. 100 % is preselected.
		cboZoom.setValue("100 %");

		// Graph
		scaleTransform = new Scale(Globals.currentZoomFactor,Globals.currentZoomFactor,0,0);
		// bind XY to ensure it scales proportionally
		scaleTransform.yProperty().bind(scaleTransform.xProperty());
		// The Scale built above starts at Globals.currentZoomFactor with pivot 0,0, so zooming
		// grows the view from its top-left corner. Binding y to x lets setZoomFactor change only
		// x.
		graphEditor.getView().getTransforms().add(scaleTransform);
		try {
			// The palette boxes are created here, not in InitializeMenu, which only clears and
			// fills them. Calling InitializeMenu before initialize would find them missing.
			Globals.VBOX_Sectionmenu_Main = new VBox();
			Globals.VBOX_Sectionmenu_Sub = new VBox();

			GModel model = GraphFactory.eINSTANCE.createGModel();
			
			// The model is attached before the editor is handed to the container, so the container
			// receives an editor that already has a model.
			graphEditor.setModel(model);
			
			graphEditorContainer.setGraphEditor(graphEditor);

			graphEditorContainer.setOnMousePressed(new EventHandler<MouseEvent>() {
					@Override
					public void handle(MouseEvent arg0) {
						// Pressing anywhere on the graph moves keyboard focus to root.
						root.requestFocus();
					}
				});
			
			graphEditorContainer.setOnScroll(new EventHandler<ScrollEvent>() {
				@Override
				public void handle(ScrollEvent event) {
					// Only Ctrl+wheel zooms. Each notch scales the current factor by 1.05 upwards
					// or 0.95 downwards; for example, 1.0 becomes 0.95 after one notch down and
					// 0.9025 after a second.
					if(event.isControlDown())
					{
						double factor = 1.05;
						double deltaY = event.getDeltaY();
		                if (deltaY < 0){
		                  factor = 0.95;
		                }
		                double zoomFactor = Globals.currentZoomFactor *factor;
		                setZoomFactor(zoomFactor);
					}
				}
			});
			
			// Applies the editor's grid and detour settings after the model is in place.
			setDetouredStyle();
		
			// drag and drop
			mDragOverImage = new ImageView(); 
			// The drag ghost is a single ImageView added to root and hidden until a drag passes
			// over AnchorScrollPane. All drag handlers move and hide this one view.
			mDragOverImage.setVisible(false);
			root.getChildren().add(mDragOverImage);

			// AnchorScrollPane and the graph container get separate over and drop handlers; only a
			// drop on the container creates a node.
			buildDragHandlers(AnchorScrollPane,graphEditorContainer);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Built last, after the context-menu handler was attached; the handler reads this field at
		// click time.
		contextMenu = makePropertiesContextMenu();
	}
	
	
	/**
	 * Returns the window associated with the scene.
	 * 
	 * @return the window.
	 */
	public Window getWindow() {
		// root.getScene() is null until the layout is placed in a scene, so this method only works
		// once the window is shown.
		return root.getScene().getWindow();
	}
	
	/**
	 * Starts a palette drag from a picture pane. The dragboard carries the component type id as
	 * text, and the ghost image is loaded from a language subfolder and centred on the pointer.
	 * The Label overload below repeats this logic, so a change here must be made in both.
	 */
	private void addDragDetection(Pane p, String dragImagePath, int CompTypeID) {
		p.setOnDragDetected(new EventHandler<MouseEvent>()
		{
			@Override
			public void handle(MouseEvent event )
			{
				// Only the primary button starts a drag; other buttons leave the drag undetected.
				if(event.getButton() == MouseButton.PRIMARY)
				{
					// The drag is started from AnchorScrollPane rather than from the pressed pane.
					final Dragboard db = AnchorScrollPane.startDragAndDrop(TransferMode.MOVE);
					// transfer the component type id
					final ClipboardContent content = new ClipboardContent();
					// The drop handler on the graph container parses this text back with
					// Integer.parseInt, so it must stay a plain decimal id.
					content.putString(String.valueOf(CompTypeID));
					db.setContent(content);
					String subfolder = "de";
					String str = ReadIni.getEntryIni("language");
					// A null language entry, or one equal to "XXXXX", selects gb; gb, fr, es and
					// de map to themselves; system takes the lower-cased country of the default
					// locale; any other value keeps the initial de.
					if (str != null && !str.equals("XXXXX")) {
						if (str.equals("gb")) 
							subfolder = "gb";
						else if (str.equals("fr")) 
							subfolder = "fr";
						else if (str.equals("es")) 
							subfolder = "es";
						else if (str.equals("de")) 
							subfolder = "de";
						else if (str.equals("system")) {
							// The country code, not the language code, names the folder. For
							// example, a locale of en_US gives the subfolder us, which must then
							// exist under fxml/Submenu.
							Locale curentlocale = Locale.getDefault();
							subfolder = curentlocale.getCountry().toLowerCase().toString();
						}
					}
					else
						subfolder = "gb";
					
					
					Image im = new Image("fxml/Submenu/" + subfolder + "/" +  dragImagePath);
					// The pointer is converted to AnchorScrollPane coordinates, and getX and getY
					// subtract half the image size so the ghost starts centred on it.
					Point2D p  = AnchorScrollPane.sceneToLocal(event.getSceneX(), event.getSceneY());
					mDragOverImage.imageProperty().set(im);
					mDragOverImage.setFitWidth(im.getWidth());
					mDragOverImage.setFitHeight(im.getHeight());
					mDragOverImage.relocate(getX(p), getY(p));
					mDragOverImage.setOpacity(0.9);
					// The ghost is brought to the front and made mouse-transparent, so it stays
					// visible above the palette and does not intercept the drag events it covers.
					mDragOverImage.toFront();
					mDragOverImage.setMouseTransparent(true);
				}
			}
		});
	}
	
	/**
	 * The same logic as the Pane overload, attached to the name label. Both must stay in step,
	 * since a palette row offers either one as the drag handle.
	 */
	private void addDragDetection(Label u, String dragImagePath, int CompTypeID) {
		u.setOnDragDetected(new EventHandler<MouseEvent>()
		{
			@Override
			public void handle(MouseEvent event )
			{
				if(event.getButton() == MouseButton.PRIMARY)
				{
					final Dragboard db = AnchorScrollPane.startDragAndDrop(TransferMode.MOVE);
					// transfer the component type id
					final ClipboardContent content = new ClipboardContent();
					content.putString(String.valueOf(CompTypeID));
					db.setContent(content);

					String subfolder = "de";
					String str = ReadIni.getEntryIni("language");
					if (str != null && !str.equals("XXXXX")) {
						if (str.equals("gb")) 
							subfolder = "gb";
						else if (str.equals("fr")) 
							subfolder = "fr";
						else if (str.equals("es")) 
							subfolder = "es";
						else if (str.equals("de")) 
							subfolder = "de";
						else if (str.equals("system")) {
							Locale curentlocale = Locale.getDefault();
							subfolder = curentlocale.getCountry().toLowerCase().toString();
						}
					}
					else
						subfolder = "gb";
					Image im = new Image("fxml/Submenu/" + subfolder + "/" +  dragImagePath);
					Point2D p  = AnchorScrollPane.sceneToLocal(event.getSceneX(), event.getSceneY());
					mDragOverImage.imageProperty().set(im);
					mDragOverImage.setFitWidth(im.getWidth());
					mDragOverImage.setFitHeight(im.getHeight());
					mDragOverImage.relocate(getX(p), getY(p));
					mDragOverImage.setOpacity(0.9);
					mDragOverImage.toFront();
					mDragOverImage.setMouseTransparent(true);
				}
			}
		});
	}
	
	
	/**
	 * Wires the drag-and-drop path: dragging over AnchorScrollPane shows and moves the ghost,
	 * dragging over the container only moves it, a drop on the container adds the component, and
	 * the end of the drag on root hides the ghost.
	 */
	private void buildDragHandlers(AnchorPane AP,GraphEditorContainer gc)
	{
		AP.setOnDragOver(new EventHandler<DragEvent>()
		{
			@Override
			public void handle(DragEvent event)
			{
				// A drag is accepted only when its dragboard holds text; the node is added from
				// that text when the drop arrives.
				if(event.getGestureSource() != this && event.getDragboard().hasString())
				{
					event.acceptTransferModes(TransferMode.MOVE);
				}
				// The ghost is positioned in root coordinates, because the ImageView was added to
				// root, not to the pane receiving the event.
				Point2D p = root.sceneToLocal(event.getSceneX(),
						event.getSceneY());
				mDragOverImage.relocate(getX(p), getY(p));
				mDragOverImage.setVisible(true);
				event.consume();

			}
		});
		
		// Accepts any transfer mode over the graph container, and moves the ghost without changing
		// its visibility, which the AnchorScrollPane handler set.
		gc.setOnDragOver(new EventHandler<DragEvent>()
		{
			@Override
			public void handle(DragEvent event)
			{
				if(event.getGestureSource() != this && event.getDragboard().hasString())
				{
					event.acceptTransferModes(TransferMode.ANY);
				}
				Point2D p = root.sceneToLocal(event.getSceneX(),
						event.getSceneY());
				mDragOverImage.relocate(getX(p), getY(p));
				event.consume();

			}
		});
		
		// A drop on AnchorScrollPane only hides the ghost and reports completion; no node is
		// created there.
		AP.setOnDragDropped(new EventHandler<DragEvent>()
		{
			@Override
			public void handle(DragEvent event)
			{
				mDragOverImage.setVisible(false);
				event.setDropCompleted(true);
				event.consume();
			}
		});
		
		// A drop on the container reads the type id from the dragboard and adds the component, so
		// that the node's top-left corner lands where the ghost was shown.
		gc.setOnDragDropped(new EventHandler<DragEvent>()
		{
			@Override
			public void handle(DragEvent event)
			{
				Dragboard db= event.getDragboard();
				event.setDropCompleted(true);
				mDragOverImage.setVisible(false);
			
				if(db.hasString())
				{
					try {
						// The ghost size is subtracted to centre the node on the pointer. For
						// example, a drop at x = 300 with a ghost 80 wide passes 260, and
						// addComponent then divides by the zoom factor.
						addComponent(Integer.parseInt(db.getString()), event.getX() - (mDragOverImage.getFitWidth()/2), event.getY() - (mDragOverImage.getFitHeight()/2));
					} catch (NumberFormatException e) {
						// the dragged text is not a component type id
					}
				}
				event.consume();
			}
		});
		
		
		// Runs on the drag source's side after any drop or cancel, so the ghost is hidden even
		// when the drop lands outside both targets.
		root.setOnDragDone(new EventHandler<DragEvent>()
		{
			@Override
			public void handle(DragEvent event)
			{
				mDragOverImage.setVisible(false);
				event.consume();
			}
		});	
	}
	
	/**
	 * Shifts a point left by half the ghost's fitted width; for example, p.x = 100 with fitWidth
	 * 40 gives 80.
	 */
	private double getX(Point2D p)
	{
		return p.getX() - mDragOverImage.getFitWidth() / 2.0;
	}

	/**
	 * Shifts a point up by half the ghost's fitted height, matching getX.
	 */
	private double getY(Point2D p)
	{
		return p.getY() - mDragOverImage.getFitHeight() / 2.0;
	}
	
	/**
	 * Returns true when adding one more node of this type must be refused, given count nodes
	 * already present. Types 147 to 189 are allowed once. Without a limit entry only the first
	 * node is allowed, and with a limit, a count below it or a negative limit allows. For example,
	 * limit 2 allows count 1 and refuses count 2.
	 */
	private boolean isMaxReach(int componentTypeId, int count) {
		boolean ret = true;

		Integer max = Globals.maxima.get("" + componentTypeId);
		// The bounds are exclusive, so 146 and 190 fall through to the Globals.maxima checks.
		if (componentTypeId > 146 && componentTypeId < 190) {
			if (count < 1)
				ret = false;
		}
		else if (max == null && count <= 0) {
			ret = false;
			if (Defines.DEBUG_LOGIC)
					Defines.debugPrintln("compTypeID:" + componentTypeId + "  Max nicht gefunden");
		}
		else if (max != null) {
			if (count < max || max < 0)
				ret = false;
		}
		// The first node of an SVP type is refused when a node of any SVP type already exists, so
		// at most one SVP-type node can be placed across the six types, whatever the limits above
		// said.
		if (count <=0 && isSvp(componentTypeId)) {
			ret = isSvpAvalable(componentTypeId);
		}
		
		if (ret && Defines.DEBUG_LOGIC)
			Defines.debugPrintln("compTypeID:" + componentTypeId + "  Max erreicht");
		return ret;
	}
	
	/**
	 * The id list here and the one in isSvpAvalable must hold the same values, or the one-SVP rule
	 * in isMaxReach would test different sets.
	 */
	public boolean isSvp(int componentTypeId) {
		boolean  ret = false;
		int [] svps = {6,  98,  144,  143,  190,  220};
		int count = 0;
		for (int i=0; i < svps.length; i++) {
			if (svps[i] == componentTypeId) {
				ret = true;
				break;
			}
		}
		return ret;
	}

	/**
	 * Returns true as soon as any listed type has at least one node in Globals; despite its name,
	 * true means an SVP is already placed.
	 */
	private boolean isSvpAvalable(int componentTypeId) {
		boolean ret = false;
		int [] svps = {6,  98,  144,  143,  190,  220};
		int count = 0;
		for (int i=0; i < svps.length; i++) {
			count = Globals.countNodes(svps[i]);
			if (count > 0) {
				ret = true;
				break;
			}
		}
		return ret;
	}
	
	/**
	 * Handles a drop or any other request to place a component at view coordinates. It counts
	 * existing nodes of the type, shows an alert naming the component if isMaxReach refuses, and
	 * otherwise creates the node and adds it to the model through Commands.
	 */
	public void addComponent (int componentTypeId, double coordinates_x, double coordinates_y) {
		int count= 0;
		count = Globals.countNodes(componentTypeId);
		
		String ComponentName = Globals.getName4ComponentTypeId(componentTypeId);
		
		ComponentName = ComponentName.replace("{{0}}", "");
		// The {{0}} token is removed first, which can leave a trailing space. Only one trailing
		// space is trimmed; for example, "Verbinder " becomes "Verbinder".
		if (ComponentName.length() >= 1 ) {
			if (ComponentName.substring(ComponentName.length() - 1, ComponentName.length()).equals(" ")) 
				ComponentName = ComponentName.substring(0, ComponentName.length() - 1);
		}
		
		String Text1 = ReadIni.getText(8107);
		String Text2 = ReadIni.getText(8108);
		
	 	String leftRightPositon = "left" ;

	 	if (isMaxReach(componentTypeId, count))
			Globals.AlertInformation(Text1 + " '" + ComponentName + "' " + Text2, getWindow());
		else {
			// The view coordinates are divided by the current zoom to get model coordinates. For
			// example, x = 300 at zoom 1.5 places the node at 200.
			GNode node = addNode(componentTypeId, coordinates_x/Globals.currentZoomFactor, coordinates_y/Globals.currentZoomFactor, leftRightPositon);
			Commands.addNode(graphEditor.getModel(), node);
		}
	}
	
	/**
	 * Reads the ConnectorName of the connectors row for this component type as an int through
	 * FastSQL.getIntValue. The initial 1 is replaced by whatever that call returns.
	 */
	private int getInputsConnectorName(int componentTypeID) {
		int ret=1;
		String query = "SELECT ConnectorName FROM  connectors WHERE ComponentTypeID = " + componentTypeID;
		ret = FastSQL.getIntValue(query);
		return ret;
	}

	
	/**
	 * Turns on detours for the default connection skin, applies the grid visibility from
	 * Globals.gridVisible, enables snapping, and sets the spacing from Globals.gridSpacing.
	 */
	public void setDetouredStyle() {
		final Map<String, String> customProperties = graphEditor.getProperties().getCustomProperties();
		customProperties.put("default-connection-skin-show-detours", Boolean.toString(true));
		
		graphEditor.getProperties().gridVisibleProperty().set(Globals.gridVisible);	
		graphEditor.getProperties().snapToGridProperty().set(true);
		graphEditor.getProperties().getGridSpacing();
		graphEditor.getProperties().setGridSpacing(Globals.gridSpacing);
	}
	
	
	
	/**
	 * Creates a node for a type through the factory in Globals.createNodeMain. It passes the
	 * current zoom, the type name, -1 for id, number and inputs, and loadFromDb false. It returns
	 * null, after a debug line, when the factory knows no class for the type.
	 */
	public GNode addNode(int compTypeID, double posX, double posY, String rightLeftPos) {
		GNode node = null;
		String componentName = Globals.getName4ComponentTypeId(compTypeID);
		boolean loadFromDb = false;
		int inputs  = -1;
		int nr = -1;
		int compId = -1;
		String connectorPosition = rightLeftPos;

		ElementsInterface nodeMain = null;
		// The returned ElementsInterface builds the node itself in addNode; this method only hands
		// back getNode().
		nodeMain = Globals.createNodeMain(compTypeID);
	
		if (nodeMain != null) {
			nodeMain.addNode(Globals.currentZoomFactor,componentName, posX, posY, compId, nr, connectorPosition, inputs, loadFromDb);
			node = nodeMain.getNode();
		} else 
			Defines.debugPrintln("class for componentTypeId=" + compTypeID + " not found");

		return node;
		
	}
	
	/**
	 * Builds a node only for signal types, as decided by isSignalValue, with the connectors on the
	 * right and the input count taken from the connectors table. Other types return null. Either
	 * way, the window is marked unsaved.
	 */
	public GNode addNodeII(int componentTypeID, double coordinates_x, double coordinates_y, String connector_L_R) {
		int nr = -1;
		int compId  = -1;
		GNode node = null;
		String connectorPosition = "right";
		boolean loadFromTable = false;
		// The coordinates are truncated toward zero, so 12.9 becomes 12.
		int x = (int)(coordinates_x);
		int y = (int)(coordinates_y);
		if (isSignalValue(componentTypeID)) {
			ElementsInterface ei = new Signal_Main(graphEditor, graphEditorContainer, componentTypeID);
			int inputs_connectorName = getInputsConnectorName(componentTypeID);
			ei.addNode(x, y, compId, nr, connectorPosition, inputs_connectorName, loadFromTable);
			node = ei.getNode();

		}
		Globals.MC.setIsToSave(true);
		return node;
	}
	
	
	@FXML
	void event_tpHauptrubrik_Clicked() {
		int a=0;
	}

	@FXML
	void event_mnuRequested_Clicked() {
		Defines.debugPrintln("Fired event: event_mnuRequested_Clicked");
	}
	
	/**
	 * Deletes this address's component and connection rows in one batch, and resets
	 * Globals.ReferenceNr when no nodes exist. It returns the batch result, where -1 also logs an
	 * error.
	 */
	private int clearGuiDB() {
		String[] query = new String[2];
		query[0] = "DELETE FROM gui_map_components WHERE Adresse = " + Globals.Adresse + ";";
		query[1] = "DELETE FROM gui_map_connections WHERE Adresse = " + Globals.Adresse + ";";
		int result = FastSQL.executeBatchUpdate(query);
		if (Globals.Nodes.size() == 0)
			Globals.ReferenceNr = 0;
		
		if (result == -1) {
			ErrorMessage error = new ErrorMessage();
			error.setLog("Error: saveMerker() siehe Protokoll");
		}
		
		return result;
	}
	
	/**
	 * The result codes compared in save_II. A helper returning 0 has not handled the node, so the
	 * next helper is tried.
	 */
	private int ERROR = -1;
	private int SAVED = 1;
	/**
	 * These are scratch fields shared by setDbOutputs, setDbInputs, saveLogic and saveSignal. Each
	 * save helper must call setDbOutputs and setDbInputs for its node before it reads them,
	 * because the next node overwrites them.
	 */
	private int outputs;
	private String outputFields;
	private String outputValues;
	private String inputFields;
	private String inputValues;
	private int inputs;

	
	/**
	 * An alternative to Save that uses the per-type helpers. It marks unconnected nodes, clears
	 * this address's rows, then tries saveConnectorId, saveMerker, saveLogic and saveSignal in
	 * turn for each node. The loop stops at the first ERROR, which raises error 307.
	 */
	public void save_II (boolean createAssemblerCode) {
		markiereNotConnected();

		int result = clearGuiDB();
		for (int i=0; i <= Globals.Nodes.size() - 1; i++) {
			GNode node = Globals.Nodes.get(i);

			// saveConnectorId returns 0 for types it does not handle, so the chain continues; any
			// other value that is neither SAVED nor ERROR also falls through to saveMerker.
			result = saveConnectorId(node); 
			if (result == SAVED) {
				
			} else if (result == ERROR) {
				break;
			}
			else {
				result = saveMerker(node);
				if (result == SAVED) {
					
				} else if (result == ERROR) {
					break;
				}
				else { // Logic
					result = saveLogic(node);
					if (result == SAVED) { 
						
					} else if (result == ERROR) {
						break;
					}
					else {// Signal
						// saveSignal returns nothing, so the check below still compares the result
						// from saveLogic.
						saveSignal(node);
						if (result == SAVED) { 
							
						} else if (result == ERROR) {
							break;
						}
					}
				}
			}
			
		}
		
		if (result == ERROR) {
			ErrorMessage e = new ErrorMessage();
			e.setError(307, true);
		}
	}
	
	/**
	 * Writes one row for a Merker node and returns the update count, or -1 on a database error.
	 * Other types return 0, which lets save_II try the next helper.
	 */
	private int saveMerker(GNode node) {
		int ret = 0;
		if (node.getCompTypeID() == Logic.MERKER) {
			// Connector 0 gives the stored value, written as id:lineType.
			String connector = node.getConnectors().get(0).getId().toString() + ":" + node.getConnectors().get(0).getLineType();
			String connectorPosition = getConnectorPosition(node);
			
			String merkerID = node.getCustoms("MerkerID");
			String merker_Eingang = node.getCustoms("Merker_Eingang");
			String merker_Ausgang = node.getCustoms("Merker_Ausgang");

			// Only the three Merker customs are bound through the runUpdate placeholders. The
			// other values are concatenated, with spaces in the name turned into underscores and
			// round brackets into square ones.
			String query = "INSERT INTO gui_map_components (Adresse, DeviceTypeID, CompTypeID, ComponentName, Nr, CompID, PosX, PosY, Width, Height, Output1Name, ConnectorPosition, MerkerID, Merker_Eingang, Merker_Ausgang) Values (" +
				"'" + Globals.Adresse +  "', '" + Globals.DeviceTypeID  + "', " +
				node.getCompTypeID() + ",'" + 
				node.getComponentName().replace(" ", "_").replace("(","[").replace(")","]") + "'," +
				node.getNr() + "," + 
				node.getId() + ", " + 
				node.getX() + ", " + 
				node.getY() + ", " + 
				node.getWidth() + ", " + 
				node.getHeight() + ", '" + 
				connector + "', '" +
				connectorPosition + "', ?, ?, ?);";
			ret = runUpdate(query, merkerID, merker_Eingang, merker_Ausgang);	
			if (ret < 0) {
				ErrorMessage error = new ErrorMessage();
				error.setLog("Error: saveMerker() siehe Protokoll");
			}
		}
		return ret;
	}
	/**
	 * Returns left when the type of connector 0 contains "left", otherwise right. The node must
	 * have at least one connector.
	 */
	private String getConnectorPosition(GNode node) {
		String connectorPosition="";
		if (node.getConnectors().get(0).getType().contains("left")) 
			connectorPosition = "left";
		else
			connectorPosition = "right";
		return connectorPosition;
	}
	
	/**
	 * Writes one row for a signal node. Its output columns come from setDbOutputs, and its counter
	 * is parsed from the Counter custom, which stays 0 when missing or empty. A Counter that is
	 * not numeric throws NumberFormatException.
	 */
	private void saveSignal(GNode node) {
		int ret = 0;
		double signalCounter = 0;
		if ((node.getCustoms("Counter") != null && !node.getCustoms("Counter").isEmpty())) 
			signalCounter = Double.parseDouble(node.getCustoms("Counter"));
			
		// setDbOutputs also sets the connectorPosition field that this query reads, so it must run
		// first.
		setDbOutputs(node);
		setDbInputs(node);

		// outputFields and outputValues each end in a comma, so they slot in ahead of
		// SignalCounter. For example, one plain output gives "Output1Name," and
		// "'<id>:<lineType>',".
		String query = "INSERT INTO gui_map_components (Adresse, DeviceTypeID, CompTypeID, ComponentName, Nr, CompID, PosX, PosY, Width, Height, " + outputFields +
				" SignalCounter, connectorPosition ) " +
				"Values ('" + Globals.Adresse + "', '" + Globals.DeviceTypeID  + "', " +
				node.getCompTypeID() + ",'" + 
				node.getComponentName() + "'," +
				node.getNr() + "," + 
				node.getId() + ", " + 
				node.getX() + ", " + 
				node.getY() + ", " + 
				node.getWidth() + ", " +
				node.getHeight() + ", " + 
				outputValues + 
				signalCounter + ",'" +
				connectorPosition + "');";	
		ret = FastSQL.executeUpdate(query);	
		if (ret < 0) {
			ErrorMessage error = new ErrorMessage();
			error.setLog("Error: saveMerker() siehe Protokoll");
		}
	}
	
	/**
	 * Collects output columns and values for a node. Plain outputs are numbered Output1Name
	 * upwards, while logic-only outputs go to OutputLogic1, or to OutputLogic2 once five plain
	 * outputs are counted. For example, a logic output, then five plain ones, then a logic output
	 * give OutputLogic1, Output1Name to Output5Name, and OutputLogic2.
	 */
	private void setDbOutputs(GNode node) {
		outputFields="";
		outputValues="";
		outputs=0;
		connectorPosition = "";
		// This also stores left or right in the connectorPosition field, read later by saveSignal.
		if (node.getConnectors().get(0).getType().contains("left")) 
			connectorPosition = "left";
		else
			connectorPosition = "right";
		for (int x = 0; x <= node.getConnectors().size() - 1; x++) {
			GConnector connector = node.getConnectors().get(x); 
			if (connector.getType().contains("output")) {
				if (connector.isOnlyLogic()) {
					int a = 1;
					if (outputs == 5) 
						a = 2;
					outputFields = outputFields + "OutputLogic" + a + ",";
				}
				else {
					outputs++;
					outputFields = outputFields + "Output" + (outputs) + "Name,";
				}
				// Values are added in the same order as the column names, so the two lists stay
				// aligned position by position.
				outputValues = outputValues + "'" + node.getConnectors().get(x).getId().toString() + ":" + node.getConnectors().get(x).getLineType() + "',";
			}
		}
	}
	
	/**
	 * inputs is reset here, so the Input column numbers of each node start again at 1.
	 */
	private void setDbInputs(GNode node) {
		inputFields="";
		inputValues="";
		inputs=0;
		for (int x = 0; x <= node.getConnectors().size() - 1; x++) {
					
			// Only connectors whose type contains "input" are counted, so their numbering skips
			// outputs. For example, output, input, input give Input1Name and Input2Name.
			if (node.getConnectors().get(x).getType().contains("input")) {
				inputs++;
				inputFields = inputFields + "Input" + (inputs) + "Name,";
				inputValues = inputValues + "'" + node.getConnectors().get(x).getId().toString() + ":" + node.getConnectors().get(x).getLineType() + "',";
			}
		}
	}

	/**
	 * Written by setDbOutputs and read by saveSignal; it holds the position of the node that was
	 * prepared last.
	 */
	private String connectorPosition = "";
	/**
	 * Writes one row for a logic node and returns the update count, -1 on error, or 0 when the
	 * node is not logic. The input and output columns come from setDbInputs and setDbOutputs, and
	 * the 72 custom settings are bound as parameters.
	 */
	private int saveLogic(GNode node) {
		int ret = 0;
		
			if(node.isLogic()) {
				setDbOutputs(node);
				setDbInputs(node);
				String Output_SIG = node.getCustoms("Output_SIG");
				String Output_OUT = node.getCustoms("Output_OUT");
				String Output_Merker = node.getCustoms("Output_Merker");
				String Output_NOT = node.getCustoms("Output_NOT");
				String E1_IF_Error_0 = node.getCustoms("E1_IF_ERROR_0");
				String E1_IF_Error_1 = node.getCustoms("E1_IF_ERROR_1");
				String E1_RISING_EDGE = node.getCustoms("E1_RISING_EDGE");
				String E1_FALLING_EDGE = node.getCustoms("E1_FALLING_EDGE");
				String E1_TOGGEL = node.getCustoms("E1_TOGGEL");
				String E1_STRETCH = node.getCustoms("E1_STRETCH");
				String E1_spBLINK = node.getCustoms("E1_spBLINK");
				String E1_cboBlink = node.getCustoms("E1_cboBlink");
				String E1_NOT = node.getCustoms("E1_NOT");
				String E1_0 = node.getCustoms("E1_0");
				String E1_1 = node.getCustoms("E1_1");
				String E1_DELAY = node.getCustoms("E1_DELAY");
				String E1_EXTEND = node.getCustoms("E1_EXTEND");
				String chkE1_DELAY = node.getCustoms("chkE1_DELAY");
				String chkE1_EXTEND = node.getCustoms("chkE1_EXTEND");
				String chkE1_STRETCH = node.getCustoms("chkE1_STRETCH");
				String chkE1_BLINK = node.getCustoms("chkE1_BLINK");
				String E2_IF_Error_0 = node.getCustoms("E2_IF_ERROR_0");
				String E2_IF_Error_1 = node.getCustoms("E2_IF_ERROR_1");
				String E2_RISING_EDGE = node.getCustoms("E2_RISING_EDGE");
				String E2_FALLING_EDGE = node.getCustoms("E2_FALLING_EDGE");
				String E2_TOGGEL = node.getCustoms("E2_TOGGEL");
				String E2_STRETCH = node.getCustoms("E2_STRETCH");
				String E2_spBLINK = node.getCustoms("E2_spBLINK");
				String E2_cboBlink = node.getCustoms("E2_cboBlink");
				String E2_NOT = node.getCustoms("E2_NOT");
				String E2_0 = node.getCustoms("E2_0");
				String E2_1 = node.getCustoms("E2_1");
				String E2_DELAY = node.getCustoms("E2_DELAY");
				String E2_EXTEND = node.getCustoms("E2_EXTEND");
				String chkE2_DELAY = node.getCustoms("chkE2_DELAY");
				String chkE2_EXTEND = node.getCustoms("chkE2_EXTEND");
				String chkE2_STRETCH = node.getCustoms("chkE2_STRETCH");
				String chkE2_BLINK = node.getCustoms("chkE2_BLINK");
				String E3_IF_Error_0 = node.getCustoms("E3_IF_ERROR_0");
				String E3_IF_Error_1 = node.getCustoms("E3_IF_ERROR_1");
				String E3_RISING_EDGE = node.getCustoms("E3_RISING_EDGE");
				String E3_FALLING_EDGE = node.getCustoms("E3_FALLING_EDGE");
				String E3_TOGGEL = node.getCustoms("E3_TOGGEL");
				String E3_STRETCH = node.getCustoms("E3_STRETCH");
				String E3_spBLINK = node.getCustoms("E3_spBLINK");
				String E3_cboBlink = node.getCustoms("E3_cboBlink");
				String E3_NOT = node.getCustoms("E3_NOT");
				String E3_0 = node.getCustoms("E3_0");
				String E3_1 = node.getCustoms("E3_1");
				String E3_DELAY = node.getCustoms("E3_DELAY");
				String E3_EXTEND = node.getCustoms("E3_EXTEND");
				String chkE3_DELAY = node.getCustoms("chkE3_DELAY");
				String chkE3_EXTEND = node.getCustoms("chkE3_EXTEND");
				String chkE3_STRETCH = node.getCustoms("chkE3_STRETCH");
				String chkE3_BLINK = node.getCustoms("chkE3_BLINK");
				
				String E4_IF_Error_0 = node.getCustoms("E4_IF_ERROR_0");
				String E4_IF_Error_1 = node.getCustoms("E4_IF_ERROR_1");
				String E4_RISING_EDGE = node.getCustoms("E4_RISING_EDGE");
				String E4_FALLING_EDGE = node.getCustoms("E4_FALLING_EDGE");
				String E4_TOGGEL = node.getCustoms("E4_TOGGEL");
				String E4_STRETCH = node.getCustoms("E4_STRETCH");
				String E4_spBLINK = node.getCustoms("E4_spBLINK");
				String E4_cboBlink = node.getCustoms("E4_cboBlink");
				String E4_NOT = node.getCustoms("E4_NOT");
				String E4_0 = node.getCustoms("E4_0");
				String E4_1 = node.getCustoms("E4_1");
				String E4_DELAY = node.getCustoms("E4_DELAY");
				String E4_EXTEND = node.getCustoms("E4_EXTEND");
				String chkE4_DELAY = node.getCustoms("chkE4_DELAY");
				String chkE4_EXTEND = node.getCustoms("chkE4_EXTEND");
				String chkE4_STRETCH = node.getCustoms("chkE4_STRETCH");
				String chkE4_BLINK = node.getCustoms("chkE4_BLINK");
				
			// The order of this array must match the column list in the query below one to one.
			// That is four output settings, then seventeen settings for each of the inputs E1 to
			// E4, giving 72 values.
			String[] customs = { Output_SIG, Output_OUT, Output_Merker, Output_NOT,
					E1_IF_Error_0, E1_IF_Error_1, E1_RISING_EDGE, E1_FALLING_EDGE, E1_TOGGEL, E1_STRETCH, E1_spBLINK, E1_cboBlink, E1_NOT, E1_0, E1_1, E1_DELAY, E1_EXTEND,
					chkE1_DELAY, chkE1_EXTEND, chkE1_STRETCH, chkE1_BLINK,
					E2_IF_Error_0, E2_IF_Error_1, E2_RISING_EDGE, E2_FALLING_EDGE, E2_TOGGEL, E2_STRETCH, E2_spBLINK, E2_cboBlink, E2_NOT, E2_0, E2_1, E2_DELAY, E2_EXTEND,
					chkE2_DELAY, chkE2_EXTEND, chkE2_STRETCH, chkE2_BLINK,
					E3_IF_Error_0, E3_IF_Error_1, E3_RISING_EDGE, E3_FALLING_EDGE, E3_TOGGEL, E3_STRETCH, E3_spBLINK, E3_cboBlink, E3_NOT, E3_0, E3_1, E3_DELAY, E3_EXTEND,
					chkE3_DELAY, chkE3_EXTEND, chkE3_STRETCH, chkE3_BLINK,
					E4_IF_Error_0, E4_IF_Error_1, E4_RISING_EDGE, E4_FALLING_EDGE, E4_TOGGEL, E4_STRETCH, E4_spBLINK, E4_cboBlink, E4_NOT, E4_0, E4_1, E4_DELAY, E4_EXTEND,
					chkE4_DELAY, chkE4_EXTEND, chkE4_STRETCH, chkE4_BLINK };
			// The text runs inputFields, then Inputs, then outputFields, then ConnectorPosition.
			// ConnectorPosition is written as an empty string literal here, and the 72 customs
			// follow as question marks.
			String query	= "INSERT INTO gui_map_components (Adresse, DeviceTypeID, CompTypeID, ComponentName, Nr, CompID, PosX, PosY, Width, Height, " + inputFields +
					"Inputs, " 	+ outputFields + " ConnectorPosition, Output_SIG, Output_OUT, Output_Merker, Output_NOT, E1_IF_ERROR_0, E1_IF_ERROR_1, " +
					"E1_RISING_EDGE, E1_FALLING_EDGE, E1_TOGGEL, E1_STRETCH, E1_spBLINK, E1_cboBlink, E1_NOT, E1_0, E1_1, E1_DELAY, E1_EXTEND, " +
					"chkE1_DELAY, chkE1_EXTEND, chkE1_STRETCH, chkE1_BLINK, E2_IF_ERROR_0, E2_IF_ERROR_1, E2_RISING_EDGE, E2_FALLING_EDGE, " +
					"E2_TOGGEL, E2_STRETCH, E2_spBLINK, E2_cboBlink, E2_NOT, E2_0, E2_1, E2_DELAY, E2_EXTEND, chkE2_DELAY, chkE2_EXTEND, " +
					"chkE2_STRETCH, chkE2_BLINK, E3_IF_ERROR_0, E3_IF_ERROR_1, E3_RISING_EDGE, E3_FALLING_EDGE, E3_TOGGEL, E3_STRETCH, " +
					"E3_spBLINK, E3_cboBlink, E3_NOT, E3_0, E3_1, E3_DELAY, E3_EXTEND, chkE3_DELAY, chkE3_EXTEND, chkE3_STRETCH, chkE3_BLINK, " +
					"E4_IF_ERROR_0, E4_IF_ERROR_1, E4_RISING_EDGE, E4_FALLING_EDGE, E4_TOGGEL, E4_STRETCH, E4_spBLINK, " +
					"E4_cboBlink, E4_NOT, E4_0, E4_1, E4_DELAY, E4_EXTEND, chkE4_DELAY, chkE4_EXTEND, chkE4_STRETCH, chkE4_BLINK) " +
					"Values ('" + Globals.Adresse + "', '" + Globals.DeviceTypeID  + "', " +
					node.getCompTypeID() + ",'" + node.getComponentName() + "'," +
					node.getNr() + "," + 
					node.getId() + ", " + 
					node.getX() + ", " + 
					node.getY() + ", " + 
					node.getWidth() + ", " +
					node.getHeight() + ", " + 
					inputValues +
					inputs + ","+ 
					outputValues + 
					" '', " + 
					placeholders(customs.length) + ");";
			// Each custom is bound with setString, so a missing custom reaches the database
			// through String.valueOf.
			ret = runUpdate(query, customs);	
			if (ret < 0) {
				ErrorMessage error = new ErrorMessage();
				error.setLog("Error: SaveLogic() siehe Protokoll");
			}
		}

		return ret;
	}
	
	/**
	 * Rewrites the whole graph for Globals.Adresse. It clears the old rows, inserts one row per
	 * node branch, stores every connection with its layout points, then updates the parameter
	 * table. Nothing is written when either delete fails. The save, load and send flags change
	 * only on the successful path, and assembler code is created only when requested and the door
	 * is an SCU.
	 */
	public void Save(boolean createAssemblerCode) {

		// Most inline inserts below use this GK value as DeviceTypeID, while saveConnectorId and
		// saveSignal read Globals.DeviceTypeID.
		int deviceTypeID = Globals.door.getGK();
		
		// Runs before the rows are deleted, so unconnected logic and Merker nodes are already
		// shown in red while the save proceeds.
		markiereNotConnected();
		
		boolean result = FastSQL.executeUpdate("DELETE FROM gui_map_components WHERE Adresse = " + Globals.Adresse + ";") >= 0;
		result &= FastSQL.executeUpdate("DELETE FROM gui_map_connections WHERE Adresse = " + Globals.Adresse + ";") >= 0;

		// An empty graph resets Globals.ReferenceNr to 0.
		if (Globals.Nodes.size() == 0)
			Globals.ReferenceNr = 0;
		
		// The node branches below are independent ifs, not an else chain, so a node whose type
		// matches more than one branch gets one row per branch.
		if (result) {
			for (int i=0; i <= Globals.Nodes.size() - 1; i++) {
			
				GNode node = Globals.Nodes.get(i);
				
				// Adds a row first for the types that saveConnectorId handles. Its return value is
				// not checked here.
				saveConnectorId(node);
				// Merker
				if (node.getCompTypeID() == Logic.MERKER) {
					// The Merker branch matches the one in saveMerker, except that it reads
					// DeviceTypeID from the door's GK.
					String Connector = node.getConnectors().get(0).getId().toString() + ":" + node.getConnectors().get(0).getLineType(); 
					String ConnectorPosition="right";
					
					if (node.getConnectors().get(0).getType().contains("left")) {
						ConnectorPosition = "left";
					} 
	
					String MerkerID = node.getCustoms("MerkerID");
					String Merker_Eingang = node.getCustoms("Merker_Eingang");
					String Merker_Ausgang = node.getCustoms("Merker_Ausgang");
						
					String query = "INSERT INTO gui_map_components (Adresse, DeviceTypeID, CompTypeID, ComponentName, Nr, CompID, PosX, PosY, Width, Height, Output1Name, ConnectorPosition, MerkerID, Merker_Eingang, Merker_Ausgang) Values (" +
							"'" + Globals.Adresse +  "', '" + deviceTypeID  + "', " +
							node.getCompTypeID() + ",'" + 
							node.getComponentName().replace(" ", "_").replace("(","[").replace(")","]") + "'," +
							node.getNr() + "," + node.getId() + ", " + node.getX() + ", " + node.getY() + ", " + node.getWidth() + ", " + node.getHeight() + ", '" + Connector + "', '" +
							ConnectorPosition + "', ?, ?, ?);";
					result = runUpdate(query, MerkerID, Merker_Eingang, Merker_Ausgang) >= 0;
				}
				// Logic
				if (Logic.isLogicNodeType(node)) {
			
					// Output1Name is always connector 0. Inputs below are the connectors whose
					// type contains "left", numbered in list order, so Inputs equals the count of
					// left connectors.
					String Output1Name = node.getConnectors().get(0).getId().toString() + ":" + node.getConnectors().get(0).getLineType();
	
					String InputFields="";
					String InputValues="";
					int Nr=0;
					String ConnectorPosition = "right";
					
					if (node.getConnectors().get(0).getType().contains("left")) {
						ConnectorPosition = "left";
					}
	
					for (int x = 0; x <= node.getConnectors().size() - 1; x++) {
						if (node.getConnectors().get(x).getType().contains("left")) {
							Nr++;
							InputFields = InputFields + "Input" + (Nr) + "Name,";
							InputValues = InputValues + "'" + node.getConnectors().get(x).getId().toString() + ":" + node.getConnectors().get(x).getLineType() + "',";
						}
					}
	
					int Inputs = Nr;
					String Output_SIG = node.getCustoms("Output_SIG");
					String Output_OUT = node.getCustoms("Output_OUT");
					String Output_Merker = node.getCustoms("Output_Merker");
					String Output_NOT = node.getCustoms("Output_NOT");
					String E1_IF_Error_0 = node.getCustoms("E1_IF_ERROR_0");
					String E1_IF_Error_1 = node.getCustoms("E1_IF_ERROR_1");
					String E1_RISING_EDGE = node.getCustoms("E1_RISING_EDGE");
					String E1_FALLING_EDGE = node.getCustoms("E1_FALLING_EDGE");
					String E1_TOGGEL = node.getCustoms("E1_TOGGEL");
					String E1_STRETCH = node.getCustoms("E1_STRETCH");
					String E1_spBLINK = node.getCustoms("E1_spBLINK");
					String E1_cboBlink = node.getCustoms("E1_cboBlink");
					String E1_NOT = node.getCustoms("E1_NOT");
					String E1_0 = node.getCustoms("E1_0");
					String E1_1 = node.getCustoms("E1_1");
					String E1_DELAY = node.getCustoms("E1_DELAY");
					String E1_EXTEND = node.getCustoms("E1_EXTEND");
					String chkE1_DELAY = node.getCustoms("chkE1_DELAY");
					String chkE1_EXTEND = node.getCustoms("chkE1_EXTEND");
					String chkE1_STRETCH = node.getCustoms("chkE1_STRETCH");
					String chkE1_BLINK = node.getCustoms("chkE1_BLINK");
					String E2_IF_Error_0 = node.getCustoms("E2_IF_ERROR_0");
					String E2_IF_Error_1 = node.getCustoms("E2_IF_ERROR_1");
					String E2_RISING_EDGE = node.getCustoms("E2_RISING_EDGE");
					String E2_FALLING_EDGE = node.getCustoms("E2_FALLING_EDGE");
					String E2_TOGGEL = node.getCustoms("E2_TOGGEL");
					String E2_STRETCH = node.getCustoms("E2_STRETCH");
					String E2_spBLINK = node.getCustoms("E2_spBLINK");
					String E2_cboBlink = node.getCustoms("E2_cboBlink");
					String E2_NOT = node.getCustoms("E2_NOT");
					String E2_0 = node.getCustoms("E2_0");
					String E2_1 = node.getCustoms("E2_1");
					String E2_DELAY = node.getCustoms("E2_DELAY");
					String E2_EXTEND = node.getCustoms("E2_EXTEND");
					String chkE2_DELAY = node.getCustoms("chkE2_DELAY");
					String chkE2_EXTEND = node.getCustoms("chkE2_EXTEND");
					String chkE2_STRETCH = node.getCustoms("chkE2_STRETCH");
					String chkE2_BLINK = node.getCustoms("chkE2_BLINK");
					String E3_IF_Error_0 = node.getCustoms("E3_IF_ERROR_0");
					String E3_IF_Error_1 = node.getCustoms("E3_IF_ERROR_1");
					String E3_RISING_EDGE = node.getCustoms("E3_RISING_EDGE");
					String E3_FALLING_EDGE = node.getCustoms("E3_FALLING_EDGE");
					String E3_TOGGEL = node.getCustoms("E3_TOGGEL");
					String E3_STRETCH = node.getCustoms("E3_STRETCH");
					String E3_spBLINK = node.getCustoms("E3_spBLINK");
					String E3_cboBlink = node.getCustoms("E3_cboBlink");
					String E3_NOT = node.getCustoms("E3_NOT");
					String E3_0 = node.getCustoms("E3_0");
					String E3_1 = node.getCustoms("E3_1");
					String E3_DELAY = node.getCustoms("E3_DELAY");
					String E3_EXTEND = node.getCustoms("E3_EXTEND");
					String chkE3_DELAY = node.getCustoms("chkE3_DELAY");
					String chkE3_EXTEND = node.getCustoms("chkE3_EXTEND");
					String chkE3_STRETCH = node.getCustoms("chkE3_STRETCH");
					String chkE3_BLINK = node.getCustoms("chkE3_BLINK");
					
					String E4_IF_Error_0 = node.getCustoms("E4_IF_ERROR_0");
					String E4_IF_Error_1 = node.getCustoms("E4_IF_ERROR_1");
					String E4_RISING_EDGE = node.getCustoms("E4_RISING_EDGE");
					String E4_FALLING_EDGE = node.getCustoms("E4_FALLING_EDGE");
					String E4_TOGGEL = node.getCustoms("E4_TOGGEL");
					String E4_STRETCH = node.getCustoms("E4_STRETCH");
					String E4_spBLINK = node.getCustoms("E4_spBLINK");
					String E4_cboBlink = node.getCustoms("E4_cboBlink");
					String E4_NOT = node.getCustoms("E4_NOT");
					String E4_0 = node.getCustoms("E4_0");
					String E4_1 = node.getCustoms("E4_1");
					String E4_DELAY = node.getCustoms("E4_DELAY");
					String E4_EXTEND = node.getCustoms("E4_EXTEND");
					String chkE4_DELAY = node.getCustoms("chkE4_DELAY");
					String chkE4_EXTEND = node.getCustoms("chkE4_EXTEND");
					String chkE4_STRETCH = node.getCustoms("chkE4_STRETCH");
					String chkE4_BLINK = node.getCustoms("chkE4_BLINK");

					// This has the same 72-value order as in saveLogic; the column list in the
					// query below must follow it exactly.
					String[] customs = { Output_SIG, Output_OUT, Output_Merker, Output_NOT,
							E1_IF_Error_0, E1_IF_Error_1, E1_RISING_EDGE, E1_FALLING_EDGE, E1_TOGGEL, E1_STRETCH, E1_spBLINK, E1_cboBlink, E1_NOT, E1_0, E1_1, E1_DELAY, E1_EXTEND,
							chkE1_DELAY, chkE1_EXTEND, chkE1_STRETCH, chkE1_BLINK,
							E2_IF_Error_0, E2_IF_Error_1, E2_RISING_EDGE, E2_FALLING_EDGE, E2_TOGGEL, E2_STRETCH, E2_spBLINK, E2_cboBlink, E2_NOT, E2_0, E2_1, E2_DELAY, E2_EXTEND,
							chkE2_DELAY, chkE2_EXTEND, chkE2_STRETCH, chkE2_BLINK,
							E3_IF_Error_0, E3_IF_Error_1, E3_RISING_EDGE, E3_FALLING_EDGE, E3_TOGGEL, E3_STRETCH, E3_spBLINK, E3_cboBlink, E3_NOT, E3_0, E3_1, E3_DELAY, E3_EXTEND,
							chkE3_DELAY, chkE3_EXTEND, chkE3_STRETCH, chkE3_BLINK,
							E4_IF_Error_0, E4_IF_Error_1, E4_RISING_EDGE, E4_FALLING_EDGE, E4_TOGGEL, E4_STRETCH, E4_spBLINK, E4_cboBlink, E4_NOT, E4_0, E4_1, E4_DELAY, E4_EXTEND,
							chkE4_DELAY, chkE4_EXTEND, chkE4_STRETCH, chkE4_BLINK };

					String query = "INSERT INTO gui_map_components (Adresse, DeviceTypeID, CompTypeID, ComponentName, Nr, CompID, PosX, PosY, Width, Height, " + InputFields +
							"Inputs, Output1Name, ConnectorPosition, Output_SIG, Output_OUT, Output_Merker, Output_NOT, E1_IF_ERROR_0, E1_IF_ERROR_1, " +
							"E1_RISING_EDGE, E1_FALLING_EDGE, E1_TOGGEL, E1_STRETCH, E1_spBLINK, E1_cboBlink, E1_NOT, E1_0, E1_1, E1_DELAY, E1_EXTEND, " +
							"chkE1_DELAY, chkE1_EXTEND, chkE1_STRETCH, chkE1_BLINK, E2_IF_ERROR_0, E2_IF_ERROR_1, E2_RISING_EDGE, E2_FALLING_EDGE, " +
							"E2_TOGGEL, E2_STRETCH, E2_spBLINK, E2_cboBlink, E2_NOT, E2_0, E2_1, E2_DELAY, E2_EXTEND, chkE2_DELAY, chkE2_EXTEND, " +
							"chkE2_STRETCH, chkE2_BLINK, E3_IF_ERROR_0, E3_IF_ERROR_1, E3_RISING_EDGE, E3_FALLING_EDGE, E3_TOGGEL, E3_STRETCH, " +
							"E3_spBLINK, E3_cboBlink, E3_NOT, E3_0, E3_1, E3_DELAY, E3_EXTEND, chkE3_DELAY, chkE3_EXTEND, chkE3_STRETCH, chkE3_BLINK, " +
							"E4_IF_ERROR_0, E4_IF_ERROR_1, E4_RISING_EDGE, E4_FALLING_EDGE, E4_TOGGEL, E4_STRETCH, E4_spBLINK, " +
							"E4_cboBlink, E4_NOT, E4_0, E4_1, E4_DELAY, E4_EXTEND, chkE4_DELAY, chkE4_EXTEND, chkE4_STRETCH, chkE4_BLINK) " +
							"Values ('" + Globals.Adresse + "', '" + deviceTypeID  + "', " +
							node.getCompTypeID() + ",'" + node.getComponentName() + "'," +
							node.getNr() + "," + node.getId() + ", " + node.getX() + ", " + node.getY() + ", " + node.getWidth() + ", " +
							node.getHeight() + ", " + 
							InputValues +
							Inputs + ", '"+ 
							Output1Name + "', '" + 
							ConnectorPosition + "', " + 
							placeholders(customs.length) + ");";
					// A runUpdate result of -1 turns result false, but the loop continues with the
					// next node.
					result = runUpdate(query, customs) >= 0;
				}

				// Types 14 to 17 store connector 1 as the input and connector 0 as the output, so
				// these nodes need at least two connectors.
				if (node.getCompTypeID() == 14 || 
					node.getCompTypeID() == 15 ||
					node.getCompTypeID() == 16 ||	
					node.getCompTypeID() == 17) {

					String Output1Name = node.getConnectors().get(0).getId().toString() + ":" + node.getConnectors().get(0).getLineType();
					String Input1Name = node.getConnectors().get(1).getId().toString() + ":" + node.getConnectors().get(1).getLineType();

					String query  = "INSERT INTO gui_map_components (Adresse, DeviceTypeID, CompTypeID, ComponentName, Nr, CompID, PosX, PosY, Width, Height, Input1Name, Output1Name, ConnectorPosition) Values ('" + Globals.Adresse + "', '" + deviceTypeID  + "', " +
							node.getCompTypeID() + ",'" + node.getComponentName() + "'," +
							node.getNr() + "," + node.getId() + ", " + node.getX() + ", " + node.getY() + ", " + node.getWidth() + ", " + node.getHeight() + ", '" +
							Input1Name + "', '" + Output1Name + "', '');";
					result = FastSQL.con.RunSQL(query);
					
				}

				// Verbinder
				if (node.getCompTypeID() == 18) {
					// Type 18 stores only its output; Input1Name is written as an empty string.
					String Output1Name = node.getConnectors().get(0).getId().toString() + ":" + node.getConnectors().get(0).getLineType();
					String Input1Name = "";
	
					String query = "INSERT INTO gui_map_components (Adresse, DeviceTypeID, CompTypeID, ComponentName, Nr, CompID, PosX, PosY, Width, Height, Input1Name, Output1Name, ConnectorPosition) Values ('" + Globals.Adresse + "', '" + deviceTypeID  + "', " +
							node.getCompTypeID() + ",'" + node.getComponentName() + "'," +
							node.getNr() + "," + node.getId() + ", " + node.getX() + ", " + node.getY() + ", " + node.getWidth() + ", " + node.getHeight() + ", '" +
							Input1Name + "', '" + Output1Name + "', '');";
					result = FastSQL.con.RunSQL(query);
				}

				// Signal
				if  (isSignalValue(node.getCompTypeID())) {
					// Signal types write one output, left or right from connector 0, and a
					// SignalCounter value.
					String Output1Name = node.getConnectors().get(0).getId().toString() + ":" + node.getConnectors().get(0).getLineType();
					String connectorPosition = "";
					if (node.getConnectors().get(0).getType().contains("left")) 
						connectorPosition = "left";
					else
						connectorPosition = "right";
					double SignalCounter = 0;
					// A counter is stored only for types 108, 109, 110 and 112, when the Counter
					// custom exists; the other signal types store 0.
					if ((node.getCompTypeID() ==108 || node.getCompTypeID() ==109 || node.getCompTypeID() ==110 || 
						node.getCompTypeID() ==112) && node.existCustoms("Counter")) {
						SignalCounter = Double.parseDouble(node.getCustoms("Counter"));
					}
					if (node.existCustoms("Counter")) {
						Double.parseDouble(node.getCustoms("Counter"));
					}
						
					String query  = "INSERT INTO gui_map_components (Adresse, DeviceTypeID, CompTypeID, ComponentName, Nr, CompID, PosX, PosY, Width, Height, Output1Name, ConnectorPosition, SignalCounter) Values ('" + Globals.Adresse + "', '" + deviceTypeID  + "', " +
							node.getCompTypeID() + ",'" + node.getComponentName() + "'," +
							node.getNr() + "," + node.getId() + ", " + node.getX() + ", " + node.getY() + ", " + node.getWidth() + ", " + node.getHeight() + ", '" +
							Output1Name + "', '" + connectorPosition + "', " + SignalCounter + ");";
					result = FastSQL.con.RunSQL(query);
				}
				 
				// Connectors 0 to 3 fill Input1Name, Input2Name, Output1Name and Output2Name in
				// that order, and Output5Name and ConnectorPosition are written empty.
				if (node.getCompTypeID()  == 4) {
					String Output1Name = node.getConnectors().get(0).getId().toString() + ":" + node.getConnectors().get(0).getLineType();
					String Output2Name = node.getConnectors().get(1).getId().toString() + ":" + node.getConnectors().get(1).getLineType();
					String Output3Name = node.getConnectors().get(2).getId().toString() + ":" + node.getConnectors().get(2).getLineType();
					String Output4Name = node.getConnectors().get(3).getId().toString() + ":" + node.getConnectors().get(3).getLineType();
					
					String query = "INSERT INTO gui_map_components (Adresse, DeviceTypeID, CompTypeID, ComponentName, Nr, CompID, PosX, PosY, Width, Height, Input1Name, Input2Name, Output1Name, Output2Name, Output5Name, ConnectorPosition) Values ('" + Globals.Adresse + "', '" + deviceTypeID  + "', " +
							node.getCompTypeID() + "," + "'" + node.getComponentName() + "'," +
							node.getNr() + "," + node.getId() + ", " + node.getX() + ", " + node.getY() + ", " + node.getWidth() + ", " + node.getHeight() + ", '" +
							Output1Name + "', '" + Output2Name + "', '" + Output3Name + "', '" + Output4Name + "', '', '');";
					result = FastSQL.con.RunSQL(query);
				}
				
				// Type 1 uses the same column layout as type 4, with connectors 0 to 3.
				if (node.getCompTypeID() == 1) {
					String Output1Name = node.getConnectors().get(0).getId().toString() + ":" + node.getConnectors().get(0).getLineType();
					String Output2Name = node.getConnectors().get(1).getId().toString() + ":" + node.getConnectors().get(1).getLineType();
					String Output3Name = node.getConnectors().get(2).getId().toString() + ":" + node.getConnectors().get(2).getLineType();
					String Output4Name = node.getConnectors().get(3).getId().toString() + ":" + node.getConnectors().get(3).getLineType();

					String query = "INSERT INTO gui_map_components (Adresse, DeviceTypeID, CompTypeID, ComponentName, Nr, CompID, PosX, PosY, Width, Height, Input1Name, Input2Name, Output1Name, Output2Name, Output5Name, ConnectorPosition) Values ('" + Globals.Adresse + "', '" + deviceTypeID  + "', " +
							node.getCompTypeID() + ",'" + node.getComponentName() + "'," +
							node.getNr() + "," + node.getId() + ", " + node.getX() + ", " + node.getY() + ", " + node.getWidth() + ", " + node.getHeight() + ", '" +
							Output1Name + "', '" + Output2Name + "', '" + Output3Name + "', '" + Output4Name + "', '', '');";
					result = FastSQL.con.RunSQL(query);
				}
				
				// Connectors 1 to 5 fill Output1Name to Output5Name, connector 0 fills
				// OutputLogic1, and connector 6 fills OutputLogic2, so the node needs seven
				// connectors.
				if (node.getCompTypeID() == 19) {
					String Output1Name = node.getConnectors().get(1).getId().toString() + ":" + node.getConnectors().get(1).getLineType();
					String Output2Name = node.getConnectors().get(2).getId().toString() + ":" + node.getConnectors().get(2).getLineType();
					String Output3Name = node.getConnectors().get(3).getId().toString() + ":" + node.getConnectors().get(3).getLineType();
					String Output4Name = node.getConnectors().get(4).getId().toString() + ":" + node.getConnectors().get(4).getLineType();
					String Output5Name = node.getConnectors().get(5).getId().toString() + ":" + node.getConnectors().get(5).getLineType();
					String OutputLogic1 = node.getConnectors().get(0).getId().toString() + ":" + node.getConnectors().get(0).getLineType();
					String OutputLogic2 = node.getConnectors().get(6).getId().toString() + ":" + node.getConnectors().get(6).getLineType();

					String query = "INSERT INTO gui_map_components (Adresse, DeviceTypeID, CompTypeID, ComponentName, Nr, CompID, PosX, PosY, Width, Height, Output1Name, Output2Name, Output3Name, Output4Name, Output5Name, ConnectorPosition, OutputLogic1, OutputLogic2) Values ('" + Globals.Adresse + "', '" + deviceTypeID  + "', " +
							node.getCompTypeID() + ",'" + node.getComponentName() + "'," +
							node.getNr() + "," + node.getId() + ", " + node.getX() + ", " + node.getY() + ", " + node.getWidth() + ", " + node.getHeight() + ", '" +
							Output1Name + "', '" + Output2Name + "', '" + Output3Name + "', '" + Output4Name + "', '" + Output5Name + "', '', '" +
							OutputLogic1 + "', '" +
							OutputLogic2 + "');";
					result = FastSQL.con.RunSQL(query);
				}

				// Type 54 is saved here only when the id of connector 1 contains one of the four
				// listed names; otherwise this branch writes no row.
				if (node.getCompTypeID() == 54 && (node.getConnectors().get(1).getId().contains("N38") || node.getConnectors().get(1).getId().contains("N23") || 
					node.getConnectors().get(1).getId().contains("N28") || node.getConnectors().get(1).getId().contains("N33"))) {

					String Output1Name = node.getConnectors().get(1).getId().toString() + ":" + node.getConnectors().get(1).getLineType();
					String Output2Name = node.getConnectors().get(2).getId().toString() + ":" + node.getConnectors().get(2).getLineType();
					String Output3Name = node.getConnectors().get(3).getId().toString() + ":" + node.getConnectors().get(3).getLineType();
					String Output4Name = node.getConnectors().get(4).getId().toString() + ":" + node.getConnectors().get(4).getLineType();
					String Output5Name = node.getConnectors().get(5).getId().toString() + ":" + node.getConnectors().get(5).getLineType();
					String OutputLogic1 = node.getConnectors().get(0).getId().toString() + ":" + node.getConnectors().get(0).getLineType();
					String OutputLogic2 = node.getConnectors().get(6).getId().toString() + ":" + node.getConnectors().get(6).getLineType();

					String query = "INSERT INTO gui_map_components (Adresse, DeviceTypeID, CompTypeID, ComponentName, Nr, CompID, PosX, PosY, Width, Height, Output1Name, Output2Name, Output3Name, Output4Name, Output5Name, ConnectorPosition, OutputLogic1, OutputLogic2) Values ('" + Globals.Adresse + "', '" + deviceTypeID  + "', " +
							node.getCompTypeID() + ",'" + node.getComponentName() + "'," +
							node.getNr() + "," + node.getId() + ", " + node.getX() + ", " + node.getY() + ", " + node.getWidth() + ", " + node.getHeight() + ", '" +
							Output1Name + "', '" + Output2Name + "', '" + Output3Name + "', '" + Output4Name + "', '" + Output5Name + "', '', '" +
							OutputLogic1 + "', '" +
							OutputLogic2 + "');";
					result = FastSQL.con.RunSQL(query);
				}
				
				// The two door checks are separate ifs, so a door for which both return true would
				// get two rows.
				if (node.getCompTypeID() == 66) {
					
					if (Globals.door.isScuUp()) {
						String Output1Name = node.getConnectors().get(1).getId().toString() + ":" + node.getConnectors().get(1).getLineType();
						String Output2Name = node.getConnectors().get(2).getId().toString() + ":" + node.getConnectors().get(2).getLineType();
						String Output3Name = node.getConnectors().get(3).getId().toString() + ":" + node.getConnectors().get(3).getLineType();
						String Output4Name = node.getConnectors().get(4).getId().toString() + ":" + node.getConnectors().get(4).getLineType();
						String Output5Name = node.getConnectors().get(5).getId().toString() + ":" + node.getConnectors().get(5).getLineType();
						String OutputLogic1 = node.getConnectors().get(0).getId().toString() + ":" + node.getConnectors().get(0).getLineType();
						String OutputLogic2 = node.getConnectors().get(6).getId().toString() + ":" + node.getConnectors().get(6).getLineType();

						String query = "INSERT INTO gui_map_components (Adresse, DeviceTypeID, CompTypeID, ComponentName, Nr, CompID, PosX, PosY, Width, Height, Output1Name, Output2Name, Output3Name, Output4Name, Output5Name, ConnectorPosition, OutputLogic1, OutputLogic2) Values ('" + Globals.Adresse + "', '" + deviceTypeID  + "', " +
								node.getCompTypeID() + ",'" + node.getComponentName() + "'," +
								node.getNr() + "," + node.getId() + ", " + node.getX() + ", " + node.getY() + ", " + node.getWidth() + ", " + node.getHeight() + ", '" +
								Output1Name + "', '" + Output2Name + "', '" + Output3Name + "', '" + Output4Name + "', '" + Output5Name + "', '', '" +
								OutputLogic1 + "', '" +
								OutputLogic2 + "');";
						result = FastSQL.con.RunSQL(query);
					}
					
					if (Globals.door.istScuDr()) {
						String Output1Name = node.getConnectors().get(1).getId().toString() + ":" + node.getConnectors().get(1).getLineType();
						String Output2Name = node.getConnectors().get(2).getId().toString() + ":" + node.getConnectors().get(2).getLineType();
						String Output3Name = node.getConnectors().get(3).getId().toString() + ":" + node.getConnectors().get(3).getLineType();
						String Output4Name = node.getConnectors().get(4).getId().toString() + ":" + node.getConnectors().get(4).getLineType();
						String Output5Name = node.getConnectors().get(5).getId().toString() + ":" + node.getConnectors().get(5).getLineType();
						String OutputLogic1 = node.getConnectors().get(0).getId().toString() + ":" + node.getConnectors().get(0).getLineType();
						String OutputLogic2 = node.getConnectors().get(6).getId().toString() + ":" + node.getConnectors().get(6).getLineType();

						String query = "INSERT INTO gui_map_components (Adresse, DeviceTypeID, CompTypeID, ComponentName, Nr, CompID, PosX, PosY, Width, Height, Output1Name, Output2Name, Output3Name, Output4Name, Output5Name, ConnectorPosition, OutputLogic1, OutputLogic2) Values ('" + Globals.Adresse + "', '" + deviceTypeID  + "', " +
								node.getCompTypeID() + ",'" + node.getComponentName() + "'," +
								node.getNr() + "," + node.getId() + ", " + node.getX() + ", " + node.getY() + ", " + node.getWidth() + ", " + node.getHeight() + ", '" +
								Output1Name + "', '" + Output2Name + "', '" + Output3Name + "', '" + Output4Name + "', '" + Output5Name + "', '', '" +
								OutputLogic1 + "', '" +
								OutputLogic2 + "');";
						result = FastSQL.con.RunSQL(query);
					}
				}
				// Type 190 goes through saveNode_II, which numbers columns by connector position.
				if (node.getCompTypeID() == 190) {
					saveNode_II(node);
				}
				// Connectors 0 and 1 become Output1Name and Output2Name.
				if (node.getCompTypeID() == 144) {
					String Output1Name = node.getConnectors().get(0).getId().toString() + ":" + node.getConnectors().get(0).getLineType();
					String Output2Name = node.getConnectors().get(1).getId().toString() + ":" + node.getConnectors().get(1).getLineType();
					
					String query = "INSERT INTO gui_map_components (Adresse, DeviceTypeID, CompTypeID, ComponentName, Nr, CompID, PosX, PosY, Width, Height, Output1Name, Output2Name, ConnectorPosition) Values ('" + Globals.Adresse + "', '" + deviceTypeID  + "', " +
							node.getCompTypeID() + ",'" + node.getComponentName() + "'," +
							node.getNr() + "," + node.getId() + ", " + node.getX() + ", " + node.getY() + ", " + node.getWidth() + ", " + node.getHeight() + ", '" +
							Output1Name + "', '" + Output2Name + "','');";
					result = FastSQL.con.RunSQL(query);
				}
				
				// Connectors 0 to 3 become Output1Name to Output4Name.
				if (node.getCompTypeID() == 98 || node.getCompTypeID() == 143) {
					String Output1Name = node.getConnectors().get(0).getId().toString() + ":" + node.getConnectors().get(0).getLineType();
					String Output2Name = node.getConnectors().get(1).getId().toString() + ":" + node.getConnectors().get(1).getLineType();
					String Output3Name = node.getConnectors().get(2).getId().toString() + ":" + node.getConnectors().get(2).getLineType();
					String Output4Name = node.getConnectors().get(3).getId().toString() + ":" + node.getConnectors().get(3).getLineType();
					
					String query = "INSERT INTO gui_map_components (Adresse, DeviceTypeID, CompTypeID, ComponentName, Nr, CompID, PosX, PosY, Width, Height, Output1Name, Output2Name, Output3Name, Output4Name, ConnectorPosition) Values ('" + Globals.Adresse + "', '" + deviceTypeID  + "', " +
							node.getCompTypeID() + ",'" + node.getComponentName() + "'," +
							node.getNr() + "," + node.getId() + ", " + node.getX() + ", " + node.getY() + ", " + node.getWidth() + ", " + node.getHeight() + ", '" +
							Output1Name + "', '" + Output2Name + "', '" + Output3Name + "', '" + Output4Name + "','');";
					result = FastSQL.con.RunSQL(query);
				}
				
				// Connectors 0 to 3 become outputs and connectors 4 and 5 become inputs, so this
				// type needs six connectors.
				if (node.getCompTypeID() == 6) {
					String Output1Name = node.getConnectors().get(0).getId().toString() + ":" + node.getConnectors().get(0).getLineType();
					String Output2Name = node.getConnectors().get(1).getId().toString() + ":" + node.getConnectors().get(1).getLineType();
					String Output3Name = node.getConnectors().get(2).getId().toString() + ":" + node.getConnectors().get(2).getLineType();
					String Output4Name = node.getConnectors().get(3).getId().toString() + ":" + node.getConnectors().get(3).getLineType();
					String Input1Name = node.getConnectors().get(4).getId().toString() + ":" + node.getConnectors().get(4).getLineType();
					String Input2Name = node.getConnectors().get(5).getId().toString() + ":" + node.getConnectors().get(5).getLineType();
					String query = "INSERT INTO gui_map_components (Adresse, DeviceTypeID, CompTypeID, ComponentName, Nr, CompID, PosX, PosY, Width, Height, Output1Name, Output2Name, Output3Name, Output4Name, Input1Name, Input2Name) Values ('" + Globals.Adresse + "', '" + deviceTypeID  + "', " +
							node.getCompTypeID() + ",'" + node.getComponentName() + "'," +
							node.getNr() + "," + node.getId() + ", " + node.getX() + ", " + node.getY() + ", " + node.getWidth() + ", " + node.getHeight() + ", '" +
							Output1Name + "', '" + Output2Name + "', '" + Output3Name + "', '" + Output4Name + "', '" + Input1Name+ "', '" + Input2Name + "');";
					result = FastSQL.con.RunSQL(query);
				}
				
				// Type 220 is saved through saveSignal, which builds its output columns with
				// setDbOutputs.
				if (node.getCompTypeID() == 220) {
					saveSignal(node);
				}
			}
			
			// Every model connection becomes one gui_map_connections row holding the source and
			// target node ids, the connector names, the layout points, the type and the reference
			// number.
			String SourceCompID = "0";
			String SourceConnectorName= "";
			String TargetCompID= "0";
			String TargetConnectorName= "";
			
			DefaultGraphEditor d =(DefaultGraphEditor)graphEditor;
			for (GConnection connection : d.getModel().getConnections())
			{
 				GConnector connector = connection.getSource() ;
				SourceCompID = connector.getNodeId();
				SourceConnectorName = connector.getConnectorName() ;
				
				connector = connection.getTarget();
				TargetCompID = connector.getNodeId();
				TargetConnectorName = connector.getConnectorName();
		
				// The points come from the editor's connection layouter, which is reached through
				// the DefaultGraphEditor cast above; graphEditor must stay that class.
				List<Point2D> points = d.controller.connectionLayouter.GetConnectionPoints(connection);
				
				String Points = "";
				
				// Points are joined as x:y with '|' between them. For example, (10,20) and (30,40)
				// become "10.0:20.0|30.0:40.0", and an empty list stays "".
				for (int i = 0; i <=  points.size()-1; i++) {
		
					if (!Points.equals("")  ) 
						Points = Points + "|";
					
					Points = Points + points.get(i).getX()+ ":" + points.get(i).getY();
				}
				
				String connectionType = "";
				connectionType = connection.getType();
				String query = "INSERT INTO gui_map_connections (Adresse, SourceCompID, SourceConnectorName, TargetCompID, TargetConnectorName, Points, ConnectionType, ReferenceNr) Values (" +
					Globals.Adresse + ", " + SourceCompID + ",'" + SourceConnectorName + "', " + TargetCompID + ", '" + TargetConnectorName + "', '" +
											   Points + "', '" + connectionType + "',"+
											   connection.getReferenceNr()+")";
				result =FastSQL.con.RunSQL(query);
			}
			
			
			// This pass updates the parameter row of this address from the saved rows.
			// SQLException is handed to testDatabaseLost, and the statement is released in
			// finally.
			Statement st = null;
			try {
				List<String> sv = new ArrayList<String>();
				// Connector names in this list are never written by the generic updates below.
				sv.add("N404");
				sv.add("N405");
				sv.add("N406");
				sv.add("N407");
				sv.add("N408");
				sv.add("N409");
				sv.add("N410");
				sv.add("N411");
				sv.add("N412");
				sv.add("N413");
				sv.add("N414");
				sv.add("N415");
				sv.add("N416");
				sv.add("N417");
				sv.add("N418");
				sv.add("N419");
				sv.add("N420");
				sv.add("N421");
				sv.add("NN1");
				sv.add("NN2");
				sv.add("NN3");
				sv.add("NN4");
				sv.add("NNM");
				
				String SQL =  "SELECT ConnectorName FROM connectors";
				st = FastSQL.con.getStatement();
				ResultSet rs = st.executeQuery(SQL);
	
				while (rs.next()) {
					String connectorName = rs.getString("ConnectorName");
					// Each connectors entry starting with N, unless it is ignored or listed in sv,
					// is reset to 100 in the parameter column of the same name. The connection
					// pass below then overwrites the columns that are wired.
					if (connectorName.startsWith("N") && !ist2ignore(connectorName)) {
						if (!sv.contains(connectorName)) { 
							FastSQL.con.RunSQL("UPDATE parameter SET " + connectorName + " = 100 WHERE Adresse = '" + Globals.Adresse +"'");
						}	
						
						GNode node = Globals.seartchNodeID(connectorName);
						if (node != null && Logic.isConnectedToLogic(node)) {
							boolean value = false;
							continue;
						}
						int i = 1;
					}
				}
				
				// Signale entfernen
				FastSQL.con.RunSQL("UPDATE parameter SET S400 = null, S401 = null, S402 = null, S403 = null WHERE Adresse = '" + Globals.Adresse +"'");
				
				// The saved connections are read back from the table; the pass depends on the
				// inserts above having been written first.
				SQL = "SELECT Adresse, SourceConnectorName, TargetConnectorName FROM gui_map_connections WHERE Adresse = '" + Globals.Adresse + "'";
				rs = st.executeQuery(SQL);
				
				SourceConnectorName = "";
				TargetConnectorName = "";
				
				while (rs.next()) {
					SourceConnectorName = rs.getString("SourceConnectorName");
					TargetConnectorName = rs.getString("TargetConnectorName");
				
					// A wire writes each N-named end into the other's column, in both directions.
					// For example, source N12 with target N40 sets N12 to 'N40' and N40 to 'N12'.
					// The guards skip listed names and partners named NN1 to NN4, NNM or 3.
					if (SourceConnectorName.contains("N") && !sv.contains(SourceConnectorName) && !(TargetConnectorName.equals("NN1") || TargetConnectorName.equals("NN2") || TargetConnectorName.equals("NN3") || TargetConnectorName.equals("NN4") || TargetConnectorName.equals("3") || TargetConnectorName.equals("NNM")))  {
						SQL = "UPDATE parameter SET " + rs.getString("SourceConnectorName") + " = '" + rs.getString("TargetConnectorName") + "' WHERE Adresse = '" + Globals.Adresse + "'";
						FastSQL.con.RunSQL(SQL);
					}
					if (TargetConnectorName.contains("N") && !sv.contains(TargetConnectorName) && !(SourceConnectorName.equals("NN1") || SourceConnectorName.equals("NN2") || SourceConnectorName.equals("NN3") || SourceConnectorName.equals("NN4") || SourceConnectorName.equals("3") || SourceConnectorName.equals("NNM")))  {
						SQL = "UPDATE parameter SET " + rs.getString("TargetConnectorName") + " = '" + rs.getString("SourceConnectorName") + "' WHERE Adresse = '" + Globals.Adresse + "'";
						FastSQL.con.RunSQL(SQL);
					}
					
				}
				// The shared statement is closed before the counter updates, because runUpdate
				// fetches its own statement and closes it when it is done.
				st.close();
				// Counter customs of types 108, 109, 110 and 112 go to S400, S401, S402 and S403,
				// which were set to null just above.
				for (GNode node : Globals.Nodes) {
					if (node.getCompTypeID() == 108) {
						runUpdate("UPDATE parameter SET S400 = ? WHERE Adresse = '" + Globals.Adresse +"'", node.getCustoms("Counter"));
					}
					if (node.getCompTypeID() == 109) {
						runUpdate("UPDATE parameter SET S401 = ? WHERE Adresse = '" + Globals.Adresse +"'", node.getCustoms("Counter"));
					}
					if (node.getCompTypeID() == 110) {
						runUpdate("UPDATE parameter SET S402 = ? WHERE Adresse = '" + Globals.Adresse +"'", node.getCustoms("Counter"));
					}
					if (node.getCompTypeID() == 112) {
						runUpdate("UPDATE parameter SET S403 = ? WHERE Adresse = '" + Globals.Adresse +"'", node.getCustoms("Counter"));
					}
				}
				// The second chain overrides the first whenever one of its types is present. For
				// example, nodes of type 6 and 143 give 143, a node of type 98 alone gives 98, and
				// no SVP node leaves 0.
				int i = 0;
				if (Globals.GetNodeByCompTypeID(6) != null)
					i = 6;
				else if (Globals.GetNodeByCompTypeID(98) != null)
					i = 98;
				if (Globals.GetNodeByCompTypeID(143) != null)
					i = 143;
				else if (Globals.GetNodeByCompTypeID(144) != null)
					i = 144;
				else if (Globals.GetNodeByCompTypeID(190) != null)
					i = 190;
				else if (Globals.GetNodeByCompTypeID(220) != null)
					i = 220;
				
				FastSQL.executeUpdate("UPDATE parameter SET k1 = " + i + " WHERE Adresse = '" + Globals.Adresse + "'");
			} catch (SQLException e) {
				FastSQL.testDatabaseLost(e);
				e.printStackTrace();
			} finally {
				FastSQL.releaseStatement(st);
			}
			
			// Assembler code is generated only after all rows are written, and only when the
			// caller asks for it and the door is an SCU.
			if (createAssemblerCode && Globals.door.istScu()) {
				Logic.createAssemblerCode();
			}
	
			// The flags change last: the save button border goes back to grey, the graph is no
			// longer marked to load, and the door is marked to send.
			setIsToSave(false);
			Globals.setIsToLoad(false);
			Globals.door.setIsToSend(true);
			Defines.debugPrintln("MainController::save()");
			return;
		}
	}
		
	/**
	 * Colours every Merker or logic node that is not connected in red and clears the background of
	 * all other nodes, so marks from an earlier save disappear once they no longer apply.
	 */
	private void markiereNotConnected() {
		Background redBackground = new Background(new BackgroundFill(Color.RED,
				CornerRadii.EMPTY, Insets.EMPTY));
		
		for (int x=0; x < Globals.Nodes.size(); x++) {
			GNode node =  Globals.Nodes.get(x);
			if ((Logic.isMerkerType(node) || Logic.isLogicNodeType(node)) && !Logic.isNodeConnected(node))
			{
				markNode(redBackground, node);
			}
			else
				markNode(Background.EMPTY, node);
		}	
	}
	
	/**
	 * Sets the background on the skin root of each listed node. Each node must have a skin in the
	 * editor's lookup.
	 */
	public void markNodes(Background background, List<GNode> nodes) {
		SkinLookup  skinLookup = graphEditor.getSkinLookup ();
		for (int i=0; i < nodes.size(); i++) {
			GNodeSkin nodeSkin = skinLookup.lookupNode(nodes.get(i)) ;
			nodeSkin.getRoot().setBackground (background);
		}
		
	}
	
	/**
	 * Looks up the node's skin through the editor and sets the background of that skin's root.
	 */
	public void markNode(Background background, GNode node) {
		SkinLookup  skinLookup = graphEditor.getSkinLookup ();
		GNodeSkin nodeSkin = skinLookup.lookupNode(node) ;
		nodeSkin.getRoot().setBackground (background);
		
	}
	
	/**
	 * Resolves the id through Globals.getNodeByID, and writes a debug line instead of marking when
	 * no node has that id.
	 */
	public void markNode(Background background, String id) {
		GNode node = Globals.getNodeByID(id);
		if (node != null) {
			markNode(background, node);
		}
		else
			Defines.debugPrintln("node not found id:" + id);
	}


	/**
	 * Saves a node in two steps: an insert with the base columns, then an update that names each
	 * connector column by its position. It returns the last executeUpdate result. Address and
	 * DeviceTypeID come from Globals.door here.
	 */
	private int saveNode_II(GNode node) {
		int result = -1;
		FastSQL f = new FastSQL();
		String Output1Name = node.getConnectors().get(0).getId().toString() + ":" + node.getConnectors().get(0).getLineType();
		// ConnectorPosition receives the full type text of connector 0, not the left or right that
		// other save paths store.
		String connectorPosition = node.getConnectors().get(0).getType();
		String param ="";
		String out = "Output%sName";
		String in = "Input%sName";
		int comId = node.getId();
		String query = "INSERT INTO gui_map_components (Adresse, DeviceTypeID, CompTypeID, ComponentName, Nr, CompID, PosX, PosY, Width, Height, ConnectorPosition) Values ('" + 
				 Globals.door.getAddress() + "', '" + Globals.door.getGK()  + "', " +
				node.getCompTypeID() + ",'" + node.getComponentName() + "'," +
				node.getNr() + "," + node.getId() + ",'" + 
				node.getX() + "', '" + node.getY() + "', " +
				node.getWidth() + ", " + node.getHeight() + ", '" +
				connectorPosition + "');";
			result = FastSQL.executeUpdate(query);	
			// The update runs only when the insert reports affected rows.
			if (result > 0) {
				query = "Update gui_map_components SET %s WHERE CompID="+ comId + " AND Adresse=" + Globals.door.getAddress();
				List<GConnector> connectors = node.getConnectors();
				for (int i=0; i < connectors.size(); i++) {
					if (i != 0)
						param = param + ", ";
					
					GConnector con = connectors.get(i);
					// Columns are numbered by list index across all connectors. For example,
					// output, input, output give Output1Name, Input2Name and Output3Name.
					if (isOut(con))
						param = param + String.format(out, i+1) + " = '" +  con.getId() + ":" + con.getLineType() + "'";
					else
						param = param + String.format(in, i+1) + " = '" +  con.getId() + ":" + con.getLineType() + "'";
				}
				
				// param is joined with ", " and fills the single %s in the SET clause. A node with
				// no connectors would leave that clause empty.
				query = String.format(query, param);
				result = FastSQL.executeUpdate(query);	
				if (result > 0) {
					Defines.debugPrintln("Error: MainController::saveNode_II() - Update ");
				}
			} else 
				Defines.debugPrintln("Error: MainController::saveNode_II()- Insert");
		return result;
	}
	
	/**
	 * A connector counts as an output when its type text contains "output"; everything else is
	 * treated as an input.
	 */
	private boolean isOut(GConnector con) {
		return con.getType().contains("output");
	}
	
	/**
	 * Runs an update with every value bound as a string, and returns the affected row count, or -1
	 * after testDatabaseLost on SQLException. The prepared statement is opened on the connection
	 * of a FastSQL statement; the prepared one closes with try-with-resources and the statement in
	 * finally.
	 */
	private int runUpdate(String query, String... values) {
		Statement st = null;
		try {
			st = FastSQL.con.getStatement();
			try (PreparedStatement ps = st.getConnection().prepareStatement(query)) {
				for (int i = 0; i < values.length; i++)
					ps.setString(i + 1, String.valueOf(values[i]));
				return ps.executeUpdate();
			}
		} catch (SQLException e) {
			FastSQL.testDatabaseLost(e);
			e.printStackTrace();
			return -1;
		} finally {
			if (st != null) {
				try {
					st.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Builds a comma-separated list of question marks; for example, 3 gives "?, ?, ?" and 0 gives
	 * an empty string.
	 */
	private static String placeholders(int count) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < count; i++) {
			if (i > 0)
				sb.append(", ");
			sb.append('?');
		}
		return sb.toString();
	}
	
	/**
	 * Compares without regard to case against six fixed connector names, so n217 matches too. The
	 * loop does not stop early, but the result is the same.
	 */
	private boolean ist2ignore(String connectorName) {
		boolean ret = false;
		String[] toIgnore = {"N398", "N217", "N218", "N219" ,"N220", "N221"};
		for (int i=0; i < toIgnore.length; i++) {
			if (connectorName.equalsIgnoreCase(toIgnore[i]))
				ret = true;
		}		
		return ret;
	}
	
	/**
	 * Handles the single-connector types listed below by inserting one row that stores connector 0
	 * in either Output1Name or Input1Name. It returns the executeUpdate result, or 0 for other
	 * types.
	 */
	private int saveConnectorId(GNode node) {
		int result = 0;
		String colName = "";
		int compTypeID = node.getCompTypeID();
		if (compTypeID == 2) {
			colName = "Output1Name";
		}
		else if (compTypeID == 3) {
			colName = "Input1Name";
		}
		else if (compTypeID == 96 || compTypeID == 137 || compTypeID == 139 || compTypeID == 141 ||  compTypeID >= 200 && compTypeID <= 204) {
			colName = "Output1Name";
		}
		else if (compTypeID == 97 || compTypeID == 136 || compTypeID == 138 || compTypeID == 140) {
			colName = "Input1Name";
		}
		
		if (!colName.isEmpty()) {
			
			FastSQL f = new FastSQL();
			String connector = node.getConnectors().get(0).getId().toString() + ":" + node.getConnectors().get(0).getLineType();
			String connectorPosition = getConnectorPosition(node);
			// The %s is replaced with the chosen column name through String.format, so the rest of
			// the text must contain no other format specifiers.
			String query = "INSERT INTO gui_map_components (Adresse, DeviceTypeID, CompTypeID, ComponentName, Nr, CompID, PosX, PosY, Width, Height, %s, ConnectorPosition) Values ('" + 
					Globals.Adresse + "', '" + Globals.DeviceTypeID  + "', " +
					node.getCompTypeID() + ",'" + node.getComponentName() + "'," +
					node.getNr() + "," + node.getId() + ",'" + 
					node.getX() + "', '" + node.getY() + "', " +
					node.getWidth() + ", " + node.getHeight() + ", '" +
					connector + "', '" +
					connectorPosition + "');";
			result = FastSQL.executeUpdate(String.format(query, colName));	
		}
		return result;
	}
	
	/**
	 * A secondary-button press on the box opens contextMenu at the pointer's screen position; the
	 * primary branch does nothing.
	 */
	private void addContexMenue(VBox vbox) {
		vbox.setOnMousePressed(new EventHandler<MouseEvent>() {
		    @Override
		    public void handle(MouseEvent event) {
		        if (event.isSecondaryButtonDown()) {
		        	contextMenu.show(vbox, event.getScreenX(), event.getScreenY());
		        }
		        else if (event.isPrimaryButtonDown()) {
		            // primary button pressed
		        }
		    }
		});
	}
	
	/**
	 * The toolbar save writes the graph and also requests assembler code.
	 */
	@FXML
	void event_mnuSave_Clicked() throws SQLException {
		Defines.debugPrintln("Fired event: event_mnuSave_Clicked");
	 	Save(true);
	}
	
	/**
	 * After an OK in a confirmation dialog kept on top, this pans the view to the origin, shows
	 * the wait cursor, marks the graph to load, and reloads the editor from the previous
	 * parameters.
	 */
	@FXML
	void event_mnuTransmissionFromStandard_Clicked() {
		Defines.debugPrintln("Fired event: event_mnuTransmissionFromStandard_Clicked");
		
		Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
		alert.setTitle(ReadIni.getText(8109));
		alert.setHeaderText(null);
		alert.setContentText(ReadIni.getText(8418));
		Stage stage = (Stage) alert.getDialogPane().getScene().getWindow();
		stage.setAlwaysOnTop(true);
		Optional<ButtonType> result = alert.showAndWait();
		if (result.get() == ButtonType.OK) {
			
			Globals.MC.graphEditorContainer.panTo(0, 0);
			Globals.MC.PaneRight.getScene().setCursor(Cursor.WAIT);
			Globals.setIsToLoad(true);
			
			// Putting the reload in runLater lets this handler return first, so the wait cursor is
			// set before the clear, the parameter load and the node load run on the FX thread.
			Platform.runLater(new Runnable() {
				@Override
				public void run() {
					FirstLoad.getInstance().clearEditor();
					ViewParameter.contentPane.loadPreviousParameterWait();
					FirstLoad.getInstance().loadNodes();
					Globals.MC.PaneRight.getScene().setCursor(Cursor.DEFAULT);
				}
				
			});
		}
	}
	
	/**
	 * Deletes whatever is currently selected through Globals.DeleteSelection.
	 */
	@FXML
	void event_mnuDelete_Clicked() {
		Defines.debugPrintln("Fired event: event_mnuDelete_Clicked");
		Globals.DeleteSelection();
	}
	
	@FXML
	void event_mnuProperties_Clicked() {
		Defines.debugPrintln("Fired event: event_mnuProperties_Clicked");
	}
	
	/**
	 * Saves with assembler code before sending, so the devices receive the parameter rows just
	 * written; the send button border is refreshed afterwards.
	 */
	@FXML
	void event_mnuTransferToDevices_Clicked() {
		Defines.debugPrintln("Fired event: event_mnuTransferToDevices_Clicked");
		Save(true); 
		ViewParameter.contentPane.onlySendParameter();
		updateToSendButton();
		
	}
	
	/**
	 * Opens a modal, fixed-size configuration window whose FXML is chosen by whether the device
	 * type is SCU UP or SCU DR. It blocks until the window closes, and any load error is printed.
	 */
	@FXML
	void event_mnuConfiguration_Clicked() {
		Defines.debugPrintln("Fired event: event_mnuConfiguration_Clicked");
		try {
		    Stage stage = new Stage();
		    FXMLLoader loader = new FXMLLoader();
		    Parent root = null;
			if (Tools.istScuUp(Globals.DeviceTypeID)) {
			    loader.setLocation(MainController.class.getClassLoader().getResource("fxml/ConfigurationSCUUP.fxml"));
			    root = (Parent) loader.load();
			} else if (Tools.istScuDr(Globals.DeviceTypeID)) {
			    loader.setLocation(MainController.class.getClassLoader().getResource("fxml/ConfigurationSCUDR.fxml"));
			    root = (Parent) loader.load();
			}
		    Scene scene = new Scene(root, 686, 463);
		    stage.setScene(scene);
			Image img = new Image("bilder/icon24.png");
			stage.getIcons().add(img);

		    // The window title depends on the device type id; the two ids map to ReadIni texts
		    // 8125 and 8126.
		    if (Globals.DeviceTypeID == 32)
			    stage.setTitle(ReadIni.getText(8125));
		    else if (Globals.DeviceTypeID == 33)
			    stage.setTitle(ReadIni.getText(8126));
		    stage.initModality(Modality.APPLICATION_MODAL);
		    stage.setAlwaysOnTop(true);
		    stage.resizableProperty().setValue(Boolean.FALSE);
		    if (Globals.MC != null)
		    	stage.initOwner(Globals.MC.getWindow());
		    stage.showAndWait();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Applies a new zoom factor and keeps the visible spot in place. The pan is scaled by new
	 * divided by old, then the factor is stored in Globals.currentZoomFactor. For example, going
	 * from 1.0 to 2.0 with the window at x = 100 pans to 200.
	 */
	public void setZoomFactor(double zoomFactor) {
			double zoomFactorRatio = zoomFactor/Globals.currentZoomFactor;
			
			double currentCenterX = graphEditorContainer.windowXProperty().get();
			double currentCenterY = graphEditorContainer.windowYProperty().get();
       
			// Caching while panning is on only at exactly 1.0, and off at any other zoom.
			if (zoomFactor != 1.0) {
				graphEditorContainer.setCacheWhilePanning(false);
				} else {
				graphEditorContainer.setCacheWhilePanning(true);
				}
       
				scaleTransform.setX(zoomFactor);
				graphEditorContainer.panTo(currentCenterX*zoomFactorRatio,currentCenterY*zoomFactorRatio);
				Globals.currentZoomFactor = zoomFactor;
	}
			
	/**
	 * Maps the selected text to a factor through setZoomFactor. Unknown text leaves the zoom
	 * unchanged, and a null value would throw at the first equals.
	 */
	@FXML
	void event_cboZoom_Clicked() {
		Defines.debugPrintln("Fired event: event_mnuZoom_Clicked");
		String zoom = cboZoom.getValue();
		
		if (zoom.equals("75 %")) {
			setZoomFactor(0.75);
			Globals.currentZoomFactor = 0.75;
		}
		if (zoom.equals("100 %")) {
			setZoomFactor(1.0);
			Globals.currentZoomFactor = 1.0;
		}
		if (zoom.equals("150 %")) {
			setZoomFactor(1.5);
			Globals.currentZoomFactor = 1.5;
		}
		if (zoom.equals("200 %")) {
			setZoomFactor(2.0);
			Globals.currentZoomFactor = 2.0;
		}
		if (zoom.equals("400 %")) {
			setZoomFactor(4.0);
			Globals.currentZoomFactor = 4.0;
		}
	}
	
	/**
	 * A component type counts as a signal when its assembler command is SIGNAL, BEFORE or STATUS,
	 * compared without regard to case.
	 */
	public static boolean isSignalValue(int compTypeID) {
		boolean ret = false;
		String s = Globals.getAssemblerCommand(compTypeID);
		if (s.equalsIgnoreCase("SIGNAL")
				||s.equalsIgnoreCase("BEFORE")
				||s.equalsIgnoreCase("STATUS"))
			ret = true;
		
		return ret;
	}
	
	/**
	 * Marks the door as changed or unchanged and shows the state as a red or light grey border on
	 * the save button.
	 */
	public void setIsToSave(boolean b) {
		Globals.door.setChanged(b);
		if (b == true)
			btnSave.setStyle("-fx-border-color: red");
		else
			btnSave.setStyle("-fx-border-color: lightgray");
		 
	}
	
	/**
	 * Copies the door's isToSend flag onto the send button's border, red when sending is pending.
	 */
	public void updateToSendButton() {
		boolean b = Globals.door.isToSend;
		if (b == true)
			btnTransferToDevices.setStyle("-fx-border-color: red");
		else
			btnTransferToDevices.setStyle("-fx-border-color: lightgray");
	}
	
	/**
	 * Builds the properties menu. The grid entry toggles Globals.gridVisible, swaps its text
	 * between ReadIni texts 9319 and 9322, and pushes the value to the editor; the second entry
	 * calls FirstLoad.removeOffline.
	 */
	public ContextMenu makePropertiesContextMenu() {
		ContextMenu contextMenu = new ContextMenu();
		
		MenuItem mItem_1 = new MenuItem(ReadIni.getText(9319));
		MenuItem mItem_2 = new MenuItem(ReadIni.getText(6669));
		MenuItem mItem_3 = new MenuItem(ReadIni.getText(9321));
		MenuItem item_4 = new MenuItem("item_4");
		MenuItem item_5 = new MenuItem("item_5");
		
		mItem_1.setStyle("-fx-padding: 0 25 0 5");
		mItem_2.setStyle("-fx-padding: 0 25 0 5");
		
		mItem_1.setOnAction(new EventHandler<ActionEvent>() {
			@Override
			public void handle(ActionEvent e) {
				if (Globals.gridVisible) {
					Globals.gridVisible = false;
					mItem_1.setText(ReadIni.getText(9322));
				}
				else {
					Globals.gridVisible = true;
					mItem_1.setText(ReadIni.getText(9319));
				}
				graphEditor.getProperties().gridVisibleProperty().set(Globals.gridVisible);
			}
		});
		
		mItem_2.setOnAction(new EventHandler<ActionEvent>() {
			@Override
			public void handle(ActionEvent event) {
				FirstLoad.removeOffline();
			}
		});
		
		mItem_3.setOnAction(new EventHandler<ActionEvent>() {
			@Override
			public void handle(ActionEvent e) {
				// This toggles only Globals.valueVisible and the item's text; nothing else in this
				// class reads the flag.
				if (Globals.valueVisible) {
					Globals.valueVisible = false;
					mItem_3.setText(ReadIni.getText(9321));
				}
				else {
					Globals.valueVisible = true;
					mItem_3.setText(ReadIni.getText(9322));
				}
			}
		});

		// The menu shows the grid toggle and the offline removal entries.
		contextMenu.getItems().addAll(mItem_1, mItem_2);
		
		return contextMenu;
	}
}
