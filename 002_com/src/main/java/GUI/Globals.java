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

public final class Globals
{
	public static enum NodeMember
	{
		ID,
		CompTypeID;
	}
	
	public static String BOTH = "Both"; //$NON-NLS-1$
	public static String REFERENCE = "Reference"; //$NON-NLS-1$
	public static String LINE = "Line"; //$NON-NLS-1$
	/**
	 * Refers to LINE's value at class init; reassigning LINE later does not change it.
	 */
	public static String DEFAULT_LINE_TYP = Globals.LINE;
	
	public static Image ledGreen = new Image("fxml/Green_Circle.PNG"); //$NON-NLS-1$
	public static Image ledRed = new Image("fxml/Red_Circle.PNG"); //$NON-NLS-1$
	public static final int LOGIC_WIDTH = 35;
	public static final int LOGIC_HEIGHT = 50;
	public static final int LOGIC_FUNCTION_WIDTH = 80;
	
	public static final int NEW_BRANCH_Y_POS = 50;
	
	public static Background isToSaveBackground = new Background(new BackgroundFill(Color.LIGHTPINK, CornerRadii.EMPTY, Insets.EMPTY));
	public static Background emptyBackground = Background.EMPTY;

	public static final String LEFT = "left"; //$NON-NLS-1$
	public static final String RIGHT = "right"; //$NON-NLS-1$
	
	public static boolean newLoad = true;

	public static String OUTPUT_CON = "3"; //$NON-NLS-1$
	
	/**
	 * Component type id used by SearchMerker to recognise marker nodes.
	 */
	public static int MARKER = 145;
	
	public static MainController MC;
	
	public static VBox VBOX_Sectionmenu_Main;
	
	public static VBox VBOX_Sectionmenu_Sub;
	public static ResultSet rs_Sectionmenu_Sub;
	public static boolean UP = false;
	public static boolean DR = false;
	public static DoorDeviceAddress door = null;
		
	public static int Adresse;
	public static int DeviceTypeID;
	public static String DeviceTypeName;
	public static double Firmware;
	public static int Lizenz;
	
	public static String ColorMarkedReference = "RGB(166,187,215)"; //$NON-NLS-1$
	public static String ColorUnmarkedReference = "RGB(255,255,255)"; //$NON-NLS-1$
	
	public static double currentZoomFactor = 1.0;
	
	public static int ReferenceNr = 0;
	
	public static int LanguageID = 1;
	
	public static int Pos_X = 50;
	public static int Pos_Y = 50;
	
	public static int IO_Counter = 1;
	
	public static boolean SearchNewCell = false;
	public static int[] cell = null;
	
	public static ArrayList<int[]> matrix = new ArrayList<>();
	
	/**
	 * The Nodes list below is the one searched by most lookups here; getNodeByID_II searches the
	 * editor model instead.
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
	public static List<Integer> Allowed_Zentrale = new ArrayList<>();
	/**
	 * Maximalen anzahlen der Nodes
	 */
	public static int Max_RSFlipflop;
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
	public static int gridSpacing = 5;
	public static boolean onlyOneFunctionNode = true;
	private static boolean showId = false;
	public static boolean valueVisible = false;
	public static boolean ONLY_ONE_REFERECE = true;

	public static void setIsToLoad(boolean b)
	{
		isToLoad = b;
	}

	public static boolean checkLicense(String searchLizenz)
	{
		boolean result = false;
		FastSQL sql = new FastSQL();
		ResultSet rs = null;
		Statement stmt = FastSQL.getStatement();

		try
		{
            // The address comes from Globals.door, so door must be set before this is called,
            // otherwise a NullPointerException is thrown here.
            rs = sql.getResultSet(stmt, "SELECT Lizenz FROM ausweisdatei WHERE Adresse = " + Globals.door.getAddress()); //$NON-NLS-1$
			if (rs.next())
			{
				// A non-empty value is split on single spaces and must contain searchLizenz as an
				// exact, case-sensitive token; only the first matching row is read. The != "" test
				// compares references, not content, so an empty string from the driver may still
				// reach the split, which then yields one empty token.
				if ((rs.getString("Lizenz") != null) && (rs.getString("Lizenz") != "")) //$NON-NLS-1$ //$NON-NLS-2$
				{
					// Lizenzen aufteilen
					String[] s = rs.getString("Lizenz").split(" "); //$NON-NLS-1$ //$NON-NLS-2$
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
		// The statement is released on both the success and the SQLException path; if an
		// SQLException occurs, the result stays false.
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
		for (int x = 0; x < Nodes.size(); x++)
		{
			if (ID == (Nodes.get(x).getId()))
			{
				return Nodes.get(x);
			}
		}
		return null;
	}
	


	public static GNode getNodeByID(String sourceNodeId)
	{
		// A non-numeric id throws NumberFormatException.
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
	
	
	public static GNode getMyNode_III(GConnector nextConn)
	{
		GNode node = null;
		if (nextConn != null)
		{
			node = Globals.getNodeByID(nextConn.getNodeId());
		}
		return node;
	}
	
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
	 * Unlike getNodeByID, this searches the graph editor model rather than the Nodes list, so MC
	 * and its graphEditor must already be set. A non-numeric id throws NumberFormatException.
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
		for (int x = 0; x < Nodes.size(); x++)
		{
			// Returns only the first node of this type, even when several exist.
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
		for (int x = 0; x < Nodes.size(); x++)
		{
			// Both the type and the id must match; the first such node in list order is returned.
			if (nodeType == (Nodes.get(x).getCompTypeID()) && nodeId == (Nodes.get(x).getId()))
			{
				return Nodes.get(x);
			}
		}
		return null;
	}
	
	public static GNode seartchNode4AsmCode(AsmCode asmCode)
	{
		GNode ret = null;
		int number = -1;
		int componentTypeId = -1;
		String connectorName = "";
		if (asmCode.isLogicControl())
		{
			// Logic-control codes are resolved to component type 146 with node number 0, using the
			// command itself as the connector name. All other codes are resolved through DbTool.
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
			// The "{{0}}" placeholder in the component name is replaced by the node number for the
			// debug output only.
			Defines.debugPrintln("Found Node: [(id:" + node.getId() + ")-(" + node.getComponentName().replace("{{0}}", "" + number) + ")]:--asmCode-->[ " + asmCode.getAsmCmd() + asmCode.asmParam + " ]"); 
		}
		return ret;
	}

	public static GNode seartchNodeID(String connectorName)
	{
		GNode node = null;
		for (int x = 0; x <= Nodes.size() - 1; x++)
		{
			node = Nodes.get(x);
			for (int i = 0; i < node.getConnectors().size(); i++)
			{
				// Connector ids are compared ignoring case, and the first node in list order wins.
				if (node.getConnectors().get(i).getConnectorId().equalsIgnoreCase(connectorName))
				{
					return node;
				}
			}
			// This is reset so that the loop returns null when no node has a matching connector.
			node = null;
		}
		return node;
	}

	public static GNode seartchNodeID(String connectorName, int svpCompTypeID)
	{
		GNode node = null;
		if (svpCompTypeID != 0)
		{
			node = GetNodeByCompTypeID(svpCompTypeID);
			// The node of the given type is kept only if it actually has the connector. Otherwise,
			// or when svpCompTypeID is 0, the first node of any type with that connector is used.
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

	public static boolean GetOnlineStatusNTZentrale(int Door_Value, String SearchID, int DeviceNr)
	{
		String[] Telegram = null;
		boolean exists = false;

		// Door addresses below 1 are not looked up and are reported as offline.
		if (Door_Value >= 1)
		{
			try
			{
				Statement st = FastSQL.con.getStatement();
				ResultSet rs = st.executeQuery("SELECT uidCpu FROM ausweisdatei WHERE Adresse = " + Door_Value); //$NON-NLS-1$
				if (FastSQL.con.getRowCount(rs) >= 1)
				{
					rs.first();
					// The status is read from the main device that shares the same uidCpu, not
					// from the passed address itself.
					int Main_AddressInt = FastSQL.con.getIntValue(
							"SELECT Adresse FROM ausweisdatei WHERE uidCpu = '" + rs.getString("uidCpu") + "' AND subDevice = 1"); //$NON-NLS-1$ //$NON-NLS-2$  //$NON-NLS-3$
					if (Main_AddressInt >= 1)
					{
						rs = st.executeQuery("SELECT Telegramm FROM status WHERE AddressInt = " + Main_AddressInt); //$NON-NLS-1$
						if (FastSQL.con.getRowCount(rs) >= 1)
						{
							rs.first();
							Telegram = rs.getString("Telegramm").split(" "); //$NON-NLS-1$ //$NON-NLS-2$
							for (int x = 0; x <= Telegram.length - 1; x++)
							{
								// The device counts as online as soon as one telegram byte is
								// neither "00" nor empty. An all-"00" telegram, a missing status
								// row or a missing main device with subDevice = 1 all yield false.
								if (!Telegram[x].equals("00") && !Telegram[x].equals("")) //$NON-NLS-1$ //$NON-NLS-2$
								{
									exists = true;
									break;
								}
							}
						}
					}
				}

				// st is closed only when no SQLException is thrown.
				st.close();

			} catch (SQLException e)
			{
				FastSQL.testDatabaseLost(e);
				System.out.println(e.getMessage().toString());
			}
		}
		return exists;
	}

	public static String convertStringToHex(String str)
	{

		char[] chars = str.toCharArray();

		StringBuffer hex = new StringBuffer();
		for (int i = 0; i < chars.length; i++)
		{
			// No padding is added, so chars below 0x10 give a single digit and the output cannot
			// always be split back into pairs by convertHexToString. For example, "\n" becomes
			// "a".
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

		// Reads two hex digits per char; an odd trailing digit is ignored. For example, "48656c"
		// becomes "Hel" and "486" becomes "H".
		for (int i = 0; i < hex.length() - 1; i += 2)
		{

			String output = hex.substring(i, (i + 2));
			int decimal = Integer.parseInt(output, 16);
			sb.append((char) decimal);

			// temp collects the decimal values but is never returned.
			temp.append(decimal);
		}

		return sb.toString();
	}

	public static String HexToBinary(String s)
	{
		// The result is left-padded to at least 8 bits; longer values are kept as they are. For
		// example, "5" becomes "00000101" and "1ff" becomes "111111111".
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


	public static String DualToBinary(int d)
	{
		String hex = DualToHex(d);

		// Negative d produces a hex string with a minus sign, which gives a negative binary string
		// here.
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

	public static String DualToBinary(long d, int fill_lenght)
	{
		String hex = DualToHex(d);

		String preBin = new BigInteger(hex, 16).toString(2);

		Integer length = preBin.length();

		// First padded to 8 bits, then padded further to fill_lenght. For example, d=5 with
		// fill_lenght=12 gives "000000000101".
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

	public static int HexToDecimal_INT(String s)
	{
		// An empty string is treated as 0 instead of throwing; other invalid hex still throws
		// NumberFormatException.
		if (s.equals("")) //$NON-NLS-1$
			return 0;
		return Integer.parseInt(s, 16);
	}

	public static long HexToDecimal_LONG(String s)
	{
		if (s.equals("")) //$NON-NLS-1$
			return 0;
		return Long.parseLong(s, 16);
	}

	public static String HexToChar(String s)
	{
		int i = HexToDecimal_INT(s);
		StringBuilder sb = new StringBuilder();
		// Only the low 16 bits of the value survive the cast to char.
		sb.append((char) i);
		return sb.toString();
	}

	public static String DualToHex(int i)
	{
		return Integer.toString(i, 16);
	}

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
	
	public static String FillEmptySpace(String s, int count)
	{
		String r = s;
		// Pads only; a string already at or beyond count is returned unchanged. For example, ("a",
		// 3) gives "00a".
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
		for (int x = 0; x <= Nodes.size() - 1; x++)
		{
			if (CompTypeID == Nodes.get(x).getCompTypeID())
			{
				for (int i = 0; i <= Nodes.get(x).getConnectors().size() - 1; i++)
				{
					// Connector ids are expected to look like "prefix:name"; only the part after
					// the first colon is compared, case-sensitively. An id without a colon throws
					// ArrayIndexOutOfBoundsException here.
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
		for (int x = 0; x < Nodes.size(); x++)
		{
			if (Nodes.get(x).getCompTypeID() == MARKER)
			{
				// Only marker nodes (type MARKER) with a non-empty MerkerID are compared. A
				// non-numeric MerkerID throws NumberFormatException.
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
	

}
