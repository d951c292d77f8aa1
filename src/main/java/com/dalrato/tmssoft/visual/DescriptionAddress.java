/*
 * Pairs a door address with a module address as two mutable ints, set by the constructor and
 * changeable through the setters.
 */
package com.dalrato.tmssoft.visual;

public class DescriptionAddress {
	private int doorAddress = 0;
	
	private int dcwAddress = 0;

	public DescriptionAddress(int p_doorAddress, int p_dcwAddress) {
		doorAddress = p_doorAddress;
		dcwAddress = p_dcwAddress;
		
	}

	public int getDoorAddress() {
		return doorAddress;
	}

	public void setDoorAddress(int doorAddress) {
		this.doorAddress = doorAddress;
	}


	public int getDcwAddress() {
		return dcwAddress;
	}

	public void setDcwAddress(int dcwAddress) {
		this.dcwAddress = dcwAddress;
	}

	
	
	
	
}
