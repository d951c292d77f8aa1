/*
 * Keeps the editor's shared static state and the helpers built on it: the selected door device and
 * its address, device type and licence, per-component limits, a lookup list of nodes, a fixed
 * position matrix, and counters for component ids and reference numbers. LoadFromTable rebuilds
 * the graph editor from the component and connection tables. It creates each node through
 * createAddNode, which gates by configuration, and then attaches connections through the editor's
 * drag manager. The delete, reconnect and reference methods change both connectors, the editor
 * model and the door's change and send flags. MC, door, Adresse, DeviceTypeID and Lizenz must be
 * set first, and the maxima and reference-number loaders should run before editing starts.
 */
package GUI;
import GUI.elements.components.GConnector;
import GUI.elements.components.GNode;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;

import java.math.BigInteger;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import javafx.geometry.Insets;
import javafx.scene.image.Image;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.layout.CornerRadii;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;

import org.eclipse.emf.common.util.EList;
import GUI.elements.components.core.DefaultGraphEditor;
import javafx.geometry.Point2D;
import com.dalrato.tmssoft.inputfield.CBStringsValues;
import com.dalrato.tmssoft.inputfield.Item;
import com.dalrato.tmssoft.layout.TMSParameter20;
import com.dalrato.tmssoft.layout.TMSParameter21;
import com.dalrato.tmssoft.layout.TMSParameter36;
import com.dalrato.tmssoft.tabs.ViewParameter;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Tools;
import java.util.Enumeration;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TextField;
import GUI.elements.components.GConnection;
import GUI.elements.components.Commands;
import GUI.elements.components.GModel;
import GUI.elements.components.SelectionManager;
import javafx.collections.ObservableList;
import GUI.elements.PropertiesInterface;
import GUI.elements.components.GNodeImpl;
import com.dalrato.tmssoft.error.ErrorMessage;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.control.Alert;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.MenuItem;
import javafx.scene.control.SeparatorMenuItem;
import javafx.scene.input.MouseEvent;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.Window;
import GUI.elements.ANDGatter_Main;
import GUI.elements.ElementsInterface;
import GUI.elements.FunktionGatter_Main;
import GUI.elements.IOModul_Main;
import GUI.elements.Merker_Main;
import GUI.elements.NANDGatter_Main;
import GUI.elements.Nottaster_Main;
import GUI.elements.ORGatter_Main;
import GUI.elements.RSFlipflop_Main;
import GUI.elements.STXX_DCW_Main;
import GUI.elements.ST_Main;
import GUI.elements.SVA_SVI_Main;
import GUI.elements.SVP_2xxx_MSVP_Main;
import GUI.elements.SVP_2xxx_Main;
import GUI.elements.SVP_I_O_Main;
import GUI.elements.SVP_S2x_Main;
import GUI.elements.Signal_Main;
import GUI.elements.XORGatter_Main;
import GUI.elements.components.GJoint;
import com.dalrato.tmssoft.inputfield.InputComboBox;
import com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents;
import com.dalrato.tmssoft.inputfield.interfaces.SqlInterface;
import com.dalrato.tmssoft.layout.PanelParameterGUI;
import javafx.scene.control.Tooltip;
import javafx.scene.input.KeyEvent;
import javafx.stage.PopupWindow;

public final class Globals
{
	public static enum NodeMember
	{
		ID,
		CompTypeID;
	}
	
	/**
	 * BOTH, REFERENCE and LINE are the line-type strings stored on connectors and connections.
	 * getConnectorType falls back to DEFAULT_LINE_TYP, showLine hides every path whose type equals
	 * REFERENCE, and reconnect re-adds connections as BOTH. The context menus compare against the
	 * same texts written as literals, so these values and those literals have to stay equal.
	 */
	public static String BOTH = "Both"; //$NON-NLS-1$
	public static String REFERENCE = "Reference"; //$NON-NLS-1$
	public static String LINE = "Line"; //$NON-NLS-1$
	/**
	 * Starts as "Line", the value of LINE. DeleteNode gives it, through getDefaultLinieType, to
	 * the far-end connector of every removed connection. getConnectorType returns it when the
	 * stored connector column has no third field.
	 */
	public static String DEFAULT_LINE_TYP = Globals.LINE;
	
	/**
	 * Both images are loaded once, when the class initialises. The JavaFX Image constructor looks
	 * up a path without a URL scheme as a classpath resource, so the files must be on the
	 * classpath under fxml.
	 */
	public static Image ledGreen = new Image("fxml/Green_Circle.PNG"); //$NON-NLS-1$
	public static Image ledRed = new Image("fxml/Red_Circle.PNG"); //$NON-NLS-1$
	public static final int LOGIC_WIDTH = 35;
	public static final int LOGIC_HEIGHT = 50;
	public static final int LOGIC_FUNCTION_WIDTH = 80;
	
	public static final int NEW_BRANCH_Y_POS = 50;
	
	/**
	 * Pink fill without corner radius or insets; emptyBackground is Background.EMPTY, the
	 * counterpart with no fill.
	 */
	public static Background isToSaveBackground = new Background(new BackgroundFill(Color.LIGHTPINK, CornerRadii.EMPTY, Insets.EMPTY));
	public static Background emptyBackground = Background.EMPTY;

	public static final String LEFT = "left"; //$NON-NLS-1$
	public static final String RIGHT = "right"; //$NON-NLS-1$
	
	public static boolean newLoad = true;

	/**
	 * Connector name that setTargetSourceCustoms treats as a node output. clrTargetSourceCustoms
	 * and showNodesContexMenu compare against the literal "3" instead of this field, so changing
	 * the value here changes only setTargetSourceCustoms.
	 */
	public static String OUTPUT_CON = "3"; //$NON-NLS-1$
	
	/**
	 * Component type id that SearchMerker filters on. The same number is the maxima key "145",
	 * which loadMaxima4DeviceII ends up setting to 50.
	 */
	public static int MARKER = 145;
	
	/**
	 * Main controller through which every editor operation here goes (graphEditor,
	 * graphEditorContainer, setIsToSave, updateToSendButton). None of these methods tests it for
	 * null, so it must be assigned before any of them runs.
	 */
	public static MainController MC;
	
	public static VBox VBOX_Sectionmenu_Main;
	
	public static VBox VBOX_Sectionmenu_Sub;
	public static ResultSet rs_Sectionmenu_Sub;
	public static boolean UP = false;
	public static boolean DR = false;
	/**
	 * Selected door device. The loaders, checkLicense, the delete and reference methods and
	 * createAddNode all dereference it without a null test, so it has to be set first. The delete
	 * methods raise its change flag and its send flag.
	 */
	public static DoorDeviceAddress door = null;
		
	/**
	 * Address of the device whose layout is edited. LoadFromTable, loadMaxCompID and
	 * getConnectorType put it into their gui_map_components queries, while getReferenceNr,
	 * loadMaxReferenceNr and checkLicense take the address from door instead.
	 */
	public static int Adresse;
	/**
	 * Together with Lizenz it selects the gui_map_standardconfig row in both maxima loaders. The
	 * values 32, 33 and 54 also decide which parameter-panel class the entry at index tms is cast
	 * to in FillComboBox, FillComboBoxIOModul and GetCompTypeID; any other value leaves those
	 * methods with their default.
	 */
	public static int DeviceTypeID;
	/**
	 * Set from the configuration row by both maxima loaders, and only when the firmware test
	 * passes; otherwise it keeps its previous value.
	 */
	public static String DeviceTypeName;
	public static double Firmware;
	/**
	 * LizenzID put into the configuration query of both maxima loaders, next to DeviceTypeID.
	 */
	public static int Lizenz;
	
	public static String ColorMarkedReference = "RGB(166,187,215)"; //$NON-NLS-1$
	public static String ColorUnmarkedReference = "RGB(255,255,255)"; //$NON-NLS-1$
	
	/**
	 * Zoom of the editor. createAddNode passes it to every new node, and the output-marker menu
	 * action divides the window offsets by it. At 1.0 the window offset is used unchanged.
	 */
	public static double currentZoomFactor = 1.0;
	
	/**
	 * Last reference number handed out. loadMaxReferenceNr seeds it with the database maximum (at
	 * least 1) and getNewReference pre-increments it, so after seeding with 7 the next number is
	 * 8. The counter lives only in memory, so seeding must happen before any number is drawn.
	 */
	public static int ReferenceNr = 0;
	
	public static int LanguageID = 1;
	
	public static int Pos_X = 50;
	public static int Pos_Y = 50;
	
	public static int IO_Counter = 1;
	
	public static boolean SearchNewCell = false;
	public static int[] cell = null;
	
	/**
	 * Filled by makePosMatrix when the class loads. Cell arrays are changed in place, so every
	 * holder of a returned array sees the change to the inUse flag.
	 */
	public static ArrayList<int[]> matrix = new ArrayList<>();
	static {
		// Builds the 32 cells when the class initialises. GetMatrixFreeCell can therefore fall
		// back to matrix.get(0), and the cell-marking methods always have cells to search.
		makePosMatrix();
	}
	
	/**
	 * Nodes whose skins need a refresh after connections were added. addConnection with joint
	 * positions and LoadFromTable append to it and skip duplicates; no method here removes
	 * entries.
	 */
	public static List<GNode> nodesToUpdateForConnection = new ArrayList<>();
	
	/**
	 * SVG ... Constants
	 */
	
	private static final String SQUARE_BUBBLE = "M24 1h-24v16.981h4v5.019l7-5.019h13z"; //$NON-NLS-1$

	/**
	 * END: SVG ... Constants
	 */
	public static final Font REF_FONT = Font.font("fontawesome", FontWeight.NORMAL, 8.0); //$NON-NLS-1$
	
	/**
	 * Nodes die gezeichnet werden dürfen....
	 */
	public static List<Integer> AllowedNT = new ArrayList<>();
	public static List<Integer> AllowedDR = new ArrayList<>();
	public static List<Integer> AllowedIO = new ArrayList<>();
	public static List<Integer> AllowedSTXX_DCW = new ArrayList<>();
	/**
	 * createAddNode only asks whether this list holds 1 before it creates a type 4 or type 19
	 * node. AllowedNT gates types 1, 54 and 66 by the node's Nr; AllowedDR, AllowedIO and
	 * AllowedSTXX_DCW play no part in that method.
	 */
	public static List<Integer> Allowed_Zentrale = new ArrayList<>();
	/**
	 * Maximalen anzahlen der Nodes
	 */
	public static int Max_RSFlipflop;
	/**
	 * Like Max_RSFlipflop above, these limits are filled by loadMaxima4Device from the
	 * configuration row and read by CheckConfig. CheckConfig allows a component when its limit is
	 * at least 1 and, for the logic types, also when it is -1. loadMaxima4DeviceII writes to
	 * maxima instead and leaves these fields as they are.
	 */
	public static int Max_STXXDCW;
	public static int Max_ANDGatter;
	public static int Max_Merker;
	public static int Max_GatterFunktion;
	public static int Max_ORGatter;
	public static int Max_XORGatter;
	public static int Max_NANDGatter;
	public static int Max_Inverter;
	public static int Max_Verbinder;
	public static int Max_ST_Zentrale;
	public static int Max_ST;
	public static int Max_Dauerentriegelung;
	public static int Max_Alarmquittierung;
	public static int Max_Verriegeln;
	public static int Max_Verriegelt_aktiv;
	public static int Max_StatischeAnsteuerung;
	public static int Max_NottasterBetaetigt;
	public static int Max_DauerentriegelungAktiv;
	public static int Max_SabotagealarmGehaeusekontakte;
	public static int Max_WartungsalarmLoeschen;
	public static int Max_HardwarefehlerImNotabschaltkreis;
	public static int Max_FehlerDCWBus;
	public static int Max_AlarmdauerbegrenzungAktiv;
	public static int Max_Sammelalarm;
	public static int Max_RauchalarmRSDCW;
	public static int Max_Sabotagekontakt;
	public static int Max_TuerkontaktEingang;
	public static int Max_TuerkontaktAusgang;
	public static int Max_EndeDowncounterT1;
	public static int Max_EndeDowncounterT2;
	public static int Max_EndeKurzzeitenentriegelung;
	public static int Max_EndeLangzeitenentriegelung;
	public static int Max_TouchsensorSTAktivieren;
	public static int Max_LEDST;
	public static int Max_LEDSCUNottaster;
	public static int Max_SignalTouchsensorST;
	public static int Max_MSVP_Tagesfallenfunktion_aktiv;
	public static int Max_Tagesfallenfunktion_einschalten;
	public static int Max_Stoerung_PR_Modul;
	public static int Max_AlarmsystemAusgeloest;
	public static int Max_IOModul_DCW_I_Eingang;
	public static int Max_IOModul_DCW_I_Ausgang;
	public static int Max_IOModul_DCW_II_Eingang;
	public static int Max_IOModul_DCW_II_Ausgang;
	public static int Max_IOModul_DCW_III_Eingang;
	public static int Max_IOModul_DCW_III_Ausgang;
	public static int Max_IOModul_DCW_IV_Eingang;
	public static int Max_IOModul_DCW_IV_Ausgang;
	public static int Max_IOModul_DRPlatine_Eingang;
	public static int Max_IOModul_DRPlatine_Ausgang;
	public static int Max_NT_Zentrale;
	public static int Max_NT;
	public static int Max_KurzzeitentriegelungUE1;
	public static int Max_KurzzeitentriegelungUE2;
	public static int Max_SVPDrueckerBetaetigtEingang;
	public static int Max_SVPVerriegeltEingang;
	public static int Max_SVPEntriegelt_Eingang;
	public static int Max_SVPEntriegelt_Ausgang;
	public static int Max_Radarmelder;
	public static int Max_TeilentriegelungSVP;
	public static int Max_TeilentriegelungSVPAktiv;
	public static int Max_KurzzeitentriegelungAktiv;
	public static int Max_AnsteuerungSVPSchloss;
	public static int Max_AnsteuerungED250Impuls;
	public static int Max_AnsteuerungED250Radar;
	public static int Max_AnsteuerungEDImpulsOhneSVP;
	public static int Max_AnsteuerungEDRadarOhneSVP;
	public static int Max_SVPVerriegeltAusgang;
	public static int Max_GMA_BMA_Rauchmelder;
	public static int Max_SVPDrueckerBetaetigtAusgang;
	public static int Max_KurzzeitLangzeitDauerentriegelungUE1;
	public static int Max_KurzzeitLangzeitDauerentriegelungUE2;
	public static int Max_LangzeitentriegelungUE1;
	public static int Max_LangzeitentriegelungUE2;
	public static int Max_ZutrittskontrolleVorOrt;
	public static int Max_SabotagelinieAbschalten;
	public static int Max_WartungNotwendig;
	public static int Max_TeilentriegelungSTV;
	public static int Max_TeilentriegelungSTVAktiv;
	public static int Max_LangzeitentriegelungAktiv;
	public static int Max_Kurzzeit_DauerentriegelungUE1;
	public static int Max_Reset_RS_Wartungszaehler;
	public static int Max_Powerfail;
	public static int Max_Timer1aktiv;
	public static int Max_Timer2aktiv;
	public static int Max_ScreenTaster1;
	public static int Max_ScreenTaster2;
	public static int Max_ScreenTaster3;
	public static int Max_ScreenTaster4;
	public static int Max_ScreenTaster5;
	public static int Max_ScreenTaster6;
	public static int Max_ScreenTaster7;
	public static int Max_ScreenTaster8;
	public static int Max_Voralarm;
	public static int Max_Hauptalarm;
	public static int Max_SVP_Steurfallenkontakt;
	public static int Max_Entriegelung_Aktiv;
	public static int Max_SVP_Zylinderkontakt;
	public static int Max_Falschcodealarm;
	public static int Max_SVP_S_2x_DCW;
	public static int Max_SVP_2xxx_DCW;
	public static int Max_SVP_2xxx_FDCW;
	public static int Max_MSVP;

	/**
	 * Index into ViewParameter.contentPane.getPanelComponents() at which FillComboBox,
	 * FillComboBoxIOModul and GetCompTypeID expect the device parameter panel, which they cast by
	 * DeviceTypeID.
	 */
	public static int tms = 5;
	public static int pav = 6;
	public static int paw = 7;
	public static int logic = 8;
	/**
	 * Liste die alle Nodes beinhaltet
	 */
	public static List<GNode> Nodes = new ArrayList<>();
	/**
	 * Globale ComponenIDCounter
	 */
	// Enthällt alle in der GUI aufgezeichneten Komponenten zum schnellern Durchsuchen.
	public static int CompIDCounter = 0;
	/**
	 * Globale Merker Id, mit dem dann die Merker referenziert werden
	 */
	public static int markerCounter = 0;
	/**
	 * Speichert alle Objekte: key ist die id des graphen
	 */
	public HashMap<String, LogicComponent> COMPONENTS = new HashMap<>();
	/*
	 *Map der maxima 
	 */
	public static HashMap<String, Integer> maxima = new HashMap<>();

	static FastSQL sql = new FastSQL();
	
	public static boolean isToLoad;

	public static final Boolean RESIZEABLE = false;
	public static final int CPID_IO_NT = 1;
	public static final int CPID_IO_NT_Z = 4;
	public static final int CPID_IO_ST_Z = 19;
	public static final int CPID_IO_DR_INPUT = 2;
	public static final int CPID_IO_DR_OUTPUT = 3;
	public static final int CPID_OUT_G_CENTRALE = 200;
	public static boolean gridVisible = true;
	/**
	 * Step in pixels for the arrow-key moves. Each moveSelection method requests the old position
	 * plus or minus this value, e.g. y 100 to 105 for a move down, and passes it through FirstLoad
	 * before setting it.
	 */
	public static int gridSpacing = 5;
	public static boolean onlyOneFunctionNode = true;
	private static boolean showId = false;
	public static boolean valueVisible = false;
	public static boolean ONLY_ONE_REFERECE = true;

	public static void setIsToLoad(boolean b)
	{
		isToLoad = b;
	}

	/**
	 * Returns true when the licence text stored for the door's address contains searchLizenz as
	 * one whole space-separated token. For a stored "A B C", a search for "B" gives true and a
	 * search for "AB" gives false. No row, a null column or an SQLException all give false.
	 */
	public static boolean checkLicense(String searchLizenz)
	{
		boolean result = false;
		FastSQL sql = new FastSQL();
		ResultSet rs = null;
		Statement stmt = FastSQL.getStatement();

		try
		{
            // The door's address is concatenated into the query, so door must be set; only the
            // first row returned is read.
            rs = sql.getResultSet(stmt, "SELECT Lizenz FROM ausweisdatei WHERE Adresse = " + Globals.door.getAddress()); //$NON-NLS-1$
			if (rs.next())
			{
				if ((rs.getString("Lizenz") != null) && (rs.getString("Lizenz") != "")) //$NON-NLS-1$ //$NON-NLS-2$
				{
					// Lizenzen aufteilen
					String[] s = rs.getString("Lizenz").split(" "); //$NON-NLS-1$ //$NON-NLS-2$
					// Stops at the first exact, case-sensitive token match; a substring of a token
					// never matches.
					for (int x = 0; x <= s.length - 1; x++)
					{
						if (s[x].equals(searchLizenz))
						{
							result = true;
							break;
						}
					}
				}
			}

		} catch (SQLException e)
		{
			FastSQL.testDatabaseLost(e);
			e.printStackTrace();
		}
		// Reached both after a result and after a caught SQLException, so the statement is
		// released in either case.
		FastSQL.releaseStatement(stmt);
		return result;
	}

	/**
	 * Sucht anhand der ID die Node
	 * 
	 * @param ID <p>
	 *           der Node
	 * @return die Node falls vorhanden sonst null
	 */
	public static GNode GetNodeByID(int ID)
	{
		// Linear scan of Nodes, not of the editor model. The first node with the id wins, and null
		// means no node in Nodes has it.
		for (int x = 0; x < Nodes.size(); x++)
		{
			if (ID == (Nodes.get(x).getId()))
			{
				return Nodes.get(x);
			}
		}
		return null;
	}
	


	/**
	 * Same search over Nodes as GetNodeByID, but the id comes as text: "12" finds the first node
	 * whose id is 12. A non-numeric string throws NumberFormatException from Integer.parseInt
	 * before the search starts.
	 */
	public static GNode getNodeByID(String sourceNodeId)
	{
		int id = Integer.parseInt(sourceNodeId);
		for (int x = 0; x < Nodes.size(); x++)
		{
			if (id == (Nodes.get(x).getId()))
			{
				return Nodes.get(x);
			}
		}
		return null;
	}
	
	
	/**
	 * Resolves the node that owns a connector through the Nodes list; a null connector gives null
	 * rather than an exception. getMyNode does the same through the editor model, so the two can
	 * differ when a node is in one collection but not in the other.
	 */
	public static GNode getMyNode_III(GConnector nextConn)
	{
		GNode node = null;
		if (nextConn != null)
		{
			node = Globals.getNodeByID(nextConn.getNodeId());
		}
		return node;
	}
	
	/**
	 * Like getMyNode_III, but it searches the nodes of MC.graphEditor's model through
	 * getNodeByID_II.
	 */
	public static GNode getMyNode(GConnector nextConn)
	{
		GNode node = null;
		if (nextConn != null)
		{
			node = Globals.getNodeByID_II(nextConn.getNodeId());
		}
		return node;
	}

	/**
	 * Searches the live editor model rather than Nodes, so it also finds nodes that were added to
	 * the model without addNode2Nodes. MC and its graph editor must exist, and a non-numeric id
	 * throws NumberFormatException.
	 */
	public static GNode getNodeByID_II(String sourceNodeId)
	{
		int id = Integer.parseInt(sourceNodeId);
		EList<GNode> nodes = Globals.MC.graphEditor.getModel().getNodes();
		for (int x = 0; x < nodes.size(); x++)
		{
			if (id == (nodes.get(x).getId()))
			{
				return nodes.get(x);
			}
		}
		return null;
	}

	/**
	 * Sucht die erste Node nohc dem Typ der übergeben wird
	 * 
	 * @param CompTypeID
	 *                     der Node
	 * @return Node falls vorhanden sonst null
	 */
	public static GNode GetNodeByCompTypeID(int CompTypeID)
	{
		// Scans Nodes in list order; with several nodes of the same type, only the earliest is
		// ever returned.
		for (int x = 0; x < Nodes.size(); x++)
		{
			if (CompTypeID == (Nodes.get(x).getCompTypeID()))
			{
				return Nodes.get(x);
			}
		}
		return null;
	}

	/**
	 * Sucht die Node anhand der Node Id und des ComponentTypeId
	 * 
	 * @param nodeId nach der gesucht werden soll
	 * @param nodeType ComponentTypeId nach der gesucht werden soll
	 * @return die gefundene Node sonst null
	 */
	public static GNode seartchNodeID(int nodeId, int nodeType)
	{
		// Both the id and the component type must match, so a node with the right id but another
		// type gives null.
		for (int x = 0; x < Nodes.size(); x++)
		{
			if (nodeType == (Nodes.get(x).getCompTypeID()) && nodeId == (Nodes.get(x).getId()))
			{
				return Nodes.get(x);
			}
		}
		return null;
	}
	
	/**
	 * Finds the node an assembler line refers to. Logic-control lines map to component type 146,
	 * number 0 and the command itself as connector name. All other lines get number, type and
	 * connector name from DbTool. GetNode then looks the node up by type and by the second field
	 * of its connector ids, and a debug line is printed when a node is found.
	 */
	public static GNode seartchNode4AsmCode(AsmCode asmCode)
	{
		GNode ret = null;
		int number = -1;
		int componentTypeId = -1;
		String connectorName = "";
		if (asmCode.isLogicControl())
		{
			number = 0;
			componentTypeId = 146;
			connectorName = asmCode.getAsmCmd();
		} else {
			number = DbTool.getNodeNumber4AsmcCode(asmCode);
			componentTypeId = DbTool.getComponentTypeId4AsmcCode(asmCode);
			connectorName = DbTool.getConnectorName4AsmcCode(asmCode);
		}
		GNode node = GetNode(componentTypeId, connectorName);
		if (node != null)
		{
			ret = node;
			// The component name holds a "{{0}}" placeholder that is replaced by the number for
			// this debug output only; the node itself is not changed.
			Defines.debugPrintln("Found Node: [(id:" + node.getId() + ")-(" + node.getComponentName().replace("{{0}}", "" + number) + ")]:--asmCode-->[ " + asmCode.getAsmCmd() + asmCode.asmParam + " ]"); 
		}
		return ret;
	}

	/**
	 * Returns the first node in Nodes that has a connector whose connector id equals connectorName
	 * ignoring case, or null when no node has one.
	 */
	public static GNode seartchNodeID(String connectorName)
	{
		GNode node = null;
		for (int x = 0; x <= Nodes.size() - 1; x++)
		{
			node = Nodes.get(x);
			for (int i = 0; i < node.getConnectors().size(); i++)
			{
				if (node.getConnectors().get(i).getConnectorId().equalsIgnoreCase(connectorName))
				{
					return node;
				}
			}
			// Reset after each node, so that when even the last node has no match the method
			// returns null rather than that node.
			node = null;
		}
		return node;
	}

	/**
	 * Prefers the first node of type svpCompTypeID when it carries the connector, and falls back
	 * to a search over all nodes otherwise; an id of 0 skips the preferred search. The fallback
	 * may find the connector on a node of any type.
	 */
	public static GNode seartchNodeID(String connectorName, int svpCompTypeID)
	{
		GNode node = null;
		if (svpCompTypeID != 0)
		{
			node = GetNodeByCompTypeID(svpCompTypeID);
			// seartchConnector also returns null for a null node, so a type with no node in Nodes
			// leads to the fallback as well.
			if (seartchConnector(node, connectorName) == null)
			{
				node = null;
			}
		}
		if (node == null)
		{
			node = seartchNodeID(connectorName);
		}
		return node;
	}

	/**
	 * Case-insensitive search of the node's connectors by connector id. It returns the first
	 * match, and null for a null node or when nothing matches.
	 */
	public static GConnector seartchConnector(GNode node, String ConnectorName)
	{
		GConnector ret = null;
		if (node != null)
		{
			for (int i = 0; i < node.getConnectors().size(); i++)
			{
				if (node.getConnectors().get(i).getConnectorId().equalsIgnoreCase(ConnectorName))
				{
					ret = node.getConnectors().get(i);
					return ret;
				}
			}
			return ret;
		} else
		{
			return ret;
		}
	}

	/**
	 * Reports whether the main device that shares the door's CPU id has a status telegram with any
	 * non-zero byte. It reads uidCpu for Door_Value, looks up the address of sub-device 1 with the
	 * same uidCpu, and then reads that address's telegram. A Door_Value below 1 returns false
	 * without querying the database.
	 */
	public static boolean GetOnlineStatusNTZentrale(int Door_Value, String SearchID, int DeviceNr)
	{
		String[] Telegram = null;
		boolean exists = false;

		if (Door_Value >= 1)
		{
			try
			{
				Statement st = FastSQL.con.getStatement();
				ResultSet rs = st.executeQuery("SELECT uidCpu FROM ausweisdatei WHERE Adresse = " + Door_Value); //$NON-NLS-1$
				if (FastSQL.con.getRowCount(rs) >= 1)
				{
					rs.first();
					// uidCpu is inserted into the query between quotes. A result below 1 skips the
					// telegram lookup and the method returns false.
					int Main_AddressInt = FastSQL.con.getIntValue(
							"SELECT Adresse FROM ausweisdatei WHERE uidCpu = '" + rs.getString("uidCpu") + "' AND subDevice = 1"); //$NON-NLS-1$ //$NON-NLS-2$  //$NON-NLS-3$
					if (Main_AddressInt >= 1)
					{
						rs = st.executeQuery("SELECT Telegramm FROM status WHERE AddressInt = " + Main_AddressInt); //$NON-NLS-1$
						if (FastSQL.con.getRowCount(rs) >= 1)
						{
							rs.first();
							// Telegram tokens are split at single spaces. For "00 00 01" the third
							// token makes the result true, and for "00 00 00" it stays false.
							// Empty tokens, as from a double space, are ignored.
							Telegram = rs.getString("Telegramm").split(" "); //$NON-NLS-1$ //$NON-NLS-2$
							for (int x = 0; x <= Telegram.length - 1; x++)
							{
								if (!Telegram[x].equals("00") && !Telegram[x].equals("")) //$NON-NLS-1$ //$NON-NLS-2$
								{
									exists = true;
									break;
								}
							}
						}
					}
				}

				st.close();

			} catch (SQLException e)
			{
				FastSQL.testDatabaseLost(e);
				System.out.println(e.getMessage().toString());
			}
		}
		return exists;
	}

	/**
	 * Appends each character's code in hexadecimal without padding, so "Hi" gives "4869". A
	 * character below 0x10 gives a single digit, so the output cannot always be cut back into
	 * pairs by convertHexToString.
	 */
	public static String convertStringToHex(String str)
	{

		char[] chars = str.toCharArray();

		StringBuffer hex = new StringBuffer();
		for (int i = 0; i < chars.length; i++)
		{
			hex.append(Integer.toHexString(chars[i]));
		}

		return hex.toString();
	}

	/**
	 * Konvertiert eine Hexadezimal-Zahl in einen String
	 * 
	 * Hex Zahl: "48656c6c6f20737472696e6720636f6e7665727369"
	 * 
	 * @param hex
	 * @return string: "Hello string conversi"
	 */
	public static String convertHexToString(String hex)
	{

		StringBuilder sb = new StringBuilder();
		StringBuilder temp = new StringBuilder();

		// Steps two digits at a time. An odd trailing digit is dropped because the loop stops at
		// length - 1, so "414" yields "A". A pair that is not hex throws NumberFormatException.
		for (int i = 0; i < hex.length() - 1; i += 2)
		{

			String output = hex.substring(i, (i + 2));
			int decimal = Integer.parseInt(output, 16);
			sb.append((char) decimal);

			temp.append(decimal);
		}

		return sb.toString();
	}

	/**
	 * Parses s as a hexadecimal number and returns its binary digits, left-padded with zeros to at
	 * least 8. "5" gives "00000101", while "1ff" keeps all nine digits "111111111". Leading zeros
	 * of the input are lost before padding, and invalid hex throws NumberFormatException.
	 */
	public static String HexToBinary(String s)
	{
		String preBin = new BigInteger(s, 16).toString(2);

		Integer length = preBin.length();

		if (length < 8)
		{
			for (int i = 0; i < (8 - length); i++)
			{
				preBin = "0" + preBin; //$NON-NLS-1$
			}
			return preBin;
		}

		return preBin;
	}


	/**
	 * Goes through DualToHex and BigInteger to get the binary digits of d, padded to at least 8:
	 * 10 becomes "a", then "1010", then "00001010".
	 */
	public static String DualToBinary(int d)
	{
		String hex = DualToHex(d);

		String preBin = new BigInteger(hex, 16).toString(2);

		Integer length = preBin.length();

		if (length < 8)
		{
			for (int i = 0; i < (8 - length); i++)
			{
				preBin = "0" + preBin; //$NON-NLS-1$
			}
			return preBin;
		}

		return preBin;
	}

	/**
	 * Like DualToBinary(int) but for long values; after the 8-digit padding, FillEmptySpace pads
	 * further to fill_lenght. 5 with 16 gives "0000000000000101", and a fill length below the
	 * current length changes nothing.
	 */
	public static String DualToBinary(long d, int fill_lenght)
	{
		String hex = DualToHex(d);

		String preBin = new BigInteger(hex, 16).toString(2);

		Integer length = preBin.length();

		if (length < 8)
		{
			for (int i = 0; i < (8 - length); i++)
			{
				preBin = "0" + preBin; //$NON-NLS-1$
			}
		}

		preBin = FillEmptySpace(preBin, fill_lenght);
		return preBin;
	}

	/**
	 * An empty string gives 0 instead of an exception, and "ff" gives 255. Text above 7fffffff
	 * does not fit an int and makes Integer.parseInt throw NumberFormatException, as does any
	 * character that is not hex.
	 */
	public static int HexToDecimal_INT(String s)
	{
		if (s.equals("")) //$NON-NLS-1$
			return 0;
		return Integer.parseInt(s, 16);
	}

	/**
	 * Long counterpart of HexToDecimal_INT: an empty string gives 0, and any other text must be
	 * hex that fits a signed long.
	 */
	public static long HexToDecimal_LONG(String s)
	{
		if (s.equals("")) //$NON-NLS-1$
			return 0;
		return Long.parseLong(s, 16);
	}

	/**
	 * Turns hex text into the single character with that code, so "41" gives "A". Codes above ffff
	 * are cut to the low 16 bits by the char cast.
	 */
	public static String HexToChar(String s)
	{
		int i = HexToDecimal_INT(s);
		StringBuilder sb = new StringBuilder();
		sb.append((char) i);
		return sb.toString();
	}

	/**
	 * Lowercase hexadecimal without padding, so 255 gives "ff"; the two-argument form gives a
	 * fixed width.
	 */
	public static String DualToHex(int i)
	{
		return Integer.toString(i, 16);
	}

	/**
	 * Pads with leading zeros, so 10 with count 4 gives "000a". A count smaller than the number of
	 * digits leaves the text as it is.
	 */
	public static String DualToHex(int i, int count)
	{
		String s = Integer.toString(i, 16);
		s = Globals.FillEmptySpace(s, count);
		return s;
	}

	public static String DualToHex(long i)
	{
		return Long.toString(i, 16);
	}
	
	/**
	 * Prepends zeros until the text reaches count characters, so "7" with 3 gives "007". Text that
	 * is already that long or longer comes back unchanged.
	 */
	public static String FillEmptySpace(String s, int count)
	{
		String r = s;
		for (int i = s.length(); i < count; i++)
		{
			r = "0" + r; //$NON-NLS-1$
		}
		return r;
	}
	
	/*
	 * Sucht die erste Node mit dem Komponententyp, die einen Connector mit dem
	 * übergebenen Namen besitzt
	 */
	public static GNode GetNode(int CompTypeID, String ConnectorName)
	{
		// Only nodes of the given type are searched, in Nodes order. Each connector id is split at
		// ":" and its second field compared exactly, case included. A connector id without ":"
		// throws ArrayIndexOutOfBoundsException.
		for (int x = 0; x <= Nodes.size() - 1; x++)
		{
			if (CompTypeID == Nodes.get(x).getCompTypeID())
			{
				for (int i = 0; i <= Nodes.get(x).getConnectors().size() - 1; i++)
				{
					String Connector = Nodes.get(x).getConnectors().get(i).getId().split(":")[1]; //$NON-NLS-1$
					if (Connector.equals(ConnectorName))
					{
						return Nodes.get(x);
					}
				}
			}
		}
		return null;
	}

	/**
	 * 
	 * Sucht die Node anhand der ID die im Merker vorhanden sein muss
	 * 
	 * @param MerkerID:
	 *                   id nach der Gesucht werden soll
	 * @return gefundene Node oder null
	 */
	public static GNode SearchMerker(int MerkerID)
	{
		// Only nodes of type MARKER with a non-empty "MerkerID" custom are compared. The custom is
		// parsed as an int, so a non-numeric value throws NumberFormatException. The first match
		// in Nodes order is returned.
		for (int x = 0; x < Nodes.size(); x++)
		{
			if (Nodes.get(x).getCompTypeID() == MARKER)
			{
				if (Nodes.get(x).existCustoms("MerkerID") && !"".equals(Nodes.get(x).getCustoms("MerkerID"))) //$NON-NLS-1$ //$NON-NLS-2$
				{
					int i = Integer.parseInt(Nodes.get(x).getCustoms("MerkerID")); //$NON-NLS-1$
					if (MerkerID == i)
					{
						return Nodes.get(x);
					}
				}
			}
		}
		return null;
	}

    /**
     * Reads column ConnectorColumn of component CompID at the current Adresse and returns the
     * third ":"-separated field, e.g. "Reference" from a stored "a:b:Reference". A CompID below 1,
     * an empty column name, a null or empty value, or fewer than three fields all give
     * DEFAULT_LINE_TYP.
     */
    public static String getConnectorType(int CompID, String ConnectorColumn){
        String ConnectorType = "";
        if (CompID>=1 && !ConnectorColumn.isEmpty()){
            String query = new StringBuilder().append("SELECT ").append(ConnectorColumn).append(" FROM ")
                    .append("gui_map_components").append(" WHERE CompID = ").append(CompID).append(" AND Adresse = ").append(Adresse).toString();
            String s = FastSQL.getStringValue(query);
            if (s != null && !s.isEmpty()){
                String[] parts = s.split(":");
                if (parts.length>2)
                    ConnectorType = parts[2];
            }
        }
        if (ConnectorType.isEmpty())
            ConnectorType = Globals.DEFAULT_LINE_TYP;
        return ConnectorType;
    }

    /**
     * True only for a non-empty string made up entirely of digit characters: "0123" passes, while
     * "-5", "1.5" and null do not. Character.isDigit also accepts digits from other Unicode
     * scripts.
     */
    public static boolean IsNumeric(String value) {
        if (value == null) {
            return false;
        } else if (value.equals("")){
            return false;
        } else if (value.contains("N")){
            return false;
        }
        for( char c : value.toCharArray() ) {
            if ( Character.isDigit( c ) != true ) {
                return false;
            }
        }
        return true;
    }

    /**
     * Connects two nodes found in Nodes by id, picking each connector by the second ":"-field of
     * its id. An id of 0 returns false at once. Both nodes must exist in Nodes, because their
     * connector lists are read without a null test. The method returns false when either connector
     * is missing or the editor has no drag manager, and true after the drag manager added the
     * connection.
     */
    public static boolean AddConnection(int SourceID, int TargetID, String SourceConnectorName, String TargetConnectorName, String conID, boolean visible, boolean DoorChanged){
        if (SourceID == 0 || TargetID == 0)
            return false;
        GConnector ConnectorSource = null;
        GConnector ConnectorTarget = null;
        
        GNode SourceNode = Globals.GetNodeByID(SourceID);
        GNode TargetNode = Globals.GetNodeByID(TargetID);
        
        for (int i = 0; i<=SourceNode.getConnectors().size()-1;i++){
            String[] tmpConID = SourceNode.getConnectors().get(i).getId().split(":");
            if (tmpConID[1].equals( SourceConnectorName)){
                ConnectorSource = SourceNode.getConnectors().get(i);
                break;
            }
        }
        
        for (int i = 0; i<=TargetNode.getConnectors().size()-1;i++){
            String[] tmpConID = TargetNode.getConnectors().get(i).getId().split(":");
            if (tmpConID[1].equals( TargetConnectorName)){
                ConnectorTarget = TargetNode.getConnectors().get(i);
                break;
            }
        }
        
        
        if ((ConnectorSource != null && ConnectorTarget != null)){
            DefaultGraphEditor d = (DefaultGraphEditor) MC.graphEditor;
            if (d.controller.connectorDragManager != null ){
                if (d.controller.connectorDragManager.tailManager != null){
                    // When a tail manager exists it snaps the two connector positions before the
                    // connection is added; the add itself only needs connectorDragManager.
                    d.controller.connectorDragManager.tailManager.snapPosition(ConnectorSource, ConnectorTarget, true);
                }    
                d.controller.connectorDragManager.addConnection(ConnectorSource, ConnectorTarget, conID, visible, true);
                // DoorChanged is passed on to setIsToSave whether it is true or false.
                MC.setIsToSave(DoorChanged);
                return true;
            }
        }
        return false;
    }
    
    /**
     * Same as AddConnection, but with the connectors already resolved. Null connectors or a
     * missing drag manager give false. The drag manager's last argument is false here, where
     * AddConnection passes true.
     */
    public static boolean addConnection(GConnector sourceConnector, GConnector targetConnector, String connectionType, boolean visible, boolean doorChanged){
        boolean ret = false;
        if ((sourceConnector != null) && (targetConnector != null)){
            DefaultGraphEditor d = (DefaultGraphEditor) MC.graphEditor;
            if (d.controller.connectorDragManager != null ){
                if (d.controller.connectorDragManager.tailManager != null){
                    d.controller.connectorDragManager.tailManager.snapPosition(sourceConnector, targetConnector, true);
                }    
                d.controller.connectorDragManager.addConnection(sourceConnector, targetConnector, connectionType, visible, false);
                MC.setIsToSave(doorChanged);
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Adds a connection along stored joint positions and then queues both end nodes, looked up in
     * Nodes, in nodesToUpdateForConnection without duplicates. Unlike the other two variants it
     * does not call the tail manager first.
     */
    public static boolean addConnection(GConnector sourceConnector, GConnector targetConnector, List<Point2D> jointPositions, String connectionType, boolean visible, boolean doorChanged){
        boolean ret = false;
        if ((sourceConnector != null) && (targetConnector != null)){
            DefaultGraphEditor d = (DefaultGraphEditor) MC.graphEditor;
            if (d.controller.connectorDragManager != null ){
                d.controller.connectorDragManager.addConnection(sourceConnector, targetConnector, jointPositions, connectionType, true,  true);
                GNode sourceNode = Globals.getNodeByID(sourceConnector.getNodeId());
                GNode targetNode = Globals.getNodeByID(targetConnector.getNodeId());
                if(!nodesToUpdateForConnection.contains(sourceNode)){
                    nodesToUpdateForConnection.add(sourceNode);
                }

                if(!nodesToUpdateForConnection.contains(targetNode)){
                    nodesToUpdateForConnection.add(targetNode);
                }

                MC.setIsToSave(doorChanged);
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Returns the first cell whose inUse flag is 0, in id order. If every cell is in use it
     * returns cell 1, so a caller cannot tell a full matrix from a free first cell.
     */
    public static int[] GetMatrixFreeCell(){
        int[] free;
        for (int[] cell : matrix){
            free = cell;
            if (free[1] == 0)
                return free;
        }
        return matrix.get(0);
    }

    /**
     * Marks the cell whose id equals index as used. The set call writes the same array back at
     * index - 1, which relies on ids running 1 to 32 in list order as makePosMatrix builds them.
     * An index with no cell, such as 33 from id + 8 on the last column, changes nothing.
     */
    public static void SetMatrixCellInUse(int index){
        int[] cell;
        for (int[] s : matrix){
            cell = s;
            if (cell[0] == index){
                cell[1] = 1;
                matrix.set(index-1, cell);
                break;
            }
        }
    }

    /**
     * Marks the matrix cells covered by the rectangle x1, y1, width, height. A cell holds its id,
     * its inUse flag and four corners. The first loop looks for one cell whose left edge (fields 2
     * and 4) and top edge (fields 3 and 9) lie at or before the rectangle, and whose bottom (5 and
     * 7) and right edge (6 and 8) lie at or after its far corner. A node at (100, 100) of size 35
     * x 50 lies inside cell 1 (x 50 to 665, y 50 to 300), so only that cell is marked.
     */
    public static void SetMatrixCellInUse(int x1, int y1, int width, int height){
        int[] cell;
        for (int[] s : matrix){
            cell = s;
            if (x1>=cell[2] && y1 >= cell[3] && x1 >= cell[4] && 
           y1+height <= cell[5] && x1+width <= cell[6] && 
           y1+height <= cell[7] && x1+width <= cell[8] && y1 >= cell[9]){
                cell[1] = 1;
                matrix.set(cell[0]-1, cell);
                return;
            }
        }
        // no single cell holds the area: mark the neighbouring cells it overlaps
        for (int[] m1 : matrix){
            // A rectangle that crosses a cell's bottom edge, with x1 inside that cell's x range,
            // marks the cell and id + 1, the cell below it in the same column. For y1 280 and
            // height 50 against cell 1 (bottom 300), cells 1 and 2 are marked.
            if (y1 < m1[5] && (y1+height) > m1[5])
                if (x1 <= m1[8] && x1 >= m1[2]){
                    SetMatrixCellInUse(m1[0]);
                    SetMatrixCellInUse(m1[0]+1);
                }
        }
        for (int[] m1 : matrix){
            // A rectangle that crosses a cell's right edge, with y1 between that cell's top and
            // bottom, marks the cell and id + 8, the cell to its right, since each column holds
            // eight cells.
            if (x1 < m1[8] && (x1+width) > m1[8])
                if (y1 <= m1[5] && y1 >= m1[3]){
                    SetMatrixCellInUse(m1[0]);
                    SetMatrixCellInUse(m1[0]+8);
                }
        }
        for (int[] m1 : matrix){
            // Crossing both the bottom and the right edge of a cell marks all four cells around
            // that corner: id, id + 8, id + 1 and id + 9.
            if (x1 < m1[8] && (x1+width) > m1[8])
                if (y1 < m1[5] && (y1+height) > m1[5]){
                    SetMatrixCellInUse(m1[0]);
                    SetMatrixCellInUse(m1[0]+8);
                    SetMatrixCellInUse(m1[0]+1);
                    SetMatrixCellInUse(m1[0]+8+1);
                }
        }
    }
    
    /**
     * Same marking as SetMatrixCellInUse(int, int, int, int), with the rectangle taken from the
     * node's position and size, each truncated to int.
     */
    public static void setMatrixCellInUse(GNode N){
        final int x1 = (int)N.getX();
        final int y1 = (int)N.getY();
        final int width = (int)N.getWidth();
        final int height = (int)N.getHeight();
        int[] cell;
        for (int[] s : matrix){
            cell = s;
            if (x1>=cell[2] && y1 >= cell[3] && x1 >= cell[4] && 
           y1+height <= cell[5] && x1+width <= cell[6] && 
           y1+height <= cell[7] && x1+width <= cell[8] && y1 >= cell[9]){
                cell[1] = 1;
                matrix.set(cell[0]-1, cell);
                return;
            }
        }
        // no single cell holds the node: mark the neighbouring cells it overlaps
        for (int[] m1 : matrix){
            if (y1 < m1[5] && (y1+height) > m1[5])
                if (x1 <= m1[8] && x1 >= m1[2]){
                    SetMatrixCellInUse(m1[0]);
                    SetMatrixCellInUse(m1[0]+1);
                }
        }
        for (int[] m1 : matrix){
            if (x1 < m1[8] && (x1+width) > m1[8])
                if (y1 <= m1[5] && y1 >= m1[3]){
                    SetMatrixCellInUse(m1[0]);
                    SetMatrixCellInUse(m1[0]+8);
                }
        }
        for (int[] m1 : matrix){
            if (x1 < m1[8] && (x1+width) > m1[8])
                if (y1 < m1[5] && (y1+height) > m1[5]){
                    SetMatrixCellInUse(m1[0]);
                    SetMatrixCellInUse(m1[0]+8);
                    SetMatrixCellInUse(m1[0]+1);
                    SetMatrixCellInUse(m1[0]+8+1);
                }
        }
    }

    /**
     * Builds 32 cells in four columns of eight. Each column is 615 wide (50 to 665, 666 to 1281,
     * 1282 to 1897, 1898 to 2513), and each cell is 250 tall, starting at y 50. Ids run down each
     * column, so id + 1 is the cell below and id + 8 the cell to the right, and every cell starts
     * with inUse 0. Clearing first makes a second call rebuild the matrix instead of appending
     * duplicates.
     */
    private static void makePosMatrix(){
        matrix.clear();
        int[] index01 = {1,0,50,50,50,300,665,300,665,50};
        matrix.add(index01);
        int[] index02 = {2,0,50,300,50,550,665,550,665,300};
        matrix.add(index02);
        int[] index03 = {3,0,50,550,50,800,665,800,665,550};
        matrix.add(index03);
        int[] index04 = {4,0,50,800,50,1050,665,1050,665,800};
        matrix.add(index04);
        int[] index05 = {5,0,50,1050,50,1300,665,1300,665,1050};
        matrix.add(index05);
        int[] index06 = {6,0,50,1300,50,1550,665,1550,665,1300};
        matrix.add(index06);
        int[] index07 = {7,0,50,1550,50,1800,665,1800,665,1550};
        matrix.add(index07);
        int[] index08 = {8,0,50,1800,50,2050,665,2050,665,1800};
        matrix.add(index08);
        int[] index09 = {9,0,666,50,666,300,1281,300,1281,50};
        matrix.add(index09);
        int[] index10 = {10,0,666,300,666,550,1281,550,1281,300};
        matrix.add(index10);
        int[] index11 = {11,0,666,550,666,800,1281,800,1281,550};
        matrix.add(index11);
        int[] index12 = {12,0,666,800,666,1050,1281,1050,1281,800};
        matrix.add(index12);
        int[] index13 = {13,0,666,1050,666,1300,1281,1300,1281,1050};
        matrix.add(index13);
        int[] index14 = {14,0,666,1300,666,1550,1281,1550,1281,1300};
        matrix.add(index14);
        int[] index15 = {15,0,666,1550,666,1800,1281,1800,1281,1550};
        matrix.add(index15);
        int[] index16 = {16,0,666,1800,666,2050,1281,2050,1281,1800};
        matrix.add(index16);
        int[] index17 = {17,0,1282,50,1282,300,1897,300,1897,50};
        matrix.add(index17);
        int[] index18 = {18,0,1282,300,1282,550,1897,550,1897,300};
        matrix.add(index18);
        int[] index19 = {19,0,1282,550,1282,800,1897,800,1897,550};
        matrix.add(index19);
        int[] index20 = {20,0,1282,800,1282,1050,1897,1050,1897,800};
        matrix.add(index20);
        int[] index21 = {21,0,1282,1050,1282,1300,1897,1300,1897,1050};
        matrix.add(index21);
        int[] index22 = {22,0,1282,1300,1282,1550,1897,1550,1897,1300};
        matrix.add(index22);
        int[] index23 = {23,0,1282,1550,1282,1800,1897,1800,1897,1550};
        matrix.add(index23);
        int[] index24 = {24,0,1282,1800,1282,2050,1897,2050,1897,1800};
        matrix.add(index24);
        int[] index25 = {25,0,1898,50,1898,300,2513,300,2513,50};
        matrix.add(index25);
        int[] index26 = {26,0,1898,300,1898,550,2513,550,2513,300};
        matrix.add(index26);
        int[] index27 = {27,0,1898,550,1898,800,2513,800,2513,550};
        matrix.add(index27);
        int[] index28 = {28,0,1898,800,1898,1050,2513,1050,2513,800};
        matrix.add(index28);
        int[] index29 = {29,0,1898,1050,1898,1300,2513,1300,2513,1050};
        matrix.add(index29);
        int[] index30 = {30,0,1898,1300,1898,1550,2513,1550,2513,1300};
        matrix.add(index30);
        int[] index31 = {31,0,1898,1550,1898,1800,2513,1800,2513,1550};
        matrix.add(index31);
        int[] index32 = {32,0,1898,1800,1898,2050,2513,2050,2513,1800};
        matrix.add(index32);
    }
    
    /**
     * Loads the maximum values for the current device type and licence from the standard configuration table.
     * @return indicates if process has been successfully ended
     */
    @Deprecated
    public static boolean loadMaxima4Device() 
    {
        boolean ret = false;
        
        java.sql.ResultSet rs = null;
        java.sql.Statement st = null;
        try
        {   
            // Rows are ordered by firmware, ascending, and only the first is read. The row applied
            // is therefore the one with the lowest firmware for this device type and licence.
            final String query = "SELECT * FROM gui_map_standardconfig WHERE DeviceTypeID=" + DeviceTypeID + " AND LizenzID=" + Lizenz + " ORDER BY Firmware";
            
            st = com.dalrato.tmssoft.sql.FastSQL.con.getStatement();
            rs = st.executeQuery(query);
           
            double d = 0.0;
            if (rs.next()) 
            {
                d = rs.getDouble("Firmware");
                
                final double f = door.getOnlyFirmware();
                
                // a firmware of 0.0 accepts the first configuration row
                if (d <= f || f == 0.0)
                {
                    // All values are assigned only inside this branch. When the row's firmware is
                    // above the door's, every Max_ field keeps its previous value and the method
                    // still returns true.
                    DeviceTypeName = rs.getString("DeviceTypeName");
                    
                    // Each limit is read by column name. A column missing from the row makes
                    // getInt throw SQLException; the catch then returns false, with the fields
                    // before it already set.
                    Max_Sabotagekontakt = rs.getInt("Max_Sabotagekontakt");
                    Max_TuerkontaktEingang = rs.getInt("Max_TuerkontaktEingang");
                    Max_TuerkontaktAusgang = rs.getInt("Max_TuerkontaktAusgang");

                    Max_EndeDowncounterT1 = rs.getInt("Max_EndeDowncounterT1");
                    Max_EndeDowncounterT2 = rs.getInt("Max_EndeDowncounterT2");
                    Max_EndeKurzzeitenentriegelung = rs.getInt("Max_EndeKurzzeitenentriegelung");
                    Max_EndeLangzeitenentriegelung = rs.getInt("Max_EndeLangzeitenentriegelung");
                    
                    Max_TouchsensorSTAktivieren = rs.getInt("Max_TouchsensorSTAktivieren");
                    Max_LEDST = rs.getInt("Max_LEDST");
                    Max_LEDSCUNottaster = rs.getInt("Max_LEDSCUNottaster");
                    Max_SignalTouchsensorST = rs.getInt("Max_SignalTouchsensorST");
                    Max_MSVP_Tagesfallenfunktion_aktiv = rs.getInt("Max_MSVP_Tagesfallenfunktion_aktiv");
                    Max_Tagesfallenfunktion_einschalten = rs.getInt("Max_Tagesfallenfunktion_einschalten");
                    Max_Stoerung_PR_Modul = rs.getInt("Max_Stoerung_PR_Modul");
                    Max_AlarmsystemAusgeloest =rs.getInt("Max_AlarmsystemAusgeloest");
                    
                    Max_STXXDCW = rs.getInt("Max_STXXDCW"); //Max. Soll Byte XX
                    Max_RSFlipflop = rs.getInt("Max_RSFlipflop");
                    
                    Max_ANDGatter = rs.getInt("Max_ANDGatter");
                    Max_Merker = rs.getInt("Max_Merker");
                    // Set to -1 here rather than read from the row; CheckConfig allows the
                    // gate-function type without consulting it.
                    Max_GatterFunktion = -1;
                    Max_ORGatter = rs.getInt("Max_ORGatter");
                    Max_XORGatter = rs.getInt("Max_XORGatter");
                    Max_NANDGatter = rs.getInt("Max_NANDGatter");
                    Max_Inverter = rs.getInt("Max_Inverter");
                    Max_Verbinder = rs.getInt("Max_Verbinder");
                    
                    Max_ST_Zentrale = rs.getInt("Max_ST_Zentrale");
                    Max_ST = rs.getInt("Max_ST");
                    Max_Dauerentriegelung = rs.getInt("Max_Dauerentriegelung");
                    Max_RauchalarmRSDCW = rs.getInt("Max_RauchalarmRSDCW");
                    Max_Sammelalarm = rs.getInt("Max_Sammelalarm");
                    Max_AlarmdauerbegrenzungAktiv = rs.getInt("Max_AlarmdauerbegrenzungAktiv");
                    
                    Max_FehlerDCWBus = rs.getInt("Max_FehlerDCWBus");
                    Max_HardwarefehlerImNotabschaltkreis = rs.getInt("Max_HardwarefehlerImNotabschaltkreis");
                    Max_WartungsalarmLoeschen = rs.getInt("Max_WartungsalarmLoeschen");                    
                    Max_SabotagealarmGehaeusekontakte = rs.getInt("Max_SabotagealarmGehauusekontakte");
                    Max_DauerentriegelungAktiv = rs.getInt("Max_DauerentriegelungAktiv");
                    Max_NottasterBetaetigt = rs.getInt("Max_NottasterBetaetigt");
                    Max_StatischeAnsteuerung = rs.getInt("Max_StatischeAnsteuerung");
                    Max_Verriegeln = rs.getInt("Max_Verriegeln");
                    Max_Verriegelt_aktiv = rs.getInt("Max_Verriegelt_aktiv");
                    Max_Alarmquittierung = rs.getInt("Max_Alarmquittierung");
                    
                    Max_IOModul_DCW_I_Eingang = rs.getInt("Max_IOModul_DCW_I_Eingang");
                    Max_IOModul_DCW_I_Ausgang = rs.getInt("Max_IOModul_DCW_I_Ausgang");
                    Max_IOModul_DCW_II_Eingang = rs.getInt("Max_IOModul_DCW_II_Eingang");
                    Max_IOModul_DCW_II_Ausgang = rs.getInt("Max_IOModul_DCW_II_Ausgang");
                    Max_IOModul_DCW_III_Eingang = rs.getInt("Max_IOModul_DCW_III_Eingang");
                    Max_IOModul_DCW_III_Ausgang = rs.getInt("Max_IOModul_DCW_III_Ausgang");
                    Max_IOModul_DCW_IV_Eingang = rs.getInt("Max_IOModul_DCW_IV_Eingang");
                    Max_IOModul_DCW_IV_Ausgang = rs.getInt("Max_IOModul_DCW_IV_Ausgang");
                    Max_IOModul_DRPlatine_Eingang = rs.getInt("Max_IOModul_DRPlatine_Eingang");
                    Max_IOModul_DRPlatine_Ausgang = rs.getInt("Max_IOModul_DRPlatine_Ausgang");
                    
                    // These two fields are read from columns whose names differ from the field
                    // names.
                    Max_NT_Zentrale = rs.getInt("Max_Nottaster_Zentrale");
                    Max_NT = rs.getInt("Max_Nottaster");
                    
                    Max_SVP_S_2x_DCW = rs.getInt("Max_SVP_S_2x_DCW");
                    Max_SVP_2xxx_DCW = rs.getInt("Max_SVP_2xxx_DCW");
                    
                    Max_KurzzeitentriegelungUE1 = rs.getInt("Max_KurzzeitentriegelungUE1");
                    Max_KurzzeitentriegelungUE2 = rs.getInt("Max_KurzzeitentriegelungUE2");  
                    
                    Max_SVPDrueckerBetaetigtEingang = rs.getInt("Max_SVPDrueckerBetaetigtEingang");
                    Max_SVPVerriegeltEingang = rs.getInt("Max_SVPVerriegeltEingang");
                    Max_SVPEntriegelt_Eingang = rs.getInt("Max_SVPEntriegelt_Eingang");
                    Max_SVPEntriegelt_Ausgang = rs.getInt("Max_SVPEntriegelt_Ausgang");
                    Max_Radarmelder = rs.getInt("Max_Radarmelder");
                    Max_TeilentriegelungSVP = rs.getInt("Max_TeilentriegelungSVP");
                    Max_TeilentriegelungSVPAktiv = rs.getInt("Max_TeilentriegelungSVPAktiv");
                    Max_KurzzeitentriegelungAktiv = rs.getInt("Max_KurzzeitentriegelungAktiv");
                    Max_AnsteuerungSVPSchloss = rs.getInt("Max_AnsteuerungSVPSchloss");
                    Max_AnsteuerungED250Impuls = rs.getInt("Max_AnsteuerungED250Impuls");
                    Max_AnsteuerungED250Radar = rs.getInt("Max_AnsteuerungED250Radar");
                    Max_AnsteuerungEDImpulsOhneSVP = rs.getInt("Max_AnsteuerungEDImpulsOhneSVP");
                    Max_AnsteuerungEDRadarOhneSVP = rs.getInt("Max_AnsteuerungEDRadarOhneSVP");
                    Max_SVPVerriegeltAusgang = rs.getInt("Max_SVPVerriegeltAusgang");
                    Max_GMA_BMA_Rauchmelder = rs.getInt("Max_GMA_BMA_Rauchmelder");
                    Max_SVPDrueckerBetaetigtAusgang = rs.getInt("Max_SVPDrueckerBetaetigtAusgang");
                    
                    Max_KurzzeitLangzeitDauerentriegelungUE1 = rs.getInt("Max_KurzzeitLangzeitDauerentriegelungUE1");
                    Max_KurzzeitLangzeitDauerentriegelungUE2 = rs.getInt("Max_KurzzeitLangzeitDauerentriegelungUE2");
                    
                    Max_LangzeitentriegelungUE1 = rs.getInt("Max_LangzeitentriegelungUE1");
                    Max_LangzeitentriegelungUE2 = rs.getInt("Max_LangzeitentriegelungUE2");  
                    
                    Max_ZutrittskontrolleVorOrt = rs.getInt("Max_ZutrittskontrolleVorOrt");
                    Max_SabotagelinieAbschalten = rs.getInt("Max_SabotagelinieAbschalten");
                    Max_WartungNotwendig = rs.getInt("Max_WartungNotwendig");
                    
                    Max_TeilentriegelungSTV = rs.getInt("Max_TeilentriegelungSTV");
                    Max_TeilentriegelungSTVAktiv = rs.getInt("Max_TeilentriegelungSTVAktiv");
                    Max_LangzeitentriegelungAktiv = rs.getInt("Max_LangzeitentriegelungAktiv");
                    Max_Kurzzeit_DauerentriegelungUE1 = rs.getInt("Max_Kurzzeit_DauerentriegelungUE1");
                    
                    Max_Reset_RS_Wartungszaehler = rs.getInt("Max_Reset_RS_Wartungszaehler");
                    
                    Max_Powerfail = rs.getInt("Max_Powerfail");
                    Max_Timer1aktiv = rs.getInt("Max_Timer1aktiv");
                    Max_Timer2aktiv = rs.getInt("Max_Timer2aktiv");
                    
                    Max_ScreenTaster1 = rs.getInt("Max_ScreenTaster1");
                    Max_ScreenTaster2 = rs.getInt("Max_ScreenTaster2");
                    Max_ScreenTaster3 = rs.getInt("Max_ScreenTaster3");
                    Max_ScreenTaster4 = rs.getInt("Max_ScreenTaster4");
                    Max_ScreenTaster5 = rs.getInt("Max_ScreenTaster5");
                    Max_ScreenTaster6 = rs.getInt("Max_ScreenTaster6");
                    Max_ScreenTaster7 = rs.getInt("Max_ScreenTaster7");
                    Max_ScreenTaster8 = rs.getInt("Max_ScreenTaster8");
                    
                    Max_Voralarm = rs.getInt("Max_Voralarm");
                    Max_Hauptalarm  = rs.getInt("Max_Hauptalarm");
                    Max_SVP_Steurfallenkontakt = rs.getInt("Max_SVP_Steurfallenkontakt");
                    Max_Entriegelung_Aktiv = rs.getInt("Max_Entriegelung_Aktiv");
                    Max_SVP_Zylinderkontakt = rs.getInt("Max_SVP_Zylinderkontakt");
                    Max_Falschcodealarm = rs.getInt("Max_Falschcodealarm");
                    Max_SVP_2xxx_FDCW = rs.getInt("Max_SVP_2xxx_FDCW");
                    Max_MSVP = rs.getInt("Max_MSVP");
                }
            }
            // Closed on the normal path only; after an exception the statement is still released
            // below.
            rs.close();
            
            // true means the query ran without an exception, not that a row was applied.
            ret = true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            ret = false;
        }
        
        com.dalrato.tmssoft.sql.FastSQL.releaseStatement(st);
        
        return ret;
    }
	
	/**
	 * Fills the maxima map, keyed by component type id as text (the same ids CheckConfig tests),
	 * from the lowest-firmware row that loadMaxima4Device also uses. Some keys take the door's DCW
	 * module count from Tools instead of a column. Keys 147 to 188, 194 and 200 to 205 are fixed
	 * at 1, and 146 at -1. The map is not cleared first, so when no row passes the firmware test
	 * the previous device's entries remain.
	 */
	public static boolean loadMaxima4DeviceII() {
        boolean ret = false;
		ResultSet rs = null;
		Statement st = null;
		
		try {
			String query="SELECT * FROM gui_map_standardconfig WHERE DeviceTypeID="+DeviceTypeID+" AND LizenzID="+Lizenz+" ORDER BY Firmware";
			
			st = FastSQL.con.getStatement();
			rs = st.executeQuery(query);

			double d=0.0;
			if(rs.next()) {
				d=rs.getDouble("Firmware");
				double f=door.getOnlyFirmware();
				if(d<=f || f==0.0) {
					DeviceTypeName=rs.getString("DeviceTypeName");
					// Keys "1", "2" and "3", and several more below, come from
					// Tools.getDcwModulCounter(door) rather than from a table column.
					maxima.put("1",Tools.getDcwModulCounter(door));
		            maxima.put("2",Tools.getDcwModulCounter(door));
		            maxima.put("3",Tools.getDcwModulCounter(door));	            
					maxima.put("33",rs.getInt("Max_Sabotagekontakt"));
					maxima.put("34",rs.getInt("Max_TuerkontaktEingang"));
					maxima.put("100",rs.getInt("Max_TuerkontaktAusgang"));
					maxima.put("108",rs.getInt("Max_EndeDowncounterT1"));
					maxima.put("112",rs.getInt("Max_EndeDowncounterT2"));
					maxima.put("109",rs.getInt("Max_EndeKurzzeitenentriegelung"));
					maxima.put("110",rs.getInt("Max_EndeLangzeitenentriegelung"));
					maxima.put("35",Tools.getDcwModulCounter(door));
                    maxima.put("39",Tools.getDcwModulCounter(door));
	            	// a central unit counts one more
	            	int max=Tools.getDcwModulCounter(door);
	            	if(door.istZentrale())
	            		max++;
	            	maxima.put("43",max);
					maxima.put("47",Tools.getDcwModulCounter(door));
	            	maxima.put("51",rs.getInt("Max_MSVP_Tagesfallenfunktion_aktiv"));
	            	maxima.put("99",rs.getInt("Max_Tagesfallenfunktion_einschalten"));
					maxima.put("52",rs.getInt("Max_Stoerung_PR_Modul"));
					maxima.put("53",rs.getInt("Max_AlarmsystemAusgeloest"));
					maxima.put("66",Tools.getDcwModulCounter(door));
                    maxima.put("111",rs.getInt("Max_RSFlipflop"));
                    maxima.put("9",rs.getInt("Max_ANDGatter"));
                    maxima.put("145",rs.getInt("Max_Merker"));
                    // This second put replaces the value just read for key "145", so markers are
                    // limited to 50 whatever the column holds.
                    maxima.put("145",50);
                    maxima.put("10",rs.getInt("Max_ORGatter"));
                    maxima.put("107",rs.getInt("Max_XORGatter"));
                    maxima.put("13",rs.getInt("Max_NANDGatter"));
                    maxima.put("14",rs.getInt("Max_Inverter"));
                    maxima.put("18",rs.getInt("Max_Verbinder"));                   
                    maxima.put("19",rs.getInt("Max_ST_Zentrale"));                   
                    maxima.put("54",Tools.getDcwModulCounter(door));    
                    // Key "28" is written again further down with Max_DauerentriegelungAktiv, and
                    // key "83" likewise ends with Max_SVPVerriegeltAusgang; a later put replaces
                    // the earlier value.
                    maxima.put("28",rs.getInt("Max_Dauerentriegelung"));    
                    maxima.put("119",rs.getInt("Max_RauchalarmRSDCW"));   
                    maxima.put("20",rs.getInt("Max_Dauerentriegelung"));  
	            	
					maxima.put("22",rs.getInt("Max_Sammelalarm"));
					maxima.put("23",rs.getInt("Max_AlarmdauerbegrenzungAktiv"));
					maxima.put("24",rs.getInt("Max_FehlerDCWBus"));
					maxima.put("25",rs.getInt("Max_HardwarefehlerImNotabschaltkreis"));
					maxima.put("26",rs.getInt("Max_WartungsalarmLoeschen"));
					maxima.put("27",rs.getInt("Max_SabotagealarmGehauusekontakte"));
					maxima.put("28",rs.getInt("Max_DauerentriegelungAktiv"));
					maxima.put("29",rs.getInt("Max_NottasterBetaetigt"));
					maxima.put("30",rs.getInt("Max_StatischeAnsteuerung"));
					maxima.put("31",rs.getInt("Max_Verriegeln"));
                    maxima.put("63",rs.getInt("Max_Verriegelt_aktiv"));
					maxima.put("32",rs.getInt("Max_Alarmquittierung"));
					maxima.put("96",rs.getInt("Max_IOModul_DCW_I_Eingang"));
					maxima.put("97",rs.getInt("Max_IOModul_DCW_I_Ausgang"));
					maxima.put("137",rs.getInt("Max_IOModul_DCW_II_Eingang"));
					maxima.put("136",rs.getInt("Max_IOModul_DCW_II_Ausgang"));
					maxima.put("139",rs.getInt("Max_IOModul_DCW_III_Eingang"));
					maxima.put("138",rs.getInt("Max_IOModul_DCW_III_Ausgang"));
					maxima.put("141",rs.getInt("Max_IOModul_DCW_IV_Eingang"));
					maxima.put("140",rs.getInt("Max_IOModul_DCW_IV_Ausgang"));
					maxima.put("6",rs.getInt("Max_SVP_S_2x_DCW"));
					maxima.put("98",rs.getInt("Max_SVP_2xxx_DCW"));
					maxima.put("68",rs.getInt("Max_KurzzeitentriegelungUE1"));
					maxima.put("69",rs.getInt("Max_KurzzeitentriegelungUE2"));
					maxima.put("71",rs.getInt("Max_SVPDrueckerBetaetigtEingang"));
					maxima.put("72",rs.getInt("Max_SVPVerriegeltEingang"));
					maxima.put("73",rs.getInt("Max_SVPEntriegelt_Eingang"));
					maxima.put("83",rs.getInt("Max_SVPEntriegelt_Ausgang"));
					maxima.put("74",rs.getInt("Max_Radarmelder"));
					maxima.put("75",rs.getInt("Max_TeilentriegelungSVP"));
					maxima.put("76",rs.getInt("Max_KurzzeitentriegelungAktiv"));
					maxima.put("77",rs.getInt("Max_AnsteuerungSVPSchloss"));
					maxima.put("78",rs.getInt("Max_AnsteuerungED250Impuls"));
					maxima.put("79",rs.getInt("Max_AnsteuerungED250Radar"));
					maxima.put("80",rs.getInt("Max_AnsteuerungEDImpulsOhneSVP"));
					maxima.put("81",rs.getInt("Max_AnsteuerungEDRadarOhneSVP"));
					maxima.put("83",rs.getInt("Max_SVPVerriegeltAusgang"));
					maxima.put("106",rs.getInt("Max_GMA_BMA_Rauchmelder"));
					// These three columns have no Max_ field and are read only here. If one is
					// missing, getInt throws and the method returns false, with all keys before it
					// already written.
					maxima.put("191",rs.getInt("Max_EMA_Scharf"));
                    maxima.put("192",rs.getInt("Max_EMA_Scharf_aktiv"));
					maxima.put("193",rs.getInt("Max_Sabotage_DR_Alle_Tueren"));

					maxima.put("84",rs.getInt("Max_SVPDrueckerBetaetigtAusgang"));
					maxima.put("87",rs.getInt("Max_KurzzeitLangzeitDauerentriegelungUE1"));
					maxima.put("88",rs.getInt("Max_KurzzeitLangzeitDauerentriegelungUE2"));
					maxima.put("89",rs.getInt("Max_LangzeitentriegelungUE1"));
					maxima.put("90",rs.getInt("Max_LangzeitentriegelungUE2"));
					maxima.put("91",rs.getInt("Max_ZutrittskontrolleVorOrt"));
					maxima.put("92",rs.getInt("Max_SabotagelinieAbschalten"));
					maxima.put("93",rs.getInt("Max_WartungNotwendig"));
					maxima.put("94",rs.getInt("Max_TeilentriegelungSTV"));
					maxima.put("95",rs.getInt("Max_LangzeitentriegelungAktiv"));
					maxima.put("113",rs.getInt("Max_TeilentriegelungSVPAktiv"));
					maxima.put("114",rs.getInt("Max_TeilentriegelungSTVAktiv"));
					maxima.put("115",rs.getInt("Max_Kurzzeit_DauerentriegelungUE1"));
					maxima.put("116",rs.getInt("Max_Reset_RS_Wartungszaehler"));
					maxima.put("118",rs.getInt("Max_Powerfail"));
					maxima.put("120",rs.getInt("Max_Timer1aktiv"));           
					maxima.put("130",rs.getInt("Max_Timer2aktiv"));          
                    maxima.put("121",rs.getInt("Max_ScreenTaster1"));          
                    maxima.put("122",rs.getInt("Max_ScreenTaster2"));          
                    maxima.put("123",rs.getInt("Max_ScreenTaster3"));          
                    maxima.put("124",rs.getInt("Max_ScreenTaster4"));          
                    maxima.put("125",rs.getInt("Max_ScreenTaster5"));          
                    maxima.put("126",rs.getInt("Max_ScreenTaster6"));          
                    maxima.put("127",rs.getInt("Max_ScreenTaster7"));          
                    maxima.put("128",rs.getInt("Max_ScreenTaster8"));          
                    maxima.put("129",rs.getInt("Max_SVPEntriegelt_Ausgang"));          
                    maxima.put("131",rs.getInt("Max_Voralarm"));         
                    maxima.put("132",rs.getInt("Max_Hauptalarm"));          

                    maxima.put("133",rs.getInt("Max_SVP_Steurfallenkontakt"));          
                    maxima.put("142",rs.getInt("Max_Entriegelung_Aktiv"));          
                    maxima.put("134",rs.getInt("Max_SVP_Zylinderkontakt"));          
                    maxima.put("135",rs.getInt("Max_Falschcodealarm"));          
                    maxima.put("143",rs.getInt("Max_SVP_2xxx_FDCW"));  
					maxima.put("144",rs.getInt("Max_MSVP"));  
					// The entries from here to the end do not depend on the row.
					maxima.put("146",-1);  
					maxima.put("147",1);  
					maxima.put("148",1);  
					maxima.put("149",1);  
					maxima.put("150",1);  
					maxima.put("151",1);  
					maxima.put("152",1);  
					maxima.put("153",1);  
					maxima.put("154",1);  
					maxima.put("155",1);  
					maxima.put("156",1);  
					maxima.put("157",1);  
					maxima.put("158",1);  
					maxima.put("159",1);  
					maxima.put("160",1);  
					maxima.put("161",1);  
					maxima.put("162",1);  
					maxima.put("163",1);  
					maxima.put("164",1);  
					maxima.put("165",1);  
					maxima.put("166",1);  
					maxima.put("167",1);  
					maxima.put("168",1);  
					maxima.put("169",1);  
					maxima.put("170",1);  
					maxima.put("171",1);  
					maxima.put("172",1);  
					maxima.put("173",1);  
					maxima.put("174",1);  
					maxima.put("175",1);  
					maxima.put("176",1);  
					maxima.put("177",1);  
					maxima.put("178",1);  
					maxima.put("179",1);  
					maxima.put("180",1);  
					maxima.put("181",1);  
					maxima.put("182",1);  
					maxima.put("183",1);  
					maxima.put("184",1);  
					maxima.put("185",1);  
					maxima.put("186",1);  
					maxima.put("187",1);  
					maxima.put("188",1);  
					maxima.put("194",1);  

                    maxima.put("200",1);  
                    maxima.put("201",1);  
                    maxima.put("202",1);  
                    maxima.put("203",1);  
                    maxima.put("204",1);  
                    maxima.put("205",1);  		
				}
			}
			rs.close();  

            ret=true;
            
		} catch (Exception e) { 
            e.printStackTrace();
			ret=false;
		}
        
		FastSQL.releaseStatement(st);	
        return ret;
	}
    
    
    /**
     * Adds the choices for CBStringsValue, filtered by the door's firmware and licence, to
     * cbo_to_fill. It selects the choice whose key equals the value currently set on the device
     * parameter panel for source_cbo_connectorname. When that value is not in deactivated_ids, the
     * text field is enabled and gets the panel's text for source_txt_connectorname; otherwise it
     * is cleared and disabled. Existing items are kept, so calling the method twice lists every
     * choice twice.
     */
    public static void FillComboBoxIOModul(ComboBox<KeyValuePair> cbo_to_fill, int CBStringsValue, String  source_cbo_connectorname, TextField txt_to_fill, String  source_txt_connectorname, String deactivated_ids) {
		Enumeration<Item> items = CBStringsValues.getItem(CBStringsValue,door.getOnlyFirmware(),door.getLizenz());
		String value = "";
		String key = "";
		int i=0;
				
		// For device types other than 32, 33 and 54 the current value stays 0, so the item with
		// key "0", if there is one, is selected.
		if(DeviceTypeID==32)
			i=((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[tms]).getCBOValue(source_cbo_connectorname);
		else if(DeviceTypeID==33)
			i=((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[tms]).getCBOValue(source_cbo_connectorname);
		else if(DeviceTypeID==54)
			i=((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[tms]).getCBOValue(source_cbo_connectorname);
		
		while (items.hasMoreElements()) {
			Item item = items.nextElement();
			value = ReadIni.getText(item.getTextNumber());
			key = String.valueOf(item.getValue());
			KeyValuePair mode = new KeyValuePair(key, value);
			cbo_to_fill.getItems().add(mode);
			if(key.equals(String.valueOf(i))) {
					cbo_to_fill.setValue(mode);
			        // deactivated_ids is searched with String.contains for the decimal text of the
			        // current value.
			        if(!deactivated_ids.contains(String.valueOf(i))) {
			        	txt_to_fill.setDisable(false);
			        	if(DeviceTypeID==32)
			        		txt_to_fill.setText(((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[tms]).getTextField(source_txt_connectorname).getValue());
			        	else if(DeviceTypeID==33)
			        		txt_to_fill.setText(((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[tms]).getTextField(source_txt_connectorname).getValue());
			        	else if(DeviceTypeID==54)
			        		txt_to_fill.setText(((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[tms]).getTextField(source_txt_connectorname).getValue());
			        }else {
			        	// A deactivated choice also wipes the field's text, so any value typed
			        	// earlier is lost.
			        	txt_to_fill.setText("");
			        	txt_to_fill.setDisable(true);
			        }
			}
		}
	}
    
	/**
	 * Same listing and selection as FillComboBoxIOModul, without the text field. Items already in
	 * the box are kept and the new ones appended.
	 */
	public static void FillComboBox(ComboBox<KeyValuePair> cbo_to_fill, int CBStringsValue, String source_cbo_connectorname) {
		Enumeration<Item> items = CBStringsValues.getItem(CBStringsValue,door.getOnlyFirmware(),door.getLizenz());
		String value = "";
		String key = "";
		int i=0;
		
		if(DeviceTypeID==32)
			i=((TMSParameter20) ViewParameter.contentPane.getPanelComponents()[tms]).getCBOValue(source_cbo_connectorname);
		else if(DeviceTypeID==33)
			i=((TMSParameter21) ViewParameter.contentPane.getPanelComponents()[tms]).getCBOValue(source_cbo_connectorname);
		else if(DeviceTypeID==54)
			i=((TMSParameter36) ViewParameter.contentPane.getPanelComponents()[tms]).getCBOValue(source_cbo_connectorname);
		
		while (items.hasMoreElements()) {
			Item item = items.nextElement();
			value = ReadIni.getText(item.getTextNumber());
			key = String.valueOf(item.getValue());
			KeyValuePair mode = new KeyValuePair(key, value);
			cbo_to_fill.getItems().add(mode);
			if(key.equals(String.valueOf(i))) {
					cbo_to_fill.setValue(mode);
			}
		}
	}

	 /**
	  * Copies the connector's connection list before looping, because DeleteConnection removes
	  * each connection from this connector's own list, and iterating the live list while it
	  * shrinks would break the loop. Each connection is deleted on its own, in a one-element list.
	  */
	 public static void deleteConnection(GConnector connector) {
	        List<GConnection> connectionsToDelete = new ArrayList<GConnection>(connector.getConnections());
			for (GConnection gConnection : connectionsToDelete) {
				List<GConnection> temp = new ArrayList<GConnection>();
				temp.add(gConnection);
				
				DeleteConnection(temp);
			}
	    }

	 
	/**
	 * Prueft ob das Element konfiguriert ist
	 */
	 public static boolean CheckConfig(int CompTypeID)
		{
			// Decides whether a component type may be drawn, using the Max_ fields from
			// loadMaxima4Device rather than the maxima map. Types 194, 4 and 147 to 186 always
			// pass, and types 2 and 3 follow door.istScuDr(). The logic types pass at 1 or more or
			// at -1, every other listed type needs at least 1, and a type not listed passes. With
			// Max_ANDGatter 0 an AND gate is refused; with -1 it is allowed.
			if(CompTypeID == 194) // Pause
				return true;
			else if(CompTypeID == 4) // NOT
				return true;
			else if((CompTypeID > 146) && (CompTypeID < 187)) //Traeger
				return true;
			else if(CompTypeID == 1) // NT
			{
				if (Max_NT >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 6) // SVP S 2xx DCW
			{
				if (Max_SVP_S_2x_DCW >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 98) // SVP 2xxx DCW
			{
				if (Max_SVP_2xxx_DCW >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 96) // I/O Modul DCW-I Eingang
			{
				if (Max_IOModul_DCW_I_Eingang >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 97) // I/O Modul DCW-I Ausgang
			{
				if (Max_IOModul_DCW_I_Ausgang >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 137) // I/O Modul DCW-II Eingang
			{
				if (Max_IOModul_DCW_II_Eingang >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 136) // I/O Modul DCW-II Ausgang
			{
				if (Max_IOModul_DCW_II_Ausgang >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 139) // I/O Modul DCW-III Eingang
			{
				if (Max_IOModul_DCW_III_Eingang >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 138) // I/O Modul DCW-III Ausgang
			{
				if (Max_IOModul_DCW_III_Ausgang >= 1)
					return true;
				else
					return false;
			}
			
			else if(CompTypeID == 141) // I/O Modul DCW-IV Eingang
			{
				if (Max_IOModul_DCW_IV_Eingang >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 140) // I/O Modul DCW-IV Ausgang
			{
				if (Max_IOModul_DCW_IV_Ausgang >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 2) //T
			{
				return door.istScuDr();
			}
			else if(CompTypeID == 3) // T (Freigang)
			{
				return door.istScuDr();
			}
			else if(CompTypeID == 66) // ST-xx D C W
			{
				if (Max_STXXDCW >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == Logic.RS_FF) // RS Flipflop
			{
				// -1 counts as allowed only for the flip-flop, the gates, the marker, the inverter
				// and the connector type 18. For the other listed types a limit of -1 refuses the
				// component.
				if ((Max_RSFlipflop >= 1) || (Max_RSFlipflop == -1))
					return true;
				else
					return false;
			}
			else if(CompTypeID == Logic.AND) // AND-Gatter
			{
				if ((Max_ANDGatter >= 1) || (Max_ANDGatter == -1))
					return true;
				else
					return false;
			}
			
			else if(CompTypeID == Logic.GATTER_FUNKTION) // Delay
			{
				return true;
			}
			else if(CompTypeID == Logic.MERKER) // Merker
			{
				if ((Max_Merker >= 1) || (Max_Merker == -1))
					return true;
				else
					return false;
			}
			else if(CompTypeID == Logic.OR) // OR-Gatter
			{
				if ((Max_ORGatter >= 1) || (Max_ORGatter == -1))
					return true;
				else
					return false;
			}
			else if(CompTypeID == Logic.XOR) // XOR-Gatter
			{
				if ((Max_XORGatter >= 1) || (Max_XORGatter == -1))
					return true;
				else
					return false;
			}
			else if(CompTypeID == Logic.NAND) // NAND-Gatter
			{
				if ((Max_NANDGatter >= 1) || (Max_NANDGatter == -1))
					return true;
				else
					return false;
			}
			else if(CompTypeID == 14) // Inverter
			{
				if ((Max_Inverter >= 1) || (Max_Inverter == -1))
					return true;
				else
					return false;
			}
			else if(CompTypeID == 18) // Verbinder
			{
				if ((Max_Verbinder >= 1) || (Max_Verbinder == -1))
					return true;
				else
					return false;
			}
			else if(CompTypeID == 19) // Steuerzentrale
			{
				if (Max_ST_Zentrale >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 54) // STV Steuereinheit
			{
				if (Max_ST >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 20) // Dauerentriegelung
			{
				if (Max_Dauerentriegelung >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 119) // Rauchalarmrücksetzung
			{
				if (Max_RauchalarmRSDCW >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 22) // Sammelalarm
			{
				if (Max_Sammelalarm >= 1)
					return true;
				else
					return false;
			}
			
			else if(CompTypeID == 23) // AlarmdauerbegrenzungAktiv
			{
				if (Max_AlarmdauerbegrenzungAktiv >= 1)
					return true;
				else
					return false;
			}
			
			else if(CompTypeID == 24) // Fehler DCW Bus
			{
				if (Max_FehlerDCWBus >= 1)
					return true;
				else
					return false;
			}
			
			else if(CompTypeID == 25) // Hardwarefehler im Notabschaltkreis
			{
				if (Max_HardwarefehlerImNotabschaltkreis >= 1)
					return true;
				else
					return false;
			}
			
			else if(CompTypeID == 26) // Wartungsalarm löschen
			{
				if (Max_WartungsalarmLoeschen >= 1)
					return true;
				else
					return false;
			}
			 
			else if(CompTypeID == 27) // Sabotagealarm Gehäusekontakte
			{
				if (Max_SabotagealarmGehaeusekontakte >= 1)
					return true;
				else
					return false;
			}
			
			else if(CompTypeID == 28) // Dauerentriegelung aktiv
			{
				if (Max_DauerentriegelungAktiv >= 1)
					return true;
				else
					return false;
			}
			
			else if(CompTypeID == 29) // Nottaster betätigt
			{
				if (Max_NottasterBetaetigt >= 1)
					return true;
				else
					return false;
			}
			
			else if(CompTypeID == 30) // Statische Ansteuerung aktiviert
			{
				if (Max_StatischeAnsteuerung >= 1)
					return true;
				else
					return false;
			}
			
			else if(CompTypeID == 31) // Verriegeln
			{
				if (Max_Verriegeln >= 1)
					return true;
				else
					return false;
			}
			
			else if(CompTypeID == 63) // Verriegelt Aktiv
			{
				if (Max_Verriegelt_aktiv >= 1)
					return true;
				else
					return false;
			}
			
			else if(CompTypeID == 32) // Alarmquittierung
			{
				if (Max_Alarmquittierung >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 33) // Sabotagekontakt
			{
				if (Max_Sabotagekontakt >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 34) // Türkontakt Eingang
			{
				if (Max_TuerkontaktEingang >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 100) // Türkontakt Ausgang
			{
				if (Max_TuerkontaktAusgang >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 108) // Ende Downcounter T1
			{
				if (Max_EndeDowncounterT1 >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 112) // Ende Downcounter T2
			{
				if (Max_EndeDowncounterT2 >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 109) // Ende Kurzzeitentriegelung
			{
				if (Max_EndeKurzzeitenentriegelung >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 110) // Ende Langzeitentriegelung
			{
				if (Max_EndeLangzeitenentriegelung >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 35) // Touchsensor ST freigeben
			{
				if (Max_TouchsensorSTAktivieren >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 39) // LED ST 
			{
				if (Max_LEDST >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 43) // LED SC-U 
			{
				if (Max_LEDSCUNottaster >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 47) // Signal Touchsensor ST 
			{
				if (Max_SignalTouchsensorST >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 51) // MSVP Tagesfallenfunktion aktiv
			{
				if (Max_MSVP_Tagesfallenfunktion_aktiv >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 99) // Tagesfallenfunktion einschalten
			{
				if (Max_Tagesfallenfunktion_einschalten >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 52) // Störung PR Modul 
			{
				if (Max_Stoerung_PR_Modul >= 1)
					return true;
				else
					return false;
			}
			
			else if(CompTypeID == 68) // Kurzzeitentriegelung
			{
				if (Max_KurzzeitentriegelungUE1 >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 69) // Kurzzeitentriegelung
			{
				if (Max_KurzzeitentriegelungUE2 >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 71) // SVP Drücker betätigt Eingang
			{
				if (Max_SVPDrueckerBetaetigtEingang >= 1)
					return true;
				else
					return false;
			}
			
			else if(CompTypeID == 72) // SVP Verriegelt Eingang
			{
				if (Max_SVPVerriegeltEingang >= 1)
					return true;
				else
					return false;
			}
			
			else if(CompTypeID == 73) // SVP Entriegelt Eingang
			{
				if (Max_SVPEntriegelt_Eingang >= 1)
					return true;
				else
					return false;
			}
			
			else if(CompTypeID == 129) // SVP Entriegelt Ausgang
			{
				if (Max_SVPEntriegelt_Ausgang >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 74) // Radarmelder
			{
				if (Max_Radarmelder >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 75) // Teilentriegelung SVP
			{
				if (Max_TeilentriegelungSVP >= 1)
					return true;
				else
					return false;
			}
			
			else if(CompTypeID == 113) // Teilentriegelung SVP Aktiv
			{
				if (Max_TeilentriegelungSVPAktiv >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 76) // Kurzzeitentriegelung Aktiv
			{
				if (Max_KurzzeitentriegelungAktiv >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 77) // Ansteuerung SVP Schloss
			{
				if (Max_AnsteuerungSVPSchloss >= 1)
					return true;
				else
					return false;
			}
				
			else if(CompTypeID == 78) // Ansteuerung E-D250 Impuls
			{
				if (Max_AnsteuerungED250Impuls >= 1)
					return true;
				else
					return false;
			}
			
			else if(CompTypeID == 79) // Ansteuerung E-D250 Radar
			{
				if (Max_AnsteuerungED250Radar >= 1)
					return true;
				else
					return false;
			}
			
			else if(CompTypeID == 80) // Ansteuerung ED Impuls ohne SVP
			{
				if (Max_AnsteuerungEDImpulsOhneSVP >= 1)
					return true;
				else
					return false;
			}
			
			else if(CompTypeID == 81) // Ansteuerung Radar ohne SVP
			{
				if (Max_AnsteuerungEDRadarOhneSVP >= 1)
					return true;
				else
					return false;
			}
			
			else if(CompTypeID == 83) // SVP verriegelt Ausgang
			{
				if (Max_SVPVerriegeltAusgang >= 1)
					return true;
				else
					return false;
			}
			
			else if(CompTypeID == 106) // GMA/BMA Rauchmelder
			{
				if (Max_GMA_BMA_Rauchmelder >= 1)
					return true;
				else
					return false;
			}
			
			else if(CompTypeID == 84) // SVP Drücker betätigt Ausgang
			{
				if (Max_SVPDrueckerBetaetigtAusgang >= 1)
					return true;
				else
					return false;
			}
			
			else if(CompTypeID == 87) // Kurzzeit-Langzeit-Dauerentriegelung
			{
				if (Max_KurzzeitLangzeitDauerentriegelungUE1 >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 88) // Kurzzeit-Langzeit-Dauerentriegelung
			{
				if (Max_KurzzeitLangzeitDauerentriegelungUE2 >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 89) // Langzeitentriegelung
			{
				if (Max_LangzeitentriegelungUE1 >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 90) // Langzeitentriegelung
			{
				if (Max_LangzeitentriegelungUE2 >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 91) // Zutrittskontrolle vor Ort
			{
				if (Max_ZutrittskontrolleVorOrt >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 92) // Sabotagelinie Abschalten
			{
				if (Max_SabotagelinieAbschalten >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 93) // Wartung notwendig
			{
				if (Max_WartungNotwendig >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 94) // Teilentriegelung STV
			{
				if (Max_TeilentriegelungSTV >= 1)
					return true;
				else
					return false;
			}
			
			else if(CompTypeID == 114) // Teilentriegelung STV Aktiv
			{
				if (Max_TeilentriegelungSTVAktiv >= 1)
					return true;
				else
					return false;
			}
			
			else if(CompTypeID == 95) // Langzeitentriegelung Aktiv
			{
				if (Max_LangzeitentriegelungAktiv >= 1)
					return true;
				else
					return false;
			}
			
			else if(CompTypeID == 53) // Alarmsystem ausgelöst
			{
				if (Max_AlarmsystemAusgeloest >= 1)
					return true;
				else
					return false;
			}
		
			else if(CompTypeID == 115) // Kurzzeit-/Dauerentriegelung
			{
				if (Max_Kurzzeit_DauerentriegelungUE1 >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 116) // RS Wartungszähler rücksetzen
			{
				if (Max_Reset_RS_Wartungszaehler >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 118) // Power Fail
			{
				if (Max_Powerfail >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 120) // Timer 1 aktiv
			{
				if (Max_Timer1aktiv >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 130) // Timer 2 aktiv
			{
				if (Max_Timer2aktiv >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 121) // Screen Taster 1
			{
				if (Max_ScreenTaster1 >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 122) // Screen Taster 2
			{
				if (Max_ScreenTaster2 >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 123) // Screen Taster 3
			{
				if (Max_ScreenTaster3 >= 1)
					return true;
				else
					return false;
			}
			
			else if(CompTypeID == 124) // Screen Taster 4
			{
				if (Max_ScreenTaster4 >= 1)
					return true;
				else
					return false;
			}
			
			else if(CompTypeID == 125) // Screen Taster 5
			{
				if (Max_ScreenTaster5 >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 126) // Screen Taster 6
			{
				if (Max_ScreenTaster6 >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 127) // Screen Taster 7
			{
				if (Max_ScreenTaster7 >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 128) // Screen Taster 8
			{
				if (Max_ScreenTaster8 >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 131) // Voralarm
			{
				if (Max_Voralarm >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 132) // Hauptalarm
			{
				if (Max_Hauptalarm >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 133) // SVP Steuerfallenkontakt
			{
				if (Max_SVP_Steurfallenkontakt >= 1)
					return true;
				else
					return false;
			}
			
			else if(CompTypeID == 142) // Entriegelung Aktiv
			{
				if (Max_Entriegelung_Aktiv >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 134) // SVP Zylinderkontakt
			{
				if (Max_SVP_Zylinderkontakt >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 135) // Falschcodealarm
			{
				if (Max_Falschcodealarm >= 1)
					return true;
				else
					return false;
			}
			else if(CompTypeID == 143) // SVP2xxx FDCW
			{
				if (Max_SVP_2xxx_FDCW >= 1)
					return true;
				else
					return false;
			}
			
			else if(CompTypeID == 144) // MSVP
			{
				if (Max_MSVP >= 1)
					return true;
				else
					return false;
			}
			
			else
				return true;
		}
	 
	 
	 /**
	  * Removes from Connector every entry whose id equals the id of a connection in
	  * connectionsToDelete; a null connector is ignored. Matching goes by id, so a different
	  * object with the same id is removed too.
	  */
	 private static void DeleteConnectionInConnector(GConnector Connector, List<GConnection> connectionsToDelete) {
			if (Connector != null) {
				
			
				for(int k = 0; k <= connectionsToDelete.size()-1;k++)
				{
					for (int i = 0; i <= Connector.getConnections().size() - 1; i++) {
						if (( Connector.getConnections().get(i).getId().equals(connectionsToDelete.get(k).getId()) )) {
							Connector.getConnections().remove(i);
						}
						
					}
				}
			}
		}

    /**
     * Refreshes the skins of the given nodes and reloads the editor. A null or empty list does
     * nothing, and the editor is not reloaded.
     */
    public static void updateSkinManager(List<GNode> Skins) {
        DefaultGraphEditor d = (DefaultGraphEditor)MC.graphEditor;
        if (Skins != null && !Skins.isEmpty()) {
            d.controller.skinManager.updateNodes(Skins);
            MC.graphEditor.reload();
        }
    }

    /**
     * Deletes the editor's current selection. When connections are selected the door is first
     * flagged for sending. The save flag is set and the send button updated whether or not
     * anything was selected.
     */
    public static void DeleteSelection() {
        SelectionManager se = MC.graphEditor.getSelectionManager();
        ObservableList<GConnection> o = se.getSelectedConnections();
        if (o != null && !o.isEmpty()) {
            door.setIsToSend(true);
        }

        MC.graphEditor.getSelectionManager().deleteSelection();
        MC.setIsToSave(true);
        MC.updateToSendButton();
    }

    /**
     * Deletes the selection and marks the door changed, without the save flag, the send flag or
     * the button update that DeleteSelection adds.
     */
    public static void deleteSelection() {
        SelectionManager se = MC.graphEditor.getSelectionManager();
        se.deleteSelection();
        door.setChanged(true);
    }

    /**
     * Removes the node from the editor model through Commands and from Nodes, so the two
     * collections stay in step.
     */
    public static void removeNode(GNode node) {
        GModel model = MC.graphEditor.getModel();
        Commands.removeNode(model, node);
        Nodes.remove(node);
    }

    /**
     * Adds the node to the editor model only; addNode2Nodes is needed as well if lookups through
     * Nodes must find it.
     */
    public static void addNode(GNode node) {
        GModel model = MC.graphEditor.getModel();
        Commands.addNode(model, node);
    }

    /**
     * Adds the node to Nodes unless a node with the same id is already there, so each id occurs in
     * the list at most once.
     */
    public static void addNode2Nodes(GNode node) {
        if (GetNodeByID(node.getId()) == null) {
            Nodes.add(node);
        }
    }

    /**
     * Deletes a node together with its connections, once Logic.isMerkerDefToDelete allows it. The
     * node is looked up in the editor model by id, and every connection of n is collected once.
     * The far-end connector of each connection gets the default line type, and its node is queued
     * for a skin refresh. Removal goes through the model editing manager. The door is marked
     * changed, the queued skins are updated, the node leaves Nodes and the editor reloads.
     */
    public static void DeleteNode(GNode n) {
        // bei Merkerdefinitionen wird hier überprüft, ob dieser gelöscht werden darf
        if (!Logic.isMerkerDefToDelete(n)) {
            return;
        }

        GModel model = MC.graphEditor.getModel();
        List<GNode> nodesToDelete = new ArrayList();
        List<GConnection> connectionsToDelete = new ArrayList();
        List<GNode> nodesToUpdate = new ArrayList();

        for (GNode node : model.getNodes()) {
            if (node.getId() == n.getId()) {
                nodesToDelete.add(node);

                for (GConnector connector : n.getConnectors()) {
                    for (GConnection connection : connector.getConnections()) {
                        if (connection != null && !connectionsToDelete.contains(connection)) {
                            connectionsToDelete.add(connection);
                        }

                        // The far end is the connector whose id does not contain "<id>:". n is
                        // reused for the far-end node; the loop over n.getConnectors() already
                        // holds its iterator over the deleted node's connectors, so the
                        // reassignment does not change what is iterated.
                        if (!connection.getTarget().getId().contains(node.getId() + ":")) {
                            connection.getTarget().setLineType(getDefaultLinieType());
                            n = GetNodeByID(Integer.parseInt(connection.getTarget().getId().split(":")[0]));
                            // Removing before adding moves a node that is already queued to the
                            // end, instead of listing it twice.
                            if (nodesToUpdate.contains(n)) {
                                nodesToUpdate.remove(n);
                            }

                            nodesToUpdate.add(n);
                        } else if (!connection.getSource().getId().contains(node.getId() + ":")) {
                            connection.getSource().setLineType(getDefaultLinieType());
                            n = GetNodeByID(Integer.parseInt(connection.getSource().getId().split(":")[0]));
                            if (nodesToUpdate.contains(n)) {
                                nodesToUpdate.remove(n);
                            }

                            nodesToUpdate.add(n);
                        }
                    }
                }
                // Only the first model node with the id is processed.
                break;
            }
        }

        // When the id is not in the model and no connection was collected, nothing is removed and
        // the door stays unchanged.
        if (!nodesToDelete.isEmpty() || !connectionsToDelete.isEmpty()) {
            DefaultGraphEditor d = (DefaultGraphEditor) MC.graphEditor;
            d.controller.modelEditingManager.remove(nodesToDelete, connectionsToDelete);
            door.setChanged(true);
            d.controller.skinManager.updateNodes(nodesToUpdate);
        }

        // Matching entries are removed from Nodes by id, one per deleted node, to keep the lookup
        // list in step with the model.
        if (nodesToDelete.size() >= 1) {
            for (int x = 0; x <= nodesToDelete.size() - 1; x++) {
                GNode nodeX = nodesToDelete.get(x);
                for (int y = 0; y <= Nodes.size() - 1; y++) {
                    GNode nodeY = Nodes.get(y);
                    if (nodeX.getId() == nodeY.getId()) {
                        Nodes.remove(nodeY);
                        break;
                    }
                }
            }
        }

        MC.graphEditor.reload();
    }

    public static void deleteNodes(List<GNode> nodes) {
        for (int i = 0; i < nodes.size(); i++) {

        }
    }

    /**
     * Deletes each connection on its own. The connection id is split at "|" into a source part and
     * a target part, and each part at ":": field 1 holds the node id and field 2 the connector
     * name. A source part with fields 12 and NN1 therefore means connector NN1 on node 12. Both
     * nodes must be in Nodes. The output customs are reset, the connection is removed from both
     * connectors and from the model, and the door is flagged as changed and for sending.
     */
    public static void DeleteConnection(List<GConnection> connectionsToDelete) {

        for (int x = 0; x < connectionsToDelete.size(); x++) {
            String[] ConnectionID = connectionsToDelete.get(x).getId().split("\\|");

            String[] Source = ConnectionID[0].split(":");

            String[] Target = ConnectionID[1].split(":");

            String SourceConnectorName = Source[2];
            String TargetConnectorName = Target[2];

            int SourceID = Integer.parseInt(Source[1]);
            int TargetID = Integer.parseInt(Target[1]);

            GNode SourceNode = GetNodeByID(SourceID);
            GNode TargetNode = GetNodeByID(TargetID);

            GConnector ConnectorSource = null;
            GConnector ConnectorTarget = null;

            // A node's connectors are matched on the second ":"-field of their own id, the name
            // that follows the node id.
            for (int a = 0; a <= SourceNode.getConnectors().size() - 1; a++) {
                String[] connector = SourceNode.getConnectors().get(a).getId().split(":");
                if (connector[1].equals(SourceConnectorName)) {
                    ConnectorSource = SourceNode.getConnectors().get(a);
                    break;
                }
            }

            for (int a = 0; a <= TargetNode.getConnectors().size() - 1; a++) {
                String[] connector = TargetNode.getConnectors().get(a).getId().split(":");
                if (connector[1].equals(TargetConnectorName)) {
                    ConnectorTarget = TargetNode.getConnectors().get(a);
                    break;
                }
            }

            // The customs are reset while both connectors are still known; a null connector skips
            // the reset.
            clrTargetSourceCustoms(ConnectorTarget, ConnectorSource);

            List<GConnection> connections = new ArrayList<>();
            connections.add(connectionsToDelete.get(x));
            DeleteConnectionInConnector(ConnectorSource, connections);
            DeleteConnectionInConnector(ConnectorTarget, connections);
            DefaultGraphEditor d = (DefaultGraphEditor) MC.graphEditor;
            // The model removal gets a one-element list, so the editor removes each connection
            // separately.
            d.controller.modelEditingManager.remove(connections);
            connections.clear();
            door.setChanged(true);

            door.setIsToSend(true);
            MC.updateToSendButton();
        }
    }

    /**
     * Sets Output_SIG, Output_OUT and Output_Merker to "false" on the node of each qualifying end;
     * the node id comes from field 0 of the connector id. Customs a node does not have are
     * skipped, and a null connector makes the method return without changes.
     */
    public static void clrTargetSourceCustoms(GConnector target, GConnector source) {
        if (target == null || source == null) {
            return;
        }
        String TargetConnector = target.getId().split(":")[1];
        String SourceConnector = source.getId().split(":")[1];
        GNode TargetNode = null;
        GNode SourceNode = null;
        // The target's node is reset when the target connector is named "3" or when the source
        // connector is named "NNM".
        if (TargetConnector.equals("3") || SourceConnector.equals("NNM")) {
            TargetNode = GetNodeByID(Integer.parseInt(target.getId().split(":")[0]));
            if (TargetNode != null) {
                if (TargetNode.existCustoms("Output_SIG")) {
                    TargetNode.setCustoms("Output_SIG", "false");
                }
                if (TargetNode.existCustoms("Output_OUT")) {
                    TargetNode.setCustoms("Output_OUT", "false");
                }
                if (TargetNode.existCustoms("Output_Merker")) {
                    TargetNode.setCustoms("Output_Merker", "false");
                }
            }
        }
        if (SourceConnector.equals("3") || SourceConnector.equals("NNM")) {
            SourceNode = GetNodeByID(Integer.parseInt(source.getId().split(":")[0]));
            if (SourceNode != null) {
                if (SourceNode.existCustoms("Output_SIG")) {
                    SourceNode.setCustoms("Output_SIG", "false");
                }
                if (SourceNode.existCustoms("Output_OUT")) {
                    SourceNode.setCustoms("Output_OUT", "false");
                }
                if (SourceNode.existCustoms("Output_Merker")) {
                    SourceNode.setCustoms("Output_Merker", "false");
                }
            }
        }

    }

    /**
     * When a connection is made, the node on the output side ends with one of Output_SIG,
     * Output_OUT or Output_Merker set to "true". Which one depends on the source node's assembler
     * command, "SIGNAL" or "OUT", and a "MerkerID" custom on the other node overrides both with
     * Output_Merker. Both nodes are looked up in Nodes. Connections to NN1 to NN4 are excluded
     * unless the other end is "NNM".
     */
    public static void setTargetSourceCustoms(GConnector targetConnector, GConnector sourceConnector) {
        String targetConnectorId = targetConnector.getConnectorId();
        String sourceConnectorId = sourceConnector.getConnectorId();


        GNode TargetNode = getNodeByID(targetConnector.getNodeId());
        GNode SourceNode = getNodeByID(sourceConnector.getNodeId());

        // wenn der Target-Connector "NNM" ist, ODER wenn der Target-Connector ein Ausgang ist
        // und der Source-Connector keiner der Connectoren "NN1" bis "NN4" ist
        if (targetConnectorId.equals("NNM")
                || (targetConnectorId.equals(OUTPUT_CON)
                && (!sourceConnectorId.equals("NN1")
                && !sourceConnectorId.equals("NN2")
                && !sourceConnectorId.equals("NN3")
                && !sourceConnectorId.equals("NN4"))))
        {
            if (TargetNode != null) {
                String result = SourceNode.getAssemblerCommand();
                if (result != null) {
                    if (result.equals("SIGNAL")) {
                        if (TargetNode.existCustoms("Output_SIG")) {
                            TargetNode.setCustoms("Output_SIG", "true");
                        }
                        if (TargetNode.existCustoms("Output_OUT")) {
                            TargetNode.setCustoms("Output_OUT", "false");
                        }
                        if (TargetNode.existCustoms("Output_Merker")) {
                            TargetNode.setCustoms("Output_Merker", "false");
                        }
                    } else if (result.equals("OUT")) {
                        if (TargetNode.existCustoms("Output_OUT")) {
                            TargetNode.setCustoms("Output_OUT", "true");
                        }
                        if (TargetNode.existCustoms("Output_SIG")) {
                            TargetNode.setCustoms("Output_SIG", "false");
                        }
                        if (TargetNode.existCustoms("Output_Merker")) {
                            TargetNode.setCustoms("Output_Merker", "false");
                        }
                    }
                }
                // Applied after the assembler-command branch, so a marker source leaves only
                // Output_Merker true, whatever the command was.
                if (SourceNode.existCustoms("MerkerID")) {
                    TargetNode.setCustoms("Output_Merker", "true");
                    TargetNode.setCustoms("Output_SIG", "false");
                    TargetNode.setCustoms("Output_OUT", "false");
                }
            }
        }
        // wenn der Source-Connector "NNM" ist, ODER wenn der Source-Connector ein Ausgang ist
        // und der Target-Connector keiner der Connectoren "NN1" bis "NN4" ist
        if (sourceConnectorId.equals("NNM")
                || (sourceConnectorId.equals(OUTPUT_CON)
                && (!targetConnectorId.equals("NN1")
                && !targetConnectorId.equals("NN2")
                && !targetConnectorId.equals("NN3")
                && !targetConnectorId.equals("NN4"))))
        {
            if (SourceNode != null) {
                // Here too the source node's own assembler command is read. Unlike the target
                // block, the SIGNAL and OUT cases leave Output_Merker as it is.
                String result = SourceNode.getAssemblerCommand();
                if (result != null) {
                    if (result.equals("SIGNAL")) {
                        if (SourceNode.existCustoms("Output_SIG")) {
                            SourceNode.setCustoms("Output_SIG", "true");
                        }
                        if (SourceNode.existCustoms("Output_OUT")) {
                            SourceNode.setCustoms("Output_OUT", "false");
                        }
                    } else if (result.equals("OUT")) {
                        if (SourceNode.existCustoms("Output_OUT")) {
                            SourceNode.setCustoms("Output_OUT", "true");
                        }
                        if (SourceNode.existCustoms("Output_SIG")) {
                            SourceNode.setCustoms("Output_SIG", "false");
                        }
                    }
                }
                // A marker on the target side overrides the source node's flags in the same way.
                if (TargetNode.existCustoms("MerkerID")) {
                    SourceNode.setCustoms("Output_Merker", "true");
                    SourceNode.setCustoms("Output_SIG", "false");
                    SourceNode.setCustoms("Output_OUT", "false");
                }
            }
        }
    }

    /**
     * Deletes all connections of the first connector whose id contains ConnectorID as a substring.
     * It works like DeleteConnection but does not reset customs or flag the door for sending. Null
     * connectors are skipped, but both nodes named in each connection id must be in Nodes.
     */
    public static void DeleteConnectionWithId(GNode node, String ConnectorID) {
        List<GConnection> connectionsToDelete = new ArrayList<GConnection>();
        for (int x = 0; x <= node.getConnectors().size() - 1; x++) {
            if (node.getConnectors().get(x).getId().contains(ConnectorID)) {
                for (GConnection connection : node.getConnectors().get(x).getConnections()) {
                    connectionsToDelete.add(connection);
                }
                // Only the first matching connector is used, even if later connectors also contain
                // the text.
                break;
            }
        }
        for (int x = 0; x <= connectionsToDelete.size() - 1; x++) {
            String[] ConnectionID = connectionsToDelete.get(x).getId().split("\\|");

            String[] Source = ConnectionID[0].split(":");

            String[] Target = ConnectionID[1].split(":");

            String SourceConnectorName = Source[2];
            String TargetConnectorName = Target[2];

            int SourceID = Integer.parseInt(Source[1]);
            int TargetID = Integer.parseInt(Target[1]);

            GNode SourceNode = GetNodeByID(SourceID);
            GNode TargetNode = GetNodeByID(TargetID);

            GConnector ConnectorSource = null;
            GConnector ConnectorTarget = null;

            for (int a = 0; a <= SourceNode.getConnectors().size() - 1; a++) {
                String[] connector = SourceNode.getConnectors().get(a).getId().split(":");
                if (connector[1].equals(SourceConnectorName)) {
                    ConnectorSource = SourceNode.getConnectors().get(a);
                    break;
                }
            }
            for (int a = 0; a <= TargetNode.getConnectors().size() - 1; a++) {
                String[] connector = TargetNode.getConnectors().get(a).getId().split(":");
                if (connector[1].equals(TargetConnectorName)) {
                    ConnectorTarget = TargetNode.getConnectors().get(a);
                    break;
                }
            }

            List<GConnection> connection = new ArrayList<>();
            connection.add(connectionsToDelete.get(x));
            if (ConnectorSource != null) {
                DeleteConnectionInConnector(ConnectorSource, connection);
            }
            if (ConnectorTarget != null) {
                DeleteConnectionInConnector(ConnectorTarget, connection);
            }
            DefaultGraphEditor d = (DefaultGraphEditor) MC.graphEditor;
            d.controller.modelEditingManager.remove(connection);
            connection.clear();
            door.setChanged(true);
        }
    }

    /**
     * The marked connections are gathered into a new list before deleting, so the model's own
     * connection list is not changed while it is being iterated.
     */
    public static void deleteAllMarkedConn() {
        DefaultGraphEditor dge = (DefaultGraphEditor) MC.graphEditor;
        List<GConnection> connectionsToDelete = new ArrayList<>();
        for (GConnection connection : dge.getModel().getConnections()) {
            if (connection.isLineMarked()) {
                connectionsToDelete.add(connection);
            }
        }
        DeleteConnection(connectionsToDelete);
    }

    /**
     * Gathers the connections of all the node's connectors first and then deletes them through
     * DeleteConnection, so the custom resets and the door flags apply.
     */
    public static void deleteAllNodeConnections(GNode node) {
        List<GConnection> connectionsToDelete = new ArrayList<GConnection>();
        for (GConnector connector : node.getConnectors()) {
            for (GConnection connection : connector.getConnections()) {
                connectionsToDelete.add(connection);
            }
        }
        DeleteConnection(connectionsToDelete);
    }

    /**
     * Shows or hides the drawn path of each connection at the node; the connections themselves
     * stay in the model.
     */
    public static void VisibilityConnections(GNode node, boolean visible) {
        for (GConnector connector : node.getConnectors()) {
            for (GConnection connection : connector.getConnections()) {
                connection.getPath().setVisible(visible);
            }
        }
    }

    /**
     * Across all of Nodes, hides the path of every connection whose type is REFERENCE and shows
     * every other path. A connection shared by two nodes is set twice, to the same value.
     */
    public static void showLine() {
        for (int x = 0; x < Nodes.size(); x++) {
            GNode node = Nodes.get(x);
            for (GConnector connector : node.getConnectors()) {
                for (GConnection connection : connector.getConnections()) {
                    if (connection.getType().equals(REFERENCE)) {
                        connection.getPath().setVisible(false);
                    } else {
                        connection.getPath().setVisible(true);
                    }
                }
            }
        }
    }

    /**
     * Builds the node's context menu and shows it at the mouse position. Logic nodes get line-type
     * items that act on this node. Other nodes get items that act on the whole selection through
     * toReferenz, toLine and toRefLine. Marker nodes also get mark, unmark and output items, and
     * menu texts come from ReadIni by number.
     */
    public static void showNodesContexMenu(VBox vbox, MouseEvent event, GNode node,
            PropertiesInterface o) {

        boolean Ref, Line;

        ContextMenu contextMenu = new ContextMenu();
        MenuItem mnuRef = new MenuItem(ReadIni.getText(8307));
        MenuItem mnuLines = new MenuItem(ReadIni.getText(8308));
        MenuItem mnuBoth = new MenuItem(ReadIni.getText(6629));

        // For logic nodes, the flags come from the connections. In each connection the end not on
        // this node is found by field 1 of the connection id, and ends named NN1 to NN4 or "3" are
        // skipped. Otherwise this connector's line type sets Line, Ref or both.
        if (Logic.isLogicNodeType(node)) {
            Ref = false;
            Line = false;
            for (GConnector connector : node.getConnectors()) {
                for (GConnection connection : connector.getConnections()) {
                    String[] Val = connection.getId().split("\\|");
                    String[] ID1 = Val[0].split(":");
                    String[] ID2 = Val[1].split(":");

                    if (Integer.parseInt(ID1[1]) != node.getId()) {
                        if (ID1[2].equals("NN1") || ID1[2].equals("NN2") || ID1[2].equals("NN3") || ID1[2].equals("NN4")
                                || ID1[2].equals("3")) {
                        } else {
                            if (connector.getLineType().equals("Line")) {
                                Line = true;
                            }
                            if (connector.getLineType().equals("Reference")) {
                                Ref = true;
                            }
                            if (connector.getLineType().equals("Both")) {
                                Ref = true;
                                Line = true;
                            }
                        }
                    } else {
                        if (Integer.parseInt(ID2[1]) != node.getId()) {
                            if (ID2[2].equals("NN1") || ID2[2].equals("NN2") || ID2[2].equals("NN3") || ID2[2].equals("NN4")
                                    || ID2[2].equals("3")) {
                            } else {
                                if (connector.getLineType().equals("Line")) {
                                    Line = true;
                                }
                                if (connector.getLineType().equals("Reference")) {
                                    Ref = true;
                                }
                                if (connector.getLineType().equals("Both")) {
                                    Ref = true;
                                    Line = true;
                                }
                            }
                        }
                    }
                }
            }
            mnuRef.setStyle("-fx-padding: 0 25 0 5");
            if (Line && !Ref) {
                mnuRef.setDisable(false);
            } else {
                mnuRef.setDisable(true);
            }
            mnuRef.setOnAction(new EventHandler<ActionEvent>() {
                @Override
                public void handle(ActionEvent event) {
                    updateSkinManager(node.setLineType(REFERENCE));
                }
            });
            mnuLines.setStyle("-fx-padding: 0 25 0 5");
            if (!Line && Ref) {
                mnuLines.setDisable(false);
            } else {
                mnuLines.setDisable(true);
            }
            mnuLines.setOnAction(new EventHandler<ActionEvent>() {
                @Override
                public void handle(ActionEvent event) {
                    updateSkinManager(node.setLineType(LINE));
                }
            });
            if (Line && Ref) {
                mnuLines.setDisable(false);
                mnuRef.setDisable(false);
            }
            if (!Line && !Ref) {
                mnuLines.setDisable(false);
                mnuRef.setDisable(false);
            }
            mnuBoth.setStyle("-fx-padding: 0 25 0 5");
            // This last check sets the final state: mnuRef and mnuLines end up enabled in every
            // case, and mnuBoth is disabled only when both flags are set.
            if (Line && Ref) {
                mnuBoth.setDisable(true);
                mnuRef.setDisable(false);
                mnuLines.setDisable(false);
            } else {
                mnuBoth.setDisable(false);
                mnuRef.setDisable(false);
                mnuLines.setDisable(false);
            }
            mnuBoth.setOnAction(new EventHandler<ActionEvent>() {
                @Override
                public void handle(ActionEvent event) {
                    updateSkinManager(node.setLineType(BOTH));
                }
            });
        } else {
            mnuRef.setStyle("-fx-padding: 0 25 0 5");
            if (node.getLineType().equals("Reference")) {
                mnuRef.setDisable(true);
            } else {
                mnuRef.setDisable(false);
            }
            mnuRef.setOnAction(new EventHandler<ActionEvent>() {
                @Override
                public void handle(ActionEvent event) {
                    toReferenz();
                }
            });
            mnuLines.setStyle("-fx-padding: 0 25 0 5");
            if (node.getLineType().equals("Line")) {
                mnuLines.setDisable(true);
            } else {
                mnuLines.setDisable(false);
            }
            mnuLines.setOnAction(new EventHandler<ActionEvent>() {
                @Override
                public void handle(ActionEvent event) {
                    toLine();
                }
            });
            mnuBoth.setStyle("-fx-padding: 0 25 0 5");
            // As for logic nodes, mnuRef and mnuLines end up enabled, and only mnuBoth is
            // disabled, here when the node's line type is "Both".
            if (node.getLineType().equals("Both")) {
                mnuBoth.setDisable(true);
                mnuRef.setDisable(false);
                mnuLines.setDisable(false);
            } else {
                mnuBoth.setDisable(false);
                mnuRef.setDisable(false);
                mnuLines.setDisable(false);
            }
            mnuBoth.setOnAction(new EventHandler<ActionEvent>() {
                @Override
                public void handle(ActionEvent event) {
                    toRefLine();
                }
            });
        }

        MenuItem mnuProperties = new MenuItem(ReadIni.getText(8309));
        mnuProperties.setStyle("-fx-padding: 0 25 0 5");
        mnuProperties.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent event) {
                o.openProp();
            }
        });

        SeparatorMenuItem SeparatorMenuItem1 = new SeparatorMenuItem();
        SeparatorMenuItem SeparatorMenuItem2 = new SeparatorMenuItem();

        MenuItem mnuDelete = new MenuItem(ReadIni.getText(8310));
        mnuDelete.setStyle("-fx-padding: 0 25 0 5");
        mnuDelete.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent event) {
                DeleteNode(node);
            }
        });

        MenuItem mnuRighLeft = new MenuItem(ReadIni.getText(6390));
        mnuRighLeft.setStyle("-fx-padding: 0 25 0 5");
        mnuRighLeft.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent event) {
                toggleConnectorPosition();
            }
        });

        MenuItem mnuReconnect = new MenuItem(ReadIni.getText(6630));
        mnuReconnect.setStyle("-fx-padding: 0 25 0 5");
        mnuReconnect.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent event) {
                reconnect();
                MC.setIsToSave(true);
            }
        });

        MenuItem mnuReferezieren = new MenuItem(ReadIni.getText(6675));
        mnuReferezieren.setStyle("-fx-padding: 0 25 0 5");
        mnuReferezieren.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent event) {
                referenzieren(node);
                MC.setIsToSave(true);
            }
        });

        MenuItem mnuDeMark = new MenuItem(ReadIni.getText(6622));
        mnuDeMark.setStyle("-fx-padding: 0 25 0 5");
        mnuDeMark.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent event) {
                node.markMyMerker(Background.EMPTY);
            }
        });

        MenuItem mnuMarkMerker = new MenuItem(ReadIni.getText(6621));
        mnuMarkMerker.setStyle("-fx-padding: 0 25 0 5");
        mnuMarkMerker.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent event) {
                Background background = new Background(new BackgroundFill(Color.AQUA, CornerRadii.EMPTY, Insets.EMPTY));
                node.markMyMerker(background);
            }
        });

        MenuItem mnuOutput = new MenuItem(ReadIni.getText(6425));
        mnuOutput.setStyle("-fx-padding: 0 25 0 5");
        // The node is stored on the menu item, and the handler reads it back from the event
        // source.
        mnuOutput.setUserData(node);
        mnuOutput.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent event) {
                GNodeImpl nodeImpl = (GNodeImpl) ((MenuItem) event.getSource()).getUserData();
                //Offset of the editor window, converted to unzoomed coordinates.
                double windowXOffset = MC.graphEditorContainer.windowXProperty().get() / currentZoomFactor;
                double windowYOffset = MC.graphEditorContainer.windowYProperty().get() / currentZoomFactor;

                // With a window x of 200 at zoom 2.0 the offset is 100, so a node at x 300 gives
                // 200 and the marker is created at 210, ten pixels right and below.
                double x = nodeImpl.getX() - windowXOffset;
                double y = nodeImpl.getY() - windowYOffset;

                nodeImpl.createOutputMarker(x + 10, y + 10);
            }
        });

        // Marker nodes get the extra mark, unmark and output items; all other nodes share the
        // shorter list.
        if (Logic.isMerkerType(node)) {
            contextMenu.getItems().addAll(mnuRef, mnuLines, mnuBoth, SeparatorMenuItem1, mnuProperties, SeparatorMenuItem2, mnuDelete, mnuMarkMerker, mnuDeMark, mnuRighLeft, mnuOutput, mnuReconnect);
        } else {
            contextMenu.getItems().addAll(mnuRef, mnuLines, mnuBoth, SeparatorMenuItem1, mnuProperties, SeparatorMenuItem2, mnuDelete, mnuRighLeft, mnuReconnect);
        }
        contextMenu.show(vbox, event.getScreenX(), event.getScreenY());
    }

    /**
     * Deletes every connection of the node and adds each one again between the same two
     * connectors, with type BOTH, visible, and without marking the door changed. The deleted
     * connection objects still hold their source and target, and the re-add relies on that.
     */
    public static void reconnect(GNode node) {
        List<GConnection> connectionstoReconnect = new ArrayList<GConnection>();

        EList<GConnector> connectors = node.getConnectors();
        for (int i = 0; i < connectors.size(); i++) {
            GConnector gConnector = connectors.get(i);
            EList<GConnection> connections = gConnector.getConnections();
            if (connections != null) {
                for (int j = 0; j < connections.size(); j++) {
                    GConnection gConnection = connections.get(j);
                    connectionstoReconnect.add(gConnection);
                }
            }
        }
        DeleteConnection(connectionstoReconnect);
        for (GConnection gConnection : connectionstoReconnect) {
            GConnector source = (GConnector) gConnection.getSource();
            GConnector target = (GConnector) gConnection.getTarget();

            addConnection(source, target, BOTH, true, false);
        }
    }

    /**
     * Draws one free reference number from the database and gives it to both ends of every
     * connection at the node; the connections themselves are not changed.
     */
    public static void referenzieren(GNode node) {
        List<GConnection> connectionstoReconnect = new ArrayList<GConnection>();

        EList<GConnector> connectors = node.getConnectors();
        for (int i = 0; i < connectors.size(); i++) {
            GConnector gConnector = connectors.get(i);
            EList<GConnection> connections = gConnector.getConnections();
            if (connections != null) {
                for (int j = 0; j < connections.size(); j++) {
                    GConnection gConnection = connections.get(j);
                    connectionstoReconnect.add(gConnection);
                }
            }
        }

        FastSQL sql = FastSQL.getInstance();
        int ref = sql.getFreeReference();

        GConnector source;
        GConnector target;

        for (GConnection gConnection : connectionstoReconnect) {
            source = gConnection.getSource();
            target = gConnection.getTarget();
            source.setReferenzNumber(ref);
            target.setReferenzNumber(ref);
        }
    }

    /**
     * Shares one free reference number among a group of connections: the source's connections when
     * the source has more than one, otherwise the target's. Each connection and both of its ends
     * get the number, and the save flag is set. While door.isChanged() is true nothing is changed
     * and error 6676 is shown.
     */
    public static void referenzieren(GConnection gConnection) {
        List<GConnection> connectionstoReferenzing = new ArrayList<GConnection>();
        if (!door.isChanged()) {
            GConnector source = (GConnector) gConnection.getSource();
            GConnector target = (GConnector) gConnection.getTarget();

            if (source.getConnections().size() > 1) {
                // The connector's own connection list is iterated directly, not a copy; the loop
                // only sets numbers and does not change the list.
                connectionstoReferenzing = source.getConnections();
            } else if (target.getConnections().size() >= 1) {
                connectionstoReferenzing = target.getConnections();
            }

            FastSQL sql = FastSQL.getInstance();
            int ref = sql.getFreeReference();

            for (GConnection conn : connectionstoReferenzing) {
                conn.setReferenze(ref);
                source = (GConnector) conn.getSource();
                target = (GConnector) conn.getTarget();
                source.setReferenzNumber(ref);
                target.setReferenzNumber(ref);
                MC.setIsToSave(true);
            }
        } else {
            ErrorMessage error = new ErrorMessage();
            error.setError(6676, true);
        }
    }

    /**
     * Shows a modal information dialog that stays on top and blocks until it is closed. The owner
     * is optional, and the title is text 8109.
     */
    public static void AlertInformation(String txt, Window owner) {
        Alert alert = new Alert(Alert.AlertType.INFORMATION);
        alert.initModality(Modality.APPLICATION_MODAL);
        // The dialog's stage is fetched before showing, so that it can be set to stay on top.
        Stage stage = (Stage) alert.getDialogPane().getScene().getWindow();
        stage.setAlwaysOnTop(true);

        if (owner != null) {
            alert.initOwner(owner);
        }

        alert.setTitle(ReadIni.getText(8109));
        alert.setHeaderText(null);
        alert.setContentText(txt);
        alert.showAndWait();
    }

    /**
     * Returns the component type for a connector name. For names in the list below, the type
     * follows the parameter panel's k1 value: 1, 2, 3 or 4 give 6, 98, 143 or 144, and anything
     * else gives -1. Device types other than 32, 33 and 54 also give -1. Every other name is
     * looked up in the connectors table, where no row gives -1 and an SQLException gives 0.
     */
    public static int GetCompTypeID(String ConnectorName) {
        int i;
        try {
            // Quotes in the name are doubled so that the name can sit inside the SQL string
            // literal.
            String SQL = "SELECT ComponentTypeID FROM connectors WHERE ConnectorName = '"
                    + ConnectorName.replace("'", "''") + "' LIMIT 1";
            List<String> c = new ArrayList<String>();

            c.add("N133");
            c.add("N388");
            c.add("N134");
            c.add("N387");
            c.add("N133");
            c.add("N222");
            c.add("N223");
            c.add("N224");
            c.add("N225");

            if (c.contains(ConnectorName)) {
                if (DeviceTypeID == 32) {
                    i = ((TMSParameter20) (ViewParameter.contentPane.getPanelComponents()[tms])).k1.getValue();

                    if (i == 1) {
                        return 6;
                    } else if (i == 2) {
                        return 98;
                    } else if (i == 3) {
                        return 143;
                    } else if (i == 4) {
                        return 144;
                    }

                    return -1;
                } else if (DeviceTypeID == 33) {
                    i = ((TMSParameter21) (ViewParameter.contentPane.getPanelComponents()[tms])).k1.getValue();

                    if (i == 1) {
                        return 6;
                    } else if (i == 2) {
                        return 98;
                    } else if (i == 3) {
                        return 143;
                    } else if (i == 4) {
                        return 144;
                    }
                    return -1;
                } else if (DeviceTypeID == 54) {
                    i = ((TMSParameter36) (ViewParameter.contentPane.getPanelComponents()[tms])).k1.getValue();

                    if (i == 1) {
                        return 6;
                    } else if (i == 2) {
                        return 98;
                    } else if (i == 3) {
                        return 143;
                    } else if (i == 4) {
                        return 144;
                    }
                    return -1;
                }

                return -1;
            } else {

                int ret = -1;

                Statement st = FastSQL.con.getStatement();
                ResultSet rs = st.executeQuery(SQL);

                if (FastSQL.con.getRowCount(rs) >= 1) {
                    rs.first();

                    int x = rs.getInt("ComponentTypeID");
                    rs.close();
                    ret = x;
                } else {
                    ret = -1;
                }

                FastSQL.releaseStatement(st);
                return ret;
            }
        } catch (SQLException E) {
            FastSQL.testDatabaseLost(E);
            E.printStackTrace();
        }
        return 0;

    }

    /**
     * Maps a connector name to its module number, the reverse of the names GetNextFreeNodeNr
     * tests. "149", "150", "161" and "162" give 1 to 4 for one type, and "163" gives module 0;
     * unknown names give -1.
     */
    public static int GetNodeNr(String ConnectorName) {
        switch (ConnectorName) {
            case "149":
                return 1;
            case "150":
                return 2;
            case "151":
                return 1;
            case "152":
                return 2;
            case "155":
                return 3;
            case "156":
                return 4;
            case "157":
                return 1;
            case "158":
                return 2;
            case "159":
                return 3;
            case "160":
                return 4;
            case "161":
                return 3;
            case "162":
                return 4;
            case "163":
                return 0;
            case "252":
                return 1;
            case "253":
                return 2;
            case "255":
                return 3;
            case "256":
                return 4;
            default:
                return -1;
        }

    }

	/**
	 * Get the next empty Nr's that are allowed.
	 * 
	 * @param CompTypeID - the componend type id
	 * 
	 * @return the next empty Nr's 
	 */
	public static int GetNextFreeNodeNr(final int CompTypeID)
	{
		// Returns the lowest module number that has no node yet and whose module is visible for
		// the door. It gives -1 when every number is taken or the type is not 35, 39, 43 or 47.
		// For type 39, with a node for module 1 present and module 2 visible, the result is 2.
		int nr = -1;
		boolean ex = true;
		List<GNode> ofSameType = new ArrayList<GNode>();
		for (GNode node : Nodes)
		{
			if (node.getCompTypeID() == CompTypeID) ofSameType.add(node);
		}
		// Each type has four connector names, one per module. A module counts as taken when the
		// first connector id of a node of the type contains its name.
		if (CompTypeID == 35)
		{
			for (int x = 1; x <= 4; x++)
			{
				boolean erg = Tools.isDcwModul4DoorVisable(door, x);
				if (x == 1)
				{
					ex = ExistsNode("149", ofSameType);
					if (ex == false && erg == true)
					{
						nr = x;
						break;
					}
				}
				if (x == 2)
				{
					ex = ExistsNode("150", ofSameType);
					if (ex == false && erg == true)
					{
						nr = x;
						break;
					}
				}
				if (x == 3)
				{
					ex = ExistsNode("161", ofSameType);
					if (ex == false && erg == true)
					{
						nr = x;
						break;
					}
				}
				if (x == 4)
				{
					ex = ExistsNode("162", ofSameType);
					if (ex == false && erg == true)
					{
						nr = x;
						break;
					}
				}
			}
		}
		else if (CompTypeID == 39)
		{
			for (int x = 1; x <= 4; x++)
			{
				boolean erg = Tools.isDcwModul4DoorVisable(door, x);
				if (x == 1)
				{
					ex = ExistsNode("151", ofSameType);
					if (ex == false && erg == true)
					{
						nr = x;
						break;
					}
				}
				if (x == 2)
				{
					ex = ExistsNode("152", ofSameType);
					if (ex == false && erg == true)
					{
						nr = x;
						break;
					}
				}
				if (x == 3)
				{
					ex = ExistsNode("155", ofSameType);
					if (ex == false && erg == true)
					{
						nr = x;
						break;
					}
				}
				if (x == 4)
				{
					ex = ExistsNode("156", ofSameType);
					if (ex == false && erg == true)
					{
						nr = x;
						break;
					}
				}
			}
		}
		if (CompTypeID == 43)
		{
			for (int x = 0; x <= 4; x++)
			{
				boolean erg = Tools.isDcwModul4DoorVisable(door, x);
				// Module 0 exists only for type 43, and on a central unit it always counts as
				// visible.
				if (x == 0 && door.istZentrale()) erg = true;
				if (x == 0)
				{
					ex = ExistsNode("163", ofSameType);
					if (ex == false && erg == true)
					{
						nr = 0;
						break;
					}
				}
				if (x == 1)
				{
					ex = ExistsNode("157", ofSameType);
					if (ex == false && erg == true)
					{
						nr = x;
						break;
					}
				}
				if (x == 2)
				{
					ex = ExistsNode("158", ofSameType);
					if (ex == false && erg == true)
					{
						nr = x;
						break;
					}
				}
				if (x == 3)
				{
					ex = ExistsNode("159", ofSameType);
					if (ex == false && erg == true)
					{
						nr = x;
						break;
					}
				}
				if (x == 4)
				{
					ex = ExistsNode("160", ofSameType);
					if (ex == false && erg == true)
					{
						nr = x;
						break;
					}
				}
			}
		}
		if (CompTypeID == 47)
		{
			for (int x = 1; x <= 4; x++)
			{
				boolean erg = Tools.isDcwModul4DoorVisable(door, x);
				if (x == 1)
				{
					ex = ExistsNode("252", ofSameType);
					if (ex == false && erg == true)
					{
						nr = x;
						break;
					}
				}
				if (x == 2)
				{
					ex = ExistsNode("253", ofSameType);
					if (ex == false && erg == true)
					{
						nr = x;
						break;
					}
				}
				if (x == 3)
				{
					ex = ExistsNode("255", ofSameType);
					if (ex == false && erg == true)
					{
						nr = x;
						break;
					}
				}
				if (x == 4)
				{
					ex = ExistsNode("256", ofSameType);
					if (ex == false && erg == true)
					{
						nr = x;
						break;
					}
				}
			}
		}
		return nr;
	}

	/**
	 * Test if an node exists.
	 * 
	 * @param connector - the connectors string
	 * @param GN - the list of nodes to test
	 * 
	 * @return true if the node exists
	 */
	private static boolean ExistsNode(final String connector, final List<GNode> GN)
	{
		// Only the first connector of each node is checked, so every node in GN needs at least one
		// connector; the test is a substring search on that connector's id.
		for (GNode node : GN)
		{
				if (node.getConnectors().get(0).getId().contains(connector))
				{
					return true;
				}
		}
		return false;
	}

	/**
	 * Load the assembler command for the given componend type id.
	 * 
	 * @param CompTypeID - the componend type id
	 * 
	 * @return the assembler command, or an empty string if none was found
	 */
	public static String getAssemblerCommand(int CompTypeID)
	{
		// The query has LIMIT 1 without an order, so when several connectors share the type, the
		// database decides which command is returned.
		String command = "";
		String query = "SELECT AssemblerCOMMAND FROM connectors "
				+ "WHERE ComponentTypeID = " + CompTypeID + " LIMIT 1";
		String result = FastSQL.con.getStringValue(query);
		if (result != null)
		{
			command = result;
		}
		return command;
	}

	/**
	 * Load the assembler command for the given nr and compoenend name.
	 * 
	 * @param nr - the number of thte connector
	 * @param comonentName - the conponend name
	 * 
	 * @return the assembler command
	 */
	public static String getAssemblerCommand(int nr, final String comonentName)
	{
		// Command and parameter are joined by one space. No matching row gives "". A database
		// error is reported through ErrorMessage and also gives "".
		String command = "";
		String query = "SELECT AssemblerCOMMAND, AssemblerParameter FROM connectors "
				+ "WHERE connectorName = '" + comonentName + "' " + "AND Number= " + nr;
		Statement stmt = FastSQL.getStatement();
		try
		{
			ResultSet rs = stmt.executeQuery(query);
			if (rs.next())
			{
				command = rs.getString(1) + " " + rs.getString(2);
			}
		}
		catch (SQLException e)
		{
			FastSQL.testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}
		FastSQL.releaseStatement(stmt);
		return command;
	}

	/**
	 * Load if an output is an input.
	 * 
	 * @param componentTypeID - the componend-typ-id
	 * @param nr - the number of the connector
	 * 
	 * @return true if the connector is an input
	 */
	public static boolean isIoInput(int componentTypeID, int nr)
	{
		// Only a stored command equal to "IN", ignoring case, gives true; no row gives false.
		boolean ret = false;
		String query = "SELECT AssemblerCOMMAND "
				+ "FROM connectors " + "WHERE ComponentTypeID = " + componentTypeID
				+ " AND Number= " + nr;
		String result = FastSQL.con.getStringValue(query);
		if (result != null) if (result.equalsIgnoreCase("IN")) ret = true;
		return ret;
	}

	/**
	 * Get the reference number for a given connector connection.
	 * 
	 * @param con1 - the first connector
	 * @param con2 - the second connector
	 * 
	 * @return the reference number
	 */
	public static int getReferenceNr(final GConnector con1, final GConnector con2) 
	{
		// Looks up the number stored for the connection between the two connectors in either
		// direction at the door's address. A result of 0 or less falls back to getMakeReferenceNr.
		int ret = -1;
		final String query = "SELECT ReferenceNr FROM gui_map_connections WHERE Adresse = " + door.getAddressInt() + " AND ("
				+ "((SourceCompId=" + con1.getNodeId() + " AND SourceConnectorName='" + con1.getConnectorId()		    
	            + "') AND (TargetCompId=" + con2.getNodeId() + " AND TargetConnectorName='"	    
	            + con2.getConnectorId() + "'))" + " OR" + " ((SourceCompId=" + con2.getNodeId()		    
	            + " AND SourceConnectorName='" + con2.getConnectorId() + "') AND (TargetCompId="       
	            + con1.getNodeId() + " AND TargetConnectorName='" + con1.getConnectorId() + "')))";

	    ret = FastSQL.getIntValue(query);
	    if (ret <= 0)
	    {
		    ret = getMakeReferenceNr(con1, con2);	    
	    }
	    return ret;
	}
	
	/**
	 * Get the reference for the connection
	 * 
	 * @param sourceConnector - the source connector
	 * @param targetConnector - the target connector
	 * 
	 * @return the make reference number
	 */
	public static int getMakeReferenceNr(final GConnector sourceConnector, final GConnector targetConnector)
	{
		// Reuses the first reference of the source connector, or else the first of the target
		// connector. Only when neither has one is a new number drawn with getNewReference, which
		// advances ReferenceNr.
		int ret = -1;
		ArrayList<Integer> references = sourceConnector.getReferences_2();
		if (references != null && references.size() != 0)
		{
			ret = references.get(0);		
		}
		else
		{
			references = targetConnector.getReferences_2();		
		    if (references != null && references.size() != 0)
		    {
			    ret = references.get(0);		
		    }
		    else
		    {
			    ret = getNewReference();
			}
		}
		
		return ret;
	}

	/**
	 * Load all data and maped objects for the selected DCW.
	 * Components and conntections.
	 * 
	 * @return true if anny connection is a reference
	 */
	public static boolean LoadFromTable()
	{
		// Clears the model and creates each component row through createAddNode. Each created node
		// gets its assembler data and marks its matrix cells. loadMaxCompID then updates the id
		// counter, and each connection row is attached when both of its connectors exist.
		boolean Reload = false;
		Commands.clear(MC.graphEditor.getModel());

		String query = "SELECT * " + "FROM gui_map_components " + "WHERE Adresse = "
				+ Adresse + ";";
		Statement st = null;
		ResultSet rs;
		try
		{
			st = FastSQL.con.getStatement();
			rs = st.executeQuery(query);
			GNode gnode = null;
			while (rs.next())
			{
				int CompID = rs.getInt("CompID");
				int Nr = rs.getInt("Nr");
				int CompTypeID = rs.getInt("CompTypeID");
				double PosX = rs.getDouble("PosX");
				double PosY = rs.getDouble("PosY");
				int Inputs = rs.getInt("Inputs");
				String ComponentName = rs.getString("ComponentName");
				String ConnectorPosition = rs.getString("ConnectorPosition");
				// A missing or unknown connector position is read as "left", so every node gets a
				// valid side.
				if (ConnectorPosition == null)
				{
					ConnectorPosition = "left";
				}
				if (!ConnectorPosition.contains("left")
						&& !ConnectorPosition.contains("right"))
				{
					ConnectorPosition = "left";
				}
				// createAddNode returns null when the type is not allowed for this door; such rows
				// are skipped and mark no matrix cells.
				gnode = createAddNode(CompTypeID, ComponentName, PosX, PosY, CompID, Nr,
						ConnectorPosition, Inputs, true);

				if (gnode != null)
				{
					DbTool.setAsm(gnode);
					Globals.SetMatrixCellInUse((int) PosX, (int) PosY, (int) gnode.getWidth(),
							(int) gnode.getHeight());
				}
			}
		}
		catch (SQLException e)
		{
			FastSQL.testDatabaseLost(e);
			e.printStackTrace();
		}

		// Runs between the two queries, so ids handed out later continue after the highest stored
		// CompID.
		loadMaxCompID();

		query = "SELECT Adresse, SourceCompID, SourceConnectorName, "
				+ "TargetCompID, TargetConnectorName, Points, "
				+ "ConnectionType "
				+ "FROM gui_map_connections WHERE Adresse = " + Adresse + ";";
		try
		{
			// The component query's statement is reused; executing it again closes that query's
			// result set.
			rs = st.executeQuery(query);
			GConnector ConnectorSource;
			GConnector ConnectorTarget;
			while (rs.next())
			{
				int SourceCompID = rs.getInt("SourceCompID");
				String SourceConnectorName = rs.getString("SourceConnectorName");
				int TargetCompID = rs.getInt("TargetCompID");
				String TargetConnectorName = rs.getString("TargetConnectorName");
				String Points = rs.getString("Points");
				String ConnectionType = rs.getString("ConnectionType");
				GNode SourceNode = GetNodeByID(SourceCompID);
				GNode TargetNode = GetNodeByID(TargetCompID);

				ConnectorSource = null;
				ConnectorTarget = null;
				// When a row's node was not created, its connector stays null and the row is
				// skipped below.
				if (SourceNode != null)
				{
					for (int i = 0; i <= SourceNode.getConnectors().size() - 1; i++)
					{
						String[] connector = SourceNode.getConnectors().get(i).getId()
								.split(":");
						if (connector[1].equals(SourceConnectorName))
						{
							ConnectorSource = SourceNode.getConnectors().get(i);
							break;
						}
					}
				}
				if (TargetNode != null)
				{
					for (int i = 0; i <= TargetNode.getConnectors().size() - 1; i++)
					{
						String[] connector = TargetNode.getConnectors().get(i).getId()
								.split(":");
						if (connector[1].equals(TargetConnectorName))
						{
							ConnectorTarget = TargetNode.getConnectors().get(i);
							break;
						}
					}
				}
				if (ConnectorSource != null && ConnectorTarget != null)
				{
					// Only rows with a non-empty Points text are attached. Points holds "x:y"
					// pairs separated by "|", so "100:40|100:80" gives two joints; pairs with an
					// empty x are skipped.
					if (!rs.getString("Points").isEmpty())
					{
						DefaultGraphEditor d = (DefaultGraphEditor) MC.graphEditor;

						List<Point2D> jointPositions = new ArrayList<Point2D>();
						String[] val = Points.split("\\|");
						for (int i = 0; i <= val.length - 1; i++)
						{
							String[] n = val[i].split(":");
							if (!n[0].isEmpty())
							{
								Point2D p = new Point2D(Double.parseDouble(n[0]),
										Double.parseDouble(n[1]));
								jointPositions.add(p);
							}
						}
						d.controller.connectorDragManager.addConnection(ConnectorSource,
								SourceConnectorName, ConnectorTarget, TargetConnectorName,
								jointPositions, "", true, true, ConnectionType);
						// Reference connections queue both end nodes for a skin refresh and make
						// the method return true.
						if (ConnectionType.equals("Reference"))
						{
							 if (!nodesToUpdateForConnection.contains(SourceNode))
							 {
								 nodesToUpdateForConnection.add(SourceNode);
							 }
							 if (!nodesToUpdateForConnection.contains(TargetNode))
							 {
								 nodesToUpdateForConnection.add(TargetNode);
							 }
							 Reload = true;
						}
					}
				}
			}
		}
		catch (SQLException e)
		{
			FastSQL.testDatabaseLost(e);
			e.printStackTrace();
		}
		FastSQL.releaseStatement(st);
		return Reload;
	}

	/**
	 * Load and set the highest used componend id.
	 */
	public static void loadMaxCompID()
	{
		// With no rows, MAX returns SQL NULL, which getInt reads as 0, so the next id getNewCompId
		// hands out is 1.
		Statement st = null;
		try
		{
			st = FastSQL.con.getStatement();
			String query = "SELECT MAX(CompID) AS MaxCompID " + "FROM gui_map_components "
					+ "WHERE Adresse = " + Adresse + ";";
			ResultSet rs = st.executeQuery(query);
			if (rs.next())
			{
				CompIDCounter = rs.getInt("MaxCompID");
			}
			rs.close();
		}
		catch (SQLException e)
		{
			FastSQL.testDatabaseLost(e);
			e.printStackTrace();
		}
		FastSQL.releaseStatement(st);
	}

	/**
	 * Load the highest reference number in the data base for the active doorcontroller
	 * into ReferenceNr (at least 1).
	 */
	public static void loadMaxReferenceNr()
	{
		// Filtered by door.getAddressInt(), so door must be set before the call.
		int ret = 0;
		ret = FastSQL.getIntValue(String.format("SELECT MAX(ReferenceNr) FROM gui_map_connections WHERE Adresse=%d", door.getAddressInt()));
		if (ret <= 0)
		{
			ReferenceNr = 1;
		}
		else
		{
			ReferenceNr = ret;
		}
	}

	/**
	 * Return the highest reference number in the data base for the active doorcontroller.
	 * 
	 * @return the reference number
	 */
	public static int getNextReferenceNr()
	{
		// Sets ReferenceNr exactly as loadMaxReferenceNr does, but returns the raw database
		// maximum, which can be 0 while ReferenceNr has become 1.
		int ret = 0;
		ret = FastSQL.getIntValue(String.format("SELECT MAX(ReferenceNr) FROM gui_map_connections WHERE Adresse=%d", door.getAddressInt()));
		if (ret <= 0)
		{
			ReferenceNr = 1;
		}
		else
		{
			ReferenceNr = ret;
		}

		return ret;
	}

	/**
	 * Get the main interface from a given componend typ-id.
	 * 
	 * @param compTypeID - the componend typ-id
	 * 
	 * @return the main interface element.
	 */
	public static ElementsInterface createNodeMain(final int compTypeID)
	{
		// Picks the element class for the component type and creates it with the editor and its
		// container. Types 1 and 4 share one class, as do 2 and 3 with the I/O module types, and
		// 19 with 54. Type 14, and any type that matches none of the checks including the signal
		// check, returns null.
		ElementsInterface nodeMain = null;
		if (compTypeID == 1 || compTypeID == 4)
		{
			nodeMain = new Nottaster_Main(MC.graphEditor, MC.graphEditorContainer,
					compTypeID);
		}
		else if (compTypeID == 2 || compTypeID == 3)
		{
			nodeMain = new IOModul_Main(MC.graphEditor, MC.graphEditorContainer,
					compTypeID);
		}
		else if (compTypeID == 6)
		{
			nodeMain = new SVP_S2x_Main(MC.graphEditor, MC.graphEditorContainer,
					compTypeID);
		}
		else if (compTypeID == Logic.MERKER)
		{
			nodeMain = new Merker_Main(MC.graphEditor, MC.graphEditorContainer,
					compTypeID);
		}
		else if (compTypeID == Logic.GATTER_FUNKTION)
		{
			nodeMain = new FunktionGatter_Main(MC.graphEditor, MC.graphEditorContainer,
					compTypeID);
		}
		else if (compTypeID == Logic.AND)
		{
			nodeMain = new ANDGatter_Main(MC.graphEditor, MC.graphEditorContainer,
					compTypeID);
		}
		else if (compTypeID == Logic.OR)
		{
			nodeMain = new ORGatter_Main(MC.graphEditor, MC.graphEditorContainer,
					compTypeID);
		}
		else if (compTypeID == Logic.NAND)
		{
			nodeMain = new NANDGatter_Main(MC.graphEditor, MC.graphEditorContainer,
					compTypeID);
		}
		else if (compTypeID == 14)
		{
			// no element is created for type 14
		}
		else if (compTypeID == Logic.XOR)
		{
			nodeMain = new XORGatter_Main(MC.graphEditor, MC.graphEditorContainer,
					compTypeID);
		}
		else if (compTypeID == Logic.RS_FF)
		{
			nodeMain = new RSFlipflop_Main(MC.graphEditor, MC.graphEditorContainer,
					compTypeID);
		}
		else if (compTypeID == 19 || compTypeID == 54)
		{
			nodeMain = new ST_Main(MC.graphEditor, MC.graphEditorContainer, compTypeID);
		}
		else if (compTypeID == 66)
		{
			nodeMain = new STXX_DCW_Main(MC.graphEditor, MC.graphEditorContainer,
					compTypeID);
		}
		else if (compTypeID == 96 || compTypeID == 137 || compTypeID == 139
				|| compTypeID == 141 || compTypeID == 97 || compTypeID == 136
				|| compTypeID == 138 || compTypeID == 140
				|| (compTypeID >= 200 && compTypeID <= 205))
		{
			nodeMain = new IOModul_Main(MC.graphEditor, MC.graphEditorContainer,
					compTypeID);
		}
		else if (compTypeID == 98 || compTypeID == 143)
		{
			nodeMain = new SVP_2xxx_Main(MC.graphEditor, MC.graphEditorContainer,
					compTypeID);
		}
		else if (compTypeID == 144)
		{
			nodeMain = new SVP_2xxx_MSVP_Main(MC.graphEditor, MC.graphEditorContainer,
					compTypeID);
		}
		else if (compTypeID == 190)
		{
			nodeMain = new SVP_I_O_Main(MC.graphEditor, MC.graphEditorContainer,
					compTypeID);
		}
		else if (compTypeID == 220)
		{
			nodeMain = new SVA_SVI_Main(MC.graphEditor, MC.graphEditorContainer,
					compTypeID);
		}
		else if (MainController.isSignalValue(compTypeID))
		{
			nodeMain = new Signal_Main(MC.graphEditor, MC.graphEditorContainer,
					compTypeID);
		}
		return nodeMain;
	}

	/**
	 * Add a componend to the editor.
	 * 
	 * @param CompTypeID - the conmponend typ-id
	 * @param ComponentName - the componend name
	 * @param PosX - the position x
	 * @param PosY - the position y
	 * @param CompID - the componend id
	 * @param Nr - the number for the "control unit"
	 * @param ConnectorPosition - the position of the value input or output
	 * @param Inputs - the number of inputs
	 * @param LoadFromTable - true if the componend is loaded from the data base
	 * @return the added node, or null if none was added
	 */
	public static GNode createAddNode(final int CompTypeID,
			final String ComponentName, final double PosX, final double PosY,
			final int CompID, final int Nr, final String ConnectorPosition, final int Inputs, final boolean LoadFromTable)
	{
		// Creates a node unless the door's configuration forbids it. Types 1, 54 and 66 need Nr in
		// AllowedNT, types 2 and 3 a visible module Nr, and types 4 and 19 a 1 in
		// Allowed_Zentrale. Types 195 to 199 and 205 are never created. The element builds the
		// node at the current zoom, and the node is added to the editor.
		GNode node = null;
		ElementsInterface nodeMain = null;

		boolean erg = Tools.isDcwModul4DoorVisable(door, Nr);

		if (CompTypeID == 1)
		{
			if (AllowedNT.contains(Nr))
				nodeMain = createNodeMain(CompTypeID);
		}
		else if (CompTypeID == 2 || CompTypeID == 3)
		{
			if (erg)
				nodeMain = createNodeMain(CompTypeID);
		}
		else if (CompTypeID == 4)
		{
			if (Allowed_Zentrale.contains(1))
				nodeMain = createNodeMain(CompTypeID);
		}
		else if (CompTypeID == 19)
		{
			if (Allowed_Zentrale.contains(1))
				nodeMain = createNodeMain(CompTypeID);
		}
		else if (CompTypeID == 54 || CompTypeID == 66)
		{
			if (AllowedNT.contains(Nr))
				nodeMain = createNodeMain(CompTypeID);
		}
		else if ((CompTypeID >= 195 && CompTypeID <= 199) || CompTypeID == 205)
		{
			nodeMain = null;
			node = null;
		}
		else
		{
			 nodeMain = createNodeMain(CompTypeID);
		}

		if (nodeMain != null)
		{
			nodeMain.addNode(Globals.currentZoomFactor, ComponentName, PosX, PosY, CompID, Nr, ConnectorPosition, Inputs, LoadFromTable);
			node = nodeMain.getNode();
			Globals.addToEditor(node);
		}
		return node;
	}

	/**
	 * Set the line marks to false.
	 */
	public static void UnmarkAllObjects()
	{
		// Clears the line marks of every node and connection in the editor model, not in Nodes.
		for (GNode node : MC.graphEditor.getModel().getNodes())
		{
			node.setIsMarkLines(false);
			for (GConnector connector : node.getConnectors())
			{
				for (GConnection connection : connector.getConnections())
				{
					connection.markLine(false);
				}
			}
		}
	}

	/**
	 * Reverses the order of space-separated hex bytes and parses each one: "01 0A FF" gives {255,
	 * 10, 1}. A null input gives an empty array, and a token that is not hex throws
	 * NumberFormatException.
	 */
	public static int[] SwitchAnAddress(String AN) {
		// An Adresse Drehen
		String[] anAddress 	= AN != null ? AN.split(" ") : new String[0];
		int[] ret 			= new int[anAddress.length];
		if(AN!=null) {
			for (int i=ret.length-1;i>=0;i--) {
				ret[(ret.length-i)-1] = Integer.parseInt( anAddress[i],16);
			}
			return ret;
		} else {
			return ret;
		}

	}

	/**
	 * Formats a digit string as a version. A dot goes before the third and sixth character from
	 * the right, a leading dot gets a 0 in front, and missing parts are filled with "0.". "345"
	 * gives "V0.0.345", "12345" gives "V0.12.345" and "123456" gives "V0.123.456". Input of ten or
	 * more characters gives "".
	 */
	public static String customFormat( String value) {
		String ret 		= "";
		int counter 	= 0 ;
		String[] s  	= value.split("");
		if(s.length>=10){
			return "";
		}
		for (int i=s.length-1 ; i >= 0 ;i--) {
			counter++;
			if(counter==3 || counter==6){
				ret = "." + s[i]+ ret;
			} else {
				ret = s[i]+ ret;
			}
		}
		if(ret.length()>=1 && ret.substring(0,1).equals(".")){
			ret = "0"+ ret;
		}
		int count = ret.length() - ret.replace(".", "").length();
		if(count==0){
			ret="0.0."+ret;
		} else if (count==1){
			ret="0."+ ret;
		}
		return "V"+ret;
	}

	public static void undo(){
		Commands.undo( MC.graphEditor.getModel() );
	}

	public static void selectAll(){
		MC.graphEditor.getSelectionManager().selectAll();
	}

	/**
	 * Unmarks lines on every node in Nodes, clears the selection, and then clears marks across the
	 * editor model, so nodes present in only one collection are unmarked too.
	 */
	public static void clearSelection(){
		for (GNode node : Nodes) {
			node.MarkLines(false);
		}

		SelectionManager se = MC.graphEditor.getSelectionManager();

		ObservableList<GConnection> o = se.getSelectedConnections();
		if(o!=null && !o.isEmpty()){
			int i = 0;
		}

		MC.graphEditor.getSelectionManager().clearSelection();
		UnmarkAllObjects();
	}

	/**
	 * Counts the nodes of the type in Nodes, leaving out marker nodes with "Merker_Ausgang" on.
	 * Three markers of which one is an output count as 2.
	 */
	public static int countNodes(int compTypeID){
		int count=0;

		for (int x=0; x<Nodes.size(); x++){
			GNode node = Nodes.get(x);
			if(node.isNodeTyp(compTypeID)){
				if(!isMerkerOutput(node)){
					count ++;
				}
			}
		}
		return count;
	}
	
	private static boolean isMerkerInput(GNode node){
		boolean ret=false;
		if (node.isNodeTyp(Logic.MERKER)){
			if (node.isCustomOn("Merker_Eingang")){
				ret=true;
			}
		}
		return ret;
	}
	
	private static boolean isMerkerOutput(GNode node){
		boolean ret=false;
		if (node.isNodeTyp(Logic.MERKER)){
			if (node.isCustomOn("Merker_Ausgang")){
				ret=true;
			}
		}
		return ret;
	}

	/**
	 * Pre-increments CompIDCounter, so after loadMaxCompID found 12 the next id is 13.
	 */
	public static int getNewCompId(){
		CompIDCounter++;
		return CompIDCounter ;
	}

	public static int getNewReference(){
		ReferenceNr++;
		return ReferenceNr;
	}

	public static int getNextFreeId(){
		return getNewCompId();
	}

	/**
	 * Label text of the parameter component registered under paramNumber; the entry must exist and
	 * implement SqlInterface.
	 */
	public static String getConnectorText(String paramNumber){
		String s = ((SqlInterface)PanelParameterGUI.panelParameter.getMyComponentsMap().get(paramNumber)).getLabelText();
		return s;
	}

	/**
	 * Same lookup as getConnectorText, asking whether the parameter component is enabled; the
	 * entry must implement InterfaceInputComponents.
	 */
	public static boolean isParamEnabled(String paramNumber){
		boolean s = ((InterfaceInputComponents)PanelParameterGUI.panelParameter.getMyComponentsMap().get(paramNumber)).isParamEnabled();
		return s;
	}

	/**
	 * Connector name for the type and number; a stored Number of -1 matches any nr.
	 */
	public static String getParameterNr( int compTypeID, int nr){
		String ret = null;
		ret = FastSQL.getStringValue("SELECT ConnectorName FROM connectors WHERE ComponentTypeID = "+compTypeID + " AND (Number="+nr+" OR Number= -1)");
		return ret;
	}

	/**
	 * Starts from the node's own Nr. It replaces that with the combo box's module number when a
	 * connector name exists for the node and the parameter map holds a box under it.
	 */
	public static int getModulNummer(GNode node){
		int ret = node.getNr();
		String paramNumber = getParameterNr(node.getCompTypeID(), node.getNr());
		if (paramNumber!=null){
			InputComboBox cb = (InputComboBox)PanelParameterGUI.panelParameter.getMyComponentsMap().get(paramNumber);
			if(cb!=null){
				ret = cb.getModulNr();
			}
		}
		return ret;
	}


	/**
	 * Returns 0 when the text contains "100", "F" or "T", and 1 otherwise: "F3" gives 0 and "42"
	 * gives 1.
	 */
	public static int isConnected(String function ){
		int ret=1;
		if(function.contains("100")){
			ret=0;
		}else if (function.contains("F") || function.contains("T")){
			ret=0;
		}
		return ret;
	}

	/**
	 * True for types 19, 54 and 66, the types createNodeMain maps to ST_Main and STXX_DCW_Main.
	 */
	public static boolean isST_Type(int function ){
		boolean ret=false;
		if(function==19 || function==54 || function==66){
			ret=true;
		}
		return ret;
	}

	/**
	 * Returns a new list holding only the given node.
	 */
	public static List<GNode> getConnectedNodes(GNode node) {
		List<GNode> nodes = new ArrayList<>();
		nodes.add(node);
		return nodes;

	}

	/**
	 * Returns every marker node in Nodes whose "MerkerID" equals this node's, ignoring case, so
	 * the node itself is included when it is in Nodes.
	 */
	public static List<GNode> getMyMerker(GNode merker){
		List<GNode> nodes = new ArrayList<>();
		String id = merker.getCustoms("MerkerID");
		for (GNode node : Nodes) {
			if (Logic.isMerkerType(node)) {
				if (node.getCustoms("MerkerID").equalsIgnoreCase(id)) {
					nodes.add(node);
				}
			}
		}
		return nodes;
	}


	public static HashMap getAlleParameter(){
		return PanelParameterGUI.panelParameter.getMyComponentsMap();
	}


	/**
	 * Text for the type's TextNummer from ReadIni; a number of 0 or less gives "unknown".
	 */
	public static String getName4ComponentTypeId(int compTypeID ){
		String ret="unknown";
		int nr = FastSQL.getIntValue("SELECT TextNummer FROM componenttype WHERE ComponentTypeID = "+compTypeID);
		if(nr>0){
			ret = ReadIni.getText(nr);
		}
		return ret;
	}

	/**
	 * Applies the reference display to every selected node; toLine and toRefLine below do the same
	 * for the line and combined displays.
	 */
	public static void toReferenz(){
		ObservableList<GNode> nodes = MC.graphEditor.getSelectionManager().getSelectedNodes();
		List<GNode> nodestoUpdate=null;
		for (GNode node : nodes) {
			node.showReference();
		}
	}

	public static void toLine(){
		ObservableList<GNode> nodes = MC.graphEditor.getSelectionManager().getSelectedNodes();
		for (GNode node : nodes) {
			node.showLines();
		}
	}
	public static void toRefLine(){
		ObservableList<GNode> nodes = MC.graphEditor.getSelectionManager().getSelectedNodes();
		for (GNode node : nodes) {
			node.showRefLine();
		}
	}

	/**
	 * Sets every connector of the node to the type and then redraws with showRefLine, whatever the
	 * type is.
	 */
	public static void showLineTyp(String typ , GNode node){
		node.setConnectorsLineType(typ);
		node.showRefLine();
	}

	/**
	 * Marks the door changed, sets the connector's line type, hides its reference display and
	 * makes every path at the connector visible.
	 */
	public static void showLineTyp(String typ , GConnector connector){
		door.setChanged(true);
		connector.setLineType(typ);
		connector.setRefVisible(false);
		for (GConnection connection : connector.getConnections()) {
			connection.getPath().setVisible(true);;
		}
	}

	/**
	 * Moves the selected joints and nodes down by gridSpacing, passing each new y through
	 * FirstLoad.testePosY, and then reloads the editor.
	 */
	public static void moveSelectionDown(KeyEvent event){
		ObservableList<GNode> nodes = MC.graphEditor.getSelectionManager().getSelectedNodes();
		ObservableList<GJoint> joints = MC.graphEditor.getSelectionManager().getSelectedJoints();
		if(!joints.isEmpty()){
			for (GJoint joint : joints) {
				double oldPosition = joint.getY();
				double newPositon  = FirstLoad.getInstance().testePosY(oldPosition + Globals.gridSpacing);
				joint.setY(	newPositon	);
			}
		}

		if(!nodes.isEmpty()){
			for (GNode node : nodes) {
				double oldPosition = node.getY();
				double newPositon  = FirstLoad.getInstance().testePosY(oldPosition + Globals.gridSpacing);
				node.setY(	newPositon	);
			}
		}
		MC.graphEditor.reload();
	}

	/**
	 * Upward counterpart of moveSelectionDown, subtracting gridSpacing.
	 */
	public static void moveSelectionUp(KeyEvent event){
		ObservableList<GNode> nodes = MC.graphEditor.getSelectionManager().getSelectedNodes();
		ObservableList<GJoint> joints = MC.graphEditor.getSelectionManager().getSelectedJoints();
		if(!joints.isEmpty()){
			for (GJoint joint : joints) {
				double oldPosition = joint.getY();
				double newPositon = FirstLoad.getInstance().testePosY(oldPosition - Globals.gridSpacing);
				joint.setY( newPositon	);
			}
		}

		if(!nodes.isEmpty()){
			for (GNode node : nodes) {
				double oldPosition = node.getY();
				double newPositon = FirstLoad.getInstance().testePosY(oldPosition - Globals.gridSpacing);
				node.setY( newPositon	);
			}
		}
		MC.graphEditor.reload();
	}
	/**
	 * Leftward move, passing each new x through FirstLoad.testePosX before reloading.
	 */
	public static void moveSelectionLeft(KeyEvent event){
		ObservableList<GNode> nodes = MC.graphEditor.getSelectionManager().getSelectedNodes();
		ObservableList<GJoint> joints = MC.graphEditor.getSelectionManager().getSelectedJoints();
		if(!joints.isEmpty()){
			for (GJoint joint : joints) {
				double oldPosition = joint.getX();
				double newPositon =  FirstLoad.getInstance().testePosX( oldPosition - Globals.gridSpacing );
				joint.setX(	newPositon	);
			}
		}


		if(!nodes.isEmpty()){
			for (GNode node : nodes) {
				double oldPosition = node.getX();
				double newPositon =  FirstLoad.getInstance().testePosX( oldPosition - Globals.gridSpacing );
				node.setX(	newPositon	);
			}
		}
		MC.graphEditor.reload();
	}

	/**
	 * Moves the selected joints and nodes right. Moved joints trigger a full reload, while moved
	 * nodes only get their skins refreshed through updateSkinManager.
	 */
	public static void moveSelectionRight(KeyEvent event){
		ObservableList<GNode> nodes = MC.graphEditor.getSelectionManager().getSelectedNodes();
		ObservableList<GJoint> joints = MC.graphEditor.getSelectionManager().getSelectedJoints();
		if(!joints.isEmpty()){
			for (GJoint joint : joints) {
				double oldPosition  = joint.getX();						;
				double newPositon  = FirstLoad.getInstance().testePosX( oldPosition+ Globals.gridSpacing  );
				joint.setX(	newPositon	);
			}
			MC.graphEditor.reload();
		}

		if(!nodes.isEmpty()){
			for (GNode node : nodes) {
				double oldPosition  = node.getX();						;
				double newPositon  = FirstLoad.getInstance().testePosX( oldPosition+ Globals.gridSpacing  );
				node.setX(	newPositon	);
			}

			updateSkinManager(nodes);
		}

	}

	public static String getDefaultLinieType(){ 
		return DEFAULT_LINE_TYP;
	}

	/**
	 * Any text other than "Line", ignoring case, switches the selection to the reference display,
	 * "Both" included.
	 */
	public static void updateLineType(String lineType){
		if(lineType.equalsIgnoreCase("Line")){
			Globals.toLine();
		} else {
			Globals.toReferenz();
		}
	}

	/**
	 * For each selected node that is either not a logic node or a gate-function node, flips every
	 * connector type between right and left. A type containing "right" has it replaced by "left",
	 * any other type has "left" replaced by "right", and a type with neither stays the same. Skins
	 * are refreshed afterwards.
	 */
	public static void toggleConnectorPosition(){
		ObservableList<GNode> nodes = MC.graphEditor.getSelectionManager().getSelectedNodes();
		String newValue=null;
		String oldValue=null;
		for (GNode node : nodes) {
			if(!node.isLogic() || Logic.isGatterFunktion(node.getCompTypeID())) {
				EList<GConnector> connectors = node.getConnectors();
				for(GConnector conn : connectors) {
					oldValue = (conn.getType().contains("right"))? "right" : "left";
					if(oldValue.equalsIgnoreCase("right")) {
						newValue = "left";
					} else {
						newValue = "right";
					}
					String type = conn.getType();
					type = type.replace(oldValue, newValue);
					conn.setType(type	);
				}
			}
		}
		updateSkinManager(nodes);
	}


	/**
	 * Collects every connection of the selected nodes before deleting any. Deleting them first
	 * stops the connector lists from changing while they are being iterated. A connection between
	 * two selected nodes is collected only once, though both ends hold it.
	 */
	public static void reconnect(){
		ObservableList<GNode> nodes = MC.graphEditor.getSelectionManager().getSelectedNodes();
		List<GConnection> connectionstoReconnect = new ArrayList<>();

		for (GNode node : nodes) {
			EList<GConnector> connectors = node.getConnectors();
			for(int i = 0;i < connectors.size();i++) {
				GConnector gConnector = connectors.get(i);
				EList<GConnection> connections = gConnector.getConnections();
				if (connections!=null) {
					for (int j = 0; j < connections.size(); j++) {
						GConnection gConnection = connections.get(j);
						if (!connectionstoReconnect.contains(gConnection))
							connectionstoReconnect.add(gConnection);
					}
				}
			}

		}

		// The collected objects keep their source and target after deletion, and the loop below
		// uses them to add each connection again as BOTH, visible, without marking the door
		// changed.
		DeleteConnection(connectionstoReconnect);

		for (GConnection gConnection : connectionstoReconnect) {
			GConnector source = gConnection.getSource();
			GConnector target = gConnection.getTarget();
			addConnection(source, target, Globals.BOTH, true, false);
		}

	}

	/**
	 * Context menu for one connector: one item shows its connections as lines, and the other
	 * deletes every connection on it through deleteConnection.
	 */
	public static ContextMenu getContextMenuConnector(final GConnector connector){
		ContextMenu contextMenu = new ContextMenu();
		MenuItem mnuLines 	= new MenuItem(ReadIni.getText(8308));

		MenuItem mnuDel 	= new MenuItem(ReadIni.getText(8306));

		mnuLines.setStyle("-fx-padding: 0 25 0 5");
		mnuLines.setOnAction(new EventHandler<ActionEvent>() {
			@Override
			public void handle(ActionEvent event) {	
				Globals.showLineTyp("Line",connector);
			}
		});

		mnuDel.setStyle("-fx-padding: 0 25 0 5");
		mnuDel.setOnAction(new EventHandler<ActionEvent>() {
			@Override
			public void handle(ActionEvent event) {
				Globals.deleteConnection(connector);
			}
		});
		// Hauptmenu Verweise Anzeigen		
		contextMenu.getItems().addAll(
				mnuLines, mnuDel
				);

		return contextMenu;
	}

	/**
	 * Builds the same two items as getContextMenuConnector, with the same actions.
	 */
	public static ContextMenu getContextMenuMerker(final GConnector connector){
		ContextMenu contextMenu = new ContextMenu();
		MenuItem mnuLines 	= new MenuItem(ReadIni.getText(8308));

		MenuItem mnuDel 	= new MenuItem(ReadIni.getText(8306));

		mnuLines.setStyle("-fx-padding: 0 25 0 5");
		mnuLines.setOnAction(new EventHandler<ActionEvent>() {
			@Override
			public void handle(ActionEvent event) {	
				Globals.showLineTyp("Line",connector);
			}
		});

		mnuDel.setStyle("-fx-padding: 0 25 0 5");
		mnuDel.setOnAction(new EventHandler<ActionEvent>() {
			@Override
			public void handle(ActionEvent event) {
				Globals.deleteConnection(connector);
			}
		});
		// Hauptmenu Verweise Anzeigen		
		contextMenu.getItems().addAll(
				mnuLines, mnuDel
				);

		return contextMenu;
	}

	public static boolean showId() {
		return Globals.showId;
	}

	public static double roundToRaster(double posX) {
		int raster=5;
		double ret = (int)(posX+(raster-1))/raster*raster;
		ret = posX;
		return ret;
	}

	/**
	 * Gives the tooltip a bubble outline using the same SVG path text as SQUARE_BUBBLE. It is
	 * anchored by its bottom-left corner, so it opens above and to the right of the given point.
	 */
	public static Tooltip makeBubble(Tooltip tooltip){
		tooltip.setStyle("-fx-font-size: 10px; -fx-shape: \"M24 1h-24v16.981h4v5.019l7-5.019h13z\";");
		tooltip.setAnchorLocation(PopupWindow.AnchorLocation.WINDOW_BOTTOM_LEFT);
		return tooltip;
	}

	/**
	 * With Defines.LOAD_LOGIC_MODEL set, the node goes straight into the model's node list;
	 * otherwise it is added through Commands.addNode. Nodes is not updated in either case.
	 */
	public static void addToEditor(GNode node){
		if (Defines.LOAD_LOGIC_MODEL){
			MC.graphEditor.getModel().getNodes().add( node);
		} else {
			Commands.addNode(MC.graphEditor.getModel(), node);
		}
	}
	

}
