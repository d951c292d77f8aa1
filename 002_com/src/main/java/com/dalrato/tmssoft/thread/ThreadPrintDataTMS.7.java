package com.dalrato.tmssoft.thread;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.CBStringsValues;
import com.dalrato.tmssoft.layout.data.WeekPlans;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.DayPlan;
import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Vacation;
import com.dalrato.tmssoft.tool.WeekPlan;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

/**
 * Collects the print rows of one IO address in allRows and prints them page by page; rs and stmt
 * are shared by all queries, so each query replaces the previous result set.
 */
public class ThreadPrintDataTMS extends ThreadWithListener implements Printable {

    private ResultSet               rs;
    private Statement               stmt;
    private double                  firmware;
    private Graphics2D              g2;
    private int                     address;
     /**
      * Static, so every instance reports its errors to the same ErrorMessage.
      */
     public static final ErrorMessage  error = new ErrorMessage();
    public FastSQL                   sql = new FastSQL();
    private ArrayList<DayPlan>       usedDayPlans;
    private ArrayList<WeekPlan>      usedWeekPlans;
    private ArrayList<PrintRow>      allRows;
    /**
     * Rows per printed page, used to work out the page count.
     */
    private int                     ROWS_PRO_SITE = 55;

    //Configurier alle Zeilentypen
    private class PrintRow {
        private RowTyp typ = RowTyp.STANDARD;
        private String description = null;
        private String value  = null;
        private String value2  = null;
        private String value3  = null;

        /**
         *
         * @param p_typ
         * @param textNummer
         * @param p_value
         */
        public PrintRow(RowTyp p_typ, int textNummer, String p_value) {
            // Description comes from the text table by number, value is printed as given.
            description = ReadIni.getText(textNummer);
            value = p_value;
            typ = p_typ;
        }

        /**
         *
         * @param p_typ
         * @param p_value     1.   Wert
         * @param p_value2    2.   Wert
         */
        public PrintRow(RowTyp p_typ, String p_value, String p_value2) {
            description = p_value;
            value = p_value2;
            typ = p_typ;
        }

        /**
         *
         * @param p_typ
         * @param p_value     1.   Wert
         * @param p_value2    2.   Wert
         * @param p_value3    3.   Wert
         */
        public PrintRow(RowTyp p_typ, String p_value, String p_value2, String p_value3) {

            value = p_value;
            value2 = p_value2;
            value3 = p_value3;
            typ = p_typ;
        }
        /**
         *
         * @param p_typ
         */
        public PrintRow(RowTyp p_typ) {
            typ = p_typ;
        }

        /**
         *
         * @param p_typ
         * @param textNummer
         */
        public PrintRow(RowTyp p_typ, int textNummer) {
            description = ReadIni.getText(textNummer);
            typ = p_typ;
        }

        /**
         *
         * @param p_typ
         * @param text
         */
        public PrintRow(RowTyp p_typ, String text) {
            description = text;
            typ = p_typ;
        }

        public RowTyp getTyp() {
            return typ;
        }

        public String getDescription() {
           return description;
        }
        public void setDescription(String description) {
           this.description = description;
        }

        public String getValue() {
           return value;
        }
        
        public String getValue2() {
           return value2;
        }
        
        public String getValue3() {
           return value3;
        }
        public void setValue(String value) {
           this.value = value;
        }

        public void setTyp(RowTyp typ) {
           this.typ = typ;
        }

      }

    public enum RowTyp
    {
        HEADER,
        STANDARD,
        STANDARD_2, //2 Spalten
        STANDARD_3, //3 Spalten
        EMPTY_ROW,
        LINE,
        SPANE,
        NEXT_PAGE,

        ;
    }
       
    private class Pages {

        
        /**
         * Schaue ob die Id schon vorhanden ist, wenn Nein dann füge sie hinzu
         *
         * @param dayPlans
         */
        private void add2UsedDayPlans(DayPlan[] dayPlans) {
            for (int j = 0; j < dayPlans.length; j++) {
                DayPlan dayPlan = dayPlans[j];
                // A day plan is appended only when isAvailable() reports it absent, so repeated
                // ids across week plans appear once.
                if (!isAvailable(dayPlan)) { //Keine Doppelte
                    usedDayPlans.add(dayPlan);
                }
            }

        }

        protected int printWickplansHolidays() {

            try {
                rs = sql.getResultSet(stmt, " SELECT * FROM Parameter "
                        + " WHERE Adresse = " + address);
                rs.next();
                // The time switch flag is true when K412 is "T", in either case.
                boolean pcTimeSwitch = rs.getString("K412").equalsIgnoreCase("T");
                {//Wich Plan für den IO exisiteren und welches zeit Art
                    // One title and one label for the single yes/no value of the time switch.
                    addASection(new int[]{2253, 4297}, new String[]{ printExists(pcTimeSwitch)});
                }
                WeekPlan weekPlan = DbTool.loadWeekPlan(address);
                // Both lists are rebuilt on every call; the IO's own week plan is always the first
                // entry.
                usedDayPlans = new ArrayList<>();
                usedWeekPlans = new ArrayList<>();
                usedWeekPlans.add(weekPlan);
                /**
                 * Show Day Plan Categorie
                 */
                DayPlan[] dayPlans = weekPlan.getDayPlans();
                add2UsedDayPlans(dayPlans);
                {
                    dayPlans = weekPlan.getSpecialDayPlans();
                    add2UsedDayPlans(dayPlans);
                }
                /**
                 * Week Plan Section
                 */
                String weekDesc = weekPlan.getDescription();
                String[] strings = new String[]{weekDesc};
                // Section title and one label for the week plan description.
                addASection(new int[]{4326, 346}, strings);
                allRows.add(new PrintRow(RowTyp.LINE));
                /**
                 * Feiertage
                 */
                Vector<String> col_1 = new Vector<>(); //Day Plan
                Vector<String> col_2 = new Vector<>(); //Date
                Vector<String> col_3 = new Vector<>(); //Describtion
                ThreadPrintDataTMS.this.getHolidaysArray(col_1, col_2, col_3);
                addASection(2246, col_1, col_2, col_3);
                /**
                 * Ferien
                 */
                col_1.clear();
                col_2.clear();
                col_3.clear();
                getFerien(col_1, col_2, col_3);
                addASection(4327, col_1, col_2, col_3);
                allRows.add(new PrintRow(RowTyp.LINE));
                /**
                 * Week Plans Section
                 */
                printWeekPlans(pcTimeSwitch,0);

            } catch (Exception e) {
                // Errors are reported and the method still returns 0; rows added before the
                // failure stay in allRows.
                error.setError(e, false);
            }
            return 0;
        }

        /**
         * Tagesplän für die Verwendute Wochen Plän
         */
        protected int printStandardDays() {
            try {
                rs = sql.getResultSet(stmt, " SELECT Adresse, Name, LON, K412 FROM Parameter "
                        + " WHERE Adresse = " + address);
                // The query only checks that a Parameter row exists for the address; its columns
                // are not read here.
                if (rs.next()) { //only one IO
                    ThreadPrintDataTMS.this.printDayPlans(0);
                }
            } catch (Exception e) {
                error.setError(e, false);
            }
            return 0;
        }

        /**
         * Sonder Tage für die Verwendute Wochen Plän
         */
        protected int printSpetialDays() {
            try {
                rs = sql.getResultSet(stmt, " SELECT Adresse, Name, LON, K412 FROM Parameter "
                        + " WHERE Adresse = " + address);
                if (rs.next()) { //only one IO
                    ThreadPrintDataTMS.this.printDayPlans(8);
                }
            } catch (Exception e) {
                error.setError(e, false);
            }
            return 0;
        }
        /**
         * ablegen nur wenn ids noch nicht vorhanden
         *
         * @param p_weekPlan
         */
        protected void add2UsedDayPlans(WeekPlan p_weekPlan) {
            // Week plans are compared by getIntId(), so a plan reached from several vacations is
            // kept once.
            for (int i = 0; i < usedWeekPlans.size(); i++) {
                if (usedWeekPlans.get(i).getIntId() == p_weekPlan.getIntId()) {
                    return;
                }
            }
            usedWeekPlans.add(p_weekPlan);

        }

        /**
         * Lade die Ferien des IO und lege die Strings in den Vectoren ab
         *
         * @param col_1 Description
         * @param col_2 Zeitfenster
         * @param col_3 Week Plan
         */
        private void getFerien(Vector<String> col_1, Vector<String> col_2, Vector<String> col_3) {
            Vector<Vacation> vacations = new Vector<>();
            DbTool.loadVacations(vacations, address);
            WeekPlans weekPlans = new WeekPlans();
            weekPlans.loadWeekPlans();
            for (int i = 0; i < vacations.size(); i++) {
                Vacation vacation = vacations.get(i);
                if(vacation==null) {
                    // Stops at the first null vacation; any entries after it are not printed.
                    break;
                }
                col_1.add(vacation.getDescription());
                col_2.add(vacation.getVacationWindow());
                WeekPlan weekPlan = weekPlans.getWeekPlan4Id(vacation.getWeekPlanId());
                // The vacation's week plan and its standard day plans are recorded so later
                // day-plan pages include them; its special day plans are not added here.
                add2UsedDayPlans(weekPlan);
                col_3.add(weekPlan.getDescription());	
                add2UsedDayPlans(weekPlan.getDayPlans());	
            }
        }

        protected String printDatum(long value) {
            // Four or more M letters give the full month name, so the result is the month name
            // followed by the four-digit year; value is milliseconds since the epoch.
            SimpleDateFormat formatter = new SimpleDateFormat("MMMMMMMMMMM yyyy");
            Date date = new Date(value);
            return formatter.format(date);
        }

        /**
         * Rufe die Daten aus der Datenbank und bereite zum anzeigen
         */
        protected String[] printAusweise() throws SQLException {
            int i = 0;            
            rs = sql.getResultSet(stmt, " SELECT Passwort, User, Service FROM Ausweisdatei "
                    + " WHERE Adresse = " + address);
            // Without a matching row all three values stay empty strings; only the first row is
            // read.
            String[] strings = new String[]{"", "", ""};
            if (rs.next()) {
                strings[i++] =(rs.getString("Passwort"));  
                strings[i++] = (rs.getString("User"));  
                strings[i++] =  (rs.getString("Service"));
            }                         
            return strings;
        }
        
        /**
         * 
         * @param textNummer   Erster Eintrag ist die Bezeichnung der Sektion, die weiteren die Bezeichnungen der Zeilen
         * @param text         Werte der Zeilen
         */
        protected void addASection(int[] textNummer, String[] text) {
            // The title row carries no value.
            allRows.add(new PrintRow(RowTyp.SPANE, textNummer [0]));  //Bezeichnung
        
            // Entry 0 of textNummer is the section title and entry i pairs with text[i - 1], so
            // text needs at least textNummer.length - 1 entries or this throws.
            for (int i = 1; i < textNummer.length; i++) {
                int nummer = textNummer[i];
                allRows.add(new PrintRow(RowTyp.STANDARD, nummer, text[i - 1]));                
            } 
        }
        
        /**
         * Trage eine Sektion mit drei Spalten ein
         * 
         * @param titel  Textnummer der Bezeichnung
         * @param col_1 Spalte_1
         * @param col_2 Spalte_2
         * @param col_3 Spalte_3
         */
        private void addASection(int titel, Vector<String> col_1,
                Vector<String> col_2, Vector<String> col_3 ){

            allRows.add(new PrintRow(RowTyp.SPANE, titel));  //Bezeichnung

            // Rows are built by index, so col_2 and col_3 must be at least as long as col_1.
            for (int i = 0; i < col_1.size(); i++) {
                //alle Spalten befinden gleichen Status und werden gemeinsam beurteilt
                allRows.add(new PrintRow(RowTyp.STANDARD_3, col_1.get(i), col_2.get(i), col_3.get(i)));

            }

        }


        /**
         * Maps a stored number to its display text for the given list type and firmware; when
         * there is no match the raw value is wrapped, so "7" prints as "?7?".
         */
        protected String getReleasePrintString(String value, int typ) {
            int i = 0;
            String s = "";
            try {
                i = Integer.parseInt(value);
            } catch (Exception e1) {
                s = "???";
            }

            int index = CBStringsValues.getIndex(i, typ,firmware);

            if (index == -1) {
                s = "?" + value + "?";
            } else {
                String[] x = CBStringsValues.getTextArray(typ,firmware);
                s = x[index];
            }
            return s;
        }

        /**
         * Text für vorhanden / nicht vorhanden
         *
         * @param message
         * @return
         */
        protected String printExists(boolean message) {

            if (message) {
                return getText(52);
            } else {
                return getText(53);
            }
        }
        
        /**
         * Text für vorhanden / nicht vorhanden, je nachdem ob alle Bits der Maske gesetzt sind
         *
         * @param value
         * @param mask
         * @return
         */
        protected String printExists(int value, int mask) {
            // All bits of mask must be set, e.g. value 6 with mask 4 gives text 52, with mask 3
            // gives text 53 because bit 0 is clear.
            if ((value & mask) == mask) {
                return getText(52);
            } else {
                return getText(53);
            }
        }
    }
    
    private class IoPages extends Pages {
        private WeekPlans weekPlans =null;
        
        /**
         * Berechne, Wichplän, Standard plän Sonder Plän 
         * @return
         * @throws SQLException 
         */
        public int getRows() throws SQLException {
            rs = sql.getResultSet(stmt, " SELECT * FROM Parameter "
                    + " WHERE Adresse = " + address);
            // printSite_0() reads columns from the current row of the shared rs, so it must run
            // before printWickplansHolidays(), which replaces rs with a new query.
            if (rs.next()) { //only one IO
                printSite_0();
                printWickplansHolidays();       //Pakate für Wochepkan und ferien
                printStandardDays();
                printSpetialDays();                    
            }
            // Page count is integer division plus one, so 0 to 54 rows give 1 page and 60 rows
            // give 2.
            return (allRows.size()/ROWS_PRO_SITE)+1;
        }  
        
        public int printPage(Graphics g, PageFormat pf, int pageIndex) {
            // Only pages 0 and 1 exist; any other index returns NO_SUCH_PAGE, which the print
            // system takes as the end of the document.
            switch (pageIndex) {  //Falls mehrere Seiten berechnen wird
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
        
        private int printSite_0() {  //IO
            try {
                String[] strings = new String[]{getReleasePrintString(rs.getString("N404"), 19),
                    getReleasePrintString(rs.getString("N405"), 19),
                    getReleasePrintString(rs.getString("N406"), 19),
                    getReleasePrintString(rs.getString("N407"), 19),
                    rs.getString("T404"), rs.getString("T405"), rs.getString("T406"), rs.getString("T407"),
                    getReleasePrintString(rs.getString("N400"), 17), getReleasePrintString(rs.getString("N401"), 17), getReleasePrintString(rs.getString("N402"), 17), getReleasePrintString(rs.getString("N403"), 17),
                    getReleasePrintString(rs.getString("N408"), 7), getReleasePrintString(rs.getString("N409"), 7), getReleasePrintString(rs.getString("N410"), 7), getReleasePrintString(rs.getString("N411"), 7),
                    rs.getString("T408"), rs.getString("T409"), rs.getString("T410"), rs.getString("T411")};
                // 21 text numbers for 20 values: one title, then one label per value in the same
                // order as strings.
                int[] k = new int[]{2527,
                    2125, 2126, 2523, 2524, 2127, 2128, 2525, 2526,
                    2105, 2106, 2107, 2108, 2109, 2110, 2111, 2112, 2113,
                    2114, 2115, 2116
                };
                addASection( k, strings);
            } catch (Exception e) {
                error.setError(e, false);
            }
            return 0;
        }
        
        private int printSite_0(Graphics g, PageFormat pf, int pageIndex) {  //IO
            try {
                drawHeader(g2, pf);
                String[] strings = new String[]{getReleasePrintString(rs.getString("N404"), 19),
                    getReleasePrintString(rs.getString("N405"), 19),
                    getReleasePrintString(rs.getString("N406"), 19),
                    getReleasePrintString(rs.getString("N407"), 19),
                    rs.getString("T404"), rs.getString("T405"), rs.getString("T406"), rs.getString("T407"),
                    getReleasePrintString(rs.getString("N400"), 17), getReleasePrintString(rs.getString("N401"), 17), getReleasePrintString(rs.getString("N402"), 17), getReleasePrintString(rs.getString("N403"), 17),
                    getReleasePrintString(rs.getString("N408"), 7), getReleasePrintString(rs.getString("N409"), 7), getReleasePrintString(rs.getString("N410"), 7), getReleasePrintString(rs.getString("N411"), 7),
                    rs.getString("T408"), rs.getString("T409"), rs.getString("T410"), rs.getString("T411")};
                int[] k = new int[]{2527,
                    2125, 2126, 2523, 2524, 2127, 2128, 2525, 2526,
                    2105, 2106, 2107, 2108, 2109, 2110, 2111, 2112, 2113,
                    2114, 2115, 2116
                };
                drawASection( g, g2, pf, k, strings);  
                //Priorität
                strings = new String[]{rs.getString("N412")}; 
                // Priority N412 is printed as stored, without lookup.
                drawASection( g, g2, pf, new int[]{4049,4047}, strings);
                {
                    /**
                     * Alle Feiertage auflisten
                     */
                    String[] holidays = getIoHolidaysArray();
                    // Title plus 16 row labels, matching the 16 slots of getIoHolidaysArray();
                    // slots without a holiday stay null.
                    drawASection( g, g2, pf, new int[]{2246, 2230, 2231, 2232, 2233, 2234, 2235, 2236, 2237, 2238,
                        2239, 2240, 2241, 2242, 2243, 2244, 2245
                    }, holidays);
                }
            } catch (Exception e) {
                error.setError(e, false);
            }
            return 0;
        }
        
        private int printSite_1(Graphics g, PageFormat pf, int pageIndex) {  //IO
            try {
                drawHeader(g2, pf);
                String[] vacations = getIoVacationArray();
                drawASection( g, g2, pf, 
                        new int[]{2497, 2498, 2499, 2500, 2501, 2502, 2503, 2504, 2505, 2506, 2507, 2508, 2509, 2510, 2511}, vacations);
            } catch (Exception e) {
                error.setError(e, false);
            }
            return 0;
        }
        
        /**
         * Fin die Eizelne Zeit Fenster aus den Ferien und geben zum drucken
         *
         * @return
         */
        private String[] getIoVacationArray() {
            String[] strings = new String[14];
            // Week plans are loaded once per IoPages and then shared by the holiday and vacation
            // lookups.
            if (weekPlans == null) {
                weekPlans = new WeekPlans();
                weekPlans.loadWeekPlans();
            }
            Vector<Vacation> vacations = new Vector<>();
            DbTool.loadVacations(vacations, address);
            String row;
            for (int i = 0; i < vacations.size(); i++) {
                Vacation vacation =  vacations.elementAt(i);
                if(vacation==null) {
                    // A null vacation still takes its slot and prints as "---".
                    row = "---";
                }else {
                    row = vacation.getDateFrom()+" -:-  "+vacation.getDateTo()+"  /  "+
                        weekPlans.getWeekPlan4Id(vacation.getWeekPlanId()).getDescription();
                }
                strings[i]= row;
            } 

            return strings;
        }

        /**
         * Finde die Feiertage des IO und gebe sie zum drucken
         *
         * @return
         */
        private String[] getIoHolidaysArray() throws SQLException {
            String[] strings = new String[16];
            if (weekPlans == null) {
                weekPlans = new WeekPlans();
                weekPlans.loadWeekPlans();
            }
            // The special day plans named by the holidays are looked up in the week plan assigned
            // to this address.
            WeekPlan weekPlan = weekPlans.getWeekPlan4Adr(address);
            ArrayList<Vacation> holidays = new ArrayList<>();
            DbTool.loadHolidays(holidays, address);
            String row;
            for (int i = 0; i < holidays.size(); i++) {
                Vacation holiday = holidays.get(i);
                // Row text is special day plan name, start date and description, separated by "  /
                // ".
                row = getDayPlanRow(weekPlan, holiday.getSpecialDayPlanId()) + "  /  "+ holiday.getDateFrom()+"  /  "+ holiday.getDescription();
                strings[i]= row;
            } 
            return strings;
        }

        /**
         * Name des Sondertagesplans mit der Id
         *
         * @param weekPlan
         * @param id
         * @return
         */
        private String getDayPlanRow(WeekPlan weekPlan, String id) {
            // Returns the name of the special day plan with this id in the given week plan.
            DayPlan dp = weekPlan.getSpecialDayPlan(id);
            return dp.getName();
        }

    }
}
