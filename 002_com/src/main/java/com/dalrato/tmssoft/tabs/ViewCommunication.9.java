package com.dalrato.tmssoft.tabs;
import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.inputfield.interfaces.AssignedInterface;
import com.dalrato.tmssoft.inputfield.interfaces.TableInterface;
import com.dalrato.tmssoft.panel.Interfaces.DevicePanel;
import com.dalrato.tmssoft.panel.JScrollPaneExt;
import com.dalrato.tmssoft.panel.dialogs.AddXport;
import com.dalrato.tmssoft.panel.dialogs.AssignDoorDialog;
import com.dalrato.tmssoft.panel.dialogs.NetIdInterface;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.thread.ThreadAssigneNewNetDoor;
import com.dalrato.tmssoft.thread.ThreadDelLANDoor;
import com.dalrato.tmssoft.thread.ThreadSearchXPorts;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.TableSorter;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.visual.TmsGateway;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Vector;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ChangeListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

public class ViewCommunication extends JPanel implements ChangeListener, ActionListener
{

	private TmsGateway					selectedGateway		= null;

	private String							nameFilter			= "<DEVICE>_<ADDRESS>_<LIZENZ>";
	private String							groupName				= "new Device";
	private boolean						onlyKnows				= true;

	public class XportsPanel extends DevicePanel implements NetIdInterface, ActionListener, AssignedInterface
	{
		private JLabel							counter;
		public LanDoorsTable				lanDoorsTable				= null;
		protected TmsButton					searchButton				= null;
		protected TmsButton					assignDoorButton		= null;
		private TmsButton						assignIpButton			= null;
		protected TmsButton					addXportButton			= null;
		private TmsButton						removeButton				= null;
		protected TmsButton					updateXportsButton	= null;

		private JMenuItem						deviceConnect;
		private JMenuItem						deviceDisConnect;
		private JMenuItem						deviceUpdateNetAdr;
		private JMenuItem						delLonModul;

		private AssignDoorDialog		assignDoorDialog;
		private int									actuelleIndex				= 0;

		private String[]						netAddresses;
		private JCheckBox						onlyDalratoSwitch;
		private ArrayList<String>		ignoreList					= null;

		private final JPopupMenu		menu;

		private boolean							add2Visual					= true;
		private boolean							addDevice						= true;

		private class AddXportListener implements ActionListener
		{

			@Override
			public void actionPerformed(ActionEvent e)
			{
				Object obj = e.getSource();
				if (obj == addXportButton)
				{
					addXportDialog = new AddXport(xportsPanel);
					addXportDialog.setVisible(true);
				}

			}

		}

		private class AssignDoorListener implements ActionListener
		{

			@Override
			public void actionPerformed(ActionEvent e)
			{
				Object obj = e.getSource();
				if (obj == assignDoorButton || deviceConnect == obj)
				{
					if (Tools.isLanOnAndStarted(getGateway()))
					{
						netAddresses = lanDoorsTable.getSelectedNetAddresses();
						if (netAddresses.length > 0)
						{
							if (assignDoorDialog == null)
							{
								assignDoorDialog = new AssignDoorDialog(xportsPanel);
							}
							assignDoorDialog.start(true);
						} else if (netAddresses.length == 0)
						{
							ErrorMessage error = new ErrorMessage();
							error.setError(ReadIni.getText(3028), true);
						}
					}
				}
			}
		}

		public XportsPanel()
		{
			super();
			super.setLayout(new BorderLayout(3, 3));

			JMenuItem ignoreListMenu = new JMenuItem(ReadIni.getText(5673));
			ignoreListMenu.addActionListener(new AddDevice2Ignore());
			JMenuItem clrIgnoreListMenu = new JMenuItem(ReadIni.getText(5674));
			clrIgnoreListMenu.addActionListener(new ClrIgnoreList());

			deviceConnect = new JMenuItem(ReadIni.getText(1641));
			deviceConnect.addActionListener(new AssignDoorListener());
			deviceDisConnect = new JMenuItem(ReadIni.getText(1862));
			deviceDisConnect.addActionListener(new RemoveListener());
			deviceUpdateNetAdr = new JMenuItem(ReadIni.getText(4483));
			deviceUpdateNetAdr.addActionListener(new UpdateXportsListener());
			delLonModul = new JMenuItem(ReadIni.getText(6359));
			delLonModul.addActionListener(new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent e)
				{
					lanDoorsTable.removeSelectedLanId();
					updateTable();
				}
			});

			menu = new JPopupMenu();
			menu.add(deviceConnect);
			menu.add(deviceDisConnect);
			menu.add(deviceUpdateNetAdr);
			menu.add(delLonModul);
			menu.addSeparator();
			menu.add(ignoreListMenu);
			menu.add(clrIgnoreListMenu);

			JPanel headerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));

			counter = new JLabel(ReadIni.getText(1639));
			counter.setPreferredSize(new Dimension(200, 20));

			onlyDalratoSwitch = new JCheckBox(ReadIni.getText(1715));
			onlyDalratoSwitch.addActionListener(new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent e)
				{
					lanDoorsTable.setOnlyDalrato(onlyDalratoSwitch.isSelected());
					updateTable();
				}
			});

			headerPanel.add(counter);
			headerPanel.add(onlyDalratoSwitch);

			JScrollPaneExt jScrollPane = new JScrollPaneExt();
			lanDoorsTable = new LanDoorsTable();
			lanDoorsTable.setOnlyDalrato(onlyDalratoSwitch.isSelected());

			jScrollPane.getViewport().add(lanDoorsTable.getMyTable());
			lanDoorsTable.getMyTable().setComponentPopupMenu(menu);

			searchButton = new TmsButton(1643);
			searchButton.setPreferredSize(new Dimension(200, 30));
			assignDoorButton = new TmsButton(1641);
			assignDoorButton.setPreferredSize(new Dimension(180, 30));
			assignIpButton = new TmsButton(1640);
			assignIpButton.setPreferredSize(new Dimension(180, 30));
			removeButton = new TmsButton(1862);
			removeButton.setPreferredSize(new Dimension(180, 30));
			addXportButton = new TmsButton(1866);
			addXportButton.setPreferredSize(new Dimension(180, 30));

			updateXportsButton = new TmsButton(4483);
			updateXportsButton.setPreferredSize(new Dimension(200, 30));

			JScrollPane scrollPane = new JScrollPane();
			JPanel buttoPanel = new JPanel();
			buttoPanel.add(searchButton);
			buttoPanel.add(addXportButton);
			buttoPanel.add(assignIpButton);
			buttoPanel.add(assignDoorButton);
			buttoPanel.add(removeButton);
			buttoPanel.add(updateXportsButton);
			scrollPane.getViewport().setView(buttoPanel);

			searchButton.addActionListener(new SearchXPortsListener());
			addXportButton.addActionListener(new AddXportListener());
			assignIpButton.addActionListener(new AssignIpListener());
			assignDoorButton.addActionListener(new AssignDoorListener());
			removeButton.addActionListener(new RemoveListener());
			updateXportsButton.addActionListener(new UpdateXportsListener());

			super.add(headerPanel, BorderLayout.NORTH);
			super.add(jScrollPane, BorderLayout.CENTER);
			super.add(scrollPane, BorderLayout.SOUTH);
		}

		public void notifyChanged()
		{
			lanDoorsTable.notifyChanged();
		}

		private class AddDevice2Ignore implements ActionListener
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				if (ignoreList == null)
				{
					ignoreList = new ArrayList<String>();
				}
				String netId;
				String[] selectedNetIds = lanDoorsTable.getSelectedNetAddresses();
				for (int i = 0; i < selectedNetIds.length; i++)
				{
					netId = selectedNetIds[i];
					ignoreList.add(i, netId);
				}
				updateTable();
			}
		}

		public boolean is2Ignore(String netId)
		{
			boolean ret = false;
			if (ignoreList != null)
			{
				for (int i = 0; i < ignoreList.size(); i++)
				{
					if (ignoreList.get(i).equalsIgnoreCase(netId))
					{
						ret = true;
					}
				}
				return ret;
			}
			return ret;
		}

		private class ClrIgnoreList implements ActionListener
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				if (ignoreList != null)
				{
					ignoreList.clear();
				}
			}
		}

		@Override
		public void actionPerformed(ActionEvent e)
		{
			Object obj = e.getSource();
			if (obj instanceof ThreadSearchXPorts)
			{
				lanDoorsTable.updateTable();
			} else if (obj instanceof ThreadDelLANDoor)
			{
				updateTable();
			} else if (obj instanceof ThreadAssigneNewNetDoor && e.getActionCommand().equalsIgnoreCase("finishAddNetAddress"))
			{
				updateTable();
				assignDoorDialog.updateDoors();
				int index;
				for (int i = 0; i < netAddresses.length; i++)
				{
					index = lanDoorsTable.getNetAddressIndex(netAddresses[i]);
					lanDoorsTable.myTable.addRowSelectionInterval(index, index);
				}
				try
				{

					ThreadAssigneNewNetDoor door = (ThreadAssigneNewNetDoor) obj;
				} catch (Exception e1)
				{
					ErrorMessage error = new ErrorMessage();
					error.setError(e1, false);
				}
			} else if (obj instanceof AssignDoorDialog)
			{
				updateNetAddress();
			}
		}

		private void updateNetAddress()
		{
			if (isTmsNotAssigned())
			{
				String address = assignDoorDialog.getSelectedAdr();
				DoorDeviceAddress newDoor = new DoorDeviceAddress(Integer.parseInt(address));
				int row= lanDoorsTable.getNetAddressIndex(netAddresses[actuelleIndex]);
				if( isEtmsProtokollOn(row) && !newDoor.istEtms() && !newDoor.isScmc20())
				{
					ErrorMessage error= new ErrorMessage();
					String text= String.format(ReadIni.getText(6182), newDoor.getAddressInt());
					error.setError(text, true);
				}
				else
				{
					newDoor.setComputer(selectedGateway.computerName);
					newDoor.setNetAddress(getTableInterface().getNetHexAddress(row));
					newDoor.setMacAddress(getTableInterface().getNetAddress(row));
					newDoor.setDriver(6);
					ThreadAssigneNewNetDoor threadAddNewNetDoor = new ThreadAssigneNewNetDoor(newDoor, this);
					threadAddNewNetDoor.addActionListener(this);
					threadAddNewNetDoor.start();
				}
			}

			actuelleIndex++;
			if (actuelleIndex >= netAddresses.length)
			{
				actuelleIndex = 0;
				assignDoorDialog.setVisible(false);
			} else
			{
				String netId = netAddresses[actuelleIndex];
				assignDoorDialog.setLabelText(netId);
			}
		}

		private boolean isEtmsProtokollOn(int row)
		{
			boolean ret= false;
			int ePort= getGateway().getEtmsPort();
			int value= getTableInterface().getPort(row);
			if(value == ePort)
			{
				ret= true;
			}
			return ret;
		}

		@Override
		public int[] getSelected()
		{
			return lanDoorsTable.getMyTable().getSelectedRows();
		}

		private void clearTable()
		{
			FastSQL sql = new FastSQL();
			String query = "DELETE FROM xportdoors WHERE Computer ='" + selectedGateway.getComputerName() + "'" + " AND Address IS NULL";
			if (sql.executeUpdate(query) < 0)
			{
				ErrorMessage error = new ErrorMessage();
				error.setError(3032, true);
			}
		}

		@Override
		public boolean isTmsNotAssigned()
		{
			boolean ret = true;
			int index = lanDoorsTable.getNetAddressIndex(netAddresses[actuelleIndex]);
			String address = lanDoorsTable.getAddress(index);
			if (address != null)
			{
				ret = false;
				ErrorMessage error = new ErrorMessage();
				error.setError(ReadIni.getText(1882, new String[]
				{ address }), true);
			}
			return ret;
		}

		public void updateTable()
		{
			lanDoorsTable.updateTable();
			counter.setText(new StringBuilder(String.valueOf(ReadIni.getText(1639))).append(" ").append(lanDoorsTable.getCounter()).toString());
		}

		public boolean selectRow(String address)
		{
			return lanDoorsTable.selectRow(address);
		}

		public boolean get2Visual()
		{
			return add2Visual;
		}

		public String getNameFilter()
		{
			return nameFilter;
		}

		public String getGroupName()
		{
			return groupName;
		}

		public boolean getDevice2AddFlag()
		{
			return addDevice;
		}

		public boolean getOnlyKnows()
		{
			return onlyKnows;
		}

		public void setGroupName(String groupName)
		{
			ViewCommunication.this.groupName = groupName;
		}

		public void setAdd2Visual(boolean add2Visual)
		{
			this.add2Visual = add2Visual;
		}

		public void setOnlyKnows(boolean onlyKnows)
		{
			ViewCommunication.this.onlyKnows = onlyKnows;
		}

		public void setAddDevice(boolean addDevice)
		{
			this.addDevice = addDevice;
		}

		@Override
		public TmsGateway getGateway()
		{
			return ViewCommunication.this.getSelectedGateway();
		}

		public LanDoorsTable getTable()
		{
			return lanDoorsTable;
		}

		public boolean getSecurity()
		{
			return true;
		}

		@Override
		public String getUpdateAdrQuery(String newDoorAddress, String netAddress, int comx)
		{
			String query = "UPDATE xportdoors SET Address = '" + newDoorAddress + "'" + " WHERE MacAddress = '" + netAddress + "'";
			return query;
		}

		public class LanDoorsTable implements TableInterface
		{
			private class MyTableModel extends DefaultTableModel
			{

				public MyTableModel(Vector rowData, Vector columnNames)
				{
					super(rowData, columnNames);
				}

				@Override
				public boolean isCellEditable(int row, int col)
				{
					return false;
				}

				@Override
				public Class<?> getColumnClass(int columnIndex)
				{
					Class<?> type = String.class;
					switch (columnIndex)
					{
						case ADDRESS:
						case PORT:
						case IP_RESPONSE:
						case SUBNET:
						case GATEWAY:
						case IP_ADDRESS:
							type = Integer.class;
							break;
						default:
							type = String.class;
							break;
					}
					return type;
				}
			}

			public class MyTable extends JTable
			{
				public MyTable(AbstractTableModel atm)
				{
					super(atm);
				}
			}

			private boolean											onlyDalrato			= true;
			private Vector<Comparable>					columnNames		= new Vector<Comparable>(10);
			private Vector<Object>							rowData;
			private MyTable											myTable;
			private MyTableModel								myTableModel;
			private TableSorter									sorter;

			public static final int							COLUMNS_NUMBER	= 10;

			public static final int							ADDRESS					= 0;
			public static final int							DOOR_NAME				= 1;
			public static final int							MAC_ADDRESS			= 2;
			public static final int							DHCP						= 3;
			public static final int							IP_ADDRESS			= 4;
			public static final int							SUBNET					= 5;
			public static final int							GATEWAY					= 6;
			public static final int							IP_RESPONSE			= 7;
			public static final int							PORT						= 8;
			public static final int							LABEL						= 9;

			public LanDoorsTable()
			{
				for (int i = 0; i < COLUMNS_NUMBER; i++)
				{
					columnNames.add("");
				}
				columnNames.setElementAt(ReadIni.getText(1633), ADDRESS);
				columnNames.setElementAt(ReadIni.getText(932), DOOR_NAME);
				columnNames.setElementAt(ReadIni.getText(1634), MAC_ADDRESS);
				columnNames.setElementAt(ReadIni.getText(4469), DHCP);
				columnNames.setElementAt(ReadIni.getText(1635), IP_ADDRESS);
				columnNames.setElementAt(ReadIni.getText(1636), SUBNET);
				columnNames.setElementAt(ReadIni.getText(1637), GATEWAY);
				columnNames.setElementAt(ReadIni.getText(1654), IP_RESPONSE);
				columnNames.setElementAt(ReadIni.getText(1857), PORT);
				columnNames.setElementAt(ReadIni.getText(1638), LABEL);

				rowData = new Vector<Object>();

				myTableModel = new MyTableModel(rowData, columnNames);
				sorter = new TableSorter(myTableModel);
				myTable = new MyTable(sorter);
				sorter.setTableHeader(myTable.getTableHeader());

				TableColumn tableColumn = myTable.getColumnModel().getColumn(ADDRESS);
				DefaultTableCellRenderer dr = new SendRenderer();
				tableColumn.setCellRenderer(dr);
				tableColumn = myTable.getColumnModel().getColumn(IP_RESPONSE);
				dr = new HostRenderer();
				tableColumn.setCellRenderer(dr);
				tableColumn = myTable.getColumnModel().getColumn(PORT);
				dr = new PortRenderer();
				tableColumn.setCellRenderer(dr);
				tableColumn = myTable.getColumnModel().getColumn(DHCP);
				dr= new DhcpRenderer();
				tableColumn.setCellRenderer(dr);
				myTable.addKeyListener(new KeyAdapter()
				{
					@Override
					public void keyPressed(KeyEvent e)
					{
						if (e.getKeyCode() == KeyEvent.VK_DELETE)
						{
							removeSelectedLanId();
							updateTable();
						}
					}
				});
			}
			private class DhcpRenderer extends DefaultTableCellRenderer 
			{
				private Color		red= new Color(255, 128, 128);
				@Override
				public Component getTableCellRendererComponent(JTable table,
						Object value, boolean isSelected, boolean hasFocus,
						int row, int column) 
				{
					boolean enable= table.isEnabled();
					setEnabled(enable);					
					if(value != null && ((String) value).equals("1"))
					{
						setValue(ReadIni.getText(4481));
					}
					else
					{
						setValue(ReadIni.getText(4482));
					}
					return this;
				}
			}

			private void removeSelectedLanId()
			{
				FastSQL sql= new FastSQL();
				Statement stmt= sql.getStatement();
				int index;
				String adr = null;
				int[] indexes = myTable.getSelectedRows();
				for (int i = 0; i < indexes.length; i++)
				{
					index = indexes[i];
					// only modules without an assigned door address are removed
					if (index >= 0 && getAddressAt(index) < 0)
					{
						adr = getNetAddress(index);
						sql.addBatch(stmt, "DELETE FROM xportdoors WHERE MacAddress ='" + adr + "'");
					}
				}
				sql.executeSQL(stmt);
				FastSQL.releaseStatement(stmt);
			}

			public void notifyChanged()
			{
				myTableModel.fireTableDataChanged();
			}

			public void updateTable()
			{
				Vector newRowData = fetchData();
				rowData.removeAllElements();
				for (int i = 0; i < newRowData.size(); i++)
				{
					rowData.add(newRowData.get(i));
				}
				myTableModel.fireTableDataChanged();				
			}
		}
	}

}
