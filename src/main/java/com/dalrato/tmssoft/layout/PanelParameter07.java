/*
 * Builds a two-tab parameter panel for one door device from the input fields of a TMSParameter07
 * and keeps the door's changed and to-send flags in step with edits. The constructor creates
 * tms07, stores the door and its name, registers the parent view as listener and then builds the
 * tabs. actionPerformed either copies the flags from the panel that sent an "isChanged" event, or
 * range-checks an edited field and recomputes them, then fires "Update Buttons". setAccess needs
 * jtp, so it only works after the tabs are built.
 */
package com.dalrato.tmssoft.layout;

import com.dalrato.tmssoft.inputfield.DoorsComboBox;
import com.dalrato.tmssoft.inputfield.PanelParameterInterface;
import com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents;
import com.dalrato.tmssoft.inputfield.interfaces.WeekPlanInterface;
import com.dalrato.tmssoft.panel.HorizontalPanel;
import com.dalrato.tmssoft.sql.Access;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tabs.ViewParameter;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class PanelParameter07 extends PanelParameter 
									implements 	ActionListener,
												WeekPlanInterface {
	
	
	/**
	 * Source of every input field placed in the two tabs and of the range check run after each
	 * edit.
	 */
	private TMSParameter07 tms07;
	/**
	 * Stays null until flowContentPane runs; setAccess enables its tabs 0 and 1 by index.
	 */
	private JTabbedPane jtp;
	
	public PanelParameter07(DoorDeviceAddress door, ViewParameter parent, DoorsComboBox Tname) {
		super();
		tms07 = new TMSParameter07(this);
		// tms07 is listed as this panel's only component.
		panelComponents = new Object[] {tms07};
		super.setTms(tms07);
		super.setDoor(door);
		super.setTName(Tname);
		
		// Registers the parent view as an action listener of this panel.
		addActionListener(parent);
		
		try {
			flowContentPane();
		} catch(SQLException ex) {
			// An SQLException is first passed to testDatabaseLost; both catch branches then report
			// the error with the flag true.
			FastSQL.testDatabaseLost(ex);
			error.setError(ex, true);
		} catch(Exception ex) {
			error.setError(ex, true);
		}
	}	
	// ***********************************************************************
	
	
	// HIER WIRD EIN KLICK ÜBER EIN EVENT MITGETEILT *************************
	public void actionPerformed(ActionEvent e) {
		// For "isChanged" the flags come from the event source, which is cast to
		// PanelParameterInterface, so any other source type would throw ClassCastException.
		if (e.getActionCommand().equals("isChanged")) {
			door.setIsChanged( ((PanelParameterInterface) e.getSource()).testChanged());
			door.setPcToSend(((PanelParameterInterface) e.getSource()).testSent());
			fireParameterEvent("Update Buttons");
		}
		else {
			Object obj = e.getSource();
			// Other commands count only when they come from an input component; all other sources
			// are ignored.
			if (obj instanceof InterfaceInputComponents) {
				int number = ((InterfaceInputComponents) obj).getParameterNumber();
	
				// The field is range-checked by its parameter number before the flags are
				// recomputed from the whole panel.
				tms07.getRangeViolation(number);

				door.setIsChanged( testChanged() );
				door.setPcToSend(testSent());

				fireParameterEvent("Update Buttons");
			}
		}

	}
	// ***********************************************************************
	
	public PanelWeekPlan getPanelWeekPlan() { return null; }

	// PANEL ZUSAMMENSETZEN ********************************************************************
	private void flowContentPane() throws SQLException, Exception {
		jtp = new JTabbedPane();
		jtp.setBackground(Defines.PANEL_BACKGROUND	);
		
		// WARTEN BIS ALLE KOMPONENTEN GEFUELLT SIND -----------------
		while (tms07 == null) {
			getSomeSleep(20);	
		}
		// -----------------------------------------------------------
		
		jtp.addTab(ReadIni.getText(4106), teModulsPanel( new Object[] {	tms07.n701, 
				tms07.n702, 
				tms07.n703, 
				tms07.n704, 
				tms07.n705,
				tms07.n706}));
		jtp.addTab(ReadIni.getText(4108), timePanel( new Object[] {tms07.n700, tms07.n707}));

		
		setVisible(true);
		
		// PANEL HINZUFUEGEN -----------------------------------------
		setLayout(new GridLayout(1,1));
        add(jtp);
        // -----------------------------------------------------------
	}
	// *****************************************************************************************
	
	private JPanel teModulsPanel(Object[] data) {
		JPanel panel = createGridBagLayoutTabPanel();
		// teModulsPanel and timePanel differ only in the first argument passed to HorizontalPanel.
		HorizontalPanel hpf = new HorizontalPanel(4107, data, 500, -1);
		addComponent(panel, hpf, 0, 0, 1, 1, 0.0, 0.0);	
		return panel;
	}
	
	private JPanel timePanel(Object[] data) {
		JPanel panel = createGridBagLayoutTabPanel();
		HorizontalPanel hpf = new HorizontalPanel(4111, data, 500, -1);
		addComponent(panel, hpf, 0, 0, 1, 1, 0.0, 0.0);	
		return panel;
	}
	
	// *****************************************************************************************

	// Schaltet die Tabs in Abhängigkeit ihres Access und der Firmware an und aus
    public void setAccess()
    {
    	boolean value = false;
    	
		String address = door.getAddress();
		Access acc = new Access(address);
		
    	// Each tab is enabled by its own key in the Access object built from the door address.
    	value = acc.getAccess("TE60_Moduls");
     	jtp.setEnabledAt(0, value);
    	
     	value = acc.getAccess("TE60_Times");
     	jtp.setEnabledAt(1, value);
			
		// jtp is first made visible and then gets whatever visibility setToFirsSelected returns
		// for it.
		jtp.setVisible(true);
		jtp.setVisible(setToFirsSelected(jtp));
		setVisible4Firmware(door);
    }

}
