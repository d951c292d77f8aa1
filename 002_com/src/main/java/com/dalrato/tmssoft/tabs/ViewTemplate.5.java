package com.dalrato.tmssoft.tabs;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.NonCommaTextField;
import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.panel.JLabelBlack;
import com.dalrato.tmssoft.panel.JPanelExt;
import com.dalrato.tmssoft.panel.SavedInterface;
import com.dalrato.tmssoft.panel.dialogs.CalendarBox;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.tool.Vacation;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ViewTemplate extends JPanelExt implements ChangeListener, ItemListener {

  public interface IniInterface {
    public void ini();

    public Component getComponent();

    public String getTabText();
  }

  // ------------------------------------------------------------------------------------------------------------------------------------------------------------
  // -- Vacations

  private class VacationPanel implements ActionListener, CaretListener, SavedInterface, IniInterface {

    private MyTable table = null;
    private TmsButton loadButton;
    private TmsButton saveButton;
    private Component component;
    private ArrayList vacations = null;
    private int newIndex;
    private JTextField from;
    private JTextField to;
    private JTextField id;

    private NonCommaTextField description;
    private String fromOld = "";
    private String toOld = "";
    private String idOld = "";
    private String descriptionOld = "";

    private TmsButton delButton;
    private TmsButton fromButton;
    private TmsButton toButton;
    private TmsButton idButton;
    private CalendarBox calendarBox = null;
    private ButtonListener buttonListener;

    private JPanel buildSetingsPanel() {
      GridBagConstraints gbc;
      GridBagLayout gbl = new GridBagLayout();
      JPanel headPanel = createPanel(gbl);
      headPanel.setPreferredSize(new Dimension(500, 400));

      JLabelBlack fromLabel;
      JLabelBlack toLabel;

      // The date and id fields are read-only. Their values only come from a selected vacation or
      // from the calendar and new-id buttons through buttonListener.
      from = new JTextField(15);
      from.setEditable(false);
      to = new JTextField(15);
      to.setEditable(false);
      description = new NonCommaTextField(30);
      description.setPreferredSize(new Dimension(100, 20));
      description.setMaximumSize(new Dimension(100, 20));

      JLabelBlack descriptionLabel = new JLabelBlack(978);
      JLabelBlack idLabel = new JLabelBlack(1683);
      id = new JTextField(3);
      id.setEditable(false);

      // calendar buttons for the period and the button for a new id
      fromButton = new TmsButton(Defines.CAL_1_DAY);
      toButton = new TmsButton(Defines.CAL_1_DAY);
      idButton = new TmsButton(ReadIni.getText(1783));
      idButton.setIcon(Defines.NEW);

      idButton.setPreferredSize(new Dimension(220, 25));

      fromButton.setToolTipText(ReadIni.getText(1784));
      toButton.setToolTipText(ReadIni.getText(1785));
      idButton.setToolTipText(ReadIni.getText(1783));

      fromButton.setPreferredSize(new Dimension(25, 20));
      fromButton.setMaximumSize(new Dimension(25, 20));
      toButton.setPreferredSize(new Dimension(25, 20));
      toButton.setMaximumSize(new Dimension(25, 20));
      setDimension(idButton, new Dimension(150, 20));

      from.setMinimumSize(new Dimension(90, 20));
      to.setMinimumSize(new Dimension(90, 20));

      // add listeners to buttons
      fromButton.addActionListener(buttonListener);
      toButton.addActionListener(buttonListener);
      idButton.addActionListener(buttonListener);

      fromLabel = new JLabelBlack(1679);
      toLabel = new JLabelBlack(1680);

      int gx = 0, gy = 0;
      // first row
      gbc = makegbc(gx++, gy, 1, 1, 0, 0);
      headPanel.add(idLabel, gbc);
      gbc = makegbc(gx++, gy, 1, 1, 0, 0);
      headPanel.add(id, gbc);
      gbc = makegbc(gx++, gy, 2, 1, 0, 0);
      headPanel.add(idButton, gbc);
      // second row
      gx = 0;
      gbc = makegbc(gx++, ++gy, 1, 1, 0, 0);
      headPanel.add(descriptionLabel, gbc);
      // The description field spans 5 columns to run under the id, button and date cells.
      gbc = makegbc(gx++, gy, 5, 1, 0, 0);
      headPanel.add(description, gbc);

      // third row
      gx = 0;
      gbc = makegbc(gx++, ++gy, 1, 1, 0, 0);
      headPanel.add(fromLabel, gbc);
      gbc = makegbc(gx++, gy, 1, 1, 0, 0);
      headPanel.add(from, gbc);
      gbc = makegbc(gx++, gy, 1, 1, 0, 0);
      headPanel.add(fromButton, gbc);
      gbc = makegbc(gx++, gy, 1, 1, 0, 0);
      // Adds a 20 px left gap that visually separates the "to" group from the "from" group.
      gbc.insets = new Insets(2, 20, 2, 2);
      headPanel.add(toLabel, gbc);
      gbc = makegbc(gx++, gy, 1, 1, 0, 0);
      headPanel.add(to, gbc);
      gbc = makegbc(gx, gy, 1, 1, 0, 0);
      headPanel.add(toButton, gbc);

      return headPanel;
    }

    /**
     * Every cell gets 2 px insets, 5 px internal padding, west anchoring and horizontal fill.
     * Callers only change the insets where they need extra space.
     */
    private GridBagConstraints makegbc(int x, int y, int width, int height, double weightx, double weighty) {
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.gridx = x;
      gbc.gridy = y;
      gbc.gridwidth = width;
      gbc.gridheight = height;
      gbc.weightx = weightx;
      gbc.weighty = weighty;
      gbc.insets = new Insets(2, 2, 2, 2);
      gbc.ipadx = 5;
      gbc.ipady = 5;
      gbc.anchor = GridBagConstraints.WEST;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      return gbc;
    }

    public Component getComponent() {
      return component;
    }

    public JScrollPane buildTablePanel() {
      JScrollPane jScrollPane;

      jScrollPane = new JScrollPane();

      table = new MyTable();
      jScrollPane.getViewport().add(table);
      jScrollPane.getViewport().setBackground(Defines.PANEL_BACKGROUND);
      return jScrollPane;
    }

    /**
     * All three buttons share buttonListener, so that listener must exist before this panel is
     * built.
     */
    public JPanel buildButtonsPanel() {
      JPanel panel;

      panel = createPanel(null);

      loadButton = new TmsButton(173);
      loadButton.setPreferredSize(new Dimension(160, 30));

      saveButton = new TmsButton(23);
      saveButton.setPreferredSize(new Dimension(160, 30));

      delButton = new TmsButton(1117);
      delButton.setPreferredSize(new Dimension(160, 30));

      loadButton.setIcon(Defines.DB_UPDATE);
      saveButton.setIcon(Defines.DB_COMIT);
      delButton.setIcon(Defines.DB_REMOVE);

      loadButton.setToolTipText(ReadIni.getText(1475));
      saveButton.setToolTipText(ReadIni.getText(1474));
      delButton.setToolTipText(ReadIni.getText(1476));

      delButton.addActionListener(buttonListener);
      loadButton.addActionListener(buttonListener);
      saveButton.addActionListener(buttonListener);

      panel.add(saveButton);
      panel.add(loadButton);

      panel.add(delButton);
      return panel;
    }

    /**
     * Saves all vacations to the database.
     */
    private void save() {
      Vacation vacation;

      // Every vacation is written on each save, whether or not it changed.
      for (int i = 0; i < vacations.size(); i++) {
        vacation = (Vacation) vacations.get(i);
        vacation.saveVacation();
        // Called on each pass, but it reads the same fields every time, so only the last call
        // matters.
        updateLastValue();
      }
    }

    public void ini() {
      if (vacations == null) {
        vacations = new ArrayList(20);
      }
      loadVacations();
      table.updateRows();
      try {
        // With no rows loaded, selecting row 0 throws IllegalArgumentException. The exception is
        // ignored, so an empty list just leaves nothing selected.
        table.setRowSelectionInterval(0, 0);
      } catch (IllegalArgumentException e) {
      }
      updateLastValue();
    }

    /**
     * Same as ini, but the current row selection is not reset.
     */
    private void load() {
      if (vacations == null) {
        vacations = new ArrayList(20);
      }
      loadVacations();
      table.updateRows();
      updateLastValue();
    }

    public boolean testChanged() {
      // test if values have changed
      if (!fromOld.equalsIgnoreCase(from.getText())) {
        return true;
      } else if (!toOld.equalsIgnoreCase(to.getText())) {
        return true;
      } else if (!idOld.equalsIgnoreCase(id.getText())) {
        return true;
      } else if (!descriptionOld.equalsIgnoreCase(description.getText())) {
        return true;
      }
      return false;
    }

    /**
     * Takes the current field values as the new baseline for testChanged. Call it after loading or
     * saving so unsaved changes are not reported by mistake.
     */
    public void updateLastValue() {
      fromOld = from.getText();
      toOld = to.getText();
      idOld = id.getText();
      descriptionOld = description.getText();
    }

    /**
     * Sets the baseline from a vacation instead of the fields. The selection listener calls this
     * before filling the fields, so a selection change alone does not count as an edit.
     */
    public void updateLastValue(Vacation vacation) {

      idOld = vacation.getId();
      descriptionOld = vacation.getDescription();
      fromOld = vacation.getDateFromLongStr();
      toOld = vacation.getDateToLongStr();
    }

    /**
     * Empty body; nothing calls this method here, and rows are removed in removeVacation.
     */
    private void removeSelectedVacation(int row) {
    }

    private void removeVacation() {
      new FastSQL();
      int index = table.getSelectedRow();
      if (index < 0) {
        ErrorMessage error = new ErrorMessage();
        error.setError(ReadIni.getText(3028), true);
        return;
      }
      String query;
      String id = ((Vacation) vacations.get(index)).getId();

      // A vacation that doors still use is never deleted; the user only sees how many doors use
      // it.
      HashMap<String, String> doors = DbTool.isVacationUsed(id);
      int counter = doors.size();
      if (counter > 0) {
        ErrorMessage error = new ErrorMessage();
        error.setError(ReadIni.getText(1675, new String[] { Integer.toString(counter) }), true);
        return;
      }
      // The id is appended to the SQL text without quotes, so it has to be numeric text.
      query = new StringBuilder(" DELETE FROM Vacationlist WHERE Id =").append(id).toString();

      FastSQL.executeUpdate(query);
      // The list entry is removed only after the delete statement has run, so the table does not
      // drop a row that was never deleted.
      vacations.remove(index);
      table.updateRows();
      // Selects the row above the deleted one, or the first row when the top row was deleted. When
      // the list is now empty, setRowSelectionInterval(0, 0) throws IllegalArgumentException,
      // which is not caught here.
      if (--index >= 0) {
        table.setRowSelectionInterval(index, index);
      } else {
        table.setRowSelectionInterval(0, 0);
      }
    }

    /**
     * Replaces the vacation at the given index with the entered values.
     * 
     * @param index - index of this vacation to be altered
     * @return true if vacation was changed
     */
    private boolean alterVacation(int index) {
      boolean ret = false;
      // test if dates are correct
      if (isToLaterFrom()) {
        // ask before changing a vacation that is used by doors
        HashMap<String, String> doors;
        doors = DbTool.isVacationUsed(id.getText());
        int counter = doors.size();
        if (counter > 0) {
          // Cancelling leaves both the list and the doors unchanged and returns false.
          if (!Tools.askYesCancel(1686)) {
            return ret;
          }
        }
        if (!from.getText().equals("") && !to.getText().equals("")) {
          String descr = description.getText();
          // An empty description is replaced by the default text followed by the id. Saved
          // vacations therefore always have a description.
          if (descr.equals("")) {
            descr = new StringBuilder(String.valueOf(ReadIni.getText(1676))).append(" ").append(id.getText()).toString();
          }
          Vacation vacation = new Vacation();
          vacation.setId(id.getText());
          vacation.setDateFromLong(from.getText());
          vacation.setDateToLong(to.getText());
          vacation.setDescription(descr);
          vacations.set(index, vacation);
          table.updateRows();
          saveButton.setRed(true);
          ret = true;
          // Only reached once the new values are stored in the list. The doors returned above are
          // then marked for sending.
          DbTool.updateToSend(doors);
        } else if (from.getText().equals("")) {
          ErrorMessage error = new ErrorMessage();
          error.setError(ReadIni.getText(1688), true);
          ret = false;
        } else if (to.getText().equals("")) {
          ErrorMessage error = new ErrorMessage();
          error.setError(ReadIni.getText(1689), true);
          ret = false;
        }
      } else {
        ErrorMessage error = new ErrorMessage();
        error.setError(ReadIni.getText(1687, new String[] { from.getText() }), true);
        ret = false;
      }
      return ret;
    }

    /**
     * Finds the lowest unused id, assuming the list is sorted by ascending id as loadVacations
     * reads it. For ids 1, 2, 4 the loop stops at i = 2 and returns 3. For an empty list it
     * returns 1 with newIndex 0.
     */
    private int getFreeEntry() {
      int max = 65000;
      int val = 1;
      int i = 0;
      while (i < vacations.size()) {
        // val stops growing past max, so the search ends once every id up to max is taken. The
        // loop then breaks and returns max + 1.
        if (((Vacation) vacations.get(i)).getIntId() == val && val <= max) {
          val++;
          i++;
        } else {
          break;
        }
      }
      // newIndex is where insertVacation adds the new entry, so the list stays in id order. It is
      // only valid until the list is changed again.
      newIndex = i;
      return val;
    }

    public int isIdAvailable() {
      int i = -1;
      Vacation vacation;

      for (i = 0; i < vacations.size(); i++) {
        vacation = (Vacation) vacations.get(i);
        // Null entries are skipped. A match returns the list position, not the id.
        if (vacation != null) {
          if (vacation.getId().equals(id.getText())) {
            return i;
          }
        }
      }
      return -1;
    }

    /**
     * Tests if new time period can be added, only unique periods can be
     * added.
     * 
     * @return id of an existing vacation with the same period, otherwise
     *         return -1
     */
    public int isAvailable() {
      int i = 0;
      Vacation vacation;

      for (i = 0; i < vacations.size(); i++) {
        vacation = (Vacation) vacations.get(i);
        if (vacation != null) {
          if (vacation.getDateFromLongStr().equals(from.getText()) && vacation.getDateToLongStr().equals(to.getText())) {
            return vacation.getIntId();
          }
        }
      }
      return -1;
    }

    private boolean isToLaterFrom() {
      boolean ret = false;
      long dateFrom = Vacation.textToLong(from.getText());
      long dateTo = Vacation.textToLong(to.getText());
      // Strictly later: a period whose start and end are equal is rejected.
      ret = dateFrom < dateTo;
      return ret;
    }

    private boolean insertVacation() {
      boolean ret = false;
      int idOld = 0;
      if (!from.getText().equals("") && !to.getText().equals("")) {
        // isAvailable returns the id of a vacation with exactly the same period, or -1. Any
        // positive id means a duplicate, and nothing is added.
        if ((idOld = isAvailable()) <= 0) {
          if (isToLaterFrom()) {
            String descr = description.getText();
            if (descr.equals("")) {
              descr = new StringBuilder(String.valueOf(ReadIni.getText(1676))).append(" ").append(id.getText()).toString();
            }
            Vacation vacation = new Vacation();
            vacation.setId(id.getText());
            vacation.setDateFromLong(from.getText());
            vacation.setDateToLong(to.getText());
            vacation.setDescription(descr);
            // Adds at newIndex, so getFreeEntry must have run first. Otherwise the entry lands at
            // a stale position.
            vacations.add(newIndex, vacation);

            table.updateRows();
            saveButton.setRed(true);
            ret = true;
          } else {
            ErrorMessage error = new ErrorMessage();
            error.setError(ReadIni.getText(1687, new String[] { from.getText() }), true);
            ret = false;
          }
        } else {
          ErrorMessage error = new ErrorMessage();
          error.setError(ReadIni.getText(1685, new String[] { from.getText(), to.getText(), Integer.toString(idOld) }), true);
          ret = false;
        }
      } else if (from.getText().equals("")) {
        ErrorMessage error = new ErrorMessage();
        error.setError(ReadIni.getText(1688), true);
        ret = false;
      } else if (to.getText().equals("")) {
        ErrorMessage error = new ErrorMessage();
        error.setError(ReadIni.getText(1689), true);
        ret = false;
      }
      return ret;
    }

    private void startCalendar(String text) {
      if (calendarBox == null) {
        calendarBox = new CalendarBox(JOptionPane.getFrameForComponent(component), ReadIni.getText(986), true);
      }
      Date dt = new Date();
      // The pattern must match the text the date fields show. Text that does not parse is reported
      // through ErrorMessage, and the calendar is not shown.
      SimpleDateFormat df = new SimpleDateFormat("dd MMMMMMMMMM yyyy");
      try {
        Calendar calendar = Calendar.getInstance();
        // Empty text leaves the calendar at the current date.
        if (!text.equals("")) {
          dt = df.parse(text);
          calendar.setTime(dt);
        }
        calendarBox.setCalendar(calendar);
        calendarBox.setVisible(true);
      } catch (Exception exp) {
        ErrorMessage error = new ErrorMessage();
        error.setError(exp, true);
      }
    }

    private void loadVacations() {
      ResultSet rs;
      Vacation vacation;
      FastSQL sql = new FastSQL();
      Statement stmt = FastSQL.getStatement();
      try {
        // The list is cleared before the query runs. If the query fails, the list stays empty or
        // only partly filled.
        vacations.clear();

        // Ordering by Id is what getFreeEntry and the newIndex insert position rely on.
        rs = sql.getResultSet(stmt, " SELECT * FROM VacationList Order by Id");
        while (rs.next()) {
          vacation = new Vacation();
          vacation.setId(rs.getString("Id"));
          vacation.setDescription(rs.getString("description"));
          vacation.setDateFromLong(rs.getLong("dateFromLong"));
          vacation.setDateToLong(rs.getLong("dateToLong"));
          vacations.add(vacation);
        }
      } catch (SQLException e) {
        FastSQL.testDatabaseLost(e);
        ErrorMessage error = new ErrorMessage();
        error.setError(e, true);
      }
      // The statement is released on both success and SQL failure. Other exceptions skip the
      // release.
      FastSQL.releaseStatement(stmt);
    }

    private void updateSetings(Vacation vacation) {
      id.setText(vacation.getId());
      description.setText(vacation.getDescription());
      from.setText(vacation.getDateFromLongStr());
      to.setText(vacation.getDateToLongStr());
    }

    private void updateSetings() {
      // Expects a selected row. With none, getSelectedRow returns -1 and get throws.
      Vacation vacation = (Vacation) vacations.get(table.getSelectedRow());
      id.setText(vacation.getId());
      description.setText(vacation.getDescription());
      from.setText(vacation.getDateFromLongStr());
      to.setText(vacation.getDateToLongStr());
    }

    public void setSelectionListener() {
      ListSelectionModel rowSM = table.getSelectionModel();
      rowSM.addListSelectionListener(new ListSelectionListener() {
        public void valueChanged(ListSelectionEvent e) {
          // Ignore extra messages.
          if (e.getValueIsAdjusting())
            return;

          ListSelectionModel lsm = (ListSelectionModel) e.getSource();
          if (lsm.isSelectionEmpty()) {
            // no rows are selected
          } else {
            int viewIndex = 0;
            viewIndex = lsm.getMinSelectionIndex();
            // The check guards against a selection index outside the list while the table and list
            // are out of step.
            if (viewIndex < vacations.size()) {
              Vacation vacation = (Vacation) vacations.get(viewIndex);
              // The caret listener is detached while the fields are filled, so programmatic text
              // changes do not trigger its handler. It is attached again afterwards.
              removeListener();
              updateLastValue(vacation);
              updateSetings(vacation);
              addListener();
            }
          }
        }
      });
    }

    /**
     * Detaches the caret listener while the fields are updated.
     */
    private void removeListener() {
      description.removeCaretListener(this);
    }

    /**
     * Reattaches the caret listener to the description field.
     */
    private void addListener() {
      description.addCaretListener(this);
    }

  }

}
