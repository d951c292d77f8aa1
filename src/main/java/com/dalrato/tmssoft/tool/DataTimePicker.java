/*
 * Builds a left-aligned panel holding one date-and-time spinner that starts at the current moment,
 * steps by minute and shows dd.MM.yyyy HH:mm; callers place the panel through getPanel.
 */
package com.dalrato.tmssoft.tool;

import java.awt.FlowLayout;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;

/**
 * Eingabe von Datum und Uhrzeit (dd.MM.yyyy HH:mm) in einem Spinner, vorbelegt mit jetzt.
 */
public class DataTimePicker {

	private JPanel panel;
	private JSpinner spinner;

	public DataTimePicker() {
		// Null minimum and maximum leave the date unbounded in both directions.
		spinner = new JSpinner(new SpinnerDateModel(new Date(), null, null, Calendar.MINUTE));
		spinner.setEditor(new JSpinner.DateEditor(spinner, "dd.MM.yyyy HH:mm"));
		panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		panel.setBackground(Defines.PANEL_BACKGROUND);
		panel.add(spinner);
	}

	public JPanel getPanel() {
		return panel;
	}
}
