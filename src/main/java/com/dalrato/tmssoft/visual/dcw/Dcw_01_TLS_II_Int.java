/*
 * Wraps Dcw_0C_TLS_II with block address 1, passing 1 to the superclass constructor and keeping
 * its own copies of the address and the leaf.
 */
package com.dalrato.tmssoft.visual.dcw;

import com.dalrato.tmssoft.visual.IntModulLeaf;

public class Dcw_01_TLS_II_Int extends Dcw_0C_TLS_II {
	//******************************************************************************************
	// Private
	//******************************************************************************************
	private static final int BLOCK_ADDRESS               = 1;				// Blockadresse des Moduls
	//---------------------------------------------------------
	private int              participantAddress       = 1;
	//---------------------------------------------------------
	private IntModulLeaf             dcwLeaf;
	//-------------------------------------------------------------------------------
	//-------------------------------------------------------------------------------

	public Dcw_01_TLS_II_Int (){
		// The value passed up matches BLOCK_ADDRESS and participantAddress declared here.
		super(1);
	}


//-------------------------------------------------------------------------------	
}
