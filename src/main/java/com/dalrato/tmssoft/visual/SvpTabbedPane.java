/*
 * Holds two tabs for one door, a DoorStatusTab and a DoorSvpPropertisTab, and refreshes each of
 * them through update, which also applies the rights check to any tab that reports a rights key.
 */
package com.dalrato.tmssoft.visual;

import com.dalrato.tmssoft.sql.Access;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.visual.interfaces.StatusTabInterface;

import javax.swing.JTabbedPane;

/**
 * 
 * TabbedPane with two pages for TMS Door Status and SVP Door Properties
 *
 */
public class SvpTabbedPane extends JTabbedPane  implements StatusTabInterface {
	private DoorStatusTab doorStatus = null;    
    private DoorSvpPropertisTab doorPropertisTab = null;
    private final String rightsKey = null;
    //=============================================================================================
    @Override
	public String getRightsKey(){
    	return rightsKey;
    }
    
    //=============================================================================================
    public SvpTabbedPane(DoorLeaf doorLeaf){
    	setBackground(Defines.PANEL_BACKGROUND);
    	
    	// Tab 0 is titled from text 505 filled with the door's firmware value, and doorStatus is
    	// assigned inline.
    	add(ReadIni.getText(505, new String[]{doorLeaf.getFirmware()}), doorStatus = new DoorStatusTab(doorLeaf));
        
    	doorPropertisTab = new DoorSvpPropertisTab(doorLeaf);
		add(ReadIni.getText(1668),doorPropertisTab);
    }//---------------constructor----------------

	//=====================================================================================================
	/**  UPdate the Tabs for actual Door tmsType
	 * DoorLeaf doorleaf
	 */
	@Override
	public void update(DoorLeaf doorLeaf){
		// The title is reset with the one-argument getText, so the firmware value given in the
		// constructor is not supplied here.
		setTitleAt(0, ReadIni.getText(505));   //DOOR STATUS
		Access access = new Access(doorLeaf.getAddress());
		for(int i=0;  i < getTabCount();i++){          //Alle tabs   
				// Every tab must implement StatusTabInterface or the cast throws
				// ClassCastException. A tab with a non-null rights key is enabled from the fixed
				// right "PropertiesV", whatever name the key holds.
				StatusTabInterface sti = (StatusTabInterface)getComponentAt(i);
				sti.update(doorLeaf);                   //update one tab

				String rightName = sti.getRightsKey();  //Rechte des tab prüfen
				if(rightName != null){
					boolean value = access.getAccess("PropertiesV");
		            setEnabledAt(i, value);         		//enable the tab
					}
			}
	}//----------------update
	
	//=================================================================================================
	public void setLastIndex(int i){
		
	}
	
}//------------------class-----------------
