package GUI;

import GUI.elements.components.GConnection;
import GUI.elements.components.GConnector;
import GUI.elements.components.GNode;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.layout.PalelLogic;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tabs.ViewParameter;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.emf.common.util.EList;

public class Logic {
	
	private static List<GNode> DeleteObjects = new ArrayList<GNode>();
	private static List<GNode> TempObjects = new ArrayList<GNode>();
		
	public static String AssemblerCode = "";
	public static String AssemblerText = "";
	
	private static  final java.nio.charset.Charset UTF8_CHARSET = java.nio.charset.Charset.forName("UTF-8");
	
	byte[] encodeUTF8(String string) {
	   return string.getBytes(UTF8_CHARSET);
	}
	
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
												
						default: erg += "ERROR!";
					}
					break;
				default: erg += "ERROR!";
			}
		}
	  }
	  
	  erg = erg.replace("\'", "\"");
	  
	  return erg;

	}
	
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
		
		logicError |= createCode4Nodes(outputDefConnectors);	// MARKER	
		String ass_1 = sortDefMarker(AssemblerCode);
		String ass_2 = sortDefMarker(AssemblerText);
		
		AssemblerCode = "";
		AssemblerText = "";
		
		logicError |= createCode4Nodes(outputConnectors);		// NORMALE LOGIK
		
		AssemblerCode = ass_1 + AssemblerCode;	
		AssemblerText = ass_2 + AssemblerText;	
		addLogText(log, AssemblerText);
		
		CompleteAC = sortAsm(AssemblerCode);
		CompleteAcText = sortAsm(AssemblerText);
		
		String oldAssemblerCode = FastSQL.con.getStringValue("SELECT AssemblerCode FROM parameter WHERE Adresse = " + Globals.Adresse);
		
		if(oldAssemblerCode == null) oldAssemblerCode = "";
		
		String CompleteBC = "";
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
		FastSQL.executeUpdate("INSERT INTO logicscript (Adresse, AssemblerCode, ByteCode) VALUES (" + Globals.Adresse + ",'" + CompleteAC + "', '" + CompleteBC + "')");
				
		// parameter
		FastSQL.executeUpdate("UPDATE parameter SET AssemblerCode = '" + CompleteAC + "', ByteCode = '" + CompleteBC + "' WHERE Adresse = " + Globals.Adresse);
				
		// Seite neu definieren
		PalelLogic lpanel = ((PalelLogic)ViewParameter.contentPane.getPanelComponents()[Globals.logic]);
		PalelLogic.script = CompleteBC;
				
		if(logicError) log.setError(6391, true);
				
		// Abfrage ob geändert wurde
		if(!oldAssemblerCode.equals(CompleteAC)) {
			FastSQL.executeUpdate("UPDATE parameter SET StatusPar = 1 WHERE Adresse = " + Globals.Adresse);
		}
		
		return logicError;
	}
	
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
		for(int i = 0; i < node.getConnectors().size(); i++)	{
			GConnector c = (GConnector) node.getConnectors().get(i);
			if(isEndConnector(c)) {
				list.add(c);
				if(Defines.DEBUG_LOGIC) Defines.debugPrintln("END-Connector: " + c.getId() + " - in Node '" + node.getComponentName() + "' gefunden ");
			}
		}
	}
	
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
	

}
