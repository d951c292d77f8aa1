/*
 * Checks that twelve hex digits inserted into an InputMacField's document at once come out in
 * dashed pairs.
 */
package com.dalrato.tmssoft.inputfield;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class InputMacFieldTest {

	@Test
	public void pastedDigitsWithoutDashes() throws Exception {
		InputMacField field = new InputMacField(1868, 20);
		field.getDocument().insertString(0, "001122334455", null);
		assertEquals("00-11-22-33-44-55", field.getText());
	}
}
