package com.dalrato.tmssoft.tabs;
import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.inputfield.interfaces.AssignedInterface;
import com.dalrato.tmssoft.inputfield.interfaces.TableInterface;
import com.dalrato.tmssoft.panel.Interfaces.DevicePanel;
import com.dalrato.tmssoft.panel.dialogs.AddXport;
import com.dalrato.tmssoft.panel.dialogs.IpParamAssign;
import com.dalrato.tmssoft.panel.dialogs.NetIdInterface;
import com.dalrato.tmssoft.panel.dialogs.SearchLonLanDialogProperties;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.thread.ThreadSearchXPorts;
import com.dalrato.tmssoft.thread.ThreadUpdateXports;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.TableSorter;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.visual.TmsGateway;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Vector;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.event.ChangeListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

/**
 * Panel for the LAN communication tab. It holds the gateway in use, the name filter and the group
 * name that are offered to the search dialog.
 */
public class ViewCommunication extends JPanel implements ChangeListener,
		ActionListener {
	private TmsGateway selectedGateway = null;
	private XportsPanel xportsPanel = null;
	private String nameFilter = "<DEVICE>_<ADDRESS>_<LIZENZ>";
	private String groupName = "new Device";

	public class XportsPanel extends DevicePanel implements NetIdInterface,
			ActionListener, AssignedInterface {
		public LanDoorsTable lanDoorsTable = null;
		protected TmsButton searchButton = null;
		protected TmsButton addXportButton = null;
		protected TmsButton updateXportsButton = null;
		private JMenuItem deviceUpdateNetAdr;
		private ThreadSearchXPorts threadSearchXPorts = null;
		private IpParamAssign ipParamAssignDialog = null;
		private AddXport addXportDialog = null;
		private String[] netAddresses;
		private SearchLonLanDialogProperties searchLonDialogProperties = null;

		public class LanDoorsTable implements TableInterface {
			private boolean onlyDalrato = true;
			private Vector columnNames = new Vector(10);
			private Vector rowData;
			private MyTable myTable;
			private MyTableModel myTableModel;

			private TableSorter sorter;

			/**
			 * Builds one 10-column row per XportDoors record of the selected gateway's computer.
			 * Columns: 0 address, 1 name, 2 MAC, 3 DHCP flag, 4 IP, 5 subnet, 6 gateway, 7 remote
			 * IP, 8 port, 9 vendor text. With no gateway selected it returns an empty vector.
			 */
			public Vector fetchData() {
				Vector data = new Vector<>();
				if (ViewCommunication.this.selectedGateway != null) {
					FastSQL sql = new FastSQL();
					Statement stmt = FastSQL.getStatement();

					try {
						StringBuilder query = new StringBuilder(
								" SELECT Address, ipAddress, MacAddress, Subnet,  Gateway, Record_D0, remote_ip, Name FROM XportDoors Left join parameter ON address = adresse "
										+ "WHERE XportDoors.Computer = '")
								.append(String.valueOf(ViewCommunication.this.selectedGateway.computerName).replace("'", "''"))
								.append("'");

						ResultSet rs = sql.getResultSet(stmt, query.toString());
						while (rs.next()) {
							// Every cell is pre-filled with "" because setElementAt only replaces
							// existing slots. Without this the indexed writes below would throw.
							Vector row = new Vector(10);
							for (int i = 0; i < 10; i++) {
								row.add("");
							}
							String adr = rs.getString("Address");
							if (adr != null) {
								// A non-numeric address throws here. The catch below then ends the
								// loop and keeps only the rows read so far.
								row.setElementAt(new Integer(adr), 0);
							} else {
								row.setElementAt(null, 0);
							}

							if (XportsPanel.this.is2Ignore(rs.getString("MacAddress"))) {
								row.setElementAt(ReadIni.getText(5675), 1);
							} else {
								row.setElementAt(rs.getString("Name"), 1);
							}
							row.setElementAt(rs.getString("MacAddress"), 2);

							row.setElementAt(rs.getString("ipAddress"), 4);
							row.setElementAt(rs.getString("subnet"), 5);
							row.setElementAt(rs.getString("gateway"), 6);

							row.setElementAt(rs.getString("remote_ip"), 7);

							// the hex encoded record holds the DHCP flags, the port and the vendor name
							String buf = rs.getString("Record_D0");
							// The record must be longer than 162 characters, because the vendor
							// slice ends at index 162. Shorter or null records give DHCP "0" and a
							// null vendor.
							if (buf != null && buf.length() > 162) {
								row.setElementAt(isDhcp(buf.substring(3, 15)), 3);
								row.setElementAt(getPort(buf.substring(63, 69)), 8);
								// Characters 147 to 161, 15 hex characters, are decoded into the
								// vendor text for column 9.
								buf = buf.substring(147, 162);
								buf = Tools.hexToText(buf);
							} else {
								buf = null;
								row.setElementAt("0", 3);
							}
							row.setElementAt(buf, 9);

							// With onlyDalrato set, a row is kept only when its decoded vendor text
							// is exactly "DALRATO". Rows with short records are therefore always
							// dropped in that mode.
							if (this.onlyDalrato) {
								if (buf != null && buf.equals("DALRATO")) {
									data.add(row);
								}
							} else {
								data.add(row);
							}

						}
					} catch (Exception e) {
						ErrorMessage error = new ErrorMessage();
						error.setError(e, true);
					}
					// The statement is released after both normal completion and a reported
					// exception.
					FastSQL.releaseStatement(stmt);
				}
				return data;
			}

			/**
			 * The value is the 12-character slice 3..14 of the record. DHCP counts as on ("1")
			 * only when the fields at 1..2, 4..5 and 10 all read as zero.
			 */
			private String isDhcp(String value) {
				String s = "0";
				if (Tools.getIntAt(value.substring(1, 3)) == 0 && Tools.getIntAt(value.substring(4, 6)) == 0
						&& Tools.getIntAt(value.substring(10, 11)) == 0) {
					s = "1";
				}
				return s;
			}

			/**
			 * The port is stored low byte first. For example, lo 16 and hi 39 give 39 * 256 + 16 =
			 * 10000.
			 */
			private String getPort(String value) {
				int x;
				int lo = Tools.getIntAt(value.substring(1, 3));
				int hi = Tools.getIntAt(value.substring(4, 6));
				x = hi * 256 + lo;
				return Integer.toString(x);
			}

			public String getAddress() {
				String value = null;

				// The selected view row is mapped through the sorter to the model row. Reading the
				// model with the view index would return the wrong device once the table is
				// sorted.
				int index = myTable.getSelectedRow();
				int modelIndex = sorter.modelIndex(index);

				// Column 0 holds an Integer, or null when the database address was null. In that
				// case the result is null.
				Object obj = myTableModel.getValueAt(modelIndex, 0);
				if (obj != null) {
					value = ((Integer) obj).toString();
				}

				return value;
			}

			public String getAddress(int index) {
				String value = null;

				int modelIndex = sorter.modelIndex(index);

				Object obj = myTableModel.getValueAt(modelIndex, 0);
				if (obj != null) {
					value = ((Integer) obj).toString();
				}

				return value;
			}

			public int getAddressAt(int index) {
				// Returns -1 when the row has no address.
				int value = -1;
				int modelIndex = sorter.modelIndex(index);
				Object obj = myTableModel.getValueAt(modelIndex, 0);
				if (obj != null) {
					value = ((Integer) obj).intValue();
				}
				return value;
			}

			public boolean getDHCP() {
				String value = "0";

				int index = myTable.getSelectedRow();
				int modelIndex = sorter.modelIndex(index);
				value = (String) myTableModel.getValueAt(modelIndex, 3);
				// A missing flag is treated as DHCP on.
				if (value == null || value.equals("")) {
					value = "1";
				}
				return (value.equals("1")) ? true : false;
			}

			public String getGatewayAddress() {
				int index = myTable.getSelectedRow();
				int modelIndex = sorter.modelIndex(index);
				String value = (String) myTableModel.getValueAt(modelIndex, 6);
				if (value == null || value.equals("")) {
					value = "0.0.0.0";
				}
				return value;
			}

			public String getIpAddress() {
				int index = myTable.getSelectedRow();
				int modelIndex = sorter.modelIndex(index);
				String value = (String) myTableModel.getValueAt(modelIndex, 4);
				return value;
			}

			public String getIpAddress(int index) {
				int modelIndex = sorter.modelIndex(index);
				String value = (String) myTableModel.getValueAt(modelIndex, 4);
				return value;
			}

			public String getIpResponse(int index) {
				int modelIndex = sorter.modelIndex(index);
				String value = (String) myTableModel.getValueAt(modelIndex, 7);
				return value;
			}

			public String getNetAddress(int index) {
				int modelIndex = sorter.modelIndex(index);
				String value = (String) myTableModel.getValueAt(modelIndex, 2);
				return value;
			}

			public String getSubnetAddress() {
				int index = myTable.getSelectedRow();
				int modelIndex = sorter.modelIndex(index);
				String value = (String) myTableModel.getValueAt(modelIndex, 5);
				return value;

			}

			public String getIpResponse() {
				int index = myTable.getSelectedRow();
				int modelIndex = sorter.modelIndex(index);
				String value = (String) myTableModel.getValueAt(modelIndex, 7);
				return value;
			}

			public String getNetAddress() {
				int index = myTable.getSelectedRow();
				int modelIndex = sorter.modelIndex(index);
				String value = (String) myTableModel.getValueAt(modelIndex, 2);
				return value;
			}

			public String getPort() {
				int index = myTable.getSelectedRow();
				int modelIndex = sorter.modelIndex(index);
				String value = (String) myTableModel.getValueAt(modelIndex, 8);
				return value;
			}

			public String getNetHexAddress(int index) {
				int modelIndex = sorter.modelIndex(index);
				String value = (String) myTableModel.getValueAt(modelIndex, 4);
				return Tools.getIpHex(value);
			}

			private String[] getSelectedNetAddresses() {
				int[] indexes = this.myTable.getSelectedRows();
				String[] netAddresses = new String[indexes.length];
				for (int i = 0; i < indexes.length; i++) {
					netAddresses[i] = getNetAddress(indexes[i]);
				}
				return netAddresses;
			}

			/**
			 * Walks the view rows and collects the MAC of every row whose remote IP equals
			 * responseIp. Objects.equals lets null match null.
			 */
			public ArrayList<String> getNetAddresses4Ip(String responseIp) {
				int rows = this.myTable.getRowCount();
				ArrayList<String> netAddresses = new ArrayList<>();
				for (int i = 0; i < rows; i++) {
					if (Objects.equals(responseIp, getIpResponse(i))) {
						netAddresses.add(getNetAddress(i));
					}
				}
				return netAddresses;
			}

			/**
			 * Matches the MAC column without regard to case. It returns the view index of the
			 * first hit, or -1.
			 */
			public int getNetAddressIndex(String netAddress) {
				for (int i = 0; i < this.myTableModel.getRowCount(); i++) {
					String value = (String) this.myTableModel.getValueAt(i, 2);
					if (value.equalsIgnoreCase(netAddress)) {
						return sorter.viewIndex(i);
					}

				}
				return -1;
			}

			public String getNetId(int index) {
				String value;

				int modelIndex = sorter.modelIndex(index);
				value = (String) myTableModel.getValueAt(modelIndex, 2);
				// Returns the localized MAC label rather than the raw MAC.
				String macAddressLabel = ReadIni.getText(1655, new String[] { value });
				return macAddressLabel;
			}

			public TableInterface getTableInterface() {
				return XportsPanel.this.lanDoorsTable;
			}

			public int getCounter() {
				return this.myTableModel.getRowCount();
			}

			public MyTable getMyTable() {
				return this.myTable;
			}

			public MyTableModel getMyTableModel() {
				return this.myTableModel;
			}

			@SuppressWarnings("serial")
			public class MyTable extends JTable {
				public MyTable(AbstractTableModel atm) {
					super(atm);
				}

			}

			@SuppressWarnings("serial")
			private class MyTableModel extends DefaultTableModel {
				public MyTableModel(Vector rowData, Vector columnNames) {
					super(rowData, columnNames);
				}

				@Override
				public boolean isCellEditable(int row, int col) {
					return false;
				}

				@SuppressWarnings("unchecked")
				@Override
				public Class getColumnClass(int columnIndex) {
					Class type = String.class;
					switch (columnIndex) {
					case 0:
					case 5:
					case 6:
					case 7:
					case 8:
					case 4:
						type = Integer.class;
						break;
					default:
						type = String.class;
					}
					return type;
				}

			}

			@SuppressWarnings("serial")
			private class SendRenderer extends DefaultTableCellRenderer {

				/**
				 * Marks cells whose value is null in light red.
				 */
				private Color red = new Color(255, 128, 128);

				public SendRenderer() {
					super();
				}

				public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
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
							setBackground(this.red);
						} else {
							setForeground(table.getForeground());
							setBackground(table.getBackground());
						}
					}

					setFont(table.getFont());

					if (hasFocus) {
						setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
						if (table.isCellEditable(row, column)) {
							super.setForeground(UIManager.getColor("Table.focusCellForeground"));
							super.setBackground(UIManager.getColor("Table.focusCellBackground"));
						}
					} else {
						setBorder(noFocusBorder);
					}

					setValue(value);
					return this;
				}
			};

			@SuppressWarnings("serial")
			private class HostRenderer extends DefaultTableCellRenderer {

				private Color red = new Color(255, 128, 128);

				public HostRenderer() {
					super();
				}

				public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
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
						// Unselected cells turn red unless the value equals the response IP that
						// Tools finds for the current gateway. The comparison ignores case.
						String ip = Tools.findIpResponse(XportsPanel.this.getGateway());

						if (value == null || !((String) value).equalsIgnoreCase(ip)) {
							setBackground(this.red);
						} else {
							setForeground(table.getForeground());
							setBackground(table.getBackground());
						}
					}

					setFont(table.getFont());

					if (hasFocus) {
						setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
						if (table.isCellEditable(row, column)) {
							super.setForeground(UIManager.getColor("Table.focusCellForeground"));
							super.setBackground(UIManager.getColor("Table.focusCellBackground"));
						}
					} else {
						setBorder(noFocusBorder);
					}

					setValue(value);
					return this;
				}
			};

			@SuppressWarnings("serial")
			private class PortRenderer extends DefaultTableCellRenderer {

				private Color red = new Color(255, 128, 128);

				public PortRenderer() {
					super();
				}

				public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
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
						String port = Integer.toString(XportsPanel.this.getGateway().getPort());
						String ePort = Integer.toString(XportsPanel.this.getGateway().getEtmsPort());
						if (value == null || ((String) value).isEmpty()
								&& !((String) value).equalsIgnoreCase(port) && !((String) value).equalsIgnoreCase(ePort)) {
							setBackground(this.red);
						} else {
							setForeground(table.getForeground());
							setBackground(table.getBackground());
						}
					}

					setFont(table.getFont());

					if (hasFocus) {
						setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
						if (table.isCellEditable(row, column)) {
							super.setForeground(UIManager.getColor("Table.focusCellForeground"));
							super.setBackground(UIManager.getColor("Table.focusCellBackground"));
						}
					} else {
						setBorder(noFocusBorder);
					}

					setValue(value);
					return this;
				}
			};

			/**
			 * Shows the localized on or off text for the DHCP column. Only "1" counts as on.
			 * Colours, font and border are left to the parent renderer.
			 */
			private class DhcpRenderer extends DefaultTableCellRenderer {

				private Color red = new Color(255, 128, 128);

				public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
						boolean hasFocus, int row, int column) {
					boolean enable = table.isEnabled();
					setEnabled(enable);

					if (value != null && ((String) value).equals("1")) {
						setValue(ReadIni.getText(4481));
					} else {
						setValue(ReadIni.getText(4482));
					}
					return this;
				}
			};

			public void setOnlyDalrato(boolean onlyDalrato) {
				this.onlyDalrato = onlyDalrato;
			}

			/**
			 * Selects the first row whose IP column matches lanAddress, ignoring case, and reports
			 * whether one was found. Only that one row is selected.
			 */
			public boolean selectRow(String lanAddress) {
				boolean ret = false;
				int viewIndex;
				for (int i = 0; i < myTableModel.getRowCount(); i++) {
					String value = (String) myTableModel.getValueAt(i, 4);
					if (value.equalsIgnoreCase(lanAddress)) {
						viewIndex = sorter.viewIndex(i);
						this.myTable.setRowSelectionInterval(viewIndex, viewIndex);
						ret = true;
						break;
					}
				}
				return ret;
			}

			@Override
			public String getCentrallAddress(int index) {
				int modelIndex = sorter.modelIndex(index);
				String value = (String) myTableModel.getValueAt(modelIndex, 7);
				return value;
			}

			@Override
			public int getPort(int index) {
				// Returns -1 and shows an error when the port cell is empty. A non-numeric value
				// makes parseInt throw.
				int ret = -1;
				int modelIndex = sorter.modelIndex(index);
				String value = (String) myTableModel.getValueAt(modelIndex, 8);
				if (value != null && !value.isEmpty()) {
					ret = Integer.parseInt(value);
				} else {
					ErrorMessage error = new ErrorMessage();
					error.setError("unknow PORT", true);
				}
				return ret;
			}
		}

		public class SearchXPortsListener implements ActionListener {
			public void actionPerformed(ActionEvent e) {
				Object obj = e.getSource();
				// A click starts a new search. Because && binds tighter than ||, this happens
				// either when the LAN is on and no search thread exists, or when the previous
				// thread has finished.
				if (obj == searchButton) {
					if (Tools.isLanOnAndStarted(ViewCommunication.this.selectedGateway) && threadSearchXPorts == null
							|| (threadSearchXPorts != null && !threadSearchXPorts.isAlive())) {
						lanDoorsTable.updateTable();
						// The properties dialog is created once and reused. clrPushed resets its
						// button state before each showing.
						if (searchLonDialogProperties == null) {
							searchLonDialogProperties = new SearchLonLanDialogProperties(6, 1872);
						}

						searchLonDialogProperties.clrPushed();
						searchLonDialogProperties.setNameFilter(ViewCommunication.this.nameFilter);
						searchLonDialogProperties.setGroupName(ViewCommunication.this.groupName);
						searchLonDialogProperties.setVisible(true);
						if (!searchLonDialogProperties.isCancelButton()) {
							// The dialog choices are applied only when the dialog was not
							// cancelled. On cancel no thread is started.
							setGroupName(searchLonDialogProperties.getGroupName());
							setAddDevice(searchLonDialogProperties.isAddDevice());
							setAdd2Visual(searchLonDialogProperties.isAdd2Visual());
							setOnlyKnows(searchLonDialogProperties.onlyKnownIP());

							String startIpAddress = searchLonDialogProperties.getStartIpAddress();
							String stopIpAddress = searchLonDialogProperties.getStopIpAddress();

							threadSearchXPorts = new ThreadSearchXPorts(XportsPanel.this, 6000, startIpAddress,
									stopIpAddress);
							threadSearchXPorts.setBrodcast(searchLonDialogProperties.isBrodcastSearch());
							threadSearchXPorts.start();
						}
					}
				} else if (obj == threadSearchXPorts) {
					lanDoorsTable.updateTable();
				}
			}
		}

		private class UpdateXportsListener implements ActionListener {

			public void actionPerformed(ActionEvent e) {
				Object obj = e.getSource();
				// LAN must be on before updating. Otherwise the text 1889 is shown.
				if (ViewCommunication.this.selectedGateway.isLanOn()) {
					if (obj == updateXportsButton || deviceUpdateNetAdr == obj) {
						// The update runs on its own thread and only when at least one device is
						// selected. With none selected, the text 3028 is shown instead.
						if (ViewCommunication.this.xportsPanel.getSelected().length > 0) {
							ipParamAssignDialog = new IpParamAssign(ViewCommunication.this.xportsPanel);

							ThreadUpdateXports threadUpdateXports = new ThreadUpdateXports(ipParamAssignDialog);
							threadUpdateXports.start();
						} else if (ViewCommunication.this.xportsPanel.getSelected().length == 0) {
							ErrorMessage error = new ErrorMessage();
							error.setError(ReadIni.getText(3028), true);
						}
					}
				} else {
					ErrorMessage error = new ErrorMessage();
					error.setError(ReadIni.getText(1889), true);
				}
			}
		}

		private class AddXportListener implements ActionListener {

			public void actionPerformed(ActionEvent e) {
				Object obj = e.getSource();
				if (obj == addXportButton) {

					// A new dialog is created for each click.
					addXportDialog = new AddXport(ViewCommunication.this.xportsPanel);
					addXportDialog.setVisible(true);
				}
			}
		}
	}

}
