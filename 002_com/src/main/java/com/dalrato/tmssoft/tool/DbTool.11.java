package com.dalrato.tmssoft.tool;
import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.sql.FastSQL;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Iterator;

public class DbTool {

    /**
     * Builds a comma-separated list of "Column='value'" assignments for the Parameter table. Every
     * element ends with a comma except the last, so the result can sit directly between SET and
     * any following clause. Appending a field after the last element requires moving the comma.
     */
    private static String getStdDoorPanelParamSvps4x() {
        final StringBuffer sb = new StringBuffer();
        final String[] array = {
            "StatusText  \t='" + ReadIni.getText(456) + "',",
            "AlarmText   \t='" + ReadIni.getText(533) + "',",
            "TextButton1 \t='" + ReadIni.getText(508) + "',",
            "TextButton2 \t='" + ReadIni.getText(509) + "',",
            "TextButton3 \t='" + ReadIni.getText(510) + "',",
            "TextButton4 \t='" + ReadIni.getText(534) + "',",
            "TipTextButton1 = '" + ReadIni.getText(4295, new String[] { ReadIni.getText(1761), ReadIni.getText(508), ReadIni.getText(508) }) + "',",
            "TipTextButton2 = '" + ReadIni.getText(4295, new String[] { ReadIni.getText(1761), ReadIni.getText(509), ReadIni.getText(509) }) + "',",
            "TipTextButton3 = '" + ReadIni.getText(4295, new String[] { ReadIni.getText(1761), ReadIni.getText(510), ReadIni.getText(510) }) + "',",
            "TipTextButton4 = '" + ReadIni.getText(4295, new String[] { ReadIni.getText(1761), ReadIni.getText(534), ReadIni.getText(534) }) + "',",
            " IconOnS1 = 1,", " IconOnS2 = 0,", " IconOnS3 = 0,", " IconOnS4 = 0,", " IconOnS5 = 3,",
            " IconOffS1 = 2,", " IconOffS2 = 0,", " IconOffS3 = 0,", " IconOffS4 = 0,", " IconOffS5 = 4,",
            "Status1Text  \t='" + ReadIni.getText(5416) + "',",
            "Status2Text   ='" + ReadIni.getText(530) + 2 + "',",
            "Status3Text  \t='" + ReadIni.getText(530) + 3 + "',",
            "Status4Text   ='" + ReadIni.getText(530) + 4 + "',",
            "Status5Text  \t='" + ReadIni.getText(533) + "',",
            "Status1Logic  \t='" + String.format("%08X", 268435712) + "',",
            "Status2Logic  \t='" + String.format("%08X", 0) + "',",
            "Status3Logic  \t='" + String.format("%08X", 0) + "',",
            "Status4Logic  \t='" + String.format("%08X", 0) + "',",
            "Status5Logic  \t='" + String.format("%08X", 1) + "' ",
        };
        // Elements are joined with no separator, so each fragment must carry its own comma and
        // spacing.
        for (int i = 0; i < array.length; ++i) {
            sb.append(array[i]);
        }
        return sb.toString();
    }
    
    /**
     * Same column layout as getStdDoorPanelParamSvps4x, but it sets no TipTextButton3. Any
     * existing value for that column stays unchanged by this list.
     */
    private static String getStdDoorPanelParamSms() {
        final StringBuffer sb = new StringBuffer();
        final String[] array = {
            "StatusText  \t='" + ReadIni.getText(0) + "',",
            "AlarmText   \t='" + ReadIni.getText(533) + "',",
            "TextButton1 \t='" + ReadIni.getText(4521) + "',",
            "TextButton2 \t='" + ReadIni.getText(4509) + "',",
            "TextButton3 \t='...',",
            "TextButton4 \t='" + ReadIni.getText(4510) + "',",
            "TipTextButton1 = '" + ReadIni.getText(4545) + "',",
            "TipTextButton2 = '" + ReadIni.getText(4463) + "',",
            "TipTextButton4 = '" + ReadIni.getText(4462) + "',",
            " IconOnS1 = 1,", " IconOnS2 = 0,", " IconOnS3 = 0,", " IconOnS4 = 0,", " IconOnS5 = 3,",
            " IconOffS1 = 2,", " IconOffS2 = 0,", " IconOffS3 = 0,", " IconOffS4 = 0,", " IconOffS5 = 4,",
            "Status1Text  \t='" + ReadIni.getText(4438) + "',",
            "Status2Text   ='" + ReadIni.getText(4440) + "',",
            "Status3Text  \t='" + ReadIni.getText(4441) + "',",
            "Status4Text   ='" + ReadIni.getText(530) + "',",
            "Status5Text  \t='" + ReadIni.getText(533) + "',",
            "Status1Logic  \t='" + String.format("%08X", 2) + "',",
            "Status2Logic  \t='" + String.format("%08X", 4) + "',",
            "Status3Logic  \t='" + String.format("%08X", 8) + "',",
            "Status4Logic  \t='" + String.format("%08X", 0) + "',",
            "Status5Logic  \t='" + String.format("%08X", 0) + "' ",
        };
        for (int i = 0; i < array.length; ++i) {
            sb.append(array[i]);
        }
        return sb.toString();
    }
    
    /**
     * Also assigns the E1 to E4 texts and icons, which the Svps4x and Sms variants leave
     * unchanged.
     */
    private static String getStdDoorPanelParamIo() {
        final StringBuffer sb = new StringBuffer();
        final String[] array = {
            "Status1Text ='" + ReadIni.getText(530) + 1 + "',",
            "Status2Text ='" + ReadIni.getText(530) + 2 + "',",
            "Status3Text ='" + ReadIni.getText(530) + 3 + "',",
            "Status4Text ='" + ReadIni.getText(530) + 4 + "',",
            "Status5Text ='" + ReadIni.getText(533) + "',",
            "Status1Logic ='" + ReadIni.getText(1730) + "',",
            "Status2Logic ='" + ReadIni.getText(1731) + "',",
            "Status3Logic ='" + ReadIni.getText(1732) + "',",
            "Status4Logic ='" + ReadIni.getText(1733) + "',",
            "Status5Logic ='" + ReadIni.getText(1734) + "',",
            "TextButton1 ='" + ReadIni.getText(4028) + "',",
            "TextButton2 ='" + ReadIni.getText(4029) + "',",
            "TextButton3 ='" + ReadIni.getText(4030) + "',",
            "TextButton4 ='" + ReadIni.getText(4031) + "',",
            "TipTextButton1 = '" + ReadIni.getText(4295, new String[] { ReadIni.getText(1761), ReadIni.getText(4028), ReadIni.getText(508) }) + "',",
            "TipTextButton2 = '" + ReadIni.getText(4295, new String[] { ReadIni.getText(1761), ReadIni.getText(4029), ReadIni.getText(509) }) + "',",
            "TipTextButton3 = '" + ReadIni.getText(4295, new String[] { ReadIni.getText(1761), ReadIni.getText(4030), ReadIni.getText(510) }) + "',",
            "TipTextButton4 = '" + ReadIni.getText(4295, new String[] { ReadIni.getText(1761), ReadIni.getText(4031), ReadIni.getText(534) }) + "',",
            " E1_Text='" + ReadIni.getText(4024) + "',",
            " E2_Text='" + ReadIni.getText(4025) + "',",
            " E3_Text='" + ReadIni.getText(4026) + "',",
            " E4_Text='" + ReadIni.getText(4027) + "',",
            " IconOnE1 = 2,", " IconOnE2 = 2,", " IconOnE3 = 2,", " IconOnE4 = 2,",
            " IconOffE1 = 4,", " IconOffE2 = 4,", " IconOffE3 = 4,", " IconOffE4 = 4,",
            " IconOnS1 = 2,", " IconOnS2 = 2,", " IconOnS3 = 2,", " IconOnS4 = 2,", " IconOnS5 = 3,",
            " IconOffS1 = 4,", " IconOffS2 = 4,", " IconOffS3 = 4,", " IconOffS4 = 4,", " IconOffS5 = 4",
        };
        for (int i = 0; i < array.length; ++i) {
            sb.append(array[i]);
        }
        return sb.toString();
    }
    
    /**
     * Status and button texts come from ReadIni, while the five StatusLogic values come from texts
     * 1730 to 1734, the same as the Io, Ed and Te25 variants.
     */
    private static String getEsSql() {
        final StringBuffer sb = new StringBuffer();
        // Unlike the first three builders, each tip text passes four arguments to text 4295, the
        // first being the button number "1" to "4". The texts must keep that argument order.
        final String[] array = {
            "Status1Text ='" + ReadIni.getText(4723) + "',",
            "Status2Text ='" + ReadIni.getText(5061) + "',",
            "Status3Text ='" + ReadIni.getText(4724) + "',",
            "Status4Text ='" + ReadIni.getText(530) + "',",
            "Status5Text ='" + ReadIni.getText(533) + "',",
            "Status1Logic ='" + ReadIni.getText(1730) + "',",
            "Status2Logic ='" + ReadIni.getText(1731) + "',",
            "Status3Logic ='" + ReadIni.getText(1732) + "',",
            "Status4Logic ='" + ReadIni.getText(1733) + "',",
            "Status5Logic ='" + ReadIni.getText(1734) + "',",
            "TextButton1 ='" + ReadIni.getText(4705) + "',",
            "TextButton2 ='" + ReadIni.getText(4959) + "',",
            "TextButton3 ='" + ReadIni.getText(4575) + "',",
            "TextButton4 ='" + ReadIni.getText(5071) + "',",
            "TipTextButton1 = '" + ReadIni.getText(4295, new String[] { "1", ReadIni.getText(1761), ReadIni.getText(4705), ReadIni.getText(508) }) + "',",
            "TipTextButton2 = '" + ReadIni.getText(4295, new String[] { "2", ReadIni.getText(1761), ReadIni.getText(4959), ReadIni.getText(509) }) + "',",
            "TipTextButton3 = '" + ReadIni.getText(4295, new String[] { "3", ReadIni.getText(1761), ReadIni.getText(4774), ReadIni.getText(510) }) + "',",
            "TipTextButton4 = '" + ReadIni.getText(4295, new String[] { "4", ReadIni.getText(1761), ReadIni.getText(4740), ReadIni.getText(534) }) + "',",
            " E1_Text='" + ReadIni.getText(4024) + "',",
            " E2_Text='" + ReadIni.getText(4025) + "',",
            " E3_Text='" + ReadIni.getText(4026) + "',",
            " E4_Text='" + ReadIni.getText(4027) + "',",
            " IconOnE1 = 2,", " IconOnE2 = 2,", " IconOnE3 = 2,", " IconOnE4 = 2,",
            " IconOffE1 = 4,", " IconOffE2 = 4,", " IconOffE3 = 4,", " IconOffE4 = 4,",
            " IconOnS1 = 1,", " IconOnS2 = 2,", " IconOnS3 = 2,", " IconOnS4 = 2,", " IconOnS5 = 3,",
            " IconOffS1 = 2,", " IconOffS2 = 4,", " IconOffS3 = 4,", " IconOffS4 = 4,", " IconOffS5 = 4",
        };
        for (int i = 0; i < array.length; ++i) {
            sb.append(array[i]);
        }
        return sb.toString();
    }
    
    /**
     * Differs from getEsSql only in TextButton3 (text 4193) and the third argument of
     * TipTextButton3 (text 4744).
     */
    private static String getEdSql() {
        final StringBuffer sb = new StringBuffer();
        final String[] array = {
            "Status1Text ='" + ReadIni.getText(4723) + "',",
            "Status2Text ='" + ReadIni.getText(5061) + "',",
            "Status3Text ='" + ReadIni.getText(4724) + "',",
            "Status4Text ='" + ReadIni.getText(530) + "',",
            "Status5Text ='" + ReadIni.getText(533) + "',",
            "Status1Logic ='" + ReadIni.getText(1730) + "',",
            "Status2Logic ='" + ReadIni.getText(1731) + "',",
            "Status3Logic ='" + ReadIni.getText(1732) + "',",
            "Status4Logic ='" + ReadIni.getText(1733) + "',",
            "Status5Logic ='" + ReadIni.getText(1734) + "',",
            "TextButton1 ='" + ReadIni.getText(4705) + "',",
            "TextButton2 ='" + ReadIni.getText(4959) + "',",
            "TextButton3 ='" + ReadIni.getText(4193) + "',",
            "TextButton4 ='" + ReadIni.getText(5071) + "',",
            "TipTextButton1 = '" + ReadIni.getText(4295, new String[] { "1", ReadIni.getText(1761), ReadIni.getText(4705), ReadIni.getText(508) }) + "',",
            "TipTextButton2 = '" + ReadIni.getText(4295, new String[] { "2", ReadIni.getText(1761), ReadIni.getText(4959), ReadIni.getText(509) }) + "',",
            "TipTextButton3 = '" + ReadIni.getText(4295, new String[] { "3", ReadIni.getText(1761), ReadIni.getText(4744), ReadIni.getText(510) }) + "',",
            "TipTextButton4 = '" + ReadIni.getText(4295, new String[] { "4", ReadIni.getText(1761), ReadIni.getText(4740), ReadIni.getText(534) }) + "',",
            " E1_Text='" + ReadIni.getText(4024) + "',",
            " E2_Text='" + ReadIni.getText(4025) + "',",
            " E3_Text='" + ReadIni.getText(4026) + "',",
            " E4_Text='" + ReadIni.getText(4027) + "',",
            " IconOnE1 = 2,", " IconOnE2 = 2,", " IconOnE3 = 2,", " IconOnE4 = 2,",
            " IconOffE1 = 4,", " IconOffE2 = 4,", " IconOffE3 = 4,", " IconOffE4 = 4,",
            " IconOnS1 = 1,", " IconOnS2 = 2,", " IconOnS3 = 2,", " IconOnS4 = 2,", " IconOnS5 = 3,",
       " IconOffS1 = 2,", " IconOffS2 = 4,", " IconOffS3 = 4,", " IconOffS4 = 4,", " IconOffS5 = 4",
        };
        for (int i = 0; i < array.length; ++i) {
            sb.append(array[i]);
        }
        return sb.toString();
    }
    
    /**
     * Same as getEsSql except for Status1Text to Status5Text, which come from texts 4090 to 4094.
     */
    private static String getStdDoorPanelParamTe25() {
        final StringBuffer sb = new StringBuffer();
        final String[] array = {
            "Status1Text ='" + ReadIni.getText(4090) + "',",
            "Status2Text ='" + ReadIni.getText(4091) + "',",
            "Status3Text ='" + ReadIni.getText(4092) + "',",
            "Status4Text ='" + ReadIni.getText(4093) + "',",
            "Status5Text ='" + ReadIni.getText(4094) + "',",
            "Status1Logic ='" + ReadIni.getText(1730) + "',",
            "Status2Logic ='" + ReadIni.getText(1731) + "',",
            "Status3Logic ='" + ReadIni.getText(1732) + "',",
            "Status4Logic ='" + ReadIni.getText(1733) + "',",
            "Status5Logic ='" + ReadIni.getText(1734) + "',",
            "TextButton1 ='" + ReadIni.getText(4705) + "',",
            "TextButton2 ='" + ReadIni.getText(4959) + "',",
            "TextButton3 ='" + ReadIni.getText(4575) + "',",
            "TextButton4 ='" + ReadIni.getText(5071) + "',",
            "TipTextButton1 = '" + ReadIni.getText(4295, new String[] { "1", ReadIni.getText(1761), ReadIni.getText(4705), ReadIni.getText(508) }) + "',",
            "TipTextButton2 = '" + ReadIni.getText(4295, new String[] { "2", ReadIni.getText(1761), ReadIni.getText(4959), ReadIni.getText(509) }) + "',",
            "TipTextButton3 = '" + ReadIni.getText(4295, new String[] { "3", ReadIni.getText(1761), ReadIni.getText(4774), ReadIni.getText(510) }) + "',",
            "TipTextButton4 = '" + ReadIni.getText(4295, new String[] { "4", ReadIni.getText(1761), ReadIni.getText(4740), ReadIni.getText(534) }) + "',",
            " E1_Text='" + ReadIni.getText(4024) + "',",
            " E2_Text='" + ReadIni.getText(4025) + "',",
            " E3_Text='" + ReadIni.getText(4026) + "',",
            " E4_Text='" + ReadIni.getText(4027) + "',",
            " IconOnE1 = 2,", " IconOnE2 = 2,", " IconOnE3 = 2,", " IconOnE4 = 2,",
            " IconOffE1 = 4,", " IconOffE2 = 4,", " IconOffE3 = 4,", " IconOffE4 = 4,",
            " IconOnS1 = 1,", " IconOnS2 = 2,", " IconOnS3 = 2,", " IconOnS4 = 2,", " IconOnS5 = 3,",
       " IconOffS1 = 2,", " IconOffS2 = 4,", " IconOffS3 = 4,", " IconOffS4 = 4,", " IconOffS5 = 4",
        };
        for (int i = 0; i < array.length; ++i) {
            sb.append(array[i]);
        }
        return sb.toString();
    }
    
    /**
     * Marks each address in the map's values as needing a send by setting StatusPar to 1. The keys
     * are ignored. An empty map runs no update, but a statement is still obtained and released.
     */
    public static void updateToSend(final HashMap<String, String> adresses) {
        final FastSQL sql = new FastSQL();
        final Statement stmt = FastSQL.getStatement();
        ErrorMessage error = new ErrorMessage();
        // Duplicate values run the same update again. The effect is the same as running it once.
        final Iterator<String> iterator = adresses.values().iterator();
        while (iterator.hasNext()) {
            final String address = iterator.next();
            // The log entry is written before the update is attempted, so it appears even if the
            // update fails.
            error.setLog(ReadIni.getText(4128, new String[] { address }));
            try {
                // The address is inserted as-is into the WHERE clause, unquoted, so each value
                // must be a valid SQL expression for Adresse.
                sql.addBatch(stmt, " UPDATE Parameter SET StatusPar = 1 WHERE Adresse = " + address);
            }
            catch (Exception e) {
                // A failure is recorded on a new ErrorMessage and the loop goes on. The remaining
                // addresses are still processed.
                error = new ErrorMessage();
                error.setError(e, true);
            }
            // Executed inside the loop, so each address's update is run right after it is added,
            // not gathered into one batch. It also runs after a failed addBatch.
            sql.executeSQL(stmt);
        }
        // Released once, after all addresses, because the same statement is reused for every
        // iteration.
        FastSQL.releaseStatement(stmt);
    }
    
    /**
     * Single-address form of updateToSend. It logs, adds one update, executes it and releases the
     * statement, in that order.
     */
    public static void updateToSend(final int address) {
        final FastSQL sql = new FastSQL();
        final Statement stmt = FastSQL.getStatement();
        ErrorMessage error = new ErrorMessage();
        // The int is turned into a string because the text arguments are strings.
        error.setLog(ReadIni.getText(4128, new String[] { address + "" }));
        try {
            sql.addBatch(stmt, " UPDATE Parameter SET StatusPar = 1 WHERE Adresse = " + address);
        }
        catch (Exception e) {
            error = new ErrorMessage();
            error.setError(e, true);
        }
        // Runs even when addBatch threw, just as in the map version.
        sql.executeSQL(stmt);
        FastSQL.releaseStatement(stmt);
    }
}
