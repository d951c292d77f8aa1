package com.dalrato.tmssoft.inputfield;

import com.dalrato.tmssoft.panel.JLabelBlack;

/**
 * Holds the parameter name parts; label is never assigned here, so the label methods act only if a
 * subclass sets it.
 */
public class InputElement {
	/** Parameteranfang. */
	protected String prefix;
	/** Parameternummer. */
	protected int thisParameter;

	/**
	 * getDbName.
	 * @return Datenbanknamen
	 */

	public String getDbName() {
		return prefix + thisParameter;
	}

	/**
	 * setLabelEnabled.
	 * @param value Label aktivieren
	 */
	public void setLabelEnabled(final boolean value) {
		if (label != null) {
			label.setEnabled(value);
		}
	}

	/**
	 * getLabelBlack.
	 * @return Swing
	 */

	public JLabelBlack getLabelBlack() {
		return label;
	}

	private JLabelBlack label = null;

}
