/*
 * Reads a device by sending a frame-type-71 telegram whose payload depends on the door's group
 * code. It then waits, with a progress display, for as many answers as the door expects. The send
 * entry is removed afterwards, and a "Device read" action event fires on every path. getSuccess
 * stays false until an acknowledged answer has been stored.
 */
package com.dalrato.tmssoft.thread;

import com.dalrato.tmssoft.tool.CommunicationParam;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.Tools;

public class ThreadTelegramG extends ThreadTelegram{
	
	private int LfNr ;
	private int time = 0;
	public boolean getSuccess(){
		return aOb != null && aOb.getAck();
	}
	
	public ThreadTelegramG(DoorDeviceAddress door,int time){		
		super(time,5, door);
		CommunicationParam comParam = new CommunicationParam(door.getAddressInt());
	   	// The time argument only reaches the superclass; run computes its own wait from the answer
	   	// counter.
	   	timeOut = comParam.getTimeOut() + 500;
	}
	
	public ThreadTelegramG(DoorDeviceAddress door){		
		super(1000,5, door);
		CommunicationParam comParam = new CommunicationParam(door.getAddressInt());
	   	timeOut = comParam.getTimeOut() + 500;
	}
	
	public int getLfNr(){
		return LfNr;
	}
	
	public void run(){
		try{
			String data = "";
			int gk = m_door.getGK();
			// A group code that fits none of these checks leaves data empty, so the telegram goes
			// out with no payload.
			if( Tools.istIo(gk) || 
					Tools.istEtms(gk) ||
					Tools.isES2020(gk)) {
				data = " 00";
			}else if (Tools.istAllEsEd(gk)){
				data = " 70 FF FD";
			}	
			int counter = m_door.getAnswerCounter();
			// The wait and the progress length both scale with the expected answers: 4 answers
			// give a wait of 6000 and a progress length of 4 × 280 = 1120.
			time = counter * 1500;
			
			setProgressCounter(counter * (50 + 230) );
			
			LfNr =sql.setTelegramToDb(data, m_door, 71);
			aOb = sql.getAnswerWithProgres(LfNr, m_door,true,time,false);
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
