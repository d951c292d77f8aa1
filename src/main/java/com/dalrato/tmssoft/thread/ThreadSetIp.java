/*
 * Runs the address change of one gateway device as a background thread started from an
 * IpAssignDialog, showing progress in a ProgressMonitor. Every exchange with the device goes
 * through the database: getServiceEntry reserves a row number, updateServiceEntry writes the
 * telegram into that send_service row, getSearchAnswer waits for the answer, and the row is
 * deleted again. run first decides whether to address the device by its old or its new address.
 * sendParameter then sends the address telegram, reads the parameters back and writes the
 * parameter record. setGateway must be called before start, because the telegram methods read the
 * computer name from gateway.
 */
package com.dalrato.tmssoft.thread;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.panel.dialogs.IpAssignDialog;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.sql.ServiceAnswer;
import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.visual.TmsGateway;

import java.awt.event.ActionEvent;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;
import javax.swing.ProgressMonitor;

public class ThreadSetIp extends Thread {

	private IpAssignDialog parent = null;

	private int timeout = 0;

	int ret;

	private TmsGateway gateway = null;

	/**
	 * Milliseconds that getSearchAnswer waits for the answer to a normal telegram; pings wait 1000
	 * ms instead.
	 */
	private int tlgTimeout = 4000;

	/**
	 * Upper bound in ms for waitResetTime, the wait for the device to answer again after an
	 * address telegram.
	 */
	private int resetTime = 15000;

	/**
	 * Running progress value handed to the monitor; it starts at 100, only ever grows as waits and
	 * pings pass, and is never reset.
	 */
	private int progress = 100;

	private ProgressMonitor progressMonitor;

	private FastSQL sql = null;

	private Statement stmt;

	private final int NEW_IP = 0;

	private final int OLD_IP = 1;

	private final int sleepTime = 100;

	private int totalTime = 0;

	private int result = 0;

	/**
	 * Address the current telegrams go to; sendIpAndRecord_0Param sets it and the later steps read
	 * it, so they reach the device at the address it was found on.
	 */
	private String sendIpAddress;

	public ThreadSetIp(IpAssignDialog parent) {
		super();
		this.parent = parent;
		// The monitor's range is two reset waits plus one telegram timeout: 2*15000 + 4000 = 34000
		// ms.
		timeout =  2*resetTime + tlgTimeout;
		progressMonitor = new ProgressMonitor(JOptionPane.getRootFrame(), ReadIni
				.getText(1644), "", 0, timeout);
	}

	public void run() {
		ret = -1;
		sql = new FastSQL();
		stmt = sql.getStatement();
		try {

			// A 1 ms decide and popup delay makes the monitor appear at once instead of after its
			// default delay.
			progressMonitor.setMillisToDecideToPopup(1);
			progressMonitor.setMillisToPopup(1);

			// Picks the addressing. With broadcast the new address is used; an old address that
			// answers is used directly; otherwise the user must confirm sending to the new
			// address. Choosing the second option ends the run, though the finally block still
			// runs.
			boolean available = sendPing(parent.getOldIp());
			int ipAddressType = NEW_IP;
			if (parent.isBroadcastSelected()) {
				ipAddressType = NEW_IP;
			}
			else if (available && !parent.isBroadcastSelected()) {
				ipAddressType = OLD_IP;
			} else {
				String question = ReadIni.getText(4653);
				question = String.format(question, parent.getNewIp(), parent
						.getGateway().getComputerName());
				Object[] options = { ReadIni.getText(5),
						ReadIni.getText(1041) };
				int n = JOptionPane.showOptionDialog(JOptionPane
						.getRootFrame(), question, ReadIni.getText(101),
						JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE,
						null, options, options[1]);
				// OK_OPTION and YES_OPTION are both 0, so this matches the first option.
				if (n == JOptionPane.OK_OPTION) {
					ipAddressType = NEW_IP;
				} else
					return;
			}
			if (parent.ipAutomatic()) {
				sendParameter(ipAddressType);
			} else {
				// With a manually entered address the parameters go out at once when nothing
				// answers at the new address. If something does answer there, decisionBox must
				// approve it, unless it equals the old address.
				if (!sendPing(NEW_IP) || decisionBox(parent.getNewIp()))
					sendParameter(ipAddressType);
			}
		} catch (Exception e) {
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
			ret = -1;
		} finally {
			if (progressMonitor != null) {
				progressMonitor.close();
				progressMonitor = null;
			}
			// Tells the dialog the run is over, on every path.
			parent.actionPerformed(new ActionEvent(this, 0 , "Send"));
			sql.releaseStatement(stmt);
		}
	}

	/**
	 * The parameters are read back with 0xe0 only after the address telegram was confirmed, and
	 * record 0xc1 is sent only if that read succeeded. A failed address step reports message 6371
	 * plus a text naming sendIpAddress.
	 */
	private void sendParameter(int ipAddressType) throws Exception {
		if (sendIpAndRecord_0Param(ipAddressType)) {
			if (sendGetParam(0xe0))
				sendParamRecord(0xc1);
		} else {
			ErrorMessage error = new ErrorMessage();
			error.setError(6371, true);
			String text = ReadIni.getText(4654);
			text = String.format(text, sendIpAddress);
			error.setError(text, true);
		}
	}

	/**
	 * Returns true without asking when the new address equals the old one, ignoring case;
	 * otherwise only a YES from the user gives true.
	 */
	private boolean decisionBox(String newIpAddress) {
		boolean ret = true;
		if (!newIpAddress.equalsIgnoreCase(parent.getOldIp())) {
			ret = false;
			String question = ReadIni.getText(1864, new String[] { newIpAddress });
			Object[] options = { ReadIni.getText(6), ReadIni.getText(8) };
			int decision = JOptionPane.showOptionDialog(JOptionPane
					.getRootFrame(), question, ReadIni.getText(101),
					JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null,
					options, options[0]);
			if (decision == JOptionPane.YES_OPTION)
				ret = true;
		}

		return ret;
	}

	private boolean sendGetParam(int x) throws Exception {
		boolean ret = false;
		String query;
		sleep(2500);
		int lfNr = sql.getServiceEntry(stmt);
		String telegram = Tools.makeExTlg(x, sendIpAddress);
		updateServiceEntry(lfNr, telegram, gateway.getComputerName());
		progressMonitor.setNote(ReadIni.getText(1660));
		ServiceAnswer serviceAnswer = sql.getSearchAnswer(lfNr, tlgTimeout, progressMonitor,
				progress);
		// Without an acknowledgement the entry is deleted and the telegram queued again; the
		// answer to the repeated telegram is the one checked below.
		if (!serviceAnswer.isAckTlg()) {
			sql.executeUpdate("DELETE FROM Send_service WHERE LFNr = " + lfNr);
			lfNr = sql.getServiceEntry(stmt);
			updateServiceEntry(lfNr, telegram, gateway.getComputerName());
			serviceAnswer = sql.getSearchAnswer(lfNr, tlgTimeout, progressMonitor,
					progress);
		}
		

		// Parameters are stored against the dialog's MAC only when parseError sees code 0; the row
		// is deleted in any case.
		if (parseError(serviceAnswer)) {
			ret = serviceAnswer.updateParam(parent.getMac());
		}
		sql.executeUpdate("DELETE FROM Send_service WHERE LFNr = " + lfNr);
		return ret;

	}

	/**
	 * With NEW_IP the device first gets the makeFCTlg telegram built from its MAC and is given the
	 * reset time. Its actual address is then looked up by MAC before the makeFATlg settings
	 * telegram goes to it. With OLD_IP the makeFDTlg telegram goes straight to the old address.
	 * Success means a non-NACK answer whose command is 0xfb. Either way the reset time is waited
	 * again, and on failure with no answer at the new address one more MAC lookup runs.
	 */
	private boolean sendIpAndRecord_0Param(int ipAddressType) throws Exception {
		progressMonitor.setNote(ReadIni.getText(1674));
		String query;
		String telegram = "";
		boolean ret = false;
		sendIpAddress = parent.getNewIp();
		parent.getOldIp();
		boolean ipAutomatic = parent.getDHCP();
		String newIpAddress;
		// With DHCP the fixed literal goes into the telegrams as the new address instead of the
		// entered one.
		if (ipAutomatic)
			newIpAddress = "0.0.4.0";
		else
			newIpAddress = sendIpAddress;
		String gatewayAddress = parent.getGatewayAddress();
		String responseAddress = parent.getIpResponse();
		String subnetAddress = parent.getSubnetAddress();
		int port = parent.getNewPort();
		String macAddress = parent.getMac();
		if (ipAddressType == NEW_IP) {
			int lfNr = sql.getServiceEntry(stmt);
			updateServiceEntry(lfNr, Tools.makeFCTlg(ipAddressType, sendIpAddress,
					newIpAddress, macAddress), gateway.getComputerName());
			waitResetTime();
			sql.executeUpdate("DELETE FROM Send_service WHERE LFNr = " + lfNr);
			sendIpAddress = sucheIp4Mac(macAddress);
			// If no address appears for the MAC within the lookup time, the step fails before any
			// settings telegram is sent.
			if (sendIpAddress == null)
				return false;

			telegram = Tools.makeFATlg(sendIpAddress, ipAutomatic, newIpAddress,
					gatewayAddress, responseAddress, subnetAddress, port);
		} else if (ipAddressType == OLD_IP) {
			sendIpAddress = parent.getOldIp();
			telegram = Tools.makeFDTlg(sendIpAddress, ipAutomatic, newIpAddress,
					gatewayAddress, responseAddress, subnetAddress, port);
		}
		int lfNr = sql.getServiceEntry(stmt);
		updateServiceEntry(lfNr, telegram, gateway.getComputerName());
		ServiceAnswer serviceAnswer = sql.getSearchAnswer(lfNr, tlgTimeout, progressMonitor,
				progress);
		sql.executeUpdate("DELETE FROM Send_service WHERE LFNr = " + lfNr);
		if (!serviceAnswer.isNack()) {
			int option = serviceAnswer.getCommand();
			if (option == 0xfb) {
				ret = true;
			}
		}

		waitResetTime();
		if (!ret && !sendPing(NEW_IP))
			sucheIp4Mac(macAddress);
		return ret;
	}

	/**
	 * Clears the stored address of this MAC in xportdoors, queues an F6 telegram to the dialog's
	 * gateway, then polls DbTool.getNewIp every 200 ms for up to 50 tries (about 10 s) until an
	 * address appears. Null means none came or an error occurred; a failure while clearing is
	 * reported, but the lookup still goes on.
	 */
	private String sucheIp4Mac(String macAddress) {
		String newIpAddress = null;
		int waitTimeout = 50;
		int lfNr = 0;
		String query = "";
		String tlg = Tools.makeF6Tlg(null);

		try {
			PreparedStatement ps = stmt.getConnection().prepareStatement(
					"UPDATE xportdoors SET ipAddress = NULL WHERE MacAddress = ?");
			try {
				ps.setString(1, macAddress);
				ps.executeUpdate();
			} finally {
				ps.close();
			}
		} catch (SQLException e) {
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}
		try {
			lfNr = sql.getServiceEntry(stmt);
			updateServiceEntry(lfNr, tlg, parent.getGateway().getComputerName());
			while (newIpAddress == null && waitTimeout > 0) {
				newIpAddress = DbTool.getNewIp(macAddress);
				sleep(200);
				waitTimeout--;
			}
			sql.executeUpdate("DELETE FROM Send_service WHERE LFNr = " + lfNr);
		} catch (Exception e) {
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
			newIpAddress = null;
		}
		return newIpAddress;
	}

	private boolean sendParamRecord(int x) throws Exception {
		progressMonitor.setNote(ReadIni.getText(1713, new String[] { Integer
				.toString(x, 16) }));
		String query;
		String telegram = "";
		boolean ret = false;
		int lfNr = sql.getServiceEntry(stmt);
		int keyLenght = parent.getGateway().getLanAesLenght();
		boolean aesOn = parent.getAesOn();
		String aesKey = parent.getGateway().getLanAesKey();
		telegram = Tools.makeCxTlg(x, sendIpAddress, keyLenght, aesOn, aesKey);
		updateServiceEntry(lfNr, telegram, gateway.getComputerName());

		ServiceAnswer serviceAnswer = sql.getSearchAnswer(lfNr, tlgTimeout, progressMonitor,
				progress);
		sql.executeUpdate("DELETE FROM Send_service WHERE LFNr = " + lfNr);
		if (parseError(serviceAnswer))
			ret = true;

		return ret;
	}

	/**
	 * Pings sendIpAddress until it answers, then pauses 1 s and leaves early. Each miss counts the
	 * 100 ms sleep plus the 1000 ms ping wait, so with resetTime 15000 the loop gives up after 14
	 * misses (14*1100 = 15400). totalTime starts again from 0 on each call.
	 */
	private void waitResetTime() throws Exception {
		progressMonitor.setNote(ReadIni.getText(1659));
		totalTime = 0;
		while (totalTime < resetTime) {
			progressMonitor.setProgress(progress);
			if (sendPing(sendIpAddress)) {
				sleep(1000);
				progress += 1000;
				break;
			}
			progressMonitor.setNote(ReadIni.getText(1659));
			sleep(sleepTime);
			// a ping waits up to 1000 ms for its answer
			int sendPingTime = 1000;
			totalTime += sleepTime + sendPingTime;
			progress += sleepTime + sendPingTime;
		}
	}
	
	/**
	 * Type 0 pings the dialog's new address, any other value the old one. The telegram is " 01" +
	 * the dialog's hex address + " 10 01", and true means an ACK came within 1000 ms. A null or
	 * empty address returns false without sending anything.
	 */
	private boolean sendPing(int ipAddressType) throws Exception {
		boolean ret = false;
		String query = "";
		String ipAddress;
		if (ipAddressType == 0) {
			ipAddress = parent.getNewIp();
		} else {
			ipAddress = parent.getOldIp();
		}
		if (ipAddress == null || ipAddress.isEmpty())
			return ret;
		String pingTelegram = " 01";
		pingTelegram += ipAddressType == 0 ? parent.getNewIpTlg() : parent
				.getOldIpTlg();
		pingTelegram += " 10 01";
		progressMonitor
				.setNote(ReadIni.getText(1863, new String[] { ipAddress }));
		int lfNr = sql.getServiceEntry(stmt);
		updateServiceEntry(lfNr, pingTelegram, gateway.getComputerName());
		ServiceAnswer serviceAnswer = sql.getSearchAnswer(lfNr, 1000, progressMonitor,
				progress);
		sql.executeUpdate("DELETE FROM Send_service WHERE LFNr = " + lfNr);
		if (serviceAnswer.isAck()) {
			ret = true;
		} else {
			ret = false;
		}

		return ret;
	}
	
	/**
	 * Same ping as the int overload, but for any address converted with Tools.formatIp2Hex, and
	 * without changing the monitor note.
	 */
	private boolean sendPing(String ipAddress) throws Exception {
		boolean ret = false;
		String query = "";
		if (ipAddress == null ||ipAddress.isEmpty()) {
			return ret;			
		}

		String pingTelegram = " 01";
		pingTelegram+= Tools.formatIp2Hex(ipAddress);
		pingTelegram += " 10 01";
		int lfNr = sql.getServiceEntry(stmt);
		updateServiceEntry(lfNr, pingTelegram, gateway.getComputerName());
		ServiceAnswer serviceAnswer = sql.getSearchAnswer(lfNr, 1000,
				progressMonitor, progress);
		sql.executeUpdate("DELETE FROM Send_service WHERE LFNr = " + lfNr);
		if (serviceAnswer.isAck()) {
			ret = true;
		} else {
			ret = false;
		}

		return ret;
	}

	/**
	 * Fills the reserved send_service row with Counter 1, the telegram, Answer reset to 'empty'
	 * and the sending computer.
	 */
	private void updateServiceEntry(int lfNr, String telegram, String computer)
			throws SQLException {
		PreparedStatement ps = stmt.getConnection().prepareStatement(
				"UPDATE send_service SET Counter = 1, Telegram = ?,"
						+ " Answer = 'empty', Computer = ? WHERE LFNr = ?");
		try {
			ps.setString(1, telegram);
			ps.setString(2, computer);
			ps.setInt(3, lfNr);
			ps.executeUpdate();
		} finally {
			ps.close();
		}
	}

	/**
	 * Maps the answer's error code: only 0 gives true. Code 3 gives false without a message; -1, 1
	 * and 2 show their own messages; any other code shows message 221.
	 */
	private boolean parseError(ServiceAnswer serviceAnswer) {
		boolean ret = false;
		int errorNumber = serviceAnswer.getError();
		ErrorMessage error = new ErrorMessage();
		switch (errorNumber) {
		case -1:
			error.setError(3006, true);
			break;
		case 0:
			ret = true;
			break;
		case 1:
			error.setError(3008, true);
			break;
		case 2:
			error.setError(3007, true);
			break;
		case 3:
			break;
		default:
			error.setError(221, true);
			break;
		}
		return ret;
	}

	public int getResult() {
		return result;
	}

	public void setGateway(TmsGateway gateway) {
		this.gateway = gateway;
	}

}
