package com.dalrato.tmssoft.tabs;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.inputfield.interfaces.AssignedInterface;
import com.dalrato.tmssoft.inputfield.interfaces.TableInterface;
import com.dalrato.tmssoft.panel.Interfaces.DevicePanel;
import com.dalrato.tmssoft.panel.dialogs.AddLonId;
import com.dalrato.tmssoft.panel.dialogs.AddXport;
import com.dalrato.tmssoft.panel.dialogs.AssignDoorDialog;
import com.dalrato.tmssoft.panel.dialogs.IpAssignDialog;
import com.dalrato.tmssoft.panel.dialogs.IpParamAssign;
import com.dalrato.tmssoft.panel.dialogs.NetIdInterface;
import com.dalrato.tmssoft.panel.dialogs.SearchLonLanDialogProperties;
import com.dalrato.tmssoft.panel.dialogs.SearchXportDialog;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.thread.ThreadSearchXPorts;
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
import java.util.ArrayList;
import java.util.Vector;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.event.ChangeListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

public class ViewCommunication extends JPanel implements ChangeListener,
		ActionListener {
	private TmsGateway selectedGateway = null;
	private LonPanel lonPanel = null;
	private String nameFilter = "<DEVICE>_<ADDRESS>_<LIZENZ>";
	private String groupName = "new Device";

	public class LonPanel extends DevicePanel implements NetIdInterface,
			ActionListener {
		public LonDoorsTable lonDoorsTable;
		private AddLonId addLonIdDialog = null;
		String[] netAddresses;
		private boolean add2Visual = true;
		private boolean addDevice = true;

		public class LonDoorsTable implements TableInterface {
			private Vector columnNames = new Vector(COLUMNS_NUMBER);
			private Vector rowData;
			private MyTable myTable;
			private MyTableModel myTableModel;
			private TableSorter sorter;
			public final static int COLUMNS_NUMBER = 5;
			public final static int ADDRESS = 0;
			public final static int DOOR_NAME = 1;
			public final static int LON_ADDRESS = 2;
			public final static int REMOTE_ID = 3;
			public final static int PROG_ID = 4;

			public LonDoorsTable() {
				for (int i = 0; i < COLUMNS_NUMBER; i++) {
					columnNames.add("");
				}
				columnNames.setElementAt(ReadIni.getText(1633), ADDRESS);
				columnNames.setElementAt(ReadIni.getText(932), DOOR_NAME);
				columnNames.setElementAt(ReadIni.getText(2304), LON_ADDRESS);
				columnNames.setElementAt(ReadIni.getText(1714), REMOTE_ID);
				columnNames.setElementAt(ReadIni.getText(5542), PROG_ID);
				rowData = new Vector();
				myTableModel = new MyTableModel(rowData, columnNames);
				sorter = new TableSorter(myTableModel);
				myTable = new MyTable(sorter);
				sorter.setTableHeader(myTable.getTableHeader());

				TableColumn tableColumn = myTable.getColumnModel().getColumn(
						ADDRESS);
				DefaultTableCellRenderer renderer = new SendRenderer();
				tableColumn.setCellRenderer(renderer);
				tableColumn = myTable.getColumnModel().getColumn(REMOTE_ID);
				renderer = new HostRenderer();
				tableColumn.setCellRenderer(renderer);
				myTable.addKeyListener(new KeyAdapter() {
					@Override
					public void keyPressed(KeyEvent e) {
						if (e.getKeyCode() == KeyEvent.VK_DELETE) {
							removeSelectedLonId();
							updateTable();
							notifyChanged();
						} else if (e.getKeyCode() == KeyEvent.VK_INSERT) {
							if (selectedGateway != null) {
								addLonIdDialog = new AddLonId(lonPanel,
										selectedGateway.computerName);
							} else {
								addLonIdDialog = new AddLonId(lonPanel, "");
							}
							addLonIdDialog.setVisible(true);
						}
					}

				});
			}

			public void removeSelectedLonId() {
				FastSQL sql = new FastSQL();
				java.sql.Statement stmt = sql.getStatement();
				String computerName = "";
				int[] indexes = myTable.getSelectedRows();
				for (int i = 0; i < indexes.length; i++) {
					int index = indexes[i];
					// only entries without an assigned door address are deleted
					if (index >= 0 && getAddressAt(index) < 0) {
						String lonId = getLonidAt(index);
						int comx = getComx(index);
						computerName = comx + "";
						sql.addBatch(stmt, "DELETE FROM neuelonadressen WHERE LONAdresse ='" + lonId
								+ "' AND COMx=" +  computerName);
					}
				}
				sql.executeSQL(stmt);
				sql.releaseStatement(stmt);
			}

			@Override
			public String getAddress(int index) {
				String value = null;
				int modelIndex = sorter.modelIndex(index);
				Object obj = myTableModel.getValueAt(modelIndex, ADDRESS);
				if (obj != null) {
					value = ((Integer) obj).toString();
				}
				return value;
			}

			@Override
			public int getPort(int index) {
				int value = -1;
				int modelIndex = sorter.modelIndex(index);
				Object obj = myTableModel.getValueAt(modelIndex, ADDRESS);
				if (obj != null) {
					value = (Integer) obj;
				}
				return value;
			}

			public void setAddress(int row, String adr) {
				int modelIndex = sorter.modelIndex(row);
				myTableModel.setValueAt(new Integer(adr), modelIndex, ADDRESS);
			}

			public int getAddressAt(int index) {
				int modelIndex = sorter.modelIndex(index);
				Integer adr = (Integer) ((Vector) rowData.elementAt(modelIndex))
						.elementAt(ADDRESS);
				if (adr != null) {
					return adr.intValue();
				}
				return -1;
			}

			private String[] getSelectedNetAddresses() {
				int[] indexes = myTable.getSelectedRows();
				String[] netAddresses = new String[indexes.length];
				for (int i = 0; i < indexes.length; i++) {
					netAddresses[i] = getNetAddress(indexes[i]);
				}
				return netAddresses;
			}

			@Override
			public int getNetAddressIndex(String p_netAddress) {
				for (int i = 0; i < myTableModel.getRowCount(); i++) {
					String value = (String) myTableModel.getValueAt(i,
							LON_ADDRESS);
					if (value.contains(p_netAddress)) {
						return sorter.viewIndex(i);
					}
				}
				return -1;
			}

			// the LON address column holds "<LON id>: COM<port>"
			public String getLonidAt(int index) {
				int modelIndex = sorter.modelIndex(index);
				String value = (String) ((Vector) rowData.elementAt(modelIndex))
						.elementAt(LON_ADDRESS);
				value = value.split(":")[0];
				return value;

			}

			@Override
			public String getNetAddress(int index) {
				int modelIndex = sorter.modelIndex(index);
				String value = (String) myTableModel.getValueAt(modelIndex,
						LON_ADDRESS);
				return value;

			}

			public int getComx(int index) {
				int modelIndex = sorter.modelIndex(index);
				String value = (String) myTableModel.getValueAt(modelIndex,
						LON_ADDRESS);
				value = value.split(":")[1];
				value = value.replace(" ", "");
				value = value.replace("COM", "");
				return Integer.parseInt(value);

			}

			@Override
			public String getNetHexAddress(int index) {
				return getNetAddress(index);
			}

			@Override
			public String getNetAddress() {
				int index = lonDoorsTable.getMyTable().getSelectedRow();
				return getNetAddress(index);
			}

			@Override
			public String getAddress() {
				int index = myTable.getSelectedRow();
				String value = null;
				int modelIndex = sorter.modelIndex(index);
				Object obj = myTableModel.getValueAt(modelIndex, ADDRESS);
				if (obj != null) {
					value = ((Integer) obj).toString();
				}
				return value;
			}

			public int getCounter() {
				return myTableModel.getRowCount();
			}

			public void updateTable() {
				Vector newRowData = fetchData();
				rowData.removeAllElements();
				for (int i = 0; i < newRowData.size(); i++) {
					rowData.add(newRowData.get(i));
				}
			}

			public void notifyChanged() {
				myTableModel.fireTableDataChanged();
			}

			public Vector fetchData() {
				Vector data = new Vector();
				if (selectedGateway != null) {
					FastSQL sql = new FastSQL();
					java.sql.Statement stmt = sql.getStatement();
					try {
						String query = " SELECT LonAdresse, name, Address, Remote_Id, ProgId, comx "
								+ " FROM NeueLonAdressen Left join parameter ON address = adresse"
								+ " WHERE NeueLonAdressen.Computer = '"
								+ selectedGateway.computerName
								+ "'"
								+ " Order By LonAdresse";
						ResultSet rs = sql.getResultSet(stmt, query);
						while (rs.next()) {
							Vector row = new Vector(COLUMNS_NUMBER);
							for (int i = 0; i < COLUMNS_NUMBER; i++) {
								row.add("");
							}
							String adr = rs.getString("Address");
							if (adr != null) {
								row.setElementAt(new Integer(adr), ADDRESS);
							} else {
								row.setElementAt(null, ADDRESS);
							}
							String netAdr = rs.getString("LonAdresse")
									+ ": COM" + rs.getString("comx");
							row.setElementAt(netAdr, LON_ADDRESS);
							row.setElementAt(rs.getString("name"), DOOR_NAME);
							row.setElementAt(rs.getString("Remote_Id"), REMOTE_ID);
							row.setElementAt(rs.getString("ProgId"), PROG_ID);
							data.add(row);
						}
					} catch (Exception e) {
						ErrorMessage error = new ErrorMessage();
						error.setError(e, true);
					}
					sql.releaseStatement(stmt);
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

				@Override
				public boolean isCellEditable(int row, int col) {
					return false;
				}

				@Override
				public Class<?> getColumnClass(int columnIndex) {
					Class<?> type = String.class;
					switch (columnIndex) {
					case 0:
						type = Integer.class;
						break;
					default:
						type = String.class;
						break;
					}
					return type;
				}
			}

			// marks rows without an assigned door address in red
			private class SendRenderer extends DefaultTableCellRenderer {
					private Color red = new Color(255, 128, 128);

					public SendRenderer() {
					}

					@Override
					public Component getTableCellRendererComponent(
							JTable table, Object value, boolean isSelected,
							boolean hasFocus, int row, int column) {
						boolean enable = table.isEnabled();
						setEnabled(enable);
						if (enable) {
							setToolTipText(null);
						}
						if (isSelected) {
							setForeground(table.getSelectionForeground());
							super.setBackground(table.getSelectionBackground());
						} else {
							if (value == null) {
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

			// marks rows whose remote id differs from the gateway's host LON id in red
			private class HostRenderer extends DefaultTableCellRenderer {
					private Color red = new Color(255, 128, 128);

					public HostRenderer() {
					}

					@Override
					public Component getTableCellRendererComponent(
							JTable table, Object value, boolean isSelected,
							boolean hasFocus, int row, int column) {
						boolean enable = table.isEnabled();
						setEnabled(enable);
						if (enable) {
							setToolTipText(null);
						}
						if (isSelected) {
							setForeground(table.getSelectionForeground());
							super.setBackground(table.getSelectionBackground());
						} else {
							String host = LonPanel.this.getGatewayParam().getString(
									"HostLonId");
							if (value != null) {
								if (((String) value)
										.equalsIgnoreCase(host)) {
									setForeground(table.getForeground());
									setBackground(table.getBackground());
								} else {
									setBackground(red);
								}
							} else {
								setBackground(red);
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

			public void selectRow(String lonAddress) {
				for (int i = 0; i < myTableModel.getRowCount(); i++) {
					String value = (String) myTableModel.getValueAt(i,
							LON_ADDRESS);
					if (value.contains(lonAddress)) {
						int viewIndex = sorter.viewIndex(i);
						myTable.setRowSelectionInterval(viewIndex, viewIndex);
					}
				}

			}

			@Override
			public String getCentrallAddress(int index) {
				return null;
			}

		}

		@Override
		public TableInterface getTableInterface() {
			return lonDoorsTable;
		}

		@Override
		public int[] getSelected() {
			return lonDoorsTable.getMyTable().getSelectedRows();
		}

		@Override
		public String getNetId() {
			String lonAddressLabel = ReadIni.getText(1861,
					new String[] { lonDoorsTable.getNetAddress() });
			return lonAddressLabel;
		}

		@Override
		public String getNetId(int index) {
			String lonAddressLabel = ReadIni.getText(1861,
					new String[] { lonDoorsTable.getNetAddress(index) });
			return lonAddressLabel;
		}

		public void selectRow(String lonAddress) {
			lonDoorsTable.selectRow(lonAddress);
		}

		public void setNameFilter(String s) {
			nameFilter = s;
		}

		public String getNameFilter() {
			return nameFilter;
		}

		public String getGroupName() {
			return groupName;
		}

		public void setGroupName(String s) {
			groupName = s;
		}

		public void setAdd2Visual(boolean b) {
			this.add2Visual = b;
		}

		public void setAddDevice(boolean b) {
			addDevice = b;
		}

		public boolean get2Visual() {
			return add2Visual;
		}

		public boolean getAddDevice() {
			return addDevice;
		}

	}

	public class EmuPanel extends XportsPanel implements NetIdInterface,
			ActionListener {
		public EmuPanel() {
			super();
			searchButton.setText(6569);
			addXportButton.setText(6570);
			updateXportsButton.setText(6571);
		}
	}

	public class XportsPanel extends DevicePanel implements NetIdInterface,
			ActionListener, AssignedInterface {
		private JLabel counter;
		public LanDoorsTable lanDoorsTable = null;
		protected TmsButton searchButton = null;
		protected TmsButton assignDoorButton = null;
		private TmsButton assignIpButton = null;
		protected TmsButton addXportButton = null;
		private TmsButton removeButton = null;
		protected TmsButton updateXportsButton = null;
		private JMenuItem deviceConnect;
		private JMenuItem deviceDisConnect;
		private JMenuItem deviceUpdateNetAdr;
		private JMenuItem delLonModul;
		private ThreadSearchXPorts threadSearchXPorts = null;
		private IpParamAssign ipParamAssignDialog = null;
		private IpAssignDialog ipAssignDialog = null;
		private AddXport addXportDialog = null;
		private AssignDoorDialog assignDoorDialog;
		private int actuelleIndex = 0;
		private String[] netAddresses;
		private JCheckBox onlyDalratoSwitch;
		private SearchXportDialog searchXportDialog;
		private ArrayList<String> ignoreList = null;
		private final JPopupMenu menu;
		private boolean add2Visual = true;
		private boolean addDevice = true;
		private SearchLonLanDialogProperties searchLonDialogProperties = null;
	}

}
