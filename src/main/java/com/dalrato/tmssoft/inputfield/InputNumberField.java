/*
 * An integer-only Swing text field bound to one numbered device parameter, with labels for its
 * name and unit. It loads its value, default and bounds from result-set columns named prefix plus
 * parameter number, and checks typed or received values against min and max. It writes values back
 * as SQL assignment fragments and as hex telegram fragments. setVisable and setVisable4Lizenz set
 * m_visible, which later gates setValue, getSQL and isInRange. lastValue and sentValue are
 * snapshots of the text that change detection and getHex compare with the current text.
 */
package com.dalrato.tmssoft.inputfield;

import com.dalrato.tmssoft.error.ErrorMessage;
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

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.JCheckBox;
import javax.swing.JTextField;
import javax.swing.ToolTipManager;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * Implements ActionListener so that actionPerformed can let a checkbox enable or disable the field
 * for parameters 300 and 310.
 */
public class InputNumberField extends JTextField implements
		InterfaceComponentLizenz, MinMaxInterface, InterfaceInputComponents,
		SqlInterface, ActionListener, LabelInterface {

	protected String UnitText;
	/**
	 * init applies this one size as minimum, maximum, preferred and actual size, so the field
	 * keeps a 62 by 20 box whatever columns value is passed.
	 */
	private static final Dimension DIMENSION = new Dimension(62, 20);

	/**
	 * standardMin and standardMax keep the constructor bounds; min and max are the working bounds
	 * that setMin, setMax and the ResultSet loaders replace and that setMinToStandard or
	 * setMaxToStandard restore.
	 */
	protected int standardMin;
	protected int standardMax;
	protected int min;
	protected int max;
	/**
	 * init sets this to 0, and getN104 formats it.
	 */
	private int hexValue;
	private int telegramCounter;
	/**
	 * For parameters 109 and 248, getHex adds this partner's integer value, so the partner must be
	 * set before getHex runs for them.
	 */
	protected InputNumberField partnerObject;

	protected int thisParameter;
	/**
	 * lastValue is the text at the last setLastValue call and is the reference for istChanged,
	 * getChanged and reset; sentValue is the text at setSentValue and is used by testSentValue,
	 * isSent and getHex.
	 */
	protected String lastValue;
	protected String defaultValue = "0";
	protected String sentValue;
	protected String testValue;
	/**
	 * Joined with thisParameter to form the column name and the label in messages; for example,
	 * prefix "P" and parameter 12 give "P12".
	 */
	protected String prefix;
	/**
	 * Minimum device firmware for this parameter; getHex sends nothing when it is above the
	 * device's version.
	 */
	protected double firmwareVersion = 0;
	private Lizenz m_lizenz;
	protected JLabelBlack label = null;
	protected JLabelBlack lblUnitText = null;
	/**
	 * Set by setVisable when the firmware or licence test fails. It makes istChanged false,
	 * empties getMinSql and getMaxSql, adds a tooltip line, and makes parameter 310 send 0xFF.
	 */
	protected boolean hidden = false;
	/**
	 * Prepended unchanged to every non-empty getHex result.
	 */
	private String paramType = "";
	private String tip = null;
	private int paramLength = 4;
	/**
	 * Collects ", reason" entries for blocked parameters, shown in red in the tooltip; only
	 * setDefaultValue clears it.
	 */
	protected String gesperrt = "";

	protected boolean m_visible = true;
	/**
	 * When non-negative, getHexParameter encodes this instead of thisParameter.
	 */
	public int id = -1;
	/**
	 * 0xC1 is 193, the one type that getValue4String reads with byte index 2 and length 2.
	 */
	private int msgPackTyp = 0xC1;

	/**
	 * Always this field itself; testSentValue reads the text through it.
	 */
	private JTextField gui;
	private String path = "...";

	public InputNumberField(int columns, int min, int max, String zeichen,
			int parameter) {
		super();
		setName("InputNumberField" + parameter);
		label = new JLabelBlack("...");
		lblUnitText = new JLabelBlack();
		init(columns, min, max, zeichen, parameter);
	}

	public InputNumberField(int columns, int min, int max, String zeichen,
			int parameter, int l) {
		super();
		setName("InputNumberField" + parameter);
		label = new JLabelBlack(l);
		lblUnitText = new JLabelBlack();
		init(columns, min, max, zeichen, parameter);
	}

	/**
	 * firmwareVersion is assigned after init because init resets it to 0.
	 */
	public InputNumberField(int columns, int min, int max, String zeichen,
			int parameter, int l, double firm) {
		super();
		setName("InputNumberField" + parameter);
		label = new JLabelBlack (l);
		lblUnitText = new JLabelBlack();
		init(columns, min, max, zeichen, parameter);
		firmwareVersion = firm;
	}

	/**
	 * The path text is looked up in ReadIni before init and is later placed in front of the label
	 * in error and change messages.
	 */
	public InputNumberField(int columns, int min, int max, String zeichen,
			int parameter, int l, double firm, int path) {
		super();
		setName("InputNumberField" + parameter);
		setPath(ReadIni.getText(path));
		label = new JLabelBlack(l);
		lblUnitText = new JLabelBlack();
		init(columns, min, max, zeichen, parameter);
		firmwareVersion = firm;
	}

	/**
	 * setFirmware must follow init, since init would overwrite the firmware with 0.
	 */
	public InputNumberField(int columns, int min, int max, String zeichen,
			int parameter, double d) {
		super();
		setName("InputNumberField" + parameter);
		label = new JLabelBlack("...");
		lblUnitText = new JLabelBlack();
		init(columns, min, max, zeichen, parameter);
		setFirmware(d);
	}

	public void init(int columns, int min, int max, String zeichen,
			int parameter) {
		gui = this;
		super.setMargin(new Insets(0, 5, 0, 5));
		super.setMaximumSize(DIMENSION);
		super.setMinimumSize(DIMENSION);
		super.setPreferredSize(DIMENSION);
		super.setSize(DIMENSION);

		super.setColumns(columns);
		super.setHorizontalAlignment(JTextField.RIGHT);

		// A fresh Lizenz per field, replaced by setLizenz; the debug tooltip names it only when it
		// is not empty.
		m_lizenz = new Lizenz();
		this.standardMin = min;
		this.standardMax = max;
		this.min = min;
		this.max = max;
		this.thisParameter = parameter;
		hexValue = 0;

		prefix = zeichen;
		firmwareVersion = 0;

		NumberFormat formatter = NumberFormat.getNumberInstance(Locale.US);
		formatter.setParseIntegerOnly(true);

		// ToolTipManager.sharedInstance is shared by all components, so this sets the dismiss
		// delay for every tooltip in the application.
		ToolTipManager.sharedInstance().setDismissDelay(
				Defines.TOOLTIP_DELAY);

	}

	/**
	 * Stores the type for getValue4String and derives paramLength from it through
	 * Tools.getLen4MsgPackTyp.
	 */
	public void setMsgPackTypLen(int msgPackTyp) {
		setParamLength(Tools.getLen4MsgPackTyp(msgPackTyp));
		this.msgPackTyp = msgPackTyp;
	}
	/**
	 * Sets the tooltip from getToolTip, e.g. after min, max or the default changed.
	 */
	protected void updateToolTip() {
		setToolTipText(getToolTip());
	}

	/**
	 * Builds an HTML tooltip: the label in bold, a firmware line when hidden, the default, the
	 * standard and current bounds, the blocked reasons, an optional tip, and a grey debug block
	 * when Defines.DEBUG is set.
	 */
	public String getToolTip() {
		String bez = "";
		String tiptext = "<html>";
		if (label != null) {
			bez = label.getText();
		}
		tiptext += "<b>" + bez + "</b>";

		if (hidden) {
			tiptext += "<br><b>" + ReadIni.getText(5069, new String[]{" " + firmwareVersion})  + "</b>";
		}
		tiptext += "<br>" + ReadIni.getText(113) + ": " + defaultValue;
		tiptext += "<br>" + ReadIni.getText(4914) + ": "
				+ standardMin;
		tiptext += "<br>" + ReadIni.getText(4915) + ": "
				+ standardMax;
		tiptext += "<br>" + ReadIni.getText(4858) + ": " + min;
		tiptext += "<br>" + ReadIni.getText(4859) + ": " + max;
		// This line is added even when gesperrt is empty, so the caption always appears.
		tiptext += "<br><span style=\"color:#F26666\">"
				+ ReadIni.getText(5576) + ": " + gesperrt + "</span>";
		if (tip != null) {
			tiptext += "<br>" + ReadIni.getText(4861) + ": ";
			tiptext += tip;
		}
		if (Defines.DEBUG) {
			tiptext += "<br><span style=\"color:#A9A9A9\"><b>DEBUG:</b>";
			tiptext += "<br>" + ReadIni.getText(938) + ": " + firmwareVersion;

			if (m_lizenz != null && !m_lizenz.isEmpty()) {
				tiptext += "<br>" + ReadIni.getText(5575) + ": <span style=\"color:#F26666\">"
						+ m_lizenz.getName() + "</span>";
			}
			// The parameter is shown in decimal and as four upper-case hex digits, for example 300
			// as 0x012C.
			tiptext += "<br>Parameter: " + prefix
					+ thisParameter+"  (0x" + String.format("%04X", thisParameter ) +")";
			tiptext += "<br>ParameterID: " + prefix
					+ id+"  (0x" + String.format("%04X", id ) +")";
			tiptext += "<br>MsgPackTyp: (" + msgPackTyp+"  (0x" + String.format("%02X", msgPackTyp ) +")";
			tiptext += "<br>ControlID: " + this.getName();


		}

		tiptext += "</html>";

		return tiptext;
	}

	/**
	 * Restores the text by priority: lastValue if set, else defaultValue, else min as text.
	 */
	public void reset() {
		if (lastValue != null) {
			setText(lastValue);
		} else {
			if (defaultValue != null) {
				setText(defaultValue);
			} else {
				setText(Integer.toString(min));
			}
		}
	}

	/**
	 * Returns 0 when the parameter is disabled, leaving the text as it is; 1 when the value is
	 * within min and max; 2 otherwise. In the last case the default is shown and error 3015 is
	 * raised; with min 0, max 10 and value 12, the field shows defaultValue and 2 is returned.
	 */
	public int setValue(int value) {
		int ret = 0;
		if (isParamEnabled()) {
			if (value >= min && value <= max) {
				setText(Integer.toString(value));
				ret = 1;
			} else {
				@SuppressWarnings("unused")
				ErrorMessage message = new ErrorMessage();
				ret = 2;
				setText(defaultValue);

				setError3015(value);
			}
		}
		return ret;
	}

	/**
	 * Raises two errors: first the raw bounds, then ReadIni text 3015 formatted with the value,
	 * the parameter, the path, path plus label, and the default.
	 */
	public void setError3015(int value) {
		ErrorMessage error = new ErrorMessage();
		String name = "";
		if (label != null) {
			name = label.getText();
		}
		error.setError("min= " + min + " max= " + max, false);
		error.setError(String.format(ReadIni.getText(3015),
				"" +value, prefix
						+ thisParameter, getPath()+" / ", getPath()+" / " + name, defaultValue), false);
	}

	/**
	 * Logs the bounds and reports ReadIni text 3017, with min as the replacement value that
	 * setDefaultValue used.
	 */
	protected void setError3017(String value) {
		ErrorMessage error = new ErrorMessage();
		String name;
		if (label == null) {
			name = "";
		} else {
			name = label.getText();
		}
		error.setLog("Min=" + min + "  Max=" + max);
		error.setError(ReadIni.getText(3017, new String[] {
				value, prefix + thisParameter,
				getPath()+" / " + name,
				getPath()+" / " + name, min + "" }), false);
	}

	/**
	 * Treats value as an offset from the current min: min 5 and value 2 call setValue(7), which
	 * still applies the range check.
	 */
	public int setStandardMinValue(int value) {
		return setValue(min + value);
	}

	/**
	 * Offset from the current max, so only value 0 or below stays in range; max 10 with value 0
	 * sets 10, while value 1 gives 11 and returns 2.
	 */
	public int setStandardMaxValue(int value) {
		return setValue(max + value);
	}

	public void setMinToStandard() {
		min = standardMin;
	}

	public void setMaxToStandard() {
		max = standardMax;
	}

	/**
	 * Reads the integer column named by getDbName; any exception shows the default, returns 2 and
	 * reports 3015 with whatever value was read, 0 if the read itself failed.
	 */
	public int setValue(ResultSet set) {
		int ret = 0;
		int value = 0;

		if (isParamEnabled()) {

			try {
				value = set.getInt(getDbName());
				ret = setValue(value);
			} catch (Exception e) {
				ErrorMessage error = new ErrorMessage();
				error.setError(e, true);
				ret = 2;
				setText(defaultValue);
				setError3015(value);
			}

		}

		return ret;
	}

	/**
	 * gesperrt is cleared before the enabled check, so blocked reasons are reset on every default
	 * load. Only SQLException is caught here, and FastSQL.testDatabaseLost sees it first.
	 */
	public void setDefaultValue(ResultSet set) {
		
		gesperrt="";
		if (isParamEnabled()) {

			try {
				String tmp = set.getString(getDbName());
				int z = Integer.parseInt(tmp);
				if (z >= min && z <= max) {
					defaultValue = tmp;
				} else {
					// An out-of-range default is replaced by min; with min 1, max 9 and column
					// text "20", defaultValue becomes "1".
					defaultValue = Integer.toString(min);
					setError3017(tmp);
				}
			} catch (SQLException e) {
				FastSQL.testDatabaseLost(e);
				ErrorMessage error = new ErrorMessage();
				error.setError(e, true);
			}
		}
	}

	public void setPartnerObject(InputNumberField partner) {
		partnerObject= partner;
	}

	public void setN103(int value) {
		telegramCounter = value;
	}

	/**
	 * The firmware and licence test sets m_visible and hidden and records the reason.
	 * setVisibleDrIo then runs and can overwrite m_visible for its listed parameters while hidden
	 * keeps the test's result. Finally visibility, editability and the tooltip are applied.
	 */
	@Override
	public void setVisable(DoorDeviceAddress dosim) {
		dosim.getFirmwareVersion();
		if (!Tools.testeFirmware4Lizenz(dosim, m_lizenz, firmwareVersion)){
			m_visible = false;
			hidden = true;
			gesperrt += ", " + ReadIni.getText(4689);
			if (Defines.DEBUG_PARAM_VISIBLE) {
				ErrorMessage error = new ErrorMessage();
				error.setLog(String.format("Parameter:%s duch Firmwareversion:%s gesperrt",
						getDbName(), getFirmwareVersion()));
			}
		} else {
			m_visible = true;
			hidden = false;
		}
		
		setVisibleDrIo( dosim);
		setVisibleAll(m_visible);
		showValue(!hidden);
		super.setToolTipText(getToolTip());
	}

	/**
	 * Only on devices where istScuDr is true, and only for eight parameter numbers, m_visible is
	 * taken from Tools.isDcwModul4DoorVisable. 393 and 395 use module 1, 394 and 396 use module 2,
	 * 18 and 21 use module 3, and 19 and 22 use module 4; other parameters keep their value.
	 */
	public void setVisibleDrIo(DoorDeviceAddress dosim) {
		if (dosim.istScuDr()){
			if (thisParameter == 393){
				m_visible = Tools.isDcwModul4DoorVisable( dosim, 1 );
			} else 
			if (thisParameter == 394){
				m_visible = Tools.isDcwModul4DoorVisable( dosim, 2 );
			} else 
			if (thisParameter == 18){
				m_visible = Tools.isDcwModul4DoorVisable( dosim, 3 );
			} else 
			if (thisParameter == 19){
				m_visible = Tools.isDcwModul4DoorVisable( dosim, 4 );
			
			} else 
			if (thisParameter == 395){
				m_visible = Tools.isDcwModul4DoorVisable( dosim, 1 );
			} else 
			if (thisParameter == 396){
				m_visible = Tools.isDcwModul4DoorVisable( dosim, 2 );
			} else 
			if (thisParameter == 21){
				m_visible = Tools.isDcwModul4DoorVisable( dosim, 3 );
			} else 
			if (thisParameter == 22){
				m_visible = Tools.isDcwModul4DoorVisable( dosim, 4 );
			}
		}
	}

	public void setHidden(boolean enabled) {
	}

	public boolean isHidden() {
		return hidden;
	}

	public void setLabelEnabled(boolean enable) {
		if (label != null) {
			label.setEnabled(enable);
		}
	}

	/**
	 * Shows or hides the field and its name label; lblUnitText is not touched.
	 */
	public void setVisibleAll( boolean enable) {
		super.setVisible(enable);
		if (label != null) {
			label.setVisible(enable);
		}
	}

	public void setFirmware(double firm) {
		firmwareVersion = firm;
	}

	public void setLizenz(Lizenz lizenz) {
		m_lizenz = lizenz;
	}

	/**
	 * Can only turn m_visible off, never on, so a field already hidden stays hidden. With a null
	 * licence the check is skipped, but the current m_visible is still applied.
	 */
	@Override
	public void setVisable4Lizenz(DoorDeviceAddress dosim) {
		if (m_lizenz != null) {
			boolean isImLiz;

			isImLiz = m_lizenz.isLizenzOk(dosim.getLizenz() );
			if (!isImLiz) {

				gesperrt += ", " + ReadIni.getText(5575);
				m_visible = false;
				if (Defines.DEBUG_PARAM_VISIBLE) {
					ErrorMessage error = new ErrorMessage();
					error.setLog(String.format("Parameter: <b>%s</b> duch Lizenz: <b>%s</b> gesperrt",
							getDbName(), getLizenzName()));
				}
			}
		}
		setVisibleAll( m_visible);

	}

	public void setThisParameter(int thisParameter) {
		this.thisParameter = thisParameter;
	}

	public double getFirmwareVersion() {
		return firmwareVersion;
	}

	/**
	 * Logs a change only when log is true and a previous lastValue exists and differs from the
	 * text; the first call just takes the snapshot.
	 */
	public void setLastValue(boolean log ) {
		if (log &&  lastValue != null && !lastValue.equals( getText() )){
			setChangetLog();
		}
		lastValue = getText();
	}

	/**
	 * Needs setSentValue to have run first. It returns true and logs the change when the text
	 * matches sentValue, ignoring case.
	 */
	@Override
	public boolean testSentValue() {
		boolean ret =false;
		if (sentValue.equalsIgnoreCase( gui.getText())){
			setChangetLog();
			ret = true;
		}
				
		return ret;
	}
	/**
	 * Logs ReadIni text 1505 with the parameter, path and label, and the old and new text; with
	 * DEBUG_PARAM_TEST it adds text 6296 with the default and all bounds.
	 */
	private void setChangetLog() {
		ErrorMessage message = new ErrorMessage();
		String bez = "";
		if (label != null) {
			bez = label.getText();
		}
		String text = ReadIni.getText(1505, new String[] {
				prefix + thisParameter, getPath()+" / " + bez,
				lastValue, getText() });
		String text2="";
		if (Defines.DEBUG_PARAM_TEST){
			 text2 = String.format(ReadIni.getText(6296),  prefix + thisParameter,
					 defaultValue,  standardMin, standardMax,   min, max, 
					 lastValue, getText() );
		}
		message.setLog(text+"<br>" +text2);
	}

	public void setSentValue() {
		sentValue = getText();
	}

	/**
	 * Same test as getChanged, except that a hidden field never counts as changed.
	 */
	public boolean istChanged() {
		if (hidden) {
			return false;
		}
		if (getText() == null || lastValue == null)
			return false;
		if (lastValue.equalsIgnoreCase(getText())) {
			return false;
		}

		return true;
	}

	public boolean isParamEnabled() {
		return m_visible;
	}

	public boolean is2Set() {
		return isVisible();
	}

	public boolean isOnTheScreen() {
		return isShowing();
	}

	public boolean getChanged() {
		if (getText() == null || lastValue == null)
			return false;
		if (lastValue.equalsIgnoreCase(getText())) {
			return false;
		}
		return true;
	}

	public boolean isSent() {
		if (getText() == null || sentValue == null)
			return false;
		return sentValue.equalsIgnoreCase( getText());
	}

	/**
	 * Goes through string2Int, so unparsable text is replaced in the field by the default.
	 */
	public int getInt() {
		return string2Int(getText());
	}

	public int getParameterNumber() {
		return thisParameter;
	}

	public int getParameterId() {
		return id;
	}

	public JLabelBlack getLabelBlack() {
		return label;
	}

	public String getLabelText() {
		return label.getText();
	}

	/**
	 * Parameter number 1000 maps to an empty column name; all others map to prefix plus number.
	 */
	public String getDbName() {
		if (thisParameter == 1000) {
			return "";
		}
		return prefix + thisParameter;
	}

	/**
	 * If parsing fails and a default exists, the field shows the default, the parsed default is
	 * returned and 3015 is raised; for example, "abc" with default "5" gives 5. Without a default,
	 * 0 is returned and an error is raised.
	 */
	public int string2Int(String s) {
		int x = 0;
		try {
			x = Integer.parseInt(s);
		} catch (Exception e) {
			ErrorMessage error = new ErrorMessage();
			if (defaultValue != null) {
				setText(defaultValue);
				String name = "";
				if (label != null) {
					name = label.getText();
				}
				x = Integer.parseInt(defaultValue);
				setError3015(x);
			} else {
				error.setError("DefaultValue ERROR: on " + prefix
						+ thisParameter, true);
			}
		}
		return x;
	}

	/**
	 * Gives "name = 'value', " with a trailing comma and space so that fields can be joined; empty
	 * text is written as 0, and a disabled field gives an empty string.
	 */
	public String getSQL() {
		String ret = "";
		int x = 0;

		if (thisParameter == 100) {
			@SuppressWarnings("unused")
			int t = 0;
		}
		if (isParamEnabled()) {
			String s = getText();
			if( !s.isEmpty())  {
				x = string2Int(s);
			}
			ret = prefix + thisParameter + " = '" + x + "', ";
		}
		return ret;
	}

	/**
	 * Unlike getSQL, these bound fragments are gated by hidden rather than m_visible.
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
	 * Pads hexValue to four hex digits, splits them into two bytes and prefixes " 00 68 ";
	 * hexValue 0 yields " 00 68 00 00".
	 */
	public String getN104() {
		char[] cchar = { '0', '0', '0', '0' };
		StringBuffer s = new StringBuffer(12);
		s.append(Integer.toHexString(hexValue));
		s.insert(0, cchar, 0, (4 - s.length()));
		s.insert(2, " ");
		s.insert(0, " 00 68 ");

		return s.toString();
	}

	public int getN103() {
		return telegramCounter;
	}

	public String getHex(DoorDeviceAddress deviceAddress) {
		return getHex( 0, false, deviceAddress);
	}

	/**
	 * pos is not read. The value is skipped when this field's firmware is above the device's, or
	 * when the device sends only new parameters and sentValue equals lastValue.
	 */
	public String getHex(int pos, boolean useSmallPacket, DoorDeviceAddress deviceAddress) {

		if ((this.firmwareVersion > deviceAddress.getFirmwareVersion())
				|| (deviceAddress.getOnlyNewParam() & sentValue
						.equals(lastValue))) {
			return "";
		}
		char[] cchar = { '0', '0', '0', '0' };
		int parameter = thisParameter;
		int x = string2Int(getText());
		switch (thisParameter) {
		case 109: case 248:
			x += partnerObject.getInt();
			break;
		case 310:
			if(hidden){
				x=0xFF;
			}
			break;
		}
		// For non-SCU devices, parameters 100 to 110 except 104, and 247 and 248, are sent
		// multiplied by 100; for example, 5 becomes 500.
		if (!deviceAddress.istScu()
				&& (((thisParameter < 111 && thisParameter != 104) && 
						(thisParameter > 99))||		(thisParameter == 247) ||(thisParameter == 248))) {
			x *= 100;			
		} 

		// Traced for 500: "1f4" is padded to "01f4", then becomes " 01f4", then " 01 f4", and then
		// gets the two-byte parameter prefix. A small packet pads to two digits and has no prefix,
		// so 10 becomes " 0a". The hex digits are lower case.
		StringBuffer s = new StringBuffer(12);
		s.append(Integer.toHexString(x));
		s.insert(0, cchar, 0, (useSmallPacket?2:4) - s.length());
		s.insert(0, " ");
		if(!useSmallPacket){
			s.insert(3, " ");		
			s.insert(0, getHexParameter());
		}

		return paramType + s.toString();
	}

	 public String getValue() {
		 return getText();
	 }

	 /**
	  * Null or empty text gives -1; other text goes straight to Integer.parseInt.
	  */
	 public int getIntValue() {
		 String s = getValue();
		 int x;

		 if( s!= null && !s.isEmpty()) {
			 x = Integer.parseInt(s);
		 } else {
			 x = -1;
		 }

		 return x;
	 }

	 /**
	  * Editability, enabled state and the label's enabled state always move together.
	  */
	 public void showValue(boolean enabled) {
		 super.setEditable(enabled);
		 super.setEnabled(enabled);
		 setLabelEnabled(enabled);
	 }

	 /**
	  * A disabled parameter always passes. Unparsable text is replaced by the default, reported
	  * with value 0, and fails. An out-of-range number goes to showRangeError, which resets the
	  * text, and fails.
	  */
	 public boolean isInRange() {
		 String string = "";
		 if (isParamEnabled()) {
			 int z = 0;
			 try {
				 string = super.getText();
				 z = Integer.parseInt(string);
			 } catch (Exception e) {
				 setText(defaultValue);
				 setError3015(z);
				 return false;
			 }

			 if (z < min || z > max) {
				 showRangeError(string);
				 return false;
			 }
		 }
		 return true;
	 }

	 /**
	  * JTextField's constructor asks for this model, so every insertion, typed or through setText,
	  * passes the digit filter below.
	  */
	 @Override
	 protected Document createDefaultModel() {
		 return new InputTextFieldDocument();
	 }

	 /**
	  * The filter checks only the upper bound while typing, because partial input such as "1" on
	  * the way to "15" may still be below min; min is enforced later by isInRange.
	  */
	 protected class InputTextFieldDocument extends PlainDocument {

		 public void insertString(int offs, String str, AttributeSet attr)
				 throws BadLocationException {

			 char[] source = str.toCharArray();
			 char[] result = new char[source.length];
			 Toolkit toolkit = Toolkit.getDefaultToolkit();
			 int k=0;
			 // A non-digit beeps and drops the whole insert, so "12a34" inserts nothing.
			 for (int i = 0; i < result.length; i++) {
				 if (Character.isDigit(source[i])) {
					 result[k++] = source[i];
				 } else {
					 toolkit.beep();
					 k=0;
					 break;
				 }	 
			 }
			 // The new text is tried at its final position: with max 100 and text "12", typing "3"
			 // gives "123", which is over max, so nothing is inserted. Text too long for an int
			 // also fails to parse and is dropped.
			 String newString = new String(result, 0, k);
			 StringBuffer value = new StringBuffer( getText(0,getLength() ));
			 value.insert(offs, newString);
			 try{
				int x = Integer.parseInt(value.substring(0));
				if (x > max) {
					newString = "";
				}
			} catch (Exception e) {
				newString = "";
			}
		
			// An empty string inserts nothing in AbstractDocument, yet the action event still
			// fires, so listeners are notified even for rejected input.
			super.insertString(offs, newString, attr);
			InputNumberField.this.fireActionPerformed();
		 }
	 }

	 /**
	  * Delete and Backspace remove text without passing insertString, so this fires the action
	  * event for them as well.
	  */
	 class KListener implements KeyListener {

		 public void keyPressed(KeyEvent e) {
		 }

		 public void keyReleased(KeyEvent e) {
			 int k = e.getKeyCode();
			 if ((k == KeyEvent.VK_DELETE) || (k == KeyEvent.VK_BACK_SPACE)) {
				 InputNumberField.this.fireActionPerformed();
			 }
		 }

		 public void keyTyped(KeyEvent e) {
		 }
	 }

	 class FListener implements FocusListener {
		 public void focusGained(FocusEvent e) {
		 }

		 /**
		  * Temporary focus loss, such as to a popup, skips the check; a permanent loss runs
		  * isInRange and then shows a range error again with the current text.
		  */
		 public void focusLost(FocusEvent e) {
			 if (!e.isTemporary()) {
				 if (!isInRange()) {
					 showRangeError(getValue());
				 }
			 }
		 }
	 }

	 /**
	  * reset runs first, so the message reports the rejected newValue next to the restored
	  * lastValue.
	  */
	 protected void showRangeError(String newValue) {
		 reset();
		 String name = "";
		 if (label != null) {
			 name = label.getText();
		 }

		 String text = ReadIni.getText(970, new String[] {
				 newValue, name,
				 lastValue });

		 ErrorMessage message = new ErrorMessage();
		 message.setError(text, true);
	 }

	 /**
	  * For parameters 300 and 310 the event source must be a JCheckBox, whose selection enables or
	  * disables the field; other parameters ignore the event.
	  */
	 @Override
	 public void actionPerformed(ActionEvent actionEvent) {
		 Object obj = actionEvent.getSource();

		 switch (thisParameter) {
		 case 300:
		 case 310:

			 JCheckBox box = (JCheckBox) obj;
			 boolean enable = box.isSelected();

			 showValue(enable);
			 break;
		 default:
			 break;
		 }
	 }

	 @Override
	 public void addCompActionListener(Object inputtext) {
		 // Objects that are not ActionListeners are ignored.
		 if (inputtext instanceof ActionListener) {
			 addActionListener((ActionListener) inputtext);
		 }
	 }

	 @Override
	 public void removeCompActionListener(Object ControleObject) {
		 if (ControleObject instanceof ActionListener) {
			 removeActionListener((ActionListener) ControleObject);
		 }
	 }

	 public String getParamType() {
		 return paramType;
	 }

	 public void setParamType(String paramType) {
		 this.paramType = paramType;
	 }

	 public void setUnitText(String unitText) {
		 UnitText = unitText;
		 lblUnitText.setText(UnitText);
	 }

	 @Override
	 public void setTip(int tip) {
		 this.tip = (ReadIni.getText(tip));
		 this.setToolTipText(getToolTip());
	 }

	 public void setTip(String tip) {
		 this.tip = tip;
		 this.setToolTipText(getToolTip());
	 }

	 public int getParamLength() {
		 return paramLength;
	 }

	 /**
	  * Decodes the value from the telegram, range-checks it through setValue(int), and refreshes
	  * the tooltip; it returns 0 when disabled.
	  */
	 @Override
	 public int setValue(String inputMsgN104) {
		 int ret = 0;
		 int value = 0;

		 if (isParamEnabled()) {
			 value=getValue4String( inputMsgN104);
			 ret = setValue(value);
			 setToolTipText(getToolTip());
		 } 
		 return ret;
	 }

	 /**
	  * Positions count in steps of three characters, each being two hex digits and a space. Type
	  * 193 reads bytes 2 to 3, which are characters 6 to 11. Other types start at byte 3 and take
	  * the low two bits plus one bytes; for 0xC2 that is 3 bytes, characters 9 to 17. A short
	  * string reports an error and returns -1, which setValue then range-checks.
	  */
	 private int getValue4String(String inputMsgN104) {
		 int index = 2, len = 2, ret=0;
		 if (msgPackTyp != 193) {
			 index = 3;
			 len = (msgPackTyp & 0x03) +1;
		 }
		
		 if(inputMsgN104.length() >=  (len + index )*3){
			 ret =  Tools.getIntAt(inputMsgN104.substring(index * 3, (len + index) * 3));
		 }else{
			 ErrorMessage error = new ErrorMessage();
			 error.setError(String.format("ParameterFormatException Parameter %s , MsgPackTyp %02X",
					 inputMsgN104, msgPackTyp), false);
			ret = -1;
		 }

		 return ret;
	 }

	 /**
	  * Logs ReadIni text 4913 only when max actually changes; unlike setMin, it leaves the tooltip
	  * unchanged.
	  */
	 private void setMax(int max) {
		 if (this.max == max)
			 return;

		 ErrorMessage log = new ErrorMessage();
		 String message = ReadIni.getText(4913,
				 new String[] { prefix + thisParameter, label.getText(),
				 Integer.toString(this.max), Integer.toString(max) });
		 log.setLog(message);


		 this.max = max;

	 }

	 /**
	  * Logs text 4912 only on a real change, then refreshes the tooltip.
	  */
	 public void setMin(int min) {
		 if (this.min == min)
			 return;

		 ErrorMessage log = new ErrorMessage();
		 String message = ReadIni.getText(4912,
				 new String[] { prefix + thisParameter, label.getText(),
				 Integer.toString(this.min), Integer.toString(min) });
		 log.setLog(message);
		 this.min = min;
		 setToolTipText(getToolTip());
	 }

	 public int getStandardMin() {
		 return standardMin;
	 }

	 public int getStandardMax() {
		 return standardMax;
	 }

	 public int getMin() {
		 return min;
	 }

	 public int getMax() {
		 return max;
	 }

	 public void setParamLength(int paramLength) {
		 this.paramLength = paramLength;
	 }

	 /**
	  * An SQLException from the column read quietly restores standardMax and returns 0. Other
	  * failures, including a null column string reaching toInt, restore standardMax, return 2 and
	  * report text 4927. Text that is not a number becomes -1 through toInt and is stored as max.
	  */
	 public int setMax(ResultSet set) {
		 int ret = 0;
		 int value = 0;

		 try {
			 try {
				 String tmp = set.getString(getDbName());
				 value = toInt(tmp);
				 ret = 1;
				 max = value;
			 } catch (SQLException e) {
				 max = standardMax;
			 }
		 } catch (Exception e) {
			 ErrorMessage error = new ErrorMessage();
			 error.setError(e, true);
			 ret = 2;
			 max = standardMax;

			 String name = "";
			 if (label != null) {
				 name = label.getText();
			 }
			 error.setError(ReadIni.getText(4927, new String[]{
					 Integer.toString(value), prefix + thisParameter, getPath()+" / " + name,
					 getPath()+" / " + name, Integer.toString(standardMax) }), false);
		 }
		 setToolTipText(getToolTip());
		 return ret;
	 }

	 /**
	  * "F" and "T" in any case map to 0 and 1; other text is parsed as decimal, and anything
	  * unparsable gives -1.
	  */
	 private int toInt(String s) {
		 int ret = -1;
		 try {
			 if (s.equalsIgnoreCase("F")) {
				 ret = 0;
			 } else if (s.equalsIgnoreCase("T")) {
				 ret = 1;
			 } else {
				 ret = Integer.parseInt(s,10);

			 }
		 } catch (NumberFormatException nfe) {
			 ret = -1;
		 }

		 return ret;
	 }

	 /**
	  * Unlike setMax, every exception here, including SQLException, restores standardMin, returns
	  * 2 and reports text 4928.
	  */
	 public int setMin(ResultSet set) {
		 int ret = 0;
		 int value = 0;
		 try {
			 value = toInt(set.getString(getDbName()));
			 ret = 1;
			 if (thisParameter == 191) {
				 int sdf = 0;
			 }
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
			 error.setError(ReadIni.getText(4928, new String[] {
					 Integer.toString(value), prefix + thisParameter,
					 getPath()+" / " + name,
					 getPath()+" / " + name, Integer.toString(standardMin) }),
					 false);
		 }
		 setToolTipText(getToolTip());
		 return ret;
	 }

	 public Lizenz getLizenz() {

		 return m_lizenz;
	 }

	 private String getLizenzName() {
		 String ret = "";

		 if (m_lizenz != null) {
			 ret = m_lizenz.getName();
		 }
		 return ret;
	 }

	 public String getDefaultValue() {
		 return defaultValue;

	 }

	 public void setId(int id) {
		 this.id = id;
	 }

	 /**
	  * Encoded with Tools.getHexTwoByte; the id wins over the parameter number once it has been
	  * set to 0 or more.
	  */
	 protected String getHexParameter() {
		 String ret="";
		 if (id >= 0) {
			 ret =  Tools.getHexTwoByte(id);
		 } else {
			 ret = Tools.getHexTwoByte(thisParameter);
		 }
		 return ret;
	 }

	 public JLabelBlack getLabelUnitText() {
		 return  lblUnitText;
	 }

	public void setPath(String path) {
		this.path = path;
	}
	
	public String getPath() {
		return path;
	}

	/**
	 * Stores the licence and the firmware; modul is not read.
	 */
	public void setLizenzFirmwareModul(Lizenz lizenz, double firmware, int modul) {
		setLizenz(lizenz);
		setFirmware(firmware);
		
	}


}
