/*
 * Holds one short-valued device parameter as a Swing text field that accepts only digits and a
 * minus sign. It checks the entry against a current min/max range, which can be replaced from
 * database rows or a device string and restored to the constructor bounds. It keeps default, last
 * and sent values to detect and log changes, writes SQL assignment fragments keyed by prefix plus
 * parameter number, and encodes the value as hex for a door device. setVisable compares firmware
 * versions and sets the hidden flag, which makes value setting, range checks and SQL output skip
 * the field. The error paths in setValue, string2Int and isInRange write defaultValue back, and
 * string2Int parses it, so they rely on setDefaultValue having stored a number first.
 */
package com.dalrato.tmssoft.inputfield;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents;
import com.dalrato.tmssoft.inputfield.interfaces.LabelInterface;
import com.dalrato.tmssoft.inputfield.interfaces.MinMaxInterface;
import com.dalrato.tmssoft.inputfield.interfaces.SqlInterface;
import com.dalrato.tmssoft.panel.JLabelBlack;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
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

public class InputNumberFieldShort extends JTextField implements MinMaxInterface, InterfaceInputComponents, SqlInterface, ActionListener, LabelInterface
{
	/**
	 * Applied in init as the minimum, maximum, preferred and current size, so the layout cannot
	 * stretch the field.
	 */
	private static final Dimension DIMENSION = new Dimension(62,20);
	/**
	 * Constructor bounds; setDefaultValue, setMinToStandard/setMaxToStandard and failed
	 * setMin/setMax(ResultSet) copy them back into min and max.
	 */
	protected short standardMin;
	protected short standardMax;
	protected short min;            // current minimum value
	protected short max;            // current maximum value
	/**
	 * Only read by getN104 and getN103; setN103 is the only setter of either shown here.
	 */
	private int code104 = 0;
	private int code103 = 0;
	/**
	 * getHex adds this field's value for parameters 109 and 248, so it must be set before getHex
	 * runs for those parameters or a NullPointerException follows.
	 */
	protected InputNumberFieldShort partnerObject ;
	protected int thisParameter;              
	/**
	 * Text captured by setLastValue; reset restores it first, and change detection compares the
	 * current text against it.
	 */
	protected String lastValue;
	protected String defaultValue;
	protected String sentValue;
	protected String prefix;
	/**
	 * Lowest door firmware that supports this parameter; compared in setVisable and getHex, and
	 * set to 1.0 by init.
	 */
	protected double firmwareVersion;
	protected JLabelBlack label=null;
	/**
	 * Set by setVisable; when true, setValue, isInRange, getSQL and the min/max SQL methods skip
	 * the field.
	 */
	protected boolean hidden=false;
	/**
	 * Prepended unchanged to every non-empty getHex result.
	 */
	private String paramType="";
	private String tip=null;
	private int paramLength=4;
	/**
	 * Returned by getParameterId and shown in the debug tooltip; it stays -1 unless changed
	 * outside the code shown here.
	 */
	private int id = -1;
	/**
	 * Points at this field once init runs; testSentValue reads the text through it.
	 */
	private JTextField gui;
	/**
	 * Location text put in front of the label in error and change-log messages.
	 */
	private String path = "...";
	
	/**
	 * Uses a placeholder label; firmwareVersion stays at the 1.0 set by init.
	 */
	public InputNumberFieldShort(int iRows, int iMin, int iMax, String sPrefix, int iParameter)
	{
		super();
		setName("InputNumberFieldShort"+ iParameter);
		label = new JLabelBlack ("...");		
		init(iRows, iMin, iMax, sPrefix, iParameter);
	}
	
    /**
     * The label text is looked up by its numeric text id.
     */
    public InputNumberFieldShort(int iRows, int iMin, int iMax, String sPrefix, int iParameter, int iBezeichunug)
	{
		super();
		setName("InputNumberFieldShort"+ iParameter);
		label = new JLabelBlack (iBezeichunug);		
		init(iRows, iMin, iMax, sPrefix, iParameter);
	}
	
	 /**
	  * firmwareVersion is assigned after init because init resets it to 1.0, and the tooltip is
	  * then rebuilt so it shows the new version.
	  */
	 public InputNumberFieldShort(int iRows, int iMin, int iMax, String sPrefix, int iParameter, int iBezeichunug, double firmwareVersion)
	{
		super();
		setName("InputNumberFieldShort"+ iParameter);
		label = new JLabelBlack (iBezeichunug);		
		init(iRows, iMin, iMax, sPrefix, iParameter);
		this.firmwareVersion = firmwareVersion;
		setToolTipText(getToolTip());
	}
	 
	 /**
	  * The path is set before init, but the tooltip built in init still shows firmware 1.0 until
	  * setVisable or setValue(String) rebuilds it.
	  */
	 public InputNumberFieldShort(int iRows, int iMin, int iMax, String sPrefix, int iParameter, int iBezeichunug, double firmwareVersion, int location)
		{
			super();
			setName("InputNumberFieldShort"+ iParameter);
			setPath(ReadIni.getText(location));
			label = new JLabelBlack (iBezeichunug);		
			init(iRows, iMin, iMax, sPrefix, iParameter);
			this.firmwareVersion = firmwareVersion;
		}
	 
	/**
	 * setFirmware runs after init, so the tooltip built there still shows version 1.0.
	 */
	public InputNumberFieldShort(int iRows, int iMin, int iMax, String sPrefix, int iParameter, double firmwareVersion)
	{
		super();
		setName("InputNumberFieldShort"+ iParameter);
		label = new JLabelBlack ("...");		
		init(iRows, iMin, iMax, sPrefix, iParameter);
		setFirmware(firmwareVersion);
	}
	

	/**
	 * Constructors call this after creating the label, so the tooltip built at the end already
	 * contains the label text.
	 */
	public void init(int iRows, int iMin, int iMax, String sPrefix, int iParameter)
	{
		gui = this;
		
		super.setMargin(new Insets(0, 5, 0, 5));
		super.setMaximumSize(DIMENSION);
		super.setMinimumSize(DIMENSION);
		super.setPreferredSize(DIMENSION);
		super.setSize(DIMENSION);

		// das Eingabefeld wird rechtsbündig formatiert
		super.setColumns(iRows);
		super.setHorizontalAlignment(JTextField.RIGHT);
		// The int bounds are narrowed by a cast, so a value outside the short range wraps; for
		// example, 70000 becomes 4464.
		standardMin = (short) iMin;
		standardMax = (short) iMax;
		min = (short) iMin;
		max = (short) iMax;		
		thisParameter = iParameter;
		code104 = 0;
		prefix = sPrefix;
		firmwareVersion = 1.0;
		
		NumberFormat integerFormatter = NumberFormat.getNumberInstance (Locale.US);
        integerFormatter.setParseIntegerOnly (true);
        setToolTipText(getToolTip());
		// This changes the dismiss delay of the shared ToolTipManager, so it applies to every
		// tooltip in the application.
		ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
	}

	@Override
	public String getLabelText()
	{
		return label.getText();
	}
	
	/**
	 * Builds an HTML tooltip with the label, current and standard bounds, default value and
	 * firmware version. A hidden field adds a firmware notice, and debug mode adds the
	 * identifiers.
	 */
	public String getToolTip ()
	{
		String bezeichnung="";
		String text="<html>";
		if (label!=null) bezeichnung=label.getText();
		text += "<b>"+bezeichnung+"</b>";
		if (hidden)	text += "<br><b>" + ReadIni.getText(5069,new String[]{" "+firmwareVersion}) + "</b>";
		text += "<br>"+ ReadIni.getText(4858) + ": " +min;
		text += "<br>"+ ReadIni.getText(4859) + ": " +max;
		text += "<br>"+ ReadIni.getText(4914) + ": " + standardMin;
		text += "<br>"+ ReadIni.getText(4915) + ": " + standardMax;
		text += "<br>"+ ReadIni.getText(113) + ": " + defaultValue;
		text += "<br>"+ ReadIni.getText(938) + ": " + firmwareVersion;
		
		if (tip!=null)
		{
			text += "<br>" + ReadIni.getText(4861) + ": ";
			text += tip;
		}
		if (Defines.DEBUG)
		{
			text += "<br><span style=\"color:#A9A9A9\"><b>DEBUG:</b>";
			text += "<br>"+ ReadIni.getText(938) + ": " + firmwareVersion;
			// %04X prints the parameter in at least four uppercase hex digits, so 105 gives 0069;
			// an id of -1 prints as FFFFFFFF.
			text += "<br>Parameter: "+ prefix + thisParameter + "  (0x"+String.format("%04X", thisParameter) +")";
			text += "<br>ParameterID: "+ prefix + id + "  (0x"+String.format("%04X", id) +")";
			text += "<br>ControlID: "+ getName();
		}
		text += "</html>";
		return text;
	}

	/**
	 * Restores the field in order of preference: the last value, then the default, then the
	 * current minimum.
	 */
	public void reset()
	{
		if (lastValue != null) setText(lastValue);
		else if (defaultValue!=null) setText(defaultValue);
		else setText(Integer.toString(min));
	}

	/**
	 * Returns 0 without touching the text when the field is hidden. Otherwise a value outside
	 * min..max writes defaultValue and reports an error (returns 2), and an in-range value is
	 * written (returns 1). Example: with a range of 0..100, 150 returns 2.
	 */
	@Override
	public int setValue(int i_Value)
	{		
		// return:   0 = kein Eintrag
		//			 1 = OK
		// 			 2 = Error

		int ret=0;
		if (thisParameter == 105 
				| thisParameter == 106 
				| thisParameter == 107 )
		{
			int i=0;
		}
		NumberFormat.getNumberInstance (Locale.US);
		if (!hidden)
		{
			if (i_Value < min || i_Value > max)
			{
				ErrorMessage error = new ErrorMessage();
				ret = 2;
				setText(defaultValue);
				String bezeichnung="";
				if (label!=null) bezeichnung=label.getText();
				error.setError(ReadIni.getText(3015,new String[] {Integer.toString(i_Value), prefix + thisParameter, this.getPath() + " / " + bezeichnung,this.getPath() + " / " + bezeichnung, defaultValue }),false);
			}
			else
			{
				// OK
				setText(Short.toString((short)i_Value));
				// The cast cannot wrap here, because the value lies inside the short bounds
				// min..max.
				ret = 1;
			}
		}
		return ret;
	}

	@Override
	public int setValue(ResultSet rs)
	{		
		// return:   0 = kein Eintrag
		//			 1 = OK
		// 			 2 = Error

		int ret=0;
		int i_Value = 0;
		if (!hidden)
		{
			try
			{
				// Reads the column named by getDbName, so prefix "P" with parameter 105 reads
				// column P105.
				i_Value = rs.getInt(getDbName());
				ret = setValue(i_Value);
			}
			catch (Exception e)
			{
				ErrorMessage error = new ErrorMessage();
				error.setError(e,true);
				// If the read itself failed, the range message that follows reports i_Value as 0.
				ret = 2;
				setText(defaultValue);
				String bezeichnung="";
				
				if (label!=null) bezeichnung=label.getText();
				error.setError(ReadIni.getText(3015,new String[] {Integer.toString(i_Value), prefix + thisParameter, this.getPath() + " / " + bezeichnung,this.getPath() + " / " + bezeichnung, defaultValue }),false);
			}
		}
		return ret;
	}

	/**
	 * The argument is ignored, and the current min is written rather than standardMin.
	 */
	public int setStandardMinValue(int dummy )
	{
		return setValue(min);
	}

	/**
	 * The argument is ignored, and the current max is written rather than standardMax.
	 */
	public int setStandardMaxValue(int dummy)
	{
		return setValue(max);
	}

	/**
	 * Loads the default from the parameter's column. A default outside the standard range is
	 * replaced with standardMin and reported. A null or non-numeric string makes Short.parseShort
	 * throw a NumberFormatException, which this catch block does not handle.
	 */
	public void setDefaultValue(ResultSet rs)
	{
		if (!hidden)
		{
			String value = "";
			short intValue = 0;
			try
			{
				value = rs.getString(getDbName());
				intValue = Short.parseShort(value);
				// Bounds go back to the standard range before the check, discarding any range set
				// earlier from a device or the database.
				min = standardMin;
				max = standardMax;
				if (intValue < min || intValue > max)
				{
					ErrorMessage error = new ErrorMessage();
					defaultValue = Integer.toString(min);
					error.setError(ReadIni.getText(3017,new String[] {value, prefix + thisParameter, this.getPath() + " / " +label.getText(),this.getPath() + " / " +label.getText(), defaultValue }),false);
				}
				else
				{
					defaultValue = value;
				}
			}
			catch (SQLException e)
			{
				FastSQL.testDatabaseLost (e);
				ErrorMessage error = new ErrorMessage();
				error.setError(e,true);
			}

		}
	}

	public String getDefaultValue()
	{
		return defaultValue;
	}

	public void setPartnerObject(InputNumberFieldShort partnerObject)
	{
		this.partnerObject = partnerObject;
	}

	public void setN103(int aCode103)
	{
		this.code103 = aCode103;
	}

	/**
	 * Hides the field when its required firmware is newer than the door's, except when the door
	 * reports 0. Example: a field needing 2.1 is hidden on a 2.0 door but shown when the door
	 * reports 0.
	 */
	@Override
	public void setVisable(DoorDeviceAddress door)
	{
		// wird auf dieser Firmware einges angezeigt ?
		double firmware = door.getFirmwareVersion();
		if (this.firmwareVersion > firmware && firmware !=0)
		{
			// Parameter verstecken
			super.setEditable(false);
			super.setEnabled(false);
			setLabelEnabled(false);
			hidden = true;
		}
		else
		{
			// anzeigen
			super.setEditable(true);
			super.setEnabled(true);
			setLabelEnabled(true);
			hidden = false;
		}
		// The tooltip is rebuilt so the hidden-firmware notice appears or disappears with the
		// state.
		super.setToolTipText(this.getToolTip());
	}
	
	@Override
	public boolean isParamEnabled()
	{
		if (hidden) return false;
		return true;
	}
	
	@Override
	public boolean isOnTheScreen() 
	{
		return this.isShowing();
	}

	/**
	 * Overridden so the label is always enabled or disabled along with the field.
	 */
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		setLabelEnabled(enabled);
	}
	
	public void setLabelEnabled(boolean enabled)
	{
		if (label != null) label.setEnabled(enabled);
	}

	public void setFirmware(double firmware)
	{
		this.firmwareVersion=firmware;
	}
	
	@Override
	public double getFirmwareVersion()
	{
		return this.firmwareVersion;
	}

	/**
	 * A change is logged only when the parameter was sent, a previous value exists and it differs;
	 * the current text then becomes the new baseline.
	 */
	@Override
	public void setLastValue(boolean paramSent)
	{
		if (paramSent && lastValue != null && !lastValue.equals(this.getText())) setChangetLog();			
		this.lastValue = this.getText();
	}
	
	/**
	 * setSentValue must have run first, since a null sentValue throws a NullPointerException. A
	 * match ignores case and writes a change-log entry.
	 */
	@Override
	public boolean testSentValue ( )
	{
		boolean ret = false;
		if (sentValue.equalsIgnoreCase(gui.getText()))
		{
			this.setChangetLog();
			ret = true;
		}
		return ret;
	}
	
	/**
	 * The log entry pairs lastValue as the old value with the current text as the new one; the
	 * debug test flag adds default, standard and current bounds.
	 */
	private void setChangetLog()
	{
		ErrorMessage error = new ErrorMessage();
		String bez="";
		if (label!=null) bez=label.getText();
		String temp =""; 
		temp = ReadIni.getText(1505, new String[] {prefix + thisParameter, this.getPath() + " / " + bez, lastValue, this.getText()});
		String debugText = "";
		
		if (Defines.DEBUG_PARAM_TEST) 
		{
			debugText = String.format(ReadIni.getText(6296), prefix + thisParameter, defaultValue, standardMin, standardMax, min, max, lastValue, getText()); 
		}
		error.setLog(temp + "<br>" + debugText);
	}

	public void setSentValue()
	{
		sentValue = this.getText();
	}

	/**
	 * A hidden field never counts as changed, and neither does a field with no lastValue yet.
	 */
	@Override
	public boolean istChanged()
	{
		// jeder baustein der zu RESET gehört muß das Änderungsflag setzen
				
		if (hidden) return false;
		else if ( ( this.getText() != null ) 
				&& ( lastValue != null )
				&& (!lastValue.equalsIgnoreCase(this.getText())) )
			return true;
		else
			return false;
	}

	/**
	 * Same comparison as istChanged, but it also reports changes on hidden fields.
	 */
	public boolean getChanged()
	{
		if ((this.getText() != null) && (lastValue != null) && (!lastValue.equalsIgnoreCase(this.getText())))
			return true;
		else
			return false;
	}

	/**
	 * True only when both strings exist and match, ignoring case.
	 */
	@Override
	public boolean isSent()
	{
		if ((this.getText() != null) && (sentValue != null))
				return sentValue.equalsIgnoreCase(this.getText());
		return false;
	}

	/**
	 * Goes through string2Int, so unparsable text is replaced by the default as a side effect.
	 */
	public int getInt()
	{
		return string2Int(getText());
	}

	@Override
	public int getParameterNumber()
	{
		return thisParameter;
	}

	@Override
	public int getParameterId()
	{
		return id;
	}

	@Override
	public JLabelBlack getLabelBlack()
	{
		return label;
	}

	/**
	 * Serves both as the database column name and as the key in the SQL fragments.
	 */
	@Override
	public String getDbName()
	{
		return prefix + thisParameter;
	}

	/**
	 * Unparsable or out-of-short text, such as "40000" or "", writes defaultValue into the field,
	 * parses that instead and reports an error.
	 */
	public short string2Int(String value)
	{
		short x = 0;
		try
		{
			x = Short.parseShort (value);
		}
		catch (Exception e)
		{
			setText(defaultValue);
			String bezeichnung="";
			if (label!=null) bezeichnung=label.getText();
			// If defaultValue is also null or non-numeric, this second parse throws a
			// NumberFormatException out of the method.
			x = Short.parseShort (defaultValue);
			ErrorMessage error = new ErrorMessage();
			error.setError(ReadIni.getText(3015,new String[] {value, prefix + thisParameter, this.getPath() + " / " + bezeichnung,this.getPath() + " / " + bezeichnung, defaultValue }),false);
		}
		return x;
	}

	@Override
	public String getSQL()
	{
		if (hidden) return "";
		short x = 0;
		x = string2Int(getText());
		
		// The value is quoted and the fragment ends with ", " so callers can chain fragments; for
		// example, prefix P, parameter 105 and text 12 give "P105 = '12', ".
		return prefix + thisParameter + " = '" + x + "', ";
	}

	@Override
	public String getMinSql()
	{
		// Hidden fields add nothing, so a chained statement simply leaves out their column.
		if (hidden) return "";
		return prefix + thisParameter + " = '" + min + "', ";
	}

	@Override
	public String getMaxSql()
	{
		if (hidden) return "";
		return prefix + thisParameter + " = '" + max + "', ";
	}

	@Override
	public void setMinToStandard()
	{
		min = standardMin;
	}

	@Override
	public void setMaxToStandard()
	{
		max = standardMax;
	}

	@Override
	public int getStandardMin()
	{
		return standardMin;
	}

	@Override
	public int getStandardMax()
	{
		return standardMax;
	}

	@Override
	public int getMin()
	{
		return min;
	}

	@Override
	public int getMax()
	{
		return max;
	}

	/**
	 * Pads the hex parameter number to four digits and splits it into two bytes. Example: 105
	 * becomes "69", then "0069", then " 0069", then " 00 69". A number above 0xFFFF makes the pad
	 * count negative and insert throws.
	 */
	protected String getHexParameter()
	{
		char[] z = {'0', '0', '0', '0'};
        StringBuffer s = new StringBuffer(6);
        s.append(Integer.toHexString(thisParameter));
        s.insert(0, z, 0, 4 - s.length());
        s.insert(0, " ");
        s.insert(3, " ");
		return s.toString();
	}

	public String getN104()
	{
		char[] z = {'0', '0', '0', '0'};
        StringBuffer s = new StringBuffer(12);
        s.append(Integer.toHexString(code104));
        s.insert(0, z, 0, 4 - s.length());
        s.insert(2, " ");
        // With code104 at 0 the steps give "0000", then "00 00", then " 00 68 00 00".
        s.insert(0, " 00 68 ");
		return s.toString();
	}

	public int getN103()
	{
		return code103;
	}

	@Override
	public String getHex(DoorDeviceAddress door)
	{
		return getHex(0, false, door);
	}

	/**
	 * Returns an empty string when the field needs newer firmware than the door has, or when the
	 * door wants only new parameters and the value already sent equals lastValue. Otherwise it
	 * returns paramType followed by the value in hex, in one byte (ofShort) or two, with the
	 * two-byte form preceded by the parameter number.
	 */
	public String getHex(int n103, boolean ofShort, DoorDeviceAddress door)
	{
		// nicht senden, wenn die Firmware zu alt ist oder nur neue Parameter
		// gesendet werden und dieser Wert bereits gesendet wurde
		String ret="";
		
		if (
				(firmwareVersion > door.getFirmwareVersion()
				||
				(
						(door.getOnlyNewParam() 
						&& sentValue != null
						&& sentValue.equals(lastValue)
						)
				)
				)
			)
		{
			// leeren String senden
		}
		else
		{
			char[] z = {'0', '0', '0', '0' };
			int paramal = thisParameter;
			// ES200 doors number parameters 100 lower, so parameter 105 goes out as 5.
			if (door.isES200()) paramal = thisParameter-100;
				
			int x = string2Int(this.getText());
			// Parameters 109 and 248 send the sum with the partner field, and a hidden parameter
			// 310 sends 0xFF.
			switch (thisParameter)
			{
				case 109:
				case 248:
					x += partnerObject.getInt();
					break;
				case 310:
					if (hidden) x = 0xFF;
					break;
			}
			
			// On non-SCU doors, parameters 100..110 (except 104), 247 and 248 are scaled by 100;
			// for example, 3 becomes 300, which is 0x12c.
			if (!door.istScu() && (( thisParameter < 111 && thisParameter != 104 && thisParameter > 99) 
								|| thisParameter == 247 
								|| thisParameter == 248))
			{
				x *= 100;
			}
			StringBuffer s = new StringBuffer(12);
			// Integer.toHexString yields lowercase digits without padding, so 300 gives "12c";
			// with ofShort it is masked to "2c".
			s.append(Integer.toHexString(x & (ofShort ? 0xFF : 0xFFFF)));			
			// Left-pads the hex value with zeros to 2 digits (one byte) or 4 digits (two bytes).
			// Example: 300 * 100 = 30000 gives "7530", and 5 gives "0005" or "05". The value is
			// cut to one or two bytes first, so a negative x goes out in two's complement.
			s.insert(0, z, 0, (ofShort ? 2 : 4) - s.length());
			// For the two-byte form, "012c" becomes " 012c" here and " 01 2c" after the space at
			// index 3.
			s.insert(0, " ");
			if (!ofShort)
			{
				// Parameternummer voranstellen
				s.insert(3, " ");
				// The two-byte parameter number from Tools.getHexTwoByte goes in front of the
				// value bytes.
				s.insert(0,  Tools.getHexTwoByte(paramal));
			}
			ret= paramType + s.toString();
		}
		return ret;
	}

	public String getValue()
	{		
		return this.getText();
	}

	/**
	 * Empty or null text gives -1. Other text goes straight to Integer.parseInt, so non-numeric
	 * text throws instead of falling back to the default.
	 */
	public int getIntValue()
	{
		String svalue = this.getValue();
		int x;

		if (svalue == null || svalue.isEmpty())
		{
			x = -1;
		}
		else
		{
			x = Integer.parseInt(svalue);
		}
		return x;
	}

	/**
	 * setEnabled already updates the label, so the second call only repeats the same state.
	 */
	@Override
	public void showValue(boolean show)
	{
		this.setEnabled(show);
		setLabelEnabled(show);
	}
	
	/**
	 * A hidden field always passes. Text that is not a number, including "", a lone "-" or a value
	 * too large for an int, restores the default, reports an error and returns false. A value
	 * outside min..max calls showRangeError and returns false.
	 */
	@Override
	public boolean isInRange ()
	{
		String s="";
		
		if (!hidden)
		{
			int x = 0;
			try
			{
				s = super.getText();
				x = Integer.parseInt(s);
			}
			catch (Exception e) // kein Zahl eingegeben
			{				
				setText(defaultValue);
				String bezeichnung="";
				if (label!=null) bezeichnung=label.getText();

				ErrorMessage error = new ErrorMessage();
				error.setError(ReadIni.getText(3015,new String[] {s, prefix + thisParameter, this.getPath() + " / " + bezeichnung,this.getPath() + " / " + bezeichnung, defaultValue }),true);
				return false;
			}
			// Compares against the current bounds, which setValue(String) or
			// setMin/setMax(ResultSet) may have narrowed.
			if (x < min || x > max)
			{
				this.showRangeError();
				return false;
			}
		}
		return true;
	}

	/**
	 * JTextField asks for its document model here, so all text, including setText calls, passes
	 * through the filtering document below.
	 */
	@Override
	protected Document createDefaultModel()
	{
		return new InputTextFieldDocument();
	}

	// der Listener nimmt nur Ziffern und das Minuszeichen an
	protected class InputTextFieldDocument extends PlainDocument
	{
			/**
			 * Keeps digits and '-' and drops the whole insert when any other character appears.
			 * The resulting full text must parse as an int no greater than max, else nothing is
			 * inserted; min is not checked here. Example: with max 100 and text "99", typing "9"
			 * is rejected.
			 */
			public void insertString (int offs, String str, AttributeSet a) throws BadLocationException
			{
				char[] source = str.toCharArray ();
				char[] result = new char[source.length];
				Toolkit toolkit = Toolkit.getDefaultToolkit ();
				int j = 0;
				for (int i = 0; i < result.length; i++)
				{
					if (Character.isDigit (source[i])
						|| source[i] == '-'
					)					
				{
					result[j++] = source[i];
				}					
				else 
				{
					toolkit.beep ();
					// An invalid character beeps and drops the whole insert. Example: "12a34"
					// inserts nothing.
					j = 0;
					break;
				}
			}
			// j counts the accepted characters and is reset to 0 when a character is rejected, so
			// the string is either the whole input or empty.
			String newString = new String (result, 0, j);

			// A lone "-" skips the parse so a negative number can be started; "-" plus existing
			// text still has to parse.
			if (!newString.equalsIgnoreCase("-"))
			{
				StringBuffer isValue = new StringBuffer (getText (0, getLength ()));
				isValue.insert (offs, newString);
				try
				{
					int x = Integer.parseInt (isValue.substring (0));
					if (x > max)
					{
						newString = "";
					}
				}
				catch (Exception e)
				{
					newString = "";
				}
			}
			super.insertString (offs, newString, a);
			// Listeners are notified after every insert attempt, even when nothing was inserted.
			fireActionPerformed ();
		}

	}

	// der Listener führt nur bei Backspace und Delete zur Auswertung
	class KListener implements KeyListener
	{
		public void keyPressed (KeyEvent ke)
		{
		}

		/**
		 * Key codes 127 and 8 are Delete and Backspace, which remove text without passing through
		 * insertString, so listeners are notified here instead.
		 */
		public void keyReleased (KeyEvent ke)
		{
			int b = ke.getKeyCode ();
			if (b == 127 || b == 8)
				fireActionPerformed ();
		}

		public void keyTyped (KeyEvent ke)
		{
		}

	}

	// für Bereichsüberschreitungen
	class FListener implements FocusListener
	{
		public void focusGained (FocusEvent fe)
		{
		}

		/**
		 * Only a permanent focus loss triggers the range check; temporary losses such as switching
		 * windows are ignored.
		 */
		public void focusLost (FocusEvent fe)
		{
			if (!fe.isTemporary ())
			{
				if (!isInRange ())
				{
					showRangeError ();
				}
			}
		}

	}

	/**
	 * reset runs before the message is built, so getText in the message shows the restored value,
	 * and lastValue fills the last slot.
	 */
	protected void showRangeError ()
	{
			reset();
			String bezeichnung="";
			if (label!=null) bezeichnung=label.getText();
			
			String s = ReadIni.getText(970, new String[] { getText(), bezeichnung, lastValue });

			ErrorMessage error = new ErrorMessage();
			error.setError(s,true);
	}
	
	/**
	 * For parameters 300 and 310 the event source is cast to JCheckBox, and its selection enables
	 * or disables the field; any other source there throws a ClassCastException. Other parameters
	 * ignore events.
	 */
	@Override
	public void actionPerformed (ActionEvent ae)
	{
		Object obj = ae.getSource ();
		switch (thisParameter)
		{
			case 300:
			{
				JCheckBox cb = (JCheckBox) obj;
				boolean select = cb.isSelected ();
				if (select) this.setEnabled(true);
				else this.setEnabled(false);
			 	break;
			}
			case (310):
			{
				JCheckBox cb = (JCheckBox) obj;
				boolean select = cb.isSelected ();
				if (select) this.setEnabled(true);
				else this.setEnabled(false);
				break;
			}
		}
	}

	/**
	 * Objects that are not ActionListeners are ignored without an error.
	 */
	@Override
	public void addCompActionListener ( Object obj )
	{
		if ( obj instanceof ActionListener )
			this.addActionListener ( ( ActionListener ) obj );
	}

	 /**
     * Removes an ActionListener from the list of registered ActionListeners for this class.
     * @param obj the ActionListener which will be removed.
     */
	@Override
	public void removeCompActionListener ( Object obj )
	{
		if ( obj instanceof ActionListener )
			this.removeActionListener ( ( ActionListener ) obj);
	}

	public String getParamType()
	{
		return paramType;
	}

	public void setParamType(String paramType)
	{
		this.paramType = paramType;
	}

	@Override
	public void setTip(int id)
	{
		tip = ReadIni.getText(id);
	}

	@Override
	public int getParamLength()
	{
		return paramLength;
	}

	/**
	 * Reads fixed six-character slices: value at 6..12, minimum at 12..18 and maximum at 18..24.
	 * The string needs at least 24 characters or substring throws. The bounds are set before the
	 * value so the value is checked against the new range.
	 */
	public int setValue(String paramString)
	{
		int ret=0;
		if (isParamEnabled())
		{
			short x=0;
			short mi=0;
			short ma=0;
					
			x = Tools.getShortAt(paramString.substring(6, 12));
			mi = Tools.getShortAt(paramString.substring(12, 18));
			ma = Tools.getShortAt(paramString.substring(18, 24));
			this.setMin(mi);
			this.setMax(ma);
			ret = this.setValue(x);
			
			setToolTipText(getToolTip());
		}
		return ret;
	}
	
	/**
	 * Logs the old and new maximum only when it actually changes; an equal value returns early
	 * without a log entry.
	 */
	private void setMax(short value)
	{
		if (max == value) return;
		
		ErrorMessage log = new ErrorMessage();
		String info = ReadIni.getText(4913, new String[] { prefix + thisParameter, label.getText(),Integer.toString(max),Integer.toString(value)});
		log.setLog(info);
		max = value;
	}

	private void setMin(short value)
	{
		if (min == value) return;
				
		ErrorMessage log = new ErrorMessage(); 
		String info = ReadIni.getText(4912, new String[] { prefix + thisParameter, label.getText(),Integer.toString(min),Integer.toString(value)});
		log.setLog(info);
		min = value;
	}

	public void setParamLength(int i)
	{
		paramLength=i;
	}

	/**
	 * Takes the maximum from the parameter's column without logging. On any failure it falls back
	 * to standardMax, reports the exception plus a message, and returns 2.
	 */
	@Override
	public int setMax(ResultSet rs)
	{		
		// return:   0 = kein Eintrag
		//			 1 = OK
		// 			 2 = Error

		int ret=0;
		short i_Value = 0;
		
		try
		{
			// rs.getShort returns 0 for SQL NULL, so a NULL column sets max to 0 and still returns
			// 1.
			i_Value = rs.getShort(getDbName());
			//Maximalwert übernehmen
			ret = 1;
			max = i_Value;
		}
		catch (Exception e)
		{
			ErrorMessage error = new ErrorMessage();
			error.setError(e,true);
			ret = 2;
			max = standardMax;
			String bezeichnung="";
			if (label!=null) bezeichnung=label.getText();
			error.setError(ReadIni.getText(4927,new String[] {Integer.toString(i_Value), prefix + thisParameter, this.getPath() + " / " + bezeichnung,this.getPath() + " / " + bezeichnung, Integer.toString(standardMax) }),false);
		}
		
		return ret;
	}

	/**
	 * Counterpart of setMax(ResultSet) for the minimum, falling back to standardMin on failure.
	 */
	@Override
	public int setMin(ResultSet rs)
	{		
		// return:   0 = kein Eintrag
		//			 1 = OK
		// 			 2 = Error

		int ret=0;
		short i_Value = 0;
		
		try
		{
			i_Value = rs.getShort(getDbName());
			ret = 1;
			min = i_Value;
		}
		catch (Exception e)
		{
			ErrorMessage error = new ErrorMessage();
			error.setError(e,true);
			ret = 2;
			min = standardMin;
			String bezeichnung="";
			if (label!=null) bezeichnung=label.getText();
			error.setError(ReadIni.getText(4928,new String[] {Integer.toString(i_Value), prefix + thisParameter, this.getPath() + " / " + bezeichnung,this.getPath() + " / " + bezeichnung, Integer.toString(standardMin) }),false);
		}
		return ret;
	}

	/**
	 * This field has no unit label, so callers receive null.
	 */
	@Override
	public JLabelBlack getLabelUnitText() 
	{
		return null;
	}

	@Override
	public void setPath(String path)
	{
		this.path = path;
	}

	@Override
	public String getPath()
	{
		return path;
	}

}
