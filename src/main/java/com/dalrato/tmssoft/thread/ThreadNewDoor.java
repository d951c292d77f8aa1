/*
 * Creates database records for newly added door devices, then queues creation telegrams for some
 * of them. run walks every door in doors and, counter times per door, picks an address: either the
 * door's own address or a free one. It then either copies the configuration of the door's standard
 * door table by table or writes fresh default rows, and finally sets password, lock state and the
 * device-changed mark. The copy helpers all read the shared fields stmt and newEntry, so newEntry
 * must hold the target address before any helper is called, and their queued statements only run
 * at the next sql.executeSQL(stmt). When all doors are done, updateTpgAddreses handles online SCU
 * subdoors and the listeners are told the thread has finished.
 */
package com.dalrato.tmssoft.thread;

import com.dalrato.copydata.CreateTmsDb;
import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.panel.dialogs.MyProgressMonitor;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.SendTools;
import com.dalrato.tmssoft.tool.TelegramContainer;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.tool.Vacation;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * save the entry to db and set this entry to new
 */
public class ThreadNewDoor extends ThreadEmpty {

	/**
	 * Addresses created in run, indexed by the inner loop counter only; each door in the list
	 * writes over the slots of the door before, so after run it holds the addresses of the last
	 * door.
	 */
	private int newEntrys[];
	/**
	 * Address currently being created; every copy and new helper writes its rows under this value,
	 * so run sets it before calling them.
	 */
	private int newEntry;
	/**
	 * Scratch buffer reused by newZeitzonen, newFeiertage and newVacationTZ; each statement clears
	 * it before building.
	 */
	private StringBuffer sb = new StringBuffer(5*1024);
	/**
	 * Statement taken from FastSQL at the start of run, shared by all helpers to queue their
	 * batches, and released at the end of run.
	 */
	private java.sql.Statement stmt;
	/**
	 * Optional listener, told with the command "newDoorAdded" once run has finished; null when the
	 * no-argument constructor is used.
	 */
	private ActionListener actionListener;		
	private MyProgressMonitor progressMonitor;
	/**
	 * Number of entries created per door, and the maximum of the progress monitor.
	 */
	private int counter = 1;
	/**
	 * Doors to create; run reads each one and also changes it through setAddress in the
	 * default-rows branch.
	 */
	private ArrayList<DoorDeviceAddress> doors;

	/**
	 * Creates a thread with one entry per door, no listener and an empty door list; with that
	 * list, run creates nothing until setDoors supplies doors.
	 */
	public ThreadNewDoor() {
		super(0, 5);
		counter = 1;
		doors = new ArrayList<>();
	}
	
	public ArrayList<DoorDeviceAddress> getDoors() {
		return doors;
	}

	public void setDoors(ArrayList<DoorDeviceAddress> doors) {
		this.doors = doors;
	}

	/**
	 * The list is stored as given, so the doors that run changes, for example through setAddress,
	 * are the caller's own objects.
	 */
	public ThreadNewDoor(ActionListener actionListener, int counter, ArrayList<DoorDeviceAddress> pDoors) 
	{
		super(0, 5);
		this.actionListener = actionListener;
		this.counter = counter;
		doors = pDoors;
	}

	/**
	 * Returns the array itself, which is null until run has started and has length counter
	 * afterwards.
	 */
	public int[] getNewEntrys() 
	{
		return newEntrys;
	}

	/**
	 * Returns the address created last, or 0 before run has created one.
	 */
	public int getNewEntry() 
	{
		return newEntry;
	}

	/**
	 * Runs the whole creation on this thread. For each door and each of the counter repetitions it
	 * picks an address, fills the tables either from the standard door or with defaults, then sets
	 * lock state and marks the device changed. Any exception stops the rest of the loop and is
	 * reported through error; the cleanup after the catch still releases the statement, closes the
	 * monitor and notifies listeners.
	 */
	public void run(){				
		int progress = 0;
		// Progress runs from 0 to counter; the note shows the text from ReadIni entry 923 followed
		// by the repetition index, so index 2 appends "2" to that text.
		progressMonitor = new MyProgressMonitor(JOptionPane.getRootFrame(),
				ReadIni.getText(1644),
				"....." , 0, counter);
		progressMonitor.setMillisToDecideToPopup(20);		
		progressMonitor.setStringPainted(false);
		String adr = ReadIni.getText(923);
		stmt = FastSQL.getStatement();
		try{
			// Allocated once with counter slots, not once per door.
			newEntrys = new int[counter] ;
			for (int j = 0; j < doors.size(); j++)
			{
				DoorDeviceAddress door = doors.get(j);
				for(int i = 0; i < counter; i++){
					// A subdoor whose licence has MEHRTUEREN_OPTION available keeps the address it
					// already has; every other door gets a free address from the database. With
					// counter greater than 1, the subdoor case reuses the same address on each
					// repetition.
					if (door.isSubdoor() && door.getLizenz() != null && door.getLizenz().isOptionAvailable(Defines.MEHRTUEREN_OPTION)){
						newEntry =  door.getAddressInt();
					} else {
						newEntry = sql.getFreeAddressEntry(stmt);
					}
					newEntrys[i] = newEntry;
					// Stays 0 when no standard door is found, which sends the door to the
					// default-rows branch.
					int standardDoorAdr = 0;
					DoorDeviceAddress standardDoor = sql.getStandardDoor(door);
					if (standardDoor != null)
					{
						standardDoorAdr = standardDoor.getAddressInt();
					}
					// Only doors that are not subdoors and have a standard door at a positive
					// address copy its settings; subdoors and doors without one get fresh default
					// rows instead.
					if(standardDoorAdr > 0 && !door.isSubdoor()){		//EntryPoint copy default Parameter			
						// Parameter copy first. CCSoft is then set from the door's Zuko flag ('T'
						// or 'F'), and the old card and time-zone rows of the new address are
						// deleted before the copies below refill them.
						sql.copyDefaultParameter(standardDoorAdr, newEntry);
												
						String ccsoft = door.getZuko() ? "'T'" : "'F'";
						sql.addBatch(stmt, "Update Parameter SET CCSoft = " + ccsoft + " WHERE Adresse = " + newEntry);						
						sql.addBatch(stmt, "DELETE FROM Ausweisdatei WHERE Adresse=" + newEntry);
						sql.addBatch(stmt, "DELETE FROM Zeitzonen    WHERE Adresse=" + newEntry);
						// Executes the CCSoft update and the two deletes before any copy is
						// queued.
						sql.executeSQL(stmt);							

						//read default values into temp table
						copyDefaultAusweisdatei(standardDoorAdr);
						// Each copy helper queues one temporary-table round trip and is followed
						// by executeSQL, so each batch runs on its own.
						sql.executeSQL(stmt);
						// Progress still shows the previous repetition's index here; it moves to i
						// only at the end of this branch.
						progressMonitor.setProgress(progress);

						copyDefaultFeiertage(standardDoorAdr);
						sql.executeSQL(stmt);
						copyDefaultZeitzonen(standardDoorAdr);
						sql.executeSQL(stmt);
						copyDefaultAlertValue(standardDoorAdr);
						sql.executeSQL(stmt);
						copyDefaultParamName(standardDoorAdr);
						sql.executeSQL(stmt);

						copyDefaultVacationII(standardDoorAdr);
						sql.executeSQL(stmt);

						// Copies the card row a second time; no executeSQL follows directly, so
						// these statements run in the same call as the door panel copy below.
						copyDefaultAusweisdatei(standardDoorAdr);
						
						copyDoorPanelParam(standardDoorAdr);
						sql.executeSQL(stmt);
						
						copyDefaultZeit(standardDoorAdr);
						sql.executeSQL(stmt);
						
						copyDefaultDescription(standardDoorAdr);
						sql.executeSQL(stmt);
						
						// logicscript has no hard-coded schema here; copyStandartTable builds its
						// temporary table from the real table.
						copyStandartTable("logicscript", standardDoorAdr);
						sql.executeSQL(stmt);
						
						DbTool.deleteComponents(newEntry);
						DbTool.copyDefaultsLogic(stmt, standardDoorAdr, newEntry);
						
						
						// Access rights for the new address are created from the door's GK in both
						// branches.
						DbTool.insertIntoRights(stmt, newEntry, door.getGK());
						
						// Only TE60 or SCMC80 doors get the extra device rows; insertTe60 and
						// insertScmc80 receive the standard door's address, not newEntry.
						if (door.isTe60()) {
							DbTool.insertTe60(stmt, standardDoorAdr);
						} else if (door.isScmc80()) {
							DbTool.insertScmc80(stmt, standardDoorAdr);
						}
						
						DbTool.clrStandardFlag(newEntry);

						progress = i;
						progressMonitor.setProgress(progress);
						progressMonitor.setNote(adr+Integer.toString(i));				
					
					} else {
						// The door object itself takes the chosen address; the standard-door
						// branch above does not call setAddress.
						door.setAddress(newEntry);
						// The licence strings stay empty when the door has no licence objects, so
						// the REPLACE below writes '' for them.
						String lizenz = "";
						if (door.getLizenz() != null) {
							lizenz = door.getLizenz().getDbString();
						}
						String deviceLizenz = "";
						if (door.getDeviceLizenz() != null)
						{
							deviceLizenz = door.getDeviceLizenz().getDbString();
						}
						
						// copyDefaultParameter runs its own executeSQL, so the statements queued
						// after it start a new batch.
						copyDefaultParameter(door);				
						sql.addBatch(stmt, "DELETE FROM Ausweisdatei WHERE Adresse =" + newEntry);
						sql.addBatch(stmt, "DELETE FROM Zeitzonen    WHERE Adresse =" + newEntry);
						
						// Fresh rows are queued here: seven time-zone days, sixteen holidays and
						// seven vacation time-zone days, each with only the key columns set.
						newZeitzonen();
						newFeiertage();
						newVacationTZ();
						// Values are built straight into the SQL text: the string fields are
						// wrapped in quotes, while Adresse and subDevice are written bare. The row
						// lists GK, both licences, sub-device, CPU id and the subdoor counters;
						// every other column takes the table default.
						sql.addBatch(stmt, "REPLACE INTO Ausweisdatei (Adresse,GK, Lizenz, subDevice, uidCpu, subDoor, deviceSubDoor, DeviceLizenz) VALUES (" + newEntry + ",'" + door.getGkStr() + "','" + lizenz + "'," + door.getSubAddress() + ",'" + door.getCpuId() + "','" + door.getSubDoorCounter() + "','" + door.getDeviceSubDoorCounter()+ "','"+deviceLizenz+"')");
						// Zeit, AlertVolume and ParamName each get one row with only the address,
						// so all their other columns take the table defaults.
						sql.addBatch(stmt, "REPLACE INTO Zeit (Adresse) VALUES (" + newEntry + ")");
						sql.addBatch(stmt, "REPLACE INTO AlertVolume (Address) VALUES (" + newEntry + ")");
						sql.addBatch(stmt, "REPLACE INTO ParamName (Adresse) VALUES (" + newEntry + ")");
						// One call runs the deletes and every default row queued since
						// copyDefaultParameter.
						sql.executeSQL(stmt);							
						DbTool.insertIntoRights(stmt, newEntry, door.getGK());
						progress = i;
						progressMonitor.setProgress(progress);
						progressMonitor.setNote(adr+Integer.toString(i));				
					}
					
					// ES2020 devices get password 'FFFFFF' on their card row and their min/max
					// parameters updated; this applies in both branches.
					if (door.isES2020()) //if its an ES2020 minimum Properties, then set the Passwort to ffffff. 
					{
						sql.addBatch(stmt, "UPDATE Ausweisdatei SET Passwort = 'FFFFFF' WHERE Adresse = " + newEntry);						
						sql.executeSQL(stmt);
						DbTool.updateES2020MinMaxParam(newEntry);
					}
					
					//new add doors always to be not -1 lock state
					int Sperre = 0;
					// Lock state is 3 when the door has a lock and 2 otherwise. The update runs
					// after every copy of Ausweisdatei, because a later REPLACE of that row would
					// reset Sperre to the table default.
					if (door.isLockAvailable()) //lock available
					{
						Sperre = 3;
					} else { //lock not available
						Sperre = 2;
					}
					sql.addBatch(stmt, "UPDATE Ausweisdatei SET Sperre = " + Sperre + " WHERE Adresse=" + newEntry);
					sql.executeSQL(stmt);
					
					// Marks this door's device as changed once per repetition.
					DbTool.updateDeviceChanged(door);
				}					
			}
			//now we have all created addresses and can get the responsible Entries and send a create telegram
			updateTpgAddreses(doors);
		}
		catch(Exception e){
			error.setError(e, true);
		}
		// Cleanup runs whether or not the loop failed; the statement is released before the
		// monitor is closed and the listeners are notified.
		FastSQL.releaseStatement(stmt);
		stopCounter();
		setRunning(false);
		progressMonitor.close();
		progressMonitor = null;	
		// Two notifications go out: fireActionEvent with "new Door", then the constructor's
		// listener, if any, with command "newDoorAdded" and id 0.
		fireActionEvent("new Door");
		if (actionListener != null){
			actionListener.actionPerformed(new ActionEvent(this, 0, "newDoorAdded"));
		}
	}
	
	/*
	 * for every SCU subdoor with an available UID, save its subdoor parameters and
	 * queue a create telegram if the door is online
	 */
	private void updateTpgAddreses(ArrayList<DoorDeviceAddress> doors)
	{
		// Telegrams are collected for all doors and handed to createSendBox in one call, which
		// also happens when the vector is empty.
		Vector<TelegramContainer> vector = new Vector<>();
		TelegramContainer telegramContainer = null;
		// Passed to isOnlineInitialized as false for every door.
		boolean noOnlineMessage = false;
		
		try
		{
			for (int i = 0; i < doors.size(); i++)
			{
				DoorDeviceAddress door = doors.get(i);
				// Only SCU doors that are subdoors and have a UID available are handled; all other
				// doors are skipped without change.
				if (door.istScu() && door.isSubdoor() && door.istUidAvailable())
				{
					// Subdoor parameters are saved even when the door is offline; only the
					// telegram depends on the online check.
					door.saveSubdoorParam();
				
					if (door.isOnlineInitialized(noOnlineMessage))
					{
						// The container for this door starts with " 03 00", is extended with the C
						// telegram from SendTools and gets a timeout for its telegram number.
						telegramContainer = new TelegramContainer(door, " 03 00");
						telegramContainer.add(SendTools.getCTelegram4Tpg(door));
						telegramContainer.setTimeout4TlgNumber();
						//now add this telegram to send box
						if (telegramContainer.isLonAdrIni() && !telegramContainer.isEmpty())
						{
							// Added only when isLonAdrIni is true and the container holds at least
							// one telegram.
							vector.add(telegramContainer);
						}
					}
				}
			}
			
			Tools.createSendBox(vector);						
		} catch (Exception exp)
		{
			// Uses a new ErrorMessage here instead of the inherited error object; any exception,
			// including one from createSendBox, ends the method after reporting.
			ErrorMessage error = new ErrorMessage();
			error.setError(exp, true);
		}
	}
	
	/**
	 * Copies the Zeit row of the standard door to newEntry with the temporary-table pattern shared
	 * by the copy helpers. It creates a temporary table, inserts the source rows and rewrites
	 * their address to newEntry. It then REPLACEs them into the real table and drops the temporary
	 * table. The statements are only queued; run executes them afterwards.
	 */
	private void copyDefaultZeit(int defaultDoorAdr) 
	{
		String tableName = "Zeit";
		try {						
			// Schema of the temporary table; it must contain every column returned by
			// getAllFields("Zeit"), since the INSERT names them all.
			String createParam = " Adresse INT DEFAULT 0 NOT null PRIMARY KEY," +
								 "useSysDef CHAR(1) DEFAULT 'T' NOT NULL ," +
								 "useDSTDef CHAR(1) DEFAULT 'T' NOT NULL ,"  +
								 "useDST    CHAR(1) DEFAULT 'F' NOT NULL ," +
								 "StartSummertime BIGINT DEFAULT 0," +
								 "EndSummertime BIGINT DEFAULT 0 ,"  +
								 "ID INT DEFAULT 1," +
								 "useFormel CHAR(1) DEFAULT '3' NOT NULL,"   +
								 "monFormelStart CHAR(1) DEFAULT '3' NOT NULL,"  +
								 "monIndexStart CHAR(1) DEFAULT '0' NOT NULL," +
								 "monDayStart CHAR(1) DEFAULT '0' NOT NULL,"   +
								 "monFormelEnd CHAR(2) DEFAULT '10' NOT NULL,"   +
								 "monIndexEnd CHAR(1) DEFAULT '0' NOT NULL,"  +
								 "monDayEnd CHAR(1) DEFAULT '0' NOT NULL";
			String param = sql.getAllFields(tableName);
			sql.addBatch(stmt, "CREATE TEMPORARY TABLE TempTable (" +createParam + " )"); 		
			sql.addBatch(stmt, " INSERT INTO TempTable( " + param + ") SELECT " + param + " FROM " + tableName + " WHERE Adresse = " + defaultDoorAdr);
			// Changes every row in the temporary table, which only holds rows of the standard
			// door, so all copied rows move to newEntry.
			sql.addBatch(stmt, "UPDATE TempTable SET Adresse = " + newEntry);
			// REPLACE overwrites any existing row of newEntry with the same key instead of failing
			// on it.
			sql.addBatch(stmt, "REPLACE INTO " +tableName + "(" + param + ") SELECT " + param + " FROM TempTable");
			sql.addBatch(stmt, "DROP TABLE TempTable");				
		} catch(Exception e) {
			error.setError(e, true);
		}
	}
	/**
	 * Same temporary-table copy for gui_map_components, with the column definition taken from the
	 * components field.
	 */
	private void copyGuiMapComponents(int defaultDoorAdr) {		
		try {
			String tableName = "gui_map_components";
			String createParam = components;
			String param = sql.getAllFields(tableName);
			sql.addBatch(stmt, "CREATE TEMPORARY TABLE TempTable (" + createParam + " )"); 		
			sql.addBatch(stmt, " INSERT INTO TempTable( " + param + ") SELECT " + param + " FROM " + tableName + " WHERE Adresse = " + defaultDoorAdr);
			sql.addBatch(stmt, "UPDATE TempTable SET Adresse = " + newEntry);
			sql.addBatch(stmt, "REPLACE INTO " +tableName + "(" + param + ") SELECT " + param + " FROM TempTable");
			sql.addBatch(stmt, "DROP TABLE TempTable");				
		} catch(Exception e) {
			error.setError(e, true);
		}		
	}
	
	/**
	 * Same copy for gui_map_connections, with its schema taken from the connectors field.
	 */
	private void copyGuiMapConnections(int defaultDoorAdr) {
		
		String createParam = connectors;
		try {
			String tableName = "gui_map_connections";
			String param = sql.getAllFields(tableName);
			sql.addBatch(stmt, "CREATE TEMPORARY TABLE TempTable (" + createParam + " )"); 		
			sql.addBatch(stmt, " INSERT INTO TempTable( " + param + ") SELECT " + param + " FROM " + tableName + " WHERE Adresse = " + defaultDoorAdr);
			sql.addBatch(stmt, "UPDATE TempTable SET Adresse = " + newEntry);
			sql.addBatch(stmt, "REPLACE INTO " +tableName + "(" + param + ") SELECT " + param + " FROM TempTable");
			sql.addBatch(stmt, "DROP TABLE TempTable");				
		} catch(Exception e) {
			error.setError(e, true);
		}		
		
	}

	/**
	 * Copies every Description row of the standard door; the key is Address plus DcwAddress, so a
	 * door can have one row per DcwAddress and all of them move to newEntry.
	 */
	private void copyDefaultDescription(int defaultDoorAdr) {
		String tableName = "Description";
		try {
			String createParam = " Address INT NOT NULL, text TEXT,  dcwName char(35), DcwAddress INT NOT NULL,  PRIMARY KEY (Address, DcwAddress)";
			String param = sql.getAllFields(tableName);
			sql.addBatch(stmt, "CREATE TEMPORARY TABLE TempTable (" + createParam + " )"); 		
			sql.addBatch(stmt, " INSERT INTO TempTable( " + param + ") SELECT " + param + " FROM " + tableName + " WHERE Address = " + defaultDoorAdr);
			sql.addBatch(stmt, "UPDATE TempTable SET Address = " + newEntry);
			sql.addBatch(stmt, "REPLACE INTO " +tableName + "(" + param + ") SELECT " + param + " FROM TempTable");
			sql.addBatch(stmt, "DROP TABLE TempTable");				
		} catch(Exception e) {
			error.setError(e, true);
		}		
		
	}
	
	/**
	 * Builds the Parameter row for newEntry from the Parameterdefault template of the door's GK
	 * rather than from another door. Unlike the other copy helpers, it executes its statements
	 * itself in two calls: first the CREATE of the temporary table, then the rest.
	 */
	public void copyDefaultParameter(DoorDeviceAddress door) {
		String query = "";
		String param;
		
		// Display name derived from GK code, Zuko flag and firmware version; the row later gets
		// this name plus a space and newEntry, so name N and address 17 give "N 17".
		String name = Tools.gkCode2StdText(door.getGkStr(), door.getZuko(), door.getFirmwareVersion());
		try {					
			param = sql.getAllFields("parameter");
			// Drops seven columns from the copy list so they keep the Parameter table's defaults.
			// Each removal matches only the first upper-case, comma-prefixed occurrence, so
			// getAllFields must return upper-case names with no space after the commas for a
			// column to be dropped, and a column at the very start of the list stays.
			param = param.replaceFirst(",Computer".toUpperCase(),"");
			param = param.replaceFirst(",LON".toUpperCase(),"");
			param = param.replaceFirst(",FromVersion".toUpperCase(),"");
			param = param.replaceFirst(",ToVersion".toUpperCase(),"");
			param = param.replaceFirst(",RS232".toUpperCase(),"");
			param = param.replaceFirst(",StatusPar".toUpperCase(),"");
			param = param.replaceFirst(",Standard".toUpperCase(),"");
	
			// The temporary table uses the full Parameter schema from CreateTmsDb; it is created
			// and executed on its own before the INSERT is queued.
			sql.addBatch(stmt, "CREATE TEMPORARY TABLE DefaultParameterTemp (" + CreateTmsDb.getPARAMETER() + " ) "); 
			sql.executeSQL(stmt);			
			// Only template rows with ToVersion 99.99 are taken. With a licence, Lizenz must also
			// contain the licence type directly followed by its value; type "A" and value "1", for
			// example, require "A1" somewhere in Lizenz.
			String and = " AND ToVersion = 99.99";
			if (door.getLizenz() != null){
				and =  " AND ToVersion = 99.99 AND Lizenz like '%" + door.getLizenz().getType() + door.getLizenz().getValue() + "%'";
			}
			query = " INSERT INTO DefaultParameterTemp( " + param + ") SELECT " + param + " FROM Parameterdefault WHERE Device = " + door.getGK() + and;
			sql.addBatch(stmt, query);
			// SCU doors get N277 set as a quoted value on the template rows; the next update sets
			// H277 and N277 again for the same rows.
			if (door.istScu())
			{
				sql.addBatch(stmt, " UPDATE DefaultParameterTemp SET N277 = '" + Tools.makeCalendarplusJahr() + "' WHERE Adresse = 0");
			}
			// Template rows are expected to have Adresse 0; only those rows are renamed and moved
			// to newEntry, and only rows at newEntry are copied into Parameter.
			sql.addBatch(stmt, " UPDATE DefaultParameterTemp SET  Adresse = " + newEntry + "," +
					" Name = '" + name + " " + newEntry + "', H277 = " + Tools.makeCalendarplusJahr() + ", N277 = " + Tools.makeCalendarplusJahr() + " WHERE Adresse = 0");
			
			sql.addBatch(stmt, "REPLACE INTO Parameter (" + param + ") " +
					" SELECT " + param + " FROM DefaultParameterTemp "+
					" WHERE Adresse = " + newEntry);

			// The temporary table is dropped in the same executed batch, so a later call can
			// create it again.
			sql.addBatch(stmt, "DROP TABLE DefaultParameterTemp");
			sql.executeSQL(stmt);
		} catch(Exception e)
		{
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}			
	}



	/**
	 * Same temporary-table copy for DoorPanel_Param, keyed by Address, with the full schema
	 * written inline.
	 */
	private void copyDoorPanelParam(int standardDoorAdr){		
		try {
			String param = sql.getAllFields("DoorPanel_Param");
			sql.addBatch(stmt, "CREATE TEMPORARY TABLE DoorPanel_ParamTemp ( Address INT(5) NOT NULL , StatusText CHAR(255) , AlarmText CHAR(255)  , TextButton1 CHAR(255) , TextButton2 CHAR(255) , TextButton3 CHAR(255) , TextButton4 CHAR(255) , IconButton1 INT(1) , IconButton2 INT(1) , IconButton3 INT(1) , IconButton4 INT(1) , TipTextButton1 CHAR(255) , TipTextButton2 CHAR(255) , TipTextButton3 CHAR(255) , TipTextButton4 CHAR(255) , ButtonTypA1 INT(1) DEFAULT 1, ButtonTypA2 INT(1) DEFAULT 1, ButtonTypA3 INT(1) DEFAULT 1, ButtonTypA4 INT(1) DEFAULT 1, ButtonLinkA1 INT(1) DEFAULT 1, ButtonLinkA2 INT(1) DEFAULT 2, ButtonLinkA3 INT(1) DEFAULT 3, ButtonLinkA4 INT(1) DEFAULT 4, ButtonLinkA5 INT(1) DEFAULT 5, A1 INT(1) DEFAULT 1, A2 INT(1) DEFAULT 1, A3 INT(1) DEFAULT 1, A4 INT(1) DEFAULT 1, A5 INT(1) DEFAULT 1, E1_Text CHAR(255) , E2_Text CHAR(255) , E3_Text CHAR(255) , E4_Text CHAR(255) , IconOnE1 INT(1) DEFAULT 0, IconOnE2 INT(1) DEFAULT 0, IconOnE3 INT(1) DEFAULT 0, IconOnE4 INT(1) DEFAULT 0, IconOffE1 INT(1) DEFAULT 1, IconOffE2 INT(1) DEFAULT 1, IconOffE3 INT(1) DEFAULT 1, IconOffE4 INT(1) DEFAULT 1, Status1Text CHAR(255) , Status2Text CHAR(255) , Status3Text CHAR(255) , Status4Text CHAR(255) , Status5Text CHAR(255) , Status1Logic CHAR(255) , Status2Logic CHAR(255) , Status3Logic CHAR(255) , Status4Logic CHAR(255) , Status5Logic CHAR(255) , IconOnS1 INT(1) DEFAULT 0, IconOnS2 INT(1) DEFAULT 0, IconOnS3 INT(1) DEFAULT 0, IconOnS4 INT(1) DEFAULT 0, IconOnS5 INT(1) DEFAULT 0, IconOffS1 INT(1) DEFAULT 0, IconOffS2 INT(1) DEFAULT 0, IconOffS3 INT(1) DEFAULT 0, IconOffS4 INT(1) DEFAULT 0, IconOffS5 INT(1) DEFAULT 0, PRIMARY KEY(Address) )");			
			sql.addBatch(stmt, " INSERT INTO DoorPanel_ParamTemp( " + param + ") SELECT " + param + " FROM DoorPanel_Param WHERE Address = " + standardDoorAdr);
			sql.addBatch(stmt, "UPDATE DoorPanel_ParamTemp SET Address = " + newEntry);
			sql.addBatch(stmt, "REPLACE INTO DoorPanel_Param( " + param + ") SELECT " + param + " FROM DoorPanel_ParamTemp");
			sql.addBatch(stmt, "DROP TABLE DoorPanel_ParamTemp");								
		} catch(Exception e) {
			error.setError(e, true);
		}
	}
	
	/**
	 * Copies only Adresse, Passwort, User, Service, GK, Lizenz and subDoor from the standard
	 * door's card row. Because REPLACE deletes and re-inserts the row, every other column of
	 * Ausweisdatei for newEntry falls back to its table default.
	 */
	private void copyDefaultAusweisdatei(int defaultDoorAdr){
		try {
			String param = new String("Adresse, Passwort, User, Service, GK, Lizenz, subDoor");
			sql.addBatch(stmt, "CREATE TEMPORARY TABLE AusweisdateiTemp ("+
								" Adresse INT NOT NULL," +
								"Passwort CHAR(6) DEFAULT '123456' NOT NULL," +
								"User     CHAR(6) DEFAULT 'FFFFFF' NOT NULL," +
								"Service  CHAR(6) DEFAULT 'FFFFFF' NOT NULL," +
								"GK CHAR(5) NOT NULL DEFAULT ' 02'," +
								"Firmware CHAR(5) DEFAULT '0.00' NOT NULL," +
								"Sperre INT(1) DEFAULT 0," +
								"ioDcw INT(1) DEFAULT 0," +
								"Revision CHAR(5) DEFAULT '000'," +
								"Lizenz CHAR(100) DEFAULT ' 00 00'," +
								"DeviceLizenz CHAR(100) DEFAULT ' 00 00'," +
								"subDevice INT(1) DEFAULT 1," +
								"uidCpu CHAR(12) DEFAULT ''," +
								"ConfigPass CHAR(6) DEFAULT '123456' NOT NULL," +
								"subDoor CHAR(1) DEFAULT '4' NOT NULL," +
								"deviceSubDoor CHAR(1) DEFAULT '4' NOT NULL," +
								"firmwareUpdateStatus CHAR(5) DEFAULT '0' NOT NULL," +
								"firmwareUpdateStarted INT DEFAULT '0' NOT NULL, " +
								"firmwareUpdateIndex CHAR(10) DEFAULT '0' NOT NULL, " +
								"TFUFile TEXT DEFAULT '' NOT NULL," +
								"PRIMARY KEY (Adresse)" +
								" )"); 
			sql.addBatch(stmt, " INSERT INTO AusweisdateiTemp( " + param + ") SELECT " + param + " FROM Ausweisdatei WHERE Adresse = " + defaultDoorAdr);
			sql.addBatch(stmt, "UPDATE AusweisdateiTemp SET Adresse = " + newEntry);
			sql.addBatch(stmt, "REPLACE INTO Ausweisdatei( " + param + ") SELECT " + param + " FROM AusweisdateiTemp");
			sql.addBatch(stmt, "DROP TABLE AusweisdateiTemp");
		} catch(Exception e) {
			error.setError(e, true);
		}
	}
	
	/**
	 * Same copy for ParamName; the temporary schema comes from CreateTmsDb, with Adresse added as
	 * primary key.
	 */
	private void copyDefaultParamName(int defaultDoorAdr){		
		try {
			String param = sql.getAllFields("ParamName");
			sql.addBatch(stmt, "CREATE TEMPORARY TABLE ParamNameTemp (" +
					CreateTmsDb.getParameterNameQueryString() + " , PRIMARY KEY (Adresse))");
			sql.addBatch(stmt, " INSERT INTO ParamNameTemp( " + param + ") SELECT " + param + " FROM ParamName WHERE Adresse = " + defaultDoorAdr);
			sql.addBatch(stmt, "UPDATE ParamNameTemp SET Adresse = " + newEntry);
			sql.addBatch(stmt, "REPLACE INTO ParamName( " + param + ") SELECT " + param + " FROM ParamNameTemp");
			sql.addBatch(stmt, "DROP TABLE ParamNameTemp");
		} catch(Exception e){
			error.setError(e, true);
		}
	}
	
	/**
	 * Same copy for alertvolume, keyed by Address, with default values written into the temporary
	 * schema.
	 */
	private void copyDefaultAlertValue(int defaultDoorAdr){
		try
		{
			String param = sql.getAllFields("alertvolume");
			sql.addBatch(stmt, "CREATE TEMPORARY TABLE AlertVolumeTemp (" +
						"Address INT(5) NOT NULL PRIMARY KEY, " +
						"N235 INT(5) DEFAULT 8," +
						"N236 INT(5) DEFAULT 8," +
						"N237 INT(5) DEFAULT 8," +
						"N238 INT(5) DEFAULT 8," +
						"N239 INT(5) DEFAULT 8," +
						"N240 INT(5) DEFAULT 8," +
						"N241 INT(5) DEFAULT 8," +
						"N242 INT(5) DEFAULT 8," +
						"N243 INT(5) DEFAULT 8," +
						"N244 INT(5) DEFAULT 8," +
						"N245 INT(5) DEFAULT 8," +
						"N246 INT(5) DEFAULT 8," +
						"N278 INT(1) DEFAULT 101," +
						"N321 INT(1) DEFAULT 100," +
						"N322 INT(1) DEFAULT 100," +
						"N323 INT(1) DEFAULT 100," +
						"N324 INT(1) DEFAULT 100," +
						"N325 INT(1) DEFAULT 8," +
						"N86 INT(1) DEFAULT 0," +
						"N87 INT(1) DEFAULT 0," +
						"N468 INT(1) DEFAULT 0," +
						"N469 INT(1) DEFAULT 0," +
						"N470 INT(1) DEFAULT 0," +
						"N92 INT(1) DEFAULT 0," +
						"N93 INT(1) DEFAULT 0," +
						"N94 INT(1) DEFAULT 0" +
						" )");
			sql.addBatch(stmt, " INSERT INTO AlertVolumeTemp( " + param + ") SELECT " + param + " FROM alertvolume WHERE Address = " + defaultDoorAdr);
			sql.addBatch(stmt, "UPDATE AlertVolumeTemp SET Address = " + newEntry);
			sql.addBatch(stmt, "REPLACE INTO alertvolume("+param+") SELECT " + param + " FROM AlertVolumeTemp");
			sql.addBatch(stmt, "DROP TABLE AlertVolumeTemp");
		} catch(Exception e) {
			error.setError(e, true);	
		}
	}

	/**
	 * Generic copy for any table with an Adresse column; the temporary table "tmp" is built by
	 * sql.getCreateTempQuery from the named table, so no schema is written here.
	 */
	private void copyStandartTable(String tabelle, int defaultDoorAdr) {
		try {			
			String fields = sql.getAllFields(tabelle);

			String createTempQuerry = sql.getCreateTempQuery(tabelle, "tmp");
			sql.addBatch(stmt, createTempQuerry);
			sql.addBatch(stmt, " INSERT INTO tmp ( " + fields + ") SELECT " + fields + " FROM " + tabelle + " WHERE Adresse = " + defaultDoorAdr);						
			sql.addBatch(stmt, "UPDATE tmp SET Adresse = " + newEntry);
			sql.addBatch(stmt, "REPLACE INTO " +tabelle + " (" + fields + ") SELECT " + fields + " FROM tmp ");
			sql.addBatch(stmt, "DROP TABLE tmp ");
		} catch (Exception e) {
			error.setError(e, true);
		}
	}
	
	/**
	 * Copies the weekly time zones of the standard door day by day for Tag 1 to 7; rows with any
	 * other Tag are not copied.
	 */
	private void copyDefaultZeitzonen(int defaultDoorAdr){
		try {
			String param = "Adresse, Tag, Auswahl, StartZ1, EndZ1, StartZ2, EndZ2";
			
			sql.addBatch(stmt, "CREATE TEMPORARY TABLE ZeitzonenTemp ("+
				" Adresse INT DEFAULT 0 NOT NULL,"+
				"Tag     INT NOT NULL,"+
				"Auswahl INT DEFAULT 0 NOT NULL,"+
				"StartZ1 CHAR(5) DEFAULT '__:__' NOT null,"+
				"EndZ1   CHAR(5) DEFAULT '__:__' NOT null,"+
				"StartZ2 CHAR(5) DEFAULT '__:__' NOT null,"+
				"EndZ2   CHAR(5) DEFAULT '__:__' NOT null,"+
				"PRIMARY KEY (Adresse, Tag)"+
				" )");
			// One INSERT per day; a day missing at the standard door inserts nothing.
			for (int i = 1; i < 8; i++){
				sql.addBatch(stmt, " INSERT INTO ZeitzonenTemp( " + param + ") SELECT " + param + " FROM Zeitzonen WHERE Adresse = " + defaultDoorAdr + " AND Tag = " + i);			
			}
				
			sql.addBatch(stmt, "UPDATE ZeitzonenTemp SET Adresse = " + newEntry);	
			
			// One REPLACE per day overwrites the rows newEntry already has for Tag 1 to 7.
			for (int i = 1; i < 8; i++){				
				sql.addBatch(stmt, "REPLACE INTO Zeitzonen( " + param + ") SELECT " + param + " FROM ZeitzonenTemp WHERE Tag = " + i);
			}
			sql.addBatch(stmt, "DROP TABLE ZeitzonenTemp");
		} catch(Exception e)
		{
			error.setError(e, true);			
		}
	}
	
	
	/**
	 * Same day-by-day copy for VacationTimeZone, covering Tag 0 to 15 and reusing the
	 * ZeitzonenTemp name and schema.
	 */
	private void copyDefaultVacationTZ(int defaultDoorAdr){
		try {
			String param = "Adresse, Tag, Auswahl, StartZ1, EndZ1, StartZ2, EndZ2";
			
			sql.addBatch(stmt, "CREATE TEMPORARY TABLE ZeitzonenTemp ("+
				" Adresse INT DEFAULT 0 NOT NULL,"+
				"Tag     INT NOT NULL,"+
				"Auswahl INT DEFAULT 0 NOT NULL,"+
				"StartZ1 CHAR(5) DEFAULT '__:__' NOT null,"+
				"EndZ1   CHAR(5) DEFAULT '__:__' NOT null,"+
				"StartZ2 CHAR(5) DEFAULT '__:__' NOT null,"+
				"EndZ2   CHAR(5) DEFAULT '__:__' NOT null,"+
				"PRIMARY KEY (Adresse, Tag)"+
				" )");
			for (int i = 0; i < 16; i++){
				sql.addBatch(stmt, " INSERT INTO ZeitzonenTemp( " + param + ") SELECT " + param + " FROM VacationTimeZone WHERE Adresse = " + defaultDoorAdr + " AND Tag = " + i);			
			}
				
			sql.addBatch(stmt, "UPDATE ZeitzonenTemp SET Adresse = " + newEntry);	
			
			for (int i = 0; i < 16; i++){			
				sql.addBatch(stmt, "REPLACE INTO VacationTimeZone( " + param + ") SELECT " + param + " FROM ZeitzonenTemp WHERE Tag = " + i);
			}
			sql.addBatch(stmt, "DROP TABLE ZeitzonenTemp");
		} catch(Exception e)
		{
			error.setError(e, true);			
		}
	}
	
	/**
	 * Reads the standard door's vacations through getVacations and queues one REPLACE into
	 * Vacation per entry for newEntry, writing UseZone as 1 or 0.
	 */
	private void copyDefaultVacation(int defaultDoorAdr){
		try{
			String param = "Address, Id, UseZone, WeekId";
			Vector vacations = getVacations(defaultDoorAdr);
			for (int i = 0; i < vacations.size(); i++)
			{
				Vacation vacation = (Vacation)vacations.elementAt(i); 
				sql.addBatch(stmt, "REPLACE INTO Vacation( "+param+") VALUES ("+newEntry+", "+vacation.getId()+", "+(vacation.getUseZone().booleanValue()? 1:0)+")");
			}			
		}catch(Exception e)
		{
			error.setError(e, true);			
		}
	}
	
	/**
	 * Holds the column values of one gui_map_connections row, named after those columns, all
	 * starting as empty strings.
	 */
	private class Connection {
		private String adresse = "";
		private String SourceCompID = ""; 
		private String SourceConnectorName = ""; 
		private String TargetCompID = ""; 
		private String TargetConnectorName = "";
		private String Points = "";
		private String ConnectionType = "";
	}


	/**
	 * Copies all Vacation rows of the standard door in one batch; the key is Address plus Id, so
	 * each Id moves to newEntry.
	 */
	private void copyDefaultVacationII(int defaultDoorAdr){
		String tableName = "Vacation";
		
		try {										
			String createParam =  "  Address INT DEFAULT 0 NOT NULL , " +
								  "Id INT(2) NOT NULL , " +	
								  "UseZone INT(2) DEFAULT 0 NOT NULL , " +
								  "WeekId INT DEFAULT 0 NOT NULL , " +									 								 		
								  "PRIMARY KEY ( Address, Id )";
			
			String param = sql.getAllFields(tableName);
			sql.addBatch(stmt, "CREATE TEMPORARY TABLE TempTable (" +createParam + " )"); 		
			sql.addBatch(stmt, " INSERT INTO TempTable( " + param + ") SELECT " + param + " FROM " + tableName + " WHERE Address = " + defaultDoorAdr);
			sql.addBatch(stmt, "UPDATE TempTable SET Address = " + newEntry);
			sql.addBatch(stmt, "REPLACE INTO " + tableName + "(" + param + ") SELECT " + param + " FROM TempTable");
			sql.addBatch(stmt, "DROP TABLE TempTable");							
		} catch(Exception e) {
			error.setError(e, true);
		}
	}
	
	
	
	/**
	 * Returns the vacations of the given address ordered by Id, each with Id and UseZone set. It
	 * uses its own FastSQL and statement, which shadow the fields. On a SQL error it checks for a
	 * lost database, reports the error and returns what was read so far, possibly an empty vector.
	 */
	private Vector getVacations(int address)
	{
		FastSQL sql = new FastSQL();
		java.sql.Statement stmt = null;
		ResultSet rs = null; 		
		stmt = FastSQL.getStatement();
		Vector vacations = new Vector(14);
		try{
			rs = sql.getResultSet(stmt, " SELECT * FROM Vacation WHERE Address = " + address+ " Order by Id");
			while(rs.next()) {
				
				Vacation vacation = new Vacation();
				vacation.setId(rs.getString("Id"));
				vacation.setUseZone(new Boolean(rs.getBoolean("UseZone")));
				vacations.add(vacation);
			}					
		} catch(SQLException e){
			FastSQL.testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}
		// Reached on both the normal and the error path, since SQLException is caught above.
		FastSQL.releaseStatement(stmt);
		return vacations;
	}

	/**
	 * Copies holidays 0 to 15 of the standard door with the same per-key insert and replace as the
	 * time-zone copy.
	 */
	private void copyDefaultFeiertage(int defaultDoorAdr){
		try{
			String param = sql.getAllFields("Feiertage");
			
			sql.addBatch(stmt, "CREATE TEMPORARY TABLE FeiertageTemp (" +
					"Adresse INT DEFAULT 0 NOT NULL ," + 
					"Feiertag INT(2) NOT NULL ," + 
					"Datum CHAR(12) DEFAULT '0000' NOT NULL ," +
					"UseIt CHAR(1)  DEFAULT 'F' NOT NULL ," +
					"Holiday CHAR(30) DEFAULT '' NOT NULL," +
					"Description CHAR(40) DEFAULT '' NOT NULL ," +
					"HolidayPlanId TINYINT ," +					
					"PRIMARY KEY (Adresse,Feiertag)" +
					" )");
			for (int i = 0; i < 16; i++){
				sql.addBatch(stmt, " INSERT INTO FeiertageTemp( " + param + ") SELECT " + param + " FROM Feiertage WHERE Adresse = " + defaultDoorAdr + " AND Feiertag = " + i);			
			}						
			
			sql.addBatch(stmt, "UPDATE FeiertageTemp SET Adresse = " + newEntry);	
			for (int i = 0; i < 16; i++){
				sql.addBatch(stmt, "REPLACE INTO Feiertage( " + param + ") SELECT " + param + " FROM FeiertageTemp WHERE Feiertag = " + i);
			}
			sql.addBatch(stmt, "DROP TABLE FeiertageTemp");
		}catch(Exception e){
			error.setError(e, true);			
		}							
	}	
	
	/**
	 * Queues seven Zeitzonen rows for newEntry, Tag 1 to 7, with only the key set, so the other
	 * columns take their defaults; newEntry 17 gives "REPLACE INTO Zeitzonen (Adresse,Tag) VALUES
	 * (17,1)" for the first day.
	 */
	private void newZeitzonen(){
		try{		
			for(int i = 1; i < 8; i++) {
				sb.delete(0, sb.length());
				sb.append("REPLACE INTO Zeitzonen (Adresse,Tag) VALUES (");
				sb.append(newEntry + "," + i + ")");
				sql.addBatch(stmt, sb.toString());
			}
		}catch(Exception e){
			error.setError(e, true);
		}
	}
	
	/**
	 * Same as newZeitzonen for VacationTimeZone, Tag 1 to 7.
	 */
	private void newVacationTZ(){
		try{		
			for(int i = 1; i < 8; i++) {
				sb.delete(0, sb.length());
				sb.append("REPLACE INTO VacationTimeZone (Adresse,Tag) VALUES (");
				sb.append(newEntry + "," + i + ")");
				sql.addBatch(stmt, sb.toString());
			}
		}catch(Exception e){
			error.setError(e, true);
		}
	}
		
	/**
	 * Queues sixteen holiday rows, Feiertag 0 to 15, with only the key columns set.
	 */
	private void newFeiertage(){
		try {
			for(int i = 0; i < 16; i++) {
				sb.delete(0, sb.length());
				sb.append("REPLACE INTO Feiertage (Adresse, Feiertag) VALUES (");
				sb.append(newEntry +","+i+")");
				
				sql.addBatch(stmt, sb.toString());
			}
		}catch(Exception e){
			error.setError(e, true);
		}
	}	
	
	/**
	 * Column definition for the temporary gui_map_components table used by copyGuiMapComponents;
	 * GUIMapCompID is the auto-increment primary key.
	 */
	private String components = "GUIMapCompID int(11) NOT NULL auto_increment," +
	" Adresse int(11) NOT NULL default '0'," +
	" DeviceTypeID varchar(11) NOT NULL default '0'," +
	" CompID int(11) NOT NULL default '0',"+
	"CompTypeID int(11) NOT NULL default '0',"+
	"ComponentName varchar(255) NOT NULL default '',"+
	"Nr int(11) NOT NULL default '0',"+
	"Input1Name varchar(20) default NULL,"+
	"Input2Name varchar(20) default NULL,"+
	"Input3Name varchar(20) default NULL,"+
	"Input4Name varchar(20) default NULL,"+
	"Input5Name varchar(20) default NULL,"+
	"Input6Name varchar(20) default NULL,"+
	"OutputLogic1 varchar(20) default NULL,"+
	"OutputLogic2 varchar(20) default NULL,"+
	"Inputs int(11) unsigned NOT NULL default '0',"+
	"Output1Name varchar(20) default NULL,"+
	"Output2Name varchar(20) default NULL,"+
	"Output3Name varchar(20) default NULL,"+
	"Output4Name varchar(20) default NULL,"+
	"Output5Name varchar(20) default NULL,"+
	"Output6Name varchar(20) default NULL,"+
	"PosX int(11) NOT NULL default '0',"+
	"PosY int(11) NOT NULL default '0',"+
	"Width int(11) NOT NULL default '0',"+
	"Height int(11) NOT NULL default '0',"+
	"ConnectorPosition varchar(255) NOT NULL default '',"+
	"Output_NOT varchar(20) default NULL,"+
	"Output_SIG varchar(20) default NULL,"+
	"Output_OUT varchar(20) default NULL,"+
	"Output_Merker varchar(20) default NULL,"+
	"E1_IF_Error_0 varchar(20) default NULL,"+
	"E1_IF_Error_1 varchar(20) default NULL,"+
	"E1_RISING_EDGE varchar(20) default NULL,"+
	"E1_FALLING_EDGE varchar(20) default NULL,"+
	"E1_TOGGEL varchar(20) default NULL,"+
	"E1_STRETCH varchar(20) default NULL,"+
	"E1_spBLINK varchar(20) default NULL,"+
	"E1_cboBlink varchar(20) default NULL,"+
	"E1_NOT varchar(20) default NULL,"+
	"E1_0 varchar(20) default NULL,"+
	"E1_1 varchar(20) default NULL,"+
	"E1_DELAY varchar(20) default NULL,"+
	"E1_EXTEND varchar(20) default NULL,"+
	"chkE1_DELAY varchar(20) default NULL,"+
	"chkE1_EXTEND varchar(20) default NULL,"+
	"chkE1_STRETCH varchar(20) default NULL,"+
	"chkE1_BLINK varchar(20) default NULL,"+
	"E2_IF_Error_0 varchar(20) default NULL,"+
	"E2_IF_Error_1 varchar(20) default NULL,"+
	"E2_RISING_EDGE varchar(20) default NULL,"+
	"E2_FALLING_EDGE varchar(20) default NULL,"+
	"E2_TOGGEL varchar(20) default NULL,"+
	"E2_STRETCH varchar(20) default NULL,"+
	"E2_spBLINK varchar(20) default NULL,"+
	"E2_cboBlink varchar(20) default NULL,"+
	"E2_NOT varchar(20) default NULL,"+
	"E2_0 varchar(20) default NULL,"+
	"E2_1 varchar(20) default NULL,"+
	"E2_DELAY varchar(20) default NULL,"+
	"E2_EXTEND varchar(20) default NULL,"+
	"chkE2_DELAY varchar(20) default NULL,"+
	"chkE2_EXTEND varchar(20) default NULL,"+
	"chkE2_STRETCH varchar(20) default NULL,"+
	"chkE2_BLINK varchar(20) default NULL,"+
	"E3_IF_Error_0 varchar(20) default NULL,"+
	"E3_IF_Error_1 varchar(20) default NULL,"+
	"E3_RISING_EDGE varchar(20) default NULL,"+
	"E3_FALLING_EDGE varchar(20) default NULL,"+
	"E3_TOGGEL varchar(20) default NULL,"+
	"E3_STRETCH varchar(20) default NULL,"+
	"E3_spBLINK varchar(20) default NULL,"+
	"E3_cboBlink varchar(20) default NULL,"+
	"E3_NOT varchar(20) default NULL,"+
	"E3_0 varchar(20) default NULL,"+
	"E3_1 varchar(20) default NULL,"+
	"E3_DELAY varchar(20) default NULL,"+
	"E3_EXTEND varchar(20) default NULL,"+
	"chkE3_DELAY varchar(20) default NULL,"+
	"chkE3_EXTEND varchar(20) default NULL,"+
	"chkE3_STRETCH varchar(20) default NULL,"+
	"chkE3_BLINK varchar(20) default NULL,"+
	"E4_IF_Error_0 varchar(20) default NULL,"+
	"E4_IF_Error_1 varchar(20) default NULL,"+
	"E4_RISING_EDGE varchar(20) default NULL,"+
	"E4_FALLING_EDGE varchar(20) default NULL,"+
	"E4_TOGGEL varchar(20) default NULL,"+
	"E4_STRETCH varchar(20) default NULL,"+
	"E4_spBLINK varchar(20) default NULL,"+
	"E4_cboBlink varchar(20) default NULL,"+
	"E4_NOT varchar(20) default NULL,"+
	"E4_0 varchar(20) default NULL,"+
	"E4_1 varchar(20) default NULL,"+
	"E4_DELAY varchar(20) default NULL,"+
	"E4_EXTEND varchar(20) default NULL,"+
	"chkE4_DELAY varchar(20) default NULL,"+
	"chkE4_EXTEND varchar(20) default NULL,"+
	"chkE4_STRETCH varchar(20) default NULL,"+
	"chkE4_BLINK varchar(20) default NULL,"+
	"SignalCounter double default NULL,"+
	"MerkerID int(10) unsigned default NULL,"+
	"Merker_Ausgang varchar(20) default NULL,"+
	"Merker_Eingang varchar(20) default NULL,"+
	"PRIMARY KEY  (GUIMapCompID)";
	
	/**
	 * Column definition for the temporary gui_map_connections table used by copyGuiMapConnections,
	 * keyed by the auto-increment GUIMapConnID.
	 */
	private String connectors =  " GUIMapConnID int(11) NOT NULL auto_increment," +
	"  Adresse int(11) NOT NULL default '0'," +
	"  SourceCompID int(11) NOT NULL default '0'," +
	"  SourceConnectorName varchar(255) NOT NULL default ''," +
	"  TargetCompID int(11) NOT NULL default '0'," +
	"  TargetConnectorName varchar(255) NOT NULL default ''," +
	"  Points text NOT NULL," +
	"  ConnectionType varchar(10) NOT NULL default '', " +
	"  ReferenceNr int(11) NOT NULL default 0," +
	"  PRIMARY KEY  (GUIMapConnID)";

}
