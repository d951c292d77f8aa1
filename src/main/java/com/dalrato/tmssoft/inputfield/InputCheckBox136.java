/*
 * Presents one device parameter as a group of checkboxes in which at most one stays selected, and
 * maps that selection to an integer: nothing selected reads as offValue, and box i reads as
 * onValue + i. Values come in from a database ResultSet through setValue and go out as an SQL
 * assignment fragment from getSQL and as a hex parameter/value pair from getHex. Three snapshots
 * are kept: prevValue after a save, sendValue after sending, and defaultValue from the default
 * row. Change detection and the change log compare the current selection against these snapshots.
 * setVisable must run before values are loaded, since it is the only place that sets isEnabled,
 * which gates setValue, setDefaultValue, istChanged and getSQL.
 */
package com.dalrato.tmssoft.inputfield;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents;
import com.dalrato.tmssoft.inputfield.interfaces.SqlInterface;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.ResultSet;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.ToolTipManager;
import javax.swing.event.EventListenerList;

/**
 * Klasse zum erzeugen von CheckBox eingabefeldern. Dabei werden mehrere Checkboxen
 * in einer gemeinsamen Gruppe zu einem Parameter verwendet. Die Werte müssen hintereinander
 * vergeben werden.
 */
public class InputCheckBox136 implements InterfaceInputComponents, SqlInterface, ActionListener {
	Component component = null;
	/**
	 * Value recorded at the last save; istChanged, resetBox, the change log and getHex compare
	 * against it.
	 */
	private int prevValue;
	/**
	 * Value recorded by setSentValue; isSent and testSentValue compare the current selection to
	 * it.
	 */
	private int sendValue;
	private int defaultValue;
	private int thisParameter;
	/**
	 * Firmware version this parameter needs; setVisable and getHex compare it with the door's
	 * firmware.
	 */
	private double firmwareVersion;
	protected String prefix;
	private JCheckBox[] elements;
	/**
	 * Stays false until setVisable finds the door firmware new enough; while false, no value is
	 * loaded, reported as changed or written to SQL.
	 */
	private boolean isEnabled = false;
	private EventListenerList listenerList = new EventListenerList();
	/**
	 * Bounds used by setStandardMinValue, setStandardMaxValue and the debug log; with the
	 * defaults, 100 clears every box and 102 selects the second box.
	 */
	protected int min = 100;
	protected int max = 102;
	private Object tip;
	/**
	 * Encoding of the group: offValue means no box is selected and onValue + i means box i is
	 * selected, e.g. box 1 reads as 102.
	 */
	private int onValue = 101;
	private int offValue = 100;
	private int id = -1;
	/**
	 * Menu path shown in change-log and error messages, replaced through setPath.
	 */
	private String path = "...";


	/**
	 * Inizalisierung der Komponente
	 * @param prefix    Langer Prefix
	 * @param iDescription
	 * @param iParameter
	 * @param firmwareVersion
	 */
	public InputCheckBox136(String prefix, int iDescription[], int iParameter, double firmwareVersion) {
		thisParameter = iParameter;
		this.prefix = prefix;
		this.firmwareVersion = firmwareVersion;
		//Liste aus Checkboxen erstellen
		int counter = iDescription.length;
		elements = new JCheckBox[counter];
		for (int i = 0; i < counter; i++) {
			elements[i] = new JCheckBox(ReadIni.getText(iDescription[i]));
			elements[i].setName("InputCheckBox136" + iParameter + "_" + i);
			elements[i].setFont(Defines.TMS_FONT_12);
			elements[i].setBackground(Defines.PANEL_BACKGROUND);
			// Action commands are fixed here from the initial onValue (101, 102, ...), and
			// actionPerformed compares against them, so later setOnValue calls do not change them.
			elements[i].setActionCommand(Integer.toString(i + onValue));
			elements[i].setMaximumSize(new Dimension(400, 22));
			elements[i].setMinimumSize(new Dimension(200, 22));
			elements[i].setPreferredSize(new Dimension(400, 22));
			elements[i].addActionListener(this);
		}
		ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
	}


	/** {@inheritDoc} */
	@Override
	public String getLabelText() {
		// Each box label is followed by <br>, e.g. boxes A and B give A<br>B<br>.
		String text = "";
		for (int i = 0; i < elements.length; i++) {
			text += elements[i].getText();
			text += "<br>";
		}
		return text;
	}


	/** {@inheritDoc} */
	@Override
	public boolean isSent() {
		int x = getValue();
		if (x == sendValue) {
			return true;
		}
		return false;
	}


	/** {@inheritDoc} */
	@Override
	public boolean istChanged() {
		if (!isEnabled) {
			return false;
		}
		int x = getValue();
		if (x != prevValue) {
			return true;
		}
		return false;
	}

	/** {@inheritDoc} */
	@Override
	/**
	 * An der guppe laeuft immer nur ein parameter
	 */
	public boolean isParamEnabled() {
		boolean value = false;
		for (int i = 0; i < elements.length; i++) {
			// True as soon as any box of the group is showing.
			if (elements[i].isShowing()) {
				value = true;
				break;
			}
		}
		return value;
	}


	/** {@inheritDoc} */
	@Override
	public boolean isOnTheScreen() {
		return elements[0].isShowing();
	}


	/** {@inheritDoc} */
	@Override
	public boolean isInRange() {
		return true;
	}


	/** {@inheritDoc} */
	@Override
	public void setTip(int tip) {
	}


	/**
	 * Tooltip-Text fuer eine Checkbox erstellen
	 * @param i
	 */
	private String getToolTip(int i) {
		String text = "<html>";
		text += "<b>" + elements[i].getText() + "</b>";
		// Shows text 52 only when the default equals onValue; any other default, including onValue
		// + 1, shows text 53.
		text += "<br>" + ReadIni.getText(113) + ": " + (defaultValue == onValue? ReadIni.getText(52):ReadIni.getText(53));
		text += "<br>" + ReadIni.getText(938) + ": " + firmwareVersion;
		if (Defines.DEBUG) {
			text += "<br><b>DEBUG:</b>";
			text += "<br>Parameter: " + prefix + thisParameter + "  (0x" + String.format("%04X", thisParameter) + ")";
			// The debug bit number counts down from 7, so box 0 is shown as bit 7 and box 1 as bit
			// 6.
			text += "<br>Bit Nummer: " + (7 - i);
			text += "<br>ControlID: " + elements[i].getName();
		}
		if (tip != null) {
			text += "<br>" + ReadIni.getText(4861) + ": ";
			text += tip;
		}
		text += "</html>";
		return text;
	}


	/** {@inheritDoc} */
	@Override
	public void setVisable(DoorDeviceAddress door) {
		// A door firmware of 0 never hides the parameter.
		double value = door.getFirmwareVersion();
		// If the parameter needs newer firmware than the door has, it is disabled and every box is
		// hidden.
		if (firmwareVersion > value && value != 0) {
			isEnabled = false;
			setEnabled(false);
		} else {
			isEnabled = true;
			setToolTipText(null);
			// For doors below 4.2 where istScu() is false, only the second box is greyed out;
			// setEnabled(true) is not called on this path, so the boxes keep their current
			// visibility.
			if (value < 4.2 && value != 0 && !door.istScu()) {
				elements[1].setEnabled(false);
			} else {
				elements[1].setEnabled(true);
				setEnabled(true);
			}
		}
		// Tooltips are rebuilt last so they reflect the current defaultValue and firmware.
		for (int i = 0; i < elements.length; i++) {
			elements[i].setToolTipText(getToolTip(i));
		}
	}


	/**
	 * Tooltip fuer alle Komponenten setzten
	 * @param text
	 */
	private void setToolTipText(String text) {
		for (int i = 0; i < elements.length; i++) {
			elements[i].setToolTipText(text);
		}
	}


	/** {@inheritDoc} */
	@Override
	public void setEnabled(boolean value) {
		// Switches the visibility of every box, not its enabled state.
		for (int i = 0; i < elements.length; i++) {
			elements[i].setVisible(value);
		}
	}

	public void setFirmware(double value) {
		firmwareVersion = value;
	}

	@Override
	public double getFirmwareVersion() {
		return firmwareVersion;
	}

	/**
	 * this method has to be used, when the actual values are saved.
	 * @param logChanged
	 */
	@Override
	public void setLastValue(boolean logChanged) {
		//Protokoll
		if (logChanged && prevValue != getValue()) {
			setChangetLog();
		}
		// prevValue is updated only after logging, so the log entry can still show the old value
		// through toText(prevValue).
		prevValue = getValue();
	}


	/**
	 * Text fuer Wert
	 * @param value Parameter Wert
	 * @return
	 */
	private String toText(int value) {
		// Maps offValue, onValue and onValue + 1 to their texts; any other value, such as a third
		// box, shows as "...".
		String ret = "...";
		if (value == offValue) {
			ret = ReadIni.getText(11);
		} else if (value == onValue) {
			ret = ReadIni.getText(1580);
		} else if (value == onValue + 1) {
			ret = ReadIni.getText(1696);
		}
		return ret;
	}


	/** {@inheritDoc} */
	@Override
	public void showValue(boolean value) {
	}


	/** {@inheritDoc} */
	@Override
	public void setSentValue() {
		sendValue = getValue();
	}


	/** {@inheritDoc} */
	@Override
	public boolean testSentValue() {
		boolean ret = false;
		// Any difference since the last send is logged and reported as true.
		if (sendValue != getValue()) {
			setChangetLog();
			ret = true;
		}
		return ret;
	}


	/**
	 * speichern der parameterhistorie
	 */
	private void setChangetLog() {
		String text = "";
		ErrorMessage error = new ErrorMessage();
		text = ReadIni.getText(1505, new String[] {prefix + thisParameter, getPath()+ " / " + ReadIni.getText(1698), toText(prevValue), toText(getValue())});
		String text_1 = "";
		if (Defines.DEBUG_PARAM_TEST) {
			text_1 = String.format(ReadIni.getText(6296), prefix + thisParameter, defaultValue, min, max, min, max, prevValue, toText(getValue()));
		}
		error.setLog(text + "<br>" + text_1);
	}


	/**
	 * Setzt den Wert aus der Datenbank
	 * @param rs
	 * @return immer 0
	 */
	@Override
	public int setValue(ResultSet rs) {
		int ret = 0;
		// Starts at onValue so the error message has a value even when getInt fails; if setValue
		// fails after the read, the read value is reported instead.
		int value = onValue;
		// Parameter ist in der Firmware enthalten?
		if (isEnabled) {
			try {
				value = rs.getInt(getDbName());
				setValue(value);
			} catch (Exception e) {
				ErrorMessage error = new ErrorMessage();
				error.setError(e, true);
				// On any failure the boxes fall back to the stored default.
				setValue(defaultValue);
				error.setError(ReadIni.getText(3015, new String[] {Integer.toString(value), prefix + thisParameter, getPath()+ " / " + ReadIni.getText(1698), getPath()+ " / " + ReadIni.getText(1698), ReadIni.getText(1580)}), false);
			}
		}
		return ret;
	}


	/** {@inheritDoc} */
	@Override
	public void setDefaultValue(ResultSet rs) {
		// Parameter ist in der Firmware enthalten?
		if (isEnabled) {
			try {
				// Accepted values are offValue or onValue up to onValue + elements.length - 1;
				// with two boxes that is 100, 101 and 102.
				int value = rs.getInt(getDbName());
				// Values that setValue cannot show fall back to onValue.
				if (value != offValue && (value < onValue || value >= onValue + elements.length)) {
					ErrorMessage error = new ErrorMessage();
					defaultValue = onValue;
					error.setError("setDefaultValue()\n" + ReadIni.getText(3017, new String[] {Integer.toString(value), prefix + thisParameter, getPath()+ " / " + ReadIni.getText(1698), getPath()+ " / " + ReadIni.getText(1698), ReadIni.getText(1580)}),
							false);
				} else {
					defaultValue = value;
				}
			} catch (Exception e) {
				ErrorMessage error = new ErrorMessage();
				// A failed read leaves defaultValue unchanged.
				error.setError(e, true);
			}
		}
	}


	/** {@inheritDoc} */
	@Override
	public String getDefaultValue() {
		return defaultValue + "";
	}


	/** {@inheritDoc} */
	@Override
	public int getParamLength() {
		return 0;
	}


	/** {@inheritDoc} */
	@Override
	public int setValue(String parameterString) {
		int ret = 0;
		return ret;
	}


	/**
	 * Wert setzten, nur wenn der Parameter enabled ist
	 * @param value
	 * @return 1 --> Inhalt wurde angepasst, 0 --> Inhalt des Feldes wurde nicht angepasst.
	 */
	@Override
	public int setValue(int value) {
		int ret = 0;
		if (isEnabled) {
			// Every box is cleared first so that at most one stays selected; ret becomes 1
			// whenever the group has at least one box.
			for (int i = 0; i < elements.length; i++) {
				elements[i].setSelected(false);
				ret = 1;
			}
			if (value != offValue) {
				// e.g. value 102 with onValue 101 gives index 1, the second box.
				int index = value - onValue;
				elements[index].setSelected(true);
				ret = 1;
			}
		}
		return ret;
	}


	/**
	 * Setzten des Wertes auf minimum plus offset.
	 * @param offset
	 * @return 1 --> Inhalt wurde angepasst, 0 --> Inhalt des Feldes wurde nicht angepasst.
	 */
	@Override
	public int setStandardMinValue(int offset) {
		// With the default min of 100, offset 0 clears all boxes and offset 1 selects the first
		// box.
		return setValue(min + offset);
	}


	/**
	 * Setzten des Wertes auf maximum, der offset wird nicht beruecksichtigt.
	 * @param offset
	 * @return 1 Inhalt wurde angepasst, 0 --> Inhalt des Feldes wurde nicht angepasst.
	 */
	@Override
	public int setStandardMaxValue(int offset) {
		// The default max of 102 selects the second box.
		return setValue(max);
	}


	/**
	 * Setzt den auf den Wert welcher vorher gespeichert wurde.
	 */
	public void resetBox() {
		// Discards edits made since the last setLastValue; does nothing while the parameter is
		// disabled.
		setValue(prevValue);
	}


	public JCheckBox[] getElements() {
		return elements;
	}


	/** {@inheritDoc} */
	@Override
	public String getSQL() {
		if (!isEnabled) {
			return "";
		}
		int x = getValue();
		// The trailing comma and space let fragments be joined, e.g. prefix P, parameter 136 and
		// value 101 give P136='101', .
		return prefix + thisParameter + "='" + x + "', ";
	}


	public int getValue() {
		// The first selected box wins; with none selected the result is offValue.
		int value = offValue;
		for (int i = 0; i < elements.length; i++) {
			if (elements[i].isSelected()) {
				value = i + onValue;
				break;
			}
		}
		return value;
	}


	public int getOnValue() {
		return onValue;
	}


	public void setOnValue(int onValue) {
		this.onValue = onValue;
	}


	public int getOffValue() {
		return offValue;
	}


	public void setOffValue(int offValue) {
		this.offValue = offValue;
	}


	public String getHexParameter() {
		//Zum erstellen der Binaer ausgabe
		char[] cArray = {'0', '0', '0', '0'};
		// For parameter 136: hex 88 is padded to 0088, and spaces inserted at positions 0 and 3
		// give " 00 88", two bytes each preceded by a space.
		StringBuffer s = new StringBuffer(6);
		s.append(Integer.toHexString(thisParameter));
		s.insert(0, cArray, 0, 4 - s.length());
		s.insert(0, " ");
		s.insert(3, " ");
		return s.toString();
	}


	public String getHexValue() {
		//Zum erstellen der Binaer ausgabe
		char[] cArray = {'0', '0', '0', '0'};
		StringBuffer s = new StringBuffer(6);
		// Same layout for the current value, e.g. 101 gives " 00 65".
		s.append(Integer.toHexString(getValue()));
		s.insert(0, cArray, 0, 4 - s.length());
		s.insert(0, " ");
		s.insert(3, " ");
		return s.toString();
	}


	/** {@inheritDoc} */
	@Override
	public int getParameterNumber() {
		return thisParameter;
	}

	@Override
	public int getParameterId() {
		return id;
	}

	/** {@inheritDoc} */
	@Override
	public String getDbName() {
		return prefix + thisParameter;
	}


	/** {@inheritDoc} */
	@Override
	public String getHex(DoorDeviceAddress door) {
		// Empty when the door firmware is too old, or when the door wants only new parameters and
		// the sent snapshot equals the saved one; otherwise parameter and value are joined, e.g. "
		// 00 88 00 65".
		if ((firmwareVersion > door.getFirmwareVersion() && door.getFirmwareVersion() != 0) || (door.getOnlyNewParam() && sendValue == prevValue)) {
			return "";
		} else {
			return getHexParameter() + getHexValue();
		}
	}


	/** {@inheritDoc} */
	@Override
	public void actionPerformed(ActionEvent e) {
		// Commands are the constructor's fixed values: 101 for the first box and 102 for the
		// second.
		int command = Integer.parseInt(e.getActionCommand());
		//Kompfirm
		if (!((JCheckBox) e.getSource()).isSelected() && command == 101) {
			String question = ReadIni.getText(1581);
			Object[] options = {ReadIni.getText(6), ReadIni.getText(8)};
			int n = JOptionPane.showOptionDialog(JOptionPane.getRootFrame(), question, ReadIni.getText(101), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[1]);
			if (n != JOptionPane.YES_OPTION) {
				((JCheckBox) e.getSource()).setSelected(true);
			}
		}
		//Erlaubte kombination
		else if (((JCheckBox) e.getSource()).isSelected() && command == 101) {
			// Checking the first box clears the second, since the two exclude each other.
			elements[1].setSelected(false);
		} else if (((JCheckBox) e.getSource()).isSelected() && command == 102) {
			// Checking the second box asks first; yes clears the first box, and any other answer
			// undoes the check.
			String question = ReadIni.getText(1699);
			Object[] options = {ReadIni.getText(6), ReadIni.getText(8)};
			int n = JOptionPane.showOptionDialog(JOptionPane.getRootFrame(), question, ReadIni.getText(101), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[1]);
			if (n == JOptionPane.YES_OPTION) {
				// muss aus bleiben
				elements[0].setSelected(false);
			} else {
				((JCheckBox) e.getSource()).setSelected(false);
			}
		}
		// Listeners are notified after every click, including clicks that were undone.
		fireActionEvent("CheckBoxGroup changed");
	}


	public void fireActionEvent(String action) {
		fireActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, action));
	}


	/**
	 * Processes all ActionEvents occurring on this object.
	 * @param e The ActionEvent of interest.
	 */
	protected void fireActionEvent(ActionEvent e) {
		Object[] listeners = listenerList.getListenerList();
		// EventListenerList stores class/listener pairs, so stepping by two from the end calls the
		// most recently added listener first.
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == ActionListener.class) {
				((ActionListener) listeners[i + 1]).actionPerformed(e);
			}
		}
	}


	/** {@inheritDoc} */
	@Override
	public void addCompActionListener(Object owner) {
		// Owners that are not ActionListeners are ignored without notice.
		if (owner instanceof ActionListener) {
			listenerList.add(ActionListener.class, (ActionListener) owner);
		}
	}


	/** {@inheritDoc} */
	@Override
	public void removeCompActionListener(Object owner) {
		if (owner instanceof ActionListener) {
			listenerList.remove(ActionListener.class, (ActionListener) owner);
		}
	}

	@Override
	public void setPath(String text) {
		path  = text;
	}

	@Override
	public String getPath() {
		return path;
	}

}
