/*
 * Wraps a single DoorStatusTab, titled with text 528, in a tabbed pane and passes update straight
 * to it with no rights check.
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
public class TE25TabbedPane extends JTabbedPane  implements StatusTabInterface {
	private DoorStatusTab doorStatus = null;    
    /**
     * Set through setLastIndex and returned by getLastIndex; nothing else in the class reads it,
     * and setTabs does nothing.
     */
    private int lastIndex = 0;
    /**
     * Always null, so getRightsKey reports no rights key for this pane.
     */
    private final String rightsKey = null;
    //=============================================================================================
    @Override
	public String getRightsKey(){
    	return rightsKey;
    }
    
    //=============================================================================================
    public TE25TabbedPane(DoorLeaf p_doorLeaf){
    	
		doorStatus = new DoorStatusTab(p_doorLeaf);
		
		add(ReadIni.getText(528),doorStatus);
    }//---------------constructor----------------

	//=================================================================================================
	/**  UPdate the Tabs for actual Door tmsType
	 * DoorLeaf doorleaf
	 */
	@Override
	public void update(DoorLeaf doorLeaf){
		
		// Delegates to the one status tab whether or not the door has changed.
		doorStatus.update(doorLeaf);
		
	}//----------------update

	//=================================================================================================
	public void setTabs(DoorLeaf doorLeaf) {}

	  public int getLastIndex(){
		
		return lastIndex;
	  }
	  
	//=================================================================================================
		public void setLastIndex(int index){
			
			lastIndex = index;
		}

}//------------------class-----------------
