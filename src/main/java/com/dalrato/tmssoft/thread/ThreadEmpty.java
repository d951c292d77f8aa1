/*
 * Base thread carrying a running flag, an optional ProgressCounter and shared FastSQL and
 * ErrorMessage helpers. Construction marks the thread running and creates a counter only for a
 * positive count. The subclasses here override run and end it with stopCounter and
 * setRunning(false).
 */
package com.dalrato.tmssoft.thread;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.ProgressCounter;
import com.dalrato.tmssoft.tool.ReadIni;

public class ThreadEmpty extends ThreadWithListener {
	private ProgressCounter pc = null;
	private boolean running;
	public FastSQL sql = new FastSQL();
	public ErrorMessage error = new ErrorMessage();

	public ThreadEmpty(int pCount, int priority) {
		if (pCount > 0)
			pc = new ProgressCounter(pCount);
		setRunning(true);
		setPriority(priority);
	}

	public ThreadEmpty(int pCount, int priority,String labelText) {
		if (pCount > 0)
			pc = new ProgressCounter(pCount);
		setRunning(true);
		setPriority(priority);
	}
	
	/**
	 * Waits up to i milliseconds on this object's own monitor; a notify or interrupt ends the wait
	 * early, and any exception is swallowed.
	 */
	public void getSomeSleep(int i) {
		try {
			synchronized (this) {
				wait(i);
			}
		}catch(Exception e) {
			System.out.checkError();
		}
	}

	public void stopCounter() {
		if (pc != null) {
			pc.stopCounter();
			pc.setName("");
		}
	}

	public String getText(int i) {
		return ReadIni.getText(i);
	}

	public void run() {
		setRunning(false);
	}

	public boolean isRunning() {
		return running;
	}

	public void setRunning(boolean isRunning) {
		this.running = isRunning;
	}

	public void setProgressCounter(int time) {
		if (pc == null)
			pc = new ProgressCounter(time);
		else
			pc.setTime(time);
			
	}

	/**
	 * Needs an existing counter: pc is only set by a positive pCount or by setProgressCounter.
	 */
	public void setProgressName(String value) {
		pc.setName(value);
	}

}
