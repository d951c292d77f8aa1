/*
 * Runs one request-and-answer exchange for a door on its own thread. The data is stored as a
 * frame-type-69 telegram, the answer is awaited with the address-specific timeout, and the send
 * entry is then removed. The door leaf's polling-ready flag is held false during the exchange. It
 * is set true only when a trigger was given and an answer arrived, and it is forced false again on
 * timeout. A trigger that implements UpdateInterface receives the answer telegram, and its panel
 * goes into the optional scroll pane. The finally block stops the progress counter and clears the
 * running flag on every path.
 */
package com.dalrato.tmssoft.thread;

import com.dalrato.tmssoft.tabs.ViewDoorStatus;
import com.dalrato.tmssoft.tool.CommunicationParam;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.visual.DoorLeaf;
import com.dalrato.tmssoft.visual.interfaces.UpdateInterface;

import javax.swing.JScrollPane;

public class ThreadTelegramE extends ThreadTelegram{
	
	private String data = "";
	private Object trigger = null;
	private int address;
	private JScrollPane comp;
	public boolean showMessage = true;
	public boolean noShowError = false;

	@Override
	public void run() {
		try{
			this.setPollingReady(false);
			
			LfNr =sql.setTelegramToDb(data, m_door, 69);
			aOb = sql.getAnswerExt(LfNr, m_door.getInt(), showMessage,timeOut,noShowError, m_door.getGK());
			
			if(trigger !=null && aOb.isAnswer()){
				if(trigger instanceof UpdateInterface){
					((UpdateInterface)trigger).updateStatus(aOb.getTelegram());
					if(comp !=null){
						comp.getViewport().add(((UpdateInterface)trigger).getPanel());
					}
				}
				this.setPollingReady(true);
			}else if(Defines.DEBUG){
				if(comp !=null && trigger instanceof UpdateInterface){
					comp.getViewport().add(((UpdateInterface)trigger).getPanel());
				}
			}
			if(aOb.isTimeOut()){
				this.setPollingReady(false);
			}
			sql.cleanSendTable(m_door.getSendTabelle(), LfNr);
		}catch (Exception e){
			error.setError(e, true);
		}finally{
			this.stopCounter();
			this.setRunning(false);
		};
	}
	
	private void setPollingReady(boolean b){
		// The door's address must be a key in doorLeafsMap, otherwise get returns null and
		// setDcwPollingReady throws; at the start of run that exception lands in the catch.
		DoorLeaf doorLeaf = ViewDoorStatus.doorLeafsMap.get(m_door.getAddressInt());
		doorLeaf.setDcwPollingReady(b);
	}
	
	public ThreadTelegramE(int address,String sData){
		super(1000,5,address);
		this.setName("ThreadTelegramE");
		this.address = address;
	   	init(sData);
	}
	
	public ThreadTelegramE(int address,String sData,Object trigger){
		super(1000,5,address);
		this.setName("ThreadTelegramE");
		this.address = address;
		this.trigger = trigger;
	   	init(sData);
	}
	
	public ThreadTelegramE(int address,String sData,Object trigger, Object comp){
		super(1000,5,address);
		this.setName("ThreadTelegramE");
		this.address = address;
		this.trigger = trigger;	
		// comp must be null or a JScrollPane, otherwise the cast throws ClassCastException while
		// constructing.
		this.comp = (JScrollPane)comp;
	   	init(sData);
	}
	
	private void init(String sData){
		CommunicationParam comParam = new CommunicationParam(this.address);
	   	// The configured timeout plus a margin of 500 (for example 3000 becomes 3500) is both the
	   	// answer wait and the length of the progress counter.
	   	timeOut = comParam.getTimeOut() + 500;
	   	this.setProgressCounter(timeOut);
	   	data = sData;
	}
	
}
