/*
 * Rs232Panel is a DevicePanel that also implements NetIdInterface and ActionListener. Each of its
 * overrides returns null and actionPerformed ignores its event, so callers get no update query,
 * selection, table interface, gateway or net id from it.
 */
package com.dalrato.tmssoft.tabs.Communication;

import com.dalrato.tmssoft.inputfield.interfaces.TableInterface;
import com.dalrato.tmssoft.panel.Interfaces.DevicePanel;
import com.dalrato.tmssoft.panel.dialogs.NetIdInterface;
import com.dalrato.tmssoft.visual.TmsGateway;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class Rs232Panel extends DevicePanel implements NetIdInterface,  ActionListener {

    @Override
    public String getUpdateAdrQuery(String p_strDoorAdr, String p_strOldAdr, int p_iRow) {
        return null;
    }

    @Override
    public int[] getSelected() {
        return null;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

    }

    @Override
    public TableInterface getTableInterface() {
        return null;
    }

    @Override
    public TmsGateway getGateway() {
        return null;
    }

    @Override
    public String getNetId(int p_iIndexRow) {
        return null;
    }

    @Override
    public String getNetId() {
        return null;
    }
}
