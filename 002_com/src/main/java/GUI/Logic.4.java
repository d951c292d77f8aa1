package GUI;

import GUI.elements.ANDGatter_Main;
import GUI.elements.NANDGatter_Main;
import GUI.elements.ORGatter_Main;
import GUI.elements.RSFlipflop_Main;
import GUI.elements.XORGatter_Main;
import GUI.elements.components.GConnection;
import GUI.elements.components.GConnector;
import GUI.elements.components.GNode;
import GUI.elements.components.core.DefaultGraphEditor;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.Defines;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Logic {
    public static boolean SET_SIG = false;
    public static boolean SET_OUT = false;
    public static boolean SET_M = false;

    /**
     * Keyed by reversed token index: key 0 is the last token of the code.
     */
    private static Map<Integer, KeyValuePairs4> Readed_AssemblerCode = new HashMap<Integer, KeyValuePairs4>();
    private static ArrayList<KeyValuePairs3Int> LGA_Rows = new ArrayList<KeyValuePairs3Int>();

    /**
     * Nodes created or found by the current transform. The layout and connection rebuild act only
     * on these.
     */
    private static List<GNode> UO = new ArrayList<GNode>();
    private static int HighestUnlimitedObjectColumn = 0;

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

        boolean NOT = false;
        KeyValuePairs4 k;
        // LGA_Rows and the column maximum are reset on every call. UO and Readed_AssemblerCode are
        // reset only when the code differs.
        LGA_Rows.clear();
        HighestUnlimitedObjectColumn = 0;

        // AssemblerCode
        String AC1 = FastSQL.con.getStringValue("SELECT AssemblerCode FROM logicscript WHERE Adresse = " + Globals.Adresse);
        String AC2 = FastSQL.con.getStringValue("SELECT AssemblerCode FROM parameter WHERE Adresse = " + Globals.Adresse);
        if (AC1 == null)
            AC1 = "";
        if (AC2 == null)
            AC2 = "";

        // The diagram is rebuilt only when the logicscript code differs from the parameter code. A
        // null column counts as "", so two missing values do nothing.
        if (!AC1.equals(AC2)) {
            String ComponentName = "";
            GNode n = null;

            UO.clear();
            int startY = 0;

            Readed_AssemblerCode.clear();
            // Empty but differing code skips parsing. The positioning and connection rebuild below
            // still run, over the existing nodes and an empty UO.
            if (!AC1.isEmpty()) {
                // Split de Code
                int i = 0;
                // Tokens are split on single spaces, so an argument may not contain a space.
                // Consecutive spaces yield empty tokens, which reach the final else branch and are
                // only marked done.
                String[] c = AC1.split(" ");

                // Befehle rückwärts einlesen und dabei die Logikbereiche (SET_OUT, SET_SIG, DEF_M) zählen
                for (int x = c.length - 1; x >= 0; x--) {
                    if (c[x].contains("SET_OUT") || c[x].contains("SET_SIG") || c[x].contains("DEF_M")) {
                        LogicGateArea++;
                    }
                    // Value1 holds the token, value2 is a done flag ("false" or "true"), and
                    // value3 holds the area number. Keys run 0..n-1 in reversed token order.
                    KeyValuePairs4 k1 = new KeyValuePairs4(String.valueOf(i), c[x], "false", String.valueOf(LogicGateArea));
                    Readed_AssemblerCode.put(i, k1);
                    i++;
                }
                // First pass: only DEF_M tokens are handled here and marked "true", so their
                // marker nodes exist before any gate, signal or M(...) token of the second pass.
                // They are not handled again there.
                for (Map.Entry<Integer, KeyValuePairs4> entry : Readed_AssemblerCode.entrySet()) {
                    k = entry.getValue();
                    if (k.getValue2().equals("false")) {
                        Defines.debugPrintln(k.getValue1());
                        if (k.getValue1().contains("DEF_M")) {
                            if (column > HighestUnlimitedObjectColumn) {
                                HighestUnlimitedObjectColumn = column;
                            }
                            // LGA_Rows records area, column and row for each placed object. The
                            // layout reads it back through Get_LGA_Rows_RowValue to know how many
                            // objects share a column.
                            KeyValuePairs3Int KVP3 = new KeyValuePairs3Int(Integer.parseInt(k.getValue3()), column, row);
                            LGA_Rows.add(KVP3);

                            // The token must contain ")" after "(". Without "(", start is -1 and
                            // the substring starts at 0. Without ")", substring throws.
                            int start = k.getValue1().indexOf("(");
                            int end = k.getValue1().indexOf(")");
                            String value = k.getValue1().substring(start + 1, end);
                            // DEF_M needs the form DEF_M(id,"name"). Without a comma, v[1] throws.
                            // A non-numeric id leaves MerkerID at 0.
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
                            // These public static flags are set only around CreateNextObject and
                            // cleared right after, so they describe only the chain being built.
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
                            // Every chain start resets the grid cursor, so the next object begins
                            // again at column 1, row 1.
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

                        // Gate names are compared exactly, so AND3 and AND4 need their own
                        // branches. The value passed to addNode and CreateNextObject is 2 for the
                        // plain gate and equals the digit suffix otherwise.
                        if (k.getValue1().equals("AND")) {
                            typGater = 2;
                            if (column > HighestUnlimitedObjectColumn) {
                                HighestUnlimitedObjectColumn = column;
                            }
                            KeyValuePairs3Int KVP3 = new KeyValuePairs3Int(Integer.parseInt(k.getValue3()), column, row);
                            LGA_Rows.add(KVP3);

                            ComponentName = Globals.getName4ComponentTypeId(9);
                            ANDGatter_Main ANDGatter = new ANDGatter_Main(Globals.MC.graphEditor, Globals.MC.graphEditorContainer, 9);

                            int AND_Gatter_Nr = ANDGatter.getNextFreeNr();
                            ANDGatter.addNode(Globals.currentZoomFactor, ComponentName, column, row, -1, AND_Gatter_Nr, "", typGater, false);

                            ANDGatter.node.setLogicGateArea(Integer.parseInt(k.getValue3()));

                            // NOT is a pending flag. Because the tokens are reversed, "A B AND NOT
                            // SET_OUT(1)" reaches NOT before AND, so NOT inverts output connector
                            // 3 of the gate written before it. The flag is cleared only when a
                            // gate consumes it, so it stays set across SET_SIG, SET_OUT and M
                            // tokens.
                            if (NOT) {
                                SetInvert(":3", ANDGatter.node);
                                ANDGatter.node.setCustoms("Output_NOT", "true");
                                NOT = false;
                            }

                            UO.add(ANDGatter.node);
                            // Reserves the cell using the grid coordinates the node has now. The
                            // layout reserves it again after converting to pixels.
                            Globals.SetMatrixCellInUse((int) ANDGatter.node.getX(), (int) ANDGatter.node.getY(), (int) ANDGatter.node.getWidth(),
                                    (int) ANDGatter.node.getHeight());

                            k.setValue2("true");
                            entry.setValue(k);

                            CreateNextObject(typGater, ANDGatter.node, "1", column, row, Integer.parseInt(k.getValue3()), 0);
                            column = 1;
                            row = 1;

                        } else if (k.getValue1().equals("AND3")) {

                            if (column > HighestUnlimitedObjectColumn) {
                                HighestUnlimitedObjectColumn = column;
                            }
                            KeyValuePairs3Int KVP3 = new KeyValuePairs3Int(Integer.parseInt(k.getValue3()), column, row);
                            LGA_Rows.add(KVP3);

                            ComponentName = Globals.getName4ComponentTypeId(9);
                            ANDGatter_Main ANDGatter = new ANDGatter_Main(Globals.MC.graphEditor, Globals.MC.graphEditorContainer, 9);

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

                            ComponentName = Globals.getName4ComponentTypeId(9);
                            ANDGatter_Main ANDGatter = new ANDGatter_Main(Globals.MC.graphEditor, Globals.MC.graphEditorContainer, 9);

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

                            ComponentName = Globals.getName4ComponentTypeId(10);
                            ORGatter_Main ORGatter = new ORGatter_Main(Globals.MC.graphEditor, Globals.MC.graphEditorContainer, 10);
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

                            ComponentName = Globals.getName4ComponentTypeId(10);
                            ORGatter_Main ORGatter = new ORGatter_Main(Globals.MC.graphEditor, Globals.MC.graphEditorContainer, 10);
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

                            ComponentName = Globals.getName4ComponentTypeId(10);
                            ORGatter_Main ORGatter = new ORGatter_Main(Globals.MC.graphEditor, Globals.MC.graphEditorContainer, 10);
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

                            ComponentName = Globals.getName4ComponentTypeId(107);
                            XORGatter_Main XORGatter = new XORGatter_Main(Globals.MC.graphEditor, Globals.MC.graphEditorContainer, 107);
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

                            ComponentName = Globals.getName4ComponentTypeId(107);
                            NANDGatter_Main NANDGatter = new NANDGatter_Main(Globals.MC.graphEditor, Globals.MC.graphEditorContainer, 107);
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

                            ComponentName = Globals.getName4ComponentTypeId(107);
                            RSFlipflop_Main RSFlipflop = new RSFlipflop_Main(Globals.MC.graphEditor, Globals.MC.graphEditorContainer,
                                    107);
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
                            // A non-numeric SET_SIG parameter leaves type 0, number 0 and an empty
                            // connector name.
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
                            // Only a signal node that does not exist yet is created and gets a
                            // chain built. An existing node leaves the diagram unchanged.
                            if (n == null) {
                                n = Globals.createAddNode(CompTypeID, ComponentName, column, row, -1, Nr, "left", 0, false);
                                // The connector id has the form "x:name". The part after the first
                                // colon of the first connector is used as the start connector.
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

                            // For parameter 0 or 1, the OUT lookup is additionally filtered by the
                            // door's GK value. Other numeric parameters are looked up without it.
                            // A non-numeric parameter keeps type 0, number 0 and an empty name.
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

                            // A marker input is shifted one column to the right of the chain start
                            // (1 becomes 2) before it is recorded. It is created at row 0.0
                            // instead of row.
                            column++;
                            if (column > HighestUnlimitedObjectColumn) {
                                HighestUnlimitedObjectColumn = column;
                            }
                            KeyValuePairs3Int KVP3 = new KeyValuePairs3Int(Integer.parseInt(k.getValue3()), column, row);
                            LGA_Rows.add(KVP3);

                            int start = k.getValue1().indexOf("(");
                            int end = k.getValue1().indexOf(")");
                            String value = k.getValue1().substring(start + 1, end);
                            int CompTypeID = 145;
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
                                // MerkerNr numbers only the markers newly created during this
                                // call, starting at 1.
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
                                // A marker input is flagged Merker_Eingang, while DEF_M nodes are
                                // flagged Merker_Ausgang. The cleanup below relies on this flag.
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
                            int CompTypeID = 145;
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
            // Type 145 is the component type used for markers in this method.
            for (GNode node : Globals.Nodes) {
                if (Logic.isLogicNodeType(node) || node.getCompTypeID() == 145) {
                    objects.add(node);
                }
            }

            for (GNode node : objects) {
                // startY becomes the bottom edge of the lowest existing logic or type-145 node,
                // plus a 60-pixel gap. Example: y 100 with height 60 gives startY 160, then 220.
                if (node.getY() >= startY)
                    startY = (int) (node.getY() + node.getHeight());
            }
            startY = startY + 60;

            // Only areas 1 to LogicGateArea are laid out. Nodes of area 0 keep their grid
            // coordinates.
            for (int x = 1; x <= LogicGateArea; x++) {
                // Columns are laid out right to left, 200 pixels apart: column i gets x = 430 +
                // 200 * (H - i + 1). Example: H = 3 places column 1 at 1030, column 2 at 830 and
                // column 3 at 630.
                int Logic_x = 430 + (HighestUnlimitedObjectColumn * 200);
                // Up to here the X and Y of each UO node hold grid column and row, as passed to
                // addNode and createAddNode, not pixels. The comparisons below rely on that. Any
                // step that moves a UO node in pixels must come after this loop.
                int HighestYCountOfObjects = 1;

                for (GNode node : UO) {
                    // Starts at 1, so an area without unlimited nodes is treated as one row.
                    if ((node.getLogicGateArea() == x && node.getUnlimited() && node.getY() > HighestYCountOfObjects)) {
                        HighestYCountOfObjects = (int) node.getY();
                    }
                }

                // Collects the grid columns that contain a node on the deepest row of the area.
                List<Integer> ObjectsWithHighestYCount = new ArrayList<Integer>();
                for (GNode node : UO) {
                    if ((node.getLogicGateArea() == x && node.getUnlimited() && node.getY() == HighestYCountOfObjects)
                            && !ObjectsWithHighestYCount.contains((int) node.getX())) {
                        ObjectsWithHighestYCount.add((int) node.getX());
                    }
                }

                // TotalHeight gives 120 pixels per row minus one 60-pixel gap. Example: 3 rows
                // give 300.
                int TotalHeight = (HighestYCountOfObjects * 120) - 60;

                for (int i = 1; i <= HighestUnlimitedObjectColumn; i++) {
                    for (GNode node : UO) {
                        if ((node.getLogicGateArea() == x && node.getUnlimited() && node.getX() == i)) {
                            if (ObjectsWithHighestYCount.contains((int) node.getX())) {
                                // Columns that reach the deepest row use a fixed 120-pixel pitch.
                                // Row r goes to (r - 1) * 120 + startY, so row 1 sits at startY
                                // and row 3 at startY + 240.
                                node.setY((node.getY() * 120) - 120 + startY);
                            } else if (node.getY() < HighestYCountOfObjects) {
                                // Shorter columns are spread evenly over TotalHeight. Example:
                                // TotalHeight 300 with 2 objects gives y = 180 and space = 60
                                // (integer division). Row 1 goes to startY + 60 and row 2 to
                                // startY + 180.
                                int SumObjects = Get_LGA_Rows_RowValue(x, (int) node.getX());
                                int y = TotalHeight - (SumObjects * 60);
                                int space = y / (SumObjects + 1);
                                // True only for row 1, which gets no extra 60-pixel offset.
                                if ((node.getY() * 60) - 60 == 0) {
                                    node.setY((node.getY() * space) + startY);
                                } else {
                                    node.setY((node.getY() * space) + ((node.getY() * 60) - 60) + startY);
                                }
                            }
                            // X is overwritten only after the checks above, because
                            // ObjectsWithHighestYCount and Get_LGA_Rows_RowValue are keyed by the
                            // grid column that getX() still holds at that point. Moving this line
                            // earlier would break both lookups.
                            node.setX(Logic_x);
                            Globals.SetMatrixCellInUse((int) node.getX(), (int) node.getY(), (int) node.getWidth(),
                                    (int) node.getHeight());
                        }
                    }
                    Logic_x = Logic_x - 200;
                }
                // Each area starts 50 pixels below the previous one.
                startY = startY + TotalHeight + 50;
            }

            // Unlimited Outputs aufräumen
            for (GNode node : objects)
            {
                // The node connected to output connector 3 is moved 210 pixels to the right and
                // centred on node.y + 30. Example: node y 200 with a partner of height 40 puts the
                // partner at y 210. Connector 3 must have at least one connection, or get(0)
                // throws.
                if (node.getCustoms("Output_SIG").equals("true") || node.getCustoms("Output_OUT").equals("true"))
                {
                    for (int i = 0; i <= node.getConnectors().size() - 1; i++)
                    {
                        if (node.getConnectors().get(i).getId().equals(node.getId() + ":" + 3))
                        {
                            GConnection c = node.getConnectors().get(i).getConnections().get(0);

                            // The connection id has the form "a:node:connector|a:node:connector".
                            // The second field is parsed as an int and the third is the connector
                            // name.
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

                            // Whichever end is not connector 3 is the partner that gets moved.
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
                        // Marker inputs are matched by their connector named NNM.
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
                                // Gate and marker types (9, 10, 13, 107, 111, 145) are left in
                                // place. Only other partner nodes are moved next to the marker
                                // input.
                                if (n.getCompTypeID() != 9 && n.getCompTypeID() != 10
                                        && n.getCompTypeID() != 13 && n.getCompTypeID() != 107
                                        && n.getCompTypeID() != 111 && n.getCompTypeID() != 145)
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
                                    if (n.getCompTypeID() != 9 && n.getCompTypeID() != 10
                                            && n.getCompTypeID() != 13 && n.getCompTypeID() != 107
                                            && n.getCompTypeID() != 111 && n.getCompTypeID() != 145)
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
            // A connection between two UO nodes appears on both ends. The contains check keeps
            // each one only once.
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

            // All collected connections are deleted first and then recreated from their ids, after
            // every node has its final position.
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

            // The cast requires the graph editor to be a DefaultGraphEditor. Otherwise it throws
            // ClassCastException.
            DefaultGraphEditor d = (DefaultGraphEditor) Globals.MC.graphEditor;
            d.controller.skinManager.updateNodes(UO);
            Globals.MC.graphEditor.reload();
            // Marks the diagram as changed, so the rebuilt layout is saved.
            Globals.MC.setIsToSave(true);
        }
    }

}
