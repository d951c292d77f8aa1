/*
 * Builds the properties tab for an ES200 door leaf. The constructor stores the leaf and calls
 * createContentPane, which runs the inherited setup and then adds five panels to contentPane
 * through gbl: text, LED-on, LED-off, signal and alert settings. It then gathers the input fields
 * into components and calls addChangedListener.
 */
package com.dalrato.tmssoft.visual;

import com.dalrato.tmssoft.inputfield.PropAlertField;
import com.dalrato.tmssoft.inputfield.PropSignalField;
import com.dalrato.tmssoft.panel.HorizontalPanel;
import com.dalrato.tmssoft.visual.interfaces.StatusTabInterface;

import java.awt.event.ActionListener;

import javax.swing.JPanel;

public class DoorEs200PropertisTab extends PropertiesTab implements ActionListener, StatusTabInterface
{
	/**
	 * The order matters: the signal and alert fields are only assigned inside createContentPane,
	 * and a Java array captures field values at the moment it is built.
	 */
	public DoorEs200PropertisTab(DoorLeaf p_doorLeaf)
	{
		doorLeaf = p_doorLeaf;

		createContentPane();

		// Lists alert2 to alert8, the same alerts the alert panel shows.
		components = new Object[]
		{
			status1Name, status2Name, status3Name, status4Name, status5Name,
			statusLedOn1, statusLedOn2, statusLedOn3, statusLedOn4, statusLedOn5,
			statusLedOff1, statusLedOff2, statusLedOff3, statusLedOff4, statusLedOff5,
			status1Logic, status2Logic, status3Logic, status4Logic, status4Logic, status5Logic,
			alert2, alert3, alert4, alert5, alert6, alert7, alert8
		};

		addChangedListener();
	}

	@Override
	protected JPanel createContentPane()
	{
		super.createContentPane();

		// Only the first three status names get defaults here; the ES2020 tab also sets one for
		// status4Name.
		status1Name.setDefaultValue(4723);
		status2Name.setDefaultValue(5061);
		status3Name.setDefaultValue(4724);

		HorizontalPanel hpanel = getTextProp();
		// Each panel gets fresh constraints from makegbc before it is added. The first argument
		// steps 0 to 3 across the four status panels while the second stays 2.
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

		return null;
	}

	private HorizontalPanel getSignalProp()
	{
		// The first four signals use the ES200 model and the fifth uses the alert model.
		// status4Logic passes 0 where the ES2020 tab passes 4.
		PropSignalModel model = PropSignalModel.getEs200Model();
		status1Logic = new PropSignalField(model, 0x10FC, "Status1Logic", 1);
		status2Logic = new PropSignalField(model, 0x10FD, "Status2Logic", 8);
		status3Logic = new PropSignalField(model, 0x10FE, "Status3Logic", 2);
		status4Logic = new PropSignalField(model, 0x10FF, "Status4Logic", 0);

		model = PropSignalModel.getAlertModel();
		status5Logic = new PropSignalField(model, 0x153A, "Status5Logic", 1);

		HorizontalPanel hPanel = new HorizontalPanel(0x1100, new Object[]
		{
			status1Logic, status2Logic, status3Logic, status4Logic, status5Logic
		}, 250, -1);

		return hPanel;
	}

	private HorizontalPanel getAlertProp()
	{
		// All alerts share notify. Their third arguments are the distinct powers of two from 1 to
		// 128, so no two fields share one.
		alert1 = new PropAlertField(notify, 0x1234, 8, 1.0);
		alert2 = new PropAlertField(notify, 0x1235, 4, 1.0);
		alert3 = new PropAlertField(notify, 0x1236, 2, 1.0);
		alert4 = new PropAlertField(notify, 0x1237, 1, 1.0);

		alert5 = new PropAlertField(notify, 0x1275, 64, 1.0);
		alert6 = new PropAlertField(notify, 0x13D0, 16, 1.0);
		alert7 = new PropAlertField(notify, 0x13E3, 32, 1.0);
		alert8 = new PropAlertField(notify, 0x15BD, 128, 1.0);

		// The panel order differs from creation order: alert6 and alert7 come right after alert2.
		HorizontalPanel hPanel = new HorizontalPanel(0x1102, new Object[]
		{
			alert2, alert6, alert7, alert3, alert4, alert5, alert8
		}, -1, -1);

		return hPanel;
	}
}
