/*
 * A Swing radio-button group that stands for one numeric device parameter. Each button's action
 * command holds a parameter value as decimal text, and getRadio4Value maps a value back to its
 * button. The selection is loaded from a database row, written back as an SQL assignment, and
 * turned into a hex fragment for a door device. License and firmware checks set visible and
 * hidden, and isParamEnabled gates every setValue. Change tracking reads lastValue and sentValue,
 * so setLastValue(boolean) must run before istChanged, and setSentValue before isSent.
 */
package com.dalrato.tmssoft.inputfield;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.interfaces.InterfaceComponentLizenz;
import com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents;
import com.dalrato.tmssoft.inputfield.interfaces.LastValueInterface;
import com.dalrato.tmssoft.inputfield.interfaces.RadioInterface;
import com.dalrato.tmssoft.inputfield.interfaces.SqlInterface;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.Lizenz;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Tools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.ButtonModel;
import javax.swing.JRadioButton;
import javax.swing.ToolTipManager;

public class InputRadioButtonGroup extends InputGroup implements InterfaceComponentLizenz, InterfaceInputComponents, SqlInterface, ActionListener, RadioInterface, LastValueInterface {

	/**
	 * Parameter number; with prefix it forms the database column name, and it also forms the
	 * two-byte hex parameter code.
	 */
	protected int thisParameter;
	/**
	 * Selection recorded by setLastValue(boolean); istChanged compares against it.
	 */
	protected String lastValue;
	/**
	 * Selection recorded by setSentValue; getHex, isSent and testSentValue compare against it.
	 */
	protected String sentValue;
	/**
	 * Action command of the fallback button chosen when a loaded value has no matching button; the
	 * warning helpers overwrite it with "0".
	 */
	private String defaultValue;

	protected String prefix;
	private String name = "...";
	/**
	 * Minimum door firmware for this parameter; getHex returns "" for doors below it, and tooltips
	 * show it.
	 */
	protected double firmwareVersion = 0.1;
	protected boolean hidden;

	private String tip = null;

	public InputRadioButtonGroup instance = this;
	private Lizenz m_lizenz;
	private String gesperrt = "";
	private boolean visible = true;
	/**
	 * Parameter length reported by getParamLength; setMsgPackTypLen replaces the default of 4.
	 */
	private int paramLength = 4;
	public int id = -1;
	private int msgPackTyp = 193;
	private String path = "...";

	/**
	 * Registers this group on its own buttons so a selection is re-fired to outside listeners. The
	 * dismiss delay is set on the shared ToolTipManager, so it applies to every tooltip in the
	 * application.
	 */
	public InputRadioButtonGroup(final String[] jRadioButtonNames, final String prefix, final int iParameter, final int actionValue) {
		super(jRadioButtonNames, actionValue, iParameter, null);
		instance = this;
		owner = this;
		rbAddActionListener(this);
		thisParameter = iParameter;
		this.prefix = prefix;
		firmwareVersion = 0.1;
		instance = this;
		ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
	}

	/**
	 * Same wiring as the first constructor, but each button's command value comes from the
	 * commands array.
	 */
	public InputRadioButtonGroup(final String[] jRadioButtonNames,final int[] commands, final String prefix, final int iParameter) {
		super(jRadioButtonNames, commands, iParameter, null);
		instance = this;
		owner = this;
		rbAddActionListener(this);
		thisParameter = iParameter;
		this.prefix = prefix;
		firmwareVersion = 0.1;
		instance = this;
		ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
	}

	/**
	 * Passes a fixed action value of 100 to InputGroup.
	 */
	public InputRadioButtonGroup(final String[] jRadioButtonNames, final String prefix, final int iParameter) {
		super(jRadioButtonNames, 100, iParameter, null);
		owner = this;
		rbAddActionListener(this);
		instance = this;
		thisParameter = iParameter;
		this.prefix = prefix;
		firmwareVersion = 0.1;
		ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
	}

	/**
	 * The length is derived from the message-pack type through Tools before the type itself is
	 * stored.
	 */
	public void setMsgPackTypLen(final int msgPack) {
		setParamLength(Tools.getLen4MsgPackTyp(msgPack));
		msgPackTyp = msgPack;		
	}

	public void setParamLength(final int len) {
		paramLength = len;
	}

	@Override
	public String getLabelText() {
		return name;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		final Object obj = e.getSource();
		if (((JRadioButton)obj).isSelected()) {
			fireActionEvent("InputRadioButtonGroup changed");
		}
	}

	@Override
	public int getParameterNumber() {
		return thisParameter;
	}

	@Override
	public int getParameterId() {
		return id;
	}

	@Override
	public JRadioButton[] getRadioButtons() {
		// Clones the array, but the new array holds the same button objects.
		return (JRadioButton[])radioButtons.clone();
	}

	/**
	 * A button must be selected, because getSelection returns null otherwise. With prefix "P",
	 * parameter 12 and selection "3", the result is "P12='3', ".
	 */
	@Override
	public String getSQL() {
		final ButtonModel bm = buttonGroup.getSelection();
		final String value = bm.getActionCommand();
		return prefix + thisParameter + "='" + value + "', ";
	}

	public String getValue() {
		final ButtonModel bm = buttonGroup.getSelection();
		final String value = bm.getActionCommand();
		return value;
	}

	/**
	 * Matches ignoring case and keeps scanning, so the last matching button wins. Returns null
	 * when nothing matches; setValue checks for that, but the logging helpers call getText on the
	 * result directly.
	 */
	private JRadioButton getRadio4Value(final String value) {
		JRadioButton ret = null;
		for (int i = 0; i < radioButtons.length; i++) {
			final String c = radioButtons[i].getActionCommand();
			if (c.equalsIgnoreCase(value)) {
				ret = radioButtons[i];
			}
		}
		return ret;
	}

	@Override
	public void showValue(final boolean value) {
		for (int i = 0; i < radioButtons.length; i++) {
			radioButtons[i].setVisible(value);
			radioButtons[i].setToolTipText(getToolTip(i));
		}
	}

	@Override
	public boolean isSent() {
		final ButtonModel bm = buttonGroup.getSelection();
		final String value = bm.getActionCommand();
		if (sentValue.equals(value) == false) {
			return false;
		}
		return true;
	}

	@Override
	public boolean istChanged() {
		final ButtonModel bm = buttonGroup.getSelection();
		final String value = bm.getActionCommand();
		if (lastValue.equals(value)) {
			return false;
		}
		return true;
	}

	@Override
	public boolean isInRange() {
		return true;
	}

	@Override
	public String getDbName() {
		return prefix + thisParameter;
	}

	@Override
	public String getHex(final DoorDeviceAddress door) {
		// Returns "" when this parameter needs newer firmware than the door has, or when the door
		// takes only new parameters and the value has not changed since it was last sent. A value
		// that has not been sent yet never counts as equal.
		if ((firmwareVersion > door.getFirmwareVersion()) | (door.getOnlyNewParam() && sentValue != null && sentValue.equals(lastValue))) {
			return "";
		}
		final ButtonModel bm = buttonGroup.getSelection();
		final String value = bm.getActionCommand();
		// The action command must parse as a decimal int; value 10 gives the parameter's hex, then
		// " 00 0a" (two digits: the download is cut into telegrams by character count).
		return getHexParameter() + " 00 " + String.format("%02x", Integer.parseInt(value));
	}

	/**
	 * Two-byte hex form of the parameter number, built by Tools; getHex puts it before the value
	 * byte.
	 */
	public String getHexParameter() {
		return Tools.getHexTwoByte(thisParameter);
	}

	@Override
	public void setLastValue(final String s) {
		if (s != null) {
			setValue(Integer.parseInt(s));
		}
		else {
			final ErrorMessage error = new ErrorMessage();
			error.setError("InputRadioButtonGroup_setValue()- NullPoiner", true);
		}
	}

	@Override
	public int getParamLength() {
		return paramLength;
	}

	@Override
	public int setValue(final String parameterString) {
		int ret = 0;
		if (isParamEnabled()) {
			int value = 0;
			value = Tools.getIntAt(parameterString.substring(6, 12));
			final JRadioButton rb = getRadio4Value("" + value);
			if (rb != null) {
				rb.setSelected(true);
				ret = 1;
			}
			else {
				ret = 2;
				getRadio4Value(defaultValue).setSelected(true);
				showWorning(value);
			}
		}
		return ret;
	}

	public void setLizenz(final Lizenz lizenz) {
		m_lizenz = lizenz;
	}

	@Override
	public void setVisable4Lizenz(final DoorDeviceAddress door) {
		boolean value = true;
		if (m_lizenz != null) {
			value = m_lizenz.isLizenzOk(door.getLizenz());
			if (value == false) {
				gesperrt += ReadIni.getText(5575);
				visible = false;
				if (Defines.DEBUG_PARAM_VISIBLE) {
					final ErrorMessage error = new ErrorMessage();
					error.setLog(String.format("Parameter:%s duch Firmwareversion:%s gesperrt", getDbName(), getLizenzName()));
				}
			}
		}
		showValue(visible);
	}

	private String getLizenzName() {
		String ret = "";
		if (m_lizenz != null) {
			ret = m_lizenz.getName();
		}
		return ret;
	}

	@Override
	public void setEnabled(final boolean enabled) {
	}

	@Override
	public void setVisable(final DoorDeviceAddress door) {		
		door.getFirmwareVersion();
		if (Tools.testeFirmware4Lizenz(door, m_lizenz, firmwareVersion) == false) {
			hidden = true;
			visible = false;
		}
		else {
			hidden = false;
			visible = true;
		}
		if (visible == false & Defines.DEBUG_PARAM_VISIBLE) {
			final ErrorMessage error = new ErrorMessage();
			error.setLog(String.format("Parameter:%s duch Firmwareversion:%s gesperrt", getDbName(), getFirmwareVersion()));
		}
		showValue(visible);
	}

	/**
	 * Builds HTML from ReadIni texts. In debug mode it adds license details and the parameter in
	 * hex; parameter 12 gives "(0x000C)".
	 */
	private String getToolTip(final int i) {			
		final JRadioButton rb = radioButtons[i];
		String name = "";
		if (rb != null) {
			name = rb.getText();
		}

		String text = "<html>";
		text += "<b>" + name + "</b>";
		text += "<br>" + ReadIni.getText(113) + ": " + name;
		text += "<br>" + ReadIni.getText(938) + ": " + firmwareVersion;
		if (tip != null) {
			text += "<br>" + ReadIni.getText(4861) + ": ";
			text += tip;
		}
		if (Defines.DEBUG) {
			text += "<span style=\"color:#A9A9A9\">";
			text += "<br><b>DEBUG:</b>";
			text += "<br>" + ReadIni.getText(938) + ": " + firmwareVersion;
			String lizenzText = "";
			if (m_lizenz != null) {
				lizenzText = m_lizenz.getName();
			}
			String optionText = "";
			if (m_lizenz != null && m_lizenz.getOption(0) != null) {
				optionText = m_lizenz.getOption(0).getName();
			}
			text += "<br>" + ReadIni.getText(5575) + ":" + lizenzText + " + " + optionText;
			text += "<br>Parameter: " + prefix +  thisParameter + "  (0x" + String.format("%04X", thisParameter) + ")";
			text += "<br>ControlID: " + radioButtons[i].getName();
		}
		text += "</html>";
		return text;
	}

	@Override
	public void setTip(final int i) {
		tip = ReadIni.getText(i);
	}

	public void setTip(final String s) {
		tip = s;
	}

	public void setHidden(final boolean value) {
		// Stores the flag that isParamEnabled reads and rebuilds each button's tooltip.
		hidden = value;
		for (int i = 0; i < radioButtons.length; i++) {
			radioButtons[i].setEnabled(value);
			radioButtons[i].setToolTipText(getToolTip(i));
		}
	}

	@Override
	public boolean isParamEnabled() {
		// A parameter accepts values only while visible and not hidden.
		return visible & !hidden;
	}

	@Override
	public boolean isOnTheScreen() {
		// Reads the first button, so the group needs at least one button.
		return radioButtons[0].isShowing();
	}

	public void setFirmware(final double value) {
		firmwareVersion = value;
	}

	/**
	 * Firmware 2.1 with revision 5 gives 2.1005.
	 */
	public void setFirmware(final double p_firmware, final int revision) {
		// the revision is added in ten-thousandths
		final double y = revision;
		final double x = y / 10000;
		firmwareVersion = p_firmware + x;
	}

	@Override
	public double getFirmwareVersion() {
		return firmwareVersion;
	}

	@Override
	public Lizenz getLizenz() {
		return m_lizenz;
	}

	@Override
	public void setLastValue(final boolean logChanged) {
		final ButtonModel bm = buttonGroup.getSelection();
		final String istValue = bm.getActionCommand();
		if (logChanged && lastValue != null && !lastValue.equals(istValue)) {
			final ErrorMessage error = new ErrorMessage();
			error.setLog(ReadIni.getText(1505, new String[] {prefix + thisParameter, getPath(), getRadio4Value(lastValue).getText(), getRadio4Value(istValue).getText()}));
		}
		lastValue = istValue;		
	}

	@Override
	public boolean testSentValue() {
		boolean ret = false;
		final ButtonModel bm = buttonGroup.getSelection();
		final String istValue = bm.getActionCommand();
		if (sentValue != istValue) {
			setChangetLog();
			ret = true;
		}
		return ret;		
	}

	/**
	 * Builds text 1505 from the labels of the lastValue button and the selected button, so both
	 * values must match a button.
	 */
	private void setChangetLog() {
		final ButtonModel bm = buttonGroup.getSelection();
		final String istValue = bm.getActionCommand();
		final ErrorMessage error = new ErrorMessage();
		String text = ReadIni.getText(1505, new String[] {prefix + thisParameter, getPath(), getRadio4Value(lastValue).getText(), getRadio4Value(istValue).getText()});
		String htmlText = "";
		boolean debugParamTest = Defines.DEBUG_PARAM_TEST;
		error.setLog(text + "<br>" + htmlText);
	}

	@Override
	public void setSentValue() {
		final ButtonModel bm = buttonGroup.getSelection();
		sentValue = bm.getActionCommand();
	}

	@Override
	public int setValue(final ResultSet rs) {
		int ret = 0;
		int value = -1;
		try {
			value = rs.getInt(getDbName());
			ret = setValue(value);
		}
		catch (final SQLException e) {
			FastSQL.testDatabaseLost(e);
			final ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
			ret = 2;
			error.setError(ReadIni.getText(3015, new String[] { Integer.toString(value), prefix + thisParameter, getPath(), getPath(), getRadio4Value("" + defaultValue).getText() }), false);
		}
		return ret;		
	}

	@Override
	public void setDefaultValue(final ResultSet rs) {
		try {
			final String value = rs.getString(getDbName());
			final JRadioButton rb = getRadio4Value(value);
			if (rb != null) {
				defaultValue = value;
			}
			else {
				new ErrorMessage();
				defaultValue = "0";
				showDefaultWorning(value);
			}
		}
		catch (final SQLException e) {
			FastSQL.testDatabaseLost(e);
			final ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}		
	}

	/**
	 * Sets defaultValue to "0" before formatting, so the message names the button for "0". A
	 * button with command "0" must therefore exist.
	 */
	private void showWorning(final int value) {
		final ErrorMessage error = new ErrorMessage();
		defaultValue = "0";
		final String s = ReadIni.getText(3015);
		error.setError(String.format(s, "" + value, prefix + thisParameter, getPath(), getPath(), getRadio4Value("" + defaultValue).getText()), false);
	}

	private void showDefaultWorning(final String value) {
		final ErrorMessage error = new ErrorMessage();
		defaultValue = "0";
		error.setError(ReadIni.getText(3017, new String[] { value, prefix + thisParameter, getPath(), getPath(), getRadio4Value(defaultValue).getText() } ), false);
	}

	@Override
	public String getDefaultValue() {
		// Appending "" turns a null default into the text "null".
		return defaultValue + "";
	}

	@Override
	public int setValue(final int value) {
		int ret = 0;
		if (isParamEnabled()) {
			final JRadioButton rb = getRadio4Value("" + value);
			if (rb != null) {
				rb.setSelected(true);
				ret = 1;
			}
			else {
				ret = 2;
				getRadio4Value("" + defaultValue).setSelected(true);
				showWorning(value);
			}
		}
		return ret;
	}

	@Override
	public int setStandardMinValue(final int offset) {
		final String c = radioButtons[0].getActionCommand();
		return setValue(Integer.parseInt(c));
	}

	@Override
	public int setStandardMaxValue(final int offset) {
		final String c = radioButtons[radioButtons.length - 1].getActionCommand();
		return setValue(Integer.parseInt(c));
	}

	@Override
	public void removeCompActionListener(final Object owner) {
		if (this instanceof ActionListener) {
			removeActionListener((ActionListener)owner);
		}
	}

	@Override
	public void addCompActionListener(final Object owner) {
		if (this instanceof ActionListener) {
			addActionListener((ActionListener)owner);
		}
	}

	@Override
	public String getLastValue() {
		return lastValue;
	}


	@Override
	public void setPath(String text) {
		path = text;
	}

	@Override
	public String getPath() {
		return path;
	}	
}
