/*
 * Requests one status number from a door device. The number goes out as a single hex byte in a
 * frame type 0x44 telegram, and the answer is awaited for the communication timeout plus 500 ms.
 * The answer is kept in aOb for getAnswerObj. Unlike ThreadTelegramC it fires no event when done,
 * so callers see the end only through the running flag.
 */
package com.dalrato.tmssoft.thread;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.AnswerObj;
import com.dalrato.tmssoft.tool.CommunicationParam;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.Tools;

import java.sql.SQLException;

public class ThreadTelegramD extends ThreadTelegram {

	int statusNumber = 0;

	private boolean noErrorsDialog = true;

	private CommunicationParam comParam;

	public ThreadTelegramD(DoorDeviceAddress door, int p_statusNumber) {
		super(0, Thread.NORM_PRIORITY, door);
		super.setName("ThreadTelegramD");
		statusNumber = p_statusNumber;
		comParam = new CommunicationParam(door.getAddressInt());
		this.timeOut = comParam.getTimeOut() + 500;
	}

	public AnswerObj getAnswerObj() {
		return aOb;
	}

	public void run() {
		try {
			int i_address = m_door.getInt();
			String data = Tools.getHexOneByte(statusNumber);
			int answerCounter = 1 ;
			
			LfNr = sql.setTelegramToDb(data, m_door, 0x44, answerCounter);
			aOb = sql.getAnswerExt(LfNr, i_address, true, timeOut, true, m_door.getGK());
			// The send table row is cleared right after the wait, whatever the answer.
			sql.cleanSendTable(m_door.getSendTabelle(), LfNr);
		} catch (SQLException e) {
			FastSQL.testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		} catch (Exception e) {
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}
		stopCounter();
		setRunning(false);
	}
}
