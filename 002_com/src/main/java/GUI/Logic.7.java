package GUI;
import GUI.elements.components.GConnection;
import GUI.elements.components.GConnector;
import GUI.elements.components.GNode;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.sql.FastSQL;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;

import org.eclipse.emf.common.util.EList;

/**
 * Generated code is collected in the two static strings below; they keep their content between
 * calls unless a caller resets them.
 */
public class Logic
{
	public static String AssemblerCode = "";
	public static String AssemblerText = "";
	
	static FastSQL sql = new FastSQL();
	
	/**
	 * The connector ID is split on ':' and must have at least two fields, or indexing [1] throws.
	 * A second field of "3", or one containing "NN", marks a logic connector.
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
				// Code is prepended, so output for later connectors ends up in front of earlier
				// ones.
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
		
			// AssemblerCode accumulates across the loop and is not cleared here, so once any
			// connector adds an error marker, every later iteration also reports an error.
			// "SET_SIG(0)" is the placeholder the old generator inserts for a signal output that
			// has no code.
			if(AssemblerCode.contains("ERROR!") || AssemblerCode.contains("SET_SIG(0)"))
				logicError = true;
		}
		return logicError;

	}

	
	//-----------------------------------------------------------------------------------------------------
	private static GNode getNextLogicNode(GConnector gConnector)
	{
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
		GNode endNode = Globals.GetNodeByID(Integer.parseInt(gConnector.getNodeId()));
		GNode nextNode = null;
		MyConnection myCon = new MyConnection(gConnector);
		nextNode = myCon.setNextNode(endNode);
		
		return nextNode;
	}

	
	@Deprecated
	private static boolean createCode4NodesOld(List<GNode> foundNodes) 
	{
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
						// An empty signal lookup is replaced by "SET_SIG(0)", which
						// createCode4Nodes treats as an error.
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

			// "NOT " is prefixed to everything accumulated so far, not only to this node's code.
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
		String t = "";
		int compTypeID = node.getCompTypeID();
		String connectorName = getConnectorName(node.getConnectors().get(0), node.getId());
		
		ResultSet rs;
		Statement stmt = FastSQL.getStatement();
		try
		{
			// Single quotes are doubled so the name stays inside the SQL string literal.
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
			
		// The replacement works on the whole text, parameter included, so "OUT(3);" becomes
		// "SET_OUT(3);".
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
		int x = FastSQL.con.getIntValue("SELECT AssemblerPARAMETER FROM Connectors WHERE ComponentTypeID = " + connectedObject.getCompTypeID() + " AND ConnectorName = '" + connectedConnector.replace("'", "''") + "'");
		return x;
	}
	
	/**
	 * Maps a mnemonic to a component type ID. -1 means the instruction has no component, covering
	 * I/O, signals, END and any unknown name.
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
		String s[] = asm.split(" ");
		int byteCodeInst = 0;
		String erg = "";
		String def_m = "";
		
		// An empty program encodes as the END word alone (0xF000+4095 = 0xFFFF).
		if(asm.equals(""))
		{
			return " FF FF";
		}
		for (int x = 0; x<s.length;x++)
		{
			int i = s[x].indexOf("(");
			int v = s[x].indexOf(")");
			String parameter = "";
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
				byteCodeInst = (0x00F<<12)+4095;
			}
			// A single "null" or "ERROR!" parameter discards the whole result, including words
			// already built from earlier tokens, so callers get "" rather than partial byte code.
			if(parameter.equals("null") || parameter.equals("ERROR!") )
			{
				return "";
			}
			if(parameter.length()>0)
			{

				if (instruction.equals("DEF_M"))
				{
					// def[1] holds the name only up to the next comma; any later part is ignored.
					String def[] = parameter.split(",");
					//Merkerfunktion vorhanden
					if(Globals.IsNumeric(def[0]))	//Prüft ob eine gültige ID vorhanden ist.
					{
						int wert = Integer.parseInt(def[0]);
						// Only the low 12 bits of the ID are kept, so 4097 encodes the same as 1.
						byteCodeInst = byteCodeInst | (wert & 0xFFF);	//Nur die letzten 12 Bit zählen.
						String def_1 = def[1].replace("'","");

						ByteBuffer byteBuffer = Charset.forName("UTF-8").encode(def_1);
						// nur die tatsächlich kodierten Bytes, nicht das ganze Backing-Array
						byte[] b = new byte[byteBuffer.remaining()];
						byteBuffer.get(b);
						for (int c = 0;c<b.length;c++)
						{
							// Formatter prints a negative byte as its unsigned value, so UTF-8
							// bytes above 0x7F still come out as two hex digits.
							def_m=def_m+String.format("%02X ", b[c]);;
						}
						// The name is followed by a 00 terminator, plus one more 00 when the name
						// length is even, so the text always fills whole 16-bit words. For
						// example, "AB" gives 41 42 00 00 and "ABC" gives 41 42 43 00.
						def_m=def_m+String.format("%02X ",0);
						if (b.length%2==0) {def_m=def_m+String.format("%02X ",0);}
						erg=erg+String.format("%02X %02X ", byteCodeInst>>8,byteCodeInst&0xFF)+def_m;
						def_m="";
					}
				}
				else
				{
					// A parameter that is not numeric emits nothing for this token; the token is
					// silently dropped.
					if(Globals.IsNumeric(parameter)) 
					{
						int wert = Integer.parseInt(parameter);
						byteCodeInst = byteCodeInst | (wert & 0xFFF);	//Nur die letzten 12 Bit zählen.
						erg=erg+String.format("%02X %02X ", byteCodeInst>>8,byteCodeInst&0xFF);
					}
				}
			}
			else if(instruction.length()>0)
			{
					erg=erg+String.format("%02X %02X ", byteCodeInst>>8,byteCodeInst&0xFF);
			}

		}	
		return " " + erg;
	}


}
