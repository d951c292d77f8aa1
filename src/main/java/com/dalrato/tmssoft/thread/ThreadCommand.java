/*
 * Sends one command telegram to a door device on its own thread and records the resulting button
 * state. Each constructor picks the command text from the door's panel, from an action panel or as
 * given, and sets the progress timeout to the device's communication timeout plus 500 ms. run
 * writes the telegram, waits for the answer, cleans the send table and logs the command. On an
 * acknowledged on or off command it stores the button's state, and button 5 is switched off again
 * one second after switching on.
 */
package com.dalrato.tmssoft.thread;

import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.CommunicationParam;
import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.visual.DoorLeaf;
import com.dalrato.tmssoft.visual.DoorPanel;

import java.sql.Statement;

public class ThreadCommand extends ThreadTelegram
{
  private int timeOut = 6500;
  private DoorLeaf doorLeaf;
  private int buttonId;
  private String cmd = "";
  private DoorPanel.ActionPanel delegator;
  private final int ON = 1, OFF = 0;

  public ThreadCommand (DoorLeaf doorLeaf, int buttonId)
  {
    super (1000, 5, doorLeaf.getAddress ());

    this.buttonId = buttonId;
    this.cmd = doorLeaf.getDoorPanel ().getCommand (buttonId);
    this.doorLeaf = doorLeaf;
    final CommunicationParam comParam = new CommunicationParam (doorLeaf.getAddress ());
    timeOut = comParam.getTimeOut () + 500;
    setProgressCounter (timeOut);
    setProgressName (doorLeaf.getDoorPanel ().getCommandText (buttonId));
    m_door.setDoorDeviceName (doorLeaf.getName ());
  }

  public ThreadCommand (DoorLeaf p_doorLeaf, int p_buttonId, DoorPanel.ActionPanel p_delegator)
  {
    super (1000, 5, p_doorLeaf.getAddress ());
    this.delegator = p_delegator;
    this.buttonId = p_buttonId;
    this.cmd = this.delegator.getCommand (buttonId);
    this.doorLeaf = p_doorLeaf;
    final CommunicationParam comParam = new CommunicationParam (doorLeaf.getAddress ());
    timeOut = comParam.getTimeOut () + 500;
    setProgressCounter (timeOut);
    setProgressName (delegator.getCommandText (buttonId));
    m_door.setDoorDeviceName (doorLeaf.getName ());
  }

  /**
   * buttonId stays 0 here, so run looks up panel texts and on or off commands for button 0.
   */
  public ThreadCommand (DoorLeaf doorLeaf, String p_command)
  {
    super (1000, 5, doorLeaf.getAddress ());
    this.cmd = p_command;
    this.doorLeaf = doorLeaf;
    final CommunicationParam comParam = new CommunicationParam (doorLeaf.getAddress ());
    timeOut = comParam.getTimeOut () + 500;
    setProgressCounter (timeOut);
    setProgressName (ReadIni.getText (1060) + this.cmd);
    m_door.setDoorDeviceName(doorLeaf.getName());
  }

  @Override
  public void run ()
  {

    // A device that cannot take parameters ends the run before a statement is taken.
    if (!Tools.isAbleToSentParam (m_door, false))
    {
      stopCounter ();
      setRunning (false);
      return;
    }
    final Statement st = FastSQL.getStatement ();
    try
    {
      final int i_address = m_door.getInt ();
      final DoorPanel doorPanel = doorLeaf.getDoorPanel ();
      // Replaces the progress text set by each constructor with the panel's text for the button.
      setProgressName (doorPanel.getCommandText (buttonId));
      LfNr = 0;
      // PAS devices are written through their own telegram method; both methods return the
      // sequence number used to fetch the answer and to clean the send table.
      if (m_door.isPas ()) LfNr = sql.setTelegramToDb_PAS (cmd, m_door, 86);
      else LfNr = sql.setTelegramToDb (cmd, m_door, 86);

      aOb = sql.getAnswerExt (LfNr, i_address, true, timeOut, false, m_door.getGK ());
      sql.cleanSendTable (m_door.getSendTabelle (), LfNr);
      DbTool.setCommandToLog (i_address, cmd);
      // Button state is stored only for an acknowledged answer whose command matches the button's
      // on or off command.
      if (aOb.getAck ())
      {
        if (cmd.equals (doorPanel.getOnCommand (buttonId)))
        {
          sql.updateButtonId (buttonId, i_address, ON);
          if (buttonId == 5 && doorLeaf.isButton (buttonId))
          {
            sleep (1000);
            setProgressName (doorPanel.getCommandText (buttonId));
            // This local cmd is the off command; the field keeps the on command.
            final String cmd = doorPanel.getOffCommand (buttonId);
            if (m_door.isPas ()) LfNr = sql.setTelegramToDb_PAS (cmd, m_door, 86);
            else LfNr = sql.setTelegramToDb (cmd, m_door, 86);
            aOb = sql.getAnswerExt (LfNr, i_address, true, timeOut, false, m_door.getGK ());
            sql.cleanSendTable (m_door.getSendTabelle (), LfNr);
            sql.updateButtonId (buttonId, i_address, OFF);
          }
        }
        else
          if (cmd.equals (doorPanel.getOffCommand (buttonId)))
          {
            sql.updateButtonId (buttonId, i_address, OFF);
          }
      }
    }
    catch (final Exception e)
    {
      error.setError (e, true);
    }
    finally
    {
      // Progress is stopped on success and after an exception.
      stopCounter ();
      setRunning (false);
    }
    FastSQL.releaseStatement (st);
  }
}
