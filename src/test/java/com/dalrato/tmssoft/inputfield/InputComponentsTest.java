package com.dalrato.tmssoft.inputfield;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;

import org.junit.Test;

import com.dalrato.tmssoft.tool.DoorDeviceAddress;

/** Input components built on their own, outside a parameter page, as their own code behaves. */
public class InputComponentsTest {

	/** A MySpinner edits the model it is built with: a typed 2.5 stays 2.5, a typed 9 above its maximum 5 is refused. */
	@Test
	public void mySpinnerEditsItsOwnModel() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			MySpinner spinner = new MySpinner(new SpinnerNumberModel(1.0, 1.0, 5.0, 0.5));
			JSpinner.NumberEditor editor = (JSpinner.NumberEditor) spinner.getEditor();
			JFormattedTextField text = editor.getTextField();
			text.setText(editor.getFormat().format(2.5));
			try {
				text.commitEdit();
			} catch (ParseException e) {
				throw new AssertionError(e);
			}
			assertEquals(2.5, ((Number) spinner.getValue()).doubleValue(), 0);
			text.setText("9");
			assertThrows(ParseException.class, text::commitEdit);
			assertEquals(2.5, ((Number) spinner.getValue()).doubleValue(), 0);
		});
	}

	/** setVisable for a door whose firmware has the parameter leaves the field enabled. */
	@Test
	public void inputFieldOfASupportedParameterStaysEnabled() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			InputField field = new InputField(3, 0, 255, "N", 5, 1.0);
			DoorDeviceAddress door = new DoorDeviceAddress();
			door.setFirmwareVersion(2.0);
			field.setVisable(door);
			assertTrue(field.isParamEnabled());
			assertTrue(field.getLabelBlack().isEnabled());
		});
	}

	/** A spinner at 3.0 gives its value as the whole number 3. */
	@Test
	public void spinnerGivesItsWholeValue() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			InputSpinner spinner = new InputSpinner(0.5, 0, 10, "N", 453, 1, 0.1, 1);
			spinner.setValue(3.0);
			assertEquals(3, spinner.getIntValue());
		});
	}

	/** A spinner at 2.5 gives its value in tenths, as the uint16/10 of the notification export: 25. */
	@Test
	public void spinnerGivesItsValueInTenths() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			InputSpinner spinner = new InputSpinner(0.5, 0, 10, "N", 453, 1, 0.1, 1);
			spinner.setValue(2.5);
			assertEquals(25, spinner.getIntDafault());
		});
	}

	/** A spinner read from the door as 22 tenths (2.2) and stepped down once by 0.5 sends 1.7 as 17 tenths: " 01 c4 00 11". */
	@Test
	public void spinnerSendsASteppedValueInTenths() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			InputSpinner spinner = new InputSpinner(0.5, 1.0, 5.0, "N", 452, 1, 0.1, 1);
			spinner.setValue(22);
			JSpinner gui = (JSpinner) spinner.getGui();
			gui.setValue(gui.getPreviousValue());
			DoorDeviceAddress door = new DoorDeviceAddress();
			door.setFirmwareVersion(2.0);
			assertEquals(" 01 c4 00 11", spinner.getHex(door));
		});
	}

	/** The N136 group of a door with firmware 4.2 set to its standard maximum ticks its last box (102), to its minimum none (100). */
	@Test
	public void checkBox136TakesItsStandardMaximumAndMinimum() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			InputCheckBox136 group = new InputCheckBox136("N", new int[] {1580, 1696}, 136, 4.0);
			DoorDeviceAddress door = new DoorDeviceAddress();
			door.setFirmwareVersion(4.2);
			group.setVisable(door);
			assertEquals(1, group.setStandardMaxValue(0));
			assertEquals(102, group.getValue());
			assertEquals(1, group.setStandardMinValue(0));
			assertEquals(100, group.getValue());
		});
	}
}