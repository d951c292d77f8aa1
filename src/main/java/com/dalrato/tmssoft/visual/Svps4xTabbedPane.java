/*
 * Holds two tabs for one door, a DoorStatusTab titled with text 528 and a DoorSvps4xPropertisTab
 * titled with text 1668, and refreshes both through update. lastIndex is only stored and returned
 * through setLastIndex and getLastIndex. stateChanged, updateStatus, setTabs and the clear methods
 * have empty bodies and change nothing.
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
 * 
 * TabbedPane with two pages for TMS Door Status and SVP Door Properties
 *
 */
public class Svps4xTabbedPane extends JTabbedPane  implements StatusTabInterface, ChangeListener {
	private DoorStatusTab doorStatus = null;//tms tab
    private DoorSvps4xPropertisTab doorPropertisTab = null;
    /**
     * Stored by setLastIndex; nothing in this class reads it besides getLastIndex.
     */
    private int lastIndex = 0;
    /**
     * Always null, so getRightsKey reports no rights key for this pane itself.
     */
    private final String rightsKey = null;
    //=============================================================================================
    @Override
	public String getRightsKey(){
    	return rightsKey;
    }
    
    //=============================================================================================
    public Svps4xTabbedPane(DoorLeaf p_doorLeaf){
    	setBackground(Defines.PANEL_BACKGROUND);
		doorStatus = new DoorStatusTab(p_doorLeaf);
		
		// The status tab is added first, so it sits at index 0 and the properties tab at index 1.
		add(ReadIni.getText(528),doorStatus);
		
		doorPropertisTab = new DoorSvps4xPropertisTab(p_doorLeaf);
		add(ReadIni.getText(1668),doorPropertisTab);
    }//----------------constructor----------------

	//=================================================================================================
	/** state of activated Tab of DoorStatus Tabbed Pane changed
	 * e  ChangeEvent
	 */
	@Override
	public void stateChanged(ChangeEvent e) {
		
	}//----------------stateChanged----------------

	//=================================================================================================
	public void updateDoorTmsTab(){
		
	}//----------------updateDoorTmsTab----------------

	//=============================================================================================
	public void clearDoorMsvp(){

	}//----------------clearDoorMsvp----------------
	
	//=================================================================================================
	public void clearDcwStatus(){

		
	}//----------------clearDcwStatus----------------

	//=================================================================================================
	public void updateStatus(String tlg){

		
	}//---------------updateStatus----------------
	
	//=================================================================================================
	public void setTabs(DoorLeaf doorLeaf){

	}//----------------setTabs----------------

	//=====================================================================================================
	/** 
	 * Update the Tabs for actual Door tmsType
	 * doorLeaf
	 */
	@Override
	public void update(DoorLeaf doorLeaf){
		// One Access object per update, built from the door's address, serves the rights checks of
		// all tabs.
		Access access = new Access(doorLeaf.getAddress());
		
		String rightName = null;
		for(int i=0;  i < getTabCount();i++){          //Alle tabs   
				// Every tab must implement StatusTabInterface or the cast throws
				// ClassCastException; each tab is updated before its rights key is read.
				StatusTabInterface sti = (StatusTabInterface)getComponentAt(i);
				sti.update(doorLeaf);                   //update one tab 
				rightName = sti.getRightsKey();  //Property mit Rechten prüfen
				// Only tabs reporting a non-null key are touched, and the fixed right
				// "PropertiesV" decides their state, not the returned name; tabs with a null key
				// keep their current enabled state.
				if(rightName != null){
					boolean value = access.getAccess("PropertiesV");
		            setEnabledAt(i, value);
					}
			}
	}//----------------update

	//=============================================================================================
	public int getLastIndex(){
		
		return lastIndex;
	}
//=================================================================================================
	public void setLastIndex(int index){
		
		lastIndex = index;
	}
	
	public void clearDcwParticipants(){
		
	}//-----------------clearDcwParticipants-----------
}//------------------class-----------------
