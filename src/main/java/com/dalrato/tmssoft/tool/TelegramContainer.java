/*
 * Groups the telegrams sent to one door and polls the database for their answers, folding them
 * into one container result. Constructors look up the door's communication driver and decide
 * whether parameter status is written when done. The expected order is to add telegrams, stamp
 * deadlines with setTimeout (which also creates comParam for getTimeOut), then call watchAnswer or
 * watchServiceAnswer repeatedly. Each poll returns 0 while answers are outstanding, recording the
 * first unanswered telegram in currentIndex and currentTelegram, 1 when finished and 2 on error.
 * The answer field holds 15 while pending, 0 after an ACK, a NACK error number, or 16 for an
 * uninitialised address. clearDb deletes the telegrams' rows by LFNr.
 */
package com.dalrato.tmssoft.tool;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.sql.ServiceAnswer;

import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JOptionPane;

public class TelegramContainer extends Vector {

	/* Interface fuer tmsSql */
	private FastSQL sql;

	/**
	 * Once true, both watch methods return 1 at once without querying the database again.
	 */
	private boolean isAllSend;

	/** Markierung den Succes Status in der Tabele Parameter zu setzt */
	private boolean setStatusPar;

	private String name;
	private String type;
	/**
	 * Aggregate result code; see the file overview for its values.
	 */
	private int answer;
	private int listIndex;
	private String currentTelegram;
	/**
	 * One-based position of the first unanswered telegram after a poll, 0 before any poll.
	 */
	private int currentIndex;
	/**
	 * True when the driver found for the door's computer is anything other than RS232 (case
	 * ignored); false when no row is found or the query fails.
	 */
	private boolean network;
	DoorDeviceAddress m_door;

	/** die Zeit für eine Kommunikation */
	private CommunicationParam comParam;

	private String errorMessage;

	public TelegramContainer() {
		sql = new FastSQL();

		isAllSend = false;
		setStatusPar = false;
		currentTelegram = null;
		currentIndex = 0;
		comParam = null;

		// Starts as pending (15) so getAnswerText reports a NACK-style text until an answer
		// arrives.
		answer = 15;

	}

	/**
	 * Die Informationen über die Türe für ein CommunicationsContainer
	 */
	public TelegramContainer(DoorDeviceAddress door, String historieType) {
		// this() runs first so sql exists before updateNetworked queries with it.
		this();
		m_door = door;
		setName(m_door.getName());

		updateNetworked(door.getAddressInt());

		if (" 00 00".equals(historieType)) {
			setStatusPar(true);
		}
		setType(historieType);

	}

	/**
	 * @param doorAddress -
	 *            Adresse der Türe
	 */
	public TelegramContainer(int doorAddress, String historieType) {
		this();
		// Builds the door from the bare address; the rest mirrors the other constructor.
		m_door = new DoorDeviceAddress(doorAddress);
		setName(m_door.getName());

		updateNetworked(m_door.getAddressInt());

		if (" 00 00".equals(historieType)) {
			setStatusPar(true);
		}
		setType(historieType);

	}

	public boolean getAllSend() {
		return isAllSend;
	}

	public void setAllSend(boolean isAllSend) {
		this.isAllSend = isAllSend;
	}

	public void setStatusPar(boolean setStatusPar) {
		this.setStatusPar = setStatusPar;
	}

	@Override
	public String toString() {
		return name;
	}

	public String getName() {
		return name;
	}

	public String getAnswerText() {

		int FehlerNr = getAnswer();
		String hex = Integer.toHexString(FehlerNr);
		// For answer 26 the text is the 5909 entry, then "26 [NACK 1A]"; answer 0 replaces it with
		// the 5735 entry.
		String txt = (ReadIni.getText(5909) + " " + FehlerNr + " [NACK " + hex
				.toUpperCase() + "]");
		if (answer == 0) {
			txt = ReadIni.getText(5735);
		}
		return txt;
	}

	public int getAnswer() {
		return answer;
	}

	/**
	 * Antwort aus Richtung einzel. Telegramm
	 * @param answer
	 */
	public void setAnswer(int answer) {
		this.answer = answer;
	}

	public String getAddress() {
		return m_door.getAddress();
	}

	public int getAddressInt() {
		return m_door.getAddressInt();
	}

	public int getTlgNumber() {
		// Counts null slots too, since it is the vector size.
		return size();
	}

	public String getType() {
		return type;
	}

	public void setType(String value) {
		type = value;

	}

	public void setName(String name) {
		this.name = name;

	}

	public void setListIndex(int index) {
		listIndex = index;

	}

	public int getListIndex() {
		return listIndex;

	}

	/**
	 * @param telegrams
	 */
	public void add(Telegram[] telegrams) {
		// A null array is ignored; null elements are added as they are and skipped by the other
		// loops.
		if (telegrams != null) {
			for (int i = 0; i < telegrams.length; i++) {
				Telegram telegram = telegrams[i];
				add(telegram);
			}
		}
	}

	public void clearDb() {
		clearDb("Send");
	}

	public void clearServiceDb() {
		clearDb("Send_service");
	}

	/**
	 * The table name is concatenated into each DELETE; all deletes go into one batch on a pooled
	 * statement, executed once, and the statement is released after the try, so also after a
	 * reported failure.
	 */
	public void clearDb(String tabele) {
		Statement stmt = FastSQL.getStatement();
		try {
			Enumeration e = elements();
			while (e.hasMoreElements()) {
				Telegram telegram = (Telegram) e.nextElement();
				if (telegram == null)
					continue;

				sql.addBatch(stmt, " DELETE FROM " + tabele + " WHERE LFNr = "
						+ telegram.getLfNr());

			}
			sql.executeSQL(stmt);

		} catch (Exception exp) {
			ErrorMessage error = new ErrorMessage();
			error.setError(exp, true);
		}
		FastSQL.releaseStatement(stmt);
	}

	/**
	 * Returns 0 for an empty container, otherwise the last offset computed; each telegram at
	 * position i gets now plus comParam.getTimeOut(i + 1), and comParam is replaced on every call.
	 */
	public int setTimeout(int sendCounter) {
		int timeout = 0;
		if (size() == 0) {
			return timeout;
		}

		long now = System.currentTimeMillis();
		comParam = new CommunicationParam(getAddressInt());
		for (int i = 0; i < size(); i++) {
			Telegram telegram = (Telegram) get(i);
			if (telegram == null)
				continue;

			timeout = comParam.getTimeOut(1 + i);
			long timeoutStamp = timeout + now;
			telegram.setTimeOut(timeoutStamp);

		}

		return timeout;
	}

	/**
	 * Setze den Timeout fuer die Tlgs in einem Container ab
	 */
	public void setTimeout4TlgNumber() {

		int tlgCounter = getTlgNumber();
		setTimeout(tlgCounter);

	}

	/**
	 * Kommunikationskontrolle - Zeit abhängig von der Kommunikation
	 * @return countDown
	 */
	public int getTimeOut() {
		// Stays 0 until setTimeout has created comParam; afterwards it scales with the telegrams
		// not yet answered, for example 5 telegrams with currentIndex 2 give 4 times the base
		// timeout.
		int timeOut = 0;
		if (comParam != null)
			timeOut = comParam.getTimeOut() * (getTlgNumber() - Math.max(currentIndex - 1, 0));

		return timeOut;
	}

	/**
	 * Diese Methode überprüft ob die Antwort für den Container angekommen
	 * ist
	 */
	public int watchAnswer() {
		int ret = 0;
		
		// An uninitialised address with the network flag false ends the poll as an error (answer
		// 16) without touching the database.
		if (! istInitialised() && ! isNotNetworked() ) {
			answer = 16;
			return 2;
		} else if (isAllSend)
			return 1;

		// Assumed complete, then ANDed with the answer flag of every telegram queried in this
		// pass.
		isAllSend = true;
		Statement stmt = FastSQL.getStatement();
		try {
			for (int i = 0; i < size(); i++) {
				Telegram telegram = (Telegram) elementAt(i);
				if (telegram == null)
					continue;

				AnswerObj answerObj = telegram.getAnswerObj();

				if (answerObj.getAnswer()) {
					// Fuer dieses Telegramm nicht noetig im Datenbank nachzasehen
					continue;
				} else {

					// The query fills in the telegram's answer; the object is read again so the
					// checks use whatever the telegram holds afterwards.
					sql.isAnswer(telegram, stmt);
					answerObj = telegram.getAnswerObj();

					boolean answerFlag = answerObj.getAnswer();
					isAllSend &= answerFlag;

					if (answerObj.isAck()) {
						// ACK runs the telegram's follow-up update and sets the container answer
						// to 0.
						if (telegram.getAfterAckQuery() != null)
							FastSQL.executeUpdate(telegram.getAfterAckQuery());
						
						answer = 0;

					} else if (answerObj.isNack()
							&& telegram.isError() == 6){
						isAllSend = true;
						break;
					}
				}
			}

			if (isAllSend) {
				// set Status parameter
				if (setStatusPar)
					sql.setStatusPar(getAddressInt());
				// print Error Message
				StringBuffer sb = new StringBuffer(30);
				sb.append(ReadIni.getText(1458) + " " + getAddress() + "\n");
				String message = ReadIni.getText(5532);
				errorMessage = message;
				//Wenn ein Fehler kam
				for (int i = 0; i < size(); i++) {
					Telegram telegram = (Telegram) elementAt(i);
					if (telegram == null)
						continue;

					AnswerObj answerObj = telegram.getAnswerObj();
					
					// When several telegrams were NACKed, the last one in order sets answer;
					// errorMessage collects their texts separated by <br>.
					if (answerObj.isNack()) {
						answer = telegram.isError();
						errorMessage += telegram.getErrorMessage() + "<br>";
                    }
						
					sb.append(ReadIni.getText(1060) + "[" + (i + 1) + "]:  '" + telegram.getName() + "' ->  ");
					sb.append(telegram.getErrorMessage() + "\n");
				}
				ErrorMessage error = new ErrorMessage();
				error.setError(sb.toString(), false);
				
				// Any positive answer, such as a NACK error number, gives 2; answer 0 gives 1.
				if (answer > 0)
					ret = 2;
				else 
					ret = 1; 
			} else {
				// Not complete: records the first unanswered telegram with its one-based index and
				// the seconds since its deadline, negative while still inside it.
				for (int i = 0; i < size(); i++) {
					Telegram telegram = (Telegram) elementAt(i);
					// Null elements are skipped here as in the other loops.
					if (telegram == null)
						continue;
					AnswerObj answerObj = telegram.getAnswerObj();

					if (answerObj.getAnswer()) {
						continue;

					} else {
						currentIndex = i + 1;
						String tlgName = telegram.getName();
						if (tlgName == null)
							tlgName = "";

						currentTelegram = ReadIni.getText(1060) + "[" + (i + 1)
								+ "] - " + tlgName + " -> t="
								+ telegram.getTimeOut() + "s";
						break;
					}

				}
				// Resets to pending, and ret stays 0.
				answer = 15;
			}
		} catch (Exception exp) {
			ErrorMessage error = new ErrorMessage();
			error.setError(exp, true);
		}

		// Released after the try so it is freed on exceptions too.
		FastSQL.releaseStatement(stmt);
		return ret;
	}

	/**
	 * Diese Methode überprüft ob die Antwort für den Container angekommen ist
	 */
	public int watchServiceAnswer() {
		// Unlike watchAnswer there is no address-initialisation check, and the flags are read from
		// each telegram's ServiceAnswer.
		int ret = 0;
		
		if (isAllSend)
			return 1;

		isAllSend = true;
		Statement stmt = FastSQL.getStatement();
		try {
			for (int i = 0; i < size(); i++) {
				Telegram telegram = (Telegram) elementAt(i);
				if (telegram == null)
					continue;

				ServiceAnswer answerObj = telegram.getServiceAnswer();

				if (answerObj.isAnswer()) {
					// Für dieses Telegramm nicht nötig im Datenbank
					// nachzasehen
					continue;

				} else {
					// The flags are read afterwards from the same ServiceAnswer object held before
					// the query.
					sql.isServiceAnswer(telegram, stmt);
					boolean answerFlag = answerObj.isAnswer();
					isAllSend &= answerFlag;

					// The first NACK ends the poll: every telegram is listed with the text for
					// this NACK's error number, answer takes that number, and the statement is
					// released here because the return skips the release at the end.
					if (answerObj.isNack()) {
						int ErrorNr = answerObj.getFehlerNr();
						isAllSend = true;
						// print Error Message
						StringBuffer sb = new StringBuffer(30);
						sb.append(ReadIni.getText(3020) + " "
								+ telegram.getAddress() + "\n");
						for (int j = 0; j < size(); j++) {
							telegram = (Telegram) elementAt(j);
							if (telegram == null)
								continue;

							sb.append(ReadIni.getText(1060) + ":  '"
									+ telegram.getName() + "';  ");
							sb.append(ReadIni.getText(FastSQL
									.errorNrToMessageNr(answerObj.getFehlerNr()))
									+ "\n");
						}
						ErrorMessage error = new ErrorMessage();
						error.setError(sb.toString(), false);

						answer = ErrorNr;

						// return mit Fehler für alle
						FastSQL.releaseStatement(stmt);
						return 2;
					}
					if (answerObj.isAck()) {
						if (telegram.getAfterAckQuery() != null)
							FastSQL.executeUpdate(telegram.getAfterAckQuery());

						answer = 0;
					} else if (answerObj.isAckTlg()) {
						answerObj.updateParam();
						answer = 0;
					}
				}
			}

			if (isAllSend) {
				ret = 1;
			} else {
				for (int i = 0; i < size(); i++) {
					Telegram telegram = (Telegram) elementAt(i);
					if (telegram == null)
						continue;
					ServiceAnswer answerObj = telegram.getServiceAnswer();

					if (answerObj.isAnswer()) {
						continue;

					} else {
						currentIndex = i + 1;
						String tlgName = telegram.getName();

						if (tlgName == null)
							tlgName = "";

						// Shorter status text than watchAnswer: position, name and seconds since
						// the deadline.
						currentTelegram = (i + 1) + " - " + tlgName + "; t="
								+ telegram.getTimeOut();
						break;
					}

				}
				answer = 15;
			}
		} catch (Exception exp) {
			ErrorMessage error = new ErrorMessage();
			error.setError(exp, true);
		}

		FastSQL.releaseStatement(stmt);
		return ret;
	}

	public boolean istInitialised() {
		return m_door.isAdrInitialized();
	}
	
	public boolean isLonAdrIni() {
		return m_door.isLonAdrInitialized();
	}

	private void updateNetworked(int address) {
		// Joins Parameter and communication on Computer to get the driver for the door's address.
		String query = "SELECT communication.Driver "
				+ "FROM Parameter, communication WHERE Parameter.Adresse = "
				+ address + " AND " + "communication.Computer = Parameter.Computer";

		Statement stmt = FastSQL.getStatement();
		try {
			ResultSet rs = sql.getResultSet(stmt, query);
			if (rs.next()) {
				network = !rs.getString(1).equalsIgnoreCase("RS232");

			} else {
				network = false;

			}
		} catch (Exception e) {
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);

			network = false;
		}
		FastSQL.releaseStatement(stmt);
	}

	public boolean isNotNetworked() {
		return network;
	}

	public String getCurrentTelegram() {
		return currentTelegram;
	}

	public void setCurrentTelegram(String currentTelegram) {
		this.currentTelegram = currentTelegram;
	}

	public int getCurrentIndex() {
		return currentIndex;
	}

	public void setCurrentIndex(int currentIndex) {
		this.currentIndex = currentIndex;
	}

	public boolean istEmty() {
		if (size() == 0) {
			return true;
		}
		return false;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public String getSendTable() {
		return m_door.getSendTabelle();
	}

	/**
	 * check lizence
	 */
	public void isDeviceLizenzEqualsSoftLizenz() {
		// The dialog appears only when is2showLizenzMessage is false; choosing the first option
		// copies the device licence into the door and saves it.
		if (!m_door.is2showLizenzMessage()) {
			String message = String
					.format(ReadIni.getText(6312), m_door.getDeviceLizenz()
							.getName()
							+ m_door.getDeviceLizenz().getOptionNames(), m_door
							.getLizenz().getName()
							+ m_door.getLizenz().getOptionNames());
			Object[] options = { ReadIni.getText(6), ReadIni.getText(8) };
			int n = JOptionPane.showOptionDialog(JOptionPane.getRootFrame(), message,
					ReadIni.getText(6), JOptionPane.YES_NO_OPTION,
					JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
			if (n == JOptionPane.OK_OPTION) {
				m_door.setLizenz(m_door.getDeviceLizenz());
				m_door.saveLizenz();
			}
		}
	}

	/**
	 * Antwort auf setzen Adresse Befehl 0x51
	 * @return true bei erfolg des Setzens Adresse
	 */
	public boolean wasSetAddress() {
		boolean ret = false;
		// Only the first telegram is checked; an empty container (the send box takes those) set
		// no address.
		if (isEmpty())
			return false;
		Telegram telegram = (Telegram) elementAt(0);
		
		// Only the frame of the first telegram's answer counts; an answer without a frame counts
		// as not set.
		TelegramFrame frame = telegram.getAnswerObj().getTelegram();
		
		if ( frame !=null )
			ret = frame.getFrameTyp()==0x51;
		
		return ret;
		
	}
}
