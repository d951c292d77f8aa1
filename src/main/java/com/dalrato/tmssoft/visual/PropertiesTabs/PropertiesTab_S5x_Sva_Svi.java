/*
 * Builds the properties tab for a door leaf. It takes the inherited content pane and adds a row of
 * text, LED-on, LED-off and signal-logic panels, then a row of fifteen alert fields. The
 * constructor stores the leaf, builds the content, and only then calls setComponentsContainer and
 * addChangedListener, so the fields assigned here exist before those run.
 */
package com.dalrato.tmssoft.visual.PropertiesTabs;

import com.dalrato.tmssoft.inputfield.PropAlertField;
import com.dalrato.tmssoft.inputfield.PropSignalField;
import com.dalrato.tmssoft.panel.HorizontalPanel;
import com.dalrato.tmssoft.visual.DoorLeaf;
import com.dalrato.tmssoft.visual.PropSignalModel;
import com.dalrato.tmssoft.visual.PropertiesTab;

import java.awt.event.ActionListener;

import javax.swing.JPanel;

public class PropertiesTab_S5x_Sva_Svi
	extends PropertiesTab
	implements ActionListener
{

	private static final long serialVersionUID = 1L;

	/**
	 * Creating a new instance
	 * 
	 * @param p_doorLeaf
	 */
	public PropertiesTab_S5x_Sva_Svi(DoorLeaf p_doorLeaf)
	{
		doorLeaf = p_doorLeaf;

		createContentPane();
		setComponentsContainer();
		addChangedListener();
	}

	@Override
	protected JPanel createContentPane()
	{
		// The base pane comes first; status1Name, contentPane and gbl are used only after it.
		super.createContentPane();

		status1Name.setDefaultValue(535);

		// Row 2 holds four panels at columns 0 to 3, and the alert panel goes in row 3 over three
		// columns.
		HorizontalPanel hpanel = getTextProp();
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

		// The constructor ignores this return value; the built panels live in contentPane.
		return null;
	}

	private HorizontalPanel getSignalProp()
	{
		PropSignalModel model = PropSignalModel.getSvps5xModel();
		// Status 1 to 4 use the Svps5x model, status 1 with 0x10000100 and the rest with 0; status
		// 5 switches to the alert model with 1.
		status1Logic = new PropSignalField(model, 4348, "Status1Logic", 0x10000100);
		status2Logic = new PropSignalField(model, 4349, "Status2Logic", 0);
		status3Logic = new PropSignalField(model, 4350, "Status3Logic", 0);
		status4Logic = new PropSignalField(model, 4351, "Status4Logic", 0);
		model = PropSignalModel.getAlertModel();
		status5Logic = new PropSignalField(model, 5434, "Status5Logic", 1);

		HorizontalPanel hPanel = new HorizontalPanel(4352, new Object[]
			{
				status1Logic, status2Logic, status3Logic, status4Logic, status5Logic}, 250, -1);
		return hPanel;
	}

	private HorizontalPanel getAlertProp()
	{
		// Here most alerts take 0.1 as their double. alert6 and alert14 take 0.0, and alert7 takes
		// 4.7.
		alert1 = new PropAlertField(notify, 512, 8192, 0.1);
		alert2 = new PropAlertField(notify, 513, 16384, 0.1);
		alert4 = new PropAlertField(notify, 515, 1, 0.1);
		alert3 = new PropAlertField(notify, 4660, 4194304, 0.1);
		alert5 = new PropAlertField(notify, 516, 2, 0.1);
		alert6 = new PropAlertField(notify, 6267, 4096, 0.0);
		alert8 = new PropAlertField(notify, 519, 64, 0.1);
		alert9 = new PropAlertField(notify, 522, 128, 0.1);
		alert10 = new PropAlertField(notify, 6700, 8, 0.1);
		// 1048576 is bit 20; alert13 below uses 262144, bit 18, and alert15 uses 0x80000000, the
		// int -2147483648, bit 31.
		alert7 = new PropAlertField(notify, 6577, 1048576, 4.7);
		alert11 = new PropAlertField(notify, 4371, 65536, 0.1);
		alert12 = new PropAlertField(notify, 6705, 131072, 0.1);
		alert13 = new PropAlertField(notify, 6591, 262144, 0.1);
		alert14 = new PropAlertField(notify, 6813, 128, 0.0);
		alert15 = new PropAlertField(notify, 6820, 0x80000000, 0.1);

		// Display order follows this array: alert4 comes before alert3, and alert7 sits after
		// alert10.
		HorizontalPanel hPanel = new HorizontalPanel(4354, new Object[]
			{
				alert1, alert2, alert4, alert3, alert5, alert6, alert8, alert9, alert10, alert7, alert11, alert12, alert13, alert14, alert15}, -1, -1);
		return hPanel;
	}

}
