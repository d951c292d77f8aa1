/*
 * Drop-down input that stores a database column as the selected list index. Values arrive from a
 * ResultSet or from a CommunicationParam port number, and getSql or getDbValue write them back as
 * the bare index. lastValue is the baseline that istChanged compares against; setLastValue
 * refreshes it and can log the old and new item text with message 1505. updateDefault and reset
 * move the selection to defaultValue, and the companion JLabelBlack follows the enabled state.
 */
package com.dalrato.tmssoft.inputfield;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.interfaces.InputComponentsInterface;
import com.dalrato.tmssoft.inputfield.interfaces.LabelInterface;
import com.dalrato.tmssoft.panel.JLabelBlack;
import com.dalrato.tmssoft.tool.CommunicationParam;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.visual.TmsGateway;

import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JComboBox;

public class PropLinkField extends JComboBox implements LabelInterface, InputComponentsInterface
{
	private JLabelBlack label = null;
	final Dimension DIMENSION = new Dimension(150, 20);
	
	/**
	 * Index recorded by setLastValue; it is 0 until the first call.
	 */
	protected int lastValue;
	protected String dbName;
	protected int defaultValue;
	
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
	 * i serves as the text id for the label and the path, and as the suffix of the component name.
	 */
	public PropLinkField(Object[] items, int i, String dbName, int defaultValue)
	{
		super(items);
		
		this.setPreferredSize(DIMENSION);
		this.setMinimumSize(DIMENSION);
		
		this.dbName = dbName;
		this.defaultValue = defaultValue;
		
		label = new JLabelBlack(i);
		setPath(ReadIni.getText(i));
		this.setName("PropLinkField" + i);
	}
	
	@Override
	public JLabelBlack getLabelBlack()
	{
		return label;
	}
	
	@Override
	public void setEnabled(boolean enable)
	{
		label.setEnabled(enable);
		super.setEnabled(enable);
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
			// Items are cast to String for the log, so the list is expected to hold Strings.
			if (lastValue != this.getSelectedIndex())
			{
				ErrorMessage err = new ErrorMessage();
				
				String name = "";
				if (label != null)
				{
					name = label.getText();
				}
				err
				.setLog(ReadIni.getText(1505, new String[] { this.dbName,
					getPath() + " / " + name,
					(String) this.getItemAt(lastValue),
					(String) this.getSelectedItem() }));
			}
		}
		// Refreshed even when logging is off, so a later istChanged compares against the current
		// selection.
		lastValue = this.getSelectedIndex();
	}
	
	@Override
	public void updateDefault(boolean setLog)
	{
		if (setLog)
		{
			if (this.defaultValue != this.getSelectedIndex())
			{
				ErrorMessage err = new ErrorMessage();
				
				String name = "";
				if (label != null)
				{
					name = label.getText();
				}
				err.setLog(ReadIni.getText(1505, new String[] { this.dbName,
					getPath() + " / " + name,
					(String) this.getItemAt(this.defaultValue),
					(String) this.getSelectedItem() }));
			}
		}
		setValue(this.defaultValue);
	}
	
	/**
	 * set index
	 * @param index selected index in combobox
	 */
	public void setValue(int index)
	{
		// A negative index, such as a stored -1, falls back to the first item; an index past the
		// last item makes JComboBox throw IllegalArgumentException.
		if (index < 0)
		{
			this.setSelectedIndex(0);
		}
		else
		{
			this.setSelectedIndex(index);
		}
	}
	
	@Override
	public int setValue(ResultSet tpg) throws SQLException
	{
		// getInt yields 0 for SQL NULL, which selects the first item; the return value is 0 in
		// every case.
		this.setValue(tpg.getInt(this.dbName));
		return 0;
	}
	
	@Override
	public void reset()
	{
		setValue(this.defaultValue);
	}
	
	// maps the ComPort number to a list index
	public void setValueII(CommunicationParam param)
	{
		String com = param.getString("ComPort");
		int i;
		
		try
		{
			// ComPort is one-based, so "3" selects index 2; an unparsable value becomes 1 and
			// selects index 0, and so does "0".
			i = Integer.parseInt(com);
		}
		catch (NumberFormatException ex)
		{
			i = 1;
		}
		
		i--;
		
		if (i < 0)
		{
			this.setSelectedIndex(0);
		}
		else
		{
			this.setSelectedIndex(i);
		}
	}
	
	@Override
	public int setValue(TmsGateway gateway)
	{
		// Gateway data is not used by this field; nothing changes and 0 is returned.
		return 0;
	}
	
	@Override
	public boolean istChanged()
	{
		boolean result = false;
		
		// A disabled field never reports a change.
		if (super.isEnabled() == false)
		{
			return false;
		}
		
		if (lastValue != this.getSelectedIndex())
		{
			result = true;
		}
		else
		{
			return false;
		}
		return result;
	}
	
	@Override
	public boolean isInRange()
	{
		// Any index counts as in range, whether the field is enabled or not.
		if (super.isEnabled() == false)
		{
			return true;
		}
		return true;
	}
	
	@Override
	public String getSql()
	{
		// Example: dbName X with index 2 gives "X = 2".
		return this.dbName + " = " + this.getSelectedIndex();
	}
	
	@Override
	public String getDbName()
	{
		return this.dbName;
	}
	
	@Override
	public String getDbValue()
	{
		return "" + this.getSelectedIndex();
	}
	
	@Override
	public JLabelBlack getLabelUnitText()
	{
		return null;
	}
	
}
