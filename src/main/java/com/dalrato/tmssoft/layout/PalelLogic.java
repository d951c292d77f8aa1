/*
 * Holds a door's logic byte-code script as space-prefixed hex and moves it between the device, the
 * logicscript table and change tracking. The script is a static field shared by all instances and
 * read by the static helpers. loadData fills it from the database, setFromTelegram builds it from
 * frame-type 108 telegrams, and saveData writes it back. The scriptSaved and scriptSent snapshots
 * are compared with it, ignoring spaces, to report unsaved or unsent changes.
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

public class PalelLogic extends PanelDisplay implements PanelParameterInterface   {
	
	private static String emptyScript = " FF FF";
	public  static String script      = emptyScript;
	private String scriptSaved        = emptyScript;
	private String scriptSent         = emptyScript;

	private final String dbName = "ByteCode";
	private ErrorMessage error = new ErrorMessage();
	private final int frameType = 108;
	
	
	public PalelLogic(PanelParameter panelParameter) {
		super();
		setName("PalelLogic");
	}
	

	public boolean testChanged() {
		boolean ret = false;
		
		// Spaces are removed on both sides, so " FF FF" and "FFFF" count as equal.
		if (scriptSaved != null && !scriptSaved.replaceAll(" ", "").equals(script.replaceAll(" ", ""))) {
			ret = true;
		}
		return ret;
	}

	
	public boolean testSent() {
		boolean ret = false;
		
		if (scriptSent != null && !scriptSent.replaceAll(" ", "").equals(script.replaceAll(" ", ""))) {
			ret = true;
		}
		return ret;
	}

	
	public boolean saveData(DoorDeviceAddress door) {
		
		int address = door.getInt();
		int n = 0;
		String byteCode = DbTool.getByteCode("logicscript", door);
		// The overwrite question is asked only when the stored byte code is neither " FF FF" nor
		// equal, ignoring case, to the current script. Otherwise n stays 0 and the save goes
		// ahead.
		if (!byteCode.equals(" FF FF") && !byteCode.equalsIgnoreCase(PalelLogic.script)) {
			Object[] options = {ReadIni.getText(6), ReadIni.getText(8)};
			n = JOptionPane.showOptionDialog(JOptionPane.getFrameForComponent(this), 
												    ReadIni.getText(6624),
												    ReadIni.getText(291),
												    JOptionPane.YES_NO_OPTION, 
												    JOptionPane.QUESTION_MESSAGE,
												    null,
												    options,
												    options[1]);
		}
		
		// n is 1 for the second option and -1 when the dialog is closed; both skip the write.
		if (n == 0) {
			String asmCode = "";
			// REPLACE INTO overwrites any row with the same key, and the assembler code column is
			// always written empty.
			String query = " REPLACE INTO logicscript " +
		 			 "(Adresse, AssemblerCode, ByteCode) " +
					 "VALUES(?, ?, ?)";
			int ret = -1;
			Statement stmt = null;
			try {
				stmt = FastSQL.getStatement();
				PreparedStatement ps = stmt.getConnection().prepareStatement(query);
				try {
					ps.setInt(1, address);
					ps.setString(2, asmCode);
					ps.setString(3, script);
					ret = ps.executeUpdate();
				} finally {
					ps.close();
				}
			} catch (Exception e) {
				ret = -1;
			}
			// Sits after the try so the statement is released both after success and after an
			// exception.
			FastSQL.releaseStatement(stmt);
			if (ret < 0) {
				error.setError(String.format("saveData() Error:%s", query), false);
			}
		}
		// Runs even when the save was declined, so the current script becomes the saved snapshot
		// either way.
		updateLastValue(true);
		return true;
	}


	
	@Deprecated
	public Telegram[] getTelegram(DoorDeviceAddress door) {
		
		return null;
	}
	
	
	public boolean loadData(DoorDeviceAddress door, boolean setIsChanged, boolean setAll) {
		
		int address = 0;
		String assemblerCode = "";
		
		// The non-short-circuit & evaluates both sides. A disabled panel is skipped, still
		// reporting success, unless setAll is true.
		if (!isEnabled() & !setAll) {
			return true;
		}
		address = door.getAddressInt();
        // Address 0 falls back to the standard door's address when there is one; otherwise the
        // query runs for address 0.
        if (address == 0) {
			DoorDeviceAddress standardDoor = sql.getStandardDoor(door);
			if (standardDoor != null) {
				address = standardDoor.getAddressInt();
			}
		}
		
		// Reset first so that a missing row or a failed query leaves the empty script, not the
		// previous door's.
		script = emptyScript;
		
        Statement stmt = null;
        try {
        	stmt = FastSQL.getStatement();
			ResultSet rs = sql.getResultSet(stmt, "SELECT ByteCode, AssemblerCode FROM logicscript WHERE Adresse = " + address);
			if (rs.next()) {
				String value = rs.getString("ByteCode");
				assemblerCode = rs.getString("AssemblerCode");
				if (value == null || value.equals("")) {
					value = emptyScript;
				}
				script =value;
				if (Defines.DEBUG_LOGIC) {
					Defines.debugPrintln("PanelLogic::LoadData(): " + "   ");
					Defines.debugPrintln("script:" + script + " ");
					Defines.debugPrintln("Assembler:" + assemblerCode);
				}
			} 
        } catch (Exception e) {
			error.setError(e, false);
		}

		FastSQL.releaseStatement(stmt);
		
		if (setIsChanged) {
			fireActionEvent(new ActionEvent(this, 0, "isChanged"));
		}
		
		return true;
	}


	public void updateLastValue(boolean logChanged) {
		if (logChanged && testChanged()) {
			error.setLog( 
					String.format(ReadIni.getText(1505),
							"ByteCode".toString(), 
							"GUI", 
							scriptSaved, 
							script ));
		}		
		scriptSaved = script;
	}
	
	
	public void updateMinValue() {
		script = emptyScript;
	}
	
	
	public void updateMaxValue() {
		script = emptyScript;
	}
	
	
	public void updateMinPlusValue(int offset) {
		script = emptyScript;
	}
	
	public void updateSentValue() {
		scriptSent = script;
	}
	
	public void updateTestValue() {
		
	}


	public boolean setFromTelegram(TelegramFrame telegram) {
		int tlgFrameType = telegram.getFrameTyp();
		if (tlgFrameType != frameType) {
			return false;
		}
	    
		if (!telegram.isTelegramOk()) {
			String.format(ReadIni.getText(3009), "(" + telegram.getDataStringAt(0) + ")");
			error.setError(3009, false);
			return false;
		} 
		// Data starting with " 00 00" starts a new script, and any other data is appended to the
		// current one. In both cases the first six characters are dropped, so " 00 00 AB CD" gives
		// " AB CD".
		if (telegram.getDataHexString().substring(0, 6).equals(" 00 00")) {
			script = telegram.getDataHexString().substring(6);
		} else {
			script += telegram.getDataHexString().substring(6);			
		}
		if (Defines.DEBUG) {
			error.setLog("LOGIC Byte Script empfangen: " + script);
		}

		return true;
	}


	public int getFrameType() {
		return frameType;
	}


	public boolean testRangeViolation() {
		
		return true;
	}


	public void processBeforeDeviceLoad() {
		script = PalelLogic.emptyScript;
	}

	
	public void exportCurrentDoorJson(DoorDeviceAddress door, BufferedWriter out) {
		
	}
	
	@Override
	public void setDoor(DoorDeviceAddress door) {
	}

	
	/*
	 * prüft, ob das aktuelle Logicscript von dem in der Datenbank
	 * für door gespeicherten abweicht
	 */
	public static boolean isNewLogicLoaded(DoorDeviceAddress door) {
		boolean ret = false;
		ret = !DbTool.isLogicScriptEquals("parameter", PalelLogic.script, door);
			
		return ret;
	}
	
	
	public static String getSctript() {
		return script;
	}
	
}
