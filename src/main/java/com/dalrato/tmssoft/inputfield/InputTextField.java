/*
 * A text input field for one device parameter that loads its value from a telegram hex string or a
 * database row, remembers the last accepted value to detect and log edits, and returns an SQL
 * assignment for saving. The value arrives through setValue, and setLastValue then records it as
 * the baseline that istChanged, reset, showValue and the change log all compare against.
 * Visibility is decided in two steps: setVisable by firmware version, then setVisable4Lizenz by
 * license, which can only hide the field further. The document model drops commas and caps the
 * character count at max.
 */
package com.dalrato.tmssoft.inputfield;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.interfaces.InterfaceComponentLizenz;
import com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents;
import com.dalrato.tmssoft.inputfield.interfaces.LabelInterface;
import com.dalrato.tmssoft.inputfield.interfaces.SqlInterface;
import com.dalrato.tmssoft.panel.JLabelBlack;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.Lizenz;
import com.dalrato.tmssoft.tool.LizenzOption;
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

import javax.swing.JTextField;
import javax.swing.ToolTipManager;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public class InputTextField extends JTextField implements InterfaceInputComponents, InterfaceComponentLizenz, SqlInterface, ActionListener, LabelInterface
{	
	ActionListener al;
	
	/**
	 * Parameter number; prefixed with prefix it forms the database column name and the name used
	 * in error and log texts.
	 */
	private int thisParameter;
	/**
	 * Baseline value from the last setLastValue call; null until then, which suppresses change
	 * logging and change detection.
	 */
	private String lastValue;
	private String sendValue;
	private String defaultValue;
	private String prefix;
	/**
	 * Set by showValue(false); while true, getValue returns lastValue, istChanged is false and
	 * getSQL returns nothing.
	 */
	private boolean isHidden;
	/**
	 * Minimum device firmware for this field; 0 means no requirement, because setVisable only
	 * hides when this exceeds the device version.
	 */
	private double firmwareVersion;
		
	private JLabelBlack label = null;
	
	private final Dimension DIMENSION = new Dimension(140, 20);
	
	private String tip = null;
	
	private int paramLength = 4;
	
	private Lizenz m_lizenz;
	/**
	 * Reasons for hiding are appended here by setVisable and setVisable4Lizenz.
	 */
	private String gesperrt = "";
	/**
	 * Starts false, so the field counts as disabled in isParamEnabled until setVisable has run.
	 */
	private boolean visible = false;
	
	public int id = -1;
	/**
	 * 0xC1 selects the plain decoding in getValue4String; any other type reads a length byte
	 * first.
	 */
	private int msgPackTyp = 0xC1;
	
	protected short standardMin;
	protected short standardMax;
	/**
	 * max doubles as the character limit of the document model; the int argument is cast to short,
	 * so values above 32767 wrap.
	 */
	protected short min;
	protected short max;
	
	private JTextField gui; 
	
	private String path = "...";
	
	public boolean IndividualBoxSize = false;
	
	/**
	 * Builds the field without a label, so every label-dependent call falls back to an empty name.
	 */
	public InputTextField(int size, int max, String prefix, int stellen)
	{
		super(size);
		setName("InputTextField" + stellen);
		gui = this;
		super.setMargin(new Insets(0,2,0,0));
		super.setMaximumSize(DIMENSION);
		super.setMinimumSize(DIMENSION);
		super.setPreferredSize(DIMENSION);
		super.setSize(DIMENSION);
		
		this.max = (short) max;
		this.thisParameter = stellen;
		this.prefix = prefix;
		this.isHidden = false;
		firmwareVersion = 0;
		
		ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
	}
	
	public InputTextField(int size, int max, String prefix, int stellen, int labelName)
	{
		super(size);
		setName("InputTextField" + stellen);
		gui = this;
		super.setMargin(new Insets(0,5,0,0));
		super.setMaximumSize(DIMENSION);
		super.setMinimumSize(DIMENSION);
		super.setPreferredSize(DIMENSION);
		super.setSize(DIMENSION);
		
		this.label = new JLabelBlack(labelName);
		
		this.max = (short) max;
		this.thisParameter = stellen;
		this.prefix = prefix;
		this.isHidden = false;
		this.firmwareVersion = 0;
		ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
	}
	
	/**
	 * Calls no JTextField column constructor, and isTINP is only stored in IndividualBoxSize.
	 */
	public InputTextField(int max, String prefix, int stellen, int labelName, boolean isTINP)
	{	
		setName("InputTextField" + stellen);
		gui = this;
		super.setMargin(new Insets(0,5,0,0));
		super.setMaximumSize(DIMENSION);
		super.setMinimumSize(DIMENSION);
		super.setPreferredSize(DIMENSION);
		super.setSize(DIMENSION);
		
		this.label = new JLabelBlack(labelName);
		
		this.max = (short) max;
		this.thisParameter = stellen;
		this.prefix = prefix;
		this.isHidden = false;
		firmwareVersion = 0;
		IndividualBoxSize = isTINP;
		
		ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
	}
	
	/**
	 * Sets both the expected parameter length and the type that chooses the decoding branch in
	 * getValue4String.
	 */
	public void setMsgPackTypLen(int typ)
	{
		setParamLength(Tools.getLen4MsgPackTyp(typ));
		msgPackTyp = typ;
	}
	
	@Override
	public String getLabelText()
	{
		String ret = "";
		
		if(label != null)
		{
			ret = label.getText();
		}
		
		return ret;
	}
	
	/**
	 * Falls back to an empty field when no baseline has been recorded yet.
	 */
	public void reset() 
    {
		if(lastValue != null)
		{
			setText(lastValue);
		}
		else
		{
			setText("");
		}
    }
	
	public void setLabelEnabled(boolean value)
	{
		if(label != null)
			label.setEnabled(value);
	}
	
	@Override
	public int getParamLength() 
    {
    	return paramLength;
    }
    
	public void setParamLength(int paramLength) 
    {
    	this.paramLength = paramLength;
    }
	
	/**
	 * Returns 1 when decoding yields text; otherwise returns 2, shows the default value and logs
	 * message 3015 with the empty decoded value.
	 */
	@Override
	public int setValue(String str)
	{
		int ret = 0;
		
		String value = "";
		
		value = getValue4String(str);
		
		if(!value.isEmpty())
		{
			setText(value.trim());
			ret = 1;
		}
		else
		{
			ret = 2;
			setText(defaultValue);
			
			String name = "";
			if(label != null)
				name = label.getText();
			
			ErrorMessage error = new ErrorMessage();
        	error.setError(ReadIni.getText(
        			3015, 
        			new String[]{value, prefix + thisParameter, getPath() + " / " + name, getPath() + " / " + name, defaultValue}),
        			false);
		}
		
		return ret;
	}
	
	/**
	 * For 0xC1 the first 6 characters are skipped and the rest is read as groups of three
	 * characters, a separator followed by two hex digits, one character per group; for example
	 * "xxxxxx 41 42" gives "AB", and a trailing incomplete group is ignored. Other types read a
	 * byte at positions 7 to 8 whose low 5 bits give the count, so 0x23 means 3 characters read
	 * from position 9; if fewer groups follow, substring throws.
	 */
	private String getValue4String(String str)
	{
		String ret = "";
		int start = 6;
		int value = 0;
		int len = 0;
		
		if(msgPackTyp == 0xC1)
		{
			String s = str.substring(start);
			len = s.length() / 3;
			
			for (int i = 0; i < len; i++) 
			{
				ret += (char) Integer.parseInt(s.substring(1, 3), 16);
				s = s.substring(3);
			}			
		}
		else
		{
			start = 9;
			value = Integer.parseInt(str.substring(7, 9), 16);
			len = value & 31;
			
			String s = str.substring(start);
			
			for (int i = 0; i < len; i++) 
			{
				ret += (char) Integer.parseInt(s.substring(1, 3), 16);
				s = s.substring(3);
			}
		}
		
		return ret;		
	}
	
	//Keine Überprüfung für den Wert
	public void setValue2(String str)
	{
		setText(str.trim());
	}
	
	@Override
	public int setValue(int matrix) 
	{
		return 1;
	}
	
	/**
	 * Reads the column named by getDbName; a null column and any exception both show the default
	 * value and return 2, and on an exception the exception is logged first and then message 3015.
	 */
	@Override
	public int setValue(ResultSet rs) 
	{
		int ret = 0;
		
		String value = null;
		
		try 
		{
			value = rs.getString(getDbName());
			
			if(value != null)
			{
				setText(value);
				ret = 1;
			}
			else
			{
				ret = 2;
				setText(defaultValue);
				
				String name = "";
				if(label != null)
					name = label.getText();
				
				ErrorMessage error = new ErrorMessage();
			
	        	error.setError(ReadIni.getText(
	        			3015, 
	        			new String[]{value, prefix + thisParameter, getPath() + " / " + name, getPath() + " / " + name, defaultValue}),
	        			false);
			}
		} 
		catch (Exception e) 
		{
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
			ret = 2;
			setText(defaultValue);
			
			String name = "";
			if(label != null)
				name = label.getText();
			
        	error.setError(ReadIni.getText(
        			3015, 
        			new String[]{value, prefix + thisParameter, getPath() + " / " + name, getPath() + " / " + name, defaultValue}),
        			false);
		}		
		
		return ret;
	}
	
	@Override
	public int setStandardMinValue(int matrix) 
	{
		return 1;
	}

	@Override
	public int setStandardMaxValue(int matrix) 
	{
		return 1;
	}
	
	/**
	 * A null column clears the text, sets the default to empty and logs message 3017; on an
	 * SQLException the database-loss check runs and the previous default stays.
	 */
	@Override
	public void setDefaultValue(ResultSet rs) 
	{
		try 
		{
			String str = rs.getString(getDbName());
			if(str == null)
			{
				this.setText("");
				defaultValue = "";
				String name = "";
				if(label == null)
					name = "";
				else
					name = label.getText();
				
				ErrorMessage error = new ErrorMessage();
				error.setError(ReadIni.getText(
	        			3017, 
	        			new String[]{str, prefix + thisParameter, getPath() + " / " + name, getPath() + " / " + name, defaultValue}),
	        			false);
			}
			else
			{
				defaultValue = str;
			}
		} 
		catch (SQLException e) 
		{
			FastSQL.testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, false);
		}
	}
	
	@Override
	public String getDefaultValue() 
	{
		return defaultValue;
	}
	
	/**
	 * The change is logged only when a baseline already exists and differs, so the first load
	 * never logs; the baseline is updated in every case.
	 */
	@Override
	public void setLastValue(boolean showLog) 
	{
		if(showLog && 
			lastValue != null &&
			!lastValue.equals(getText()))
		{
			setChangetLog();
		}
		lastValue = getText();
	}
	
	/**
	 * Compares case-insensitively with sendValue; a match logs the change and reports true.
	 */
	@Override
	public boolean testSentValue()
	{
		boolean ret = false;
		
		if(sendValue != null && sendValue.equalsIgnoreCase(gui.getText()))
		{
			setChangetLog();
			ret = true;
		}
		
		return ret;
	}
	
	/**
	 * Message 1505 gets the parameter, path and label, old value and new value; in parameter debug
	 * mode message 6296 adds the default and limits, and without it text2 stays empty after the
	 * separator.
	 */
	private void setChangetLog()
	{
		ErrorMessage error = new ErrorMessage();
		String labelName = "";
		if(label != null)
			labelName = label.getText();
		String text1 =  ReadIni.getText(
    			1505, 
    			new String[]{prefix + thisParameter, getPath() + " / " + labelName, lastValue, getText()});
		String text2 = "";	
		
		if(Defines.DEBUG_PARAM_TEST)
		{
			text2 = String.format(ReadIni.getText(6296), 
				prefix + thisParameter, 
				defaultValue, 
				standardMin, 
				standardMax, 
				min, 
				max, 
				lastValue, 
				getText());
		}
		
		error.setLog(text1 + "<br>" + text2);
	}

	/**
	 * A device version of 0 never hides the field. Example: required 2.1, device 2.0 hides it and
	 * appends reason 4689; device 0 or 2.5 shows it. The tooltip is rebuilt afterwards.
	 */
	@Override
	public void setVisable(DoorDeviceAddress note)
	{
		double version = note.getFirmwareVersion();
		
		visible = true;
			
		if(firmwareVersion > version && version != 0)
		{
			visible = false;
			gesperrt += ReadIni.getText(4689);
		}
		else
		{
			visible = true;
		}	
		
		if(label != null) label.setVisible(visible);
		this.setVisible(visible);
		
		this.setToolTipText(getToolTip());		
	}
	
	public void setFirmware(double firmware)
	{
		this.firmwareVersion = firmware;
	}
	
	@Override
	public double getFirmwareVersion() 
	{
		return this.firmwareVersion;
	}
	
	@Override
	public Lizenz getLizenz()
	{
		return this.m_lizenz;
	}
	
	public void setLizenz(Lizenz note)
	{
		this.m_lizenz = note;
	}
	
	public void setLizenz(Lizenz lizenzP1, LizenzOption lizenzP2)
	{
		this.m_lizenz = lizenzP1;
		this.m_lizenz.addOption(lizenzP2);
	}

	/**
	 * Can only keep or lower the visible value from setVisable; a failed license check appends
	 * reason 5575, and the label is enabled or disabled rather than hidden.
	 */
	@Override
	public void setVisable4Lizenz(DoorDeviceAddress note) 
	{
		if(this.m_lizenz != null)
		{
			boolean ok = this.m_lizenz.isLizenzOk(note.getLizenz());
			if(ok == false)
			{					
				gesperrt += ReadIni.getText(5575);
				visible = false;
			}				
		}

		super.setVisible(visible);	
		setLabelEnabled(visible);
	}
	
	@Override
	public boolean isOnTheScreen() 
	{
		return this.isShowing();
	}

	@Override
	public void setSentValue() 
	{
	}
	
	/**
	 * Case-insensitive, so changing only the letter case does not count as a change.
	 */
	@Override
	public boolean istChanged() 
	{
		if(!this.isHidden && 
			this.getText() != null && 
			lastValue != null)
		{
			return !lastValue.equalsIgnoreCase(this.getText());
		}
		else
			return false;
	}

	@Override
	public boolean isSent() 
	{
		return true;
	}
	
	/**
	 * Debug mode adds parameter number and id in decimal and four-digit hex; the default, firmware
	 * requirement, optional tip and component name are always listed.
	 */
	protected String getToolTip()
	{
		String text = "<html>";
		
		if(Defines.DEBUG)
		{
			text += ("Parameter: ") + prefix + thisParameter + "  (0x" + String.format("%04X", thisParameter) + ")";
			text += ("<br>ParameterID: ") + prefix + id + "  (0x" + String.format("%04X", id) + ")";
		}
		
		if(isParamEnabled() == false)
			text += "<br><b>" + ReadIni.getText(1500) + "</b>";
		
		text += "<br>" + ReadIni.getText(113) + ": " + defaultValue;
		text += "<br>" + ReadIni.getText(938) + ": " + firmwareVersion;
		if(tip != null)
		{
			text += "<br>" + ReadIni.getText(4861) + ": ";
			text += tip;
		}
		
		text += "<br>ControlID: " + getName(); 
		
		text += "</html>";
		
		return text;
	}

	@Override
	public JLabelBlack getLabelBlack()
	{
		return this.label;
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
	public String getDbName() 
	{
		return prefix + thisParameter;
	}

	/**
	 * Empty when the parameter is disabled. Example: prefix "P", parameter 12, text O'Neil gives
	 * "P12 = 'O''Neil', "; the trailing comma and space let callers join several assignments.
	 */
	@Override
	public String getSQL() 
	{
		String ret = "";
		
		if(!isParamEnabled()) return ret;
		
		String x;
		x = getText();
		// quotes inside the text must not end the SQL string literal
		if(x != null) x = x.replace("'", "''");
		
		ret = prefix + thisParameter + " = '" + x + "', ";
		
		return ret;
	}

	@Override
	public String getHex(DoorDeviceAddress pAdr) 
	{
		String ret = "";	
		
		return ret;
	}

	/**
	 * While hidden the display is blank, so the stored baseline stands in for it.
	 */
	public String getValue()
	{
		if(isHidden) return lastValue;
		else return this.getText();
	}
	
	/**
	 * Disabling blanks the display but keeps lastValue; enabling shows lastValue again, which
	 * discards any edit not yet recorded as the baseline.
	 */
	@Override
	public void showValue(boolean enabled)
	{	
			this.setEnabled(enabled);
			
			if(lastValue == null) lastValue = "";
			this.setText(enabled ? lastValue : "");
			isHidden = !enabled;
	}
	
	@Override
	public boolean isParamEnabled() 
	{
		return visible & !this.isHidden;
	}
	
	@Override
	public boolean isInRange() 
	{
		return true;
	}

	@Override
	protected Document createDefaultModel()
    {
       return new InputTextFieldDocument();
    }
	
	protected class InputTextFieldDocument extends PlainDocument 
    {
		/**
		 * A comma beeps and is dropped. For example, inserting "ab,c" gives "abc". The length
		 * limit checks the document length before the insert, so text is refused only once the
		 * document already holds max characters. Every insert notifies the action listeners, even
		 * an empty one.
		 */
		@Override
		public void insertString( int offs, String text, AttributeSet attributes ) throws BadLocationException 
	    {
	      char[] source = text.toCharArray();
	      char[] result = new char[source.length];
	      String newString = text;
	      
	      Toolkit toolkit = Toolkit.getDefaultToolkit();
	      
	      // j counts the characters kept, so the result holds only the non-comma characters in
	      // their original order.
	      int j = 0;
	      for ( int i = 0; i < result.length; i++) 
	      {
	        if ( source[i] != ',' )
				{
					result[j++] = source[i];
				}
	          else
	          {
	        	toolkit.beep();
	          }
	      }
	      newString = new String( result, 0, j );
	      
	      if(this.getLength() >= max)
	      {
	    	  toolkit = Toolkit.getDefaultToolkit();
	    	  toolkit.beep();
	    	  newString = "";
	      }
	      
	      super.insertString( offs, newString, attributes );
	      // Fired after every insert so the listeners registered through addCompActionListener see
	      // each typed change.
	      fireActionPerformed();
	    }
  }	
	
	/**
	 * Deletions do not pass through insertString, so releasing Delete or Backspace fires the
	 * action event instead.
	 */
	class KListener implements KeyListener
	{
		@Override
		public void keyPressed(KeyEvent e)
		{
			
		}

		@Override
		public void keyReleased(KeyEvent e)
		{
			int key = e.getKeyCode();
			
			if( key == KeyEvent.VK_DELETE
					|| key == KeyEvent.VK_BACK_SPACE)
			{
				fireActionPerformed();
			}
			
		}

		@Override
		public void keyTyped(KeyEvent e)
		{
		}
		
	}
	
	class FListener implements FocusListener
	{
		@Override
		public void focusGained(FocusEvent arg0)
		{
		}

		@Override
		public void focusLost(FocusEvent arg0)
		{	
			// Temporary focus loss, such as to a popup, skips the range check.
			if(arg0.isTemporary()) return;
			
			// In this class isInRange always returns true, so this branch runs only where it is
			// overridden.
			if(!isInRange())
			{
				ErrorMessage error = new ErrorMessage();
		    	String str = getPath() + " = " + 
						ReadIni.getFormatedText(970, new String[]{getLabelText(), getText() , lastValue});
		    	error.setError(str, true);
		    	
				reset();
			}
		}		
	}

	@Override
	public void actionPerformed(ActionEvent ae) 
	{
		switch (thisParameter) 
		{
		}		
	}

	/**
	 * Only an ActionListener is registered; the last one added is kept in al.
	 */
	@Override
	public void addCompActionListener(Object panel) 
	{
		if(panel instanceof ActionListener)
		{
			this.al = (ActionListener) panel;
			this.addActionListener(al);
		}		
	}

	/**
	 * Removes the given listener and also overwrites al with it.
	 */
	@Override
	public void removeCompActionListener(Object panel) 
	{
		if(panel instanceof ActionListener)
		{
			this.al = (ActionListener) panel;
			super.removeActionListener(al);
		}		
	}

	public void setId(int pId) 
	{
		this.id = pId;
	}
	
	/**
	 * A parameter id of 0 or more takes precedence; with the default id of -1 the parameter number
	 * is encoded instead.
	 */
	protected String getHexParameter()
	{
		String ret = "";
		
		if(this.id >= 0) ret += Tools.getHexTwoByte(this.id);
		else ret += Tools.getHexTwoByte(this.thisParameter);
		
		return ret;
	}

	@Override
	public JLabelBlack getLabelUnitText() 
	{
		return null;
	}
	
	@Override
	public void setTip(int text)
	{
	}
	
	@Override
	public void setPath(String text) 
	{
		this.path = text;
	}

	@Override
	public String getPath()
	{
		return this.path;
	}

}
