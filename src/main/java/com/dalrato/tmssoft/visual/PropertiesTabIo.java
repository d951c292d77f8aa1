/*
 * Builds a properties tab for a door leaf with four inputs and four outputs, added on top of the
 * status, LED, signal-logic and alert panels that PropertiesTab provides. The constructor lays out
 * the panels through createContentPane, whose builder methods create every field, and only then
 * gathers the fields into components. A preset combo box in the button panel calls loadParam,
 * which resets all fields and fills in a fixed set of names, LED choices, links and logic
 * expressions. focusLost sets the combo back to its first entry once the user edits anything.
 * rangeViolation checks the logic texts and rejects any output that is linked while its button
 * type is at index 0.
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
 * As a FocusListener, focusLost marks unsaved edits on the save button and drops the preset
 * selection.
 */
public class PropertiesTabIo extends PropertiesTab implements FocusListener {
	private static final long serialVersionUID = 1L;

	/**
	 * Max width and hight for Frame
	 */
	private Dimension maxFrameSize = new Dimension(800, 600);
	/**
	 * Input name fields, created in getInputTextProp; presets 1 to 3 in loadParam overwrite them.
	 */
	private PropTextField inputName1;
	private PropTextField inputName2;
	private PropTextField inputName3;
	private PropTextField inputName4;
	/**
	 * Output name fields, created in getOutputTextProp.
	 */
	private PropTextField outputName1;
	private PropTextField outputName2;
	private PropTextField outputName3;
	private PropTextField outputName4;
	/**
	 * Button type per output, read together with the matching outputLink field in rangeViolation.
	 */
	private PropButtonField outputButtonType1;
	private PropButtonField outputButtonType2;
	private PropButtonField outputButtonType3;
	private PropButtonField outputButtonType4;
	/**
	 * LED-on and LED-off choices for the four inputs; loadParam selects indices within the seven
	 * options built for them.
	 */
	private PropLedField inputLedOn1;
	private PropLedField inputLedOn2;
	private PropLedField inputLedOn3;
	private PropLedField inputLedOn4;
	private PropLedField inputLedOff1;
	private PropLedField inputLedOff2;
	private PropLedField inputLedOff3;
	private PropLedField inputLedOff4;
	private Object[] linkValues;
	/**
	 * Preset selector built in createContentPane. Its first entry is the one loadParam ignores,
	 * and focusLost returns to it after edits.
	 */
	private JComboBox button;

	public PropertiesTabIo(DoorLeaf p_doorLeaf) {
		super();
		doorLeaf = p_doorLeaf;
		// Must run before the components array is built, because the builder methods called from
		// createContentPane assign every field listed below; in the other order the array would
		// hold nulls.
		createContentPane();
		components = new Object[] { inputName1, inputName2, inputName3, inputName4, outputName1, outputName2,
				outputName3, outputName4, outputLink1, outputLink2, outputLink3, outputLink4, outputButtonType1,
				outputButtonType2, outputButtonType3, outputButtonType4, inputLedOn1, inputLedOn2, inputLedOn3,
				inputLedOn4, inputLedOff1, inputLedOff2, inputLedOff3, inputLedOff4, status1Name, status2Name,
				status3Name, status4Name, status5Name, status1Logic, status2Logic, status3Logic, status4Logic,
				status5Logic, statusLedOn1, statusLedOn2, statusLedOn3, statusLedOn4, statusLedOn5, statusLedOff1,
				statusLedOff2, statusLedOff3, statusLedOff4, statusLedOff5, alert1, alert2, alert3, alert4, alert5,
				alert6 };

		// Runs last so it sees the complete components list.
		addChangedListener();
	}

	/**
	 * Applies the preset chosen in defaultButton. Index 0 changes nothing. Indices 1 to 3 call
	 * resetAll first and then set only the fields the preset names, so every other field keeps its
	 * reset value. Index 4 and any other index only reset. The result is 0 in every case.
	 */
	public int loadParam(JComboBox defaultButton) {
		int ret = 0;
		switch (defaultButton.getSelectedIndex()) {
		case 0:
			break;
		case 1:
			// Presets 1 and 3 differ in only three places. Preset 3 gives input 4 a name (text
			// 4002), sets its LED-off choice to index 3 instead of 4, and prefixes status 3's
			// logic with NOT.
			resetAll();
			inputName1.setValue(ReadIni.getText(4023));
			inputName2.setValue(ReadIni.getText(240));
			inputName3.setValue(ReadIni.getText(1767));
			inputName4.setValue("");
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
			inputLedOff4.setSelectedIndex(4);
			// The status logic fields are cast to PropTextField below. The cast holds because
			// getSignalProp in this class builds them as PropTextField, while the ES2020 tab uses
			// PropSignalField.
			status1Name.setValue(ReadIni.getText(4023));
			status2Name.setValue("");
			status3Name.setValue(ReadIni.getText(1767));
			status4Name.setValue("");
			status5Name.setValue(ReadIni.getText(240));
			((PropTextField) status1Logic).setValue(ReadIni.getText(1730));
			((PropTextField) status2Logic).setValue("");
			((PropTextField) status3Logic).setValue(ReadIni.getText(1732));
			((PropTextField) status4Logic).setValue("");
			((PropTextField) status5Logic).setValue(ReadIni.getText(1734) + " or " + ReadIni.getText(1731) + " or "
					+ "NOT " + ReadIni.getText(1733));
			// Only status 1 and 5 get LED choices; status 2 to 4 keep what resetAll left.
			statusLedOn1.setSelectedIndex(1);
			statusLedOn5.setSelectedIndex(3);
			statusLedOff1.setSelectedIndex(2);
			statusLedOff5.setSelectedIndex(4);
			break;
		case 2:
			resetAll();
			// Unlike presets 1 and 3, preset 2 also sets all four links and button type 3. Its
			// status 5 expression combines two texts as X OR NOT Y rather than three.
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
			outputButtonType3.setSelectedIndex(0);
			outputLink1.setSelectedIndex(1);
			outputLink2.setSelectedIndex(0);
			outputLink3.setSelectedIndex(0);
			outputLink4.setSelectedIndex(0);
			status1Name.setValue(ReadIni.getText(520));
			status2Name.setValue(ReadIni.getText(133));
			status3Name.setValue("");
			status4Name.setValue("");
			status5Name.setValue(ReadIni.getText(240));
			statusLedOn1.setSelectedIndex(1);
			statusLedOn5.setSelectedIndex(3);
			statusLedOff1.setSelectedIndex(2);
			statusLedOff5.setSelectedIndex(4);
			((PropTextField) status1Logic).setValue(ReadIni.getText(1731));
			((PropTextField) status2Logic).setValue(ReadIni.getText(1730));
			((PropTextField) status3Logic).setValue("");
			((PropTextField) status4Logic).setValue("");
			((PropTextField) status5Logic).setValue(ReadIni.getText(1734) + " OR NOT " + ReadIni.getText(1733));
			break;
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
			status1Name.setValue(ReadIni.getText(4023));
			status2Name.setValue("");
			status3Name.setValue(ReadIni.getText(1767));
			status4Name.setValue("");
			status5Name.setValue(ReadIni.getText(240));
			((PropTextField) status1Logic).setValue(ReadIni.getText(1730));
			((PropTextField) status2Logic).setValue("");
			((PropTextField) status3Logic).setValue(("NOT ") + ReadIni.getText(1732));
			((PropTextField) status4Logic).setValue("");
			((PropTextField) status5Logic).setValue(ReadIni.getText(1734) + " or " + ReadIni.getText(1731) + " or "
					+ "NOT " + ReadIni.getText(1733));
			statusLedOn1.setSelectedIndex(1);
			statusLedOn5.setSelectedIndex(3);
			statusLedOff1.setSelectedIndex(2);
			statusLedOff5.setSelectedIndex(4);
			break;
		// Index 4, and anything outside 0 to 4, only clears the tab.
		case 4:
			resetAll();
			break;
		default:
			resetAll();
			break;
		}
		return ret;
	}

	@Override
	protected HorizontalPanel getLinkProp() {
		// Entry 0 is the first option in each link field, and rangeViolation treats it as
		// unlinked. All four fields share this one array and start at index 0, with last arguments
		// 1 to 4.
		Object[] linkValues = new Object[] { ReadIni.getText(1776), ReadIni.getText(508), ReadIni.getText(509),
				ReadIni.getText(510), ReadIni.getText(534) };
		outputLink1 = new PropLinkField(linkValues, 0, "ButtonLinkA1", 1);
		outputLink2 = new PropLinkField(linkValues, 0, "ButtonLinkA2", 2);
		outputLink3 = new PropLinkField(linkValues, 0, "ButtonLinkA3", 3);
		outputLink4 = new PropLinkField(linkValues, 0, "ButtonLinkA4", 4);
		HorizontalPanel outputLink = new HorizontalPanel(1753,
				new Object[] { outputLink1, outputLink2, outputLink3, outputLink4 }, 150, -1);
		return outputLink;
	}

	@Override
	protected JPanel createContentPane() {
		// Runs first so the base layout and its shared fields exist before panels are added.
		super.createContentPane();
		HorizontalPanel hpanel;
		// Each panel takes the same three steps: build it, give gbl its constraints, then add it
		// to contentPane.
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
		// The link panel is the only one in row 1 given 2 as the third makegbc argument, and the
		// next panel is placed at 3.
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
		// The alert panel takes 4 in that argument and sits in its own row beneath the others.
		hpanel = getAlertProp();
		gbc = makegbc(0, 3, 4, 1, 0, 0);
		gbl.setConstraints(hpanel, gbc);
		contentPane.add(hpanel);
		// Five entries, matching the indices loadParam handles: 0 changes nothing, 1 to 3 are
		// presets, and 4 resets.
		Object[] obj = new Object[] { ReadIni.getText(4294), ReadIni.getText(1764), ReadIni.getText(1765),
				ReadIni.getText(4021), ReadIni.getText(1766) };
		button = new JComboBox(obj);
		button.setPreferredSize(new Dimension(170, 30));
		// selecting a preset loads its default parameters
		ItemListener itemListener = new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				// A combo box fires a DESELECTED event for the old item and a SELECTED event for
				// the new one. Acting only on SELECTED runs loadParam once per change.
				if (e.getStateChange() == ItemEvent.SELECTED) {
					loadParam((JComboBox) e.getSource());
				}
			}
		};
		button.addItemListener(itemListener);
		buttoPanel.add(button);
		// Returns null, since the built layout lives in contentPane and buttoPanel; callers must
		// not use the return value.
		return null;
	}

	private HorizontalPanel getOutputTypeProp() {
		// Options 0 and 1, and rangeViolation rejects index 0 on a linked output. Unlike the link
		// fields, all four fields pass 1 as the last argument.
		String[] strings = new String[] { "0", "1" };
		outputButtonType1 = new PropButtonField(strings, 0, "ButtonTypA1", 1);
		outputButtonType2 = new PropButtonField(strings, 0, "ButtonTypA2", 1);
		outputButtonType3 = new PropButtonField(strings, 0, "ButtonTypA3", 1);
		outputButtonType4 = new PropButtonField(strings, 0, "ButtonTypA4", 1);
		HorizontalPanel outputType = new HorizontalPanel(
				1754,
				new Object[] { outputButtonType1,
						outputButtonType2, outputButtonType3, outputButtonType4 }, 105, -1);
		return outputType;
	}

	/*
	 * create button parameter Output Text.
	 */

	private HorizontalPanel getOutputTextProp() {
		// Each output text has its own id (269 to 272) and default text (4028 to 4031), and all
		// sit under panel title 1752.
		outputName1 = new PropTextField(269,
				1752,
				ReadIni.getText(4028),
				"TextButton1", false);
		outputName2 = new PropTextField(270,
				1752,
				ReadIni.getText(4029),
				"TextButton2", false);
		outputName3 = new PropTextField(271,
				1752,
				ReadIni.getText(4030),
				"TextButton3", false);
		outputName4 = new PropTextField(272,
				1752,
				ReadIni.getText(4031),
				"TextButton4", false);
		HorizontalPanel outputText = new HorizontalPanel(1752,
				new Object[] { outputName1, outputName2, outputName3, outputName4 }, 300, -1);
		return outputText;
	}

	private HorizontalPanel getInputLedOffProp() {
		// Seven choices, 0 to 6, shared by the four LED-off fields, which pass 4 as the last
		// argument.
		String[] strings = new String[] { "0", "1", "2", "3", "4", "5", "6" };
		inputLedOff1 = new PropLedField(strings, 0, "IconOffE1", 4);
		inputLedOff2 = new PropLedField(strings, 0, "IconOffE2", 4);
		inputLedOff3 = new PropLedField(strings, 0, "IconOffE3", 4);
		inputLedOff4 = new PropLedField(strings, 0, "IconOffE4", 4);
		HorizontalPanel inputLedOff = new HorizontalPanel(
				1762,
				new Object[] { inputLedOff1,
						inputLedOff2, inputLedOff3, inputLedOff4 }, 120, -1);
		return inputLedOff;
	}

	/*
	 * create button parameter Input LED on.
	 */

	private HorizontalPanel getInputLedOnProp() {
		// Same seven choices as the LED-off fields, but with 2 as the last argument.
		String[] strings = new String[] { "0", "1", "2", "3", "4", "5", "6" };
		inputLedOn1 = new PropLedField(strings, 0, "IconOnE1", 2);
		inputLedOn2 = new PropLedField(strings, 0, "IconOnE2", 2);
		inputLedOn3 = new PropLedField(strings, 0, "IconOnE3", 2);
		inputLedOn4 = new PropLedField(strings, 0, "IconOnE4", 2);
		HorizontalPanel inputLedOn = new HorizontalPanel(
				1755,
				new Object[] { inputLedOn1,
						inputLedOn2, inputLedOn3, inputLedOn4 }, 90, -1);
		return inputLedOn;
	}

	private HorizontalPanel getInputTextProp() {
		// Input texts use ids 265 to 268 and default texts 4024 to 4027 under title 1751.
		inputName1 = new PropTextField(265,
				1751,
				ReadIni.getText(4024),
				"E1_Text", false);
		inputName2 = new PropTextField(266,
				1751,
				ReadIni.getText(4025),
				"E2_Text", false);
		inputName3 = new PropTextField(267,
				1751,
				ReadIni.getText(4026),
				"E3_Text", false);
		inputName4 = new PropTextField(268,
				1751,
				ReadIni.getText(4027),
				"E4_Text", false);
		HorizontalPanel inputText = new HorizontalPanel(1751, new Object[] { inputName1,
				inputName2, inputName3, inputName4 }, 300, -1);
		return inputText;
	}

	private HorizontalPanel getSignalProp() {
		// One text built from entry 4016 and eight substitutions is shared by all five logic
		// fields. Each field defaults to one of texts 1730 to 1734, the same texts loadParam joins
		// with "or" and "NOT".
		String text = ReadIni.getText(4016,
				new String[] { ReadIni.getText(1730),
						ReadIni.getText(1731),
						ReadIni.getText(1732),
						ReadIni.getText(1733),
						ReadIni.getText(1734),
						ReadIni.getText(1730),
						ReadIni.getText(1731),
						ReadIni.getText(1732)
				});
		status1Logic = new PropTextField(4007, text, ReadIni.getText(1730), "Status1Logic");
		status2Logic = new PropTextField(4008, text, ReadIni.getText(1731), "Status2Logic");
		status3Logic = new PropTextField(4009, text, ReadIni.getText(1732), "Status3Logic");
		status4Logic = new PropTextField(4010, text, ReadIni.getText(1733), "Status4Logic");
		status5Logic = new PropTextField(4011, text, ReadIni.getText(1734), "Status5Logic");
		HorizontalPanel hPanel = new HorizontalPanel(4352, new Object[] { status1Logic, status2Logic, status3Logic,
				status4Logic, status5Logic }, 250, -1);
		return hPanel;
	}

	private HorizontalPanel getAlertProp() {
		// Alerts 1 to 5 reuse ids 4007 to 4011 of the status logic fields, and alert 6 uses 1106.
		// Each alert gets a different third argument and 1.0 as the last.
		alert1 = new PropAlertField(notify, 4007, 256, 1.0);
		alert2 = new PropAlertField(notify, 4008, 512, 1.0);
		alert3 = new PropAlertField(notify, 4009, 1024, 1.0);
		alert4 = new PropAlertField(notify, 4010, 2048, 1.0);
		alert5 = new PropAlertField(notify, 4011, 8192, 1.0);
		alert6 = new PropAlertField(notify, 1106, 4096, 1.0);
		HorizontalPanel hPanel = new HorizontalPanel(4354, new Object[] { alert1, alert2, alert3, alert4, alert5,
				alert6 }, -1, -1);
		return hPanel;
	}

	@Override
	public boolean rangeViolation() {
		// Every logic text goes through testeLogic first, which shows its own errors; the link
		// checks below then decide the result.
		boolean ret = true;
		this.testeLogic((PropTextField) status1Logic);
		this.testeLogic((PropTextField) status2Logic);
		this.testeLogic((PropTextField) status3Logic);
		this.testeLogic((PropTextField) status4Logic);
		this.testeLogic((PropTextField) status5Logic);
		// For example, link 1 at index 2 with button type 1 at index 0 makes the result false. A
		// link at index 0 never fails, whatever the type.
		if (outputLink1.getSelectedIndex() != 0 && outputButtonType1.getSelectedIndex() == 0)
			ret = false;
		if (outputLink2.getSelectedIndex() != 0 && outputButtonType2.getSelectedIndex() == 0)
			ret = false;
		if (outputLink3.getSelectedIndex() != 0 && outputButtonType3.getSelectedIndex() == 0)
			ret = false;
		if (outputLink4.getSelectedIndex() != 0 && outputButtonType4.getSelectedIndex() == 0)
			ret = false;
		// Only one message, 3042, is shown, however many outputs fail.
		if (ret == false) {
			ErrorMessage error = new ErrorMessage();
			error.setError(3042, true);
		}
		return ret;
	}

	/**
	 * Empty text returns at once without touching the parser. Otherwise the text goes to the
	 * shared StatusInputParser from getInstance via ReInit, or to a new parser built on it when
	 * there is none yet, and is parsed. Any exception raised there is logged and also shown to the
	 * user as text 4122, filled with the exception message and the field name; a lexical error
	 * (TokenMgrError) is shown the same way.
	 */
	public boolean testeLogic(PropTextField statusLogic) {
		boolean ret = false;
		String x = "";
		try {
			x = statusLogic.getText();

			if (x == null | x.length() == 0) {
				return ret;
			}
			StatusInputParser parser = StatusInputParser.getInstance();
			if (parser == null) {
				parser = new StatusInputParser(x);
			} else {
				parser.ReInit(new StringReader(x));
			}
			StatusInputParser.parse();
		} catch (Exception e) {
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
	public void focusGained(FocusEvent e) {
	}

	@Override
	public void focusLost(FocusEvent e) {
		// Recomputes istChanged on every focus loss, so the save button reflects the current
		// edits.
		saveButton.setRed(istChanged());
		if (istChanged()) {
			// Selecting index 0 fires an item event, but loadParam does nothing for 0. The user's
			// edits therefore stay while the combo no longer shows a preset.
			button.setSelectedIndex(0);
		}
	}
}
