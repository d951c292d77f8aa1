/*
 * Parameter panel that keeps the S5x layout unchanged and only supplies a TmsParameter40 model,
 * registered and listed before flowContentPane builds the tabs.
 */
package com.dalrato.tmssoft.layout;

import com.dalrato.tmssoft.inputfield.DoorsComboBox;
import com.dalrato.tmssoft.tabs.ViewParameter;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;

public class PanelParameter40 extends PanelParameterS5x {
	private static final long serialVersionUID = -8899294052224086264L;

	public PanelParameter40(DoorDeviceAddress door, ViewParameter parent, DoorsComboBox tName) {
		super(door, parent, tName);
		tms = new TmsParameter40(instance);
		super.setTms(tms);
		
		panelComponents = new Object[] { pzs, pein, pwp, pft, piov, tms, paw, plogic };
		
		addActionListener(instance);
		flowContentPane();
	}
}
