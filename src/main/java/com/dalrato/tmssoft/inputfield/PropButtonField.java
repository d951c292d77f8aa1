/*
 * A combo box whose entries are index strings, drawn by an inner renderer as icon-and-text pairs
 * and bound to an integer database column named by dbName. Values come in from a ResultSet, a
 * communication parameter file or the default. Except for the file path, all of them end in
 * setValue(int). The selected index goes back out through getSql and getDbValue. setLastValue
 * stores the selected index as the baseline for istChanged, and can first log the change with the
 * path and label text.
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
import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class PropButtonField
	extends JComboBox
	implements LabelInterface, InputComponentsInterface
{

    private JLabelBlack label = null;
	/**
	 * Used both as the preferred and the minimum size.
	 */
	final java.awt.Dimension DIMENSION = new java.awt.Dimension(150,20);
	protected int lastValue;
	protected String dbName;
	/**
	 * images and strings are parallel arrays indexed by the numeric value of each combo entry.
	 * Only the entries "0" and "1" have a matching pair.
	 */
	private ImageIcon images[];
	private String strings[];
	protected int defaultValue;
 	private String path = "...";
	
	public void setPath (String p)
	{
		path = p;
	}

	public String getPath ()
	{
		return path;
	}
	
   public PropButtonField(String values[], int textNumber, String dbName, int defaultValue)
	{
		super(values);
		strings = new String[] {ReadIni.getText(1760),
										ReadIni.getText(1986)};
		images = new ImageIcon[] {Defines.SWITCHOFF,
										  Defines.BUTTON};
		ComboBoxRenderer renderer = new ComboBoxRenderer();
		renderer.setPreferredSize(new Dimension(20, 20));
		super.setRenderer(renderer);
		setPreferredSize(DIMENSION);
		setMinimumSize(DIMENSION);
		this.dbName = dbName;
		this.defaultValue = defaultValue;
		label = new JLabelBlack(textNumber);
		setName("PropButtonField" + textNumber);
		// The path starts as the label's text. The log messages prefix it to the label name,
		// separated by " / ".
		setPath(ReadIni.getText(textNumber));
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
			// Each combo item must be a string holding a decimal index. For example, item "1"
			// shows images[1] together with strings[1].
			setIcon(images[arrayIndex]);
			setText(strings[arrayIndex]);
			return this;
		} 
		
	} 


	public String getSelectedValue()
	{
		// Looks up the display text by the selected index, not by the item itself.
		return strings[getSelectedIndex()];
	} 

// ----------------------------------------------------------------------------

	public JLabelBlack getLabelBlack()
	{
		return label;
	}

	public void setEnabled(boolean value)
	{
		label.setEnabled(value);
		// The label is always created in the constructor, so it is toggled here without a null
		// check.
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
				if (labelName == null)
				{
					labelName = getDbName();
				}
				// The log arguments are the column name, "path / label", the old item via
				// getItemAt(lastValue), and the currently selected item.
				error.setLog(ReadIni.getText(1505, new String[]{dbName, getPath() + " / "
					+ labelName, (String)getItemAt(lastValue), (String)
					getSelectedItem()}));
			}
		}
		// The baseline is updated after logging, whether or not logging was requested.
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
				if (labelName == null)
				{
					labelName = getDbName();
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
		// Negative values select the first entry. Any other value is passed straight to
		// setSelectedIndex.
		if (value < 0)
		{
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
		// An SQLException from the read propagates to the caller. Success always returns 0.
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
		// missing or non-numeric value counts as 1 and so selects index 0.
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
		// Example: dbName "Mode" with index 1 selected gives "Mode = 1".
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
