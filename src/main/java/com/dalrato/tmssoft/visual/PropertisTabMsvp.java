/*
 * Builds a property tab for one door leaf from the inherited text, LED-on and LED-off panels plus
 * its own signal and alert panels, then turns on change tracking. The constructor runs
 * createContentPane first, which fills the inherited status and alert fields. Only then does it
 * list those fields in components and call addChangedListener. getSignalProp and getAlertProp
 * assign inherited fields as a side effect and return the panel that createContentPane places on
 * the grid.
 */
package com.dalrato.tmssoft.visual;

import com.dalrato.tmssoft.inputfield.PropAlertField;
import com.dalrato.tmssoft.inputfield.PropSignalField;
import com.dalrato.tmssoft.panel.HorizontalPanel;

import javax.swing.JPanel;

public class PropertisTabMsvp extends PropertiesTab {
	
	private static final long	serialVersionUID	= 1L;
	
	public PropertisTabMsvp(final DoorLeaf p_doorLeaf) {
		doorLeaf = p_doorLeaf;
		createContentPane();
		// This array is built only after createContentPane because every field it lists is
		// assigned there; built earlier, it would hold nulls. Alerts appear in the order
		// getAlertProp creates and shows them, with alert4 before alert3.
		components = new Object[] { status1Name, status2Name, status3Name, status4Name, status5Name, statusLedOn1,
									statusLedOn2, statusLedOn3, statusLedOn4, statusLedOn5, statusLedOff1, statusLedOff2,
									statusLedOff3, statusLedOff4, statusLedOff5, status1Logic, status2Logic, status3Logic,
									status4Logic, status5Logic, alert1, alert2, alert4, alert3, alert5, alert6, alert8, alert9, alert10,
									alert11, alert12};
		addChangedListener();
	}
	
	@Override
	protected JPanel createContentPane() {
		super.createContentPane();
		// This relies on super.createContentPane having set up status1Name, so the default can
		// only be overridden after that call.
		status1Name.setDefaultValue(4370);
		HorizontalPanel hpanel = getTextProp();
		// GridBagLayout.setConstraints keeps its own copy of the constraints, so the one gbc
		// variable can be reassigned for each following panel.
		gbc = makegbc(0, 2, 1, 1, 0.0, 0.0);
		gbl.setConstraints(hpanel, gbc);
		contentPane.add(hpanel);
		
		hpanel = getLedOnProp();
		gbc = makegbc(1, 2, 1, 1, 0.0, 0.0);
		gbl.setConstraints(hpanel, gbc);
		contentPane.add(hpanel);
		
		hpanel = getLedOffProp();
		gbc = makegbc(2, 2, 1, 1, 0.0, 0.0);
		gbl.setConstraints(hpanel, gbc);
		contentPane.add(hpanel);
		
		hpanel = getSignalProp();
		gbc = makegbc(3, 2, 1, 1, 0.0, 0.0);
		gbl.setConstraints(hpanel, gbc);
		contentPane.add(hpanel);
		
		hpanel = getAlertProp();
		gbc = makegbc(0, 3, 3, 1, 0.0, 0.0);
		gbl.setConstraints(hpanel, gbc);
		contentPane.add(hpanel);
		
		// The constructor ignores this return value; the panels are already on the inherited
		// contentPane.
		return null;
	}
	
	private HorizontalPanel getSignalProp() {
		PropSignalModel model = PropSignalModel.getMsvpModel();
		// Status 1 to 4 share the device signal model and status 5 switches to the alert model;
		// here only status 1 gets a non-zero last argument.
		status1Logic = new PropSignalField(model, 4348, "Status1Logic", 268435712);
		status2Logic = new PropSignalField(model, 4349, "Status2Logic", 0);
		status3Logic = new PropSignalField(model, 4350, "Status3Logic", 0);
		status4Logic = new PropSignalField(model, 4351, "Status4Logic", 0);
		model = PropSignalModel.getAlertModel();
		status5Logic = new PropSignalField(model, 5434, "Status5Logic", 1);
		HorizontalPanel hPanel = new HorizontalPanel(4352, new Object[] { status1Logic, status2Logic, status3Logic,
																		status4Logic, status5Logic },
													250, -1);
		return hPanel;
	}
	
	private HorizontalPanel getAlertProp() {
		// Eleven alerts share the notify field, and each gets a distinct third argument; the last
		// two use 4.2 and 4.6 where the rest use 1.0.
		alert1 = new PropAlertField(notify,	512, 8192, 1.0);
		alert2 = new PropAlertField(notify,	513, 16384, 1.0);
		alert4 = new PropAlertField(notify,	515, 1, 1.0);
		alert3 = new PropAlertField(notify,	4660, 512, 1.0);
		alert5 = new PropAlertField(notify,	516, 2, 1.0);
		alert6 = new PropAlertField(notify,	517, 16, 1.0);
		alert8 = new PropAlertField(notify,	519, 64, 1.0);
		alert9 = new PropAlertField(notify,	522, 128, 1.0);
		alert10 = new PropAlertField(notify, 521, 8, 1.0);
		alert11 = new PropAlertField(notify, 4371, 4, 4.2);
		alert12 = new PropAlertField(notify, 5428, 131072, 4.6);
		
		HorizontalPanel hPanel = new HorizontalPanel(4354, new Object[] { alert1,
																		alert2, alert4, alert3, alert5, alert6, alert8,
																		alert9, alert10, alert11, alert12 },
													-1, -1);
		return hPanel;
	}
}
