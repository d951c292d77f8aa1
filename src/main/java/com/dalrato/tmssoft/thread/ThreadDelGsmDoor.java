/*
 * Clears the gateway assignment of each door selected in a GSM panel, on its own thread. For each
 * selected row with a non-empty address, it first takes that door's timeout. If the gateway's LAN
 * side is online, it sends a delete telegram and clears the database only on an acknowledged
 * reply; offline, it clears the database directly. One Statement is taken at the start of run and
 * collects every UPDATE batch. It is released last, after the progress monitor closes and the
 * panel gets a "finish" action event.
 */
package com.dalrato.tmssoft.thread;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.panel.dialogs.MyProgressMonitor;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tabs.ViewCommunication;
import com.dalrato.tmssoft.tool.AnswerObj;
import com.dalrato.tmssoft.tool.CommunicationParam;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Tools;

import java.awt.event.ActionEvent;
import java.sql.Statement;

import javax.swing.JOptionPane;

public class ThreadDelGsmDoor extends Thread
{

    private ViewCommunication.GsmPanel parent = null;
    /**
     * The constructor's value sizes the progress monitor; run then overwrites it for each door.
     */
    private int timeout = 0;
    int ret = -1;
    private MyProgressMonitor progressMonitor;
    private FastSQL sql;
    private Statement stmt;
    /**
     * Address of the current row, read by isAnEntry, sendDeleteAssignment and
     * removeDoorAssignment, so it must be set before any of them runs.
     */
    private String oldAddress;
    private String gatewayName;
    private int adrInt = 0;

    public ThreadDelGsmDoor(ViewCommunication.GsmPanel parentParent, int timeout)
    {
        parent = parentParent;
        this.timeout = timeout;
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

        // Read once before the loop, so every selected door takes the same online or offline path.
        boolean online = parent.getGateway().isLanOnline();

        int[] rowsIndexes = parent.getSelected();
        for (int i = 0; i < rowsIndexes.length; i++)
        {
            int index = rowsIndexes[i];

            oldAddress = parent.getTableInterface().getAddress(index);
            if (oldAddress != null)
            {
                adrInt = Integer.parseInt(oldAddress);
                CommunicationParam comParam = new CommunicationParam(adrInt);
                // Door timeout plus 500 ms: how long sendDeleteAssignment waits for the reply.
                timeout = comParam.getTimeOut() + 500;
                if (isAnEntry())
                {
                    if (online)
                    {
                        sendDeleteAssignment();
                    }
                    else
                    {
                        removeDoorAssignment();
                    }
                }
            }
        }
        // The monitor is closed before the panel is told "finish", and the statement is released
        // only after that.
        progressMonitor.close();
        progressMonitor = null;
        parent.actionPerformed(new ActionEvent(this, 0, "finish"));

        FastSQL.releaseStatement(stmt);
    }

    /**
     * Sends the Tools.addressToHex form of the address followed by sixteen zero bytes, stored by
     * setTelegramToDb with the value 69, then waits up to timeout ms for the reply while the
     * monitor is shown. The send-table entry is cleaned whatever the reply. Only a present and
     * acknowledged answer clears the database and returns true; otherwise, or on any exception, an
     * ErrorMessage is raised and false is returned.
     */
    private boolean sendDeleteAssignment()
    {
        boolean ret = false;

        try
        {
            int lfNr;
            DoorDeviceAddress door = new DoorDeviceAddress(adrInt);
            String data = Tools.addressToHex(oldAddress);
            data += " 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00";

            lfNr = sql.setTelegramToDb(data, door, 69);

            AnswerObj aOb = sql.getAnswerIII(lfNr,
                    door,
                    true,
                    timeout,
                    false,
                    progressMonitor);

            sql.cleanSendTable(door.getSendTabelle(), lfNr);

            if (aOb.getAnswer() && aOb.getAck())
            {
                removeDoorAssignment();
                ret = true;
            }
            else
            {
                ErrorMessage error = new ErrorMessage();
                error.setError("Fehler beim löschen der IP Zuordnung.", true);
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
     * Both UPDATEs run as one batch on the shared statement: the parameter row for the address
     * gets an empty Computer and a zero LON, and any gsmDoors row holding the address has it set
     * to NULL.
     */
    private void removeDoorAssignment()
    {
        //Adresse löschen
        sql.addBatch(stmt,
                "UPDATE parameter SET Computer = '', LON = ' 00 00 00 00 00 00' WHERE parameter.Adresse = '" +
                        oldAddress +
                        "'");
        sql.addBatch(stmt,
                "UPDATE gsmDoors SET Address = NULL WHERE Address = '" +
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
