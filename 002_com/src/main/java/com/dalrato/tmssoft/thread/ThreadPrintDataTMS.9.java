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

public class ThreadPrintDataTMS extends ThreadWithListener implements Printable {

	/**
	 * rs holds the Parameter row set by getRows, and rs_2 the Paramname row set by printSite_1_a;
	 * both are shared by the section methods.
	 */
	private ResultSet rs, rs_2;
	private Statement stmt;
	private double firmware;
	private int address;
	public static final ErrorMessage error = new ErrorMessage();
	public FastSQL sql = new FastSQL();

	private ArrayList<PrintRow> allRows;
	/**
	 * Number of rows per printed page, used in the page count of getRows.
	 */
	private int ROWS_PRO_SITE = 55;

	private class TmsBasicPages extends Pages {

		/**
		 * Only a list of exactly two columns adds data rows; any other count adds just the title
		 * row. The second column must be at least as long as the first, or Vector.get throws.
		 */
		private void addASection(int titel, Vector<Vector<String>> cols) {
			ThreadPrintDataTMS.this.allRows.add(new PrintRow(RowTyp.SPANE, titel));
			if (cols.size() == 2) {
				for (int i = 0; i < cols.elementAt(0).size(); i++) {
					ThreadPrintDataTMS.this.allRows.add(new PrintRow(RowTyp.STANDARD_2, cols.elementAt(0).get(i), cols
							.elementAt(1).get(i)));
				}
				return;
			}
		}

		/**
		 * Rows are only appended to allRows and never cleared here, so each call adds the full set
		 * again.
		 */
		public int getRows() throws SQLException {

			// parameter seiete
			ThreadPrintDataTMS.this.rs = ThreadPrintDataTMS.this.sql.getResultSet(ThreadPrintDataTMS.this.stmt,
					" SELECT * FROM Parameter " + " WHERE Adresse = " + ThreadPrintDataTMS.this.address);
			// If there is no Parameter row for this address, no section is added, yet one page is
			// still reported.
			if (ThreadPrintDataTMS.this.rs.next()) {
				// The order matters: printSite_1_a opens rs_2 on the Paramname row, and
				// printSite_2 reads that row, so printSite_2 must run after it.
				printSite_0();
				printSite_1();
				printSite_1_a(); // IO-Modul
				printSite_2(); // IO-Module
				printSite_3();
				printSite_4();
				printWickplansHolidays();
				printStandardDays(); // Standard tage
				printSpetialDays(); // Spetialtage

			}
			// Pages are the row count divided by 55, plus one, so an empty list still gives 1
			// page, 54 rows give 1, 55 rows give 2 and 110 rows give 3.
			return ((ThreadPrintDataTMS.this.allRows.size() / ThreadPrintDataTMS.this.ROWS_PRO_SITE) + 1);
		}

		private int printSite_0() {
			try {

				// *********************************************************************************
				String[] values = null, valuesII = null;
				// **********************************************************************************

				addASection(new int[] { 190, 191, 192 }, new String[] { ThreadPrintDataTMS.this.rs.getString("N102"),
						ThreadPrintDataTMS.this.rs.getString("N103") });

				values = new String[] { "---", "---", "---" }; // Alarmton
				valuesII = new String[] { ThreadPrintDataTMS.this.rs.getString("N100"),
						ThreadPrintDataTMS.this.rs.getString("N101") };
				// N100 = 0 marks the first tone option and 25500 the second. In both cases the
				// number itself is printed as "---", and N101 = 25500 does the same for the third
				// option.
				if (ThreadPrintDataTMS.this.rs.getInt("N100") == 0) {
					values[0] = "X";
					valuesII[0] = "---";
				} else if (ThreadPrintDataTMS.this.rs.getInt("N100") == 25500) {
					values[1] = "X";
					valuesII[0] = "---";
				}
				if (ThreadPrintDataTMS.this.rs.getInt("N101") == 25500) {
					values[2] = "X";
					valuesII[1] = "---";
				}
				addASection(new int[] { 2049, 59, 60 }, valuesII);
				addASection(new int[] { 383, 1610, 1611, 1612 }, values); // Alarmton

				addASection(new int[] { 193, 63, 64 }, new String[] {

						ThreadPrintDataTMS.this.rs.getString("N108"),
						ThreadPrintDataTMS.this.rs.getString("N109")
				});

				String helpString = "---";
				// A firmware value of 0 passes every version check here, so it is printed like the
				// newest firmware; older versions show "---".
				if ((ThreadPrintDataTMS.this.firmware >= 4) || (ThreadPrintDataTMS.this.firmware == 0)) {
					values = new String[] { ThreadPrintDataTMS.this.rs.getString("N247"),
							ThreadPrintDataTMS.this.rs.getString("N248"), };
				} else {
					values = new String[] { helpString, helpString };
				}
				addASection(new int[] { 380, 63, 64 }, values);

				addASection(new int[] { 381, 65 },
						new String[] { ThreadPrintDataTMS.this.rs.getString("N110")
									});

				ThreadPrintDataTMS.this.allRows.add(new PrintRow(RowTyp.LINE));
				addASection(new int[] { 66, 67, 68, 69, 2007, 2008 }, // relase
																		// temperatur
																		// zeile<1>
						new String[] {

								getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N122"), 29),
								getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N123"), 29),
								getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N124"), 29),
								getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N125"), 70),
								getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N292"), 70)
						});

				addASection(new int[] { 71, 67, 68, 69, 2007, 2008 }, // relase
																		// temperatur
																		// zeile<2>
						new String[] {

								getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N112"),
										29),

								getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N113"),
										29),

								getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N114"),
										29),

								getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N115"),
										70),

								getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N293"),
										70)

						});

				addASection(new int[] { 72, 208, 2007 }, // relase temperatur
															// zeile<3>
						new String[] {

								getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N116"),
										29),

								getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N117"),
										70)
								});

				addASection(new int[] { 73, 208, 2007 }, // relase temperatur
															// zeile<4>
						new String[] {

								getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N118"),
										29),

								getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N119"),
										70)
								});

				addASection(new int[] { 74, 208, 2007 }, // relase temperatur
															// zeile<5>
						new String[] {

								getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N120"),
										29),

								getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N121"),
										70)
								});

				ThreadPrintDataTMS.this.allRows.add(new PrintRow(RowTyp.LINE));

				addASection(new int[] { 2050, 2051, 2052 }, new String[] { getReleasePrintString(
						ThreadPrintDataTMS.this.rs.getString("N133"),
						71),

						getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N134"), 70)

						});

				values = new String[6];
				values[0] = printExists(ThreadPrintDataTMS.this.rs.getString("N131").equalsIgnoreCase("T"));
				values[1] = printExists(ThreadPrintDataTMS.this.rs.getString("N132").equalsIgnoreCase("T"));
				values[2] = "---";
				values[3] = "---";
				values[4] = "---";
				values[5] = "---";
				// This check is strictly greater than 3.3, unlike the >= checks around it, so
				// firmware 3.3 itself prints "---".
				if ((ThreadPrintDataTMS.this.firmware > 3.3) || (ThreadPrintDataTMS.this.firmware == 0)) {
					values[5] = ThreadPrintDataTMS.this.printSVPRadioBoxString(ThreadPrintDataTMS.this.rs.getInt("N313"));
				}
				if ((ThreadPrintDataTMS.this.firmware >= 4) || (ThreadPrintDataTMS.this.firmware == 0)) {
					// N136 picks one of two exclusive options: 101 gives text 52 for the first and
					// text 53 for the second, 102 the reverse, and any other value gives text 53
					// for both.
					values[2] = ThreadPrintDataTMS.this.rs.getInt("N136") == 101 ? ReadIni.getText(52)
							: ReadIni.getText(53);
					values[3] = ThreadPrintDataTMS.this.rs.getInt("N136") == 102 ? ReadIni.getText(52)
							: ReadIni.getText(53);
				}
				if ((ThreadPrintDataTMS.this.firmware >= 4.2) || (ThreadPrintDataTMS.this.firmware == 0)) {
					values[4] = printExists(ThreadPrintDataTMS.this.rs.getString("N137").equalsIgnoreCase("T"));
				}
				addASection(new int[] { 2273, 2053, 2054, 2047, 1696, 1921, 2048 }, values);

			} catch (final Exception e) {

				ThreadPrintDataTMS.error.setError(e, false);
			}

			return 0;
		}

		private int printSite_1() {
			try {
				addASection(
						new int[] { 2063, 2055, 2056, 2057, 2058, 2059, 2060, 2061, 2062 },
						new String[] {

								getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N222"),
								30),
								getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N223"),
										30),
								getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N224"),
										31),
								getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N225"),
										31),
								getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N230"),
										7),
								getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N231"),
										7),
								ThreadPrintDataTMS.this.rs.getString("T230"),
								ThreadPrintDataTMS.this.rs.getString("T231")
						});

				addASection(new int[] { 2064, 2065, 2066, 2067, 2068, 2069, 2070, 2071, 2072 }, new String[] {

						getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N226"), 30),

						getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N227"), 30),

						getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N228"), 31),

						getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N229"), 31),

						getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N232"),
								7),

						getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N233"), 7),

						ThreadPrintDataTMS.this.rs.getString("T232"),

						ThreadPrintDataTMS.this.rs.getString("T233")

				});

				ThreadPrintDataTMS.this.allRows.add(new PrintRow(RowTyp.LINE));
				String helpString = "---";
				String[] helpArray = new String[] { helpString, helpString, helpString, helpString, helpString,
						helpString, helpString, helpString, helpString };
				// A flag counts as set only for "T" in either case; any other text counts as
				// unset.
				helpArray[0] = (printExists(ThreadPrintDataTMS.this.rs.getString("N127").equalsIgnoreCase("T")));
				helpArray[1] = (printExists(ThreadPrintDataTMS.this.rs.getString("N128").equalsIgnoreCase("T")));
				helpArray[2] = (printExists(ThreadPrintDataTMS.this.rs.getString("N130").equalsIgnoreCase("T")));

				if ((ThreadPrintDataTMS.this.firmware >= 4) || (ThreadPrintDataTMS.this.firmware == 0)) {
					helpArray[3] = (printExists(ThreadPrintDataTMS.this.rs.getString("N272").equalsIgnoreCase("T")));
					helpArray[4] = (printExists(ThreadPrintDataTMS.this.rs.getString("N273").equalsIgnoreCase("T")));
				}
				helpArray[5] = (getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N135"),
						4));
				helpArray[6] = (printExists(ThreadPrintDataTMS.this.rs.getString("N126").equalsIgnoreCase("T")));

				if ((ThreadPrintDataTMS.this.firmware >= 4.3) || (ThreadPrintDataTMS.this.firmware == 0)) {

					helpArray[7] = (printExists(ThreadPrintDataTMS.this.rs.getString("N280").equalsIgnoreCase("T")));
					// Only 100, 101 and 102 map to a text; any other N281 value leaves "---".
					if (ThreadPrintDataTMS.this.rs.getInt("N281") == 100) {
						helpArray[8] = ReadIni.getText(4145);
					} else if (ThreadPrintDataTMS.this.rs.getInt("N281") == 101) {
						helpArray[8] = ReadIni.getText(4146);
					} else if (ThreadPrintDataTMS.this.rs.getInt("N281") == 102) {
						helpArray[8] = ReadIni.getText(4147);
					}

				}

				addASection(new int[] { 2076, 2077, 2078, 2080, 1948, 1949, 2081, 2079, 4143, 4148 }, helpArray);

				helpString = "---";
				helpArray = new String[] { helpString, helpString };
				if ((ThreadPrintDataTMS.this.firmware >= 4) || (ThreadPrintDataTMS.this.firmware == 0)) {

					// At most one of the two entries is marked, since N291 cannot be both 100 and
					// 101.
					helpArray[0] = (printExists(ThreadPrintDataTMS.this.rs.getInt("N291") == 100));
					helpArray[1] = (printExists(ThreadPrintDataTMS.this.rs.getInt("N291") == 101));

				}
				addASection(new int[] { 4517, 4516, 4291 }, helpArray);

				helpString = "---";
				helpArray = new String[] { helpString, helpString, helpString, helpString, helpString, helpString,
						helpString };
				helpArray[0] = (printExists(ThreadPrintDataTMS.this.rs.getString("N217").equalsIgnoreCase("T")));
				helpArray[1] = (printExists(ThreadPrintDataTMS.this.rs.getString("N218").equalsIgnoreCase("T")));
				helpArray[2] = (printExists(ThreadPrintDataTMS.this.rs.getString("N219").equalsIgnoreCase("T")));
				helpArray[3] = (printExists(ThreadPrintDataTMS.this.rs.getString("N220").equalsIgnoreCase("T")));

				// older firmware keeps the source in k221, newer in N240
				if (!(ThreadPrintDataTMS.this.firmware >= 4.2) && (ThreadPrintDataTMS.this.firmware != 0)) {
					helpArray[4] = (getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N221"),
							9));
					helpArray[5] = (ThreadPrintDataTMS.this.rs.getString("T221"));
					// Exactly 100 selects text 1985; every other value selects 1986.
					helpArray[6] = (ThreadPrintDataTMS.this.rs.getInt("k221") == 100) ? ReadIni.getText(1985) :
							ReadIni.getText(1986);
				} else {

					helpArray[4] = (getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N221"),
							9));
					helpArray[5] = (ThreadPrintDataTMS.this.rs.getString("T221"));
					helpArray[6] = (ThreadPrintDataTMS.this.rs.getInt("N240") == 100) ? ReadIni.getText(1985) :
							ReadIni.getText(1986);
				}

				addASection(new int[] { 2001, 406, 407, 408, 409, 410, 395, 1984 }, helpArray);

				helpString = "---";
				helpArray = new String[] { helpString, helpString, helpString, helpString, helpString, helpString,
						helpString, helpString, helpString, helpString };
				if ((ThreadPrintDataTMS.this.firmware >= 4) || (ThreadPrintDataTMS.this.firmware == 0))
					ThreadPrintDataTMS.this.printAlertLimitation(helpArray);

				addASection(new int[] { 2075, 244, 245, 4050, 4051, 4513, 4052, 4053, 253, 1112, 1113 }, helpArray);

				helpString = "---";
				helpArray = new String[] { helpString, helpString, helpString, helpString, helpString, helpString,
						helpString, helpString, helpString, helpString };
				if ((ThreadPrintDataTMS.this.firmware >= 4) || (ThreadPrintDataTMS.this.firmware == 0))
					ThreadPrintDataTMS.this.printAlertQuittierung(helpArray);

				addASection(new int[] { 4738, 244, 245, 4050, 4051, 4513, 4052, 4053, 253, 1112, 1113 }, helpArray);

			} catch (final Exception e) {
				ThreadPrintDataTMS.error.setError(e, false);
			}

			return 0;
		}

		/**
		 * Returns the plain text, or the text followed by the name in brackets, for example "Text
		 * (Name)". A null name, or an SQLException, leaves the plain text.
		 */
		private String getName(final int textNumber, final ResultSet rs2, final String columnName) {
			String text = ReadIni.getText(textNumber);
			String name = "";
			try {
				name = rs2.getString(columnName);
				if (name != null) {
					text = ReadIni.getText(textNumber) + " (" + name + ")";
				}
			} catch (final SQLException e) {
				FastSQL.testDatabaseLost(e);
			}
			return text;
		}

		/**
		 * Alarm Ansicht mit IO-Modul
		 * 
		 * @return 0
		 */
		private int printSite_1_a() {
			try {
				String[] values;
				// ********************** ANLALG LEISTUNG *************************

				if ((ThreadPrintDataTMS.this.firmware >= 4) || (ThreadPrintDataTMS.this.firmware == 0))

					values = ThreadPrintDataTMS.this.printAlertVolume();

				else {

					values = new String[] { "---", "---", "---", "---", "---", "---", "---", "---", "---", "---", };
				}
				addASection(new int[] { 2074, 244, 245, 4050, 4051, 4052, 4053, 253, 1112, 1113 }, values);

				// ****************************************************************
				ThreadPrintDataTMS.this.allRows.add(new PrintRow(RowTyp.LINE));
				// ****************************************************************

				values = new String[] { "---", "---", "---", "---", };
				if ((ThreadPrintDataTMS.this.firmware >= 4.2) || (ThreadPrintDataTMS.this.firmware == 0)) {

					values[0] = (getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N138"),
							30));
					values[1] = (getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N139"),
							30));
					values[2] = (getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N198"),
							30));
					values[3] = (getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N199"),
							30));
				}

				addASection(new int[] { 1788, 1790, 1791, 1792, 1793 }, values);

				values = new String[] { "---", "---", "---", "---", };
				if ((ThreadPrintDataTMS.this.firmware >= 4.2) || (ThreadPrintDataTMS.this.firmware == 0)) {

					values[0] = (getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N201"),
							31));
					values[1] = (getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N202"),
							31));
					values[2] = (getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N203"),
							31));
					values[3] = (getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N204"),
							31));
				}
				addASection(
						new int[] { 1789, 1794, 1795, 1796, 1797 },
						values);
				ThreadPrintDataTMS.this.allRows.add(new PrintRow(RowTyp.LINE));

				ThreadPrintDataTMS.this.rs_2 = ThreadPrintDataTMS.this.sql.getResultSet(ThreadPrintDataTMS.this.stmt,
						"SELECT * FROM Paramname WHERE Adresse =" + ThreadPrintDataTMS.this.address);
				// A missing Paramname row is only logged. getName then reads from a cursor with no
				// current row, gets an SQLException, and falls back to the plain text.
				if (!ThreadPrintDataTMS.this.rs_2.next()) {
					ThreadPrintDataTMS.error.setError("printSite_2()- ResultSet Error", false);
				}
				// col_1 holds 12 labels. Both branches below also build 12 values, so labels and
				// values line up row by row; keep the three lists the same length.
				final Vector<String> col_1 = new Vector<String>();

				// IO-Modul PRG 1+2
				col_1.add(getName(2101, ThreadPrintDataTMS.this.rs_2, "N249"));
				col_1.add(getName(2102, ThreadPrintDataTMS.this.rs_2, "N250"));

				col_1.add(ReadIni.getText(2125));
				col_1.add(ReadIni.getText(2126));
				col_1.add(ReadIni.getText(2127));
				col_1.add(ReadIni.getText(2128));

				// IO-Modul PRG 3+4
				col_1.add(getName(2105, ThreadPrintDataTMS.this.rs_2, "N251"));
				col_1.add(getName(2106, ThreadPrintDataTMS.this.rs_2, "N252"));
				col_1.add(ReadIni.getText(2109));
				col_1.add(ReadIni.getText(2110));
				col_1.add(ReadIni.getText(2113));
				col_1.add(ReadIni.getText(2114));

				if ((ThreadPrintDataTMS.this.firmware >= 4) || (ThreadPrintDataTMS.this.firmware == 0)) {
					values = new String[] {

					// IO-Modul PRG 1+2
							getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N249"), 30),
							getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N250"), 30),
							getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N275"), 15),
							getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N276"), 15),
							ThreadPrintDataTMS.this.rs.getString("T275"),
							ThreadPrintDataTMS.this.rs.getString("T276"),

							// IO-Modul PRG 3+4
							getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N251"), 31),
							getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N252"), 31),
							getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N253"),
									7),
							getReleasePrintString(ThreadPrintDataTMS.this.rs.getString("N254"), 7),

							ThreadPrintDataTMS.this.rs.getString("T253"),

							ThreadPrintDataTMS.this.rs.getString("T254")
					};
				} else
					values = new String[] { "---", "---", "---", "---", "---", "---", "---", "---", "---", "---", "---",
							"---" };

				final Vector<String> col_2 = strings2Vectror(values);
				addASection(2120, col_1, col_2);
			} catch (final Exception e) {
				ThreadPrintDataTMS.error.setError(e, false);
			}
			// This sits outside the try, so the Parameter result set is released even when a
			// section failed; printSite_2 reads only rs_2.
			FastSQL.releaseResultSet(ThreadPrintDataTMS.this.rs);
			return 0;
		}

		/**
		 * IO-Module aus der Tabelle Paramname
		 * 
		 * @return 0
		 */
		private int printSite_2() {
			try {

				// All three IO modules share these 16 labels. Each colNames array below also lists
				// 16 columns, one per label, in the same order.
				int[] textNumbers = new int[] { 2101, 2102, 2103, 2104, 2105, 2106, 2107, 2108, 2109, 2110, 2111,
						2112, 2113, 2114, 2115, 2116 };

				String[] colNames = new String[] { "N140", "N141", "N142", "N143", "N144", "N145", "N146", "N147",
						"N172", "N173", "N174", "N175", "T172", "T173", "T174", "T175" };
				// The result must have exactly two columns for addASection to add any data rows.
				Vector<Vector<String>> cols = drawIoModul(ThreadPrintDataTMS.this.rs_2, textNumbers, colNames);
				addASection(2121, cols);

				// Each module reads the next block of eight N columns and the next four N and four
				// T columns: 140-147 and 172-175, then 148-155 and 176-179, then 156-163 and
				// 180-183.
				colNames = new String[] { "N148", "N149", "N150", "N151", "N152", "N153", "N154", "N155", "N176",
						"N177", "N178", "N179", "T176", "T177", "T178", "T179" };
				cols = drawIoModul(ThreadPrintDataTMS.this.rs_2, textNumbers, colNames);
				addASection(2122, cols);

				colNames = new String[] { "N156", "N157", "N158", "N159", "N160", "N161", "N162", "N163", "N180",
						"N181", "N182", "N183", "T180", "T181", "T182", "T183" };
				cols = drawIoModul(ThreadPrintDataTMS.this.rs_2, textNumbers, colNames);
				addASection(2123, cols);

			} catch (final Exception e) {
				ThreadPrintDataTMS.error.setError(e, false);
			}
			return 0;
		}

	}

	/**
	 * The trailing numbers are the ordinals, which follow declaration order; inserting or moving a
	 * constant changes them.
	 */
	public enum RowTyp {
		HEADER, // 0
		STANDARD, // 1
		STANDARD_2, // 2
		STANDARD_3, // 3
		EMPTY_ROW, // 4
		LINE, // 5
		SPANE, // 6
		NEXT_PAGE // 7
	}


}
