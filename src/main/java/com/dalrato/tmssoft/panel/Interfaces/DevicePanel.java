/*
 * Abstract JPanel base for device panels. Subclasses supply a TableInterface, a TmsGateway and an
 * ActionEvent handler. They also build an SQL string from a table name, a door-number string and
 * an int address.
 */
package com.dalrato.tmssoft.panel.Interfaces;

import com.dalrato.tmssoft.inputfield.interfaces.TableInterface;
import com.dalrato.tmssoft.visual.TmsGateway;

import java.awt.event.ActionEvent;

import javax.swing.JPanel;

public abstract class DevicePanel extends JPanel {

	public DevicePanel(){
		super();
	}

	
	public abstract TableInterface getTableInterface();
	public abstract TmsGateway getGateway();
	public abstract void actionPerformed(ActionEvent e);
	public abstract String getUpdateAdrQuery(String tabelle, String doorNummerW, int adr2);

	
}
