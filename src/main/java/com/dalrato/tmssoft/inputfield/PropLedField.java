/*
 * A combo box for choosing an LED colour stored as an integer column. Each entry string is a
 * decimal index into parallel arrays of seven icons and texts, which the inner renderer draws.
 * Loading from a ResultSet or the default ends in setValue(int), which maps out-of-range indices
 * to the no-LED entry. getSql and getDbValue write the selected index back. setLastValue stores
 * the index as the baseline for istChanged, and can log the old and new entries with the path and
 * label text.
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

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class PropLedField
	extends JComboBox
	implements LabelInterface, InputComponentsInterface
{

    /**
     * Never assigned in this class. getLabelBlack therefore returns null, and every use here
     * checks for null first.
     */
    private JLabelBlack label = null;
	final java.awt.Dimension DIMENSION = new java.awt.Dimension(70,20);
	protected int lastValue;
	protected String dbName;
	private ImageIcon images[];
	private String strings[];
	protected int defaultValue;
 	private String path = "...";
	
	/**
	 * The indices match the order of strings and images set in the constructor. MAX_LED_INDEX is
	 * the count of entries, not an entry itself.
	 */
	public final static int NO_LED_INDEX = 0;
	public final static int RED_LED_INDEX = 1;
	public final static int GREEN_LED_INDEX = 2;
	public final static int YELLOW_LED_INDEX = 3;
	public final static int GRAY_LED_INDEX = 4;
	public final static int BLUE_LED_INDEX = 5;
	public final static int LILA_LED_INDEX = 6;
	public final static int MAX_LED_INDEX = 7;
	
	public void setPath (String p)
	{
		path = p;
	}

	public String getPath ()
	{
		return path;
	}
	
   public PropLedField(String values[], int textNumber, String dbName, int defaultValue)
	{
		super(values);
		strings = new String[] {ReadIni.getText(4347),
									   	ReadIni.getText(1756),
									   	ReadIni.getText(1757),
									   	ReadIni.getText(1758),
									   	ReadIni.getText(1759),
									   	ReadIni.getText(4345),
									   	ReadIni.getText(4346)};
		// images[i] and strings[i] must stay in the same order as the *_LED_INDEX constants.
		images = new ImageIcon[] {Defines.NO_LED,
									     		Defines.RED_LED,
									     		Defines.GREEN_LED,
									     		Defines.YELLOW_LED,
									     		Defines.GRAY_LED,
									     		Defines.BLUE_LED,
									     		Defines.LILA_LED};
		ComboBoxRenderer renderer = new ComboBoxRenderer();
		super.setRenderer(renderer);
		setPreferredSize(DIMENSION);
		setMinimumSize(DIMENSION);
		this.dbName = dbName;
		this.defaultValue = defaultValue;
		setName("PropLedField" + textNumber);
	} 

	class ComboBoxRenderer
		extends JLabel
		implements ListCellRenderer
	{

		public ComboBoxRenderer()
		{
			setOpaque(true);
			setHorizontalAlignment(LEFT);
			setVerticalAlignment(CENTER);
		} 

		/*
		* This method finds the image and text corresponding
		* to the selected value and returns the label, set up
		* to display the text and image.
		* RFU: effizienter lsg. finden, parsevorgang auslagern
		*/
		public Component getListCellRendererComponent(
			JList list,
			Object value,
			int index,
			boolean isSelected,
			boolean cellHasFocus)
		{
			//Get the selected index.
			int arrayIndex = Integer.parseInt((String)value);

			//Set the colors, icon and text.
			if (isSelected)
			{
				setBackground(list.getSelectionBackground());
				setForeground(list.getSelectionForeground());
			}
			else
			{
				setBackground(list.getBackground());
				setForeground(list.getForeground());
			}
			// Example: item "2" renders images[2] and strings[2], the GREEN_LED_INDEX pair. Each
			// item must be a string holding a decimal index.
			setIcon(images[arrayIndex]);
			setText(strings[arrayIndex]);
			return this;
		} 
		
	} 

// ----------------------------------------------------------------------------

	public JLabelBlack getLabelBlack()
	{
		return label;
	}

	public void setEnabled(boolean value)
	{
		if (label != null)
		{
			label.setEnabled(value);
		}
		super.setEnabled(value);
	}

	public void setActionListener(java.awt.event.ActionListener value)
	{
		super.addActionListener(value);
	}
	
	public void setLastValue(boolean logChanged)
	{
		if (logChanged)
		{
			if (lastValue != getSelectedIndex())
			{
				ErrorMessage error = new ErrorMessage();
				String labelName = "";
				if (label != null)
				{
					labelName = label.getText();
				}
				// The old entry comes from getItemAt(lastValue), which is the raw item string
				// rather than the rendered text.
				error.setLog(ReadIni.getText(1505, new String[]{dbName, getPath() + " / "
					+ labelName, (String)getItemAt(lastValue), (String)
					getSelectedItem()}));
			}
		}
		lastValue = getSelectedIndex();
	}

	public void updateDefault(boolean logChanged)
	{
		if (logChanged)
		{
			if (defaultValue != getSelectedIndex())
			{
				ErrorMessage error = new ErrorMessage();
				String labelName = "";
				if (label != null)
				{
					labelName = label.getText();
				}
				error.setLog(ReadIni.getText(1505, new String[]{dbName, getPath() + " / "
					+ labelName, (String)getItemAt(defaultValue), (String)
					getSelectedItem()}));
			}
		}
		setValue(defaultValue);
	}
	
	public void setValue(int value)
	{
		// Database values outside 0..MAX_LED_INDEX - 1 fall back to index 0, the no-LED entry.
		if (value < 0 || value >= MAX_LED_INDEX)
		{
			// For example, 9 or -1 both select index 0.
			setSelectedIndex(0);
		}
		else
		{
			setSelectedIndex(value);
		}
	} 
	
// records from DB
	public int setValue(java.sql.ResultSet rs) throws java.sql.SQLException
	{
		// An SQLException propagates to the caller. Success always returns 0.
		setValue(rs.getInt(dbName));
		return 0;
	}

	public void reset()
	{
		setValue(defaultValue);
	}

// records from ComParam File
	public void setValueII(CommunicationParam comParam)
	{
		// The "ComPort" entry is read as a 1-based number. For example, "3" selects index 2. A
		// missing or non-numeric value counts as 1 and selects index 0. Larger numbers reach
		// setSelectedIndex unchanged.
		String port = comParam.getString("ComPort");
		int x;
		try
		{
			x = Integer.parseInt(port);
		}
		catch(NumberFormatException e)
		{
			x = 1;
		}
		if (--x < 0)
		{
			setSelectedIndex(0);
		}
		else
		{
			setSelectedIndex(x);
		}
	} 

	public int setValue(TmsGateway selectedGateway)
	{
		return 0;
	} 

	public boolean isInRange()
	{
		// no constraintsetting possible
		if (!super.isEnabled())
		{
			return true;
		}
		return true;
	}
	
	public boolean istChanged()
	{
		// no entries possible
		if (!super.isEnabled())
		{
			// A disabled field never reports a change.
			return false;
		}
		if (lastValue == getSelectedIndex())
		{
			return false;
		}
		return true;
	}

	public String getSql()
	{
		// Example: dbName "Led" with the yellow entry selected gives "Led = 3".
		return "" + dbName + " = " + getSelectedIndex();
	}

	public String getDbName()
	{
		return dbName;
	}

	public String getDbValue()
	{
		return "" + getSelectedIndex();
	}

	public JLabelBlack getLabelUnitText()
	{
		return null;
	}
// ----------------------------------------------------------------------------

}
