package com.dalrato.tmssoft.tabs;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.NonCommaTextField;
import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.panel.JPanelExt;
import com.dalrato.tmssoft.panel.SavedInterface;
import com.dalrato.tmssoft.panel.dialogs.CalendarBox;
import com.dalrato.tmssoft.tool.DayPlan;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.TimeZoneTMS;
import com.dalrato.tmssoft.tool.Vacation;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Tab container whose tabs provide their panel and caption through IniInterface.
 */
public class ViewTemplate extends JPanelExt implements ChangeListener, ItemListener {
    public interface IniInterface {
        void ini();

        Component getComponent();

        String getTabText();
    }

    private class HolidayPanel implements ActionListener, CaretListener, SavedInterface, IniInterface {
        private MyTable table = null;
        private TmsButton loadButton;
        private TmsButton saveButton;
        private HolidayPanel instance;
        private ArrayList oldVacation;
        private ArrayList holidays = null;
        private Component component;
        private int newIndex;
        private Vacation selectedVacation;
        private long amLong;
        private JTextField am;
        private JTextField id;
        private NonCommaTextField description;
        private JComboBox specialDayPlanId;
        private JComboBox type;
        private String amOld = "";
        private String idOld = "";
        private String descriptionOld = "";
        private String specialDayIdOld = "";
        private int typeOld = 0;
        private TmsButton delButton;
        private TmsButton amButton;
        private TmsButton idButton;
        private CalendarBox calendarBox = null;
        private ButtonListener buttonListener;

        /**
         * The table sits on the left and the settings on the right, with the divider at 580 pixels
         * and the buttons below. setSelectionListener runs after both halves have been built.
         */
        public HolidayPanel() {
            instance = this;

            oldVacation = new ArrayList();
            buttonListener = new ButtonListener();

            JSplitPane jSplitPane = new JSplitPane();
            jSplitPane.setDividerLocation(580);
            jSplitPane.add(buildTablePanel(), "left");
            jSplitPane.add(buildSetingsPanel(), "right");

            JPanel panel = createPanel(new BorderLayout());
            panel.add(jSplitPane, BorderLayout.CENTER);
            panel.add(buildButtonsPanel(), BorderLayout.SOUTH);
            setSelectionListener();
            component = panel;
        }
    }

    private class VacationPanel implements ActionListener, CaretListener, SavedInterface, IniInterface {
        private MyTable table = null;
        private TmsButton loadButton;
        private TmsButton saveButton;
        private ArrayList vacations = null;
        private JTextField from;
        private JTextField to;
        private TmsButton delButton;
        private TmsButton fromButton;
        private TmsButton toButton;
        private TmsButton idButton;
        private CalendarBox calendarBox = null;

        public class MyTable extends JTable {
            private Vector rowData;
            private TableModel tableModel = null;
            public final static int MAX_COL = 4;
            public final static int ID = 0;
            public final static int DESCRIPTION = 1;
            public final static int DATE_FROM = 2;
            public final static int DATE_TO = 3;

            public MyTable() {
                setBackground(Defines.PANEL_BACKGROUND);
                rowData = new Vector();

                tableModel = new TableModel(rowData);
                super.setModel(tableModel);
                setSelectionListener();
                if (super.getRowCount() > 0) {
                    super.setRowSelectionInterval(0, 0);
                }
                initColumnWidth();
                setLimitationEditor();
            }

            public MyTable(DefaultTableModel tableModel) {
                super(tableModel);
            }

            /**
             * The class is taken from row 0. This requires at least one row and a non-null value
             * in that cell.
             */
            public Class getColumnClass(int c) {
                return getValueAt(0, c).getClass();
            }

            private void clearAllElements() {
                Vector row = null;
                for (int i = 0; i < rowData.size(); i++) {
                    row = (Vector) rowData.elementAt(i);

                    for (int j = 0; j < MAX_COL; j++) {
                        row.setElementAt("", j);
                    }
                }
            }

            private void initColumnWidth() {
                TableColumn column = null;
                for (int i = 0; i < tableModel.getColumnCount(); i++) {
                    column = this.getColumnModel().getColumn(i);
                    switch (i) {
                        case ID:
                            column.setPreferredWidth(60);
                            break;
                        case DESCRIPTION:
                            column.setPreferredWidth(230);
                            break;
                        case DATE_FROM:
                            column.setPreferredWidth(120);
                            break;
                        case DATE_TO:
                            column.setPreferredWidth(120);
                            break;
                        default:
                            break;
                    }
                }
            }

            /**
             * Indices outside the table, such as -1 from a failed id lookup or 0 on an empty
             * table, are ignored instead of thrown.
             */
            public void setRowSelectionInterval(int index0, int index1) {
                try {
                    super.setRowSelectionInterval(index0, index1);
                } catch (IllegalArgumentException e) {
                }
            }

            public void setSelectionListener() {
                setSelectionModel(new MyListSelectionModel());
            }

            private class MyListSelectionModel extends DefaultListSelectionModel {
                public MyListSelectionModel() {
                    setSelectionMode(SINGLE_SELECTION);
                }

                /**
                 * Only index1 is used, as both ends of the interval, which fits single selection.
                 * A row is refused while the row above it has an empty DATE_FROM, so the selection
                 * can never jump past the filled rows.
                 */
                public void setSelectionInterval(int index0, int index1) {
                    int idx0 = index1;
                    int idx1 = index1;

                    // a row can only be selected if the row above it is filled
                    if (idx0 > 0 && getValueAt(idx0 - 1, DATE_FROM).equals("")) {
                        return;
                    }
                    super.setSelectionInterval(idx0, idx1);
                }

                /**
                 * Left empty so that a lead-index change cannot move the selection around the
                 * check in setSelectionInterval.
                 */
                public void setLeadSelectionIndex(int leadIndex) {
                }
            }

            private void setLimitationEditor() {
            }

            /**
             * Rebuilds the rows from vacations, one row per entry. Each row gets its own clone of
             * the blank template, so that setValueAt on one row cannot change another. The model
             * is notified only once, after all rows are filled.
             */
            private void updateRows() {
                Vector emptyCol = new Vector(MAX_COL);
                Vector col = null;

                for (int i = 0; i < MAX_COL; i++) {
                    emptyCol.add("");
                }


                rowData.removeAllElements();
                for (int i = 0; i < vacations.size(); i++) {
                    Vacation vacation = (Vacation) vacations.get(i);
                    col = (Vector) emptyCol.clone();
                    rowData.add(col);
                    updateRow(vacation, i);
                }
                tableModel.fireTableDataChanged();
            }

            /**
             * Writes into the currently selected row. A vacation of null blanks that row.
             */
            public void updateSelectedRow(Vacation vac) {
                int row = getSelectedRow();
                updateRow(vac, row);
            }

            public void updateRow(Vacation vac, int row) {
                if (vac != null) {
                    setValueAt(vac.getDateFromLongStr(), row, DATE_FROM);
                    setValueAt(vac.getDateToLongStr(), row, DATE_TO);
                    setValueAt(vac.getDescription(), row, DESCRIPTION);
                    setValueAt(vac.getId(), row, ID);
                } else {
                    setValueAt("", row, DATE_FROM);
                    setValueAt("", row, DATE_TO);
                    setValueAt("", row, DESCRIPTION);
                    setValueAt("", row, ID);
                }
            }

            /**
             * Shifts every row below the selected one up by one and blanks the last row. The row
             * count stays the same, and emptied rows stay at the end.
             */
            public void removeSelectedRow() {
                Object obj1;
                Object obj2;
                Object obj3;
                Object obj4;
                int index0 = getSelectedRow();
                int index1 = getRowCount();

                for (int i = index0; i < index1; i++) {
                    if (i == index1 - 1) {
                        obj1 = "";
                        obj2 = "";
                        obj3 = "";
                        obj4 = "";
                    } else {
                        obj1 = getValueAt(i + 1, DATE_FROM);
                        obj2 = getValueAt(i + 1, DESCRIPTION);
                        obj3 = getValueAt(i + 1, DATE_TO);
                        obj4 = getValueAt(i + 1, ID);
                    }
                    setValueAt(obj1, i, DATE_FROM);
                    setValueAt(obj2, i, DESCRIPTION);
                    setValueAt(obj3, i, DATE_TO);
                    setValueAt(obj4, i, ID);
                }
            }

            public class TableModel extends DefaultTableModel {
                private static final long serialVersionUID = -6849794470754667710L;
                private Vector columnNames = getColumnNames();

                /**
                 * rowData is shared with MyTable, which fills it directly and then calls
                 * fireTableDataChanged.
                 */
                public TableModel(Vector rowData) {
                    setDataVector(rowData, columnNames);
                }

                private Vector getColumnNames() {
                    Vector columnNames = new Vector();

                    for (int i = 0; i < MAX_COL; i++) {
                        columnNames.add("");
                    }
                    columnNames.setElementAt(ReadIni.getText(1683), ID);
                    columnNames.setElementAt(ReadIni.getText(1679), DATE_FROM);
                    columnNames.setElementAt(ReadIni.getText(1680), DATE_TO);
                    columnNames.setElementAt(ReadIni.getText(978), DESCRIPTION);
                    return columnNames;
                }

                /**
                 * The table is read-only. All edits go through the settings fields and the
                 * buttons.
                 */
                public boolean isCellEditable(int row, int col) {
                    return false;
                }
            }


            private class LimitationRenderer extends JCheckBox implements TableCellRenderer {
                public LimitationRenderer() {
                    setHorizontalAlignment(CENTER);
                }

                /**
                 * The value must be a Boolean or null. For null no component is returned.
                 */
                public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
                    boolean enable = table.isEnabled();
                    boolean useZone = false;

                    setEnabled(enable);
                    if (enable) {
                        setToolTipText(null);
                    } else {
                        setToolTipText(ReadIni.getText(1500));
                    }


                    if (isSelected) {
                        setForeground(table.getSelectionForeground());
                        super.setBackground(table.getSelectionBackground());
                    } else {
                        setForeground(table.getForeground());
                        setBackground(table.getBackground());
                    }
                    if (value == null) {
                        return null;
                    }
                    useZone = ((Boolean) value).booleanValue();
                    setSelected(useZone);
                    return this;
                }
            }
        }

        private class ButtonListener implements ActionListener {
            public void actionPerformed(ActionEvent e) {
                int index = -1;
                Vacation vacation = null;
                Calendar calendar = null;

                Object obj = e.getSource();

                if (obj == fromButton) {
                    SimpleDateFormat df = null;

                    // The calendar box is opened at the date now in the field, and the date it
                    // returns is written back as day, month name and year.
                    startCalendar(from.getText());
                    Date dt = calendarBox.getCalendar().getTime();

                    df = new SimpleDateFormat("dd MMMMMMMMM yyyy");
                    from.setText(df.format(dt));
                    setAlterState();
                } else if (obj == idButton) {
                    String descr = null;
                    int newId = getFreeEntry();

                    if (newId < 0) {
                        ErrorMessage error = new ErrorMessage();
                        error.setError(ReadIni.getText(3030), true);
                        return;
                    }
                    vacation = new Vacation();
                    vacation.setId(newId);

                    calendar = Calendar.getInstance();
                    vacation.setDateFromLong(calendar.getTimeInMillis());
                    vacation.setDateToLong(calendar.getTimeInMillis());
                    descr = ReadIni.getText(1676) + " " + newId;
                    vacation.setDescription(descr);

                    updateSetings(vacation);
                    setAlterState();
                } else if (obj == toButton) {
                    SimpleDateFormat df = null;

                    startCalendar(to.getText());
                    Date dt = calendarBox.getCalendar().getTime();

                    df = new SimpleDateFormat("dd MMMMMMMMMM yyyy");
                    to.setText(df.format(dt));
                    setAlterState();
                } else if (obj == loadButton) {
                    load();
                    index = isIdAvailable();
                    if (index >= 0) {
                        table.setRowSelectionInterval(index, index);
                    } else {
                        table.setRowSelectionInterval(0, 0);
                    }

                    saveButton.setRed(false);
                    saveButton.setEnabled(true);
                    delButton.setEnabled(true);
                } else if (obj == saveButton) {
                    boolean ret = false;

                    if ((index = isIdAvailable()) >= 0) {
                        ret = alterVacation(index);
                    } else {
                        ret = insertVacation();
                    }
                    if (ret) {
                        saveButton.setRed(false);
                        delButton.setEnabled(true);
                        save();
                        index = isIdAvailable();
                        table.setRowSelectionInterval(index, index);
                    }
                } else if (obj == delButton) {
                    removeVacation();
                }
            }
        }

        /**
         * Unsaved changes mark the save button red and disable delete. If the edited id is not in
         * the table, the selection is cleared, so that no existing row appears to be the one being
         * edited.
         */
        private void setAlterState() {
            if (testChanged()) {
                if (isIdAvailable() < 0) {
                    if (table.getRowCount() > 0) {
                        table.removeRowSelectionInterval(0, table.getRowCount() - 1);
                    }
                }
                saveButton.setRed(true);
                delButton.setEnabled(false);
            } else {
                saveButton.setRed(false);
                delButton.setEnabled(true);
            }
        }

        public void caretUpdate(CaretEvent e) {
            setAlterState();
        }

        public void actionPerformed(ActionEvent e) {
            setAlterState();
        }

        public boolean isSaved() {
            return true;
        }


    }

    public class ViewPlan extends JPanelExt {
        private final Border border = BorderFactory.createEtchedBorder();
        private final Dimension dimension = new Dimension(490, 50);
        TimePanel timePanel;

        public ViewPlan() {
            setPreferredSize(dimension);
            setMinimumSize(dimension);
            setMaximumSize(dimension);
            setLayout(new BorderLayout());
            setBorder(border);

            timePanel = new TimePanel();

            add(timePanel, BorderLayout.NORTH);
            add(new LinialPanel(), BorderLayout.CENTER);
        }

        /**
         * Start and end are truncated to int seconds before conversion to pixels.
         */
        public void update(DefaultListModel zoneListModel) {
            timePanel.clear();

            for (int i = 0; i < zoneListModel.size(); i++) {
                TimeZoneTMS timeZone = (TimeZoneTMS) zoneListModel.get(i);
                timePanel.addTimeZone((int) timeZone.getStartZone(), (int) timeZone.getEndZone());
            }
            repaint();
        }

        public void update(DayPlan dayPlan) {
            timePanel.clear();
            addTimeZone(dayPlan.getTimeZones());
        }

        public void clear() {
            timePanel.clear();
        }

        public void setTimeZone(int start, int ende) {
            timePanel.clear();
            timePanel.addTimeZone(start, ende);
            repaint();
        }

        public void setTimeZone(ArrayList<TimeZoneTMS> timeZones) {
            timePanel.clear();
            addTimeZone(timeZones);
        }

        public void addTimeZone(ArrayList<TimeZoneTMS> timeZones) {
            for (int i = 0; i < timeZones.size(); i++) {
                TimeZoneTMS timeZone = timeZones.get(i);
                timePanel.addTimeZone((int) timeZone.getStartZone(), (int) timeZone.getEndZone());
            }
            repaint();
        }

        public void addTimeZone(int start, int ende) {
            timePanel.addTimeZone(start, ende);
            repaint();
        }

        private class LinialPanel extends JPanelExt {
            private int xMax = 480;
            private int dx = xMax / 24;
            private int hLineLenght = 15;
            private int qLineLenght = 5;
            private int x0 = 5;

            /**
             * Draws the hour ruler. There are 25 hour ticks, 0 to 24, spaced dx = 480 / 24 = 20
             * pixels apart, with a label on every even hour. Then 96 quarter-hour ticks are drawn
             * 5 pixels apart, followed by a baseline 480 pixels long starting at x0.
             */
            public void paint(Graphics g) {
                super.paint(g);
                Graphics2D g2 = (Graphics2D) g;
                g2.setColor(Color.gray);
                g2.setFont(Defines.TMS_FONT_12);

                int x1 = x0;
                int y1 = 0;
                int x2 = x0;
                int y2 = 0;

                int xT = 0;
                y2 += hLineLenght;

                for (int i = 0; i < 25; i++) {
                    g2.setColor(Color.gray);
                    g2.drawLine(x1, y1, x2, y2);

                    // Hour 0 is already even, so the first test only repeats the second.
                    if (i == 0 | i % 2 == 0) {
                        g2.setColor(Color.darkGray);
                        g2.drawString(Integer.toString(i), xT, hLineLenght + 2);
                    }
                    xT += dx;

                    x2 = x1 + dx;
                    x1 = x2;
                }

                x1 = x0 + dx / 4;

                x2 = x0 + dx / 4;

                y1 = 0;
                y2 = qLineLenght;
                g2.setColor(Color.gray);

                for (int i = 0; i < 24 * 4; i++) {
                    g2.drawLine(x1, y1, x2, y2);

                    x2 = x1 + dx / 4;

                    x1 = x2;
                }

                x1 = x0;
                y1 = 0;
                x2 = x0 + xMax;

                y2 = 0;
                g2.drawLine(x1, y1, x2, y2);
            }
        }

        private class TimePanel extends JPanelExt implements MouseListener, MouseMotionListener {
            private int x0 = 5;
            private int y0 = 2;
            private int height = 15;
            private int maxWidth = 480;
            private int maxX = maxWidth + x0;
            /**
             * Seconds per pixel across a 24 hour day: 86400 / 480 = 180. This divides evenly, so
             * whole pixels map back to whole multiples of 180 seconds.
             */
            private int factor = 86400 / maxWidth;
            private ArrayList<Rectangle> rectangleList;
            private Rectangle redRec = new Rectangle(x0, y0, maxWidth, height);

            public Rectangle activRec;
            private State activState = State.OFF;
            private int startX = 0;
            private int startPoint = 0;
            private int startWidth;

            public TimePanel() {
                setPreferredSize(new Dimension(475, 20));
                setMinimumSize(new Dimension(475, 20));
                setMaximumSize(new Dimension(475, 20));
                rectangleList = new ArrayList<>();
            }

            public void paint(Graphics g) {
                super.paint(g);
                Graphics2D g2 = (Graphics2D) g;

                g2.setColor(Color.red);
                g2.draw(redRec);

                g2.setColor(Color.green);

                for (int i = 0; i < rectangleList.size(); i++) {
                    g2.draw(rectangleList.get(i));
                }
            }

            private void clear() {
                rectangleList.clear();
            }

            private void addTimeZone(int startTime, int endTime) {
                int x = 0;
                int widht = 0;

                Rectangle rectangle = null;

                rectangle = new Rectangle();

                if (startTime == -1 | endTime == -1) {
                    return;
                }
                if (rectangle == null) {
                    rectangle = new Rectangle();
                }
                x = startTime / factor;

                widht = (endTime / factor) - x;
                rectangle.setBounds(x + x0, y0, widht, this.height);
                rectangleList.add(rectangle);
            }

            public void mouseClicked(MouseEvent e) {
            }

            public void mouseEntered(MouseEvent e) {
            }

            public void mouseExited(MouseEvent e) {
            }

            /**
             * Stores the press position and the rectangle's geometry at that moment. mouseDragged
             * adds the total drag distance to these start values rather than to the current
             * bounds, so the shape does not drift while dragging.
             */
            public void mousePressed(MouseEvent e) {
                startX = e.getX();

                if (activRec != null && activState == State.MOVE) {
                    startPoint = activRec.x;
                } else if (activRec != null && activState == State.RESIZE_RIGHT) {
                    startWidth = activRec.width;
                } else if (activRec != null && activState == State.RESIZE_LEFT) {
                    startPoint = activRec.x;
                    startWidth = activRec.width;
                }
            }

            public void mouseReleased(MouseEvent e) {
            }

            /**
             * dif is measured from the press point, not from the previous drag event. Every bound
             * below is computed from the values saved in mousePressed.
             */
            public void mouseDragged(MouseEvent e) {
                int mouseX = e.getX();
                int dif = mouseX - startX;
                int istX = 0;
                int istWidht = 0;
                int x = 0;
                int w;

                if (activRec != null && activState == State.MOVE) {
                    istWidht = activRec.width;
                    x = startPoint + dif;

                    // A moved rectangle is clamped so it stays between x0 = 5 and maxX = 485 and
                    // keeps its width.
                    if (x + istWidht > maxX) {
                        x = maxX - istWidht;
                    }
                    if (x < x0) {
                        x = x0;
                    }
                    activRec.setBounds(x, y0, istWidht, height);
                    System.out.println(String.format("x=%d width=%d", x, istWidht));
                } else if (activRec != null && activState == State.RESIZE_RIGHT) {
                    istX = activRec.x;
                    istWidht = activRec.width;
                    x = startWidth + dif;

                    // The width may only grow until the right edge reaches maxX, and it never goes
                    // below zero.
                    if (x > maxX - istX) {
                        x = maxX - istX;
                    }
                    if (x < 0) {
                        x = 0;
                    }
                    activRec.setBounds(istX, y0, x, height);
                    System.out.println(String.format("x=%d width=%d", istX, x));
                } else if (activRec != null && activState == State.RESIZE_LEFT) {
                    istWidht = activRec.width;
                    x = startPoint + dif;
                    w = startWidth - dif;

                    // If dragging left-to-right would make the width negative, the width becomes
                    // zero and the left edge stays where it is. If the left edge would pass x0, it
                    // is pinned at x0 and the current width is kept.
                    if (w < 0) {
                        w = 0;
                        x = activRec.x;
                    }
                    if (x < x0) {
                        x = x0;
                        w = istWidht;
                    }
                    activRec.setBounds(x, y0, w, height);
                    System.out.println(String.format("x=%d width=%d", x, w));
                }

                // Listeners are told about the change on every drag step, not only on release.
                fireActionEvent("Changed");
                repaint();
            }

            /**
             * Maps pixels back to seconds by the same 180 seconds per pixel. For example, x = 25
             * gives 4500.
             */
            private long getStartTime() {
                return activRec.x * factor;
            }

            /**
             * The right edge (x + width) in pixels, times 180 seconds.
             */
            private long getEndTime() {
                return (activRec.width + activRec.x) * factor;
            }

            /**
             * Each rectangle is split into three hover zones. The inner part, more than 3 pixels
             * from both edges, moves it. The 3 pixels inside the left edge resize from the left,
             * and the 3 pixels inside the right edge resize from the right. Every rectangle in the
             * list is tested in turn and each one overwrites activRec and activState, so the
             * result comes from the last rectangle in the list. Points exactly on an edge or a
             * zone border fall into the reset branch.
             */
            public void mouseMoved(MouseEvent e) {
                int x = e.getPoint().x;
                int inset = 3;

                for (int i = 0; i < rectangleList.size(); i++) {
                    Rectangle rec = rectangleList.get(i);

                    if (rec != null) {
                        if (x > rec.getMinX() + inset && x < rec.getMaxX() - inset) {
                            setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

                            activRec = rec;
                            activState = State.MOVE;
                        } else if (x > rec.getMinX() && x < rec.getMinX() + inset) {
                            setCursor(Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR));

                            activRec = rec;
                            activState = State.RESIZE_LEFT;
                        } else if (x > rec.getMaxX() - inset && x < rec.getMaxX()) {
                            setCursor(Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR));

                            activRec = rec;
                            activState = State.RESIZE_RIGHT;
                        } else {
                            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                            activRec = null;
                            activState = State.OFF;
                        }
                    }
                }
            }
        }
    }

    /**
     * RESIZE is not set by any of the mouse handlers shown here.
     */
    private enum State {
        MOVE, RESIZE, OFF, RESIZE_LEFT, RESIZE_RIGHT;
    }
}
