/*
 * Builds and checks a Swing properties tab for a door IO module with four named inputs, four named
 * outputs, five status signals and six alerts. The constructor builds every field through
 * createContentPane and its panel builders, collects them in the inherited components array, then
 * attaches change listeners. A combo box of presets calls loadParam, which resets all fields and
 * fills in one of three fixed configurations. focusLost sets that combo back to its first entry
 * once there are edits. rangeViolation checks each status expression with the shared parser in
 * testeLogic and rejects any linked output whose push type is still "0".
 */
package com.dalrato.tmssoft.visual;

import com.dalrato.tmssoft.StatusInputParser;
import com.dalrato.tmssoft.TokenMgrError;
import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.PropAlertField;
import com.dalrato.tmssoft.inputfield.PropButtonField;
import com.dalrato.tmssoft.inputfield.PropLedField;
import com.dalrato.tmssoft.inputfield.PropLinkField;
import com.dalrato.tmssoft.inputfield.PropTextField;
import com.dalrato.tmssoft.panel.HorizontalPanel;
import com.dalrato.tmssoft.tool.ReadIni;

import java.awt.Dimension;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.StringReader;

import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * The properties panel for Door Operator IO Module
 */
public class DoorIoPropertiesTab extends PropertiesTab implements FocusListener {
	
	private Dimension maxFrameSize = new Dimension(800, 600);

	/**
	 *  Name for input 1
	 */
	private PropTextField inputName1;
	
	/**
	 *  Name for input 2
	 */
	private PropTextField inputName2;
	
	/**
	 *  Name for input 3
	 */
	private PropTextField inputName3;
	
	/**
	 *  Name for input 4
	 */
	private PropTextField inputName4;
	
	/**
	 *  Name for output 1
	 */
	private PropTextField outputName1;
	
	/**
	 *  Name for output 2
	 */
	private PropTextField outputName2;
	
	/**
	 *  Name for output 3
	 */
	private PropTextField outputName3;
	
	/**
	 *  Name for output 4
	 */
	private PropTextField outputName4;
	
	/**
	 *  push type (0/1) for output 1
	 */
	private PropButtonField outputButtonType1;

	/**
	 *  push type (0/1) for output 2
	 */
	private PropButtonField outputButtonType2;
	
	/**
	 *  push type (0/1) for output 3
	 */
	private PropButtonField outputButtonType3;
	
	/**
	 *  push type (0/1) for output 4
	 */
	private PropButtonField outputButtonType4;
	
	/**
	 *  LED on signal for input 1 
	 */
	private PropLedField inputLedOn1;
	
	/**
	 *  LED on signal for input 2 
	 */
	private PropLedField inputLedOn2;
	
	/**
	 *  LED on signal for input 3
	 */
	private PropLedField inputLedOn3;
	
	/**
	 *  LED on signal for input 4
	 */
	private PropLedField inputLedOn4;
	
	/**
	 *  LED off signal for input 1 
	 */
	private PropLedField inputLedOff1;
	
	/**
	 *  LED off signal for input 2 
	 */
	private PropLedField inputLedOff2;
	
	/**
	 *  LED off signal for input 3
	 */
	private PropLedField inputLedOff3;
	
	/**
	 *  LED off signal for input 4
	 */
	private PropLedField inputLedOff4;

	private Object[] linkValues;
	
	/**
	 * Preset selector: its item listener drives loadParam, and focusLost moves it back to index 0
	 * after an edit.
	 */
	private JComboBox button;
	
	/**
	 * Constructor -> Creates the DoorIO properties tab object
	 */
	public DoorIoPropertiesTab(DoorLeaf doorLeaf) {
		super();
		this.doorLeaf = doorLeaf;
		createContentPane();
		// createContentPane must run before this array is built, because it is what assigns these
		// fields; built earlier, the array would hold nulls.
		components = new Object[] { inputName1, inputName2, inputName3, inputName4, outputName1, outputName2, outputName3, outputName4, 
				outputLink1, outputLink2, outputLink3, outputLink4, outputButtonType1, outputButtonType2, outputButtonType3, outputButtonType4, 
				inputLedOn1, inputLedOn2, inputLedOn3, inputLedOn4, inputLedOff1, inputLedOff2, inputLedOff3, inputLedOff4,
				status1Name, status2Name, status3Name, status4Name, status5Name, 
				status1Logic, status2Logic, status3Logic, status4Logic, status5Logic, 
				statusLedOn1, statusLedOn2, statusLedOn3, statusLedOn4, statusLedOn5, statusLedOff1, statusLedOff2, statusLedOff3, statusLedOff4, statusLedOff5,
				alert1, alert2, alert3, alert4, alert5, alert6 }; 
		// Runs last, once components holds the built fields.
		addChangedListener();
	}

	/**
	 * Applies the preset chosen in cb by its selected index. 0 leaves every field as it is. 1 to 3
	 * call resetAll and then fill in fixed names, links, LED indices and signal expressions. 4 or
	 * any other index only calls resetAll. Fields a case does not set keep what resetAll left.
	 */
	public int loadParam(JComboBox cb) {
		// Always returns 0
		int ret = 0;
		switch (cb.getSelectedIndex()) {
		// Index 0 is also what focusLost selects after an edit, so it must stay a no-op or the
		// user's changes would be overwritten.
		case 0:
			break;
		case 1:
			resetAll();
			inputName1.setValue(ReadIni.getText(4023));
			inputName2.setValue(ReadIni.getText(240));
			inputName3.setValue(ReadIni.getText(1767));
			inputName4.setValue("");

			outputName1.setValue(ReadIni.getText(508));
			outputName2.setValue("");
			outputName3.setValue(ReadIni.getText(510));
			outputName4.setValue(ReadIni.getText(534));

			// Link index 0 is the choice that rangeViolation treats as unlinked.
			outputLink2.setSelectedIndex(0);
			
			inputLedOn1.setSelectedIndex(1);
			inputLedOff1.setSelectedIndex(2);
			inputLedOn2.setSelectedIndex(3);
			inputLedOff2.setSelectedIndex(4);
			inputLedOn4.setSelectedIndex(4);
			inputLedOff4.setSelectedIndex(4);
			
			// Status names and logic pair up by number. Status5's expression joins three signal
			// names: with texts A, B and C for keys 1734, 1731 and 1733 it becomes "A or B or NOT
			// C", which testeLogic later parses.
			status1Name.setValue(ReadIni.getText(4023));
			status2Name.setValue("");
			status3Name.setValue(ReadIni.getText(1767));
			status4Name.setValue("");
			status5Name.setValue(ReadIni.getText(240));
			((PropTextField) status1Logic).setValue(ReadIni.getText(1730));
			((PropTextField) status2Logic).setValue("");
			((PropTextField) status3Logic).setValue(ReadIni.getText(1732));
			((PropTextField) status4Logic).setValue("");
			((PropTextField) status5Logic).setValue(ReadIni.getText(1734) + " or " + ReadIni.getText(1731) + " or NOT " + ReadIni.getText(1733));

			 // LedOnSignal
			statusLedOn1.setSelectedIndex(1);
			statusLedOn5.setSelectedIndex(3);
			 // LedOffSignal
			statusLedOff1.setSelectedIndex(2);
			statusLedOff5.setSelectedIndex(4);
			break;
		// Unlike presets 1 and 3, this one links output 1 (link index 1) and unlinks outputs 2 to
		// 4, so rangeViolation will require outputButtonType1 to be at "1".
		case 2:
			resetAll();
			inputName1.setValue(ReadIni.getText(133));
			inputName2.setValue(ReadIni.getText(520));
			inputName3.setValue(ReadIni.getText(1998));
			inputName4.setValue(ReadIni.getText(4022));

			outputName1.setValue(ReadIni.getText(508));
			outputName2.setValue("");
			outputName3.setValue(ReadIni.getText(4017));
			outputName4.setValue("");

			inputLedOn2.setSelectedIndex(1);
			inputLedOff2.setSelectedIndex(4);
			inputLedOn4.setSelectedIndex(3);
			inputLedOff4.setSelectedIndex(4);
			
			// Push type 3 may stay at "0" because output 3 is unlinked just below.
			outputButtonType3.setSelectedIndex(0);
			outputLink1.setSelectedIndex(1);
			outputLink2.setSelectedIndex(0);
			outputLink3.setSelectedIndex(0);
			outputLink4.setSelectedIndex(0);
			
			  // Status
			status1Name.setValue(ReadIni.getText(520));
			status2Name.setValue(ReadIni.getText(133));
			status3Name.setValue("");
			status4Name.setValue("");
			status5Name.setValue(ReadIni.getText(240));
			
			 // LedOnSignal
			statusLedOn1.setSelectedIndex(1);
			statusLedOn5.setSelectedIndex(3);
			 // LedOffSignal
			statusLedOff1.setSelectedIndex(2);
			statusLedOff5.setSelectedIndex(4);
			
			 // Signal Logic
			((PropTextField) status1Logic).setValue(ReadIni.getText(1731));
			((PropTextField) status2Logic).setValue(ReadIni.getText(1730));
			((PropTextField) status3Logic).setValue("");
			((PropTextField) status4Logic).setValue("");
			((PropTextField) status5Logic).setValue(ReadIni.getText(1734) + " OR NOT " + ReadIni.getText(1733));
			break;
		// Same as preset 1 except that input 4 gets text 4002, inputLedOff4 gets index 3 instead
		// of 4, and status3's expression gets a NOT prefix.
		case 3:
			resetAll();
			inputName1.setValue(ReadIni.getText(4023));
			inputName2.setValue(ReadIni.getText(240));
			inputName3.setValue(ReadIni.getText(1767));
			inputName4.setValue(ReadIni.getText(4002));

			outputName1.setValue(ReadIni.getText(508));
			outputName2.setValue("");
			outputName3.setValue(ReadIni.getText(510));
			outputName4.setValue(ReadIni.getText(534));

			outputLink2.setSelectedIndex(0);

			inputLedOn1.setSelectedIndex(1);
			inputLedOff1.setSelectedIndex(2);
			inputLedOn2.setSelectedIndex(3);
			inputLedOff2.setSelectedIndex(4);
			inputLedOn4.setSelectedIndex(4);
			inputLedOff4.setSelectedIndex(3);

			 // Status
			status1Name.setValue(ReadIni.getText(4023));
			status2Name.setValue("");
			status3Name.setValue(ReadIni.getText(1767));
			status4Name.setValue("");
			status5Name.setValue(ReadIni.getText(240));
			((PropTextField) status1Logic).setValue(ReadIni.getText(1730));
			((PropTextField) status2Logic).setValue("");
			((PropTextField) status3Logic).setValue("NOT " + ReadIni.getText(1732));
			((PropTextField) status4Logic).setValue("");
			((PropTextField) status5Logic).setValue(ReadIni.getText(1734) + " or " + ReadIni.getText(1731) + " or NOT " + ReadIni.getText(1733));

			// LedOnSignal
			statusLedOn1.setSelectedIndex(1);
			statusLedOn5.setSelectedIndex(3);
			// LedOffSignal
			statusLedOff1.setSelectedIndex(2);
			statusLedOff5.setSelectedIndex(4);
			break;
		// Index 4 clears everything without loading a preset.
		case 4:
			resetAll();
			break;

		default:
			// Invalid default read parameter
			resetAll();
		}
		return ret;

	}
	
	/**
	 * Property panel for the links
	 */
	@Override
	protected HorizontalPanel getLinkProp() {
		// Five link choices. Index 0 (text 1776) means unlinked to rangeViolation. Indices 1 to 4
		// reuse text keys 508, 509, 510 and 534, three of which loadParam also writes as output
		// names.
		Object[] linkValues = { 
				ReadIni.getText(1776), 
				ReadIni.getText(508), 
				ReadIni.getText(509), 
				ReadIni.getText(510), 
				ReadIni.getText(534) 
		};

		// All four start at index 0, unlinked; only the trailing 1 to 4 differs per output.
		outputLink1 = new PropLinkField(linkValues, 0, "ButtonLinkA1", 1);
		outputLink2 = new PropLinkField(linkValues, 0, "ButtonLinkA2", 2);
		outputLink3 = new PropLinkField(linkValues, 0, "ButtonLinkA3", 3);
		outputLink4 = new PropLinkField(linkValues, 0, "ButtonLinkA4", 4);

		HorizontalPanel outputLink = new HorizontalPanel(1753, new Object[] { outputLink1, outputLink2, outputLink3, outputLink4 }, 150, -1);
		return outputLink;
	}
	
	/**
	 * Method that create my own TabPanel
	 */
	@Override
	protected JPanel createContentPane() {
		// Setup layout
		super.createContentPane();
		
		// Each panel goes into the inherited contentPane with constraints from makegbc. The second
		// argument groups them: 0 for input panels, 1 for output panels, 2 for status panels and 3
		// for alerts. The link and alert panels take a third argument of 2 and 4 where the rest
		// take 1.
		HorizontalPanel hpanel;
		hpanel = getInputTextProp();
		gbc = makegbc(0, 0, 1, 1, 0, 0);
		gbl.setConstraints(hpanel, gbc);
		contentPane.add(hpanel);
		hpanel = getInputLedOnProp();
		gbc = makegbc(1, 0, 1, 1, 0, 0);
		gbl.setConstraints(hpanel, gbc);
		contentPane.add(hpanel);
		hpanel = getInputLedOffProp();
		gbc = makegbc(2, 0, 1, 1, 0, 0);
		gbl.setConstraints(hpanel, gbc);
		contentPane.add(hpanel);
		
		hpanel = getOutputTextProp();
		gbc = makegbc(0, 1, 1, 1, 0, 0);
		gbl.setConstraints(hpanel, gbc);
		contentPane.add(hpanel);
		hpanel = getLinkProp();
		gbc = makegbc(1, 1, 2, 1, 0, 0);
		gbl.setConstraints(hpanel, gbc);
		contentPane.add(hpanel);
		hpanel = getOutputTypeProp();
		gbc = makegbc(3, 1, 1, 1, 0, 0);
		gbl.setConstraints(hpanel, gbc);
		contentPane.add(hpanel);
		
		hpanel = getTextProp();
		gbc = makegbc(0, 2, 1, 1, 0, 0);
		gbl.setConstraints(hpanel, gbc);
		contentPane.add(hpanel);
		hpanel = getLedOnProp();
		gbc = makegbc(1, 2, 1, 1, 0, 0);
		gbl.setConstraints(hpanel, gbc);
		contentPane.add(hpanel);
		hpanel = getLedOffProp();
		gbc = makegbc(2, 2, 1, 1, 0, 0);
		gbl.setConstraints(hpanel, gbc);
		contentPane.add(hpanel);
		hpanel = getSignalProp();
		gbc = makegbc(3, 2, 1, 1, 0, 0);
		gbl.setConstraints(hpanel, gbc);
		contentPane.add(hpanel);
		
		hpanel = getAlertProp();
		gbc = makegbc(0, 3, 4, 1, 0, 0);
		gbl.setConstraints(hpanel, gbc);
		contentPane.add(hpanel);
		
		// Combo box with the preset configurations
		Object[] obj = { 
				ReadIni.getText(4294),
				ReadIni.getText(1764),
				ReadIni.getText(1765),
				ReadIni.getText(4021),
				ReadIni.getText(1766)
		};
		// Item order matches the loadParam cases: entry 0 is the no-op, 1 to 3 are the presets,
		// and 4 resets.
		button = new JComboBox(obj);
		button.setPreferredSize(new Dimension(170, 30));
		ItemListener itemListener = new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent iie) {
				// JComboBox fires DESELECTED for the old item and SELECTED for the new one;
				// filtering on SELECTED runs loadParam once per change.
				if (iie.getStateChange() == ItemEvent.SELECTED) {
					loadParam((JComboBox) iie.getSource());
				}
			}
		};
		button.addItemListener(itemListener);
		buttoPanel.add(button);
		
		return null;
	}
	
	/**
	 * Property panel for the output push type (0/1)
	 */
	private HorizontalPanel getOutputTypeProp() {
		// Push type choices are "0" and "1". All four start at "0", which rangeViolation rejects
		// for any linked output.
		String[] strings = { "0", "1" };

		outputButtonType1 = new PropButtonField(strings, 0, "ButtonTypA1", 1);
		outputButtonType2 = new PropButtonField(strings, 0, "ButtonTypA2", 1);
		outputButtonType3 = new PropButtonField(strings, 0, "ButtonTypA3", 1);
		outputButtonType4 = new PropButtonField(strings, 0, "ButtonTypA4", 1);

		HorizontalPanel outputType = new HorizontalPanel(1754,
				new Object[] { outputButtonType1, outputButtonType2, outputButtonType3, outputButtonType4 }, 105, -1);
		return outputType;
	}
	
	/**
	 * Property panel for the Output (Outputs A1 - A4) name
	 */
	private HorizontalPanel getOutputTextProp() {
		outputName1 = new PropTextField(269, 1752, ReadIni.getText(4028), "TextButton1", false);
		outputName2 = new PropTextField(270, 1752, ReadIni.getText(4029), "TextButton2", false);
		outputName3 = new PropTextField(271, 1752, ReadIni.getText(4030), "TextButton3", false);
		outputName4 = new PropTextField(272, 1752, ReadIni.getText(4031), "TextButton4", false);

		HorizontalPanel outputText = new HorizontalPanel(1752, new Object[] { outputName1, outputName2, outputName3, outputName4 }, 300, -1);
		return outputText;
	}
	
	/**
	 * Property panel for the input LED off (Input E1 - E4)
	 */
	private HorizontalPanel getInputLedOffProp() {
		// Seven LED choices, "0" to "6", where index n holds "n"; loadParam's setSelectedIndex
		// calls rely on that order. Every field starts at "0".
		String[] strings = { "0", "1", "2", "3", "4", "5", "6" };

		inputLedOff1 = new PropLedField(strings, 0, "IconOffE1", 4);
		inputLedOff2 = new PropLedField(strings, 0, "IconOffE2", 4);
		inputLedOff3 = new PropLedField(strings, 0, "IconOffE3", 4);
		inputLedOff4 = new PropLedField(strings, 0, "IconOffE4", 4);

		HorizontalPanel inputLedOff = new HorizontalPanel(1762, new Object[] { inputLedOff1, inputLedOff2, inputLedOff3, inputLedOff4 }, 120, -1);
		return inputLedOff;
	}

	/**
	 * Property panel for the input LED on (Input E1 - E4)
	 */
	private HorizontalPanel getInputLedOnProp() {
		String[] strings = { "0", "1", "2", "3", "4", "5", "6" };

		inputLedOn1 = new PropLedField(strings, 0, "IconOnE1", 2);
		inputLedOn2 = new PropLedField(strings, 0, "IconOnE2", 2);
		inputLedOn3 = new PropLedField(strings, 0, "IconOnE3", 2);
		inputLedOn4 = new PropLedField(strings, 0, "IconOnE4", 2);

		HorizontalPanel inputLedOn = new HorizontalPanel(1755, new Object[] { inputLedOn1, inputLedOn2, inputLedOn3, inputLedOn4 }, 90, -1);
		return inputLedOn;
	}

	/**
	 * Property panel for the Input (Input E1 - E4) name
	 */
	private HorizontalPanel getInputTextProp() {
		inputName1 = new PropTextField(265, 1751, ReadIni.getText(4024), "E1_Text", false);
		inputName2 = new PropTextField(266, 1751, ReadIni.getText(4025), "E2_Text", false);
		inputName3 = new PropTextField(267, 1751, ReadIni.getText(4026), "E3_Text", false);
		inputName4 = new PropTextField(268, 1751, ReadIni.getText(4027), "E4_Text", false);

		HorizontalPanel inputText = new HorizontalPanel(1751, new Object[] { inputName1, inputName2, inputName3, inputName4 }, 300, -1);
		return inputText;
	}
	
	/**
	 * Property panel for the Signals
	 */
	private HorizontalPanel getSignalProp() {

		// Shared text for all five logic fields: message 4016 filled with the five signal names
		// and then the first three again, eight values in all.
		String text = ReadIni.getText(4016, new String[] { 
				ReadIni.getText(1730), 
				ReadIni.getText(1731), 
				ReadIni.getText(1732), 
				ReadIni.getText(1733), 
				ReadIni.getText(1734),
				ReadIni.getText(1730),
				ReadIni.getText(1731),
				ReadIni.getText(1732)
		});

		// Each logic field starts with one signal name from keys 1730 to 1734, the same keys
		// alert1 to alert5 receive in getAlertProp.
		status1Logic = new PropTextField(4007, text, ReadIni.getText(1730), "Status1Logic");
		status2Logic = new PropTextField(4008, text, ReadIni.getText(1731), "Status2Logic");
		status3Logic = new PropTextField(4009, text, ReadIni.getText(1732), "Status3Logic");
		status4Logic = new PropTextField(4010, text, ReadIni.getText(1733), "Status4Logic");
		status5Logic = new PropTextField(4011, text, ReadIni.getText(1734), "Status5Logic");

		HorizontalPanel hPanel = new HorizontalPanel(4352, new Object[] {status1Logic, status2Logic, status3Logic, status4Logic, status5Logic }, 250, -1);
		return hPanel;
	}
	
	/**
	 * Property panel for the alerts
	 */
	private HorizontalPanel getAlertProp() {
		// The third argument is a distinct single bit for each alert: 16, 32, 64 and 128 (2^4 to
		// 2^7), 2^28 for alert5 and 256 (2^8) for alert6.
		alert1 = new PropAlertField(notify, 1730, 16, 1.0);
		alert2 = new PropAlertField(notify, 1731, 32, 1.0);
		alert3 = new PropAlertField(notify, 1732, 64, 1.0);
		alert4 = new PropAlertField(notify, 1733, 128, 1.0);
		alert5 = new PropAlertField(notify, 1734, 268435456, 1.0);
		alert6 = new PropAlertField(notify, 1106, 256, 1.0);
		
		HorizontalPanel hPanel = new HorizontalPanel(4354, new Object[] { alert1, alert2, alert3, alert4, alert5, alert6 }, -1, -1);
		return hPanel;
	}
	
	/**
	 * rangeViolation checks if the parameters are inside the limits
	 */
	@Override
	public boolean rangeViolation() {
		// Returns true when every output check passes and false otherwise, showing error 3042 once
		// however many outputs fail. For example, outputLink2 at index 3 with outputButtonType2 at
		// index 0 sets ret to false. The five testeLogic calls run first, so each bad expression
		// shows its own message.
		boolean ret = true;

		// Teste Logic
		testeLogic((PropTextField) status1Logic);
		testeLogic((PropTextField) status2Logic);
		testeLogic((PropTextField) status3Logic);
		testeLogic((PropTextField) status4Logic);
		testeLogic((PropTextField) status5Logic);

		// If some output is linked, the Push Type must not be 0
		if (outputLink1.getSelectedIndex() != 0 && outputButtonType1.getSelectedIndex() == 0) {
			ret = false;
		}
		if (outputLink2.getSelectedIndex() != 0 && outputButtonType2.getSelectedIndex() == 0) {
			ret = false;
		}
		if (outputLink3.getSelectedIndex() != 0 && outputButtonType3.getSelectedIndex() == 0) {
			ret = false;
		}
		if (outputLink4.getSelectedIndex() != 0 && outputButtonType4.getSelectedIndex() == 0) {
			ret = false;
		}
		// report an error if some check failed
		if (!ret) {
			ErrorMessage error = new ErrorMessage();
			error.setError(3042, true);
		}

		return ret;
	}

	/**
	 * An empty or null text counts as "no logic" and returns false without showing a message;
	 * otherwise the text is parsed, and a parse exception or a lexical error (TokenMgrError) shows
	 * a message with the field name. The return value is false on every path.
	 */
	public boolean testeLogic(PropTextField statusLogic) {
		boolean ret = false;
		doorLeaf.getStatus();
		String x = "";
		try {
			x = statusLogic.getText();
			if (x == null | x.length() == 0) {
				// Return no error and no status1Logic string 
				return ret;
			}
			// The parser is a shared instance: it is built once and then reset with the new text
			// for each following call. Then the text is parsed.
			StatusInputParser parser = StatusInputParser.getInstance();
			if (parser == null) {
				parser = new StatusInputParser(x);
			} else {
				// parse reads from the reader most recently supplied, so on every call after the
				// first, ReInit must run before parse.
				StatusInputParser.ReInit(new StringReader(x));
			}
			StatusInputParser.parse();
		} catch (Exception e) {
			// Logs the exception first, then shows message 4122 filled with the exception text and
			// the field name.
			ErrorMessage error = new ErrorMessage();
			error.setError(e, false);
			String text = ReadIni.getText(4122, new String[] { e.getMessage(), statusLogic.getName() });
			error.setError(text, true);
			ret = false;
		} catch (TokenMgrError e) {
			ErrorMessage error = new ErrorMessage();
			String text = ReadIni.getText(4122, new String[] { e.getMessage(), statusLogic.getName() });
			error.setError(text, true);
		}
		return ret;
	}

	@Override
	public void focusGained(FocusEvent fe) {
	}

	@Override
	public void focusLost(FocusEvent fe) {
		// setRed receives the current changed state on every focus loss, so it also clears once
		// the fields are no longer changed.
		saveButton.setRed(istChanged());
		if (istChanged()) {
			// Moving the combo to index 0 fires loadParam with index 0, which changes nothing. The
			// edits survive, while the combo no longer names a preset.
			button.setSelectedIndex(0);
		}
	}

}// end DoorIoPropertiesTab
