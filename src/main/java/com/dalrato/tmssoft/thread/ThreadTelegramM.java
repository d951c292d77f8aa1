/*
 * Sends a frame-type-77 telegram and waits for its answer. With ShowProgress set, the wait shows a
 * progress display bounded by Defines.TIMEOUT; otherwise it uses the address-specific timeout. The
 * send entry is then removed, and "Device read" fires on every path.
 */
package com.dalrato.tmssoft.thread;

import com.dalrato.tmssoft.tool.CommunicationParam;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;


public class ThreadTelegramM extends ThreadTelegram{
	
	private int LfNr;
	/**
	 * Starts at Defines.TIMEOUT and is the wait used when progress is shown.
	 */
	private int progresCounter = Defines.TIMEOUT;
	private String data = "";
	private boolean ShowProgress = true;
	/**
	 * Reads the answer stored by run, so call it only after run has finished.
	 */
	public boolean getSuccess(){
		return aOb.getAck();
	}
	
	public ThreadTelegramM(DoorDeviceAddress door,String p_data,boolean p_ShowProgress){
		super(Defines.TIMEOUT,5, door);
		CommunicationParam comParam = new CommunicationParam(door.getAddressInt());
	   	timeOut = comParam.getTimeOut() + 500;
	   	data = p_data;
	   	ShowProgress = p_ShowProgress;
	}
	
	public int getLfNr(){
		return LfNr;
	}
	
	public void run(){
		try{
			LfNr =sql.setTelegramToDb(data, m_door, 77);
			if(ShowProgress){
				aOb = sql.getAnswerWithProgres(LfNr, m_door,true,progresCounter,false);
			}else{
				aOb = sql.getAnswerExt(LfNr, m_door.getInt(),true,timeOut, true, m_door.getGK());
			}
			sql.cleanSendTable(m_door.getSendTabelle(), LfNr);
		}catch (Exception e){
			error.setError(e, true);
		}finally{
			this.stopCounter();
			this.setRunning(false);
			fireActionEvent("Device read");
		};
		
	}
		
	
}
