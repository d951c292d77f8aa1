/*
 * Holds a month-and-year date for one device parameter as epoch milliseconds and shows it as the
 * full month name and year. The text field is read-only, so the value changes only through the
 * calendar button or the setValue overloads. Values come from a database row, a six-character MMYY
 * substring, or an int whose hex digits give month and year. A zero value is replaced by the
 * Tools.makeCalendarplusJahr default and logged. Three timestamps are tracked: value, lastValue
 * (set by setLastValue) and sentValue (set by setSentValue). Change checks compare them, and
 * getSQL and getHex export value.
 */
package com.dalrato.tmssoft.inputfield;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.interfaces.ButtonInterface;
import com.dalrato.tmssoft.inputfield.interfaces.InterfaceComponentLizenz;
import com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents;
import com.dalrato.tmssoft.inputfield.interfaces.LabelInterface;
import com.dalrato.tmssoft.inputfield.interfaces.SqlInterface;
import com.dalrato.tmssoft.panel.JLabelBlack;
import com.dalrato.tmssoft.panel.dialogs.CalendarBox;
import com.dalrato.tmssoft.tool.DateAndTime;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.Lizenz;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Tools;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.ResultSet;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JButton;
import javax.swing.JTextField;

public class InputDatumMmJJ extends JTextField implements InterfaceInputComponents, SqlInterface, ActionListener,
		 LabelInterface, ButtonInterface, InterfaceComponentLizenz {

	/**
	 * Column prefix; prefix plus thisParameter forms the database column name, the SQL key and the
	 * log identifier, e.g. "p" and 12 give "p12".
	 */
	protected String prefix;
	/** Parameternummer. */
	protected int thisParameter;
	/** Firmware Nummer. */
	protected double firmwareVersion;
	/**
	 * Value at the last setLastValue call. istChanged and setLastValue compare it with value by
	 * month and year only, getHex compares it with sentValue, and the change log prints it as the
	 * old value.
	 */
	private long lastValue;
	/** Zuletzt uebertragener Wert. */
	private long sentValue;

	protected JLabelBlack label = null;

	public TmsButton amButton = null;
	/** Aktueller Wert. */
	protected long value;
	/**
	 * Used as minimum, preferred and maximum size, so layouts cannot stretch or shrink the field.
	 */
	private static final Dimension DIMENSION = new Dimension(70, 22);
	private int paramLength = 4;
	private String tip = null;

	private Lizenz m_lizenz;

	/**
	 * Cleared by setVisable when the device firmware is too old and recomputed by
	 * setVisable4Lizenz. While false, setValue(ResultSet) leaves the value unchanged and getSQL
	 * returns an empty string.
	 */
	private boolean visible = true;

	/**
	 * The default of -1 makes getHexParameter fall back to thisParameter.
	 */
	public int id = -1;

	private int msgPackTyp = 193;

	/** Aktueller Pfad. */
	private String path = "...";

	// -------------------------------------------------------------------------
	/**
	 * Konstruktor
	 * @param prefix Parameteranfang
	 * @param iParameter ParameterNumber
	 * @param labelText Text fuer den Vorangestellten Label
	 * @param buttonName wird nicht verwendet
	 * @param firmwareVersion Firmwarestand um den Parameter zu Aktivieren
	 */
	// -------------------------------------------------------------------------
	public InputDatumMmJJ(final String prefix, final int iParameter, final int labelText, final int buttonName,
			final double firmwareVersion) {
		super(10);

		super.setMaximumSize(InputDatumMmJJ.DIMENSION);
		super.setMinimumSize(InputDatumMmJJ.DIMENSION);
		super.setPreferredSize(InputDatumMmJJ.DIMENSION);

		this.prefix = prefix;

		thisParameter = iParameter;
		this.firmwareVersion = firmwareVersion;
		// Parameternummer wird in den Namen fuer spaetere Analyse uebernommen
		this.setName("InputDatumMmJJ" + iParameter);
		label = new JLabelBlack(labelText);

		// The button reports to this field, so a click reaches actionPerformed, which opens the
		// calendar.
		amButton = new TmsButton(Defines.CAL_1_DAY);

		amButton.setToolTipText(ReadIni.getText(4726));
		amButton.setPreferredSize(new Dimension(25, 20));
		amButton.setMaximumSize(new Dimension(25, 20));
		amButton.addActionListener(this);

		// Placeholder until a value is set; with editing off, the calendar button and setValue are
		// the only ways to change the value.
		super.setText("__.__.____");
		super.setEditable(false);
		setToolTipText(getToolTip());
		javax.swing.ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);

		m_lizenz = new Lizenz();
	}

	public void setMsgPackTypLen(final int msgPack) {
		// The parameter length is derived from the message pack type before the type itself is
		// stored.
		setParamLength(Tools.getLen4MsgPackTyp(msgPack));
		msgPackTyp = msgPack;
	}

	/**
	 * setLizenz.
	 * @param value Lizenz
	 */
	public void setLizenz(final Lizenz value) {
		m_lizenz = value;
	}
	
	/* (non-Javadoc)
	 * @see com.dalrato.tmssoft.inputfield.interfaces.InterfaceComponentLizenz#setVisable4Lizenz(com.dalrato.tmssoft.tool.DoorDeviceAddress)
	 */
	@Override
	public void setVisable4Lizenz(final DoorDeviceAddress door) {
		// Visibility here comes solely from the licence check, so unlike setVisable this can turn
		// the field visible again.
		visible = m_lizenz.isLizenzOk(door.getLizenz());
		setVisibleAll(visible);
	}
	
	public void setVisibleAll(final boolean value) {
		// Field, button and label are shown or hidden together, so a parameter never appears only
		// partly.
		super.setVisible(value);
		amButton.setVisible(value);
		if (label != null) {
			label.setVisible(value);
		}
	}

	@Override
	public void setTip(final int text) {
		tip = ReadIni.getText(text);
		setToolTipText(getToolTip());
		
	}

	@Override
	public boolean isParamEnabled() {
		return visible;
	}

	@Override
	public void setVisable(final DoorDeviceAddress door) {
		final double value = door.getFirmwareVersion();

		// Hides only when the required firmware is higher than the device's and the device reports
		// a nonzero version. For example, required 2.1 against device 2.0 hides the field, but
		// device 0.0 does not. This method never sets visible back to true.
		if (firmwareVersion > value) {
			if (value != 0.0) {
			visible = false;
			}
		}

		setVisibleAll(visible);
		setToolTipText(getToolTip());
	}

	@Override
	public String getLabelText() {
		return label.getText();
	}

	@Override
	public void removeCompActionListener(final Object owner) {
		if (owner instanceof ActionListener) {
			super.removeActionListener((ActionListener) owner);
		}
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		Object hllObj = null;

		hllObj = e.getSource();

		if (hllObj == amButton) {

			// Opens the calendar preset with the current value and stores the picked date.
			// fireActionPerformed then notifies listeners added through addCompActionListener, so
			// they see the new value.
			final CalendarBox clBox = Tools.startCalendar(value);
			final Date newDate = clBox.getCalendar().getTime();
			setValue(newDate.getTime());

			fireActionPerformed();

		}

	}

	private void setTextAm() {
		final SimpleDateFormat sdfdate = getFormater();
	}

	@Override
	public void addCompActionListener(final Object owner) {

		if (owner instanceof ActionListener) {
			addActionListener((ActionListener) owner);
		}

	}

	@Override
	public boolean istChanged() {
		boolean test = true;

		// Only the formatted month and year are compared, ignoring case, so a new value in the
		// same month counts as unchanged; e.g. the 3rd and the 28th of one month give the same
		// text and return false.
		final SimpleDateFormat sdfdate = new SimpleDateFormat("MMMMMMMMMMM yyyy");
		String b = null;

		b = sdfdate.format(lastValue);

		String c = null;
		c = sdfdate.format(value);
		if (b.equalsIgnoreCase(c)) {
			test = false;
		}
		return test;
	}

	public boolean isOnTheScreen() {
		return isShowing();

	}

	private SimpleDateFormat getFormater() {
		final SimpleDateFormat sdfdate = new SimpleDateFormat("MMMMMMMMMMM yyyy");
		return sdfdate;
	}

	@Override
	public boolean isSent() {

		// Unlike istChanged, this compares raw milliseconds, so any difference in day or time
		// makes the value count as not sent.
		if (sentValue == value) {
			return true;
		}
		return false;
	}

	@Override
	public boolean isInRange() {
		return true;
	}

	@Override
	public int setValue(final ResultSet rs) {
		int ret = 0;
		// While hidden, the row is not read and 0 is returned.
		if (visible) {
			try {
				final long value = rs.getLong(getDbName());
				final String table = rs.getMetaData().getTableName(1);
				// Rows from the table "parameterdefault" are not used as dates; the
				// Tools.makeCalendarplusJahr default is stored instead.
				if (table.equalsIgnoreCase("parameterdefault")) {
					ret = setValue(Tools.makeCalendarplusJahr());
				} else {
					ret = setValue(value);
				}
			} catch (final Exception e) {
				final ErrorMessage error = new ErrorMessage();
				// Any failure, e.g. a missing column, returns 2, stores the default date and logs
				// text 3015 with the value, parameter name, path, label and shown text.
				ret = 2;
				error.setError(e, true);

				setValue(Tools.makeCalendarplusJahr());
				String name = "";

				if (label != null) {
					name = label.getText();
				}

				error.setError(String.format(ReadIni.getText(3015), Long.toString(this.value), prefix + thisParameter,
						getPath() + " / " + name, getPath() + " / " + name, getText()), false);

			}
		}
		return ret;
	}

	@Override
	public void setDefaultValue(final ResultSet rs) {

		final long value = Tools.makeCalendarplusJahr();

		setValue(value);

	}

	@Override
	public String getDefaultValue() {
		return "";
	}

	public int setValue(final long val) {
		int ret = 0;
		final SimpleDateFormat sdfdate = new SimpleDateFormat("MMMMMMMMMMM yyyy");
		Date z = null;
		// A val of 0 counts as missing: the default is stored, text 3015 is logged and 2 is
		// returned. Any other val is stored unchanged and 0 is returned. The text uses the full
		// month name and four-digit year in the default locale, e.g. "December 2024".
		if (val == 0) {
			String name = "";
			if (label != null) {
				name = label.getText();
			}
			final long defaultValue = Tools.makeCalendarplusJahr();

			z = new Date(defaultValue);

			final ErrorMessage error = new ErrorMessage();
			error.setError(String.format(ReadIni.getText(3015), val, prefix + thisParameter, getPath() + " / " + name,
					getPath() + " / " + name, sdfdate.format(z)), false);

			ret = 2;
			value = z.getTime();
		} else {
			value = val;
			z = new Date(val);
			ret = 0;
		}
		setText(sdfdate.format(z));
		setToolTipText(getToolTip());
		return ret;
	}

	public long getValue() {
		return value;
	}

	// -------------------------------------------------------------------------
	/**
	 * setFirmware
	 * @param firmware Firmwarestand der TMS Software
	 */
	// -------------------------------------------------------------------------
	public void setFirmware(final double firmware) {
		firmwareVersion = firmware;

	}

	@Override
	public double getFirmwareVersion() {
		return firmwareVersion;
	}

	// -------------------------------------------------------------------------
	/**
	 * setSentValue
	 */
	// -------------------------------------------------------------------------
	@Override
	public void setSentValue() {
		sentValue = value;
	}

	@Override
	public void setLastValue(final boolean logChanged) {

		final SimpleDateFormat sdfdate = new SimpleDateFormat("MMMMMMMMMMM yyyy");
		String b = null;
		b = sdfdate.format(lastValue);
		String c = null;
		c = sdfdate.format(value);

		// A change is logged only when the month-year text differs and logChanged is true;
		// lastValue is updated in every case.
		if (!b.equalsIgnoreCase(c)) {

			if (logChanged) {
				setChangetLog();
			}
		}

		lastValue = value;

	}

	@Override
	public boolean testSentValue() {
		boolean ret = false;
		// Any raw millisecond difference from the sent value is logged and reported as true.
		if (sentValue != value) {
			setChangetLog();
			ret = true;
		}
		return ret;
	}

	private void setChangetLog() {

		final ErrorMessage error = new ErrorMessage();
		String name = "";
		if (label != null) {
			name = label.getText();
		}

		String hllLastValue = null;
		// The old value uses the default-locale date format, while the new value is the field's
		// month-year text.
		final DateFormat df = DateFormat.getDateInstance();

		final Date a = new Date(lastValue);
		hllLastValue = df.format(a);

		final String neusString = ReadIni.getText(1505, new String[] { prefix + thisParameter,
				getPath() + " / " + name, hllLastValue, getText() });
		
		String neus = "";
		if (Defines.DEBUG_PARAM_TEST) {
			neus = String.format(ReadIni.getText(6296), prefix + thisParameter, 0, 0, 0, 0, 0, lastValue, getText());
		}

		error.setLog(neusString + "<br>" + neus);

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
	public String getSQL() {
		if (!isParamEnabled()) {
			return "";
		}
		// Yields one column assignment with a trailing comma and space, ready to be joined with
		// others, e.g. "p12 = 1734256800000, ".
		return prefix + thisParameter + " = " + value + ", ";

	}

	/**
	 * getToolTip.
	 * @return Tooltip
	 */
	protected String getToolTip() {
		// Builds HTML with the label in bold and the required firmware, then the tip text if set.
		// In debug builds it also adds the parameter number and ID in decimal and four-digit hex,
		// plus the raw and formatted value.
		String bezeichnung = "";
		String text = "<html>";

		if (label != null) {
			bezeichnung = label.getText();
		}

		text += "<b>" + bezeichnung + "</b>";
		text += "<br>" + ReadIni.getText(938) + ": " + firmwareVersion;

		if (tip != null) {
			text += "<br>" + ReadIni.getText(4861) + ": ";
			text += tip;
		}
		if (Defines.DEBUG) {
			text += "<br><b>DEBUG:</b>";
			text += "<br>Parameter: " + prefix + thisParameter + "  (0x" + String.format("%04X", thisParameter) + ")";
			text += "<br>ParameterID: " + prefix + id + "  (0x" + String.format("%04X", id) + ")";

			text += "<br> Value: " + value;

			final SimpleDateFormat sdfdate = getFormater();
			text += "<br> Datum: " + sdfdate.format(value);
			text += "<br>ControlID: " + getName();
		}

		text += "</html>";
		return text;

	}

	/**
	 * setNoHidden.
	 * @param hidden boolean
	 * 
	 */
	public void setNoHidden(final boolean hidden) {
		// Enables or disables field, label and button together.
		setEnabled(hidden);
		label.setEnabled(hidden);
		amButton.setEnabled(hidden);
	}

	@Override
	public int getParamLength() {
		return paramLength;
	}

	public void setParamLength(final int len) {
		paramLength = len;
	}

	@Override
	public int setValue(final String rese) {
		final int ret = 1;
		int mon = 0;
		int jahr = 0;

		// Characters 6 to 11 hold a decimal MMYY number, split by repeated subtraction, e.g. 1224
		// gives month 12 and year 2024. The day is set to 15; the time stays from the current date.
		int x = Tools.getIntAt(rese.substring(6, 12));

		while (x >= 100) {

			x -= 100;
			mon++;

		}

		jahr = 2000 + x;

		final GregorianCalendar cal = new GregorianCalendar();

		cal.set(Calendar.DAY_OF_MONTH, 15);
		// Calendar months start at 0, hence mon - 1.
		cal.set(Calendar.MONTH, mon - 1);
		cal.set(Calendar.YEAR, jahr);

		setValue(cal.getTimeInMillis());
		setToolTipText(getToolTip());

		return ret;
	}

	@Override
	public int setValue(final int rese) {
		// A value of 0 leaves the field unchanged; 1 is returned in every case.
		if (rese != 0) {

			// Hexdarstellung: Monat vor den letzten zwei Ziffern (Jahr)
			final String zahlHex = Integer.toHexString(rese);

			String hllJahr = "";
			int year = 2000;
			int month = 0;

			// The hex digits are read as decimal, e.g. 0x1224 gives hex "1224". The last two
			// digits "24" give year 2024 and the rest "12" gives month index 11, December. The
			// date is set to the 15th at 10:00:00.000.
			hllJahr = zahlHex.substring(zahlHex.length() - 2, zahlHex.length());
			year = year + Integer.parseInt(hllJahr);

			hllJahr = zahlHex.substring(0, zahlHex.length() - 2);
			month = Integer.parseInt(hllJahr) - 1;

			final GregorianCalendar cal = new GregorianCalendar();
			cal.set(Calendar.DAY_OF_MONTH, 15);
			cal.set(Calendar.HOUR_OF_DAY, 10);
			cal.set(Calendar.MINUTE, 0);
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);

			cal.set(Calendar.MONTH, month);
			cal.set(Calendar.YEAR, year);

			setValue(cal.getTime().getTime());

		}

		return 1;

	}

	@Override
	public int setStandardMinValue(final int aktStandardMin) {
		// A minimum of 0 takes the missing-value path of setValue(long), storing the default and
		// returning 2.
		return setValue(0L + aktStandardMin);

	}

	@Override
	public int setStandardMaxValue(final int aktStandardMin) {

		// Ignores the argument and stores 100 as epoch milliseconds.
		return setValue(100L);

	}

	@Override
	public void showValue(final boolean flag) {

		setEnabled(flag);

	}

	/**
	 * getHex.
	 * @param door Siehe DoorDeviceAddress
	 * @return Hextext
	 */
	public String getHex(final DoorDeviceAddress door) {
		
		// Export is skipped when the device firmware is older than required, and, in only-new
		// mode, when the sent value equals the last value.
		if (firmwareVersion > door.getFirmwareVersion()) {
			return "";
		}

		if (door.getOnlyNewParam()) {
			if (sentValue == lastValue) {
				return "";
			}

		}

		final DateAndTime date = new DateAndTime();
		date.setTime(new Date(value));

		// The result is the parameter hex (ID or number) followed by DateAndTime's hex month and
		// hex year.
		final StringBuffer hex = new StringBuffer(12);

		hex.append(getHexParameter());

		hex.append(date.getHexMonth());
		hex.append(date.getHexYear());

		return hex.toString();

	}

	public void setId(final int iParam) {
		id = iParam;
	}

	protected String getHexParameter() {
		String ret = "";
		// The ID is used when it is 0 or greater, otherwise the parameter number, each as two
		// bytes of hex.
		if (id >= 0) {
			ret = Tools.getHexTwoByte(id);
		} else {
			ret = Tools.getHexTwoByte(thisParameter);
		}
		return ret;
	}

	@Override
	public String getDbName() {
		return prefix + thisParameter;
	}

	public void setLabelEnabled(final boolean value) {
		if (label != null) {
			label.setEnabled(value);
		}

	}

	@Override
	public JLabelBlack getLabelBlack() {
		return label;
	}

	@Override
	public JButton getButton() {
		return amButton;
	}

	@Override
	public Lizenz getLizenz() {
		return m_lizenz;
	}

	@Override
	public JLabelBlack getLabelUnitText() {
		return null;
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
