/*
 * Does the same database, telegram and dialog work as PanelAusweise for the Passwort, User and
 * Service values, but displays only the first field and its ">>" button. Fields 1 and 2 are
 * created but never added, so their text stays empty and saveData keeps sPW[1] and sPW[2] from
 * loadData or setFromTelegram. Telegrams are built and stored with frame type 0x54, while
 * setFromTelegram and getFrameType use 0x41. sendData runs tSend and waits for it before taking
 * the sentPW snapshot that testSent checks. testChanged and testSent ignore the enabled state, and
 * testSent treats a value that was never sent as changed.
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

@SuppressWarnings("serial")
public class PanelAusweiseEsEd extends PanelDisplay implements PanelParameterInterface{
    private final int   frameType    = 0x41;
    /**
     * All three fields exist, but only jPW[0] is placed on the panel.
     */
    private JPasswordField jPW[]       = new JPasswordField[3];
    private String       sPW[]        = new String[3] ;
    private String       savedPW[]    = new String[3] ;
    private String       sentPW[]     = new String[3] ;
    /**
     * The leading commas let saveData join the SET list without separators.
     */
    private final String dbName[]     = {"Passwort", ",User", ",Service"}; 

    private CheckPassBox checkPassBox;
    private PanelAusweiseEsEd panelAusweise = this;

    public PanelAusweiseEsEd(DoorDeviceAddress initDoor) {
        super();
        for (int i=0; i < jPW.length; i++){
            jPW[i] = new JPasswordField(20);
            if (Defines.DEBUG) jPW[i].setToolTipText("ControlID: JPasswordField" + String.valueOf(i));
        }
        
        // Only the first field's panel is added. Its button is named "0", so the dialog uses
        // arguments 6, 6, 0.
        addComponent(this,this.createPasswordPanel(jPW[0],411, "0"), 0, 0, 1, 1, 0.0, 0.0);
        
        ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
    }

    @Override 
    public boolean setFromTelegram(TelegramFrame telegram) {
        if (telegram.getFrameTyp()!=frameType) return false;
        if (telegram.getDataLength()<9 ) {
            error.setError(3004, false);
            return false;
        }
        String sF = "FFFFFF";
        int len   = 9;
        int num   = 3;

        StringBuffer sb = new StringBuffer(telegram.getDataHexString());
        for (int i=0; i < num; i++){
            StringBuffer sbTemp = new StringBuffer(sb.substring(0,len)); // get first string
            // Deleting from the highest index down keeps the lower indices valid. For example, "
            // 12 34 56" becomes "123456".
            sbTemp.deleteCharAt(6);                                      // remove other bytes 
            sbTemp.deleteCharAt(3);                                      // remove other bytes 
            sbTemp.deleteCharAt(0);                                      // remove other bytes
            if (!sbTemp.toString().equals(sF)) {
                int loop = sbTemp.length();
                // The loop stops at the first character that is not 'F'.
                for (int l=0; l < loop; l++) {                          // strip trailing 'F' padding
                    if (sbTemp.charAt(sbTemp.length()-1) == 'F'){
                        sbTemp.deleteCharAt(sbTemp.length()-1);
                    } else {
                        break;
                    }
                }
            }
            sPW[i] = sbTemp.toString();
            // Moves on to the next nine-character group.
            sb.delete(0, 9);
        }
        return true;
    }

    @Override 
    public boolean loadData(DoorDeviceAddress door, boolean setIsChanged, boolean setAll) {
        // Returns early only when the panel is disabled and setAll is false. Otherwise it loads,
        // so an enabled panel loads even when setAll is false.
        if ((!isEnabled()) & (!setAll)) return true;
            int address = door.getAddressInt();
            // Address 0 falls back to the standard door's address if one exists.
            if (address == 0){
                DoorDeviceAddress stAdr = sql.getStandardDoor(door);
                if (stAdr != null) address = stAdr.getAddressInt();
            }

            
            // Clears only the field text. If no row matches, sPW keeps its previous values.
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
                    // Only null or empty gets the default here. The literal "null", which saveData
                    // writes for a null entry, is loaded as it is.
                    if (sValue==null || sValue.equals("")) sValue = "123456";
                    sPW[0] = sValue;
                    sValue = rs.getString("User");
                    if (sValue==null || sValue.equals("")) sValue = "FFFFFF";
                    sPW[1] = sValue;
                    sValue = rs.getString("Service");
                    if (sValue==null || sValue.equals("")) sValue = "FFFFFF";
                    sPW[2] = sValue;
                }
            } catch (Exception e) {
                error.setError(e, false);
            }
            FastSQL.releaseStatement(stmt);

            if (setIsChanged) fireActionEvent(new ActionEvent(this, 0, "isChanged"));
        return true;
    }
    
    private void clearPW(){
        for (int i=0; i < jPW.length; i++){
            jPW[i].setText("");
        }
    }

    @Override 
    public boolean saveData(DoorDeviceAddress door) {
        int doorId = door.getInt();
        StringBuffer sbTemp = new StringBuffer(128);
        for (int i=0; i < jPW.length; i++){
            // Only jPW[0] can hold text, so sPW[1] and sPW[2] are written as they already are.
            if (!String.valueOf(jPW[i].getPassword()).equals("")) sPW[i] = String.valueOf(jPW[i].getPassword());
        }
        // ***** Save to DATABASE *****
        sbTemp.append(" Update Ausweisdatei SET ");
        for (int i=0; i < sPW.length; i++){
            // Single quotes are doubled, and String.valueOf turns a null entry into "null".
            sbTemp.append(dbName[i] + "= '"+String.valueOf(sPW[i]).replace("'", "''")+"'");
        }
        sbTemp.append(" WHERE Adresse = " + doorId);
        
        Statement stmt = null;
        try {
            stmt = FastSQL.getStatement();
            sql.addBatch(stmt,sbTemp.toString());
            sql.executeSQL(stmt);
        } catch (Exception e) {
            // On failure no baseline is taken and the field keeps its text.
            error.setError(e, false);
            FastSQL.releaseStatement(stmt);
            return false;
        }
        FastSQL.releaseStatement(stmt);
        // Logs masked changes, makes sPW the new baseline, and then clears the fields.
        updateLastValue(true);
        clearPW();
        return true;
    }

    public void sendData(DoorDeviceAddress door) {
        // Blocks the caller by polling tSend.isRunning() with getSomeSleep(50) in between. sentPW
        // is updated only after tSend stops.
        tSend.start();
        while (tSend.isRunning()) getSomeSleep(50);
        updateSentValue();
    }
        
    @Override 
    public int getFrameType() { return 0x41;} ;
        
    @Override 
    public Telegram[] getTelegram(DoorDeviceAddress door) {
        Telegram[] telegrams = null;
        if (door.getFirmwareVersion() < 2.0) return telegrams;
        // Skipped when the door wants only new parameters and testSent finds every value already
        // sent.
        if (door.getOnlyNewParam() & (!testSent())) return telegrams;
        String sF       = "FFFFFF";
        StringBuffer sb = new StringBuffer(64);
        StringBuffer sbT= new StringBuffer(128);
        // Pads each value with F to six characters, then spaces it into pairs. For example, "1234"
        // becomes " 12 34 FF", giving 27 characters for three values.
        for (int i=0; i < sPW.length; i++){
            sbT.append(sPW[i]);
            sbT.append(sF);
            sbT.delete(sF.length(), sbT.length());
            // 6 * 1.5 is 9.0, so j takes the values 0, 3 and 6.
            for (int j=0; j < sF.length() * 1.5; j=j+3){
               sbT.insert(j, ' ');
            }
            sb.append(sbT.toString());
            sbT.delete(0, sbT.length());
        }

        telegrams = new Telegram[1];
        try {
            String data = sb.toString();
            // Both the Telegram and the stored row use 0x54 rather than the 0x41 returned by
            // getFrameType.
            telegrams[0] = new Telegram(door, 0x54);
            telegrams[0].setLfNr(sql.setTelegramToDb(data, door, 0x54));
        } catch (SQLException e) {
            // A SQLException is also checked for a lost database. Any failure returns null.
            FastSQL.testDatabaseLost(e);
            error.setError(e, true);
            telegrams = null;
        } catch (Exception e) {
            error.setError(e, true);
            telegrams = null;
        }
        return telegrams;
    }

    private JPanel createPasswordPanel(JComponent comp, int textNumber, final String name){
        // Disabled so that only the dialog can set the field. The panel itself comes from
        // createPanel.
        comp.setEnabled(false);
        JPanel  jPanel        = createPanel(new FlowLayout(FlowLayout.CENTER,5,10));
        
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
                    // Only button "0" exists here, so the first branch is the one taken.
                    if (name.equals("0")) checkPassBox = new CheckPassBox(JOptionPane.getFrameForComponent(panelAusweise), 6, 6, 0);
                    else checkPassBox = new CheckPassBox(JOptionPane.getFrameForComponent(panelAusweise), 4, 6, 0);
                                
                    checkPassBox.setVisible(true);
                    if (checkPassBox.getPassword()!=null){
                        // The index comes from the button name, so it must match the field's
                        // position in jPW.
                        int loc = Integer.parseInt(((JButton) e.getSource()).getName());
                        String strTemp = new String(checkPassBox.getPassword());
                        if (!strTemp.equals("")) {
                            jPW[loc].setText(strTemp);
                            sPW[loc] = strTemp;
                            fireActionEvent(new ActionEvent(panelAusweise, 0, "isChanged"));                                 
                        }
                    }
                    // Dropped so that the next click builds a new dialog.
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
            // Nothing is logged while savedPW is null, and logged values are masked.
            if (logValueChanged && (savedPW[i] != null) && (!savedPW[i].equals(sPW[i]))) {
                String text = null;
                switch (i){
                case 0 :   text = ReadIni.getText(411);   break;
                case 1 :   text = ReadIni.getText(412);    break;
                case 2 :   text = ReadIni.getText(413); break;
                default : text = "";
                }
                error.setLog(ReadIni.getText(1505, new String[]{dbName[i], ReadIni.getText(349) + " / " + text, "*****", "*****" }));
            }
            savedPW[i] = sPW[i];
        }
    }

    @Override public void updateTestValue() {} ;
    /**
     * Fixed test values applied to all three entries.
     */
    @Override public void updateMinValue() {for (int i=0; i < sPW.length; i++) sPW[i] = "1234FF";}
    @Override public void updateMaxValue() {for (int i=0; i < sPW.length; i++) sPW[i] = "999999";}
    @Override public void updateMinPlusValue(int numberNewDoors) {for (int i=0; i < sPW.length; i++) sPW[i] = "123456";}
    /**
     * Always reports true.
     */
    @Override public boolean testRangeViolation() { return true; }
    @Override  public void setDoor(DoorDeviceAddress initDoor) { };
        
    @Override 
    public boolean testChanged() {
        // Checked regardless of isEnabled. A null baseline counts as unchanged.
        for (int i=0; i < jPW.length; i++){
            String temp = savedPW[i];
            if ((temp != null) && (!temp.equals(sPW[i]))) return true;
        }
        return false;
    }

    @Override 
    public boolean testSent() {
        for (int i=0; i < jPW.length; i++){
            // A value counts as sent only if sentPW is non-null and equal. A null snapshot
            // therefore returns true, so getTelegram still builds a telegram before the first
            // sendData.
            if ((sentPW[i] != null) && (sentPW[i].equals(sPW[i]))) continue;
            return true;
        }
        return false;
    }

    @Override public void processBeforeDeviceLoad() {};
    @Override  public void exportCurrentDoorJson(DoorDeviceAddress parent, BufferedWriter outBuffer){};
}
