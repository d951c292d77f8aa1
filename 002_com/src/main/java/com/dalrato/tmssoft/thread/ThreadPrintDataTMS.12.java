package com.dalrato.tmssoft.thread;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.DateTimeTool;
import com.dalrato.tmssoft.tool.ReadIni;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Vector;

/**
 * Collects the device parameters for one address as a flat list of PrintRow entries, from which
 * the page count is derived.
 */
public class ThreadPrintDataTMS extends ThreadWithListener implements Printable{
	
	private ResultSet rs;
	private Statement stmt;
	private double firmware; 
	private int address;
	
	public static final ErrorMessage error = new ErrorMessage();
	public FastSQL sql = new FastSQL();	
	private ArrayList<PrintRow> allRows;
	/**
	 * Rows per printed page; getRows divides by this to count pages.
	 */
	private int ROWS_PRO_SITE = 55;
	public enum RowTyp {
		HEADER, STANDARD, STANDARD_2 , STANDARD_3,  EMPTY_ROW, LINE, SPANE , NEXT_PAGE
	}

	private class TmsMsvpPages extends Pages {
		

		private int printSite_4() {
			 		 int i=0;
					  try{
						
						rs= sql.getResultSet(stmt," SELECT * FROM Parameter  WHERE Adresse = "+address);
			 			// The result of next() is not checked. If no row exists, the first
			 			// getString throws and the catch ends the page.
			 			rs.next();
			 		//Jingles	
			 		 
			 		 int[] typTexte = {2259,2260,2261,2262,2263,2264};
			 		 String[] valuesStr = new String[]{
			 				getReleasePrintString(rs.getString("N205"),24),
			 				getReleasePrintString(rs.getString("N206"),24),
			 				getReleasePrintString(rs.getString("N207"),24),
			 				getReleasePrintString(rs.getString("N208"),24),
			 				getReleasePrintString(rs.getString("N209"),24)
			 		 		 
			 				 };
			 		// Six text numbers and five values: the title plus one row per value.
			 		addASection(typTexte, valuesStr);
			 		typTexte = new int[]{2265,2266,2267,2268 };
			 		valuesStr= new String[]{
			 				getReleasePrintString(rs.getString("N210"),24),
			 				getReleasePrintString(rs.getString("N211"),24),
			 				getReleasePrintString(rs.getString("N212"),24)
			 				};
			 		addASection(typTexte, valuesStr);
			 		//Fahrstrasse
			 		 typTexte = new int[]{2269,2270};
			 		 // Two text numbers and one value: the title and one row.
			 		 String[] values = new String[]{
			 				 printExists(rs.getString("N200").equalsIgnoreCase("T")),	 		 
			 		 };
			 		 addASection(typTexte, values);
			 		 // A firmware of 0.0 takes the same branch as firmware 4 and newer, so these
			 		 // fields are printed rather than shown as "---".
			 		 if(firmware >= 4 || firmware == 0.0) {
			 			 values = new String[]{
			 					 printExists(rs.getString("N274").equalsIgnoreCase("T")),
			 					 DateTimeTool.getDateText(rs.getLong("H277"))
			 			 };
			 		 }else {
						 values = new String[]{
								 "---",
								 "---"
						 };	 
					 }
			 		 
			 		 typTexte = new int[]{2271,1352,1354};
			 		 addASection(typTexte, values);
			 		//passwort	 	 		 
							
			 		rs= sql.getResultSet(stmt," SELECT Passwort,User,Service FROM Ausweisdatei  WHERE Adresse = "+address);
			 		values = new String[]{"","",""};
			 		// Without an Ausweisdatei row, the three values stay empty strings. Only a row
			 		// that exists fills them, in order.
			 		if(rs.next()){
			 			values[i++] = rs.getString("Passwort");			 			
			 			values[i++] = rs.getString("User");
			 			values[i++] = rs.getString("Service");			 	 
			 		}
			 		typTexte = new int[]{2255,2256,2257,2258};
			 		addASection(typTexte, values);
			 				 		
					
					// The Parameter row is queried again because rs was replaced by the
					// Ausweisdatei query above; without this the LED section would read from the
					// wrong table.
					rs= sql.getResultSet(stmt," SELECT * FROM Parameter WHERE Adresse = "+address);
			 		rs.next();
			 		allRows.add(new PrintRow(RowTyp.LINE));
			 		//LED SK
			 		 typTexte = new int[]{2248,2249,2250,2251,2252,4322};		 		
			 		 values = new String[]{			 				
			 				 getReleasePrintString(rs.getString("N213"),26),
			 				 getReleasePrintString(rs.getString("N214"),26),
			 				 getReleasePrintString(rs.getString("N215"),24),
			 				 getReleasePrintString(rs.getString("N216"),24),
			 				 getReleasePrintString(rs.getString("L412"),12),
			 				 
			 		 };
			 		 addASection(typTexte, values);			
			 		
					  }catch(Exception e){ error.setError( e,false);}
					return 0;
		 	}
	}
	private class TmsPages extends Pages {
	
		public TmsPages(){
			super();
		}
		 
		/**
		 * The first number becomes the section title. Each further number i is paired with
		 * text[i-1], so text must hold at least one entry fewer than textNummer.
		 */
		private void addASectionAAA(int[] textNummer, String[] text){
					allRows.add(new PrintRow(RowTyp.SPANE,textNummer[0]));
					for (int i = 1; i < textNummer.length; i++) {
						allRows.add(new PrintRow(RowTyp.STANDARD,textNummer[i],text[i-1]));
					}			 		
		}
		/**
		 * col_2 must hold at least as many entries as col_1, or get(i) throws.
		 */
		private void addASection(int titel, Vector<String> col_1, Vector<String> col_2){
    		allRows.add(new PrintRow(RowTyp.SPANE, titel));
    		for (int i = 0; i < col_1.size(); i++) {
    			allRows.add(new PrintRow(RowTyp.STANDARD_2, col_1.get(i), col_2.get(i)));
    		}	    		
    	}
		
		/**
		 * Add a Section
		 * @param titel		Title MUST BE a int with getText() String
		 * @param cols		Two table with colum-> the values
		 */
		private void addASection(int titel, Vector<Vector<String>> cols){
			allRows.add(new PrintRow(RowTyp.SPANE, titel));			
			// With anything other than two columns, only the title row is added.
			if(cols.size() != 2){				
			} else
				for (int i = 0; i < cols.elementAt(0).size(); i++) {
	    			allRows.add(new PrintRow(RowTyp.STANDARD_2, cols.elementAt(0).get(i), cols.elementAt(1).get(i)));
	    		}	
		}
		
		public int getRows() throws SQLException{
			rs= sql.getResultSet(stmt," SELECT * FROM Parameter  WHERE Adresse = "+address);
			// All printSite_ calls read the shared rs field, so they run only once a Parameter row
			// was found. A call that replaces rs changes what every later call reads.
			if(rs.next()){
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
			// One page is counted for every started block of ROWS_PRO_SITE rows, plus one: 54 rows
			// give 1 page, 110 rows give 3 pages, and no rows give 1 page.
			return allRows.size()/ROWS_PRO_SITE +1;
		}
		
		private int printSite_0(){
			try{
				String[] values = null;
				String[] valuesII = null;
				addASection(
						new int[]{190,191,192},
						new String[]{
								rs.getString("N102"),
								rs.getString("N103")
						}
				);
				// Three marks for the title 383 plus three rows; an "X" replaces the value that is
				// shown as "---" in the section above.
				values = new String[]{ "---", "---", "---" };
				valuesII = new String[]{
						rs.getString("N100"),
						rs.getString("N101")
				};
				// 0 and 25500 are special values, marked in the second section instead
				if(rs.getInt("N100") == 0) {
					values[0] = "X";
					valuesII[0] = "---";
				} else if(rs.getInt("N100") == 25500) {
					values[1] = "X";
					valuesII[0] = "---";
				}
				// For N101 only 25500 is special. A 0 is printed as read.
				if(rs.getInt("N101") == 25500) {
					values[2] = "X";
					valuesII[1] = "---";
				}
				addASection(
						new int[]{2049,59,60},
						valuesII
				);
				addASection(
						new int[]{383,1610,1611,1612},
						values
				);
				addASection(
						new int[]{193,63,64},
						new String[]{
								rs.getString("N108"),
								rs.getString("N109")
						}
				);
				if(firmware >= 4 || firmware == 0.0) {
					values = new String[]{
							rs.getString("N247"),
							rs.getString("N248")
					};
				}else {
					values = new String[]{
							"---",
							"---"
					};
				}
				addASection(
						new int[]{380,63,64},
						values
				);
				addASection(
						new int[]{381,65},
						new String[]{ rs.getString("N110") }
				);
				allRows.add(new PrintRow(RowTyp.LINE));
				addASection(
						new int[]{66,67,68,69,2007},
						new String[]{
								getReleasePrintString(rs.getString("N122"),1),
								getReleasePrintString(rs.getString("N123"),1),
								getReleasePrintString(rs.getString("N124"),1),
								getReleasePrintString(rs.getString("N125"),1)
						}
				);
				addASection(
						new int[]{71,67,68,69,2007},
						new String[]{
								getReleasePrintString(rs.getString("N112"),1),
								getReleasePrintString(rs.getString("N113"),1),
								getReleasePrintString(rs.getString("N114"),1),
								getReleasePrintString(rs.getString("N115"),2)
						}
				);
				addASection(
						new int[]{72,208,2007},
						new String[]{
								getReleasePrintString(rs.getString("N116"),1),
								getReleasePrintString(rs.getString("N294"),1),
								getReleasePrintString(rs.getString("N117"),2)
						}
				);
				addASection(
						new int[]{73,208,2007},
						new String[]{
								getReleasePrintString(rs.getString("N118"),1),
								getReleasePrintString(rs.getString("N119"),2)
						}
				);
				addASection(
						new int[]{74,208,2007},
						new String[]{
								getReleasePrintString(rs.getString("N120"),1),
								getReleasePrintString(rs.getString("N121"),2)
						}
				);
				allRows.add(new PrintRow(RowTyp.LINE));
				addASection(
						new int[]{2050,2051,2052},
						new String[]{
								getReleasePrintString(rs.getString("N133"),3),
								getReleasePrintString(rs.getString("N134"),2)
						}
				);
				// Six values for the title plus six rows. Each slot keeps "---" unless the
				// firmware meets that field's own threshold: 3.3, 4 or 4.2.
				values = new String[6];
				values[0] = printExists(rs.getString("N131").equalsIgnoreCase("T"));
				values[1] = printExists(rs.getString("N132").equalsIgnoreCase("T"));
				values[2] = "---";
				values[3] = "---";
				values[4] = "---";
				values[5] = "---";
				if(firmware > 3.3 || firmware == 0.0) {
					values[5] = printSVPRadioBoxString(rs.getInt("N313"));
				}
				if(firmware >= 4 || firmware == 0.0) {
					// N136 picks which of the two rows shows text 52. Any value other than 101 or
					// 102 shows text 53 on both.
					values[2] = rs.getInt("N136") == 101 ? ReadIni.getText(52) : ReadIni.getText(53);
					values[3] = rs.getInt("N136") == 102 ? ReadIni.getText(52) : ReadIni.getText(53);
				}
				if(firmware >= 4.2 || firmware == 0.0) {
					values[4] = printExists(rs.getString("N137").equalsIgnoreCase("T"));
				}
				addASection(
						new int[]{2273,2053,2054,2047,1696,1921,2048},
						values
				);
			}catch(Exception e){ error.setError( e,false);}
			return 0;
		}
		
		public int printPage(Graphics g, PageFormat pf, int pageIndex){
			return 0;
		}

		private int printSite_1() {
			   
			 try{ 
			 String[] values = new String[]{
					 getReleasePrintString(rs.getString("N222"),5),
					 getReleasePrintString(rs.getString("N223"),5),
					 getReleasePrintString(rs.getString("N224"),6),
					 getReleasePrintString(rs.getString("N225"),6),
					 getReleasePrintString(rs.getString("N230"),7),
					 getReleasePrintString(rs.getString("N231"),7),
					 rs.getString("T230"),
					 rs.getString("T231")					 			 
			 };
			 addASection(
				 new int[]{2063,2055,2056,2057,2058,2059,2060,2061,2062},
				 values	 
			 );
			 values = new String[]{
					 getReleasePrintString(rs.getString("N226"),5),
					 getReleasePrintString(rs.getString("N227"),5),
					 getReleasePrintString(rs.getString("N228"),6),
					 getReleasePrintString(rs.getString("N229"),6),
					 getReleasePrintString(rs.getString("N232"),7),
					 getReleasePrintString(rs.getString("N233"),7),
					 rs.getString("T232"),
					 rs.getString("T233")
					 		 
			 };
			 addASection( 
				 new int[]{2064,2065,2066,2067,2068,2069,2070,2071,2072},
				 values
			 );
			                   
			 allRows.add(new PrintRow(RowTyp.LINE));
			 
			  // Nine values for ten text numbers. values[8] stays "---" when N281 is not 100, 101
			  // or 102.
			  values = new String[]{			 				
						"---",
						"---",
						"---",
						"---",
						"---",
						"---",
						"---",
						"---",
						"---",
				};
			 values[0] = printExists(rs.getString("N127").equalsIgnoreCase("T"));
			 values[1] = printExists(rs.getString("N128").equalsIgnoreCase("T"));
			 values[2] = printExists(rs.getString("N130").equalsIgnoreCase("T"));
			 if(firmware >= 4 || firmware == 0.0) {
				 values[3] = printExists(rs.getString("N272").equalsIgnoreCase("T"));
				 values[4] = printExists(rs.getString("N273").equalsIgnoreCase("T"));
			 }
			 values[5] = getReleasePrintString(rs.getString("N135"),4);
			 values[6] = printExists(rs.getString("N126").equalsIgnoreCase("T"));
			 if(firmware >= 4.3 || firmware == 0.0) {
				 values[7] = printExists(rs.getString("N280").equalsIgnoreCase("T"));
				 if(rs.getInt("N281") == 100) {
					 values[8] = ReadIni.getText(4145);
				 } else if(rs.getInt("N281") == 101) {
					 values[8] = ReadIni.getText(4146);
				 } else if(rs.getInt("N281") == 102) {
					 values[8] = ReadIni.getText(4147);
				 }
			 }
			 
			    addASection(
	              new int[]{2076,2077,2078,2080,1948,1949,2081,2079, 4143, 4148},
	              values
	  	        );
			    
			    values = new String[]{ "---", "---" };
			    if(firmware >= 4 || firmware == 0.0) {
			    	// Exactly one of the two rows is marked when N291 is 100 or 101, and neither
			    	// for any other value.
			    	values[0] = printExists(rs.getInt("N291") == 100);
			    	values[1] = printExists(rs.getInt("N291") == 101);
			    }
			    addASection(
        			new int[]{4517, 4516, 4291}, values
        		); 
			    
			   values = new String[]{			 				
					   "---",
					   "---",
					   "---",
					   "---",
					   "---",
					   "---",
					   "---",
			   };
			   values[0] = printExists(rs.getString("N217").equalsIgnoreCase("T"));
			   values[1] = printExists(rs.getString("N218").equalsIgnoreCase("T"));
			   values[2] = printExists(rs.getString("N219").equalsIgnoreCase("T"));
			   values[3] = printExists(rs.getString("N220").equalsIgnoreCase("T"));
			   // Both branches differ only in the column behind values[6]: N240 for firmware 4.2
			   // and newer, k221 before.
			   if(firmware >= 4.2 || firmware == 0.0) {
				   values[4] = getReleasePrintString(rs.getString("N221"), 9);
				   values[5] = rs.getString("T221");
				   values[6] = rs.getInt("N240") == 100 ? ReadIni.getText(1985) : ReadIni.getText(1986);
			   } else {
				   values[4] = getReleasePrintString(rs.getString("N221"), 9);
				   values[5] = rs.getString("T221");
				   values[6] = rs.getInt("k221") == 100 ? ReadIni.getText(1985) : ReadIni.getText(1986);
			   }
			   addASection(
					new int[]{2001,406,407,408,409,410, 395, 1984},
					values
					);
			
			   values = new String[]{			 				
				   "---",
				   "---",
				   "---",
				   "---",
			   };
             if(firmware >= 4 || firmware == 0.0) {
                 values[0] = getReleasePrintString(rs.getString("N269"),5);
                 values[1] = getReleasePrintString(rs.getString("N270"),5);
                 values[2] = getReleasePrintString(rs.getString("N271"),5); 
			   }
			   if(firmware >= 4.2 || firmware == 0.0) {
				   values[3] = printExists(rs.getString("N279").equalsIgnoreCase("T"));
			   }
			   addASection(
					new int[]{2073, 312, 313,314, 2275},
					values
					);
			
				// Ten values for eleven text numbers. Below firmware 4 all of them stay "---".
				values = new String[]{
						"---",
						"---",
						"---",
						"---",
						"---",
						"---",
						"---",
						"---",
						"---",
						"---",
				};
				if(firmware >= 4 || firmware == 0.0) {
						printAlertLimitation(values);
				}	
				addASection(
						new int[]{2075,244,245,4050,4051,4513,4052,4053,  253, 1112, 1113},
						values
				);
				
				values = new String[]{
						"---",
						"---",
						"---",
						"---",
						"---",
						"---",
						"---",
						"---",
						"---",
						"---",
				};
				if(firmware >= 4 || firmware == 0.0) {
					printAlertQuittierung(values);
				}
				addASection(
						new int[]{4738,244,245,4050,4051,4513,4052,4053,  253, 1112, 1113},
						values
				);
								
			}catch(Exception e){ error.setError( e,false);}
			return 0;
		}
		/**
		 * Returns the plain text when the column is null or cannot be read. Otherwise the name
		 * follows in parentheses, e.g. "Text (Name)".
		 */
		private String getName(int nr, ResultSet p_rs_2, String p_col){
    		String text = ReadIni.getText(nr);
    		String name = "";
			try {
				name = p_rs_2.getString(p_col);
				if(name != null)
	    		   text = ReadIni.getText(nr)+" ("+name+")";
			} catch (SQLException e) {
				// A read error does not propagate. It only goes to the lost-connection check.
				FastSQL.testDatabaseLost(e);
			}
    		return text;
    	}	
	}
}
