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

public class ThreadPrintDataTMS extends ThreadWithListener implements Printable {
	private ResultSet rs;
	private int address;
	
	/**
	 * Static, so one ErrorMessage is shared by every instance of this class.
	 */
	public static final ErrorMessage error = new ErrorMessage();
	private ArrayList<DayPlan> usedDayPlans;
	private ArrayList<WeekPlan> usedWeekPlans;
	private ArrayList<PrintRow> allRows;
	
	// Printer
	public enum RowTyp {HEADER, STANDARD, STANDARD_2, STANDARD_3, EMPTY_ROW, LINE, SPANE, NEXT_PAGE};
	
	/**
	 * The sensor flags all start false. A sensor section is printed only for a flag that is true
	 * when printSite_1 runs, and each printed section is followed by a LINE row.
	 */
	private class Es2020PagesSTANDARD extends Pages {
		/**
		 * Both are passed to getStringDate below. With the default 0, that call receives 0.
		 */
		long BeginnSommerzeit = 0;
		long EndeSommerzeit = 0;
		boolean useSysDef = false;
		boolean useDSTDef = false;
		boolean useDST = false;
		boolean Sensor1Exists = false;
		boolean Sensor2Exists = false;
		boolean Sensor3Exists = false;
		boolean Sensor4Exists = false;
		boolean Sensor5Exists = false;
		boolean Sensor6Exists = false;
		boolean Sensor7Exists = false;
		boolean Sensor8Exists = false;
		
		/**
		 * Appends this page's rows to allRows in print order, reading from the current row of rs.
		 * A LINE row closes each section.
		 */
		private int printSite_1() {

			try {

				String[] values = new String[1];
				

				// getInt returns 0 for an SQL NULL, so a NULL in N120 prints text 4848.
				if (rs.getInt("N120") == 0) {
					values[0] = ReadIni.getText(4848);
				} else {
					values[0] = ReadIni.getText(4849);
				}
				addASection(new int[] { 9003, 9005 }, values);

				// Allocating a new array, not assigning values[0] again, leaves the array handed
				// to the first section unchanged.
				values = new String[1];
			

				if (rs.getInt("N128") == 0) {
					values[0] = ReadIni.getText(4856);
				} else {
					values[0] = ReadIni.getText(4857);
				}
				addASection(new int[] { 9004, 9006 }, values);
				
				// The id array has one more entry than the value array here (10 ids, 9 values).
				// Keep both in step when adding or removing a field.
				addASection(new int[] { 9007, 4837, 4803, 4807, 5321, 4836, 6175, 6173, 6272, 6174 },	// StringOutput
						new String[] { getReleasePrintString(rs.getString("N117"),112), getReleasePrintString(rs.getString("N105"),46),
								getReleasePrintString(rs.getString("N106"),47), printExists(rs.getString("N112").equalsIgnoreCase("1")),
								printExists(rs.getString("N115").equalsIgnoreCase("1")),
								getReleasePrintString(rs.getString("N81"),124),
								
								getReleasePrintString(rs.getString("N122"),125),
								printExists(rs.getString("N46").equalsIgnoreCase("1")),
								
								rs.getString("N80") });
				

				addASection(new int[] { 9008, 4820, 4826, 4821, 6268 },	// StringOutput
						new String[] { rs.getString("N110"), printExists(rs.getString("N123").equalsIgnoreCase("1")), getReleasePrintString(rs.getString("N111"),49), getReleasePrintString(rs.getString("N109"),128) });

				addASection(new int[] { 9009, 9187, 4833, 4835 },
						new String[] {rs.getString("N125"), printExists(rs.getString("N114").equalsIgnoreCase("1")), printExists(rs.getString("N129").equalsIgnoreCase("1")) });
				
				allRows.add(new PrintRow(RowTyp.LINE));
				
				// a mode text is only printed for mode values above 9
				String Mode1 = "";
				String Mode2 = "";
				String Mode3 = "";
				String Mode4 = "";

				// A NULL mode value also reads as 0 here, and so gets an empty mode text.
				if (rs.getInt("n247") <= 9) { Mode1 = ""; }
				else { Mode1 = getReleasePrintString(rs.getString("n251"),119); }

				if (rs.getInt("n248") <= 9) { Mode2 = ""; }
				else { Mode2 = getReleasePrintString(rs.getString("n252"),119); }

				if (rs.getInt("n249") <= 9) { Mode3 = ""; }
				else { Mode3 = getReleasePrintString(rs.getString("n253"),119); }

				if (rs.getInt("n250") <= 9) { Mode4 = ""; }
				else { Mode4 = getReleasePrintString(rs.getString("n254"),119); }

				// The four raw mode values come first, then their texts Mode1 to Mode4 under ids
				// 9014 to 9017, in the same order.
				addASection(new int[]{ 9154, 6157, 6144, 6145, 6146, 6147, 9014, 9015, 9016, 9017},	// StringOutput
						new String[] { getReleasePrintString(rs.getString("n246"),203),
									   getReleasePrintString(rs.getString("n247"),170),	//	Mode_1
									   getReleasePrintString(rs.getString("n248"),170),	//	Mode_2
									   getReleasePrintString(rs.getString("n249"),170),	//	Mode_3
									   getReleasePrintString(rs.getString("n250"),170),	//	Mode_4
									   Mode1,
									   Mode2,
									   Mode3,
									   Mode4
								});
								
				addASection(new int[]{ 9155, 6157,
								265,
								266,
								267,
								268,
								9022, 9023, 9024, 9025,
								6107, 6108, 6109, 6110},	// StringOutput
						new String[] { getReleasePrintString(rs.getString("n256"),122),
									   getReleasePrintString(rs.getString("n140"),173),
									   getReleasePrintString(rs.getString("n141"),173),
									   getReleasePrintString(rs.getString("n102"),173),
									   getReleasePrintString(rs.getString("n103"),173),
									   getReleasePrintString(rs.getString("n172"),120),
									   getReleasePrintString(rs.getString("n173"),120),
									   getReleasePrintString(rs.getString("n174"),120),
									   getReleasePrintString(rs.getString("n175"),120),
									   getReleasePrintString(rs.getString("n104"),174),
									   getReleasePrintString(rs.getString("n145"),174),
									   getReleasePrintString(rs.getString("n146"),174),
									   getReleasePrintString(rs.getString("n147"),174),
								});	
				allRows.add(new PrintRow(RowTyp.LINE));

				addASection(new int[]{ 9168, 6157, 6163, 6164, 6165, 6166 },	// StringOutput
						new String[] { getReleasePrintString(rs.getString("n213"),166),
									   getReleasePrintString(rs.getString("n207"),162),
									   getReleasePrintString(rs.getString("n208"),163),
									   getReleasePrintString(rs.getString("n205"),162),
									   getReleasePrintString(rs.getString("n206"),163),
								});
				allRows.add(new PrintRow(RowTyp.LINE));
				

				if (Sensor1Exists) {
					// Label 8467 comes before 8466, matching value code 152 before 151 (columns
					// n412 before n411). Reorder labels and values together, or the texts go under
					// the wrong headings.
					addASection(new int[] {9042, 395, 9198, 8456,8457,8458,8459,8460,8461,8462,8465,8467,8466,8468, 8470},	// StringOutput
										new String[] {rs.getString("t501"), rs.getString("t45"), getReleasePrintString(rs.getString("n401"),141), getReleasePrintString(rs.getString("n402"),142), getReleasePrintString(rs.getString("n403"),143), getReleasePrintString(rs.getString("n404"),144), getReleasePrintString(rs.getString("n405"),145), getReleasePrintString(rs.getString("n406"),146), getReleasePrintString(rs.getString("n407"),147), getReleasePrintString(rs.getString("n410"),150), getReleasePrintString(rs.getString("n412"),152), getReleasePrintString(rs.getString("n411"),151), getReleasePrintString(rs.getString("n413"),153), getReleasePrintString(rs.getString("n414"),154) });
					allRows.add(new PrintRow(RowTyp.LINE));
				}
				
				if (Sensor2Exists) {
					addASection(new int[] {9043, 395, 9198, 8456,8457,8458,8459,8460,8461,8462,8465,8467,8466,8468, 8470},	// StringOutput
										new String[] {rs.getString("t502"), rs.getString("t46"), getReleasePrintString(rs.getString("n420"),141), getReleasePrintString(rs.getString("n421"),142), getReleasePrintString(rs.getString("n422"),143), getReleasePrintString(rs.getString("n423"),144), getReleasePrintString(rs.getString("n424"),145), getReleasePrintString(rs.getString("n430"),146), getReleasePrintString(rs.getString("n431"),147), getReleasePrintString(rs.getString("n434"),150), getReleasePrintString(rs.getString("n441"),152), getReleasePrintString(rs.getString("n440"),151), getReleasePrintString(rs.getString("n442"),153), getReleasePrintString(rs.getString("n443"),154) });
					allRows.add(new PrintRow(RowTyp.LINE));
				}
				
				if (Sensor3Exists) {
					addASection(new int[] {9044, 395, 9198, 8456,8457,8458,8459,8460,8461,8462,8465,8467,8466,8468, 8470},	// StringOutput
										new String[] {rs.getString("t503"), rs.getString("t49"), getReleasePrintString(rs.getString("n444"),141), getReleasePrintString(rs.getString("n450"),142), getReleasePrintString(rs.getString("n451"),143), getReleasePrintString(rs.getString("n452"),144), getReleasePrintString(rs.getString("n453"),145), getReleasePrintString(rs.getString("n454"),146), getReleasePrintString(rs.getString("n455"),147), getReleasePrintString(rs.getString("n458"),150), getReleasePrintString(rs.getString("n460"),152), getReleasePrintString(rs.getString("n459"),151), getReleasePrintString(rs.getString("n461"),153), getReleasePrintString(rs.getString("n462"),154) });
					allRows.add(new PrintRow(RowTyp.LINE));
				}
				
				if (Sensor4Exists) {
					addASection(new int[] {9045, 395, 9198, 8456,8457,8458,8459,8460,8461,8462,8465,8467,8466,8468, 8470},	// StringOutput
										new String[] {rs.getString("t504"), rs.getString("t50"), getReleasePrintString(rs.getString("n463"),141), getReleasePrintString(rs.getString("n464"),142), getReleasePrintString(rs.getString("n465"),143), getReleasePrintString(rs.getString("n466"),144), getReleasePrintString(rs.getString("n467"),145), getReleasePrintString(rs.getString("n468"),146), getReleasePrintString(rs.getString("n469"),147), getReleasePrintString(rs.getString("n472"),150), getReleasePrintString(rs.getString("n474"),152), getReleasePrintString(rs.getString("n473"),151), getReleasePrintString(rs.getString("n480"),153), getReleasePrintString(rs.getString("n481"),154) });
					allRows.add(new PrintRow(RowTyp.LINE));
				}
				
				if (Sensor5Exists) {
					// Sensors 5 to 8 pass code 149 in the seventh value position, where sensors 1
					// to 4 pass 147.
					addASection(new int[] {9046, 395, 9198, 8456,8457,8458,8459,8460,8461,8462,8465,8467,8466,8468, 8470},	// StringOutput
										new String[] {rs.getString("t505"), rs.getString("t53"), getReleasePrintString(rs.getString("n482"),141), getReleasePrintString(rs.getString("n483"),142), getReleasePrintString(rs.getString("n484"),143), getReleasePrintString(rs.getString("n500"),144), getReleasePrintString(rs.getString("n501"),145), getReleasePrintString(rs.getString("n502"),146), getReleasePrintString(rs.getString("n505"),149), getReleasePrintString(rs.getString("n506"),150), getReleasePrintString(rs.getString("n508"),152), getReleasePrintString(rs.getString("n507"),151), getReleasePrintString(rs.getString("n509"),153), getReleasePrintString(rs.getString("n510"),154) });
					allRows.add(new PrintRow(RowTyp.LINE));
				}
				
				if (Sensor6Exists) {
					addASection(new int[] {9047, 395, 9198, 8456,8457,8458,8459,8460,8461,8462,8465,8467,8466,8468, 8470},	// StringOutput
										new String[] {rs.getString("t506"), rs.getString("t54"), getReleasePrintString(rs.getString("n511"),141), getReleasePrintString(rs.getString("n512"),142), getReleasePrintString(rs.getString("n513"),143), getReleasePrintString(rs.getString("n514"),144), getReleasePrintString(rs.getString("n520"),145), getReleasePrintString(rs.getString("n521"),146), getReleasePrintString(rs.getString("n524"),149), getReleasePrintString(rs.getString("n530"),150), getReleasePrintString(rs.getString("n532"),152), getReleasePrintString(rs.getString("n531"),151), getReleasePrintString(rs.getString("n533"),153), getReleasePrintString(rs.getString("n534"),154) });
					allRows.add(new PrintRow(RowTyp.LINE));
				}
				
				if (Sensor7Exists) {
					addASection(new int[] {9048, 395, 9198, 8456,8457,8458,8459,8460,8461,8462,8465,8467,8466,8468, 8470},	// StringOutput
										new String[] {rs.getString("t507"), rs.getString("t57"), getReleasePrintString(rs.getString("n540"),141), getReleasePrintString(rs.getString("n541"),142), getReleasePrintString(rs.getString("n542"),143), getReleasePrintString(rs.getString("n543"),144), getReleasePrintString(rs.getString("n544"),145), getReleasePrintString(rs.getString("n550"),146), getReleasePrintString(rs.getString("n553"),149), getReleasePrintString(rs.getString("n554"),150), getReleasePrintString(rs.getString("n561"),152), getReleasePrintString(rs.getString("n560"),151), getReleasePrintString(rs.getString("n562"),153), getReleasePrintString(rs.getString("n563"),154) });
					allRows.add(new PrintRow(RowTyp.LINE));
				}
				
				if (Sensor8Exists) {
					addASection(new int[] {9049, 395, 9198, 8456,8457,8458,8459,8460,8461,8462,8465,8467,8466,8468, 8470},	// StringOutput
										new String[] {rs.getString("t508"), rs.getString("t58"), getReleasePrintString(rs.getString("n564"),141), getReleasePrintString(rs.getString("n570"),142), getReleasePrintString(rs.getString("n571"),143), getReleasePrintString(rs.getString("n572"),144), getReleasePrintString(rs.getString("n573"),145), getReleasePrintString(rs.getString("n574"),146), getReleasePrintString(rs.getString("n582"),149), getReleasePrintString(rs.getString("n583"),150), getReleasePrintString(rs.getString("n600"),152), getReleasePrintString(rs.getString("n584"),151), getReleasePrintString(rs.getString("n601"),153), getReleasePrintString(rs.getString("n602"),154) });
					allRows.add(new PrintRow(RowTyp.LINE));
				}
										
				addASection(new int[] {9041, 4876, 4877, 4878, 4881, 4882, 6111, 4883, 4879, 8637, 8638},	// StringOutput
									new String[] {rs.getString("N240"), rs.getString("N241"), rs.getString("N192"), rs.getString("N242"), rs.getString("N195"), rs.getString("N47"), rs.getString("N48"), rs.getString("N193"), getReleasePrintString(rs.getString("n194"),156), getReleasePrintString(rs.getString("n196"),157) });
				allRows.add(new PrintRow(RowTyp.LINE));
				

				// Only "T", in any case, turns pcTimeSwitch on. The same flag is printed here and
				// later passed to printWeekPlans.
				boolean pcTimeSwitch = rs.getString("K412").equalsIgnoreCase("T");
				

				addASection(new int[] {9028, 4297},	// StringOutput
										new String[] {printExists(pcTimeSwitch)});
				allRows.add(new PrintRow(RowTyp.LINE));

				// current date and time
				DateTimeFormatter dtf = DateTimeFormatter.ofPattern("dd.MM.yyyy");  
				LocalDate localDate = LocalDate.now();
				LocalDateTime localDateTime = LocalDateTime.now();
				DateTimeFormatter tf = DateTimeFormatter.ofPattern("HH:mm:ss");
				addASection(new int[] {9036, 363, 364},	// StringOutput
										new String[] {dtf.format(localDate), tf.format(localDateTime)});
				allRows.add(new PrintRow(RowTyp.LINE));

				
				// Sommer- oder Winterzeit
				DateAndTime dtBeginnSommerzeit = new DateAndTime();
				DateAndTime dtEndeSommerzeit = new DateAndTime();
				addASection(new int[] {9037, 360, 359, 361, 362},	// StringOutput
									new String[] {printExists(useDST), printExists(useDSTDef), dtBeginnSommerzeit.getStringDate(BeginnSommerzeit), dtEndeSommerzeit.getStringDate(EndeSommerzeit), printExists(useSysDef)} );
				allRows.add(new PrintRow(RowTyp.LINE));

				// Wochenplan
				WeekPlan weekPlan = DbTool.loadWeekPlan(address);
				String weekDesc = weekPlan.getDescription();
				String[] strings = {weekDesc};



				// Both lists are recreated on every build, before printWeekPlans runs, so plans
				// from an earlier build do not carry over. If an exception occurs above this
				// point, they keep their previous contents.
				usedDayPlans = new ArrayList<DayPlan>();
				usedWeekPlans = new ArrayList<WeekPlan>();
				usedWeekPlans.add(weekPlan);


				addASection(new int[] {9030, 346},	// StringOutput
									strings);
				allRows.add(new PrintRow(RowTyp.LINE));

				// Feiertage
				Vector<String> col_1 = new Vector<String>();
				Vector<String> col_2 = new Vector<String>();
				Vector<String> col_3 = new Vector<String>();
				getHolidaysArray(col_1, col_2, col_3);
				addASection( 9031 , col_1, col_2, col_3 );
				allRows.add(new PrintRow(RowTyp.LINE));

				// Ferien
				col_1.clear();
				col_2.clear();
				col_3.clear();
				getFerien(col_1, col_2, col_3);
				addASection( 9032 , col_1, col_2, col_3 );
				allRows.add(new PrintRow(RowTyp.LINE));
				


				// Wochenpläne
				printWeekPlans( pcTimeSwitch, 0 );

				addASection(new int[]{9029, 4289, 5118},
						new String[]{getReleasePrintString(rs.getString("n133"),39), getReleasePrintString(rs.getString("n134"),39)});
				allRows.add(new PrintRow(RowTyp.LINE));

				// getLong also returns 0 for NULL, so printDatum receives 0 for an empty N189 or
				// N190.
				addASection(new int[]{9034, 4880, 4709, 9188, 4727, 4874, 9150},	// StringOutput
						new String[] {printDatum(rs.getLong("N189")), printDatum(rs.getLong("N190")), rs.getString("N191"), rs.getString("N198"), printExists(rs.getString("N197").equalsIgnoreCase("1")), getReleasePrintString(rs.getString("n11"),161) });
				allRows.add(new PrintRow(RowTyp.LINE));





			} catch (Exception e) 	{ error.setError(e, false); };

			return PAGE_EXISTS;
		}
		

	}
	
}
