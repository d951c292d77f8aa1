/*
 * ETMS layout: function type at 9, device at 10, door at 11, data from 12; ADDR -1 makes
 * setAddress skip.
 */
package com.dalrato.tmssoft.tester;

public class EtmsTelegram extends Telegram {

	public EtmsTelegram(int ft) {
		DN = 11;
		GK = 10;
		ADDR = -1;
		DATA = 12;
		FT = 9;
		block = 1;
		int [] frame = {0,0,0,0,0,0,0,0,1,ft,0x20,0x01};	
		setTlg(frame);

	}

	public EtmsTelegram() {
		super();
		DN = 11;
		GK = 10;
		ADDR = -1;
		DATA = 12;
		FT = 9;
		block = 1;
		int [] frame = {0,0,0,0,0,0,0,0,1,88,0x20,0x01};
		setTlg(frame);
		// Six data bytes past the 12-byte frame give length 18.
		lenght += 6;
	}
	public EtmsTelegram(int blockNr, int dataLenght) {
		super();
		DN = 11;
		GK = 10;
		ADDR = -1;
		DATA = 12;
		FT = 9;
		block = blockNr;
		int [] frame = {0,0,0,0,0,0,0,0,1,88,0x20,0x01};
		setTlg(frame);
		lenght += dataLenght;
	}

}
