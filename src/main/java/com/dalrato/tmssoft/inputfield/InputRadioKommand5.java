/*
 * Manages a group of radio buttons that stand for one numbered parameter, storing the chosen
 * button as an action command of 100 plus its index. Values come in from a database row through
 * setValue(ResultSet) and setDefaultValue and go out as an SQL assignment from getSQL. setVisable
 * must enable the group before setValue(int) changes the selection, because both share the hidden
 * flag. Change logging compares lastValue and sentValue, which setLastValue and setSentValue copy
 * from the current selection, with that selection. Nothing is produced for the device: getHex and
 * setValue(String) return empty or zero results.
 */
package com.dalrato.tmssoft.inputfield;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents;
import com.dalrato.tmssoft.inputfield.interfaces.RadioInterface;
import com.dalrato.tmssoft.inputfield.interfaces.SqlInterface;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.EventListnerExt;
import com.dalrato.tmssoft.tool.ReadIni;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.JRadioButton;
import javax.swing.ToolTipManager;

/**
 * Diese Klasser sollte das Managen gruppe von JRadioButtons uebernehmen.
 */
public class InputRadioKommand5
			extends EventListnerExt
			implements
				InterfaceInputComponents,
				SqlInterface,
				ActionListener,
				RadioInterface{

    private ButtonGroup buttonGroup;
    private int thisParameter;
    /**
     * Number of buttons; stored values minus 100 must fall in 0 to counter-1.
     */
    private int counter;
    private String lastValue;
    protected String sentValue;
	/**
	 * Button index used when a stored value is out of range; stays 0 until setDefaultValue finds a
	 * valid one.
	 */
	private int defaultValue;
    private String prefix;
    private JRadioButton[] radioButtons;
    private double firmwareVersion;
    /**
     * True only after setVisable enabled the buttons; while false, setValue(int) leaves the
     * selection as it is and returns 0.
     */
    private boolean hidden;
    private int id = -1;
    private String path = "...";
	
    /**
     * Konstruktor - Legt das JRadioButtons Array an.
     * @param jRadioButtonNames Namen des JRadioButtons.
     * @param iParameter Die Parameternummer.
     */
    public InputRadioKommand5(String[] jRadioButtonNames, String prefix, int iParameter) {
        thisParameter = iParameter;
        this.prefix = prefix;
        counter = jRadioButtonNames.length;
        radioButtons = new JRadioButton[counter];
        buttonGroup = new ButtonGroup();
        // With this default, setVisable disables the group for any door reporting a nonzero
        // firmware below 1.0, unless the door is an ES2020.
        firmwareVersion = 1.0;
        for (int i = 0; i < jRadioButtonNames.length; i++) {
            // Only the first button starts selected, so buttonGroup.getSelection() has a selection
            // for the getters that read its action command.
            radioButtons[i] = new JRadioButton(jRadioButtonNames[i], i == 0);
            radioButtons[i].setName("JRadioButton" + iParameter + "_" + i);
            radioButtons[i].setFont(Defines.TMS_FONT_12);
            radioButtons[i].setBackground(Defines.PANEL_BACKGROUND);
            // Commands run from "100" upward, for example the third button gets "102";
            // setValue(int), setDefaultValue and setChangetLog subtract 100 to get the index back.
            radioButtons[i].setActionCommand(Integer.toString(i + 100));
            radioButtons[i].addActionListener(this);
            buttonGroup.add(radioButtons[i]);
        }
        ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
    }
    
	public String getLabelText(){
		return  path;
	}

    /**
     * Diese Methode meldet die Auswahl eines JRadioButtons an die Listener weiter.
     * 
     * @param e Ein Ereignis vom Java.
     */
    public void actionPerformed(ActionEvent e){
        Object obj = e.getSource();
        // The deselected button in the group is ignored, so each user choice is reported once.
        if (((JRadioButton)obj).isSelected()) fireActionEvent("InputRadioButtonGroup changed");
    }
    
    /**
     * Diese Methode liefert den Wert von dem Attribut thisParameter.
     * @return Der Parameter.
     */
    public int getParameterNumber() {
        return thisParameter;
    }
    
    /**
     * Diese Methode liefert den Wert von der Parameter ID.
     * @return  Der Parameter ID.
     */
    public int getParameterId() {
        return id;
    }

    /**
     * Diese Methode erzeuget einen Klon von dem JRadioButtonArray und referenziert diesen.
     * @return Das JRadioButtonArray.
     */
    public JRadioButton[] getRadioButtons() {
        return (JRadioButton[]) radioButtons.clone();
    }
    
    public String getSQL(){
        ButtonModel bm = buttonGroup.getSelection();
        String value = bm.getActionCommand();
        // Yields for example "P5='101', " for prefix "P", parameter 5 and the second button
        // selected; the trailing comma lets several assignments be joined.
        return prefix + thisParameter + "='" + value + "', ";
    }

    public void showValue(boolean value) {}

    public boolean isSent() {
    	return true;
    }

    public boolean isInRange() {
        return true;
    }
    
    /**
     * Diese Methode prueft, ob sich der Wert geändert hat.
     * @return Aenderung.
     */
    public boolean istChanged() {
    	ButtonModel bm = buttonGroup.getSelection();
    	String value = bm.getActionCommand();
        // A missing lastValue counts as changed.
        if (lastValue != null && lastValue.equals(value)) return false;
        return true;
    }
    
    public String getDbName(){
        return prefix + thisParameter;
    }
    
    public String getHex(DoorDeviceAddress door){
    	return ""; // nicht zum Senden
    }

	// erzeugt den Parameter in Hex
    public String getHexParameter() {
    	// Left-pads the hex number to four digits and adds spaces, for example parameter 26 gives
    	// "1a", then "001a", then " 00 1a".
    	char[] cArray = {'0','0','0','0'};
        StringBuffer s = new StringBuffer (6);
        s.append(Integer.toHexString(thisParameter));
        s.insert(0, cArray, 0, 4 - s.length());
		s.insert(0," ");s.insert(3," ");
        return s.toString();
    }

	public int getParamLength() {
		// Zero length matches getHex sending nothing for this group.
		return 0;
	}

	public int setValue(String parameterString) {
		int ret = 0;
		// Leaves the selection untouched, so setStandardMinValue and setStandardMaxValue also
		// change nothing and return 0.
		return ret;
	}

    /**
     * Diese Methode aktiviert oder deaktiviert Komponenten. Die Parameter werden anhand
     * der Firmwareversionen des Controllers selektiert.
     * Dadurch koennen die neuen Parameter, fuer aktuelle Controller, gesperrt werden.
     * @param door Enthaelt die Firmwareversion des ausgewaehlten Controllers.
     */
    public void setVisable(DoorDeviceAddress door) {
        double value = door.getFirmwareVersion();
        // A door firmware of 0 or an ES2020 door keeps the group enabled whatever firmware the
        // parameter needs.
        if (firmwareVersion > value && value != 0 && !door.isES2020()) {
            hidden = false;
            for (int i = 0; i < radioButtons.length; i++) {
                radioButtons[i].setEnabled(false);
                radioButtons[i].setToolTipText(ReadIni.getText(1500));
            }
            return;
        }
        // Enabling also allows setValue(int) to select buttons again.
        hidden = true;
        for (int i = 0; i < radioButtons.length; i++) {
            radioButtons[i].setEnabled(true);
            radioButtons[i].setToolTipText("ControlID: " + radioButtons[i].getName());
        }
    }

    public boolean isParamEnabled() {
    	// Assumes at least one button exists.
    	return  radioButtons[0].isEnabled();
	}

	public boolean isOnTheScreen() {
    	return  radioButtons[0].isShowing();
	}
	
	public void setFirmware(double value) {
        firmwareVersion = value;
	}

	public double getFirmwareVersion() {
		return firmwareVersion;
	}

	public void setLastValue(boolean logChanged) {
    	ButtonModel bm = buttonGroup.getSelection();
    	String istValue = bm.getActionCommand();
		// Logs only when a previous value exists and differs; the current selection is stored as
		// lastValue in either case.
		if (logChanged && lastValue != null && !lastValue.equals(istValue))
			setChangetLog();
		lastValue = istValue;
	}

	public boolean testSentValue() {
		boolean ret = false;
    	ButtonModel bm = buttonGroup.getSelection();
    	String istValue = bm.getActionCommand();
		// The strings are compared with != rather than equals.
		if (sentValue != istValue) {
			setChangetLog();
			ret = true;
		}
		return ret;
	}

	private void setChangetLog() {
    	ButtonModel bm = buttonGroup.getSelection();
    	String istValue = bm.getActionCommand();
        ErrorMessage error = new ErrorMessage();
		// lastValue must already be set, because both commands are parsed and turned back into
		// button indices by subtracting 100.
		String logText = ReadIni.getText(1505,new String[] {prefix + thisParameter, getPath(), radioButtons[Integer.parseInt(lastValue)-100].getText(), radioButtons[Integer.parseInt(istValue)-100].getText()});
		String logEnd = "";
		error.setLog(logText + "<br>" + logEnd);
	}

	public void setSentValue() {
    	ButtonModel bm = buttonGroup.getSelection();
		sentValue = bm.getActionCommand();
	}

	public int setValue(ResultSet rs) {
		int ret = 0;
		// Stays -1 in the error message when the column could not be read.
		int value = -1;
		try {
			value = rs.getInt(getDbName());
			// Returns 1 when a button was selected, 2 when the default was used, 0 while the group
			// is disabled.
			ret = setValue(value);
		} catch (SQLException e) {
            FastSQL.testDatabaseLost(e);
            ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
			ret = 2;
			error.setError(ReadIni.getText(3015,new String[]{Integer.toString(value), prefix + thisParameter, getPath(), getPath(), radioButtons[defaultValue].getText()}), false);
		}
		return ret;
	}

    /**
     * Diese Methode setzt den Standardwert aus der Datenbank.
     * @param rs Das ResultSet aus der Datenbank.
     */
    public void setDefaultValue(ResultSet rs) {
        try {
            int value = rs.getInt(getDbName());
            // A stored value of 102 gives index 2, which is used only if the group has at least
            // three buttons.
            int index = value - 100;
            if (index > -1 & index < counter) defaultValue = index;
            else {
                ErrorMessage error = new ErrorMessage();
                defaultValue = 0;
                error.setError(ReadIni.getText(3017,new String[]{Integer.toString(value), prefix + thisParameter, getPath(), getPath(), radioButtons[defaultValue].getText()}), false);
            }
        } catch (SQLException e) {
            FastSQL.testDatabaseLost(e);
            ErrorMessage error = new ErrorMessage();
            error.setError(e, true);
        }
    }

    public String getDefaultValue(){
        return "?";
    }

	public int setValue(int value) {
		int ret = 0;
		if (hidden) {
			// For example value 100 selects the first button; 99 or 100 plus counter is out of
			// range.
			int index = value - 100;
			if (index > -1 & index < counter) {
				radioButtons[index].setSelected(true);
				ret = 1;
			} else {
	            ErrorMessage error = new ErrorMessage();
				ret = 2;
				// Falls back to the default button and reports the rejected value.
				radioButtons[defaultValue].setSelected(true);
				error.setError(ReadIni.getText(3015,new String[]{Integer.toString(value), prefix + thisParameter, getPath(), getPath(),radioButtons[defaultValue].getText()}), false);
			}
		}
		return ret;
	}

	public int setStandardMinValue(int offset) {
		String c = radioButtons[0].getActionCommand();
		// Passes through setValue(String), so the selection does not change.
		return setValue(c);
	}

	public int setStandardMaxValue(int offset) {
		String c = radioButtons[radioButtons.length-1].getActionCommand();
		return setValue(c);
	}

	public void setTip(int tip) {}

	/// EventListnerExt
	///

	public void removeCompActionListener(Object owner) {
		// Owners that are not ActionListeners are ignored.
		if(owner instanceof ActionListener){
			ActionListener al = (ActionListener)owner;
			removeActionListener(al);
		}
	}

	public void addCompActionListener(Object owner) {
		if(owner instanceof ActionListener){
			ActionListener al = (ActionListener)owner;
			addActionListener(al);
		}
	}

	
	
	public void setPath(String text) {
		path = text;
	}

	public String getPath() {
		return path;
	}

	public void setEnabled(boolean newValue) {}
}
