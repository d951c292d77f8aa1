/*
 * Contract for tabs that clear DCW participants and door TMS data separately.
 */
package com.dalrato.tmssoft.visual.interfaces;

public interface TabClearInterface {
	
	void clearDcwParticipants();
	void clearDoorTms ();

}
