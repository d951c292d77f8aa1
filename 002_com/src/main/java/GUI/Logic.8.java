package GUI;

import GUI.elements.ANDGatter_Main;
import GUI.elements.Merker_Main;
import GUI.elements.NANDGatter_Main;
import GUI.elements.ORGatter_Main;
import GUI.elements.RSFlipflop_Main;
import GUI.elements.XORGatter_Main;
import GUI.elements.components.GNode;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.Defines;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds graph nodes and connections for logic gate areas from parsed assembler words. All state
 * is static, so every call, nested ones included, shares the same word map, row table, object list
 * and output flags.
 */
public class Logic {

	/**
	 * One-shot output flags set outside this method. The next gate created by CreateNextObjectOld
	 * consumes them and resets them to false.
	 */
	public static boolean SET_SIG = false;
	public static boolean SET_OUT = false;
	public static boolean SET_M = false;

	//<Integer, KeyValuePairs4> Value1	Value2					Value3
	//<Number>	<AssemblerWord (Put)>	<not processed/processed>	<LogicGateArea>
	private static Map<Integer, KeyValuePairs4> Readed_AssemblerCode = new HashMap<Integer, KeyValuePairs4>();

	//KeyValuePairs3Int Value1			Value2			Value3
	//<LogicGateArea>	<Column>		<used Row>.
	private static ArrayList<KeyValuePairs3Int> LGA_Rows = new ArrayList<KeyValuePairs3Int>();

	/**
	 * Grid-placed objects created here, gates and Merker inputs. Terminals found or created
	 * through Globals are not added.
	 */
	private static List<GNode> UO = new ArrayList<GNode>();

	/**
	 * Largest column any gate or Merker was placed in; it is only ever raised.
	 */
	private static int HighestUnlimitedObjectColumn = 0;

	/**
	 * Walks the words from key Start onward and attaches each operand to SourceNode's inputs,
	 * starting at sConnectorName and stepping through numeric names. Gates and Merker inputs go in
	 * column mcolumn+1, from mrow or the row already recorded for that column, and gates get their
	 * own inputs from a nested call. Returns once MaxCount operands have been consumed.
	 */
	public static void CreateNextObjectOld(int MaxCount, GNode SourceNode, String sConnectorName, int mcolumn, int mrow, int LogicGateArea, int Start){

		String ComponentName = "";
		boolean NOT = false;
		int Counter = 0;
		int column = mcolumn;
		int row = mrow;
		// Read once per call. It is only used to narrow the IN and OUT lookups for parameters 0
		// and 1.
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

		// Everything this call places goes one column right of the caller's column.
		column++;

		// A result of 0 is taken as "no row recorded yet for this area and column", and the
		// caller's row is recorded. Otherwise placement continues at the stored row, so a later
		// call into the same column does not overlap earlier objects.
		int result = Get_LGA_Rows_RowValue(LogicGateArea, column);
		if(result == 0){
			KeyValuePairs3Int k = new KeyValuePairs3Int(LogicGateArea, column, row);
			LGA_Rows.add(k);
		}else{
			row = result;
		}

		// Words are handled in entry order, so a modifier must come before the operand it
		// qualifies. The contains() tests below are order-sensitive: a word goes to the first
		// branch whose test matches.
		for (Map.Entry<Integer, KeyValuePairs4> entry : Readed_AssemblerCode.entrySet()) {
			KeyValuePairs4 k = entry.getValue();
			// Keys below Start are skipped, and words already marked "true" are skipped by the
			// test below.
			if(entry.getKey()>=Start){

				// Prints every word considered, with its processed flag.
				Defines.debugPrintln(k.getValue1() + "/" + k.getValue2());

				// Pending modifiers are applied to SourceNode's current input when the next
				// operand word arrives, then cleared. They are locals, so modifiers still pending
				// when the loop ends or returns are dropped.
				if(k.getValue2().equals("false")){
					if(k.getValue1().equals("AND")){
						Counter++;
						if(NOT){
							// The invert mark is keyed by operand position (Counter), while the
							// custom key uses the connector name. Both give the same number only
							// while sConnectorName started at "1" and every operand advanced both.
							// An ERROR! word raises Counter without moving the connector, so the
							// two drift apart after it.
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
							// BLINK packs two fields into one number. Of the 12-digit binary
							// string, digits 0-8 go to cboBlink and digits 9-11 to spBLINK. With
							// the digits right-aligned that is value/8 and value%8: BLINK(100)
							// gives 000001100100, so cboBlink 12 and spBLINK 4. A non-numeric
							// value makes Integer.parseInt throw NumberFormatException at this
							// point.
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
						ComponentName = Globals.getName4ComponentTypeId(9);
						ANDGatter_Main ANDGatter = new ANDGatter_Main(Globals.MC.graphEditor, Globals.MC.graphEditorContainer, 9);
						int AND_Gatter_Nr = ANDGatter.getNextFreeNr();
						ANDGatter.addNode(Globals.currentZoomFactor, ComponentName, column, row, -1, AND_Gatter_Nr, "", 2, false);
						if(column>HighestUnlimitedObjectColumn){
							HighestUnlimitedObjectColumn = column;
						}
						// Value3 carries the logic gate area as text. A non-numeric value makes
						// Integer.parseInt throw NumberFormatException here, after the node has
						// already been added to the editor.
						ANDGatter.node.setLogicGateArea(Integer.parseInt(k.getValue3()));
						// SET_SIG, SET_OUT and SET_M are one-shot: whichever gate is created next
						// takes them and clears them, in this call or in a nested one. Terminal,
						// constant and Merker words leave them set.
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
						// Marks the node's bounds as occupied in the shared matrix. The double
						// coordinates and sizes are truncated to int.
						Globals.SetMatrixCellInUse((int)ANDGatter.node.getX(), (int)ANDGatter.node.getY(), (int)ANDGatter.node.getWidth(), (int)ANDGatter.node.getHeight());
						// The word is marked "true" before the nested call below. That call gets
						// Start 0 and walks the same static map, and this method only handles
						// words still marked "false".
						k.setValue2("true");
						// Type 145 is the id this method passes to Merker_Main. Such a source
						// takes every input on its single "NNM" connector, whatever sConnectorName
						// holds. The listed ids include those used here for AND (9), OR (10) and
						// XOR (107), whose inputs are addressed as "NN" plus the connector name.
						if(SourceNode.getCompTypeID()==145){
							Globals.AddConnection(ANDGatter.node.getId(), SourceNode.getId(), "3", "NNM","", true, true);
						}else if(SourceNode.getCompTypeID()==9 || SourceNode.getCompTypeID()==13 || SourceNode.getCompTypeID()==10 || SourceNode.getCompTypeID()==107 || SourceNode.getCompTypeID()==14 || SourceNode.getCompTypeID()==111){
							Globals.AddConnection(ANDGatter.node.getId(), SourceNode.getId(), "3", "NN"+sConnectorName,"", true, true);	
						}else{
							Globals.AddConnection(ANDGatter.node.getId(), SourceNode.getId(), "3", sConnectorName,"", true, true);
						}
						// A numeric connector name steps to the next input, e.g. "1" then "2", so
						// the next operand lands on the following input. A non-numeric name is
						// kept, which puts every later operand on the same connector.
						if(Globals.IsNumeric(sConnectorName)){
							sConnectorName = String.valueOf(Integer.parseInt(sConnectorName) + 1);
						}
						// The gate's input count is passed as MaxCount, so the nested call stops
						// after that many operands. It must stay equal to the 2 given to addNode
						// above. The nested call fills the gate from connector "1" and row 1, with
						// Start 0 on the same shared map.
						CreateNextObject(2, ANDGatter.node, "1", column, 1, LogicGateArea, 0);
						// Each gate takes one grid row, so the next sibling gate or Merker goes
						// one row lower in the same column.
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
						ComponentName = Globals.getName4ComponentTypeId(9);
						ANDGatter_Main ANDGatter = new ANDGatter_Main(Globals.MC.graphEditor, Globals.MC.graphEditorContainer, 9);
						int AND_Gatter_Nr = ANDGatter.getNextFreeNr();
						// Same steps as AND with three inputs. The 3 here and the MaxCount of 3 in
						// the nested call must match.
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
						if(SourceNode.getCompTypeID()==145){
							Globals.AddConnection(ANDGatter.node.getId(), SourceNode.getId(), "3", "NNM","", true, true);	
						}else if(SourceNode.getCompTypeID()==9 || SourceNode.getCompTypeID()==13 || SourceNode.getCompTypeID()==10 || SourceNode.getCompTypeID()==107 || SourceNode.getCompTypeID()==14 || SourceNode.getCompTypeID()==111){
							Globals.AddConnection(ANDGatter.node.getId(), SourceNode.getId(), "3", "NN"+sConnectorName,"", true, true);	
						}else{
							Globals.AddConnection(ANDGatter.node.getId(), SourceNode.getId(), "3", sConnectorName, "", true, true);
						}
						if(Globals.IsNumeric(sConnectorName)){
							sConnectorName = String.valueOf(Integer.parseInt(sConnectorName) + 1);
						}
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
						ComponentName = Globals.getName4ComponentTypeId(9);
						ANDGatter_Main ANDGatter = new ANDGatter_Main(Globals.MC.graphEditor, Globals.MC.graphEditorContainer, 9);
						int AND_Gatter_Nr = ANDGatter.getNextFreeNr();
						// Same steps as AND with four inputs. The 4 here and the MaxCount of 4 in
						// the nested call must match.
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
						if(SourceNode.getCompTypeID()==145){
							Globals.AddConnection(ANDGatter.node.getId(), SourceNode.getId(), "3", "NNM","", true, true);	
						}else if(SourceNode.getCompTypeID()==9 || SourceNode.getCompTypeID()==13 || SourceNode.getCompTypeID()==10 || SourceNode.getCompTypeID()==107 || SourceNode.getCompTypeID()==14 || SourceNode.getCompTypeID()==111){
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
						ComponentName = Globals.getName4ComponentTypeId(10);
						ORGatter_Main ORGatter = new ORGatter_Main(Globals.MC.graphEditor, Globals.MC.graphEditorContainer, 10);
						int OR_Gatter_Nr = ORGatter.getNextFreeNr();
						// OR with two inputs. The logic gate area is set after wiring, just before
						// the nested call of MaxCount 2.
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
						if(SourceNode.getCompTypeID()==145){
							Globals.AddConnection(ORGatter.node.getId(), SourceNode.getId(), "3", "NNM","", true, true);	
						}else if(SourceNode.getCompTypeID()==9 || SourceNode.getCompTypeID()==13 || SourceNode.getCompTypeID()==10 || SourceNode.getCompTypeID()==107 || SourceNode.getCompTypeID()==14 || SourceNode.getCompTypeID()==111){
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
						ComponentName = Globals.getName4ComponentTypeId(10);
						ORGatter_Main ORGatter = new ORGatter_Main(Globals.MC.graphEditor, Globals.MC.graphEditorContainer, 10);
						int OR_Gatter_Nr = ORGatter.getNextFreeNr();
						// OR with three inputs, filled by a nested call of MaxCount 3.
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
						if(SourceNode.getCompTypeID()==145){
							Globals.AddConnection(ORGatter.node.getId(), SourceNode.getId(), "3", "NNM","", true, true);	
						}else if(SourceNode.getCompTypeID()==9 || SourceNode.getCompTypeID()==13 || SourceNode.getCompTypeID()==10 || SourceNode.getCompTypeID()==107 || SourceNode.getCompTypeID()==14 || SourceNode.getCompTypeID()==111){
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
						ComponentName = Globals.getName4ComponentTypeId(10);
						ORGatter_Main ORGatter = new ORGatter_Main(Globals.MC.graphEditor, Globals.MC.graphEditorContainer, 10);
						int OR_Gatter_Nr = ORGatter.getNextFreeNr();
						// OR with four inputs, filled by a nested call of MaxCount 4.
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
						if(SourceNode.getCompTypeID()==145){
							Globals.AddConnection(ORGatter.node.getId(), SourceNode.getId(), "3", "NNM","", true, true);	
						}else if(SourceNode.getCompTypeID()==9 || SourceNode.getCompTypeID()==13 || SourceNode.getCompTypeID()==10 || SourceNode.getCompTypeID()==107 || SourceNode.getCompTypeID()==14 || SourceNode.getCompTypeID()==111){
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
						ComponentName = Globals.getName4ComponentTypeId(107);
						XORGatter_Main XORGatter = new XORGatter_Main(Globals.MC.graphEditor, Globals.MC.graphEditorContainer, 107);
						int XOR_Gatter_Nr = XORGatter.getNextFreeNr();
						// XOR with two inputs, filled by a nested call of MaxCount 2.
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
						if(SourceNode.getCompTypeID()==145){
							Globals.AddConnection(XORGatter.node.getId(), SourceNode.getId(), "3", "NNM","", true, true);	
						}else if(SourceNode.getCompTypeID()==9 || SourceNode.getCompTypeID()==13 || SourceNode.getCompTypeID()==10 || SourceNode.getCompTypeID()==107 || SourceNode.getCompTypeID()==14 || SourceNode.getCompTypeID()==111){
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
						ComponentName = Globals.getName4ComponentTypeId(107);
						NANDGatter_Main NANDGatter = new NANDGatter_Main(Globals.MC.graphEditor, Globals.MC.graphEditorContainer, 107);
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
						if(SourceNode.getCompTypeID()==145){
							Globals.AddConnection(NANDGatter.node.getId(), SourceNode.getId(), "3", "NNM","", true, true);	
						}else if(SourceNode.getCompTypeID()==9 || SourceNode.getCompTypeID()==13 || SourceNode.getCompTypeID()==10 || SourceNode.getCompTypeID()==107 || SourceNode.getCompTypeID()==14 || SourceNode.getCompTypeID()==111){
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
						ComponentName = Globals.getName4ComponentTypeId(107);
						RSFlipflop_Main RSFlipflop = new RSFlipflop_Main(Globals.MC.graphEditor, Globals.MC.graphEditorContainer, 107);
						int RSFlipflop_Nr = RSFlipflop.getNextFreeNr();
						// RS_FF is placed with two inputs and filled by a nested call of MaxCount
						// 2, like the two-input gates.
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
						if(SourceNode.getCompTypeID()==145){
							Globals.AddConnection(RSFlipflop.node.getId(), SourceNode.getId(), "3", "NNM","", true, true);	
						}else if(SourceNode.getCompTypeID()==9 || SourceNode.getCompTypeID()==13 || SourceNode.getCompTypeID()==10 || SourceNode.getCompTypeID()==107 || SourceNode.getCompTypeID()==14 || SourceNode.getCompTypeID()==111){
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
						Counter++;

						// The parameter is the text between the first "(" and the first ")". If
						// ")" is missing or comes before "(", substring throws
						// StringIndexOutOfBoundsException.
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

						// For parameters 0 and 1 the lookup is also filtered by the GK string of
						// the current door. Other numbers match on parameter and command only. A
						// non-numeric parameter skips the lookups and leaves type 0, number 0 and
						// an empty connector name, which are still passed on below.
						if(value.equals("0") || value.equals("1")){
							// The three queries share one WHERE clause, so type, number and
							// connector name come from the same connectors rows.
							CompTypeID = FastSQL.con.getIntValue("SELECT ComponentTypeID FROM connectors WHERE AssemblerPARAMETER = " + value + " AND AssemblerCOMMAND = 'IN' AND GK = " + GK);
							Nr = FastSQL.con.getIntValue("SELECT Number FROM connectors WHERE AssemblerPARAMETER = " + value + " AND AssemblerCOMMAND = 'IN' AND GK = " + GK);
							tConnectorName = FastSQL.con.getStringValue("SELECT ConnectorName FROM connectors WHERE AssemblerPARAMETER = " + value + " AND AssemblerCOMMAND = 'IN' AND GK = " + GK);
						}else if(Globals.IsNumeric(value)){
							CompTypeID = FastSQL.con.getIntValue("SELECT ComponentTypeID FROM connectors WHERE AssemblerPARAMETER = " + value + " AND AssemblerCOMMAND = 'IN'");
							Nr = FastSQL.con.getIntValue("SELECT Number FROM connectors WHERE AssemblerPARAMETER = " + value + " AND AssemblerCOMMAND = 'IN'");
							tConnectorName = FastSQL.con.getStringValue("SELECT ConnectorName FROM connectors WHERE AssemblerPARAMETER = " + value + " AND AssemblerCOMMAND = 'IN'");
						}

						ComponentName = Globals.getName4ComponentTypeId(CompTypeID);

						// An existing node for this type and connector is reused, so a terminal
						// named twice gets one node with two connections. A new one is placed at
						// the running Pos_X/Pos_Y position, not in the gate grid, and is not added
						// to UO.
						GNode t = Globals.GetNode(CompTypeID, tConnectorName);
						if(t == null){
							int PosX = Globals.Pos_X;
							int PosY = Globals.Pos_Y;
							t = Globals.createAddNode(CompTypeID, ComponentName, PosX, PosY, -1, Nr, "right", 0, false);
							if(t!=null){
								// Newly created terminals stack downward with a 20-unit gap, e.g.
								// Pos_Y 100 and height 40 give 160 for the next one. When creation
								// returns null, Pos_Y stays unchanged and no connection is made
								// below.
								Globals.Pos_Y = Globals.Pos_Y + (int)t.getHeight() + 20;
							}
						}

						if(t!=null){
							// Unlike the gate branches, the source node is the first node argument
							// here, and the terminal's connector name comes second.
							if(SourceNode.getCompTypeID()==145){
								Globals.AddConnection(SourceNode.getId(), t.getId(), "NNM", tConnectorName, "", true, true);
							}else if(SourceNode.getCompTypeID()==9 || SourceNode.getCompTypeID()==13 || SourceNode.getCompTypeID()==10 || SourceNode.getCompTypeID()==107 || SourceNode.getCompTypeID()==14 || SourceNode.getCompTypeID()==111){
								Globals.AddConnection(SourceNode.getId(), t.getId(), "NN"+sConnectorName, tConnectorName, "", true, true);
							}else{
								Globals.AddConnection(SourceNode.getId(), t.getId(), sConnectorName, tConnectorName, "", true, true);
							}						
						}

						// A terminal takes no grid row, so row is not advanced here; only the
						// source connector moves on.
						if(Globals.IsNumeric(sConnectorName)){
							sConnectorName = String.valueOf(Integer.parseInt(sConnectorName) + 1);
						}
						k.setValue2("true");
						entry.setValue(k);

					}else if(k.getValue1().contains("OUT(")){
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

						// Same lookup rules as for IN, matched against command 'OUT'.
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
							if(SourceNode.getCompTypeID()==145){
								Globals.AddConnection(SourceNode.getId(), t.getId(), "NNM", tConnectorName, "", true, true);
							}else if(SourceNode.getCompTypeID()==9 || SourceNode.getCompTypeID()==13 || SourceNode.getCompTypeID()==10 || SourceNode.getCompTypeID()==107 || SourceNode.getCompTypeID()==14 || SourceNode.getCompTypeID()==111){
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
						// SIGNAL has no GK-filtered case. Only a numeric parameter is looked up;
						// otherwise type 0 and an empty name go on below.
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
							if(SourceNode.getCompTypeID()==145){
								Globals.AddConnection(SourceNode.getId(), t.getId(), "NNM", tConnectorName, "", true, true);
							}else if(SourceNode.getCompTypeID()==9 || SourceNode.getCompTypeID()==13 || SourceNode.getCompTypeID()==10 || SourceNode.getCompTypeID()==107 || SourceNode.getCompTypeID()==14 || SourceNode.getCompTypeID()==111){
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
						// STATUS follows the same rule as SIGNAL: numeric parameters only, with no
						// GK filter.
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
							if(SourceNode.getCompTypeID()==145){
								Globals.AddConnection(SourceNode.getId(), t.getId(), "NNM", tConnectorName, "", true, true);
							}else if(SourceNode.getCompTypeID()==9 || SourceNode.getCompTypeID()==13 || SourceNode.getCompTypeID()==10 || SourceNode.getCompTypeID()==107 || SourceNode.getCompTypeID()==14 || SourceNode.getCompTypeID()==111){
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
						// A constant input is stored only as a flag on the source's current
						// connector. No node or connection is created and no row is used.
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
						// This branch applies no pending modifiers and does not clear them, so any
						// that are pending stay set and land on the connector of the next operand
						// after the Merker. Words containing "_M(" are kept out of this branch.
						Counter++;
						// Merker-Eingang
						KeyValuePairs3Int KVP3 = new KeyValuePairs3Int(1, column, row);
						LGA_Rows.add(KVP3);

						int start = k.getValue1().indexOf("(");
						int end = k.getValue1().indexOf(")");
						String value = k.getValue1().substring(start+1, end);

						int MerkerID = 0;
						// A non-numeric Merker parameter leaves MerkerID at 0.
						if(Globals.IsNumeric(value)){
							MerkerID = Integer.parseInt(value);
						}

						// The found Merker only supplies the component name; with none found the
						// name is empty. A new Merker node is always created as an input
						// reference, and it is tagged below with MerkerID and Merker_Eingang.
						GNode t = Globals.SearchMerker(MerkerID);
						if(t!=null){
							ComponentName = t.getComponentName();
						}else{
							ComponentName = "";
						}
						Merker_Main Merker = new Merker_Main(Globals.MC.graphEditor, Globals.MC.graphEditorContainer, 145);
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

						// The Merker always sends from its "NNM" connector. A source of type 145
						// has no special case here and gets the plain connector name.
						if(SourceNode.getCompTypeID()==9 || SourceNode.getCompTypeID()==13 || SourceNode.getCompTypeID()==10 || SourceNode.getCompTypeID()==107 || SourceNode.getCompTypeID()==14 || SourceNode.getCompTypeID()==111){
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
						// A Merker input takes a grid row like a gate, so the next sibling moves
						// down one row.
						row++;
					}else if(k.getValue1().contains("ERROR!(")){
						// An ERROR! word counts as an operand but builds nothing and discards
						// every pending modifier, so modifiers written before it never reach a
						// connector. It does not advance sConnectorName.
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
						// NOT only sets a flag. The inversion is written onto the next operand's
						// connector.
						NOT = true;

					}else if(k.getValue1().contains("DELAY")){
						k.setValue2("true");
						entry.setValue(k);
						DELAY = true;
						// The value is the word with "DELAY(" and every ")" removed, e.g.
						// "DELAY(25)" gives "25". It is stored as text without any check.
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
						// TOGGEL, FALLING_EDGE and RISING_EDGE carry no value; the next operand's
						// connector gets "true" for them.
						TOGGEL = true;

					}else if(k.getValue1().contains("BLINK")){
						k.setValue2("true");
						entry.setValue(k);
						BLINK = true;
						// The BLINK value is only parsed when the next operand arrives, so a
						// non-numeric value fails there rather than here.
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
						// These two are exact matches, unlike the contains() tests above. A word
						// matching no branch keeps "false", does not count toward MaxCount and is
						// met again by any later scan.
						k.setValue2("true");
						entry.setValue(k);
						IF_ERROR_0 = true;

					}else if(k.getValue1().equals("IF_ERROR_1")){
						k.setValue2("true");
						entry.setValue(k);
						IF_ERROR_1 = true;
					}

					// Only operand words raise Counter. Modifier words and words that match no
					// branch do not. Counter is raised before this test, so a MaxCount of 0 or
					// less never matches and the loop runs to the end of the map.
					if(MaxCount==Counter){					
						return;
					}
				}
			}
		}
	}

}
