/*
 * Polls door-device history for the current user, driven by rows of the HistoryPolling table and
 * their State column: 0 with a past StampTime means due, 1 is set while a request is pending, and
 * 2 makes stopObservers flag the pending telegram to abort. run() first reloads rows left at State
 * 1, then loops. Each pass sends a telegram for every due row and keeps it in the telegrams map.
 * It then checks the database for answers and handles one answered telegram by storing its
 * history, clearing its send rows and setting its row back to State 0 unless it was aborted.
 */
package com.dalrato.tmssoft.thread;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.AnswerObj;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Telegram;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.tool.Tools;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Iterator;

public class HistoryPolling extends Thread {

	public enum polling_State {
		START, STOP, ABBRUCH
	}

	public FastSQL sql = new FastSQL();

	/**
	 * Pending telegrams keyed by the Address column read as a string. Entries are added by
	 * startObservers and startLostObservers and removed by watchAnswer once their answer is
	 * handled.
	 */
	private HashMap<String, Telegram> telegrams;

	/**
	 * Shared statement for this thread's queries and the batched State updates. A new one is
	 * fetched after a lost database, or after another exception when it is null.
	 */
	private Statement stmt = null;

	private String userName;

	private Telegram telegram;

	/**
	 * Start time of the current startObservers pass in milliseconds, compared with StampTime,
	 * which updateTimeStamp also writes in milliseconds.
	 */
	private long now;

	public HistoryPolling() {
		telegrams = new HashMap<String, Telegram>();
		this.userName = ReadIni.getUser();
		setName("History_Polling");
		stmt = FastSQL.getStatement();

	}

	/**
	 * Writes the command for the door into the send table through setTelegramToDb and keeps the
	 * returned running number as LfNr, which later finds the answer and clears the send rows. The
	 * timeout is the current time plus the door's timeout. Any exception is reported and gives
	 * null, so callers must check the result.
	 */
	public Telegram getTelegram(int address, String command) {

		Telegram telegram = null;
		DoorDeviceAddress door = new DoorDeviceAddress(address);
		StringBuffer sb = new StringBuffer(128);
		Statement stmt = FastSQL.getStatement();
		try {
			telegram = new Telegram(door, 0x50);
			telegram.setTimeOut(System.currentTimeMillis() + door.getTimeout());
			telegram.setLfNr(sql.setTelegramToDb(command, door, 0x50));

		} catch (SQLException e) {
			FastSQL.testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
			telegram = null;
		} catch (Exception e) {
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
			telegram = null;
		}
		// Runs on every path because both catch blocks swallow the exception.
		FastSQL.releaseStatement(stmt);
		return telegram;
	}

	@Override
	public void run() {

		// Rows still at State 1 from an earlier run would never match the State = 0 query, so they
		// are reloaded once before the loop.
		startLostObservers();
		while (true) {
			try {
				startObservers();
				// Answer handling and the State 2 check only run while some telegram is pending.
				if (!telegrams.isEmpty()) {
					fetchAnswer();
					watchAnswer();
					stopObservers();
				}
				sleep(5);

			} catch (SQLException e) {
				// Neither handler rethrows, so no exception ends the polling loop.
				watchSQLException(e);
			} catch (Exception e) {
				watchException(e);
			}
		}
	}

	/**
	 * The 5 s pause keeps a repeating failure from spinning the loop at full speed before the
	 * error is reported.
	 */
	private void watchException(Exception e) {
		try {
			sleep(5000);
		} catch (Exception e1) {
		}
		if (stmt == null) {
			stmt = FastSQL.getStatement();
		}
		ErrorMessage error = new ErrorMessage();
		error.setError(e, false);
	}

	private void watchSQLException(SQLException e) {
		ErrorMessage error = new ErrorMessage();
		// On a lost connection the old statement is replaced after a 5 s wait; other SQL errors
		// are only reported.
		if (FastSQL.testDatabaseLost(e)) {
			try {
				sleep(5000);
			} catch (Exception e1) {
			}
			stmt = FastSQL.getStatement();
			error.setError("HistoryPolling(): " + ReadIni.getText(1512), false);
		} else {
			error.setError(e, false);
		}
	}

	/**
	 * @throws Exception
	 */
	private void startObservers() throws Exception {

		ResultSet rs = null;
		now = System.currentTimeMillis();
		// Finds idle observations of this user whose next polling time is due.
		rs = sql.getResultSet(
				stmt,
				"SELECT Address, IntervalTime, Command "
						+ " FROM HistoryPolling" + " WHERE UserName = '"
						+ userName + "'" + " AND StampTime <" + now
						+ " AND State = 0");
		// Column 1 is Address, 2 IntervalTime and 3 Command.
		while (rs.next()) {
			telegram = getTelegram(rs.getInt(1), rs.getString(3));
			if (telegram == null) {
				// The rows already sent keep State 1; run() waits 5 s before this row is tried again.
				sql.executeSQL(stmt);
				throw new Exception("HistoryPolling(): no telegram for a due row");
			}
			// IntervalTime is in seconds; updateTimeStamp multiplies it by 1000.
			telegram.setInterval(rs.getInt(2));
			telegrams.put(rs.getString(1), telegram);
			// The State = 1 update is queued on stmt, so the row is not selected again by the next
			// pass while its telegram is pending.
			sql.addBatch(stmt,
					"UPDATE HistoryPolling Set State = 1 WHERE Address ="
							+ rs.getString(1));
		}
		sql.executeSQL(stmt);
	}

	/**
	 * Only rows with a nonzero IntervalTime are reloaded; their State is already 1, so nothing is
	 * updated. A row whose telegram cannot be built is skipped and stays at State 1.
	 */
	private void startLostObservers() {

		ResultSet rs = null;
		String userName = ReadIni.getUser();
		try {
			// Find the lost monitor from last prg utilisation
			rs = sql.getResultSet(
					stmt,
					"SELECT Address, IntervalTime, Command "
							+ " FROM HistoryPolling" + " WHERE UserName = '"
							+ userName + "'" + " AND IntervalTime != 0"
							+ " AND State = 1");

			while (rs.next()) {
				Telegram telegram = getTelegram(rs.getInt(1), rs.getString(3));
				if (telegram == null) {
					continue;
				}
				telegram.setInterval(rs.getInt(2));
				telegrams.put(rs.getString(1), telegram);
			}
		} catch (SQLException e) {
			FastSQL.testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}

	}

	/**
	 * Sets abort on each pending telegram whose row has State 2; addresses not in the map are
	 * ignored. An aborted telegram is still answered and cleared, but watchAnswer then skips
	 * startPolling, so its row is not set back to State 0.
	 */
	private void stopObservers() {
		ResultSet rs = null;
		try {
			rs = sql.getResultSet(
					stmt,
					"SELECT Address, IntervalTime, Command "
							+ " FROM HistoryPolling" + " WHERE UserName = '"
							+ userName + "'" + " AND State = 2");
			while (rs.next()) {
				Telegram tlg = (Telegram) telegrams.get(rs.getString("Address"));
				if (tlg != null) {
					tlg.setAbort(true);
				}
			}
			sql.executeSQL(stmt);
		} catch (SQLException e) {
			FastSQL.testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}
	}

	/**
	 * Sets the row back to State 0 so startObservers picks it up once StampTime has passed. A row
	 * with interval 30 is always reset. A row with interval 0 is reset only when the answer frame
	 * passes isTlg(0x48); otherwise it stays at State 1, and startLostObservers does not reload
	 * interval-0 rows.
	 */
	private void startPolling(Telegram observation) {
		AnswerObj answerObj = observation.getAnswerObj();
		TelegramFrame tlg = answerObj.getTelegram();

		if (observation.getInterval() != 0
				|| (observation.getInterval() == 0 && tlg != null && tlg
						.isTlg(0x48))) {
			FastSQL.executeUpdate("UPDATE HistoryPolling Set State = 0 WHERE Address ="
					+ observation.getAddress());
		}
	}

	/**
	 * Handles at most one answered telegram per call. The break after remove is needed because
	 * removing from the HashMap during this iteration would make the iterator's next call throw
	 * ConcurrentModificationException; the remaining answers wait for the next pass.
	 */
	private void watchAnswer() {

		Iterator<Telegram> iteratorInterval = telegrams.values().iterator();
		while (iteratorInterval.hasNext()) {
			Telegram observation = (Telegram) iteratorInterval.next();
			AnswerObj answerObj = observation.getAnswerObj();
			if (answerObj.getAnswer()) {

				// An acknowledged answer carries no history frame. ES2020 devices are the
				// exception: their history is read from the send_antwort rows for this LfNr.
				if (answerObj.getAck()) {

					if (Tools.isES2020(observation.getGk())) {
						// es 2020 has his own history.
						int counter = FastSQL.con
								.getIntValue("SELECT COUNT(*) FROM send_antwort WHERE LFNr = "
										+ observation.getLfNr());
						if (counter >= 1) {
							storeHistoryES2020(observation.getLfNr(),
									answerObj, observation.getAddress());
						}
					}
					clearSendTable(observation);
					// The next due time is pushed out by the interval before the row may return to
					// State 0.
					updateTimeStamp(observation);
					if (!observation.isAbort()) {
						startPolling(observation);
					}
					telegrams.remove(observation.getAddress());
					break;

				} else {

					// A non-acknowledged answer with a frame is one history record. This branch
					// leaves StampTime unchanged.
					TelegramFrame tlg = answerObj.getTelegram();
					if (tlg != null) {
						storeHistory(answerObj, observation.getAddress());
						if (!observation.isAbort()) {
							startPolling(observation);
						}
						clearSendTable(observation);
						telegrams.remove(observation.getAddress());
						break;
					} else {
						if (!answerObj.getAck()) {
							clearSendTable(observation);
							updateTimeStamp(observation);
							if (!observation.isAbort()) {
								startPolling(observation);
							}
							telegrams.remove(observation.getAddress());
							break;
						}
					}

				}

			}
		}
	}

	/**
	 * ETMS devices use e_send instead of send for the request row; answer rows are always deleted
	 * from send_antwort.
	 */
	private void clearSendTable(Telegram observation) {
		int gk = observation.getGk();
		String table1 = "send";
		String table2 = "send_antwort";
		if (Tools.istEtms(gk)) {
			table1 = "e_send";
		}
		FastSQL.executeUpdate(" DELETE FROM " + table1 + " WHERE LFNr = "
				+ observation.getLfNr());
		FastSQL.executeUpdate(" DELETE FROM " + table2 + " WHERE LFNr = "
				+ observation.getLfNr());
	}

	private void updateTimeStamp(Telegram observation) {

		int interval = observation.getInterval();
		// Example: interval 60 gives the current time plus 60000 ms.
		long time = System.currentTimeMillis() + (interval * 1000);
		FastSQL.executeUpdate(" UPDATE HistoryPolling Set StampTime = " + time
				+ " WHERE Address = " + observation.getAddress());

	}

	/**
	 * @param answerObj
	 * @param addr
	 */
	private void storeHistory(AnswerObj answerObj, String addr) {

		// Builds one Historie row from the answer frame. ES2020 rows store the trimmed
		// concatenation of data strings 0 to 23 as Command. All other devices store the alert and
		// the DCW integer at 0 as HistoryNumber. Exceptions are reported, not thrown, so
		// watchAnswer continues.
		try {

			TelegramFrame telegram = answerObj.getTelegram();
			String time = getTime(answerObj);
			// Only this exact result of getTime is replaced; any other value is stored as built.
			if (time.equals("2000000000")) {
				time = "20000101000000";
			}
			String alert = getAlert(answerObj);
			int historyNumber = telegram.getDcwIntAt(0);
			String alertSource = getAlertSource(answerObj);

			if (Tools.isES2020(answerObj.getGkInt())) {
				String command = "";
				for (int i = 0; i <= 23; i++) {
					command = command + telegram.getDataStringAt(i);
				}
				command = command.trim();
				insertHistory("INSERT INTO Historie "
						+ "(LfNr, Adresse, Zeit, Command, AlertSource, Quser) VALUES ("
						+ "NULL, ?, ?, ?, ?, ?)", addr, time, command,
						alertSource, ReadIni.getUser());
			} else {
				insertHistory("INSERT INTO Historie "
						+ "(LfNr, Adresse, Zeit, Alarmart, HistoryNumber, AlertSource, Quser) VALUES ("
						+ "NULL, ?, ?, ?, ?, ?, ?)", addr, time, alert,
						Integer.valueOf(historyNumber), alertSource,
						ReadIni.getUser());
			}
		} catch (Exception e) {
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}

	}

	/**
	 * Inserts one Historie row per send_antwort row for LFNr, each with the same time and alert
	 * source. Command is Antwort from index 16 on. An Antwort shorter than 16 characters throws an
	 * exception that this method does not catch. The result set is released after the try on both
	 * paths.
	 */
	private void storeHistoryES2020(int LFNr, AnswerObj answerObj, String addr) {
		ResultSet rs = null;
		try {
			String time = getTime(answerObj);
			String alertSource = getAlertSource(answerObj);
			rs = sql.getResultSet(stmt,
					"SELECT Antwort FROM send_antwort WHERE LFNr = "
							+ LFNr);
			while (rs.next()) {
				String t = rs.getString("Antwort");
				String command = t.substring(16);

				insertHistory("INSERT INTO Historie "
						+ "(LfNr, Adresse, Zeit, Command, AlertSource, Quser) VALUES ("
						+ "NULL, ?, ?, ?, ?, ?)", addr, time, command,
						alertSource, ReadIni.getUser());
			}

		} catch (SQLException e) {
			FastSQL.testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		}
		FastSQL.releaseResultSet(rs);

	}

	/**
	 * Binds each value in order to placeholder 1, 2, …, so the count of values must match the
	 * count of question marks in sqlText. The prepared statement is closed and the pooled
	 * statement released in finally, even when the insert fails.
	 */
	private void insertHistory(String sqlText, Object... values) {
		Statement st = FastSQL.getStatement();
		PreparedStatement ps = null;
		try {
			ps = st.getConnection().prepareStatement(sqlText);
			for (int i = 0; i < values.length; i++) {
				ps.setObject(i + 1, values[i]);
			}
			ps.executeUpdate();
		} catch (SQLException e) {
			FastSQL.testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
		} finally {
			if (ps != null) {
				try {
					ps.close();
				} catch (SQLException e) {
				}
			}
			FastSQL.releaseStatement(st);
		}
	}

	/**
	 * @param answerObj
	 * @return
	 */
	private String getAlertSource(AnswerObj answerObj) {

		String ret = "";
		TelegramFrame telegram = answerObj.getTelegram();
		int offset = 0;
		int counter = 0;
		if (Tools.istScu(answerObj.getGkInt())) {
			offset = 2;
			counter = 4;
			ret = telegram.getDataStringAt(offset, counter);
			offset = 8;
			counter = 1;
			ret += telegram.getDataStringAt(offset, counter);
		} else if (Tools.istScmc20(answerObj.getGkInt())) {
			offset = 2;
			counter = 8;
			ret = telegram.getDataStringAt(offset, counter);
		} else if (Tools.isES2020(answerObj.getGkInt())) {
			offset = 2;
			counter = 5;
			ret = String.valueOf((answerObj.getGkInt()));
		} else {
			offset = 2;
			counter = 5;
			ret = telegram.getDataStringAt(offset, counter);
		}

		return ret;
	}

	/**
	 * @param answerObj
	 * @return
	 */
	private String getAlert(AnswerObj answerObj) {

		String ret = "";
		TelegramFrame telegram = answerObj.getTelegram();
		if (Tools.istScu(answerObj.getGkInt())) {
			int offset = 6;
			int counter = 2;
			ret = telegram.getDataStringAt(offset, counter);
			offset = 10;
			counter = 1;
			ret += telegram.getDataStringAt(offset, counter);
			offset = 9;
			counter = 1;
			ret += telegram.getDataStringAt(offset, counter);
		} else if (Tools.istScmc20(answerObj.getGkInt())) {
			int offset = 2;
			int counter = 1;
			ret = telegram.getDataStringAt(offset, counter);
			offset = 9;
			counter = 1;
			ret += telegram.getDataStringAt(offset, counter);
		} else if (Tools.isES2020(answerObj.getGkInt())) {
			ret = "";
		} else {
			int offset = 7;
			int counter = 2;
			ret = telegram.getDataStringAt(offset, counter);
		}

		return ret;
	}

	/*
	 * Builds the time stamp string "20..." from the date and time fields of
	 * the answer telegram; blanks are removed.
	 */
	private String getTime(AnswerObj answerObj) {

		TelegramFrame telegram = answerObj.getTelegram();
		int offset = 9;
		String time = "";

		// With offset 11 the SCU fields are read at 13, 12, 11, 14, 15; the default offset 9 reads
		// 11, 10, 9, 12, 13. Both then add "00".
		if (Tools.istScu(answerObj.getGkInt())) {
			offset = 11;
			time = "20" + telegram.getDataStringAt(offset + 2)
					+ telegram.getDataStringAt(offset + 1)
					+ telegram.getDataStringAt(offset)
					+ telegram.getDataStringAt(offset + 3)
					+ telegram.getDataStringAt(offset + 4) + "00";
		} else if (Tools.isES2020(answerObj.getGkInt())) {
			// ES2020 reads six fields, at 8, 6, 5, 4, 3 and 2, with no fixed suffix.
			time = "20" + telegram.getDataStringAt(8)
					+ telegram.getDataStringAt(6)
					+ telegram.getDataStringAt(5)
					+ telegram.getDataStringAt(4)
					+ telegram.getDataStringAt(3) + telegram.getDataStringAt(2);
		} else {

			time = "20" + telegram.getDataStringAt(offset + 2)
					+ telegram.getDataStringAt(offset + 1)
					+ telegram.getDataStringAt(offset)
					+ telegram.getDataStringAt(offset + 3)
					+ telegram.getDataStringAt(offset + 4) + "00";
		}
		time = time.replaceAll(" ", "");

		return time;

	}

	/**
	 * The answer check runs only for telegrams not yet answered, so an answer waiting for
	 * watchAnswer is not queried again.
	 */
	public void fetchAnswer() throws Exception {
		Iterator<Telegram> it = telegrams.values().iterator();
		while (it.hasNext()) {
			Telegram observe = (Telegram) it.next();
			AnswerObj answerObj = observe.getAnswerObj();
			if (!answerObj.getAnswer()) {
				sql.isAnswerTlg(observe, stmt);
			}
		}

	}
}
