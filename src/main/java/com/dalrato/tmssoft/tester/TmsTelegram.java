/*
 * TMS layout: two address bytes at 0 and 1, function type at 3, device at 4, data from 5; DN -1
 * makes setDoorNumber skip. The first two constructors use an 8-byte frame, the last a 5-byte
 * header plus dataLenght.
 */
package com.dalrato.tmssoft.tester;

public class TmsTelegram extends Telegram {
    public TmsTelegram(int ft) {
        GK = 4;
        DN = -1;
        ADDR = 0;
        DATA = 5;
        FT = 3;
        block = 0;
        int[] frame = {0, 0, 1, ft, 2, 0, 0, 0};
        setTlg(frame);
    }

    public TmsTelegram() {
        GK = 4;
        DN = -1;
        ADDR = 0;
        DATA = 5;
        FT = 3;
        block = 0;
        int[] frame = {0, 0, 1, 0x58, 2, 0, 0, 0};
        setTlg(frame);
    }

    public TmsTelegram(int blockNr, int dataLenght) {
        GK = 4;
        DN = -1;
        ADDR = 0;
        DATA = 5;
        FT = 3;
        block = blockNr;
        int[] frame = {0, 0, 1, 0x58, 2};
        setTlg(frame);
        lenght += dataLenght;
    }

}
