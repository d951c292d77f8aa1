/*
 * Sends new network and AES parameters to the Xport rows selected in the panel, step by step,
 * while a modal wait box shows progress and lets the user cancel. Each step builds one
 * TelegramContainer per row whose telegram text is written into the send_service table; a watch
 * loop then polls all containers until each has answered, clears their service entries and nulls
 * their slots. FD and C1 are each followed by a seven-second countdown, then E0 runs, and finally
 * Z telegrams go to rows with a positive address. sql, stmt and waitBox are set up in run, and
 * every helper needs them.
 */
package com.dalrato.tmssoft.thread;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.panel.dialogs.IpParamAssign;
import com.dalrato.tmssoft.panel.dialogs.WaitBoxModal;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.sql.ServiceAnswer;
import com.dalrato.tmssoft.tabs.ViewCommunication;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Telegram;
import com.dalrato.tmssoft.tool.TelegramContainer;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.visual.TmsGateway;

import java.awt.event.ActionEvent;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import javax.swing.JOptionPane;

public class ThreadUpdateXports extends Thread {

	private ViewCommunication.XportsPanel xportsPanel = null;
	private IpParamAssign parent = null;
	private int timeout = 0;
	int ret;
	private TmsGateway gateway = null;
	private int tlgTimeout = 3000;
	private int resetTime = 7000;
	private int progress = 100;
	private FastSQL sql = null;
	private Statement stmt;
	private final int NEW_IP = 0;
	private final int OLD_IP = 1;
	private final int sleepTime = 100;
	private int totalTime = 0;
	private int result = 0;
	private ArrayList<TelegramContainer> telegramContainers = new ArrayList<TelegramContainer>();
	private WaitBoxModal waitBox;

	public ThreadUpdateXports(IpParamAssign p_parent) {
		parent = p_parent;
		xportsPanel = parent.getXportsPanel();
		// With resetTime 7000 and tlgTimeout 3000 this gives 7000 * 2 + 3000 = 17000 ms.
		timeout = resetTime * 2 + tlgTimeout;
	}

	public void run() {

		ret = -1;
		// The database helper and the statement are created here, not in the constructor, so the
		// helpers that write telegrams may only be called from within run.
		sql = new FastSQL();
		stmt = FastSQL.getStatement();
		try {
			// default wait messages
			waitBox = new WaitBoxModal();
			waitBox.setVisible(true);

			waitBox.setTitle(1644);
			waitBox.setText1(4476);
			TelegramContainer telegramContainer;

			// Every step below uses this same array of selected rows, so each row gets one FD, one
			// C1 and one E0 container, in that order.
			int[] rows = xportsPanel.getSelected();
			for (int i = 0; i < rows.length; i++) {
				int row = rows[i];
				telegramContainer = makeFDTelegramContainer(row);
				telegramContainers.add(telegramContainer);
			}

			// Returns false on cancel, or at once when no row is selected because the list is then
			// empty; either way the whole sequence ends here.
			if (!watchSendService()) {
				return;
			}
			waitBox.setText2("");
			// One-second pause, then waitResetTime counts seven seconds before the next step.
			sleep(1000);
			waitResetTime();

			waitBox.setText1(4475);
			// New containers are appended after the null slots left by the previous watch; the
			// watch loop skips those slots.
			for (int i = 0; i < rows.length; i++) {
				int row = rows[i];
				telegramContainer = makeC1TelegramContainer(row);
				telegramContainers.add(telegramContainer);
			}

			if (!watchSendService()) {
				return;
			}
			waitResetTime();

			waitBox.setText1(4473);
			for (int i = 0; i < rows.length; i++) {
				int row = rows[i];
				telegramContainer = makeE0TelegramContainer(row);
				telegramContainers.add(telegramContainer);
			}

			if (!watchSendService()) {
				return;
			}
			waitBox.setText1(4480);
			// Drops the null slots of all three steps so the Z step starts with an empty list.
			telegramContainers.clear();

			// send a Z-command only if the current ip assigned is a regular one
			for (int i = 0; i < rows.length; i++) {
				int row = rows[i];
				int address = xportsPanel.getTable().getAddressAt(row);
				if (address > 0) {
					telegramContainer = makeZTelegramContainer(row);
					telegramContainers.add(telegramContainer);
				}
			}
			// watchSend is skipped when no row has a positive address; its result is not checked,
			// so the table update and the parent notification still run after a cancel here.
			if (!telegramContainers.isEmpty()) {
				watchSend();
			}
			// update GUI
			xportsPanel.updateTable();

			waitBox.setText1(4474);
			waitBox.setText2("");
			sleep(1000);
			waitBox.setVisible(false);
			// Reached only when all three parameter steps finished without cancel or exception.
			parent.actionPerformed(new ActionEvent(this, 0, "Send"));
		}
		catch (Exception e) {
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
			ret = -1;
		}
		finally {
			// A cancelled step returns early; the box is hidden and the statement released on every path.
			if (waitBox != null) {
				waitBox.setVisible(false);
			}
			FastSQL.releaseStatement(stmt);
		}
	}

	private TelegramContainer makeE0TelegramContainer(int row) {
		TelegramContainer telegramContainer = new TelegramContainer();
		telegramContainer.setName("");
		telegramContainer.setType(" 03 00");
		telegramContainer.add(sendGetXportParamE0(row));
		return telegramContainer;
	}

	private TelegramContainer makeFDTelegramContainer(int row) {
		TelegramContainer telegramContainer = new TelegramContainer();
		telegramContainer.setName("FD-Telegram");
		telegramContainer.setType(" 03 00");
		telegramContainer.add(sendParamRecordFD(row));
		return telegramContainer;
	}

	private TelegramContainer makeC1TelegramContainer(int row) {
		TelegramContainer telegramContainer = new TelegramContainer();
		telegramContainer.setName("C1-Telegram");
		telegramContainer.setType(" 03 00");
		telegramContainer.add(sendParamRecordC1(row));
		return telegramContainer;
	}

	private TelegramContainer makeZTelegramContainer(int row) {
		// Returns null for a row without a positive address; run calls this only after the same
		// check.
		TelegramContainer telegramContainer = null;
		int address = xportsPanel.getTable().getAddressAt(row);
		if (address > 0) {
			telegramContainer = new TelegramContainer(address, " 03 00");
			telegramContainer.setName(Tools.getName4DeviceType(90));
			telegramContainer.add(sendTelegramZ(row));
		}
		return telegramContainer;
	}

	/**
	 * Send the Z-telegram to the device with the address of the given row
	 *
	 * @param row int
	 */
	private Telegram sendTelegramZ(int row) {
		Telegram telegram = null;
		int address = xportsPanel.getTable().getAddressAt(row);
		if (address > 0) {
			DoorDeviceAddress door = new DoorDeviceAddress(address);
			String data = Tools.getZData(door);
			telegram = new Telegram(door, 90);
			try {
				// The row number is stored only if the insert succeeds; on failure the telegram is
				// still returned, with no number set.
				telegram.setLfNr(sql.setTelegramToDb(data, door, 90));
			}
			catch (SQLException e) {
				// An SQLException is first passed to testDatabaseLost and then reported.
				FastSQL.testDatabaseLost(e);
				ErrorMessage error = new ErrorMessage();
				error.setError(e, true);
			}
			catch (Exception e) {
				ErrorMessage error = new ErrorMessage();
				error.setError(e, true);
			}
		}
		return telegram;
	}

	/**
	 * Read the current Xport parameter set Part1
	 *
	 * @param row int
	 */
	private Telegram sendGetXportParamE0(int row) {
		String macAddress = xportsPanel.getTable().getNetAddress(row);
		// Unlike FD and C1, the answer is matched to the row's net address, and the telegram is
		// returned even when the database write fails.
		Telegram telegram = new Telegram(new ServiceAnswer(macAddress));
		String ipAddress = xportsPanel.getTable().getIpAddress(row);
		String tlgEx = Tools.makeExTlg(224, ipAddress);
		try {
			// getServiceEntry reserves the send_service row number; updateServiceEntry then fills
			// that row with the telegram text.
			int lfNr = sql.getServiceEntry(stmt);
			updateServiceEntry(tlgEx, lfNr);
			telegram.setLfNr(lfNr);
			telegram.setName(ipAddress);
			// Stores the current time in milliseconds as the telegram's time value.
			telegram.setTimeOut(System.currentTimeMillis());
		}
		catch (Exception e) {
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}
		return telegram;
	}

	/**
	 * Send the Record FD with parameter set
	 *
	 * @param row
	 *            int
	 */
	private Telegram sendParamRecordFD(int row) {
		Telegram telegram = new Telegram(new ServiceAnswer(null));
		String query = "";

		// DHCP
		String sendIpAddress = xportsPanel.getTable().getIpAddress(row);
		boolean ipAutomatic = parent.getDHCP();
		String newIpAddress;
		if (ipAutomatic) {
			newIpAddress = "0.0.4.0";
		}
		else {
			newIpAddress = sendIpAddress;
		}

		// get the new gateway address
		String gatewayAddress = xportsPanel.getTable().getGatewayAddress();

		String responseAddress = parent.getIpResponse();
		String subnetAddress = xportsPanel.getTable().getSubnetAddress();
		// Gateway and subnet come from the table as a whole and the port from this row, so every
		// selected row gets the same gateway and subnet.
		int port = xportsPanel.getTable().getPort(row);

		String tlg = Tools.makeFDTlg(sendIpAddress, ipAutomatic, newIpAddress, gatewayAddress, responseAddress, subnetAddress, port);

		int lfNr = 0;
		try {
			lfNr = sql.getServiceEntry(stmt);
			updateServiceEntry(tlg, lfNr);
			telegram.setLfNr(lfNr);
			telegram.setName(sendIpAddress);
			telegram.setTimeOut(System.currentTimeMillis());
		}
		catch (Exception e) {
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
			// Returns null on failure, and the caller adds whatever is returned to its container.
			telegram = null;
		}
		return telegram;
	}

	/**
	 * Polls the containers round-robin, 30 ms apart, until one full pass sees no container report
	 * 0 from watchServiceAnswer; 1 or 2 count as done and show that container's current telegram,
	 * other values leave the pass flag unchanged. Example: with two containers answering 0 then 1,
	 * the pass ends false, index returns to 0 and a new pass starts; if both then answer 1, the
	 * loop stops and true is returned. Cancel or an empty list returns false.
	 */
	private boolean watchSendService() {
		boolean ret = true;
		boolean allTlgContainerSend = true;
		int index = 0;
		boolean stoped = true;
		boolean running = true;
		while (running) {

			if (waitBox.isCanceled() || telegramContainers.size() == 0) {
				ret = false;
				break;
			}

			TelegramContainer telegramContainer;
			telegramContainer = telegramContainers.get(index);
			if (telegramContainer != null) {
				// For an empty container the pass flag is reset to true and its answer set to 0
				// before it is polled.
				if (telegramContainer.istEmty()) {
					allTlgContainerSend = true;
					telegramContainer.setAnswer(0);
				}

				switch (telegramContainer.watchServiceAnswer()) {
				case 0:
					allTlgContainerSend &= false;
					break;
				case 1:
				case 2:
					allTlgContainerSend &= true;
					waitBox.setText2(telegramContainer.getCurrentTelegram());
					break;
				}
				index++;

				// End of a pass: start again from the first slot if any container was still
				// waiting, otherwise stop.
				if (index >= telegramContainers.size() && allTlgContainerSend == false) {
					index = 0;
					allTlgContainerSend = true;
				}
				else if (index >= telegramContainers.size() && allTlgContainerSend) {
					running = false;
				}
			}
			else {
				// Null slots from an earlier step are skipped without polling.
				index++;
			}

			try {
				sleep(30);
			}
			catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		// clean service table
		for (int i = 0; i < telegramContainers.size(); i++) {
			// Runs after a cancel as well, so the service entries of every remaining container are
			// cleared and its slot set to null.
			TelegramContainer telegramContainer = telegramContainers.get(i);
			if (telegramContainer != null) {
				telegramContainer.clearServiceDb();
				telegramContainers.set(i, null);
			}
		}

		return ret;
	}

	/**
	 * Same round-robin as watchSendService, but polls watchAnswer; used for the Z telegrams, which
	 * were written with setTelegramToDb instead of into send_service rows.
	 */
	private boolean watchSend() {
		boolean ret = true;
		boolean allTlgContainerSend = true;
		int index = 0;
		boolean stoped = true;
		boolean running = true;
		while (running) {

			if (waitBox.isCanceled() || telegramContainers.size() == 0) {
				ret = false;
				break;
			}

			TelegramContainer telegramContainer;
			telegramContainer = telegramContainers.get(index);
			if (telegramContainer != null) {
				if (telegramContainer.istEmty()) {
					allTlgContainerSend = true;
					telegramContainer.setAnswer(0);
				}

				switch (telegramContainer.watchAnswer()) {
				case 0:
					allTlgContainerSend &= false;
					break;
				case 1:
				case 2:
					allTlgContainerSend &= true;
					waitBox.setText2(telegramContainer.getCurrentTelegram());
					break;
				}
				index++;

				if (index >= telegramContainers.size() && allTlgContainerSend == false) {
					index = 0;
					allTlgContainerSend = true;
				}
				else if (index >= telegramContainers.size() && allTlgContainerSend) {
					running = false;
				}
			}
			else {
				index++;
			}

			try {
				sleep(30);
			}
			catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		// clean service table
		for (int i = 0; i < telegramContainers.size(); i++) {
			TelegramContainer telegramContainer = telegramContainers.get(i);
			if (telegramContainer != null) {
				telegramContainer.clearServiceDb();
				telegramContainers.set(i, null);
			}
		}

		return ret;
	}

	/**
	 * Returns true only when the first option is chosen; the second option, or closing the dialog,
	 * which yields -1, gives false.
	 */
	private boolean decisionBox(String newIpAddress) {
		boolean ret = false;
		String question = ReadIni.getText(1864, new String[] { newIpAddress });
		Object[] options = { ReadIni.getText(6), ReadIni.getText(8) };
		int decision = JOptionPane.showOptionDialog(JOptionPane.getRootFrame(), question, ReadIni.getText(101),
		JOptionPane.YES_NO_OPTION,
		JOptionPane.WARNING_MESSAGE, null, options, options[0]);
		if (decision == 0) {
			ret = true;
		}
		return ret;
	}

	/**
	 * Send the Record C1 with parameter set
	 *
	 * @param row int
	 */
	private Telegram sendParamRecordC1(int row) {
		Telegram telegram = new Telegram(new ServiceAnswer(null));
		String query = "";
		String sendIpAddress = xportsPanel.getTable().getIpAddress(row);
		// Get the AES param
		int keyLenght = parent.getGateway().getLanAesLenght();
		boolean aesOn = parent.getAesOn();
		String aesKey = parent.getGateway().getLanAesKey();

		String tlg = Tools.makeCxTlg(193, sendIpAddress, keyLenght, aesOn, aesKey);

		int lfNr = 0;
		try {
			lfNr = sql.getServiceEntry(stmt);
			updateServiceEntry(tlg, lfNr);
			telegram.setLfNr(lfNr);
			telegram.setName(sendIpAddress);
			telegram.setTimeOut(System.currentTimeMillis());
		}
		catch (Exception e) {
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
			telegram = null;
		}
		return telegram;
	}

	/**
	 * Fills the send_service row reserved by getServiceEntry with Counter 1, the telegram text,
	 * Answer 'empty' and the gateway's computer name. The prepared statement uses the connection
	 * of the shared stmt and is closed even when the update throws; the exception then reaches the
	 * caller.
	 */
	private void updateServiceEntry(String telegramText, int lfNr) throws SQLException {
		PreparedStatement ps = stmt.getConnection().prepareStatement(
				"UPDATE send_service SET Counter = 1, Telegram = ?, Answer = 'empty', Computer = ? WHERE LFNr = ?");
		try {
			ps.setString(1, telegramText);
			ps.setString(2, parent.getGateway().getComputerName());
			ps.setInt(3, lfNr);
			ps.executeUpdate();
		}
		finally {
			ps.close();
		}
	}

	/**
	 * Counts down from 7 to 1, one second per step, so it waits the same 7000 ms as resetTime. The
	 * two texts are joined and String.format inserts the count; if the joined text holds no format
	 * specifier, the count is simply not shown.
	 */
	private void waitResetTime() throws Exception {
		waitBox.setText1(4471);
		String s = ReadIni.getText(4471) + ", " + ReadIni.getText(4472);
		for (int i = 7; i > 0; i--) {
			waitBox.setText1(String.format(s, i));
			this.sleep(1000);
		}
	}

	/**
	 * Parse the error number and display the info messages
	 *
	 * @param serviceAnswer
	 *            ServiceAnswer
	 * @return boolean true == ok false == error
	 */
	private boolean parseError(ServiceAnswer serviceAnswer) {
		// Returns true only for error 0; 3 returns false without a message, while -1, 1, 2 and any
		// other value report a message and return false.
		boolean ret = false;
		// check for errors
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
