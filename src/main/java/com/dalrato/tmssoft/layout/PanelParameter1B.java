/*
 * Builds a tabbed parameter editor for one door from the input fields held by a TMSParameter1B and
 * several sub-panels, and keeps the door's changed and to-send flags up to date. The constructor
 * creates the shared day and week plan data and the sub-panels, registers this panel as their
 * listener, then calls flowContentPane, which builds seven top-level tabs once and ends with
 * setAccess. actionPerformed reacts to field and sub-panel events by recomputing the door's flags
 * and firing "Update Buttons"; the parameter-412 checkbox and the settings panel also switch the
 * fourth timer-switch tab and pass the state on to the plan panels. setAccess enables, hides or
 * rebuilds tabs and buttons from the Access rights for the door's address, using fixed tab index
 * fields that must match the order in which tabs are added.
 */
package com.dalrato.tmssoft.layout;

import com.dalrato.tmssoft.inputfield.DoorsComboBox;
import com.dalrato.tmssoft.inputfield.InputCheckBox;
import com.dalrato.tmssoft.inputfield.InputNumberField;
import com.dalrato.tmssoft.inputfield.ParameterInterface;
import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents;
import com.dalrato.tmssoft.inputfield.interfaces.WeekPlanInterface;
import com.dalrato.tmssoft.layout.data.IODayPlans;
import com.dalrato.tmssoft.layout.data.IOWeekPlans;
import com.dalrato.tmssoft.panel.CreatePanellLogic;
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
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;

/**
 * Acts both as the container of all parameter tabs and as the ActionListener of its own
 * sub-panels, and exposes the week plan panel through WeekPlanInterface.
 */
public class PanelParameter1B extends PanelParameter implements ActionListener, WeekPlanInterface {
    /**
     * Guard for flowContentPane: once true, later calls return at once, so the tabs and listeners
     * are built only one time.
     */
    private boolean                  flowContentPanePainted = false;
    /**
     * Owns every input field and device button placed in the tabs; it must exist before any tp...
     * builder runs, because they all read fields such as tms.n50 directly.
     */
    private TMSParameter1B           tms;
    private PanelZeitSetzen          pzs;
    private PanelFeiertage_II        pft;
    private PanelProgAusweis         paw;
    private PanelAlertVolume         pav;
    /**
     * Top-level tab pane; its tab order is the order of the addTab calls in flowContentPane and
     * must match the index fields Konfiguration to Service.
     */
    private JTabbedPane               jtp;
    private JTabbedPane               jtpSpecialFunctions;
    private JComponent               jtpDiagnose;
    /**
     * Kept so updateComponents can toggle tab 3 and setAccess can apply sub-tab rights; its tabs
     * are pein, pwp, pft, piov and the functions panel, in that order.
     */
    private JTabbedPane               jtpTimerSwitch;
    /**
     * Kept so setAccess can empty and refill it with the three module panels below when the door
     * is online.
     */
    private JTabbedPane              tpErweiterungsModulen;
    private JTabbedPane               jtpService;
    private JTabbedPane               tabbedPaneIOMod;
    private PanelWeekPlan            pwp;
    private PanelIOVacation          piov;
    private PanelEinstellungen        pein;
    private HorizontalPanel           l412Panel;
    /**
     * These four buttons come from tms when the service panels are built and are kept here so
     * setAccess can hide three of them by access right.
     */
    private TmsButton      			buttonLernfahrt;
    private TmsButton				buttonWerkseinstellung;	
    private TmsButton				buttonReset;
    private TmsButton				buttonResetAccu;
    private JComponent               jtpErweiterungsModule;
    /**
     * Module panels built once and held here, because setAccess removes all module tabs and
     * re-adds these same instances for each module address that is online.
     */
    private JPanel                    tpExtModu1, tpExtModu2, tpExtModu3;

    /**
     * Sets the door and name box on the superclass first, since the sub-panels created below and
     * the later tab building read door through this panel.
     */
    public PanelParameter1B(DoorDeviceAddress door, ViewParameter parent, DoorsComboBox tName) {

        super.setDoor( door );
        super.setTName( tName );
        // Both the parent view and this panel itself are registered as listeners of this panel's
        // events.
        this.addActionListener(parent);
        // ioDayPlans is created before ioWeekPlans because the week plans are built on top of it.
        ioDayPlans = new IODayPlans();
        ioWeekPlans = new IOWeekPlans(ioDayPlans);
        newWeekPlans = new HashMap<>();
        pwp = new  PanelWeekPlan(this);
        piov = new PanelIOVacation(this);
        // tms receives this panel and is handed to the superclass before the tabs are built, which
        // depend on its fields.
        tms = new  TMSParameter1B(this);
		super.setTms(tms);
        pzs = new  PanelZeitSetzen(door);
        pft = new  PanelFeiertage_II(this);
        paw = new  PanelProgAusweis(door);
        pav = new PanelAlertVolume(door, 4.0);
        pein = new  PanelEinstellungen(this);
        // Collects the eight sub-panels in a fixed order in the inherited array, so superclass
        // code can work over all of them.
        panelComponents = new Object[]{pzs, tms, pft, paw, pwp, pav, piov, pein};
        pft.addActionListener(this);
        paw.addActionListener(this);
        pzs.addActionListener(this);
        pwp.addActionListener(this);
        pav.addActionListener(this);
        piov.addActionListener(this);
        pein.addActionListener(this);
        this.addActionListener(this);
        // Builds the tab tree and applies access rights before the constructor returns; tooltip
        // dismiss delay is set for the whole application via the shared ToolTipManager.
        flowContentPane();
        ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
    }

    /**
     * Dispatches first on the action command and only then on the source type, so a "ToDefault" or
     * "UpdateTimerswich" event is handled by its command whatever its source.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // Parameter panels report "isChanged" with themselves as source. The changed and to-send
        // state is then recomputed over the whole door.
        if(e.getActionCommand().equals("isChanged") && e.getSource() instanceof ParameterInterface ){
                door.setIsChanged(testChanged ());
                door.setPcToSend(testSent());
            fireParameterEvent("Update Buttons");
        } else if(e.getActionCommand().equals("ToDefault")){
            // Reset to defaults marks the door changed outright, without asking the panels, and
            // only refreshes the buttons; the to-send flag is left as it was.
            door.setIsChanged(true);
            fireParameterEvent("Update Buttons");
        } else if(e.getActionCommand().equals("UpdateTimerswich")) {
            // Re-reads the K412 state from the settings panel rather than from the event, so the
            // settings checkbox stays the single source of truth for this command.
            updateComponents(pein.isK412Selected());
        } else {
            Object obj = e.getSource();
            // Number fields only trigger a recompute; InputNumberField is tested before
            // InterfaceInputComponents, so such a field takes this branch and gets no range check
            // here.
            if ( obj instanceof InputNumberField ){
                door.setIsChanged(testChanged ());
                door.setPcToSend(testSent());
                fireParameterEvent("Update Buttons");
            } else if(obj instanceof InterfaceInputComponents ){
                // The parameter number tells which field fired; only an InputCheckBox numbered 412
                // changes the timer-switch layout, and any other input component goes straight to
                // the range check.
                int number = ((InterfaceInputComponents)obj).getParameterNumber();
                if(obj instanceof  InputCheckBox && number == 412){
                    updateComponents(((InputCheckBox)obj).isSelected() );
                }
                // Range check for the changed parameter number runs before the changed and to-send
                // flags are recomputed and "Update Buttons" is fired.
                tms.getRangeViolation(number);
                door.setIsChanged(testChanged ());
                door.setPcToSend(testSent());
                fireParameterEvent("Update Buttons");
            }
        }
    }

	/**
	 * Applies the K412 state to the door and to every panel that depends on it; with p_k412 true
	 * the vacation tab at index 3 of jtpTimerSwitch becomes usable, with false it is greyed and
	 * l412Panel, if built, is hidden.
	 */
	private void updateComponents(boolean p_k412){
        if(p_k412)  {
            jtpTimerSwitch.setEnabledAt(3, true);
            door.setK412(true);
            pein.getL412().setEnabled(false);
        }
        else  {
            jtpTimerSwitch.setEnabledAt(3, false);
            door.setK412(false);
            pein.getL412().setEnabled(false);
            if (l412Panel != null) {
                l412Panel.setVisible(false);
            }
        }
        // The week plan, vacation and holiday panels all receive the new state before any of them
        // reruns its range check, so each check sees the same K412 value.
        pwp.setIsK412Selected(p_k412);
        piov.setIsK412Selected(p_k412);
        pft.setIsK412Selected(p_k412);
        pft.testRangeViolation();
        pwp.testRangeViolation();
        piov.testRangeViolation();
    }
	@Override
	public PanelWeekPlan getPanelWeekPlan () {
		return pwp;
	}
	
    private JComponent tpKonfiguration(){
    	JPanel p = createGridBagLayoutTabPanel();
    	// A single group of three fields is placed; the 460 and -1 passed with it also appear on
    	// most other groups in this file.
    	addComponent(p , new HorizontalPanel(4787, new Object[]{tms.n1,  tms.n3,  tms.n4}, 460, -1 ), 0, 2, 1, 1, 0.0, 0.0);
    	return p;
    }
    private JComponent tpFahrparameter(){
    	JPanel p = createGridBagLayoutTabPanel();    	
    	// Four groups of driving parameters: two wide groups in the first row and two
    	// default-sized groups below them.
    	addComponent(p , new HorizontalPanel(4747, new Object[]{tms.n50 ,tms.n51,   tms.n52, 
    																			  tms.n53,   tms.n54, 
    																			  tms.n55}, 460, -1 ), 
    																			  				0, 0, 1, 1, 0.0, 0.0);  
    	addComponent(p , new HorizontalPanel(4745, new Object[]{tms.n58,  tms.n59,    tms.n60,
    															       tms.n61,  tms.n62,    tms.n63,
    															       tms.n70}, 460, -1 ), 
			   													   				    1, 0, 1, 1, 0.0, 0.0);

   	    addComponent(p , new HorizontalPanel(4786, new Object[]{tms.n56,  tms.n57,  tms.n64}), 	
   				   														0, 1, 1, 1, 0.0, 0.0);
   	    addComponent(p , new HorizontalPanel(4787, new Object[]{tms.n65,   tms.n68,   tms.n69}),
   				   														1, 1, 1, 1, 0.0, 0.0);
    	return p;
    }
    private JComponent tpSonderfunktionen(){
    	// Sub-tab 0 is the special panel and sub-tab 1 the switch panel; setAccess addresses them
    	// by the fields Sonstiges and Schaltbefehle.
    	JTabbedPane p = new JTabbedPane(SwingConstants.BOTTOM);
    	jtpSpecialFunctions = p;
    	p.setBackground(Defines.PANEL_BACKGROUND);
    	p.addTab(ReadIni.getText(75), tpSpecialSpecial());
    	p.addTab(ReadIni.getText(404), tpSpecialSwitch());
    	return p;
    }

    private JComponent tpErweiterungsModulen(){
        tpErweiterungsModulen = new JTabbedPane(SwingConstants.BOTTOM);
        tpErweiterungsModulen.setBackground(Defines.PANEL_BACKGROUND);
        tpExtModu1 = tpExtModu1();
        tpErweiterungsModulen.addTab(ReadIni.getText(598), tpExtModu1);
        // Tooltips are set by position 0, 1 and 2 right after each addTab, so they rely on the
        // tabs being added in exactly this order.
        tpErweiterungsModulen.setToolTipTextAt(0, ReadIni.getText(5474));
        tpExtModu2 = tpExtModu2();
        tpErweiterungsModulen.addTab(ReadIni.getText(599), tpExtModu2);
        tpErweiterungsModulen.setToolTipTextAt(1, ReadIni.getText(5475));
        tpExtModu3 = tpExtModu3();
        tpErweiterungsModulen.addTab(ReadIni.getText(638), tpExtModu3);
        tpErweiterungsModulen.setToolTipTextAt(2, ReadIni.getText(5476));
        return tpErweiterungsModulen;
    }

    private JPanel tpExtModu1(){
        JPanel p =  createGridBagLayoutPanel();
        addComponent(p , new HorizontalPanel(283, new Object[]{tms.e102, tms.e103, tms.e104, tms.e105}, 460, -1 ), 0, 0, 1, 1, 0.0, 0.0);
        addComponent(p , new HorizontalPanel(284, new Object[]{tms.n102, tms.n103, tms.n104, tms.a105}, 460, -1 ), 0, 1, 1, 1, 0.0, 0.0);
        return p;
    }

    private JPanel tpExtModu2(){
        JPanel p =  createGridBagLayoutPanel();
        addComponent(p , new HorizontalPanel(283, new Object[]{tms.e106, tms.e107, tms.e108, tms.e109}, 460, -1 ), 0, 0, 1, 1, 0.0, 0.0);
        addComponent(p , new HorizontalPanel(284, new Object[]{tms.n108, tms.n109, tms.a108, tms.a109}, 460, -1 ), 0, 1, 1, 1, 0.0, 0.0);
        return p;
    }

    private JPanel tpExtModu3(){
        JPanel p =  createGridBagLayoutPanel();
        addComponent(p , new HorizontalPanel(5114, new Object[]{tms.e119, tms.n119}, 460, -1 ), 0, 0, 1, 1, 0.0, 0.0);
        addComponent(p , new HorizontalPanel(5115, new Object[]{tms.e120, tms.a120}, 460, -1 ), 0, 1, 1, 1, 0.0, 0.0);
        addComponent(p , new HorizontalPanel(5116, new Object[]{tms.e122, tms.a122}, 460, -1 ), 0, 2, 1, 1, 0.0, 0.0);
        addComponent(p , new HorizontalPanel(5117, new Object[]{tms.e121, tms.a121}, 460, -1 ), 0, 3, 1, 1, 0.0, 0.0);
        return p;
    }

    /**
     * Expects at least three objects and lays out one per group; the one-slot array is refilled
     * from objects before each HorizontalPanel is created.
     */
    private JPanel tpIOModul2Ext( Object[] objects ){

        JPanel p = createGridBagLayoutPanel();
        Object[] elements = new Object[1];
        System.arraycopy(objects, 0, elements, 0, 1) ;
        // The first group spans two cells and takes horizontal weight 1.0, as do the other two
        // groups.
        addComponent(p , new HorizontalPanel(284, elements, 470, -1), 0, 1, 2, 1,  1.0, 0);
        System.arraycopy(objects, 1, elements, 0, 1) ;
        addComponent(p ,new HorizontalPanel(285, elements), 2, 1, 1, 1,  1.0, 0);
        System.arraycopy(objects, 2, elements, 0, 1) ;
        addComponent(p , new HorizontalPanel(189, elements), 3, 1, 1, 1, 1.0, 0);
        return p;
    }

   /**
    * Expects at least sixteen objects taken in blocks of four: inputs 0-3, outputs 4-7, modes 8-11
    * and times 12-15. The four-slot array is refilled before each panel is created.
    */
   private JPanel tpIOModul4( Object[] objects){
        Object elements[] = new Object[4];
        JPanel p = createGridBagLayoutPanel();
        System.arraycopy(objects, 0, elements, 0, 4) ;
        HorizontalPanel input = new HorizontalPanel(283, elements, 470, -1);
        System.arraycopy(objects, 4, elements, 0, 4) ;
        HorizontalPanel output = new HorizontalPanel(284, elements, 470, -1);
        System.arraycopy(objects, 8, elements, 0, 4) ;
        HorizontalPanel mode = new HorizontalPanel(285, elements);
        System.arraycopy(objects, 12, elements, 0, 4) ;
        HorizontalPanel time = new HorizontalPanel(189, elements);
        addComponent(p , input, 0, 0, 2, 1,  1.0, 0);
        addComponent(p , output, 0, 1, 2, 1, 1.0, 0);
        addComponent(p , mode, 2, 1, 1, 1, 1.0, 0);
        addComponent(p , time, 3, 1, 1, 1, 1.0, 0);
        return p;
    }

    /**
     * Expects at least twenty-four objects, read as six blocks of four: input, mode and time
     * groups for the first row, then output, mode and time groups for the second, so a mode and
     * time group follows each of input and output.
     */
    private JPanel tpIOModul4_II( Object[] objects){
            Object elements[] = new Object[4];
            JPanel p = createGridBagLayoutPanel();
            System.arraycopy(objects, 0, elements, 0, 4) ;
            HorizontalPanel input = new HorizontalPanel(283, elements);
            addComponent(p , input, 0, 0, 2, 1,  1.0, 0);
            System.arraycopy(objects, 4, elements, 0, 4) ;
            addComponent(p , new HorizontalPanel(285, elements), 2, 0, 1, 1, 1.0, 0);
            System.arraycopy(objects, 8, elements, 0, 4) ;
            addComponent(p , new HorizontalPanel(189, elements), 3, 0, 1, 1, 1.0, 0);
            System.arraycopy(objects, 12, elements, 0, 4) ;
            HorizontalPanel output = new HorizontalPanel(284, elements);
            addComponent(p , output, 0, 1, 2, 1, 1.0, 0);
            System.arraycopy(objects, 16, elements, 0, 4) ;
            HorizontalPanel mode = new HorizontalPanel(285, elements);
            addComponent(p , mode, 2, 1, 1, 1, 1.0, 0);
            System.arraycopy(objects, 20, elements, 0, 4) ;
            HorizontalPanel time = new HorizontalPanel(189, elements);
            addComponent(p , time, 3, 1, 1, 1, 1.0, 0);
            return p;
        }

    private JPanel tpSpecialSpecial(){
    	JPanel p = createGridBagLayoutPanel();
    	// Three radio groups, each built from one tms field with width 550.
    	addComponent(p , new RadioBGroupPanel(4847, 
    			tms.n120, 550), 0, 0, 1, 1, 0.0, 0.0);   
    	addComponent(p , new RadioBGroupPanel(4851, 
    			tms.n126, 550), 1, 3, 1, 1, 0.0, 0.0);   
    	addComponent(p , new RadioBGroupPanel(4855, 
    			tms.n128, 550), 1, 0, 1, 1, 0.0, 0.0);   
    	// One tall group of eleven special-function fields, placed with a height of 4.
    	addComponent(p , 
		    	new HorizontalPanel(4787, new Object[]{
		    			tms.n124,
		    			tms.n121,
		    			tms.n117,
		    			tms.n118,
		    			
				    	tms.n105,
				    	tms.n106,
				    	tms.n107,
				    	
				    	tms.n113,
				    	tms.n101,
				    	tms.n112,
				    	tms.n115}, 
				    	400, -1 ), 0, 1, 1, 4, 0.0, 0.0);
    	addComponent(p , new HorizontalPanel(4865, new Object[]{tms.n125, tms.n114, tms.n129}), 1, 4, 1, 1, 0.0, 0.0);
    	addComponent(p , 
				new HorizontalPanel(4867, new Object[]{tms.n110, tms.n123, tms.n111}), 1, 2, 1, 1, 0.0, 0.0);
    	return p;
    }

    /**
     * Public builder that is not added to any tab here; it frames n280 with a titled border and
     * puts a radio group for n281 below it.
     */
    public JPanel Sonderbetrib_1(){
    	JPanel panel = createGridBagLayoutPanel();
    	panel.setBorder(new TmsTitledBorder(ReadIni.getText(4144)));
    	addComponent(panel, tms.n280, 0,0,1,1,0.0,0.0);
    	addComponent(panel, new RadioBGroupPanel(4148, tms.n281, 250), 0,1,1,1,0.0,0.0);
    	return panel;
    }

    /**
     * Puts field n199 in a group and its own panel directly below; setAccess later hides n199's
     * button by the "Probing" right.
     */
    public JPanel Sondierung(){
        JPanel panel = createGridBagLayoutPanel();
        panel.setBorder(new TmsTitledBorder(4872));
        addComponent(panel, new HorizontalPanel(0, new Object[]{tms.n199}),0,0,1,1,0.0,0.0);
    	addComponent(panel, tms.n199.getSondPanel(), 0,1,1,1,0.0,0.0);
        return panel;
	} 
    private JPanel tpSpecialSwitch(){
    	JPanel p = createGridBagLayoutPanel();
    	// Only single elements of the grouped fields n142, n143 and n144 are placed here. Index 1
    	// of n144 is in the first panel, the others in the second.
    	addComponent(p , new HorizontalPanel(405, new Object[]{tms.n144.elements[1], tms.t221, tms.n135, tms.n136}, 460, -1),
    																							0, 0, 1, 1, 0.0, 0.0);  
    	addComponent(p , new RadioBGroupPanel(1984, 
    			tms.k221, 150), 1, 0, 1, 1, 0.0, 0.0); 
    	// All five elements 0-4 of n142 fill this group.
    	addComponent(p , new HorizontalPanel(4985, new Object[]{
    			tms.n142.elements[0], 
    			tms.n142.elements[1],
		    	tms.n142.elements[2],
		    	tms.n142.elements[3],
		    	tms.n142.elements[4]}, 300, -1 ), 0, 1, 1, 1, 0.0, 0.0);
    	// This group takes all eight elements 0-7 of n143 followed by n144 elements 0, 2 and 3.
    	addComponent(p , new HorizontalPanel(5230, new Object[]{
				tms.n143.elements[0],
		    	tms.n143.elements[1],
		    	tms.n143.elements[2],
		    	tms.n143.elements[3],
		    	tms.n143.elements[4],
		    	tms.n143.elements[5],
		    	tms.n143.elements[6],
		    	tms.n143.elements[7],
		    	tms.n144.elements[0],
		    	tms.n144.elements[2],
		    	tms.n144.elements[3]
		    	}, 300, -1 ), 1, 1, 1, 2, 0.0, 0.0);


    	return p;
    }

    /**
     * Diagnose tab: a list of nine fields next to the panel from Sondierung.
     */
    private JComponent tpDiagnose(){
    	JPanel p = createGridBagLayoutTabPanel();    	

    	addComponent(p , new HorizontalPanel(4902, new Object[]{tms.n240,
				tms.n241,
		        tms.n192,
				tms.n242,
				tms.n195,
				tms.n48,
				tms.n49,
				tms.n196,
				tms.n193
				},440,-1),
    			0, 0, 1, 1, 0.0, 0.0);

    	addComponent(p , Sondierung(), 1, 0, 1, 1, 0.0, 0.0);

        return p;
    }

	 /**
	  * Takes the button from tms instead of creating one and stores it in buttonLernfahrt for
	  * setAccess. Each call attaches another listener to the same button, so this must only run
	  * through the single flowContentPane build.
	  */
	 private JPanel getLernfahrtPanel() {
	    JPanel panel = createGridBagLayoutPanel();
	    panel.setBorder(new TmsTitledBorder(4873));
	    buttonLernfahrt = null;
	    buttonLernfahrt = tms.lernfahrtButton;
	    buttonLernfahrt.setToolTip(ReadIni.getText(4906));
	    buttonLernfahrt.setPreferredSize(new Dimension( 28, 28 ));
	    buttonLernfahrt.setMaximumSize(new Dimension( 28, 28 ));
	    // The listener gets the door and this panel.
	    buttonLernfahrt.addActionListener(new LehrnfahrtActionListener(door, this));
		JLabelBlack label = new JLabelBlack(ReadIni.getText(4906));
		label.setPreferredSize(new Dimension( 200, 22 ));
		addComponent(panel, label, 0, 0, 1, 1,  1.0, 0);
		addComponent(panel, buttonLernfahrt, 1, 0, 1, 1,  0.0, 0);
	    return panel;
	  }

	  private JPanel getResetPanel() {
		    JPanel panel = createGridBagLayoutPanel();
		    panel.setBorder(new TmsTitledBorder(4939));
		    buttonReset = tms.softresetButton;
		    buttonReset.setToolTip(ReadIni.getText(4938));
		    buttonReset.setPreferredSize(new Dimension( 28, 28 ));
		    buttonReset.setMaximumSize(new Dimension( 28, 28 ));
		    // The reset listener gets only the door.
		    buttonReset.addActionListener(new ResetActionListener (door));
			JLabelBlack label = new JLabelBlack(ReadIni.getText(4940));
			label.setPreferredSize(new Dimension( 200, 22 ));
			addComponent(panel, label, 0, 0, 1, 1,  1.0, 0);
			addComponent(panel, buttonReset, 1, 0, 1, 1,  0.0, 0);
		    return panel;
		  }
    
    /**
     * Unlike the other button panels, the label here is taken from field n185, and n185 itself
     * sits between that label and the button.
     */
    private JPanel getAccuResetPanel() {
	    JPanel panel = createGridBagLayoutPanel();
	    panel.setBorder(new TmsTitledBorder(5277));
	    panel.setMinimumSize(new Dimension(400,50));
	    panel.setPreferredSize(new Dimension(400,50));
	    buttonResetAccu = tms.accuResetButton;
	    buttonResetAccu.setToolTip(ReadIni.getText(5276));
	    buttonResetAccu.setPreferredSize(new Dimension( 28, 28 ));
	    buttonResetAccu.setMaximumSize(new Dimension( 28, 28 ));
	    // The accu reset listener receives n185 together with the door.
	    buttonResetAccu.addActionListener(new AccuResetActionListener (door, tms.n185));
		JLabelBlack label = tms.n185.getLabelBlack();
		label.setPreferredSize(new Dimension( 200, 22 ));
		addComponent(panel, label, 0, 0, 1, 1,  1.0, 0);
		addComponent(panel, tms.n185, 1, 0, 1, 1,  0.0, 0);
		addComponent(panel, buttonResetAccu, 2, 0, 1, 1,  0.0, 0);
	    return panel;
	  }
	  
	  private JPanel getWerksParamPanel() {
		    JPanel panel = createGridBagLayoutPanel();
		    panel.setBorder(new TmsTitledBorder(4916));
		    buttonWerkseinstellung = tms.werksButton; 
		    buttonWerkseinstellung.setToolTip(ReadIni.getText(4917));
		    buttonWerkseinstellung.setPreferredSize(new Dimension( 28, 28 ));
		    buttonWerkseinstellung.setMaximumSize(new Dimension( 28, 28 ));
		    // As with the learning-drive button, the listener gets both the door and this panel.
		    buttonWerkseinstellung.addActionListener(new WerksParamActionListener(door, this));
			JLabelBlack label = new JLabelBlack(ReadIni.getText(4917));
			label.setPreferredSize(new Dimension( 200, 22 ));
			addComponent(panel, label, 0, 0, 1, 1,  1.0, 0);
			addComponent(panel, buttonWerkseinstellung, 1, 0, 1, 1,  0.0, 0);
		    return panel;
		  }
    
    /**
     * Builds five IO module tabs, each with a gray LED icon. The first uses the three-object
     * layout and the second the twenty-four-object layout; the remaining three use tpIOModul4 with
     * inputs, outputs, modes and times in blocks of four.
     */
    public JTabbedPane tpIOModul(){
		tabbedPaneIOMod = new JTabbedPane(SwingConstants.BOTTOM);
		tabbedPaneIOMod.setBackground(Defines.PANEL_BACKGROUND);
		tabbedPaneIOMod.addTab( ReadIni.getText(310), Defines.GRAY_LED,
									tpIOModul2Ext(new Object[]{tms.n251, tms.n253, tms.n253text}));

        // Twenty-four fields in the block order tpIOModul4_II reads: inputs, first modes, first
        // times, outputs, second modes, second times.
        tabbedPaneIOMod.addTab( ReadIni.getText(261), Defines.GRAY_LED,
                tpIOModul4_II(new Object[]{tms.n249, tms.n250, tms.n142, tms.n143, tms.n275, tms.n276, tms.n1000, tms.n1001, tms.n275text, tms.n276text, tms.n1000text, tms.n1001text,
                        tms.n144, tms.n145, tms.n146, tms.n147, tms.n172, tms.n173, tms.n174, tms.n175, tms.n172text, tms.n173text, tms.n174text, tms.n175text}));

        tabbedPaneIOMod.addTab( ReadIni.getText(262), Defines.GRAY_LED,
                        tpIOModul4(new Object[]{tms.n148, tms.n149, tms.n150, tms.n151, tms.n152, tms.n153, tms.n154, tms.n155,
                                tms.n176, tms.n177, tms.n178, tms.n179, tms.n176text, tms.n177text, tms.n178text, tms.n179text}));

        tabbedPaneIOMod.addTab( ReadIni.getText(263), Defines.GRAY_LED,
						tpIOModul4(new Object[]{tms.n156, tms.n157, tms.n158, tms.n159, tms.n160, tms.n161, tms.n162, tms.n163,
                                tms.n180, tms.n181, tms.n182, tms.n183, tms.n180text, tms.n181text, tms.n182text, tms.n183text}));

        tabbedPaneIOMod.addTab( ReadIni.getText(264), Defines.GRAY_LED,
                        tpIOModul4(new Object[]{tms.n164, tms.n165, tms.n166, tms.n167, tms.n168, tms.n169, tms.n170, tms.n171,
                                tms.n184, tms.n185, tms.n186, tms.n187, tms.n184text, tms.n185text, tms.n186text, tms.n187text}));

		return tabbedPaneIOMod;
    }
    
    /**
     * Six logic tabs; each CreatePanellLogic gets its fields plus one or two integers, which are
     * passed on as given.
     */
    public JTabbedPane tpLogik(){
    	JTabbedPane po = new JTabbedPane(SwingConstants.BOTTOM);
    	po.setBackground(Defines.PANEL_BACKGROUND);
    	po.addTab(ReadIni.getText(287), new CreatePanellLogic(new Object[]{tms.n188, tms.n189, tms.n190}, 1));
        po.addTab(ReadIni.getText(1300), new CreatePanellLogic(new Object[]{tms.n262, tms.n263, tms.n264}, 7));
    	po.addTab(ReadIni.getText(288), new CreatePanellLogic(new Object[]{tms.n191, tms.n193}, 9));
    	po.addTab(ReadIni.getText(1289), new CreatePanellLogic(new Object[]{tms.n195, tms.n196, tms.n197, tms.n265, tms.n266, tms.n267, tms.n268}, 3, 7));
    	po.addTab(ReadIni.getText(1286), new CreatePanellLogic(new Object[]{tms.n255, tms.n256, tms.n257, tms.n258}, 6));  
    	po.addTab(ReadIni.getText(1287), new CreatePanellLogic(new Object[]{tms.n259, tms.n260, tms.n261, tms.n282, tms.n283, tms.n284, tms.n285, tms.n286, tms.n287, tms.n288, tms.n289, tms.n290}, 8));
    	return po;
    }  
    private JTabbedPane tpZK(){
    	JTabbedPane po = new JTabbedPane(SwingConstants.BOTTOM);
    	po.setBackground(Defines.PANEL_BACKGROUND);
    	po.addTab(ReadIni.getText(1350), tpService());
    	po.addTab(ReadIni.getText(349), paw);
    	return po;
    }
    /**
     * The tab order here defines the sub-tab indices Einstellungen 0 to Funktionen 4 used by
     * setAccess, and index 3 (piov) is the one updateComponents toggles.
     */
    private JTabbedPane tpSchaltuhr(){
    	JTabbedPane po = new JTabbedPane(SwingConstants.BOTTOM);
    	po.setBackground(Defines.PANEL_BACKGROUND);
    	po.addTab(ReadIni.getText(1668), pein);
    	po.addTab(ReadIni.getText(346), pwp);
    	po.addTab(ReadIni.getText(347), pft);
    	po.addTab(ReadIni.getText(1779), piov);
    	po.addTab(ReadIni.getText(106), tpSUFunc());
    	return po;
    } 
    private JPanel tpSUFunc(){
    	JPanel p = createGridBagLayoutPanel();
    	addComponent(p , new HorizontalPanel(337, new Object[]{
				tms.n133,
				tms.n134}, 600, -1),
    			0, 2, 1, 1, 0.0, 0.0);
    	return p;
    }
    
    /**
     * Wartung sub-tab: a tall group of maintenance fields with a fixed 450 by 360 size, a
     * three-field group below it, and the four button panels in the second column.
     */
    private JComponent tpService(){
    	JPanel p = createGridBagLayoutPanel();
    	addComponent(p, new HorizontalPanel(1351, new Object[]{tms.n189,
    			tms.n190, tms.WartungsalarmInfo1, 
    			tms.n191, tms.n198, tms.WartungsalarmInfo2}, 450, 360), 0, 0, 1, 4, 0.0, 0.0);
    	addComponent(p, new HorizontalPanel(4787, new Object[]{tms.n197, tms.n147, tms.n131}), 0, 5, 1, 1, 0.0, 0.0);

    	addComponent(p, getLernfahrtPanel(), 1, 0, 1, 1, 0.0, 0.0);
        addComponent(p, getWerksParamPanel(), 1, 1, 1, 1, 0.0, 0.0);
        // Must run during the build so that buttonLernfahrt, buttonWerkseinstellung and
        // buttonReset are set before setAccess dereferences them.
        addComponent(p, getResetPanel(), 1, 2, 2, 1, 0.0, 0.0);
		addComponent(p , getAccuResetPanel(), 1, 3, 1, 1, 0.0, 0.0);
    	return p;
    }

    /**
     * Builds the whole tab tree once and then applies access rights; the builders that store tab
     * panes in fields (jtpSpecialFunctions, tpErweiterungsModulen, jtpTimerSwitch, jtpService)
     * must all have run before setAccess.
     */
    public void flowContentPane(){
    try {
    if (flowContentPanePainted)
        return;
    flowContentPanePainted=true;
    jtp = new JTabbedPane();
    jtp.setBackground(Defines.PANEL_BACKGROUND);

    // Waits in 20 ms steps until tms exists; in the constructor tms is assigned before this method
    // is called.
    while (tms == null){
    	getSomeSleep(20);
    }

    // Tabs are added in index order 0 to 6, matching Konfiguration through Service.
    jtp.addTab(ReadIni.getText(4666), tpKonfiguration());
    jtp.addTab(ReadIni.getText(4667), tpFahrparameter());
    jtp.addTab(ReadIni.getText(76), tpSonderfunktionen());
    jtpErweiterungsModule = tpErweiterungsModulen();
    jtp.addTab(ReadIni.getText(5090), jtpErweiterungsModule );
    jtpDiagnose = tpDiagnose();
    jtp.addTab(ReadIni.getText(4668), jtpDiagnose);
    jtpTimerSwitch = tpSchaltuhr();
    jtp.addTab(ReadIni.getText(327), jtpTimerSwitch);
    jtpService = tpZK();
    jtp.addTab(ReadIni.getText(348), jtpService);

      // A one-by-one grid makes the tab pane fill this panel.
      this.setLayout(new GridLayout(1,1));
      this.add(jtp);
      setAccess();
    } catch(Exception e){
        // Any exception while building is reported through error.setError with true; the guard
        // flag is already set, so a later call will not try again.
        error.setError(e, true);
    }
    }

    /**
     * Tab positions used by setAccess: the first seven index jtp, and each following group
     * restarts at 0 and indexes one sub-pane: special functions, timer switch and service.
     */
    private int     Konfiguration = 0,
                    Fahrparameter = 1,
                    Sonderfunktionen = 2,
                    Erweiterungsmodule = 3,
                    Diagnose = 4,
                    Schaltuhr = 5,
                    Service = 6,

                    Sonstiges = 0,
                    Schaltbefehle = 1,
                    
                    Einstellungen = 0,
					Wochenplan = 1,
					Feiertage_Sondertage = 2,
					Ferien_Sonderbereiche = 3,
					Funktionen = 4,
                    
                    Wartung = 0,
                    Ausweise = 1;

  /**
   * set access to tab - level
   */
  @Override
  public void setAccess(){
	// Rights are looked up per door address, so two doors can show different tabs.
	boolean access, accessSub, accessB;
	
	String address = door.getAddress();
	Access acc = new Access(address);
	

	// The four tabs before the module rebuild get their access first; Diagnose, Schaltuhr and
	// Service follow after it.
	setTabAccess(acc, jtp, Konfiguration, "Unlock_");
	setTabAccess(acc, jtp, Fahrparameter, "KeySwitch");
	setTabAccess(acc, jtp, Sonderfunktionen, "SpecialFunctions");
	setTabAccess(acc, jtp, Erweiterungsmodule, "InOutModul");
    // Only for an online door are the module tabs rebuilt; an offline door keeps whatever module
    // tabs it already has.
    if (door.isOnline()){
        boolean isAdrOnline;
        //Modul 1 dcw=48
        //Modul 2 dcw=49
        //Modul 3 dcw=50
        int TabCount = tpErweiterungsModulen.getTabCount();        
        // Removing index 0 TabCount times empties the pane; with three tabs, i runs 0 to 2 and
        // each pass removes the current first tab.
        if (TabCount >= 1){
            for (int i = 0; i <= TabCount-1; i++){                    
                tpErweiterungsModulen.removeTabAt(0);
            }
        }
        // A module tab is re-added only if its dcw address is online; with only 48 and 50 online
        // the pane ends with the tabs for text 598 and 638, in that order.
        isAdrOnline = door.isDoorOnlineAndTheDcwAdr(48);
        if (isAdrOnline){
            tpErweiterungsModulen.addTab( ReadIni.getText(598),tpExtModu1);
        }
        isAdrOnline = door.isDoorOnlineAndTheDcwAdr(49);
        if (isAdrOnline){
            tpErweiterungsModulen.addTab( ReadIni.getText(599),tpExtModu2);
        }
        isAdrOnline = door.isDoorOnlineAndTheDcwAdr(50);
        if (isAdrOnline){
            tpErweiterungsModulen.addTab( ReadIni.getText(638),tpExtModu3);
        }
    }
	setTabAccess(acc, jtp, Diagnose, "LogFunktions");
	setTabAccess(acc, jtp, Schaltuhr, "TimerSwitch");
	setTabAccess(acc, jtp, Service, "Service");
		
	//Prüfung
	accessB = acc.getAccess("Probing");
	// The probing button on n199 is hidden whenever the "Probing" right is missing, independent of
	// any tab.
	tms.n199.getButton().setHidden(!accessB);
	
	//Sonderfunktionen
	access = acc.getAccess("SpecialFunctions");
	// When the SpecialFunctions right is missing the sub-tab calls are skipped, yet
	// setToFirsSelected still runs; because access is false, the AND below disables the top tab
	// regardless of accessSub.
	accessSub = false;
	if (access){
		//Sonstiges
        disableAllSubTabs(jtpSpecialFunctions);
        setTabAccess(acc, jtpSpecialFunctions, Sonstiges, "OtherSF");
		
		//Schaltbefehle
        setTabAccess(acc, jtpSpecialFunctions, Schaltbefehle, "SwitchCmdSF");
	}	
	accessSub = setToFirsSelected(jtpSpecialFunctions);
	jtp.setEnabledAt(Sonderfunktionen, access & accessSub );

	//Schaltuhr
	access = acc.getAccess("TimerSwitch");
	if (access){
		//Einstellungen
        disableAllSubTabs(jtpTimerSwitch);
        setTabAccess(acc, jtpTimerSwitch, Einstellungen, "SettingTS");
		
		//Wochenplan
        setTabAccess(acc, jtpTimerSwitch, Wochenplan, "TimeZonesTS");
		
		//Feiertage/Sondertage
        setTabAccess(acc, jtpTimerSwitch, Feiertage_Sondertage, "HolidaysTS");
        //VAcations
        setTabAccess(acc, jtpTimerSwitch, Ferien_Sonderbereiche, "VacationsTS");
        //Functions
        setTabAccess(acc, jtpTimerSwitch, Funktionen, "FunctionTS");
	}	
	// Same pattern for the timer switch: the top tab stays enabled only if the TimerSwitch right
	// is present and setToFirsSelected returns true.
	accessSub = setToFirsSelected(jtpTimerSwitch);
	jtp.setEnabledAt(Schaltuhr, access & accessSub );

	
	
	//Service
	access = acc.getAccess("Service");
	if (access){
        disableAllSubTabs(jtpService);
		//Ausweise
        setTabAccess(acc, jtpService, Ausweise, "IDCardsS");
		
		//Wartung
        setTabAccess(acc, jtpService, Wartung, "MaintenanceS");
		
		//TestfDrive
		accessB = acc.getAccess("TestfDrive");
		// The three service buttons are updated only when the Service right is present; without it
		// they keep their previous hidden state.
		buttonLernfahrt.setHidden(!accessB);

		//Defaults
		accessB = acc.getAccess("Defaults");
		buttonWerkseinstellung.setHidden(!accessB);

		//Softreset
		accessB = acc.getAccess("Softreset");
		buttonReset.setHidden(!accessB);

	}	
	accessSub = setToFirsSelected(jtpService);
	jtp.setEnabledAt(Service, access & accessSub );
	
	// The same check is finally applied to the top-level pane, and its result decides whether the
	// whole tab pane is visible.
	accessSub = setToFirsSelected(jtp);
	jtp.setVisible(accessSub);
	
	// Firmware-dependent visibility is applied last, after all access-based changes, with the
	// current door.
	setVisible4Firmware(door);
	
  }
  
}
