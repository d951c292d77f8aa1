/*
 * Shared base for telegram threads that address one door device. The constructors resolve the
 * target into m_door. The helpers queue telegrams through sql.setTelegramToDb, keep the row number
 * in LfNr and keep the answer in aOb for subclasses and callers. Errors while resolving an int
 * target are reported instead of thrown, so the thread is still created.
 */
package com.dalrato.tmssoft.thread;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.AnswerObj;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;

import java.sql.SQLException;
import java.sql.Statement;

public abstract class ThreadTelegram extends ThreadEmpty {
	protected int timeOut = Defines.TIMEOUT;

	protected Statement stmt;

	/**
	 * Row number of the last queued telegram; a negative value is treated as not queued.
	 */
	protected int  LfNr;

	protected AnswerObj aOb;

	public String payload = null;

	public DoorDeviceAddress m_door = new DoorDeviceAddress();

	public int getClient() {
		return ReadIni.getClient();
	}

	public AnswerObj getAnswer() {
		return aOb;
	}

	public String getComputer(Statement stmt, int i) {
		return sql.getResultString(stmt,
				" SELECT Computer FROM Parameter WHERE Adresse = " + i);
	}

	public String getComputer(int i) {
		return sql.getComputer(i);
	}

	/**
	 * Queues a frame type 0x44 telegram, waits up to timeOut for its answer and clears its send
	 * table row. If nothing was queued, aOb keeps its previous value.
	 */
	protected void sendStatusRequest(String data) throws SQLException, Exception {
		LfNr = sql.setTelegramToDb(data, m_door, 0x44);
		if (LfNr < 0) {
			return ;
		}
			
		aOb = sql.getAnswerExt(LfNr, m_door.getAddressInt(), true, timeOut, false, m_door.getGK());
		sql.cleanSendTable(m_door.getSendTabelle(), LfNr);
	}
	
	protected void sendTelegram(String hexTlg , DoorDeviceAddress iAdr , int frameTyp) throws SQLException, Exception {
		LfNr = sql.setTelegramToDb(hexTlg, iAdr, frameTyp);
	}
	
	protected void sendTelegram(String hexTlg , DoorDeviceAddress iAdr , String frameTyp) throws SQLException, Exception {
		// The frame type is hex text with spaces removed first, so "0 44" parses as 0x44 (68).
		int ft = Integer.parseInt(frameTyp.replaceAll(" ", ""),16);
		LfNr = sql.setTelegramToDb(hexTlg, iAdr, ft);
	}

	/**
	 * Waits in order for the answers of the rows in target, with door giving each row's device;
	 * zero entries are skipped. After a negative answer no further answers are awaited, but every
	 * row, waited for or not, is deleted in one batch. Returns the last answer's flag; on an
	 * exception the error is reported and the flag reached so far is returned.
	 */
	public boolean crunch(Statement stm, int[] target, int[] door) {
		AnswerObj aOb = new AnswerObj(true, true);
		try {
			for (int i = 0; i < target.length; i++) {
				if (aOb.getAnswer() && target[i] != 0) {
					aOb = sql.getAnswer(target[i], door[i], true, timeOut,!aOb.getAck());
				}
				stm.addBatch("DELETE FROM send WHERE LFNr = " + target[i]);
			}
			sql.executeSQL(stm, 110);
			stm.clearBatch();

		} catch (Exception e) {
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}
		return aOb.getAnswer();
	}

	public ThreadTelegram(int pCount, int priority, int target, String send) {
		super(pCount, priority);
		payload = send;
		try {
			m_door.updateDeviceInfo(target,false);
		} catch (SQLException e) {
			FastSQL.testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		} catch (Exception e) {
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}
	}

	public ThreadTelegram(int pCount, int priority, DoorDeviceAddress target, String send) {
		super(pCount, priority);
		payload = send;
		m_door = target;
	}
	
	public ThreadTelegram(int pCount, int priority, int target) {
		super(pCount, priority);
		try {
			m_door.updateDeviceInfo(target,true);
		} catch (SQLException e) {
			FastSQL.testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		} catch (Exception e) {
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}
	}
	
	public ThreadTelegram(int pCount, int priority, DoorDeviceAddress target) {
		super(pCount, priority);
		m_door = target;
	}


	public int getTimeOut() {
		return timeOut;
	}
	
	/**
	 * True only once the thread has stopped and the answer is an acknowledgement; an unset aOb
	 * counts as not sent.
	 */
	public boolean isSend() {
		boolean ret = false;
		if (!isRunning()){
			if (aOb != null && aOb.isAck()){
				ret= true;
			}
		}
		return ret;
	}
}
