package com.dalrato.tmssoft.panel.dialogs;

import com.dalrato.tmssoft.panel.Interfaces.ProgressMonitorInterface;

import java.awt.Component;

import javax.swing.ProgressMonitor;

/**
 * ProgressMonitor, dessen Fortschritt auch wieder zurücklaufen darf (Pendelbalken bei Vorgängen
 * ohne bekanntes Ende). Der Aufrufer muss unter dem Maximum bleiben, sonst schließt der Monitor.
 */
public class ProgressMonitorBidirectional extends ProgressMonitor implements ProgressMonitorInterface {

	public ProgressMonitorBidirectional(Component parentComponent, Object message, String note, int min, int max) {
		super(parentComponent, message, note, min, max);
	}
}
