package com.dalrato.tmssoft.thread;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.ReadIni;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Vector;

/**
 * Prints the stored parameters of the device at one address. The inner Pages classes first collect
 * rows into allRows so getRows can count pages, then draw each page from the database. The fields
 * rs, stmt, g2 and allRows are shared by all of them.
 */
public class ThreadPrintDataTMS extends ThreadWithListener implements Printable {



    private ResultSet rs;
    private Statement stmt;
    private int gk;
    private double firmware;
    private Graphics2D g2;

    private int address;


    /**
     * Static, so a single error sink is shared by every instance of this class.
     */
    public static final ErrorMessage error = new ErrorMessage();
    public FastSQL sql = new FastSQL();


    private ArrayList<PrintRow> allRows;
    /**
     * Rows per printed page; here it is used only to derive the page count in getRows.
     */
    private int ROWS_PRO_SITE = 55;


    public enum RowTyp {
        HEADER, STANDARD, STANDARD_2, STANDARD_3, EMPTY_ROW, LINE, SPANE, NEXT_PAGE
    }

    ;

    /**
     * Two-page layout. getRows fills allRows from the Parameter row for address, and printPage
     * draws page 0 and page 1.
     */
    class SvpPages extends Pages {

        public SvpPages() {
            super();
        }

        @Override
        public int getRows() throws SQLException {
            // Drawing page 0 later reads this cursor directly, so getRows must run before
            // printPage and must leave rs on this row.
            rs = sql.getResultSet(stmt, " SELECT * FROM Parameter  WHERE Adresse = " + address);
            if (rs.next()) {
                //print the first site
                printSite_0();
                printWickplansHolidays();
                printStandardDays();
                printSpetialDays();
                // print the second site
                printSite_1();
            }
            // Integer division plus one, e.g. 130 rows gives 130 / 55 = 2, plus 1 = 3 pages; no
            // rows still gives 1.
            return allRows.size() / ROWS_PRO_SITE + 1;
        }

        //print the first site
        private int printSite_0() {
            try {
                // The sections added here follow the ones drawn by printSite_0(Graphics, ...)
                // section for section, and LINE rows stand where drawIntersection is called.
                String[] values;
                addASection
                        (
                                new int[]{
                                        2445, 2451
                                },
                                new String[]{
                                        printExists(rs.getString("N301").equalsIgnoreCase("T"))
                                }
                        );
                addASection
                        (
                                new int[]{
                                        2446, 2450
                                },
                                new String[]{
                                        rs.getString("N300")
                                }
                        );
                addASection
                        (
                                new int[]{
                                        2470, 2471
                                },
                                new String[]{
                                        printExists(rs.getString("T310").equalsIgnoreCase("T"))
                                }
                        );
                addASection
                        (
                                new int[]{
                                        62, 63, 64, 65
                                },
                                new String[]{
                                        rs.getString("N308"),
                                        rs.getString("N309"),
                                        rs.getString("N310")
                                }
                        );
                values = new String[]{"---"};
                if (firmware >= 4) {
                    int x = rs.getInt("N319");
                    // Only codes 100 to 102 have a text. Any other code, and any firmware below 4,
                    // prints "---".
                    switch (x) {
                        case 100:
                            values[0] = ReadIni.getText(1694);
                            break;
                        case 101:
                            values[0] = ReadIni.getText(1695);
                            break;
                        case 102:
                            values[0] = ReadIni.getText(1696);
                            break;
                        default:
                            values[0] = "---";
                            break;
                    }
                }
                addASection(
                        new int[]{
                                451, 2476
                        },
                        values);

                allRows.add(new PrintRow(RowTyp.LINE));

                values = new String[]{"---", "---"};
                values[0] = printSVPRadioBoxString(rs.getInt("N313"));

                // Firmware exactly 4 reads N307 as "1", and 4.1 or later reads N320 as "T".
                // Anything else, including values between 4 and 4.1, keeps "---".
                if (firmware == 4) {
                    values[1] = printExists(rs.getString("N307").equalsIgnoreCase("1"));
                } else if (firmware >= 4.1) {
                    values[1] = printExists(rs.getString("N320").equalsIgnoreCase("T"));
                }
                int[] v =
                        {
                                2076, 2472, 2494
                        };

                addASection(
                        v,
                        values
                );


                values = new String[]{"---", "---", "---", "---", "---", "---", "---"};
                if (firmware >= 4.0) {
                    values[0] = printExists(rs.getString("N314").equalsIgnoreCase("T"));
                    values[1] = printExists(rs.getString("N316").equalsIgnoreCase("T"));
                    values[2] = printExists(rs.getString("N317").equalsIgnoreCase("T"));
                    values[3] = getReleasePrintString(rs.getString("N318"), 16);
                    values[4] = rs.getString("T318");
                    // getInt returns 0 for a NULL k318, so anything but 100, NULL included,
                    // selects text 1986.
                    values[5] = rs.getInt("k318") == 100 ? ReadIni.getText(1985) : ReadIni.getText(1986);
                }
                int[] w = {
                        2001, 406, 408, 409, 410, 395, 1984
                };
                addASection(
                        w,
                        values
                );


                allRows.add(new PrintRow(RowTyp.LINE));
                values = new String[9];

                values[0] = getReleasePrintString(rs.getString("N302"), 10);
                values[1] = getReleasePrintString(rs.getString("N303"), 10);
                // Placeholder for firmware below 4; from firmware 4 on it is replaced by N315
                // below.
                values[2] = "---";
                values[3] = getReleasePrintString(rs.getString("N304"), 11);
                values[4] = getReleasePrintString(rs.getString("N305"), 11);
                values[5] = getReleasePrintString(rs.getString("N311"), 7);
                values[6] = getReleasePrintString(rs.getString("N312"), 7);
                values[7] = rs.getString("T311");
                values[8] = rs.getString("T312");
                if (firmware >= 4) {
                    values[2] = getReleasePrintString(rs.getString("N315"), 10);
                }

                int[] Se =
                        {
                                2063, 2055, 2056, 2103, 2057, 2058, 2059, 2060, 2061, 2062
                        };
                addASection
                        (
                                Se,
                                values
                        );

                allRows.add(new PrintRow(RowTyp.LINE));


            } catch (Exception x) {
                error.setError(x, false);
            }
            return 0;
        }


        private int printSite_1() {
            try {
                // Re-reads the Parameter row instead of using the current position of rs.
                rs = sql.getResultSet(stmt, " SELECT * FROM Parameter  WHERE Adresse = " + address);
                rs.next();

                addASection
                        (
                                new int[]{
                                        2248,
                                        2473,
                                },
                                new String[]{
                                        getReleasePrintString(rs.getString("N306"), 12),
                                }
                        );

            } catch (Exception x) {
                error.setError(x, true);
            }
            return 0;
        }


        @Override
        public int printPage(Graphics g, PageFormat pf, int pageIndex) {

            // Only pages 0 and 1 exist, whatever count getRows returned. NO_SUCH_PAGE for any
            // other index tells the print system the document has ended.
            switch (pageIndex) {

                case 0:
                    printSite_0(g, pf, pageIndex);
                    break;
                case 1:
                    printSite_1(g, pf, pageIndex);
                    break;
                default:
                    return Printable.NO_SUCH_PAGE;

            }

            return Printable.PAGE_EXISTS;
        }

        //print the first site
        private int printSite_0(Graphics g, PageFormat pf, int pageIndex) {
            try {
                String[] values;
                // Reads the field rs as left on the Parameter row by getRows; nothing on this page
                // queries again.
                drawHeader(g2, pf);

                drawASection
                        (
                                g,
                                g2,
                                pf,
                                new int[]{
                                        2445, 2451
                                },
                                new String[]{
                                        printExists(rs.getString("N301").equalsIgnoreCase("T"))
                                }
                        );
                drawASection
                        (
                                g,
                                g2,
                                pf,
                                new int[]{
                                        2446, 2450
                                },
                                new String[]{
                                        rs.getString("N300")
                                }
                        );
                drawASection
                        (
                                g,
                                g2,
                                pf,
                                new int[]{
                                        2470, 2471
                                },
                                new String[]{
                                        printExists(rs.getString("T310").equalsIgnoreCase("T"))
                                }
                        );
                drawASection
                        (
                                g,
                                g2,
                                pf,
                                new int[]{
                                        62, 63, 64, 65
                                },
                                new String[]{
                                        rs.getString("N308"),
                                        rs.getString("N309"),
                                        rs.getString("N310")
                                }
                        );
                values = new String[]{"---"};

                if (firmware >= 4) {
                    int x = rs.getInt("N319");
                    switch (x) {
                        case 100:
                            values[0] = ReadIni.getText(1694);
                            break;
                        case 101:
                            values[0] = ReadIni.getText(1695);
                            break;
                        case 102:
                            values[0] = ReadIni.getText(1696);
                            break;
                        default:
                            values[0] = "---";
                            break;
                    }
                }
                drawASection(
                        g,
                        g2,
                        pf,
                        new int[]{
                                451, 2476
                        },
                        values);

                drawIntersection(g2, pf);


                values = new String[]{"---", "---"};
                values[0] = printSVPRadioBoxString(rs.getInt("N313"));

                if (firmware == 4) {
                    values[1] = printExists(rs.getString("N307").equalsIgnoreCase("1"));
                } else if (firmware >= 4.1) {
                    values[1] = printExists(rs.getString("N320").equalsIgnoreCase("T"));
                }
                int[] v =
                        {
                                2076, 2472, 2494
                        };

                drawASection(
                        g,
                        g2,
                        pf,
                        v,
                        values
                );


                values = new String[]{"---", "---", "---", "---", "---", "---", "---"};
                if (firmware >= 4.0) {
                    values[0] = printExists(rs.getString("N314").equalsIgnoreCase("T"));
                    values[1] = printExists(rs.getString("N316").equalsIgnoreCase("T"));
                    values[2] = printExists(rs.getString("N317").equalsIgnoreCase("T"));
                    values[3] = getReleasePrintString(rs.getString("N318"), 16);
                    values[4] = rs.getString("T318");
                    values[5] = rs.getInt("k318") == 100 ? ReadIni.getText(1985) : ReadIni.getText(1986);
                }
                int[] w = {
                        2001, 406, 408, 409, 410, 395, 1984
                };
                drawASection(
                        g,
                        g2,
                        pf,
                        w,
                        values
                );


                drawIntersection(g2, pf);
                values = new String[9];

                values[0] = getReleasePrintString(rs.getString("N302"), 10);
                values[1] = getReleasePrintString(rs.getString("N303"), 10);
                values[2] = "---";
                values[3] = getReleasePrintString(rs.getString("N304"), 11);
                values[4] = getReleasePrintString(rs.getString("N305"), 11);
                values[5] = getReleasePrintString(rs.getString("N311"), 7);
                values[6] = getReleasePrintString(rs.getString("N312"), 7);
                values[7] = rs.getString("T311");
                values[8] = rs.getString("T312");
                if (firmware >= 4) {
                    values[2] = getReleasePrintString(rs.getString("N315"), 10);
                }
                int[] Se =
                        {
                                2063, 2055, 2056, 2103, 2057, 2058, 2059, 2060, 2061, 2062
                        };
                drawASection
                        (
                                g,
                                g2,
                                pf,
                                Se,
                                values
                        );
            } catch (Exception x) {
                error.setError(x, false);
            }
            return 0;
        }


        //print the second site
        private int printSite_1(Graphics g, PageFormat pf, int pageIndex) {

            try {
                String[] values;
                // Page 1 runs the Parameter query again because getVacationArray moves the field
                // rs to the vacation results. The print system may also ask for the same page more
                // than once.
                rs = sql.getResultSet(stmt, " SELECT * FROM Parameter  WHERE Adresse = " + address);
                rs.next();

                drawHeader(g2, pf);
                drawASection(
                        g,
                        g2,
                        pf,
                        new int[]{
                                2248,
                                2473,
                        },
                        new String[]{
                                getReleasePrintString(rs.getString("N306"), 12),
                        }
                );


                values = getZeitzonenArray("Zeitzonen");
                drawASection
                        (
                                g,
                                g2,
                                pf,
                                new int[]{
                                        2222,
                                        2223,
                                        2224,
                                        2225,
                                        2226,
                                        2227,
                                        2228,
                                        2229
                                },
                                values
                        );


                //feriendaten

                Vector<String> col_1 = new Vector<String>();
                ;
                Vector<String> col_2 = new Vector<String>();
                ;
                Vector<String> col_3 = new Vector<String>();
                ;

                getHolidaysArray(col_1, col_2, col_3);

                drawASection(
                        g,
                        pf,
                        2246,
                        col_1, col_2, col_3
                );


                // Urlaub Tabelle
                values = getVacationArray();
                drawASection
                        (
                                g,
                                g2,
                                pf,
                                new int[]{
                                        2495,
                                        2498,
                                        2499,
                                        2500,
                                        2501,
                                        2502,
                                        2503,
                                        2504,
                                        2505,
                                        2506,
                                        2507,
                                        2508,
                                        2509,
                                        2510,
                                        2511
                                },
                                values
                        );


                // Passes the field rs, but drawDescription assigns its own query to the parameter,
                // so the field is not moved by it.
                drawDescription(rs, g, pf);

                // Zeitzonen für Urlaub
                values = getZeitzonenArray("VacationTimezone");
                drawASection
                        (
                                g,
                                g2,
                                pf,
                                new int[]{
                                        2496,
                                        2223,
                                        2224,
                                        2225,
                                        2226,
                                        2227,
                                        2228,
                                        2229
                                },
                                values
                        );


            } catch (Exception x) {
                error.setError(x, true);
            }
            return 0;
        }

        /**
         * The rs parameter shadows the field, so the query below moves only the local cursor,
         * never the field the page drawing reads.
         */
        private void drawDescription(ResultSet rs, Graphics g, PageFormat pf) throws SQLException {
            String id = "", description = "";
            // The address condition sits in the ON clause of the left join, so every vacation with
            // a description is listed, not only those linked to this address.
            String query = " SELECT vacation.id, Description, UseZone,  DateFrom, DateTo from vacation ".
                    concat(" left join vacationlist ON  vacationlist.id = vacation.id  AND address = ").concat(address + "").
                    concat(" WHERE Description is not null");

            rs = sql.getResultSet(stmt, query);

            while (rs.next()) {
                description = rs.getString("Description");
                id = ReadIni.getText(2497) + rs.getString("id") + ":";
                drawNormalText(g, pf, id,
                        description);
            }
        }

        private String[] getVacationArray() throws SQLException {
            StringBuffer sb = new StringBuffer();
            // Exactly 14 slots, matching the 14 labels after title 2495 in printSite_1. Unused
            // slots keep the dashed placeholder.
            String[] strings = new String[14];
            for (int i = 0; i < strings.length; i++) {
                strings[i] = "----   ----   ----   ----   ";
            }
            // Vacation rows are read only for gk 5 with firmware 4 or later; otherwise all 14
            // placeholders are returned.
            if (gk == 5 && !(firmware < 4)) {
                String query = " SELECT vacation.id, Description, UseZone,  DateFrom, DateTo from vacation ".
                        concat(" left join vacationlist ON  vacationlist.id = vacation.id  AND address = ").concat(address + "").
                        concat(" WHERE Description is not null");

                // Reassigns the field rs, so after this call it no longer points at the Parameter
                // row.
                rs = sql.getResultSet(stmt, query);

                // Result row i fills slot i, so no more than 14 vacation rows fit. A fifteenth
                // would index past the array and throw.
                for (int i = 0; rs.next(); i++) {

                    sb.append(rs.getString("DateFrom") + "   ");
                    sb.append(rs.getString("DateTo") + "   ");
                    sb.append(ReadIni.getText(2514) + rs.getString("id") + "   ");
                    // A UseZone of "1" selects text 2512. Any other value, NULL included, selects
                    // 2513.
                    sb.append("1".equals(rs.getString("UseZone")) ? ReadIni.getText(2512) : ReadIni.getText(2513));
                    strings[i] = sb.toString();
                    // The buffer is cleared after each row so each slot holds one vacation only.
                    sb.delete(0, sb.length());
                }
                return strings;


            }
            return strings;
        }


    }


    /**
     * Single-page layout built from one Parameter row; any page index above 0 is reported as
     * missing.
     */
    private class Te60Pages extends Pages {

        private Te60Pages() {
            super();
        }

        @Override
        public int getRows() throws SQLException {
            // printSite_0(Graphics, ...) reads this cursor without querying again, so it must stay
            // on the row found here.
            rs = sql.getResultSet(stmt, " SELECT * FROM Parameter  WHERE Adresse = " + address);
            if (rs.next()) {
                //print the only site
                printSite_0();
            }

            return allRows.size() / ROWS_PRO_SITE + 1;
        }

        @Override
        public int printPage(Graphics g, PageFormat pf, int pageIndex) {

            switch (pageIndex) {


                case 0:
                    printSite_0(g, pf, pageIndex);
                    break;
                default:
                    return Printable.NO_SUCH_PAGE;

            }

            return Printable.PAGE_EXISTS;
        }


        private int printSite_0() {

            try {
                String[] values;

                values = new String[]{getReleasePrintString(rs.getString("N701"), 20),
                        getReleasePrintString(rs.getString("N702"), 20),
                        getReleasePrintString(rs.getString("N703"), 20),
                        getReleasePrintString(rs.getString("N704"), 20),
                        getReleasePrintString(rs.getString("N705"), 20),
                        getReleasePrintString(rs.getString("N706"), 20)
                };


                addASection
                        (
                                new int[]{
                                        4106, 4095, 4096,
                                        4097, 4098, 4099,
                                        4100
                                },
                                values
                        );

                addASection
                        (
                                new int[]{
                                        2522, 4109,
                                        4110,
                                },
                                new String[]{
                                        rs.getString("N700"),
                                        rs.getString("N707")
                                }

                        );

            } catch (Exception x) {
                error.setError(x, false);
            }
            return 0;
        }

        private int printSite_0(Graphics g, PageFormat pf, int pageIndex) {
            try {
                drawHeader(g2, pf);
                String[] values;
                values = new String[]{getReleasePrintString(rs.getString("N701"), 20),
                        getReleasePrintString(rs.getString("N702"), 20),
                        getReleasePrintString(rs.getString("N703"), 20),
                        getReleasePrintString(rs.getString("N704"), 20),
                        getReleasePrintString(rs.getString("N705"), 20),
                        getReleasePrintString(rs.getString("N706"), 20)
                };

                drawASection
                        (
                                g,
                                g2, pf,
                                new int[]{
                                        4106, 4095, 4096,
                                        4097, 4098, 4099,
                                        4100
                                },
                                values
                        );

                drawASection
                        (
                                g,
                                g2, pf,
                                new int[]{
                                        2522, 4109,
                                        4110,
                                },
                                new String[]{
                                        rs.getString("N700"),
                                        rs.getString("N707")
                                }

                        );

            } catch (Exception x) {
                error.setError(x, false);
            }
            return 0;
        }

    }


    private class TmsBasicPages extends Pages {

        public TmsBasicPages() {
            super();
        }

        /**
         * add a Section to the Rows table.
         *
         * @param titel
         * @param col_1
         * @param col_2
         */
        private void addASection(int titel, Vector<String> col_1, Vector<String> col_2) {
            // Adds one SPANE title row, then one STANDARD_2 row per entry of col_1. col_2 needs at
            // least col_1.size() entries, and extra ones are ignored. An empty col_1 adds only the
            // title.
            allRows.add(new PrintRow(RowTyp.SPANE, titel));

            for (int i = 0; i < col_1.size(); i++) {
                allRows.add(new PrintRow(RowTyp.STANDARD_2, col_1.get(i), col_2.get(i)));
            }
        }


        /**
         * add a Section: the first text number is the title, every further one gets the preceding text
         *
         * @param textNummer
         * @param text
         */
        private void addASectionAAA(int[] textNummer, String[] text) {


            // textNummer[0] is the title, and each later number i pairs with text[i - 1]. So text
            // needs at least textNummer.length - 1 entries. For example, {2445, 2451} with one
            // text gives a title row plus one STANDARD row. An empty textNummer throws at index 0.
            allRows.add(new PrintRow(RowTyp.SPANE, textNummer[0]));

            for (int i = 1; i < textNummer.length; i++) {
                allRows.add(new PrintRow(RowTyp.STANDARD, textNummer[i], text[i - 1]));
            }
        }

    }


}
