/*
 * Sends one telegram of a configurable frame type (71 by default) and builds the answer from the
 * first row stored in send_antwort, then deletes the send entry and those rows.
 * Tools.isAbleToSentParam is checked before anything is sent. When it refuses, the thread ends at
 * once and aOb is set to a new AnswerObj(false, true), so getSuccess has an object to read. The
 * database statement is taken only after the check passes, and it is released after the finally
 * block.
 */
package com.dalrato.tmssoft.thread;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.AnswerObj;
import com.dalrato.tmssoft.tool.CommunicationParam;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.tool.Tools;

import java.sql.ResultSet;

public class ThreadTelegramGOne extends ThreadTelegram{
	
	private String data = "";
	private String tlgName = "";
	private boolean noErrorMessage = false;
	private int frameType = 71;
	
	public boolean getSuccess(){
		return aOb.getAck();
	}
	
	public ThreadTelegramGOne(DoorDeviceAddress door,String param,int p_tlgName){
		super(1000,5,door);
		this.setName("ThreadTelegramGOne");
		String name =ReadIni.getText(p_tlgName);
		tlgName = name;
		data = param;

		this.setProgressName(name);
		CommunicationParam comParam = new CommunicationParam(door.getAddressInt());
	   	// The configured timeout plus 500 is the answer wait and also the progress length.
	   	timeOut = comParam.getTimeOut() + 500;
	   	this.setProgressCounter(timeOut);
	}
	
	public ThreadTelegramGOne(DoorDeviceAddress door,String p_data,int p_tlgName,int p_frameTyp){
		super(1000,5,door);
		this.setName("ThreadTelegramGOne");
		String name =ReadIni.getText(p_tlgName);
		tlgName = name;
		data = p_data;
		frameType = p_frameTyp;
		this.setProgressName(name);
		CommunicationParam comParam = new CommunicationParam(door.getAddressInt());
	   	timeOut = comParam.getTimeOut() + 500;
	   	this.setProgressCounter(timeOut);
	}
	
	public void setNoErrorMessage(){
		this.noErrorMessage = true;
	}
	
	public int getLfNr(){
		return LfNr;
	}
	
	public void run(){
		if(!Tools.isAbleToSentParam(m_door,noErrorMessage)){
			this.stopCounter();
			this.setRunning(false);
			aOb = new AnswerObj(false, true);
			return;
		}
		stmt = FastSQL.getStatement();	 
			
		try{
			// Exactly one answer is requested.
			int answerCounter = 1;
			LfNr =sql.setTelegramToDb(data,m_door,frameType, answerCounter);
			AnswerObj aObtemp = sql.getAnswerExt(LfNr, m_door.getAddressInt(),false,timeOut,noErrorMessage,m_door.getGK());
			sql.cleanSendTable(m_door.getSendTabelle(), LfNr);
			ResultSet rs = null;
			rs = sql.getResultSet(stmt," SELECT * FROM send_antwort " +
					"WHERE LfNr = " + LfNr + " ORDER BY LFIdx ASC");
			// With no stored row, aObtemp keeps the telegram that getAnswerExt returned.
			if(rs.next()){
				TelegramFrame tlgFrame = m_door.getTelegramFrame(71);
				tlgFrame.setTlg(rs.getString("Antwort"));
				aObtemp.setTelegram(tlgFrame);
			}
			
			if(rs!=null){
				rs.close();
			}
			sql.cleanSendTable("send_antwort",LfNr);
			// aOb is replaced only on success, so after an exception it keeps its previous value.
			aOb = aObtemp;
		}catch (Exception e){
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}finally{
			this.stopCounter();
			this.setRunning(false);
		}
		FastSQL.releaseStatement(stmt);
	}
	
	/**
	 * Pauses the thread for the given time; an interruption prints its stack trace and ends the
	 * pause early.
	 */
	private void warte(int time){
	 	try { sleep(time);} catch (InterruptedException e) {e.printStackTrace();}
	}
}
