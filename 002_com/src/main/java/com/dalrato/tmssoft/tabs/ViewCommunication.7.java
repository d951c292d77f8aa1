package com.dalrato.tmssoft.tabs;

import com.dalrato.tmssoft.dataModel.AllTpg;
import com.dalrato.tmssoft.dataModel.TmsPcGatParam;
import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.panel.Interfaces.DevicePanel;
import com.dalrato.tmssoft.panel.dialogs.AddLonId;
import com.dalrato.tmssoft.panel.dialogs.AssignDoorDialog;
import com.dalrato.tmssoft.panel.dialogs.NetIdInterface;
import com.dalrato.tmssoft.panel.dialogs.SearchLonLanDialogProperties;
import com.dalrato.tmssoft.panel.dialogs.SendBox;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.thread.ThreadAssigneNewNetDoor;
import com.dalrato.tmssoft.thread.ThreadDelLONDoorII;
import com.dalrato.tmssoft.thread.ThreadSearchLonIDs;
import com.dalrato.tmssoft.thread.ThreadSearchLonIDsII;
import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.TelegramContainer;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.visual.TmsGateway;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.ChangeListener;

public class ViewCommunication extends JPanel implements ChangeListener, ActionListener {

	private TmsGateway selectedGateway = null;

	private LonPanel lonPanel = null;
	
    private String nameFilter = "<DEVICE>_<ADDRESS>_<LIZENZ>";
    private String groupName = "new Device";
	

	// **************************************************************************************************************
	// public class LonPanel extends DevicePanel
	// **************************************************************************************************************
	public class LonPanel extends DevicePanel implements NetIdInterface, ActionListener {

		public LonDoorsTable lonDoorsTable;

		private TmsButton searchLonIdButton = null;
		private TmsButton assignButton = null;
		private TmsButton lonIdUpdateButton = null;
		private TmsButton addLonIdButton = null;
		private TmsButton removeButton = null;

		private AddLonId addLonIdDialog = null;
		private AssignDoorDialog tmsAssignDialog;

		private int actuelleIndex = 0;

		String[] netAddresses;

		private ThreadSearchLonIDsII threadSearchLonIDs;

		private JMenuItem deviceConnect;
		private JMenuItem deviceDisConnect;
		private JMenuItem deviceUpdateLon;

		private void updateNetAddress() {
			// Prüfe ob der bestimmte Eintrag schon eine Adresse hat
			if (isTmsNotAssigned()) {
				String doorAddress = tmsAssignDialog.getSelectedAdr();
				// bestimme die Zeile
				int row = lonDoorsTable.getNetAddressIndex(netAddresses[actuelleIndex]);
				
				DoorDeviceAddress newDoor = new DoorDeviceAddress(Integer.parseInt(doorAddress));
                newDoor.setComputer(ViewCommunication.this.selectedGateway.computerName);
                
				String netHexAddress = getTableInterface().getNetAddress(row);
				String netAddress = netHexAddress.split(":")[0];				
				int com1 = Integer.parseInt(netHexAddress.split(":")[1].replace(" COM", ""));
				
				newDoor.setNetAddress(netAddress);
				newDoor.setCom(com1);
				newDoor.setDriver(5);
			    ThreadAssigneNewNetDoor threadAddNewNetDoor = new ThreadAssigneNewNetDoor(newDoor, this);
			    threadAddNewNetDoor.addActionListener(this);
			    threadAddNewNetDoor.start();
			}

			actuelleIndex++;

			if (actuelleIndex >= netAddresses.length) {
				actuelleIndex = 0;
				tmsAssignDialog.setVisible(false);
				tmsAssignDialog = null;
			} else {
				String netId = netAddresses[actuelleIndex];
				tmsAssignDialog.setLabelText(netId);
			}
		}
		
		// ---------------------------------------------------------------
		// Listener für ThreadDelLONDoorII, ThreadAssigneNewNetDoor und AssignDoorDialog
		// ---------------------------------------------------------------
		@Override
		public void actionPerformed(ActionEvent e) {
			Object obj = e.getSource();
			if (obj instanceof ThreadSearchLonIDs) {
			} 
			else if (obj instanceof ThreadDelLONDoorII) {
				updateTable();
				lonDoorsTable.notifyChanged();

			} 
			else if (obj instanceof ThreadAssigneNewNetDoor) {
				if (e.getActionCommand().equalsIgnoreCase("finishAddNetAddress")) {
					
				    updateTable();
				    
					lonDoorsTable.notifyChanged();
					if (netAddresses != null) {
						for (int i = 0; i < netAddresses.length; i++) {
							int index = lonDoorsTable.getNetAddressIndex(netAddresses[i]);
							lonDoorsTable.myTable.addRowSelectionInterval(index, index);
						}
					}
					if (tmsAssignDialog != null) {
						tmsAssignDialog.updateDoors();
					}
				}
			}
			// --------------------------------------------------------------------------------------------
			// von AssignDoorDialog
			// --------------------------------------------------------------------------------------------
			else if (obj instanceof AssignDoorDialog) {
				updateNetAddress();
			}
		}

		/**
		 * Löscht die noch nicht zugeordneten LON-Adressen des Gateways.
		 */
		private void clearTable() {

			new FastSQL();

			String sql = "DELETE FROM neueLonAdressen WHERE Computer " + "='" + ViewCommunication.this.selectedGateway.getComputerName()
					+ "' " + "AND Address IS NULL";

			if (FastSQL.executeUpdate(sql) < 0) {

				ErrorMessage error = new ErrorMessage();
				error.setError(3032, true);
			}
		}

		/**
		 * <br>
		 * <b>Function:</b><br>
		 * - convert address (1-based) into Hex<br>
		 */
		private String addressToHex(String addressString) {
			StringBuffer hexBuffer = new StringBuffer(6);
			int address = Integer.parseInt(addressString);
			address--;
			hexBuffer.append(Integer.toHexString(address));
			while (hexBuffer.length() < 4) {
				hexBuffer.insert(0, "0");
			}
			hexBuffer.insert(0, " ");
			hexBuffer.insert(3, " ");
			return hexBuffer.toString();
		}

		@Override
		public TmsGateway getGateway() {
			return ViewCommunication.this.getSelectedGateway();
		}

		public TmsPcGatParam getGatewayParam() {
			return ViewCommunication.this.getSelectedGateway().getTpgParam();
		}

		// ---------------------------------------------------------------------
		// erzeugt den Query und gibt ihn zurück
		// ---------------------------------------------------------------------
		private String getQuery() {
			StringBuilder buffer = new StringBuilder();

			buffer.append(" SELECT Name, Parameter.Adresse, LON,  Parameter.Computer, CCSoft, GK, Firmware, ");
			buffer.append("StatusPar, Standard FROM Parameter  ");
			buffer.append("LEFT JOIN Ausweisdatei ON Ausweisdatei.Adresse = Parameter.Adresse ");
			buffer.append("WHERE Parameter.Computer = '");
			buffer.append(ViewCommunication.this.getSelectedGateway().computerName);
			buffer.append("' AND LON != ' 00 00 00 00 00 00' AND LON != ''");
			buffer.append(" Order by Adresse");

			return buffer.toString();
		}

		@Override
		public String getUpdateAdrQuery(String address, String lonAdr, int com) {

			StringBuilder buffer = new StringBuilder();
			buffer.append("UPDATE neueLonAdressen SET Address = '");
			buffer.append(address);
			buffer.append("'");
			buffer.append(" WHERE LONAdresse = '");
			buffer.append(lonAdr);
			buffer.append("' AND COMx = ");
			buffer.append(com);

			return buffer.toString();
		}

		// --------------------------------------------------------------------
		// Definiere die Klasse für den AssignListener
		// --------------------------------------------------------------------
		private class AssignListener implements ActionListener {

			@Override
			public void actionPerformed(ActionEvent ae) {
				Object obj = ae.getSource();
				if ((obj == assignButton) || ((obj == deviceConnect))) {
					if (isLonOnAndStarted()) {
						netAddresses = lonDoorsTable.getSelectedNetAddresses();
						// man hat Eintrag in der Liste markiert
						if (netAddresses.length > 0) {
							if (tmsAssignDialog == null) {
								tmsAssignDialog = new AssignDoorDialog(ViewCommunication.this.lonPanel);
							}
							tmsAssignDialog.start(true);
						} else {
							ErrorMessage error = new ErrorMessage();
							error.setError(ReadIni.getText(3028), true);
						}
					}
				}
			}
		}

		// --------------------------------------------------------------------------------------------
		// prüft ob das Gateway online ist und LON gestartet ist
		// --------------------------------------------------------------------------------------------
		private boolean isLonOnAndStarted() {
			boolean lonOnAndStarted = false;
			if (getGateway().isOnline()) {
				if (getGateway().isLonOnline()) {
					lonOnAndStarted = true;
				} else {
					if (!getGateway().isLonOn()) {
						ErrorMessage error = new ErrorMessage();
						error.setError(ReadIni.getText(1891,
								new String[] { ViewCommunication.this.selectedGateway.getComputerName() }), true);
						
					} else {
						ErrorMessage error = new ErrorMessage();
						error.setError(ReadIni.getText(1892,
								new String[] { ViewCommunication.this.selectedGateway.getComputerName() }), true);
					}
				}
			} else {
				ErrorMessage error = new ErrorMessage();
				error.setError(ReadIni.getText(1691,
						new String[] { ViewCommunication.this.selectedGateway.getComputerName() }), true);
			}
			return lonOnAndStarted;
		}

		public boolean isTmsNotAssigned() {

			boolean isNotAssign = true;
			int index = lonDoorsTable.getNetAddressIndex(netAddresses[actuelleIndex]);
			String address = lonDoorsTable.getAddress(index);
			if (address != null) {
				isNotAssign = false;
				ErrorMessage error = new ErrorMessage();
				String msg = ReadIni.getText(1882);
				error.setError(String.format(msg, netAddresses[actuelleIndex], address), true);
			}
			return isNotAssign;
		}

		// *****************************************************************************
		// Definiere die Klasse für die Doors Update und überprüft PC Online FALL
		// *****************************************************************************
		private class UpdateListener implements ActionListener {

			@Override
			public void actionPerformed(ActionEvent ae) {
				Object obj = ae.getSource();
				if (((obj == lonIdUpdateButton)) || ((deviceUpdateLon == obj))) {
					if (isLonOnAndStarted()) {
						int[] selectedRows = ViewCommunication.this.lonPanel.getSelected();
						if (selectedRows.length > 0) {
							updateLonAddreses(selectedRows);
						} else if (ViewCommunication.this.lonPanel.getSelected().length == 0) {
							ErrorMessage error = new ErrorMessage();
							error.setError(ReadIni.getText(3028), true);
						}
					}
				} else if (obj instanceof SendBox) {
					updateTable();
					lonDoorsTable.notifyChanged();
				}
			}

			/**
			 * <b>Function:</b><br>
			 * - sendet die LON-Adressen der ausgewählten Zeilen<br>
			 */
			private void updateLonAddreses(int[] selectedRows) {

				Vector<TelegramContainer> tlgContainerVector = new Vector<TelegramContainer>();
				int index = -1;

				try{

					String lonAddress2Update = null;
					
					for (int i = 0; i < selectedRows.length; i++) {

						index = selectedRows[i];

						int iaddress = lonDoorsTable.getAddressAt(index);
						
						DoorDeviceAddress doorAddress = new DoorDeviceAddress();
						
						if (iaddress != -1) {

							lonAddress2Update = Integer.toString(iaddress);
							doorAddress.updateDeviceInfo(Integer.parseInt(lonAddress2Update), true);
							
							doorAddress.setDriver(5);

							TelegramContainer tlgContainer;

							tlgContainer = new TelegramContainer(doorAddress, " 03 00");

							tlgContainer.add(Tools.getZTelegram(doorAddress));

							tlgContainer.setTimeout4TlgNumber();

							if (tlgContainer.isLonAdrIni() && !tlgContainer.isEmpty()) {
								tlgContainerVector.add(tlgContainer);
							}
						}
					}

					if (tlgContainerVector.size() > 0) {
						SendBox sendLonId = new SendBox(JOptionPane.getRootFrame(), tlgContainerVector.toArray());
						sendLonId.addActionListener(this);

						sendLonId.setVisible(true);
						
						AllTpg tpgs = AllTpg.getInstance();
				    	TmsPcGatParam tmsPcParam = tpgs.getTpg(ViewCommunication.this.selectedGateway.computerName);
						
				        for (int i = 0; i < tlgContainerVector.size(); i++) {
				        	
				            TelegramContainer tlgContainer = tlgContainerVector.get(i);
                    	
				            if (tlgContainer.getAnswer() == 0) {
				            	DbTool.setRmoteLonId(tlgContainer.getAddressInt(), tmsPcParam.getString("HostLonId"));
				            }
				        }
						sendLonId = null;
					}
					
		            updateTable();
		            lonDoorsTable.notifyChanged();
				} catch (Exception exp) {
					ErrorMessage error = new ErrorMessage();
					error.setError(exp, true);
				}
			}

			private void updateLeitrechnerLonId(TelegramContainer tlgContainer, String xlonAddress) {

				int adr = tlgContainer.getAddressInt();
				
				if (xlonAddress != null) {
					DbTool.setRmoteLonId(adr, xlonAddress);
				}
			}

		}

		// ------------------------------------------------------------------------------------------------
		// definiere die Klasse für die Suche nach LON-IDs
		// ------------------------------------------------------------------------------------------------
		public class SearchLonIdListener implements ActionListener {

			@Override
			public void actionPerformed(ActionEvent ae) {
				Object obj = ae.getSource();
				if (obj == searchLonIdButton) {
					if (((Tools.isLonOnAndStarted(ViewCommunication.this.getSelectedGateway())) && (threadSearchLonIDs == null)) || 
					          ((threadSearchLonIDs != null) && (!threadSearchLonIDs.isAlive()))) {
						SearchLonLanDialogProperties searchLonDialogProperties = new SearchLonLanDialogProperties(5, 5668);
						searchLonDialogProperties.setNameFilter(ViewCommunication.this.nameFilter);
						searchLonDialogProperties.setGroupName(ViewCommunication.this.groupName);
						
						if (searchLonDialogProperties.isCancelButton()){
							return;
						}
						else{
							setGroupName(searchLonDialogProperties.getGroupName());
							setAddDevice(searchLonDialogProperties.isAddDevice());
							setAdd2Visual(searchLonDialogProperties.isAdd2Visual());
						}

						// Das ist der Thread Zeiger
						threadSearchLonIDs = new ThreadSearchLonIDsII(LonPanel.this, 6000, "");
						threadSearchLonIDs.start();
					}
				}
			}
		}

		/**
		 * Diese Klasse öffnet den Dialog für eine neue LonId
		 *
		 */

		public class AddLonIdListener implements ActionListener {

			@Override
			public void actionPerformed(ActionEvent ae) {

				Object obj = ae.getSource();
				if (obj == addLonIdButton) {

					if (ViewCommunication.this.selectedGateway != null) {
						addLonIdDialog = new AddLonId(ViewCommunication.this.lonPanel, ViewCommunication.this.selectedGateway.computerName);
					} else {
						addLonIdDialog = new AddLonId(ViewCommunication.this.lonPanel, "");
					}
					addLonIdDialog.setVisible(true);
				}
			}
		}

		/**
		 * Diese Klasse für ein Lon Disconnect
		 *
		 */
		private class DisconnectRemoveListener implements ActionListener {

			@Override
			public void actionPerformed(ActionEvent ae) {

				Object obj = ae.getSource();
				if ((obj == removeButton) || ((deviceDisConnect == obj))) {

					if (ViewCommunication.this.lonPanel.getSelected().length > 0) {
						ThreadDelLONDoorII threadDelLONDoor = new ThreadDelLONDoorII(ViewCommunication.this.lonPanel, 6000);
						threadDelLONDoor.start();
					} else {
						if (ViewCommunication.this.lonPanel.getSelected().length == 0) {
							ErrorMessage error = new ErrorMessage();
							error.setError(ReadIni.getText(3028), true);
						}
					}
				}
			}
		}
	}
}
