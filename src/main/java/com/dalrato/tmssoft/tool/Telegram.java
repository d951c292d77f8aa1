/*
 * Holds the state of one outgoing telegram: device group (gk), address, running number (lfNr), an
 * absolute answer deadline and an answer holder. The door constructors set the deadline to now
 * plus the door's timeout and seed a fresh AnswerObj with the door's integer address. The
 * ServiceAnswer constructor stores only that answer, so the ack, nack, answer, error and message
 * queries work only after a door constructor or setAnswerObj. The send table comes from the group
 * unless a caller sets one explicitly.
 */
package com.dalrato.tmssoft.tool;

import com.dalrato.tmssoft.sql.ServiceAnswer;

public class Telegram {
	/**
	 * Group number; it picks the send table through Tools.istEtms and is passed to the answer's
	 * error text in getErrorMessage.
	 */
	private int gk = 0;
	private int listIndex;

	private String name;
	private String address;
	private int lfNr;
	/**
	 * An absolute point in epoch milliseconds, not a duration; getStartTime returns it unchanged.
	 */
	private long timeOut;
	private AnswerObj answerObj;
	/**
	 * Set only by the ServiceAnswer constructor; watchServiceAnswer reads it.
	 */
	private ServiceAnswer serviceAnswer;
	/**
	 * wird nach dem ACK des Telegramms ausgeführt
	 */
	private String afterAckQuery = null;

	private boolean abort;

	/**
	 * Send table set by the caller (e.g. send_service_lon); null means derived from the GK.
	 */
	private String sendTable = null;

	private int interval;

	/**
	 * Leaves answerObj, name and address null.
	 */
	public Telegram(ServiceAnswer p_serviceAnswer) {
		serviceAnswer = p_serviceAnswer;
	}

	public Telegram(DoorDeviceAddress door, int ft) {
		setGk(door.getGK());

		setName(Tools.getName4DeviceType(ft));
		// Deadline is the current time plus the door timeout, e.g. now 1000 ms and timeout 5000
		// give 6000.
		setTimeOut(System.currentTimeMillis() + door.getTimeout());
		setAddress(door.getAddress());
		answerObj = new AnswerObj();
		answerObj.setAddress(door.getAddressInt());

	}

	/**
	 * The running number set here is what TelegramContainer.clearDb matches against the LFNr
	 * column.
	 */
	public Telegram(DoorDeviceAddress door, int ft, int p_lfNr) {
		lfNr = p_lfNr;
		setGk(door.getGK());

		setName(Tools.getName4DeviceType(ft));
		setTimeOut(System.currentTimeMillis() + door.getTimeout());
		setAddress(door.getAddress());
		answerObj = new AnswerObj();
		answerObj.setAddress(door.getAddressInt());

	}

	public int getGk() {
		return gk;
	}

	public void setGk(int gk) {
		this.gk = gk;
	}

	/**
	 * Always reports true.
	 */
	public boolean isSend() {
		return true;
	}

	public boolean isAck() {
		return answerObj.getAck();
	}

	public boolean isNack() {
		return answerObj.isNack();
	}

	public boolean isAnswer() {
		return answerObj.isAnswer();
	}

	/**
	 * Returns the answer's error number rather than a flag; watchAnswer treats 6 specially.
	 */
	public int isError() {
		int fehlerNr = answerObj.getFehlerNr();
		return fehlerNr;
	}

	public void setAnswerObj(AnswerObj answerObj) {
		this.answerObj = answerObj;
	}

	public AnswerObj getAnswerObj() {
		return answerObj;
	}

	/**
	 * @return the serviceAnswer
	 */
	public ServiceAnswer getServiceAnswer() {
		return serviceAnswer;
	}

	public void setListIndex(int index) {
		listIndex = index;
	}

	public int getListIndex() {
		return listIndex;
	}

	public void setTimeOut(long timeOut) {
		this.timeOut = timeOut;
	}

	public long getStartTime() {
		return timeOut;
	}

	/**
	 * Die Zeit seit dem Timeout-Zeitpunkt in Sekunden
	 */
	public long getTimeOut() {
		// Negative while the deadline is still ahead: deadline 6000 and now 4000 give -2, now 7500
		// gives 1.
		return (System.currentTimeMillis() - timeOut) / 1000;
	}

	public boolean isTimeOut() {
		// Strictly after the deadline; at the exact millisecond it is not yet timed out.
		if (System.currentTimeMillis() > timeOut)
			return true;
		else
			return false;
	}

	public void setLfNr(int lfNr) {
		this.lfNr = lfNr;
	}

	public int getLfNr() {
		return lfNr;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setName(String name, DoorDeviceAddress door, String param, String ft) {

		String number = "";
		// Only this device type appends a number; the ES_ED branch needs at least 9 characters in
		// param, the other branch at least 6.
		if (ft.equalsIgnoreCase(" 4D")) {
			if (door.isES_ED()) {
				number = " (" + Tools.getIntAt(param.substring(3, 9)) + ")";

			} else {
				number = " (" + Tools.getIntAt(param.substring(0, 6)) + ",...)";
			}
		}
		this.name = name + number;
	}

	/**
	 * erweiterte Version der "setName()", ermöglicht
	 * optional Anhängung einer Zahl an einen Text
	 * @param name
	 * @param door
	 * @param param
	 * @param ft
	 */
	public void setName(String name, DoorDeviceAddress door, String param, int ft) {

		String number = "";
		// The length check keeps both substring calls in range; shorter params leave the name
		// without a number.
		if (ft == 77 && param.length() >= 9) {
			if (door.isES_ED()) {
				number = " (" + Tools.getIntAt(param.substring(3, 9)) + ")";

			} else {
				number = " (" + Tools.getIntAt(param.substring(0, 6)) + ",...)";
			}
		}
		this.name = name + number;
	}

	public String getName() {
		return name;
	}

	public void setAddress(String value) {
		address = value;

	}

	public void setAddress(int value) {
		address = Integer.toString(value);
	}

	public String getAddress() {
		return address;
	}

	public int getAddressInt() {
		int ret = 0;
		// Null or empty gives 0; any other non-numeric text throws NumberFormatException.
		if (address != null && ! address.isEmpty() ) {
			ret = Integer.parseInt(address);
		}
		return ret;
	}

	@Override
	public String toString() {
		return name;
	}

	public int getInterval() {
		return interval;
	}

	public void setInterval(int interval) {
		this.interval = interval;
	}

	public boolean isAbort() {
		return abort;
	}

	public void setAbort(boolean abort) {
		this.abort = abort;
	}

	public void setAfterAckQuery(String afterAckQuery) {
		this.afterAckQuery = afterAckQuery;
	}

	public String getAfterAckQuery() {
		return afterAckQuery;
	}

	public void setSendTable(String sendTable) {
		this.sendTable = sendTable;
	}

	public String getSendTabelle() {
		// An explicitly set table wins over the group-based choice.
		if (sendTable != null)
			return sendTable;

		String tabelle = isEtms() ? "e_send" : "send" ;
		return tabelle;
	}

	private boolean isEtms() {
		return Tools.istEtms(getGk());
	}

	private boolean isScu() {
		return Tools.istScu(getGk());
	}

	public String getErrorMessage() {
		// Needs answerObj, so it fails for telegrams built only from a ServiceAnswer.
		return answerObj.errorNrToMessage(getGk());
	}

}
