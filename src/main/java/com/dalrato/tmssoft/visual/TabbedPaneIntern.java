/*
 * Tab pane for an internal module leaf, holding a single DoorIntModulTab built from that module's
 * door leaf. Status refreshes arrive through update(IntModulLeaf), which hands the module to the
 * tab. The DoorLeaf overload, clearDcwStatus and setLastIndex do nothing.
 */
package com.dalrato.tmssoft.visual;

import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.visual.interfaces.StatusTabInterface;

import java.awt.SystemColor;

import javax.swing.BorderFactory;
import javax.swing.JTabbedPane;

public class TabbedPaneIntern extends JTabbedPane implements StatusTabInterface {

	private DoorIntModulTab doorIntModulTab = null;
	public TabbedPaneIntern(IntModulLeaf intModulLeaf) {		
		this.doorIntModulTab = new DoorIntModulTab(intModulLeaf.getDoorLeaf());
		this.doorIntModulTab.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0, SystemColor.scrollbar));
		this.add(ReadIni.getText(4688), doorIntModulTab);
	}
	
	public void update(DoorLeaf doorLeaf) { 	
		
	}
	
	public void update(IntModulLeaf intModulLeaf) {
		this.doorIntModulTab.updateStatus(intModulLeaf);
	}
	
	public void clearDcwStatus() {
	}
	
	public void setLastIndex(int lastIndex) {
	}

	/**
	 * Always null, so a rights check never disables this pane.
	 */
	private final String rightsKey = null;
	public String getRightsKey(){
		return rightsKey;
	}
}
