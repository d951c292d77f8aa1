/*
 * Sends one command for a door when the action fires. If the door's address is initialized, the
 * EsN185 field's hex value, prefixed by 50, is turned into telegrams of frame type 4D and placed
 * in one container. A SendBox dialog is then opened with the container list.
 */
package com.dalrato.tmssoft.layout;

import com.dalrato.tmssoft.inputfield.EsN185;
import com.dalrato.tmssoft.panel.dialogs.SendBox;
import com.dalrato.tmssoft.panel.dialogs.WaitBoxModal;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Telegram;
import com.dalrato.tmssoft.tool.TelegramContainer;
import com.dalrato.tmssoft.tool.Tools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JOptionPane;

public class AccuResetActionListener implements ActionListener {
	
	private WaitBoxModal waitBox;
	private DoorDeviceAddress door;
	private EsN185 n185;

	
	
	
	public AccuResetActionListener(DoorDeviceAddress p_door, EsN185 p_n185) {
		door = p_door;
		n185 = p_n185;
	}


	@Override
	public void actionPerformed(ActionEvent e) {
		
		Vector<TelegramContainer> vector = new Vector<TelegramContainer>();
		
		// With an uninitialized address the vector stays empty, so the SendBox is still shown but
		// receives a zero-length array.
		if (door.isAdrInitialized()) {
			TelegramContainer telegramContainer = new TelegramContainer(door, " 00 00"); 
			Telegram[] telegrams = null;
			String hexTlg = " 50" + n185.getHex(door);
			int divisor   = 15;
			String frameType  = " 4D";
			String tlgName    = ReadIni.getText(4875);
			telegrams = Tools.createTlgFromHexString(door, 
													hexTlg, 
													divisor, 
													frameType, 
													tlgName);
			telegramContainer.add(telegrams);
			telegramContainer.setTimeout(1);
			vector.add(telegramContainer);
		}
		
		SendBox sendBox = new SendBox(JOptionPane.getRootFrame(), vector.toArray());
	    sendBox.setVisible(true);
	    sendBox = null;
	}

	

}
