/*
 * A parameter panel with no input fields: it stores the door and door selector through the
 * superclass and shows one black label with a ReadIni text, placed at 20,10 in a 100 by 50 area.
 */
package com.dalrato.tmssoft.layout;

import com.dalrato.tmssoft.inputfield.DoorsComboBox;
import com.dalrato.tmssoft.panel.JLabelBlack;
import com.dalrato.tmssoft.tabs.ViewParameter;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;

public class EmptyPanelParameter extends PanelParameter {

	public EmptyPanelParameter(DoorDeviceAddress door, ViewParameter parent, DoorsComboBox tName) {
		super();
		super.setDoor(door);
		super.setTName(tName);
		// The content is built only after the door and selector have been set on the superclass.
		flowContentPane();
	}
	
	public void flowContentPane() {
		JPanel jPanel = new JPanel();
		jPanel.setLayout(new BorderLayout());
		int width    = 100;
		int height   =  50;
		jPanel.setPreferredSize(new Dimension(width, height));
		JLabelBlack l = new JLabelBlack();
		l.setPreferredSize(new Dimension(width, height));
		l.setText("  " + ReadIni.getText(9347));
		jPanel.add(l, BorderLayout.PAGE_START);
		setVisible(true);
		int xPos  = 20;
		int yPos  = 10;
		addComponent(jPanel, xPos, yPos, width, height, 2, 1);
	}

	/**
	 * Left empty because the panel holds no input component whose access state could change.
	 */
	@Override
	public void setAccess() {
		
	}
}
