/*
 * Shows one DoorStatusTab for a door, titled with text 505 and the door's firmware value. The tab
 * is refreshed only when the door's status or notify value differs from what it shows.
 */
package com.dalrato.tmssoft.visual;

import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.visual.interfaces.StatusTabInterface;

import javax.swing.JTabbedPane;

/**
 * 
 * TabbedPane with one page for TMS Door Status
 *
 */
public class TabbedPaneHalley extends JTabbedPane implements StatusTabInterface {
	private DoorStatusTab doorStatus = null;    
    private final String rightsKey = null;
    //=============================================================================================
    @Override
	public String getRightsKey(){
    	return rightsKey;
    }
    
    //=============================================================================================
    public TabbedPaneHalley(DoorLeaf doorLeaf){

		add(ReadIni.getText(505,new String[]{doorLeaf.getFirmware()}),doorStatus = new DoorStatusTab(doorLeaf));

    }//---------------constructor----------------

	//=================================================================================================
	/**  Update door leaf tab if changes
	 * DoorLeaf doorLeaf
	 */
	@Override
	public void update(DoorLeaf doorLeaf){
		// The title is reset without the firmware argument the constructor used.
		setTitleAt(0, ReadIni.getText(505));   //DOOR STATUS
		boolean u = false;
		// equals is called on the tab's current status, so that value must not be null; either
		// difference alone triggers the update.
		u  = !doorStatus.getStatus().equals(doorLeaf.getStatus());
		u |= doorStatus.getNotify() != doorLeaf.getNotify();
		if(u){
			doorStatus.update(doorLeaf);
		}
	}//----------------update
	
}//------------------class-----------------
