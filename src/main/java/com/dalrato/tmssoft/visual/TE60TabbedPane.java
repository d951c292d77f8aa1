package com.dalrato.tmssoft.visual;

import com.dalrato.tmssoft.visual.interfaces.StatusTabInterface;

import javax.swing.JTabbedPane;

/**
 * 
 * TabbedPane for TMS Door Status
 *
 */
public class TE60TabbedPane extends JTabbedPane  implements StatusTabInterface {
	private DoorStatusTab doorStatus = null;    
    /**
     * Only stored and returned; the selected page is never changed from it.
     */
    private int lastIndex = 0;
    private final String rightsKey = null;
    //=============================================================================================
    @Override
	public String getRightsKey(){
    	return rightsKey;
    }
    
    //=============================================================================================
    public TE60TabbedPane(DoorLeaf p_doorLeaf){
    	
		// getTabCount() stays 0, so this pane shows nothing of its own. The tab object is still
		// kept up to date.
		doorStatus = new DoorStatusTab(p_doorLeaf);
		//TE60 only DOOR STATUS, the status tab is not added as a page

    }//---------------constructor----------------

	//=================================================================================================
	/**  UPdate the Tabs for actual Door tmsType
	 * DoorLeaf doorleaf
	 */
	@Override
	public void update(DoorLeaf doorLeaf){
		
		// Keeps the never-added status tab up to date so its state is current when read.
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
