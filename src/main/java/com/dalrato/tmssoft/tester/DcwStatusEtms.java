/*
 * ETMS telegram with the panel's device array copied from index 12.
 */
package com.dalrato.tmssoft.tester;

public class DcwStatusEtms extends EtmsTelegram {

	public DcwStatusEtms(DevicePanel devicePanel, int p_data) {
		super();
		setTlgAt(devicePanel.getData(), DATA);
	}

}
