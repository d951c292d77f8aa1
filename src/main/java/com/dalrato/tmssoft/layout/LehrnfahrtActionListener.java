/*
 * Starts a learning run on a door after the user confirms a warning dialog. The listener shows a
 * modal wait box, and a background thread sends a telegram and waits for its answer. The thread
 * then watches status_ext for a status bit going on and then off, and reloads the panel's device
 * parameters. The wait box field is shared with the thread, which hides it before each return.
 */
package com.dalrato.tmssoft.layout;

import GUI.Globals;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.panel.dialogs.WaitBoxModal;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.thread.ThreadTelegramV;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

public class LehrnfahrtActionListener implements ActionListener {
	
	private WaitBoxModal waitBox;
	private DoorDeviceAddress door;
	private PanelParameter panelParam;

	
	
	public LehrnfahrtActionListener(DoorDeviceAddress p_door, PanelParameter p_panelParam) {
		door = p_door;
		panelParam = p_panelParam;
	}


	@Override
	public void actionPerformed(ActionEvent e) {
		
		String question = ReadIni.getText(4905);
		
		Object[] options = {ReadIni.getText(6), ReadIni.getText(8)};
		int choice = JOptionPane.showOptionDialog(JOptionPane.getRootFrame(),
													question,
													ReadIni.getText(101),
													JOptionPane.YES_NO_OPTION, 
													JOptionPane.WARNING_MESSAGE,
													null,
													options,
													options[1]);	
		
		// Index 0 is the first option; closing the dialog returns -1, which is handled like the
		// second option.
		if (choice == 0) {
			
			ErrorMessage error = new ErrorMessage();
			error.setLog(ReadIni.getText(4910));
			
			LehrnfahrtThread thread = new LehrnfahrtThread();
			
			
			// waitBox is assigned and shown before the thread starts, so the thread never meets a
			// null box and its hide cannot come before the show.
			waitBox = new WaitBoxModal();
		    waitBox.setVisible(true);
		    
		    waitBox.setText1(4907);	
			thread.start();
		}
		
	}

	
	private class LehrnfahrtThread extends Thread {
		
		public LehrnfahrtThread() {
		}
		
		@Override
		public void run() {
			
			int counter;
			
			ThreadTelegramV vTlg = new ThreadTelegramV(door, " 00 10", 4873);
			vTlg.start();
			
			counter = 0;
			
			// Polls every 100 ms, up to 150 times (about 15 seconds), for any answer to the sent
			// telegram.
			while (!vTlg.getAnswer().isAnswer() && counter < 150) {
				warte(100);
				counter++;
			}
			if (vTlg.getAnswer().getAck()) {
				
				warte(1000);
					
				boolean LernfahrtAktiv = false;
				counter = 0;
				
				// Up to 1500 queries run with no pause between them, stopping once bit 3 of the
				// status field is set.
				while (LernfahrtAktiv == false && counter < 1500) {
					
					String data = FastSQL.con.getStringValue("SELECT Data FROM status_ext " +
																"WHERE Address = " + door.getAddressInt() + " " + 
																"AND TlgIndex = 2");
					String[] parts = data.split(" ");
					if (parts.length > 7) {
						// Field index 7 is turned into a binary string and read by character
						// position, so bits[3] is the fourth character from the left.
						String binary = Globals.HexToBinary(parts[7]);
						char[] bits = binary.toCharArray();
						if (bits[3] == '1') {
							LernfahrtAktiv = true;
						}
					} 
					counter++;
				}
				if (LernfahrtAktiv) { // Lernfahrt ging los
				
					counter = 0;
					
					while (LernfahrtAktiv == true && counter < 150) {
						
						String data = FastSQL.con.getStringValue("SELECT Data FROM status_ext " +
																	"WHERE Address = " + door.getAddressInt() + " " + 
																	"AND TlgIndex = 2");
						String[] parts = data.split(" ");
						if (parts.length > 7) {
							String binary = Globals.HexToBinary(parts[7]);
							char[] bits = binary.toCharArray();
							if (bits[3] == '0') { // LernBit0
								// This holds for either digit, so the run counts as finished as
								// soon as bits[3] returns to 0.
								if (bits[4] == '1' || bits[4] == '0') { // LernBit1
									LernfahrtAktiv = false;
								}
							}
						}
						
						// Cancel is checked once per second; it hides the box and returns without
						// reloading parameters.
						if (waitBox.isCanceled()) {
							waitBox.setVisible(false);
						    return;
						}
						
						warte(1000);
						counter++;
					}
					
					waitBox.setText1(4919);
					warte(1000);
					waitBox.setVisible(false); 
					// Reloads even when the 150 one-second waits ran out with the bit still set.
					panelParam.loadDeviceParameter();
				}
			}
			waitBox.setVisible(false);
		}
		
		
		private void warte(int time) {
			try {
				sleep(time);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	

}
