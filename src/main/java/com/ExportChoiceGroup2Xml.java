/*
 * Scans a fixed set of parameter panels for combo boxes and writes every distinct combo-box
 * parameter type, with its selectable values, to an XML file. The constructor loads the ini and
 * builds the panels. export then fills comboBoxesList through getAllComboBox and addToComboList
 * and writes the list out through addComoboboxes. comboBoxesList is the state shared between the
 * scan and the write, so the scan must finish before writing starts.
 */
package com;

import com.dalrato.tmssoft.inputfield.CBStringsValues;
import com.dalrato.tmssoft.inputfield.InputComboBox;
import com.dalrato.tmssoft.layout.TMSParameter;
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
import com.dalrato.tmssoft.layout.TMSParameter13;
import com.dalrato.tmssoft.tool.ReadIni;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Iterator;

public class ExportChoiceGroup2Xml {
	
    /**
     * Distinct combo-box parameter types, kept in the order they were first found.
     */
    private ArrayList<Integer> comboBoxesList = new ArrayList<Integer>(); 
    
	private Object[] allElements;
	
	public ExportChoiceGroup2Xml(String iniPfad){
		// Loads the ini named by the path before any panel is created or any text is looked up.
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
	    TMSParameter13 tms13 = new TMSParameter13(null);
	    
		// Only these six of the twelve constructed panels are scanned for combo boxes.
		allElements = new Object[]{tms02,tms03,tms05,tms0E,tms10,tms13
				};
		

	}
	
	
	/**
	 * args[0] is the ini path and must be given. The output is written to TMSMetaData.xml in the
	 * working directory.
	 */
	public static void main(String[] args) { 
		ExportChoiceGroup2Xml ecd = new ExportChoiceGroup2Xml(args[0]);
		String name = "TMSMetaData";
		System.err.println("Starte ChoiceGroup2Xml");
		ecd.export(name);
		System.err.println("Schreiben Beendet");
	}
		
		protected void export(String filename) {
		System.err.println("Starte Export "+filename);	 
		 try {
			// Each export starts from an empty list, so the file lists exactly the types found in
			// this pass.
			comboBoxesList.clear();
			for (int i=0; i<allElements.length; i++) {
				getAllComboBox(((TMSParameter) allElements[i]).getComponents());
			}
			 // ".xml" is appended to the name. The writer's ISO-8859-1 charset matches the XML
			 // declaration, and characters outside Latin-1 are replaced by the encoder.
			 OutputStreamWriter fstream = new OutputStreamWriter(new FileOutputStream(filename+".xml"), "ISO-8859-1");
			 BufferedWriter out = new BufferedWriter(fstream);
			 try {
				out.write("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\n");
				out.write("<TMSMetaDataTemplates xmlns=\"dalrato/TMS\">\n");
				addComoboboxes(out);
				out.write("</TMSMetaDataTemplates>\n");
			 } finally {
			 // The finally block closes the file even if writing fails part way.
			 out.close();
			 }
		 } catch (Exception e) {
			 System.err.println("Error: " + e.getMessage());
		 }
		System.err.println("Export Fertig");
	}
	
	@SuppressWarnings("deprecation")
	private void addParam(BufferedWriter out,TMSParameter tms) throws IOException {
		Object[] myComponents = tms.getComponents();
		for (int i=0;i<myComponents.length;i++){
			Object obj = myComponents[i];
			if (obj instanceof InputComboBox){
				InputComboBox x =(InputComboBox ) obj;
				addToComboList(x.getParamType());
			}
		}
	}
	
	/**
	 * For each collected type, writes a ValueEnum element named by its description, then one Value
	 * per row of the type's value array. In each row, column 0 is a text key for ReadIni.getText,
	 * column 1 is the value and column 2 holds the version digits.
	 */
	private void addComoboboxes(BufferedWriter out) throws IOException {
		StringBuffer sb = null;
	    for(Iterator it = comboBoxesList.iterator(); it.hasNext();) {
	    	int paramType = ((Integer)it.next()).intValue();
	    	String myTxt = CBStringsValues.getDescription(paramType);
	    	System.err.println("exportiere "+myTxt);
	    	out.write("<ValueEnum Name=\""+myTxt+"\">"+'\n');
	      int value[][] =CBStringsValues.getArray(paramType).getValues();
	      for (int i=0;i<value.length;i++){
	        myTxt = Integer.toString(value[i][1]);
	        out.write("<Value Value=\""+myTxt+"\" ");
	        myTxt = Integer.toString(value[i][2]);
	        sb= new StringBuffer(myTxt);
	        // Puts a dot after the first digit, so 12 becomes "1.2" and 5 becomes "5.".
	        sb.insert(1, ".");
	        myTxt=sb.toString();
	        out.write(" FromVersion=\""+myTxt+"\" ");
	        myTxt = ReadIni.getText(value[i][0]);
	        // HTML and bold tags are stripped from the label before escaping, so they don't end up
	        // as escaped text.
	        myTxt = myTxt.replace("<html>","");
	        myTxt = myTxt.replace("</html>","");
	        myTxt = myTxt.replace("<b>","");
	        myTxt = myTxt.replace("</b>","");
	        // "&" is escaped first, so the entities added by the later replacements are not
	        // escaped a second time.
	        myTxt = myTxt.replace("&","&amp;").replace("<","&lt;").replace(">","&gt;").replace("\"","&quot;").replace("'","&apos;");
	        out.write("Description=\""+myTxt+"\" ");
	        // The check runs on the escaped text; parentheses are not touched by the escaping.
	        if (myTxt.contains("(So1)")==true) {
	        	out.write("SpecialMode1=\"true\"");
	        }	        	
	        out.write("/>\n");
		}
	      out.write("</ValueEnum>\n");
	   }
	}
	
	@SuppressWarnings("deprecation")
	private void getAllComboBox(Object[] myComponents) {
		for (int i=0;i<myComponents.length;i++){
			Object obj = myComponents[i];
			if (obj instanceof InputComboBox){
				InputComboBox x =(InputComboBox ) obj;
				addToComboList(x.getParamType());
			}
		}
	}
	
	/**
	 * Linear duplicate check that keeps insertion order; adding 4, 7, 4 leaves [4, 7].
	 */
	private void addToComboList(int x){
	    for(Iterator it = comboBoxesList.iterator(); it.hasNext();) {
	      int a = ((Integer)it.next()).intValue();
	      if (a==x) {
	        return;
	      }
	    }	
	    comboBoxesList.add(Integer.valueOf(x));
	    return;
	}
	
}
