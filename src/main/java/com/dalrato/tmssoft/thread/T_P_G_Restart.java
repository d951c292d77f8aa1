/*
 * Restarts the local TMS PC gateway process and waits for the gateway to come back online, showing
 * a progress monitor. The gateway is stopped, the process list is checked until the process is
 * gone or ten extra checks pass, and the gateway is started. Then the thread polls every 100 ms
 * for up to 7000 ms until the gateway is online. Error 6685 is shown when that wait runs out. ret
 * ends at 1 without an exception and at -1 after one.
 */
package com.dalrato.tmssoft.thread;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.panel.dialogs.IpAssignDialog;
import com.dalrato.tmssoft.panel.dialogs.MyProgressMonitor;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.visual.TmsGateway;

import java.io.IOException;
import java.sql.Statement;

import javax.swing.JOptionPane;

public class T_P_G_Restart extends Thread {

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
	private int result = 0;

	private TmsGateway tmsGateway;

	private String computerName;

	public T_P_G_Restart(TmsGateway tmsGateway) {
		this.timeout = tlgTimeout;

		// The monitor range is 1000 + 7000 = 8000 with progress starting at 100.
		progressMonitor = new MyProgressMonitor(JOptionPane.getRootFrame(),
				ReadIni.getText(1888), "", 0, (int) (timeout
						+ resetTime));
		this.computerName = tmsGateway.getComputerName();
		this.tmsGateway = tmsGateway;
	}

	@Override
	public void run() {
		StringBuffer sb = new StringBuffer(128);
		ret = -1;
		try {
			progressMonitor.setMillisToDecideToPopup(1);
			progressMonitor.setMillisToPopup(1);
			progressMonitor.setNote(ReadIni.getText(1659));
			totalTime = 0;
			progressMonitor.setProgress(progress);
			Tools.stopTmsPcGateway();

			// The start waits for this check so the new process is not launched while the old one
			// still runs.
			isTpgStoped();

			// Counts the stop phase as one 100 ms progress step.
			progress = progress + sleepTime;

			Tools.startTmsPcGateway();

			// wait until the gateway is online again or the reset time is over
			while (totalTime < resetTime) {
				progressMonitor.setProgress(progress);
				sleep(sleepTime);
				if (tmsGateway.isOnline()) {
					break;
				}
				// A break keeps totalTime below 7000; 70 offline steps make it 7000.
				totalTime = totalTime + sleepTime;
				progress = progress + sleepTime;
			}

			ret = 1;
			progressMonitor.close();
			progressMonitor = null;
			if (totalTime >= resetTime) {
				ErrorMessage error = new ErrorMessage();
				error.setError(6685, true);
			}
		} catch (Exception e) {
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
			ret = -1;
		}
	}

	/**
	 * Checks the process list up to 10 more times with a short pause between checks; it returns even if
	 * the process is still running.
	 */
	private void isTpgStoped() {
		boolean running = false;
		// Ten extra checks 100 ms apart give roughly one second of waiting at most.
		int timeOut = 10;
		try {
			running = Tools.isProcessRunning("TMS-PC-Gateway.exe");
			while ((running) && (timeOut > 0)) {
				sleep(sleepTime);
				running = Tools.isProcessRunning("TMS-PC-Gateway.exe");
				timeOut--;
			}
		} catch (IOException | InterruptedException e) {
			// Errors are only printed, and the restart continues with the start.
			e.printStackTrace();
		}

	}
}
