/*
 * Holds the settings row of one computer from tms_pc_param as a map from upper-case column name to
 * string value, loaded by the constructor. loadTmsPcParam first reads the column names, then the
 * row for the computer, pairing them by position; the getters upper-case their key, so lookups
 * ignore case.
 */
package com.dalrato.tmssoft.dataModel;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.Tools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.Vector;

public class TmsPcGatParam extends HashMap<String,String>{
    private String computer;

    public TmsPcGatParam(String pComputer){
        computer = pComputer;
        loadTmsPcParam();
    }

    public void loadTmsPcParam() {
        FastSQL sql = new FastSQL();
        Statement stmt = FastSQL.getStatement();
        String query = "";
        
        Vector<String> keys = new Vector<>();
        try{
            query="SHOW COLUMNS FROM tms_pc_param";
            ResultSet rs = sql.getResultSet(stmt,query);
            while(rs.next()){
                // SHOW COLUMNS lists columns in table order, the same order SELECT * returns, so
                // keys element i names result column i+1.
                keys.add(rs.getString(1).toUpperCase());
            }
            
            // escape the computer name for the SQL string literal
            String escapedComputer = String.valueOf(computer).replace("\\", "\\\\").replace("'", "''");
            // Backslashes are doubled before quotes; a null computer becomes the text "null".
            query = "SELECT * FROM tms_pc_param WHERE Computer = '"+escapedComputer+"'";
            rs = sql.getResultSet(stmt,query);
            // With no row the map keeps what it held, so getters return -1 or null; a reload
            // overwrites keys but never clears old ones.
            if (rs.next()){
                for(int i=0;i<keys.size();i++){
                    put(keys.elementAt(i),rs.getString(i+1));
                }
            }
        }catch(SQLException e){
            FastSQL.testDatabaseLost(e);
            ErrorMessage error = new ErrorMessage();
            error.setError(e, ErrorMessage.WITH_DIALOG);
        }

        FastSQL.releaseStatement(stmt);
    }
    
    /**
     * Missing or empty values give -1; other non-numeric text makes Integer.parseInt throw
     * NumberFormatException. getInt behaves the same.
     */
    public int getIntTmsPcParam(String key){
        int value = -1;
        String strValue = (String) get(key.toUpperCase());
        if(strValue!=null && !strValue.equalsIgnoreCase("")){
            value=Integer.parseInt(strValue);
        }
        return value;
    }

    public int getInt(String key) {
        int value = -1;
        String strValue = (String) get(key.toUpperCase());
        if(strValue!=null && !strValue.equalsIgnoreCase("")){
            value=Integer.parseInt(strValue);
        }
        return value;
    }
    
    public String getString(String key) {
        String value = (String) get(key.toUpperCase());
        return value;
    }

    /**
     * Splits on spaces, so "3 10 7" gives three ints converted by Tools.getIntAt; null if the key
     * is missing, an empty array for an empty value.
     */
    public int[] getIntArray(String string) {
        int[] ret=null;
        String value = (String) get(string.toUpperCase());
        if(value!=null){
            StringTokenizer st = new StringTokenizer(value, " ");
            ret = new int[st.countTokens()];
            int i = 0;
            while (st.hasMoreTokens()) {
                ret[i++] = Tools.getIntAt((String) st.nextToken());
            }
        }
        return ret;
    }
}
