package GUI;
import GUI.elements.ElementsInterface;
import GUI.elements.components.GNode;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.Defines;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.h2.util.StringUtils;

public class Logic {


    /**
     * Each entry stores a logic gate area as key, a column as value1 and the row placed there as
     * value2.
     */
    private static ArrayList<KeyValuePairs3Int> LGA_Rows = new ArrayList<KeyValuePairs3Int>();

    /**
     * Gate nodes created by createNodeLogic and createNodeWithConLogic are collected here.
     */
    private static List<GNode> UO = new ArrayList<GNode>();
    // Höchste Spalte mit Unlmited Objekten
    private static int HighestUnlimitedObjectColumn = 0;

    /**
     * Input counter that keeps its value between calls; nothing shown here resets it.
     */
    private static int gatterInputNumber = 0;

    /**
     * Returns the row of the first entry matching both area and column, or 0 if there is none.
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

    private static String createNodeWithConSignal(String signalTyp, Map.Entry<Integer, KeyValuePairs4> entry, String sConnectorName, GNode sourceNode) {
        KeyValuePairs4 k = entry.getValue();
        String ComponentName = "";
        String value = getFunktionValue(k);
        // Both values are quoted as SQL string literals, with embedded quotes escaped, before
        // being joined into the queries.
        String valueSql = StringUtils.quoteStringSQL(value);
        String signalTypSql = StringUtils.quoteStringSQL(signalTyp);
        int CompTypeID = FastSQL.con.getIntValue("SELECT ComponentTypeID FROM connectors WHERE AssemblerPARAMETER = " + valueSql + " AND AssemblerCOMMAND = " + signalTypSql);
        int Nr = FastSQL.con.getIntValue("SELECT Number FROM connectors WHERE AssemblerPARAMETER = " + valueSql + " AND AssemblerCOMMAND = 'SIGNAL'");
        String tConnectorName = FastSQL.con.getStringValue("SELECT ConnectorName FROM connectors WHERE AssemblerPARAMETER = " + valueSql + " AND AssemblerCOMMAND = " + signalTypSql);
        ComponentName = Globals.getName4ComponentTypeId(CompTypeID);
        // An existing node with this component type and connector is reused; a new one is created
        // only when none is found.
        GNode t = Globals.GetNode(CompTypeID, tConnectorName);
        // ziel Node
        if (t == null) {
            int PosX = Globals.Pos_X;
            int PosY = Globals.Pos_Y;
            t = Globals.createAddNode(CompTypeID, ComponentName, PosX, PosY, -1, Nr, "right", 0, false);
            if (t != null) {
                // Moves the next placement below this node with a 20-unit gap, e.g. Pos_Y 100 and
                // height 40 give 160.
                Globals.Pos_Y = Globals.Pos_Y + (int) t.getHeight() + 20;
            }
        }
        String ret = "";
        if (t != null) {
            ret = addConnection(t, sourceNode, sConnectorName);
        }
        Defines.println("created Node:" + k.getValue1() + "(" + ComponentName + ") add connect to " + sourceNode.getComponentName() + ":" + sConnectorName);
        // The entry is flagged as handled even when no target node could be created.
        k.setValue2("true");
        return ret;
    }

    private static String createNodeWithConInOut(String signalTyp, Map.Entry<Integer, KeyValuePairs4> entry, String sConnectorName, GNode sourceNode) {
        KeyValuePairs4 k = entry.getValue();
        String ComponentName = "";
        k.getValue1();
        int CompTypeID = 0;
        int Nr = 0;
        String tConnectorName = "";
        String value = getFunktionValue(k);
        // For the parameters "0" and "1" the lookup is also narrowed by the current door's GK
        // string.
        if (value.equals("0") || value.equals("1")) {
            String GK = Globals.door.getGkStr();
            String valueSql = StringUtils.quoteStringSQL(value);
            String signalTypSql = StringUtils.quoteStringSQL(signalTyp);
            String gkSql = StringUtils.quoteStringSQL(GK);
            CompTypeID = FastSQL.con.getIntValue("SELECT ComponentTypeID FROM connectors WHERE AssemblerPARAMETER = " + valueSql + " AND AssemblerCOMMAND = " + signalTypSql + " AND GK = " + gkSql);
            Nr = FastSQL.con.getIntValue("SELECT Number FROM connectors WHERE AssemblerPARAMETER = " + valueSql + " AND AssemblerCOMMAND = " + signalTypSql + " AND GK = " + gkSql);
            tConnectorName = FastSQL.con.getStringValue("SELECT ConnectorName FROM connectors WHERE AssemblerPARAMETER = " + valueSql + " AND AssemblerCOMMAND = " + signalTypSql + " AND GK = " + gkSql);
        } else {
            // With an empty value no query runs, so CompTypeID stays 0 and the connector name
            // stays empty for the lookup below.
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

    @Deprecated
    private static void createNodeWithConLogic(int typ, int column, int row, Map.Entry<Integer, KeyValuePairs4> entry, String sConnectorName, GNode sourceNode) {
        KeyValuePairs4 k = entry.getValue();
        int inputCounter = getGaterInputsCounter(k.getValue1());
        // Keeps the highest column that holds an unlimited object.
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
        while (gatterInputNumber <= inputCounter) {
            gatterInputNumber++;
            String eingangName = "" + gatterInputNumber;
            Logic.CreateNextObject(inputCounter, node, eingangName, column, row, logicGateArea, 0);
        }

        row++;

    }

    /**
     * Registers the gate's area, column and row, places the gate node, marks its matrix cell as
     * used and flags the entry as handled before continuing with its inputs.
     */
    private static void createNodeLogic(int typ, int column, int row, Map.Entry<Integer, KeyValuePairs4> entry) {
        KeyValuePairs4 k = entry.getValue();
        int inputsCounter = getGaterInputsCounter(k.getValue1());
        if (column > HighestUnlimitedObjectColumn) {
            HighestUnlimitedObjectColumn = column;
        }

        // value3 must parse as an int holding the logic gate area; otherwise parseInt throws
        // NumberFormatException.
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
        String eingangName = "" + gatterInputNumber;
        // The input name comes from the shared counter as it stands, not from this gate.
        Logic.CreateNextObject(inputsCounter, node, eingangName, column, row, Integer.parseInt(k.getValue3()), 0);
        row = 1;
        column = 1;

    }


    // The gate code's last character, if numeric, gives the number of inputs; default is 2
    private static int getGaterInputsCounter(String code) {
        // Only one trailing digit is read: "AND3" gives 3, "OR" gives 2 and "AND12" gives 2. An
        // empty code makes substring throw.
        int ret = 2;
        String s = code.substring(code.length() - 1, code.length());
        if (StringUtils.isNumber(s)) {
            ret = Integer.valueOf(s);
        }
        return ret;
    }

}
