/*
 * Sets a door's clock by sending a frame-type-84 telegram. Its payload joins the hex time, date,
 * day of week and year from DateAndTime with the caller's sz and wz strings, in that order. The
 * thread then waits for the answer with the address-specific timeout.
 */
package com.dalrato.tmssoft.thread;

import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.CommunicationParam;
import com.dalrato.tmssoft.tool.DateAndTime;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;

import java.sql.SQLException;

public class ThreadTelegramT extends ThreadTelegram{
	
	private DateAndTime lTime;
	private String hSz,hWz;
	
	public void run(){
		try{
			String data = lTime.getHexTime() + lTime.getHexDate() + lTime.getHexDayOfWeek() + 
						  lTime.getHexYear() + hSz + hWz;
			
			LfNr =sql.setTelegramToDb(data, m_door, 84);
			aOb = sql.getAnswerExt(LfNr, m_door.getAddressInt(), true, timeOut,false, m_door.getGK());
		}catch (SQLException e){
			FastSQL.testDatabaseLost(e);
			error.setError(e, true);
		}catch (Exception e){
			error.setError(e, true);
		};
		
		// Both catches together cover every Exception, so the counter stops and the running flag
		// clears after a failure as well.
		this.stopCounter();
		this.setRunning(false);
	}
	
	public ThreadTelegramT(DoorDeviceAddress address, long time, String sz, String wz){
		super(0,5,address);
		lTime  = new DateAndTime(time);
		hSz = sz;
		hWz = wz;
		CommunicationParam comParam = new CommunicationParam(address.getAddressInt());
	   	timeOut = comParam.getTimeOut() + 500;
	}
	
}
