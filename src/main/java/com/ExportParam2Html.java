/*
 * Loads an ini file and has each of eighteen parameter panels export itself as HTML. export builds
 * every panel with a null argument and collects them in an array. It then calls export("html") on
 * those that implement ExportInterface and skips the rest without notice.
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

public class ExportParam2Html {

	public void export(String iniPfad){
		System.err.println("Starte Export");
		// The ini is loaded before any panel is constructed.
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
		    
		// The order of this array is the order in which the panels export.
		Object[] allElements = new Object[]{tms02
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
			// The instanceof test lets a panel that does not implement ExportInterface stay in the
			// array without causing a ClassCastException.
			if (allElements[i] instanceof ExportInterface) {
				ExportInterface ei = (ExportInterface) allElements[i];
				// The format name "html" is handed to each panel, which does the actual writing.
				ei.export("html");
			}
		}
		System.err.println("Export Fertig");
	}
	
	
	/**
	 * args[0] is the ini path; running without an argument throws ArrayIndexOutOfBoundsException.
	 */
	public static void main(String[] args) { 
		ExportParam2Html ecd = new ExportParam2Html();
		ecd.export(args[0]);
	}
}
