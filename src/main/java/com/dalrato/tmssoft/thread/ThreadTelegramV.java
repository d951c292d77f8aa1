/*
 * Sends a command string to a door as a frame-type-86 telegram. It waits for the answer with the
 * address-specific timeout, cleans the send entry and writes the command to the log through
 * DbTool. Tools.isAbleToSentParam must pass first; otherwise the thread ends without sending, and
 * aOb stays the empty AnswerObj made by the constructor.
 */
package com.dalrato.tmssoft.thread;

import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.AnswerObj;
import com.dalrato.tmssoft.tool.CommunicationParam;
import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Tools;


public class ThreadTelegramV extends ThreadTelegram{
	
	/**
	 * This private field hides any inherited timeOut; both constructors replace the initial 6500
	 * with the configured timeout plus 500.
	 */
	private int timeOut = 6500;
	private String cmd;
	private String tlgName = "";
	private String frameTyp = " 56";
	/**
	 * Passed to getAnswerExt as its error-display flag; set it before the thread starts.
	 */
	public boolean DontShowError = false;

	
	public ThreadTelegramV(DoorDeviceAddress iAddress, String p_cmd, int p_tlgName){
		super(1000,5,iAddress);
		aOb = new AnswerObj();
		String name =ReadIni.getText(p_tlgName);
		tlgName = name;
		cmd = p_cmd;
		CommunicationParam comParam = new CommunicationParam(iAddress.getAddressInt());
	   	timeOut = comParam.getTimeOut() + 500;
	   	setProgressCounter(timeOut);
	   	setProgressName(name);
	}
	
	/**
	 * Same as the constructor above, but takes the caption text directly instead of looking it up
	 * by id.
	 */
	public ThreadTelegramV(DoorDeviceAddress iAddress, String p_cmd, String p_tlgName){
		super(1000,5,iAddress);
		aOb = new AnswerObj();
		String name =p_tlgName;
		tlgName = name;
		cmd = p_cmd;
		CommunicationParam comParam = new CommunicationParam(iAddress.getAddressInt());
	   	timeOut = comParam.getTimeOut() + 500;
	   	setProgressCounter(timeOut);
	   	setProgressName(name);
	}
	
	
	public void run(){
		if(!Tools.isAbleToSentParam(m_door,false)){
			this.stopCounter();
			this.setRunning(false);
			return;
		}
		
		try{
				
			String data = cmd;
		
			LfNr =sql.setTelegramToDb(data, m_door, 86);
			aOb = sql.getAnswerExt(LfNr, m_door.getInt(), true, timeOut, DontShowError, m_door.getGK());
			sql.cleanSendTable(m_door.getSendTabelle(), LfNr);
			// The command is logged only after the exchange and cleanup returned without an
			// exception.
			DbTool.setCommandToLog(m_door.getAddressInt(), cmd);
		} catch (Exception e){
			error.setError(e, true);
		} finally {
			this.stopCounter();
			this.setRunning(false);
		}
		FastSQL.releaseStatement(stmt);
	}
	
}
