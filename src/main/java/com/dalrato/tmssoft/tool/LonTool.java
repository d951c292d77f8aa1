/*
 * Builds LON network-management commands as space-separated hex text and queues each one as a
 * telegram row in the send_service_lon table. Each public get...Telegram method picks a command
 * string, and makeTlg claims a row number via FastSQL and writes the frame type plus the command
 * into it. It then returns a Telegram that refers to that row. The setDomain array is shared
 * static state that getSetDomainCmd changes in place before formatting it.
 */
package com.dalrato.tmssoft.tool;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.sql.ServiceAnswer;

import java.sql.Statement;

public class LonTool {


	// ##########################################################  NV

	public static String sendNviCmd = " 01";
	public static String	setAdrTab = " 66 00 c0 00 33 45 01";
	
	// 6b 03 84 00 40
	public static String 	setNviScu = " 6b 03 84 00 40";			// Update Scu
	public static String 	clrNviScu = " 6B 03 3F FC 0F";			// Clr Scu
	
	// 6b 86 c4 00 40
	public static String 	setNviScmc = " 6b 86 c4 00 40";			//Update Scmc20
	public static String 	clrNviScmc = " 6b 86 7F 79 4F";			// Clr Scmc20

	// ##########################################################  NM
	
	// 70
	public static String setWink = " 70";						// Wink senden
	
	// 6C 01
	public static String setOnline = " 6C 01";					// Online
	
	// 6C 00
	public static String setOfline = " 6C 00";					// Offline
	
	
	// Telegramm NM_update_domain
		public static short[] setDomain = {
			0x0063,     // NM_update_domain
			0x00,       // Domain.Length
			0x00FF,
			0x0000,
			0x0000,
			0x0000,
			0x0000,
			0x0000,
			0x0001,
			0x0081,     // NodeAddress
			0x0001,
			0x00FF,
			0x00FF,
			0x00FF,
			0x00FF,
			0x00FF,
			0x00FF
			};

	public static String  getUpdateAdrTab(int group){
		String ret = setAdrTab;
			return(ret);
	}

	public static String  getUpdateNviScu(int group){
		String ret = setNviScu;
			return(ret);
	}

	public static String getUpdateNviScmc(int group){
		String ret = setNviScmc;
			return(ret);
	}

	public static String getClearNviScu(int group){
		String ret = clrNviScu;
			return(ret);
	}

	public static String getClearNviScmc(int group){
		String ret = clrNviScmc;
			return(ret);
	}

	public static String getWinkCmd(){
		String ret = setWink;
		return(ret);
	}

	public static String getOnlineCmd(){
		String ret = setOnline;
		return(ret);
	}

	public static String getOflineCmd(){
		String ret = setOfline;
		return(ret);
	}

	/**
	 * Index 9 is the slot marked NodeAddress. For example, nodeId 5 gives 0x80|5 = 0x85. The
	 * change stays in the static array, so later reads of setDomain see the last node id written.
	 */
	public static String getSetDomainCmd(int nodeId){
		String ret = "";
		setDomain[9] = (short) (0x80 | nodeId);
		ret = Tools.arrayToHexString(setDomain);
		return(ret);
	}
	

	/**
	 * Maps each network-management command name to its command code, which getCmd returns.
	 */
	public enum NvComand {
		
		NM_query_id(0x61),
		NM_respond_to_query_id(0x62),
		NM_update_domain(0x63),
		NM_leave_domain(0x64),
		NM_update_addr(0x66),
		NM_query_nv_cnfg(0x68),
		NM_query_domain(0x6A),
		NM_update_nv_cnfg(0x6B),
		NM_set_node_mode(0x6C),
		NM_write_memory(0x6E),
		NM_wink(0x70),
		NM_query_si(0x72),
		NM_nv_fetch(0x73),
		NM_service_pin(0x7f);
		
		private final int cmd;
		
		private NvComand(int cmd){
			this.cmd =cmd;
		}
		
		public int getCmd(){
			return(cmd);
		}
	}

	// #########################################################
	
	// VersionM0
	//  NM_memory_pool = 0x0073,
	//	NET_memory_pool = 0x0073,
	//	IO_memory_pool = 0x0072,
	//	application_memory_pool = 0x0071,
	//	MIOSHELL_load_memory_pool = 0x0070,
	public static short[] getM0Ver = {
			0x0073,		
			0x0002
			};
	public static String  getM0VerCmd(){
		String ret = "";
		ret = Tools.arrayToHexString(getM0Ver);
		return(ret);
	}
	
	// Version
	public static short[] getVerAdr = {
			0x006D,		
			0x0001,
			0x0000,
			0x002B,
			0x0002
			};
	public static String  getVerAdr(){
		String ret = "";
		ret = Tools.arrayToHexString(getVerAdr);
		return(ret);
	}
	
	// 6D 00 <Adresse> 20
	public static String  getVer(int adr){
		String ret = " 6D 00";
		ret = ret +	Tools.getHexTwoByte(adr) + " 20" ;
		return(ret);
	}

	// Status
	// 51 00
	public static short[] getStatus = {
			0x0051,		
			0x0000
			};
	public static String  getStatus(){
		String ret = "";
		ret = Tools.arrayToHexString(getStatus);
		return(ret);
	}
	
	
	
	// Heartbeat setzen
	public static Telegram [] getHeartbeatSetTlg(DoorDeviceAddress door){
		int frame = 1;
		int	group = 0;
		
		// The array always has two slots. If door is null or is neither Scmc20 nor Scu, both slots
		// stay null, so callers must check each element.
		Telegram[] telegrams = new Telegram[2];
		if(door!=null && door.isScmc20()){
			telegrams[0] = makeTlg(frame, getUpdateAdrTab(group), door, 6821);	
			telegrams[1] = makeTlg(frame, getUpdateNviScmc(group), door, 6821);
		}else if(door!=null && door.istScu()){
			telegrams[0] = makeTlg(frame, getUpdateAdrTab(group), door, 6821);
			telegrams[1] = makeTlg(frame, getUpdateNviScu(group), door, 6821);
		}
		return (telegrams);
	}

	// Heartbeat loeschen
	public static Telegram [] getHeartbeatClrTlg(DoorDeviceAddress door){
		int frame = 1;
		int group = 0;
			
		// Only slot 0 is ever filled here, so slot 1 of the result is always null.
		Telegram[] telegrams = new Telegram[2];	
		
		if(door!=null && door.isScmc20()){
			telegrams[0] = makeTlg(frame, getClearNviScmc(group), door, 6821);
		}else if(door!=null && door.istScu()){
			telegrams[0] = makeTlg(frame, getClearNviScu(group), door, 6821);
		}
		return (telegrams);
	}

	// Wink send
	public static Telegram[] getWinkTelegram(DoorDeviceAddress door){
		
		// A null door returns a one-element array holding null rather than an empty array.
		Telegram[] telegrams = new Telegram[1];
		if(door!=null){
			// The frame type is written as the first hex byte of the stored telegram, ahead of the
			// command bytes.
			int frame = 2;
			telegrams[0] = makeTlg(frame, getWinkCmd(), door, 6822);
		}
		return (telegrams);
	}
	
	// Online send
	public static Telegram[] getOnlineTelegram(DoorDeviceAddress door){
	
		Telegram[] telegrams = new Telegram[1];
		if(door!=null){
			int frame = 2;		
			telegrams[0] = makeTlg(frame, getOnlineCmd(), door, 6833);
		}
		return (telegrams);
	}	
	
	// Offline send
	public static Telegram[] getOflineTelegram(DoorDeviceAddress door){
		
		Telegram[] telegrams = new Telegram[1];
		if(door!=null){
			int frame = 2;		
			telegrams[0] = makeTlg(frame, getOflineCmd(), door, 6834);	
		}
		return (telegrams);
	}
	
	// Set Domain send 
	public static Telegram[] getSetDomainTelegram(DoorDeviceAddress door,int nodeId){
	
		Telegram[] telegrams = new Telegram[1];
		if(door!=null){
			int frame = 1;			
			telegrams[0] = makeTlg(frame, getSetDomainCmd(nodeId), door, 6823);
		}
		return (telegrams);
	}
	
	// Get M0 Version send 
	public static Telegram[] getGetM0VerTelegram(DoorDeviceAddress door){
	
		Telegram[] telegrams = new Telegram[1];
		if(door!=null){
			int frame = 1;			
			telegrams[0] = makeTlg(frame, getM0VerCmd(), door, 6830);
		}
		return (telegrams);
	}

	// Get m0ver Adr send 
	public static Telegram[] getGetVerAdrTelegram(DoorDeviceAddress door){
	
		Telegram[] telegrams = new Telegram[1];
		if(door!=null){
			int frame = 1;			
			telegrams[0] = makeTlg(frame, getVerAdr(), door, 6829);
		}
		return (telegrams);
	}
	
	// Get Ver send 
	public static Telegram[] getGetVerTelegram(DoorDeviceAddress door,int adr){
	
		Telegram[] telegrams = new Telegram[1];
		if(door!=null){
			int frame = 1;			
			telegrams[0] = makeTlg(frame, getVer(adr), door, 6829);
		}
		return (telegrams);
	}
	
	// Get Status send 
	public static Telegram[] getGetStatusTlegram(DoorDeviceAddress door){
	
		Telegram[] telegrams = new Telegram[1];
		if(door!=null){
			int frame = 1;			
			telegrams[0] = makeTlg(frame, getStatus(), door, 6836);
		}
		return (telegrams);
	}
	
	// Telegram Erzeugen
	private static Telegram makeTlg(int frameType,String hexTlg,DoorDeviceAddress door,int textNr){
		FastSQL sql = new FastSQL();
		String tabName= "send_service_lon";
		Telegram telegram;
		String tlgName = ReadIni.getText(textNr);
		
		String q = "";
		int lfNr= 0;
		
		Statement stmt = sql.getStatement();
		try {
			lfNr = sql.getLonServiceEntry(stmt);

			q = "UPDATE "+tabName+" " +
					"SET " +
					"Counter = 1, " +
					"Telegram ='"+Tools.getHexOneByte(frameType)+hexTlg+"', " +
					"Answer = 'empty'," +
					" Computer = '"+door.getComputer()+"'" +
					", Address="+door.getAddress() +
					" WHERE LFNr = " +lfNr;
						
			sql.executeUpdate(q);

			telegram = new Telegram(new ServiceAnswer(null));
			telegram.setSendTable(tabName);
			telegram.setLfNr(lfNr);
			telegram.setName(tlgName);
			telegram.setTimeOut(System.currentTimeMillis());
		} catch (Exception e) {
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
			telegram = null;
		}
		// Placed after the catch so the statement is released whether the update succeeded or
		// failed.
		sql.releaseStatement(stmt);	
			
		return telegram;			
	}
}
