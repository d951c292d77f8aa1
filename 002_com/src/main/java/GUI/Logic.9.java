package GUI;
import GUI.elements.ElementsInterface;
import GUI.elements.Merker_Main;
import GUI.elements.components.GNode;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;

public class Logic {

    private static Map<Integer, KeyValuePairs4> Readed_AssemblerCode = new HashMap<Integer, KeyValuePairs4>();
    private static ArrayList<KeyValuePairs3Int> LGA_Rows = new ArrayList<KeyValuePairs3Int>();
    private static List<GNode> UO = new ArrayList();
    private static int HighestUnlimitedObjectColumn = 0;

    @Deprecated
    public static void CreateNextObject(int MaxCount, GNode SourceNode, String sConnectorName, int mcolumn, int mrow, int LogicGateArea, int Start) {
        String ComponentName = "";
        boolean NOT = false;
        int counter = 0;
        int column = mcolumn;
        int row = mrow;
        // Nodes created here go one column to the right of the source node.
        column++;

        int result = Get_LGA_Rows_RowValue(LogicGateArea, column);
        // A result of 0 is treated as "no row recorded yet for this area and column"; the pair is
        // then registered with the current row, otherwise the recorded row is reused.
        if (result == 0) {
            KeyValuePairs3Int k = new KeyValuePairs3Int(LogicGateArea, column, row);
            LGA_Rows.add(k);
        } else {
            row = result;
        }

        for (Map.Entry<Integer, KeyValuePairs4> entry : Readed_AssemblerCode.entrySet()) {

            KeyValuePairs4 k = entry.getValue();
            // Only entries at or after Start whose second value is still "false" are placed; each
            // handled branch flips it to "true" so later scans skip it. The first branch whose
            // substring matches wins, so the order of the tests decides the node type.
            if (entry.getKey() >= Start && k.getValue2().equals("false")) {
                if (k.getValue1().contains("AND")) {
                    ++counter;
                    createNodeWithConLogic(9, column, row, entry, sConnectorName, SourceNode);

                } else if (k.getValue1().contains("OR")) {
                    ++counter;
                    createNodeWithConLogic(10, column, row, entry, sConnectorName, SourceNode);

                } else if (k.getValue1().contains("XOR")) {
                    ++counter;
                    createNodeWithConLogic(107, column, row, entry, sConnectorName, SourceNode);

                } else if (k.getValue1().contains("NAND")) {
                    ++counter;
                    createNodeWithConLogic(13, column, row, entry, sConnectorName, SourceNode);

                } else if (k.getValue1().contains("RS_FF")) {
                    ++counter;
                    createNodeWithConLogic(111, column, row, entry, sConnectorName, SourceNode);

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
                    // A non-numeric value leaves MerkerID at 0, which is then used for the lookup
                    // and stored on the node.
                    if (Globals.IsNumeric(value)) {
                        MerkerID = Integer.parseInt(value);
                    }
                    GNode t = Globals.SearchMerker(MerkerID);
                    if (t != null) {
                        ComponentName = t.getComponentName();
                    } else {
                        ComponentName = "";
                    }

                    Merker_Main Merker = new Merker_Main(Globals.MC.graphEditor, Globals.MC.graphEditorContainer, 145);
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
                    addConnection(t, SourceNode, sConnectorName);

                    row++;

                } else if (k.getValue1().contains("ERROR!(")) {
                    ++counter;
                    k.setValue2("true");
                    entry.setValue(k);
                }

                if (MaxCount == counter) {
                    int i = 0;

                }
            }
        }

    }

    /**
     * Creates a function node (type 146) with one input and connects its output to the source
     * node. It then recurses so that the next unplaced entry feeds input "1" of the new node.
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
        setCustoms2Node(sourceNode, k, counter);
        UO.add(node);

        /* matrix Behandlung */
        Globals.setMatrixCellInUse(node);
        // The entry is marked done before the recursive call below; the recursion rescans the same
        // map from key 0, and this mark is what keeps it from picking this entry again.
        k.setValue2("true");
        addConnection(node, sourceNode, sConnectorName);
        Defines.println("created Node:" + k.getValue1() + "(" + ComponentName + ") add connect to Node:" + sourceNode.getComponentName() + ":" + sConnectorName);

        int logicGateArea = Integer.parseInt(k.getValue3());
        CreateNextObject(inputs, node, "1", column, row, logicGateArea, 0);

        row++;

    }

    private static void setCustoms2Node(GNode node, KeyValuePairs4 k, int inpuntNumber) {
        String sConnectorName = getFunktionRename(k);
        String value = Logic.getFunktionValue(k);

        // NOT is tested first, so an entry carrying NOT together with another modifier gets only
        // the NOT settings. These settings go onto the node that receives the connection, keyed by
        // the function name.
        if (k.getValue1().contains("NOT")) {
            Logic.SetInvert(":NN" + String.valueOf(inpuntNumber), node);
            node.setCustoms("E" + sConnectorName + "_NOT", "true");

        } else if (k.getValue1().contains(" DELAY")) {
            node.setCustoms("E" + sConnectorName + "_DELAY", value);
            node.setCustoms("chkE" + sConnectorName + "_DELAY", "true");

        } else if (k.getValue1().contains("EXTEND")) {
            node.setCustoms("E" + sConnectorName + "_EXTEND", value);
            node.setCustoms("chkE" + sConnectorName + "_EXTEND", "true");

        } else if (k.getValue1().contains("STRETCH")) {
            node.setCustoms("E" + sConnectorName + "_STRETCH", value);
            node.setCustoms("chkE" + sConnectorName + "_STRETCH", "true");

        } else if (k.getValue1().contains("BLINK")) {
            // Integer.parseInt throws if the bracketed value is not a decimal number. The digit
            // string must be at least 12 long for the substrings below: the first nine digits feed
            // cboBlink and the last three feed spBLINK. For example, 000000001101 gives cboBlink 1
            // and spBLINK 5.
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

    /**
     * Type 146 is the node type that createNodeWithConFunktion creates.
     */
    public static boolean isGatterFunktion(int compTypeID) {

        if (compTypeID == 146) {
            return true;
        }
        return false;
    }

    /**
     * Returns the text between the first '(' and the first ')', or "" if either is missing. For
     * example, "DELAY(50)" gives "50".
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
     * Returns the text before the first '(', or the whole string if there is none. For example,
     * "DELAY(50)" gives "DELAY".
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

    private static String addConnection(GNode targedNode, GNode SourceNode, String sConnectorName) {
        String targedConnectorName = targedNode.getOutputConnectorId();
        String conId = "";
        String sourceConnectorName = "";
        String ret = "";

        // The input connector id depends on the source type: Merker nodes (145) use "NNM", logic
        // gates prefix "NN", and any other type uses the name as given.
        if (SourceNode.getCompTypeID() == 145) {
            sourceConnectorName = "NNM";
        } else if (isLogicNodeType(SourceNode)) {
            sourceConnectorName = "NN" + sConnectorName;
        } else {
            sourceConnectorName = sConnectorName;
        }

        // The target's output connector is wired to the source node's input connector.
        Globals.AddConnection(targedNode.getId(), SourceNode.getId(), targedConnectorName, sourceConnectorName, conId, true, true);
        return ret;
    }

    /**
     * Prüfen ob Merker gelöscht werden
     */
    public static boolean isMerkerDefToDelete(GNode n) {
        boolean ret = true;
        List<GNode> outputs = getMerkerOutputs(n);
        // The dialog appears only for a Merker input that has at least one matching output. In
        // every other case deletion is allowed without asking.
        if ((isMerkerType(n) && n.isCustomOn("Merker_Eingang")) && outputs.size() != 0) {
            String question = ReadIni.getText(6620);
            Object[] options = {ReadIni.getText(6), ReadIni.getText(8)};
            int result = JOptionPane.showOptionDialog(JOptionPane.getRootFrame(),
                    question, ReadIni.getText(101),
                    JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE,
                    null, options, options[1]);
            // Only the first option (index 0) deletes the outputs and allows deletion. Choosing
            // the second option or closing the dialog (-1) returns false.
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
     * Matches type-145 output nodes by their MerkerID string. The loop stops at the first hit, so
     * the list holds at most one node.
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
     * This uses startsWith, unlike the substring tests in CreateNextObject, so the gate name must
     * lead the string.
     */
    public static boolean isLogic(String value) {
        boolean ret = false;
        if (value.startsWith("OR") || value.startsWith("AND") || value.startsWith("NAND")
                || value.startsWith("XOR") || value.startsWith("RS_FF")) {
            ret = true;
        }
        return ret;
    }

    public static int getLogicId(String value) {
        // The result is -1 when no gate name matches. The other ids are the same type ids that
        // CreateNextObject passes for these gates.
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
