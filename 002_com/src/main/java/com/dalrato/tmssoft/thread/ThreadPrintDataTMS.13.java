package com.dalrato.tmssoft.thread;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.DateTimeTool;
import com.dalrato.tmssoft.tool.ReadIni;
import java.awt.print.Printable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Vector;

public class ThreadPrintDataTMS extends ThreadWithListener implements Printable {
	private ResultSet rs;
	private ResultSet rs_2; // ResultSet Paramname
	private Statement stmt;

	/**
	 * A value of 0.0 passes every firmware check below, so all version-gated fields are printed;
	 * any other value below a threshold prints "---" instead.
	 */
	private double firmware;
	/**
	 * Concatenated into every query, so all rows read here belong to this one address.
	 */
	private int address;

	public static final ErrorMessage error = new ErrorMessage();
	public FastSQL sql = new FastSQL();

	public enum RowTyp {
		HEADER, STANDARD, STANDARD_2,STANDARD_3, EMPTY_ROW, LINE, SPANE, NEXT_PAGE
	};

	private class TmsSvps4xPages extends Pages {
		public TmsSvps4xPages() {
			super();
		}

		/**
		 * The first text number is the section title, the others are paired
		 * with the texts in order.
		 */
		private void addASectionAAA(int[] textNummer, String[] text) {
			// text must have at least textNummer.length - 1 entries, e.g. 4 text numbers need 3
			// texts; extra texts are ignored.
			allRows.add(new PrintRow(RowTyp.SPANE, textNummer[0]));
			for (int i = 1; i < textNummer.length; i++) {
				allRows.add(new PrintRow(RowTyp.STANDARD, textNummer[i], text[i - 1]));
			}
		}

		private void addASection(int titel, Vector<String> col_1, Vector<String> col_2) {
			allRows.add(new PrintRow(RowTyp.SPANE, titel));
			// col_2 must have at least as many entries as col_1, because rows are paired by index.
			for (int i = 0; i < col_1.size(); i++) {
				allRows.add(new PrintRow(RowTyp.STANDARD_2, col_1.get(i), col_2.get(i)));
			}
		}

		private void addASection(int titel, Vector<Vector<String>> cols) {
			allRows.add(new PrintRow(RowTyp.SPANE, titel));
			// Only a two-column input produces rows; any other size leaves just the title row.
			if (cols.size() == 2) {
				for (int i = 0; i < cols.elementAt(0).size(); i++) {
					allRows.add(new PrintRow(RowTyp.STANDARD_2, cols.elementAt(0).get(i), cols.elementAt(1).get(i)));
				}
				return;
			}
		}
	}
	private class TmsPages extends Pages {

		/**
		 * Parameters site 1
		 */
		private int printSite_1_a() {
			try {
				String values[];
				// Every section keeps the same number of values on every firmware, so labels and
				// values stay aligned; older firmware gets "---".
				if (firmware >= 4.0 || firmware == 0.0)
					values = printAlertVolume();
				else
					values = new String[] { "---", "---", "---", "---", "---", "---", "---", "---", "---", "---" };
				addASection(new int[] { 2074, 244, 245, 4050, 4051, 4052, 4053, 253, 1112, 1113, }, values);
				allRows.add(new PrintRow(RowTyp.LINE));
				values = new String[] { "---", "---", "---", "---" };
				if (firmware >= 4.2 || firmware == 0.0) {
					values[0] = getReleasePrintString(rs.getString("N138"), 5);
					values[1] = getReleasePrintString(rs.getString("N139"), 5);
					values[2] = getReleasePrintString(rs.getString("N198"), 5);
					values[3] = getReleasePrintString(rs.getString("N199"), 5);
				}
				addASection(new int[] { 1788, 1790, 1791, 1792, 1793 }, values);
				values = new String[] { "---", "---", "---", "---" };
				if (firmware >= 4.2 || firmware == 0.0) {
					values[0] = getReleasePrintString(rs.getString("N201"), 6);
					values[1] = getReleasePrintString(rs.getString("N202"), 6);
					values[2] = getReleasePrintString(rs.getString("N203"), 6);
					values[3] = getReleasePrintString(rs.getString("N204"), 6);
				}
				addASection(new int[] { 1789, 1794, 1795, 1796, 1797 }, values);
				values = new String[] { "---", "---", "---" };
				values[0] = rs.getString("N242");
				values[1] = printExists(rs.getInt("N243") != 0);
				values[2] = rs.getString("N243");
				addASection(new int[] { 2486, 384, 2482, 385, }, values);
				allRows.add(new PrintRow(RowTyp.LINE));
				// rs_2 holds the Paramname row for this address, and getName reads from it below.
				rs_2 = sql.getResultSet(stmt, "SELECT * FROM Paramname WHERE Adresse =" + address + "");
				// A missing row is only reported; the section is still built.
				if (!rs_2.next()) {
					error.setError("printSite_2()- ResultSet Error", false);
				}

				// Twelve labels, in the same order as the twelve values built below; adding or
				// removing one here needs the matching change there.
				Vector<String> col_1 = new Vector<String>();
				col_1.add(getName(2101, rs_2, "N249"));
				col_1.add(getName(2102, rs_2, "N250"));

				col_1.add(ReadIni.getText(2125));
				col_1.add(ReadIni.getText(2126));
				col_1.add(ReadIni.getText(2127));
				col_1.add(ReadIni.getText(2128));

				col_1.add(getName(2105, rs_2, "N251"));
				col_1.add(getName(2106, rs_2, "N252"));

				col_1.add(ReadIni.getText(2109));
				col_1.add(ReadIni.getText(2110));

				col_1.add(ReadIni.getText(2113));
				col_1.add(ReadIni.getText(2114));

				// Twelve placeholders keep both columns the same length on firmware below 4.0.
				if (!(firmware >= 4.0 || firmware == 0.0)) {
					values = new String[] { "---", "---", "---", "---", "---", "---", "---", "---", "---", "---", "---",
							"---" };
				} else {
					values = new String[] { getReleasePrintString(rs.getString("N249"), 5),
							getReleasePrintString(rs.getString("N250"), 5),
							getReleasePrintString(rs.getString("N275"), 15),
							getReleasePrintString(rs.getString("N276"), 15),
							rs.getString("T275"), rs.getString("T276"),
							getReleasePrintString(rs.getString("N251"), 6),
							getReleasePrintString(rs.getString("N252"), 6),
							getReleasePrintString(rs.getString("N253"), 7),
							getReleasePrintString(rs.getString("N254"), 7),
							rs.getString("T253"), rs.getString("T254") };
				}
				Vector<String> col_2 = strings2Vectror(values);

				addASection(2120, col_1, col_2);
			} catch (Exception e) {
				error.setError(e, false);
			}
			// Runs after the catch, so rs_2 is released whether or not the block above failed.
			FastSQL.releaseResultSet(rs_2);
			return 0;
		}

		/**
		 * Parameter site 2
		 */
		private int printSite_2() {
			try {
				// All three IO sections share these sixteen labels; only the column names differ.
				int[] texteNummern = new int[] { 2101, 2102, 2103, 2104, 2105, 2106, 2107, 2108, 2109, 2110, 2111,
						2112, 2113, 2114, 2115, 2116 };
				String colNames[] = { "N140", "N141", "N142", "N143", "N144", "N145", "N146", "N147", "N172", "N173",
						"N174", "N175", "T172", "T173", "T174", "T175" };
				Vector<Vector<String>> cols = drawIoModul(rs_2, texteNummern, colNames);
				addASection(2121, cols);
				colNames = new String[] { "N148", "N149", "N150",
						"N151", "N152", "N153", "N154", "N155", "N176", "N177",
						"N178", "N179", "T176", "T177", "T178", "T179" };
				cols = drawIoModul(rs_2, texteNummern, colNames);
				addASection(2122, cols);

				colNames = new String[] { "N156", "N157", "N158",
						"N159", "N160", "N161", "N162", "N163", "N180", "N181",
						"N182", "N183", "T180", "T181", "T182", "T183" };
				cols = drawIoModul(rs_2, texteNummern, colNames);
				addASection(2123, cols);

			} catch (Exception e) {
				error.setError(e, false);
			}
			return 0;
		}

		/**
		 * colNamen needs at least 16 entries: twelve numeric columns in groups of four, then four
		 * text columns printed as read. Labels come from rs_2, values from the outer rs.
		 */
		private Vector<Vector<String>> drawIoModul(ResultSet rs_2, int[] texteNummern, String[] colNamen)
				throws SQLException {
			Vector<String> col_1 = new Vector<String>();
			Vector<String> col_2 = new Vector<String>();

			for (int i = 0; i < colNamen.length; i++) {
				col_1.add(getName(texteNummern[i], rs_2, colNamen[i]));
			}
			String values[] = { getReleasePrintString(rs.getString(colNamen[0]), 5),
					getReleasePrintString(rs.getString(colNamen[1]), 5),
					getReleasePrintString(rs.getString(colNamen[2]), 5),
					getReleasePrintString(rs.getString(colNamen[3]), 5),

					getReleasePrintString(rs.getString(colNamen[4]), 6),
					getReleasePrintString(rs.getString(colNamen[5]), 6),
					getReleasePrintString(rs.getString(colNamen[6]), 6),
					getReleasePrintString(rs.getString(colNamen[7]), 6),

					getReleasePrintString(rs.getString(colNamen[8]), 7),
					getReleasePrintString(rs.getString(colNamen[9]), 7),
					getReleasePrintString(rs.getString(colNamen[10]), 7),
					getReleasePrintString(rs.getString(colNamen[11]), 7),

					rs.getString(colNamen[12]), rs.getString(colNamen[13]), rs.getString(colNamen[14]),
					rs.getString(colNamen[15]) };
			col_2 = strings2Vectror(values);
			Vector<Vector<String>> ret = new Vector<Vector<String>>();
			ret.add(col_1);
			ret.add(col_2);
			return ret;
		}

		private Vector<String> strings2Vectror(String[] strings) {
			Vector<String> vec = new Vector<String>();
			for (int i = 0; i < strings.length; i++) {
				vec.add(strings[i]);
			}
			return vec;
		}

		/**
		 * Parameter site 3
		 */
		private int printSite_3() {
			try {
				// The return value of next() is ignored. If there is no row, the first getString
				// throws and the catch logs it.
				rs = sql.getResultSet(stmt, " SELECT * FROM Parameter  WHERE Adresse = " + address);
				rs.next();
				int[] texteNummern = new int[] { 2101, 2102, 2103, 2104, 2105, 2106, 2107, 2108, 2109, 2110, 2111,
						2112, 2113, 2114, 2115, 2116 };
				String colNames[] = { "N164", "N165", "N166", "N167", "N168", "N169", "N170", "N171", "N184", "N185",
						"N186", "N187", "T184", "T185", "T186", "T187" };
				Vector<Vector<String>> cols = drawIoModul(rs_2, texteNummern, colNames);
				addASection(2124, cols);
				allRows.add(new PrintRow(RowTyp.LINE));
				// Placeholders stay in indices 3-5 and 13-20 when firmware is below 4.0.
				String values[] = { "---", "---", "---", "---", "---", "---", "---", "---", "---", "---", "---", "---",
						"---", "---", "---", "---", "---", "---", "---", "---", "---", "---" };
				values[0] = getReleasePrintString(rs.getString("N188"), 6);
				values[1] = getReleasePrintString(rs.getString("N189"), 6);
				values[2] = getReleasePrintString(rs.getString("N190"), 5);
				if (firmware >= 4.0 || firmware == 0.0) {
					values[3] = getReleasePrintString(rs.getString("N262"), 8);
					values[4] = getReleasePrintString(rs.getString("N263"), 8);
					values[5] = getReleasePrintString(rs.getString("N264"), 8);
				}
				values[6] = getReleasePrintString(rs.getString("N191"), 6);
				values[7] = getReleasePrintString(rs.getString("N192"), 6);
				values[8] = getReleasePrintString(rs.getString("N193"), 6);
				values[9] = getReleasePrintString(rs.getString("N194"), 8);
				values[10] = getReleasePrintString(rs.getString("N195"), 8);
				values[11] = getReleasePrintString(rs.getString("N196"), 8);
				values[12] = getReleasePrintString(rs.getString("N197"), 8);
				if (firmware >= 4.0 || firmware == 0.0) {
					values[13] = getReleasePrintString(rs.getString("N265"), 8);
					values[14] = getReleasePrintString(rs.getString("N266"), 8);
					values[15] = getReleasePrintString(rs.getString("N267"), 8);
					values[16] = getReleasePrintString(rs.getString("N268"), 8);

					values[17] = getReleasePrintString(rs.getString("N255"), 8);
					values[18] = getReleasePrintString(rs.getString("N256"), 8);
					values[19] = getReleasePrintString(rs.getString("N257"), 8);
					values[20] = getReleasePrintString(rs.getString("N258"), 8);
				}
				addASection(
						new int[] { 2199, 2200, 2201, 2202, 2011, 2012, 2013, 2203, 2204, 2205, 2206, 2207, 2208, 2209,
								2014, 2015, 2016, 2017, 2018, 2019, 2020, 2021 },
						values);

				values = new String[] { "---", "---", "---" };
				if (firmware >= 4.0 || firmware == 0.0) {
					values[0] = getReleasePrintString(rs.getString("N259"), 8);
					values[1] = getReleasePrintString(rs.getString("N260"), 8);
					values[2] = getReleasePrintString(rs.getString("N261"), 8);
				}
				addASection(new int[] { 5248, 2022, 2023, 2024 }, values);

				values = new String[] { "---", "---", "---" };
				// These three sections need firmware 4.3. They reuse the labels 2022-2024 of the
				// section above.
				if (firmware >= 4.3 || firmware == 0.0) {
					values[0] = getReleasePrintString(rs.getString("N282"), 8);
					values[1] = getReleasePrintString(rs.getString("N283"), 8);
					values[2] = getReleasePrintString(rs.getString("N284"), 8);
				}
				addASection(new int[] { 4140, 2022, 2023, 2024 }, values);

				values = new String[] { "---", "---", "---" };
				if (firmware >= 4.3 || firmware == 0.0) {
					values[0] = getReleasePrintString(rs.getString("N285"), 8);
					values[1] = getReleasePrintString(rs.getString("N286"), 8);
					values[2] = getReleasePrintString(rs.getString("N287"), 8);
				}
				addASection(new int[] { 4141, 2022, 2023, 2024 }, values);

				values = new String[] { "---", "---", "---" };
				if (firmware >= 4.3 || firmware == 0.0) {
					values[0] = getReleasePrintString(rs.getString("N288"), 8);
					values[1] = getReleasePrintString(rs.getString("N289"), 8);
					values[2] = getReleasePrintString(rs.getString("N290"), 8);
				}
				addASection(new int[] { 4142, 2022, 2023, 2024 }, values);
				allRows.add(new PrintRow(RowTyp.LINE));
			} catch (Exception e) {
				error.setError(e, false);
			}
			return 0;
		}

		/**
		 * Parameter site 4
		 */
		private int printSite_4() {
			try {
				rs = sql.getResultSet(stmt, " SELECT * FROM Parameter  WHERE Adresse = " + address);
				rs.next();

				addASection(new int[] { 2259, 2260, 2261, 2262, 2263, 2264 },
						new String[] { getReleasePrintString(rs.getString("N205"), 1),
								getReleasePrintString(rs.getString("N206"), 1),
								getReleasePrintString(rs.getString("N207"), 1),
								getReleasePrintString(rs.getString("N208"), 1),
								getReleasePrintString(rs.getString("N209"), 2) });

				addASection(new int[] { 2265, 2266, 2267, 2268 },
						new String[] { getReleasePrintString(rs.getString("N210"), 1),
								getReleasePrintString(rs.getString("N211"), 1),
								getReleasePrintString(rs.getString("N212"), 1) });

				addASection(new int[] { 2269, 2270 },
						new String[] { printExists(rs.getString("N200").equalsIgnoreCase("T")) });

				String[] values;
				if (firmware >= 4.0 || firmware == 0.0) {
					values = new String[] {
							printExists(rs.getString("N274").equalsIgnoreCase("T")),
							DateTimeTool.getDateText(rs.getLong("H277")) };
				} else {
					values = new String[] { "---", "---" };
				}
				addASection(new int[] { 2271, 1352, 1354 }, values);

				// rs is reassigned here, so the Parameter row read above is no longer available
				// after this line.
				rs = sql.getResultSet(stmt,
						" SELECT Passwort,User,Service FROM Ausweisdatei  WHERE Adresse = " + address);
				// If the address has no Ausweisdatei row, the three fields print as empty strings.
				String[] strings = new String[] { "", "", "" };
				int i = 0;
				if (rs.next()) {
					strings[i++] = rs.getString("Passwort");
					strings[i++] = rs.getString("User");
					strings[i++] = rs.getString("Service");
				}
				addASection(new int[] { 2255, 2256, 2257, 2258 }, strings);

				// The Parameter query is run again because rs now holds the Ausweisdatei result,
				// and the fields below read from Parameter.
				rs = sql.getResultSet(stmt, " SELECT * FROM Parameter WHERE Adresse = " + address);
				rs.next();
				allRows.add(new PrintRow(RowTyp.LINE));

				// The first number is the section title; the other five label the five values.
				int[] typTexte = new int[] { 2248, 2249, 2250, 2251, 2252, 4322 };
				strings = new String[] { getReleasePrintString(rs.getString("N213"), 13),
						getReleasePrintString(rs.getString("N214"), 13),
						getReleasePrintString(rs.getString("N215"), 2),
						getReleasePrintString(rs.getString("N216"), 2),
						getReleasePrintString(rs.getString("L412"), 12) };

				addASection(typTexte, strings);
			} catch (Exception e) {
				error.setError(e, false);
			}
			// Only the result set held last in rs is released here.
			FastSQL.releaseResultSet(rs);
			return 0;
		}
	}

	/**
	 * Rows are appended in print order; each page method adds to the end.
	 */
	private ArrayList<PrintRow> allRows;

}
