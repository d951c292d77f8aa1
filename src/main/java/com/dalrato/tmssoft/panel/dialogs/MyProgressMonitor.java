package com.dalrato.tmssoft.panel.dialogs;

import com.dalrato.tmssoft.panel.Interfaces.ProgressMonitorInterface;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.ProgressMonitor;

/**
 * ProgressMonitor mit einer zusätzlichen Zählerzeile unter der Meldung und dem öffentlichen
 * Flag isClosed, das gesetzt wird, sobald der Benutzer abbricht oder den Dialog schließt.
 */
public class MyProgressMonitor extends ProgressMonitor implements ProgressMonitorInterface {

	/** true, sobald der Benutzer den Vorgang abgebrochen hat */
	public boolean isClosed = false;

	private final JLabel counterLabel;

	public MyProgressMonitor(Component parentComponent, Object message, String note, int min, int max) {
		this(parentComponent, new JLabel(" "), message, note, min, max);
	}

	private MyProgressMonitor(Component parentComponent, JLabel counterLabel, Object message, String note, int min, int max) {
		// Die Zählerzeile wird mit der Meldung im Dialog angezeigt
		super(parentComponent, new Object[] { message, counterLabel }, note, min, max);
		this.counterLabel = counterLabel;
	}

	/**
	 * Zeigt die Zählerzeile an oder blendet sie aus.
	 */
	public void setStringPainted(boolean yn) {
		counterLabel.setVisible(yn);
	}

	/**
	 * Schreibt den Zähler (z.B. die Anzahl der noch zu sendenden Telegramme) in die Zählerzeile.
	 */
	public void setCounter(int counter) {
		counterLabel.setText(String.valueOf(counter));
	}

	@Override
	public boolean isCanceled() {
		if (super.isCanceled())
			isClosed = true;
		return isClosed;
	}

	@Override
	public void setProgress(int nv) {
		isCanceled();
		super.setProgress(nv);
	}

	@Override
	public void setNote(String note) {
		isCanceled();
		super.setNote(note);
	}
}
