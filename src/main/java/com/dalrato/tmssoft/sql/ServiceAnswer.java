/*
 * Wraps one reply telegram from an xport device, given as text of space-prefixed hex bytes, for
 * the device whose MAC address is passed in. setTelegram stores both the text and its parsed byte
 * array, and setError stores the transport result. The decoding getters read byteTelegram, so
 * setTelegram must be called before them. The isAck/isAckTlg/isNack tests read the first byte as
 * text, and the network getters decode fixed byte positions of 126-byte D0 or D1 replies.
 * updateParam writes the decoded values into the xportdoors row for the MAC address, and
 * parseError reports the error code through ErrorMessage.
 */
package com.dalrato.tmssoft.sql;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.tool.ReadIni;

import java.util.StringTokenizer;

public class ServiceAnswer {
	private String telegram = null;
	private int[] byteTelegram = null;
	private int error = 0;
	private final int STANDARD_RECORD_LENGHT = 120;
	private final int EXTENDED_RECORD_LENGHT = 126;
	private final int HEADER_LENGHT = 6;
	private final int COMMAND_INDEX = 5; // Byte position of the xport
											// command
	private final int SUBNET_BITS_INDEX = 6;
	/**
	 * Codes for the error field, set through setError and branched on in parseError; NO_ERROR (0)
	 * is also the field's initial value.
	 */
	public static final int ERROR_TIMEOUT = 2;
	public static final int ACK = 3;
	public static final int NACK = 1;
	
	
	public static final int NO_ERROR = 0;
	private String macAddress = null;
	
	
	public ServiceAnswer(String p_macAddress ){
		this.macAddress = p_macAddress;
		
	}
	
	/**
	 * True when the first byte reads 08 or 09, or reads 01 while error is still NO_ERROR.
	 */
	public boolean isAnswer() {
		if (this.isAck() || this.isAckTlg() || this.isNack())
			return true;
		else
			return false;
	}
	
	// Tests ob es sich Um eine Bestätigung der Veränderten Werte handelt
	public boolean isAck() {
		// Compares the first three characters, the space and two hex digits of byte 0; the length
		// test keeps substring from throwing on short text.
		if (telegram != null && telegram.length() >= 3 && telegram.substring(0, 3).equals(" 08"))
			return true;
		else
			return false;
	}
	
	public boolean isAckTlg() {
		if (telegram != null && telegram.length() > 3 && telegram.substring(0, 3).equals(" 01") & error == 0)
			return true;
		else
			return false;
	}
	
	public boolean isNack(){
		if (telegram != null && telegram.length() > 3 && telegram.substring(0, 3).equals(" 09"))
			return true;
		else
			return false;
	}
	
	public String getSubnet() {
		String result = "0.0.0.0";
		int bitsNumber = -1;
		int sub = -1;
		
		if (byteTelegram.length == EXTENDED_RECORD_LENGHT) {
			if (byteTelegram[COMMAND_INDEX] == 0xD0) {
				bitsNumber = byteTelegram[12];

				if (bitsNumber != 0) {

					for (int i = 0; i < bitsNumber; i++) {
						sub = sub << 1;
					}

					// Splits the 32-bit mask into dotted octets, highest byte first.
					int first = (sub >> 24) & 0xFF;
					int second = (sub >> 16) & 0xFF;
					int third = (sub >> 8) & 0xFF;
					int fourth = sub & 0xFF;

					result = String.format("%d.%d.%d.%d", first, second,	third, fourth);
					return result;
				} else
					result = "0.0.0.0";
			}
		}

		return result;
	}
	
	public String getAES_ON() {
		String result = "0";
		// Yields "0" unless the reply is a 126-byte D1 record.
		if (byteTelegram.length == EXTENDED_RECORD_LENGHT)
			if (byteTelegram[COMMAND_INDEX] == 0xD1)
				// first byte of record 1, as C1 writes it (Tools.fillRecord_Cx): bit 2 is AES on
				result = Integer.toString((byteTelegram[6] >> 2) & 1);

		return result;
	}
	
	public String getGateway() {
		String result = "";
		if (byteTelegram.length == EXTENDED_RECORD_LENGHT)
			if (byteTelegram[COMMAND_INDEX] == 0xD0) {
				// Joins bytes 18 to 21 as decimal numbers with a dot after each, e.g. 192, 168, 0,
				// 1 gives "192.168.0.1." before the last dot is cut.
				for (int i = 18; i < 22; i++) {
					result += Integer.toString(byteTelegram[i]);
					result += ".";
				}
			}
		// Removes the trailing dot left by the loop.
		result = result.substring(0, result.length() - 1);
				
		return result;
	}
	
	public String getRemoteIp() {
		String result = "";
		if (byteTelegram.length == EXTENDED_RECORD_LENGHT)
			if (byteTelegram[COMMAND_INDEX] == 0xD0) {
				// Same scheme as getGateway, over bytes 30 to 33.
				for (int i = 30; i < 34; i++) {
					result += Integer.toString(byteTelegram[i]);
					result += ".";
				}
			}
		result = result.substring(0, result.length() - 1);
		
		return result;
	}
	
	public String getIpAddress() {
		String result = "";
		if (byteTelegram.length == EXTENDED_RECORD_LENGHT)
			if (byteTelegram[COMMAND_INDEX] == 0xD0) {
				// Same scheme over bytes 6 to 9, the first four bytes after the six header bytes.
				for (int i = 6; i < 10; i++) {
					result += Integer.toString(byteTelegram[i]);
					result += ".";
				}
			}
		result = result.substring(0, result.length() - 1);
		
		return result;
	}		
	
	public int getCommand() {
	    // Byte 5 of the parsed telegram; it selects the branch in updateParam.
	    return byteTelegram[COMMAND_INDEX];
	}
	
	public String getCommandString() {
		// Each byte takes three characters (space plus two hex digits), so byte 5 starts at
		// character 15 and its digits are characters 16 and 17, e.g. "D1" for command 0xD1;
		// updateParam appends this to "Record_" to name the column.
		return telegram.substring(16, 18);
	}
	
	/**
	 * Returns true only when error is NO_ERROR and the update, if one is run, does not return a
	 * negative result.
	 */
	public boolean updateParam() {
		boolean ret = false;
		String query = null;
		FastSQL	sql = new FastSQL();
		
		if (error == ServiceAnswer.NO_ERROR) {
			switch (this.getCommand()) {
				case 0xD0: 
					// telegram.substring(15) keeps the text from the command byte to the end, so
					// the stored record starts with " D0".
					query = " UPDATE xportdoors SET " + 
							" Subnet    = '" + this.getSubnet() + "'," +
							" Gateway   = '" + this.getGateway() + "'," +
							" remote_ip = '" + this.getRemoteIp() + "'," +
							" Record_D0 = '" + telegram.substring(15, telegram.length()) + "'" +
							" WHERE MacAddress = '" + macAddress + "'";
					break;					
				case 0xD1:
					query = " UPDATE xportdoors SET " + 
							" AES_On    =  '" + this.getAES_ON() + "', " + 
							" Record_" + getCommandString() + 
							" = '" + telegram.substring(15, telegram.length()) + "'" +
							" WHERE MacAddress = '" + macAddress + "'";
					break;
					
				// These replies write nothing but still count as success.
				case 0xB0:
				case 0xB1:
				case 0xFB:
					break;
					
					
				// Any other command stores its raw text in the column "Record_" plus its hex
				// digits.
				default:
					query = " UPDATE xportdoors SET " + 
							" Record_" + getCommandString() + 
							" = '" + telegram.substring(15, telegram.length()) + "'" +
							" WHERE MacAddress = '" + macAddress + "'";
					break;
			}
			
			ret = true;
		}else{
			// On any error the command's record column is set to "---" and ret stays false.
			query = " UPDATE xportdoors SET" + 
					" Record_" + getCommandString() + 
					" = '---'" + 
					" WHERE MacAddress = '" + macAddress + "'";
		}
		
		
		if(query != null)
			if(sql.executeUpdate(query, true) < 0)
				ret = false;
		
		return ret;
	}
	
	/**
	 * Returns true only for NO_ERROR; every other code leaves ret false.
	 */
	public boolean parseError() {
		boolean ret = false;

		int error = this.getError();
		// Create ErrorMessage Object
		ErrorMessage error2 = new ErrorMessage();

		switch (error) {
			case -1:
				error2.setError(3006, true);
				ret = false;
				break;
				
			case NO_ERROR:
				ret = true;
				break;
				
			case NACK:
				String text = ReadIni.getText(3008) + ": "
						+ this.getTelegram();
				error2.setError(text, true);
				break;
				
			case ERROR_TIMEOUT:
				// Falls through to the ACK case, so a timeout reports its message and returns
				// false.
				error2.setError(3007, true);
				
			// An ACK code returns false without a message.
			case ACK:
				break;
				
			default:
				error2.setError(221, true);
				ret = false;
				break;
		}

		return ret;
	}

	/**
	 * The array size is length/3, which matches the token count only when every byte is written as
	 * a space plus two hex digits, e.g. " 08 D0" (6 characters) gives 2 entries; each token is
	 * parsed as hex, so a non-hex token throws NumberFormatException.
	 */
	private int[] asciiToBin(String string) {
		int[] array = new int[string.length() / 3];
		int i = 0;
		StringTokenizer st = new StringTokenizer(string, " ");
	    while (st.hasMoreTokens()) {
	          array[i++] = Integer.parseInt(st.nextToken(), 16);
	    }
	    return array;
	}
	
	
	// AccessMethods
	public void setError(int error){
		this.error = error;
	}
	
	/**
	 * Parses again on every call, so telegram and byteTelegram always describe the same reply.
	 */
	public void setTelegram(String telegram){
		this.telegram = telegram;
		this.byteTelegram = this.asciiToBin(telegram);
	}
	
	/**
	 * returns Integer value for the transmitted error
	 * error == 0 No Error
	 * error == 1 Nack
	 * error == 2 Timeout
	 * error == 3 Ack
	 * 
	 * @return Integer: error number
	 */
	public int getError(){
		return this.error;
	}
	
	
	/**
	 * Returns the same value as getError.
	 */
	public int getFehlerNr(){
		return this.error;
	}
	
	/**
	 * return String value of the transmitted telegram
	 */
	public String getTelegram(){
		return this.telegram;
	}
	
	
	/**
	 * Replaces the stored MAC address before updating, so later calls also use it.
	 */
	public boolean updateParam(String mac){
		this.macAddress = mac;
		return this.updateParam();
	}
}
