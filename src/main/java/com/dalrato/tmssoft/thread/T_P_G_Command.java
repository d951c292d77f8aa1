/*
 * Sends one command telegram to the TMS PC gateway through the database, waits for its answer,
 * then removes the request from the send table. If the answer is acknowledged, it polls every 100
 * ms for up to 7000 ms until the gateway reports online, updating a progress monitor. An error is
 * shown if no ack arrives or the wait runs out. ret ends at 1 without an exception and at -1 after
 * one.
 */
package com.dalrato.tmssoft.thread;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.panel.dialogs.IpAssignDialog;
import com.dalrato.tmssoft.panel.dialogs.MyProgressMonitor;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.AnswerObj;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.visual.TmsGateway;

import java.sql.Statement;

import javax.swing.JOptionPane;

public class T_P_G_Command extends Thread {

	private IpAssignDialog parent = null;
	private int timeout = 0;

	int ret;
	private int tlgTimeout = 1000;
	private int resetTime = 7000;
	private int progress = 100;
	private MyProgressMonitor progressMonitor;

	private FastSQL sql = null;
	private Statement stmt;

	private final int sleepTime = 100;

	private int totalTime = 0;
	private String tlg;
	private int result = 0;

	private TmsGateway tmsGateway;

	private String computerName;

	/**
	 * The monitor range is timeout plus resetTime, 1000 + 7000 = 8000. Progress starts at 100 and
	 * grows by 100 per step.
	 */
	public T_P_G_Command(TmsGateway tmsGateway, String tlg) {
		this.timeout = tlgTimeout;

		progressMonitor = new MyProgressMonitor(JOptionPane.getRootFrame(),
				ReadIni.getText(1888), "", 0, (int) (timeout
						+ resetTime));
		this.computerName = tmsGateway.getComputerName();
		this.tmsGateway = tmsGateway;
		this.tlg = tlg;
	}

	@Override
	public void run() {
		StringBuffer sb = new StringBuffer(128);
		ret = -1;

		sql = new FastSQL();
		stmt = FastSQL.getStatement();
		try {
			progressMonitor.setMillisToDecideToPopup(1);
			progressMonitor.setMillisToPopup(1);
			DoorDeviceAddress door = new DoorDeviceAddress(0);
			int client = 5;
			// The text " 01" is appended to the telegram, and client number 5 is passed with the
			// computer name.
			int lfNr = sql.setTelegramToTpg(tlg + " 01", client, computerName);
			AnswerObj aObj = sql.getAnswerIII(lfNr, door, false, 6000, false,
					progressMonitor);
			sql.cleanSendTable("send", lfNr);
			if (aObj.getAck()) {
				progressMonitor.setNote(ReadIni.getText(1659));
				totalTime = 0;
				// wait until the gateway is online again or the reset time is over
				while (totalTime < resetTime) {
					progressMonitor.setProgress(progress);
					sleep(sleepTime);
					if (tmsGateway.isOnline()) {
						break;
					}
					// Time is added only while the gateway is still offline. A break therefore
					// leaves totalTime below 7000, while 70 offline steps make it equal 7000 and
					// raise error 6685 below.
					totalTime = totalTime + sleepTime;
					progress = progress + sleepTime;
				}
			} else {
				ErrorMessage error = new ErrorMessage();
				error.setError(3005, true);
			}

			// Also reached after a missing ack, so ret is 1 whenever no exception occurred.
			ret = 1;
			progressMonitor.close();
			progressMonitor = null;
			if (totalTime >= resetTime) {
				ErrorMessage error = new ErrorMessage();
				error.setError(6685, true);
			}
		} catch (Exception e) {
			if (progressMonitor != null) {
				progressMonitor.close();
				progressMonitor = null;
			}
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
			ret = -1;
		}
		// Outside the try, so the statement is released on both paths.
		FastSQL.releaseStatement(stmt);
	}
}
