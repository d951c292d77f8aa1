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
	 * rs holds the Parameter row that every page reads. rs_2 holds the Paramname row used only on
	 * page 2.
	 */
	private ResultSet rs, rs_2;
	private Statement stmt;
	private double firmware;
	private int address;

	public static final ErrorMessage error = new ErrorMessage();
	public FastSQL sql = new FastSQL();

	private ArrayList<PrintRow> allRows;

	public enum RowTyp {
		HEADER, STANDARD, STANDARD_2, STANDARD_3, EMPTY_ROW, LINE, SPANE, NEXT_PAGE
	}

	/**
	 * Each printSite method appends its rows to allRows, beginning with a LINE row. It reads the
	 * shared rs, which must already be positioned on a row, except on page 3, which positions it
	 * itself.
	 */
	private class TmsMsvpPages extends Pages {

		/**
		 * 1. Seite TMS-MSVP-Printout
		 */
		private int printSite_1() {
			// Any exception stops filling this page, including a null flag column reaching
			// equalsIgnoreCase. Rows already added stay in allRows, and PAGE_EXISTS is still
			// returned.
			try {
				allRows.add(new PrintRow(RowTyp.LINE));
				String[] values = { "---", "---", "---", "---" };
				values[0] = printExists(rs.getString("N130").equalsIgnoreCase("T"));
				values[1] = printExists(rs.getString("N272").equalsIgnoreCase("T"));
				values[2] = getReleasePrintString(rs.getString("N135"), 4);
				values[3] = printExists(rs.getString("N126").equalsIgnoreCase("T"));
				int val[] = { 2076, 2080, 1948, 2081, 2079 };
				addASection(val, values);

				values = new String[] { "---", "---", "---", "---", "---", "---", "---" };
				values[0] = printExists(rs.getString("N217").equalsIgnoreCase("T"));
				values[1] = printExists(rs.getString("N218").equalsIgnoreCase("T"));
				values[2] = printExists(rs.getString("N219").equalsIgnoreCase("T"));
				values[3] = printExists(rs.getString("N220").equalsIgnoreCase("T"));
				// Ab Firmware 4.2 (oder 0.0) wird N240 statt k221 ausgewertet
				if (firmware >= 4.2 || firmware == 0) {
					values[4] = getReleasePrintString(rs.getString("N221"), 9);
					values[5] = rs.getString("T221");
					// This is the only line that differs from the else branch. Newer firmware
					// reads N240 and older firmware reads k221, and a value of 100 selects text
					// 1985.
					values[6] = (rs.getInt("N240") == 100) ? ReadIni.getText(1985) : ReadIni.getText(1986);

				} else {
					values[4] = getReleasePrintString(rs.getString("N221"), 9);
					values[5] = rs.getString("T221");
					values[6] = (rs.getInt("k221") == 100) ? ReadIni.getText(1985) : ReadIni.getText(1986);
				}

				val = new int[] { 2001, 406, 407, 408, 409, 410, 395, 1984 };
				addASection(val, values);

				// 3 Spalten
				values = new String[] { "---", "---", "---" };
				// A firmware of 0 is treated like the newest firmware, so every gated column is
				// read. With older firmware the cells keep "---".
				if (firmware >= 4.0 || firmware == 0) {
					values[0] = getReleasePrintString(rs.getString("N269"), 5);
					values[1] = getReleasePrintString(rs.getString("N270"), 5);
					values[2] = getReleasePrintString(rs.getString("N271"), 5);
				}
				val = new int[] { 2073, 312, 313, 314 };
				addASection(val, values);

			} catch (Exception e) {

				error.setError(e, false);
			}

			return Printable.PAGE_EXISTS;
		}

		/**
		 * Returns the label for text nr, with the column's module name appended in parentheses
		 * when it is not null. Example: a name of "Door" gives the label followed by " (Door)". On
		 * SQLException the plain label is returned after the lost-database check.
		 */
		private String getName(int nr, ResultSet p_rs_2, String p_col) {
			String text = ReadIni.getText(nr);
			String name = "";
			try {
				name = p_rs_2.getString(p_col);
				if (name != null)
					text = ReadIni.getText(nr) + " (" + name + ")";
			} catch (SQLException e) {
				FastSQL.testDatabaseLost(e);
			}
			return text;
		}

		private int printSite_1_a() {
			try {
				allRows.add(new PrintRow(RowTyp.LINE));
				String[] values = { "---", "---", "---", "---" };
				// These columns exist from firmware 4.2 (or 0); otherwise the whole section prints
				// "---".
				if (firmware >= 4.2 || firmware == 0) {

					values[0] = getReleasePrintString(rs.getString("N201"), 22);
					values[1] = getReleasePrintString(rs.getString("N202"), 22);
					values[2] = getReleasePrintString(rs.getString("N203"), 22);
					values[3] = getReleasePrintString(rs.getString("N204"), 22);
				}
				int[] val = { 1789, 1794, 1795, 1796, 1797 };
				addASection(val, values);

				values = new String[] { "---", "---", "---", "---" };
				if (firmware >= 4.2 || firmware == 0) {
					values[0] = getReleasePrintString(rs.getString("N138"), 21);
					values[1] = getReleasePrintString(rs.getString("N139"), 21);
					values[2] = getReleasePrintString(rs.getString("N198"), 21);
					values[3] = getReleasePrintString(rs.getString("N199"), 21);
				}
				val = new int[] { 1788, 1790, 1791, 1792, 1793 };
				addASection(val, values);

			} catch (Exception e) {
				error.setError(e, false);
			}

			return Printable.PAGE_EXISTS;
		}

		/**
		 * 2. Seite TMS-MSVP-Printout
		 */
		private int printSite_2() {
			try {
				allRows.add(new PrintRow(RowTyp.LINE));

				// Tabelle Paramname liefert die IO-Modul-Namen
				rs_2 = sql.getResultSet(stmt, "SELECT * FROM Paramname WHERE Adresse =" + address);
				// A missing Paramname row is only reported, and the page still goes on. getName
				// then catches its own SQLException and falls back to the plain label, so the
				// module names drop out rather than the section.
				if (rs_2.next() == false)
					error.setError("printSite_2()- ResultSet Error", false);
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

				int[] texte_nummer = { 2101, 2102, 2125, 2126, 2127, 2128, 2105, 2106, 2109, 2110, 2113, 2114 };
				String[] col_names = { "N249", "N250", "N275", "N276", "T275", "T276", "N251", "N252", "N253", "N254",
						"T253", "T254" };

				Vector<Vector<String>> cols = drawIoModul_2(rs_2, texte_nummer, col_names);
				addASection(2120, cols);

				texte_nummer = new int[] { 4414, 4415, 4416, 4417, 2107, 2108, 2111, 2112, 2115, 2116 };
				col_names = new String[] { "N122", "N123", "N124", "N125", "N292", "N293", "N294", "N295", "T294",
						"T295" };

				cols = drawIoModul_3(rs_2, texte_nummer, col_names);
				addASection(5247, cols);

				// Pages 2121 to 2124 share these 16 label numbers. Only the column names change
				// per module.
				texte_nummer = new int[] {
						// TextNummern
						2101, 2102, 2103, 2104, 2105, 2106, 2107, 2108, 2109, 2110, 2111, 2112, 2113, 2114, 2115, 2116 };
				col_names = new String[] {
						"N140", "N141", "N142", "N143", "N144", "N145", "N146", "N147", "N172", "N173", "N174", "N175",
						"T172", "T173", "T174", "T175" };

				cols = drawIoModul(rs_2, texte_nummer, col_names);
				addASection(2121, cols);

				col_names = new String[] {
						"N148", "N149", "N150", "N151", "N152", "N153", "N154", "N155", "N176", "N177", "N178", "N179",
						"T176", "T177", "T178", "T179" };

				cols = drawIoModul(rs_2, texte_nummer, col_names);
				addASection(2122, cols);

				col_names = new String[] {
						"N156", "N157", "N158", "N159", "N160", "N161", "N162", "N163", "N180", "N181", "N182", "N183",
						"T180", "T181", "T182", "T183" };

				cols = drawIoModul(rs_2, texte_nummer, col_names);
				addASection(2123, cols);

				texte_nummer = new int[] {
						// TextNummern
						2101, 2102, 2103, 2104, 2105, 2106, 2107, 2108, 2109, 2110, 2111, 2112, 2113, 2114, 2115, 2116 };
				col_names = new String[] {
						"N164", "N165", "N166", "N167", "N168", "N169", "N170", "N171", "N184", "N185", "N186", "N187",
						"T184", "T185", "T186", "T187" };

				cols = drawIoModul(rs_2, texte_nummer, col_names);
				addASection(2124, cols);

			} catch (Exception e) {
				error.setError(e, false);
			}
			// This sits outside the try, so rs_2 is released even when building the page threw.
			FastSQL.releaseResultSet(rs_2);
			return Printable.PAGE_EXISTS;
		}

		/**
		 * Same split as drawIoModul, but for 12 columns in two groups of six: 2 coded with 21 (22
		 * in the second group), 2 with 7, then 2 raw text columns. Reordering colNames changes
		 * which code each value is printed with.
		 */
		private Vector<Vector<String>> drawIoModul_2(ResultSet rs_2, int[] texteNummern, String[] colNames)
				throws SQLException {
			Vector<String> col_1 = new Vector<String>();
			Vector<String> col_2 = new Vector<String>();

			for (int i = 0; i < colNames.length; i++) {
				col_1.add(getName(texteNummern[i], rs_2, colNames[i]));
			}

			// Bei IO-Modul verwendet-Spalten werden die Inhalte unterschiedlich kodiert.
			// Daher müssen diese extra behandelt werden
			String[] values = {
					getReleasePrintString(rs.getString(colNames[0]), 21),
					getReleasePrintString(rs.getString(colNames[1]), 21),
					getReleasePrintString(rs.getString(colNames[2]), 7),
					getReleasePrintString(rs.getString(colNames[3]), 7),
					rs.getString(colNames[4]),
					rs.getString(colNames[5]),

					getReleasePrintString(rs.getString(colNames[6]), 22),
					getReleasePrintString(rs.getString(colNames[7]), 22),
					getReleasePrintString(rs.getString(colNames[8]), 7),
					getReleasePrintString(rs.getString(colNames[9]), 7),
					rs.getString(colNames[10]),
					rs.getString(colNames[11]), };
			col_2 = strings2Vectror(values);

			Vector<Vector<String>> ret = new Vector<Vector<String>>();
			ret.add(col_1);
			ret.add(col_2);

			return ret;
		}

		/**
		 * Same split as drawIoModul, but for 10 columns: 4 coded with 21, 2 with 22, 2 with 7,
		 * then 2 raw text columns.
		 */
		private Vector<Vector<String>> drawIoModul_3(ResultSet rs_2, int[] texteNummern, String[] colNames)
				throws SQLException {
			Vector<String> col_1 = new Vector<String>();
			Vector<String> col_2 = new Vector<String>();

			for (int i = 0; i < colNames.length; i++) {
				col_1.add(getName(texteNummern[i], rs_2, colNames[i]));
			}

			// Bei IO-Modul verwendet-Spalten werden die Inhalte unterschiedlich kodiert.
			// Daher müssen diese extra behandelt werden
			String[] values = {
					getReleasePrintString(rs.getString(colNames[0]), 21),
					getReleasePrintString(rs.getString(colNames[1]), 21),
					getReleasePrintString(rs.getString(colNames[2]), 21),
					getReleasePrintString(rs.getString(colNames[3]), 21),

					getReleasePrintString(rs.getString(colNames[4]), 22),
					getReleasePrintString(rs.getString(colNames[5]), 22),

					getReleasePrintString(rs.getString(colNames[6]), 7),
					getReleasePrintString(rs.getString(colNames[7]), 7),

					rs.getString(colNames[8]), rs.getString(colNames[9]), };
			col_2 = strings2Vectror(values);

			Vector<Vector<String>> ret = new Vector<Vector<String>>();
			ret.add(col_1);
			ret.add(col_2);

			return ret;
		}

		/**
		 * Labels come from the rs_2 argument (Paramname) and values from the outer rs field
		 * (Parameter), so both tables must use the same column names. colNames needs at least 16
		 * entries, laid out as 4 coded with 21, 4 with 22, 4 with 7, then 4 printed raw.
		 * texteNummern must be at least as long as colNames.
		 */
		private Vector<Vector<String>> drawIoModul(ResultSet rs_2, int[] texteNummern, String[] colNames)
				throws SQLException {
			Vector<String> col_1 = new Vector<String>();
			Vector<String> col_2 = new Vector<String>();

			for (int i = 0; i < colNames.length; i++) {
				col_1.add(getName(texteNummern[i], rs_2, colNames[i]));
			}

			// Bei IO-Modul verwendet-Spalten werden die Inhalte unterschiedlich kodiert.
			// Daher müssen diese extra behandelt werden
			String[] values = {
					getReleasePrintString(rs.getString(colNames[0]), 21),
					getReleasePrintString(rs.getString(colNames[1]), 21),
					getReleasePrintString(rs.getString(colNames[2]), 21),
					getReleasePrintString(rs.getString(colNames[3]), 21),

					getReleasePrintString(rs.getString(colNames[4]), 22),
					getReleasePrintString(rs.getString(colNames[5]), 22),
					getReleasePrintString(rs.getString(colNames[6]), 22),
					getReleasePrintString(rs.getString(colNames[7]), 22),

					getReleasePrintString(rs.getString(colNames[8]), 7),
					getReleasePrintString(rs.getString(colNames[9]), 7),
					getReleasePrintString(rs.getString(colNames[10]), 7),
					getReleasePrintString(rs.getString(colNames[11]), 7),

					rs.getString(colNames[12]), rs.getString(colNames[13]), rs.getString(colNames[14]),
					rs.getString(colNames[15]), };
			col_2 = strings2Vectror(values);

			Vector<Vector<String>> ret = new Vector<Vector<String>>();
			ret.add(col_1);
			ret.add(col_2);

			return ret;
		}

		/**
		 * Copies entries in order and keeps nulls from raw text columns as they are.
		 */
		private Vector<String> strings2Vectror(String[] str) {
			Vector<String> vec = new Vector<String>();
			for (int i = 0; i < str.length; i++) {
				vec.add(str[i]);
			}
			return vec;
		}

		/**
		 * 3. Seite TMS-MSVP-Printout
		 */
		private int printSite_3() {
			try {

				// This replaces the shared rs with a fresh Parameter row. The result of next() is
				// ignored, so a missing address surfaces as an exception on the first getString
				// and ends the page.
				rs = sql.getResultSet(stmt, " SELECT * FROM Parameter  WHERE Adresse = " + address);
				rs.next();
				allRows.add(new PrintRow(RowTyp.LINE));
				String[] values = { "---", "---", "---", "---", "---", "---", "---", "---", "---", "---",

						"---", "---", "---", "---", "---", "---", "---", "---", "---", "---",

						"---", "---" };
				values[0] = getReleasePrintString(rs.getString("N188"), 22);
				values[1] = getReleasePrintString(rs.getString("N189"), 22);
				values[2] = getReleasePrintString(rs.getString("N190"), 21);
				if (firmware >= 4.0 || firmware == 0) {
					values[3] = getReleasePrintString(rs.getString("N262"), 8);
					values[4] = getReleasePrintString(rs.getString("N263"), 8);
					values[5] = getReleasePrintString(rs.getString("N264"), 8);

				}
				values[6] = getReleasePrintString(rs.getString("N191"), 22);
				values[7] = getReleasePrintString(rs.getString("N192"), 22);
				values[8] = getReleasePrintString(rs.getString("N193"), 22);
				values[9] = getReleasePrintString(rs.getString("N194"), 8);
				values[10] = getReleasePrintString(rs.getString("N195"), 8);
				values[11] = getReleasePrintString(rs.getString("N196"), 8);
				values[12] = getReleasePrintString(rs.getString("N197"), 8);
				if (firmware >= 4.0 || firmware == 0) {
					values[13] = getReleasePrintString(rs.getString("N265"), 8);
					values[14] = getReleasePrintString(rs.getString("N266"), 8);
					values[15] = getReleasePrintString(rs.getString("N267"), 8);
					values[16] = getReleasePrintString(rs.getString("N268"), 8);
					values[17] = getReleasePrintString(rs.getString("N255"), 8);
					values[18] = getReleasePrintString(rs.getString("N256"), 8);
					values[19] = getReleasePrintString(rs.getString("N257"), 8);
					values[20] = getReleasePrintString(rs.getString("N258"), 8);
				}
				int val[] = { 2199, 2200, 2201, 2202, 2011, 2012, 2013, 2203, 2204, 2205, 2206,
						2207, 2208, 2209, 2014, 2015, 2016, 2017, 2018, 2019, 2020, 2021 };
				addASection(val, values);

				values = new String[] { "---", "---", "---" };
				if (firmware >= 4.0 || firmware == 0) {
					values[0] = getReleasePrintString(rs.getString("N259"), 8);
					values[1] = getReleasePrintString(rs.getString("N260"), 8);
					values[2] = getReleasePrintString(rs.getString("N261"), 8);
				}
				val = new int[] { 5248, 2022, 2023, 2024 };
				addASection(val, values);

				values = new String[] { "---", "---", "---" };
				// N282 to N290 are read only from firmware 4.3 on (or 0). The three sections reuse
				// labels 2022 to 2024 under different headings.
				if (firmware >= 4.3 || firmware == 0) {
					values[0] = getReleasePrintString(rs.getString("N282"), 8);
					values[1] = getReleasePrintString(rs.getString("N283"), 8);
					values[2] = getReleasePrintString(rs.getString("N284"), 8);
				}
				val = new int[] { 4140, 2022, 2023, 2024 };
				addASection(val, values);

				values = new String[] { "---", "---", "---" };
				if (firmware >= 4.3 || firmware == 0) {
					values[0] = getReleasePrintString(rs.getString("N285"), 8);
					values[1] = getReleasePrintString(rs.getString("N286"), 8);
					values[2] = getReleasePrintString(rs.getString("N287"), 8);
				}
				val = new int[] { 4141, 2022, 2023, 2024 };
				addASection(val, values);

				values = new String[] { "---", "---", "---" };
				if (firmware >= 4.3 || firmware == 0) {
					values[0] = getReleasePrintString(rs.getString("N288"), 8);
					values[1] = getReleasePrintString(rs.getString("N289"), 8);
					values[2] = getReleasePrintString(rs.getString("N290"), 8);
				}
				val = new int[] { 4142, 2022, 2023, 2024 };
				addASection(val, values);

				allRows.add(new PrintRow(RowTyp.LINE));
			} catch (Exception e) {
				error.setError(e, false);
			}

			return Printable.PAGE_EXISTS;
		}

	}

}
