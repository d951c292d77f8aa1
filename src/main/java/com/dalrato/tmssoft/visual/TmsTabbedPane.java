/*
 * Shows one door's data in two tabs, status then properties, each built from the same DoorLeaf. On
 * update, every tab gets the new door object, and any tab that reports a rights key is enabled or
 * disabled by the user's properties-view access for that door.
 */
package com.dalrato.tmssoft.visual;

import com.dalrato.tmssoft.sql.Access;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.visual.interfaces.StatusTabInterface;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * <b>Enth&auml;lt die Resourcen f&uuml;r das DoorTms-Panel und dessen Tabs</b>
 *
 */
public class TmsTabbedPane extends JTabbedPane implements StatusTabInterface,ChangeListener {
	
	private DoorStatusTab doorStatusTab = null;
	private DoorTmsMsvpStatusTab doorTmsTab = null;
    private DoorTmsPropertisTab doorPropertisTab = null;
	
	private int lastIndex = 0;
	
	/**
	 * Always null, so a rights check like the one in update leaves a tab of this type enabled.
	 */
	private final String rightsKey = null;	

	/**
	 * Gives the rightsKey back
	 * @return rightsKey String
	 */
	public String getRightsKey() {
		return rightsKey;
	}
	
	/**
	 * Konstruktor
	 *
	 * @param p_doorLeaf
	 */
	public TmsTabbedPane(DoorLeaf p_doorLeaf) {
		
		this.setBackground(Defines.PANEL_BACKGROUND);
		
		//DoorStatusTab
		doorStatusTab = new DoorStatusTab(p_doorLeaf);
		this.add(ReadIni.getText(528), doorStatusTab);
        //Properties Tab
        doorPropertisTab = new DoorTmsPropertisTab(p_doorLeaf);
        this.add(ReadIni.getText(1668), doorPropertisTab);
	}	
	
	//link to the interface StatusTabInteface ////////////////////////////////////
	public void update(DoorLeaf p_doorObj) {
		// Built once per update from the door's address and shared by all tabs in the loop below.
		Access access = new Access(p_doorObj.getAddress()); 	

		StatusTabInterface sti;
		String rightName = null;
		
		for(int i = 0; i < this.getTabCount(); i++){

			// Every tab must implement StatusTabInterface, or this cast throws ClassCastException.
			sti = (StatusTabInterface)this.getComponentAt(i);

			sti.update(p_doorObj);

			rightName = sti.getRightsKey();
			
			// Only whether the key is non-null matters; any tab with a key is gated by the single
			// "PropertiesV" right, not by its own key.
			if (rightName != null) {
								
			    	boolean value = access.getAccess("PropertiesV");
			    	this.setEnabledAt(i, value);
				
			}
		}
	}

	
	public void updateDoorTmsTab(){
	}

	
	public void updateStatus(String p_telegram) {
	}
	
	public void setTabs(DoorLeaf p_doorObj) {
	}
	
	//end: link to the interface StatusTabInteface //////////////////////////////////
	
	public DoorTmsMsvpStatusTab getDoorTms() {
		return doorTmsTab;
	}

	
	/**
	 * This tab is never added in the constructor, so getDoorTms returns null until this is called.
	 */
	public void setDoorTms(DoorTmsMsvpStatusTab doorTms) {
		this.doorTmsTab = doorTms;
	}
	
	
	public void stateChanged(ChangeEvent e) {
	    
	    JTabbedPane tp = (JTabbedPane)e.getSource();
	    
	    tp.getSelectedIndex();
	    
	}	
	

	public int getLastIndex() {
		return lastIndex;
	}	
	
	
	public void setLastIndex(int lastIndex) {
		this.lastIndex = lastIndex;
	}


	public void clearDoorTms() {
	}
	
	
	public void clearDcwParticipants() {
	}
	
	
	public void clearDcwStatus() {
	}

}
