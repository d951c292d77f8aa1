package com.dalrato.tmssoft.thread;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.tool.DateAndTime;
import com.dalrato.tmssoft.tool.DayPlan;
import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.WeekPlan;
import java.awt.print.Printable;
import java.sql.ResultSet;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Vector;

/**
 * Printable page source; the rows for a page are collected in allRows before they are printed.
 */
public class ThreadPrintDataTMS extends ThreadWithListener implements Printable{
	/**
	 * All column reads below use the row this result set currently points at, so it must already
	 * be on a row.
	 */
	private ResultSet rs;
	private int address;
	public enum RowTyp{	HEADER,		//Kopf
					STANDARD,	//normale Druckzeile
					STANDARD_2, //zwei Spalten
					STANDARD_3, //drei Spalten
					EMPTY_ROW, 	//leere Zeile
					LINE, 		//Linie 
					SPANE,		//1 Zeile größerer Abstand
					NEXT_PAGE	//darf nur in der Pageausgabe verwendet werden (erzwingt NächsteSeite)
	}
	/**
	 * Static, so every instance records its errors in this one shared ErrorMessage.
	 */
	public static final ErrorMessage error = new ErrorMessage();
	private ArrayList<DayPlan> usedDayPlans;
	private ArrayList<WeekPlan> usedWeekPlans;
	private ArrayList<PrintRow> allRows;
	
	/**
	 * Builds the printout for one device record by appending PrintRow entries to allRows in print
	 * order.
	 */
	private class Es2020PagesFST extends Pages{
		long BeginnSommerzeit = 0, EndeSommerzeit = 0;	
		boolean useSysDef = false, useDSTDef = false, useDST = false;
		/**
		 * All sensor flags start false, so a sensor block is printed only after its flag has been
		 * set to true.
		 */
		boolean Sensor1Exists = false, Sensor2Exists = false, Sensor3Exists = false, Sensor4Exists = false, Sensor5Exists = false;
		boolean Sensor6Exists = false, Sensor7Exists = false, Sensor8Exists = false;
		
		/**
		 * Appends every section of the first page in a fixed order; each section is followed by a
		 * LINE row that separates it from the next.
		 */
		@SuppressWarnings("unused")
		private int printSite_1(){
			// Any exception in this block, including one from a null column, stops adding further
			// rows; rows added before it stay in allRows.
			try {
				
				String[] values = new String[1];
				// JDBC getInt returns 0 for SQL NULL, so a missing value selects the first text;
				// any nonzero value, negative too, selects the second.
				if(rs.getInt("N120") == 0)
					values[0] = ReadIni.getText(4848);
				else
					values[0] = ReadIni.getText(4849);
				// In every section the id array has one more entry than the values array, e.g. 2
				// ids for 1 value here and 11 ids for 10 values below.
				addASection(new int[]{9003,9005}, values);
				
				values = new String[1];
				if(rs.getInt("N128") == 0)
					values[0] = ReadIni.getText(4856);
				else
					values[0] = ReadIni.getText(4857);
				addASection(new int[]{9004,9006}, values);
				
				// The values must stay in the same order as the label ids that follow the first
				// id; inserting one shifts every later label.
				addASection(new int[]{9007,4837,4803,4807,5321,4836,6175,6173,6272,6174,9100},
						new String[]{getReleasePrintString(rs.getString("N117"),112),	
									 getReleasePrintString(rs.getString("N105"),46),
									 getReleasePrintString(rs.getString("N106"),47),
									 printExists(rs.getString("N112").equalsIgnoreCase("1")),
									 printExists(rs.getString("N115").equalsIgnoreCase("1")),
									 getReleasePrintString(rs.getString("N81"),124),
									 getReleasePrintString(rs.getString("N122"),125),
									 printExists(rs.getString("N46").equalsIgnoreCase("1")),
									 rs.getString("N80"),
									 getReleasePrintString(rs.getString("N68"),159)});
				
				addASection(new int[]{9009,9187,4833,4835},
							new String[]{rs.getString("N125"),
										 printExists(rs.getString("N114").equalsIgnoreCase("1")),
										 printExists(rs.getString("N129").equalsIgnoreCase("1"))});
				allRows.add(new PrintRow(RowTyp.LINE));
				
				addASection(new int[]{9099,9102,9101,9103},
						new String[]{printExists(rs.getString("N40").equalsIgnoreCase("1")),
									 rs.getString("N70"),
									 printExists(rs.getString("N41").equalsIgnoreCase("1"))});
				allRows.add(new PrintRow(RowTyp.LINE));
				

				// a mode is only printed when its value is above 9
				String Mode1 = "";
				String Mode2 = "";
				String Mode3 = "";
				String Mode4 = "";														
				// A NULL column reads as 0 here, so its mode text is left empty.
				if(rs.getInt("n247") <= 9){
					// The empty string still fills the slot so Mode2 to Mode4 stay aligned with
					// their labels.
					Mode1 = "";
				}
				else{
					Mode1 = getReleasePrintString(rs.getString("n251"),119);
				}				
				if(rs.getInt("n248") <= 9){
					Mode2 = "";
				}
				else{
					Mode2 = getReleasePrintString(rs.getString("n252"),119);
				}	
				if(rs.getInt("n249") <= 9){
					Mode3 = "";
				}
				else{
					Mode3 = getReleasePrintString(rs.getString("n253"),119);
				}	
				if(rs.getInt("n250") <= 9){
					Mode4 = "";
				}
				else{
					Mode4 = getReleasePrintString(rs.getString("n254"),119);
				}			
						 
				// The four empty Mode strings still take their places, so the section always has 9
				// values for its 10 ids.
				addASection(new int[]{9154,6157,6144,6145,6146,6147,9014,9015,9016,9017},
						new String[]{getReleasePrintString(rs.getString("n246"),121),
									 getReleasePrintString(rs.getString("n247"),118),
									 getReleasePrintString(rs.getString("n248"),118),
									 getReleasePrintString(rs.getString("n249"),118),
									 getReleasePrintString(rs.getString("n250"),118),
									 Mode1,Mode2,Mode3,Mode4});
																										
				addASection(new int[]{9155,6157,265,266,267,268,9022,9023,9024,9025,6107,6108,6109,6110},
						new String[]{
									 getReleasePrintString(rs.getString("n256"),122),
									 getReleasePrintString(rs.getString("n140"),171), //pool temp
									 getReleasePrintString(rs.getString("n141"),171), 
									 getReleasePrintString(rs.getString("n102"),171),
									 getReleasePrintString(rs.getString("n103"),171),
									 getReleasePrintString(rs.getString("n172"),120),
									 getReleasePrintString(rs.getString("n173"),120),
									 getReleasePrintString(rs.getString("n174"),120),
									 getReleasePrintString(rs.getString("n175"),120),
									 getReleasePrintString(rs.getString("n104"),172),
									 getReleasePrintString(rs.getString("n145"),172),
									 getReleasePrintString(rs.getString("n146"),172),
									 getReleasePrintString(rs.getString("n147"),172)});
				allRows.add(new PrintRow(RowTyp.LINE));
				
							
				addASection(new int[]{9168,6157,6163,6164,6165,6166},
						new String[]{getReleasePrintString(rs.getString("n213"),166),//entering pressure
									 getReleasePrintString(rs.getString("n207"),168),//Auf Temp1
									 getReleasePrintString(rs.getString("n208"),169),	
									 getReleasePrintString(rs.getString("n205"),168),
									 getReleasePrintString(rs.getString("n206"),169)});
				allRows.add(new PrintRow(RowTyp.LINE));
				
				// The eight sensor blocks share one label list and differ only in heading id and
				// column names.
				if(Sensor1Exists == true){
					// n412 comes before n411 to match the label order 8467 then 8466 and the
					// release ids 152 then 151; swap them together or not at all.
					addASection(new int[]{9042,395,9198,8456,8457,8458,8459,8460,8461,8462,8465,8467,8466,8468,8470},
							new String[]{rs.getString("t501"),
										 rs.getString("t45"),//Return Line Sensor
										 getReleasePrintString(rs.getString("n401"),141),//Dead bandwidh
										 getReleasePrintString(rs.getString("n402"),142),
										 getReleasePrintString(rs.getString("n403"),143),
										 getReleasePrintString(rs.getString("n404"),144),
										 getReleasePrintString(rs.getString("n405"),145),
										 getReleasePrintString(rs.getString("n406"),146),
										 getReleasePrintString(rs.getString("n407"),147),
										 getReleasePrintString(rs.getString("n410"),150),//I Adjustment Period
										 getReleasePrintString(rs.getString("n412"),152),
										 getReleasePrintString(rs.getString("n411"),151),
										 getReleasePrintString(rs.getString("n413"),153),
										 getReleasePrintString(rs.getString("n414"),154)});
					allRows.add(new PrintRow(RowTyp.LINE));
				}
				
				if(Sensor2Exists == true){
					addASection(new int[]{9043,395,9198,8456,8457,8458,8459,8460,8461,8462,8465,8467,8466,8468,8470},
							new String[]{rs.getString("t502"),
							 			 rs.getString("t46"),//Return Line Sensor
							 			 getReleasePrintString(rs.getString("n420"),141),//Dead bandwidh
										 getReleasePrintString(rs.getString("n421"),142),
										 getReleasePrintString(rs.getString("n422"),143),
										 getReleasePrintString(rs.getString("n423"),144),
										 getReleasePrintString(rs.getString("n424"),145),
										 getReleasePrintString(rs.getString("n430"),146),
										 getReleasePrintString(rs.getString("n431"),147),
										 getReleasePrintString(rs.getString("n434"),150),//I Adjustment Period: Min
										 getReleasePrintString(rs.getString("n441"),152),
										 getReleasePrintString(rs.getString("n440"),151),
										 getReleasePrintString(rs.getString("n442"),153),
										 getReleasePrintString(rs.getString("n443"),154)});
					allRows.add(new PrintRow(RowTyp.LINE));
				}
				
				if(Sensor3Exists == true){
					addASection(new int[]{9044,395,9198,8456,8457,8458,8459,8460,8461,8462,8465,8467,8466,8468,8470},//Sensor3 
							new String[]{rs.getString("t503"),
										 rs.getString("t49"),//Return Line Sensor
										 getReleasePrintString(rs.getString("n444"),141),//Dead bandwidh
										 getReleasePrintString(rs.getString("n450"),142),
										 getReleasePrintString(rs.getString("n451"),143),
										 getReleasePrintString(rs.getString("n452"),144),
										 getReleasePrintString(rs.getString("n453"),145),
										 getReleasePrintString(rs.getString("n454"),146),
										 getReleasePrintString(rs.getString("n455"),147),
										 getReleasePrintString(rs.getString("n458"),150),//I Adjustment Period: Min
										 getReleasePrintString(rs.getString("n460"),152),
										 getReleasePrintString(rs.getString("n459"),151),
										 getReleasePrintString(rs.getString("n461"),153),
										 getReleasePrintString(rs.getString("n462"),154)});
					allRows.add(new PrintRow(RowTyp.LINE));
					}
				
				if(Sensor4Exists == true){	
					addASection(new int[]{9045,395,9198,8456,8457,8458,8459,8460,8461,8462,8465,8467,8466,8468,8470},//Sensor4
							new String[]{rs.getString("t504"),
										 rs.getString("t50"),//Return Line Sensor
										 getReleasePrintString(rs.getString("n463"),141),//Dead bandwidh
										 getReleasePrintString(rs.getString("n464"),142),
										 getReleasePrintString(rs.getString("n465"),143),
										 getReleasePrintString(rs.getString("n466"),144),
										 getReleasePrintString(rs.getString("n467"),145),
										 getReleasePrintString(rs.getString("n468"),146),
										 getReleasePrintString(rs.getString("n469"),147),
										 getReleasePrintString(rs.getString("n472"),150),//I Adjustment Period: Min
										 getReleasePrintString(rs.getString("n474"),152),
										 getReleasePrintString(rs.getString("n473"),151),
										 getReleasePrintString(rs.getString("n480"),153),
										 getReleasePrintString(rs.getString("n481"),154)});
					allRows.add(new PrintRow(RowTyp.LINE));
					}
				
				if(Sensor5Exists == true){
					addASection(new int[]{9046,395,9198,8456,8457,8458,8459,8460,8461,8462,8465,8467,8466,8468,8470},//Sensor5
							new String[]{rs.getString("t505"),
										 rs.getString("t53"),//Return Line Sensor
										 getReleasePrintString(rs.getString("n482"),141),//Dead bandwidh
										 getReleasePrintString(rs.getString("n483"),142),
										 getReleasePrintString(rs.getString("n484"),143),
										 getReleasePrintString(rs.getString("n500"),144),
										 getReleasePrintString(rs.getString("n501"),145),
										 getReleasePrintString(rs.getString("n502"),146),
										 getReleasePrintString(rs.getString("n505"),149),
										 getReleasePrintString(rs.getString("n506"),150),//I Adjustment Period: Min
										 getReleasePrintString(rs.getString("n508"),152),
										 getReleasePrintString(rs.getString("n507"),151),
										 getReleasePrintString(rs.getString("n509"),153),
										 getReleasePrintString(rs.getString("n510"),154)});
					allRows.add(new PrintRow(RowTyp.LINE));
				}
				
				
				if(Sensor6Exists == true){	
					addASection(new int[]{9047,395,9198,8456,8457,8458,8459,8460,8461,8462,8465,8467,8466,8468,8470},//Sensor6
							new String[]{rs.getString("t506"),
										 rs.getString("t54"),//Return Line Sensor
										 getReleasePrintString(rs.getString("n511"),141),//Dead bandwidh
										 getReleasePrintString(rs.getString("n512"),142),
										 getReleasePrintString(rs.getString("n513"),143),
										 getReleasePrintString(rs.getString("n514"),144),
										 getReleasePrintString(rs.getString("n520"),145),
										 getReleasePrintString(rs.getString("n521"),146),
										 getReleasePrintString(rs.getString("n524"),149),
										 getReleasePrintString(rs.getString("n530"),150),//I Adjustment Period: Min
										 getReleasePrintString(rs.getString("n532"),152),
										 getReleasePrintString(rs.getString("n531"),151),
										 getReleasePrintString(rs.getString("n533"),153),
										 getReleasePrintString(rs.getString("n534"),154)});
				    allRows.add(new PrintRow(RowTyp.LINE));
				}
				
				if(Sensor7Exists == true){
					addASection(new int[]{9048,395,9198,8456,8457,8458,8459,8460,8461,8462,8465,8467,8466,8468,8470},//Sensor7
							new String[]{rs.getString("t507"),
										 rs.getString("t57"),//Return Line Sensor
										 getReleasePrintString(rs.getString("n540"),141),//Dead bandwidh
										 getReleasePrintString(rs.getString("n541"),142),
										 getReleasePrintString(rs.getString("n542"),143),
										 getReleasePrintString(rs.getString("n543"),144),
										 getReleasePrintString(rs.getString("n544"),145),
										 getReleasePrintString(rs.getString("n550"),146),
										 getReleasePrintString(rs.getString("n553"),149),
										 getReleasePrintString(rs.getString("n554"),150),//I Adjustment Period: Min
										 getReleasePrintString(rs.getString("n561"),152),
										 getReleasePrintString(rs.getString("n560"),151),
										 getReleasePrintString(rs.getString("n562"),153),
										 getReleasePrintString(rs.getString("n563"),154)});
				    allRows.add(new PrintRow(RowTyp.LINE));
				}

													   	
					if(Sensor8Exists == true){
						addASection(new int[]{9049,395,9198,8456,8457,8458,8459,8460,8461,8462,8465,8467,8466,8468,8470},//Sensor8
								new String[]{rs.getString("t508"),
											 rs.getString("t58"),//Return Line Sensor
											 getReleasePrintString(rs.getString("n564"),141),//Dead bandwidh
											 getReleasePrintString(rs.getString("n570"),142),
											 getReleasePrintString(rs.getString("n571"),143),
											 getReleasePrintString(rs.getString("n572"),144),
											 getReleasePrintString(rs.getString("n573"),145),
											 getReleasePrintString(rs.getString("n574"),146),
											 getReleasePrintString(rs.getString("n582"),149),
											 getReleasePrintString(rs.getString("n583"),150),//I Adjustment Period: Min
											 getReleasePrintString(rs.getString("n600"),152),
											 getReleasePrintString(rs.getString("n584"),151),
											 getReleasePrintString(rs.getString("n601"),153),
											 getReleasePrintString(rs.getString("n602"),154)});
						
					    allRows.add(new PrintRow(RowTyp.LINE));
					}
			
				addASection(new int[]{9041,4876,4877,4878,4881,4882,6111,4883,4879,8637,8638},
						new String[]{rs.getString("N240"),
									 rs.getString("N241"),
									 rs.getString("N192"),
									 rs.getString("N242"),
									 rs.getString("N195"),
									 rs.getString("N47"),
									 rs.getString("N48"),
									 rs.getString("N193"),
									 getReleasePrintString(rs.getString("n194"),156),//Group Of All DHW Tanks
									 getReleasePrintString(rs.getString("n196"),157)});//Set Group Of All DHW Tanks
				allRows.add(new PrintRow(RowTyp.LINE));
				
				// The comparison ignores case, so "t" also turns the switch on; the same flag is
				// passed to printWeekPlans below.
				boolean pcTimeSwitch = rs.getString("K412").equalsIgnoreCase("T");
				addASection(new int[]{9028,4297},//Time synch from PC
						new String[]{printExists(pcTimeSwitch)});
				allRows.add(new PrintRow(RowTyp.LINE));
				
			
				// The date is printed day first with four-digit year, and the time below in
				// 24-hour form with seconds.
				DateTimeFormatter dtf = DateTimeFormatter.ofPattern("dd.MM.yyyy");
		
				LocalDate localDate = LocalDate.now();
				LocalDateTime localDateTime = LocalDateTime.now();

				DateTimeFormatter tf = DateTimeFormatter.ofPattern("HH:mm:ss");
				
				addASection(new int[]{9036,363,364}, //current date // time
						new String[]{dtf.format(localDate) ,tf.format(localDateTime)});
				allRows.add(new PrintRow(RowTyp.LINE));
				
				DateAndTime dtBeginnSommerzeit = new DateAndTime();
				DateAndTime dtEndeSommerzeit = new DateAndTime();
				
				addASection(new int[]{9037,360,359,361,362},//DST
						new String[]{printExists(useDST),printExists(useDSTDef),dtBeginnSommerzeit.getStringDate(BeginnSommerzeit),dtEndeSommerzeit.getStringDate(EndeSommerzeit),printExists(useSysDef)});
				allRows.add(new PrintRow(RowTyp.LINE));

				WeekPlan weekPlan = DbTool.loadWeekPlan(address);
				String weekDesc = weekPlan.getDescription();
				String[] strings = new String[]{weekDesc};
				// Both lists are replaced on every call, so plans from an earlier run do not carry
				// over, and the loaded week plan is always the first entry in usedWeekPlans.
				usedDayPlans = new ArrayList<DayPlan>();
				usedWeekPlans = new ArrayList<WeekPlan>();
				// The lists are filled before printWeekPlans runs further down.
				usedWeekPlans.add(weekPlan);
				
				addASection(new int[]{9030,346},//weekplan
	   					strings);   	
				allRows.add(new PrintRow(RowTyp.LINE));
				
				Vector<String> col_1 = new Vector<String>();
				Vector<String> col_2 = new Vector<String>();
				Vector<String> col_3 = new Vector<String>();

				getHolidaysArray(col_1, col_2, col_3);		       
				addASection(9031,  col_1, col_2, col_3);             
				allRows.add(new PrintRow(RowTyp.LINE));
		       
				// The same vectors are reused for the second section, so they must be emptied
				// first or the holiday entries would be printed again under 9032.
				col_1.clear();
				col_2.clear();
				col_3.clear();
				getFerien(col_1, col_2, col_3); 
				addASection(9032, col_1, col_2, col_3);
               			     				
				allRows.add(new PrintRow(RowTyp.LINE));				
				printWeekPlans(pcTimeSwitch, 0);   			
	
				addASection(new int[] {9029,4289,5118},//Bypass on master
					new String[]{
						getReleasePrintString(rs.getString("n133"),39),
						getReleasePrintString(rs.getString("n134"),39)});
				allRows.add(new PrintRow(RowTyp.LINE));
			
				addASection(new int[]{9034,4880,4709,9188,4727,4874,9150},				
							new String[]{ printDatum( rs.getLong("N189")),
										  printDatum(rs.getLong("N190")),
										  rs.getString("N191"),
										  rs.getString("N198"),
										  printExists(rs.getString("N197").equalsIgnoreCase("1")),
										  getReleasePrintString(rs.getString("n11"),161)});
				allRows.add(new PrintRow(RowTyp.LINE));
				
			}
			catch(Exception e){
				// The error is recorded and not rethrown, so the page is still reported as
				// existing with whatever rows were added.
				error.setError(e, false);
			}
		    // Returned on every path, including after an exception, so this method never reports
		    // NO_SUCH_PAGE.
		    return Printable.PAGE_EXISTS;
		}
	}
}
