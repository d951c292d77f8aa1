/*
 * Runs on its own thread to bind a numeric door address to the LAN device selected in the parent
 * panel, through that panel's gateway. run checks that the gateway is online, opens one FastSQL
 * statement that every helper shares, and shows a progress monitor. It then asks the user whether
 * to replace an existing LON or LAN entry for the address. If the user agrees, deleteAssignment
 * clears the old binding and addAssignment runs only after an acknowledged delete. Otherwise
 * addAssignment runs directly. Finally it notifies the parent with a "finish" action event and
 * releases the statement.
 */
package com.dalrato.tmssoft.thread;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tabs.ViewCommunication;
import com.dalrato.tmssoft.tool.AnswerObj;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.visual.TmsGateway;

import java.awt.event.ActionEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;
import javax.swing.ProgressMonitor;

public class ThreadAddNewLANDoor extends Thread
{
	/**
	 * Supplies the gateway and the selected table row at construction, and receives the "finish"
	 * event when run completes.
	 */
	private ViewCommunication.XportsPanel parent = null;
	/**
	 * Used only as the maximum of the progress monitor's range.
	 */
	private int timeout = 0;
	/**
	 * Milliseconds each telegram waits for a device answer; the constructor fixes it at 3000.
	 */
	int time;
	int ret = -1;
	private ProgressMonitor progressMonitor;
	private int progress = 0;
	private FastSQL sql;
	private Statement stmt;
	private String newDoorAddress;
	private String oldDoorAddress;
	private String ipAddress;
	private String gatewayName;
	private String netAddress;

	/**
	 * Copies the gateway name and the table row's address, net address and IP when the thread is
	 * built, so later changes in the panel do not affect this run.
	 */
	public ThreadAddNewLANDoor(String address, int timeout, ViewCommunication.XportsPanel parent)
	{
		this.parent = parent;
		this.timeout = timeout;
		time = 3000;
		newDoorAddress = address;
		gatewayName = parent.getGateway().getComputerName();
		oldDoorAddress = parent.getTable().getAddress();
		netAddress = parent.getTable().getNetAddress();
		ipAddress = parent.getTable().getIpAddress();
	}

	@Override
	public void run()
	{
		TmsGateway tmsGateway = parent.getGateway();
		// Returns before the statement and the monitor exist, so no "finish" event is fired on
		// this path.
		if (tmsGateway.isOnline() == false)
		{
			ErrorMessage error = new ErrorMessage();
			error.setError(ReadIni.getText(1691, new String[] { tmsGateway.getComputerName() }), true);
			return;
		}
		// The helper methods all use sql and stmt, so they only work after this point inside run.
		sql = new FastSQL();
		stmt = sql.getStatement();
		String query = "";
		int sleepTime = 100;
		int totalTime = 0;
		progress = 0;
		// The range runs from 0 to the constructor's timeout; a 1 ms decide time lets the dialog
		// appear almost at once.
		progressMonitor = new ProgressMonitor(JOptionPane.getRootFrame(), ReadIni.getText(1644), "", 0, timeout);
		progressMonitor.setMillisToDecideToPopup(1);
		boolean ob = false;
		// The body executes exactly once, because ob is set to true at its end.
		while (!ob)
		{
			// || short-circuits: if the user confirms the LON question, the LAN query and its
			// dialog are skipped. A 0 from both means there is no matching row, the user picked
			// the second button, or the query failed, and in each of these cases the new
			// assignment is written without deleting first.
			if ((isAnLONEntry() == 1) || (isAnLANEntry() == 1))
			{
				if (deleteAssignment())
					addAssignment();
			}
			else
			{
				addAssignment();
			}
			ob = true;
		}
		// The monitor is closed before the parent is notified, and the shared statement is
		// released last, after every helper has finished.
		progressMonitor.close();
		progressMonitor = null;
		parent.actionPerformed(new ActionEvent(this, 0, "finish"));
		sql.releaseStatement(stmt);
	}

	/**
	 * Sends a telegram to the old address and waits for an answer. Only on an answer that is also
	 * an ack does it clear that address in three tables in one batch and return true. A gateway
	 * that went offline, a NACK, a missing answer or any exception (for example a non-numeric
	 * address) shows an error and returns false.
	 */
	private boolean deleteAssignment()
	{
		boolean ret = false;
		try
		{
			if (parent.getGateway().isOnline())
			{
				String hex = addressToHex(oldDoorAddress);
				// The device is addressed zero-based here, so stored address "12" becomes 11.
				int intAddress = Integer.parseInt(oldDoorAddress) - 1;
				DoorDeviceAddress door = new DoorDeviceAddress(intAddress);

				String data = Tools.getZNullData(door);
				int LfNr = sql.setTelegramToDb(data, door, 90);
				AnswerObj aOb = sql.getAnswerExt(LfNr, intAddress, true, time, false, door.getGK());
				// The send-table entry is cleaned whether or not an answer arrived.
				sql.cleanSendTable(door.getSendTabelle(), LfNr);
				if (aOb.getAnswer() && aOb.getAck())
				{
					// LON is reset to the exact value that isAnLONEntry's query excludes, so a
					// cleared row no longer counts as an existing LON entry.
					sql.addBatch(stmt, "UPDATE parameter SET Computer = '', LON = ' 00 00 00 00 00 00' WHERE parameter.Adresse = '" + oldDoorAddress + "'");
					sql.addBatch(stmt, "UPDATE xportDoors SET Address = NULL WHERE Address = '" + oldDoorAddress + "'");
					sql.addBatch(stmt, "UPDATE neueLonAdressen SET Address = NULL WHERE Address = '" + oldDoorAddress + "'");
					sql.executeSQL(stmt);
					ret = true;
				}
				else
				{
					ErrorMessage error = new ErrorMessage();
					error.setError("Fehler bei IP Zuordnung Löschen.", true);
					ret = false;
				}

			}
			else
			{
				ErrorMessage error = new ErrorMessage();
				error.setError(1665, true);
				ret = false;
			}
		}
		catch (Exception e)
		{
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
			ret = false;
		}
		return ret;
	}

	/**
	 * Waits for the answer to a send entry. On an acknowledged answer it writes the address
	 * against the device's MAC in xportdoors and the gateway name and net address into parameter.
	 * Failures are reported through ErrorMessage; nothing is returned.
	 */
	private void addAssignment()
	{
		try
		{
			String query = "";
			String hex = addressToHex(newDoorAddress);
			String ipHex = Tools.getIpHex(ipAddress);
			// Unlike deleteAssignment, the address is used as stored, without subtracting one.
			int intAddress = Integer.parseInt(newDoorAddress);
			if (parent.getGateway().isOnline())
			{
				int lfNr = sql.getSendEntry(stmt);
				ErrorMessage error = new ErrorMessage();
				error.setError("Zeile gelöscht: ThreadAddNewLANDoor.addAssignment()", true);
				FastSQL.executeUpdate(query);
				AnswerObj aOb = sql.getAnswer(lfNr, intAddress, true, time, false);
				// The send row is removed whether or not an answer came, so a retry starts without
				// a leftover entry.
				FastSQL.executeUpdate(" DELETE FROM send WHERE LFNr = " + lfNr);
				if (aOb.getAnswer() && aOb.getAck())
				{
					// The xportdoors row is found by MacAddress, which here is compared against
					// the net address read from the table at construction.
					query = "UPDATE xportdoors SET Address = '" + newDoorAddress + "'" + " WHERE MacAddress = '" + netAddress + "'";
					sql.addBatch(stmt, query);

					query = "UPDATE parameter SET Computer ='" + gatewayName + "'" + ", LON = '" + netAddress + "'" + " WHERE Adresse = '" + newDoorAddress
							+ "'";
					sql.addBatch(stmt, query);
					sql.executeSQL(stmt);
					String gk = aOb.getGK();
					// The GK firmware is updated only when the answer carried a GK value.
					if (aOb.getAck() && gk != null)
					{
						sql.updateGkFirmware(intAddress, aOb);
					}
				}
				else
				{
					error = new ErrorMessage();
					error.setError(1881, true);
				}
			}
			else
			{
				ErrorMessage error = new ErrorMessage();
				error.setError(1665, true);
			}
		}
		catch (Exception e)
		{
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}
	}

	/**
	 * Formats address minus one as at least four hex digits with a leading space and a space after
	 * the second character. For example, "12" gives 11, then "b", then "000b", then " 000b", then
	 * " 00 0b". Non-numeric input throws NumberFormatException.
	 */
	private String addressToHex(String string)
	{
		StringBuffer hex = new StringBuffer(6);
		int address = Integer.parseInt(string);
		hex.append(Integer.toHexString(address - 1));
		while (hex.length() < 4)
			hex.insert(0, "0");
		hex.insert(0, " ");
		hex.insert(3, " ");
		return hex.toString();
	}

	/**
	 * Returns 1 only if parameter already holds a LON value for the new address and the user
	 * confirms the dialog. It returns 0 for no row, a declined dialog or an SQLException. The
	 * result set is released on every path.
	 */
	private int isAnLONEntry()
	{
		int ret = 0;
		// The address is concatenated without quotes, so it must be numeric for the query to
		// parse.
		String query = " SELECT Adresse, LON FROM Parameter WHERE Adresse  = " + newDoorAddress + " AND LON != ' 00 00 00 00 00 00'";
		ResultSet rs = null;

		try
		{
			rs = sql.getResultSet(stmt, query);
			if (rs.next())
			{
				// Overwrites the constructor's oldDoorAddress, so a later deleteAssignment targets
				// the row found here.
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

	/**
	 * Same contract as isAnLONEntry, but it checks xportdoors for a row with the new address and
	 * shows that row's IP in the question.
	 */
	private int isAnLANEntry()
	{
		int ret = 0;
		String query = " SELECT Address, ipAddress FROM xportdoors WHERE Address  = " + newDoorAddress;
		ResultSet rs = null;
		try
		{
			rs = sql.getResultSet(stmt, query);
			if (rs.next())
			{
				oldDoorAddress = rs.getString("Address");
				String question = "<html>" + ReadIni.getText(1663, new String[] { rs.getString("ipAddress"), oldDoorAddress }) + "<br>" + ReadIni.getText(48)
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
	 * Shows a two-button dialog whose second button is the default and returns 1 only when the
	 * first button is chosen.
	 */
	private int qustionBox(String question)
	{
		// Custom button text
		Object[] options =
		{ ReadIni.getText(6), ReadIni.getText(1040) };
		int ret = 0;
		int n = JOptionPane.showOptionDialog(JOptionPane.getRootFrame(), question, ReadIni.getText(901), JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE, null, options, options[1]);

		// Closing the dialog returns -1 and the second button returns 1, so both of these yield 0.
		if (n == 0)
			ret = 1;
		return ret;
	}

}
