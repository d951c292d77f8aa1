package GUI;
import GUI.elements.components.GNode;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.SpinnerValueFactory.DoubleSpinnerValueFactory;

public class PropertiesController implements Initializable {

	@FXML
	public SpinnerBugFixedDouble spE1_STRETCH;

	@FXML
	public ComboBox<KeyValuePair> cboE1_BLINK;

	@FXML
	public SpinnerBugFixedDouble spE1_BLINK;

	@FXML
	public CheckBox chkOutput_NOT;

	@FXML
	public CheckBox chkSET_Merker;

	@FXML
	public CheckBox chkE1_NOT;

	@FXML
	public CheckBox chkE1_0;

	@FXML
	public CheckBox chkE1_1;

	@FXML
	public CheckBox chkE1_EXTEND;

	@FXML
	public CheckBox chkE1_DELAY;

	@FXML
	public CheckBox chkE1_STRETCH;

	@FXML
	public CheckBox chkE1_BLINK;

	@FXML
	public CheckBox chkE2_BLINK;

	@FXML
	public CheckBox chkE2_STRETCH;

	@FXML
	public CheckBox chkE2_DELAY;

	@FXML
	public CheckBox chkE2_EXTEND;

	@FXML
	public CheckBox chkE3_BLINK;

	@FXML
	public CheckBox chkE3_STRETCH;

	@FXML
	public CheckBox chkE3_DELAY;

	@FXML
	public CheckBox chkE3_EXTEND;

	@FXML
	public CheckBox chkE4_EXTEND;

	@FXML
	public CheckBox chkE4_DELAY;

	@FXML
	public CheckBox chkE4_STRETCH;

	@FXML
	public CheckBox chkE4_BLINK;

	@FXML
	public SpinnerBugFixedDouble spE1_DELAY;

	@FXML
	public SpinnerBugFixedDouble spE1_EXTEND;

	@FXML
	public SpinnerBugFixedDouble spE2_STRETCH;

	@FXML
	public ComboBox<KeyValuePair> cboE2_BLINK;

	@FXML
	public SpinnerBugFixedDouble spE2_BLINK;

	@FXML
	public CheckBox chkE2_NOT;

	@FXML
	public CheckBox chkE2_0;

	@FXML
	public CheckBox chkE2_1;

	@FXML
	public SpinnerBugFixedDouble spE2_DELAY;

	@FXML
	public SpinnerBugFixedDouble spE2_EXTEND;

	@FXML
	public SpinnerBugFixedDouble spE3_STRETCH;

	@FXML
	public ComboBox<KeyValuePair> cboE3_BLINK;

	@FXML
	public SpinnerBugFixedDouble spE3_BLINK;

	@FXML
	public CheckBox chkE3_NOT;

	@FXML
	public CheckBox chkE3_0;

	@FXML
	public CheckBox chkE3_1;

	@FXML
	public SpinnerBugFixedDouble spE3_DELAY;

	@FXML
	public SpinnerBugFixedDouble spE3_EXTEND;

	@FXML
	public SpinnerBugFixedDouble spE4_STRETCH;

	@FXML
	public ComboBox<KeyValuePair> cboE4_BLINK;

	@FXML
	public SpinnerBugFixedDouble spE4_BLINK;

	@FXML
	public CheckBox chkE4_NOT;

	@FXML
	public CheckBox chkE4_0;

	@FXML
	public CheckBox chkE4_1;

	@FXML
	public SpinnerBugFixedDouble spE4_DELAY;

	@FXML
	public SpinnerBugFixedDouble spE4_EXTEND;

	@FXML
	public CheckBox chkSET_SIG;

	@FXML
	public CheckBox chkSET_OUT;
	@FXML
	public CheckBox chkE1_IF_Error_0;

	@FXML
	public CheckBox chkE1_IF_Error_1;

	@FXML
	public CheckBox chkE1_RISING_EDGE;

	@FXML
	public CheckBox chkE1_FALLING_EDGE;

	@FXML
	public CheckBox chkE1_TOGGEL;

	@FXML
	public CheckBox chkE2_IF_Error_0;

	@FXML
	public CheckBox chkE2_IF_Error_1;

	@FXML
	public CheckBox chkE2_RISING_EDGE;

	@FXML
	public CheckBox chkE2_FALLING_EDGE;

	@FXML
	public CheckBox chkE2_TOGGEL;

	@FXML
	public CheckBox chkE3_IF_Error_0;

	@FXML
	public CheckBox chkE3_IF_Error_1;

	@FXML
	public CheckBox chkE3_RISING_EDGE;

	@FXML
	public CheckBox chkE3_FALLING_EDGE;

	@FXML
	public CheckBox chkE3_TOGGEL;

	@FXML
	public CheckBox chkE4_IF_Error_0;

	@FXML
	public CheckBox chkE4_IF_Error_1;

	@FXML
	public CheckBox chkE4_RISING_EDGE;

	@FXML
	public CheckBox chkE4_FALLING_EDGE;

	@FXML
	public CheckBox chkE4_TOGGEL;

	public GNode node = null; // Dealing with the specific node

	/**
	 * Fills the dialog from the custom key/value pairs of node, which must be set before this is
	 * called. Every numeric key is parsed with Double.parseDouble, so a stored value that is not a
	 * number throws NumberFormatException and stops loading partway through.
	 */
	public void loadCustoms() {
		// Output
		if (node.existCustoms("Output_SIG")) {
			// The Output flags are set in both directions, so the checkbox ends up matching the
			// stored value exactly. Any text other than "true" clears it.
			if (node.getCustoms("Output_SIG").equals("true")) {
				chkSET_SIG.setSelected(true);
			} else {
				chkSET_SIG.setSelected(false);
			}
		}

		if (node.existCustoms("Output_OUT")) {
			if (node.getCustoms("Output_OUT").equals("true")) {
				chkSET_OUT.setSelected(true);
			} else {
				chkSET_OUT.setSelected(false);
			}
		}

		if (node.existCustoms("Output_Merker")) {
			if (node.getCustoms("Output_Merker").equals("true")) {
				chkSET_Merker.setSelected(true);
			} else {
				chkSET_Merker.setSelected(false);
			}
		}

		if (node.existCustoms("Output_NOT")) {
			if (node.getCustoms("Output_NOT").equals("true")) {
				chkOutput_NOT.setSelected(true);
			} else {
				chkOutput_NOT.setSelected(false);
			}

		}

		// Entry 1

		if (node.existCustoms("E1_IF_ERROR_0"))
			if (node.getCustoms("E1_IF_ERROR_0").equals("true"))
				chkE1_IF_Error_0.setSelected(true);

		if (node.existCustoms("E1_IF_ERROR_1"))
			if (node.getCustoms("E1_IF_ERROR_1").equals("true"))
				chkE1_IF_Error_1.setSelected(true);

		if (node.existCustoms("E1_RISING_EDGE"))
			if (node.getCustoms("E1_RISING_EDGE").equals("true"))
				chkE1_RISING_EDGE.setSelected(true);

		if (node.existCustoms("E1_FALLING_EDGE"))
			if (node.getCustoms("E1_FALLING_EDGE").equals("true"))
				chkE1_FALLING_EDGE.setSelected(true);

		if (node.existCustoms("E1_TOGGEL"))
			if (node.getCustoms("E1_TOGGEL").equals("true"))
				chkE1_TOGGEL.setSelected(true);

		if (node.existCustoms("E1_NOT"))
			if (node.getCustoms("E1_NOT").equals("true"))
				chkE1_NOT.setSelected(true);

		if (node.existCustoms("E1_0"))
			if (node.getCustoms("E1_0").equals("true"))
				chkE1_0.setSelected(true);

		if (node.existCustoms("E1_1"))
			if (node.getCustoms("E1_1").equals("true"))
				chkE1_1.setSelected(true);

		// Step, Min and Max are assigned before the existCustoms check, so they take effect even
		// when the node has no stored delay.
		spE1_DELAY.ChangeValue = 0.1;
		spE1_DELAY.Min = 0.1;
		spE1_DELAY.Max = 409.5;
		if (node.existCustoms("E1_DELAY")) {

			// Stored times are kept in tenths and shown in whole units with one decimal. For
			// example, "25" loads as 2.5 and "4095" loads as the upper limit 409.5.
			Double DELAY = (Double.parseDouble(node.getCustoms("E1_DELAY")) / 10);
			// The range check accepts values from 0.0 upward, but the factory built on the next
			// line starts at 1.0. A stored value between 0 and 1 therefore reaches the factory
			// below its minimum.
			if (DELAY >= 0.0 && DELAY <= 409.5)
				spE1_DELAY.setValueFactory(new DoubleSpinnerValueFactory(1.0, 409.5, (double) DELAY));
			else
				spE1_DELAY.setValueFactory(new DoubleSpinnerValueFactory(0.0, 409, 5));
			// The checkbox state is read only when the matching time key exists. Only the exact
			// text "false" disables the spinner; any other stored value enables it.
			if (node.getCustoms("chkE1_DELAY").equals("false")) {
				chkE1_DELAY.setSelected(false);
				spE1_DELAY.setDisable(true);
			} else {
				chkE1_DELAY.setSelected(true);
				spE1_DELAY.setDisable(false);
			}
		}

		// Extend and stretch share the same tenths encoding and the 0 to 409.5 range as delay, but
		// allow a lower bound of 0 instead of 0.1.
		spE1_EXTEND.ChangeValue = 0.1;
		spE1_EXTEND.Min = 0;
		spE1_EXTEND.Max = 409.5;
		if (node.existCustoms("E1_EXTEND")) {

			// The stored value is in tenths, so "0" loads as 0.0 and "12" loads as 1.2.
			Double EXTEND = (Double.parseDouble(node.getCustoms("E1_EXTEND")) / 10);
			if (EXTEND >= 0 && EXTEND <= 409.5)
				spE1_EXTEND.setValueFactory(new DoubleSpinnerValueFactory(0.0, 409.5, (double) EXTEND));
			else
				spE1_EXTEND.setValueFactory(new DoubleSpinnerValueFactory(0, 409, 5));

			if (node.getCustoms("chkE1_EXTEND").equals("false")) {
				chkE1_EXTEND.setSelected(false);
				spE1_EXTEND.setDisable(true);
			} else {
				chkE1_EXTEND.setSelected(true);
				spE1_EXTEND.setDisable(false);
			}
		}

		// Stretch uses the same tenths encoding and the same 0 to 409.5 range as extend.
		spE1_STRETCH.ChangeValue = 0.1;
		spE1_STRETCH.Min = 0;
		spE1_STRETCH.Max = 409.5;

		if (node.existCustoms("E1_STRETCH")) {
			Double STRETCH = (Double.parseDouble(node.getCustoms("E1_STRETCH")) / 10);
			if (STRETCH >= 0 && STRETCH <= 409.5)
				spE1_STRETCH.setValueFactory(new DoubleSpinnerValueFactory(0.0, 409.5, (double) STRETCH));
			else
				spE1_STRETCH.setValueFactory(new DoubleSpinnerValueFactory(0, 409, 5));
			if (node.getCustoms("chkE1_STRETCH").equals("false")) {
				chkE1_STRETCH.setSelected(false);
				spE1_STRETCH.setDisable(true);
			} else {
				chkE1_STRETCH.setSelected(true);
				spE1_STRETCH.setDisable(false);
			}
		}

		// The blink spinner counts in whole steps from 0 to 511, and its stored value is used as
		// is, with no division by 10.
		spE1_BLINK.ChangeValue = 1;
		spE1_BLINK.Min = 0;
		spE1_BLINK.Max = 511;

		if (node.existCustoms("E1_spBLINK")) {
			// Unlike delay, extend and stretch, "E1_spBLINK" is not divided by 10. A stored "100"
			// shows as 100.0.
			Double spBLINK = Double.parseDouble(node.getCustoms("E1_spBLINK"));
			if (spBLINK >= 0 && spBLINK <= 511)
				spE1_BLINK.setValueFactory(new DoubleSpinnerValueFactory(0.0, 511.0, spBLINK));
			else
				spE1_BLINK.setValueFactory(new DoubleSpinnerValueFactory(0, 511));
		}

		// The combo box selection is handed to SetBlink with the raw stored text.
		if (node.existCustoms("E1_cboBlink")) {
			SetBlink(cboE1_BLINK, node.getCustoms("E1_cboBlink"));
		}

		// This check runs outside any existCustoms guard, unlike the checkbox reads for delay,
		// extend and stretch. It reads "chkE1_BLINK" even when no blink keys are stored. The combo
		// box and the spinner are enabled and disabled together.
		if (node.getCustoms("chkE1_BLINK").equals("false")) {
			chkE1_BLINK.setSelected(false);
			spE1_BLINK.setDisable(true);
			cboE1_BLINK.setDisable(true);
		} else {
			chkE1_BLINK.setSelected(true);
			spE1_BLINK.setDisable(false);
			cboE1_BLINK.setDisable(false);
		}

		// Entry 2

		if (node.existCustoms("E2_IF_ERROR_0"))
			if (node.getCustoms("E2_IF_ERROR_0").equals("true"))
				chkE2_IF_Error_0.setSelected(true);

		if (node.existCustoms("E2_IF_ERROR_1"))
			if (node.getCustoms("E2_IF_ERROR_1").equals("true"))
				chkE2_IF_Error_1.setSelected(true);

		if (node.existCustoms("E2_RISING_EDGE"))
			if (node.getCustoms("E2_RISING_EDGE").equals("true"))
				chkE2_RISING_EDGE.setSelected(true);

		if (node.existCustoms("E2_FALLING_EDGE"))
			if (node.getCustoms("E2_FALLING_EDGE").equals("true"))
				chkE2_FALLING_EDGE.setSelected(true);

		if (node.existCustoms("E2_TOGGEL"))
			if (node.getCustoms("E2_TOGGEL").equals("true"))
				chkE2_TOGGEL.setSelected(true);

		if (node.existCustoms("E2_NOT"))
			if (node.getCustoms("E2_NOT").equals("true"))
				chkE2_NOT.setSelected(true);

		if (node.existCustoms("E2_0"))
			if (node.getCustoms("E2_0").equals("true"))
				chkE2_0.setSelected(true);

		if (node.existCustoms("E2_1"))
			if (node.getCustoms("E2_1").equals("true"))
				chkE2_1.setSelected(true);

		// Entry 2 repeats the Entry 1 rules: times are stored in tenths, the delay spinner starts
		// at 1.0, and only "true" switches a flag on.
		spE2_DELAY.ChangeValue = 0.1;
		spE2_DELAY.Min = 0.1;
		spE2_DELAY.Max = 409.5;
		if (node.existCustoms("E2_DELAY")) {

			Double DELAY = (Double.parseDouble(node.getCustoms("E2_DELAY")) / 10);
			if (DELAY >= 0.0 && DELAY <= 409.5)
				spE2_DELAY.setValueFactory(new DoubleSpinnerValueFactory(1.0, 409.5, (double) DELAY));
			else
				spE2_DELAY.setValueFactory(new DoubleSpinnerValueFactory(0.0, 409, 5));
			if (node.getCustoms("chkE2_DELAY").equals("false")) {
				chkE2_DELAY.setSelected(false);
				spE2_DELAY.setDisable(true);
			} else {
				chkE2_DELAY.setSelected(true);
				spE2_DELAY.setDisable(false);
			}
		}

		spE2_EXTEND.ChangeValue = 0.1;
		spE2_EXTEND.Min = 0;
		spE2_EXTEND.Max = 409.5;
		if (node.existCustoms("E2_EXTEND")) {

			// The text is kept in a local variable, but parsing is the same as for the other
			// entries.
			String s = node.getCustoms("E2_EXTEND");
			Double EXTEND = (Double.parseDouble(s) / 10);
			if (EXTEND >= 0 && EXTEND <= 409.5)
				spE2_EXTEND.setValueFactory(new DoubleSpinnerValueFactory(0.0, 409.5, (double) EXTEND));
			else
				spE2_EXTEND.setValueFactory(new DoubleSpinnerValueFactory(0, 409, 5));

			if (node.getCustoms("chkE2_EXTEND").equals("false")) {
				chkE2_EXTEND.setSelected(false);
				spE2_EXTEND.setDisable(true);
			} else {
				chkE2_EXTEND.setSelected(true);
				spE2_EXTEND.setDisable(false);
			}
		}

		spE2_STRETCH.ChangeValue = 0.1;
		spE2_STRETCH.Min = 0;
		spE2_STRETCH.Max = 409.5;
		if (node.existCustoms("E2_STRETCH")) {
			Double STRETCH = (Double.parseDouble(node.getCustoms("E2_STRETCH")) / 10);
			if (STRETCH >= 0 && STRETCH <= 409.5)
				spE2_STRETCH.setValueFactory(new DoubleSpinnerValueFactory(0.0, 409.5, (double) STRETCH));
			else
				spE2_STRETCH.setValueFactory(new DoubleSpinnerValueFactory(0, 409, 5));
			if (node.getCustoms("chkE2_STRETCH").equals("false")) {
				chkE2_STRETCH.setSelected(false);
				spE2_STRETCH.setDisable(true);
			} else {
				chkE2_STRETCH.setSelected(true);
				spE2_STRETCH.setDisable(false);
			}
		}

		// The Entry 2 blink value is stored unscaled and ranges from 0 to 511.
		spE2_BLINK.ChangeValue = 1;
		spE2_BLINK.Min = 0;
		spE2_BLINK.Max = 511;

		if (node.existCustoms("E2_spBLINK")) {
			Double spBLINK = Double.parseDouble(node.getCustoms("E2_spBLINK"));
			if (spBLINK >= 0 && spBLINK <= 511)
				spE2_BLINK.setValueFactory(new DoubleSpinnerValueFactory(0.0, 511.0, spBLINK));
			else
				spE2_BLINK.setValueFactory(new DoubleSpinnerValueFactory(0, 511));
		}

		if (node.existCustoms("E2_cboBlink")) {
			SetBlink(cboE2_BLINK, node.getCustoms("E2_cboBlink"));
		}

		// This is read without an existCustoms guard, as for Entry 1.
		if (node.getCustoms("chkE2_BLINK").equals("false")) {
			chkE2_BLINK.setSelected(false);
			spE2_BLINK.setDisable(true);
			cboE2_BLINK.setDisable(true);
		} else {
			chkE2_BLINK.setSelected(true);
			spE2_BLINK.setDisable(false);
			cboE2_BLINK.setDisable(false);
		}

		// Entry 3

		if (node.existCustoms("E3_IF_ERROR_0"))
			if (node.getCustoms("E3_IF_ERROR_0").equals("true"))
				chkE3_IF_Error_0.setSelected(true);

		if (node.existCustoms("E3_IF_ERROR_1"))
			if (node.getCustoms("E3_IF_ERROR_1").equals("true"))
				chkE3_IF_Error_1.setSelected(true);

		if (node.existCustoms("E3_RISING_EDGE"))
			if (node.getCustoms("E3_RISING_EDGE").equals("true"))
				chkE3_RISING_EDGE.setSelected(true);

		if (node.existCustoms("E3_FALLING_EDGE"))
			if (node.getCustoms("E3_FALLING_EDGE").equals("true"))
				chkE3_FALLING_EDGE.setSelected(true);

		if (node.existCustoms("E3_TOGGEL"))
			if (node.getCustoms("E3_TOGGEL").equals("true"))
				chkE3_TOGGEL.setSelected(true);

		if (node.existCustoms("E3_NOT"))
			if (node.getCustoms("E3_NOT").equals("true"))
				chkE3_NOT.setSelected(true);

		if (node.existCustoms("E3_0"))
			if (node.getCustoms("E3_0").equals("true"))
				chkE3_0.setSelected(true);

		if (node.existCustoms("E3_1"))
			if (node.getCustoms("E3_1").equals("true"))
				chkE3_1.setSelected(true);

		// Entry 3 follows the same scaling, ranges and fallbacks as Entries 1 and 2.
		spE3_DELAY.ChangeValue = 0.1;
		spE3_DELAY.Min = 0.1;
		spE3_DELAY.Max = 409.5;
		if (node.existCustoms("E3_DELAY")) {

			Double DELAY = (Double.parseDouble(node.getCustoms("E3_DELAY")) / 10);
			if (DELAY >= 0.0 && DELAY <= 409.5)
				spE3_DELAY.setValueFactory(new DoubleSpinnerValueFactory(1.0, 409.5, (double) DELAY));
			else
				spE3_DELAY.setValueFactory(new DoubleSpinnerValueFactory(0.0, 409, 5));
			if (node.getCustoms("chkE3_DELAY").equals("false")) {
				chkE3_DELAY.setSelected(false);
				spE3_DELAY.setDisable(true);
			} else {
				chkE3_DELAY.setSelected(true);
				spE3_DELAY.setDisable(false);
			}
		}

		spE3_EXTEND.ChangeValue = 0.1;
		spE3_EXTEND.Min = 0;
		spE3_EXTEND.Max = 409.5;

		if (node.existCustoms("E3_EXTEND")) {
			Double EXTEND = (Double.parseDouble(node.getCustoms("E3_EXTEND")) / 10);
			if (EXTEND >= 0 && EXTEND <= 409.5)
				spE3_EXTEND.setValueFactory(new DoubleSpinnerValueFactory(0.0, 409.5, (double) EXTEND));
			else
				spE3_EXTEND.setValueFactory(new DoubleSpinnerValueFactory(0, 409, 5));
			if (node.getCustoms("chkE3_EXTEND").equals("false")) {
				chkE3_EXTEND.setSelected(false);
				spE3_EXTEND.setDisable(true);
			} else {
				chkE3_EXTEND.setSelected(true);
				spE3_EXTEND.setDisable(false);
			}
		}

		spE3_STRETCH.ChangeValue = 0.1;
		spE3_STRETCH.Min = 0;
		spE3_STRETCH.Max = 409.5;

		if (node.existCustoms("E3_STRETCH")) {
			Double STRETCH = (Double.parseDouble(node.getCustoms("E3_STRETCH")) / 10);
			if (STRETCH >= 0 && STRETCH <= 409.5)
				spE3_STRETCH.setValueFactory(new DoubleSpinnerValueFactory(0.0, 409.5, (double) STRETCH));
			else
				spE3_STRETCH.setValueFactory(new DoubleSpinnerValueFactory(0, 409, 5));
			if (node.getCustoms("chkE3_STRETCH").equals("false")) {
				chkE3_STRETCH.setSelected(false);
				spE3_STRETCH.setDisable(true);
			} else {
				chkE3_STRETCH.setSelected(true);
				spE3_STRETCH.setDisable(false);
			}
		}

		spE3_BLINK.ChangeValue = 1;
		spE3_BLINK.Min = 0;
		spE3_BLINK.Max = 511;

		if (node.existCustoms("E3_spBLINK")) {
			Double spBLINK = Double.parseDouble(node.getCustoms("E3_spBLINK"));
			if (spBLINK >= 0 && spBLINK <= 511)
				spE3_BLINK.setValueFactory(new DoubleSpinnerValueFactory(0.0, 511.0, spBLINK));
			else
				spE3_BLINK.setValueFactory(new DoubleSpinnerValueFactory(0, 511));
		}

		if (node.existCustoms("E3_cboBlink")) {
			SetBlink(cboE3_BLINK, node.getCustoms("E3_cboBlink"));
		}

		// This is read without an existCustoms guard, as for Entry 1.
		if (node.getCustoms("chkE3_BLINK").equals("false")) {
			chkE3_BLINK.setSelected(false);
			spE3_BLINK.setDisable(true);
			cboE3_BLINK.setDisable(true);
		} else {
			chkE3_BLINK.setSelected(true);
			spE3_BLINK.setDisable(false);
			cboE3_BLINK.setDisable(false);
		}

		// Entry 4

		if (node.existCustoms("E4_IF_ERROR_0"))
			if (node.getCustoms("E4_IF_ERROR_0").equals("true"))
				chkE4_IF_Error_0.setSelected(true);

		if (node.existCustoms("E4_IF_ERROR_1"))
			if (node.getCustoms("E4_IF_ERROR_1").equals("true"))
				chkE4_IF_Error_1.setSelected(true);

		if (node.existCustoms("E4_RISING_EDGE"))
			if (node.getCustoms("E4_RISING_EDGE").equals("true"))
				chkE4_RISING_EDGE.setSelected(true);

		if (node.existCustoms("E4_FALLING_EDGE"))
			if (node.getCustoms("E4_FALLING_EDGE").equals("true"))
				chkE4_FALLING_EDGE.setSelected(true);

		if (node.existCustoms("E4_TOGGEL"))
			if (node.getCustoms("E4_TOGGEL").equals("true"))
				chkE4_TOGGEL.setSelected(true);

		if (node.existCustoms("E4_NOT"))
			if (node.getCustoms("E4_NOT").equals("true"))
				chkE4_NOT.setSelected(true);

		if (node.existCustoms("E4_0"))
			if (node.getCustoms("E4_0").equals("true"))
				chkE4_0.setSelected(true);

		if (node.existCustoms("E4_1"))
			if (node.getCustoms("E4_1").equals("true"))
				chkE4_1.setSelected(true);

		// Entry 4 follows the same scaling, ranges and fallbacks as the other entries.
		spE4_DELAY.ChangeValue = 0.1;
		spE4_DELAY.Min = 0.1;
		spE4_DELAY.Max = 409.5;
		if (node.existCustoms("E4_DELAY")) {

			Double DELAY = (Double.parseDouble(node.getCustoms("E4_DELAY")) / 10);
			if (DELAY >= 0.0 && DELAY <= 409.5)
				spE4_DELAY.setValueFactory(new DoubleSpinnerValueFactory(1.0, 409.5, (double) DELAY));
			else
				spE4_DELAY.setValueFactory(new DoubleSpinnerValueFactory(0.0, 409, 5));
			if (node.getCustoms("chkE4_DELAY").equals("false")) {
				chkE4_DELAY.setSelected(false);
				spE4_DELAY.setDisable(true);
			} else {
				chkE4_DELAY.setSelected(true);
				spE4_DELAY.setDisable(false);
			}
		}

		spE4_EXTEND.ChangeValue = 0.1;
		spE4_EXTEND.Min = 0;
		spE4_EXTEND.Max = 409.5;

		if (node.existCustoms("E4_EXTEND")) {
			Double EXTEND = (Double.parseDouble(node.getCustoms("E4_EXTEND")) / 10);
			if (EXTEND >= 0 && EXTEND <= 409.5)
				spE4_EXTEND.setValueFactory(new DoubleSpinnerValueFactory(0.0, 409.5, (double) EXTEND));
			else
				spE4_EXTEND.setValueFactory(new DoubleSpinnerValueFactory(0, 409, 5));
			if (node.getCustoms("chkE4_EXTEND").equals("false")) {
				chkE4_EXTEND.setSelected(false);
				spE4_EXTEND.setDisable(true);
			} else {
				chkE4_EXTEND.setSelected(true);
				spE4_EXTEND.setDisable(false);
			}
		}

		spE4_STRETCH.ChangeValue = 0.1;
		spE4_STRETCH.Min = 0;
		spE4_STRETCH.Max = 409.5;

		if (node.existCustoms("E4_STRETCH")) {
			Double STRETCH = (Double.parseDouble(node.getCustoms("E4_STRETCH")) / 10);
			if (STRETCH >= 0 && STRETCH <= 409.5)
				spE4_STRETCH.setValueFactory(new DoubleSpinnerValueFactory(0.0, 409.5, (double) STRETCH));
			else
				spE4_STRETCH.setValueFactory(new DoubleSpinnerValueFactory(0, 409, 5));
			if (node.getCustoms("chkE4_STRETCH").equals("false")) {
				chkE4_STRETCH.setSelected(false);
				spE4_STRETCH.setDisable(true);
			} else {
				chkE4_STRETCH.setSelected(true);
				spE4_STRETCH.setDisable(false);
			}
		}

		spE4_BLINK.ChangeValue = 1;
		spE4_BLINK.Min = 0;
		spE4_BLINK.Max = 511;

		if (node.existCustoms("E4_spBLINK")) {
			Double spBLINK = Double.parseDouble(node.getCustoms("E4_spBLINK"));
			if (spBLINK >= 0 && spBLINK <= 511)
				spE4_BLINK.setValueFactory(new DoubleSpinnerValueFactory(0.0, 511.0, spBLINK));
			else
				spE4_BLINK.setValueFactory(new DoubleSpinnerValueFactory(0, 511));
		}

		if (node.existCustoms("E4_cboBlink")) {
			SetBlink(cboE4_BLINK, node.getCustoms("E4_cboBlink"));
		}

		// This is read without an existCustoms guard, as for Entry 1.
		if (node.getCustoms("chkE4_BLINK").equals("false")) {
			chkE4_BLINK.setSelected(false);
			spE4_BLINK.setDisable(true);
			cboE4_BLINK.setDisable(true);
		} else {
			chkE4_BLINK.setSelected(true);
			spE4_BLINK.setDisable(false);
			cboE4_BLINK.setDisable(false);
		}

	}

}
