/*
 * Standalone tab pane for an I/O door leaf. It does not extend TabbedPane but is built the same
 * way: a DoorStatusTab at index 0 and a PropertiesTabIo at index 1, both with translated titles.
 * update hands the leaf to each tab and enables or disables keyed tabs by access right, and
 * lastIndex is stored for callers.
 */
package com.dalrato.tmssoft.visual;

import com.dalrato.tmssoft.sql.Access;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.visual.interfaces.StatusTabInterface;

import java.awt.SystemColor;

import javax.swing.BorderFactory;
import javax.swing.JTabbedPane;

public class TabbedPane_Io extends JTabbedPane implements StatusTabInterface  {

	private static final long serialVersionUID = 1L;
	
//	Statustabs
	private DoorStatusTab doorStatus=null;
	
	private PropertiesTabIo doorIoPropertiesTab = null;
	
	/**
	 * Stored by setLastIndex and returned by getLastIndex; starts at 0.
	 */
	private int lastIndex = 0;
	
	public TabbedPane_Io(DoorLeaf p_doorLeaf) {
		setBackground(Defines.PANEL_BACKGROUND);
		doorStatus =new DoorStatusTab(p_doorLeaf);
		// A zero-width matte border draws nothing and only replaces the default border.
		doorStatus.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0, SystemColor.scrollbar));
		add(ReadIni.getText(528), doorStatus);		
		
		doorIoPropertiesTab = new PropertiesTabIo(p_doorLeaf);	
		doorIoPropertiesTab.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0, SystemColor.scrollbar));
		add(ReadIni.getText(1668), doorIoPropertiesTab);
	}
	
	/**
	 * Always null, so when this pane is a tab in another pane it is never disabled by rights.
	 */
	private final String rightsKey = null;
	public String getRightsKey(){
		return rightsKey;
	}
	
	public void update(DoorLeaf doorLeaf) {
		
		// Built fresh on every call from the door's address.
		Access access = new Access(doorLeaf.getAddress());
		
		String rightName = null;	
		for (int i = 0; i < this.getTabCount(); i++) {		
			// Both tabs must implement StatusTabInterface, or this cast throws ClassCastException.
			StatusTabInterface sti = (StatusTabInterface) this.getComponentAt(i);	
			sti.update(doorLeaf);	
			rightName = sti.getRightsKey();
			// Each tab with a non-null key is enabled exactly when PropertiesV is granted; the
			// key's own value is never read.
			if (rightName != null) {
				boolean value = access.getAccess("PropertiesV");				
				this.setEnabledAt(i, value);
			}
		}
		
		
	}
	/**
	 * TabbedPane content depends on product type, overloaded
	 * @param doorLeaf
	 */
	public void setTabs(DoorLeaf doorLeaf) {
	}
	
	public int getLastIndex() {
		return lastIndex;
	}

	public void setLastIndex(int lastIndex) {
		this.lastIndex = lastIndex;
	}
}
