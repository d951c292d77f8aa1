/*
 * Binds one parameter to a JCheckBox. The tick is read from a database text, a telegram number or
 * a ResultSet, and written back as an SQL assignment, a hex string or text. Two text pairs and one
 * number pair define the states; setUnselSel replaces the main texts and numbers, while the second
 * text pair stays F and T. Each enabled setValue path ends in setValue(int), which ticks or clears
 * the box; for a number it cannot map, it falls back to the default from setDefaultValue and
 * reports text 3015. actionPerformed shows a warning when warningMesage is set and, for parameters
 * 320 and 136, lets the user undo a clearing.
 */
package com.dalrato.tmssoft.inputfield.parameter;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Tools;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.ResultSet;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.ToolTipManager;

public class InputChecB extends InputParameter {
    /**
     * The same check box as the inherited gui field; ini assigns both.
     */
    JCheckBox myGui;

    /**
     * Texts stored in the database for each state; getSQL and getTextValue write these, and
     * setUnselSel can change them.
     */
    protected String unselected = "F";

    protected String selected = "T";

    /**
     * Second pair of accepted texts; it is only read, and setUnselSel does not change it.
     */
    private String unselected_2 = "F";

    private String selected_2 = "T";

    /**
     * Numbers for each state in telegrams and hex output, 100 and 101 unless setUnselSel changes
     * them.
     */
    private int unselectedValue = 100;

    private int selectedValue = 101;

    public InputChecB(String pre, int offset, int parameter) {
        super(pre, offset, parameter);
        // Every constructor calls ini, which creates myGui.
        ini(offset, parameter);
    }

    /**
     * setPath receives labelText before labelText is replaced by the text for offset, so the path
     * keeps the value labelText held before this call.
     */
    private void ini(int offset, int parameter) {
        myGui = new JCheckBox();
        gui = myGui;
        decor();
        gui.setToolTipText(getToolTip());
        gui.setName("JCheckBox" + parameter);

        this.setPath(labelText);

        String t = ReadIni.getText(offset);
        myGui.setText(t);
        labelText = t;

        myGui.setMaximumSize(new Dimension(400, 22));
        myGui.setMinimumSize(new Dimension(300, 22));
        myGui.setPreferredSize(new Dimension(400, 22));

        // Registering itself makes actionPerformed run on every click, next to any listener added
        // through addCompActionListener.
        myGui.addActionListener(this);
    }

    public InputChecB(String pre, int offset, int parameter, double version) {
        super(pre, parameter, offset, version);
        ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
        ini(offset, parameter);
    }

    public InputChecB(String pre, int offset, int parameter, double version,
            int label) {
        super(pre, offset, parameter, version, label);
        ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
        ini(offset, parameter);
    }

    public InputChecB(String pre, int offset, int parameter, double version,
            int length, int parameterId) {
        super(pre, offset, parameter, version, length, parameterId);
        ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
        ini(offset, parameter);
    }

    public InputChecB(String pre, int offset, int parameter, double version,
            String label) {
        super(pre, offset, parameter, version, label);
        ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
        ini(offset, parameter);
    }

    @Override
    public void addCompActionListener(Object parent) {
        // Objects that are not ActionListeners are ignored without notice.
        if (parent instanceof ActionListener) {
            myGui.addActionListener((ActionListener) parent);
        }
    }

    @Override
    public void removeCompActionListener(Object parent) {
        if (parent instanceof ActionListener) {
            myGui.removeActionListener((ActionListener) parent);
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        // Case 1: a warning text is set and the box was just ticked, so the warning is only shown
        // and the tick stays.
        if (warningMesage > 0
                && ((JCheckBox) e.getSource()).isSelected()) {

            JOptionPane.showMessageDialog(JOptionPane.getRootFrame(),
                    ReadIni.getText(this.warningMesage),
                    ReadIni.getText(101), JOptionPane.WARNING_MESSAGE);

        } else if (warningMesage > 0
                && !((JCheckBox) e.getSource()).isSelected()
                && (thisParameter == 320 || thisParameter == 136)) {
            // Case 2: the box was cleared for parameter 320 or 136, so a yes/no question is asked
            // with the second option preselected.
            String question = ReadIni.getText(this.warningMesage);
            Object[] options = { ReadIni.getText(6), ReadIni.getText(8) };
            // The result is the index into options: 0 for the first text, 1 (NO_OPTION) for the
            // second, and -1 if the dialog is closed, which leaves the box cleared.
            int n = JOptionPane.showOptionDialog(JOptionPane.getRootFrame(),
                    question, ReadIni.getText(101),
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.WARNING_MESSAGE, null, options, options[1]);

            // Answering No puts the tick back. For 320 the other listeners are then notified of
            // the restored state.
            if (n == JOptionPane.NO_OPTION) {
                ((JCheckBox) e.getSource()).setSelected(true);
                if (thisParameter == 320) {
                    // Skipping this instance avoids showing the warning again, since the box is
                    // now ticked; the same event is passed on, so listeners see the original
                    // source.
                    for (ActionListener l : myGui.getActionListeners()) {
                        if (l != this) {
                            l.actionPerformed(e);
                        }
                    }
                }
            }
        }
    }

    @Override
    public String getSQL() {
        if (!isParamEnabled()) {
            return "";
        }

        // With prefix p, parameter 12 and the box ticked under the default texts, the result is
        // p12='T', with a trailing comma and space; a disabled parameter gives an empty string.
        boolean x = myGui.isSelected();
        return prefix + thisParameter + "='" + (x ? selected : unselected)
                + "', ";
    }

    @Override
    public String getHex(DoorDeviceAddress ddA) {
        // An empty string is returned in four cases: the parameter needs newer firmware than the
        // device, only new values are wanted and sendValue equals prevValue, the parameter is 310
        // or 243, or the parameter is 320 on firmware 4.16.
        if (firmwareVersion > ddA.getFirmwareVersion()) {
            return "";
        }
        if (ddA.getOnlyNewParam() && sendValue == prevValue) {
            return "";
        }

        if (thisParameter == 310) {
            return "";
        }
        if (thisParameter == 243) {
            return "";
        }

        if (ddA.getFirmwareVersion() == 4.16 && thisParameter == 320) {
            return "";
        }

        if (myGui.isSelected()) {
            // The bytes are the selected or unselected value, by default 0x65 = 101 and 0x64 = 100.
            return getHexParameter() + Tools.getHexTwoByte(selectedValue);
        } else {
            return getHexParameter() + Tools.getHexTwoByte(unselectedValue);
        }
    }

    @Override
    protected String getTextValue() {
        String ret = "";
        // Gives the database text of the current state, not its number.
        ret = myGui.isSelected() ? selected : unselected;
        return ret;
    }

    public void resetBox() {
        // prevValue holds the number as text, so with the default numbers "101" ticks the box and
        // anything else clears it.
        myGui.setSelected(prevValue.equalsIgnoreCase("" + selectedValue));
    }

    public boolean getSelectedValue() {
        return myGui.isSelected();
    }

    private String getActivText(String sw) {
        // The first text is returned when the stored text maps to the selected value.
        return getValue4(sw) == selectedValue ? ReadIni.getText(1375)
                : ReadIni.getText(1376);
    }

    /**
     * Example: setUnselSel("0", "1", 0, 1) makes the box write 0 and 1, but reading still accepts
     * F and T through the second pair.
     */
    public void setUnselSel(String unsel, String sel, int us, int se) {
        unselected = unsel;
        selected = sel;
        unselectedValue = us;
        selectedValue = se;
    }

    @Override
    public int setStandardMinValue(int value) {
        // The argument is ignored: the standard minimum is the unselected state and the standard
        // maximum the selected one.
        return setValue(unselectedValue);
    }

    @Override
    public int setStandardMaxValue(int value) {
        return setValue(selectedValue);
    }

    @Override
    public void setDefaultValue(ResultSet rs) {
        // gesperrt is cleared before the enabled check, so a disabled parameter also ends with an
        // empty gesperrt.
        gesperrt = "";
        if (!isParamEnabled()) {
            return;
        }
        try {
            String value = rs.getString(getDbName());
            // This match is case-sensitive, unlike setValue(ResultSet), so with the default texts
            // "t" is reported and replaced by F. A null column value throws here, lands in the
            // catch, and leaves defaultValue unchanged.
            if (!value.equals(this.selected)
                    && !value.equals(this.unselected)
                    && !value.equals(this.selected_2)
                    && !value.equals(this.unselected_2)) {
                defaultValue = unselected;
                this.setError3017(value, defaultValue);
            } else {
                defaultValue = value;
            }
        } catch (Exception ex) {
            ErrorMessage error = new ErrorMessage();
            error.setError(ex, true);

        }
    }


    @Override
    public int setValue(int tlgParameter) {

        // Returns 0 when the parameter is disabled, 2 when the number fell back to the default,
        // and otherwise 1.
        int ret = 1;
        if (!isParamEnabled()) {
            return 0;
        }

        if (tlgParameter == unselectedValue) {
            myGui.setSelected(false);
        } else if (tlgParameter == selectedValue) {
            myGui.setSelected(true);
        } else {
            // For parameters 217 to 220 one extra number also ticks the box, e.g. 102 for 217; any
            // other number leaves the box as it was and still returns 1.
            switch (thisParameter) {
            case 217:
                if (tlgParameter == 102) {
                    myGui.setSelected(true);
                }
                break;
            case 218:
                if (tlgParameter == 103) {
                    myGui.setSelected(true);
                }
                break;
            case 219:
                if (tlgParameter == 104) {
                    myGui.setSelected(true);
                }
                break;
            case 220:
                if (tlgParameter == 106) {
                    myGui.setSelected(true);
                }
                break;

            default:
                ErrorMessage error = new ErrorMessage();
                ret = 2;
                // getValue4 yields only the selected or unselected number, both handled by the
                // first branches, so this recursive call ends after one step.
                int defValue = getValue4(defaultValue);
                setValue(defValue);
                setError3015(tlgParameter);
            }
        }
        gui.repaint();
        return ret;
    }

    @Override
    public int setValue(String tlgParameter) {
        // Returns 1 even when the parameter is disabled or the inner call fell back, so the status
        // of setValue(int) is not passed on.
        int ret = 1;
        Defines.debugParam(thisParameter);
        if (!isParamEnabled()) {
            return ret;
        }
        int value = 0;
        value = getValue4String(tlgParameter);
        setValue(value);

        return ret;

    }

    @Override
    public int setValue(ResultSet rs) {
        // Returns the inner status, 0 when disabled, and 2 after an exception. An unknown text
        // applies the default but leaves ret at 0. Matching ignores case here, so "t" and "T" both
        // tick the box under the default texts.
        int ret = 0;
        if (!isParamEnabled()) {
            return 0;
        }

        String value = "";
        try {
            Defines.debugParam(thisParameter);
            value = rs.getString(getDbName());

            if (value.equalsIgnoreCase(unselected)
                    || value.equalsIgnoreCase(unselected_2)) {
                ret = setValue(unselectedValue);
            } else if (value.equalsIgnoreCase(selected)
                    || value.equalsIgnoreCase(selected_2)) {
                ret = setValue(selectedValue);
            } else {
                int defValue = getValue4(defaultValue);
                setValue(defValue);
                setError3017(value, defaultValue);
            }
        } catch (Exception ex) {
            // If the column read failed, value is still ""; if the column was null,
            // equalsIgnoreCase threw. In both cases getValue4 maps value to the selected number,
            // so 101 is reported under the default numbers.
            ErrorMessage error = new ErrorMessage();
            error.setError(ex, false);
            ret = 2;
            int defValue = getValue4(defaultValue);
            setValue(defValue);
            setError3015(getValue4(value));
        }
        return ret;
    }

    /**
     * Any text other than an unselected text, including null-safe non-matches, counts as selected.
     * A null value also counts as selected.
     */
    private int getValue4(String value) {
        if (unselected.equals(value) || unselected_2.equals(value)) {
            return unselectedValue;
        } else {
            return selectedValue;
        }
    }

    /**
     * Ignores its argument and maps defaultValue instead; an exact match on either unselected text
     * gives the unselected number.
     */
    private int getUnselected4Value(String value) {
        int ret = 0;
        if (defaultValue.equals(unselected)
                || defaultValue.equals(unselected_2)) {
            ret = unselectedValue;
        } else {
            ret = selectedValue;
        }
        return ret;
    }

    /**
     * Builds text 3015 from five parts: the rejected number, prefix plus parameter, path and label
     * twice, and the wording for the default state.
     */
    private void setError3015(int value) {
        ErrorMessage error = new ErrorMessage();
        String name;
        if (labelText == null) {
            name = "";
        } else {
            name = labelText;
        }
        error.setError(
                ReadIni.getText(3015,
                        new String[] {
                        Integer.toString(value),
                        prefix + thisParameter,
                        getPath() + " / " + this.getLabelText(),
                        getPath() + " / " + this.getLabelText(),
                        getActivText(defaultValue) }),
                false);

    }

    /**
     * Same layout as setError3015, but it starts with the rejected text, takes the state wording
     * from use, and shows a null labelText as empty.
     */
    private void setError3017(String value, String use) {
        ErrorMessage error = new ErrorMessage();
        String name;
        if (labelText == null) {
            name = "";
        } else {
            name = labelText;
        }
        error.setError(
                ReadIni.getText(3017, new String[] { value,
                        prefix + thisParameter,
                        getPath() + " / " + name,
                        getPath() + " / " + name,
                        getActivText(use) }),
                false);

    }

    @Override
    public String getToolTip() {
        // Builds HTML from several parts: the bold label; the default state as text 52, or as text
        // 53 when the default matches an unselected text; the gesperrt line in red; the tip if
        // present; and debug details only when Defines.DEBUG is set.
        String text = "<html>";
        text = text + "<b>" + labelText + "</b>";
        if (defaultValue != null) {
            text = text + "<br>" + ReadIni.getText(113) + ": "
                    + (!(defaultValue.equals(unselected)) &&
                            !(defaultValue.equals(unselected_2)) ? ReadIni.getText(52)
                            : ReadIni.getText(53));
        }
        text += ("<br><span style=\"color:#F26666\">" + ReadIni
                .getText(5576) + ": " + gesperrt + "</span>");


        if (tip != null) {
            text = text + "<br>" + ReadIni.getText(4861) + ": ";
            text = text + tip;
        }

        if (Defines.DEBUG) {
            text = text + "<span style=\"color:#A9A9A9\">"
                    + "<br><b>DEBUG:</b>";
            text = text + "<br>" + ReadIni.getText(938) + ": "
                    + this.firmwareVersion;
            text = text + "<span style=\"color:#A9A9A9\">"
                    + "<br><b>DEBUG:</b>";

            text = text + "<br>" + ReadIni.getText(6320) + ": "
                    + this.firmwareVersionTo;

            String lizenzText = "";
            if (m_lizenz != null) {
                lizenzText = m_lizenz.getName();
            }

            String optionText = "";
            // The && checks m_lizenz before calling getOption(0), so a null m_lizenz leaves both
            // texts empty.
            if (m_lizenz != null && m_lizenz.getOption(0) != null) {
                optionText = m_lizenz.getOption(0).getName();
            }
            text = text + "<br>" + ReadIni.getText(5575) + ":"
                    + lizenzText + ". " + optionText;

            // %04X prints four upper-case hex digits, e.g. parameter 320 shows as (0x0140).
            text = text + "<br>Parameter: " + prefix + thisParameter
                    + "  (0x" + String.format("%04X", thisParameter) + ")";
            text = text + "<br>ParameterID: " + prefix + id + "  (0x"
                    + String.format("%04X", id) + ")";

            text = text + "<br>unelectedValue: " + unselectedValue;
            text = text + "<br>selectedValue: " + selectedValue;
            text = text + "<br>unelected: " + unselected;
            text = text + "<br>selected: " + selected;
            text = text + "<br>unelected_2: " + unselected_2;
            text = text + "<br>selected_2: " + selected_2;
        }
        text = text + "</html>";
        return text;
    }

}
