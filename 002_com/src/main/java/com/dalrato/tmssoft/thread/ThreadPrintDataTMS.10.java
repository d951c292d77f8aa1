package com.dalrato.tmssoft.thread;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.sql.FastSQL;
import java.awt.print.Printable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Vector;

public class ThreadPrintDataTMS extends ThreadWithListener implements Printable {

   private int              address;

    /**
     * Static, so every instance reports to the same ErrorMessage.
     */
    public static final ErrorMessage error   = new ErrorMessage();
    public        FastSQL    sql         = new FastSQL();

    /**
     * rs is shared by every page builder; each query replaces it, so a reader must run after the
     * query that positioned it.
     */
    private ResultSet rs, rs_2;
    private Statement stmt;
    private double firmware;

    private ArrayList<PrintRow> allRows;
    /**
     * Rows per printed page, used by getRows for the page count.
     */
    private int ROWS_PRO_SITE = 55;

    public enum RowTyp {
        HEADER,
        STANDARD,
        STANDARD_2,
        STANDARD_3,
        EMPTY_ROW,
        LINE,
        SPANE,
        NEXT_PAGE
    }

    private class TmsBasicPages extends Pages {

        private Vector<Vector<String>> drawIoModul(ResultSet rs_2, int[] texteNummern, String[] colNames) throws SQLException {
            Vector<String> col_1 = new Vector<>();
            Vector<String> col_2 = new Vector<>();

            for (int i=0; i < colNames.length; i++)
                 col_1.add(getName(texteNummern[i], rs_2, colNames[i]));


            // Values are read from the field rs, not from the rs_2 parameter, so rs must already
            // be on the wanted row. colNames needs at least 16 entries here, whatever col_1's
            // length is.
            String[] values =
                    {
                            getReleasePrintString(rs.getString( colNames[0] ), 30),
                            getReleasePrintString(rs.getString( colNames[1] ), 30),
                            getReleasePrintString(rs.getString( colNames[2] ), 30),
                            getReleasePrintString(rs.getString( colNames[3] ), 30),
                            getReleasePrintString(rs.getString( colNames[4] ), 31),
                            getReleasePrintString(rs.getString( colNames[5] ), 31),
                            getReleasePrintString(rs.getString( colNames[6] ), 31),
                            getReleasePrintString(rs.getString( colNames[7] ), 31),
                            getReleasePrintString(rs.getString( colNames[8] ), 7),
                            getReleasePrintString(rs.getString( colNames[9] ),7),
                            getReleasePrintString(rs.getString( colNames[10] ),7),
                            getReleasePrintString(rs.getString( colNames[11] ),7),
                            rs.getString( colNames[12] ),
                            rs.getString( colNames[13] ),
                            rs.getString( colNames[14] ),
                            rs.getString( colNames[15] )
                     };

            // col_2 always has 16 entries, while col_1 has colNames.length entries; the section
            // builder pairs by col_1.
            col_2 = strings2Vectror(values);

            Vector<Vector<String>> ret = new Vector<>();
            ret.add(col_1);
            ret.add(col_2);
            return ret;
        }

        private Vector<String> strings2Vectror(String[] str ) {
            Vector<String> vec = new Vector<>();
            for (int i=0; i < str.length; i++) vec.add(str[i]);
            return vec;
        }

        private int printSite_3() {
            try {
                rs = sql.getResultSet(stmt, " SELECT * FROM Parameter  WHERE Adresse = " + address);
                rs.next();

                int[] textNumbers = new int[]{2101, 2102, 2103, 2104, 2105, 2106, 2107, 2108, 2109, 2110, 2111, 2112,2113,2114,2115,2116} ;
                String[] colNames = new String[]{"N164", "N165", "N166", "N167", "N168", "N169","N170","N171", "N184","N185","N186","N187","T184","T185","T186","T187"};

                Vector<Vector<String>> cols = drawIoModul(rs_2, textNumbers, colNames);
                addASection(2124, cols);
                allRows.add(new PrintRow(ThreadPrintDataTMS.RowTyp.LINE));

                // 19 placeholders, one per column read below; each slot is overwritten in order.
                String[] values = {"---", "---", "---", "---", "---", "---","---", "---", "---", "---", "---", "---","---", "---", "---", "---","---", "---", "---"};
                values[0] = getReleasePrintString(rs.getString("N188"), 31);
                values[1] = getReleasePrintString(rs.getString("N189"), 31);
                values[2] = getReleasePrintString(rs.getString("N190"), 30);
                values[3] = getReleasePrintString(rs.getString("N262"), 8);
                values[4] = getReleasePrintString(rs.getString("N263"), 8);
                values[5] = getReleasePrintString(rs.getString("N264"), 8);
                values[6] = getReleasePrintString(rs.getString("N191"), 31);
                values[7] = getReleasePrintString(rs.getString("N319"), 31);
                values[8] = getReleasePrintString(rs.getString("N320"), 31);
                values[9] = getReleasePrintString(rs.getString("N192"), 31);
                values[10] = getReleasePrintString(rs.getString("N193"), 31);
                values[11] = getReleasePrintString(rs.getString("N194"), 8);
                values[12] = getReleasePrintString(rs.getString("N195"), 8);
                values[13] = getReleasePrintString(rs.getString("N196"), 8);
                values[14] = getReleasePrintString(rs.getString("N197"), 8);
                values[15] = getReleasePrintString(rs.getString("N265"), 8);
                values[16] = getReleasePrintString(rs.getString("N266"), 8);
                values[17] = getReleasePrintString(rs.getString("N267"), 8);
                values[18] = getReleasePrintString(rs.getString("N268"), 8);
                // As in every section call here, there is one more text number than values (20
                // numbers, 19 values).
                addASection(new int[]{2199, 2200, 2201, 2202, 2011, 2012, 2013, 2203, 2204, 5250, 5251, 2205, 2206, 2207,
                        2208, 2209, 2014, 2015, 2016, 2017}, values);

                values = new String[]{"---", "---", "---", "---", "---", "---", "---", "---"};
                values[0] = getReleasePrintString(rs.getString("N295"), 8);
                values[1] = getReleasePrintString(rs.getString("N296"), 8);
                values[2] = getReleasePrintString(rs.getString("N297"), 8);
                values[3] = getReleasePrintString(rs.getString("N298"), 8);
                values[4] = getReleasePrintString(rs.getString("N299"), 8);
                values[5] = getReleasePrintString(rs.getString("N300"), 8);
                values[6] = getReleasePrintString(rs.getString("N301"), 8);
                values[7] = getReleasePrintString(rs.getString("N302"), 8);
                addASection(new int[]{2199, 5252, 5253, 5254, 5255, 5256, 5257, 5258, 5259}, values);

                values = new String[]{"---", "---", "---", "---"};
                values[0] = getReleasePrintString(rs.getString("N255"), 8);
                values[1] = getReleasePrintString(rs.getString("N256"), 8);
                values[2] = getReleasePrintString(rs.getString("N257"), 8);
                values[3] = getReleasePrintString(rs.getString("N258"), 8);
                addASection(new int[]{2018, 2019, 2020, 2021}, values);


                // The label set 2018 to 2021 is reused for each group of four columns (N255, N303,
                // N307, N311 onward).
                values = new String[]{"---", "---", "---", "---"};
                values[0] = getReleasePrintString(rs.getString("N303"), 8);
                values[1] = getReleasePrintString(rs.getString("N304"), 8);
                values[2] = getReleasePrintString(rs.getString("N305"), 8);
                values[3] = getReleasePrintString(rs.getString("N306"), 8);
                addASection(new int[]{2018, 2019, 2020, 2021}, values);


                values = new String[]{"---", "---", "---", "---"};
                values[0] = getReleasePrintString(rs.getString("N307"), 8);
                values[1] = getReleasePrintString(rs.getString("N308"), 8);
                values[2] = getReleasePrintString(rs.getString("N309"), 8);
                values[3] = getReleasePrintString(rs.getString("N310"), 8);
                addASection(new int[]{2018, 2019, 2020, 2021}, values);


                values = new String[]{"---", "---", "---", "---"};
                values[0] = getReleasePrintString(rs.getString("N311"), 8);
                values[1] = getReleasePrintString(rs.getString("N312"), 8);
                values[2] = getReleasePrintString(rs.getString("N313"), 8);
                values[3] = getReleasePrintString(rs.getString("N314"), 8);
                addASection(new int[]{2018, 2019, 2020, 2021}, values);

                // Values only exist from firmware 4.0 on (0.0 = unknown firmware)
                values = new String[]{"---", "---", "---"};
                if (firmware >= 4.0 || firmware == 0.0) {
                    values[0] = getReleasePrintString(rs.getString("N259"), 8);
                    values[1] = getReleasePrintString(rs.getString("N260"), 8);
                    values[2] = getReleasePrintString(rs.getString("N261"), 8);
                   }
                // Only the leading number (5248, 4140, 4141, 4142) differs between these four
                // sections; the three value labels are shared.
                addASection(new int[]{5248,2022, 2023, 2024}, values);

                values = new String[]{"---", "---", "---"};
                // Same convention as the 4.0 block above, with 4.3 as the threshold: older
                // firmware keeps the "---" placeholders.
                if (firmware >= 4.3 || firmware == 0.0) {
                    values[0] = getReleasePrintString(rs.getString("N282"), 8);
                    values[1] = getReleasePrintString(rs.getString("N283"), 8);
                    values[2] = getReleasePrintString(rs.getString("N284"), 8);
                }
                addASection(new int[]{4140,2022, 2023, 2024}, values);


                values = new String[]{"---", "---", "---"};
                if (firmware >= 4.3 || firmware == 0.0) {
                    values[0] = getReleasePrintString(rs.getString("N285"), 8);
                    values[1] = getReleasePrintString(rs.getString("N286"), 8);
                    values[2] = getReleasePrintString(rs.getString("N287"), 8);
                }
                addASection(new int[]{4141,2022, 2023, 2024}, values);


                values = new String[]{"---", "---", "---"};
                if (firmware >= 4.3 || firmware == 0.0) {
                    values[0] = getReleasePrintString(rs.getString("N288"), 8);
                    values[1] = getReleasePrintString(rs.getString("N289"), 8);
                    values[2] = getReleasePrintString(rs.getString("N290"), 8);
                }
                addASection(new int[]{4142,2022, 2023, 2024}, values);

                allRows.add(new PrintRow(ThreadPrintDataTMS.RowTyp.LINE));

            } catch (Exception e) {
                error.setError(e, false);
            }
            return 0;
        }

        private int printSite_4() {
            try {
                rs = sql.getResultSet(stmt, " SELECT * FROM Parameter  WHERE Adresse = " + address);
                rs.next();

                // Six text numbers for five values, matching the one-extra-number convention of
                // the other sections.
                int[] typTexte = new int[]{2248,2249,2250,2251,2252,4322};
                String[] strings = {getReleasePrintString(rs.getString("N213"),13), getReleasePrintString(rs.getString("N214"),13), getReleasePrintString(rs.getString("N215"),70),
                                    getReleasePrintString(rs.getString("N216"), 2), getReleasePrintString(rs.getString("L412"),12)};


                addASection(typTexte, strings);
              } catch (Exception e) {
                error.setError(e, false);
            }
            return 0;
        }
    }

    private class TmsMsvpPages extends Pages {

        public TmsMsvpPages() {
            super();
        }

        /**
         * Entry 0 becomes the title row and entry i is paired with text[i-1], so text needs at
         * least textNummer.length - 1 entries.
         */
        private void addASectionAAA(int[] textNummer, String[] text) {
            allRows.add(new PrintRow(ThreadPrintDataTMS.RowTyp.SPANE, textNummer[0]));
            for (int i = 1; i < textNummer.length; i++) allRows.add(new PrintRow(ThreadPrintDataTMS.RowTyp.STANDARD, textNummer[i], text[i-1]));
        }

        private void addASection(int titel, Vector<String> col_1, Vector<String> col_2) {
            allRows.add(new PrintRow(ThreadPrintDataTMS.RowTyp.SPANE, titel));
            for (int i=0; i < col_1.size(); i++) allRows.add(new PrintRow(ThreadPrintDataTMS.RowTyp.STANDARD_2, col_1.get(i), col_2.get(i)));
        }


        private void addASection(int titel, Vector<Vector<String>> cols) {
            allRows.add(new PrintRow(ThreadPrintDataTMS.RowTyp.SPANE, titel));
            // Data rows are added only when there are exactly two columns; otherwise the section
            // is just its title row.
            if (cols.size() == 2) {
                // Pairs run over the first column's size, so the second column must be at least as
                // long or Vector.get throws.
                for (int i = 0; i < cols.elementAt(0).size(); i++) {
                   allRows.add(new PrintRow(ThreadPrintDataTMS.RowTyp.STANDARD_2, cols.elementAt(0).get(i), cols.elementAt(1).get(i)));
                 }
            }
        }

        /**
         * printSite_0 reads the row this query positioned and does no query of its own, so it must
         * stay first; the later builders that re-query replace the shared rs. With no row for the
         * address nothing is added and the result is 1.
         */
        public int getRows() throws SQLException {
            rs = sql.getResultSet(stmt, " SELECT * FROM Parameter  WHERE Adresse = " + address);
            if (rs.next()) {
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
            // The page count rounds down and then adds one. For example 120 rows give 120 / 55 + 1
            // = 3, no rows give 1, and exactly 110 rows also give 3.
            return allRows.size() / ROWS_PRO_SITE + 1;
        }



        private int printSite_0() {
            try {
                String[] strI = null, strII = null;


                addASection(new int[]{190,191,192},  new String[]{rs.getString("N102"), rs.getString("N103")});

                // 0 and 25500 are special values that are marked with "X" instead of being printed
                strI = new String[]{"---", "---", "---"};
                strII  =  new String[]{ rs.getString("N100"), rs.getString("N101")};
                // The else-if means N100 can mark only one of the first two slots; unmarked slots
                // keep "---".
                if      ( rs.getInt("N100") == 0     ) {strI[0] = "X"; strII[0] = "---";}
                else if ( rs.getInt("N100") == 25500 ) {strI[1] = "X"; strII[0] = "---";}
                if ( rs.getInt("N101") == 25500 ) {strI[2] = "X"; strII[1] = "---";}
                addASection(new int[]{2049,59,60},  strII);
                // strI holds three markers for the three labels after the title 383.
                addASection(new int[]{383, 1610,1611,1612}, strI);

                addASection(new int[]{193, 63, 64},  new String[]{rs.getString("N108"), rs.getString("N109")});
                // Firmware older than 4.0 prints placeholders; 0.0 means unknown and reads the
                // columns anyway.
                strII = (firmware >= 4.0 || firmware == 0.0) ? new String[]{rs.getString("N247"), rs.getString("N248")} : new String[]{"---", "---"};
                addASection(new int[]{380, 63, 64},  strII);
                addASection(new int[]{381,65},  new String[]{rs.getString("N110")});
                allRows.add(new PrintRow(ThreadPrintDataTMS.RowTyp.LINE));
                addASection(new int[]{71,67, 68, 69, 2007}, new String[]{getReleasePrintString(rs.getString("N112"), 24), getReleasePrintString(rs.getString("N113"),24), getReleasePrintString(rs.getString("N114"),24), getReleasePrintString(rs.getString("N115"),24)});
                addASection(new int[]{72,208,2007}, new String[]{getReleasePrintString(rs.getString("N116"),24), getReleasePrintString(rs.getString("N117"),24)});
                addASection(new int[]{73,208,2007}, new String[]{getReleasePrintString(rs.getString("N118"),24), getReleasePrintString(rs.getString("N119"),24)});
                addASection(new int[]{74,208,2007}, new String[]{getReleasePrintString(rs.getString("N120"),24), getReleasePrintString(rs.getString("N121"),24)});
                allRows.add(new PrintRow(ThreadPrintDataTMS.RowTyp.LINE));
                // A null N132 or N136 throws here; the catch below then reports it, and the
                // sections added earlier stay in allRows.
                strII = new String[]{printExists(rs.getString("N132").equalsIgnoreCase("T")), printExists(rs.getString("N136").equalsIgnoreCase("101")), printExists(rs.getString("N136").equalsIgnoreCase("102"))};
                addASection(new int[]{2273,5065,2047,1696}, strII);
             } catch (Exception e) {
                error.setError(e, false);
            }
            return 0;
        }

    }



}
