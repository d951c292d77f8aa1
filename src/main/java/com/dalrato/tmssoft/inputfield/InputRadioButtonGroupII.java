package com.dalrato.tmssoft.inputfield;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents;
import com.dalrato.tmssoft.inputfield.interfaces.RadioInterface;
import com.dalrato.tmssoft.inputfield.interfaces.SqlInterface;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Tools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.ButtonModel;
import javax.swing.JRadioButton;
import javax.swing.ToolTipManager;

/**
 * Diese Klasser sollte das Managen gruppe von JRadioButtons uebernehmen.
 */
public class InputRadioButtonGroupII extends InputGroup implements InterfaceInputComponents, SqlInterface, ActionListener,
		RadioInterface {

	
	protected int thisParameter;

	protected String lastValue;

	protected String sentValue;

	private int defaultValue;

	protected String prefix;

	private String name = "...";

	/** Das ist die Prüfzahl, ob der Controller den Parameter unterstützt. */
	protected double firmwareVersion;

	private boolean hidden;

	private int paramLength = 4;

	protected static InputGroup instance = null;

	public int id = -1;
	
	private int msgPackTyp = 193;
	private String path = "...";
	
    /**
     * Konstruktor - Legt das JRadioButtons Array an.
     * @param jRadioButtonNames Namen des JRadioButtons.
     * @param iParameter Die Parameternummer.
     */
    public InputRadioButtonGroupII(String[] jRadioButtonNames, String prefix, int iParameter) {
        // The shared static instance is handed to the superclass before it is replaced by this
        // object, so each new group receives the previously created one.
        super(jRadioButtonNames, 0, iParameter, instance);
        instance = this;
        thisParameter = iParameter;
        this.prefix = prefix;
        firmwareVersion = 0.0; // 0.0 ist ok
        ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
    }

	public void setMsgPackTypLen(int msgPack) {
		setParamLength(Tools.getLen4MsgPackTyp(msgPack));
		msgPackTyp = msgPack;
	}

    @Override
    public String getLabelText() {
    	return name;
    }
    

    /**
     * Diese Methode meldet die Auswahl eines JRadioButtons an die Listener weiter.
     * 
     * @param e Ein Ereignis vom Java.
     */
    public void actionPerformed(ActionEvent e){
        Object obj = e.getSource();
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
        return prefix + thisParameter + "='" + value + "', ";
    }

    public void showValue(boolean value) {}

    public boolean isSent() {
    	ButtonModel bm = buttonGroup.getSelection();
    	String value = bm.getActionCommand();
    	if (sentValue == null) return false;
    	if (!sentValue.equals(value)) return false;
    	return true;
    }

    /**
     * Diese Methode prueft, ob sich der Wert geändert hat.
     * @return Aenderung.
     */
    public boolean istChanged() {
    	ButtonModel bm = buttonGroup.getSelection();
    	String value = bm.getActionCommand();
        if (lastValue == null) return true;
        if (lastValue.equals(value)) return false;
        return true;
    }
    
    public boolean isInRange() {
        return true;
    }
    
    public String getDbName(){
        return prefix + thisParameter;
    }
    
    public String getHex(DoorDeviceAddress door){
        // Returns an empty string when the parameter needs newer firmware than the door has, or
        // when the door takes only new parameters and the sent value equals the last value. A
        // value that has not been sent yet never counts as equal.
        if (firmwareVersion > door.getFirmwareVersion() || door.getOnlyNewParam() && sentValue != null && sentValue.equals(lastValue)) return "";
        ButtonModel bm = buttonGroup.getSelection();
        String value = bm.getActionCommand();
        // The action command is read as a decimal index and sent as a two-digit hex byte, for
        // example command "12" gives "0c" after the two-byte parameter and " 00 ".
        return getHexParameter() + " 00 " + String.format("%02x", Integer.parseInt(value));
    }

	public void setId(int i) {
		id = i;
	}

	protected String getHexParameter() {
		String ret = "";
		// A non-negative id takes priority over the parameter number as the two-byte parameter
		// code; id stays -1 until setId is called.
		if (id >= 0) {
			ret = Tools.getHexTwoByte(id);
		} else {
			ret = Tools.getHexTwoByte(thisParameter);
		}
		return ret;
	}

	public void setLastValue(String s) {
        if (s != null) {
            setValue(Integer.parseInt(s));
        }
        else {
            ErrorMessage error = new ErrorMessage();
            error.setError("InputRadioButtonGroup_setValue()- NullPoiner", true);
        }
    }
    
    public String getLastValue(){
        return lastValue;
    }

	public int getParamLength() {
		return paramLength;
	}

	public void setParamLength(int paramLength) {
		this.paramLength = paramLength;
	}

	// liest den Wert aus dem Hex-String des Controllers
	public int setValue(String parameterString) {
		int ret = 0;
		int index = 2;
		int len = 2;
		int value = 0;
		// Type 193 keeps the value at field 2 with two bytes. Any other type starts at field 3
		// with (type & 3) + 1 bytes. Each field is three characters, so type 194 reads characters
		// 9 to 18.
		if (msgPackTyp != 193) {
			index = 3;
			len = (msgPackTyp & 0x3) + 1;
		}
		value = Tools.getIntAt(parameterString.substring(index * 3, (len + index) * 3));
		ret = setValue(value);
		return ret;
	}

	public void setVisable(DoorDeviceAddress door) {
		double firmware = door.getFirmwareVersion();
		// A firmware version of 0.0 on the door counts as unknown and always enables the buttons.
		boolean value = (firmwareVersion <= firmware) || firmware == 0.0;
		setEnabled(value);
	}

	public void setEnabled(boolean value) {
		// The flag holds the enabled state, and setValue only changes the selection while it is
		// true.
		this.hidden = value;
		for (int i = 0; i < radioButtons.length; i++) {
			radioButtons[i].setEnabled(value);
			// Tooltips are rebuilt after enabling because getToolTip reads each button's enabled
			// state.
			radioButtons[i].setToolTipText(getToolTip(i));
		}
	}

	private String getToolTip(int i) {
		String text = "<html>";
		if (Defines.DEBUG) {
			text += "Parameter: " + prefix + thisParameter + "  (0x" + String.format("%04X", thisParameter) + ")";
			text += "<br>ParameterID: " + prefix + id + "  (0x" + String.format("%04X", id) + ")";
		}
		// The firmware hint appears in bold only on disabled buttons.
		if (!radioButtons[i].isEnabled()) {
			text += "<br><b>" + ReadIni.getText(5069,new String[]{" " + firmwareVersion}) + "</b>";
		}
		text += "<br>" + ReadIni.getText(938) + ": " + firmwareVersion;
		text += "<br>ControlID: " + radioButtons[i].getName();
		text += "</html>";
		return text;
	}

	public boolean isParamEnabled() {
		return radioButtons[0].isShowing();
	}

	public boolean isOnTheScreen() {
		return radioButtons[0].isShowing();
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
		// The change is logged only when an earlier value exists, so the first call just records
		// the current selection.
		if (logChanged && lastValue != null && !lastValue.equals(istValue))
			setChangetLog();
		lastValue = istValue;
	}

	public boolean testSentValue() {
		boolean ret = false;
    	ButtonModel bm = buttonGroup.getSelection();
    	String istValue = bm.getActionCommand();
		// Compares references, not contents, so equal strings from different objects still count
		// as a change.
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
		// The last and current action commands are used directly as button indices, so both must
		// be set and in range.
		String logText = ReadIni.getText(1505,new String[] {prefix + thisParameter, getPath(), radioButtons[Integer.parseInt(lastValue)].getText(), radioButtons[Integer.parseInt(istValue)].getText()});
		String logEnd = "";
		error.setLog(logText + "<br>" + logEnd);
	}

	public void setSentValue() {
    	ButtonModel bm = buttonGroup.getSelection();
		sentValue = bm.getActionCommand();
	}

	public int setValue(ResultSet rs) {
		int ret = 0;
		int value = -1;
		try {
			value = rs.getInt(getDbName());
			ret = setValue(value);
		} catch (SQLException e) {
            FastSQL.testDatabaseLost(e);
            ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
			// A database read failure returns 2, the same code as an out-of-range value; the
			// reported value stays -1.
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
            int index = value;
            // Only indices 0 to counter - 1 are accepted; anything else resets the default to the
            // first button and reports the value.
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

	/**
	 * Returns 0 while disabled, 1 when the index selects a button, and 2 when the value is out of
	 * range and the default button is chosen instead.
	 */
	public int setValue(int value) {
		int ret = 0;
		if (hidden) {
			int index = value;
			if (index > -1 & index < counter) {
				radioButtons[index].setSelected(true);
				ret = 1;
			} else {
	            ErrorMessage error = new ErrorMessage();
				ret = 2;
				radioButtons[defaultValue].setSelected(true);
				error.setError(ReadIni.getText(3015,new String[]{Integer.toString(value), prefix + thisParameter, getPath(), getPath(),radioButtons[defaultValue].getText()}), false);
			}
		}
		return ret;
	}

	public int setStandardMinValue(int offset) {
		// Passes the action command as a decimal button index to setValue(int).
		String c = radioButtons[0].getActionCommand();
		return setValue(Integer.parseInt(c));
	}

	public int setStandardMaxValue(int offset) {
		String c = radioButtons[radioButtons.length-1].getActionCommand();
		return setValue(Integer.parseInt(c));
	}

	public void setTip(int tip) {}

	public void removeCompActionListener(Object owner) {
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


}
