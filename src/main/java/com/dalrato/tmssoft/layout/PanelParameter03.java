/*
 * Builds the tabbed parameter editor for one door device and keeps its tabs, change flags and K412
 * timer mode in step with user input and access rights. The constructor creates the parameter
 * model (TMSParameter03) and the sub panels, registers this panel as their listener and then calls
 * flowContentPane, which assembles an eight-tab JTabbedPane whose pages place the input fields
 * held by tms. setAccess enables or disables tabs and sub tabs from the rights that Access reports
 * for the door's address. actionPerformed recomputes the changed and to-send flags and fires
 * "Update Buttons", and switches K412 mode through updateComponents. jtp, the sub tab panes and
 * l412Panel are only assigned inside flowContentPane, so setAccess and updateComponents depend on
 * it having run first.
 */
package com.dalrato.tmssoft.layout;

import com.dalrato.tmssoft.inputfield.DoorsComboBox;
import com.dalrato.tmssoft.inputfield.InputCheckBox;
import com.dalrato.tmssoft.inputfield.InputComboBioR;
import com.dalrato.tmssoft.inputfield.InputComboBox;
import com.dalrato.tmssoft.inputfield.InputNumberField;
import com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents;
import com.dalrato.tmssoft.inputfield.interfaces.WeekPlanInterface;
import com.dalrato.tmssoft.layout.data.IODayPlans;
import com.dalrato.tmssoft.layout.data.IOWeekPlans;
import com.dalrato.tmssoft.panel.CheckBGroupPanel;
import com.dalrato.tmssoft.panel.CreatePanellLogic;
import com.dalrato.tmssoft.panel.HorizontalPanel;
import com.dalrato.tmssoft.panel.RadioBGroupPanel;
import com.dalrato.tmssoft.panel.TmsTitledBorder;
import com.dalrato.tmssoft.panel.ZM208Panel;
import com.dalrato.tmssoft.sql.Access;
import com.dalrato.tmssoft.tabs.ViewParameter;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.ZM208Access;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class PanelParameter03 
       extends PanelParameter
       implements ActionListener, WeekPlanInterface {
	/**
	 * Set before the tabs are built, so a second call to flowContentPane does nothing, even if the
	 * first one failed partway.
	 */
	private boolean flowContentPanePainted = false;		// Flag fuer Oberflaecheninitialisierung
      /**
       * Parameter model whose public fields (n100, n213, x10 and so on) are the input components
       * placed on the tab pages; it is also handed to the superclass.
       */
      private TMSParameter03 tms;
      private PanelZeitSetzen pzs;
      private PanelFeiertage_II pft;
      private PanelAusweise paw;
      private PanelAlertVolume pav;
      /**
       * Top-level tabbed pane; its tab indexes 0 to 7 follow the addTab order in flowContentPane
       * and are the indexes setAccess enables.
       */
      private JTabbedPane jtp;
      /**
       * Kept as fields so setAccess can enable their sub tabs by index after the layout is built.
       */
      private JTabbedPane jtpSvpFunctions;
      private JTabbedPane jtpSpecialFunctions;
      private JTabbedPane jtpTimerSwitch;
      private JTabbedPane jtpService;
      private JTabbedPane tabbedPaneIOMod;
      private PanelWeekPlan pwp;
      private PanelIOVacation piov;
      private PanelEinstellungen pein;
      /**
       * Row holding the L412 field from pein; it is created in tpSUFunc and shown or hidden by
       * updateComponents.
       */
      private HorizontalPanel l412Panel;

      public PanelParameter03(DoorDeviceAddress door, ViewParameter viewPara,
                       DoorsComboBox tName) { // Konstruktor
    	// The door must be set first, because several sub panels below are created with it or read
    	// it through this panel.
    	super.setDoor(door);
    	super.setTName(tName);
        // viewPara receives this panel's actions; the self-registration further down lets the same
        // actions be handled in actionPerformed too.
        this.addActionListener(viewPara);		// Listener fuer Funktion: .actionPerformed
        // The day plans are created before the week plans because IOWeekPlans is built on top of
        // them; both are inherited fields.
        ioDayPlans = new IODayPlans();			// IO-Tagesplan
        ioWeekPlans = new IOWeekPlans(ioDayPlans);
        newWeekPlans = new HashMap<>();
        // These sub panels get a reference to this panel; they must exist before flowContentPane,
        // which puts them into tabs.
        pwp = new PanelWeekPlan(this);			// Wochenplaene
        piov = new PanelIOVacation(this);
        tms = new TMSParameter03(this);
        super.setTms(tms);
        pzs = new PanelZeitSetzen(door);		// Zeitsetzen
        pft = new PanelFeiertage_II(this);		// Feiertage
        paw = new PanelAusweise(door);			// Ausweisverwaltung
        pav = new PanelAlertVolume(door, 4.0);	// Lautstaerke
        pein = new PanelEinstellungen(this);	// Einstellungen
        panelComponents = new Object[] {
        	pzs, tms, pft, paw, pwp, pav, piov, pein
        };
        // Routes the sub panels' events into actionPerformed, where the door's changed and to-send
        // flags are recalculated.
        pft.addActionListener(this);			// Listener fuer Funktion: .actionPerformed
        paw.addActionListener(this);			// Listener fuer Funktion: .actionPerformed
        pzs.addActionListener(this);			// Listener fuer Funktion: .actionPerformed
        pwp.addActionListener(this);			// Listener fuer Funktion: .actionPerformed
        pav.addActionListener(this);			// Listener fuer Funktion: .actionPerformed
        this.piov.addActionListener(this);
        pein.addActionListener(this);       	// Listener fuer Funktion: .actionPerformed
        this.addActionListener(this);           // Listener fuer Funktion: .actionPerformed
        // Runs last, once tms and every sub panel exist, because the tab pages place their
        // components.
        flowContentPane(); 				// verteilt JTabbedPane und zugehoerige Panel
      } // Ende Konstruktor 
  
  
   public void actionPerformed(ActionEvent e){
	   // Commands are checked before the event source, so a named command is never handled by the
	   // source-type branches below.
	   if(e.getActionCommand().equals("isChanged")){
		   // The flags are worked out over all sub panels, not only the sub panel that sent
		   // "isChanged".
		   door.setIsChanged(testChanged());
		   door.setPcToSend(testSent());
		   fireParameterEvent("Update Buttons");
	   } else if(e.getActionCommand().equals("ToDefault")){
		   door.setIsChanged(true);
		   fireParameterEvent("Update Buttons");
	   } else if(e.getActionCommand().equals("UpdateTimerswich")){
		   // The K412 state is read from the settings panel's checkbox, not from the event.
		   this.updateComponents(this.pein.isK412Selected());
	   } else {
		   Object obj = e.getSource();
		   // Number fields are tested first, so they only update the flags and never reach the
		   // parameter 412 or range check branch.
		   if(obj instanceof InputNumberField){
			   door.setIsChanged(testChanged());
			   door.setPcToSend(testSent());
			   fireParameterEvent("Update Buttons");
		   } else if(obj instanceof InterfaceInputComponents){
			   int number = ((InterfaceInputComponents) obj).getParameterNumber();
			   // Only the checkbox for parameter 412 switches K412 mode, and it does so before the
			   // range check and the flag update.
			   if((obj instanceof InputCheckBox) && (number == 412)){
				   this.updateComponents(((InputCheckBox) obj).isSelected());
			   }
			   // Checks only the parameter whose number came from the event source.
			   tms.getRangeViolation(number);
			   door.setIsChanged(testChanged());
			   door.setPcToSend(testSent());
			   fireParameterEvent("Update Buttons");
		   }
	   }	
   }

   /**
    * Switches the timer-switch view between K412 mode and normal mode. In K412 mode tab 3
    * (holidays) is enabled if the HolidaysTS right allows it, parameters 213 to 216 are forced to
    * 100 and locked, and the L412 row is shown. On the way back the fields are unlocked but keep
    * their last values.
    */
   private void updateComponents(boolean p_k412){
	   if(p_k412){
		   // Index 3 is the holidays tab in the order tpSchaltuhr adds its tabs; the right is read
		   // fresh for the door address on each switch.
		   this.jtpTimerSwitch.setEnabledAt(3, new Access(door.getAddress()).getAccess("HolidaysTS"));
		   door.setK412(true);
		   // All four fields 213 to 216 get the same fixed value while K412 is active.
		   int value = 100;
		   tms.n213.setValue(value);
		   tms.n214.setValue(value);
		   tms.n215.setValue(value);
		   tms.n216.setValue(value);
		   tms.n213.setEnabled(false);
		   tms.n214.setEnabled(false);
		   tms.n215.setEnabled(false);
		   tms.n216.setEnabled(false);
		   // The L412 field stays disabled in both modes; only the visibility of its row changes.
		   pein.getL412().setEnabled(false);
		   l412Panel.setVisible(true);
	   } else {
		   // In normal mode the holidays tab is disabled whatever the HolidaysTS right says.
		   this.jtpTimerSwitch.setEnabledAt(3, false);
		   door.setK412(false);
		   tms.n213.setEnabled(true);
		   tms.n214.setEnabled(true);
		   tms.n215.setEnabled(true);
		   tms.n216.setEnabled(true);
		   pein.getL412().setEnabled(false);
		   l412Panel.setVisible(false);
	   }
	   // The mode is handed to the three plan panels first, so their range checks below run
	   // against the new mode.
	   pwp.setIsK412Selected(p_k412);
       piov.setIsK412Selected(p_k412);
       pft.setIsK412Selected(p_k412);
       pft.testRangeViolation();
       pwp.testRangeViolation();
       piov.testRangeViolation();
   }
   
   /**
    * Returns the same week plan panel that is shown in the timer switch tab.
    */
   public PanelWeekPlan getPanelWeekPlan(){
	   return pwp; 
   }


   /**
    * Three rows: parameters 102/103, then 100/101 next to the x10 checkbox group, then the door
    * control block spanning both columns.
    */
   private JPanel tpOpen(){
	  JPanel p = createGridBagLayoutTabPanel();
      HorizontalPanel hp = new HorizontalPanel(190, 
                                             new Object[]{tms.n102, tms.n103} );	
      hp.setMinimumSize(new  Dimension(400, 100));	
      hp.setPreferredSize(new Dimension(400, 100));
      addComponent(p, hp, 0, 0, 1, 1, 0.0, 0.0);
      hp = new HorizontalPanel(186, 
                            new Object[] {tms.n100, tms.n101});
      hp.setMinimumSize(new Dimension(400, 100));	
      hp.setPreferredSize(new Dimension(400, 100));
      addComponent(p, hp, 0, 1, 1, 1, 0.0, 0.0);
      addComponent(p, new CheckBGroupPanel(383, tms.x10, 315, 70), 1, 1, 1, 1, 0.0, 0.0);
      addComponent(p, pDoorControlling(), 0, 2, 2, 1, 0.0, 0.0);
      return p;
  }
  
  
   /**
    * Bordered block with fixed 800 by 180 size holding parameters 108/109, 247/248 and 110.
    */
   public JPanel pDoorControlling(){
      JPanel panel = createGridBagLayoutPanel();
      panel.setBorder(new TmsTitledBorder(ReadIni.getText(382)));
      panel.setMinimumSize(new  Dimension(800, 180));	
      panel.setPreferredSize(new Dimension(800, 180));
      HorizontalPanel hp = new HorizontalPanel(193, 
                                             new Object[]{tms.n108, tms.n109});
      hp.setMinimumSize(new  Dimension(400, 80));	
      hp.setPreferredSize(new Dimension(400, 80));
      addComponent(panel,  hp, 0, 0, 1, 1, 0.0, 0.0);
      hp = new HorizontalPanel(380, new Object[] {tms.n247,tms.n248});
      hp.setMinimumSize(new  Dimension(400, 80));	
      hp.setPreferredSize(new Dimension(400, 80));
      addComponent(panel, hp, 1, 0, 1, 1, 1.0, 0.0);
      addComponent(panel,  new HorizontalPanel(381, new Object[]{tms.n110}), 0, 1, 1, 1, 1.0, 0.0);
      return panel;
  }
  
  
   /**
    * Five tabs: the internal key switch, then key switches 1 to 4; tabbedPaneSTMod is an inherited
    * field.
    */
   private JTabbedPane tpKey() {
      // Reiter: Schlüsselschalter    
      tabbedPaneSTMod = new JTabbedPane(JTabbedPane.BOTTOM); 
      tabbedPaneSTMod.setBackground(Defines.PANEL_BACKGROUND);
      tabbedPaneSTMod.addTab(ReadIni.getText(199), tpKeyIntern());
      tabbedPaneSTMod.addTab(ReadIni.getText(200), tpKey1());
      tabbedPaneSTMod.addTab(ReadIni.getText(201), tpKey2());
      tabbedPaneSTMod.addTab(ReadIni.getText(202), tpKey3());
      tabbedPaneSTMod.addTab(ReadIni.getText(203), tpKey4());
      return tabbedPaneSTMod;
  }
  
   /**
    * The internal key uses n122 to n124 in the first row and n125 in the second, the same layout
    * as tpKey1.
    */
   private JPanel tpKeyIntern(){
	   JPanel p = createGridBagLayoutPanel();
      // internal Key
      addComponent(p, new HorizontalPanel(208, new Object[]{tms.n122,tms.n123,tms.n124},540,-1), 0, 0, 1, 1, 0.0, 0.0);
      addComponent(p, new HorizontalPanel(207, new Object[]{tms.n125},540,-1), 0, 1, 1, 1, 0.0, 0.0);
      return p;
  }
  
   /**
    * Key switch 1 uses n112 to n114 and n115; keys 2 to 4 below have only one field per row.
    */
   private JPanel tpKey1(){
	   JPanel p = createGridBagLayoutPanel();
	   addComponent(p, new HorizontalPanel(208, new Object[]{tms.n112,tms.n113,tms.n114},540,-1), 0, 0, 1, 1, 0.0, 0.0);
	   addComponent(p, new HorizontalPanel(207, new Object[]{tms.n115},540,-1), 0, 1, 1, 1, 0.0, 0.0);
	   return p;
   }
  
   private JPanel tpCCSoft(){ 
	   JPanel p =  createGridBagLayoutPanel();
      addComponent(p, new HorizontalPanel(315, new Object[]{tms.n269,tms.n270,tms.n271},500,-1), 0, 0, 1, 1, 0.0, 0.0);
      addComponent(p, new HorizontalPanel(1719, new Object[]{tms.n279},500,-1)
    		  , 0, 1, 1, 1, 0.0, 0.0);
      return p;
  } 
  
   /**
    * The ZM208Panel gets n243's switch placed between n242 and n243 itself.
    */
   private JPanel tpZM208(){
	  JPanel p = createGridBagLayoutPanel();
      addComponent(p, new ZM208Panel(79, new Object[]{tms.n242,tms.n243.getMySwitch(), tms.n243}, 500, -1)
    		  , 0, 0, 1, 1, 0.0, 0.0);
      return p; 
  } 
  
   private JPanel tpKey2(){
	   JPanel p = createGridBagLayoutPanel();
   	addComponent(p, new HorizontalPanel(208, new Object[]{tms.n116},540,-1), 0, 0, 1, 1, 0.0, 0.0);
   	addComponent(p, new HorizontalPanel(207, new Object[]{tms.n117},540,-1), 0, 1, 1, 1, 0.0, 0.0);
      return p;
  }
  
   private JPanel tpKey3(){
	   JPanel p = createGridBagLayoutPanel();
      {
         addComponent(p, new HorizontalPanel(208, new Object[]{tms.n118},540,-1), 0, 0, 1, 1, 0.0, 0.0);
         addComponent(p, new HorizontalPanel(207, new Object[]{tms.n119},540,-1), 0, 1, 1, 1, 0.0, 0.0);
      }
      return p;
  }
  
   private JPanel tpKey4(){
	   JPanel p = createGridBagLayoutPanel();
      {
         addComponent(p, new HorizontalPanel(208, new Object[]{tms.n120},540,-1), 0, 0, 1, 1, 0.0, 0.0);
         addComponent(p, new HorizontalPanel(207, new Object[]{tms.n121},540,-1), 0, 1, 1, 1, 0.0, 0.0);
      }
      return p;
  }
  
   /**
    * Expects cbIO to have at least four entries: entries 0 and 1 go into the first row, 2 and 3
    * into the second, for example n222/n223 and n224/n225.
    */
   private JPanel tpSVPio(InputComboBox[] cbIO, InputComboBioR[] cbIoR, InputNumberField[] tF){
	  JPanel p = createGridBagLayoutPanel();
      for(int i=0; i<cbIO.length; i++){
         // Each of the passed combo boxes reports its pop-up actions to this panel.
         cbIO[i].addPopUpListener(this);
      }
      Object[] o = new Object[2];
      System.arraycopy(cbIO,0,o,0,2);
      addComponent(p, new HorizontalPanel(283, o, 500, -1), 0, 0, 2, 1, 0.0, 0.0);
      System.arraycopy(cbIO,2,o,0,2);
      addComponent(p, new HorizontalPanel(284, o, 500, -1), 0, 1, 2, 1, 0.0, 0.0);
      addComponent(p, new HorizontalPanel(285,cbIoR, 300, -1), 2, 1, 1, 1, 0.0, 0.0);
      addComponent(p, new HorizontalPanel(189,tF, 300, -1), 3, 1, 1, 1, 0.0, 0.0);
      return p;
  }
  
   
   /**
    * Expects six objects, one per cell: 0 to 2 fill row 0 and 3 to 5 fill row 1. For example n250,
    * n276, n276text go on row 0 and n251, n253, n253text on row 1.
    */
   private JPanel tpIOModul2Ext(Object[] objects) {
	   JPanel p = createGridBagLayoutPanel();
     Object[] o = new Object[1];
     System.arraycopy(objects, 0, o, 0, 1);
     addComponent(p, new HorizontalPanel(283, o, 500, -1), 0, 0, 2, 1, 0.0, 0.0);
     System.arraycopy(objects, 1, o, 0, 1);
     addComponent(p, new HorizontalPanel(285, o, 300, -1), 2, 0, 1, 1, 0.0, 0.0);
     System.arraycopy(objects, 2, o, 0, 1);
     addComponent(p, new HorizontalPanel(189, o, 300, -1), 3, 0, 1, 1, 0.0, 0.0);
     System.arraycopy(objects, 3, o, 0, 1);
     addComponent(p, new HorizontalPanel(284, o, 500, -1), 0, 1, 2, 1, 0.0, 0.0);
     System.arraycopy(objects, 4, o, 0, 1);
     addComponent(p, new HorizontalPanel(285, o, 300, -1), 2, 1, 1, 1, 0.0, 0.0);
     System.arraycopy(objects, 5, o, 0, 1);
     addComponent(p, new HorizontalPanel(189, o, 300, -1), 3, 1, 1, 1, 0.0, 0.0);
      return p;  
  }
   
   /**
    * Expects sixteen objects in four groups of four: group 0 in row 0, and groups 1 to 3 side by
    * side in row 1. For example n148 to n151 go in row 0, and n152 to n155, n176 to n179 and their
    * text fields go in row 1.
    */
   private JPanel tpIOModul4(Object[] objects){
      Object[] o = new Object[4];
      JPanel p = createGridBagLayoutPanel();
      
      System.arraycopy(objects,0,o,0,4);
      addComponent(p, new HorizontalPanel(283, o, 500, -1), 0, 0, 2, 1, 0.0, 0.0);
      System.arraycopy(objects,4,o,0,4);
      addComponent(p, new HorizontalPanel(284, o, 500, -1), 0, 1, 2, 1, 0.0, 0.0);
      System.arraycopy(objects,8,o,0,4);
      addComponent(p, new HorizontalPanel(285, o, 300, -1), 2, 1, 1, 1, 0.0, 0.0);
      System.arraycopy(objects,12,o,0,4);
      addComponent(p, new HorizontalPanel(189, o, 300, -1), 3, 1, 1, 1, 0.0, 0.0);
      return p;  
  } 
  
  /**
   * Expects twenty-four objects in six groups of four, three groups per row. With the call in
   * tpIOModul, row 0 gets n249 with n141 to n143, then n275 with n1000 to n1002, then their text
   * fields; row 1 gets n144 to n147, n172 to n175 and their text fields.
   */
  private JPanel tpIOModul4_II(Object[] objects){
     Object[] o = new Object[4];

     JPanel p = createGridBagLayoutPanel();
     
     System.arraycopy(objects,0,o,0,4);
     addComponent(p, new HorizontalPanel(283, o, 500, -1), 0, 0, 2, 1, 0.0, 0.0);
     System.arraycopy(objects,4,o,0,4);
     addComponent(p, new HorizontalPanel(285, o, 300, -1), 2, 0, 1, 1, 0.0, 0.0);
     System.arraycopy(objects,8,o,0,4);
     addComponent(p, new HorizontalPanel(189, o, 300, -1), 3, 0, 1, 1, 0.0, 0.0);

     System.arraycopy(objects,12,o,0,4);
     addComponent(p, new HorizontalPanel(284, o, 500, -1), 0, 1, 2, 1, 0.0, 0.0);
     System.arraycopy(objects,16,o,0,4);
     addComponent(p, new HorizontalPanel(285, o, 300, -1), 2, 1, 1, 1, 0.0, 0.0);
     System.arraycopy(objects,20,o,0,4);
     addComponent(p, new HorizontalPanel(189, o, 300, -1), 3, 1, 1, 1, 0.0, 0.0);

     return p;  
 } 
  
   /**
    * The second row takes n136's first two elements as separate entries between n132 and n137,
    * rather than n136 itself.
    */
   private JPanel tpSVPFunk(){
	  JPanel p = createGridBagLayoutPanel();
         addComponent(p, new HorizontalPanel(107, new Object[]{tms.n133,tms.n134}, 500, -1)
        ,0, 0, 1, 1, 0.0, 0.0);
         Object[] objs = new Object[5];
         objs[0] = tms.n131;
         objs[1] = tms.n132;
         objs[2] = tms.n136.getElements()[0];
         objs[3] = tms.n136.getElements()[1];
         objs[4] = tms.n137;
         
         addComponent(p, new HorizontalPanel(106, 
                            objs),0, 1, 1, 1, 0.0, 0.0);
      
         addComponent(p,
         new RadioBGroupPanel(77, tms.n234, 500),0, 2, 1, 1, 0.0, 0.0);
      return p;
  }
  
   /**
    * Tab 0 is enabled through SvpHeadfunktions and the two I/O tabs through SvpIoModules in
    * setAccess; both I/O tabs use tpSVPio with different field sets.
    */
   private JTabbedPane tpSVP(){
      JTabbedPane po = new JTabbedPane(JTabbedPane.BOTTOM);
      po.setBackground(Defines.PANEL_BACKGROUND);
      po.addTab(ReadIni.getText(452), tpSVPFunk());     
      po.addTab(ReadIni.getText(440), 
         tpSVPio(new InputComboBox[]{tms.n222, tms.n223, tms.n224, tms.n225}, 
                 new InputComboBioR[]{tms.n230,tms.n231}, 
                 new InputNumberField[]{tms.n230text, tms.n231text}));
      po.addTab(ReadIni.getText(441),
         tpSVPio(new InputComboBox[]{tms.n226, tms.n227, tms.n228, tms.n229}, 
                 new InputComboBioR[]{tms.n232,tms.n233}, 
                 new InputNumberField[]{tms.n232text, tms.n233text}));    	
      return po;
  }
  
   private JPanel tpSpecialSpecial() {
	   JPanel p = createGridBagLayoutPanel();
       addComponent(p, new CheckBGroupPanel(70, new Object[]{tms.n130,tms.n272, tms.n273},
    		   320, 100), 0, 0, 1, 2, 0.0, 0.0);
       addComponent(p,  new HorizontalPanel(110, new Object[]{tms.n135},500,-1), 0, 2, 1, 1, 0.0, 0.0);
       addComponent(p,  new HorizontalPanel(75, new Object[]{tms.n126}), 0, 3, 1, 1, 0.0, 0.0);
       addComponent(p,  new RadioBGroupPanel(4517, tms.n291, 400), 1, 2, 1, 1, 0.0, 0.0);
       return p;

    }
   
   /**
    * Bordered block with parameter 280 above the radio group for parameter 281.
    */
   public JPanel Sonderbetrib_1(){
	   JPanel panel = createGridBagLayoutPanel();
	   panel.setBorder(new TmsTitledBorder(ReadIni.getText(4144)));
	   addComponent(panel, tms.n280, 0, 0, 1, 1, 0.0, 0.0);
	   addComponent(panel,  new RadioBGroupPanel(4148, tms.n281, 250), 0, 1, 1, 1, 0.0, 0.0);
	   return panel;
   }
  
   private JPanel tpSpecialSwitch() { 
	   JPanel p = createGridBagLayoutPanel();
       addComponent(p, new HorizontalPanel(405, new Object[]{tms.n217,tms.n218,tms.n219,tms.n220,tms.n221,tms.t221}, 550, -1)
      		  , 0, 0, 1, 1, 0.0, 0.0);
       addComponent(p,  new RadioBGroupPanel(1984, tms.n240, 550), 0, 1, 1, 1, 0.0, 0.0);
       return p;
   }
  
   /**
    * The first five tabs are fixed and match indexes 0 to 4 in setAccess; the ZM208 tab can only
    * come sixth.
    */
   private JTabbedPane tpSpecial(){
      JTabbedPane p = new JTabbedPane(JTabbedPane.BOTTOM);
      p.setBackground(Defines.PANEL_BACKGROUND);
      p.addTab(ReadIni.getText(75), tpSpecialSpecial());
      p.addTab(ReadIni.getText(404), tpSpecialSwitch());
      p.addTab(ReadIni.getText(1947), tpAlert());
      p.addTab(ReadIni.getText(311), tpCCSoft());
      p.addTab(ReadIni.getText(1670), tpSnvt());
      // The same rule applies later in setAccess, which adds or removes this tab when the
      // ZM208Access state differs from what is shown.
      if (ZM208Access.isEnabled()) addZM208Tab(p);
      return p;
   }
   
   private JPanel tpSnvt() { 
	   JPanel p = createGridBagLayoutPanel();
       addComponent(p, new HorizontalPanel(1788
		    		      , new Object[]{tms.n138,tms.n139,tms.n198,tms.n199})
	      		  , 0, 0, 1, 1, 0.0, 0.0);
       addComponent(p,  new HorizontalPanel(1789, 
                              new Object[]{ tms.n201, tms.n202, tms.n203, tms.n204}, 600, -1)
					       , 0, 1, 1, 1, 0.0, 0.0);
       return p;
   }
  
   /**
    * The tab title is ReadIni text 78, which isZM208Available looks for to detect this tab.
    */
   private void addZM208Tab(JTabbedPane jtp){
      jtp.addTab(ReadIni.getText(78), tpZM208());
  }
  
   /**
    * setAccess calls this only after isZM208Available has found the tab.
    */
   private void removeZM208(JTabbedPane jtp){
      // ZM208 tab follows the five fixed special function tabs
      jtp.remove(5);
  }
  
   /**
    * Returns the shared volume panel, so the alert tab shows the same instance the constructor
    * wired to this listener.
    */
   private Component tpAlert(){
  	  return pav;
  }  
  
   /**
    * Five I/O module tabs, each starting with the gray LED icon; the field arrays must match the
    * sizes that tpIOModul2Ext (6), tpIOModul4_II (24) and tpIOModul4 (16) copy from.
    */
   public  JTabbedPane tpIOModul(){
    //  Reiter: In/OutModul
      tabbedPaneIOMod = new JTabbedPane(JTabbedPane.BOTTOM);
      tabbedPaneIOMod.setBackground(Defines.PANEL_BACKGROUND);
      tabbedPaneIOMod.addTab(ReadIni.getText(310), Defines.GRAY_LED,
                              tpIOModul2Ext(
                                new Object[]{        tms.n250, tms.n276,tms.n276text, 
                                                     tms.n251, tms.n253,tms.n253text})); 
      tabbedPaneIOMod.addTab(ReadIni.getText(261), Defines.GRAY_LED,
                              tpIOModul4_II(
                                new Object[]{    tms.n249, 
                                                 tms.n141, tms.n142, tms.n143, tms.n275, tms.n1000, tms.n1001, tms.n1002, tms.n275text, tms.n1000text, tms.n1001text, tms.n1002text,
                                                 tms.n144, tms.n145, tms.n146, tms.n147, 	
                                                 tms.n172, tms.n173, tms.n174, tms.n175, tms.n172text, tms.n173text, tms.n174text, tms.n175text}));
      
      tabbedPaneIOMod.addTab(ReadIni.getText(262), Defines.GRAY_LED,
                              tpIOModul4(
                                new Object[]{    tms.n148, tms.n149, tms.n150, tms.n151, 
                                                 tms.n152, tms.n153, tms.n154, tms.n155,
                                                 tms.n176, tms.n177, tms.n178, tms.n179,
                                                 tms.n176text,tms.n177text,tms.n178text,tms.n179text}));
      tabbedPaneIOMod.addTab(ReadIni.getText(263), Defines.GRAY_LED,
                              tpIOModul4(
                                new Object[]{    tms.n156, tms.n157, tms.n158, tms.n159, 
                                                 tms.n160, tms.n161, tms.n162, tms.n163,
                                                 tms.n180, tms.n181, tms.n182, tms.n183,
                                                 tms.n180text, tms.n181text, tms.n182text, tms.n183text}));
      tabbedPaneIOMod.addTab(ReadIni.getText(264), Defines.GRAY_LED,
                              tpIOModul4(
                                new Object[]{    tms.n164, tms.n165, tms.n166, tms.n167, 
                                                 tms.n168, tms.n169, tms.n170, tms.n171,
                                                 tms.n184, tms.n185,tms.n186,tms.n187,
                                                 tms.n184text,tms.n185text,tms.n186text,tms.n187text}));
      return tabbedPaneIOMod;
  }
  
  
  /**
   * Six logic tabs, each built by CreatePanellLogic from its own group of parameter fields and a
   * trailing number argument.
   */
  public JTabbedPane tpLogik(){
      JTabbedPane po = new JTabbedPane(JTabbedPane.BOTTOM);
      po.setBackground(Defines.PANEL_BACKGROUND);
      po.addTab(ReadIni.getText(287), 
                new CreatePanellLogic(new Object[]{tms.n188, tms.n189, tms.n190},1));
    
    po.addTab(ReadIni.getText(1300), 
		        new CreatePanellLogic(new Object[]{tms.n262, tms.n263, tms.n264},7));
      
      po.addTab(ReadIni.getText(288), 
                new CreatePanellLogic(new Object[]{tms.n191, tms.n192, tms.n193},2));
      
      po.addTab(ReadIni.getText(1289), 
                new CreatePanellLogic(new Object[]{tms.n194, tms.n195, tms.n196, 
                            tms.n197, tms.n265, tms.n266, tms.n267, tms.n268}, 3,7));
      
      po.addTab(ReadIni.getText(1286), 
                    new CreatePanellLogic(new Object[]{tms.n255,tms.n256,tms.n257,tms.n258}, 6));
      
      po.addTab(ReadIni.getText(1287), 
                    new CreatePanellLogic(new Object[]{tms.n259,tms.n260,tms.n261, 
                                                   tms.n282, tms.n283, tms.n284,
                                                   tms.n285, tms.n286, tms.n287,
                                                   tms.n288, tms.n289, tms.n290}, 5));

      return po;
  }
  
   /**
    * Tab order is ID cards, functions, service, matching indexes 0 to 2 checked with IDCardsS,
    * FunctionS and MaintenanceS in setAccess.
    */
   private JTabbedPane tpZK(){
      JTabbedPane po = new JTabbedPane(JTabbedPane.BOTTOM);
      po.setBackground(Defines.PANEL_BACKGROUND);
      po.addTab(ReadIni.getText(349), paw);
      po.addTab(ReadIni.getText(106), tpZKFunc());
      po.addTab(ReadIni.getText(1350), tpService());
                
      return po;
  }
  
   private JPanel tpZKFunc(){
	  JPanel p = createGridBagLayoutPanel();
      addComponent(p, new HorizontalPanel(330, 
              new Object[]{tms.n205, tms.n206, 
                             tms.n207, tms.n208, tms.n209},440,-1), 0, 0, 1, 2, 0.0, 0.0);
      addComponent(p, new HorizontalPanel(336, 
            new Object[]{tms.n210, tms.n211, 
                         tms.n212},400,-1)
	    , 1, 0, 1, 1, 0.0, 0.0);
      addComponent(p, new HorizontalPanel(342, new Object[]{tms.n200}), 0, 2, 2, 1, 0.0, 0.0);
      return p;
  }
  
   /**
    * The tab order must follow PanelParameter.TimerSwitchTab, because setAccess enables these tabs
    * by that enum's ordinals and updateComponents uses index 3 directly.
    */
   private JTabbedPane tpSchaltuhr() {
      JTabbedPane po = new JTabbedPane(JTabbedPane.BOTTOM);
      po.setBackground(Defines.PANEL_BACKGROUND);
      po.addTab(ReadIni.getText(1668), pein);
      po.addTab(ReadIni.getText(345), pzs);
      po.addTab(ReadIni.getText(346), pwp);
      po.addTab(ReadIni.getText(347), pft);
      po.addTab(ReadIni.getText(1779), piov);
      po.addTab(ReadIni.getText(106), tpSUFunc());
      return po;
   }
  
   /**
    * Assigns l412Panel, so updateComponents can only run after this page has been built.
    */
   private JPanel tpSUFunc(){
	  JPanel p = createGridBagLayoutPanel();
	  addComponent(p, new HorizontalPanel(337, 
			  new Object[]{tms.n213, tms.n214, 
					       tms.n215, tms.n216}, 600, -1), 0, 2, 1, 1, 0.0, 0.0);
	  l412Panel = new HorizontalPanel(4321, new Object[] { pein.getL412()}, 600, -1); 
	  addComponent(p, l412Panel, 0, 3, 1, 1, 0.0, 0.0);
      return p;
  }
   
   private JPanel tpService(){
	   JPanel p = createGridBagLayoutPanel();
	   addComponent(p,  new HorizontalPanel(1351, new Object[]{tms.n274,tms.h277}, 450, -1), 0, 2, 1, 1, 0.0, 0.0);
	   return p;
   }
   
   
   /**
    * Builds the tab tree once; the order of addTab calls fixes the top-level indexes 0 to 7 that
    * setAccess uses.
    */
   public void flowContentPane(){
	   try{
		   if(!flowContentPanePainted){
			   flowContentPanePainted = true;
			   jtp = new JTabbedPane();
			   
			   jtp.setBackground(Defines.PANEL_BACKGROUND);
			   
			   // tms is assigned in the constructor before it calls this method, so on that path
			   // the wait loop is skipped.
			   while (tms == null){
				   getSomeSleep(20);
			   }
			   jtp.addTab(ReadIni.getText(58), tpOpen());
			   jtp.addTab(ReadIni.getText(209), tpKey());                        // Key-St-Modul
			   // The sub panes are stored before being added so setAccess can reach their tabs.
			   jtpSvpFunctions = tpSVP();
			   jtp.addTab(ReadIni.getText(105), jtpSvpFunctions);                        // SVP-Funktions
			   jtpSpecialFunctions = tpSpecial();
			   jtp.addTab(ReadIni.getText(76), jtpSpecialFunctions);
			   jtp.addTab(ReadIni.getText(112), tpIOModul());                    // I/O-Modul
			   jtp.addTab(ReadIni.getText(114), tpLogik());                      // Logik
               jtpTimerSwitch = tpSchaltuhr();
               jtp.addTab(ReadIni.getText(327), jtpTimerSwitch);                  // Zeitsteuerung
               jtpService = tpZK();
               jtp.addTab(ReadIni.getText(348), jtpService);                         // Zugangskontrolle
               setLayout(new GridLayout(1,1));
			   add(jtp);
			   // Rights are applied right after building, so tabs start enabled or disabled
			   // according to the door's access.
			   setAccess();
		   }
	   }catch(Exception e){
		   // Any failure while building is reported through the inherited error handler instead of
		   // being thrown to the caller.
		   error.setError(e, true);
	   }
  }
  
   /**
    * For each group tab, if the group right is granted all its sub tabs are disabled and then
    * re-enabled one by one from their own rights. The top-level tab is enabled only if the group
    * right and setToFirsSelected's result are both true. For example, if SvpFunctions is false the
    * SVP sub tabs are left untouched and top-level tab 2 is disabled, because false & anything is
    * false.
    */
   public void setAccess(){
	   boolean value = false;
	   boolean allSubTabs = false;
	   boolean subTab = false;
       String address = door.getAddress();
       Access access = new Access(address);
       value = access.getAccess("Unlock_");
       jtp.setEnabledAt(0,value);
       value = access.getAccess("KeySwitch");
       jtp.setEnabledAt(1,value);
       value = access.getAccess("SvpFunctions");
       allSubTabs = false;
       if (value) {
    	   // Everything is disabled first, so only sub tabs with an explicit right below end up
    	   // enabled.
    	   for ( int i = 0; i < jtpSvpFunctions.getTabCount(); i++)   {
               jtpSvpFunctions.setEnabledAt(i, false);
        	   }
    	   subTab = access.getAccess("SvpHeadfunktions");
           jtpSvpFunctions.setEnabledAt(0,subTab);
           subTab = access.getAccess("SvpIoModules");
           jtpSvpFunctions.setEnabledAt(1,subTab);
           // Both SVP I/O tabs share one right.
           jtpSvpFunctions.setEnabledAt(2,subTab);
           }
       allSubTabs = setToFirsSelected(jtpSvpFunctions); 
       jtp.setEnabledAt(2,value & allSubTabs);
       value = access.getAccess("SpecialFunctions");
       allSubTabs = false;
       if (value){
    	   for ( int i = 0; i < jtpSpecialFunctions.getTabCount(); i++)   {
               jtpSpecialFunctions.setEnabledAt(i,false);
               }
           subTab = access.getAccess("OtherSF");
           jtpSpecialFunctions.setEnabledAt(0,subTab);
           subTab = access.getAccess("SwitchCmdSF");
           jtpSpecialFunctions.setEnabledAt(1,subTab);
           subTab = access.getAccess("VolumeSF");
           jtpSpecialFunctions.setEnabledAt(2,subTab);
           subTab = access.getAccess("CCSoftSF");
           jtpSpecialFunctions.setEnabledAt(3,subTab);
           subTab = access.getAccess("NetworkVariable");
           jtpSpecialFunctions.setEnabledAt(4,subTab);
           // This block only runs when SpecialFunctions is granted; it adds a missing ZM208 tab or
           // removes one that should not be there. An added tab is left disabled here.
           if(ZM208Access.isEnabled()){
               if(!isZM208Available()){
                   addZM208Tab(jtpSpecialFunctions);
               }
               subTab = false;
               jtpSpecialFunctions.setEnabledAt(5,subTab);
           } else {
               if(isZM208Available()){
                   removeZM208(jtpSpecialFunctions);
               }
           }
       }
       allSubTabs = setToFirsSelected(jtpSpecialFunctions);
       jtp.setEnabledAt(3,value & allSubTabs);
       value = access.getAccess("InOutModul");
       jtp.setEnabledAt(4,value);
       value = access.getAccess("LogFunktions");
       jtp.setEnabledAt(5,value);
       value = access.getAccess("TimerSwitch");
       if (value){
    	   for ( int i = 0; i < jtpTimerSwitch.getTabCount(); i++)   {
               jtpTimerSwitch.setEnabledAt(i,false);
    		   }
    	   // With TimerSwitch granted, the settings tab is always enabled; the other tabs depend
    	   // on their own rights.
    	   jtpTimerSwitch.setEnabledAt(PanelParameter.TimerSwitchTab.SETTINGS.ordinal(), true);
       	   subTab = access.getAccess("TimeTS");
           jtpTimerSwitch.setEnabledAt(PanelParameter.TimerSwitchTab.DATUM.ordinal(),subTab);
           subTab = access.getAccess("TimeZonesTS");
           jtpTimerSwitch.setEnabledAt(PanelParameter.TimerSwitchTab.WEKKDAY.ordinal(),subTab);
           subTab = access.getAccess("HolidaysTS");
           jtpTimerSwitch.setEnabledAt(PanelParameter.TimerSwitchTab.HOLIDAY.ordinal(),subTab);
           // Vacation uses the same HolidaysTS right as holidays.
           subTab = access.getAccess("HolidaysTS");
           jtpTimerSwitch.setEnabledAt(PanelParameter.TimerSwitchTab.VACATION.ordinal(),subTab);
           subTab = access.getAccess("FunctionTS");
           jtpTimerSwitch.setEnabledAt(PanelParameter.TimerSwitchTab.FUNKTIONS.ordinal(),subTab);
       }
       allSubTabs = setToFirsSelected(jtpTimerSwitch);
       jtp.setEnabledAt(6,value & allSubTabs);
       value = access.getAccess("Service");
       if (value){
    	   for ( int i = 0; i < jtpService.getTabCount(); i++)   {
               jtpService.setEnabledAt(i,false);
               }
           subTab = access.getAccess("IDCardsS");
           jtpService.setEnabledAt(0,subTab);
           subTab = access.getAccess("FunctionS");
           jtpService.setEnabledAt(1,subTab);
           subTab = access.getAccess("MaintenanceS");
           jtpService.setEnabledAt(2,subTab);
       }
       allSubTabs = setToFirsSelected(jtpService);
       jtp.setEnabledAt(7,value & allSubTabs);
       // The whole pane is shown or hidden by setToFirsSelected's result for the top-level pane.
       jtp.setVisible(setToFirsSelected(jtp));
       // Runs after every enable flag has been set, so the LED, compact comfort and firmware
       // updates see the final tab state.
       updateTabbedPaneLED();
       updateCompactComfort();
       this.setVisible4Firmware(this.door);
   }
   
   /**
    * update compact comfort Functions
    */
   public void updateCompactComfort(){
	   tms.updateCompactComfort(this.door);
   }
   
   /**
    * The ZM208 tab is found by its title, ReadIni text 78, so any tab with that same title counts
    * as present.
    */
   private boolean isZM208Available(){
       for(int i = 0; i < jtpSpecialFunctions.getTabCount(); i++){
           if(jtpSpecialFunctions.getTitleAt(i).equals(ReadIni.getText(78))){
               return true;
           }
       }
       return false;
   }
}
