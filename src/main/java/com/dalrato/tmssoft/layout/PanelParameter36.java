/*
 * Builds and drives the tabbed parameter editor for one door device. The constructor creates the
 * sub-panels, a TMSParameter36 holding the individual input fields, and the day and week plan
 * data. It registers this panel as listener on each of them, then calls flowContentPane once to
 * place every field into labelled HorizontalPanel rows inside nested Tabs, each with a licence
 * level. At runtime actionPerformed receives the field and panel events and recomputes the door's
 * changed and to-send flags. The parameter 412 checkbox switches the timer-switch fields through
 * updateComponents, and parameter 1 refreshes the SVP tab. updateComponents uses fields that exist
 * only after flowContentPane has built the tabs, so that order must hold.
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
import com.dalrato.tmssoft.layout.tab.Tab;
import com.dalrato.tmssoft.layout.tab.Tabs;
import com.dalrato.tmssoft.panel.HorizontalPanel;
import com.dalrato.tmssoft.panel.HorizontalPanelBox;
import com.dalrato.tmssoft.panel.JLabelBlack;
import com.dalrato.tmssoft.panel.RadioBGroupPanel;
import com.dalrato.tmssoft.panel.TmsTitledBorder;
import com.dalrato.tmssoft.tabs.ViewParameter;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.Lizenz;
import com.dalrato.tmssoft.tool.ReadIni;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 * Fills the inherited tab, plan and component fields and answers WeekPlanInterface by handing out
 * its week-plan panel.
 */
public class PanelParameter36 extends PanelParameter implements ActionListener, WeekPlanInterface {
    
    /**
     * Set to true on the first flowContentPane call, so any later call returns without building a
     * second tab tree.
     */
    private boolean               flowContentPanePainted = false;
    
    /**
     * Holds the input fields for every parameter number used below. It is also passed to the
     * superclass, and nearly every tab builder reads its fields.
     */
    private TMSParameter36        tms;
    private PanelZeitSetzen       pzs;
    private PanelFeiertage_II       pft;
    
    protected PanelProgAusweis    paw;
    protected PanelAusweiseScu    paScu;
    private PanelAlertVolume      pav;
    private PalelLogic            plogic;
    
    /**
     * Licence levels handed to panels and tabs through setLizenz. Basic is used mainly for key,
     * SVP and SCU rows, standard for most of the rest.
     */
    private final Lizenz standardLizenz = Defines.STANDARD_LIZENZ;
    private final Lizenz basicLizenz    = Defines.BASIC_LIZENZ;
    
    /**
     * Kept so updateComponents can enable the vacation sub-tab by the VACATION ordinal of
     * PanelParameter.TimerSwitchTab.
     */
    private Tabs                  jtpSvpFunctions;
    private Tabs                  jtpTimerSwitch;
    private Tabs tabsScuNt;
    private Tabs tabsIoModule;
    
    private PanelWeekPlan         pwp;
    private PanelIOVacation       piov;
    private PanelEinstellungen    pein;

    /**
     * Both are created in tpSUFunc and shown only while parameter 412 is selected. The hiding and
     * showing happens in updateComponents.
     */
    private HorizontalPanel       l412Panel;
    private JLabelBlack          labelPC;
    
    private JPanel                tpOpen;
    private JPanel                pDoorControlling;
    
    private Tabs tabsKey;
    private Tabs tabsSpecial;
    private Tabs tabsLogik;

  
    /**
     * Row with tms.n213 to n216. It is hidden while parameter 412 is selected and shown again when
     * it is cleared.
     */
    private HorizontalPanel hpSuFunktionen;
    
    /**
     * Slot indices in tabsParam, which flowContentPane creates with TAB_MAX (12) slots. Each
     * constant is the argument to one setTab call.
     */
    private static final int TAB_ENTRIEGELUNG   = 0;
    private static final int TAB_KEY            = 1;
    private static final int TAB_SVP            = 2;
    private static final int TAB_SP_FUNKTION    = 3;
    private static final int TAB_IO_MODUL       = 4;
    private static final int TAB_TIMER            = 6;
    private static final int TAB_SERVICE         = 7;
    private static final int TAB_SCU_NT_ZENTRALLE = 8;
    private static final int TAB_SCU_NT          = 9;
    private static final int TAB_ALERT_MANAGEMENT = 10;
    private static final int TAB_AUSWEISE         = 11;
    private static final int TAB_MAX = 12;
  
    /**
     * Construction order matters. ioDayPlans must exist before IOWeekPlans receives it, and tms
     * must be set before super.setTms and the tab builders. pein must exist before flowContentPane
     * reaches tpSUFunc, which reads pein.getL412().
     */
    public PanelParameter36(DoorDeviceAddress door, ViewParameter parent, DoorsComboBox tName) {
        super.setDoor(door);
        super.setTName(tName);
        // Registers the parent view through the inherited listener list before this panel adds
        // itself further down.
        this.addActionListener(parent);

        // Holds the same licence as the standardLizenz field. Every panel built in this
        // constructor except paScu, paw, pav and plogic receives it.
        Lizenz zukoLizenz = Defines.STANDARD_LIZENZ;
        
        ioDayPlans = new IODayPlans();
        ioWeekPlans = new IOWeekPlans(ioDayPlans);
        
        // Starts with an empty map; the week-plan panel created next works against this panel and
        // its plan data.
        newWeekPlans = new HashMap<>();
        
        pwp         = new PanelWeekPlan(this);
        pwp.setLizenz(zukoLizenz);
        // Caps the week plan at 20 time zones; pft below is capped at 50 holidays.
        pwp.setMaxTimeZone(20);
        piov = new PanelIOVacation(this);
        piov.setLizenz(zukoLizenz);
        tms = new TMSParameter36(this);
        plogic = new PalelLogic(this);
        plogic.setLizenz(Defines.standardLizenzAndLogic);

        super.setTms(tms);
        pzs       = new PanelZeitSetzen(door);
        pzs.setLizenz(zukoLizenz);
        pft       = new PanelFeiertage_II(this);
        pft.setLizenz(zukoLizenz);
        pft.setMaxHolidays(50);
        pein      = new PanelEinstellungen(this);
        pein.setLizenz(zukoLizenz);
        paScu     = new PanelAusweiseScu(door);
        paScu.setActionListener(this);
        paScu.setLizenz(standardLizenz);
        paw       = new PanelProgAusweis(door);
        paw.setLizenz(standardLizenz);
        pav       = new PanelAlertVolume(door, 0.1);
        pav.setLizenz(standardLizenz);
        // Every sub-panel reports to this panel, so its edits arrive in actionPerformed and update
        // the door flags.
        pft.addActionListener(this);
        paw.addActionListener(this);
        pzs.addActionListener(this);
        pwp.addActionListener(this);
        piov.addActionListener(this);
        pein.addActionListener(this);
        pav.addActionListener(this);
        paScu.addActionListener(this);
        
        // The ten components, in this order, form the inherited panelComponents array.
        panelComponents = new Object[] { pzs, pein, pwp, pft, piov, tms, pav, paw, plogic, paScu };

        // Adds the panel to its own listener list next to the parent view.
        addActionListener(this);
        // Builds the tab tree last, once tms and all sub-panels are set.
        flowContentPane();
    }
    
    /**
     * Dispatches on the action command first and falls back to the event source type. "isChanged"
     * recomputes the changed and sent state over the whole panel. "ToDefault" always marks the
     * door as changed. Every other path ends by refreshing the buttons.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getActionCommand().equals("isChanged")) {
            door.setIsChanged(testChanged());
            door.setPcToSend(testSent());
            fireParameterEvent("Update Buttons");
        } else
            if (e.getActionCommand().equals("ToDefault")) {
                door.setIsChanged(true);
                fireParameterEvent("Update Buttons");
            } else {
                // Re-applies the current 412 checkbox state from pein and the current k1 value
                // without recomputing the changed flags. The null check keeps the 412 part from
                // running if pein is missing.
                if (e.getActionCommand().equals("UpdateTimerswich")) {
                    if (pein!=null) {
                        updateComponents( pein.isK412Selected() );
                        updateAccess(tabsSchaltuhr);
                    }
                    // The selection in tms.k1 decides which SVP components updateSvpTabComponents
                    // shows.
                    int value = tms.k1.getValue();
                    updateSvpTabComponents(value);

                } else {
                    // Number fields are tested first, so they only refresh the door flags and
                    // never reach the parameter-number branches below. Sources that are neither
                    // kind are ignored.
                    Object obj = e.getSource();
                    if (obj instanceof InputNumberField){
                        door.setIsChanged(testChanged());
                        door.setPcToSend(testSent());
                        fireParameterEvent("Update Buttons");
                    } else if (obj instanceof InterfaceInputComponents) {
                        int number = ((InterfaceInputComponents)obj).getParameterNumber();
                        // A checkbox with parameter number 412 switches the timer mode. The
                        // selected state goes to updateComponents, and updateAccess then
                        // re-evaluates the timer-switch tabs.
                        if (obj instanceof InputCheckBox && number == 412) { // Event zu Parameter412
                            updateComponents((((InputCheckBox)obj).isSelected()));
                            updateAccess(tabsSchaltuhr);
                        } else
                            if (number == 1) {
                                int value = tms.k1.getValue();
                                updateSvpTabComponents(value);
                            }
                        // Range checks on the week plan and on the parameter that fired run before
                        // the door flags are recomputed and the buttons refreshed.
                        pwp.testRangeViolation();
                        tms.getRangeViolation(number);

                        door.setIsChanged(testChanged());
                        door.setPcToSend(testSent());
                        fireParameterEvent("Update Buttons");
                    }
                }
            }
    }

    /**
     * Switches the timer-switch tab between its two modes. It relies on flowContentPane having
     * built jtpTimerSwitch, hpSuFunktionen, l412Panel and labelPC. For true, the vacation tab is
     * enabled, the door is marked K412, and n213 to n216 are forced to 100, disabled and flagged
     * for saving. For false, the four fields are re-enabled and unflagged but keep their current
     * values, and the vacation tab's enabled state is left as it is.
     */
    private void updateComponents(boolean p_k412) {
        if (p_k412) {
            jtpTimerSwitch.setEnabledAt(PanelParameter.TimerSwitchTab.VACATION.ordinal(),
                    true);
            door.setK412(true);
            // The forced value written to all four timer fields while 412 is selected.
            int value = 100;
            
            tms.n213.setValue(value);
            tms.n214.setValue(value);
            tms.n215.setValue(value);
            tms.n216.setValue(value);
            tms.n213.setEnabled(false);
            tms.n214.setEnabled(false);
            tms.n215.setEnabled(false);
            tms.n216.setEnabled(false);

            
            hpSuFunktionen.setVisible(false);
            
            // setToSave(true) is applied only to the forced fields; the false branch clears it
            // again.
            tms.n213.setToSave(true);
            tms.n214.setToSave(true);
            tms.n215.setToSave(true);
            tms.n216.setToSave(true);

            // The 412 field inside pein is disabled in both branches; only the row wrapping it
            // changes visibility.
            pein.getL412().setEnabled(false);
            l412Panel.setVisible(true);

            labelPC.setVisible(true);
        } else {
            door.setK412(false);
            
            tms.n213.setEnabled(true);
            tms.n214.setEnabled(true);
            tms.n215.setEnabled(true);
            tms.n216.setEnabled(true);

            hpSuFunktionen.setVisible(true);
            
            tms.n213.setToSave(false);
            tms.n214.setToSave(false);
            tms.n215.setToSave(false);
            tms.n216.setToSave(false);
            
            pein.getL412().setEnabled(false);
            l412Panel.setVisible(false);
            labelPC.setVisible(false);
        }
        // The three plan panels get the new mode before their range checks run, so the checks use
        // the mode just chosen.
        pwp.setIsK412Selected(p_k412);
        piov.setIsK412Selected(p_k412);
        pft.setIsK412Selected(p_k412);
        
        pft.testRangeViolation();
        pwp.testRangeViolation();
        piov.testRangeViolation();
    }
    
    /**
     * Builds the first top-level tab. It has the n102/n103 row, then the combination-function
     * panel, then the door-control panel spanning two columns at row 2. The numbers passed to
     * addComponent here and below are column, row, column span, row span and the horizontal and
     * vertical weights.
     */
    private JPanel tpOpen() {
        JPanel p = createGridBagLayoutTabPanel();
        p.setName(ReadIni.getText(58));
        
        Object[] elements = { tms.n102, tms.n103 };
        HorizontalPanel hp = new HorizontalPanel(190, elements);
        hp.setLizenz(standardLizenz);
        hp.setMinimumSize(new Dimension(800, 90));
        hp.setPreferredSize(new Dimension(800, 90));
        addComponent(p, hp, 0, 0, 1, 1, 0.0, 0.0);
        
        addComponent(p, makePanelKombiFunktion(), 0, 1, 1, 1,
                0.0, 0.0);

        pDoorControlling = pDoorControlling();
        addComponent(p, pDoorControlling, 0, 2, 2, 1,
                0.0, 0.0);

        return p;
    }

    /**
     * Places the n100/n101 row and the radio group for n10 side by side at columns 0 and 1. Each
     * is fixed at 400 by 160 so both halves stay the same size.
     */
    public JPanel makePanelKombiFunktion() {
        JPanel panel = createGridBagLayoutPanel();
        panel.setBorder(new TmsTitledBorder(ReadIni.getText(6124) ));
        
        Object[] elements = { tms.n100, tms.n101 };
        HorizontalPanel hp = new HorizontalPanel(186, elements);
        hp.setLizenz(standardLizenz);
        hp.setMinimumSize(new Dimension(400, 160));
        hp.setPreferredSize(new Dimension(400, 160));
        addComponent(panel, hp, 0, 0, 1, 1,
                0.0, 0.0);
        
        RadioBGroupPanel rgp = new RadioBGroupPanel(383, tms.n10, 340);
        rgp.setLizenz(standardLizenz);
        rgp.setMinimumSize(new Dimension(400, 160));
        rgp.setPreferredSize(new Dimension(400, 160));
        addComponent(panel, rgp, 1, 0, 1, 1,
                0.0, 0.0);
        
        return panel;
    }
    
    /**
     * Three rows: n108/n109 at column 0 and n247/n248 at column 1 on row 0, then n110 on row 1.
     * Only the last two carry a horizontal weight of 1.0, so they take the extra width.
     */
    public JPanel pDoorControlling() {
        JPanel panel = createGridBagLayoutPanel();
        panel.setBorder(new TmsTitledBorder( ReadIni.getText(382)));
        
        HorizontalPanel hp = new HorizontalPanel(193,    new Object[] {tms.n108, tms.n109}, 345, -1);
        hp.setLizenz(standardLizenz);
        addComponent(panel, hp, 0, 0, 1, 1,
                0.0, 0.0);
        
        hp = new HorizontalPanel(380,    new Object[] {tms.n247, tms.n248});
        hp.setLizenz(standardLizenz);
        addComponent(panel, hp, 1, 0, 1, 1,
                1.0, 0.0);
        
        hp = new HorizontalPanel(381,new Object[] {tms.n110});
        hp.setLizenz(standardLizenz);
        addComponent(panel, hp, 0, 1, 1, 1,
                1.0, 0.0);

        return panel;
    }


    /**
     * Builds the central emergency-button tab from tms.n75 and one jpNtIo_IV block. The arrays
     * must hold exactly 12 and 15 entries, which jpNtIo_IV reads in groups of four and five.
     */
    private JComponent spScuNtCentral() {
        JPanel p = createGridBagLayoutTabPanel();

        // The inner arrays of length 6 are replaced on the next lines; only the two-slot outer
        // array is used.
        Object[][] objs = new Object[2][6];
        Object[] objs_1 = {tms.n75};
        addComponent(p, jpNt_DrParam(objs_1), 0,0,1,1, 0.0, 0.0);
        
        objs[0] = new Object[]{tms.n389, tms.n390, 
                tms.n15, tms.n16,
                tms.n393, tms.n394, 
                tms.n18, tms.n19, 
                tms.n393text, tms.n394text, tms.n18text, tms.n19text};
        objs[1] = new Object[]{tms.n391, tms.n392, 
                tms.n12, tms.n13,
                tms.n95, 
                tms.n395, tms.n396, 
                tms.n21, tms.n22,
                tms.n95_a,
                tms.n395text, tms.n396text, tms.n21text, tms.n22text,tms.n95_t};
        addComponent(p, jpNtIo_IV(objs), 0,2,2,1, 0.0, 0.0);
        
        return p;
    }
    
    /**
     * One of four near-identical builders, one per SCU module. Each builds the parameter row, the
     * state row and the I/O block, with its own tms fields.
     */
    private JComponent spScuNt_I() {
        JPanel p = createGridBagLayoutPanel();
        
        // objs[0] needs six entries and objs[1] nine, matching the groups of two and three read by
        // jpNtIo_I.
        Object[][] objs = new Object[2][6];
        Object[] objs_1 = {tms.n81, tms.n76};
        addComponent(p, jpNt_Param(objs_1), 0,0,1,1, 0.0, 0.0);
        
        objs_1 = new Object[]{tms.n38,tms.n39,tms.n40,tms.n41,tms.n42};
        addComponent(p, jpNtSt_I(objs_1), 0,1,1,1, 0.0, 0.0);

        objs[0]= new Object[] {tms.n43, tms.n44, tms.n45, tms.n46, tms.n45text, tms.n46text};
        objs[1]= new Object[] {tms.n47, tms.n48, tms.n96, tms.n49, tms.n50, tms.n96_a, tms.n49text, tms.n50text, tms.n96_t};
        addComponent(p, jpNtIo_I(objs), 0,2,1,1, 0.0, 0.0);
        
        return p;
    }

    private JComponent spScuNt_II() {
        JPanel p = createGridBagLayoutPanel();
        
        Object[][] objs = new Object[2][6];
        Object[] objs_1 = {tms.n82, tms.n77};
        addComponent(p, jpNt_Param(objs_1), 0,0,1,1, 0.0, 0.0);
        
        objs_1 = new Object[]{tms.n23,tms.n24,tms.n25,tms.n26,tms.n27};
        addComponent(p, jpNtSt_I(objs_1), 0,1,1,1, 0.0, 0.0);

        objs[0]= new Object[] {tms.n51, tms.n52, tms.n53, tms.n54, tms.n53text, tms.n54text};
        objs[1]= new Object[] {tms.n55, tms.n56, tms.n97, tms.n57, tms.n58, tms.n97_a, tms.n57text, tms.n58text, tms.n97_t};
        addComponent(p, jpNtIo_I(objs), 0,2,1,1, 0.0, 0.0);
        
        return p;
    }

    private JComponent spScuNt_III() {
        JPanel p = createGridBagLayoutPanel();
        
        Object[][] objs = new Object[2][6];
        Object[] objs_1 = {tms.n83, tms.n78};
        addComponent(p, jpNt_Param(objs_1), 0,0,1,1, 0.0, 0.0);
        
        objs_1 = new Object[]{tms.n28, tms.n29, tms.n30, tms.n31, tms.n32};
        addComponent(p, jpNtSt_I(objs_1), 0,1,1,1, 0.0, 0.0);

        objs[0]= new Object[] {tms.n59, tms.n60, tms.n61, tms.n62, tms.n61text, tms.n62text};
        objs[1]= new Object[] {tms.n63, tms.n64, tms.n98, tms.n65, tms.n66, tms.n98_a, tms.n65text, tms.n66text, tms.n98_t};
        addComponent(p, jpNtIo_I(objs), 0,2,1,1, 0.0, 0.0);
        
        return p;
    }

    private JComponent spScuNt_IV() {
        JPanel p = createGridBagLayoutPanel();
        
        Object[][] objs = new Object[2][6];
        Object[] objs_1 = {tms.n84, tms.n79};
        addComponent(p, jpNt_Param(objs_1), 0,0,1,1, 0.0, 0.0);
        
        objs_1 = new Object[]{tms.n33, tms.n34, tms.n35, tms.n36, tms.n37};
        addComponent(p, jpNtSt_I(objs_1), 0,1,1,1, 0.0, 0.0);

        objs[0]= new Object[] {tms.n67, tms.n68, tms.n69, tms.n70, tms.n69text, tms.n70text};
        objs[1]= new Object[] {tms.n71, tms.n72, tms.n99, tms.n73, tms.n74, tms.n99_a, tms.n73text, tms.n74text, tms.n99_t};
        addComponent(p, jpNtIo_I(objs), 0,2,1,1, 0.0, 0.0);
        
        return p;
    }

    /**
     * Four left-side tabs, one per module builder, with module addresses 1 to 4. Each tab shares
     * the key "SCU_Nottaster" and differs by text id. addVisableTabs runs only after all four
     * slots are filled.
     */
    private Tabs tpScuNt() {
        int index=0;
        tabsScuNt = new Tabs(4, 5751);
        tabsScuNt.setTabPlacement(SwingConstants.LEFT);
        Tab tab;
        
        tabsScuNt.setTabPlacement(SwingConstants.LEFT);

        tab = new Tab(spScuNt_I(), "SCU_Nottaster", 5718, null);
        tab.setModulAdr(1);
        tabsScuNt.setTab(index++, tab);
        tab = new Tab(spScuNt_II(), "SCU_Nottaster", 5720, null);
        tab.setModulAdr(2);
        tabsScuNt.setTab(index++, tab);
        tab = new Tab(spScuNt_III(), "SCU_Nottaster", 5727, null);
        tab.setModulAdr(3);
        tabsScuNt.setTab(index++, tab);
        tab = new Tab(spScuNt_IV(), "SCU_Nottaster", 5728, null);
        tab.setModulAdr(4);
        tabsScuNt.setTab(index++, tab);
        tabsScuNt.addVisableTabs();

        return tabsScuNt;
    }
    
    /**
     * Places obj[0] and obj[1] as two single-field rows at columns 0 and 1 under text 1464. The
     * panel name comes from the same text id, and the title check is always true for 1464.
     */
    private JPanel jpNt_Param(Object[] obj) {
        
        int title = 1464;
        JPanel p = createGridBagLayoutPanel();
        if (title>0) {
            TmsTitledBorder tb = new TmsTitledBorder(title);
            p.setBorder(tb);
        }
        
        p.setName(ReadIni.getText(title));
        
        HorizontalPanel hp = new HorizontalPanel(5730, new Object[]{obj[0]}, 470, -1);
        hp.setLizenz(basicLizenz);
        addComponent(p, hp,   0,0,1,1,0.0, 0.0);
        
        hp = new HorizontalPanel(5925, new Object[]{obj[1]}, 470, -1);
        hp.setLizenz(basicLizenz);
        addComponent(p, hp,   1,0,1,1,0.0, 0.0);
        
        return p;
    }
    
    /**
     * The one-field form of jpNt_Param, used by the central tab with a narrower 280 width.
     */
    private JPanel jpNt_DrParam(Object[] obj) {
        
        int title = 1464;
        JPanel p = createGridBagLayoutPanel();
        if (title>0) {
            TmsTitledBorder tb = new TmsTitledBorder(title);
            p.setBorder(tb);
        }
        
        p.setName(ReadIni.getText(title));
        
        HorizontalPanel hp = new HorizontalPanel(1106, new Object[]{obj[0]}, 280, -1);
        hp.setLizenz(basicLizenz);
        addComponent(p, hp,   0,0,1,1,0.0, 0.0);
        
        return p;
    }

    /**
     * Needs five entries. obj[0..2] go to column 1 under text 208 and obj[3..4] to column 0 under
     * text 207, so the second group appears left of the first.
     */
    private JPanel jpNtSt_I(Object[] obj) {
        
        int title = 209;
        JPanel p = createGridBagLayoutPanel();
        if (title>0) {
            TmsTitledBorder tb = new TmsTitledBorder(title);
            p.setBorder(tb);
        }
        
        HorizontalPanel hp = new HorizontalPanel(208, new Object[]{obj[0],obj[1],obj[2]}, 470, -1);
        hp.setLizenz(basicLizenz);
        addComponent(p, hp,   1,0,1,1,0.0, 0.0);
        
        hp = new HorizontalPanel(207, new Object[]{obj[3],obj[4]}, 470, -1);
        hp.setLizenz(basicLizenz);
        addComponent(p, hp,   0,0,1,1,0.0, 0.0);

        return p;
    }

    /**
     * Row 0 splits objs[0] into pairs at columns 0 (spanning two), 2 and 3. Row 1 splits objs[1]
     * into triples in the same columns. In module I, row 1 reads n47,n48,n96 then n49,n50,n96_a
     * then n49text,n50text,n96_t.
     */
    private JPanel jpNtIo_I(Object[][] objs) {

        int title = 1720;
        JPanel p = createGridBagLayoutPanel();
        if (title>0) {
            TmsTitledBorder tb = new TmsTitledBorder(title);
            p.setBorder(tb);
        }
        
        Object[] obj = objs[0];
        HorizontalPanel hp = new HorizontalPanel(283, new Object[]{obj[0], obj[1]}, 470, -1);
        hp.setLizenz(basicLizenz);
        addComponent(p, hp, 0,0,2,1, 1.0, 0.0);

        hp = new HorizontalPanel(285, new Object[]{obj[2], obj[3]}, 300, -1);
        hp.setLizenz(basicLizenz);
        addComponent(p, hp, 2,0,1,1, 1.0, 0.0);

        hp = new HorizontalPanel(189, new Object[]{obj[4], obj[5]}, 300, -1);
        hp.setLizenz(basicLizenz);
        addComponent(p, hp, 3,0,1,1, 1.0, 0.0);

        obj = objs[1];
        hp = new HorizontalPanel(284, new Object[]{obj[0], obj[1], obj[2]}, 470, -1);
        hp.setLizenz(basicLizenz);
        addComponent(p, hp, 0,1,2,1, 1.0, 0.0);

        hp = new HorizontalPanel(285, new Object[]{obj[3],obj[4],obj[5]}, 300, -1);
        hp.setLizenz(basicLizenz);
        addComponent(p, hp, 2,1,1,1, 1.0, 0.0);

        hp = new HorizontalPanel(189, new Object[]{obj[6],obj[7],obj[8]}, 300, -1);
        hp.setLizenz(basicLizenz);
        addComponent(p, hp, 3,1,1,1, 1.0, 0.0);
        
        return p;
    }

    /**
     * The counter a walks each array in order: four per group on row 0 and five per group on row
     * 1. For the central tab, row 1 gives n391,n392,n12,n13,n95 then n395,n396,n21,n22,n95_a then
     * the five text fields.
     */
    private JPanel jpNtIo_IV(Object[][] objs) {

        int title = 1720;
        JPanel p = createGridBagLayoutPanel();
        if (title>0) {
            TmsTitledBorder tb = new TmsTitledBorder(title);
            p.setBorder(tb);
        }
        
        Object[] obj = objs[0];
        int a=0;
        HorizontalPanel hp = new HorizontalPanel(283, new Object[]{obj[a++], obj[a++], obj[a++], obj[a++]}, 470, -1);
        hp.setLizenz(basicLizenz);
        addComponent(p, hp, 0,0,2,1, 1.0, 0.0);

        hp = new HorizontalPanel(285, new Object[]{obj[a++], obj[a++], obj[a++], obj[a++]}, 300, -1);
        hp.setLizenz(basicLizenz);
        addComponent(p, hp, 2,0,1,1, 1.0, 0.0);

        hp = new HorizontalPanel(189, new Object[]{obj[a++], obj[a++], obj[a++], obj[a++]}, 300, -1);
        hp.setLizenz(basicLizenz);
        addComponent(p, hp, 3,0,1,1, 1.0, 0.0);

        obj = objs[1];
        // Resets the counter so the second array is read from its first entry.
        a=0;
        hp = new HorizontalPanel(284, new Object[]{obj[a++], obj[a++], obj[a++], obj[a++], obj[a++]}, 470, -1);
        hp.setLizenz(basicLizenz);
        addComponent(p, hp, 0,1,2,1, 1.0, 0.0);

        hp = new HorizontalPanel(285, new Object[]{obj[a++], obj[a++], obj[a++], obj[a++], obj[a++]}, 300, -1);
        hp.setLizenz(basicLizenz);
        addComponent(p, hp, 2,1,1,1, 1.0, 0.0);

        hp = new HorizontalPanel(189, new Object[]{obj[a++], obj[a++], obj[a++], obj[a++], obj[a++]}, 300, -1);
        hp.setLizenz(basicLizenz);
        addComponent(p, hp, 3,1,1,1, 1.0, 0.0);

        return p;
    }

    /**
     * Four key-switch tabs with module addresses 1 to 4 and text ids 200 to 203. Each is built by
     * one of the tpKey builders, and all are made visible after the last setTab.
     */
    private Tabs tpKey() {
        int index_X = 0;
        tabsKey = new Tabs(4, 209);
        tabsKey.setPlacement(SwingConstants.LEFT);
        
        Tab tab;

        tab = new Tab(tpKey1(), "KeySwitch", 200, null);
        tab.setModulAdr(1);
        tabsKey.setTab(index_X++, tab);
        tab = new Tab(tpKey2(), "KeySwitch", 201, null);
        tab.setModulAdr(2);
        tabsKey.setTab(index_X++, tab);
        tab = new Tab(tpKey3(), "KeySwitch", 202, null);
        tab.setModulAdr(3);
        tabsKey.setTab(index_X++, tab);
        tab = new Tab(tpKey4(), "KeySwitch", 203, null);
        tab.setModulAdr(4);
        tabsKey.setTab(index_X++, tab);
        tabsKey.addVisableTabs();
        
        return tabsKey;
    }
    
    /**
     * Each key builder has two rows: three fields under text 208, then two under text 207. Only
     * the tms fields differ between the four.
     */
    private JPanel tpKey1() {
        JPanel p = createGridBagLayoutPanel();
        
        HorizontalPanel hp = new HorizontalPanel(208,new Object[] {tms.n112,tms.n113,tms.n114}, 500, -1);
        hp.setLizenz(basicLizenz);
        addComponent(p, hp,   0,0,1,1,0.0, 0.0);

        hp = new HorizontalPanel(207,new Object[] {tms.n115,tms.n293}, 500, -1);
        hp.setLizenz(basicLizenz);
        addComponent(p, hp,   0,1,1,1,0.0, 0.0);
        
        return p;
    }

    /**
     * The single row here and the tab holding it in tpSpecial both use AUS_LIZENZ.
     */
    private JPanel tpCCSoft() {
        JPanel p = createGridBagLayoutPanel();
        
        HorizontalPanel hp = new HorizontalPanel(315,new Object[] {tms.n269,tms.n270,tms.n271}, 500, -1);
        hp.setLizenz(Defines.AUS_LIZENZ);
        addComponent(p, hp,   0,0,1,1,0.0, 0.0);
        
        return p;
    }

    private JPanel tpKey2() {
        JPanel p = createGridBagLayoutPanel();
        
        HorizontalPanel hp = new HorizontalPanel(208,new Object[] {tms.n116,tms.n294,tms.n1}, 500, -1);
        hp.setLizenz(basicLizenz);
        addComponent(p, hp,   0,0,1,1,0.0, 0.0);

        hp = new HorizontalPanel(207,new Object[] {tms.n117,tms.n2}, 500, -1);
        hp.setLizenz(basicLizenz);
        addComponent(p, hp,   0,1,1,1,0.0, 0.0);
        
        return p;
    }

    private JPanel tpKey3() {
        JPanel p = createGridBagLayoutPanel();
        
        HorizontalPanel hp = new HorizontalPanel(208,new Object[] {tms.n118,tms.n4,tms.n5}, 500, -1);
        hp.setLizenz(basicLizenz);
        addComponent(p, hp,   0,0,1,1,0.0, 0.0);

        hp = new HorizontalPanel(207,new Object[] {tms.n119,tms.n3}, 500, -1);
        hp.setLizenz(basicLizenz);
        addComponent(p, hp,   0,1,1,1,0.0, 0.0);
        
        return p;
    }

    private JPanel tpKey4() {
        JPanel p = createGridBagLayoutPanel();
        
        HorizontalPanel hp = new HorizontalPanel(208,new Object[] {tms.n120,tms.n7,tms.n8}, 500, -1);
        hp.setLizenz(basicLizenz);
        addComponent(p, hp,   0,0,1,1,0.0, 0.0);

        hp = new HorizontalPanel(207,new Object[] {tms.n121,tms.n6}, 500, -1);
        hp.setLizenz(basicLizenz);
        addComponent(p, hp,   0,1,1,1,0.0, 0.0);
        
        return p;
    }
    
    /**
     * cbIO needs at least four combos, and every one gets this panel as popup listener. The first
     * two fill row 0 and the next two row 1. The cbIoR and tF arrays go at columns 2 and 3 of row
     * 1.
     */
    private JPanel tpSVPio(InputComboBox[] cbIO, InputComboBioR[] cbIoR, InputNumberField[] tF) {
        JPanel p = createGridBagLayoutPanel();
        
        for (int i=0; i<cbIO.length; i++) {
            cbIO[i].addPopUpListener(this);
        }
        
        Object[] o = new Object[2];
        System.arraycopy(cbIO, 0,o,0,2);
        HorizontalPanel hp = new HorizontalPanel(283, o, 500, -1);
        hp.setLizenz(standardLizenz);
        addComponent(p, hp,   0,0,2,1,0.0, 0.0);

        System.arraycopy(cbIO, 2,o,0,2);
        hp = new HorizontalPanel(284, o, 500, -1);
        hp.setLizenz(standardLizenz);
        addComponent(p, hp,   0,1,2,1,0.0, 0.0);
        
        hp = new HorizontalPanel(285, cbIoR, 300, -1);
        hp.setLizenz(standardLizenz);
        addComponent(p, hp,   2,1,1,1,0.0, 0.0);
        
        hp = new HorizontalPanel(189, tF, 300, -1);
        hp.setLizenz(standardLizenz);
        addComponent(p, hp,   3,1,1,1,0.0, 0.0);

        return p;
    }

    /**
     * objects needs 16 entries read as four groups of four: inputs, outputs, modes and time
     * fields. Inputs fill row 0; outputs, modes and times share row 1 at columns 0, 2 and 3.
     */
    private JPanel tpIOModul4(Object[] objects) {
        Object[] elements = new Object[4];
        JPanel p = createGridBagLayoutPanel();
        
        System.arraycopy(objects, 0, elements, 0, 4);
        HorizontalPanel input = new HorizontalPanel(283, elements, 500, -1);

        System.arraycopy(objects, 4, elements, 0, 4);
        HorizontalPanel output = new HorizontalPanel(284, elements, 500, -1);

        System.arraycopy(objects, 8, elements, 0, 4);
        HorizontalPanel mode = new HorizontalPanel(285, elements, 300, -1);

        System.arraycopy(objects, 12, elements, 0, 4);
        HorizontalPanel time = new HorizontalPanel(189, elements, 300, -1);

        input.setLizenz(standardLizenz);
        output.setLizenz(standardLizenz);
        mode.setLizenz(standardLizenz);
        time.setLizenz(standardLizenz);

        addComponent(p, input,   0,0,2,1,0.0, 0.0);
        addComponent(p, output, 0,1,2,1,0.0, 0.0);
        addComponent(p, mode,    2,1,1,1,0.0, 0.0);
        addComponent(p, time,    3,1,1,1,0.0, 0.0);

        return p;
    }

    /**
     * Stacks one row per indeX step, starting with the k1 selector. The later rows go into the
     * inherited entVer, funktionenSvp, svp6000Dcw and svp2000Dcw fields, so other code can reach
     * them after this runs.
     */
    private JPanel tpSVPFunk() {
        JPanel p = createGridBagLayoutPanel();
        
        int indeX=0;
        HorizontalPanel hp = new HorizontalPanel(6131,new Object[] {tms.k1}, 500, -1);
        hp.setLizenz(basicLizenz);
        addComponent(p, hp,   0,indeX++,1,1,0.0, 0.0);

        entVer = new HorizontalPanel(107,new Object[] {tms.n133,tms.n134}, 500, -1);
        entVer.setLizenz(basicLizenz);
        addComponent(p, entVer,   0,indeX++,1,1,0.0, 0.0);

        Object[] objs = new Object[6];
        objs[0] = tms.n131;
        objs[1] = tms.n132;
        // n136 contributes only its first two elements to the six-field function row.
        objs[2] = tms.n136.getElements()[0];
        objs[3] = tms.n136.getElements()[1];
        objs[4] = tms.n137;
        objs[5] = tms.n296;
        funktionenSvp = new HorizontalPanel(106,objs);
        funktionenSvp.setLizenz(basicLizenz);
        addComponent(p, funktionenSvp,   0,indeX++,1,1,0.0, 0.0);

        svp6000Dcw = new RadioBGroupPanel(77, tms.n234, 500);
        svp6000Dcw.setLizenz(basicLizenz);
        addComponent(p, svp6000Dcw,   0,indeX++,1,1,0.0, 0.0);

        svp2000Dcw = new HorizontalPanel(5977,new Object[] {tms.n387,tms.n388}, 500, -1);
        svp2000Dcw.setLizenz(basicLizenz);
        addComponent(p, svp2000Dcw,   0,indeX++,1,1,0.0, 0.0);

        
        return p;
    }

    /**
     * Two left-side tabs: the SVP function rows, then the SVP I/O combos wrapped in a scroll pane
     * with module address 1. The second tab is also kept in the inherited tabSvpIo field.
     */
    private Tabs tpSVP() {
        tabsSvp = new Tabs(3, 105);
        Tab tab;

        tab = new Tab(tpSVPFunk(), "SvpHeadfunktions", 452);
        tabsSvp.setTabPlacement(SwingConstants.LEFT);
        tabsSvp.setTab(0, tab);
        
        JScrollPane scrollPane = new JScrollPane();
        
        scrollPane.getViewport().add(tpSVPio(
                new InputComboBox[] {
                  tms.n222, tms.n223, tms.n224, tms.n225 },
                new InputComboBioR[] {
                  tms.n230, tms.n231 },
                new InputNumberField[] {
                  tms.n230text, tms.n231text }  
                ));
        
        tabSvpIo = new Tab(scrollPane.getViewport(), "SvpIoModules", 5965, null);
        tabSvpIo.setModulAdr(1);
        tabsSvp.setTab(1, tabSvpIo);
        
        return tabsSvp;
    }
    
    /**
     * Four rows, each with its own licence. The first row takes elements 7, 6 and 5 of n397 in
     * that descending order.
     */
    private JPanel tpSpecialSpecial() {
        JPanel p = createGridBagLayoutPanel();
        
        int index_Y=0;
        HorizontalPanel hp = new HorizontalPanel(6032, new Object[] {tms.n397.elements[7],tms.n397.elements[6],tms.n397.elements[5]}, 300, -1);
        hp.setLizenz(Defines.basicLizenzAndSluis);
        addComponent(p, hp,   0, index_Y++,1,1,0.0, 0.0);
        
        hp = new HorizontalPanel(110,new Object[] {tms.n398}, 500, -1);
        hp.setLizenz(Defines.basicLizenzAndSluis);
        addComponent(p, hp,   0, index_Y++,1,1,0.0, 0.0);

        hp = new HorizontalPanel(70,new Object[] {tms.n130,tms.n126});
        hp.setLizenz(Defines.STANDARD_LIZENZ);
        addComponent(p, hp,   0, index_Y++,1,1,0.0, 0.0);
        
        hp = new HorizontalPanel(6323,new Object[] {tms.n509}, 500, -1);
        hp.setLizenz(Defines.BASIC_LIZENZ);
        addComponent(p, hp,   0, index_Y++,1,1,0.0, 0.0);
        
        return p;
    }
    
    /**
     * One radio group for n281 at row 1. Unlike the other builders, it sets no licence.
     */
    public JPanel Sonderbetrib_1() {
        JPanel panel = createGridBagLayoutPanel();
        
        RadioBGroupPanel rgp = new RadioBGroupPanel(4148, tms.n281, 250);
        addComponent(panel, rgp,   0,1,1,1,0.0, 0.0);
        
        return panel;
    }
    
    /**
     * Three HorizontalPanelBox columns of five entries each: n217 to n221, t217 to t221, and n88
     * to n91 plus n240.
     */
    private JPanel tpSpecialSwitch() {
        JPanel p = createGridBagLayoutPanel();
        
        p.setName(ReadIni.getText(327));
        
        HorizontalPanelBox hp = new HorizontalPanelBox(5744, new Object[] {tms.n217,tms.n218,tms.n219,tms.n220,tms.n221}, 400, -1);
        hp.setLizenz(basicLizenz);
        addComponent(p, hp,   0,0,1,1,0.0, 0.0);
        
        hp = new HorizontalPanelBox(395, new Object[] {tms.t217,tms.t218,tms.t219,tms.t220,tms.t221}, 300, -1);
        hp.setLizenz(basicLizenz);
        addComponent(p, hp,   2,0,1,1,0.0, 0.0);
        
        hp = new HorizontalPanelBox(5740, new Object[] {tms.n88,tms.n89,tms.n90,tms.n91,tms.n240}, 150, -1);
        hp.setLizenz(basicLizenz);
        addComponent(p, hp,   3,0,1,1,0.0, 0.0);
        
        return p;
    }

    /**
     * Created with five slots but four tabs. Each tab carries its own licence, with the CC soft
     * tab under AUS_LIZENZ.
     */
    private Tabs tpSpecial() {
        int index_X = 0;
        tabsSpecial = new Tabs(5, 76);
        tabsSpecial.setTabPlacement(SwingConstants.LEFT);
        
        Tab tab;

        tab = new Tab(tpSpecialSpecial(), "OtherSF", 75);
        tab.setLizenz(basicLizenz);
        tabsSpecial.setTab(index_X++, tab);
        
        tab = new Tab(tpSpecialSwitch(), "SwitchCmdSF", 404);
        tab.setLizenz(basicLizenz);
        tabsSpecial.setTab(index_X++, tab);

        tab = new Tab(tpCCSoft(), "CCSoftSF", 311);
        tab.setLizenz(Defines.AUS_LIZENZ);
        tabsSpecial.setTab(index_X++, tab);

        tab = new Tab(tpSnvt(), "NetworkVariable", 1670);
        tab.setLizenz(standardLizenz);
        tabsSpecial.setTab(index_X++, tab);

        return tabsSpecial;
    }
    
    private JPanel tpSnvt() {
        JPanel p = createGridBagLayoutPanel();
        
        HorizontalPanel hp = new HorizontalPanel(1788,new Object[] {tms.n138,tms.n139, tms.n198,tms.n199});
        hp.setLizenz(standardLizenz);
        addComponent(p, hp,   0,0,1,1,0.0, 0.0);
  
        hp = new HorizontalPanel(1789,new Object[] {tms.n201,tms.n202, tms.n203,tms.n204}, 600, -1);
        hp.setLizenz(standardLizenz);
        addComponent(p, hp,   0,1,1,1,0.0, 0.0);
        
        return p;
    }

    /**
     * Sets the standard licence on pav again and hands back the volume panel itself as the tab
     * content.
     */
    private Component tpAlert() {
        pav.setLizenz(standardLizenz);
        return pav;
    }

    /**
     * Builds four module tabs with addresses 1 to 4 and text ids 618 to 621. Module k takes inputs
     * from n140 plus 8(k-1), outputs four numbers higher, and modes and times from n172 plus
     * 4(k-1). For module 3 that gives inputs n156 to n159, outputs n160 to n163, and modes n180 to
     * n183 with their text fields.
     */
    public Tabs tpIOModul() {
        int index = 0;
        tabsIoModule = new Tabs(4,112);
        tabsIoModule.setTabPlacement(SwingConstants.LEFT);
        Tab tab;
        
        JScrollPane scrollPane = new JScrollPane();
        scrollPane = new JScrollPane();
        scrollPane.getViewport().add(tpIOModul4(new Object[] {
                tms.n140, tms.n141, tms.n142, tms.n143,
                tms.n144, tms.n145, tms.n146, tms.n147,
                tms.n172, tms.n173, tms.n174, tms.n175, tms.n172text, tms.n173text, tms.n174text, tms.n175text
        }));
        tab = new Tab(scrollPane.getViewport(), "InOutModul", 618, null);
        tab.setModulAdr(1);
        tab.setLizenz(standardLizenz);
        tabsIoModule.setTab(index++, tab);
        
        scrollPane = new JScrollPane();
        scrollPane.getViewport().add(tpIOModul4(new Object[] {
                tms.n148, tms.n149, tms.n150, tms.n151,
                tms.n152, tms.n153, tms.n154, tms.n155,
                tms.n176, tms.n177, tms.n178, tms.n179, tms.n176text, tms.n177text, tms.n178text, tms.n179text
        }));
        tab = new Tab(scrollPane.getViewport(), "InOutModul", 619, null);
        tab.setModulAdr(2);
        tab.setLizenz(standardLizenz);
        tabsIoModule.setTab(index++, tab);
        
        scrollPane = new JScrollPane();
        scrollPane.getViewport().add(tpIOModul4(new Object[] {
                tms.n156, tms.n157, tms.n158, tms.n159,
                tms.n160, tms.n161, tms.n162, tms.n163,
                tms.n180, tms.n181, tms.n182, tms.n183, tms.n180text, tms.n181text, tms.n182text, tms.n183text
        }));
        tab = new Tab(scrollPane.getViewport(), "InOutModul", 620, null);
        tab.setModulAdr(3);
        tab.setLizenz(standardLizenz);
        tabsIoModule.setTab(index++, tab);

        scrollPane = new JScrollPane();
        scrollPane.getViewport().add(tpIOModul4(new Object[] {
                tms.n164, tms.n165, tms.n166, tms.n167,
                tms.n168, tms.n169, tms.n170, tms.n171,
                tms.n184, tms.n185, tms.n186, tms.n187, tms.n184text, tms.n185text, tms.n186text, tms.n187text
        }));
        tab = new Tab(scrollPane.getViewport(), "InOutModul", 621, null);
        tab.setModulAdr(4);
        tab.setLizenz(standardLizenz);
        tabsIoModule.setTab(index++, tab);
        
        tabsIoModule.addVisableTabs();
        return tabsIoModule;
    }

    /**
     * Creates a six-slot Tabs and stores it in tabsLogik without placing any tab in it.
     */
    public Tabs tpLogik() {
        tabsLogik = new Tabs(6,114);
        return tabsLogik;
    }
    
    /**
     * Four rows in column 0 (four, two, two and two fields), plus a four-field row at column 1,
     * row 0.
     */
    private JPanel jpAlarmManagment() {
        JPanel p = createGridBagLayoutPanel();
        p.setName(ReadIni.getText(5980));

        Object[] elements = new Object[] {
                tms.n452, tms.n453, tms.n454, tms.n455
        };
        HorizontalPanel hp = new HorizontalPanel(5981, elements, 500, -1);
        hp.setLizenz(standardLizenz);
        addComponent(p, hp, 0,0,1,1, 0.0, 0.0);
        
        elements = new Object[] {
                tms.n456, tms.n457
        };
        hp = new HorizontalPanel(5982, elements, 500, -1);
        hp.setLizenz(standardLizenz);
        addComponent(p, hp, 0,1,1,1, 0.0, 0.0);
        
        elements = new Object[] {
                tms.n458, tms.n459
        };
        hp = new HorizontalPanel(5983, elements, 500, -1);
        hp.setLizenz(standardLizenz);
        addComponent(p, hp, 0,2,1,1, 0.0, 0.0);
        
        elements = new Object[] {
                tms.n460, tms.n461
        };
        hp = new HorizontalPanel(5984, elements, 500, -1);
        hp.setLizenz(standardLizenz);
        addComponent(p, hp, 0,3,1,1, 0.0, 0.0);

        elements = new Object[] {
                tms.n462, tms.n463, tms.n464, tms.n465
        };
        hp = new HorizontalPanel(5985, elements, 500, -1);
        hp.setLizenz(standardLizenz);
        addComponent(p, hp, 1,0,1,1, 0.0, 0.0);
        
        return p;
    }
    
    /**
     * Three left-side tabs: the ID-card panel paw, an empty function panel under AUS_LIZENZ, and
     * the maintenance row from tpService.
     */
    private Tabs tpZK() {
        Tabs tabsZk = new Tabs(3, 348);
        Tab tab;
        
        tabsZk.setTabPlacement(SwingConstants.LEFT);
        tab = new Tab(paw, "IDCardsS", 6249);
        tabsZk.setTab(0, tab);
        
        JScrollPane scrollPane = new JScrollPane();
        scrollPane.getViewport().add(tpZKFunc());
        tab = new Tab(scrollPane.getViewport(), "FunctionS", 106);
        tab.setLizenz(Defines.AUS_LIZENZ);
        tabsZk.setTab(1, tab);
        
        tab = new Tab(tpService(), "MaintenanceS", 1350);
        tabsZk.setTab(2, tab);
        
        return tabsZk;
    }
    
    /**
     * Six timer-switch tabs in a fixed order: settings, time, time zones, holidays, vacations,
     * functions. updateComponents addresses the vacation tab by enum ordinal, so this order has to
     * match. The result is also stored in tabsSchaltuhr for updateAccess.
     */
    private Tabs tpSchaltuhr() {
        int index = 0;
        Tabs tabs = new Tabs(6, 348);
        Tab tab;

        tabs.setTabPlacement(SwingConstants.LEFT);
        tab = new Tab(pein, "true", 1668);
        tab.setLizenz(standardLizenz);
        tabs.setTab(index++, tab);
        
        tab = new Tab(pzs, "TimeTS", 345);
        tab.setLizenz(standardLizenz);
        tabs.setTab(index++, tab);
        
        JScrollPane scrollPane = new JScrollPane(pwp);
        tab = new Tab(scrollPane.getViewport(), "TimeZonesTS", 346);
        tab.setLizenz(standardLizenz);
        // Three of these tabs carry firmware bound 0.3 and the vacation tab 0.0, set through
        // Tab.setFirmware.
        tab.setFirmware(0.3,0);
        tabs.setTab(index++, tab);

        tab = new Tab(pft, "HolidaysTS", 347);
        tab.setLizenz(standardLizenz);
        tab.setFirmware(0.3,0);
        tabs.setTab(index++, tab);
        
        tab = new Tab(piov, "VacationsTS", 1779);
        tab.setLizenz(standardLizenz);
        tab.setFirmware(0.0,0);
        tabs.setTab(index++, tab);

        // tpSUFunc is called here, after pein is built, because it wraps pein.getL412().
        tab = new Tab(tpSUFunc(), "FunctionTS", 106);
        tab.setLizenz(standardLizenz);
        tab.setFirmware(0.3,0);
        tabs.setTab(index++, tab);

        tabsSchaltuhr = tabs;
        return tabs;
    }
    
    /**
     * Two left-side tabs: the alert volume panel and the alarm-management rows.
     */
    private Tabs makeTabAlertManager() {
        Tabs tabs = new Tabs(2, 5980);
        tabs.setTabPlacement(SwingConstants.LEFT);
        int index = 0;
        
        Tab tab; 
        tab = new Tab(tpAlert(), "VolumeSF", 1947);
        tab.setLizenz(standardLizenz);
        tabs.setTab(index++,tab);
        
        tab = new Tab(jpAlarmManagment(), "VolumeSF", 6383);
        tab.setLizenz(standardLizenz);
        tabs.setTab(index++,tab);
        
        return tabs;
    }

    private JPanel tpZKFunc() {
        JPanel p = createGridBagLayoutPanel();
        
        return p;
    }

    /**
     * Creates hpSuFunktionen, labelPC and l412Panel, which updateComponents later shows and hides.
     * They sit in rows 2, 3 and 4 of one panel.
     */
    private JPanel tpSUFunc() {
        JPanel p = createGridBagLayoutPanel();
        
        hpSuFunktionen = new HorizontalPanel(337, new Object[] {tms.n213,tms.n214,tms.n215,tms.n216}, 600, -1);
        hpSuFunktionen.setLizenz(standardLizenz);
        addComponent(p, hpSuFunktionen,   0,2,1,1,0.0, 0.0);

        labelPC = new JLabelBlack(4328);
        labelPC.setBorder(new TmsTitledBorder(4321));

        l412Panel = new HorizontalPanel(4321, new Object[] {pein.getL412()}, 600, -1);
        l412Panel.setLizenz(standardLizenz);
        addComponent(p, labelPC,   0,3,1,1,0.0, 0.0);
        addComponent(p, l412Panel,   0,4,1,1,0.0, 0.0);
        
        return p;
    }

    /**
     * One maintenance row with n274 and h277 at row 2.
     */
    private JPanel tpService() {
        JPanel p = createGridBagLayoutPanel();
        
        HorizontalPanel hp = new HorizontalPanel(1351, new Object[] {tms.n274,tms.h277}, 450, -1);
        hp.setLizenz(standardLizenz);
        addComponent(p, hp,   0,2,1,1,0.0, 0.0);
        
        return p;
    }

    /**
     * Builds the top-level tab tree once. Each sub-builder fills one TAB_ constant slot, and the
     * tree is added as the panel's only child. Any exception is passed to the inherited error
     * handler instead of being thrown.
     */
    public void flowContentPane() {
        try {
            if (!flowContentPanePainted) {
                flowContentPanePainted = true;
                tabsParam = new Tabs(TAB_MAX, 58);
                tabsParam.setTabPlacement(SwingConstants.TOP);
                
                // Sleeps in 20-unit steps until tms is set; the constructor assigns tms before
                // calling here.
                while (tms == null) {
                    getSomeSleep(20);
                }
                Tab tab;
                tpOpen = tpOpen();
                tab = new Tab(tpOpen, "Unlock_", 58);
                tab.setLizenz(standardLizenz);
                tabsParam.setTab(TAB_ENTRIEGELUNG,tab);
                
                tab = new Tab(tpKey(), "KeySwitch", 209);
                tab.setLizenz(basicLizenz);
                tabsParam.setTab(TAB_KEY, tab);
                
                jtpSvpFunctions = tpSVP();
                tab = new Tab(jtpSvpFunctions, "SvpFunctions", 105);
                tab.setLizenz(basicLizenz);
                tabsParam.setTab(TAB_SVP, tab);
                
                Tabs jtpSpecialFunctions = tpSpecial();
                tab = new Tab(jtpSpecialFunctions, "SpecialFunctions", 76);
                tab.setLizenz(basicLizenz);
                tabsParam.setTab(TAB_SP_FUNKTION, tab);
                
                tab = new Tab(tpIOModul(), "InOutModul", 112);
                tab.setLizenz(standardLizenz);
                tabsParam.setTab(TAB_IO_MODUL, tab);

                // The timer-switch tabs must be built here so jtpTimerSwitch exists before any 412
                // event reaches updateComponents.
                jtpTimerSwitch = tpSchaltuhr();
                tab = new Tab(jtpTimerSwitch, "TimerSwitch", 327);
                tab.setLizenz(Defines.STANDARD_LIZENZ);
                tabsParam.setTab(TAB_TIMER, tab);
                
                Tabs jtpService = tpZK();
                tab = new Tab(jtpService, "Service", 348);
                tab.setLizenz(standardLizenz);
                tabsParam.setTab(TAB_SERVICE, tab);
                
                tab = new Tab(spScuNtCentral(), "SCU_UP_NT", 5967);
                tab.setLizenz(basicLizenz);
                tabsParam.setTab(TAB_SCU_NT_ZENTRALLE, tab);
                
                tabsScuNt = tpScuNt();
                tab = new Tab(tabsScuNt, "SCU_Nottaster", 5751);
                tab.setLizenz(basicLizenz);
                tabsParam.setTab(TAB_SCU_NT, tab);

                Tabs tabAlarmeManagement = makeTabAlertManager();
                tab = new Tab(tabAlarmeManagement, "VolumeSF", 5980);
                tab.setLizenz(standardLizenz);
                tabsParam.setTab(TAB_ALERT_MANAGEMENT,tab);

                tab = new Tab(paScu, "Ausweise", 6241);
                // Wraps paScu in a titled border with no title, inside an outer margin of 1, 1, 2,
                // 2.
                TmsTitledBorder tb = new TmsTitledBorder(null);
                Border margin = new EmptyBorder(1,1,2,2);
                paScu.setBorder(BorderFactory.createCompoundBorder(margin, tb));
                tab.setLizenz(standardLizenz);
                tabsParam.setTab(TAB_AUSWEISE, tab);

                // Runs after every slot is set, so all tabs are present when visibility is
                // evaluated.
                tabsParam.addVisableTabs();
            
                // A 1 by 1 GridLayout makes the tab component fill the whole panel.
                this.setLayout(new GridLayout(1,1));
                this.add(tabsParam.getComponent());
            }
        } catch (Exception e) {
            error.setError(e, true);
        }
    }

    /**
     * Returns the week-plan panel created in the constructor, so it is never null once
     * construction finishes.
     */
    @Override
    public PanelWeekPlan getPanelWeekPlan() {
        return pwp;
    }
}
