/*
 * Builds and decodes the hex telegrams that drive door devices and their gateways, and turns
 * device status into text, icons and colours for the UI. Outgoing telegrams are space-separated
 * strings of " XX" fields: setup frames start with " 01", then a hex IP, a frame byte and, for
 * most, an int record filled at fixed indices and printed by intToHexString. Longer payloads are
 * cut into Telegram objects whose rows are reserved and then updated in one FastSQL batch. Status
 * strings come back as " XX" fields; getShortAt, getByteAt and TelegramData read them, and the
 * alarm and history decoders map their bits to ReadIni texts by device type code (gk). The
 * isAbleToSent* checks query TmsGateway and report problems through ErrorMessage before callers
 * queue work.
 */
package com.dalrato.tmssoft.tool;

import com.dalrato.tmssoft.dataModel.AllDevices;
import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.panel.dialogs.CalendarBox;
import com.dalrato.tmssoft.panel.dialogs.SendBox;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.thread.TMSClientSocket;
import com.dalrato.tmssoft.thread.ThreadDelNetDoor;
import com.dalrato.tmssoft.visual.DcwLeaf;
import com.dalrato.tmssoft.visual.DoorLeaf;
import com.dalrato.tmssoft.visual.TmsGateway;
import com.dalrato.tmssoft.visual.dcw.StatusLabel;

import java.awt.Color;
import java.awt.Desktop;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Properties;
import java.util.Scanner;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * Holds no state besides the five NT_*_CONFIG constants; every helper is static except fillRecord
 * and setGray, which need an instance.
 */
public class Tools {

	/**
	 * Data-byte indices into a configuration telegram that getMyTVMask reads; two NT addresses
	 * share each of bytes 28 and 29, one in the upper and one in the lower nibble.
	 */
	private static final int NT_0_CONFIG   = 27;
	private static final int NT_1_CONFIG   = 28;
	private static final int NT_2_CONFIG   = 28;
	private static final int NT_3_CONFIG   = 29;
	private static final int NT_4_CONFIG   = 29;

	/*****************************************************************************************
	* startet den Kalender-Dialog mit dem uebergebenen Zeitpunkt
	* @param value Zeit in Millisekunden, 0 = jetzt
	******************************************************************************************/
	public static CalendarBox startCalendar(long value){
		// The box is created before the try, so it is returned even if setting the calendar or
		// showing it throws; such failures go to ErrorMessage and never reach the caller.
		CalendarBox calendarBox = new CalendarBox(
		                             JOptionPane.getRootFrame(),
		                             ReadIni.getText(986),
		                             true);

		try {
			Calendar calendar = Calendar.getInstance();

			// A value of 0 keeps the current time from Calendar.getInstance(); any other value is
			// read as epoch milliseconds, so a real timestamp of exactly 0 cannot be preset.
			if (value != 0) {
				calendar.setTime(new Date(value));
			}

			calendarBox.setCalendar(calendar);
			calendarBox.setVisible(true); //Time und Date werden gesetzt

		} catch (Exception exp) {
			ErrorMessage error = new ErrorMessage();

			error.setError(exp, true);
		}
		return calendarBox;
	}

	/* Ex-Tlg in Hex umwandeln*/
	public static String makeExTlg(int x, String ipAddress) {
	  String tlg = null;

	  if ((x >= 0xe0) || (x <= 0xef)) {
	    tlg = " 01";
	    tlg += formatIp2Hex(ipAddress);
		tlg += " ";
	    tlg += Integer.toString(x, 16);
	  }
	  return tlg;
	}

	/**
	 * Unlike the other builders, the IP is appended as passed and not run through formatIp2Hex, so
	 * callers must give it already as " xx xx xx xx"; null selects the all-ones address " FF FF FF
	 * FF".
	 */
	public static String makeF6Tlg(String ipAddress){
			String tlg = " 01";

			if (ipAddress == null) {
				tlg += " FF FF FF FF";
			}
			else {
				tlg += ipAddress;
			}

			tlg += " F6";

			return tlg;
	}










	/**
	 * Assembles " 01" + sender IP + " FD" + a 120-byte record, i.e. 3 + 12 + 3 + 360 characters.
	 * The order of the setters matters: fillRecord_0 writes defaults, including byte 6 and the
	 * port bytes 20..23, and the later calls overwrite bytes 0..3, 12..15, 24..27, 6 and 20..23.
	 * setRecordNewPort runs last so the port always replaces the 0x11 0x27 defaults.
	 */
	public static String makeFDTlg(String sendIpAddress,
	                            boolean ipAutomatic,
	                            String newIpAddress,
	                            String gatewayAddress,
	                            String responseAddress,
	                            String subnetAddress,
	                            int port) {

		int[] record = getEmptyRecord(120);
		String tlg = " 01";

		tlg += formatIp2Hex(sendIpAddress);
		tlg += " FD";

		fillRecord_0(record, port);
		setRecordNewIP(record, ipAutomatic, newIpAddress);
		setRecordNewGateway(record, gatewayAddress);
		setRecordNewRemote(record, responseAddress);

		// With automatic IP the subnet is skipped, so byte 6 keeps the 0x00 fillRecord_0 wrote
		// there.
		if (!ipAutomatic) {
			setRecordNewSubnet(record, subnetAddress);

		}
		setRecordNewPort(record, port);
		tlg += intToHexString(record);
		return tlg;

	}

	/**
	 * Builds the same record as makeFDTlg; only the frame byte " FA" differs.
	 */
	public static String makeFATlg(String sendIpAddress,
	                            boolean ipAutomatic,
	                            String newIpAddress,
	                            String gatewayAddress,
	                            String responseAddress,
	                            String subnetAddress,
	                            int port) {
		int[] record = getEmptyRecord(120);
		String tlg = " 01";

		tlg += formatIp2Hex(sendIpAddress);
		tlg += " FA";

		fillRecord_0(record, port);
		setRecordNewIP(record, ipAutomatic, newIpAddress);
		setRecordNewGateway(record, gatewayAddress);
		setRecordNewRemote(record, responseAddress);

		if (!ipAutomatic) {
			setRecordNewSubnet(record, subnetAddress);

		}
		setRecordNewPort(record, port);
		tlg += intToHexString(record);
		return tlg;

	}

	/**
	 * Builds the same record as makeFDTlg; only the frame byte " C0" differs.
	 */
	public static String makeC0Tlg(String sendIpAddress,
	                            boolean ipAutomatic,
	                            String newIpAddress,
	                            String gatewayAddress,
	                            String responseAddress,
	                            String subnetAddress,
	                            int port){
		int[] record = getEmptyRecord(120);
		String tlg = " 01";

		tlg += formatIp2Hex(sendIpAddress);
		tlg += " C0";

		fillRecord_0(record, port);
		setRecordNewIP(record, ipAutomatic, newIpAddress);
		setRecordNewGateway(record, gatewayAddress);
		setRecordNewRemote(record, responseAddress);

		if (!ipAutomatic) {
			setRecordNewSubnet(record, subnetAddress);

		}
		setRecordNewPort(record, port);
		tlg += intToHexString(record);
		return tlg;
	}

	/**
	 * Sets every element to value. It needs a Tools instance; getEmptyRecord is the static way to
	 * get an all-zero record.
	 */
	public void fillRecord(int[] record, int value) {
		for (int i = 0; i < record.length; i++) {
			record[i] = value;

		}
	}

	/* Cx-Tlg in Hex umwandeln*/
	public static String makeCxTlg(int x, String sendIpAddress,
	                               int keyLenght, boolean aesOn, String keyString) {

	  // Uses a 126-byte record filled by fillRecord_Cx. For any x other than 0xC1 that method only
	  // reports an error, so the telegram still goes out with 126 " 00" bytes after the frame
	  // byte.
	  int[] record = getEmptyRecord(126);
	  String tlg = null;

	  if ((x >= 0xc0) || (x <= 0xcf)) {
	    tlg = " 01";
	    tlg += formatIp2Hex(sendIpAddress);
	    tlg += " ";
	    tlg += Integer.toString(x, 16);
	    fillRecord_Cx(record, x, keyLenght, aesOn, keyString);
	    tlg += intToHexString(record);
	  }

	  return tlg;
	}

	/* FC-Tlg in Hex umwandeln*/
	public static String makeFCTlg(int type, String sendIpAddress,
	                            String newIpAddress, String macAddress) {

	  // type 0 addresses " FF FF FF FF" and ignores sendIpAddress; any other type uses the
	  // sender's converted IP. A fixed byte sequence follows the FC frame byte, then the last two
	  // MAC bytes and the new IP in hex.
	  String tlg = " 01";

	  if (type == 0) {
	    tlg += " FF FF FF FF";
	  } else {
	    tlg += formatIp2Hex(sendIpAddress);
	  }
	  tlg += " FC 49 50 2D 53 45 54 55 50 00 00";
	  tlg += formatMac2(macAddress);
	  tlg += formatIp2Hex(newIpAddress);

	  return tlg;
	}

	/* Mac-Address (nur die letzten 2 Stellen) in Hex umwandeln*/
	public static String formatMac2(String macAddress) {
	  // Expects "AA-BB-CC-DD-EE-FF": characters 11..16 are "-EE-FF", which becomes " EE FF" with a
	  // leading space. A shorter string throws StringIndexOutOfBoundsException.
	  String macString = macAddress.substring(11, 17);

	  macString = macString.replaceAll("-", " ");
	  return macString;
	}

	/* Mac-Address in Hex umwandeln*/
	public static String formatMac6(String macAddress) {
	  // Only replaces dashes, so "AA-BB-CC-DD-EE-FF" becomes "AA BB CC DD EE FF" with no leading
	  // space, unlike formatMac2.
	  String macString = macAddress;

	  macString = macString.replaceAll("-", " ");
	  return macString;
	}

	public static String makeE0Tlg(String newIpAddress) {
		 String tlg = " 01";

		 tlg += formatIp2Hex(newIpAddress);
		 tlg += " E0";
		 return tlg;
	}

	public static void fillRecord_Cx(int[] record, int x,
	                               int keyLenght, boolean aesOn,
	                               String keyString) {

	  // Only 0xC1 is handled. Byte 0 carries option bits, byte 1..16 the key, byte 48 a marker and
	  // byte 49 the key length; every other index stays as the caller left it.
	  int value = 0;

	  switch (x) {
	       case 0xc1:

	                          value = 0x66;
	                          if (!aesOn) {
	                            // Clearing mask bit 2 turns 0x66 into 0x62 when AES is off.
	                            value = value & 0xFFFFFB;
	                          }
	                          record[0] = value;

	                          // Schluessel: 16 Hex-Bytes, jeweils durch ein Zeichen getrennt
	                          for (int i = 1, j = 0; i < 17; i++, j += 3) {

	                            // j steps 0, 3, ..., 45, so keyString needs at least 47
	                            // characters: 16 two-digit hex pairs with one separator each. "00
	                            // 11 22 ..." puts 0x00 into byte 1 and 0x11 into byte 2. A shorter
	                            // or non-hex string throws out of this method.
	                            record[i] = Integer.parseInt(keyString.substring(j,
	                                j + 2), 16);

	                          }

	                          record[48] = 0x80;
	                          record[49] = keyLenght;

	                          break;

	       default:

	                          // Reports the unknown frame type and leaves the record untouched.
	                          ErrorMessage error = new ErrorMessage();
	                          error.setError("Error fillRecord_Cx(): unknown C" +
	                                         x, true);

	  }

	}


	/* Bytes aus record 0 in Hex umwandeln*/
	public static void fillRecord_0(int[] record, int port) {
	  // If reading the LAN port for PAS fails, LanPortPas stays 0, so the 0x4C flag is then chosen
	  // only for port 0.
	  int LanPortPas = 0;

		// A database error is passed to FastSQL.testDatabaseLost and printed; it does not stop the
		// record from being filled.
		try {
			LanPortPas = DbTool.getLanPortPAS();
		} catch (SQLException e) {
			FastSQL.testDatabaseLost(e);
			e.printStackTrace();
		}


	  record[5] = 0x40;
	  record[6] = 0x00;
	  record[7] = 0x01;

	  record[8] = 0x34;
	  record[9] = 0x35;
	  record[10] = 0x36;
	  record[11] = 0x37;

	  // Byte 16 differs only by whether the requested port equals the PAS port read above.
	  if (port == LanPortPas) {
	    record[16] = 0x4C; // AfadsH
	  } else {
	    record[16] = 0x7C; // AfadsH
	  }
	  //AdfadsL muss danach auf h,z eingestellt werden.

	  record[20] = 0x11;
	  // Indices 20..23 use the same layout setRecordNewPort writes: two little-endian copies of a
	  // port. These defaults read as 0x2711 (10001) until setRecordNewPort overwrites them.
	  record[21] = 0x27;
	  record[22] = 0x11;
	  record[23] = 0x27;
	  record[28] = 0xcc;
	  record[29] = 0x01;
	  record[32] = 0x00;
	  record[33] = 0x00;
	  record[34] = 0x80;
	  record[35] = 0x01;

	  record[48] = 0x44;
	  record[49] = 0x4F;
	  record[50] = 0x52;
	  record[51] = 0x4D;
	  record[52] = 0x41;
  }

	/* IP-Addresse in Hex umwandeln*/
	public static void setRecordNewIP(int[] record, boolean ipAutomatic,
	                                String ipAddress) {
	  // Writes bytes 0..3 only.
	  StringTokenizer st = null;
	  int x = 0, i = 0;

	  // Automatic mode stores the fixed bytes 00 00 04 00 instead of an address and ignores
	  // ipAddress.
	  if (ipAutomatic) {
	    record[0] = 0x00;
	    record[1] = 0x00;
	    record[2] = 0x04;
	    record[3] = 0x00;
	  } else {
	    st = new StringTokenizer(ipAddress, ".");
	    if (st.countTokens() == 4) {
	      while (st.hasMoreTokens()) {
	        x = Integer.parseInt(st.nextToken());
	        record[i] = x;

	        i++;
	      }


	    } else {
	      // With a token count other than four, only an error is shown and bytes 0..3 keep their
	      // previous values.
	      ErrorMessage error = new ErrorMessage();

	      error.setError(ReadIni.getText(3034, new String[] { ipAddress }), true);
	    }

	  }
	}

	/* Gateway-Addresse in Hex umwandeln*/
	public static void setRecordNewGateway(int[] record, String gatewayAddress) {
	  // Same parsing as setRecordNewIP, into bytes 12..15. A wrong token count leaves them
	  // unchanged after the error message.
	  StringTokenizer st = null;
	  int x = 0, i = 12;

	  st = new StringTokenizer(gatewayAddress, ".");
	  if (st.countTokens() == 4) {
	    while (st.hasMoreTokens()) {
	      x = Integer.parseInt(st.nextToken());
	      record[i] = x;

	      i++;
	    }
	  } else {
	    ErrorMessage error = new ErrorMessage();

	    error.setError(ReadIni.getText(3034, new String[] { gatewayAddress }), true);
	  }
	}

	/* Remote-Addresse in Hex umwandeln*/
	public static void setRecordNewRemote(int[] record, String responseAddress) {
	  // Same parsing as setRecordNewIP, into bytes 24..27.
	  StringTokenizer st = null;
	  int x = 0, i = 24;

	  st = new StringTokenizer(responseAddress, ".");
	  if (st.countTokens() == 4) {
	    while (st.hasMoreTokens()) {
	      x = Integer.parseInt(st.nextToken());
	      record[i] = x;

	      i++;
	    }
	  } else {
	    ErrorMessage error = new ErrorMessage();

	    error.setError(ReadIni.getText(3034, new String[] { responseAddress }), true);
	  }
	}

	/* Subnetz-Addresse in Hex umwandeln*/
	public static void setRecordNewSubnet(int[] record, String subnetAddress) {
	  StringTokenizer st = null;
	  int x = 0, i = 0, bitAnzahl = 0;
	  // Byte 6 is cleared first, so a malformed mask leaves 0 there rather than an old value.
	  record[6] = 0;

	  st = new StringTokenizer(subnetAddress, ".");
	  if (st.countTokens() == 4) {
	    while (st.hasMoreTokens()) {
	      x = Integer.parseInt(st.nextToken());

	      // zaehlt die niederwertigen Null-Bits jedes Oktetts
	      i = 0;
	      while (i < 8) {
	        if (((x & 0x01) != 1)) {
	          bitAnzahl++;
	          x = x >> 1;
	        } else {
	          break;
	        }
	        i++;
	      }
	      if (bitAnzahl > 32) {
	        bitAnzahl = 0;
	      }

	    }
	    // The sum is at most 4 × 8 = 32.
	    record[6] = bitAnzahl;
	  } else {
	    ErrorMessage error = new ErrorMessage();

	    error.setError(ReadIni.getText(3034, new String[] { subnetAddress }), true);
	  }
	}

	/* UDP-Port in Hex umwandeln*/
	public static void setRecordNewPort(int[] record, int portInt) {
	  int lo = 0, hi = 0;

	  // Keeps only the low 16 bits: port 10001 = 0x2711 gives lo 0x11 and hi 0x27, stored
	  // little-endian in bytes 20/21 and again in 22/23.
	  lo = portInt & 0xFF;

	  hi = (portInt & 0xFF00) >> 8;
	  record[20] = lo;
	  record[21] = hi;

	  record[22] = lo;
	  record[23] = hi;
	}

	/*****************************************************************************************
	* berechnet die Anzahl der Bytes in die ein Datum verpackt ist
	* @param    AnfangsByte (1Byte)
	* Returns   Anzahl der nachfolgenden Bytes
	******************************************************************************************/
	public static int getLen4MsgPackTyp(int msgPack) {
		// Returns the length in bytes of one parameter, counted from two bytes before the
		// MessagePack code byte, as getParamLen reads the code at byte index 2. So each fixed code
		// gives 3 plus its data width: 0xCC/0xD0 (1 byte) give 4, 0xCD/0xD1 (2 bytes) give 5, 0xCE
		// (4 bytes) gives 7.
		int ret=-1;

		if (0xCC == msgPack) {
			ret= 4;

		}else if (0xD0 == msgPack) {

			ret= 4;
		}else if (0xCD == msgPack) {

			ret= 5;

		}else if (0xD1 == msgPack) {

			ret= 5;

		}else if (0xCE == msgPack) {

			ret= 7;
		}else if (0xA0 == (msgPack&0xA0)) {

			int len= msgPack&0x1f;
			ret= len+3;
		}else {
			ErrorMessage error = new ErrorMessage();
			error.setLog("unknow MessagePack Code: "+msgPack);
			ret=-1;
		}

		return ret;
	}

	/*****************************************************************************************
	* wandelt den Wert je nach MessagePack-Typ in einen HexString um
	* @param value Wert
	* @param msgPack MessagePack-Typ
	******************************************************************************************/
	public static String intToHexString_II(int value, int msgPack) {
			// Renders value in the width of its MessagePack code. With 0xCC it gives one
			// upper-case byte, masked (300 becomes " 2C"). With 0xCD it gives two lower-case bytes
			// (300 becomes " 01 2c"). With 0xCE it gives four bytes (" 00 00 01 2c"). Any other
			// code yields "".
			StringBuffer sbuf = new StringBuffer(120);



			if (0xCC == msgPack) {
				sbuf.append(Tools.getHexOneByte(value));

			}else if (0xCD == msgPack) {

				sbuf.append(Tools.getHexTwoByte(value));

			}else if (0xCE == msgPack) {

				sbuf.append(Tools.getHex(value));
			}else{
				int i=0;
			}

			return sbuf.toString();
	}




	/*****************************************************************************************
	* wandelt den Wert je nach MessagePack-Typ in einen HexString um
	* @param value Wert
	* @param msgPack MessagePack-Typ
	******************************************************************************************/
	public static String intToHexString_II(long value, int msgPack) {
			// Same mapping as the int version, for long values; 0xCE goes through getHex(long),
			// which pads to eight digits but does not cut longer ones.
			StringBuffer sbuf = new StringBuffer(120);


			if (0xCC == msgPack) {
				sbuf.append(Tools.getHexOneByte(value));

			}else if (0xCD == msgPack) {

				sbuf.append(Tools.getHexTwoByte(value));

			}else if (0xCE == msgPack) {

				sbuf.append(Tools.getHex(value));
			}




			return sbuf.toString();
	}






	/*****************************************************************************************
	* wandelt byteArray in Hex um
	* @param byte[] value
	******************************************************************************************/
	public static String arrayToHexString(byte[] value) {
	    // Each byte is masked to 0..255 before formatting, so (byte) -1 becomes " ff"; output is
	    // lower case with a leading space per byte.
	    StringBuffer sbuf = new StringBuffer(120);
	    int i = 0;

	    while (i < value.length) {
	      String str = Integer.toHexString(value[i] & 0xFF);

	      if (str.length() < 2) {
	        str = "0" + str;
	      }
	      sbuf.append(" "+str);

	      i = i + 1;
	    }

	    return sbuf.toString();
	  }

	/**
	 * Writes " XX" for each element, one telegram byte per element (LonTool commands).
	 */
	public static String arrayToHexString(short[] value) {
		// The mask keeps only the low byte, so 0x1FF prints as " FF".
		StringBuffer sbuf = new StringBuffer(120);
		for (int i = 0; i < value.length; i++) {
			sbuf.append(String.format(" %02X", value[i] & 0xFF));
		}
		return sbuf.toString();
	}

	public static String arrayToHexString(int[] value, int von) {
			StringBuffer sbuf = new StringBuffer(120);
			int i =von;
			// Output starts at index von and is empty unless von is below length - 1, so a start
			// at the last element gives "". Values are not masked: 256 prints as " 100".
			if (von < value.length-1) {
				while (i < value.length) {
					String str = String.format(" %02X", value[i]);

					sbuf.append(str);
					i = i + 1;
				}
			}

			return sbuf.toString();
	}

	public static String intToHexString(byte[] tfu,int von, int counter) {
		StringBuffer sbuf = new StringBuffer(120);
		int x=0;
		int i=von;

		if (tfu != null) {
			// Prints at most counter bytes from von and stops at the array end: {0x0A, (byte)
			// 0xFF, 0x10} with von 1 and counter 5 gives " ff 10". null yields "".
			while ((i < tfu.length)  && (i-von) < counter) {
				x=(int)tfu[i] & 0xFF;
				String str = Integer.toHexString(x);
				if (str.length() < 2) {
					str = "0" + str;
				}

				sbuf.append(" "+str);
				i=i+1;
			}

		}
		return sbuf.toString();


	}
	/*****************************************************************************************
	* ermittelt die Antwort-IP des Gateways, sonst die Adresse seines Rechners
	******************************************************************************************/
	public static String findIpResponse(TmsGateway tpg) {
		// The result can be the literal "unknown" when the computer name does not resolve, because
		// getHostAddress returns that on failure.
		String ret = "";
		ret = tpg.getTpgIp();
		if (ret == null || ret.isEmpty()) {
			ret = Tools.getHostAddress(tpg.getComputerName());
		}
		return ret;
	}

	/**
	 * Any failure, including an unknown host or a null name, returns the string "unknown" instead
	 * of null or an exception.
	 */
	public static String getHostAddress(String p_host) {
	try {
			String name = InetAddress.getByName(p_host).getHostAddress();
	    return name;
	  }
	  catch(Exception e) {
	    return "unknown";
	  }
	}
	/*****************************************************************************************
	* wandelt intArray in Hex um
	* @param int[] value
	******************************************************************************************/
	public static String intToHexString(int[] value) {
	    // Prints each int as lower-case hex with at least two digits: {0x40, 0x00, 0x01} gives "
	    // 40 00 01". Values over 255 take more digits and negative values take eight ("ffffffff"),
	    // so only 0..255 keep the three-characters-per-byte layout.
	    StringBuffer sbuf = new StringBuffer(120);
	    int i = 0;

	    while (i < value.length) {
	      String str = Integer.toHexString(value[i]);

	      if (str.length() < 2) {
	        str = "0" + str;
	      }
	      sbuf.append(" "+str);

	      i = i + 1;
	    }

	    return sbuf.toString();
	  }

  	/* Erzeugt ein leeres Record*/
	public static int[] getEmptyRecord(int lenght) {
  	  // Returns a new array of the given length with every element 0; a negative length throws
  	  // NegativeArraySizeException.
  	  int[] record = new int[lenght];
  	  for (int i = 0; i < record.length; i++) {
  	    record[i] = 0x00;

  	  }

  	  return record;
	}

	/*****************************************************************************************
	* gibt true zurück wenn ein Auftrag an dieses Gerät gesendet werden darf
	* @param address Geräteadresse
	* @param meldung Fehlermeldung anzeigen
	* @return true
	******************************************************************************************/
	public static boolean isAbleToSentOnAddress(int address, boolean meldung) {
		// Checks are ordered: a door whose computer is "<PAUSE>" is refused first, then an offline
		// gateway, then either the RS232 database flag or the LAN initialisation state decides.
		// meldung only controls whether the refusals are shown.
		DoorDeviceAddress door = new DoorDeviceAddress(address);

		if(door.getComputer().equalsIgnoreCase("<PAUSE>")) {
			if( meldung ) {
				ErrorMessage error = new ErrorMessage();
				error.setError(String.format(ReadIni.getText(6688), door.getName()), true);
			}
			return false;
		}

		TmsGateway tmsGateway = new TmsGateway(address);
		boolean ret = false;
		if (tmsGateway.isOnline()) {
			ret = true;
			// Over RS232 the answer comes from the database via DbTool.isRs232DoorActiv, not from
			// the gateway object.
			if (tmsGateway.isRS232On()) {
				ret=DbTool.isRs232DoorActiv(address);
			}else {
				if (!tmsGateway.isDoorInitialisiert()) {
					ret = false;
					if (meldung) {
						ErrorMessage error = new ErrorMessage();
						error.setError(ReadIni.getText(3040), true);
					}
				}
			}

		}else {
		// es besteht keine Verbindung zu diesem Gerät oder es ist nicht erreichbar
			ret = false;
			if (meldung) {
				ErrorMessage error = new ErrorMessage();
				error.setError(ReadIni.getText(1691, new String[] { tmsGateway.getComputerName() }), true);
			}

		}

		return ret;

	}

	/**
	 * noErrorMessage is inverted compared with meldung above: true suppresses messages. Only the
	 * pause and RS232 messages honour it; the LAN-not-initialised and offline branches report in
	 * every case.
	 */
	public static boolean isAbleToSentParam(DoorDeviceAddress door, boolean noErrorMessage) {

		if (door.getComputer().equalsIgnoreCase("<PAUSE>")) {
			if (!noErrorMessage) {
				ErrorMessage error = new ErrorMessage();
				error.setError(String.format(ReadIni.getText(6688), door.getName()), true);
			}
			return false;
		}


		TmsGateway tmsGateway = new TmsGateway(door.getInt());
		boolean ret = false;

		if (tmsGateway.isOnline()) {

			if (tmsGateway.isRS232On()) {
				if (tmsGateway.isRS232Activ()) {
					ret = true;
				}else {
					if(!noErrorMessage) {
						ErrorMessage error = new ErrorMessage();
						error.setError(ReadIni.getText(3041), true);
					}
				}
			}else {
				// LAN
				if (tmsGateway.isDoorInitialisiert()) {

					ret = true;
				}else{
					// This branch passes door name and address as the two message arguments.
					ErrorMessage error = new ErrorMessage();
					error.setError(ReadIni.getText(3040, new String[] { door.getName(), door.getAddress() }), true);
				}
			}
		}else {
			ErrorMessage error = new ErrorMessage();
			error.setError(ReadIni.getText(1691, new String[] { tmsGateway.getComputerName() }), true);
		}

		return ret;
	}

	/**
	 * Like isAbleToSentParam, but RS232 being switched on is enough, without the isRS232Activ
	 * check, and every refusal is reported.
	 */
	public static boolean isAbleToSentFetchUid(DoorDeviceAddress door) {

		if(door.getComputer().equalsIgnoreCase("<PAUSE>")) {
			ErrorMessage error = new ErrorMessage();
			error.setError(String.format(ReadIni.getText(6688), door.getName()), true);

			return false;
		}
		TmsGateway tmsGateway = new TmsGateway(door.getInt());
		boolean ret = false;
		if (tmsGateway.isOnline()) {
			if (tmsGateway.isRS232On()) {
				ret = true;
			}else {
				// LAN
				if (tmsGateway.isDoorInitialisiert()) {
					ret = true;
				}else{
					ErrorMessage error = new ErrorMessage();
					error.setError(ReadIni.getText(3040, new String[] { door.getName(), door.getAddress() }), true);
				}
			}
		}else {
			ErrorMessage error = new ErrorMessage();
			error.setError(ReadIni.getText(1691, new String[] { tmsGateway.getComputerName() }), true);
		}

		return ret;
	}

	/*****************************************************************************************
	* Methode gibt true zurück wenn Schnittstelle und Treiber Okay
	******************************************************************************************/
	public static boolean isAbleToSentParam(int address) {
		// No "<PAUSE>" check here, and an offline gateway returns false without a message.
		TmsGateway tmsGateway = new TmsGateway(address);
		boolean ret = false;
		if (tmsGateway.isOnline()) {
			if (tmsGateway.isRS232On()) {
				if (tmsGateway.isRS232Activ()) {
					ret = true;
				}else {
					ErrorMessage error = new ErrorMessage();
					error.setError(ReadIni.getText(3041), true);
				}
			}else {
				// LAN
				if (tmsGateway.isDoorInitialisiert()) {
					if (tmsGateway.isOnline()) {
						ret = true;
					}else {
						ErrorMessage error = new ErrorMessage();
						error.setError(ReadIni.getText(1691, new String[] { tmsGateway.getComputerName() }), true);
					}

				}else{
					ErrorMessage error = new ErrorMessage();
					error.setError(ReadIni.getText(3040, new String[] { address+""}), true);
				}
			}
		}

		return ret;
	}

	/**
	 * Same decision as isAbleToSentParam(int) but shows no messages, for callers that only need
	 * the answer.
	 */
	public static boolean isAbleToSentParamII(int address) {
		TmsGateway tmsGateway = new TmsGateway(address);
		boolean ret = false;
		if (tmsGateway.isOnline()) {
			if (tmsGateway.isRS232On()) {
				if (tmsGateway.isRS232Activ()) {
					ret = true;
				}
			}else {
				// LAN
				if (tmsGateway.isDoorInitialisiert()) {
					if (tmsGateway.isOnline()) {
						ret = true;
					}
				}
			}
		}
		return ret;
	}

	/**
	 * Builds a TmsGateway for the address and returns its isOnline result.
	 */
	public static boolean isTpgOnline(int address) {
		TmsGateway tmsGateway = new TmsGateway(address);
		boolean ret = false;
		if (tmsGateway.isOnline()) {
				ret = true;
		}
		return ret;
	}

	/**
	 * Looks up the gateway by this computer's host name, so it answers only for the local machine;
	 * if the name cannot be read, the lookup uses "unknown".
	 */
	public static boolean isRs232On() {
		boolean ret = false;
		TmsGateway tmsGateway = new TmsGateway(getComputerName());
		if (tmsGateway.isRS232On() ) {
			ret = true;
		}

		return ret;
	}
	/*****************************************************************************************
	* stellt JoptionPane mit Yes-Cancel-Button dar und gibt true oder false zurück
	* @param Erklärungstext für JoptionPane
	******************************************************************************************/
	public static boolean askYesCancel(String question) {
	Object[] options = {ReadIni.getText(6), ReadIni.getText(1016)};

	// The first option is index 0, which equals YES_OPTION; the second option is preselected. Any
	// other result, including closing the dialog (CLOSED_OPTION, -1), returns false.
	int ret = JOptionPane.showOptionDialog(JOptionPane.getRootFrame(),
	    question,
	    ReadIni.getText(101),
	    JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE,
	    null, options, options[1]);

	if (ret == JOptionPane.YES_OPTION) {
	return true;
	}

	return false;

	}
	/*****************************************************************************************
	* stellt JoptionPane mit Yes-Cancel-Button dar und gibt true oder false zurück
	* @param Textnummer des Erklärungstexts für JoptionPane
	******************************************************************************************/
	public static boolean askYesCancel(int question) {
		// Same dialog as askYesCancel(String), with the question looked up by its ReadIni text
		// number.
		Object[] options = {ReadIni.getText(6), ReadIni.getText(1016)};

		int ret = JOptionPane.showOptionDialog(JOptionPane.getRootFrame(),
				ReadIni.getText(question),
		    ReadIni.getText(101),
		    JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE,
		    null, options, options[1]);

		if (ret == JOptionPane.YES_OPTION) {
		return true;
		}

		return false;

	}

	public static void startWebHelp() {
		try {
			Properties p = System.getProperties();
			String s = p.getProperty("myDir");
			// The path is built from the "myDir" system property with Windows separators; any
			// failure, such as a missing file or no Desktop support, is only printed.
			File f = new File(s + "\\WebHelp\\Default.htm ");
			Desktop.getDesktop().open(f);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

	}

	/**
	 * An empty vector shows no dialog. The dialog is shown with setVisible(true) and the reference
	 * is dropped afterwards.
	 */
	public static void createSendBox(Vector vector) {
	  if (vector.size() > 0) {
	    SendBox sendLonId = new SendBox(JOptionPane.getRootFrame(),
	                                    vector.toArray());
	    sendLonId.setVisible(true);
	    sendLonId = null;

	  }
	}

	/*****************************************************************************************
	* beendet lokalen TPG forceful
	******************************************************************************************/
	public static void killTmsPcGateway() { //taskkill

	    try {
	      ErrorMessage error = new ErrorMessage();
			String program="Taskkill";
			String param =" /F /IM TMS-PC-Gateway.exe";
			String command=program+param;
	      String myDir   = ReadIni.getEntryIni("myDir");


			// ohne Administratorrechte wird der Befehl ueber UAC erhoeht gestartet
			String cmd=String.format(" net session >nul 2>&1 || (powershell -EP Bypass -NoP -C start %s -verb runas &exit /b)", command);
			// Runs through cmd with myDir from the ini file as working directory; exec does not
			// wait for the command, and any exception is only printed.
			Runtime.getRuntime().exec("cmd /c " + cmd, null, new File(myDir));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*****************************************************************************************
	* beendet lokalen TPG
	******************************************************************************************/
  public static void stopTmsPcGateway() {

    try {
      ErrorMessage error = new ErrorMessage();
      String program = "TMS-PC-Gateway.exe";
      String param = "-stop";
      String[] command = {program, param};
      // The relative program name is resolved by Runtime.exec; the log entry is written once the
      // process is launched, not when it has finished.
      execWindowsCommand(command);
      error.setLog(ReadIni.getText(1928)+": "+array2String(command));
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

	/*****************************************************************************************
	* startet lokalen TPG
	******************************************************************************************/
  public static void startTmsPcGateway() {

  	try {

      String db = ReadIni.getEntryIni("db");
      // The gateway gets the database name from the ini file as "TMS_DB:<db>" followed by
      // "-start".
      String param1 = "TMS_DB:" + db;
      String param2 = "-start";

      ErrorMessage error = new ErrorMessage();
      String program = "TMS-PC-Gateway.exe";

      String[] command = {program, param1, param2};
      execWindowsCommand(command);
      error.setLog(ReadIni.getText(1926)+": "+array2String(command));
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Started through "cmd /C" without the .exe suffix, unlike startTmsPcGateway. If a gateway
   * process is already listed, the user is asked before it is restarted.
   */
  public static void startTmsPcGatewayMsg() {

    String program = "TMS-PC-Gateway";
    String db = ReadIni.getEntryIni("db");
    String param1 = "TMS_DB:" + db;
    String param2 = "-start";

    try {
      String[] command = {"cmd", "/C", program, param1, param2};
      ErrorMessage error = new ErrorMessage();
      // isProcessRunning throws IOException or InterruptedException; both land in the catch below,
      // so nothing is started then.
      boolean running = Tools.isProcessRunning("TMS-PC-Gateway.exe");
      if (running) {
        String question = ReadIni.getText(1888);
        Object[] options = {ReadIni.getText(6), ReadIni.getText(1016)};

        int ret = JOptionPane.showOptionDialog(JOptionPane.getRootFrame(),
                                               question,
                                               ReadIni.getText(101),
                                               JOptionPane.YES_NO_OPTION,
                                               JOptionPane.WARNING_MESSAGE,
                                               null, options, options[1]);

        if (ret == JOptionPane.YES_OPTION) {
          // Stop and start are both launched without waiting, so the stop process may still be
          // running when the new start is issued.
          stopTmsPcGateway();
          execWindowsCommand(command);
        } else {
          error.setLog(6684);
        }
      } else {
        error.setLog(ReadIni.getText(1888)+": "+array2String(command));
        execWindowsCommand(command);
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

	/*****************************************************************************************
	* prüft ob Prozess gestartet ist
	* @params String Prozessname
	******************************************************************************************/
  public static boolean isProcessRunning(String processName) throws
      IOException, InterruptedException {

    // Runs tasklist.exe and reads its whole output.
    ProcessBuilder processBuilder = new ProcessBuilder("tasklist.exe");
    Process process = processBuilder.start();
    String tasksList = scanProcesses(process.getInputStream());

    // Plain substring search, so a process whose name merely contains processName also counts as
    // running.
    if (tasksList.indexOf(processName)>= 0) {
      return true;
    }

    return false;
  }



	/*****************************************************************************************
	* liest die Ausgabe der Prozessliste komplett ein
	* @params InputStream des Prozesses
	******************************************************************************************/
  private static String scanProcesses(InputStream inputStream) {
    Scanner scanner = new Scanner(inputStream, "UTF-8");
    // The "\\A" delimiter makes the whole stream one token; the loop then appends it and ends at
    // end of stream.
    scanner.useDelimiter("\\A");

    String s = "";
    while (scanner.hasNext()) {

      s += scanner.next();
    }

    scanner.close();
    return s;
  }

	/*****************************************************************************************
	* Ruft externe Windows-Anwendung auf und gibt deren Ausgabe aus
	* @param command + parameter
	* @param environment
	******************************************************************************************/
	private static void printWindowsCommand(String[] command, String[] env) throws Exception {
	    System.out.println("Command: " + array2String(command));
	    System.out.println("Environment: " + array2String(env));
	    // Prints the command and environment, runs it with env, then copies each line of its
	    // standard output to System.out until the process closes the stream; standard error is not
	    // read.
	    Process process = Runtime.getRuntime().exec(command, env);
	    Reader r = new InputStreamReader(process.getInputStream());
	    BufferedReader in = new BufferedReader(r);
	    String line;
	    while ( (line = in.readLine()) != null) {
	      System.out.println(line);
	    }
	    in.close();
	  }
	/*****************************************************************************************
	* Ruft externe Windows-Anwendung auf
	* @param command + parameter
	******************************************************************************************/
  private static void execWindowsCommand(String[] command) throws Exception {
    // Starts the process and returns at once; its output is not read and its exit is not awaited.
    Runtime.getRuntime().exec(command);
  }
	/*****************************************************************************************
	* Konvertiert String-Array in string
	* @param String Array
	* @return String
	******************************************************************************************/
  private static String array2String(String[] array) {
    // Every element is preceded by one space, so {"a", "b"} gives " a b"; callers append this
    // after ": ".
    String text = "";

    for (int i = 0; i < array.length; i++) {
      text += " " + array[i];
    }

    return text;
  }
	/*****************************************************************************************
	* Konvertiert int in HexString mit Laenge 2 und fuehrender 0
	* @param int
	* @return String
	******************************************************************************************/
	public static String toHex(int value) {
		String ret;
		// Masks to the low byte, so 0x1FF and -1 both give " FF"; the result is always three
		// characters.
		int x=value&0xFF;

	    ret=String.format(" %02X", x);
		return ret;
	 }

	public static String toHex(long value) {
		// Same as toHex(int) for long: masked to one byte, upper case, padded to two digits, with
		// a leading space.
		long x=value&0xFF;

		StringBuffer str = new StringBuffer(3);
		str.append(Long.toHexString(x).toUpperCase());
		if (str.length() < 2) {
			str.insert(0, "0");
		}
		str.insert(0, " ");
		return str.toString();
	 }

	/**
	 * Each whitespace-separated hex token becomes one char: " 41 42" gives "AB". Tokens above FF
	 * give chars above 255; a non-hex token throws NumberFormatException.
	 */
	public static String hexToText(String value) {
		String result = "";
		StringTokenizer st = new StringTokenizer(value, " ");
		while (st.hasMoreTokens()) {
			int x = Integer.parseInt(st.nextToken(), 16);
			result += (char) x;
		}


		return result;
	}
	/*****************************************************************************************
 	* Konvertiert long in HexString mit 4 Bytes und fuehrenden Nullen
	* @param long	zu konvertierende Zahl
	* @return String
	******************************************************************************************/
	public synchronized static String getHex(long value){
		// Pads to eight digits, then inserts spaces at 0, 3, 6 and 9: 300 becomes "0000012c" and
		// then " 00 00 01 2c". Longer hex, such as a negative long with 16 digits, is not cut, so
		// the grouping no longer splits it into four bytes.
		StringBuffer sb = new StringBuffer(6);
		sb.append(Long.toHexString(value));
		while (sb.length() < 8) {
			sb.insert(0, "0");
		}
		sb.insert(0, " ");
		sb.insert(3, " ");
		sb.insert(6, " ");
		sb.insert(9, " ");
		return sb.toString();
	}

	/*****************************************************************************************
 	* Konvertiert int in HexString mit 4 Bytes und fuehrenden Nullen
	* @param int	zu konvertierende Zahl
	* @return String
	******************************************************************************************/
	public synchronized static String getHex(int value) {
		// For int the hex has at most eight digits, so every value gives four lower-case bytes: -1
		// gives " ff ff ff ff".
		StringBuffer sb = new StringBuffer(6);
		sb.append(Integer.toHexString(value));
		while (sb.length() < 8) {
			sb.insert(0, "0");
		}
		sb.insert(0, " ");
		sb.insert(3, " ");
		sb.insert(6, " ");
		sb.insert(9, " ");
		return sb.toString();
	}

	/**
	 * The 0xFFFF mask limits the hex to four digits, so 70000 (0x11170) becomes 0x1170 and gives "
	 * 11 70".
	 */
	public static String getHexTwoByte(int value) {
		StringBuffer sb = new StringBuffer(6);
		sb.append(Integer.toHexString(value&0xFFFF));
		while (sb.length() < 4) {
			sb.insert(0, "0");
		}
		while(sb.length()>4) {
		sb.deleteCharAt(0);
		}
		sb.insert(0, " ");
		sb.insert(3, " ");
		return sb.toString();
	}

	/**
	 * Same as the int version: masked to 16 bits, padded to four digits and split into two
	 * lower-case bytes.
	 */
	public static String getHexTwoByte(long value) {
			StringBuffer sb = new StringBuffer(6);
			sb.append(Long.toHexString(value&0xFFFF));
			while (sb.length() < 4) {
				sb.insert(0, "0");
			}
			while(sb.length()>4) {
			sb.deleteCharAt(0);
			}
			sb.insert(0, " ");
			sb.insert(3, " ");
			return sb.toString();
	}

	/**
	 * Delegates to toHex, so the byte is masked and printed in upper case, unlike getHexTwoByte.
	 */
	public static String getHexOneByte(int value) {
		return Tools.toHex(value);
	}

	public static String getHexOneByte(long value) {
			return Tools.toHex(value);
	}


	/*****************************************************************************************
	* Konvertiert int in HexString mit Laenge 2, fuehrender 0 und hochgestellter Adresse
	* @param int Adresse
	* @return String
	******************************************************************************************/
	public synchronized static String getHexAddress(int address) {
		StringBuffer sb = new StringBuffer(6);
		// Encodes address - 1 in two bytes: address 300 gives 299 = 0x12B and " 01 2b". Address 0
		// gives "ffffffff", which is not shortened, so only the first pair is split off.
		sb.append(Integer.toHexString(address-1));
		while (sb.length() < 4) {
			sb.insert(0, "0");
		}
		sb.insert(0, " ");
		sb.insert(3, " ");
		return sb.toString();
	}
	/*****************************************************************************************
	* Konvertiert string in HexString mit Laenge 2, fuehrender 0 und hochgestellter Adresse
	* @param String Adresse
	* @return String
	******************************************************************************************/
	public static String addressToHex(String string) {
		  // The string is decimal: "300" gives " 01 2b". A non-numeric string throws
		  // NumberFormatException to the caller.
		  int address=Integer.parseInt(string);
		  return getHexAddress(address);
	}
	/*****************************************************************************************
	* gibt den kompletten NetbiosNamen des lokalen Computers zurück
	* @return String
	******************************************************************************************/
	public static String getComputerName() {
		  // Returns "unknown" if the local host name cannot be read; callers such as isRs232On
		  // then look up a gateway by that name.
		  String ret = "unknown";
		  try {
			  String name = InetAddress.getLocalHost().getHostName();
			  ret = name;
		  }
		  catch(Exception e) {
			  ret = "unknown";
		  }
		  return ret;
	}

	/**
	 * Starts at index 1 and leaves slot 0 unchanged.
	 */
	private void setGray(ImageIcon[] moduleStatus) {
  	for (int i=1; i<moduleStatus.length; i++) {
  		moduleStatus[i] = Defines.GRAY_LED;
  	}
	}
	/*****************************************************************************************
	* legt Statusfelder der Module an und fuellt sie mit den Daten; gibt Felder zurück
	* @params DoorDeviceAddress Gerät
	******************************************************************************************/
	public static HashMap<String, ImageIcon[]> getModuleStatus(DoorDeviceAddress door) {
		// Creates nine arrays keyed by module name, each sized to its slot count. parseStatus then
		// fills each one from the same DCW status telegram. IO and IO_SCU both read module address
		// 68, SVP and SVP_SCU 72, and ST and ST_SCU 64. Slots that parseStatus does not set stay
		// null.
		HashMap<String, ImageIcon[]> hm = new HashMap<>(3);

		ImageIcon[] moduleStatus;

		moduleStatus = new ImageIcon[5];		// TMS-IO
		hm.put("IO", moduleStatus);

		moduleStatus = new ImageIcon[4];		// SCU-IO
		hm.put("IO_SCU", moduleStatus);

		moduleStatus = new ImageIcon[2];
		hm.put("I-15", moduleStatus);

		moduleStatus = new ImageIcon[2];
		hm.put("O-15", moduleStatus);

		moduleStatus = new ImageIcon[2];
		hm.put("SVP_SCU", moduleStatus);

		moduleStatus = new ImageIcon[3];
		hm.put("SVP", moduleStatus);

		moduleStatus = new ImageIcon[5];		// ST
		hm.put("ST", moduleStatus);

		moduleStatus = new ImageIcon[4];
		hm.put("ST_SCU", moduleStatus);

		moduleStatus = new ImageIcon[4];		// NT
		hm.put("NT_SCU", moduleStatus);

		// Each call re-reads the status telegram from the database through DbTool.getStatusDcw.
		parseStatus(12, hm.get("NT_SCU"),  door);
		parseStatus(68, hm.get("IO"),      door);
		parseStatus(68, hm.get("IO_SCU"),  door);
		parseStatus(80, hm.get("I-15"),    door);
		parseStatus(84, hm.get("O-15"),    door);
		parseStatus(72, hm.get("SVP_SCU"), door);
		parseStatus(72, hm.get("SVP"),     door);
		parseStatus(64, hm.get("ST"),      door);
		parseStatus(64, hm.get("ST_SCU"),  door);

		return hm;
	}

	/*****************************************************************************************
	* prüft ob TMS vorhanden
	* @params int GK
	* @return boolean
	******************************************************************************************/
	public static boolean istTms(int gk) {
			// True only for codes 2 and 3.
			if ((gk != 2) && (gk != 3)) {
					return false;
			}
			return true;
	}

	/**
	 * isSCMC20 and istScmc20 test the same code, 35.
	 */
	public static boolean isSCMC20(int gk) {
			if ((gk == 35)) {
					return true;
			}
			return false;
		}

	public static boolean isSCMC80(int gk) {
			if ((gk == 43)) {
					return true;
			}
			return false;
	}


	/*****************************************************************************************
	* prüft ob TE vorhanden
	* @params int GK
	* @return boolean
	******************************************************************************************/
	public static boolean istTe(int gk) {
		// The TE group also includes 43, which isSCMC80 and istScmc80 test on their own.
		if (gk != 8 && gk != 7 && gk != 43) {
				return false;
		}
		return true;
	}

	/*****************************************************************************************
	* prüft ob TE25 vorhanden
	* @params int GK
	* @return
	******************************************************************************************/
	public static boolean istTe25(int gk) {
			if ((gk == 8)) {
					return true;
			}
			return false;
	}

	/*****************************************************************************************
	* prüft ob TE60 vorhanden
	* @params int GK
	* @return
	******************************************************************************************/
	public static boolean istTe60(int gk) {
			if ((gk == 7)) {
					return true;
			}
			return false;
	}

	/*****************************************************************************************
	* prüft ob SCMC80 vorhanden
	* @params int GK
	* @return
	******************************************************************************************/
	public static boolean istScmc80(int gk) {
			if ((gk == 43)) {
					return true;
			}
			return false;
	}

	/**
	 * True for the SCU codes 32, 33 and 54 and for SCMC20 (35).
	 */
	public static boolean istEtms(int gk) {
		if (!istScu(gk) && !isSCMC20(gk)) {
				return false;
		}
		return true;
	}

	public static boolean istScmc20(int gk) {
				if ((gk == 35)) {
						return true;
				}
				return false;
		}

	/**
	 * The ETMS test runs first, then PAS (49); every other code uses "send". The same order picks
	 * the frame class in getTlgFrame.
	 */
	public static String getSendTable(int gk) {
		String tabelle="";
		if (istEtms(gk)) {
			tabelle="e_send";
		}else if(isPas(gk)){
			tabelle ="send_pas";
		}
		else {
			tabelle="send";
		}

	return tabelle;
	}

	public static boolean istScuUp(int gk) {
		if (gk == 32) {
				return true;
		}
		return false;
	}

	public static boolean istScuDr(int gk) {
		if ((gk != 33)&&(gk != 54)) {
				return false;
		}
		return true;
	}

	/**
	 * Covers SCU-UP (32), SCU-DR (33) and SCU-DR VDS (54); istScuDr leaves out 32 and istScuUp
	 * tests only 32.
	 */
	public static boolean istScu(int gk) {
		if ((gk != 33)&&(gk != 54)&&(gk != 32)) {
				return false;
		}
		return true;
	}
	public static boolean istScuVDS(int gk) {
		if ((gk == 54)) {
				return true;
		}
		return false;
	}
	/*****************************************************************************************
	* gibt das richtige TLgFrame zurück
	* @params int GK-Type
	******************************************************************************************/
	public static TelegramFrame getTlgFrame(int gk) {
		// Each branch sets gk on the new frame; PAS frames are built with 90.
		TelegramFrame tlg;
		if (istEtms(gk)) {
			tlg = new EtmsFrame();
			tlg.setGk(gk);
		}else if(isPas(gk)){
			tlg = new PASFrame(90);
			tlg.setGk(gk);
		}
		else {
			tlg=new TmsFrame();
			tlg.setGk(gk);
		}
		return tlg;

	}
	/*****************************************************************************************
	* prüft ob TmsBasic vorhanden
	* @params int GK
	* @return boolean
	******************************************************************************************/
	public static boolean istTmsBasic(int gk) {
			if ((gk == 16)) {
					return true;
			}
			return false;
	}
	/*****************************************************************************************
	* prüft ob SVP vorhanden
	* @params int GK
	* @return boolean
	******************************************************************************************/
	public static boolean istSvp(int gk) {
			if ((gk == 5)) {
					return true;
			}
			return false;
	}
	/*****************************************************************************************
	* prüft ob I/O vorhanden
	* @params int GK
	* @return boolean
	******************************************************************************************/
	public static boolean istIo(int gk) {
			if ((gk == 6)) {
					return true;
			}
			return false;
	}

	/*****************************************************************************************
	* prüft ob PC vorhanden
	* @params int GK
	* @return boolean
	******************************************************************************************/
	public static boolean istPc(int gk) {
			if ((gk == 1)) {
					return true;
			}
			return false;
	}
	/*****************************************************************************************
	* prüft ob SMS vorhanden
	* @params int GK
	* @return boolean
	******************************************************************************************/
	public static boolean istSms(int gk) {
			if ((gk == 15)) {
					return true;
			}
			return false;
	}

	/*****************************************************************************************
	* prüft ob Gateway vorhanden
	* @params int GK
	* @return boolean
	******************************************************************************************/
	public static boolean istGateway(int gk) {
			if ((gk == 0)) {
					return true;
			}
			return false;
	}


	/*****************************************************************************************
	* prüft ob TMS oder MSVP vorhanden
	* @params int GK
	* @return boolean
	******************************************************************************************/
	public static boolean istTms_Msvp(int gk) {
			// TMS (2, 3), M-SVP (14), SVP-S4x (19) and TMS Basic (16).
			if ((gk != 2) && (gk != 3) && (gk != 14) && (gk != 19) && (gk != 16)) {
					return false;
			}
			return true;
	}

	/*****************************************************************************************
	* prüft ob TMS oder MSVP und SCU vorhanden
	* @params int GK
	* @return boolean
	******************************************************************************************/
	public static boolean istTmsMsvpScu(int gk) {
			// The same set as istTms_Msvp plus the three SCU codes 32, 33 and 54.
			if ((gk != 2) && (gk != 3) && (gk != 14) && (gk != 19) &&
							(gk != 16) && (gk != 32) && (gk != 33)&&(gk != 54)) {
					return false;
			}
			return true;
	}

	/*****************************************************************************************
	* prüft ob MSVP vorhanden
	* @params int GK
	* @return boolean
	******************************************************************************************/
	public static boolean istMsvp(int gk) {
			if ((gk == 14)) {
					return true;
			}
			return false;
	}

	/*****************************************************************************************
	* prüft ob SVP-S4x vorhanden
	* @params int GK
	* @return boolean
	******************************************************************************************/
	public static boolean istSx4(int gk) {
			if ((gk == 19)) {
					return true;
			}
			return false;
	}

	/*****************************************************************************************
	* prüft ob ES oder ED vorhanden
	* @params int GK
	* @return boolean
	******************************************************************************************/
	public static boolean istAllEsEd(int gk) {
			// The ES and ED codes plus 41 and 42; istEsEd below is the same list without those
			// two.
			if ((gk != 4) && (gk != 27)
				  && (gk != 18) && (gk != 12)
				  && (gk != 13) && (gk != 28)
				  && (gk != 42) && (gk != 41) ) {
					return false;
			}
			return true;
	}

	/*****************************************************************************************
	* prüft ob PAS vorhanden
	* @params int GK
	* @return boolean
	******************************************************************************************/
	public static boolean isPas(int gk) {
			if (gk == 49) {
					return true;
			}
			return false;
	}

	/*****************************************************************************************
	* prüft ob ES200 oder ED vorhanden
	* @params int GK
	* @return boolean
	******************************************************************************************/
	public static boolean istEsEd(int gk) {
			if ((gk != 4) && (gk != 27)
				  && (gk != 18) && (gk != 12)
				  && (gk != 13) && (gk != 28)) {
					return false;
			}
			return true;
	}

	/*****************************************************************************************
	* prüft ob ES200 vorhanden
	* @params int GK
	* @return boolean
	******************************************************************************************/
	public static boolean isES200(int gk) {
			// ES200 (4), ES200-FFT (27) and ES200-FIA (18); the ED codes are not included.
			if ((gk != 4) && (gk != 27)
				  && (gk != 18) ) {
					return false;
			}
			return true;
	}


	/*****************************************************************************************
	* prüft ob ES200 FIA vorhanden
	* @params int GK
	* @return boolean
	******************************************************************************************/
	public static boolean istEs200Fia(int gk) {
			if ((gk == 18)) {
					return true;
			}
			return false;
	}

	/*****************************************************************************************
	* prüft ob ES200 FFT vorhanden
	* @params int GK
	* @return boolean
	******************************************************************************************/
	public static boolean istEs200Fft(int gk) {
			if ((gk == 27)) {
					return true;
			}
			return false;
	}
	/*****************************************************************************************
	* prüft ob ES200 vorhanden
	* @params int GK
	* @return boolean
	******************************************************************************************/
	public static boolean istEs200(int gk) {
			if ((gk == 4)) {
					return true;
			}
			return false;
	}


	/*****************************************************************************************
	* prüft ob ES250/400 PRO vorhanden
	* @params int GK
	* @return boolean
	******************************************************************************************/
	public static boolean isES2020(int gk) {
			// True for 41 and 42, which istAllEsEd accepts and istEsEd does not.
			if ((gk == 42)) {
					return true;
			}
			if ((gk == 41)) {
				return true;
			}
			return false;
	}

	/*****************************************************************************************
	* prüft ob Ed vorhanden
	* @params int GK
	* @return boolean
	******************************************************************************************/
	public static boolean istEd(int gk) {
			// ED100 (12), ED250 (13) and ED900+ (28).
			if ((gk != 12) && (gk != 13) && (gk != 28)) {
					return false;
			}
			return true;
	}

	/*****************************************************************************************
	* prüft ob die GK bekannt ist
	* @params int GK
	* @return boolean
	******************************************************************************************/
	public static boolean istGkKnows(int gk) {
			// Accepts exactly 25 codes; the gateway code 0 tested by istGateway and the codes 256
			// and 257 named by getDeviceText are not among them.
			if ((gk != 1) && (gk != 2) && (gk != 3) && (gk != 16)
				  && (gk != 33)&&(gk != 54) && (gk != 32) && (gk != 4)
				  && (gk != 5) && (gk != 6) && (gk != 7) && (gk != 8)
				  && (gk != 12) && (gk != 13)
				  && (gk != 14) &&(gk != 15) && (gk != 19)
				  && (gk != 28) && (gk != 27)
				  && (gk != 18) && (gk != 42)
				  && (gk != 41) && (gk != 35) && (gk != 43) && (gk != 49)) {
					return false;
			}
			return true;
	}

  /**
   * Without the MEHRTUEREN option every module counts as active.
   */
  public static boolean is4LizenzActiv(Lizenz lizenz, int doorCouter,
	                                     int doorNumber, int dcwAddress) {
	    // The module number is the position inside a block of four, counted from 1: address 73
	    // gives 73 % 4 + 1 = 2.
	    int modulNumber = (dcwAddress % 4) + 1;
	    boolean ret = true;

	    if (lizenz.isOptionAvailable(Defines.MEHRTUEREN_OPTION)) {
	      // The entry is a text such as "1,2,3,4" and is matched by substring. Unlike the two
	      // methods below, this one does not call DcwLeaf.createTable first, so it reads the table
	      // as already built. Addresses 8..11 count as active whatever the table holds.
	      String value = DcwLeaf.AdrTable[doorCouter][doorNumber];

	      if ( (value != null &&
	            value.contains(String.valueOf(modulNumber)))||
	          (isAnDcwScmc20(dcwAddress)) ) {
	        ret = true;
	      }
	      else {
	        ret = false;

	      }

	    }

	    return ret;
	  }

	/**
	 * Calls DcwLeaf.createTable before reading, then accepts modulNummer if its digits appear
	 * anywhere in the entry; a null entry means not visible.
	 */
	public static boolean isDcwAdr4LizenzVisible(Lizenz lizenz, int doorCouter, int doorNumber, int modulNummer) {
	  boolean ret = true;

	  if (lizenz.isOptionAvailable(Defines.MEHRTUEREN_OPTION)) {
	    DcwLeaf.createTable();
	    String value = DcwLeaf.AdrTable[doorCouter][doorNumber];

	    if (value != null && value.contains(String.valueOf(modulNummer))) {
	      ret = true;
	    }
	    else {
	      ret = false;

	    }

	  }

	  return ret;
	}

	/**
	 * Same test as isDcwAdr4LizenzVisible, with licence, door number and sub-door counter taken
	 * from the door itself.
	 */
	public static boolean isDcwModul4DoorVisable(DoorDeviceAddress door, int modulNummer) {
		boolean ret = true;
		Lizenz lizenz=door.getLizenz();
		int doorNumber = door.getDoorNumber();
		int doorCouter = door.getSubDoorCounter();

		  if (lizenz.isOptionAvailable(Defines.MEHRTUEREN_OPTION)) {
		    DcwLeaf.createTable();
		    String value = DcwLeaf.AdrTable[doorCouter][doorNumber];

		    if (value != null && value.contains(String.valueOf(modulNummer))) {
		      ret = true;
		    }
		    else {
		      ret = false;

		    }

		  }

		  return ret;
	}

	/**
	 * Without the option every door gets all four modules, "1,2,3,4"; with the option the table
	 * entry is returned as stored and may be null.
	 */
	public static String isAnDcwModul4DoorVisable(DoorDeviceAddress door){
		  String ret= null;
			Lizenz lizenz=door.getLizenz();
			int doorNumber = door.getDoorNumber();
			int doorCouter = door.getSubDoorCounter();

		  if (lizenz.isOptionAvailable(Defines.MEHRTUEREN_OPTION)) {
		    DcwLeaf.createTable();
		    ret= DcwLeaf.AdrTable[doorCouter][doorNumber];

		  }else {
			  ret="1,2,3,4";
		  }

		  return ret;
	}

	public static int getDcwModulCounter(DoorDeviceAddress door) {
		int ret=0;
		// Counts comma-separated entries. The options path can return null from the table, which
		// counts as 0.
		String modules = isAnDcwModul4DoorVisable(door);
		if (modules != null) {
			// "1,2,3,4" gives 4 and "2" gives 1.
			String[] mod = modules.split(",");
			ret= mod.length;
		}
		return ret;
	}


	/*****************************************************************************************
	* prüft ob das entsprechende Modul für das Gerät konfiguriert wurde
	* @params int Modul-Adresse
	* @params ImageIcon[] Tabelle in welche die Daten des Moduls geschrieben werden sollen
	* @params DoorDeviceAddress Gerät
	******************************************************************************************/
	private static void parseStatus(int modAddress, ImageIcon[] moduleStatus, DoorDeviceAddress door) {
		int address=door.getAddressInt();
		int gk=door.getGK();
		TelegramFrame dcwStatus;
		int x=0;
		// A missing status telegram marks only slot 0 gray and leaves the other slots untouched.
		dcwStatus = door.getTelegramFrame(DbTool.getStatusDcw(address));
		if (dcwStatus == null) {
			moduleStatus[0] = Defines.GRAY_LED;
			return;
		} else {
			// x is the first slot the status bits fill; slots below x are preset here or, in the
			// 68/firmware-below-4.0 and 72 cases, left unchanged. For gk 14 and 19 at address 68
			// with firmware 4.0 or later, slots 0 and 1 are preset green and bit decoding starts
			// at slot 2.
			if (modAddress == 68 && door.getFirmwareVersion() < 4.0 && (istTms(gk) || istTmsBasic(gk))) {
				x=1;
			} else if (modAddress == 68 && door.getFirmwareVersion() >= 4.0 &&  (istTms(gk) || istTmsBasic(gk))) {
				moduleStatus[0] = Defines.GREEN_LED;
				x=1;
			} else if (modAddress == 64 &&  (istTms(gk) || istTmsBasic(gk))) {
				moduleStatus[0] = Defines.GREEN_LED;
				x=1;
			} else if (modAddress == 72 &&  (istTms(gk) || istTmsBasic(gk) || istScu(gk))) {
				x=1;
			} else if (modAddress == 68 && door.getFirmwareVersion() >= 4.0 && gk == 14) {
				moduleStatus[0] = Defines.GREEN_LED;
				moduleStatus[1] = Defines.GREEN_LED;
				x=2;
			}else if (modAddress == 68 && door.getFirmwareVersion() >= 4.0 && gk == 19) {
				moduleStatus[0] = Defines.GREEN_LED;
				moduleStatus[1] = Defines.GREEN_LED;
				x=2;
			}
			// The frame holds two data bytes per module entry, so getDataLength() / 2 entries are
			// scanned; each entry's first value is a module address and the second its condition
			// byte.
			for (int i = 0; i < dcwStatus.getDataLength() / 2; i++) {
				int[] dcw = dcwStatus.getDcwStatus(i);
				address = dcw[0];
				if (address == modAddress) {
					// The condition byte holds two bits per slot, active then defect. 0x55
					// collects the four active bits (0x01, 0x04, 0x10, 0x40); if none is set the
					// method returns at once, which also skips the SCU licence check below.
					int condition = dcw[1];
					int maskActiv=1;
					int maskDefect=2;
					// je Modul zwei Bits: aktiv und defekt

					   if ((condition & 0x55) == 0) {
							return;
					   }
						// The masks start at bits 0/1 for slot x, not for slot 0. Example with x =
						// 1, five slots and condition 0x07: slot 1 sees active and defect and
						// turns red; slot 2 sees bit 0x04 only and turns green; slots 3 and 4 see
						// no active bit and turn gray.
						for (int j = x; j < moduleStatus.length; j++) {
						if ((condition & maskActiv) == 0) {
							moduleStatus[j] = Defines.GRAY_LED;
						} else if ((condition & maskDefect) != 0) {
							moduleStatus[j] = Defines.RED_LED;
						} else {
							moduleStatus[j] = Defines.GREEN_LED;
						}
						maskActiv<<=2; //der jeweilige Status liegt zwei Bits weiter oben
						maskDefect<<=2;
					}
				}
			}

			/**
			 * если SCU и список dcw содержит модуль, проверить, если он инсталллирован или это произошло только для оценки Лицензии
			 */
			if ((istScu(gk)) && (isDcwSvp(modAddress) || isDcwNt(modAddress) || isDcwIo(modAddress) || isDcwSt(modAddress)) ) {
				// For SCU modules, each slot from x is grayed if the licence does not cover module
				// address modAddress + j. At address 64 with x = 0, slots 0..3 check addresses
				// 64..67, i.e. module numbers 1..4 in is4LizenzActiv.
				for (int j = x; j < moduleStatus.length; j++) {
					boolean value = is4LizenzActiv(door.getLizenz(), door.getSubDoorCounter(),
					                            door.getDoorNumber(), modAddress+j);
					if (!value) {
						moduleStatus[j] = Defines.GRAY_LED;
					}
				}
			}
		}
	}

	/**
	 * True for 8..11; the isDcw* range tests below follow the same pattern, each matching four
	 * consecutive addresses except isDcwScmc80, which matches eight.
	 */
	public static boolean isAnDcwScmc20(int dcwAddress) {
	  boolean ret = false;

	  for(int i=0;i<4;i++){
	    if(dcwAddress  == 8+i){
	      ret = true;
	      break;
	    }
	  }

	  return ret;
	}

	/**
	 * 72..75.
	 */
	public static boolean isDcwSvp(int dcwAddress) {
	  boolean ret = false;

	  for(int i=0;i<4;i++){
	    if(dcwAddress  == 72+i){
	      ret = true;
	      break;
	    }
	  }

	  return ret;
	}

	/**
	 * 32..39, eight addresses.
	 */
	public static boolean isDcwScmc80(int modAddress) {
	  boolean ret = false;

	  for(int i=0;i<8;i++){
	    if(modAddress  == 32+i){
	      ret = true;
	      break;
	    }
	  }

	  return ret;
	}


	/**
	 * 12..15; isScuNt tests the same range.
	 */
	public static boolean isDcwNt(int modAddress) {
	  boolean ret = false;

	  for(int i=0;i<4;i++){
	    if(modAddress  == 12+i){
	      ret = true;
	      break;
	    }
	  }

	  return ret;
	}

	/**
	 * 4..7; isStv and isScuTv test the same range.
	 */
	public static boolean isDcwStv(int modAddress) {
	  boolean ret = false;

	  for(int i=0;i<4;i++){
	    if(modAddress  == 4+i){
	      ret = true;
	      break;
	    }
	  }

	  return ret;
	}

	/**
	 * 68..71.
	 */
	public static boolean isDcwIo(int modAddress) {
	  boolean ret = false;

	  for(int i=0;i<4;i++){
	    if(modAddress  == 68+i){
	      ret = true;
	      break;
	    }
	  }

	  return ret;
	}

	/**
	 * 64..67.
	 */
	public static boolean isDcwSt(int modAddress) {
	  boolean ret = false;

	  for(int i=0;i<4;i++){
	    if(modAddress  == 64+i){
	      ret = true;
	      break;
	    }
	  }

	  return ret;
	}


	/**
	 * @param door
	 * @return
	 */
	public static Telegram[] getZTelegram(DoorDeviceAddress door) {
		// Frame type 90 is 0x5A, the frame byte getZTelegramQuery also writes. The single telegram
		// is stored with setTelegramToDb, which provides the LfNr used to follow it.
		Telegram[] tlg = new Telegram[1];
		FastSQL sql = new FastSQL();
		String data = getZData(door);
		tlg[0] = new Telegram(door, 90);

		try {
			tlg[0].setLfNr(sql.setTelegramToDb(data, door, 90));
		}
		catch(SQLException e) {
			FastSQL.testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
			// On any failure the method returns null rather than an empty array, so callers must
			// check for null.
			tlg = null;
		}
		catch(Exception e) {
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
			tlg = null;
		}

		return tlg;
	}
	/**
	 * Same as getZTelegram(door), but the data can also carry a zero net address; failures return
	 * null.
	 */
	public static Telegram[] getZTelegram(int command, DoorDeviceAddress door) {
		Telegram[] tlg = new Telegram[1];
		FastSQL sql = new FastSQL();
		String data = null;

		try {
			// The net address is chosen by command; the zero address is the one getZNullData sends.
			if(command == 0) { // 0 -zentrale , 1-neuer Netz-Adresse
				data = getZData(door);
			}
			else {
				data = getZNullData(door);
			}

			tlg[0] = new Telegram(door, 90);
			tlg[0].setLfNr(sql.setTelegramToDb(data, door, 90));
		}
		catch(SQLException e) {
			FastSQL.testDatabaseLost(e);
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
			tlg = null;
		}
		catch(Exception e) {
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
			tlg = null;
		}

		return tlg;
	}



	/**
	 * @param door
	 * @return data
	 */
	public static String getZData(DoorDeviceAddress door) {
		// Layout: device address in hex, then one driver byte and one COM byte (each masked to 8
		// bits by toHex), then the stored net address, which is already a hex string.
		String data;
		String netHexAddress = door.getNetAddress();
		int driver = door.getDriver();
		data = door.getAddressHex() + toHex(driver)+
		       toHex(door.getCom())+ netHexAddress;
		Defines.debugPrintln("Z-Tlg an="+ door.getAddress() +"  data="+ data);
		return data;
	}

	/**
	 * @param door
	 * @return data
	 */
	public static String getZNullData(DoorDeviceAddress door) {
		// Same layout as getZData with the net address replaced by six zero bytes.
		String data;
		String netHexAddress=" 00 00 00 00 00 00";
		int driver = door.getDriver();
		data = door.getAddressHex() + toHex(driver)+
		       toHex(door.getCom())+ netHexAddress;

		return data;
	}

	/*****************************************************************************************
	* erzeugt die Update-Abfrage fuer ein Z-Tlg. in der Send-Tabelle
	******************************************************************************************/
	public static String getZTelegramQuery(String deviceAddress, String data, String gatewayName, int LfNr) {
		// Builds an UPDATE by plain concatenation: the stored telegram is the device address, the
		// fixed " 00 5A 01" and data, with Counter 1, Antwort 'empty', the client from ReadIni and
		// the gateway computer, for row LfNr.
		String query = " UPDATE Send SET  Telegramm = '" + deviceAddress +" 00 5A 01" + data + "'," +
										" Antwort = 'empty', Client = " + ReadIni.getClient() + "," +
										" Counter = 1, Computer = '" + gatewayName + "'" +
		               " WHERE LFNr = " + LfNr;
		return query;
	}

	/**
	 * Uses the door's own address, Z data and gateway computer.
	 */
	public static String getZTelegramQuery(DoorDeviceAddress door, int lfNr) {
		String data = getZData(door);
		return getZTelegramQuery(door.getAddressHex().toString(), data, door.getComputer(), lfNr);
	}

	/*****************************************************************************************
	* erzeugt AlarmCode aus dem Status
	******************************************************************************************/
	public static int statusToAlarmCode(String alarmart, int gk) {

		int alarmCode2=0;
		// A null status yields 0, which alarmCodeToText(int, int, ResultSet) treats as nothing to
		// show.
		if (alarmart == null) {
			return 0;
		}
		// The first two " XX" fields are read big-endian: "80 01" gives 0x8001 = 32769.
		int alarmCode = getShortAt(alarmart, 0);

		if(istTms_Msvp(gk) ||istScu(gk)){

			// For TMS, M-SVP and SCU, three bits of the third byte are folded into the code: 0x01
			// sets 0x04, 0x40 sets 0x200 and 0x04 sets 0x1000. "80 00 41" gives 0x8000 | 0x04 |
			// 0x200 = 0x8204.
			if (alarmart.length()>7) {
				alarmCode2 = getByteAt(alarmart, 2);
				if ((alarmCode2 & 0x01) != 0)
					alarmCode |= 0x04;
				if ((alarmCode2 & 0x40) != 0)
					alarmCode |= 0x200;
				if ((alarmCode2 & 0x04) != 0)
					alarmCode |= 0x1000;

			}
		}


			return alarmCode;
	}

	/*****************************************************************************************
	* konvertiert Alarmcodebyte3 in Text
	* @param alarmCode Int
	******************************************************************************************/
	public static String alarmByte3ToText(int alarmCode, int gk) {
	  String ret = "";

  	// Device codes not listed here return "", as does a null text from StatusLabel (replaced
  	// below).
  	switch (gk) {
    	case 4:
      case 18:
      case 27:
      case 42:
      	ret = StatusLabel.getEsErrorText(alarmCode);
      	break;

    	case 2:
      case 3:
			case 14:
			case 16:
  		case 19:
  			if ( (alarmCode & 0x01) != 0) {
  	  	  	ret += ReadIni.getText(1721) + " ; ";
  	  		}
  		  if ( (alarmCode & 0x40) != 0) {
  	  	   	ret += ReadIni.getText(4513) + " ; ";
  	    	}
  	    if ( (alarmCode & 0x04) != 0) {
  	  	   	ret += ReadIni.getText(4286) + " ; ";
  	    	}
  	    break;

    	// The SCU codes use another text for bit 0x04 and add bit 0x08, which the TMS group does
    	// not decode.
    	case 32:
    	case 33:
    	case 54:
  			if ( (alarmCode & 0x01) != 0) {
  	  	  	ret += ReadIni.getText(1721) + " ; ";
  	  		}
  		  if ( (alarmCode & 0x40) != 0) {
  	  	   	ret += ReadIni.getText(4513) + " ; ";
  	    	}
  	    if ( (alarmCode & 0x04) != 0) {
  	  	   	ret += ReadIni.getText(6267) + " ; ";
  	    	}
  	    if ( (alarmCode & 0x08) != 0) {
  	  	   	ret += ReadIni.getText(514) + " ; ";
  	    	}

    		break;

	  case 12:
	  case 13:
	  case 28:

	  	ret = StatusLabel.getEdErrorText(alarmCode);

	  	break;
	  case 41:
	  	ret = StatusLabel.getEsErrorText(alarmCode);

	  	break;
  	}

  	// StatusLabel may hand back null; it becomes "" so callers can concatenate safely.
  	if(ret==null) {
  		ret="";
  	}

  	return ret;
	}

	/*****************************************************************************************
	* konvertiert Alarmcodebyte4 in Text
	* @param alarmCode Int
	******************************************************************************************/
	public static String alarmByte4ToText(int alarmCode, int gk) {
	  // Every case breaks with ret still "", so this returns the empty string for any input.
	  String ret = "";

  	switch (gk) {
    	case 2:
      case 3:
			case 14:
			case 16:
			case 19:

			break;

	  case 12:
	  case 13:
	  case 28:


	  break;
	  case 41:

	  break;
  	}

  	return ret;
	}


	/*****************************************************************************************
	* konvertiert Alarmcodebyte5 in Text
	* @param alarmCode Int
	******************************************************************************************/
	public static String alarmByte5ToText(int alarmCode, int gk) {
	  // Like alarmByte4ToText, returns "" for every input.
	  String ret = "";

  	switch (gk) {
    	case 2:
      case 3:
			case 14:
			case 16:
			case 19:

			break;

	  case 12:
	  case 13:
  	case 28:


  	break;
  	case 41:

  	break;
  	}

  	return ret;
	}






	/*****************************************************************************************
	* konvertiert Alarmcodebyte6 in Text
	* @param alarmCode Int
	******************************************************************************************/
	public static String alarmByte6ToText(int alarmCode, int gk) {
	  // Like alarmByte4ToText, returns "" for every input.
	  String ret = "";

  	switch (gk) {
    	case 2:
      case 3:
			case 14:
			case 16:
			case 19:

			break;

	  case 12:
	  case 13:
  	case 28:


  	break;
  	case 41:

  	break;
  	}

  	return ret;
	}



	/*****************************************************************************************
	* konvertiert Alarmcode in Text
	* @param alarmCode Int
	******************************************************************************************/



	public static String alarmCodeToText(String alarmart, int gk, int svpTyp) {  //Historie und Alarme
		String ret="";
	  // TelegramData parses the hex status; bytes 1 and 2 are read together as one value for
	  // alarmByte_1_2ToText.
	  TelegramData statusData = new TelegramData(alarmart);
		int status=statusData.getShortAt(0); //byte 1 und 2

		ret = alarmByte_1_2ToText(status, gk, svpTyp);

		// Byte 3's text is appended after the text for bytes 1–2 whenever the status has more than
		// two bytes.
		if (statusData.getLength()>2) {
			status=statusData.getDataByteAt(2);
			ret = ret +	Tools.alarmByte3ToText(status, gk);
		}else if (istScu(gk) && statusData.getLength()==6) {
			status=statusData.getDataByteAt(2);
			ret = ret +	Tools.alarmByte3ToText(status, gk);

			status=statusData.getDataByteAt(3);
			ret = ret +	Tools.alarmByte4ToText(status,gk);

			status=statusData.getDataByteAt(4);
			ret = ret +	Tools.alarmByte5ToText(status,gk);

			status=statusData.getDataByteAt(5);
			ret = ret +	Tools.alarmByte6ToText(status,gk);

			status=statusData.getDataByteAt(5);
		}

		return ret;
	}


		/*****************************************************************************************
		* konvertiert Alarmcode in Text
		* @param alarmCode Int
		******************************************************************************************/

		public static String alarmCodeToText(int notifyTest, int svpTyp, ResultSet rs) throws SQLException { //Plan
			String ret="";

			// The GK column holds the device code in hex and is parsed with getIntAt, so an
			// unreadable value becomes -1.
			int gk =getIntAt(rs.getString("GK"));
			String alarmart = rs.getString("Alarmart");
			int alarmCode =statusToAlarmCode(alarmart, gk);

			// In plan-test mode the code is ANDed with the row's NOTIFY mask. The mask only
			// decides whether any text is produced: the text below is built from the full Alarmart
			// bytes, so notify 0x8000 with code 0x8204 still lists all set bits.
			if (notifyTest>0) { //nur Plantest einträge
				int notify=rs.getInt("NOTIFY");
				alarmCode=(notify&alarmCode);
			}


			if(alarmCode!=0) {

				// Reached only with a nonzero code; otherwise the method returns "".
				TelegramData statusData = new TelegramData(alarmart);
				int status=statusData.getShortAt(0);

				ret = alarmByte_1_2ToText(status, gk, svpTyp);

				if (statusData.getLength()>2) {
					status=statusData.getDataByteAt(2);
					ret = ret +	Tools.alarmByte3ToText(status, gk);
				}else if (istScu(gk) && statusData.getLength()==6) {
					status=statusData.getDataByteAt(2);
					ret = ret +	Tools.alarmByte3ToText(status, gk);

					status=statusData.getDataByteAt(3);
					ret = ret +	Tools.alarmByte4ToText(status,gk);

					status=statusData.getDataByteAt(4);
					ret = ret +	Tools.alarmByte5ToText(status,gk);

					status=statusData.getDataByteAt(5);
					ret = ret +	Tools.alarmByte6ToText(status,gk);

					status=statusData.getDataByteAt(5);
				}
			}



			return ret;
		}

	/*****************************************************************************************
	* konvertiert Historiecode in Text
	* @param alarmCode Int
	******************************************************************************************/
	public static String historieToText(String alarmart, int gk, int svpTyp) {
		String ret="";
		TelegramData statusData = new TelegramData(alarmart);
		// History text for bytes 1–2 comes first; byte 3 is added if there are more than two
		// bytes, and byte 4 if there are more than three.
		int status=statusData.getShortAt(0);

		ret = historieByte1_2ToText(status,  gk, svpTyp);


		if (statusData.getLength()>2) {
			status=statusData.getDataByteAt(2);
			ret = ret +	Tools.historieByte3ToText(status, gk);
		}
		if (statusData.getLength()>3) {
			status=statusData.getDataByteAt(3);
			ret = ret +	Tools.historieByte4ToText(status, gk);
		}


		return ret;
	}

	private static String parseAlertScmc(TelegramData alertSource, TelegramData statusData) {
		// Indexed by the first byte of the alert source: byte 3 selects text 6443. Byte 0x0D adds
		// nothing. Values 20 and above are past the table and throw
		// ArrayIndexOutOfBoundsException.
		int[] eventDescription = {
		    6440, 6441, 6442, 6443, 6444, 6445,
		    6446, 6447, 6448, 6449, 6450, 6451,
		    6452, 6453, 6454, 6455, 6456, 6457,
		    6458, 6459
		};

		StringBuffer sb = new StringBuffer();
		int statusByte = alertSource.getDataByteAt(0);
		if (statusByte != 0x0D) {
			sb.append(ReadIni.getText(eventDescription[statusByte]));
		}

		return sb.toString();
	}

	/*****************************************************************************************
	* konvertiert Historiecode in Text
	* @param alarmCode Int
	******************************************************************************************/
	public static String historieToText(String p_alertSource, String alarmart, int gk, int svpTyp) {
		String ret = "";
		TelegramData statusData = new TelegramData(alarmart);
		TelegramData alertSource = new TelegramData(p_alertSource);
		int status = statusData.getShortAt(0);

		// SCMC20 uses its own alert table; otherwise an alert source starting with 0xFF selects
		// the ZuKo texts from the first status byte; everything else uses the standard history
		// decoding.
		if (istScmc20(gk)) {
			ret = parseAlertScmc(alertSource, statusData);
		} else if (alertSource.getDataByteAt(0) == 0xFF) {
			ret = zukoHistorieToText(statusData.getDataByteAt(0));
		} else {
			ret = historieByte1_2ToText(status, gk, svpTyp);

			if (statusData.getLength() > 2) {
				status = statusData.getDataByteAt(2);
				ret = ret + Tools.historieByte3ToText(status, gk);
			}
			if (statusData.getLength() > 3) {
				status = statusData.getDataByteAt(3);
				ret = ret + Tools.historieByte4ToText(status, gk);
			}
		}

		return ret;
	}

	/*****************************************************************************************
	* konvertiert ZuKo-Historiecode in Text
	* @param alarmCode Int
	******************************************************************************************/
	private static String zukoHistorieToText(int alarmCode) {
		// Only the exact values 1, 2 and 4 have texts; anything else, such as 0x03, returns ";".
		String ret = ";";

		if (alarmCode == 0x01) {
			ret = ReadIni.getText(6302) + ";";
		}
		else
		if (alarmCode == 0x02) {
	  	   	ret = ReadIni.getText(6303) + ";";
	  	}
		else
	    if (alarmCode == 0x04) {
	  	   	ret = ReadIni.getText(6304) + ";";
	  	}

		return ret;
	}

	/*****************************************************************************************
	* konvertiert Alarmcodebyte1 und 2 in Text
	* @param alarmCode Int
	******************************************************************************************/
	public static String alarmByte_1_2ToText(int alarmCode, int gk, int svpTyp) {
	StringBuffer alarmArt = new StringBuffer();

  	// Texts are appended in a fixed bit order, each followed by " ; ". Example: gk 2, code 0x4001,
  	// svpTyp 0 gives text 513 then text 515. Bit 0x0080 is shown only when svpTyp is above 0.
  	// Codes without a case, such as 7 or 43, append "Unknown device type: " and the code.
  	switch (gk) {
    	case 2:
      case 3:
			case 14:
  		case 19:
  		case 16:
		    if ( (alarmCode & 0x8000) != 0) {
		    	if(istScu(gk)) {
		    		alarmArt.append(ReadIni.getText(6263) + " ; ");
		    	}else {
			    	alarmArt.append(ReadIni.getText(514) + " ; ");
		    	}
		    }

		    if ( (alarmCode & 0x4000) != 0) {
		         alarmArt.append(ReadIni.getText(513) + " ; ");
		    }
		    if ( (alarmCode & 0x2000) != 0) {
		         alarmArt.append(ReadIni.getText(512) + " ; ");
		    }
		    if ((alarmCode & 0x0080) != 0 && svpTyp>0) {
		    	alarmArt.append(ReadIni.getText(522) + " ; ");
		    	}

		    if ( (alarmCode & 0x0040) != 0) {
		    	alarmArt.append(ReadIni.getText(519) + " ; ");
		    	}
		    if ( (alarmCode & 0x0020) != 0) {
		         alarmArt.append(ReadIni.getText(518) + " ; ");
		    }
		    if ( (alarmCode & 0x0010) != 0) {
		         alarmArt.append(ReadIni.getText(517) + " ; ");
		    }
		    if ( (alarmCode & 0x0008) != 0) {
		         alarmArt.append(ReadIni.getText(499) + " ; ");
		    }
		    if ( (alarmCode & 0x0002) != 0) {
		    	alarmArt.append(ReadIni.getText(516) + " ; ");
		    	}
		    if ( (alarmCode & 0x0001) != 0) {
		    	alarmArt.append(ReadIni.getText(515) + " ; ");
		    }
    	break;

    	case 32:
    	case 33:
    	case 54:

  		  // The SCU codes use text 6263 for bit 0x8000; the remaining bits are decoded as in the
  		  // TMS group.
  		  if ( (alarmCode & 0x8000) != 0) {
			    	if(istScu(gk)) {
			    		alarmArt.append(ReadIni.getText(6263) + " ; ");
			    	}else {
				    	alarmArt.append(ReadIni.getText(514) + " ; ");
			    	}
			    }

  		if ( (alarmCode & 0x4000) != 0) {
				alarmArt.append(ReadIni.getText(513) + " ; ");
			}
  		if ( (alarmCode & 0x2000) != 0) {
  			alarmArt.append(ReadIni.getText(512) + " ; ");
  		}
  		  if ((alarmCode & 0x0080) != 0 && svpTyp>0) {
				alarmArt.append(ReadIni.getText(522) + " ; ");
			}
  		  if ( (alarmCode & 0x0040) != 0) {
				alarmArt.append(ReadIni.getText(519) + " ; ");
			}
  		  if ( (alarmCode & 0x0020) != 0) {
				alarmArt.append(ReadIni.getText(518) + " ; ");
			}
  		  if ( (alarmCode & 0x0010) != 0) {
				alarmArt.append(ReadIni.getText(517) + " ; ");
			}
	  	  if ( (alarmCode & 0x0008) != 0) {
					alarmArt.append(ReadIni.getText(499) + " ; ");
	  	  }
	  	  if ( (alarmCode & 0x0002) != 0) {
					alarmArt.append(ReadIni.getText(516) + " ; ");
	  	  }
	  	  if ( (alarmCode & 0x0001) != 0) {
					alarmArt.append(ReadIni.getText(515) + " ; ");
	  	  }

  		break;




	  // The ES and ED codes, including 41 and 42, decode only bits 0x01, 0x02, 0x10 and 0x20.
	  case 4:
	  case 12:
	  case 13:
	  case 18:
	  case 27:
	  case 28:
	  case 41:
  	case 42:

	    if ( (alarmCode & 0x0002) != 0) {
	         alarmArt.append(ReadIni.getText(4662) + " ; ");
	    }
	    if ( (alarmCode & 0x0001) != 0) {
	         alarmArt.append(ReadIni.getText(4663) + " ; ");
	    }
	    if ( (alarmCode & 0x0010) != 0) {
	         alarmArt.append(ReadIni.getText(4661) + " ; ");
	    }
	    if ( (alarmCode & 0x0020) != 0) {
	    	alarmArt.append(ReadIni.getText(5091) + " ; ");
	    	}

  	break;

  	// SVP (5) uses its own bit positions, e.g. 0x0800 instead of 0x0001 for text 515.
  	case 5:

  		if ( (alarmCode & 0x1000) != 0) {
  			alarmArt.append(ReadIni.getText(522) + " ; ");
  		}
  		if ( (alarmCode & 0x0800) != 0) {
  			alarmArt.append(ReadIni.getText(515) + " ; ");
  		}
  		if ( (alarmCode & 0x0100) != 0) {
  			alarmArt.append(ReadIni.getText(499) + " ; ");
  		}
  		if ( (alarmCode & 0x0002) != 0) {
  			alarmArt.append(ReadIni.getText(516) + " ; ");
  		}
  		if ( (alarmCode & 0x0004) != 0) {
  			alarmArt.append(ReadIni.getText(512) + " ; ");
  		}
  		if ( (alarmCode & 0x0008) != 0) {
  			alarmArt.append(ReadIni.getText(513) + " ; ");
  		}

  		break;

  	case 15:

  		if ( (alarmCode & 0x1000) != 0) {
		        alarmArt.append(ReadIni.getText(515) + " ; ");
		    }
	  	  if ( (alarmCode & 0x0010) != 0) {
					alarmArt.append(ReadIni.getText(4438) + " ; ");
	  	  }
  		  if ( (alarmCode & 0x0100) != 0) {
					alarmArt.append(ReadIni.getText(519) + " ; ");
	  	  }

  		break;
    	// SCMC20 separates its texts with "; " instead of " ; ".
    	case 35:

    		if ( (alarmCode & 0x0040) != 0) {
	         alarmArt.append(ReadIni.getText(6353) + "; ");
	    	}
		    if ((alarmCode & 0x0080) != 0) {
		    	alarmArt.append(ReadIni.getText(6354) + "; ");
		    	}

    		break;

    	case 8:
		    if ( (alarmCode & 0x0100) != 0) {
		    	alarmArt.append(ReadIni.getText(516) + " ; ");
		    	}
  		  break;

    	case 6:

    		if ( (alarmCode & 0x10000000) != 0) {
		         alarmArt.append(ReadIni.getText(515) + " ; ");
		    }

		    if ( (alarmCode & 0x0100) != 0) {
			  	  alarmArt.append(ReadIni.getText(515) + " ; ");
			  	}

		    if ( (alarmCode & 0x0010) != 0) {
			  	  alarmArt.append(ReadIni.getText(6135) + " ; ");
			    }

		    if ( (alarmCode & 0x0020) != 0) {
			  	  alarmArt.append(ReadIni.getText(6136) + " ; ");
			    }

		    if ( (alarmCode & 0x0040) != 0) {
			      alarmArt.append(ReadIni.getText(6137) + " ; ");
			    }

		    if ( (alarmCode & 0x0080) != 0) {
			      alarmArt.append(ReadIni.getText(6138) + " ; ");
			    }

    		break;

  	// Unknown device codes get a fixed English text instead of a ReadIni text.
  	default:
  		alarmArt.append("Unknown device type: "+gk);
  	}

  	return alarmArt.toString();
	}


	/*****************************************************************************************
	* konvertiert Historiecodebyte 3 in Text
	* @param alarmCode Int
	******************************************************************************************/
	public static String historieByte3ToText(int alarmCode, int gk) {
	   	StringBuffer alarmArt = new StringBuffer();

	    // Only bit 0 of byte 3 has a text; gk is not used.
	    if ((alarmCode & 0x0001) > 0) {
	    	alarmArt.append(ReadIni.getText(5976) + " , ");
	    }





	  	return alarmArt.toString();
	}


	/*****************************************************************************************
	* konvertiert Historiecodebyte 4 in Text
	* @param alarmCode Int
	******************************************************************************************/
	public static String historieByte4ToText(int alarmCode, int gk) {
	   	StringBuffer alarmArt = new StringBuffer();

	    // Any positive value is shown with its number: 5 gives text 6254 followed by " ( 5 )".
	    if (alarmCode > 0) {
	    	alarmArt.append(ReadIni.getText(6254) + " ( "+alarmCode+" )");
	    }

	  	return alarmArt.toString();
	}


	/*****************************************************************************************
	* konvertiert Historiecodebyte 1 und 2 in Text
	* @param alarmCode Int
	******************************************************************************************/
	public static String historieByte1_2ToText(int alarmCode, int gk, int svpTyp) {
  	StringBuffer alarmArt = new StringBuffer();

  	// Four branches: 14, 19, 5 and all other codes. 14 and 19 produce the same texts. Some bits
  	// always add one of two texts: bit 0x1000 picks 1999 or 243, and on 5 and the default branch
  	// bit 0x0100 picks 4054 or 1997. Example: gk 14, code 0x1001, svpTyp 0 gives text 1999 then
  	// text 515.
  	if (gk == 14) {
	    if ( (alarmCode & 0x8000) != 0) {
	    	alarmArt.append(ReadIni.getText(514) + " , ");
	    }
	    if ( (alarmCode & 0x4000) != 0) {
	    	alarmArt.append(ReadIni.getText(513) + " , ");
	    }
	    if ( (alarmCode & 0x2000) != 0) {
	    	alarmArt.append(ReadIni.getText(512) + " , ");
	    }
	    // Either 1999 or 243 is appended, so every history line starts with one of them after the
	    // upper three bits.
	    if ( (alarmCode & 0x1000) != 0) {
	    	alarmArt.append(ReadIni.getText(1999) + " , ");
	    }
	    else {
	    	alarmArt.append(ReadIni.getText(243) + " , ");
	    }

	    if ( (alarmCode & 0x0008) != 0) {
	    	alarmArt.append(ReadIni.getText(1614) + " , ");
	    }

	    // With svpTyp 0 neither 4376 nor 4377 is added; with svpTyp above 0 one of them always is.
	    if ( (alarmCode & 0x0004) != 0 && svpTyp>0) {
	    	alarmArt.append(ReadIni.getText(4376) + " , ");
	    }else if(svpTyp>0){
	    	alarmArt.append(ReadIni.getText(4377) + " , ");
	    }

	    if ( (alarmCode & 0x0002) != 0) {
	    	alarmArt.append(ReadIni.getText(516) + " , ");
	    }

	    if ( (alarmCode & 0x0001) != 0) {
	    	alarmArt.append(ReadIni.getText(515) + " , ");
	    }

	    if ( (alarmCode & 0x0080) != 0 && svpTyp>0) {
	    	alarmArt.append(ReadIni.getText(522) + " , ");
	    }

	    if ( (alarmCode & 0x0040) != 0) {
	    	alarmArt.append(ReadIni.getText(519) + " , ");
	    }

	    if ( (alarmCode & 0x0020) != 0) {
	    	alarmArt.append(ReadIni.getText(518) + " , ");
	    }

	    if ( (alarmCode & 0x0010) != 0) {
	    	alarmArt.append(ReadIni.getText(517) + " , ");
	    }
	    if ( (alarmCode & 0x0800) != 0) {
	    	alarmArt.append(ReadIni.getText(4057) + " , ");
	    }

	    if ( (alarmCode & 0x0400) != 0) {
	    	alarmArt.append(ReadIni.getText(4056) + " , ");
	    }

	    if ( (alarmCode & 0x0200) != 0) {
	    	alarmArt.append(ReadIni.getText(4055) + " , ");
	    }
  	}
  	else
	if (gk == 19) {
		if ( (alarmCode & 0x8000) != 0) {
  	    	alarmArt.append(ReadIni.getText(514) + " , ");
  	    }
  	    if ( (alarmCode & 0x4000) != 0) {
  	    	alarmArt.append(ReadIni.getText(513) + " , ");
  	    }
  	    if ( (alarmCode & 0x2000) != 0) {
  	    	alarmArt.append(ReadIni.getText(512) + " , ");
  	    }
  	    if ( (alarmCode & 0x1000) != 0) {
  	    	alarmArt.append(ReadIni.getText(1999) + " , ");
  	    }
  	    else {
  	    	alarmArt.append(ReadIni.getText(243) + " , ");
  	    }

  	    if ( (alarmCode & 0x0008) != 0) {
  	    	alarmArt.append(ReadIni.getText(1614) + " , ");
  	    }

  	    if ( (alarmCode & 0x0004) != 0 && svpTyp>0) {
  	    	alarmArt.append(ReadIni.getText(4376) + " , ");
  	    }else if(svpTyp>0){
  	    	alarmArt.append(ReadIni.getText(4377) + " , ");
  	    }

  	    if ( (alarmCode & 0x0002) != 0) {
  	    	alarmArt.append(ReadIni.getText(516) + " , ");
  	    }

  	    if ( (alarmCode & 0x0001) != 0) {
  	    	alarmArt.append(ReadIni.getText(515) + " , ");
  	    }

  	    if ( (alarmCode & 0x0080) != 0 && svpTyp>0) {
  	    	alarmArt.append(ReadIni.getText(522) + " , ");
  	    }

  	    if ( (alarmCode & 0x0040) != 0) {
  	    	alarmArt.append(ReadIni.getText(519) + " , ");
  	    }

  	    if ( (alarmCode & 0x0020) != 0) {
  	    	alarmArt.append(ReadIni.getText(518) + " , ");
  	    }

  	    if ( (alarmCode & 0x0010) != 0) {
  	    	alarmArt.append(ReadIni.getText(517) + " , ");
  	    }
  		if ( (alarmCode & 0x0800) != 0) {
	    	alarmArt.append(ReadIni.getText(4057) + " , ");
	    }

	    if ( (alarmCode & 0x0400) != 0) {
	    	alarmArt.append(ReadIni.getText(4056) + " , ");
	    }

	    if ( (alarmCode & 0x0200) != 0) {
	    	alarmArt.append(ReadIni.getText(4055) + " , ");
	    }
  		}
  	else
	if (gk == 5) {
	    // SVP uses texts 520 and 1998 for bit 0x0004 instead of 4376 and 4377, and adds the 0x0100
	    // pair at the end.
	    if ( (alarmCode & 0x8000) != 0) {
	    	alarmArt.append(ReadIni.getText(514) + " , ");
	    }
	    if ( (alarmCode & 0x4000) != 0) {
	    	alarmArt.append(ReadIni.getText(513) + " , ");
	    }
	    if ( (alarmCode & 0x2000) != 0) {
	         alarmArt.append(ReadIni.getText(512) + " , ");
	    }
	    if ( (alarmCode & 0x1000) != 0) {
	    	alarmArt.append(ReadIni.getText(1999) + " , ");
	    }
	    else {
	    	alarmArt.append(ReadIni.getText(243) + " , ");
	    }

	    if ( (alarmCode & 0x0008) != 0) {
	    	alarmArt.append(ReadIni.getText(1614) + " , ");
	    }
	    if ( (alarmCode & 0x0004) != 0 && svpTyp>0) {
	    	alarmArt.append(ReadIni.getText(520) + " , ");
	    }
	    else if(svpTyp>0) {
	    	alarmArt.append(ReadIni.getText(1998) + " , ");
	    }

	    if ( (alarmCode & 0x0002) != 0) {
	    	alarmArt.append(ReadIni.getText(516) + " , ");
	    }

	    if ( (alarmCode & 0x0001) != 0) {
	    	alarmArt.append(ReadIni.getText(515) + " , ");
	    }

	    if ( (alarmCode & 0x0080) != 0 && svpTyp>0) {
	    	alarmArt.append(ReadIni.getText(522) + " , ");
	    }

	    if ( (alarmCode & 0x0040) != 0) {
	    	alarmArt.append(ReadIni.getText(519) + " , ");
	    }

	    if ( (alarmCode & 0x0020) != 0) {
	    	alarmArt.append(ReadIni.getText(518) + " , ");
	    }

	    if ( (alarmCode & 0x0010) != 0) {
	    	alarmArt.append(ReadIni.getText(517) + " , ");
	    }
	    if ( (alarmCode & 0x0800) != 0) {
	    	alarmArt.append(ReadIni.getText(4057) + " , ");
	    }

	    if ( (alarmCode & 0x0400) != 0) {
	    	alarmArt.append(ReadIni.getText(4056) + " , ");
	    }

	    if ( (alarmCode & 0x0200) != 0) {
	    	alarmArt.append(ReadIni.getText(4055) + " , ");
	    }

	    // Either 4054 or 1997 is always appended, so the SVP text always ends with one of them.
	    if ( (alarmCode & 0x0100) != 0) {
	    	alarmArt.append(ReadIni.getText(4054) + " , ");
	    }
	    else {
	    	alarmArt.append(ReadIni.getText(1997) + " , ");
	    }
  	}
  	else
  	{
	    // Every device code other than 14, 19 and 5 takes this branch, which decodes the same bits
	    // as SVP.
	    if ( (alarmCode & 0x8000) != 0) {
	    	alarmArt.append(ReadIni.getText(514) + " , ");
	     }
	    if ( (alarmCode & 0x4000) != 0) {
	    	alarmArt.append(ReadIni.getText(513) + " , ");
	    }
	    if ( (alarmCode & 0x2000) != 0) {
	    	alarmArt.append(ReadIni.getText(512) + " , ");
	    }
	    if ( (alarmCode & 0x1000) != 0) {
	    	alarmArt.append(ReadIni.getText(1999) + " , ");
	    }
	    else {
	    	alarmArt.append(ReadIni.getText(243) + " , ");
	    }

	    if ( (alarmCode & 0x0008) != 0) {
	    	alarmArt.append(ReadIni.getText(1614) + " , ");
	    }

	    if ( (alarmCode & 0x0004) != 0 && svpTyp>0) {
	    	alarmArt.append(ReadIni.getText(520) + " , ");
	    }
	    else if(svpTyp>0) {
	    	alarmArt.append(ReadIni.getText(1998) + " , ");
	    }


	    if ( (alarmCode & 0x0002) != 0) {
	    	alarmArt.append(ReadIni.getText(516) + " , ");
	    }

	    if ( (alarmCode & 0x0001) != 0) {
	    	alarmArt.append(ReadIni.getText(515) + " , ");
	    }

	    if ( (alarmCode & 0x0080) != 0 && svpTyp>0) {
	    	alarmArt.append(ReadIni.getText(522) + " , ");
	    }

	    if ( (alarmCode & 0x0040) != 0) {
	    	alarmArt.append(ReadIni.getText(519) + " , ");
	    }

	    if ( (alarmCode & 0x0020) != 0) {
	    	alarmArt.append(ReadIni.getText(518) + " , ");
	    }

	    if ( (alarmCode & 0x0010) != 0) {
	    	alarmArt.append(ReadIni.getText(517) + " , ");
	    }
	    if ( (alarmCode & 0x0800) != 0) {
	    	alarmArt.append(ReadIni.getText(4057) + " , ");
	    }

	    if ( (alarmCode & 0x0400) != 0) {
	    	alarmArt.append(ReadIni.getText(4056) + " , ");
	    }

	    if ( (alarmCode & 0x0200) != 0) {
	    	alarmArt.append(ReadIni.getText(4055) + " , ");
	    }

	    if ( (alarmCode & 0x0100) != 0) {
	    	alarmArt.append(ReadIni.getText(4054) + " , ");
	    }
	    else {
	    	alarmArt.append(ReadIni.getText(1997) + " , ");
	    }
  	}
	return alarmArt.toString();
	}


	/*****************************************************************************************
	* prueft ob Led On oder Off ist
	* @param value Int  ,mask Int , Lable
	******************************************************************************************/
	public static ImageIcon isInputLedOn(int value, int mask, DoorLeaf doorLeaf) {
		// The mask must be one of the input bits 0x01, 0x02, 0x04 or 0x08 (inputs E1..E4); any
		// other mask returns null.
		if ( (value & mask) != 0) {
			return getOnIcon4IoMask(mask, doorLeaf);
		}

		return getOffIcon4IoMask(mask, doorLeaf);
	}

	/**
	 * Here mask is a status number 1..5 (S1..S5) rather than a bit; the icon index comes from the
	 * door leaf's panel parameters.
	 */
	public static ImageIcon getLabelStatusLed(boolean activ, int mask, DoorLeaf doorLeaf) {
		if (activ) {
			return getOnStatusIcon4IoMask(mask, doorLeaf);
		}
		return getOffStatusIcon4IoMask(mask, doorLeaf);
	}

	/**
	 * Same selection as getLabelStatusLed, mapped to a Color through getColor.
	 */
	public static Color getLabelStatusColor(boolean activ, int mask, DoorLeaf doorLeaf) {
	  if (activ) {
	    return getOnStatusColor4IoMask(mask, doorLeaf);
	  }
	  return getOffStatusColor4IoMask(mask, doorLeaf);
	}

  /**
   * Inactive alerts use the look-and-feel panel background.
   */
  public static Color getLabelAlertColor(boolean activ) {
    Color icon = null;

    if (activ) {
      icon = Color.YELLOW;
    }
    else {
      icon = getPasivColor();
    }
    return icon;
  }

	/**
	 * Only activ decides; mask and doorLeaf are not read.
	 */
	public static ImageIcon getAlertLed(boolean activ, int mask, DoorLeaf doorLeaf) {
		if (activ) {
			return Defines.YELLOW_LED;
		}

		return Defines.GRAY_LED;
	}

	/**
	 * mask is the status number 1..5, not a bit; other values return null.
	 */
	private static ImageIcon getOffStatusIcon4IoMask(int mask, DoorLeaf doorLeaf) {
	  ImageIcon icon = null;
	  switch (mask) {
	    case 0x01:
	      icon = getIcon(doorLeaf.getPanelParamInt("IconOffS1"));
	      break;
	    case 0x02:
	      icon = getIcon(doorLeaf.getPanelParamInt("IconOffS2"));
	      break;
	    case 0x03:
	      icon = getIcon(doorLeaf.getPanelParamInt("IconOffS3"));
	      break;
	    case 0x04:
	      icon = getIcon(doorLeaf.getPanelParamInt("IconOffS4"));
	      break;
	    case 0x05:
	      icon = getIcon(doorLeaf.getPanelParamInt("IconOffS5"));
	      break;
	  }
	  return icon;
	}

	private static Color getOffStatusColor4IoMask(int mask, DoorLeaf doorLeaf) {
	  Color icon = null;
	  switch (mask) {
	    case 0x01:
	      icon = getColor(doorLeaf.getPanelParamInt("IconOffS1"));
	      break;
	    case 0x02:
	      icon = getColor(doorLeaf.getPanelParamInt("IconOffS2"));
	      break;
	    case 0x03:
	      icon = getColor(doorLeaf.getPanelParamInt("IconOffS3"));
	      break;
	    case 0x04:
	      icon = getColor(doorLeaf.getPanelParamInt("IconOffS4"));
	      break;
	    case 0x05:
	      icon = getColor(doorLeaf.getPanelParamInt("IconOffS5"));
	      break;
	  }
	  return icon;
	}

	private static ImageIcon getOnStatusIcon4IoMask(int mask, DoorLeaf doorLeaf) {
	  ImageIcon icon = null;
	  switch (mask) {
	    case 0x01:
	      icon = getIcon(doorLeaf.getPanelParamInt("IconOnS1"));
	      break;
	    case 0x02:
	      icon = getIcon(doorLeaf.getPanelParamInt("IconOnS2"));
	      break;
	    case 0x03:
	      icon = getIcon(doorLeaf.getPanelParamInt("IconOnS3"));
	      break;
	    case 0x04:
	      icon = getIcon(doorLeaf.getPanelParamInt("IconOnS4"));
	      break;
	    case 0x05:
	      icon = getIcon(doorLeaf.getPanelParamInt("IconOnS5"));
	      break;
	  }
	  return icon;
	}

	private static Color getOnStatusColor4IoMask(int mask, DoorLeaf doorLeaf) {
		  Color color = null;
		  switch (mask) {
		    case 0x01:
		      color = getColor(doorLeaf.getPanelParamInt("IconOnS1"));
		      break;
		    case 0x02:
		      color = getColor(doorLeaf.getPanelParamInt("IconOnS2"));
		      break;
		    case 0x03:
		      color = getColor(doorLeaf.getPanelParamInt("IconOnS3"));
		      break;
		    case 0x04:
		      color = getColor(doorLeaf.getPanelParamInt("IconOnS4"));
		      break;
		    case 0x05:
		      color = getColor(doorLeaf.getPanelParamInt("IconOnS5"));
		      break;
		  }
		  return color;
	}

	/**
	 * Bit masks 0x01, 0x02, 0x04 and 0x08 select the off icons E1..E4; other masks return null.
	 */
	private static ImageIcon getOffIcon4IoMask(int mask, DoorLeaf doorLeaf) {
			ImageIcon icon = null;
			switch (mask) {
			  case 0x01:
			    icon = getIcon(doorLeaf.getPanelParamInt("IconOffE1"));
			    break;
			  case 0x02:
			    icon = getIcon(doorLeaf.getPanelParamInt("IconOffE2"));
			    break;
			  case 0x04:
			    icon = getIcon(doorLeaf.getPanelParamInt("IconOffE3"));
			    break;
			  case 0x08:
			    icon = getIcon(doorLeaf.getPanelParamInt("IconOffE4"));
			    break;
		  }
		  return icon;
	}


	/**
	 * Same masks as getOffIcon4IoMask, with the on icon parameters.
	 */
	public static ImageIcon getOnIcon4IoMask(int mask, DoorLeaf doorLeaf) {
			ImageIcon icon = null;
			switch (mask) {
			  case 0x01:
			    icon = getIcon(doorLeaf.getPanelParamInt("IconOnE1")); 				break;
			  case 0x02:
			    icon = getIcon(doorLeaf.getPanelParamInt("IconOnE2")); 				break;
			  case 0x04:
			    icon = getIcon(doorLeaf.getPanelParamInt("IconOnE3")); 				break;
			  case 0x08:
			    icon = getIcon(doorLeaf.getPanelParamInt("IconOnE4")); 				break;
		  }
		  return icon;
	}

	/*****************************************************************************************
   *
   * @param telegram String
   * @return boolean
   */
  private static boolean isParameterTelegramm(String telegram) {
    // True when the frame byte is 0x4D.
    if (pickFrameType(telegram) == 0x4D){
    	return true;
  	}
  	return false;
  }

	/*****************************************************************************************
  *
  * @param telegram String
  * @return boolean
  */
 private static boolean isWeekPlanTelegramm(String telegram) {
   // True when the frame byte is 0x57.
   if (pickFrameType(telegram) == 0x57){
   	return true;
 	}
 	return false;
 }


  /*****************************************************************************************
  * data enthält den kompletten Tlg.-Text
  * @param data
  * @return typ des Frames = 1 Byte
  */
 public static int pickFrameType(String telegram) {
	 // With fields written as " XX", characters 10–11 are the fourth byte: " 01 02 03 4D" gives
	 // 0x4D. A shorter string throws StringIndexOutOfBoundsException.
	 return Integer.parseInt(telegram.substring(10, 12), 16); // M (4D) is parameter, W (57) is week plan

 }


	public static int pickPlanNumber(String plan) {
		// Reads the first " XX" field as hex; 0 is raised to 1, so " 00" and " 01" both give plan
		// 1 and " 0A" gives 10.
		int id=Integer.parseInt(plan.substring(1, 3),16 );
	    if(id<=0) id=1;
		return id;
	}

	/*****************************************************************************************
	*
	* @param index int
	* @return Icon
	*/
	private static ImageIcon getIcon(int index) {
		  // Index 0..6 picks an LED; anything else falls back to gray, so this never returns null.
		  ImageIcon icon = null;
		  switch (index) {
	       case 0:
	           icon = Defines.NO_LED;
	           break;
	       case 1:
	           icon = Defines.RED_LED;
	           break;
	       case 2:
	           icon = Defines.GREEN_LED;
	           break;
	       case 3:
	           icon = Defines.YELLOW_LED;
	           break;
	       case 4:
		       icon = Defines.GRAY_LED;
	           break;
	       case 5:
		       icon = Defines.BLUE_LED; break;
	       case 6:
		       icon = Defines.LILA_LED; break;

	       default:
	           icon = Defines.GRAY_LED;
	           break;
		  }
		  return icon;
	}

	/*****************************************************************************************
	*
	* @param index int
	* @return Color
	*/
	public static Color getColor(int index) {
	  // Index 0 and unknown values both give the panel background colour.
	  Color color = null;
	  switch (index) {
	    case 0:
	      color = getPasivColor();
	      break;
	    case 1:
	      color = Color.RED;
	      break;
	    case 2:
	      color = Color.GREEN;
	      break;
	    case 3:
	      color = Color.YELLOW;
	      break;
	    case 4:
	      color = Color.lightGray;
	      break;
	    case 5:
	      color = Color.BLUE;
	      break;
	    case 6:
	      color = Color.PINK;
	      break;

	    default:
	      color = getPasivColor();
	      break;
	  }
	  return color;
	}

	/*****************************************************************************************
	* erzeugt Parameter-Telegramme aus dem HexString und legt sie in der Sendetabelle ab
	* @params HexString der Parameter
	******************************************************************************************/
	public static Telegram[] getParamTelegram(String p_hexTlg, DoorDeviceAddress door) {
		Telegram[] telegrams = null;
		int divisor = 96;
		String frameType = " 4D";
		String tlgName = ReadIni.getText(1464);
		// 96 characters is 32 " XX" bytes per telegram; " 4D" is parsed to 0x4D by the
		// String/String overload.
		telegrams = Tools.createTlgFromHexString(door, p_hexTlg,
		                                         divisor, frameType, tlgName);

		return telegrams;
	}

/**
* Erzeugt Telegramme aus 1F Hex String
*@param p_hexTlg
*@param door
*@return Telegram[]
 */
	public static Telegram[] getXTelegram(String p_hexTlg, DoorDeviceAddress door) {
		Telegram[] telegrams = null;
		int divisor = 96;
		// The first three characters are the frame type, e.g. " 4D".
		String frameType = p_hexTlg.substring(0,3);
		// The header to skip is two " XX" fields, or three for SCU doors: " 4D 00 12 34" on a
		// non-SCU door leaves " 12 34".
		int dataIndex = 6;
		if (door.istScu()) {
			dataIndex = 9;
		}
		String hexTlg = p_hexTlg.substring(dataIndex); // strip leading header bytes from the string

		telegrams = Tools.createTlgFromHexString(door, hexTlg, divisor, frameType, 1060);

		return telegrams;
	}

	/**
	 * Erzeugt Telegramme jedes einzelnen Datenpackets und speichert sie in SEND-Tabelle
	 * @param door Adresse des Devices
	 * @param hexTlg Payloaddaten im Hex Format
	 * @param divisor maximale Laenge der Daten je Telegramm
	 * @param frameType Typ des Frames (Type of frame)
	 * @param tlgNameNr Textnummer des Telegrammnamens
	 * @return Telegram[] Telegram Array
	 */
	public static Telegram[] createTlgFromHexString(DoorDeviceAddress door, String hexTlg, int divisor, int frameType,
                                                  int tlgNameNr) {

    // Only resolves the name text and passes on to the main overload.
    String tlgName = ReadIni.getText(tlgNameNr);

		return createTlgFromHexString(door, hexTlg, divisor, frameType, tlgName);
  }


	 /**
	 * Erzeugt Telegramme jedes einzelnen Datenpackets und speichert sie in SEND-Tabelle
	 * @param door Adresse des Devices
	 * @param hexTlg Payloaddaten im Hex Format
	 * @param divisor maximale Laenge der Daten je Telegramm
	 * @param frameType Typ des Frames als HexString
	 * @param tlgNameNr Textnummer des Telegrammnamens
	 * @return Telegram[] Telegram Array
	 */
	public static Telegram[] createTlgFromHexString(DoorDeviceAddress door, String hexTlg, int divisor, String frameType,
	                                                int tlgNameNr) {

		// Parses the frame type with getIntAt; an unreadable value becomes -1 and is used as the
		// frame type.
		int ft = Tools.getIntAt(frameType);
		String tlgName = ReadIni.getText(tlgNameNr);

		return createTlgFromHexString(door, hexTlg, divisor, ft, tlgName);
	}

	/**
	 * Erzeugt Telegramme jedes einzelnen Datenpackets und speichert sie in SEND-Tabelle
	 * @param door Adresse des Devices
	 * @param payLoad Payloaddaten im Hex Format
	 * @param divisor maximale Laenge der Daten je Telegramm
	 * @param p_frameType Typ des Frames (Type of frame)
	 * @param tlgName Name des Telegramms
	 * @return Telegram[] Telegram Array
	 */
	public static Telegram[] createTlgFromHexString(DoorDeviceAddress door, String payLoad, int divisor, int p_frameType,
                                                  String tlgName) {
		// Cuts the payload into pieces of at most divisor characters. Each piece reserves a
		// send-table row with getSendEntry and gets one Telegram. All rows are filled by one batch
		// of UPDATEs run after the loop. Example: 300 characters with divisor 96 give pieces of
		// 96, 96, 96 and 12, so four telegrams. divisor should be a multiple of 3, or a " XX"
		// field gets split across two telegrams.
		Vector<Telegram> telegramContainer = new Vector<Telegram>();
		FastSQL sql = new FastSQL();
		Statement stmt = null;
		String table=door.getSendTabelle();
		String data;
		Telegram tlg;
		int frameType = p_frameType;
			try {
				// A divisor of 0 or below would never shorten the payload, so it is replaced by
				// 96.
				if (divisor <= 0) {
					divisor = 96;
				}

        stmt = FastSQL.getStatement();
        StringBuffer sb = new StringBuffer(255);

        // The fixed start of each UPDATE; sbStart marks where each telegram's own part begins.
        sb.append(String.format(" UPDATE %s SET Counter = 1", table));
        int sbStart = sb.length();

				int i = 0;

				while (payLoad.length() > 0) {

					tlg = new Telegram(door, frameType);
					// The LfNr comes from a row reserved now; the UPDATE later fills that same
					// row.
					tlg.setLfNr(sql.getSendEntry(stmt, table));

          telegramContainer.add(tlg);
          // Strict comparison: a payload of exactly divisor characters is taken whole in the else
          // branch.
          if (payLoad.length() > divisor) {
            // Frame 0x6C prefixes each piece with a two-byte segment number 0, 1, 2, ...: the
            // second piece starts with " 00 01". The prefix is not counted in divisor.
            if (frameType == 0x6C) {
              data = Tools.getHexTwoByte(i); // segment number 2 byte
              data += payLoad.substring(0, divisor);
						}else {
              data = payLoad.substring(0, divisor);
            }
          }
          else {
					   	if (frameType == 0x6C) {
                data = Tools.getHexTwoByte(i);
							  data += payLoad;
						  }else {
                data = payLoad;
            }
          }

					tlg.setName(tlgName, door, data, frameType);

	        sb.append(", Telegramm = '").append(door.getTlg(frameType, data)).append("'");
	        sb.append(",Antwort = 'empty', Client = ").append(
	              ReadIni.getClient());
	        sb.append(",Computer='").append(door.getComputer()).append("'");
	        sb.append(",Adresse=").append(door.getTlgAddress());
	        sb.append(" WHERE LFNr = ").append(tlg.getLfNr());

					sql.addBatch(stmt, sb.toString());
          sb.delete(sbStart, sb.length()); // keep the allocated StringBuffer after each loop
					// offset by segment number
					i++;
          // Shrinking divisor to the rest lets substring empty the payload and end the loop.
          if(payLoad.length() < divisor)
            divisor = payLoad.length(); // the remaining part in sql set with data length
          payLoad = payLoad.substring(divisor);
        }
			// Nothing is written until here, so the batch succeeds or fails as a whole.
			sql.executeSQL(stmt);
		}
		catch(Exception e) {
			// On any failure the list is cleared and an empty array is returned, not null.
			ErrorMessage error = new ErrorMessage();
			error.setError(e, true);
			telegramContainer.clear();
		}

		// Released whether the batch ran or failed.
		FastSQL.releaseStatement(stmt);

		Telegram[] telegrams = new Telegram[telegramContainer.size()];
		for (int i = 0; i < telegramContainer.size(); i++) {
			telegrams[i]=telegramContainer.elementAt(i);
		}
		return telegrams;

	}

	/*****************************************************************************************
	* Erzeugt Telegramme aus den Parametern im MessagePack-Format und speichert sie in SEND-Tabelle
	* @param payLoad Parameterdaten im Hex Format
	* @param divisor maximale Laenge der Daten je Telegramm
	* @return Telegram[]
	*/
	public static Telegram[] createTlgFromHexStringES2020(DoorDeviceAddress door, String payLoad, int divisor, int p_frameType,
                                                           int tlgNameNr) {


		// Packs whole MessagePack parameters into telegrams of at most divisor characters without
		// splitting one. A parameter longer than the limit still goes out alone, because it is
		// added whenever data is empty. Unlike createTlgFromHexString, no Adresse column is set
		// and failures return null.
		String tlgName = ReadIni.getText(tlgNameNr);
		Telegram[] arr = null;

		FastSQL sql = new FastSQL();
		Statement stmt = null;
		ArrayList<Telegram> telegrams = new ArrayList<Telegram>();
		String table=door.getSendTabelle();
		int frameType = p_frameType;

		  int maxDataLen = divisor;
		  try {


	      stmt = FastSQL.getStatement();
	      StringBuffer sb = new StringBuffer(255);

	      sb.append(String.format(" UPDATE %s SET Counter = 1", table));
	      int sbStart = sb.length();
	      String data = "";
				Telegram telegram = null;
				int len = 0;

		    // The condition is true for every string; the loop ends only through the break after a
		    // telegram is flushed with the payload used up.
		    while(payLoad.length() >= 0) {
		      if (payLoad.length() != 0) {
		      	    len = getParamLen(payLoad); // msgPack + Data Bytes
		      }
		      // Example with a 24-character limit and parameters of 12 and 15 characters: the
		      // first is added, the second does not fit (27 > 24), so one telegram is flushed with
		      // 12 characters; the next pass starts a new telegram with the 15 characters, and the
		      // last pass flushes it. An empty payload still produces one telegram with empty
		      // data.
		      if ((data.length() == 0 || data.length()+len <= maxDataLen) && payLoad.length() != 0) {

		      	    data += payLoad.substring(0, len);
		      	    payLoad=payLoad.substring(len);
		      	    continue;
		      }

			      	// Reached when the next parameter does not fit or the payload is used up.
			      	telegram = new Telegram(door, frameType);
			      	telegram.setLfNr(sql.getSendEntry(stmt, table));

		    			telegram.setName(tlgName, door, data, frameType);

							sb.append(", Telegramm = '").append(door.getTlg(frameType, data)).append("'");
			        sb.append(",Antwort = 'empty', Client = ").append(ReadIni.getClient());
			        sb.append(",Computer='").append(door.getComputer()).append("'");
	      			sb.append(" WHERE LFNr = ").append(telegram.getLfNr());

	      			sql.addBatch(stmt, sb.toString());
	                sb.delete(sbStart, sb.length()); // keep the allocated StringBuffer after each loop

	                telegrams.add(telegram);
	                data = "";

							// Ends the loop only after the final flush; otherwise loops on with
							// the parameter that did not fit.
							if (payLoad.length() == 0) {
								break;
							}

			}
		    sql.executeSQL(stmt);

		    }
		    catch(Exception e) {
				ErrorMessage error = new ErrorMessage();
				error.setError(e, true);
				// An unknown MessagePack code makes getParamLen return -3, substring throws, and
				// the method ends up here and returns null.
				telegrams = null;

			}

			  FastSQL.releaseStatement(stmt);
			  if (telegrams != null) {
		          arr = telegrams.toArray(new Telegram[telegrams.size()]);
			  }
		    return arr;
	}

	/**
	 * ermittelt anhand des MessagePack-Codes die Laenge des naechsten Parameters
	 * @param payLoad
	 * @return Laenge im HexString
	 */
	public static int getParamLen(String payLoad) {
		int msgPackCode =0;
		// The code is the third " XX" field: for a payload whose third field is " CD",
		// getLen4MsgPackTyp gives 5, so 15 characters.
		if (payLoad.length() > 9) {
			msgPackCode = getIntAt(payLoad.substring(6, 9));

		}else {
			ErrorMessage error = new ErrorMessage();
			error.setLog("payload lenght error: "+payLoad);
		}
		// A payload of 9 or fewer characters leaves the code at 0, which is unknown, so the result
		// is -3.
		return getLen4MsgPackTyp(msgPackCode)*3;
	}

  public static Telegram[] createTlgFromHexString(DoorDeviceAddress door, String hexTlg,
      int divisor, String frameType, String tlgName) {

    // Frame type parsed from hex text, as in the String/int overload.
    int ft = Tools.getIntAt(frameType);
    return createTlgFromHexString(door, hexTlg, divisor, ft, tlgName);
  }

  public static void main(String[] args) {

  }

  public static GridBagConstraints makegbc(int x, int y, int width, int height, double weightx,
      double weighty)
    {
      // Every cell fills both ways, anchors EAST, and has no insets or padding.
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.gridx = x;
      gbc.gridy = y;
      gbc.gridwidth = width;
      gbc.gridheight = height;
      gbc.weightx = weightx;
      gbc.weighty = weighty;
      gbc.insets = new Insets( 0, 0, 0, 0 );
      gbc.ipadx = 0; gbc.ipady = 0;
      gbc.anchor = GridBagConstraints.EAST;
      gbc.fill = GridBagConstraints.BOTH;
      return gbc;
    }

	public static String getDcwName(int dcwAddress, int gk) {
		String name;
		int offset=550;
		// Special names come first: M-SVP at 72 or 73, ES200-FIA at 2, SCU NT and TV modules
		// numbered 1..4, and SCMC20 at 2 and 3. Any other address uses text dcwAddress + 550.
		if ((dcwAddress == 72 || dcwAddress == 73) && gk == 14) {
			name = ReadIni.getText(4382);
		}
		else if ((dcwAddress == 2) && gk == 18) {
			name = ReadIni.getText(5568);
		}
    else if(Tools.istScu(gk) && Tools.isScuNt(dcwAddress)){
      // NT addresses 12..15 are numbered from 1, so address 14 gets " 3".
      name = ReadIni.getText(5751) + " " + (dcwAddress - 12 + 1);

    }
   else if(Tools.istScu(gk) && Tools.isScuTv(dcwAddress)){
     name= ReadIni.getText(5919)  + " " + (dcwAddress - 4 + 1);
   }
   else if(Tools.istScmc20(gk) && dcwAddress == 2  ){

     name =ReadIni.getText(6365) + " " + (1);

   }
   else if(Tools.istScmc20(gk) && dcwAddress == 3 ){

     name =ReadIni.getText(6366) + " " + (1);

   }
		else {
			// The default name is looked up by address plus the 550 offset.
			name = ReadIni.getDcwName(dcwAddress+offset);
		}

	  return name;
	}

	/**
	 * wandelt Text aus GK um in Hex-Code
	 * @param text
	 * @return
	 */
  public static String gkText2Code(String text){
  	String type = null;
		// "SVP" gives " 05"; unknown names fall back to 2 and give " 02".
		type=toHex(gkText2IntCode(text));
  	return type;
	}


  /**
   *
   * @param text String
   * @return int
   */
  public static int gkText2IntCode(String text){
    // Unknown names return 2, the same as "TMS"; the ZuKo variants map to their base codes. A null
    // text throws NullPointerException.
    int type = 2;
		if(text.equals("SVP")){
      type = 5;
    }
    else if(text.equals("I/O")){
      type = 6;
		}
    else if(text.equals("TE25")){
    	type = 8;
		}
    else if(text.equals("M-SVP")){
    	type = 14;
		}
		else if(text.equals("M-SVP(ZuKo)")){
    	type = 14;
		}
		else if(text.equals("SVP-S4x")){
    	type = 19;
		}
		else if(text.equals("SVP-S4x(ZuKo)")){
    	type = 19;
		}
    else if(text.equals("TE60")){
    	type = 7;
		}
    else if(text.equals("TMS")){
    	type = 2;
		}
    else if(text.equals("TMS Basic")){
    	type = 16;
		}
		else if(text.equals("TMS(ZuKo)")){
    	type = 2;
		}
		else if(text.equals("TMS Compact/Comfort")){
    	type = 3;
		}
    else if(text.equals("TMS Compact/Comfort (ZuKo)")){
    	type = 3;
		}
    else if(text.equals("SCU-DR")){
    	type = 33;
		}
    else if(text.equals("SCU-DR VDS")){
    	type = 54;
		}
    else if(text.equals("SCU-UP")){
    	type = 32;
		}
    else if(text.equals("ED100")){
    	type = 12;
		}else if(text.equals("ED250")){
    	type = 13;
		}else if(text.equals("ES200")){
    	type = 4;
		}else if(text.equals("ES250/400 PRO FST")){
			type = 42;
		}else if(text.equals("ES250/400 PRO")){
			type = 41;
		}else if(text.equals("ES200-FFT")){
    	type = 27;
		}else if(text.equals("ED900+")){
    	type = 28;
		}else if(text.equals("ES200-FIA")){
    	type = 18;
		}else if (text.equals("SCMC20")) {
			type = 35;
		}else if (text.equals("SCMC80")) {
			type = 43;
		}else if (text.equals("ETS")) {
			type = 49;
		}
    return type;
	}



	public static String getDeviceText(int gk) {
		  String ret="";
			// Reverse of gkText2IntCode for the base names, plus 256 and 257; unknown codes give
			// "". The ZuKo variants are lost: "TMS(ZuKo)" → 2 → "TMS".
			switch (gk) {
			  case 2:
			    ret="TMS";
			    break;
			  case 3:
			    ret="TMS Compact/Comfort";
			    break;
			  case 16:
			    ret="TMS Basic";
			    break;
			  case 5:
			    ret="SVP";
			    break;
			  case 6:
			    ret="I/O";
			    break;
			  case 7:
			    ret="TE60";
			    break;
			  case 8:
			    ret="TE25";
			    break;
			  case 14:
			    ret="M-SVP";
			   break;
			  case 15:
			    ret="SMS";
			   break;

			  case 19:
			    ret="SVP-S4x";
			    break;
			  case 33:
			    ret="SCU-DR";
			    break;
				case 54:
			    ret="SCU-DR VDS";
			    break;
			  case 32:
			    ret="SCU-UP";
			    break;
			  case 4:
			    ret="ES200";
			    break;
			  case 27:
			    ret="ES200-FFT";
			    break;
			  case 18:
			    ret="ES200-FIA";
			    break;
			  case 12:
			    ret="ED100";
			    break;
			  case 13:
				    ret="ED250";
				    break;
			  case 28:
				    ret="ED900+";
				    break;
			case 35:
					ret="SCMC20";
					 break;
			case 43:
					ret="SCMC80";
						 break;

			case 49:
					ret="ETS";
								    break;
			case 41:
				ret="ES250/400 PRO";
				break;
		  case 42:
		  	ret="ES250/400 PRO FST";
		  	break;

			// 256 and 257 are not device codes accepted by istGkKnows.
			case  256:
				ret=Defines.ITEM_TIMERSWITCH;
					    break;
			case  257:
				ret="TMS-Soft";
					    break;
			  default:
			    ret="";


			  }
			return ret;
	}

	/**
	 * wandelt GK-Code in TMS-Gerätename
	 * @param type
	 * @return
	 */
  public static String gkCode2StdText(String type){
    String string = null;
    // The code is hex text: " 05" gives "SVP"; an unreadable code gives -1 and so "".
    int device = Tools.getIntAt(type);

	  string = getDeviceText(device);

	return  string;
  }

	 /**
		 * wandelt GK-Code in TMS-Gerätename
		 * @param p_code
		 * @return
		 */
	  public static String gkCode2StdText(String p_code, boolean ccsoft, double firmware){
	    // Non-short-circuit & and | are used, which give the same results here since every operand
	    // is a plain comparison.
	    String string ="TMS";

	    int device = Tools.getIntAt(p_code);

	    // Firmware 0.0 counts like 3.0 or later. Device 2 with ccsoft and firmware 2.5 matches
	    // neither this nor the next branch and ends in the "TMS" default. Device 3 with firmware
	    // below 3.0 also falls to "TMS", not "TMS Compact/Comfort".
	    if(device == 2 & ccsoft & (firmware >= 3.0 | firmware == 0.0)){
	      string = "TMS(ZuKo)";
	    }else if(device == 2 & !ccsoft){
	      string = "TMS";
			}
		else if(device == 3 & !ccsoft & (firmware >= 3.0 | firmware == 0.0)){
	      string = "TMS Compact/Comfort";
	    }
		else if(device == 3 & ccsoft & (firmware >= 3.0 | firmware == 0.0)){
	      string = "TMS Compact/Comfort (ZuKo)";
	    }
	    else if(device  == 5){
	      string = "SVP";
	    }
			else if(device  == 6){
	      string = "I/O";
			}
			else if(device  == 7){
	      string = "TE60";
			}
			else if(device  == 8){
	      string = "TE25";
	    }
			else if(device  == 14 & !ccsoft){
	      string = "M-SVP";
	    }
      else if(device  == 14 & ccsoft){
        string = "M-SVP(ZuKo)";
      }
			else if(device  == 19 & !ccsoft){
				string = "SVP-S4x";
			}
			else if(device  == 19 & ccsoft){
				string = "SVP-S4x(ZuKo)";
			}
		    else if(device  == 15){
		      string = "SMS";
		    }
		  else if(device  == 16){
		      string = "TMS Basic";
		    }
		else if(device  == 12){
	      string = "ED100";
			}
	    else if(device  == 13){
	      string = "ED250";
	    }
	    else if(device  == 28){
	      string = "ED900+";
	    }
			else if(device  == 4){
	      string = "ES200";
	    }
			else if(device  == 42){
	      string = "ES250/400 PRO FST";
	    }
			else if(device  == 41){
				string = "ES250/400 PRO";
			}
			else if(device  == 27){
	      string = "ES200-FFT";
	    }
			else if(device  == 18){
	      string = "ES200-FIA";
	    }
		  else if(device  == 33){
		      string = "SCU-DR";
		  }
			else if(device  == 54){
			      string = "SCU-DR VDS";
		  }
		  else if(device  == 32){
				string = "SCU-UP";
		  }
		  else if(device == 35){
				string = "SCMC20";
		  }else if(device == 43){
				string = "SCMC80";
		  }else if(device == 49){
				string = "ETS";
		  }
	    else{
	      // Codes without a name here, including 1 and unknown codes, give "TMS" rather than "".
	      string = "TMS";  // default
	    }

	  return  string;
	}

	public static boolean isZuko(String text) {
		boolean ret = false;
		// Exactly the four ZuKo names gkCode2StdText can return when ccsoft is set.
		if (text.equals("TMS(ZuKo)")
		    || text.equals("TMS Compact/Comfort (ZuKo)")
		    || text.equals("M-SVP(ZuKo)")
		    || text.equals("SVP-S4x(ZuKo)")) {

			ret = true;
		}

		return ret;
	}

	public static void notifyChangeToCCSoft(String value) {
		// Does nothing unless Defines.CODIC_ON; otherwise wraps value in Command tags and starts a
		// TMSClientSocket thread without waiting for it.
		if (Defines.CODIC_ON) {
			String[] command = new String[] { "<Command>" + value + "</Command>" };
		  TMSClientSocket client = new TMSClientSocket(command, false);
		  client.start();
		}
	}

	public static boolean isRs232OnAndStarted(String tmsGatewayName) {
		boolean ret = false;
		// Silent check: true only when the named gateway is online and has RS232 switched on.
		TmsGateway p_tmsGateway = new TmsGateway(tmsGatewayName);

		if (p_tmsGateway.isOnline()) {
			if (p_tmsGateway.isRS232On()) {
				ret = true;
			}
		}
		return ret;
	}

	public static boolean isRs232OnAndStartedLocal() {
		boolean ret = false;
		// Same as isRs232OnAndStarted for this computer's host name.
		TmsGateway p_tmsGateway = new TmsGateway(getComputerName());

		if (p_tmsGateway.isOnline()) {
			if (p_tmsGateway.isRS232On()) {
				ret = true;
			}
		}
		return ret;
	}

	public static boolean isLanOnAndStarted(TmsGateway p_tmsGateway) {
		boolean ret = false;

		// An offline gateway gives text 1691; an online one without LAN running gives 1889 if LAN
		// is switched off and 1890 if it is on but not online.
		if (p_tmsGateway.isOnline()) {
			if (p_tmsGateway.isLanOnline()) {
				ret = true;
			}
			else if(!p_tmsGateway.isLanOn()){
				ErrorMessage error = new ErrorMessage();
				error.setError(ReadIni.getText(1889, new String[] { p_tmsGateway.getComputerName() }),  true);
			}
			else {
				ErrorMessage error = new ErrorMessage();
				error.setError(ReadIni.getText(1890, new String[] { p_tmsGateway.getComputerName() }),  true);
			}
		}
		else {
			ErrorMessage error = new ErrorMessage();
			error.setError(ReadIni.getText(1691, new String[] { p_tmsGateway.getComputerName() }), true);
		}

		return ret;
	}

	public static boolean isLonOnAndStarted(TmsGateway p_tmsGateway) {
		boolean ret = false;

		// Same structure as isLanOnAndStarted for LON, with texts 1891 and 1892.
		if (p_tmsGateway.isOnline()) {
			if (p_tmsGateway.isLonOnline()) {
				ret = true;
			}
			else if(!p_tmsGateway.isLonOn()){
				ErrorMessage error = new ErrorMessage();
				error.setError(ReadIni.getText(1891, new String[] { p_tmsGateway.getComputerName() }), true);
			}
			else {
				ErrorMessage error = new ErrorMessage();
				error.setError(ReadIni.getText(1892, new String[] { p_tmsGateway.getComputerName() }), true);
			}
		}
		else {
			ErrorMessage error = new ErrorMessage();
			error.setError(ReadIni.getText(1691, new String[] { p_tmsGateway.getComputerName() }), true);
		}

		return ret;
	}
	 /*****************************************************************************************
	* prueft ob Led grün oder grau ist
	* @param status	Int    vom Gerät
	* @param mask	Int    welches Bit ist gemeint
	******************************************************************************************/
	public static Icon getGreenGrayLed(int status, int mask) {
	  Icon icon=null;
	  // The LED helpers that follow test either a bit, (status & mask) != 0, or, in the Even
	  // variants, equality with mask.
	  if ( (status & mask) != 0) {
	    icon = Defines.GREEN_LED;
	  }
	  else {
	    icon = Defines.GRAY_LED;
	  }

	  return icon;
	}
	 /*****************************************************************************************
	* prueft ob Led grau oder grün ist
	* @param value	Int    vom Gerät
	* @param	mask	Int    welches Bit ist gemeint
	******************************************************************************************/
	public static Icon getGrayGreenLed(int value, int mask) {
	  Icon icon=null;
	  if ( (value & mask) != 0) {
	    icon = Defines.GRAY_LED;
	  }
	  else {
	    icon = Defines.GREEN_LED;
	  }

	  return icon;
	}

	/*****************************************************************************************
	* prueft ob Led red oder grün ist
	* @param status	Int    vom Gerät
	* @param mask	Int    welches Bit ist gemeint
	******************************************************************************************/
	public static Icon getRedGreenLed(int status, int mask) {
	  Icon icon=null;
	  if ( (status & mask) != 0) {
	    icon = Defines.RED_LED;
	  }
	  else {
	    icon = Defines.GREEN_LED;
	  }

	  return icon;
	}

	  /*****************************************************************************************
	* prueft ob Led green oder rot ist
	* @param status	Int    vom Gerät
	* @param mask	Int    welches Bit ist gemeint
	******************************************************************************************/
	public static Icon getGreenRedLed(int status, int mask) {
	  Icon icon=null;
	  if ( (status & mask) != 0) {
	    icon = Defines.GREEN_LED;
	  }
	  else {
	    icon = Defines.RED_LED;
	  }

	  return icon;
	}

	/*****************************************************************************************
	* prueft ob Led red oder grün ist
	* @param status	Int    vom Gerät
	* @param mask	Int    Vergleichswert
	******************************************************************************************/
	public static Icon getRedGreenLedEven(int status, int mask) {
	  Icon icon=null;
	  // Equality, not a bit test: status 3 with mask 1 gives green.
	  if ( status == mask ) {
	    icon = Defines.RED_LED;
	  }
	  else {
	    icon = Defines.GREEN_LED;
	  }

	  return icon;
	}


	/*****************************************************************************************
	* prueft ob Led grün oder grau ist
	* @param value	Int    vom Gerät
	* @param mask	Int    Vergleichswert
	******************************************************************************************/
	public static ImageIcon getGreenGrayLedEven(int value, int mask) {
	  if (value ==mask) {
	    return Defines.GREEN_LED;
	  }

	  return Defines.GRAY_LED;
	}

		 /*****************************************************************************************
		* prueft ob Led yellow oder grün ist
		* @param value	Int    vom Gerät
		* @param mask	Int    Vergleichswert
		******************************************************************************************/
		public static ImageIcon getYellowGreenLedEven(int value, int mask) {
		  if (value ==mask) {
		    return Defines.YELLOW_LED;
		  }
		  return Defines.GREEN_LED;
		}

		public static ImageIcon getYellowGrayLedEven(int value, int mask) {
			  if (value ==mask) {
			    return Defines.YELLOW_LED;
			  }
			  return Defines.GRAY_LED;
		}
	/*****************************************************************************************
	* prueft ob Led grau oder gelb ist
	* @param value	Int    vom Gerät
	* @param mask	Int    Vergleichswert
	******************************************************************************************/
	public static ImageIcon getGrayYellowLedEven(int value, int mask) {
		  if (value ==mask) {
		    return Defines.GRAY_LED;
		  }
		  return Defines.YELLOW_LED;
	}

	/*****************************************************************************************
	* prueft ob Led green, gray oder rot ist
	* @param value	Int    vom Gerät
	******************************************************************************************/
	public static ImageIcon getGreenGrayRedLedEven(int value) {
	  // Only 1 and 2 have colours; 0 and every other value give gray.
	  if (value == 1) {
	    return Defines.GREEN_LED;
	  }
	  if (value == 2) {
	    return Defines.RED_LED;
	  }

	  return Defines.GRAY_LED;
	}

	/*****************************************************************************************
	* prueft ob Led green, oder gelb ist
	* @param value	Int    vom Gerät
	* @param mask	Int    Vergleichswert
	******************************************************************************************/
	public static ImageIcon getGreenYellowLedEven(int value, int mask) {
		  if (value == mask) {
		    return Defines.GREEN_LED;
		  }
		  return Defines.YELLOW_LED;
	}

	/*****************************************************************************************
	* prueft ob Led yellow oder grün ist
	* @param value	Int    vom Gerät
	* @param mask	Int    welches Bit ist gemeint
	******************************************************************************************/
	public static ImageIcon getYellowGreenLed(int value, int mask) {
	  if ( (value & mask) == 0) {
	    return Defines.GREEN_LED;
	  }
	  return Defines.YELLOW_LED;
	}

	/*****************************************************************************************
	* prueft ob Led yellow oder grau ist
	* @param value	Int    vom Gerät
	* @param mask	Int    welches Bit ist gemeint
	******************************************************************************************/
	public static ImageIcon getYellowGrayLed(int value, int mask) {
	  if ( (value & mask) == 0) {
	    return Defines.GRAY_LED;
	  }
	  return Defines.YELLOW_LED;
	}



	public static ImageIcon getGrayYellowLed(int value, int mask) {
		  if ( (value & mask) == 0) {
		    return Defines.YELLOW_LED;
		  }
		  return Defines.GRAY_LED;
		}

	/*****************************************************************************************
	* prueft ob Led red oder grau ist
	* @param value	Int    vom Gerät
	* @param mask	Int    welches Bit ist gemeint
	******************************************************************************************/
	public static ImageIcon getRedGreyLED(int value, int mask) {
	  if ( (value & mask) == 0) {
	    return Defines.GRAY_LED;
	  }
	  return Defines.RED_LED;
	}

	/**
	 * getOpenCloseIcon shows OPEN for a set bit, and getCloseOpenIcon below is its inverse.
	 */
	public static Icon  getOpenCloseIcon(int status, int mask) {
	  Icon icon=null;
	  if ( (status & mask) != 0) {
	    icon = Defines.OPEN;
	  }
	  else {
	    icon = Defines.CLOSE;
	  }

	  return icon;
	}

	public static Icon  getCloseOpenIcon(int status, int mask) {
	  Icon icon=null;
	  if ( (status & mask) != 0) {
	    icon = Defines.CLOSE;
	  }
	  else {
	    icon = Defines.OPEN;
	  }

	  return icon;
	}

	/*****************************************************************************************
	* prueft ob Led red oder grau ist
	* @param status	Int    vom Gerät
	* @param mask	Int    welches Bit ist gemeint
	******************************************************************************************/
	public static Icon getRedGrayLed(int status, int mask) {
	  Icon icon=null;
	  if ( (status & mask) != 0) {
	    icon = Defines.RED_LED;
	  }
	  else {
	    icon = Defines.GRAY_LED;
	  }

	  return icon;
	}
	/*****************************************************************************************
	* prueft ob Led grey oder rot ist
	* @param status	Int    vom Gerät
	* @param mask	Int    welches Bit ist gemeint
	******************************************************************************************/
	public static Icon getGrayRedLed(int status, int mask) {
	  Icon icon=null;
	  if ( (status & mask) != 0) {
	    icon = Defines.GRAY_LED;
	  }
	  else {
	    icon = Defines.RED_LED;
	  }

	  return icon;
	}

	/*****************************************************************************************
	* prueft ob Farbe grau oder rot ist
	* @param status	Int    vom Gerät
	* @param mask	Int    welches Bit ist gemeint
	******************************************************************************************/
	public static Color getGrayRedColor(int status, int mask) {
	  Color icon=null;
	  if ( (status & mask) != 0) {
	    icon = getPasivColor();
	  }
	  else {
	    icon = Color.RED;
	  }

	  return icon;
	}

  public static Color getActivPasivColor(Color activ, Color pasiv, int status,
                                         int mask) {
    // Returns the first colour when any bit in mask is set in status.
    Color color = null;

    if ( (status & mask) != 0) {
      color = activ;
    }
    else {
      color = pasiv;
    }

    return color;
  }

  public static Color getColorEven(Color gleich, Color ungleich, int value,
                                         int mask) {
    // Returns the first colour when value equals mask.
    Color color = null;

    if (value == mask) {
      color = gleich;
    }
    else {
      color = ungleich;
    }

    return color;
  }

	public static Color getPasivColor() {
	  // Uses the current look and feel's panel background as the neutral "off" colour throughout.
	  return UIManager.getColor("Panel.background");
	}

	/*****************************************************************************************
	* prueft ob Farbe rot oder grau ist
	* @param status	Int    vom Gerät
	* @param mask	Int    welches Bit ist gemeint
	******************************************************************************************/
	public static Color getRedGrayColor(int status, int mask) {
	  Color icon=null;
	  if ( (status & mask) == 0) {
	    icon = getPasivColor();
	  }
	  else {
	    icon = Color.RED;
	  }

	  return icon;
	}

	public static Color getGreenGrayColor(int status, int mask) {
	  Color icon=null;
	  if ( (status & mask) == 0) {
	    icon = getPasivColor();
	  }
	  else {
	    icon = Color.GREEN;
	  }

	  return icon;
	}

	public static Color getGrayGreenColor(int status, int mask) {
	  Color icon=null;
	  if ( (status & mask) != 0) {
	    icon = getPasivColor();
	  }
	  else {
	    icon = Color.GREEN;
	  }

	  return icon;
	}
	public static Color getGreenGrayRedColor(int status, int mask) {
	  Color icon=null;
		// Compares the masked value with 0, 1 and 2: mask 0x03 with status 0x06 gives 0x02 and
		// gray. A mask whose two lowest bits are clear, such as 0x0C, can only give 0 (green) or 4
		// and up (background).
		if ( (status & mask) == 0) {
	    icon = Color.GREEN;
	  }
		else if ( (status & mask) == 1) {
			icon = new Color(51, 204, 255); // blue
			}
		else if ( (status & mask) == 2) {
	    icon = Color.GRAY;
	  }
		else
	  {
	    icon = getPasivColor();
	  }

	  return icon;
	}
	public static Color getYellowGrayColor(int status, int mask) {
	  Color icon=null;
	  if ( (status & mask) == 0) {
	    icon = getPasivColor();
	  }
	  else {
	    icon = Color.YELLOW;
	  }

	  return icon;
	}



	public static Color getGrayYellowColor(int status, int mask) {
	  Color icon=null;
	  if ( (status & mask) != 0) {
	    icon = getPasivColor();
	  }
	  else {
	    icon = Color.YELLOW;
	  }

	  return icon;
	}

	/*****************************************************************************************
	* wandelt die Werte in 8-stellige HexStrings um
	* @param values	int[]
	******************************************************************************************/
	public static String[] getModel(int[] values) {

	  String[] model = new String[values.length];
	  for (int i = 0; i < values.length; i++) {

	    // Eight upper-case digits: 300 gives "0000012C", -1 gives "FFFFFFFF".
	    String s = String.format("%08X", values[i]);
	    model[i] = s;
	  }

	  return model;
	}

	/*****************************************************************************************
	 * wandelt den HexTextcode in Byte um
	 * @param code	String   Text des Bytes
	 * @return  26 oder 29 z.B.
	 */
	public static int getByteAt(String tlg,int index){
		int i=-1;
		// Byte n sits at characters 3n..3n+2, spaces removed: index 2 of "80 01 05" needs 9
		// characters, so that 8-character string throws StringIndexOutOfBoundsException, which is
		// not caught here. Bad hex gives -1.
		String s=tlg.substring(index*3, index*3+3);
		try {
			i = Integer.parseInt(s.replaceAll(" ", ""), 16);
		} catch (NumberFormatException e) {
			i=-1;
			ErrorMessage error = new ErrorMessage();
			error.setError(e,false);
		}

		return i;
	}

	/*****************************************************************************************
	 * wandelt den HexTextcode in Short um
	 * @param code	String   Text des Byte 1 und 2
	 * @return -10592 oder 1152 z.B.
	 */
	public static int getShortAt(String tlg,int index ){

		int i=0;
		// The byte at index is the high one: " D6 A0" gives 0xD6A0 = 54944, as the value is not
		// sign-extended. A parse error returns 0.
		String hi=tlg.substring(index*3, index*3+3);
		String lo=tlg.substring((index+1)*3, (index+1)*3+3);

		try {
			i = Integer.parseInt(lo.replaceAll(" ", ""), 16)
			    + Integer.parseInt(hi.replaceAll(" ", ""), 16) * 256;

		} catch (NumberFormatException e) {
			i = 0;
			ErrorMessage error = new ErrorMessage();
			error.setError(e, false);
		}
	  return i;
	}

	public static int getUnsignShortAt(String value) {


		// Same as getShortAt(value, 0), so 0..65535.
		return getShortAt(value, 0);
	}

	public static short getShortAt(String value) {
	  short i = 0;
	  try {
	    int x = Integer.parseInt(value.replaceAll(" ", ""), 16);
	    // Parses the whole string and maps values above 32767 down by 65536: "D6 A0" gives 54944 -
	    // 65536 = -10592. Longer values wrap in the short cast, e.g. "01 00 00" gives 0.
	    if (x > 32767) {
	      x = x - 65536;
	    }
	    i = (short) x;
	  }
	  catch (NumberFormatException e) {
	    i = 0;
	    ErrorMessage error = new ErrorMessage();

	    error.setError(e, false);

	  }
	  return i;
	}

	public static int getIntAt(final String value) {
	  int i = -1;
	  // null returns -1 without any message.
	  if(value != null)
	  {
	  try {
	    // Values above 0x7FFFFFFF, such as "80 00 00 00", throw NumberFormatException and give -1,
	    // with text 3032 shown and the detail logged.
	    i = Integer.parseInt(value.replaceAll(" ", ""), 16);
	  }
	  catch (NumberFormatException e) {
	    i = -1;
	    ErrorMessage error = new ErrorMessage();

        error.setError(3032, true);
        error.setError("NumberFormatException Errror on value" + value, false);
	    e.printStackTrace();
	  }
      catch (IndexOutOfBoundsException iobe)
      {
          i = -1;
          ErrorMessage errorMessage = new ErrorMessage();
          errorMessage.setError(3032, true);
          errorMessage.setError("IndexOutOfBoundsException Error on value" + value, false);
      }
      catch(Exception exp){
          i = -1;
          ErrorMessage errorMessage = new ErrorMessage();
          errorMessage.setError(3032, true);
          errorMessage.setError("Exception Error on value.." + value, false);
          errorMessage.setError(exp, false);
         }
	  }
	  return i;
	}

	public static long getIpAt(String value) {
	  long i = -1;
	  try {
	    // Parses up to 64 bits: "C0 A8 00 01" gives 3232235521; errors give -1.
	    i = Long.parseLong(value.replaceAll(" ", ""), 16);
	  }
	  catch (NumberFormatException e) {
	    i = -1;
	    ErrorMessage error = new ErrorMessage();

	    error.setError(e, false);

	  }
	  return i;
	}

	/*****************************************************************************************
	* wandelt DriverBit in Textcode um
	* @param Driverbyte	Int   LDV, RS232, Gateway, ILS
	* @return  String
	*/
	public static String getDriverName(int comDriver){
		  String ret = "";
		  // 3 and 5 both give "LDV"; unknown values give "".
		  switch (comDriver) {
		    case 0:
		    	ret = "RS232";
		    	break;
		    case 1:
		    	ret = "Gateway";
		    	break;
		    case 2:
		    	ret = "ILS";
		    	break;
		    case 3:
		    	ret = "LDV";
		    	break;
		    case 4:
		    	ret = "TC65";
		    	break;
		    case 5:
		    	ret = "LDV";
		    	break;
		    case 6:
		    	ret = "LAN";
		    	break;
		    }
		    return ret;
		  }

  	/*****************************************************************************************
  	* Konvertiert int in Mantisse mit Anzahl Nullen (nNullen*10000 + Mantisse)
  	* @param int	zu konvertierende Zahl
  	* @return int; 65535 bei Ueberlauf
  	******************************************************************************************/
  	public static int utofn(int ul){
  		  int nNullen = 0;
  		// Drops trailing digits until fewer than five remain and encodes the count in the
  		// ten-thousands: 123456 → 12345 → 1234 with two drops gives 21234. Values below 10000,
  		// including negatives, are returned unchanged.
  		while (ul >= 10000)
  		{
  			ul /= 10;
  			nNullen++;
  		}
  		// More than five drops gives 65535: Integer.MAX_VALUE needs six and so maps there.
  		if (nNullen > 5)
  			return 65535;
  		else
  			return (nNullen * 10000) + ul;
	}

  	/*****************************************************************************************
  	* Konvertiert Mantisse mit Anzahl Nullen zurueck in float
  	* @param int	nNullen*10000 + Mantisse
  	* @return float
  	******************************************************************************************/
  	public static float fntof(int fn)
  	{
  	// Inverse of utofn: 21234 gives 1234 × 10² = 123400.0, so the dropped digits come back as
  	// zeros.
  	int nNullen = fn / 10000;
  	fn = fn % 10000;
  	float f = fn;
  	while (nNullen > 0)
  	{
  		f *= 10;
  		nNullen--;
  	}
			return f;
	}

	   public static String getName4DeviceType(int frameType){
	    String ret = "Telegramm" ;
	    // Frame type 90 is the one getZTelegram uses; types not listed keep the fixed name
	    // "Telegramm".
	    switch(frameType){
	        case 65:
	              ret = ReadIni.getText(349);
	              break;
	              case 73:
	              ret = ReadIni.getText(1676);
	              break;
	              case 84:
	              ret = ReadIni.getText(345);
	              break;
	              case 85:
	              ret = ReadIni.getText(346);
	              break;
	              case 90:
	              ret = ReadIni.getText(5698);
	              break;
	              case 80:
	              ret = ReadIni.getText(5697);
	              break;

	    }

	    return ret;
	  }

		public static int nackCodeToText(int nack, int gk) {

			int messageNr = -1;

			// Returns a ReadIni text number, not text; codes 0 and 8 depend on whether gk is SVP,
			// 2 and 5 share 356, and 1 or any code outside 0..30 gives -1.
			switch (nack) {
			case 0:
				if (istSvp(gk)) {
					messageNr = 465;
				}
				else {
					messageNr = 221;
				}
				break;

			case 2:
				messageNr = 356;
				break;
			case 3:
				messageNr = 462;
				break;
			case 4:
				messageNr = 355;
				break;
			case 5:
				messageNr = 356;
				break;
			case 6:
				messageNr = 463;
				break;
			case 7:
				messageNr = 464;
				break;
			case 8:
				if (istSvp(gk)) {
					messageNr = 467;
				}
				else {
					messageNr = 5288;
				}
				break;
			case 9:
				messageNr = 5289;
				break;
			case 10:
				messageNr = 5292;
				break;
			case 11:
				messageNr = 5293;
				break;
			case 12:
				messageNr = 5294;
				break;
			case 13:
				messageNr = 5295;
				break;
			case 14:
				messageNr = 5296;
				break;
			case 15:
				messageNr = 5297;
				break;
			case 16:
				messageNr = 5300;
				break;
			case 17:
				messageNr = 6040;
				break;
			case 18:
				messageNr = 6041;
				break;
			case 19:
				messageNr = 6042;
				break;
			case 20:
				messageNr = 6043;
				break;
			case 21:
				messageNr = 6044;
				break;
			case 22:
				messageNr = 6045;
				break;
			case 23:
				messageNr = 6046;
				break;
			case 24:
				messageNr = 6047;
				break;
			case 25:
				messageNr = 6048;
				break;
			case 26:
				messageNr = 6049;
				break;
			case 27:
				messageNr = 6050;
				break;
			case 28:
				messageNr = 9254;
				break;
			case 29:
				messageNr = 9255;
				break;
			case 30:
				messageNr = 9256;
				break;

			default:
				break;
			}

			return messageNr;
		}

		/**
		 * prüft anhand der Config ob der Eingang TVx konfiguriert wurde
		 * @param ntAddress
		 * @param stvNummer
		 * @param configTlg
		 * @return Boolean ret
		 */
		public static boolean getSTVConfigured(int ntAddress, int stvNummer, TelegramFrame configTlg) {
			Boolean ret = false;

			// Tests bit stvNummer of the module's mask: for address 12 with byte 28 = 0x5A the
			// mask is 0x5, so inputs 0 and 2 are configured and input 1 is not.
			int mask=getMyTVMask(ntAddress, configTlg);
			int tvFlag=myPow(2, stvNummer);
			if ((mask & tvFlag) != 0) {
				ret = true;
			}

			return ret;
		}


		/**
		 * berechnet base hoch exponent
		 */
		public static int myPow(int base, int exponent) {
			int res=1;

			// A negative exponent gives 1; results past the int range wrap.
			for (int i=0; i<exponent; i++) {
				res=res*base;
			}

			return res;
		}

		/**
		 * prüft anhand der Config ob die der NT angemeldet wurde
		 * @param participantAddress
		 * @param configTlg
		 * @return Boolean ret
		 */
		public static boolean isNTConfigured(int participantAddress, TelegramFrame configTlg) {
			Boolean ret = false;

			// Any nonzero mask counts as configured.
			int mask=getMyTVMask(participantAddress, configTlg);
			if (mask != 0) {
				ret = true;
			}

			return ret;
		}

		/**
		 * ermittelt anhand der Config die Konfiguration des Moduls
		 * @param participantAddress
		 * @param configTlg
		 * @return int mask
		 */
		private static int getMyTVMask(int participantAddress, TelegramFrame configTlg) {
			int ret = 0;

			// Addresses 12 and 13 read the same byte (28), as do 14 and 15. The even NT takes the
			// high nibble through >> 4. The odd NT takes the low nibble through & 0x0F.
			if (participantAddress == 1) {
				// Address 1 uses the whole byte 27; other addresses use one nibble, and any
				// unlisted address yields 0.
				ret = configTlg.getDataByteAt(NT_0_CONFIG);
			}
			else if (participantAddress == 12) {
				ret = (configTlg.getDataByteAt(NT_1_CONFIG) >> 4);
			}
			else if (participantAddress == 13) {
				ret = (configTlg.getDataByteAt(NT_2_CONFIG) & 0x0F);
			}
			else if (participantAddress == 14) {
				ret = (configTlg.getDataByteAt(NT_3_CONFIG) >> 4);
			}
			else if (participantAddress == 15) {
				ret = (configTlg.getDataByteAt(NT_4_CONFIG) & 0x0F);
			}

			return ret;
		}

		 public static boolean isStv(int modulAddress){

			boolean ret = false;

			// True for 4..7, the same range isScuTv and isDcwStv test.
			if (modulAddress >= 4 && modulAddress < 8) {
				ret = true;
			}

			return ret;
		}

		public static boolean isScuNt(int modulAddress) {

			boolean ret = false;

			if (modulAddress >= 12 && modulAddress < 16) {
				ret = true;
			}

			return ret;
		}

		public static boolean isScuTv(int modulAddress) {

			boolean ret = false;

			if (modulAddress >= 4 && modulAddress < 8) {
				ret = true;
			}

			return ret;
		}

		public static boolean isOne4DcwAdr(int modulAddress, int dcwAdr) {

			boolean ret = false;

			// True for the four addresses from dcwAdr: (70, 68) is true and (72, 68) is false.
			if (modulAddress >= dcwAdr && modulAddress < dcwAdr+4) {
				ret = true;
			}

			return ret;
		}

		public static boolean isOnMyAddressAnUid(int participantAddress, TelegramFrame configTlg) {

			boolean ret = false;

			// Maps addresses 1, 4..7 and 12..15 to UID slots 0..8; any other address gives false.
			// Each slot is read through getConfigCpuUid and tested with isEmpty.
			if (participantAddress == 1) {
				ret = !configTlg.getConfigCpuUid(0).isEmpty();
			}
			else if (participantAddress == 4) {
				ret = !configTlg.getConfigCpuUid(1).isEmpty();
			}
			else if (participantAddress == 5) {
				ret = !configTlg.getConfigCpuUid(2).isEmpty();
			}
			else if (participantAddress == 6) {
				ret = !configTlg.getConfigCpuUid(3).isEmpty();
			}
			else if (participantAddress == 7) {
				ret = !configTlg.getConfigCpuUid(4).isEmpty();
			}
			else if (participantAddress == 12)
				ret = !configTlg.getConfigCpuUid(5).isEmpty();
			else if (participantAddress == 13)
				ret = !configTlg.getConfigCpuUid(6).isEmpty();
			else if (participantAddress == 14)
				ret = !configTlg.getConfigCpuUid(7).isEmpty();
			else if (participantAddress == 15)
				ret = !configTlg.getConfigCpuUid(8).isEmpty();
			return ret;
		}

		public static boolean isUidNull(String uid) {

			boolean ret = false;

			// Spaces are removed first, so "00 00 00 00" is true; any other length, such as
			// "0000000000", is false.
			String compact=uid.replaceAll(" ", "");
			if (compact.equals("00000000")) {
				ret = true;
			}

			return ret;
		}

		/**
		 * zerlegt Zeichenkette in je 2 Hex-Bytes und wandelt diese in Dezimal-Byte und speichert sie im Array
		 * @param ipAddress
		 * @return
		 */
		public static String getIpDecimal(String ipAddress) {
			StringBuffer sb = new StringBuffer(16);
			StringTokenizer st = new StringTokenizer(ipAddress);
			int part;
			for (int i = 0; i < 4; i++) {
				part=Integer.parseInt(st.nextToken(), 16);
				sb.append(Integer.toString(part));
						if(i<3) {
							sb.append(".");
						}
				}
			return sb.toString();
		}

		/**
		 * wandelt IP in HEXString um, z.B. "192.168.0.1" = " c0 a8 00 01"
		 * @param ipAddress
		 * @return
		 */
		public static String getIpHex(String ipAddress) {
			String ipString = "";

			if (ipAddress != null) {
				StringTokenizer st = new StringTokenizer(ipAddress, ".");
				while (st.hasMoreTokens()) {
					int x = Integer.parseInt(st.nextToken());
					String part = Integer.toString(x, 16);
					if (part.length() == 1) {
						part = "0" + part;
					}
					ipString += " " + part;
				}
			}
			else {
				ipString = "0.0.0.0";

			}

			return ipString;
		}

		/**
		 * formatIp2Hex and formatLanIPAddress only delegate to getIpHex and getIpDecimal.
		 */
		public static String formatIp2Hex(String ipAddress){
			return Tools.getIpHex(ipAddress);
		}

		public static String formatLanIPAddress(String ipAddress) {
			return Tools.getIpDecimal(ipAddress);
		}

		public static String itoa(int value) {
			return Integer.toString(value,10);
		}

		public static int aToi(String value) {
			int ret=-1;

			try {
				// Any parse failure, including null, returns -1, so -1 itself cannot be told apart
				// from an error.
				ret=Integer.parseInt(value, 10);
			}
			catch(NumberFormatException e) {
				ret=-1;
			}

			return ret;
		}

		public static long makeCalendarplusJahr() {

			GregorianCalendar cal = new GregorianCalendar();
			// Adds one calendar year to now; on 29 February GregorianCalendar pins the result to
			// 28 February.
			cal.add(GregorianCalendar.YEAR, 1);
			Date date = cal.getTime();
			long value = date.getTime();

			return value;
		}

		public static void removeSubDoorsFromTpg(DoorDeviceAddress door) {


			// Only a central door has sub-doors, at the next three addresses.
			if (door.isZentrale()) {
				int address=door.getAddressInt();

				for (int j=1; j<4; j++) {
					if (isDoorAvailable(address+j)) {
						// Each deletion runs in its own thread; the method returns without waiting
						// for them.
						ThreadDelNetDoor t = new ThreadDelNetDoor(address+j, false);
						t.start();
					}
				}
			}

		}

		private static boolean isDoorAvailable(int adr) {

			return DbTool.isDeviceAddressAvailable(adr);
		}

		private static void copyDoorParam(DoorDeviceAddress fromDoor, DoorDeviceAddress toDoor) {

			// Either door being null copies nothing.
			if (toDoor == null) {
				return;
			}
			if (fromDoor == null) {
				return;
			}
			toDoor.setCpuId(fromDoor.getCpuId());
			toDoor.setCom(fromDoor.getCom());
			toDoor.setDriver(fromDoor.getDriver());
			toDoor.setNetAddress(fromDoor.getNetAddress());
			toDoor.setMacAddress(fromDoor.getMacAddress());
			toDoor.setComputer(fromDoor.getComputer());
			toDoor.setGK(fromDoor.getGK());
			toDoor.setLizenz(fromDoor.getLizenz());
			toDoor.setFirmwareVersion(fromDoor.getOnlyFirmware());
			toDoor.setRevision(fromDoor.getRevision());
			// The copied values are saved through the two save calls, after all setters have run.
			toDoor.saveSubdoorParam();
			toDoor.saveLizenzNetzTpgUid();
		}

		public static void updateMehrtüren(DoorDeviceAddress door0) {
			String adr = "";
			for (int i = 1; i < 4; i++) {
				adr = String.valueOf(door0.getAddressInt() + i);
			  // Sub-doors are looked up in the AllDevices cache by decimal address text; each
			  // found one is updated and registered in turn, each sendAssignment waiting for its
			  // answer.
			  DoorDeviceAddress door = AllDevices.getInstance().get(adr);
				if (door != null) {
					copyDoorParam(door0, door);
					sendAssignment(door);
				}
			}
		}

		public static void updateUid2Mehrtüren(DoorDeviceAddress door0) {

			int adrInt = -1;

			if (!door0.isZentrale()) {
				return;
			}

			// i starts at 0, so a fresh DoorDeviceAddress for the central door's own address is
			// also loaded from the database and rewritten from door0.
			for (int i = 0; i < 4; i++) {
				adrInt = door0.getAddressInt() + i;
				if (isDoorAvailable(adrInt)) {
  			  DoorDeviceAddress door = new DoorDeviceAddress(adrInt);
					if (door != null) {
						copyDoorParam(door0, door);
		        // Registration is sent only if the door is online or RS232 is on for this
		        // computer.
		        if (door.isOnline()||Tools.isRs232On()) {
							sendAssignment(door);
						}
					}
				}
			}
		}

		/**
		 * Starte anmeldung an TPG
		 * @param door
		 * @return
		 */
		public static boolean sendAssignment(DoorDeviceAddress door) {
			boolean ret=false;
			FastSQL sql = new FastSQL();

			int timeout = 1000;
			try {

				if (door != null) {
					String data = Tools.getZData(door);
					// Queues a Z telegram with frame type 90 and waits for its answer up to the
					// timeout via getAnswer.
					int lfNr = sql.setTelegramToDb(data, door, 90);

					AnswerObj aOb = sql.getAnswer(lfNr, door.getAddressInt(), true,
					                              timeout, false);

					// The send-table row is cleaned whatever the answer was.
					sql.cleanSendTable(door.getSendTabelle(), lfNr);
					// Success needs both an answer and an acknowledgement.
					if (aOb.getAnswer() && aOb.getAck()) {
						ret = true;
					}
					else {
						ret = false;
					}
				}
				else {
					Defines.debugPrintln("Diese T\u00fcr wurde in Alldevices nict gefunden");
					ret=false;
				}
	 		}

			catch(Exception e) {
				ErrorMessage error = new ErrorMessage();
				error.setError(e, true);
				ret=false;
			}
			return ret;
		}

		public static boolean testeFirmware4Lizenz(DoorDeviceAddress door, Lizenz m_lizenz, double firmwareVersion) {
			boolean ret = true;
			double doorFirmware = door.getFirmwareVersion();

			// Differing licences always pass; otherwise a required firmware above the door's
			// fails, unless the door reports 0.0. Example with equal licences: required 4.0 and
			// door 3.5 gives false, door 0.0 gives true.
			if (m_lizenz != null && door.getLizenz() != null && m_lizenz.getValue() !=door.getLizenz().getValue()) {
				ret=true;
			}
			else if (firmwareVersion > doorFirmware && doorFirmware != 0.0) {
				ret = false;
			}

			return ret;
		}

		public static boolean testeFirmware4Lizenz(DoorLeaf door, Lizenz m_lizenz, double firmwareVersion) {
			boolean ret = true;
			// Same rule for a DoorLeaf, using its firmware revision as a double.
			double doorFirmware = door.getFirmwareRevisionDouble();

			if (m_lizenz != null && door.getLizenz() != null && m_lizenz.getValue() !=door.getLizenz().getValue()) {
				ret=true;//Lizenzen ungleich -> Lizenzupdate
			}
			else if (firmwareVersion > doorFirmware && doorFirmware != 0.0) {
				ret = false;
			}

			return ret;
		}
};
