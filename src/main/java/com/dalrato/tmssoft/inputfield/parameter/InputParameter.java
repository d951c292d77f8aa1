/*
 * Holds the state that input parameters share: number, prefix, firmware range, licence, message
 * type, and the Swing component that subclasses create. Subclasses set gui and override
 * getTextValue and setValue. This class compares getTextValue with prevValue (last loaded) and
 * sendValue (last sent) to report and log changes. setVisable and setVisable4Lizenz decide from a
 * DoorDeviceAddress whether gui is shown. Methods that use gui check it for null first, so a
 * parameter without a component still works and reports "Name" as its path.
 */
package com.dalrato.tmssoft.inputfield.parameter;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.interfaces.InterfaceComponentLizenz;
import com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents;
import com.dalrato.tmssoft.inputfield.interfaces.SqlInterface;
import com.dalrato.tmssoft.panel.JLabelBlack;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.Lizenz;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Tools;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.ResultSet;

import javax.swing.JComponent;
import javax.swing.ToolTipManager;

public class InputParameter
		implements InterfaceComponentLizenz, InterfaceInputComponents, SqlInterface, ActionListener {
	private static final long serialVersionUID = 1L;

	Component zm208 = null;

	/**
	 * Value last loaded or accepted; istChanged and setLastValue compare the displayed text with
	 * it, ignoring case.
	 */
	protected String prevValue = "";

	/**
	 * Value captured by setSentValue; isSent and testSentValue compare the displayed text with it.
	 */
	protected String sendValue = "";

	protected String defaultValue = "0";

	protected int thisParameter;

	protected double firmwareVersion = 0;

	/**
	 * Upper firmware bound; setVisable hides the parameter on devices with a higher firmware.
	 */
	protected double firmwareVersionTo = 99.9;

	protected String prefix;

	protected String tip = null;

	/**
	 * Telegram length, replaced by setParamLength or setMsgPackTypLen.
	 */
	private int paramLength = 4;

	private int text1509 = 1509;

	protected Lizenz m_lizenz;

	private boolean firmwareEnabled;

	/**
	 * Collects the licence-block text; each blocked call of setVisable4Lizenz appends it again.
	 */
	protected String gesperrt = "";

	protected boolean visible = true;

	int warningMesage = -1;

	/**
	 * -1 means no id is set, so getHexParameter falls back to thisParameter.
	 */
	public int id = -1;

	/**
	 * For 0xC1, getValue4String uses index 2 and length 2; any other type changes both.
	 */
	protected int msgPackTyp = 0xC1;

	protected JComponent gui = null;
	
	protected  String  labelText = null;

	protected JLabelBlack label = null;

	private String path = "";

	/**
	 * Only the prefix and iParameter are kept here. The other constructors pass iParameter in a
	 * different position, but each chain ends here with thisParameter taken from the argument
	 * named iParameter.
	 */
	public InputParameter(String prefix, int iDescription, int iParameter) {
		thisParameter = iParameter;
		this.prefix = prefix;
	}

	public String getToolTip() {
		return tip;
	}

	protected void decor() {
		if (gui != null) {
			gui.setFont(Defines.TMS_FONT_12);
			gui.setBackground(Defines.PANEL_BACKGROUND);
		}
	}

	public InputParameter(String prefix, int iParameter, int iDescription, double firmwareVersion) {
		this(prefix, iDescription, iParameter);
		this.firmwareVersion = firmwareVersion;
		ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
	}

	public InputParameter(String prefix, int iDescription, int iParameter, double firmwareVersion,
			int labelTextNumber) {
		this(prefix, iParameter, iDescription, firmwareVersion);
		labelText = ReadIni.getText(labelTextNumber);
		ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
	}

	public InputParameter(String prefix, int iDescription, int iParameter, double firmwareVersion,
			int paramTlgLength, int id) {
		this(prefix, iParameter, iDescription, firmwareVersion);
		setParamLength(paramTlgLength);
		setId(id);
		ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
	}

	public void setMsgPackTypLen(int msgPack) {
		// The length is derived from the type, so both stay consistent.
		setParamLength(Tools.getLen4MsgPackTyp(msgPack));
		msgPackTyp = msgPack;
	}

	public void setId(int id) {
		this.id = id;
	}

	@Override
	public int getParameterId() {
		return id;
	}

	public double getFirmwareVersionTo() {
		return firmwareVersionTo;
	}

	public void setFirmwareVersionTo(double firmwareVersionTo) {
		this.firmwareVersionTo = firmwareVersionTo;
	}
	
	
	public InputParameter(String prefix, int iDescription, int iParameter, double firmwareVersion,
			String labelText) {
		this(prefix, iParameter, iDescription, firmwareVersion);
		this.labelText = labelText;
		if (gui != null) {
			setPath(labelText);
		}
	}

	@Override
	public boolean isSent() {
		boolean ret = false;
		String x = getTextValue();
		// True when the displayed text equals the last sent value, ignoring case.
		if (x.equalsIgnoreCase(sendValue)) {
			ret = true;
		}
		return ret;
	}

	@Override
	public boolean istChanged() {
		boolean ret = false;
		// A disabled component is never reported as changed, while a parameter without a component
		// is still compared.
		if (gui == null || gui.isEnabled()) {

			String x = getTextValue();
			if (!x.equalsIgnoreCase(prevValue)) {
				ret = true;
			}

		}
		return ret;
	}

	protected String getTextValue() {
		String ret = "";
		return ret;
	}

	@Override
	public boolean isInRange() {
		return true;
	}

	@Override
	public void setVisable4Lizenz(DoorDeviceAddress door) {

		if (m_lizenz != null) {
			boolean ok = m_lizenz.isLizenzOk(door.getLizenz());
			if (!ok) {
				// setVisable resets visible to true, so a licence block holds only if this method
				// runs after setVisable.
				gesperrt += ReadIni.getText(5575);
				visible = false;
				if (Defines.DEBUG_PARAM_VISIBLE) {
					ErrorMessage error = new ErrorMessage();
					error.setLog(String.format("Parameter: <b>%s</b> duch Lizenz: <b>%s</b> gesperrt", getDbName(),
							getLizenzName()));
				}
			}
		}
		// Runs even without a licence, applying whatever the visible flag holds.
		showValue(visible);
	}

	@Override
	public boolean isParamEnabled() {
		return visible;
	}

	private String getLizenzName() {
		String ret = "";
		if (m_lizenz != null) {
			ret = m_lizenz.getName();
		}

		return ret;
	}

	@Override
	public void setVisable(DoorDeviceAddress door) {
		double value = door.getFirmwareVersion();

		visible = true;

		// On TMS devices, parameter 307 shows only up to firmware 4.00, and parameter 320 shows
		// only above 4.00 and not at exactly 4.16.
		if (door.istTms()) {

			if (thisParameter == 307 && value > 4.00) {
				visible = false;
			} else if (thisParameter == 320 && value <= 4.00) {
				visible = false;
			} else if (thisParameter == 320 && value == 4.16) {
				visible = false;
			}
		}

		// A device firmware of 0.00 skips both range checks. With firmwareVersion 3.5, a device at
		// 3.2 hides the parameter, while one at 0.00 keeps it.
		if (firmwareVersion > value && value != 0.00) {
			visible = false;
		}

		if (firmwareVersionTo < value && value != 0.00) {
			visible = false;
		}

		if (!visible & Defines.DEBUG_PARAM_VISIBLE) {
			ErrorMessage error = new ErrorMessage();
			error.setLog(String.format("Parameter:%s duch Firmwareversion:%s gesperrt", getDbName(), getFirmwareVersion()));

		}
		if (gui != null) {
			gui.setVisible(visible);
			gui.setToolTipText(getToolTip());
		}
	}

	public void setFirmware(double value) {
		this.firmwareVersion = value;
	}

	public void setLizenz(Lizenz value) {
		this.m_lizenz = value;
	}

	@Override
	public void setLastValue(boolean logChanged) {
		// prevValue is always updated; the change is logged only when logging is requested.
		if (!prevValue.equalsIgnoreCase(getTextValue())) {
			if (logChanged) {
				setChangetLog();
			}
			prevValue = getTextValue();
		}
	}

	@Override
	public void showValue(boolean value) {
		if (gui != null) {
			gui.setVisible(value);
		}
	}

	@Override
	public void setSentValue() {
		sendValue = getTextValue();
	}

	@Override
	public boolean testSentValue() {
		boolean ret = false;
		// Returns true, after logging, when the displayed text differs from sendValue.
		if (sendValue.equalsIgnoreCase(getTextValue())) {
		} else {
			setChangetLog();
			ret = true;
		}
		return ret;
	}

	private void setChangetLog() {
		ErrorMessage error = new ErrorMessage();

		String s = "InputParameter ";
		if (gui != null) {
			// Without a component, the log names just "InputParameter" instead of path and label.
			s = getPath() + " / " + getLabelText();
		}

		// Message 1505 is filled with prefix plus number, the location, the old value and the
		// current text.
		String text = ReadIni.getText(1505, new String[]{prefix + thisParameter, s, prevValue, getTextValue()});

		String text_2 = "";

		error.setLog( text + "<br>" + text_2);
	}

	@Override
	public int setValue(ResultSet rs) {
		int ret = 0;
		return ret;
	}

	public void setText1509(int text1509) {
		this.text1509 = text1509;
	}

	@Override
	public String getDefaultValue() {
		return defaultValue;
	}

	@Override
	public int setValue(String parameterString) {
		int ret = 1;

		return ret;
	}

	public int getValue4String(String parameterString) {
		int ret = 0;
		// Positions count in blocks of three characters. For 0xC1 the value is blocks 2 and 3,
		// characters 6 to 12, so at least 12 characters are needed. For 0xC2 it starts at block 3
		// with (0xC2 & 3) + 1 = 3 blocks, characters 9 to 18.
		int index = 2;
		int len = 2;
		if (msgPackTyp != 0xC1) {
			index = 3;
			len = (msgPackTyp & 3) + 1;
		}

		if (parameterString.length() >= (len + index) * 3) {
			ret = Tools.getIntAt(parameterString.substring(index * 3, (len + index) * 3));
		} else {
			ErrorMessage error = new ErrorMessage();
			error.setError(String.format("ParameterFormatException Parameter %s , MsgPackTyp %02X",
					parameterString, msgPackTyp),false);
			// -1 marks a string too short for the message type, returned after the error is
			// reported.
			ret = -1;
		}

		return ret;
	}

	protected String getHexParameter() {
		String ret = "";
		// A set id takes precedence over the parameter number.
		if (id >= 0) {
			ret = Tools.getHexTwoByte(id);
		} else {
			ret = Tools.getHexTwoByte(thisParameter);
		}
		return ret;
	}

	@Override
	public int getParameterNumber() {
		return thisParameter;
	}

	@Override
	public String getDbName() {
		return prefix + thisParameter;
	}

	public JComponent getGui() {
		return gui;
	}

	@Override
	public String getLabelText() {
		return labelText;
	}

	public JLabelBlack getLabelBlack() {
		return label;
	}

	@Override
	public String getHex(DoorDeviceAddress door) {
		return "";
	}

	@Override
	public void actionPerformed(ActionEvent e) {
	}

	public void setZM208(Component component) {
		zm208 = component;
	}

	@Override
	public void addCompActionListener(Object owner) {
	}

	@Override
	public void removeCompActionListener(Object owner) {
	}

	@Override
	public void setEnabled(boolean newValue) {
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

	@Override
	public void setTip(int tip) {
		this.tip = ReadIni.getText(tip);
		if (gui != null) {
			gui.setToolTipText(getToolTip());
		}
	}

	@Override
	public int getParamLength() {
		return paramLength;
	}

	public void setParamLength(int paramLength) {
		this.paramLength = paramLength;
	}

	@Override
	public double getFirmwareVersion() {
		return firmwareVersion;
	}

	@Override
	public Lizenz getLizenz() {
		return m_lizenz;
	}

	public int getWarningMesage() {
		return warningMesage;
	}

	public void setWarningMesage(int warningMesage) {
		this.warningMesage = warningMesage;
	}

	@Override
	public boolean isOnTheScreen() {
		boolean ret = false;
		if (gui != null) {
			ret = gui.isShowing();
		}
		return ret;
	}

	@Override
	public int setStandardMinValue(int offset) {
		return 0;
	}

	@Override
	public int setStandardMaxValue(int offset) {
		return 0;
	}

	@Override
	public String getPath() {
		// "Name" is returned when there is no component, and setPath stores nothing in that case.
		String ret = "Name";
		if (gui != null) {
			ret = path;
		}
		return ret;
	}

	@Override
	public void setPath(String s) {
		if (gui != null) {
			path = s;
		}
	}

	@Override
	public String getSQL() {
		return "";
	}

	@Override
	public int setValue(int value) {
		return 0;
	}

	@SuppressWarnings("unused")
	@Override
	public void setDefaultValue(ResultSet rs) {
		defaultValue = "";
	}

	@SuppressWarnings("unused")
	private void setError3015(int value) {
		ErrorMessage error = new ErrorMessage();
		String name = labelText;
		if (name == null) {
			name = "";
		}
		// Message 3015 gets the value, prefix plus number, the path/label pair twice and the
		// default value.
		error.setError(ReadIni.getText(3015, new String[]{Integer.toString(value),
				prefix + thisParameter, getPath() + " / " + getLabelText(),
				getPath() + " / " + getLabelText(), defaultValue}),false);
	}

	@SuppressWarnings("unused")
	private void setError3017(String value, String defValue) {
		ErrorMessage error = new ErrorMessage();
		String labelName;
		if (labelText == null) {
			labelName = "";
		} else {
			labelName = labelText;
		}
		error.setError(ReadIni.getText(3017, new String[]{value,
				prefix + thisParameter, getPath() + " / " + labelName,
				getPath() + " / " + labelName, defValue}),false);
	}

}
