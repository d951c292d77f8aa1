/*
 * Checks whether the SCU device behind a LAN module is already known by its CPU uid. run loads
 * every stored uid-to-address pair from ausweisdatei into allUids. It then sends a search telegram
 * to the module's door address and reads the uid from an acknowledged answer. A known uid replaces
 * adr with the stored address. Otherwise run goes to the assignment step and its wait. The parent
 * panel is then sent "SearchAbbording", and the shared statement is released. setProgressMonnitor
 * is meant to be called before start, because the answer wait and the cancel checks read that
 * monitor.
 */
package com.dalrato.tmssoft.thread;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.panel.Interfaces.DevicePanel;
import com.dalrato.tmssoft.panel.dialogs.SeartchAddDeviceMonitor;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.AnswerObj;
import com.dalrato.tmssoft.tool.CommunicationParam;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.LanModul;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.visual.TmsGateway;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;

public class ThreadSearchScuDevice extends ThreadWithListener implements ActionListener  {
	private DevicePanel parent = null;
	private SeartchAddDeviceMonitor progressMonitor;
    private FastSQL sql;
    private Statement stmt;
    private int adr = 0;
	private CommunicationParam comParam;
	private int driver;
	private boolean assigned = false;
	public AnswerObj aOb;
	TmsGateway tmsGateway = null;
	/**
	 * Maps each stored CPU uid to its address text, as loaded by loadAllUids.
	 */
	private HashMap<String, Object> allUids = new HashMap<String, Object>();
	 DoorDeviceAddress newDevice = null;
	 /**
	  * Cleared by actionPerformed when an assign worker reports. It is volatile because the
	  * callback and the polling loop use it from different code paths.
	  */
	 volatile boolean wait4Thread = false;
	 private ArrayList<String>deleteList = new ArrayList<String>();
	 private int tableRow;
	 private LanModul lanModul = null;
	public boolean is2Visual = false;
	public String groupName = "new Device";
	private String uid = null;
	 
	/**
	 * The LAN module is kept for its IP address, and its door address becomes the starting adr.
	 */
	public ThreadSearchScuDevice(LanModul lanModul,int timeout,DevicePanel parent) {
		this.parent = parent;
		tmsGateway = this.parent.getGateway();
		this.lanModul = lanModul; 		//save all information from the lanModul
		adr = this.lanModul.doorAddress;
	}

	public void run() {
		int k = 0;
		int lfNr = -1;
		ReadIni.getText(5665);
		String[] zeichen = { "|", "/", "-", "\\" };
		tmsGateway = parent.getGateway();
		// An offline gateway ends run before any statement is taken and without notifying the
		// parent.
		if (!tmsGateway.isOnline()) {
			return;
		}		
		sql = new FastSQL();  
		int sleepTime = 200;
		stmt = FastSQL.getStatement();
		loadAllUids();

		try {
			// A failed search is only printed. uid then stays null, isAvailabe returns false, and
			// the else branch runs.
			uid = searchScuDevice(adr);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (isAvailabe(uid)) {
			//get door adresses from db
			adr = Integer.parseInt((String) allUids.get(uid));
			if (adr != lanModul.doorAddress) {
				// uid is already stored for another door address
				int door = lanModul.doorAddress;
			}
		} else {
			assigneAddress2NetId();
			// Polls every 100 ms while a started worker has not reported; assigneAddress2NetId
			// starts none, so the flag is not set.
			wait4Thread(100);
		}
		parent.actionPerformed(new ActionEvent(this, 0, "SearchAbbording"));
		progressMonitor = null;
		FastSQL.releaseStatement(stmt);
	
	}

	/**
	 * 
	 * @return lanModul
	 */
	public LanModul getLanModul() {
		return lanModul;
	}

	/**
	 * True only for a uid that loadAllUids read from the table.
	 */
	private boolean isAvailabe(String data) {
		boolean ret = false;
		if (allUids.containsKey(data)) {
			ret = true;
		}
		
		return ret;
	}

	private void assigneAddress2NetId() {
		
	}

	/**
	 * Polls at the given interval until the flag is cleared. With no monitor set, only the flag
	 * can end the wait.
	 */
	private void wait4Thread(int time) {
		while (wait4Thread) {
			try {
				sleep(time);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			if (progressMonitor != null && progressMonitor.isCanceled()) {
				break;
			}
		}
				
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object obj = e.getSource();
		// Records whether the worker bound the address, and then releases the wait loop.
		if (obj instanceof ThreadAssigneNewNetDoor && e.getActionCommand().equalsIgnoreCase("finishAddNetAddress")) {
			ThreadAssigneNewNetDoor tand =(ThreadAssigneNewNetDoor)obj;
			assigned = tand.isAssigned();
			wait4Thread = false;
		}
		
	}

	public boolean isAssigned() {
		return assigned;
	}
	 
	/**
	 * sends a search telegram to the SCU device of the LAN module
	 * @param adr door address
	 * 
	 * @return the CPU uid of the device, or an empty string without a positive answer
	 * @throws SQLException
	 * @throws Exception
	 */
	private String searchScuDevice(int adr) throws SQLException, Exception {
		// ret stays as returned when there is no answer or no acknowledgement.
		String ret = "";
		DoorDeviceAddress door  = new DoorDeviceAddress();
		// The search record gets a four-entry address array, GK 32, driver 6, door number 1, and
		// the module's IP in hex as the net address.
		door.setAnAddress(new int[4]);
		door.setAddress(adr);
		door.setGK(32);
		door.setDriver(6);
		door.setNetAddress(Tools.getIpHex(lanModul.ipAddress));
		door.setComputer(tmsGateway.getComputerName());
		door.setDoorNumber(1);
		
		// The telegram is written to the database, and the returned number identifies it when
		// reading the answer and when cleaning up.
		int lfNr = sql.setSearchTelegramToDb(door);
		
		// Waits for the answer to telegram lfNr, with 9000 as the wait limit, and passes the
		// monitor so the wait can see a cancel.
		aOb = sql.getAnswerIII(lfNr,door, false, 9000 , false, progressMonitor);
		// The send-table entry is removed whether or not an answer came.
		sql.cleanSendTable(door.getSendTabelle(), lfNr);
		if (aOb.getAnswer() && aOb.getAck()) {
			ret = aOb.getTelegram().getCpuUid();
		}
		return ret;
}

	private void loadAllUids() {
		Statement stmt = FastSQL.getStatement();
		String uid = "";
		try {
			// Rows with an empty uidCpu are skipped. If a uid occurs twice, the later row's
			// address overwrites the earlier one in the map.
			String query = " SELECT adresse, uidCpu FROM ausweisdatei Where uidCpu != ''" ;
			ResultSet rs = sql.getResultSet(stmt, query);
			while (rs.next()) {
				uid = rs.getString("uidCpu");
				String addresse = rs.getString("adresse");
				allUids.put(uid, addresse);
 			}
		} catch (Exception e) {
			// A read error is reported, and whatever pairs were loaded before it stay in the map.
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}
		FastSQL.releaseStatement(stmt);
	}

	public void setDriver(int value) {
		driver = value;
	}

	public void setProgressMonnitor(SeartchAddDeviceMonitor value) {
		progressMonitor = value;
	}

}
