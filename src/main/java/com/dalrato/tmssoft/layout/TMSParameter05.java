/*
 * Holds the input components for parameter block 0x05 and moves values between them, the device
 * string and the database through the TMSParameter base class. init builds every component, pairs
 * 311 and 312 with wrappers, fills myComponents and ioNames, and then builds componentsMap from
 * them. updateParameter parses one device string into the component found in that map.
 * getRangeViolation keeps dependent fields enabled or visible after a change. loadData, saveData
 * and export delegate to the base class.
 */
package com.dalrato.tmssoft.layout;

import com.dalrato.tmssoft.inputfield.InputCheckBox;
import com.dalrato.tmssoft.inputfield.InputComboBioR;
import com.dalrato.tmssoft.inputfield.InputComboBox;
import com.dalrato.tmssoft.inputfield.InputNumberField;
import com.dalrato.tmssoft.inputfield.InputRadioButtonGroup;
import com.dalrato.tmssoft.inputfield.InputRadioKommand5;
import com.dalrato.tmssoft.inputfield.InputTextField;
import com.dalrato.tmssoft.inputfield.PanelParameterInterface;
import com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.TwoParamWrapper;

/**
 * Get/Set data to/from table.
 * Display data in Layout.
 * Convert data to/from Access-db.
 * Convert data to/from Gerät.
 * Implement the PanelParameterInterface.
 */
public class TMSParameter05 extends TMSParameter 
                            implements PanelParameterInterface, 
  								       ExportInterface {

    public InputNumberField n300;
    public InputNumberField n308;
    public InputNumberField n309;
    public InputNumberField n310;
    public InputNumberField n311text;
    public InputNumberField n312text;
    public InputCheckBox n301;
    public InputCheckBox t310;
    public InputCheckBox n307;
    public InputCheckBox n320;
    public InputRadioButtonGroup n313;
    public InputComboBox n302;
    public InputComboBox n303;
    public InputComboBox n315;
    public InputComboBox n304;
    public InputComboBox n305;
    public InputComboBioR n311;
    public InputComboBioR n312;
    public TwoParamWrapper w311;
    public TwoParamWrapper w312;
    public InputComboBox n306;
    public InputCheckBox n314;
    public InputCheckBox n316;
    public InputCheckBox n317;
    public InputComboBox n318;
    public InputTextField t318;
    public InputRadioKommand5 k221;
    public InputRadioButtonGroup n319;
    public InputComboBox[] nCB = new InputComboBox[4];

    /**
     * Creates the parameter components for the given panel.
     *
     * @param parent Parent.
     */
    public TMSParameter05(Object parent) {
        super();
        // The parent must be a PanelParameter05, or this cast throws ClassCastException; vad has
        // to be set before addActionListenerVad and loadData use it.
        vad = (PanelParameter05) parent;
        
        init();
        addActionListenerVad(vad);
    }


    /**
     * init all components.
     * <p>Components are named for database-columns:<ul>
     * <li><code>N[nr]</code> numeric data</li>
     * <li><code>T[nr]</code> text data</li>
     * <li><code>K[nr]</code> key-value data</li></ul></p>
     * 
     * <p><code>Object[] myComponents</code> are all components in panel</p>
     * 
     * <p><code>Object[] ioNames</code> are names of all components, 
     * which get data only an description. 
     * These data are not send to the gerät!</p>
     */
    private final void init() {

        // Each component gets its column prefix and parameter number; the setFirmware calls give
        // each a firmware level, from 1.0 up to 4.1 for n320.
        n300     = new InputNumberField(3, 2, 255, "N", 300, 442);
        n301     = new InputCheckBox("N", 154, 301);
        n302     = new InputComboBox("N", 302, 10, 265, 2121);
        n302.setFirmware(1.0);
        n303     = new InputComboBox("N", 303, 10, 266, 2121); 
        n304     = new InputComboBox("N", 304, 11, 269, 2121); 
        n305     = new InputComboBox("N", 305, 11, 270, 2121);
        n304.setFirmware(1.0);
        n305.setFirmware(1.0);
        n306     = new InputComboBox("N", 306, 12, 135);
        n306.setFirmware(2.0);
        n307     = new InputCheckBox("N", 1005, 307);
        n307.setFirmware(4.0);

        n308     = new InputNumberField(3, 5, 255, "N", 308, 194);
        n309     = new InputNumberField(3, 10, 255, "N", 309, 195);
        n310     = new InputNumberField(3, 5, 254, "N", 310, 196);
        // t310 is the on/off box for n310; updateParameter and getRangeViolation keep n310 enabled
        // only while t310 is checked.
        t310     = new InputCheckBox("T", 117, 310);

        n308.setFirmware(2.0);
        n309.setFirmware(2.0);
        n310.setFirmware(2.0);
        t310.setFirmware(2.0);


        // Parameters 311 and 312 each pair a combo box with a number field; iniTwoParamWrwpper
        // joins them so one wrapper takes both values read from the device.
        n311 =
                new InputComboBioR("N", 311, 7, -1, 2121);
        n311.setFirmware(2.0);
        n311text =
                new InputNumberField(3, 1, 255, "T", 311, 260, 2.0, 2121);
        n312 =
                new InputComboBioR("N", 312, 7, -1, 2121);
        n312.setFirmware(2.0);
        n312text =
                new InputNumberField(3, 1, 255, "T", 312, 260, 2.0, 2121);

        String[] txt = new String[] { ReadIni.getText(1075),
                                      ReadIni.getText(1074)      };
        n313 = new InputRadioButtonGroup(txt, "N", 313);
        n313.setFirmware(2.0);
        n315     = new InputComboBox("N", 315, 10, 267, 4.0, 2121);

        
        n314 =new InputCheckBox("N",406,314,4.0);
        n316= new InputCheckBox("N",408,316,4.0);
        n317=new InputCheckBox("N",409,317,4.0);
        n318 =new InputComboBox("N",318,16,410); 
        n318.setFirmware(4.0);
        t318=new InputTextField(20,"T",318,395,true); 
        t318.setPath(ReadIni.getText(2480));
        t318.setFirmware(4.0);
        
        String [] radioNames={ReadIni.getText(1985),ReadIni.getText(1986)};
        k221 =
            new InputRadioKommand5(radioNames, "K", 221);
        k221.setPath(ReadIni.getText(2480));
        k221.setFirmware(4.0);
        
        txt = new String[] { ReadIni.getText(1694),
                             ReadIni.getText(1695),
                             ReadIni.getText(1696)           };
        n319 = new InputRadioButtonGroup(txt, "N", 319);
        n319.setFirmware(4.0);
        n319.setPath(ReadIni.getText(6130));  
        
        n320     = new InputCheckBox("N", 1005, 320);
        n320.setFirmware(4.1);        
        
        // use for reading data from table
        iniTwoParamWrwpper();
        
        // The wrappers w311 and w312 stand here in place of n311, n312 and their text fields, so
        // each pair is handled as one entry.
        myComponents = new Object[] { n300, n302, n303, n304, n305, n306,
                             				n307,	n308, n309, n310, t310,n301,
                             				w311, w312, n313, n315,
                             				n314,n316,n317,n318,t318, k221, n319, n320
        };

        // These combo boxes are in both arrays; per the init Javadoc their data are description
        // only and are not sent to the device.
        ioNames = new Object[] { n302, n303, n304, n305, n315 };
        
        // Builds componentsMap from the arrays above, so it must come last in init;
        // updateParameter looks components up there.
        super.createComonentMap();
    }


    private void iniTwoParamWrwpper() {
        w311 =
                new TwoParamWrapper(n311text, n311);
        w312 =
                new TwoParamWrapper(n312text, n312);
    }

    /**
     * Set parametervalue n[nr] to display.
     *
     * @param str String after read from gerät.
     */
    public boolean updateParameter(String str) {
        int value = 0;
        int value_2 = 0;


        // The first six characters hold the parameter number; the lookup key is "N" plus that
        // number.
        Integer nr = new Integer(toInt(str.substring(0, 6)));
        String dbName = "N" + nr.intValue();
        Object obj = componentsMap.get(dbName);

        // An unknown number is logged with ReadIni text 3025 and reported as false, and no
        // component changes.
        if (obj == null) {
            String log = ReadIni.getText(3025, new String[] { nr.toString() });
            error.setLog(log);
            return false;
        }


        if (obj instanceof TwoParamWrapper) {
            // Wrapper strings carry two values, characters 6 to 9 and characters 9 to 11, which
            // share index 9. A second value of 0 is passed on as 1; for example, a first part of
            // 20 and a second part of 0 give setValue(20, 1).
            value = toInt(str.substring(6, 10));
            //zwei Werte mit doppelpunkt 
            value_2 = toInt(str.substring(9, 12));
            if (value_2 == 0){
             	value_2 = 1;
            }
            ((TwoParamWrapper)obj).setValue(value,value_2);
        } else {
            value = toInt(str.substring(6, 12));
            
            // For parameter 310 the value 255 means off: the check box is cleared and the field is
            // reset and disabled. Any other value, for example 30, checks t310, shows 30 and
            // enables n310. The method returns before the generic setValue below.
            if (nr.intValue() == 310) {
                if (value == 255) {
                    t310.setSelected(false);
                    n310.reset();
                    n310.setEnabled(false);
                } else {
                    t310.setSelected(true);
                    n310.setValue(value);
                    n310.setEnabled(true);
                }
                return true;
            }

            // A component that does not implement InterfaceInputComponents is skipped, yet the
            // call still returns true.
            if (obj instanceof InterfaceInputComponents) {
					InterfaceInputComponents iic=(InterfaceInputComponents)obj;
                    iic.setValue(value);
                }
        }
        return true;
    }

    public boolean saveData(DoorDeviceAddress door) {
        return super.saveData(door);
    }
    
    public boolean loadData(DoorDeviceAddress door,boolean showGUI,boolean noError){
        boolean ret=false;
        // Any exception from the base load, which gets vad as the panel, is reported through
        // error.setError and leaves the result false.
        try {
            ret= super.loadData(door, vad,noError);
        } catch (Exception ex) {
            error.setError(ex,true);
        }
        return ret;
    }
    
    /**
     * Manage <samp>CheckBoxes</samp> and <code>ComboBoxes</code>
     * for neutral appearing.
     *
     * @param obj number of the parameter which was handled
     * @return <code>boolean</code> always <b>true</b>
     */
    public boolean getRangeViolation(int obj) {
        int i;

        switch (obj) {
        // Called with the number of the changed parameter: for 310 the enabled state of n310
        // follows t310.
        case 310: {
            if (t310.isSelected()) {
                n310.setEnabled(true);
            } else {
                n310.setEnabled(false);
            }
            break;
        }
        case 311: {
            // For 311 and 312 the number field is shown only from the third combo entry (index 2)
            // on; index 0 or 1 hides it.
            i = 2;
            n311text.showValue(n311.getSelectedIndex() >= i);
            break;
        }
        case 312: {
            i = 2;
            n312text.showValue(n312.getSelectedIndex() >= i);
            break;
        }
        }
        return true;
    }


    public void export(String export) {
  		// The fixed title names this block in the export; the argument is passed through
  		// unchanged.
  		super.export("Parameter SVP (0x05)", export);
  
    }
}
