package com.dalrato.tmssoft.visual;

/**
 * Interface DoorPanelInterface
 * 
 * <p>Interface used by the Panel to force update
 * </p>
 */
public interface DoorPanelInterface {
	/**
	 * Interface method updateDoorPanelII calls the Door Panel update
	 */
	public void updateDoorPanelII();
}
