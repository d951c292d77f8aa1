/*
 * Converts between the logic diagram of the graph editor and a textual assembler code with its hex
 * byte code. All methods are static and share the AssemblerCode and AssemblerText accumulators and
 * several static tables. createAssemblerCode walks back from every output connector through gates
 * to their inputs, prepending tokens so that operands come before the operator that uses them, and
 * stores code and byte code in the logicscript and parameter tables. transformAssemblerCode reads
 * stored code back, numbers its tokens from the end, recreates nodes through CreateNextObject and
 * lays them out. byteCodeToAssembler and AssemblerToByteCode translate between the two forms.
 */
package GUI;
import GUI.elements.components.GConnector;
import GUI.elements.components.GNode;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.sql.FastSQL;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import GUI.elements.ElementsInterface;
import com.dalrato.tmssoft.tool.Defines;
import org.h2.util.StringUtils;
import GUI.elements.components.GConnection;
import GUI.elements.ANDGatter_Main;
import GUI.elements.NANDGatter_Main;
import GUI.elements.ORGatter_Main;
import GUI.elements.RSFlipflop_Main;
import GUI.elements.XORGatter_Main;
import GUI.elements.components.core.DefaultGraphEditor;
import java.nio.charset.Charset;
import com.dalrato.tmssoft.layout.PalelLogic;
import com.dalrato.tmssoft.tabs.ViewParameter;
import com.dalrato.tmssoft.tool.ReadIni;
import java.util.Arrays;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.eclipse.emf.common.util.EList;
import java.nio.ByteBuffer;
import GUI.elements.Merker_Main;
import javax.swing.JOptionPane;

@SuppressWarnings("unused")

/**
 * <h1>the class Logic
 * <p>this class has all functions to work with the logic
 *
 */
public class Logic {

	/**
	 * Component type IDs as returned by GNode.getCompTypeID(). The builders use them to tell gate
	 * and Merker nodes from device nodes. getLogicId and asmLogic2ComponentTypeID map gate
	 * mnemonics back to the same values, so "OR3" gives OR and "AND4" gives AND.
	 */
	public static final int AND = 9;
	public static final int NAND = 13;
	public static final int OR = 10;
	public static final int XOR = 107;
	public static final int RS_FF = 111;
	public static final int MERKER = 145;
	/**
	 * Connector name used for a gate output. In connection ids a far end named "3" counts as logic
	 * in isConnectedToLogic and isLogicConnector, and the layout code finds a gate's output
	 * connector by the id suffix ":3".
	 */
	public static final String OUTPUT_CONNECTOR = "3";
	/**
	 * Type of the single-input function node built by createNodeWithConFunktion, which passes the
	 * literal 146. isLogic(int) counts it as logic, so the builders and the layout treat such
	 * nodes like gates.
	 */
	public static final int GATTER_FUNKTION=146;

	private static List<GNode> EndObjects = new ArrayList<>();
	/**
	 * CheckForMerker adds each Merker-type node it reaches here, once. TempObjects below holds
	 * every node that walk has visited, so the recursion stops at nodes already seen. Nothing in
	 * this class clears either list, so their contents carry over from one walk to the next.
	 */
	private static List<GNode> DeleteObjects = new ArrayList<>();
	private static List<GNode> TempObjects = new ArrayList<>();

	/**
	 * Only CreateNextObjectOld reads these flags: the first gate it creates copies a raised flag
	 * into its Output_SIG, Output_OUT or Output_Merker custom and lowers it, so later gates of the
	 * same area are not marked. The transform methods raise the matching flag around each
	 * CreateNextObject call for an output and lower all three afterwards.
	 */
	public static boolean SET_SIG = false;
	public static boolean SET_OUT = false;
	public static boolean SET_M = false;
	/**
	 * Accumulators for the code being built: AssemblerCode holds mnemonics, AssemblerText the
	 * readable labels from getAssemblerCommandText. Most writers prepend, so whatever is written
	 * last during the backward walk ends up first. For an AND whose inputs IN(1) and IN(2) are
	 * visited in that order, the code reads "IN(2) IN(1) AND SET_OUT(5);".
	 */
	public static String AssemblerCode = "";
	public static String AssemblerText = "";

	/**
	 * Keyed by reversed token index: key 0 is the last token of the code.
	 */
	//<Integer, KeyValuePairs4> Value1	Value2					Value3
	//<Number>	<AssemblerWord (Put)>	<not processed/processed>	<LogicGateArea>
	private static Map<Integer, KeyValuePairs4> Readed_AssemblerCode = new HashMap<>();
	/**
	 * Each entry stores a logic gate area as key, a column as value1 and the row placed there as
	 * value2.
	 */
	//KeyValuePairs3Int Value1			Value2			Value3
	//<LogicGateArea>	<Column>		<used Row>.
	private static ArrayList<KeyValuePairs3Int> LGA_Rows = new ArrayList<>();
	/**
	 * Nodes created or reused while rebuilding a diagram from code. Until the layout runs, their X
	 * and Y hold the grid column and row given to addNode or createAddNode. The layout loops turn
	 * those into pixel positions for the nodes whose getUnlimited() is true and then rebuild their
	 * connections. The transform methods clear this list at the start.
	 */
	private static List<GNode> UO = new ArrayList<>();
	// Höchste Spalte mit Unlmited Objekten
	private static int HighestUnlimitedObjectColumn = 0;
	private static int gatterInputNumber = 0;

	/**
	 * Instance used only for its getResultSet helper in the two getOutAssemblerCode overloads; the
	 * other queries go through FastSQL.con or a statement from FastSQL.getStatement.
	 */
	static FastSQL sql = new FastSQL();
	
	/**
	 * createAssemblerCode stores the literal " FF FF", which equals this value, as the byte code
	 * whenever the assembler code contains ERROR!. AssemblerToByteCode returns the same literal
	 * for empty input.
	 */
	public static final String NULL_LOGIC=" FF FF"; 

	/**
	 * Marks every connector whose id contains Counter as inverted. The match is a substring test,
	 * so ":3" hits a gate's output connector, and ":NN1" would also hit a connector id ending in
	 * ":NN10".
	 */
	private static void SetInvert(String Counter, GNode node) {
		for (int i = 0; i < node.getConnectors().size(); i++) {
			if (node.getConnectors().get(i).getId().contains(Counter)) {
				node.getConnectors().get(i).setInvertOut(true);
			}
		}
	}

	/**
	 * Builds the custom keys from the node's own number rather than a connector index, so node
	 * number 2 checks "E2_IF_ERROR_0". Only the two IF_ERROR flags write a token, and only into
	 * AssemblerCode. A fixed 0 or 1 value just makes the result true. buildAssemblerCode_Old
	 * prepends ERROR!(1) when this returns false.
	 */
	private static boolean checkErrorProperties(GNode node) {
		int ConnectorNr = node.getNr();
		boolean found = false;
		if (node.existCustoms("E" + ConnectorNr + "_IF_ERROR_0")
				&& node.getCustoms("E" + ConnectorNr + "_IF_ERROR_0").equals("true")) {
			AssemblerCode = "IF_ERROR_0 " + AssemblerCode;
			found = true;
		}
		if (node.existCustoms("E" + ConnectorNr + "_IF_ERROR_1")
				&& node.getCustoms("E" + ConnectorNr + "_IF_ERROR_1").equals("true")) {
			AssemblerCode = "IF_ERROR_1 " + AssemblerCode;
			found = true;
		}
		if (node.existCustoms("E" + ConnectorNr + "_0") && node.getCustoms("E" + ConnectorNr + "_0").equals("true")) {
			found = true;
		}
		if (node.existCustoms("E" + ConnectorNr + "_1") && node.getCustoms("E" + ConnectorNr + "_1").equals("true")) {
			found = true;
		}

		return found;
	}

	/**
	 * Emits at most one property token for input nr into both accumulators. Each matching custom
	 * overwrites item, so when several are on only the last one in this order survives: NOT and
	 * TOGGEL together give "TOGGEL ". DELAY goes straight into AssemblerCode instead. Returns true
	 * if any custom matched, and BuildAssemblerCodeOld prepends ERROR!(1) to an unconnected input
	 * when it is false.
	 */
	private static boolean addProperties2AsmCodeAll(GNode node, int nr) {
		int ConnectorNr = nr;
		boolean found = false;
		String item = "";

		if (node.existCustoms("E" + ConnectorNr + "_IF_ERROR_0")
				&& node.getCustoms("E" + ConnectorNr + "_IF_ERROR_0").equals("true")) {
			item = "IF_ERROR_0 ";
			found = true;
		}
		if (node.existCustoms("E" + ConnectorNr + "_IF_ERROR_1")
				&& node.getCustoms("E" + ConnectorNr + "_IF_ERROR_1").equals("true")) {
			item = "IF_ERROR_1 ";
			found = true;
		}
		if (node.existCustoms("E" + ConnectorNr + "_NOT") && node.getCustoms("E" + ConnectorNr + "_NOT").equals("true")) {
			item = "NOT ";
			found = true;
		}
		if (node.existCustoms("E" + ConnectorNr + "_RISING_EDGE")
				&& node.getCustoms("E" + ConnectorNr + "_RISING_EDGE").equals("true")) {
			item = "RISING_EDGE ";
			found = true;
		}
		if (node.existCustoms("E" + ConnectorNr + "_FALLING_EDGE")
				&& node.getCustoms("E" + ConnectorNr + "_FALLING_EDGE").equals("true")) {
			item = "FALLING_EDGE ";
			found = true;
		}
		if (node.existCustoms("E" + ConnectorNr + "_TOGGEL")
				&& node.getCustoms("E" + ConnectorNr + "_TOGGEL").equals("true")) {
			item = "TOGGEL ";
			found = true;
		}
		if (node.existCustoms("E" + ConnectorNr + "_DELAY")
				&& node.getCustoms("chkE" + ConnectorNr + "_DELAY").equals("true")) {
			AssemblerCode = "DELAY(" + node.getCustoms("E" + ConnectorNr + "_DELAY") + ") " + AssemblerCode;
			found = true;
		}

		if (node.existCustoms("E" + ConnectorNr + "_EXTEND")
				&& node.getCustoms("chkE" + ConnectorNr + "_EXTEND").equals("true")) {
			item = "EXTEND(" + node.getCustoms("E" + ConnectorNr + "_EXTEND") + ") ";
			found = true;
		}
		if (node.existCustoms("E" + ConnectorNr + "_STRETCH")
				&& node.getCustoms("chkE" + ConnectorNr + "_STRETCH").equals("true")) {
			item = "STRETCH(" + node.getCustoms("E" + ConnectorNr + "_STRETCH") + ") ";
			found = true;
		}
		if (node.existCustoms("chkE" + ConnectorNr + "_BLINK")
				&& node.getCustoms("chkE" + ConnectorNr + "_BLINK").equals("true")) {
			int spBLINK, cboBlink;
			String sspBLINK, scboBlink;
			int i;
			// Both blink customs must hold decimal integers. Integer.valueOf throws
			// NumberFormatException otherwise, and nothing in this method catches it.
			cboBlink = Integer.valueOf(node.getCustoms("E" + ConnectorNr + "_cboBlink"));
			spBLINK = Integer.valueOf(node.getCustoms("E" + ConnectorNr + "_spBLINK"));
			scboBlink = Integer.toBinaryString(cboBlink);
			sspBLINK = Integer.toBinaryString(spBLINK);

			// 3 bits of the blink mode followed by 9 bits of the blink value
			String sum = FillZero(scboBlink, 3) + FillZero(sspBLINK, 9);
			// Example: cboBlink 2 and spBLINK 5 give "010" + "000000101", which parses as binary
			// 1029, so the token is "BLINK(1029) ". FillZero only pads, so an spBLINK above 511
			// adds digits and moves cboBlink into higher bits.
			i = Integer.parseInt(sum, 2);

			item = "BLINK(" + i + ") ";
			found = true;
		}
		// The fixed input values are tested last, so when E<n>_0 or E<n>_1 is on it replaces any
		// property found earlier in item.
		if (node.existCustoms("E" + ConnectorNr + "_0") && node.getCustoms("E" + ConnectorNr + "_0").equals("true")) {
			item = "0 ";
			found = true;
		}
		if (node.existCustoms("E" + ConnectorNr + "_1") && node.getCustoms("E" + ConnectorNr + "_1").equals("true")) {
			item = "1 ";
			found = true;
		}
		// item goes in front of both accumulators. With no match it is empty and neither
		// accumulator changes.
		AssemblerCode = item + AssemblerCode;
		AssemblerText = item + AssemblerText;
		return found;
	}

	/**
	 * Checks one named property of input ConnectorNr. If it is on, the name without its leading
	 * underscore goes in front of both accumulators: item "_NOT" with input 2 tests custom
	 * "E2_NOT" and prepends "NOT ". Here isCustomOn decides whether the property counts, unlike
	 * the equals("true") tests elsewhere.
	 */
	private static boolean addItem2Asm(String item, GNode node, int ConnectorNr) {
		boolean found = false;
		String custom = "E" + ConnectorNr + item;
		if (node.existCustoms(custom) && node.isCustomOn(custom)) {
			if (item.startsWith("_"))
				item = item.replaceFirst("_", "");
			AssemblerCode = item + " " + AssemblerCode;
			AssemblerText = item + " " + AssemblerText;
			found = true;
		}
		return found;
	}

	/**
	 * Follows the same single-token rule as addProperties2AsmCodeAll, but is keyed by the
	 * connector's input number and has no 0 or 1 branches; DELAY passes through item into both
	 * accumulators. buildAssemblerCode calls it just before descending into that input, so the
	 * token lands after the input's operand, as in "IN(1) NOT AND".
	 */
	private static boolean addProperties2AsmCodeOnlyConn(GNode node, GConnector connector) {
		int connectorNr = connector.getInputNumber();
		boolean found = false;
		String item = "";

		if (node.existCustoms("E" + connectorNr + "_IF_ERROR_0")
				&& node.getCustoms("E" + connectorNr + "_IF_ERROR_0").equals("true")) {
			item = "IF_ERROR_0 ";
			found = true;
		}
		if (node.existCustoms("E" + connectorNr + "_IF_ERROR_1")
				&& node.getCustoms("E" + connectorNr + "_IF_ERROR_1").equals("true")) {
			item = "IF_ERROR_1 ";
			found = true;
		}
		if (node.existCustoms("E" + connectorNr + "_NOT") && node.getCustoms("E" + connectorNr + "_NOT").equals("true")) {
			item = "NOT ";
			found = true;
		}
		if (node.existCustoms("E" + connectorNr + "_RISING_EDGE")
				&& node.getCustoms("E" + connectorNr + "_RISING_EDGE").equals("true")) {
			item = "RISING_EDGE ";
			found = true;
		}
		if (node.existCustoms("E" + connectorNr + "_FALLING_EDGE")
				&& node.getCustoms("E" + connectorNr + "_FALLING_EDGE").equals("true")) {
			item = "FALLING_EDGE ";
			found = true;
		}
		if (node.existCustoms("E" + connectorNr + "_TOGGEL")
				&& node.getCustoms("E" + connectorNr + "_TOGGEL").equals("true")) {
			item = "TOGGEL ";
			found = true;
		}
		if (node.existCustoms("E" + connectorNr + "_DELAY")
				&& node.getCustoms("chkE" + connectorNr + "_DELAY").equals("true")) {
			item = "DELAY(" + node.getCustoms("E" + connectorNr + "_DELAY") + ") ";
			found = true;
		}

		if (node.existCustoms("E" + connectorNr + "_EXTEND")
				&& node.getCustoms("chkE" + connectorNr + "_EXTEND").equals("true")) {
			item = "EXTEND(" + node.getCustoms("E" + connectorNr + "_EXTEND") + ") ";
			found = true;
		}
		if (node.existCustoms("E" + connectorNr + "_STRETCH")
				&& node.getCustoms("chkE" + connectorNr + "_STRETCH").equals("true")) {
			item = "STRETCH(" + node.getCustoms("E" + connectorNr + "_STRETCH") + ") ";
			found = true;
		}
		if (node.existCustoms("chkE" + connectorNr + "_BLINK")
				&& node.getCustoms("chkE" + connectorNr + "_BLINK").equals("true")) {
			int spBLINK, cboBlink;
			String sspBLINK, scboBlink;
			int i;
			cboBlink = Integer.valueOf(node.getCustoms("E" + connectorNr + "_cboBlink"));
			spBLINK = Integer.valueOf(node.getCustoms("E" + connectorNr + "_spBLINK"));
			scboBlink = Integer.toBinaryString(cboBlink);
			sspBLINK = Integer.toBinaryString(spBLINK);

			String sum = FillZero(scboBlink, 3) + FillZero(sspBLINK, 9);
			i = Integer.parseInt(sum, 2);

			item = "BLINK(" + i + ") ";
			found = true;
		}
		AssemblerCode = item + AssemblerCode;
		AssemblerText = item + AssemblerText;
		return found;
	}

	/*
	 * returns true if any special property of the connector is set
	 */
	@Deprecated
	private static boolean CheckSpecialProperties(GNode node, int ConnectorNr) {

		// Unlike addProperties2AsmCodeAll, every matching property is written, each prepended to
		// AssemblerCode only, so the property checked last ends up first: NOT and TOGGEL together
		// give "TOGGEL NOT ". The blink value is packed as elsewhere, 3 binary digits of cboBlink
		// followed by 9 of spBLINK.
		boolean found = false;

		if (node.existCustoms("E" + ConnectorNr + "_IF_ERROR_0")
				&& node.getCustoms("E" + ConnectorNr + "_IF_ERROR_0").equals("true")) {
			AssemblerCode = "IF_ERROR_0 " + AssemblerCode;
			found = true;
		}
		if (node.existCustoms("E" + ConnectorNr + "_IF_ERROR_1")
				&& node.getCustoms("E" + ConnectorNr + "_IF_ERROR_1").equals("true")) {
			AssemblerCode = "IF_ERROR_1 " + AssemblerCode;
			found = true;
		}
		if (node.existCustoms("E" + ConnectorNr + "_NOT") && node.getCustoms("E" + ConnectorNr + "_NOT").equals("true")) {
			AssemblerCode = "NOT " + AssemblerCode;
			found = true;
		}
		if (node.existCustoms("E" + ConnectorNr + "_RISING_EDGE")
				&& node.getCustoms("E" + ConnectorNr + "_RISING_EDGE").equals("true")) {
			AssemblerCode = "RISING_EDGE " + AssemblerCode;
			found = true;
		}
		if (node.existCustoms("E" + ConnectorNr + "_FALLING_EDGE")
				&& node.getCustoms("E" + ConnectorNr + "_FALLING_EDGE").equals("true")) {
			AssemblerCode = "FALLING_EDGE " + AssemblerCode;
			found = true;
		}
		if (node.existCustoms("E" + ConnectorNr + "_TOGGEL")
				&& node.getCustoms("E" + ConnectorNr + "_TOGGEL").equals("true")) {
			AssemblerCode = "TOGGEL " + AssemblerCode;
			found = true;
		}
		if (node.existCustoms("E" + ConnectorNr + "_DELAY")
				&& node.getCustoms("chkE" + ConnectorNr + "_DELAY").equals("true")) {
			AssemblerCode = "DELAY(" + node.getCustoms("E" + ConnectorNr + "_DELAY") + ") " + AssemblerCode;
			found = true;
		}

		if (node.existCustoms("E" + ConnectorNr + "_EXTEND")
				&& node.getCustoms("chkE" + ConnectorNr + "_EXTEND").equals("true")) {
			AssemblerCode = "EXTEND(" + node.getCustoms("E" + ConnectorNr + "_EXTEND") + ") " + AssemblerCode;
			found = true;
		}
		if (node.existCustoms("E" + ConnectorNr + "_STRETCH")
				&& node.getCustoms("chkE" + ConnectorNr + "_STRETCH").equals("true")) {
			AssemblerCode = "STRETCH(" + node.getCustoms("E" + ConnectorNr + "_STRETCH") + ") " + AssemblerCode;
			found = true;
		}
		if (node.existCustoms("chkE" + ConnectorNr + "_BLINK")
				&& node.getCustoms("chkE" + ConnectorNr + "_BLINK").equals("true")) {
			int spBLINK, cboBlink;
			String sspBLINK, scboBlink;
			int i;
			cboBlink = Integer.valueOf(node.getCustoms("E" + ConnectorNr + "_cboBlink"));
			spBLINK = Integer.valueOf(node.getCustoms("E" + ConnectorNr + "_spBLINK"));
			scboBlink = DecimalToBinary(cboBlink);
			sspBLINK = DecimalToBinary(spBLINK);

			String sum = FillZero(scboBlink, 3) + FillZero(sspBLINK, 9);
			i = Integer.parseInt(sum, 2);

			AssemblerCode = "BLINK(" + i + ") " + AssemblerCode;
			found = true;
		}
		return found;
	}

	/**
	 * Plain binary digits without leading zeros, so 5 gives "101". A negative input gives the
	 * 32-digit two's-complement form that Integer.toBinaryString produces.
	 */
	private static String DecimalToBinary(int value) {
		return Integer.toBinaryString(value);
	}

	/**
	 * Left-pads with zeros up to FullLength and never shortens: ("101", 5) gives "00101", while
	 * ("1101", 3) stays "1101". Callers join fixed-width fields made this way and parse the result
	 * with Integer.parseInt(..., 2).
	 */
	public static String FillZero(String sDual, int FullLength) {
		String s = sDual;
		for (int i = sDual.length() + 1; i <= FullLength; i++) {
			s = "0" + s;
		}
		return s;
	}
	
	/**
	 * True only when the first Connectors row with this connector name and a component type other
	 * than 66 has an AssemblerCOMMAND that is not SQL NULL; later rows are not looked at. On
	 * SQLException it reports through ErrorMessage and returns false. The finally block hands the
	 * statement back in every case.
	 */
	public static boolean isAssemblerAvailable(String connectorID) {
		boolean ret = false;
		Statement stmt = FastSQL.getStatement();
		try {
			// quotes in the name are doubled so they stay inside the SQL literal
			ResultSet rs = stmt.executeQuery("SELECT AssemblerCOMMAND FROM Connectors WHERE ConnectorName = '"
					+ String.valueOf(connectorID).replace("'", "''") + "' AND ComponentTypeID != 66");
			if (rs.next()) {
				String assembler = rs.getString("AssemblerCOMMAND");
				if (assembler != null) ret = true;
			}
			rs.close();
		} catch (SQLException e) {
			FastSQL.testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		} finally {
			FastSQL.releaseStatement(stmt);
		}
		return ret;
	}
	
	/**
	 * Returns the code stored on the connector by setAsm, or "ERROR!" when none is set. That
	 * marker later makes createCode4Nodes report a logic error and makes createAssemblerCode store
	 * " FF FF" instead of converting the code.
	 */
	public static String getAssemblerCommand(GConnector connector) {
		String cmd = connector.getAssemblerCode();
		if (cmd==null || cmd.isEmpty()) {
			cmd = "ERROR!";
		}
		return cmd;		
	}
	
	/**
	 * Builds the readable label for AssemblerText: the connector text in angle brackets, falling
	 * back to its code or "ERROR!". Text "Lamp 1" gives "<Lamp 1>"; no text with code "IN(3)"
	 * gives "<IN(3)>".
	 */
	public static String getAssemblerCommandText(GConnector connector) {
		String t = "";
		String s = connector.getText();
		String cmd=connector.getAssemblerCode();
		if (cmd==null || cmd.isEmpty()) {
			cmd = "ERROR!";
		}
		if (s==null || s.isEmpty()) s=cmd;
		t="<"+s+">";
		return t;
	}
	
	/**
	 * Looks up command and parameter for a component type and connector name and joins them as
	 * "COMMAND(PARAMETER)", such as "IN(3)". An empty string means no row or a failed query. A
	 * NULL parameter yields text such as "IN(null)", and AssemblerToByteCode returns an empty byte
	 * code for that.
	 */
	public static String GetAssemblerCommand(int CompTypeID, String ConnectorName) {
		String t = "";
		try {
			Statement st = FastSQL.con.getStatement();
			// quotes in the name are doubled so they stay inside the SQL literal
			ResultSet rs = st.executeQuery("SELECT AssemblerCOMMAND, AssemblerPARAMETER FROM Connectors "
					+ "WHERE ComponentTypeID = " + CompTypeID + " AND ConnectorName = '"
					+ String.valueOf(ConnectorName).replace("'", "''") + "'");
			if (rs.next()) {
				t = rs.getString("AssemblerCOMMAND") + "(" + rs.getString("AssemblerPARAMETER") + ")";
			}
			st.close();
		} catch (SQLException e) {
			FastSQL.testDatabaseLost(e);
			e.printStackTrace();
		}
		return t;
	}

    /**
     * Returns the row of the first LGA_Rows entry with this area and column, or 0 when there is
     * none. Rows start at 1, so CreateNextObject reads 0 as a column not used yet in this area and
     * then registers the caller's row for it.
     */
    static int Get_LGA_Rows_RowValue(int LogicGateArea, int column) {
        int ret = 0;
        for (int i = 0; i <= LGA_Rows.size() - 1; i++) {
            KeyValuePairs3Int k = LGA_Rows.get(i);
            if (k.getKey() == LogicGateArea) {
                if (k.getValue1() == column) {
                    ret = k.getValue2();
                    break;
                }
            }

        }
        return ret;
    }

    /**
     * Resolves a SIGNAL operand to a device node. The parameter between the parentheses selects
     * component type, number and connector name from the connectors table. An existing node is
     * reused through Globals.GetNode; otherwise a new one is placed at Globals.Pos_X and Pos_Y.
     * That node is then wired to input sConnectorName of sourceNode and the token is marked
     * processed.
     */
    private static String createNodeWithConSignal(String signalTyp, Map.Entry<Integer, KeyValuePairs4> entry, String sConnectorName, GNode sourceNode) {
        KeyValuePairs4 k = entry.getValue();
        String ComponentName = "";
        String value = getFunktionValue(k);
        String valueSql = StringUtils.quoteStringSQL(value);
        String signalTypSql = StringUtils.quoteStringSQL(signalTyp);
        // Values are quoted with quoteStringSQL before they go into the query text. The number
        // query always uses the command 'SIGNAL', and CreateNextObject passes "SIGNAL" as
        // signalTyp as well.
        int CompTypeID = FastSQL.con.getIntValue("SELECT ComponentTypeID FROM connectors WHERE AssemblerPARAMETER = " + valueSql + " AND AssemblerCOMMAND = " + signalTypSql);
        int Nr = FastSQL.con.getIntValue("SELECT Number FROM connectors WHERE AssemblerPARAMETER = " + valueSql + " AND AssemblerCOMMAND = 'SIGNAL'");
        String tConnectorName = FastSQL.con.getStringValue("SELECT ConnectorName FROM connectors WHERE AssemblerPARAMETER = " + valueSql + " AND AssemblerCOMMAND = " + signalTypSql);
        ComponentName = Globals.getName4ComponentTypeId(CompTypeID);
        GNode t = Globals.GetNode(CompTypeID, tConnectorName);
        // ziel Node
        if (t == null) {
            int PosX = Globals.Pos_X;
            int PosY = Globals.Pos_Y;
            t = Globals.createAddNode(CompTypeID, ComponentName, PosX, PosY, -1, Nr, "right", 0, false);
            if (t != null) {
                // Each new device node moves the shared Pos_Y down by its height plus 20, so the
                // next created device stacks below it instead of on top of it.
                Globals.Pos_Y = Globals.Pos_Y + (int) t.getHeight() + 20;
            }
        }
        String ret = "";
        if (t != null) {
            ret = addConnection(t, sourceNode, sConnectorName);
        }
        Defines.println("created Node:" + k.getValue1() + "(" + ComponentName + ") add connect to " + sourceNode.getComponentName() + ":" + sConnectorName);
        k.setValue2("true");
        return ret;
    }

    /**
     * Uses the same lookup, reuse, create and connect sequence as createNodeWithConSignal, here
     * for IN, OUT and STATUS operands. Parameter values "0" and "1" are also matched against the
     * GK column with the value from Globals.door.getGkStr(). An empty parameter only logs an error
     * and leaves type 0 and connector name "" for the lookups that follow.
     */
    private static String createNodeWithConInOut(String signalTyp, Map.Entry<Integer, KeyValuePairs4> entry, String sConnectorName, GNode sourceNode) {
        KeyValuePairs4 k = entry.getValue();
        String ComponentName = "";
        k.getValue1();
        int CompTypeID = 0;
        int Nr = 0;
        String tConnectorName = "";
        String value = getFunktionValue(k);
        if (value.equals("0") || value.equals("1")) {
            String GK = Globals.door.getGkStr();
            String valueSql = StringUtils.quoteStringSQL(value);
            String signalTypSql = StringUtils.quoteStringSQL(signalTyp);
            String gkSql = StringUtils.quoteStringSQL(GK);
            CompTypeID = FastSQL.con.getIntValue("SELECT ComponentTypeID FROM connectors WHERE AssemblerPARAMETER = " + valueSql + " AND AssemblerCOMMAND = " + signalTypSql + " AND GK = " + gkSql);
            Nr = FastSQL.con.getIntValue("SELECT Number FROM connectors WHERE AssemblerPARAMETER = " + valueSql + " AND AssemblerCOMMAND = " + signalTypSql + " AND GK = " + gkSql);
            tConnectorName = FastSQL.con.getStringValue("SELECT ConnectorName FROM connectors WHERE AssemblerPARAMETER = " + valueSql + " AND AssemblerCOMMAND = " + signalTypSql + " AND GK = " + gkSql);
        } else {
            if (!value.isEmpty()) {
                String valueSql = StringUtils.quoteStringSQL(value);
                String signalTypSql = StringUtils.quoteStringSQL(signalTyp);
                CompTypeID = FastSQL.con.getIntValue("SELECT ComponentTypeID FROM connectors WHERE AssemblerPARAMETER = " + valueSql + " AND AssemblerCOMMAND = " + signalTypSql);
                Nr = FastSQL.con.getIntValue("SELECT Number FROM connectors WHERE AssemblerPARAMETER = " + valueSql + " AND AssemblerCOMMAND = " + signalTypSql);
                tConnectorName = FastSQL.con.getStringValue("SELECT ConnectorName FROM connectors WHERE AssemblerPARAMETER = " + valueSql + " AND AssemblerCOMMAND = " + signalTypSql);
            } else {
                Defines.println("Error createInOut(): value unknown");
            }
        }
        ComponentName = Globals.getName4ComponentTypeId(CompTypeID);

        GNode targedNode = Globals.GetNode(CompTypeID, tConnectorName);
        // ziel Node
        if (targedNode == null) {
            int PosX = Globals.Pos_X;
            int PosY = Globals.Pos_Y;
            targedNode = Globals.createAddNode(CompTypeID, ComponentName, PosX, PosY, -1, Nr, "right", 0, false);
            if (targedNode != null) {
                Globals.Pos_Y = Globals.Pos_Y + (int) targedNode.getHeight() + 20;
            }
        }
        String ret = "";
        if (targedNode != null) {
            ret = addConnection(targedNode, sourceNode, sConnectorName);
        }
        k.setValue2("true");
        Defines.println("created Node:" + k.getValue1() + "(" + ComponentName + ") add connect to " + sourceNode.getComponentName() + ":" + sConnectorName);
        return ret;
    }

    /**
     * Places a gate for the token at column and row and connects its output to input
     * sConnectorName of sourceNode. It then fills the gate's inputs one at a time: each loop pass
     * calls CreateNextObject with MaxCount 1 and input name "1", "2", and so on, so every input
     * takes the next unprocessed token. The number of passes comes from the mnemonic's trailing
     * digit, so "OR3" gives three.
     */
    @Deprecated
    private static void createNodeWithConLogic(int typ, int column, int row, Map.Entry<Integer, KeyValuePairs4> entry, String sConnectorName, GNode sourceNode) {
        KeyValuePairs4 k = entry.getValue();
        int inputCounter = getGaterInputsCounter(k.getValue1());
        if (column > HighestUnlimitedObjectColumn) {
            HighestUnlimitedObjectColumn = column;
        }

        KeyValuePairs3Int KVP3 = new KeyValuePairs3Int(1, column, row);
        LGA_Rows.add(KVP3);
        String ComponentName = Globals.getName4ComponentTypeId(typ);
        ElementsInterface nodeMain = Globals.createNodeMain(typ);
        int nodeMainNr = nodeMain.getNextFreeNr();
        nodeMain.addNode(Globals.currentZoomFactor, ComponentName, column, row, -1, nodeMainNr, "", inputCounter, false);
        GNode node = nodeMain.getNode();
        node.setLogicGateArea(Integer.parseInt(k.getValue3()));
        UO.add(node);
        Globals.setMatrixCellInUse(node);
        addConnection(node, sourceNode, sConnectorName);

        Defines.println("created Node:" + k.getValue1() + "(" + ComponentName + ") add connect to " + sourceNode.getComponentName() + ":" + sConnectorName);
        k.setValue2("true");

        int logicGateArea = Integer.parseInt(k.getValue3());
        int inputNumber = 0;
        while (inputNumber < inputCounter) {
            inputNumber++;
            String eingangName = "" + inputNumber;
            Logic.CreateNextObject(1, node, eingangName, column, row, logicGateArea, 0);
        }

        row++;

    }

    /**
     * Places a gate that no output consumed as a free-standing start of its area. It records the
     * gate's column and row in LGA_Rows, marks the token processed, and makes one CreateNextObject
     * call that fills all inputs. Unlike createNodeWithConLogic, no connection is made from this
     * gate's output.
     */
    private static void createNodeLogic(int typ, int column, int row, Map.Entry<Integer, KeyValuePairs4> entry) {
        KeyValuePairs4 k = entry.getValue();
        int inputsCounter = getGaterInputsCounter(k.getValue1());
        if (column > HighestUnlimitedObjectColumn) {
            HighestUnlimitedObjectColumn = column;
        }

        KeyValuePairs3Int KVP3 = new KeyValuePairs3Int(Integer.parseInt(k.getValue3()), column, row);
        LGA_Rows.add(KVP3);
        String ComponentName = Globals.getName4ComponentTypeId(typ);
        ElementsInterface nodeMain = Globals.createNodeMain(typ);
        int nodeMainNr = nodeMain.getNextFreeNr();
        nodeMain.addNode(Globals.currentZoomFactor, ComponentName, column, row, -1, nodeMainNr, "", inputsCounter, false);
        GNode node = nodeMain.getNode();
        node.setLogicGateArea(Integer.parseInt(k.getValue3()));
        UO.add(node);
        Globals.setMatrixCellInUse(node);
        k.setValue2("true");
        entry.setValue(k);
        String eingangName = "1";
        // The inputs of this gate are filled starting at its first input.
        Logic.CreateNextObject(inputsCounter, node, eingangName, column, row, Integer.parseInt(k.getValue3()), 0);
        row = 1;
        column = 1;

    }


    // The gate code's last character, if numeric, gives the number of inputs; default is 2
    private static int getGaterInputsCounter(String code) {
        // "AND3" gives 3 and "OR4" gives 4, while "AND", "XOR" and "RS_FF" end in a letter and
        // keep the default 2. An empty code would make substring throw
        // StringIndexOutOfBoundsException.
        int ret = 2;
        String s = code.substring(code.length() - 1, code.length());
        if (StringUtils.isNumber(s)) {
            ret = Integer.valueOf(s);
        }
        return ret;
    }

    /**
     * Rebuilds the diagram from stored code when the logicscript code for Globals.Adresse differs
     * from the parameter code. createAssemblerCode writes the same text to both, so right after a
     * save nothing happens. Tokens are read from the end; DEF_M outputs are placed first, then the
     * remaining unprocessed tokens are dispatched in key order, and finally the nodes are laid out
     * and their connections rebuilt.
     */
    public static void transformAssemblerCode(){
	    gatterInputNumber = 0;
	    String AC1 = "";
	    String AC2 = "";
	    int LogicGateArea = 0;
	    int MerkerNr=0;
	    int column = 1;
	    int row = 1;
	    String GK = Globals.door.getGkStr();
	    boolean NOT = false;
		LGA_Rows.clear();
    	HighestUnlimitedObjectColumn = 0;		
	    AC1 = FastSQL.con.getStringValue("SELECT AssemblerCode FROM logicscript WHERE Adresse = " + Globals.Adresse);
	    AC2 =  FastSQL.con.getStringValue("SELECT AssemblerCode FROM parameter WHERE Adresse = " + Globals.Adresse);
	    // A missing row counts as empty text, so two missing rows compare equal and no rebuild
	    // takes place.
	    if (AC1==null) AC1 = "";
	    if (AC2==null) AC2 = "";
	    if (!AC1.equals(AC2)){
	        String ComponentName = "";
	        UO.clear();
	    	int Logic_x = 0;
	    	int startY = 0;
	    	int x = 1;
	    	int y = 1;
	        Readed_AssemblerCode.clear();
	        if (!AC1.isEmpty()){
		        String[] c = AC1.split(" ");
		        int i = 0;
		        //Eintragen aller AssemblerCodes in eine HashMap
		        //Value2 true: schon bearbeitet; false: noch nicht bearbeitet
		        //Value3: LogicGateArea
		        for (int z = (c.length-1); z >= 0; z--){
		            // The area is counted up before the token is stored, so each output token
		            // opens a new area and the operands read after it share its number. " IN(1)
		            // IN(2) AND SET_OUT(5) END" gives key 0 END in area 0, key 1 SET_OUT(5), 2
		            // AND, 3 IN(2) and 4 IN(1) in area 1, then key 5, the empty token from the
		            // leading space.
		            if (c[z].contains("SET_OUT") || c[z].contains("SET_SIG") || c[z].contains("DEF_M")) LogicGateArea++;
                    KeyValuePairs4 k = new KeyValuePairs4(String.valueOf(i), c[z], "false", String.valueOf(LogicGateArea));
                    Readed_AssemblerCode.put(i, k);
                    i++;               
		        }           
		        Defines.println("Search DEFs");        
		        //wir haben uns nun alles an AssemblerCodes eingelesen und setzen nun die ersten Objekte
		        for (Map.Entry<Integer, KeyValuePairs4> entry : Readed_AssemblerCode.entrySet()) {
		            int CompTypeID = 0;
		            KeyValuePairs4 k = entry.getValue();		
		            // Merker definitions get a pass of their own before anything else, so the
		            // tokens that feed each DEF_M are claimed by its Merker before the output
		            // branches of the second pass run.
		            if (k.getValue2().equals("false") && k.getValue1().contains("DEF_M")){
		                    if (column>HighestUnlimitedObjectColumn){						            	
		                    	HighestUnlimitedObjectColumn = column;
		                    } 
		        		    KeyValuePairs3Int KVP3 = new KeyValuePairs3Int(Integer.parseInt(k.getValue3()), column, row);
		        		    LGA_Rows.add(KVP3);             
		                    String value = getFunktionValue(k);
		                    String[] v = value.split(",");
		                    CompTypeID = Globals.MARKER;
		                    int MerkerID = 0;
		                    if (Globals.IsNumeric(v[0])) MerkerID = Integer.parseInt(v[0]);
		                    // Stored code has its single quotes turned into double quotes by
		                    // createAssemblerCode, so DEF_M(3,"Pump") gives v[0] "3" and, after
		                    // the quotes are stripped, the name Pump. A non-numeric id leaves
		                    // MerkerID at 0.
		                    ComponentName = v[1].replace("\"", "");
		                    // An existing Merker with this id is reused. A new one is created only
		                    // when none exists, numbered by the local MerkerNr counter, which
		                    // starts again for every run.
		                    GNode n = Globals.SearchMerker(MerkerID);
		                    if (n==null){
		                        MerkerNr++;
		                        n = Globals.createAddNode(CompTypeID, ComponentName, column, row, -1, MerkerNr, "left", 0, false);
		                        Defines.println("created Node Typ:" + k.getValue1());
		                    }
		                    k.setValue2("true");
		                    entry.setValue(k);   
		                    SET_SIG = false;
		                    SET_OUT = false;
		                    SET_M = true;	                    
        				    if (n!=null){
								n.setLogicGateArea(Integer.parseInt(k.getValue3()));
								n.setCustoms("MerkerID", String.valueOf(MerkerID));
								n.setCustoms("Merker_Ausgang", "true");
        					    UO.add(n); //Extra liste mit objekten welche unlmited gesetzt werden sollen anlegen
	                            Globals.setMatrixCellInUse(n);
							    // The Merker takes its operand through input "0" with MaxCount 1,
							    // so exactly one following token (gate, function or operand) feeds
							    // it.
							    CreateNextObject(1, n, "0", column, row, Integer.parseInt(k.getValue3()), 0); //Create Next Objects
	    				    }
		                    SET_SIG = false;
		                    SET_OUT = false;
		                    SET_M = false;
		                    column = 1;
		                    row = 1;
		                }		                
		        }
		        
		        // Second pass over all tokens not yet claimed. Keys count from the end of the
		        // code, so an output token is met before the gate and operands it drives, and its
		        // CreateNextObject call marks those processed. The gate branches therefore only
		        // see gates that no output took. Tokens matching no branch, such as END or the
		        // empty leading token, are just marked processed.
		        for (Map.Entry<Integer, KeyValuePairs4> entry : Readed_AssemblerCode.entrySet()) {
		        	int typGater = 0;
		        	KeyValuePairs4 k = entry.getValue();			               
		        	// startsWith("AND") does not match "NAND" and startsWith("OR") does not match
		        	// "XOR", so those two reach their own branches further down.
		        	if (k.getValue2().equals("false") && k.getValue1().startsWith("AND")) {
		                    createNodeLogic(AND, column, row, entry);   
		        	}
		        	else if(k.getValue2().equals("false") && k.getValue1().startsWith("OR")) {
		        		createNodeLogic(OR, column, row, entry);
		        	}
		        	else if(k.getValue2().equals("false") && k.getValue1().contains("XOR")) {
		        		createNodeLogic(XOR, column, row, entry);
		        	}
		        	else if(k.getValue2().equals("false") && k.getValue1().equals("NAND")) {
		        		createNodeLogic(NAND, column, row, entry);
		        	}
		        	else if(k.getValue2().equals("false") && k.getValue1().equals("RS_FF")) {
		        		createNodeLogic(RS_FF, column, row, entry);
		        	}
		        	else if(k.getValue2().equals("false") && k.getValue1().contains("SET_SIG")) {							
							int CompTypeID = 0;
						    int Nr = 0;
						    String value = getFunktionValue(k);
					        CompTypeID = FastSQL.con.getIntValue("SELECT ComponentTypeID FROM connectors WHERE AssemblerPARAMETER = " + value + " AND AssemblerCOMMAND = 'SIGNAL'");
					        Nr = FastSQL.con.getIntValue("SELECT Number FROM connectors WHERE AssemblerPARAMETER = " + value + " AND AssemblerCOMMAND = 'SIGNAL'");
					        String ConnectorName = FastSQL.con.getStringValue("SELECT ConnectorName FROM connectors WHERE AssemblerPARAMETER = " + value + " AND AssemblerCOMMAND = 'SIGNAL'");
						    ComponentName = Globals.getName4ComponentTypeId(CompTypeID);
						    // An existing node for this signal is reused and left as it is; only a
						    // newly created node gets its operands attached through
						    // CreateNextObject. When the node already exists, the gate tokens of
						    // this area stay unprocessed and later reach the gate branches.
						    GNode n = Globals.GetNode(CompTypeID, ConnectorName); 
						    k.setValue2("true");
						    entry.setValue(k);
						    SET_SIG = true;
						    SET_OUT = false;
						    SET_M = false;
						    if (n==null){										    	
							    n = Globals.createAddNode(CompTypeID, ComponentName, column, row, -1, Nr, "left", 0, false);									    	
							    // The new node's first connector id has the form "nodeId:name",
							    // and the part after the colon is the input name handed to
							    // CreateNextObject.
							    String sConnectorName = n.getConnectors().get(0).getId().split(":")[1];  //Name des ersten Connectos
								Defines.println("created Node:" + k.getValue1() + "(" + ComponentName + ") add connect to Con:" + sConnectorName);
						    	CreateNextObject(1, n, sConnectorName, column, row, Integer.parseInt(k.getValue3()), 0); //Create Next Objects					    
						    }
						    SET_SIG = false;
						    SET_OUT = false;
						    SET_M = false;
			                column = 1;
			                row = 1;	
		        	}					
		        	else if(k.getValue2().equals("false") && k.getValue1().contains("SET_OUT")) {								
							int CompTypeID = 0;
						    int Nr = 0;
						    String value = getFunktionValue(k);
						    String ConnectorName = "";
						    // Parameter values 0 and 1 are also filtered by the GK column with the
						    // value from Globals.door. Other values are matched by parameter and
						    // command 'OUT' only.
						    if (value.equals("0") || value.equals("1")) {
						        CompTypeID = FastSQL.con.getIntValue("SELECT ComponentTypeID FROM connectors WHERE AssemblerPARAMETER = " + value + " AND AssemblerCOMMAND = 'OUT' AND GK = " + GK);
						        Nr = FastSQL.con.getIntValue("SELECT Number FROM connectors WHERE AssemblerPARAMETER = " + value + " AND AssemblerCOMMAND = 'OUT' AND GK = " + GK);
						        ConnectorName = FastSQL.con.getStringValue("SELECT ConnectorName FROM connectors WHERE AssemblerPARAMETER = " + value + " AND AssemblerCOMMAND = 'OUT' AND GK = " + GK);
						    }
						    else {
							    CompTypeID = FastSQL.con.getIntValue("SELECT ComponentTypeID FROM connectors WHERE AssemblerPARAMETER = " + value + " AND AssemblerCOMMAND = 'OUT'");
							    Nr = FastSQL.con.getIntValue("SELECT Number FROM connectors WHERE AssemblerPARAMETER = " + value + " AND AssemblerCOMMAND = 'OUT'");
							    ConnectorName = FastSQL.con.getStringValue("SELECT ConnectorName FROM connectors WHERE AssemblerPARAMETER = " + value + " AND AssemblerCOMMAND = 'OUT'");
						    }
						    ComponentName = Globals.getName4ComponentTypeId(CompTypeID);
						    GNode n = Globals.GetNode(CompTypeID, ConnectorName); 
						    k.setValue2("true");
						    entry.setValue(k);
						    SET_SIG = false;
						    SET_OUT = true;
						    SET_M = false;
						    if (n==null){										    	
							    n = Globals.createAddNode(CompTypeID, ComponentName, column, row, -1, Nr, "left", 0, false);									    	
							    String sConnectorName = n.getConnectors().get(0).getId().split(":")[1];
								Defines.println("created Node:" + k.getValue1() + "(" + ComponentName + ") add connect to Cone:" + sConnectorName);
						    	CreateNextObject(1, n, sConnectorName, column, row, Integer.parseInt(k.getValue3()), 0); //Create Next Objects					    
						    }
						    SET_SIG = false;
						    SET_OUT = false;
						    SET_M = false;
			                column = 1;
			                row = 1;
		        	}
		        	else if(k.getValue2().equals("false") && k.getValue1().contains("M(") && !k.getValue1().contains("_M(")) { // M Eingang
		        	    // Matches operand tokens M(n) but not DEF_M(...), which contains "_M(".
		        	    // The Merker goes into the next column; when no Merker with that id
		        	    // exists, a new one is created at row 0.0 with an empty name. It is
		        	    // flagged Merker_Eingang and takes one operand through input "0".
		        	    column++;						                     
	                    if (column>HighestUnlimitedObjectColumn){						            	
	                    	HighestUnlimitedObjectColumn = column;
	                    }
	        		    KeyValuePairs3Int KVP3 = new KeyValuePairs3Int(Integer.parseInt(k.getValue3()), column, row);
	        		    LGA_Rows.add(KVP3);             
		                int CompTypeID = MERKER;
		                String value = getFunktionValue(k);
			            int MerkerID = 0;
			            if (Globals.IsNumeric(value)){
			            	MerkerID = Integer.parseInt(value);
			            }
	                    GNode n = Globals.SearchMerker(MerkerID);
	                    if (n!=null){
	                    	ComponentName = n.getComponentName();
	                    }
	                    else ComponentName = "";
	                    if (n==null){
	                        MerkerNr++;
	                        n = Globals.createAddNode(CompTypeID, ComponentName, column, 0.0, -1, MerkerNr, "left", 0, false); 
	                        Defines.println("created Node Typ:" + k.getValue1());
	                    }
			            k.setValue2("true");
			            entry.setValue(k);        		       
	                    SET_SIG = false;
	                    SET_OUT = false;
	                    SET_M = true;
    				    if (n!=null){
							n.setLogicGateArea(Integer.parseInt(k.getValue3()));
							n.setCustoms("MerkerID", String.valueOf(MerkerID));
							n.setCustoms("Merker_Eingang", "true");
    					    UO.add(n);
    					    Globals.SetMatrixCellInUse((int)n.getX(), (int)n.getY(), (int)n.getWidth(), (int)n.getHeight());
    					    CreateNextObject(1, n, "0", column, row, Integer.parseInt(k.getValue3()), 0); //Create Next Objects
	                       }
	                    SET_SIG = false;
	                    SET_OUT = false;
	                    SET_M = false;
	                    column = 1;
	                    row = 1;
	                  }
		        	else if(k.getValue2().equals("false") && k.getValue1().contains("DEF_M")) {  // M Ausgang
                    if (column>HighestUnlimitedObjectColumn){						            	
                    	HighestUnlimitedObjectColumn = column;
                    }
        		    KeyValuePairs3Int KVP3 = new KeyValuePairs3Int(Integer.parseInt(k.getValue3()), column, row);
        		    LGA_Rows.add(KVP3);             
                    String value = getFunktionValue(k);
                    String[] v = value.split(",");
                    int CompTypeID = MERKER;
                    int MerkerID = 0;
                    if (Globals.IsNumeric(v[0])) MerkerID = Integer.parseInt(v[0]);
                    ComponentName = v[1].replace("\"", "");
                    GNode n = Globals.SearchMerker(MerkerID);
                    if (n==null){
                        MerkerNr++;
                        n = Globals.createAddNode(CompTypeID, ComponentName, column, row, -1, MerkerNr, "left", 0, false);
                        Defines.println("created Node:" + k.getValue1() + "(" + ComponentName + ")");
                    }
                    k.setValue2("true");
                    entry.setValue(k);   
                    SET_SIG = false;
                    SET_OUT = false;
                    SET_M = true;
			        if (n!=null){
						n.setLogicGateArea(Integer.parseInt(k.getValue3()));
						n.setCustoms("MerkerID", String.valueOf(MerkerID));
						n.setCustoms("Merker_Ausgang", "true");
	                    UO.add(n); //Extra liste mit objekten welche unlmited gesetzt werden sollen anlegen		                    
	                    Globals.SetMatrixCellInUse((int)n.getX(), (int)n.getY(), (int)n.getWidth(), (int)n.getHeight());
					    CreateNextObject(1, n, "0", column, row, Integer.parseInt(k.getValue3()), 0); //Create Next Objects
			        } 
                    SET_SIG = false;
                    SET_OUT = false;
                    SET_M = false;
                    column = 1;
                    row = 1;		                  
                }      		

		        	else k.setValue2("true");
		        	entry.setValue(k);
		        }
	        }
        
	        
            // Collects every gate, function node and Merker in the diagram, not only the new ones.
            // The list is used to find free space below them and later to place the devices
            // attached to outputs and Merker inputs.
            List<GNode> objects = new ArrayList<GNode>();
	        //die Nodes werden einer neuen ListNode hinzugefügt für zusätzliche Operationen
            for (GNode node :  Globals.Nodes) {
            	if(isLogicNodeType(node) || (node.getCompTypeID() == MERKER)) {
                            objects.add(node);
            	}
            }
            //suche Y Position
            for (GNode node :  objects){
            	// startY becomes the bottom edge of the last node whose top is at or below the
            	// running value, plus a 60-pixel gap. The areas are then stacked downwards from
            	// there.
            	if (node.getY() >= startY) startY = (int) (node.getY()+node.getHeight());
            }
            startY = startY + 60;
            //Setzte Objekte welche unlimitert sind
            
            for ( x = 1; x <= LogicGateArea; x++) {
                // Logic_x is reset for every area, so all areas use the same x positions for their
                // columns.
                Logic_x = 430 + (200 * HighestUnlimitedObjectColumn);
                // Before this loop a node's Y still holds its grid row, so this finds the deepest
                // row used in area x. It starts at 1, so an area with only row-1 nodes gives 1.
                int HighestYCountOfObjects = 1;
                for (GNode node : UO) { //ermittle höchste YZahl der LGA
                	if (node.getLogicGateArea() == x && node.getUnlimited() && node.getY() > HighestYCountOfObjects) {
                		HighestYCountOfObjects = (int) node.getY();
                	}
                }
                
                // Columns that reach that deepest row are spaced at the full 120-pixel pitch; the
                // other columns are spread over the same total height.
                List<Integer> ObjectsWithHighestYCount = new ArrayList<Integer>();
                for (GNode node : UO) { //suche Objekte welche die höchste ZahlY haben 
                	if (node.getLogicGateArea() == x && node.getUnlimited() && node.getY() == HighestYCountOfObjects) {
                		//check ob schon Treffer vorhanden in der LGA welche auf der zielsumme y stehen. wenn nicht dann eintragen
                		if (!ObjectsWithHighestYCount.contains((int)node.getX()))ObjectsWithHighestYCount.add((int) node.getX());
                	}
                }
                
                //TotalHeight = Anzahl der Höhe aller Objekte in einer LGC
                //StartY muss bei jeder x Reihe hinzuaddiert werden
                int TotalHeight = (HighestYCountOfObjects*120)-60;
                
                for ( y = 1; y <= HighestUnlimitedObjectColumn; y++) {	                    	
                	for (GNode node : UO) {	
                		if (node.getLogicGateArea() == x && node.getUnlimited() && node.getX() == y) {
                			// Full-pitch columns: row r goes to startY + 120 * (r - 1), so rows 1,
                			// 2 and 3 land at startY, startY + 120 and startY + 240.
                			if (ObjectsWithHighestYCount.contains((int)node.getX())) node.setY((node.getY() * 120) - 120 + startY);
                			else if (node.getY() < HighestYCountOfObjects) {
                    			// Other columns: SumObjects is the first row LGA_Rows recorded for
                    			// this area and column, and the free height is split into
                    			// SumObjects + 1 gaps. With deepest row 3 (TotalHeight 300) and
                    			// SumObjects 1, space = (300 - 60) / 2 = 120, so a row-1 node sits
                    			// at startY + 120, level with the middle of the three-row column.
                    			int SumObjects = Get_LGA_Rows_RowValue(x, (int)node.getX());
                    			int space = (TotalHeight - (SumObjects * 60));
                    			int CalculatedSpace = space / (SumObjects + 1);                   			
                    			if (((node.getY() * 60) -60) == 0) node.setY((node.getY() * CalculatedSpace) + startY);
                    			else  node.setY((node.getY() * CalculatedSpace)+((node.getY() * 60) -60) + startY);
                    		}
                			// x is set only after y because the membership test above reads the
                			// grid column from getX().
                			node.setX(Logic_x);	                    			
                			Globals.SetMatrixCellInUse((int)node.getX(), (int)node.getY(), (int)node.getWidth(), (int)node.getHeight());
                		}
                	}
                	Logic_x = Logic_x - 200;
                }
                // The next area starts below this band plus 50 pixels.
                startY = startY + TotalHeight + 50;
            }
            
            // Ausgang Signal und Ausgang OUT werden nun gesetzt 
            for (GNode node :  objects){
                // Places the device driven by an output gate. The first connection on the gate's
                // ":3" connector has an id of the form "…:nodeId:connector|…:nodeId:connector",
                // and the end that is not connector "3" is moved 210 pixels right of the gate and
                // centred on gate y + 30. A gate at y 100 and a device 40 high put the device at y
                // 110.
                if (node.getCustoms("Output_SIG").equals("true") || node.getCustoms("Output_OUT").equals("true")){
                	for (int i=0; i<= node.getConnectors().size() -1; i++){  
                		if (node.getConnectors().get(i).getId().equals(node.getId() + ":3")){
                			GConnection c = (GConnection)node.getConnectors().get(i).getConnections().get(0);
                			String[] Val = c.getId().split("\\|");
                			String[] ID1 = Val[0].split(":");
                			int SourceConnectorID = Integer.parseInt(ID1[1]);
        		        	String SourceConnectorName = ID1[2];
                			String[] ID2 = Val[1].split(":");
                			int TargetConnectorID = Integer.parseInt(ID2[1]);
        		        	String TargetConnectorName = ID2[2];
                			if (!SourceConnectorName.equals("3")){
                				GNode n = Globals.GetNodeByID(SourceConnectorID);
                				n.setX(node.getX() + 60 + 150);
                				y = (int)node.getY() + 30;
                				n.setY(y -(n.getHeight()/2));
		                        Globals.SetMatrixCellInUse((int)node.getX(), (int)node.getY(), (int)node.getWidth(), (int)node.getHeight());
                			}
                			else if (!TargetConnectorName.equals("3")){
                				GNode n = Globals.GetNodeByID(TargetConnectorID);
                				n.setX(node.getX() + 60 + 150);	
                				y = (int)node.getY() + 30;
                				n.setY(y -(n.getHeight()/2));
		                        Globals.SetMatrixCellInUse((int)node.getX(), (int)node.getY(), (int)node.getWidth(), (int)node.getHeight());
                			}
                		}
                	}
                }
            }
            
            // Eingang Merker Ausgang wird nun gesetzt 
            for (GNode node :  objects){
                // Applies the same placement to Merker input nodes through their ":NNM" connector,
                // except that gates and Merkers on the other end keep their position; only devices
                // are moved.
                if (node.getCustoms("Merker_Eingang").equals("true")){
                	for (int i=0; i<= node.getConnectors().size() -1; i++){  
                		if (node.getConnectors().get(i).getId().equals(node.getId() + ":NNM")){
                			GConnection c = (GConnection)node.getConnectors().get(i).getConnections().get(0);
                			String[] Val = c.getId().split("\\|");
                			String[] ID1 = Val[0].split(":");
                			int SourceConnectorID = Integer.parseInt(ID1[1]);
        		        	String SourceConnectorName = ID1[2];
                			String[] ID2 = Val[1].split(":");
                			int TargetConnectorID = Integer.parseInt(ID2[1]);
        		        	String TargetConnectorName = ID2[2];
                			if (!SourceConnectorName.equals("NNM")){
                				GNode n = Globals.GetNodeByID(SourceConnectorID);
                				if (n.getCompTypeID()!=AND && n.getCompTypeID()!=OR && n.getCompTypeID()!=NAND && n.getCompTypeID()!=XOR && n.getCompTypeID()!=RS_FF && n.getCompTypeID()!=MERKER){
                    				n.setX(node.getX() + 60 + 150);
                    				y = (int)node.getY() + 30;
                    				n.setY(y -(n.getHeight()/2));
    		                        Globals.SetMatrixCellInUse((int)node.getX(), (int)node.getY(), (int)node.getWidth(), (int)node.getHeight());
                				}
                			}
                			else if (!TargetConnectorName.equals("NNM")){
                				GNode n = Globals.GetNodeByID(TargetConnectorID);
                				if (n.getCompTypeID()!=AND && n.getCompTypeID()!=OR && n.getCompTypeID()!=NAND && n.getCompTypeID()!=XOR && n.getCompTypeID()!=RS_FF && n.getCompTypeID()!=MERKER){
                    				n.setX(node.getX() + 60 + 150);	
                    				y = (int)node.getY() + 30;
                    				n.setY(y -(n.getHeight()/2));
    		                        Globals.SetMatrixCellInUse((int)node.getX(), (int)node.getY(), (int)node.getWidth(), (int)node.getHeight());
                				}
                			}
                		}
                	}
                }
            }		                
            
            //Verbindungen welche in UnlimitedObjekt liegt wird nun  gelöscht
	        List<GConnection> connectionsToDelete = new ArrayList<GConnection>();           
            // Collects every connection touching a node in UO whose getUnlimited() is true, once
            // each, even when both ends are such nodes.
            for (GNode node : UO){ //Alle Verbindungen der unlimited Objekte sammeln
            	if (node.getUnlimited()){
	                for (int i=0; i<= node.getConnectors().size() -1; i++){
	                	for (GConnection connection : node.getConnectors().get(i).getConnections()) {
	                		if (!connectionsToDelete.contains(connection)) {
	                		   	connectionsToDelete.add(connection);
	                		   	}              	    	            	    
                		}
	                }
            	} 
            }
            // The collected connections are removed and then re-created one by one from the
            // endpoints encoded in their ids, keeping the same ids, now that all positions are
            // final.
            Globals.DeleteConnection(connectionsToDelete);	            
            // Verbinde nun alle Objekte wieder
            for (int i=0; i<= connectionsToDelete.size() -1; i++){
        		GConnection c = connectionsToDelete.get(i);	            		
        		String[] Val = c.getId().split("\\|");
        		String[] ID1 = Val[0].split(":");
        		int SourceConnectorID = Integer.parseInt(ID1[1]);
	        	String SourceConnectorName = ID1[2];
        		String[] ID2 = Val[1].split(":");
        		int TargetConnectorID = Integer.parseInt(ID2[1]);
	        	String TargetConnectorName = ID2[2];
            	Globals.AddConnection(SourceConnectorID, TargetConnectorID, SourceConnectorName, TargetConnectorName, c.getId(), true, true);	            	 
            }
            Globals.updateSkinManager(UO); 
            Globals.MC.setIsToSave(true);	  
            return;
	    }   
    }

    /*
     * Baut aus dem gespeicherten Assembler-Code die Gatter- und Merker-Knoten auf,
     * sofern er vom Assembler-Code der Parameter abweicht, und ordnet sie danach an.
     */
    public static void TransformAssemblerCodeOld() {
        int LogicGateArea = 0;
        int MerkerNr = 0;

        int column = 1;
        int row = 1;

        String GK = Globals.door.getGkStr();

        // Set by a NOT token in the second pass and consumed by the next gate this pass creates.
        // That gate gets an inverted ":3" output and the Output_NOT custom. The flag is local and
        // does not reach CreateNextObject.
        boolean NOT = false;
        KeyValuePairs4 k;
        LGA_Rows.clear();
        HighestUnlimitedObjectColumn = 0;

        // AssemblerCode
        String AC1 = FastSQL.con.getStringValue("SELECT AssemblerCode FROM logicscript WHERE Adresse = " + Globals.Adresse);
        String AC2 = FastSQL.con.getStringValue("SELECT AssemblerCode FROM parameter WHERE Adresse = " + Globals.Adresse);
        if (AC1 == null)
            AC1 = "";
        if (AC2 == null)
            AC2 = "";

        if (!AC1.equals(AC2)) {
            String ComponentName = "";
            GNode n = null;

            UO.clear();
            int startY = 0;

            Readed_AssemblerCode.clear();
            if (!AC1.isEmpty()) {
                // Split de Code
                int i = 0;
                String[] c = AC1.split(" ");

                // Befehle rückwärts einlesen und dabei die Logikbereiche (SET_OUT, SET_SIG, DEF_M) zählen
                for (int x = c.length - 1; x >= 0; x--) {
                    if (c[x].contains("SET_OUT") || c[x].contains("SET_SIG") || c[x].contains("DEF_M")) {
                        LogicGateArea++;
                    }
                    KeyValuePairs4 k1 = new KeyValuePairs4(String.valueOf(i), c[x], "false", String.valueOf(LogicGateArea));
                    Readed_AssemblerCode.put(i, k1);
                    i++;
                }
                for (Map.Entry<Integer, KeyValuePairs4> entry : Readed_AssemblerCode.entrySet()) {
                    k = entry.getValue();
                    if (k.getValue2().equals("false")) {
                        Defines.debugPrintln(k.getValue1());
                        if (k.getValue1().contains("DEF_M")) {
                            if (column > HighestUnlimitedObjectColumn) {
                                HighestUnlimitedObjectColumn = column;
                            }
                            KeyValuePairs3Int KVP3 = new KeyValuePairs3Int(Integer.parseInt(k.getValue3()), column, row);
                            LGA_Rows.add(KVP3);

                            // value is the text between the first "(" and the first ")", such as
                            // 3,"Pump" for DEF_M(3,"Pump"), and it is split at the comma into id
                            // and name.
                            int start = k.getValue1().indexOf("(");
                            int end = k.getValue1().indexOf(")");
                            String value = k.getValue1().substring(start + 1, end);
                            String[] v = value.split(",");
                            int CompTypeID = Globals.MARKER;
                            int MerkerID = 0;
                            if (Globals.IsNumeric(v[0])) {
                                MerkerID = Integer.parseInt(v[0]);
                            }
                            ComponentName = v[1].replace("\"", "");

                            n = Globals.SearchMerker(MerkerID);

                            if (n == null) {
                                MerkerNr++;
                                n = Globals.createAddNode(CompTypeID, ComponentName, column, row, -1, MerkerNr, "left", 0, false);
                                Defines.println("created Node Typ:" + k.getValue1());
                            }
                            k.setValue2("true");
                            entry.setValue(k);
                            SET_SIG = false;
                            SET_OUT = false;
                            SET_M = true;

                            if (n != null) {
                                n.setLogicGateArea(Integer.parseInt(k.getValue3()));
                                n.setCustoms("MerkerID", String.valueOf(MerkerID));
                                n.setCustoms("Merker_Ausgang", "true");
                                UO.add(n);
                                Globals.SetMatrixCellInUse((int) n.getX(), (int) n.getY(), (int) n.getWidth(), (int) n.getHeight());
                                CreateNextObject(1, n, "0", column, row, Integer.parseInt(k.getValue3()), 0);
                                Defines.println("created Node Typ:" + k.getValue1());
                            }

                            SET_SIG = false;
                            SET_OUT = false;
                            SET_M = false;
                            column = 1;
                            row = 1;
                        }
                    }
                }
                for (Map.Entry<Integer, KeyValuePairs4> entry : Readed_AssemblerCode.entrySet()) {
                    int typGater = 0;
                    k = entry.getValue();

                    Defines.debugPrintln(k.getValue1() + "/" + k.getValue2());
                    if (k.getValue2().equals("false")) {
                        Defines.debugPrintln(k.getValue1());

                        // Gate tokens are matched exactly here, and the input count for addNode
                        // and CreateNextObject is written out per variant: AND 2, AND3 3, AND4 4,
                        // the OR variants likewise, and XOR, NAND and RS_FF 2.
                        if (k.getValue1().equals("AND")) {
                            typGater = 2;
                            if (column > HighestUnlimitedObjectColumn) {
                                HighestUnlimitedObjectColumn = column;
                            }
                            KeyValuePairs3Int KVP3 = new KeyValuePairs3Int(Integer.parseInt(k.getValue3()), column, row);
                            LGA_Rows.add(KVP3);

                            ComponentName = Globals.getName4ComponentTypeId(AND);
                            ANDGatter_Main ANDGatter = new ANDGatter_Main(Globals.MC.graphEditor, Globals.MC.graphEditorContainer, AND);

                            int AND_Gatter_Nr = ANDGatter.getNextFreeNr();
                            ANDGatter.addNode(Globals.currentZoomFactor, ComponentName, column, row, -1, AND_Gatter_Nr, "", typGater, false);

                            ANDGatter.node.setLogicGateArea(Integer.parseInt(k.getValue3()));

                            if (NOT) {
                                SetInvert(":3", ANDGatter.node);
                                ANDGatter.node.setCustoms("Output_NOT", "true");
                                NOT = false;
                            }

                            UO.add(ANDGatter.node);
                            Globals.SetMatrixCellInUse((int) ANDGatter.node.getX(), (int) ANDGatter.node.getY(), (int) ANDGatter.node.getWidth(),
                                    (int) ANDGatter.node.getHeight());

                            k.setValue2("true");
                            entry.setValue(k);

                            // Resetting column and row after each top-level entry makes every area
                            // start again at column 1, row 1. The values only matter as grid
                            // positions until the layout below converts them.
                            CreateNextObject(typGater, ANDGatter.node, "1", column, row, Integer.parseInt(k.getValue3()), 0);
                            column = 1;
                            row = 1;

                        } else if (k.getValue1().equals("AND3")) {

                            if (column > HighestUnlimitedObjectColumn) {
                                HighestUnlimitedObjectColumn = column;
                            }
                            KeyValuePairs3Int KVP3 = new KeyValuePairs3Int(Integer.parseInt(k.getValue3()), column, row);
                            LGA_Rows.add(KVP3);

                            ComponentName = Globals.getName4ComponentTypeId(AND);
                            ANDGatter_Main ANDGatter = new ANDGatter_Main(Globals.MC.graphEditor, Globals.MC.graphEditorContainer, AND);

                            int AND_Gatter_Nr = ANDGatter.getNextFreeNr();
                            ANDGatter.addNode(Globals.currentZoomFactor, ComponentName, column, row, -1, AND_Gatter_Nr, "", 3, false);

                            ANDGatter.node.setLogicGateArea(Integer.parseInt(k.getValue3()));

                            if (NOT) {
                                SetInvert(":3", ANDGatter.node);
                                ANDGatter.node.setCustoms("Output_NOT", "true");
                                NOT = false;
                            }

                            UO.add(ANDGatter.node);
                            Globals.SetMatrixCellInUse((int) ANDGatter.node.getX(), (int) ANDGatter.node.getY(), (int) ANDGatter.node.getWidth(),
                                    (int) ANDGatter.node.getHeight());

                            k.setValue2("true");
                            entry.setValue(k);

                            CreateNextObject(3, ANDGatter.node, "1", column, row, Integer.parseInt(k.getValue3()), 0);
                            column = 1;
                            row = 1;

                        } else if (k.getValue1().equals("AND4")) {

                            if (column > HighestUnlimitedObjectColumn) {
                                HighestUnlimitedObjectColumn = column;
                            }
                            KeyValuePairs3Int KVP3 = new KeyValuePairs3Int(Integer.parseInt(k.getValue3()), column, row);
                            LGA_Rows.add(KVP3);

                            ComponentName = Globals.getName4ComponentTypeId(AND);
                            ANDGatter_Main ANDGatter = new ANDGatter_Main(Globals.MC.graphEditor, Globals.MC.graphEditorContainer, AND);

                            int AND_Gatter_Nr = ANDGatter.getNextFreeNr();
                            ANDGatter.addNode(Globals.currentZoomFactor, ComponentName, column, row, -1, AND_Gatter_Nr, "", 4, false);

                            ANDGatter.node.setLogicGateArea(Integer.parseInt(k.getValue3()));

                            if (NOT) {
                                SetInvert(":3", ANDGatter.node);
                                ANDGatter.node.setCustoms("Output_NOT", "true");
                                NOT = false;
                            }

                            UO.add(ANDGatter.node);
                            Globals.SetMatrixCellInUse((int) ANDGatter.node.getX(), (int) ANDGatter.node.getY(), (int) ANDGatter.node.getWidth(),
                                    (int) ANDGatter.node.getHeight());

                            k.setValue2("true");
                            entry.setValue(k);

                            CreateNextObject(4, ANDGatter.node, "1", column, row, Integer.parseInt(k.getValue3()), 0);
                            column = 1;
                            row = 1;

                        } else if (k.getValue1().equals("OR")) {

                            if (column > HighestUnlimitedObjectColumn) {
                                HighestUnlimitedObjectColumn = column;
                            }
                            KeyValuePairs3Int KVP3 = new KeyValuePairs3Int(Integer.parseInt(k.getValue3()), column, row);
                            LGA_Rows.add(KVP3);

                            ComponentName = Globals.getName4ComponentTypeId(OR);
                            ORGatter_Main ORGatter = new ORGatter_Main(Globals.MC.graphEditor, Globals.MC.graphEditorContainer, OR);
                            int OR_Gatter_Nr = ORGatter.getNextFreeNr();
                            ORGatter.addNode(Globals.currentZoomFactor, ComponentName, column, row, -1, OR_Gatter_Nr, "", 2, false);
                            ORGatter.node.setLogicGateArea(Integer.parseInt(k.getValue3()));

                            if (NOT) {
                                SetInvert(":3", ORGatter.node);
                                ORGatter.node.setCustoms("Output_NOT", "true");
                                NOT = false;
                            }

                            UO.add(ORGatter.node);
                            Globals.SetMatrixCellInUse((int) ORGatter.node.getX(), (int) ORGatter.node.getY(), (int) ORGatter.node.getWidth(),
                                    (int) ORGatter.node.getHeight());

                            k.setValue2("true");
                            entry.setValue(k);

                            CreateNextObject(2, ORGatter.node, "1", column, row, Integer.parseInt(k.getValue3()), 0);
                            column = 1;
                            row = 1;
                        } else if (k.getValue1().equals("OR3")) {

                            if (column > HighestUnlimitedObjectColumn) {
                                HighestUnlimitedObjectColumn = column;
                            }
                            KeyValuePairs3Int KVP3 = new KeyValuePairs3Int(Integer.parseInt(k.getValue3()), column, row);
                            LGA_Rows.add(KVP3);

                            ComponentName = Globals.getName4ComponentTypeId(OR);
                            ORGatter_Main ORGatter = new ORGatter_Main(Globals.MC.graphEditor, Globals.MC.graphEditorContainer, OR);
                            int OR_Gatter_Nr = ORGatter.getNextFreeNr();
                            ORGatter.addNode(Globals.currentZoomFactor, ComponentName, column, row, -1, OR_Gatter_Nr, "", 3, false);
                            ORGatter.node.setLogicGateArea(Integer.parseInt(k.getValue3()));

                            if (NOT) {
                                SetInvert(":3", ORGatter.node);
                                ORGatter.node.setCustoms("Output_NOT", "true");
                                NOT = false;
                            }

                            UO.add(ORGatter.node);
                            Globals.SetMatrixCellInUse((int) ORGatter.node.getX(), (int) ORGatter.node.getY(), (int) ORGatter.node.getWidth(),
                                    (int) ORGatter.node.getHeight());

                            k.setValue2("true");
                            entry.setValue(k);

                            CreateNextObject(3, ORGatter.node, "1", column, row, Integer.parseInt(k.getValue3()), 0);
                            column = 1;
                            row = 1;
                        } else if (k.getValue1().equals("OR4")) {

                            if (column > HighestUnlimitedObjectColumn) {
                                HighestUnlimitedObjectColumn = column;
                            }
                            KeyValuePairs3Int KVP3 = new KeyValuePairs3Int(Integer.parseInt(k.getValue3()), column, row);
                            LGA_Rows.add(KVP3);

                            ComponentName = Globals.getName4ComponentTypeId(OR);
                            ORGatter_Main ORGatter = new ORGatter_Main(Globals.MC.graphEditor, Globals.MC.graphEditorContainer, OR);
                            int OR_Gatter_Nr = ORGatter.getNextFreeNr();
                            ORGatter.addNode(Globals.currentZoomFactor, ComponentName, column, row, -1, OR_Gatter_Nr, "", 4, false);
                            ORGatter.node.setLogicGateArea(Integer.parseInt(k.getValue3()));

                            if (NOT) {
                                SetInvert(":3", ORGatter.node);
                                ORGatter.node.setCustoms("Output_NOT", "true");
                                NOT = false;
                            }

                            UO.add(ORGatter.node);
                            Globals.SetMatrixCellInUse((int) ORGatter.node.getX(), (int) ORGatter.node.getY(), (int) ORGatter.node.getWidth(),
                                    (int) ORGatter.node.getHeight());

                            k.setValue2("true");
                            entry.setValue(k);

                            CreateNextObject(4, ORGatter.node, "1", column, row, Integer.parseInt(k.getValue3()), 0);
                            column = 1;
                            row = 1;
                        } else if (k.getValue1().equals("XOR")) {

                            if (column > HighestUnlimitedObjectColumn) {
                                HighestUnlimitedObjectColumn = column;
                            }
                            KeyValuePairs3Int KVP3 = new KeyValuePairs3Int(Integer.parseInt(k.getValue3()), column, row);
                            LGA_Rows.add(KVP3);

                            ComponentName = Globals.getName4ComponentTypeId(XOR);
                            XORGatter_Main XORGatter = new XORGatter_Main(Globals.MC.graphEditor, Globals.MC.graphEditorContainer, XOR);
                            int XOR_Gatter_Nr = XORGatter.getNextFreeNr();
                            XORGatter.addNode(Globals.currentZoomFactor, ComponentName, column, row, -1, XOR_Gatter_Nr, "", 2, false);
                            XORGatter.node.setLogicGateArea(Integer.parseInt(k.getValue3()));

                            if (NOT) {
                                SetInvert(":3", XORGatter.node);
                                XORGatter.node.setCustoms("Output_NOT", "true");
                                NOT = false;
                            }

                            UO.add(XORGatter.node);
                            Globals.SetMatrixCellInUse((int) XORGatter.node.getX(), (int) XORGatter.node.getY(), (int) XORGatter.node.getWidth(),
                                    (int) XORGatter.node.getHeight());

                            k.setValue2("true");
                            entry.setValue(k);

                            CreateNextObject(2, XORGatter.node, "1", column, row, Integer.parseInt(k.getValue3()), 0);
                            column = 1;
                            row = 1;
                        } else if (k.getValue1().equals("NAND")) {

                            if (column > HighestUnlimitedObjectColumn) {
                                HighestUnlimitedObjectColumn = column;
                            }
                            KeyValuePairs3Int KVP3 = new KeyValuePairs3Int(Integer.parseInt(k.getValue3()), column, row);
                            LGA_Rows.add(KVP3);

                            ComponentName = Globals.getName4ComponentTypeId(NAND);
                            NANDGatter_Main NANDGatter = new NANDGatter_Main(Globals.MC.graphEditor, Globals.MC.graphEditorContainer, NAND);
                            int XOR_Gatter_Nr = NANDGatter.getNextFreeNr();
                            NANDGatter.addNode(Globals.currentZoomFactor, ComponentName, column, row, -1, XOR_Gatter_Nr, "", 2, false);
                            NANDGatter.node.setLogicGateArea(Integer.parseInt(k.getValue3()));

                            if (NOT) {
                                SetInvert(":3", NANDGatter.node);
                                NANDGatter.node.setCustoms("Output_NOT", "true");
                                NOT = false;
                            }

                            UO.add(NANDGatter.node);
                            Globals.SetMatrixCellInUse((int) NANDGatter.node.getX(), (int) NANDGatter.node.getY(), (int) NANDGatter.node.getWidth(),
                                    (int) NANDGatter.node.getHeight());

                            k.setValue2("true");
                            entry.setValue(k);

                            CreateNextObject(2, NANDGatter.node, "1", column, row, Integer.parseInt(k.getValue3()), 0);
                            column = 1;
                            row = 1;
                        } else if (k.getValue1().equals("RS_FF")) {

                            if (column > HighestUnlimitedObjectColumn) {
                                HighestUnlimitedObjectColumn = column;
                            }
                            KeyValuePairs3Int KVP3 = new KeyValuePairs3Int(Integer.parseInt(k.getValue3()), column, row);
                            LGA_Rows.add(KVP3);

                            ComponentName = Globals.getName4ComponentTypeId(RS_FF);
                            RSFlipflop_Main RSFlipflop = new RSFlipflop_Main(Globals.MC.graphEditor, Globals.MC.graphEditorContainer,
                                    RS_FF);
                            int RSFlipflop_Nr = RSFlipflop.getNextFreeNr();
                            RSFlipflop.addNode(Globals.currentZoomFactor, ComponentName, column, row, -1, RSFlipflop_Nr, "", 2, false);
                            RSFlipflop.node.setLogicGateArea(Integer.parseInt(k.getValue3()));

                            if (NOT) {
                                SetInvert(":3", RSFlipflop.node);
                                RSFlipflop.node.setCustoms("Output_NOT", "true");
                                NOT = false;
                            }

                            UO.add(RSFlipflop.node);
                            Globals.SetMatrixCellInUse((int) RSFlipflop.node.getX(), (int) RSFlipflop.node.getY(),
                                    (int) RSFlipflop.node.getWidth(), (int) RSFlipflop.node.getHeight());

                            k.setValue2("true");
                            entry.setValue(k);

                            CreateNextObject(2, RSFlipflop.node, "1", column, row, Integer.parseInt(k.getValue3()), 0);
                            column = 1;
                            row = 1;
                        } else if (k.getValue1().contains("NOT")) {
                            k.setValue2("true");
                            entry.setValue(k);
                            NOT = true;
                        } else if (k.getValue1().contains("SET_SIG")) {
                            int start = k.getValue1().indexOf("(");
                            int end = k.getValue1().indexOf(")");

                            String value = k.getValue1().substring(start + 1, end);
                            int CompTypeID = 0;
                            int Nr = 0;
                            String ConnectorName = "";
                            // Only numeric parameters are looked up. Otherwise type 0 and an empty
                            // connector name go to GetNode and createAddNode.
                            if (Globals.IsNumeric(value)) {
                                CompTypeID = FastSQL.con.getIntValue(
                                        "SELECT ComponentTypeID FROM connectors WHERE AssemblerPARAMETER = " + value
                                                + " AND AssemblerCOMMAND = 'SIGNAL'");
                                Nr = FastSQL.con.getIntValue(
                                        "SELECT Number FROM connectors WHERE AssemblerPARAMETER = " + value + " AND AssemblerCOMMAND = 'SIGNAL'");
                                ConnectorName = FastSQL.con.getStringValue(
                                        "SELECT ConnectorName FROM connectors WHERE AssemblerPARAMETER = " + value
                                                + " AND AssemblerCOMMAND = 'SIGNAL'");
                            }
                            ComponentName = Globals.getName4ComponentTypeId(CompTypeID);
                            n = Globals.GetNode(CompTypeID, ConnectorName);

                            k.setValue2("true");
                            entry.setValue(k);
                            SET_SIG = true;
                            SET_OUT = false;
                            SET_M = false;
                            if (n == null) {
                                n = Globals.createAddNode(CompTypeID, ComponentName, column, row, -1, Nr, "left", 0, false);
                                String sConnectorName = n.getConnectors().get(0).getId().split(":")[1];
                                CreateNextObject(1, n, sConnectorName, column, row, Integer.parseInt(k.getValue3()), 0);
                            }
                            SET_SIG = false;
                            SET_OUT = false;
                            SET_M = false;
                            column = 1;
                            row = 1;
                        } else if (k.getValue1().contains("SET_OUT")) {
                            int start = k.getValue1().indexOf("(");
                            int end = k.getValue1().indexOf(")");

                            String value = k.getValue1().substring(start + 1, end);
                            int CompTypeID = 0;
                            int Nr = 0;
                            String ConnectorName = "";

                            if (value.equals("0") || value.equals("1")) {
                                CompTypeID = FastSQL.con
                                        .getIntValue("SELECT ComponentTypeID FROM connectors WHERE AssemblerPARAMETER = " + value
                                                + " AND AssemblerCOMMAND = 'OUT' AND GK = " + GK);
                                Nr = FastSQL.con.getIntValue(
                                        "SELECT Number FROM connectors WHERE AssemblerPARAMETER = " + value + " AND AssemblerCOMMAND = 'OUT' AND GK = " + GK);
                                ConnectorName = FastSQL.con.getStringValue(
                                        "SELECT ConnectorName FROM connectors WHERE AssemblerPARAMETER = " + value
                                                + " AND AssemblerCOMMAND = 'OUT' AND GK = " + GK);
                            } else if (Globals.IsNumeric(value)) {
                                CompTypeID = FastSQL.con
                                        .getIntValue("SELECT ComponentTypeID FROM connectors WHERE AssemblerPARAMETER = " + value
                                                + " AND AssemblerCOMMAND = 'OUT'");
                                Nr = FastSQL.con.getIntValue(
                                        "SELECT Number FROM connectors WHERE AssemblerPARAMETER = " + value + " AND AssemblerCOMMAND = 'OUT'");
                                ConnectorName = FastSQL.con.getStringValue(
                                        "SELECT ConnectorName FROM connectors WHERE AssemblerPARAMETER = " + value
                                                + " AND AssemblerCOMMAND = 'OUT'");
                            }

                            ComponentName = Globals.getName4ComponentTypeId(CompTypeID);
                            n = Globals.GetNode(CompTypeID, ConnectorName);
                            k.setValue2("true");
                            entry.setValue(k);
                            SET_SIG = false;
                            SET_OUT = true;
                            SET_M = false;
                            if (n == null) {
                                n = Globals.createAddNode(CompTypeID, ComponentName, column, row, -1, Nr, "left", 0, false);
                                String sConnectorName = n.getConnectors().get(0).getId().split(":")[1];
                                CreateNextObject(1, n, sConnectorName, column, row, Integer.parseInt(k.getValue3()), 0);
                            }

                            SET_SIG = false;
                            SET_OUT = false;
                            SET_M = false;
                            column = 1;
                            row = 1;
                        } else if (k.getValue1().contains("M(") && !k.getValue1().contains("_M(")) {

                            column++;
                            if (column > HighestUnlimitedObjectColumn) {
                                HighestUnlimitedObjectColumn = column;
                            }
                            KeyValuePairs3Int KVP3 = new KeyValuePairs3Int(Integer.parseInt(k.getValue3()), column, row);
                            LGA_Rows.add(KVP3);

                            int start = k.getValue1().indexOf("(");
                            int end = k.getValue1().indexOf(")");
                            String value = k.getValue1().substring(start + 1, end);
                            int CompTypeID = MERKER;
                            int MerkerID = 0;
                            if (Globals.IsNumeric(value)) {
                                MerkerID = Integer.parseInt(value);
                            }
                            n = Globals.SearchMerker(MerkerID);
                            if (n != null) {
                                ComponentName = n.getComponentName();
                            } else {
                                ComponentName = "";
                            }

                            if (n == null) {
                                MerkerNr++;
                                n = Globals.createAddNode(CompTypeID, ComponentName, column, 0.0, -1, MerkerNr, "left", 0, false);
                            }

                            k.setValue2("true");
                            entry.setValue(k);
                            SET_SIG = false;
                            SET_OUT = false;
                            SET_M = true;
                            if (n != null) {
                                n.setLogicGateArea(Integer.parseInt(k.getValue3()));
                                n.setCustoms("MerkerID", String.valueOf(MerkerID));
                                n.setCustoms("Merker_Eingang", "true");
                                UO.add(n);
                                Globals.SetMatrixCellInUse((int) n.getX(), (int) n.getY(), (int) n.getWidth(), (int) n.getHeight());
                                CreateNextObject(1, n, "0", column, row, Integer.parseInt(k.getValue3()), 0);
                            }

                            SET_SIG = false;
                            SET_OUT = false;
                            SET_M = false;
                            column = 1;
                            row = 1;
                        } else if (k.getValue1().contains("DEF_M")) {

                            if (column > HighestUnlimitedObjectColumn) {
                                HighestUnlimitedObjectColumn = column;
                            }
                            KeyValuePairs3Int KVP3 = new KeyValuePairs3Int(Integer.parseInt(k.getValue3()), column, row);
                            LGA_Rows.add(KVP3);

                            int start = k.getValue1().indexOf("(");
                            int end = k.getValue1().indexOf(")");
                            String value = k.getValue1().substring(start + 1, end);
                            String[] v = value.split(",");
                            int CompTypeID = MERKER;
                            int MerkerID = 0;
                            if (Globals.IsNumeric(v[0])) {
                                MerkerID = Integer.parseInt(v[0]);
                            }
                            ComponentName = v[1].replace("\"", "");

                            n = Globals.SearchMerker(MerkerID);

                            if (n == null) {
                                MerkerNr++;
                                n = Globals.createAddNode(CompTypeID, ComponentName, column, row, -1, MerkerNr, "left", 0, false);
                            }
                            k.setValue2("true");
                            entry.setValue(k);
                            SET_SIG = false;
                            SET_OUT = false;
                            SET_M = true;

                            if (n != null) {
                                n.setLogicGateArea(Integer.parseInt(k.getValue3()));
                                n.setCustoms("MerkerID", String.valueOf(MerkerID));
                                n.setCustoms("Merker_Ausgang", "true");
                                UO.add(n);
                                Globals.SetMatrixCellInUse((int) n.getX(), (int) n.getY(), (int) n.getWidth(), (int) n.getHeight());
                                CreateNextObject(1, n, "0", column, row, Integer.parseInt(k.getValue3()), 0);
                            }

                            SET_SIG = false;
                            SET_OUT = false;
                            SET_M = false;
                            column = 1;
                            row = 1;
                        } else {
                            k.setValue2("true");
                            entry.setValue(k);
                        }
                    }
                }
            }

            // Aufräumen && positionieren
            List<GNode> objects = new ArrayList<GNode>();
            // Node collection, band spacing and device placement follow the same rules as in
            // transformAssemblerCode. Only the final refresh differs: it calls the skin manager's
            // updateNodes and reloads the editor directly.
            for (GNode node : Globals.Nodes) {
                if (Logic.isLogicNodeType(node) || node.getCompTypeID() == MERKER) {
                    objects.add(node);
                }
            }

            for (GNode node : objects) {
                if (node.getY() >= startY)
                    startY = (int) (node.getY() + node.getHeight());
            }
            startY = startY + 60;

            for (int x = 1; x <= LogicGateArea; x++) {
                int Logic_x = 430 + (HighestUnlimitedObjectColumn * 200);
                int HighestYCountOfObjects = 1;

                for (GNode node : UO) {
                    if ((node.getLogicGateArea() == x && node.getUnlimited() && node.getY() > HighestYCountOfObjects)) {
                        HighestYCountOfObjects = (int) node.getY();
                    }
                }

                List<Integer> ObjectsWithHighestYCount = new ArrayList<Integer>();
                for (GNode node : UO) {
                    if ((node.getLogicGateArea() == x && node.getUnlimited() && node.getY() == HighestYCountOfObjects)
                            && !ObjectsWithHighestYCount.contains((int) node.getX())) {
                        ObjectsWithHighestYCount.add((int) node.getX());
                    }
                }

                int TotalHeight = (HighestYCountOfObjects * 120) - 60;

                for (int i = 1; i <= HighestUnlimitedObjectColumn; i++) {
                    for (GNode node : UO) {
                        if ((node.getLogicGateArea() == x && node.getUnlimited() && node.getX() == i)) {
                            if (ObjectsWithHighestYCount.contains((int) node.getX())) {
                                node.setY((node.getY() * 120) - 120 + startY);
                            } else if (node.getY() < HighestYCountOfObjects) {
                                int SumObjects = Get_LGA_Rows_RowValue(x, (int) node.getX());
                                int y = TotalHeight - (SumObjects * 60);
                                int space = y / (SumObjects + 1);
                                if ((node.getY() * 60) - 60 == 0) {
                                    node.setY((node.getY() * space) + startY);
                                } else {
                                    node.setY((node.getY() * space) + ((node.getY() * 60) - 60) + startY);
                                }
                            }
                            node.setX(Logic_x);
                            Globals.SetMatrixCellInUse((int) node.getX(), (int) node.getY(), (int) node.getWidth(),
                                    (int) node.getHeight());
                        }
                    }
                    Logic_x = Logic_x - 200;
                }
                startY = startY + TotalHeight + 50;
            }

            // Unlimited Outputs aufräumen
            for (GNode node : objects)
            {
                if (node.getCustoms("Output_SIG").equals("true") || node.getCustoms("Output_OUT").equals("true"))
                {
                    for (int i = 0; i <= node.getConnectors().size() - 1; i++)
                    {
                        if (node.getConnectors().get(i).getId().equals(node.getId() + ":" + 3))
                        {
                            GConnection c = node.getConnectors().get(i).getConnections().get(0);

                            String[] Val = c.getId().split("\\|");
                            String[] ID = null;
                            int SourceConnectorID = 0;
                            String SourceConnectorName = "";

                            ID = Val[0].split(":");
                            SourceConnectorID = Integer.parseInt(ID[1]);
                            SourceConnectorName = ID[2];

                            int TargetConnectorID = 0;
                            String TargetConnectorName = "";

                            ID = Val[1].split(":");
                            TargetConnectorID = Integer.parseInt(ID[1]);
                            TargetConnectorName = ID[2];

                            if (!SourceConnectorName.equals("3"))
                            {
                                n = Globals.GetNodeByID(SourceConnectorID);
                                n.setX(node.getX() + 60.0 + 150.0);
                                int y = ((int) node.getY() + 30);
                                n.setY((y) - (n.getHeight() / 2));
                                Globals.SetMatrixCellInUse((int) node.getX(), (int) node.getY(), (int) node.getWidth(),
                                        (int) node.getHeight());
                            }
                            else
                            {
                                if (!TargetConnectorName.equals("3"))
                                {
                                    n = Globals.GetNodeByID(TargetConnectorID);
                                    n.setX(node.getX() + 60.0 + 150.0);
                                    int y = ((int) node.getY() + 30);
                                    n.setY((y) - (n.getHeight() / 2));
                                    Globals.SetMatrixCellInUse((int) node.getX(), (int) node.getY(), (int) node.getWidth(),
                                            (int) node.getHeight());
                                }
                            }
                        }
                    }
                }
            }

            // Unlimited Inputs Merker aufräumen
            for (GNode node : objects)
            {
                if (node.getCustoms("Merker_Eingang").equals("true"))
                {
                    for (int i = 0; i <= node.getConnectors().size() - 1; i++)
                    {
                        if (node.getConnectors().get(i).getId().equals(node.getId() + ":" + "NNM"))
                        {
                            GConnection c = node.getConnectors().get(i).getConnections().get(0);

                            String[] Val = c.getId().split("\\|");
                            String[] ID = null;
                            int SourceConnectorID = 0;
                            String SourceConnectorName = "";

                            ID = Val[0].split(":");
                            SourceConnectorID = Integer.parseInt(ID[1]);
                            SourceConnectorName = ID[2];

                            int TargetConnectorID = 0;
                            String TargetConnectorName = "";

                            ID = Val[1].split(":");
                            TargetConnectorID = Integer.parseInt(ID[1]);
                            TargetConnectorName = ID[2];

                            if (!SourceConnectorName.equals("NNM"))
                            {
                                n = Globals.GetNodeByID(SourceConnectorID);
                                if (n.getCompTypeID() != AND && n.getCompTypeID() != OR
                                        && n.getCompTypeID() != NAND && n.getCompTypeID() != XOR
                                        && n.getCompTypeID() != RS_FF && n.getCompTypeID() != MERKER)
                                {
                                    n.setX(node.getX() + 60.0 + 150.0);
                                    int y = ((int) node.getY() + 30);
                                    n.setY((y) - (n.getHeight() / 2));
                                    Globals.SetMatrixCellInUse((int) node.getX(), (int) node.getY(), (int) node.getWidth(),
                                            (int) node.getHeight());
                                }
                            }
                            else
                            {
                                if (!TargetConnectorName.equals("NNM"))
                                {
                                    n = Globals.GetNodeByID(TargetConnectorID);
                                    if (n.getCompTypeID() != AND && n.getCompTypeID() != OR
                                            && n.getCompTypeID() != NAND && n.getCompTypeID() != XOR
                                            && n.getCompTypeID() != RS_FF && n.getCompTypeID() != MERKER)
                                    {
                                        n.setX(node.getX() + 60.0 + 150.0);
                                        int y = ((int) node.getY() + 30);
                                        n.setY((y) - (n.getHeight() / 2));
                                        Globals.SetMatrixCellInUse((int) node.getX(), (int) node.getY(),
                                                (int) node.getWidth(), (int) node.getHeight());
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Verbindungen der Unlimited-Objekte entfernen und neu anlegen
            List<GConnection> connectionsToDelete = new ArrayList<GConnection>();
            for (GNode node : UO) {
                if (node.getUnlimited()) {
                    for (int i = 0; i <= node.getConnectors().size() - 1; i++) {
                        for (GConnection connection : node.getConnectors().get(i).getConnections()) {
                            if (!connectionsToDelete.contains(connection)) {
                                connectionsToDelete.add(connection);
                            }
                        }
                    }
                }
            }

            Globals.DeleteConnection(connectionsToDelete);
            for (int i = 0; i <= connectionsToDelete.size() - 1; i++) {
                GConnection c = connectionsToDelete.get(i);

                String[] Val = c.getId().split("\\|");
                String[] ID = null;
                int SourceConnectorID = 0;
                String SourceConnectorName = "";

                ID = Val[0].split(":");
                SourceConnectorID = Integer.parseInt(ID[1]);
                SourceConnectorName = ID[2];

                int TargetConnectorID = 0;
                String TargetConnectorName = "";

                ID = Val[1].split(":");
                TargetConnectorID = Integer.parseInt(ID[1]);
                TargetConnectorName = ID[2];

                Globals.AddConnection(SourceConnectorID, TargetConnectorID, SourceConnectorName, TargetConnectorName, c.getId(),
                        true, true);
            }

            // The cast throws ClassCastException if the editor is of another type. updateNodes(UO)
            // and reload() refresh the rebuilt nodes before the diagram is flagged for saving.
            DefaultGraphEditor d = (DefaultGraphEditor) Globals.MC.graphEditor;
            d.controller.skinManager.updateNodes(UO);
            Globals.MC.graphEditor.reload();
            Globals.MC.setIsToSave(true);
        }
    }
	/**
	 * A null node counts as not logic. The five gate types and the GATTER_FUNKTION function node
	 * count as logic.
	 */
	public static boolean isLogicNodeType(GNode node) {
		
		boolean ret = false;
		if (node!=null)ret = isLogic(node.getCompTypeID());
		
		return ret;
	}

	/**
	 * Merker type 145 is not logic here; isMerkerType tests for it separately.
	 */
	public static boolean isLogic(int compTypeID) {
		
		boolean ret = false;
		if (compTypeID == AND || compTypeID == OR || compTypeID == NAND || compTypeID == XOR || compTypeID == RS_FF || compTypeID == GATTER_FUNKTION)
			ret = true;
		
		return ret;
	}
	
	/**
	 * False for null, true only for type MERKER.
	 */
	public static boolean isMerkerType(GNode node) {
		
		boolean ret = false;
		if (node == null)ret = false;
		else if (node.getCompTypeID() == MERKER)ret = true;
		
		return ret;
	}
	
	/**
	 * Matches connector ids containing "NN". That covers gate inputs named "NN1", "NN2" and so on,
	 * created by addConnection, and the Merker connector "NNM". isEndConnector uses this so that
	 * such inputs count as end connectors even without a logic link.
	 */
	private static boolean isMarkerConnector(GConnector connector) {
		boolean ret = false;
		
		if (connector.getId().contains("NN")) {
			ret = true;
		}
		
		return ret;
	}

	/**
	 * Case-insensitive comparison of the node's assembler command with "BEFORE".
	 */
	public static boolean isBeforeType(GNode node) {
		boolean ret = false;
		if (node.getAssemblerCommand().equalsIgnoreCase("BEFORE"))ret = true;
		return ret;
	}

	
	/**
	 * Recursive depth-first walk from node over every connector except the one named
	 * Globals.OUTPUT_CON, taking only the first connection of each. A gate prepends its mnemonic,
	 * sized by its connector count (3, 4 or 5 connectors give AND, AND3, AND4), and the walk
	 * descends into it. A Merker prepends M(id). A device prepends its command, or appends a SET_
	 * token with ";" when node is a Merker output.
	 */
	public static void BuildAssemblerCodeOld(GNode node) {
		
		for (int a = 0; a <= node.getConnectors().size() - 1; a++) {
			if (!node.getConnectors().get(a).getId().split(":")[1].equals(Globals.OUTPUT_CON)) {
				if (node.getConnectors().get(a).getConnections().size() >= 1) {
					GConnection c = node.getConnectors().get(a).getConnections().get(0);
					String[] Val = c.getId().split("\\|");
					String[] ID1 = Val[0].split(":");
					String[] ID2 = Val[1].split(":");
					
					GNode ConnectedNode = null;
					String ConnectorName = "";

					// The second field of each half of the connection id is a node id. Whichever
					// end differs from this node is the neighbour; if both ends are this node,
					// ConnectedNode stays null and the connector adds nothing.
					if (node.getId() != Integer.parseInt(ID1[1])) {
						ConnectedNode = Globals.GetNodeByID(Integer.parseInt(ID1[1]));
						ConnectorName = ID1[2];
					} else if (node.getId() != Integer.parseInt(ID2[1])) {
						ConnectedNode = Globals.GetNodeByID(Integer.parseInt(ID2[1]));
						ConnectorName = ID2[2];						
					}

					if (ConnectedNode != null) {						
						if (ConnectedNode.getCompTypeID() == AND) {
							if (ConnectedNode.getConnectors().size() == 3) {								
								AssemblerCode = "AND " + AssemblerCode;
							} else if (ConnectedNode.getConnectors().size() == 4) {								
								AssemblerCode = "AND3 " + AssemblerCode;
							} else if (ConnectedNode.getConnectors().size() == 5) {								
								AssemblerCode = "AND4 " + AssemblerCode;
							}	
						} else if (ConnectedNode.getCompTypeID() == OR) {							
							if (ConnectedNode.getConnectors().size() == 3) {								
								AssemblerCode = "OR " + AssemblerCode;
							} else if (ConnectedNode.getConnectors().size() == 4) {								
								AssemblerCode = "OR3 " + AssemblerCode;
							} else if (ConnectedNode.getConnectors().size() == 5) {								
								AssemblerCode = "OR4 " + AssemblerCode;
							}				
						} else if (ConnectedNode.getCompTypeID() == NAND) {							
							AssemblerCode = "NAND " + AssemblerCode;
						} else if (ConnectedNode.getCompTypeID() == XOR) {							
							AssemblerCode = "XOR " + AssemblerCode;	
						} else if (ConnectedNode.getCompTypeID() == RS_FF) {							
							AssemblerCode = "RS_FF " + AssemblerCode;
						}

						if (isLogicNodeType(ConnectedNode)) {

							// The loop index a serves as the input number, so customs E0_…, E1_…
							// are read by connector position.
							CheckSpecialProperties(node, a);
							
							BuildAssemblerCodeOld(ConnectedNode);
						} else {
							if (ConnectedNode.getCompTypeID() == MERKER) {
								//Merker Eingang
								
								if (ConnectedNode.existCustoms("MerkerID")) {
									AssemblerCode = "M(" + ConnectedNode.getCustoms("MerkerID") + ") " + AssemblerCode;
								} else {
									AssemblerCode = "M(ERROR!) " + AssemblerCode;
								}
								
							}else {								
								//Normales Bauteil (Input)								
								if (node.getCustoms("Merker_Ausgang").equals("true")) {
									//Wir aktuelle Node wird in einem Merker geschrieben!
									
									String t = GetAssemblerCommand(ConnectedNode.getCompTypeID(), ConnectorName);
									t = t.replace("SIGNAL", "SET_SIG");
									t = t.replace("OUT", "SET_OUT");
									
									AssemblerCode = AssemblerCode + " " + t + ";";
								} else {
									//Wir bekommen einen normalen Input
									String t = GetAssemblerCommand(ConnectedNode.getCompTypeID(), ConnectorName);
									// A command with an empty parameter comes back as "1()" and is
									// written as the bare constant 1.
									if (t.equals("1()")) {
										t = "1";
									}
									
									if (t.equals("BEFORE(X)")) {
										int BEFORE_Counter = 0;
										int BEFORE_Type = 0;
										if (ConnectedNode.getConnectors().get(0).getId().contains("400")) {
											BEFORE_Counter = FastSQL.con.getIntValue("SELECT parameter.400 FROM parameter WHERE Adresse = " + Globals.Adresse);
											BEFORE_Type = 2;
										} else if (ConnectedNode.getConnectors().get(0).getId().contains("401")) {
											BEFORE_Counter = FastSQL.con.getIntValue("SELECT parameter.401 FROM parameter WHERE Adresse = " + Globals.Adresse);
											BEFORE_Type = 0;
										} else if (ConnectedNode.getConnectors().get(0).getId().contains("402")) {
											BEFORE_Counter = FastSQL.con.getIntValue("SELECT parameter.402 FROM parameter WHERE Adresse = " + Globals.Adresse);
											BEFORE_Type = 1;
										} else if (ConnectedNode.getConnectors().get(0).getId().contains("403")) {
											BEFORE_Counter = FastSQL.con.getIntValue("SELECT parameter.403 FROM parameter WHERE Adresse = " + Globals.Adresse);
											BEFORE_Type = 3;
										}
										
										String sBEFORE_Type = Integer.toBinaryString(BEFORE_Type);
										String sBEFORE_Counter = Integer.toBinaryString(BEFORE_Counter);
										
										// BEFORE(X) is replaced by a number packing 2 binary
										// digits of type and 10 of counter. The type follows the
										// connector id: 400 gives 2, 401 gives 0, 402 gives 1 and
										// 403 gives 3. Type 1 with counter 5 gives "01" +
										// "0000000101", which is 1029, so the token is
										// "BEFORE(1029)".
										String sum = FillZero(sBEFORE_Type , 2) + FillZero(sBEFORE_Counter , 10);
										
										int i = Integer.parseInt(sum,2);
										
										t = "BEFORE(" + i + ")";
									}									
									else if (t.equals("")) {
										t = "ERROR!(1)";
									}
									
									addProperties2AsmCodeAll(node,a);
									
									AssemblerCode = t + " " + AssemblerCode;
								}								
							}
						}
					}
				} else {
						//Hier können entweder die Properties angehängt werden , oder wir hängen einfach ErrorText an den Befehl
						boolean f = addProperties2AsmCodeAll(node,a);
						// For an unconnected input a property such as a fixed 0 or 1 takes the
						// place of the operand. Only when none is set is ERROR!(1) written, which
						// later makes the whole code count as faulty.
						if(!f) {
							AssemblerCode = "ERROR!(1) " + AssemblerCode;
						}
				}				
			}
		}
	}

	/**
	 * Depth-first walk used by createCode4NodesOld. For each input connector of a logic node it
	 * follows the connection through MyConnection, prepends the next node's token and recurses
	 * into that node. A Merker with neither Merker_Ausgang nor Merker_Eingang on writes
	 * M(IN_OUT_ERROR!) and ends that branch. An unconnected input on a node whose isNtDrIo() is
	 * false gets IF_ERROR tokens or else ERROR!(1).
	 */
	@Deprecated
	public static void buildAssemblerCode_Old(GNode node) {

		GNode nextNode = null;
		String connectorName = "";
		MyConnection myCon = null;
		GConnector connector = null;

		for (int a = 0; a < node.getConnectors().size(); a++) {
			connector = node.getConnectors().get(a);
			// Only a logic node enters this branch, so the recursive call into a device or Merker
			// adds nothing and the walk stops there.
			if (isSignalInput(connector) && isLogicNodeType(node)) {
				
				if ( isConnected(connector) ) {
					myCon = new MyConnection(connector);
					nextNode = myCon.setNextNode(node);
					connectorName = myCon.nextConnectorName;
				
				if (nextNode != null) {
					
					if (isLogicNodeType(nextNode)) {
							appendLogicTyp(nextNode);
							addProperties2AsmCodeAll(nextNode,a);
						
					} else {
						if (nextNode.getCompTypeID() == MERKER) {
							//Merker Eingang
							
							if (nextNode.existCustoms("MerkerID")) {
								AssemblerCode = "M(" + nextNode.getCustoms("MerkerID") + ") " + AssemblerCode;
							} else {
								AssemblerCode = "M(ERROR!) " + AssemblerCode;								
							}
							if (nextNode.isCustomOn("Merker_Ausgang") || nextNode.isCustomOn("Merker_Eingang") ) {
								// keine weitere Verarbeitung
								}else {
								AssemblerCode = "M(IN_OUT_ERROR!) " + AssemblerCode;	
								nextNode = null;
								}
							
						}else {	
							//Normales Bauteil (Input)							
							if (nextNode.getCustoms("Merker_Ausgang").equals("true")) {
								//Wir aktuelle Node wird in einem Merker geschrieben!
								
								String t = GetAssemblerCommand(nextNode.getCompTypeID(), connectorName);
								t = t.replace("SIGNAL", "SET_SIG");
								t = t.replace("OUT", "SET_OUT");
								
								AssemblerCode = AssemblerCode + " " + t + ";";
							} else {
								//Wir bekommen einen normalen Input
								String t = GetAssemblerCommand(nextNode.getCompTypeID(), connectorName);
								if (t.equals("1()")) {
									t = "1";
								}
								
								if (t.equals("BEFORE(X)")) {
									int BEFORE_Counter = 0;
									int BEFORE_Type = 0;
									if (nextNode.getConnectors().get(0).getId().contains("400")) {
										BEFORE_Counter = FastSQL.con.getIntValue("SELECT parameter.400 FROM parameter WHERE Adresse = " + Globals.Adresse);
										BEFORE_Type = 2;
									} else if (nextNode.getConnectors().get(0).getId().contains("401")) {
										BEFORE_Counter = FastSQL.con.getIntValue("SELECT parameter.401 FROM parameter WHERE Adresse = " + Globals.Adresse);
										BEFORE_Type = 0;
									} else if (nextNode.getConnectors().get(0).getId().contains("402")) {
										BEFORE_Counter = FastSQL.con.getIntValue("SELECT parameter.402 FROM parameter WHERE Adresse = " + Globals.Adresse);
										BEFORE_Type = 1;
									} else if (nextNode.getConnectors().get(0).getId().contains("403")) {
										BEFORE_Counter = FastSQL.con.getIntValue("SELECT parameter.403 FROM parameter WHERE Adresse = " + Globals.Adresse);
										BEFORE_Type = 3;
									}
									
									String sBEFORE_Type = Integer.toBinaryString(BEFORE_Type);
									String sBEFORE_Counter = Integer.toBinaryString(BEFORE_Counter);
									
									String sum = FillZero(sBEFORE_Type , 2) + FillZero(sBEFORE_Counter , 10);
									
									int i = Integer.parseInt(sum,2);
									
									t = "BEFORE(" + i + ")";
								}									
								else if (t.equals("")) {
									t = "ERROR!(1)";
								}
								
								AssemblerCode = t + " " + AssemblerCode;
								
							}
						}
					
					}
					
					//Recursiv
					if(nextNode != null) {
					buildAssemblerCode_Old(nextNode);
					}
					
				} else {
					Defines.debugPrintln(String.format("ERROR:  on Connector[%s] no connection to LOGIC found", node.getConnectors().get(a).getId()));
				}
				}else {
					if(!node.isNtDrIo()) {
						Defines.debugPrintln(String.format("ERROR:  on Connector[%s] no connection to LOGIC found", node.getConnectors().get(a).getId()));
						boolean f = checkErrorProperties(node);
						if(!f) {
							AssemblerCode = "ERROR!(1) " + AssemblerCode;
						}
					}
					
					}
				}
		}
	}

	/**
	 * Recursive core of the code builder, started by createCode4Nodes at an end connector. For
	 * each connection it finds the far connector on a logic link. When the start is a device input
	 * it first prepends the SET_ token. The far node then adds its mnemonic, M(id) or operand, and
	 * for a logic node each input-type connector recurses. A loop in the wiring recurses until
	 * StackOverflowError, which createCode4Nodes catches.
	 */
	public static void buildAssemblerCode(GConnector gConnector) {

		List<GConnection> connections = gConnector.getConnections();
		GConnection connection = null;

		for (int i = 0; i < connections.size(); i++) {
			connection = connections.get(i);

			GConnector anotherEnd = getAnotherLogicConnector(gConnector, connection);

			if (anotherEnd != null) {
				if (isSignalInput(gConnector) && !gConnector.isLogicOrMerker()) {
					// Die Ausgänge des aktuellen Bauteils werden
					// eingetragen
					addAssembrerCodeOut(gConnector);
				}

				GNode nextNode = Globals.getNodeByID(anotherEnd.getNodeId());
				GConnector connector = null;

				if (isLogicNodeType(nextNode)) {
					appendLogicTyp(nextNode);
					// Input number 0 is used here, so only customs named "E0_…" become a token at
					// this point.
					addProperties2AsmCodeAll(nextNode,0);
				} else if (isMerkerType(nextNode)) {
					addMerker2AssembrerCode(nextNode);
				} else {
					addAssembrerCode(anotherEnd);
				}

				for (int a = 0; a < nextNode.getConnectors().size(); a++) {
					connector = nextNode.getConnectors().get(a);

					// Connected inputs first get their own property token and then the walk
					// descends, so an input IN(1) carrying NOT reads "IN(1) NOT AND …".
					// Unconnected inputs only add their property, which is how a fixed 0 or 1
					// input enters the code. Only connectors whose type contains "input" are
					// followed, so the output connector the walk came through is not entered
					// again.
					if (isConnected(connector)) {
						if (isSignalInput(connector) && isLogicNodeType(nextNode)) {
							addProperties2AsmCodeOnlyConn(nextNode,connector);
							buildAssemblerCode(connector);
						}
					}else {
						if(isSignalInput(connector) && isLogicNodeType(nextNode)) {
							addProperties2AsmCodeAll(nextNode,connector.getInputNumber());
						}
					}
				}
			}
		}
	}	

	/**
	 * Returns the end of connection that lies on another node, but only when at least one end is a
	 * logic connector ("3" or an "NN…" name). Otherwise, or when both ends are on this connector's
	 * node, it returns null and buildAssemblerCode skips that connection.
	 */
	private static GConnector getAnotherLogicConnector(GConnector gConnector, GConnection connection) {
		
		GConnector ret = null;
		
		if (isLogicConnection(connection)) {
			if (!connection.getTarget().getNodeId().equals(gConnector.getNodeId())) {
				ret = connection.getTarget();
			} else if (!connection.getSource().getNodeId().equals(gConnector.getNodeId())) {
				ret = connection.getSource();
			}
		}

		if (ret == null) {
			new ErrorMessage();
		}

		return ret;
	}

	/**
	 * Returns the far end of the first connection that reaches another node, without any logic
	 * restriction; null when there is no such connection.
	 */
	public static GConnector getAnotherEnd(GConnector gConnector) {
		
		GConnection con = null;
		GConnector ret = null;

		for (int i = 0; i < gConnector.getConnections().size(); i++) {
			con = gConnector.getConnections().get(i);

			if (!con.getTarget().getNodeId().equals(gConnector.getNodeId())) {
				ret = con.getTarget();
			}else if (!con.getSource().getNodeId().equals(gConnector.getNodeId())) {
				ret = con.getSource();
			}

			if (ret != null) {
				break;
			}
		}

		if (ret == null) {
			new ErrorMessage();
		}

		return ret;
	}	

	/**
	 * True when either end is named "3" or contains "NN", as tested by isLogicConnector.
	 */
	private static boolean isLogicConnection(GConnection con) {
		
		boolean ret = false;

		if (isLogicConnector(con.getSource()) ||
			isLogicConnector(con.getTarget())) {
			ret = true;
		}

		return ret;
	}

	/**
	 * Writes the output token for an end connector: code "OUT(5)" becomes "SET_OUT(5); " in
	 * AssemblerCode, and the label is followed by "; " in AssemblerText. The ";" closes the block
	 * of that output; sortAsm and addLogText later split on it.
	 */
	private static void addAssembrerCodeOut(GConnector gConnector) {
		
		String str = getOutAssemblerCode(gConnector);
		AssemblerCode = str + " " + AssemblerCode;

		str = getAssemblerCommandText(gConnector);
		AssemblerText = str + "; " + AssemblerText;
	}

	/**
	 * Rewrites an operand command into its output form: "OUT(5)" becomes "SET_OUT(5);" and
	 * "SIGNAL(7)" becomes "SET_SIG(7);". A missing code stays "ERROR!;". replaceAll takes a
	 * regular expression, but both patterns are plain letters.
	 */
	private static String getOutAssemblerCode(GConnector gConnector) {
		
		String t = "";
		String signalNummer = getAssemblerCommand(gConnector) + ";";

		t = signalNummer.replaceAll("OUT", "SET_OUT");
		t = t.replaceAll("SIGNAL", "SET_SIG");
		return t;
	}

	/**
	 * Prepends one operand token for a device connector. "1()" becomes the constant 1, and
	 * "BEFORE(X)" is packed from the connector id and the parameter columns S400 to S403, 2 binary
	 * digits of type and 10 of counter, as in BuildAssemblerCodeOld. The label from
	 * getAssemblerCommandText goes into AssemblerText.
	 */
	private static void addAssembrerCode(GConnector connector) {
		
		String t = getAssemblerCommand(connector);
		String s = getAssemblerCommandText(connector);
		
		if (t.equals("1()")) {t = "1";}

		// Normales Bauteil (Input)
		if (t.equals("BEFORE(X)")) {
			int BEFORE_Counter = 0;
			int BEFORE_Type = 0;

			if (connector.getId().contains("400")) {
				BEFORE_Counter = FastSQL.con.getIntValue("SELECT S400 FROM parameter WHERE Adresse = " + Globals.Adresse);
				BEFORE_Type = 2;
			} else if (connector.getId().contains("401")) {
				BEFORE_Counter = FastSQL.con.getIntValue("SELECT S401 FROM parameter WHERE Adresse = " + Globals.Adresse);
				BEFORE_Type = 0;
			} else if (connector.getId().contains("402")) {
				BEFORE_Counter = FastSQL.con.getIntValue("SELECT S402 FROM parameter WHERE Adresse = " + Globals.Adresse);
				BEFORE_Type = 1;
			} else if (connector.getId().contains("403")) {
				BEFORE_Counter = FastSQL.con.getIntValue("SELECT S403 FROM parameter WHERE Adresse = " + Globals.Adresse);
				BEFORE_Type = 3;
			}

			String sBEFORE_Type = Integer.toBinaryString(BEFORE_Type);
			String sBEFORE_Counter = Integer.toBinaryString(BEFORE_Counter);
			String sum = FillZero(sBEFORE_Type, 2) + FillZero(sBEFORE_Counter, 10);
			
			int i = Integer.parseInt(sum, 2);

			t = "BEFORE(" + i + ")";
		} else if (t.equals("")) {
			t = "ERROR!(1)";
		}

		AssemblerCode = t + " " + AssemblerCode;
		AssemblerText = s + " " + AssemblerText;
	}

	private static boolean isConnected(GConnector connector) {

		if (connector.getConnections().size() >= 1) {
			return true;
		}
		return false;
	}

	/**
	 * Only the connector count separates the AND and OR variants: 3 connectors give "AND", 4 give
	 * "AND3", 5 give "AND4". Other counts, and types not listed here such as the function node,
	 * add nothing.
	 */
	private static void appendLogicTyp(GNode nextNode) {

		String str = "";

		if (nextNode.getCompTypeID() == AND) {
			if (nextNode.getConnectors().size() == 3) {
				str = "AND " + str;
			} else if (nextNode.getConnectors().size() == 4) {
				str = "AND3 " + str;
			} else if (nextNode.getConnectors().size() == 5) {
				str = "AND4 " + str;
			}
		} else if (nextNode.getCompTypeID() == OR) {
			if (nextNode.getConnectors().size() == 3) {
				str = "OR " + str;
			} else if (nextNode.getConnectors().size() == 4) {
				str = "OR3 " + str;
			} else if (nextNode.getConnectors().size() == 5) {
				str = "OR4 " + str;
			}
		} else if (nextNode.getCompTypeID() == NAND) {
			str = "NAND " + str;
		} else if (nextNode.getCompTypeID() == XOR) {
			str = "XOR " + str;
		} else if (nextNode.getCompTypeID() == RS_FF) {
			str = "RS_FF " + str;
		}

		AssemblerCode = str + AssemblerCode;
		AssemblerText = str + AssemblerText;
	}

	/**
	 * Substring test on the connector type, so any type containing "input" counts as an input.
	 */
	private static boolean isSignalInput(GConnector gConnector) {
		
		return gConnector.getType().contains("input");
	}

	private static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

	static String decodeUTF8(byte[] bytes) {
		return new String(bytes, UTF8_CHARSET);
	}
	
	byte[] encodeUTF8(String string) {
	   return string.getBytes(UTF8_CHARSET);
	}
	
	/**
	 * Decodes a byte-code string such as " E0 05 FF FF" back into mnemonics. The first character
	 * is dropped because stored byte code starts with a space, and the rest is split into
	 * two-digit hex bytes. Each pair forms a 16-bit word whose top 4 bits pick the command and
	 * whose low 12 bits give its value: E0 05 is 0xE005, command 14, "SET_OUT(5) ". An odd byte
	 * count is logged and yields "".
	 */
	public static String byteCodeToAssembler(String bc) {
		if(bc.length() >= 1) 
			bc = bc.substring(1);
	  String[] s = bc.split(" ");		
	  String erg = "";
	  String UTF8 = "";		
	  
	  if(s.length % 2 != 0) {
		  ErrorMessage logger = new ErrorMessage();
		  logger.setLog("Sctript Fehler: Anzahl Bytes muss gerade sein");		  
		  return "";
	  }
	  ArrayList<Byte> byteStr = new ArrayList<Byte>();
	  boolean DEF_M = false;
	  for(int x = 0; x < s.length; x += 2) {
		// After a DEF_M word, the following pairs are name bytes. Non-zero bytes are collected,
		// and the first pair holding a zero byte ends the name, which is decoded as UTF-8 and
		// closed with "') ". AssemblerToByteCode pads each name so that its bytes plus terminators
		// fill whole pairs, which keeps the pairs aligned here.
		if(DEF_M) {	
			byte b0 = (byte) Integer.parseInt(s[x],16);
			byte b1 = (byte) Integer.parseInt(s[x + 1],16);
						
			if(b0 != 0) byteStr.add(new Byte(b0));
			if(b1 != 0) byteStr.add(new Byte(b1));
			
			if(b0 == 0 || b1 == 0) {
				DEF_M = false;
				byte[] result = new byte[byteStr.size()];
				for(int i = 0; i < byteStr.size(); i++)
					result[i] = byteStr.get(i);
				UTF8 = decodeUTF8(result);
				erg += "'" + UTF8 + "') ";
				UTF8 = "";
				byteStr.clear();
			}
		} else {
			// Integer.parseInt(..., 16) on a pair that is not hex throws NumberFormatException,
			// which this method does not catch.
			int inst = (Integer.parseInt(s[x],16) << 8) | Integer.parseInt(s[x + 1],16);
			int wert = inst & 0x0FFF;
	
			// obere 4 Bit: Befehl, untere 12 Bit: Wert
			switch(inst >> 12) {
				case 0:
					erg += String.format("IN(%d) ", wert);
					break;
				case 1:
					erg += String.format("STATUS(%d) ", wert);
					break;
				case 2:
					erg += String.format("SIGNAL(%d) ", wert);
					break;	
				case 3:
					erg += String.format("M(%d) ", wert);
					break;
				case 4:
					erg += String.format("OUT(%d) ", wert);
					break;
				case 5:
					erg += String.format("BEFORE(%d) ", wert);
					break;
				case 7:
					erg += String.format("DELAY(%d) ", wert);
					break;
								
				case 8:
					erg += String.format("EXTEND(%d) ", wert);
					break;
				case 9:
					erg += String.format("STRETCH(%d) ", wert);
					break;
				case 10:
					erg += String.format("BLINK(%d) ", wert);
					break;
					
				case 12:	// DEF_M: folgende Bytes bis 0 sind der Name
					erg += String.format("DEF_M(%d,", wert);
					DEF_M = true;
					break;
				case 13:
					erg += String.format("SET_SIG(%d) ", wert);
					break;
				case 14:
					erg += String.format("SET_OUT(%d) ", wert);
					break;
				case 15:
					erg += String.format("END ", wert);
					break;
					
				// Command 11 stops decoding and returns an empty string for the whole input,
				// discarding what was decoded so far.
				case 11:
					return "";
				case 6:		// Funktionen ohne Parameter
					switch(wert) {
						case 0 : erg += "0 ";break;
						case 1 : erg += "1 ";break;
						case 2 : erg += "IF_ERROR_0 ";break;
						case 3 : erg += "IF_ERROR_1 ";break;
						case 4 : erg += "NOT ";break;
						case 5 : erg += "AND ";break;
						case 6 : erg += "AND3 ";break;
						case 7 : erg += "AND4 ";break;
						case 8 : erg += "OR ";break;			
						case 9 : erg += "OR3 ";break;
						case 10 : erg += "OR4 ";break;
						
						case 11 : erg += "XOR ";break;
						case 12 : erg += "RISING_EDGE ";break;
						case 13 : erg += "FALLING_EDGE ";break;
						case 14 : erg += "RS_FF ";break;
						case 15 : erg += "TOGGEL ";break;
						case 16 : erg += "NAND ";break;
												
						// Values above 16 under command 6 append "ERROR!" without a trailing
						// space.
						default: erg += "ERROR!";
					}
					break;
				default: erg += "ERROR!";
			}
		}
	  }
	  
	  // Single quotes around DEF_M names become double quotes, the same form createAssemblerCode
	  // stores.
	  erg = erg.replace("\'", "\"");
	  
	  return erg;

	}
	
	/**
	 * Depth-first walk over the first connection of every connector, following the end whose node
	 * id differs from node. TempObjects stops revisits and DeleteObjects gathers each Merker-type
	 * node reached. This method never clears TempObjects, so nodes visited in an earlier walk are
	 * skipped in a later one.
	 */
	private static void CheckForMerker(GNode node) {
		GNode ConnectedObject = null;
				
		if((node.getCompTypeID() == Globals.MARKER) && (!DeleteObjects.contains(node))) {
				DeleteObjects.add(node);
		}

		TempObjects.add(node);
		
		for(int i = 0; i <= node.getConnectors().size() - 1; i++) {
			if(((GConnector)node.getConnectors().get(i)).getConnections().size() > 0) {
				GConnection con = (GConnection)((GConnector)node.getConnectors().get(i)).getConnections().get(0);
				String[] Val = con.getId().split("\\|");
				String[] ID1 = Val[0].split(":");
				String[] ID2 = Val[1].split(":");
				if(node.getId() != Integer.parseInt(ID1[1])) {
					ConnectedObject = Globals.GetNodeByID(Integer.parseInt(ID1[1]));
					if(!TempObjects.contains(ConnectedObject))
						CheckForMerker(ConnectedObject); 
				} else if(node.getId() != Integer.parseInt(ID2[1])) {
					ConnectedObject = Globals.GetNodeByID(Integer.parseInt(ID2[1]));
					if(!TempObjects.contains(ConnectedObject))
						CheckForMerker(ConnectedObject);
				}	
			}
		}
		return;
		
		
	}	
	
	/**
	 * Baut den Assembler-Code zusammen
	 * @return
	 */
	public static boolean createAssemblerCode() {
		// The diagram is classified first: end nodes of Merker type supply their end connectors as
		// Merker blocks, other end nodes only when they are wired to logic, and logic nodes that
		// are not end nodes are checked for open connectors, each reported one turning the result
		// into a logic error.
		boolean logicError = false;
		List<GConnector> outputConnectors = new ArrayList<GConnector>();
		List<GConnector> outputDefConnectors = new ArrayList<GConnector>();

		List<GNode> list = new ArrayList<GNode>();
		
		for(GNode node : Globals.Nodes)	{
			if(node.isEndNode()) {
				if (isMerkerType(node)) {
					addEndConnectors(node, outputDefConnectors);
					if(Defines.DEBUG_LOGIC) 
						Defines.debugPrintln("MARKER '" + node.getComponentName() + "' gefunden ");
				
				} else if(isConnectedToLogic(node))	addEndConnectors(node, outputConnectors);
					
			} else if(isLogicNodeType(node))
				list.add(node);
		}
		
		if(outputDefConnectors.size() == 0	&& Defines.DEBUG_LOGIC) Defines.debugPrintln("keine MARKER gefunden ");
		if(outputConnectors.size() == 0	&& Defines.DEBUG_LOGIC) Defines.debugPrintln("keine END-NODE mit Logic verbunden");
		
		if(list.size() != 0) {
			Iterator<GNode> it = list.iterator();
			while(it.hasNext()) {
			    GNode logicNode = it.next();
			    if(!isLogicConnectedWarning(logicNode))
			    	logicError = true;
			}
		}
		final ErrorMessage log = new ErrorMessage();		
		AssemblerCode = "";
		String CompleteAC = "";
		String CompleteAcText = "";
		AssemblerText = "";
		
		// Merker blocks are built first and sorted by Merker id. Then the accumulators are
		// cleared, the ordinary outputs are built, and the Merker part is put in front, so DEF_M
		// definitions always precede the rest of the code.
		logicError |= createCode4Nodes(outputDefConnectors);	// MARKER	
		String ass_1 = sortDefMarker(AssemblerCode);
		String ass_2 = sortDefMarker(AssemblerText);
		
		AssemblerCode = "";
		AssemblerText = "";
		
		logicError |= createCode4Nodes(outputConnectors);		// NORMALE LOGIK
		
		AssemblerCode = ass_1 + AssemblerCode;	
		AssemblerText = ass_2 + AssemblerText;	
		addLogText(log, AssemblerText);
		
		// sortAsm removes the ";" separators and appends END, so one output reads like " IN(2)
		// IN(1) AND SET_OUT(5) END".
		CompleteAC = sortAsm(AssemblerCode);
		CompleteAcText = sortAsm(AssemblerText);
		
		String oldAssemblerCode = FastSQL.con.getStringValue("SELECT AssemblerCode FROM parameter WHERE Adresse = " + Globals.Adresse);
		
		if(oldAssemblerCode == null) oldAssemblerCode = "";
		
		String CompleteBC = "";
		// Any ERROR! marker prevents conversion: the byte code becomes " FF FF" and the result is
		// flagged as an error.
		if(CompleteAC.contains("ERROR!")) {
			logicError = true;
			CompleteBC = " FF FF";
		} else
			CompleteBC = AssemblerToByteCode(CompleteAC);

		 // Text nochmals schönen
		CompleteAC = CompleteAC.replace("\'", "\"");
		 
		log.setLog("Byte-Code: " + CompleteBC);
		
		addLog(log, CompleteAC);
		
		// AssemblerCode in logicscript speichern
		FastSQL.executeUpdate("DELETE FROM logicscript WHERE Adresse = " + Globals.Adresse);
		// The logicscript row is replaced and the parameter row updated with the same code and
		// byte code, which is why transformAssemblerCode finds the two equal afterwards. The code
		// is placed inside single quotes in the SQL text; single quotes within it were already
		// turned into double quotes above.
		FastSQL.executeUpdate("INSERT INTO logicscript (Adresse, AssemblerCode, ByteCode) VALUES (" + Globals.Adresse + ",'" + CompleteAC + "', '" + CompleteBC + "')");
				
		// parameter
		FastSQL.executeUpdate("UPDATE parameter SET AssemblerCode = '" + CompleteAC + "', ByteCode = '" + CompleteBC + "' WHERE Adresse = " + Globals.Adresse);
				
		// Seite neu definieren
		PalelLogic lpanel = ((PalelLogic)ViewParameter.contentPane.getPanelComponents()[Globals.logic]);
		// The logic panel's script is set to the new byte code.
		PalelLogic.script = CompleteBC;
				
		if(logicError) log.setError(6391, true);
				
		// Abfrage ob geändert wurde
		if(!oldAssemblerCode.equals(CompleteAC)) {
			// StatusPar is set to 1 only when the new code differs from the parameter row's code
			// as read before the update.
			FastSQL.executeUpdate("UPDATE parameter SET StatusPar = 1 WHERE Adresse = " + Globals.Adresse);
		}
		
		// True when any open connector, ERROR! marker or SET_SIG(0) output was found.
		return logicError;
	}
	
	/**
	 * Writes the code for the log, one line per end token. Index 0 is skipped because the stored
	 * code begins with a space, so split yields an empty first element. AsmCode.isEndNode decides
	 * where a <br> goes.
	 */
	private static void addLog(final ErrorMessage log, final String str) {
		String[] s = str.split(" ");
		
		StringBuffer text = new StringBuffer();
		text.append("Assembler-Code: <br> ");
		
		for(int i = 1; i < s.length; i++)	{
			final AsmCode asmCode = new AsmCode(s[i]);
			text.append(s[i] + " ");
			if(asmCode.isEndNode())
				text.append("<br> ");
		}
		log.setLog(text.toString(), true);
	}
	
	/**
	 * Shows each ";"-separated block of AssemblerText, one output with its inputs, on a line of
	 * its own.
	 */
	private static void addLogText(final ErrorMessage log, final String str) {
		String[] s = str.split(";");
		StringBuffer DefMText = new StringBuffer();
		DefMText.append("Assembler-Text:");
		
		for(int i = 0; i < s.length; i++)	{
			DefMText.append("<br>");
			DefMText.append(s[i]);
		}
		log.setLog(DefMText.toString(), true);
	}
	
	/**
	 * Closes the code with END and removes the block separators, making each block start with a
	 * space. "IN(1) SET_OUT(5);" plus " END;" splits into "IN(1) SET_OUT(5)" and " END" and is
	 * rejoined as " IN(1) SET_OUT(5) END". Empty input gives " END".
	 */
	private static String sortAsm(final String assemblerCode) {
		String ret = "";
		if(assemblerCode.isEmpty())	ret = " END";
		else 						ret = assemblerCode + " END;";
		
		final String[] asmCodes_new = ret.split(";");
		ret = "";
				
		for(String line : asmCodes_new)	{	// CODE AUFBEREITEN
			if(!line.startsWith(" "))
				ret += " " + line;
			else
				ret += line;
		}
		
		return ret;
	}
	
	/**
	 * Reports each unconnected connector of a logic node whose index has no fixed value (custom
	 * E<i>_0 or E<i>_1 on): text 6483 for a connector that is not an input, 6484 for an input,
	 * both filled with the component name. Returns false if anything was reported. The keys use
	 * the connector's list index, so index 0 reads E0_….
	 */
	private static boolean isLogicConnectedWarning(GNode node) {
		boolean ret = true;
		ErrorMessage error = new ErrorMessage();				
		
		for(int i = 0; i < node.getConnectors().size(); i++)	{
			GConnector connector = (GConnector) node.getConnectors().get(i);
			if(!isConnected(connector)) {
				if(!node.isCustomOn("E" + i + "_0") && !node.isCustomOn("E" + i + "_1")) {
					String s = "";
					if(!isSignalInput(connector))
						s = String.format(ReadIni.getText(6483), node.getComponentName());
					else
						s = String.format(ReadIni.getText(6484), node.getComponentName());
					error.setError(s, false);
					ret = false;
					if(Defines.DEBUG_LOGIC) Defines.debugPrintln(s);				
				}
			}
		}
					
		return ret;
	}
	
	/**
	 * Same test as isLogicConnectedWarning without messages: true unless some unconnected
	 * connector lacks a fixed 0 or 1.
	 */
	public static boolean isNodeConnected(GNode node) {
		boolean ret = true;

		List<GConnector> connectors = node.getConnectors();
		for(int i = 0; i < connectors.size(); i++)	{
			if(!isConnected(connectors.get(i))) {
				if(!node.isCustomOn("E" + i + "_0") && !node.isCustomOn("E" + i + "_1"))
					ret = false;
			}
		}
		
		return ret;
	}
	
	
	/**
	 * Funktion zum Finden von End-Nodes
	 * @param node
	 * @param list
	 */
	private static void addEndConnectors(final GNode node, List<GConnector> list) {
		// Adds every connector of node that isEndConnector accepts, in connector order, so one
		// node can supply several end connectors.
		for(int i = 0; i < node.getConnectors().size(); i++)	{
			GConnector c = (GConnector) node.getConnectors().get(i);
			if(isEndConnector(c)) {
				list.add(c);
				if(Defines.DEBUG_LOGIC) Defines.debugPrintln("END-Connector: " + c.getId() + " - in Node '" + node.getComponentName() + "' gefunden ");
			}
		}
	}
	
	/**
	 * An end connector is an input-type connector that either carries an "NN" name itself or is
	 * wired to a gate output or such an input.
	 */
	private static boolean isEndConnector(final GConnector c) {
		boolean ret = false;
		if(isSignalInput(c)) {	// Signal-Eingänge
			if(isMarkerConnector(c) || isConnectedToLogic(c)) ret = true;
		}
		return ret;
	}
	
	/**
	 * Sortiert die Code Teile der DEF Marker
	 * @param AssemblerCode
	 * @return
	 */
	private static String sortDefMarker(String AssemblerCode) {
		// Reorders the ";"-separated Merker blocks by the id in their DEF_M token, ascending, and
		// ends each with ";". getSortedDef returns indices from the highest id down and each block
		// is prepended, so blocks with ids 5, 2 and 9 come out as 2, 5, 9. A block without a DEF_M
		// token gets id 0 and goes first.
		String ret = "";
		
		final String[] allDefs = AssemblerCode.split(";");
		int[] defsSorted = getSortedDef(allDefs);
		
		for(int i = 0; i < allDefs.length; i++)	{
			ret = allDefs[defsSorted[i]] + ";" + ret;
		}
		return ret;
	}

	
	/**
	 * Liest die DEF_M Werte aus und sortiert diese
	 * @param allDefs
	 * @return
	 */
	private static int[] getSortedDef(String[] allDefs) {
		// Sorts a copy of the ids and maps each back to its position, from the largest id down:
		// ids [5, 2, 9] give [2, 0, 1]. getIndex returns the first match, so with equal ids the
		// first such block is chosen each time and the others do not appear.
		int len = allDefs.length;
		int[] ret = new int[len];
		int[] defsUnsorted = new int[len];
		int[] defsSorted = new int[len];
		int x = 0;
		
		for(int i = 0; i < allDefs.length; i++) {
			x= getMarkerDefId(allDefs[i]);
			defsUnsorted[i] = x;
			defsSorted[i] = x;
		}
		
		Arrays.sort(defsSorted);
		int k = defsSorted.length - 1;
		for(int j = 0; j < defsSorted.length; j++)  {
			x = defsSorted[k];
			ret[j] = getIndex(x, defsUnsorted);
			k--;
		}
		
		return ret;
	}
	
	/**
	 * First position of x in the array, or 0 when x is absent.
	 */
	private static int getIndex(int x, int[] defsUnsorted) {
		int ret = 0;
		
		for(int i = 0; i < defsUnsorted.length; i++) {
			if(defsUnsorted[i] == x) {
				ret = i;
				break;
			}
		}
		return ret;
	}

	/**
	 * Liest einen Index eines Marker
	 * @param string
	 * @return
	 */
	private static int getMarkerDefId(String string) {
		// Reads the number right after "DEF_M" and one non-word character, so "DEF_M(12,'x')"
		// gives 12. Without a match the id is 0.
		int ret = 0;
		Pattern p = Pattern .compile("DEF_M(?:^|[\\W])([\\d]+)(?:[\\W]|$)");
		Matcher m = p.matcher(string);
		if(m.find()) {
			String s = m.group(1);
			ret = Integer.valueOf(s);
		}
		return ret;
	}

	/**
	 * Prüft ob aktuelle Komponente mit Logik-Komponenten verbunden ist
	 * @param node
	 * @return
	 */
	public static boolean isConnectedToLogic(GNode node) {
		// For each input-type connector, the end of each connection whose node id differs from
		// this node is examined. A connector name "3" or one containing "NN" on that end counts as
		// logic. The break only leaves the inner loop, but once set the result stays true.
		boolean ret = false;
		EList<GConnector> connectorsATemp = node.getConnectors();

		for(int k = 0; k < connectorsATemp.size(); k++)	{
			GConnector connectorTemp = (GConnector)connectorsATemp.get(k);
			EList<GConnection> connections = connectorTemp.getConnections();
			if(isSignalInput(connectorTemp)) {
				if(connections.size() > 0) {
					int i = 0;
					while(i < connections.size()) {
						GConnection con = ((GConnection)connectorTemp.getConnections().get(i));
						String[] Val = con.getId().split("\\|");
						String[] ID1 = Val[0].split(":");
						String[] ID2 = Val[1].split(":");
						if(node.getId() != Integer.parseInt(ID1[1])) {
							if(ID1[2].equals("3") || ID1[2].contains("NN")) {
								ret = true;
								break;	
							}
						} else if(node.getId() != Integer.parseInt(ID2[1])) {
							if(ID2[2].equals("3") || ID2[2].contains("NN")) {
								ret = true;
								break;
							}
						}
						i++;
					}
				}	
			}
		}
		return ret;
	}
	
	/**
	 * Prüft ob aktueller Connector mit Logik-Komponenten verbunden ist
	 * @param connector
	 * @return
	 */
	public static boolean isConnectedToLogic(GConnector connector) {
		// Same test for a single connector, with its own node id parsed from getNodeId().
		boolean ret = false;
		EList<GConnection> connections = connector.getConnections();
		if(isSignalInput(connector)) {
			if(connections.size() > 0) {
				int myId = Integer.parseInt(connector.getNodeId());
				int i = 0;
				while(i < connections.size()) {
					GConnection con = ((GConnection)connector.getConnections().get(i));
					String[] Val = con.getId().split("\\|");
					String[] ID1 = Val[0].split(":");
					String[] ID2 = Val[1].split(":");
					if(myId != Integer.parseInt(ID1[1])) {
						if(ID1[2].equals("3") || ID1[2].contains("NN")) {
							ret = true;
							break;
						}	
					} else if(myId != Integer.parseInt(ID2[1])) {
						if(ID2[2].equals("3") || ID2[2].contains("NN")) {
							ret = true;
							break;
						}
					}
					i++;
				}
			}	
		}
		return ret;
	}
	
	/**
	 * Looks at the part after the first ":" of the connector id: "12:3" and "12:NN2" are logic
	 * connectors, "12:5" is not.
	 */
	public static boolean isLogicConnector(GConnector connector)
	{
		boolean ret = false;
		String Val = connector.getId();
		String sID1[]= Val.split(":");
		if(sID1[1].equals("3") || sID1[1].contains("NN"))
		{
			ret = true;		
		}
		return ret;
	}
	
	/**
	 * Resolves the connector's node through Globals.GetNodeByID and tests its type with isLogic.
	 */
	public static boolean isLogigNode(GConnector connector)
	{

		boolean ret = false;
		int myId = Integer.parseInt(connector.getNodeId());
		if(isLogic(Globals.GetNodeByID(myId).getCompTypeID()))
		{
			ret = true;		
		}
		
		return ret;
	}
	
	
	/**
	 * Builds one block per end connector and returns whether an error marker is present. A
	 * connected Merker end first writes its DEF_M header; an unconnected end writes
	 * "(ERROR!(id));" and "(ERROR!: null_extNode);" instead of a walk. The test reads all of
	 * AssemblerCode so far, so once true it stays true for the remaining connectors, and a
	 * SET_SIG(0) output also counts.
	 */
	private static boolean createCode4Nodes(List<GConnector> foundEndConnectors) 
	{
		boolean logicError = false;
		GNode endNode = null;
		for (GConnector gConnector : foundEndConnectors)
		{
			String str = "";
			
	
			endNode = Globals.GetNodeByID(Integer.parseInt(gConnector.getNodeId()));
	
			if(isConnected(gConnector))
			{
				if(isMerkerType(endNode))
				{							
					addMerker2AssembrerCode(endNode);
				}
				else
				{
					isSignalInput(gConnector);
				}
			}
			else
			{
				str = "(ERROR!(" + gConnector.getId() + "));" + str;
				AssemblerCode = str + " " + AssemblerCode;
				AssemblerText = str + " " + AssemblerText;
			}
			
			if(isConnected(gConnector))
			{
				try 
				{
					buildAssemblerCode(gConnector);
				} 
				catch (StackOverflowError e) 
				{
					ErrorMessage error = new ErrorMessage();
					error.setError (6677, true);			// Zu viele Knoten, Speicherzugriff verweigert
				}
			}
			else
			{
				AssemblerCode = "(ERROR!: null_extNode);" + AssemblerCode;
				AssemblerText = "(ERROR!: null_extNode);" + AssemblerText;
			}
		
			if(AssemblerCode.contains("ERROR!") || AssemblerCode.contains("SET_SIG(0)"))
				logicError = true;
		}
		return logicError;

	}

	
	//-----------------------------------------------------------------------------------------------------
	private static GNode getNextLogicNode(GConnector gConnector)
	{
		// Returns the first node on the far side of one of gConnector's connections that is a
		// logic node, or null when there is none.
		GConnection con = null;
		GNode node = null;
		GNode ret = null;
		//suche nach ausgehenden Verbindungen Zielsuche
		for(int i = 0; i < gConnector.getConnections().size(); i++)
		{
			con = gConnector.getConnections().get(i);
			if(!con.getTarget().getNodeId().contains(gConnector.getNodeId()))
			{
				node = Globals.getNodeByID(con.getTarget().getNodeId());		
			}
			else if (!con.getSource().getNodeId().contains(gConnector.getNodeId()))
			{
				node = Globals.getNodeByID(con.getSource().getNodeId());		
			}
			if(node != null)
			{
				if(isLogicNodeType(node))
				{
					ret = node;
					break;
				}
			}
		}
		return ret;
	}

	//--------------------------------------------------------------------------------------------------------------------------------------------------------------
	private static void addMerker2AssembrerCode(GNode node)
	{
		// The token depends on the Merker's first connector. An input-type connector means the
		// Merker defines a value and gives "DEF_M(3,'Pump');", whose ";" closes the block;
		// otherwise it is read as operand "M(3) ". Non-Merker nodes get ERROR! forms that later
		// fail the code.
		String str = "";
		GConnector connector = node.getConnectors().get(0);
		
		if(isMerkerType(node))
		{
			if(isSignalInput(connector))
				str="DEF_M(" + node.getCustoms("MerkerID") + ",'" + node.getComponentName() + "');";
			else
				str="M(" + node.getCustoms("MerkerID") + ") ";
		}
		else
		{
			if(isSignalInput(connector))
				str="DEF_M(ERROR!,'ERROR!');";
			else
				str="M(ERROR!);";
		}
		AssemblerCode = str + AssemblerCode;
		AssemblerText = str + AssemblerText;
	}
	

	//-----------------------------------------------------------------------------------------------------
	private static GNode getNextNode4Connection0(GConnector gConnector)
	{
		// Starts from the node owning gConnector and lets MyConnection choose the next node.
		GNode endNode = Globals.GetNodeByID(Integer.parseInt(gConnector.getNodeId()));
		GNode nextNode = null;
		MyConnection myCon = new MyConnection(gConnector);
		nextNode = myCon.setNextNode(endNode);
		
		return nextNode;
	}

	
	@Deprecated
	private static boolean createCode4NodesOld(List<GNode> foundNodes) 
	{
		// Writes one output header per node and then walks its inputs with buildAssemblerCode_Old.
		// The header comes from the first connector case that matches, in this order: a connected
		// input on an isNtDrIo node (no header), OUT or Output_OUT, Output_SIG or SIGNAL (an empty
		// lookup becomes SET_SIG(0) and an error), Output_Merker, Merker_Eingang, Merker_Ausgang.
		// An Output_NOT node gets NOT before the walk.
		boolean logicError = false;
		GNode ConnectedNode = null;
		String ConnectedConnector = "";
		int    assemblerParameter = -1;
		
		for (GNode node : foundNodes)
		{
			ConnectedNode = node;
			
			if(ConnectedNode == null)
			{
				if (node.getCustoms("Output_OUT").equals("true"))
				{
					AssemblerCode = "SET_OUT(ERROR!);" + AssemblerCode;
					logicError = true;
				}
				else if(node.getCustoms("Output_SIG").equals("true"))
				{
					AssemblerCode = "SET_SIG(ERROR!);" + AssemblerCode;
					logicError = true;
				}
				else if(node.getCustoms("Output_Merker").equals("true"))
				{
					AssemblerCode = "DEF_M(ERROR!,'ERROR!');" + AssemblerCode;
					logicError = true;
				}
				if (node.getCustoms("Merker_Ausgang").equals("true"))
				{
					AssemblerCode = "DEF_M(ERROR!,'ERROR!');" + AssemblerCode;
					logicError = true;
				}
				else if(node.getCustoms("Merker_Eingang").equals("true"))
				{
					AssemblerCode = "M(ERROR!)" + AssemblerCode;
					logicError = true;
				}
			}
			else 
			{
				for(GConnector gConnector : node.getConnectors()) 
				{
					if(node.isNtDrIo() && isConnected(gConnector) && isSignalInput(gConnector)) 
					{
						if (AssemblerCode.contains("ERROR!"))
							logicError = true;
						break;
					}				
					else if(node.getAssemblerCommand().equalsIgnoreCase("OUT") || node.isCustomOn("Output_OUT"))
					{
						AssemblerCode = getOutAssemblerCode(ConnectedNode) + AssemblerCode;
						if (AssemblerCode.contains("ERROR!"))
							logicError = true;
						
						break;
					}
					else if(node.isCustomOn("Output_SIG") || node.getAssemblerCommand().equalsIgnoreCase("SIGNAL"))
					{
						String code = getOutAssemblerCode(ConnectedNode);
						if(code.isEmpty())
						{
							code = "SET_SIG(0)";
							logicError = true;
						}
						AssemblerCode = code + AssemblerCode;
						
						
						break;
					}
					else if (node.isCustomOn("Output_Merker"))
					{						
						if(!ConnectedNode.getCustoms("MerkerID").isEmpty())
							AssemblerCode = "DEF_M(" + ConnectedNode.getCustoms("MerkerID") + ",'" + ConnectedNode.getComponentName() + "');" + AssemblerCode;
						else
							AssemblerCode = "DEF_M(ERROR!,'ERROR!');" + AssemblerCode;
						
						break;
					}
					else if (node.isCustomOn("Merker_Eingang"))
					{
						AssemblerCode="DEF_M(" + node.getCustoms("MerkerID") + ",'" + node.getComponentName() + "');" + AssemblerCode;
						break;
					}
					else if(node.getCustoms("Merker_Ausgang").equals("true"))
					{
						AssemblerCode="M(" + node.getCustoms("MerkerID") + ")" + AssemblerCode;
						break;
					}					
				}	
			}

			if(node.getCustoms("Output_NOT").equals("true"))
				AssemblerCode = "NOT " + AssemblerCode;
			buildAssemblerCode_Old(node);
		}	//END FOR
		
		if(AssemblerCode.contains("ERROR!"))
			logicError = true;
		return logicError;
	}
	
	/**
	 * Sucht in den Parametern der Connectoren, ob es einen Auseggang mit Parameter gibt
	 * @return						Leerer String oder der Assemblerbefehl mit Parameter 
	 */
	private static String getOutAssemblerCode(GNode node)
	{
		// Finds the name this node uses on the first connection of its first connector, looks up
		// command and parameter for its type and that name, and turns them into an output token,
		// so "OUT" with "5" becomes "SET_OUT(5);". An empty string comes back when no row matches
		// or the query fails.
		String t = "";
		int compTypeID = node.getCompTypeID();
		String connectorName = getConnectorName(node.getConnectors().get(0), node.getId());
		
		ResultSet rs;
		Statement stmt = FastSQL.getStatement();
		try
		{
			rs = sql.getResultSet(stmt, "SELECT AssemblerCOMMAND, AssemblerPARAMETER FROM Connectors WHERE ComponentTypeID = " + compTypeID + " AND ConnectorName = '" + connectorName.replace("'", "''") + "'");				
			if (rs.next())
			{
				t = rs.getString("AssemblerCOMMAND") + "(" + rs.getString("AssemblerPARAMETER") + ");" ;
			}			
		}
		catch (SQLException e) 
		{
			FastSQL.testDatabaseLost (e);
			e.printStackTrace ();
		}
			
		t = t.replace("OUT", "SET_OUT");
		t = t.replace("SIGNAL", "SET_SIG");
		FastSQL.releaseStatement(stmt);
		return t;
	}
	
	/**
	 * Sucht in den Parametern der Connectoren, ob es einen Auseggang mit Parameter gibt
	 * @return						Leerer String oder der Assemblerbefehl mit Parameter 
	 */
	private static String getOutAssemblerCode(GNode node, GConnector gConnector)
	{
		// Same lookup as the overload above, but with the connector name taken directly from
		// gConnector.
		String t = "";
		int compTypeID = node.getCompTypeID();
		String connectorName = gConnector.getConnectorName();
		
		ResultSet rs = null;
		Statement stmt = FastSQL.getStatement();
		
		try
		{
			rs = sql.getResultSet(stmt, "SELECT AssemblerCOMMAND, AssemblerPARAMETER FROM Connectors WHERE ComponentTypeID = " + compTypeID + " AND ConnectorName = '" + connectorName.replace("'", "''") + "'");				
			if (rs.next())
			{
				t = rs.getString("AssemblerCOMMAND") + "(" + rs.getString("AssemblerPARAMETER") + ");" ;
			}			
		}
		catch (SQLException e) 
		{
			FastSQL.testDatabaseLost (e);
			e.printStackTrace ();
		}
			
		FastSQL.releaseStatement(stmt);
		
		t = t.replace("OUT", "SET_OUT");
		t = t.replace("SIGNAL", "SET_SIG");
		return t;
	}
	
	/**
	 * Liefert aus der ersten Verbindung des Konnektors den Konnektornamen, der zum Node mit nodeId gehört
	 * @param connector
	 * @param nodeId
	 * @return			Konnektorname oder leerer String
	 */
	private static String getConnectorName(GConnector connector, int nodeId)
	{	
		String connectorName = "";		
		// Only the first connection is read; if nodeId is on neither end, the result stays empty.
		if(connector.getConnections().size() > 0)
		{
			GConnection c = connector.getConnections().get(0);
			String[] Val = c.getId().split("\\|");
			String[] ID1 = Val[0].split(":"); 
			String[] ID2 = Val[1].split(":"); 
			if(nodeId ==Integer.parseInt(ID1[1]))
				connectorName = ID1[2];
			else if(nodeId ==Integer.parseInt(ID2[1]))
				connectorName = ID2[2];
		}
		return connectorName;
	}
	
	/**
	 * Liest den Parameter vom mit dem gefundenen Konnektor
	 * @param connectedObject		Objekt mit dem gefundenen Konnektor
	 * @param connectedConnector	Name des Konnektors
	 * @return						Zahlenwert des Parameters
	 */
	private static int getAssemblerParameter(GNode connectedObject, String connectedConnector)
	{
		// Returns what getIntValue yields for the parameter column of the first matching row.
		int x = FastSQL.con.getIntValue("SELECT AssemblerPARAMETER FROM Connectors WHERE ComponentTypeID = " + connectedObject.getCompTypeID() + " AND ConnectorName = '" + connectedConnector.replace("'", "''") + "'");
		return x;
	}
	
	/**
	 * Maps a mnemonic to the component type that shows it in the diagram: gate mnemonics to their
	 * gate IDs (AND3 and AND4 still give AND's 9), M and DEF_M to Merker type 145, and most
	 * function mnemonics to 146, GATTER_FUNKTION. TOGGEL has a value of its own. Device
	 * instructions, SET_SIG, SET_OUT, END and unknown text give -1.
	 */
	public static int asmLogic2ComponentTypeID(String instruction)
	{
		int byteCodeInst=-1;
		if (instruction.equals("IN"))
		{
			byteCodeInst=-1;
		}
		else if (instruction.equals("STATUS"))
		{
			byteCodeInst=-1;
		}
		else if (instruction.equals("SIGNAL"))
		{
			byteCodeInst=-1;
		}
		else if (instruction.equals("M")) 
		{
			byteCodeInst=145;
		}
		else if (instruction.equals("OUT"))
		{
			byteCodeInst=-1;
		}
		else if (instruction.equals("BEFORE"))
		{
			byteCodeInst=146;  
		}
		else if (instruction.equals("0")) 
		{
			byteCodeInst=146;
		}
		else if (instruction.equals("1")) 
		{
			byteCodeInst=146;
		}
		else if (instruction.equals("IF_ERROR_0"))
		{
			byteCodeInst=146;
		}
		else if (instruction.equals("IF_ERROR_1"))
		{
			byteCodeInst=146;
		}
		else if (instruction.equals("NOT")) 
		{
			byteCodeInst=146;
		}
		else if (instruction.equals("AND")) 
		{
			byteCodeInst=9;
		}
		else if (instruction.equals("AND3"))
		{
			byteCodeInst=9;
		}
		else if (instruction.equals("AND4"))
		{
			byteCodeInst=9;
		}
		else if (instruction.equals("OR")) 
		{
			byteCodeInst=10;
		}
		else if (instruction.equals("OR3")) 
		{
			byteCodeInst=10;
		}
		else if (instruction.equals("OR4")) 
		{
			byteCodeInst=10;
		}
		else if (instruction.equals("XOR")) 
		{
			byteCodeInst=107;
		}
		else if (instruction.equals("RISING_EDGE")) 
		{
			byteCodeInst=146;  
		}
		else if (instruction.equals("FALLING_EDGE"))
		{
			byteCodeInst=146; 
		}
		else if (instruction.equals("RS_FF"))
		{
			byteCodeInst=111;
		}
		else if (instruction.equals("TOGGEL")) 
		{
			byteCodeInst=24591;
		}
		else if (instruction.equals("NAND")) 
		{
			byteCodeInst=13;
		}
		else if (instruction.equals("DELAY")) 
		{
			byteCodeInst=146;
		}
		else if (instruction.equals("EXTEND"))
		{
			byteCodeInst=146;
		}
		else if (instruction.equals("STRETCH")) 
		{
			byteCodeInst=146;
		}
		else if (instruction.equals("BLINK")) 
		{
			byteCodeInst=146;
		}
		else if (instruction.equals("DEF_M"))
		{
			byteCodeInst=145;
		}
		else if (instruction.equals("SET_SIG"))
		{
			byteCodeInst=-1;
		}
		else if (instruction.equals("SET_OUT"))
		{
			byteCodeInst=-1;
		}
		else if (instruction.equals("END")) 
		{
			byteCodeInst=-1;
		}
		return byteCodeInst;
	}
		
	/**
	 * setAsm
	 * Speichert die Assemblerbefehle in den Konnektoren des Node
	 * @param node			Node
	 * @param code			Assembler Befehele
	 */
	public static void setAsm(GNode node,String code)
	{
		// Writes the same code string to every connector of node; getAssemblerCommand later reads
		// it back connector by connector.
		boolean ret = false;
		{
			EList<GConnector> connectors = node.getConnectors();
			for (int i = 0; i < connectors.size(); i++) 
			{
				GConnector connector = null;
				connector = node.getConnectors().get(i);
				connector.setAssemblerCode(code);
			}
		}
	}
	
	//************************************************************************************************************************ 
	static String AssemblerToByteCode(String asm)
	{
		// Encodes each space-separated token as one 16-bit word written as two hex bytes. The
		// mnemonic sets the top 4 bits, and for the parameterless group 6 also the low bits; a
		// numeric parameter fills the low 12 bits. "SET_OUT(5)" becomes 0xE000 | 5 = 0xE005,
		// written "E0 05 ". The result starts with a space, which byteCodeToAssembler strips
		// again.
		String s[] = asm.split(" ");
		int byteCodeInst = 0;
		String erg = "";
		String def_m = "";
		
		if(asm.equals(""))
		{
			return " FF FF";
		}
		for (int x = 0; x<s.length;x++)
		{
			int i = s[x].indexOf("(");
			int v = s[x].indexOf(")");
			// a parameter holding spaces was split into several tokens; join them up to ")"
			while(i != -1 && v == -1 && x + 1 < s.length)
			{
				x++;
				s[x] = s[x - 1] + " " + s[x];
				v = s[x].indexOf(")");
			}
			String parameter = "";
			// A token without "(" is all instruction and has no parameter.
			if(i==-1) i=s[x].length();
			else
			{
				parameter = s[x].substring(i + 1, v);
			}
			String instruction=s[x].substring(0,i);
			if (instruction.equals("IN"))
			{
				byteCodeInst = 0x000<<12;		//0x000
			}
			else if (instruction.equals("STATUS"))
			{
				byteCodeInst = 0x001<<12;		//0x001
			}
			else if (instruction.equals("SIGNAL"))
			{
				byteCodeInst = 0x002<<12;		//0x002
			}
			else if (instruction.equals("M")) 
			{
				byteCodeInst = 0x003<<12;		//0x003
			}
			else if (instruction.equals("OUT"))
			{
				byteCodeInst = 0x004<<12;		//0x004
			}
			else if (instruction.equals("BEFORE"))
			{
				byteCodeInst = (0x005<<12);		//0x005
			}
			else if (instruction.equals("0")) 
			{
				byteCodeInst = (0x006<<12);		//0x006
			}
			else if (instruction.equals("1")) 
			{
				byteCodeInst = (0x006<<12)+1;		//0x006
			}
			else if (instruction.equals("IF_ERROR_0"))
			{
				byteCodeInst = (0x006<<12)+2;		//0x006
			}
			else if (instruction.equals("IF_ERROR_1"))
			{
				byteCodeInst = (0x006<<12)+3;		//0x006
			}
			else if (instruction.equals("NOT")) 
			{
				byteCodeInst = 0x006<<12;		//0x006
				byteCodeInst=byteCodeInst+4;
			}
			else if (instruction.equals("AND")) 
			{
				byteCodeInst = (0x006<<12)+5;
			}
			else if (instruction.equals("AND3")) 
			{
				byteCodeInst = (0x006<<12)+6;
			}
			else if (instruction.equals("AND4"))
			{
				byteCodeInst = (0x006<<12)+7;
			}
			else if (instruction.equals("OR")) 
			{
				byteCodeInst = (0x006<<12)+8;
			}
			else if (instruction.equals("OR3")) 
			{
				byteCodeInst = (0x006<<12)+9;
			}
			else if (instruction.equals("OR4")) 
			{
				byteCodeInst = (0x006<<12)+10;
			}
			else if (instruction.equals("XOR")) 
			{
				byteCodeInst = (0x006<<12)+11;
			}
			else if (instruction.equals("RISING_EDGE")) 
			{
				byteCodeInst = (0x006<<12)+12;
			}
			else if (instruction.equals("FALLING_EDGE"))
			{
				byteCodeInst = (0x006<<12)+13;
			}
			else if (instruction.equals("RS_FF"))
			{
				byteCodeInst = (0x006<<12)+14;
			}
			else if (instruction.equals("TOGGEL")) 
			{
				byteCodeInst = (0x006<<12)+15;
			}
			else if (instruction.equals("NAND")) 
			{
				byteCodeInst = (0x006<<12)+16;
			}
			else if (instruction.equals("DELAY")) 
			{
				byteCodeInst = (0x007<<12);
			}
			else if (instruction.equals("EXTEND"))
			{
				byteCodeInst = (0x008<<12);
			}
			else if (instruction.equals("STRETCH")) 
			{
				byteCodeInst = (0x009<<12);
			}
			else if (instruction.equals("BLINK")) 
			{
				byteCodeInst = (0x00A<<12);
			}
			else if (instruction.equals("DEF_M"))
			{
				byteCodeInst = (0x00C<<12);
			}
			else if (instruction.equals("SET_SIG"))
			{
				byteCodeInst = (0x00D<<12);
			}
			else if (instruction.equals("SET_OUT"))
			{
				byteCodeInst = (0x00E<<12);
			}
			else if (instruction.equals("END")) 
			{
				// (0xF << 12) + 4095 fills all 16 bits, so END is written "FF FF".
				byteCodeInst = (0x00F<<12)+4095;
			}
			// A parameter "null" or "ERROR!" ends the conversion with an empty string, discarding
			// everything encoded so far.
			if(parameter.equals("null") || parameter.equals("ERROR!") )
			{
				return "";
			}
			if(parameter.length()>0)
			{

				if (instruction.equals("DEF_M"))
				{
					String def[] = parameter.split(",");
					//Merkerfunktion vorhanden
					if(Globals.IsNumeric(def[0]))	//Prüft ob eine gültige ID vorhanden ist.
					{
						int wert = Integer.parseInt(def[0]);
						// The Merker id fills the low 12 bits. The name after the comma loses its
						// single quotes and follows as UTF-8 bytes.
						byteCodeInst = byteCodeInst | (wert & 0xFFF);	//Nur die letzten 12 Bit zählen.
						String def_1 = def[1].replace("'","");

						ByteBuffer byteBuffer = Charset.forName("UTF-8").encode(def_1);
						// nur die tatsächlich kodierten Bytes, nicht das ganze Backing-Array
						byte[] b = new byte[byteBuffer.remaining()];
						byteBuffer.get(b);
						for (int c = 0;c<b.length;c++)
						{
							// Formatter prints a negative byte as its value plus 256, so the bytes
							// of multi-byte UTF-8 characters still come out as two hex digits.
							def_m=def_m+String.format("%02X ", b[c]);;
						}
						// One zero byte ends the name, and a second one is added when the name has
						// an even byte count, so the name and its terminators always fill whole
						// pairs: 2 name bytes give 4 bytes, and 3 name bytes also give 4.
						def_m=def_m+String.format("%02X ",0);
						if (b.length%2==0) {def_m=def_m+String.format("%02X ",0);}
						erg=erg+String.format("%02X %02X ", byteCodeInst>>8,byteCodeInst&0xFF)+def_m;
						def_m="";
					}
				}
				else
				{
					// Outside DEF_M, a non-numeric parameter writes nothing for that token.
					if(Globals.IsNumeric(parameter)) 
					{
						int wert = Integer.parseInt(parameter);
						// Values are masked to 12 bits, so a parameter of 5000 is written as 5000
						// & 0xFFF = 904.
						byteCodeInst = byteCodeInst | (wert & 0xFFF);	//Nur die letzten 12 Bit zählen.
						erg=erg+String.format("%02X %02X ", byteCodeInst>>8,byteCodeInst&0xFF);
					}
				}
			}
			else if(instruction.length()>0)
			{
					// A token without a parameter writes the word prepared above: "AND" is (6 <<
					// 12) + 5 = 0x6005, written "60 05 ". An empty token writes nothing.
					erg=erg+String.format("%02X %02X ", byteCodeInst>>8,byteCodeInst&0xFF);
			}

		}	
		return " " + erg;
	}

	/**
	 * Consumes unprocessed tokens in key order to build the inputs of SourceNode. Modifier tokens
	 * (NOT, DELAY, EXTEND, STRETCH, BLINK, TOGGEL, the edges, IF_ERROR) only set pending flags,
	 * which the next gate, operand or constant writes as customs on input sConnectorName. Each
	 * gate, operand or constant fills one input, and the method returns after MaxCount of them.
	 * Keys run from the end of the code, so "IN(1) NOT AND" is met as AND, NOT, IN(1).
	 */
	public static void CreateNextObjectOld(int MaxCount, GNode SourceNode, String sConnectorName, int mcolumn, int mrow, int LogicGateArea, int Start){

		String ComponentName = "";
		boolean NOT = false;
		int Counter = 0;
		int column = mcolumn;
		int row = mrow;
		String GK = Globals.door.getGkStr();
		boolean DELAY = false;
		boolean EXTEND = false;
		boolean STRETCH = false;
		boolean TOGGEL = false;
		boolean BLINK = false;
		boolean FALLING_EDGE = false;
		boolean RISING_EDGE = false;
		boolean IF_ERROR_0 = false;
		boolean IF_ERROR_1 = false;
		String DELAY_Value = "";
		String EXTEND_Value = "";
		String STRETCH_Value = "";
		String BLINK_Value = "";

		column++;

		// Children go one column further from the output. The row starts at the first row already
		// recorded for this area and column; when the column is new for the area, the caller's row
		// is recorded as its row.
		int result = Get_LGA_Rows_RowValue(LogicGateArea, column);
		if(result == 0){
			KeyValuePairs3Int k = new KeyValuePairs3Int(LogicGateArea, column, row);
			LGA_Rows.add(k);
		}else{
			row = result;
		}

		for (Map.Entry<Integer, KeyValuePairs4> entry : Readed_AssemblerCode.entrySet()) {
			KeyValuePairs4 k = entry.getValue();
			if(entry.getKey()>=Start){

				Defines.debugPrintln(k.getValue1() + "/" + k.getValue2());

				if(k.getValue2().equals("false")){
					if(k.getValue1().equals("AND")){
						Counter++;
						// Pending modifiers are written to the input this gate will feed and then
						// cleared, so each one applies to a single input.
						if(NOT){
							SetInvert(":NN" + String.valueOf(Counter), SourceNode);
							SourceNode.setCustoms("E" + sConnectorName + "_NOT","true");
							NOT = false;
						}
						if(DELAY){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "DELAY", DELAY_Value);
							SourceNode.setCustoms("chkE" + sConnectorName + "_" + "DELAY","true");
							DELAY = false;
						}
						if(EXTEND){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "EXTEND", EXTEND_Value);
							SourceNode.setCustoms("chkE" + sConnectorName + "_" + "EXTEND","true");
							EXTEND = false;
						}
						if(STRETCH){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "STRETCH", STRETCH_Value);
							SourceNode.setCustoms("chkE" + sConnectorName + "_" + "STRETCH","true");
							STRETCH = false;
						}
						if(BLINK){
							String s = DecimalToBinary(Integer.parseInt(BLINK_Value));
							s = FillZero(s, 12);
							String s_cboBlink = s.substring(0, 9);
							String s_spBLINK = s.substring(9, 12);
							int i_cboBlink = Integer.parseInt(s_cboBlink,2);
							int i_spBLINK = Integer.parseInt(s_spBLINK,2);
							SourceNode.setCustoms("chkE" + sConnectorName + "_" + "BLINK","true");
							SourceNode.setCustoms("E" + sConnectorName + "_" + "spBLINK", String.valueOf(i_spBLINK));
							SourceNode.setCustoms("E" + sConnectorName + "_" + "cboBlink", String.valueOf(i_cboBlink));
							BLINK = false;
						}
						if(TOGGEL){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "TOGGEL", String.valueOf(TOGGEL));
							TOGGEL = false;
						}
						if(FALLING_EDGE){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "FALLING_EDGE", String.valueOf(FALLING_EDGE));
							FALLING_EDGE = false;
						}
						if(RISING_EDGE){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "RISING_EDGE", String.valueOf(RISING_EDGE));
							RISING_EDGE = false;
						}
						if(IF_ERROR_0){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "IF_ERROR_0", String.valueOf(IF_ERROR_0));
							IF_ERROR_0 = false;
						}
						if(IF_ERROR_1){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "IF_ERROR_1", String.valueOf(IF_ERROR_1));
							IF_ERROR_1 = false;
						}					

						KeyValuePairs3Int KVP3 = new KeyValuePairs3Int(1, column, row);
						LGA_Rows.add(KVP3);
						ComponentName = Globals.getName4ComponentTypeId(AND);
						ANDGatter_Main ANDGatter = new ANDGatter_Main(Globals.MC.graphEditor, Globals.MC.graphEditorContainer, AND);
						int AND_Gatter_Nr = ANDGatter.getNextFreeNr();
						ANDGatter.addNode(Globals.currentZoomFactor, ComponentName, column, row, -1, AND_Gatter_Nr, "", 2, false);
						if(column>HighestUnlimitedObjectColumn){
							HighestUnlimitedObjectColumn = column;
						}
						ANDGatter.node.setLogicGateArea(Integer.parseInt(k.getValue3()));
						// Only the first gate under an output takes over a SET_ flag, because each
						// flag is lowered as soon as it is used.
						if(SET_SIG){
							ANDGatter.node.setCustoms("Output_SIG", "true");
							SET_SIG = false;
						}
						if(SET_OUT){
							ANDGatter.node.setCustoms("Output_OUT", "true");
							SET_OUT = false;
						}
						if(SET_M){
							ANDGatter.node.setCustoms("Output_Merker", "true");
							SET_M = false;
						}
						UO.add(ANDGatter.node);
						Globals.SetMatrixCellInUse((int)ANDGatter.node.getX(), (int)ANDGatter.node.getY(), (int)ANDGatter.node.getWidth(), (int)ANDGatter.node.getHeight());
						k.setValue2("true");
						// The input name on the source side depends on the source type: a Merker
						// is fed through "NNM", a gate-like source (including type 14) through
						// "NN" plus the input name, any other node through the plain name. The new
						// gate always connects through its output "3".
						if(SourceNode.getCompTypeID()==MERKER){
							Globals.AddConnection(ANDGatter.node.getId(), SourceNode.getId(), "3", "NNM","", true, true);
						}else if(SourceNode.getCompTypeID()==AND || SourceNode.getCompTypeID()==NAND || SourceNode.getCompTypeID()==OR || SourceNode.getCompTypeID()==XOR || SourceNode.getCompTypeID()==14 || SourceNode.getCompTypeID()==RS_FF){
							Globals.AddConnection(ANDGatter.node.getId(), SourceNode.getId(), "3", "NN"+sConnectorName,"", true, true);	
						}else{
							Globals.AddConnection(ANDGatter.node.getId(), SourceNode.getId(), "3", sConnectorName,"", true, true);
						}
						// A numeric input name moves on to the next input, so "1" becomes "2". A
						// non-numeric name stays as it is.
						if(Globals.IsNumeric(sConnectorName)){
							sConnectorName = String.valueOf(Integer.parseInt(sConnectorName) + 1);
						}
						// The new gate's own inputs are filled at once, depth first, starting at
						// input "1" and row 1, and those tokens are marked processed before this
						// loop continues. Only values change, never the map's keys, so the nested
						// iteration over the same map does not disturb this one.
						CreateNextObject(2, ANDGatter.node, "1", column, 1, LogicGateArea, 0);
						// The next sibling gate goes one row lower in this column.
						row++;

					}else if(k.getValue1().equals("AND3")){
						Counter++;
						if(NOT){
							SetInvert(":NN" + String.valueOf(Counter), SourceNode);
							SourceNode.setCustoms("E" + sConnectorName + "_NOT","true");
							NOT = false;
						}
						if(DELAY){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "DELAY", DELAY_Value);
							SourceNode.setCustoms("chkE" + sConnectorName + "_" + "DELAY","true");
							DELAY = false;
						}
						if(EXTEND){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "EXTEND", EXTEND_Value);
							SourceNode.setCustoms("chkE" + sConnectorName + "_" + "EXTEND","true");
							EXTEND = false;
						}
						if(STRETCH){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "STRETCH", STRETCH_Value);
							SourceNode.setCustoms("chkE" + sConnectorName + "_" + "STRETCH","true");
							STRETCH = false;
						}
						if(BLINK){
							String s = DecimalToBinary(Integer.parseInt(BLINK_Value));
							s = FillZero(s, 12);
							String s_cboBlink = s.substring(0, 9);
							String s_spBLINK = s.substring(9, 12);
							int i_cboBlink = Integer.parseInt(s_cboBlink,2);
							int i_spBLINK = Integer.parseInt(s_spBLINK,2);
							SourceNode.setCustoms("chkE" + sConnectorName + "_" + "BLINK","true");
							SourceNode.setCustoms("E" + sConnectorName + "_" + "spBLINK", String.valueOf(i_spBLINK));
							SourceNode.setCustoms("E" + sConnectorName + "_" + "cboBlink", String.valueOf(i_cboBlink));
							BLINK = false;
						}
						if(TOGGEL){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "TOGGEL", String.valueOf(TOGGEL));
							TOGGEL = false;
						}
						if(FALLING_EDGE){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "FALLING_EDGE", String.valueOf(FALLING_EDGE));
							FALLING_EDGE = false;
						}
						if(RISING_EDGE){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "RISING_EDGE", String.valueOf(RISING_EDGE));
							RISING_EDGE = false;
						}
						if(IF_ERROR_0){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "IF_ERROR_0", String.valueOf(IF_ERROR_0));
							IF_ERROR_0 = false;
						}
						if(IF_ERROR_1){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "IF_ERROR_1", String.valueOf(IF_ERROR_1));
							IF_ERROR_1 = false;
						}					

						KeyValuePairs3Int KVP3 = new KeyValuePairs3Int(1, column, row);
						LGA_Rows.add(KVP3);
						ComponentName = Globals.getName4ComponentTypeId(AND);
						ANDGatter_Main ANDGatter = new ANDGatter_Main(Globals.MC.graphEditor, Globals.MC.graphEditorContainer, AND);
						int AND_Gatter_Nr = ANDGatter.getNextFreeNr();
						ANDGatter.addNode(Globals.currentZoomFactor, ComponentName, column, row, -1, AND_Gatter_Nr, "", 3, false);
						if(column>HighestUnlimitedObjectColumn){
							HighestUnlimitedObjectColumn = column;
						}
						ANDGatter.node.setLogicGateArea(Integer.parseInt(k.getValue3()));
						if(SET_SIG){
							ANDGatter.node.setCustoms("Output_SIG", "true");
							SET_SIG = false;
						}
						if(SET_OUT){
							ANDGatter.node.setCustoms("Output_OUT", "true");
							SET_OUT = false;
						}
						if(SET_M){
							ANDGatter.node.setCustoms("Output_Merker", "true");
							SET_M = false;
						}
						UO.add(ANDGatter.node);
						Globals.SetMatrixCellInUse((int)ANDGatter.node.getX(), (int)ANDGatter.node.getY(), (int)ANDGatter.node.getWidth(), (int)ANDGatter.node.getHeight());
						k.setValue2("true");
						entry.setValue(k);
						if(SourceNode.getCompTypeID()==MERKER){
							Globals.AddConnection(ANDGatter.node.getId(), SourceNode.getId(), "3", "NNM","", true, true);	
						}else if(SourceNode.getCompTypeID()==AND || SourceNode.getCompTypeID()==NAND || SourceNode.getCompTypeID()==OR || SourceNode.getCompTypeID()==XOR || SourceNode.getCompTypeID()==14 || SourceNode.getCompTypeID()==RS_FF){
							Globals.AddConnection(ANDGatter.node.getId(), SourceNode.getId(), "3", "NN"+sConnectorName,"", true, true);	
						}else{
							Globals.AddConnection(ANDGatter.node.getId(), SourceNode.getId(), "3", sConnectorName, "", true, true);
						}
						if(Globals.IsNumeric(sConnectorName)){
							sConnectorName = String.valueOf(Integer.parseInt(sConnectorName) + 1);
						}
						// Same handling as AND, with three inputs for the new gate.
						CreateNextObject(3, ANDGatter.node, "1", column, 1, LogicGateArea, 0);
						row++;

					}else if(k.getValue1().equals("AND4")){
						Counter++;
						if(NOT){
							SetInvert(":NN" + String.valueOf(Counter), SourceNode);
							SourceNode.setCustoms("E" + sConnectorName + "_NOT","true");
							NOT = false;
						}
						if(DELAY){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "DELAY", DELAY_Value);
							SourceNode.setCustoms("chkE" + sConnectorName + "_" + "DELAY","true");
							DELAY = false;
						}
						if(EXTEND){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "EXTEND", EXTEND_Value);
							SourceNode.setCustoms("chkE" + sConnectorName + "_" + "EXTEND","true");
							EXTEND = false;
						}
						if(STRETCH){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "STRETCH", STRETCH_Value);
							SourceNode.setCustoms("chkE" + sConnectorName + "_" + "STRETCH","true");
							STRETCH = false;
						}
						if(BLINK){
							String s = DecimalToBinary(Integer.parseInt(BLINK_Value));
							s = FillZero(s, 12);
							String s_cboBlink = s.substring(0, 9);
							String s_spBLINK = s.substring(9, 12);
							int i_cboBlink = Integer.parseInt(s_cboBlink,2);
							int i_spBLINK = Integer.parseInt(s_spBLINK,2);
							SourceNode.setCustoms("chkE" + sConnectorName + "_" + "BLINK","true");
							SourceNode.setCustoms("E" + sConnectorName + "_" + "spBLINK", String.valueOf(i_spBLINK));
							SourceNode.setCustoms("E" + sConnectorName + "_" + "cboBlink", String.valueOf(i_cboBlink));
							BLINK = false;
						}
						if(TOGGEL){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "TOGGEL", String.valueOf(TOGGEL));
							TOGGEL = false;
						}
						if(FALLING_EDGE){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "FALLING_EDGE", String.valueOf(FALLING_EDGE));
							FALLING_EDGE = false;
						}
						if(RISING_EDGE){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "RISING_EDGE", String.valueOf(RISING_EDGE));
							RISING_EDGE = false;
						}
						if(IF_ERROR_0){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "IF_ERROR_0", String.valueOf(IF_ERROR_0));
							IF_ERROR_0 = false;
						}
						if(IF_ERROR_1){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "IF_ERROR_1", String.valueOf(IF_ERROR_1));
							IF_ERROR_1 = false;
						}					

						KeyValuePairs3Int KVP3 = new KeyValuePairs3Int(1, column, row);
						LGA_Rows.add(KVP3);
						ComponentName = Globals.getName4ComponentTypeId(AND);
						ANDGatter_Main ANDGatter = new ANDGatter_Main(Globals.MC.graphEditor, Globals.MC.graphEditorContainer, AND);
						int AND_Gatter_Nr = ANDGatter.getNextFreeNr();
						ANDGatter.addNode(Globals.currentZoomFactor, ComponentName, column, row, -1, AND_Gatter_Nr, "", 4, false);
						if(column>HighestUnlimitedObjectColumn){
							HighestUnlimitedObjectColumn = column;
						}
						ANDGatter.node.setLogicGateArea(Integer.parseInt(k.getValue3()));
						if(SET_SIG){
							ANDGatter.node.setCustoms("Output_SIG", "true");
							SET_SIG = false;
						}
						if(SET_OUT){
							ANDGatter.node.setCustoms("Output_OUT", "true");
							SET_OUT = false;
						}
						if(SET_M){
							ANDGatter.node.setCustoms("Output_Merker", "true");
							SET_M = false;
						}
						UO.add(ANDGatter.node);
						Globals.SetMatrixCellInUse((int)ANDGatter.node.getX(), (int)ANDGatter.node.getY(), (int)ANDGatter.node.getWidth(), (int)ANDGatter.node.getHeight());
						k.setValue2("true");
						entry.setValue(k);
						if(SourceNode.getCompTypeID()==MERKER){
							Globals.AddConnection(ANDGatter.node.getId(), SourceNode.getId(), "3", "NNM","", true, true);	
						}else if(SourceNode.getCompTypeID()==AND || SourceNode.getCompTypeID()==NAND || SourceNode.getCompTypeID()==OR || SourceNode.getCompTypeID()==XOR || SourceNode.getCompTypeID()==14 || SourceNode.getCompTypeID()==RS_FF){
							Globals.AddConnection(ANDGatter.node.getId(), SourceNode.getId(), "3", "NN"+sConnectorName,"", true, true);	
						}else{
							Globals.AddConnection(ANDGatter.node.getId(), SourceNode.getId(), "3", sConnectorName, "", true, true);
						}
						if(Globals.IsNumeric(sConnectorName)){
							sConnectorName = String.valueOf(Integer.parseInt(sConnectorName) + 1);
						}
						CreateNextObject(4, ANDGatter.node, "1", column, 1, LogicGateArea, 0);
						row++;

					}else if(k.getValue1().equals("OR")){
						Counter++;
						if(NOT){
							SetInvert(":NN" + String.valueOf(Counter), SourceNode);
							SourceNode.setCustoms("E" + sConnectorName + "_NOT","true");
							NOT = false;
						}
						if(DELAY){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "DELAY", DELAY_Value);
							SourceNode.setCustoms("chkE" + sConnectorName + "_" + "DELAY","true");
							DELAY = false;
						}
						if(EXTEND){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "EXTEND", EXTEND_Value);
							SourceNode.setCustoms("chkE" + sConnectorName + "_" + "EXTEND","true");
							EXTEND = false;
						}
						if(STRETCH){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "STRETCH", STRETCH_Value);
							SourceNode.setCustoms("chkE" + sConnectorName + "_" + "STRETCH","true");
							STRETCH = false;
						}
						if(BLINK){
							String s = DecimalToBinary(Integer.parseInt(BLINK_Value));
							s = FillZero(s, 12);
							String s_cboBlink = s.substring(0, 9);
							String s_spBLINK = s.substring(9, 12);
							int i_cboBlink = Integer.parseInt(s_cboBlink,2);
							int i_spBLINK = Integer.parseInt(s_spBLINK,2);
							SourceNode.setCustoms("chkE" + sConnectorName + "_" + "BLINK","true");
							SourceNode.setCustoms("E" + sConnectorName + "_" + "spBLINK", String.valueOf(i_spBLINK));
							SourceNode.setCustoms("E" + sConnectorName + "_" + "cboBlink", String.valueOf(i_cboBlink));
							BLINK = false;
						}
						if(TOGGEL){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "TOGGEL", String.valueOf(TOGGEL));
							TOGGEL = false;
						}
						if(FALLING_EDGE){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "FALLING_EDGE", String.valueOf(FALLING_EDGE));
							FALLING_EDGE = false;
						}
						if(RISING_EDGE){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "RISING_EDGE", String.valueOf(RISING_EDGE));
							RISING_EDGE = false;
						}
						if(IF_ERROR_0){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "IF_ERROR_0", String.valueOf(IF_ERROR_0));
							IF_ERROR_0 = false;
						}
						if(IF_ERROR_1){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "IF_ERROR_1", String.valueOf(IF_ERROR_1));
							IF_ERROR_1 = false;
						}					

						KeyValuePairs3Int KVP3 = new KeyValuePairs3Int(1, column, row);
						LGA_Rows.add(KVP3);
						ComponentName = Globals.getName4ComponentTypeId(OR);
						ORGatter_Main ORGatter = new ORGatter_Main(Globals.MC.graphEditor, Globals.MC.graphEditorContainer, OR);
						int OR_Gatter_Nr = ORGatter.getNextFreeNr();
						ORGatter.addNode(Globals.currentZoomFactor, ComponentName, column, row, -1, OR_Gatter_Nr, "", 2, false);
						if(column>HighestUnlimitedObjectColumn){
							HighestUnlimitedObjectColumn = column;
						}
						if(SET_SIG){
							ORGatter.node.setCustoms("Output_SIG", "true");
							SET_SIG = false;
						}
						if(SET_OUT){
							ORGatter.node.setCustoms("Output_OUT", "true");
							SET_OUT = false;
						}
						if(SET_M){
							ORGatter.node.setCustoms("Output_Merker", "true");
							SET_M = false;
						}
						UO.add(ORGatter.node);
						Globals.SetMatrixCellInUse((int)ORGatter.node.getX(), (int)ORGatter.node.getY(), (int)ORGatter.node.getWidth(), (int)ORGatter.node.getHeight());
						k.setValue2("true");
						entry.setValue(k);
						if(SourceNode.getCompTypeID()==MERKER){
							Globals.AddConnection(ORGatter.node.getId(), SourceNode.getId(), "3", "NNM","", true, true);	
						}else if(SourceNode.getCompTypeID()==AND || SourceNode.getCompTypeID()==NAND || SourceNode.getCompTypeID()==OR || SourceNode.getCompTypeID()==XOR || SourceNode.getCompTypeID()==14 || SourceNode.getCompTypeID()==RS_FF){
							Globals.AddConnection(ORGatter.node.getId(), SourceNode.getId(), "3", "NN"+sConnectorName,"", true, true);	
						}else{
							Globals.AddConnection(ORGatter.node.getId(), SourceNode.getId(), "3", sConnectorName, "", true, true);
						}
						if(Globals.IsNumeric(sConnectorName)){
							sConnectorName = String.valueOf(Integer.parseInt(sConnectorName) + 1);
						}
						ORGatter.node.setLogicGateArea(Integer.parseInt(k.getValue3()));
						CreateNextObject(2, ORGatter.node, "1", column, 1, LogicGateArea, 0);
						row++;

					}else if(k.getValue1().equals("OR3")){
						Counter++;
						if(NOT){
							SetInvert(":NN" + String.valueOf(Counter), SourceNode);
							SourceNode.setCustoms("E" + sConnectorName + "_NOT","true");
							NOT = false;
						}
						if(DELAY){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "DELAY", DELAY_Value);
							SourceNode.setCustoms("chkE" + sConnectorName + "_" + "DELAY","true");
							DELAY = false;
						}
						if(EXTEND){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "EXTEND", EXTEND_Value);
							SourceNode.setCustoms("chkE" + sConnectorName + "_" + "EXTEND","true");
							EXTEND = false;
						}
						if(STRETCH){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "STRETCH", STRETCH_Value);
							SourceNode.setCustoms("chkE" + sConnectorName + "_" + "STRETCH","true");
							STRETCH = false;
						}
						if(BLINK){
							String s = DecimalToBinary(Integer.parseInt(BLINK_Value));
							s = FillZero(s, 12);
							String s_cboBlink = s.substring(0, 9);
							String s_spBLINK = s.substring(9, 12);
							int i_cboBlink = Integer.parseInt(s_cboBlink,2);
							int i_spBLINK = Integer.parseInt(s_spBLINK,2);
							SourceNode.setCustoms("chkE" + sConnectorName + "_" + "BLINK","true");
							SourceNode.setCustoms("E" + sConnectorName + "_" + "spBLINK", String.valueOf(i_spBLINK));
							SourceNode.setCustoms("E" + sConnectorName + "_" + "cboBlink", String.valueOf(i_cboBlink));
							BLINK = false;
						}
						if(TOGGEL){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "TOGGEL", String.valueOf(TOGGEL));
							TOGGEL = false;
						}
						if(FALLING_EDGE){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "FALLING_EDGE", String.valueOf(FALLING_EDGE));
							FALLING_EDGE = false;
						}
						if(RISING_EDGE){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "RISING_EDGE", String.valueOf(RISING_EDGE));
							RISING_EDGE = false;
						}
						if(IF_ERROR_0){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "IF_ERROR_0", String.valueOf(IF_ERROR_0));
							IF_ERROR_0 = false;
						}
						if(IF_ERROR_1){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "IF_ERROR_1", String.valueOf(IF_ERROR_1));
							IF_ERROR_1 = false;
						}					

						KeyValuePairs3Int KVP3 = new KeyValuePairs3Int(1, column, row);
						LGA_Rows.add(KVP3);
						ComponentName = Globals.getName4ComponentTypeId(OR);
						ORGatter_Main ORGatter = new ORGatter_Main(Globals.MC.graphEditor, Globals.MC.graphEditorContainer, OR);
						int OR_Gatter_Nr = ORGatter.getNextFreeNr();
						ORGatter.addNode(Globals.currentZoomFactor, ComponentName, column, row, -1, OR_Gatter_Nr, "", 3, false);
						if(column>HighestUnlimitedObjectColumn){
							HighestUnlimitedObjectColumn = column;
						}
						if(SET_SIG){
							ORGatter.node.setCustoms("Output_SIG", "true");
							SET_SIG = false;
						}
						if(SET_OUT){
							ORGatter.node.setCustoms("Output_OUT", "true");
							SET_OUT = false;
						}
						if(SET_M){
							ORGatter.node.setCustoms("Output_Merker", "true");
							SET_M = false;
						}
						UO.add(ORGatter.node);
						Globals.SetMatrixCellInUse((int)ORGatter.node.getX(), (int)ORGatter.node.getY(), (int)ORGatter.node.getWidth(), (int)ORGatter.node.getHeight());
						k.setValue2("true");
						entry.setValue(k);
						if(SourceNode.getCompTypeID()==MERKER){
							Globals.AddConnection(ORGatter.node.getId(), SourceNode.getId(), "3", "NNM","", true, true);	
						}else if(SourceNode.getCompTypeID()==AND || SourceNode.getCompTypeID()==NAND || SourceNode.getCompTypeID()==OR || SourceNode.getCompTypeID()==XOR || SourceNode.getCompTypeID()==14 || SourceNode.getCompTypeID()==RS_FF){
							Globals.AddConnection(ORGatter.node.getId(), SourceNode.getId(), "3", "NN"+sConnectorName,"", true, true);	
						}else{
							Globals.AddConnection(ORGatter.node.getId(), SourceNode.getId(), "3", sConnectorName, "", true, true);
						}
						if(Globals.IsNumeric(sConnectorName)){
							sConnectorName = String.valueOf(Integer.parseInt(sConnectorName) + 1);
						}
						ORGatter.node.setLogicGateArea(Integer.parseInt(k.getValue3()));
						CreateNextObject(3, ORGatter.node, "1", column, 1, LogicGateArea, 0);
						row++;

					}else if(k.getValue1().equals("OR4")){
						Counter++;
						if(NOT){
							SetInvert(":NN" + String.valueOf(Counter), SourceNode);
							SourceNode.setCustoms("E" + sConnectorName + "_NOT","true");
							NOT = false;
						}
						if(DELAY){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "DELAY", DELAY_Value);
							SourceNode.setCustoms("chkE" + sConnectorName + "_" + "DELAY","true");
							DELAY = false;
						}
						if(EXTEND){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "EXTEND", EXTEND_Value);
							SourceNode.setCustoms("chkE" + sConnectorName + "_" + "EXTEND","true");
							EXTEND = false;
						}
						if(STRETCH){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "STRETCH", STRETCH_Value);
							SourceNode.setCustoms("chkE" + sConnectorName + "_" + "STRETCH","true");
							STRETCH = false;
						}
						if(BLINK){
							String s = DecimalToBinary(Integer.parseInt(BLINK_Value));
							s = FillZero(s, 12);
							String s_cboBlink = s.substring(0, 9);
							String s_spBLINK = s.substring(9, 12);
							int i_cboBlink = Integer.parseInt(s_cboBlink,2);
							int i_spBLINK = Integer.parseInt(s_spBLINK,2);
							SourceNode.setCustoms("chkE" + sConnectorName + "_" + "BLINK","true");
							SourceNode.setCustoms("E" + sConnectorName + "_" + "spBLINK", String.valueOf(i_spBLINK));
							SourceNode.setCustoms("E" + sConnectorName + "_" + "cboBlink", String.valueOf(i_cboBlink));
							BLINK = false;
						}
						if(TOGGEL){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "TOGGEL", String.valueOf(TOGGEL));
							TOGGEL = false;
						}
						if(FALLING_EDGE){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "FALLING_EDGE", String.valueOf(FALLING_EDGE));
							FALLING_EDGE = false;
						}
						if(RISING_EDGE){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "RISING_EDGE", String.valueOf(RISING_EDGE));
							RISING_EDGE = false;
						}
						if(IF_ERROR_0){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "IF_ERROR_0", String.valueOf(IF_ERROR_0));
							IF_ERROR_0 = false;
						}
						if(IF_ERROR_1){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "IF_ERROR_1", String.valueOf(IF_ERROR_1));
							IF_ERROR_1 = false;
						}					

						KeyValuePairs3Int KVP3 = new KeyValuePairs3Int(1, column, row);
						LGA_Rows.add(KVP3);
						ComponentName = Globals.getName4ComponentTypeId(OR);
						ORGatter_Main ORGatter = new ORGatter_Main(Globals.MC.graphEditor, Globals.MC.graphEditorContainer, OR);
						int OR_Gatter_Nr = ORGatter.getNextFreeNr();
						ORGatter.addNode(Globals.currentZoomFactor, ComponentName, column, row, -1, OR_Gatter_Nr, "", 4, false);
						if(column>HighestUnlimitedObjectColumn){
							HighestUnlimitedObjectColumn = column;
						}
						if(SET_SIG){
							ORGatter.node.setCustoms("Output_SIG", "true");
							SET_SIG = false;
						}
						if(SET_OUT){
							ORGatter.node.setCustoms("Output_OUT", "true");
							SET_OUT = false;
						}
						if(SET_M){
							ORGatter.node.setCustoms("Output_Merker", "true");
							SET_M = false;
						}
						UO.add(ORGatter.node);
						Globals.SetMatrixCellInUse((int)ORGatter.node.getX(), (int)ORGatter.node.getY(), (int)ORGatter.node.getWidth(), (int)ORGatter.node.getHeight());
						k.setValue2("true");
						entry.setValue(k);
						if(SourceNode.getCompTypeID()==MERKER){
							Globals.AddConnection(ORGatter.node.getId(), SourceNode.getId(), "3", "NNM","", true, true);	
						}else if(SourceNode.getCompTypeID()==AND || SourceNode.getCompTypeID()==NAND || SourceNode.getCompTypeID()==OR || SourceNode.getCompTypeID()==XOR || SourceNode.getCompTypeID()==14 || SourceNode.getCompTypeID()==RS_FF){
							Globals.AddConnection(ORGatter.node.getId(), SourceNode.getId(), "3", "NN"+sConnectorName,"", true, true);	
						}else{
							Globals.AddConnection(ORGatter.node.getId(), SourceNode.getId(), "3", sConnectorName, "", true, true);
						}
						if(Globals.IsNumeric(sConnectorName)){
							sConnectorName = String.valueOf(Integer.parseInt(sConnectorName) + 1);
						}
						ORGatter.node.setLogicGateArea(Integer.parseInt(k.getValue3()));
						CreateNextObject(4, ORGatter.node, "1", column, 1, LogicGateArea, 0);
						row++;

					}else if(k.getValue1().equals("XOR")){
						Counter++;
						if(NOT){
							SetInvert(":NN" + String.valueOf(Counter), SourceNode);
							SourceNode.setCustoms("E" + sConnectorName + "_NOT","true");
							NOT = false;
						}
						if(DELAY){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "DELAY", DELAY_Value);
							SourceNode.setCustoms("chkE" + sConnectorName + "_" + "DELAY","true");
							DELAY = false;
						}
						if(EXTEND){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "EXTEND", EXTEND_Value);
							SourceNode.setCustoms("chkE" + sConnectorName + "_" + "EXTEND","true");
							EXTEND = false;
						}
						if(STRETCH){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "STRETCH", STRETCH_Value);
							SourceNode.setCustoms("chkE" + sConnectorName + "_" + "STRETCH","true");
							STRETCH = false;
						}
						if(BLINK){
							String s = DecimalToBinary(Integer.parseInt(BLINK_Value));
							s = FillZero(s, 12);
							String s_cboBlink = s.substring(0, 9);
							String s_spBLINK = s.substring(9, 12);
							int i_cboBlink = Integer.parseInt(s_cboBlink,2);
							int i_spBLINK = Integer.parseInt(s_spBLINK,2);
							SourceNode.setCustoms("chkE" + sConnectorName + "_" + "BLINK","true");
							SourceNode.setCustoms("E" + sConnectorName + "_" + "spBLINK", String.valueOf(i_spBLINK));
							SourceNode.setCustoms("E" + sConnectorName + "_" + "cboBlink", String.valueOf(i_cboBlink));
							BLINK = false;
						}
						if(TOGGEL){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "TOGGEL", String.valueOf(TOGGEL));
							TOGGEL = false;
						}
						if(FALLING_EDGE){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "FALLING_EDGE", String.valueOf(FALLING_EDGE));
							FALLING_EDGE = false;
						}
						if(RISING_EDGE){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "RISING_EDGE", String.valueOf(RISING_EDGE));
							RISING_EDGE = false;
						}
						if(IF_ERROR_0){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "IF_ERROR_0", String.valueOf(IF_ERROR_0));
							IF_ERROR_0 = false;
						}
						if(IF_ERROR_1){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "IF_ERROR_1", String.valueOf(IF_ERROR_1));
							IF_ERROR_1 = false;
						}					

						KeyValuePairs3Int KVP3 = new KeyValuePairs3Int(1, column, row);
						LGA_Rows.add(KVP3);
						ComponentName = Globals.getName4ComponentTypeId(XOR);
						XORGatter_Main XORGatter = new XORGatter_Main(Globals.MC.graphEditor, Globals.MC.graphEditorContainer, XOR);
						int XOR_Gatter_Nr = XORGatter.getNextFreeNr();
						XORGatter.addNode(Globals.currentZoomFactor, ComponentName, column, row, -1, XOR_Gatter_Nr, "", 2, false);
						if(column>HighestUnlimitedObjectColumn){
							HighestUnlimitedObjectColumn = column;
						}
						if(SET_SIG){
							XORGatter.node.setCustoms("Output_SIG", "true");
							SET_SIG = false;
						}
						if(SET_OUT){
							XORGatter.node.setCustoms("Output_OUT", "true");
							SET_OUT = false;
						}
						if(SET_M){
							XORGatter.node.setCustoms("Output_Merker", "true");
							SET_M = false;
						}
						UO.add(XORGatter.node);
						Globals.SetMatrixCellInUse((int)XORGatter.node.getX(), (int)XORGatter.node.getY(), (int)XORGatter.node.getWidth(), (int)XORGatter.node.getHeight());
						k.setValue2("true");
						entry.setValue(k);
						if(SourceNode.getCompTypeID()==MERKER){
							Globals.AddConnection(XORGatter.node.getId(), SourceNode.getId(), "3", "NNM","", true, true);	
						}else if(SourceNode.getCompTypeID()==AND || SourceNode.getCompTypeID()==NAND || SourceNode.getCompTypeID()==OR || SourceNode.getCompTypeID()==XOR || SourceNode.getCompTypeID()==14 || SourceNode.getCompTypeID()==RS_FF){
							Globals.AddConnection(XORGatter.node.getId(), SourceNode.getId(), "3", "NN"+sConnectorName,"", true, true);	
						}else{
							Globals.AddConnection(XORGatter.node.getId(), SourceNode.getId(), "3", sConnectorName, "", true, true);
						}
						if(Globals.IsNumeric(sConnectorName)){
							sConnectorName = String.valueOf(Integer.parseInt(sConnectorName) + 1);
						}
						XORGatter.node.setLogicGateArea(Integer.parseInt(k.getValue3()));
						CreateNextObject(2, XORGatter.node, "1", column, 1, LogicGateArea, 0);
						row++;

					}else if(k.getValue1().equals("NAND")){
						Counter++;
						if(NOT){
							SetInvert(":NN" + String.valueOf(Counter), SourceNode);
							SourceNode.setCustoms("E" + sConnectorName + "_NOT","true");
							NOT = false;
						}
						if(DELAY){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "DELAY", DELAY_Value);
							SourceNode.setCustoms("chkE" + sConnectorName + "_" + "DELAY","true");
							DELAY = false;
						}
						if(EXTEND){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "EXTEND", EXTEND_Value);
							SourceNode.setCustoms("chkE" + sConnectorName + "_" + "EXTEND","true");
							EXTEND = false;
						}
						if(STRETCH){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "STRETCH", STRETCH_Value);
							SourceNode.setCustoms("chkE" + sConnectorName + "_" + "STRETCH","true");
							STRETCH = false;
						}
						if(BLINK){
							String s = DecimalToBinary(Integer.parseInt(BLINK_Value));
							s = FillZero(s, 12);
							String s_cboBlink = s.substring(0, 9);
							String s_spBLINK = s.substring(9, 12);
							int i_cboBlink = Integer.parseInt(s_cboBlink,2);
							int i_spBLINK = Integer.parseInt(s_spBLINK,2);
							SourceNode.setCustoms("chkE" + sConnectorName + "_" + "BLINK","true");
							SourceNode.setCustoms("E" + sConnectorName + "_" + "spBLINK", String.valueOf(i_spBLINK));
							SourceNode.setCustoms("E" + sConnectorName + "_" + "cboBlink", String.valueOf(i_cboBlink));
							BLINK = false;
						}
						if(TOGGEL){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "TOGGEL", String.valueOf(TOGGEL));
							TOGGEL = false;
						}
						if(FALLING_EDGE){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "FALLING_EDGE", String.valueOf(FALLING_EDGE));
							FALLING_EDGE = false;
						}
						if(RISING_EDGE){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "RISING_EDGE", String.valueOf(RISING_EDGE));
							RISING_EDGE = false;
						}
						if(IF_ERROR_0){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "IF_ERROR_0", String.valueOf(IF_ERROR_0));
							IF_ERROR_0 = false;
						}
						if(IF_ERROR_1){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "IF_ERROR_1", String.valueOf(IF_ERROR_1));
							IF_ERROR_1 = false;
						}					

						KeyValuePairs3Int KVP3 = new KeyValuePairs3Int(1, column, row);
						LGA_Rows.add(KVP3);
						ComponentName = Globals.getName4ComponentTypeId(NAND);
						NANDGatter_Main NANDGatter = new NANDGatter_Main(Globals.MC.graphEditor, Globals.MC.graphEditorContainer, NAND);
						int NAND_Gatter_Nr = NANDGatter.getNextFreeNr();
						NANDGatter.addNode(Globals.currentZoomFactor, ComponentName, column, row, -1, NAND_Gatter_Nr, "", 2, false);
						if(column>HighestUnlimitedObjectColumn){
							HighestUnlimitedObjectColumn = column;
						}
						if(SET_SIG){
							NANDGatter.node.setCustoms("Output_SIG", "true");
							SET_SIG = false;
						}
						if(SET_OUT){
							NANDGatter.node.setCustoms("Output_OUT", "true");
							SET_OUT = false;
						}
						if(SET_M){
							NANDGatter.node.setCustoms("Output_Merker", "true");
							SET_M = false;
						}
						UO.add(NANDGatter.node);
						Globals.SetMatrixCellInUse((int)NANDGatter.node.getX(), (int)NANDGatter.node.getY(), (int)NANDGatter.node.getWidth(), (int)NANDGatter.node.getHeight());
						k.setValue2("true");
						entry.setValue(k);
						if(SourceNode.getCompTypeID()==MERKER){
							Globals.AddConnection(NANDGatter.node.getId(), SourceNode.getId(), "3", "NNM","", true, true);	
						}else if(SourceNode.getCompTypeID()==AND || SourceNode.getCompTypeID()==NAND || SourceNode.getCompTypeID()==OR || SourceNode.getCompTypeID()==XOR || SourceNode.getCompTypeID()==14 || SourceNode.getCompTypeID()==RS_FF){
							Globals.AddConnection(NANDGatter.node.getId(), SourceNode.getId(), "3", "NN"+sConnectorName,"", true, true);	
						}else{
							Globals.AddConnection(NANDGatter.node.getId(), SourceNode.getId(), "3", sConnectorName, "", true, true);
						}
						if(Globals.IsNumeric(sConnectorName)){
							sConnectorName = String.valueOf(Integer.parseInt(sConnectorName) + 1);
						}
						NANDGatter.node.setLogicGateArea(Integer.parseInt(k.getValue3()));
						CreateNextObject(2, NANDGatter.node, "1", column, 1, LogicGateArea, 0);
						row++;

					}else if(k.getValue1().equals("RS_FF")){
						Counter++;
						if(NOT){
							SetInvert(":NN" + String.valueOf(Counter), SourceNode);
							SourceNode.setCustoms("E" + sConnectorName + "_NOT","true");
							NOT = false;
						}
						if(DELAY){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "DELAY", DELAY_Value);
							SourceNode.setCustoms("chkE" + sConnectorName + "_" + "DELAY","true");
							DELAY = false;
						}
						if(EXTEND){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "EXTEND", EXTEND_Value);
							SourceNode.setCustoms("chkE" + sConnectorName + "_" + "EXTEND","true");
							EXTEND = false;
						}
						if(STRETCH){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "STRETCH", STRETCH_Value);
							SourceNode.setCustoms("chkE" + sConnectorName + "_" + "STRETCH","true");
							STRETCH = false;
						}
						if(BLINK){
							String s = DecimalToBinary(Integer.parseInt(BLINK_Value));
							s = FillZero(s, 12);
							String s_cboBlink = s.substring(0, 9);
							String s_spBLINK = s.substring(9, 12);
							int i_cboBlink = Integer.parseInt(s_cboBlink,2);
							int i_spBLINK = Integer.parseInt(s_spBLINK,2);
							SourceNode.setCustoms("chkE" + sConnectorName + "_" + "BLINK","true");
							SourceNode.setCustoms("E" + sConnectorName + "_" + "spBLINK", String.valueOf(i_spBLINK));
							SourceNode.setCustoms("E" + sConnectorName + "_" + "cboBlink", String.valueOf(i_cboBlink));
							BLINK = false;
						}
						if(TOGGEL){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "TOGGEL", String.valueOf(TOGGEL));
							TOGGEL = false;
						}
						if(FALLING_EDGE){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "FALLING_EDGE", String.valueOf(FALLING_EDGE));
							FALLING_EDGE = false;
						}
						if(RISING_EDGE){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "RISING_EDGE", String.valueOf(RISING_EDGE));
							RISING_EDGE = false;
						}
						if(IF_ERROR_0){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "IF_ERROR_0", String.valueOf(IF_ERROR_0));
							IF_ERROR_0 = false;
						}
						if(IF_ERROR_1){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "IF_ERROR_1", String.valueOf(IF_ERROR_1));
							IF_ERROR_1 = false;
						}					

						KeyValuePairs3Int KVP3 = new KeyValuePairs3Int(1, column, row);
						LGA_Rows.add(KVP3);
						ComponentName = Globals.getName4ComponentTypeId(RS_FF);
						RSFlipflop_Main RSFlipflop = new RSFlipflop_Main(Globals.MC.graphEditor, Globals.MC.graphEditorContainer, RS_FF);
						int RSFlipflop_Nr = RSFlipflop.getNextFreeNr();
						RSFlipflop.addNode(Globals.currentZoomFactor, ComponentName, column, row, -1, RSFlipflop_Nr, "", 2, false);
						if(column>HighestUnlimitedObjectColumn){
							HighestUnlimitedObjectColumn = column;
						}
						if(SET_SIG){
							RSFlipflop.node.setCustoms("Output_SIG", "true");
							SET_SIG = false;
						}
						if(SET_OUT){
							RSFlipflop.node.setCustoms("Output_OUT", "true");
							SET_OUT = false;
						}
						if(SET_M){
							RSFlipflop.node.setCustoms("Output_Merker", "true");
							SET_M = false;
						}
						UO.add(RSFlipflop.node);
						Globals.SetMatrixCellInUse((int)RSFlipflop.node.getX(), (int)RSFlipflop.node.getY(), (int)RSFlipflop.node.getWidth(), (int)RSFlipflop.node.getHeight());
						k.setValue2("true");
						entry.setValue(k);
						if(SourceNode.getCompTypeID()==MERKER){
							Globals.AddConnection(RSFlipflop.node.getId(), SourceNode.getId(), "3", "NNM","", true, true);	
						}else if(SourceNode.getCompTypeID()==AND || SourceNode.getCompTypeID()==NAND || SourceNode.getCompTypeID()==OR || SourceNode.getCompTypeID()==XOR || SourceNode.getCompTypeID()==14 || SourceNode.getCompTypeID()==RS_FF){
							Globals.AddConnection(RSFlipflop.node.getId(), SourceNode.getId(), "3", "NN"+sConnectorName,"", true, true);	
						}else{
							Globals.AddConnection(RSFlipflop.node.getId(), SourceNode.getId(), "3", sConnectorName, "", true, true);
						}
						if(Globals.IsNumeric(sConnectorName)){
							sConnectorName = String.valueOf(Integer.parseInt(sConnectorName) + 1);
						}
						RSFlipflop.node.setLogicGateArea(Integer.parseInt(k.getValue3()));
						CreateNextObject(2, RSFlipflop.node, "1", column, 1, LogicGateArea, 0);
						row++;

					}else if(k.getValue1().contains("IN(")){
						// Operand tokens create no grid node. The device node is found or created
						// at the shared Pos_X and Pos_Y, as in createNodeWithConInOut, and the
						// connection runs from the source input to the device's connector.
						Counter++;

						int start = k.getValue1().indexOf("(");
						int end = k.getValue1().indexOf(")");
						String value = k.getValue1().substring(start+1, end);

						if(NOT){
							SetInvert(":NN" + String.valueOf(Counter), SourceNode);
							SourceNode.setCustoms("E" + sConnectorName + "_NOT","true");
							NOT = false;
						}
						if(DELAY){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "DELAY", DELAY_Value);
							SourceNode.setCustoms("chkE" + sConnectorName + "_" + "DELAY","true");
							DELAY = false;
						}
						if(EXTEND){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "EXTEND", EXTEND_Value);
							SourceNode.setCustoms("chkE" + sConnectorName + "_" + "EXTEND","true");
							EXTEND = false;
						}
						if(STRETCH){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "STRETCH", STRETCH_Value);
							SourceNode.setCustoms("chkE" + sConnectorName + "_" + "STRETCH","true");
							STRETCH = false;
						}
						if(BLINK){
							String s = DecimalToBinary(Integer.parseInt(BLINK_Value));
							s = FillZero(s, 12);
							String s_cboBlink = s.substring(0, 9);
							String s_spBLINK = s.substring(9, 12);
							int i_cboBlink = Integer.parseInt(s_cboBlink,2);
							int i_spBLINK = Integer.parseInt(s_spBLINK,2);
							SourceNode.setCustoms("chkE" + sConnectorName + "_" + "BLINK","true");
							SourceNode.setCustoms("E" + sConnectorName + "_" + "spBLINK", String.valueOf(i_spBLINK));
							SourceNode.setCustoms("E" + sConnectorName + "_" + "cboBlink", String.valueOf(i_cboBlink));
							BLINK = false;
						}
						if(TOGGEL){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "TOGGEL", String.valueOf(TOGGEL));
							TOGGEL = false;
						}
						if(FALLING_EDGE){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "FALLING_EDGE", String.valueOf(FALLING_EDGE));
							FALLING_EDGE = false;
						}
						if(RISING_EDGE){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "RISING_EDGE", String.valueOf(RISING_EDGE));
							RISING_EDGE = false;
						}
						if(IF_ERROR_0){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "IF_ERROR_0", String.valueOf(IF_ERROR_0));
							IF_ERROR_0 = false;
						}
						if(IF_ERROR_1){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "IF_ERROR_1", String.valueOf(IF_ERROR_1));
							IF_ERROR_1 = false;
						}					

						int CompTypeID = 0;
						int Nr = 0;
						String tConnectorName = "";

						// Values 0 and 1 are also filtered by the GK column with the value from
						// Globals.door. Other numeric values use parameter and command 'IN' only,
						// and non-numeric values skip the lookup.
						if(value.equals("0") || value.equals("1")){
							CompTypeID = FastSQL.con.getIntValue("SELECT ComponentTypeID FROM connectors WHERE AssemblerPARAMETER = " + value + " AND AssemblerCOMMAND = 'IN' AND GK = " + GK);
							Nr = FastSQL.con.getIntValue("SELECT Number FROM connectors WHERE AssemblerPARAMETER = " + value + " AND AssemblerCOMMAND = 'IN' AND GK = " + GK);
							tConnectorName = FastSQL.con.getStringValue("SELECT ConnectorName FROM connectors WHERE AssemblerPARAMETER = " + value + " AND AssemblerCOMMAND = 'IN' AND GK = " + GK);
						}else if(Globals.IsNumeric(value)){
							CompTypeID = FastSQL.con.getIntValue("SELECT ComponentTypeID FROM connectors WHERE AssemblerPARAMETER = " + value + " AND AssemblerCOMMAND = 'IN'");
							Nr = FastSQL.con.getIntValue("SELECT Number FROM connectors WHERE AssemblerPARAMETER = " + value + " AND AssemblerCOMMAND = 'IN'");
							tConnectorName = FastSQL.con.getStringValue("SELECT ConnectorName FROM connectors WHERE AssemblerPARAMETER = " + value + " AND AssemblerCOMMAND = 'IN'");
						}

						ComponentName = Globals.getName4ComponentTypeId(CompTypeID);

						GNode t = Globals.GetNode(CompTypeID, tConnectorName);
						if(t == null){
							int PosX = Globals.Pos_X;
							int PosY = Globals.Pos_Y;
							t = Globals.createAddNode(CompTypeID, ComponentName, PosX, PosY, -1, Nr, "right", 0, false);
							if(t!=null){
								Globals.Pos_Y = Globals.Pos_Y + (int)t.getHeight() + 20;
							}
						}

						if(t!=null){
							if(SourceNode.getCompTypeID()==MERKER){
								// Here the source node is the first argument of AddConnection, the
								// reverse of the gate branches, where the new gate comes first.
								Globals.AddConnection(SourceNode.getId(), t.getId(), "NNM", tConnectorName, "", true, true);
							}else if(SourceNode.getCompTypeID()==AND || SourceNode.getCompTypeID()==NAND || SourceNode.getCompTypeID()==OR || SourceNode.getCompTypeID()==XOR || SourceNode.getCompTypeID()==14 || SourceNode.getCompTypeID()==RS_FF){
								Globals.AddConnection(SourceNode.getId(), t.getId(), "NN"+sConnectorName, tConnectorName, "", true, true);
							}else{
								Globals.AddConnection(SourceNode.getId(), t.getId(), sConnectorName, tConnectorName, "", true, true);
							}						
						}

						if(Globals.IsNumeric(sConnectorName)){
							sConnectorName = String.valueOf(Integer.parseInt(sConnectorName) + 1);
						}
						k.setValue2("true");
						entry.setValue(k);

					}else if(k.getValue1().contains("OUT(")){
						// Handled like IN( but looked up with the command 'OUT'.
						Counter++;

						int start = k.getValue1().indexOf("(");
						int end = k.getValue1().indexOf(")");
						String value = k.getValue1().substring(start+1, end);

						if(NOT){
							SetInvert(":NN" + String.valueOf(Counter), SourceNode);
							SourceNode.setCustoms("E" + sConnectorName + "_NOT","true");
							NOT = false;
						}
						if(DELAY){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "DELAY", DELAY_Value);
							SourceNode.setCustoms("chkE" + sConnectorName + "_" + "DELAY","true");
							DELAY = false;
						}
						if(EXTEND){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "EXTEND", EXTEND_Value);
							SourceNode.setCustoms("chkE" + sConnectorName + "_" + "EXTEND","true");
							EXTEND = false;
						}
						if(STRETCH){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "STRETCH", STRETCH_Value);
							SourceNode.setCustoms("chkE" + sConnectorName + "_" + "STRETCH","true");
							STRETCH = false;
						}
						if(BLINK){
							String s = DecimalToBinary(Integer.parseInt(BLINK_Value));
							s = FillZero(s, 12);
							String s_cboBlink = s.substring(0, 9);
							String s_spBLINK = s.substring(9, 12);
							int i_cboBlink = Integer.parseInt(s_cboBlink,2);
							int i_spBLINK = Integer.parseInt(s_spBLINK,2);
							SourceNode.setCustoms("chkE" + sConnectorName + "_" + "BLINK","true");
							SourceNode.setCustoms("E" + sConnectorName + "_" + "spBLINK", String.valueOf(i_spBLINK));
							SourceNode.setCustoms("E" + sConnectorName + "_" + "cboBlink", String.valueOf(i_cboBlink));
							BLINK = false;
						}
						if(TOGGEL){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "TOGGEL", String.valueOf(TOGGEL));
							TOGGEL = false;
						}
						if(FALLING_EDGE){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "FALLING_EDGE", String.valueOf(FALLING_EDGE));
							FALLING_EDGE = false;
						}
						if(RISING_EDGE){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "RISING_EDGE", String.valueOf(RISING_EDGE));
							RISING_EDGE = false;
						}
						if(IF_ERROR_0){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "IF_ERROR_0", String.valueOf(IF_ERROR_0));
							IF_ERROR_0 = false;
						}
						if(IF_ERROR_1){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "IF_ERROR_1", String.valueOf(IF_ERROR_1));
							IF_ERROR_1 = false;
						}					

						int CompTypeID = 0;
						int Nr = 0;
						String tConnectorName = "";

						if(value.equals("0") || value.equals("1")){
							CompTypeID = FastSQL.con.getIntValue("SELECT ComponentTypeID FROM connectors WHERE AssemblerPARAMETER = " + value + " AND AssemblerCOMMAND = 'OUT' AND GK = " + GK);
							Nr = FastSQL.con.getIntValue("SELECT Number FROM connectors WHERE AssemblerPARAMETER = " + value + " AND AssemblerCOMMAND = 'OUT' AND GK = " + GK);
							tConnectorName = FastSQL.con.getStringValue("SELECT ConnectorName FROM connectors WHERE AssemblerPARAMETER = " + value + " AND AssemblerCOMMAND = 'OUT' AND GK = " + GK);
						}else if(Globals.IsNumeric(value)){
							CompTypeID = FastSQL.con.getIntValue("SELECT ComponentTypeID FROM connectors WHERE AssemblerPARAMETER = " + value + " AND AssemblerCOMMAND = 'OUT'");
							Nr = FastSQL.con.getIntValue("SELECT Number FROM connectors WHERE AssemblerPARAMETER = " + value + " AND AssemblerCOMMAND = 'OUT'");
							tConnectorName = FastSQL.con.getStringValue("SELECT ConnectorName FROM connectors WHERE AssemblerPARAMETER = " + value + " AND AssemblerCOMMAND = 'OUT'");
						}

						ComponentName = Globals.getName4ComponentTypeId(CompTypeID);

						GNode t = Globals.GetNode(CompTypeID, tConnectorName);
						if(t == null){
							int PosX = Globals.Pos_X;
							int PosY = Globals.Pos_Y;
							t = Globals.createAddNode(CompTypeID, ComponentName, PosX, PosY, -1, Nr, "right", 0, false);
							if(t!=null){
								Globals.Pos_Y = Globals.Pos_Y + (int)t.getHeight() + 20;
							}
						}

						if(t!=null){
							if(SourceNode.getCompTypeID()==MERKER){
								Globals.AddConnection(SourceNode.getId(), t.getId(), "NNM", tConnectorName, "", true, true);
							}else if(SourceNode.getCompTypeID()==AND || SourceNode.getCompTypeID()==NAND || SourceNode.getCompTypeID()==OR || SourceNode.getCompTypeID()==XOR || SourceNode.getCompTypeID()==14 || SourceNode.getCompTypeID()==RS_FF){
								Globals.AddConnection(SourceNode.getId(), t.getId(), "NN"+sConnectorName, tConnectorName, "", true, true);
							}else{
								Globals.AddConnection(SourceNode.getId(), t.getId(), sConnectorName, tConnectorName, "", true, true);
							}
						}

						if(Globals.IsNumeric(sConnectorName)){
							sConnectorName = String.valueOf(Integer.parseInt(sConnectorName) + 1);
						}
						k.setValue2("true");
						entry.setValue(k);

					}else if(k.getValue1().contains("SIGNAL(")){
						// Handled like IN(, with the command 'SIGNAL' and without the extra filter
						// for 0 and 1.
						Counter++;

						int start = k.getValue1().indexOf("(");
						int end = k.getValue1().indexOf(")");
						String value = k.getValue1().substring(start+1, end);

						if(NOT){
							SetInvert(":NN" + String.valueOf(Counter), SourceNode);
							SourceNode.setCustoms("E" + sConnectorName + "_NOT","true");
							NOT = false;
						}
						if(DELAY){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "DELAY", DELAY_Value);
							SourceNode.setCustoms("chkE" + sConnectorName + "_" + "DELAY","true");
							DELAY = false;
						}
						if(EXTEND){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "EXTEND", EXTEND_Value);
							SourceNode.setCustoms("chkE" + sConnectorName + "_" + "EXTEND","true");
							EXTEND = false;
						}
						if(STRETCH){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "STRETCH", STRETCH_Value);
							SourceNode.setCustoms("chkE" + sConnectorName + "_" + "STRETCH","true");
							STRETCH = false;
						}
						if(BLINK){
							String s = DecimalToBinary(Integer.parseInt(BLINK_Value));
							s = FillZero(s, 12);
							String s_cboBlink = s.substring(0, 9);
							String s_spBLINK = s.substring(9, 12);
							int i_cboBlink = Integer.parseInt(s_cboBlink,2);
							int i_spBLINK = Integer.parseInt(s_spBLINK,2);
							SourceNode.setCustoms("chkE" + sConnectorName + "_" + "BLINK","true");
							SourceNode.setCustoms("E" + sConnectorName + "_" + "spBLINK", String.valueOf(i_spBLINK));
							SourceNode.setCustoms("E" + sConnectorName + "_" + "cboBlink", String.valueOf(i_cboBlink));
							BLINK = false;
						}
						if(TOGGEL){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "TOGGEL", String.valueOf(TOGGEL));
							TOGGEL = false;
						}
						if(FALLING_EDGE){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "FALLING_EDGE", String.valueOf(FALLING_EDGE));
							FALLING_EDGE = false;
						}
						if(RISING_EDGE){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "RISING_EDGE", String.valueOf(RISING_EDGE));
							RISING_EDGE = false;
						}
						if(IF_ERROR_0){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "IF_ERROR_0", String.valueOf(IF_ERROR_0));
							IF_ERROR_0 = false;
						}
						if(IF_ERROR_1){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "IF_ERROR_1", String.valueOf(IF_ERROR_1));
							IF_ERROR_1 = false;
						}					

						int CompTypeID = 0;
						int Nr = 0;
						String tConnectorName = "";
						if(Globals.IsNumeric(value)){
							CompTypeID = FastSQL.con.getIntValue("SELECT ComponentTypeID FROM connectors WHERE AssemblerPARAMETER = " + value + " AND AssemblerCOMMAND = 'SIGNAL'");
							Nr = FastSQL.con.getIntValue("SELECT Number FROM connectors WHERE AssemblerPARAMETER = " + value + " AND AssemblerCOMMAND = 'SIGNAL'");
							tConnectorName = FastSQL.con.getStringValue("SELECT ConnectorName FROM connectors WHERE AssemblerPARAMETER = " + value + " AND AssemblerCOMMAND = 'SIGNAL'");
						}

						ComponentName = Globals.getName4ComponentTypeId(CompTypeID);

						GNode t = Globals.GetNode(CompTypeID, tConnectorName);
						if(t == null){
							int PosX = Globals.Pos_X;
							int PosY = Globals.Pos_Y;
							t = Globals.createAddNode(CompTypeID, ComponentName, PosX, PosY, -1, Nr, "right", 0, false);
							if(t!=null){
								Globals.Pos_Y = Globals.Pos_Y + (int)t.getHeight() + 20;
							}
						}

						if(t!=null){
							if(SourceNode.getCompTypeID()==MERKER){
								Globals.AddConnection(SourceNode.getId(), t.getId(), "NNM", tConnectorName, "", true, true);
							}else if(SourceNode.getCompTypeID()==AND || SourceNode.getCompTypeID()==NAND || SourceNode.getCompTypeID()==OR || SourceNode.getCompTypeID()==XOR || SourceNode.getCompTypeID()==14 || SourceNode.getCompTypeID()==RS_FF){
								Globals.AddConnection(SourceNode.getId(), t.getId(), "NN"+sConnectorName, tConnectorName, "", true, true);
							}else{
								Globals.AddConnection(SourceNode.getId(), t.getId(), sConnectorName, tConnectorName, "", true, true);
							}
						}

						if(Globals.IsNumeric(sConnectorName)){
							sConnectorName = String.valueOf(Integer.parseInt(sConnectorName) + 1);
						}
						k.setValue2("true");
						entry.setValue(k);

					}else if(k.getValue1().contains("STATUS(")){
						// Handled like SIGNAL(, with the command 'STATUS'.
						Counter++;

						int start = k.getValue1().indexOf("(");
						int end = k.getValue1().indexOf(")");
						String value = k.getValue1().substring(start+1, end);

						if(NOT){
							SetInvert(":NN" + String.valueOf(Counter), SourceNode);
							SourceNode.setCustoms("E" + sConnectorName + "_NOT","true");
							NOT = false;
						}
						if(DELAY){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "DELAY", DELAY_Value);
							SourceNode.setCustoms("chkE" + sConnectorName + "_" + "DELAY","true");
							DELAY = false;
						}
						if(EXTEND){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "EXTEND", EXTEND_Value);
							SourceNode.setCustoms("chkE" + sConnectorName + "_" + "EXTEND","true");
							EXTEND = false;
						}
						if(STRETCH){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "STRETCH", STRETCH_Value);
							SourceNode.setCustoms("chkE" + sConnectorName + "_" + "STRETCH","true");
							STRETCH = false;
						}
						if(BLINK){
							String s = DecimalToBinary(Integer.parseInt(BLINK_Value));
							s = FillZero(s, 12);
							String s_cboBlink = s.substring(0, 9);
							String s_spBLINK = s.substring(9, 12);
							int i_cboBlink = Integer.parseInt(s_cboBlink,2);
							int i_spBLINK = Integer.parseInt(s_spBLINK,2);
							SourceNode.setCustoms("chkE" + sConnectorName + "_" + "BLINK","true");
							SourceNode.setCustoms("E" + sConnectorName + "_" + "spBLINK", String.valueOf(i_spBLINK));
							SourceNode.setCustoms("E" + sConnectorName + "_" + "cboBlink", String.valueOf(i_cboBlink));
							BLINK = false;
						}
						if(TOGGEL){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "TOGGEL", String.valueOf(TOGGEL));
							TOGGEL = false;
						}
						if(FALLING_EDGE){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "FALLING_EDGE", String.valueOf(FALLING_EDGE));
							FALLING_EDGE = false;
						}
						if(RISING_EDGE){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "RISING_EDGE", String.valueOf(RISING_EDGE));
							RISING_EDGE = false;
						}
						if(IF_ERROR_0){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "IF_ERROR_0", String.valueOf(IF_ERROR_0));
							IF_ERROR_0 = false;
						}
						if(IF_ERROR_1){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "IF_ERROR_1", String.valueOf(IF_ERROR_1));
							IF_ERROR_1 = false;
						}					

						int CompTypeID = 0;
						int Nr = 0;
						String tConnectorName = "";
						if(Globals.IsNumeric(value)){
							CompTypeID = FastSQL.con.getIntValue("SELECT ComponentTypeID FROM connectors WHERE AssemblerPARAMETER = " + value + " AND AssemblerCOMMAND = 'STATUS'");
							Nr = FastSQL.con.getIntValue("SELECT Number FROM connectors WHERE AssemblerPARAMETER = " + value + " AND AssemblerCOMMAND = 'STATUS'");
							tConnectorName = FastSQL.con.getStringValue("SELECT ConnectorName FROM connectors WHERE AssemblerPARAMETER = " + value + " AND AssemblerCOMMAND = 'STATUS'");
						}
						ComponentName = Globals.getName4ComponentTypeId(CompTypeID);

						GNode t = Globals.GetNode(CompTypeID, tConnectorName);
						if(t == null){
							int PosX = Globals.Pos_X;
							int PosY = Globals.Pos_Y;
							t = Globals.createAddNode(CompTypeID, ComponentName, PosX, PosY, -1, Nr, "right", 0, false);
							if(t!=null){
								Globals.Pos_Y = Globals.Pos_Y + (int)t.getHeight() + 20;
							}
						}

						if(t!=null){
							if(SourceNode.getCompTypeID()==MERKER){
								Globals.AddConnection(SourceNode.getId(), t.getId(), "NNM", tConnectorName, "", true, true);
							}else if(SourceNode.getCompTypeID()==AND || SourceNode.getCompTypeID()==NAND || SourceNode.getCompTypeID()==OR || SourceNode.getCompTypeID()==XOR || SourceNode.getCompTypeID()==14 || SourceNode.getCompTypeID()==RS_FF){
								Globals.AddConnection(SourceNode.getId(), t.getId(), "NN"+sConnectorName, tConnectorName, "", true, true);
							}else{
								Globals.AddConnection(SourceNode.getId(), t.getId(), sConnectorName, tConnectorName, "", true, true);
							}
						}

						if(Globals.IsNumeric(sConnectorName)){
							sConnectorName = String.valueOf(Integer.parseInt(sConnectorName) + 1);
						}
						k.setValue2("true");
						entry.setValue(k);

					}else if(k.getValue1().equals("1")){
						Counter++;
						if(NOT){
							SetInvert(":NN" + String.valueOf(Counter), SourceNode);
							SourceNode.setCustoms("E" + sConnectorName + "_NOT","true");
							NOT = false;
						}
						if(DELAY){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "DELAY", DELAY_Value);
							SourceNode.setCustoms("chkE" + sConnectorName + "_" + "DELAY","true");
							DELAY = false;
						}
						if(EXTEND){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "EXTEND", EXTEND_Value);
							SourceNode.setCustoms("chkE" + sConnectorName + "_" + "EXTEND","true");
							EXTEND = false;
						}
						if(STRETCH){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "STRETCH", STRETCH_Value);
							SourceNode.setCustoms("chkE" + sConnectorName + "_" + "STRETCH","true");
							STRETCH = false;
						}
						if(BLINK){
							String s = DecimalToBinary(Integer.parseInt(BLINK_Value));
							s = FillZero(s, 12);
							String s_cboBlink = s.substring(0, 9);
							String s_spBLINK = s.substring(9, 12);
							int i_cboBlink = Integer.parseInt(s_cboBlink,2);
							int i_spBLINK = Integer.parseInt(s_spBLINK,2);
							SourceNode.setCustoms("chkE" + sConnectorName + "_" + "BLINK","true");
							SourceNode.setCustoms("E" + sConnectorName + "_" + "spBLINK", String.valueOf(i_spBLINK));
							SourceNode.setCustoms("E" + sConnectorName + "_" + "cboBlink", String.valueOf(i_cboBlink));
							BLINK = false;
						}
						if(TOGGEL){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "TOGGEL", String.valueOf(TOGGEL));
							TOGGEL = false;
						}
						if(FALLING_EDGE){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "FALLING_EDGE", String.valueOf(FALLING_EDGE));
							FALLING_EDGE = false;
						}
						if(RISING_EDGE){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "RISING_EDGE", String.valueOf(RISING_EDGE));
							RISING_EDGE = false;
						}
						if(IF_ERROR_0){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "IF_ERROR_0", String.valueOf(IF_ERROR_0));
							IF_ERROR_0 = false;
						}
						if(IF_ERROR_1){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "IF_ERROR_1", String.valueOf(IF_ERROR_1));
							IF_ERROR_1 = false;
						}					
						// A constant creates no node: it sets custom E<input>_1 on the source
						// node, the same kind of custom that isLogicConnectedWarning accepts on an
						// open input.
						SourceNode.setCustoms("E" + sConnectorName + "_1", "true");
						if(Globals.IsNumeric(sConnectorName)){
							sConnectorName = String.valueOf(Integer.parseInt(sConnectorName) + 1);
						}
						k.setValue2("true");
						entry.setValue(k);

					}else if(k.getValue1().equals("0")){
						Counter++;
						if(NOT){
							SetInvert(":NN" + String.valueOf(Counter), SourceNode);
							SourceNode.setCustoms("E" + sConnectorName + "_NOT","true");
							NOT = false;
						}
						if(DELAY){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "DELAY", DELAY_Value);
							SourceNode.setCustoms("chkE" + sConnectorName + "_" + "DELAY","true");
							DELAY = false;
						}
						if(EXTEND){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "EXTEND", EXTEND_Value);
							SourceNode.setCustoms("chkE" + sConnectorName + "_" + "EXTEND","true");
							EXTEND = false;
						}
						if(STRETCH){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "STRETCH", STRETCH_Value);
							SourceNode.setCustoms("chkE" + sConnectorName + "_" + "STRETCH","true");
							STRETCH = false;
						}
						if(BLINK){
							String s = DecimalToBinary(Integer.parseInt(BLINK_Value));
							s = FillZero(s, 12);
							String s_cboBlink = s.substring(0, 9);
							String s_spBLINK = s.substring(9, 12);
							int i_cboBlink = Integer.parseInt(s_cboBlink,2);
							int i_spBLINK = Integer.parseInt(s_spBLINK,2);
							SourceNode.setCustoms("chkE" + sConnectorName + "_" + "BLINK","true");
							SourceNode.setCustoms("E" + sConnectorName + "_" + "spBLINK", String.valueOf(i_spBLINK));
							SourceNode.setCustoms("E" + sConnectorName + "_" + "cboBlink", String.valueOf(i_cboBlink));
							BLINK = false;
						}
						if(TOGGEL){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "TOGGEL", String.valueOf(TOGGEL));
							TOGGEL = false;
						}
						if(FALLING_EDGE){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "FALLING_EDGE", String.valueOf(FALLING_EDGE));
							FALLING_EDGE = false;
						}
						if(RISING_EDGE){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "RISING_EDGE", String.valueOf(RISING_EDGE));
							RISING_EDGE = false;
						}
						if(IF_ERROR_0){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "IF_ERROR_0", String.valueOf(IF_ERROR_0));
							IF_ERROR_0 = false;
						}
						if(IF_ERROR_1){
							SourceNode.setCustoms("E" + sConnectorName + "_" + "IF_ERROR_1", String.valueOf(IF_ERROR_1));
							IF_ERROR_1 = false;
						}					
						SourceNode.setCustoms("E" + sConnectorName + "_0","true");
						if(Globals.IsNumeric(sConnectorName)){
							sConnectorName = String.valueOf(Integer.parseInt(sConnectorName) + 1);
						}
						k.setValue2("true");
						entry.setValue(k);

					}else if(k.getValue1().contains("M(") && !k.getValue1().contains("_M(")){
						// Every Merker operand gets a new Merker node flagged Merker_Eingang with
						// its MerkerID, even when a Merker with that id exists; an existing one
						// only supplies the component name.
						Counter++;
						// Merker-Eingang
						KeyValuePairs3Int KVP3 = new KeyValuePairs3Int(1, column, row);
						LGA_Rows.add(KVP3);

						int start = k.getValue1().indexOf("(");
						int end = k.getValue1().indexOf(")");
						String value = k.getValue1().substring(start+1, end);

						int MerkerID = 0;
						if(Globals.IsNumeric(value)){
							MerkerID = Integer.parseInt(value);
						}

						GNode t = Globals.SearchMerker(MerkerID);
						if(t!=null){
							ComponentName = t.getComponentName();
						}else{
							ComponentName = "";
						}
						Merker_Main Merker = new Merker_Main(Globals.MC.graphEditor, Globals.MC.graphEditorContainer, MERKER);
						int MerkerNr = Merker.getNextFreeNr();
						Merker.addNode(Globals.currentZoomFactor, ComponentName, column, row, -1, MerkerNr, "right", 2, false);
						if(column>HighestUnlimitedObjectColumn){
							HighestUnlimitedObjectColumn = column;
						}
						UO.add(Merker.node);
						Globals.SetMatrixCellInUse((int)Merker.node.getX(), (int)Merker.node.getY(), (int)Merker.node.getWidth(), (int)Merker.node.getHeight());
						Merker.node.setLogicGateArea(Integer.parseInt(k.getValue3()));
						k.setValue2("true");
						entry.setValue(k);

						if(SourceNode.getCompTypeID()==AND || SourceNode.getCompTypeID()==NAND || SourceNode.getCompTypeID()==OR || SourceNode.getCompTypeID()==XOR || SourceNode.getCompTypeID()==14 || SourceNode.getCompTypeID()==RS_FF){
							Globals.AddConnection(Merker.node.getId(), SourceNode.getId(), "NNM", "NN"+sConnectorName,"", true, true);	
						}else{
							Globals.AddConnection(Merker.node.getId(), SourceNode.getId(), "NNM", sConnectorName, "", true, true);
						}

						Merker.node.setLogicGateArea(Integer.parseInt(k.getValue3()));
						Merker.node.setCustoms("MerkerID", String.valueOf(MerkerID));
						Merker.node.setCustoms("Merker_Eingang", "true");

						if(Globals.IsNumeric(sConnectorName)){
							sConnectorName = String.valueOf(Integer.parseInt(sConnectorName) + 1);
						}
						row++;
					}else if(k.getValue1().contains("ERROR!(")){
						// An error operand fills an input slot without creating anything and drops
						// every pending modifier.
						Counter++;
						k.setValue2("true");
						entry.setValue(k);

						NOT = false;
						DELAY = false;
						EXTEND = false;
						STRETCH = false;
						TOGGEL = false;
						BLINK = false;
						FALLING_EDGE = false;
						RISING_EDGE = false;
						IF_ERROR_0 = false;
						IF_ERROR_1 = false;

					}else if(k.getValue1().contains("NOT")){
						k.setValue2("true");
						entry.setValue(k);
						NOT = true;

					}else if(k.getValue1().contains("DELAY")){
						k.setValue2("true");
						entry.setValue(k);
						DELAY = true;
						// The value is the text between "DELAY(" and ")", so DELAY(20) gives "20".
						DELAY_Value = k.getValue1().replace("DELAY(", "").replace(")", "");

					}else if(k.getValue1().contains("EXTEND")){
						k.setValue2("true");
						entry.setValue(k);
						EXTEND = true;
						EXTEND_Value = k.getValue1().replace("EXTEND(", "").replace(")", "");

					}else if(k.getValue1().contains("STRETCH")){
						k.setValue2("true");
						entry.setValue(k);
						STRETCH = true;
						STRETCH_Value = k.getValue1().replace("STRETCH(", "").replace(")", "");

					}else if(k.getValue1().contains("TOGGEL")){
						k.setValue2("true");
						entry.setValue(k);
						TOGGEL = true;

					}else if(k.getValue1().contains("BLINK")){
						k.setValue2("true");
						entry.setValue(k);
						BLINK = true;
						BLINK_Value = k.getValue1().replace("BLINK(", "").replace(")", "");

					}else if(k.getValue1().contains("FALLING_EDGE")){
						k.setValue2("true");
						entry.setValue(k);
						FALLING_EDGE = true;

					}else if(k.getValue1().contains("RISING_EDGE")){
						k.setValue2("true");
						entry.setValue(k);
						RISING_EDGE = true;

					}else if(k.getValue1().equals("IF_ERROR_0")){
						k.setValue2("true");
						entry.setValue(k);
						IF_ERROR_0 = true;

					}else if(k.getValue1().equals("IF_ERROR_1")){
						k.setValue2("true");
						entry.setValue(k);
						IF_ERROR_1 = true;
					}

					// The count is checked after every unprocessed token, so modifiers never end
					// the walk by themselves. Reaching MaxCount returns at once and leaves later
					// tokens for the caller.
					if(MaxCount==Counter){					
						return;
					}
				}
			}
		}
	}

    /**
     * Consumes unprocessed tokens from key Start on and attaches them as inputs of SourceNode,
     * starting at input sConnectorName, until MaxCount inputs are filled. Gates and function
     * tokens become grid nodes that take their own inputs recursively; IN, OUT, STATUS and SIGNAL
     * are wired to device nodes; M(n) becomes a new Merker; ERROR!( just fills an input. "IN(1)
     * NOT AND", met as AND, NOT, IN(1), gives an AND with a NOT node on input 1, which takes
     * IN(1).
     */
    @Deprecated
    public static void CreateNextObject(int MaxCount, GNode SourceNode, String sConnectorName, int mcolumn, int mrow, int LogicGateArea, int Start) {
        String ComponentName = "";
        boolean NOT = false;
        int counter = 0;
        int column = mcolumn;
        int row = mrow;
        column++;

        // Same column and starting-row rule as in CreateNextObjectOld.
        int result = Get_LGA_Rows_RowValue(LogicGateArea, column);
        if (result == 0) {
            KeyValuePairs3Int k = new KeyValuePairs3Int(LogicGateArea, column, row);
            LGA_Rows.add(k);
        } else {
            row = result;
        }

        for (Map.Entry<Integer, KeyValuePairs4> entry : Readed_AssemblerCode.entrySet()) {

            KeyValuePairs4 k = entry.getValue();
            // Branch order matters. startsWith("AND") and startsWith("OR") come first, so "AND3"
            // and "OR4" land in the gate branches while "NAND" and "XOR" fall through to their
            // contains checks. isFunktion is tried before the operand checks.
            if (entry.getKey() >= Start && k.getValue2().equals("false")) {
                int counterBefore = counter;
                // row++ passes the current row to the gate and moves the next sibling gate one row
                // down.
                if (k.getValue1().startsWith("AND")) {
                    ++counter;
                    createNodeWithConLogic(AND, column, row++, entry, sConnectorName, SourceNode);

                } else if (k.getValue1().startsWith("OR")) {
                    ++counter;
                    createNodeWithConLogic(OR, column, row++, entry, sConnectorName, SourceNode);

                } else if (k.getValue1().contains("XOR")) {
                    ++counter;
                    createNodeWithConLogic(XOR, column, row++, entry, sConnectorName, SourceNode);

                } else if (k.getValue1().contains("NAND")) {
                    ++counter;
                    createNodeWithConLogic(NAND, column, row++, entry, sConnectorName, SourceNode);

                } else if (k.getValue1().contains("RS_FF")) {
                    ++counter;
                    createNodeWithConLogic(RS_FF, column, row++, entry, sConnectorName, SourceNode);

                } else if (isFunktion(k)) {
                    ++counter;
                    createNodeWithConFunktion(counter, column, row, entry, sConnectorName, SourceNode);

                } else if (k.getValue1().contains("IN(")) {
                    ++counter;
                    createNodeWithConInOut("IN", entry, sConnectorName, SourceNode);

                } else if (k.getValue1().contains("OUT(")) {
                    ++counter;
                    createNodeWithConInOut("OUT", entry, sConnectorName, SourceNode);

                } else if (k.getValue1().contains("SIGNAL(")) {
                    ++counter;
                    createNodeWithConSignal("SIGNAL", entry, sConnectorName, SourceNode);

                } else if (k.getValue1().contains("STATUS(")) {
                    ++counter;
                    createNodeWithConInOut("STATUS", entry, sConnectorName, SourceNode);

                } else if (k.getValue1().contains("M(") && !k.getValue1().contains("_M(")) {
                    ++counter;
                    KeyValuePairs3Int KVP3 = new KeyValuePairs3Int(1, column, row);
                    LGA_Rows.add(KVP3);

                    /* Merker Part */
                    String value = getFunktionValue(k);

                    int MerkerID = 0;
                    if (Globals.IsNumeric(value)) {
                        MerkerID = Integer.parseInt(value);
                    }
                    GNode t = Globals.SearchMerker(MerkerID);
                    if (t != null) {
                        ComponentName = t.getComponentName();
                    } else {
                        ComponentName = "";
                    }

                    Merker_Main Merker = new Merker_Main(Globals.MC.graphEditor, Globals.MC.graphEditorContainer, MERKER);
                    int MerkerNr = Merker.getNextFreeNr();
                    Merker.addNode(Globals.currentZoomFactor, ComponentName, column, row, -1, MerkerNr, "right", 2, false);

                    /* UnlimitedObject Behandlung */
                    if (column > HighestUnlimitedObjectColumn) {
                        HighestUnlimitedObjectColumn = column;
                    }
                    UO.add(Merker.node);

                    /* matrix Behandlung */
                    Globals.SetMatrixCellInUse((int) Merker.node.getX(), (int) Merker.node.getY(), (int) Merker.node.getWidth(), (int) Merker.node.getHeight());

                    Merker.node.setLogicGateArea(Integer.parseInt(k.getValue3()));

                    k.setValue2("true");
                    entry.setValue(k);
                    /*Attributes*/
                    Merker.node.setLogicGateArea(Integer.parseInt(k.getValue3()));
                    Merker.node.setCustoms("MerkerID", String.valueOf(MerkerID));
                    Merker.node.setCustoms("Merker_Eingang", "true");

                    /* add connection */
                    addConnection(Merker.node, SourceNode, sConnectorName);

                    row++;

                } else if (k.getValue1().contains("ERROR!(")) {
                    ++counter;
                    k.setValue2("true");
                    entry.setValue(k);
                }

                // each consumed operand moves on to the next input of the source node
                if (counter > counterBefore && Globals.IsNumeric(sConnectorName)) {
                    sConnectorName = String.valueOf(Integer.parseInt(sConnectorName) + 1);
                }
                // Returns as soon as MaxCount inputs are filled. Tokens matching no branch, such
                // as END, are neither counted nor marked processed.
                if (MaxCount == counter) {
                    return;

                }
            }
        }

    }

    /**
     * Turns a modifier or constant token into a one-input GATTER_FUNKTION node named after the
     * mnemonic, so DELAY(20) gives "DELAY". The node's output is connected to input sConnectorName
     * of sourceNode, and the node then takes the next token as its single input.
     */
    private static void createNodeWithConFunktion(int counter, int column, int row, Map.Entry<Integer, KeyValuePairs4> entry, String sConnectorName, GNode sourceNode) {
        KeyValuePairs4 k = entry.getValue();
        String ComponentName = getFunktionRename(k);
        ElementsInterface nodeMain = Globals.createNodeMain(146);
        int nodeMainNr = nodeMain.getNextFreeNr();
        int inputs = 1;
        nodeMain.addNode(Globals.currentZoomFactor, ComponentName, column, row, -1, nodeMainNr, "", inputs, false);
        GNode node = nodeMain.getNode();
        node.setLogicGateArea(Integer.parseInt(k.getValue3()));
        // The setting itself is recorded on sourceNode through setCustoms2Node; the new node only
        // carries the name.
        setCustoms2Node(sourceNode, k, counter);
        UO.add(node);

        /* matrix Behandlung */
        Globals.setMatrixCellInUse(node);
        k.setValue2("true");
        addConnection(node, sourceNode, sConnectorName);
        Defines.println("created Node:" + k.getValue1() + "(" + ComponentName + ") add connect to Node:" + sourceNode.getComponentName() + ":" + sConnectorName);

        int logicGateArea = Integer.parseInt(k.getValue3());
        CreateNextObject(inputs, node, "1", column, row, logicGateArea, 0);

        row++;

    }

    /**
     * Writes one custom per token type, with keys built from "E" plus the mnemonic: DELAY(20) sets
     * "EDELAY_DELAY" to "20" and "chkEDELAY_DELAY" to "true". The branches use contains in a fixed
     * order, so IF_ERROR_0 is caught before the final "0" and "1" tests, which match any remaining
     * token containing those digits.
     */
    private static void setCustoms2Node(GNode node, KeyValuePairs4 k, int inpuntNumber) {
        String sConnectorName = getFunktionRename(k);
        String value = Logic.getFunktionValue(k);

        if (k.getValue1().contains("NOT")) {
            Logic.SetInvert(":NN" + String.valueOf(inpuntNumber), node);
            node.setCustoms("E" + sConnectorName + "_NOT", "true");

        } else if (k.getValue1().contains("DELAY")) {
            node.setCustoms("E" + sConnectorName + "_DELAY", value);
            node.setCustoms("chkE" + sConnectorName + "_DELAY", "true");

        } else if (k.getValue1().contains("EXTEND")) {
            node.setCustoms("E" + sConnectorName + "_EXTEND", value);
            node.setCustoms("chkE" + sConnectorName + "_EXTEND", "true");

        } else if (k.getValue1().contains("STRETCH")) {
            node.setCustoms("E" + sConnectorName + "_STRETCH", value);
            node.setCustoms("chkE" + sConnectorName + "_STRETCH", "true");

        } else if (k.getValue1().contains("BLINK")) {
            String s = Logic.DecimalToBinary(Integer.parseInt(value));
            s = Logic.FillZero(s, 12);
            String s_cboBlink = s.substring(0, 9);
            String s_spBLINK = s.substring(9, 12);
            int i_cboBlink = Integer.parseInt(s_cboBlink, 2);
            int i_spBLINK = Integer.parseInt(s_spBLINK, 2);
            node.setCustoms("chkE" + sConnectorName + "_BLINK", "true");
            node.setCustoms("E" + sConnectorName + "_spBLINK", String.valueOf(i_spBLINK));
            node.setCustoms("E" + sConnectorName + "_cboBlink", String.valueOf(i_cboBlink));

        } else if (k.getValue1().contains("TOGGEL")) {
            node.setCustoms("E" + sConnectorName + "_TOGGEL", "true");

        } else if (k.getValue1().contains("FALLING_EDGE")) {
            node.setCustoms("E" + sConnectorName + "_FALLING_EDGE", "true");

        } else if (k.getValue1().contains("RISING_EDGE")) {
            node.setCustoms("E" + sConnectorName + "_RISING_EDGE", "true");

        } else if (k.getValue1().contains("IF_ERROR_0")) {
            node.setCustoms("E" + sConnectorName + "_IF_ERROR_0", "true");

        } else if (k.getValue1().contains("IF_ERROR_1")) {
            node.setCustoms("E" + sConnectorName + "_IF_ERROR_1", "true");

        } else if (k.getValue1().contains("0")) {
            node.setCustoms("E" + sConnectorName + "_0", "true");

        } else if (k.getValue1().contains("1")) {
            node.setCustoms("E" + sConnectorName + "_1", "true");
        }
    }

    /**
     * Substring tests for the modifier names and exact tests for the constants "0" and "1":
     * "DELAY(20)" counts as a function, "IN(1)" does not.
     */
    private static boolean isFunktion(KeyValuePairs4 k) {
        boolean ret = false;
        if (k.getValue1().contains("NOT")) {
            ret = true;
        } else if (k.getValue1().contains("DELAY")) {
            ret = true;
        } else if (k.getValue1().contains("EXTEND")) {
            ret = true;
        } else if (k.getValue1().contains("STRETCH")) {
            ret = true;
        } else if (k.getValue1().contains("BLINK")) {
            ret = true;
        } else if (k.getValue1().contains("TOGGEL")) {
            ret = true;
        } else if (k.getValue1().contains("FALLING_EDGE")) {
            ret = true;
        } else if (k.getValue1().contains("RISING_EDGE")) {
            ret = true;
        } else if (k.getValue1().contains("IF_ERROR_0")) {
            ret = true;
        } else if (k.getValue1().contains("IF_ERROR_1")) {
            ret = true;
        } else if (k.getValue1().equals("1")) {
            ret = true;
        } else if (k.getValue1().equals("0")) {
            ret = true;
        }
        return ret;
    }

    /**
     * Same test on a plain token string.
     */
    public static boolean isFunktion(String k) {
        boolean ret = false;
        if (k.contains("NOT")) {
            ret = true;
        } else if (k.contains("DELAY")) {
            ret = true;
        } else if (k.contains("EXTEND")) {
            ret = true;
        } else if (k.contains("STRETCH")) {
            ret = true;
        } else if (k.contains("BLINK")) {
            ret = true;
        } else if (k.contains("TOGGEL")) {
            ret = true;
        } else if (k.contains("FALLING_EDGE")) {
            ret = true;
        } else if (k.contains("RISING_EDGE")) {
            ret = true;
        } else if (k.contains("IF_ERROR_0")) {
            ret = true;
        } else if (k.contains("IF_ERROR_1")) {
            ret = true;
        } else if (k.equals("1")) {
            ret = true;
        } else if (k.equals("0")) {
            ret = true;
        }
        return ret;
    }

    public static boolean isGatterFunktion(int compTypeID) {

        if (compTypeID == GATTER_FUNKTION) {
            return true;
        }
        return false;
    }

    /**
     * Text between the first "(" and the first ")", so DEF_M(3,"Pump") gives 3,"Pump". Empty when
     * either bracket is missing.
     */
    private static String getFunktionValue(KeyValuePairs4 k) {
        int start = k.getValue1().indexOf("(");
        int end = k.getValue1().indexOf(")");
        String value = "";
        if (start >= 0 && end >= 0) {
            value = k.getValue1().substring(start + 1, end);
        }
        return value;

    }

    /**
     * Mnemonic part of a token: the text before the first "(", or the whole token, so
     * "BLINK(1029)" gives "BLINK" and "NOT" stays "NOT".
     */
    private static String getFunktionRename(KeyValuePairs4 k) {
        int end = k.getValue1().indexOf("(");
        String ret = "";
        if (end < 0) {
            ret = k.getValue1().substring(0);
        } else {
            ret = k.getValue1().substring(0, end);
        }
        return ret;
    }

    /**
     * Connects targedNode's output connector (getOutputConnectorId) to an input of SourceNode. The
     * input name follows the source type: "NNM" for a Merker, "NN" plus sConnectorName for a logic
     * node (input "2" of an AND becomes "NN2"), and the plain name otherwise. An empty connection
     * id is passed, and the method always returns an empty string.
     */
    private static String addConnection(GNode targedNode, GNode SourceNode, String sConnectorName) {
        String targedConnectorName = targedNode.getOutputConnectorId();
        String conId = "";
        String sourceConnectorName = "";
        String ret = "";

        if (SourceNode.getCompTypeID() == MERKER) {
            sourceConnectorName = "NNM";
        } else if (isLogicNodeType(SourceNode)) {
            sourceConnectorName = "NN" + sConnectorName;
        } else {
            sourceConnectorName = sConnectorName;
        }

        Globals.AddConnection(targedNode.getId(), SourceNode.getId(), targedConnectorName, sourceConnectorName, conId, true, true);
        return ret;
    }

    /**
     * Prüfen ob Merker gelöscht werden
     */
    public static boolean isMerkerDefToDelete(GNode n) {
        // Only a Merker flagged Merker_Eingang that has a matching Merker output asks the user.
        // The dialog defaults to the second option; choosing the first (result 0) deletes those
        // outputs and allows the deletion. Any other answer, including closing the dialog, returns
        // false. All other nodes return true without asking.
        boolean ret = true;
        List<GNode> outputs = getMerkerOutputs(n);
        if ((isMerkerType(n) && n.isCustomOn("Merker_Eingang")) && outputs.size() != 0) {
            String question = ReadIni.getText(6620);
            Object[] options = {ReadIni.getText(6), ReadIni.getText(8)};
            int result = JOptionPane.showOptionDialog(JOptionPane.getRootFrame(),
                    question, ReadIni.getText(101),
                    JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE,
                    null, options, options[1]);
            if (result == 0) {
                Globals.deleteNodes(outputs);
                ret = true;
            } else {
                ret = false;
            }
        }
        return ret;
    }

    /**
     * Finds the type-145 node flagged Merker_Ausgang with the same MerkerID. The loop stops at the
     * first hit, so the list holds at most one node.
     */
    private static List<GNode> getMerkerOutputs(GNode eingangNode) {
        List<GNode> ret = new ArrayList();
        String id = eingangNode.getCustoms("MerkerID");
        int x = 0;
        for (x = 0; x < Globals.Nodes.size(); x++) {
            GNode node = Globals.Nodes.get(x);
            if (node.isNodeTyp(145)) {
                if (node.isCustomOn("Merker_Ausgang") && node.getCustoms("MerkerID").equals(id)) {
                    ret.add(node);
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * Prefix test on a mnemonic: "OR4" and "AND3" are logic, while "OUT(3)" is not because it
     * starts with "OU".
     */
    public static boolean isLogic(String value) {
        boolean ret = false;
        if (value.startsWith("OR") || value.startsWith("AND") || value.startsWith("NAND")
                || value.startsWith("XOR") || value.startsWith("RS_FF")) {
            ret = true;
        }
        return ret;
    }

    /**
     * Maps a gate mnemonic by prefix to the same IDs as the constants above, so "AND4" gives 9 and
     * "NAND" gives 13. Anything else gives -1.
     */
    public static int getLogicId(String value) {
        int ret = -1;
        if (value.startsWith("OR")) {
            ret = 10;
        } else if (value.startsWith("AND")) {
            ret = 9;
        } else if (value.startsWith("NAND")) {
            ret = 13;
        } else if (value.startsWith("XOR")) {
            ret = 107;
        } else if (value.startsWith("RS_FF")) {
            ret = 111;
        }
        return ret;
    }
}
