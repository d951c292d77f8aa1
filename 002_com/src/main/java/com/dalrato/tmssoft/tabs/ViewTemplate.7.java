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
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

public class ViewTemplate extends JPanelExt implements
		 ChangeListener, ItemListener {

	private static int MAX_STANDARD_HOLIDAYS = 15;
	
	public interface IniInterface{
		public void ini();
		public Component getComponent();
		public String getTabText();
	}

	/**
	 * ************************************************************************
	 *  Holiday
	 * ************************************************************************
	 */
	private class HolidayPanel implements ActionListener, CaretListener,
			SavedInterface, IniInterface {
		private MyTable table = null;
		private TmsButton  loadButton, saveButton;
		private ArrayList holidays = null; // Vacation
		private Component component;
		private int newIndex;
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

		private TmsButton delButton, amButton, idButton;

		private CalendarBox calendarBox = null;

		private ButtonListener buttonListener;
		
		public String getTabText(){
			return ReadIni.getText(1782);
		}

		/**
		 * @return JPanel - panel settings
		 */
		private JPanel buildSetingsPanel() {
			GridBagLayout gbl = new GridBagLayout();
			JPanel headPanel = createPanel(gbl);
			headPanel.setPreferredSize(new Dimension(500, 400));

			am = new JTextField(15);
			am.setEditable(false);

			description = new NonCommaTextField(70);
			JLabelBlack descriptionLabel = new JLabelBlack(978);
			JLabelBlack idLabel = new JLabelBlack(992);
			id = new JTextField(3);
			id.setEditable(false);
			JLabelBlack specialDayIdLabel = new JLabelBlack(4034);
			String indexes[] = {"1", "2", "3", "4", "5", "6", "7"};
			specialDayPlanId = new JComboBox(indexes);
			specialDayPlanId.setToolTipText(ReadIni.getText(4035));
			specialDayPlanId.addActionListener(this);

			String types[] = {ReadIni.getText(4038), ReadIni
					.getText(4037),
					ReadIni.getText(4039)};
			type = new JComboBox(types);
			Dimension dim = new Dimension(120, 20);
			type.setMinimumSize(dim);
			type.setPreferredSize(dim);
			type.setToolTipText(ReadIni.getText(4040));
			type.addActionListener(this);

			amButton = new TmsButton(Defines.CAL_1_DAY);
			amButton.setToolTipText(ReadIni.getText(995));
			amButton.setPreferredSize(new Dimension(25, 20));
			amButton.setMaximumSize(new Dimension(25, 20));
			amButton.addActionListener(buttonListener);

			idButton = new TmsButton(ReadIni.getText(984));
			idButton.setIcon(Defines.NEW);
			idButton.setToolTipText(ReadIni.getText(984));
			idButton.addActionListener(buttonListener);
			idButton.setPreferredSize(new Dimension(220, 25));

			am.setMinimumSize(new Dimension(90, 20));
			description.setPreferredSize(new Dimension(300, 20));
			description.setMinimumSize(new Dimension(300, 20));

			GridBagConstraints gbc = makegbc(0, 0, 1, 1, 0, 0);
			headPanel.add(idLabel, gbc);
			gbc = makegbc(1, 0, 1, 1, 0, 0);
			headPanel.add(id, gbc);
			gbc = makegbc(2, 0, 2, 1, 0, 0);
			headPanel.add(idButton, gbc);
			gbc = makegbc(0, 1, 1, 1, 0, 0);
			headPanel.add(descriptionLabel, gbc);
			gbc = makegbc(1, 1, 7, 1, 0, 0);
			headPanel.add(description, gbc);
			gbc = makegbc(1, 2, 1, 1, 0, 0);
			headPanel.add(am, gbc);
			gbc = makegbc(2, 2, 1, 1, 0, 0);
			headPanel.add(amButton, gbc);
			gbc = makegbc(0, 2, 1, 1, 0, 0);
			headPanel.add(type, gbc);

			gbc = makegbc(0, 3, 1, 1, 0, 0);
			headPanel.add(specialDayIdLabel, gbc);
			gbc = makegbc(1, 3, 1, 1, 0, 0);
			headPanel.add(specialDayPlanId, gbc);

			return headPanel;
		}

		private GridBagConstraints makegbc(int x, int y, int width, int height,
				double weightx, double weighty) {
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
			JScrollPane jScrollPane = new JScrollPane();
			table = new MyTable();
			jScrollPane.getViewport().add(table);
			jScrollPane.getViewport().setBackground(Defines.PANEL_BACKGROUND);
			return jScrollPane;
		}

		public JPanel buildButtonsPanel() {
			JPanel panel = createPanel(null);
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
		 * saved to Database
		 */
		private void save() {
			FastSQL sql = new FastSQL();
			Statement stmt = FastSQL.getStatement();

			int i = 0;
			while (i < holidays.size()) {
				Vacation vacation = (Vacation) holidays.get(i);
				String descr = vacation.getDescription();
				// quotes in the description are doubled for the SQL literal
				String query = " REPLACE INTO HolidayPlans (id, Holiday, Description, SpecialDayPlanId, Type, Formel) VALUES("
						+vacation.getId()+","+vacation.getDateFromLong()+",'"
						+(descr == null ? null : descr.replace("'", "''"))+"','"
						+vacation.getSpecialDayPlanId()+"','"
						+vacation.getType()+"',"
						+vacation.getFormel()+")";
				sql.addBatch(stmt, query);
				i++;
			}
			// All rows go to the database as one batch, and the change baseline is reset only
			// after it runs.
			sql.executeSQL(stmt);
			FastSQL.releaseStatement(stmt);
			updateLastValue();
		}

		public void ini() {
			if (holidays == null) {
				holidays = new ArrayList(20);
			}

			DbTool.loadAllHolidayPlans(holidays);
			table.update(holidays);
			// On an empty list, selecting row 0 throws IllegalArgumentException, which is ignored
			// here.
			try{
			table.setRowSelectionInterval(0, 0);
			}catch (IllegalArgumentException ex) {
			}
			updateLastValue();
		}

		private void load() {
			if (holidays == null) {
				holidays = new ArrayList(20);
			}
			DbTool.loadAllHolidayPlans(holidays);
			table.update(holidays);
			updateLastValue();
		}

		public boolean testChanged() {
			if (!amOld.equalsIgnoreCase(am.getText())) return true;
			if (!idOld.equalsIgnoreCase(id.getText())) return true;
			if (!descriptionOld.equalsIgnoreCase(description.getText())) return true;
			// Compares references, not text. This relies on both values being the same String
			// instances taken from the combo box items.
			if (specialDayIdOld != specialDayPlanId.getSelectedItem()) return true;
			if (typeOld != type.getSelectedIndex()) return true;
			if (!idOld.equalsIgnoreCase(id.getText())) return true;
			return false;
		}

		public void updateLastValue() {
			amOld = am.getText();
			idOld = id.getText();
			descriptionOld = description.getText();
			specialDayIdOld = (String) specialDayPlanId.getSelectedItem();
			typeOld = type.getSelectedIndex();
		}

		public void updateLastValue(Vacation vacation) {
			idOld = vacation.getId();
			descriptionOld = vacation.getDescription();
			amOld = vacation.getDateFromLongStr();
			specialDayIdOld = vacation.getSpecialDayPlanId();
			// Takes the type from the combo box, not from the vacation, unlike the other fields.
			typeOld = type.getSelectedIndex();
		}

		private void removeVacation() {
			FastSQL sql = new FastSQL();
			int index = table.getSelectedRow();
			if (index < 0) {
				ErrorMessage error = new ErrorMessage();
				error.setError(ReadIni.getText(3028), true);
				return;
			}
			String id = ((Vacation) holidays.get(index)).getId();
			int counter = DbTool.isHolidayUsed(id);
			// A holiday that is still referenced elsewhere is never deleted. The message shows how
			// many references were counted.
			if (counter > 0) {
				ErrorMessage error = new ErrorMessage();
				error.setError(ReadIni.getText(1675,
						new String[]{Integer.toString(counter)}), true);
				return;
			}
			String query = " DELETE FROM HolidayPlans WHERE Id =" + id;
			FastSQL.executeUpdate(query);
			holidays.remove(index);
			table.update(holidays);
			// After a delete, the row above is selected. If the first row was deleted, row 0 is
			// selected instead, which on an empty table is swallowed by the overridden
			// setRowSelectionInterval.
			index--;
			if (index >= 0) {
				table.setRowSelectionInterval(index, index);
			} else {
				table.setRowSelectionInterval(0, 0);
			}
		}

		/**
		 * @return boolean - true: ok
		 */
		private boolean alterVacation(int index) {
			boolean ret = false;
			// If the id is still referenced, the user must confirm before the entry is changed.
			// Cancel leaves the list untouched.
			int counter = DbTool.isHolidayUsed(id.getText());
			if (counter > 0) {
				if (!Tools.askYesCancel(1686)) {
					return ret;
				}
			}
			ErrorMessage error = new ErrorMessage();
			// An entry without a date is rejected for both alter and insert. Changes live only in
			// the list until save is pressed, which the red save button signals.
			if (!am.getText().equals("")) {
				String descr = description.getText();
				Vacation vacation = (Vacation) holidays.get(index);
				vacation.setId(id.getText());
				setVacationDateFrom(vacation);
				vacation.setDescription(descr);
				vacation.setSpecialDayPlanId((String)specialDayPlanId
						.getSelectedItem());
				vacation.setType(type.getSelectedIndex());
				table.update(holidays);
				saveButton.setRed(true);
				ret = true;
				error.setLog(ReadIni.getText(4130, new String[] { descr } ));
			} else if (am.getText().equals("")) {
				error = new ErrorMessage();
				error.setError(ReadIni.getText(1688), true);
				ret = false;
			}
			return ret;
		}

		/**
		 * @return int - new holiday id
		 */
		private int getFreeEntry() {
			// Scans the list in order and returns the first id that breaks the run 1, 2, 3, ...
			// For example, ids 1, 2, 3, 5 give 4 with newIndex 3. This only finds the gap if
			// holidays is sorted by id. newIndex is where insertVacation then adds the new entry,
			// keeping that order.
			int max = 65000;
			int val = 1;
			int i = 0;
			while (i < holidays.size()
					&& ((Vacation) holidays.get(i)).getIntId() == val && val <= max) {
				i++;
				val++;
			}
			newIndex = i;
			return val;
		}

		public int isIdAvailable() {
			int i = -1;

			for (i = 0; i < holidays.size(); i++) {
				Vacation vacation = (Vacation) holidays.get(i);
				if (vacation != null) {
					if (vacation.getId().equals(id.getText())) {
						return i;
					}
				}
			}
			return -1;
		}

		public int isAvailable() {

			int i = 0;
			for (i = 0; i < holidays.size(); i++) {
				Vacation vacation = (Vacation) holidays.get(i);
				if (vacation != null) {
					if (vacation.getDateFrom().equals(am.getText())) {
						return vacation.getIntId();
					}
				}
			}
			return -1;
		}

		private boolean insertVacation() {
			boolean ret = false;
			int idOld = 0;
			if (!am.getText().equals("")) {
				// A date already used by another entry is rejected, and the message names that
				// entry's id. isAvailable returns -1 when the date is free.
				if ((idOld = isAvailable()) <= 0) {
					String descr = description.getText();
					Vacation vacation = new Vacation();
					vacation.setId(id.getText());
					setVacationDateFrom(vacation);
					vacation.setDescription(descr);
					vacation.setSpecialDayPlanId((String)specialDayPlanId
							.getSelectedItem());
					vacation.setType(type.getSelectedIndex());
					// Inserts at newIndex from the last getFreeEntry call, so that must have run
					// first for the list to stay ordered by id.
					holidays.add(newIndex, vacation);
					table.update(holidays);
					saveButton.setRed(true);
					ret = true;
				} else {
					ErrorMessage error = new ErrorMessage();
					error.setError(ReadIni.getText(1685, new String[]{
							am.getText(), Integer.toString(idOld)}), true);
					ret = false;
				}
			} else if (am.getText().equals("")) {
				ErrorMessage error = new ErrorMessage();
				error.setError(ReadIni.getText(1688), true);
				ret = false;
			}
			return ret;
		}

		/**
		 * @return String
		 */
		private String getDescription(int newId) {
			return ReadIni.getText(994) + " " + newId;
		}

		/**
		 * Shows the Calendar-Box
		 */
		private void startCalendar(String text) {
			if (calendarBox == null){
			calendarBox = new CalendarBox(JOptionPane.getFrameForComponent(component),
					ReadIni.getText(986), true); 
			}
			SimpleDateFormat df;
			// Fixed holidays are entered without a year. Parsing such text gives year 1970, which
			// is then replaced by the current year before the calendar opens.
			if (type.getSelectedIndex() == Vacation.FIXED) {
				df = new SimpleDateFormat("dd MMMMMMMMMM");
			}else {
				df = new SimpleDateFormat("dd MMMMMMMMMM yyyy");
			}
			try {
				Calendar calendar = Calendar.getInstance();
				int year = calendar.get(Calendar.YEAR);
				if (!text.equals("")) {
					Date dt = df.parse(text);
					calendar.setTime(dt);
				}
				if (calendar.get(Calendar.YEAR) == 1970){
					calendar.set(Calendar.YEAR , year);
				}
				calendarBox.setCalendar(calendar);
				calendarBox.setVisible(true);
			}
			catch (Exception exp) {
				ErrorMessage error = new ErrorMessage();
				error.setError(exp, true);
			}
		}

		private void updateSetings(Vacation vacation) {
			id.setText(vacation.getId());
			description.setText(vacation.getDescription());
			amLong = vacation.getDateFromLong();
			setTextAm();			
			specialDayPlanId.setSelectedItem(vacation.getSpecialDayPlanId());

			// Ids below 15 are standard holidays. Their type and date are locked, and all three
			// type entries are kept so the stored type index stays selectable. Editable entries
			// get only the first two types, so the type index must be 0 or 1 for them.
			if (vacation.getIntId() < 15) {
				type.setEnabled(false);
				amButton.setEnabled(false);		
				type.removeAllItems();
				type.addItem(ReadIni.getText(4038));
				type.addItem(ReadIni.getText(4037));
				type.addItem(ReadIni.getText(4039));
			}else {
				type.setEnabled(true);
				amButton.setEnabled(true);
				type.removeAllItems();
				type.addItem(ReadIni.getText(4038));
				type.addItem(ReadIni.getText(4037));
			}
			// Must run after the items are rebuilt, since removeAllItems resets the selection.
			type.setSelectedIndex(vacation.getType());
		}

		public void setSelectionListener() {
			ListSelectionModel rowSM = table.getSelectionModel();
			rowSM.addListSelectionListener(new ListSelectionListener() {

				public void valueChanged(ListSelectionEvent e) {
					//Ignore extra messages.
					if (e.getValueIsAdjusting())
						return;
					ListSelectionModel lsm = (ListSelectionModel) e.getSource();
					if (lsm.isSelectionEmpty()) {

					} else {
						//     Find out which indexes are selected.
						int viewIndex = 0;
						viewIndex = lsm.getMinSelectionIndex();
						if (viewIndex < holidays.size()) {
							Vacation vacation = (Vacation) holidays.get(viewIndex);
							// The caret listener is detached while the fields are filled from the
							// selected row. Otherwise the programmatic text changes would be taken
							// as user edits.
							removeListener();
							updateSetings(vacation);
							// Records the freshly loaded values as the baseline, so testChanged
							// reports false right after selecting a row.
							updateLastValue();
							// Uses MAX_STANDARD_HOLIDAYS (15), the same limit updateSetings uses:
							// standard holidays cannot be deleted.
							if (vacation.getIntId() < MAX_STANDARD_HOLIDAYS) {
								delButton.setEnabled(false);
							}else {
								delButton.setEnabled(true);
							}
							addListener();
							saveButton.setRed(false);
						}// if
					}// if
				}// method
			});
		}

		private void removeListener() {
			description.removeCaretListener(this);
		}

		private void addListener() {
			description.addCaretListener(this);
		}

		public class MyTable extends JTable {

			private Vector rowData;

			private TableModel tableModel = null;

			public static final int ID = 0;
			public static final int DESCRIPTION = 1;
			public static final int DATE_TYPE = 2;
			public static final int DATE_FROM = 3;
			public static final int SPECIAL_DAYPLAN_ID = 4;

			/**
			 * Columns are counted from zero, so the count is the last index plus one: 5 columns.
			 */
			public static final int MAX_COL = SPECIAL_DAYPLAN_ID+1; //+1 Zaelen beim nullen anfang an

			public MyTable() {
				super();

				setBackground(Defines.PANEL_BACKGROUND);

				rowData = new Vector();
				tableModel = new TableModel(rowData);

				super.setModel(tableModel);
				setSelectionListener();
				// The model is still empty at construction time, so this branch does not select
				// anything.
				if (super.getRowCount() >0){
					super.setRowSelectionInterval(0, 0);
				}
				super.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

				initColumnWidth();

				setLimitationEditor();
			}

			public MyTable(DefaultTableModel tableModel) {
				super(tableModel);
			}

			/**
			 * Takes the class from row 0, so it throws when the table has no rows. Every cell is
			 * filled with a String by update and updateRow, so in practice this is String.
			 */
			public Class getColumnClass(int c) {
				return getValueAt(0, c).getClass();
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
						column.setPreferredWidth(180);
						break;
					case DATE_TYPE:
						column.setPreferredWidth(110);
						break;
					case DATE_FROM:
						column.setPreferredWidth(90);
						break;
					case SPECIAL_DAYPLAN_ID:
						column.setPreferredWidth(140);
						break;
					}
				}
			}

			/**
			 * Swallows the IllegalArgumentException JTable throws for a row outside the table.
			 * This lets callers select row 0 on an empty table, or after the last row was removed,
			 * without a guard.
			 */
			public void setRowSelectionInterval(int index0, int index1) {
				try{
				super.setRowSelectionInterval(index0, index1);
				}catch (IllegalArgumentException ex) {
				}
			}

			public void setSelectionListener() {
				setSelectionModel(new MyListSelectionModel());
			}

			private void setLimitationEditor() {
			}

			private void update(ArrayList vacations) {
				// Each row starts as a clone of a five-empty-string row, then is filled by
				// updateRow. Cloning gives every row its own Vector, while the shared "" elements
				// are immutable.
				Vector emptyCol = new Vector(MAX_COL);
				for (int i = 0; i < MAX_COL; i++) {
					emptyCol.add("");
				}
				rowData.removeAllElements();
				for (int i = 0; i < vacations.size(); i++) {
					Vacation vacation = (Vacation) vacations.get(i);
					Vector col = (Vector) emptyCol.clone();
					rowData.add(col);
					updateRow(vacation, i);
				}
				// rowData is the model's own data vector, so after refilling it only this event is
				// needed to repaint.
				tableModel.fireTableDataChanged();
			}

			public void updateSelectedRow(Vacation vac) {
				int row = getSelectedRow();
				updateRow(vac, row);
			}

			public void updateRow(Vacation vac, int row) {
				String text =ReadIni.getText(4034);
				if (vac != null) {
					int type = vac.getType();
					if (type == Vacation.FIXED) {
						setValueAt(vac.getDateFrom(), row, DATE_FROM);
					} else {
						setValueAt(vac.getDateFromLongStr(), row, DATE_FROM);
					}
					setValueAt(vac.getTypeText(), row, DATE_TYPE);
					setValueAt(vac.getDescription(), row, DESCRIPTION);
					setValueAt(vac.getId(), row, ID);
					setValueAt(text + " " + vac.getSpecialDayPlanId(),
							row, SPECIAL_DAYPLAN_ID);
				} else {
					setValueAt("", row, DATE_FROM);
					setValueAt("", row, DATE_TYPE);
					setValueAt("", row, DESCRIPTION);
					setValueAt("", row, ID);
					setValueAt("", row, SPECIAL_DAYPLAN_ID);
				}
			}

			/**************************************************************
			 * Table Model 
			 **************************************************************
			 */
			public class TableModel extends DefaultTableModel {
				private static final long serialVersionUID = -6849794470754667710L;

				private Vector columnNames = getColumnNames();

				public TableModel(Vector rowData) {
					super();
					this.setDataVector(rowData, columnNames);
				}

				private Vector getColumnNames() {
					Vector columnNames = new Vector();
					for (int i = 0; i < MAX_COL; i++) {
						columnNames.add("");
					}
					columnNames.setElementAt(ReadIni.getText(992), ID);
					columnNames.setElementAt(ReadIni.getText(993), DATE_FROM);
					columnNames.setElementAt(ReadIni.getText(4036),
							DATE_TYPE);
					columnNames
							.setElementAt(ReadIni.getText(978), DESCRIPTION);
					columnNames.setElementAt(ReadIni.getText(4034),
							SPECIAL_DAYPLAN_ID);
					return columnNames;
				}
				public boolean isCellEditable(int rowIndex, int columnIndex) {
					return false;
				}
			}

			/**************************************************************
			 * MyListSelectionModel
			 **************************************************************
			 */
			private class MyListSelectionModel extends
					DefaultListSelectionModel {

				public MyListSelectionModel() {
					setSelectionMode(SINGLE_SELECTION);
				}

				/**
				 * Left empty, so lead-index changes from keyboard or mouse never move the
				 * selection on their own. Only setSelectionInterval can change it.
				 */
				public void setLeadSelectionIndex(int leadIndex) {
				}

				// selects only the row index1, and not when the row above it has no date
				public void setSelectionInterval(int index0, int index1) {
					// index0 is ignored, so a drag or shift-click still selects only the single
					// row index1. The row above must already have a date; otherwise the request is
					// dropped and the old selection stays.
					int idx0 = index1;
					int idx1 = index1;
					if (idx0 > 0) {
						if (MyTable.this.getValueAt(idx0 - 1, DATE_FROM).equals("")) {
							return;
						}
					}
					super.setSelectionInterval(idx0, idx1);
				}
			}
		}

		//end MyTable
	}
	//end HolidayPanel class
}
//end ViewTemplate class
