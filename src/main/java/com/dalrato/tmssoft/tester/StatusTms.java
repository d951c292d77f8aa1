/*
 * TMS status telegram; the panel constructor takes its data length from the panel, default three,
 * giving length 8.
 */
package com.dalrato.tmssoft.tester;

public class StatusTms extends TmsTelegram {

	/**
	 * @param p_block 
	 * 
	 */
	public StatusTms(DevicePanel devicePanel, int p_block) {
		super(p_block, devicePanel.getDataLength());

	}

	public StatusTms() {
		super();
	}

    public StatusTms(int blockNr,int dataLenght ) {
        super(blockNr,dataLenght);
    }

}
