/*
 * Builds the tabbed parameter panel for one door. The constructor creates a TMSParameter2B that
 * holds the input fields and hands it, the door and the door combo box to the superclass.
 * flowContentPane then lays the fields out in three tabs (modules, times, alarm management) and
 * calls setAccess, which enables the first two tabs from the door's access rights. Input events
 * come into actionPerformed, which updates the door's changed and to-send flags and fires "Update
 * Buttons" to listeners such as the parent view. Layout errors are reported through error and do
 * not stop construction; an SQLException first goes through FastSQL.testDatabaseLost.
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

public class PanelParameter2B extends PanelParameter 
	implements ActionListener, WeekPlanInterface {

	/**
	 * Holds the fields n1..n20 and n700..n709 that the tabs display; flowContentPane and
	 * actionPerformed both read it.
	 */
	private TMSParameter2B tms;
	private JTabbedPane 	jtp;

	public PanelParameter2B(DoorDeviceAddress door, 
			ViewParameter parent, DoorsComboBox tName) {

		// The parent view is registered as a listener on this panel's action events, so it
		// receives the events this panel fires.
		addActionListener(parent);

		// Must exist before flowContentPane runs, because every tab reads its fields.
		tms 				= new TMSParameter2B(this);
		panelComponents 	= new Object[] {tms};

		// Door and tms are set before layout because setAccess, the last step of flowContentPane,
		// reads door.getAddress().
		super.setTms(tms);
		super.setDoor(door);
		super.setTName(tName);

		// A failure here is only reported, so the panel can end up with only some of its tabs.
		try {
			flowContentPane();
		} catch (SQLException ex) {
			FastSQL.testDatabaseLost(ex);
			error.setError(ex, true);
		} catch (Exception ex) {
			error.setError(ex, true);
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		// An "isChanged" event comes from a sub-panel that tracks its own state, so that panel's
		// testChanged and testSent results become the door's flags directly.
		if (e.getActionCommand().equals("isChanged"))  {

			door.setIsChanged( ((PanelParameterInterface)e.getSource()).testChanged());
			door.setPcToSend(((PanelParameterInterface)e.getSource()).testSent());
			fireParameterEvent("Update Buttons");

		} else {

			// Any other event counts only if its source is an input component with a parameter
			// number; that parameter gets a range check, and then the whole panel's changed and
			// sent state is recomputed.
			Object obj = e.getSource();
			if (obj instanceof InterfaceInputComponents) {

				int number = ((InterfaceInputComponents)obj).getParameterNumber();
				tms.getRangeViolation(number);

				door.setIsChanged( testChanged());
				door.setPcToSend(testSent());
				fireParameterEvent("Update Buttons");
			}

		}

	}

	/**
	 * There is no week plan on this panel, so callers get null.
	 */
	@Override
	public PanelWeekPlan getPanelWeekPlan() {
		return null;
	}

	private void flowContentPane() throws SQLException, Exception {

		jtp = new JTabbedPane();
		jtp.setBackground(Defines.PANEL_BACKGROUND);

		while (tms == null) getSomeSleep(20);

		// die uebergebene Reihenfolge entspricht den Darstellungen in den Panels
		jtp.addTab( ReadIni.getText(4106), teModulsPanel(
				new Object[] {tms.n701, tms.n702, tms.n703, tms.n704,
						tms.n705, tms.n706, tms.n708, tms.n709}));
		jtp.addTab( ReadIni.getText(4108), timePanel(
				new Object[] {tms.n700, tms.n707}));
		// The alarm tab is index 2; setAccess only gates indexes 0 and 1, so this tab's enabled
		// state is not changed there.
		jtp.addTab(ReadIni.getText(5980),jpAlarmManagment());

		// Register aktivieren
		setVisible(true);

		// A 1x1 grid makes the tabbed pane fill the whole panel.
		this.setLayout(new GridLayout(1, 1));
		this.add(jtp);

		// Runs last because setEnabledAt(0) and setEnabledAt(1) need both tabs to exist already.
		setAccess();

	}
	
	// die uebergebene Reihenfolge entspricht den Darstellungen in den Panels s.o.
	private JPanel teModulsPanel(Object[] objects) {

		JPanel p 			= createGridBagLayoutTabPanel();	
		HorizontalPanel horPanel 	= new HorizontalPanel(4107, objects, 500, -1);
		addComponent(p, horPanel, 0, 0, 1, 1, 0.0, 0.0);

		return p;
	}

	private JPanel timePanel(Object[] objects) {

		JPanel p 			= createGridBagLayoutTabPanel();	
		HorizontalPanel horPanel 	= new HorizontalPanel(4111, objects, 500, -1);
		addComponent(p, horPanel, 0, 0, 1, 1, 0.0, 0.0);

		return p;
	}

	/**
	 * Puts n1..n20 in five groups of four, at addComponent positions (0,0), (0,1), (0,2), (1,1)
	 * and (1,2); position (1,0) stays empty.
	 */
	private JPanel jpAlarmManagment() {
		JPanel p = createGridBagLayoutTabPanel();
		p.setName(ReadIni.getText(5980));
		Object elements[] = { tms.n1,tms.n2,tms.n3,tms.n4};
		HorizontalPanel hp = new HorizontalPanel(5981, elements, 450, -1);
		addComponent(p, hp, 0, 0, 1, 1, 0.0, 0.0);

		elements = new Object[] {tms.n5,tms.n6,tms.n7,tms.n8};
		hp = new HorizontalPanel(5982, elements, 450, -1);
		addComponent(p, hp, 0, 1, 1, 1, 0.0, 0.0);

		elements = new Object[] {tms.n9,tms.n10,tms.n11,tms.n12};
		hp = new HorizontalPanel(5983, elements, 450, -1);
		addComponent(p, hp, 0, 2, 1, 1, 0.0, 0.0);


		elements = new Object[] {tms.n13,tms.n14,tms.n15,tms.n16};
		hp = new HorizontalPanel(5984, elements, 450, -1);
		addComponent(p, hp, 1, 1, 1, 1, 0.0, 0.0);


		elements = new Object[] {tms.n17,tms.n18,tms.n19,tms.n20};
		hp = new HorizontalPanel(5985, elements, 450, -1);
		addComponent(p, hp, 1, 2, 1, 1, 0.0, 0.0);

		return p;

	}
	
	@Override
	public void setAccess() {

		boolean value = false;
		String address = door.getAddress();
		Access access = new Access(address);

		String lType = "TE60_Moduls";
		value = access.getAccess(lType);
		// Tab 0 uses the access key "TE60_Moduls" and tab 1 uses "TE60_Times", both checked
		// against the door's address.
		jtp.setEnabledAt(0, value);

		lType = "TE60_Times";
		value = access.getAccess(lType);	
		jtp.setEnabledAt(1, value);

		// The pane is made visible first; its final visibility then comes from what
		// setToFirsSelected returns for jtp.
		jtp.setVisible(true);			// update Parameter Tabbed Pane
		jtp.setVisible(setToFirsSelected(jtp));
		// Anzeige der Objekte auf evtl. alte Firmware abstimmen
		setVisible4Firmware(door);
	}
	
}
