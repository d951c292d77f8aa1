/*
 * Shows a door as a tabbed pane with a status tab and a properties tab, both built from the same
 * door leaf. On update(DoorLeaf) each tab is refreshed in turn. Any tab that names a rights key is
 * then enabled or disabled from the access rights for the door's address.
 */
package com.dalrato.tmssoft.visual;

import com.dalrato.tmssoft.sql.Access;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.visual.interfaces.StatusTabInterface;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class MsvpTabbedPane extends JTabbedPane implements StatusTabInterface, ChangeListener {

	private DoorStatusTab doorStatus = null;
	private DoorTmsMsvpStatusTab doorMsvp = null;
	private DoorMsvpPropertisTab doorMsvpPropertisTab = null;
	private int lastIndex = 0;
	/**
	 * Stays null, so this pane itself names no rights key.
	 */
	private final String rightsKey = null;

	@Override
	public String getRightsKey() {
		return rightsKey;
	}

	public MsvpTabbedPane(DoorLeaf doorLeaf) {
		setBackground(Defines.PANEL_BACKGROUND);
		doorStatus = new DoorStatusTab(doorLeaf);
		add(ReadIni.getText(528), doorStatus);
		doorMsvpPropertisTab = new DoorMsvpPropertisTab(doorLeaf);
		add(ReadIni.getText(1668), doorMsvpPropertisTab);
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		JTabbedPane tp = (JTabbedPane) e.getSource();
		tp.getSelectedIndex();
	}

	public void updateDoorTmsTab() {
	}

	@Override
	public void update(DoorLeaf doorLeaf) {
		// A new Access is built on every update from the door's address, so rights are looked up
		// afresh each time.
		Access access = new Access(doorLeaf.getAddress());
		String rightName = null;
		boolean value;
		for (int i = 0; i < this.getTabCount(); i++) {
			// Every tab added to this pane must implement StatusTabInterface, or this cast throws
			// ClassCastException.
			StatusTabInterface sti = (StatusTabInterface) this.getComponentAt(i);
			sti.update(doorLeaf);
			rightName = sti.getRightsKey();
			// tabs with a rights key are enabled only with the properties right
			if (rightName != null) {
				value = access.getAccess("PropertiesV");
				this.setEnabledAt(i, value);
			}
		}
	}

	public void clearDoorMsvp() {
	}

	public void clearDcwStatus() {
	}

	public void updateStatus(String telegram) {
	}

	public void setTabs(DoorLeaf doorLeaf) {
	}

	public int getLastIndex() {
		return lastIndex;
	}

	public void setLastIndex(int lastIndex) {
		this.lastIndex = lastIndex;
	}

	public void clearDcwParticipants() {
	}
}
