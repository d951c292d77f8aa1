package com.dalrato.tmssoft.tabs;

import com.dalrato.tmssoft.dataModel.AllDevices;
import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.layout.data.DoorTable;
import com.dalrato.tmssoft.panel.JScrollPaneExt;
import com.dalrato.tmssoft.panel.dialogs.AddMoreDoors;
import com.dalrato.tmssoft.thread.TMSClientSocket;
import com.dalrato.tmssoft.thread.ThreadDelNetDoor;
import com.dalrato.tmssoft.thread.ThreadNewDoor;
import com.dalrato.tmssoft.thread.ThreadTelegramC;
import com.dalrato.tmssoft.thread.ThreadTouchDB;
import com.dalrato.tmssoft.thread.TmsTimer;
import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Vector;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.event.ChangeListener;

public class ViewCommunication extends JPanel implements ChangeListener,ActionListener {

	public static SystemPanel systemPanel = null;


	public class Rs232Panel extends JPanel implements ActionListener{
		
		private JLabel counter;
		
		private DoorTable doorTable;
		private TmsButton newDoor;
		private TmsButton delDoor;
		private TmsButton newTMSAddress;
		
		private Vector vTelZ;
		private TmsTimer monDel;
		private ThreadTouchDB tDel;
		
		
		private Rs232Panel rs232Panel = null;
		private DelDoorListener delDoorListener;
		
		public Rs232Panel(){
			super.setLayout(new BorderLayout(3,3));
			
			setBackground(Defines.PANEL_BACKGROUND);

			rs232Panel = this;
			
			counter = new JLabel(ReadIni.getText(1639));
			
			JScrollPaneExt jScrollPane = new JScrollPaneExt();
			
			doorTable = new DoorTable(counter, 4);
			jScrollPane.getViewport().add(doorTable.getTable());
			JPanel buttoPanel 		= new JPanel();
			
			newDoor		= new TmsButton(171, 172);
			newDoor.setPreferredSize(new java.awt.Dimension(180, 30));
			delDoor		= new TmsButton(165, 166);
			delDoor.setPreferredSize(new java.awt.Dimension(180, 30));
			newTMSAddress = new TmsButton(182, 183);
			newTMSAddress.setPreferredSize(new java.awt.Dimension(180, 30));
			
			delDoorListener = new DelDoorListener();
			newDoor.addActionListener(new AddNewDoorListener());
			delDoor.addActionListener(delDoorListener);
			
			newTMSAddress.addActionListener(new NewTmsAddressListener());

			buttoPanel.add(newDoor);
			buttoPanel.add(delDoor);
			buttoPanel.add(newTMSAddress);
			
			super.add(counter, BorderLayout.NORTH);
			super.add(jScrollPane, BorderLayout.CENTER);
			
			super.add(buttoPanel,BorderLayout.SOUTH);
			monDel = new TmsTimer(200, new MonDelListener());
			vTelZ = new Vector();
			
			doorTable.getTable().addKeyListener(new MyKeyAdapter());
		}
		
		private class MyKeyAdapter extends KeyAdapter{
			public void keyPressed(KeyEvent e)
			{
				int keyCode = e.getKeyCode();
				// Holding Ctrl relabels the new-door button, and keyReleased restores it. Delete
				// and Insert act as shortcuts for the delete and add buttons.
				if(keyCode == KeyEvent.VK_CONTROL)
					newDoor.setText(1922);
				else if(keyCode == KeyEvent.VK_DELETE)
					delDoorListener.actionPerformed(new ActionEvent(delDoor, 0, "deleted"));
				else if(keyCode == KeyEvent.VK_INSERT)
					addNewDoor();
			}
			
			public void keyReleased(KeyEvent e)
			{
				int keyCode = e.getKeyCode();
				if(keyCode == KeyEvent.VK_CONTROL)
					newDoorsOff();
			}
		}
		
		private void newDoorsOff()
		{
			newDoor.setText(171);
		}
		
		
		public void actionPerformed(ActionEvent e)
		{
			Object obj	= e.getSource();
			// ThreadNewDoor reports back through this listener when it finishes. The buttons and
			// the periodic table update stay off from addNewDoor until this point.
			if(obj instanceof ThreadNewDoor)
			{
				enableButtons(true);
				update();
				
				int index = 0;
				int[] addresses	= ((ThreadNewDoor)obj).getNewEntrys();
				for(int i=0;i<addresses.length;i++)
				{
					int address	= addresses[i];
					AllDevices allDevices	= AllDevices.getInstance();
					DoorDeviceAddress device = allDevices.get(String.valueOf(address));
					// Only addresses that resolve to a device with getZuko() set are announced
					// with InsertDoor. Unknown addresses are skipped.
					if(device != null && device.getZuko())
					{
						notifyChangeToCCSoft("InsertDoor="+address);
					}
				}
				
				JTable jTable	= doorTable.getTable();
				jTable.changeSelection(index, 0, true, false);
				
				startUpdate();
			}
			else if(obj instanceof ThreadTelegramC)
			{
				enableButtons(true);
			}
		}
		
		private void enableButtons(boolean value)
		{
			newDoor.setEnabled(value);
			delDoor.setEnabled(value);
			newTMSAddress.setEnabled(value);
		}

		public void update()
		{
			doorTable.updateData();
			counter.setText(ReadIni.getText(1639)+" "+doorTable.getCounter());
		}
		
		public void startUpdate()
		{
			doorTable.startUpdate();
		}
		
		public void stopUpdate()
		{
			doorTable.stopUpdate();
		}
		
		/**
		 * Only sends when Defines.CODIC_ON is set. Each notification starts its own client socket
		 * thread and wraps the value in a single Command element.
		 */
		private void notifyChangeToCCSoft(String value)
		{
			if(Defines.CODIC_ON)
			{
				String[] command	= {"<Command>"+value+"</Command>"};
				new TMSClientSocket(command, false).start();
			}
		}
		
		/**
		 * Disables the buttons and stops table updates before the modal dialog. If the dialog ends
		 * without changes, only the buttons come back and the update stays stopped.
		 */
		private void addNewDoor()
		{
			enableButtons(false);
			stopUpdate();
			
			int counter	= 0;
			AddMoreDoors amd	= new AddMoreDoors(systemPanel);
			
			amd.setVisible(true);
			if(amd.isChanged())
			{
				counter = amd.getCounter();
				ArrayList<DoorDeviceAddress> doors	= amd.getDoors();
				ThreadNewDoor tNew	= new ThreadNewDoor(this, counter, doors);
				tNew.start();
			}
			else
				enableButtons(true);
		}
		
		public class AddNewDoorListener implements ActionListener{
			
			public void actionPerformed(ActionEvent e){

				Object obj = e.getSource();			
				if(obj == newDoor)
				{
					addNewDoor();
				}
			}
		}
		
		public class NewTmsAddressListener implements ActionListener{
			public void actionPerformed(ActionEvent e){

				Object obj = e.getSource();			
				if(obj == newTMSAddress)
				{
					// Stops the periodic update before sending the address telegram to the
					// selected door. Restarting it is left to whoever handles the result.
					doorTable.stopUpdate();
					doorTable.send2SelectedAddressTlg();
					
				}
			}
		}

		public class DelDoorListener implements ActionListener{
			public void actionPerformed(ActionEvent e){

				Object obj = e.getSource();

				if(obj == delDoor)
				{					
					enableButtons(false);

					doorTable.stopUpdate();

					int[] selectedRows 			= doorTable.getTable().getSelectedRows();
					int rowsCounter = selectedRows.length;
					
					// With nothing selected, the buttons and the table update that were just
					// stopped are restored before the error is shown. Otherwise the panel would
					// stay locked.
					if (rowsCounter == 0 ) {
						enableButtons(true);
						ErrorMessage error = new ErrorMessage();
						error.setError(170, true);
						doorTable.startUpdate();
						return;
					} 
					
					String question;
					if(doorTable.isScuSelected() && doorTable.isMehtürenScu())
						question	= ReadIni.getText(5679);
					else
						question	= ReadIni.getText(1026);
					
					Object[] options = {ReadIni.getText(6), ReadIni.getText(8)};
					int ret = JOptionPane.showOptionDialog(JOptionPane.getRootFrame(), 
							question, ReadIni.getText(1020),  							   			   
							JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
							null, options, options[0]);

					// Closing the dialog returns CLOSED_OPTION rather than NO_OPTION, so it goes
					// on with the delete as if the user had confirmed.
					if (ret == JOptionPane.NO_OPTION ) {
						enableButtons(true);
						return;
					}

					enableButtons(false);
					ArrayList<DoorDeviceAddress> devices = doorTable.getSelectedDoors();
					
					int address = 0;
					// Loops over the count of selected rows and indexes into getSelectedDoors().
					// This relies on that list holding at least rowsCounter entries in selection
					// order.
					for(int i=0; i<rowsCounter; i++) {

						DoorDeviceAddress door = devices.get(i);
						address = door.getAddressInt();
						notifyDeleteCCSoftDoor(door);
						
						boolean meldung = false;
						if (! door.isOnlineInitialized( meldung) ) { // offline only in database deleten
						
							new DbTool();
							DbTool.deleteDoor(address); // scuid ,tuer- oder vet-adresse
							// A central SCU spans four consecutive addresses, so deleting SCU id N
							// offline also removes N+1 to N+3 from the database. With N=40 that is
							// 40, 41, 42 and 43.
							if(door.istScu() && door.isZentrale()) { // bei offline scuid gelöscht -> +1 bis +3 geloescht 
								for(int j=1; j<4; j++)
									DbTool.deleteDoor(address + j);
							} 
						}	
						else { // sonst über socket-verbindung
						
							// Online the same four addresses are queued as delete threads. Only
							// the base address is created with true, and the SCU assignment is
							// removed from the database before the sub-addresses are queued.
							if(door.istScu() && door.isZentrale()) { // scuid online loeschen -> +1 bis +3 loeschen
								vTelZ.add(new ThreadDelNetDoor(address, true));
								// Kompletten Türeneintrag aus der Zuordnung loeschen
								DbTool.removeScuAssignment(door);
								for(int j=1; j<4; j++)
								{
									vTelZ.add(new ThreadDelNetDoor(address + j, false));
								}
							}
							else // online nur diese Adresse loeschen
							{
								vTelZ.add(new ThreadDelNetDoor(address, true));
							}
						}
					}
					
					// All delete threads are queued first and started only here. The
					// MonDelListener timer therefore sees the complete set when it checks whether
					// any are still running.
					if (vTelZ.size() != 0) {

						for(int i=0;i<vTelZ.size();i++){
							((ThreadDelNetDoor)vTelZ.elementAt(i)).start();
						}
					}
					
					monDel.startTimer();
				}
			}
		}
		
		/**
		 * Polled every 200 ms by monDel while deletions run. It stops itself only when no queued
		 * delete thread and no tDel are still running, then reselects a row and re-enables the
		 * buttons.
		 */
		class MonDelListener implements ActionListener{

			public void actionPerformed(ActionEvent e)
			{

				for(int i=0;i<vTelZ.size();i++)
				{
					if(((ThreadDelNetDoor)vTelZ.elementAt(i)).isRunning())
						return;
				}

				if(tDel != null)
				{
					if(tDel.isRunning())
						return;
				}

 				monDel.stopTimer();
 				
				JTable jTable	= doorTable.getTable();
				int[] rowsViewIndex	= jTable.getSelectedRows();
				if(rowsViewIndex.length > 0)
				{
					// Moves the selection to the row above the first deleted one, never below row
					// 0. Deleting row 5 selects row 4, and deleting row 0 selects row 0.
					int index	= rowsViewIndex[0];
					doorTable.updateData();
					if(doorTable.getTable().getRowCount() > 0)
					{
						index--;
						if(index < 0)
							index	= 0;
						jTable.changeSelection(index, 0, true, false);
					}
				}

				enableButtons(true);

				// Clearing vTelZ after every thread has finished keeps the next delete run from
				// restarting or polling stale threads.
				vTelZ.removeAllElements();
				vTelZ.trimToSize();
			}
		}
		
		public DoorTable getDoorTable(){
			return this.doorTable;
		}
		
		public void notifyDeleteCCSoftDoor(DoorDeviceAddress door)
		{
			if(door.getZuko())
			{
				notifyChangeToCCSoft("DeleteDoor="+door.getAddressInt());
			}
		}
	}// class Rs232Panel
	
}
