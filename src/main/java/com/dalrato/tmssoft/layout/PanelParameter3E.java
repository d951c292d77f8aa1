/*
 * Like the 3D variant but with TmsParameter3E: after the superclass constructor, tms is replaced
 * and registered, then panelComponents, the listener and flowContentPane follow in that order, so
 * the layout sees the new tms.
 */
package com.dalrato.tmssoft.layout;

import com.dalrato.tmssoft.inputfield.DoorsComboBox;
import com.dalrato.tmssoft.tabs.ViewParameter;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;

public class PanelParameter3E extends PanelParameterS5x {

    private static final long serialVersionUID = -7190519518252178424L;

    public PanelParameter3E(DoorDeviceAddress door, ViewParameter parent, DoorsComboBox tName) {
        super(door, parent, tName);

        tms = new TmsParameter3E(instance);
        super.setTms(tms);

        panelComponents = new Object[]{
            pzs, pein, pwp, pft, piov, tms, paw, plogic
        };
        addActionListener(instance);
        flowContentPane();

    }
}
