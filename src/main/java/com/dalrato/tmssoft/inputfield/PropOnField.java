/*
 * Check box bound to a database column holding 0 or 1. Values from a ResultSet, a TmsGateway
 * parameter set or a CommunicationParam all go through setValue(String). That method accepts only
 * 0 and 1; for any other input it restores defaultValue and reports error text 3015. lastValue,
 * refreshed by setLastValue, is the baseline for istChanged. Change logs use text 1505 with the
 * checked or unchecked wording from getText4Value, and messages identify the field by its
 * component name rather than by a path.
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
import java.awt.event.ActionListener;
import java.sql.ResultSet;

import javax.swing.JCheckBox;
import javax.swing.ToolTipManager;

public class PropOnField extends JCheckBox implements LabelInterface, InputComponentsInterface
{
	/**
	 * Never assigned in this class, so getLabelBlack returns null and the null checks leave the
	 * name in messages empty.
	 */
	private JLabelBlack label = null;
	private Dimension DIMENSION = new Dimension(50, 22);
	
	protected boolean lastValue;
	protected boolean defaultValue;
	protected String dbName;
	
	/**
	 * Only a fieldChecked of 1 makes the default checked; 0, 2 and -1 all mean unchecked.
	 */
	public PropOnField(int labelId, int toolTip, int fieldChecked,
		String dbName)
	{
		boolean defaultChecked = false;
		
		if (fieldChecked == 1)
		{
			defaultChecked = true;
		}
		
		this.defaultValue = defaultChecked;
		this.dbName = dbName;
		
		this.setToolTipText(ReadIni.getText(toolTip));
		this.setPreferredSize(DIMENSION);
		this.setMinimumSize(DIMENSION);
		
		this.setName("PropOnField" + labelId);
		// The label text is placed on the check box itself.
		this.setText(ReadIni.getText(labelId));
		ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
	}
	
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
	public String getDbValue()
	{
		// Checked maps to "1" and unchecked to "0"; getSql uses the same mapping.
		String returnValue = "0";
		if (this.isSelected() == true)
		{
			returnValue = "1";
		}
		return returnValue;
	}
	
	@Override
	public String getSql()
	{
		String returnValue = "0";
		if (this.isSelected() == true)
		{
			returnValue = "1";
		}
		
		return this.dbName + " = " + returnValue;
	}
	
	@Override
	public void setEnabled(boolean enable)
	{
		if (label != null)
		{
			label.setEnabled(enable);
		}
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
		
		// Before any setLastValue call, lastValue is false, so a checked box reports a change.
		if (lastValue == this.isSelected())
		{
			return false;
		}
		else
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
			// !lastValue equals the current state only when the two differ. For example, lastValue
			// false with the box checked gives true == true, so the change is logged.
			if (!lastValue == this.isSelected())
			{
				
				ErrorMessage err = new ErrorMessage();
				
				String name = "";
				if (label != null)
				{
					name = label.getText();
				}
				err
				.setLog(ReadIni.getText(1505, new String[] { this.dbName,
					this.getName() + " / " + name,
					getText4Value(lastValue),
					getText4Value(this.isSelected()) }));
			}
		}
		// Updated even with logging off, which makes the current state the new baseline.
		lastValue = this.isSelected();
	}
	
	@Override
	public void updateDefault(boolean setLog)
	{
		if (setLog)
		{
			// Same test against the default: the log is written only when the box differs from
			// defaultValue.
			if (!defaultValue == this.isSelected())
			{
				
				ErrorMessage err = new ErrorMessage();
				
				String name = "";
				if (label != null)
				{
					name = label.getText();
				}
				err.setLog(ReadIni.getText(1505, new String[] { this.dbName,
					this.getName() + " / " + name,
					getText4Value(defaultValue),
					getText4Value(this.isSelected()) }));
			}
		}
		// Set directly, without the 0/1 parsing done by setValue.
		this.setSelected(this.defaultValue);
	}
	
	/**
	 * just for the error message
	 * 
	 * @param isChecked
	 * @return text for checked or unchecked
	 */
	public String getText4Value(boolean isChecked)
	{
		
		String result = "";
		
		if (isChecked == true)
		{
			// Text ids 4064 and 4063 give the checked and unchecked wording.
			result = ReadIni.getText(4064);
		}
		else
		{
			result = ReadIni.getText(4063);
		}
		return result;
	}
	
	@Override
	public int setValue(ResultSet tpg)
	{
		String string = "";
		int result = 0;
		
		try
		{
			// Invalid values are handled inside setValue(String), so this catch covers read
			// failures such as an SQLException; it shows defaultValue and returns 2.
			string = tpg.getString(this.dbName);
			result = setValue(string);
		}
		catch (Exception ex)
		{
			ErrorMessage err = new ErrorMessage();
			err.setError(ex, true);
			result = 2;
			
			this.setSelected(defaultValue);
			
			String name = "";
			if (label != null)
			{
				name = label.getText();
			}
			err.setError(ReadIni.getText(3015, new String[] { string,
				this.dbName,
				this.getName() + " / " + name,
				this.getName() + " / " + name,
				getText4Value(defaultValue) }),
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
			// Same handling as the ResultSet variant, reading from the gateway's parameter set.
			string = gateway.getTpgParam().getString(this.dbName);
			result = setValue(string);
		}
		catch (Exception ex)
		{
			ErrorMessage err = new ErrorMessage();
			err.setError(ex, true);
			result = 2;
			
			this.setSelected(defaultValue);
			String name = "";
			if (label != null)
			{
				name = label.getText();
			}
			err.setError(ReadIni.getText(3015, new String[] { string,
				this.dbName,
				this.getName() + " / " + name,
				this.getName() + " / " + name,
				getText4Value(defaultValue) }),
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
			// Same handling, with the value taken from the communication parameters.
			string = param.getString(this.dbName);
			result = setValue(string);
		}
		catch (Exception ex)
		{
			ErrorMessage err = new ErrorMessage();
			err.setError(ex, true);
			result = 2;
			
			this.setSelected(defaultValue);
			
			String name = "";
			if (label != null)
			{
				name = label.getText();
			}
			err.setError(ReadIni.getText(3015, new String[] { string,
				this.dbName,
				this.getName() + " / " + name,
				this.getName() + " / " + name,
				getText4Value(defaultValue) }),
				false);
		}
		return result;
	}
	
	/**
	 * set the checked state from "0" or "1"
	 * @param inputString 
	 * @return 1 range ok, 2 range error
	 */
	public int setValue(String inputString)
	{
		int result = 0;
		try
		{
			// Example: "1" checks the box and returns 1, and "0" unchecks it and returns 1. "2",
			// "-1", "yes" or null restore defaultValue, report error 3015 and return 2.
			int integ = Integer.parseInt(inputString);
			if (integ > 1 || integ < 0)
			{
				ErrorMessage err = new ErrorMessage();
				
				result = 2;
				this.setSelected(defaultValue);
				
				String name = "";
				if (label != null)
				{
					name = label.getText();
				}
				err.setError(ReadIni.getText(3015, new String[] { inputString,
					this.dbName,
					this.getName() + " / " + name,
					this.getName() + " / " + name,
					getText4Value(defaultValue) }),
					false);
				
			}
			else
			{
				this.setSelected(integ == 1);
				result = 1;
			}
			
		}
		catch (Exception ex)
		{
			ErrorMessage err = new ErrorMessage();
			
			result = 2;
			this.setSelected(defaultValue);
			
			String name = "";
			if (label != null)
			{
				name = label.getText();
			}
			err.setError(ReadIni.getText(3015, new String[] { inputString,
				this.dbName,
				this.getName() + " / " + name,
				this.getName() + " / " + name,
				getText4Value(defaultValue) }),
				false);
		}
		
		return result;
	}
	
	@Override
	public void reset()
	{
		// Goes through setValue(String), which always accepts "1" and "0", so no error is raised.
		if (defaultValue == true)
		{
			setValue("1");
		}
		else
		{
			setValue("0");
		}
	}
	
	protected void showRangeError()
	{
		// Restores the box to lastValue, then builds text 970 from the restored state, the label
		// and lastValue written as true or false.
		String string = "0";
		if (lastValue == true)
		{
			string = "1";
		}
		this.setValue(string);
		
		String label2 = "";
		if (label != null)
		{
			label2 = label.getText();
		}
		
		String eInMsg = ReadIni.getText(970, new String[]
		{ this.getText4Value(this.isSelected()), label2, lastValue + "" });
		ErrorMessage err = new ErrorMessage();
		err.setError(eInMsg, true);
	}
	
	@Override
	public boolean isInRange()
	{
		long outVal = 0;
		
		if (this.isEnabled() == true)
		{
			// outVal is only ever 0 or 1 here, so the check below never fails and every state
			// counts as in range.
			if (this.isSelected() == true)
			{
				outVal = 1;
			}
			
			if (outVal < 0 || outVal > 1)
			{
				this.showRangeError();
				return false;
			}
		}
		return true;
	}
	
	@Override
	public JLabelBlack getLabelUnitText()
	{
		return null;
	}
	
}
