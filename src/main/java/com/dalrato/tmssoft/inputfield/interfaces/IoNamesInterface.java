/*
 * Declares a refresh of I/O names for a given DoorDeviceAddress.
 */
package com.dalrato.tmssoft.inputfield.interfaces;

import com.dalrato.tmssoft.tool.DoorDeviceAddress;

public interface IoNamesInterface {

    public void updateIONames(DoorDeviceAddress door);

}
