package com.dalrato.tmssoft.thread;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.ReadIni;
import java.awt.print.Printable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Vector;

public class ThreadPrintDataTMS extends ThreadWithListener implements Printable  {         
    private ResultSet rs, rs_2;
    private Statement stmt;
    private double firmware; // Firmware Version
    private int address; // Adresse des Kontrollers
         
    public static final ErrorMessage error = new ErrorMessage();
    
    public enum RowTyp {HEADER, STANDARD, STANDARD_2, STANDARD_3, EMPTY_ROW, LINE, SPANE, NEXT_PAGE}  
       
    public FastSQL sql = new FastSQL();
    
    //-------------------------------------------------------------------------
    
    // alle Zeilen (PrintRow Objecte) des Ausdrucks
    private ArrayList<PrintRow> allRows;

    // Anzahl Zeilen pro Seite
    private int ROWS_PRO_SITE = 55;

	/**
	 * Erstellt die TMS 4.x Seiten
	 */
    private class TmsSvps4xPages extends Pages{

	    /**
	     * Fills allRows from the Parameter row of this address and returns the page count. For
	     * example, 120 rows give 120/55 + 1 = 3 pages. If no row matches, nothing is added and the
	     * count comes from rows already present.
	     */
	    public int getRows() throws SQLException {
		    
		    rs = sql.getResultSet(stmt, " SELECT * FROM Parameter  WHERE Adresse = " + address);
            if (rs.next()) {
		        // The call order fixes the order of sections in the printout.
		        printSite_0();
		        printSite_1();
		        printSite_1_a();
		        printSite_2();
		        printSite_3();
		        printSite_4();
		        printWickplansHolidays();
		        printStandardDays();
		        printSpetialDays();
            }

		    return allRows.size()/ROWS_PRO_SITE + 1;
	    }
	    
	    /**
	     * Seite 1
	     * @return 0
	     */
	    private int printSite_0() {
	    	try {
			    String[] inhalt = null;
				String[] inhaltII = null; 
						
				// 190 / 101
				addASection( 	new int [] {190, 191, 192}, 
								new String [] {rs.getString("N102"), rs.getString("N103")} );
			
		
				//383 / Optionen 
				inhalt = new String [] {"---", "---", "---"};
				inhaltII = new String [] {rs.getString("N100"), rs.getString("N101")};
				// N100 = 0 ticks the first option and N100 = 25500 ticks the second. In both cases
				// the raw value is hidden as "---".
				if(rs.getInt("N100") == 0) {							
					inhalt[0] = "X";
					inhaltII[0] = "---";
				}else
					if(rs.getInt("N100") == 25500){
						inhalt[1] = "X";
						inhaltII[0] = "---";
					}
		    
				// N101 is checked separately from N100, so the third option can be ticked together
				// with either of the first two.
				if(rs.getInt("N101") == 25500){
					inhalt[2] = "X";
					inhaltII[1] = "---";
				}
		    
				// In every call here the text number array is one longer than the value array.
				// Keep that pairing when adding entries.
				addASection(  new int [] { 2049, 59, 60 },	inhaltII);
				addASection( 	new int [] { 383, 1610, 1611, 1612 },	inhalt);
                
				// 193 - AE
				addASection(new int [] { 193, 63, 64 },  new String [] {rs.getString("N108"), rs.getString("N109")});
				
				//380 - AE
				if (firmware  >= 4 || firmware == 0){    	
					inhalt = new String [] {rs.getString("N247"), rs.getString("N248")};
				}else{
					inhalt = new String [] {"---", "---"};
				}
				
				addASection(  	new int [] { 380, 63, 64 }, inhalt);
				
				// 381 - Ausgang
				addASection(  	new int [] { 381, 65 },	new String [] {rs.getString("N110")});
				
				allRows.add(new PrintRow(RowTyp.LINE));
		    
				// 71 - Ki1						
				addASection(  new int [] { 71, 67, 68, 69, 2007 }, 
						 new String [] {	getReleasePrintString(rs.getString("N112"), 24), 
								 			getReleasePrintString(rs.getString("N113"), 24),
								 			getReleasePrintString(rs.getString("N114"), 24), 
								 			getReleasePrintString(rs.getString("N115"), 24)  } );
		    
				// 72 - Ki2
				addASection( new int [] { 72, 208, 2007 },new String [] {getReleasePrintString(rs.getString("N116"), 24), getReleasePrintString(rs.getString("N117"), 24)});
		    
				//73 - Ki3
				addASection( new int [] { 73, 208, 2007 },new String [] {getReleasePrintString(rs.getString("N118"), 24), getReleasePrintString(rs.getString("N119"), 24)});
				           
				//74 - Ki4
				addASection( new int [] { 74, 208, 2007 },new String [] {getReleasePrintString(rs.getString("N120"), 24), getReleasePrintString(rs.getString("N121"), 24)});
				        
				allRows.add(new PrintRow(RowTyp.LINE));
				
				// equalsIgnoreCase on a null column throws. The catch below then skips the rest of
				// this page, but rows already added stay in allRows.
				inhalt = new String [] {
					 		        		printExists(((rs.getString("N132").equalsIgnoreCase("T")))),
					 		        		printExists((rs.getString("N136").equalsIgnoreCase("101"))),
					 		        		printExists((rs.getString("N136").equalsIgnoreCase("102"))),
					 		        		printExists((rs.getString("N296").equalsIgnoreCase("100"))),
					 		        		getReleasePrintString(rs.getString("N222"), 77),
					 		        		getReleasePrintString(rs.getString("N223"), 77) };
		        
				addASection(  new int [] { 2273, 5065, 2047, 1696, 5420, 5418, 5419 }, inhalt);
					    
	    	} catch (Exception ex) {
	    		// Errors are reported without stopping, and the method still returns 0, so the
	    		// following pages are still built.
	    		error.setError(ex, false);
	    	}	    
		    
		    return 0;
	    }
	    
	    /**
	     * Drucken von allen Ausgaengen
	     * 
	     * @return 0
	     */
	    private int printSite_1() {
	    	try {		
				alleRowsLine();
	        
				// 130 - Ea1
				String[] valuesSty = new String [] {"---","---","---","---"};
			        
				//----------------------------------
				valuesSty[0] = printExists((rs.getString("N130").equalsIgnoreCase("T")));
				
				valuesSty[1] = printExists((rs.getString("N272").equalsIgnoreCase("T")));
				
				valuesSty[2] = getReleasePrintString(rs.getString("N135"), 4);
				valuesSty[3] = printExists((rs.getString("N126").equalsIgnoreCase("T")));
				addASection(   	new int [] { 2076, 2080, 1948, 2081, 2079 },valuesSty);
		    
		        
				//----------------------------------
				valuesSty = new String [] { "---", "---", "---", "---", "---", "---", "---" };
				valuesSty[0] = printExists((rs.getString("N217").equalsIgnoreCase("T")));
								
				valuesSty[1] = printExists((rs.getString("N218").equalsIgnoreCase("T")));
				
				valuesSty[2] =  printExists((rs.getString("N219").equalsIgnoreCase("T")));
				valuesSty[3] = printExists((rs.getString("N220").equalsIgnoreCase("T")));
				// vor Firmware 4.2 wird k221 verwendet, sonst N240
				if (!(firmware >= 4.2) && firmware != 0){
					valuesSty[4] = getReleasePrintString(rs.getString("N221"), 9);
					valuesSty[5] = rs.getString("T221");                            
					// Only the value 100 selects text 1985; any other value, including 0, selects
					// 1986.
					valuesSty[6] = (rs.getInt("k221") == 100) ? ReadIni.getText(1985) : ReadIni.getText(1986);
				} else{
					valuesSty[4] = getReleasePrintString(rs.getString("N221"), 9);
					valuesSty[5] = rs.getString("T221");
					valuesSty[6] = (rs.getInt("N240") == 100) ? ReadIni.getText(1985) : ReadIni.getText(1986);
				}
				addASection(  new int [] { 2001, 406, 407, 408, 409, 410, 395, 1984 }, valuesSty);
	        
				//-----------------    	
				valuesSty = new String [] { "---", "---", "---"};
				// Below 4.0 (and not 0) the three values stay "---".
				if (firmware >= 4.0 || firmware == 0){
					valuesSty[0] = getReleasePrintString(rs.getString("N269"), 5);
					valuesSty[1] = getReleasePrintString(rs.getString("N270"), 5);
					valuesSty[2] = getReleasePrintString(rs.getString("N271"), 5);
				}
		        
				addASection(	new int [] { 2073, 312, 313, 314 }, valuesSty);
		    
	    	} catch (Exception ex) {
	    		error.setError(ex, false);
	    	}
	    	return 0;
	    }

	    /**
	     * Liefert den Text; ist in der Spalte ein Name vorhanden, wird er in Klammern angehaengt
	     * 
	     * @param nr - Textnummer
	     * @param p_rs_2 - ResultSet mit den Namen
	     * @param p_col - Spaltenname
	     * @return Text
	     */
	    private String getName(int nr, ResultSet p_rs_2, String p_col) {
	    	// Without a name, or when reading fails, the plain text is returned. The name is added
	    	// in brackets only when the column is not null.
	    	String text = ReadIni.getText(nr);
	    	String name = "";
	    	try {
	    		name = p_rs_2.getString(p_col);
	    		if (name != null) {
	    			text = String.valueOf(ReadIni.getText(nr)) + " (" + name + ")";
	    		}
	    	} catch (SQLException ex) {
	    		// A read error here does not reach the caller; it only goes to the database-loss
	    		// check.
	    		FastSQL.testDatabaseLost(ex);
	    	}
	    	return text;
	    }
		    
	    /**
	     * Ausgeben von allen Abgaengen
	     * 
	     * @return 0
	     */
		    private int printSite_1_a()   {	    			
				try		    {
					allRows.add(new PrintRow(RowTyp.LINE));
			        // Richtung 1
			    	String[] valuesSty = new String [] { "---", "---", "---", "---" };
			
			        // Richtung 1 - Abgang
			        if (firmware >= 4.2 || firmware == 0){        	    	
			        	valuesSty[0] = getReleasePrintString(rs.getString("N201"), 78);
			        	valuesSty[1] = getReleasePrintString(rs.getString("N202"), 78);
			        	valuesSty[2] = getReleasePrintString(rs.getString("N203"), 78);
			        	valuesSty[3] = getReleasePrintString(rs.getString("N204"), 78);
			        }
					addASection(  new int [] { 1789, 1794, 1795, 1796, 1797 }, valuesSty);
			        
			        // ---------------------------------------------------------------------------------------
			        // Richtung 2
			        valuesSty = new String [] { "---", "---", "---", "---" };
			
			        // Richtung 2 - Abgang
			        if (firmware >= 4.2 || firmware == 0){        	    	
			        	valuesSty[0] = getReleasePrintString(rs.getString("N138"), 21);
			        	valuesSty[1] = getReleasePrintString(rs.getString("N139"), 21);
			        	valuesSty[2] = getReleasePrintString(rs.getString("N198"), 21);
			        	valuesSty[3] = getReleasePrintString(rs.getString("N199"), 21);
			        }
					addASection(  new int [] { 1788, 1790, 1791, 1792, 1793 }, valuesSty);
	
				} catch (Exception ex) {
					error.setError(ex, false);
	    		}
				return 0; 
			}
		    
		    /**
		     * Ausgeben von allen IO Modulen
		     * 
		     * @return 0
		     */
			private int printSite_2()  {
				try {
					allRows.add(new PrintRow(RowTyp.LINE));
					// rs_2 holds the names from Paramname. The values still come from rs
					// (Parameter), looked up under the same column names.
					rs_2 = sql.getResultSet(stmt, "SELECT * FROM " + "Paramname" + " WHERE Adresse =" + address);
					
					// A missing Paramname row is only reported. The page is still built, and
					// getName falls back to the plain texts.
					if (rs_2.next() == false){
						error.setError("printSite_2()- ResultSet Error", false);
					}
				
					Vector<String> col_1;
				
					col_1 = new Vector<String>();
					col_1.add(getName(2101, rs_2, "N249")); //Richtung: 1
					col_1.add(getName(2102, rs_2, "N250")); //Richtung: 2
					col_1.add(ReadIni.getText(2125)); //1StrQuitt
					col_1.add(ReadIni.getText(2126)); //1StrQuAusg
					col_1.add(ReadIni.getText(2127)); //2StrQuitt				
					col_1.add(ReadIni.getText(2128)); //2StrQuAusg
					
					col_1.add(getName(2105, rs_2, "N251")); //HupAusgR1
					col_1.add(getName(2106, rs_2, "N252"));// HupAusgR2
										
					col_1.add(ReadIni.getText(2109)); //GrErhschein
					col_1.add(ReadIni.getText(2110)); //GrErhQuitt	
					col_1.add(ReadIni.getText(2113)); //DirErhschein
					col_1.add(ReadIni.getText(2114)); //DirErhQuitt
					
					// textNumbers and coloumsName are parallel. Index i gives the title text and
					// the column for the same entry.
					int[] textNumbers = new int[] {  	2101, 	2102, 	    2125, 	 2126, 	  2127, 	2128,
													2105, 	2106, 	   	2109,   2110,  2113, 2114  };
					
					String[] coloumsName = new String[] { "N249", "N250", 
														  "N275", "N276", "T275", "T276",
														  "N251", "N252",
														  "N253", "N254", "T253", "T254"};
					
					// drawIoModul_2 reads exactly indices 0 to 11. Shorter arrays throw
					// ArrayIndexOutOfBoundsException, which the catch of this method takes.
					Vector<Vector<String>> cols = drawIoModul_2(rs_2, textNumbers, coloumsName);
					
					addASection(2120, cols);
					
					textNumbers = new int[] {  		4414, 	4415, 	4416, 	4417,    
													2107, 	2108, 	   	2111,   2112,  2115, 2116  };
					coloumsName = new String[] { "N122", "N123", "N124", "N125",
														  "N292", "N293",
														  "N294", "N295", "T294", "T295"};
					// drawIoModul_3 reads exactly indices 0 to 9.
					cols = drawIoModul_3(rs_2, textNumbers, coloumsName);				
					addASection(5436, cols);
				
				    // ------------------------------------
					
					textNumbers = new int[] {  2101, 2102, 2103, 2104, 2105, 2106, 2107, 2108,
										2109,  2110,  2111,  2112, 2113, 	2114, 2115, 2116  };
					
					coloumsName = new String[] { "N140", "N141", "N142", "N143", "N144",	"N145", "N146", "N147",
												"N172", "N173",	"N174", "N175",
												"T172", "T173",	"T174", "T175"};
					
					// drawIoModul reads exactly indices 0 to 15.
					cols = drawIoModul(rs_2, textNumbers, coloumsName);
					addASection(2121, cols);
					
					coloumsName = new String[] { "N148", "N149", "N150", "N151", "N152", "N153", "N154", "N155",
											   	 "N176", "N177", "N178", "N179", 
											   	 "T176", "T177", "T178", "T179"};
					
					cols = drawIoModul(rs_2, textNumbers, coloumsName);
					addASection(2122, cols);
					
					coloumsName = new String[] { "N156", "N157", "N158", "N159", "N160", "N161", "N162", "N163",											   
											   "N180", "N181", "N182", "N183", 	
											   "T180", "T181", "T182", "T183"};
					
					cols = drawIoModul(rs_2, textNumbers, coloumsName);
					addASection(2123, cols);						
					
					// --------------------
					textNumbers = new int[] { 2101, 2102, 2103,	2104,  2105, 2106, 2107, 2108,
											  2109, 2110, 2111,	2112,  2113, 2114, 2115, 2116};
					
					coloumsName = new String[] { "N164",  "N165", "N166", "N167", "N168", "N169", "N170", "N171",
												 "N184", "N185", "N186", "N187", 												 
												 "T184", "T185", "T186", "T187" };
					
					cols = drawIoModul(rs_2, textNumbers, coloumsName);
					addASection( 2124, cols );

				}catch (Exception ex) {
					error.setError(ex, false);
				}
				
				//---------
				FastSQL.releaseResultSet(rs_2);		
				return 0;
			}		
			
			/**
			 * Erstellt die Titel- und Wertespalte fuer das IO Modul mit 12 Spalten
			 * 
			 * @param rs_2 - ResultSet mit den Namen
			 * @param texteNummern - Textnummern der Titel
			 * @param coloumsName - Spaltennamen
			 * @return Titel- und Wertespalte
			 * @throws SQLException
			 */
			private Vector<Vector<String>> drawIoModul_2(ResultSet rs_2, int[] texteNummern, String [] coloumsName) throws SQLException {				
				Vector<String> col_1 = new Vector<String>();
				Vector<String> col_2 = new Vector<String>();
				
				//Titel
				for (int i = 0; i < coloumsName.length; i++) {
					// Titles use the names from rs_2 and the values below use rs, so both result
					// sets must still be open.
					col_1.add(i, getName(texteNummern[i], rs_2, coloumsName[i]));				
				}
				
				String[] values =   {	
						getReleasePrintString(rs.getString(coloumsName[0]), 77),
						getReleasePrintString(rs.getString(coloumsName[1]), 77),
						
						getReleasePrintString(rs.getString(coloumsName[2]), 7),
						getReleasePrintString(rs.getString(coloumsName[3]), 7),
						rs.getString(coloumsName[4]),
						rs.getString(coloumsName[5]),
						
						getReleasePrintString(rs.getString(coloumsName[6]), 78),
						getReleasePrintString(rs.getString(coloumsName[7]), 78),
						
						getReleasePrintString(rs.getString(coloumsName[8]), 7),
						getReleasePrintString(rs.getString(coloumsName[9]), 7),
						rs.getString(coloumsName[10]),
						rs.getString(coloumsName[11])
						
				};
				
				col_2 = strings2Vectror(values);
				
				Vector<Vector<String>> ret = new Vector<Vector<String>>();
				ret.add(col_1);
				ret.add(col_2);
				
				return ret;
			}			
			
			/**
			 * Same as drawIoModul_2, but for 10 columns. 0 to 3 use type 77, 4 and 5 use type 78,
			 * 6 and 7 use type 7, and 8 and 9 are printed as raw text.
			 */
			private Vector<Vector<String>> drawIoModul_3(ResultSet rs_2, int[] texteNummern, String [] coloumsName) throws SQLException {				
				Vector<String> col_1 = new Vector<String>();
				Vector<String> col_2 = new Vector<String>();
				
				//Titel
				for (int i = 0; i < coloumsName.length; i++) {
					col_1.add(i, getName(texteNummern[i], rs_2, coloumsName[i]));				
				}
								
				String[] values =   {	
						getReleasePrintString(rs.getString(coloumsName[0]), 77),
						getReleasePrintString(rs.getString(coloumsName[1]), 77),
						
						getReleasePrintString(rs.getString(coloumsName[2]), 77), 
						getReleasePrintString(rs.getString(coloumsName[3]), 77), 

						getReleasePrintString(rs.getString(coloumsName[4]), 78),	
						getReleasePrintString(rs.getString(coloumsName[5]), 78),
						
						getReleasePrintString(rs.getString(coloumsName[6]), 7),
						getReleasePrintString(rs.getString(coloumsName[7]), 7),
						
						rs.getString(coloumsName[8]),
						rs.getString(coloumsName[9])
						
				};
				
				col_2 = strings2Vectror(values);
				
				Vector<Vector<String>> ret = new Vector<Vector<String>>();
				ret.add(col_1);
				ret.add(col_2);
				
				return ret;
			}
			
			/**
			 * Erstellt die Titel- und Wertespalte fuer ein IO Modul mit 16 Spalten
			 * 
			 * @param rs_2 - ResultSet mit den Namen
			 * @param textNumbers - Textnummern der Titel
			 * @param coloumsName - Spaltennamen
			 * @return Titel- und Wertespalte
			 * @throws SQLException
			 */
			private Vector<Vector<String>> drawIoModul(ResultSet rs_2, int [] textNumbers, String [] coloumsName) throws SQLException  {
				
				Vector<String> col_1 = new Vector<String>();
				Vector<String> col_2 = new Vector<String>();
				
				//Titel
				for (int i = 0; i < coloumsName.length; i++) {
					col_1.add(i, getName(textNumbers[i], rs_2, coloumsName[i]));				
				}
			
				
				String[] values =   {	
					getReleasePrintString(rs.getString(coloumsName[0]), 77),
					getReleasePrintString(rs.getString(coloumsName[1]), 77),
								
					    getReleasePrintString(rs.getString(coloumsName[2]), 77),
					    getReleasePrintString(rs.getString(coloumsName[3]), 77),
					                                                                                	
					    getReleasePrintString(rs.getString(coloumsName[4]), 78),
					    getReleasePrintString(rs.getString(coloumsName[5]), 78),
						
						getReleasePrintString(rs.getString(coloumsName[6]), 78),
						getReleasePrintString(rs.getString(coloumsName[7]), 78),
								
						getReleasePrintString(rs.getString(coloumsName[8]), 7),
						getReleasePrintString(rs.getString(coloumsName[9]), 7),
						getReleasePrintString(rs.getString(coloumsName[10]), 7),
						getReleasePrintString(rs.getString(coloumsName[11]), 7),
						
						rs.getString(coloumsName[12]),
						rs.getString(coloumsName[13]),
						
						rs.getString(coloumsName[14]),
						rs.getString(coloumsName[15]),
					
				};
				
				col_2 = strings2Vectror(values);
				
				Vector<Vector<String>> ret = new Vector<Vector<String>>();
				ret.add(col_1);
				ret.add(col_2);
				
				return ret;
			}
			
			/**
			 * Copies in order and keeps null entries, so each value stays next to its title.
			 */
			private Vector<String> strings2Vectror(String[] str) {
				Vector<String> vec= new Vector<String>();
				for (int i = 0; i < str.length; i++) {
					vec.add(str[i]);
				}
				
				return vec;
			}
	    }
}
