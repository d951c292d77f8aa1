/*
 * Keeps one 32-bit parameter value as a row of checkboxes, where array slot i shows and edits bit
 * 31-i. The value reaches the boxes from a database row, from a fixed-layout hex parameter string
 * or from a plain long, and each of these goes through setValue(long) and updateElements. A click
 * updates the one matching bit and then notifies the registered listeners. Three copies of the
 * value drive the workflow: value is what is being edited, prevValue is the committed state for
 * change checks and logging, and sendValue is the last state sent. Every read and write is ignored
 * until a device firmware check in setVisable has set m_visible.
 */
package com.dalrato.tmssoft.inputfield;

import GUI.Globals;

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
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.ResultSet;

import javax.swing.JCheckBox;
import javax.swing.ToolTipManager;
import javax.swing.event.EventListenerList;

/**
 * Works as both the owner of the checkboxes (their ActionListener) and an event source for outside
 * listeners, so a single click produces one internal bit update followed by one outward event.
 */
public class InputCheckBoxGroup32 implements InterfaceInputComponents, InterfaceComponentLizenz, SqlInterface, ActionListener {

    private static final long serialVersionUID = 1L;
    Component component = null;
    /**
     * Only the low 32 bits have boxes; bit k maps to elements[31-k].
     */
    protected long value = 0;
    /**
     * Committed value; istChanged, setLastValue, resetBox and getHex all compare against it.
     */
    protected long prevValue = 0;
    /**
     * Last value passed to setSentValue; isSent and testSentValue compare value against it.
     */
    protected long sendValue = 0;
    private long defaultValue;
    protected int thisParameter;
    private double firmwareVersion;
    protected String prefix;
    private String tip = null;
    private String unselected = "F";
    private String selected = "T";
    private long unselectedValue = 100L;
    private long selectedValue = 101L;
    /**
     * Derived from the message pack type through setMsgPackTypLen, so the start value of 4 holds
     * only until init runs.
     */
    private int paramLength = 4;
    /**
     * A slot is null where its name id was negative, which keeps the later slots on their bit
     * positions; every loop over this array has to skip nulls.
     */
    public JCheckBox elements[ ];
    /**
     * Starts false, so setValue, istChanged and getSQL do nothing until setVisable has run and set
     * it.
     */
    protected boolean m_visible;
    /**
     * min and max start at 0 and change only through setMin and setMax, which log every change.
     */
    protected long min;
    protected long max;

    /**
     * Holds the outside listeners as alternating class and listener entries, the layout
     * fireActionEvent walks.
     */
    private final EventListenerList listenerList = new EventListenerList();
    private String text;
    private String path = "...";
    private Lizenz m_lizenz;
    public int id = -1;
    private int msgPackTyp = 193;

    /**
     * Builds the boxes and also sets the tooltip dismiss delay on the shared ToolTipManager, which
     * affects every tooltip in the application, not only these boxes.
     */
    public InputCheckBoxGroup32(String prefix, int iParameter, int iDescription, double firmwareVersion, int names[ ], int msgPackTyp, int id) {
        init(prefix, iParameter, iDescription, firmwareVersion, names, msgPackTyp, id);
        ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
    }
    
    
    

    /**
     * names gives one text id per bit slot, starting at bit 31; a negative id leaves that slot
     * without a box.
     */
    private void init(String prefix, int iParameter, int iDescription, double p_firmwareVersion, int names[ ], int msgPackTyp, int id) {

        thisParameter = iParameter;
        text = ReadIni.getText(iDescription);
        this.prefix = prefix;
        firmwareVersion = p_firmwareVersion;
        int counter = names.length;
        setMsgPackTypLen(msgPackTyp);
        this.id = id;
        elements = new JCheckBox[counter];
        // The action command counts down from 31, so slot i gets command 31-i; for example slot 0
        // gets "31" and slot 31 gets "0". This is the bit number actionPerformed parses.
        int command = 31;
        JCheckBox cb = null;

        for (int i = 0; i < counter; i++) {
            // The counter still moves on for a skipped slot, so the slot after it keeps its own
            // bit number.
            if (names[i] < 0) {
                elements[i] = null;
            } else {
                cb = new JCheckBox(ReadIni.getText(names[i]));
                cb.setName("JCheckBox" + iParameter + "_" + i);
                cb.setFont(Defines.TMS_FONT_12);
                cb.setBackground(Defines.PANEL_BACKGROUND);
                cb.setActionCommand(Integer.toString(command));
                cb.addActionListener(this);
                elements[i] = cb;
            }
            command--;
        }

        // Every box is fixed at 400 by 22 by giving it the same minimum, preferred and maximum
        // size.
        setElementsDimension(new java.awt.Dimension(400, 22));
        // Each box starts with the shared group tooltip; setVisable and setTip later replace it
        // with per-box tooltips that also show the box text.
        setToolTipText(getToolTip());
    }

    /**
     * The length comes from Tools.getLen4MsgPackTyp, and the type itself is stored as well.
     */
    public void setMsgPackTypLen(int msgPack) {
        setParamLength(Tools.getLen4MsgPackTyp(msgPack));
        msgPackTyp = msgPack;
    }

    @Override
    public String getLabelText( ) {
        return text;
    }

    /**
     * Skips null slots, as every element loop here does.
     */
    private void setElementsDimension(Dimension dimension) {
        JCheckBox cb = null;
        for (int i = 0; i < elements.length; i++) {
            if (elements[i] != null) {
                elements[i].setMaximumSize(dimension);
                elements[i].setMinimumSize(dimension);
                elements[i].setPreferredSize(dimension);
            }
        }
    }

    public void addActionListener(ActionListener l) {

        listenerList.add(ActionListener.class, l);
    }

    public void removeActionListener(ActionListener l) {
        listenerList.remove(ActionListener.class, l);
    }

    /**
     * Outside listeners receive this group as the source and "FocusChanged" as the command.
     */
    public void fireActionEvent( ) {
        fireActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "FocusChanged"));
    }

    protected void fireActionEvent(ActionEvent e) {
        Object[] listeners = listenerList.getListenerList();

        // The listener array holds class and listener pairs, and walking it from the end calls the
        // listeners added last first.
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == ActionListener.class) {
                ((ActionListener) listeners[i + 1]).actionPerformed(e);
            }
        }
    }

    /**
     * Builds the shared HTML tooltip: default value, required firmware, the optional tip and, in
     * debug builds, the parameter name with its number in four-digit hex.
     */
    private String getToolTip( ) {

        String text = "<html>";

        text += "<br>" + ReadIni.getText(113) + ": " + defaultValue;
        text += "<br>" + ReadIni.getText(938) + ": " + firmwareVersion;

        if (tip != null) {
            text += "<br>" + ReadIni.getText(4861) + ": ";
            text += tip;
        }
        if (Defines.DEBUG) {
            text += "<br><b>DEBUG:</b>";
            text += "<br>Parameter: " + prefix + thisParameter + "  (0x" + String.format("%04X", thisParameter) + ")";
            text += "<br>Bit Nummer: 0";
        }

        text += "</html>";
        return text;
    }

    /**
     * Same as the group tooltip, but headed by the box text, with the real bit number 31-i and the
     * box's component name in the debug part; i has to be a slot that is not null.
     */
    private String getToolTip(int i) {

        String text = "<html>";

        text += "<b>" + elements[i].getText() + "</b>";

        text += "<br>" + ReadIni.getText(113) + ": " + defaultValue;
        text += "<br>" + ReadIni.getText(938) + ": " + firmwareVersion;

        if (tip != null) {
            text += "<br>" + ReadIni.getText(4861) + ": ";
            text += tip;
        }

        if (Defines.DEBUG) {
            text += "<br><b>DEBUG:</b>";
            text += "<br>Parameter: " + prefix + thisParameter + "  (0x" + String.format("%04X", thisParameter) + ")";
            text += "<br>Bit Nummer: " + (31 - i);
            text += "<br>ControlID: " + elements[i].getName();
        }

        text += "</html>";
        return text;
    }

    /**
     * The firmware and licence checks set this flag, and it gates every value read and write.
     */
    @Override
    public boolean isParamEnabled( ) {
        return m_visible;
    }

    /**
     * Relies on slot 0, the bit 31 box, being present.
     */
    @Override
    public boolean isOnTheScreen( ) {
        return elements[0].isShowing();
    }

    /**
     * True when the edited value equals the value recorded by the last setSentValue call.
     */
    @Override
    public boolean isSent( ) {
        if (value == sendValue) {
            return true;
        }
        return false;
    }

    /**
     * A hidden parameter never counts as changed, even when value and prevValue differ.
     */
    @Override
    public boolean istChanged( ) {
        boolean ret = false;
        if (isParamEnabled()) {
            if (value != prevValue) {
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Every bit pattern is accepted, so there is no range check here.
     */
    @Override
    public boolean isInRange( ) {
        return true;
    }

    /**
     * Shows and enables the boxes when the door firmware meets the required version. For example,
     * with 2.5 required, a door on 2.3 hides them and a door on 2.5 or 3.0 shows them.
     */
    @Override
    public void setVisable(DoorDeviceAddress door) {
        double value = door.getFirmwareVersion();

        // A door firmware of 0 never hides the parameter.
        if (firmwareVersion > value && value != 0) {
            m_visible = false;
            for (int i = 0; i < elements.length; i++) {
                if (elements[i] != null) {
                    elements[i].setEnabled(m_visible);
                    elements[i].setToolTipText(getToolTip(i));
                }
            }
        } else {
            m_visible = true;
            for (int i = 0; i < elements.length; i++) {
                if (elements[i] != null) {
                    elements[i].setEnabled(m_visible);
                    elements[i].setToolTipText(getToolTip(i));
                }
            }
        }
        // setEnabled and setVisible both follow the same flag, so a box is never left visible but
        // disabled here.
        setVisibleAll(m_visible);
    }

    /**
     * Can only narrow what setVisable decided, so it has to run after setVisable for the same
     * door.
     */
    @Override
    public void setVisable4Lizenz(DoorDeviceAddress door) {
        // ANDing with true leaves the flag as it was, so the earlier firmware result carries
        // through.
        m_visible &= true;
        // With no licence set, the licence check never hides the parameter.
        if (m_lizenz != null) {
            boolean ok = m_lizenz.isLizenzOk(door.getLizenz());
            if (!ok) {
                m_visible = false;
                if (Defines.DEBUG_PARAM_VISIBLE) {
                    ErrorMessage error = new ErrorMessage();
                    error.setLog(String.format("Parameter: <b>%s</b> duch Lizenz: <b>%s</b> gesperrt", getDbName(), getLizenzName()));
                }
            }
        }
        setVisibleAll(m_visible);
    }

    private String getLizenzName( ) {
        String ret = "";
        if (m_lizenz != null) {
            ret = m_lizenz.getName();
        }
        return ret;
    }

    /**
     * Changes only whether the boxes are visible, not m_visible, so value handling still follows
     * the flag.
     */
    public void setVisibleAll(boolean value) {
        for (int i = 0; i < elements.length; i++) {
            if (elements[i] != null) {
                elements[i].setVisible(value);
            }
        }
    }

    @Override
    public Lizenz getLizenz( ) {
        return m_lizenz;
    }

    public void setLizenz(Lizenz m_lizenz) {
        this.m_lizenz = m_lizenz;
    }

    public void setFirmware(double value) {
        firmwareVersion = value;
    }

    @Override
    public double getFirmwareVersion( ) {
        return firmwareVersion;
    }

    /**
     * Commits value as prevValue, and first logs the bits that changed when logChanged is true and
     * the two values differ.
     */
    @Override
    public void setLastValue(boolean logChanged) {
        if (logChanged) {
            // Nothing is logged when the value has not changed, yet the commit below still runs.
            if (prevValue != value) {
                logChanges(prevValue);
            }
        }
        prevValue = value;
    }

    /**
     * The argument is compared bit by bit against the current value, and each differing bit that
     * has a box writes one log entry. The entry shows that bit's state in prevValue and in value,
     * each as one of the two texts 1375 and 1376.
     */
    private void logChanges(long newValue) {
        String logText;
        // The mask starts at bit 31 and moves right for every slot, null or not.
        long mask = 0x80000000L;
        for (int i = 0; i < elements.length; i++) {
            if (elements[i] != null) {
                // Bits without a box are never logged, even when they differ.
                if ((newValue & mask) != (value & mask)) {
                    ErrorMessage error = new ErrorMessage();
                    logText = ReadIni.getText(1505, new String[]{
                        prefix + thisParameter,
                        " .../ " + elements[i].getText(),
                        ((prevValue & mask) != 0 ? ReadIni.getText(1375) : ReadIni.getText(1376)),
                        ((value & mask) != 0 ? ReadIni.getText(1375) : ReadIni.getText(1376))
                    });
                    String debugInfo = "";
                    if (Defines.DEBUG_PARAM_TEST) {
                        debugInfo = String.format(ReadIni.getText(6296), prefix + thisParameter,
                                defaultValue,
                                min, max, min, max,
                                ((prevValue & mask) != 0 ? ReadIni.getText(1375) : ReadIni.getText(1376)),
                                ((value & mask) != 0 ? ReadIni.getText(1375) : ReadIni.getText(1376)));
                    }
                    error.setLog(logText + "<br>" + debugInfo);
                }
            }
            mask >>= 1;
        }
    }

    @Override
    public boolean testSentValue( ) {
        boolean ret = false;
        if (sendValue != getValue()) {
            // The current value is logged against the last sent value before the caller sends it.
            logChanges(sendValue);
            ret = true;
        }
        return ret;
    }

    @Override
    public void showValue(boolean value) {
    }

    /**
     * Run after the value has actually been sent, so that isSent is true until the next edit.
     */
    @Override
    public void setSentValue( ) {
        sendValue = value;
    }

    /**
     * Returns 0 on success, or 2 when the column cannot be read, in which case the default value
     * is applied instead. A hidden parameter reads nothing and returns 0.
     */
    @Override
    public int setValue(ResultSet rs) {
        int ret = 0;
        if (isParamEnabled()) {
            try {
                // The column name is prefix plus parameter number, the same name getSQL writes.
                setValue(rs.getLong(getDbName()));
            } catch (Exception e) {
                ret = 2;
                setValue(defaultValue);
                logChanges(defaultValue);
            }
        }
        return ret;
    }

    /**
     * The default is read only while the parameter is visible; when the column fails to read it
     * falls back to 0 and an error is reported.
     */
    @Override
    public void setDefaultValue(ResultSet rs) {
        if (isParamEnabled()) {
            try {
                defaultValue = rs.getLong(getDbName());
            } catch (Exception e) {
                defaultValue = 0;
                ErrorMessage error = new ErrorMessage();
                error.setError("Exception: setDefaultValue()", false);
                logChanges(0);
            }
        }
    }

    @Override
    public String getDefaultValue( ) {
        return defaultValue + "";
    }

    /**
     * Reads four two-character groups at positions 10, 13, 16 and 19, each group followed by one
     * separator character. It joins them into eight characters, most significant first, and passes
     * them to Globals.HexToDecimal_LONG.
     */
    @Override
    public int setValue(String parameterString) {
        int ret = 0;
        if (isParamEnabled()) {
            long v = 0;
            int l = parameterString.length();
            // A string shorter than 21 characters leaves v at 0, so every box is cleared rather
            // than left unchanged.
            if (l >= 21) {
                String value_1 = parameterString.substring(10, 12);
                String value_2 = parameterString.substring(13, 15);
                String value_3 = parameterString.substring(16, 18);
                String value_4 = parameterString.substring(19, 21);
                v = Globals.HexToDecimal_LONG(value_1 + value_2 + value_3 + value_4);
            }
            ret = setValue(v);
            // The group tooltip is applied again here, which replaces any per-box tooltips set
            // earlier.
            setToolTipText(getToolTip());
        }
        return ret;
    }

    private void setToolTipText(String toolTip) {
        for (int i = 0; i < elements.length; i++) {
            if (elements[i] != null) {
                elements[i].setToolTipText(toolTip);
            }
        }
    }

    private void setFont(Font font) {
        for (int i = 0; i < elements.length; i++) {
            if (elements[i] != null) {
                elements[i].setFont(font);
            }
        }
    }

    /**
     * Logs the old and new maximum through text 4913 when they differ, then always stores the new
     * value.
     */
    public void setMax(int value) {
        if (max != value) {
            ErrorMessage log = new ErrorMessage();
            String message = ReadIni.getText(4913, new String[]{(prefix + thisParameter), (prefix + thisParameter), Long.toString(max), Integer.toString(value)});
            log.setLog(message);
        }
        max = value;
    }

    /**
     * Returns early when the value is unchanged, so only a real change is logged, through text
     * 4912.
     */
    private void setMin(int value) {
        if (min == value) {
            return;
        }
        ErrorMessage log = new ErrorMessage();
        String message = ReadIni.getText(4912, new String[]{(prefix + thisParameter), (prefix + thisParameter), Long.toString(min), Integer.toString(value)});
        log.setLog(message);
        min = value;
    }

    /**
     * The only overload that really stores a value; it also moves every box to the matching bit
     * and always returns 0.
     */
    public int setValue(long p_value) {
        int ret = 0;
        if (isParamEnabled()) {
            this.value = p_value;
            updateElements();
        }
        return ret;
    }

    /**
     * Does nothing; callers that pass a long land in setValue(long) instead.
     */
    @Override
    public int setValue(int p_value) {
        return 0;
    }


    /**
     * min is a long, so min + offset is a long and goes to the storing overload.
     */
    @Override
    public int setStandardMinValue(int offset) {
        return setValue(min + offset);
    }

    /**
     * offset is ignored, so this always sets max.
     */
    @Override
    public int setStandardMaxValue(int offset) {
        return setValue(max);
    }

    public long getValue( ) {
        return value;
    }

    /**
     * Sets each box's selection from its bit, moving from bit 31 for slot 0 down to bit 0 for slot
     * 31.
     */
    private void  updateElements() {
        // the int literal widens to a negative long; flip it to the positive bit 31 mask
        long mask = 0x80000000;
        if ( mask < 0 ) 
              mask *= -1;
        JCheckBox element = null;
        for (int i = 0; i < elements.length; i++) {
            element = elements[i];
            if (element != null) {
                if ((value & mask) != 0) {
                    elements[i].setSelected(true);
                } else {
                    elements[i].setSelected(false);
                }
            }
            // The shift runs for null slots as well, so each box stays matched to its own bit.
            mask >>= 1;
        }
    }

    /**
     * Only value goes back to prevValue; the boxes keep showing the discarded state until the next
     * setValue.
     */
    public void resetBox( ) {
        value = prevValue;
    }

    /**
     * Produces an SQL assignment fragment with a trailing comma so it can be chained with others.
     * For example, prefix "P", parameter 12 and value 5 give "P12= '5', "; a hidden parameter
     * gives an empty string.
     */
    @Override
    public String getSQL( ) {
        if (!isParamEnabled()) {
            return ("");
        }
        return (prefix + thisParameter + "= '" + value + "', ");
    }

    @Override
    public int getParameterNumber( ) {
        return thisParameter;
    }

    @Override
    public int getParameterId( ) {
        return id;
    }

    @Override
    public String getDbName( ) {
        return prefix + thisParameter;
    }

    /**
     * Returns the parameter number and then the value, each passed through Tools.getHexTwoByte, or
     * an empty string when the entry has to be left out.
     */
    @Override
    public String getHex(DoorDeviceAddress door) {
        // Unlike setVisable, this has no exception for firmware 0: a door at 0 leaves out any
        // parameter whose required version is above 0.
        if (firmwareVersion > door.getFirmwareVersion()) {
            return "";
        }
        // In "only new" mode the parameter is left out when the committed value equals the last
        // sent value.
        if (door.getOnlyNewParam()) {
            if (sendValue == prevValue) {
                return "";
            }
        } 
        return Tools.getHexTwoByte(thisParameter) + Tools.getHexTwoByte(value);
    }

    /**
     * True when at least one existing box is ticked.
     */
    private boolean isSelected( ) {
        for (int i = 0; i < elements.length; i++) {
            if (elements[i] != null) {
                if (elements[i].isSelected()) {
                    return true;
                }
            }
        }
        return false;
    }

    // the action command is the bit number; element 0 holds bit 31
    @Override
    public void actionPerformed(ActionEvent e) {
        // Each branch sets or clears exactly one bit, for example command "29" comes from slot 2
        // and toggles 0x20000000. Outside listeners are told only after the bit has changed.
        Object obj = e.getSource();
        if (obj instanceof JCheckBox) {
            String command = e.getActionCommand();

            if (command.equals("0")) {
                if (elements[31].isSelected()) {
                    value |= 0x00000001;
                } else {
                    value &= (~0x00000001);
                }
            } else if (command.equals("1")) {
                if (elements[30].isSelected()) {
                    value |= 0x00000002;
                } else {
                    value &= (~0x00000002);
                }
            } else if (command.equals("2")) {
                if (elements[29].isSelected()) {
                    value |= 0x00000004;
                } else {
                    value &= (~0x00000004);
                }
            } else if (command.equals("3")) {
                if (elements[28].isSelected()) {
                    value |= 0x00000008;
                } else {
                    value &= (~0x00000008);
                }
            } else if (command.equals("4")) {
                if (elements[27].isSelected()) {
                    value |= 0x00000010;
                } else {
                    value &= (~0x00000010);
                }
            } else if (command.equals("5")) {
                if (elements[26].isSelected()) {
                    value |= 0x00000020;
                } else {
                    value &= (~0x00000020);
                }
            } else if (command.equals("6")) {
                if (elements[25].isSelected()) {
                    value |= 0x00000040;
                } else {
                    value &= (~0x00000040);
                }
            } else if (command.equals("7")) {
                if (elements[24].isSelected()) {
                    value |= 0x00000080;
                } else {
                    value &= (~0x00000080);
                }
            } else if (command.equals("8")) {
                if (elements[23].isSelected()) {
                    value |= 0x00000100;
                } else {
                    value &= (~0x00000100);
                }
            } else if (command.equals("9")) {
                if (elements[22].isSelected()) {
                    value |= 0x00000200;
                } else {
                    value &= (~0x00000200);
                }
            } else if (command.equals("10")) {
                if (elements[21].isSelected()) {
                    value |= 0x00000400;
                } else {
                    value &= (~0x00000400);
                }
            } else if (command.equals("11")) {
                if (elements[20].isSelected()) {
                    value |= 0x00000800;
                } else {
                    value &= (~0x00000800);
                }
            } else if (command.equals("12")) {
                if (elements[19].isSelected()) {
                    value |= 0x00001000;
                } else {
                    value &= (~0x00001000);
                }
            } else if (command.equals("13")) {
                if (elements[18].isSelected()) {
                    value |= 0x00002000;
                } else {
                    value &= (~0x00002000);
                }
            } else if (command.equals("14")) {
                if (elements[17].isSelected()) {
                    value |= 0x00004000;
                } else {
                    value &= (~0x00004000);
                }
            } else if (command.equals("15")) {
                if (elements[16].isSelected()) {
                    value |= 0x00008000;
                } else {
                    value &= (~0x00008000);
                }
            } else if (command.equals("16")) {
                if (elements[15].isSelected()) {
                    value |= 0x00010000;
                } else {
                    value &= (~0x00010000);
                }
            
            } else if (command.equals("17")) {
                 if (elements[14].isSelected()) {
                    value |= 0x00020000;
                } else {
                    value &= (~0x00020000);
                }
            
            } else if (command.equals("18")) {
                if (elements[13].isSelected()) {
                    value |= 0x00040000;
                } else {
                    value &= (~0x00040000);
                }  
            } else if (command.equals("19")) {
                if (elements[12].isSelected()) {
                    value |= 0x00080000;
                } else {
                    value &= (~0x00080000);
                }
            
            } else if (command.equals("20")) {
                if (elements[11].isSelected()) {
                    value |= 0x00100000;          
                } else {
                    value &= (~0x00100000);
                }
             
            } else if (command.equals("21")) {
                if (elements[10].isSelected()) {
                    value |= 0x00200000;           
                } else {
                    value &= (~0x00200000);
                }
            } else if (command.equals("22")) {
                 if (elements[9].isSelected()) {
                    value |= 0x00400000;           
                } else {
                    value &= (~0x00400000);
                }   
            } else if (command.equals("23")) {
                if (elements[8].isSelected()) {
                    value |= 0x00800000;
                } else {
                    value &= (~0x00800000);
                }
            } else if (command.equals("24")) {
                if (elements[7].isSelected()) {
                    value |= 0x01000000;
                } else {
                    value &= (~0x01000000);
                }
            } else if (command.equals("25")) {
                if (elements[6].isSelected()) {
                    value |= 0x02000000;
                } else {
                    value &= (~0x02000000);
                }
            } else if (command.equals("26")) {
                if (elements[5].isSelected()) {
                    value |= 0x04000000;
                } else {
                    value &= (~0x04000000);
                }
            } else if (command.equals("27")) {
                if (elements[4].isSelected()) {
                    value |= 0x08000000;
                } else {
                    value &= (~0x08000000);
                }
            } else if (command.equals("28")) {
                if (elements[3].isSelected()) {
                    value |= 0x10000000;
                } else {
                    value &= (~0x10000000);
                }
            } else if (command.equals("29")) {
                if (elements[2].isSelected()) {
                    value |= 0x20000000;
                } else {
                    value &= (~0x20000000);
                }
            } else if (command.equals("30")) {
                if (elements[1].isSelected()) {
                    value |=  0x40000000;
                } else {
                    value &= (~0x40000000);
                }
            } else if (command.equals("31")) {
                if (elements[0].isSelected()) { 
                    // The L suffix keeps the mask positive; a plain int 0x80000000 would widen to
                    // a negative long and set every bit above 31.
                    value |= 0x80000000L;
                } else {
                    // ~0x80000000 is the positive int 0x7FFFFFFF, so after widening it clears bit
                    // 31 and every bit above it as well.
                    value &= (~0x80000000);   
                }
            }
            // Sent for any checkbox source, even when the command matched none of the branches.
            fireActionEvent("CheckBoxGroup changed");
        }
    }

    public void fireActionEvent(String action) {
        fireActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, action));
    }

    /**
     * Registers owner as an outside listener and re-registers this group on every box. Removing
     * before adding keeps a single registration, so repeated calls do not update a bit twice for
     * one click.
     */
    @Override
    public void addCompActionListener(Object owner) {
        if (owner instanceof ActionListener) {
            addActionListener((ActionListener) owner);
               for (int i=0; i<elements.length; i++)  {
                    if (elements[i] != null) {
                        elements[i].removeActionListener( this );
                        elements[i].addActionListener( this );                     
                    } 
                }
            return;
        }
    }

    /**
     * Takes owner off the outside listener list and also removes it from each existing box; the
     * group's own registration on the boxes stays.
     */
    @Override
    public void removeCompActionListener(Object owner) {
        if (owner instanceof ActionListener) {
            removeActionListener((ActionListener) owner);
               for (int i=0; i<elements.length; i++)  {
                    if (elements[i] != null) {
                        elements[i].removeActionListener((ActionListener) owner);                    
                    }
                }
            return;
        }
    }

    /**
     * Stores the tip only; the tooltips show it on their next rebuild.
     */
    public void setTip(String p_tip) {
        tip = p_tip;
    }

    /**
     * tip is shared, so setting it rebuilds the tooltip of every existing box.
     */
    @Override
    public void setTip(int p_tip) {
        tip = ReadIni.getText(p_tip);
        for (int i = 0; i < elements.length; i++) {
            if (elements[i] != null) {
                elements[i].setToolTipText(getToolTip(i));
            }
        }
    }

    /**
     * Sets the shared tip but refreshes only box i, so other boxes show it only when their tooltip
     * is next rebuilt; slot i must not be null.
     */
    public void setTip(int p_tip, int i) {
        tip = ReadIni.getText(p_tip);
        elements[i].setToolTipText(getToolTip(i));
    }

    public void setTip(String p_tip, int i) {
        tip = p_tip;
        elements[i].setToolTipText(getToolTip(i));
    }

    @Override
    public void setEnabled(boolean newValue) {
    }

    /**
     * Set through setMsgPackTypLen, or directly with setParamLength.
     */
    @Override
    public int getParamLength( ) {
        return paramLength;
    }

    public void setParamLength(int paramLength) {
        this.paramLength = paramLength;
    }

    public String getText( ) {
        return (text);
    }

    public void setText(String name) {
        text = name;
    }

    /**
     * Starts as "..." until setPath is called.
     */
    @Override
    public String getPath( ) {
        return path;
    }

    @Override
    public void setPath(String s) {
        path = s;
    }
}
