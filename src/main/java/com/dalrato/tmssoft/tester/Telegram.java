/*
 * Holds a telegram as byte values in a fixed 30-entry buffer, with each subclass placing device,
 * door, address, function-type and data fields at its own indexes. Builders set a frame, then
 * write or OR status bytes into the data area, and the getters render the buffer as space-led hex.
 * lenght counts the telegram's bytes: frame setters reset it, setTlgAt adds to it.
 */
package com.dalrato.tmssoft.tester;

import com.dalrato.tmssoft.tool.Tools;

import java.util.StringTokenizer;

public class Telegram {
    /**
     * Indexes into tlg, set by each subclass layout; a negative DN or a nonzero ADDR turns off
     * setDoorNumber or setAddress.
     */
    protected int GK = 0;
    protected int DN = 0;
    protected int ADDR = 0;
    protected int block = 1;
    int DATA = 0;
    private int lfnr;
    protected int tlg[] = new int[30];
    protected int lenght = 0;
    protected int FT = 3;

    /**
     * @param p_telegram
     */

    public void setTlg(String p_telegram) {
        lenght = 0;
        // Null or "empty" leaves an empty telegram; older buffer contents are not cleared.
        if (p_telegram != null && !p_telegram.equalsIgnoreCase("empty")) {
            setTlgAt(p_telegram, 0);
        }
    }

    protected void setTlg(int[] frame) {
        lenght = 0;
        for (int i = 0; i < frame.length; i++) {
            tlg[i] = frame[i];
            lenght++;
        }
    }

    /**
     * @param p_telegram
     * @param index
     */

    public void setTlgAt(String p_telegram, int index) {
        // Parses whitespace-separated hex tokens and adds to lenght, e.g. "0A ff" at index 5 sets
        // tlg[5]=10, tlg[6]=255 and adds 2.
        StringTokenizer st = new StringTokenizer(p_telegram);
        int i = index;
        while (st.hasMoreTokens()) {
            tlg[i++] = Integer.parseInt(st.nextToken(), 16);
            lenght++;
        }
    }

    /**
     * @param p_telegram
     * @param index
     */

    public void setTlgAt(int[] p_telegram, int index) {
        int i = index;

        if (p_telegram != null) {
            for (int j = 0; j < p_telegram.length; j++) {
                tlg[i++] = (int) p_telegram[j];
                lenght++;
            }
            return;
        }
    }

    /**
     * @param index
     */

    public String getDataStringAt(int index) {
        String ret = "";

        // The bound is the whole telegram length, not the data length; a value of 10 prints as "
        // 0A".
        if (index < lenght) {
            ret = String.format(" %02X", tlg[DATA + index]);
        }
        return ret;

    }



    /**
     * @param mask
     */

    public void setStatusByte1(int mask) {

        tlg[DATA] = tlg[DATA] | mask;
    }

    /**
     * @param mask
     */

    public void setStatusByte2(int mask) {
        tlg[DATA + 1] = tlg[DATA + 1] | mask;
    }

    /**
     * @param mask
     */

    public void setStatusByte3(int mask) {
        tlg[DATA + 2] = tlg[DATA + 2] | mask;
    }

    public String getTelegram() {
        String tlgHex = arrayToHexString(tlg, 0, lenght);
        return tlgHex;
    }

    /**
     * @param tfu
     */

    public static String arrayToHexString(int[] tfu, int von, int counter) {
        // Emits up to counter values from von, each masked to its low byte in lowercase hex, e.g.
        // {1, 42, 300} with von 0 and counter 3 gives " 01 2a 2c"; null gives "".
        StringBuffer sbuf = new StringBuffer(120);
        int byteValue = 0;
        int i = von;
        // im Falle von Nullpointern und leeren Arrays
        // wird ein leerer String zurückgeliefert.
        if (tfu != null) {
            while (i < tfu.length) {
                if (i - von < counter) {
                    byteValue = tfu[i] & 0xFF;
                    String hex = Integer.toHexString(byteValue);
                    if (hex.length() < 2) {
                        hex = "0" + hex;
                    }
                    sbuf.append(" " + hex);
                }

                i++;
            }
        }

        return sbuf.toString();
    }

    public String getDataTelegram() {
        // Prints from DATA to the end of the 30-entry buffer, ignoring lenght.
        String tlgHex = arrayToHexString(tlg, DATA);
        return tlgHex;
    }

    /**
     * @param value
     */

    public static String arrayToHexString(int[] value, int von) {
        StringBuffer sbuf = new StringBuffer(120);

        // Starting at the last index or beyond gives an empty string.
        if (von < value.length - 1) {
            for (int i = von; i < value.length; i++) {
                String hex = String.format(" %02X", value[i]);
                sbuf.append(hex);
            }
        }

        return sbuf.toString();
    }

    /**
     * @param byteValue
     */

    public void setStatusByte(int byteValue, int index) {
        tlg[DATA + index] = byteValue;
    }

    /**
     * @param item
     */
    public void setStatusByte(Item item) {
        // The Item's byte index is its position minus one, so position 1 ORs its mask into
        // tlg[DATA].
        int index = item.getByteIndex();
        int mask = item.getMask();
        tlg[DATA + index] = tlg[DATA + index] | mask;
    }
    /**
     * @param item
     */
    public void clrStatusByte(Item item) {
        int index = item.getByteIndex();
        int mask = item.getMask();
        // Clears only the mask bits, e.g. 0x0F with mask 0x04 becomes 0x0B.
        tlg[DATA + index] = tlg[DATA + index] & ~mask;
    }

    public String getDcwDataTelegram() {
        // Skips the first data byte, where setBlockNr places the block number.
        String tlgHex = arrayToHexString(tlg, DATA + 1);
        return tlgHex;
    }

    public int getBlockNr() {

        return this.block;
    }

    /**
     * @param gk
     */

    public void setDevice(int gk) {
        tlg[GK] = gk;
    }

    /**
     * @param doorNumber
     */

    public void setDoorNumber(int doorNumber) {
        // Only layouts with a positive door index write it; TMS uses -1.
        if (DN > 0) {
            tlg[DN] = doorNumber;
        }
    }

    /**
     * @param addressInt
     */

    public void setAddress(int addressInt) {
        if (ADDR == 0) {
            addressInt--; // the telegram holds the address minus one
            // Big-endian split, e.g. 300 is stored as 299 = 0x012B, giving 0x01 then 0x2B;
            // getAddress returns 299.
            tlg[ADDR] = (addressInt & 0xff00) >> 8;
            tlg[ADDR + 1] = addressInt & 0xff;
        }
    }

    /**
     * @param value
     */

    public void setLfnr(int value) {
        lfnr = value;

    }

    public int getLfnr() {
        return lfnr;
    }

    /**
     * @param mask
     */

    public boolean isCommand(int mask) {
        // True only when every mask bit is set in the first data byte, e.g. 0x13 matches mask 0x03
        // but not 0x05.
        boolean ret = false;
        int cmd = 0;
        cmd = tlg[DATA + 0];
        if ((cmd & mask) == mask) {
            ret = true;
        }
        return ret;
    }

    public boolean isEsEdCommand(String value) {
        boolean ret = false;
        // Spaces are removed and the rest parsed as hex, then compared exactly to the second data
        // byte; a non-hex string throws NumberFormatException.
        int mask = Integer.parseInt(value.replace(" ", ""), 16);
        int cmd = 0;
        cmd = tlg[DATA + 1];

        if (cmd == mask) {
            ret = true;
        }
        return ret;
    }
    /**
     * @param mask
     */

    public void setBit(int mask) {
        // Overwrites the first two data bytes, high byte first, e.g. 0x0102 gives 0x01, 0x02.
        tlg[DATA + 0] = ((mask >> 8) & 0xff);
        tlg[DATA + 1] = ((mask) & 0xff);
    }

    public int getAddress() {
        return (tlg[ADDR] * 256 + tlg[ADDR + 1]);
    }

    public int getGk() {
        return tlg[GK];
    }

    public int getDataLenght() {
        return lenght - DATA;
    }

    public int getFT() {
        return tlg[FT];
    }

    public void setBlock(int i) {
        block = i;

    }

    public String getUid() {
        String uid = "";
        // Reads bytes 3 down to 0, so the highest-index byte comes first.
        uid = uid + Tools.getHexOneByte(tlg[3]);
        uid = uid + Tools.getHexOneByte(tlg[2]);
        uid = uid + Tools.getHexOneByte(tlg[1]);
        uid = uid + Tools.getHexOneByte(tlg[0]);

        return uid;
    }

    public void setBlockNr() {
        tlg[DATA] = this.block;
    }
}
