/*
 * Tab pane for a DCW leaf. A DoorDcwTab always comes first, and an external-sensor tab is added
 * second only when the leaf's module type is "CAN". Every update entry point forwards to the
 * DoorDcwTab, and the DoorLeaf overload does nothing.
 */
package com.dalrato.tmssoft.visual;

import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.visual.interfaces.StatusTabInterface;

import javax.swing.JTabbedPane;

public class TabbedPane_Dcw extends JTabbedPane  implements StatusTabInterface{

	private DoorDcwTab doorDcwTab=null;
	
	private  StatusTabExtSensor  doorExtSensorStatusTab=null;
	
	public TabbedPane_Dcw(DcwLeaf dcwLeaf) {
		doorDcwTab =new DoorDcwTab(dcwLeaf.getDoorLeaf());
		this.add(ReadIni.getText(506), doorDcwTab);
		// getModulTyp() must not return null, because equals is called on its result.
		if (dcwLeaf.getModulTyp().equals("CAN")) {
			doorExtSensorStatusTab = new StatusTabExtSensor(dcwLeaf.getDoorLeaf(), dcwLeaf);
			this.add(ReadIni.getText(4948), doorExtSensorStatusTab.getPanel());	
		}
		
		// Fills the DCW tab from the leaf once at construction; the sensor tab is not refreshed
		// here.
		update(dcwLeaf);
	}
	
	
	
	public void update(DoorLeaf doorLeaf) {
		
	}

	/**
	 * Update statustab from DCW leaf
	 * @param dcwLeaf
	 */
	
	public void update(DcwLeaf dcwLeaf) {
		doorDcwTab.updateDcw(dcwLeaf);				
	}
	
	/**
	 * The leaf argument is not passed on, because updateDcw4Tlg takes no parameters.
	 */
	public void update4Tlg(DcwLeaf dcwLeaf) {
		doorDcwTab.updateDcw4Tlg();
	}
	
	public void clearDcwStatus() {
		doorDcwTab.clearDcwStatus();	
	}
	
	public void setLastIndex(int lastIndex) {}

	private final String rightsKey = null;
	public String getRightsKey(){
		return rightsKey;
	}

	public void updateExtDcw(DcwLeaf dcwLeaf) {
		doorDcwTab.updateExtDcw(dcwLeaf);
	}
	
}
