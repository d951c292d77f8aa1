/*
 * Runs a device search for one gateway on its own thread and registers every CPU UID that answers.
 * One search telegram is written through FastSQL, and the answers that arrive under its running
 * number are polled until the user cancels. A UID already listed in ausweisdatei reuses its stored
 * address. An unknown UID is handed to a ThreadNewDoor, whose callback supplies the address. Each
 * device then gets an assignment telegram, and its name, GK, firmware and license data are written
 * back. The run thread and the actionPerformed callback share newDevice, newEntry and wait4Thread,
 * and the panel receives "SearchAbbording" when the search ends.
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
import com.dalrato.tmssoft.tool.AnswerObj;
import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DeviceTools;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.DoorIndex;
import com.dalrato.tmssoft.tool.EtmsFrame;
import com.dalrato.tmssoft.tool.Lizenz;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Telegram;
import com.dalrato.tmssoft.tool.TelegramContainer;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.visual.TmsGateway;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * Acts both as the worker thread and as the listener that ThreadNewDoor and
 * ThreadAssigneNewNetDoor call back, so run and actionPerformed execute on different threads and
 * meet through the fields below.
 */
public class ThreadSearchDevices extends Thread implements ActionListener 
{ 
	private ViewCommunication.GatewayPanel parent = null;

	private int timeout = 0;
	int ret = -1;
	private int progress = 0;
	private FastSQL sql;
	private Statement stmt;
	/**
	 * Answer limit passed to getSearchAnswer by getXportParam.
	 */
	private int tlgTimout = 3000;

	private String  startIpAddress;
	private String  stopIpAddress;
	private boolean broadcast = false;
	/**
	 * Loop flag of sendSearchOnIp, cleared once a full pass finds every container answered; it is
	 * not set back to true afterwards.
	 */
	boolean running = true;
	boolean stoped = false;
	private WaitBoxModal waitBox;
	private ArrayList <TelegramContainer> telegramContainers = new ArrayList <TelegramContainer>();
	private SeartchAddDeviceMonitor progressMonitor;
	private boolean notAssigned = true;
	/**
	 * Set true before ThreadNewDoor starts and cleared by its callback; volatile so the run
	 * thread's polling loop sees the change made on the callback thread.
	 */
	private volatile boolean wait4Thread = true;
	/**
	 * Address reported by ThreadNewDoor, shown in the Visual note after a successful assignment.
	 */
	private int newEntry = -1;
	/**
	 * MAC addresses that loadLastId skips, compared case-insensitively.
	 */
	private ArrayList<String> ignoreList = new ArrayList<String>();
	/**
	 * Decimal address strings whose network assignment failed, removed from the database by
	 * delDevice.
	 */
	private ArrayList<String> deleteList = new ArrayList<String>();
	private TableInterface tableInterface;
	private TmsGateway tmsGateway;
	/**
	 * Maps CPU UID to the address as a String, read from ausweisdatei; it is never cleared, so
	 * each reload adds new rows and overwrites duplicates.
	 */
	private HashMap <String,Object> allUids = new  HashMap <String,Object>();
	/**
	 * Device handled in the current pass, replaced for every answer that is processed.
	 */
	DoorDeviceAddress newDevice = null;
	private int netzType = 0;

	/**
	 * The timeout argument is not stored. The network type is kept in netzType and that value is
	 * passed as the driver for every search and new device.
	 */
	public ThreadSearchDevices(ViewCommunication.GatewayPanel value, int timeOut, String p_startIpAddress, String p_stopIpAddress, int p_netzType)
	{
		parent		= value;
		netzType	= p_netzType;
		// Table interface is taken from the panel once at construction.
		this.tableInterface =  parent.getTableInterface();
		startIpAddress 	= p_startIpAddress;
		stopIpAddress 	= p_stopIpAddress;
	}

	@Override
	public void run() 
	{
		int k=0;
		int lfNr = -1;
		String text = ReadIni.getText(5665);
		String[]zeichen = new String[]{"|","/","-","\\"};
		tmsGateway = parent.getGateway();
		// With the gateway offline, run returns at once without opening the monitor or notifying
		// the panel.
		if(tmsGateway.isOnline())
		{
			// sql and stmt are created only here, and loadAllUids, addAssignment and add2Visual
			// depend on them, so those helpers work only inside run.
			sql = new FastSQL();
			int sleepTime = 200;
			progressMonitor = new SeartchAddDeviceMonitor(this);
			progressMonitor.setHeaderText(text);
			progressMonitor.setVisible(true);
			stmt = FastSQL.getStatement();
			String uid = null;
			progressMonitor.setNote(5746); 
			loadAllUids();
			try 
			{
				progressMonitor.setNote(5747);
				{
					// One search telegram is sent, and every device answer is then looked up under
					// its running number lfNr.
					lfNr = searchScuDevices(netzType);
					// Each pass sleeps 300 ms and handles at most one answer, so several devices
					// answering together are processed one per pass.
					while(!progressMonitor.isCanceled())
					{
						sleep(300);
						TelegramFrame etms = getFoundUid(lfNr);
						if(null==etms)continue;
					   

						sql.cleanSendTable("e_send",lfNr);
						uid = etms.getCpuUid();

						// Stored addresses are Strings from the database; a non-numeric one makes
						// parseInt throw, which ends the search through the catch block.
						if(isAvailabe(uid))
						{
							int adr = Integer.parseInt((String)allUids.get(etms.getCpuUid()));
							newDevice = new DoorDeviceAddress(adr); 
							newDevice.setComputer(tmsGateway.getComputerName());
							newDevice.setDriver(netzType);
							newDevice.setDoorNumber(1);
						}
						else
						{
							progressMonitor.setNote("---> neue UID:" +uid);
							addNewDevice(etms,netzType);
							// Blocks in 200 ms steps until the ThreadNewDoor callback clears
							// wait4Thread or the user cancels.
							wait4Thread(200);
							// A cancel before ThreadNewDoor reported back leaves newDevice without
							// an address, so the search ends here.
							if(wait4Thread)break;
							text = ReadIni.getText(5658);
							// The note is formatted after the wait, so it shows the address
							// ThreadNewDoor reported back.
							text = String.format(text, newDevice.getAddressInt());
							progressMonitor.setNote(text);
							// Reloading makes the newly added UID count as known if the device
							// answers again.
							loadAllUids();
						}
						
						// Both branches reach here with newDevice holding an address, either
						// stored or reported back by ThreadNewDoor.
						if(addAssignment())
						{
							progressMonitor.setNote(String.format("--- UID:%s wurde der Adresse %d zugeordnet", uid, newDevice.getAddressInt()));
							if(parent.get2Visual())
							{
								progressMonitor.setNote(String.format(ReadIni.getText(5662), newEntry));
								add2Visual();
								ViewDoorStatus.setMakeNewTree(true);
							}

						}
						else
							progressMonitor.setNote("--- Fehler bei Zuordnung der UID:" + uid);

						// getFoundUid takes only the first answer row for lfNr, so the answers for
						// lfNr are cleared here before the next pass.
						sql.cleanSendAnswerTable(lfNr);
						parent.updateTable();
						
						int i = 0;
					}
					progressMonitor.setHeaderText(text+zeichen[k++]);
					if(k>3)k=0;
				}
				// Reached after a cancel; the catch block sends the same command on failure, so
				// the panel can reset in both cases.
				parent.actionPerformed(new ActionEvent(this, 0, "SearchAbbording"));
				progressMonitor = null;
			}
			catch (Exception e) 
			{
				ErrorMessage error = new ErrorMessage();
				error.setError(e, true);
				ret = -1;
				if(progressMonitor != null)
				{
					progressMonitor.setVisible(false);
					progressMonitor = null;
					parent.actionPerformed(new ActionEvent(this, 0, "SearchAbbording"));
				}
			}
			// The shared statement is released after both the normal and the failing path.
			FastSQL.releaseStatement(stmt);
		}
	}

	/**
	 * Sends the search as a telegram to address 0 with a four-entry zero address array, GK 32 and
	 * the given driver. It waits through getAnswerExt with a limit of 6000, clears the send row
	 * and returns the running number that run polls.
	 */
	private int searchScuDevices(int netType) throws SQLException,Exception
	{
		String data = "";
		DoorDeviceAddress door = new DoorDeviceAddress();
		int adr = 0;
		door.setAnAddress(new int[4]);
		door.setAddress(adr);
		door.setGK(32);
		door.setDriver(netType);
		door.setComputer(tmsGateway.getComputerName());
		door.setDoorNumber(1);
		getBroadcastAdr();

		int LfNr = sql.setSearchTelegramToDb(door);
		sql.getAnswerExt(LfNr, adr, true, 6000,false, door.getGK());
		sql.cleanSendTable(door.getSendTabelle(),LfNr);
		return LfNr;
	}

	/**
	 * Prints the display name and broadcast address of every network interface to standard output,
	 * and always returns an empty string. A SocketException is printed and the empty string is
	 * still returned.
	 */
	private String getBroadcastAdr()
	{
		String ret = "";
		try {
			Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
			while (networkInterfaces.hasMoreElements()) 
			{
				NetworkInterface ni = networkInterfaces.nextElement();
				System.out.println(" Display Name = " + ni.getDisplayName());
				List<InterfaceAddress> list = ni.getInterfaceAddresses();
				Iterator<InterfaceAddress> it = list.iterator();
				while (it.hasNext()) 
				{
					InterfaceAddress ia = it.next();
					System.out.println(" Broadcast = " + ia.getBroadcast());
				}
			} 
		} 
		catch (SocketException e) 
		{
			e.printStackTrace();
		}

		return ret;
	}
	private void clrSendService(TmsGateway tmsGateway)
	{
		// Removes every send_service row of this gateway's computer; the computer name is
		// concatenated into the SQL text.
		FastSQL.executeUpdate("DELETE FROM send_service WHERE Computer='" + tmsGateway.getComputerName() + "'");
	}

	private void delDevice()
	{
		// Each entry must be a decimal number; otherwise Integer.valueOf throws
		// NumberFormatException and the remaining entries are not deleted.
		for(int i = 0; i < deleteList.size(); i++)
		{
			int address =  Integer.valueOf(deleteList.get(i));
			new DbTool();
			DbTool.deleteDoor(address);
				}
	}
	
	/**
	 * Returns the first macAddress of an xportdoors row without an address that is not on the
	 * ignore list, or "" when none matches or the query fails. It needs the sql field set by run.
	 */
	private String loadLastId()
	{
		Statement stmt = FastSQL.getStatement();
		String netAddress = "";
		try 
		{
			String query = " SELECT macAddress FROM xportdoors WHERE Address IS NULL";
			ResultSet rs = sql.getResultSet(stmt,query);
			while(rs.next())
			{
				String mac = rs.getString("macAddress");
				if(!is2Ignore(mac))
				{
					netAddress = mac;
					break;
				}
			}
		} 
		catch (Exception e) 
		{
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}

		FastSQL.releaseStatement(stmt);
		return netAddress;
	}

	private String loadLastId_II()
	{
		String ret = "";
		return ret;
	}

	/**
	 * Matching is case-insensitive; a null id never matches, because equalsIgnoreCase(null)
	 * returns false.
	 */
	private boolean is2Ignore(String id)
	{
		boolean ret = false;
		for(int i = 0; i < ignoreList.size(); i++)
		{
			if(ignoreList.get(i).equalsIgnoreCase(id))
			{
				ret = true;
			}
		}
		
		return ret;
	}

	private void updateIgnorList()
	{
		
	}

	/**
	 * Sends an assignment telegram and reports whether the parameter row was updated. Because
	 * assigned is set before the GK and license updates, a later exception (for example a
	 * non-numeric firmware string in parseDouble) is caught and still returns true.
	 */
	private boolean addAssignment()
	{
		boolean assigned = false;
		try 
		{
			
			int address = newDevice.getAddressInt();
			if(newDevice.getComputer().isEmpty())
			{
				int i = 0;
			}
			// Payload is the address in hex, then the driver in hex, then four FF bytes, sent as
			// telegram type 90.
			String data = newDevice.getAddressHex() + Tools.toHex(newDevice.getDriver()) + " FF FF FF FF";
			int lfNr = sql.setTelegramToDb(data, newDevice, 90);
			
			timeout = 9000;
			// Waits up to 9000 for the answer while the monitor stays responsive; the value is
			// also kept in the timeout field.
			AnswerObj aOb = sql.getAnswerIII(lfNr,newDevice,true, timeout,false,progressMonitor);

			sql.cleanSendTable(newDevice.getSendTabelle(),lfNr);
			// Only an answer that arrived and was acknowledged updates the database.
			if(aOb.getAnswer() && aOb.getAck())
			{
				String newName = Defines.nameFilter;
				String deviceName  = DeviceTools.getDeviceText(aOb.getGkInt());
				// replaceAll treats the replacement as a regex replacement, so a $ or backslash in
				// the address, device text or license name is interpreted. For example, a filter
				// "<DEVICE>-<ADDRESS>" with device text "Door" and address "12" becomes "Door-12".
				String isName = newName.replaceAll("<ADDRESS>", newDevice.getAddress());
				isName = isName.replaceAll("<DEVICE>", deviceName);
				isName = isName.replaceAll("<LIZENZ>", newDevice.getSLizenzName());
				String query = "UPDATE parameter SET Name = ?, Computer = ?, LON = ? WHERE Adresse = ?";
				PreparedStatement pstmt = stmt.getConnection().prepareStatement(query);
				try
				{
					pstmt.setString(1, isName);
					pstmt.setString(2, String.valueOf(newDevice.getComputer()));
					pstmt.setString(3, String.valueOf(newDevice.getCpuId()));
					pstmt.setString(4, String.valueOf(address));
					pstmt.executeUpdate();
				}
				finally
				{
					pstmt.close();
				}
				assigned = true;
				
			    String answerGk = aOb.getGK();
			    if(aOb.getAck() && answerGk != null)
				{		
					sql.updateDefaults(address,aOb.getFirmware());
					// Device data is rewritten only when the GK in the answer differs from the
					// type stored for this address.
					if(!answerGk.equals(DbTool.getDeviceTyp(address)))
					{
						newDevice.setGK(answerGk);
						newDevice.setFirmwareVersion(Double.parseDouble(aOb.getFirmware()));

						newDevice.setRevision(aOb.getRevision());


						DbTool.updateDeviceChanged(newDevice);
					}

					sql.updateGkFirmware(address,aOb);
					sql.updateDeviceLizenz(aOb);
					sql.updateLizenz(address, aOb);
				}			}
		} 
		catch (Exception e) 
		{
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}

		return assigned;
	}

	@Override
	public void actionPerformed(ActionEvent e) 
	{
		Object obj = e.getSource();
		// ThreadNewDoor reports the address it created; clearing wait4Thread last releases the
		// waiting run thread only after newDevice already carries that address.
		if(obj instanceof ThreadNewDoor && e.getActionCommand().equalsIgnoreCase("newDoorAdded"))
		{
			newEntry = ((ThreadNewDoor)obj).getNewEntry(); 
			newDevice.setAddress(newEntry);
			wait4Thread = false;
		}

		if(obj instanceof ThreadAssigneNewNetDoor && e.getActionCommand().equalsIgnoreCase("finishAddNetAddress"))
		{
			ThreadAssigneNewNetDoor tand = (ThreadAssigneNewNetDoor)obj; 
			// In this branch newEntry is the local String from ThreadAssigneNewNetDoor, while
			// add2Visual still writes newDevice's address.
			notAssigned = !tand.isAssigned();
			String macAddress = tand.getMacAddress();
			String newEntry = tand.getNewDoorAddress();
			// A failed assignment queues the address for delDevice and reports the MAC address and
			// address on the monitor.
			if(notAssigned)
			{
				deleteList.add(newEntry);
				progressMonitor.setErrorNote(String.format(ReadIni.getText(5660), macAddress,newEntry));
				progressMonitor.setNote(String.format(ReadIni.getText(5663), newEntry));
			}
			else if(parent.get2Visual())
			{
				progressMonitor.setNote(String.format(ReadIni.getText(5662), newEntry));
				add2Visual(); 
				ViewDoorStatus.setMakeNewTree(true);
			}
		}

	}
	private void add2Visual()
	{
		// REPLACE overwrites an existing Visual row for this address and path. Notify 65535, Zeit and
		// Alarmart 0, and TreeIndex 1 are fixed defaults.
		String query = "Replace INTO Visual(Adresse,Path,Notify,Zeit,Alarmart, TreeIndex, user) VALUES(?, ?, ?, 0, 0, ?, ?)";
		int adresse = newDevice.getAddressInt();
		// Path is "Firma/<group>/"; a null user is stored as the text "null" through
		// String.valueOf.
		String strPath = "Firma/" + parent.getGroupName() + "/";
		 String user = DoorIndex.getSelectedUser();
		try
		{
			PreparedStatement pstmt = stmt.getConnection().prepareStatement(query);
			try
			{
				pstmt.setInt(1, adresse);
				pstmt.setString(2, strPath);
				pstmt.setInt(3, 65535);
				pstmt.setInt(4, 1);
				pstmt.setString(5, String.valueOf(user));
				pstmt.executeUpdate();
			}
			finally
			{
				pstmt.close();
			}
		}
		catch (SQLException e)
		{
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}
	}

	// Waits until the new door thread reports back or the search is cancelled
	private void wait4Thread(int time)
	{
		while(wait4Thread)
		{
			try 
			{
				sleep(time);
			} 
			catch (InterruptedException e) 
			{
				e.printStackTrace();
			}
			// An interrupt is only printed and the wait goes on; the cancel check needs
			// progressMonitor to be non-null.
			if(progressMonitor.isCanceled())break;
		}
	}

	private void loadAllUids()
	{
		Statement stmt = FastSQL.getStatement();
		String uid = "";

		try 
		{
			// Only rows with a non-empty uidCpu are loaded; on failure the map keeps whatever it
			// held before.
			String query = " SELECT adresse, uidCpu FROM ausweisdatei Where uidCpu != ''";
			ResultSet rs = sql.getResultSet(stmt,query);
			while(rs.next())
			{
				uid = rs.getString("uidCpu");
				String addresse = rs.getString("adresse");
				allUids.put(uid, addresse);
			}
		} 
		catch (Exception e) 
		{
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}

		FastSQL.releaseStatement(stmt);
	}

	private void addNewDevice(TelegramFrame tlg,int netType)
	{
		ArrayList <DoorDeviceAddress>  doors = new ArrayList <DoorDeviceAddress>(1);
		newDevice = new DoorDeviceAddress();
		// New devices start with the basic license, the GK reported in the frame and the frame's
		// CPU UID; their address comes later from ThreadNewDoor.
		newDevice.setLizenz(Lizenz.getBasicLizenz());
		newDevice.setGK(tlg.getDevice());
		newDevice.setCpuId(tlg.getCpuUidArray());
		newDevice.setComputer(tmsGateway.getComputerName());
		newDevice.setDriver(netType);
		newDevice.setDoorNumber(1);
		doors.add(newDevice);
		int counter = 1; 
		ThreadNewDoor tNew = new ThreadNewDoor(this, counter,doors);
		// The flag is set before start so that a fast callback clearing it cannot be overwritten
		// afterwards.
		wait4Thread = true;
		tNew.start();
	}


	/**
	 * Returns whether the address range may be searched. Two empty addresses show error 4466 and
	 * return false. Equal addresses, or an empty stop address, count as one. Otherwise the count
	 * is the absolute difference, so values 10 and 20 give 10. Above 255, the user must pick the
	 * first option, and the second option is preselected.
	 */
	private boolean testIpCounter()
	{
		boolean ret = true;
		int counter = 0;
		int startValue = (int)Tools.getIpAt(startIpAddress);
		int stopValue = (int) Tools.getIpAt(stopIpAddress);
		if(stopIpAddress.isEmpty() && startIpAddress.isEmpty())
		{
			ErrorMessage error = new ErrorMessage();
			error.setError(4466, true);
			return false;
		}
		if(startValue == stopValue || (stopIpAddress.isEmpty() && !startIpAddress.isEmpty()) )
		{
			counter = 1;
		}
		else
			counter = Math.abs(startValue - stopValue);

		if(counter > 255)
		{
			String question = ReadIni.getText(4465);
			question = String.format(question, counter);
			Object[] options = { ReadIni.getText(6), ReadIni.getText(8) };
			int n = JOptionPane.showOptionDialog(JOptionPane.getRootFrame(),question, ReadIni.getText(101),JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE,null,	options,options[1]);

			if(n!=JOptionPane.YES_OPTION)
			{
				ret = false;
			}
		}
		return ret;
	}



	/**
	 * Sends an F6 telegram to counter consecutive addresses starting at the lower value; values
	 * 100 and 103 give counter 3 and telegrams to 100, 101 and 102. It then polls the containers
	 * in turn every 30 ms. It returns false on cancel or an empty list, and true once a full pass
	 * sees every container answered.
	 */
	private boolean sendSearchOnIp()
	{
		boolean ret = true;
		int startValue = (int)Tools.getIpAt(startIpAddress);
		int stopValue = (int) Tools.getIpAt(stopIpAddress);
		int counter;
		int x;
		if(startValue == stopValue || (stopIpAddress.isEmpty() && !startIpAddress.isEmpty()) )
		{
			counter = 1;
			x = startValue;
		}
		else
		{
			counter = Math.abs(startValue - stopValue);
			if(startValue < stopValue)
				x = startValue;
			else
				x = stopValue;
		}

		progressMonitor.setNote(ReadIni.getText(1661));
		for(int i = 0; i < counter; i++)
		{
			TelegramContainer telegramContainer = sendF6TlgToIp(Tools.getHex(x));
			telegramContainers.add(telegramContainer);
			x++;
		}
		boolean  allTlgContainerSend = true;
		int index = 0;
		stoped = true;
		while(running)
		{
			if(progressMonitor.isCanceled() || telegramContainers.size() == 0)
			{
				ret = false;
				break;
			}

			TelegramContainer telegramContainer = telegramContainers.get(index);
			if(telegramContainer != null)
			{
				if(telegramContainer.istEmty())
				{
					allTlgContainerSend = true;
					telegramContainer.setAnswer(0);
				}

				// Result 0 marks a container still waiting and forces another full pass; 1 and 2
				// count as finished.
				switch(telegramContainer.watchServiceAnswer())
				{
				case 0:
					allTlgContainerSend &= false;
					break;
				case 1:
				case 2:
					allTlgContainerSend &= true;
					break;
				}

				index ++;
				if(index >= telegramContainers.size() && !allTlgContainerSend)
				{
					index = 0;
					allTlgContainerSend = true;
				}
				else if(index >= telegramContainers.size() && allTlgContainerSend)
					running = false;

				progressMonitor.setNote("IP: " + telegramContainer.getName());
			}
			else
				index ++;

			try 
			{
				sleep(30);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}

		// Each container's service entries are cleared and its slot is set to null, while the list
		// keeps its size.
		for(int i = 0; i < telegramContainers.size(); i++)
		{
			TelegramContainer telegramContainer = telegramContainers.get(i);
			if(telegramContainer != null)
			{
				telegramContainer.clearServiceDb();
				telegramContainers.set(i,null);
			}
		}

		return ret;
	}

	/**
	 * Reserves a send_service entry, writes the telegram with Answer 'empty' and this computer's
	 * name, and wraps the running number with the send time in a container named by the IP in hex.
	 * If writing fails, the field ret becomes -1 and the container is returned without a telegram.
	 */
	private TelegramContainer sendF6TlgToIp(String ipAddress)
	{
		String query = "";
		String tlg = Tools.makeF6Tlg(ipAddress);
		TelegramContainer telegramContainer  = new TelegramContainer();
		telegramContainer.setName(Tools.getIpHex(ipAddress));
		telegramContainer.setType(" 03 00");
		int lfNr = 0;
		try
		{
			lfNr = sql.getServiceEntry(stmt);
			query = "UPDATE send_service SET Counter = 1, Telegram ='" + tlg +"'," ;
			query +=" Answer = 'empty'," ;
			query +=" Computer = '"+parent.getGateway().getComputerName()+"'";
			query +=" WHERE LFNr = " + lfNr ;
			FastSQL.executeUpdate(query);
			Telegram telegram =  new Telegram(new ServiceAnswer(null));
			telegram.setLfNr(lfNr);
			telegram.setName(Tools.getIpHex(ipAddress) );
			telegram.setTimeOut(System.currentTimeMillis());
			telegramContainer.add(telegram);
		}
		catch(Exception e)
		{
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
			ret = -1;
		}	
		return telegramContainer;

	}

	private void sendGetParam4IP()
	{
}

	public int getResult()
	{
		return ret;
	}

	private void getXportParam()
	{
		String[] address = null;
		if( address == null)return;
		String ipAddress = address[0];
		String macAddress = address[1];
		String telegram = Tools.makeExTlg(224,ipAddress);

		try 
		{
			int lfNr = sql.getServiceEntry(stmt);

			String query = "UPDATE send_service SET Counter = 1, Telegram ='" + telegram +"'," ;
			query +=" Answer = 'empty'," ;
			query +=" Computer = '"+parent.getGateway().getComputerName()+"'"; 
			query +=" WHERE LFNr = " + lfNr ;
			FastSQL.executeUpdate(query);

			progressMonitor.setNote(4464);
			progressMonitor.setNote("IP: " +ipAddress);
			ServiceAnswer serviceAnswer = sql.getSearchAnswer(lfNr,tlgTimout, null, progress);
			if(serviceAnswer.getError() == 0)
			{
				serviceAnswer.updateParam(macAddress);
			}
			else
			{
				FastSQL.executeUpdate(" UPDATE xportdoors SET Record_D0 = '---' WHERE MacAddress = '"+macAddress+"'");
			}
			FastSQL.executeUpdate("DELETE FROM Send_service WHERE LFNr = " + lfNr);
		} 
		catch (Exception e) 
		{
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}
	}

	/**
	 * Parses the first send_antwort row for lfnr as an EtmsFrame, or returns null when no row
	 * exists or the query fails. A SQLException is first passed to testDatabaseLost.
	 */
	private TelegramFrame getFoundUid(int lfnr)
	{
		Statement stmt = FastSQL.getStatement();
		String answerTlg = "";
		TelegramFrame etms = null;
		try
		{ 
			ResultSet rs = sql.getResultSet(stmt,String.format("SELECT antwort FROM send_antwort WHERE lfnr = %d", lfnr));
			if(rs.next())
			{
				answerTlg = rs.getString("antwort");
				etms = new EtmsFrame(answerTlg);

			}     
		}
		catch (SQLException e)
		{
			FastSQL.testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}	
		FastSQL.releaseStatement(stmt);
		return etms;
	}

	/**
	 * True when the UID is a key loaded by loadAllUids.
	 */
	private boolean isAvailabe(String data)
	{
		boolean ret = false;
		if(allUids.containsKey(data))
		{
			ret = true;
		}
		return ret;
	}
	
	public void setBrodcast(boolean p_broadcast)
	{
		broadcast = p_broadcast;
	}
}
