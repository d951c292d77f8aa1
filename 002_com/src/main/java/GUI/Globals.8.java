package GUI;

import GUI.elements.ANDGatter_Main;
import GUI.elements.ElementsInterface;
import GUI.elements.FunktionGatter_Main;
import GUI.elements.IOModul_Main;
import GUI.elements.Merker_Main;
import GUI.elements.NANDGatter_Main;
import GUI.elements.Nottaster_Main;
import GUI.elements.ORGatter_Main;
import GUI.elements.RSFlipflop_Main;
import GUI.elements.STXX_DCW_Main;
import GUI.elements.ST_Main;
import GUI.elements.SVA_SVI_Main;
import GUI.elements.SVP_2xxx_MSVP_Main;
import GUI.elements.SVP_2xxx_Main;
import GUI.elements.SVP_I_O_Main;
import GUI.elements.SVP_S2x_Main;
import GUI.elements.Signal_Main;
import GUI.elements.XORGatter_Main;
import GUI.elements.components.Commands;
import GUI.elements.components.GConnection;
import GUI.elements.components.GConnector;
import GUI.elements.components.GNode;
import GUI.elements.components.core.DefaultGraphEditor;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.Tools;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import javafx.geometry.Point2D;

/**
 * Statische Klasse fuer globale Variablen und Funktionen.
 */
public final class Globals
{

	public static MainController MC;
	public static DoorDeviceAddress door = null;

	public static int Adresse;

	public static double currentZoomFactor = 1.0;

	public static int ReferenceNr = 0;

	public static List<GNode> nodesToUpdateForConnection = new ArrayList<GNode>();

	public static List<Integer> AllowedNT = new ArrayList<Integer>();
	public static List<Integer> Allowed_Zentrale = new ArrayList<Integer>();
	public static List<GNode> Nodes = new ArrayList<GNode>();

	public static int CompIDCounter = 0;

	/**
	 * Get the next empty Nr's that are allowed.
	 * 
	 * @param CompTypeID - the componend type id
	 * 
	 * @return the next empty Nr's 
	 */
	public static int GetNextFreeNodeNr(final int CompTypeID)
	{
		// Stays -1 when every slot is taken or hidden, or when CompTypeID is not 35, 39, 43 or 47;
		// callers must treat -1 as "no free number".
		int nr = -1;
		boolean ex = true;
		List<GNode> ofSameType = new ArrayList<GNode>();
		for (GNode node : Nodes)
		{
			if (node.getCompTypeID() == CompTypeID) ofSameType.add(node);
		}
		// Each branch maps slot x to one connector-id fragment; the first slot whose connector is
		// absent from nodes of this type and whose module is visible for the door wins, so slots
		// are filled lowest first.
		if (CompTypeID == 35)
		{
			for (int x = 1; x <= 4; x++)
			{
				boolean erg = Tools.isDcwModul4DoorVisable(door, x);
				if (x == 1)
				{
					ex = ExistsNode("149", ofSameType);
					if (ex == false && erg == true)
					{
						nr = x;
						break;
					}
				}
				if (x == 2)
				{
					ex = ExistsNode("150", ofSameType);
					if (ex == false && erg == true)
					{
						nr = x;
						break;
					}
				}
				if (x == 3)
				{
					ex = ExistsNode("161", ofSameType);
					if (ex == false && erg == true)
					{
						nr = x;
						break;
					}
				}
				if (x == 4)
				{
					ex = ExistsNode("162", ofSameType);
					if (ex == false && erg == true)
					{
						nr = x;
						break;
					}
				}
			}
		}
		else if (CompTypeID == 39)
		{
			for (int x = 1; x <= 4; x++)
			{
				boolean erg = Tools.isDcwModul4DoorVisable(door, x);
				if (x == 1)
				{
					ex = ExistsNode("151", ofSameType);
					if (ex == false && erg == true)
					{
						nr = x;
						break;
					}
				}
				if (x == 2)
				{
					ex = ExistsNode("152", ofSameType);
					if (ex == false && erg == true)
					{
						nr = x;
						break;
					}
				}
				if (x == 3)
				{
					ex = ExistsNode("155", ofSameType);
					if (ex == false && erg == true)
					{
						nr = x;
						break;
					}
				}
				if (x == 4)
				{
					ex = ExistsNode("156", ofSameType);
					if (ex == false && erg == true)
					{
						nr = x;
						break;
					}
				}
			}
		}
		// This is a plain if, not else-if, but CompTypeIDs 35 and 39 cannot reach it, so only one
		// branch ever runs.
		if (CompTypeID == 43)
		{
			// Type 43 also has slot 0, which counts as visible when the door is a central unit
			// even if the module check says otherwise.
			for (int x = 0; x <= 4; x++)
			{
				boolean erg = Tools.isDcwModul4DoorVisable(door, x);
				// Dereferences door, so door must be set before asking for a type-43 number.
				if (x == 0 && door.istZentrale()) erg = true;
				if (x == 0)
				{
					ex = ExistsNode("163", ofSameType);
					if (ex == false && erg == true)
					{
						nr = 0;
						break;
					}
				}
				if (x == 1)
				{
					ex = ExistsNode("157", ofSameType);
					if (ex == false && erg == true)
					{
						nr = x;
						break;
					}
				}
				if (x == 2)
				{
					ex = ExistsNode("158", ofSameType);
					if (ex == false && erg == true)
					{
						nr = x;
						break;
					}
				}
				if (x == 3)
				{
					ex = ExistsNode("159", ofSameType);
					if (ex == false && erg == true)
					{
						nr = x;
						break;
					}
				}
				if (x == 4)
				{
					ex = ExistsNode("160", ofSameType);
					if (ex == false && erg == true)
					{
						nr = x;
						break;
					}
				}
			}
		}
		if (CompTypeID == 47)
		{
			for (int x = 1; x <= 4; x++)
			{
				boolean erg = Tools.isDcwModul4DoorVisable(door, x);
				if (x == 1)
				{
					ex = ExistsNode("252", ofSameType);
					if (ex == false && erg == true)
					{
						nr = x;
						break;
					}
				}
				if (x == 2)
				{
					ex = ExistsNode("253", ofSameType);
					if (ex == false && erg == true)
					{
						nr = x;
						break;
					}
				}
				if (x == 3)
				{
					ex = ExistsNode("255", ofSameType);
					if (ex == false && erg == true)
					{
						nr = x;
						break;
					}
				}
				if (x == 4)
				{
					ex = ExistsNode("256", ofSameType);
					if (ex == false && erg == true)
					{
						nr = x;
						break;
					}
				}
			}
		}
		return nr;
	}

	/**
	 * Test if an node exists.
	 * 
	 * @param connector - the connectors string
	 * @param GN - the list of nodes to test
	 * 
	 * @return true if the node exists
	 */
	private static boolean ExistsNode(final String connector, final List<GNode> GN)
	{
		for (GNode node : GN)
		{
				// Only the first connector of each node is checked, by substring; a node with no
				// connectors throws, and a fragment like "15" would also match "150".
				if (node.getConnectors().get(0).getId().contains(connector))
				{
					return true;
				}
		}
		return false;
	}

	/**
	 * Load the assembler command for the given componend type id.
	 * 
	 * @param CompTypeID - the componend type id
	 * 
	 * @return the assembler command, or an empty string if none was found
	 */
	public static String getAssemblerCommand(int CompTypeID)
	{
		String command = "";
		String query = "SELECT AssemblerCOMMAND FROM connectors "
				+ "WHERE ComponentTypeID = " + CompTypeID + " LIMIT 1";
		// A null result (no row) falls back to the empty string, so callers never get null here.
		String result = FastSQL.con.getStringValue(query);
		if (result != null)
		{
			command = result;
		}
		return command;
	}

	/**
	 * Load the assembler command for the given nr and compoenend name.
	 * 
	 * @param nr - the number of thte connector
	 * @param comonentName - the conponend name
	 * 
	 * @return the assembler command
	 */
	public static String getAssemblerCommand(int nr, final String comonentName)
	{
		String command = "";
		String query = "SELECT AssemblerCOMMAND, AssemblerParameter FROM connectors "
				+ "WHERE connectorName = '" + comonentName + "' " + "AND Number= " + nr;
		Statement stmt = FastSQL.getStatement();
		try
		{
			ResultSet rs = stmt.executeQuery(query);
			if (rs.next())
			{
				// A NULL column in the row is concatenated as the text "null".
				command = rs.getString(1) + " " + rs.getString(2);
			}
		}
		catch (SQLException e)
		{
			FastSQL.testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}
		// The statement is released even after an SQLException, because the catch does not
		// rethrow.
		FastSQL.releaseStatement(stmt);
		return command;
	}

	/**
	 * Load if an output is an input.
	 * 
	 * @param componentTypeID - the componend-typ-id
	 * @param nr - the number of the connector
	 * 
	 * @return true if the connector is an input
	 */
	public static boolean isIoInput(int componentTypeID, int nr)
	{
		boolean ret = false;
		String query = "SELECT AssemblerCOMMAND "
				+ "FROM connectors " + "WHERE ComponentTypeID = " + componentTypeID
				+ " AND Number= " + nr;
		String result = FastSQL.con.getStringValue(query);
		// Only an AssemblerCOMMAND of "IN", in any case, marks an input; a missing row or any
		// other command yields false.
		if (result != null) if (result.equalsIgnoreCase("IN")) ret = true;
		return ret;
	}

	/**
	 * Get the reference number for a given connector connection.
	 * 
	 * @param con1 - the first connector
	 * @param con2 - the second connector
	 * 
	 * @return the reference number
	 */
	public static int getReferenceNr(final GConnector con1, final GConnector con2) 
	{
		int ret = -1;
		// The lookup matches the pair in both directions, so source and target order does not
		// matter for finding an existing reference.
		final String query = "SELECT ReferenceNr FROM gui_map_connections WHERE Adresse = " + door.getAddressInt() + " AND "
				+ "((SourceCompId=" + con1.getNodeId() + " AND SourceConnectorName='" + con1.getConnectorId()		    
	            + "') AND (TargetCompId=" + con2.getNodeId() + " AND TargetConnectorName='"	    
	            + con2.getConnectorId() + "'))" + " OR" + " ((SourceCompId=" + con2.getNodeId()		    
	            + " AND SourceConnectorName='" + con2.getConnectorId() + "') AND (TargetCompId="       
	            + con1.getNodeId() + " AND TargetConnectorName='" + con1.getConnectorId() + "'))";

	    ret = FastSQL.getIntValue(query);
	    // A result of 0 or less is read as "no stored connection" and a reference is taken from
	    // the connectors or newly allocated.
	    if (ret <= 0)
	    {
		    ret = getMakeReferenceNr(con1, con2);	    
	    }
	    return ret;
	}
	
	/**
	 * Get the reference for the connection
	 * 
	 * @param sourceConnector - the source connector
	 * @param targetConnector - the target connector
	 * 
	 * @return the make reference number
	 */
	public static int getMakeReferenceNr(final GConnector sourceConnector, final GConnector targetConnector)
	{
		int ret = -1;
		ArrayList<Integer> references = sourceConnector.getReferences_2();
		if (references != null && references.size() != 0)
		{
			ret = references.get(0);		
		}
		else
		{
			references = targetConnector.getReferences_2();		
		    if (references != null && references.size() != 0)
		    {
			    ret = references.get(0);		
		    }
		    else
		    {
			    ret = getNewReference();
			}
		}
		
		return ret;
	}

	/**
	 * Load all data and maped objects for the selected DCW.
	 * Components and conntections.
	 * 
	 * @return true if anny connection is a reference
	 */
	public static boolean LoadFromTable()
	{
		boolean Reload = false;
		Commands.clear(MC.graphEditor.getModel());

		String query = "SELECT * " + "FROM gui_map_components " + "WHERE Adresse = "
				+ Adresse + ";";
		Statement st = null;
		ResultSet rs;
		try
		{
			st = FastSQL.con.getStatement();
			rs = st.executeQuery(query);
			GNode gnode = null;
			while (rs.next())
			{
				int CompID = rs.getInt("CompID");
				int Nr = rs.getInt("Nr");
				int CompTypeID = rs.getInt("CompTypeID");
				double PosX = rs.getDouble("PosX");
				double PosY = rs.getDouble("PosY");
				int Inputs = rs.getInt("Inputs");
				String ComponentName = rs.getString("ComponentName");
				String ConnectorPosition = rs.getString("ConnectorPosition");
				// A null or unknown ConnectorPosition falls back to "left", so createAddNode
				// always gets left or right.
				if (ConnectorPosition == null)
				{
					ConnectorPosition = "left";
				}
				if (!ConnectorPosition.contains("left")
						&& !ConnectorPosition.contains("right"))
				{
					ConnectorPosition = "left";
				}
				// Rows whose type is not allowed for this door come back as null and are skipped;
				// their connections are then dropped below because GetNodeByID finds no node.
				gnode = createAddNode(CompTypeID, ComponentName, PosX, PosY, CompID, Nr,
						ConnectorPosition, Inputs, true);

				if (gnode != null)
				{
					DbTool.setAsm(gnode);
					// The matrix cells are marked only for nodes that were actually created.
					Globals.SetMatrixCellInUse((int) PosX, (int) PosY, (int) gnode.getWidth(),
							(int) gnode.getHeight());
				}
			}
		}
		catch (SQLException e)
		{
			FastSQL.testDatabaseLost(e);
			e.printStackTrace();
		}

		// Must run after the component rows are loaded so new components get IDs above the stored
		// maximum.
		loadMaxCompID();

		query = "SELECT Adresse, SourceCompID, SourceConnectorName, "
				+ "TargetCompID, TargetConnectorName, Points, "
				+ "ConnectionType "
				+ "FROM gui_map_connections WHERE Adresse = " + Adresse + ";";
		try
		{
			// Reuses the statement from the first query; if getStatement failed there, st is null
			// and this throws a NullPointerException that the SQLException catch does not handle.
			rs = st.executeQuery(query);
			GConnector ConnectorSource;
			GConnector ConnectorTarget;
			while (rs.next())
			{
				int SourceCompID = rs.getInt("SourceCompID");
				String SourceConnectorName = rs.getString("SourceConnectorName");
				int TargetCompID = rs.getInt("TargetCompID");
				String TargetConnectorName = rs.getString("TargetConnectorName");
				String Points = rs.getString("Points");
				String ConnectionType = rs.getString("ConnectionType");
				GNode SourceNode = GetNodeByID(SourceCompID);
				GNode TargetNode = GetNodeByID(TargetCompID);

				ConnectorSource = null;
				ConnectorTarget = null;
				if (SourceNode != null)
				{
					for (int i = 0; i <= SourceNode.getConnectors().size() - 1; i++)
					{
						String[] connector = SourceNode.getConnectors().get(i).getId()
								.split(":");
						// Connector ids have the form "<prefix>:<name>"; the part after the first
						// colon is compared with the stored connector name, and an id without a
						// colon throws.
						if (connector[1].equals(SourceConnectorName))
						{
							ConnectorSource = SourceNode.getConnectors().get(i);
							break;
						}
					}
				}
				if (TargetNode != null)
				{
					for (int i = 0; i <= TargetNode.getConnectors().size() - 1; i++)
					{
						String[] connector = TargetNode.getConnectors().get(i).getId()
								.split(":");
						if (connector[1].equals(TargetConnectorName))
						{
							ConnectorTarget = TargetNode.getConnectors().get(i);
							break;
						}
					}
				}
				if (ConnectorSource != null && ConnectorTarget != null)
				{
					// Connections with an empty Points string are never added, not even as
					// straight lines.
					if (!rs.getString("Points").isEmpty())
					{
						DefaultGraphEditor d = (DefaultGraphEditor) MC.graphEditor;

						List<Point2D> jointPositions = new ArrayList<Point2D>();
						// Points is stored as "x:y|x:y|..."; for example "10.0:20.0|30.0:20.0"
						// gives two joints, (10,20) and (30,20). Empty segments are skipped.
						String[] val = Points.split("\\|");
						for (int i = 0; i <= val.length - 1; i++)
						{
							String[] n = val[i].split(":");
							if (!n[0].isEmpty())
							{
								Point2D p = new Point2D(Double.parseDouble(n[0]),
										Double.parseDouble(n[1]));
								jointPositions.add(p);
							}
						}
						d.controller.connectorDragManager.addConnection(ConnectorSource,
								SourceConnectorName, ConnectorTarget, TargetConnectorName,
								jointPositions, "", true, true, ConnectionType);
						// Reference connections queue both end nodes once each for a later update,
						// and the method's true result tells the caller to do it.
						if (ConnectionType.equals("Reference"))
						{
							 if (!nodesToUpdateForConnection.contains(SourceNode))
							 {
								 nodesToUpdateForConnection.add(SourceNode);
							 }
							 if (!nodesToUpdateForConnection.contains(TargetNode))
							 {
								 nodesToUpdateForConnection.add(TargetNode);
							 }
							 Reload = true;
						}
					}
				}
			}
		}
		catch (SQLException e)
		{
			FastSQL.testDatabaseLost(e);
			e.printStackTrace();
		}
		// Released once for both queries, so st must stay open until the connection loop ends.
		FastSQL.releaseStatement(st);
		return Reload;
	}

	/**
	 * Load and set the highest used componend id.
	 */
	public static void loadMaxCompID()
	{
		Statement st = null;
		try
		{
			st = FastSQL.con.getStatement();
			String query = "SELECT MAX(CompID) AS MaxCompID " + "FROM gui_map_components "
					+ "WHERE Adresse = " + Adresse + ";";
			ResultSet rs = st.executeQuery(query);
			if (rs.next())
			{
				// MAX over no rows gives SQL NULL, which getInt reads as 0, so the counter starts
				// at 0 for a door without components.
				CompIDCounter = rs.getInt("MaxCompID");
			}
			rs.close();
		}
		catch (SQLException e)
		{
			FastSQL.testDatabaseLost(e);
			e.printStackTrace();
		}
		FastSQL.releaseStatement(st);
	}

	/**
	 * Load the highest reference number in the data base for the active doorcontroller
	 * into ReferenceNr (at least 1).
	 */
	public static void loadMaxReferenceNr()
	{
		// A missing or non-positive maximum stores 1, so ReferenceNr is never below 1 afterwards.
		int ret = 0;
		ret = FastSQL.getIntValue(String.format("SELECT MAX(ReferenceNr) FROM gui_map_connections WHERE Adresse=%d", door.getAddressInt()));
		if (ret <= 0)
		{
			ReferenceNr = 1;
		}
		else
		{
			ReferenceNr = ret;
		}
	}

	/**
	 * Return the highest reference number in the data base for the active doorcontroller.
	 * 
	 * @return the reference number
	 */
	public static int getNextReferenceNr()
	{
		int ret = 0;
		ret = FastSQL.getIntValue(String.format("SELECT MAX(ReferenceNr) FROM gui_map_connections WHERE Adresse=%d", door.getAddressInt()));
		if (ret <= 0)
		{
			ReferenceNr = 1;
		}
		else
		{
			ReferenceNr = ret;
		}

		return ret;
	}

	/**
	 * Get the main interface from a given componend typ-id.
	 * 
	 * @param compTypeID - the componend typ-id
	 * 
	 * @return the main interface element.
	 */
	public static ElementsInterface createNodeMain(final int compTypeID)
	{
		ElementsInterface nodeMain = null;
		// Types 2 and 3 also reach IOModul_Main through this branch; the later IOModul_Main branch
		// covers the remaining I/O types.
		if (compTypeID == 1 || compTypeID == 4)
		{
			nodeMain = new Nottaster_Main(MC.graphEditor, MC.graphEditorContainer,
					compTypeID);
		}
		else if (compTypeID == 2 || compTypeID == 3)
		{
			nodeMain = new IOModul_Main(MC.graphEditor, MC.graphEditorContainer,
					compTypeID);
		}
		else if (compTypeID == 6)
		{
			nodeMain = new SVP_S2x_Main(MC.graphEditor, MC.graphEditorContainer,
					compTypeID);
		}
		else if (compTypeID == 145)
		{
			nodeMain = new Merker_Main(MC.graphEditor, MC.graphEditorContainer,
					compTypeID);
		}
		else if (compTypeID == 146)
		{
			nodeMain = new FunktionGatter_Main(MC.graphEditor, MC.graphEditorContainer,
					compTypeID);
		}
		else if (compTypeID == 9)
		{
			nodeMain = new ANDGatter_Main(MC.graphEditor, MC.graphEditorContainer,
					compTypeID);
		}
		else if (compTypeID == 10)
		{
			nodeMain = new ORGatter_Main(MC.graphEditor, MC.graphEditorContainer,
					compTypeID);
		}
		else if (compTypeID == 13)
		{
			nodeMain = new NANDGatter_Main(MC.graphEditor, MC.graphEditorContainer,
					compTypeID);
		}
		else if (compTypeID == 14)
		{
			// no element is created for type 14
		}
		else if (compTypeID == 107)
		{
			nodeMain = new XORGatter_Main(MC.graphEditor, MC.graphEditorContainer,
					compTypeID);
		}
		else if (compTypeID == 111)
		{
			nodeMain = new RSFlipflop_Main(MC.graphEditor, MC.graphEditorContainer,
					compTypeID);
		}
		else if (compTypeID == 19 || compTypeID == 54)
		{
			nodeMain = new ST_Main(MC.graphEditor, MC.graphEditorContainer, compTypeID);
		}
		else if (compTypeID == 66)
		{
			nodeMain = new STXX_DCW_Main(MC.graphEditor, MC.graphEditorContainer,
					compTypeID);
		}
		else if (compTypeID == 96 || compTypeID == 137 || compTypeID == 139
				|| compTypeID == 141 || compTypeID == 97 || compTypeID == 136
				|| compTypeID == 138 || compTypeID == 140
				|| (compTypeID >= 200 && compTypeID <= 205))
		{
			nodeMain = new IOModul_Main(MC.graphEditor, MC.graphEditorContainer,
					compTypeID);
		}
		else if (compTypeID == 98 || compTypeID == 143)
		{
			nodeMain = new SVP_2xxx_Main(MC.graphEditor, MC.graphEditorContainer,
					compTypeID);
		}
		else if (compTypeID == 144)
		{
			nodeMain = new SVP_2xxx_MSVP_Main(MC.graphEditor, MC.graphEditorContainer,
					compTypeID);
		}
		else if (compTypeID == 190)
		{
			nodeMain = new SVP_I_O_Main(MC.graphEditor, MC.graphEditorContainer,
					compTypeID);
		}
		else if (compTypeID == 220)
		{
			nodeMain = new SVA_SVI_Main(MC.graphEditor, MC.graphEditorContainer,
					compTypeID);
		}
		else if (MainController.isSignalValue(compTypeID))
		{
			nodeMain = new Signal_Main(MC.graphEditor, MC.graphEditorContainer,
					compTypeID);
		}
		return nodeMain;
	}

	/**
	 * Add a componend to the editor.
	 * 
	 * @param CompTypeID - the conmponend typ-id
	 * @param ComponentName - the componend name
	 * @param PosX - the position x
	 * @param PosY - the position y
	 * @param CompID - the componend id
	 * @param Nr - the number for the "control unit"
	 * @param ConnectorPosition - the position of the value input or output
	 * @param Inputs - the number of inputs
	 * @param LoadFromTable - true if the componend is loaded from the data base
	 * @return the added node, or null if none was added
	 */
	public static GNode createAddNode(final int CompTypeID,
			final String ComponentName, final double PosX, final double PosY,
			final int CompID, final int Nr, final String ConnectorPosition, final int Inputs, final boolean LoadFromTable)
	{
		GNode node = null;
		ElementsInterface nodeMain = null;

		// Visibility is computed for every type but only used by types 2 and 3.
		boolean erg = Tools.isDcwModul4DoorVisable(door, Nr);

		// Types 1, 54 and 66 need Nr in AllowedNT, and types 4 and 19 need entry 1 in
		// Allowed_Zentrale; otherwise no node is created.
		if (CompTypeID == 1)
		{
			if (AllowedNT.contains(Nr))
				nodeMain = createNodeMain(CompTypeID);
		}
		else if (CompTypeID == 2 || CompTypeID == 3)
		{
			if (erg)
				nodeMain = createNodeMain(CompTypeID);
		}
		else if (CompTypeID == 4)
		{
			if (Allowed_Zentrale.contains(1))
				nodeMain = createNodeMain(CompTypeID);
		}
		else if (CompTypeID == 19)
		{
			if (Allowed_Zentrale.contains(1))
				nodeMain = createNodeMain(CompTypeID);
		}
		else if (CompTypeID == 54 || CompTypeID == 66)
		{
			if (AllowedNT.contains(Nr))
				nodeMain = createNodeMain(CompTypeID);
		}
		else if ((CompTypeID >= 195 && CompTypeID <= 199) || CompTypeID == 205)
		{
			nodeMain = null;
			node = null;
		}
		else
		{
			 nodeMain = createNodeMain(CompTypeID);
		}

		if (nodeMain != null)
		{
			// Only a successfully built element is sized, placed and added to the editor; the
			// returned node is null otherwise.
			nodeMain.addNode(Globals.currentZoomFactor, ComponentName, PosX, PosY, CompID, Nr, ConnectorPosition, Inputs, LoadFromTable);
			node = nodeMain.getNode();
			Globals.addToEditor(node);
		}
		return node;
	}

	/**
	 * Set the line marks to false.
	 */
	public static void UnmarkAllObjects()
	{
		// Clears the mark on each node and on every connection of every connector, so a connection
		// shared by two connectors is reset twice, which is harmless.
		for (GNode node : MC.graphEditor.getModel().getNodes())
		{
			node.setIsMarkLines(false);
			for (GConnector connector : node.getConnectors())
			{
				for (GConnection connection : connector.getConnections())
				{
					connection.markLine(false);
				}
			}
		}
	}
}
