/*
 * Builds the tabbed parameter panel for one door device from a TMSParameter0C and several
 * sub-panels for time setting, holidays, ID cards, alert volume, week plans, IO vacations and
 * timer-switch settings. The constructor creates the shared day-plan and week-plan data and every
 * sub-panel, listens to each one, and then calls flowContentPane, which builds six top-level tabs
 * with nested tab panes a single time and ends with setAccess. actionPerformed routes events by
 * command: change events recompute the door's flags, "sent" refreshes the factory-settings label,
 * and the K412 switch turns on or off one timer-switch tab and the K412 state of three sub-panels.
 * setAccess addresses tabs through index fields that must match the order in which the tabs are
 * added.
 */
package com.dalrato.tmssoft.layout;

import com.dalrato.tmssoft.inputfield.DoorsComboBox;
import com.dalrato.tmssoft.inputfield.InputCheckBox;
import com.dalrato.tmssoft.inputfield.InputNumberField;
import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents;
import com.dalrato.tmssoft.inputfield.interfaces.WeekPlanInterface;
import com.dalrato.tmssoft.layout.data.IODayPlans;
import com.dalrato.tmssoft.layout.data.IOWeekPlans;
import com.dalrato.tmssoft.panel.HorizontalPanel;
import com.dalrato.tmssoft.panel.JLabelBlack;
import com.dalrato.tmssoft.panel.RadioBGroupPanel;
import com.dalrato.tmssoft.panel.TmsTitledBorder;
import com.dalrato.tmssoft.sql.Access;
import com.dalrato.tmssoft.tabs.ViewParameter;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.ToolTipManager;

public class PanelParameter0C extends PanelParameter 
									implements 	ActionListener,
												WeekPlanInterface {
	// CLASS DATA MEMBERS ****************************************************************************
	private boolean flowContentPanePainted = false;
	/**
	 * Supplies the input fields, the three service buttons and the range check.
	 */
	private TMSParameter0C tms;
	private PanelZeitSetzen pzs;
	private PanelFeiertage_II pft;
	private PanelProgAusweis paw;
	private PanelAlertVolume pav;
	private JTabbedPane jtp;
	/**
	 * Kept so that setAccess can enable their sub-tabs; updateComponents also switches tab 3 of
	 * jtpTimerSwitch.
	 */
	private JTabbedPane jtpTimerSwitch, jtpService, jtpSpecialFunctions;
	private	JTabbedPane tabbedPaneIOMod;
	/**
	 * Also returned by getPanelWeekPlan.
	 */
	private PanelWeekPlan pwp;
	private PanelIOVacation piov;
	private PanelEinstellungen pein;
	/**
	 * Assigned from tms only while the service tab is built, and null before that; setAccess hides
	 * them according to access.
	 */
	private TmsButton buttonLernfahrt, buttonWerkseinstellung, buttonReset;
	/**
	 * Shows the factory setting last sent; it is created in getWerksParamPanel and refreshed by
	 * updateWerkParam.
	 */
	private JLabelBlack werksParamlabel;
	// ***********************************************************************************************
	
	// KONTRUKTOR ************************************************************************************
	public PanelParameter0C(DoorDeviceAddress door, ViewParameter parent, DoorsComboBox tName) {
		super();
		super.setDoor(door);
		super.setTName(tName);
		
		addActionListener(parent);
		
		// The week plans are built on top of the day plans, so the day plans come first; all three
		// plan fields exist before pwp and piov receive this panel.
		ioDayPlans 	= new IODayPlans();
		ioWeekPlans = new IOWeekPlans(ioDayPlans);
		newWeekPlans = new HashMap<>();
		pwp	= new PanelWeekPlan(this);
		piov= new PanelIOVacation(this);
				
		tms = new TMSParameter0C(this);
		super.setTms(tms);
		pzs = new PanelZeitSetzen(door);
		pft = new PanelFeiertage_II(this);
		paw	= new PanelProgAusweis(door);
		pav = new PanelAlertVolume(door, 4.0);
		pein= new PanelEinstellungen(this);
		
		// Eight objects are listed as this panel's components.
		panelComponents = new Object[] {pzs, tms, pft, paw, pwp, pav, piov, pein};
		
		// Every sub-panel reports to this panel, so its events arrive in actionPerformed.
		pft.addActionListener(this);			// Feiertage
		paw.addActionListener(this);			// Ausweise/Schlüssel
		pzs.addActionListener(this);			// Zeit setzen
		pwp.addActionListener(this);			// Wochenplan
		pav.addActionListener(this);			// Alarmlautstärke
		piov.addActionListener(this);			// IO Ferien/Sonderbereiche
		pein.addActionListener(this);			// Einstellungen Schaltuhr
		
		// This panel is also its own listener, next to the parent view registered above.
		addActionListener(this);				// Eigener Listener

		// Runs after all sub-panels exist, because the tabs embed them.
		flowContentPane();
		
		// TOOLTIP-ZEIT EINSTELLEN -----------------------------------
        ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
		// -----------------------------------------------------------
	}	
	// ***********************************************************************

	// HIER WIRD EIN KLICK ÜBER EIN EVENT MITGETEILT *************************
	public void actionPerformed(ActionEvent e) {
		// Unlike a source-driven update, "isChanged" recomputes both flags from this whole panel.
		if(e.getActionCommand().equals("isChanged")) {
			door.setIsChanged( testChanged());
			door.setPcToSend(testSent());
			fireParameterEvent("Update Buttons");			
		}
		else if (e.getActionCommand().equals("ToDefault")) {
			// "ToDefault" only marks the door as changed and leaves the to-send flag as it is.
			door.setIsChanged(true);
			fireParameterEvent("Update Buttons");
		}
		else if(e.getActionCommand().equals("sent")) {
			updateWerkParam();
		}
		else if (e.getActionCommand().equals("UpdateTimerswich")) {
			// The K412 state here is read from the settings panel, not from a checkbox.
			updateComponents( pein.isK412Selected() );
		}
		else {
			Object obj = e.getSource();
			
			// Number fields only refresh the flags; because this branch comes first, a number
			// field never reaches the range check below.
			if (obj instanceof InputNumberField) {
				door.setIsChanged( testChanged() );
				door.setPcToSend(testSent());
				fireParameterEvent("Update Buttons");
			}
			
			else if (obj instanceof InterfaceInputComponents) {
				int number = ((InterfaceInputComponents) obj).getParameterNumber();

				// Only the checkbox with parameter number 412 toggles the timer-switch components,
				// and it does so before the range check.
				if(obj instanceof InputCheckBox) {
					if(number == 412) {		// K412
						updateComponents( ((InputCheckBox) obj).isSelected() );	
					}				
				}
				
				tms.getRangeViolation(number);
	
				door.setIsChanged( testChanged() );
				door.setPcToSend(testSent());
	
				fireParameterEvent("Update Buttons");
			}
		}
	}
	// ***********************************************************************
	
	private void updateComponents(boolean K412Select) {
		// Tab 3 of jtpTimerSwitch is the IO vacations panel (piov), so it is usable only while
		// K412 is selected; pein's L412 component is disabled in both branches.
		if(K412Select) {			
			jtpTimerSwitch.setEnabledAt(3, true);
			door.setK412(true);
			pein.getL412().setEnabled(false);
		}
		else {
			jtpTimerSwitch.setEnabledAt(3, false);
			door.setK412(false);
			pein.getL412().setEnabled(false);
		}
		
		// Each of the three panels gets the new flag before running its own range test again.
		pwp.setIsK412Selected(K412Select);
		piov.setIsK412Selected(K412Select);
		pft.setIsK412Selected(K412Select);
		pft.testRangeViolation();
		pwp.testRangeViolation();
		piov.testRangeViolation();
	}
	
	// Werkseinstellungen
	public boolean updateWerkParam() {
		boolean ret = true;
		// Takes the combo-box item at the index returned by getSentValue and inserts its text into
		// the format string of text 4917; for example, a sent value of 2 shows the third item. The
		// method always returns true.
		String s = tms.n25.getItemAt(tms.n25.getSentValue()).toString();
		werksParamlabel.setText(String.format(ReadIni.getText(4917), s));
		return ret;
	}
	
	public PanelWeekPlan getPanelWeekPlan() { return pwp; }
	
	// PANEL ZUSAMMENSETZEN ********************************************************************
	// Konfiguration der Tabkarte ************************************************
	private JComponent tpKonfiguration() {
        
        JPanel tabPanel = createGridBagLayoutTabPanel();
               
        HorizontalPanel hpf = new HorizontalPanel(5029, new Object[] {	tms.n1, 
        																tms.n45, 
        																tms.n3, 
        																tms.n9, 
        																tms.n4,
        																tms.n10,
        																tms.n701,
        																tms.n43,
        																tms.n30,
        																tms.n168}, 410, -1);
		addComponent(tabPanel, hpf, 0, 0, 1, 2, 0.0, 0.0);
		
		hpf = new HorizontalPanel(5030, new Object[] {tms.n6, tms.n17, tms.n49, tms.n7}, 460, -1); 
		addComponent(tabPanel, hpf, 1, 0, 1, 1, 0.0, 0.0);
		
		hpf = new HorizontalPanel(5086, new Object[] {tms.n171, tms.n172, tms.n16, tms.n14, tms.n68, tms.n901}, 460, -1);
		addComponent(tabPanel, hpf, 1, 1, 1, 1, 0.0, 0.0);
		
		hpf = new HorizontalPanel(4652, new Object[] {tms.n67, tms.n11, tms.n18}, 460, -1);
		addComponent(tabPanel, hpf, 0, 3, 2, 1, 0.0, 0.0);

		return tabPanel;
	}
	
	public JPanel pDoorControlling() {
		JPanel panel = createGridBagLayoutPanel();					
		panel.setBorder(new TmsTitledBorder(ReadIni.getText(382)));
		return panel;
	}
	// *****************************************************************************************
	
	// Fahrparameter der Tabkarte ************************************************
	private JComponent tpFahrparameter() {
		JPanel tabPanel = createGridBagLayoutTabPanel();       
        
		// The groups of this tab are filled from n53, n57, n58, n62, n63, n64, n86, n34 to n36 and
		// ten further drive fields.
		HorizontalPanel hpf = new HorizontalPanel(4747, new Object[] {	tms.n53, 
																		tms.n57}, 460, -1);
		addComponent(tabPanel, hpf, 0, 0, 1, 1, 0.0, 0.0);

		hpf = new HorizontalPanel(4745, new Object[] {tms.n58, tms.n62}, 460, -1);
		addComponent(tabPanel, hpf, 1, 0, 1, 1, 0.0, 0.0);
		
		hpf = new HorizontalPanel(4786, new Object[] {	tms.n63, 
        												tms.n64, 
        												tms.n86});
		addComponent(tabPanel, hpf, 0, 1, 1, 1, 0.0, 0.0);		

		hpf = new HorizontalPanel(5089, new Object[] {	tms.n34,
 														tms.n35,
        												tms.n36});
		addComponent(tabPanel, hpf, 0, 2, 1, 1, 0.0, 0.0);		
				
        
        hpf = new HorizontalPanel(4787, new Object[] {	tms.n52,
        												tms.n65,
        												tms.n71,
        												tms.n44,
        												tms.n39,
        												tms.n87,
        												tms.n88,
        												tms.n169,
        												tms.n170,
        												tms.n174});
        addComponent(tabPanel, hpf, 1, 1, 1, 2, 0.0, 0.0);
	
		return tabPanel;
	}
	// *****************************************************************************************
	
	// Sonderfunktionen der Tabkarte ************************************************
	private JComponent tpSonderfunktionen() {
		JTabbedPane panel = new JTabbedPane(JTabbedPane.BOTTOM);
		// Stored for setAccess, which treats its only tab, index 0, as Schaltbefehle.
		jtpSpecialFunctions = panel;
		jtpSpecialFunctions.setBackground(Defines.PANEL_BACKGROUND);

		panel.addTab(ReadIni.getText(404), tpSpecialSwitch());
		
		return panel;
	}
	
	private JPanel tpIOModul4(Object[] data) {  
	    Object[] buff = new Object[4];
	    
		JPanel panel = createGridBagLayoutPanel();
		// Copies the first four entries, so data needs at least four elements or an
		// ArrayIndexOutOfBoundsException is thrown; any further entries are ignored.
		System.arraycopy(data, 0, buff, 0, 4);
		HorizontalPanel pvertical = new HorizontalPanel(284, 
									buff, 
									470, -1);
		addComponent(panel, pvertical, 0, 0, 1, 1, 0.0, 0.0);

		return panel;
	}
	
	public JPanel Sonderbetrib_1() {
		JPanel panel = createGridBagLayoutPanel();					
		panel.setBorder(new TmsTitledBorder(ReadIni.getText(4144)));

		return panel;
	}
	
	public JPanel Sondierung() {
		JPanel panel = createGridBagLayoutPanel();					
		panel.setBorder(new TmsTitledBorder(4872));

		return panel;
	}
		
	private JPanel tpSpecialSwitch() {
	    JPanel panel = createGridBagLayoutPanel();
		// Element 1 of n79 goes into this group and element 0 into the last one, so n79 needs two
		// elements, n77 five and n78 eight.
		HorizontalPanel hp = new HorizontalPanel(405, new Object[] {	tms.n79.elements[1],
								 	  	  									tms.t221,
								 	  	  									tms.n82,
								 	  	  									tms.n83},460, -1);
		addComponent(panel, hp, 0, 0, 1, 1, 0.0, 0.0);

		// A radio-button group for k221 is placed next to the switch fields.
		RadioBGroupPanel rbgp = new RadioBGroupPanel(1984, tms.k221, 150);
		addComponent(panel, rbgp, 1, 0, 1, 1, 0.0, 0.0);

		hp = new HorizontalPanel(4985, new Object[] {	tms.n77.elements[0],
  	  													tms.n77.elements[1],
  	  													tms.n77.elements[2],
  	  													tms.n77.elements[3],
  	  													tms.n77.elements[4]}, 300, -1);
		addComponent(panel, hp, 0, 1, 1, 1, 0.0, 0.0);

		hp = new HorizontalPanel(5230, new Object[] {	tms.n78.elements[0], 
        												tms.n78.elements[1],
        												tms.n78.elements[2],
        												tms.n78.elements[3],
        												tms.n78.elements[4],
        												tms.n78.elements[5],
        												tms.n78.elements[6],
        												tms.n78.elements[7],
        												tms.n79.elements[0]}, 300, -1);
  		addComponent(panel, hp, 1, 1, 1, 2, 0.0, 0.0);
					
		return panel;
	}
	// *****************************************************************************************
	
	// Service der Tabkarte ************************************************
	private JPanel getLernfahrtPanel() {
		JPanel panel = createGridBagLayoutPanel();
		panel.setBorder(new TmsTitledBorder(4873));
		
        // The button object is shared with tms; its listener gets the door and this panel.
        buttonLernfahrt = tms.lernfahrtButton;
        buttonLernfahrt.setToolTipText(ReadIni.getText(4906));
        buttonLernfahrt.setPreferredSize(new Dimension(28, 28));
        buttonLernfahrt.setMaximumSize(new Dimension(28, 28));
        buttonLernfahrt.addActionListener(new LehrnfahrtActionListener(door, this));
        
        JLabelBlack l = new JLabelBlack(ReadIni.getText(4906));
        l.setPreferredSize(new Dimension(200, 22));
        
        addComponent(panel, l, 0, 0, 1, 1, 1.0, 0.0);
        addComponent(panel, buttonLernfahrt, 1, 0, 1, 1, 0.0, 0.0);
        
        return panel;
	}
	
	private JPanel getResetPanel() {
		JPanel panel = createGridBagLayoutPanel();
		panel.setBorder(new TmsTitledBorder(4939));
		
        // The reset listener gets only the door.
        buttonReset = tms.softresetButton;
        buttonReset.setToolTipText(ReadIni.getText(4938));
        buttonReset.setPreferredSize(new Dimension(28, 28));
        buttonReset.setMaximumSize(new Dimension(28, 28));
        buttonReset.addActionListener(new ResetActionListener(door));
        
        JLabelBlack l = new JLabelBlack(ReadIni.getText(4940));
        l.setPreferredSize(new Dimension(200, 22));
        
        addComponent(panel, l, 0, 0, 1, 1, 1.0, 0.0);
        addComponent(panel, buttonReset, 1, 0, 1, 1, 0.0, 0.0);
        
        return panel;
	}
	
	private JPanel getWerksParamPanel() {
		JPanel panel = createGridBagLayoutPanel();
		panel.setBorder(new TmsTitledBorder(4916));
		
		// The werks button's listener gets this panel, next to the door.
		buttonWerkseinstellung = tms.werksButton;
        buttonWerkseinstellung.setToolTipText(ReadIni.getText(4917));
        buttonWerkseinstellung.setPreferredSize(new Dimension(28, 28));
        buttonWerkseinstellung.setMaximumSize(new Dimension(28, 28));
        buttonWerkseinstellung.setMinimumSize(new Dimension(28, 28));
        buttonWerkseinstellung.addActionListener(new WerksParamActionListener(door, this));
        
        gbc.fill = GridBagConstraints.NONE;
        
        JLabelBlack l = new JLabelBlack(ReadIni.getText(5032));
        addComponent(panel, l, 0, 0, 1, 1, 1.0, 0.0);
        addComponent(panel, tms.n25, 1, 0, 2, 1, 0.0, 0.0);
        
        // The initial label text comes from the same sent-index item that updateWerkParam uses
        // later.
        String s = (String) tms.n25.getItemAt(tms.n25.getSentValue());
        werksParamlabel = new JLabelBlack(String.format(ReadIni.getText(4917), s));
        werksParamlabel.setPreferredSize(new Dimension(200, 22));
        werksParamlabel.setMinimumSize(new Dimension(200, 22));
        addComponent(panel, werksParamlabel, 0, 1, 3, 1, 1.0, 0.0);
        addComponent(panel, buttonWerkseinstellung, 3, 1, 1, 1, 0.0, 0.0);
        
        return panel;
	}
	
	public JTabbedPane tpIOModul() {
		tabbedPaneIOMod = createJTabbedPanel();
		// One IO-module tab with a gray LED icon shows fields n902 to n905.
		tabbedPaneIOMod.addTab(ReadIni.getText(261), Defines.GRAY_LED, 
				   tpIOModul4(new Object[] {	tms.n902, 
        				                        tms.n903,
        				                        tms.n904,
        				                        tms.n905}));
		return tabbedPaneIOMod;
	}
	
	private JTabbedPane tpZK() {
		JTabbedPane po = new JTabbedPane(JTabbedPane.BOTTOM);
		po.setBackground(Defines.PANEL_BACKGROUND);
		// The order here, service first and ID cards second, matches the Wartung and Ausweise
		// indices 0 and 1 used by setAccess.
		po.addTab(ReadIni.getText(1350), tpService());
		po.addTab(ReadIni.getText(349), paw);
		return po;
	}
	
	private JTabbedPane tpSchaltuhr() {
		JTabbedPane po = new JTabbedPane(JTabbedPane.BOTTOM);
		po.setBackground(Defines.PANEL_BACKGROUND);
		// The tab order here gives indices 0 to 4, which must match Einstellungen to Funktionen
		// and the index 3 used in updateComponents.
		po.addTab(ReadIni.getText(1668), pein);
		po.addTab(ReadIni.getText(346), pwp);							// Wochenpläne
		po.addTab(ReadIni.getText(347), pft);							// Feiertage
		po.addTab(ReadIni.getText(1779), piov);						// Ferien + Sonderbereiche über IO
		po.addTab(ReadIni.getText(106), tpSUFunc());

		return po;
	}
	
	private JPanel tpSUFunc() {
		JPanel panel = createGridBagLayoutPanel();
		
		HorizontalPanel hp = new HorizontalPanel(337, new Object[] {	tms.n80,
 			  													
																tms.n81}, 600, -1);
		addComponent(panel, hp, 0, 2, 1, 1, 0.0, 0.0);

		return panel;
	}
	
	private JComponent tpService() {
        JPanel tabPanel = createGridBagLayoutPanel();                
        HorizontalPanel hpf = new HorizontalPanel(1351, new Object[] {	tms.n173, 
        																tms.n85, 
        																tms.WartungsalarmInfo1,
        																tms.n167,
        																tms.n166,
        																tms.WartungsalarmInfo2,
        																tms.WartungsalarmInfo3}, 480, 380);
		
		// Building the three button panels here assigns buttonLernfahrt, buttonWerkseinstellung
		// and buttonReset, which setAccess then uses.
		addComponent(tabPanel, hpf, 0, 0, 1, 4, 0.0, 0.0);
		addComponent(tabPanel, getLernfahrtPanel(), 1, 0, 1, 1, 0.0, 0.0);
        addComponent(tabPanel, getWerksParamPanel(), 1, 1, 1, 1, 0.0, 0.0);
        addComponent(tabPanel, getResetPanel(), 1, 2, 1, 1, 0.0, 0.0);
		
		return tabPanel;
	}
	// *****************************************************************************************
	
	
	// PANEL ZUSAMMENSETZEN ********************************************************************
	public void flowContentPane() {
		try {	
			// verhindern, das flowContentPane mehrfach aufgerufen wird
			if(!flowContentPanePainted) {
				// The flag is set before building starts, so a build that throws is reported and
				// never retried.
				flowContentPanePainted = true;
				
				jtp = new JTabbedPane();
				jtp.setBackground(Defines.PANEL_BACKGROUND);
				
				// WARTEN BIS ALLE KOMPONENTEN GEFUELLT SIND -----------------
				while (tms == null) {
					getSomeSleep(20);	
				}
				// -----------------------------------------------------------
				
								
				jtp.addTab(ReadIni.getText(4666), tpKonfiguration());
				jtp.addTab(ReadIni.getText(4667), tpFahrparameter());
				jtp.addTab(ReadIni.getText(76), tpSonderfunktionen());
				jtp.addTab(ReadIni.getText(112), tpIOModul());		
				// The sub-panes are stored before setAccess, which reads them.
				jtpTimerSwitch = tpSchaltuhr();
				jtp.addTab(ReadIni.getText(327), jtpTimerSwitch);	
				jtpService = tpZK();
				jtp.addTab(ReadIni.getText(348), jtpService);
				
				setLayout(new GridLayout(1,1));
				add(jtp);
				
				
				// Die Tabs mit entsprechendem Access sperren
				setAccess();
			}
		}
		catch(Exception e) {
			error.setError(e, true);
		}
	}
	// *****************************************************************************************
	

	// Tabnummern fuer setAccess
	private int	Konfiguration		= 0,
				Fahrparameter		= 1,
				Sonderfunktionen	= 2,
				Erweiterungsmodule	= 3,
				Schaltuhr			= 4,
				Service				= 5;
	private int	Schaltbefehle		= 0;
	private int	Einstellungen		= 0,
				Wochenplan			= 1,
				Feiertage_Sondertage= 2,
				Ferien_Sonderbereiche=3,
				Funktionen			= 4;
	private int	Wartung				= 0,
				Ausweise			= 1;
	
//	 Schaltet die Tabs in Abhängigkeit ihres Access und der Firmware an und aus
    public void setAccess()
    {
    	// The variables value and allSubTabs are reused for each pane in turn.
    	boolean value = false, allSubTabs = false, subTab = false;
    	
		String address = door.getAddress();
		Access acc = new Access(address);
		
    	// Each top-level tab first gets access from its own key; the three panes with sub-tabs are
    	// evaluated again below.
    	setTabAccess(acc, jtp, Konfiguration,	  		"Unlock_");
    	setTabAccess(acc, jtp, Fahrparameter, 	  		"KeySwitch");
    	setTabAccess(acc, jtp, Sonderfunktionen,  		"SpecialFunctions");    	
    	setTabAccess(acc, jtp, Erweiterungsmodule,		"InOutModul");
    	setTabAccess(acc, jtp, Schaltuhr,		  		"TimerSwitch");     	        	
    	setTabAccess(acc, jtp, Service,			  		"Service");    	        	
    	
    	// Sonderfunktionen
    	value = acc.getAccess("SpecialFunctions");
   		allSubTabs = false;
    	if(value) {
    		disableAllSubTabs(jtpSpecialFunctions);
    		setTabAccess(acc, jtpSpecialFunctions, Schaltbefehle, "SwitchCmdSF");     		    		    		
    	}
    	allSubTabs = setToFirsSelected(jtpSpecialFunctions);
    	jtp.setEnabledAt(Sonderfunktionen, value & allSubTabs); 
    	
    	// Tabs der Schaltuhr
    	value = acc.getAccess("TimerSwitch");
		if(value) {
    		disableAllSubTabs(jtpTimerSwitch);
    		setTabAccess(acc, jtpTimerSwitch, Einstellungen,         	    	  "SettingTS");
    		setTabAccess(acc, jtpTimerSwitch, Wochenplan,   					  "TimeZonesTS");
    		setTabAccess(acc, jtpTimerSwitch, Feiertage_Sondertage,   	          "HolidaysTS");
    		setTabAccess(acc, jtpTimerSwitch, Ferien_Sonderbereiche,			  "VacationsTS");
    		setTabAccess(acc, jtpTimerSwitch, Funktionen,   					  "FunctionTS"); 	    		    		    		
    	}
    	allSubTabs = setToFirsSelected(jtpTimerSwitch);
    	jtp.setEnabledAt(Schaltuhr, value & allSubTabs);

    	// Tabs des Service
    	value = acc.getAccess("Service");
		if(value) {
    		disableAllSubTabs(jtpService);
    		setTabAccess(acc, jtpService,		Ausweise,   					  "IDCardsS");    		    		    		
    		setTabAccess(acc, jtpService,		Wartung,   						  "MaintenanceS");
    		
    		// In Tab "Wartung" Komponenten
    		subTab = acc.getAccess("TestfDrive");
    		buttonLernfahrt.setHidden(!subTab);    		
    		subTab = acc.getAccess("Defaults");
    		buttonWerkseinstellung.setHidden(!subTab);
    		subTab = acc.getAccess("Softreset");
    		buttonReset.setHidden(!subTab);
    	}
    	allSubTabs = setToFirsSelected(jtpService);
    	jtp.setEnabledAt(Service, value & allSubTabs); 	
    	
    	// The whole pane's visibility follows setToFirsSelected, and the firmware-based visibility
    	// is applied last.
    	jtp.setVisible(setToFirsSelected(jtp));    	
    	setVisible4Firmware(door);
    }
    
}
