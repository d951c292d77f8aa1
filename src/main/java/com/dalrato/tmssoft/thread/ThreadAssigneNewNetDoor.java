/*
 * Runs on its own thread to bind a new address to a network door device. run derives the answer
 * timeout from the driver and computer, then sends an assignment telegram and waits for an
 * acknowledged answer. For ETMS devices it may first fetch the device UID and retry. On success it
 * writes the address, computer and net address into the database and updates the device type,
 * firmware, licence and UID. Listeners receive "finishAddNetAddress" when run ends, and the last
 * answer stays readable in aOb.
 */
package com.dalrato.tmssoft.thread;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.panel.Interfaces.DevicePanel;
import com.dalrato.tmssoft.panel.Interfaces.ProgressMonitorInterface;
import com.dalrato.tmssoft.panel.dialogs.MyProgressMonitor;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.AnswerObj;
import com.dalrato.tmssoft.tool.CommunicationParam;
import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.DeviceTools;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Tools;

import java.awt.event.ActionEvent;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

public class ThreadAssigneNewNetDoor extends ThreadWithListener
{
	private DevicePanel parent = null;
	/**
	 * The default is replaced in run by the configured timeout plus 500 ms before any telegram is
	 * sent.
	 */
	private int timeout = 9000;
	int ret = -1;
	private ProgressMonitorInterface progressMonitor;
	private FastSQL sql;
	private Statement stmt;
	private CommunicationParam comParam;
	private int driver;
	/**
	 * Set once the database writes in addAssignment have run, even if addAssignment then returns
	 * false because the answer carried no GK.
	 */
	private boolean assigned = false;
	/**
	 * Holds the most recent answer from fetchDeviceUid or addAssignment, and remains set after run
	 * ends.
	 */
	public AnswerObj aOb;

	private DoorDeviceAddress newDoor = null;
	/**
	 * Only isAnLONEntry and isAnLANEntry write this field; a non-null value makes run report an
	 * error instead of assigning.
	 */
	private String oldDoorAddress;
	private String computer = "";
	/**
	 * An optional name template; when it is null, the door's own name is written.
	 */
	private String nameFilter = null;

	/**
	 * The driver and computer are read from the door here; setDriver can change the driver before
	 * run reads it.
	 */
	public ThreadAssigneNewNetDoor(DoorDeviceAddress door, DevicePanel parent)
	{
		this.parent = parent;
		newDoor = door;
		computer = newDoor.getComputer();
		driver = newDoor.getDriver();
	}

	@Override
	public void run()
	{
		MyProgressMonitor myProgressMonitor = null;
		sql = new FastSQL();
		stmt = sql.getStatement();

		// For example, a configured timeout of 8500 gives 9000 ms for each wait below.
		comParam = new CommunicationParam(driver, computer);
		timeout = comParam.getTimeOut() + 500;
		// An injected monitor is used as is and is not closed by run; only the monitor created
		// here is closed at the end.
		if (progressMonitor == null)
		{
			myProgressMonitor = new MyProgressMonitor(JOptionPane.getRootFrame(), ReadIni.getText(1644), "", 0, timeout);
			myProgressMonitor.setMillisToDecideToPopup(100);
			progressMonitor = myProgressMonitor;
		}

		if (oldDoorAddress != null)
		{
			ErrorMessage error = new ErrorMessage();
			error.setError(ReadIni.getText(1882), true);
		}
		else
		{
			boolean zugeordnet = false;
			// An ETMS device on driver 5 is tried once directly. Every other ETMS device, and a
			// driver-5 device whose first try failed, fetches its UID first and is then assigned.
			if (newDoor.istEtms())
			{
				if (newDoor.getDriver() == 5)
					zugeordnet = addAssignment();
				if (zugeordnet == false)
				{
					// The result is not checked; addAssignment runs even if no UID was fetched.
					fetchDeviceUid();
					zugeordnet = addAssignment();
				}
			}
			else
			{

				zugeordnet = addAssignment();
			}

			if (!zugeordnet)
			{
				ErrorMessage error = new ErrorMessage();
				String netAdr = newDoor.getNetAddress();
				// LAN devices are identified in the message by their IP address instead of their
				// net address.
				if (newDoor.isLan())
					netAdr = newDoor.getIpAddress();

				String text = String.format(ReadIni.getText(5660), netAdr + ": COM" + newDoor.getCom(), newDoor.getAddressInt());
				text += ReadIni.getText(6027);
				if (aOb != null)
					aOb.getFehlerNr();
				error.setError("<html>" + text, true);
			}
			else
			{
				Tools.updateMehrtüren(newDoor);
			}
		}
		if (myProgressMonitor != null)
			myProgressMonitor.close();
		fireActionEvent(new ActionEvent(this, 0, "finishAddNetAddress"));
		sql.releaseStatement(stmt);
	}

	/**
	 * Broadcasts the door's W data with a neutral AnAddress and door number 1, but with the same
	 * net, driver, COM, computer, GK and address as newDoor. On an acknowledged answer it stores
	 * the returned UID as the door's CPU id, removes that UID through DbTool and returns true.
	 * Exceptions are only printed.
	 */
	private boolean fetchDeviceUid()
	{
		boolean ret = false;
		String uid = newDoor.getAnAddress();
		String data = newDoor.getWData();
		try
		{
			DoorDeviceAddress sendDoor = new DoorDeviceAddress();
			sendDoor.setAnAddress(" 00 00 00 00");
			sendDoor.setNetAddress(newDoor.getNetAddress());
			sendDoor.setDriver(newDoor.getDriver());
			sendDoor.setCom(newDoor.getCom());
			sendDoor.setComputer(newDoor.getComputer());
			sendDoor.setGK(newDoor.getGK());
			sendDoor.setDoorNumber(1);
			sendDoor.setAddress(newDoor.getAddressInt());

			int lfNr = sql.setTelegramToDb(data, sendDoor, 119);
			String hexAddress = newDoor.getAddress();
			int intAddress = newDoor.getAddressInt();
			String netAddress = newDoor.getNetAddress4Param();
			aOb = sql.getAnswerIII(lfNr, newDoor, false, timeout, false, progressMonitor);
			sql.cleanSendTable(newDoor.getSendTabelle(), lfNr);
			if (aOb.getAnswer() && aOb.getAck())
			{
				uid = aOb.getVonUid();
				newDoor.setCpuId(uid);
				DbTool.removeUid(uid);
				ret = true;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Sends the door's Z data as frame type 90 and waits with the progress monitor. On an
	 * acknowledged answer it runs the prepared update, then executes the batch that holds the
	 * parent's address query. True is returned only when the answer also carries a GK above 0.
	 */
	private boolean addAssignment()
	{
		boolean ret = false;
		try
		{

			int newDeviceGk = newDoor.getGK();

			int newDoorAddress = newDoor.getAddressInt();
			int intAddress = newDoor.getAddressInt();
			String netAddress = newDoor.getNetAddress4Param();

			String data = Tools.getZData(newDoor);
			int lfNr = sql.setTelegramToDb(data, newDoor, 90);
			aOb = sql.getAnswerIII(lfNr, newDoor, false, timeout, false, progressMonitor);
			sql.cleanSendTable(newDoor.getSendTabelle(), lfNr);
			if (aOb.getAnswer() && aOb.getAck())
			{
				PreparedStatement pstmt;
				String isName = newDoor.getName();
				// Fills <ADDRESS>, <DEVICE> (text for the answered GK) and <LIZENZ> in the
				// template.
				if (nameFilter != null)
				{
					String deviceName = DeviceTools.getDeviceText(aOb.getGkInt());
					isName = nameFilter.replaceAll("<ADDRESS>", newDoor.getAddress());
					isName = isName.replaceAll("<DEVICE>", deviceName);
					isName = isName.replaceAll("<LIZENZ>", newDoor.getLizenzName());
				}

				// Only queued here; it executes in sql.executeSQL, after the prepared statement
				// below.
				sql.addBatch(stmt, parent.getUpdateAdrQuery("" + newDoorAddress, netAddress, newDoor.getCom()));

				// For an SCU whose next door is also an SCU, four consecutive rows are updated
				// (address 20 updates 20 to 23), and their names are left unchanged.
				if (Tools.istScu(newDeviceGk) && DbTool.istNextDoorScu(newDoorAddress))
				{
					pstmt = stmt.getConnection().prepareStatement("UPDATE parameter SET  Computer = ?, LON = ? WHERE Adresse >= ? AND Adresse < ?");
					pstmt.setString(1, computer);
					pstmt.setString(2, netAddress);
					pstmt.setInt(3, newDoorAddress);
					pstmt.setInt(4, newDoorAddress + 4);
				}
				else
				{
					// A single row is updated, including its name; the address is bound as a
					// string.
					pstmt = stmt.getConnection().prepareStatement("UPDATE parameter SET Name = ?, Computer = ?, LON = ? WHERE Adresse = ?");
					pstmt.setString(1, isName);
					pstmt.setString(2, computer);
					pstmt.setString(3, netAddress);
					pstmt.setString(4, "" + newDoorAddress);
				}

				// The finally block closes the prepared statement even if the update throws, and
				// the outer catch then reports the exception.
				try
				{
					pstmt.executeUpdate();
				}
				finally
				{
					pstmt.close();
				}
				sql.executeSQL(stmt);
				assigned = true;
				int answerGk = aOb.getGkInt();
				if (aOb.getAck() && answerGk > 0)
				{
					sql.updateDefaults(intAddress, aOb.getFirmware());

					// If the device reports a different type than expected, the user is told, the
					// door takes the answered GK, firmware and revision, and the change is stored
					// before the firmware and licence updates.
					if (answerGk != newDeviceGk)
					{
						ErrorMessage error = new ErrorMessage();
						String text = String.format(ReadIni.getText(6265), Tools.getDeviceText(newDeviceGk), Tools.getDeviceText(answerGk));
						error.setError(text, true);
						newDoor.setGK(answerGk);
						// A firmware string that is not numeric throws here, and the outer catch
						// reports it.
						newDoor.setFirmwareVersion(Double.parseDouble(aOb.getFirmware()));
						newDoor.setRevision(aOb.getRevision());
						DbTool.updateDeviceChanged(newDoor);
					}
					sql.updateGkFirmware(intAddress, aOb);
					sql.updateDeviceLizenz(aOb);
					sql.updateLizenz(intAddress, aOb);

					DbTool.updateDbUid(intAddress, aOb);
					String uid = aOb.getVonUid();
					newDoor.setCpuId(uid);

					ret = true;
				}
			}
			// NACK errors are shown only for non-broadcast answers to non-ETMS devices; for ETMS
			// devices run handles the failure by fetching the UID and retrying.
			if (aOb.getAnswer() && aOb.isNack() && !aOb.wasBroadcast() && !newDoor.istEtms())
			{
				ErrorMessage error = new ErrorMessage();
				error.setError(aOb.errorNrToMessage(newDoor.getGK()), true);
			}
		}
		catch (Exception e)
		{
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}
		return ret;
	}

	/**
	 * Returns the address stored for this CPU UID in ausweisdatei, or -1 when there is no row or
	 * the query fails; it uses and releases its own statement.
	 */
	private int isAvailabe(String uid)
	{
		int ret = -1;
		Statement stmt = sql.getStatement();
		try
		{
			String query = String.format(" SELECT adresse FROM ausweisdatei Where uidCpu ='%s' ", uid);
			ResultSet rs = sql.getResultSet(stmt, query);
			if (rs.next())
			{
				ret = rs.getInt("adresse");
			}
		}
		catch (Exception e)
		{
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}
		sql.releaseStatement(stmt);
		return ret;
	}

	public boolean isAssigned()
	{
		return assigned;
	}

	public void setAssigned(boolean assigned)
	{
		this.assigned = assigned;
	}

	/**
	 * Returns 1 only when parameter holds a LON value for the door's address and the user
	 * confirms; otherwise it returns 0.
	 */
	private int isAnLONEntry()
	{
		int ret = 0;
		String query = " SELECT Adresse, LON FROM Parameter WHERE Adresse  = " + newDoor.getAddress() + " AND LON != ' 00 00 00 00 00 00'";
		ResultSet rs = null;

		try
		{
			rs = sql.getResultSet(stmt, query);
			if (rs.next())
			{
				oldDoorAddress = rs.getString("Adresse");
				String question = "<html>" + ReadIni.getText(1662, new String[] { rs.getString("LON"), oldDoorAddress }) + "<br>" + ReadIni.getText(48)
						+ "</html>";
				ret = qustionBox(question);
			}
		}
		catch (SQLException e)
		{
			sql.testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}
		sql.releaseResultSet(rs);
		return ret;
	}

	private int isAnLANEntry()
	{
		int ret = 0;
		// Only rows that have an IP address count as an existing LAN entry.
		String query = " SELECT Address, ipAddress FROM xportdoors WHERE Address  = " + newDoor.getAddress() + " AND ipAddress IS NOT NULL";
		ResultSet rs = null;
		try
		{
			rs = sql.getResultSet(stmt, query);
			if (rs.next())
			{
				oldDoorAddress = rs.getString("Address");
				String question = "<html>" + ReadIni.getText(1663, new String[] { rs.getString("netAddress"), oldDoorAddress }) + "<br>" + ReadIni.getText(48)
						+ "</html>";
				ret = qustionBox(question);
			}
		}
		catch (SQLException e)
		{
			sql.testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}
		sql.releaseResultSet(rs);
		return ret;
	}

	/**
	 * Returns 1 only when the first button is chosen; the second button is the default.
	 */
	private int qustionBox(String question)
	{
		// Custom button text
		Object[] options =
		{ ReadIni.getText(6), ReadIni.getText(1040) };
		int ret = 0;
		int n = JOptionPane.showOptionDialog(JOptionPane.getRootFrame(), question, ReadIni.getText(901), JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE, null, options, options[1]);

		if (n == 0)
			ret = 1;
		return ret;
	}

	/**
	 * It must be called before start, because run reads driver when it builds CommunicationParam.
	 */
	public void setDriver(int value)
	{
		driver = value;
	}

	/**
	 * Call this before start so that addAssignment uses the template.
	 */
	public void setNameFilter(String p_nameFilter)
	{
		nameFilter = p_nameFilter;
	}

	/**
	 * A monitor set here replaces the one run would create, and run leaves closing it to the
	 * caller.
	 */
	public void setProgressMonnitor(ProgressMonitorInterface p_progressMonitor)
	{
		progressMonitor = p_progressMonitor;
	}

	public String getNewDoorAddress()
	{
		return newDoor.getAddress();
	}

	public String getMacAddress()
	{
		return newDoor.getMacAddress();
	}

	public DoorDeviceAddress getDoor()
	{
		return newDoor;
	}
}
