/*
 * Sends one telegram with a given payload and frame type to a door and waits for its answer, using
 * a wait time of the door's configured timeout plus 500 ms. Run writes the telegram, waits, cleans
 * the send table and logs the command; it always stops the counter and clears the running flag,
 * then releases the statement and fires the action event.
 */
package com.dalrato.tmssoft.thread;

import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.CommunicationParam;
import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.Tools;

public class ThreadAnTelegram extends ThreadTelegram
{
	private int timeOut = 6500;
	private String tlgName = "";
	private int frameTyp = 0;

	public ThreadAnTelegram(final DoorDeviceAddress door, String data, int ft, final String p_tlgName)
	{
		super(1000, 5, door);
		tlgName = p_tlgName;
		payload = data;
		frameTyp = ft;
		CommunicationParam comParam = new CommunicationParam(door.getAddressInt());
		// For example, a configured timeout of 6000 gives 6500 ms, which also becomes the progress
		// counter's length.
		timeOut = comParam.getTimeOut() + 500;
		setProgressCounter(timeOut);
		setProgressName(p_tlgName);
	}

	@Override
	public void run()
	{
		// This early return skips the statement release and fireActionEvent, so listeners are
		// notified only when a send was attempted.
		if (Tools.isAbleToSentParam(m_door, false) == false)
		{
			stopCounter();
			setRunning(false);
			return;
		}

		try
		{
			LfNr = sql.setTelegramToDb(payload, m_door, frameTyp);
			aOb = sql.getAnswerExt(LfNr, m_door.getInt(), true, timeOut, false, m_door.getGK());
			sql.cleanSendTable(m_door.getSendTabelle(), LfNr);
			DbTool.setCommandToLog(m_door.getAddressInt(), payload);
		}
		catch (Exception e)
		{
			error.setError(e, true);
		}
		finally
		{
			stopCounter();
			setRunning(false);
		}
		// These run after the finally block, so they follow an exception that was caught as well
		// as a normal answer.
		FastSQL.releaseStatement(stmt);
		fireActionEvent();
	}

}
