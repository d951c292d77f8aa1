/*
 * TMS telegram with the panel's device array copied from index 5.
 */
package com.dalrato.tmssoft.tester;

public class DcwStatusTms extends TmsTelegram {

	public DcwStatusTms(DevicePanel devicePanel, int p_data) {
		super();
		setTlgAt(devicePanel.getData(), DATA);
	}

}
