package com.dalrato.tmssoft.thread;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.ReadIni;
import java.awt.print.Printable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

/**
 * The thread prepare a documente for a printer.
 */
public class ThreadPrintDataTMS extends ThreadWithListener implements
		Printable {

	public enum RowTyp {
		HEADER, STANDARD, STANDARD_2, STANDARD_3, EMPTY_ROW, LINE, SPANE, NEXT_PAGE
	}

	/**
	 * Collects the rows for the parameter printout of the current address.
	 */
	private class EsPages extends Pages {

		public EsPages() {
			super();
		}

		public int getRows() throws SQLException {
			// This result set stays in rs for every call before printSite_1, which replaces it
			// with a new query; keep printSite_1 last.
			rs = sql.getResultSet(stmt,
					" SELECT * FROM Parameter  WHERE Adresse = "
							+ String.valueOf(address));
			// When no Parameter row matches the address, no rows are added.
			if (rs.next()) {
				printSite_0();
				printWickplansHolidays();
				printStandardDays();
				printSpetialDays();
				printSite_1();

			}

			// Page count is whole pages plus one, so an exact multiple gets an extra page: 110
			// rows gives 110 / 55 + 1 = 3, and no rows still gives 1.
			return allRows.size() / ROWS_PRO_SITE + 1;

		}

		private int printSite_0() {

			String[] all = null;
			try {

				all = new String[] { getReleasePrintString(rs.getString("N0"), 40),
						getReleasePrintString(rs.getString("N1"), 41),
						getReleasePrintString(rs.getString("N3"), 42),
						getReleasePrintString(rs.getString("N4"), 43),
						getReleasePrintString(rs.getString("N6"), 44)
				};

				// Each id array holds one entry more than its value array, here 6 ids for 5
				// values; keep that offset when adding a value.
				addASection(new int[] { 4666, 4746, 4750, 4757, 4760, 4763 },
						all);

				allRows.add(new PrintRow(RowTyp.LINE));

				all = new String[] {
				rs.getString("N50"),
						rs.getString("N51"),
						rs.getString("N52"),
						rs.getString("N53"),
						rs.getString("N54"),
						rs.getString("N55")
				};

				addASection(new int[] { 5219, 4768, 4769, 4770, 4771, 4772,
						4773 }, all);

				all = new String[] {
				rs.getString("N58"),
						rs.getString("N59"),
						rs.getString("N60"),
						rs.getString("N61"),
						rs.getString("N62"),
						rs.getString("N63"),
						rs.getString("N70")
				};
				addASection(new int[] { 5220, 4776, 4777, 4778, 4779, 4780,
						4781, 4782 }, all);

				all = new String[] {
				rs.getString("N56"),
						rs.getString("N57"),
						rs.getString("N64")
				};
				addASection(new int[] { 5221, 4774, 5010, 5011 }, all);

				all = new String[] {
				rs.getString("N65"),
						rs.getString("N68"),
						printExists(rs.getString("N69")
								.equalsIgnoreCase("T"))
				};

				addASection(new int[] { 5222, 4784, 4785, 4775 }, all);

				allRows.add(new PrintRow(RowTyp.LINE));

				// Each flag picks one of two text keys: 0 gives the first key, any other value the
				// second.
				all = new String[3];
				if (rs.getInt("N120") == 0) {
					all[0] = ReadIni.getText(4848);
				} else {
					all[0] = ReadIni.getText(4849);
				}

				if (rs.getInt("N128") == 0) {
					all[1] = ReadIni.getText(4856);
				} else {
					all[1] = ReadIni.getText(4857);
				}
				if (rs.getInt("N126") == 0) {
					all[2] = ReadIni.getText(4852);
				} else {
					all[2] = ReadIni.getText(4853);
				}
				addASection(new int[] { 1590, 4847, 4855, 4851 }, all);

				all = new String[] {
				printExists(rs.getString("N116").equalsIgnoreCase(
						"1")),
						printExists(rs.getString("N127").equalsIgnoreCase(
								"1"))
				};
				addASection(new int[] { 5223, 4816, 4817 }, all);

				all = new String[] {
				printExists(rs.getString("N123").equalsIgnoreCase(
						"1")),
						getReleasePrintString(rs.getString("N111"), 49)

				};
				addASection(new int[] { 5224, 4826, 4821 }, all);

				all = new String[] {
				rs.getString("N125"),
						printExists(rs.getString("N114").equalsIgnoreCase(
								"1")),
						printExists(rs.getString("N129").equalsIgnoreCase(
								"1"))

				};
				addASection(new int[] { 5225, 4834, 4833, 4835 }, all);

				all = new String[] {
				getReleasePrintString(rs.getString("N117"), 51),
						getReleasePrintString(rs.getString("N118"), 58),
						getReleasePrintString(rs.getString("N105"), 46),
						getReleasePrintString(rs.getString("N106"), 47),
						getReleasePrintString(rs.getString("N107"), 48),
						getReleasePrintString(rs.getString("N113"), 50),

						rs.getString("N101"),

						printExists(rs.getString("N112").equalsIgnoreCase(
								"1")),
						printExists(rs.getString("N115").equalsIgnoreCase(
								"1"))
				};
				addASection(new int[] { 5226, 4837, 4842, 4803, 4807, 4811,
						4828, 4802, 4827, 4836 }, all);

				allRows.add(new PrintRow(RowTyp.LINE));

				all = new String[] {
				rs.getString("T221"),
						getReleasePrintString(rs.getString("N135"), 59),
						getReleasePrintString(rs.getString("N136"), 59),

						rs.getString("K221").equalsIgnoreCase("100") ? ReadIni
								.getText(1985) : ReadIni.getText(1986)
				};
				addASection(new int[] { 5227, 395, 4933, 4934, 1984 }, all);

				// N142 is passed with one power of two each, from 128 down to 8; 4, 2 and 1 are
				// not passed.
				all = new String[] {
				printExists(rs.getInt("N142"), 128),
						printExists(rs.getInt("N142"), 64),
						printExists(rs.getInt("N142"), 32),
						printExists(rs.getInt("N142"), 16),
						printExists(rs.getInt("N142"), 8)
				};
				addASection(new int[] { 5228, 4740, 4741, 4742, 4743, 4744 }, all);

				// All eight values from 128 to 1 are passed for N143, but for N144 only 128, 64,
				// 16 and 8.
				all = new String[] {
				printExists(rs.getInt("N143"), 128),
						printExists(rs.getInt("N143"), 64),
						printExists(rs.getInt("N143"), 32),
						printExists(rs.getInt("N143"), 16),
						printExists(rs.getInt("N143"), 8),
						printExists(rs.getInt("N143"), 4),
						printExists(rs.getInt("N143"), 2),
						printExists(rs.getInt("N143"), 1),
						printExists(rs.getInt("N144"), 128),
						printExists(rs.getInt("N144"), 64),
						printExists(rs.getInt("N144"), 16),
						printExists(rs.getInt("N144"), 8)
				};
				addASection(new int[] { 5229, 4705, 4959, 4937, 327, 5056,
						4916, 4707, 4873, 4939, 4732, 4602, 4657 }, all);

				allRows.add(new PrintRow(RowTyp.LINE));

				// Values match the ids after the first by position, so fixed texts and column
				// values must keep this order.
				all = new String[] {
				ReadIni.getText(5110),
						ReadIni.getText(5111),
						ReadIni.getText(5112),
						ReadIni.getText(5098),

						getReleasePrintString(rs.getString("N102"), 45),
						getReleasePrintString(rs.getString("N103"), 45),
						getReleasePrintString(rs.getString("N104"), 45),
						ReadIni.getText(5110)
				};
				addASection(new int[] { 5238, 265, 266, 267, 268, 269, 270,
						271, 272 }, all);

				all = new String[] {
				ReadIni.getText(5095),
						ReadIni.getText(5096),
						ReadIni.getText(5097),
						ReadIni.getText(5098),

						getReleasePrintString(rs.getString("N108"), 45),
						ReadIni.getText(5097), ReadIni.getText(5095),

						getReleasePrintString(rs.getString("N109"), 57)
				};

				addASection(new int[] { 5239, 265, 266, 267, 268, 269, 270,
						271, 272 }, all);

				all = new String[] {
				ReadIni.getText(5098),
						ReadIni.getText(5112),
						ReadIni.getText(5111),
						ReadIni.getText(5110),

						getReleasePrintString(rs.getString("N119"), 52),
						ReadIni.getText(5109), ReadIni.getText(5109),
						ReadIni.getText(5109)

				};

				addASection(new int[] { 5240, 265, 266, 267, 268, 269, 270,
						271, 272 }, all);
				allRows.add(new PrintRow(RowTyp.LINE));

				all = new String[] {
				rs.getString("N240"),
						rs.getString("N241"),
						rs.getString("N192"),
						rs.getString("N242"),
						rs.getString("N195"),
						rs.getString("N48"),
						rs.getString("N49"),
						rs.getString("N196"),
						printExists(rs.getString("N193").equalsIgnoreCase(
								"1"))
				};

				addASection(new int[] { 5231, 4876, 4877, 4878, 4881, 4882,
						4883, 4884, 4885, 4879 }, all);

				all = new String[] {
				rs.getString("N199")

				};

				addASection(new int[] { 5232, 4870 }, all);

				allRows.add(new PrintRow(RowTyp.LINE));

			} catch (Exception e) {

				// The error is reported and the rest of this part is skipped, but rows added
				// before the failure stay in allRows. A null column compared with equalsIgnoreCase
				// throws here too.
				error.setError(e, false);
			}

			return 0;
		}

		private int printSite_1() {

			try {

				// This query matches the one in getRows; if the row is gone, this part adds
				// nothing and returns 0.
				rs = sql.getResultSet(stmt,
						" SELECT * FROM Parameter WHERE Adresse = "
								+ String.valueOf(address));

				if (!rs.next())
					return 0;

				allRows.add(new PrintRow(RowTyp.LINE));

				addASection(
						new int[] { 5246, 4289, 5118 },
						new String[] {
								getReleasePrintString(rs.getString("N133"), 39),
								getReleasePrintString(rs.getString("N134"), 39)

						});

				allRows.add(new PrintRow(RowTyp.LINE));

				addASection(
						new int[] { 5233, 4880, 4709, 4708, 4727 },
						new String[] {
								printDatum(rs.getLong("N189")),
								printDatum(rs.getLong("N190")),
								rs.getString("N191"),
								rs.getString("N198") });

				addASection(
						new int[] { 5234, 4874, 4875, 4886, 4892, 4896 },
						new String[] {
								printExists(rs.getString("N197")
										.equalsIgnoreCase("1")),
								rs.getString("N185"),
								getReleasePrintString(rs.getString("N147"), 53),
								getReleasePrintString(rs.getString("N148"), 54),
								getReleasePrintString(rs.getString("N131"), 55) });

				allRows.add(new PrintRow(RowTyp.LINE));

				addASection(new int[] { 5235, 411 }, printAusweise());

			} catch (Exception e) {
				// This part reports the failure the same way: rows already added stay, and the
				// remaining sections are skipped.
				error.setError(e, false);
			}
			return 0;
		}

	}

	public FastSQL sql = new FastSQL();
	private ResultSet rs;
	private Statement stmt;
	private int address;
	/**
	 * This error holder is static, so every instance reports to the same object.
	 */
	public static final ErrorMessage error = new ErrorMessage();
	private ArrayList<PrintRow> allRows;
	/**
	 * Rows that fit on one printed page; getRows divides by it.
	 */
	private int ROWS_PRO_SITE = 55;
}
