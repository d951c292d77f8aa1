/*
 * Shows an internal module as a tabbed pane with one tab built from the module's door leaf;
 * update(IntModulLeaf) refreshes that tab, while door-leaf updates do nothing.
 */
package com.dalrato.tmssoft.visual;

import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.visual.interfaces.StatusTabInterface;

import javax.swing.JTabbedPane;

public class InternTabbedPane extends JTabbedPane implements StatusTabInterface {

	private DoorIntModulTab doorIntModulTab = null;
	/**
	 * Stays null, as the final field gets no other value.
	 */
	private final String rightsKey = null;

	@Override
	public String getRightsKey() {
		return rightsKey;
	}

	public InternTabbedPane(IntModulLeaf intModulLeaf) {
		doorIntModulTab = new DoorIntModulTab(intModulLeaf.getDoorLeaf());
		add(ReadIni.getText(4688), doorIntModulTab);
	}

	@Override
	public void update(DoorLeaf doorLeaf) {
	}

	public void update(IntModulLeaf intModulLeaf) {
		doorIntModulTab.updateStatus(intModulLeaf);
	}

	public void clearDcwStatus() {
	}

	public void setLastIndex(int lastIndex) {
	}

}
