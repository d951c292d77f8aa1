/*
 * Shows a door's holidays (special days) in a read-only four-column table, with buttons to remove
 * the selected row, pick more from a database list, or reset to the default set. The panel's
 * holidays list is the one working copy: the table model renders it, saveData writes it to the
 * Feiertage table, getTelegram encodes it as hex for the device, and setFromTelegram rebuilds it
 * from device replies. The two snapshots oldValues and sentValues let testChanged and testSent
 * report edits since updateLastValue and updateSentValue last ran. Decoding replies uses
 * allHolidays from the database together with newSpetialDayPlans and newSpecialPlanIndex, which
 * processBeforeDeviceLoad resets before a load. setDoor or loadData must run before any table
 * refresh, because the model reads its door on every update.
 */
package com.dalrato.tmssoft.layout;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.PanelParameterInterface;
import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.inputfield.interfaces.WeekPlanInterface;
import com.dalrato.tmssoft.layout.data.IODayPlans;
import com.dalrato.tmssoft.panel.Interfaces.ListListener;
import com.dalrato.tmssoft.panel.JPanelExt;
import com.dalrato.tmssoft.panel.TmsTitledBorder;
import com.dalrato.tmssoft.panel.dialogs.AddListElementDialog;
import com.dalrato.tmssoft.panel.dialogs.CalendarBox;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.DayPlan;
import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Table.GroupableTableHeader;
import com.dalrato.tmssoft.tool.Telegram;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.tool.Vacation;
import com.dalrato.tmssoft.tool.WeekPlan;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.BufferedWriter;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

public class PanelSpecialdays extends JPanelExt implements ActionListener, PanelParameterInterface, ListListener {

    private static Color greenColor = new Color(155, 240, 180);
    /**
     * Frame type of TLG_L telegrams; getFrameType returns it, setFromTelegram accepts replies with
     * it, and getTelegram uses it for GK 6 devices.
     */
    private final int frameTypeTLG_L = 0x4c;
    public HolidaysTableModel tableModel = null;
    private MyTable table = null;
    private TmsButton clearButton;
    private TmsButton addButton;
    private TmsButton definedHolidays;
    private CalendarBox calendarBox;
    private PanelSpecialdays thisPanel;
    /**
     * Copies taken by updateLastValue, which saveData calls; testChanged compares holidays against
     * them and updateLastValue logs differences from them.
     */
    private ArrayList<Vacation> oldValues;
    /**
     * Copies taken by updateSentValue; testSent, and through it the only-new-parameters check in
     * getTelegram, compare holidays against them.
     */
    private ArrayList<Vacation> sentValues;
    /**
     * Ordered list for the current door: a holiday's position becomes its Feiertag number in
     * saveData and its entry number in older I/O telegrams. The table model normally holds this
     * same list as its vacations, so removals made through the model change it too.
     */
    public ArrayList<Vacation> holidays = null;
    private FastSQL sql = new FastSQL();
    /**
     * die aktuelle Wochenplan
     */
    private WeekPlan weekPlan;
    private DefaultListModel listModel;
    /**
     * Number of defaults copied by the definedHolidays button, updateMaxValue and
     * updateMinPlusValue; DbTool.loadHolidays must return at least this many, otherwise
     * ArrayList.get throws IndexOutOfBoundsException.
     */
    private int MAX_DEFAULT_INDEX = 14;
    private final Dimension dimension = new Dimension(600, 400);
    /*
     * alle Feiertage aus der DB
     */
    private ArrayList<Vacation> allHolidays;
    /*
     * sammelt alle neue, per tlg geladene Feiertage
     */
    private HashMap<String, Vacation> newSpetialDayPlans;
    /*
     * sammelt alle per tlg geladene Sonderplänen
     */
    private int[] newSpecialPlanIndex;
    /**
     * Supplies day plans by id to updateParameter and receives the rewritten week plan from it.
     */
    private PanelWeekPlan panelWeekPlan;
    private Object owner;

    /**
     * Set only through setIsK412Selected; picks the limit in testRangeViolation, blocks TLG_F
     * import in setFromTelegram and keeps the list in processBeforeDeviceLoad. The table model
     * reads K412 from its door instead.
     */
    private boolean isK412Selected;
    /**
     * Row limit: sizes the model's row vector, caps additions in addElementFromList and sets how
     * many entries getTmsSvpHexHolidays writes; testRangeViolation recomputes it.
     */
    public int maxRow = 16;
    /**
     * die aktuelle Tür
     */
    public DoorDeviceAddress m_door;

    /**
     * Standard Max
     */
    private int STANDARD_MAX;

    /**
     * owner must implement WeekPlanInterface, since its week-plan panel is fetched through a cast.
     * The buttons are built first and the table second, both before any event can arrive; weekPlan
     * and the model's door remain unset until setWeekPlan and setDoor or loadData run.
     */
    public PanelSpecialdays(final Object p_owner) {
        owner = p_owner;
        setPanelWeekPlan(((WeekPlanInterface) owner).getPanelWeekPlan());
        setBorder(new TmsTitledBorder(1782));
        setPreferredSize(dimension);
        setMinimumSize(dimension);
        setLayout(new BorderLayout());
        holidays = new ArrayList<Vacation>(16);
        allHolidays = new ArrayList<Vacation>();
        newSpetialDayPlans = new HashMap<String, Vacation>();
        // Seven flags, one per special-plan index 0 to 6, which updateParameter sets to mark
        // indexes already settled during one device load.
        newSpecialPlanIndex = new int[7];

        oldValues = new ArrayList<Vacation>(16);
        sentValues = new ArrayList<Vacation>(16);
        JPanel buttonsPanel = buttonsPanel();
        add(tablePanel(), BorderLayout.CENTER);
        add(buttonsPanel, BorderLayout.SOUTH);
        thisPanel = this;
    }

    /**
     * buildTable creates tableModel and table here, so this must run before anything touches them.
     */
    public JScrollPane tablePanel() {
        JScrollPane jScrollPane = new JScrollPane();
        jScrollPane.setPreferredSize(dimension);
        jScrollPane.setMinimumSize(dimension);
        jScrollPane.getViewport().add(buildTable());
        return jScrollPane;
    }

    /**
     * Each button's action command selects its branch in actionPerformed, and the panel itself is
     * the listener for all three.
     */
    public JPanel buttonsPanel() {
        JPanel panel = new JPanel();
        panel.setPreferredSize(new Dimension(280, 40));
        clearButton = new TmsButton(5641);
        addButton = new TmsButton(1118);
        definedHolidays = new TmsButton(1615);
        clearButton.setPreferredSize(new Dimension(150, 30));
        addButton.setPreferredSize(new Dimension(150, 30));
        definedHolidays.setPreferredSize(new Dimension(180, 30));
        clearButton.setBackground(greenColor);
        addButton.setBackground(greenColor);
        clearButton.setActionCommand("clearButton");
        clearButton.addActionListener(this);
        addButton.setActionCommand("addButton");
        addButton.addActionListener(this);
        definedHolidays.setActionCommand("definedHolidays");
        definedHolidays.addActionListener(this);
        panel.add(clearButton);
        panel.add(addButton);
        panel.add(definedHolidays);
        return panel;
    }

    /**
     * Every button press ends by firing an isChanged action event, even when nothing was removed
     * or added.
     */
    public void actionPerformed(ActionEvent e) {
        String command = e.getActionCommand();
        if (e.getSource() instanceof JButton) {
            if (command.equals("definedHolidays")) {
                // The defaults replace the whole list; update() without an argument reuses the
                // model's vacations, which is this holidays list once update(holidays) has run.
                tableModel.clarTable();
                holidays.clear();
                ArrayList<Vacation> defHolidays = DbTool.loadHolidays();
                for (int i = 0; i < MAX_DEFAULT_INDEX; i++) {
                    holidays.add(defHolidays.get(i));
                }

                tableModel.update();
            } else if (command.equals("addButton")) {
                // makeList refreshes listModel from the database before the dialog opens, so
                // getListModel and addElementFromList work on current entries.
                makeList();
                AddListElementDialog addHoliday = new AddListElementDialog(this);
                addHoliday.setTitle(ReadIni.getText(4068));
                addHoliday.setOKButton(990);
                addHoliday.setVisible(true);
            } else if (command.equals("clearButton")) {
                tableModel.removeSelectedRow();
            }
            fireActionEvent(new ActionEvent(this, 0, "isChanged"));
        }
    }

    /**
     * The local holidays shadows the field, so the panel's own list is left unchanged here.
     */
    private DefaultListModel makeList() {
        listModel = new DefaultListModel();
        ArrayList<Vacation> holidays = DbTool.loadHolidays();
        for (int i = 0; i < holidays.size(); i++) {
            listModel.addElement(holidays.get(i));
        }
        return listModel;
    }

    /**
     * Linear search comparing getId() with equals; returns the position in holidays or -1,
     * skipping null slots.
     */
    public int isHolidayAvailable(Vacation holiday) {
        int i = -1;
        for (i = 0; i < holidays.size(); i++) {
            Vacation vacation = holidays.get(i);
            if (vacation != null) {
                if (vacation.getId().equals(holiday.getId())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Recomputes maxRow and always returns true. The TPG_MaxHolydays ini value counts only with
     * K412; if it does not parse, the NumberFormatException is logged and 16 is kept. Without K412
     * the limit is STANDARD_MAX and later holidays are dropped, e.g. 20 holidays with STANDARD_MAX
     * 16 keeps the first 16.
     */
    public boolean testRangeViolation() {
        int value = 16;
        try {
            value = Integer.parseInt(ReadIni.getEntryIni("TPG_MaxHolydays"));
        } catch (NumberFormatException e) {
            ErrorMessage error = new ErrorMessage();
            error.setLog("Error:testRangeViolation().NumberFormatException - maxRow wurde auf Defines.MAX_HOLIDAYS_TMS gesetzt");
        }


        if (isK412Selected) {
            maxRow = value;
        } else {
            maxRow = STANDARD_MAX;
            cutHolidays2Max(maxRow);
        }
        setK412(isK412Selected); //der aktuelle Wert in der Tür setzen
        tableModel.update(holidays);

        return true;
    }

    /**
     * cut die uberflussige Holidays ab
     */
    private void cutHolidays2Max(int max) {
        // Removes from the end so the kept indexes never shift; with size 20 and max 16, j runs 19
        // down to 16. A list already at or under max is untouched.
        for (int j = holidays.size() - 1; j > max - 1; j--) {
            holidays.remove(j);
        }
    }

    /**
     * Null-aware equality: two nulls are equal, exactly one null is unequal, otherwise
     * Vacation.isEqual decides.
     */
    public boolean compareVacations(Vacation vac1, Vacation vac2) {
        if ((vac1 != null) && (vac2 == null)) {
            return false;
        }
        if ((vac1 == null) && (vac2 != null)) {
            return false;
        }
        if ((vac1 != null) && (vac2 != null) && (!vac1.isEqual(vac2))) {
            return false;
        }

        return true;
    }

    /**
     * prüft, ob Änderungen in der aktuellen Anzeige gegenüber den alten Werten erfolgt waren
     */
    public boolean testChanged() {
        int i = 0;
        // A length difference counts as a change without comparing entries; otherwise entries are
        // compared pairwise by position, so a mere reordering also counts.
        if (oldValues.size() != holidays.size()) {
            return true;
        }
        for (i = 0; i < oldValues.size(); i++) {
            if (!compareVacations(oldValues.get(i), holidays.get(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * prüft, ob die aktuelle Anzeige von den gesendeten Werten abweicht
     */
    public boolean testSent() {
        int i = 0;
        // Same test as testChanged, but against the snapshot taken by updateSentValue.
        if (sentValues.size() != holidays.size()) {
            return true;
        }
        for (i = 0; i < sentValues.size(); i++) {
            if (!compareVacations(sentValues.get(i), holidays.get(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * die aktuelle Feiertage in den SentArray schreiben
     */
    public void updateSentValue() {
        // Stores copies from copyVacation, so later edits to holidays do not alter the snapshot.
        sentValues.clear();
        for (int i = 0; i < holidays.size(); i++) {
            sentValues.add(i, holidays.get(i).copyVacation());
        }
    }

    public void updateTestValue() {

    }

    /**
     * leert die Feiertage und aktualisiert die Tabelle
     */
    public void updateMinValue() {
        // The model's door is set before the refresh because update() reads it.
        holidays.clear();
        tableModel.setDoor(m_door);
        tableModel.update(holidays);
    }

    /**
     * löscht die Feiertage und füllt sie mit den ersten Standardfeiertagen
     */
    public void updateMaxValue() {
        // Same reset as the definedHolidays button, but without the isChanged event.
        holidays.clear();
        ArrayList<Vacation> defHolidays = DbTool.loadHolidays();
        for (int i = 0; i < MAX_DEFAULT_INDEX; i++) {
            holidays.add(defHolidays.get(i));
        }
        tableModel.update();
    }

    /**
     * fügt die ersten offset Standardfeiertage hinzu
     */
    public void updateMinPlusValue(int offset) {

        // Appends without clearing; the i < offset test caps the count at the smaller of offset
        // and 14, so offset 3 adds three defaults and offset 20 adds fourteen.
        ArrayList<Vacation> defHolidays = DbTool.loadHolidays();
        for (int i = 0; i < MAX_DEFAULT_INDEX; i++) {
            if (i < offset) {
                holidays.add(defHolidays.get(i));
            }
        }
        tableModel.update();
    }

    /**
     * loggt die Änderungen einzeln mit altem und neuem Wert
     *
     * @param logChanged die Änderungen in ErrorLog schreiben
     */
    public void updateLastValue(boolean logChanged) {
        // Walks the longer of the two lists, showing text 4398 for a position missing on one side.
        // With old [A, B] and new [A, C, D], positions 2 and 3 are logged, as B to C and 4398 to
        // D, numbered from 1.
        if (logChanged) {
            int counter = holidays.size();
            if (counter < oldValues.size()) {
                counter = oldValues.size();
            }

            for (int i = 0; i < counter; i++) {
                String oldHoliday;
                if (oldValues.size() > i) {
                    oldHoliday = oldValues.get(i).getDescription();
                } else {
                    oldHoliday = ReadIni.getText(4398);
                }
                String newHoliday;
                if (holidays.size() > i) {
                    newHoliday = holidays.get(i).getDescription();
                } else {
                    newHoliday = ReadIni.getText(4398);
                }

                if (!oldHoliday.equals(newHoliday)) {
                    error.setLog(ReadIni.getText(1505, new String[]{"", i + 1 + ". " + ReadIni.getText(985), oldHoliday, newHoliday}));
                }
            }
        }
        // The snapshot is rebuilt from copies whether or not logging ran, so testChanged reports
        // no change right afterwards.
        oldValues.clear();
        for (int i = 0; i < holidays.size(); i++) {
            oldValues.add(i, holidays.get(i).copyVacation());
        }
    }

    /**
     * übernimmt die Feiertage aus dem Telegramm (TLG_L bei I/O und SCU, TLG_F sonst)
     *
     * @param telegram from Table
     * @return true wenn alle Parameter korrekt von Tür geladen waren
     */
    public boolean setFromTelegram(TelegramFrame telegram) {
        // Branches on m_door: I/O and SCU doors read TLG_L replies parameter by parameter, other
        // doors read TLG_F replies as a flat run of six-character entries. allUpdated keeps only
        // the result of the last parameter processed; if the first parameter has an unknown type
        // its length is 0, the loop never runs, and the error with the raw hex is raised.
        boolean allUpdated = false;
        if (m_door.isI_O()) {
            if (isSpetialDayTelegramm(telegram)) {
                // allHolidays is reloaded from the database first so lookups by id and by plan
                // content see current rows.
                DbTool.loadAllHolidayPlans(allHolidays);
                String tlgHex = getData(telegram);
                int paramLength = getParamLenght(tlgHex);
                StringBuffer sb = new StringBuffer(tlgHex);

                // Each pass cuts one parameter off the front; its length comes from the type in
                // its second byte, 18 characters for 0x44, 0x46 and 0x4d and 27 for 0x42, and a
                // trailing piece shorter than the next length is ignored.
                while (paramLength > 0 && sb.length() >= paramLength) {
                    allUpdated = updateParameter(sb.substring(0, paramLength));
                    sb.delete(0, paramLength);
                    if (sb.length() == 0) {
                        break;
                    }
                    paramLength = getParamLenght(sb.toString());
                }

                if (!allUpdated) {
                    ErrorMessage error = new ErrorMessage();
                    error.setError(ReadIni.getText(4124, new String[]{telegram.getDataHexString()}), true);
                }
                return allUpdated;
            }
        } else if (m_door.isScu()) {
            if (isSpetialDayTelegramm(telegram)) {
                DbTool.loadAllHolidayPlans(allHolidays);
                String tlgHex = getData(telegram);
                int paramLength = getParamLenght(tlgHex);
                StringBuffer sb = new StringBuffer(tlgHex);

                // SCU parameters additionally need at least 18 characters left before one is
                // taken.
                while (paramLength > 0 && sb.length() >= paramLength && sb.length() >= 18) {
                    allUpdated = updateParamScu(sb.substring(0, paramLength));
                    sb.delete(0, paramLength);
                    if (sb.length() == 0) {
                        break;
                    }
                    paramLength = getParamLenght(sb.toString());
                }

                if (!allUpdated) {
                    ErrorMessage error = new ErrorMessage();
                    error.setError(ReadIni.getText(4124, new String[]{telegram.getDataHexString()}), true);
                }

                return allUpdated;
            }
        } else {
            // Replies that are not TLG_F, and TLG_F while K412 is selected, leave holidays
            // unchanged; this branch never sets allUpdated, so it returns false.
            if (isFeiertagTelegramm(telegram) && !isK412Selected) {
                //TLG_F
                int paramLength = 6;
                StringBuffer sb = new StringBuffer(telegram.getDataHexString());
                Vacation vac;
                // The list is rebuilt from scratch; updateFeiertag returns null for the all-zero
                // padding entry, which is therefore skipped.
                holidays.clear();
                loadAllHolidays();
                while (sb.length() >= paramLength) {
                    String plan = sb.substring(0, paramLength);
                    vac = updateFeiertag(plan);
                    if (vac != null) {
                        holidays.add(vac);
                    }
                    sb.delete(0, paramLength);
                }
                tableModel.update(holidays);

            } else if (isFeiertagTelegramm(telegram) && isK412Selected) {
                ErrorMessage error = new ErrorMessage();
                error.setLog(4408);

            }
        }
        return allUpdated;

    }

    /**
     * For SCU doors the second byte is moved to the end, so " 01 02 03 04" becomes " 01 03 04 02";
     * other doors get the hex string unchanged.
     */
    public String getData(TelegramFrame telegram) {
        String s = telegram.getDataHexString();
        if (m_door.isScu()) {
            s = s.substring(0, 3) + s.substring(6) + s.substring(3, 6);
        }
        return s;
    }

    /**
     * Registers a reply's plan in newSpetialDayPlans. A database plan with the same content is
     * reused, keyed by the telegram's plan number when that differs from its stored id on non-SCU
     * doors, else by its own id. If only the number is taken by a different plan, a copy is saved
     * under the first free id and keyed by the telegram number; otherwise a plan is created under
     * the telegram number.
     */
    public void updateSpecialDay(String plan) {
        loadAllHolidays();
        Vacation vac = getSpecialDayPlan4Plan(plan);
        int planId = Tools.pickPlanNumber(plan);

        if (vac != null) {
            if (planId != vac.getIntId() && !m_door.isScu()) {
                add2NewSpecialDayPlan(Integer.toString(planId), vac);//plan update
            } else {
                add2NewSpecialDayPlan(vac.getId(), vac);
            }
        } else if (isSpecialDayPlanIdAvailable(planId) >= 0) {
            vac = getSpecialDay4Id(planId);
            if (!isSpetialDayPlanEqual(plan, vac)) {
                /*
                 * Feiertag aber mit verschiedene Id aus der Systemtabelle schon vorhanden
                 * die neue anlegen
                 */
                int newId = getSpetialDayFreeEntry();
                vac = newSpecialDayPlan(plan, newId);
                add2NewSpecialDayPlan(Integer.toString(planId), vac);
                loadAllHolidays();
            }
        } else {
            vac = newSpecialDayPlan(plan, planId);
            add2NewSpecialDayPlan(Integer.toString(planId), vac);
            loadAllHolidays();
        }
    }

    /**
     * sucht den Feiertag aus dem TLG_F, ein unbekannter wird neu angelegt
     */
    private Vacation updateFeiertag(String plan) {

        Vacation vacation = null;
        if (!plan.equalsIgnoreCase(" 00 00")) { //null zurückweisen
            // setDateFromShort fills the date from the six-character entry, and
            // isSpecialPlanAvailable looks for an equal plan in allHolidays.
            Vacation vac = new Vacation();
            vac.setDateFromShort(plan);
            vacation = isSpecialDayPlanAvailable(vac);
            if (vacation == null) { //new plan die in die DB und Feiertagtabelle anmelden
                // An unknown date is saved as a new plan whose id and description both come from
                // the first free id, and allHolidays is reloaded so later entries of the same
                // reply can match it.
                int planId = getFreeEntry();
                vac.setId(planId);
                vac.setDescription(planId);
                vac.saveSpetialDay();
                loadAllHolidays();
                vacation = vac;
            }
        }

        return vacation;
    }

    /**
     * Returns the first plan in allHolidays equal by isSpecialPlanEqual, or null.
     */
    private Vacation isSpecialDayPlanAvailable(Vacation value) {
        Vacation vacation = null;
        for (int i = 0; i < allHolidays.size(); i++) {
            vacation = allHolidays.get(i);
            if (vacation != null) {
                if (vacation.isSpecialPlanEqual(value)) {
                    return vacation;
                }
            }
        }
        return null;
    }

    /**
     * Counts up from 1 while allHolidays, in list order, holds exactly that id, and returns the
     * first id that breaks the run. Ids 1, 2, 4 give 3; ids 1, 2, 3 give 4; a list starting with 2
     * gives 1; an empty list gives 1.
     */
    public int getFreeEntry() {
        int max = 65000;
        int val = 1;
        int i = 0;
        for (i = 0; i < allHolidays.size(); i++) {
            if (allHolidays.get(i).getIntId() == val) {
                if (val > max) {
                    break;
                }
                val++;
            } else {
                break;
            }
        }
        return val;
    }

    private boolean isFeiertagTelegramm(TelegramFrame telegram) {
        return (telegram.getFrameTyp() == 0x46);

    }

    private boolean isSpetialDayTelegramm(TelegramFrame telegram) {
        return (telegram.getFrameTyp() == frameTypeTLG_L);
    }

    /**
     * Parameter length in hex-string characters, chosen from the type byte; any other type gives
     * 0, which ends the parsing loops in setFromTelegram.
     */
    public int getParamLenght(String tlgHex) {
        int lenght = 0;
        switch (pickParameterTyp(tlgHex)) {
            case 0x46:
            case 0x4d:
                lenght = 18;
                break;
            case 0x44:
                lenght = 18;
                break;
            case 0x42:
                lenght = 27;
                break;
        }
        return lenght;
    }

    /**
     * Parameters that are not special days are skipped and count as success; a special-day
     * parameter succeeds only when its content matches a database plan, whose id is then added to
     * the list.
     */
    private boolean updateParamScu(String plan) {
        boolean ret = true;

        if (!isSpecialDayTlg(plan)) {
            return ret;
        }

        Vacation vac = getSpecialDayPlan4Plan(plan);

        int planId = 0;
        if (vac != null) {
            planId = vac.getIdInt();
            addElementFromTlg(planId);
        } else {
            ret = false;
        }

        return ret;
    }

    /**
     * übernimmt einen Sonderplanparameter aus dem TLG_L
     */
    private boolean updateParameter(String plan) {
        boolean ret = true;

        if (!isSpecialDayTlg(plan)) {
            return ret;
        }


        // The first byte is the holiday number and the sixth the day-plan id. The stored special
        // day's plan index must lie in 0 to 6, the range of newSpecialPlanIndex.
        int id = pickHolidayNumber(plan);
        int dayPlanId = pickDayPlanId(plan);
        Vacation specialDay = getSpecialDay4Id(id); //alt
        if (specialDay == null) {
            return false;
        }
        int specialDayId = specialDay.getIntId();
        int specialPlanIndex = specialDay.getSpecialDayPlanIdInt();
        // Nothing is rewritten when the week plan already maps that index to the received day
        // plan. Otherwise: week plan and special day both used in the database is a conflict; a
        // used week plan points the unused special day at the index holding that day plan, if
        // above 0; an unused week plan takes the day plan at the special day's index, unless an
        // earlier parameter of this load already set that index.
        if (!weekPlan.isSpcialDayEqual(specialPlanIndex, dayPlanId)) {
            if (isWeekPlanUsed(weekPlan) && isSpecialDayUsed(specialDayId)) {
                ErrorMessage error = new ErrorMessage();
                error.setError(ReadIni.getText(4123, new String[]{plan, specialDay.getDescription()}), false);
                ret = false;
            } else if (isWeekPlanUsed(weekPlan) && !isSpecialDayUsed(specialDayId)) {
                int x;
                if ((x = weekPlan.findSpecialPlanIndex(dayPlanId)) > 0) {
                    updateSpecialDay(x, specialDay);
                } else {
                    ErrorMessage error = new ErrorMessage();
                    error.setError(ReadIni.getText(4123, new String[]{plan, specialDay.getDescription()}), false);
                    ret = false;
                }
            } else if (!isWeekPlanUsed(weekPlan) && isSpecialDayUsed(specialDayId)) {
                if (newSpecialPlanIndex[specialPlanIndex] == 1) {
                    ErrorMessage error = new ErrorMessage();
                    error.setError(ReadIni.getText(4123, new String[]{plan, specialDay.getDescription()}), false);
                    ret = false;
                } else {
                    DayPlan dp = panelWeekPlan.getDayPlans().getDayPlan4Id(dayPlanId);
                    weekPlan.setSpecialDayPlan(dp, specialPlanIndex);
                    weekPlan.save();
                    panelWeekPlan.setnewWeekPlans(weekPlan);
                    newSpecialPlanIndex[specialPlanIndex] = 1;
                }
            }
        }
        // Marks the index as settled for the rest of the load, whether or not anything was
        // rewritten.
        newSpecialPlanIndex[specialPlanIndex] = 1;

        // Failed parameters are not added to the list.
        if (ret) {
            addElementFromTlg(id);
        }
        return ret;
    }

    /**
     * Sonderplan updaten
     *
     * @param x
     * @param specialDay
     */
    private void updateSpecialDay(int x, Vacation specialDay) {
        specialDay.setSpecialDayPlanId(x);
        specialDay.saveSpetialDay();
    }

    /**
     * gibt true zurück, wenn der aktuelle Wochenplan in der DB genutzt wird
     */
    private boolean isWeekPlanUsed(WeekPlan currentWp) {
        boolean ret = false;
        ret = DbTool.isWeekPlanUsed(currentWp.getId());
        return ret;
    }

    /**
     * gibt true zurück, wenn der Feiertag in der DB schon genutzt wird
     *
     * @param specialDayId
     */
    private boolean isSpecialDayUsed(int specialDayId) {
        boolean ret = false;
        ret = DbTool.isHolidayUsed(Integer.toString(specialDayId)) > 0;
        return ret;
    }

    /**
     * Hex strings carry one byte per three characters, a space and two digits, so characters 4 and
     * 5 are the second byte; " 01 46" gives 0x46. Strings shorter than 6 give 0, an unknown type.
     */
    public int pickParameterTyp(String plan) {
        int ret = 0;
        if (plan.length() >= 6) {
            ret = Integer.parseInt(plan.substring(4, 6), 16);
        }
        return ret;
    }

    /**
     * These three types are the ones getParamLenght gives 18 characters; a 0x42 parameter is
     * skipped by both update methods and counts as success.
     */
    public boolean isSpecialDayTlg(String plan) {
        int type = pickParameterTyp(plan);
        if (type == 0x44 || type == 0x46 || type == 0x4d) {
            return true;
        }
        return false;

    }

    /**
     * param in form 01 01-02, gibt 01 zurück
     */
    private int pickHolidayNumber(String specialDay) {
        // Characters 1 and 2 are the first byte, so " 0A 46" gives 10; shorter strings give -1.
        int ret = -1;
        if (specialDay.length() >= 3) {
            ret = Integer.parseInt(specialDay.substring(1, 3), 16);
        }
        return ret;
    }

    /**
     * liest die Tagesplan-Id an Position 16 bis 18
     */
    private int pickDayPlanId(String plan) {
        // Characters 16 and 17 are the sixth byte, the last one of an 18-character parameter;
        // shorter strings give -1.
        int ret = -1;
        if (plan.length() >= 18) {
            ret = Integer.parseInt(plan.substring(16, 18), 16);
        }
        return ret;
    }

    /**
     * zuerst in Tabellenmodel und Liste (set)
     * dann in Listenmodel(get) und Liste(set)
     */
    public void addElementFromTlg(int id) {
        // Plans registered during the current load take precedence over database plans with the
        // same id; a holiday already in the list by id is not added again.
        if (id < 0) {
            return;
        }
        Vacation holiday;
        try {
            holiday = newSpetialDayPlans.get(Integer.toString(id));
            if (holiday == null) {
                holiday = getHolidayPlan4Id(id);
            }
        } catch (IndexOutOfBoundsException e) {
            String text = ReadIni.getText(4116, new String[]{Integer.toString(id)});
            error.setError(text, true);
            return;
        }


        if (isHolidayAvailable(holiday) < 0) {
            addHoliday(holiday);
            tableModel.update();
        } else {
            error.setError(ReadIni.getText(987, new String[]{holiday.getDescription()}), true);
        }
    }

    public Vacation getHolidayPlan4Id(int id) {
        Vacation holiday = null;
        for (int i = 0; i < allHolidays.size(); i++) {
            holiday = allHolidays.get(i);
            if (holiday != null) {
                if (holiday.getIntId() == id) {
                    return holiday;
                }
            }
        }
        return null;
    }

    /**
     * Reads the door's holidays from the database into the working list. A door with address 0
     * uses the standard door's address when one exists. Nothing happens while the panel is
     * disabled, and unless setAll is true only while the table is on screen; the result is always
     * true.
     */
    public boolean loadData(DoorDeviceAddress door, boolean setIsChanged, boolean setAll) {
        m_door = door;
        int address = door.getAddressInt();
        if (address == 0) {
            DoorDeviceAddress standardDoor = sql.getStandardDoor(door);
            if (standardDoor != null) {
                address = standardDoor.getAddressInt();
            }
        }

        if (isEnabled()) {
            if (setAll) {
                holidays.clear();
                DbTool.loadHolidays(holidays, address);
                tableModel.setDoor(door);
                tableModel.update(holidays);
                // The overridden setRowSelectionInterval skips this when the door has no holidays.
                table.setRowSelectionInterval(0, 0);
                if (setIsChanged) {
                    fireActionEvent(new ActionEvent(this, 0, "isChanged"));
                }
            } else {
                if (table.isShowing()) {
                    holidays.clear();
                    DbTool.loadHolidays(holidays, address);
                    tableModel.setDoor(door);
                    tableModel.update(holidays);
                    table.setRowSelectionInterval(0, 0);

                    if (setIsChanged) {
                        fireActionEvent(new ActionEvent(this, 0, "isChanged"));
                    }
                }
            }
        }
        return true;
    }

    /**
     * sucht den Feiertag, dessen Sonderplan dem Plan aus dem Telegramm entspricht
     *
     * @return gefundener Feiertag oder null
     */
    public Vacation getSpecialDayPlan4Plan(String plan) {
        // The reply is wrapped in a temporary Vacation so isSpecialPlanEqual can compare it with
        // each database plan.
        Vacation vacation = null;
        Vacation planVacation = new Vacation();//antwort parameter keine echte vacation
        planVacation.setSpetialDayPlan(plan);
        for (int i = 0; i < allHolidays.size(); i++) {
            vacation = allHolidays.get(i);
            if (vacation.isSpecialPlanEqual(planVacation)) {
                return vacation;
            }
        }
        return null;

    }

    /**
     * Rewrites the door's rows in one batch: first every row for the address loses its
     * HolidayPlanId, then one REPLACE per holiday stores its id with its list position, from 0, as
     * Feiertag. After execution updateLastValue(true) logs the differences and takes a new
     * snapshot; the result is always true.
     */
    public boolean saveData(DoorDeviceAddress door) {
        int i = 0;
        int address = door.getInt();
        Statement stmt = FastSQL.getStatement();
        String query = "UPDATE Feiertage SET  HolidayPlanId = null WHERE Adresse = " + address;
        this.sql.addBatch(stmt, query);
        for (i = 0; i < holidays.size(); i++) {
            Vacation vacation = holidays.get(i);
            query = " REPLACE INTO Feiertage SET HolidayPlanId = " + vacation.getId() + ", Feiertag = " + i + ", Adresse = " + address;
            this.sql.addBatch(stmt, query);
        }
        sql.executeSQL(stmt);
        FastSQL.releaseStatement(stmt);
        updateLastValue(true);
        return true;
    }

    @Override
    public int getFrameType() {
        return frameTypeTLG_L;
    }

    private boolean isToSend(DoorDeviceAddress door) {
        if ((door.getFirmwareVersion() < 4.0 | door.getOnlyNewParam() & !testSent())) {
            return false;
        }
        return true;
    }

    /**
     * erzeugt die Feiertagstelegramme: TLG_L für I/O (GK 6), sonst TLG_F
     */
    public Telegram[] getTelegram(DoorDeviceAddress door) {
        // GK 6 devices get I/O entries in a TLG_L frame with divisor 18 and text 1782; all others
        // get a TLG_F frame of maxRow TMS entries with divisor 96, which equals 16 six-character
        // entries.
        Telegram[] telegrams = null;
        int gk = door.getGK();
        String hexTlg = null;
        int tlgName;
        int divisor;
        int frameType;
        if (gk == 6) {
            hexTlg = tableModel.getIoHexHolidays(door).toString();
            divisor = 18;
            frameType = frameTypeTLG_L;
            tlgName = 1782;
        } else {
            // & binds tighter than |, so null is returned for firmware below 2.0, or when only new
            // parameters are wanted and the list equals the last sent one; testSent runs either
            // way, since neither operator short-circuits.
            if ((door.getFirmwareVersion() < 2.0 | door.getOnlyNewParam() & !testSent())) {
                return telegrams;
            } else {
                hexTlg = tableModel.getTmsSvpHexHolidays(door).toString();
                divisor = 96;
                frameType = 0x46;
                tlgName = 347;
            }
        }
        telegrams = Tools.createTlgFromHexString(door, hexTlg, divisor, frameType, tlgName);
        return telegrams;
    }

    /**
     * The model must exist before MyTable is built, and initColumnWidth reads the table's column
     * model, so this order is fixed.
     */
    private JTable buildTable() {
        tableModel = new HolidaysTableModel();
        table = new MyTable(tableModel);
        table.addKeyListener(new eKeyAdapter());
        tableModel.initColumnWidth();
        return table;
    }

    /**
     * The Delete key removes the selected row like the clear button, but without the isChanged
     * event.
     */
    private class eKeyAdapter extends KeyAdapter {

        public void keyPressed(KeyEvent e) {
            if (e.getKeyCode() == KeyEvent.VK_DELETE) {
                tableModel.removeSelectedRow();
            }
        }
    }

    public class MyTable extends JTable {

        public MyTable(HolidaysTableModel tableModel) {
            super(tableModel);
        }

        protected JTableHeader createDefaultTableHeader() {
            return new GroupableTableHeader(columnModel);
        }

        /**
         * setzt die Auswahl nur, wenn die Tabelle Zeilen hat
         */
        public void setRowSelectionInterval(final int index0, final int index1) {
            // JTable rejects a selection outside its rows with IllegalArgumentException, so
            // selecting row 0 of an empty table is simply skipped.
            if (table.getRowCount() > 0) {
                super.setRowSelectionInterval(index0, index1);
            }
        }
    }

    //------- HolidaysTableModel -----------------------------------------------------------------
    public class HolidaysTableModel extends DefaultTableModel {

        private static final long serialVersionUID = -6849794470754667710L;
        /**
         * Field initializers run before the constructor body, so the column names exist when
         * setDataVector is called.
         */
        private Vector<String> columnNames = setColumnNames();
        /**
         * Handed to setDataVector, so clarTable and update refill this vector in place and then
         * fire a data-changed event.
         */
        private Vector<Vector<String>> rowData;
        /**
         * The list being shown, set by update(ArrayList) and normally the panel's holidays.
         */
        private ArrayList<Vacation> vacations;
        public static final int NR = 0;
        public static final int DATE = 1;
        public static final int DESCRIPTION = 2;
        public static final int SPECIAL_PLAN = 3;
        public static final int SPECIAL_NAME = 4;
        public static final int TIME_WINDOW1 = 5;
        public static final int TIME_WINDOW2 = 6;
        /**
         * MAX_COL sizes each row vector; only NR through SPECIAL_PLAN are real columns.
         */
        public static final int MAX_COL = 4;
        private DoorDeviceAddress door;

        public HolidaysTableModel() {
            rowData = new Vector<Vector<String>>(maxRow);
            setDataVector(rowData, columnNames);
        }

        public void setDoor(DoorDeviceAddress door) {
            this.door = door;
        }

        public DoorDeviceAddress getDoor() {
            return door;
        }

        private void update(ArrayList<Vacation> vacations) {
            this.vacations = vacations;
            update();
            tableModel.fireTableDataChanged();
        }

        /**
         * Requires setDoor and a vacations list beforehand, since both are read here; rows are
         * numbered from 1. Non-fixed dates use the long form on I/O or K412 doors, and the
         * special-plan column names the week plan's day plan on I/O, SCU or K412 doors when a week
         * plan is set, else shows text 11.
         */
        public void update() {
            clarTable();
            Vacation holiday;

            door.getGK();
            boolean isK412Selected = door.isK412();


            for (int i = 0; i < vacations.size(); i++) {
                holiday = vacations.get(i);
                if (holiday != null) {
                    Vector<String> row = getEmptyRow();
                    row.setElementAt(Integer.toString(i + 1), NR);
                    if (holiday.getType() != Vacation.FIXED && (door.isI_O() || isK412Selected)) {
                        row.setElementAt(holiday.getDateFromLongStr(), DATE);
                    } else {
                        row.setElementAt(holiday.getDateFrom(), DATE);
                    }
                    row.setElementAt(holiday.getDescription(), DESCRIPTION);
                    if (weekPlan != null && (door.isI_O() || door.isScu() || isK412Selected)) {
                        DayPlan dp = weekPlan.getSpecialDayPlan(holiday.getSpecialDayPlanId());
                        row.setElementAt(dp.getName(), SPECIAL_PLAN);
                    } else {
                        row.setElementAt(ReadIni.getText(11), SPECIAL_PLAN);
                    }
                    rowData.add(row);
                }
            }
            tableModel.fireTableDataChanged();
        }

        public void clarTable() {
            rowData.removeAllElements();
        }

        private Vector<String> setColumnNames() {
            Vector<String> cNames = getEmptyRow();
            cNames.set(NR, ReadIni.getText(976));
            cNames.set(DATE, ReadIni.getText(977));
            cNames.set(DESCRIPTION, ReadIni.getText(978));
            cNames.set(SPECIAL_PLAN, ReadIni.getText(4066));
            return cNames;
        }

        private Vector<String> getEmptyRow() {
            Vector<String> emptyRow = new Vector<String>(MAX_COL);
            for (int i = 0; i < 4; i++) {
                emptyRow.add("");
            }
            return emptyRow;
        }

        /**
         * updateded Table mit Holidayobjekte
         */
        public void updateRow(int row, String holiday, String discription) {
            // Writes straight into the cells, not into vacations, so the next update() overwrites
            // it.
            setValueAt(holiday, row, DATE);
            setValueAt(discription, row, DESCRIPTION);
        }

        /**
         * The element is removed from the dataset -> rebuild Table
         */
        public void removeSelectedRow() {
            // Removes from vacations, normally the panel's holidays, rebuilds, then keeps a
            // selection near the old spot: with 5 rows, removing row 4 selects row 3, removing row
            // 2 selects the new row 2, and removing the only row leaves no selection.
            int index0 = table.getSelectedRow();
            if (index0 >= 0) {
                vacations.remove(index0);
                update(vacations);
                //+1, removed schon
                if (table.getRowCount() < index0 + 1) {
                    index0--;
                }
                if (index0 >= 0) {
                    table.setRowSelectionInterval(index0, index0);
                }
            }
        }

        /**
         * Feiertage als Hexstring für TMS/SVP, freie Zeilen werden mit 0 gefüllt
         */
        public StringBuffer getTmsSvpHexHolidays(DoorDeviceAddress p_door) {
            // Always writes maxRow entries in list order from the panel's holidays; with maxRow 16
            // and 3 holidays that is 3 dates followed by 13 zero entries.
            StringBuffer sb = new StringBuffer(100);
            for (int i = 0; i < maxRow; i++) {
                if (isHolidayAvailable(i)) {
                    Vacation holiday = holidays.get(i);
                    sb.append(holiday.getDDMMHex());
                } else { //immer beschreiben => fill 0
                    sb.append(" 00 00");
                }
            }
            return sb;
        }

        /**
         * Feiertage als Hexstring für I/O Geräte (TLG_L)
         */
        public StringBuffer getIoHexHolidays(DoorDeviceAddress door) {
            // One entry per holiday: a number, the type hex, a payload that depends on the type,
            // then the special plan. Below firmware 4.4 entries are numbered by position from 1
            // and the plan by its position in the door's IODayPlans plus 1; newer firmware uses
            // the holiday's own id and the day plan's id. A week plan must be set, since the plan
            // is looked up there.
            IODayPlans ioDayPlans = door.getIoDayPlans();
            StringBuffer sb = new StringBuffer(72);
            for (int i = 0; i < holidays.size(); i++) {
                if (door.getFirmwareVersion() < 4.4) {
                    sb.append(Tools.toHex(i + 1)); //TMS index fängt mit 1 an
                    if (isHolidayAvailable(i)) {
                        Vacation holiday = holidays.get(i);
                        sb.append(holiday.getTlgTypeHex());
                        // Dynamic holidays send their formula value and two zero bytes, fixed ones
                        // getDDMMHex and one zero byte, manual ones getFromDDMMJJHex.
                        if (holiday.getType() == Vacation.DYNAMIC) {
                            sb.append(Tools.toHex(holiday.getFormel()));
                            sb.append(" 00 00");
                        } else if (holiday.getType() == Vacation.FIXED) {
                            sb.append(holiday.getDDMMHex());
                            sb.append(" 00");
                        } else if (holiday.getType() == Vacation.MANUAL) {
                            sb.append(holiday.getFromDDMMJJHex());
                        }
                        DayPlan dp = weekPlan.getSpecialDayPlan(holiday.getSpecialDayPlanId());
                        sb.append(Tools.toHex(1 + ioDayPlans.getIndex4DayPlanId(dp.getIdInt())));
                    } else { //immer beschreiben => fill 0
                        sb.append(" 4D 00 00 00 00");
                    }
                } else if (isHolidayAvailable(i)) {
                    Vacation holiday = holidays.get(i);
                    sb.append(Tools.toHex(holiday.getIntId()));
                    sb.append(holiday.getTlgTypeHex());
                    if (holiday.getType() == Vacation.DYNAMIC) {
                        sb.append(Tools.toHex(holiday.getFormel()));
                        sb.append(" 00 00");
                    } else if (holiday.getType() == Vacation.FIXED) {
						sb.append(holiday.getDDMMHex());
						sb.append(" 00");
                    } else if (holiday.getType() == Vacation.MANUAL) {
                    	sb.append(holiday.getFromDDMMJJHex());
                    }
                    DayPlan dp = weekPlan.getSpecialDayPlan(holiday.getSpecialDayPlanId());
                    sb.append(Tools.toHex(dp.getIdInt())); //die zu schreibene Sonderplan Id
                }
            }
            return sb;
        }

        /**
         * return false if index doesn't exist
         */
        private boolean isHolidayAvailable(int rowNumber) {
            // True for any index below holidays.size(). Inside the model this name hides the
            // panel's isHolidayAvailable(Vacation), so calls here always reach this index check.
            boolean ret = true;
            if (holidays.size() <= rowNumber) {
                ret = false;
            }
            return ret;
        }

        /**
         * All cells are read-only; changes go through the buttons, the Delete key and the add
         * dialog.
         */
        public boolean isCellEditable(int row, int col) {
            return false;
        }

        /**
         * Widths in pixels, also applied as minimums; a column without a case keeps 30.
         */
        private void initColumnWidth() {
            TableColumn column = null;
            for (int i = 0; i < tableModel.getColumnCount(); i++) {
                column = table.getColumnModel().getColumn(i);
                int width = 30;
                switch (i) {
                    case NR:
                        width = 25;
                        break;
                    case DATE:
                        width = 60;
                        break;
                    case DESCRIPTION:
                        width = 200;
                        break;
                    case SPECIAL_PLAN:
                        width = 80;
                        break;
                    case SPECIAL_NAME:
                        width = 70;
                        break;
                    case TIME_WINDOW1:
                        width = 70;
                        break;
                    case TIME_WINDOW2:
                        width = 70;
                        break;
                }
                column.setPreferredWidth(width);
                column.setMinWidth(width);
            }

        }

        public boolean isRowEmpty(int index) {
            boolean ret = false;
            if (index < 0 || index >= holidays.size()) {
                ret = true;
            }

            return ret;
        }

    }//end class HolidaysTableModel

//-------end HolidaysTableModel ---------------------------------------------------------------
    public void setWeekPlan(WeekPlan wp) {
        // Refreshes the table because the special-plan column reads this week plan; the model's
        // door must be set first.
        weekPlan = wp;
        tableModel.update();
    }

    /**
     * übernimmt die in der Liste gewählten Feiertage und entfernt sie aus dem Listenmodel
     */
    public void addElementFromList(JList jList) {
        // Adds each selected entry not yet in the list until maxRow is reached, where error 4386
        // is shown and the loop stops; an entry already present raises text 987. Added entries are
        // then removed from the list model, so they cannot be picked twice.
        if (!jList.isSelectionEmpty()) {
            int[] sel = jList.getSelectedIndices();
            Vacation toDel[] = new Vacation[sel.length];
            for (int i = 0; i < sel.length; i++) {
                Vacation holiday = (Vacation) listModel.getElementAt(sel[i]);
                if (isHolidayAvailable(holiday) < 0) {
                    if (holidays.size() >= maxRow) {
                        error.setError(4386, true);
                        break;
                    } else {
                        addHoliday(holiday);
                        toDel[i] = holiday;//old entry
                        tableModel.update();
                    }
                } else {
                    String text = ReadIni.getText(987, new String[]{holiday.getDescription()});
                    error.setError(text, true);
                }
            }

            //neue Liste aufbauen und in Dlg bekommen, mit gelescheten old entries
            for (int i = 0; i < toDel.length; i++) {
                listModel.removeElement(toDel[i]);
            }
            jList.updateUI();
        }
    }

    private void addHoliday(Vacation holiday) {
        holidays.add(holiday);
    }

    public DefaultListModel getListModel() {
        return listModel;
    }

    /**
     * leert die Feiertage und die per Telegramm geladenen Sonderpläne, außer bei K412
     */
    public void processBeforeDeviceLoad() {
        // Run before a device load so flags and plans from an earlier load do not steer
        // updateParameter and addElementFromTlg; with K412 selected the list and both caches are
        // kept.
        if (!isK412Selected) {
            holidays.clear();
            clearNewSpecialPlanIndex();
            if (newSpetialDayPlans != null) {
                newSpetialDayPlans.clear();
            }
        }
    }

    private void clearNewSpecialPlanIndex() {
        for (int i = 0; i < newSpecialPlanIndex.length; i++) {
            newSpecialPlanIndex[i] = 0;
        }
    }

    /**
     * Reloads from the database whenever the cached list is empty.
     */
    public ArrayList<Vacation> getAllHolidays() {
        if (allHolidays == null) {
            loadAllHolidays();
        }
        if (allHolidays.size() == 0) {
            loadAllHolidays();
        }
        return allHolidays;
    }

    public void setAllHolidays(final ArrayList<Vacation> allHolidays) {
        this.allHolidays = allHolidays;
    }

    /**
     * add an neuen Plan from RX
     *
     * @param key
     * @param dp
     */
    public void add2NewSpecialDayPlan(String key, Vacation dp) {
        newSpetialDayPlans.put(key, dp);
    }

    /**
     * Returns the position in allHolidays of the plan with this id, or -1.
     */
    public int isSpecialDayPlanIdAvailable(int planId) {
        int i = -1;
        for (i = 0; i < allHolidays.size(); i++) {
            Vacation vacation = allHolidays.get(i);
            if (vacation != null) {
                if (vacation.getIntId() == planId) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * equality holydayPlan and holiday from Telegramm
     *
     * @param plan
     * @param dp
     */
    public boolean isSpetialDayPlanEqual(String plan, Vacation dp) {
        Vacation planVacation = new Vacation();
        planVacation.setSpetialDayPlan(plan);
        if (dp.isSpecialPlanEqual(planVacation)) {
            return true;
        }
        return false;
    }

    /**
     * Same first-gap search over allHolidays as getFreeEntry.
     */
    public int getSpetialDayFreeEntry() {
        int max = 65000;
        int val = 1;
        int i = 0;
        for (i = 0; i < allHolidays.size(); i++) {
            if (allHolidays.get(i).getIntId() == val) {
                if (val > max) {
                    break;
                }
                val++;
            } else {
                break;
            }
        }
        return val;
    }

    /**
     * Refills the shared allHolidays list in place through DbTool.
     */
    public void loadAllHolidays() {
        DbTool.loadAllHolidayPlans(allHolidays);
    }

    /*
     * add new SpecialDay to DB
     */
    public Vacation newSpecialDayPlan(String plan, int newId) {
        // Builds a plan from the reply with id and description from newId and week plan id 1,
        // saves it and logs text 4120; allHolidays is not reloaded here, the callers do that.
        Vacation planVacation = new Vacation();//antwort parameter keine echte vacation
        planVacation.setId(newId);
        planVacation.setDescription(newId);
        planVacation.setSpetialDayPlan(plan);

        Integer.parseInt(plan.substring(16, 18), 16);
        planVacation.setWeekPlanId(1);
        planVacation.saveSpetialDay();
        ErrorMessage error = new ErrorMessage();
        error.setLog(ReadIni.getText(4120, new String[]{planVacation.getDescription()}));
        return planVacation;
    }

    public Vacation getSpecialDay4Id(final int id) {
        Vacation vacation = null;
        for (int i = 0; i < allHolidays.size(); i++) {
            vacation = allHolidays.get(i);
            if (vacation != null) {
                if (vacation.getIntId() == id) {
                    return vacation;
                }
            }
        }
        return null;
    }

    public void setPanelWeekPlan(PanelWeekPlan panelWeekPlan) {
        this.panelWeekPlan = panelWeekPlan;
    }

    /**
     * den K412-Wert in der Tür setzen
     */
    public void setK412(boolean value) {
        // Writes to the model's door, the one last given to setDoor, loadData or updateMinValue;
        // without a door nothing is stored.
        DoorDeviceAddress door = this.tableModel.getDoor();
        if (door != null) {
            door.setK412(value);
        } else {
            int i = 0;
        }
    }

    public void setIsK412Selected(boolean p_k412) {
        isK412Selected = p_k412;
    }

    @Override
    public void exportCurrentDoorJson(DoorDeviceAddress door, BufferedWriter out) {

    }

    /**
     * Sets the limit testRangeViolation uses when K412 is not selected; until this runs it is 0,
     * and that method would then cut the list to empty.
     */
    public void setMaxHolidays(int maxHolidays) {
        this.STANDARD_MAX = maxHolidays;

    }

	@Override
	public void setDoor(DoorDeviceAddress door) {
		// Keeps m_door, read by setFromTelegram and getData, and the model's door, read by update,
		// on the same device.
		m_door = door;
		tableModel.setDoor(door);
	}
}
