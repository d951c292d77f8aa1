/*
 * Callback that receives a DoorLeaf for a firmware update.
 */
package com.dalrato.tmssoft.visual;

public interface Update2FirmwareInterface
{

    public void update2Firmware(DoorLeaf p_leaf);
}
