/*
 * Manages three codes for a door (password, user, service) in sPW and keeps two copies: savedPW,
 * the baseline compared by testChanged, and sentPW, compared by testSent. Values come from the
 * Ausweisdatei table by address (loadData) or from a frame-type-65 telegram of three 9-character
 * blocks (setFromTelegram). Editing happens through a ">>" button dialog, not by typing into the
 * field. saveData writes all three columns back and makes the current values the new baseline, and
 * getTelegram packs them into one telegram in the same block format that setFromTelegram reads.
 * Only the password row (index 0) is placed in the layout.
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

public class PanelProgAusweis extends PanelDisplay 
							implements PanelParameterInterface {

	
	/**
	 * Telegrams of any other frame type are rejected by setFromTelegram; outgoing telegrams are
	 * built with this type.
	 */
	private final int frameType = 65;
	
	/**
	 * All three fields are created, but the constructor places only field 0; clearPW and saveData
	 * still loop over all three.
	 */
	private JPasswordField[] jPW 	= new JPasswordField[3];
	
	/**
	 * Values stay null until the first load, telegram or update call; the null checks in
	 * testChanged and testSent depend on this.
	 */
	private String[] sPW 			= new String[3];
	private String[] savedPW 		= new String[3];
	private String[] sentPW 		= new String[3];
	
	/**
	 * The leading commas on the later names let saveData join them into "Passwort= '..',User=
	 * '..',Service= '..'"; updateLastValue strips the commas for logging.
	 */
	private final String[] dbName = new String[] {"Passwort", ",User", ",Service"};
	
	private CheckPassBox checkPassBox;
	
	/**
	 * The anonymous button listener uses this reference as the event source and as the dialog's
	 * parent.
	 */
	private PanelProgAusweis panelAusweise 	= this;
	
	public String getPW1() {
		return sPW[0];
	}

	/**
	 * Returns the value it assigned.
	 */
	public String setPW1(String value) {
		return sPW[0]=value;
	}

	
	public PanelProgAusweis(DoorDeviceAddress door) {

		
		for (int i = 0; i < jPW.length; i++){
			jPW[i] = new JPasswordField(20);
			jPW[i].setName("JPasswordField" + i );
			if (Defines.DEBUG) jPW[i].setToolTipText("ControlID: JPasswordField" + i);
		}	

		addComponent(panelAusweise, createPasswordPanel(jPW[0],411,"0"), 
				0, 0, 1, 1, 0.0, 0.0);

		ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
	}

	@Override
	public boolean setFromTelegram(TelegramFrame telegram) {
		
		int tlgFrameType = telegram.getFrameTyp(); 

		// es ist nicht die richtge Frame-Type
		if (tlgFrameType != frameType) return false;
		
		// Data that is too short reports error 3004 and leaves sPW unchanged.
		if (telegram.getDataLength() < 9) {
			error.setError(3004, false); 	//"Fehler beim einlesen der Ausweise"
			return false;
		}

		
		int paramLength = 9;		// Laenge eines Blocks im Telegramm
		int count = 3;
		StringBuffer sb = new StringBuffer(telegram.getDataHexString());
		
		// die drei Bloecke durchlaufen
		for (int i = 0; i < count; i++){
			StringBuffer code = new StringBuffer(sb.substring(0,paramLength));
			
			// Each block has spaces at positions 0, 3 and 6, the layout getTelegram builds;
			// deleting from the highest index first keeps the lower indexes valid. Example: " 12
			// 34 FF" becomes "1234FF".
			code.deleteCharAt(6);		// die Leerzeichen ausbügeln!
			code.deleteCharAt(3);
			code.deleteCharAt(0);
			
			// A fully free block "FFFFFF" is kept as it is, so an unused code does not become an
			// empty string.
			if (!code.toString().equals("FFFFFF")) {	// Nicht FFFFFF
				
				int length = code.length();
				// Removes trailing 'F' padding only, up to the whole length: "1234FF" becomes
				// "1234", while an 'F' inside the code, as in "1F23FF" -> "1F23", is kept.
				for (int j = length; j > 0; j--){		// von hinten nach vorne 
					if (code.charAt(code.length()-1) == 'F') {
						code.deleteCharAt(code.length()-1);	// das "F" entfernen
						length -=1;
					}
				}	
			}	
		
			sPW[i] = code.toString();
			
			// Moves on to the next 9-character block.
			sb.delete(0, 9);
		}
		
		return true;
	}
	
	@Override
	public boolean loadData(DoorDeviceAddress door, boolean setIsChanged,	boolean setAll) {
		
		// A disabled panel skips loading unless setAll forces it.
		if(!isEnabled() & !setAll)return true;
		int address = door.getAddressInt();
		
		// Address 0 falls back to the standard door's address; if there is none, the query runs
		// with 0.
		if(address == 0) {
			DoorDeviceAddress standardDoor = sql.getStandardDoor(door);
			if(standardDoor != null) {
				address = standardDoor.getAddressInt();
			}
		}
		
		// Only the input fields are blanked; if the query returns no row, sPW keeps its previous
		// values.
		clearPW();
		
		Statement stmt = null;
		
		try {
			stmt = FastSQL.getStatement();
			ResultSet rs = sql.getResultSet(stmt, 
					" SELECT Passwort, User, Service" +
					" FROM  Ausweisdatei" +
					" WHERE Adresse = " + address);
			
			// Only the first row is used. Empty or null columns default to "123456" for the
			// password and to "FFFFFF", the free-block marker, for user and service.
			if (rs.next()){
				
				String value = rs.getString("Passwort");					// bei "0"= TMS Keys
				if (value == null || value.equals("")) value = "123456";
				sPW[0] = value;
				
				value = rs.getString("User");						// bei "1"= ### User #####
				if (value == null || value.equals("")) value = "FFFFFF";
				sPW[1] = value;
				
				value = rs.getString("Service");						// bei "2"= @@@ Service @@@
				if (value == null || value.equals("")) value = "FFFFFF";
				sPW[2] = value;
			}
			
		} catch (Exception e) {
			error.setError(e, false);
		}

		// The statement is released whether the query succeeded or failed.
		FastSQL.releaseStatement(stmt);
		
		// Tells listeners such as PanelParameter2B to recompute the door's changed and sent flags.
		if (setIsChanged) this.fireActionEvent(new ActionEvent( this, 0, "isChanged"));
		
		return true;
	}
	
	
	private void clearPW(){
		for (int i = 0; i < jPW.length; i++){
			jPW[i].setText("");
		}
	}
	
	
	
	@Override
	public boolean saveData(DoorDeviceAddress door) {
		int address = door.getInt();
		StringBuffer sbTemp = new StringBuffer(128);
			
		// Only a non-empty field replaces the stored value; an empty field keeps the current sPW
		// entry.
		for (int i = 0; i < jPW.length; i++){
			if (!String.valueOf(jPW[i].getPassword()).equals("")){
				sPW[i] = String.valueOf(jPW[i].getPassword());
			}
		}
				
		sbTemp.append(" Update Ausweisdatei SET ");
		
		// Builds, for example, "Update Ausweisdatei SET Passwort= '123456',User= 'FFFFFF',Service=
		// 'FFFFFF' WHERE Adresse = 5". Single quotes in values are doubled.
		for (int i = 0; i < sPW.length; i++){
			// Hochkommas im Wert maskieren
			sbTemp.append(dbName[i] + "= '" + String.valueOf(sPW[i]).replace("'", "''") + "'"); 
		}
		sbTemp.append(" WHERE Adresse = " + address);

		Statement stmt = null;
		try {
			stmt = FastSQL.getStatement();
			sql.addBatch(stmt, sbTemp.toString());

			sql.executeSQL(stmt);

		} catch (Exception e) {

			error.setError(e, false);
			FastSQL.releaseStatement(stmt);	
			return false;
		}
		
		FastSQL.releaseStatement(stmt);

		// Logs each changed code with masked values and makes sPW the new baseline, so testChanged
		// returns false afterwards.
		updateLastValue(true);
		clearPW();
		return true;
	}

	@Deprecated
	public void sendData(DoorDeviceAddress door) {
		// Blocks the calling thread, polling every 50 ms until tSend stops, and then records the
		// current values as sent.
		tSend.start();
		while (tSend.isRunning())getSomeSleep(50);
		updateSentValue();
	}

	@Override
	public int getFrameType() {
		return frameType;
	}
	
	@Deprecated
	@Override
	public Telegram[] getTelegram(DoorDeviceAddress door)	{

		Telegram tlg[] = null;

		// No telegram is built for firmware below 2.0, or when only new parameters are wanted and
		// nothing differs from what was last sent.
		if (door.getFirmwareVersion() < 2.0 | (door.getOnlyNewParam() & !testSent())){ 
			return tlg;
		}

		String sF = "FFFFFF"; 				// freier Block

		StringBuffer sb     = new StringBuffer(64);
		StringBuffer sbT    = new StringBuffer(128);
		
		// Each code is padded with F and cut to 6 characters, then spaces go in at 0, 3 and 6 (j <
		// 9). Example: "1234" -> "1234FFFFFF" -> "1234FF" -> " 12 34 FF".
		for (int  i = 0; i < sPW.length; i++){
			sbT.append(sPW[i]);
			sbT.append(sF);

			sbT.delete(sF.length(), sbT.length());
			
			for(int j = 0; j<(sF.length() * 1.5); j+=3){
				sbT.insert(j, ' ');
			}
			sb.append(sbT.toString());
			sbT.delete(0, sbT.length());
		}	
		
		// All three blocks go into a single telegram. The stored data's return value from
		// setTelegramToDb is passed to setLfNr, and on any error the method returns null.
		tlg = new Telegram[1];
		try {
											
			String data = sb.toString();
			tlg[0] = new Telegram(door,frameType);
			tlg[0].setLfNr(sql.setTelegramToDb(data, door,frameType));
			
		} catch (SQLException e) {
			FastSQL.testDatabaseLost(e);
			error.setError(e, true);
			tlg = null;
		} catch (Exception e) {
			error.setError(e, true);
			tlg = null;
		}	
		return tlg;
	}

	
	
	/**
	 * The field is disabled, so a value can be entered only through the button's dialog. The
	 * button's name carries the index that the listener parses back to choose which code to
	 * update.
	 */
	private JPanel createPasswordPanel(JComponent comp, int textNumber, String name){
				
		comp.setEnabled(false);
		
		JPanel jPanel = createPanel(new FlowLayout(FlowLayout.CENTER, 5, 10));
		jPanel.setBorder(new TmsTitledBorder( ReadIni.getText(textNumber)));
		jPanel.setPreferredSize( new Dimension(350, 80) );
		jPanel.add(comp);
		
		// Pfeiltaste
		JButton jButton1 = new JButton(">>");
		jPanel.add(jButton1);
		jButton1.setName(name);
		jButton1.setPreferredSize(new Dimension(60, 25));
		jButton1.addActionListener( new ActionListener(){
			public void actionPerformed(ActionEvent e){

				// Maske fuer das Passwort (Index 0)
				if (name.equals("0")) {
					// Index 0 and the other codes open the dialog with different arguments (6,6,0
					// and 4,6,0).
					checkPassBox = new CheckPassBox(
							JOptionPane.getFrameForComponent(panelAusweise), 6,6,0);

				// Maske fuer die uebrigen Codes
				} else {
					checkPassBox = new CheckPassBox(
							JOptionPane.getFrameForComponent(panelAusweise), 4,6,0);
				}

				checkPassBox.setVisible(true);

				// A null result means the dialog was cancelled; an empty confirmed value is
				// ignored as well.
				if (checkPassBox.getPassword() != null)	{ // bestätigt

					int index = Integer.parseInt(((JButton)e.getSource()).getName());
					String value = new String(checkPassBox.getPassword());

					if (!value.equals("")){							// neues Passwort

						jPW[index].setText(value);			// Passwort in die PasswordField schreiben
						// sPW changes at once and listeners are told, so testChanged now compares
						// it against savedPW.
						sPW[index] = value;				// Passwort übernehmen
						fireActionEvent( new ActionEvent( panelAusweise, 0, "isChanged"));
					}
				}
				checkPassBox = null;
			}
		});

		return jPanel;
		
	}

	@Override
	public void updateSentValue() {
		for (int i = 0; i < sPW.length; i++){
			sentPW[i] = sPW[i];
		}
	}

	@Override
	public void updateTestValue() {
	}

	/**
	 * The min, max and min-plus updates overwrite all three codes with fixed strings.
	 */
	@Override
	public void updateMinValue() {
		for (int i = 0; i < sPW.length; i++){
			sPW[i] = "1234FF";
		}
	}

	@Override
	public void updateMaxValue() {
		for (int i = 0; i < sPW.length; i++)	{
			sPW[i] = "999999";
		}
	}

	@Override
	public void updateMinPlusValue(int offset) {
		for (int i = 0; i < sPW.length; i++)	{
			sPW[i] = "123456";
		}
	}

	@Override
	public void updateLastValue(boolean logChanged) {
		
		for (int i = 0; i < sPW.length; i++)	{
			// Logs only when logging is requested and an earlier baseline exists that differs; the
			// values in the log are always written as "*****".
			if (logChanged == true && savedPW[i] != null && !savedPW[i].equals( sPW[i])) {
				String labelName = null;
				switch (i){
					case 0 : {
						labelName = ReadIni.getText(411);
						break;
					}	
					case 1 : {
						labelName = ReadIni.getText(412);
						break;
					}	
					case 2 : {
						labelName = ReadIni.getText(413);
						break;
					}	
					default : {
						labelName = "";
					}	
				}
				error.setLog( ReadIni.getText(1505, 
				new String[] {dbName[i].replace(",", ""), 
						ReadIni.getText(349) + " / " + labelName, "*****", "*****"}));
			}
			savedPW[i] = sPW[i];
		}
	}

	@Override
	public boolean testRangeViolation() {
		return true;
	}

	@Override
	public boolean testChanged() {
		
		for (int i = 0; i < jPW.length; i++)	{
			
			String passSaved = savedPW[i];
			// A null baseline counts as unchanged, so the panel reports no change before the first
			// updateLastValue.
			if (passSaved != null && !passSaved.equals( sPW[i])){
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean testSent() {
		
		for (int i = 0; i < jPW.length; i++)	{
			// The opposite of testChanged: a null sent value counts as unsent, so this returns
			// true until updateSentValue has run.
			if (sentPW[i] == null || ! sentPW[i].equals( sPW[i])){
				return true;
			}
		}
		return false;
	}

	@Override
	public void processBeforeDeviceLoad() {	}

	@Override
	public void exportCurrentDoorJson(DoorDeviceAddress door, BufferedWriter out) {}

	@Override
	public void setVisable4Lizenz(DoorDeviceAddress door) {	}

	@Override
	public void setDoor(DoorDeviceAddress door) {
		
	}
}
