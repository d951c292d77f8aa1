/*
 * Builds a properties tab for a door module that has only status and alert settings: five status
 * names with LED on and off choices, five signal fields and eleven alerts. The constructor builds
 * the fields through createContentPane, collects them in the inherited components array and then
 * attaches change listeners, in that order. Four signal fields take their choices from
 * PropSignalModel.getMsvpModel and the fifth from getAlertModel.
 */
package com.dalrato.tmssoft.visual;

import com.dalrato.tmssoft.inputfield.PropAlertField;
import com.dalrato.tmssoft.inputfield.PropSignalField;
import com.dalrato.tmssoft.panel.HorizontalPanel;

import javax.swing.JPanel;

/**
 * The properties panel for Door Opener Module
 */
public class DoorMsvpPropertisTab extends PropertiesTab {

	/**
	 * Constructor -> Creates the DoorOpener properties tab object
	 */
	public DoorMsvpPropertisTab(DoorLeaf doorLeaf) {
		super();
		this.doorLeaf = doorLeaf;
		createContentPane();
		// Alerts are listed in panel order, with alert4 before alert3 and no alert7.
		components = new Object[] { status1Name, status2Name, status3Name, status4Name, status5Name, 
				statusLedOn1, statusLedOn2, statusLedOn3, statusLedOn4, statusLedOn5, statusLedOff1, statusLedOff2, statusLedOff3, statusLedOff4, statusLedOff5,
				status1Logic, status2Logic, status3Logic, status4Logic, status5Logic,
				alert1, alert2, alert4, alert3, alert5, alert6, alert8, alert9, alert10, alert11, alert12 }; 
		addChangedListener();
	}

	/**
	 * Method that creates the MS/VP panel
	 */
	@Override
	protected JPanel createContentPane() {
		super.createContentPane();

		status1Name.setDefaultValue(4370);

		HorizontalPanel hpanel;
		hpanel = getTextProp();
		// The second makegbc argument is only 2 or 3 here, the values the status and alert panels
		// use in the IO tab.
		gbc = makegbc(0, 2, 1, 1, 0, 0);
		gbl.setConstraints(hpanel, gbc);
		contentPane.add(hpanel);
		hpanel = getLedOnProp();
		gbc = makegbc(1, 2, 1, 1, 0, 0);
		gbl.setConstraints(hpanel, gbc);
		contentPane.add(hpanel);
		hpanel = getLedOffProp();
		gbc = makegbc(2, 2, 1, 1, 0, 0);
		gbl.setConstraints(hpanel, gbc);
		contentPane.add(hpanel);
		hpanel = getSignalProp();
		gbc = makegbc(3, 2, 1, 1, 0, 0);
		gbl.setConstraints(hpanel, gbc);
		contentPane.add(hpanel);
		hpanel = getAlertProp();
		gbc = makegbc(0, 3, 3, 1, 0, 0);
		gbl.setConstraints(hpanel, gbc);
		contentPane.add(hpanel);
		return null;
	}

	/**
	 * Property panel for the Signals
	 */
	private HorizontalPanel getSignalProp() {
		PropSignalModel model = PropSignalModel.getMsvpModel();
		// 268435712 is 2^28 + 256, the two bits alert5 and alert6 use in the IO tab; the other
		// three fields from this model start from 0.
		status1Logic = new PropSignalField(model, 4348, "Status1Logic", 268435712);
		status2Logic = new PropSignalField(model, 4349, "Status2Logic", 0);
		status3Logic = new PropSignalField(model, 4350, "Status3Logic", 0);
		status4Logic = new PropSignalField(model, 4351, "Status4Logic", 0);
		
		model = PropSignalModel.getAlertModel();
		// The fifth field uses the alert model instead and starts from 1.
		status5Logic = new PropSignalField(model, 5434, "Status5Logic", 1);
		HorizontalPanel hPanel = new HorizontalPanel(4352, new Object[] {status1Logic, status2Logic, status3Logic, status4Logic, status5Logic }, 250, -1);
		return hPanel;
	}
	
	/**
	 * Property panel for the alerts
	 */
	private HorizontalPanel getAlertProp() {
		// The third arguments are distinct single bits (1, 2, 4, 8, 16, 64, 128, 512, 8192, 16384,
		// 131072). alert11 and alert12 take 4.2 and 4.6 as their last argument, where the rest
		// take 1.0.
		alert1 = new PropAlertField(notify, 0x200, 8192, 1.0);
		alert2 = new PropAlertField(notify, 0x201, 16384, 1.0);
		alert4 = new PropAlertField(notify, 0x203, 1, 1.0);
		alert3 = new PropAlertField(notify, 0x1234, 512, 1.0);
		alert5 = new PropAlertField(notify, 0x204, 2, 1.0);
		alert6 = new PropAlertField(notify, 0x205, 16, 1.0);
		alert8 = new PropAlertField(notify, 0x207, 64, 1.0);
		alert9 = new PropAlertField(notify, 0x20A, 128, 1.0);
		alert10 = new PropAlertField(notify, 0x209, 8, 1.0);
		alert11 = new PropAlertField(notify, 0x1113, 4, 4.2);
		alert12 = new PropAlertField(notify, 0x154C, 131072, 4.6);  
		
		HorizontalPanel hPanel = new HorizontalPanel(4354, 
				new Object[] { alert1, alert2, alert4, alert3, alert5, alert6, alert8, alert9, alert10, alert11, alert12}, -1, -1);
		return hPanel;
	}
	
}// end DoorMsvpPropertisTab
