package com.dalrato.tmssoft.panel.dialogs;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.event.EventListenerList;

/**
 * JDialog, der seinen Listenern Aktionen (z.B. "Übernehmen") per ActionEvent meldet.
 */
public class JDialogExt extends JDialog {

	private static final long serialVersionUID = 1L;

	private EventListenerList actionListenerList = new EventListenerList();

	public JDialogExt(Frame owner, boolean modal) {
		super(owner, modal);
	}

	public void addActionListener(ActionListener l) {
		actionListenerList.add(ActionListener.class, l);
	}

	public void removeActionListener(ActionListener l) {
		actionListenerList.remove(ActionListener.class, l);
	}

	/**
	 * Meldet den Listenern eine Aktion.
	 */
	public void fireActionEvent(String action) {
		ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, action);
		Object[] listeners = actionListenerList.getListenerList();
		// Paare aus Klasse und Listener, der zuletzt angemeldete wird zuerst benachrichtigt
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == ActionListener.class) {
				((ActionListener) listeners[i + 1]).actionPerformed(event);
			}
		}
	}
}
