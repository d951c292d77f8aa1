/*
 * Builds the parameter panel for the SCMC device: ten frequency/PWM spinner pairs, eight combo
 * boxes and two number fields, all listed in myComponents before the component map is created.
 * updateParameter decodes one fixed-width parameter record, looks the field up by its "N" name and
 * writes the value into it. loadData stores the door and delegates loading to the base class,
 * reporting any exception rather than throwing it. The range checks accept every parameter, and
 * export passes a fixed title to the base export.
 */
package com.dalrato.tmssoft.layout;

import com.dalrato.tmssoft.inputfield.InputComboBox;
import com.dalrato.tmssoft.inputfield.InputFrequentSpinner;
import com.dalrato.tmssoft.inputfield.InputNumberField;
import com.dalrato.tmssoft.inputfield.InputPwmSpinner;
import com.dalrato.tmssoft.inputfield.PanelParameterInterface;
import com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.TwoParamWrapper;

/**
 *
 *  TMS Parameter ScMC
 *
 */
public class TMSParameter2B extends TMSParameter
implements PanelParameterInterface, ExportInterface{

	public InputComboBox  n701;
	public InputComboBox  n702;
	public InputComboBox  n703;
	public InputComboBox  n704;
	public InputComboBox  n705;
	public InputComboBox  n706;
	public InputComboBox  n708;
	public InputComboBox  n709;
	public InputNumberField n700;
	public InputNumberField n707;

	public InputFrequentSpinner n1;
	public InputPwmSpinner n2;
	public InputFrequentSpinner n3;
	public InputPwmSpinner n4;
	public InputFrequentSpinner n5;
	public InputPwmSpinner n6;
	public InputFrequentSpinner n7;
	public InputPwmSpinner n8;
	public InputFrequentSpinner n9;
	public InputPwmSpinner n10;
	public InputFrequentSpinner n11;
	public InputPwmSpinner n12;
	public InputFrequentSpinner n13;
	public InputPwmSpinner n14;
	public InputFrequentSpinner n15;
	public InputPwmSpinner n16;
	public InputFrequentSpinner n17;
	public InputPwmSpinner n18;
	public InputFrequentSpinner n19;
	public InputPwmSpinner n20;

	//~ Konstruktoren ................................
	public TMSParameter2B( Object parent ) {
		// There is no explicit super call, so the base no-argument constructor runs first. The
		// parent must be a PanelParameter or the cast throws ClassCastException.
		vad = (PanelParameter) parent;
		init() ;
		addActionListenerVad(vad);
	}


	//~ ------------------------------------------------------------------------------------------

	private final void init(){
		// Frequenz in Hz; Faktor 0.1Hz, Kanal;
		final double factor = 5.0;
		// All ten frequency spinners take the same first three values derived from factor (0.5,
		// 1.0 and 5.0), so changing factor changes every one of them. The PWM spinners likewise
		// share 10.0, 10.0 and 90.0.
		n1   = new InputFrequentSpinner(factor/10.0, 1.0, factor, "N", 1, 6275, 0.1, 5980);         // IM I1
		n2   = new InputPwmSpinner(10.0, 10.0, 90.0, "N", 2, 6276, 0.1, 5980);         // IM P1
		n3   = new InputFrequentSpinner(factor/10.0, 1.0, factor, "N",3, 6277, 0.1, 5980);         // IM I2
		n4   = new InputPwmSpinner(10.0, 10.0, 90.0, "N", 4, 6278, 0.1, 5980);         // IM P2
		n5   = new InputFrequentSpinner(factor/10.0, 1.0, factor, "N",5, 6279, 0.1, 5980);         // IM I3
		n6   = new InputPwmSpinner(10.0, 10.0, 90.0, "N",6, 6280, 0.1 , 5980);         // IM P3
		n7   = new InputFrequentSpinner(factor/10.0, 1.0, factor, "N",7, 6281, 0.1, 5980);         // IM I4
		n8   = new InputPwmSpinner(10.0, 10.0, 90.0, "N",8, 6282, 0.1, 5980);         // IM P4
		n9   = new InputFrequentSpinner(factor/10.0, 1.0, factor, "N",9, 6283, 0.1, 5980);
		n10  = new InputPwmSpinner(10.0, 10.0, 90.0, "N",10, 6284, 0.1, 5980);
		n11  = new InputFrequentSpinner(factor/10.0, 1.0, factor, "N",11, 6285, 0.1, 5980);
		n12  = new InputPwmSpinner(10.0, 10.0, 90.0, "N",12, 6286, 0.1, 5980);
		n13  = new InputFrequentSpinner(factor/10.0, 1.0, factor, "N",13, 6287, 0.1, 5980);
		n14  = new InputPwmSpinner(10.0, 10.0, 90.0, "N",14, 6288, 0.1, 5980);
		n15  = new InputFrequentSpinner(factor/10.0, 1.0, factor, "N",15, 6289, 0.1, 5980);
		n16  = new InputPwmSpinner(10.0, 10.0, 90.0, "N",16, 6290, 0.1, 5980);
		n17  = new InputFrequentSpinner(factor/10.0, 1.0, factor, "N",17, 6291, 0.1, 5980);
		n18  = new InputPwmSpinner(10.0, 10.0, 90.0, "N",18, 6292, 0.1, 5980);
		n19  = new InputFrequentSpinner(factor/10.0, 1.0, factor, "N",19, 6293, 0.1, 5980);
		n20  = new InputPwmSpinner(10.0, 10.0, 90.0, "N",20, 6294, 0.1, 5980);

		n701 = new InputComboBox("N",701,129,4095,2500); // LM IO 1
		n702 = new InputComboBox("N",702,129,4096,2500); // LM IO 2
		n703 = new InputComboBox("N",703,129,4097,2500); // LM IO 3
		n704 = new InputComboBox("N",704,129,4098,2500); // LM IO 4
		n705 = new InputComboBox("N",705,129,4099,2500); // LM IO 5
		n706 = new InputComboBox("N",706,129,4100,2500); // LM IO 6

		n708 = new InputComboBox("N",708,129,4088,2500); // LM OUT 1
		n709 = new InputComboBox("N",709,129,4089,2500); // LM OUT 2

		n700 = new InputNumberField(3, 3, 255, "N", 700,4109, 0.0, 2500);
		n707 = new InputNumberField(3, 1, 255, "N", 707,4110, 0.0, 2501);

		// updateParameter looks components up in componentsMap by names such as "N701".
		// createComonentMap is called only after this array is filled.
		myComponents =
			new Object[] {n1, n2, n3, n4, n5, n6, n7, n8, n9, n10, n11, n12, n13, n14, n15, n16, n17, n18, n19, n20,
					n700, n701, n702, n703, n704, n705, n706, n707, n708, n709};

		super.createComonentMap();

	}

	//~ ------------------------------------------------------------------------------------------

	public boolean updateParameter(String parameterString) {
		int parameterNumber = 0;
		int component_value = 0;

		// The record is fixed width: characters 0 to 5 hold the parameter number and 6 to 11 the
		// value. For example, "000707000042" splits into "000707" and "000042". A string shorter
		// than 12 characters makes substring throw StringIndexOutOfBoundsException.
		parameterNumber = toInt(parameterString.substring(0, 6));

		final String dbName = "N" + parameterNumber;

		final Object component = componentsMap.get(dbName);

		// An unknown number is logged with ini text 3036 and reported as false, and no component
		// is changed.
		if (component==null) {
			final String message = ReadIni.getText(3036, new String[] {parameterNumber+""});
			error.setLog(message);
			return false;
		}

		if(component instanceof TwoParamWrapper ){
			// For wrapped pairs the value half is split again: characters 6 to 8 hold the edit
			// time and 9 to 11 the mode value. For example, "000393005000" gives "005" and "000".
			int edit_time = 0;
			edit_time = toInt( parameterString.substring(6,9));
			component_value = toInt( parameterString.substring(9,12));

			// A mode value of 0 is passed on as 1, so the wrapper never receives 0.
			if(component_value == 0) component_value = 1;

			((TwoParamWrapper)component).setValue(edit_time, component_value);
		}
		else{
			component_value = toInt(parameterString.substring(6, 12));

			// Components of any other type are skipped without a message, and the method still
			// returns true.
			if (component instanceof InterfaceInputComponents) {
				final InterfaceInputComponents iic = (InterfaceInputComponents) component;
				iic.setValue(component_value);
			}
		}

		return true;
	}



	/**
	 * The boolean aaa is not used; the panel's own vad goes to the base loadData instead. Any
	 * exception is reported through error, and ret stays false.
	 */
	public boolean loadData(DoorDeviceAddress p_door, boolean aaa , boolean setAll) {
		boolean ret = false;
		m_door = p_door;
		
		try{
			ret = super.loadData(m_door, vad, setAll);
		}
		catch(Exception ex){
			error.setError(ex, true);
		}
		return ret;
	}

	@Override
	public boolean getRangeViolation(final int dbNum) {
		// Every parameter number passes the range check on this panel.
		switch (dbNum) {
				default:
					return true;
			}
	}

	public boolean getRangeViolationTF(final int dbNum) {
		return true;
	}

	/**
	 * Fixed title for the exported parameter list; the caller chooses the format.
	 */
	public void export(String exportFormat) {
		super.export("Parameter SCMC (0x2B)" , exportFormat);
	}
	

} // ============================================================================
// End of File
