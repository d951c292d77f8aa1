package com.dalrato.tmssoft.tool;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.event.EventListenerList;

/**
 * Basisklasse für Eingabegruppen ohne eigene Komponente, die ihren Listenern Änderungen
 * per ActionEvent melden.
 */
public class EventListnerExt {

	private EventListenerList listenerList = new EventListenerList();

	public void addActionListener(ActionListener l) {
		listenerList.add(ActionListener.class, l);
	}

	public void removeActionListener(ActionListener l) {
		listenerList.remove(ActionListener.class, l);
	}

	/**
	 * Meldet den Listenern eine Aktion.
	 */
	public void fireActionEvent(String action) {
		ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, action);
		Object[] listeners = listenerList.getListenerList();
		// Paare aus Klasse und Listener, der zuletzt angemeldete wird zuerst benachrichtigt
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == ActionListener.class) {
				((ActionListener) listeners[i + 1]).actionPerformed(event);
			}
		}
	}
}
