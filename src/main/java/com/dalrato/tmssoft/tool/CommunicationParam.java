package com.dalrato.tmssoft.tool;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.sql.FastSQL;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;

public class CommunicationParam {

	public HashMap param;

	private String m_computer=null;
	private String m_device=null;
	
	
	public CommunicationParam(){
        int debug=0;
	}
	
	public CommunicationParam(int comDriver, String computerName){
		param = new HashMap();
		String driver = Tools.getDriverName(comDriver);
		String query = "SELECT Param_name, Value FROM Communication_Param "
			+ " WHERE Driver = ? "
			+ "AND Computer = ?";
		FastSQL sql = new FastSQL();
		// The statement comes from a shared pool and is released after the try, so it is returned
		// even when the query fails.
		Statement stmt = FastSQL.getStatement();
		PreparedStatement pstmt = null;

		try {
			pstmt = stmt.getConnection().prepareStatement(query);
			pstmt.setString(1, driver);
			pstmt.setString(2, computerName);
			// The ResultSet is not closed explicitly; it is released together with pstmt in
			// closePrepared.
			ResultSet rs = pstmt.executeQuery();
			while (rs.next()){
				param.put(rs.getString(1),rs.getString(2));
			}
		} catch (Exception e) {
			ErrorMessage error = new ErrorMessage();
			error.setError(e,true);
		}
		closePrepared(pstmt);
		FastSQL.releaseStatement(stmt);
	}// end CommunicationParam  - Konstruktor

	private void closePrepared(PreparedStatement pstmt) {
		if (pstmt != null) {
			try {
				pstmt.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}
	
	
	/**
	 * returns the driver name of the given comDriver.
	 * @param comDriver number of the communication driver
	 * @return drivername 
	 */
	
		private String getDevice4ComDriver(int comDriver) {
			String ret = Tools.getDriverName(comDriver);
			return ret;
		}
	
	
	/**
	 * Konstruktor. @param address is the address of the door device
	 */
	public CommunicationParam(int address){
		param = new HashMap();
		// This must run first, because it also sets m_computer, which is used as the second query
		// parameter.
		m_device = getDeviceComm(address); // communication type of the device, e.g. RS232, LAN, TC65
		String query = "SELECT Param_name, Value FROM Communication_Param"
		    + " WHERE Driver = ?"
			+" AND Computer = ?"; // local parameter

		FastSQL sql = new FastSQL();
		Statement stmt = FastSQL.getStatement();
		PreparedStatement pstmt = null;
		try {
			pstmt = stmt.getConnection().prepareStatement(query);
			pstmt.setString(1, m_device);
			// String.valueOf turns a null m_computer into "null" when no Parameter row was found.
			pstmt.setString(2, String.valueOf(m_computer));
			ResultSet rs = pstmt.executeQuery();
			while (rs.next()){
				param.put(rs.getString(1),rs.getString(2));
			} // end while
		} catch (Exception e) {
			ErrorMessage error = new ErrorMessage();
			error.setError(e,true);
		}
		
		closePrepared(pstmt);
		FastSQL.releaseStatement(stmt);
	} // end CommunicationParam
	
	public String getDeviceComm(int address){
		  String   value     = null;
		  String   device    = "RS232"; // standard communcation is RS232
		  
		    
		  // searching: TC65, LAN, Gateway, ILS, LDV
		  // RS232 is default
		  int comm= -1;
		  
		  String query = " SELECT Parameter.Adresse, Parameter.Computer, "
					  +" Number, ipAddress, LONAdresse,Communication"
					  +" FROM Parameter"
					  +" LEFT JOIN gsmdoors ON gsmdoors.Address = Parameter.Adresse"
					  +" LEFT JOIN xportdoors ON xportdoors.Address = Parameter.Adresse" 
					  +" LEFT JOIN neuelonAdressen ON neuelonAdressen.Address = Parameter.Adresse"
					  +" LEFT JOIN tms_pc_param ON tms_pc_param.Computer = Parameter.Computer" 
				      +" WHERE Parameter.Adresse = "
					  + address ;
		 
		  FastSQL sql = new FastSQL();
		  Statement stmt = FastSQL.getStatement();
		  try {
			  // The whole query is upper-cased before it runs, so the column names read below must
			  // match regardless of case.
			  ResultSet rs = sql.getResultSet(stmt,query.toUpperCase());
			  
			  if (rs.next()){	  
				  comm = rs.getInt("Communication");	  
				  // TC65
				  value = rs.getString("Number");
				  if (value!=null){
					  device = "TC65";
				  }// end if
				  
				  // LAN
				  value = rs.getString("ipAddress");
				  // Checked after the TC65 test, so a door with both a phone number and an IP
				  // address is reported as LAN, and a LON entry overrides both.
				  if (value!=null){
					  device = "LAN";
				  }// end if
				  
				  m_computer =  rs.getString("Computer");
				  // A NULL or empty Computer column falls back to the local computer name.
				  if (m_computer == null || m_computer.equalsIgnoreCase("")) {
					  m_computer = Tools.getComputerName();
				  }
				  
				  // ILS oder LDV
				  value = rs.getString("LONAdresse");
				  if (value!=null){
					  switch(comm){
					  case(1): device = "Gateway";
					  		   break;
					  case(2): device = "ILS";
					           break; // Silent LON
					  case(3): device = "LDV"; // separate LONWorks Modul
					           break;
					  } // end switch
				  }// end if
				  
			  }
			}// end try
			catch (SQLException e){
			 FastSQL.testDatabaseLost(e);
			 e.printStackTrace();
			} // end catch
		  
			FastSQL.releaseStatement(stmt);
		
		  return (device);
	} // end getDeviceComm()
	
	
	
	/**
	* Returns one parameter of the communication. The @param name
	* is the name of the parameter. It is returned as a <b>int</b>.
	*/
	public int getInt(String name){
		String s = (String)param.get(name);
		// A missing parameter counts as 0; a value that is not a number throws
		// NumberFormatException.
		if(s==null) s="0";
		return Integer.parseInt(s);
	} // end getInt()
	
	/**
	* Returns the timeOut in milliseconds. If no parameters were found,
	* a timeOut of 2 seconds is returned.
	*
	* @return timeOut in milliseconds
	*/
	public int getTimeOut(){
		int tlgRepeatNumber = getInt("TlgRepeatNumber");
		int tlgTimeout = getInt("TlgTimeout");
		if (tlgRepeatNumber < 1){
			tlgRepeatNumber = 1;
		}
		if (tlgTimeout < 1){
			tlgTimeout = 1;
		}
		
		// With no parameters both values become 1, giving (1+1)*1*1000 = 2000 ms.
		int timeout = (tlgRepeatNumber+1) * tlgTimeout * 1000;
		return timeout;
	} // end getTimeOut()
	
	/**
	* Returns the timeOut in milliseconds for the given number of telegrams.
	* If no parameters were found, a timeOut of 3 seconds per telegram is returned.
	*
	* @return timeOut in milliseconds
	*/
	public int getTimeOut(int tldNumber){
		int tlgRepeatNumber = getInt("TlgRepeatNumber");
		int tlgTimeout = getInt("TlgTimeout");
		// A repeat count below 2 is raised to 2, so the following check against 1 never changes
		// anything. The default is then 3 seconds per telegram.
		if (tlgRepeatNumber < 2){
			tlgRepeatNumber = 2;
		}
		if (tlgRepeatNumber < 1){
			tlgRepeatNumber = 1;
		}
		if (tlgTimeout < 1){
			tlgTimeout = 1;
		}
		
		int timeout = (tlgRepeatNumber+1) * tlgTimeout * 1000 * tldNumber;
		return timeout;
	} // end getTimeOut()

	public int getPaketTimeOut(int tldCounter){
		int tlgRepeatNumber = getInt("TlgRepeatNumber");
		int tlgTimeout = getInt("TlgTimeout");
		int paketTime = getInt("PaketTime");
		int tlgNumberInPacket = getInt("TlgNumberInPacket");
		if (tlgRepeatNumber < 1){
			tlgRepeatNumber = 1;
		}
		if (tlgTimeout < 1){
			tlgTimeout = 1;
		}
		if (paketTime < 100){
			paketTime = 100; 
		}
		if (tlgNumberInPacket < 1){
			tlgNumberInPacket = 1;
		}
		// For example, with 2 repeats, a timeout of 1 s, 10 telegrams and 4 per packet: 3*1000*10
		// + (10/4)*100 = 30200 ms; the division truncates.
		int timeout = (tlgRepeatNumber+1) * tlgTimeout * 1000 * tldCounter + (tldCounter / tlgNumberInPacket) * paketTime; 
		return timeout;
	}

	public String getString(String name){
		return (String)param.get(name);
	} // end getString()
	
	
	public String getComputer(){
		return m_computer;
	}
	/**
	 * returns true, if the comm Type is "GSM" 
	 * @return true for a TC65 communication
	 */
	public boolean isGsmComm() {
		boolean ret=false;
		// Throws NullPointerException on an instance made with the no-argument constructor.
		ret = m_device.equalsIgnoreCase("TC65");
		
		return ret;
	}
} // end class
