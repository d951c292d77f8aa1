/*
 * Shows a choice of signal values in a combo box bound to the database column dbName. The items
 * are the model's value strings, and the renderer shows the model's display string at the same
 * index for each one. lastValue holds the selected index as saved; setLastValue refreshes it and
 * istChanged compares against it. updateDefault and reset select defaultValue, while getSql and
 * getDbValue report the selected value string. update2Firmware can swap in another model for the
 * device type and firmware, which replaces all items.
 */
package com.dalrato.tmssoft.inputfield;

import com.dalrato.tmssoft.inputfield.interfaces.InputComponentsInterface;
import com.dalrato.tmssoft.inputfield.interfaces.LabelInterface;
import com.dalrato.tmssoft.visual.DoorLeaf;
import com.dalrato.tmssoft.visual.PropSignalModel;
import com.dalrato.tmssoft.visual.TmsGateway;
import com.dalrato.tmssoft.visual.Update2FirmwareInterface;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class PropSignalField extends JComboBox implements LabelInterface, Update2FirmwareInterface, InputComponentsInterface
{
	private com.dalrato.tmssoft.panel.JLabelBlack label = null;

	final Dimension DIMENSION = new Dimension(160,20);
	
	/**
	 * Selected index as of the last setLastValue call; it starts at 0.
	 */
	protected int lastValue;
	protected String dbName;
	private ImageIcon[] images;
	/**
	 * Used both as an index, when compared with the selected index and passed to getItemAt, and as
	 * a number that setValue(int) formats as hex.
	 */
	protected int defaultValue;
	/**
	 * Holds the value and display string arrays. getIndex4Value and the renderer read it on each
	 * paint, so it must be assigned together with the combo model.
	 */
	private PropSignalModel model;
	private String path = "...";

	public void setPath( String text )
	{
		path = text;
	}
	
	public String getPath()
	{
		return path;
	}
	
	
    public PropSignalField(PropSignalModel propSignalModel, int textNumber, String dbName, int defaultValue)
	{
		model = propSignalModel;
    	
    	setModel( new javax.swing.DefaultComboBoxModel<Object>(propSignalModel.getValues()) );    	
		
    	ComboBoxRenderer renderer = new ComboBoxRenderer();
        super.setRenderer(renderer);
		
		setPreferredSize(DIMENSION);
		setMinimumSize(DIMENSION);
		
		this.dbName = dbName;
		this.defaultValue = defaultValue;

		label = new com.dalrato.tmssoft.panel.JLabelBlack(textNumber);
		setName( "PropSignalField"+textNumber );

		setPath(com.dalrato.tmssoft.tool.ReadIni.getText( textNumber ));
    }
	
	class ComboBoxRenderer extends JLabel  implements ListCellRenderer
	{

		public ComboBoxRenderer()
		{
			setOpaque(true);
			setHorizontalAlignment(LEFT);			
			setVerticalAlignment(CENTER);
		}
		
		@Override
		public Component getListCellRendererComponent(JList list,
				Object value, 
				int index,
				boolean isSelected,
				boolean cellHasFocus)
		{
			// Maps the item to its position in model.getValues(). A value with no match, such as a
			// null item, gives -1 and shows the first display string.
			int arrayIndex = getIndex4Value((String)value);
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
            String itemText;
            if( arrayIndex < 0 )
            	itemText = model.getStrings()[0];
            else
            	itemText = model.getStrings()[arrayIndex];
                        
            setText(itemText);
            
            return this;
		}
		
	}
	
	/**
	 * Linear, case-insensitive search that returns the first match or -1: "0000000a" matches
	 * "0000000A".
	 */
	private int getIndex4Value(String value) {
		for( int i=0; i<model.getValues().length; i++ ) {
			if( model.getValues()[i].equalsIgnoreCase(value) ) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public com.dalrato.tmssoft.panel.JLabelBlack getLabelBlack()
	{
		return label;
	}

	@Override
	public void setEnabled(boolean value)
	{
		label.setEnabled(value);
		super.setEnabled(value);
	}

	@Override
	public void setActionListener(ActionListener value)
	{
		super.addActionListener(value);		
	}

	@Override
	public void setLastValue(boolean logChanged)
	{
		// Logs only a real change of index and only when logChanged is set. The baseline is
		// updated either way, so istChanged returns false afterwards.
		if( logChanged && lastValue != getSelectedIndex() )
		{
			com.dalrato.tmssoft.error.ErrorMessage error = new com.dalrato.tmssoft.error.ErrorMessage();
			String labelName = "";
			if( label != null )
				labelName = label.getText();
			error.setLog( com.dalrato.tmssoft.tool.ReadIni.getText( 1505, new String[]{dbName, getPath()+" / "+labelName, (String)getItemAt(lastValue), (String)getSelectedItem()}));
		}
		
		
		lastValue = getSelectedIndex();
	}

	@Override
	public void updateDefault(boolean logChanged)
	{
		// Logs only when logChanged is set and the selected index differs from defaultValue; the
		// default is selected either way.
		if( logChanged && defaultValue != getSelectedIndex() )
		{
			com.dalrato.tmssoft.error.ErrorMessage error = new com.dalrato.tmssoft.error.ErrorMessage();
			String labelName = "";
			if( label != null )
				labelName = label.getText();
			error.setLog( com.dalrato.tmssoft.tool.ReadIni.getText( 1505, new String[]{dbName, getPath()+" / "+labelName, (String)getItemAt(defaultValue), (String)getSelectedItem()}));
		}
		
		
		setValue( defaultValue );
	}

	public void setValue(String value)
	{
		setSelectedItem(value);
	}

	
	public void setValue(int value)
	{
		// Formats as eight upper-case hex digits, so 10 becomes "0000000A". JComboBox keeps the
		// current selection when no item equals that string, and this match is case-sensitive,
		// unlike getIndex4Value.
		String s = String.format("%08X", value);
		
		setSelectedItem( s );
	}
	
	@Override
	public int setValue(ResultSet rs) throws SQLException
	{
		// Selects the column's text as it is; the return is always 0.
		setValue(rs.getString( dbName ));
		return 0;
	}

	@Override
	public void reset()
	{
		setValue( defaultValue );		
	}

	@Override
	public int setValue(TmsGateway selectedGateway)
	{
		return 0;
	}

	@Override
	public boolean istChanged()
	{
		// A disabled field never counts as changed, whatever its index.
		if( !super.isEnabled() )
			return false;
		
		if( lastValue == getSelectedIndex() )
			return false;
		
		return true;
	}

	@Override
	public boolean isInRange()
	{
		if( !super.isEnabled() )
			return true;
		
		
		return true;
	}

	@Override
	public String getSql()
	{
		// Builds dbName = 'ITEM', with the selected value string inside the quotes.
		return dbName + " = '"+getSelectedItem() + "'" ;
	}

	@Override
	public String getDbName()
	{
		return dbName;
	}

	@Override
	public String getDbValue()
	{
		return getSelectedItem() + "";
	}
	
	@Override
	public void update2Firmware(DoorLeaf p_doorLeaf) {
		
		// This local shadows the field; a new model is copied to the field below, so the renderer
		// looks up the display strings in the model of the current items.
		PropSignalModel model = null;
		
		// Device type 2 takes the TMS models and 5 the SVP model; any other type keeps the current
		// items.
		switch (p_doorLeaf.getDeviceTyp()) {
		case 2:
			model = getModel4Tms(p_doorLeaf);
			break;

		case 5:
			model = getModel4Svp(p_doorLeaf);
			break;
			
		default:
			break;
		}
		
		// A null model, as for the Status5Logic column or other device types, leaves the items
		// unchanged. Otherwise all items are replaced, while lastValue and defaultValue keep their
		// old numbers.
		if( model != null ) {
			this.model = model;
			setModel( new javax.swing.DefaultComboBoxModel<Object>(model.getValues()) );
		}
		
	}

	private PropSignalModel getModel4Tms(DoorLeaf p_doorLeaf) {
		PropSignalModel model = null;
		double firmware = p_doorLeaf.getFirmwareDouble();
		
		if( !dbName.equalsIgnoreCase("Status5Logic")  ) {
			// Firmware 4.3 or above, or exactly 0, gets getTmsModel; 4.2, for example, gets the V3
			// model.
			if( firmware >= 4.3 || firmware == 0 ) {
				model = PropSignalModel.getTmsModel();
			} else {
				model = PropSignalModel.getTmsV3Model();
			}
		}
		
		return model;
	}

	private PropSignalModel getModel4Svp(DoorLeaf p_doorLeaf) {
		PropSignalModel model = null;

		if( !dbName.equalsIgnoreCase("Status5Logic") ) {
			model = PropSignalModel.getSvpModel();
		}
				
		return model;
	}

	@Override
	public com.dalrato.tmssoft.panel.JLabelBlack getLabelUnitText()
	{
		return null;
	}

}
