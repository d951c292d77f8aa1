/*
 * Sends one telegram of a configurable frame type (71 by default) to a door, waits for its answer,
 * and then reads the stored answer rows from send_antwort in LFIdx order to build the result
 * telegram. For doors that need configuring (SVP doors, or TMS doors below firmware 4), a frame-71
 * request with payload " 01" expects several answers, and a row of frame type 84 is picked from
 * them. Otherwise the first row is used. Both the send entry and the answer rows are deleted
 * afterwards. The statement taken from FastSQL at the start of run is released after the finally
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

import java.sql.ResultSet;

public class ThreadTelegramGClock extends ThreadTelegram{
	
	private String data = "";
	private String tlgName = "";
	private boolean noErrorMessage = false;
	private int frameType = 71;
	
	/**
	 * Meaningful only once run has finished, because aOb is assigned at the end of run.
	 */
	public boolean getSuccess(){
		return aOb.getAck();
	}
	
	public ThreadTelegramGClock(DoorDeviceAddress door,String param,int p_tlgName){
		super(1000,5,door);
		this.setName("ThreadTelegramGOne");
		// The telegram name is looked up by its id and shown as the progress caption.
		String name =ReadIni.getText(p_tlgName);
		tlgName = name;
		data = param;

		this.setProgressName(name);
		CommunicationParam comParam = new CommunicationParam(door.getAddressInt());
	   	timeOut = comParam.getTimeOut() + 500;
	   	this.setProgressCounter(timeOut);
	}
	
	
	public ThreadTelegramGClock(DoorDeviceAddress door,String p_data,int p_tlgName,int p_frameTyp){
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
		stmt = FastSQL.getStatement();	 
			
		try{
			int answerCounter = 1;
			boolean doorToConfig = m_door.istSvp();
			if(!doorToConfig){
				// TMS doors with firmware below 4 are treated like SVP doors.
				doorToConfig = m_door.istTms() && m_door.getFirmware() < 4;
			}
			if(doorToConfig && frameType == 71 && data.equals(" 01")){
				// Only this exact case asks for more than one answer; for example, an SVP door
				// with an answer counter of 3 sending " 01" expects 3 answers.
				answerCounter = m_door.getAnswerCounter();
			}
			LfNr =sql.setTelegramToDb(data,m_door,frameType, answerCounter);
			AnswerObj aObtemp = sql.getAnswerExt(LfNr, m_door.getAddressInt(),false,timeOut,noErrorMessage,m_door.getGK());
			sql.cleanSendTable(m_door.getSendTabelle(), LfNr);
			ResultSet rs = null;
			if(doorToConfig && frameType == 71 && data.equals(" 01")){
				rs = sql.getResultSet(stmt," SELECT * FROM send_antwort " +
						"WHERE LfNr = " + LfNr + " ORDER BY LFIdx ASC");
				TelegramFrame tlgFrame;
				// take the first answer that carries a time frame
				while(rs.next()){
					tlgFrame = m_door.getTelegramFrame(71);
					tlgFrame.setTlg(rs.getString("Antwort"));
					// If no row has frame type 84, aObtemp keeps the telegram that getAnswerExt
					// returned.
					if (tlgFrame.getFrameTyp() == 84){
						aObtemp.setTelegram(tlgFrame);
						break;
					}
				}
			}else{
				rs = sql.getResultSet(stmt," SELECT * FROM send_antwort " +
						"WHERE LfNr = " + LfNr + " ORDER BY LFIdx ASC");
				if(rs.next()){
					TelegramFrame tlgFrame = m_door.getTelegramFrame(71);
					tlgFrame.setTlg(rs.getString("Antwort"));
					aObtemp.setTelegram(tlgFrame);
				}
			}
			if(rs!=null){
				rs.close();
			}
			sql.cleanSendTable("send_antwort",LfNr);
			// aOb is replaced only here, so after an exception it keeps its earlier value.
			aOb = aObtemp;
		}catch (Exception e){
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}finally{
			this.stopCounter();
			this.setRunning(false);
		}
		// The catch takes every Exception, so this release is also reached after a failure.
		FastSQL.releaseStatement(stmt);
	}
}
