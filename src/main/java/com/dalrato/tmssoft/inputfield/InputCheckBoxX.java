/*
 * Binds one numbered device parameter to a Swing check box: it loads the value from a database
 * row, shows a tooltip with the default, firmware and license, and writes the value back as an SQL
 * assignment or a hex programming string. Values arrive as database tokens (the
 * selected/unselected strings or their _2 alternates), as numeric codes, or as a parameter string.
 * Every path ends in gui.setSelected, and unknown input falls back to defaultValue, so
 * setDefaultValue is expected to have run first. prevValue and sendValue hold the selection after
 * loading and after sending, and the change, sent and hex checks compare against them. The enabled
 * state, set from firmware or license, decides whether values are loaded and saved.
 */
package com.dalrato.tmssoft.inputfield;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.interfaces.InterfaceComponentLizenz;
import com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents;
import com.dalrato.tmssoft.inputfield.interfaces.SqlInterface;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.Lizenz;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Tools;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.ResultSet;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.ToolTipManager;

/*******************************************************************
 * Dynamische Checkbox mit Firmwareversion und Lizenz
 * ---------------------------------------------------
 ******************************************************************/

public class InputCheckBoxX implements InterfaceComponentLizenz,
		InterfaceInputComponents, SqlInterface, ActionListener {

	/**
	 * The wrapped check box; selection, enabled and showing queries all read it directly.
	 */
	private JCheckBox gui = new JCheckBox();

	private static final long serialVersionUID = 1L;
	Component zm208=null;
	/**
	 * Baseline selection recorded by setLastValue; istChanged, resetBox and the change log compare
	 * against it.
	 */
	protected boolean prevValue = false;
	/**
	 * Selection recorded by setSentValue; isSent and testSentValue compare against it, and getHex
	 * compares it with prevValue.
	 */
	protected boolean sendValue = false;
	/**
	 * One of the four database tokens, set by setDefaultValue; while it is null the tooltip leaves
	 * out the default line.
	 */
	private String defaultValue;
	protected int thisParameter;
	/**
	 * Lowest door firmware that supports this parameter; 1.0 unless a constructor or setFirmware
	 * supplies another.
	 */
	private double firmwareVersion;
	protected String prefix;

	private String tip = null;

	/**
	 * Database tokens for unchecked and checked; the _2 alternates are also accepted on reading,
	 * but getSQL writes only the primary pair.
	 */
	private String unselected = "F";
	private String selected = "T";
	private String unselected_2 = "F";
	private String selected_2 = "T";
	/**
	 * Numeric codes accepted by setValue(int) and sent by getHex as two bytes.
	 */
	private int unselectedValue = 100;
	private int selectedValue = 101;

	private int paramLength = 4;
	/**
	 * Text id of the warning shown when parameter 130 is checked; replaceable through setText1509.
	 */
	private int text1509 = 1509;

	private Lizenz m_lizenz; // Lizenz, deren Name im Tooltip angezeigt wird

    private boolean firmwareEnabled;
	
	private int id = -1;
	
	/**
	 * Menu path placed before the label in log and error texts, as "path / label".
	 */
	private String path = "...";
	public void setPath(String text) {
		path = text;
	}
	public String getPath() {
		return path;
	}
	
	public InputCheckBoxX(String prefix, int description, int iParameter) {
		
		thisParameter = iParameter;
		gui.setText(ReadIni.getText(description));
		decor();
		this.prefix = prefix;
		firmwareVersion = 1.0;
        m_lizenz = new Lizenz();

		gui.setName("InputCheckBoxX" + iParameter);
		gui.setMaximumSize(new Dimension(400, 22));
		gui.setMinimumSize(new Dimension(300, 22));
		gui.setPreferredSize(new Dimension(400, 22));
		gui.addActionListener(this);
		// Built while defaultValue is still null, so this tooltip has no default line until
		// setVisable or setTip(int) rebuilds it.
		gui.setToolTipText(getToolTip());
		// The dismiss delay is set on the shared ToolTipManager, so it applies to every tooltip in
		// the application.
		ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
	}

	private void decor() {
		gui.setFont(Defines.TMS_FONT_12);
		gui.setBackground(Defines.PANEL_BACKGROUND);
	}

    
   public InputCheckBoxX(String prefix,int description, int iParameter, double tmsFirmware) {
      this(prefix,description, iParameter);
      // The tooltip built by the delegated constructor still shows firmware 1.0; the new value
      // appears only after a later rebuild.
      this.firmwareVersion = tmsFirmware;
      ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
   }
   
   
   public InputCheckBoxX(String prefix,int description, int iParameter, double tmsFirmware, int positionText) {
      this(prefix,description, iParameter,tmsFirmware);
      // Path text is looked up by id after the full base construction.
      setPath(ReadIni.getText(positionText));
      
      ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
   }
   
   /**
    * The default line reads text 53 when defaultValue is one of the unselected tokens and text 52
    * otherwise; the license name is drawn in red.
    */
   private String getToolTip() {
	   
		String text = "<html>";
		text += "<b>" + gui.getText() + "</b>";

		if(defaultValue!=null)
			text += "<br>" + ReadIni.getText(113) + ": "
				+ ((defaultValue.equals(unselected)||defaultValue.equals(unselected_2)) ? ReadIni.getText(53) : ReadIni.getText(52));
		text += "<br>" + ReadIni.getText(938) + ": " +  firmwareVersion;
		text += "<br>" + ReadIni.getText(5575) + ": <span style=\"color:#F26666\">" + m_lizenz.getName() + "</span>";

		if (tip != null) {
			text += "<br>" + ReadIni.getText(4861) + ": ";
			text += tip;
		}

        if(Defines.DEBUG) {
            text += "<span style=\"color:#A9A9A9\"><br><b>DEBUG:</b>";
            // Example: prefix "P" and parameter 307 give "P307  (0x0133)".
            text += "<br>Parameter: " + prefix + thisParameter + "  (0x" + String.format("%04X", thisParameter) + ")";
            text += "<br>unelectedValue: " + unselectedValue;
            text += "<br>selectedValue: " + selectedValue;
            text += "<br>unelected: " + unselected;
            text += "<br>selected: " + selected;
            text += "<br>unelected_2: " + unselected_2;
            text += "<br>selected_2: " + selected_2;
            text += "<br>ControlID: "+gui.getName();
        }
		text += "</html>";
		return text;
	}
	
	
	
	public boolean  isSent() {
		
		// True when the selection equals the one recorded at the last setSentValue.
		boolean x = gui.isSelected();
		if(x == sendValue)
			return true;
		
		return false;
	}
	
	public boolean  istChanged() {
		// A disabled box does not count as changed, so parameters blocked by firmware or license
		// are left out.
		if(!gui.isEnabled())
			return false;
		
		boolean x = gui.isSelected();
		if(x != prevValue)
			return true;
		
		
		return false;
	}
	
	public boolean isInRange() {
		return true;
	}
	

	public void setVisable4Lizenz(DoorDeviceAddress door) {
	    // The license check only switches the enabled flag, which in turn gates setValue,
	    // setDefaultValue and getSQL.
	    setEnabled(m_lizenz.isLizenzOk(door.getLizenz()));
	}
	

	public void setVisable(DoorDeviceAddress door) {
		double x = door.getFirmwareVersion();

		// Parameter 307 is shown only up to firmware 4.0 and 320 only above it; other parameters
		// keep their visibility.
		if (thisParameter == 307 && x > 4.0)      gui.setVisible(false);
		else if (thisParameter == 307 && x <= 4.0)  gui.setVisible(true);

		if (thisParameter == 320 && x > 4.0)          gui.setVisible(true);
		else if (thisParameter == 320 && x <= 4.0)  gui.setVisible(false);

		// Disabled when this parameter needs newer firmware than the door has, unless the door
		// reports 0; 320 is also disabled on exactly 4.16. Example: firmwareVersion 4.1 with door
		// 4.0 gives disabled, and with door 0 gives enabled.
		if(firmwareVersion > x && x != 0 ||
		   (thisParameter==320 && x==4.16))
			setEnabled(false);
      else
         setEnabled(true);

		gui.setToolTipText(getToolTip());
	}


	@Override
    public void setEnabled(boolean status){
		gui.setEnabled(status);
		firmwareEnabled = status;
    }


   public boolean isParamEnabled() {
      return gui.isEnabled();
   }


   public boolean isOnTheScreen() {
      return gui.isShowing();
   }


	public boolean isSelected() {
		return gui.isSelected();
	}

	public void setSelected(boolean selected) {
		gui.setSelected(selected);
	}
	
	public void setFirmware(double value) {
		firmwareVersion = value;
	}
	public void setLizenz(Lizenz value) {
		m_lizenz = value;
	}

	public void setLastValue(boolean logChanged) {

		// Logging happens before prevValue is overwritten, because the log text takes the old
		// state from prevValue.
		if(logChanged && prevValue != gui.isSelected() ) {
			setChangetLog();
		}

		prevValue = gui.isSelected();
	}
	
	public boolean testSentValue() {
		boolean ret = false;
		
		// Returns true and writes a change log when the selection differs from sendValue; the log
		// still shows prevValue as the old state.
		if(sendValue != gui.isSelected()) {
			setChangetLog();
			ret = true;
		}
		return ret;
	}
	
	
	private void setChangetLog() {
		ErrorMessage error = new ErrorMessage();
		// Text 1505 receives the parameter name, path and label, and the old and new states as
		// text 1375 (checked) or 1376 (unchecked).
		String text_1 = ReadIni.getText(1505,new String[] {
				prefix + thisParameter,
				getPath()+" / "+gui.getText(),
				prevValue ? ReadIni.getText(1375) : ReadIni.getText(1376),
				gui.isSelected() ? ReadIni.getText(1375) : ReadIni.getText(1376 )});

		String text_2 ="";
      // With parameter debugging on, text 6296 is used as a format string for the token and
      // default details.
      if(Defines.DEBUG_PARAM_TEST)
          text_2 = String.format(ReadIni.getText(6296),
             prefix + thisParameter,defaultValue,
             unselected,selected, unselected, selected, prevValue, gui.getText()
          );


		error.setLog(text_1+"<br>"+text_2);
	}
	
	
	@Override
	public void showValue(boolean mode) {
	}


	public void setSentValue() {
		sendValue = gui.isSelected(); 
	}
	
	public int setValue(ResultSet rs) {
		int ret = 0;
      // A disabled box returns 0 without reading the row.
      if(!gui.isEnabled())
         return ret;
		try {
            Defines.debugParam(thisParameter);
			// Reads the column named prefix plus parameter number.
			String value = rs.getString(getDbName());
		
			// Wert wird geladen nur wenn
			// Lizenz vorhanden und Parameter von der Firware unterstuetzt wird

			if(value.equalsIgnoreCase(unselected)||value.equalsIgnoreCase(unselected_2))
				ret = setValue(unselectedValue);
			else if (value.equalsIgnoreCase(selected)||value.equalsIgnoreCase(selected_2))
				ret = setValue(selectedValue);
			else {
				ErrorMessage error = new ErrorMessage();
				ret = 2;
				// Unknown text falls back to the default: checked unless the default is an
				// unselected token. Error 3015 is then reported, and the method returns 2.
				setValue((defaultValue.equals(unselected)||defaultValue.equals(unselected_2)) ? unselectedValue:selectedValue);
				error.setError(ReadIni.getText(3015,
						new String[] { value, prefix + thisParameter,
								getPath()+" / "+gui.getText(),
								getPath()+" / "+gui.getText(),
								(defaultValue.equals(selected)||defaultValue.equals(selected_2)) ? ReadIni
										.getText(1375) : ReadIni.getText(1376) }), false);
			}
		} catch (Exception e) {
			// Any exception, including a missing column or a null column value reaching
			// equalsIgnoreCase, is reported and handled with the same default fallback and return
			// value 2.
			ErrorMessage error = new ErrorMessage();
			error.setError(e, false);
			
			ret = 2;
			setValue((defaultValue.equals(unselected)||defaultValue.equals(unselected_2)) ? unselectedValue:selectedValue);
			error.setError(ReadIni.getText(3015,
					new String[] { "???", prefix + thisParameter,
							getPath()+" / "+gui.getText(),
							getPath()+" / "+gui.getText(),
							(defaultValue.equals(selected)||defaultValue.equals(selected_2)) ? ReadIni
									.getText(1375) : ReadIni.getText(1376) }), false);
		}
		return ret;
	}

	public void setText1509(int param){
		text1509 = param;
	}

	public void setDefaultValue(ResultSet rs) {

		// A disabled box keeps its current defaultValue.
		if(!gui.isEnabled())
			return;
		try {
			String value = rs.getString(getDbName());

			// Wert wird geladen nur wenn
			// Lizenz vorhanden und Parameter von der Firware unterstuetzt wird
			if(!value.equals(selected) && !value.equals(unselected) &&!value.equals(selected_2) && !value.equals(unselected_2)) {
				ErrorMessage error = new ErrorMessage();
				defaultValue = unselected;
				error.setError("setDefaultValue()\n"+ReadIni.getText(3017,
						new String[] { value, prefix + thisParameter,
								getPath()+" / "+gui.getText(),
								getPath()+" / "+gui.getText(),
								 ReadIni.getText(1376) }), false);
			} else {
				defaultValue = value;
			}
		} catch (Exception e) {
			ErrorMessage error = new ErrorMessage();
			// If reading fails, the default is also the unselected token.
			defaultValue = unselected;
			error.setError(e, true);
		}
	}
	/**
	 * Liefert den Standardwert der Checkbox
	 * @return		String
	 */
	public String getDefaultValue() {
		return defaultValue;
	}


	public int setValue(String parameterString) {
		int ret = 0;
      // Characters 6 to 11 of the string hold the code, so a string shorter than 12 characters
      // makes substring throw.
      if(!gui.isEnabled())
         return ret;
		int value = 0;
		value=Tools.getIntAt(parameterString.substring(6, 12));
		
		if(value == unselectedValue) {
			gui.setSelected(false);
			ret = 1;
		} else if(value == selectedValue) {
			gui.setSelected(true);
			ret = 1;
		} else {
			// Unknown codes fall back to the default as in setValue(int); the special codes for
			// parameters 217 to 220 are not accepted here.
			ErrorMessage error = new ErrorMessage();
			ret = 2;
			setValue((defaultValue.equals(unselected)||defaultValue.equals(unselected_2)) ? unselectedValue:selectedValue);
			error.setError(ReadIni.getText(3015,
				new String[] { Integer.toString(value), prefix + thisParameter,
					getPath()+" / "+gui.getText(),
					getPath()+" / "+gui.getText(),
					(defaultValue.equals(selected)||defaultValue.equals(selected_2)) ? ReadIni
							.getText(1375) : ReadIni.getText(1376) }),
				false);
		}
		// Every call on an enabled box returns 1, the fallback branch included; a disabled box
		// returns 0.
		ret = 1;
		return ret;
	}


	public int setStandardMinValue(int value) {
		// The argument is ignored; this always applies the unselected code.
		return setValue(unselectedValue);
	}
	public int setStandardMaxValue(int value) {
		// The argument is ignored; this always applies the selected code.
		return setValue(selectedValue);
	}

	public int setValue(int value) {
		int ret = 0;
      if(!gui.isEnabled())
         return ret;
		if(value == unselectedValue){
			gui.setSelected(false);
			ret = 1;
		} else if(value == selectedValue){
			gui.setSelected(true);
			ret = 1;
		}
		else{
			// Parameters 217 to 220 each accept one extra code (102, 103, 104, 106) as checked.
			// Any other code leaves them unchanged with return value 0, while other parameters
			// fall back to the default and return 2. Example: parameter 218 with 103 gives checked
			// and 1, and with 105 gives no change and 0.
			switch (thisParameter) {
				case 217: { if(value == 102){ gui.setSelected(true); ret = 1;} break; }
				case 218: { if(value == 103){ gui.setSelected(true); ret = 1;} break; }
				case 219: { if(value == 104){ gui.setSelected(true); ret = 1;} break; }
				case 220: { if(value == 106){ gui.setSelected(true); ret = 1;} break; }
					
				default:
					ErrorMessage error = new ErrorMessage();
					ret = 2;
					// This recursive call passes one of the two known codes, so it ends in the
					// first branches.
					setValue((defaultValue.equals(unselected)||defaultValue.equals(unselected_2)) ? unselectedValue:selectedValue);
					error.setError(ReadIni.getText(3015,
						new String[] { Integer.toString(value), prefix + thisParameter,
							getPath()+" / "+gui.getText(),
							getPath()+" / "+gui.getText(),
							(defaultValue.equals(selected)||defaultValue.equals(selected_2)) ? ReadIni
									.getText(1375) : ReadIni.getText(1376) }), false);
			
			}
		}
		gui.repaint();
		return ret;
	}



	public void resetBox(){
		// Restores the selection recorded by the last setLastValue.
		gui.setSelected(prevValue);
	}

	public String getSQL() {
     // Disabled boxes contribute nothing, except parameter 30.
     if(!gui.isEnabled() && thisParameter!=30) // Parameter 30 wird immer gespeichert
        return "";

		boolean x = gui.isSelected();
		// Example: "P307='T', "; the trailing comma and space let callers concatenate several
		// assignments.
		return prefix + thisParameter + "='" + (x ? selected:unselected) + "', ";
	}

	public boolean getSelectedValue() {
		return gui.isSelected();
	}

	/**
	 * Zero-pads the hex number to four digits and splits it into two spaced bytes. Example: 307
	 * gives "133", then "0133", then " 01 33". Numbers above 0xFFFF would make the pad count
	 * negative and the insert throw.
	 */
	public String getHexParameter() {

		char [] nullen = {'0', '0', '0', '0'};
		StringBuffer s = new StringBuffer(6);
		s.append(Integer.toHexString(thisParameter));
		s.insert(0,nullen,0,4 - s.length());
		s.insert(0," ");
		s.insert(3," ");
		return s.toString();
	}

	public int getParameterNumber() {
		return thisParameter;
	}
	public int getParameterId() {  return id; }

	public String getDbName() {
		return (prefix + thisParameter);
	}

	public String getLabelText() {
		return gui.getText();
	}


	public String getHex(DoorDeviceAddress door) {
		// Parameter wird nur gesendet wenn
		//   erzeugte Version <= tmsFirmware
	   // Parameter hat sich verändert oder Alle Parameter wurden markiert.
      if (firmwareVersion > door.getFirmwareVersion() ||
          door.getOnlyNewParam() && sendValue == prevValue ||
          (thisParameter == 310 || thisParameter == 243) ||
          (door.getFirmwareVersion() == 4.16 && thisParameter == 320))
	       return "";

		// Umetzung welcher Wert gesendet wird
		if( gui.isSelected())
			return getHexParameter() + Tools.getHexTwoByte(selectedValue);
		else
			return getHexParameter() + Tools.getHexTwoByte(unselectedValue);
	}

	
	 public void actionPerformed(ActionEvent e) {
		 // Unchecking 136 asks Yes/No with No as the default button; anything other than Yes,
		 // closing the dialog included, checks the box again.
		 if (thisParameter==136 && !((JCheckBox)e.getSource()).isSelected()) {
				 
			 String question = ReadIni.getText(1581);
			 Object[] options = {ReadIni.getText(6) ,ReadIni.getText(8)};
			 int n = JOptionPane.showOptionDialog(JOptionPane.getRootFrame(), question, ReadIni.getText(101),
                                                  JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE,
                                                  null, options, options[1]);
			 if (n!=JOptionPane.YES_OPTION) 
				 ((JCheckBox)e.getSource()).setSelected(true);
		 }
		 else if (thisParameter==130 && ((JCheckBox)e.getSource()).isSelected()) {
			 JOptionPane.showMessageDialog(JOptionPane.getRootFrame(),ReadIni.getText(text1509),ReadIni.getText(101),
		                                   JOptionPane.WARNING_MESSAGE);
		 }
		 else if (thisParameter==272 && ((JCheckBox)e.getSource()).isSelected()) {
			 JOptionPane.showMessageDialog(JOptionPane.getRootFrame(),ReadIni.getText(1510),ReadIni.getText(101),
					                       JOptionPane.WARNING_MESSAGE);
		 }
		 else if (thisParameter==273 && ((JCheckBox)e.getSource()).isSelected()) {
			 JOptionPane.showMessageDialog(JOptionPane.getRootFrame(),ReadIni.getText(1511),ReadIni.getText(101),
		                                   JOptionPane.WARNING_MESSAGE);
		 }
		 else if (thisParameter==320 && !((JCheckBox)e.getSource()).isSelected()) {
				 
			 String question = ReadIni.getText(1581);
			 Object[] options = {ReadIni.getText(6) ,ReadIni.getText(8)};
			 int n = JOptionPane.showOptionDialog(JOptionPane.getRootFrame(), question, ReadIni.getText(101),
                                                  JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE,
                                                  null, options, options[1]);
			 // For 320 only an explicit No checks the box again, so closing the dialog leaves it
			 // unchecked.
			 if (n==JOptionPane.NO_OPTION) 
				 ((JCheckBox)e.getSource()).setSelected(true);
		 }
	 }
	 
	 public void setZM208(Component zm208) {	 
		 this.zm208 = zm208;
	 }	 
	 public void addCompActionListener(Object comp) {
			// Objects that are not ActionListeners are ignored.
			if(comp instanceof ActionListener) {
				gui.addActionListener((ActionListener) comp);
			}
		}
	 public void removeCompActionListener(Object comp) {
			if(comp instanceof ActionListener) {
				gui.removeActionListener((ActionListener) comp);
			}
		}

	/**
	 * @param tip the tip to set
	 */
	public void setTip(String tip) {
		// Unlike setTip(int), this does not rebuild the tooltip; the tip appears after the next
		// rebuild.
		this.tip = tip;
	}

	/**
	 * @param text the text id of the tip to set
	 */
	public void setTip(int text) {
		tip = ReadIni.getText(text);
		gui.setToolTipText(getToolTip());
	}


	// Default Unselect / Select
	public void setUnselSel(String unsel, String sel, int unselValue, int selValue) {

		// Only the primary tokens and codes are replaced; the _2 alternates keep "F" and "T" and
		// are still accepted on reading.
		this.unselected = unsel;
		this.selected = sel;
		this.unselectedValue = unselValue;
		this.selectedValue = selValue;
	}
	public int getParamLength() { return paramLength; }
	public void setParamLength(int value) { paramLength = value; }


	public double getFirmwareVersion() {
		return firmwareVersion;
	}


	public Lizenz getLizenz() {
		return m_lizenz;
	}

}
