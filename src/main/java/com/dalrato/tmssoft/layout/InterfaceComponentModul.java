/*
 * Declares one method that adjusts component visibility for a given door.
 */
package com.dalrato.tmssoft.layout;

import com.dalrato.tmssoft.tool.DoorDeviceAddress;

public interface InterfaceComponentModul {
	
	public void setVisable4Modul (DoorDeviceAddress door);
}
