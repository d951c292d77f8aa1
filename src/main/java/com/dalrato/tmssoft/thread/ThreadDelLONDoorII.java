/*
 * Clears the LON assignment of each door selected in a device panel, on its own thread; run needs
 * that panel to be a ViewCommunication.LonPanel. For each row with an address, it builds the door
 * and asks for confirmation if the door has more than one sub-door. Online, a telegram is sent and
 * the assignment is removed through DbTool only on an acknowledged reply; offline, it is removed
 * directly. One try wraps the whole loop, so an exception reports one error and skips the rows
 * left. Even then the monitor still closes, the panel gets "finish" and the statement is released.
 */
package com.dalrato.tmssoft.thread;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.interfaces.TableInterface;
import com.dalrato.tmssoft.panel.Interfaces.DevicePanel;
import com.dalrato.tmssoft.panel.dialogs.MyProgressMonitor;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tabs.ViewCommunication;
import com.dalrato.tmssoft.tool.AnswerObj;
import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Tools;

import java.awt.event.ActionEvent;
import java.sql.Statement;

import javax.swing.JOptionPane;

public class ThreadDelLONDoorII extends Thread
{

    private DevicePanel parent = null;
    private int timeout = 0;    
    int ret = -1;
    private MyProgressMonitor progressMonitor;
    private int progress = 0;
    private FastSQL sql;
    private Statement stmt;
    private String address;
    private String oldDoorAddress;
    private String netAddress;
	private String gatewayName;
	private int adrInt = 0;
	
    public ThreadDelLONDoorII(DevicePanel parent, int timeout)
    {
        this.parent = parent;
        this.timeout = timeout;
        TableInterface tableInterface = this.parent.getTableInterface();
        gatewayName = parent.getGateway().getComputerName();
        // This field is what isAnEntry checks. In run() it is set to each row's address
        // before that check.
        oldDoorAddress = tableInterface.getAddress();
        netAddress = tableInterface.getNetAddress();
    }


	public void run()
    {
	sql = new FastSQL();
        stmt = FastSQL.getStatement();

        progress = 0;

        progressMonitor = new MyProgressMonitor(JOptionPane.getRootFrame(),
        ReadIni.getText(1644),
        "..",
        0,
        timeout);
        progressMonitor.setMillisToDecideToPopup(100);

        // These casts come before the try, so a panel that is not a LonPanel ends run with a
        // ClassCastException.
        int[] rowsIndexes = ((ViewCommunication.LonPanel)parent).getSelected();
        // isLonOnline is read once and sets the path for every door.
        boolean online = ((ViewCommunication.LonPanel) parent).getGateway().isLonOnline();
        int comx = 0;
        DoorDeviceAddress door = null;
        boolean result = false;
        try
        {
        for (int i = 0; i < rowsIndexes.length; i++)
		{
			int index = rowsIndexes[i];
			// The field is what isAnEntry checks; it is the address actually sent and parsed.
			oldDoorAddress = parent.getTableInterface().getAddress(index);
			if (isAnEntry())
			{
				adrInt = Integer.parseInt(oldDoorAddress);
				door = new DoorDeviceAddress(adrInt);
				if (door != null)
				{
					boolean yes2del = true;
					if (door.getSubDoorCounter() > 1)
					{
						String str = ReadIni.getText(6142);
						Object[] options =
			            { ReadIni.getText(6), ReadIni.getText(8) };
						int ret = JOptionPane.showOptionDialog(JOptionPane.getRootFrame(), str, ReadIni.getText(1020),
								JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[1]);
						if (ret != 0)
						{
							yes2del = false;
						}

					}
					if (isAnEntry() && yes2del)
					{
						// Online, a door that gives no acknowledged reply keeps its database
						// assignment, and its sub-door addresses are not touched.
						if (online)
						{
							result = sendDeleteAssignment(oldDoorAddress);
							if (result)
							{
								if (door.isZentrale() && door.istScu())
								{
									removeSubDoorsFromTpg(door);
								}
								// The removal goes onto the shared statement taken at the start of
								// run.
								DbTool.removeLonAssignmentInDb(stmt, door);
							}
						}
						else
						{
							DbTool.removeLonAssignmentInDb(stmt, door);
						}
					}
				}
			}
		}
        }
        catch (Exception e)
        {
            ErrorMessage error = new ErrorMessage();
            error.setError(e, true);
        }

        progressMonitor.close();
        progressMonitor = null;
        ((ViewCommunication.LonPanel)parent).actionPerformed(new ActionEvent(this, 0, "finish"));

        FastSQL.releaseStatement(stmt);
    }


    /**
     * Sends the telegram to each of the three addresses after a central door's address that DbTool
     * reports available; for 200 that is 201, 202 and 203. Replies are ignored, and the database
     * is not changed for these addresses.
     */
    public void removeSubDoorsFromTpg(DoorDeviceAddress door)
    {

    	if (door.isZentrale())
		{
			int address = door.getAddressInt();
			for (int j = 1; j < 4; j++)
			{
				int subAdr = address + j;
				if (DbTool.isDeviceAddressAvailable(subAdr))
				{
					sendDeleteAssignment("" + subAdr);
				}
			}
		}

       }

   
    /**
     * The parameter shadows the field, so sub-door calls leave the row's address in the field
     * untouched. Forces driver 5, stores the Tools.getZNullData telegram with the value 90, waits
     * up to the constructor's timeout and cleans the send-table entry whatever the reply. The
     * result is true only for a present and acknowledged answer; an exception, including one from
     * a non-numeric address, is reported through ErrorMessage and gives false.
     */
    private boolean sendDeleteAssignment(String oldDoorAddress)
    {
        boolean ret=false;
        progressMonitor.setNote(ReadIni.getText(1883,new String[]{oldDoorAddress}));
        try
        {
            int lfNr;            
            DoorDeviceAddress door = new DoorDeviceAddress(Integer.parseInt(oldDoorAddress));
            if (door != null)
            {
            	if (door.getDriver() != 5)
        			door.setDriver(5);
            	String data = Tools.getZNullData(door);
            	Defines.debugPrintln("Z-Tlg an=" + door.getAddress() + "  data=" + data);
                lfNr = sql.setTelegramToDb(data, door, 90);
                AnswerObj aOb = sql.getAnswerIII( lfNr,  door,  true,  timeout,  false,  progressMonitor);
	            sql.cleanSendTable(door.getSendTabelle(), lfNr);
	            if (aOb.getAnswer() && aOb.getAck())
	            {
	                ret = true;
	            }
	            else //keine Quittung
	            {
	            	ret = false;
	            }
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

    private boolean isAnEntry()
    {
        boolean ret = true;
        if ((oldDoorAddress == null) || oldDoorAddress.equals(""))
        {
            ret = false;
        }

        return ret;
    }
}
