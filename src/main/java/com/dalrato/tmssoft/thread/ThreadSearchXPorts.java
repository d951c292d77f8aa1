/*
 * Runs a background search for network devices and turns each unassigned one into a new door. It
 * first probes an IP range by writing telegram rows to send_service and polling their answers
 * through TelegramContainer objects. It then loops, each pass querying the parameters of one
 * xportdoors row, refreshing the parent table and picking one unaddressed row to add. Adding is
 * asynchronous: ThreadNewDoor reports the new door number back through actionPerformed, then
 * ThreadAssigneNewNetDoor binds the MAC and net address to it and reports success or failure the
 * same way. The loop ends only when the progress monitor is cancelled or an exception escapes.
 */
package com.dalrato.tmssoft.thread;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.interfaces.TableInterface;
import com.dalrato.tmssoft.panel.dialogs.SeartchAddDeviceMonitor;
import com.dalrato.tmssoft.panel.dialogs.WaitBoxModal;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.sql.ServiceAnswer;
import com.dalrato.tmssoft.tabs.ViewCommunication;
import com.dalrato.tmssoft.tabs.ViewDoorStatus;
import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.DoorIndex;
import com.dalrato.tmssoft.tool.LanModul;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.SendTools;
import com.dalrato.tmssoft.tool.Telegram;
import com.dalrato.tmssoft.tool.TelegramContainer;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.visual.TmsGateway;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import javax.swing.JOptionPane;

/**
 * The thread is also the ActionListener of the worker threads it starts, so their callbacks run on
 * those workers' threads, not on this one.
 */
public class ThreadSearchXPorts extends Thread implements ActionListener {

	private ViewCommunication.XportsPanel parent = null;
	private int timeout = 0;
	int ret = -1;
	private int progress = 0;
	private FastSQL sql;
	private Statement stmt;
	/**
	 * Milliseconds passed to getSearchAnswer as the wait for each parameter reply.
	 */
	private int tlgTimout = 3000;
	private String startIpAddress;
	private String stopIpAddress;
	private boolean broadcast = false;
	boolean running = true;
	boolean stoped = false;
	private WaitBoxModal waitBox;
	private ArrayList<TelegramContainer> telegramContainers = new ArrayList<TelegramContainer>();
	private SeartchAddDeviceMonitor progressMonitor;
	private boolean notAssigned = true;
	/**
	 * Written by the ThreadNewDoor callback and polled by run, hence volatile; it stays true until
	 * the new door number has arrived.
	 */
	private volatile boolean wait4Thread = true;
	/**
	 * Door number reported by ThreadNewDoor; read by run and the assign methods after wait4Thread
	 * has been cleared.
	 */
	private volatile int newEntry = -1;
	/**
	 * MAC addresses already handled in this run, so loadLastId_II does not pick the same row
	 * again.
	 */
	private ArrayList<String> ignoreList = new ArrayList<>();
	/**
	 * Door numbers, as strings, whose net assignment failed; delDevice deletes them when the
	 * search is cancelled.
	 */
	private ArrayList<String> deleteList = new ArrayList<>();
	private TableInterface tableInterface;
	TmsGateway tmsGateway;

	public ThreadSearchXPorts(ViewCommunication.XportsPanel value, int timeout, String p_startIpAddress,
			String p_stopIpAddress) {
		parent = value;
		tmsGateway = parent.getGateway();
		tableInterface = parent.getTableInterface();
		startIpAddress = p_startIpAddress;
		stopIpAddress = p_stopIpAddress;
	}

	public void run() {

		int k = 0;
		String txt = "";
		String[] zeichen = { "|", "/", "-", "\\" };
		txt = ReadIni.getText(5665);

		if (tmsGateway.isOnline()) {
			sql = new FastSQL();

			int sleepTime = 200;
			progressMonitor = new SeartchAddDeviceMonitor(this);
			progressMonitor.setHeaderText(txt);
			progressMonitor.setVisible(true);

			String macAddress = "";
			int tableIndex = -1;
			stmt = sql.getStatement();

			// With broadcast set, the range check and its confirmation dialog are skipped;
			// otherwise probing only happens if testIpCounter approves the range.
			if (broadcast || testIpCounter()) {
				sendSearchOnIp();
			}

			// Rows still without a door address get Record_D0 reset, so getXportParam queries them
			// again, including ones marked '---' by an earlier failed reply.
			clrRecordD0();
			try {
				while (true) {

					getXportParam();
					parent.updateTable();

					// Index of the first table row eligible for a new door, or -1 when none is
					// left.
					tableIndex = loadLastId_II();

					if (tableIndex >= 0) {

						macAddress = tableInterface.getNetAddress(tableIndex);
						// The MAC is checked again here, although loadLastId_II already skips
						// ignored rows.
						if (!is2Ignore(macAddress) && parent.getDevice2AddFlag()) {
							progressMonitor.setNote(String.format(ReadIni.getText(5672), macAddress));
							wait4Thread = true;
							addNewDevice(tableIndex);
							wait4Thread();
							progressMonitor.setNote(String.format(ReadIni.getText(5658), newEntry));
							// Added whether or not the door was created, so a failing or cancelled
							// device is not offered again in this run.
							ignoreList.add(macAddress);
							progressMonitor.setNote(String.format(ReadIni.getText(5659), macAddress, newEntry));
							if (wait4Thread) {
								// Cancelled before the new door was reported, so nothing is assigned.
							} else if (isEtmsProtokoll(tableIndex)) {
								assigneScu2NetId(tableIndex);
							} else {
								assigneAddress2NetId(tableIndex);
							}
						}
					}

					sleep(sleepTime);

					if (progressMonitor.isCanceled()) {
						// Shares the lock with addFailedDoor, so a failure report either lands in
						// deleteList before delDevice runs or later finds progressMonitor null and
						// deletes its door itself.
						synchronized (this) {
							delDevice();
							parent.actionPerformed(new ActionEvent(this, 0, "SearchAbbording"));
							progressMonitor = null;
						}
						break;
					}

					// Spinner on the header: k cycles 0,1,2,3 and is reset once it passes 3.
					progressMonitor.setHeaderText(txt + zeichen[k++]);
					if (k > 3) {
						k = 0;
					}
				}
			} catch (Exception e1) {
				ErrorMessage error = new ErrorMessage();
				error.setError(e1, true);
				ret = -1;
			}
		}
		// Removes every send_service row left for this computer, whether or not the gateway was
		// online.
		clrSendService(tmsGateway);
		FastSQL.releaseStatement(stmt);

	}

	private void clrRecordD0() {
		FastSQL.executeUpdate("Update xportdoors SET Record_D0 = NULL WHERE Address IS NULL");
	}

	private void clrSendService(TmsGateway tmsGateway) {
		executeParamUpdate("DELETE FROM send_service WHERE Computer = ?", tmsGateway.getComputerName());
	}

	/**
	 * Binds params to the placeholders in order, 1-based. An SQLException is reported after
	 * testDatabaseLost and not rethrown. The statement is released either way, and the field
	 * connection is reused when run has created it.
	 */
	private void executeParamUpdate(String query, Object... params) {
		FastSQL db = sql != null ? sql : new FastSQL();
		Statement s = db.getStatement();
		try (PreparedStatement ps = s.getConnection().prepareStatement(query)) {
			for (int i = 0; i < params.length; i++) {
				ps.setObject(i + 1, params[i]);
			}
			ps.executeUpdate();
		} catch (SQLException e) {
			FastSQL.testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}
		db.releaseStatement(s);
	}

	/**
	 * Each entry is parsed with Integer.valueOf, so deleteList must hold only numeric strings.
	 */
	private void delDevice() {

		for (int i = 0; i < deleteList.size(); i++) {
			int address = Integer.valueOf(deleteList.get(i));
			DbTool tool = new DbTool();
			tool.deleteDoor(address);
		}

	}

	private String loadLastId() {
		Statement stmt = sql.getStatement();
		String netAddress = "";
		try {

			String query = " SELECT macAddress FROM xportdoors WHERE Address IS NULL";

			ResultSet rs = sql.getResultSet(stmt, query);
			while (rs.next()) {
				String str = rs.getString("macAddress");
				if (!is2Ignore(str)) {
					netAddress = str;
					break;
				}
			}
		} catch (Exception e1) {
			ErrorMessage error = new ErrorMessage();
			error.setError(e1, true);
		}
		sql.releaseStatement(stmt);
		return netAddress;
	}

	/**
	 * Scans the parent table for the first row with no door address but a central address. That
	 * central address must equal this computer's host IP, ignoring case, unless the parent's
	 * only-knows flag is off, and the row's MAC must not be ignored. Example: rows 0 and 2 lack an
	 * address, row 0 has a central address of another host and only-knows is on, so 2 is returned.
	 */
	private int loadLastId_II() {
		int ret = -1;
		String retAddress = "";
		Object address;
		Object netAddress;
		Object centrallAddress;
		for (int i = 0; i < parent.getTable().getMyTable().getRowCount(); i++) {
			address = tableInterface.getAddress(i);
			netAddress = tableInterface.getNetAddress(i);
			centrallAddress = tableInterface.getCentrallAddress(i);
			TmsGateway tg = parent.getGateway();
			String ip = Tools.getHostAddress(tg.getComputerName());
			if (address == null && centrallAddress != null) {
				if (((String) centrallAddress).equalsIgnoreCase(ip) || !parent.getOnlyKnows()) {
					if (!is2Ignore((String) netAddress)) {
						ret = i;
						break;
					}
				}
			}
		}

		return ret;

	}

	/**
	 * True when the row's port equals the gateway's ETMS port; this chooses both the setGK call in
	 * addNewDevice and the assignment branch in run.
	 */
	private boolean isEtmsProtokoll(int index) {
		boolean ret = false;
		int port;
		TmsGateway tmsGateway = parent.getGateway();
		port = tableInterface.getPort(index);
		if (port == tmsGateway.getEtmsPort()) {
			ret = true;
		}
		return ret;
	}

	/**
	 * True if the parent ignores the address or it is in this run's ignoreList, compared
	 * case-insensitively.
	 */
	private boolean is2Ignore(String p_netAddress) {
		boolean ret = false;
		if (parent.is2Ignore(p_netAddress)) {
			ret = true;
		}
		for (int i = 0; i < ignoreList.size(); i++) {
			if (ignoreList.get(i).equalsIgnoreCase(p_netAddress)) {
				ret = true;
			}
		}
		return ret;
	}

	private void updateIgnorList() {

	}

	@SuppressWarnings("unused")
	private void assigneScu2NetId_I(int row) {
		LanModul lanModul = new LanModul();
		lanModul.doorAddress = newEntry;
		lanModul.macAdress = tableInterface.getNetAddress(row);
		lanModul.ipAddress = tableInterface.getNetHexAddress(row);
		ThreadSearchScuDevice threadSearchScuDevice = new ThreadSearchScuDevice(lanModul, 10000, parent);
		threadSearchScuDevice.setDriver(6);
		threadSearchScuDevice.is2Visual = parent.get2Visual();
		threadSearchScuDevice.groupName = parent.getGroupName();
		threadSearchScuDevice.addActionListener(this);
		threadSearchScuDevice.setProgressMonnitor(progressMonitor);
		threadSearchScuDevice.start();
	}

	/**
	 * Hands the reserved door number and the row's MAC and hex net address to a
	 * ThreadAssigneNewNetDoor, whose finishAddNetAddress event comes back to actionPerformed.
	 */
	private void assigneScu2NetId(int row) {
		DoorDeviceAddress newDoor = new DoorDeviceAddress(newEntry);
		newDoor.setDriver(6);
		newDoor.setMacAddress(tableInterface.getNetAddress(row));
		newDoor.setNetAddress(tableInterface.getNetHexAddress(row));
		newDoor.setComputer(tmsGateway.computerName);
		ThreadAssigneNewNetDoor threadAddNewNetDoor = new ThreadAssigneNewNetDoor(newDoor, parent);
		threadAddNewNetDoor.setNameFilter(parent.getNameFilter());
		threadAddNewNetDoor.addActionListener(this);
		threadAddNewNetDoor.setProgressMonnitor(progressMonitor);
		threadAddNewNetDoor.start();
	}

	private void assigneAddress2NetId(int row) {
		DoorDeviceAddress newDoor = new DoorDeviceAddress(newEntry);
		newDoor.setDriver(6);
		newDoor.setMacAddress(tableInterface.getNetAddress(row));
		newDoor.setNetAddress(tableInterface.getNetHexAddress(row));
		newDoor.setComputer(tmsGateway.computerName);
		ThreadAssigneNewNetDoor threadAddNewNetDoor = new ThreadAssigneNewNetDoor(newDoor, parent);
		threadAddNewNetDoor.setNameFilter(parent.getNameFilter());
		threadAddNewNetDoor.addActionListener(this);
		threadAddNewNetDoor.setProgressMonnitor(progressMonitor);
		threadAddNewNetDoor.start();
	}

	/**
	 * Called from the worker threads. newDoorAdded stores the door number and releases
	 * wait4Thread. finishAddNetAddress either queues the door for deletion or, when the parent
	 * wants visualisation, adds a Visual row, requests SCU configuration and asks for a new door
	 * tree.
	 */
	public void actionPerformed(ActionEvent e) {

		Object obj = e.getSource();
		ThreadNewDoor tnd;
		if (obj instanceof ThreadNewDoor) {
			if (e.getActionCommand().equalsIgnoreCase("newDoorAdded")) {
				tnd = (ThreadNewDoor) obj;
				newEntry = tnd.getNewEntry();
				wait4Thread = false;
			}
		} else if (obj instanceof ThreadAssigneNewNetDoor) {
			ThreadAssigneNewNetDoor tand = (ThreadAssigneNewNetDoor) obj;
			if (e.getActionCommand().equalsIgnoreCase("finishAddNetAddress")) {
				String macAddress, newEntry;
				// These locals shadow the fields of the same names, which stay untouched here.
				boolean notAssigned = !tand.isAssigned();
				macAddress = tand.getMacAddress();
				newEntry = tand.getNewDoorAddress();
				if (notAssigned) {
					addFailedDoor(macAddress, newEntry);
				} else {
					if (parent.get2Visual()) {
						showNote(String.format(ReadIni.getText(5662), newEntry));
						// add3Visual is given the worker's door address, not the int field
						// newEntry.
						add3Visual(Integer.valueOf(newEntry));
						if (tand.getDoor().istScu()) {
							try {
								SendTools.getConfig(tand.getDoor());
							} catch (Exception e1) {
								ErrorMessage error = new ErrorMessage();
								error.setError(e1, false);
							}
						}
						ViewDoorStatus.setMakeNewTree(true);
					}
				}
			}
		} else if (obj instanceof ThreadSearchScuDevice) {
			ThreadSearchScuDevice tand = (ThreadSearchScuDevice) obj;
			if (e.getActionCommand().equalsIgnoreCase("finishScu2NetAddress")) {
				String macAddress, newEntry;
				boolean notAssigned = !tand.isAssigned();
				macAddress = tand.getLanModul().macAdress;
				newEntry = tand.getLanModul().doorAddress + "";
				if (notAssigned) {
					addFailedDoor(macAddress, newEntry);
				} else {
					if (parent.get2Visual()) {
						showNote(String.format(ReadIni.getText(5662), newEntry));
						add3Visual(Integer.valueOf(newEntry));
						ViewDoorStatus.setMakeNewTree(true);
					}
				}
			}

		}
	}

	/**
	 * REPLACE INTO overwrites any existing Visual row with the same key, so repeating it for a
	 * door does not add a duplicate. With group name North the path becomes "Firma/North/".
	 */
	private void add3Visual(int adresse) {
		String query = "Replace INTO Visual(Adresse,Path,Notify,Zeit,Alarmart, TreeIndex, user) VALUES(?, ?, ?, 0, 0, ?, ?)";
		String strPath = "Firma/" + parent.getGroupName() + "/";
		int Notify = 65535;
		int treeIndex = 1;
		String user = DoorIndex.getSelectedUser();
		executeParamUpdate(query, adresse, strPath, Notify, treeIndex, user);
	}

	/**
	 * Synchronized with the cancel block in run; a null progressMonitor means the search was
	 * already cancelled.
	 */
	private synchronized void addFailedDoor(String macAddress, String newEntry) {
		if (progressMonitor == null) {
			// The search was cancelled and delDevice has already run.
			new DbTool().deleteDoor(Integer.valueOf(newEntry));
			return;
		}
		deleteList.add(newEntry);
		progressMonitor.setErrorNote(String.format(ReadIni.getText(5660), macAddress, newEntry));
		progressMonitor.setNote(String.format(ReadIni.getText(5663), newEntry));
	}

	/**
	 * Skips the note once cancellation has cleared progressMonitor, since workers may finish after
	 * that.
	 */
	private synchronized void showNote(String note) {
		if (progressMonitor != null) {
			progressMonitor.setNote(note);
		}
	}

	/**
	 * Polls every 50 ms until the callback clears wait4Thread or the monitor is cancelled; after a
	 * cancel the flag stays true, which run checks next.
	 */
	private void wait4Thread() {
		while (wait4Thread) {
			try {
				sleep(50);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			if (progressMonitor.isCanceled()) {
				break;
			}
		}
	}

	/**
	 * Builds a one-element door list and lets ThreadNewDoor create it; the result comes back only
	 * through actionPerformed, so run must wait with wait4Thread.
	 */
	private void addNewDevice(int tableIndex) {
		ArrayList<DoorDeviceAddress> doors = new ArrayList<>(1);
		DoorDeviceAddress door = new DoorDeviceAddress();
		if (isEtmsProtokoll(tableIndex)) {
			door.setGK(32);
		}
		doors.add(door);
		int counter = 1;
		ThreadNewDoor tNew = new ThreadNewDoor(this, counter, doors);
		tNew.start();
	}

	/**
	 * Returns false when both addresses are empty, after reporting error 4466. The count is the
	 * distance between the two values Tools.getIpAt returns, or 1 when they are equal or only a
	 * start is given. A count over 255 needs confirmation, with the second option as default.
	 * Example: values 10 and 400 give 390 and a dialog.
	 */
	private boolean testIpCounter() {
		boolean ret = true;
		int counter = 0;
		int a, b;
		a = (int) Tools.getIpAt(startIpAddress);
		b = (int) Tools.getIpAt(stopIpAddress);
		if (stopIpAddress.isEmpty() && startIpAddress.isEmpty()) {
			ErrorMessage error = new ErrorMessage();
			error.setError(4466, true);
			return false;
		}
		if (a != b && !(stopIpAddress.isEmpty() && !startIpAddress.isEmpty())) {
			counter = Math.abs(a - b);
		} else {
			counter = 1;
		}
		if (counter > 255) {
			String question = String.format(ReadIni.getText(4465), counter);
			Object[] options = { ReadIni.getText(6), ReadIni.getText(8) };
			int n = JOptionPane.showOptionDialog(JOptionPane.getRootFrame(), question, ReadIni.getText(101),
					JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[1]);
			if (n != JOptionPane.YES_OPTION) {
				ret = false;
			}
		}
		return ret;
	}

	/**
	 * Sends one probe per address, then polls all containers every 30 ms. Returns false on cancel
	 * or when no containers exist.
	 */
	private boolean sendSearchOnIp() {

		boolean ret = true;
		String ipHex;
		int a, b, x;
		int counter;
		a = (int) Tools.getIpAt(startIpAddress);
		b = (int) Tools.getIpAt(stopIpAddress);
		// Starts from the lower value and probes counter consecutive values. Example: values 10
		// and 14 give four probes, 10 to 13.
		if (a != b && !(stopIpAddress.isEmpty() && !startIpAddress.isEmpty())) {
			counter = Math.abs(a - b);
			if (a < b) {
				x = a;
			} else {
				x = b;
			}
		} else {
			x = a;
			counter = 1;
		}

		progressMonitor.setNote(ReadIni.getText(1661));

		for (int i = 0; i < counter; i++) {

			ipHex = Tools.getHex(x);
			progressMonitor.setNote(String.format(ReadIni.getText(6225), Tools.getIpDecimal(ipHex)));
			TelegramContainer telegramContainer = sendF6TlgToIp(ipHex);
			this.telegramContainers.add(telegramContainer);
			x++;
		}

		boolean allTlgContainerSend = true;
		int index = 0;
		stoped = true;
		while (running) {

			// An empty container list also leaves the loop, because index 0 would otherwise be
			// read from an empty list.
			if (progressMonitor.isCanceled() || !(telegramContainers.size() != 0)) {
				ret = false;
				break;
			}

			TelegramContainer telegramContainer = telegramContainers.get(index);
			if (telegramContainer != null) {
				if (telegramContainer.istEmty()) {
					allTlgContainerSend = true;
					telegramContainer.setAnswer(0);
				}
				// Answer 0 marks the pass incomplete, while 1 and 2 count as done. After the last
				// container, an incomplete pass restarts at index 0 and a complete pass stops the
				// loop.
				switch (telegramContainer.watchServiceAnswer()) {
				case 0:
					allTlgContainerSend &= false;
					break;

				case 1:
				case 2:
					allTlgContainerSend &= true;
					break;
				default:
					break;
				}

				index++;
				if (index >= telegramContainers.size() && !allTlgContainerSend) {
					index = 0;
					allTlgContainerSend = true;
				} else if (index >= telegramContainers.size() && allTlgContainerSend) {
					running = false;
				}
			} else {
				index++;
			}

			try {
				sleep(30);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		}
		// Each container's service rows are cleared and its slot nulled, so the list keeps its
		// size but holds no live containers.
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
	 * Reserves a send_service row, fills in the telegram and this computer, and wraps it in a
	 * Telegram stamped with the current time. If reserving or writing fails, the container is
	 * returned without a telegram.
	 */
	private TelegramContainer sendF6TlgToIp(String ipAddress) {
		TelegramContainer telegramContainer;
		String tlg;
		String query = "";
		int lfNr = 0;
		tlg = Tools.makeF6Tlg(ipAddress);
		telegramContainer = new TelegramContainer();
		telegramContainer.setName(Tools.formatLanIPAddress(ipAddress));
		telegramContainer.setType(" 03 00");
		try {
			lfNr = sql.getServiceEntry(stmt);
			query = "UPDATE send_service SET Counter = 1, Telegram = ?," + " Answer = 'empty',"
					+ " Computer = ?" + " WHERE LFNr = ?";
			executeParamUpdate(query, tlg, parent.getGateway().getComputerName(), lfNr);
			Telegram telegram = new Telegram(new ServiceAnswer(null));
			telegram.setLfNr(lfNr);
			telegram.setName(Tools.formatLanIPAddress(ipAddress));
			telegram.setTimeOut(System.currentTimeMillis());
			telegramContainer.add(telegram);
		} catch (Exception e1) {
			ErrorMessage error = new ErrorMessage();
			error.setError(e1, true);
			ret = -1;
		}

		return telegramContainer;
	}

	private void sendGetParam4IP() {
		int sleepTime = 100;
		stoped = true;
		while (stoped) {
			getXportParam();
			try {
				sleep(sleepTime);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			parent.updateTable();
			progress += sleepTime;
			parent.actionPerformed(new ActionEvent(this, 0, "Send"));
			if (progressMonitor.isCanceled()) {
				break;
			}
		}
		parent.updateTable();
	}

	public int getResult() {
		return ret;
	}

	/**
	 * Handles one row per call. A reply with an error marks the row '---' so getFoundXport skips
	 * it until clrRecordD0 runs again. A good reply is stored with updateParam. The send_service
	 * row is deleted in both cases.
	 */
	private void getXportParam() {
		String[] address = getFoundXport();
		if (address == null) {
			return;
		}
		String ipAddress = address[0];
		String macAddress = address[1];
		String telegram;
		int lfNr;
		telegram = Tools.makeExTlg(0xe0, ipAddress);
		progressMonitor.setNote(String.format(ReadIni.getText(6226), ipAddress));
		try {
			lfNr = sql.getServiceEntry(stmt);
			String query = "UPDATE send_service SET Counter = 1, Telegram = ?,"
					+ " Answer = 'empty'," + " Computer = ?"
					+ " WHERE LFNr = ?";

			executeParamUpdate(query, telegram, parent.getGateway().getComputerName(), lfNr);
			String txt = String.format(ReadIni.getText(4464), ipAddress);
			progressMonitor.setNote(txt);

			ServiceAnswer serviceAnswer = sql.getSearchAnswer(lfNr, tlgTimout, null, progress);
			if (!(serviceAnswer.getError() == 0)) {
				executeParamUpdate(" UPDATE xportdoors SET Record_D0 = '---' WHERE MacAddress = ?", macAddress);
			} else {
				serviceAnswer.updateParam(macAddress);
				progressMonitor.setNote(String.format(ReadIni.getText(6227), ipAddress));
			}
			// lfNr is an int from getServiceEntry, so concatenating it adds no string input to the
			// statement.
			String sql2 = "DELETE FROM Send_service WHERE LFNr = " + lfNr;
			FastSQL.executeUpdate(sql2);

		} catch (Exception e1) {
			ErrorMessage error = new ErrorMessage();
			error.setError(e1, true);
		}
	}

	/**
	 * Returns the IP and MAC of the first row with a null Record_D0, or null when there is none or
	 * the query fails.
	 */
	private String[] getFoundXport() {

		Statement stmt = sql.getStatement();
		String[] addresse = null;
		try {

			ResultSet rs = sql.getResultSet(stmt,
					"SELECT ipAddress, macAddress FROM xportdoors WHERE Record_D0 IS NULL");
			while (rs.next()) {
				addresse = new String[2];
				addresse[0] = rs.getString("ipAddress");
				addresse[1] = rs.getString("macAddress");

				break;
			}

		} catch (SQLException e) {
			FastSQL.testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}
		sql.releaseStatement(stmt);
		return addresse;
	}

	/**
	 * Must be set before start, since run reads it once when deciding whether to probe.
	 */
	public void setBrodcast(boolean p_broadcast) {
		this.broadcast = p_broadcast;
	}
}
