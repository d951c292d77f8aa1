/*
 * Builds the properties tab for an ES2020 door leaf, in the same way as the ES200 tab. The
 * constructor stores the leaf and lays out the text, LED-on, LED-off, signal and alert panels
 * through createContentPane. It then collects the fields into components and calls
 * addChangedListener.
 */
package com.dalrato.tmssoft.visual;

import com.dalrato.tmssoft.inputfield.PropAlertField;
import com.dalrato.tmssoft.inputfield.PropSignalField;
import com.dalrato.tmssoft.panel.HorizontalPanel;

import java.awt.event.ActionListener;

import javax.swing.JPanel;

public class DoorEs2020PropertisTab extends PropertiesTab implements ActionListener
{
	/**
	 * createContentPane must run before components is built, because the signal and alert fields
	 * are only assigned there.
	 */
	public DoorEs2020PropertisTab(DoorLeaf p_doorLeaf)
	{
		doorLeaf = p_doorLeaf;

		createContentPane();

		// Ends with alert1 to alert4, the four alerts this tab creates.
		components = new Object[]
		{
			status1Name, status2Name, status3Name, status4Name, status5Name,
			statusLedOn1, statusLedOn2, statusLedOn3, statusLedOn4, statusLedOn5,
			statusLedOff1, statusLedOff2, statusLedOff3, statusLedOff4, statusLedOff5,
			status1Logic, status2Logic, status3Logic, status4Logic, status4Logic, status5Logic,
			alert1, alert2, alert3, alert4
		};

		addChangedListener();
	}

	@Override
	protected JPanel createContentPane()
	{
		super.createContentPane();

		// Status names one to four get defaults; status5Name does not.
		status1Name.setDefaultValue(4723);
		status2Name.setDefaultValue(5061);
		status3Name.setDefaultValue(4724);
		status4Name.setDefaultValue(4722);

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

		return null;
	}

	private HorizontalPanel getSignalProp()
	{
		// status1Logic to status4Logic use the ES2020 model and status5Logic uses the alert model.
		// The last arguments are 1, 8, 2, 4 and 1.
		PropSignalModel model = PropSignalModel.getEs2020Model();
		status1Logic = new PropSignalField(model, 0x10FC, "Status1Logic", 1);
		status2Logic = new PropSignalField(model, 0x10FD, "Status2Logic", 8);
		status3Logic = new PropSignalField(model, 0x10FE, "Status3Logic", 2);
		status4Logic = new PropSignalField(model, 0x10FF, "Status4Logic", 4);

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
		// The third arguments descend by powers of two from 128 to 16. Each field passes 0.0 where
		// the ES200 alerts pass 1.0.
		alert1 = new PropAlertField(notify, 0x23F9, 128, 0.0);
		alert2 = new PropAlertField(notify, 0x23FA, 64, 0.0);
		alert3 = new PropAlertField(notify, 0x23FB, 32, 0.0);
		alert4 = new PropAlertField(notify, 0x23FC, 16, 0.0);

		// Alerts appear in creation order, alert1 to alert4.
		HorizontalPanel hPanel = new HorizontalPanel(0x1102, new Object[]
		{
			alert1, alert2, alert3, alert4,
		}, -1, -1);

		return hPanel;
	}
}
