/*
 * Keeps one logic script as a space-separated hex byte string in the static field script, so every
 * instance and the static isNewLogicLoaded see the same value, while scriptSaved and scriptSent
 * are per-instance copies. loadData fills the script from the logicscript table, and
 * setFromTelegram fills it from received frames of type 108. saveData asks the user before writing
 * the current script to the logicscript and parameter tables. Change detection compares
 * scriptSaved with script with spaces removed, and updateLastValue logs any difference and then
 * makes the current script the saved one. The static instance always points to the last panel
 * constructed.
 */
package com.dalrato.tmssoft.layout;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.PanelParameterInterface;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Telegram;
import com.dalrato.tmssoft.tool.TelegramFrame;

import java.awt.event.ActionEvent;
import java.io.BufferedWriter;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.swing.JOptionPane;

/**
 * 
 * Logik-Diagramm Panel.
 * Dies ist kein Panel des Ein-Auslanggssetups.
 * 
 *
 */
public class PanelLogic extends PanelDisplay implements PanelParameterInterface{

	private static final long serialVersionUID = 1L;
	/**
	 * Marker for "no script". Every reset in this class (load, min, max, min-plus, before device
	 * load) falls back to it.
	 */
	private static String emptyScript  = " FF FF";
	public static  String script = emptyScript;  //Logic gespeichert/geladen

	private static PanelLogic instance;
	private String scriptSaved = emptyScript;
	private String scriptSent = emptyScript;

	private final String dbName="ByteCode";
	private ErrorMessage error = new ErrorMessage();

	private final int frameType=108;

	

	/**
	 * Logic-Diagramm Panel.
	 * 
	 * Dies ist kein Panel des Ein-Auslanggssetups.
	 */
	public PanelLogic(PanelParameter parameter){
		// The static field is overwritten by each construction, so getInstance returns the most
		// recently built panel.
		this.instance = this;
		this.setName("PalelLogic");
	}


	
	@Override
	public boolean loadData(final DoorDeviceAddress _door, final boolean setIsSendValueIsChanged, final boolean setallValues) {

		String assembler = "";
		// A disabled panel keeps its current script unless setallValues forces a reload.
		if (!isEnabled() & !setallValues) {
			return true;
		}
		int address = _door.getAddressInt();
		//Handling für ein Tor set All
		if (address == 0) {
			DoorDeviceAddress standardDoor = sql.getStandardDoor(_door);
			if (standardDoor != null) {
				address = standardDoor.getAddressInt();
			}
		}
		// The script is reset before the query, so if no row is found, or the query fails, the
		// script and its saved copy are the empty marker.
		script = emptyScript;
		scriptSaved = emptyScript;

		Statement statement = null;
		try {
			statement = FastSQL.getStatement();
			//load logic
			ResultSet rs = sql.getResultSet(statement, "SELECT ByteCode, AssemblerCode FROM logicscript WHERE Adresse = " + address);
			
			if (rs.next()) {
				String value = rs.getString("ByteCode");
				assembler = rs.getString("AssemblerCode");
				// Null or blank byte code becomes the marker, which keeps later replaceAll calls
				// in testChanged free of null.
				if(value == null || value.equals(""))value =emptyScript;  //leeres Script
				script = value; //aktuell
				scriptSaved = value;//gespeichert
				if (Defines.DEBUG_LOGIC) {
					Defines.debugPrintln("PanelLogic::LoadData():    ");
					Defines.debugPrintln("script:"+script +" ");
					Defines.debugPrintln("scriptsaved:"+scriptSaved +" ");
					Defines.debugPrintln("Assembler:"+assembler);
				}
			}
		} catch (Exception e) {
			// Errors are only reported. The statement is released after the try block, so it is
			// returned on both the success and the failure path.
			error.setError(e, false);
		} 
		FastSQL.releaseStatement(statement);

		// A listener such as PanelParameter05.actionPerformed reacts to "isChanged" by reading
		// testChanged and testSent from this panel.
		if (setIsSendValueIsChanged)
			this.fireActionEvent(new ActionEvent(this, 0, "isChanged"));

		return true;
	}

	

	@Override
	public boolean testChanged() {
		boolean result = false;
		if (scriptSaved != null) {
			// Spacing is ignored, so " 01 02" and "0102" count as equal.
			if (!scriptSaved.replaceAll(" ", "").equals(script.replaceAll(" ", ""))) {
				result = true;
			}
		}
		return result;
	}

	@Override
	public boolean testSent() {
		boolean result = false;
		if (scriptSent != null) {
			if (!scriptSent.replaceAll(" ", "").equals(script.replaceAll(" ", ""))) {
				result = true;
			}
		}
		return result;
	}

	
	@Override
	public boolean saveData(DoorDeviceAddress _door) {
		int address = _door.getInt();
		String assembler = "";
		int ret = 0;
		String statement = "";

		// The dialog appears only when the stored byte code is neither the empty marker ("FFFF"
		// once spaces are removed) nor equal to the current script, ignoring case.
		String bc = DbTool.getByteCode("logicscript", _door);
		bc = bc.replace(" ", "");

		if (!bc.equalsIgnoreCase(script.replace(" ",""))) {

  int set = 0;
	final	Object[] options = { ReadIni.getText(6),
				ReadIni.getText(8) };
		if (!bc.equals(emptyScript.replace(" ", "")))
		set = JOptionPane.showOptionDialog(JOptionPane
					.getFrameForComponent(this), ReadIni.getText(6624),
					ReadIni.getText(291),
					JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
					null, options, options[1]);
		
		// Only the first option (index 0) writes. Choosing the second option, which is the
		// default, or closing the dialog (-1) skips both updates.
		if (set == 0) {

				// The assembler column is always written as an empty string.
				assembler =  "";
			statement = " REPLACE INTO logicscript "
					+ "(Adresse, AssemblerCode, ByteCode) "
					+ "VALUES(?, ?, ?)";
				ret = executePreparedUpdate(statement, address, assembler, script);
				if (ret < 0)
					error.setError(String.format("saveData() Error:%s", statement), false);
				else {
					// scriptSaved advances only if the logicscript write succeeded.
					scriptSaved = script;
				}

				//Parameter speichern
				statement = " Update parameter Set AssemblerCode = ?, " 
						+ "ByteCode = ? " + "Where adresse = ?";

				ret = executePreparedUpdate(statement, assembler, script, address);
				if (ret < 0)
					error.setError(String.format("saveData() Error:%s", statement), false);
		}
		}
		// This runs on every path, so scriptSaved ends up equal to script even when the user
		// declined the write.
		updateLastValue(true);
		return true;
	}

	/**
	 * Binds values in order to the 1-based placeholders and returns the affected row count, or -1
	 * on any exception. The statement is released in both cases.
	 */
	private int executePreparedUpdate(final String query, final Object... values) {
		int ret;
		Statement st = null;
		try {
			st = FastSQL.getStatement();
			try (PreparedStatement ps = st.getConnection().prepareStatement(query)) {
				for (int i = 0; i < values.length; i++) {
					ps.setObject(i + 1, values[i]);
				}
				ret = ps.executeUpdate();
			}
		} catch (Exception e) {
			ret = -1;
		}
		FastSQL.releaseStatement(st);
		return ret;
	}

	
	@Override
	@Deprecated
	public Telegram[] getTelegram(DoorDeviceAddress _door) {
					return null;
	}

	
	@Override
	public void updateLastValue(final boolean logChanged) {
		// A log entry is written only when logging is requested and the script differs. The saved
		// copy is always overwritten.
		if (logChanged && testChanged()) {
			error.setLog(String.format(ReadIni.getText(1505), dbName.toString(),
					"GUI", scriptSaved, script));
		}
		scriptSaved = script;
	}

	
	@Override
	public void updateMinValue() {
		script = emptyScript;
	}

	

	@Override
	public void updateMaxValue() {
		script = emptyScript;
	}

	
	@Override
	public void updateMinPlusValue(int value) {
		script = emptyScript;
	}

	

	@Override
	public void updateSentValue() {
		// Records the script as it stood at the last send.
		scriptSent = script;
	}

	
	@Override
	public void updateTestValue() {
	}

	

	@Override
	public boolean setFromTelegram(TelegramFrame telegram) {
		boolean gelesen = false;

		int frame= telegram.getFrameTyp();
		// Frames of any other type are rejected with false and leave the script untouched.
		if (frame != frameType)
			return false;

	
	
	
	if (!telegram.isTelegramOk()) {
		String s = String.format(
				ReadIni.getText(3009), 
				"(" + telegram.getDataStringAt(0) + ")");
		gelesen = false;
		error.setError(s, false);

	} else {
		gelesen =true;
		// " 00 00" am Anfang startet ein neues Script, sonst wird angehängt
		if (telegram.getDataHexString().substring(0,6).equals(" 00 00"))
			script = telegram.getDataHexString().substring(6);
		else
			script +=telegram.getDataHexString().substring(6);
		
		if (Defines.DEBUG) error.setLog("LOGIC" + " Byte Script empfangen: " + script);
	}
	return gelesen;
	}
	
	@Override
	public int getFrameType(){
		return frameType;
	}

	// -----------------------------------------------------------------------

	@Override
	public void setDoor(DoorDeviceAddress _door) {
	 //nichts machen
	}




	@Override
	public boolean testRangeViolation() {
		// Always returns true, whatever the script holds.
		return true;
	}

	@Override
	public void processBeforeDeviceLoad() {
			// Clearing the script here means telegrams received afterwards build on the empty
			// marker.
			script = emptyScript;
	}

	@Override
	public void exportCurrentDoorJson(DoorDeviceAddress _door, BufferedWriter out) {
	}

	/**
	 * Test, no new value is saved or loaded. The values is only changed in the window.
	 * @param door
	 * @return "true" value is new
	 */
	public static boolean isNewLogicLoaded(DoorDeviceAddress door) {
		boolean ret = false;
		// True when DbTool reports that the parameter table's logic script for the door differs
		// from the shared static script.
		ret = !DbTool.isLogicScriptEquals("parameter", script, door);
	return ret;
}
	public String getSctript() {
		return script;

	}
	
	public static PanelLogic getInstance() {
		return instance;
	}

}
