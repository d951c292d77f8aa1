package com.dalrato.tmssoft.tool;
import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.sql.Access;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.visual.DescriptionAddress;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class DbTool
{
	private static FastSQL sql = new FastSQL();
	
	public static HashMap<String,String> isVacationUsed(String id)
    {
        FastSQL sql = new FastSQL();
		Statement stmt = FastSQL.getStatement();
    	ResultSet rs;
    	HashMap<String, String> ret = new HashMap<String,String>();
    	ErrorMessage error = new ErrorMessage();
    	String address;
    	PreparedStatement ps = null;
        try
        {
            ps = prepare(stmt, " SELECT  Address FROM Vacation WHERE id = ?", id);
            rs = ps.executeQuery();
            
            if (rs.next())
            {
            	address = rs.getString("Address");
                // Only the first matching row is used; the map holds at most one address.
                ret.put(address, address);
            	error.setLog(ReadIni.getText(4132, new String[] {id, address}));
            }
        }
        catch (SQLException e)
        {
			FastSQL.testDatabaseLost(e);
            // A new message object is created here, unlike the other methods, which reuse the
            // existing one.
            error = new ErrorMessage();
            error.setError(e, true);
        }
		closeStatement(ps);
		FastSQL.releaseStatement(stmt);
        return ret;
    }
	
	/********************************************************************************************
	* Liest aus der DB die Adressen aus, in denen die angegebenen Wochenpläne verwendet werden. *
	* Es wird anhand jedes Wochenplans geschaut, wo dieser verwendet wird.                      *
	********************************************************************************************/
    public static HashMap<String, String> whereIsWeekPlanUsed(ArrayList<String> weekIds)
    {
        FastSQL sql = new FastSQL();
		Statement stmt = FastSQL.getStatement();
    	ResultSet rs;
    	String weekId, address;
    	ErrorMessage error = new ErrorMessage();
    	HashMap<String, String> ret = new HashMap<String, String>();

        // Each week ID is looked up in Parameter (N412) and in Vacation; an address found in both
        // is kept only once.
        for(int i=0; i<weekIds.size(); i++)
        {
            weekId = weekIds.get(i);
            
        	PreparedStatement ps = null;
        	try
	        {
    	        ps = prepare(stmt, " SELECT COUNT(N412) AS Counter, " +
    	        							"Adresse FROM Parameter "+
    	        							" WHERE N412 = ? Group by Adresse", weekId);
    	        rs = ps.executeQuery();
    	        
				while (rs.next())
				{
					address = rs.getString("Adresse");
					ret.put(address, address);
    	        	error.setLog(ReadIni.getText(4076, new String[] {weekId, address}));
    	        }
    	        
                // The first statement is closed before ps is reused, otherwise it would stay open
                // when ps is replaced.
                closeStatement(ps);
                ps = prepare(stmt, " SELECT COUNT(WeekId) AS Counter, " +
						                    "Address FROM Vacation WHERE WeekId = ?" +
						                    " Group by Address", weekId);
                rs = ps.executeQuery();
                
                while (rs.next())
                {
                    address = rs.getString("Address");
                    ret.put(address, address);
                    error.setLog(ReadIni.getText(4076, new String[] {weekId, address}));
                }
	        }
    	    catch (SQLException e)
        	{
				FastSQL.testDatabaseLost(e);
	            error.setError(e, true);
    	    }
    	    finally
    	    {
    	    	// Closes the statement of this pass, so an error for one ID does not stop the rest
    	    	// of the list.
    	    	closeStatement(ps);
    	    }
        }
        FastSQL.releaseStatement(stmt);
        return ret;      
    }
    
	/********************************************************************************************
	* Liest aus der DB die Wochenpläne aus, in denen der angegebene Tagesplan verwendet wird.   *
	* Es wird anhand des Tagesplans geschaut, wo dieser verwendet wird.                         *
	********************************************************************************************/
    public static ArrayList<String> isDayPlanUsed(String id)
    {
        FastSQL sql = new FastSQL();
		Statement stmt = FastSQL.getStatement();
    	ResultSet rs;
    	ArrayList<String> ret = new ArrayList<String>();
    	ErrorMessage error = new ErrorMessage();
    	String s;
    	PreparedStatement ps = null;
        try
        {
            ps = prepare(stmt, " SELECT WeekID, WeekDescription, WeekDay " +
            							"FROM WeekPlans WHERE DayPlan_ID = ?", id);
            rs = ps.executeQuery();
            
            while (rs.next())
            {
                //ID der Wochenpläne sammeln:
            	s = rs.getString("WeekID");
                ret.add(s);
                //Loginfo für das Programmmeldungsfenster erstellen:
                error.setLog(ReadIni.getText(4080, new String[]{id, rs.getString("WeekDay"),
                											rs.getString("WeekDescription")}));
            }
        }
        catch (SQLException e)
        {
			FastSQL.testDatabaseLost(e);
            error.setError(e, true);
        }
		closeStatement(ps);
		FastSQL.releaseStatement(stmt);
        return ret;
    }
    
	
	/***********************************************************************************
	* Schaut, ob der eingegebene Tmsgruppenplan verwendet wird.						   *
	* Wenn ja, werden alle TagesplanIDs, in denen diese Zeitzone enthalten ist,        *
	* in einer Liste als Ergebnis zurückgeliefert.									   *
	***********************************************************************************/
	public static ArrayList<String> isTimeZonePlanUsed(String timeZoneId)
    {
        FastSQL sql = new FastSQL();
		Statement stmt = FastSQL.getStatement();
    	ResultSet rs;
    	ArrayList<String> ret = new ArrayList<String>();
    	ErrorMessage error = new ErrorMessage();
    	String id;
    	PreparedStatement ps = null;
        try
        {
			ps = prepare(stmt, " SELECT  Description,dayplans.ID FROM DayZone "+
										"left join dayplans ON dayplans.ID = dayPlanID "+
										"WHERE zoneID = ?", timeZoneId);
			rs = ps.executeQuery();
            
            while (rs.next())
            {
                //ID der Tagespläne sammeln:
            	id = rs.getString("ID");
                ret.add(id);
                //Loginfo für das Programmmeldungsfenster erstellen:
                error.setLog(ReadIni.getText(4311, new String[]{timeZoneId, rs.getString("Description")}));
            }
        }
        catch (SQLException e)
        {
			FastSQL.testDatabaseLost(e);
            error.setError(e, true);
        }
		closeStatement(ps);
		FastSQL.releaseStatement(stmt);
        return ret;
    }
	
	
	/************************************************************************************
	* Liest aus der DB die Adressen aus, in denen die angegebenen Rechtegruppen benutzt *
	* werden.                                                                           *
	************************************************************************************/
    public static HashMap<String, String> whereIsGroupUsed(ArrayList<String> ids)
    {
        FastSQL sql = new FastSQL();
		Statement stmt = FastSQL.getStatement();
    	ResultSet rs;
    	String id, address;
    	ErrorMessage error = new ErrorMessage();
    	HashMap<String, String> ret = new HashMap<String, String>();

        for(int i=0; i<ids.size(); i++)
        {
            id = ids.get(i);
            
        	PreparedStatement ps = null;
        	try
	        {
    	        // Group by makes each address appear once for each group ID.
    	        ps = prepare(stmt, " SELECT Address FROM group2address "+
    	        							" WHERE ID_Group = ? Group by Address", id);
    	        rs = ps.executeQuery();
    	        //Jede Adresse, in der die ID_Group in der Tabelle group2address gefunden wird,
								        //dem Ergebnis hinzufügen und protokollieren:
        		while (rs.next())
        		{
        			address = rs.getString("Address");
					ret.put(address, address);
	            	error.setLog(String.format(ReadIni.getText(6242), address));
	   	        }
	        }
	        catch (SQLException e)
        	{
				FastSQL.testDatabaseLost(e);
    	        error.setError(e, true);
        	}
	        finally
	        {
	        	closeStatement(ps);
	        }
        }
		FastSQL.releaseStatement(stmt);
        return ret;      
    }
	
	
	/************************************************************************************
	* Liest aus der DB die Adressen aus, in denen die angegebenen IMTs vorkommen.       *
	************************************************************************************/
    public static HashMap<String,String> whereIsImtUsed(ArrayList<String> ids)
    {
        FastSQL sql = new FastSQL();
		Statement stmt = FastSQL.getStatement();
    	ResultSet rs;
    	String id, address;
    	ErrorMessage error = new ErrorMessage();
    	HashMap<String,String> ret = new HashMap<String, String>();

        for(int i=0; i<ids.size(); i++)
        {
            id = ids.get(i);
            
        	PreparedStatement ps = null;
        	try
	        {
    	        ps = prepare(stmt, " SELECT Address, ID_IMT  "+
    	        							"FROM group2address, imts "+
    	        							" WHERE ID_IMT = ? Group by Address", id);
    	        rs = ps.executeQuery();
   			
				while (rs.next())
       			{
       				address = rs.getString("Address");
					ret.put(address, address);
           		   	error.setLog(String.format(ReadIni.getText(6299),
            						   			   id, address));
        		}
	        }
	        catch (SQLException e)
        	{
				FastSQL.testDatabaseLost(e);
            	error.setError(e, true);
        	}
	        finally
	        {
	        	closeStatement(ps);
	        }
        }
		FastSQL.releaseStatement(stmt);
        return ret;      
    }
	
	/***********************************************************************************
	* Schaut, ob der eingegebene Tmsgruppenplan verwendet wird.							  *
	* Wenn ja, werden alle Adressen in denen diese Tmsgruppe verwendet wird in einer   *
	* HashMap als Ergebnis zurückgeliefert.									          *
	***********************************************************************************/
	public static HashMap<String,String> whereIsTimeZonePlanUsed(ArrayList<String> dayPlanIds)
    {
        new ErrorMessage();
    	HashMap<String,String> ret = new HashMap<String,String>();
    	String id;
    	ArrayList<String> weekPlanIds;
    	HashMap<String,String> addresses;


        // Day plan to week plans to addresses; each address appears only once because the map key
        // is the address itself.
        for(int i=0; i<dayPlanIds.size(); i++)
        {
            id = dayPlanIds.get(i);

            //Wochenpläne ermitteln, wo der für diese Tmsgruppe gefundene Tagesplan verwendet wird:
			weekPlanIds = isDayPlanUsed(id);

			//Jede Adresse, die gefunden wurde, dem Ergebnis hinzufügen:
			addresses = whereIsWeekPlanUsed(weekPlanIds);
			// Only values are read; keys and values are the same address.
			Iterator<String> iterator = addresses.values().iterator();
			while(iterator.hasNext())
			{
				String address = iterator.next();
				ret.put(address, address);
			}
        }
        return ret;
    }
    
       
	
    public static String getNewIp(String macAddress)
    {
    	String query = "SELECT ipAddress FROM xportdoors " +
        			   "WHERE MacAddress = ?";
    	return queryStringValue(query, macAddress);
    }

    /**
     * Binds every value as a string, in order, from parameter 1 upwards; the number of values must
     * match the number of question marks.
     */
    private static PreparedStatement prepare(Statement stmt, String query, String... values) throws SQLException
    {
    	PreparedStatement ps = stmt.getConnection().prepareStatement(query);
    	for (int i = 0; i < values.length; i++)
    		ps.setString(i + 1, values[i]);
    	return ps;
    }

    private static void closeStatement(PreparedStatement ps)
    {
    	// A null statement is allowed, so callers whose prepare failed can still call this.
    	if (ps != null)
    	{
    		try {ps.close();} catch (SQLException e) {FastSQL.testDatabaseLost(e);}
    	}
    }

    /**
     * Returns the first column of the first row, or null when there is no row or the query fails.
     */
    private static String queryStringValue(String query, String... values)
    {
    	String s = null;
    	Statement stmt = FastSQL.getStatement();
    	PreparedStatement ps = null;
    	try
    	{
    		ps = prepare(stmt, query, values);
    		ResultSet rs = ps.executeQuery();
    		if (rs.next())
    			s = rs.getString(1);
    	}
    	catch (SQLException e)
    	{
    		FastSQL.testDatabaseLost(e);
    		ErrorMessage error = new ErrorMessage();
    		error.setError(e, false);
    	}
    	closeStatement(ps);
    	FastSQL.releaseStatement(stmt);
    	return s;
    }

    private static void updateWithValues(Statement stmt, String query, String... values)
    {
    	PreparedStatement ps = null;
    	try
    	{
    		ps = prepare(stmt, query, values);
    		ps.executeUpdate();
    	}
    	catch (SQLException e)
    	{
    		FastSQL.testDatabaseLost(e);
    		ErrorMessage error = new ErrorMessage();
    		error.setError(e, false);
    	}
    	closeStatement(ps);
    }

    /**
     * Fetches and releases its own statement, for callers that do not hold one.
     */
    private static void updateWithValues(String query, String... values)
    {
    	Statement stmt = FastSQL.getStatement();
    	updateWithValues(stmt, query, values);
    	FastSQL.releaseStatement(stmt);
    }
    

    public static String getMac4Ip(String ipAddress)
    {
        FastSQL sql = new FastSQL();
		ResultSet rs = null; 
		String s = null;
        
        try
        {
            if(rs.next())
            {
                s = rs.getString("ipAddress");
            }
        }
        catch (SQLException e1)
        {
            s = null;
	    	FastSQL.testDatabaseLost(e1);
            ErrorMessage error = new ErrorMessage();
            error.setError(e1, false);
        }
		FastSQL.releaseResultSet(rs);
        return s;
}
    
    
    public static String getDeviceTyp(int address)
    {
    	// The address is an int, so it can be written straight into the query.
    	String query = "SELECT GK FROM Ausweisdatei WHERE Adresse=" + address;
    	String s = FastSQL.getStringValue(query);
    	
    	// Falls back to the type text " 02" when no row is found.
    	if (s == null)
    		s = " 02";
    	
    	return s;
    }

    
	/******************************************************************************
	* Setzt die LON-Zuordnung der Türe (Adresse bis Adresse+3) in der DB zurück,  *
	* gibt die reservierte LON-Adresse unter der COMx wieder frei und setzt       *
	* Firmware und Revision in der Ausweisdatei zurück.                           *
	******************************************************************************/
	public static void removeLonAssignmentInDb(Statement stmt, DoorDeviceAddress door)
	{
		int oldDoorAddress = door.getAddressInt();
		int comx = door.getCom();
		String lon2Delete = door.getNetAddress();
		
        FastSQL sql = new FastSQL();
		
		//Computer und LON aller Parameter der Türe mit dieser LON-Adresse zurücksetzen:
		String updat = new StringBuilder("UPDATE parameter SET Computer = '', LON = ' 00 00 00 00 00 00' ")
			.append("WHERE parameter.Adresse >= ").append(oldDoorAddress)
			.append(" AND parameter.Adresse <").append(oldDoorAddress+4)
			.append(" AND parameter.LON = ?").toString();
		// The parameter update runs at once, while the next two updates are only queued and run
		// together at executeSQL.
		updateWithValues(stmt, updat, lon2Delete);
			
    	//Reservierte Lonadresse unter der Komx wieder freigeben:
		updat = "UPDATE neueLonAdressen " +
				"SET Address = NULL " +
				"WHERE Address = '" + oldDoorAddress + "' " +
				"AND COMx=" + comx;
		sql.addBatch(stmt, updat);
						
		//Firmware in der Ausweisdatei auch noch auf 0.00 setzen:
		updat = "UPDATE Ausweisdatei SET Firmware = '0.00', Revision = '000' " +
				"WHERE Adresse = '" + oldDoorAddress + "'";
    	sql.addBatch(stmt, updat);
		// Runs the two queued updates on the caller's statement; the caller keeps ownership of
		// stmt and releases it.
		sql.executeSQL(stmt);
	}
	
	/******************************************************************************
	* Löscht einen TMS-PC-Gateway aus der DB. Wenn dieser TmsPc Geräte besitzt,	  *
	* wird kein Löschen durchgeführt.											  *
	******************************************************************************/
	public static void dropTmsPcGateway(String tmsPcGatewayName)
	{
		FastSQL sql = new FastSQL();
		ResultSet rs = null;
		Statement stmt = FastSQL.getStatement();
		String t = null;
		
		PreparedStatement ps = null;
		try
		{
			ps = prepare(stmt, "SELECT Adresse FROM Parameter WHERE Computer=?", tmsPcGatewayName);
			rs = ps.executeQuery();
			
			// Any Parameter row still using this computer blocks deletion; only an error is shown.
			if (rs.next())
			{
				ErrorMessage error = new ErrorMessage();
				t = ReadIni.getText(4139, new String[]{tmsPcGatewayName});
				error.setError(t, true);
			}
			else
			{
				// The four deletes run one by one without a transaction; one that fails is logged
				// and the rest still run.
				updateWithValues(stmt, "Delete FROM Communication WHERE Computer = ?", tmsPcGatewayName);
				updateWithValues(stmt, "Delete FROM Communication_param WHERE Computer = ?", tmsPcGatewayName);
				updateWithValues(stmt, "Delete FROM Tms_pc_param WHERE Computer = ?", tmsPcGatewayName);
				updateWithValues(stmt, "Delete FROM Monitor WHERE Computer = ?", tmsPcGatewayName);
			}
		}
		catch (SQLException e1)
		{
			FastSQL.testDatabaseLost(e1);
			ErrorMessage error = new ErrorMessage();
			error.setError(e1, false);
		}
		closeStatement(ps);
		FastSQL.releaseStatement(stmt);
	}

	
	/********************************************************************************
	* Aktualisiert den Text im Custumfeld in der description-Tabelle.				*/
	public static void updateDeviceDescription(String[] textes, DescriptionAddress[] addresses)
	{
		FastSQL sql = new FastSQL();
		Statement stmt = FastSQL.getStatement();
		String updat;
		//Prüfen, ob eventuell EIner der Datensätze mit der Addresse noch nicht in der Description-Tabelle
		//vorhanden ist und ihn ggf. einzutragen:
		insertDescription(addresses);
		    	
		for(int i=0; i<addresses.length; i++)
		{
			// Line breaks and commas are stored as <br> and <2C>; getDeviceDescription turns them
			// back. Any change here must also change the reading side.
			updat = textes[i].replaceAll("\n", "<br>");
			updat = updat.replaceAll(",", "<2C>");
			updateWithValues(stmt, "Update description "+
					"Set text = ? "+
					"WHERE Address = " + addresses[i].getDoorAddress() + " " +
					"AND DcwAddress = "+addresses[i].getDcwAddress(), updat);
		}
		
		FastSQL.releaseStatement(stmt);
	}
	
	
	/********************************************************************************
	* Aktualisiert den Gerätenamen (dcwName) in der description-Tabelle.			*/
	public static void updateDeviceName(String[] textes, DescriptionAddress[] addresses)
	{
		FastSQL sql = new FastSQL();
		Statement stmt = FastSQL.getStatement();
		String updat;
		//Prüfen, ob eventuell EIner der Datensätze mit der Addresse noch nicht in der Description-Tabelle
		//vorhanden ist und ihn ggf. einzutragen:
		insertDescription(addresses);
		    	
		for(int i=0; i<addresses.length; i++)
		{
			// The device name drops line breaks instead of encoding them, so the name is always
			// stored as one line.
			updat = textes[i].replaceAll("\n", "");
			updat = updat.replaceAll(",", "<2C>");
			updateWithValues(stmt, "Update description "+
					"Set dcwName = ? "+
					"WHERE Address = " + addresses[i].getDoorAddress() + " " +
					"AND DcwAddress = "+addresses[i].getDcwAddress(), updat);
		}
		
		FastSQL.releaseStatement(stmt);
	}
	
	
	/********************************************************************************
	* Trägt die ermittelten Adressen in die description-Tabelle ein.				*/
	public static void insertDescription(DescriptionAddress[] addresses)
	{
		FastSQL sql = new FastSQL();
		Statement stmt = FastSQL.getStatement();
		String insert;
		
		for(int i=0; i<addresses.length; i++)
		{
			//Bereits eingetragener Datensatz ignorieren:
			if (!isDescriptionAvailable(addresses[i]))
			{
				insert = "INSERT INTO description (Address, DcwAddress) VALUES("+
						 addresses[i].getDoorAddress() + ", "+ addresses[i].getDcwAddress() + " )";
				sql.addBatch(stmt, insert);
			}
		}
		
		// Insert errors are only printed; the update methods called after this still run.
		try{stmt.executeBatch();} catch(SQLException e){FastSQL.testDatabaseLost(e);e.printStackTrace();}
		FastSQL.releaseStatement(stmt);
	}
	
	
	/********************************************************************************
	* Liest den Gerätenamen (dcwName) der description-Tabelle anhand der angege-   *
	* benen Adresse aus. Wenn die gesuchte Adresse nicht Vorhanden ist, wird null  *
	* zurückgeliefert. 																*/
	public static String getDeviceName(DescriptionAddress address)
	{
		String s = null;
		
		String query = "SELECT dcwName FROM description "+
							 "WHERE Address = " + address.getDoorAddress() + " " +
			 				 "AND DcwAddress = " + address.getDcwAddress();
		s = FastSQL.getStringValue(query);
	
		return s;
	}
	
	
	/********************************************************************************
	* Prüft, ob ein Datenzeile, die mit den Übergebenen "Adress"-Parametern des 	*
	* Description-Objekts gekennzeichnet wurde in der Tabelle vorhanden ist. Wenn	*
	* ja wird "true" zurückgegeben. 										       *
	*																			   *
	* address = mit dieser Adresse soll in der description-Tabelle gesucht werden. */
	private static boolean isDescriptionAvailable(DescriptionAddress address)
	{
		boolean ret = false;
		
		String s = null;
		String query = 
			"SELECT text FROM description "+
			"WHERE Address = " + address.getDoorAddress() + " " +
			"AND DcwAddress = " + address.getDcwAddress();
		
		s = FastSQL.getStringValue(query);
	
		// true only when the query gives a non-null text; the row itself may exist with a null
		// text.
		if (s != null)
			ret = true;
		
		return ret;
	}
	
	
	/********************************************************************************
	* Liest den Textcustumfeld der description-Tabelle anhand der angegebenen	   * 
	* Adresse aus. Wenn die gesuchte Adresse nicht Vorhanden ist, wird null zu-	   *
	* rückgeliefert. 																*/
	public static String getDeviceDescription(DescriptionAddress address)
	{
		String s = null;
		
		String query = "SELECT text FROM description "+
							 "WHERE Address = " + address.getDoorAddress() + " " +
			 				 "AND DcwAddress = " + address.getDcwAddress();
		s = FastSQL.getStringValue(query);
			
		if(s != null)
		{	
			// Reverses the encoding done in updateDeviceDescription; stored text that really
			// contains <br> or <2C> also comes back as a line break or comma.
			s = s.replaceAll("<br>", "\n");
			s = s.replaceAll("<2C>", ",");
		}
	
		return s;
	}
	
	
	public static void setCommandToLog(int i_address, String cmd)
	{
		String time;
		Access access = new Access(Integer.toString(i_address));
		// Only logged when the access right CommandLog is set for this address.
		if (access.getAccess("CommandLog"))
		{
			time = DateTimeTool.makeTimeNumber();
	        // Every command entry is written with source type 257.
	        int alertType = 257;
			// LfNr is passed as NULL, so the database assigns it.
			updateWithValues(
				new StringBuilder("INSERT INTO Historie (LfNr, Adresse, Zeit, Command, Quser, AlertSource)")
				.append("VALUES (NULL,").append(i_address).append(",?,?,?,")
	            .append(alertType).append(")").toString(),
	            time, cmd,
	            new StringBuilder().append(ReadIni.getUser())
	            .append(" (").append(ReadIni.getComputer()).append(")").toString()
	        );
		}
	}
	
	
	public static String getDeviceWhere(String text)
	{
		// Gives a WHERE fragment on gk for a device type name, or null for an unknown name. Parts
		// made of several types are joined with OR and have no brackets, so the caller must
		// bracket them when adding other conditions.
		String type = null;
		if(text.equals("SVP"))
			type = " gk='"+Tools.toHex(5)+"'";
		else if (text.equals("I/O"))
			type = " gk='"+Tools.toHex(6)+"'";
		else if (text.equals("M-SVP"))
			type = " gk='"+Tools.toHex(14)+"'";
		else if (text.equals("SVP-S4x"))
			type = " gk='"+Tools.toHex(19)+"'";
		else if (text.equals("TE60"))
			type = " gk='"+Tools.toHex(7)+"'";
		else if (text.equals("TMS"))
			type = " gk='"+Tools.toHex(2)+"' OR"+
					" gk='"+Tools.toHex(16)+"' OR"+
					" gk='"+Tools.toHex(3)+"' OR"+
					" gk='"+Tools.toHex(33)+"' OR"+
					" gk='"+Tools.toHex(54)+"' OR"+
					" gk='"+Tools.toHex(32)+"' ";
		else if (text.equals("SMS"))
			type = " gk='"+Tools.toHex(15)+"'";
		else if (text.equals("ED"))
			type = " gk='"+Tools.toHex(12)+"' OR"+
					" gk='"+Tools.toHex(13)+"' OR"+
					" gk='"+Tools.toHex(28)+"' ";
		else if (text.equals("ES"))
			type = " gk='"+Tools.toHex(4)+"' OR"+
					" gk='"+Tools.toHex(27)+"' OR"+
					" gk='"+Tools.toHex(18)+"'";
		else if (text.equals("ES"))
			type = " gk='"+Tools.toHex(42)+"'";
		else if (text.equals("SCMC80"))
			type = " gk='"+Tools.toHex(43)+"'";
		else if (text.equals("SCMC20"))
			type = " gk='"+Tools.toHex(35)+"'";
		else if (text.equals("ETS"))
			type = " gk='"+Tools.toHex(49)+"'";
		
		return type;
	}
	
	private class ItemMap
	{
		public String tabeleName;
		public String key;

		public ItemMap(String table, String p_key)
		{
			tabeleName = table;
			key = p_key;
		}
	}
	
	/**
	 * Pairs each table with the column that holds the device address; the column name differs from
	 * table to table.
	 */
	private ItemMap[] items = 
	{
		new ItemMap("alertvolume", "Address"),
		new ItemMap("description", "Address"),
		new ItemMap("doorpanel_param", "Address"),
		new ItemMap("maxparameter", "Adresse"),
		new ItemMap("minparameter", "Adresse"),
		new ItemMap("parameter", "Adresse"),
		new ItemMap("paramname", "Adresse"),
		new ItemMap("gui_map_components", "Adresse"),			
		new ItemMap("gui_map_connections", "Adresse"),
		new ItemMap("tableau", "TeAddress")
	};
	
	private String[] parameter2Ignore =  
	{
		"NAME",
		"LON",
		"COMPUTER",
		"STATUSPAR",
		"STATUSIO",
		"STANDARD",
		"RS232",
		"CCSOFT"
	};

	public static void updateDbUid(AnswerObj answerObj)
	{
		TelegramFrame tf = answerObj.getTelegram();
		int adr = answerObj.getAddress();
		String query;
		// The same CPU UID is written to all four addresses of the device, adr up to adr+3.
		String uid = String.valueOf(tf.getCpuUid());
		query = new StringBuilder("UPDATE ausweisdatei SET uidCpu = ?")
				.append(" WHERE adresse=").append(adr).toString();
		updateWithValues(query, uid);
		query = new StringBuilder("UPDATE ausweisdatei SET uidCpu = ?")
			.append(" WHERE adresse=").append(adr+1).toString();
		updateWithValues(query, uid);
		query = new StringBuilder("UPDATE ausweisdatei SET uidCpu = ?")
			.append(" WHERE adresse=").append(adr+2).toString();
		updateWithValues(query, uid);
		query = new StringBuilder("UPDATE ausweisdatei SET uidCpu = ?")
			.append(" WHERE adresse=").append(adr+3).toString();
		updateWithValues(query, uid);
	}

	public static void updateDbUid(int address, AnswerObj aOb)
	{
		String uid = aOb.getVonUid();
		// Each of the four addresses gets the shared UID and its own subDevice number from 1 to 4;
		// getAdr4UidDn looks an address up again from this pair.
		String query = String.format ("UPDATE Ausweisdatei SET uidCpu = ?, subDevice=1 Where Adresse = %d ", 
									  address);

		updateWithValues(query, uid);

		query = String.format ("UPDATE Ausweisdatei SET uidCpu = ?, subDevice=2 Where Adresse = %d ", 
				  address+1);
		updateWithValues(query, uid);
		
		query = String.format ("UPDATE Ausweisdatei SET uidCpu = ?, subDevice=3 Where Adresse = %d ", 
				  address+2);
		updateWithValues(query, uid);
		
		query = String.format ("UPDATE Ausweisdatei SET uidCpu = ?, subDevice=4 Where Adresse = %d ", 
				  address+3);
		updateWithValues(query, uid);
	}
	
	public static int getFreeImtEntry()
	{
		String query = "SELECT ID_Imt FROM imts ORDER BY ID_IMT";
		int val = 1;
		int max = 65000;
		Statement stmt = FastSQL.getStatement();
		ResultSet rs = null;
		try
		{
			rs = sql.getResultSet(stmt, query);
			// Stops at the first gap in the sorted ID list. Example: IDs 1,2,3,5 give 4; with IDs
			// 1,2,3 the loop leaves val at 4 because the row set ends. Duplicate IDs are stepped
			// over, since a row equal to a value already passed still meets rs.getInt(1) <= val.
			// Above 65000 the error is set, but val is still returned.
			while ((rs.next()) && (rs.getInt(1) <= val) && (val <= max))
			{
				val++;
			}

			if (val > max)
			{
				ErrorMessage error = new ErrorMessage();
				error.setError(486, true);
			}
			
		}
		catch (SQLException e)
		{
			FastSQL.testDatabaseLost(e);
			e.printStackTrace();
		}
		FastSQL.releaseStatement(stmt);
		return val;
	}
	
	public static void saveScu2Scmc80(String hexData, int adrScmc20)
	{
		int value = 0;
		int paramNumber = 0;
		String query = "";
		StringBuffer buffer = new StringBuffer(hexData);
		Statement stmt = FastSQL.getStatement();
		
		// hexData is read in blocks of 12 characters: the first 6 give the parameter number, the
		// next 6 its value. A length that is not a multiple of 12 makes substring throw on the
		// last block.
		while (buffer.length() > 0)
		{
			paramNumber = Tools.getUnsignShortAt(buffer.substring(0, 6));
			value = Tools.getUnsignShortAt(buffer.substring(6,12));
			// The parameter number becomes part of the column name (N plus number), so it cannot
			// be a bind parameter; the value and the address are numbers written straight into the
			// SQL.
			query = new StringBuilder(" UPDATE Parameter SET N").append(paramNumber).append(" = ")
				.append(value).append(" WHERE Adresse = ").append(adrScmc20).toString();
			// Removes the block just read so the loop moves on; without this the loop would never
			// end.
			buffer.delete(0, 12);
			sql.addBatch(stmt, query);
		}
		// All Parameter updates run together as one batch on the shared statement, after the whole
		// string has been read.
		sql.executeSQL(stmt);
		FastSQL.releaseStatement(stmt);
	}

	public static int getAdr4UidDn(String uid, int dn)
	{
		String query = null;
		// Returns 0 when no address matches or the query fails.
		int ret = 0;
		query = new StringBuilder("SELECT Adresse FROM ausweisdatei WHERE uidCpu = ?")
		.append(" AND subDevice = ").append(dn).toString();
		ResultSet rs = null;
		Statement stmt = FastSQL.getStatement();
		PreparedStatement ps = null;
		try
		{
		ps = prepare(stmt, query, uid);
		rs = ps.executeQuery();
		if (rs.next())
		{
			ret = rs.getInt(1);
		}
		}
		catch (SQLException e)
		{
			FastSQL.testDatabaseLost(e);
			e.printStackTrace();
		}
		closeStatement(ps);
		FastSQL.releaseStatement(stmt);
		return ret;
	}
	

	
}
