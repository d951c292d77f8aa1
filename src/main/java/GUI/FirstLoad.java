/*
 * Builds the contents of the logic graph editor for the current Globals.door from stored database
 * rows and from the parameter panel. loadNodes runs only while Globals.isToLoad is set. It calls
 * loadAllParameter, which places stored components from gui_map_components and reconnects logic
 * and Merker nodes from gui_map_connections. If a new logic script is loaded, it decodes that
 * script into nodes by walking its assembler codes backward from each end code, and it adds
 * function nodes for enabled parameter fields. All steps share static layout cursors (posX, posY,
 * fposX, fposY, maxPosX, maxPosY) that each placement moves, so the call order in loadAllParameter
 * decides where nodes land. Connections go either straight into the GModel or through Globals,
 * depending on Defines.LOAD_LOGIC_MODEL.
 */
package GUI;

import GUI.elements.ElementsInterface;
import GUI.elements.IOModul_Main;
import GUI.elements.Nottaster_Main;
import GUI.elements.STXX_DCW_Main;
import GUI.elements.Schluesseltaster_Main;
import GUI.elements.Signal_Main;
import GUI.elements.components.Commands;
import GUI.elements.components.GConnection;
import GUI.elements.components.GConnector;
import GUI.elements.components.GJoint;
import GUI.elements.components.GModel;
import GUI.elements.components.GNode;
import GUI.elements.components.GraphFactory;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents;
import com.dalrato.tmssoft.inputfield.interfaces.SqlInterface;
import com.dalrato.tmssoft.inputfield.interfaces.ValueInterface;
import com.dalrato.tmssoft.layout.PalelLogic;
import com.dalrato.tmssoft.layout.PanelParameterGUI;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javafx.geometry.Point2D;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * The layout cursors and bounds are static and shared by every instance, while the script-parsing
 * state (lIndex, nextColOffset, maxRowLenght, parseLogikError) is held per instance. getInstance
 * hands out one lazily created instance.
 */
public class FirstLoad
    {
    /**
     * When true and the door reports itself online, onlyOnline returns each node's own online
     * state, so nodes that are not online get no cursor advance or function connection. When
     * false, onlyOnline always returns true.
     */
    public static boolean TEST_ONLINE = false;

    /**
     * Shared helper used wherever a query runs on an explicitly obtained Statement through
     * sql.getResultSet(stmt, ...).
     */
    static FastSQL sql = new FastSQL();
    private static Nottaster_Main Nottaster;
    private static Schluesseltaster_Main ST_Zentrale;
    private static Schluesseltaster_Main ST;
    private static STXX_DCW_Main STXX;
    private static Signal_Main Funktion;
    private static IOModul_Main IOModul;
    /**
     * Left and top margin. The cursors start here, testePosX never returns less than minPosX, and
     * maxPosX/maxPosY are the view size minus these margins.
     */
    private static double minPosX = 100;
    private static double minPosY = 100;
    /**
     * Cursor where the next newly created node is placed. Node creation, testPositon and the
     * logic-script walk move it, and loadAllParameter resets it to the margins.
     */
    private static double posX = minPosX;
    private static double posY = minPosY;
    /**
     * Position for function nodes placed next to a connector: offsetRechts to the right of the
     * connector and at the connector's Y.
     */
    private static double fposX = minPosX;
    private static double fposY = minPosY;
    /**
     * Set in loadAllParameter from the editor view size. For example, a view 1200 wide gives
     * maxPosX 1100; testPositon wraps to a new column once a Y passes maxPosY.
     */
    private static double maxPosX;
    private static double maxPosY;
    /**
     * Horizontal gap between a connector and the function node placed to its right (fposX =
     * connector X + 350).
     */
    private static double offsetRechts = 350;
    /**
     * Horizontal jump testPositon adds to the given X when the vertical space runs out and layout
     * wraps to the next column.
     */
    private static int nextRow = 800;
    /**
     * Shared error sink for logs and the parse error report; several catch blocks create their own
     * ErrorMessage instead.
     */
    static private ErrorMessage error = new ErrorMessage();
    private static FirstLoad instance = null;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static FirstLoad getInstance()
        {
        if (instance == null)
        	instance = new FirstLoad();

        return instance;
        }

    /**
     * Loads the whole graph only when Globals.isToLoad is set, then clears that flag, so repeated
     * calls do nothing until something sets it again.
     */
    public void loadNodes()
        {

        if (Globals.isToLoad)
            {
            // The global placement position and the column state are reset before loading, so the
            // first decoded output column starts at the left margin.
            Globals.Pos_X = (int) minPosX;
            Globals.Pos_Y = (int) minPosY;
            nextColOffset = 0;
            maxRowLenght = 0;

            loadAllParameter();
            Defines.debugPrintln("GUI.loadNodes(): reload");

            // The editor is reloaded only after every node and connection has been added to the
            // model, so the view and minimap show the complete graph.
            Globals.MC.graphEditor.reload();
            Globals.showLine();

            Globals.MC.graphEditorContainer.minimap.refresh();
            Defines.debugPrintln("GUI.loadNodes(): reloaded");

            // The pending connection-update list is emptied, the save flag is cleared and the load
            // flag is reset last, so a failure earlier in this block leaves isToLoad set.
            Globals.nodesToUpdateForConnection.clear();
            Globals.MC.setIsToSave(false);
            Globals.setIsToLoad(false);
            }
        else
        	Defines.debugPrintln("GUI.loadNodes(): nicht neues zum Malen");

        }

    /**
     * Does work only while a load is pending (Globals.isToLoad), so it is meant to run before
     * loadNodes clears that flag.
     */
    public void clearEditor()
        {
        if (Globals.isToLoad)
            {
            Defines.debugPrintln("clear all Nodes start");
            GModel model = Globals.MC.graphEditor.getModel();
            // Both the EMF model (through Commands.clear) and the Globals.Nodes list are emptied,
            // because the lookups in this class search Globals.Nodes rather than the model.
            Commands.clear(model);
            Globals.Nodes.clear();
            EditingDomain editingDomain = AdapterFactoryEditingDomain.getEditingDomainFor(model);
            // Flushing the EMF command stack drops all undo and redo history, so an undo cannot
            // bring back nodes from the graph that was just cleared.
            editingDomain.getCommandStack().flush();
            Globals.MC.graphEditor.reload();

            }

        }

    /**
     * Runs the loading steps in a fixed order. Stored components come first, so the connection
     * steps find existing nodes by id instead of creating duplicates. Logic and Merker connections
     * follow, then the decoded logic script (only when a new one is loaded), and finally the
     * parameter-driven function connections.
     */
    public void loadAllParameter()
        {

        // Every cursor is reset on each load, so a reload lays nodes out from the top-left margin
        // again instead of continuing below the previous layout.
        posX = minPosX;
        posY = minPosY;
        fposX = minPosX;
        fposY = minPosY;
        maxPosX = Globals.MC.graphEditor.getView().getWidth() - minPosX;
        maxPosY = Globals.MC.graphEditor.getView().getHeight() - minPosY;

        // The maximum component id and reference number are loaded before any node or connection
        // is created in this method.
        Globals.loadMaxCompID();
        Globals.loadMaxReferenceNr();

        // Two statements are needed because loadLogicVerbindungen_II keeps a result set open on
        // stmt2 while the helpers it calls run their own queries. Both statements are released at
        // the end.
        Statement stmt = FastSQL.getStatement();
        Statement stmt2 = FastSQL.getStatement();
        GModel model = Globals.MC.graphEditor.getModel();

        loadAllDbNodes(stmt, model);
        loadLogicVerbindungen_II(stmt, stmt2, model);
        if (isNewLogicLoaded())
            loadLogicNewCode();

        loadVerbindungen4Param_II(stmt, model);

        FastSQL.releaseStatement(stmt);
        FastSQL.releaseStatement(stmt2);
        }

    /**
     * sucht alle Element die keine OnlineInfo hat und löscht diese
     */
    @SuppressWarnings("unused")
	public static void removeOffline()
    	{
    	// Works only while the door is online; when it is not, nothing is deleted but the editor
    	// is still reloaded.
    	GNode node;
    	List<GNode> nodesToDelete = new ArrayList<GNode>();
    		
    	if (Globals.door.isOnline())
    		{
    		// Only nodes with a DCW address above 0 are checked for online state; nodes with
    		// address 0 or below are always kept.
    		for (int x = 0; x < Globals.Nodes.size(); x++)
    			{
        		node = Globals.Nodes.get(x);
        		if (node.getDcwAdr() > 0)
        			{
        			if(!node.isNodeOnline())
        				nodesToDelete.add(node);
        			}
    			}
    		
    		// Nodes to delete are collected first and removed in a second loop, so deleting from
    		// Globals.Nodes does not shift the indices of the scan over that same list.
    		if (nodesToDelete.size() > 0)
    			{
    			for (int x = 0; x < nodesToDelete.size(); x++)
    				{
            		node = nodesToDelete.get(x);
                	Globals.DeleteNode(node);
    				}
    			}
    		}
    	Globals.MC.graphEditor.reload();
    	}

	/**
	 * Decodes the current logic script into nodes. The byte-code script is turned into
	 * space-separated assembler codes, and each end code is one output. For each output, its
	 * column X is computed from the codes before it, its connector is created or reused, and
	 * addBranch walks the preceding codes backward to build the nodes feeding it. posY then moves
	 * down 50 for the next output.
	 */
	private void loadLogicNewCode()
        {
        double x;
        // Reset for this run. createOutConnector and createNodeAndConnection set the flag on
        // failure, and the error (code 6623) is raised once after all outputs have been processed.
        parseLogikError = false;

        String script = PalelLogic.getSctript();
        String assemblerCode = Logic.byteCodeToAssembler(script);
        error.setLog(assemblerCode, true);
        // The codes are read right to left: findOutputs, calculatePosX and addBranch all walk
        // toward index 0.
        String[] codes = assemblerCode.split(" ");
        GConnector conn;
        int outIndex;

        ArrayList<Integer> outputs = findOutputs(codes);

        int deb = 0;
        for (int j = 0; j < outputs.size(); j++)
            {
            outIndex = outputs.get(j);
            // setXoffset runs before posX is rebuilt, so a column wrap (posY reset and
            // nextColOffset raised) applies to this output. Example: nextColOffset 900 and
            // calculatePosX 350 give posX 100 + 900 + 350 = 1350, which testePosX then clamps to
            // the view width minus 300.
            setXoffset();
            // The widths are summed from the code just left of the output, so the output itself is
            // not counted.
            x = calculatePosX(codes, outIndex - 1);
            posX = minPosX + nextColOffset + x;
            posX = testePosX(posX);

            Defines.debugPrintln("loadLogicNewCode()-PosX: " + posX);
            conn = createOutConnector(codes[outIndex]);
            Defines.debugPrintln("---- Make bratch " + codes[outIndex]);
            // addBranch builds and connects every node feeding this output, starting from the
            // output's own connector.
            addBranch(codes, outIndex, conn);
            posY += 50;
            }

        if (parseLogikError)
            error.setError(6623, parseLogikError);
        }

    /**
     * wir errechnen hier wie ein neuer Spalte verschoben werden muss
     */
    private void setXoffset()
        {

        if (posX > maxRowLenght)
            maxRowLenght = posX;

        double maxX = Globals.MC.graphEditor.getView().getWidth() - 300;
        double maxY = Globals.MC.graphEditor.getView().getHeight() - 200;

        if (posY >= maxY)
            {
            nextColOffset = maxRowLenght;
            posY = minPosY;
            }

        // This clamp only limits the current posX; loadLogicNewCode overwrites posX right after
        // this call.
        if (posX > maxX)
            posX = maxX;

        Defines.debugPrintln("PosX: " + posX);
        Defines.debugPrintln("PosY: " + posY);
        }

    @SuppressWarnings("unused")
	private GConnector createOutConnector(String code)
        {
        AsmCode asmCode = new AsmCode(code);
        GConnector nextConn = searchAddNewNode(asmCode);
        if (nextConn == null)
            {
            parseLogikError = true;
            error.setLog("Panic: createNodeAndConnection(" + asmCode.toString()
                    + ").nextNode == null");
            }
        return nextConn;
        }

    /**
     * Scans from the last code down to index 1 and returns the positions of end codes in
     * descending order, so outputs are laid out from the rightmost code first. An end code at
     * index 0 is never returned.
     */
    private ArrayList<Integer> findOutputs(String[] codes)
        {
        ArrayList<Integer> ret = new ArrayList<Integer>();
        AsmCode asmCode;

        for (int index = codes.length - 1; index > 0; index--)
            {
            asmCode = new AsmCode(codes[index]);
            if (asmCode.isEndNode())
                ret.add(index);
            }

        return ret;
        }

    @Deprecated
    private void loadLogicNewCode_II()
        {
        parseLogikError = false;
        String script = "";

        script = " 00 22 C0 00 4D 30 5B 45 5D 00 30 00 00 21 60 08 E0 12 FF FF";

        String assemblerCode = Logic.byteCodeToAssembler(script);
        error.setLog(assemblerCode, true);
        String[] codes = assemblerCode.split(" ");

        TreeNode tree = createTree(codes);
        draw(tree);

        if (parseLogikError)
            error.setError(6623, parseLogikError);
        }

    public TreeNode createTree(String[] codes)
        {
        TreeNode newLeaf = null;
        TreeNode child = null;
        int in = 0;
        int index;
        AsmCode asmCode = null;

        index = codes.length - 1;
        asmCode = new AsmCode(codes[index--]);
        TreeNode root = new TreeNode(asmCode);

        for (; index > 0; index--)
            {
            asmCode = new AsmCode(codes[index]);
            index = addTreeNode(root, codes, index);
            }

        return root;
        }

    private int addTreeNode(TreeNode node, String[] codes, int index)
        {
        TreeNode newLeaf = null;
        TreeNode child = null;
        AsmCode asmCode = new AsmCode(codes[index]);

        if (asmCode.isEndNode())
            {
            child = new TreeNode(asmCode);
            node.addChild(child);
            }
        else if (asmCode.isLogic())
            {
            newLeaf = new TreeNode(asmCode);
            child.addChild(newLeaf);
            }

        return index--;
        }

    /**
     * Generic tree node holding one value, its parent and an ordered list of children.
     */
    public class TreeNode<T>
        {
        private TreeNode<T> parent;
        private List<TreeNode<T>> children;
        private T data;

        public TreeNode(T data)
            {
            this.data = data;
            this.children = new ArrayList<TreeNode<T>>();
            }

        @SuppressWarnings("unused")
		private void setData(AsmCode asmCode)
            {
            this.data = (T) asmCode;
            }

        /**
         * Wraps the value in a new node, links it to this node as parent, appends it and returns
         * the new node so callers can keep growing that branch.
         */
        public TreeNode<T> addChild(T child)
            {
            TreeNode<T> childNode = new TreeNode<T>(child);
            childNode.parent = this;
            this.children.add(childNode);
            return childNode;
            }

        }

    private void draw(TreeNode<AsmCode> tree)
        {
        }

    /**
     * Index reached by the most recent addBranch call at any depth. A caller reads it back after a
     * recursive call to learn how far the sub-branch consumed the codes.
     */
    private int lIndex = 0;
    /**
     * Largest posX seen by setXoffset; it becomes the column offset when the layout wraps.
     */
    private double maxRowLenght;
    /**
     * Horizontal offset added to every output's X in the current column; it grows only when
     * setXoffset wraps.
     */
    private double nextColOffset;
    /**
     * Vertical step between logic inputs. addNewLogicNode subtracts it after creating a logic
     * node, and createNodeAndConnection adds it when connecting from a logic source.
     */
    private double LOGIC_OFFSET = 60;
    private int SVP_Typ;

    /**
     * Set when a code cannot be turned into a node or connector during script decoding.
     */
    private boolean parseLogikError;

    private void addBranch(String[] codes, int lastIndex, GConnector lastConnector)
        {
        /*
         * Algorithmus:
         * es wird ein Knoten std genommen und dessen Nachfolger berechnet.
         * Da der Nachfolger selber ein Knoten sein kann, muß gespeichert
         * werden was der Nachfolger für ein is des Folge-Verbindung hat.
         * Damit wird repliziert bis Funktionen als Nachfolger
         */

        GConnector connector = null;
        GConnector nextConn = null;
        String nextCode;
        AsmCode nextAsmCode;

        // lIndex is set on entry as well as after the decrement, so a call that stops at once
        // (index 0 or null connector) still reports its index to the caller.
        lIndex = lastIndex;
        if (lastIndex > 0)
            {
            String code = codes[lastIndex];
            nextCode = codes[lastIndex - 1];

            AsmCode asmCode = new AsmCode(code);
            nextAsmCode = new AsmCode(nextCode);

            // The trailing else binds to the outer null test, because the inner if/else-if/else
            // chain is already complete. So a null lastConnector means the node for the current
            // code is looked up or created here.
            if (lastConnector != null)
                if (lastConnector.isLogicOrMerker())
                    {
                    // A logic or Merker connector is not reused directly; the branch continues
                    // from the first still-unconnected connector of its node, such as a gate's
                    // next free input.
                    connector = getFreeConnector(Globals.getMyNode(lastConnector));
                    }
                else if (nextAsmCode.isEndNode())
                    {
                    // When the next code to the left is an end code, it belongs to another output,
                    // so this branch stops here.
                    connector = null;
                    }
                else
                    connector = lastConnector;
            else
                connector = searchAddNewNode(asmCode);

            if (connector != null)
                {
                // The node for the code to the left is found or created and wired to the current
                // connector. If it is a logic node, the walk continues from it; otherwise it
                // continues from the same connector.
                if (nextConn == null)
                    nextConn = createNodeAndConnection(connector, nextAsmCode);

                if (nextConn != null)
                    if (Logic.isLogigNode(nextConn))
                        connector = nextConn;

                lastIndex--;
                lIndex = lastIndex;
                // Recursion consumes the codes to the left one by one until the branch ends.
                // Afterwards lIndex holds the index where that sub-walk stopped.
                addBranch(codes, lastIndex, connector);
                // A logic source may need more than one input, so its next free connector starts a
                // second walk from the index where the first walk stopped.
                if (Logic.isLogigNode(lastConnector))
                    {
                    connector = getFreeConnector(Globals.getMyNode(lastConnector));
                    if (connector != null)
                        {
                        lastIndex = lIndex;
                        addBranch(codes, lastIndex, connector);
                        }
                    }

                }
            else
                Defines.debugPrintln("GUI.loadNodes():-- last Node for this brantch: " + code);
            }
        else
        	Defines.debugPrintln("GUI.loadNodes():-- last cod added");

        }

    /**
     * Clamps X to the range from minPosX to the view width minus 300. Example with width 1000: 850
     * becomes 700, 50 becomes 100, and 400 is kept.
     */
    public double testePosX(double posX)
        {
        double maxX = Globals.MC.graphEditor.getView().getWidth() - 300;

        if (posX > maxX)
            posX = maxX;
        else if (posX <= minPosX)
            posX = minPosX;

        return posX;
        }

    /**
     * Clamps Y to the range from 30 to the view height minus 200. Example with height 800: 700
     * becomes 600, 10 becomes 30.
     */
    public double testePosY(double pos)
        {
        double maxY = Globals.MC.graphEditor.getView().getHeight() - 200;

        if (pos > maxY)
            pos = maxY;
        else if (pos <= 30)
            pos = 30;

        return pos;
        }

    @SuppressWarnings("unused")
	private HashMap<String, GNode> makeDefMerker(String[] codes)
        {
        HashMap<String, GNode> ret = new HashMap<String, GNode>();
        for (int i = 0; i < codes.length; i++)
            {
            AsmCode asmcode = new AsmCode(codes[i]);
            if (!asmcode.isMerkerDef())
                continue ;
            }
        return ret;
        }

    /**
     * Estimates how far left an output's column reaches. It walks left from index, adding 150 for
     * each logic or Merker code and 200 for any other code, and stops after adding an end code or
     * after index 0. Example: a non-logic code, then a logic code, then an end code (non-logic)
     * gives 200 + 150 + 200 = 550.
     */
    private double calculatePosX(String[] codes, int index)
        {
        double ret = 0;
        int a = 0;

        for (; index >= 0; index--)
            {
            AsmCode asmcode = new AsmCode(codes[index]);

            if (asmcode.isLogic() || asmcode.isMerker())
                a = 1;
            else
                a = 2;

            if (a == 1)
                ret += 150;
            else
                ret += 200;

            if (asmcode.isEndNode())
                break;
            if (index == 0)
                break; // letztes Element
            }

        return ret;
        }

    /**
     * Addiert nur wen noch nicht da
     */
    private GConnector searchAddNewNode(AsmCode asmCode)
        {
        // An existing node matching the code is reused, so a code that occurs more than once in
        // the script yields one node with several connections.
        GNode gnode = null;
        gnode = Globals.seartchNode4AsmCode(asmCode);
        if (gnode == null)
            {
            // The category checks run in this order, so a code counting as both logic and Merker
            // becomes a logic node. Anything that matches no category is looked up as a hardware
            // connector in the database.
            if (asmCode.isLogic())
                gnode = addNewLogicNode(asmCode);
            else if (asmCode.isLogicControl())
                gnode = addNewLogicControlNode(asmCode);
            else if (asmCode.isMerker())
                gnode = addNewMerkerNode(asmCode);
            else
                gnode = addNewConnectorNode(asmCode);
            }

        GConnector connector = null;

        if (gnode == null)
            error.setLog("Panic: searchAddNewNode(" + asmCode.toString() + ").node == null");
        else if (!gnode.isLogic() && !Logic.isMerkerType(gnode))
            {
            String connectorName = DbTool.getConnectorName4AsmcCode(asmCode);
            connector = Globals.seartchConnector(gnode, connectorName);
            }
        else
            // irgentein LogicConnector
            connector = gnode.getConnectors().get(0);

        return connector;
        }

    @SuppressWarnings("unused")
	private void addToModel(GNode gnode)
        {
        Globals.MC.graphEditor.getModel().getNodes().add(gnode);
        }

    /**
     * Creates or reuses the node for asmcode and connects conn to its matching connector. The node
     * is placed to the left of conn's node, and that new connector is returned, or null with
     * parseLogikError set.
     */
    private GConnector createNodeAndConnection(GConnector conn, AsmCode asmcode)
        {
        GConnector sourceConn, targetConn;
        GNode source, target;
        GConnector nextConn;

        nextConn = searchAddNewNode(asmcode);
        if (nextConn == null)
            {
            parseLogikError = true;
            error.setLog("Panic: createNodeAndConnection(" + asmcode.toString()
                    + ").nextNode == null");
            return nextConn;
            }

        // wir teilen nun zu:
        sourceConn = conn;
        targetConn = nextConn;

        source = Globals.getNodeByID(sourceConn.getNodeId());
        target = Globals.getNodeByID(targetConn.getNodeId());

        // Each new input of a logic source moves one LOGIC_OFFSET lower. When searchAddNewNode has
        // just created a logic node (posY lowered by the same amount), the two changes cancel.
        if (sourceConn.isLogic() && !Logic.isMerkerType(source)
                && !Logic.isGatterFunktion(source.getCompTypeID()))
            posY += LOGIC_OFFSET;

        // posX here is a local that hides the static cursor, so positioning this target does not
        // move the shared layout cursor. Example: source X 700 and target width 120 give target X
        // 700 - 220 = 480.
        double xOffset = 100;
        double posX = source.getX() - (target.getWidth() + xOffset);
        posX = testePosX(posX);

        target.setX(posX);
        if (target.isLogic())
            updateInPosition(target, posX);

        // The target connector sits 80 left of the source node (example: source X 700 gives 620),
        // clamped like the node.
        posX = source.getX() - (xOffset - 20);
        posX = testePosX(posX);
        targetConn.setX(posX);

        // connect adds nothing if the source already has a connection to a connector with the
        // target's id.
        connect(sourceConn, targetConn);
        return nextConn;
        }

    /**
     * Puts every input connector (index 1 onward) 20 to the left of the node's new X, for example
     * X 480 gives 460. The connector at index 0 keeps its position.
     */
    private void updateInPosition(GNode node, double posX)
        {
        double conLenght = 20;
        GConnector conn;

        EList<GConnector> connectors = node.getConnectors();
        for (int i = 1; i < connectors.size(); i++)
            {
            conn = connectors.get(i);
            conn.setX(posX - conLenght);
            }

        }

    /**
     * Returns the first connector of the node with no other end according to Logic.getAnotherEnd.
     * It returns null when the node is null or every connector is already connected.
     */
    private GConnector getFreeConnector(GNode node)
        {
        GConnector ret = null;
        GConnector nextConn = null;

        if (node != null)
            {
            List<GConnector> connctors = node.getConnectors();
            Iterator<GConnector> iterator = connctors.iterator();
            GConnector conn;

            while (iterator.hasNext())
                {
                conn = iterator.next();
                nextConn = Logic.getAnotherEnd(conn);
                if (nextConn == null)
                    {
                    ret = conn;
                    break;
                    }
                }
            }
        return ret;
        }

    /**
     * Creates a logic gate node with the input count from the code at the current cursor, then
     * moves posY up by LOGIC_OFFSET.
     */
    private GNode addNewLogicNode(AsmCode asmCode)
        {
        GNode node = null;
        int compTypeID;
        String componentName;

        compTypeID = asmCode.getLogicId();
        componentName = Globals.getName4ComponentTypeId(compTypeID);
        node = addNode(compTypeID, componentName, asmCode.getIn());
        posY -= LOGIC_OFFSET;
        return node;
        }

    /**
     * Creates the node without an input count (-1) and records the code's command, parameter and
     * blink settings as custom properties under "E1_" keys. The component name comes from the code
     * rather than the type table.
     */
    private GNode addNewLogicControlNode(AsmCode asmCode)
        {
        GNode node = null;
        int compTypeID;
        String componentName;

        compTypeID = asmCode.getLogicId();
        componentName = asmCode.getName();
        node = addNode(compTypeID, componentName);
        if (node == null)
            return null;
        node.setCustoms("E1_" + asmCode.getAsmCmd(), asmCode.getAsmParam());
        node.setCustoms("chkE1_" + asmCode.getAsmCmd(), "true");
        node.setCustoms("E1_spBLINK", asmCode.getSpBlink());
        node.setCustoms("E1_cboBlink", asmCode.getcboBlink());
        node.setComponentName(asmCode.getName());

        return node;
        }

    /**
     * A Merker definition gets a left input connector, takes its input id from the code's
     * parameter and uses number -2. Any other Merker gets a right output connector with the
     * parameter as its number and input id -1.
     */
    private GNode addNewMerkerNode(AsmCode asmCode)
        {
        GNode node = null;
        int nr = asmCode.getIntAsmParam();
        int compTypeID = asmCode.getLogicId();
        int inputId = -1;
        String componentName = asmCode.getName();
        boolean loadFromTable = false;
        String connectorType = "right-output";

        if (asmCode.isMerkerDef())
            {
            connectorType = "left-input";
            inputId = asmCode.getIntAsmParam();
            nr = -2;
            }

        ElementsInterface nodeMain = null;

        nodeMain = Globals.createNodeMain(compTypeID);
        if (nodeMain != null)
            {
            // The node is created by the element class and then fetched back by the id reserved
            // here, before it is added to the editor.
            int compId = Globals.getNextFreeId();
            nodeMain.addNode(Globals.currentZoomFactor, componentName, posX, posY, compId, nr, connectorType, inputId,
                    loadFromTable);
            node = Globals.GetNodeByID(compId);
            Globals.addToEditor(node);
            }

        return node;
        }

    /**
     * Reserves a component id and places the node at the current cursor with a "right" connector
     * direction, number -1 and no database load. It returns null after printing a message when no
     * element class exists for the type id.
     */
    private GNode addNode(int compTypeID, String componentName, int inputs)
        {
        GNode node;
        boolean loadFromDb = false;
        int nr = -1;
        int compId = Globals.getNextFreeId();

        ElementsInterface nodeMain = null;
        nodeMain = Globals.createNodeMain(compTypeID);
        if (nodeMain != null)
            nodeMain.addNode(Globals.currentZoomFactor, componentName, posX, posY, compId, nr, "right", inputs, loadFromDb);
        else
        	System.out.println("Error: class for componentTypeId=" + compTypeID + " not found");
        if (nodeMain == null)
            return null;
        node = nodeMain.getNode();
        Globals.addToEditor(node);
        return node;
        }

    /**
     * Same as the three-argument form with the input count left at -1.
     */
    private GNode addNode(int compTypeID, String componentName)
        {

        int inputs = -1;
        return addNode(compTypeID, componentName, inputs);
        }

    /**
     * Finds the hardware connector whose assembler command and parameter match the code, limited
     * to the door's GK or to connectors with no GK. Only the first matching row is used, and its
     * text number is turned into the display name through ReadIni.
     */
    private GNode addNewConnectorNode(AsmCode asmCode)
        {
        GNode node = null;

        String gk = Globals.door.getGkStr();
        String query = "SELECT * FROM connectors Left Join componentType on componentType.componentTypeID = connectors.componentTypeID "
                + "WHERE AssemblerCOMMAND = '" + asmCode.getAsmCmd() + "' "
                + "AND AssemblerParameter=" + asmCode.getAsmParam() + " "
                + "AND (GK=" + gk + " OR isnull(GK))";
        Statement stmt = FastSQL.getStatement();
        ResultSet rs = null;

        try
            {
            rs = stmt.executeQuery(query);

            if (rs.next())
                {
                int compID = Globals.getNewCompId();
                int nr = rs.getInt("Number");
                int compTypeID = rs.getInt("ComponentTypeID");
                int inputs = -1;
                String componentName = ReadIni.getText(rs.getInt("TextNummer"));
                String connectorDirection = "left";
                node = Globals.createAddNode(compTypeID, componentName, posX, posY, compID, nr, connectorDirection, inputs, false);
                if (node != null)
                    DbTool.setAsm(node);
                }
            }
        catch (SQLException e)
            {
            FastSQL.testDatabaseLost(e);
            ErrorMessage error = new ErrorMessage();
            error.setError(e, false);
            }

        FastSQL.releaseStatement(stmt);

        return node;
        }

    @SuppressWarnings("unused")
	private GNode getNodeConnect2(GNode node, String nextCode)
        {
        GNode ret = null;
        int componentTypeId;

        List<GConnector> connctors = node.getConnectors();
        Iterator iterator = connctors.iterator();
        GConnector nextConn;

        while (iterator.hasNext())
            {
            GConnector gConnector = (GConnector) iterator.next();
            nextConn = Logic.getAnotherEnd(gConnector);
            if (nextConn == null)
                continue ;
            GNode nextNode = Globals.getMyNode(nextConn);

            componentTypeId = Logic.asmLogic2ComponentTypeID(nextCode);
            if (componentTypeId > 0) // logic Tag
                {
                if (nextNode.getCompTypeID() == componentTypeId)
                    {
                    ret = nextNode;
                    Defines.debugPrintln(String.format("für AsmCode [%s] node gefungen [%s][%s] ", nextCode, nextNode.getId(), nextNode.getComponentName()));
                    break;
                    }
                }

            else if (nextConn.getAssemblerCode().equalsIgnoreCase(nextCode)) // !logic Tag
                {
                ret = nextNode;
                Defines.debugPrintln(String.format("für AsmCode [%s] node gefungen [%s][%s] ", nextCode, nextNode.getId(), nextNode.getComponentName()));
                break;
                }
            }
        return ret;
        }

    /**
     * Adds a connection only when both connectors exist and the source has no connection to the
     * target's connector id. It uses the default line type and a reference number from Globals;
     * missing connectors are only logged.
     */
    private void connect(GConnector sourceConnector, GConnector targetConnector)
        {
        String connectionType;
        GNode sn, tn;

        if (sourceConnector != null)
            {
            if (targetConnector != null)
                {
                if (isConnectedToFunktion(sourceConnector, targetConnector.getConnectorId()))
                    {
                    connectionType = Globals.getDefaultLinieType();
                    int refNr = Globals.getMakeReferenceNr(sourceConnector, targetConnector);
                    addConnection(sourceConnector, targetConnector, null, connectionType, true, true, refNr);
                    sn = Globals.getMyNode(sourceConnector);
                    tn = Globals.getMyNode(targetConnector);
                    Defines.debugPrintln(String.format("Connect:  [(id:%s)-(%s)-(x:%f y:%f)] :--to--> [(id:%s)-(%s)-(x:%f y:%f)] ",
                            targetConnector.getId(), tn.getComponentName(), targetConnector.getX(), targetConnector.getY(),
                            sourceConnector.getId(), sn.getComponentName(), sourceConnector.getX(), sourceConnector.getY()));
                    }
                }
            else
                error.setLog("Panic: the targetConnector is missing");
            }
        else
            error.setLog("Panic: the sourceConnector is missing");
        }

    /**
     * Asks the logic panel whether a new logic script is loaded for the current door; this decides
     * whether loadLogicNewCode runs.
     */
    private boolean isNewLogicLoaded()
        {
        boolean ret = false;
        ret = PalelLogic.isNewLogicLoaded(Globals.door);
        return ret;
        }

    private static void RemoveSVP(int Ignore_ComponentTypeID)
        {
        GNode n = null;

        if (!(Ignore_ComponentTypeID == 6))
            {
            n = Globals.GetNodeByCompTypeID(6);
            if (n != null)
                Globals.DeleteNode(n);
            }

        if (!(Ignore_ComponentTypeID == 98))
            {
            n = Globals.GetNodeByCompTypeID(98);
            if (n != null)
                Globals.DeleteNode(n);
            }

        if (!(Ignore_ComponentTypeID == 144))
            {
            n = Globals.GetNodeByCompTypeID(144);
            if (n != null)
                Globals.DeleteNode(n);
            }

        if (!(Ignore_ComponentTypeID == 143))
            {
            n = Globals.GetNodeByCompTypeID(143);
            if (n != null)
                Globals.DeleteNode(n);
            }

        if (!(Ignore_ComponentTypeID == 190))
            {
            n = Globals.GetNodeByCompTypeID(190);
            if (n != null)
                Globals.DeleteNode(n);
            }

        n = null;
        }

    /**
     * Adds function nodes for parameter fields. The K1 field's value serves as the component type
     * for the special connectors listed in isSvpConnector. Each enabled field, whose value
     * Globals.isConnected reports as non-zero, gets its component node (found or created), then
     * its connector, and then a function node connected to that connector. Line type, joints and
     * reference number are taken from gui_map_connections when stored.
     */
    private void loadVerbindungen4Param_II(Statement stmt, GModel model)
        {
        int SVP_Typ;
        Object[] myComponents = PanelParameterGUI.panelParameter.getMyComponents();
        SqlInterface si;
        ValueInterface vi = (ValueInterface) PanelParameterGUI.panelParameter.getMyComponentsMap().get("K1");
        SVP_Typ = -1;
        // Stays -1 when no K1 field exists, so getCompTypeID then returns -1 for the special
        // connectors and no node is created for them.
        if (vi != null)
            SVP_Typ = vi.getValue(); // SVP-Typ

        int compID;
        int nr = -1;
        int compTypeID;
        int inputs = -1;
        String componentName = "unknown";
        String connectorName;
        String funktion;
        String connectorDirection;
        String groupName;

        GNode gnode = null;
        GNode funktionNode;
        GConnector funktionConnector;
        GConnector connector;

        for (int i = 0; i < myComponents.length; i++)
            {
            Object obj = myComponents[i];
            if (obj instanceof ValueInterface && istObjectSichtbar(obj))
                {
                InterfaceInputComponents iic = (InterfaceInputComponents) obj;

                    {
                    int thisParameter = iic.getParameterNumber();
                    if (thisParameter == 133)
                        {
                        // hier nur für Debug
                        int i1 = 0;
                        }
                    // Every ValueInterface field is also cast to SqlInterface and
                    // InterfaceInputComponents, so parameter components must implement all three.
                    si = (SqlInterface) obj;
                    componentName = si.getLabelText();
                    connectorName = si.getDbName();
                    vi = (ValueInterface) obj;
                    funktion = vi.getValueStr();

                    if (iic.isParamEnabled() && Globals.isConnected(funktion) != 0)
                        {
                        nr = getNummer(connectorName);
                        connectorDirection = "right";

                        // Inputs
                        compTypeID = getCompTypeID(connectorName, SVP_Typ);
                        gnode = Globals.seartchNodeID(connectorName, SVP_Typ);

                        // New component nodes stack downward. Each one moves posY by its height
                        // plus 20, and testPositon wraps to a new column past maxPosY. Nodes
                        // filtered out by onlyOnline do not move the cursor.
                        if (gnode == null && compTypeID > 0)
                            {
                            groupName = Globals.getName4ComponentTypeId(compTypeID);
                            compID = Globals.getNewCompId();
                            gnode = Globals.createAddNode(compTypeID, groupName, posX, posY, compID, nr, connectorDirection, inputs, false);

                            if (gnode != null && onlyOnline(gnode))
                                {
                                posY += gnode.getHeight() + 20;
                                testPositon(posX, posY);
                                }
                            else
                                Defines.debugPrintln("loadVerbindungen4Param() in Logic-GUI unknow (Tabelle.connectors) " + connectorName + ":" + componentName);
                            }

                        if (gnode != null)
                            {
                            connector = Globals.seartchConnector(gnode, connectorName);
                            if (connector != null)
                                {
                                // isConnectedToFunktion returns true when the connector has no
                                // connection to this function yet. In that case, whatever node
                                // hangs on its first connection is deleted and replaced.
                                if (isConnectedToFunktion(connector, funktion))
                                    {
                                    deleteConnectedNode(connector);

                                    if (connector != null)
                                        {
                                        fposX = connector.getX() + offsetRechts;
                                        fposY = connector.getY();
                                        }

                                    // The function node goes offsetRechts to the right of the
                                    // connector, with its connector on the side opposite the
                                    // source connector.
                                    funktionNode = findCreateFunctionNode(funktion, fposX, fposY, getPosition(connector), gnode);
                                    if (funktionNode != null && onlyOnline(gnode))
                                        {
                                        Globals.addToEditor(funktionNode);
                                        funktionConnector = Globals.seartchConnector(funktionNode, funktion);
                                        if (funktionConnector == null)
                                            {
                                            ErrorMessage e = new ErrorMessage();
                                            String panic = "Funktion connector not found: " + funktionNode.getComponentName()
                                                    + " / " + funktion;
                                            e.setError(panic, true);
                                            }
                                        else
                                            {
                                            String sid = connector.getConnectorName();
                                            String tid = funktionConnector.getConnectorName();

                                            // The stored connection is matched in either
                                            // direction, because the row may list the parameter
                                            // connector as source or as target.
                                            String query = "SELECT * FROM  gui_map_connections WHERE ((SourceConnectorName ='" + sid
                                                    + "' AND TargetConnectorName ='" + tid + "')" + "OR (SourceConnectorName ='"
                                                    + tid + "' AND TargetConnectorName ='" + sid + "'))"
                                                    + " AND adresse = " + Globals.door.getAddressInt();

                                            ResultSet rs = null;

                                            try
                                                {
                                                rs = FastSQL.getResultSet(query);
                                                // All three helpers rewind with first(), which JDBC
                                                // allows only on a scrollable result set. With no
                                                // row, they give the default line type, null joints
                                                // (so default joints are computed) and -1 (so a new
                                                // reference number is made).
                                                String connectionType = getLinieType(rs);
                                                List<Point2D> jointPositions = getJointPositons(rs);
                                                int refNr = getReferenceNr(rs);
                                                if (refNr < 0)
                                                	refNr = Globals.getMakeReferenceNr(connector, funktionConnector);
                                                // The stored direction is kept: the parameter
                                                // connector is the source only if a row records it
                                                // as source for this door.
                                                if (itsConnectorSource(connector))
                                                	addConnection(
                                                        connector,
                                                        funktionConnector,
                                                        jointPositions,
                                                        connectionType, true, true, refNr);
                                                else
                                                	addConnection(
                                                        funktionConnector,
                                                        connector,
                                                        jointPositions,
                                                        connectionType, true, true, refNr);
                                                }
                                            catch (SQLException e)
                                                {
                                                FastSQL.testDatabaseLost(e);
                                                ErrorMessage error = new ErrorMessage();
                                                error.setError(e, false);
                                                }

                                            FastSQL.releaseResultSet(rs);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

    /**
     * Returns true when any stored connection for this door lists this connector's node id and
     * name as source, which tells callers which end to use as source.
     */
    private boolean itsConnectorSource(GConnector connector)
            throws NumberFormatException, SQLException
        {
        boolean ret = false;

        ResultSet rs = FastSQL.getResultSet(
                String.format("SELECT * FROM gui_map_connections WHERE (SourceCompID =%s) AND SourceConnectorName='%s' AND Adresse = %s",
                        connector.getNodeId(),
                        connector.getConnectorName(),
                        Globals.door.getAddressInt()));

        if (rs.next())
        	ret = true;

        FastSQL.releaseResultSet(rs);
        return ret;
        }
    /**
     * Returns the stored reference number from the first row, or -1 when there is no row.
     */
    private int getReferenceNr(ResultSet rs) throws SQLException
        {

        int ret = -1;

        if (rs.first())
            ret = rs.getInt("ReferenceNr");

        return ret;
        }

    /**
     * Parses the first row's Points text, written as "x:y" pairs separated by "|", into points.
     * Entries with an empty X are skipped, for example "|10:20|30:40" gives (10,20) and (30,40).
     * It returns null when there is no row.
     */
    private List<Point2D> getJointPositons(ResultSet rs)
            throws NumberFormatException, SQLException
        {
        String Points = null;
        List<Point2D> ret = null;

        if (rs.first())
        	{
        	Points = rs.getString("Points");

        	ret = new ArrayList<Point2D>();
        	Point2D p;

        	String[] val = Points.split("\\|");
        	for (int a = 0; a < val.length; a++)
        		{
        		String[] n = val[a].split(":");
        		if (!n[0].isEmpty())
        			{
        			p = new Point2D(Double.parseDouble(n[0]), Double.parseDouble(n[1]));
        			ret.add(p);
        			}
        		}
        	}

        return ret;
        }

    /**
     * Returns the stored line type of the first row, or Globals.DEFAULT_LINE_TYP when there is no
     * row.
     */
    private String getLinieType(ResultSet rs) throws SQLException
        {
        String connectionType = Globals.DEFAULT_LINE_TYP;
        if (rs.first())
            {
            connectionType = rs.getString("connectionType");
            }
        return connectionType;
        }

    /**
     * A parameter field counts as visible exactly when it is enabled.
     */
    private static boolean istObjectSichtbar(Object obj)
        {

        boolean ret = false;

        InterfaceInputComponents iic = (InterfaceInputComponents) obj;
        ret = iic.isParamEnabled();

        return ret;
        }

    private static int isK1(Object obj)
        {
        int ret = 0;
        if (obj instanceof SqlInterface && obj instanceof ValueInterface)
            {
            SqlInterface si = (SqlInterface) obj;
            ValueInterface vi = (ValueInterface) obj;

            if (si.getDbName().startsWith("K1") && vi.getValue() != 0)
                ret = vi.getValue();
            }
        return ret;
        }

    /**
     * When the connector has at least one connection, the node that owns the target connector of
     * the first connection is deleted. Nothing happens when there are no connections.
     */
    private static void deleteConnectedNode(GConnector sourceConnector)
        {
        GNode node;
        GConnector connector;

        if (sourceConnector.getConnections().size() > 0)
            {
            GConnection connection = sourceConnector.getConnections().get(0);
            connector = connection.getTarget();
            node = Globals.seartchNodeID(connector.getConnectorName());
            Globals.DeleteNode(node);
            }
        }

    /**
     * Returns the side opposite to the connector: a type containing "left" gives "right", and any
     * other type gives "left". Example: "left-input" gives "right".
     */
    private static String getPosition(GConnector sourceConnector)
        {
        String ret = "left";
        if (sourceConnector.getType().contains("left"))
            ret = "right";

        return ret;
        }

    /**
     * Returns false as soon as any connection's target connector id equals funktion; otherwise,
     * including when there are no connections, it returns true. Only the target end of each
     * connection is compared.
     */
    private static boolean isConnectedToFunktion(GConnector sourceConnector,
            String funktion)
        {
        boolean ret = true;
        List<GConnection> connections = sourceConnector.getConnections();
        GConnection con;

        for (int i = 0; i < connections.size(); i++)
            {
            con = connections.get(i);
            if (con.getTarget().getConnectorId().equals(funktion))
                {
                ret = false;
                }
            }
        return ret;
        }

    private static void DeleteConnectionInConnector(GConnector Connector, List<GConnection> connectionsToDelete)
        {
        for (int k = 0; k <= connectionsToDelete.size() - 1; k++)
            {
            for (int i = 0; i <= Connector.getConnections().size() - 1; i++)
                {
                if (Connector.getConnections().get(i).getId().equals(connectionsToDelete.get(k).getId()))
                    {
                    Connector.getConnections().remove(i);
                    }
                }
            }
        }

    /**
     * For every logic or Merker node, reads each stored connection where the node is source or
     * target for this door and treats the other end as the function. The function node is found by
     * id or recreated from its stored row. The two connectors are then connected with the stored
     * line type, reference number and joints, unless they are already connected.
     */
    private void loadLogicVerbindungen_II(Statement stmt, Statement stmt2, GModel model)
        {
        GNode gnode = null;
        GNode targetNode;
        ResultSet rs2 = null;
        int compID;
        int id;

        // The size is read again on every pass, so nodes appended to Globals.Nodes during the loop
        // are also visited.
        for (int x = 0; x < Globals.Nodes.size(); x++)
            {
            gnode = Globals.Nodes.get(x);
            if (Logic.isLogicNodeType(gnode) || Logic.isMerkerType(gnode))
                {
                if (gnode != null)
                    {
                    compID = gnode.getId();
                    try
                        {
                        rs2 = sql.getResultSet(stmt2, String.format("SELECT * FROM gui_map_connections WHERE ((TargetCompID =%s) OR (SourceCompID =%s)) AND Adresse = %s",
                                compID, compID, Globals.door.getAddressInt()));

                        targetNode = null;
                        String logicConnectorName = "";
                        String funktion = "";
                        int funktionId = 0;
                        String groupName;
                        String richtung;
                        int inputs = 0;
                        GConnector sourceConnector;
                        GConnector targetConnector;

                        while (rs2.next())
                            {
                            // The row is oriented from this node's side: when the node is the
                            // target, the function is the source end, and when it is the source,
                            // the function is the target end.
                            id = rs2.getInt("TargetCompID");
                            if (id == compID)
                                {
                                funktion = rs2.getString("SourceConnectorName");
                                funktionId = rs2.getInt("SourceCompID");
                                logicConnectorName = rs2.getString("TargetConnectorName");
                                }
                            else
                                {
                                funktion = rs2.getString("TargetConnectorName");
                                funktionId = rs2.getInt("TargetCompID");
                                logicConnectorName = rs2.getString("SourceConnectorName");
                                }

                            sourceConnector = Globals.seartchConnector(gnode, logicConnectorName);
                            if (sourceConnector != null)
                                {
                                fposX = sourceConnector.getX() + offsetRechts;
                                fposY = sourceConnector.getY();
                                richtung = "right";
                                inputs = 0;

                                int nr = getNummer4Logic(funktionId);
                                int compTypeID = getCompTypeID4Logic(funktionId);
                                groupName = Globals.getName4ComponentTypeId(compTypeID);

                                // A function node already loaded (for example by loadAllDbNodes)
                                // is reused by id. Otherwise it is created at fposX/fposY with its
                                // stored number and type, and loaded from the database.
                                targetNode = Globals.GetNodeByID(funktionId);
                                if (targetNode == null)
                                    targetNode = Globals.createAddNode(compTypeID, groupName, fposX, fposY, funktionId, nr, richtung, inputs, true);

                                if (targetNode != null)
                                    {
                                    targetConnector = targetNode.seartchConnector(funktion);
                                    if (!sourceConnector.isConnectedTo(targetConnector))
                                        {
                                        String connectionType = rs2.getString("connectionType");
                                        int refNr = rs2.getInt("ReferenceNr");
                                        List<Point2D> jointPositions = getJointPositions(sourceConnector, targetConnector);
                                        if (itsConnectorSource(sourceConnector))
                                        	addConnection(sourceConnector, targetConnector, jointPositions, connectionType, true, true, refNr);
                                        else
                                        	addConnection(targetConnector, sourceConnector, jointPositions, connectionType, true, true, refNr);
                                        }
                                    }
                                }
                            }
                        }
                    catch (Exception e)
                        {
                        if (e instanceof SQLException)
                            FastSQL.testDatabaseLost((SQLException) e);
                        error.setError("GUI.FirstLoad:loadLogicVerbindungen_II(): " + e, false);
                        }
                    }
                }
            FastSQL.releaseResultSet(rs2);
            }
        }

	/**
	 * With Defines.LOAD_LOGIC_MODEL set, the connection is built straight into the EMF model, with
	 * default joints when none are given. Otherwise Globals.addConnection creates it, and only
	 * that path uses the visible flag.
	 */
	public boolean addConnection(GConnector sourceConnector, GConnector targetConnector, List<Point2D> jointPositions, String connectionType, boolean visible, boolean doorChanged, int refNr)
	    {
		boolean ret = false;
			
		if (Defines.LOAD_LOGIC_MODEL)
    		{
    		GModel model = Globals.MC.graphEditor.getModel();
    				
    		if (jointPositions == null)
    			addConnection(model, sourceConnector, targetConnector, connectionType, refNr);
    		else
    			addConnection(model, sourceConnector, targetConnector, jointPositions, connectionType, refNr);
    		}
    	else
    		{
    		if (jointPositions == null)
    			Globals.addConnection(sourceConnector, targetConnector, connectionType, visible, false);
    		else
    			Globals.addConnection(sourceConnector, targetConnector, jointPositions, connectionType, visible, false);
    		}
		
		return ret;
	    }

    /**
     * Builds the EMF connection and registers it with both connectors and the model, so lookups
     * through either connector's connection list (such as isConnectedTo or isConnectedToFunktion)
     * find it. Example id: source "c1", target "c2", reference 5 gives "Source:c1|Target:c2|ID:5".
     */
    public void addConnection(GModel model, GConnector source, GConnector target, List<Point2D> jointPositions, String connectionType, int refNr)
        {
        String id = "Source:" + source.getId() + "|target:" + target.getId();
        List<GJoint> joints = makeJoints(jointPositions, id);

        GConnection connection = GraphFactory.eINSTANCE.createGConnection();
        connection.setId("Source:" + source.getId() + "|Target:" + target.getId() + "|ID:" + refNr);
        connection.setType(connectionType);
        connection.setSource(source);
        connection.setTarget(target);
        connection.getJoints().addAll(joints);

        source.getConnections().add(connection);
        target.getConnections().add(connection);
        model.getConnections().add(connection);
        }

    /**
     * Creates one joint per position, all sharing the given id and a null type; an empty list
     * gives no joints.
     */
    public List<GJoint> makeJoints(List<Point2D> jointPositions, String id)
        {
        List<GJoint> joints = new ArrayList<GJoint>();
        String jointType = null;
        for (Point2D position : jointPositions)
            {
            GJoint joint = GraphFactory.eINSTANCE.createGJoint();
            joint.setX(position.getX());
            joint.setY(position.getY());
            joint.setType(jointType);
            joint.setId(id);

            joints.add(joint);
            }
        return joints;
        }

    /**
     * Computes two default joints at the target's height. The first is 45 right of the source, or
     * for a left-side source 45 plus the node width to its left. The second is 45 right of the
     * target, or 45 left of a left-side target. Example: right source at X 500 and left target at
     * (800, 300) give (545, 300) and (755, 300).
     */
    public void addConnection(GModel model, GConnector source, GConnector target, String connectionType, int refNr)
        {
        List<Point2D> jointPositions = new ArrayList<Point2D>();
        double x = 45; // Logic
        GNode node;

        if (source.getType().contains("left"))
            {
            node = Globals.getMyNode(source);
            x = -(45 + node.getWidth());
            }
        else if (target.getType().contains("Nottaster"))
            {
            }

        jointPositions.add(new Point2D(source.getX() + x, target.getY()));
        x = 45;
        if (target.getType().contains("left"))
            x = -45;

        jointPositions.add(new Point2D(target.getX() + x, target.getY()));

        addConnection(model, source, target, jointPositions, connectionType, refNr);
        }

    /**
     * Creates a node for every stored component of this door at its stored position, unless a node
     * with that id and type already exists, as on a refresh. Stored positions also push the layout
     * cursor down, so nodes created later start below them.
     */
    private void loadAllDbNodes(Statement stmt, GModel model)
        {

        int compID;
        int nr = -1;
        int compTypeID = 0;
        double db_posX;
        double db_posY;
        int inputs = -1;
        String componentName = "unknown";
        String connectorDirection;
        GNode gnode = null;

        HashMap<String, Object> myComponentsMap = Globals.getAlleParameter();

        myComponentsMap.entrySet().iterator();

        try
            {
            ResultSet rs = sql.getResultSet(stmt, "SELECT * FROM gui_map_components WHERE Adresse = " + Globals.door.getAddressInt());

            while (rs.next())
                {
                compID = rs.getInt("CompID");
                nr = rs.getInt("Nr");
                compTypeID = rs.getInt("CompTypeID");
                db_posX = (double) rs.getDouble("PosX");
                db_posY = (double) rs.getDouble("PosY");

                testPositon(db_posX, db_posY);

                inputs = rs.getInt("Inputs");
                componentName = rs.getString("ComponentName");
                connectorDirection = rs.getString("ConnectorPosition");
                gnode = Globals.seartchNodeID(compID, compTypeID);

                // A missing or empty stored connector position defaults to "left".
                if (connectorDirection == null || connectorDirection.isEmpty())
                	connectorDirection = "left";

                // bei refresh dann nicht nochmal malen
                if (gnode == null)
                    {
                    gnode = Globals.createAddNode(compTypeID, componentName, db_posX, db_posY, compID, nr, connectorDirection, inputs, true);
                    if (gnode != null)
                        {
                        // After a node is created, the cursor moves below it by its height plus
                        // 20.
                        double p_posX = gnode.getX();
                        double p_posY = gnode.getY() + gnode.getHeight() + 20;
                        testPositon(p_posX, p_posY);
                        }
                    }
                }
            FastSQL.releaseResultSet(rs);
            }
        catch (SQLException e)
            {
            FastSQL.testDatabaseLost(e);
            ErrorMessage error = new ErrorMessage();
            error.setError(e, false);
            }
        }

	/**
	 * Returns true unless TEST_ONLINE is set and the door is online, in which case the node's own
	 * online state decides.
	 */
	private boolean onlyOnline(GNode node)
		{
		boolean ret = true;
		
        if(TEST_ONLINE)
        	if (Globals.door.isOnline())
        		ret = node.isNodeOnline();
		
		return ret;
		}

    /**
     * Pushes the shared cursor down to at least p_posY. Past maxPosY, it wraps: posY goes to
     * minPosY and posX to p_posX plus nextRow. Example with maxPosY 700: (300, 750) gives posX
     * 1100 and posY 100, while (300, 400) with posY at 250 raises posY to 400. posY never moves up
     * except on a wrap.
     */
    private static void testPositon(double p_posX, double p_posY)
    	{
    	if (p_posY > maxPosY)
    		{
    		p_posY = minPosY;
    		posY = p_posY;
    		posX = p_posX + nextRow;
    		}
    	
    	if (posY < p_posY)
    		posY = p_posY;
    	}
    
    /**
     * Linear search over all nodes and their connectors, comparing connector ids without regard to
     * case. It returns the first owning node, or null when none matches.
     */
    public static GNode seartchNodeID(String ConnectorName)
        {
        GNode node = null;

        for (int x = 0; x <= Globals.Nodes.size() - 1; x++)
            {
            node = Globals.Nodes.get(x);
            for (int i = 0; i < node.getConnectors().size(); i++)
                if (node.getConnectors().get(i).getConnectorId().equalsIgnoreCase(ConnectorName))
                    return node;
            // Reset after each node so the final return is null when no connector matched.
            node = null;
            }
        return node;
        }

    /**
     * sucht die Verbindung und gibt ggf die Linien zurück
     */
    private static List<Point2D> getJointPositions(GConnector connector1, GConnector connector2)
        {
        List<Point2D> ret = null;
        String Points;
        String query;
        ResultSet rs = null;
        Statement stmt = FastSQL.getStatement();
        if (connector1 != null && connector2 != null)
            {
            try
                {
                query = "SELECT * FROM  gui_map_connections WHERE ((SourceCompID =" + connector1.getNodeId() + " AND SourceConnectorName ='" + connector1.getConnectorName() + "'"
                        + " AND TargetCompID =" + connector2.getNodeId() + " AND TargetConnectorName ='" + connector2.getConnectorName() + "')"
                        + " OR (SourceCompID =" + connector2.getNodeId() + " AND SourceConnectorName ='" + connector2.getConnectorName() + "'"
                        + " AND TargetCompID =" + connector1.getNodeId() + " AND TargetConnectorName ='" + connector1.getConnectorName() + "'))"
                        + " AND adresse = " + Globals.door.getAddressInt();

                rs = sql.getResultSet(stmt, query);
                if (rs.next())
                    {

                    Points = rs.getString("Points");

                    ret = new ArrayList<Point2D>();
                    Point2D p;

                    String[] val = Points.split("\\|");
                    for (int a = 0; a < val.length; a++)
                        {
                        String[] n = val[a].split(":");
                        if (!n[0].isEmpty())
                            {
                            p = new Point2D(Double.parseDouble(n[0]), Double.parseDouble(n[1]));
                            ret.add(p);
                            }
                        }
                    }
                }
            catch (SQLException e)
                {
                FastSQL.testDatabaseLost(e);
                ErrorMessage error = new ErrorMessage();
                error.setError(e, false);
                }
            }
        FastSQL.releaseStatement(stmt);
        return ret;
        }

    /**
     * setzt die Positionen der Knoten aus der Datenbank
     */
    public static void setPositionNode()
        {
        ResultSet rs = null;

        Statement stmt = FastSQL.getStatement();

        try
            {
            int compId = 0;
            double posX = 0, posY = 0;

            rs = sql.getResultSet(stmt, "SELECT * FROM  gui_map_components WHERE adresse = " + Globals.door.getAddressInt());
            GNode node;
            while (rs.next())
                {
                compId = rs.getInt("CompID");
                node = Globals.GetNodeByID(compId);
                if (node != null)
                    {
                    if (compId == 222)
                        {
                        int i = 0;
                        }
                    posX = rs.getDouble("PosX");
                    posY = rs.getDouble("PosY");
                    node.setX(posX);
                    node.setY(posY);
                    }
                }
            }
        catch (SQLException e)
            {
            FastSQL.testDatabaseLost(e);
            ErrorMessage error = new ErrorMessage();
            error.setError(e, false);
            }

        FastSQL.releaseStatement(stmt);
        }

    /**
     * Returns -1 for the special connectors; otherwise it returns the connector's Number from the
     * connectors table.
     */
    private static int getNummer(String thisParameter)
        {
        int ret = -1;

        if (!isSvpConnector(thisParameter))
            ret = FastSQL.getIntValue("SELECT Number FROM connectors Where ConnectorName = '" + thisParameter + "'");

        return ret;
        }

    /**
     * The special connectors take their type from the K1 value passed in; every other connector
     * uses its ComponentTypeID from the connectors table.
     */
    private static int getCompTypeID(String thisParameter, int svpTyp)
        {
        int typId = -1;
        if (isSvpConnector(thisParameter))
            typId = svpTyp;
        else
            typId = FastSQL.getIntValue("SELECT ComponentTypeID FROM connectors Where ConnectorName = '" + thisParameter + "'");

        return typId;
        }

    /**
     * Exactly these four connector names are treated as special by getNummer and getCompTypeID.
     */
    private static boolean isSvpConnector(String thisParameter)
        {
        boolean ret = false;

        if (thisParameter.equals("N133") || thisParameter.equals("N134") || thisParameter.equals("N387") || thisParameter.equals("N388"))
            ret = true;

        return ret;
        }

    /**
     * Reads the stored number of a component by its id for the current door.
     */
    private static int getNummer4Logic(int funktionId)
        {
        return FastSQL.getIntValue("SELECT Nr FROM gui_map_components Where CompID = '" + funktionId + "' AND Adresse=" + Globals.door.getAddress());
        }

    /**
     * Reads the stored component type of a component by its id for the current door.
     */
    private static int getCompTypeID4Logic(int compID)
        {
        int typ = -1;
        typ = FastSQL.getIntValue("SELECT CompTypeID FROM gui_map_components Where CompID = " + compID + " AND Adresse=" + Globals.door.getAddress());
        return typ;
        }

    private static String getLeftRight(int compID)
        {
        String ret = "right";
        if(compID < 200)
        	ret = "left";
        
        return ret;
        }

    /**
     * Returns the node for a function value, creating a Signal_Main node at (x, y) only when no
     * node of that type with that value exists yet. Type ids below 1 give null. The function value
     * must be a decimal integer string, because it is parsed with Integer.parseInt as the input
     * argument.
     */
    static private GNode findCreateFunctionNode(String funktionValue, double x, double y, String ConnectorPosition, GNode MainNode)
        {
        int CompTypeID = Globals.GetCompTypeID(funktionValue);
        ElementsInterface nodeMain = null;

        String ComponentName = Globals.getName4ComponentTypeId(CompTypeID);
        // In logic debug mode, the type id is shown in front of the name, for example "(12):"
        // followed by the name.
        if (Defines.DEBUG_LOGIC)
            ComponentName = "(" + String.valueOf(CompTypeID) + "):" + ComponentName;

        int Nr = getNummer(funktionValue);

        if (CompTypeID >= 1)
            {
            GNode n = Globals.GetNode(CompTypeID, funktionValue);
            if (n == null)
                {
                nodeMain = new Signal_Main(Globals.MC.graphEditor, Globals.MC.graphEditorContainer, CompTypeID);

                // The "{{0}}" placeholder in the type name is replaced by the function's number,
                // for example number 3 gives "... 3".
                ComponentName = ComponentName.replace("{{0}}", String.valueOf(Nr));
                nodeMain.addNode(Globals.currentZoomFactor, ComponentName, x, y, -1, Nr, ConnectorPosition, Integer.parseInt(funktionValue), false);

                // Creating a new function node marks the door as changed; reusing an existing node
                // does not.
                Globals.door.setChanged(true);
                return nodeMain.getNode();
                }
            else
                return n;
            }
        return null;
        }
    }
