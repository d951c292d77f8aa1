/*
 * Lets the user view, add, edit and delete Imt records through a table of all records plus a
 * settings panel for the selected one. ini loads every record through DbTool, fills the table and
 * selects a row. The selection listener then pushes that row into the settings panel and fills
 * currentImt from it. The saved flag is shared by the selection listener, actionPerformed and
 * save, and it drives the colour of the save button and whether deleting is allowed. Adding asks
 * for a free id and appends a new record, and save writes currentImt after validation and an
 * optional confirmation.
 */
package Template;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.panel.Interfaces.ListElementListener;
import com.dalrato.tmssoft.panel.SavedInterface;
import com.dalrato.tmssoft.tabs.ViewTemplate;
import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Tools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

public class ImtPanel extends VorlagenPanel implements ActionListener,
SavedInterface, ViewTemplate.IniInterface {
	private ImtPanel instance;
	private SettingPanelPerson settingPanel;

	private MyTable myTable;

	private Imt defaultImt = new Imt();
	/**
	 * Working record filled from the settings panel whenever a single row is selected; save writes
	 * this object, not the list entry.
	 */
	private Imt currentImt = new Imt();

	public ImtPanel() {
		super();
		instance = this;
	}

	@Override
	public JScrollPane buildSetingsPanel() {
		JScrollPane jScrollPane = new JScrollPane();

		settingPanel = new SettingPanelPerson(this);
		// The settings panel must exist before ini, load, save or actionPerformed run, since they
		// all use it; id button clicks arrive in actionPerformed.
		settingPanel.setIdButtonListener(this);

		jScrollPane.getViewport().add(settingPanel);
		jScrollPane.getViewport().setBackground(Defines.PANEL_BACKGROUND);

		return jScrollPane;
	}

	@Override
	public JScrollPane buildTablePanel() {
		myTable = new MyTable();

		// The same table is also stored in the inherited table field, and the listener is attached
		// at once so every later selection change reaches MyListSelectionListener.
		table = myTable;

		setSelectionListener();

		JScrollPane jScrollPane = new JScrollPane();

		jScrollPane.getViewport().add(myTable);
		jScrollPane.getViewport().setBackground(Defines.PANEL_BACKGROUND);

		return jScrollPane;
	}

	@Override
	public String getTabText() {
		return ReadIni.getText(6239);
	}

	@Override
	public void ini() {
		settingPanel.loadAllWeekPlans();

		items = DbTool.loadImtAll();

		// Marks the panel saved before the rows are selected below, so that the selection is
		// handled as a clean switch.
		setSaved(true);
		myTable.update(items);

		// Keeps the previous row when it still exists and otherwise falls back to row 0. For
		// example, currentIndex 5 with 3 items selects row 0; on an empty list MyTable swallows
		// the range error.
		if (currentIndex < items.size()) {
			myTable.setRowSelectionInterval(currentIndex, currentIndex);
		} else {
			myTable.setRowSelectionInterval(0, 0);
		}
		updateLastValue();
	}

	private void updateLastValue() {
		setSaved(true);
	}

	public void setSelectionListener() {
		ListSelectionModel rowSM = myTable.getSelectionModel();
		myListSelectionListener = new MyListSelectionListener();

		rowSM.addListSelectionListener(myListSelectionListener);
	}

	/**
	 * While changes are pending the save button turns red and deleting is disabled.
	 */
	private void setAlterState() {
		if (saved) {
			saveButton.setRed(false);
			setDelButton(true);
		} else {
			saveButton.setRed(true);
			setDelButton(false);
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		Object obj = e.getSource();

		// A new record can only be added while nothing is pending. A negative free id means none
		// is left, and an error is shown instead.
		if (obj == settingPanel.idButton && saved) {
			int newId = getFreeEntry();

			if (newId < 0) {
				ErrorMessage error = new ErrorMessage();
				error.setError(ReadIni.getText(3030), true);
			} else {
				items.add(settingPanel.getNewImt(newId));
				myTable.update(items);
				int row = items.size() - 1;
				myTable.setRowSelectionInterval(row, row);
				// This must follow the selection, because selecting the new row runs the listener,
				// which sets saved back to true; only this line leaves the new row marked unsaved.
				saved = false;
				setAlterState();
			}
		} else if (obj == settingPanel & e.getActionCommand().equalsIgnoreCase("Changed")) {
			// The settings panel reports "Changed", and the pending state becomes the inverse of
			// its own change test.
			saved = !settingPanel.testChanged();
			setAlterState();
		}

	}

	@Override
	protected void load() {
		// load the current item into the data pane
		settingPanel.updatePaneItems(currentImt);
	}

	@Override
	protected void save() {
		int[] rows = myTable.getSelectedRows();
		int row = -1;

		// testRange validates the panel input, and testUsed may ask for confirmation; either can
		// cancel the save.
		if (settingPanel.testRange(saved) && testUsed()) {
			if (rows.length == 1) {
				row = rows[0];
				settingPanel.updateImt(currentImt, true);
				// The panel values go into both currentImt, which is persisted, and the list
				// entry, so the table shows the same values after the rebuild.
				settingPanel.updateImt(items.get(row), true);
				currentImt.save();
				ErrorMessage error = new ErrorMessage();
				error.setLog(String.format(ReadIni.getText(6300), currentImt.getDescription()));
			} else if (rows.length > 0) {
				for (int i = 0; i < rows.length; i++) {
				}
			}
			saved = true;
			setAlterState();
			// Rebuilding the model clears the selection, so the saved row is selected again.
			myTable.update(items);
			myTable.setRowSelectionInterval(row, row);
		}
	}

	/**
	 * Looks up where the current record's id is used. If any place is found, the user must
	 * confirm, and cancelling returns false so the save stops; when no place is found, no question
	 * is asked.
	 */
	private boolean testUsed() {
		boolean ret = true;

		ArrayList<String> ids = new ArrayList<String>();
		ids.add(currentImt.getId());
		HashMap<String, String> addresses = DbTool.whereIsImtUsed(ids);

		int counter = addresses.size();

		if (counter > 0) {
			if (!Tools.askYesCancel(4133)) {
				ret = false;
			}
		}
		return ret;
	}

	private void updateItem4Settings(int id) {
		int index = -1;

		// A negative index means the id is not in the list, and the settings panel is then left
		// unchanged.
		index = isIdAvailable(id);

		if (index >= 0) {
			Imt item = (Imt) items.get(index);
			settingPanel.update(item);
		}
	}

	/**
	 * Deletes each selected record from the database and drops it from the list, looking up its
	 * position by id. After the table is rebuilt, the row above the first deleted one is selected.
	 */
	@Override
	protected void removeItem() {
		int id = 0;
		int firstSel = 0;
		int index = -1;

		int rows[] = myTable.getSelectedRows();
		if (rows.length > 0) {
			firstSel = rows[0];
			for (int i = 0; i < rows.length; i++) {
				id = ((ListElementListener) items.get(rows[i])).getIdInt();
				DbTool.removeImt(id);
				index = isIdAvailable(id);
				if (index >= 0) {
					items.remove(index);
				}
			}
			myTable.update(items);
			// Selects the row above the first deleted one, but only when that is index 0 or
			// higher; deleting row 0 leaves nothing selected.
			if (firstSel - 1 >= 0) {
				myTable.setRowSelectionInterval(firstSel - 1, firstSel - 1);
			}
			return;
		}
	}

	/**
	 * Ignores events that are still adjusting and empty selections, such as the one a table
	 * rebuild produces.
	 */
	class MyListSelectionListener implements ListSelectionListener {
		@Override
		public void valueChanged(ListSelectionEvent e) {
			// exit if the selection is still in progress by user
			if (e.getValueIsAdjusting())
				return;

			ListSelectionModel lsm = (ListSelectionModel) e.getSource();
			if (!lsm.isSelectionEmpty()) {
				// unsaved changes: ask before switching to another item
				if (!isSaved()) {
					String question = ReadIni.getText(4323);
					// Finds the row being left. Moving from row 1 to row 4 gives first 1, last 4
					// and lead 4, so index becomes 1; moving from 4 to 1 gives lead 1, so index
					// stays 4.
					int index = e.getLastIndex();
					ListSelectionModel rowSM = myTable.getSelectionModel();
					if (index == rowSM.getLeadSelectionIndex())
						index = e.getFirstIndex();
					ListElementListener item = items.get(index);
					String itemText;
					if (item == null)
						itemText = "";
					else
						itemText = item.getDesignation();
					question = String.format(question, itemText);
					if (!Tools.askYesCancel(question)) {
						// On cancel, the old row is selected again with the listener detached so
						// no second question is asked; saved stays false.
						rowSM.removeListSelectionListener(myListSelectionListener);
						myTable.setRowSelectionInterval(index, index);
						rowSM.addListSelectionListener(myListSelectionListener);
						return;
					}
				}

				// if one row is selected update the current values
				if (myTable.getSelectedRows().length == 1) {
					int viewIndex = 0;
					viewIndex = lsm.getMinSelectionIndex();
					if (viewIndex < items.size()) {
						settingPanel.update(items.get(viewIndex));
						settingPanel.setImtCodeEnabled(true);
						settingPanel.updateImt(currentImt, true);
						currentIndex = viewIndex;
					}
				}

				// Any completed switch clears the pending state, so unsaved edits of the row just
				// left are dropped.
				saved = true;
				setAlterState();
			}
		}
	}

	/**
	 * Read-only, single-selection table with three columns (id, designation, description), rebuilt
	 * from the record list.
	 */
	public class MyTable extends JTable {
		private Vector rowData;
		private TableModel tableModel = null;

		public static final int COL_1 = 0;
		public static final int COL_2 = 1;
		public static final int COL_3 = 2;

		public static final int MAX_COL = 3;

		public MyTable() {
			rowData = new Vector();

			tableModel = new TableModel(rowData);
			setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

			super.setModel(tableModel);

			setSelectionListener();

			if (super.getRowCount() > 0) {
				super.setRowSelectionInterval(0, 0);
			}

			// Resizing is turned off so that the preferred widths of 40, 180 and 220 pixels hold
			// and wider content scrolls.
			super.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

			initColumnWidth();

		}

		/**
		 * This constructor skips the model, selection mode and column width setup of the default
		 * one.
		 */
		public MyTable(DefaultTableModel tableModel) {
			super(tableModel);
			setBackground(Defines.PANEL_BACKGROUND);
		}

		@Override
		public Class getColumnClass(int c) {
			// The class comes from the row 0 cell, so at least one row must exist.
			return getValueAt(0, c).getClass();
		}

		private void setRows(Vector items) {
			Object item;

			// Overwrites existing rows in place, so the model must already hold at least
			// items.size() rows.
			for (int i = 0; i < items.size(); i++) {
				item = items.get(i);
				updateRow(item, i);
			}

			setRowSelectionInterval(0, 0);
		}

		private void initColumnWidth() {
			TableColumn column = null;

			for (int i = 0; i < tableModel.getColumnCount(); i++) {
				column = getColumnModel().getColumn(i);
				switch (i) {
				case COL_1:
					column.setPreferredWidth(40);
					break;
				case COL_2:
					column.setPreferredWidth(180);
					break;
				case COL_3:
					column.setPreferredWidth(220);
					break;
				default:
					break;
				}
			}
		}

		@Override
		public void setRowSelectionInterval(int index0, int index1) {
			// Out-of-range indexes, such as row 0 of an empty table or -1, are ignored instead of
			// throwing; the callers above depend on this.
			try {
				super.setRowSelectionInterval(index0, index1);
			} catch (IllegalArgumentException e) {
			}
		}

		public void setSelectionListener() {
		}

		/**
		 * Replaces every row with a clone of a three-cell blank row filled with id, designation
		 * and description. The data-changed event then redraws the table and clears the selection.
		 */
		private void update(ArrayList<Imt> items) {
			Vector<String> emptyCol;
			emptyCol = new Vector<String>(MAX_COL);

			// create the empty column
			for (int i = 0; i < MAX_COL; i++) {
				emptyCol.add("");
			}
			rowData.removeAllElements();

			for (int i = 0; i < items.size(); i++) {
				ListElementListener lel = items.get(i);
				Vector col = (Vector) emptyCol.clone();

				col.setElementAt(lel.getId(), 0);
				col.setElementAt(lel.getDesignation(), 1);
				col.setElementAt(lel.getDescription(), 2);

				rowData.add(col);
			}
			tableModel.fireTableDataChanged();
		}

		public void updateSelectedRow(Object vac) {
			int row = getSelectedRow();

			updateRow(vac, row);
		}

		public void updateRow(Object item, int row) {
			// The item must be an Imt; null is skipped.
			Imt imt = (Imt) item;

			if (imt != null) {
				setValueAt(imt.getId(), row, 0);
				setValueAt(imt.getDesignation(), row, 1);
				setValueAt(imt.getDescription(), row, 2);
			}
		}

		private class MyListSelectionModel extends DefaultListSelectionModel {
			public MyListSelectionModel() {
				setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			}

			@Override
			public void setSelectionInterval(int index0, int index1) {

				// Both ends take index1, and a row is refused when the row above it has an empty
				// designation. For example, selecting row 3 while row 2's designation is "" leaves
				// the selection unchanged.
				int idx0 = index1;
				int idx1 = index1;

				if (idx0 > 0) {
					if (MyTable.this.getValueAt(idx0 - 1, 1).equals("")) {
						return;
					}
				}
				super.setSelectionInterval(idx0, idx1);
			}

			@Override
			public void setLeadSelectionIndex(int leadIndex) {
			}
		}

		public class TableModel extends DefaultTableModel {
			private static final long serialVersionUID = -6849794470754667710L;
			/**
			 * Field initializers run before the constructor body, so the localized headers are
			 * ready for setDataVector.
			 */
			private Vector columnNames = getColumnNames();

			public TableModel(Vector rowData) {
				setDataVector(rowData, columnNames);
			}

			private Vector getColumnNames() {
				Vector columnNames = new Vector();

				for (int i = 0; i < MAX_COL; i++) {
					columnNames.add("");
				}

				columnNames.setElementAt(ReadIni.getText(5411), 0);
				columnNames.setElementAt(ReadIni.getText(4444), 1);
				columnNames.setElementAt(ReadIni.getText(978), 2);
				return columnNames;
			}

			@Override
			public boolean isCellEditable(int row, int col) {
				return false;
			}
		}
	}

	public interface UpdateListener {
		public void update(Object item);
	}

}
