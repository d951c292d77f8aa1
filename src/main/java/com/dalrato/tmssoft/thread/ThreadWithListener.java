package com.dalrato.tmssoft.thread;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.event.EventListenerList;

/**
 * Thread, der seinen Listenern per ActionEvent meldet, wenn er etwas erledigt hat.
 */
public class ThreadWithListener extends Thread {

	private EventListenerList listenerList = new EventListenerList();

	public void addActionListener(ActionListener l) {
		listenerList.add(ActionListener.class, l);
	}

	public void removeActionListener(ActionListener l) {
		listenerList.remove(ActionListener.class, l);
	}

	public void fireActionEvent() {
		fireActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, ""));
	}

	public void fireActionEvent(String action) {
		fireActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, action));
	}

	public void fireActionEvent(ActionEvent event) {
		Object[] listeners = listenerList.getListenerList();
		// Paare aus Klasse und Listener, der zuletzt angemeldete wird zuerst benachrichtigt
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == ActionListener.class) {
				((ActionListener) listeners[i + 1]).actionPerformed(event);
			}
		}
	}
}
