/*
 * Shows and edits a table of 14 vacation slots for a door device, keeping them in the Vector
 * vacations, where a null element marks an empty slot. The slots are filled from the database by
 * loadData, or from a device telegram of frame type 73 by setFromTelegram, which reads one half of
 * the table per telegram. getTelegram turns the slots back into two telegrams, index 2 for slots 0
 * to 6 and index 3 for slots 7 to 13, each with a bit mask of the zone flags. Two snapshot arrays
 * support change tracking: oldVacation, set by updateLastValue, for testChanged and change
 * logging, and sentVacation, set by updateSentValue, for testSent. Every comparison reads elements
 * 0 to 13, so vacations must hold at least 14 elements, as makeNewVacations ensures.
 */
package com.dalrato.tmssoft.layout;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.PanelParameterInterface;
import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.inputfield.interfaces.TestInputIndex;
import com.dalrato.tmssoft.panel.dialogs.VacationAssignDialog;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Telegram;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.tool.Vacation;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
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
 * Die Ferienparameter
 */
public class PanelVacation extends PanelDisplay implements ActionListener,
		PanelParameterInterface, TestInputIndex {


	/**
	 * Background colour shared by all three action buttons.
	 */
	private static Color greenColor = new Color(155, 240, 180);

	/**
	 * Telegram frame type handled by this panel; setFromTelegram and getTelegram use the literal
	 * 73 directly rather than this field.
	 */
	private final int frameType = 73;

	private MyTable table = null;
	private TmsButton clearButton;
	private TmsButton addButton;
	private TmsButton changeButton;
	private PanelVacation instance;

	/**
	 * Snapshot of the slots at the last updateLastValue call, compared by testChanged and used for
	 * change logging; null elements mean empty slots.
	 */
	private Vacation[] oldVacation = new Vacation[14];
	/**
	 * Snapshot of the slots at the last updateSentValue call, compared by testSent when only new
	 * parameters are to be sent.
	 */
	private Vacation[] sentVacation = new Vacation[14];
	/**
	 * The 14 live slots, shared by the table, the button handlers, the telegram parser and
	 * builder, and saveData.
	 */
	private Vector vacations;

	/**
	 * The table must exist before any data call, because loadData and setFromTelegram write into
	 * it through table.setRows.
	 */
	public PanelVacation(DoorDeviceAddress door) {
		this.setLayout(new BorderLayout());

		// Buttons
		JPanel buttonsPanel = buttonsPanel();
		// Table
		this.add(BorderLayout.CENTER, tablePane());
		this.add(BorderLayout.EAST, buttonsPanel);
		instance = this;

		ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);

	}

	/**
	 * The viewport holds the MyTable built by buildTable, which also stores it in the table field.
	 */
	public JScrollPane tablePane() {
		JScrollPane jScrollPane = new JScrollPane();
		jScrollPane.setPreferredSize(new Dimension(620, 282));
		jScrollPane.getViewport().add(buildTable());
		return jScrollPane;
	}

	/**
	 * The three buttons share this panel as their listener and are told apart in actionPerformed
	 * by their action commands.
	 */
	public JPanel buttonsPanel() {
		JPanel panel = new JPanel();
		panel.setPreferredSize(new Dimension(150, 276));

		// declare objects
		clearButton = new TmsButton(1117);
		addButton = new TmsButton(1118);
		changeButton = new TmsButton(1119);

		// set button settings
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

		// add components to the panel
		panel.add(clearButton);
		panel.add(addButton);
		panel.add(changeButton);
		return panel;
	}

	/**
	 * Each button acts on the selected row, so nothing happens without a selection. Add and change
	 * both open the assign dialog and write its result into the selected slot. Clear empties the
	 * slot. After any button press with a selected row, isChanged is fired, even when the dialog
	 * returns no vacation.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() instanceof JButton) {
			if (table.getSelectedRow() == -1) {
				return;
			}
			String command = e.getActionCommand();

			// The non-short-circuit | evaluates both equals calls; the result is the same as with
			// ||.
			if (command.equals("addButton") | command.equals("changeButton")) {
				VacationAssignDialog vad = new VacationAssignDialog(this);
				vad.setVisible(true);
				Vacation vac = vad.getSelectedVacation();
				if (vac != null) {
					int index = table.getSelectedRow();
					vacations.setElementAt(vac, index);
					// neue Vacation in Tabelle schreiben
					table.updateSelectedRow(vac);
					// Eine Zeile runterspringen
					index++;
					// Moves the selection down one row and wraps from the last row to the first,
					// so slot 13 moves to slot 0.
					if (index >= 14) {
						index = 0;
					}
					table.setRowSelectionInterval(index, index);
				}
			} else if (command.equals("clearButton")) {
				int row = table.getSelectedRow();
				removeSelectedVacation(row);
			}
			fireActionEvent(new ActionEvent(this, 0, "isChanged"));
		}
	}

	/**
	 * Sets the slot to null and blanks the row, leaving the other slots where they are.
	 */
	private void removeSelectedVacation(int row) {
		vacations.setElementAt(null, row);
		table.updateRow(null, row);
	}

	/**
	 * Vacation entries are chosen from a dialog, so this panel reports no range violation.
	 */
	public boolean testRangeViolation() {
		return true;
	}

	/**
	 * Accepts only indexes 2 and 3, the two telegram halves read by setFromTelegram and built by
	 * getTelegram.
	 */
	public boolean testIndexType(int indexType) {
		if (indexType == 2
				|| indexType == 3) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Reports true as soon as one of the 14 slots differs from the oldVacation snapshot, using
	 * compareVacations, so two empty slots count as equal.
	 */
	public boolean testChanged() {
		int i = 0;

		for (i = 0; i < oldVacation.length; i++) {
			if (!compareVacations(oldVacation[i], (Vacation) vacations
					.elementAt(i))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Tells whether a vacation with this id already occupies any slot; empty slots are skipped.
	 */
	public boolean isAvailable(String id) {
		int i = 0;
		for (i = 0; i < vacations.size(); i++) {
			Vacation vacation = (Vacation) vacations.elementAt(i);
			if (vacation != null && vacation.getId().equals(id)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Two nulls are equal, one null and one non-null are not, and two non-null values are compared
	 * with Vacation.compare.
	 */
	public boolean compareVacations(Vacation vac1, Vacation vac2) {
		if (vac1 != null && vac2 == null) {
			return false;
		} else if (vac1 == null && vac2 != null) {
			return false;
		} else if (vac1 != null && vac2 != null) {
			if (!vac1.compare(vac2)) {
				return false;
			}
		}
		return true;
	}

	/*
	 * Methode bei Neuaufbau der Anzeige. z.B. bei einem Geräte- oder Bereichs-
	 * Wechsel
	 */
	public boolean testSent() {
		int i = 0;
		for (i = 0; i < sentVacation.length; i++) {
			if (!compareVacations(sentVacation[i], (Vacation) vacations
					.elementAt(i))) {
				return true;
			}
		}
		return false;
	}

	/*
	 * Methode bei Neuaufbau der Anzeige. z.B. bei einem Geräte- oder Bereichs-
	 * Wechsel
	 */
	public void updateSentValue() {
		// Stores copies, not references, so later edits to the live slots do not change the
		// snapshot.
		for (int i = 0; i < sentVacation.length; i++) {
			sentVacation[i] = copyVacation((Vacation) vacations.elementAt(i));
		}
	}

	/*
	 * Methode bei Neuaufbau der Anzeige. z.B. bei einem Geräte- oder Bereichs-
	 * Wechsel
	 */
	public void updateTestValue() {
	}

	/*
	 * Methode bei Neuaufbau der Anzeige. z.B. bei einem Geräte- oder Bereichs-
	 * Wechsel
	 */
	public void updateLastValue(boolean logChanged) {
		// With logChanged set, writes one log entry for each slot that differs from the snapshot,
		// then takes a new snapshot of every slot. The logged id comes from the old entry or, if
		// that slot was empty, from the new one.
		for (int i = 0; i < oldVacation.length; i++) {
			if (logChanged
					&& !compareVacations(oldVacation[i], (Vacation) vacations
							.elementAt(i))) {
				String id = "";
				if (oldVacation[i] != null) {
					id = oldVacation[i].getId();
				} else if ((Vacation) vacations.elementAt(i) != null) {
					id = ((Vacation) vacations.elementAt(i)).getId();
				}
				String differences[] = getDifferences(oldVacation[i],
						(Vacation) vacations.elementAt(i));
				error
						.setLog(ReadIni.getText(1505, new String[] {
								"",
								ReadIni.getText(2272) + '/' + id,
								differences[0], differences[1] }));
			}
			oldVacation[i] = copyVacation((Vacation) vacations.elementAt(i));
		}
	}

	/*
	 * Methode bei Neuaufbau der Anzeige. z.B. bei einem Geräte- oder Bereichs-
	 * Wechsel
	 */
	public void updateMinValue() {
		// Empties the vector completely, so it no longer has the 14 elements that the comparison
		// and telegram methods read.
		vacations.removeAllElements();
	}

	/*
	 * Methode bei Neuaufbau der Anzeige. z.B. bei einem Geräte- oder Bereichs-
	 * Wechsel
	 */
	public void updateMaxValue() {
		// Appends one new, empty Vacation to the end of the vector.
		vacations.add(new Vacation());
	}

	public void updateMinPlusValue(int offset) {
	}

	/**
	 * Builds the old and new text for the change log. When either side is null, the whole
	 * description of the other side is returned. Otherwise only the fields that differ are listed,
	 * joined by an apostrophe. For example, if only the end date and the description differ, the
	 * result is {"oldTo'oldDesc", "newTo'newDesc"}. The comparison ignores case.
	 */
	private String[] getDifferences(Vacation v1, Vacation v2) {
		StringBuffer sb1 = new StringBuffer();
		StringBuffer sb2 = new StringBuffer();

		if (v1 == null && v2 == null) {
			return new String[] { "", "" };
		} else if (v1 == null && v2 != null) {
			return new String[] { "", v2.getDescription() };
		} else if (v1 != null && v2 == null) {
			return new String[] { v1.getDescription(), "" };
		}

		if (!v1.getDateFrom().equalsIgnoreCase(v2.getDateFrom())) {
			sb1.append(v1.getDateFrom());
			sb2.append(v2.getDateFrom());
		}
		if (!v1.getDateTo().equalsIgnoreCase(v2.getDateTo())) {
			if (sb1.length() != 0) {
				sb1.append("'");
			}
			if (sb2.length() != 0) {
				sb2.append("'");
			}
			sb1.append(v1.getDateTo());
			sb2.append(v2.getDateTo());
		}
		if (!v1.getDescription().equalsIgnoreCase(v2.getDescription())) {
			if (sb1.length() != 0) {
				sb1.append("'");
			}
			if (sb2.length() != 0) {
				sb2.append("'");
			}
			sb1.append(v1.getDescription());
			sb2.append(v2.getDescription());
		}
		if (!v1.getUseZoneString().equalsIgnoreCase(v2.getUseZoneString())) {
			if (sb1.length() != 0) {
				sb1.append("'");
			}
			if (sb2.length() != 0) {
				sb2.append("'");
			}
			sb1.append(v1.getUseZoneString());
			sb2.append(v2.getUseZoneString());
		}
		return new String[] { sb1.toString(), sb2.toString() };
	}

	/**
	 * Copies the id, both dates, the description and the zone flag into a new Vacation object; a
	 * null input gives null.
	 */
	private Vacation copyVacation(Vacation vacations) {
		if (vacations == null) {
			return null;
		}

		Vacation copy = new Vacation();

		copy.setDateFrom(new String(vacations.getDateFrom()));
		copy.setDateTo(new String(vacations.getDateTo()));
		copy.setDescription(new String(vacations.getDescription()));
		copy.setId(new String(vacations.getId()));
		copy.setUseZone(new Boolean(vacations.getUseZone().booleanValue()));
		return copy;
	}

	/**
	 * Fills slots from the result rows in query order, starting at slot 0. Any slot beyond the
	 * last row stays null. A SQL error is reported, and the slots read up to that point are kept.
	 */
	private void setVacations(ResultSet rs) {
		int i = 0;
		vacations = null;
		vacations = makeNewVacations();
		try {
			while (rs.next()) {
				Vacation vacation = new Vacation();

				Boolean useZone = new Boolean(rs.getBoolean("UseZone"));
				vacation.setUseZone(useZone);
				vacation.setDateFrom(rs.getString("DateFrom"));
				vacation.setDateTo(rs.getString("DateTo"));
				vacation.setDescription(rs.getString("Description"));
				vacation.setId(rs.getString("id"));
				vacations.setElementAt(vacation, i);
				i++;
				// Reading stops once 14 rows have been read.
				if (i >= 14) {
					break;
				}
			}
		} catch (SQLException e) {
			sql.testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, false);
		}
	}

	/**
	 * Parses one telegram half. The hex string starts with the index byte, which is parsed as
	 * decimal, then the zone flag byte, which is parsed as hex, then seven 12-character date
	 * entries. Together these make 1 + 1 + 7 × 4 = 30 bytes. For example, " 03 05..." selects
	 * slots 7 to 13 and gives fzzControll = 5. Any other index returns false without touching the
	 * table.
	 */
	public boolean setFromTelegram(TelegramFrame telegram) {
		int tlgFrameType = telegram.getFrameTyp();
		if (tlgFrameType != 73) {
			return false;
		}

		int paramLength = 12, count = 7, i = 0, j = 0;

		// Telegrams shorter than 30 data bytes are rejected before any parsing, so the substring
		// calls below do not run past the buffer.
		if (telegram.getDataLength() < 30) {
			error.setError(3001, false);
			return false;
		}

		StringBuffer sb = new StringBuffer(telegram.getDataHexString());
		int index = Integer.parseInt(sb.substring(1, 3));
		if (index == 2) {
			j = 0;
		} else if (index == 3) {
			j = 7;
		} else {
			return false;
		}

		// FZZ auswerten
		sb.delete(0, 3);
		// After the first delete the zone flag byte is at the front, in the same " xx" form as the
		// index byte.
		int fzzControll = Integer.parseInt(sb.substring(1, 3), 16);
		sb.delete(0, 3);
		// Ferieneintraege auswerten
		for (i = 0; i < count; i++) {
			// Each entry is one date-from plus date-to value, in the same text form that
			// getTelegramTyp2 appends.
			String dateString = sb.substring(0, paramLength);
			updateVacation(fzzControll, dateString, j);
			sb.delete(0, paramLength);
			j++;
		}
		// Daten in Tabelle schreiben
		table.setRows(vacations);
		return true;
	}

	/**
	 * Resolves a telegram entry against the vacation list by its date text. A known entry only
	 * gets its zone flag updated. An unknown non-zero entry is inserted into the list as a new
	 * vacation. The all-zero entry leaves the slot as it was. The zone flag is bit mask[vIndex] of
	 * fzzControll; for example, slot 9 uses mask[9] = 4, the third bit of the index 3 telegram.
	 */
	private void updateVacation(int fzzControll, String dateString, int vIndex) {
		HashMap vacationsMap = getVacationsMap();
		// Bit chosen per slot by mask[vIndex]; the mask restarts at bit 1 for indexes 7 to 13, as
		// getTelegramTyp3 does.
		int[] mask = { 1, 2, 4, 8, 16, 32, 64, 1, 2, 4, 8, 16, 32, 64 };
		Vacation vacation = (Vacation) vacationsMap.get(dateString);
		if (vacation == null) {
			if (dateString.equals(" 00 00 00 00")) {
				vacation = null;
			} else {
				vacation = new Vacation(dateString, new Boolean(
						(mask[vIndex] & fzzControll) != 0));
				insertVacation(vacation);
			}
		} else {
			vacation.setUseZone(new Boolean((mask[vIndex] & fzzControll) != 0));
		}
		if (vacation != null) {
			vacations.setElementAt(vacation, vIndex);
		}
	}

	/**
	 * Replaces the slot that holds a vacation with the same id, for example after the entry was
	 * edited elsewhere. When no slot matches, or the argument is null, nothing changes.
	 */
	public void updateVacation(Vacation newVacation) {
		int i = 0;

		int index = -1;
		if (newVacation != null) {
			for (i = 0; i < vacations.size(); i++) {
				Vacation vacation = (Vacation) vacations.elementAt(i);
				if (vacation != null
						&& vacation.getId().equals(newVacation.getId())) {
					index = i;
					break;
				}
			}
		}
		if (index >= 0) {
			vacations.setElementAt(newVacation, index);
			table.setRows(vacations);
		}
	}

	/**
	 * Loads every vacation list entry, keyed by its date-from hex text joined to its date-to hex
	 * text, so that telegram entries can be matched by text. When two entries share the same
	 * dates, the one with the higher id wins, because rows come in id order. Map entries have no
	 * zone flag set.
	 */
	private HashMap getVacationsMap() {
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
		} catch (SQLException e) {
			sql.testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}
		FastSQL.releaseStatement(stmt);
		return vacationsMap;
	}

	/**
	 * Gives the new vacation the id MAX(ID) + 1. With an empty table, MAX returns SQL NULL, which
	 * getInt reads as 0, so the first id is 1. The description is a default text plus that id. If
	 * that lookup fails, the method returns before writing anything. Only the id, the dates and
	 * the description are stored in the list; the zone flag is stored per device by saveData.
	 */
	private void insertVacation(Vacation vacation) {
		int id = 0;
		FastSQL sql = new FastSQL();
		Statement stmt = FastSQL.getStatement();

		try {
			ResultSet rs = sql.getResultSet(stmt, " SELECT MAX(ID) AS id FROM Vacationlist");
			if (rs.next()) {
				id = rs.getInt("id") + 1;
			} else {
				id = 1;
			}
			vacation.setId(Integer.toString(id));
			vacation.setDescription(ReadIni.getText(1676) + " " + id);
		} catch (SQLException e) {
			sql.testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
			FastSQL.releaseStatement(stmt);
			return;
		}
		String query = " REPLACE INTO Vacationlist (Id, DateFrom, DateTo, Description) VALUES(?,?,?,?)";
		PreparedStatement pstmt = null;
		try {
			pstmt = stmt.getConnection().prepareStatement(query);
			pstmt.setInt(1, id);
			pstmt.setString(2, vacation.getDateFrom());
			pstmt.setString(3, vacation.getDateTo());
			pstmt.setString(4, vacation.getDescription());
			pstmt.executeUpdate();
		} catch (SQLException e) {
			sql.testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		} finally {
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException e) {
				}
			}
		}
		FastSQL.releaseStatement(stmt);
	}

	/*
	 * Gerätedaten holen und anzeigen.
	 */
	public boolean loadData(DoorDeviceAddress door, boolean setIsChanged,
			boolean setAll) {

		if (!isEnabled() & !setAll) {
			return true;
		}

		vacations = makeNewVacations();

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
			Statement stmt = FastSQL.getStatement();
			ResultSet rs = null;
			try {
				// Array holen
				rs = sql
						.getResultSet(
								stmt,
								" SELECT * FROM Vacation Left Join Vacationlist ON Vacation.id = Vacationlist.id"
										+ " WHERE Address = "
										+ address
										+ " ORDER BY Vacation.id ");
				// Slots are filled in Vacation.id order, so a reload places entries by id, not by
				// the slot they were saved from.
				setVacations(rs);
				table.setRows(vacations);
			} catch (Exception e) {
				ErrorMessage error = new ErrorMessage();
				error.setError(e, false);
			}
			FastSQL.releaseStatement(stmt);
		}

		if (setIsChanged) {
			fireActionEvent(new ActionEvent(this, 0, "isChanged"));
		}
		return true;
	}

	/**
	 * Fourteen null elements, one per slot, so that setElementAt and elementAt work for indexes 0
	 * to 13.
	 */
	private Vector makeNewVacations() {
		Vector vacations = new Vector(14);
		for (int i = 0; i < 14; i++) {
			vacations.add(null);
		}
		return vacations;
	}

	/*
	 * Die Daten dieses Fensters in die Datenbank speichern.
	 */
	public boolean saveData(DoorDeviceAddress door) {
		boolean ret = true;
		Vacation vac = null;
		int address = door.getInt(), i = 0;

		// Die Eintraege mit der Geräteadresse loeschen und neu anlegen
		StringBuffer sb = new StringBuffer(200);
		Statement stmt = FastSQL.getStatement();

		sb.append("DELETE FROM Vacation WHERE Address = " + address);
		sql.addBatch(stmt, sb.toString());
		sb.delete(0, sb.length());

		for (i = 0; i < vacations.size(); i++) {
			vac = (Vacation) vacations.elementAt(i);
			if (vac != null) {
				sb.append(" REPLACE INTO Vacation (Id, Address, UseZone) VALUES ('");
				sb.append(vac.getId());
				sb.append("'," + address + ",'");
				sb.append(vac.getUseZone().booleanValue() ? "1" : "0");
				sb.append("')");
				sql.addBatch(stmt, sb.toString());
				sb.delete(0, sb.length());
			}
		}
		sql.executeSQL(stmt);
		FastSQL.releaseStatement(stmt);
		// Internen Wert merken
		updateLastValue(true);
		return ret;
	}

	/** Listen an die MainPanelFrame verteilen, dass etwas geaendert wurde */

	private void fireActionChanged() {
		fireActionEvent(new ActionEvent(this, 0, "isChanged"));
	}

	/*
	 * Telegrammtyp dieses Fensters ermitteln.
	 */
	public int getFrameType() {
		return frameType;
	}

	/*
	 * Parameterliste des Gerätes in Telegrammen zusammen fassen
	 */
	public Telegram[] getTelegram(DoorDeviceAddress door) {
		// Kompatibilitaetsabfrage

		Telegram[] telegrams = null;
		if (door.getFirmwareVersion() < 4.0
				| (door.getOnlyNewParam() & !testSent())) {
			return telegrams;
		}

		int entryCount = 2;
		String tlgData[] = new String[entryCount];

		tlgData[0] = getTelegramTyp2();
		tlgData[1] = getTelegramTyp3();

		telegrams = new Telegram[entryCount];
		try {
			for (int i = 0; i < entryCount; i++) {
				telegrams[i] = new Telegram(door, 73);
				telegrams[i].setLfNr(sql.setTelegramToDb(tlgData[i], door,
						73));
			}
		} catch (SQLException e) {
			sql.testDatabaseLost(e);
			error.setError(e, true);
			telegrams = null;
		} catch (Exception e) {
			error.setError(e, true);
			telegrams = null;
		} // ende catch (Exception e)
		return telegrams;
	}

	/**
	 * Builds index 2: the header " 02 00", then slots 0 to 6, with an empty slot written as four
	 * zero bytes. Bit i of fzz is set when slot i uses the zone; for example, slots 0 and 2 give
	 * fzz = 1 | 4 = 5. Characters 3 to 5, the " 00" placeholder, are then replaced by
	 * Tools.toHex(fzz).
	 */
	private String getTelegramTyp2() {
		int i = 0;
		int[] mask = { 1, 2, 4, 8, 16, 32, 64, 128 };
		StringBuffer sb = new StringBuffer(200);
		int fzz = 0;
		Vacation vacation;
		sb.append(" 02 00");
		for (i = 0; i < 7; i++) {
			vacation = (Vacation) vacations.elementAt(i);
			if (vacation == null) {
				sb.append(" 00 00 00 00");
			} else {
				sb.append(vacation.getDateFromHex());
				sb.append(vacation.getDateToHex());
				if (vacation.getUseZone().booleanValue()) {
					fzz |= mask[i];
				}
			}
		}
		sb.replace(3, 6, Tools.toHex(fzz));
		return sb.toString();
	}

	/**
	 * Builds index 3 the same way from slots 7 to 13. The bit counter j restarts at 0, so slot 7
	 * maps to bit value 1, matching the mask that updateVacation uses when parsing.
	 */
	private String getTelegramTyp3() {
		int i = 0;
		int j = 0;
		int[] mask = { 1, 2, 4, 8, 16, 32, 64, 128 };
		StringBuffer sb = new StringBuffer(200);
		int fzz = 0;
		Vacation vacation;
		sb.append(" 03 00");
		for (i = 7; i < 14; i++) {
			vacation = (Vacation) vacations.elementAt(i);
			if (vacation == null) {
				sb.append(" 00 00 00 00");
			} else {
				sb.append(vacation.getDateFromHex());
				sb.append(vacation.getDateToHex());
				if (vacation.getUseZone().booleanValue()) {
					fzz |= mask[j];
				}
			}
			j++;
		}
		sb.replace(3, 6, Tools.toHex(fzz));
		return sb.toString();
	}

	/**
	 * Stores the new table in the field that every table update goes through.
	 */
	private JTable buildTable() {
		table = new MyTable();
		return table;
	}

	/**
	 * Fixed 14 × 6 grid, one row per slot. Only the zone flag can be edited in place; the other
	 * columns are written through updateRow.
	 */
	public class MyTable extends JTable {
		private TableModel tableModel = null;

		public static final int NR = 0;
		public static final int ID = 1;
		public static final int DESCRIPTION = 2;
		public static final int DATE_FROM = 3;
		public static final int DATE_TO = 4;
		public static final int USE_ZONE = 5;
		public static final int MAX_COL = 6;
		public static final int MAX_ROW = 14;

		public MyTable() {
			tableModel = new TableModel();
			super.setModel(tableModel);
			setSelectionListener();
			// The model always has 14 rows, so row 0 is selected at start and the buttons have a
			// row to act on.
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
		 * Takes the class from row 0. The zone column therefore reports Boolean, which gives it
		 * JTable's Boolean checkbox editor.
		 */
		public Class getColumnClass(int c) {
			return getValueAt(0, c).getClass();
		}

		/**
		 * Redraws every row from the vector and then selects row 0; the vector must not have more
		 * elements than the table has rows.
		 */
		private void setRows(Vector vacations) {
			int i;
			Vacation vac;
			for (i = 0; i < vacations.size(); i++) {
				vac = (Vacation) vacations.get(i);
				updateRow(vac, i);
			}
			setRowSelectionInterval(0, 0);

		}

		private void initColumnWidth() {
			TableColumn column = null;
			for (int i = 0; i < tableModel.getColumnCount(); i++) {
				column = getColumnModel().getColumn(i);
				// Spaltenbreite
				switch (i) {
				case NR:
					column.setPreferredWidth(36);
					break;
				case ID:
					column.setPreferredWidth(70);
					break;
				case DESCRIPTION:
					column.setPreferredWidth(330);
					break;
				case DATE_FROM:
					column.setPreferredWidth(90);
					break;
				case DATE_TO:
					column.setPreferredWidth(90);
					break;
				case USE_ZONE:
					column.setPreferredWidth(90);
					break;
				}
			}
		} // Ende initColumnWidth()

		/**
		 * Installs a single-selection model, because the button handlers act on exactly one row.
		 */
		public void setSelectionListener() {
			setSelectionModel(new MyListSelectionModel());
		}

		/**
		 * Update bei Eingabe aus der Tabelle
		 */
		private void setLimitationEditor() {
			getDefaultEditor(getColumnClass(USE_ZONE))
					.addCellEditorListener(new CellEditorListener() {
						// implements javax.swing.event.CellEditorListener
						public void editingStopped(ChangeEvent e) {
							int row = getSelectedRow();
							Boolean useZone = (Boolean) getValueAt(row,
									USE_ZONE);
							((Vacation) vacations.elementAt(row))
									.setUseZone(useZone);
							fireActionChanged();
						}

						public void editingCanceled(ChangeEvent e) {
						}
					});
			// / Darstellung Checkbox
			LimitationRenderer renderer = new LimitationRenderer();
			TableColumn tableColumn = getColumnModel().getColumn(USE_ZONE);
			tableColumn.setCellRenderer(renderer);
		}

		public void updateSelectedRow(Vacation vac) {
			int row = getSelectedRow();
			updateRow(vac, row);
		}

		/**
		 * A null vacation blanks the row and clears the zone flag; this is how empty slots are
		 * shown.
		 */
		public void updateRow(Vacation vac, int row) {
			if (vac != null) {
				setValueAt(vac.getUseZone(), row, USE_ZONE);
				setValueAt(vac.getDateFrom(), row, DATE_FROM);
				setValueAt(vac.getDateTo(), row, DATE_TO);
				setValueAt(vac.getDescription(), row, DESCRIPTION);
				setValueAt(vac.getId(), row, ID);
			} else {
				setValueAt(Boolean.FALSE, row, USE_ZONE);
				setValueAt("", row, DATE_FROM);
				setValueAt("", row, DATE_TO);
				setValueAt("", row, DESCRIPTION);
				setValueAt("", row, ID);
			}
		}

		/**
		 * Removes the element from the vector rather than clearing it, so later slots shift up one
		 * place and the vector becomes shorter. The selection then stays on the same index, or
		 * moves to the previous row when that index is past the end.
		 */
		public void removeSelectedRow() {
			int index0 = table.getSelectedRow();
			if (index0 >= 0) {
				vacations.remove(index0);
				setRows(vacations);
				if (table.getRowCount() < index0 + 1) {
					index0--;
				}
				if (index0 >= 0) {
					table.setRowSelectionInterval(index0, index0);
				}
			}
		}

		// ////////////////////////////////////////////////////////////////////
		// Darstellung Checkbox
		private class LimitationRenderer extends JCheckBox implements
				TableCellRenderer {
			public LimitationRenderer() {
				setHorizontalAlignment(CENTER);
			}

			/**
			 * Mirrors the table's enabled state and selection colours, and shows a tooltip only
			 * while the table is disabled. A null value yields no component.
			 */
			public Component getTableCellRendererComponent(JTable table,
					Object value, boolean isSelected, boolean hasFocus,
					int row, int column) {
				boolean enable = table.isEnabled();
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
				boolean useZone = ((Boolean) value).booleanValue();
				setSelected(useZone);
				return this;
			}
		}// end LimitationRenderer class

		// //////////////////////////////////////////////////////////////////////
		/**
		 * Hilfsklasse ListSelectionModel
		 */
		private class MyListSelectionModel extends DefaultListSelectionModel {

			public MyListSelectionModel() {
				// Mode 0 is ListSelectionModel.SINGLE_SELECTION.
				setSelectionMode(0);
			}

			public void setSelectionInterval(int index0, int index1) {
				super.setSelectionInterval(index0, index1);
			}

			/**
			 * Overridden as a no-op, so calls to set the lead index do not change the selection.
			 */
			public void setLeadSelectionIndex(int leadIndex) {
			}

		}// Ende MyListSelectionModel

		public class TableModel extends DefaultTableModel {
			private static final long serialVersionUID = -6849794470754667710L;

			/**
			 * Field initialisers run before the constructor body, so both arrays are ready when
			 * setDataVector is called.
			 */
			private Object[] columnNames = setColumnNames();

			private Object[][] rowData = setEmptyRows();

			public TableModel() {
				super.setDataVector(rowData, columnNames);
			}

			private Object[] setColumnNames() {
				Object[] cNames = new Object[MAX_COL];
				cNames[NR] = ReadIni.getText(976);
				cNames[ID] = ReadIni.getText(1683);
				cNames[DATE_FROM] = ReadIni.getText(1679);
				cNames[DATE_TO] = ReadIni.getText(1680);
				cNames[DESCRIPTION] = ReadIni.getText(978);
				cNames[USE_ZONE] = ReadIni.getText(1681);
				return cNames;
			}

			/**
			 * The row number column holds the texts "1" to "14". The zone column starts as false,
			 * and all other cells start as empty strings, which updateRow also uses for an empty
			 * slot.
			 */
			private Object[][] setEmptyRows() {
				Object[][] data = new Object[MAX_ROW][MAX_COL];
				int i, j;

				for (i = 0; i < MAX_ROW; i++) {
					for (j = 0; j < MAX_COL; j++) {
						if (j == NR) {
							data[i][j] = Integer.toString(i + 1);
						} else if (j == USE_ZONE) {
							data[i][j] = new Boolean(false);
						} else {
							data[i][j] = "";
						}
					}
				}
				return data;
			}

			/**
			 * Only the zone cell of a row with a non-empty id is editable, so empty slots cannot
			 * be ticked.
			 */
			public boolean isCellEditable(int row, int col) {
				String id = (String) MyTable.this.getValueAt(row, ID);
				if (col == USE_ZONE && id != null && !id.equals("")) {
					return true;
				}
				return false;
			}

		}
	}

	/**
	 * Nothing needs to be prepared here before a device is loaded.
	 */
	@Override
	public void processBeforeDeviceLoad() {
	}

	/**
	 * No JSON output is written for this panel.
	 */
	@Override
	public void exportCurrentDoorJson(DoorDeviceAddress door, BufferedWriter out) {
	}

	/**
	 * The door is passed to loadData, saveData and getTelegram instead of being kept here.
	 */
	@Override
	public void setDoor(DoorDeviceAddress door) {
	}

	// end PanelVacation
}
