/*
 * Loads an ini file and has each of eighteen parameter panels export itself in the format named
 * "json_2". export builds every panel with a null argument and collects them in an array. It then
 * calls export("json_2") on those that implement ExportInterface and skips the others. Because
 * export is private, main is the only way to start it.
 */
package com;

import com.dalrato.tmssoft.layout.ExportInterface;
import com.dalrato.tmssoft.layout.TMSParameter02;
import com.dalrato.tmssoft.layout.TMSParameter03;
import com.dalrato.tmssoft.layout.TMSParameter04;
import com.dalrato.tmssoft.layout.TMSParameter05;
import com.dalrato.tmssoft.layout.TMSParameter06;
import com.dalrato.tmssoft.layout.TMSParameter07;
import com.dalrato.tmssoft.layout.TMSParameter0C;
import com.dalrato.tmssoft.layout.TMSParameter0D;
import com.dalrato.tmssoft.layout.TMSParameter0E;
import com.dalrato.tmssoft.layout.TMSParameter0F;
import com.dalrato.tmssoft.layout.TMSParameter10;
import com.dalrato.tmssoft.layout.TMSParameter12;
import com.dalrato.tmssoft.layout.TMSParameter13;
import com.dalrato.tmssoft.layout.TMSParameter1B;
import com.dalrato.tmssoft.layout.TMSParameter1C;
import com.dalrato.tmssoft.layout.TMSParameter20;
import com.dalrato.tmssoft.layout.TMSParameter21;
import com.dalrato.tmssoft.layout.TMSParameter36;
import com.dalrato.tmssoft.tool.ReadIni;

public class ExportParam2Json {

	/**
	 * Nothing is initialised here; all the work happens in export.
	 */
	public ExportParam2Json(){
		
	}
	
	private void export(String iniPfad){
		System.err.println("Starte Json Export");
		// The ini has to be loaded before the panels are constructed below.
		ReadIni.getNewIni(iniPfad);
		
		TMSParameter02 tms02 = new TMSParameter02(null);
	    TMSParameter03 tms03 = new TMSParameter03(null);
	    TMSParameter04 tms04 = new TMSParameter04(null);
	    TMSParameter05 tms05 = new TMSParameter05(null);
	    TMSParameter06 tms06 = new TMSParameter06(null);
	    TMSParameter07 tms07 = new TMSParameter07(null);    
	    TMSParameter0C tms0C = new TMSParameter0C(null);    
	    TMSParameter0D tms0D = new TMSParameter0D(null);    
	    TMSParameter0E tms0E = new TMSParameter0E(null);    
	    TMSParameter0F tms0F = new TMSParameter0F(null);    
	    TMSParameter10 tms10 = new TMSParameter10(null);    
	    TMSParameter12 tms12 = new TMSParameter12(null);
	    TMSParameter13 tms13 = new TMSParameter13(null);    
	    TMSParameter1B tms1B = new TMSParameter1B(null);    
	    TMSParameter1C tms1C = new TMSParameter1C(null);    
	    TMSParameter20 tms20 = new TMSParameter20(null);
	    TMSParameter21 tms21 = new TMSParameter21(null);
	    TMSParameter36 tms36 = new TMSParameter36(null);
	   
	    // The panels export in this array order.
	    Object[] allElements = new Object[]{
	    		tms02
	    		,tms03
	    		,tms04
	    		,tms05
	    		,tms06
	    		,tms07
	    		,tms0C
	    		,tms0D
	    		,tms0E
	    		,tms0F
	    		,tms10
	    		,tms12
	    		,tms13
	    		,tms1B
	    		,tms1C
	    		,tms20
	    		,tms21
	    		,tms36
	    };
	    
		for (int i=0; i<allElements.length; i++) {
			// Panels without ExportInterface are passed over silently instead of failing on the
			// cast.
			if (allElements[i] instanceof ExportInterface) {
				ExportInterface ei = (ExportInterface) allElements[i];
				// The format name "json_2" is passed through unchanged to each panel's own export.
				ei.export("json_2");
			}
		}
		System.err.println("Export Json Fertig");
		
	}
	
	/**
	 * Expects the ini path as the first argument; without one, args[0] throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static void main(String[] args) {
		ExportParam2Json ecd = new ExportParam2Json();
		ecd.export(args[0]);
	}
	
}
