/*
 * Holds the input components for parameter block 0x06 and moves values between them, the device
 * string and the database through the TMSParameter base class. The constructor builds the
 * components, hooks them to the panel and sets up an info label. init pairs parameters 404 to 411
 * each with a number field through wrappers, fills myComponents and ioNames, and builds
 * componentsMap. updateParameter parses one device string into the matching component, and
 * getRangeViolation shows or hides the paired number fields.
 */
package com.dalrato.tmssoft.layout;

import com.dalrato.tmssoft.inputfield.InputComboBioR;
import com.dalrato.tmssoft.inputfield.InputComboBox;
import com.dalrato.tmssoft.inputfield.InputNumberField;
import com.dalrato.tmssoft.inputfield.PanelParameterInterface;
import com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.TwoParamWrapper;

import java.awt.Dimension;

import javax.swing.JLabel;

/**
 * Get/Set data to/from table.
 * Display data in Layout.
 * Convert data to/from Access-db.
 * Convert data to/from Gerät.
 * Implement the PanelParameterInterface.
 */
public class TMSParameter06 extends TMSParameter 
  						    implements PanelParameterInterface, 
			                           ExportInterface {

    public JLabel Info = new JLabel();
    public InputComboBox n400;
    public InputComboBox n401;
    public InputComboBox n402;
    public InputComboBox n403;
    public InputComboBioR n404;
    public InputComboBioR n405;
    public InputComboBioR n406;
    public InputComboBioR n407;
    public InputComboBioR n408;
    public InputComboBioR n409;
    public InputComboBioR n410;
    public InputComboBioR n411;
    public InputNumberField n404text;
    public InputNumberField n405text;
    public InputNumberField n406text;
    public InputNumberField n407text;
    public InputNumberField n408text;
    public InputNumberField n409text;
    public InputNumberField n410text;
    public InputNumberField n411text;
    public TwoParamWrapper w404;
    public TwoParamWrapper w405;
    public TwoParamWrapper w406;
    public TwoParamWrapper w407;
    public TwoParamWrapper w408;
    public TwoParamWrapper w409;
    public TwoParamWrapper w410;
    public TwoParamWrapper w411;
    public InputComboBox n201;
    public InputComboBox n202;
    public InputComboBox n203;
    public InputComboBox n204;

    /** 
	 * Creates the parameter components for the given panel.
	 *
     * @param parent Parent-object (<code>PanelParameter06</code>)
	 */
    public TMSParameter06(Object parent) {
        super();
        // The parent must be a PanelParameter06, or this cast throws ClassCastException; init and
        // addActionListenerVad run after vad is set.
        vad = (PanelParameter06) parent;
        init();
    	addActionListenerVad(vad);
        // The info label shows ReadIni text 9280 and is held at 200 by 25 by equal preferred,
        // maximum and minimum sizes.
        Info.setText(ReadIni.getText(9280));
        Info.setPreferredSize(new Dimension(200, 25));
        Info.setMaximumSize(new Dimension(200, 25));
        Info.setMinimumSize(new Dimension(200, 25));
     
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

    	// n201 to n204 are disabled and listed only in ioNames, not in myComponents, so they show
    	// description data and are not edited in this panel.
    	n201     = new InputComboBox("N", 201, 17, 265, 2121);
    	n202     = new InputComboBox("N", 202, 17, 266, 2121);
    	n203     = new InputComboBox("N", 203, 17, 267, 2121);
        n204     = new InputComboBox("N", 204, 17, 268, 2121);
        
        n201.setEnabled(false);
        n202.setEnabled(false);
        n203.setEnabled(false);
        n204.setEnabled(false);
    	
        // n400 to n403 sit in both myComponents and ioNames.
        n400     = new InputComboBox("N", 400, 17, 269, 2121);
        n401     = new InputComboBox("N", 401, 17, 270, 2121);
        n402     = new InputComboBox("N", 402, 17, 271, 2121);
        n403     = new InputComboBox("N", 403, 17, 272, 2121);
        

        n404text = new InputNumberField(3, 1, 255, "T", 404, 260, 1.0, 2121);
        n405text = new InputNumberField(3, 1, 255, "T", 405, 260, 1.0, 2121);
        n406text = new InputNumberField(3, 1, 255, "T", 406, 260, 1.0, 2121);
        n407text = new InputNumberField(3, 1, 255, "T", 407, 260, 1.0, 2121);
        
        // Pairs 404 to 407 are built with 19 as third combo argument and pairs 408 to 411 with 7;
        // getRangeViolation shows their number fields from different indexes.
        n404 =
                new InputComboBioR("N", 404, 19, -1, 2121);
        n405 =
                new InputComboBioR("N", 405, 19, -1, 2121);
        n406 =
                new InputComboBioR("N", 406, 19, -1, 2121);
        n407 =
                new InputComboBioR("N", 407, 19, -1, 2121);
        n408 =
                new InputComboBioR("N", 408, 7, -1, 2121);
        n409 =
                new InputComboBioR("N", 409, 7, -1, 2121);
        n410 =
                new InputComboBioR("N", 410, 7, -1, 2121);
        n411 =
                new InputComboBioR("N", 411, 7, -1, 2121);
        n408text = new InputNumberField(3, 1, 255, "T", 408, 260, 1.0, 2121);
        n409text = new InputNumberField(3, 1, 255, "T", 409, 260, 1.0, 2121);
        n410text = new InputNumberField(3, 1, 255, "T", 410, 260, 1.0, 2121);
        n411text = new InputNumberField(3, 1, 255, "T", 411, 260, 1.0, 2121);

        // use for reading data from table
        iniTwoParamWrwpper();

        // Only the wrappers stand for 404 to 411, so each combo and number field pair is handled
        // as one entry.
        myComponents = new Object[]{n400, n401, n402, n403,
                                    w404, w405, w406, w407,
                                    w408, w409, w410, w411};

        ioNames = new Object[] { n400, n401, n402, n403,
                                 n201, n202, n203, n204 };

        // Listeners are attached before componentsMap is built, which stays the last step of init.
        setPopUpListener();

        super.createComonentMap();
    }
    
    private void iniTwoParamWrwpper(){
        w404=new TwoParamWrapper(n404text,n404);
        w405=new TwoParamWrapper(n405text,n405);
        w406=new TwoParamWrapper(n406text,n406);
        w407=new TwoParamWrapper(n407text,n407);
        w408=new TwoParamWrapper(n408text,n408);
        w409=new TwoParamWrapper(n409text,n409);
        w410=new TwoParamWrapper(n410text,n410);
        w411=new TwoParamWrapper(n411text,n411);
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


        // Unlike block 0x05, an unknown number is logged through setUnknowParamLog but still
        // reported as true.
        if (obj == null) {
            error.setUnknowParamLog(nr.toString());
            return true;
        }

        if (obj instanceof TwoParamWrapper) {
            // Wrapper strings carry two values, characters 6 to 9 and 9 to 11, sharing index 9; a
            // second value of 0 becomes 1 before setValue.
            value = toInt(str.substring(6, 10));
            //zwei Werte mit doppelpunkt 
            value_2 = toInt(str.substring(9, 12));
            if (value_2 == 0) value_2 = 1;
            ((TwoParamWrapper)obj).setValue(value,value_2);
        } else {
            // Single values take characters 6 to 11; a component that does not implement
            // InterfaceInputComponents is skipped.
            value = toInt(str.substring(6, 12));
			if (obj instanceof InterfaceInputComponents) {
					InterfaceInputComponents iic= (InterfaceInputComponents)obj;
					iic.setValue(value);
			}
        }
        return true;
    }


    public boolean loadData(DoorDeviceAddress door, boolean showGUI,boolean noError) {

        boolean ret=false;
        try {
            // Any exception from the base load is reported through error.setError and leaves the
            // result false.
            ret=super.loadData(door, vad,noError);
        } catch (Exception ex) {
            error.setError(ex, true);
        }
        return ret;
    }


    public boolean getRangeViolation(int obj) {
        int i;
        switch (obj) {
        // For 404 to 407 the number field shows from the second combo entry (index 1) on, so only
        // index 0 hides it.
        case 404: {
            i = 1;
            n404text.showValue(n404.getSelectedIndex() >= i);
            break;
        }
        case 405: {
            i = 1;
            n405text.showValue(n405.getSelectedIndex() >= i);
            break;
        }
        case 406: {
            i = 1;
            n406text.showValue(n406.getSelectedIndex() >= i);
            break;
        }
        case 407: {
            i = 1;
            n407text.showValue(n407.getSelectedIndex() >= i);
            break;
        }
        }
        // For 408 to 411 the field shows only from index 2 on. A number matches at most one case
        // across the two switches, and the result is always true.
        switch (obj) {
        case 408: {
            i = 2;
            n408text.showValue(n408.getSelectedIndex() >= i);
            break;
        }
        case 409: {
            i = 2;
            n409text.showValue(n409.getSelectedIndex() >= i);
            break;
        }
        case 410: {
            i = 2;
            n410text.showValue(n410.getSelectedIndex() >= i);
            break;
        }
        case 411: {
            i = 2;
            n411text.showValue(n411.getSelectedIndex() >= i);
            break;
        }
        }
        return true;
    }

    public boolean getRangeViolationTF(int obj) {
        // No text-field range check is made for this block; every parameter passes.
        return true;
    }


    public void export(String export) {
    	// The fixed title names this block in the export; the argument is passed through
    	// unchanged.
    	super.export("Parameter I-O Modul (LON-LAN) (0x06)", export);
    }
}
