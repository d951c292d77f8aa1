/*
 * Builds a door-leaf property tab from the inherited text and LED panels plus its own signal panel
 * and a sixteen-entry alert panel. The constructor first runs createContentPane, which assigns the
 * inherited status and alert fields. It then fills the field list through the inherited
 * setComponentsContainer instead of a local array, and calls addChangedListener last.
 */
package com.dalrato.tmssoft.visual;

import com.dalrato.tmssoft.inputfield.PropAlertField;
import com.dalrato.tmssoft.inputfield.PropSignalField;
import com.dalrato.tmssoft.panel.HorizontalPanel;

import java.awt.event.ActionListener;

import javax.swing.JPanel;

public class PropertisTabScu extends PropertiesTab implements ActionListener {
	
	private static final long	serialVersionUID	= 1L;
	
	public PropertisTabScu(final DoorLeaf p_doorLeaf) {
		doorLeaf = p_doorLeaf;
		createContentPane();
		// This runs after createContentPane so that alert1 to alert16 and the status fields
		// already exist when the inherited method gathers them.
		setComponentsContainer();
		addChangedListener();
	}
	
	@Override
	protected JPanel createContentPane() {
		super.createContentPane();
		// status1Name is used right after super.createContentPane, which this relies on to create
		// it.
		status1Name.setDefaultValue(532);
		HorizontalPanel hpanel = getTextProp();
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
		// The null return is ignored by the constructor; the layout lives in contentPane.
		return null;
	}
	
	private HorizontalPanel getSignalProp() {
		PropSignalModel model = PropSignalModel.getScuModel();
		// Only status 1 has a non-zero last argument; status 5 uses the alert model and the shared
		// key 5434.
		status1Logic = new PropSignalField(model, 4348, "Status1Logic", 256);
		status2Logic = new PropSignalField(model, 4349, "Status2Logic", 0);
		status3Logic = new PropSignalField(model, 4350, "Status3Logic", 0);
		status4Logic = new PropSignalField(model, 4351, "Status4Logic", 0);
		model = PropSignalModel.getAlertModel();
		status5Logic = new PropSignalField(model, 5434,	"Status5Logic", 1);
		HorizontalPanel hPanel = new HorizontalPanel(4352, new Object[] { status1Logic, status2Logic,
																		status3Logic, status4Logic,
																		status5Logic },	250, -1);
		return hPanel;
	}
	
	private HorizontalPanel getAlertProp() {
		// Sixteen alerts fill alert1 to alert16 in display order, all with 0.1. The panel below is
		// the only one given 300 and 450 instead of -1 and -1.
		alert1 = new PropAlertField(notify,	512, 8192, 0.1);
		alert2 = new PropAlertField(notify,	513, 16384,	0.1);
		alert3 = new PropAlertField(notify,	514, 2048, 0.1);
		alert4 = new PropAlertField(notify,	6263, 32768, 0.1);
		alert5 = new PropAlertField(notify,	515, 1, 0.1);
		alert6 = new PropAlertField(notify,	516, 2, 0.1);
		alert7 = new PropAlertField(notify,	517, 16, 0.1);
		alert8 = new PropAlertField(notify,	518, 32, 0.1);
		alert9 = new PropAlertField(notify,	519, 64, 0.1);
		alert10 = new PropAlertField(notify, 522, 128, 0.1);
		alert11 = new PropAlertField(notify, 521, 8, 0.1);
		alert12 = new PropAlertField(notify, 1721, 4, 0.1);
		alert13 = new PropAlertField(notify, 6267, 4096, 0.1);
		alert14 = new PropAlertField(notify, 4508, 512, 0.1);
		alert15 = new PropAlertField(notify, 6839, 16777216, 0.1);
		alert16 = new PropAlertField(notify, 6840, 33554432, 0.1);
		HorizontalPanel hPanel = new HorizontalPanel(4354, new Object[] { alert1,
																		alert2, alert3, alert4, alert5, alert6, alert7,
																		alert8, alert9, alert10, alert11, alert12,
																		alert13, alert14, alert15, alert16 },
													300, 450);
		return hPanel;
	}
}
