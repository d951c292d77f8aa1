/*
 * Builds a properties tab for a door leaf by adding five panels to the inherited layout: text, LED
 * on, LED off, signal logic and alerts. The constructor stores the leaf and then calls
 * createContentPane, which fills the base pane and appends the panels. The inherited container and
 * change-listener setup runs after that, over the signal and alert fields built here.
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

public class PropertiesTab_S5x_Svp extends PropertiesTab implements ActionListener { 

	private static final long serialVersionUID = 1l;
	
	public PropertiesTab_S5x_Svp(DoorLeaf p_doorLeaf) {		
				
		super();
		
		// The leaf is stored first, and setComponentsContainer and addChangedListener come after
		// createContentPane, so the status and alert fields they work on already exist.
		doorLeaf = p_doorLeaf;
		createContentPane();
		setComponentsContainer();
		addChangedListener();
		
	}

	protected JPanel createContentPane() {		
		
		super.createContentPane();
		
		// This overrides the default of the inherited status1Name field, and it runs after
		// super.createContentPane() so that the base pane has already created the field.
		status1Name.setDefaultValue(535);
		
		// Text
		HorizontalPanel hpanel = getTextProp();	
		// The next four panels share 2 as the second makegbc argument and take 0 to 3 as the
		// first. The alert panel uses 0 and 3 with a third argument of 3.
		gbc = makegbc(0, 2, 1, 1, 0, 0);
		gbl.setConstraints(hpanel, gbc);
		contentPane.add(hpanel);

		// LED On	
		hpanel = getLedOnProp();		
		gbc = makegbc(1, 2, 1, 1, 0, 0);
		gbl.setConstraints(hpanel, gbc);
		contentPane.add(hpanel);
		
		// LED Off
		hpanel = getLedOffProp();		
		gbc = makegbc(2, 2, 1, 1, 0, 0);
		gbl.setConstraints(hpanel, gbc);
		contentPane.add(hpanel);

		// Signal
		hpanel = getSignalProp();		
		gbc = makegbc(3, 2, 1, 1, 0, 0);
		gbl.setConstraints(hpanel, gbc);
		contentPane.add(hpanel);
		
		// Alert
		hpanel = getAlertProp();		
		gbc = makegbc(0, 3, 3, 1, 0, 0);
		gbl.setConstraints(hpanel, gbc);
		contentPane.add(hpanel);			
		
		return null;
	}
	
	private HorizontalPanel getSignalProp() {
		
		// Status1 to Status4 share this model. The variable is then reassigned, so status5Logic
		// must be built after that line to get the alert model.
		PropSignalModel model = PropSignalModel.getSvps5xModel();
		status1Logic = new PropSignalField(model, 4348, "Status1Logic", 268435712);
		status2Logic = new PropSignalField(model, 4349, "Status2Logic", 0);
		status3Logic = new PropSignalField(model, 4350, "Status3Logic", 0);
		status4Logic = new PropSignalField(model, 4351, "Status4Logic", 0);
		
		model = PropSignalModel.getAlertModel();
		status5Logic = new PropSignalField(model, 5434, "Status5Logic", 1);
				
		// The fields appear in the panel in the order of this array.
		HorizontalPanel hPanel = new HorizontalPanel(
				4352,
				new Object[] {status1Logic, status2Logic, status3Logic, status4Logic, status5Logic},
				250, -1);
	
		return hPanel;
	}
	
	private HorizontalPanel getAlertProp() {
		alert1 = new PropAlertField(notify, 512, 8192, 0.1);
		alert2 = new PropAlertField(notify, 513, 16384, 0.1);
		alert4 = new PropAlertField(notify, 515, 1, 0.1);			
		alert3 = new PropAlertField(notify, 4660, 4194304, 0.1);
		alert5 = new PropAlertField(notify, 516, 2, 0.1);
		alert6 = new PropAlertField(notify, 6267, 4096, 0.0);	
		alert8 = new PropAlertField(notify, 519, 64, 0.1);	
		alert9 = new PropAlertField(notify, 522, 128, 0.1);	
		alert10 = new PropAlertField(notify, 253, 8, 0.1);	
		alert11 = new PropAlertField(notify, 4371, 65536, 0.1);	
		alert12 = new PropAlertField(notify, 5428, 131072, 0.1);	
		alert13 = new PropAlertField(notify, 6813, 128, 0.0);	
		// 0x80000000 is the int with only its top bit set, which reads as Integer.MIN_VALUE when
		// taken as signed.
		alert14 = new PropAlertField(notify, 6820, 0x80000000, 0.1);	

		// The panel follows the array order and not the field numbering, so alert4 comes before
		// alert3.
		HorizontalPanel hPanel = new HorizontalPanel(4354, 
				new Object[] {alert1, alert2, alert4, alert3,  alert5, alert6, alert8, alert9, alert10, alert11, alert12, alert13, alert14}, -1, -1);

		
		return hPanel;
	}	
}
