package com.dalrato.tmssoft.thread;

import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.CommunicationParam;
import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.visual.DcwLeaf;
import com.dalrato.tmssoft.visual.DoorLeaf;

public class ThreadTelegramV_Dcw extends ThreadTelegram
{
  private String cmd = "";
  private int timeOut = 6500;
  private DcwLeaf dcwLeaf;
  private DoorLeaf doorLeaf;
  private int commando = 0;


/**
 * Constructor
 * @param dcwLeaf DcwLeaf
 * @param p_commando int
 */
  public ThreadTelegramV_Dcw(DcwLeaf dcwLeaf, int p_commando)
  {
    super(1000, 5, dcwLeaf.getDoorLeaf().getAddress());
    commando = p_commando;
    this.dcwLeaf = dcwLeaf;
    doorLeaf = dcwLeaf.getDoorLeaf();
    // get timeout
    CommunicationParam comParam = new CommunicationParam(doorLeaf.getAddress());
    // The wait for an answer is the configured communication timeout plus 500 ms, so the progress
    // counter runs slightly longer than the device is given.
    timeOut = comParam.getTimeOut() + 500; // add 500 milisec
    setProgressCounter(timeOut);
    setProgressName(dcwLeaf.getCommandText(commando));

    m_door.setDoorDeviceName(doorLeaf.getName());
  }

  public void run()
  {
    // test if telegrams should be transfered
    if (!Tools.isAbleToSentParam(m_door, false))
    {
      stopCounter();
      setRunning(false);
      return;
    }
    try
    {
      String cmd;
      // The telegram text is the command code in hex followed by the DCW leaf address in hex.
      cmd = Tools.toHex(commando);
      cmd += Tools.toHex(dcwLeaf.getAddress());
      int address = m_door.getAddressInt();
      LfNr = sql.setTelegramToDb(cmd, m_door, 86);
      aOb = sql.getAnswerExt(LfNr, address, true, timeOut, false, m_door.getGK());
      DbTool.setCommandToLog(address, cmd);
      sql.cleanSendTable(m_door.getSendTabelle(), LfNr);
    }
    catch (Exception e)
    {
      error.setError(e, true);
    }
    finally
    {
      // Counter and running flag are reset on success and after an exception; the statement is
      // released below in both cases.
      stopCounter();
      setRunning(false);
    }
    FastSQL.releaseStatement(stmt);
  }

}
