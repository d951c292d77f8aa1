/*
 * Shows, edits, stores and exchanges the vacation list of one door device in a Swing panel. The
 * vector vacations is the shared working list. It is filled from the database by loadData, from
 * received telegrams by setFromTelegram, and from user picks in the add dialog. The inner MyTable
 * only mirrors it through setRows. The snapshot lists oldVacation and sentVacation let testChanged
 * and testSent detect edits since the last load or save and since the last send. saveData writes
 * the list back with batched SQL, getTelegram encodes it as hex telegrams whose layout depends on
 * the device kind, and the parent is notified by "isChanged" action events.
 */
package com.dalrato.tmssoft.layout;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.PanelParameterInterface;
import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.inputfield.interfaces.LabelInterface;
import com.dalrato.tmssoft.inputfield.interfaces.TestInputIndex;
import com.dalrato.tmssoft.inputfield.interfaces.WeekPlanInterface;
import com.dalrato.tmssoft.layout.data.IOWeekPlans;
import com.dalrato.tmssoft.layout.data.WeekPlans;
import com.dalrato.tmssoft.layout.data.ZonePlans;
import com.dalrato.tmssoft.panel.HorizontalPanel;
import com.dalrato.tmssoft.panel.Interfaces.ListListener;
import com.dalrato.tmssoft.panel.JLabelBlack;
import com.dalrato.tmssoft.panel.TmsTitledBorder;
import com.dalrato.tmssoft.panel.dialogs.AddListElementDialog;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.DayPlan;
import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Telegram;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.tool.Vacation;
import com.dalrato.tmssoft.tool.WeekPlan;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ToolTipManager;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
* this Panel is responsible for showing/ changing the desired vacation datas to
 * the device
 */
public class PanelIOVacation extends PanelDisplay implements ActionListener,
		PanelParameterInterface, TestInputIndex, ListListener

{
	/**
	 * Model behind the add dialog's list; makeList rebuilds it before each dialog opens,
	 * getListModel hands it out, and addElementFromList removes the entries it moved into
	 * vacations.
	 */
	private DefaultListModel<Vacation> listModel;
	/** number of displayed rows */
	public int MAX_ROW = 14;
	private static Color greenColor = new Color(155, 240, 180);
	/**
	 * Returned by getFrameType; isVacationTlg also accepts frame type 73, which the SVP telegrams
	 * built in getSvpTelegram use.
	 */
	private final int frameType = 76;
	/** The table */
	private MyTable table = null;
	/** Die Buttons*/
	private TmsButton clearButton, addButton, changeButton;

	/** Kopien der zuletzt geladenen und der zuletzt gesendeten Urlaube */
	private ArrayList<Vacation> oldVacation, sentVacation;
	/**
	 * Working list edited by the table, the buttons and telegram imports; several readers skip
	 * null entries, which stand for empty slots.
	 */
	private Vector<Vacation> vacations;
	/**
	 * Created once by updateAllWeekPlans and reloaded in place; resolves week plan ids, list
	 * indices and descriptions for the combo boxes and the table.
	 */
	private WeekPlans allWeekPlans;
	/**
	 * All vacation records of the database, reloaded at the start of each I/O or SCU telegram
	 * import and again after a new record is saved, so later id lookups in the same import see it.
	 */
	ArrayList<Vacation> allVacations;
	/**
	 * Maps a vacation number from a received telegram, as a string, to the database vacation that
	 * stands for it when the ids differ; updateVacations fills it and updateParameter reads it.
	 */
	private HashMap<String, Vacation> newVacations;
	/**
	 * Parent panel; the constructor casts it to PanelParameter, and updateParameter,
	 * updateIoDayWeekPlans and getHexVacations cast it to WeekPlanInterface.
	 */
	private Object owner;
	/**
	 * Holds the one week plan shared by every vacation that uses the zone; it is laid out and
	 * listened to only for SVP doors and is hidden for K412 or non-SVP doors.
	 */
	private InputComboField weekPlans4All;
	/**
	 * Set from the door in loadData or by setIsK412Selected; switches the table columns, the combo
	 * items and which telegram handler runs.
	 */
	private boolean isK412Selected;
	/** 0: zeitzone 0 1 : zeitzone 1 */
	private String zeitzonenTlg[];
	/** Für SVP der Zonenplan */
	private ZonePlans allTimeZones;
	/**
	 * Taken from the checkbox of the duplicate warning; once it is true, isDuplicateVacation no
	 * longer shows the dialog for this panel.
	 */
	private boolean noMoreMessage = false;
	private boolean firstTelegram;
	private DoorDeviceAddress door;
	/**
	 * Preferred size of the table's scroll pane; setTableDimension applies a new value to the pane
	 * built by tablePanel.
	 */
	private Dimension tableDimension = new Dimension(800, 240);
	private JScrollPane tablePanel;

	/**
	 * @param panelParameter the owning parameter panel
	 */
	public PanelIOVacation(Object panelParameter) {
		// The door must be known before ini runs, because ini asks door.istSvp to decide whether
		// the shared week plan combo is laid out.
		owner = panelParameter;
		door = ((PanelParameter) owner).getDoor();
		ini();
	}

	/**
	 * @param p_door the door to show the vacations for
	 */
	public PanelIOVacation(DoorDeviceAddress p_door) {
		// Set before ini for the same reason as in the other constructor: ini reads door.istSvp.
		door = p_door;
		ini();
	}

	/**
	 * The week plans are loaded first because the shared combo takes its items from them, and the
	 * snapshot lists exist before any load or telegram can use them.
	 */
	private void ini() {
		updateAllWeekPlans();
		oldVacation = new ArrayList<Vacation>(16);
		sentVacation = new ArrayList<Vacation>(16);
		vacations = new Vector<Vacation>();
		newVacations = new HashMap<String, Vacation>();
		// Built for every door so later code can call it without null checks, but only SVP doors
		// get the listener and the place in the layout.
		weekPlans4All = new InputComboField(4296, allWeekPlans
				.getAllWeekPlansList());
		if (door.istSvp()) {
			weekPlans4All.addActionListener(this);
			addComponent(this, new HorizontalPanel(0,
					new Object[] { weekPlans4All }, 300, -1), 0, 0, 1, 1, 0, 0);
		}
		// Insets are reset before the table panel goes into grid row 1, below the SVP combo in row
		// 0.
		GridBagConstraints gbc = getGbc();
		gbc.insets = new Insets(0, 0, 0, 0);
		addComponent(this, vacationPanel(), 0, 1, 1, 1, 0, 0);
		// ToolTipManager is a shared instance, so this delay applies to every tooltip in the
		// application, including the renderer's disabled hint.
		ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
	}
	
	public Dimension getTableDimension() {
		return tableDimension;
	}

	/**
	 * Needs tablePanel, which exists once ini has built the vacation panel, so call this only
	 * after construction.
	 */
	public void setTableDimension(Dimension tableDimension) {
		this.tableDimension = tableDimension;
		tablePanel.setPreferredSize(tableDimension);
	}


/**
 * 
 * @return the complete panel containing more subpanels with text and data
 */
	public JPanel vacationPanel() {
		// Buttons sit at the bottom and the scrolling table fills the center; building the table
		// panel also assigns the table field the rest of the class uses.
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(new TmsTitledBorder(1779));
		panel.add("South", buttonsPanel());
		panel.add("Center", tablePanel());
		return panel;
	}
	
	public JScrollPane tablePanel() {
		// The pane is stored in tablePanel so setTableDimension can resize it later; buildTable
		// assigns the table field as a side effect.
		JScrollPane jScrollPane = new JScrollPane();
		tablePanel = jScrollPane;
		jScrollPane.setPreferredSize(tableDimension);
		jScrollPane.getViewport().add(buildTable());
		return jScrollPane;
	}


	/**
	 * returns the panel that contains the buttons to clear or add a vacation
	 */
	public JPanel buttonsPanel() {
		JPanel panel = new JPanel();
		
		// The numbers are text indices for the button captions; the action commands set below are
		// what actionPerformed switches on.
		clearButton = new TmsButton(5641);
		addButton = new TmsButton(1118);
		changeButton = new TmsButton(1119);
		clearButton.setPreferredSize(new Dimension(130, 30));
		clearButton.setBackground(greenColor);
		addButton.setBackground(greenColor);
		changeButton.setBackground(greenColor);
		clearButton.setActionCommand("clearButton");
		clearButton.addActionListener(this);
		addButton.setActionCommand("addButton");
		addButton.addActionListener(this);
		changeButton.setActionCommand("changeButton");
		changeButton.addActionListener(this);

		panel.add(clearButton);
		panel.add(addButton);

		return panel;
	}

	/**
	 * handles the events of the buttons and of the week plan combo box
	 */
	public void actionPerformed(ActionEvent e) {
		// Add and change both rebuild the list model from the database and open the add dialog,
		// which gets this panel as its ListListener. Clear removes the selected row. The combo
		// branch copies the chosen plan onto the zone vacations.
		if (e.getSource() instanceof JButton) {
			String command = e.getActionCommand();
			if (command.equals("addButton") | command.equals("changeButton")) {
				makeList();
				AddListElementDialog
						addIOVacation = new AddListElementDialog(this);
				addIOVacation.setTitle(ReadIni.getText(4072));
				addIOVacation.setOKButton(4073);
				addIOVacation.setVisible(true);
			} else if (command.equals("clearButton")) {
				removeSelectedRow();
			}
			// Fired after every button handler, whether or not the list really changed.
			fireActionEvent(new ActionEvent(this, 0, "isChanged"));
		} else if (e.getSource() == weekPlans4All) {
			updateVacation4Combo();
			fireActionEvent(new ActionEvent(this, 0, "isChanged"));
		}
	}

	/**
	 * removes the selected Row
	 */
	public void removeSelectedRow() {
		// After removing, the selection stays on the same index or moves up one if the last row
		// went away. Example: three rows, row 2 selected; after removal two rows remain, 2 < 3, so
		// row 1 gets selected; removing the only row leaves -1 and nothing is selected.
		int selectedRow = table.getSelectedRow();
		if (selectedRow >= 0) {
			vacations.remove(selectedRow);
			table.setRows(vacations);
			if (table.getRowCount() < selectedRow + 1) {
				selectedRow--;
			}
			if (selectedRow >= 0) {
				table.setRowSelectionInterval(selectedRow, selectedRow);
			}
		}
	}

	/**
	 * sets the selected week plan on all vacations that use the zone
	 */
	private void updateVacation4Combo() {
		// Only vacations that use the zone take the plan chosen in the shared combo; the others
		// keep their own week plan id. The lookup gives the same id on each pass.
		Vacation vacation = null;
		int id = -1;
		for (int i = 0; i < vacations.size(); i++) {
			id = allWeekPlans.getWeekPlanId4Description((String) weekPlans4All
					.getSelectedItem());
			vacation = vacations.elementAt(i);
			if (vacation != null && vacation.getUseZone()) {
				vacation.setWeekPlanId(id);
			}
		}
	}

	/**
	 * removes the vacation of the given row by shifting the following ones up
	 * @param row   The selected Row
	 */
	private void removeSelectedVacation(int row) {
		// Shifts each later entry up one slot and puts null in the last slot, so the vector keeps
		// its size. Example: [A, B, C] with row 0 becomes [B, C, null].
		int start = row;
		int end = vacations.size();
		for (int i = start; i < end; i++) {
			Vacation v;
			if (i == end - 1) {
				v = null;
			} else {
				v = (Vacation) vacations.elementAt(i + 1);
			}
			vacations.setElementAt(v, i);
		}
	}

	/**
	 * adapts the table to the device type, always returns true
	 */
	@Override
	public boolean testRangeViolation() {
		// Decides MAX_ROW for the current device: K412 takes the ini value TPG_MaxVacations,
		// others are cut to 16 entries, and SVP without K412 ends at 14 with a duplicate check.
		// The ini value is parsed even when K412 is not selected, so a non-numeric entry throws
		// NumberFormatException.
		if (isEnabled()) {
			int value = Integer.parseInt(ReadIni.getEntryIni("TPG_MaxVacations"));
			if (isK412Selected) {
				MAX_ROW = value;
			} else {
				MAX_ROW = 16;
				cutHolidays2Max(MAX_ROW);
			}
			if (!isK412Selected && door.istSvp()) {
				MAX_ROW = 14;
				weekPlans4All.setVisible(true);
				isDuplicateVacation();
			} else {
				weekPlans4All.setVisible(false);
			}
			// The editor and renderer are rebuilt because their items differ between SVP and other
			// devices, then the rows are redrawn from the list.
			table.updateWeekColumn();
			table.setRows(vacations);

		}
		return true;
	}

	/**
	 * Kürzt die Anzahl der Urlaube das es nicht größer ist als Max
	 * @param max   Max Anzahl von Urlaube
	 */
	private void cutHolidays2Max(int max) {
		// Removes entries from the end down to index max. Example: 18 entries and max 16 remove
		// indices 17 and 16; with max or fewer entries the loop does not run.
		for (int j = vacations.size() - 1; j > max - 1; j--) {
			vacations.remove(j);
		}
	}

	/**
	 * For each non-null entry it looks up the first entry with the same date range; a different
	 * index means an earlier entry shares that range. Example: ranges [1-5, 3-4, 1-5] give index 0
	 * for i = 2, so the warning shows. Only the first duplicate is reported, then the method
	 * returns.
	 */
	private void isDuplicateVacation() {
		int index = -1;
		for (int i = 0; i < vacations.size(); i++) {
			Vacation vac = (Vacation) vacations.get(i);
			if (vac != null) {
				index = isVacationAvailable(vac);
				if (index != i && index >= 0) {
					if (!noMoreMessage) {
						// JOptionPane shows the checkbox inside the message, so its state can be
						// read back after the dialog closes.
						Object[] message = new Object[2];
						message[0] = ReadIni.getText(4336);
						message[1] = new JCheckBox(ReadIni.getText(1382));
						Object[] options = { ReadIni.getText(6) };
						JOptionPane.showOptionDialog(JOptionPane
								.getRootFrame(), message, ReadIni.getText(101),
								JOptionPane.YES_NO_OPTION,
								JOptionPane.WARNING_MESSAGE, null, options,
								options[0]);
						noMoreMessage = ((JCheckBox) message[1]).isSelected();
					}
					return;
				}

			}
		}
	}

	/**
	 * returns the index of the first vacation with the same date range
	 * @param p_vac  the tested Vacation
	 * @return  Found index
	 */
	private int isVacationAvailable(Vacation p_vac) {
		// Returns the first index whose from/to range matches, or -1; since p_vac itself is in the
		// list, the result is never above its own index.
		for (int i = 0; i < vacations.size(); i++) {
			Vacation vac = (Vacation) vacations.get(i);
			if (vac.compareFromTo(p_vac)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * tests the index if it is allowed
	 */
	@Override
	public boolean testIndexType(int indexType) {
		// Accepts only the index types 2 and 3.
		if ((indexType != 2)
				& (indexType != 3))
			return false;
		else
			return true;
	}

	/**
	 * tests if the data changed
	 */
	@Override
	public boolean testChanged() {
		// A disabled panel reports no change. Otherwise a different size or any position where
		// compareVacations fails counts as changed, so reordering alone also counts.
		if (isEnabled()) {
			int i = 0;
			if (oldVacation.size() != vacations.size())
				return true;
			for (i = 0; i < oldVacation.size(); i++) {
				if (!compareVacations(oldVacation.get(i), 
						(Vacation) vacations.elementAt(i)))
					return true;
			}
			return false;
		}
		return false;
	}

	/**
	 * true if a vacation with the wanted id is in the list
	 * @param id  the wanted id
	 */
	public boolean isAvailable(String id) {
		// Compares ids as strings and skips null slots; used to keep the same vacation from
		// entering the list twice.
		int i = 0;
		for (i = 0; i < vacations.size(); i++) {
			Vacation v = (Vacation) vacations.elementAt(i);
			if (v != null)
				if (v.getId().equals(id))
					return true;
		}
		return false;
	}

	/**
	 * Two nulls are equal and a single null is unequal; otherwise Vacation.compare decides.
	 */
	public boolean compareVacations(Vacation v, Vacation comparedValue) {
		if (v != null && comparedValue == null)
			return false;
		else if (v == null && comparedValue != null)
			return false;
		else if (v == null && comparedValue == null)
			return true;
		else if (!v.compare(comparedValue))
			return false;
		return true;
	}
	

	/**
	 * tests if the data changed since it was sent
	 */
	@Override
	public boolean testSent() {
		// Same check as testChanged but against the list taken at the last send; getSvpTelegram
		// uses it to skip sending unchanged data.
		if (isEnabled()) {
			int i = 0;
			if (sentVacation.size() != vacations.size())
				return true;
			for (i = 0; i < sentVacation.size(); i++) {
				if (!compareVacations(sentVacation.get(i), 
						(Vacation) vacations.elementAt(i)))
					return true;
			}
			return false;
		}
		return false;
	}

	/**
	 * Stores the caller's vector itself, so later edits here change that object; the snapshot
	 * lists are not refreshed.
	 */
	public void update4Imt(Vector<Vacation> vacations) {
		this.vacations = vacations;
		table.setRows(vacations);
	}

	/**
	 * set the components enabled
	 */
	public void setEnabledComponents(boolean enabled) {
		// The combo and the table renderer follow the table's enabled state, which the renderer
		// reads for each cell.
		addButton.setEnabled(enabled);
		clearButton.setEnabled(enabled);
		table.setEnabled(enabled);
	}

	/**
	 * Loads into the existing WeekPlans object so code holding this reference sees the new data.
	 */
	private void updateAllWeekPlans() {
		if (allWeekPlans == null) {
			allWeekPlans = new WeekPlans();
		}
		DbTool.loadWeekPlans(allWeekPlans);
	}

	/**
	 * updates the list of sent values
	 */
	@Override
	public void updateSentValue() {
		// Rebuilds the sent snapshot from copyVacation results of every entry in vacations.
		if (isEnabled()) {
			sentVacation.clear();
			for (int i = 0; i < vacations.size(); i++) {
				sentVacation.add(((Vacation) vacations.get(i))
						.copyVacation());
			}
		}
	}

	/**
	 * updates the list of last values
	 * @param logChanged   if true it creates a log
	 */
	@Override
	public void updateLastValue(boolean logChanged) {
		// Compares position by position over the longer of both lists, with a missing side taken
		// as null. Example: old has 3 entries and new has 2, so i = 2 compares old[2] with null
		// and logs its description against an empty text.
		if (logChanged) {
			Vacation newHoliday = null, oldHoliday = null;
			int counter = vacations.size();
			if (counter < oldVacation.size())
				counter = oldVacation.size();
			for (int i = 0; i < counter; i++) {
				if (oldVacation.size() > i) {
					oldHoliday = oldVacation.get(i);
				} else {
					oldHoliday = null;
				}
				if (vacations.size() > i) {
					newHoliday = vacations.get(i);
				} else {
					newHoliday = null;
				}
				String[] differences = getDifferences(oldHoliday, newHoliday);
				// Equal difference texts, usually two empty strings, mean the entry is unchanged,
				// so nothing is logged for that row.
				if (!differences[0].equals(differences[1])) {
					error.setLog(ReadIni
							.getText(
									1505,	new String[] {	"", (i + 1) + ": " + ReadIni.getText(1782),
															differences[0], differences[1] }));
				}
			}
		}
		// The old snapshot is refreshed even when logging is off, so the next testChanged starts
		// from the current list.
		oldVacation.clear();
		for (int i = 0; i < vacations.size(); i++) {
			oldVacation.add(((Vacation) vacations.get(i)).copyVacation());
		}
	}

	/**
	 * nothing to do
	 */
	@Override
	public void updateTestValue() {
	}

	/**
	 * generates the text for the changes
	 */
	private String[] getDifferences(Vacation first, Vacation second) {
		// Only changed fields are written, in the order from, to, description, zone and week plan,
		// separated by apostrophes. Example: if only the end date and description differ, the
		// first text is "to'description" of the old entry. A null side yields its description
		// against an empty string.
		StringBuffer firstText = new StringBuffer();
		StringBuffer secondText = new StringBuffer();
		if (first == null && second == null)
			return new String[] { "", "" };
		if (first == null && second != null)
			return new String[] { "", second.getDescription() };
		if (first != null && second == null)
			return new String[] { first.getDescription(), "" };
		if (!first.getDateFromLongStr()
				.equalsIgnoreCase(second.getDateFromLongStr())) {
			firstText.append(first.getDateFromLongStr());
			secondText.append(second.getDateFromLongStr());
		}
		if (!first.getDateTo().equalsIgnoreCase(second.getDateTo())) {
			appendHohkomma(firstText);
			appendHohkomma(secondText);
			firstText.append(first.getDateTo());
			secondText.append(second.getDateTo());
		}
		if (!first.getDescription().equalsIgnoreCase(second.getDescription())) {
			appendHohkomma(firstText);
			appendHohkomma(secondText);
			firstText.append(first.getDescription());
			secondText.append(second.getDescription());
		}
		if (!first.getUseZone().equals(second.getUseZone())) {
			appendHohkomma(firstText);
			appendHohkomma(secondText);
			firstText.append((first.getUseZone().booleanValue() ? ReadIni
					.getText(4300) : ReadIni.getText(4301)));
			secondText.append((second.getUseZone().booleanValue() ? ReadIni
					.getText(4300) : ReadIni.getText(4301)));
		}
		if (first.getWeekPlanId() != second.getWeekPlanId()) {
			appendHohkomma(firstText);
			appendHohkomma(secondText);
			firstText.append(ReadIni.getText(4041) + " " + first.getWeekPlanId());
			secondText.append(ReadIni.getText(4041) + " " + second.getWeekPlanId());
		}
		return new String[] { firstText.toString(), secondText.toString() };
	}

	@Override
	public void updateMinValue() {
	}

	@Override
	public void updateMaxValue() {
	}

	@Override
	public void updateMinPlusValue(int value) {
	}

	/**
	 * appends an apostrophe to the StringBuffer if the length is not 0
	 * @param sb  The Stringbuffer to be checked
	 */
	private void appendHohkomma(StringBuffer sb) {
		// The separator goes in only after earlier text, so a text never starts with an
		// apostrophe.
		if (sb.length() != 0)
			sb.append("'");
	}

	/**
	 * copies a vacation to a new Vacation object
	 * @param source   the Copied Vacation
	 * @return    The new Vacation
	 */
	private Vacation copyVacation(Vacation source) {
		// Copies field by field into a new Vacation; null gives null, and the strings and the
		// Boolean are re-created.
		if (source == null)
			return null;
		Vacation copy = new Vacation();
		copy.setDescription(new String(source.getDescription()));
		copy.setId(new String(source.getId()));
		copy.setUseZone(new Boolean(source.getUseZone().booleanValue()));
		copy.setWeekPlanId(source.getWeekPlanId());
		copy.setDateFromLong(source.getDateFromLong());
		copy.setDateToLong(source.getDateToLong());
		copy.setType(source.getType());
		return copy;
	}

	private void setVacations(ResultSet rs) {
		// Fills slots with setElementAt from index 0, so vacations must already hold that many
		// slots or the call throws. The break after the increment stops at i = 15, so at most 15
		// rows, indices 0 to 14, are stored.
		int i = 0;
		try {
			while (rs.next()) {
				Vacation vacation = new Vacation();
				Boolean useZone = new Boolean(rs.getBoolean("UseZone"));
				vacation.setUseZone(useZone);
				vacation.setWeekPlanId(rs.getInt("WeekId"));
				vacation.setDateFromLong(rs.getLong("DateFromLong"));
				vacation.setDateToLong(rs.getLong("DateToLong"));
				vacation.setDescription(rs.getString("Description"));
				vacation.setId(rs.getString("id"));
				vacation.setType(3);
				vacations.setElementAt(vacation, i);
				i++;
				if (i > 14)
					break;
			}
		} catch (SQLException exception) {
			FastSQL.testDatabaseLost(exception);
			ErrorMessage error = new ErrorMessage();
			error.setError(exception, false);
		}
	}

	/**
	 * set the received paramters
	 * @param telegram  The received telegram
	 */
	public boolean setFromTelegram(TelegramFrame telegram) {
		// A disabled panel or a frame type other than 76 or 73 leaves the result true. K412 blocks
		// the SCU and SVP paths but not the I/O path.
		boolean allUpdated = true;
		if (isEnabled()) { // when panel is accessible
			if (isVacationTlg(telegram)) { // telegram frame typ depends on
											// device typ
				if (door.istI_O()) {
					allUpdated = updateVacationIo(telegram);
				} else if (door.istScu() && !isK412Selected) {
					allUpdated = updateVacationScu(telegram);
				} else if (door.istSvp() && !isK412Selected) {
					allUpdated = updateVacationSvp(telegram);
				}
			}
		}
		return allUpdated;
	}

	/**
	 * 
	 * updates the field of the given SCU telegram
	 */
	private boolean updateVacationScu(TelegramFrame telegram) {
		// Two passes over the same parameters are needed: the first maps each vacation parameter
		// to a database record and fills newVacations, the second reads newVacations to set week
		// plans and append entries. Each loop stops on an unknown type, where the length is 0, or
		// on a remainder shorter than one parameter.
		boolean ret = true;
		allVacations = DbTool.loadAllVacations();
		updateAllWeekPlans();
		table.setComoboxEditor();
		table.setComboboxRenderer();
		String plan = null;
		String tlgHex = getData(telegram);
		int paramLength = getParamLenght(tlgHex);
		StringBuffer sb = new StringBuffer(tlgHex);
		while (paramLength > 0 && sb.length() >= paramLength) {
			plan = sb.substring(0, paramLength);
			if (isVacation(plan)) {
				updateVacations(plan);
			}
			sb.delete(0, paramLength);
			if (sb.length() == 0)
				break;
			paramLength = getParamLenght(sb.toString());
		}

		paramLength = getParamLenght(tlgHex);
		sb = new StringBuffer(tlgHex);
		while (paramLength > 0 && sb.length() >= paramLength) {
			ret &= updateParameter(sb.substring(0, paramLength));
			sb.delete(0, paramLength);
			if (sb.length() == 0)
				break;
			paramLength = getParamLenght(sb.toString());
		}
		table.setRows(vacations);
		return ret;
	}

	/**
	 * updates the field of the given SVP telegram
	 */
	private boolean updateVacationSvp(TelegramFrame telegram) {
		// The first data byte selects the content: 0 and 1 are the two zone telegrams, and 2 and 3
		// carry seven vacation slots each, the second block starting at slot 7.
		boolean ret = true;
		if (zeitzonenTlg == null)
			zeitzonenTlg = new String[2];
		int value = telegram.getDataByteAt(0);
		if (value == 0) {
			zeitzonenTlg[0] = telegram.getData_2();
		} else if (value == 1) {
			// Receiving zone 1 is taken as the moment both zone halves are present, so the week
			// plan is rebuilt and selected in the shared combo.
			zeitzonenTlg[1] = telegram.getData_2();
			WeekPlan wp = allWeekPlans
					.updateWeekParameter4ZeitzonenTlg(zeitzonenTlg);
			if (wp != null) {
				int index = allWeekPlans.getIndex4WeekPlanId(wp
						.getIntId());
				weekPlans4All.setSelectedIndex(index);
			}
		} else if (value == 2 | value == 3) {
			int j = 0, fzzControll = 0, paramLength = 12, count = 7;
			if (value == 3)
				j = 7;
			StringBuffer sb = new StringBuffer(telegram.getDataHexString());
			// The hex text uses three characters per byte, " XX"; the first delete drops the type
			// byte, and substring(1, 3) reads the zone control byte's two hex digits.
			sb.delete(0, 3);
			// the zone control byte is sent as hex
			fzzControll = Integer.parseInt(sb.substring(1, 3), 16);
			sb.delete(0, 3);
			for (int i = 0; i < count; i++) {
				// Each slot is twelve characters, four bytes of from and to date, matching what
				// getTelegramTyp2 writes per vacation.
				String dateString = sb.substring(0, paramLength);
				updateVacation(fzzControll, dateString, j);
				sb.delete(0, paramLength);
				j++;
			}
			// Newly read entries take the plan chosen in the shared combo if they use the zone;
			// the combo may have just been set by a zone telegram.
			updateVacation4Combo();
			table.setRows(vacations);
			return ret;
		}
		return ret;
	}

	/**
	 * updates the field of the given IO telegram
	 */
	private boolean updateVacationIo(TelegramFrame telegram) {
		// Same two-pass scheme as updateVacationScu, but it uses the raw hex data without removing
		// a byte first.
		boolean ret = true;
		allVacations = DbTool.loadAllVacations();
		updateAllWeekPlans();
		table.setComoboxEditor();
		table.setComboboxRenderer();
		String plan = null;
		int paramLength = getParamLenght(telegram.getDataHexString());
		StringBuffer sb = new StringBuffer(telegram.getDataHexString());
		while (paramLength > 0 && sb.length() >= paramLength) {
			plan = sb.substring(0, paramLength);
			if (isVacation(plan)) {
				updateVacations(plan);
			}
			sb.delete(0, paramLength);
			if (sb.length() == 0)
				break;
			paramLength = getParamLenght(sb.toString());
		}

		paramLength = getParamLenght(telegram.getDataHexString());
		sb = new StringBuffer(telegram.getDataHexString());
		while (paramLength > 0 && sb.length() >= paramLength) {
			ret &= updateParameter(sb.substring(0, paramLength));
			sb.delete(0, paramLength);
			if (sb.length() == 0)
				break;
			paramLength = getParamLenght(sb.toString());
		}
		table.setRows(vacations);
		return ret;
	}

	/**
	 * true when telegram typ is the definied Vacation telegram
	 */
	private boolean isVacationTlg(TelegramFrame telegram) {
		// Type 76 is this panel's own frame type and 73 is the type used for SVP telegrams.
		if (telegram.getFrameTyp() == 76
				| telegram.getFrameTyp() == 73)
			return true;
		else
			return false;
	}

	/**
	 * true if the parameter type of the plan is a vacation
	 */
	public boolean isVacation(String plan) {
		// Comparing an int with 'B' compares against 66, the same type value getHexVacations
		// writes as Tools.toHex(66).
		if (pickParameterTyp(plan) == 'B')
			return true;
		else
			return false;
	}

	/**
	 * updates the Vacationdatas from the received telegram
	 * 
	 */
	private void updateVacations(String plan) {
		// Three cases: a record with the same content exists, so only a differing id is
		// remembered; a record has this number as id but other content, so a new record gets the
		// first free id and is remembered; no record has this id, so one is created with it.
		// Reloading allVacations after saving lets later parameters see the new record.
		int planId = Tools.pickPlanNumber(plan);
		Vacation vacation4plan = getVacation4Plan(plan);
		if (vacation4plan != null) {
			if (planId != vacation4plan.getIntId()) {
				newVacations.put(Integer.toString(planId), vacation4plan);
			}
		} else if (isVacationPlanIdAvailable(planId) >= 0) {
			Vacation vacation4Id = getVacation4Id(planId);
			Vacation planVacation = new Vacation();
			planVacation.setVacationPlan(plan);
			if (!vacation4Id.isVacationEqual(planVacation)) {
				int newId = getVacationFreeEntry();
				Vacation vacationNew = newVacationPlan(plan, newId);
				newVacations.put(Integer.toString(planId), vacationNew);
				allVacations = DbTool.loadAllVacations();
			}
		} else {
			newVacationPlan(plan, planId);
			allVacations = DbTool.loadAllVacations();
		}
	}

	/**
	 * creates a new Vacationplan of the received telegram
	 */
	public Vacation newVacationPlan(String plan, int newId) {
		// Saves the record and logs its description; the returned object is what updateVacations
		// stores in newVacations.
		Vacation planVacation = new Vacation();
		planVacation.setId(newId);
		planVacation.setVacationPlan(plan);
		planVacation.setDescription(newId);
		planVacation.saveVacation();
		ErrorMessage error = new ErrorMessage();
		error.setLog(ReadIni.getText(4135,
				new String[] { planVacation.getDescription() }));
		return planVacation;
	}

	/**
	 * Walks allVacations in order, expecting ids 1, 2, 3, and returns the first gap, so the list
	 * must be sorted by id. Example: ids [1, 2, 4] give 3, [2, 3] give 1, [1, 2, 3] give 4;
	 * counting stops once it passes 65000.
	 */
	public int getVacationFreeEntry() {
		int max = 65000;
		int val = 1;
		for (int i = 0; i < allVacations.size(); i++) {
			if (allVacations.get(i).getIntId() == val) {
				val++;
			} else {
				break;
			}
			if (val > max) {
				break;
			}
		}
		return val;
	}

	/**
	 * Returns the vacation from a wanted id
	 * @param planId a Vacationplan number
	 * @return the wanted Vacation
	 */
	private Vacation getVacation4Id(int planId) {
		// Returns the first record with this id or null; updateParameter uses it when no mapped
		// vacation exists.
		Vacation ret = null;
		for (int i = 0; i < allVacations.size(); i++) {
			Vacation vacation = allVacations.get(i);
			if (vacation != null)
				if (vacation.getIntId() == planId) {
					ret = vacation;
				break;
				}
		}
		return ret;
	}

	/**
	 * tests if the vacation plan id is availbale
	 * @param planId  The wanted Vaction plan id
	 * @return -1 if not available else it returns the index of allVacations
	 */
	private int isVacationPlanIdAvailable(int planId) {
		// Returns the position in allVacations, not the id; callers only test it against -1.
		int i = -1;
		for (i = 0; i < allVacations.size(); i++) {
			Vacation vacation = allVacations.get(i);
			if (vacation != null)
				if (vacation.getIntId() == planId)
					return i;
		}
		return -1;
	}

	/**
	 * returns the Vacation of the provided plan
	 * @param plan  The provided plan
	 * @return     The delivered Vacation
	 */
	public Vacation getVacation4Plan(String plan) {
		// Parses the plan into a temporary Vacation and returns the first database record with
		// equal content by isVacationEqual.
		Vacation vacation = null;
		Vacation planVacation = new Vacation();
		planVacation.setVacationPlan(plan);
		for (int i = 0; i < allVacations.size(); i++) {
			vacation = allVacations.get(i);
			if (vacation.isVacationEqual(planVacation))
				return vacation;
		}
		return null;
	}

	/**
	 * updates the parameters given by the received telegram
	 */
	private boolean updateParameter(String plan) {
		// In a 27-character vacation parameter, characters 1-2 hold the vacation number and 25-26
		// the week plan. The owner's newly received week plans come before the stored ones. If no
		// plan is found nothing is added but the result stays true. Any other parameter type
		// returns false, and callers combine results with &=, so the whole import reports false.
		int paramType = pickParameterTyp(plan);
		if (paramType == 'B') {
			HashMap<String, WeekPlan> newWeekPlans = 
					((WeekPlanInterface) owner).getNewWeekPlans();
			int vacationId = pickVacationNumber(plan);
			int weekPlanId = pickWeekPlan(plan);
			Vacation newVacationPlan = (Vacation) newVacations
					.get(Integer.toString(vacationId));
			if (newVacationPlan == null)
				newVacationPlan = getVacation4Id(vacationId);
			WeekPlan weekPlan = (WeekPlan) newWeekPlans.get(Integer
					.toString(weekPlanId));
			if (weekPlan == null)
				weekPlan = (WeekPlan) allWeekPlans.getWeekPlan4Id(weekPlanId);
			if (weekPlan != null) {
				newVacationPlan.setWeekPlanId(weekPlan.getIntId());
				addElementFromTlg(newVacationPlan);
			}
		} else {
			return false;
		}
		return true;
	}

	public void addElementFromTlg(Vacation vacation) {
		// A vacation whose id is already listed is skipped, so a repeated telegram does not add it
		// twice.
		if (!isAvailable(vacation.getId())) {
			vacations.add(vacation);
		}
	}

	/**
	 * gets the data for updating
	 */
	public String getData(TelegramFrame telegram) {
		// For SCU doors the second byte, characters 3-5, is cut out. Example: " 01 XX 42 ..."
		// becomes " 01 42 ..." so the type lands where pickParameterTyp reads it.
		String s = telegram.getDataHexString();
		if (door.istScu())
			s = s.substring(0, 3) + s.substring(6);
		return s;
	}

	/**
	 * return the int value of the parameter typ
	 */
	private int pickParameterTyp(String telegram) {
		// Reads the second byte, characters 4-5 in the " XX" layout; shorter text yields 0, which
		// getParamLenght maps to length 0 so the parsing loops stop.
		int ret = 0;
		if (telegram.length() >= 6)
			ret = Integer.parseInt(telegram.substring(4, 6), 16);
		else {
			int i = 0;
		}
		return ret;
	}

	/**
	 * returns the week plan id
	 */
	private int pickWeekPlan(String parameter) {
		// The ninth byte, characters 25-26, which is why a vacation parameter is 27 characters
		// long.
		return Integer.parseInt(parameter.substring(25, 27), 16);
	}

	/**
	 * picks the Vacation number from a given plan
	 */
	private int pickVacationNumber(String plan) {
		// The first byte, characters 1-2; text shorter than three characters gives -1.
		int ret = -1;
		if (plan.length() >= 3)
			ret = Integer.parseInt(plan.substring(1, 3), 16);
		return ret;
	}

	/**
	 * returns the length of the parameter in the given telegram
	 * 
	 * @return length of the parameter, 0 if the type is unknown
	 */
	private int getParamLenght(String telegram) {
		// Lengths count characters at three per byte. Example: a vacation parameter has 9 bytes
		// (number, type, three from-date bytes, three to-date bytes, week plan), 27 characters;
		// types D, F and M have 6 bytes, 18 characters.
		int lenght = 0;
		switch (pickParameterTyp(telegram)) {
		case 'B':
			lenght = 27;
			break;
		case 'D':
			lenght = 18;
			break;
		case 'F':
		case 'M':
			lenght = 18;
			break;
		default:
			break;
		}
		return lenght;
	}

	/**
	 * does nothing
	 */
	public void updatePanelWeekdays(int index) {
	}

	/**
	 * update the vacation from the telegram data
	 */
	private void updateVacation(int fzzControll, String dateString, int vIndex) {
		// The mask is indexed by the slot number to pick that slot's bit from the zone control
		// byte; slot 0 uses bit value 1 and slot 3 uses 8. An all-zero date range is an empty slot
		// and adds nothing. An unknown range is saved as a new record; a known one only gets its
		// zone flag updated. The database map is rebuilt for each slot.
		HashMap vacationsMap = getVacationsMap();
		int mask[] = { 1, 2, 4, 8, 16, 32, 64, 128, 1, 2, 4, 8, 16, 32, 64, 128 };
		Vacation vacation = (Vacation) vacationsMap.get(dateString);
		if (vacation == null) {
			if (dateString.equals(" 00 00 00 00")) {
				vacation = null;
			} else {
				vacation = new Vacation(dateString, new Boolean((mask[vIndex]
						& fzzControll) != 0));
				insertVacation(vacation);
			}
		} else {
			vacation.setUseZone(new Boolean((mask[vIndex] & fzzControll) != 0));
		}
		if (vacation != null) {
			vacations.addElement(vacation);
		}
	}

	/**
	 * Creates a HashMap of all Vacation
	 * 
	 * @return HashMap<Key, Vacation obj>
	 */
	private HashMap getVacationsMap() {
		// Keys are the from and to dates in hex concatenated, the same twelve-character form as a
		// date slot in an SVP telegram, so a slot can be looked up directly.
		HashMap vacationsMap = new HashMap();
		ResultSet rs = null;
		FastSQL sql = new FastSQL();
		Statement stmt = FastSQL.getStatement();
		try {
			rs = sql.getResultSet(stmt, " SELECT * FROM VacationList Order by Id");
			while (rs.next()) {
				Vacation vacation = new Vacation();
				vacation.setId(rs.getString("Id"));
				vacation.setDescription(rs.getString("description"));
				vacation.setDateFrom(rs.getString("dateFrom"));
				vacation.setDateTo(rs.getString("dateTo"));
				vacationsMap.put(vacation.getDateFromHex()
						+ vacation.getDateToHex(), vacation);
			}
		} catch (SQLException ex) {
			FastSQL.testDatabaseLost(ex);
			ErrorMessage error = new ErrorMessage();
			error.setError(ex, true);
		}
		FastSQL.releaseStatement(stmt);
		return vacationsMap;
	}

	/**
	 * Insert a new Vacation
	 * 
	 * @param vacation the vacation to be saved with a new id
	 */
	private void insertVacation(Vacation vacation) {
		// The new id is MAX(ID) + 1; on an empty table MAX gives SQL NULL, which getInt reads as
		// 0, so the id becomes 1. The description is a text index followed by that id.
		int id = 0;
		FastSQL sql = new FastSQL();
		Statement stmt = FastSQL.getStatement();
		try {
			ResultSet rs = sql.getResultSet(stmt, 
					" SELECT MAX(ID) AS id FROM Vacationlist");
			if (rs.next()) {
				id = rs.getInt("id") + 1;
			} else {
				id = 1;
			}
			vacation.setId(Integer.toString(id));
			vacation.setDescription(ReadIni.getText(1676) + " " + id);
		} catch (SQLException ex) {
			FastSQL.testDatabaseLost(ex);
			ErrorMessage error = new ErrorMessage();
			error.setError(ex, true);
		}
		vacation.saveVacation();
		FastSQL.releaseStatement(stmt);
	}

	/**
	 * loads the data for the provided door from the database
	 */
	@Override
	public boolean loadData(DoorDeviceAddress p_door, boolean setIsChanged,
			boolean setAll) {
		// Runs only when enabled and setAll is true. A door address of 0 falls back to the
		// standard door's address; if that is still 0 the table is just emptied.
		if (isEnabled() & setAll) {
			door = p_door;
			firstTelegram = true;
			isK412Selected = door.isK412();
			updateAllWeekPlans();
			table.setComoboxEditor();
			table.setComboboxRenderer();
			vacations.clear();
			int address = door.getAddressInt();
			if (address == 0) {
				DoorDeviceAddress standardDoor = sql.getStandardDoor(door);
				if (standardDoor != null) {
					address = standardDoor.getAddressInt();
				}
			}
			if (address == 0) {
				table.setRows(vacations);
			} else {
				DbTool.loadVacations(vacations, address);
			}
			if (door.istSvp() && !isK412Selected) {
				int index = 0;
				// The combo model is rebuilt from the freshly loaded week plans, and the first
				// vacation's plan is selected; an unknown plan gives -1, which is replaced by the
				// first entry.
				weekPlans4All.setModel(new DefaultComboBoxModel(allWeekPlans.getAllWeekPlansList()));
				if (vacations.size() > 0) {
					Vacation v = (Vacation) vacations.elementAt(0);
					index = allWeekPlans.getIndex4WeekPlanId(
							v.getWeekPlanId());
				}
				if (index < 0)
					index = 0;
				weekPlans4All.setSelectedIndex(index);
				weekPlans4All.setVisible(true);
			} else if (weekPlans4All != null) {
				weekPlans4All.setVisible(false);
			}
			if (setIsChanged) {
				fireActionEvent(new ActionEvent(this, 0, "isChanged"));
			}
		}
		return true;
	}

	/**
	 * fill the vector vacation with null Values
	 * 
	 * @return Vector<Vacation> with null Values
	 */
	private Vector<Vacation> makeNewVacations() {
		// Returns MAX_ROW null slots, the empty-slot form other methods skip.
		Vector<Vacation> vacations = new Vector<Vacation>(MAX_ROW);
		for (int i = 0; i < MAX_ROW; i++)
			vacations.add(null);
		return vacations;
	}

	/**
	 * Called back by the add dialog for the list that makeList filled.
	 */
	public DefaultListModel getListModel() {
		return listModel;
	}

	/**
	 * adds the selected plans
	 */
	@SuppressWarnings({ "unchecked"})
	public void addElementFromList(JList jList) {
		// K412 entries get the first week plan; others get the plan from the shared combo and a
		// set1970 call. Listed ids are rejected with a message. Reaching MAX_ROW shows an error
		// and stops the loop. Added objects are the same instances as in the list model, and they
		// are removed from it afterwards.
		if (!jList.isSelectionEmpty()) {
			int sel[] = jList.getSelectedIndices();
			Vacation toDel[] = new Vacation[sel.length];
			for (int i = 0; i < sel.length; i++) {
				Vacation vacation = (Vacation) listModel.getElementAt(sel[i]);
				int id = allWeekPlans.get(0).getIntId();
				if (!isK412Selected) {
					id = allWeekPlans
							.getWeekPlanId4Description((String) weekPlans4All
									.getSelectedItem());
					vacation.set1970();
				}
				vacation.setWeekPlanId(id);
				if (!isAvailable(vacation.getId())) {
					if (vacations.size() >= MAX_ROW) {
						error.setError(4386 , true);
						break;
					}
					vacations.add(vacation);
					toDel[i] = vacation;
					table.setRows(vacations);
				} else {
					String text = ReadIni
							.getText(1685, new String[] { vacation
									.getDescription() });
					error.setError(text, true);
				}
			}
			for (int i = 0; i < toDel.length; i++) {
				listModel.removeElement(toDel[i]);
			}
			jList.updateUI();
		}
	}

	/**
	 * fill the list with all available vacations
	 */
	@SuppressWarnings("unchecked")
	private void makeList() {
		// Rebuilt on each dialog open so the list reflects the current database.
		listModel = new DefaultListModel<Vacation>();
		ArrayList<Vacation> arrayList = DbTool.loadAllVacations();
		for (int i = 0; i < arrayList.size(); i++) {
			listModel.addElement(arrayList.get(i));
		}
	}

	/**
	 * saves the holiday into the database
	 */
	@Override
	public boolean saveData(DoorDeviceAddress door) {
		// All rows of this address are deleted first and one REPLACE is queued per non-null entry,
		// all run in one batch. Example statement: REPLACE INTO Vacation (Id, Address, UseZone,
		// WeekId) VALUES (5,12,1,3).
		boolean ret = true;
		if (isEnabled()) {
			int address = door.getInt();
			int i;
			Vacation vac;
			StringBuffer sb = new StringBuffer(200);
			Statement stmt = FastSQL.getStatement();
			sb.append("DELETE FROM Vacation WHERE Address = " + address);
			sql.addBatch(stmt, sb.toString());
			sb.delete(0, sb.length());
			for (i = 0; i < vacations.size(); i++) {
				vac = (Vacation) vacations.elementAt(i);
				if (vac != null) {
					sb.append(" REPLACE INTO Vacation (Id, Address, UseZone, WeekId) VALUES (");
					sb.append(vac.getId());
					sb.append("," + address + ",");
					sb.append(vac.getUseZone().booleanValue() ? "1," : "0,");
					sb.append(vac.getWeekPlanId());
					sb.append(")");
					sql.addBatch(stmt, sb.toString());
					sb.delete(0, sb.length());
				}
			}
			sql.executeSQL(stmt);
			FastSQL.releaseStatement(stmt);
			// Saving resets the old snapshot and logs the differences, so testChanged reports
			// false afterwards.
			updateLastValue(true);
			if (door.istI_O() || door.istScu()) {
				ret = updateIoDayWeekPlans();
			}
		}
		return ret;
	}

	/**
	 * Fügt die Wochenpläne aller Urlaube zu den I/O Wochenplänen hinzu
	 * 
	 * @return false if a week plan could not be added
	 */
	private boolean updateIoDayWeekPlans() {
		// Adds each vacation's week plan to the owner's I/O week plans and stops at the first one
		// the list refuses, so later plans are not added.
		IOWeekPlans ioWeekPlans = ((WeekPlanInterface) owner).getIoWeekPlans();
		for (int i = 0; i < vacations.size(); i++) {
			Vacation vacation = (Vacation) vacations.get(i);
			if (vacation != null) {
				WeekPlan wp = allWeekPlans.getWeekPlan4Id(vacation
						.getWeekPlanId());
				if (!ioWeekPlans.add(wp, false)) {
					return false;
				}
			}

		}
		return true;
	}

	/**
	 * signals that the data changed
	 */
	private void fireActionChanged() {
		fireActionEvent(new ActionEvent(this, 0, "isChanged"));
	}

	@Override
	public int getFrameType() {
		return frameType;
	}

	/**
	 * tests if the Telegram to be sent
	 */
	private boolean isToSend(DoorDeviceAddress door) {
		// No sending below firmware 4.0, or when the door only takes new parameters and testSent
		// finds nothing new.
		if ((door.getFirmwareVersion() < 4.0) | (door.getOnlyNewParam() & !this.testSent())) {
			return false;
		}
		return true;
	}

	/**
	 * Return the array list of telegram to be sent to the device
	 */
	@Override
	public Telegram[] getTelegram(DoorDeviceAddress door) {
		// GK 6 uses the I/O encoding, GK 5 the SVP encoding; any other value returns null.
		Telegram[] telegrams = null;
		int gk = door.getGK();
		if (gk == 6) {
			telegrams = getIoTelegram(door);
		} else if (gk == 5) {
			telegrams = getSvpTelegram(door);
		}
		return telegrams;
	}

	/**
	 * returns the telegrams to send the data to the I/O device
	 */
	public Telegram[] getIoTelegram(DoorDeviceAddress door) {
		Telegram[] telegrams = null;
		// The divisor 27 is the character length of one vacation record from getHexVacations.
		String hexTlg = table.getHexVacations(door).toString();
		int divisor = 27;
		int frameType = 76;
		int tlgName = 1779; // Vacation Programming ==> int getText(int
							// textIndex)
		telegrams = Tools.createTlgFromHexString(door, hexTlg, divisor,
				frameType, tlgName);
		return telegrams;
	}

	/**
	 * returns the telegram to send the data to the SVP device
	 */
	public Telegram[] getSvpTelegram(DoorDeviceAddress door) {
		// Returns an array of four nulls when firmware is below 4.0 or nothing new must be sent.
		// Otherwise it sends the zone telegram first, then the vacation blocks of type 2 and 3.
		ArrayList<Telegram> tgs = new ArrayList<Telegram>();
		Telegram[] telegrams = new Telegram[4];
		if ((door.getFirmwareVersion() < 4.0) 
				| (door.getOnlyNewParam() & !this.testSent())) {
			return telegrams;
		}
		String hexTlg = null;
		hexTlg = getZeitzonenTlg();
		int divisor = 87;
		int frameType = 73;
		int tlgName = 1780;
		addTelegram(tgs, Tools.createTlgFromHexString(door, hexTlg, divisor,
				frameType, tlgName));
		// Each block is " 02 00" or " 03 00" plus seven twelve-character slots, 6 + 84 = 90
		// characters, matching the divisor.
		hexTlg = getTelegramTyp2() + getTelegramTyp3();
		divisor = 90;
		frameType = 73;
		tlgName = 1779; // Vacation Programming ==> int getText(int textIndex)
		addTelegram(tgs, Tools.createTlgFromHexString(door, hexTlg, divisor,
				frameType, tlgName));
		// toArray reuses the four-slot array when it is big enough, and a slot after the last
		// telegram is set to null.
		return tgs.toArray(telegrams);
	}

	/**
	 * Adds the send telegram to the send Telegram list
	 * 
	 * @param telegramContainer
	 *            Listen der versendeten Telegramms
	 * @param tlgs
	 *            send Telegramms
	 */
	private void addTelegram(ArrayList<Telegram> telegramContainer,
			Telegram[] tlgs) {
		// A null array from Tools.createTlgFromHexString adds nothing.
		if (tlgs != null) {
			for (int i = 0; i < tlgs.length; i++) {
				telegramContainer.add(tlgs[i]);
			}
		}
	}

	/**
	 * Zeitzonen Telegram for SVP
	 */
	private String getZeitzonenTlg() {
		// Writes zone 0 with marker 00, then zone 1 with marker 01, from the day plans of the week
		// plan chosen in the shared combo; updateVacationSvp reads the same markers.
		int id = allWeekPlans.getWeekPlanId4Description((String) weekPlans4All
				.getSelectedItem());
		WeekPlan weekPlan = allWeekPlans.getWeekPlan4Id(id);
		DayPlan[] dayPlans = weekPlan.getDayPlans();
		StringBuffer sb = new StringBuffer(72);
		DayPlan dayPlan;
		sb.append(" 00");
		for (int i = 0; i < dayPlans.length; i++) {
			dayPlan = dayPlans[i];
			sb.append(dayPlan.getBcdMMHHTimeZone1());
		}
		sb.append(" 01");
		for (int i = 0; i < dayPlans.length; i++) {
			dayPlan = dayPlans[i];
			sb.append(dayPlan.getBcdMMHHTimeZone2());
		}
		return sb.toString();
	}

	/**
	 * SVP telegram of type 2 with the vacations 1 to 7
	 */
	private String getTelegramTyp2() {
		// " 00" after the type is a placeholder for the zone control byte, replaced at characters
		// 3-5 once all bits are known. Example: slots 0 and 2 use the zone, so fzz is 1 | 4 = 5.
		// Missing or null slots are written as zero dates.
		int mask[] = { 1, 2, 4, 8, 16, 32, 64, 128 };
		StringBuffer sb = new StringBuffer(200);
		Vacation vacation;
		int fzz = 0;
		sb.append(" 02 00");
		for (int i = 0; i < 7; i++) {
			vacation = null;
			if (i < vacations.size())
				vacation = (Vacation) vacations.elementAt(i);
			if (vacation == null) {
				sb.append(" 00 00 00 00");
			} else {
				sb.append(vacation.getDateFromHex());
				sb.append(vacation.getDateToHex());
				if (vacation.getUseZone()) {
					fzz |= mask[i];
				}
			}
		}
		sb.replace(3, 6, Tools.toHex(fzz));
		return sb.toString();
	}

	/**
	 * SVP telegram of type 3 with the vacations 8 to 14
	 */
	private String getTelegramTyp3() {
		// Same layout as type 2 for slots 7 to 13; j restarts at 0 so slot 7 maps to bit value 1.
		int mask[] = { 1, 2, 4, 8, 16, 32, 64, 128 };
		StringBuffer sb = new StringBuffer(200);
		Vacation vacation;
		int fzz = 0;
		int j = 0;
		sb.append(" 03 00");
		for (int i = 7; i < 14; i++) {
			vacation = null;
			if (i < vacations.size())
				vacation = (Vacation) vacations.elementAt(i);
			if (vacation == null) {
				sb.append(" 00 00 00 00");
			} else {
				sb.append(vacation.getDateFromHex());
				sb.append(vacation.getDateToHex());
				if (vacation.getUseZone()) {
					fzz |= mask[j];
				}
			}
			j++;
		}
		sb.replace(3, 6, Tools.toHex(fzz));
		return sb.toString();
	}
	
	/**
	 * The table field is set before the editor and renderer are built because both reach the
	 * column model through that field.
	 */
	private JTable buildTable() {
		table = new MyTable();
		table.setComoboxEditor();
		table.setComboboxRenderer();
		return table;
	}


	/**
	 * Combo box with a fixed 200 by 22 size and its own label, which follows it when enabled or
	 * shown.
	 */
	public class InputComboField extends JComboBox implements LabelInterface {
		private JLabelBlack label = null;
		private Dimension DIMENSION = new Dimension(200, 22);

		/**
		 * @param labelText
		 *            text index of the label
		 * @param texte
		 *            the items
		 */
		public InputComboField(int labelText, Object[] texte) {
			super(texte);
			this.setName("...");
			label = new JLabelBlack(labelText);
			super.setMaximumSize(DIMENSION);
			super.setMinimumSize(DIMENSION);
			super.setPreferredSize(DIMENSION);
			super.setSize(DIMENSION);
		}

		public JLabelBlack getLabelBlack() {
			return label;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.awt.Component#setEnabled(boolean)
		 */
		public void setEnabled(boolean enabled) {
			super.setEnabled(enabled);
			label.setEnabled(enabled);
		}

		public void setVisible(boolean b) {
			super.setVisible(b);
			label.setVisible(b);
		}
		/* (non-Javadoc)
		 * @see com.dalrato.tmssoft.inputfield.interfaces.LabelInterface#getLabelUnitText()
		 */
		@Override
		public JLabelBlack getLabelUnitText() {
			return null;
		}
	}


	/**
	 * creates and holds the model (MyTableModel) and the number of columns/rows
	 * to set the in the desired size
	 * 
	 */
	public class MyTable extends JTable {

		/**
		 * Row and column constants; this MAX_ROW of 14 hides the outer field inside MyTable and
		 * its model.
		 */
		private TableModel tableModel = null;
		public static final int NR = 0;
		public static final int DESCRIPTION = 1;
		public static final int DATE_FROM = 2;
		public static final int DATE_TO = 3;
		public static final int WEEK_ID = 4;
		public static final int MAX_COL = 5;
		public static final int MAX_ROW = 14;

		/**
		 * The model must exist before the widths are set, since initColumnWidth loops over its
		 * columns.
		 */
		public MyTable() {
			tableModel = new TableModel();
			super.setModel(tableModel);
			initColumnWidth();
		}
		
		public void updateWeekColumn () {
			setComoboxEditor();
			setComboboxRenderer();
		}

		/**
		 * Ignores the call on an empty table, where JTable would throw IllegalArgumentException.
		 */
		@Override
		public void setRowSelectionInterval(int index0, int index1) {
			if (super.getRowCount() > 0)
				super.setRowSelectionInterval(index0, index1);
		}

		/**
		 * Goes through the outer table field, so it works only after buildTable has assigned it.
		 */
		public void setComoboxEditor() {
			TableColumn col = table.getColumnModel().getColumn(WEEK_ID);
			MyComboBoxEditor myComboBoxEditor = new MyComboBoxEditor(
					getWeekItems());
			myComboBoxEditor.addCellEditorListener(new CellEditorListener() {
				public void editingStopped(ChangeEvent e) {
					int row = getSelectedRow();
					if (row < 0)
						return;
					String s = (String) getValueAt(row,
							WEEK_ID);
					int id = 0;
					Vacation vacation = null;
					// For SVP without K412 the cell only says whether the zone is used, and the
					// plan comes from the shared combo. Otherwise the cell text is a week plan
					// description turned into its id.
					if (s != null && door.istSvp() && !isK412Selected) {
						boolean useZone = s.equals(ReadIni.getText(4301));
						id = allWeekPlans
								.getWeekPlanId4Description((String) weekPlans4All
										.getSelectedItem());
						vacation = (Vacation) vacations.elementAt(row);
						if (vacation != null) {
							vacation.setWeekPlanId(id);
							vacation.setUseZone(useZone);
						}
					} else {
						id = allWeekPlans.getWeekPlanId4Description(s);
						vacation = (Vacation) vacations.elementAt(row);
						if (vacation != null) {
							vacation.setWeekPlanId(id);
						}
					}
					fireActionChanged();
				}

				public void editingCanceled(ChangeEvent e) {
					fireActionChanged();
				}
			});
			col.setCellEditor(myComboBoxEditor);

		}

		/**
		 * Plain combo-box cell editor built from the given items.
		 */
		public class MyComboBoxEditor extends DefaultCellEditor {

			public MyComboBoxEditor(Object[] items) {
				super(new JComboBox(items));
			}
		}

		private void setComboboxRenderer() {
			TableColumn col = table.getColumnModel().getColumn(WEEK_ID);
			col.setCellRenderer(new MyComboBoxRenderer(getWeekItems()));
		}

		/**
		 * SVP without K412 shows two text choices; the other devices show all week plan
		 * descriptions.
		 */
		private Object[] getWeekItems() {
			Object[] ret = null;
			if (door.istSvp() && !isK412Selected) {
				ret = new Object[] { ReadIni.getText(4300),
						ReadIni.getText(4301) };
			} else {
				ret = allWeekPlans.getAllWeekPlansList();
			}
			return ret;
		}

		public class MyComboBoxRenderer extends JComboBox implements
				TableCellRenderer {

			public MyComboBoxRenderer(Object[] p_items) {
				super(p_items);
			}

			public Component getTableCellRendererComponent(JTable table,
					Object value, boolean isSelected, boolean hasFocus,
					int row, int column) {
				// The combo follows the table's enabled state and shows a hint text when disabled;
				// the colors follow selection.
				boolean enable = table.isEnabled();
				this.setEnabled(enable);
				if (enable) {
					this.setToolTipText(null);
				} else {
					this.setToolTipText(ReadIni.getText(1500));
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
				} else {
					setSelectedItem(value);
				}
				return this;
			}

		}

		/**
		 * Uses the supplied model; tableModel stays null, so setRows and the column widths do not
		 * work with this constructor.
		 */
		public MyTable(DefaultTableModel tableModel) {
			super(tableModel);
		}

		/** combo box class for the week column, string class otherwise */
		public Class getColumnClass(int c) {
			// The week column reports JComboBox, all others String.
			Class columnClass;
			switch (c) {
			case WEEK_ID:
				columnClass = new JComboBox().getClass();
				break;
			default:
				columnClass = new String().getClass();
			}
			return columnClass;
		}

		/**
		 * One row of MAX_COL empty strings, also used as the base for the column names.
		 */
		private Vector<String> getEmptyRow() {
			Vector<String> emptyRow = new Vector<String>(MAX_COL);
			for (int i = 0; i < MAX_COL; i++) {
				emptyRow.add("");
			}
			return emptyRow;
		}

		/**
		 * 
		 * sets rows based on a Vector of Vacations
		 * 
		 * @param vacations
		 */
		private void setRows(Vector<Vacation> vacations) {
			// One row is added per entry, null slots included, so the row count equals
			// vacations.size() and a row index equals the list index.
			tableModel.clear();
			if (vacations != null) {
				for (int i = 0; i < vacations.size(); i++) {
					tableModel.addRow(getEmptyRow());
					Vacation vac = (Vacation) vacations.get(i);
					updateRow(vac, i);
				}
			}
			tableModel.fireTableDataChanged();
		}

		/**
		 * Fixed preferred widths per column; the description column gets most of the space.
		 */
		private void initColumnWidth() {
			TableColumn column = null;
			for (int i = 0; i < tableModel.getColumnCount(); i++) {
				column = getColumnModel().getColumn(i);
				switch (i) {
				case NR:
					column.setPreferredWidth(28);
					break;
				case DESCRIPTION:
					column.setPreferredWidth(300);
					break;
				case DATE_FROM:
					column.setPreferredWidth(90);
					break;
				case DATE_TO:
					column.setPreferredWidth(90);
					break;
				case WEEK_ID:
					column.setPreferredWidth(150);
					break;
				}
			}
		}

		/**
		 * Below firmware 4.4, every slot is written with its running number and a 1-based index
		 * into the I/O week plans, and an empty slot becomes a record with zero dates. Example:
		 * slot 0 with a plan at I/O index 2 gives " 01 42 <from> <to> 03". From 4.4 on, null slots
		 * are skipped and the vacation id and week plan id are written directly.
		 */
		public StringBuffer getHexVacations(DoorDeviceAddress door) {
			StringBuffer sb = new StringBuffer(100);
			Vacation vacation;
			IOWeekPlans ioWeekPlans = 
					((WeekPlanInterface) owner).getIoWeekPlans();
			for (int i = 0; i < vacations.size(); i++) {
				vacation = (Vacation) vacations.get(i);
				if (door.getFirmwareVersion() < 4.4) {
					sb.append(Tools.toHex(i + 1));
					if (vacation == null) {
						sb.append(" 42 00 00 00 00 00 00 00");
					} else {
						sb.append(Tools
								.toHex(66));
						sb.append(vacation.getFromDDMMJJHex());
						sb.append(vacation.getToDDMMJJHex());
						sb.append(Tools.toHex(1
								+ ioWeekPlans.getIndex4WeekPlanId(vacation
										.getWeekPlanId())));
					}
				} else {
					if (vacation != null) {
						sb.append(Tools.toHex(vacation.getIntId()));
						sb.append(Tools
								.toHex(66));
						sb.append(vacation.getFromDDMMJJHex());
						sb.append(vacation.getToDDMMJJHex());
						sb.append(Tools.toHex(vacation.getWeekPlanId()));
					}
				}
			}
			return sb;
		}

		/**
		 * Updates the selected row with a Vacation
		 * 
		 * @param vac
		 */
		public void updateSelectedRow(Vacation vac) {
			// Updates whichever row is selected.
			int row = getSelectedRow();
			updateRow(vac, row);
		}

		/**
		 * Updates a Row in the table with a Vacation
		 * 
		 * @param vac
		 * @param row
		 */
		public void updateRow(Vacation vac, int row) {
			// K412, I/O and SCU rows show long dates and the week plan description; an unknown
			// plan id shows an error and falls back to the first plan. SVP rows show short dates
			// and a zone yes/no text. A null entry blanks every cell but the number.
			if (vac != null) {
				setValueAt(vac.getDescription(), row,
						DESCRIPTION);
				if (isK412Selected 
						|| door.istI_O() 
						|| door.istScu()) {
					setValueAt(Integer.toString(row + 1), row, NR);
					setValueAt(vac.getDateFromLongStr(), row,
							DATE_FROM);
					setValueAt(vac.getDateToLongStr(), row,
							DATE_TO);
					int index = allWeekPlans.getIndex4WeekPlanId(vac
							.getWeekPlanId());
					if (index < 0) {
						ErrorMessage error = new ErrorMessage();
						String text = ReadIni.getText(4074,
								new String[] { Integer.toString(vac
										.getWeekPlanId()) });
						error
								.setError(text ,	true);
						index = 0;
					}
					WeekPlan wp = (WeekPlan) allWeekPlans.get(index);
					setValueAt(wp.getDescription(), row,
							WEEK_ID);
				} else {
					setValueAt(Integer.toString(row + 1), row, NR);
					setValueAt(vac.getDateFromShortStr(), row,
							DATE_FROM);
					setValueAt(vac.getDateToShortStr(), row,
							DATE_TO);
					setValueAt(vac.getUseZone().booleanValue() ? ReadIni
							.getText(4301) : ReadIni.getText(4300), row,
							WEEK_ID);
				}
			} else {
				setValueAt(null, row, WEEK_ID);
				setValueAt("", row, DATE_FROM);
				setValueAt("", row, DATE_TO);
				setValueAt("", row, DESCRIPTION);
			}
		}

		/**
		 * removes the selected Row
		 */
		public void removeSelectedRow() {
			// Same removal and reselection logic as the outer removeSelectedRow.
			int selectedRow = table.getSelectedRow();
			if (selectedRow >= 0) {
				vacations.remove(selectedRow);
				setRows(vacations);
				if (table.getRowCount() < selectedRow + 1) {
					selectedRow--;
				}
				if (selectedRow >= 0) {
					table.setRowSelectionInterval(selectedRow, selectedRow);
				}
			}
		}

		/**
		 * true when the row is empty
		 */
		public boolean isRowEmpty(int index) {
			// A row counts as empty when its date-from cell is an empty string.
			boolean ret = true;
			ret = getValueAt(index, DATE_FROM).equals("");
			return ret;
		}

		/**
		 * the model for the table. Grays the column when the row is empty
		 * 
		 * 
		 */
		public class TableModel extends DefaultTableModel {

			private static final long serialVersionUID = -6849794470754667710L;

			/**
			 * Field initializers run before the constructor, so the names and the row vector exist
			 * when setDataVector is called.
			 */
			private Vector<String> columnNames = setColumnNames();
			private Vector<Vector<String>> rowData = new Vector<Vector<String>>(
					MAX_ROW);

			/**
			 * constructor
			 */
			public TableModel() {
				// DefaultTableModel keeps this vector, so clearing rowData empties the model
				// directly.
				super.setDataVector(rowData, columnNames);
			}

			/**
			 * removes all rows
			 */
			public void clear() {
				// Fires no event; setRows fires fireTableDataChanged after refilling.
				rowData.clear();
			}

			/**
			 * set the first row of the table
			 * 
			 * @return the first row (column names)
			 */
			private Vector<String> setColumnNames() {
				Vector<String> cNames = getEmptyRow();
				cNames.set(NR, ReadIni.getText(976));
				cNames.set(DATE_TO, ReadIni.getText(1680));
				cNames.set(DESCRIPTION, ReadIni.getText(978));
				cNames.set(WEEK_ID, ReadIni.getText(4041));
				cNames.set(DATE_FROM, ReadIni.getText(1679));
				return cNames;
			}

			/**
			 * empty array in the size of the table
			 * 
			 * @return Object[][]
			 */
			private Object[][] setEmptyRows() {
				// Pre-numbered rows with empty text and a null week cell.
				Object[][] data = new Object[MAX_ROW][MAX_COL];
				for (int i = 0; i < MAX_ROW; i++) {
					for (int j = 0; j < MAX_COL; j++) {
						if (j == NR) {
							data[i][j] = Integer.toString(i + 1);
						} else if (j == WEEK_ID) {
							data[i][j] = null;
						} else {
							data[i][j] = "";
						}
					}
				}
				return data;
			}

			/** gray the cell if its empty */
			public boolean isCellEditable(int row, int col) {
				// Only the week column of a row with a date-from value can be edited; every other
				// cell is read-only.
				String value;
				value = (String) MyTable.this.getValueAt(row, DATE_FROM);

				if (col == WEEK_ID && value != null && !value.equals("")) {
					return true;
				}
				return false;
			}
		}
	}

	/**
	 * For SVP doors the list is cleared before a device read, since the type 2 and 3 telegrams
	 * append their slots. K412 returns early unless the door is I/O.
	 */
	public void processBeforeDeviceLoad() {
		if (isK412Selected && !door.istI_O())
			return;
		if (door.istSvp()) {
			vacations.clear();
		}
	}

	/**
	 * @param p_k412 true if a K412 is selected
	 */
	public void setIsK412Selected(boolean p_k412) {
		// Takes effect at the next table rebuild or telegram; loadData overwrites it from the
		// door.
		isK412Selected = p_k412;
	}

	@Override
	public void exportCurrentDoorJson(DoorDeviceAddress door, BufferedWriter out) {
	}

	@Override
	public void setVisable4Lizenz(DoorDeviceAddress door) {
	}

	/**
	 * Returns the live vector, not a copy.
	 */
	public Vector<Vacation> getVacations() {
		return vacations;
	}

	@Override
	public void setDoor(DoorDeviceAddress door) {
		// Replaces the door only; the table and combo keep their current layout until loadData or
		// testRangeViolation runs.
		this.door = door;		
	}

}
