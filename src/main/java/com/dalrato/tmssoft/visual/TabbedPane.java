/*
 * Base tab pane for a door leaf's status view. The constructor places one DoorStatusTab at index
 * 0, and product subclasses call super and then append their own tabs after it. update passes the
 * door leaf to every tab through StatusTabInterface and enables or disables each tab that reports
 * a rights key. Most other interface methods are empty here, so callers can invoke them on any
 * pane.
 */
package com.dalrato.tmssoft.visual;

import com.dalrato.tmssoft.sql.Access;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.visual.interfaces.StatusTabInterface;

import java.awt.SystemColor;

import javax.swing.BorderFactory;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class TabbedPane extends JTabbedPane  implements StatusTabInterface,ChangeListener {

	private static final long serialVersionUID = 1L;
	
//	Statustabs
	protected DoorStatusTab doorStatusTab=null;
	
	/**
	 * Left null here; a product subclass may assign a properties tab and add it after the status
	 * tab.
	 */
	protected PropertiesTab doorPropertiesTab=null;	
	
	
	/**
	 * Stored by setLastIndex and returned by getLastIndex; starts at 0.
	 */
	private int lastIndex = 0;
	
	/**
	 * Standard tabbed panes
	 * @param p_doorLeaf
	 */
	public TabbedPane(DoorLeaf p_doorLeaf) {
		setBackground(Defines.PANEL_BACKGROUND);
		doorStatusTab =new DoorStatusTab(p_doorLeaf);
		// A matte border of zero width on every side draws nothing, so the color has no effect; it
		// only replaces the tab's default border.
		doorStatusTab.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0, SystemColor.scrollbar));
		addTab(ReadIni.getText(528), doorStatusTab);		
	}

	/**
	 * Always null, so when this pane is itself a tab in another pane's update loop it is never
	 * disabled.
	 */
	private final String rightsKey = null;
	public String getRightsKey(){
		return rightsKey;
	}
	
	/**
	 * Does nothing; the Ed, Es and Es2020 subclasses register their own anonymous listener
	 * instead.
	 */
	public void stateChanged(ChangeEvent e) {		
		
	}

	public void clearDoorTms() {
	}

	public void updateDoorTmsTab() {
	}

	public void update(DoorLeaf doorLeaf) {

		// A new Access is built on every call from the door's address.
		Access access = new Access(doorLeaf.getAddress());
		
		String rightName = null;	
		for (int i = 0; i < this.getTabCount(); i++) {		
			// Every tab component must implement StatusTabInterface, or this cast throws
			// ClassCastException.
			StatusTabInterface sti = (StatusTabInterface) this.getComponentAt(i);	
			sti.update(doorLeaf);	
			rightName = sti.getRightsKey();
			// Only whether a key is present matters: every keyed tab is gated by the same
			// PropertiesV right.
			if (rightName != null) {
				boolean value = access.getAccess("PropertiesV");				
				this.setEnabledAt(i, value);
			}
		}
	}
	
	/**
	 * Does nothing here, only to overload
	 * @param telegram
	 */
	public void updateStatus(String telegram) {
	}	
	
	/**
	 * TabbedPane content depends on product type, overloaded
	 * @param doorLeaf
	 */
	public void setTabs(DoorLeaf doorLeaf) {
	}

	
	public void clearDcwStatus() {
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
