/*
 * Contract for a component that yields its database name, SQL text, hex output for a
 * DoorDeviceAddress, label text and firmware version, and has a settable path.
 */
package com.dalrato.tmssoft.inputfield.interfaces;

import com.dalrato.tmssoft.tool.DoorDeviceAddress;

public interface SqlInterface {

    public String getDbName();

    public String getHex(DoorDeviceAddress door);

    public String getSQL();

    public String getLabelText();

    public double getFirmwareVersion();

    public String getPath();

    public void setPath(String path);

}
