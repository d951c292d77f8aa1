package com.dalrato.tmssoft.thread;

import GUI.Globals;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.layout.data.WeekPlans;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.DayPlan;
import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Vacation;
import com.dalrato.tmssoft.tool.WeekPlan;
import java.awt.print.Printable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Vector;

/**
 * Collects all print lines into allRows first, then derives the page count from their number.
 */
public class ThreadPrintDataTMS extends ThreadWithListener implements Printable {

	private ResultSet rs;
	private Statement stmt;
	private int address;


	/**
	 * Static, so all print threads share this one error object.
	 */
	public final static ErrorMessage error = new ErrorMessage();
	public FastSQL sql = new FastSQL();

	private ArrayList<DayPlan> usedDayPlans; 
	private ArrayList<PrintRow> allRows; // Liste mit allen Einträgen f. Druck

	private DoorDeviceAddress door;

	/**
	 * Each printed page holds this many entries of allRows.
	 */
	private int ROWS_PRO_SITE = 55;


	public enum RowTyp {
		HEADER,								// Kopfzeile
		STANDARD,							// Eine Spalte
		STANDARD_2, 						// Zwei Spalten
		STANDARD_3,							// Drei Spalten
		EMPTY_ROW,							// Leerzeile
		LINE,								// Linie
		SPANE,								// Abschnittstitel
		NEXT_PAGE }							// Neue Seite

	private class EdPages extends Pages {

		public EdPages() {
			super();
		}

		public int getRows() throws SQLException {

			rs = sql.getResultSet(stmt, " SELECT * FROM Parameter " +
					" WHERE Adresse = " + address);

			// Header
			if (rs.next()) {

				printSite_0();
				printWickplansHolidays();
				printStandardDays();
				printSpetialDays();
				printSite_1();
			}

			// Integer division plus one gives one spare page on exact multiples: 110 rows make 110
			// / 55 + 1 = 3 pages, and 0 rows still give 1 page.
			return allRows.size() / ROWS_PRO_SITE + 1;
		}


		/**
		 * Generelles zum Objekt
		 */
		private int printSite_0() {

			try {

				/** Default STRINGS */
				String body[] = null;

				// The first number is the section title and the others are field labels. A null
				// column makes equalsIgnoreCase throw, and the catch below then drops every later
				// section of this method.
				addASection (new int []{5242, 4968, 5004, 4967, 5005, 4964, 4969, 5064, 4996, 5028, 4999},
						new String[]{rs.getString("N1"), rs.getString("N45"),  rs.getString("N3"), rs.getString("N9"), getReleasePrintString (rs.getString("N4"), 60), getReleasePrintString (rs.getString("N10"), 61), rs.getString("N701"), printExists (rs.getString("N43").equalsIgnoreCase("1")), printExists (rs.getString("N30").equalsIgnoreCase("1")), printExists (rs.getString("N168").equalsIgnoreCase("1"))});

				addASection (new int []{5243, 4992, 4989, 4573},
						new String[]{printExists (rs.getString("N67").equalsIgnoreCase("1")), getReleasePrintString (rs.getString("N11"), 63), getReleasePrintString (rs.getString("N18"), 64)});

				addASection (new int []{5244, 5000, 5002, 4982, 4837, 4995},
						new String[]{printExists (rs.getString("N171").equalsIgnoreCase("1")), printExists (rs.getString("N172").equalsIgnoreCase("1")), printExists (rs.getString("N16").equalsIgnoreCase("1")),  getReleasePrintString (rs.getString("N14"), 62), getReleasePrintString (rs.getString("N68"), 65), printExists (rs.getString("N901").equalsIgnoreCase("1"))});

				// Type 28 omits N49 from the values.
				if (door.getGK() == 28) {

					addASection (new int []{5242, 4983, 4984, 4998, 4994},
							new String[]{rs.getString("N6"), rs.getString("N17"), printExists (rs.getString("N7").equalsIgnoreCase("1"))});

				} else {

					addASection (new int []{5242, 4983, 4984, 4998, 4994},
							new String[]{rs.getString("N6"), rs.getString("N17"), rs.getString("N49"), printExists (rs.getString("N7").equalsIgnoreCase("1"))});
				}

				// STRICH
				allRows.add (new PrintRow(RowTyp.LINE));

				addASection (new int []{5219, 5006, 5008},
						new String[]{rs.getString("N53"), rs.getString("N57")});

				addASection (new int []{5220, 5007, 5009},
						new String[]{rs.getString("N58"), rs.getString("N62")});

				addASection (new int []{5221, 5010, 5011, 5477},
						new String[]{rs.getString("N63"), rs.getString("N64"), rs.getString("N87")});

				if (door.getGK() == 28){
					addASection (new int []{5222, 5012, 5013, 5014, 5015, 5016, 5478},
							new String[]{rs.getString("N52"), rs.getString("N65"), rs.getString("N71"), rs.getString("N44"), rs.getString("N39"), printExists (rs.getString("N88").equalsIgnoreCase("1")), rs.getString("N174")});
				} else {
					addASection (new int []{5222, 5012, 5013, 5014, 5015, 5016, 5478},
							new String[]{rs.getString("N52"), rs.getString("N65"), rs.getString("N71"), rs.getString("N44"), rs.getString("N39"), printExists (rs.getString("N78").equalsIgnoreCase("1")), printExists (rs.getString("N88").equalsIgnoreCase("1"))});
				}

				addASection (new int []{5245, 5017, 5022, 5023},
						new String[]{getReleasePrintString (rs.getString("N34"), 66), getReleasePrintString (rs.getString("N35"), 68), getReleasePrintString (rs.getString("N36"), 66)});
				// STRICH
				allRows.add (new PrintRow(RowTyp.LINE));

				// The last value depends on K221: exactly "100", ignoring case, prints text 1985,
				// and anything else prints text 1986.
				addASection (new int []{5227, 395, 4933, 4934, 1984},
						new String[]{rs.getString("T221"), getReleasePrintString (rs.getString("N82"), 72), getReleasePrintString (rs.getString("N83"), 72), rs.getString("K221").equalsIgnoreCase("100") ? ReadIni.getText(1985):ReadIni.getText(1986) });

				// Each label is paired with one bit mask of N77, from 128 down to 8.
				addASection (new int []{5228, 4740, 4741, 4742, 4743, 4744},
						new String[]{printExists (rs.getInt("N77"), 128), printExists (rs.getInt("N77"), 64), printExists (rs.getInt("N77"), 32), printExists (rs.getInt("N77"), 16), printExists (rs.getInt("N77"), 8)});

				// All eight bits of N78 from 128 to 1 come first, then bits 128 and 64 of N79.
				addASection (new int []{5229, 4705, 4959, 4937, 327, 5056, 4916, 4707, 4873, 4939, 4732},
						new String[]{printExists (rs.getInt("N78"), 128), printExists (rs.getInt("N78"), 64), printExists (rs.getInt("N78"), 32),
						printExists (rs.getInt("N78"), 16), printExists (rs.getInt("N78"), 8), printExists (rs.getInt("N78"), 4), printExists (rs.getInt("N78"), 2), printExists (rs.getInt("N78"), 1),
						printExists (rs.getInt("N79"), 128), printExists (rs.getInt("N79"), 64)});

				// STRICH
				allRows.add (new PrintRow(RowTyp.LINE));

			} catch (Exception e) {
				// Logged as non-fatal. Rows already added stay in allRows, and the method returns
				// 0 either way.
				error.setError(e, false);
			}
			return 0;
		}


		/**
		 * Sonderlogik f. Codeausgabe oder Ablaufzeiten
		 */
		private int printSite_1() {

			try {

				// This replaces the shared rs with a new cursor on the Parameter row, so any code
				// reading rs after this call reads that new cursor.
				rs = sql.getResultSet(stmt, " SELECT * FROM Parameter" +
						" WHERE Adresse = " + address);

				rs.next();

				// STRICH
				allRows.add (new PrintRow(RowTyp.LINE));

				int body[] = new int [] {5246, 4289, 5118};
				String _bool[] = new String[]{getReleasePrintString (rs.getString("N80"), 39), getReleasePrintString (rs.getString("N81"), 39)};
				addASection (body, _bool);

				// STRICH
				allRows.add (new PrintRow(RowTyp.LINE));

				addASection (new int []{5233, 4880, 4709, 4708, 4727},
						new String[]{printDatum (rs.getLong("N173")), printDatum (rs.getLong("N85")),
						rs.getString("N167"), rs.getString("N198")});

				addASection (new int []{5234, 5032},
						new String[]{getReleasePrintString (rs.getString("N25"), 69)});

				/* AUSWEISE */
				allRows.add (new PrintRow(RowTyp.LINE));

				addASection (new int []{5235, 411}, printAusweise());

			} catch (Exception e) {
				error.setError(e, false);
			}
			return 0;
		}
	}

	private class Es2020PagesFST extends Pages {

		long EndeSommerzeit;
		long BeginnSommerzeit;
		boolean useSysDef;
		boolean useDSTDef;
		boolean useDST;

		boolean Sensor1Exists;
		boolean Sensor2Exists;
		boolean Sensor3Exists;
		boolean Sensor4Exists;
		boolean Sensor5Exists;
		boolean Sensor6Exists;
		boolean Sensor7Exists;
		boolean Sensor8Exists;

		public Es2020PagesFST() {
			super();

			// These defaults remain if the zeit table has no row for this door.
			BeginnSommerzeit = 0; // Uhrzeit Anfang Sommerzeit
			EndeSommerzeit = 0; // Uhrzeit Ende Sommerzeit

			useSysDef = false; // Zeitzonen-Ermittlung vom System
			useDSTDef = false; // Sommerzeit-Ermittlung vom System
			useDST = false; 

			Sensor1Exists = false;
			Sensor2Exists = false;
			Sensor3Exists = false;
			Sensor4Exists = false;
			Sensor5Exists = false;
			Sensor6Exists = false;
			Sensor7Exists = false;
			Sensor8Exists = false;
		}

		public int getRows() throws SQLException {

			try {

				// Timezone-Daten lesen
				ResultSet rsDate = sql.getResultSet(stmt, "SELECT * FROM zeit WHERE Adresse = " + door.getAddress());

				// Only the first zeit row for the address is read.
				if (rsDate.next()) {
					BeginnSommerzeit = rsDate.getLong("StartSummertime");
					EndeSommerzeit = rsDate.getLong("EndSummertime");

					useSysDef = rsDate.getString("useSysDef").equalsIgnoreCase("T");
					useDSTDef = rsDate.getString("useDSTDef").equalsIgnoreCase("T");
					useDST = rsDate.getString("useDST").equalsIgnoreCase("T");
				}
				rsDate.close();

				// CAN Daten lesen
				String can_status = DbTool.getStatusCAN (door.getAddressInt());

				if (can_status != null) {

					// Trimmed first so leading or trailing blanks do not create empty fields
					// before the split on single spaces.
					can_status = can_status.trim();
					String CANs[] =  can_status.split(" ");

					// Fewer than 23 space-separated CAN fields leaves all sensor flags at their
					// default false.
					if (CANs != null && CANs.length >= 23) {

						// Sensoren 1-4: je zwei Bits aus CAN-Byte 7
						String b = (Globals.HexToBinary(CANs[7]));
						b = Globals.FillEmptySpace(b, 8);
						String bit[] = b.split("");
						
	                	if (bit[7].equals("1") || bit[6].equals("1")) {
	                		Sensor1Exists = true;
	                	}
	                	else {
	                		Sensor1Exists = false;
	                	}
	                	
	                	if (bit[5].equals("1") || bit[4].equals("1")) {
	                		Sensor2Exists = true;
	                	}
	                	else {
	                		Sensor2Exists = false;
	                	}
	                	if (bit[3].equals("1") || bit[2].equals("1")) {
	                		Sensor3Exists = true;
	                	}
	                	else {
	                		Sensor3Exists = false;
	                	}
	                	if (bit[1].equals("1") || bit[0].equals("1")) {
	                		Sensor4Exists = true;
	                	}
	                	else {
	                		Sensor4Exists = false;
	                	}

						// Sensoren 5-8: je zwei Bits aus CAN-Byte 8
						b = (Globals.HexToBinary(CANs[8]));
						b = Globals.FillEmptySpace(b, 8);
						bit = b.split("");
						
	                	if (bit[7].equals("1") || bit[6].equals("1")) {
	                		Sensor5Exists = true;
	                	}
	                	else {
	                		Sensor5Exists = false;
	                	}
	                	
	                	if (bit[5].equals("1") || bit[4].equals("1")) {
	                		Sensor6Exists = true;
	                	}
	                	else {
	                		Sensor6Exists = false;
	                	}
	                	
	                	if (bit[3].equals("1") || bit[2].equals("1")) {
	                		Sensor7Exists = true;
	                	}
	                	else {
	                		Sensor7Exists = false;
	                	}
	                	
	                	if (bit[1].equals("1") || bit[0].equals("1")) {
	                		Sensor8Exists = true;
	                	}
	                	else {
	                		Sensor8Exists = false;
	                	}
					}
				}

				// The zeit query above is keyed by door.getAddress(), while this one uses the
				// address field.
				rs = sql.getResultSet(stmt, " SELECT * FROM Parameter " +
						" WHERE Adresse = " + address);

				// Header
				if (rs.next()) {

					printSite_0();
					printSite_1();
				}
			}
			catch (SQLException e) {
				// This local ErrorMessage shadows the static one and reports the error as fatal.
				FastSQL.testDatabaseLost(e);
				ErrorMessage error = new ErrorMessage();
				error.setError(e, true);
			}

			// The page count is returned even after an SQLException, so it covers only the rows
			// collected up to that point.
			return allRows.size() / ROWS_PRO_SITE + 1;
		}

		/**
		 * Generelles zum Objekt
		 */
		private int printSite_0() {

			try {

				addASection (new int []{4666, 5930, 239, 4760, 8613, 5934, 6112},
						new String[]{getReleasePrintString (rs.getString("N1"), 99), getReleasePrintString (rs.getString("N2"), 100),  getReleasePrintString (rs.getString("N3"), 115), getReleasePrintString (rs.getString("N5"), 42), getReleasePrintString (rs.getString("N7"), 102), getReleasePrintString (rs.getString("N9"), 126)});
				allRows.add (new PrintRow(RowTyp.LINE));

				addASection (new int []{9038, 9173, 9174, 9175, 9176, 9177, 9177, 6071, 6072, 6186},
						new String[]{rs.getString("N50"), rs.getString("N51"),  rs.getString("N52"), rs.getString("N53"), rs.getString("N54"), rs.getString("N55"), rs.getString("N71"), rs.getString("N72"), rs.getString("N108")});

				addASection (new int []{9039, 9181, 9182, 9183, 9184, 9185, 6080, 9186, 6075},
						new String[]{rs.getString("N58"), rs.getString("N59"), rs.getString("N60"), rs.getString("N61"), rs.getString("N62"), rs.getString("N63"), rs.getString("N75"), rs.getString("N76")});
								
				addASection (new int []{9040, 9179, 9180, 6079},
						new String[]{rs.getString("N57"), rs.getString("N64"),  rs.getString("N79")});

				addASection (new int []{9001, 8615, 8616},
						new String[]{rs.getString("N66"), rs.getString("N67")});

				addASection (new int []{9002, 6076, 9178, 5557, 6077},
						new String[]{rs.getString("N77"), rs.getString("N56"),  rs.getString("N78"), printExists (rs.getString("N69").equalsIgnoreCase("1"))});

				allRows.add (new PrintRow(RowTyp.LINE));

			} catch (Exception e) {
				error.setError(e, false);
			}
			return 0;
		}

		/**
		 * col_1 sets the row count, so col_2 and col_3 need at least as many entries.
		 */
		private void addASection (int titel, Vector<String> col_1, Vector<String> col_2, Vector<String> col_3) {
			allRows.add (new PrintRow(RowTyp.SPANE, titel));
			for (int i = 0; i < col_1.size(); i++) {
				allRows.add (new PrintRow(RowTyp.STANDARD_3, col_1.get(i), col_2.get(i), col_3.get(i)));
			}
		}

		/**
		 * Ferien pro ES
		 */
		private void getFerien (Vector<String> col_1, Vector<String> col_2, Vector<String> col_3) {

			Vector<Vacation> vacations = new Vector<Vacation>();

			DbTool.loadVacations (vacations, address);

			WeekPlans weekPlans = new WeekPlans();
			weekPlans.loadWeekPlans();

			Vacation vacation;
			for (int i = 0; i < vacations.size(); i++) {

				vacation = vacations.get(i);

				// The first null entry ends the loop, so no vacation after it is printed.
				if (vacation == null) {
					break;
				}

				col_1.add (vacation.getDescription());
				col_2.add (vacation.getVacationWindow());

				// Day plans are collected both from the week plan itself and from its day-plan
				// array.
				WeekPlan weekPlan = weekPlans.getWeekPlan4Id(vacation.getWeekPlanId());
				add2UsedDayPlans(weekPlan);
				
				col_3.add (weekPlan.getDescription());
				add2UsedDayPlans (weekPlan.getDayPlans());
			}
		}

		private void add2UsedDayPlans (DayPlan dayPlans[]) {

			for (int j = 0; j < dayPlans.length; j++) {
				DayPlan dayPlan = dayPlans[j];

				// Only day plans for which isAvailable returns false are appended.
				if (isAvailable(dayPlan) == false) {
					usedDayPlans.add(dayPlan);
				}
			}
		}
	}

}
