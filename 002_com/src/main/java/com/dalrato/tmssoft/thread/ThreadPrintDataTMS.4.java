package com.dalrato.tmssoft.thread;

import GUI.Globals;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.layout.data.WeekPlans;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.DayPlan;
import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.Vacation;
import com.dalrato.tmssoft.tool.WeekPlan;
import java.awt.print.Printable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Vector;

public class ThreadPrintDataTMS extends ThreadWithListener implements Printable {

	private ResultSet rs;
	private Statement stmt;
	private int address;
	public final static ErrorMessage error = new ErrorMessage();

	public FastSQL sql = new FastSQL();

	private ArrayList<DayPlan> usedDayPlans;

	private ArrayList<PrintRow> allRows;

	public enum RowTyp {
		HEADER, STANDARD, STANDARD_2, STANDARD_3, EMPTY_ROW, LINE, SPANE, NEXT_PAGE
	}

	private DoorDeviceAddress door;

	private class Es2020PagesSTANDARD extends Pages {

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

		public Es2020PagesSTANDARD() {
			super();
		}

		public int getRows() throws SQLException {
			try {
				ResultSet rsDate = sql.getResultSet(stmt, "SELECT * FROM zeit WHERE Adresse = " + door.getAddress());

				// Without a zeit row for this door, the summer time fields stay 0 and the three
				// flags stay false.
				if (rsDate.next()) {
					BeginnSommerzeit = rsDate.getLong("StartSummertime");
					EndeSommerzeit = rsDate.getLong("EndSummertime");
					useSysDef = rsDate.getString("useSysDef").equalsIgnoreCase("T");
					useDSTDef = rsDate.getString("useDSTDef").equalsIgnoreCase("T");
					useDST = rsDate.getString("useDST").equalsIgnoreCase("T");
				}
				rsDate.close();

				String can_status = DbTool.getStatusCAN(door.getAddressInt());
				if (can_status != null) {
					can_status = can_status.trim();
					String[] CANs = can_status.split(" ");
					// With fewer than 23 CAN tokens, or no CAN status at all, every sensor flag
					// keeps its earlier value, which is false on a fresh instance.
					if (CANs.length >= 23) {
						// A sensor is present when either of its two bits in CAN bytes 7 and 8 is set
						String b = Globals.HexToBinary(CANs[7]);
						b = Globals.FillEmptySpace(b, 8);
						// Splitting on the empty string gives one character per element, so bit[0]
						// is the leftmost character and Sensor1 and Sensor5 test the two
						// rightmost.
						String[] bit = b.split("");
						if (bit[7].equals("1") || bit[6].equals("1")) {
							Sensor1Exists = true;
						} else {
							Sensor1Exists = false;
						}
						if (bit[5].equals("1") || bit[4].equals("1")) {
							Sensor2Exists = true;
						} else {
							Sensor2Exists = false;
						}
						if (bit[3].equals("1") || bit[2].equals("1")) {
							Sensor3Exists = true;
						} else {
							Sensor3Exists = false;
						}
						if (bit[1].equals("1") || bit[0].equals("1")) {
							Sensor4Exists = true;
						} else {
							Sensor4Exists = false;
						}
						b = Globals.HexToBinary(CANs[8]);
						b = Globals.FillEmptySpace(b, 8);
						bit = b.split("");
						if (bit[7].equals("1") || bit[6].equals("1")) {
							Sensor5Exists = true;
						} else {
							Sensor5Exists = false;
						}
						if (bit[5].equals("1") || bit[4].equals("1")) {
							Sensor6Exists = true;
						} else {
							Sensor6Exists = false;
						}
						if (bit[3].equals("1") || bit[2].equals("1")) {
							Sensor7Exists = true;
						} else {
							Sensor7Exists = false;
						}
						if (bit[1].equals("1") || bit[0].equals("1")) {
							Sensor8Exists = true;
						} else {
							Sensor8Exists = false;
						}
					}
				}

				// The rs field is shared with printSite_0, which reads its current row, so next()
				// must succeed before any section is printed.
				rs = sql.getResultSet(stmt,
						" SELECT * FROM Parameter  WHERE Adresse = " + address);

				// Sections are added only when a Parameter row exists for this address; otherwise
				// the page count comes from whatever allRows already holds.
				if (rs.next()) {
					printSite_0();
					printSite_1();
				}
			} catch (SQLException e) {
				FastSQL.testDatabaseLost(e);
				ErrorMessage error = new ErrorMessage();
				error.setError(e, true);
			}

			// Page count uses integer division plus one, so 120 rows at 55 per page gives 2 + 1 =
			// 3 pages, and an empty row list still yields 1 page.
			return allRows.size() / ROWS_PRO_SITE + 1;
		}

		private int printSite_0() {
			try {
				// Each id array here holds exactly one more entry than its value array.
				addASection(new int[] { 4666, 5930, 239, 4760, 8613, 5934, 6112 },
						new String[] { getReleasePrintString(rs.getString("N1"), 99),
								getReleasePrintString(rs.getString("N2"), 100),
								getReleasePrintString(rs.getString("N3"), 115),
								getReleasePrintString(rs.getString("N5"), 42),
								getReleasePrintString(rs.getString("N7"), 102),
								getReleasePrintString(rs.getString("N9"), 126) });
				allRows.add(new PrintRow(RowTyp.LINE));

				addASection(new int[] { 9038, 9173, 9174, 9175, 9176, 9177, 9178, 6071, 6072, 6186 },
						new String[] { rs.getString("N50"), rs.getString("N51"), rs.getString("N52"),
								rs.getString("N53"), rs.getString("N54"), rs.getString("N55"), rs.getString("N71"),
								rs.getString("N72"), rs.getString("N108") });

				addASection(new int[] { 9039, 9181, 9182, 9183, 9184, 9185, 6080, 9186, 6075 },
						new String[] { rs.getString("N58"), rs.getString("N59"), rs.getString("N60"), rs.getString("N61"),
								rs.getString("N62"), rs.getString("N63"), rs.getString("N75"), rs.getString("N76") });

				addASection(new int[] { 9040, 9179, 9180, 6079 },
						new String[] { rs.getString("N57"), rs.getString("N64"), rs.getString("N79") });

				addASection(new int[] { 9001, 8615, 8616 }, new String[] { rs.getString("N66"), rs.getString("N67") });

				addASection(new int[] { 9002, 6076, 9178, 5557, 6077 },
						new String[] { rs.getString("N77"), rs.getString("N56"), rs.getString("N78"),
								printExists(rs.getString("N69").equalsIgnoreCase("1")) });
				allRows.add(new PrintRow(RowTyp.LINE));

			} catch (Exception e) {
				error.setError(e, false);
			}
			return 0;
		}

		private void addASection(int titel, Vector<String> col_1, Vector<String> col_2, Vector<String> col_3) {
			allRows.add(new PrintRow(RowTyp.SPANE, titel));
			// col_1 sets the row count, so col_2 and col_3 must be at least as long.
			for (int i = 0; i < col_1.size(); i++) {
				allRows.add(new PrintRow(RowTyp.STANDARD_3, col_1.get(i), col_2.get(i), col_3.get(i)));
			}
		}

		private void getFerien(Vector<String> col_1, Vector<String> col_2, Vector<String> col_3) {
			Vector<Vacation> vacations = new Vector<Vacation>();
			DbTool.loadVacations(vacations, address);		
			
			WeekPlans weekPlans = new WeekPlans();
			weekPlans.loadWeekPlans();			

			for (int i = 0; i < vacations.size(); i++) {
				Vacation vacation = vacations.get(i);
				// A null entry ends the loop, so any vacations after it are not listed.
				if (vacation == null) {
					break;
				}

				col_1.add(vacation.getDescription());
				col_2.add(vacation.getVacationWindow());

				WeekPlan weekPlan = weekPlans.getWeekPlan4Id(vacation.getWeekPlanId());
				add2UsedDayPlans(weekPlan);
				col_3.add(weekPlan.getDescription());
				
				add2UsedDayPlans(weekPlan.getDayPlans());
			}
		}

		private void add2UsedDayPlans(DayPlan[] dayPlans) {			
			for (int j = 0; j < dayPlans.length; j++) {
				DayPlan dayPlan = dayPlans[j];
				if (!isAvailable(dayPlan))
					usedDayPlans.add(dayPlan);
			}			
		}		
	}

	private int ROWS_PRO_SITE = 55;

}
