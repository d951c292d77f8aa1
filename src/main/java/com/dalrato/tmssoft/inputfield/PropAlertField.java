/*
 * A check box that mirrors one bit group of a shared Notify value. The constructor receives the
 * Notify object and a bit mask. setValue(ResultSet) reads the integer column named by dbName and
 * ticks the box when any masked bit is set, and reset pushes the default back into the Notify.
 * setLastValue stores the current state as the baseline that istChanged compares against, and can
 * log the old and new state first. update2Firmware enables or disables the box depending on
 * whether a door leaf's firmware passes the check against the stored level.
 */
package com.dalrato.tmssoft.inputfield;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.interfaces.InputComponentsInterface;
import com.dalrato.tmssoft.panel.JLabelBlack;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.visual.DoorLeaf;
import com.dalrato.tmssoft.visual.Notify;
import com.dalrato.tmssoft.visual.TmsGateway;
import com.dalrato.tmssoft.visual.Update2FirmwareInterface;

import java.sql.ResultSet;

import javax.swing.JCheckBox;
import javax.swing.ToolTipManager;

public class PropAlertField
	extends JCheckBox
	implements InputComponentsInterface, Update2FirmwareInterface
{

	private JLabelBlack label = null;
	private boolean lastValue;
	private boolean defaultValue = true;
	private String dbName = "Notify";
	/**
	 * Bits selected by this mask decide the box state. With a mask of zero, every database value
	 * reads as unticked, because value & 0 is always 0.
	 */
	private int mask = 0;
	private Notify notify;
	/**
	 * Firmware level passed to DoorLeaf.isFirmwareOk in update2Firmware.
	 */
	private double firmware;


	public PropAlertField(Notify p_notify, int textNumber, int p_mask, double p_firmware)
	{
		super(ReadIni.getText(textNumber));
		setBackground(Defines.PANEL_BACKGROUND);
		mask = p_mask;
		notify = p_notify;
		firmware = p_firmware;
		setFocusPainted(false);
		// Starts ticked, matching the initial defaultValue of true.
		setSelected(true);
		setToolTipText(ReadIni.getText(1743));
		ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
	} 
                 
	public String getSql()
	{
		return "";
	}

	public String getDbName()
	{
		return dbName;
	}
	
	public String getDbValue()
	{
		return (isSelected() ? "1" : "0");
	}
	
	public boolean isInRange()
	{
		return true;
	}

	public boolean istChanged()
	{
		if (lastValue == isSelected())
		{
			return false;
		}
		return true;
	}

	public void reset()
	{
		setValue(defaultValue);
		int x = notify.getValue();
		// With the default of true, the masked bits are ORed into the shared value. The result is
		// written back so that Notify and the box agree.
		x = (defaultValue ? (x | mask) : (x & mask));
		notify.setValue(x);
	}

	public void setActionListener(java.awt.event.ActionListener value)
	{
		addActionListener(value);
	}

	public void setLastValue(boolean logChanged)
	{
		if (logChanged)
		{
			if (lastValue != isSelected())
			{
				ErrorMessage error = new ErrorMessage();
				error.setLog(ReadIni.getText(1505, new String[]{dbName, 
					getText(), 
					(lastValue ? ReadIni.getText(4064) : ReadIni.getText(4063)), 
					(isSelected() ? ReadIni.getText(4064) : ReadIni.getText(4063))}));
			}
		}
		// The baseline is taken after logging, so the log can still compare the old state against
		// the new one.
		lastValue = isSelected();
	}

	public void updateDefault(boolean logChanged)
	{
		if (logChanged)
		{
			if (defaultValue != isSelected())
			{
				ErrorMessage error = new ErrorMessage();
				error.setLog(ReadIni.getText(1505, new String[]{dbName, 
					getText(),
					(defaultValue ? ReadIni.getText(4064) : ReadIni.getText(4063)), 
					(isSelected() ? ReadIni.getText(4064) : ReadIni.getText(4063))}));
			}
		}
		setValue(defaultValue);
	}

	public int setValue(TmsGateway selectedGateway)
	{
		return 0;
	} 

	private int setValue(boolean b)
	{
		setSelected(b);
		return 0;
	} 
	
// records from DB
	public int setValue(ResultSet rs)
	{
		int ret = 0;
		int value = 0;
		try
		{
			// Example: a column value of 6 with mask 4 gives 6 & 4 = 4, so the box is ticked. With
			// mask 1 it gives 0, so the box is unticked.
			value = rs.getInt(dbName);
			setValue((value & mask) != 0);
		}
		catch(Exception e)
		{
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
			// Return code 2 marks a failed read, while success returns 0. The box falls back to
			// defaultValue, and a formatted message reports the value that was read.
			ret = 2;
			setValue(defaultValue);
			error.setError(ReadIni.getText(3015, new String[]{Integer.toString(value),
				dbName, getText(), getText(), (defaultValue ? ReadIni.getText(4064) : ReadIni.getText(4063))}), false);
		}
		return ret;
	}
	
	public int getMask()
	{
		return mask;
	}

/*-----------------------------------------------------------------------------
implementation Update2FirmwareInterface
-----------------------------------------------------------------------------*/
	public void update2Firmware(DoorLeaf doorLeaf)
	{
		// The box is disabled only when the leaf reports a nonzero firmware that fails the check.
		// A leaf whose firmware reads 0 keeps the box enabled with the normal tooltip.
		if (((!doorLeaf.isFirmwareOk(firmware)) && (doorLeaf.getFirmwareDouble() != 0)))
		{
			setEnabled(false);
			setToolTipText(ReadIni.getText(1500));
		}
		else
		{
			setEnabled(true);
			setToolTipText(ReadIni.getText(1743));
		}
	} 
/*----------------------------------------------------------------------------*/
}
