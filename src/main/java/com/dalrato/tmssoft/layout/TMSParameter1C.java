/*
 * Builds the Swing parameter panel for parameter set 0x1C and connects it to the shared parameter
 * machinery in TMSParameter. The constructor stores the parent panel and then calls init, which
 * creates each input component. Each component is listed in myComponents and then registered
 * through createComonentMap, so loading, saving and updating all reach it by its parameter number.
 * loadData and saveData handle min and max values first and then pass to the base class.
 * updateParameter sends one incoming parameter string to its component, and getRangeViolation
 * enables or disables dependent fields and buttons after a value changes.
 */
package com.dalrato.tmssoft.layout;

import com.dalrato.tmssoft.inputfield.InputCheckBox;
import com.dalrato.tmssoft.inputfield.InputCheckBoxGroup;
import com.dalrato.tmssoft.inputfield.InputComboBox;
import com.dalrato.tmssoft.inputfield.InputDatumMmJJ;
import com.dalrato.tmssoft.inputfield.InputNumberField;
import com.dalrato.tmssoft.inputfield.InputNumberFieldShort;
import com.dalrato.tmssoft.inputfield.InputRadioKommand5;
import com.dalrato.tmssoft.inputfield.InputTextField;
import com.dalrato.tmssoft.inputfield.PanelParameterInterface;
import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * Parameter panel 0x1C (ED900+)
 */
@SuppressWarnings("serial")
public class TMSParameter1C extends TMSParameter implements
		PanelParameterInterface, ExportInterface {

	InputNumberField n1;
	InputNumberFieldShort n3;
	InputComboBox n4;
	InputNumberField n6;
	InputCheckBox n7;
	InputNumberFieldShort n9;
	InputComboBox n10;
	InputComboBox n11;
	InputComboBox n14;
	InputCheckBox n16;
	InputNumberField n17;
	InputComboBox n18;
	InputComboBox n25;
	InputCheckBox n30;
	
	InputNumberField n39;
	InputCheckBox n43;
	InputNumberField n44;
	InputNumberField n45;
	InputNumberField n53;
	InputNumberField n58;
	InputNumberField n57;
	InputNumberField n62;
	InputNumberField n63;
	InputNumberField n64;
	InputNumberField n52;
	InputNumberField n65;
	InputNumberField n71;
	InputComboBox n34;
	InputComboBox n35;
	InputComboBox n36;
	InputComboBox n31;
	InputComboBox n32;
	InputComboBox n33;
	InputComboBox n38;
	InputCheckBox n67;

	InputComboBox n68;
	public InputNumberField n74;
	public InputNumberField n75;
	public InputComboBox n76;
	InputCheckBoxGroup n77;
	InputCheckBoxGroup n78;
	InputCheckBoxGroup n79;
	InputComboBox n80;
	InputComboBox n81;
	public InputComboBox n82;
	public InputComboBox n83;
	public InputDatumMmJJ n85;
	public InputNumberField n86;
	
	public InputComboBox n148;
	InputNumberField n166;
	InputNumberField n167;
	InputCheckBox n168;
	InputNumberField n169;
	InputNumberField n170;
	InputCheckBox n171;
	InputCheckBox n172;
	InputDatumMmJJ n173;
	public InputNumberField n174;
	public InputRadioKommand5 k221;
	public InputTextField t221;

	public InputNumberField n701;

	/**
	 * These three buttons are not part of myComponents. Their enabled state is set only by the
	 * bits of n78 and n79 in getRangeViolation.
	 */
	public TmsButton werksButton;
	public TmsButton lernfahrtButton;
	public TmsButton softresetButton;
	
	public InputCheckBox n901;
	public InputComboBox n902;
	public InputComboBox n903;
	public InputComboBox n904;
	public InputComboBox n905;
	public InputNumberField n907;
	/**
	 * These labels are created with the object, and init sets their texts and sizes. They are not
	 * in myComponents, so no parameter data is loaded into them.
	 */
	public JLabel WartungsalarmInfo1 = new JLabel();
	public JLabel WartungsalarmInfo2 = new JLabel();
	public JLabel WartungsalarmInfo3 = new JLabel();
	/**
	 * Constructor
	 * 
	 * @param parent
	 *            is a pointer to the ParameterPanel
	 */
	public TMSParameter1C(Object parent) {
		// parent must be a PanelParameter, otherwise the cast throws ClassCastException. vad is
		// set before init and before addActionListenerVad, so both can use it.
		vad = (PanelParameter) parent;
		init();
		addActionListenerVad(vad);
	}

	/**
	 * initialize input fields
	 */
	private void init() {

		
		// All three buttons are built from the same Defines.START value and differ only in which
		// check-box bit enables them.
		werksButton = new TmsButton(Defines.START);
		lernfahrtButton = new TmsButton(Defines.START);
		softresetButton = new TmsButton(Defines.START);
		
		// Every numbered input field below is given this length, except k221 and t221, which never
		// receive setParamLength.
		final int paramTlgLength = 8;
		
		// Minimum, maximum and preferred sizes are equal, so the layout keeps each label at
		// exactly 200 wide and 30 or 140 high.
		WartungsalarmInfo1.setText(ReadIni.getText(9281));
		WartungsalarmInfo1.setMinimumSize(new Dimension(200, 30));
		WartungsalarmInfo1.setMaximumSize(new Dimension(200, 30));
		WartungsalarmInfo1.setPreferredSize(new Dimension(200, 30));
		
		WartungsalarmInfo2.setText(ReadIni.getText(9282));
		WartungsalarmInfo2.setMinimumSize(new Dimension(200, 140));
		WartungsalarmInfo2.setMaximumSize(new Dimension(200, 140));
		WartungsalarmInfo2.setPreferredSize(new Dimension(200, 140));
		
		WartungsalarmInfo3.setText(ReadIni.getText(9288));
		WartungsalarmInfo3.setMinimumSize(new Dimension(200, 30));
		WartungsalarmInfo3.setMaximumSize(new Dimension(200, 30));
		WartungsalarmInfo3.setPreferredSize(new Dimension(200, 30));

		// In each constructor call the fifth argument repeats the number in the field name, and
		// getRangeViolation switches on that same number.
		n1 = new InputNumberField(10, 70, 110, "N", 1, 4968);
		n1.setParamLength(paramTlgLength);

		n3 = new InputNumberFieldShort(10, -3, 30, "N", 3, 4967);
		n3.setParamLength(paramTlgLength);
		n4 = new InputComboBox("N", 4, 60, 4964, 1.0, 4666);
		n4.setParamLength(paramTlgLength);

		n6 = new InputNumberField(10, 0, 40, "N", 6, 4983);
		n6.setParamLength(paramTlgLength);

		n7 = new InputCheckBox("N", 4994, 7, 1.0);
		n7.setParamLength(paramTlgLength);
		// When cleared this box yields "0" or 0, and when ticked it yields "1" or 1. Most check
		// boxes here use this mapping; n901 reverses it.
		n7.setUnselSel("0", "1", 0, 1);

		n9 = new InputNumberFieldShort(10, -5, 5, "N", 9, 5005);
		n9.setParamLength(paramTlgLength);
		n10 = new InputComboBox("N", 10, 61, 4969, 1.0, 4666);
		n10.setParamLength(paramTlgLength);
		n11 = new InputComboBox("N", 11, 63, 4985, 1.0, 4666);
		n11.setParamLength(paramTlgLength);
		n14 = new InputComboBox("N", 14, 62, 4837, 1.0, 4666);
		n14.setParamLength(paramTlgLength);
		n16 = new InputCheckBox("N", 4982, 16, 1.0);
		n16.setParamLength(paramTlgLength);
		n16.setUnselSel("0", "1", 0, 1);
		n16.setTip(5031);
		n17 = new InputNumberField(10, 0, 9, "N", 17, 4984);
		n17.setParamLength(paramTlgLength);
		n18 = new InputComboBox("N", 18, 64, 4989, 1.0, 4666);
		n18.setParamLength(paramTlgLength);
		n25 = new InputComboBox("N", 25, 69, 5032, 1.0, 4666);
		n25.setParamLength(paramTlgLength);
		n30 = new InputCheckBox("N", 5028, 30, 1.0);
		n30.setUnselSel("0", "1", 0, 1);
		n30.setParamLength(paramTlgLength);

		n31 = new InputComboBox("N", 31, 67, 5024, 1.0, 4666);
		n31.setParamLength(paramTlgLength);
		n32 = new InputComboBox("N", 32, 68, 5025, 1.0, 4666);
		n32.setParamLength(paramTlgLength);
		n33 = new InputComboBox("N", 33, 68, 5026, 1.0, 4666);
		n33.setParamLength(paramTlgLength);
		n34 = new InputComboBox("N", 34, 66, 5017, 1.0, 4666);
		n34.setParamLength(paramTlgLength);

		n35 = new InputComboBox("N", 35, 68, 5022, 1.0, 4666);
		n35.setParamLength(paramTlgLength);
		n36 = new InputComboBox("N", 36, 66, 5023, 1.0, 4666);
		n36.setParamLength(paramTlgLength);
		n38 = new InputComboBox("N", 38, 68, 5027, 1.0, 4666);
		n38.setParamLength(paramTlgLength);
		n39 = new InputNumberField(10, 0, 30, "N", 39, 5016);
		n39.setParamLength(paramTlgLength);
		n43 = new InputCheckBox("N", 4996, 43, 1.0);
		n43.setParamLength(paramTlgLength);
		n43.setUnselSel("0", "1", 0, 1);
		n43.setTip(5087);

		n44 = new InputNumberField(10, 5, 40, "N", 44, 5015);
		n44.setParamLength(paramTlgLength);

		n45 = new InputNumberField(10, 0, 99, "N", 45, 5004);
		n45.setParamLength(paramTlgLength);

		n52 = new InputNumberField(10, 60, 99, "N", 52, 5012);
		n52.setParamLength(paramTlgLength);
		n53 = new InputNumberField(10, 8, 50, "N", 53, 5006);
		n53.setParamLength(paramTlgLength);
		n57 = new InputNumberField(10, 20, 100, "N", 57, 5008);
		n57.setParamLength(paramTlgLength);
		n58 = new InputNumberField(10, 8, 50, "N", 58, 5007);
		n58.setParamLength(paramTlgLength);
		n62 = new InputNumberField(10, 20, 100, "N", 62, 5009);
		n62.setParamLength(paramTlgLength);
		n63 = new InputNumberField(10, 0, 180, "N", 63, 5010);
		n63.setParamLength(paramTlgLength);
		n64 = new InputNumberField(10, 0, 180, "N", 64, 5011);
		n64.setParamLength(paramTlgLength);
		n65 = new InputNumberField(10, 0, 9, "N", 65, 5013);
		n65.setParamLength(paramTlgLength);

		n67 = new InputCheckBox("N", 4992, 67, 1.0);
		n67.setParamLength(paramTlgLength);
		n67.setUnselSel("0", "1", 0, 1);
		n67.setTip(4993);

		n68 = new InputComboBox("N", 68, 87, 4995, 1.0, 4666);
		n68.setParamLength(paramTlgLength);

		n71 = new InputNumberField(10, 2, 10, "N", 71, 5014);
		n71.setParamLength(paramTlgLength);

		n74 = new InputNumberField(10, 1, 180, "N", 74, 4944);
		n74.setParamLength(paramTlgLength);
		n75 = new InputNumberField(10, 2, 120, "N", 75, 192);
		n75.setParamLength(paramTlgLength);
		n76 = new InputComboBox("N", 76, 39, 4931, 1.0, 4931);
		n76.setMaximumSize(new Dimension(100, 22));
		n76.setParamLength(paramTlgLength);

		// check box groups, one text id per bit
		int[] elements = { 4740, 4741, 4742, 4743, 4744, 508, 509, 510 };
		// elements is indexed from 0, and getRangeViolation reads index 6 of this group to enable
		// or disable n76.
		n77 = new InputCheckBoxGroup("N", 77, 0, 1.0, elements);
		n77.setParamLength(paramTlgLength);

		// A fresh array is assigned for each group rather than refilling the old one, so n77 keeps
		// its own eight text ids.
		elements = new int[] { 4705, 4959, 4937, 327, 5056, 4916, 4707, 4873 };
		n78 = new InputCheckBoxGroup("N", 78, 0, 1.0, elements);
		n78.setParamLength(paramTlgLength);
		// This group has only two boxes, and getRangeViolation reads both of them (index 0 and
		// index 1).
		elements = new int[] { 4939, 4732 };
		n79 = new InputCheckBoxGroup("N", 79, 0, 1.0, elements);
		n79.setParamLength(paramTlgLength);

		n80 = new InputComboBox("N", 80, 39, 4289, 1.0, 338);
		n80.setParamLength(paramTlgLength);
		n81 = new InputComboBox("N", 81, 39, 5118, 1.0, 340);
		n81.setParamLength(paramTlgLength);

		n82 = new InputComboBox("N", 82, 72, 4933, 1.0, 4666);
		n82.setMaximumSize(new Dimension(100, 22));
		n82.setParamLength(paramTlgLength);
		n83 = new InputComboBox("N", 83, 72, 4934, 1.0, 4666);
		n83.setParamLength(paramTlgLength);
		n85 = new InputDatumMmJJ("N", 85, 4709, 4709, 1.0);
		n85.setMinimumSize(new Dimension(100, 20));
		n85.setPreferredSize(new Dimension(100, 20));
		n85.setMaximumSize(new Dimension(100, 20));
		// The date field's inner amButton is sized separately, because the size limits set on the
		// field do not set the button's own size.
		n85.amButton.setMinimumSize(new Dimension(25, 20));
		n85.amButton.setPreferredSize(new Dimension(25, 20));
		n85.amButton.setMaximumSize(new Dimension(25, 20));
		n85.setParamLength(paramTlgLength);
		n86 = new InputNumberField(4, 0, 30, "N", 86, 5477);
		n86.setParamLength(paramTlgLength);
		// n86, n169, n170 and n174 get setFirmware(1.01003) and n907 gets 1.01012. The combo boxes
		// n902–n905 and the check box n901 take their value as a constructor argument instead.
		n86.setFirmware(1.01003);

		n148 = new InputComboBox("N", 148, 74, 4892, 99.0, 4668);
		n148.setParamLength(paramTlgLength);

		n166 = new InputNumberField(40, 50, 200, "N", 166, 5274);
		n166.setMinimumSize(new Dimension(100, 20));
		n166.setPreferredSize(new Dimension(100, 20));
		n166.setMaximumSize(new Dimension(100, 20));
		n166.setParamLength(paramTlgLength);

		n167 = new InputNumberField(40, 6, 24, "N", 167, 4708);
		n167.setMinimumSize(new Dimension(100, 20));
		n167.setPreferredSize(new Dimension(100, 20));
		n167.setMaximumSize(new Dimension(100, 20));
		n167.setParamLength(paramTlgLength);

		n168 = new InputCheckBox("N", 4999, 168, 1.0);
		n168.setParamLength(paramTlgLength);
		n168.setUnselSel("0", "1", 0, 1);
		n168.setTip(5088);

		n169 = new InputNumberField(10, 0, 5, "N", 169, 5549);
		n169.setParamLength(paramTlgLength);
		n169.setFirmware(1.01003);
		n170 = new InputNumberField(10, 0, 10, "N", 170, 5550);
		n170.setParamLength(paramTlgLength);
		n170.setFirmware(1.01003);

		n171 = new InputCheckBox("N", 5000, 171, 1.0);
		n171.setParamLength(paramTlgLength);
		n171.setUnselSel("0", "1", 0, 1);
		n171.setTip(5001);

		n172 = new InputCheckBox("N", 5002, 172, 1.0);
		n172.setParamLength(paramTlgLength);
		n172.setUnselSel("0", "1", 0, 1);
		n172.setTip(5003);

		n173 = new InputDatumMmJJ("N", 173, 4880, 4880, 1.0);
		n173.setMinimumSize(new Dimension(100, 20));
		n173.setPreferredSize(new Dimension(100, 20));
		n173.setMaximumSize(new Dimension(100, 20));
		n173.amButton.setMinimumSize(new Dimension(25, 20));
		n173.amButton.setPreferredSize(new Dimension(25, 20));
		n173.amButton.setMaximumSize(new Dimension(25, 20));
		n173.setParamLength(paramTlgLength);

		n174 = new InputNumberField(10, 0, 10, "N", 174, 5531);
		n174.setParamLength(paramTlgLength);
		n174.setFirmware(1.01003);

		// k221 and t221 share the number 221 but use different prefixes, "K" and "T".
		// pickParameter can therefore tell them apart by prefix and number.
		String[] namesValues = { ReadIni.getText(1985), ReadIni.getText(1986) };
		k221 = new InputRadioKommand5(namesValues, "K", 221);
		k221.setPath(ReadIni.getText(4466));

		t221 = new InputTextField(20, "T", 221, 395, true);
		t221.setPath(ReadIni.getText(4666));
		t221.setFirmware(1.0);

		n701 = new InputNumberField(10, 0, 65535, "N", 701, 5064);
		n701.setParamLength(paramTlgLength);

		// inverted check box: selected sends "0"
		n901 = new InputCheckBox("N", 5514, 901, 1.01003);
		n901.setParamLength(paramTlgLength);
		n901.setUnselSel("1", "0", 1, 0);
		n901.setTip(5515);

		// These four combo boxes differ only in parameter number and text id. Their setParamLength
		// calls are grouped after all four are built.
		n902 = new InputComboBox("N", 902, 87, 269, 1.08901, 2121);
		n903 = new InputComboBox("N", 903, 87, 270, 1.08901, 2121);
		n904 = new InputComboBox("N", 904, 87, 271, 1.08901, 2121);
		n905 = new InputComboBox("N", 905, 87, 272, 1.08901, 2121);
		n902.setParamLength(paramTlgLength);
		n903.setParamLength(paramTlgLength);
		n904.setParamLength(paramTlgLength);
		n905.setParamLength(paramTlgLength);

		n907 = new InputNumberField(10, 0, 120, "N", 907, 5555);
		n907.setParamLength(paramTlgLength);
		n907.setFirmware(1.01012);

		// Each component that should load, save or update must appear in this array before
		// createComonentMap runs. A field left out here would still show on screen but would never
		// exchange data. The order does not follow the numbers; for example, n166 comes after
		// n174.
		myComponents = new Object[] { n1, n3, n4, n6, n7, n9, n10, n11, n14,
				n16, n17, n18, n25, n30, n31, n32, n33, n34, n35, n36, n38, n39, n43, n44, n45,
				n52, n53, n57, n58, n62, n63, n64, n65, n67, n68, n71, n74, n75, n76,
				n77, n78, n79, n80, n81, n82, n83, n85, n86, n148, n167, n168, n169,
				n170, n171, n172, n173, n174, n166, t221, k221, n701, n901, n902, n903, n904, n905, n907 };

		super.createComonentMap();

		// This panel has no IO names, so an empty array is used. setPopUpListener runs last
		// because the components must already exist.
		ioNames = new Object[0];
		setPopUpListener();
	}

	@Override
	public boolean loadData(DoorDeviceAddress door, boolean aaa, boolean setAll) {
		boolean ret = false;

		try {
			loadMin(door);
			loadMax(door);
			ret = super.loadData(door, vad, setAll);
		} catch (Exception ex) {
			error.setError(ex, true);
		}
		return ret;
	}

	private void notifyCCSoft(DoorDeviceAddress door) {
	}

	/**
	 * updates a parameter from a parameter string
	 * 
	 * @param parameterString
	 * @return false if no matching parameter was found
	 */
	@Override
	public boolean updateParameter(String parameterString) {
		// If pickParameter finds no match, the result is false. If it finds an object that does
		// not implement InterfaceInputComponents, the result is still true but no value is set.
		boolean ret = true;

		Object parameter = pickParameter(parameterString);

		if (parameter == null) {
			ret = false;
		} else {
			if (parameter instanceof InterfaceInputComponents) {
				// Listeners are removed while the value is written and added again afterward, so
				// listener-driven reactions do not run for this set made by the program.
				removeActionListener();
				InterfaceInputComponents iic = (InterfaceInputComponents) parameter;
				iic.setValue(parameterString);
				addActionListener();
			}
		}

		return ret;
	}

	@Override
	public boolean saveData(DoorDeviceAddress door) {

		// The steps run in this order: notify, save min, save max, possibly warn, then the
		// base-class save. The warning therefore comes after the min and max values have already
		// been saved.
		notifyCCSoft(door);
		saveMin(door);
		saveMax(door);

		// The dialog is modal. super.saveData runs only after the user closes it, and it runs
		// whether or not the dialog appeared.
		if (n1.istChanged() || n3.istChanged() || n4.istChanged()) {
			JOptionPane.showMessageDialog(JOptionPane.getRootFrame(),
					ReadIni.getText(5060), ReadIni.getText(101),
					JOptionPane.WARNING_MESSAGE);
		}

		return super.saveData(door);
	}

	@Override
	public boolean getRangeViolation(int paramNumber) {
		switch (paramNumber) {

		case 10:
			// values 2 and 4 lock parameters 74, 75 and 76
			if ((n10.getValue() == 2) || (n10.getValue() == 4)) {
				n74.setEnabled(false);
				n74.setTip(5068);
				n75.setEnabled(false);
				n75.setTip(5068);
				n76.setEnabled(false);
				n76.setTip(5068);

			} else {
				n74.setEnabled(true);
				n74.setTip(0);
				n75.setEnabled(true);
				n75.setTip(0);
				n76.setEnabled(true);
				n76.setTip(0);
			}
			break;
		case 43:
			// parameter 43 excludes parameter 30
			if (n43.isSelected()) {
				n30.setEnabled(false);
				n30.setSelected(false);
			} else {
				n30.setEnabled(true);
			}
			break;
		case 77:
			// Both case 10 and case 77 set n76, so whichever ran last decides its state. Example:
			// n10 = 2 disables n76, but a later change to 77 with bit 6 ticked enables n76 again.
			if (n77.elements[6].isSelected()) {
				n76.setEnabled(true);
			} else {
				n76.setEnabled(false);
			}
			break;
		case 78:
			// Bit 5 of n78 controls werksButton, and bit 7 controls lernfahrtButton. The other
			// bits of n78 have no effect here.
			if (n78.elements[5].isSelected()) {
				werksButton.setEnabled(true);
			} else {
				werksButton.setEnabled(false);
			}
			if (n78.elements[7].isSelected()) {
				lernfahrtButton.setEnabled(true);
			} else {
				lernfahrtButton.setEnabled(false);
			}
			break;
		case 79:
			// Bit 1 of n79 enables or disables t221, n82 and n83 together. Bit 0 of n79 alone
			// controls softresetButton.
			if (n79.elements[1].isSelected()) {
				t221.setEnabled(true);
				n82.setEnabled(true);
				n83.setEnabled(true);
			} else {
				t221.setEnabled(false);
				n82.setEnabled(false);
				n83.setEnabled(false);
			}
			if (n79.elements[0].isSelected()) {
				softresetButton.setEnabled(true);
			} else {
				softresetButton.setEnabled(false);
			}
			break;
		}

		return true;
	}

	@Override
	public void export(String format) {
		// The base-class export receives a fixed title for this panel along with the caller's
		// format.
		super.export("Parameter ED900+ (0x1C)", format);
	}

}
