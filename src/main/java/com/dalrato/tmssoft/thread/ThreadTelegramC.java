/*
 * Queries a door device with a frame type 0x43 telegram with empty data, and only while its
 * gateway is online. The GK firmware data of an acknowledged answer is stored through
 * sql.updateGkFirmware. The progress counter runs for the device's communication timeout plus 500
 * ms. run always ends by stopping the counter, clearing the running flag and firing an
 * "AddressSend" event to the listeners, such as the SystemPanel passed to the second constructor.
 */
package com.dalrato.tmssoft.thread;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tabs.ViewCommunication;
import com.dalrato.tmssoft.tool.CommunicationParam;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.visual.TmsGateway;

import java.awt.event.ActionEvent;
import java.sql.SQLException;

public class ThreadTelegramC extends ThreadTelegram {

	public ThreadTelegramC(int i_address) {
		super(5000, Thread.NORM_PRIORITY, i_address);
		CommunicationParam comParam = new CommunicationParam(i_address);
		timeOut = comParam.getTimeOut() + 500;
		setProgressCounter(timeOut);
		setProgressName(ReadIni.getText(1060) + " C");
	}
	
	
	public ThreadTelegramC(ViewCommunication.SystemPanel parent) {
		super(9000, Thread.NORM_PRIORITY, parent.getDoorTable().getSelectedAddress());
		addActionListener(parent);
		CommunicationParam comParam = new CommunicationParam(parent.getDoorTable().getSelectedAddress());
		timeOut = comParam.getTimeOut() + 500;
		setProgressCounter(timeOut);
		setProgressName(ReadIni.getText(1060) + " C");
	}



	public void run() {
		try {
			int i_address = m_door.getInt();
			TmsGateway tmsGateway = new TmsGateway(i_address);
			if (tmsGateway.isOnline()){
				String data = "";
				LfNr = sql.setTelegramToDb(data, m_door, 0x43);
				// A negative row number skips both the wait and the cleanup.
				if (LfNr >= 0) {
					aOb = sql.getAnswerExt(LfNr, i_address, true, timeOut,false, m_door.getGK());
					String gk = aOb.getGK();
					if (aOb.getAck() && gk!=null){
						sql.updateGkFirmware(i_address, aOb);
					}
					sql.cleanSendTable(m_door.getSendTabelle(), LfNr);
				}
			}
			else {
				ErrorMessage error = new ErrorMessage();
				// An offline gateway is reported with the device address and the gateway's
				// computer name, and no telegram is queued.
				error.setError(ReadIni.getText(1692,new String[] {m_door.getAddress(),tmsGateway.getComputerName()}) , true);
			}
		} catch (SQLException e) {
			FastSQL.testDatabaseLost(e);
			error.setError(e, true);
		} catch (Exception e) {
			error.setError(e, true);
		}
		stopCounter();
		setRunning(false);
		fireActionEvent(new ActionEvent(this, 0 , "AddressSend"));
	}


}
