/*
 * Watches for newly reported LON addresses while a search runs, and ends only when the user
 * cancels a bidirectional progress monitor. Every 200 ms run refreshes the parent LON panel's
 * table and selects the newest address that loadLastId reads. It shows that address in the monitor
 * note. The bar moves back and forth inside the timeout range, so it keeps moving however long the
 * search lasts. When the loop ends, by cancel or by an error, the panel is told "SearchAbbording"
 * or shown the error, and it then always receives "Send".
 */
package com.dalrato.tmssoft.thread;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.panel.dialogs.ProgressMonitorBidirectional;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tabs.ViewCommunication;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.visual.TmsGateway;

import java.awt.event.ActionEvent;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.swing.JOptionPane;

/**
 * this thread runs with the LON panel and check if new LON Id jump into the table
 * If a new LON ID jump inot the table then setnotiy method from the interface will be called and the 
 * table must be update if the table is visibal 
 */
public class ThreadSearchLonIDs extends Thread {
	/**
	 * the parent LON panel
	 */
	private ViewCommunication.LonPanel parent = null;
	private int timeout = 0;
	int ret = -1;
	private ProgressMonitorBidirectional progressMonitor;
	private int progress = 0;
    private FastSQL sql;
    private Statement stmt;
    private int tlgTimout = 3000;
    private String lonAddress;
	public ThreadSearchLonIDs(ViewCommunication.LonPanel value,int timeout,String lonAddress) {
		parent = value;
		this.timeout = timeout;
		this.lonAddress = lonAddress;
	}

	public void run() {
		TmsGateway tmsGateway = parent.getGateway();
		// An offline gateway ends the thread at once, and the parent receives no action event at
		// all.
		if (!tmsGateway.isOnline()) {
			ErrorMessage error = new ErrorMessage();
			error.setError(ReadIni.getText(1691,
					new String[] { tmsGateway.getComputerName() }), true);
			return;
		}
		int time = 3000;
		int sleepTime = 200;
		int totalTime = 0;
		int direction = 1;
		progress = 0;
		progressMonitor = new ProgressMonitorBidirectional(
				JOptionPane.getRootFrame(), ReadIni.getText(1939), ".....", 0,
				timeout);
		// The monitor's maximum is timeout, and a 1 ms popup delay makes the dialog appear almost
		// at once.
		progressMonitor.setMillisToDecideToPopup(1);
		try {
			do {
				progressMonitor.setProgress(progress);
				parent.updateTable();
				parent.notifyChanged();
				String lonAddress = loadLastId();
				parent.selectRow(lonAddress);
				progressMonitor.setNote("<html>LON-ID: <b>" + lonAddress+"</b></html>");
				sleep(sleepTime);
				// direction 1 counts up and 0 counts down. With timeout 3000 the bar climbs 0, 200
				// … 2800, turns, falls back below zero, then climbs again.
				if (direction == 1) {
					progress += sleepTime;
					totalTime += sleepTime;
				} else {
					progress -= sleepTime;
					totalTime -= sleepTime;
				}
				// The bar turns one step before timeout, so the next value set on it never passes
				// the monitor's maximum.
				if (totalTime >= (timeout - sleepTime)) {
					direction = 0;
				} else if (totalTime < 0) {
					direction = 1;
				}
			} while (!progressMonitor.isCanceled());
			// Reached only after a cancel. The exception path skips this and goes straight to
			// "Send".
			parent.actionPerformed(new ActionEvent(this,0,"SearchAbbording"));
			progressMonitor.close();
			progressMonitor = null;
		} catch (Exception e) {
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
			ret = -1;
			if (progressMonitor != null) {
				progressMonitor.close();
				progressMonitor = null;
			}
		}
		// Runs after both the cancel path and the error path, so the parent always gets "Send"
		// once the monitor exists.
		parent.actionPerformed(new ActionEvent(this,0,"Send"));
	}

 
	/**
	 * Returns the Lonadresse of the newest row by timeStamp. It returns an empty string when the
	 * table is empty or the query fails, and a failure is also reported. The statement is released
	 * on both paths.
	 */
	private String loadLastId() {
		FastSQL sql = new FastSQL();
		Statement stmt = FastSQL.getStatement();
		String lonAddress = "";
		try {
			String query = " SELECT Lonadresse FROM NeueLonAdressen Order by  timeStamp desc" ;
			ResultSet rs = sql.getResultSet(stmt, query);
			if (rs.next()) {
				lonAddress = rs.getString("Lonadresse");
			}
		} catch (Exception e) {
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}
		FastSQL.releaseStatement(stmt);
		return lonAddress;
	}

	public int getResult() {
		return ret;
	}


}
