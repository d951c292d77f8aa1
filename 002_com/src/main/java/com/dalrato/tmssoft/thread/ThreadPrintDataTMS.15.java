package com.dalrato.tmssoft.thread;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.DateTimeTool;
import java.awt.print.Printable;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

public class ThreadPrintDataTMS  extends ThreadWithListener implements Printable{
    private ResultSet rs;
    private Statement stmt;
    private double firmware;
    private int address;
    public static final ErrorMessage error = new ErrorMessage();
    public FastSQL sql = new FastSQL();
    private ArrayList<PrintRow> allRows;

    public enum RowTyp {  // Reihenfolge nicht ver√§ndern
      HEADER,
      STANDARD,
      STANDARD_2,
      STANDARD_3,
      EMPTY_ROW,
      LINE,
      SPANE,
      NEXT_PAGE;
    }
    
    private class TmsSvps4xPages extends Pages{

        
        /**
         * Adds one parameter page to allRows and always returns 0. Any exception is passed to
         * error without rethrowing, so rows added before the failure stay in allRows and the
         * remaining sections are skipped.
         */
        private int printSite_3(){
            try{
                rs = sql.getResultSet(stmt, " SELECT * FROM Parameter  WHERE Adresse = " + address);
                // The result of next() is not checked. If the address has no row, the first
                // getString throws and the catch block ends the page.
                rs.next();
                allRows.add(new PrintRow(RowTyp.LINE));
                String[] col_2 = {"---","---","---","---","---","---","---","---","---","---","---","---","---","---","---","---","---","---","---","---","---","---"};
                col_2[0] = getReleasePrintString(rs.getString("N188"),78);
                col_2[1] = getReleasePrintString(rs.getString("N189"),78);
                col_2[2] = getReleasePrintString(rs.getString("N190"),21);
                // A firmware value of 0 passes the same gate as the newest versions, so every
                // field is filled. Otherwise, fields below the version limit keep their "---"
                // placeholder.
                if( firmware >= 4 || firmware == 0 ){
                    col_2[3] = getReleasePrintString(rs.getString("N262"),8);
                    col_2[4] = getReleasePrintString(rs.getString("N263"),8);
                    col_2[5] = getReleasePrintString(rs.getString("N264"),8);
                }
                col_2[6] = getReleasePrintString(rs.getString("N191"),78);
                col_2[7] = getReleasePrintString(rs.getString("N192"),78);
                col_2[8] = getReleasePrintString(rs.getString("N193"),78);
                col_2[9] = getReleasePrintString(rs.getString("N194"),8);
                col_2[10] = getReleasePrintString(rs.getString("N195"),8);
                col_2[11] = getReleasePrintString(rs.getString("N196"),8);
                col_2[12] = getReleasePrintString(rs.getString("N197"),8);
                if( firmware >= 4 || firmware == 0 ){
                    col_2[13] = getReleasePrintString(rs.getString("N265"),8);
                    col_2[14] = getReleasePrintString(rs.getString("N266"),8);
                    col_2[15] = getReleasePrintString(rs.getString("N267"),8);
                    col_2[16] = getReleasePrintString(rs.getString("N268"),8);
                    col_2[17] = getReleasePrintString(rs.getString("N255"),8);
                    col_2[18] = getReleasePrintString(rs.getString("N256"),8);
                    col_2[19] = getReleasePrintString(rs.getString("N257"),8);
                    col_2[20] = getReleasePrintString(rs.getString("N258"),8);
                }
                // Both arrays here have 22 entries. The later calls pass one id more than there
                // are values.
                addASection(new int[]{2199,2200,2201,2202,2011,2012, 2013,2203,2204,2205,2206, 2207, 2208, 2209, 2014, 2015, 2016, 2017, 2018, 2019, 2020, 2021}, col_2); 
                col_2 = new String[] {"---","---","---"};
                if( firmware >= 4 || firmware == 0 ){
                    col_2[0] = getReleasePrintString(rs.getString("N259"),8);
                    col_2[1] = getReleasePrintString(rs.getString("N260"),8);
                    col_2[2] = getReleasePrintString(rs.getString("N261"),8);
                }
                addASection(new int[]{5248,2022,2023,2024}, col_2); 
                col_2 = new String[] {"---","---","---"};
                // These three blocks need firmware 4.3 or later, while the block above needs only
                // 4. For example, firmware 4.2 fills N259 to N261 but prints "---" for N282 to
                // N290.
                if( firmware >= 4.3 || firmware == 0 ){
                    col_2[0] = getReleasePrintString(rs.getString("N282"),8);
                    col_2[1] = getReleasePrintString(rs.getString("N283"),8);
                    col_2[2] = getReleasePrintString(rs.getString("N284"),8);
                }
                addASection(new int[]{4140,2022,2023,2024}, col_2); 
                col_2 = new String[] {"---","---","---"};
                if( firmware >= 4.3 || firmware == 0 ){
                    col_2[0] = getReleasePrintString(rs.getString("N285"),8);
                    col_2[1] = getReleasePrintString(rs.getString("N286"),8);
                    col_2[2] = getReleasePrintString(rs.getString("N287"),8);
                }
                addASection(new int[]{4141,2022,2023,2024}, col_2); 
                col_2 = new String[] {"---","---","---"};
                if( firmware >= 4.3 || firmware == 0 ){
                    col_2[0] = getReleasePrintString(rs.getString("N288"),8);
                    col_2[1] = getReleasePrintString(rs.getString("N289"),8);
                    col_2[2] = getReleasePrintString(rs.getString("N290"),8);
                }
                addASection(new int[]{4142,2022,2023,2024}, col_2); 
                allRows.add(new PrintRow(RowTyp.LINE));
            }catch (Exception e) {
                error.setError(e, false);
            } 
            return 0;
        }
        
        /**
         * Adds the second page to allRows and always returns 0. Like printSite_3, it stops at the
         * first exception and keeps the rows already added.
         */
        private int printSite_4(){
            try{
                rs = sql.getResultSet(stmt, " SELECT * FROM Parameter  WHERE Adresse = " + address);
                rs.next();
                addASection(new int[]{2259,2260,2261,2262,2263,2264},
                            new String[]{getReleasePrintString(rs.getString("N205"),24),
                                         getReleasePrintString(rs.getString("N206"),24),
                                         getReleasePrintString(rs.getString("N207"),24),
                                         getReleasePrintString(rs.getString("N208"),24),
                                         getReleasePrintString(rs.getString("N209"),24)});
                
                String[] col_2 = new String[] {"---","---","---"};
                col_2[0] = getReleasePrintString(rs.getString("N210"),24);
                col_2[1] = getReleasePrintString(rs.getString("N211"),24);
                col_2[2] = getReleasePrintString(rs.getString("N212"),24);
                addASection(new int[]{2265,2266,2267,2268}, col_2);
                // A null N200 throws here and ends the page. Only "T" in any case counts as
                // present.
                addASection(new int[]{2269,2270}, new String[]{printExists(rs.getString("N200").equalsIgnoreCase("T"))});
                if( firmware >= 4 || firmware == 0 ) col_2 = new String[]{printExists(rs.getString("N274").equalsIgnoreCase("T")), DateTimeTool.getDateText(rs.getLong("H277"))};
                else col_2 = new String[]{"---","---"};
                addASection(new int[]{2271,1352,1354}, col_2);
                // This reassigns rs, so the Parameter row is no longer available until it is
                // queried again below.
                rs = sql.getResultSet(stmt, " SELECT Passwort,User,Service FROM Ausweisdatei  WHERE Adresse = " + address);
                // These start as empty strings, not "---", so a missing Ausweisdatei row prints
                // blanks. Only the first matching row is used.
                col_2 = new String[] {"","",""};
                int row = 0;
                if(rs.next()){
                    col_2[row++] = rs.getString("Passwort"); 
                    col_2[row++] = rs.getString("User"); 
                    col_2[row++] = rs.getString("Service");
                }
                addASection(new int[]{2255,2256,2257,2258}, col_2);
                
                // The same Parameter query is run again because rs now points at the Ausweisdatei
                // result.
                rs = sql.getResultSet(stmt, " SELECT * FROM Parameter WHERE Adresse = " + address);
                rs.next();
                allRows.add(new PrintRow(RowTyp.LINE));
                
                col_2 = new String[] {"---","---","---","---","---"};
                col_2[0] = getReleasePrintString(rs.getString("N213"),26);
                col_2[1] = getReleasePrintString(rs.getString("N214"),26);
                col_2[2] = getReleasePrintString(rs.getString("N215"),24);
                col_2[3] = getReleasePrintString(rs.getString("N216"),24);
                col_2[4] = getReleasePrintString(rs.getString("L412"),12);
                addASection(new int[]{2248,2249,2250,2251,2252,4322}, col_2);
            }catch (Exception e) {
                error.setError(e, false);
            } 
            return 0;
        }
        
    }
    
    
}
