/*
 * Edits the three values kept in the Passwort, User and Service columns of Ausweisdatei for one
 * door, and moves them between the database, device telegrams and three disabled password fields.
 * sPW is the working copy that every path shares: loadData and setFromTelegram fill it, the ">>"
 * buttons change it through a CheckPassBox dialog, saveData writes it back with one UPDATE, and
 * getTelegram encodes it. savedPW and sentPW are snapshots taken by updateLastValue and
 * updateSentValue, and testChanged and testSent compare sPW against them. On the wire, each value
 * is six characters padded with F and spaced into pairs.
 */
package com.dalrato.tmssoft.layout;

import com.dalrato.tmssoft.inputfield.PanelParameterInterface;
import com.dalrato.tmssoft.panel.TmsTitledBorder;
import com.dalrato.tmssoft.panel.dialogs.CheckPassBox;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Telegram;
import com.dalrato.tmssoft.tool.TelegramFrame;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.ToolTipManager;

public class PanelAusweise extends PanelDisplay implements PanelParameterInterface{
    /**
     * Only telegrams of this type are accepted by setFromTelegram, and getFrameType returns the
     * same 0x41 as a literal.
     */
    private final int   frameType    = 0x41;
    /**
     * Index 0..2 lines up with sPW, savedPW, sentPW, dbName and the button names "0".."2".
     */
    public JPasswordField jPW[]       = new JPasswordField[3];
    public String       sPW[]        = new String[3] ;
    /**
     * Baseline written by updateLastValue. It stays null until the first call, and testChanged
     * treats null as unchanged.
     */
    private String       savedPW[]    = new String[3] ;
    /**
     * Snapshot written by updateSentValue. It stays null until then, and testSent treats null as
     * unchanged.
     */
    private String       sentPW[]     = new String[3] ;
    /**
     * Entries 1 and 2 start with a comma so saveData can join them directly into "Passwort=
     * '..',User= '..',Service= '..'".
     */
    private final String dbName[]     = {"Passwort", ",User", ",Service"}; 

    private CheckPassBox checkPassBox;
    private PanelAusweise panelAusweise = this;

    public PanelAusweise(DoorDeviceAddress door) {
        super();
        for (int i=0; i < jPW.length; i++){
            jPW[i] = new JPasswordField(20);
            if (Defines.DEBUG) jPW[i].setToolTipText("ControlID: JPasswordField" + String.valueOf(i));
        }
        
        // One titled panel per field, using label texts 411 to 413. The button names "0" to "2"
        // are parsed back into the array index by the button listener.
        addComponent(this,this.createPasswordPanel(jPW[0],411, "0"), 0, 0, 1, 1, 0.0, 0.0);
        addComponent(this,this.createPasswordPanel(jPW[1],412, "1"), 0, 1, 1, 1, 0.0, 0.0);
        addComponent(this,this.createPasswordPanel(jPW[2],413, "2"), 0, 2, 1, 1, 0.0, 0.0);
        
        // This sets the delay on the shared ToolTipManager, so it applies to every tooltip in the
        // application, not just this panel.
        ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
    }

    @Override 
    public boolean setFromTelegram(TelegramFrame telegram) {
        // A foreign frame type is refused quietly. Only data shorter than 9 logs error 3004.
        if (telegram.getFrameTyp()!=frameType) return false;
        if (telegram.getDataLength()<9 ) {
            error.setError(3004, false);
            return false;
        }
        String sF = "FFFFFF";
        int len   = 9;
        int num   = 3;

        // Expects the layout that getTelegram builds: three groups of nine characters, each in the
        // form " hh hh hh".
        StringBuffer sb = new StringBuffer(telegram.getDataHexString());
        for (int i=0; i < num; i++){
            StringBuffer sbTemp = new StringBuffer(sb.substring(0,len)); // get first string
            // Deleting at 6, then 3, then 0 keeps the lower indices valid. For example, " 12 34
            // 56" becomes "123456".
            sbTemp.deleteCharAt(6);                                      // remove other bytes 
            sbTemp.deleteCharAt(3);                                      // remove other bytes 
            sbTemp.deleteCharAt(0);                                      // remove other bytes
            // "FFFFFF" is kept whole, which is also the default loadData gives an empty User or
            // Service. Any other value loses its trailing F padding, so "1234FF" becomes "1234".
            if (!sbTemp.toString().equals(sF)) {
                int loop = sbTemp.length();
                // The loop stops at the first character that is not 'F'.
                while (loop > 0 && sbTemp.charAt(sbTemp.length()-1) == 'F') { // strip trailing 'F' padding
                    sbTemp.deleteCharAt(sbTemp.length()-1);
                    loop--;
                }
            }
            sPW[i] = sbTemp.toString();
            // Moves on to the next nine-character group.
            sb.delete(0, 9);
        }
        // Only sPW changes here, so testChanged and testSent compare these device values against
        // the older snapshots.
        return true;
    }

    @Override 
    public boolean loadData(DoorDeviceAddress door, boolean setIsChanged, boolean setAll) {
        // Both operands are evaluated. The load runs only when the panel is enabled and setAll is
        // true; otherwise sPW is left as it is and true is returned.
        if (isEnabled() & setAll){
            int address = door.getAddressInt();
            // Address 0 is replaced by the standard door's address if sql.getStandardDoor finds
            // one; otherwise the query runs with 0.
            if (address == 0){
                DoorDeviceAddress stAdr = sql.getStandardDoor(door);
                if (stAdr != null) address = stAdr.getAddressInt();
            }
            // Clears only the field text. sPW keeps its old values unless a row overwrites them,
            // so if no row is found the previous values remain.
            clearPW();
            Statement stmt = null;
            try {
                stmt = FastSQL.getStatement();
                // ***** Load Passwords *****
                ResultSet rs = sql.getResultSet(stmt," SELECT " + 
                        "Passwort, User, Service FROM " + 
                        " Ausweisdatei WHERE Adresse = " + address );

                String sValue;
                if (rs.next()) {
                    sValue = rs.getString("Passwort");
                    // Null, empty or the literal "null" falls back to "123456". The literal "null"
                    // is what saveData writes when an sPW entry is null, because of
                    // String.valueOf.
                    if (sValue==null || sValue.equals("") || sValue.equalsIgnoreCase("null")) { 
                        sValue = "123456";
                        if (Defines.DEBUG) error.setLog("Set \"Paswort\" to default");
                    }
                    sPW[0] = sValue;
                    sValue = rs.getString("User");
                    if (sValue==null || sValue.equals("") || sValue.equalsIgnoreCase("null")) {
                        sValue = "FFFFFF";
                        if (Defines.DEBUG) error.setLog("Set \"User\" to default");
                    }
                    sPW[1] = sValue;
                    sValue = rs.getString("Service");
                    if (sValue==null || sValue.equals("") || sValue.equalsIgnoreCase("null")) {
                        sValue = "FFFFFF";
                        if (Defines.DEBUG) error.setLog("Set \"Service\" to default");
                    }
                    sPW[2] = sValue;
                }
            } catch (Exception e) {
                error.setError(e, false);
            }
            FastSQL.releaseStatement(stmt);

            // Listeners are notified even if the query failed or returned no row.
            if (setIsChanged) fireActionEvent(new ActionEvent(this, 0, "isChanged"));
        }
        return true;
    }
    
    private void clearPW(){
        for (int i=0; i < jPW.length; i++){
            jPW[i].setText("");
        }
    }

    @Override 
    public boolean saveData(DoorDeviceAddress door) {
        // Saves by door.getInt(), whereas loadData reads by getAddressInt() with a fallback to the
        // standard door.
        int doorId = door.getInt();
        StringBuffer sbTemp = new StringBuffer(128);
        for (int i=0; i < jPW.length; i++){
            // The fields are disabled, so their text only comes from the dialog, which sets sPW as
            // well. An empty field, for example after clearPW, leaves sPW unchanged.
            if (!String.valueOf(jPW[i].getPassword()).equals("")) sPW[i] = String.valueOf(jPW[i].getPassword());
        }
        // ***** Save to DATABASE *****
        sbTemp.append(" Update Ausweisdatei SET ");
        for (int i=0; i < sPW.length; i++){
            // Single quotes are doubled for the SQL literal, so a'b becomes 'a''b'.
            sbTemp.append(dbName[i] + "= '"+String.valueOf(sPW[i]).replace("'", "''")+"'");
            // The debug log masks the value.
            if (Defines.DEBUG) error.setLog(dbName[i] + "= '*****'");
        }
        sbTemp.append(" WHERE Adresse = " + doorId);
        
        Statement stmt = null;
        try {
            stmt = FastSQL.getStatement();
            sql.addBatch(stmt,sbTemp.toString());
            sql.executeSQL(stmt);
        } catch (Exception e) {
            error.setError(e, false);
            FastSQL.releaseStatement(stmt);
            return false;
        }
        FastSQL.releaseStatement(stmt);
        // Logs each changed value in masked form, makes sPW the new baseline, and then empties the
        // fields.
        updateLastValue(true);
        clearPW();
        return true;
    }

    public void sendData(DoorDeviceAddress door) {};
        
    @Override 
    public int getFrameType() { return 0x41;} ;
        
    @Override 
    public Telegram[] getTelegram(DoorDeviceAddress door) {
        Telegram[] telegrams = null;
        // Returns null for firmware below 2.0, or when the door wants only new parameters and
        // testSent finds no change since the last send.
        if (door.getFirmwareVersion() < 2.0) return telegrams;
        if (door.getOnlyNewParam() & (!testSent())) return telegrams;
        String sF       = "FFFFFF";
        StringBuffer sb = new StringBuffer(64);
        StringBuffer sbT= new StringBuffer(128);
        // Each value is padded with F and cut to six characters, then spaced. For example, "1234"
        // becomes "1234FFFFFF", then "1234FF", then " 12 34 FF". Characters past the sixth are
        // dropped, and the three values together make 27 characters.
        for (int i=0; i < sPW.length; i++){
            sbT.append(sPW[i]);
            sbT.append(sF);
            sbT.delete(sF.length(), sbT.length());
            // sF.length() * 1.5 is 9.0, so spaces go in at 0, 3 and 6. Each insert shifts the
            // rest, which puts one space before every pair.
            for (int j=0; j < sF.length() * 1.5; j=j+3){
               sbT.insert(j, ' ');
            }
            sb.append(sbT.toString());
            sbT.delete(0, sbT.length());
        }

        telegrams = new Telegram[1];
        Statement stmt = null;
        try {
            String data = sb.toString();
            // The data string goes only to setTelegramToDb, whose returned number is set as the
            // telegram's LfNr.
            telegrams[0] = new Telegram(door,this.getFrameType());
            telegrams[0].setLfNr(sql.setTelegramToDb(data, door, this.getFrameType()));
        } catch (SQLException e) {
            // A SQLException is also checked for a lost database. Any failure returns null instead
            // of a partly built array.
            FastSQL.testDatabaseLost(e);
            error.setError(e, true);
            telegrams = null;
        } catch (Exception e) {
            error.setError(e, true);
            telegrams = null;
        }
        FastSQL.releaseStatement(stmt);
        return telegrams;
    }

    private JPanel createPasswordPanel(JComponent comp, int textNumber, final String name){
        // Disabled so that only the dialog below can put text into the field.
        comp.setEnabled(false);
        JPanel  jPanel        = new JPanel(new FlowLayout(FlowLayout.CENTER,5,10));
        jPanel.setBackground(Defines.PANEL_BACKGROUND);
        
        jPanel.setBorder(new TmsTitledBorder(ReadIni.getText(textNumber))); 
        jPanel.setPreferredSize(new Dimension(350,80));
        jPanel.add(comp);
        JButton jButton1 = new JButton();
        jPanel.add(jButton1);
        jButton1.setName(name);
        jButton1.setText(">>");
        jButton1.setPreferredSize(new Dimension(60,25));
        jButton1.addActionListener(new ActionListener(){
                @Override 
                public void actionPerformed(ActionEvent e) {
                    // Field "0" passes 6 as the dialog's second argument and the other fields pass
                    // 4; the remaining arguments are the same.
                    if (name.equals("0")) checkPassBox = new CheckPassBox(JOptionPane.getFrameForComponent(panelAusweise), 6, 6, 0);
                    else checkPassBox = new CheckPassBox(JOptionPane.getFrameForComponent(panelAusweise), 4, 6, 0);
                                
                    checkPassBox.setVisible(true);
                    // A null or empty result leaves the field and sPW unchanged and fires no
                    // event.
                    if (checkPassBox.getPassword()!=null){
                        int loc = Integer.parseInt(((JButton) e.getSource()).getName());
                        String strTemp = new String(checkPassBox.getPassword());
                        if (!strTemp.equals("")) {
                            jPW[loc].setText(strTemp);
                            sPW[loc] = strTemp;
                            fireActionEvent(new ActionEvent(panelAusweise, 0, "isChanged"));                                 
                        }
                    }
                    // Dropped so that each click builds a fresh dialog.
                    checkPassBox = null;
                }
            }
        );
        return jPanel;
    }

    @Override 
    public void updateSentValue() {
        for (int i=0; i < sPW.length; i++){
           this.sentPW[i] = this.sPW[i];
        }
    }

    @Override 
    public void updateLastValue(boolean logValueChanged) {
        for (int i=0; i < sPW.length; i++){
            // On the first call savedPW is null, so nothing is logged. Logged values are always
            // masked as "*****".
            if (logValueChanged && (savedPW[i] != null) && (!savedPW[i].equals(sPW[i]))) {
                String text = null;
                switch (i){
                case 0 :   text = ReadIni.getText(411);   break;
                case 1 :   text = ReadIni.getText(412);    break;
                case 2 :   text = ReadIni.getText(413); break;
                default : text = "";
                }
                // Text 1505 is filled with the column name (",User" and ",Service" keep their
                // comma), text 349 plus the field label, and masked old and new values.
                error.setLog(ReadIni.getText(1505, new String[]{dbName[i], ReadIni.getText(349) + " / " + text, "*****", "*****" }));
            }
            savedPW[i] = sPW[i];
        }
    }

    @Override public void updateTestValue() {} ;
    /**
     * Fixed test values. For example, "1234FF" is sent unchanged as " 12 34 FF".
     */
    @Override public void updateMinValue() {for (int i=0; i < sPW.length; i++) sPW[i] = "1234FF";}
    @Override public void updateMaxValue() {for (int i=0; i < sPW.length; i++) sPW[i] = "999999";}
    @Override public void updateMinPlusValue(int numberNewDoors) {for (int i=0; i < sPW.length; i++) sPW[i] = "123456";}
    /**
     * Always reports true, whatever the values are.
     */
    @Override public boolean testRangeViolation() { return true; }
    @Override public void setVisable4Lizenz(DoorDeviceAddress door) {};
        
    @Override 
    public boolean testChanged() {
        boolean returnValue = false;
        // A disabled panel never reports changes. The loop uses jPW.length, which equals
        // sPW.length (3).
        if (this.isEnabled()){
            for (int i=0; i < jPW.length; i++){
                if ((savedPW[i] != null) && (!savedPW[i].equals(sPW[i]))) {returnValue = true;break;}
            }
        }
        return returnValue;
    }

    @Override 
    public boolean testSent() {
        boolean returnValue = false;
        if (this.isEnabled()){
            for (int i=0; i < jPW.length; i++){
                // Before the first updateSentValue, sentPW is null and the result is false. In
                // that case getTelegram for an only-new-parameters door returns null.
                if ((sentPW[i] != null) && (!sentPW[i].equals(sPW[i]))) return true;
            }
            returnValue = false;
        }
        return returnValue;
    }

    @Override  public void processBeforeDeviceLoad() {};
    @Override  public void exportCurrentDoorJson(DoorDeviceAddress parent, BufferedWriter outBuffer){};
    @Override public void setDoor(DoorDeviceAddress doorDeviceAddress) {}
}
