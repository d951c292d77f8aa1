/*
 * Lets the user pick a vacation entry for the parent PanelVacation and also maintain the
 * VacationList table. It loads every row into a JList, copies the selected row into the from, to
 * and description fields, and inserts, replaces or deletes rows with SQL built from those fields.
 * Every button, including the two date pickers, goes through one ButtonListener. The selection
 * handler stores the chosen row's numeric id in the shared id field, which removeVacation and
 * alterVacation then use, so a row must be selected before those run. Dates are kept as text
 * holding a day and a full month name, with no year.
 */
package com.dalrato.tmssoft.panel.dialogs;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.NonCommaTextField;
import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.layout.PanelVacation;
import com.dalrato.tmssoft.panel.JLabelBlack;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.tool.Vacation;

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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.swing.DefaultListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class VacationAssignDialog extends JDialog implements ActionListener {

	/**
	 * Fixed dialog size; the dialog is not resizable, so the grid and list must fit in 480 by 520
	 * pixels.
	 */
	private Dimension maxFrameSize = new Dimension(480, 520);

	private TmsButton assignButton, cancelButton;
    /**
     * Declared as Object but cast to PanelVacation when assigning or altering, so the constructor
     * argument must be a PanelVacation for those actions to work.
     */
    private Object parent;
	/**
	 * Reference to this dialog, used by startCalendar to find the owning frame for the calendar
	 * box.
	 */
	private VacationAssignDialog instance;
	private JList vacationList = null;
	private ArrayList vacations = null;
	private DefaultListModel listModel = null;
	/**
	 * Numeric id of the row last selected in the list, set by SharedListSelectionHandler;
	 * insertVacation does not change it.
	 */
	private int id;
	/**
	 * Set by the assign and delete buttons from the list selection and cleared by cancel; callers
	 * read it through getSelectedVacation.
	 */
	private Vacation selectedVacation;
	private JTextField from, to;
	private NonCommaTextField description;
	private TmsButton fromButton, toButton, alterButton, newButton, delButton;

	private ButtonListener buttonListener;

	private CalendarBox calendarBox = null;

	public VacationAssignDialog(Object parent) {
		// Modal dialog owned by the shared root frame, so a caller's setVisible(true) blocks until
		// assign or cancel hides it.
		super(JOptionPane.getRootFrame(), "", true);
		instance = this;
		this.parent = parent;
		setTitle(ReadIni.getText(1676));
		getContentPane().add(createContentPane());
		setDialogSize();
		setResizable(false);
	}

	/**
	 * Implemeting ActionListener
	 */
	public void actionPerformed(ActionEvent e) {
	}

	private void setDialogSize() {
		setSize(maxFrameSize);
		// Centres the dialog over the main application frame.
		setLocationRelativeTo(Defines.tmsFrame);
	}

	private JPanel createContentPane() {
		// Created before either panel is built because makeHeaderPanel and the bottom buttons all
		// register this one listener.
		buttonListener = new ButtonListener();

		JPanel panel = new JPanel(new BorderLayout(5,5));
		JPanel buttoPanel = new JPanel();
		JPanel headPanel = makeHeaderPanel();
		Component centerPanel = createCenterPanel();

		assignButton = new TmsButton(5);
		cancelButton = new TmsButton(31);

		assignButton.addActionListener(buttonListener);
		cancelButton.addActionListener(buttonListener);

		buttoPanel.add(assignButton);
		buttoPanel.add(cancelButton);

		panel.add(headPanel, BorderLayout.NORTH);
		panel.add(centerPanel, BorderLayout.CENTER);
		panel.add(buttoPanel, BorderLayout.SOUTH);
		return panel;
	}

    private Component createCenterPanel() {
        JScrollPane scrollPane = new JScrollPane();
        // Builds the JList and fills it from the database before the scroll pane wraps it.
        loadVacationList();
        scrollPane.getViewport().setView(vacationList);
        return scrollPane;
    }

    private JPanel makeHeaderPanel() {
        GridBagLayout gbl = new GridBagLayout();
        JPanel headPanel = new JPanel(gbl);
        from = new JTextField(15);
        from.setEditable(false);
        to = new JTextField(15);
        to.setEditable(false);

        description = new NonCommaTextField(70);

        fromButton = new TmsButton(">>");
        toButton = new TmsButton(">>");
        alterButton = new TmsButton(1119);
        newButton = new TmsButton(1118);
        delButton = new TmsButton(1117);

        from.setMinimumSize(new Dimension(80, 20));
        to.setMinimumSize(new Dimension(80, 20));

        JLabelBlack fromLabel = new JLabelBlack(ReadIni.getText(1679));
        JLabelBlack toLabel = new JLabelBlack(ReadIni.getText(1680));

        fromButton.setPreferredSize(new Dimension(25, 20));
        toButton.setPreferredSize(new Dimension(25, 20));

        // Row 0 holds the from label, field and picker in columns 0 to 2 and the to group in
        // columns 5 to 7; row 1 is the description spanning 9 columns; row 2 holds the delete, new
        // and alter buttons in columns 5, 6 and 7 to 8.
        GridBagConstraints gbc = makegbc(0, 0, 1, 1, 0.0, 0.0);
        headPanel.add(fromLabel, gbc);

        gbc = makegbc(1, 0, 1, 1, 0.0, 0.0);
        headPanel.add(from, gbc);

        gbc = makegbc(2, 0, 1, 1, 0.0, 0.0);
        headPanel.add(fromButton, gbc);

        gbc = makegbc(5, 0, 1, 1, 0.0, 0.0);
        // Replaces the default 2-pixel left inset with 20 to separate the to group from the from
        // group.
        gbc.insets = new Insets(2, 20, 2, 2);
        headPanel.add(toLabel, gbc);

        gbc = makegbc(6, 0, 1, 1, 0.0, 0.0);
        headPanel.add(to, gbc);

        gbc = makegbc(7, 0, 1, 1, 0.0, 0.0);
        headPanel.add(toButton, gbc);

        gbc = makegbc(0, 1, 9, 1, 0.0, 0.0);
        headPanel.add(description, gbc);

        gbc = makegbc(7, 2, 2, 1, 0.0, 0.0);
        headPanel.add(alterButton, gbc);
        gbc = makegbc(6, 2, 1, 1, 0.0, 0.0);
        headPanel.add(newButton, gbc);
        gbc = makegbc(5, 2, 1, 1, 0.0, 0.0);
        headPanel.add(delButton, gbc);

        fromButton.addActionListener(buttonListener);
        toButton.addActionListener(buttonListener);
        alterButton.addActionListener(buttonListener);
        newButton.addActionListener(buttonListener);
        delButton.addActionListener(buttonListener);

        return headPanel;
    }

    /**
     * Each call returns a fresh constraints object with 2-pixel insets, 5-pixel internal padding,
     * west anchor and horizontal fill; callers change the insets only where they need a different
     * gap.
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

	/**
	 * The JList, its model, renderer and selection listener are created only on the first call;
	 * each call then reloads the rows from the database and rebuilds the model in Id order.
	 */
	private void loadVacationList() {
	    if (vacationList == null) {
	        listModel = new DefaultListModel();
            vacationList = new JList(listModel);
            vacationList.setCellRenderer(new MyCellRenderer());
            ListSelectionModel listSelectionModel = vacationList.getSelectionModel();
            listSelectionModel.addListSelectionListener(new SharedListSelectionHandler());
	    }

        if (vacations == null) {
            vacations = new ArrayList(50);
        }
        getVacations();

        // Clearing the model before refilling stops rows from being listed twice on a reload.
        listModel.removeAllElements();

        for (int i = 0; i < vacations.size(); i++) {
            Vacation vacation = (Vacation) vacations.get(i);
            listModel.addElement(vacation);
        }
	}

    /**
     * Replaces the contents of vacations with every VacationList row ordered by Id; on an
     * SQLException the list keeps whatever rows were read before the failure.
     */
    private void getVacations() {
        ResultSet rs = null;
        FastSQL sql = new FastSQL();
        Statement stmt = sql.getStatement();
        try {
            // Cleared inside the try so a reload never appends to the previous rows.
            vacations.clear();
            rs = sql.getResultSet(stmt, " SELECT * FROM VacationList Order by Id");
            while (rs.next()) {
                Vacation vacation = new Vacation();
                vacation.setId(rs.getString("Id"));
                vacation.setDescription(rs.getString("description"));
                vacation.setDateFrom(rs.getString("dateFrom"));
                vacation.setDateTo(rs.getString("dateTo"));
                vacations.add(vacation);
            }
        } catch (SQLException e) {
            FastSQL.testDatabaseLost(e);
        }
        // Reached both after a normal read and after a caught SQLException, so the statement is
        // always returned.
        sql.releaseStatement(stmt);
    }

    /**
     * Deletes the VacationList row whose id was last selected, but only when no row in the
     * Vacation table carries that id.
     */
    private void removeVacation() {
        FastSQL sql = new FastSQL();
        Statement stmt = sql.getStatement();
        try {
            ResultSet rs = sql.getResultSet(stmt, " SELECT COUNT(id) AS Counter FROM Vacation WHERE id = " + id);
            if (rs.next()) {
                // A count above zero means the entry is still in use; the error text receives the
                // count and the method returns without deleting.
                if (rs.getInt("Counter") > 0) {
                    ErrorMessage error = new ErrorMessage();
                    error.setError(ReadIni.getText(1675, new String[] {rs.getString("Counter")}) , true);

                    sql.releaseStatement(stmt);
                    return;
                }
            }
        } catch (SQLException e) {
            FastSQL.testDatabaseLost(e);
            ErrorMessage error = new ErrorMessage();
            error.setError(e, true);
            sql.releaseStatement(stmt);
            return;
        }

        String query = " DELETE FROM Vacationlist WHERE Id =" + id;
        sql.executeUpdate(query);
        sql.releaseStatement(stmt);

        // Assumes the list selection is still the row that set id, since the model entry is
        // removed by the selected index.
        listModel.removeElementAt(vacationList.getSelectedIndex());
    }

    // Escapes backslashes and single quotes for use inside a quoted SQL literal
    private static String escapeSql(String value) {
        return value.replace("\\", "\\\\").replace("'", "''");
    }

    /**
     * Replaces the selected row with the current field values, keeping its id, after checking that
     * a row is selected and that the from date is strictly before the to date.
     */
    private void alterVacation() {
         int index = vacationList.getSelectedIndex();
         if (index >= 0) {
             if (isToLaterFrom()) {
                 Vacation oldVacation = (Vacation) listModel.getElementAt(index);
                 // Changing either date of an existing entry needs a yes from the user; cancelling
                 // leaves the database and list untouched.
                 if (!from.getText().equals(oldVacation.getDateFrom()) || !to.getText().equals(oldVacation.getDateTo())) {
                     if (!Tools.askYesCancel(1686)) {
                         return;
                     }
                 }

                 if (!from.getText().equals("") && !to.getText().equals("")) {
                     String descr = description.getText();
                     if (descr.equals("")) {
                         // An empty description defaults to the dialog title text, a space and the
                         // id, so id 7 gives the title followed by " 7".
                         descr = ReadIni.getText(1676) + " " + id;
                     }

                     FastSQL sql = new FastSQL();
                     // REPLACE INTO overwrites the row that already has this Id, so the entry
                     // keeps its position and identity.
                     String query = " REPLACE INTO Vacationlist (Id, DateFrom, DateTo, Description) VALUES(" +
                                     id + ",'" + from.getText() + "','" + to.getText() + "','" + escapeSql(descr) + "')";
                     sql.executeUpdate(query);

                     Vacation vacation = new Vacation();
                     vacation.setId(Integer.toString(id));
                     vacation.setDateFrom(from.getText());
                     vacation.setDateTo(to.getText());
                     vacation.setDescription(descr);
                     listModel.setElementAt(vacation, vacationList.getSelectedIndex());

                     PanelVacation panelVacation = (PanelVacation) parent;
                     // The parent panel is told of the new values so it can refresh its own copy.
                     panelVacation.updateVacation(vacation);
                 } else if (from.getText().equals("")) {
                      ErrorMessage error = new ErrorMessage();
                      error.setError(ReadIni.getText(1688), true);
                 } else if (to.getText().equals("")) {
                     ErrorMessage error = new ErrorMessage();
                     error.setError(ReadIni.getText(1689), true);
                 }
             } else {
                 ErrorMessage error = new ErrorMessage();
                 error.setError(ReadIni.getText(1687, new String[] {from.getText()}), true);
             }
         } else {
             ErrorMessage error = new ErrorMessage();
             error.setError(ReadIni.getText(3028), true);
         }
    }

    /**
     * Adds a new row when both dates are filled, no list entry has the same from and to text, and
     * from is strictly before to.
     */
    private void insertVacation() {
         if (!from.getText().equals("") && !to.getText().equals("")) {
             if (!isAvailable()) {
                 if (isToLaterFrom()) {
                     // Local id shadows the field, so the selection's id stays as it was.
                     int id = 0;

                     FastSQL sql = new FastSQL();
                     Statement stmt = sql.getStatement();
                     try {
                         ResultSet rs = sql.getResultSet(stmt, " SELECT MAX(ID) AS id FROM Vacationlist");
                         if (rs.next()) {
                             // The new id is one above the current maximum, so ids 1 and 3 give 4;
                             // on an empty table MAX returns NULL, getInt reads it as 0 and the
                             // new id is 1.
                             id = rs.getInt("id") + 1;
                         } else {
                             id = 1;
                         }
                         String descr = description.getText();
                         if (descr.equals("")) {
                             descr = ReadIni.getText(1676) + " " + id;
                         }

                         String query = " REPLACE INTO Vacationlist (Id, DateFrom, DateTo, Description) VALUES(" +
                                         id + ",'" + from.getText() + "','" + to.getText() + "','" + escapeSql(descr) + "')";

                         sql.executeUpdate(query);

                         Vacation vacation = new Vacation();
                         vacation.setId(Integer.toString(id));
                         vacation.setDateFrom(from.getText());
                         vacation.setDateTo(to.getText());
                         vacation.setDescription(descr);
                         // The new entry is appended to the end of the list and is not selected.
                         listModel.addElement(vacation);
                     } catch (SQLException e) {
                         FastSQL.testDatabaseLost(e);
                         ErrorMessage error = new ErrorMessage();
                         error.setError(e, true);
                     }
                     sql.releaseStatement(stmt);
                 } else {
                     ErrorMessage error = new ErrorMessage();
                     error.setError(ReadIni.getText(1687, new String[] {from.getText()}), true);
                 }
             } else {
                 ErrorMessage error = new ErrorMessage();
                 error.setError(ReadIni.getText(1685), true);
             }
         } else if (from.getText().equals("")) {
             ErrorMessage error = new ErrorMessage();
             error.setError(ReadIni.getText(1688), true);
         } else if (to.getText().equals("")) {
             ErrorMessage error = new ErrorMessage();
             error.setError(ReadIni.getText(1689), true);
         }
    }

	/**
	 * Parses both fields as day plus full month name (four or more M letters select the full name,
	 * in the default locale). With no year given, both dates fall in 1970, so 20 December to 05
	 * January returns false, and the same day twice also returns false because before is strict.
	 * Text that does not parse, including an empty field, shows the parse error and returns false.
	 */
	private boolean isToLaterFrom() {
	    SimpleDateFormat df = new SimpleDateFormat("dd MMMMMMMMM");
	    boolean ret = false;
        try {
            Date dateFrom = df.parse(from.getText());
            Date dateTo = df.parse(to.getText());

            ret = dateFrom.before(dateTo);
        } catch (ParseException e) {
            ErrorMessage error = new ErrorMessage();
            error.setError(e, true);
        }
        return ret;
    }

    /**
     * Returns true when an entry with exactly the same from and to strings already exists; the
     * description is not compared. The check runs against the current list model.
     */
    public boolean isAvailable() {
        int i = 0;
        for (i = 0; i < listModel.size(); i++) {
            Vacation vacation = (Vacation) listModel.getElementAt(i);
            if (vacation != null) {
                if (vacation.getDateFrom().equals(from.getText())) {
                    if (vacation.getDateTo().equals(to.getText())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Non-null only after assign succeeded or delete was pressed with a selection; null after
     * cancel.
     */
    public Vacation getSelectedVacation() {
		return selectedVacation;
	}

	private class ButtonListener implements ActionListener {

		/**
		 * Dispatches on the event source because every button shares this listener.
		 */
		public void actionPerformed(ActionEvent e) {
			Object obj = e.getSource();

			if (obj == VacationAssignDialog.this.assignButton) {
			    selectedVacation = (Vacation)vacationList.getSelectedValue();
			    if (selectedVacation == null) {
		             ErrorMessage error = new ErrorMessage();
		             error.setError(ReadIni.getText(3028), true);
			    } else {
                    PanelVacation panelVacation = (PanelVacation) parent;
                    // If the parent reports this id as present already, an error is shown and the
                    // dialog stays open; otherwise hiding it returns control to the caller blocked
                    // in setVisible(true).
                    if (panelVacation.isAvailable(selectedVacation.getId())) {
                        ErrorMessage error = new ErrorMessage();
                        error.setError(ReadIni.getText(1685), true);
                    } else {
                        setVisible(false);
                    }

			    }
			} else if (obj == VacationAssignDialog.this.cancelButton) {
				selectedVacation = null;
				setVisible(false);
			} else if (obj == VacationAssignDialog.this.fromButton) {
                startCalendar(from.getText());
                // Reads the calendar box's date once startCalendar returns and writes it back as
                // day plus full month name.
                Date dt = calendarBox.getCalendar().getTime();
                SimpleDateFormat df = new SimpleDateFormat("dd MMMMMMMMM");
                from.setText(df.format(dt));
			} else if (obj == VacationAssignDialog.this.toButton) {
			    startCalendar(to.getText());
                Date dt = calendarBox.getCalendar().getTime();
                SimpleDateFormat df = new SimpleDateFormat("dd MMMMMMMMMM");
                to.setText(df.format(dt));
			} else if (obj == VacationAssignDialog.this.alterButton) {
			    alterVacation();
			} else if (obj == VacationAssignDialog.this.newButton) {
			    insertVacation();
			} else if (obj == VacationAssignDialog.this.delButton) {
	            selectedVacation = (Vacation)vacationList.getSelectedValue();
	            if (selectedVacation == null) {
	                ErrorMessage error = new ErrorMessage();
	                error.setError(ReadIni.getText(3028), true);
	            } else {
	                removeVacation();
	            }
			}
		}
	}

    // CALENDAR SELECT

    private void startCalendar(String text) {
        // One calendar box is created on first use and reused for both date buttons.
        if (calendarBox == null) {
            calendarBox = new CalendarBox(JOptionPane.getFrameForComponent(instance), ReadIni.getText(986), true);
        }
        Date dt = new Date();
        SimpleDateFormat df = new SimpleDateFormat("dd MMMMMMMMMM");

        try {
            Calendar calendar = Calendar.getInstance();
            // An empty field leaves the calendar on the current date; otherwise the field text is
            // parsed, which puts the date in 1970 because the text has no year.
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

	/**
	 * One label is reused to draw every cell; each value must be a Vacation, as the model only
	 * holds Vacation objects.
	 */
	class MyCellRenderer extends JLabel implements ListCellRenderer {
		public Component getListCellRendererComponent(JList list, Object value,
				int index, boolean isSelected, boolean cellHasFocus) {
			String s = value.toString();
			setText(s);

			ImageIcon icon = ((Vacation)value).getStateIcon();
			setIcon(icon);

			if (isSelected) {
				setBackground(list.getSelectionBackground());
				setForeground(list.getSelectionForeground());
			} else {
				setBackground(list.getBackground());
				setForeground(list.getForeground());
			}
			setEnabled(list.isEnabled());
			setFont(list.getFont());
			// Without opaque the label would not paint its background, so the selection colour
			// would not show.
			setOpaque(true);
			return this;
		}
	}

	class SharedListSelectionHandler implements ListSelectionListener {
		public void valueChanged(ListSelectionEvent e) {
			// Skips the intermediate events of a drag so the fields update once per final
			// selection.
			if (!e.getValueIsAdjusting()) {
			    int index = ((DefaultListSelectionModel)e.getSource()).getAnchorSelectionIndex();
			    // The anchor index can point past the end after a row is removed, so it is checked
			    // against the model size before use.
			    if (index >= 0 && listModel.size() > index) {
			        Vacation vacation = (Vacation)listModel.getElementAt(index);

                    from.setText(vacation.getDateFrom());
                    to.setText(vacation.getDateTo());
			        description.setText(vacation.getDescription());
			        // Ids come from the database column or Integer.toString, so they parse as int;
			        // a non-numeric id would throw here.
			        id = Integer.parseInt(vacation.getId());

			    }
			}
		}
	}
}
