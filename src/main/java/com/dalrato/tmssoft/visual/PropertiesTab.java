package com.dalrato.tmssoft.visual;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.PropAlertField;
import com.dalrato.tmssoft.inputfield.PropLedField;
import com.dalrato.tmssoft.inputfield.PropLinkField;
import com.dalrato.tmssoft.inputfield.PropTextField;
import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.inputfield.interfaces.InputComponentsInterface;
import com.dalrato.tmssoft.panel.HorizontalPanel;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tabs.ViewDoorStatus;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.visual.interfaces.StatusTabInterface;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The Interface is made for adding a dedicated Tabl to a TabbedPannel (e.g. a JTabbedPane)
 */

public class PropertiesTab extends JScrollPane implements ActionListener, StatusTabInterface {
    /**
     * protected names for the User Buttons
     */
    protected PropTextField status1Name;
    /**
     * protected names for the User Buttons
     */
    protected PropTextField status2Name;
    /**
     * protected names for the User Buttons
     */
    protected PropTextField status3Name;
    /**
     * protected names for the User Buttons
     */
    protected PropTextField status4Name;
    /**
     * protected names for the User Buttons
     */
    protected PropTextField status5Name;
    /**
     * protected led symbols for the User Buttons On State
     */
    protected PropLedField statusLedOn1;
    /**
     * protected led symbols for the User Buttons On State
     */
    protected PropLedField statusLedOn2;
    /**
     * protected led symbols for the User Buttons On State
     */
    protected PropLedField statusLedOn3;
    /**
     * protected led symbols for the User Buttons On State
     */
    protected PropLedField statusLedOn4;
    /**
     * protected led symbols for the User Buttons On State
     */
    protected PropLedField statusLedOn5;
    /**
     * protected led symbols for the User Buttons Off Sate
     */
    protected PropLedField statusLedOff1;
    /**
     * protected led symbols for the User Buttons Off Sate
     */
    protected PropLedField statusLedOff2;
    /**
     * protected led symbols for the User Buttons Off Sate
     */
    protected PropLedField statusLedOff3;
    /**
     * protected led symbols for the User Buttons Off Sate
     */
    protected PropLedField statusLedOff4;
    /**
     * protected led symbols for the User Buttons Off Sate
     */
    protected PropLedField statusLedOff5;
    /**
     * protected S1 logig configuration
     */
    protected Object status1Logic;
    /**
     * protected S2 logig configuration
     */
    protected Object status2Logic;
    /**
     * protected S3 logig configuration
     */
    protected Object status3Logic;
    /**
     * protected S4 logig configuration
     */
    protected Object status4Logic;
    /**
     * protected S5 logig configuration
     */
    protected Object status5Logic;
    /**
     * Notify fields, each one toggles its mask bit in the notify value
     */
    protected PropAlertField alert1;
    /**
     * @see #alert1
     */
    protected PropAlertField alert2;
    /**
     * @see #alert1
     */
    protected PropAlertField alert3;
    /**
     * @see #alert1
     */
    protected PropAlertField alert4;
    /**
     * @see #alert1
     */
    protected PropAlertField alert5;
    /**
     * @see #alert1
     */
    protected PropAlertField alert6;
    /**
     * @see #alert1
     */
    protected PropAlertField alert7;
    /**
     * @see #alert1
     */
    protected PropAlertField alert8;
    /**
     * @see #alert1
     */
    protected PropAlertField alert9;
    /**
     * @see #alert1
     */
    protected PropAlertField alert10;
    /**
     * @see #alert1
     */
    protected PropAlertField alert11;
    /**
     * @see #alert1
     */
    protected PropAlertField alert12;
    /**
     * @see #alert1
     */
    protected PropAlertField alert13;
    /**
     * @see #alert1
     */
    protected PropAlertField alert14;
    /**
     * @see #alert1
     */
    protected PropAlertField alert15;
    /**
     * @see #alert1
     */
    protected PropAlertField alert16;

    /**
     * Output link fields of the User Buttons
     *
     * @see #getLinkProp()
     */
    protected PropLinkField outputLink1;
    /**
     * @see #outputLink1
     */
    protected PropLinkField outputLink2;
    /**
     * @see #outputLink1
     */
    protected PropLinkField outputLink3;
    /**
     * @see #outputLink1
     */
    protected PropLinkField outputLink4;
    /**
     * @see #outputLink1
     */
    protected PropLinkField outputLink5;

    /**
     * Components list about all data fields in this tab.</br>
     * The list is used to load, save, reset, ... all data fields
     */
    protected Object[] components;
    /**
     * The current door
     */
    protected DoorLeaf doorLeaf;
    /**
     * Button type: switch
     */
    protected static final int SWITCH = 0;
    /**
     * Button type: button
     */
    protected static final int BUTTON = 1;
    /**
     * The Button to save all Data to Database
     */
    protected TmsButton saveButton;
    /**
     * The Button to load all datas from Database
     */
    protected TmsButton loadButton;
    /**
     * The Button to set all data to default
     */
    protected TmsButton defaultButton;

    /**
     * Combobox Link Field entry :
     *
     * @see #getLinkProp()
     */
    protected static final int KEINE_FUNKTION = 0;
    /**
     * Combobox Link Field entry :
     *
     * @see #getLinkProp()
     */
    protected static final int SHORT_UNLOCK = 1;
    /**
     * Combobox Link Field entry :
     *
     * @see #getLinkProp()
     */
    protected static final int LONG_UNLOCK = 2;
    /**
     * Combobox Link Field entry :
     *
     * @see #getLinkProp()
     */
    protected static final int PERMANENT_UNLOCK = 3;
    /**
     * Combobox Link Field entry :
     *
     * @see #getLinkProp()
     */
    protected static final int BOLT_LOCK = 4;
    /**
     * Combobox Link Field entry :
     *
     * @see #getLinkProp()
     */
    protected static final int KOMMAND5 = 5;

    /**
     * The Panel to show this Tab
     */
    protected JPanel panel;
    /**
     * The button panel for the save, load and reset buttons
     */
    protected JPanel buttoPanel = new JPanel();
    /**
     * The notify bit mask of the current door
     */
    protected Notify notify = new Notify();
    /**
     * The content Pane the layout manager gridbaglayout
     */
    protected JPanel contentPane;
    /**
     * The Grid Bag Layout rule
     */
    protected GridBagConstraints gbc;
    /**
     * The GridBagLayout layout manager with organise all panels in this tab
     */
    protected GridBagLayout gbl;

    private final String rightsKey = "PropertiesV";

    public String getRightsKey() {
        return rightsKey;
    }

    public PropertiesTab() {
        super();
        panel = new JPanel(new BorderLayout());
        getViewport().add(panel);
    }

    /**
     * This methode organise all the input fields an save and laod button in the dedicated panel
     *
     * @return The panel where to add button and input fields (= contentPane)
     */
    protected JPanel createContentPane() {
        gbl = new GridBagLayout();

        contentPane = new JPanel(gbl);
        contentPane.setBackground(Defines.PANEL_BACKGROUND);
        buttoPanel.setBackground(Defines.PANEL_BACKGROUND);

        ButtonListener buttonListener = new ButtonListener();

        TmsButton button = new TmsButton(936);
        button.addActionListener(buttonListener);
        Dimension DIMENSION = new Dimension(150, 30);
        button.setMaximumSize(DIMENSION);
        button.setMinimumSize(DIMENSION);
        button.setPreferredSize(DIMENSION);
        defaultButton = button;

        saveButton = new TmsButton(23);
        saveButton.setMaximumSize(DIMENSION);
        saveButton.setMinimumSize(DIMENSION);
        saveButton.setPreferredSize(DIMENSION);
        saveButton.addActionListener(buttonListener);

        loadButton = new TmsButton(173);
        loadButton.setMaximumSize(DIMENSION);
        loadButton.setMinimumSize(DIMENSION);
        loadButton.setPreferredSize(DIMENSION);
        loadButton.addActionListener(buttonListener);

        buttoPanel.add(saveButton);
        buttoPanel.add(defaultButton);
        buttoPanel.add(loadButton);

        status1Name = new PropTextField(4003,
                1773,
                ReadIni.getText(1740) + "1",
                "Status1Text",
                false);
        status2Name = new PropTextField(4004,
                1773,
                ReadIni.getText(1740) + "2",
                "Status2Text",
                false);
        status3Name = new PropTextField(4005,
                1773,
                ReadIni.getText(1740) + "3",
                "Status3Text",
                false);
        status4Name = new PropTextField(4006,
                1773,
                ReadIni.getText(1740) + "4",
                "Status4Text",
                false);
        status5Name = new PropTextField(1772,
                1773,
                ReadIni.getText(533),
                "Status5Text",
                false);

        panel.add(buttoPanel, BorderLayout.SOUTH);
        panel.add(contentPane, BorderLayout.CENTER);

        return contentPane;
    }


    protected HorizontalPanel getLinkProp() {
        Object[] linkValues = new Object[5];
        linkValues[0] = ReadIni.getText(1776);
        linkValues[1] = ReadIni.getText(508);
        linkValues[2] = ReadIni.getText(509);
        linkValues[3] = ReadIni.getText(510);
        linkValues[4] = ReadIni.getText(534);

        outputLink1 = new PropLinkField(linkValues,
                0,
                "ButtonLinkA1",
                1);
        outputLink2 = new PropLinkField(linkValues,
                0,
                "ButtonLinkA2",
                2);
        outputLink3 = new PropLinkField(linkValues,
                0,
                "ButtonLinkA3",
                3);
        outputLink4 = new PropLinkField(linkValues,
                0,
                "ButtonLinkA4",
                4);
        outputLink5 = new PropLinkField(linkValues,
                0,
                "ButtonLinkA5",
                5);

        HorizontalPanel outputLink = new HorizontalPanel(1753,
                new Object[]{outputLink1, outputLink2, outputLink3, outputLink4, outputLink5},
                150,
                -1);

        return outputLink;
    }

    protected HorizontalPanel getLedOnProp() {
        String[] strs = new String[]{"0", "1", "2", "3", "4", "5", "6"};
        statusLedOn1 = new PropLedField(strs,
                0,
                "IconOnS1",
                1);
        statusLedOn2 = new PropLedField(strs,
                0,
                "IconOnS2",
                2);
        statusLedOn3 = new PropLedField(strs,
                0,
                "IconOnS3",
                2);
        statusLedOn4 = new PropLedField(strs,
                0,
                "IconOnS4",
                2);
        statusLedOn5 = new PropLedField(strs,
                0,
                "IconOnS5",
                3);

        HorizontalPanel statusLedOn = new HorizontalPanel(4013,
                new Object[]{statusLedOn1, statusLedOn2, statusLedOn3, statusLedOn4, statusLedOn5},
                90,
                -1);

        return statusLedOn;
    }

    protected HorizontalPanel getLedOffProp() {
        String[] strs = new String[]{"0", "1", "2", "3", "4", "5", "6"};
        statusLedOff1 = new PropLedField(strs,
                0,
                "IconOffS1",
                2);
        statusLedOff2 = new PropLedField(strs,
                0,
                "IconOffS2",
                4);
        statusLedOff3 = new PropLedField(strs,
                0,
                "IconOffS3",
                4);
        statusLedOff4 = new PropLedField(strs,
                0,
                "IconOffS4",
                4);
        statusLedOff5 = new PropLedField(strs,
                0,
                "IconOffS5",
                4);

        HorizontalPanel statusLedOff = new HorizontalPanel(4014,
                new Object[]{statusLedOff1, statusLedOff2, statusLedOff3, statusLedOff4, statusLedOff5},
                120,
                -1);

        return statusLedOff;
    }

    protected HorizontalPanel getTextProp() {
        HorizontalPanel panelText = new HorizontalPanel(1770,
                new Object[]{status1Name, status2Name, status3Name,
                        status4Name, status5Name},
                330, -1);

        return panelText;
    }


    protected void resetAll() {
        for (int i = 0; i < components.length; i++) {
            if (components[i] != null)
                ((InputComponentsInterface) components[i]).reset();
        }
    }

    protected boolean istChanged() {
        boolean ret = false;
        for (int i = 0; i < components.length; i++) {
            if (components[i] != null)
                ret |= ((InputComponentsInterface) components[i]).istChanged();
        }
        return ret;
    }

    /**
     * Fills the components list with every data field of this tab; fields a subclass does not
     * create stay null and are skipped by the loops over components.
     */
    protected void setComponentsContainer() {
        components = new Object[] { status1Name, status2Name, status3Name, status4Name, status5Name,
                statusLedOn1, statusLedOn2, statusLedOn3, statusLedOn4, statusLedOn5,
                statusLedOff1, statusLedOff2, statusLedOff3, statusLedOff4, statusLedOff5,
                status1Logic, status2Logic, status3Logic, status4Logic, status5Logic,
                alert1, alert2, alert3, alert4, alert5, alert6, alert7, alert8,
                alert9, alert10, alert11, alert12, alert13, alert14, alert15, alert16,
                outputLink1, outputLink2, outputLink3, outputLink4, outputLink5 };
    }

    protected void addChangedListener() {
        for (int i = 0; i < components.length; i++) {
            if (components[i] != null)
                ((InputComponentsInterface) components[i]).setActionListener(this);
        }
    }

    protected void removeChangedListener() {
        for (int i = 0; i < components.length; i++) {
            if (components[i] != null)
                ((InputComponentsInterface) components[i]).removeActionListener(this);
        }
    }

    protected void setLastValue(boolean logChanged) {
        for (int i = 0; i < components.length; i++) {
            if (components[i] != null)
                ((InputComponentsInterface) components[i]).setLastValue(logChanged);
        }
    }

    protected void setDefaultValue() {
        for (int i = 0; i < components.length; i++) {
            if (components[i] != null)
                ((InputComponentsInterface) components[i]).reset();
        }
    }

    protected String getSql() {
        StringBuffer sb = new StringBuffer();
        String value = "";

        for (int i = 0; i < components.length; i++) {
            if (components[i] != null) {
                if (!value.equals(""))
                    sb.append(",");

                value = ((InputComponentsInterface) components[i]).getSql();
                sb.append(value);
            }
        }

        sb.replace(sb.length() - 1, sb.length(), "");

        return sb.toString();
    }

    /**
     * This methode set the values out of the Database into the inputs components in this tab
     *
     * @return the summed results of the components' setValue calls
     */
    protected int loadParam() {
        int ret = 0;

        FastSQL sql = new FastSQL();
        ResultSet rs = null;
        Statement stmt = FastSQL.getStatement();
        try {
            String exe = "SELECT * FROM doorpanel_param "
                    + " Left Join visual On doorpanel_param.Address = visual.Adresse "
                    + " WHERE Address = "
                    + doorLeaf.getAddress()
                    + " AND User = '"
                    + ReadIni.getUser()
                    + "'";
            rs = sql.getResultSet(stmt, exe);

            if (rs.next()) {
                for (int i = 0; i < components.length; i++) {
                    if (components[i] != null)
                        ret += ((InputComponentsInterface) components[i]).setValue(rs);
                }

                notify.setValue(rs.getInt("Notify"));
            }
        } catch (SQLException e) {
            FastSQL.testDatabaseLost(e);

            ErrorMessage error = new ErrorMessage();
            error.setError(e, true);
        }
        FastSQL.releaseStatement(stmt);

        return ret;
    }

    protected boolean showRangeError() {
        boolean value = false;

        for (int i = 0; i < components.length; i++) {
            if (components[i] != null)
                value |= ((InputComponentsInterface) components[i]).isInRange();
        }

        return value;
    }

    protected GridBagConstraints makegbc(int x,
                                         int y,
                                         int width,
                                         int height,
                                         double weightx,
                                         double weighty) {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.gridwidth = width;
        gbc.gridheight = height;
        gbc.weightx = weightx;
        gbc.weighty = weighty;
        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.ipadx = 0;
        gbc.ipady = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.CENTER;

        return gbc;
    }

    public boolean rangeViolation() {
        boolean ret = true;

        return ret;
    }

    protected Component getPanel() {
        return this;
    }

    /**
     * This method overwrites the current address and laod the data for this tab to inputs.<br>
     *
     * @param p_doorLeaf the door to update
     */
    public void update(DoorLeaf p_doorLeaf) {
        boolean sameDoor = doorLeaf != null && doorLeaf.getAddress() == p_doorLeaf.getAddress();
        doorLeaf = p_doorLeaf;

        // keep unsaved changes as long as the same door stays selected
        if (saveButton.isRed() && sameDoor)
            return;

        updateComponents2Firmware(p_doorLeaf);

        removeChangedListener();
        loadParam();
        addChangedListener();

        saveButton.setRed(false);
    }

    /**
     * Update all data field to the Door data set.
     *
     * @param p_doorLeaf the door to update
     */
    private void updateComponents2Firmware(DoorLeaf p_doorLeaf) {
        for (int i = 0; i < components.length; i++) {
            if (components[i] != null && components[i] instanceof Update2FirmwareInterface) {
                ((Update2FirmwareInterface) components[i]).update2Firmware(p_doorLeaf);
            }
        }
    }

    /**
     * Handles the clicks on the save, load and default buttons.
     */
    private class ButtonListener implements ActionListener {
        /**
         * Listener which listen at the Button clicks in this Tab
         *
         * @param e Object itself
         */
        public void actionPerformed(ActionEvent e) {
            Object obj = e.getSource();

            if (obj == saveButton) {
                if (rangeViolation()) {
                    ViewDoorStatus.stopUpdateStatus();
                    saveButton.setRed(!saveParam());
                    ViewDoorStatus.setFetchStatusParameter(true);
                    ViewDoorStatus.startUpdateStatus();
                }
            } else if (obj == loadButton) {
                loadParam();
                setLastValue(false);
                saveButton.setRed(false);
            } else if (obj == defaultButton) {
                setDefaultValue();
                saveButton.setRed(istChanged());
            }
        }
    }

    /**
     * This method fires an event that a data field in this tab was changes
     *
     * @param e Object data field itselt
     */
    public void actionPerformed(ActionEvent e) {
        updateNotifyStatus(e);

        saveButton.setRed(istChanged());
    }

    /**
     * Update all notify data with the data filed which was changed.
     *
     * @param e Object data field itself
     */
    protected void updateNotifyStatus(ActionEvent e) {
        Object obj = e.getSource();

        if (obj instanceof PropAlertField) {
            PropAlertField paf = (PropAlertField) obj;
            int maskBit = paf.getMask();

            int x = notify.getValue();

            x = maskBit ^ x;
            notify.setValue(x);
        }
    }

    /**
     * this method update the database with the current values int the tab
     *
     * @return true if it was okay
     */
    private boolean saveParam() {
        FastSQL sql = new FastSQL();
        int ret = 0;

        showRangeError();

        String query = " UPDATE visual SET Notify = "
                + notify.getValue()
                + " WHERE Adresse = "
                + doorLeaf.getAddress()
                + " AND User = '"
                + ReadIni.getUser()
                + "'";
        ret = Math.min(ret, FastSQL.executeUpdate(query));

        query = " UPDATE doorpanel_param SET "
                + getSql()
                + " WHERE Address = "
                + doorLeaf.getAddress();
        ret = Math.min(ret, FastSQL.executeUpdate(query));

        query = getToolTipSql();
        if (query != null) {
            query = " UPDATE doorpanel_param SET "
                    + getToolTipSql()
                    + " WHERE Address = "
                    + doorLeaf.getAddress();
            FastSQL.executeUpdate(query);
        }

        if (ret < 0) {
            ErrorMessage error = new ErrorMessage();
            error.setError(3032, true);
            return false;
        }

        setLastValue(true);

        doorLeaf.setUpdataFlag(true);

        return true;
    }

    private String getToolTipSql() {
        String typeText = null;

        return typeText;
    }
}
