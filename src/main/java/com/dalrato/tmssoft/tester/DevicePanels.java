/*
 * Registry of device panels keyed by string; get turns its int into a decimal string, so put("7",
 * p) is found by get(7), and absent keys give null.
 */
package com.dalrato.tmssoft.tester;

import java.util.HashMap;

public class DevicePanels {
    private HashMap<String, DevicePanel> devicePanels = new HashMap<>();

    /**
     * @param gk
     * @param dev
     */

    public void put(String gk, DevicePanel dev) {
        devicePanels.put(gk, dev);
    }

    /**
     * @param gk
     */

    public DevicePanel get(int gk) {
        DevicePanel ret = null;
        ret = (DevicePanel) devicePanels.get("" + gk);
        return ret;

    }

    public HashMap<String, DevicePanel> getAllPanels() {
        return devicePanels;
    }
}
