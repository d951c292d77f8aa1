/*
 * Contract for status tabs refreshed from a DoorLeaf that each expose a rights key.
 */
package com.dalrato.tmssoft.visual.interfaces;

import com.dalrato.tmssoft.visual.DoorLeaf;

public interface StatusTabInterface {
	void update (DoorLeaf p_doorLeaf);
	String getRightsKey();
	
	
}
