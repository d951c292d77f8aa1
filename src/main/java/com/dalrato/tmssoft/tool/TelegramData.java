package com.dalrato.tmssoft.tool;

import java.util.StringTokenizer;

/**
 * Telegram bytes parsed from space-separated hex tokens; out-of-range reads return marker values
 * instead of throwing.
 */
public class TelegramData {

	
	int data[];
	int lenght = 0;
	
	public TelegramData(String data) {
		setData(data);
	}
	
	public int getLength() {
		return lenght;
	}
	
	/**
	 * Laden von Zeichen aus Telegrammen
	 * @param p_telegram Telegramme als HexString
	 */
	public void setData(String p_telegram)
	{
		// For null or "empty" the length is 0 and data stays null, so getDataStr and setStatusByte
		// would fail on such an instance.
		if (p_telegram==null || p_telegram.equalsIgnoreCase("empty")) {
			lenght = 0;
			return ; 
		}
		
		data = new int[p_telegram.length()];
		setTlgAt(p_telegram, 0);

	} 

	public String getDataStr() {
		return Tools.arrayToHexString(data, 0);
	}

	/**
	 * lädt einen Hex String ab einer Position
	 * @param p_telegram Telegramme als HexString
	 * @param index - Startvon wo anfangen die neue Daten zu laden [offset] 
	 */
	public void setTlgAt(String p_telegram, int index) {
		
		// The array is reallocated here, so data written before index is lost; it has one slot per
		// character, so "0A 1B" (5 characters) holds 2 bytes.
		data = new int[p_telegram.length()];
		StringTokenizer st = new StringTokenizer(p_telegram);

		int i = index;

		while (st.hasMoreTokens()) {
			data[i++] = Integer.parseInt(st.nextToken(), 16);
			lenght = i;
		}
		
	}

	/**
	 * Gibt ein Zeichen in einem Telegramm zurueck
	 * @param index -
	 *            Position
	 * @return integer - Ascii Zeichen, 0x100 wenn ausserhalb
	 */
	public int getDataByteAt(int index) {
		int ret = 0x100;
		// 0x100 lies outside the byte range 0..255, so callers can tell it apart from real data.
		if (lenght > index )
			ret = data[index];
		
		return ret ;
	}

	/**
	 * wandelt 2 Bytes in einen Datentyp short 
	 * @param index
	 * @return Zahl aus entsperchendem Index und folg. + 1
	 */
	public int getShortAt(int index) {
		int ret = -1 ;
		if (lenght > index + 1)
			ret = data[0+index] *256 + data[1+index];
		return ret;

	}
	
	/**
	 * check ob ein Bit in einem Byte an einer bestimmten Position gesetzt ist
	 * @param p_byte
	 * @param p_bit
	 * @return true/false
	 */
	public boolean isByteBitOn(int p_byte, int p_bit) {
		// p_bit is a mask, not a bit number, so 0x04 tests bit 2; an out-of-range byte reads as
		// 0x100, for which only mask 0x100 is true.
		boolean ret = (getDataByteAt(p_byte) & p_bit) !=0 ;
		return ret;
		
	}

	/**
	 * Setzt das Byte an Position i
	 * @param i Position
	 * @param byte_0 neuer Wert
	 */
	public void setStatusByte(int i, int byte_0) {
		// Checks against the array size, not the parsed length, so a slot past the parsed bytes
		// can be written without changing getLength.
		if (data.length > i)
			data[i] = byte_0;
	}



}
