/*
 * Polls for the newest unassigned LON address and turns each one into a configured door. For each
 * address, when the parent panel allows adding, a ThreadNewDoor creates a door and a
 * ThreadAssigneNewNetDoor binds the address to it. Optionally the door is also entered in the
 * Visual table. This thread starts each helper, then polls wait4Thread until actionPerformed
 * clears it on the helper's completion event, with newEntry and notAssigned carrying the results
 * back. When the monitor is cancelled, doors that failed assignment are deleted and the parent
 * receives "SearchAbbording".
 */
package com.dalrato.tmssoft.thread;

import com.dalrato.tmssoft.error.ErrorMessage;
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
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public class ThreadSearchAssigne  extends Thread implements ActionListener {
	private ViewCommunication.LonPanel parent; 
	private ActionListener listener=null; 
	private int timeout=0;
	/**
	 * Returned by getResult; the catch blocks set it to -1.
	 */
	int ret=-1;
	private SeartchAddDeviceMonitor progressMonitor;
	private int progress=0;
	private FastSQL sql=new  FastSQL();
	private Statement stmt;
	private int tlgTimout=3000;
	private String netAddress;
	/**
	 * Cleared by actionPerformed and polled by wait4Thread(); volatile so the polling loop sees
	 * the write.
	 */
	private volatile boolean wait4Thread=true;
    /**
     * Address of the door just created, -1 until ThreadNewDoor reports.
     */
    private int newEntry=-1;
    /**
     * Stays true unless ThreadAssigneNewNetDoor reports success, so a cancelled wait counts as a
     * failed assignment.
     */
    private boolean notAssigned=true;
    /**
     * LON addresses whose assignment failed; loadLastId and the loop skip them.
     */
    private ArrayList<String> ignoreList=new ArrayList<String>();
    /**
     * Addresses of doors to delete when the search ends.
     */
    private ArrayList<String> deleteList=new ArrayList<String>();
    private TmsGateway tmsGateway;
	
	public ThreadSearchAssigne(ViewCommunication.LonPanel plonPanel,int timeout,
			String p_netAddress) {
		this.parent=plonPanel;
		this.timeout=timeout;
		this.netAddress=p_netAddress;
		this.tmsGateway=this.parent.getGateway();
		
	}
	
	@Override
	public void run() {
		
		// An offline gateway is reported and ends the run before any monitor is shown.
		if(!this.tmsGateway.isOnline()){
			ErrorMessage error=new ErrorMessage();
			error.setError(ReadIni.getText(1691,
					new String[] {this.tmsGateway.getComputerName()}), true);
			return;
		}
		
		int sleepTime = 200;// Wait time in milliseconds before Screen updating
		String lonAddress="";
		this.progressMonitor = new SeartchAddDeviceMonitor(this);
		this.progressMonitor.setHeaderText(5664);
		this.progressMonitor.setVisible(true);
		this.progressMonitor.setNote(ReadIni.getText(5665));
		try {
			do {
				this.newEntry=-1;
				parent.updateTable();
				parent.notifyChanged();
				String s=loadLastId();

				parent.selectRow(s);
				// Only a different, non-empty address replaces lonAddress; an empty result keeps
				// the one still pending.
				if(!s.isEmpty() && !s.equalsIgnoreCase(lonAddress)){
					lonAddress = loadLastId();
					progressMonitor.setNote(String.format(
							ReadIni.getText(5672), lonAddress));
				}
				
				if (!lonAddress.isEmpty() && !is2Ignore(lonAddress) && parent.getAddDevice()) {
					// add a new Device
					this.wait4Thread=true;
					addNewDevice();
					wait4Thread();
					// A flag still set means the wait ended through cancellation, so the search
					// loop is left for cleanup.
					if(this.wait4Thread)break;
					progressMonitor.setNote(String
							.format(ReadIni.getText(5658),
									this.newEntry));
					
					//add now the address 2 the lon Id
					notAssigned=true;
					this.wait4Thread=true;
					assigneAddress2LonId(lonAddress);
					progressMonitor.setNote(String
							.format(ReadIni.getText(5659),
									lonAddress,this.newEntry));
					wait4Thread();
					// A failed assignment queues the new door for deletion and ignores its LON
					// address from then on.
					if(notAssigned){
						// delete the door again
						deleteList.add(String.valueOf(newEntry));
						ignoreList.add(lonAddress);
						progressMonitor.setErrorNote(String.format(
								ReadIni.getText(5660), lonAddress));
						progressMonitor.setNote(String.format(
								ReadIni.getText(5663),
								this.newEntry));
						
					}else {
						if(this.parent.get2Visual()){
							// register in visual
							progressMonitor.setNote(String.format(
									ReadIni.getText(5662),
									this.newEntry));
							add3Visual();
							ViewDoorStatus.setMakeNewTree(true);	
						}
					}
					parent.updateTable();
					parent.notifyChanged();
					// Cleared so the next address read from the table is taken up.
					lonAddress="";
				}
				sleep(sleepTime);
			} while(!this.progressMonitor.isCanceled());
			
			//delete all devices
			delDevice();
			parent.actionPerformed(new ActionEvent(this, 0, "SearchAbbording"));
			this.progressMonitor=null;
		} catch (InterruptedException e) {
			ErrorMessage error=new ErrorMessage();
			error.setError(e, true);
			ret=-1;
		} catch (Exception e2) {
			ErrorMessage error=new ErrorMessage();
			error.setError(e2, true);
			ret=-1;
		}
	}
	
	/**
	 * Polls every 50 ms until a completion event clears the flag or the monitor is cancelled; an
	 * interrupt is printed and the polling goes on.
	 */
	private void wait4Thread(){
		while(this.wait4Thread){
			try {
				sleep(50);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			if(this.progressMonitor.isCanceled()){
				break;
			}
		}
	}
	
	/**
	 * Case-insensitive match against every ignored address.
	 */
	private boolean is2Ignore(String p_lonAddress){		
		boolean ret=false;
		for(int i=0;i<this.ignoreList.size();i++){
			if(this.ignoreList.get(i).equalsIgnoreCase(p_lonAddress))
				ret=true;
		}
		return ret;
	}
	
	private void delDevice(){
		for(int i=0;i<this.deleteList.size();i++){
			int address=Integer.valueOf(this.deleteList.get(i));
			new DbTool();
			DbTool.deleteDoor(address);			
		}
		
	}
	/**
	 * Create a new entry in table Visual
	 */
	private void add3Visual(){
		
		// REPLACE overwrites an existing row with the same key instead of failing. Notify is set
		// to 0xFFFF, TreeIndex to 1, and the path is "Firma/<group>/".
		String query="Replace INTO Visual(Adresse,Path,Notify,Zeit,Alarmart, TreeIndex, user) VALUES(?, ?, ?, 0, 0, ?, ?)";
		int adresse = Integer.valueOf(this.newEntry);
		String strPath = "Firma/"+this.parent.getGroupName()+"/";
		String user=DoorIndex.getSelectedUser();
		
		Statement stmt = FastSQL.getStatement();
		PreparedStatement ps = null;
		try {
			ps = stmt.getConnection().prepareStatement(query);
			ps.setInt(1, adresse);
			ps.setString(2, strPath);
			ps.setInt(3, 0xFFFF);
			ps.setInt(4, 1);
			ps.setString(5, user);
			ps.executeUpdate();
		} catch (SQLException e) {
			FastSQL.testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		} finally {
			// The prepared statement is closed and the pooled statement released even when the
			// insert fails.
			if (ps != null) {
				try {
					ps.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			FastSQL.releaseStatement(stmt);
		}
	}
	
	private void assigneAddress2LonId(String lonId){
		this.parent.lonDoorsTable.getNetAddressIndex(lonId);
		DoorDeviceAddress newDoor = new DoorDeviceAddress(this.newEntry);
		// The new door takes driver code 5, the LON id as net address and the gateway's computer.
		newDoor.setDriver(5);
		newDoor.setNetAddress(lonId);
		newDoor.setComputer(tmsGateway.computerName);
		ThreadAssigneNewNetDoor threadAddNewNetDoor=new ThreadAssigneNewNetDoor(newDoor,parent);
		threadAddNewNetDoor.setNameFilter(this.parent.getNameFilter());
		// Lets actionPerformed receive finishAddNetAddress and clear the wait.
		threadAddNewNetDoor.addActionListener(this);
		threadAddNewNetDoor.setProgressMonnitor(this.progressMonitor);
		threadAddNewNetDoor.start();
	}
	
	/**
	 * Starts creation of one empty door; actionPerformed expects newDoorAdded from a ThreadNewDoor
	 * source.
	 */
	private void addNewDevice(){
		ArrayList<DoorDeviceAddress> doors=new ArrayList<DoorDeviceAddress>(1);
		DoorDeviceAddress door=new DoorDeviceAddress();
		doors.add(door);
		int counter=1;
		ThreadNewDoor tNew=new ThreadNewDoor(this, counter, doors);
		tNew.start();
	}
	
	/**
	 * Newest entries without an address come first; the first one not ignored is returned, and ""
	 * when none is left or the query fails.
	 */
	private String loadLastId(){
		FastSQL sql = new FastSQL();
		Statement stmt = FastSQL.getStatement();
		String lonAddress="";
		try {
			String query = " SELECT Lonadresse FROM NeueLonAdressen WHERE Address IS NULL "
					+ " Order by  timeStamp desc";
			ResultSet rs = sql.getResultSet(stmt, query);
			while(rs.next() ){
				String str=rs.getString("Lonadresse");
				if(!is2Ignore(str)){
					lonAddress=str;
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
		return this.ret;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Observe the thread to add a new device to the door list 
		Object obj = e.getSource();
		// Both source checks run for every event; the action commands are matched ignoring case.
		if(obj instanceof ThreadNewDoor)
		if(e.getActionCommand().equalsIgnoreCase("newDoorAdded")){
			this.newEntry=((ThreadNewDoor)obj).getNewEntry();
			this.wait4Thread=false;
		}
		
		if(obj instanceof ThreadAssigneNewNetDoor)
		if(e.getActionCommand().equalsIgnoreCase("finishAddNetAddress")){
			this.notAssigned=!((ThreadAssigneNewNetDoor) obj).isAssigned();
			this.wait4Thread=false;
		}
		
		
	}
}
