/*
 * Shows the rows of the Historie database table in a sortable, read-only Swing table, with buttons
 * to print, delete selected rows, fill in Quser on every row that has none, reload, and open a
 * filter dialog. The constructor only names the panel and starts a polling thread. The widgets,
 * database helpers and filter state are built in init(), which stateChanged runs the first time a
 * ViewHistory tab is selected. Every other member relies on that having happened. A reload runs
 * HistoryTable.updateTable, then fetchData, then getHistoryItems, which builds one SELECT from
 * filterParam through the andN, limit and filterValues fields and turns each result row into
 * display cells. The source and type texts in those cells are decoded from the command, alert and
 * status bytes by the helper methods further down.
 */
package com.dalrato.tmssoft.tabs;

import GUI.Globals;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.CreateButton;
import com.dalrato.tmssoft.inputfield.CreateButtonEvent;
import com.dalrato.tmssoft.inputfield.CreateButtonListener;
import com.dalrato.tmssoft.layout.TMSParameter;
import com.dalrato.tmssoft.panel.HeaderTextPanel;
import com.dalrato.tmssoft.panel.HistoryFilter;
import com.dalrato.tmssoft.panel.dialogs.PropertiesDialog;
import com.dalrato.tmssoft.sql.Access;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.thread.HistoryPolling;
import com.dalrato.tmssoft.thread.PrintTableInterface;
import com.dalrato.tmssoft.thread.ThreadPrintTable;
import com.dalrato.tmssoft.tool.DateTimeTool;
import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ParameterForHisFilter;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.TableSorter;
import com.dalrato.tmssoft.tool.TelegramData;
import com.dalrato.tmssoft.tool.Tools;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Handles three kinds of event: CreateButtonEvents from its own buttons, ChangeEvents from the
 * enclosing tab pane, and the print thread, which receives the panel as a PrintTableInterface.
 */
public class ViewHistory extends JPanel implements CreateButtonListener, ChangeListener, PrintTableInterface {

	/**
	 * Shared by the delete, acknowledge and fetch paths. It is created in init(), so those paths
	 * need the tab to have been shown once.
	 */
	private FastSQL sql;
	private ErrorMessage error;
	/**
	 * Created in init(). processButtonEvent tells these buttons apart only by comparing each event
	 * ID with each button's ID.
	 */
	private CreateButton bPrint, bDelete, bRefresh, bFilter, bQuit;
	private HistoryTable historyTable;
	/**
	 * Created lazily, either in updateTable or on the first filter click, whichever runs first.
	 * Once it exists it is reused, so the owner frame chosen by that first call stays.
	 */
	private HistoryFilter historyFilter = null;
	private DateTimeTool dateTimeTool;
	/**
	 * The field is still null when this check runs in every construction, so each new panel starts
	 * its own HistoryPolling thread.
	 */
	private HistoryPolling historyPolling = null;
	private JLabel historyNumber;
	private JPanel historyHeader;
	private JLabel historyMax;
	private JLabel historyTotal;
	/**
	 * Read by isFilterActiv and by every HistoryTable filter helper. It is null until init(), and
	 * a new instance replaces it after each run of the filter dialog.
	 */
	private ParameterForHisFilter filterParam;
	private PageFormat pageFormat = null;
	/**
	 * Set at the start of init(), so init() runs once per panel however often the tab is selected.
	 */
	private boolean initialized = false;
	/**
	 * The SELECT that getHistoryItems built most recently, kept until the next reload overwrites
	 * it.
	 */
	private String query;
	/**
	 * and0 through and9 are joined in index order after WHERE. and0 always opens the clause, so
	 * each later fragment must start with " AND" or be empty.
	 */
	private String and0 = "";
	private String and1 = "";
	private String and2 = "";
	private String and3 = "";
	private String and4 = "";
	private String and5 = "";
	private String and6 = "";
	private String and7 = "";
	private String and8 = "";
	private String and9 = "";
	/**
	 * Either empty or a " LIMIT 0,n" suffix. It comes last in the query, after the ORDER BY.
	 */
	private String limit = "";

	/**
	 * The panel's name is the decimal text of idNummer. No database or widget work happens here,
	 * so building the panel is cheap.
	 */
	public ViewHistory(int idNummer) {
		super(new BorderLayout());

		setName(String.valueOf(idNummer));
		if (historyPolling == null) {
			historyPolling = new HistoryPolling();
			historyPolling.start();
		}
		// ToolTipManager.sharedInstance() is global, so this delay applies to the tooltips of the
		// whole application, not only to this panel.
		ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
	}

	/**
	 * The order of the steps matters here. historyNumber must exist before createHistoryHeader
	 * places it. createHistoryHeader creates the historyMax and historyTotal labels that
	 * updateHistoryHeader writes to. filterParam must exist before createButtonPanel calls
	 * isFilterActiv.
	 */
	private void init() {
		// Set first, so that init() is not repeated even if a later step throws.
		initialized = true;
		sql = new FastSQL();
		error = new ErrorMessage();
		bPrint = new CreateButton(91, 'L', 39, this, true);
		bDelete = new CreateButton(1117, 'L', 940, this, true);
		bRefresh = new CreateButton(1942, 'L', 1946, this, true);
		bFilter = new CreateButton(496, 'L', 496, this, true);
		bQuit = new CreateButton(6610, 'L', 0, this, true);
		dateTimeTool = new DateTimeTool();

		historyNumber = new JLabel();
		historyHeader = createHistoryHeader();

		// Needs historyTotal and historyMax, which createHistoryHeader has just created.
		updateHistoryHeader();
		filterParam = new ParameterForHisFilter();

		add(new HeaderTextPanel(498), BorderLayout.NORTH);
		// createAlertPanel creates historyTable and places historyHeader, so it must run after
		// createHistoryHeader. updateTable and updateLabel also need historyTable to exist.
		add(createAlertPanel(), BorderLayout.CENTER);
		add(createButtonPanel(), BorderLayout.SOUTH);
	}

	/**
	 * Reloads the rows, then enables the delete and acknowledge buttons according to the
	 * "DeleteHistory" access right. It refreshes the row-count label last, so the label matches
	 * the rows just loaded.
	 */
	public void updateTable() {
		if (historyFilter == null) {
			// This has to happen before the reload, because getAlertCommFilterOn calls methods on
			// historyFilter and would fail if it were null.
			historyFilter = new HistoryFilter(JOptionPane.getFrameForComponent(ViewHistory.this));
		}

		// Reloads the table.
		historyTable.updateTable();

		Access access = new Access();
		boolean value = access.getAccess("DeleteHistory");
		bDelete.setEnabled(value);
		bQuit.setEnabled(value);

		updateLabel();
	}

	/**
	 * Fills the "total" and "maximum" labels with two queries on one statement from a private
	 * FastSQL. If the count query returns no row, the total label keeps its old text. If the
	 * parameter query returns no row, the maximum label is cleared. The statement is released on
	 * both the success path and the SQLException path.
	 */
	private void updateHistoryHeader() {
		FastSQL sql = new FastSQL();
		Statement stmt = sql.getStatement();
		try {

			ResultSet rs = sql.getResultSet(stmt, " SELECT count(Lfnr)" + "FROM historie");
			if (rs.next()) {
				historyTotal.setText("<html>"+ReadIni.getText(1900)+" <b>" + rs.getString(1) + "</b></html>");
			}

			rs = sql.getResultSet(stmt, " SELECT MaxAlertLogLength FROM tms_pc_param");
			if (rs.next()) {
				historyMax.setText("<html>" + ReadIni.getText(1898) + " <b>" + rs.getString(1) + "</b>  </html>");
			} else {
				historyMax.setText("");
			}
		} catch (SQLException e) {
			FastSQL.testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}

		sql.releaseStatement(stmt);
	}

	/**
	 * Counts the rows in the JTable, not the rows in the database. For example, with 500 stored
	 * rows and a limit filter of 100, this label shows 100 while historyTotal shows 500. Rows with
	 * an empty type text are also left out of this count.
	 */
	private void updateLabel() {
		historyNumber.setText("<html> " + ReadIni.getText(1987) + " <b>"
				+ Integer.toString(historyTable.getTable().getRowCount())+"</b></html>");
	}

	/**
	 * Lays out the buttons centred with 5-pixel gaps. The filter button starts red when the
	 * current filter differs from the default state.
	 */
	private JPanel createButtonPanel() {
		FlowLayout buttonLayout = new FlowLayout(FlowLayout.CENTER, 5, 5);
		JPanel bRow = new JPanel(buttonLayout);
		bRow.setBackground(Defines.PANEL_BACKGROUND);

		bRow.add(bPrint);
		bRow.add(bDelete);
		bRow.add(bQuit);
		bRow.add(bRefresh);
		bRow.add(bFilter);

		bFilter.setRed(isFilterActiv());

		return bRow;
	}

	/**
	 * Places four cells in one GridBag row. The row-count and total labels have weightx 1 and
	 * share the spare width. The maximum label and the ">>" button have weight 0 and keep their
	 * preferred size. Both text labels show "..." until updateHistoryHeader replaces it.
	 */
	private JPanel createHistoryHeader() {
		GridBagLayout gbl = new GridBagLayout();
		JPanel headerPanel = new JPanel(gbl);

		historyMax = new JLabel("<html>" + ReadIni.getText(1898) + " <b>" + "..." + "</b></html>");
		JButton maxButton = new JButton(">>");
		maxButton.setToolTipText(ReadIni.getText(1899));
		maxButton.addActionListener(new MaxHistorieAction());

		historyTotal = new JLabel("<html>" + ReadIni.getText(1900) + " <b>" + "..." + "</b>  </html>");

		GridBagConstraints gbc = makegbc(0, 0, 1, 1, 1, 0);
		gbl.setConstraints(historyNumber, gbc);
		headerPanel.add(historyNumber);

		gbc = makegbc(1, 0, 1, 1, 1, 0);
		gbl.setConstraints(historyTotal, gbc);
		headerPanel.add(historyTotal);

		gbc = makegbc(2, 0, 1, 1, 0, 0);
		gbl.setConstraints(historyMax, gbc);
		headerPanel.add(historyMax);

		gbc = makegbc(3, 0, 1, 1, 0, 0);
		// The extra 10-pixel left inset separates the button from the maximum label. Every other
		// cell keeps the zero insets set in makegbc.
		gbc.insets = new Insets(0, 10, 0, 0);
		gbl.setConstraints(maxButton, gbc);
		headerPanel.add(maxButton);

		return headerPanel;
	}

	/**
	 * Builds constraints with no fill, no padding, zero insets and LINE_START anchoring, so each
	 * component keeps its preferred size and sits at the leading edge of its cell.
	 */
	private GridBagConstraints makegbc(int x, int y, int width, int height, double weightx, double weighty) {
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
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.LINE_START;
		return gbc;
	}

	/**
	 * Puts the header above a scroll pane that holds the history table. The key listener lets the
	 * Delete key start the same path as the delete button.
	 */
	private JPanel createAlertPanel() {
		JPanel panel = new JPanel(new BorderLayout());
		JScrollPane jScrollPane = new JScrollPane();
		historyTable = new HistoryTable();
		historyTable.getTable().addKeyListener(new MyKeyListener());
		jScrollPane.getViewport().add(historyTable.getTable());
		panel.add(historyHeader, BorderLayout.NORTH);
		panel.add(jScrollPane, BorderLayout.CENTER);
		return panel;
	}

	/**
	 * This panel is handed to ThreadPrintTable as a PrintTableInterface. These three accessors
	 * expose the table and a page format, which stays null until setPageFormat is called.
	 */
	public JTable getTable() {
		return historyTable.getTable();
	}

	public void setPageFormat(PageFormat format) {
		pageFormat = format;
	}

	public PageFormat getPageFormat() {
		return pageFormat;
	}

	/**
	 * Dispatches on the event ID. Delete, refresh and filter each reload the table and the
	 * row-count label afterwards. Print and acknowledge do not.
	 */
	public void processButtonEvent(CreateButtonEvent e) {
		if (e.getID() == bDelete.getID()) {
			String question = ReadIni.getText(903);
			Object[] options = { ReadIni.getText(6), ReadIni.getText(8) };
			// With custom options, showOptionDialog returns the index of the chosen option. The
			// first option gives 0, which equals OK_OPTION. The second option gives 1, and closing
			// the dialog gives -1, so in both of those cases nothing is deleted. The second option
			// is the one selected at first.
			int ret = JOptionPane.showOptionDialog(JOptionPane.getRootFrame(), question, ReadIni.getText(1020),
					JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[1]);
			if (ret == JOptionPane.OK_OPTION) {
				removeSelectedRecords();

				historyTable.updateTable();
				updateLabel();
			}
		}
		else if (e.getID() == bRefresh.getID()) {
			historyTable.updateTable();
			updateLabel();
		}
		else if (e.getID() == bFilter.getID()) {
			if (historyFilter == null) {
				// Uses the root frame as owner, whereas updateTable uses the panel's frame.
				// Whichever call creates historyFilter first decides its owner.
				historyFilter = new HistoryFilter(JOptionPane.getRootFrame());
			}
			historyFilter.load();
			historyFilter.setVisible(true);

			// Rebuilt after the dialog is shown, so the later query helpers and the red state of
			// the button read this new instance.
			this.filterParam = new ParameterForHisFilter();
			bFilter.setRed(isFilterActiv());

			historyTable.updateTable();
			updateLabel();
		}
		else if (e.getID() == bPrint.getID()) {
			// Printing runs on its own thread, with the header text as its title and this panel as
			// the table source.
			ThreadPrintTable threadPrintTable = new ThreadPrintTable(ReadIni.getText(498), this);
			threadPrintTable.start();
		} else if (e.getID() == bQuit.getID()) {
			// Unlike delete and refresh, this branch does not reload the table, so the new Quser
			// values appear only at the next reload.
			quittAll();
		}
	}

	/**
	 * Sets Quser on every Historie row whose Quser is null, regardless of selection or filter. The
	 * value is the user text, a space, and the computer text; for user A on computer B that gives
	 * "A B". The prepared statement is closed in finally, and the FastSQL statement is released on
	 * both paths.
	 */
	private void quittAll() {
		String query = "UPDATE Historie SET Quser = ? WHERE "
				+ "Quser is null ";
		Statement stmt = sql.getStatement();
		try {
			PreparedStatement pstmt = stmt.getConnection().prepareStatement(query);
			try {
				pstmt.setString(1, ReadIni.getUser() + " " + ReadIni.getComputer());
				pstmt.executeUpdate();
			} finally {
				pstmt.close();
			}
		} catch (SQLException e) {
			FastSQL.testDatabaseLost(e);
			error.setError(e, true);
		}
		sql.releaseStatement(stmt);
	}


	/**
	 * The default state has the alert, command and history filters on and every other filter off.
	 * Any difference from that state returns true; for example, turning AlertFilterOn off or
	 * LimitFilterOn on each gives true.
	 */
	public boolean isFilterActiv() {
		boolean value = false;
		value |= !filterParam.AlertFilterOn;
		value |= !filterParam.CommandFilterOn;
		value |= filterParam.AddressFilterOn;
		value |= filterParam.AlertCommFilterOn;
		value |= filterParam.NameFilterOn;
		value |= filterParam.UserFilterOn;
		value |= filterParam.LimitFilterOn;
		value |= filterParam.ActionStartFilterOn;
		value |= filterParam.ActionStopFilterOn;
		value |= !filterParam.HistoryFilterOn;
		return value;
	}

	/**
	 * Deletes every Historie row in one batch. It asks for no confirmation and does not reload the
	 * table.
	 */
	public void removeAllRecords() {
		Statement stmt = sql.getStatement();
		sql.addBatch(stmt, "Delete from historie");
		sql.executeSQL(stmt);
		sql.releaseStatement(stmt);
	}

	/**
	 * Reports message 3028 and stops when no row is selected. Otherwise it queues one delete per
	 * selected LfNr, or a single unconditional delete when the selection covers everything, and
	 * then runs the batch once.
	 */
	public void removeSelectedRecords() {
		int[] rows = historyTable.getTable().getSelectedRows();

		if (rows.length == 0) {
			error.setError(3028, true);
			return;
		}

		Statement stmt = sql.getStatement();
		try {
			int Lfnr;

			int counter = 0;
			// Counts all history rows. When that count equals both the number of selected rows
			// and the number of rows shown, one unconditional delete replaces the per-row deletes.
			ResultSet rs = sql.getResultSet(stmt, "SELECT COUNT(*) FROM Historie");
			if (rs.next()) {
				counter = rs.getInt(1);
			}

			// For example, 3 of 10 shown rows selected gives 3 keyed deletes. 10 of 10 shown rows
			// with 10 stored gives one unconditional delete. 10 of 10 shown rows with 12 stored
			// also gives 10 keyed deletes, so the 2 rows the filter hides are kept.
			if (rows.length != counter || rows.length != historyTable.getTable().getRowCount()) {
				for (int i = 0; i < rows.length; i++) {
					// getSelectedRows returns view rows, and getLfnrAt reads through the JTable in
					// view coordinates, so sorting does not mix up which LfNr is deleted.
					Lfnr = historyTable.getLfnrAt(rows[i]);
					sql.addBatch(stmt, "Delete from historie WHERE LfNr = " + Lfnr);
				}
			} else {
				sql.addBatch(stmt, "Delete from historie ");
			}
			sql.executeSQL(stmt);

		} catch (SQLException e) {
			sql.testDatabaseLost(e);
			error.setError(e, true);
		} catch (Exception e) {
			error.setError(e, true);
		}
		sql.releaseStatement(stmt);

	}

	/**
	 * Reacts only to tab panes whose newly selected component is a ViewHistory; the check is by
	 * type. On each such selection the panel is initialised if needed, and then both the table and
	 * the header counts are reloaded.
	 */
	public void stateChanged(ChangeEvent e) {
		Object obj = e.getSource();
		if (obj instanceof JTabbedPane) {
			JTabbedPane tp = (JTabbedPane) obj;
			if (tp.getSelectedIndex() >= 0) {
				if (tp.getComponent(tp.getSelectedIndex()) instanceof ViewHistory) {
					if (!initialized) {
						init();
					}
					updateTable();
					updateHistoryHeader();
				}
			}
		}
	}

	/**
	 * Pressing the Delete key fires the delete button's event only when the user holds the
	 * "DeleteHistory" right. That right is checked again here, independently of whether the button
	 * is enabled, and the confirmation dialog still appears.
	 */
	private class MyKeyListener extends KeyAdapter {
		public void keyPressed(KeyEvent e) {
			if (e.getKeyCode() == KeyEvent.VK_DELETE) {
				Access access = new Access();
				boolean value = access.getAccess("DeleteHistory");
				if (value) {
					bDelete.fireButtonEvent();
				}
			}
		}

	}

	/**
	 * Holds the JTable, its model and a TableSorter around that model. The int constants are model
	 * column positions, and each row vector has COLUMNS_NUMBER cells at those positions. rowData
	 * is the same Vector the model was built on, so updateTable changes its contents in place
	 * rather than replacing it.
	 */
	class HistoryTable {
		private Vector columnNames;
		private Vector rowData;
		private MyTable table;
		private HistoryTableModel historyTableModel;
		/**
		 * Values bound to the "?" placeholders, in the order the placeholders appear in the query.
		 * It is cleared at the start of each getHistoryItems call.
		 */
		private Vector<String> filterValues = new Vector<String>();
		/**
		 * Equals the count of index constants 0 to 7. DEVICE and USER are declared out of order,
		 * but their values still place DEVICE before USER.
		 */
		public final static int COLUMNS_NUMBER = 8;
		public final static int LFNR = 0;
		public final static int ADDRESS = 1;
		public final static int NAME = 2;
		public final static int ZEIT = 3;
		public final static int QUITUNG = 4;
		public final static int ALARMART = 5;
		public final static int USER = 7;
		public final static int DEVICE = 6;

		/**
		 * The device type of the result row being processed. It is reset to 0 for each row and
		 * read by getName4Typ.
		 */
		private int gk = 0;

		/**
		 * Fills the column names by index, so the header order follows the constants. The JTable
		 * shows the sorter, and the sorter is tied to the table's header so clicks can sort.
		 * Widths and renderers are set after construction, while view and model column indexes
		 * still match.
		 */
		public HistoryTable() {
			this.columnNames = new Vector<String>(COLUMNS_NUMBER);
			for (int i = 0; i < COLUMNS_NUMBER; i++) {
				this.columnNames.add("");
			}

			this.columnNames.setElementAt(ReadIni.getText(928), LFNR);
			this.columnNames.setElementAt(ReadIni.getText(923), ADDRESS);
			this.columnNames.setElementAt(ReadIni.getText(927), NAME);
			this.columnNames.setElementAt(ReadIni.getText(924), ZEIT);
			this.columnNames.setElementAt(ReadIni.getText(925), QUITUNG);
			this.columnNames.setElementAt(ReadIni.getText(926) + " / " + ReadIni.getText(404), ALARMART);
			this.columnNames.setElementAt(ReadIni.getText(1534), DEVICE);
			this.columnNames.setElementAt(ReadIni.getText(497), USER);

			this.rowData = new Vector<String>();

			this.historyTableModel = new HistoryTableModel(rowData, columnNames);
			TableSorter sorter = new TableSorter(historyTableModel);
			table = new MyTable(sorter);
			sorter.setTableHeader(table.getTableHeader());

			setWith();
			setColumnZeitQuitung();
		}

		/**
		 * Fetches into a separate vector first, then copies into the shared rowData and fires one
		 * change event. If the fetch fails, an empty vector arrives and the table is cleared.
		 */
		public void updateTable() {

			Vector newRowData = fetchData();

			rowData.removeAllElements();

			for (int i = 0; i < newRowData.size(); i++) {
				rowData.add(newRowData.get(i));
			}

			historyTableModel.fireTableDataChanged();
		}

		/**
		 * Any exception from the query is reported here. The rows collected before the failure are
		 * still returned, and the statement is released in both cases.
		 */
		public Vector fetchData() {
			Vector<Vector<String>> data = new Vector<Vector<String>>();
			Statement stmt = sql.getStatement();
			try {
				getHistoryItems(data, stmt);
			} catch (Exception e) {
				error.setError(e, true);
			}
			sql.releaseStatement(stmt);
			return data;
		}

		public int getLfnrAt(int row) {
			// Converts the LfNr model column to its current view position, because
			// JTable.getValueAt takes view coordinates and maps back to the model, so dragged
			// columns still give the right cell.
			Integer lfnr = (Integer) table.getValueAt(row, table.convertColumnIndexToView(LFNR));
			return lfnr.intValue();
		}

		public JTable getTable() {
			return table;
		}

		/**
		 * Index 0 chooses "<", index 1 chooses ">", and any other index chooses "=". For example,
		 * index 1 with the text "12" gives " AND Historie.Adresse > ?" and adds "12" to
		 * filterValues.
		 */
		private String getAddressFilterOn() {
			String s = "=";
			String ret = "";
			if (filterParam.AddressFilterOn) {
				int index = filterParam.AddressIndex;
				if (index == 0) {
					s = " < ";
				} else if (index == 1) {
					s = " > ";
				} else if (index == 2) {
					s = " = ";
				} else {
					s = " = ";
				}
				ret = " AND Historie.Adresse" + s + "?";
				filterValues.add(filterParam.AddressFilterText);
			}
			return ret;
		}

		/**
		 * Joins up to three SQL fragments from the filter dialog, each with " AND" and only when
		 * it is non-empty. These fragments are inserted as they are and add no values to
		 * filterValues.
		 */
		private String getAlertCommFilterOn() {
			String ret = "";
			if (filterParam.AlertCommFilterOn) {
				String commands = historyFilter.getAlertBlock();
				if (!commands.equals("")) {
					ret = " AND " + commands;
				}
				commands = historyFilter.getCommInBlock();
				if (!commands.equals("")) {
					ret += " AND " + commands;
				}
				commands = historyFilter.getHistorySource();
				if (!commands.equals("")) {
					ret += " AND " + commands;
				}
			}
			return ret;
		}

		/**
		 * The filter text is bound as it is, so any LIKE wildcards must already be in the text the
		 * user entered.
		 */
		private String getNameFilterOn() {
			String ret = "";
			if (filterParam.NameFilterOn) {
				ret = " AND name LIKE ?";
				filterValues.add(filterParam.NameFilterText);
			}
			return ret;
		}

		private String getUserFilterOn() {
			String ret = "";
			if (filterParam.UserFilterOn) {
				ret = " AND Quser LIKE ?";
				filterValues.add(filterParam.UserFilterText);
			}
			return ret;
		}

		/**
		 * Writes and5 and and6 directly instead of returning a value. Both are reset first, so
		 * switching the filter off also removes bounds left from an earlier reload. The times are
		 * placed inside quotes as the text produced by makeTimeNumber.
		 */
		private void getActionStartFilterOn() {
			String von = "";
			String bis = "";
			and5 = "";
			and6 = "";
			if (filterParam.ActionStartFilterOn) {
				von = " AND Zeit >= '" + dateTimeTool.makeTimeNumber(filterParam.ActionStartFromTimeFilter) + "' ";
				bis = " AND Zeit <= '" + dateTimeTool.makeTimeNumber(filterParam.ActionStartToTimeFilter) + "' ";
				and5 = von;
				and6 = bis;
			}
		}

		/**
		 * Same pattern as the start-time filter, but on the Quitung column and the and7 and and8
		 * fields.
		 */
		private void getActionStopFilterOn() {
			String von = "";
			String bis = "";
			and7 = "";
			and8 = "";
			if (filterParam.ActionStopFilterOn) {
				von = " AND Quitung >= '" + dateTimeTool.makeTimeNumber(filterParam.ActionStopFromTimeFilter) + "' ";
				bis = " AND Quitung <= '" + dateTimeTool.makeTimeNumber(filterParam.ActionStopToTimeFilter) + "' ";
				and7 = von;
				and8 = bis;
			}
		}

		/**
		 * Trims the text before parsing it, so "  50 " gives " LIMIT 0,50", which means at most 50
		 * rows counted from the first. Text that is not a number throws NumberFormatException.
		 * fetchData catches it and reports it, and the table ends up empty.
		 */
		private String getLimitFilterOn() {
			String ret = "";
			if (filterParam.LimitFilterOn) {
				String number = filterParam.LimitFilterText;
				ret = " LIMIT 0," + Integer.parseInt(number.trim());
			}
			return ret;
		}

		/**
		 * Builds the opening condition of the WHERE clause from the three main switches.
		 * getHistoryItems returns early when all three are off, so this is never empty when a
		 * query runs. For example, alert on, history off and command on gives "( Alarmart IS NOT
		 * NULL AND AlertSource IS NULL OR command IS NOT NULL)". Because AND binds tighter than
		 * OR, that reads as (A AND B) OR C.
		 */
		private String getAlertHistoryCommand() {
			String ret = "";

			if (filterParam.AlertFilterOn && filterParam.HistoryFilterOn) {
				ret = " Alarmart IS NOT NULL";
			} else if (filterParam.AlertFilterOn && !filterParam.HistoryFilterOn) {
				ret = " Alarmart IS NOT NULL AND AlertSource IS NULL";
			}
			else if (!filterParam.AlertFilterOn && filterParam.HistoryFilterOn) {
				ret = " HistoryNumber IS NOT NULL";
			}

			if (filterParam.CommandFilterOn) {
				if (ret.equals("")) {
					ret = " command IS NOT NULL";
				} else {
					ret += " OR command IS NOT NULL";
				}
			}

			if (!ret.equals("")) {
				// The parentheses keep the OR inside this group, so the " AND" fragments that
				// follow restrict the whole group.
				ret = "(" + ret + ")";
			}

			return ret;
		}
		
		
		/**
		 * Returns "" unless the command text is non-empty and the command filter is on. In that
		 * case the default text is discarded, three exact patterns add a general text, and the
		 * device type in device chooses how to decode the rest. If no branch appends anything, the
		 * result is "", and getHistoryItems drops that row.
		 */
		private String getCommand(String value, int device, int address) {
			
			String ret = "";			
			StringBuffer alarmArt = new StringBuffer(ReadIni.getText(6303));
			if(value != null && !value.isEmpty() && filterParam.CommandFilterOn) {
				alarmArt = new StringBuffer();	
				if (value.equals(" 00 00")) {
					alarmArt.append(ReadIni.getText(2301));
				} else if (value.equals(" 03 00")) {
					alarmArt.append(ReadIni.getText(923));
				} else if (value.equals(" 05 00")) {
					alarmArt.append(ReadIni.getText(357));
				}

				// For example, " 01 00 7F" becomes "01 00" below. A trimmed command shorter than 5
				// characters makes substring throw, and the row-level catch in getHistoryItems
				// then skips that row.
				if (Tools.istTmsMsvpScu(device)) {
					
					// first two bytes of the command, without the leading blank
					String s = value.trim();
					s = s.substring(0, 5);

					if (s.equals("01 00")) {
						alarmArt.append(ReadIni.getText(508));
					} else if (s.equals("02 00")) {
						alarmArt.append(ReadIni.getText(509));
					} else if (s.equals("04 00")) {
						alarmArt.append(ReadIni.getText(510));
					} else if (s.equals("08 00")) {
						alarmArt.append(ReadIni.getText(534));
					} else if (s.equals("10 00")) {
						alarmArt.append(ReadIni.getText(410) + " " + ReadIni.getText(1003));
					} else if (s.equals("20 00")) {
						alarmArt.append(ReadIni.getText(410) + " " + ReadIni.getText(1004));
					}
					else if (DbTool.isCommandOn4SnivtVar(address, s)) {
						alarmArt.append(ReadIni.getText(4387));
					}
					else if (DbTool.isCommandOff4SnivtVar(address, s)) {
						alarmArt.append(ReadIni.getText(4388));
					}
				}
				else if (Tools.istSvp(device)) {

					if (value.equals(" 01 00")) {
						alarmArt.append(ReadIni.getText(508));
					} else if (value.equals(" 04 00")) {
						alarmArt.append(ReadIni.getText(510));
					} else if (value.equals(" 08 00")) {
						alarmArt.append(ReadIni.getText(534));
					} else if (value.equals(" 10 00")) {
						alarmArt.append(ReadIni.getText(410) + " " + ReadIni.getText(1003));
					} else if (value.equals(" 20 00")) {
						alarmArt.append(ReadIni.getText(410) + " " + ReadIni.getText(1004));
					}
				}
				else if (Tools.istIo(device)) {
					alarmArt.append(DbTool.getCommandName(address, value));
				}
				else if(Tools.istTe25(device)) {
					// Tools.getIntAt turns the command text into one number, which is compared
					// with fixed values. Values not listed add nothing.
					int commanCode = Tools.getIntAt(value);
					if (commanCode == 256){
						alarmArt.append(ReadIni.getText(516) + " ; ");
					}
				}
				else if(Tools.istTe60(device) || Tools.istScmc80(device)) {
					int commanCode = Tools.getIntAt(value);
					if(commanCode >=0) {
						if (commanCode == 2048){
							alarmArt.append(ReadIni.getText(4373) + " ; ");
						}
						else if (commanCode == 4096){
							alarmArt.append(ReadIni.getText(4374) + " ; ");
						}
						else if (commanCode == 256){
							alarmArt.append(ReadIni.getText(4389) + " ; ");
						}
					}
				}
				else if (Tools.isES200(device)) {
					appendEsCommand(alarmArt, value);
				}
				else if (Tools.istEd(device)) {
					appendEdCommand(alarmArt, value);
				}
				// The non-short-circuit & is harmless here because value is known to be non-null.
				// Only commands longer than 6 characters are checked, so " 00 00", which is
				// exactly 6 characters, skips this block.
				if (Tools.istScu(device) & value.length() > 6) {

					int a = Tools.getByteAt(value, 2);
					if (a == 1) {
						alarmArt.append(ReadIni.getText(6008));
					} else if (a == 2) {
						alarmArt.append(ReadIni.getText(6052));
					} else if (a == 4) {
						alarmArt.append(ReadIni.getText(6009));
					} else if (Tools.isPas(device)) {
					}
				}
				ret = alarmArt.toString();
			}
			
			return ret;
		}

		/**
		 * Matches the whole command string exactly, including the leading blank and the uppercase
		 * hex digits, so " 00 0a" matches nothing. Each hit appends a text followed by " ; ",
		 * except the " 08 00" case.
		 */
		private void appendEdCommand(StringBuffer alarmArt, String value) {
			if (value.equals(" 00 01")) {
				alarmArt.append(ReadIni.getText(4706) + " ; ");
			}
			else if (value.equals(" 00 02")) {
				alarmArt.append(ReadIni.getText(4935) + " ; ");
			}
			else if (value.equals(" 00 03")) {
				alarmArt.append(ReadIni.getText(4936) + " ; ");
			}
			else if (value.equals(" 00 04")) {
				alarmArt.append(ReadIni.getText(4740) + " ; ");
			}
			else if (value.equals(" 00 05")) {
				alarmArt.append(ReadIni.getText(4741) + " ; ");
			}
			else if (value.equals(" 00 06")) {
				alarmArt.append(ReadIni.getText(4742) + " ; ");
			}
			else if (value.equals(" 00 07")) {
				alarmArt.append(ReadIni.getText(4743) + " ; ");
			}
			else if (value.equals(" 00 08")) {
				alarmArt.append(ReadIni.getText(4744) + " ; ");
			}
			else if (value.equals(" 00 09")) {
				alarmArt.append(ReadIni.getText(4937) + " ; ");
			}
			else if (value.equals(" 00 0A")) {
				alarmArt.append(ReadIni.getText(4945) + " ; ");
			}
			else if (value.equals(" 00 0B")) {
				alarmArt.append(ReadIni.getText(4946) + " ; ");
			}
			else if (value.equals(" 00 0C")) {
				alarmArt.append(ReadIni.getText(4872) + " ; ");
			}
			else if (value.equals(" 00 0D")) {
				alarmArt.append(ReadIni.getText(4420) + " ; ");
			}
			else if (value.equals(" 00 0E")) {
				alarmArt.append(ReadIni.getText(4916) + " ; ");
			}
			else if (value.equals(" 00 0F")) {
				alarmArt.append(ReadIni.getText(4707) + " ; ");
			}
			else if (value.equals(" 00 10")) {
				alarmArt.append(ReadIni.getText(4873) + " ; ");
			}
			else if (value.equals(" 00 11")) {
				alarmArt.append(ReadIni.getText(4939) + " ; ");
			}
			else if (value.equals(" 00 12")) {
				alarmArt.append(ReadIni.getText(4933) + " ; ");
			}
			else if (value.equals(" 00 13")) {
				alarmArt.append(ReadIni.getText(4934) + " ; ");
			}
			else if (value.equals(" 00 14")) {
				alarmArt.append(ReadIni.getText(4936) + " ; ");
			}
			else if (value.equals(" 00 15")) {
				alarmArt.append(ReadIni.getText(4935) + " ; ");
			}
			else if (value.equals(" 08 00")) {
				alarmArt.append(ReadIni.getText(534));
			}
		}

		/**
		 * Uses the same exact-match table as appendEdCommand, with four extra codes. Because every
		 * test compares the whole string, the order of the branches does not change the result.
		 */
		private void appendEsCommand(StringBuffer alarmArt, String value) {
			if(value.equals(" 00 01")) {
				alarmArt.append(ReadIni.getText(4706) + " ; ");	
			}
 			 else if(value.equals(" 00 02")) {
 				alarmArt.append(ReadIni.getText(4935) + " ; ");
 			 }
 			 else if(value.equals(" 00 03")) {	 
 				alarmArt.append(ReadIni.getText(4936) + " ; ");	 
 			 }
 			 else if(value.equals(" 00 04")) {	 
 				alarmArt.append(ReadIni.getText(4740) + " ; ");
 			 }
 			 else if(value.equals(" 00 05")) {	 
 				alarmArt.append(ReadIni.getText(4741) + " ; ");
 			 }
 			 else if(value.equals(" 00 06")) {	 
 				alarmArt.append(ReadIni.getText(4742) + " ; ");
 			 }
 			 else if(value.equals(" 00 07")) {	 
 				alarmArt.append(ReadIni.getText(4743) + " ; ");
 			 }
 			 else if(value.equals(" 00 08")) {	 
 				alarmArt.append(ReadIni.getText(4744) + " ; ");
 			 }
 			 else if(value.equals(" 00 09")) {	 
 				alarmArt.append(ReadIni.getText(4937) + " ; ");
 			 }
 			 else if(value.equals(" 00 0A")) {	 
 				alarmArt.append(ReadIni.getText(4945) + " ; ");	 
 			 }
 			 else if(value.equals(" 00 0B")) {	 
 				alarmArt.append(ReadIni.getText(4946) + " ; ");
 			 }
 			 else if(value.equals(" 00 0C")) {	 
 				alarmArt.append(ReadIni.getText(4872) + " ; ");	 
 			 }
 			 else if(value.equals(" 00 0D")) {	 
 				alarmArt.append(ReadIni.getText(4420) + " ; ");
 			 }
 			 else if(value.equals(" 00 0E")) {	 
 				alarmArt.append(ReadIni.getText(4916) + " ; ");
 			 }
 			 else if(value.equals(" 00 0F")) {	 
 				alarmArt.append(ReadIni.getText(4707) + " ; ");
 			 }
 			 else if(value.equals(" 00 10")) {	 
 				alarmArt.append(ReadIni.getText(4873) + " ; ");
 			 }
 			 else if(value.equals(" 00 11")) {	 
 				alarmArt.append(ReadIni.getText(4939) + " ; ");
 			 }
 			 else if(value.equals(" 00 12")) {	 
 				alarmArt.append(ReadIni.getText(4933) + " ; ");
 			 }
 			 else if(value.equals(" 00 13")) {	 
 				alarmArt.append(ReadIni.getText(4934) + " ; ");
 			 }
 			 else if(value.equals(" 00 14")) {	 
 				alarmArt.append(ReadIni.getText(4936) + " ; ");
 			 }
 			 else if(value.equals(" 00 15")) {	 
 				alarmArt.append(ReadIni.getText(4935) + " ; ");
 			 }
 			 else if(value.equals(" 00 17")) {	 
 				alarmArt.append(ReadIni.getText(5066) + " ; ");
 			 }
 			 else if(value.equals(" 00 18")) {	 
 				alarmArt.append(ReadIni.getText(5067) + " ; ");
 			 }
 			 else if(value.equals(" 00 1A")) {	 
 				 alarmArt.append(ReadIni.getText(5563) + " ; ");
			 }
 			 else if(value.equals(" 00 19")) {	 
 				 alarmArt.append(ReadIni.getText(5562) + " ; ");
			 }
 			 else if(value.equals(" 08 00")) {
				alarmArt.append(ReadIni.getText(534));
			 }
		}

		/**
		 * Returns "" for null or for text that formatTimeData rejects with NumberFormatException,
		 * so a bad timestamp leaves the cell empty instead of breaking the rendering.
		 */
		private String getTimeStamp(String value) {
			String ret;
			if (value == null) {
				ret = "";
			} else {
				try {
					ret = DateTimeTool.formatTimeData(value);
				} catch (NumberFormatException n) {
					ret = "";
				}
			}
			return ret;
		}

		/**
		 * Returns without touching Data when all three main filters are off. Otherwise it rebuilds
		 * the filter state, runs one prepared query, and adds one row per result row that gets a
		 * non-empty type text.
		 */
		private void getHistoryItems(Vector Data, Statement stmt) throws SQLException {
			if (!filterParam.AlertFilterOn & !filterParam.HistoryFilterOn & !filterParam.CommandFilterOn) {
				return;
			}

			// Cleared before the helpers run, because they append values in call order: address,
			// then name, then user. That is also the order of their placeholders in the query. For
			// example, with only the address and user filters on, the list is [address, user],
			// bound to placeholders 1 and 2.
			filterValues.clear();
			and0 = getAlertHistoryCommand();
			and1 = getAddressFilterOn();
			and2 = getAlertCommFilterOn();
			and3 = getNameFilterOn();
			and4 = getUserFilterOn();
			getActionStartFilterOn();
			getActionStopFilterOn();
			limit = getLimitFilterOn();

			query = " SELECT Parameter.name, Parameter.K1, LfNr, Zeit, Quitung, Historie.Adresse, Alarmart, Quser, GK,"
					+ " AlertSource, command, HistoryNumber FROM Historie "
					+ " LEFT JOIN Parameter ON Historie.Adresse = Parameter.Adresse "
					+ "LEFT JOIN Ausweisdatei ON Historie.Adresse = Ausweisdatei.Adresse "
					+ "WHERE "
					+ and0
					+ and1
					+ and2 + and3 + and4 + and5 + and6 + and7 + and8 + and9 + " ORDER BY LfNr " + limit;

			// Prepared on the connection behind the FastSQL statement. pstmt is closed in the
			// finally block and the outer statement is released by fetchData.
			PreparedStatement pstmt = stmt.getConnection().prepareStatement(query);
			try {
			for (int i = 0; i < filterValues.size(); i++) {
				pstmt.setString(i + 1, filterValues.get(i));
			}
			ResultSet rs = pstmt.executeQuery();
			int alertSourceInt = 0;
			while (rs.next()) {
				// Any failure while converting one row is reported and skips only that row, and
				// the loop goes on with the next one.
				try {
					Vector row = new Vector(COLUMNS_NUMBER);
					for (int i = 0; i < COLUMNS_NUMBER; i++) {
						row.add("");
					}

					String address = rs.getString("Adresse");

					row.setElementAt(new Integer(rs.getInt("LfNr")), LFNR);
					row.setElementAt(address, ADDRESS);
					row.setElementAt(rs.getString("name"), NAME);

					String value = rs.getString("Zeit");
					String alertSource = rs.getString("AlertSource");
					alertSourceInt = 0;

					// AlertSource is tested for being numeric before getInt reads it. Otherwise
					// alertSourceInt stays 0 for this row.
					if (Globals.IsNumeric(alertSource)) {
						alertSourceInt = rs.getInt("AlertSource");
					}
					// For these sources the time is rebuilt from the tokens of the command,
					// separated by single spaces, as "20" followed by tokens 8, 6, 5, 4, 3 and 2.
					// For example, tokens "x x 30 15 09 07 03 x 24" give "20240307091530". A null
					// command leaves the time empty.
					if (Tools.isES2020(alertSourceInt)) {
						String Year, Month, Day, Hour, Min, Sec;
						String command = rs.getString("command");
						value = "";
						if (command != null) {
							command = command.trim();
							String[] bytes = command.split(" ");

							Year = "20"+ String.valueOf(bytes[8]);
							Month = String.valueOf(bytes[6]);
							Day = String.valueOf(bytes[5]);
							Hour = String.valueOf(bytes[4]);
							Min = String.valueOf(bytes[3]);
							Sec = String.valueOf(bytes[2]);

							value = Year + Month + Day + Hour + Min + Sec;
						}
						row.setElementAt(value, ZEIT);
					} else {
						value = rs.getString("Zeit");
						row.setElementAt(value, ZEIT);
					}

					row.setElementAt(value, ZEIT);
					value = rs.getString("Quitung");
					row.setElementAt(value, QUITUNG);
					row.setElementAt(rs.getString("Quser"), USER);

					String command = rs.getString("command");

					// Reset for every row, so a null GK gives 0 and not the previous row's device
					// type.
					gk = 0;
					String strGk = rs.getString("GK");
					if (strGk != null) {
						gk = Tools.getIntAt(strGk);
					}

					alertSource = rs.getString("AlertSource");

					String historyNumber = rs.getString("HistoryNumber");

					String alarmart = rs.getString("Alarmart");
					int svpTyp = rs.getInt("K1");
					String alarmArtText = "";
					// The default source text, used when no branch below replaces it.
					String quelle4History = ReadIni.getText(1996);

					// The source and type texts are filled only inside this block, and a row is
					// kept only with a type text. So when neither the alert nor the history filter
					// is on, no row reaches the table.
					if (filterParam.AlertFilterOn || filterParam.HistoryFilterOn) {
						// The first matching case decides the texts: a non-empty HistoryNumber
						// first, then a non-null command, then one of four fixed AlertSource
						// values. Any other AlertSource leaves the type text empty, so the row is
						// dropped.
						if (historyNumber != null && !historyNumber.isEmpty()) {
							quelle4History = parseSource(alertSource, alarmart, gk);
							alarmArtText = Tools.historieToText(alertSource, alarmart, gk, svpTyp);
						}
						else if (command != null) {
							if(Tools.isES2020(alertSourceInt)) {
								command = command.trim();
								String[] bytes = command.split(" "); 
								
								// The kind of record is chosen by the first token, "01" to "04".
								// Any other first token leaves the type text empty.
								if(bytes[0].equals("01")) {
									alarmArtText = getES2020Fehler(bytes);
								}
								else if(bytes[0].equals("02")) {
									alarmArtText = getES2020Information(bytes);
								}
								else if(bytes[0].equals("03")) {
									alarmArtText = getES2020TMSSoftDaten(bytes);
								}
								else if(bytes[0].equals("04")) {
									alarmArtText = getES2020KINDaten(bytes);
							    }
							}
							else {
								alarmArtText = getCommand(command, gk, rs.getInt("Adresse"));
							}
							
							quelle4History = Tools.getDeviceText(alertSourceInt);							
						} else if (alertSource != null) {
							if (alertSource.equals("261")) {
								alarmArtText = ReadIni.getText(523);
								quelle4History = Tools.getDeviceText(alertSourceInt);
							} else if (alertSource.equals("259")) {
								alarmArtText = ReadIni.getText(1671);
								quelle4History = "TMS-Soft";
							} else if (alertSource.equals("258")) {
								quelle4History = ReadIni.getText(6262);
								int code = Tools.getByteAt(alarmart, 1);
								alarmArtText = ReadIni.getText(Tools.nackCodeToText(code, gk));
							} else if (alertSource.equals("260")) {
								quelle4History = ReadIni.getText(1996);
								alarmArtText = Tools.alarmCodeToText(alarmart, gk, svpTyp);
							}
						}
						// Turns " ; " and ";" into ", " and strips one trailing ", ". For example,
						// "A ; B ; " becomes "A, B, " and then "A, B". The tooltips later split
						// these texts on the commas.
						if (quelle4History.length() >= 2) {
							quelle4History = quelle4History.replace(" ; ", ", ");
							quelle4History = quelle4History.replace(";", ",");
							if (quelle4History.length() >= 2) {
								if (quelle4History.substring(quelle4History.length() - 2, quelle4History.length())
										.equals(", ")) {
									quelle4History = quelle4History.substring(0, quelle4History.length() - 2);
								}
							}
						}
						if (alarmArtText.length() >= 2) {
							alarmArtText = alarmArtText.replace(" ; ", ", ");
							alarmArtText = alarmArtText.replace(";", ",");
							if (alarmArtText.length() >= 2) {
								if (alarmArtText.substring(alarmArtText.length() - 2, alarmArtText.length()).equals(
										", ")) {
									alarmArtText = alarmArtText.substring(0, alarmArtText.length() - 2);
								}
							}
						}

						row.setElementAt(quelle4History, DEVICE);
						row.setElementAt(alarmArtText, ALARMART);
					}

					// Rows are kept only when a type text was produced, which is why the row-count
					// label can be lower than the stored count even without a limit.
					if (!alarmArtText.isEmpty()) {
						Data.add(row);
					}
				} catch (Exception e) {
					error.setError(e, true);
				}
			}
			} finally {
				// Closing pstmt also closes its result set, on both the normal and the error path.
				pstmt.close();
			}
		}
		
		/**
		 * Scans Bits from index 31 down to 0, while z counts the bit number from 0 at the last
		 * character, so Bits must hold at least 32 characters. For example, a string ending in
		 * "100" finds '1' at z = 2 and queries Bit 2. Only the text of the lowest-numbered set bit
		 * is returned.
		 */
		private String getSubErrorText(int ErrorNr,String Bits) {
			String ret = "";
			int z = 0;
			String Bit,Sql;
			for(int i=31;i>=0;i--) {
				Bit = Bits.substring(i, i+1);
				if(Bit.equals("1")) {
					Sql = "SELECT Text_DE FROM es2020_suberrors WHERE ErrorNr = "+ErrorNr+" AND Bit = "+z;
					ret = FastSQL.con.getStringValue(Sql);
					return ret;
				}
				z++;
			}
			return ret;
		}
		
		
		/**
		 * Works like getSubErrorText, with the same right-to-left bit numbering and first-hit
		 * return, but reads from the sub-information table.
		 */
		private String getSubInfoText(int ErrorNr,String Bits) {
			String ret = "";
			int z = 0;
			String Bit,Sql;
			for(int i=31;i>=0;i--) {
				Bit = Bits.substring(i, i+1);
				if(Bit.equals("1")) {
					Sql = "SELECT Text_DE FROM es2020_subinformations WHERE ErrorNr = "+ErrorNr+" AND Bit = "+z;
					ret = FastSQL.con.getStringValue(Sql);
					return ret;
				}
				z++;
			}
			return ret;
		}
		
		/**
		 * The sub-error lookup needs at least 24 tokens. The header fields are read whatever the
		 * length, so fewer than 19 tokens throws, and the row-level catch skips that row. Tokens 9
		 * to 12, 13 to 16, and 17 to 18 are each joined without separators into one string for
		 * HexToDecimal_LONG, with the lowest-numbered token first.
		 */
		private String getES2020Fehler(String[] bytes) {
			String s = "";
			String SE_Text = "";
			if(bytes.length >= 24) {
				int d = Globals.HexToDecimal_INT(bytes[1]);
				String Suberror1 = bytes[19];
				Suberror1 = Globals.HexToBinary(Suberror1);
				String Suberror2 = bytes[20];
				Suberror2 = Globals.HexToBinary(Suberror2);
				String Suberror3 = bytes[21];
				Suberror3 = Globals.HexToBinary(Suberror3);
				String Suberror4 = bytes[22];
				Suberror4 = Globals.HexToBinary(Suberror4);
				String CPU = bytes[23];
				
				// Suberror1 comes first, so bit 0 in getSubErrorText is the last character of the
				// Suberror4 part.
				String Bits = Suberror1+Suberror2+Suberror3+Suberror4;
				int BitIndex = Bits.indexOf("1");
				// Any set bit triggers the lookup; the absence of any set bit does not.
				if(BitIndex>=0) {
					SE_Text = getSubErrorText(d,Bits);
				}
			}
			
			s+=ReadIni.getText(9143)+": "+Globals.HexToDecimal_LONG(bytes[1])+", ";
			s+=ReadIni.getText(9140)+": "+Globals.HexToDecimal_LONG(bytes[9]+bytes[10]+bytes[11]+bytes[12])+", ";
			s+=ReadIni.getText(9141)+": "+Globals.HexToDecimal_LONG(bytes[13]+bytes[14]+bytes[15]+bytes[16])+", ";
			s+=ReadIni.getText(9142)+": "+Globals.HexToDecimal_LONG(bytes[17]+bytes[18])+", ";
			s+=ReadIni.getText(9171)+": "+SE_Text;
			
			return s;
		}
		
		/**
		 * Has the same layout and length rules as getES2020Fehler, but uses different labels and
		 * the sub-information lookup.
		 */
		private String getES2020Information(String[] bytes) {
			String s = "";
			String SE_Info = "";
			if(bytes.length >= 24) {
				int d = Globals.HexToDecimal_INT(bytes[1]);
				String SubInfo1 = bytes[19];
				SubInfo1 = Globals.HexToBinary(SubInfo1);
				String SubInfo2 = bytes[20];
				SubInfo2 = Globals.HexToBinary(SubInfo2);
				String SubInfo3 = bytes[21];
				SubInfo3 = Globals.HexToBinary(SubInfo3);
				String SubInfo4 = bytes[22];
				SubInfo4 = Globals.HexToBinary(SubInfo4);
				String CPU = bytes[23];
				
				String Bits = SubInfo1+SubInfo2+SubInfo3+SubInfo4;
				int BitIndex = Bits.indexOf("1");
				if(BitIndex>=0) {
					SE_Info = getSubInfoText(d,Bits);
				}
			}
			
			s+=ReadIni.getText(9139)+": "+Globals.HexToDecimal_LONG(bytes[1])+", ";
			s+=ReadIni.getText(9140)+": "+Globals.HexToDecimal_LONG(bytes[9]+bytes[10]+bytes[11]+bytes[12])+", ";
			s+=ReadIni.getText(9141)+": "+Globals.HexToDecimal_LONG(bytes[13]+bytes[14]+bytes[15]+bytes[16])+", ";
			s+=ReadIni.getText(9142)+": "+Globals.HexToDecimal_LONG(bytes[17]+bytes[18])+", ";
			s+=ReadIni.getText(9172)+": "+SE_Info;
			return s;
		}
		
		
		/**
		 * Names the parameter from tokens 9 and 10, joined with one space. P1 is read from tokens
		 * 11 to 14 and P2 from tokens 15 to 18. There is no length check, so a short command
		 * throws and its row is skipped.
		 */
		private String getES2020TMSSoftDaten(String[] bytes) {
			String s = "";
			
			long P1 = Globals.HexToDecimal_LONG(bytes[11]+bytes[12]+bytes[13]+bytes[14]);
			long P2 = Globals.HexToDecimal_LONG(bytes[15]+bytes[16]+bytes[17]+bytes[18]);
			
			s+=ReadIni.getText(9144)+" -> "+ReadIni.getText(9146)+": ";
			s+=TMSParameter.getES2020_ParameterText(bytes[9]+" "+bytes[10])+", ";
			s+=ReadIni.getText(9147)+": "+String.valueOf(P1)+", ";
			s+=ReadIni.getText(9148)+": "+String.valueOf(P2);
			
			return s;
		}
		
		/**
		 * Shows tokens 9 to 18 unconverted, grouped as the same name, P1 and P2 fields that
		 * getES2020TMSSoftDaten decodes.
		 */
		private String getES2020KINDaten(String[] bytes) {
			String s = "";
			
			s+=ReadIni.getText(9145)+" -> "+ReadIni.getText(9146)+": ";
			s+=bytes[9] +" " +bytes[10] + ", "; 
			s+=ReadIni.getText(9147)+": "+bytes[11] + " " + bytes[12] + " " +bytes[13]+ " " +bytes[14]+", ";
			s+=ReadIni.getText(9148)+": "+bytes[15] + " " + bytes[16] + " " + bytes[17]+ " " + bytes[18];
			
			return s;
		}
		
		
		

		/**
		 * StringTokenizer treats every character of delim as a separator and skips empty tokens,
		 * so "a;;b" with ";" gives two elements.
		 */
		private String[] toStringArray(String quelle4History, String delim) {
			StringTokenizer st = new StringTokenizer(quelle4History, delim);

			String[] s = new String[st.countTokens()];
			for (int i = 0; i < s.length; i++) {
				s[i] = st.nextToken();
			}
			return s;
		}


		/**
		 * Starts with the device-type prefix from getName4Typ, then adds the SCMC20-style parse or
		 * the TMS/SCU-style parse, depending on gk.
		 */
		private String parseSource(String p_alertSource, String p_status, int gk) {

			TelegramData alertSource = new TelegramData(p_alertSource);
			TelegramData statusData = new TelegramData(p_status);

			StringBuffer sb = new StringBuffer();
			sb.append(getName4Typ(gk));
			if (alertSource != null) {
				if (Tools.isSCMC20(gk)) {
					sb.append(parseSourceScmc(alertSource, statusData));
				} else {
					sb.append(parseSourceTmsScu(alertSource, statusData));
				}
			}
			return sb.toString();
		}

		/**
		 * Reads the status from data byte 1. The UID is written from data bytes 5, 4, 3 and 2, in
		 * that order. The value 0x40 gives "SCMC20". Values 0x48 to 0x4F give SCMC80 numbers 1 to
		 * 8; for example, 0x4A gives 3. Values below 0x40 give a number one higher; for example,
		 * 0x05 gives 6. Any other status gives "".
		 */
		private String parseSourceScmc(TelegramData alertSource, TelegramData statusData) {
			StringBuffer sb = new StringBuffer();
			int statusByte = alertSource.getDataByteAt(1);
			String uid = Tools.getHexOneByte(alertSource.getDataByteAt(5)) + Tools.getHexOneByte(alertSource.getDataByteAt(4)) + Tools.getHexOneByte(alertSource.getDataByteAt(3)) + Tools.getHexOneByte(alertSource.getDataByteAt(2));
			String dn = alertSource.getDataByteAt(6) + "";

			if (statusByte == 0x40)
				sb.append("SCMC20");
			else if (statusByte > 0x47 && statusByte < 0x50)
				sb.append("SCMC80:" + (statusByte - 0x47) + " UID:" + uid);
			else if (statusByte < 0x40)
				sb.append("Nr:" + (statusByte + 1) + " UID:" + uid + " DN:" + dn);

			return sb.toString();
		}

		/**
		 * An alert source address of 255 gives one combined text built from data byte 4. Otherwise
		 * every set flag appends its own text, so one row can list several sources.
		 * getEntVerrigelnQuelle is appended once for each set low bit of status byte 0, or once
		 * when none of those bits is set, so it appears at least once. For example, 0x03 appends
		 * it twice.
		 */
		private String parseSourceTmsScu(TelegramData alertSource, TelegramData statusData) {
			StringBuffer sb = new StringBuffer();

			statusData.getShortAt(0);

			int statusByte0 = statusData.getDataByteAt(0);
			int statusByte1 = statusData.getDataByteAt(1);
			int statusByte2 = statusData.getDataByteAt(2);
			int statusByte3 = statusData.getDataByteAt(3);
			int statusByte4 = statusData.getDataByteAt(4);

			int alertSourceAddress = alertSource.getDataByteAt(0);

			if (alertSourceAddress == 255) {
				sb.append("(" + ReadIni.getText(6301) + "/I:" + statusByte1 + "/G:" + alertSource.getDataByteAt(4)
						+ "{" + DbTool.getImtName4Id(alertSource.getDataByteAt(4)) + "}" + "); ");
			} else {
				if ((statusByte1 & 0x01) != 0) {
					sb.append(getSabotageQuelle(alertSource, gk));
				}
				if ((statusByte0 & 0x80) != 0) {
					sb.append(getNottasterQuelle(alertSource, gk));
				}
				if ((statusByte1 & 0x02) != 0) {
					sb.append(getResetQuelle(alertSource, gk));
				}
				if ((statusByte0 & 0x08) != 0) {
					sb.append(getEntVerrigelnQuelle(alertSource, gk));
				}
				if ((statusByte0 & 0x04) != 0) {
					sb.append(getEntVerrigelnQuelle(alertSource, gk));
				}
				if ((statusByte0 & 0x02) != 0) {
					sb.append(getEntVerrigelnQuelle(alertSource, gk));
				}
				if ((statusByte0 & 0x01) != 0) {
					sb.append(getEntVerrigelnQuelle(alertSource, gk));
				}
				if ((statusByte0 & 0x0F) == 0) {
					sb.append(getEntVerrigelnQuelle(alertSource, gk));
				}
				if ((statusByte1 & 0x40) != 0) {
					sb.append(getF(alertSource, gk));
				}
				if ((statusByte2 & 0x01) != 0) {
					sb.append(getEntVerrigelnQuelle(alertSource, gk));
				}

				if (statusByte3 != 0) {
					sb.append(getExtError(alertSource, gk));
				}
			}
			return sb.toString();
		}

		/**
		 * Chooses the prefix from the row's device type held in the gk field. TMS and SCU types
		 * get a text ending in "; ", and other types get no prefix.
		 */
		private String getName4Typ(int gk2) {
			String ret = "";
			if (Tools.istTms(gk)) {
				ret = ReadIni.getText(1540) + "; ";
			} else if (Tools.istScu(gk)) {
				ret = ReadIni.getText(5912) + "; ";
			} else if (Tools.istScmc20(gk)) {
			}
			return ret;
		}

		private String getSabotageQuelle(TelegramData code, int gk) {
			String sb = "";
			int dcwAddress = code.getDataByteAt(0);
			sb = Tools.getDcwName(dcwAddress, gk);
			return sb;
		}

		/**
		 * Reads data byte 1. SCU devices use the device-name lookup. Other devices map the values
		 * 1 to 3 to fixed texts and anything else to "".
		 */
		private String getNottasterQuelle(TelegramData tlgData, int gk) {
			String sb = "";
			int dcwAddress = tlgData.getDataByteAt(1);
			if (Tools.istScu(gk)) {
				sb = Tools.getDcwName(dcwAddress, gk);
			}
			else {
				switch (dcwAddress) {
				case 1:
					sb = ReadIni.getText(1550) + " ; ";
					break;
				case 2:
					sb = ReadIni.getText(1551) + " ; ";
					break;
				case 3:
					sb = ReadIni.getText(1552) + " ; ";
					break;
				default:
					break;
				}
			}
			return sb;
		}

		/**
		 * Follows the same pattern as getNottasterQuelle, but on data byte 2 with a different set
		 * of texts.
		 */
		private String getResetQuelle(TelegramData tlgData, int gk) {
			String sb = "";
			int dcwAddress = tlgData.getDataByteAt(2);
			if (Tools.istScu(gk)) {
				sb = Tools.getDcwName(dcwAddress, gk);
			}
			else {
				switch (dcwAddress) {
				case 1:
					sb = ReadIni.getText(1553) + " ; ";
					break;
				case 2:
					sb = ReadIni.getText(1554) + " ; ";
					break;
				case 3:
					sb = ReadIni.getText(1555) + " ; ";
					break;
				default:
					break;
				}
			}
			return sb;
		}

		/**
		 * Reads data byte 3 and starts from the device-name lookup. Listed values then replace
		 * that text, while unlisted values, and cases whose device check fails, keep it. On TMS
		 * devices, even codes from 0x48 to 0x4E add " 1.1 " and odd codes from 0x49 to 0x4F add "
		 * 1.2 ". A non-empty result gets "; " appended.
		 */
		private String getEntVerrigelnQuelle(TelegramData tlgData, int gk) {
			String sb = "";
			int dcwAddress = tlgData.getDataByteAt(3);
			sb = Tools.getDcwName(dcwAddress, gk);
			switch (dcwAddress) {
			case 1:
				sb = ReadIni.getText(1556) + " ; ";
				break;
			case 2:
				sb = ReadIni.getText(1557) + " ; ";
				break;
			case 3:
				sb = ReadIni.getText(1558) + " ; ";
				break;
			case 4:
				sb = ReadIni.getText(1559) + " ; ";
				break;
			case 5:
				sb = ReadIni.getText(1560) + " ; ";
				break;
			case 6:
				if (Tools.istMsvp(gk)) {
					sb = ReadIni.getText(5062);
				} else if (Tools.istSx4(gk)) {
					sb = ReadIni.getText(5415);
				} else if (Tools.istTms(gk)) {
					sb = ReadIni.getText(1561);
				}
				break;
			case 7:
				sb = ReadIni.getText(1586);
				break;
			case 8:
				sb = ReadIni.getText(1589);
				break;
			case 9:
				sb = ReadIni.getText(1590);
				break;
			case 10:
				sb = ReadIni.getText(1591);
				break;
			case 0xff:
				sb = ReadIni.getText(1617);
				break;
			case 0x48:
				if (Tools.istTms(gk))
					sb = ReadIni.getText(6255) + " 1.1 ";
				break;
			case 0x49:
				if (Tools.istTms(gk))
					sb = ReadIni.getText(6255) + " 1.2 ";
				break;
			case 0x4a:
				if (Tools.istTms(gk))
					sb = ReadIni.getText(6255) + " 1.1 ";
				break;
			case 0x4b:
				if (Tools.istTms(gk))
					sb = ReadIni.getText(6255) + " 1.2 ";
				break;
			case 0x4c:
				if (Tools.istTms(gk))
					sb = ReadIni.getText(6255) + " 1.1 ";
				break;
			case 0x4d:
				if (Tools.istTms(gk))
					sb = ReadIni.getText(6255) + " 1.2 ";
				break;
			case 0x4e:
				if (Tools.istTms(gk))
					sb = ReadIni.getText(6255) + " 1.1 ";
				break;
			case 0x4f:
				if (Tools.istTms(gk))
					sb = ReadIni.getText(6255) + " 1.2 ";
				break;
			default:
				break;
			}
			if (!sb.isEmpty()) {
				sb += "; ";
			}
			return sb;
		}

		/**
		 * Reads data byte 4 for non-SCU devices. SCU devices use a fixed text instead. Both forms
		 * end with ");".
		 */
		private String getF(TelegramData code, int gk) {
			StringBuffer sb = new StringBuffer();
			sb.append(ReadIni.getText(519) + " (");
			int dcwAddress = code.getDataByteAt(4);
			if (Tools.istScu(gk)) {
				sb.append(ReadIni.getText(919) + ");");
			}
			else {
				sb.append(Tools.getDcwName(dcwAddress, gk) + ");");
			}
			return sb.toString();
		}

		/**
		 * Only SCU devices add text, from data byte 4. All other device types give "".
		 */
		private String getExtError(TelegramData tlgData, int gk) {
			StringBuffer sb = new StringBuffer();

			if (Tools.istScu(gk)) {
				int dcwAddress = tlgData.getDataByteAt(4);
				sb.append(Tools.getDcwName(dcwAddress, gk));
			}

			return sb.toString();
		}

		/**
		 * getColumn takes view indexes. This method is called from the constructor before any
		 * column can be moved, so ZEIT and QUITUNG still point to the model columns.
		 */
		public void setColumnZeitQuitung() {
			TableColumn tableColumn = table.getColumnModel().getColumn(ZEIT);
			DefaultTableCellRenderer renderer = new TimeRenderer();
			tableColumn.setCellRenderer(renderer);

			tableColumn = table.getColumnModel().getColumn(QUITUNG);
			renderer = new TimeRenderer();
			tableColumn.setCellRenderer(renderer);

		}

		class TimeRenderer extends DefaultTableCellRenderer {
			public void setValue(Object value) {
				// The stored value stays the raw time string; only the displayed text goes through
				// getTimeStamp, so null or unparsable values show as empty.
				setText((value == null) ? "" : getTimeStamp((String) value));
			}
		}

		/**
		 * Shows a String[] cell as one list line per element. Any other value type leaves the list
		 * data from the previous cell. The background follows the UI defaults for selected and
		 * normal rows.
		 */
		public class MultiLineTableCellRenderer extends JList<String> implements TableCellRenderer {

			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
					boolean hasFocus, int row, int column) {

				if (value instanceof String[]) {
					setListData((String[]) value);
				}
				if (isSelected) {
					setBackground(UIManager.getColor("Table.selectionBackground"));
				} else {
					setBackground(UIManager.getColor("Table.background"));
				}
				return this;
			}
		}

		/**
		 * Sets preferred widths by model position. DEVICE has no case, so it keeps the default
		 * width.
		 */
		private void setWith() {
			TableColumn column = null;
			for (int i = 0; i < table.getColumnCount(); i++) {
				column = table.getColumnModel().getColumn(i);
				switch (i) {
				case LFNR:
					column.setPreferredWidth(35);
					break;
				case ADDRESS:
					column.setPreferredWidth(60);
					break;
				case NAME:
					column.setPreferredWidth(140);
					break;
				case ZEIT:
					column.setPreferredWidth(100);
					break;
				case QUITUNG:
					column.setPreferredWidth(100);
					break;
				case ALARMART:
					column.setPreferredWidth(240);
					break;
				case USER:
					column.setPreferredWidth(80);
					break;
				default:
					break;
				}
			}
		}

		private class MyTable extends JTable {
			public MyTable(AbstractTableModel atm) {
				super(atm);
			}

			/**
			 * Only the type and source columns get tooltips. Each comma becomes an HTML line break
			 * with a dash, so "A, B" shows A and B on separate lines. Every other column returns
			 * null, which means no tooltip.
			 */
			public String getToolTipText(MouseEvent e) {
				String tip = null;
				Point p = e.getPoint();
				int rowIndex = table.rowAtPoint(p);
				int colIndex = table.columnAtPoint(p);
				int realColumnIndex = table.convertColumnIndexToModel(colIndex);

				if(realColumnIndex == ALARMART) {
					tip = "<html>- "
							+ ((String) table.getValueAt(rowIndex, colIndex)).replaceAll(",","<br> - ")
							+ "</html>";
				}
				else if(realColumnIndex == DEVICE) {
					tip = "<html> - "
							+ ((String) table.getValueAt(rowIndex, colIndex)).replaceAll(",","<br>- ")
							+ "</html>";
				}
				return tip;
			}

		}


		private class HistoryTableModel extends DefaultTableModel {
			public HistoryTableModel(Vector rowData, Vector columnNames) {
				super(rowData, columnNames);
			}

			/**
			 * Always false, so no cell can be edited.
			 */
			public boolean isCellEditable(int row, int col) {
				return false;
			}

			/**
			 * Reports a column class to the JTable for the four numeric-looking columns. All other
			 * columns report Object.
			 */
			public Class getColumnClass(int column) {
				Class type = Object.class;
				switch (column) {
				case LFNR:
					type = Integer.class;
					break;
				case ADDRESS:
					type = Integer.class;
					break;
				case ZEIT:
					type = Long.class;
					break;
				case QUITUNG:
					type = Long.class;
					break;
				default:
					break;
				}
				return type;
			}

		}
	}

	/**
	 * Opens the properties dialog on tab index 1. Once setVisible returns, the header is reloaded
	 * so a changed maximum shows without waiting for a tab switch.
	 */
	private class MaxHistorieAction implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			PropertiesDialog propertiesDialog = new PropertiesDialog((JFrame) JOptionPane.getRootFrame());
			propertiesDialog.setActivTab(1);
			propertiesDialog.setVisible(true);
			propertiesDialog = null;
			updateHistoryHeader();
		}
	}


}
