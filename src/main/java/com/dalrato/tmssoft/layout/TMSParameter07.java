/*
 * Builds a parameter page of six combo boxes and two number fields keyed "N700" to "N707",
 * registers them with the inherited component map, fills them from fixed-width parameter strings
 * and exports them under a fixed title. The constructor sets vad before init and registers action
 * listeners afterwards; init must fill myComponents before createComonentMap builds the map.
 */
package com.dalrato.tmssoft.layout;

import com.dalrato.tmssoft.inputfield.InputComboBox;
import com.dalrato.tmssoft.inputfield.InputNumberField;
import com.dalrato.tmssoft.inputfield.PanelParameterInterface;
import com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.TwoParamWrapper;

public class TMSParameter07
    extends TMSParameter
    implements PanelParameterInterface, ExportInterface {
    public InputComboBox n701;
    public InputComboBox n702;
    public InputComboBox n703;
    public InputComboBox n704;
    public InputComboBox n705;
    public InputComboBox n706;
    public InputNumberField n700;
    public InputNumberField n707;

    public TMSParameter07(Object parent) {
        // The parent must be a PanelParameter07, or this cast throws ClassCastException.
        vad = (PanelParameter07) parent;
        init();
        addActionListenerVad(vad);
    }

    private final void init() {
        n701 = new InputComboBox("N", 701, 0x14, 0xfff, 2500);
        n702 = new InputComboBox("N", 702, 0x14, 0x1000, 2500);
        n703 = new InputComboBox("N", 703, 0x14, 0x1001, 2500);
        n704 = new InputComboBox("N", 704, 0x14, 0x1002, 2500);
        n705 = new InputComboBox("N", 705, 0x14, 0x1003, 2500);
        n706 = new InputComboBox("N", 706, 0x14, 0x1004, 2500);
        n700 = new InputNumberField(3, 3, 0xff, "N", 700, 0x100d, 1.0D, 2500);
        n707 = new InputNumberField(3, 1, 0xff, "N", 707, 0x100e, 1.0D, 2501);

        // The map is built from this array, so a field left out here cannot be found by
        // updateParameter.
        myComponents = (new Object[] {n700, n701, n702, n703, n704, n705, n706, n707});
        super.createComonentMap();
    }

    @Override
    public boolean updateParameter(String parameterString) {
        int value = 0;
        int secondValue = 0;
        // The first six characters give the parameter number: "000701000005" yields 701 and the
        // key "N701".
        Integer parameterNumber = new Integer(toInt(parameterString.substring(0, 6)));
        String dbName = "N" + parameterNumber.intValue();
        Object parameter = componentsMap.get(dbName);
        // An unknown number is logged and the string is rejected.
        if (parameter == null) {
            error.setLog(parameterNumber.toString());
            return false;
        }
        if (parameter instanceof TwoParamWrapper) {
            value = toInt(parameterString.substring(6, 10));
            secondValue = toInt(parameterString.substring(9, 12));
            // A zero second value is stored as 1.
            if (secondValue == 0) {
                secondValue = 1;
            }
            ( (TwoParamWrapper) parameter).setValue(value, secondValue);
        }
        else {
            // Characters 6 to 12 hold the value, so the example above sets 5.
            value = toInt(parameterString.substring(6, 12));
            // A component of any other type is left unchanged, but true is still returned.
            if (parameter instanceof InterfaceInputComponents) {
                InterfaceInputComponents inputComponent = (InterfaceInputComponents) parameter;
                inputComponent.setValue(value);
            }
        }
        return true;
    }

    @Override
    public boolean loadData(DoorDeviceAddress door, boolean unused, boolean setAll) {
        boolean ret = false;
        try {
            // vad is passed on, while the second boolean argument is ignored.
            ret = super.loadData(door, vad, setAll);
        }
        catch (Exception ex) {
            // The exception is logged and false is returned.
            error.setError(ex, true);
        }
        return ret;
    }

    @Override
    public boolean getRangeViolation(int number) {
        // The switch has only an empty default, so every number returns true.
        switch (number) {
            default:

        }
        return true;
    }

    public boolean getRangeViolationTF(int number) {
        switch (number) {
            default:
        }
        return true;
    }

    @Override
    public void export(String format) {
        super.export("Parameter TE60 (0x07)", format);
    }

}
