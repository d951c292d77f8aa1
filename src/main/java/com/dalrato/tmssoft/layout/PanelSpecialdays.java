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
    private final int frameTypeTLG_L = 0x4c;

    public HolidaysTableModel tableModel = null;
    private MyTable table = null;
    private TmsButton clearButton, addButton, definedHolidays;
    private CalendarBox calendarBox;
    private PanelSpecialdays thisPanel;

    /**
     * 旧的节假日
     */
    private ArrayList<Vacation> oldValues, sentValues;
    /**
     * 新的节假日
     */
    public ArrayList<Vacation> holidays = null;
    private FastSQL sql = new FastSQL();
    /**
     * 当前的周计划
     */
    private WeekPlan weekPlan;

    private DefaultListModel listModel;

    /**
     * 默认节假日数目
     */
    private int MAX_DEFAULT_INDEX = 14;
    private final Dimension dimension = new Dimension(600, 400);

    /**
     * 所有节假日的集合
     */
    private ArrayList<Vacation> allHolidays;

    /**
     * 每次setFromTelegram都要从所有节假日集合中找到对应的新的特殊日ID并创建一个新的
     */
    private HashMap<String, Vacation> newSpetialDayPlans;
    /**
     * 用于记录生成了那些新的特殊日计划，那么周计划日索引就不需要新建了
     */
    private int[] newSpecialPlanIndex;

    private PanelWeekPlan panelWeekPlan;

    private Object owner;
    private boolean isK412Selected;
    public int MAX_ROW = 0x10;

    public DoorDeviceAddress m_door;

    public PanelSpecialdays(Object p_owner) {
        super();
        owner = p_owner;
        // The owner must implement WeekPlanInterface, otherwise the cast throws
        // ClassCastException.
        setPanelWeekPlan(((WeekPlanInterface) p_owner).getPanelWeekPlan());
        setBorder(new TmsTitledBorder(1782));
        setPreferredSize(dimension);
        setMinimumSize(dimension);
        setLayout(new BorderLayout());

        holidays = new ArrayList<Vacation>(MAX_ROW);
        allHolidays = new ArrayList<Vacation>();
        newSpetialDayPlans = new HashMap<String, Vacation>();
        newSpecialPlanIndex = new int[7];
        oldValues = new ArrayList<Vacation>(MAX_ROW);
        sentValues = new ArrayList<Vacation>(MAX_ROW);

        JPanel buttonsPanel = buttonsPanel();
        add(tablePanel(), BorderLayout.CENTER);
        add(buttonsPanel, BorderLayout.SOUTH);
        thisPanel = this;
    }

    public JScrollPane tablePanel() {
        JScrollPane jScrollPane = new JScrollPane();
        jScrollPane.setPreferredSize(dimension);
        jScrollPane.setMinimumSize(dimension);
        jScrollPane.getViewport().add(buildTable());
        return jScrollPane;
    }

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

        // Add action.
        clearButton.setActionCommand("clearButton");
        clearButton.addActionListener(this);
        addButton.setActionCommand("addButton");
        addButton.addActionListener(this);
        definedHolidays.setActionCommand("definedHolidays");
        definedHolidays.addActionListener(this);

        // Add the buttons.
        panel.add(clearButton);
        panel.add(addButton);
        panel.add(definedHolidays);
        return panel;
    }

    // Action methods.
    public void actionPerformed(ActionEvent e) {
        String command = e.getActionCommand();

        if (e.getSource() instanceof JButton) {
            if (command.equals("definedHolidays")) {
                tableModel.clarTable();
                holidays.clear();
                ArrayList<Vacation> defHolidays = DbTool.loadHolidays();
                // Needs at least MAX_DEFAULT_INDEX (14) default holidays, otherwise get(i) throws
                // IndexOutOfBoundsException. Only the first 14 are taken.
                for (int i = 0; i < MAX_DEFAULT_INDEX; i++) {
                    holidays.add(defHolidays.get(i));
                }
                tableModel.update();
            } else if (command.equals("addButton")) {
                makeList();
                AddListElementDialog addHoliday = new AddListElementDialog(this);
                addHoliday.setTitle(ReadIni.getText(4068));
                addHoliday.setOKButton(990);

                addHoliday.setVisible(true);
            } else if (command.equals("clearButton")) {
                tableModel.removeSelectedRow();
            }
            // Fired for every button, including when the add dialog is closed without adding.
            fireActionEvent(new ActionEvent(this, 0, "isChanged"));
        }
    }

    /**
     * Make list for 'add' dialog.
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
     * Matches by id and returns the position, or -1 when absent.
     */
    public int isHolidayAvailable(Vacation holiday) {
        int i = -1;
        for (i = 0; i < holidays.size(); i++) {
            Vacation vacation = holidays.get(i);
            if (vacation != null && vacation.getId().equals(holiday.getId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A missing or non-numeric ini entry keeps the default of 16. For K412 the ini limit applies
     * without trimming; otherwise the limit is 16 and extra rows are dropped.
     */
    public boolean testRangeViolation() {
        int value = 16;
        try {
            value = Integer.parseInt(ReadIni.getEntryIni("TPG_MaxHolydays"));
        } catch (NumberFormatException e) {
            ErrorMessage error = new ErrorMessage();
            error.setLog("Error:testRangeViolation().NumberFormatException - MAX_ROW wurde auf Defines.MAX_HOLIDAYS_TMS gesetzt");
        }
        if (isK412Selected) {
            MAX_ROW = value;
        } else {
            MAX_ROW = 16;
            // 超过上限时，余下日计划不能保存到数据库，也不能上传。
            cutHolidays2Max(MAX_ROW);
        }
        setK412(isK412Selected);
        tableModel.update(holidays);
        return true;
    }

    /**
     * 如果特殊日超过max则要裁掉多余的日计划
     *
     * @param max
     */
    private void cutHolidays2Max(int max) {
        // Removes from the end, so the first max rows stay, e.g. 20 rows and max 16 remove indices
        // 19 down to 16.
        for (int j = holidays.size() - 1; j > max - 1; j--) {
            holidays.remove(j);
        }
    }

    public boolean compareVacations(Vacation vac1, Vacation vac2) {
        // Two nulls count as equal. A null on one side only counts as a difference.
        if (vac1 != null && vac2 == null) {
            return false;
        } else if (vac1 == null && vac2 != null) {
            return false;
        }
        if (vac1 != null && vac2 != null) {
            if (!vac1.compare(vac2)) {
                return false;
            }
        }
        return true;
    }

    /**
     * true, if the vacations were changed in the GUI.
     *
     * @return
     */
    public boolean testChanged() {
        int i = 0;
        // Compared position by position, so reordering the same holidays counts as a change.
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

    @Override
    public boolean testSent() {
        int i = 0;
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
     * 直接copy所有内容
     */
    public void updateSentValue() {
        sentValues.clear();
        for (int i = 0; i < holidays.size(); i++) {
            // Stores the copyVacation() results rather than the list's own objects, so later edits
            // do not alter the sent state.
            sentValues.add(i, holidays.get(i).copyVacation());
        }
    }

    public void updateTestValue() {

    }

    @Override
    public void updateMinValue() {
        holidays.clear();
        tableModel.setDoor(m_door);
        tableModel.update(holidays);
    }

    @Override
    public void updateMaxValue() {
        holidays.clear();
        ArrayList<Vacation> defHolidays = DbTool.loadHolidays();
        // Same rule as the defined-holidays button: the default list must hold at least 14
        // entries.
        for (int i = 0; i < MAX_DEFAULT_INDEX; i++) {
            holidays.add(defHolidays.get(i));
        }
        tableModel.update();
    }

    @Override
    public void updateMinPlusValue(int offset) {
        ArrayList<Vacation> defHolidays = DbTool.loadHolidays();
        // Appends the first min(offset, 14) defaults without clearing, e.g. offset 3 adds entries
        // 0..2.
        for (int i = 0; i < MAX_DEFAULT_INDEX; i++) {
            if (i < offset) {
                holidays.add(defHolidays.get(i));
            }
        }
        tableModel.update();
    }

    @Override
    public void updateLastValue(boolean logChanged) {
        if (logChanged) {
            int counter = holidays.size();
            if (counter < oldValues.size()) {
                counter = oldValues.size();
            }
            // Walks the longer of both lists, and a missing side is logged as text 4398. Only
            // descriptions are compared for the log.
            for (int i = 0; i < counter; i++) {
                String oldHoliday = "";
                if (oldValues.size() > i) {
                    oldHoliday = oldValues.get(i).getDescription();
                } else {
                    oldHoliday = ReadIni.getText(4398);
                }
                String newHoliday = "";
                if (holidays.size() > i) {
                    newHoliday = holidays.get(i).getDescription();
                } else {
                    newHoliday = ReadIni.getText(4398);
                }

                if (!oldHoliday.equals(newHoliday)) {
                    error.setLog(ReadIni.getText(1505, new String[]{"", (i + 1) + ". " + ReadIni.getText(985), oldHoliday, newHoliday}));
                }
            }
        }
        oldValues.clear();
        for (int i = 0; i < holidays.size(); i++) {
            oldValues.add(i, holidays.get(i).copyVacation());
        }
    }

    /**
     * 从SCU接收一行就分析一行。
     */
    @Override
    public boolean setFromTelegram(TelegramFrame telegram) {
        boolean allUpdated = false;

        if (m_door.istI_O()) {
            if (isSpetialDayTelegramm(telegram)) {
                DbTool.loadAllHolidayPlans(allHolidays);

                String tlgHex = getData(telegram);
                int paramLength = getParamLenght(tlgHex);
                StringBuffer sb = new StringBuffer(tlgHex);
                // an unknown parameter type has length 0 and would never be consumed
                while (paramLength > 0 && sb.length() >= paramLength) {
                    allUpdated = updateParameter(sb.substring(0, paramLength));
                    sb.delete(0, paramLength);
                    paramLength = getParamLenght(sb.toString());
                    if (sb.length() == 0) {
                        break;
                    }
                }
                if (!allUpdated)// 周计划不符时，需要报警
                {
                    ErrorMessage error = new ErrorMessage();
                    error.setError(ReadIni.getText(4124, new String[]{telegram.getDataHexString()}), true);
                }
                return allUpdated;
            }
        } else if (m_door.istScu()) {
            if (isSpetialDayTelegramm(telegram)) {
                DbTool.loadAllHolidayPlans(allHolidays);
                String tlgHex = getData(telegram);
                int paramLength = getParamLenght(tlgHex);
                StringBuffer sb = new StringBuffer(tlgHex);
                // The SCU loop also stops once fewer than 0x12 (18) characters, one six-byte
                // parameter, are left.
                while (paramLength > 0 && sb.length() >= paramLength && sb.length() >= 0x12) {
                    allUpdated = updateParamScu(sb.substring(0, paramLength));
                    sb.delete(0, paramLength);
                    paramLength = getParamLenght(sb.toString());
                    if (sb.length() == 0) {
                        break;
                    }
                }
                if (!allUpdated)// 周计划不符时，需要报警
                {
                    ErrorMessage error = new ErrorMessage();
                    error.setError(ReadIni.getText(4124, new String[]{telegram.getDataHexString()}), true);
                }
                return allUpdated;
            }
        } else {
            if (isFeiertagTelegramm(telegram) && !isK412Selected) {
                // Each entry is two bytes (" DD MM"). Entries equal to " 00 00" are padding and
                // produce no row.
                int paramLength = 6; // fix hat nur 3 Bytes ( 6 Zeichen )
                StringBuffer sb = new StringBuffer(telegram.getDataHexString());
                // 如果从SCU没有任何返回，所有的数据都会被清掉
                holidays.clear();
                loadAllHolidays();
                while (sb.length() >= paramLength) {
                    String plan = sb.substring(0, paramLength);
                    com.dalrato.tmssoft.tool.Vacation vac = updateFeiertag(plan);
                    if (vac != null) {
                        holidays.add(vac);
                    }
                    sb.delete(0, paramLength);
                }
                tableModel.update(holidays);
                return allUpdated;
            } else if (isFeiertagTelegramm(telegram) && isK412Selected) {
                ErrorMessage error = new ErrorMessage();
                error.setLog(4408);
            }
        }
        return allUpdated;
    }

    /**
     * 得到返回的数据，如果是SCU还要倒换时间。
     *
     * @param telegram
     * @return
     */
    public String getData(TelegramFrame telegram) {
        String s = telegram.getDataHexString();
        if (m_door.istScu()) {
            // The SCU sends the second byte (three characters, " XX") in a different place, so it
            // is moved to the end of the string, e.g. " 01 02 03 04" becomes " 01 03 04 02". This
            // runs once on the whole data string, before it is split into parameters.
            s = s.substring(0, 3) + s.substring(6) + s.substring(3, 6);
        }
        return s;
    }

    /**
     * 更新特殊日计划
     *
     * @param plan
     */
    public void updateSpecialDay(String plan) {
        loadAllHolidays();
        Vacation vac = getSpecialDayPlan4Plan(plan);

        // plan中的ID（这个ID电脑端无法修改）, 与数据库的中的ID（这个是编号，可以任意）不一样
        int planId = Tools.pickPlanNumber(plan);
        if (vac != null) {// 找到了，说明该特殊日有一个替换ID
            // 计划ID与特殊日ID不同（且不是SCU）时用计划ID作键，否则用特殊日ID
            if (planId != vac.getIntId() && !m_door.istScu()) {
                add2NewSpecialDayPlan(Integer.toString(planId), vac);
            } else {
                add2NewSpecialDayPlan(vac.getId(), vac);
            }
        }// 找到了，说明该特殊日有一个替换ID
        else {// 没找到，说明特殊日计划没找到，该计划ID不存在
            if (isSpecialDayPlanIdAvailable(planId) >= 0) {// 该计划ID已经存在，但却又与要求的计划不对应
                vac = getSpecialDay4Id(planId);
                // The plan id is taken by a holiday with a different plan, so a new holiday is
                // created under a free id and mapped from the telegram's plan id.
                if (!isSpetialDayPlanEqual(plan, vac)) {// ID相等，但计划不相等
                    int newId = getSpetialDayFreeEntry();
                    // 新建一个计划ID
                    vac = newSpecialDayPlan(plan, newId);

                    add2NewSpecialDayPlan(Integer.toString(planId), vac);
                    // Reloaded after saving so the next free-id search sees the new entry and does
                    // not hand out the same id again.
                    loadAllHolidays();
                }
            } else {// 该计划ID不存在
                // 新建一个计划ID
                vac = newSpecialDayPlan(plan, planId);
                add2NewSpecialDayPlan(Integer.toString(planId), vac);
                loadAllHolidays();
            }
        }// 没找到，说明特殊日计划没找到，该计划ID不存在
    }

    private Vacation updateFeiertag(String plan) {
        Vacation vacation = null;
        if (!plan.equalsIgnoreCase(" 00 00")) {
            Vacation vac = new Vacation();
            vac.setDateFromShort(plan);
            vacation = isSpecialDayPlanAvailable(vac);
            // Matching is by special plan, not by id. An unknown date is saved as a new holiday
            // whose description is its id.
            if (vacation == null) {// 节假日特殊日计划没找到，新建它
                int planId = getFreeEntry();

                vac.setId(planId);
                vac.setDescription(planId);
                vac.saveSpetialDay();
                // Reloaded right after saving so the next entry in the same telegram gets a
                // different free id.
                loadAllHolidays();
                vacation = vac;
            }
        }
        return vacation;
    }

    /**
     * 返回特殊日计划相同的节假日，没有则返回null
     *
     * @param value
     * @return
     */
    private Vacation isSpecialDayPlanAvailable(Vacation value) {
        Vacation vacation = null;
        for (int i = 0; i < allHolidays.size(); i++) {
            vacation = allHolidays.get(i);
            if (vacation != null && vacation.isSpecialPlanEqual(value)) {
                return vacation;
            }
        }
        return null;
    }

    /**
     * 返回一个可用的（空）日计划编号(max 65000)用于保存新月计划 eg. 1,2,4 --> 3
     */
    public int getFreeEntry() {
        // Needs allHolidays sorted by ascending id starting at 1, and returns the first gap, e.g.
        // ids 1,2,4 give 3 and ids 2,3 give 1. When 1..65000 are all taken the loop stops at
        // 65001.
        int max = 65000;
        int val = 1;
        int i = 0;
        while (i < allHolidays.size() && allHolidays.get(i).getIntId() == val && val <= max) {
            val++;
            i++;
        }
        return val;
    }

    /**
     * 节假日数据包是否是TLG_G
     */
    private boolean isFeiertagTelegramm(TelegramFrame telegram) {
        if (telegram.getFrameTyp() == 0x46) {
            return true;
        }
        return false;
    }

    /**
     * 节假日数据包是否是TLG_L
     */
    private boolean isSpetialDayTelegramm(TelegramFrame telegram) {
        if (telegram.getFrameTyp() == frameTypeTLG_L) {
            return true;
        }
        return false;
    }

    /**
     * returns various lenght af parameter
     */
    public int getParamLenght(String tlgHex) {
        int lenght = 0;
        switch (pickParameterTyp(tlgHex)) {
            case 0x42:// TLG_NLS = 42
                lenght = 27;
                break;
            case 0x44:// TLG_ZK = 44
                lenght = 18;
                break;
            case 0x46:// TLG_G = 46;
                lenght = 18;
                break;
            case 0x4d:// TLG_SKP = 4D;
                lenght = 18;
                break;
            default:
                break;
        }
        return lenght;
    }

    /**
     * SCU
     */
    private boolean updateParamScu(String plan) {
        boolean ret = true;
        if (!isSpecialDayTlg(plan)) {
            return ret;
        }
        com.dalrato.tmssoft.tool.Vacation vac = getSpecialDayPlan4Plan(plan);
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
     * Liest einen Parameter(对于每一个节假日) Returns true, wenn Typ in Ordnung
     */
    private boolean updateParameter(String plan) {
        boolean ret = true;
        if (!isSpecialDayTlg(plan)) {
            return ret;
        }
        int id = pickHolidayNumber(plan);
        int dayPlanId = pickDayPlanId(plan);
        Vacation specialDay = getSpecialDay4Id(id);
        if (specialDay == null) {
            return false;
        }
        int specialDayId = specialDay.getIntId();

        // Attention! doesn't handle SCU, because of specialdayplanid = date and not 1,2,3...
        int specialPlanIndex = specialDay.getSpecialDayPlanIdInt();
        // newSpecialPlanIndex has 7 slots, so the special plan index must be 0..6.
        if (!weekPlan.isSpcialDayEqual(specialPlanIndex, dayPlanId)) {
            // Week plan and special day are both assigned to doors: neither can be changed
            // silently, so only a warning is given and the holiday is not added.
            if (isWeekPlanUsed(weekPlan) && isSpecialDayUsed(specialDayId)) {
                // Solution: Warning.
                ErrorMessage error = new ErrorMessage();
                error.setError(ReadIni.getText(4123, new String[]{plan, specialDay.getDescription()}), false);
                ret = false;
            } else if (isWeekPlanUsed(weekPlan) && !isSpecialDayUsed(specialDayId)) {
                // It's only possible, when there is a spetialDayPlanList.
                // Solution: Set an other spetialDayPlan, or create a new spetialDayPlan
                int x;
                // The week plan is in use but the special day is not, so the special day is
                // re-pointed to a slot that already holds this day plan. Index 0 counts as not
                // found.
                if ((x = weekPlan.findSpecialPlanIndex(dayPlanId)) > 0) {
                    updateSpecialDay(x, specialDay);
                } else// new special day. Warning
                {
                    ErrorMessage error = new ErrorMessage();
                    error.setError(ReadIni.getText(4123, new String[]{plan, specialDay.getDescription()}), false);
                    ret = false;
                }
            } else if (!isWeekPlanUsed(weekPlan) && isSpecialDayUsed(specialDayId)) {
                // 避免第一道特殊日就重置SpecialPlanIndex=2
                if (newSpecialPlanIndex[specialPlanIndex] == 1) // Warning
                {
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

        // The slot is marked as set even when nothing changed, so later conflicting parameters for
        // it warn rather than overwrite. The marks are reset in processBeforeDeviceLoad.
        newSpecialPlanIndex[specialPlanIndex] = 1;
        // Only parameters without a conflict end up in the table.
        if (ret) // only if is ok
        {
            addElementFromTlg(id);
        }
        return ret;
    }

    /**
     * 更新特殊日计划ID。该月计划ID在周计划中的位置，如果该位置已经被其他特殊日占用，那么也要修改该特殊日的计划ID。
     *
     * @param x
     * @param specialDay
     */
    private void updateSpecialDay(int x, Vacation specialDay) {
        specialDay.setSpecialDayPlanId(x);
        specialDay.saveSpetialDay();
    }

    /**
     * 周计划是否分配到门
     *
     * @param currentWp
     * @return
     */
    private boolean isWeekPlanUsed(WeekPlan currentWp) {
        boolean ret = false;

        ret = DbTool.isWeekPlanUsed(currentWp.getId());

        return ret;
    }

    /**
     * 特殊日是否分配到门
     *
     * @param specialDayId 月计划ID
     * @return
     */
    private boolean isSpecialDayUsed(int specialDayId) {
        boolean ret = false;

        ret = DbTool.isHolidayUsed(Integer.toString(specialDayId)) > 0;
        return ret;
    }

    public boolean isSpecialDayTlg(String plan) {
        int type = pickParameterTyp(plan);

        if (type != 0x44 && type != 0x46 && type != 0x4d)
        {
            return false;
        }
        return true;
    }

    /**
     * Returns the holiday number (hex) of the parameter, or -1.
     */
    private int pickHolidayNumber(String specialDay) {
        // Characters 1..3 are the first byte, e.g. " 0A ..." gives 10. Strings shorter than 3
        // characters give -1.
        int ret = -1;
        if (specialDay.length() >= 3) {
            ret = Integer.parseInt(specialDay.substring(1, 3), 16);
        }
        return ret;
    }

    /**
     * Characters 16..18 are the sixth byte, so the plan needs at least 18 characters (six bytes),
     * otherwise -1.
     */
    private int pickDayPlanId(String plan) {
        int ret = -1;
        if (plan.length() >= 18) {
            ret = Integer.parseInt(plan.substring(16, 18), 16);
        }
        return ret;
    }

    /**
     * Add a plan to the information it specifies from the telegram
     *
     * @param id .
     */
    public void addElementFromTlg(int id) {
        if (id < 0) {
            return;
        }
        Vacation holiday = null;
        try {
            // Ids remapped during this load take precedence over the stored holiday with the same
            // id. Negative ids are ignored, and a holiday already in the list is not added twice.
            holiday = (Vacation) newSpetialDayPlans.get(Integer.toString(id));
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
            if (holiday != null && holiday.getIntId() == id) {
                return holiday;
            }
        }
        return null;
    }

    /**
     * Bytes are written as " XX", so characters 4..6 are the second byte, e.g. " 01 44 ..." gives
     * 0x44. Strings shorter than 6 characters give type 0, and non-hex digits make parseInt throw
     * NumberFormatException.
     */
    public int pickParameterTyp(String plan) {
        int ret = 0;
        if (plan.length() >= 6) {
            ret = Integer.parseInt(plan.substring(4, 6), 16);
        }
        return ret;
    }

    @Override
    public boolean loadData(DoorDeviceAddress door, boolean setIsChanged, boolean setAll) {
        m_door = door;
        if (isEnabled() && setAll) {
            int address = door.getAddressInt();
            // Address 0 falls back to the standard door's address when one exists.
            if (address == 0) {
                DoorDeviceAddress standardDoor = sql.getStandardDoor(door);
                if (standardDoor != null) {
                    address = standardDoor.getAddressInt();
                }
            }

            holidays.clear();
            DbTool.loadHolidays(holidays, address);
            tableModel.setDoor(door);
            tableModel.update(holidays);
            // Safe on an empty table because MyTable ignores the selection when there are no rows.
            table.setRowSelectionInterval(0, 0);
            if (setIsChanged) {
                fireActionEvent(new ActionEvent(this, 0, "isChanged"));
            }
        }
        return true;
    }

    public com.dalrato.tmssoft.tool.Vacation getSpecialDayPlan4Plan(String plan) {
        com.dalrato.tmssoft.tool.Vacation vacation = null;
        com.dalrato.tmssoft.tool.Vacation planVacation = new com.dalrato.tmssoft.tool.Vacation();
        planVacation.setSpetialDayPlan(plan);
        for (int i = 0; i < allHolidays.size(); i++) {
            vacation = allHolidays.get(i);
            if (vacation.isSpecialPlanEqual(planVacation)) {
                return vacation;
            }
        }
        return null;
    }

    // Database methods.
    // Save into Database.
    public boolean saveData(DoorDeviceAddress door) {
        int address = door.getInt();

        Statement stmt = FastSQL.getStatement();
        // All rows of this address are cleared first, so positions dropped from the table no
        // longer point to a plan. The REPLACE rows then set one row per position (Feiertag = list
        // index), and everything runs as one batch.
        String query = "UPDATE Feiertage SET  HolidayPlanId = null WHERE Adresse = " + address;
        sql.addBatch(stmt, query);

        // Save new holidays.
        for (int i = 0; i < holidays.size(); i++) {
            Vacation vacation = (Vacation) holidays.get(i);

            query = " REPLACE INTO Feiertage SET HolidayPlanId = " + vacation.getId() + ", Feiertag = " + i + ", Adresse = " + address;
            sql.addBatch(stmt, query);
        }
        sql.executeSQL(stmt);
        FastSQL.releaseStatement(stmt);
        // Logs the differences against the last saved state, then makes the saved list the new
        // baseline for testChanged.
        updateLastValue(true);
        return true;
    }

    @Override
    public int getFrameType() {
        return frameTypeTLG_L;
    }

    private boolean isToSend(DoorDeviceAddress door) {
        // & binds tighter than |, so this reads firmware < 4.0 | (onlyNewParam & !testSent()). The
        // non-short-circuit operators mean testSent() is always evaluated.
        if (door.getFirmwareVersion() < 4.0 |
                door.getOnlyNewParam() & !testSent()) // neue Möglichkeit, nur geänderte Parameter zu schicken.
        {
            return false;
        }
        return true;
    }

    @Override
    public Telegram[] getTelegram(DoorDeviceAddress door) {
        Telegram[] telegrams = null;
        int gk = door.getGK();
        String hexTlg = null;
        int divisor = 0;
        int frameType = 0;
        int tlgName = 0;
        // GK6
        if (gk == 6) {
            hexTlg = tableModel.getIoHexHolidays(door).toString();
            // 18 characters is one six-byte I/O entry as built by getIoHexHolidays.
            divisor = 18;
            frameType = 0x4c;
            tlgName = 1782;
        }//GK5
        else {
            // Same precedence as isToSend: firmware below 2.0, or only-new-parameter mode with
            // nothing changed since the last send, returns null and sends nothing.
            if (door.getFirmwareVersion() < 2.0
                    | door.getOnlyNewParam() & !testSent()) // neu
            {
                return telegrams;
            }
            hexTlg = tableModel.getTmsSvpHexHolidays(door).toString();
            // 96 characters is 16 entries of 6 characters (" DD MM"), matching the MAX_ROW entries
            // written by getTmsSvpHexHolidays.
            divisor = 96;
            frameType = 0x46;
            tlgName = 347;
        }
        telegrams = Tools.createTlgFromHexString(door, hexTlg, divisor, frameType, tlgName);
        return telegrams;
    }

    private JTable buildTable() {
        tableModel = new HolidaysTableModel();
        table = new MyTable(tableModel);
        table.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_DELETE) {
                    tableModel.removeSelectedRow();
                }
            }
        });
        tableModel.initColumnWidth();
        return table;
    }

    /**
     * Custom JTable.
     */
    public class MyTable extends JTable {
        public MyTable(HolidaysTableModel tableModel) {
            super(tableModel);
        }

        protected JTableHeader createDefaultTableHeader() {
            return new GroupableTableHeader(columnModel);
        }

        public void setRowSelectionInterval(int index0, int index1) {
            // JTable throws IllegalArgumentException for a selection outside the row range, so an
            // empty table keeps no selection.
            if (table.getRowCount() > 0) {
                super.setRowSelectionInterval(index0, index1);
            }
        }
    }

    public class HolidaysTableModel extends DefaultTableModel {

        private static final long serialVersionUID = -6849794470754667710L;
        private Vector<String> columnNames = setColumnNames();
        private Vector<Vector<String>> rowData;
        private ArrayList<Vacation> vacations;
        public static final int NR = 0;
        public static final int DATE = 1;
        public static final int DESCRIPTION = 2;
        public static final int SPECIAL_PLAN = 3;
        public static final int SPECIAL_NAME = 4;
        public static final int TIME_WINDOW1 = 5;
        public static final int TIME_WINDOW2 = 6;
        public static final int MAX_COL = 4;
        private DoorDeviceAddress door;

        public HolidaysTableModel() {
            rowData = new Vector<Vector<String>>(MAX_ROW);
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
         * setDoor must have been called, and vacations set through update(ArrayList), before this
         * runs. Null entries get no row, and NR shows the position in the list plus one.
         */
        public void update() {
            clarTable();
            door.getGK();
            boolean isK412Selected = door.isK412();
            for (int i = 0; i < vacations.size(); i++) {
                com.dalrato.tmssoft.tool.Vacation holiday = vacations.get(i);
                if (holiday != null) {
                    Vector<String> row = getEmptyRow();
                    row.setElementAt(Integer.toString(i + 1), NR);
                    // 非固定节假日在I/O或K412时按长格式显示
                    if (holiday.getType() != com.dalrato.tmssoft.tool.Vacation.FIXED && (door.istI_O() || isK412Selected)) {
                        row.setElementAt(holiday.getDateFromLongStr(), DATE);
                    } else {
                        row.setElementAt(holiday.getDateFrom(), DATE);
                    }
                    row.setElementAt(holiday.getDescription(), DESCRIPTION);
                    // The special plan name is shown only when a week plan is set and the door is
                    // I/O, SCU or K412. Otherwise text 11 is shown.
                    if (weekPlan == null || !(door.istI_O() || door.istScu() || isK412Selected)) {
                        row.setElementAt(ReadIni.getText(11), SPECIAL_PLAN);
                    } else {
                        DayPlan dp = weekPlan.getSpecialDayPlan(holiday.getSpecialDayPlanId());
                        row.setElementAt(dp.getName(), SPECIAL_PLAN);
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
            for (int i = 0; i < MAX_COL; i++) {
                emptyRow.add("");
            }
            return emptyRow;
        }

        public void updateRow(int row, String holiday, String discription) {
            setValueAt(holiday, row, DATE);
            setValueAt(discription, row, DESCRIPTION);
        }

        public void removeSelectedRow() {
            int row = table.getSelectedRow();
            if (row >= 0) {
                // vacations is the same list passed to update(ArrayList), normally holidays, so
                // this removes the holiday itself. Afterwards the same row stays selected, or the
                // previous one when the last row was removed.
                vacations.remove(row);
                update(vacations);
                if (table.getRowCount() < row + 1) {
                    row--;
                }
                if (row >= 0) {
                    table.setRowSelectionInterval(row, row);
                }
            }
        }

        /**
         * Converts and returns a table String for the TMS-server.
         *
         * @return table as a String.
         */
        public StringBuffer getTmsSvpHexHolidays(DoorDeviceAddress p_door) {
            StringBuffer sb = new StringBuffer(100);
            // Always writes MAX_ROW entries. Rows beyond the list are padded with " 00 00" so the
            // length stays fixed, e.g. 16 rows give 96 characters.
            for (int i = 0; i < MAX_ROW; i++) {
                if (isHolidayAvailable(i)) {
                    com.dalrato.tmssoft.tool.Vacation holiday = holidays.get(i);
                    sb.append(holiday.getDDMMHex());
                } else {
                    sb.append(" 00 00");
                }
            }
            return sb;
        }

        /**
         * Converts and returns a table String.
         *
         * @return table as a String.
         */
        public StringBuffer getIoHexHolidays(DoorDeviceAddress door) {
            IODayPlans ioDayPlans = door.getIoDayPlans();
            StringBuffer sb = new StringBuffer(72);
            // Reads the panel's holidays list, not this model's vacations. A day plan must exist
            // in weekPlan for each holiday's special plan id, and weekPlan must be set.
            for (int i = 0; i < holidays.size(); i++) {
                // Below firmware 4.4 the first byte is the row position (i + 1) and the last byte
                // is the 1-based index of the day plan in the door's I/O day plans. From 4.4 on,
                // the holiday id and the raw day plan id are sent instead.
                if (door.getFirmwareVersion() < 4.4) {
                    sb.append(Tools.toHex(i + 1));
                    if (isHolidayAvailable(i)) {
                        com.dalrato.tmssoft.tool.Vacation holiday = holidays.get(i);

                        // Every entry is six bytes: the leading byte, type, three data bytes and
                        // the day plan byte. DYNAMIC pads the formula with two zero bytes, FIXED
                        // pads DDMM with one, and MANUAL fills all three with DDMMJJ.
                        sb.append(holiday.getTlgTypeHex());

                        if (holiday.getType() == com.dalrato.tmssoft.tool.Vacation.DYNAMIC) {
                            sb.append(Tools.toHex(holiday.getFormel()));
                            sb.append(" 00 00");
                        } else if (holiday.getType() == com.dalrato.tmssoft.tool.Vacation.FIXED) {
                            sb.append(holiday.getDDMMHex());
                            sb.append(" 00");
                        } else if (holiday.getType() == com.dalrato.tmssoft.tool.Vacation.MANUAL) {
                            sb.append(holiday.getFromDDMMJJHex());
                        }
                        // 通过特殊日在周计划中的序号找到其日计划
                        DayPlan dp = weekPlan.getSpecialDayPlan(holiday.getSpecialDayPlanId());

                        sb.append(Tools.toHex(1 + ioDayPlans.getIndex4DayPlanId(dp.getIntId())));
                    }// 空记录（固定5个字节：4D 00 00 00 00）
                    else {
                        // An empty record is type 4D followed by four zero bytes, so it keeps the
                        // six-byte length together with the index byte.
                        sb.append(" 4D 00 00 00 00");
                    }
                } else if (isHolidayAvailable(i)) {
                    com.dalrato.tmssoft.tool.Vacation holiday = holidays.get(i);
                    sb.append(Tools.toHex(holiday.getIntId()));

                    sb.append(holiday.getTlgTypeHex());

                    if (holiday.getType() == com.dalrato.tmssoft.tool.Vacation.DYNAMIC) {
                        sb.append(Tools.toHex(holiday.getFormel()));
                        sb.append(" 00 00");
                    } else if (holiday.getType() == com.dalrato.tmssoft.tool.Vacation.FIXED) {
                        sb.append(holiday.getDDMMHex());
                        sb.append(" 00");
                    } else if (holiday.getType() == com.dalrato.tmssoft.tool.Vacation.MANUAL) {
                        sb.append(holiday.getFromDDMMJJHex());
                    }
                    // 通过特殊日在周计划中的序号找到其日计划
                    DayPlan dp = weekPlan.getSpecialDayPlan(holiday.getSpecialDayPlanId());

                    sb.append(Tools.toHex(dp.getIntId()));
                }
            }
            return sb;
        }

        /**
         * Help method, doesn't belong here.
         *
         * @param rowNumber
         * @return
         */
        private boolean isHolidayAvailable(int rowNumber) {
            boolean ret = true;

            if (holidays.size() <= rowNumber) {
                ret = false;
            }
            return ret;
        }

        /**
         * Headers and data not editable.
         */
        public boolean isCellEditable(int row, int col) {
            return false;
        }

        /**
         * Column width.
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
    }

    public void setWeekPlan(WeekPlan wp) {
        weekPlan = wp;
        tableModel.update();
    }

    /**
     * @see com.dalrato.tmssoft.panel.Interfaces.ListListener#addElementFromList(javax.swing.JList)
     */
    public void addElementFromList(JList jList) {
        // If list is empty...
        if (jList.isSelectionEmpty() == true) {
            return;
        }
        int[] sel = jList.getSelectedIndices();
        Vacation[] toDel = new Vacation[sel.length];

        for (int i = 0; i < sel.length; i++) {
            Vacation holiday = (Vacation) listModel.getElementAt(sel[i]);
            if (isHolidayAvailable(holiday) < 0) {
                // The limit is checked before each add, so a multi-selection stops at MAX_ROW and
                // the rest stay in the list.
                if (holidays.size() >= MAX_ROW) {
                    error.setError(4386, true);
                    break;
                }
                addHoliday(holiday);

                toDel[i] = holiday;
                tableModel.update();
            } else {
                String text = ReadIni.getText(987, new String[]{holiday.getDescription()});
                error.setError(text, true);
            }
        }

        // Only holidays actually added are removed from the dialog list.
        for (int i = 0; i < toDel.length; i++) {
            listModel.removeElement(toDel[i]);
        }

        jList.updateUI();
    }

    private void addHoliday(Vacation holiday) {
        holidays.add(holiday);
    }

    @Override
    public DefaultListModel getListModel() {
        return listModel;
    }

    @Override
    public void processBeforeDeviceLoad() {
        // For K412 the list survives a device load. Otherwise the per-load state is reset:
        // holidays, the slot marks and the remapped ids.
        if (isK412Selected) {
            return;
        }
        holidays.clear();
        // first clear , then set
        clearNewSpecialPlanIndex();

        if (newSpetialDayPlans != null) {
            newSpetialDayPlans.clear();
        }
    }

    private void clearNewSpecialPlanIndex() {
        for (int i = 0; i < newSpecialPlanIndex.length; i++) {
            newSpecialPlanIndex[i] = 0;
        }
    }

    public ArrayList<Vacation> getAllHolidays() {
        if (allHolidays == null) {
            loadAllHolidays();
        }
        if (allHolidays.size() == 0) {
            loadAllHolidays();
        }
        return allHolidays;
    }

    public void setAllHolidays(ArrayList<Vacation> allHolidays) {
        this.allHolidays = allHolidays;
    }

    public void add2NewSpecialDayPlan(String key, Vacation dp) {
        newSpetialDayPlans.put(key, dp);
    }

    /**
     * @param planId
     * @return 0 ... size()-1 if is available.
     */
    public int isSpecialDayPlanIdAvailable(int planId) {
        int i = -1;
        for (i = 0; i < allHolidays.size(); i++) {
            Vacation vacation = allHolidays.get(i);
            if (vacation != null && vacation.getIntId() == planId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 该特殊日套日计划是否相同
     *
     * @param plan
     * @param dp
     * @return
     */
    public boolean isSpetialDayPlanEqual(String plan, Vacation dp) {
        com.dalrato.tmssoft.tool.Vacation planVacation = new com.dalrato.tmssoft.tool.Vacation();
        planVacation.setSpetialDayPlan(plan);
        if (dp.isSpecialPlanEqual(planVacation)) {
            return true;
        }
        return false;
    }

    /**
     * 返回一个可用的（空）日计划编号(max 65000)用于保存新月计划 eg. 1,2,4 --> 3
     */
    public int getSpetialDayFreeEntry() {
        // Same gap search as getFreeEntry: needs ids sorted ascending, e.g. 1,2,4 give 3, and can
        // return 65001 when 1..65000 are taken.
        int max = 65000;
        int val = 1;
        int i = 0;
        while (i < allHolidays.size() && allHolidays.get(i).getIntId() == val && val <= max) {
            val++;
            i++;
        }
        return val;
    }

    public void loadAllHolidays() {
        DbTool.loadAllHolidayPlans(allHolidays);
    }

    /**
     * 新建一个特殊日计划
     *
     * @param plan
     * @param newId
     * @return
     */
    public Vacation newSpecialDayPlan(String plan, int newId) {
        com.dalrato.tmssoft.tool.Vacation planVacation = new com.dalrato.tmssoft.tool.Vacation();
        planVacation.setId(newId);
        planVacation.setDescription(newId);
        planVacation.setSpetialDayPlan(plan);
        Integer.parseInt(plan.substring(16, 18), 16);
        //默认周计划为1
        planVacation.setWeekPlanId(1);
        planVacation.saveSpetialDay();
        ErrorMessage error = new ErrorMessage();
        error.setLog(ReadIni.getText(4120, new String[]{planVacation.getDescription()}));
        return planVacation;
    }

    public com.dalrato.tmssoft.tool.Vacation getSpecialDay4Id(int id) {
        com.dalrato.tmssoft.tool.Vacation vacation = null;
        for (int i = 0; i < allHolidays.size(); i++) {
            vacation = allHolidays.get(i);
            if (vacation != null && vacation.getIntId() == id) {
                return vacation;
            }
        }
        return null;
    }

    public void setPanelWeekPlan(PanelWeekPlan panelWeekPlan) {
        this.panelWeekPlan = panelWeekPlan;
    }

    public void setK412(boolean value) {
        DoorDeviceAddress door = tableModel.getDoor();
        // Without a door the K412 flag is not stored.
        if (door != null) {
            door.setK412(value);
        } else {
            int i = 0;
        }
    }

    public void setIsK412Selected(boolean p_k412) {
        isK412Selected = p_k412;
    }

    /**
     * 导出每一个单独门时候的功能
     */
    @Override
    public void exportCurrentDoorJson(DoorDeviceAddress door, BufferedWriter out) {
    }

    public void setMaxHolidays(int maxHolidaysScu) {
        MAX_ROW = maxHolidaysScu;
    }

    public void setDoor(DoorDeviceAddress door) {
        m_door = door;
        tableModel.setDoor(door);
    }
}
