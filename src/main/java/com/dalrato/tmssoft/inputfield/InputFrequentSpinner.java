package com.dalrato.tmssoft.inputfield;

import javax.swing.SpinnerListModel;

/**
 * Adds nothing to InputSpinner; both constructors pass their arguments through unchanged.
 */
public class InputFrequentSpinner extends InputSpinner {

	/**
	 * @param stepp
	 *            Schritte
	 * @param min
	 *            Minimalwert
	 * @param max
	 *            Maximalwert
	 * @param prefix
	 *            Anfangsbuchstabe des Parameters
	 * @param iParameter
	 *            Parameternummer
	 * @param text
	 *            Text um den Parameter in der Anwendungssprache darzustellen
	 * @param firmware
	 *            Minimale erforderliche Firmwareversion
	 * @param text1
	 *            Einheit des Parameters
	 */
	public InputFrequentSpinner(final double stepp, final double min, final double max, final String prefix,
			final int iParameter, final int text, final double firmware, final int text1) {
		// step, min and max define the numeric range.
		super(stepp, min, max, prefix, iParameter, text, firmware, text1);
	}

	/**
	 * Liste mit Werten
	 * 
	 * @param model
	 *            Liste mit allen Elementen
	 * @param prefix
	 *            Anfangsbuchstabe des Parameters
	 * @param iParameter
	 *            Parameternummer
	 * @param text
	 *            Text um den Parameter in der Anwendungssprache darzustellen
	 * @param firmware
	 *            Minimale erforderliche Firmwareversion
	 * @param text1
	 *            Einheit des Parameters
	 */
	public InputFrequentSpinner(final SpinnerListModel model, final String prefix, final int iParameter, final int text,
			final double firmware, final int text1) {
		// The spinner cycles through the given list values instead.
		super(model, prefix, iParameter, text, firmware, text1);
	}

}
