package GUI;
import GUI.elements.components.GConnection;
import GUI.elements.components.GConnector;
import GUI.elements.components.GNode;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.Defines;
import java.nio.charset.Charset;
import java.util.List;

public class Logic {
	public static boolean isLogicNodeType(GNode node) {
		
		boolean ret = false;
		// A null node counts as not logic.
		if (node!=null)ret = isLogic(node.getCompTypeID());
		
		return ret;
	}

	public static boolean isLogic(int compTypeID) {
		
		boolean ret = false;
		// These type IDs are the ones treated as gates. 145 is handled separately as a Merker.
		if (compTypeID == 9 || compTypeID == 10 || compTypeID == 13 || compTypeID == 107 || compTypeID == 111 || compTypeID == 146)
			ret = true;
		
		return ret;
	}
	
	public static boolean isMerkerType(GNode node) {
		
		boolean ret = false;
		if (node == null)ret = false;
		else if (node.getCompTypeID() == 145)ret = true;
		
		return ret;
	}
	
	private static boolean isMarkerConnector(GConnector connector) {
		boolean ret = false;
		
		// Any id containing "NN" counts as a Merker connector.
		if (connector.getId().contains("NN")) {
			ret = true;
		}
		
		return ret;
	}

	public static boolean isBeforeType(GNode node) {
		boolean ret = false;
		// The node must not be null. The check ignores case.
		if (node.getAssemblerCommand().equalsIgnoreCase("BEFORE"))ret = true;
		return ret;
	}

	/**
	 * Shared by every builder in this class. Each step adds to the current text and nothing here
	 * resets it, so callers must clear it before building a new program.
	 */
	public static String AssemblerCode = "";
	public static String AssemblerText = "";

	
	public static void BuildAssemblerCodeOld(GNode node) {
		
		for (int a = 0; a <= node.getConnectors().size() - 1; a++) {
			if (!node.getConnectors().get(a).getId().split(":")[1].equals(Globals.OUTPUT_CON)) {
				if (node.getConnectors().get(a).getConnections().size() >= 1) {
					// Only the first connection of each input is followed.
					GConnection c = node.getConnectors().get(a).getConnections().get(0);
					// The connection id holds two ends separated by "|". Each end is split on ":",
					// with the node id at index 1 and the connector name at index 2. The end whose
					// node differs from the current node is taken.
					String[] Val = c.getId().split("\\|");
					String[] ID1 = Val[0].split(":");
					String[] ID2 = Val[1].split(":");
					
					GNode ConnectedNode = null;
					String ConnectorName = "";

					if (node.getId() != Integer.parseInt(ID1[1])) {
						ConnectedNode = Globals.GetNodeByID(Integer.parseInt(ID1[1]));
						ConnectorName = ID1[2];
					} else if (node.getId() != Integer.parseInt(ID2[1])) {
						ConnectedNode = Globals.GetNodeByID(Integer.parseInt(ID2[1]));
						ConnectorName = ID2[2];						
					}

					if (ConnectedNode != null) {						
						if (ConnectedNode.getCompTypeID() == 9) {
							if (ConnectedNode.getConnectors().size() == 3) {								
								// Mnemonics are prepended, and the inputs are visited afterwards
								// and also prepended. The inputs therefore end up before the
								// gate's mnemonic.
								AssemblerCode = "AND " + AssemblerCode;
							} else if (ConnectedNode.getConnectors().size() == 4) {								
								AssemblerCode = "AND3 " + AssemblerCode;
							} else if (ConnectedNode.getConnectors().size() == 5) {								
								AssemblerCode = "AND4 " + AssemblerCode;
							}	
						} else if (ConnectedNode.getCompTypeID() == 10) {							
							if (ConnectedNode.getConnectors().size() == 3) {								
								AssemblerCode = "OR " + AssemblerCode;
							} else if (ConnectedNode.getConnectors().size() == 4) {								
								AssemblerCode = "OR3 " + AssemblerCode;
							} else if (ConnectedNode.getConnectors().size() == 5) {								
								AssemblerCode = "OR4 " + AssemblerCode;
							}				
						} else if (ConnectedNode.getCompTypeID() == 13) {							
							AssemblerCode = "NAND " + AssemblerCode;
						} else if (ConnectedNode.getCompTypeID() == 107) {							
							AssemblerCode = "XOR " + AssemblerCode;	
						} else if (ConnectedNode.getCompTypeID() == 111) {							
							AssemblerCode = "RS_FF " + AssemblerCode;
						}

						if (isLogicNodeType(ConnectedNode)) {

							CheckSpecialProperties(node, a);
							
							BuildAssemblerCodeOld(ConnectedNode);
						} else {
							if (ConnectedNode.getCompTypeID() == 145) {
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
									// SIGNAL is rewritten before OUT. The result "SET_SIG" holds
									// no "OUT", so the second replace cannot touch it. This output
									// command is appended, not prepended.
									t = t.replace("SIGNAL", "SET_SIG");
									t = t.replace("OUT", "SET_OUT");
									
									AssemblerCode = AssemblerCode + " " + t + ";";
								} else {
									//Wir bekommen einen normalen Input
									String t = GetAssemblerCommand(ConnectedNode.getCompTypeID(), ConnectorName);
									// A "1()" command is written as a bare "1".
									if (t.equals("1()")) {
										t = "1";
									}
									
									if (t.equals("BEFORE(X)")) {
										int BEFORE_Counter = 0;
										int BEFORE_Type = 0;
										// Only the first connector's id is checked, as a
										// substring. The order of these checks decides which code
										// wins if an id holds more than one. The mapping is 400 to
										// type 2, 401 to 0, 402 to 1 and 403 to 3. If none match,
										// both type and counter stay 0.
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
										
										String sum = FillZero(sBEFORE_Type , 2) + FillZero(sBEFORE_Counter , 10);
										
										// The type digits come before the counter digits, so
										// parsing the joined string in base 2 puts the type in the
										// bits above the counter. With the type padded to 2 digits
										// and the counter to 10, type 1 and counter 5 give
										// "010000000101", which is 1029.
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
						// An unconnected input is marked as an error unless its properties could
						// be appended.
						if(!f) {
							AssemblerCode = "ERROR!(1) " + AssemblerCode;
						}
				}				
			}
		}
	}

	@Deprecated
	public static void buildAssemblerCode_Old(GNode node) {

		GNode nextNode = null;
		String connectorName = "";
		MyConnection myCon = null;
		GConnector connector = null;

		for (int a = 0; a < node.getConnectors().size(); a++) {
			connector = node.getConnectors().get(a);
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
						if (nextNode.getCompTypeID() == 145) {
							//Merker Eingang
							
							if (nextNode.existCustoms("MerkerID")) {
								AssemblerCode = "M(" + nextNode.getCustoms("MerkerID") + ") " + AssemblerCode;
							} else {
								AssemblerCode = "M(ERROR!) " + AssemblerCode;								
							}
							// A Merker must be switched on as either output or input. Otherwise it
							// is flagged, and nextNode is cleared so no recursion follows.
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
	 * Walks from a connector through every connection whose other end is on a different node and
	 * at least one end is a logic connector. A logic node is written as its mnemonic, a Merker as
	 * M(id), and anything else as its command. Then each connected input of a logic node is
	 * followed recursively. Unconnected inputs only receive their properties, by input number.
	 */
	public static void buildAssemblerCode(GConnector gConnector) {

		List<GConnection> connections = gConnector.getConnections();
		GConnection connection = null;

		for (int i = 0; i < connections.size(); i++) {
			connection = connections.get(i);

			// Null when neither end is logic or both ends share the node, so that connection is
			// skipped.
			GConnector anotherEnd = getAnotherLogicConnector(gConnector, connection);

			if (anotherEnd != null) {
				// The current component's output command is added only when starting from an input
				// connector that is neither logic nor Merker.
				if (isSignalInput(gConnector) && !gConnector.isLogicOrMerker()) {
					// Die Ausgänge des aktuellen Bauteils werden
					// eingetragen
					addAssembrerCodeOut(gConnector);
				}

				GNode nextNode = Globals.getNodeByID(anotherEnd.getNodeId());
				GConnector connector = null;

				if (isLogicNodeType(nextNode)) {
					appendLogicTyp(nextNode);
					addProperties2AsmCodeAll(nextNode,0);
				} else if (isMerkerType(nextNode)) {
					addMerker2AssembrerCode(nextNode);
				} else {
					addAssembrerCode(anotherEnd);
				}

				for (int a = 0; a < nextNode.getConnectors().size(); a++) {
					connector = nextNode.getConnectors().get(a);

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

	private static GConnector getAnotherLogicConnector(GConnector gConnector, GConnection connection) {
		
		GConnector ret = null;
		
		// Prefers the target end, and uses the source only when the target lies on this node.
		if (isLogicConnection(connection)) {
			if (!connection.getTarget().getNodeId().equals(gConnector.getNodeId())) {
				ret = connection.getTarget();
			} else if (!connection.getSource().getNodeId().equals(gConnector.getNodeId())) {
				ret = connection.getSource();
			}
		}

		// Raised when no usable other end exists. The caller still receives null.
		if (ret == null) {
			new ErrorMessage();
		}

		return ret;
	}

	/**
	 * Returns the end of the first connection that lies on another node, or null if every
	 * connection loops back to this node.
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

	private static boolean isLogicConnection(GConnection con) {
		
		boolean ret = false;

		if (isLogicConnector(con.getSource()) ||
			isLogicConnector(con.getTarget())) {
			ret = true;
		}

		return ret;
	}

	private static void addAssembrerCodeOut(GConnector gConnector) {
		
		String str = getOutAssemblerCode(gConnector);
		AssemblerCode = str + " " + AssemblerCode;

		str = getAssemblerCommandText(gConnector);
		// Output text is separated with "; ", other text only with a space.
		AssemblerText = str + "; " + AssemblerText;
	}

	private static String getOutAssemblerCode(GConnector gConnector) {
		
		String t = "";
		String signalNummer = getAssemblerCommand(gConnector) + ";";

		// replaceAll takes a regex, but these patterns are plain letters, so they match literally
		// as in replace.
		t = signalNummer.replaceAll("OUT", "SET_OUT");
		t = t.replaceAll("SIGNAL", "SET_SIG");
		return t;
	}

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
			// Same packing as the older builders: 2 type digits, then 10 counter digits, read in
			// base 2. This version reads the S4xx columns, not parameter.4xx.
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

	private static void appendLogicTyp(GNode nextNode) {

		String str = "";

		// Three connectors give the plain mnemonic, four the "3" form and five the "4" form. Any
		// other count, and type 146, add nothing, although isLogic accepts 146.
		if (nextNode.getCompTypeID() == 9) {
			if (nextNode.getConnectors().size() == 3) {
				str = "AND " + str;
			} else if (nextNode.getConnectors().size() == 4) {
				str = "AND3 " + str;
			} else if (nextNode.getConnectors().size() == 5) {
				str = "AND4 " + str;
			}
		} else if (nextNode.getCompTypeID() == 10) {
			if (nextNode.getConnectors().size() == 3) {
				str = "OR " + str;
			} else if (nextNode.getConnectors().size() == 4) {
				str = "OR3 " + str;
			} else if (nextNode.getConnectors().size() == 5) {
				str = "OR4 " + str;
			}
		} else if (nextNode.getCompTypeID() == 13) {
			str = "NAND " + str;
		} else if (nextNode.getCompTypeID() == 107) {
			str = "XOR " + str;
		} else if (nextNode.getCompTypeID() == 111) {
			str = "RS_FF " + str;
		}

		AssemblerCode = str + AssemblerCode;
		AssemblerText = str + AssemblerText;
	}

	private static boolean isSignalInput(GConnector gConnector) {
		
		// Any connector type containing "input" counts as a signal input.
		return gConnector.getType().contains("input");
	}

	private static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

	static String decodeUTF8(byte[] bytes) {
		// Malformed UTF-8 sequences become replacement characters rather than raising an error.
		return new String(bytes, UTF8_CHARSET);
	}
}
