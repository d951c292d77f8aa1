package com.dalrato.tmssoft.tabs;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.inputfield.interfaces.AssignedInterface;
import com.dalrato.tmssoft.inputfield.interfaces.TableInterface;
import com.dalrato.tmssoft.panel.Interfaces.DevicePanel;
import com.dalrato.tmssoft.panel.JScrollPaneExt;
import com.dalrato.tmssoft.panel.dialogs.AddGsmId;
import com.dalrato.tmssoft.panel.dialogs.AssignDoorDialog;
import com.dalrato.tmssoft.panel.dialogs.IpAssignDialog;
import com.dalrato.tmssoft.panel.dialogs.NetIdInterface;
import com.dalrato.tmssoft.panel.dialogs.SendBox;
import com.dalrato.tmssoft.thread.ThreadAssigneNewNetDoor;
import com.dalrato.tmssoft.thread.ThreadDelGsmDoor;
import com.dalrato.tmssoft.thread.ThreadDelLANDoor;
import com.dalrato.tmssoft.thread.ThreadSearchLonIDs;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.TelegramContainer;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.visual.TmsGateway;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ChangeListener;

public class ViewCommunication extends JPanel implements ChangeListener,  ActionListener {

	private TmsGateway selectedGateway = null;
	private XportsPanel xportsPanel = null;
	private GsmPanel gsmPanel = null;
	private LonPanel lonPanel = null;
		
	/**
	 * Das zum Anzeigen der Türen benötigte <tt>JPanel</tt> für 
	 *  Xport Türen.
	 */
	public class XportsPanel extends DevicePanel implements NetIdInterface, ActionListener, AssignedInterface{
		public LanDoorsTable lanDoorsTable = null;		
		protected TmsButton assignDoorButton = null;
		private TmsButton assignIpButton = null;
		private TmsButton removeButton = null;	
		private JMenuItem deviceConnect;
		private JMenuItem deviceDisConnect;
		private IpAssignDialog ipAssignDialog = null;
		private AssignDoorDialog assignDoorDialog;
		private String[]netAddresses;

		public String getNetId() {
			String macAddressLabel = ReadIni.getText(1655, new String[]{lanDoorsTable.getNetAddress()});
			return macAddressLabel;			
		}

		public String getNetId(int index) {			
			return lanDoorsTable.getNetId(index);
		}
		
		public TableInterface getTableInterface() {			
			return  lanDoorsTable;
		}

		private class AssignIpListener implements ActionListener{
			public void actionPerformed(ActionEvent e) {
				Object obj = e.getSource();
				if(obj == assignIpButton){					
					if(ViewCommunication.this.xportsPanel.getSelected().length==1){	
						String adr = lanDoorsTable.getAddress();						
						if(adr!=null && !adr.equals("")){
							// Ask question i: there is already an assigned Door with this IP Address!
							if(!decisionBox(lanDoorsTable.getIpAddress()))
								return;								
							// delete existing assigned Door
							ThreadDelLANDoor threadDelLANDoor = new ThreadDelLANDoor(XportsPanel.this, 6000);
							threadDelLANDoor.start();
						}			
						ipAssignDialog = new IpAssignDialog(ViewCommunication.this.xportsPanel);
						ipAssignDialog.setVisible(true);
						
					}else if(ViewCommunication.this.xportsPanel.getSelected().length > 1){
						ErrorMessage error = new ErrorMessage();
						error.setError(ReadIni.getText(1951), true);
					}else if(ViewCommunication.this.xportsPanel.getSelected().length == 0){						
						ErrorMessage error = new ErrorMessage();
						error.setError(ReadIni.getText(3028), true);
					}
				}
			}
			private boolean decisionBox(String ipAddress) {
				boolean ret = false;
				String question = ReadIni.getText(1865, new String[]{ipAddress});				
				Object[] options = { ReadIni.getText(6), ReadIni.getText(8)};						
				int decision = JOptionPane.showOptionDialog(JOptionPane.getRootFrame(), question, 
						ReadIni.getText(101), 
				JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0]);		
				if (decision == JOptionPane.YES_OPTION) 
					ret = true;
				return ret;
			}				
		}
		
		private class AssignDoorListener implements ActionListener{
			public void actionPerformed(ActionEvent e) {
				Object obj = e.getSource();
				if((obj == assignDoorButton || deviceConnect == obj) && 
						Tools.isLanOnAndStarted(getGateway())){	
					netAddresses = lanDoorsTable.getSelectedNetAddresses();
					if(netAddresses.length > 0){
						if(assignDoorDialog == null)
							assignDoorDialog = new AssignDoorDialog(ViewCommunication.this.xportsPanel);
						assignDoorDialog.start(true);
					}else if(netAddresses.length == 0){						
						ErrorMessage error = new ErrorMessage();
						error.setError(ReadIni.getText(3028), true);
					}
				}
			}	
		}
		private class RemoveListener implements ActionListener{
			public void actionPerformed(ActionEvent e) {
				Object obj = e.getSource();
				if(obj == removeButton || deviceDisConnect == obj){
					if(ViewCommunication.this.xportsPanel.getSelected().length>0){
						ThreadDelLANDoor threadDelLANDoor = new ThreadDelLANDoor(XportsPanel.this, 6000);
						threadDelLANDoor.start();
					}else if(ViewCommunication.this.xportsPanel.getSelected().length > 1){
						ErrorMessage error = new ErrorMessage();
						error.setError(ReadIni.getText(1951), true);
					}else if(ViewCommunication.this.xportsPanel.getSelected().length == 0){						
						ErrorMessage error = new ErrorMessage();
						error.setError(ReadIni.getText(3028), true);
					}
				}else if(obj instanceof ThreadDelLANDoor){
					lanDoorsTable.updateTable();
				}
			}			
		}	
	}
	
	/**
	 * Das zum Anzeigen der Türen benötigte <tt>JPanel</tt> für 
	 * GSM Türen.
	 */
	public class GsmPanel extends DevicePanel implements NetIdInterface,ActionListener{
		private DeviceTable deviceTable;
		private JLabel counter;	
		private TmsButton searchGsmIdButton = null;
		private TmsButton tmsAssignButton = null;
		private TmsButton gsmUpdateButton = null;
		private TmsButton addGsmIdButton = null;
		private TmsButton removeButton = null;
		private AddGsmId addGsmIdDialog = null;
		private AssignDoorDialog tmsAssignDialog;
		private int actuelleIndex=0;
		String[]netAddresses;
		private ThreadSearchLonIDs threadSearchLonIDs;
		public GsmPanel() {
			super.setLayout(new BorderLayout(3,3));			
			counter= new JLabel(ReadIni.getText(1639));
			JScrollPaneExt jScrollPane = new JScrollPaneExt();
			//DataModel
			deviceTable = new DeviceTable();
			deviceTable.updateTable();
			jScrollPane.getViewport().add(deviceTable.getMyTable());
			//Buttons
			searchGsmIdButton= new TmsButton(4531);
			searchGsmIdButton.setPreferredSize(new Dimension (180, 30));
			tmsAssignButton = new TmsButton(1641);
			tmsAssignButton.setPreferredSize(new Dimension (180, 30));
			removeButton = new TmsButton(1862);
			removeButton.setPreferredSize(new Dimension (180, 30));
			addGsmIdButton= new TmsButton(4532);
			addGsmIdButton.setPreferredSize(new Dimension (180, 30));			
			gsmUpdateButton = new TmsButton(4533);
			gsmUpdateButton.setPreferredSize(new Dimension (180, 30));		
			JScrollPane scrollPane =new JScrollPane();
			JPanel buttoPanel = new JPanel();
			buttoPanel.add(addGsmIdButton);
			buttoPanel.add(tmsAssignButton);
			buttoPanel.add(removeButton);
			buttoPanel.add(gsmUpdateButton);
			scrollPane.getViewport().setView(buttoPanel);
			
			addGsmIdButton.addActionListener(new AddGsmIdListener());
			tmsAssignButton.addActionListener(new TmsAssignListener());
			removeButton.addActionListener(new RemoveListener());
			gsmUpdateButton.addActionListener(new UpdateListener());
					
			super.add(counter,"North");
			super.add(jScrollPane,"Center");
			super.add(scrollPane,"South");
		}
		public void updateTable(){
			deviceTable.updateTable();
			counter.setText(ReadIni.getText(1639)+ " "+deviceTable.getCounter());
		}	
		public void  notifyChanged(){		
			deviceTable.notifyChanged();
		}
		private String getQuery() {
			String query =new StringBuilder(" SELECT Name, Parameter.Adresse, LON,  Parameter.Computer, CCSoft, GK, Firmware, StatusPar, Standard FROM Parameter " +
					" LEFT JOIN Ausweisdatei ON Ausweisdatei.Adresse = Parameter.Adresse WHERE Parameter.Computer = '")
					.append(ViewCommunication.this.getSelectedGateway().computerName)
					.append("' AND LON != ' 00 00 00 00 00 00' AND LON != ''").append(" Order by Adresse").toString();		
			return query;
		}
		public String getUpdateAdrQuery(String newDoorAddress, String netAddress, int comx) {
			String query = new StringBuilder("UPDATE gsmdoors SET Address = '")
			.append(newDoorAddress)
			.append("'").append(" WHERE Number = '")
			.append(netAddress).append("'").toString();
			return query;
		}
		public TmsGateway getGateway() {
			return ViewCommunication.this.getSelectedGateway();
		}
		private void updateNetAddress(){
			if(isTmsNotAssigned()){
				String doorAddress = tmsAssignDialog.getSelectedAdr();
				int row = deviceTable.getNetAddressIndex(netAddresses[actuelleIndex]);
				DoorDeviceAddress newDoor = new DoorDeviceAddress(Integer.parseInt(doorAddress));
				newDoor.setComputer(selectedGateway.computerName);	
				newDoor.setNetAddress(getTableInterface().getNetHexAddress(row));
				newDoor.setDriver(4);
				ThreadAssigneNewNetDoor threadAddNewNetDoor = new ThreadAssigneNewNetDoor(newDoor,this);
				threadAddNewNetDoor.addActionListener(this);
				threadAddNewNetDoor.start();				
			}		
			actuelleIndex++;
			if(actuelleIndex >= netAddresses.length){
				actuelleIndex=0;
				tmsAssignDialog.setVisible(false);
				tmsAssignDialog=null;
			}else{
				String netId = netAddresses[actuelleIndex];
				tmsAssignDialog.setLabelText(netId);
			}
		}	
		public void actionPerformed(ActionEvent e) {			
			Object obj = e.getSource();			
			if(obj instanceof ThreadSearchLonIDs){
				// nothing to do for the search thread
			}else if(obj instanceof ThreadDelGsmDoor){	
				updateTable();
				deviceTable.notifyChanged();
			}else if(obj instanceof ThreadAssigneNewNetDoor){
				if(e.getActionCommand().equalsIgnoreCase("finishAddNetAddress")){
					updateTable();
					deviceTable.notifyChanged();
					for (int i = 0; i < netAddresses.length; i++) {
						int index = deviceTable.getNetAddressIndex(netAddresses[i]);	
						deviceTable.myTable.addRowSelectionInterval(index, index);
					}	
					if(tmsAssignDialog != null)
						tmsAssignDialog.updateDoors();	
				}
			}else if(obj instanceof AssignDoorDialog){
				updateNetAddress();				
			}			
		}
		

		
		private  class UpdateListener implements ActionListener{
			public void actionPerformed(ActionEvent e) {
				Object obj = e.getSource();				
				if(obj == gsmUpdateButton){
					if(isGsmOnAndStarted()){							
						int[] indexes = ViewCommunication.this.gsmPanel.getSelected();	
						if(indexes.length > 0){
							updateNetAddreses(indexes);
						}else if(ViewCommunication.this.gsmPanel.getSelected().length == 0){						
							ErrorMessage error = new ErrorMessage();
							error.setError(ReadIni.getText(3028), true);
						}
					}
				}else if(obj instanceof SendBox){
					updateTable();	
					deviceTable.notifyChanged();
				}
			}		
			private void updateNetAddreses(int[]rowsIndex){
				Vector<TelegramContainer>vector = new Vector<TelegramContainer>();
				int index=-1;
				try {	
					String address = null;
					for (int i = 0; i < rowsIndex.length; i++) {
						index = rowsIndex[i];	
						int iaddress = deviceTable.getAddressAt(index);
						DoorDeviceAddress door = new DoorDeviceAddress();
						if(iaddress!=-1){
							address = Integer.toString(iaddress);
							door.updateDeviceInfo(Integer.parseInt(address), true);
							door.setDriver(4);
							TelegramContainer telegramContainer = new TelegramContainer(door," 03 00");
							telegramContainer.add(Tools.getZTelegram(door));
							telegramContainer.setTimeout4TlgNumber();
							if(telegramContainer.isLonAdrIni() && !telegramContainer.isEmpty()){
								vector.add(telegramContainer);								
							}						
						}
					}
					if(vector.size()>0){
						SendBox sendLonId =new SendBox(JOptionPane.getRootFrame(),vector.toArray());
						sendLonId.addActionListener(this);
						sendLonId.setVisible(true);						
						sendLonId=null;
					}
				} catch (Exception exp) {
					ErrorMessage error = new ErrorMessage();
					error.setError(exp,true);
				}
			}		
		}
		public class SearchLonIdListener implements ActionListener{
			public void actionPerformed(ActionEvent e) {
				Object obj = e.getSource();				
				if(obj == searchGsmIdButton){
					if(isGsmOnAndStarted()){
						threadSearchLonIDs.start();		
					}
				}
			}			
		}
		public class AddGsmIdListener implements ActionListener{
			public void actionPerformed(ActionEvent e) {
				Object obj = e.getSource();				
				if(obj == addGsmIdButton){					
					addGsmIdDialog = new AddGsmId(gsmPanel);
					addGsmIdDialog.setVisible(true);		
				}
			}			
		}
		private class TmsAssignListener implements ActionListener{
			public void actionPerformed(ActionEvent e) {
				Object obj = e.getSource();				
				if(obj == tmsAssignButton && isGsmOnAndStarted()){					
					netAddresses = deviceTable.getSelectedNetAddresses();
					if(netAddresses.length > 0){
						if(tmsAssignDialog == null)
							tmsAssignDialog = new AssignDoorDialog(gsmPanel);
						tmsAssignDialog.start(true);
					}else{						
						ErrorMessage error = new ErrorMessage();
						error.setError(ReadIni.getText(3028), true);
					}	
				}				
			}			
		}		
		private class RemoveListener implements ActionListener{
			public void actionPerformed(ActionEvent e) {
				Object obj = e.getSource();				
				if(obj == removeButton){
					if(gsmPanel.getSelected().length>0){
						ThreadDelGsmDoor threadDelDoor = new ThreadDelGsmDoor(gsmPanel, 6000);
						threadDelDoor.start();
					}else if(gsmPanel.getSelected().length == 0){						
						ErrorMessage error = new ErrorMessage();
						error.setError(ReadIni.getText(3028), true);
					}
				}
			}			
		}
		private boolean isGsmOnAndStarted() {
			boolean ret=false;
			if(getGateway().isOnline()){							
				if(getGateway().isTc65Online()){
					ret=true;
				}else if(!getGateway().isTc65On()){	
					ErrorMessage error = new ErrorMessage();
					error.setError((ReadIni.getText(4536, new String[]{selectedGateway.getComputerName()})), true);
				}else{
					ErrorMessage error = new ErrorMessage();
					error.setError((ReadIni.getText(4537, new String[]{selectedGateway.getComputerName()})), true);
				}
			}else{
				ErrorMessage error = new ErrorMessage();
				error.setError((ReadIni.getText(1691, new String[]{selectedGateway.getComputerName()})), true);
			}
			return ret;
		}
		
		public boolean isTmsNotAssigned(){
			boolean ret = true;
			int index = deviceTable.getNetAddressIndex(netAddresses[actuelleIndex]);		
			String address = deviceTable.getAddress(index);
			if(address != null){
				ret = false;
				ErrorMessage error = new ErrorMessage();
				error.setError((ReadIni.getText(4538, new String[]{address})), true);
			}
			return ret;
		}
	}

}
