/*
 * Integer text field bound to a database column with inclusive min and max limits. Values come
 * from a ResultSet, a TmsGateway parameter set or a CommunicationParam, and all of them go through
 * setValue(String). That method parses the input and checks the limits; when the input does not
 * fit, it falls back to defaultValue and reports error text 3015. The InputTextFieldDocument
 * filters typing to digits and, optionally, a minus sign, then fires the action listeners after
 * each insertion. lastValue, set by setLastValue, is the baseline for istChanged and for the
 * range-error message.
 */
package com.dalrato.tmssoft.inputfield;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.interfaces.InputComponentsInterface;
import com.dalrato.tmssoft.inputfield.interfaces.LabelInterface;
import com.dalrato.tmssoft.panel.JLabelBlack;
import com.dalrato.tmssoft.tool.CommunicationParam;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.visual.TmsGateway;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.sql.ResultSet;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.JTextField;
import javax.swing.ToolTipManager;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public class PropNumberField extends JTextField implements LabelInterface, InputComponentsInterface
{
	private JLabelBlack label = null;
	
	/**
	 * Not final, because setDimension replaces it.
	 */
	private Dimension DIMENSION = new Dimension(50, 22);
	
	/**
	 * Null until the first setLastValue call, which keeps istChanged false until then.
	 */
	protected String lastValue;
	protected long min;
	protected long max;
	protected String defaultValue;
	protected String dbName;
	
	private String path = "...";
	
	public void setPath(String path)
	{
		this.path = path;
	}
	
	public String getPath()
	{
		return path;
	}
	
	/**
	 * Text id kept so that setDefault can rebuild the tooltip.
	 */
	private int toolTip;
	
	/**
	 * Constructor
	 * @param min minimum content
	 * @param max maximum content
	 * @param labelId label 
	 * @param toolTipId tooltip
	 * @param defaultValue default value
	 * @param dbName data base name
	 */
	public PropNumberField(long min, long max, int labelId,
		int toolTipId, String defaultValue,
		String dbName)
	{
		this.toolTip = toolTipId;
		this.setAlignmentX(2.0F);
		this.min = min;
		this.max = max;
		this.defaultValue = defaultValue;
		this.dbName = dbName;
		
		// The tooltip text is a format string filled with min, max and defaultValue, in that
		// order.
		String toolTip = String.format(ReadIni.getText(toolTipId), new Object[]
		{ min, max, defaultValue });
		this.setToolTipText(toolTip);
		
		this.setPreferredSize(DIMENSION);
		this.setMinimumSize(DIMENSION);
		
		label = new JLabelBlack(labelId);
		this.setName("PropNumberField" + labelId);
		setPath(ReadIni.getText(labelId));
		
		NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
		nf.setParseIntegerOnly(true);
		
		// The dismiss delay is set on the shared ToolTipManager, so it affects every tooltip in
		// the application.
		ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
	}
	
	/**
	 * 
	 * @param width preferred and minimum width
	 * @param height preferred and minimum height
	 */
	public void setDimension(int width, int height)
	{
		DIMENSION = new Dimension(width, height);
		this.setPreferredSize(DIMENSION);
		this.setMinimumSize(DIMENSION);
	}
	
	@Override
	public JLabelBlack getLabelBlack()
	{
		return label;
	}
	
	@Override
	public String getDbName()
	{
		return this.dbName;
	}
	
	@Override
	public String getSql()
	{
		// The text is inserted unquoted, e.g. "X = 42"; the document filter limits it to digits
		// and minus signs.
		return this.dbName + " = " + this.getText();
	}
	
	@Override
	public String getDbValue()
	{
		return this.getText();
	}
	
	@Override
	public void setEnabled(boolean enable)
	{
		label.setEnabled(enable);
		super.setEnabled(enable);
	}
	
	@Override
	public boolean istChanged()
	{
		boolean result = false;
		
		if (super.isEnabled() == false)
		{
			return false;
		}
		
		// Without a recorded lastValue, no change is reported.
		if (this.getText() == null || lastValue == null)
		{
			return false;
		}
		// The comparison is on text, so "05" against "5" counts as a change.
		if (lastValue.equalsIgnoreCase(this.getText()) == false)
		{
			result = true;
		}
		return result;
	}
	
	@Override
	public void setActionListener(ActionListener actionListener)
	{
		super.addActionListener(actionListener);
	}
	
	@Override
	public void setLastValue(boolean enableLog)
	{
		if (enableLog)
		{
			if (lastValue != null)
			{
				if (lastValue.equals(this.getText()) == false)
				{
					ErrorMessage err = new ErrorMessage();
					
					String name = "";
					if (label != null)
					{
						name = label.getText();
					}
					err.setLog(ReadIni.getText(1505, new String[] { this.dbName,
						getPath() + " / " + name,
						lastValue,
						this.getText() }));
				}
			}
		}
		// Stored even when logging is off, which makes the current text the new baseline.
		lastValue = this.getText();
	}
	
	@Override
	public void updateDefault(boolean setLog)
	{
		if (setLog)
		{
			// A null default skips the log.
			if (this.defaultValue != null)
			{
				if (this.defaultValue.equals(this.getText()) == false)
				{
					ErrorMessage err = new ErrorMessage();
					
					String name = "";
					if (label != null)
					{
						name = label.getText();
					}
					err.setLog(ReadIni.getText(1505, new String[] { this.dbName,
						getPath() + " / " + name,
						this.defaultValue,
						this.getText() }));
				}
			}
		}
		// Goes through the range check, so a default outside min..max is reported but still shown.
		setValue(this.defaultValue);
	}
	
	@Override
	public int setValue(ResultSet tpg)
	{
		String string = "";
		int result = 0;
		
		try
		{
			// Parse and range errors are handled inside setValue(String), so this catch covers the
			// read itself, e.g. an SQLException for an unknown column; it shows defaultValue and
			// returns 2.
			string = tpg.getString(this.dbName);
			result = setValue(string);
		}
		catch (Exception ex)
		{
			ErrorMessage err = new ErrorMessage();
			// The exception itself is reported first, then the message naming the bad value, the
			// column, the path twice and the default.
			err.setError(ex, true);
			result = 2;
			this.setText(defaultValue);
			String name = "";
			if (label != null)
			{
				name = label.getText();
			}
			err.setError(ReadIni.getText(3015, new String[] { string,
				this.dbName,
				getPath() + " / " + name,
				getPath() + " / " + name,
				this.defaultValue }),
				false);
		}
		return result;
	}
	
	@Override
	public int setValue(TmsGateway gateway)
	{
		String string = "";
		int result = 0;
		
		try
		{
			// Same handling as the ResultSet variant, reading the column from the gateway's
			// parameter set.
			string = gateway.getTpgParam().getString(this.dbName);
			result = setValue(string);
		}
		catch (Exception ex)
		{
			ErrorMessage err = new ErrorMessage();
			err.setError(ex, true);
			result = 2;
			this.setText(defaultValue);
			String name = "";
			if (label != null)
			{
				name = label.getText();
			}
			err.setError(ReadIni.getText(3015, new String[] { string,
				this.dbName,
				getPath() + " / " + name,
				getPath() + " / " + name,
				this.defaultValue }),
				false);
		}
		return result;
	}
	
	public int setValueII(CommunicationParam param)
	{
		String string = "";
		int result = 0;
		
		try
		{
			// Same handling, with the value taken from the communication parameters under dbName.
			string = param.getString(this.dbName);
			result = setValue(string);
		}
		catch (Exception ex)
		{
			ErrorMessage err = new ErrorMessage();
			err.setError(ex, true);
			result = 2;
			this.setText(defaultValue);
			String name = "";
			if (label != null)
			{
				name = label.getText();
			}
			err.setError(ReadIni.getText(3015, new String[] { string,
				this.dbName,
				getPath() + " / " + name,
				getPath() + " / " + name,
				this.defaultValue }),
				false);
		}
		return result;
	}
	
	/**
	 * set the value of the field
	 * @param inputString 
	 * @return 1 range ok, 2 range error
	 */
	public int setValue(String inputString)
	{
		
		// Example with min 0 and max 100: "42" shows 42 and returns 1. "150" or "abc" shows
		// defaultValue, reports error 3015 and returns 2. A null input also ends in the catch.
		int result = 0;
		try
		{
			long l = Long.parseLong(inputString);
			// Both limits are inclusive.
			if (l < min || l > max)
			{
				ErrorMessage err = new ErrorMessage();
				
				result = 2;
				this.setText(defaultValue);
				String name = "";
				if (label != null)
				{
					name = label.getText();
				}
				err.setError(ReadIni.getText(3015, new String[] { inputString,
					this.dbName,
					getPath() + " / " + name,
					getPath() + " / " + name,
					this.defaultValue }),
					false);
			}
			else
			{
				this.setText(inputString);
				result = 1;
			}
			
		}
		catch (Exception ex)
		{
			ErrorMessage err = new ErrorMessage();
			
			result = 2;
			this.setText(defaultValue);
			String name = "";
			if (label != null)
			{
				name = label.getText();
			}
			err.setError(ReadIni.getText(3015, new String[] { inputString,
				this.dbName,
				getPath() + " / " + name,
				getPath() + " / " + name,
				this.defaultValue }),
				false);
		}
		
		return result;
	}
	
	@Override
	public void reset()
	{
		setValue(this.defaultValue);
	}
	
	/**
	 * reset the field to the minimum and show a range error with the last value
	 */
	protected void showRangeError()
	{
		// The text is set to min before the message is built, so the first argument of text 970 is
		// min, followed by the label and lastValue.
		this.setText(Long.toString(min));
		String label2 = "";
		if (label != null)
		{
			label2 = label.getText();
		}
		String eInMsg = ReadIni.getText(970, new String[]
		{ this.getText(), label2, this.lastValue });
		ErrorMessage err = new ErrorMessage();
		err.setError(eInMsg, true);
	}
	
	/**
	 * allow negative values in the text field
	 * @param value
	 */
	public void enableNegativ(boolean value)
	{
		// Works only while the document is the InputTextFieldDocument from createDefaultModel; a
		// different document set via setDocument would fail this cast.
		Document doc = this.getDocument();
		((InputTextFieldDocument) doc).enableNegativ = value;
	}
	
	@Override
	public boolean isInRange()
	{
		long in = 0;
		String test = "";
		
		// A disabled field is always accepted, whatever its text.
		if (this.isEnabled() == true)
		{
			try
			{
				test = super.getText();
				
				in = Long.parseLong(test);
			}
			catch (Exception e)
			{
				// Empty or unparsable text is replaced by min, and that min is passed to the
				// message as the value now shown.
				this.setText(Long.toString(min));
				String label2 = "";
				if (label != null)
				{
					label2 = label.getText();
				}
				// Meldung wenn Eingabe fehlerhaft
				
				ErrorMessage err = new ErrorMessage();
				err.setError(ReadIni.getText(3015, new String[] { test,
					this.dbName,
					getPath() + " / " + label2,
					getPath() + " / " + label2,
					this.getText() }),
					true);
				
				return false;
			}
			
			// Example with min 1 and max 10: "0" or "11" leads to showRangeError and returns
			// false.
			if (in < min || in > max)
			{
				this.showRangeError();
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Filters each insertion, typed or pasted, before it reaches the text.
	 */
	protected class InputTextFieldDocument extends PlainDocument
	{
		// allow negative values
		boolean enableNegativ = false;
		
		@Override
		public void insertString(int offs, String str,
			AttributeSet a) throws BadLocationException
		{
			char[] input;
			// accepted characters
			char[] temp;
			int cut = 0;
			
			// Characters are copied in order, and cut counts the accepted ones.
			input = str.toCharArray();
			temp = new char[input.length];
			
			Toolkit toolkit = Toolkit.getDefaultToolkit();
			// check all the characters
			for (int i = 0; i < temp.length; i++)
			{
				if (Character.isDigit(input[i]) == false)
				{
					if (enableNegativ && input[i] == '-')
					{
					}
					else
					{
						toolkit.beep();
						// A rejected character cuts the text off there: "12a3" inserts "12".
						break;
					}
				}
				temp[cut++] = input[i];
			}
			
			// If the first character is rejected, cut is 0 and an empty string is inserted.
			String newString = new String(temp, 0, cut);
			String temp2 = new StringBuffer(this.getText(0, this.getLength())).toString();
			// a minus sign is only allowed at the start
			if (offs != 0)
			{
				// Only an insertion that is a single "-" is dropped away from offset 0; a pasted
				// "5-3" keeps its minus sign when negatives are enabled.
				if (newString.equals("-"))
				{
					newString = "";
				}
			}
			super.insertString(offs, newString, a);
			// Listeners added through setActionListener run after every insertion, not only when
			// Enter is pressed.
			PropNumberField.this.fireActionPerformed();
		}
	}
	
	@Override
	protected Document createDefaultModel()
	{
		// Installs the filtering document, which enableNegativ relies on.
		Document doc = new InputTextFieldDocument();
		return doc;
	}
	
	@Override
	public JLabelBlack getLabelUnitText()
	{
		return null;
	}
	
	/**
	 * sets the default value and 
	 * update the tooltip text  
	 * 
	 * use updateDefault() to show error messages and update the view
	 * 
	 * @param defaultValue
	 */
	public void setDefault(String defaultValue)
	{
		// Only the default and the tooltip change; the shown text stays until updateDefault or
		// reset is called.
		this.defaultValue = defaultValue;
		
		String tipText = String.format(ReadIni.getText(toolTip), new Object[]
		{ this.min, this.max, this.defaultValue });
		this.setToolTipText(tipText);
	}
}
