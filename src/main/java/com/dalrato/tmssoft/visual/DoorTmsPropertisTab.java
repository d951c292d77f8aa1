/*
 * Builds the property tab of a TMS door from text, LED-on, LED-off, signal and alert panels. The
 * constructor stores the door, then calls createContentPane, which creates the field objects
 * through the panel getters and lays each panel out on contentPane with gbl constraints. Only
 * after that does the constructor collect every field into components and call addChangedListener.
 * Reversing that order would put null entries into components.
 */
package com.dalrato.tmssoft.visual;

import com.dalrato.tmssoft.inputfield.PropAlertField;
import com.dalrato.tmssoft.inputfield.PropSignalField;
import com.dalrato.tmssoft.panel.HorizontalPanel;

import java.awt.event.ActionListener;

import javax.swing.JPanel;

public class DoorTmsPropertisTab extends PropertiesTab implements
		ActionListener {

	/**
	 * Keeps the order doorLeaf, createContentPane, components, addChangedListener, so each field
	 * is assigned before it is gathered.
	 */
	public DoorTmsPropertisTab(DoorLeaf p_doorLeaf) {

		doorLeaf = p_doorLeaf;

		createContentPane(); // Create and load the panel.

		// The fields are listed by kind (names, LED on, LED off, logic, alerts), not by panel
		// position.
		components = new Object[] { status1Name, status2Name, status3Name, status4Name, status5Name, 
									statusLedOn1, statusLedOn2, statusLedOn3, statusLedOn4, statusLedOn5, 
									statusLedOff1, statusLedOff2, statusLedOff3, statusLedOff4, statusLedOff5,
									status1Logic, status2Logic, status3Logic, status4Logic, status5Logic,  
									alert1, alert2, alert3, alert4, alert5, alert6,	alert7,
									alert8, alert9, alert10, alert11, alert12, alert13 };
		addChangedListener();

	}

	/**
	 * Adds the text, LED, signal and alert property panels to the content pane.
	 */
	@Override
	protected JPanel createContentPane() {
		// The superclass setup runs first. Everything below adds to its contentPane and gbl.
		super.createContentPane();

		// status1Name is used before any panel getter here runs, so it must already exist when
		// this line executes.
		status1Name.setDefaultValue(532);

		HorizontalPanel hpanel = getTextProp();
		// Each panel is bound to its constraints through gbl before it is added. The four status
		// panels share the second makegbc argument 2 and differ only in the first (0 to 3). The
		// alert panel below uses 0, 3, 3.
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

		// The constructor ignores this return value. The built pane stays reachable through
		// contentPane.
		return null;

	}

	/**
	 * Creates the five logic fields and wraps them in one horizontal panel. The first four read
	 * from the TMS signal model and the fifth from the alert model.
	 */
	private HorizontalPanel getSignalProp() {

		PropSignalModel model = PropSignalModel.getTmsModel();
		status1Logic = new PropSignalField(model, 4348, "Status1Logic", 268435712);
		status2Logic = new PropSignalField(model, 4349, "Status2Logic", 0);
		status3Logic = new PropSignalField(model, 4350, "Status3Logic", 0);
		status4Logic = new PropSignalField(model, 5434, "Status4Logic", 0);
		
		// The model variable is reassigned so that only status5Logic is bound to the alert model.
		model = PropSignalModel.getAlertModel();
		status5Logic = new PropSignalField(model, 4351, "Status5Logic", 1);
		HorizontalPanel hPanel = new HorizontalPanel(4352, new Object[] {status1Logic, status2Logic, status3Logic, status4Logic, status5Logic}, 250, -1);
		return hPanel;
	}

	/**
	 * Creates the thirteen alert fields, all sharing the same notify target, and puts them into
	 * one horizontal panel in the order alert1 to alert13.
	 */
	private HorizontalPanel getAlertProp() {

		alert1 = new PropAlertField(notify, 512, 8192, 1.0);
		alert2 = new PropAlertField(notify, 513, 16384, 1.0);
		alert3 = new PropAlertField(notify, 514, 32768, 1.0);
		alert4 = new PropAlertField(notify, 515, 1, 1.0);
		alert5 = new PropAlertField(notify, 516, 2, 1.0);
		alert6 = new PropAlertField(notify, 517, 16, 1.0);
		alert7 = new PropAlertField(notify, 518, 32, 1.0);
		alert8 = new PropAlertField(notify, 519, 64, 1.0);
		alert9 = new PropAlertField(notify, 522, 128, 1.0);
		alert10 = new PropAlertField(notify, 521, 8, 1.0);
		alert11 = new PropAlertField(notify, 1721, 4, 4.2);
		alert12 = new PropAlertField(notify, 4286, 4096, 4.2);
		alert13 = new PropAlertField(notify, 4508, 512, 4.4);

		HorizontalPanel hPanel = new HorizontalPanel(4354, new Object[] { alert1,
				alert2, alert3, alert4, alert5, alert6, alert7, alert8,
				alert9, alert10, alert11, alert12, alert13 }, -1, -1);
		return hPanel;

	}

}
