/*
 * A check box that writes its state to SQL as 'T' or 'F', and stays hidden for parameter 412 on
 * certain door types.
 */
package com.dalrato.tmssoft.inputfield;

import com.dalrato.tmssoft.tool.DoorDeviceAddress;

public class InputCheckBox412 extends InputCheckBox {

    public InputCheckBox412(String prefix, int description, int parameter, double fw) {
        super(prefix, description, parameter, fw);
    }

    @Override
    public String getSQL() {
        boolean x = isSelected();
        // For example, prefix "P", parameter 412 and ticked give "P412='T', ".
        return prefix + thisParameter + "='" + ((x) ? "T" : "F") + "', ";
    }

    @Override
    public void setVisable(DoorDeviceAddress door) {
        // Runs the parent's firmware visibility first, then hides parameter 412 when the door's GK
        // is 0x10, isES200 is true or istEd is true.
        super.setVisable(door);
        if (thisParameter == 412 && door.getGK() == 0x10) {
            setEnabled(false);
        } else if (thisParameter == 412 && door.isES200()) {
            setEnabled(false);
        } else if (thisParameter == 412 && door.istEd()) {
            setEnabled(false);
        }
    }
}
