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

@SuppressWarnings("unused")

/**
 * <h1>the class Logic
 * <p>this class has all functions to work with the logic
 *
 */
public class Logic {

	public static final int AND = 9;
	public static final int NAND = 13;
	public static final int OR = 10;
	public static final int XOR = 107;
	public static final int RS_FF = 111;
	public static final int MERKER = 145;
	public static final String OUTPUT_CONNECTOR = "3";
	public static final int GATTER_FUNKTION=146;

	private static List<GNode> EndObjects = new ArrayList<>();
	private static List<GNode> DeleteObjects = new ArrayList<>();
	private static List<GNode> TempObjects = new ArrayList<>();

	public static boolean SET_SIG = false;
	public static boolean SET_OUT = false;
	public static boolean SET_M = false;
	/**
	 * Code and display text are built back to front: the helpers below only ever prepend to them,
	 * and nothing in this class clears them between runs.
	 */
	public static String AssemblerCode = "";
	public static String AssemblerText = "";

	private static Map<Integer, KeyValuePairs4> Readed_AssemblerCode = new HashMap<>();
	private static ArrayList<KeyValuePairs3Int> LGA_Rows = new ArrayList<>();
	private static List<GNode> UO = new ArrayList<>();
	private static int HighestUnlimitedObjectColumn = 0;
	private static int gatterInputNumber = 0;

	static FastSQL sql = new FastSQL();
	
	public static final String NULL_LOGIC=" FF FF"; 

	/**
	 * Matches by substring, so a Counter of "1" also sets the invert flag on connectors whose id
	 * is "10" or "E1".
	 */
	private static void SetInvert(String Counter, GNode node) {
		for (int i = 0; i < node.getConnectors().size(); i++) {
			if (node.getConnectors().get(i).getId().contains(Counter)) {
				node.getConnectors().get(i).setInvertOut(true);
			}
		}
	}

	/**
	 * Only the two error flags change AssemblerCode; the plain _0 and _1 flags just make the
	 * result true. If both error flags are set, IF_ERROR_1 ends up in front of IF_ERROR_0.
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
	 * Each matching flag overwrites item, so only the last one checked is emitted, and a set "1"
	 * flag takes precedence over everything. DELAY is the exception: it is prepended to
	 * AssemblerCode at once, never to AssemblerText, and so ends up behind the final item.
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
			// Integer.valueOf throws NumberFormatException if the stored value is not a decimal
			// integer.
			cboBlink = Integer.valueOf(node.getCustoms("E" + 1 + "_cboBlink"));
			spBLINK = Integer.valueOf(node.getCustoms("E" + 1 + "_spBLINK"));
			scboBlink = Integer.toBinaryString(cboBlink);
			sspBLINK = Integer.toBinaryString(spBLINK);

			// 3 bits of the blink mode followed by 9 bits of the blink value
			String sum = FillZero(scboBlink, 3) + FillZero(sspBLINK, 9);
			// Worked example: mode 2 and value 5 give "010" + "000000101", which parses to 1029.
			// Wider inputs are not cut, so a mode above 7 or a value above 511 lengthens the
			// string and shifts the fields.
			i = Integer.parseInt(sum, 2);

			item = "BLINK(" + i + ") ";
			found = true;
		}
		if (node.existCustoms("E" + ConnectorNr + "_0") && node.getCustoms("E" + ConnectorNr + "_0").equals("true")) {
			item = "0 ";
			found = true;
		}
		if (node.existCustoms("E" + ConnectorNr + "_1") && node.getCustoms("E" + ConnectorNr + "_1").equals("true")) {
			item = "1 ";
			found = true;
		}
		AssemblerCode = item + AssemblerCode;
		AssemblerText = item + AssemblerText;
		return found;
	}

	/**
	 * item is the custom suffix, e.g. "_NOT" for connector 2 checks "E2_NOT" and emits "NOT ";
	 * only the first underscore is removed.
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
	 * Same last-match-wins rule as addProperties2AsmCodeAll, but keyed by the connector's input
	 * number, and DELAY goes through item so it also reaches AssemblerText.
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
			cboBlink = Integer.valueOf(node.getCustoms("E" + 1 + "_cboBlink"));
			spBLINK = Integer.valueOf(node.getCustoms("E" + 1 + "_spBLINK"));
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

		// Unlike the other helpers, every set flag is prepended, so the last one checked ends up
		// first in AssemblerCode.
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

	private static String DecimalToBinary(int value) {
		return Integer.toBinaryString(value);
	}

	/**
	 * Left-pads with zeros up to FullLength; a string already that long or longer is returned
	 * unchanged. Example: ("101", 9) gives "000000101".
	 */
	public static String FillZero(String sDual, int FullLength) {
		String s = sDual;
		for (int i = sDual.length() + 1; i <= FullLength; i++) {
			s = "0" + s;
		}
		return s;
	}
	
	/**
	 * True only when the first matching row has a non-null command. Rows with ComponentTypeID 66
	 * are not considered. A database error is reported and yields false.
	 */
	public static boolean isAssemblerAvailable(String connectorID) {
		boolean ret = false;
		try {
			Statement stmt = FastSQL.getStatement();
			// quotes in the name are doubled so they stay inside the SQL literal
			ResultSet rs = stmt.executeQuery("SELECT AssemblerCOMMAND FROM Connectors WHERE ConnectorName = '"
					+ String.valueOf(connectorID).replace("'", "''") + "' AND ComponentTypeID != 66");
			if (rs.next()) {
				String assembler = rs.getString("AssemblerCOMMAND");
				if (assembler != null) ret = true;
			}
		} catch (SQLException e) {
			FastSQL.testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}
		return ret;
	}
	
	/**
	 * Never returns null or empty: a missing code becomes the marker "ERROR!".
	 */
	public static String getAssemblerCommand(GConnector connector) {
		String cmd = connector.getAssemblerCode();
		if (cmd==null || cmd.isEmpty()) {
			cmd = "ERROR!";
		}
		return cmd;		
	}
	
	/**
	 * Prefers the connector text and falls back to the command, always wrapped in angle brackets,
	 * e.g. "<ERROR!>" when neither is set.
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
	 * Returns "" when no row matches or on a database error; otherwise only the first row is used,
	 * formatted as command(parameter).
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
}
