/*
 * Runs a background thread that visits a list of door devices one at a time and moves each through
 * a firmware update state machine whose status is stored on the device object. The steps are:
 * choose and confirm a TFU file, send a start command, stream the file in indexed blocks, then
 * flash, abort or reset as the status demands. Each step queues a telegram in the database and
 * keeps it on the door, and later visits poll for its answer, so a door advances over several
 * visits. NACK rows in response_datatransfer for the door's address decide whether a block is
 * resent, the next one is sent or the door fails. The door table is refreshed after status
 * changes, and a modal dialog parses the TFU header so the user can accept or reject a file.
 */
package com.dalrato.tmssoft.panel.dialogs;

import GUI.Globals;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.layout.data.DoorTable;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.DateTimeTool;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Telegram;
import com.dalrato.tmssoft.tool.Tools;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Only one door is handled per loop pass. The fields telegram, tfu, sendPoiter and sendIndex are
 * shared by all doors, so each watch and send method first reloads telegram from the door it is
 * given before polling.
 */
public class FirmwareUpdater extends Thread {

	/**
	 * Telegram currently being watched. It is set from the door at the start of each watch or send
	 * method, so getTelegramAnswer polls the right one.
	 */
	private Telegram telegram;
	/**
	 * Counts the doors found finished or aborted since index 0 of the current sweep. It is reset
	 * when the index wraps, so reaching m_doors.size() means every door was counted within one
	 * full pass.
	 */
	private int countAbord = 0;
	/**
	 * Both must be true for the broadcast branch in run. In that branch blocks come from the
	 * shared tfu cursor instead of each door's own pointer.
	 */
	private boolean allDoorsStarted = false;
	private boolean broadcastSend = false;

	/**
	 * Bytes of the most recently chosen TFU file. The header dialog, getTfu2Send and makeHexData
	 * all read from it, and getTfuDatei hands it to the door.
	 */
	private byte[] tfu;
	/**
	 * Broadcast cursor into tfu, plus the block number sent with it. -1 means no file is accepted,
	 * getTfuDatei sets both to 0 on acceptance, and getTfu2Send advances them.
	 */
	private int sendPoiter = -1;
	private int sendIndex = -1;

	/**
	 * Payload bytes per block. These defaults stay when the INI values cannot be parsed. SCU and
	 * SCMC20 doors share the SCU size; ES2020 doors use the other one.
	 */
	private int blockLength_SCU = 15;
	private int blockLength_ES2020 = 60;

	private ArrayList<DoorDeviceAddress> m_doors;
	/**
	 * Instance used for send-table cleanup, answer polling and telegram inserts; the static
	 * FastSQL calls handle plain queries and updates.
	 */
	private FastSQL sql = new FastSQL();

	/**
	 * Loop flag for run, exposed by getRunning. Only the finished-or-aborted counting in run
	 * clears it.
	 */
	private boolean noReady = true;

	private DoorTable m_doorTable = null;

	/**
	 * Statement used for answer polling. It is taken at the start of run and released when the
	 * loop ends or fails.
	 */
	private Statement stmt = null;
	/**
	 * File last picked in findFirmwareFile; run resets it to null when it starts.
	 */
	private File file;

	// nur für die Firmware-Update-Endlosschleife
	private Update_Mistake_Counter umc = new Update_Mistake_Counter();

	/**
	 * Konstruktor
	 * 
	 * @param doors
	 * @param doorTable
	 */
	public FirmwareUpdater(ArrayList<DoorDeviceAddress> doors, DoorTable doorTable) {
		super();
		super.setName("FirmwareUpdate");
		m_doors = doors;
		m_doorTable = doorTable;
		try {
		// Both values are parsed in one try block. If the SCU entry parses as 20 but the ES2020
		// entry is not a number, blockLength_SCU becomes 20 while blockLength_ES2020 keeps its
		// default of 60, and only a log line records the failure.
		blockLength_SCU = Integer.parseInt(ReadIni.getEntryIni("SCU_blockLength"));
		blockLength_ES2020 = Integer.parseInt(ReadIni.getEntryIni("ES2020_blockLength"));
		ErrorMessage error = new ErrorMessage();
		error.setLog("blockLength_SCU eingelesen: " + blockLength_SCU);
		error.setLog("blockLength_ES2020 eingelesen: " + blockLength_ES2020);
		}
		catch(NumberFormatException e) {
			ErrorMessage error = new ErrorMessage();
			error.setLog("FirmwareUpdater(): blockLength -> NumberFormatException");
		}
	}

	@Override
	public void run() {

		// An empty list would make m_doors.get(0) fail, so the thread ends at once.
		if (m_doors.size() == 0) {
			return;
		}

		file = null;

		// The send pause is read once per run. A value that is not a number throws here, before
		// the try block, so the thread ends before any statement is taken.
		String wert = ReadIni.getEntryIni("FirmwareSendTime");
		int sleepTime = Integer.parseInt(wert);
		ErrorMessage error = new ErrorMessage();
		error.setLog("FirmwareSendTime eingelesen: " + sleepTime);
		int i = 0;

		stmt = FastSQL.getStatement();

		try {
			// Each pass handles one door: it evaluates the door's status, may send or poll a
			// telegram, then sleeps sleepTime and advances i. With 4 doors and 500 ms, a given
			// door is revisited about every 2 seconds plus the time the handlers take.
			while (noReady) {

				DoorDeviceAddress door = m_doors.get(i);
				// Doors without an initialized address are skipped, but each one still costs one
				// sleep.
				if (door.isAdrInitialized()) {

					if (door.isFirmwareUpdateStatus(door.FU_NOINIT)) {
						// Fresh door. The file chooser and header dialog run here and block this
						// thread. Afterwards the 27 counter and old NACK rows for the address are
						// cleared, so earlier attempts cannot trigger resends or errors.
						door.setFirmwareUpdateRunning(false);
						getTfuDatei(door);
						door.NACK_27_Counter =0;
						// alle NACK-Einträge der Adresse löschen
						FastSQL.executeUpdate("DELETE FROM response_datatransfer WHERE Adresse = "+door.getAddressInt());
					} else if (door.isFirmwareUpdateStatus(door.FU_RELOAD)) {
						// Same handling as FU_NOINIT, for a door that is to be loaded again.
						door.setFirmwareUpdateRunning(false);
						getTfuDatei(door);
						// alle NACK-Einträge der Adresse löschen
						FastSQL.executeUpdate("DELETE FROM response_datatransfer WHERE Adresse = "+door.getAddressInt());
						
						door.NACK_27_Counter =0;
					} else if (door.isFirmwareUpdateStatus(door.FU_INIT)) {
						// Sends or watches the start-download command. On ACK the door becomes
						// FU_STARTED, and the check further down picks that up in this same visit
						// to send the first block.
						door.setFirmwareUpdateRunning(false);
						watchStartDownloadCommando(door);
					} else if (door.isFirmwareUpdateStatus(door.FU_FLASH)) {
						// Sends or watches the flash command, then deletes the stored TFU copy and
						// clears its path in ausweisdatei. This happens on every visit in this
						// state, including the one that only queues the command.
						door.setFirmwareUpdateRunning(false);
						watchStartFlashenCommando(door);
						/*
						 *  Nach dem Flash-Befehl ist die Datei nicht mehr relevant und wird deshalb gelöscht.
						 */
						String tfu_file_path = FastSQL.getStringValue("SELECT TFUFile FROM ausweisdatei WHERE Adresse = "+door.getAddressInt());
						File tfu_file = new File(tfu_file_path);
						tfu_file.delete(); 

						tfu_file = null;
						FastSQL.executeUpdate("UPDATE ausweisdatei SET TFUFile = '' WHERE Adresse = "+door.getAddressInt());
					} else if (!door.isFirmwareUpdateStatus(door.FU_ERROR)
							&& !door.isFirmwareUpdateStatus(door.FU_LOADED)
							&& !door.isFirmwareUpdateStatus(door.FU_ENDE)
							&& !door.isFirmwareUpdateStatus(door.FU_NOT_STARTED)) {
						// An abort counts toward ending the loop only in the visit where
						// watchAbordCommando reports an ACK.
						if (door.isFirmwareUpdateStatus(door.FU_ABORD)) {
							door.setFirmwareUpdateRunning(false);
							boolean r = watchAbordCommando(door);
							if (r) {
								countAbord++;
								if (countAbord == m_doors.size()) {
									noReady = false;
								}
							}
						} else if (door.isFirmwareUpdateStatus(door.FU_RESET)) {
							// The reset command is queued or watched only while no countdown is
							// pending; a nonzero resetTime means the ACK has already arrived.
							if (door.getResetTime()==0) {
								watchResetCommando(door);
							}
							
							if (!door.isES2020()) {
								if (door.getResetTime()!=0) {
									// The countdown runs in visits, not wall time. With resetTime
									// 15000 and sleepTime 500, the door returns to FU_INIT with a
									// cleared telegram after 30 visits, each a full sweep apart,
									// so the start command is sent anew.
									int resetTime = door.getResetTime();
									resetTime -= sleepTime;
									if (resetTime <= 0) {
										door.setFirmwareUpdateTlg(null);
										door.setFirmwareUpdateStatus(door.FU_INIT, true);
										m_doorTable.startUpdateOnlyFirmwareTransfer();
										resetTime = 0;
									}
									door.setResetTime(resetTime);
								}
							}
						}
					} else {
						// The door is in FU_ERROR, FU_LOADED, FU_ENDE or FU_NOT_STARTED and counts as finished.
						// When every door reaches this point within one sweep, the loop ends.
						door.setFirmwareUpdateRunning(false);
						countAbord++;
						if (countAbord == m_doors.size()) {
							noReady = false;
						}
						
						// Only the successful end states remove the stored copy; FU_ERROR and
						// FU_NOT_STARTED keep it.
						if (door.isFirmwareUpdateStatus(door.FU_LOADED) || door.isFirmwareUpdateStatus(door.FU_ENDE) ) {
							/*
							 *  Nach erfolgreicher Übertragung (FU_LOADED) oder erfolgreichem Flashen (FU_ENDE)
							 *  ist die Datei nicht mehr relevant und wird deshalb gelöscht.
							 */
						   String tfu_file_path = FastSQL.getStringValue("SELECT TFUFile FROM ausweisdatei WHERE Adresse = "+door.getAddressInt());
						   File tfu_file = new File(tfu_file_path);
						   tfu_file.delete(); 
						   
						   tfu_file = null;
						   FastSQL.executeUpdate("UPDATE ausweisdatei SET TFUFile = '' WHERE Adresse = "+door.getAddressInt());
						}
					}
					
					// The broadcast branch replaces the per-door FU_STARTED sending below rather
					// than adding to it. A door of none of the listed types gets an empty block,
					// which sendBroadcastFirmwareBlock ignores.
					if (allDoorsStarted && broadcastSend) {
						String data = "";
						if (door.isES2020()) {
							data = getTfu2Send(blockLength_ES2020);
						} else if (door.istScu()|| door.istScmc20()) {
							data = getTfu2Send(blockLength_SCU);
						}
						
						sendBroadcastFirmwareBlock(door, data);
					} else if (door.isFirmwareUpdateStatus(door.FU_STARTED)) {
						door.setFirmwareUpdateRunning(true);
						if (door.isES2020()) {
							sendFirmware_ES2020(door);
						} else if (door.istScu() ) {
							sendFirmware_SCU(door);
						} else if (door.istScmc20()) {
							sendFirmware_SCU(door);
						}
					}
				}

				try {
					// An interrupt only prints a trace, and the loop carries on.
					sleep(sleepTime);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				// Wrapping to 0 also restarts the finished count, so doors counted in a previous
				// sweep do not carry over.
				i++;
				if (i >= m_doors.size()) {
					i = 0;
					countAbord = 0;
				}
			}
		} catch (Exception e) {
			// Any exception ends the update loop for all doors. An exception without a message is
			// reported with a fixed placeholder text.
			String text = "Nullpoiner";
			if (e != null && e.getMessage() != null) {
				text = e.getMessage().toString();
			}
			error.setError(text, true);
			error.setLog(text);
		}

		// Reached both after the loop ends normally and after an exception.
		FastSQL.releaseStatement(stmt);
	}// end run

	/**
	 * Lets the user pick a file and shows its parsed header. On confirmation it gives the bytes to
	 * the door, resets the door's block pointer and telegram, and moves it to FU_INIT. It then
	 * stores a per-address copy of the file, whose path is kept in ausweisdatei.TFUFile for later
	 * deletion.
	 */
	private void getTfuDatei(DoorDeviceAddress door) {

		file = findFirmwareFile();

		if (file != null) {
			tfu = readTfufile(file);

			// The dialog is modal, so setVisible(true) blocks this thread until apply, cancel or
			// Escape hides it.
			ParameterDialog pDialog = new ParameterDialog(this, door);
			pDialog.setVisible(true);
			// Cancel, Escape or closing the window leaves apply false, so the door goes to
			// FU_NOT_STARTED and the broadcast cursor is switched off.
			if (!pDialog.isApply() || tfu == null) {
				door.setFirmwareUpdateStatus(door.FU_NOT_STARTED, true);
				sendPoiter = -1;
				sendIndex = -1;
				m_doorTable.startUpdateOnlyFirmwareTransfer();
				return;
			} else {
				// The broadcast cursor restarts at the first block of the new file.
				sendPoiter = 0;
				sendIndex = 0;

				door.setTfu(tfu);
				door.resetTfuPoiter();
				door.setFirmwareUpdateTlg(null);
				door.setFirmwareUpdateStatus(door.FU_INIT, true);
				m_doorTable.startUpdateOnlyFirmwareTransfer();
				pDialog.setVisible(false);

				// Arbeitsverzeichniss erstellen und die Datei kopieren
				// BackupPath
				String where = ReadIni.getEntryIni("BackupPath");
				where = where + "TFUFile" + "/";

				// mkdir creates only the last folder, so BackupPath itself must already exist. A
				// failed copy is only printed, and the path is stored anyway.
				File backupOrdner = new File(where);
				if (!backupOrdner.exists()) {
					backupOrdner.mkdir();
				}

				// The address prefix keeps copies for different doors apart: address 12 and file
				// fw.tfu give 12_fw.tfu in the TFUFile folder.
				File tfuFile = new File(where + door.getAddressInt() + "_" + file.getName());

				// Datei kopieren
				try {
					Files.copy(file.toPath(), tfuFile.toPath(),
							StandardCopyOption.REPLACE_EXISTING);

				} catch (IOException e) {
					e.printStackTrace();
				}

				// Pfad der Datei in der ausweisdatei einspeichern
				String fullpath = where + door.getAddressInt() + "_" + file.getName();
				// Single quotes are doubled, so a file name such as o'k.tfu stays inside the SQL
				// string literal.
				String sql = "UPDATE ausweisdatei SET TFUFile = '" + fullpath.replace("'", "''") + "' WHERE Adresse = " + door.getAddressInt();
				FastSQL.executeUpdate(sql);

			}
		} else {
			// Cancelling the chooser or picking something that is not a file ends in FU_ERROR, not
			// FU_NOT_STARTED.
			door.setFirmwareUpdateStatus(door.FU_ERROR, true);
			m_doorTable.startUpdateOnlyFirmwareTransfer();
		}
	}

	/**
	 * Uses the pattern shared with the flash, abort and reset watchers. With no telegram on the
	 * door, the command is queued with frame type 86. Once answered, the answer decides the next
	 * status. Otherwise the answer is polled again.
	 */
	private void watchStartDownloadCommando(DoorDeviceAddress p_door) {

		int ft = 0;
		String data;
		// Sende Start Download Befehl
		telegram = p_door.getFirmwareUpdateTlg();
		if (telegram == null) {
			data = getComandStartFirmwareUpdate(p_door);
			ft = 86;
			makeTlg(p_door, data, ft);
		} else if (telegram.isAnswer()) {

			// Cleanup happens before the answer is judged, so every outcome removes the send-table
			// row and the door's error counter.
			sql.cleanSendTable(p_door.getSendTabelle(), telegram.getLfNr());
			umc.clear(p_door.getAddressInt());

			// Clearing the telegram lets the sendFirmware methods queue the first block, since
			// they treat a null telegram as the start of the transfer.
			if (telegram.isAck()) {
				p_door.setFirmwareUpdateStatus(p_door.FU_STARTED, true);
				p_door.setFirmwareUpdateTlg(null);

				m_doorTable.startUpdateOnlyFirmwareTransfer();
			} else if (telegram.isNack()) {
				// A NACK that is also a timeout fails the door without asking the user and rewinds
				// its block pointer.
				if (telegram.isTimeOut()) {
					ErrorMessage error = new ErrorMessage();
					String text = ReadIni.getText(8758);
					error.setError(text, true);
					error.setLog(text);

					p_door.setFirmwareUpdateStatus(p_door.FU_ERROR, true);

					m_doorTable.startUpdateOnlyFirmwareTransfer();
					p_door.resetTfuPoiter();
					return;
					
				} else {
					// Other NACKs show the device's error text and ask the user. The first option
					// sends the door to FU_RESET; the default second option, or closing the
					// dialog, sends it to FU_NOT_STARTED.
					p_door.setFirmwareUpdateStatus(p_door.FU_ERROR, true);

					String text = telegram.getAnswerObj().errorNrToMessage(
							p_door.getGK());
					
					text = text + "<br><br><br>"
							+ ReadIni.getText(6057);

					Object[] options = { ReadIni.getText(6),

					ReadIni.getText(8) };

					int n = JOptionPane.showOptionDialog(JOptionPane.getRootFrame(), text,
							ReadIni.getText(8724), JOptionPane.YES_NO_OPTION,
							JOptionPane.QUESTION_MESSAGE, null, options,
							options[1]);

					if (n == 0) {
						p_door.setFirmwareUpdateTlg(null);
						p_door.setFirmwareUpdateStatus(p_door.FU_RESET, true);
					} else {
						p_door.setFirmwareUpdateTlg(null);
						p_door.setFirmwareUpdateStatus(p_door.FU_NOT_STARTED, true);
					}

					m_doorTable.startUpdateOnlyFirmwareTransfer();
				}
			} else if (telegram.isTimeOut()) {
				// A timeout without a NACK fails the door with the answer object's error text.
				ErrorMessage error = new ErrorMessage();
				String text = telegram.getAnswerObj().errorNrToMessage(p_door.getGK());
				error.setError(text, true);

				p_door.setFirmwareUpdateStatus(p_door.FU_ERROR, true);
				m_doorTable.startUpdateOnlyFirmwareTransfer();
			}

		} else {
			// No answer yet: poll the database with the shared statement. The status is unchanged,
			// so the next visit checks again.
			getTelegramAnswer();
		}
	}

	/**
	 * Unlike the other watchers, success is read from the raw answer text in the send table rather
	 * than from the ACK flag. This happens after a one-second pause that also holds up every other
	 * door.
	 */
	private void watchStartFlashenCommando(DoorDeviceAddress p_door) {

		int ft = 0;
		String data;
		// Sende Flash Befehl
		telegram = p_door.getFirmwareUpdateTlg();
		if (telegram == null) {
			data = getCommandFlashFirmware(p_door);
			ft = 86;
			makeTlg(p_door, data, ft);
		} else if (telegram.isAnswer()) {

			try {
				Thread.sleep(1000); //1 Sek Pause
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			
			// als nächtes Antwort auslesen und entsprechend reagieren.
			// Timeout muss noch berücksichtigt werden

	              String query = "";
	              
	               // ES2020 answers are looked up in the send table and all other devices in
	               // e_send, by the telegram's running number.
	               if (p_door.isES2020()) {
	                           query = String.format("SELECT Antwort FROM %s WHERE LFNr = %s", "send", telegram.getLfNr());
	               }
	               else
	                           query = String.format("SELECT Antwort FROM %s WHERE LFNr = %s", "e_send", telegram.getLfNr());
	                              ResultSet rs;
	              try {
	            	  
	            	  rs = FastSQL.getResultSet(query);
	            	  
			                              if(rs.next()) {
			                                      String Antwort="";
			                                      Antwort=rs.getString("Antwort").trim();
			                                      // The answer is a space-separated list of hex
			                                      // tokens. Token 9, the tenth, holds the reply type;
			                                      // for the 4E reply, tokens 12 and 13 hold the
			                                      // two-byte error code.
			                                      String HEX[]=Antwort.split(" ");
			
			                                      if( HEX.length>=10) {
			                                              // Reply 51 marks the door FU_ENDE and shows a
			                                              // device-specific success message. A reply other
			                                              // than 51 or 4E leaves the status unchanged.
			                                              if(HEX[9].contentEquals("51")){
			                                                      p_door.setFirmwareUpdateStatus(p_door.FU_ENDE, true);
			                                                      m_doorTable.startUpdateOnlyFirmwareTransfer();
			                                                      
			                                                      if(p_door.isES2020())
			                                                              JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), ReadIni.getText(8754), ReadIni.getText(8753), JOptionPane.INFORMATION_MESSAGE);
			                                                      else if(p_door.istScu())
			                                                              JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), ReadIni.getText(9263), ReadIni.getText(8753), JOptionPane.INFORMATION_MESSAGE);
			                                                      else if(p_door.istScmc20())
			                                                              JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), ReadIni.getText(9266), ReadIni.getText(8753), JOptionPane.INFORMATION_MESSAGE);
			                                              }
			                                              else if(HEX[9].contentEquals("4E")){ 
			                                                      // <GKZ><4E><LEN><ORIGCOM> <ERRORCODE> <CHECKSUM>
			                                                      if( HEX.length>=14 ) {
			                                                              // Each listed code selects its own error text, but
			                                                              // 00 19 and any unlisted code share one text. Every
			                                                              // path here sets FU_ERROR.
			                                                              if ((HEX[12]+" "+HEX[13]).equals("00 10") ) {
			                                                                      p_door.setFirmwareUpdateStatus(p_door.FU_ERROR, true);
			                                                                      ErrorMessage error = new ErrorMessage();
			                                                                      error.setError(ReadIni.getText(8755), true);
			                                                              }
			                                                              else if ((HEX[12]+" "+HEX[13]).equals("00 25") ) {
			                                                                      p_door.setFirmwareUpdateStatus(p_door.FU_ERROR, true);
			                                                                      ErrorMessage error = new ErrorMessage();
			                                                                      error.setError(ReadIni.getText(8732), true);
			                                                              }	
			                                                              else if ((HEX[12]+" "+HEX[13]).equals("00 1B") ) {
			                                                                      p_door.setFirmwareUpdateStatus(p_door.FU_ERROR, true);
			                                                                      ErrorMessage error = new ErrorMessage();
			                                                                      error.setError(ReadIni.getText(8756), true);
			                                                              }
			                                                              else if ((HEX[12]+" "+HEX[13]).equals("00 19") ) {
			                                                                      p_door.setFirmwareUpdateStatus(p_door.FU_ERROR, true);
			                                                                      ErrorMessage error = new ErrorMessage();
			                                                                      error.setError(ReadIni.getText(9279), true);
			                                                              }
			                                                              else
			                                                              {
			                                                                      p_door.setFirmwareUpdateStatus(p_door.FU_ERROR, true);
			                                                                      ErrorMessage error = new ErrorMessage();
			                                                                      error.setError(ReadIni.getText(9279), true);
			                                                              }
			                                                      }
			                                                      else
			                                                      {
			                                                              // A 4E reply with fewer than 14 tokens carries no
			                                                              // error code, so it gets the generic failure text.
			                                                              p_door.setFirmwareUpdateStatus(p_door.FU_ERROR, true);
			                                                              ErrorMessage error = new ErrorMessage();
			                                                              error.setError(ReadIni.getText(9342), true);
			                                                      }
			                                                      m_doorTable.startUpdateOnlyFirmwareTransfer();
			                                              }
			                                      }
			                                      else
			                                      {
			                                              // With fewer than 10 tokens the reply type cannot be
			                                              // read, which also counts as a failed flash.
			                                              p_door.setFirmwareUpdateStatus(p_door.FU_ERROR, true);
			                                              ErrorMessage error = new ErrorMessage();
			                                              error.setError(ReadIni.getText(9342), true);
			                                              m_doorTable.startUpdateOnlyFirmwareTransfer();
			                                      }
			                              }
			                              else
			                              {                    
			                                      // No row for the running number also fails the
			                                      // flash.
			                                      p_door.setFirmwareUpdateStatus(p_door.FU_ERROR, true);
			                                      ErrorMessage error = new ErrorMessage();
			                                      error.setError(ReadIni.getText(9342), true);
			                                      m_doorTable.startUpdateOnlyFirmwareTransfer();
			                              }
			                              
			                              if (rs != null) {
			                                  FastSQL.releaseStatement(rs);
			                              }
			                      }
			                      catch (SQLException e)
			                      { 
			                              // A database error fails the door, and execution
			                              // continues with the cleanup below.
			                              p_door.setFirmwareUpdateStatus(p_door.FU_ERROR, true);
			                              ErrorMessage error = new ErrorMessage();
			                              error.setError(e.getMessage(), true);
			                      }

			
			
			// Runs for every outcome above, so the answered telegram's row is removed and the
			// door's error counter cleared.
			sql.cleanSendTable(p_door.getSendTabelle(), telegram.getLfNr());
			umc.clear(p_door.getAddressInt());

			m_doorTable.startUpdateOnlyFirmwareTransfer();
		} else {
			System.out.println("getTelegramAnswer");

			getTelegramAnswer();
		}
	}

	/**
	 * Returns true only in the visit where the abort is acknowledged; run uses that to count the
	 * door as finished.
	 */
	private boolean watchAbordCommando(DoorDeviceAddress p_door) {

		int ft = 0;
		String data;
		boolean r = false;

		telegram = p_door.getFirmwareUpdateTlg();
		if (telegram == null) {
			data = getCommandAbordFirmwareUpdate(p_door);
			ft = 86;
			makeTlg(p_door, data, ft);
		} else if (telegram.isAnswer()) {

			sql.cleanSendTable(p_door.getSendTabelle(), telegram.getLfNr());
			umc.clear(p_door.getAddressInt());

			// An ACK keeps the door in FU_ABORD and leaves its telegram in place.
			if (telegram.isAck()) {
				p_door.setFirmwareUpdateStatus(p_door.FU_ABORD, true);
				r = true;
			} else if (telegram.isNack() || telegram.isTimeOut()) {
				// NACK and timeout both fail the door with the answer object's error text.
				p_door.setFirmwareUpdateStatus(p_door.FU_ERROR, true);

				ErrorMessage error = new ErrorMessage();
				error.setError(telegram.getAnswerObj().errorNrToMessage(p_door.getGK()), true);
				p_door.setFirmwareUpdateStatus(p_door.FU_ERROR, true);
			}

			m_doorTable.startUpdateOnlyFirmwareTransfer();
		} else {
			getTelegramAnswer();
		}

		return r;
	}

	/**
	 * Queues a reset command that depends on the device type. On ACK, an ES2020 door asks the user
	 * at once whether to restart the update. Other doors keep FU_RESET and get a 15-second
	 * countdown that run decrements.
	 */
	private boolean watchResetCommando(DoorDeviceAddress p_door) {

		int ft = 0;
		String data;
		boolean ret = false;

		telegram = p_door.getFirmwareUpdateTlg();
		if (telegram == null) {

			data = "";
			// ES2020 doors take a two-byte command; other devices take a three-byte one.
			if (p_door.isES2020()) {
				data = " 00 11";
			} else {
				data = " 00 00 20";
			}
			ft = 86;
			makeTlg(p_door, data, ft);

			// The table is refreshed right after queuing so the pending reset shows up.
			m_doorTable.startUpdateOnlyFirmwareTransfer();
			
		} else if (telegram.isAnswer()) {

			sql.cleanSendTable(p_door.getSendTabelle(), telegram.getLfNr());
			umc.clear(p_door.getAddressInt());

			if (telegram.isAck()) {
				ret = true;		    	
		    	// A nonzero resetTime stops run from calling this method again while the countdown
		    	// runs.
		    	p_door.setResetTime(15000);
		    	telegram.getAnswerObj().setAnswer(false);
				// ES2020 doors skip the countdown: resetTime goes back to 0. The first option
				// restarts from FU_INIT; the second option, or closing the dialog, leaves
				// FU_NOT_STARTED.
				if (p_door.isES2020()) {
					p_door.setResetTime(0);

					Object[] options = { ReadIni.getText(6),
							ReadIni.getText(8) };

					int n = JOptionPane.showOptionDialog(JOptionPane.getRootFrame(),
							ReadIni.getText(8725), ReadIni.getText(8724),
							JOptionPane.YES_NO_OPTION,
							JOptionPane.QUESTION_MESSAGE, null, options,
							options[1]);

					if (n == 0) {										
						p_door.setFirmwareUpdateTlg(null);
						p_door.setFirmwareUpdateStatus(p_door.FU_INIT, true);								
					} else {						
						p_door.setFirmwareUpdateTlg(null);
						p_door.setFirmwareUpdateStatus(p_door.FU_NOT_STARTED, true);
					}

				}

			} else if (telegram.isNack()) {
				// A NACK fails the door with the telegram's own error text. A timeout without a
				// NACK changes nothing in this method.
				ErrorMessage error = new ErrorMessage();
				String text = telegram.getErrorMessage();
				error.setError(text, true);
				p_door.setFirmwareUpdateStatus(p_door.FU_ERROR, true);
			}

			m_doorTable.startUpdateOnlyFirmwareTransfer();
		} else {
			getTelegramAnswer();
		}

		return ret;
	}

	/**
	 * Sends the file to an SCU or SCMC20 door block by block, from the door's own pointer. Each
	 * answered block is judged by the NACK rows stored for the address, checked in the fixed order
	 * 25, 27, 04, 1A, so a fatal NACK wins over a resend request.
	 */
	private void sendFirmware_SCU(DoorDeviceAddress p_door) {

		try {

			telegram = p_door.getFirmwareUpdateTlg();

			// No telegram means this is the first block after FU_STARTED.
			if (telegram == null) {
				String data = p_door.getTfu2Send(blockLength_SCU);

				sendFirmwareBlock(p_door, data);
			} else if (telegram.isAnswer()) {

				// The answered block's row is removed before NACKs are read. The door's error
				// counter is not cleared here, so 1A requests accumulate across blocks.
				sql.cleanSendTable(p_door.getSendTabelle(), telegram.getLfNr());
				
				String Telegramm1A = "";
				String Telegramm25 = "";
				String Telegramm27 = "";
				String Telegramm04 = "";
				
				String query = "SELECT * FROM response_datatransfer WHERE Adresse = " + p_door.getAddressInt();
				ResultSet rs = FastSQL.getResultSet(query);
				// Rows are grouped by NACK type. When several rows share a type, the last one read
				// wins; unknown types are ignored.
				while (rs.next()) {
					if (rs.getString("Nack_Typ").equals("1A")) {
						Telegramm1A = rs.getString("Telegramm");
					} else if (rs.getString("Nack_Typ").equals("25")) {
						Telegramm25 = rs.getString("Telegramm");
					} else if (rs.getString("Nack_Typ").equals("27")) {
						Telegramm27 = rs.getString("Telegramm");
					} else if (rs.getString("Nack_Typ").equals("04")) {
						Telegramm04 = rs.getString("Telegramm");
					}
				}
				if (rs != null) {
					FastSQL.releaseStatement(rs);
				}

				// NACK 25 fails the update at once and rewinds the door's pointer. Its rows are
				// deleted only when the door next passes FU_NOINIT or FU_RELOAD.
				if (!Telegramm25.isEmpty()) {

					System.out.println("NACK in FW-Übertragung gefunden: 00 25, Adresse = " + p_door.getAddressInt());
					String text = ReadIni.getText(8732);
					ErrorMessage error = new ErrorMessage();
					error.setError(text, true);
					error.setLog(text);

					p_door.setFirmwareUpdateStatus(p_door.FU_ERROR, true);
					p_door.resetTfuPoiter();
					m_doorTable.startUpdateOnlyFirmwareTransfer();
					return;
				}

				// NACK 27 is tolerated: its rows are deleted and counted, and only the 21st
				// occurrence fails the door. Below that, processing continues with the checks that
				// follow.
				if (!Telegramm27.isEmpty()) {
					System.out.println("NACK in FW-Übertragung gefunden: 00 27, Adresse = " + p_door.getAddressInt());
					FastSQL.executeUpdate("DELETE FROM response_datatransfer WHERE Nack_Typ = '27' AND Adresse = " + p_door.getAddressInt());
					p_door.NACK_27_Counter++;

					if(p_door.NACK_27_Counter > 20){
						String text = ReadIni.getText(9261);
						ErrorMessage error = new ErrorMessage();
						error.setError(text, true);
						error.setLog(text);
	
						p_door.setFirmwareUpdateStatus(p_door.FU_ERROR, true);
						p_door.resetTfuPoiter();
						m_doorTable.startUpdateOnlyFirmwareTransfer();
						return;
					}
				}
				
				// NACK 04 fails the door on its first occurrence, after its rows are deleted.
				if (!Telegramm04.isEmpty()) {
					System.out.println("NACK in FW-Übertragung gefunden: 00 04, Adresse = " + p_door.getAddressInt());
					FastSQL.executeUpdate("DELETE FROM response_datatransfer WHERE Nack_Typ = '04' AND Adresse = " + p_door.getAddressInt());
					String text = ReadIni.getText(9265);
					ErrorMessage error = new ErrorMessage();
					error.setError(text, true);
					error.setLog(text);

					p_door.setFirmwareUpdateStatus(p_door.FU_ERROR, true);
					p_door.resetTfuPoiter();
					m_doorTable.startUpdateOnlyFirmwareTransfer();
					return;
				}

				// NACK 1A asks for a block again. Tokens 14 and 15 of the stored telegram carry
				// the index of the block to resend.
				if (!Telegramm1A.isEmpty()) {
					String nack[] = Telegramm1A.trim().split(" ");
					if (nack != null && nack.length >= 16) {
						// An index of FF FF fails the door outright and clears the error counter
						// and the 1A rows.
						if (nack[14].equals("FF") && nack[15].equals("FF")) {
							p_door.setFirmwareUpdateStatus(p_door.FU_ERROR, true);
							m_doorTable.startUpdateOnlyFirmwareTransfer();
							
							umc.clear(p_door.getAddressInt());
							ErrorMessage error = new ErrorMessage();
							String text = ReadIni.getText(9343);
							text += "\nNACK: 00 1A FF FF";
							error.setLog(text);
							FastSQL.executeUpdate("DELETE FROM response_datatransfer WHERE Nack_Typ = '1A' AND Adresse = " + p_door.getAddressInt());
							JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), ReadIni.getText(9343), ReadIni.getText(8753), JOptionPane.INFORMATION_MESSAGE);
							return;
						} else {
							// Every other index is recorded per address, so repeated resend
							// requests can be detected. The check below fails the door once the
							// counter reports too many.
							umc.add(p_door.getAddressInt(), (nack[14] + " " + nack[15]));
							if (Defines.DEBUG) {
								ErrorMessage error = new ErrorMessage();
								error.setLog("Firmware-Update-Endlosschleife: Adresse (" + p_door.getAddressInt() + ") + NACK (" + nack[14] + " " + nack[15] + ")");
								System.out.println("Firmware-Update-Endlosschleife: Adresse (" + p_door.getAddressInt() + ") + NACK (" + nack[14] + " " + nack[15] + ")");
							}
						}
					}
					if(umc.isNumberOfErrorsTooHigh(p_door.getAddressInt())){
						p_door.setFirmwareUpdateStatus(p_door.FU_ERROR, true);
						m_doorTable.startUpdateOnlyFirmwareTransfer();
						
						umc.clear(p_door.getAddressInt());
						ErrorMessage error = new ErrorMessage();
						String text = ReadIni.getText(9344);
						error.setLog(text);
						FastSQL.executeUpdate("DELETE FROM response_datatransfer WHERE Nack_Typ = '1A' AND Adresse = " + p_door.getAddressInt());
						JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), ReadIni.getText(9344), ReadIni.getText(8753), JOptionPane.INFORMATION_MESSAGE);
						return;
					}
					
					if (Defines.DEBUG) {
						System.out.println("NACK in FW-Übertragung gefunden: 00 1A, Adresse = " + p_door.getAddressInt());
						ErrorMessage error = new ErrorMessage();
						error.setLog("NACK in FW-Übertragung gefunden: 00 1A, Adresse = " + p_door.getAddressInt());
					}
					// The 1A rows are removed before resending, so the next answer is judged only
					// by new NACKs.
					FastSQL.executeUpdate("DELETE FROM response_datatransfer WHERE Nack_Typ = '1A' AND Adresse = " + p_door.getAddressInt());
					
					String data = "";
					int index = 0;

					// When the index is present, its two tokens are joined before conversion, e.g.
					// 00 and 2A become 002A, and the block is rebuilt from that index. Without it,
					// the door's pointer is moved back by three decTfuPoiter calls with the block
					// length.
					if (nack.length >= 16) {
						index = Globals.HexToDecimal_INT(nack[14] + nack[15]);
						data = p_door.getTfu2Send_Back(index, blockLength_SCU);
					} else {
						p_door.decTfuPoiter(blockLength_SCU);
						p_door.decTfuPoiter(blockLength_SCU);
						p_door.decTfuPoiter(blockLength_SCU);

						// A pointer below zero leaves nothing earlier to repeat, so the door
						// fails.
						if (p_door.tfuPoiter < 0) {
							p_door.setFirmwareUpdateStatus(p_door.FU_ERROR, true);
							m_doorTable.startUpdateOnlyFirmwareTransfer();
							return;
						}
						data = p_door.getTfu2Send(blockLength_SCU);
					}

					sendFirmwareBlock(p_door, data);

					if (Defines.DEBUG) {
						System.out.println("Send 1A Wiederholung");
						ErrorMessage error = new ErrorMessage();
						error.setLog("Send 1A Wiederholung");
					}

					m_doorTable.startUpdateOnlyFirmwareTransfer();
					// The two-second pause after a resend holds up the whole loop, not just this
					// door.
					TimeUnit.MILLISECONDS.sleep(2000);
				} else {

					// Without NACK 1A the next block is sent. An empty block means the door has no
					// more data, so it becomes FU_LOADED.
					String data = p_door.getTfu2Send(blockLength_SCU);

					if (data.isEmpty()) {
						p_door.setFirmwareUpdateTlg(null);
						p_door.setFirmwareUpdateStatus(p_door.FU_LOADED, true);
						m_doorTable.startUpdateOnlyFirmwareTransfer();
						return;
					}

					sendFirmwareBlock(p_door, data);

					if (Defines.DEBUG) {
						ErrorMessage error = new ErrorMessage();
						error = new ErrorMessage();
					}
				}
			} else {
				getTelegramAnswer();
			}
		} catch (Exception e) {
			// Any exception in the transfer fails the door and rewinds its pointer.
			ErrorMessage error = new ErrorMessage();
			// If the exception has no message, its class name is used instead.
			String text = e.getMessage() != null ? e.getMessage() : e.toString();
			error.setError(text, true);
			error.setLog(text);

			p_door.setFirmwareUpdateStatus(p_door.FU_ERROR, true);
			p_door.resetTfuPoiter();

			m_doorTable.startUpdateOnlyFirmwareTransfer();
		}
	}// end Method

	/**
	 * ES2020 counterpart of sendFirmware_SCU, using the larger block size. It checks NACK types
	 * 19, 25, 27 and 1A in that order, with no 04 check and no repeat counter for 1A.
	 */
	private void sendFirmware_ES2020(DoorDeviceAddress p_door) {

		try {

			telegram = p_door.getFirmwareUpdateTlg();

			if (telegram == null) {
				String data = p_door.getTfu2Send(blockLength_ES2020);

				sendFirmwareBlock(p_door, data);
			} else if (telegram.isAnswer()) {

				sql.cleanSendTable(p_door.getSendTabelle(), telegram.getLfNr());
				String Telegramm1A = "";
				String Telegramm19 = "";
				String Telegramm25 = "";
				String Telegramm27 = "";

				String query = "SELECT * FROM response_datatransfer WHERE Adresse = " + p_door.getAddressInt();

				ResultSet rs = FastSQL.getResultSet(query);

				while (rs.next()) {

					if (rs.getString("Nack_Typ").equals("1A")) {

						Telegramm1A = rs.getString("Telegramm");

					} else if (rs.getString("Nack_Typ").equals("19")) {

						Telegramm19 = rs.getString("Telegramm");

					} else if (rs.getString("Nack_Typ").equals("25")) {

						Telegramm25 = rs.getString("Telegramm");

					} else if (rs.getString("Nack_Typ").equals("27")) {

						Telegramm27 = rs.getString("Telegramm");
					}

				}

				if (rs != null) {
					FastSQL.releaseStatement(rs);
				}

				// NACK 19 fails the door at once.
				if (!Telegramm19.isEmpty()) {

					System.out.println("NACK in FW-Übertragung gefunden: 00 19, Adresse = " + p_door.getAddressInt());
					String text = ReadIni.getText(8759);
					ErrorMessage error = new ErrorMessage();
					error.setError(text, true);
					error.setLog(text);

					p_door.setFirmwareUpdateStatus(p_door.FU_ERROR, true);
					p_door.resetTfuPoiter();
					m_doorTable.startUpdateOnlyFirmwareTransfer();
					return;
				}

				if (!Telegramm25.isEmpty()) {

					System.out.println("NACK in FW-Übertragung gefunden: 00 25, Adresse = " + p_door.getAddressInt());
					String text = ReadIni.getText(8732);
					ErrorMessage error = new ErrorMessage();
					error.setError(text, true);
					error.setLog(text);

					p_door.setFirmwareUpdateStatus(p_door.FU_ERROR, true);
					p_door.resetTfuPoiter();
					m_doorTable.startUpdateOnlyFirmwareTransfer();
					return;
				}

				// Same 27 handling as for SCU doors: rows are deleted, and the 21st occurrence
				// fails the door.
				if (!Telegramm27.isEmpty()) {

					System.out.println("NACK in FW-Übertragung gefunden: 00 27, Adresse = " + p_door.getAddressInt());
					FastSQL.executeUpdate("DELETE FROM response_datatransfer WHERE Nack_Typ = '27' AND Adresse = " + p_door.getAddressInt());
					p_door.NACK_27_Counter++;

					if(p_door.NACK_27_Counter > 20){
						String text = ReadIni.getText(9261);
						ErrorMessage error = new ErrorMessage();
						error.setError(text, true);
						error.setLog(text);
	
						p_door.setFirmwareUpdateStatus(p_door.FU_ERROR, true);
						p_door.resetTfuPoiter();
						m_doorTable.startUpdateOnlyFirmwareTransfer();
						return;
					}
				}

				if (!Telegramm1A.isEmpty()) {

					System.out.println("NACK in FW-Übertragung gefunden: 00 1A, Adresse = " + p_door.getAddressInt());
					// Here the resend index sits in tokens 7 and 8, joined as for SCU, e.g. 01 and
					// 00 into 0100.
					String nack[] = Telegramm1A.trim().split(" "); // <GKZ=00><Command=1A><Length><Daten>
																	// <Checksum>

					String data = "";
					int index = 0;

					if (nack.length >= 9) {
						index = Globals.HexToDecimal_INT(nack[7]+nack[8]);
						data = p_door.getTfu2Send_Back(index, blockLength_ES2020);
					} else {
						// A 1A telegram too short to hold an index fails the door, with the raw
						// telegram appended to the message.
						String text = ReadIni.getText(8733) + Telegramm1A;
						ErrorMessage error = new ErrorMessage();
						error.setError(text, true);
						error.setLog(text);

						p_door.setFirmwareUpdateStatus(p_door.FU_ERROR, true);
						p_door.resetTfuPoiter();
						m_doorTable.startUpdateOnlyFirmwareTransfer();
						return;
					}

					// The 1A rows are deleted only when a block was actually resent; if the index
					// yields no data, they stay in the table.
					if (!data.isEmpty()) {
						sendFirmwareBlock(p_door, data);
						System.out.println("FW-Übertragung-Wiederholung -> tfuPoiter:" + p_door.tfuPoiter + ", " + p_door.tfuIndexr + ", " + data);
						FastSQL.executeUpdate("DELETE FROM response_datatransfer WHERE Nack_Typ = '1A' AND Adresse = " + p_door.getAddressInt());
					}

					m_doorTable.startUpdateOnlyFirmwareTransfer();
				} else {

					// Without NACKs the next block follows; an empty block ends the transfer with
					// FU_LOADED.
					String data = p_door.getTfu2Send(blockLength_ES2020);

					if (data.isEmpty()) {
						p_door.setFirmwareUpdateTlg(null);
						p_door.setFirmwareUpdateStatus(p_door.FU_LOADED, true);
						m_doorTable.startUpdateOnlyFirmwareTransfer();
					} else {
						sendFirmwareBlock(p_door, data);
					}

					m_doorTable.startUpdateOnlyFirmwareTransfer();
				}
			} else {
				getTelegramAnswer();
			}
		} catch (Exception e) {
			ErrorMessage error = new ErrorMessage();
			String text = e.getMessage() != null ? e.getMessage() : e.toString();
			error.setError(text, true);
			error.setLog(text);

			p_door.setFirmwareUpdateStatus(p_door.FU_ERROR, true);
			p_door.resetTfuPoiter();

			m_doorTable.startUpdateOnlyFirmwareTransfer();
		}
	}// end Method

	/**
	 * Returns noReady. It turns false only when a sweep counts every door as finished or aborted;
	 * an early return on an empty list or an exception leaves it true.
	 */
	public boolean getRunning() {
		return noReady;
	}

	/**
	 * ES2020 doors take a two-byte command and other devices three bytes. The flash and abort
	 * builders below follow the same split with different last bytes.
	 */
	private String getComandStartFirmwareUpdate(DoorDeviceAddress p_door) {
		String s = "";
		if (p_door.isES2020()) {
			s = Tools.getHexOneByte(0) + Tools.getHexOneByte(25);
		} else {
			s = Tools.getHexOneByte(0) + Tools.getHexOneByte(0) + Tools.getHexOneByte(1);
		}

		return s;
	}

	/**
	 * Liefert den Befehl, mit dem das Device die übertragene Firmware flasht.
	 * 
	 * @param p_door door
	 * @return String
	 */
	private String getCommandFlashFirmware(DoorDeviceAddress p_door) {
		String s = "";
		if (p_door.isES2020()) {
			s = Tools.getHexOneByte(0) + Tools.getHexOneByte(27);
		} else {
			s = Tools.getHexOneByte(0) + Tools.getHexOneByte(0) + Tools.getHexOneByte(4);
		}

		return s;
	}

	/**
	 * Abort command, built like the start command but with its own final byte.
	 */
	private String getCommandAbordFirmwareUpdate(DoorDeviceAddress p_door) {
		String s = "";
		if (p_door.isES2020()) {
			s = Tools.getHexOneByte(0) + Tools.getHexOneByte(26);
		} else {
			s = Tools.getHexOneByte(0) + Tools.getHexOneByte(0) + Tools.getHexOneByte(2);
		}

		return s;
	}

	/**
	 * Polls for the answer to the telegram field using the statement taken in run, so callers must
	 * load telegram from the door first.
	 */
	private void getTelegramAnswer() {
		sql.isAnswer(telegram, stmt);
	}

	/**
	 * Queues one block with frame type 122 and makes it the door's current telegram. Returns the
	 * running number, or 0 when nothing was queued.
	 */
	private int sendFirmwareBlock(DoorDeviceAddress door, String data) {

		int lfNr = 0;
		int ft = 122;

		try {
			// An empty block queues nothing and leaves the door's telegram unchanged. An exception
			// is only printed, so in that case the door also keeps its old telegram.
			if (door != null && !data.isEmpty()) {

				lfNr = sql.setTelegramToDb(data, door, ft, 0, 0);
				door.setFirmwareUpdateTlg(new Telegram(door, ft, lfNr));

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return lfNr;
	}// end Method

	/**
	 * Queues a command with the repeat-counter variant of the insert and puts the new telegram on
	 * the door. Unlike sendFirmwareBlock, it also queues empty data.
	 */
	private void makeTlg(DoorDeviceAddress door, String data, int ft) {

		int lfNr = 0;

		try {
			if (door != null) {

				lfNr = sql.setTelegramToDb_RepeatCounter(data, door, ft, 0);
				door.setFirmwareUpdateTlg(new Telegram(door, ft, lfNr));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Sendet einen TFU-Block im Broadcast-Modus.
	 * 
	 * @param door Gerät
	 * @param data TFU-Block
	 */
	private void sendBroadcastFirmwareBlock(DoorDeviceAddress door, String data) {

		int lfNr = 0;
		int ft = 122;

		try {
			if (door != null && !data.isEmpty()) {
				// The telegram goes to the shared field, not onto the door. The door only records
				// sendIndex, which getTfu2Send has already moved past the block just built.
				lfNr = sql.setTelegramToDb(data, door, ft);
				telegram = new Telegram(door, ft, lfNr);
				door.setFirmwareUpdateIndex(sendIndex, true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}// end Method

	/**
	 * Es wird der nächste Datenblock mit Indexnummer erstellt. Ist sendPoiter größer als die Länge der tfu, wird er auf -1 gesetzt und diese Funktion liefert einen leeren String.
	 * 
	 * @return Index + Datenblock
	 */
	
	private String getTfu2Send(int blockLength) {

		String data = "";

		// A position beyond the file end switches the cursor off until getTfuDatei sets it back to
		// 0.
		if (sendPoiter > tfu.length) {
			sendPoiter = -1;
		}

		// Each call yields the two-byte index followed by blockLength bytes from the cursor, then
		// advances. With blockLength 15, successive calls return blocks 0, 1, 2 from offsets 0,
		// 15, 30.
		if (sendPoiter >= 0) {
			data = Tools.getHexTwoByte(sendIndex);
			data = data + Tools.intToHexString(tfu, sendPoiter, blockLength);
			sendPoiter = sendPoiter + blockLength;
			sendIndex++;
		}
		return data;
	}// end Method

	/**
	 * Reads the whole file with a single read into an array sized by the file length. On an I/O
	 * error the message is shown and the array is still returned, with any unread bytes left 0.
	 */
	private byte[] readTfufile(File file) {

		byte[] tfu = new byte[(int) file.length()];
		try {
			FileInputStream fis = new FileInputStream(file);
			fis.read(tfu);
			fis.close();
		} catch (IOException e) {
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}

		return tfu;
	}// end Method

	/**
	 * Reads len bytes as one big-endian hex number, e.g. 00 00 01 00 gives 256. A range past the
	 * file end yields an empty string and so a NumberFormatException, as does any 4-byte value
	 * above 7FFFFFFF.
	 */
	private int getTfuInt(int offset, int len) throws NumberFormatException {

		String tfuData;
		int ret = 0;

		tfuData = getTfuHex(offset, len);
		tfuData = tfuData.replace(" ", "");
		ret = Integer.parseInt(tfuData, 16);

		return ret;
	}// end Method

	/**
	 * Four-byte form of the method above, used for the length and count fields of the header.
	 */
	private int getTfuInt(int offset) throws NumberFormatException {

		String tfuData;
		int ret = 0;
		int len = 4;

		tfuData = getTfuHex(offset, len);
		tfuData = tfuData.replace(" ", "");
		ret = Integer.parseInt(tfuData, 16);

		return ret;
	}// end Method

	/**
	 * Returns the byte at von as an unsigned value, e.g. 0xFF gives 255; the loop body runs once.
	 */
	private int getTfuByte(int von) {

		int ret = 0;

		// The check rejects offsets at or past the end of the file, which then read as 0.
		if (von < tfu.length) {
			for (int i = von; i < von + 1; i++) {
				ret = (tfu[i] & 0xFF);
			}
		} else {
			return ret;
		}
		return ret;
	}// end Method

	private int getTfuUshort(int von) {

		int ret = 0;

		if (von + 1 < tfu.length) {
			for (int i = von; i < von + 1; i++) {
				// Big-endian 16-bit value. For example, the bytes 0x01 0x02 give 258. It also
				// reads tfu[von+1], so the bounds check covers both bytes.
				ret = ((tfu[i] & 0xFF) * 256) + ((tfu[i + 1] & 0xFF));
			}
		} else {
			return ret;
		}
		return ret;
	}// end Method

	/**
	 * Returns the hex text of anzahl bytes from von, or an empty string when the range does not
	 * fit completely. getTfuInt relies on that empty result to make parsing fail.
	 */
	private String getTfuHex(int von, int anzahl) {

		String ret = "";
		int x = 0;

		if (von + anzahl <= tfu.length) {
			for (int i = von; i < von + anzahl; i++) {
				x = (tfu[i] & 0xFF);
				ret += Tools.getHexOneByte(x);
			}
		} else {
			return ret;
		}
		return ret;
	}// end Method

	/**
	 * Unlike getTfuHex, this clips the range at the file end, so a last partial block still yields
	 * its remaining bytes. A von at or beyond the end yields an empty string.
	 */
	private String getTfuHexAll(int von, int anzahl) {

		String ret = "";
		int x = 0;
		int ende = von + anzahl;

		if (ende <= tfu.length) {
			ende = von + anzahl;
		} else {
			ende = tfu.length;
		}

		for (int i = von; i < ende; i++) {
			x = (tfu[i] & 0xFF);
			ret += Tools.getHexOneByte(x);
		}

		return ret;
	}// end Method

	private String getTfuAsci(int von, int anzahl) {

		String ret = "";

		if (von + anzahl <= tfu.length) {
			for (int i = von; i < von + anzahl; i++) {
				// Each byte is cast straight to char, so bytes above 0x7F become chars from FF80
				// upward (0xFF gives FFFF). A range past the end yields an empty string.
				ret += (char) tfu[i];
			}
		} else {
			return ret;
		}
		return ret;
	}// end Method

	/**
	 * Opens a chooser in the configured firmware folder, filtered to .tfu files. Cancelling
	 * returns null; a selection that is not a file also returns null and reports an error.
	 */
	private File findFirmwareFile() {

		File file = null;
		try {

			String where = ReadIni.getEntryIni("FirmwarePath");
			JFileChooser fc = new JFileChooser(where);
			FileFilter filter = new FileNameExtensionFilter("TFU", "tfu");
			fc.setFileFilter(filter);
			int returnVal = fc.showDialog(JOptionPane.getRootFrame(), ReadIni.getText(5));
			if (returnVal == JFileChooser.APPROVE_OPTION) {
				File whereFrom = fc.getSelectedFile();

				if (whereFrom != null && whereFrom.isFile()) {
					file = whereFrom;
				} else {
					ErrorMessage error = new ErrorMessage();
					error.setError(ReadIni.getText(913), true);
					file = null;
				}
			}
		} catch (Exception e) {
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}

		return file;
	}

	/**
	 * Splits the whole file into data-transfer telegrams of 17-byte blocks (2 index bytes and 15
	 * data bytes), passing the divisor 51, three times the block size.
	 */
	public Telegram[] getTelegram(DoorDeviceAddress door) {

		Telegram[] telegrame = null;
		int tlgBlock = 17; // Index + Daten
		String frameType = " 7A"; // Data Transfer Command 7A

		String hexTlg = makeHexData(tlgBlock);
		int divisor = 3 * tlgBlock;
		String tlgName = ReadIni.getText(4365);
		telegrame = Tools.createTlgFromHexString(door, hexTlg, divisor, frameType, tlgName);

		return telegrame;

	}

	public Telegram[] getStartTelegram(DoorDeviceAddress door) {

		Telegram[] telegrame = null;
		int tlgBlock = 3;
		String s = Tools.getHex(1);
		// Builds a single global command with frame type 56 from Tools.getHex(1) minus its first
		// three characters.
		String hexTlg = s.substring(3);
		int divisor = 3 * tlgBlock;
		String frameType = " 56"; // Global-Command
		String tlgName = ReadIni.getText(6020);
		telegrame = Tools.createTlgFromHexString(door, hexTlg, divisor, frameType, tlgName);

		return telegrame;

	}

	/**
	 * Built like getStartTelegram, but from Tools.getHexAddress(2) and with the stop name text.
	 */
	public Telegram[] getStopTelegram(DoorDeviceAddress door) {

		Telegram[] telegrame = null;
		int tlgBlock = 3;
		String s = Tools.getHexAddress(2);
		String hexTlg = s.substring(3);
		int divisor = 3 * tlgBlock;
		String frameType = " 56"; // Global-Command
		String tlgName = ReadIni.getText(6021);
		telegrame = Tools.createTlgFromHexString(door, hexTlg, divisor, frameType, tlgName);

		return telegrame;

	}
	
	/**
	 * Built like getStopTelegram, but from Tools.getHexAddress(4); it reuses the same name text.
	 */
	public Telegram[] getFreigabeTelegram(DoorDeviceAddress door) {

		Telegram[] telegrame = null;
		int tlgBlock = 3;
		String s = Tools.getHexAddress(4);
		String hexTlg = s.substring(3);
		int divisor = 3 * tlgBlock;
		String frameType = " 56"; // Global-Command
		String tlgName = ReadIni.getText(6021);
		telegrame = Tools.createTlgFromHexString(door, hexTlg, divisor, frameType, tlgName);

		return telegrame;

	}

	/**
	 * Concatenates each block's two-byte index with its data. With tlgBlock 17 and a 40-byte file,
	 * the blocks have indices 0, 1, 2 from offsets 0, 15, 30, and the last one holds 10 bytes.
	 */
	private String makeHexData(int tlgBlock) {

		StringBuffer sb = new StringBuffer(tfu.length * 3);

		int dataBlock = tlgBlock - 2;
		int tlgIndex = 0;

		for (int i = 0; i < tfu.length; i += dataBlock) {

			sb.append(Tools.getHexTwoByte(tlgIndex++));
			sb.append(getTfuHexAll(i, dataBlock));

		}

		return sb.toString();
	}// end Method

	/**
	 * Modal dialog that shows the header fields parsed from the current tfu bytes and records
	 * whether the user accepted them.
	 */
	private class ParameterDialog extends JDialog {

		private Dimension maxFrameSize = new Dimension(900, 450);
		private TmsButton applyButton;
		private TmsButton cancelButton;
		/**
		 * Stays false until Apply or Enter is used, so Cancel, Escape and closing the window all
		 * count as rejection.
		 */
		private boolean apply;
		private JLabel headLabel;
		private DoorDeviceAddress m_door;

		public ParameterDialog(FirmwareUpdater p_parent, DoorDeviceAddress door) {

			// The owner is the shared root frame, and modality makes setVisible(true) block the
			// caller until the dialog is hidden.
			super(JOptionPane.getRootFrame(), "", true);
			m_door = door;
			this.setTitle(ReadIni.getText(6011));
			getContentPane().add(createContentPane());
			setDialogSize();
			setResizable(false);
		}

		private JPanel createContentPane() {

			JPanel panel = new JPanel(new BorderLayout());
			JPanel buttoPanel = new JPanel();
			JPanel headPanel = new JPanel();

			headPanel.setBackground(Color.WHITE);

			String text = "<html><b>" + ReadIni.getText(1458) + m_door.getAddress() + "</b><br>"
					+ ReadIni.getText(6012);

			this.setTitle(ReadIni.getText(6011));

			applyButton = new TmsButton(5);
			cancelButton = new TmsButton(31);

			headLabel = new JLabel(text);
			headLabel.setPreferredSize(new Dimension(500, 40));

			headPanel.add(headLabel);

			// createPanel may disable applyButton on a parse error, so the buttons must be created
			// before it runs.
			Component contentPanel = createPanel();

			ButtonListener buttonListener = new ButtonListener();
			MyKeyListener myKeyListener = new MyKeyListener();
			applyButton.addActionListener(buttonListener);
			applyButton.addKeyListener(myKeyListener);
			cancelButton.addActionListener(buttonListener);
			cancelButton.addKeyListener(myKeyListener);

			buttoPanel.add(applyButton);
			buttoPanel.add(cancelButton);

			panel.add(headPanel, BorderLayout.NORTH);
			panel.add(contentPanel, BorderLayout.CENTER);
			panel.add(buttoPanel, BorderLayout.SOUTH);

			return panel;
		}

		/**
		 * Walks the TFU header field by field; each field's offset follows from the lengths read
		 * before it. A field read past the file end gives an empty or zero value, and a failed
		 * number parse replaces the whole panel with an error text.
		 */
		private Component createPanel() {

			JPanel p = new JPanel();
			String text = "";

			p.setLayout(new BoxLayout(p, BoxLayout.PAGE_AXIS));
			p.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
			try {
				int offset = 0;
				int len = 3;

				JLabel label_1 = new JLabel();
				label_1.setText("<html>Datei typ: <b>" + getTfuAsci(offset, len));
				p.add(label_1);

				// Byte 3 identifies the controller; only the value 0 has a named text.
				offset = offset + len;
				JLabel label_2 = new JLabel();
				len = 1;
				int value = getTfuByte(offset);
				if (value == 0) {
					text = ReadIni.getText(6018);
				} else
					text = "";
				label_2.setText("<html>Kontroller Kennung: <b>" + text);
				p.add(label_2);

				// The version is a length-prefixed string. If byte 4 holds 5, bytes 5 to 9 are the
				// version and the name length is read at byte 10.
				offset = offset + len;
				len = getTfuByte(offset);
				offset += 1;
				text = getTfuAsci(offset, len);
				JLabel label_3 = new JLabel();
				label_3.setText("<html>Version: <b>" + text);
				p.add(label_3);

				JLabel label_4 = new JLabel();
				offset = offset + len;
				len = getTfuByte(offset);
				offset += 1;
				if (len > 0)
					text = getTfuAsci(offset, len);
				else
					text = "";
				label_4.setText("<html>Name: <b>" + text);
				p.add(label_4);

				JLabel label_5 = new JLabel();
				offset = offset + len;
				// The description has a two-byte length prefix, so it can be longer than 255
				// characters.
				len = getTfuUshort(offset);
				offset += 2;
				if (len > 0)
					text = getTfuAsci(offset, len);
				else
					text = "";
				label_5.setText("<html>Beschreibung: <b>" + text);
				p.add(label_5);

				JLabel label_6 = new JLabel();
				offset = offset + len;
				len = 4;
				// A four-byte number shown in decimal; a value above 7FFFFFFF ends in the error
				// panel.
				label_6.setText("<html>Werksnormnummer: <b>" + getTfuInt(offset, len));
				p.add(label_6);

				JLabel label_7 = new JLabel();
				offset = offset + len;
				len = 4;
				String tfuData = getTfuHex(offset, len);
				tfuData = tfuData.replace(" ", "");
				// Four bytes of seconds, scaled to milliseconds for DateTimeTool: 0000003C gives
				// 60 seconds, i.e. 60000 ms. Parsing as long accepts any 4-byte value.
				long l = Long.parseLong(tfuData, 16);
				l = l * 1000;
				String datum = DateTimeTool.getDateTimeText(l);
				label_7.setText("<html>Datum: <b>" + datum);
				p.add(label_7);

				JLabel label_9 = new JLabel();
				offset = offset + len;
				len = 2;
				text = "";
				// A two-byte format code; only 0, 1 and 2 have names.
				int dataTyp = getTfuUshort(offset);
				if (dataTyp == 0)
					text = ReadIni.getText(6013);
				else if (dataTyp == 1)
					text = ReadIni.getText(6014);
				else if (dataTyp == 2)
					text = ReadIni.getText(6015);
				else
					text = "";
				label_9.setText("<html>Datenformat: <b>" + text);
				p.add(label_9);

				JLabel label_10 = new JLabel();
				offset = offset + len;
				len = 1;
				text = "";
				value = getTfuByte(offset);
				int lenghtChecksum = 0;
				// Only 4 and 0x20 are taken as checksum lengths. Any other value leaves the later
				// checksum field empty, because it is then read with length 0.
				if (value == 0x04) {
					text = ReadIni.getText(6016);
					lenghtChecksum = value;
				} else if (value == 0x20) {
					text = ReadIni.getText(6017);
					lenghtChecksum = value;
				} else
					text = "";
				label_10.setText("<html>Checksumme Länge: <b>" + text);
				p.add(label_10);

				// Together with the next offset step, this skips the checksum-length byte and two
				// further bytes that are not shown.
				offset = offset + len;
				len = 2;
				text = "";
				JLabel label_12 = new JLabel();
				offset = offset + len;
				// The extension block has a four-byte length, and its bytes are shown as
				// characters under the length label.
				len = getTfuInt(offset); //4 byte
				offset += 4;
				if (len > 0)
					text = getTfuAsci(offset, len);
				else
					text = "";
				label_12.setText("<html>Länge des Erweiterungsblocks: <b>" + text);
				p.add(label_12);

				JLabel label_13 = new JLabel();
				// Skips the extension block using the length read above.
				offset = offset + len;
				len = 4;
				value = getTfuInt(offset);
				label_13.setText("<html>Anzahl der folgenden Datenblöcke: <b>" + value);
				p.add(label_13);

				JLabel label_14 = new JLabel();
				offset = offset + len;
				len = 4;
				String data = getTfuHex(offset, len);
				data = data.replace(" ", "");
				label_14.setText("<html>Startaddresse: <b>" + data);
				p.add(label_14);

				JLabel label_15 = new JLabel();
				offset = offset + len;
				len = 4;
				// The byte count is kept in value because the next step uses it to reach the
				// checksum.
				value = getTfuInt(offset);
				label_15.setText("<html>Anzahl der Bytes: <b>" + value);
				p.add(label_15);

				JLabel label_16 = new JLabel();
				// Adds the byte count to the offset of the byte-count field itself. For example, a
				// field at 60 with a count of 1000 puts the checksum read at 1060.
				offset = offset + value;
				len = lenghtChecksum;
				data = getTfuHex(offset, len);
				data = data.replace(" ", "");
				label_16.setText("<html>Checksumme: <b>" + data);
				p.add(label_16);

				JLabel label_17 = new JLabel();
				offset = offset + len;
				// Each RSA signature has a two-byte length prefix, and the second follows straight
				// after the first.
				len = getTfuUshort(offset);
				offset += 2;
				data = getTfuHex(offset, len);
				data = data.replace(" ", "");
				label_17.setText("<html>erste Signatur (RSA): <b>" + data);
				p.add(label_17);

				JLabel label_18 = new JLabel();
				offset = offset + len;
				len = getTfuUshort(offset);
				offset += 2;
				data = getTfuHex(offset, len);
				data = data.replace(" ", "");
				label_18.setText("<html>zweite Signatur (RSA): <b>" + data);
				p.add(label_18);

			} catch (NumberFormatException e) {
				// A failed parse, e.g. a file shorter than its header, clears the labels and
				// disables Apply. Only cancel then remains, and getTfuDatei rejects the file.
				p.removeAll();
				JLabel label_Error = new JLabel(ReadIni.getText(6364));
				p.add(label_Error);
				applyButton.setEnabled(false);
			}

			return p;
		}

		/**
		 * Apply hides the dialog with apply set to true; Cancel only hides it.
		 */
		private class ButtonListener implements ActionListener {

			public void actionPerformed(ActionEvent e) {
				Object obj = e.getSource();

				if (obj == applyButton) {
					if (rangeViolation()) {
						apply = true;
						setVisible(false);
					}
				} else if (obj == cancelButton) {
					setVisible(false);
				}
			}
		}// end action listener Class

		private class MyKeyListener extends KeyAdapter {

			public void keyReleased(KeyEvent e) {

				// Key code 27 is Escape, and Enter behaves like Apply. The listener sits on the
				// buttons, so it reacts only while one of them has focus.
				if (e.getKeyCode() == 27) { // ESC
					setVisible(false);
				} else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					if (rangeViolation()) {
						apply = true;
						setVisible(false);
					}
				}
			}
		}

		/**
		 * Always returns true, so Apply and Enter are never refused.
		 */
		private boolean rangeViolation() {
			boolean ret = true;
			return ret;
		}// end Method

		private void setDialogSize() {
			// The dialog has a fixed size of 900 by 450, centred over the main application frame.
			this.setSize(maxFrameSize);
			this.setLocationRelativeTo(Defines.tmsFrame);
		}

		public boolean isApply() {
			return this.apply;
		}
	}// end Class

	class FirmwareParam {

		String fileTyp = "";
		int device2Update = 0;
		String version = "";
		String cpuName = "";
		String description = "";
		byte[][] firmwareblock = null;

	}

	/**
	 * Adds only doors whose address is not yet in the list. The check runs against the growing
	 * list, so an address repeated within doors is added once. run picks up new doors because it
	 * compares its index against the current size on every pass.
	 */
	public void addDoors(ArrayList<DoorDeviceAddress> doors) {
		for (int i = 0; i < doors.size(); i++) {
			DoorDeviceAddress door = doors.get(i);
			if (!isAvailable(door)) {
				m_doors.add(door);
			}
		}
	}

	/**
	 * Matches by numeric address only, and always scans the whole list.
	 */
	private boolean isAvailable(DoorDeviceAddress p_door) {
		boolean ret = false;
		for (int i = 0; i < m_doors.size(); i++) {
			DoorDeviceAddress door = m_doors.get(i);
			if (door.getAddressInt() == p_door.getAddressInt()) {
				ret = true;
			}
		}
		return ret;
	}

}// end Class
