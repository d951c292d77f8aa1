/*
 * Clears the LAN gateway assignment of each door selected in an Xports panel, on its own thread. A
 * door with more than one sub-door needs the user's confirmation first. When the gateway is
 * online, each door is sent a telegram built by Tools.getZNullData; whatever the reply, its
 * database assignment is then cleared by MAC and by door address. Only an acknowledged door for
 * which isZentrale and istScu both hold also has its three following addresses sent the telegram.
 * At the end of run the monitor closes, the panel gets "finish" and the shared Statement is
 * released, in that order.
 */
package com.dalrato.tmssoft.thread;

import com.dalrato.tmssoft.error.ErrorMessage;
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

public class ThreadDelLANDoor extends Thread
{

    private ViewCommunication.XportsPanel parent = null;
    /**
     * The constructor's value; it sizes the progress monitor and is the reply wait for every door.
     */
    private int timeout = 0;
    int time;
    int ret = -1;
    private MyProgressMonitor progressMonitor;
    private FastSQL sql;
    private Statement stmt;
    private String oldAddress;
    private int adrInt = 0;
    private String gatewayName;

    public ThreadDelLANDoor(ViewCommunication.XportsPanel parentParent, int timeout)
    {
        parent = parentParent;
        this.timeout = timeout;
        time = 3000;
        gatewayName = parentParent.getGateway().getComputerName();
    }

    public void run()
    {
        sql = new FastSQL();
        stmt = FastSQL.getStatement();

        progressMonitor = new MyProgressMonitor(JOptionPane.getRootFrame(),
                ReadIni.getText(1644),
                "",
                0,
                timeout);
        progressMonitor.setMillisToDecideToPopup(10);

        boolean online = parent.getGateway().isLanOnline();
        int[] rowsIndexes = parent.getSelected();
        // Declared outside the loop and assigned only when online, so offline it stays false for
        // every door.
        boolean result = false;

        for (int i = 0; i < rowsIndexes.length; i++)
        {
            int index = rowsIndexes[i];
            // oldAddress drives isAnEntry and the xportDoors update; adrInt from getAddressAt
            // builds the door used for the sub-door question and the MAC lookup.
            oldAddress = parent.getTable().getAddress(index);
            adrInt = parent.getTable().getAddressAt(index);
            DoorDeviceAddress door = new DoorDeviceAddress(adrInt);
            boolean yes2del = true;
            // When a door has more than one sub-door, the user must confirm. Any answer but the
            // first button (the second button, the default, or closing the dialog) skips that door.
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
                // adrInt is replaced by the parsed string address, which is the one that
                // sendDeleteAssignment sends.
                adrInt = Integer.parseInt(oldAddress);
                // Offline, only the database assignment is cleared (result stays false).
                if (online)
                {
                    result = sendDeleteAssignment(adrInt);
                }
                // Both branches clear the database assignment; result only decides whether the
                // sub-door addresses are sent the telegram first.
                if (result)
                {
                    if (door.isZentrale() && door.istScu())
                    {
                        removeSubDoorsFromTpg(door);
                    }

                    removeDoorAssignment(door);
                }
                else
                {
                    removeDoorAssignment(door);
                }
            }
        }

        progressMonitor.close();
        progressMonitor = null;
        parent.actionPerformed(new ActionEvent(this, 0, "finish"));

        FastSQL.releaseStatement(stmt);
    }

    /**
     * Sends the telegram to the three addresses after a central door's address, skipping those
     * DbTool reports unavailable; for 100 it tries 101, 102 and 103. Replies are ignored, and no
     * database rows change for these addresses.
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
                        sendDeleteAssignment(subAdr);
                    }
                }
            }
    }

  
    /**
     * Puts the address in the monitor note, forces the driver to 6, stores the telegram with the
     * value 90 and waits up to timeout ms for the answer. The send-table entry is cleaned whatever
     * the reply, and the result is true only for a present and acknowledged answer. Exceptions are
     * reported through ErrorMessage and give false.
     */
    private boolean sendDeleteAssignment(int oldDoorAddress)
    {
        boolean ret = false;

        progressMonitor.setNote(ReadIni.getText(1883, new String[]
        { "" + oldDoorAddress }));
        try
        {
            int lfNr;
            DoorDeviceAddress door = new DoorDeviceAddress(oldDoorAddress);
            if (door != null)
            {
                if (door.getDriver() != 6)
                    door.setDriver(6);
                String data = Tools.getZNullData(door);
                Defines.debugPrintln("Z-Tlg an=" + door.getAddress() + "  data=" + data);
                lfNr = sql.setTelegramToDb(data, door, 90);
                AnswerObj aOb = sql.getAnswerIII(lfNr, door, true, timeout, false, progressMonitor);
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
            else
            //Diese Tür wurde in AllDevices nicht gefunden
            {
                Defines.debugPrintln("Diese Tür " + oldDoorAddress + "wurde in Alldevices nict gefunden");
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
     * Clears by MAC, not by address: every parameter row whose LON equals the door's MAC gets an
     * empty Computer and a zero LON. The xportDoors row is matched on the oldAddress field, so run
     * must set that field for this door first. Both UPDATEs run as one batch.
     */
    private void removeDoorAssignment(DoorDeviceAddress door)
    {
        String mac2Delete = door.getMacAddress();
        //NetAddress löschen
        sql.addBatch(stmt,
                "UPDATE parameter SET Computer = '', LON = ' 00 00 00 00 00 00' WHERE parameter.LON = '" + mac2Delete +
                        "'");

        //Türadresse in xportDoors löschen
        sql.addBatch(stmt,
                "UPDATE xportDoors SET Address = NULL WHERE Address = '" +
                        oldAddress +
                        "'");

        sql.executeSQL(stmt);
    }

    private String addressToHex(String str)
    {
        StringBuffer hex = new StringBuffer(6);
        int address = Integer.parseInt(str);

        hex.append(Integer.toHexString(address - 1));

        while (hex.length() < 4)
        {
            hex.insert(0, "0");
        }

        hex.insert(0, " ");
        hex.insert(3, " ");

        return hex.toString();
    }

    private boolean isAnEntry()
    {
        boolean ret = true;
        if ((oldAddress == null) || oldAddress.equals(""))
        {
            ret = false;
        }

        return ret;
    }
}
