/*
 * A Swing spinner for one numeric device parameter. It keeps a double between the bounds min and
 * max, with a label, a tooltip, and visibility that depends on firmware version and license.
 * Values come in as a double, as an int in tenths, from a ResultSet column or from a parameter
 * string. They go out as SQL assignment fragments or as a hex record of the parameter number and
 * the value in tenths. The fields lastValue, sentValue and defaultValue are the baselines for
 * change detection, for sent checks and for fallback when input is rejected. Every setValue
 * variant does nothing unless isParamEnabled(), so the visibility calls must come before values
 * are loaded.
 */
package com.dalrato.tmssoft.inputfield;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.interfaces.GuiInterface;
import com.dalrato.tmssoft.inputfield.interfaces.InterfaceComponentLizenz;
import com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents;
import com.dalrato.tmssoft.inputfield.interfaces.LabelInterface;
import com.dalrato.tmssoft.inputfield.interfaces.MinMaxInterface;
import com.dalrato.tmssoft.inputfield.interfaces.SqlInterface;
import com.dalrato.tmssoft.panel.JLabelBlack;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.Lizenz;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Tools;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JSpinner;
import javax.swing.SpinnerListModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.ToolTipManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Ein eigenes Spinner Objekt wir schnelle Erstellung von Parameternaoberflainen benutzt.
 * 
 */

public class InputSpinner implements InterfaceInputComponents, InterfaceComponentLizenz, MinMaxInterface,
SqlInterface, ActionListener, LabelInterface, GuiInterface {

	/**
	 * Every reader casts getValue() to double, so the model must hold Double values.
	 */
	private JSpinner gui;

	/**
	 * Applied in init as the minimum, preferred and maximum size, so layouts keep the spinner at
	 * this fixed size.
	 */
	private static final Dimension DIMENSION = new Dimension(62, 20);
	
	/**
	 * Bounds given at construction. setMinToStandard and setMaxToStandard restore min and max from
	 * these, and setMin and setMax with a ResultSet fall back to them when the read fails.
	 */
	protected double standardMin;
	protected double standardMax;
	/**
	 * Current lower bound, checked by setValue and isInRange. It can be narrowed from the database
	 * through setMin.
	 */
	protected double min;
	protected double m_step;
	protected double max;
	protected InputNumberField partnerObject;
	protected int thisParameter;
	/**
	 * Baseline recorded by setLastValue. istChanged and getChanged compare against it, and reset
	 * restores it when it is positive.
	 */
	protected double lastValue;	
	/**
	 * Loaded by setDefaultValue and used as the fallback for rejected input. It is 0 until loaded.
	 */
	protected double defaultValue;
	/**
	 * Text of the spinner's double, recorded by setSentValue. It is null until then, and isSent,
	 * testSentValue and getHex compare against it.
	 */
	protected String sentValue;
	protected String prefix;
	/**
	 * Minimum device firmware for this parameter. setVisable hides the control when this is
	 * greater than the device's version.
	 */
	protected double firmwareVersion = 0;
	private Lizenz m_lizenz;
	
	protected JLabelBlack label = null; // Das zugehoerige Label
	/**
	 * Set by setVisable when the device firmware is too old. It blocks isParamEnabled, istChanged,
	 * getMinSql and getMaxSql.
	 */
	protected boolean hidden = false;
	/**
	 * Prepended to the record built by getHex.
	 */
	protected String paramType = "";
	private String tip = null;
	private int paramLength = 4;
	/**
	 * Accumulates ", reason" texts that the tooltip shows in red. setDefaultValue clears it.
	 */
	private String gesperrt = "";
	private boolean m_visible = true;
	private ChangeListener cl;
	/**
	 * Cast to ActionListener each time the change listener fires.
	 */
	public Object myOwner;
	/**
	 * Set to this in init, so the anonymous change listener can name this object as the event
	 * source.
	 */
	private InputSpinner instance  = null;
	/**
	 * This private field is never assigned after its -1 initialiser, so getParameterId always
	 * returns -1.
	 */
	private int id = -1;
	private String path = "...";

	/**
	 * The spinner starts at minValue. labelName and locationName are text ids resolved through
	 * ReadIni. The version is assigned after init because init overwrites firmwareVersion.
	 */
	public InputSpinner(double stepp, double minValue, double maxValue, String paramPrefix, int iParameter, int labelName, double version,
			int locationName) {
		gui = new JSpinner(new SpinnerNumberModel(minValue, minValue, maxValue, stepp));
		gui.setName("JSpinner"+ iParameter);
		setPath(ReadIni.getText(locationName));
		label = new JLabelBlack(labelName);
		init(stepp, minValue, maxValue, paramPrefix, iParameter);
		firmwareVersion = version;
	}
	
	/**
	 * init receives fixed bounds of 1 to 5 here. Those bounds, not the list entries, govern
	 * setValue and isInRange.
	 */
	public InputSpinner(SpinnerListModel model, String paramPrefix, int iParameter, int labelName, double version, int locationName) {
		gui = new JSpinner(model);
		gui.setName("JSpinner"+ iParameter);
		setPath(ReadIni.getText(locationName));
		label = new JLabelBlack(labelName);
		init(0.5, 1, 5, paramPrefix, iParameter);
		firmwareVersion = version;
	}	

	public void init(double stepp, double minValue, double maxValue, String paramPrefix, int iParameter) {
		instance  = this;
		gui.setMinimumSize(DIMENSION);
		gui.setPreferredSize(DIMENSION);
		gui.setMaximumSize(DIMENSION);
		// Built before min, max and defaultValue are assigned, so until a later refresh the
		// tooltip shows the label with zero bounds.
		setToolTipText(getToolTip());
		ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
		((JSpinner.DefaultEditor)gui.getEditor()).getTextField().setEditable(false);
		((JSpinner.DefaultEditor)gui.getEditor()).getTextField().setEnabled(true);
		((JSpinner.DefaultEditor)gui.getEditor()).getTextField().setBackground(Color.white);
		m_step = stepp;
		m_lizenz = new Lizenz();
		standardMin = minValue;
		standardMax = maxValue;
		min = minValue;
		max = maxValue;
		thisParameter = iParameter;
		prefix = paramPrefix;
		// Both constructors set the firmware version they were given after init, so this 0.1
		// stands only until then.
		firmwareVersion = 0.1;
		// Forwards each spinner change to myOwner as an ActionEvent with this spinner as source,
		// id 1 and command "SpinChanged". It is attached only by addCompActionListener.
		cl = new ChangeListener() {
		    public void stateChanged(ChangeEvent e) {
		    	((ActionListener)myOwner).actionPerformed( new ActionEvent(instance, 1, "SpinChanged"));
		    }
		};
	}

	/**
	 * Builds HTML text in this order: the bold label, a firmware note when hidden, the default,
	 * the standard and current bounds, the blocked reasons, an optional tip, and a grey debug
	 * block when Defines.DEBUG is set.
	 */
	public String getToolTip() {
		String bezeichnung = "";
		String text = "<html>";
		if (label != null) {
			bezeichnung = label.getText();
		}
		text += "<b>" + bezeichnung + "</b>";
		if (hidden) {
			text += "<br><b>" + ReadIni.getText(5069, new String[] { " " + firmwareVersion }) + "</b>";
		}
		text += "<br>" + ReadIni.getText(113) + ": " + defaultValue;
		text += "<br>" + ReadIni.getText(4914) + ": " + standardMin;
		text += "<br>" + ReadIni.getText(4915) + ": " + standardMax;
		text += "<br>" + ReadIni.getText(4858) + ": " + min;
		text += "<br>" + ReadIni.getText(4859) + ": " + max	;
		text += "<br><span style=\"color:#F26666\">"+ReadIni.getText(5576)+": " + gesperrt+"</span>";

		if (tip != null) {
			text += "<br>" + ReadIni.getText(4861) + ": ";
			text += tip;
		}
		if (Defines.DEBUG) {
			String s = m_lizenz != null ? m_lizenz.getName() : "";
			text += "<br><span style=\"color:#A9A9A9\"><b>DEBUG:</b>" ;
			text += "<br>"+ ReadIni.getText(938) +": " + firmwareVersion;
			text += "<br>"+ ReadIni.getText(5575) +": <span style=\"color:#F26666\">" + s+"</span>";
			// Parameter 166 is shown as 0x00A6 next to prefix plus 166.
			text += "<br>Parameter: "+prefix + thisParameter + "  (0x"	+ String.format("%04X", thisParameter) + ")";
			text += "<br>ControlID: " + gui.getName();
		}
		text += "</html>";
		return text;
	}

	/**
	 * Zero or a negative value counts as unset. With lastValue 0 and defaultValue 2.5 the spinner
	 * returns to 2.5. The chosen value still passes through setValue's enable and range checks.
	 */
	public void reset() {
		if (lastValue > 0) {
			setValue(lastValue);
		} else if (defaultValue > 0) {
			setValue(defaultValue);
		} else {
			setValue(min);
		}
	}

	/**
	 * x is in tenths, so 25 becomes 2.5. The result is 0 when the parameter is disabled, 1 when
	 * the value is stored, and 2 when the value is out of range, in which case defaultValue is
	 * stored and an error is reported.
	 */
	public int setValue(int x) {
		int ret = 0;
		double value = 0;
		if (isParamEnabled()) {
			value = x / 10.0;
			setToolTipText(getToolTip());
			if (value >= min && value <= max) {
				gui.setValue(value);
				ret = 1;
			} else {
				ret = 2;
				gui.setValue(defaultValue);
				showExeptionError(value + "");
			}
		}
		return ret;
	}
	
	/**
	 * Uses the same return codes as the int variant, but the value is already in display units.
	 */
	public int setValue(double value) {
		int ret = 0;
		if (isParamEnabled()) {
			setToolTipText(getToolTip());
			if (value >= min && value <= max) {
				setSpinnerValue(value);
				ret = 1;
			} else {
				ret = 2;
				setSpinnerValue(defaultValue);
				showExeptionError(value + "");
			}
		}
		return ret;
	}

	/**
	 * Reads the column named by getDbName(). Any exception is reported, the spinner falls back to
	 * defaultValue and the result is 2. If the read itself failed, the reported value is 0.
	 */
	public int setValue(ResultSet rs) {
		int ret = 0;
		double value = 0;
		if (isParamEnabled()) {
			try {
				value = rs.getDouble(getDbName());
				ret = setValue(value);
			} catch (Exception e) {
				ErrorMessage error = new ErrorMessage();
				error.setError(e, true);
				ret = 2;
				setSpinnerValue(defaultValue);
				showExeptionError(value + "");
			}
		}
		return ret;
	}
	@Override
	public void setDefaultValue(ResultSet rs) {

		// Cleared first, so reasons added by setVisable or setVisable4Lizenz before this call are
		// lost. Visibility should therefore be applied afterwards.
		gesperrt = "";
		if (isParamEnabled()) {
			try {
				String value = rs.getString(getDbName());
				// Only SQLException is caught here; text that Double.parseDouble rejects
				// propagates to the caller.
				double intValue = Double.parseDouble(value);
				if (intValue >= min && intValue <= max) {
					defaultValue = intValue;
				} else {
					ErrorMessage error = new ErrorMessage();
					// An out-of-range stored default is replaced by min, and message 3015 then
					// reports min as the default.
					defaultValue = min;
					setError3015(value);
				}
			} catch (SQLException e) {
				FastSQL.testDatabaseLost(e);
				ErrorMessage error = new ErrorMessage();
				error.setError(e, true);
			}
		}
	}

	private void setError3015(String value) {
		ErrorMessage error = new ErrorMessage();
		String name = "";
		if (label != null) {
			name = label.getText();
		}
		error.setError(ReadIni.getText(
				3015,
				new String[] { value, prefix+thisParameter+"", getPath()+" / "+getLabelText(),
						getPath()+" / "+getLabelText(), defaultValue+""}), false);
	}

	/**
	 * Same message layout as showStandardRangeError, except that the caller supplies the default
	 * text.
	 */
	private void setError3017(String value, String defValue) {
		ErrorMessage error = new ErrorMessage();
		String labelName;
		if (label == null) {
			labelName = "";
		} else {
			labelName = label.getText();
		}
		error.setError(ReadIni.getText(
				3017,
				new String[] { value, prefix+thisParameter+"",getPath()+" / "+labelName,
						getPath()+" / "+labelName, defValue}), false);
	}
	
	public void setPartnerObject(InputNumberField object) {
		partnerObject = object;
	}

	/**
	 * A device version of 0 never hides the control. A parameter needing 2.1 on a 2.0 device is
	 * hidden and gets a firmware reason in gesperrt. In the other case m_visible becomes true
	 * again, which can override an earlier license block.
	 */
	public void setVisable(DoorDeviceAddress door) {
		double value = door.getFirmwareVersion();

		if (firmwareVersion > value && value != 0) {
			m_visible = false;
			hidden = true;
			gesperrt += ", " + ReadIni.getText(4689);
			if (Defines.DEBUG_PARAM_VISIBLE) {
				ErrorMessage error = new ErrorMessage();
				error.setLog(String.format(
						"Parameter:%s duch Firmwareversion:%s gesperrt", getDbName()
								, getFirmwareVersion()) );
			}
		} else {
			m_visible = true;
			hidden = false;
		}
		setVisibleAll(m_visible);
		showValue(m_visible);
		setToolTipText(getToolTip());
	}

	/**
	 * Only the label's enabled state changes; the spinner itself is not touched.
	 */
	public void setEnabledAll(boolean enabled) {
		setLabelEnabled(enabled);
	}
	public void setLabelEnabled(boolean value) {
		if (label != null) {
			label.setEnabled(value);
		}
		
	}
	public void setVisibleAll(boolean value) {
		gui.setVisible(value);
		if (label != null) {
			label.setVisible(value);
		}
		
	}

	public void setFirmware(double firmwareVersion) {
		this.firmwareVersion = firmwareVersion;
	}
	public void setLizenz(Lizenz lizenz) {
		this.m_lizenz = lizenz;
	}
	/**
	 * Clears hidden but never sets m_visible back to true. A passing license keeps whatever
	 * visibility setVisable left, so the outcome depends on call order.
	 */
	public void setVisable4Lizenz(DoorDeviceAddress door) {

		hidden = false;
		if (m_lizenz != null) {
			boolean ok = m_lizenz.isLizenzOk(door.getLizenz());
			if (!ok) {
				gesperrt += ", " + ReadIni.getText(5575);
				m_visible = false;
				if (Defines.DEBUG_PARAM_VISIBLE) {
					ErrorMessage error = new ErrorMessage();
					error.setLog(String.format(
							"Parameter: <b>%s</b> duch Lizenz: <b>%s</b> gesperrt",					
							getDbName(), getLizenzName()));
				}
			}
		}
		setVisibleAll(m_visible);
	}

	public boolean isOnTheScreen() {
		return gui.isShowing();
	};

	public void setThisParameter(int thisParameter) {
		this.thisParameter = thisParameter;
	}

	public double getFirmwareVersion() {
		return firmwareVersion;
	}

	/**
	 * Takes the current spinner value as the new baseline. When logChanged is true and the value
	 * differs, message 1505 logs the old and new values first.
	 */
	public void setLastValue(boolean logChanged) {

		if (logChanged) {
			double isValue = (double) gui.getValue();
			if (lastValue != isValue) {
				ErrorMessage error = new ErrorMessage();
				String labelName = "";
				if (label != null) {
					labelName = label.getText();
				}
				error.setLog(ReadIni.getText(1505,
						new String[] { prefix + thisParameter + "",
								getPath() + " / " + labelName, lastValue + "", isValue + "" }));
			}
		}
		lastValue = (double) gui.getValue();

	}
	@Override
	public boolean testSentValue() {
		boolean ret = false;
		double isValue = (double) gui.getValue();
		if (Double.parseDouble(sentValue) != isValue) {
			setChangetLog();
			ret = true;
		}
		return ret;
	}

	private void setChangetLog() {
		ErrorMessage error = new ErrorMessage();
		String labelName = "";
		if (label != null) {
			labelName = label.getText();
		}
		double isValue = (double) gui.getValue();
		String text_1 = ReadIni.getText(1505,
				new String[] { prefix + thisParameter + "",
						getPath() + " / " + labelName, lastValue + "", isValue + "" });
		String text_2 = "";
		if (Defines.DEBUG_PARAM_TEST) {
			text_2 = String
					.format(ReadIni.getText(6296), prefix + thisParameter, defaultValue,
							standardMin, standardMax, min, max, lastValue, isValue + "");
		}
		error.setLog(text_1+"<br>"+text_2);
		
	}
	public void setSentValue() {
		sentValue = "" + ((double) gui.getValue());
	}
	@Override
	public boolean istChanged() {
		if (hidden) {
			return false;
		}
		if (((double) gui.getValue() < 0) || (lastValue < 0) || lastValue == (double) gui.getValue()) {
			return false;
		} else {
			return true;
		}
	}

	@Override
	public boolean isParamEnabled() {
		return (m_visible & (!hidden));
	}
	/**
	 * Like istChanged, but it ignores hidden and a negative current value, and returns false when
	 * the spinner has no value.
	 */
	public boolean getChanged() {
		if (gui.getValue() == null) {
			return false;
		}
		if ((lastValue < 0)	|| lastValue == (double) gui.getValue()) {
			return false;
		} else {
			return true;
		}
	}

	@Override
	public boolean isSent() {
		if (gui.getValue() == null || sentValue == null) {
			return false;
		}
		return (sentValue.equalsIgnoreCase((double) gui.getValue() + ""));
	}

	/**
	 * Value in tenths through string2Int, so 2.5 gives 25.
	 */
	public int getInt() {
		return string2Int( ((double)gui.getValue()) +"" );
	}

	public int getParameterNumber() {
		return thisParameter;
	}

	public JLabelBlack getLabelBlack() {
		return label;
	}
	public String getLabelText() {
		return label.getText();
	}

	/**
	 * Parameter 1000 maps to an empty column name. Any other number gives prefix followed by the
	 * number.
	 */
	public String getDbName() {
		if (thisParameter == 1000) {
			return "";
		}
		return prefix + thisParameter;
	}
	
	public int string2Int(String s) {
		int x = 0;

		try {
			// Spinner text with a decimal point is rounded to tenths: 2.5 gives 25, 10.0 gives 100,
			// 2.25 gives 23, and a value stepped to 1.7000000000000002 gives 17. Text without a
			// point is taken as tenths already.
			x = s.contains(".") ? (int) Math.round(Double.parseDouble(s) * 10) : Integer.parseInt(s);
		} catch (Exception e) {
			gui.setValue(defaultValue);
			showRangeError();
		}
		return x;
	}

	/**
	 * Produces a fragment "column = 'value', " with a trailing comma and space for the caller to
	 * join. It is empty when the parameter is disabled. Unlike getDbName, it does not special-case
	 * parameter 1000.
	 */
	public String getSQL() {
		String ret = "";
		if (isParamEnabled()) {
			int x = 0;
			String s = ((double) gui.getValue()) + "";
			ret =  prefix + thisParameter + " = '" + s + "', ";
		}
		return ret;
	}

	/**
	 * Checks only hidden, so a control blocked by license still yields a fragment.
	 */
	public String getMinSql() {
		if (hidden) {
			return "";
		}
		return prefix + thisParameter + " = '" + min + "', ";
	}

	public String getMaxSql() {
		if (hidden) {
			return "";
		}
		return prefix + thisParameter + " = '" + max + "', ";
	}

	/**
	 * Parameter 166 gives "a6", padded to "00a6", then " 00a6", then " 00 a6", in lower case. The
	 * number must fit in four hex digits; a longer text makes the pad length negative, and insert
	 * throws.
	 */
	protected String getHexParameter() {
		char[] cArray = new char[] { '0', '0', '0', '0' };
		StringBuffer s = new StringBuffer(6);
		s.append(Integer.toHexString(thisParameter));
		s.insert(0, cArray, 0, 4 - s.length());
		s.insert(0, " ");
		s.insert(3, " ");
		return s.toString();
	}

	public String getHex(DoorDeviceAddress door) {
		return getHex(0, false, door);
	}

	public String getHex(int y, boolean shortResult,
			DoorDeviceAddress door) {
		// A value that has not been sent yet is not compared; sentValue is the text of a double,
		// so lastValue is compared in the same text form.
		if (	(firmwareVersion > door.getFirmwareVersion() ) |
				(door.getOnlyNewParam() && sentValue != null && (sentValue.equals("" + lastValue))) ) {
			return "";
		}
		int a, b;
		a = thisParameter;
		String s = ((double) gui.getValue()) + "";
		b = string2Int(s);
		s = Tools.getHexTwoByte(b);
		return paramType + getHexParameter() + s;
	}

	/**
	 * Step in tenths, truncated: 0.5 gives 5 and 0.25 gives 2.
	 */
	public int getStepInt() {
		return new Double( m_step*10 ).intValue();
	}

	public void setM_step(double m_step) {
		this.m_step = m_step;
	}

	public String getSpinnerValue() {
		return ((double) gui.getValue())+"";
	}
	/**
	 * The whole part is kept, so 2.7 gives 2. The -1 branch applies only to empty text.
	 */
	public int getIntValue() {
		String s = getSpinnerValue();
		int x = 0;
		if (s != null && !s.isEmpty()) {
			// The spinner text always contains a decimal point, e.g. "2.0", so it is read as a
			// double and its whole part returned.
			x = (int) Double.parseDouble(s);
		} else {
			x = -1;
		}
		return x;
	}

	public void showValue(boolean show) {
		setEnabledAll(show);
	}

	/**
	 * Returns true without checking when the parameter is disabled. A non-Double model value is
	 * caught, reported with empty text and reset to the default.
	 */
	public boolean isInRange() {
		String s = "";
		double x = 0;
		if (isParamEnabled()) {
			try {
				x = (double)gui.getValue();
			} catch (Exception e) {

				setSpinnerValue(defaultValue);
				showExeptionError(s);
				return false;
			}
			if (x < min || x > max) {
				showRangeError();
				return false;
			}
		}
		return true;
	}

	private void setSpinnerValue(double s) {
		gui.setValue(s);
	}

	class KListener implements KeyListener {

		public void keyPressed(KeyEvent e) {
		}

		public void keyReleased(KeyEvent e) {
			e.getKeyCode();
		}

		public void keyTyped(KeyEvent e) {
		}
	}

	/**
	 * Ignores temporary focus loss and checks the range only when focus leaves permanently.
	 */
	class FListener implements FocusListener {

		public void focusGained(FocusEvent e) {
		}

		public void focusLost(FocusEvent e) {
			if (!e.isTemporary()) {
				if (!isInRange()) {	
					showRangeError();
				}				
			}
		}
	}

	protected void showExeptionError(String s) {
		String name = "";
		if (label != null) {
			name = label.getText();
		}
		ErrorMessage error = new ErrorMessage();
		error.setError(ReadIni.getText(
				3015,
				new String[] { s, prefix+thisParameter+"", getPath()+" / "+name,
						getPath()+" / "+name, defaultValue+""}), true);
	}

	/**
	 * reset runs before the message is built, so the value shown is the restored one, not the
	 * rejected input.
	 */
	protected void showRangeError() {
		reset();
		String labelName = "";
		if (label != null) {
			labelName = label.getText();
		}
		String message = ReadIni
				.getText(970, new String[] { getSpinnerValue(), labelName,
						lastValue + "" });
		ErrorMessage error = new ErrorMessage();
		error.setError(message, true);
	}

	protected void showStandardRangeError(String value) {
		ErrorMessage error = new ErrorMessage();
		String labelName = "";
		if (label != null) {
			labelName = label.getText();
		}
		error.setError(ReadIni.getText(
				3017,
				new String[] { value, prefix+thisParameter+"",getPath()+" / "+labelName,
						getPath()+" / "+labelName, defaultValue+""}), false);

	}

	public void actionPerformed(ActionEvent e) {
		e.getSource();
	}
	
	/**
	 * The owner is stored even when it is not an ActionListener, but the listener is attached only
	 * when it is one. Calling this twice registers cl twice, so each change is forwarded twice.
	 */
	public void addCompActionListener(Object owner)
	{
		myOwner = owner;
		if (owner instanceof ActionListener) {
			gui.addChangeListener(cl);
		}
	}
	
	/**
	 * Removes cl whatever owner is passed and leaves myOwner as it is.
	 */
	public void removeCompActionListener(Object owner)
	{
		if (owner instanceof ActionListener) {
			gui.removeChangeListener(cl);
		}
	}

	public String getParamType() {
		return paramType;
	}

	public void setParamType(String paramType) {
		this.paramType = paramType;
	}

	public void setTip(int i) {
		tip = ReadIni.getText(i);
		setToolTipText(getToolTip());
	}

	public void setTip(String s) {
		tip = s;
		setToolTipText(getToolTip());
	}

	public int getParamLength() {
		return paramLength;
	}

	/**
	 * Characters 6 to 11 are read by Tools.getIntAt and passed on as tenths. The string must be at
	 * least 12 characters long, or substring throws.
	 */
	public int setValue(String parameterString) {
		int ret = 0;
		if (isParamEnabled()) {
			int value = 0;
			value = Tools.getIntAt(parameterString.substring(6, 12));
			ret = setValue(value);
			setToolTipText(getToolTip());
		}
		return ret;
	}

	/**
	 * Does nothing when the bound is unchanged; otherwise logs message 4913 with the old and new
	 * values. Unlike setMin, it does not refresh the tooltip.
	 */
	private void setMax(int value) {
		if (max == value) {
			return;
		}
		ErrorMessage log = new ErrorMessage();
		String message = ReadIni.getText(
				4913, new String[]{
				prefix + thisParameter+"",
				label.getText(),
				max+"",
				value +""
		});

		log.setLog(message);
		max = value;
	}
	public void setMin(int value) {
		if (min == value) {
			return;
		}
		ErrorMessage log = new ErrorMessage();
		String message = ReadIni.getText(
				4912, new String[]{
				prefix + thisParameter+"",
				label.getText(),
				min+"",
				value +""
		});

		log.setLog(message);
		min = value;
		setToolTipText(getToolTip());
	}
	/**
	 * The offset is added in display units, not tenths: min 1 with offset 2 requests 3.0.
	 */
	public int setStandardMinValue(int offset) {
		return setValue(min + offset);
	}
	public int setStandardMaxValue(int offset) {
		return setValue(max + offset);
	}
	/**
	 * The tooltip is not refreshed here, so it shows the old bound until the next rebuild.
	 */
	public void setMinToStandard() {
		min = standardMin;
	}
	public void setMaxToStandard() {
		max = standardMax;
	}
	/**
	 * The int cast truncates, so a bound of 2.5 is returned as 2.
	 */
	public int getStandardMin() {
		return (int)standardMin;
	}
	public int getStandardMax() {
		return (int) standardMax;
	}
	public int getMin() {		
		return (int)min;	
	}
	public int getMax() {		
		return (int)max;
	}
	public void setParamLength(int paramLength) {
		this.paramLength = paramLength;
	}

	/**
	 * The column is read as an int, so any fraction is lost. This assigns max directly without the
	 * change log. On failure max returns to standardMax and message 4927 reports value 0.
	 */
	public int setMax(ResultSet rs) {
		int ret = 0;
		int value = 0;
		try {
			value = rs.getInt(getDbName());
			ret = 1;
			if (thisParameter == 166) {
				int i = 0;
			}
			max = value;
		} catch (Exception e) {
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true); 
			ret = 2;
			max = standardMax;
			String name = "";
			if (label != null) {
				name = label.getText();
			}
			error.setError(ReadIni.getText(
					4927,
					new String[] { value + "", prefix + thisParameter+"",
							getPath()+" / "+name, getPath()+" / "+name,
							 standardMax+"" }), false);
		}
		setToolTipText(getToolTip());
		return ret;
	}
	/**
	 * Mirrors setMax with a ResultSet, using standardMin and message 4928.
	 */
	public int setMin(ResultSet rs) {
		int ret = 0;
		int value = 0;
		try {
			value = rs.getInt(getDbName());
			ret = 1;
			min = value;
		} catch (Exception e) {
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
			ret = 2;
			min = standardMin;
			String name = "";
			if (label != null) {
				name = label.getText();
			}
			error.setError(ReadIni.getText(
					4928,
					new String[] { value + "", prefix + thisParameter+"",
							getPath()+" / "+name, getPath()+" / "+name,
							 standardMin+"" }), false);
		}
		setToolTipText(getToolTip());
		return ret;
	}

	public Lizenz getLizenz() {
		return this.m_lizenz;
	}
	private String getLizenzName() {
		String ret = "";
		if (m_lizenz != null) {
			ret = m_lizenz.getName();
		}
		return ret;
	}
	public String getDefaultValue() {
		return defaultValue+"";
	}

	/**
	 * Reads the current spinner value, not defaultValue, rounding through float: 2.5 gives 25.
	 */
	public int getIntDafault() {
		String s = getSpinnerValue();
		int x = 0;
		if (s != null && !s.isEmpty()) {
			Float f = Float.parseFloat(s);
			// The value is given in tenths: 2.5 gives 25.
			x = Math.round(f*10);
		} else {
			x = -1;
		}
		return x;
	}

	public int getParameterId() {
		return id;
	}
	public void setToolTipText(String text) {		
		if (gui != null) {		
			gui.setToolTipText(text);
		}
	}

	public double getGuiValue() {	
		return (double) gui.getValue();
	}
	
	public Component getGui() {		
		return gui;	
	}	

	@Override
	public JLabelBlack getLabelUnitText() {
		return null;
	}
	public void setEnabled(boolean newValue) {	}
	@Override
	public void setPath(String path) {
		this.path = path;
	}
	@Override
	public String getPath() {
		return path;
	}
}
