/*
 * Sends a stored status telegram to the device at the given address. A free row of the Send table
 * is claimed and filled with the telegram, the answer is awaited, the row is deleted, and a status
 * request follows. When clear is set, a fixed telegram replaces the one read from the status
 * table. One statement from FastSQL is shared by every query in run and released at the end,
 * whether or not a telegram was found.
 */
package com.dalrato.tmssoft.thread;

import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.CommunicationParam;
import com.dalrato.tmssoft.tool.Tools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class ThreadTelegramLockTe60 extends ThreadTelegram{
	
	boolean clear = false;
	int address = 0;
	Statement stmt;
	
	@Override
	public void run() {
		stmt = FastSQL.getStatement();	
		String telegram = getTe25Telegram();
		// With no telegram nothing is sent; the statement is released and the thread ends either way.
		if (telegram != null){
			try {
				sendSendFlags(telegram);
				String data = "";
				sendStatusRequest(data);
				
			} catch (Exception e) {
				error.setError(e, true);
			}
		}
		FastSQL.releaseStatement(stmt);
		stopCounter();
		setRunning(false);
	}
	
	private void sendSendFlags(String telegram) throws SQLException, Exception{		
		// A negative entry number means no Send row was obtained; nothing is sent, but run still
		// issues the status request afterwards.
		int lfNr = sql.getSendEntry(stmt);
		if(lfNr < 0){
			return;
		}
		StringBuffer sbT = new StringBuffer(256);
		sbT.append("UPDATE Send SET Counter=1");
		// The first six characters of the telegram are replaced by the device's hex address, so
		// the telegram must be at least six characters long; the fixed clear telegram meets this.
		sbT.append(",Telegramm = '" + Tools.getHexAddress(address) + telegram.substring(6)+"'");
		sbT.append(",Antwort = 'empty', Client =" + this.getClient());	
		sbT.append(",Computer ='" + this.getComputer(stmt, address) + "'");
		sbT.append(" WHERE LFNr = "+lfNr);
		sql.executeUpdate(stmt, sbT.toString());
		
		sql.getAnswer(lfNr, address, true, timeOut,true);
		sql.executeUpdate(stmt, "DELETE FROM send WHERE LFNr = " + lfNr);
	}
	
	private String getTe25Telegram(){
		String telegram = null;
		if(clear){
			telegram = " 00 00 00 56 00 00 00";
			return telegram;
		}
		String query = "SELECT  DISTINCT Telegramm, TeAddress, Te25Address " +
					   "FROM status LEFT JOIN tableau " +
					   		"on AddressInt = Te25Address WHERE TeAddress = "+address;
		
		try{
			ResultSet rs = sql.getResultSet(stmt, query);
			if (rs.next()){
				telegram = rs.getString("Telegramm");
				// Characters 13 and 14 are replaced with "00"; with each byte written as " XX",
				// these are the hex digits of the fifth byte (byte 5 starts at 3 × 4 = 12). The
				// stored telegram must be at least 15 characters long.
				telegram = telegram.substring(0,13)+"00"+telegram.substring(15);
			}
		} catch (SQLException e){
			// A lost connection is checked for before the error is reported.
			FastSQL.testDatabaseLost(e);
			error.setError(e, true);
		}
		
		return telegram;
	}
		
	public ThreadTelegramLockTe60(int address, boolean clear){
		super(0,5,address);
		this.address = address;
		this.clear = clear;
		CommunicationParam comParam = new CommunicationParam(address);
		timeOut = comParam.getTimeOut() + 500;

	}

}
