/*
 * ETMS status telegram; the panel constructor ignores its panel and fixes six data bytes, for
 * length 18.
 */
package com.dalrato.tmssoft.tester;

public class StatusEtms extends EtmsTelegram {

	/**
	 * @param p_block 
	 * 
	 */
	public StatusEtms(DevicePanel devicePanel, int p_block) {
		super(p_block, 6);

	}

	public StatusEtms() {
		super();
	}
    public StatusEtms(int blockNr,int dataLenght ) {
        super(blockNr,dataLenght);
    }
}
