package com.dalrato.tmssoft.layout;

import com.dalrato.tmssoft.inputfield.InputCheckBox;
import com.dalrato.tmssoft.inputfield.InputComboBioR;
import com.dalrato.tmssoft.inputfield.InputComboBox;
import com.dalrato.tmssoft.inputfield.InputNumberField;

/**
 * Parameter Speicher Elemente der Steuerungen 0x3D - 0x40 (TmsParameter3D, 3E, 3F, 40),
 * ausgelegt von PanelParameterS5x. Die Seite benutzt die Elemente der SCU und die
 * folgenden. Nur Deklarationen: keine Seite legt diese Elemente an.
 */
public abstract class TMSParameterS5x extends TMSParameterScu {

	// interne Ein-/Ausgaenge mit Modus und Zeit
	public InputComboBox n298, n299, n303, n304, n305, n306, n309, n310, n311;
	public InputComboBioR n300, n301, n307, n308, n312, n303_a, n304_a, n305_a, n306_a;
	public InputNumberField n190text, n191text, n300text, n301text, n307text, n308text, n312text,
	                        n303_t, n304_t, n305_t, n306_t;
	public InputCheckBox n297;

	public TMSParameterS5x(Object parent) {
		vad = (PanelParameter) parent;
	}
}
