package com.dalrato.tmssoft.layout;

import com.dalrato.tmssoft.inputfield.PanelParameterInterface;
import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.panel.dialogs.CalendarBox;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.DateAndTime;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.Holidays;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Telegram;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.tool.Tools;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ToolTipManager;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

/**
 *  Panel for editing the holidays of a door.
 *
 */
public class PanelFeiertage extends PanelDisplay implements ActionListener,
PanelParameterInterface {
    
    private static Color greenColor = new Color(155, 240, 180);
    private final int frameType = 70;
 
    private HolidaysTableModel tableModel  = null;
    private MyTable table = null;
    
    private TmsButton clearButton, addButton, changeButton, definedHolidays;
    private CalendarBox calendarBox;
    private PanelFeiertage thisPanel;
    
    private String[][] oldValues = new String[16][2];
    private String[][] sentValues = new String[16][2];
    
    /**
     * PanelFeiertage constructor.
     * 
     */
    public PanelFeiertage(DoorDeviceAddress door) {
        super();
        setLayout(new FlowLayout());
        
        JPanel buttonsPanel = buttonsPanel();
        add(tablePane());
        add(buttonsPanel);
        
        thisPanel = this;
        ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
    }
    
    /**
     * Build the scroll pane with the holiday table
     * 
     * @return JScrollPane
     */
    public JScrollPane tablePane() {
        JScrollPane jScrollPane = new JScrollPane();
        // Sized for 16 rows of 16 pixels plus 26 pixels for the header.
        jScrollPane.setPreferredSize(new Dimension(520, 16 * 16 + 26));
        jScrollPane.getViewport().add(buildTable());
        
        return jScrollPane;
    }
   
    /**
     * Build the buttons
     * 
     * @return JPanel
     */
    public JPanel buttonsPanel() {
        JPanel panel = new JPanel();
        
        panel.setPreferredSize(new Dimension(200, 276));

        clearButton = new TmsButton(1117);
        addButton = new TmsButton(1118);
        changeButton = new TmsButton(1119);
        definedHolidays = new TmsButton(1615);

        clearButton.setPreferredSize(new Dimension(130, 30));
        addButton.setPreferredSize(new Dimension(130, 30));
        changeButton.setPreferredSize(new Dimension(130, 30));
        definedHolidays.setPreferredSize(new Dimension(130, 30));

        clearButton.setBackground(greenColor);
        addButton.setBackground(greenColor);
        changeButton.setBackground(greenColor);

        clearButton.setActionCommand("clearButton");
        clearButton.addActionListener(this);
        
        addButton.setActionCommand("addButton");
        addButton.addActionListener(this);
        
        changeButton.setActionCommand("changeButton");
        changeButton.addActionListener(this);
        
        definedHolidays.setActionCommand("definedHolidays");
        definedHolidays.addActionListener(this);
        
        panel.add(clearButton);
        panel.add(addButton);
        panel.add(changeButton);
        panel.add(definedHolidays);
        
        return panel;
    }

    
    /**
     * Action performed for the buttons.
     */
    public void actionPerformed(ActionEvent e) {
        
        if (e.getSource() instanceof JButton) {

            // If there isn't selected row do nothing.
            if (table.getSelectedRow() == -1) {
                return;
            }

            String command = e.getActionCommand();

            if (command.equals("addButton") | command.equals("changeButton")) {
                calendarBox =
                    new CalendarBox(JOptionPane.getFrameForComponent(thisPanel),
                        ReadIni.getText(986), true);

                String stringDate =
                    (String) tableModel
                    .getValueAt(table.getSelectedRow(), 1);
                // The dialog is preset with the selected row's date only for "change". An existing
                // date is parsed with the default-locale SHORT format, so it has to match the text
                // the table holds.
                if (command.equals("changeButton") && (stringDate != null)
                        && !stringDate.equals("")) {
                    DateFormat dateFormat = null;
                    dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
                    try {
                        Date date = dateFormat.parse(stringDate);

                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);
                        calendarBox.setCalendar(calendar);
                    } catch (ParseException exp) {
                        error.setError(exp, true);
                    }

                }
                calendarBox.setVisible(true);

                String[] holiday = calendarBox.getHolidayStrings();
                Calendar now = Calendar.getInstance();
                int nowYear = now.get(Calendar.YEAR);

                if (calendarBox.getCommand().equals("ok")) {
                    // The duplicate lookup runs before the year check, but its result is only used
                    // after the year has been accepted.
                    int index = holidayAvailable(holiday);
                    // Holidays are only accepted for the current year. Any other year is reported
                    // and the dialog result is dropped without changing the table.
                    if (calendarBox.getCalendar().get(Calendar.YEAR) != nowYear) {
                        String text =
                            ReadIni.getText(988, new String[] {
                                holiday[0], Integer
                                .toString(nowYear)});
                        error.setError(text, true);
                        calendarBox = null;
                        return;
                    }

                    // The date is written only if it is not already in the table. On success the
                    // selection moves to the next row, and after row 15 it wraps to row 0 because
                    // the table has 16 rows.
                    if (index == -1) {
                        table.setValueAt(holiday[0], table.getSelectedRow(), 1);
                        table.setValueAt(holiday[1], table.getSelectedRow(), 2);
                        int selectedIndex = table.getSelectedRow();
                        if (selectedIndex < 15) {
                            table.setRowSelectionInterval(selectedIndex + 1,
                                    selectedIndex + 1);
                        } else {
                            table.setRowSelectionInterval(0, 0);
                        }
                    } else {
                        String text =
                            ReadIni.getText(987, new String[] {holiday[0]});
                        error.setError(text, true);
                    }

                }

            } else if (command.equals("clearButton")) {
                tableModel.removeSelectedRow();

            } else if (command.equals("definedHolidays")) {

                Holidays holidays = new Holidays();
                // Enter the holidays from the class Holidays to the table
                for (int i = 0; i < 16; i++) {
                    tableModel.updateRow(i, "", "");
                }

                for (int i = 0; i < 14; i++) {
                    // The Holidays getters are addressed with a 1-based index, which is why i + 1
                    // is passed.
                    tableModel.updateRow(i, holidays.getHolidayDate(i + 1),
                            holidays.getHolidayDescription(i + 1));
                }
            }
            // The change event is also fired when the dialog is cancelled or a duplicate is
            // rejected.
            fireActionEvent(new ActionEvent(this, 0, "isChanged"));
            calendarBox = null;
        }
    }

    /**
     * Searches the table for the date; if it is double, the last entry stands.
     * 
     * @param holiday
     * @return index of holiday or -1 for not available
     */
    public int holidayAvailable(String[] holiday) {
        int index = -1;
        for (int i = 0; i < tableModel.getRowCount(); i++) {
            // No break: when a date occurs more than once, the highest matching row index is
            // returned.
            if (tableModel.getValueAt(i, 1).equals(holiday[0])) {
                index = i;
            }
        }
        return index;
    }

    /**
     * No function
     */
    public boolean testRangeViolation() {
        return true;
    }
    
    /**
     * This function test all table field if changed, those values will be
     * send to the device
     * 
     * @return boolean
     */
    public boolean testChanged() {
        
        int i = 0;
        int j = 0;
        int col = 1;
        int row = 0;
        
        // oldValues and sentValues hold the table's columns 1 and 2 for each of the 16 rows. Their
        // element j maps to table column j + 1.
        for (i = 0; i < 16; i++) {
            col = 1;
            for (j = 0; j < 2; j++) {
                
                String oldValue = oldValues[i][j];
                String isValue = (String) table.getValueAt(row, col);
                
                // oldValues starts out full of nulls, so updateLastValue must have run before this
                // method is called, or this line throws a NullPointerException.
                if (!oldValue.equals(isValue)) {
                    return true;
                }
                col++;
            }
            row++;
        }
        return false;
    }
    
    /**
     * This function test all table field if changed those 
     * values will be send to the device
     * 
     * @return boolean
     */
    public boolean testSent() {
        
        int i = 0;
        int j = 0;
        int col = 1;
        int row = 0;
        
        for (i = 0; i < 16; i++) {
            col = 1;
            for (j = 0; j < 2; j++) {
                
                String oldValue = sentValues[i][j]; 
                String isValue  = (String) table.getValueAt(row, col);
                
                // Like testChanged, this needs updateSentValue to have filled sentValues first.
                if (!oldValue.equals(isValue)) {
                    return true;
                }
                col++;
            }
            row++;
        }
        return false;
    }
    
    /**
     * Write out holidays to sent values afer device upload
     */
    public void updateSentValue() {
        
        int i = 0;
        int j = 0;
        int col = 1;
        int row = 0;

        for (i = 0; i < 16; i++) {
            col = 1;
            for (j = 0; j < 2; j++) {
                sentValues[i][j] = (String) tableModel.getValueAt(row, col);
                col++;
            }
            row++;
        }
    }
    
    /**
     * Write out holidays to old values afer database save
     */
    public void updateLastValue(boolean logChanged) {
        
        int i = 0;
        int j = 0;
        int col = 1;
        int row = 0;
        
        for (i = 0; i < 16; i++) {
            col = 1;
            for (j = 0; j < 2; j++) {
                // Changes are logged only for slots that already had a stored value. The first
                // fill, which runs with nulls, is silent.
                if (logChanged && oldValues[i][j] != null && !oldValues[i][j]
                        .equals((String) tableModel.getValueAt(row, col))) {
                    error.setLog(ReadIni.getText(1505, new String[] {
                            "",
                            (i + 1) + ". " + ReadIni.getText(985),
                            oldValues[i][j],
                            (String) tableModel.getValueAt(row, col)}));
                }
                oldValues[i][j] = (String) tableModel.getValueAt(row, col);
                col++;
            }
            row++;
        }
    }
    
    /**
     * No function
     */
    public void updateTestValue() {
    }
    
    /**
     * No function
     */
    public void updateMinValue() {
    }
    
    /**
     * No function
     */
    public void updateMaxValue() {
    }
    
    /**
     * No function
     * 
     * @param offset
     */
    public void updateMinPlusValue(int offset) {
    }
    
    /**
     * setFromTelegram read out all holidays out of the
     * telegram frame and writes out to the table.
     * return boolean if frameType member
     * 
     * @param telegram
     */
    public boolean setFromTelegram(TelegramFrame telegram) {
        
        int tlgFrameType = telegram.getFrameTyp();

        // Only frame type 70, the same value as frameType, belongs to this panel. A return of
        // false lets other panels handle the frame.
        if (tlgFrameType != 70) {
            return false;
        }
        
        int paramLength = 6;
        int count = table.getRowCount();
        int i = 0;

        Calendar cal = new GregorianCalendar();
        int year = cal.get(Calendar.YEAR);

        int dataLength = telegram.getDataLength();
        StringBuffer sb;

        // if telegram has no Data
        if (dataLength == 0) {
            // A frame without data is treated like a frame where every entry is " 00 00". That
            // string holds 35 pairs, which is more than the 16 rows times two pairs that the loop
            // reads, so every row ends up empty.
            sb =
                new StringBuffer(
                " 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00");
        } // normal telegram
        else {
            // wrong data length
            if ((dataLength == 0) || (dataLength != count * 2)) {
                error.setError(3001, false);
                return false;
            }
            sb = new StringBuffer(telegram.getDataHexString());
        }
        
        // Enter holidays in the table
        for (i = 0; i < count; i++) {
            
            // Each holiday takes six characters of the hex string, a leading space plus two hex
            // pairs (" DD MM"). The day is read from positions 1-3 and the month from 4-6, and
            // both are parsed as decimal. The consumed six characters are deleted at the end of
            // each pass, so the next row always starts at offset 0.
            int date = dateFromParameter(sb.substring(0, paramLength));
            int month = monthFromParameter(sb.substring(0, paramLength));
            
            // A day and month that are both 00 mark an unused slot. Since both values come from
            // parseInt on two digits they are never negative, so a sum of 0 means both are zero.
            if (date + month == 0) {
                tableModel.updateRow(i, "", "");
                sb.delete(0, paramLength);
            } else {
                // The entry is rebuilt with the current year, because the telegram only carries a
                // day and a month.
                Holidays holidays = new Holidays(year, month, date);
                
                tableModel.updateRow(i, holidays.getHolidayDate(),
                        holidays.getHolidayDescription());
                sb.delete(0, paramLength);
            }
        }
        return true;
    }
    
    /**
     * dateFromParameter returns a integer date value.
     * 
     * @param parameterString
     * @return int value of date
     */
    private int dateFromParameter(String parameterString) {
        return Integer.parseInt(parameterString.substring(1, 3));
    }
    
    /**
     * monthFromParameter returns a integer value of month.
     * 
     * @param parameterString
     * @return int value of month
     */
    private int monthFromParameter(String parameterString) {
        return Integer.parseInt(parameterString.substring(4, 6));
    }

    /**
     * loadData loads all holidays of a door and write out to the table.
     * 
     * @param door
     * @param setIsChanged
     * @param setAll
     * @return boolean
     */
    public boolean loadData(DoorDeviceAddress door, boolean setIsChanged,
            boolean setAll) {
        
        // if user has deactivated panel and not all will be set, do nothing
        if ((!this.isEnabled()) & (!setAll)) {
            return true;
        }

        int address = door.getAddressInt();
        
        // Clear the table
        for (int i = 0; i < 16; i++) {
            // The table is reset to 16 empty rows before loading, so slots without a database
            // record stay empty.
            tableModel.updateRow(i, "", "");
        }
        
        table.setRowSelectionInterval(0, 0);

        // Address 0 falls back to the standard door's address when one exists.
        if (address == 0) {
            DoorDeviceAddress standardDoor = sql.getStandardDoor(door);
            if (standardDoor != null) {
                address = standardDoor.getAddressInt();
            }
        }

        // Setting the table with the records from the database.
        {
            Statement stmt = null;
            try {
                stmt = FastSQL.getStatement();
                ResultSet rs = sql.getResultSet(stmt, " SELECT Holiday,"
                        + "Description FROM Feiertage WHERE "
                        + "Adresse=" + address + " ORDER BY Feiertag ");
                // Read out the ResultSet into the table
                tableModel.setRows(rs);
            } catch (Exception e) {
                error.setError(e, false);
            }
            // The statement is released after both success and failure of the query.
            FastSQL.releaseStatement(stmt);
        }
        if (setIsChanged) {
            fireActionEvent(new ActionEvent(this, 0, "isChanged"));
        }
        return true;
    }
    
    /**
     * saveData for the holidays of a door.
     * 
     * @param door
     * @return boolean
     */
    public boolean saveData(DoorDeviceAddress door) {
        
        int address = door.getInt();
        StringBuffer sb = new StringBuffer(200);
        
        // Write out all changed parameters in the database.
        Statement stmt = null;
        stmt = FastSQL.getStatement();

        // One query for the holiday
        for (int i = 0; i < tableModel.getRowCount(); i++) {
            sb.append(" UPDATE Feiertage SET Holiday ='");
            sb.append(escapeQuotes((String) tableModel.getValueAt(i, 1)));

            sb.append("', Description = '");
            sb.append(escapeQuotes((String) tableModel.getValueAt(i, 2)));

            // Row index i is used as the Feiertag key. This assumes one database row per slot, 0
            // to 15, for each address; rows that do not exist are not created by an UPDATE.
            sb.append("' WHERE Feiertag = " + i + " AND Adresse = " +
                    address);

            sql.addBatch(stmt, sb.toString());
            sb.delete(0, sb.length());
        }
        sql.executeSQL(stmt);
        
        // This parse uses the default DateFormat style, while actionPerformed parses with SHORT. A
        // date string that only one of the two styles accepts is stored as 0000 here.
        DateFormat dateFormat = DateFormat.getDateInstance();
        Calendar calendar = Calendar.getInstance();

        // Second query, set the date numeric without foreign names to the
        // database
        for (int i = 0; i < tableModel.getRowCount(); i++) {
            // An empty or unparsable date is stored as "0000", the same day-0/month-0 marker the
            // telegram uses for an empty slot.
            String day = "00";
            String month = "00";

            sb.append(" UPDATE Feiertage SET Datum ='");

            String stringDate = (String) tableModel.getValueAt(i, 1);
            try {
                Date date = dateFormat.parse(stringDate);

                calendar.setTime(date);
                day = Integer.toString(calendar.get(Calendar.DATE));
                month = Integer.toString(calendar.get(Calendar.MONTH) + 1);
            } catch (ParseException exp) {
                day = "00";
                month = "00";
            }

            // Stored as DDMM with leading zeros, for example 3 May gives "03" + "05" = "0305".
            sb.append(setFirstNull(day) + setFirstNull(month));

            sb.append("' WHERE Feiertag = " + i + " AND Adresse = " +
                    address);

            sql.addBatch(stmt, sb.toString());
            sb.delete(0, sb.length());
        }
        sql.executeSQL(stmt);
        FastSQL.releaseStatement(stmt);
        // Logs the differences and then makes the current table the new baseline for testChanged.
        updateLastValue(true);
        return true;
    }
    
    /**
     * Doubles single quotes so the value can be used inside an SQL string
     * literal.
     * 
     * @param value
     * @return escaped value, null if value is null
     */
    private String escapeQuotes(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("'", "''");
    }
    
    /**
     * setFirstNull intern if date or month is to short, sets a leading zero.
     * Otherwise, if it is not one or two characters long, returns null.
     * 
     * @param string
     * @return String, null if not one or two characters long
     */
    private String setFirstNull(String string) {
        
        String s = null;
        // Example: "7" becomes "07". An input of three or more characters, or an empty one, gives
        // null.
        if (string.length() == 1) {
            StringBuffer stringBuffer = new StringBuffer("00");
            stringBuffer.setCharAt(1, string.charAt(0));
            s = stringBuffer.toString();
        } else if (string.length() == 2) {
            s = string;
        }
        return s;
    }
    
    /**
     * getFrameType return panel typ.
     * 
     * @return int frameType
     */
    public int getFrameType() {
        return frameType;
    }
    
    /**
     * getTelegram builds the telegrams and return.
     * 
     * @param door
     * @return Telegram[]
     */
    public Telegram[] getTelegram(DoorDeviceAddress door) {
        
        Telegram[] telegrams = null;
        
        // No telegram is built for firmware below version 2. None is built either when only new
        // parameters are wanted and the table still matches what was last sent. The
        // non-short-circuit | and & are used, so testSent() runs even when the firmware check
        // alone already decides.
        if ((door.getFirmwareVersion() < 2)
                | (door.getOnlyNewParam() & !testSent())) {
            return telegrams;
        }
        
        // StringBuffer for saving Hexstring data
        StringBuffer s = new StringBuffer(1000);
        
        // false:    write only 00
        // true: write real Holiday        
        boolean useHolidays = true;
        // when 00 00 on all holidays 
        if (!useHolidays) {
            for (int i = 0; i < 16; i++) {
                s.append(" 00 00");
            }
        } else {
            s.append(tableModel.getHexHolidays());
        }
        
        String data = s.toString();
        // Worked example: 16 holidays of " DD MM" give 96 characters. 96 / 8.0 = 12, and 12 / 12 =
        // 1, so one entry.
        int entryCount = (int) Math.ceil((data.length() / 8.0) / 12);
 
        telegrams = new Telegram[entryCount];

        // Each pass of this loop replaces the array returned by the previous pass, so only the
        // result of the last createTlgFromHexString call is returned. The number of telegrams is
        // decided by that call, not by entryCount.
        for (int i = 0; i < entryCount; i++) {
            int divisor = 96 * 3;
            int frameType = 70;
            telegrams = Tools.createTlgFromHexString(door, data,
                divisor, frameType, 347);
        }
        return telegrams;
    }
    
    /**
     * buildTable for the table.
     * 
     * @return JTable
     */
    private JTable buildTable() {
        // Build TableModel
        tableModel = new HolidaysTableModel();
        
        // Build Table
        table = new MyTable(tableModel);
        table.setSelectionListener();
        // Select Number 1 of the list
        if (table.getRowCount() > 0) {
            table.setRowSelectionInterval(0, 0);
        }
        tableModel.initColumnWidth();

        return table;
    }
    
    public class MyTable extends JTable {
        
        /**
         * MyTable for the holidays. Operates with the table model
         * HolidaysTableModel.
         * 
         * @param tableModel
         */
        public MyTable(DefaultTableModel tableModel) {
            super(tableModel);
        }

        /**
         * Sets the selection model that controls the selection and the buttons.
         */
        public void setSelectionListener() {
            table.setSelectionModel(new MyListSelectionModel());
        }
        
        /**
         * MyListSelectionModel controls the selections and so the buttons.
         */
        private class MyListSelectionModel extends DefaultListSelectionModel {
            public MyListSelectionModel() {
                super();
                setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            }

            public void setSelectionInterval(int index0, int index1) {
                // set the selection to the single row index1
                // exception: index1 > 0 and the previous line is empty
                index0 = index1;

                // A row may only be selected if the row above it has a date. This keeps entries
                // contiguous from row 0, because clicks below the first gap are ignored.
                if ((index0 > 0)
                        && ((table.getValueAt(index0 - 1, 1)).equals(""))) {
                    return;
                }
                // If the current line is empty, then addButton active
                if (table.getValueAt(index0, 1).equals("")) {
                    addButton.setEnabled(true);
                    changeButton.setEnabled(false);
                } else {
                    addButton.setEnabled(false);
                    changeButton.setEnabled(true);
                }
            // index0 was overwritten with index1, so the super call always selects exactly one
            // row.
            super.setSelectionInterval(index0, index1);
            }
            /**
             * No effect.
             */
            public void setLeadSelectionIndex(int leadIndex) {
            }
        }
    }
    
    /**
     * HolidaysTableModel TableModel for holidays.
     * Implements the methods to manipulate the contents of the table.
     */
    public class HolidaysTableModel extends DefaultTableModel {
        private static final long serialVersionUID = -6849794470754667710L;
        
        private Object [] columnNames  = setColumnNames();
        private Object [][] rowData = setEmptyRows();
        
        /** Tableindices */
        public static final int NR = 0;
        public static final int DATE = 1;
        public static final int DESCRIPTION = 2;
        public static final int MAX_COL = 3;
        public static final int MAX_ROW = 16;
        
        /**
         * HolidaysTableModel() - TableModel for the holidays to manipulate 
         * the contents.
         */
        public HolidaysTableModel() {
            setDataVector(rowData, columnNames);
        }
        
        /**
         * setColumnNames() returns a Object.
         * 
         * @return Object cNames for holiday ColumnNames.
         */
        private Object[] setColumnNames() {
            Object [] cNames = new Object[MAX_COL];
            cNames[NR] =  ReadIni.getText(976);
            cNames[DATE] =  ReadIni.getText(977);
            cNames[DESCRIPTION] =  ReadIni.getText(978);
            return cNames;
        }

        /**
         * setEmptyRows() create a two dimensional Object for rows and columns.
         * 
         * @return Object[][]
         */
        private Object[][] setEmptyRows() {
            Object[][] data = new Object[MAX_ROW][MAX_COL];
            for (int i = 0; i < MAX_ROW; i++) {
                for (int j = 0; j < MAX_COL; j++) {
                    if (j == 0) {
                        data[i][j] = Integer.toString(i + 1);
                    } else {
                        data[i][j] = "";
                    }
                }
            }
            return data;
        }
        
        /**
         * Add the filled rows to the table model
         * @param rs
         * @throws SQLException
         */
        private void setRows(ResultSet rs) throws SQLException {
            // Write the data from the database to the table
            int i = 0;
            // Rows with a null Holiday are skipped without using up a slot, so stored dates are
            // packed to the top in query order. More than 16 records would run past the 16-row
            // model.
            while (rs.next()) {
                String date = rs.getString("Holiday");
                if (date == null) {
                    continue;
                }
                updateRow(i, date, rs.getString("Description"));
                i++;
            }
        }
        
        /**
         * newRow for new holidays in the table model.
         * 
         * @param holiday
         * @param discription
         */
        public void newRow(String holiday, String discription) {
            Object[] rowData = new Object[MAX_COL];
            rowData[1] = holiday;
            rowData[2] = discription;
            
            addRow(rowData);
        }

        /**
         * updateRow updates the holiday model.
         * 
         * @param row
         * @param holiday
         * @param discription
         */
        public void updateRow(int row, String holiday, String discription) {
            setValueAt(holiday, row, 1);
            setValueAt(discription, row, 2);
        }
        
        public void removeSelectedRow() {
        
            int index0 = table.getSelectedRow();
            int index1 = getRowCount();
            // The entries below the removed row are shifted up by one, and the last row is filled
            // with empty strings, so the table keeps its 16 rows.
            for (int i = index0; i < index1; i++) {
        
                Object nextDate;
                Object nextDescription;
        
                if (i == index1 - 1) {
        
                    nextDate = "";
                    nextDescription = "";
        
                } else {
        
                    nextDate = getValueAt(i + 1, 1);
                    nextDescription = getValueAt(i + 1, 2); 
        
                }
                setValueAt(nextDate, i, 1);
                setValueAt(nextDescription, i, 2);
            }
        
            // If the current line is empty, then addButton active
            if (getValueAt(index0, 1).equals("")) {
                addButton.setEnabled(true);
                changeButton.setEnabled(false);
            } else {
                addButton.setEnabled(false);
                changeButton.setEnabled(true);
            }
        }
        
        /**
         * getHexHolidays return the Holidays in HexHolidays.
         * 
         * @return String
         */
        public String getHexHolidays() {
            
            StringBuffer string = new StringBuffer(72);
            
            for (int i = 0; i < 16; i++) {
                String holiday = (String) getValueAt(i, 1);
                // if Holiday is empty write 00 00
                if (holiday.equals("")) {
                    // An empty slot is sent as " 00 00", matching what setFromTelegram reads back
                    // as an empty row.
                    string.append(" 00 00");
                } else {
                    
                    DateAndTime cal = new DateAndTime();
                    Date date = cal.getHolidayDate(holiday);
                    cal = new DateAndTime(date);
                    string.append(cal.getHexDate());
                }
            }
            return string.toString();
        }
        
        /* (non-Javadoc)
         * @see javax.swing.table.TableModel#isCellEditable(int, int)
         */
        public boolean isCellEditable(int row, int col) {
            // Cells are never edited in place; all changes go through the buttons and the calendar
            // dialog.
            return false;
        }
        
        /**
         * initColumnWidth sets Width for all columns.
         */
        private void initColumnWidth() {
            TableColumn column = null;
            for (int i = 0;i < tableModel.getColumnCount(); i++) {
                column = table.getColumnModel().getColumn(i);
                switch (i) {
                    case 0 :
                        column.setPreferredWidth(40);
                        break;
                    case 1 : column.setPreferredWidth(100);
                        break;
                    case 2 : column.setPreferredWidth(475);
                        break;
                    default:
                        break;
                }
          }
        }
    }

    @Override
    public void processBeforeDeviceLoad() {
        // Not used
    }

    @Override
    public void exportCurrentDoorJson(DoorDeviceAddress door, BufferedWriter out) {
    }

    @Override
    public void setDoor(DoorDeviceAddress door) {
    }
}
