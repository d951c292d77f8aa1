/*
 * After the PanelParameterS5x constructor runs, installs a TmsParameter3D as tms, lists it with
 * the inherited panels, registers instance as listener and builds the layout; tms is replaced
 * before flowContentPane so the layout uses it.
 */
package com.dalrato.tmssoft.layout;

import com.dalrato.tmssoft.inputfield.DoorsComboBox;
import com.dalrato.tmssoft.tabs.ViewParameter;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;

public class PanelParameter3D extends PanelParameterS5x {

    private static final long serialVersionUID = 126048364434259728L;
    private static DoorDeviceAddress door = null;
    static ViewParameter parent;
    static DoorsComboBox tName;

    public PanelParameter3D(DoorDeviceAddress door, ViewParameter parent, DoorsComboBox tName) {
        super(door, parent, tName);

        tms = new TmsParameter3D(instance);
        super.setTms(tms);

        panelComponents = new Object[]{
            pzs, pein, pwp, pft, piov, tms, paw, plogic
        };

        addActionListener(instance);
        flowContentPane();

    }

    /**
     * Passes the static door, parent and tName to the superclass; door starts as null and nothing
     * shown assigns any of them.
     */
    public PanelParameter3D() {
        super(door, parent, tName);

    }
}
