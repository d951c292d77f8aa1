package com.dalrato.tmssoft.tool;
import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.panel.dialogs.MyProgressMonitor;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tabs.ViewDoorStatus;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.OutputStreamWriter;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import javax.swing.JOptionPane;

public class DbTool {

    private static FastSQL sql = new FastSQL();
    private MyProgressMonitor progressMonitor;
    private int progress = 0;

    /**
     * These column names are removed only from the JSON export of the parameter table.
     */
    private String[] parameter2Ignore = { "NAME", "LON", "COMPUTER", "STATUSPAR", "STATUSIO", "STANDARD", "RS232", "CCSOFT" };

    class DbImportThread extends Thread {
        private int counter = 48 ;
        private boolean OnlyUser = false;
        
        public DbImportThread(boolean OnlyUser){
            this.OnlyUser = OnlyUser;
        }
        
        public void run() {
        
            // progressMonitor and progress are fields of the outer class shared by all threads.
            // They are reset after the import so the next run starts from 0.
            progressMonitor = new MyProgressMonitor(JOptionPane .getRootFrame(), ReadIni.getText(1644), " ", 0, counter);
            progressMonitor.setMillisToDecideToPopup(20);
            progressMonitor.setStringPainted(false);
            
            importFiles2Tables(OnlyUser);
            
            progressMonitor.close();
            progressMonitor = null;
            progress = 0;
            // After the import, the door tree is rebuilt and the status parameters are fetched
            // again before updating resumes.
            ViewDoorStatus.setMakeNewTree(true);
            ViewDoorStatus.setFetchStatusParameter(true);
            ViewDoorStatus.startUpdateStatus();
        }
    }

    public class DeviceImportThread extends Thread {
        private int counter = 48 ;
        private DoorDeviceAddress door;
        
        public DeviceImportThread(DoorDeviceAddress p_door){
            door = p_door;
        }
        
        public void run() {
        
            // This monitor uses a shorter popup delay than the full database import.
            progressMonitor = new MyProgressMonitor(JOptionPane .getRootFrame(), ReadIni.getText(1644), ".....", 0, counter);
            progressMonitor.setMillisToDecideToPopup(5);
            progressMonitor.setStringPainted(false);
            
            importDevice2Db(door);
            
            progressMonitor.close();
            progressMonitor = null;
            progress = 0;
            
            ViewDoorStatus.setFetchStatusParameter(true);
            ViewDoorStatus.startUpdateStatus();
            
            String msg = null;
        }
    }

    public void importDeviceData(DoorDeviceAddress door) {
        DeviceImportThread dit = new DeviceImportThread(door);
        dit.start();
    }

    public void exportDeviceData(String backupPath, int exportArt, int showingMessage, DoorDeviceAddress door) {
        ExportDevice exportDevice = new ExportDevice(backupPath, exportArt, showingMessage, door);
        exportDevice.start();
        
        exportDevice = null;
    }
    
    public class ExportDevice extends java.lang.Thread {
        private String fileName;
        private String tableName;
        private String backupPath;
        private int exportArt;
        private File backupOrdner;
        private int ret = -1;
        private ProgressCounter pc;
        private int showingMessage = 0;
        private int deviceType = 0;
        private DoorDeviceAddress door;
        
        public ExportDevice(String backupPath, int exportArt, int showingMessage, DoorDeviceAddress p_door){
            this.backupPath = backupPath;
            this.exportArt = exportArt;
            this.showingMessage = showingMessage;
            backupOrdner = new File(backupPath );
            setName("ExportDevice");
            door = p_door;
        }
        
        public void run() {
            ret = 0;
            if (backupOrdner.exists() == false) {
                ret = -1;
            }
            
            try {
                for (int i = 0; i < items.length; i++) {
                    tableName = items[i].tabeleName;
                    fileName = tableName + ".json";
                    
                    // When exportArt is non-zero, isToUpdate decides for each file. Once it
                    // returns 0, later files are no longer asked about. A result of 2 skips the
                    // file, 3 stops the whole export, and 1 or 0 deletes the old file and writes
                    // it again.
                    if(exportArt != 0)
                        exportArt = isToUpdate(backupOrdner, fileName);
                    
                    if(exportArt == 2) {
                        continue;
                    }
                    
                    if(exportArt == 3) {
                        ret = 0;
                        break;
                    }
                    
                    if(exportArt == 1 || exportArt == 0) {

                        File file = new File(backupOrdner, fileName);
                        file.delete();

                        // The progress counter is only created for modes 0 and 1. The call to
                        // stopCounter below relies on one existing.
                        pc = new ProgressCounter(500);
                    }
                    
                    ret = writeTable(tableName, fileName, door, i);
                    pc.stopCounter();
                }
                
            } catch (Exception e) {
                ErrorMessage error = new ErrorMessage();
                error.setError(e, true);
                ret = -1;
            }
            
            // ret holds the result of the last table written. The success message appears only
            // when showingMessage is 1, and an error message appears for any negative result.
            if(ret > 0 && showingMessage == 1){
                String text = ReadIni.getText(1022, new String[]{ backupPath });
                JOptionPane.showMessageDialog(null, text, ReadIni.getText(1019), JOptionPane.INFORMATION_MESSAGE);
            }else
                 if(ret < 0){
                     String text = ReadIni.getText(9262, new String[]{ backupPath });
                     JOptionPane.showMessageDialog(null, text, ReadIni.getText(19), JOptionPane.ERROR_MESSAGE);
                 }
        }
        
        private int writeTable(String tableName, String fileName, DoorDeviceAddress door, int index ) {
            int ret = 1;
            Object colNames[] = null;
            Object data[] = null;
            Statement stmt = sql.getStatement();
            ResultSet rs = null;
            StringBuffer sb = new StringBuffer();
            
            String query = "Show Columns from " + tableName;
            
            String tableKey = items[index].key;
            
            try {
                // The file is written as UTF-8. The CSV export uses FileWriter with the platform
                // default encoding instead.
                BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(backupOrdner.getPath() + "\\" + fileName ), "UTF-8"));
                
                rs = sql.getResultSet(stmt, query);
                colNames = getColArray(rs, 1);
                sb.append("{\n");
                sb.append("\"dataVersion\": \"002\",\n");
                sb.append("\"deviceTyp\": \"" + door.getGK() + "\",\n");
                sb.append("\"lizenz\": \"" + door.getLizenz().getDbString() + "\",\n");
                sb.append("\"tableKey\": \"" + tableKey + "\",\n");
                
                sb.append("\"data\": [\n");

                // Only the rows whose key column equals this door's address are exported, so each
                // file holds one device's data.
                query = "SELECT * FROM " + tableName + " WHERE " + tableKey + " =" + door.getAddressInt();
                rs = sql.getResultSet(stmt, query);
                
                String str = null;
                while (rs.next()) {
                    sb.append("[\n");
                    data = getRowString(rs, colNames.length);
                    for (int i = 0; i < data.length; i++) {
                        // Columns are dropped only for the "parameter" table, and only those named
                        // in parameter2Ignore, ignoring case.
                        if(is2Ignore(tableName, (String) colNames[i]) == false){
                            str = (String)data[i];
                            // Double quotes inside a value are backslash-escaped so the JSON
                            // string stays intact. Commas were already replaced by <2C> in
                            // getRowString.
                            str = str.replace ( "\""   , "\\\"" );
                            sb.append( "[\"" + colNames[i] + "\", \"" + str + "\"],\n");
                        }
                    }
                    // Each field line ends in "],\n". Deleting the character two from the end
                    // removes that last comma so the row array closes cleanly.
                    sb.deleteCharAt(sb.length() - 2);
                    sb.append("],");
                }
                // This removes the comma after the last row. With no rows, it removes the newline
                // after "data": [ instead, which yields an empty data array.
                sb.deleteCharAt(sb.length() - 1);
                sb.append("]\n}");
                out.write(sb.toString());
                out.close();
                
            } catch (SQLException e) {
                sql.testDatabaseLost(e);
                ErrorMessage error = new ErrorMessage();
                error.setError(e, true);
                ret = -1;
            } catch (Exception e) {
                ErrorMessage error = new ErrorMessage();
                error.setError(e, true);
                ret = -1;
            }
           
            sql.releaseStatement(stmt);
            return ret;
        }
        
        private boolean is2Ignore(String tableName, String colName){
            boolean ret  = false;
            if(tableName.equalsIgnoreCase("parameter")){
                for (int i = 0; i < parameter2Ignore.length; i++) {
                    if(parameter2Ignore[i].equalsIgnoreCase(colName))
                        ret =  true;
                }
                return ret;
            }
            return ret;
        }
        
        private String[] getRowString(ResultSet rs, int colsCounter) {
            String value;
            ArrayList<String> arrayList = new ArrayList<String>();
            
            try {
                for (int i = 1; i <= colsCounter; i++) {
                    value = rs.getString(i);
                    // A SQL NULL is written as the text "null" inside quotes, not as a JSON null.
                    // The CSV export uses \N instead.
                    if (value == null)
                        value = "null";
                    // Commas are replaced by <2C> in both exports. Whatever reads these files back
                    // has to reverse that replacement.
                    value = value.replaceAll(",", "<2C>");
                    arrayList.add(value);
                }
            } catch (SQLException e) {
                sql.testDatabaseLost(e);
                ErrorMessage error = new ErrorMessage();
                error.setError(e, true);
                return null;
            }
            
            return arrayList.toArray(new String[0]);
        }
    }
    
    
    class DbExportThread extends Thread {
        private Object[] tableNames;
        private String fileName;
        private String tableName;
        private String backupPath;
        private int exportArt;
        private File backupOrdner;
        private int ret = -1;
        private ProgressCounter pc;
        private int showingMessage = 0;
        private boolean OnlyUser = false;
        
        public DbExportThread(String backupPath, int exportArt, int showingMessage, boolean OnlyUser){
            this.backupPath = backupPath;
            this.exportArt = exportArt;
            this.showingMessage = showingMessage;
            this.OnlyUser = OnlyUser;
            backupOrdner = new File(backupPath );
            setName("DbExportThread");
        }
        
        public void run() {
            ret = 0;
            if (backupOrdner.exists() == false) {
                ret = -1;
            }
            
            try {
                
                if(OnlyUser){
                    Statement stmt = sql.getStatement();
                    ResultSet rs1 = null;
                    ResultSet rs2 = null;
                    
                    String filename = "";
                    
                    // The file names depend on the database type: 1 gives the mysql.* names and 4
                    // gives the mariadb.* names.
                    if( FastSQL.getDbTyp() == 1)
                        filename = "mysql.user.sql";
                    else if( FastSQL.getDbTyp() == 4)
                        filename = "mariadb.user.sql";
                    
                    ArrayList<String> users = new ArrayList<String>();

                    // Built-in and system accounts are excluded, so only application users are
                    // exported.
                    String query = "SELECT User, Host FROM mysql.user WHERE User != 'root' AND User != 'mariadb.sys' AND User != 'Administrator' AND User != 'Communication' AND User != 'Configurator';";
                    rs1 = sql.getResultSet(stmt, query);

                    BufferedWriter out1 = new BufferedWriter(new FileWriter(backupOrdner.getPath() + "\\" + filename));

                    while (rs1.next()) {
                        String u = rs1.getString("User");
                        String h = rs1.getString("Host");
                        // User and host are each quoted with quoteMySqlString. The same user@host
                        // string is reused below in SHOW GRANTS FOR.
                        String t = quoteMySqlString(u) + "@" + quoteMySqlString(h);
                        users.add(t);
                        out1.write(t);
                        out1.newLine();
                    }
                    if(rs1 != null){
                        rs1.close();
                    }
                    out1.close();

                    if( FastSQL.getDbTyp() == 1)
                        filename = "mysql.user_rights.sql";
                    else if( FastSQL.getDbTyp() == 4)
                        filename = "mariadb.user_rights.sql";
                    
                    BufferedWriter out2 = new BufferedWriter(new FileWriter(backupOrdner.getPath() + "\\" + filename));
                    
                    for (int i = 0; i < users.size(); i++) {
                        // Each user can return several grant lines, and each one is written on its
                        // own line.
                        rs2 = sql.getResultSet(stmt,"SHOW GRANTS FOR " + users.get(i));
                        while (rs2.next()) {
                            String g = rs2.getString(1);
                            // replace the database name in the grant with a placeholder
                            if(g.contains("ON `")){
                                // The first backtick pair in the grant has its contents replaced
                                // with [DB]. For example, ON `tms`.* becomes ON `[DB]`.*, so the
                                // grants can be restored into a database with a different name.
                                int start = g.indexOf("`");
                                int end = g.indexOf("`", start+1);
                                String t1 = g.substring(0, start+1);
                                String t2 = g.substring(end, g.length());
                                String t = t1 + "[DB]" + t2;
                                g = t;
                            }
                            out2.write(g);
                            out2.newLine();
                        }
                        if(rs2 != null){
                            rs2.close();
                        }
                    }
                    out2.close();
                    ret = 1;
                }else{
                    tableNames = getTableNames();
                    for (int i = 0; i < tableNames.length; i++) {
                        tableName = (String) tableNames[i];
                        fileName = tableName + ".csv";
                        
                        if(exportArt != 0)
                            exportArt = isToUpdate(backupOrdner, fileName);
                        
                        if(exportArt == 2) {
                            continue;
                        }
                        
                        // In the CSV export, a result of -1 from isToUpdate also stops the export
                        // quietly, with ret set to 0.
                        if(exportArt == 3 || exportArt == -1) {
                            ret = 0;
                            break;
                        }
                        
                        if(exportArt == 1 | exportArt == 0) {
                            File file = new File(backupOrdner, fileName);
                            file.delete();
                            pc = new ProgressCounter(500);
                        }
                        // The monitor table is never written.
                        if(tableName.equalsIgnoreCase("monitor") == false){
                            ret = writeTable(tableName, fileName);
                            pc.stopCounter();
                        }
                    }
                }
                
            } catch (Exception e) {
                ErrorMessage error = new ErrorMessage();
                error.setError(e, true);
                ret = -1;
            }
            
            if(ret > 0 && showingMessage == 1){
                String text = ReadIni.getText(1022, new String[]{ backupPath });
                JOptionPane.showMessageDialog(null, text, ReadIni.getText(1019), JOptionPane.INFORMATION_MESSAGE);
            }else
                 if(ret < 0){
                     String text = ReadIni.getText(9262, new String[]{ backupPath });
                     JOptionPane.showMessageDialog(null, text, ReadIni.getText(19), JOptionPane.ERROR_MESSAGE);
                 }
        }
        
        
        private int writeTable(String tableName, String fileName) {
            int ret = 1;
            Object colNames[] = null;
            Statement stmt = sql.getStatement();
            ResultSet rs = null;
            StringBuffer buffer = new StringBuffer(500);
            
            String query = "Show Columns from " + tableName;
            
            try {
                BufferedWriter out = new BufferedWriter(new FileWriter(backupOrdner.getPath() + "\\" + fileName ));
                
                rs = sql.getResultSet(stmt, query);
                colNames = getColArray(rs, 1);
                
                // The first line of the CSV holds the column names from SHOW COLUMNS. Every data
                // line follows the same column order.
                out.write(arrayToString(colNames, colNames.length, buffer));
                out.newLine();
                
                query = "SELECT * FROM " + tableName;
                rs = sql.getResultSet(stmt, query);
                while (rs.next()) {
                    out.write(getRowString(rs, colNames.length, buffer));
                    out.newLine();
                }
                out.close();
                
            } catch (SQLException e) {
                sql.testDatabaseLost(e);
                ErrorMessage error = new ErrorMessage();
                error.setError(e, true);
                ret = -1;
            } catch (Exception e) {
                ErrorMessage error = new ErrorMessage();
                error.setError(e, true);
                ret = -1;
            }
           
            sql.releaseStatement(stmt);
            return ret;
        }
        
        private String arrayToString(Object[] column, int counter, StringBuffer text){
            // The shared buffer is cleared before each use, because the same StringBuffer is
            // reused for the header and for every row.
            text.delete(0, text.length());
            
            for (int i = 0; i < counter; i++) {
                text.append( column[i] );
                if(i != counter-1)
                    text.append( "," );
            }
            return text.toString();
        } 
        
        private String getRowString(ResultSet rs, int colsCounter, StringBuffer buf) {
            String value;
            
            try {
                buf.delete(0, buf.length());
                
                for (int i = 1; i <= colsCounter; i++) {
                    value = rs.getString(i);
                    if (value == null)
                        value = "\\N";
                    value = value.replaceAll(",", "<2C>");
                    buf.append(value);
                    // A comma separator is added between values only, never after the last one.
                    if(i != colsCounter)
                        buf.append( "," );
                }
            } catch (SQLException e) {
                sql.testDatabaseLost(e);
                ErrorMessage error = new ErrorMessage();
                error.setError(e, true);
                return null;
            }
            
            return buf.toString();
        }
    }
    
    public static void removeUser4Db(String user, String db){
        Statement stmt = sql.getStatement();
        
        if(sql.isH2Db())
            sql.addBatch(stmt, "REVOKE ALL ON " + quoteH2Identifier(db) + ".USER FROM " + quoteH2Identifier(user));
        else{
            // Backslashes are doubled before quotes are doubled. For example, O'Neil becomes
            // O''Neil inside the single quotes.
            String safeUser = user.replace("\\", "\\\\").replace("'", "''");
            String safeDb = db.replace("\\", "\\\\").replace("'", "''");
            sql.addBatch(stmt, " DELETE FROM mysql.db WHERE User = '" +  safeUser + "'"+
                       " AND db = '" +  safeDb  + "'");
            sql.addBatch(stmt, " DELETE FROM mysql.tables_priv WHERE User = '" +  safeUser + "'"+
                       " AND db ='" +  safeDb +  "'");
            // Deleting directly from mysql.db and mysql.tables_priv has no effect on the running
            // server until the privileges are flushed.
            sql.addBatch(stmt, "flush privileges");
        }
        sql.executeSQL(stmt);
        
        sql.releaseStatement(stmt);
    }
    
    private static String quoteH2Identifier(String name){
        return "\"" + name.toUpperCase().replace("\"", "\"\"") + "\"";
    }
    
    private static String quoteMySqlString(String value){
        // This produces a single-quoted MySQL literal. For example, a\b becomes 'a\\b'.
        return "'" + value.replace("\\", "\\\\").replace("'", "''") + "'";
    }
    
    public static boolean isDb4UserAvailable(String user){
        // The result starts as true and the count starts at 1. It is false only when the query
        // returns a count of exactly 0, so a SQL error or a missing row still reports true.
        boolean ret = true;
        int number = 1;
        Statement stmt = sql.getStatement();
        ResultSet rs = null;
        
        try {
            String query;
            if(sql.isH2Db()){
                // H2 stores grantees in uppercase, so the user name is uppercased before it is
                // compared.
                query = " SELECT COUNT(TABLE_SCHEMA) as counter FROM INFORMATION_SCHEMA.RIGHTS WHERE GRANTEE = '" + user.toUpperCase().replace("'", "''") + "'";
            }else{
                query = " SELECT COUNT(Db) as counter FROM mysql.db  WHERE User = '" +  user.replace("\\", "\\\\").replace("'", "''") + "'";
            }
            rs = sql.getResultSet(stmt, query);
            if (rs.next()) {
                number = rs.getInt("counter");
            }
            if(number == 0)
                ret = false;
                    
        } catch (SQLException e) {
            sql.testDatabaseLost(e);
            ErrorMessage error = new ErrorMessage();
            error.setError(e, true);
        }
        
        sql.releaseStatement(stmt);
        return ret;
    }
    
    private static Object[] getTableNames() {
        Statement stmt = sql.getStatement();
        ResultSet rs = null;
        Object[] tableNames = null;
        
        try {
            String query = "Show Tables from " + sql.getDb();
            rs = sql.getResultSet(stmt, query);
            tableNames = getColArray(rs, 1);
        } catch (SQLException e) {
            sql.testDatabaseLost(e);
            ErrorMessage error = new ErrorMessage();
            error.setError(e, true);
        }
        sql.releaseStatement(stmt);
        return tableNames;
    }

    public static Object[] getTableColumns(String tableName) {
        Statement stmt = sql.getStatement();
        ResultSet rs = null;
        Object[] tableNames = null;
        
        try {
            String query = "SHOW COLUMNS FROM " + tableName + " FROM " + sql.getDb();
            rs = sql.getResultSet(stmt, query);
            tableNames = getColArray(rs, 1);
        } catch (SQLException e) {
            sql.testDatabaseLost(e);
            ErrorMessage error = new ErrorMessage();
            error.setError(e, true);
        }
        
        sql.releaseStatement(stmt);
        return tableNames;
    }

    public static Object[] getAllWeekPlansList() {
        ResultSet rs = null;
        ArrayList<String> ar = new ArrayList<String>();

        Statement stmt = sql.getStatement();

        try {
            // Only plans with ID 0 are listed. Each entry has the form "WeekID  WeekDescription",
            // with two spaces between the parts.
            String query = "SELECT WeekID, WeekDescription FROM WeekPlans WHERE ID = 0";
            rs = sql.getResultSet(stmt, query);

            while (rs.next()) {
                ar.add(rs.getString("WeekID") + "  " + rs.getString("WeekDescription"));
            }

        } catch (SQLException e) {
            sql.testDatabaseLost(e);
            ErrorMessage error = new ErrorMessage();
            error.setError(e, true);
        }

        sql.releaseStatement(stmt);
        return ar.toArray();
    }
    
    public String getFieldsForInsert(String tableName) {
        Object fields[] = getTableColumns(tableName);
        StringBuffer ret = new StringBuffer(500);

        for (int i = 0; i < fields.length; i++) {
            // The Address column is written qualified as tableName.Address, and all other columns
            // are unqualified. The final trailing comma is cut off by the substring below.
            if (((String) fields[i]).equalsIgnoreCase("Address"))
                ret.append(tableName + "." + fields[i] + ",");
            else
                ret.append(fields[i] + ",");
        }

        return ret.substring(0, ret.length() - 1);
    }

    private Object[] getTableRow(String query, int colsCounter) {
        Statement stmt = sql.getStatement();
        ResultSet rs = null;
        ArrayList<String> rowData = new ArrayList<String>();

        try {
            rs = sql.getResultSet(stmt, query);
            // Only the first row is read. With no row or an SQL error, the result is an empty
            // array.
            if (rs.next()) {
                for (int i = 1; i <= colsCounter; i++) 
                    rowData.add( rs.getString(i) );
            }

        } catch (SQLException e) {
            sql.testDatabaseLost(e);
            ErrorMessage error = new ErrorMessage();
            error.setError(e, true);
        }

        sql.releaseStatement(stmt);
        return rowData.toArray();
    }

    public static String getCommandName(int address, String p_command) {
        String ret = "";

        // The command is matched against one bit per button: button 1 is on at 0x100 and off at
        // 0x1000, and each later button doubles both. For example, button 3 is on at 0x400 and off
        // at 0x4000. Only an exact single-bit value matches. Any other command, or no row for the
        // address, returns the empty string.
        int command = Tools.getIntAt(p_command);
        Statement stmt = sql.getStatement();
        ResultSet rs = null;
        int[] ioOutputsOn = { 4400, 4401, 4402, 4403 };
        int[] ioOutputsOff = { 4404, 4405, 4406, 4407 };
        int cmd_on = 0x100;
        int cmd_off = 0x1000;

        try {
            String query = " SELECT TextButton1, TextButton2, TextButton3, TextButton4  FROM doorpanel_param WHERE Address = "+
                           address;
            rs = sql.getResultSet(stmt, query);

            // The loop shifts both masks left once per button. When a match is found, it breaks,
            // so only the first matching button's text is used.
            if (rs.next()) {
                // each button has its own on/off command bit
                for (int i = 1; i <= 4; i++) {
                    if (command == cmd_on) {
                        ret = rs.getString(i);
                        // An empty button text falls back to the default output name for that
                        // button index. A non-empty text gets the on or off suffix from the text
                        // table.
                        if (ret.isEmpty()) {
                            ret = ReadIni.getText(ioOutputsOn[i - 1]);
                            break;
                        }
                        ret = rs.getString(i) + " " + ReadIni.getText(1003);
                        break;
                    } else if (command == cmd_off) {
                        ret = rs.getString(i);
                        if (ret.isEmpty()) {
                            ret = ReadIni.getText(ioOutputsOff[i - 1]);
                            break;
                        }
                        ret = rs.getString(i) + " " + ReadIni.getText(1004);
                        break;
                    } else {
                        cmd_on <<= 1;
                        cmd_off <<= 1;
                    }
                }
            }
        } catch (SQLException e) {
            sql.testDatabaseLost(e);
            ErrorMessage error = new ErrorMessage();
            error.setError(e, true);
        }
        sql.releaseStatement(stmt);

        return ret;
    }
}
