/*
 * Two check boxes that act as one three-state device parameter: 0 when neither box is ticked, 1
 * for the first box and 2 for the second. setVisable sets isEnabled from the door's firmware, and
 * while it is false the value setters, getSQL and istChanged do nothing. Values are loaded with
 * setValue(ResultSet) and setDefaultValue, and written out as an SQL fragment by getSQL or as hex
 * pairs by getHex. prevValue and sendValue are snapshots taken by setLastValue and setSentValue,
 * and they are compared with the boxes' current state to detect and log changes. User clicks go
 * through confirmation dialogs in actionPerformed before registered listeners are notified.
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

public class InputCheckBox136Scu implements InterfaceInputComponents, SqlInterface, ActionListener {
    Component component = null;
    /**
     * Snapshot taken by setLastValue; istChanged compares against it, change logs print it as the
     * old value, and resetBox restores it.
     */
    private int prevValue;
    /**
     * Snapshot taken by setSentValue; isSent and testSentValue compare the current value against
     * it, and getHex compares it with prevValue.
     */
    private int sendValue;
    /**
     * Set by setDefaultValue, or forced to 1 when the stored default is out of range; shown in the
     * tooltip and applied when reading the value fails.
     */
    private int defaultValue;
    private int thisParameter;
    private int id = -1;
    private double firmwareVersion;
    protected String prefix;
    public JCheckBox[] elements;
    /**
     * Only setVisable changes this, so it must run before values can be loaded or written.
     */
    private boolean isEnabled = false;
    private EventListenerList listenerList = new EventListenerList();
    /**
     * Bounds that setDefaultValue accepts, matching the three states 0, 1 and 2.
     */
    protected int min = 0;
    protected int max = 2;
    private Object tip;
    private String path = "...";

    @Override
    public void setPath(String text) {
        this.path = text;
    }

    @Override
    public String getPath() {
        return path;
    }

    /**
     * Creates one box per description id. The action command is the box index plus one, and
     * actionPerformed uses it as the value that box stands for.
     */
    public InputCheckBox136Scu(String prefix, int[] descriptions, int parameter, double firmwareVersion) {
        this.thisParameter = parameter;
        this.prefix = prefix;
        this.firmwareVersion = firmwareVersion;
        int counter = descriptions.length;
        this.elements = new JCheckBox[counter];
        for (int i = 0; i < counter; i++) {
            elements[i] = new JCheckBox(ReadIni.getText(descriptions[i]));
            elements[i].setName("InputCheckBox136Scu" + parameter + "_" + i);
            elements[i].setFont(Defines.TMS_FONT_12);
            elements[i].setBackground(Defines.PANEL_BACKGROUND);
            elements[i].setActionCommand(Integer.toString(i + 1));
            elements[i].setMaximumSize(new Dimension(400, 22));
            elements[i].setMinimumSize(new Dimension(200, 22));
            elements[i].setPreferredSize(new Dimension(400, 22));
            elements[i].addActionListener(this);
        }
        // The delay is set on the shared ToolTipManager, so it applies to every tooltip in the
        // application and not just to these boxes.
        ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
    }


    @Override
    public String getLabelText() {
        // Each text is followed by a line break, so two boxes "A" and "B" give "A<br>B<br>".
        String text = "";
        for (int i = 0; i < elements.length; i++) {
            text += elements[i].getText();
            text += "<br>";
        }
        return text;
    }

    @Override
    public boolean isSent() {
        int x = getValue();
        if (x == sendValue) {
            return true;
        }
        return false;
    }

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

    @Override
    public boolean isParamEnabled() {
        boolean value = false;
        for (int i = 0; i < elements.length; i++) {
            // True as soon as any box is on screen.
            if (elements[i].isShowing()) {
                value = true;
                break;
            }
        }
        return value;
    }

    @Override
    public void setTip(int tip) {
    }

    @Override
    public boolean isOnTheScreen() {
        // Checks only the first box, so it needs at least one element.
        return elements[0].isShowing();
    }

    @Override
    public boolean isInRange() {
        return true;
    }

    private String getToolTip(int i) {
        String text = "<html>";
        text += "<b>" + elements[i].getText() + "</b>";
        // Only a default of 1 gets the first text; 0 and 2 both get the second.
        text += "<br>" + ReadIni.getText(113) + ": " + ((defaultValue == 1) ? ReadIni.getText(52) : ReadIni.getText(53));
        text += "<br>" + ReadIni.getText(938) + ": " + firmwareVersion;
        if (Defines.DEBUG) {
            text += "<br><b>DEBUG:</b>";
            // The parameter is shown as four hex digits, e.g. 136 gives 0x0088.
            text += "<br>Parameter: " + prefix + thisParameter + "  (0x" + String.format("%04X", this.thisParameter) + ")";
            // Bit numbers count down from the top bit, so box 0 is shown as bit 7 and box 1 as bit
            // 6.
            text += "<br>Bit Nummer: " + (7 - i);
            text += "<br>ControlID: " + elements[i].getName();
        }
        if (tip != null) {
            text = text + "<br>" + ReadIni.getText(4861) + ": ";
            text = text + tip;
        }
        text += "</html>";
        return text;
    }

    @Override
    public void setVisable(DoorDeviceAddress door) {
        double value = door.getFirmwareVersion();
        // A door firmware of 0 counts as supporting the parameter. For example, a required 2.5
        // with a door at 2.4 hides the boxes, while a door at 0 shows them.
        if (firmwareVersion > value && value != 0) {
            isEnabled = false;
            setEnabled(false);
        } else {
            isEnabled = true;
            setToolTipText(null);
            setEnabled(true);
        }
        // Tooltips are rebuilt in both branches, which replaces the null set just above.
        for (int i = 0; i < elements.length; i++) {
            elements[i].setToolTipText(getToolTip(i));
        }
    }

    private void setToolTipText(String text) {
        for (int i = 0; i < elements.length; i++) {
            elements[i].setToolTipText(text);
        }
    }

    @Override
    public void setEnabled(boolean value) {
        // This toggles visibility, not the enabled state, just as showValue does.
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

    @Override
    public void setLastValue(boolean logChanged) {
        // The log needs the old value, so it is written before prevValue is overwritten.
        if (logChanged && prevValue != getValue()) {
            ErrorMessage error = new ErrorMessage();
            error.setLog(ReadIni.getText(1505, new String[]{prefix + thisParameter, getPath() + " / " + ReadIni.getText(1698), toText(prevValue), toText(getValue())}));
        }
        prevValue = getValue();
    }

    private String toText(int value) {
        // Values other than 0, 1 and 2 are shown as "...".
        String ret = "...";
        if (value == 0) {
            ret = ReadIni.getText(11);
        } else if (value == 1) {
            ret = ReadIni.getText(1580);
        } else if (value == 2) {
            ret = ReadIni.getText(1696);
        }
        return ret;
    }

    @Override
    public void showValue(boolean value) {
        int i;
        for (i = 0; i < elements.length; i++) {
            elements[i].setVisible(value);
        }
    }

    @Override
    public void setSentValue() {
        sendValue = getValue();
    }

    @Override
    public int setValue(ResultSet rs) {
        // Returns 0 whether or not the read works. value starts at 1, so if getInt throws, the
        // error text reports 1 while defaultValue is what gets applied to the boxes.
        int ret = 0;
        int value = 1;
        if (isEnabled) {
            try {
                value = rs.getInt(getDbName());
                setValue(value);
            } catch (Exception e) {
                ErrorMessage error = new ErrorMessage();
                error.setError(e, true);
                setValue(defaultValue);
                error.setError(ReadIni.getText(3015, new String[]{Integer.toString(value), prefix + thisParameter,
                        getPath() + " / " + ReadIni.getText(1698), getPath() + " / " + ReadIni.getText(1698), ReadIni.getText(1580)}), false);
            }
        }
        return ret;
    }

    @Override
    public void setDefaultValue(ResultSet rs) {
        if (isEnabled) {
            try {
                int value = rs.getInt(getDbName());
                // An out-of-range value resets the default to 1 and reports it. If the read
                // throws, the error is only logged and the previous default is kept.
                if (value >= min && value <= max) {
                    defaultValue = value;
                } else {
                    ErrorMessage error = new ErrorMessage();
                    defaultValue = 1;
                    error.setError("setDefaultValue()\n" + ReadIni.getText(3017, new String[]{Integer.toString(value), prefix + thisParameter, getPath() + " / " + ReadIni.getText(1698),
                            getPath() + " / " + ReadIni.getText(1698), ReadIni.getText(1580)}), false);
                }
            } catch (Exception e) {
                ErrorMessage error = new ErrorMessage();
                error.setError(e, true);
            }
        }
    }

    @Override
    public int setStandardMinValue(int offset) {
        // For example, offset 1 gives value 1 and ticks the first box; a sum above 2 changes
        // nothing and returns 0.
        return setValue(min + offset);
    }

    @Override
    public int setStandardMaxValue(int offset) {
        // Always applies max, i.e. ticks the second box.
        return setValue(max);
    }

    @Override
    public String getDefaultValue() {
        return "" + defaultValue;
    }

    @Override
    public int getParamLength() {
        return 0;
    }

    @Override
    public int setValue(String parameterString) {
        // No string form is parsed; nothing changes and 0 is returned.
        int ret = 0;
        return ret;
    }


    @Override
    public int setValue(int value) {
        int ret = 0;
        // Returns 1 when a state was applied, and 0 when disabled or the value is not 0, 1 or 2.
        // Values 1 and 2 need at least two boxes.
        if (isEnabled) {
            if (value == 0) {
                for (int i = 0; i < elements.length; i++) {
                    elements[i].setSelected(false);
                    ret = 1;
                }
                return ret;
            } else if (value == 1) {
                elements[0].setSelected(true);
                elements[1].setSelected(false);
                ret = 1;
            } else if (value == 2) {
                elements[1].setSelected(true);
                elements[0].setSelected(false);
                ret = 1;
            }
        }
        return ret;
    }


    /**
     * Prüft, ob sich der Wert seit dem letzten Senden geändert hat,
     * und protokolliert eine Änderung.
     */
    @Override
    public boolean testSentValue() {
        boolean ret = false;
        // Unlike isSent, this also writes a change log entry.
        if (sendValue != getValue()) {
            setChangetLog();
            ret = true;
        }
        return ret;
    }

    private void setChangetLog() {
        ErrorMessage error = new ErrorMessage();
        String text_1 = ReadIni.getText(1505, new String[]{prefix + thisParameter, getPath() + " / " + ReadIni.getText(1698), toText(prevValue), toText(getValue())});
        String text_2 = "";
        if (Defines.DEBUG_PARAM_TEST) {
            // Detail text is added only in parameter-test debug mode; min and max are passed twice
            // to fill the format's placeholders.
            text_2 = String.format(ReadIni.getText(6296), prefix + thisParameter,
                    defaultValue, min, max, min, max, prevValue, toText(getValue()));
        }

        error.setLog(text_1 + "<br>" + text_2);
    }

    public void resetBox() {
        // Has no effect while disabled, because setValue ignores input then.
        setValue(prevValue);
    }

    public JCheckBox[] getElements() {
        // Returns the internal array itself, so callers can change the boxes directly.
        return elements;
    }

    @Override
    public String getSQL() {
        if (!isEnabled) {
            // An empty string leaves a disabled parameter out of the combined statement. The
            // trailing ", " lets fragments be chained, e.g. prefix "P", parameter 136 and value 2
            // give "P136='2', ".
            return "";
        }
        int x = getValue();
        return prefix + thisParameter + "='" + x + "', ";
    }

    public int getValue() {
        int value = 0;
        // The first ticked box wins, so if both are ticked the value is 1. If none is ticked the
        // value is 0.
        for (int i = 0; i < elements.length; i++) {
            if (elements[i].isSelected()) {
                value = i + 1;
                break;
            }
        }
        return value;
    }

    public String getHexParameter() {
        char[] cArray = {'0', '0', '0', '0'};
        StringBuffer s = new StringBuffer(6);
        // Pads to four hex digits, then splits the result into two spaced bytes: 136 becomes "88",
        // then "0088", then " 0088", then " 00 88". A number above four digits makes the pad
        // length negative, and the insert then throws.
        s.append(Integer.toHexString(this.thisParameter));
        s.insert(0, cArray, 0, 4 - s.length());
        s.insert(0, " ");
        s.insert(3, " ");
        return s.toString();


    }

    public String getHexValue() {
        char[] cArray = {'0', '0', '0', '0'};
        StringBuffer s = new StringBuffer(6);
        // Uses the same layout as getHexParameter, so value 2 gives " 00 02".
        s.append(Integer.toHexString(getValue()));
        s.insert(0, cArray, 0, 4 - s.length());
        s.insert(0, " ");
        s.insert(3, " ");
        return s.toString();
    }

    @Override
    public int getParameterNumber() {
        return this.thisParameter;
    }

    @Override
    public int getParameterId() {
        return id;
    }

    @Override
    public String getDbName() {
        return prefix + thisParameter;
    }

    @Override
    public String getHex(DoorDeviceAddress door) {
        // Unlike setVisable, a door firmware of 0 does not exempt the parameter here. In only-new
        // mode, an unchanged parameter is skipped. Otherwise parameter and value are joined, e.g.
        // " 00 88 00 02".
        if (this.firmwareVersion > door.getFirmwareVersion() || (door.getOnlyNewParam() && sendValue == prevValue)) {
            return "";
        } else {
            return getHexParameter() + getHexValue();
        }
    }


    @Override
    public void actionPerformed(ActionEvent e) {
        // The command is the box index plus one, as set in the constructor.
        int command = Integer.parseInt(e.getActionCommand());

        // Unticking the first box needs confirmation. Any answer other than the first option,
        // including closing the dialog, ticks it again.
        if (((JCheckBox) e.getSource()).isSelected() == false && command == 1) {
            String question = ReadIni.getText(1581);
            Object[] options = {ReadIni.getText(6), ReadIni.getText(8)};
            int n = JOptionPane.showOptionDialog(JOptionPane.getRootFrame(), question, ReadIni.getText(101),
                    JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[1]);
            if (n != 0) {
                ((JCheckBox) e.getSource()).setSelected(true);
            }
        } else if (((JCheckBox) e.getSource()).isSelected() == true && command == 1) {
            // Ticking the first box clears the second without asking, which keeps the two boxes
            // exclusive.
            elements[1].setSelected(false);
        } else if (((JCheckBox) e.getSource()).isSelected() == true && command == 2) {
            String question = ReadIni.getText(1699);
            Object[] options = {ReadIni.getText(6), ReadIni.getText(8)};
            int n = JOptionPane.showOptionDialog(JOptionPane.getRootFrame(), question, ReadIni.getText(101),
                    JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[1]);
            // Confirming the second box clears the first; declining unticks the second again.
            // Unticking the second box asks nothing.
            if (n == 0) {
                elements[0].setSelected(false);
            } else {
                ((JCheckBox) e.getSource()).setSelected(false);
            }
        }

        // Listeners are notified after every click, even when the dialog reverted it.
        fireActionEvent("CheckBoxGroup changed");
    }

    public void fireActionEvent(String action) {
        fireActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, action));
    }

    protected void fireActionEvent(ActionEvent e) {
        Object[] listeners = listenerList.getListenerList();
        // The list holds class and listener pairs, so it steps by two. Walking it backwards
        // notifies the most recently added listener first.
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == ActionListener.class) {
                ((ActionListener) listeners[i + 1]).actionPerformed(e);
            }
        }
    }

    @Override
    public void addCompActionListener(Object listener) {
        // Objects that are not ActionListeners are ignored without error.
        if (listener instanceof ActionListener) {
            listenerList.add(ActionListener.class, (ActionListener) listener);
        }
    }

    @Override
    public void removeCompActionListener(Object listener) {
        if (listener instanceof ActionListener) {
            listenerList.remove(ActionListener.class, (ActionListener) listener);
        }
    }
}
