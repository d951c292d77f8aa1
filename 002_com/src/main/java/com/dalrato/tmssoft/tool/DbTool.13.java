package com.dalrato.tmssoft.tool;

import GUI.AsmCode;
import GUI.Globals;
import GUI.elements.components.GConnector;
import GUI.elements.components.GNode;
import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.sql.FastSQL;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import org.eclipse.emf.common.util.EList;

public class DbTool {
	private static FastSQL sql = new FastSQL();
	public static ArrayList<Integer> getAdr4Uid(String uid)
    {
		String query=null;
		ArrayList<Integer> ret = new ArrayList<Integer>();

        query = "SELECT Adresse FROM ausweisdatei "
                + "WHERE uidCpu = ?";
        Statement stmt = FastSQL.getStatement();
		try (PreparedStatement ps = stmt.getConnection().prepareStatement(query)) {
			ps.setString(1, uid);
			try (ResultSet rs = ps.executeQuery()) {
		        while (rs.next())
		        {
		        ret.add(rs.getInt(1));
		        }
			}
		} catch (SQLException e) {
	            FastSQL.testDatabaseLost(e);
				e.printStackTrace();
		}
        FastSQL.releaseStatement(stmt);
        return ret;
    }
    public static void removeUid(String uid)
    {

        Statement stmt = FastSQL.getStatement();
        try (PreparedStatement ps = stmt.getConnection().prepareStatement("UPDATE ausweisdatei SET uidCpu=''  WHERE uidCpu=?")) {
            ps.setString(1, uid);
            ps.executeUpdate();
        } catch (SQLException e) {
            FastSQL.testDatabaseLost(e);
            e.printStackTrace();
        }
        FastSQL.releaseStatement(stmt);
    }

    public static String getImtName4Id(int id) {
    	String query=null;
    	String ret = "";

        query = "SELECT Designation FROM imts "
                        + "WHERE ID_IMT = " + id;
        Statement stmt = FastSQL.getStatement();
        ResultSet rs;
		try {
			rs = sql.getResultSet(stmt, query);
	        if (rs.next())
	        {
	            ret = rs.getString("Designation");
	        }
		} catch (SQLException e) {
	            FastSQL.testDatabaseLost(e);
				e.printStackTrace();
		}

        FastSQL.releaseStatement(stmt);
		return ret;
	}
	public static void clrStandardFlag(int newEntry) {
		Statement stmt = FastSQL.getStatement();
		sql.addBatch(stmt, "UPDATE Parameter SET Standard='F' WHERE Adresse=" + newEntry);
		sql.executeSQL(stmt);
        FastSQL.releaseStatement(stmt);
	}
	public static void updateScmc20ParamInDb(TelegramFrame telegram, int adr) {

		Statement stmt = FastSQL.getStatement();
 		int len = telegram.getDataLength()/4;
 		int nr = 0;
 		int value= 0;
		for (int i=0; i < len; i++) {
			nr = telegram.getDataByteAt(i*4) * 256  +   telegram.getDataByteAt(i*4 + 1);
			value= telegram.getDataByteAt(i*4 + 2) * 256  +   telegram.getDataByteAt(i*4 + 3);
    		sql.addBatch(stmt, String.format("UPDATE Parameter SET N%d='%d'  WHERE Adresse=%d", nr,  value, adr));
		}
		sql.executeSQL(stmt);
        FastSQL.releaseStatement(stmt);
	}
	public static void updateTe6080ParamInDb(int nr, int value, int adr) {

    	Statement stmt = FastSQL.getStatement();

    	sql.executeUpdate(stmt, String.format("UPDATE Parameter SET N%d='%d'  WHERE Adresse=%d", nr,  value, adr));

        FastSQL.releaseStatement(stmt);
	}
	   public static boolean istNextDoorScu(int newDoorAddress)
	    {
	    boolean ret = false;
		FastSQL sql = new FastSQL();
	    ResultSet rs = null;
        Statement stmt = FastSQL.getStatement();
	    try {
			rs = sql.getResultSet(stmt,"select adresse from ausweisdatei WHERE Adresse > "+newDoorAddress+" AND Adresse < "+(newDoorAddress+4) +" AND (GK = ' 20' OR GK = ' 21')");
	            if (rs.next()) {
	            ret = true;
	            }
		} catch (SQLException e1) {
            FastSQL.testDatabaseLost(e1);
            ErrorMessage error = new ErrorMessage();
            error.setError(e1, false);
		}
	    FastSQL.releaseStatement(stmt);
	    return ret;
	    }

	public static  void   copyByteCode(DoorDeviceAddress  standardDoor, DoorDeviceAddress  door) {

	String bc=getByteCode("parameter", standardDoor);
	String query = "UPDATE parameter SET byteCode='" +   bc + "' WHERE parameter.Adresse = '" + door.getAddressInt() + "'";
	execQuery(query);
		}
	public static  void   copyDefaultsLogic(DoorDeviceAddress  standardDoorAdr, DoorDeviceAddress  door) {
		Statement stmt = FastSQL.getStatement();
		copyDefaultsLogic(stmt, standardDoorAdr.getAddressInt(), door.getAddressInt());
		 sql.executeSQL(stmt);
        FastSQL.releaseStatement(stmt);
	}
	public static void copyDefaultsLogic(Statement  stmt, int standardDoorAdr, int newEntry)
	{
	try
	{

	String tabelle_1 = "gui_map_connections";
	String   fields = sql.getAllFields(tabelle_1);
    fields = fields.replaceAll("GUIMapConnID,",""); // we want to exclude serial number from table
	String createTempQuerry = sql.getCreateTempQuery(tabelle_1, "tmp");
	sql.addBatch(stmt,createTempQuerry);
	sql.addBatch(stmt," INSERT INTO tmp ( "   + fields + ") SELECT " + fields + " FROM " + tabelle_1 + " WHERE Adresse = " + standardDoorAdr);
	sql.addBatch(stmt,"UPDATE tmp SET Adresse = " + newEntry);

	sql.addBatch(stmt,"REPLACE INTO "+tabelle_1 +" (" + fields + ") SELECT " + fields + " FROM tmp "  ) ;
	sql.addBatch(stmt,"DROP TABLE tmp "  ) ;
	sql.executeSQL(stmt);
	tabelle_1 = "gui_map_components" ;
	fields = sql.getAllFields(tabelle_1);
    fields = fields.replaceAll("GUIMapCompID,",""); // we want to exclude serial number from table
	createTempQuerry = sql.getCreateTempQuery(tabelle_1, "tmp");
	sql.addBatch(stmt,createTempQuerry);
	sql.addBatch(stmt," INSERT INTO tmp ( "   + fields + ") SELECT " + fields + " FROM " + tabelle_1 + " WHERE Adresse = " + standardDoorAdr);
	sql.addBatch(stmt,"UPDATE tmp SET Adresse = " + newEntry);

	sql.addBatch(stmt,"REPLACE INTO "+tabelle_1 +" (" + fields + ") SELECT " + fields + " FROM tmp "  ) ;
	sql.addBatch(stmt,"DROP TABLE tmp "  ) ;
    sql.executeSQL(stmt);



	} catch (Exception e) {
	       ErrorMessage error = new ErrorMessage();
	        error.setError(e,true);
	}

	  }

	public static void copyTabelle(String tabelle, Statement  stmt, int defaultDoorAdr, int newEntry)
	{
	    try {
	    	String   fields = sql.getAllFields(tabelle);

	        String createTempQuerry = sql.getCreateTempQuery(tabelle, "tmp");
	        sql.addBatch(stmt,createTempQuerry);
	        sql.addBatch(stmt," INSERT INTO tmp ( "   + fields + ") SELECT " + fields + " FROM " + tabelle + " WHERE Adresse = " + defaultDoorAdr);
	        sql.executeSQL(stmt);
	        sql.addBatch(stmt,"UPDATE tmp SET Adresse = " + newEntry);
	        sql.executeSQL(stmt);
	            sql.addBatch(stmt,"REPLACE INTO "+tabelle +" (" + fields + ") SELECT " + fields + " FROM tmp "  ) ;
	            sql.executeSQL(stmt);
	            sql.addBatch(stmt,"DROP TABLE tmp "  ) ;

	      } catch (SQLException e1) {
	            FastSQL.testDatabaseLost(e1);
	            ErrorMessage error = new ErrorMessage();
	            error.setError(e1, false);
	        }
	}
	public static void deleteComponents(DoorDeviceAddress door ) {
		deleteComponents(door.getAddressInt());
	}
	public static void deleteComponents(int doorAdr ) {

        Statement stmt = FastSQL.getStatement();
        sql.addBatch(stmt,"DELETE FROM gui_map_components WHERE Adresse = " + doorAdr );

        sql.addBatch(stmt,"DELETE FROM gui_map_connections WHERE Adresse = " + doorAdr);
        sql.executeSQL(stmt);
        FastSQL.releaseStatement(stmt);
	}
   public static boolean isLogicVorhanden(DoorDeviceAddress    door)
    {
    boolean ret = false;
	FastSQL sql =  FastSQL.getInstance();
    ResultSet rs = null;
    Statement stmt = FastSQL.getStatement();
    try {
		rs = sql.getResultSet(stmt,"Select CompTypeId From gui_map_components Where Adresse = "
				+door.getAddressInt()+" AND (CompTypeID = 145 Or CompTypeID =  146 or CompTypeID = 9 or CompTypeID = 10 or CompTypeID = 13 or CompTypeID = 107  or CompTypeID = 11 )");
            if (rs.next()) {
            ret = true;
            }
	} catch (SQLException e1) {
        FastSQL.testDatabaseLost(e1);
        ErrorMessage error = new ErrorMessage();
        error.setError(e1, false);
	}
    FastSQL.releaseStatement(stmt);
    return ret;
    }
   public static void execQuery(String query)
   {
	   FastSQL sql =  FastSQL.getInstance();
	    boolean showError = false;
	   sql.executeUpdate(query, showError);
   }

  public static  void   removeScuAssignment(DoorDeviceAddress  door) {

	  String netAddress = door.getNetAddress();

	String query = "UPDATE parameter SET Computer = '', LON = ' 00 00 00 00 00 00' WHERE parameter.LON = '" + netAddress + "'";
	execQuery(query);
		}

	public static  void   setRmoteLonId(int addressInt,  String remotId) {
	String query = "UPDATE neuelonadressen SET Remote_ID = '" + remotId +  "' WHERE Address = "
							+  addressInt ;

	execQuery(query);
	}




	public static GNode getNode4AsmCode(String asm, double posX, double posY)
	{
		GNode node = null;
		int gk = Globals.door.getGK() == 32 ? 20 : 21 ;
		int nr=-1;
		int inputs=-1;
		String description="";
		String componentName="unknown";
		String connectorPosition="left" ;
		String assemblerCommand="";
		String asmCmd=getCommand(asm);
		String asmParam=getParam(asm);
		String query = String.format("Select ComponentTypeID, Number, ConnectorName, Description FROM connectors Where AssemblerCommand = '%s' AND AssemblerParameter=%s  AND (GK=%d OR isnull(GK))", asmCmd, asmParam, gk);
		 ResultSet rs=null;
		try {
			rs = FastSQL.getResultSet(query);

			if (rs.next()) {
				String groupName =  rs.getString("ConnectorName");
				int compID = Globals.getNewCompId();
				int nodeType= rs.getInt("ComponentTypeID");
				nr= rs.getInt("Number");
				description = rs.getString("Description");
				 node = Globals.createAddNode(nodeType, groupName, posX, posY, compID, nr, connectorPosition, inputs, false);
					System.out.println("add Node:"+description+"  "+groupName);

			}
			FastSQL.releaseStatement(rs);
		} catch (SQLException e) {
            FastSQL.testDatabaseLost(e);
            if(rs!=null)
            {
                FastSQL.releaseStatement(rs);
            }
            e.printStackTrace();
		}
		return node;
	}

	private static String getParam(String asm) {
		int a, b;
		String ret="";
		a=asm.indexOf("(");
		if(a>0)
		{
			b=asm.indexOf(")");
			if(b<0)
				b=asm.length();
			ret = asm.substring(a+1, b);
		}

		return ret;
	}

	private static String getCommand(String asm) {
		int a,b;
		String ret="";
		a=0;
		 b=asm.indexOf("(");
		if(b<0)
			b=asm.length();
		ret = asm.substring(a, b);
		// all output variants share the command "OUT"
		if(ret.contains("OUT"))
			ret = "OUT";
		return ret;
	}

	public static void setAsm(GNode node)
	{

		boolean ret = false;
	    FastSQL sql =  FastSQL.getInstance();
	    ResultSet rs = null;
        Statement stmt = FastSQL.getStatement();
        EList<GConnector> connectors = node.getConnectors();
        for(int i=0; i < connectors.size(); i++)
        {
        	GConnector connector = node.getConnectors().get(i);
        	String query ="SELECT * FROM connectors WHERE "
        			+"ComponentTypeID = "+node.getCompTypeID()
        			+" AND Number="+node.getNr()
        			+" AND ConnectorName='"+connector.getConnectorId()+"'";
		    try {
				rs = sql.getResultSet(stmt, query);
				if (rs.next()) {
					node.setAssemblerCommand(rs.getString("AssemblerCOMMAND"));
					connector.setAssemblerCode(rs.getString("AssemblerCOMMAND")+"("+rs.getString("AssemblerParameter")+")");
					}
			} catch (SQLException e1) {
	            FastSQL.testDatabaseLost(e1);
	            ErrorMessage error = new ErrorMessage();
	            error.setError(e1, false);
			}
        }
        FastSQL.releaseStatement(stmt);
	}

	public static int getNodeNumber4AsmcCode(AsmCode asmCode) {

		int ret = -1;
	    FastSQL sql =  FastSQL.getInstance();
	    ResultSet rs = null;
        Statement stmt = FastSQL.getStatement();
        String gk = Globals.door.getGkStr();
        String query ="SELECT Number FROM connectors WHERE AssemblerCOMMAND = '"+asmCode.getAsmCmd()
    			+"' AND AssemblerParameter="+asmCode.getAsmParam()
    			+" AND (GK="+gk+" OR isnull(GK))";

	    try {
			rs = sql.getResultSet(stmt, query);
			if (rs.next()) {
				ret= rs.getInt(1);
				}
		} catch (SQLException e1) {
            FastSQL.testDatabaseLost(e1);
            ErrorMessage error = new ErrorMessage();
            error.setError(e1, false);
		}
    FastSQL.releaseStatement(stmt);
    return ret;
	}

	public static int getComponentTypeId4AsmcCode(AsmCode asmCode) {

		int ret = -1;
	    FastSQL sql =  FastSQL.getInstance();
	    ResultSet rs = null;
        Statement stmt = FastSQL.getStatement();
        String gk = Globals.door.getGkStr();
        String query ="SELECT ComponentTypeId FROM connectors WHERE AssemblerCOMMAND = '"+asmCode.getAsmCmd()
    			+"' AND AssemblerParameter="+asmCode.getAsmParam()
    			+" AND (GK="+gk+" OR isnull(GK))";


	    try {
			rs = sql.getResultSet(stmt, query);
			if (rs.next()) {
				ret= rs.getInt(1);
				}
		} catch (SQLException e1) {
            FastSQL.testDatabaseLost(e1);
            ErrorMessage error = new ErrorMessage();
            error.setError(e1, false);
		}
    FastSQL.releaseStatement(stmt);
    return ret;
	}

	public static String getConnectorName4AsmcCode(AsmCode asmCode) {

		String ret = "";
	    FastSQL sql =  FastSQL.getInstance();
	    ResultSet rs = null;
        Statement stmt = FastSQL.getStatement();
        String gk = Globals.door.getGkStr();
        String query ="SELECT ConnectorName FROM connectors WHERE AssemblerCOMMAND = '"+asmCode.getAsmCmd()
    			+"' AND AssemblerParameter="+asmCode.getAsmParam()
    			+" AND  (GK="+gk+" OR isnull(GK))";


	    try {
			rs = sql.getResultSet(stmt, query);
			if (rs.next()) {
				ret= rs.getString(1);
				}
		} catch (SQLException e1) {
            FastSQL.testDatabaseLost(e1);
            ErrorMessage error = new ErrorMessage();
            error.setError(e1, false);
		}
    FastSQL.releaseStatement(stmt);
    return ret;
	}

	public static boolean isLogicScriptEquals(String tabelle, String script, DoorDeviceAddress door) {
		boolean ret = false;
		ErrorMessage error = new ErrorMessage();
		Statement stmt = null;
		String byteCode = "";
		String assemblerCode = "";
		int address = door.getInt();
		try {
			stmt = FastSQL.getStatement();
		ResultSet rs = sql.getResultSet(stmt, "SELECT ByteCode, AssemblerCode FROM "+tabelle+" WHERE Adresse = "+address);
			if(rs.next())
			{
			byteCode = rs.getString("ByteCode");
			assemblerCode = rs.getString("AssemblerCode");
			if(byteCode== null || byteCode.equals(""))
				byteCode = " FF FF";
			}

		} catch (Exception e) {
			error.setError(e,false);
		}

		FastSQL.releaseStatement(stmt);

		if(Defines.DEBUG_LOGIC)
		{
			error.setLog("Vergleiche Logik Skripte");
			error.setLog("Device script: "+script+"");
			error.setLog("DB     script: "+byteCode+"");
			error.setLog("Device assembler: "+assemblerCode+"");
			error.setLog("DB     assembler: "+assemblerCode+"");

		}
		if(byteCode.replace(" ", "").equalsIgnoreCase(script.replace(" ", "")))
		{
			ret=true;
		}
		return ret;
	}

	public static String getByteCode(String tabelle, DoorDeviceAddress door) {
		String ret = " FF FF";
		ErrorMessage error = new ErrorMessage();
		Statement stmt = null;
		String byteCode = "";
		String assemblerCode = "";
		int address = door.getInt();
		try {
			stmt = FastSQL.getStatement();
			ResultSet rs = sql.getResultSet(stmt, "SELECT ByteCode, AssemblerCode FROM "+tabelle+" WHERE Adresse = "+address);
			if(rs.next())
			{
				byteCode = rs.getString("ByteCode");
				assemblerCode = rs.getString("AssemblerCode");
				if(byteCode!= null && !byteCode.equals(""))
					ret = byteCode;

			}

		} catch (Exception e) {
			error.setError(e,false);
		}

		FastSQL.releaseStatement(stmt);
		return ret;
	}
	public static String getNamen(String hi, String lo, String dn) {
		String ret = null;
		ErrorMessage error = new ErrorMessage();
		Statement stmt = null;

		try {
			stmt = FastSQL.getStatement();

			String uidCpu = hi+lo;
			int d = Tools.getIntAt(dn);
			String query = "SELECT Parameter.Name FROM parameter left join Ausweisdatei on"+
		" Ausweisdatei.Adresse = Parameter.Adresse WHERE Ausweisdatei.uidCpu = ? AND Ausweisdatei.subDevice = ?;";
			try (PreparedStatement ps = stmt.getConnection().prepareStatement(query)) {
				ps.setString(1, uidCpu);
				ps.setInt(2, d);
				try (ResultSet rs = ps.executeQuery()) {
					if(rs.next())
					{
						ret = rs.getString("Name");
					}
				}
			}

		} catch (Exception e) {
			error.setError(e,false);
		}

		FastSQL.releaseStatement(stmt);
		return ret;
	}


    public static boolean isRs232DoorActiv(int adr)
	{
	    boolean ret = false;
	    FastSQL sql =  FastSQL.getInstance();
	    ResultSet rs = null;
        Statement stmt = FastSQL.getStatement();
	    String query ="SELECT RS232 FROM parameter WHERE Adresse="+adr;
		    try {
				rs = sql.getResultSet(stmt, query);
				if (rs.next()) {
				ret = rs.getString(1).equalsIgnoreCase("active");
				}
			} catch (SQLException e1) {
	            FastSQL.testDatabaseLost(e1);
	            ErrorMessage error = new ErrorMessage();
	            error.setError(e1, false);
			}
		FastSQL.releaseStatement(stmt);
		return ret;
	}

    public static boolean isDoorActiv(int adr, int gk)
	{
	    boolean ret = false;
	    if (Tools.isRs232On())
	    {
	    	ret = isRs232DoorActiv(adr);
	    }
	    else
	    {
	    	String statusTlg = "";
		    FastSQL sql =  FastSQL.getInstance();
		    ResultSet rs = null;
	        Statement stmt = FastSQL.getStatement();
		    String query ="SELECT Telegramm FROM status WHERE AddressInt="+adr;
		    try {
				rs = sql.getResultSet(stmt, query);
				if (rs.next()) {
					statusTlg = rs.getString(1);
					// an all-zero status telegram means the door is inactive
					if (!statusTlg.equals(" 00 00 00 00 00 00 00"))
						ret = true;
				}
			} catch (SQLException e1) {
	            FastSQL.testDatabaseLost(e1);
	            ErrorMessage error = new ErrorMessage();
	            error.setError(e1, false);
			}
			FastSQL.releaseStatement(stmt);
	    }
		return ret;
	}

	public static void setRepeatSend(int lfNr, String tabelle) {
		String query = "Update " + tabelle + " set Antwort='empty' WHERE LfNr=" + lfNr;
		execQuery(query);
	}

}
