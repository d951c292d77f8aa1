/*
 * Pairs a visibility update for a DoorDeviceAddress with access to the component's Lizenz object.
 */
package com.dalrato.tmssoft.inputfield.interfaces;

import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.Lizenz;

public interface InterfaceComponentLizenz {

    public void setVisable4Lizenz(DoorDeviceAddress door);

    public Lizenz getLizenz();

}
