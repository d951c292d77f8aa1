/*
 * Edits a free-text value for the database column dbName in a text field whose document drops
 * commas and holds at most 256 characters. The document fires the field's action listeners after
 * each insert. Values come from a ResultSet, a gateway's parameters, a CommunicationParam or
 * setValue(String), and all of them end in setText. On failure the default text is restored, code
 * 2 is returned and the problem is reported through ErrorMessage. lastValue is the saved baseline
 * that setLastValue refreshes and istChanged compares with, and getSql builds a quoted assignment.
 */
package com.dalrato.tmssoft.inputfield;

import com.dalrato.tmssoft.tool.CommunicationParam;
import com.dalrato.tmssoft.visual.TmsGateway;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.sql.ResultSet;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public class PropTextField extends JTextField implements com.dalrato.tmssoft.inputfield.interfaces.LabelInterface, com.dalrato.tmssoft.inputfield.interfaces.InputComponentsInterface
{
	private com.dalrato.tmssoft.panel.JLabelBlack label = null;

	final Dimension DIMENSION = new Dimension(110,20);
	
	protected String lastValue;
	protected String defaultValue;
	protected String dbName;
	public boolean IndividualBoxSize = false;
	
	private String path = "...";

	public void setPath( String text )
	{
		path = text;
	}
	
	public String getPath()
	{
		return path;
	}

	/**
	 * The tooltip is set only when toolTip is 0 or more; it is that numbered text filled with the
	 * default value. allowIndividualBoxSize is only stored in the public field.
	 */
	public PropTextField(int textNumber, int toolTip, String defaultValue, String dbName, boolean allowIndividualBoxSize)
	{
		this.defaultValue = defaultValue;
		this.dbName = dbName;
		if( toolTip >= 0 )
			setToolTipText( com.dalrato.tmssoft.tool.ReadIni.getText( toolTip, new String[]{defaultValue} ) );
		
		setPreferredSize( DIMENSION );
		setMinimumSize( DIMENSION );

		setName( "PropTextField"+textNumber );
		label = new com.dalrato.tmssoft.panel.JLabelBlack(textNumber);
		
		IndividualBoxSize = allowIndividualBoxSize;
		
		//Die ToolTips sollen solange angezeigt werden wie die Maus darueber steht und keine Taste gedrueckt wird
		javax.swing.ToolTipManager.sharedInstance().setDismissDelay(com.dalrato.tmssoft.tool.Defines.TOOLTIP_DELAY);
	}

	/**
	 * Takes the tooltip text itself, and IndividualBoxSize stays false.
	 */
	public PropTextField(int textNumber, String toolTip, String defaultValue, String dbName )
	{
		this.defaultValue = defaultValue;
		this.dbName = dbName;
		if( toolTip != "" )
			setToolTipText( toolTip );
		
		setPreferredSize( DIMENSION );
		setMinimumSize( DIMENSION );

		setName( "PropTextField"+textNumber );
		label = new com.dalrato.tmssoft.panel.JLabelBlack(textNumber);
		
		
		//Die ToolTips sollen solange angezeigt werden wie die Maus darueber steht und keine Taste gedrueckt wird
		javax.swing.ToolTipManager.sharedInstance().setDismissDelay(com.dalrato.tmssoft.tool.Defines.TOOLTIP_DELAY);
	}
	
	
	@Override
	protected Document createDefaultModel()
	{
		// JTextField calls this while constructing, so every PropTextField, including text set
		// later through setText, passes through the filter below.
		return new InputTextFieldDocument();
	}
	
	protected class InputTextFieldDocument extends PlainDocument
	{
		
		@Override
		public void insertString(int offs, String str, AttributeSet a ) throws BadLocationException
		{
			char[] source = str.toCharArray();
			char[] result = new char[source.length];
			String newString = str;
			Toolkit toolkit = Toolkit.getDefaultToolkit();
			
			int j = 0;
			
			for( int i = 0; i < result.length; i++ )
			{
				// A comma beeps and is dropped; "ab,cd" inserts "abcd".
				if( source[i] != ',')
					result[j++] = source[i];
				else
				{
					toolkit.beep();
				}	
			}
		
			// j counts the kept characters, so the new string ends right after them.
			newString = new String( result, 0, j );
			
			//Einschränkung für alle TextFelder auf die Länge von 256 Zeichen
			if( getLength() + newString.length() > 256 )
			{
				// The whole insert is refused, not cut short: with 250 characters present, a paste
				// of 10 filtered characters inserts nothing and beeps.
				toolkit = Toolkit.getDefaultToolkit();
				toolkit.beep();
				newString = ""; 
			}
			
			// An empty insert is still passed on, and the action event below fires after every
			// insert, including a refused one.
			super.insertString(offs, newString, a);
			
			//Benachrichtigt, dass der Document den State oder Item geändert hat
			fireActionPerformed();	
		}	
	}
	
	public com.dalrato.tmssoft.panel.JLabelBlack getLabelBlack()
	{
		return label;
	}

	@Override
	public String getDbName()
	{
		return dbName;
	}

	@Override
	public String getDbValue()
	{
		return getText();
	}

	@Override
	public String getSql()
	{
		String name = getText();
		// Escape single quotes so the text stays inside the SQL string literal
		if( name != null )
			name = name.replace( "'", "''" );
		// Text O'Neil gives dbName = 'O''Neil'.
		return dbName + " = '"+name + "'" ;
	}

	@Override
	public void setEnabled(boolean value)
	{
		label.setEnabled(value);
		super.setEnabled(value);
	}

	@Override
	public void reset() 
	{
		setText(defaultValue);		
	}

	@Override
	public boolean istChanged()
	{
		// Disabled fields never count as changed.
		if( !super.isEnabled() )
			return false;
		
		// The comparison ignores case, so "abc" against "ABC" is not a change, though setLastValue
		// logs it because it uses equals. Before the first setLastValue, lastValue is null and
		// nothing counts as changed.
		if( getText() != null && lastValue != null && lastValue.equalsIgnoreCase(getText() ) == false )
		{
			return true;
		}
		return false;
	}

	@Override
	public void setActionListener(ActionListener value)
	{
		super.addActionListener(value);		
	}

	public void removeActionListener(ActionListener value)
	{
		super.removeActionListener(value);		
	}

	@Override
	public void setLastValue(boolean logChanged) 
	{
		// Nothing is logged on the first call, while lastValue is still null; the baseline is then
		// set to the current text either way.
		if( logChanged && lastValue != null )
		{
			if( lastValue.equals( getText() ) == false )
			{
				com.dalrato.tmssoft.error.ErrorMessage error = new com.dalrato.tmssoft.error.ErrorMessage();
				String labelName = "";
				if( label != null )
					labelName = label.getText();
				error.setLog( com.dalrato.tmssoft.tool.ReadIni.getText( 1505, new String[]{dbName, getPath()+" / "+labelName, lastValue, getText()}));
			}
		}
		
		lastValue = getText();
	}

	@Override
	public void updateDefault(boolean logChanged)
	{
		if( logChanged && defaultValue != null )
		{
			if( defaultValue.equals( getText() ) == false )
			{
				com.dalrato.tmssoft.error.ErrorMessage error = new com.dalrato.tmssoft.error.ErrorMessage();
				String labelName = "";
				if( label != null )
					labelName = label.getText();
				error.setLog( com.dalrato.tmssoft.tool.ReadIni.getText( 1505, new String[]{dbName, getPath()+" / "+labelName, defaultValue, getText()}));
			}
		}
		
		
		// The return code of setValue is dropped here.
		setValue( defaultValue );		
	}

	@Override
	public int setValue(ResultSet rs)
	{
		// Returns 1 when the column's text was set and 2 when reading or setting failed. On
		// failure the default text is shown and two errors are reported: the exception, then the
		// numbered text with the value, column, path and default. value stays empty when the read
		// itself threw.
		int ret = 0;
		String value = "";
		
		try
		{
			value = rs.getString( dbName );
			ret = setValue( value );
		} catch (Exception e)
		{
			com.dalrato.tmssoft.error.ErrorMessage error = new com.dalrato.tmssoft.error.ErrorMessage();
			error.setError( e, true );
			ret = 2;
			setText( defaultValue );
			String name = "";
			if( label != null )
				name = label.getText();
			error.setError( com.dalrato.tmssoft.tool.ReadIni.getText(3015, new String[]{value, dbName, getPath()+" / "+name, getPath()+" / "+name, defaultValue}),false );
		}
		return ret;
	}

	@Override
	public int setValue(TmsGateway rs)
	{
		int ret = 0;
		String value = "";
		
		try
		{
			// Reads the parameter named by dbName from the gateway's parameter set; failure
			// handling matches setValue(ResultSet).
			value = rs.getTpgParam().getString( dbName );
			ret = setValue( value );
		}
		catch (Exception e)
		{
			com.dalrato.tmssoft.error.ErrorMessage error = new com.dalrato.tmssoft.error.ErrorMessage();
			error.setError( e, true );
			ret = 2;
			setText( defaultValue );
			String name = "";
			if( label != null )
				name = label.getText();
			error.setError( com.dalrato.tmssoft.tool.ReadIni.getText(3015, new String[]{value, dbName, getPath()+" / "+name, getPath()+" / "+name, defaultValue}),false );		
		}
		return ret;
	}

	public int setValueII(CommunicationParam comParam)
	{
		int ret = 0;
		String value = "";
		
		try
		{
			// Reads the entry named by dbName from the communication parameters, with the same
			// codes and failure handling as setValue(ResultSet).
			value = comParam.getString(dbName);
			ret = setValue( value );
		} catch (Exception e)
		{
			com.dalrato.tmssoft.error.ErrorMessage error = new com.dalrato.tmssoft.error.ErrorMessage();
			error.setError( e, true );
			ret = 2;
			setText( defaultValue );
			String name = "";
			if( label != null )
				name = label.getText();
			error.setError( com.dalrato.tmssoft.tool.ReadIni.getText(3015, new String[]{value, dbName, getPath()+" / "+name, getPath()+" / "+name, defaultValue}),false );
		}
		return ret;
	}
	
	public int setValue(String value)
	{
		// Returns 1 once setText completes. If setText throws, the default text is shown, 2 is
		// returned, and only the numbered message is reported, not the exception.
		int ret = 0;
		try
		{
			setText(value);
			ret = 1;
		} catch (Exception e)
		{
			com.dalrato.tmssoft.error.ErrorMessage error = new com.dalrato.tmssoft.error.ErrorMessage();
			ret = 2;
			setText( defaultValue );
			String name = "";
			if( label != null )
				name = label.getText();
			error.setError( com.dalrato.tmssoft.tool.ReadIni.getText(3015, new String[]{value, dbName, getPath()+" / "+name, getPath()+" / "+name, defaultValue}),false );		
		}
		
		return ret;
	}

	protected void showRangeError()
	{
		//Hook-methode zum überschreiben
	}
	
	@Override
	public boolean isInRange()
	{
		// Any text passes; subclasses can override this together with showRangeError.
		return true;
	}

	public String getDefaultValue()
	{
		return defaultValue;
	}

	public void setDefaultValue(int defaultValue)
	{
		// Looks up the numbered text and stores it as the default; the field's text stays as it is
		// until reset or updateDefault.
		this.defaultValue = com.dalrato.tmssoft.tool.ReadIni.getText( defaultValue);
	}

	public void setDefaultValue(String defaultValue)
	{
		this.defaultValue = defaultValue;
	}

	@Override
	public com.dalrato.tmssoft.panel.JLabelBlack getLabelUnitText()
	{
		return null;
	}
}
