/*
 * Sends a telegram to one device through its gateway and, depending on whether the device answers,
 * deletes the device's record. With the gateway online the telegram goes into the database and an
 * answer is awaited. An acknowledge leads to deletion, and so does no answer, except with a
 * "GATEWAY" driver, where a dialog lets the user decide. With the gateway offline the device is
 * deleted at once.
 */
package com.dalrato.tmssoft.thread;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.visual.TmsGateway;

import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

public class ThreadDelNetDoor extends ThreadTelegram {
	private boolean isToDelete = false;

	public ThreadDelNetDoor(int deviceAddress,boolean deleteDoor) {
		super(18000, 5, deviceAddress);
		this.isToDelete=deleteDoor;
	}

	public void run() {
		
		Statement stmt = FastSQL.getStatement();

		try {
			int i_address = m_door.getInt();
			TmsGateway tmsGateway = new TmsGateway(i_address);
			String communication=tmsGateway.getDriver();
			
			// Only for RS232 gateways is the door's computer set to the gateway's computer name;
			// this match ignores case.
			if(communication.equalsIgnoreCase("RS232")){
				m_door.setComputer(tmsGateway.getComputerName());				
			}
			
			if (tmsGateway.isOnline()) {
				String data = Tools.getZNullData(m_door);
				this.LfNr = sql.setTelegramToDb(data, m_door, 90);
				this.aOb = sql.getAnswerExt(LfNr, m_door.getInt(), true, timeOut, false, m_door.getGK());
				boolean ack = aOb.isAck();
				// With isToDelete false none of the branches fires, but the telegram is still sent
				// and its send-table entry cleaned.
				if(ack & isToDelete){
					deleteDoor(i_address);
				}else if(!ack & isToDelete & !communication.equals("GATEWAY") ){
					deleteDoor(i_address);
				}else if(!ack & isToDelete & communication.equals("GATEWAY")){
					String question = ReadIni.getText(1124, new String[] { Integer.toString(i_address) });
					Object[] options = {ReadIni.getText(6),ReadIni.getText(8)};
					int n = JOptionPane.showOptionDialog(JOptionPane.getRootFrame(),
							    question,
							    ReadIni.getText(809),
							    JOptionPane.YES_NO_OPTION,
							    JOptionPane.QUESTION_MESSAGE,
							    null,
							    options,
							    options[0]);
					// 0 is the first option; closing the dialog returns -1 and keeps the device.
					if(n==0)
						deleteDoor(i_address);
				}
				sql.cleanSendTable(m_door.getSendTabelle(), LfNr);
			}else if(isToDelete){
				deleteDoor(i_address);
			}
		} catch (SQLException e) {
			FastSQL.testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		} catch (Exception e) {
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}
		// Reached after either catch, so the statement is released even when the exchange fails.
		FastSQL.releaseStatement(stmt);
		stopCounter();
		setRunning(false);
	}
	/**
	 * Deletes the device with the given address.
	 * @param i_address device address
	 */
	public void deleteDoor(int i_address) {
		new DbTool();
		DbTool.deleteDoor(i_address);
	}

}
