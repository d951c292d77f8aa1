/*
 * Builds a reduced properties tab for a door leaf with no input or output panels: only status
 * names, status LEDs, signal logic and four alerts. As in the I/O tab, createContentPane creates
 * the fields before the constructor lists them in components and attaches change listeners.
 */
package com.dalrato.tmssoft.visual;

import com.dalrato.tmssoft.inputfield.PropAlertField;
import com.dalrato.tmssoft.inputfield.PropSignalField;
import com.dalrato.tmssoft.panel.HorizontalPanel;

import java.awt.event.ActionListener;

import javax.swing.JPanel;

public class PropertisTabEs2020 extends PropertiesTab implements ActionListener {
	private static final long serialVersionUID = 1L;

	public PropertisTabEs2020(DoorLeaf p_doorLeaf) {
		super();
		doorLeaf = p_doorLeaf;
		createContentPane();
		components = new Object[] { status1Name, status2Name, status3Name, status4Name, status5Name, statusLedOn1,
				statusLedOn2, statusLedOn3, statusLedOn4, statusLedOn5, statusLedOff1, statusLedOff2, statusLedOff3,
				statusLedOff4, statusLedOff5, status1Logic, status2Logic, status3Logic, status4Logic, status4Logic,
				status5Logic, alert1, alert2, alert3, alert4 };

		addChangedListener();
	}

	@Override
	protected JPanel createContentPane() {
		super.createContentPane();
		// Default texts for status names 1 to 4 are set once the base fields exist and before the
		// panels that show them are laid out; status 5 gets none here.
		status1Name.setDefaultValue(4723);
		status2Name.setDefaultValue(5061);
		status3Name.setDefaultValue(4724);
		status4Name.setDefaultValue(4722);
		HorizontalPanel hpanel = getTextProp();
		gbc = makegbc(0, 2, 1, 1, 0, 0);
		gbl.setConstraints(hpanel, gbc);
		contentPane.add(hpanel);
		// Status LED on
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
		// The alert row spans 3 here, against 4 in the I/O tab.
		gbc = makegbc(0, 3, 3, 1, 0, 0);
		gbl.setConstraints(hpanel, gbc);
		contentPane.add(hpanel);
		return null;
	}

	private HorizontalPanel getSignalProp() {
		// Status logic 1 to 4 share the ES2020 model, with last arguments 1, 8, 2 and 4, while
		// status 5 switches to the alert model. These are PropSignalField, so the PropTextField
		// casts in the I/O tab do not apply here.
		PropSignalModel model = PropSignalModel.getEs2020Model();
		status1Logic = new PropSignalField(model, 4348, "Status1Logic", 1);
		status2Logic = new PropSignalField(model, 4349, "Status2Logic", 8);
		status3Logic = new PropSignalField(model, 4350, "Status3Logic", 2);
		status4Logic = new PropSignalField(model, 4351, "Status4Logic", 4);
		model = PropSignalModel.getAlertModel();
		status5Logic = new PropSignalField(model, 5434, "Status5Logic", 1);
		HorizontalPanel hPanel = new HorizontalPanel(4352, new Object[] { status1Logic, status2Logic, status3Logic,
				status4Logic, status5Logic }, 250, -1);
		return hPanel;
	}

	private HorizontalPanel getAlertProp() {
		// Four alerts with different third arguments and 0.0 as the last, where the I/O tab passes
		// 1.0.
		alert1 = new PropAlertField(notify, 9209, 128, 0.0);
		alert2 = new PropAlertField(notify, 9210, 64, 0.0);
		alert3 = new PropAlertField(notify, 9211, 32, 0.0);
		alert4 = new PropAlertField(notify, 9212, 16, 0.0);
		HorizontalPanel hPanel = new HorizontalPanel(4354, new Object[] { alert1, alert2, alert3, alert4 }, -1, -1);
		return hPanel;
	}
}
