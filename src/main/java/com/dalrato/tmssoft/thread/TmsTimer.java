/*
 * Background thread that, while running, calls the registered ActionListeners with a "timeout"
 * event every delay milliseconds, but only while event sending is switched on. Each constructor
 * starts the thread at once; startTimer and stopTimer only toggle sending, and ende or
 * setRunning(false) ends the loop. The flags are volatile so changes made from other threads reach
 * the loop.
 */
package com.dalrato.tmssoft.thread;

import com.dalrato.tmssoft.error.ErrorMessage;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.event.EventListenerList;

public class TmsTimer extends Thread {
	protected EventListenerList listenerList;
	private volatile boolean running = false;

	private int delay = 0;
	private int initialDelay;
	private long timeStamp = 0L;
	private volatile boolean sendEvent = false;

	public TmsTimer(int p_delay, ActionListener p_listener, String p_name) {
		delay = p_delay;
		initialDelay = delay;
		listenerList = new EventListenerList();
		timeStamp = System.currentTimeMillis();
		if (p_listener != null) {
			addActionListener(p_listener);
		}
		setName(p_name);
		start();
	}

	public TmsTimer(int p_delay, ActionListener p_listener) {
		delay = p_delay;
		initialDelay = delay;
		listenerList = new EventListenerList();
		timeStamp = System.currentTimeMillis();
		if (p_listener != null) {
			addActionListener(p_listener);
		}
		super.setName("TmsTimer");
		start();
	}

	public void run() {
		while (running) {
			long currentTime = 0L;
			try {
				if (sendEvent)
					fireActionPerformed(new ActionEvent(this, 0, "timeout", System.currentTimeMillis(), 0));
				// The thread sleeps even while sending is off, so a startTimer or ende call takes
				// effect only at the next wake-up, up to delay ms later.
				sleep(delay);
			}
			catch (Exception e) {
				ErrorMessage error = new ErrorMessage();
				error.setError(e, true);
			}
		}
		running = false;
	}

	public void addActionListener(ActionListener p_listener) {
		listenerList.add(ActionListener.class, p_listener);
	}

	public void removeActionListener(ActionListener p_listener) {
		listenerList.remove(ActionListener.class, p_listener);
	}

	protected void fireActionPerformed(ActionEvent p_event) {
		Object[] listeners = listenerList.getListenerList();
		// The listener list holds class and listener pairs; walking it backwards calls the most
		// recently added listener first.
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == ActionListener.class) {
				((ActionListener) listeners[i + 1]).actionPerformed(p_event);
			}
		}
	}

	public synchronized void start() {
		// The running check keeps a second start call, such as one made after the constructor,
		// from starting the thread again.
		if (!running) {
			running = true;
			super.start();
		}
	}

	public synchronized void startTimer() {
		sendEvent = true;
	}

	public synchronized void stopTimer() {
		sendEvent = false;
	}

	public boolean isRunning() {
		return running;
	}

	public void setRunning(boolean running) {
		this.running = running;
	}

	public boolean isStarted() {
		return sendEvent;
	}

	public void ende() {
		running = false;
	}

}
