package com.dalrato.tmssoft.tabs;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.interfaces.TableInterface;
import com.dalrato.tmssoft.panel.Interfaces.DevicePanel;
import com.dalrato.tmssoft.panel.dialogs.AddGsmId;
import com.dalrato.tmssoft.panel.dialogs.NetIdInterface;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.TableSorter;
import com.dalrato.tmssoft.visual.TmsGateway;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.event.ChangeListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

public class ViewCommunication extends JPanel implements ChangeListener, ActionListener {

	private TmsGateway selectedGateway = null;

	private GsmPanel gsmPanel = null;

	public class GsmPanel extends DevicePanel implements NetIdInterface, ActionListener {
		private DeviceTable deviceTable;

		public class DeviceTable implements TableInterface {
			private Vector columnNames = new Vector(COLUMNS_NUMBER);
			private Vector rowData;
			private MyTable myTable;
			private MyTableModel myTableModel;
			private TableSorter sorter;

			public static final int COLUMNS_NUMBER = 4;
			public static final int ADDRESS = 0;
			public static final int DOOR_NAME = 1;
			public static final int NET_ADDRESS = 2;
			public static final int REMOTE_ID = 3;

			public DeviceTable() {
				for (int i = 0; i < COLUMNS_NUMBER; i++) {
					columnNames.add("");
				}
				columnNames.setElementAt(ReadIni.getText(1633), ADDRESS);
				columnNames.setElementAt(ReadIni.getText(932), DOOR_NAME);
				columnNames.setElementAt(ReadIni.getText(4534), NET_ADDRESS);
				columnNames.setElementAt(ReadIni.getText(1714), REMOTE_ID);
				rowData = new Vector();
				myTableModel = new MyTableModel(rowData, columnNames);
				sorter = new TableSorter(myTableModel);
				myTable = new MyTable(sorter);
				sorter.setTableHeader(myTable.getTableHeader());

				TableColumn tableColumn;
				DefaultTableCellRenderer renderer;
				tableColumn = myTable.getColumnModel().getColumn(ADDRESS);
				renderer = new SendRenderer();
				tableColumn.setCellRenderer(renderer);
				tableColumn = myTable.getColumnModel().getColumn(REMOTE_ID);
				renderer = new HostRenderer();
				tableColumn.setCellRenderer(renderer);
				// Delete removes unbound selected numbers, reloads the table and repaints it.
				// Insert opens the add dialog for the outer panel.
				myTable.addKeyListener(new KeyAdapter() {
					public void keyPressed(KeyEvent e) {
						if (e.getKeyCode() == KeyEvent.VK_DELETE) {
							removeSelectedGsmId();
							updateTable();
							notifyChanged();
						} else if (e.getKeyCode() == KeyEvent.VK_INSERT) {
							addGsmIdDialog = new AddGsmId(gsmPanel);
							addGsmIdDialog.setVisible(true);
						}
					}
				});
			}

			// Deletes the selected GSM ids that are not bound to a door address
			private void removeSelectedGsmId() {
				FastSQL sql = new FastSQL();
				Statement stmt = FastSQL.getStatement();
				String gsmId;
				int[] indexes = myTable.getSelectedRows();
				for (int i = 0; i < indexes.length; i++) {
					int index = indexes[i];
					// Selected rows are view indexes; getAddressAt and getNetIdAt map them to
					// model rows through the sorter.
					if (index >= 0 && getAddressAt(index) < 0) {
						gsmId = getNetIdAt(index);
						// Single quotes are doubled so a quote inside the number stays inside the
						// SQL string literal.
						sql.addBatch(stmt, "DELETE FROM gsmdoors WHERE number ='"
								+ String.valueOf(gsmId).replace("'", "''") + "'");
					}
				}
				// The statement is released after the batch runs; if nothing was selected, the
				// batch is run empty.
				sql.executeSQL(stmt);
				FastSQL.releaseStatement(stmt);
			}

			public String getAddress(int adressrow) {
				String adr = null;
				// Converts a view row to a model row before reading, because the sorter may
				// reorder the display.
				int index = sorter.modelIndex(adressrow);
				Object obj = myTableModel.getValueAt(index, ADDRESS);
				if (obj != null)
					adr = ((Integer)obj).toString();
				return adr;
			}

			public void setAddress(int i, String adr) {
				i = sorter.modelIndex(i);
				// new Integer throws NumberFormatException if adr is not a decimal integer.
				myTableModel.setValueAt(new Integer(adr), i, ADDRESS);
			}

			public int getAddressAt(int adressrow) {
				Integer adr;
				adressrow = sorter.modelIndex(adressrow);
				adr = (Integer)((Vector)rowData.elementAt(adressrow)).elementAt(ADDRESS);
				if (adr != null)
					return adr.intValue();
				return -1;
			}

			private String[] getSelectedNetAddresses() {
				int indexes[] = myTable.getSelectedRows();
				String[] netAddresses = new String[indexes.length];
				for (int i = 0; i < indexes.length; i++) {
					netAddresses[i] = getNetAddress(indexes[i]);
		   		}
		    	return netAddresses;
			}
	
			public int getNetAddressIndex(String p_netAddress) {
				String value;
				// Compares against model rows and returns the view index, or -1 if nothing
				// matches. A null net address in any row would throw here.
				for (int i = 0; i < myTableModel.getRowCount(); i++) {
					value = (String)myTableModel.getValueAt(i, NET_ADDRESS);
					if (value.equalsIgnoreCase(p_netAddress))
						return sorter.viewIndex(i);
				}
				return -1;
			}

			public String getNetIdAt(int adressrow) {
				adressrow = sorter.modelIndex(adressrow);
				String netId = (String)((Vector)rowData.elementAt(adressrow)).elementAt(NET_ADDRESS);
				return netId;
			}

			public String getNetAddress(int i) {
				String value;
				 i = sorter.modelIndex(i);			
				value = (String)myTableModel.getValueAt(i, NET_ADDRESS);
				return value;
			}

			// Formats the net address as space-separated byte pairs
			public String getNetHexAddress(int i) {
				String value;
				i = sorter.modelIndex(i);
				value = (String)myTableModel.getValueAt(i, NET_ADDRESS);
				String ret = "", s = value;
				// The loop runs ceil(length/2) times, consuming two characters per pass and
				// padding an odd last character with "0". For example, "A1B" gives " A1 B0". Each
				// pair gets a leading space, so the result starts with a space, and an empty
				// address gives "".
				for (int ii = 0; ii < value.length(); ii += 2) {
					if (s.length() == 1)
						s += "0";
					ret += " " + s.substring(0, 2);
					s = s.substring(2);
				}
				return ret;
			}

			public String getNetAddress() {
				String value;
				// Reads the selection from the outer panel's deviceTable rather than this
				// instance. With no selection the row index is -1.
				int i = deviceTable.getMyTable().getSelectedRow();
				i = sorter.modelIndex(i);			
				value = (String)myTableModel.getValueAt(i, NET_ADDRESS);
				return value;
			}

			public String getAddress() {
				String adr = null;
				int i = myTable.getSelectedRow();
				int index = sorter.modelIndex(i);
				Object obj = myTableModel.getValueAt(index, ADDRESS);
				if (obj != null)
					adr = ((Integer)obj).toString();
				return adr;
			}

			public String getCentrallAddress(int number) {
				return null;
			}

			public int getPort(int row) {
				return -1;
			}
		
			public int getCounter() {
				return myTableModel.getRowCount();
			}

			/**
			 * rowData is the vector the table model was built on, so its contents are replaced in
			 * place rather than swapped for a new vector. The table is not repainted until
			 * notifyChanged fires.
			 */
			public void updateTable() {
				Vector newRowData = fetchData();
				rowData.removeAllElements();
				for (int i = 0; i < newRowData.size(); i++)
					rowData.add(newRowData.get(i));
			}

			public void notifyChanged() {
				myTableModel.fireTableDataChanged();
			}

			public Vector fetchData() {
				Vector data = new Vector();
				// With no gateway selected, an empty vector is returned, which clears the table on
				// the next updateTable.
				if (selectedGateway != null) {
					FastSQL sql = new FastSQL();
					Statement stmt = FastSQL.getStatement();
					ResultSet rs;
					String adr;
					try {
						// The left join keeps GSM numbers that have no matching parameter row.
						// Their Address comes back null and ends up as a null ADDRESS cell.
						String query = " SELECT Number, name, Address, Remote_Id "
								+ " FROM gsmDoors"
								+ " Left join parameter ON address = adresse "
								+ "WHERE gsmDoors.Computer = '"
								+ String.valueOf(selectedGateway.computerName).replace("'", "''") + "'";
						rs = sql.getResultSet(stmt, query);
						while(rs.next()) {
							// Each row is prefilled with "" so setElementAt can fill columns in
							// any order; its length must equal COLUMNS_NUMBER.
							Vector row = new Vector(COLUMNS_NUMBER);
							for (int i = 0; i < COLUMNS_NUMBER; i++)
								row.add("");
							adr = rs.getString("Address");
							if (adr != null)
								row.setElementAt(new Integer(adr), ADDRESS);
							else
								row.setElementAt(null, ADDRESS);
							row.setElementAt(rs.getString("Number"), NET_ADDRESS);
							row.setElementAt(rs.getString("name"), DOOR_NAME);
							row.setElementAt(rs.getString("Remote_Id"),	REMOTE_ID);
							data.add(row);
						}
					} catch (Exception e) {
						ErrorMessage error = new ErrorMessage();
						error.setError(e, true);
					}
					// Reached on both success and failure, so the statement is always given back.
					FastSQL.releaseStatement(stmt);
				}
				return data;
			}

			public MyTable getMyTable() {
				return myTable;
			}

			public MyTableModel getMyTableModel() {
				return myTableModel;
			}

			public class MyTable extends JTable {
				public MyTable(AbstractTableModel atm) {
					super(atm);
				}
			}

			private class MyTableModel extends DefaultTableModel {
				public MyTableModel(Vector rowData, Vector columnNames) {
					super(rowData, columnNames);
				}
				public boolean isCellEditable(int rowIndex, int columnIndex) {
					return false;
				}
			}

			// Marks rows without a door address in red
			private class SendRenderer extends DefaultTableCellRenderer {
				private Color red = new Color(255, 128, 128);

				public SendRenderer() {
					super();
				}

				public Component getTableCellRendererComponent(JTable table,
						Object value, boolean isSelected, boolean hasFocus,
						int row, int column) {

					boolean enable = table.isEnabled();
					setEnabled(enable);

					if (enable) {
						this.setToolTipText(null);
					}

					if (isSelected) {
						setForeground(table.getSelectionForeground());
						super.setBackground(table.getSelectionBackground());
					} else {
						// The ADDRESS cell is null when the door has no address, so that cell
						// turns red.
						if (value == null)
							setBackground(red);
						else {
							setForeground(table.getForeground());
							setBackground(table.getBackground());
						}
					}
					setFont(table.getFont());

					if (hasFocus) {
						setBorder(UIManager
								.getBorder("Table.focusCellHighlightBorder"));
						// The model makes every cell non-editable, so this branch never applies
						// here.
						if (table.isCellEditable(row, column)) {
							super.setForeground(UIManager
									.getColor("Table.focusCellForeground"));
							super.setBackground(UIManager
									.getColor("Table.focusCellBackground"));
						}
					} else {
						setBorder(noFocusBorder);
					}
					setValue(value);
					return this;
				}
			}

			// Marks remote ids that differ from the gateway's GSM host in red
			private class HostRenderer extends DefaultTableCellRenderer {
				private Color red = new Color(255, 128, 128);

				public HostRenderer() {
					super();
				}

				public Component getTableCellRendererComponent(JTable table,
						Object value, boolean isSelected, boolean hasFocus,
						int row, int column) {

					boolean enable = table.isEnabled();
					setEnabled(enable);

					if (enable) {
						this.setToolTipText(null);
					}
					
					if (isSelected) {
						setForeground(table.getSelectionForeground());
						super.setBackground(table.getSelectionBackground());
					} else {
						// A null or differently spelled remote id (case ignored) is shown red.
						// Note that setForeground is not reset on this branch.
						String host = GsmPanel.this.getGateway().getGsmHost();
						if(value == null || !((String)value).equalsIgnoreCase(host)) {
							setBackground(red);
						} else {
							setForeground(table.getForeground());
							setBackground(table.getBackground());
						}
					}
					setFont(table.getFont());

					if (hasFocus) {
						setBorder(UIManager
								.getBorder("Table.focusCellHighlightBorder"));
						if (table.isCellEditable(row, column)) {
							super.setForeground(UIManager
									.getColor("Table.focusCellForeground"));
							super.setBackground(UIManager
									.getColor("Table.focusCellBackground"));
						}
					} else {
						setBorder(noFocusBorder);
					}
					setValue(value);
					return this;
				}
			}
	
			public void selectRow(String netAddress) {
				String value;
				for (int i = 0; i < myTableModel.getRowCount(); i++) {
					value = (String)myTableModel.getValueAt(i, NET_ADDRESS);
					// Each match replaces the current selection, so with duplicate addresses only
					// the last match stays selected.
					if (value.equalsIgnoreCase(netAddress)) {
						int viewIndex = sorter.viewIndex(i);
						myTable.setRowSelectionInterval(viewIndex, viewIndex);
					}
				}
			}
		}

		private AddGsmId addGsmIdDialog = null;

		String[] netAddresses;

		public TableInterface getTableInterface() {
			return deviceTable;
		}

		public int[] getSelected() {
	 		return deviceTable.getMyTable().getSelectedRows();
		}

		public String getNetId() {
			// Text 4535 is filled with the net address of the selected row.
			String lonAddressLabel = ReadIni.getText(4535,
					new String[] { deviceTable.getNetAddress() });
			return lonAddressLabel;
		}

		public String getNetId(int row) {
			String value = ReadIni.getText(4535,
					new String[] { deviceTable.getNetAddress(row)});
			return value;
		}
		public int getPort(int row) {
			return -1;
		}

		public void selectRow(String address) {
			deviceTable.selectRow(address);
		}
	}
}
