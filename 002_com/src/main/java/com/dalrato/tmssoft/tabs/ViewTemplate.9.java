package com.dalrato.tmssoft.tabs;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.InputTimeField;
import com.dalrato.tmssoft.inputfield.NonCommaTextField;
import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.panel.JCheckBoxBlack;
import com.dalrato.tmssoft.panel.JPanelExt;
import com.dalrato.tmssoft.panel.SavedInterface;
import com.dalrato.tmssoft.tool.DayPlan;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.TimeZoneTMS;
import com.dalrato.tmssoft.tool.Tools;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

public class ViewTemplate extends JPanelExt implements ChangeListener,
		ItemListener {

	// #############################################
	// ############### inner classes ##############
	// #############################################

	public class ZonePanel implements ActionListener, CaretListener,
			SavedInterface, IniInterface, FocusListener {

		private MyTable table = null;
		private TmsButton loadButton;
		private TmsButton saveButton;
		private TmsButton delButton;
		private TmsButton idButton;

		private ZonePanel instance;

		private ArrayList<TimeZoneTMS> zoneplans = null;
		private JTextField idTextField;
		private NonCommaTextField descriptionTextField;
		private ViewPlan viewPlan;
		private TimeZonePanel timeZonePanel;

		private boolean saved;

		private MyListSelectionListener myListSelectionListener;

		private class ButtonListener implements ActionListener {

			public void actionPerformed(ActionEvent e) {
				Object obj = e.getSource();

				if (obj == idButton) {
					int newId = getFreeEntry();
					if (newId < 0) {
						ErrorMessage error = new ErrorMessage();
						error.setError(ReadIni.getText(3030), true);
						return;
					}
					// The focus listener is detached while the new id is set and the fields are
					// refilled, so the view plan is not repainted from half-updated time fields.
					timeZonePanel.removeFocusListener2TimeField(instance);
					idTextField.setText(Integer.toString(newId));

					TimeZoneTMS timeZone = new TimeZoneTMS();
					timeZone.setId(newId);
					String descr=getDescription(); 
					timeZone.setDescription(descr);

					updateSetings(timeZone);

					setAlterState();
					timeZonePanel.addFocusListener2TimeField(instance);
				} else if (obj == loadButton) {
					load();
					// selektiere den entsprechenden Eintrag
					int index = isIdAvailable();
					if (index >= 0)
						table.setRowSelectionInterval(index, index);
					else
						table.setRowSelectionInterval(0, 0);
					saveButton.setRed(false);
					saveButton.setEnabled(true);
					setDelButton(true);
				} else if (obj == saveButton) {
					// saved is set to true even when nothing changed or the input is out of range,
					// so leaving the row afterwards does not ask again.
					if (!testChanged() || !isInRange()) {
						saved = true;
						return;
					}
					saved = true;

					int index = -1;
					if ((index = isIdAvailable()) >= 0) {
						// existiert der Eintrag schon?
						// alten Eintrag aendern?
						if (alterTimeZonePlan(index)) {
							saveButton.setRed(false);
							setDelButton(true);
						}
					} else {
						// einen neuen hinzufuegen
						insertTimeZone();
						saveButton.setRed(false);
						setDelButton(true);
					}
					// The row is reselected only after save(), since the insert may change where
					// the id sits in the list.
					save();
					// setzt die Selektion auf den momentan geaenderten Eintrag
					index = isIdAvailable();
					table.setRowSelectionInterval(index, index);

				} else if (obj == delButton) {
					removeDayplan();
				}
			}
		}

		private class MyListSelectionListener implements ListSelectionListener {
			public void valueChanged(ListSelectionEvent e) {
				if (e.getValueIsAdjusting())
					return; // no sense to show drag movements

				ListSelectionModel lsm = (ListSelectionModel) e.getSource();

				if (!lsm.isSelectionEmpty()) {
					// eventuelles Speichern hier
					if (!isSaved()) {
						String question = ReadIni.getText(4323);
						int index = e.getLastIndex();
						ListSelectionModel rowSM = table.getSelectionModel();
						// The event reports the range of rows that changed; whichever end is not
						// the new lead is the row being left, and that row's description goes into
						// the question. Example: moving from row 3 to row 1 gives first 1, last 3,
						// lead 1, so index 3 is kept.
						if (index == rowSM.getLeadSelectionIndex())
							index = e.getFirstIndex();
						TimeZoneTMS timeZone=zoneplans.get(index);
						String itemText;
						if(timeZone==null)
							itemText="";
						else
							itemText=timeZone.getDescription();
						question = String.format(question,itemText);
						if (!Tools.askYesCancel(question)) {
							// The listener is taken off while the old row is reselected, otherwise
							// the reselection would fire this method again and ask the same
							// question a second time.
							rowSM.removeListSelectionListener(myListSelectionListener);
							table.setRowSelectionInterval(index, index);
							rowSM.addListSelectionListener(myListSelectionListener);
							return;
						}

					}
					// Ergebnis auslesen
					int viewIndex = 0;

					viewIndex = lsm.getMinSelectionIndex();

					if (viewIndex < zoneplans.size()) {

						// Tageszone updaten
						TimeZoneTMS timeZone = zoneplans.get(viewIndex);
						// Caret listeners are removed while the fields are filled, so programmatic
						// text changes do not mark the entry as altered; setAlterState runs once
						// afterwards.
						removeListener();
						// The new values become the baseline for testChanged before they are
						// shown.
						updateLastValue(timeZone);
						updateSetings(timeZone);
						addListener();
						setAlterState();
					}
				}
			}
		}// MyListSelectionListener

		public void setSelectionListener() {
			ListSelectionModel rowSM = table.getSelectionModel();
			myListSelectionListener = new MyListSelectionListener();
			rowSM.addListSelectionListener(myListSelectionListener);
		}

		private void removeListener() {
			descriptionTextField.removeCaretListener(this);
			timeZonePanel.removeCaretListener(this);
		}

		private void addListener() {
			descriptionTextField.addCaretListener(this);
			timeZonePanel.addCaretListener(this);
		}

		private void removeSelectedVacation(int row) {
		}

		// #################################################
		// ################ class TimeZonePanel ############
		// #################################################
		private class TimeZonePanel extends JPanelExt {
			private InputTimeField startZone, endZone;

			private TimeZoneTMS timeZone;

			private int index = 1;
			private String oldStartZone, oldEndZone;
			private JCheckBoxBlack zone1Label=new JCheckBoxBlack();

			public TimeZonePanel() {
				init();
				
			}
			public void addFocusListener2TimeField(ZonePanel zonePanel){
				startZone.addFocusListener(zonePanel);
				endZone.addFocusListener(zonePanel);
			}
			public void removeFocusListener2TimeField(ZonePanel zonePanel){
				startZone.removeFocusListener(zonePanel);
				endZone.removeFocusListener(zonePanel);
			}

			public String getStartZoneText() {
				return startZone.getText();
			}

			public String getEndZoneText() {
				return endZone.getText();
			}

			public long getEndZone() {
				return TimeZoneTMS.getTimeFromTlgString(endZone.getText());
			}

			public long getStartZone() {
				return TimeZoneTMS.getTimeFromTlgString(startZone.getText());
			}

			public void removeCaretListener(ZonePanel zonePanel) {
				endZone.removeCaretListener(zonePanel);
				startZone.removeCaretListener(zonePanel);
			}

			public void addCaretListener(ZonePanel zonePanel) {
				endZone.addCaretListener(zonePanel);
				startZone.addCaretListener(zonePanel);
			}

			public TimeZonePanel(int p_index) {
				index = p_index;

				init();
			}

			private void init() {
				timeZone = new TimeZoneTMS();
				startZone = new InputTimeField(5);
				endZone = new InputTimeField(5);

				startZone.setName(ReadIni.getText(4333));
				endZone.setName(ReadIni.getText(4334));

				startZone.setFocusLostEnabled(false);
				endZone.setFocusLostEnabled(false);
				startZone.setToolTipText(ReadIni.getText(1405));
				endZone.setToolTipText(ReadIni.getText(1405));
				startZone.setText("__:__");
				endZone.setText("__:__");

				Dimension dim = new Dimension(30, 25);
				ZonePanel.this.setDimension(startZone, dim);
				ZonePanel.this.setDimension(endZone, dim);

				add(startZone);
				add(endZone);
				setBorder(BorderFactory.createLineBorder(Color.gray));
				
				dim = new Dimension(80, 35);
				ZonePanel.this.setDimension(this, dim);
			}

			private void updateLastValue() {
				oldStartZone = startZone.getText();
				oldEndZone = endZone.getText();
			}

			public void update(TimeZoneTMS p_timeZone) {
				timeZone = p_timeZone;

				// A negative start marks a time zone with no time set; both fields then show the
				// empty mask.
				if (timeZone.getStartZone() < 0) {
					startZone.setText("__:__");
					endZone.setText("__:__");
				} else {
					startZone.setText(p_timeZone.getStartZoneText());
					endZone.setText(p_timeZone.getEndZoneText());
				}

				updateLastValue();
			}

			/**
			 * prueft ob die eingegebenen Werte auch gueltige Werte sind
			 * 
			 * @return false wenn Fehler
			 */
			private boolean isInRange(InputTimeField p_comp) {
				boolean ret = true;
				// Both an empty field and the unfilled mask "__:__" count as missing input; the
				// field name is inserted into the error text.
				if (p_comp.getText().equals("") || p_comp.getText().equals("__:__")) { // Dann
																				// kein
																				// gueltiges
																				// Zeichen
					ErrorMessage error = new ErrorMessage();
					error.setError(ReadIni.getText(4332, new String[] { p_comp
							.getName() }), true);
					ret = false;
				}
				return ret;
			}

			private boolean isInRange() {
				boolean ret = true;

				if (!isInRange(startZone)) {
					ret = false;
				} else if (!isInRange(endZone)) {
					ret = false;
				} else if (is1Far2(startZone, endZone)) {
					// Start >= Ende
					ErrorMessage error = new ErrorMessage();
					error.setError(ReadIni.getText(3026), true);
					ret = false;
				}

				return ret;
			}

			/**
			 * Returns true when the first time is not earlier than the second, so equal start and
			 * end count as an error as well; for example 08:00 and 08:00 are rejected.
			 */
			private boolean is1Far2(InputTimeField comp1, InputTimeField comp2) {
				boolean ret = true;

				if (TimeZoneTMS.getTimeFromTlgString(comp1.getText()) < TimeZoneTMS
						.getTimeFromTlgString(comp2.getText())) {
					ret = false;
				}

				return ret;
			}

			public boolean testChanged() {
				// The comparison ignores case; only the two time fields are compared, not the
				// description.
				if (!oldStartZone.equalsIgnoreCase(startZone.getText()))
					return true;

				if (!oldEndZone.equalsIgnoreCase(endZone.getText()))
					return true;

				return false;
			}

			public boolean istStartObj(Object obj) {
				if (obj == startZone) {
					return true;
				}
				return false;
			}

			public boolean istEndObj(Object obj) {
				if (obj == endZone) {
					return true;
				}
				return false;
			}

			public boolean isStartInRange() {
				boolean ret = true;

				if (!isInRange(startZone)) {
					ret = false;
				}

				return ret;
			}

		} // class TimeZonePanel

		public class MyTable extends JTable {
			private Vector rowData;
			private TableModel tableModel = null;
			public static final int ID = 0;
			public static final int TIMEZONE_1 = 2;
			public static final int DESCRIPTION = 1;
			public static final int MAX_COL = 3;

			public MyTable() {
				rowData = new Vector();

				tableModel = new TableModel(rowData);

				super.setModel(tableModel);

				setSelectionListener();

				if (super.getRowCount() > 0)
					super.setRowSelectionInterval(0, 0);

				super.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
				initColumnWidth();
				setLimitationEditor();

			}

			public MyTable(DefaultTableModel tableModel) {
				super(tableModel);
				setBackground(Defines.PANEL_BACKGROUND);
			}

			public Class getColumnClass(int c) {
				// The column class is taken from row 0, so this call needs at least one row and a
				// non-null value there.
				return getValueAt(0, c).getClass();
			}

			private void setRows(Vector vacations) {
				for (int i = 0; i < vacations.size(); i++) {
					DayPlan vac = (DayPlan) vacations.get(i);
					updateRow(vac, i);
				}
				// Always selects row 0 after filling; rows are updated in place, so the table must
				// already have at least vacations.size() rows.
				setRowSelectionInterval(0, 0);
			}

			private void initColumnWidth() {
				TableColumn column = null;

				for (int i = 0; i < tableModel.getColumnCount(); i++) {
					column = getColumnModel().getColumn(i);
					switch (i) {
					case ID: // ID
						column.setPreferredWidth(80);
						break;
					case DESCRIPTION: // Name
						column.setPreferredWidth(190);
						break;
					case TIMEZONE_1:
						column.setPreferredWidth(80);
						break;
					}

				}
			}

			/**
			 * Swallows IllegalArgumentException so callers may pass -1 or a row past the end (for
			 * example on an empty table) without a check; the selection then stays unchanged.
			 */
			public void setRowSelectionInterval(int index0, int index1) {
				try {
					super.setRowSelectionInterval(index0, index1);
				} catch (IllegalArgumentException e) {

				}
			}

			public class TableModel extends DefaultTableModel {
				private static final long serialVersionUID = -6849794470754667710L;
				/**
				 * Column order must follow the ID, DESCRIPTION and TIMEZONE_1 constants: 0 ID, 1
				 * description, 2 time window.
				 */
				private Vector columnNames = getColumnNames();

				public TableModel(Vector rowData) {
					super.setDataVector(rowData, columnNames);
				}
				
				private Vector getColumnNames() {
					Vector columnNames = new Vector();
					for (int i = 0; i < MAX_COL; i++)
						columnNames.add("");
					columnNames.setElementAt(ReadIni.getText(1395), 0); // ID
					columnNames.setElementAt(ReadIni.getText(4303), 2);// TimeWindow
					columnNames.setElementAt(ReadIni.getText(978), 1); // descr.
					return columnNames;
				}

				// //////////////////////////
				// Never allow editing/////
				// /////////////////////////
				public boolean isCellEditable(int row, int col) {
					return false;
				}
			}

			public void setSelectionListener() {
				setSelectionModel(new MyListSelectionModel());
			}

			private class MyListSelectionModel extends DefaultListSelectionModel {
				public MyListSelectionModel() {
					setSelectionMode(SINGLE_SELECTION);
				}

				public void setSelectionInterval(int index0, int index1) {
					// The incoming index0 is ignored; both ends are set from index1, so every
					// selection collapses to the single row index1, matching SINGLE_SELECTION.
					int idx0 = index1;
					int idx1 = index1;
					// A row can be selected only if the row above has a non-empty time window
					// column, so selection cannot skip past the first blank row; row 0 is always
					// selectable.
					if (idx0 > 0) {
						if (getValueAt(idx0 - 1, 2).equals("")) {
							return;
						}
					}
					super.setSelectionInterval(idx0, idx1);
				}

				/**
				 * Left empty so that the lead index is never moved on its own; the lead follows
				 * only from setSelectionInterval.
				 */
				public void setLeadSelectionIndex(int leadIndex) {
				}
			}

			private void setLimitationEditor() {

			}

			/**
			 * aktualisiere die komplette Tabelle
			 * 
			 * @param timeZones
			 */
			private void update(ArrayList timeZones) {
				// Every row is cloned from this template, so each row holds exactly MAX_COL cells
				// even when a value is not set.
				Vector emptyCol = new Vector(MAX_COL);
				for (int i = 0; i < MAX_COL; i++)
					emptyCol.add("");
				// The list is cleared and rebuilt from scratch, so row i always matches timeZones
				// index i; other code reads zoneplans by the table row index.
				rowData.removeAllElements();
				for (int i = 0; i < timeZones.size(); i++) {
					TimeZoneTMS timeZone = (TimeZoneTMS) timeZones.get(i);

					Vector col = (Vector) emptyCol.clone();

					// details
					col.setElementAt(timeZone.getId(), ID);
					col.setElementAt(timeZone.getTimeWindow(), TIMEZONE_1);
					col.setElementAt(timeZone.getDescription(), DESCRIPTION);

					rowData.add(col);
				}

				tableModel.fireTableDataChanged();
			}

			public void updateSelectedRow(DayPlan vac) {

				int row = getSelectedRow();
				updateRow(vac, row);
			}

			public void updateRow(DayPlan dayPlan, int row) {
				if (dayPlan != null) {
					// Zone counts 1 and 2 both show only the first time window; any other count
					// shows the empty mask.
					if (dayPlan.getZoneCounter() == 2)
						setValueAt(dayPlan.getTimeWindow1(), row, TIMEZONE_1);
					else if (dayPlan.getZoneCounter() == 1)
						setValueAt(dayPlan.getTimeWindow1(), row, TIMEZONE_1);
					else
						setValueAt("__:__ - __:__", row, TIMEZONE_1);

					setValueAt(dayPlan.getDescription(), row, DESCRIPTION);
					setValueAt(dayPlan.getId(), row, ID);
				} else {
					setValueAt("", row, TIMEZONE_1);
					setValueAt("", row, DESCRIPTION);
					setValueAt("", row, ID);
				}
			}

		};// MyTable

		public void setDelButton(boolean value) {
			int index = table.getSelectedRow();
			if (index >= 0) {
				TimeZoneTMS timeZone = zoneplans.get(index);
				// The entry with id 1 can never be deleted, whatever value is passed.
				if (timeZone.getIdInt() == 1) {
					delButton.setEnabled(false);
				} else
					delButton.setEnabled(value);
			} else
				delButton.setEnabled(value);

		}

		private void setAlterState() {
			if (testChanged()) {
				// An edited id that is not yet in the list has no matching row, so all selection
				// is cleared to show the entry as new.
				if (isIdAvailable() < 0)
					if (table.getRowCount() > 0)
						table.removeRowSelectionInterval(0, table.getRowCount()-1);
				saveButton.setRed(true);
				setDelButton(false);
				saved = false;
			} else {
				saveButton.setRed(false);
				setDelButton(true);
				saved = true;
			}
		}

		public void caretUpdate(CaretEvent e) {
			setAlterState();
		}

		public void actionPerformed(ActionEvent e) {
			e.getSource();
			
			setAlterState();

		}

		public void focusGained(FocusEvent e) {
		}

		public void focusLost(FocusEvent e) {
			Object obj = e.getSource();
			if (timeZonePanel.istStartObj(obj)
					&& timeZonePanel.isStartInRange()) {
				// Only the start is known at this point, so the view plan is given a span of start
				// plus 2 until the end field is left.
				viewPlan.setTimeZone((int)timeZonePanel.getStartZone(), (int)timeZonePanel.getStartZone() + 2);// @todo
																	// Ende
																	// der
																	// Zeitzone
																	// ist
																	// zufaellig.
				viewPlan.repaint();
			} else if (timeZonePanel.istEndObj(obj) && timeZonePanel.isInRange()) {
				viewPlan.setTimeZone((int)timeZonePanel.getStartZone(), (int)timeZonePanel.getEndZone());
				viewPlan.repaint();
			}
		}

		public boolean isSaved() {
			return saved;
		}

	};// ZonePanel

	private ZonePanel zonePanel;


	// #############################################
	// ############ testing #################
	// #############################################
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setSize(300, 200);
		frame.setVisible(true);

	}

	// #############################################
	// ############ handy private methods ##########
	// #############################################

	private void setDimension(JComponent comp, Dimension dim) {
		// Only minimum and maximum sizes are fixed; the preferred size is left to the component.
		comp.setMaximumSize(dim);
		comp.setMinimumSize(dim);
	}

	public interface IniInterface {
		public void ini();

		public Component getComponent();

		public String getTabText();
	}

}// ViewTemplate
