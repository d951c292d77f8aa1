/*
 * Sends a door's stored status telegram, with its group code set to 0, as a frame-type-86 telegram
 * built from the frame's first data string. The answer is awaited and the send table entry is
 * cleaned. With clear set, a fresh frame-86 telegram for the door is sent instead, and no status
 * request follows. The statement taken at the start of run is shared by the queries and released
 * at the end.
 */
package com.dalrato.tmssoft.thread;

import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.AnswerObj;
import com.dalrato.tmssoft.tool.CommunicationParam;
import com.dalrato.tmssoft.tool.TelegramFrame;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class ThreadTelegramLockUnlock extends ThreadTelegram {

	private boolean clear = false;
	private int address = 0;
	private Statement stmt;

	@Override
	public void run() {
		stmt = FastSQL.getStatement();	
		
		TelegramFrame telegram = getTe25Telegram();
		
		if (telegram != null){
			try {
				sendSendFlags(telegram.getDataStringAt(0));
				// After a clear, no status request is sent.
				if(!clear){
					String data = "";
					sendStatusRequest(data);
				}
				
			} catch (Exception e) {
				error.setError(e, true);
			}
		}
		FastSQL.releaseStatement(stmt);
		stopCounter();
		setRunning(false);
	}
	
	
	
	private void sendSendFlags(String data) throws SQLException, Exception{		
		// A negative result means no send entry was reserved, so the method returns without
		// sending.
		LfNr = sql.getSendEntry(stmt);
		if(LfNr < 0){
			return;
		}
		AnswerObj aOb;

		// This local address comes from m_door and hides the address field inside this method.
		int address = m_door.getAddressInt();
		
		LfNr = sql.setTelegramToDb(data, m_door, 86);
		aOb = sql.getAnswerExt(LfNr, address, true, timeOut,false, m_door.getGK());
		aOb = sql.getAnswer(LfNr, address, true, timeOut,true);
		if (!aOb.getAck()){
			int i = 0;
		}
		sql.cleanSendTable(m_door.getSendTabelle(), LfNr);
	}
	
	
	private TelegramFrame getTe25Telegram(){
		TelegramFrame telegram = null;
		if(clear){
			telegram = m_door.getTelegramFrame(86);
			// The group code is set to 0 on both paths before the telegram is sent.
			telegram.setGk(0);
			return telegram;
		}
		String query = "SELECT  DISTINCT Telegramm, TeAddress, Te25Address " +
					   "FROM status LEFT JOIN tableau " +
					   		"on AddressInt = Te25Address WHERE DoorAddress = "+address;
		
		try{
			ResultSet rs = sql.getResultSet(stmt, query);
			if (rs.next()){
				telegram = m_door.getTelegramFrame(rs.getString("Telegramm"));
				telegram.setGk(0);
			}
		} catch (SQLException e){
			FastSQL.testDatabaseLost(e);
			error.setError(e, true);
		}
		
		return telegram;
	}
	
		
	public ThreadTelegramLockUnlock(int address, boolean clear){
		super(0,5,address);
		this.address = address;
		this.clear = clear;
		CommunicationParam comParam = new CommunicationParam(address);
		timeOut = comParam.getTimeOut() + 500;

	}

}
