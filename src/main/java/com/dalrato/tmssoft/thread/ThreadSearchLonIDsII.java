/*
 * Runs an automatic add-device search for the LON panel and ends when the user cancels its
 * monitor. The loop reads the newest unassigned LON address that is not on the ignore list. If the
 * panel asks for devices to be added, it creates a door record with ThreadNewDoor and waits. It
 * then has ThreadAssigneNewNetDoor bind the address to that record and waits again. The workers
 * report back through actionPerformed, which sets newEntry and notAssigned and clears the volatile
 * wait4Thread flag that the loop polls. When an assignment fails, the door number is queued for
 * deletion and the address is ignored. Queued doors are deleted once the loop ends.
 */
package com.dalrato.tmssoft.thread;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.interfaces.TableInterface;
import com.dalrato.tmssoft.panel.dialogs.SeartchAddDeviceMonitor;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tabs.ViewCommunication;
import com.dalrato.tmssoft.tabs.ViewDoorStatus;
import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.DoorIndex;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.visual.TmsGateway;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

public class ThreadSearchLonIDsII extends Thread implements ActionListener {
	/**
	 * the parent LON panel
	 */
	private ViewCommunication.LonPanel parent = null;
	private ActionListener listener = null;
	private int timeout = 0;
	int ret = -1;
	private SeartchAddDeviceMonitor progressMonitor;
	private int progress = 0;
    private FastSQL sql = new FastSQL();
    private Statement stmt;
    private int tlgTimout = 3000;
    private String lonAddress;
    /**
     * Set true before a worker starts and cleared by actionPerformed when that worker reports. It
     * is volatile because it is written from the callback and polled by this thread.
     */
    private volatile boolean wait4Thread = true;
    /**
     * Door number of the record created by ThreadNewDoor. It is filled in before the flag is
     * cleared.
     */
    private int newEntry = -1;
    private boolean notAssigned = true; 
    /**
     * Addresses whose assignment failed. loadLastId and is2Ignore skip them for the rest of this
     * search.
     */
    private ArrayList<String>ignoreList = new ArrayList<String>();
    /**
     * Door numbers stored as text. delDevice parses and deletes them after the loop.
     */
    private ArrayList<String>deleteList = new ArrayList<String>();
    private TableInterface tableInterface;
    private TmsGateway tmsGateway;
    
	public ThreadSearchLonIDsII(ViewCommunication.LonPanel lonPanel, int timeout, String lonAddress) {
		parent = lonPanel;
		this.timeout = timeout;
		this.lonAddress = lonAddress;
		tmsGateway = parent.getGateway();
	}

	public void run() {
		if (!tmsGateway.isOnline()) {
			ErrorMessage error = new ErrorMessage();
			error.setError(ReadIni.getText(1691,
					new String[] { tmsGateway.getComputerName() }), true);
			return;
		}
		tableInterface = parent.getTableInterface();
		int sleepTime = 200;
		String lonAddress = "";
		progressMonitor = new SeartchAddDeviceMonitor(this);
		progressMonitor.setHeaderText(5664);
		progressMonitor.setVisible(true);
		progressMonitor.setNote(ReadIni.getText(5665));
		try {
			do {
				parent.updateTable();
				parent.notifyChanged();
				
				String s = loadLastId();
				parent.selectRow(s);
				// The note changes only when a different address appears. An empty result resets
				// lonAddress, so an address that comes back later is announced again.
				if (!s.isEmpty() && !s.equalsIgnoreCase(lonAddress)) {
					lonAddress = loadLastId();
					progressMonitor.setNote(String.format(ReadIni.getText(5672),lonAddress));
				} else if (s.isEmpty()) {
					lonAddress = s;
				}
				// A device is added only for a real address that is not ignored, and only while
				// the panel's add-device option is on.
				if (!lonAddress.isEmpty() && !is2Ignore(lonAddress) && parent.getAddDevice()) {
					// The flag is set before the worker starts, so a quick "newDoorAdded" callback
					// can't be overwritten by this assignment.
					wait4Thread = true;
					addNewDevice();
					progressMonitor.setNote(ReadIni.getText(5658));
					wait4Thread();
					// If the flag is still set, the wait ended by cancel rather than by the
					// callback. The loop is left for delDevice.
					if (wait4Thread) {
						break;
					}
					// Both values are reset before the assign worker starts. If the wait ends by
					// cancel, notAssigned stays true and the new door is treated as failed.
					notAssigned = true;
					wait4Thread = true;
					assigneAddress2NetId(lonAddress);
					progressMonitor.setNote(String.format(ReadIni.getText(5659),lonAddress,newEntry));
					wait4Thread();
					// Example: address ignored and door 12 queued. The next loadLastId passes over
					// this address, and door 12 is deleted when the search ends.
					if (notAssigned) {
						deleteList.add(String.valueOf(newEntry));
						ignoreList.add(lonAddress);
						progressMonitor.setErrorNote(String.format(ReadIni.getText(5660),lonAddress,newEntry));
						progressMonitor.setNote(String.format(ReadIni.getText(5663),newEntry));
					} else if (parent.get2Visual()) {
						progressMonitor.setNote(String.format(ReadIni.getText(5662),newEntry));									
						add3Visual();
						// Asks the door status view to rebuild its tree, because a Visual entry
						// was just written.
						ViewDoorStatus.setMakeNewTree(true);
					}
					parent.updateTable();
					parent.notifyChanged();
				}
				sleep(sleepTime);
			} while (!progressMonitor.isCanceled());
			delDevice();
			parent.actionPerformed(new ActionEvent(this, 0,
					"SearchAbbording"));
			progressMonitor = null;
		} catch (Exception e) {
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
			ret = -1;
		}
	}

	/**
	 * Polls every 50 ms until a callback clears the flag or the monitor is cancelled. An interrupt
	 * is printed and polling goes on.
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
	 * Case-insensitive linear scan over the whole list. An empty list always gives false.
	 */
	private boolean is2Ignore(String lonAddress2) {
		boolean ret = false;
		for (int i = 0; i < ignoreList.size(); i++) {
			if (ignoreList.get(i).equalsIgnoreCase(lonAddress2)) {
				ret = true;
			}
		}
		return ret;
	}

	/**
	 * Runs only after a normal loop exit, not when an exception ends run. Each entry is parsed
	 * back to an int door number.
	 */
	private void delDevice() {
		DbTool dbTool;
		for (int i = 0; i < deleteList.size(); i++) {
			int address = Integer.valueOf(deleteList.get(i));
			dbTool = new DbTool();
			dbTool.deleteDoor(address);
		}
	}

	private void add3Visual() {
		// REPLACE writes the row or overwrites one with the same key. Notify is 65535 and
		// TreeIndex is 1, both hard-coded.
		String query = "Replace INTO Visual(Adresse,Path,Notify,Zeit,Alarmart, TreeIndex, user) VALUES(%d, '%s', %d, 0, 0, %d, '%s')";
		int adresse = Integer.valueOf(newEntry);
		// Single quotes are doubled for the SQL string literal. Group O'Neil gives Firma/O''Neil/.
		String strPath = ("Firma/" + parent.getGroupName() +"/").replace("'", "''");
		String user = DoorIndex.getSelectedUser();
		// A null user is left as is, and String.format writes it as the text null.
		if (user != null) {
			user = user.replace("'", "''");
		}
		query = String.format(query,adresse,strPath ,65535,1,user);
		FastSQL.executeUpdate(query);
		
	}

	/**
	 * Builds a driver-5 address record for door newEntry that carries the LON address and this
	 * gateway's computer name. It starts a worker that shares the progress monitor and reports
	 * "finishAddNetAddress" to this listener.
	 */
	private void assigneAddress2NetId(String netId) {
		parent.lonDoorsTable.getNetAddressIndex(netId);
		DoorDeviceAddress newDoor = new DoorDeviceAddress(newEntry);
		newDoor.setDriver(5);
		newDoor.setNetAddress(netId);
		newDoor.setComputer(tmsGateway.computerName);
		ThreadAssigneNewNetDoor  threadAddNewNetDoor = new ThreadAssigneNewNetDoor(newDoor, parent);
		threadAddNewNetDoor.setNameFilter(parent.getNameFilter());
		threadAddNewNetDoor.addActionListener(this);
		threadAddNewNetDoor.setProgressMonnitor(progressMonitor);
		threadAddNewNetDoor.start();
	}

	/**
	 * Creates one blank door record through ThreadNewDoor with a count of 1. The worker reports
	 * "newDoorAdded", and its getNewEntry gives the door number.
	 */
	private void addNewDevice() {
		ArrayList<DoorDeviceAddress> doors = new ArrayList<DoorDeviceAddress>(1);
		DoorDeviceAddress door = new DoorDeviceAddress();
		doors.add(door);
		int counter = 1;
		ThreadNewDoor  tNew = new ThreadNewDoor(this,counter, doors);
		tNew.start();
	}

	private String loadLastId() {
		FastSQL sql = new FastSQL();
		Statement stmt = FastSQL.getStatement();
		String lonAddress = "";
		try {
			// Only rows with no Address yet are read, newest first. The first one not on the
			// ignore list wins, and none gives an empty string.
			String query = " SELECT Lonadresse FROM NeueLonAdressen "
			       + "WHERE Address IS NULL "
			       + " Order by  timeStamp desc" ;
			ResultSet rs = sql.getResultSet(stmt, query);
			while (rs.next()) {
				String str = rs.getString("Lonadresse");
				if (!is2Ignore(str)) {
					lonAddress = str;
					break;
				}
				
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
	
	@Override
	public void actionPerformed(ActionEvent e) {
		// Only the two expected source and command pairs are handled. Any other event leaves the
		// state unchanged.
		Object obj = e.getSource();
		if (obj instanceof ThreadNewDoor && e.getActionCommand().equalsIgnoreCase("newDoorAdded")) {
			// newEntry is stored before the volatile flag is cleared, so the loop sees the new
			// number once its wait ends.
			newEntry = ((ThreadNewDoor) obj).getNewEntry();
			wait4Thread = false;
		}
		if (obj instanceof  ThreadAssigneNewNetDoor && e.getActionCommand().equalsIgnoreCase("finishAddNetAddress")) {
			wait4Thread = false;
			notAssigned = !((ThreadAssigneNewNetDoor)obj).isAssigned();
		}
	}

}
