/*
 * Builds and drives the parameter editor for one door: a top-level tabbed pane whose tabs and sub
 * tabs lay out the input fields held by a TMSParameter12 instance, next to separate sub panels for
 * time, holidays, week plans, vacations, alert volume and settings. The constructor creates the
 * data holders and sub panels and registers this panel as their action listener. It then calls
 * flowContentPane once to build every tab, and that ends with setAccess, which enables, disables
 * or hides tabs and buttons by access rights and online state. actionPerformed takes edit events
 * from sub panels and fields, recomputes the door's changed and to-send flags and fires "Update
 * Buttons". The K412 state reaches the timer switch tabs and the week plan, vacation and holiday
 * panels through updateComponents.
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
import javax.swing.ToolTipManager;

/**
 * Bedienfeld mit seinen einzelnen Panels
 */
public class PanelParameter12 extends PanelParameter implements ActionListener, WeekPlanInterface {

    /**
     * Guard for flowContentPane: set to true on the first call so the tabs are built only once and
     * later calls do nothing.
     */
    private boolean flowContentPanePainted = false;
    /**
     * Holds the parameter input fields that every tab builder reads; assigned in the constructor
     * before flowContentPane runs and handed to the superclass through setTms.
     */
    private TMSParameter12 tms;
    // declare the new panels
    private PanelZeitSetzen pzs;
    private PanelFeiertage_II pft;
    private PanelProgAusweis paw;
    private PanelAlertVolume pav;
    /**
     * Top-level tab pane added to this panel; built once in flowContentPane, and the index fields
     * Konfiguration to Service refer to positions in it.
     */
    private JTabbedPane jtp;
    private JTabbedPane jtpSpecialFunctions;
    private JComponent jtpDiagnose;
    /**
     * Timer switch sub tabs in the order pein, pwp, pft, piov, tpSUFunc; updateComponents toggles
     * index 3 (piov) by the K412 state, and the index fields further down must keep this order.
     */
    private JTabbedPane jtpTimerSwitch;
    /**
     * Same object as jtpErweiterungsModule; when the door is online setAccess removes and re-adds
     * its tabs, so positions inside it are not fixed after construction.
     */
    private JTabbedPane tpErweiterungsModulen;
    private JTabbedPane jtpService;
    private JTabbedPane tabbedPaneIOMod;
    private PanelWeekPlan pwp;
    private PanelIOVacation piov;
    private PanelEinstellungen pein;
    private HorizontalPanel l412Panel;
    /**
     * The service buttons are taken from tms when tpService is built and are hidden or shown later
     * by setAccess, so they are null until tpZK has run.
     */
    private TmsButton buttonLernfahrt;
    private TmsButton buttonWerkseinstellung;
    private TmsButton buttonReset;
    private TmsButton buttonResetAccu;
    private JComponent jtpErweiterungsModule;
    /**
     * Kept after construction so setAccess can add the same panels back after it has removed all
     * extension module tabs.
     */
    private JPanel tpExtModu1;
    private JPanel tpExtModu3;

    /**
     * Bedienfeld
     *
     * @param door         Das uebergebene Tor
     * @param parent       Der Parent (views)
     * @param lastSelected Das letzte selektierte Tor.
     */
    public PanelParameter12(DoorDeviceAddress door, ViewParameter parent,
                            DoorsComboBox lastSelected) {
        super();
        super.setDoor(door);
        super.setTName(lastSelected);
        addActionListener(parent);
        // ioWeekPlans is built from ioDayPlans, so the day plans must exist first; ioDayPlans,
        // ioWeekPlans and newWeekPlans are fields inherited from the superclass.
        ioDayPlans = new IODayPlans();
        ioWeekPlans = new IOWeekPlans(ioDayPlans);
        newWeekPlans = new HashMap<>();
        pwp = new PanelWeekPlan(this);
        piov = new PanelIOVacation(this);
        // tms is created after pwp and piov and must be set before flowContentPane, whose tab
        // builders dereference its fields.
        tms = new TMSParameter12(this);
        super.setTms(tms);

        // pzs, paw and pav are built from the door alone, while pft and pein, like pwp and piov
        // above, receive this panel.
        pzs = new PanelZeitSetzen(door);
        pft = new PanelFeiertage_II(this);
        paw = new PanelProgAusweis(door);
        pav = new PanelAlertVolume(door, 4.0);
        pein = new PanelEinstellungen(this);
        // panelComponents, an inherited field, groups tms with the seven sub panels in one
        // eight-entry array.
        panelComponents = new Object[]{pzs, tms, pft, paw, pwp, pav, piov, pein};

        // Each sub panel reports its events to actionPerformed of this panel, where the door's
        // change and send state is recomputed.
        pft.addActionListener(this);
        paw.addActionListener(this);

        pzs.addActionListener(this);
        pwp.addActionListener(this);
        pav.addActionListener(this);
        piov.addActionListener(this);
        pein.addActionListener(this);

        addActionListener(this);
        // flow the components on the panel
        flowContentPane();

        // The shared Swing ToolTipManager is changed here, so the dismiss delay applies to
        // tooltips across the whole application, not only to this panel.
        ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);

    }

    /**
     * Reagiert auf Aenderungen der Eingabefelder und aktualisiert den Aenderungs- und Sendestatus des Tores.
     *
     * @param e das ActionEvent
     */
    public void actionPerformed(ActionEvent e) {
        // "isChanged" events, like the final else branch, recompute the change and send state over
        // the whole panel via testChanged() and testSent(), so edits held in other sub panels count.
        if (e.getActionCommand().equals("isChanged") && (e.getSource() instanceof ParameterInterface)) {
            door.setIsChanged(testChanged());
            door.setPcToSend(testSent());
            fireParameterEvent("Update Buttons");
        } else if (e.getActionCommand().equals("ToDefault")) {
            // A reset to defaults marks the door changed directly without running testChanged and
            // leaves the to-send flag as it was.
            door.setIsChanged(true);
            fireParameterEvent("Update Buttons");
        } else if (e.getActionCommand().equals("sent")) {
            // A "sent" event only refreshes the factory parameters through updateWerkParam; the
            // change flags are not recomputed in this branch.
            updateWerkParam();
        } else if (e.getActionCommand().equals("UpdateTimerswich")) {
            // wenn K412 geändert wird, soll Timerswitch geändert werden
            updateComponents(pein.isK412Selected());
        } else {
            // Any other command is dispatched on the source type; a source that is neither an
            // InputNumberField nor an InterfaceInputComponents is ignored.
            Object obj = e.getSource();
            // An InputNumberField source takes this branch first, so the range check and the
            // parameter 412 test below are not reached for it.
            if (obj instanceof InputNumberField) {
                door.setIsChanged(testChanged());
                door.setPcToSend(testSent());
                fireParameterEvent("Update Buttons");

            } else if (obj instanceof InterfaceInputComponents) {
                // auf Bereichsverletzungen (Maximum/Minimum) testen
                int number = ((InterfaceInputComponents) obj).getParameterNumber();
                // The checkbox for parameter 412 is the second way to switch the K412 state,
                // besides the "UpdateTimerswich" command, which reads the state from pein.
                if ((obj instanceof InputCheckBox) && (number == 412)) {
                    updateComponents(((InputCheckBox) obj).isSelected());
                }
                // Runs for the parameter number of the source after any K412 update and before the
                // change flags are recomputed.
                tms.getRangeViolation(number);

                door.setIsChanged(testChanged());
                door.setPcToSend(testSent());
                fireParameterEvent("Update Buttons");

            }

        }

    }

    /**
     * Passt die Schaltuhr-Panels an den K412-Zustand an.
     *
     * @param selected ob K412 ausgewaehlt ist
     */
    private void updateComponents(boolean selected) {
        // Needs jtpTimerSwitch from flowContentPane. Index 3 of the timer switch tabs is the piov
        // vacation tab, so K412 on enables it and K412 off disables it; the same flag is stored on
        // the door.
        if (selected) {
            jtpTimerSwitch.setEnabledAt(3, true);
            door.setK412(true);
            pein.getL412().setEnabled(false);
        } else {
            jtpTimerSwitch.setEnabledAt(3, false);
            door.setK412(false);
            pein.getL412().setEnabled(false);
            if (l412Panel != null) {
                l412Panel.setVisible(false);
            }
        }
        // The new state is passed to all three panels before any of them is range-checked.
        pwp.setIsK412Selected(selected);
        piov.setIsK412Selected(selected);
        pft.setIsK412Selected(selected);

        pft.testRangeViolation();
        pwp.testRangeViolation();
        piov.testRangeViolation();
    }

    @Override
    public PanelWeekPlan getPanelWeekPlan() {
        // Returns the week plan panel created in the constructor, so it is non-null once
        // construction has finished.
        return pwp;
    }

    /**
     * @return Das JComponent des Reiters Konfiguration
     */
    private JComponent tpKonfiguration() {
        // Top-level tabs built directly into jtp use createGridBagLayoutTabPanel, while contents
        // of sub tabs use createGridBagLayoutPanel.
        JPanel tab = createGridBagLayoutTabPanel();
        addComponent(tab, new HorizontalPanel(4787, new Object[]{tms.n0, tms.n1, tms.n3, tms.n4, tms.n6}, 460, -1), 0, 2, 1, 1, 0, 0);
        return tab;
    }

    /**
     * @return Das JComponent des Reiters Fahrparameter
     */
    private JComponent tpFahrparameter() {
        JPanel tab = createGridBagLayoutTabPanel();

        addComponent(tab, new HorizontalPanel(4747,
                        new Object[]{tms.n50, tms.n51, tms.n52,
                                tms.n53, tms.n54, tms.n55}, 460,
                        -1), 0, 0, 1, 1, 0.0,
                0.0);
        addComponent(tab,
                new HorizontalPanel(4745, new Object[]{tms.n58, tms.n59,
                        tms.n60, tms.n61, tms.n62, tms.n63, tms.n70}, 460, -1),
                1, 0, 1, 1, 0.0, 0.0);
        addComponent(
                tab,
                new HorizontalPanel(4786,
                        new Object[]{tms.n56, tms.n57, tms.n64}),
                0, 1, 1, 1, 0.0, 0.0);
        addComponent(tab,
                new HorizontalPanel(4787, new Object[]{tms.n65, tms.n68, tms.n69})
                , 1, 1, 1, 1, 0.0, 0.0);

        return tab;
    }

    /**
     * @return Das JComponent des Reiters Sonderfunktionen
     */
    private JComponent tpSonderfunktionen() {
        JTabbedPane jtp = new JTabbedPane(JTabbedPane.BOTTOM);
        // Stored in jtpSpecialFunctions so setAccess can enable its sub tabs; tab 0 must stay
        // tpSpecialSpecial and tab 1 tpSpecialSwitch to match Sonstiges and Schaltbefehle.
        jtpSpecialFunctions = jtp;
        jtp.addTab(ReadIni.getText(75), tpSpecialSpecial());
        jtp.addTab(ReadIni.getText(404), tpSpecialSwitch());
        return jtp;
    }

    /**
     * @return Das JComponent des Reiters Erweiterungs_Module.
     */
    private JComponent tpErweiterungsModulen() {
        tpErweiterungsModulen = new JTabbedPane(JTabbedPane.BOTTOM);
        tpErweiterungsModulen.setBackground(Defines.PANEL_BACKGROUND);
        tpExtModu1 = tpExtModu1();
        tpErweiterungsModulen.addTab(ReadIni.getText(598), tpExtModu1);
        // Tooltips are set by position 0 and 1, so each call must follow the addTab it belongs to.
        tpErweiterungsModulen.setToolTipTextAt(0, ReadIni.getText(5474));
        tpExtModu3 = tpExtModu3();
        tpErweiterungsModulen.addTab(ReadIni.getText(638), tpExtModu3);
        tpErweiterungsModulen.setToolTipTextAt(1, ReadIni.getText(5476));

        return tpErweiterungsModulen;
    }

    private JPanel tpExtModu1() {
        JPanel tab = createGridBagLayoutPanel();

        addComponent(tab, new HorizontalPanel(283,
                        new Object[]{tms.e102, tms.e103, tms.e104, tms.e105}, 460,
                        -1), 0, 0, 1, 1, 0.0,
                0.0);
        addComponent(tab, new HorizontalPanel(284, new Object[]{tms.n102, tms.n103, tms.n104, tms.a105}, 460,
                        -1), 0, 1, 1, 1, 0.0,
                0.0);
        return tab;
    }

    private JPanel tpExtModu3() {
        JPanel tab = createGridBagLayoutPanel();

        addComponent(tab, new HorizontalPanel(5114, new Object[]{tms.e119, tms.n119}, 460, -1), 0, 0, 1, 1, 0.0, 0.0);
        addComponent(tab, new HorizontalPanel(5115, new Object[]{tms.e120, tms.a120}, 460, -1), 0, 1, 1, 1, 0.0, 0.0);
        addComponent(tab, new HorizontalPanel(5116, new Object[]{tms.e122, tms.a122}, 460, -1), 0, 2, 1, 1, 0.0, 0.0);
        addComponent(tab, new HorizontalPanel(5117, new Object[]{tms.e121, tms.a121}, 460, -1), 0, 3, 1, 1, 0.0, 0.0);
        return tab;

    }

    /**
     * Uses exactly three entries: 0, 1 and 2 are copied one at a time into a one-slot array and
     * each wrapped in its own HorizontalPanel; an array with fewer than three entries throws
     * IndexOutOfBoundsException.
     */
    private JPanel tpIOModul2Ext(Object[] speciallInpuModul1) {
        JPanel tab = createGridBagLayoutPanel();

        Object[] components = new Object[1];
        System.arraycopy(speciallInpuModul1, 0, components, 0, 1);
        addComponent(tab, new HorizontalPanel(284, components, 470,
                        -1), 0, 1, 2, 1,
                1.0, 0.0);
        System.arraycopy(speciallInpuModul1, 1, components, 0, 1);
        addComponent(tab, new HorizontalPanel(285, components),
                2, 1, 1, 1, 1.0, 0.0);
        System.arraycopy(speciallInpuModul1, 2, components, 0, 1);
        addComponent(tab, new HorizontalPanel(189,
                        components), 3, 1, 1,
                1, 1.0, 0.0);
        return tab;

    }

    /**
     * Takes 24 entries as six groups of four: offsets 0, 4 and 8 form the first row and 12, 16 and
     * 20 the second, each group becoming one HorizontalPanel. From tpIOModul the first group is
     * n249, n250, n142, n143 and the fourth is n144 to n147.
     */
    private JPanel tpIOModul4_II(Object[] speciallInputModul2) {
        final int resources = 4;

        Object[] components = new Object[resources];
        JPanel tab = createGridBagLayoutPanel();

        // Erste Zeile
        System.arraycopy(speciallInputModul2, 0, components, 0, resources);
        HorizontalPanel hp = new HorizontalPanel(283, components);
        System.arraycopy(speciallInputModul2, 4, components, 0, resources);
        HorizontalPanel hp1 = new HorizontalPanel(285,
                components);
        System.arraycopy(speciallInputModul2, 8, components, 0, resources);
        HorizontalPanel hp2 = new HorizontalPanel(189,
                components);
        addComponent(tab, hp, 0, 0, 2, 1, 1.0, 0.0);
        addComponent(tab, hp1, 2, 0, 1, 1, 1.0, 0.0);
        addComponent(tab, hp2, 3, 0, 1, 1, 1.0, 0.0);
        // Zweite Zeile
        System.arraycopy(speciallInputModul2, 12, components, 0, resources);
        hp = new HorizontalPanel(284, components);
        System.arraycopy(speciallInputModul2, 16, components, 0, resources);
        hp1 = new HorizontalPanel(285, components);
        System.arraycopy(speciallInputModul2, 20, components, 0, resources);
        hp2 = new HorizontalPanel(189, components);
        addComponent(tab, hp, 0, 1, 2, 1, 1.0, 0.0);
        addComponent(tab, hp1, 2, 1, 1, 1, 1.0, 0.0);
        addComponent(tab, hp2, 3, 1, 1, 1, 1.0, 0.0);

        return tab;

    }

    // Input Moduele
    private JPanel tpIOModul4(Object[] speciallInputModul) {

        // With the arrays from tpIOModul, for example n148 to n155 fill the first two groups, n176
        // to n179 the third, and their text fields the fourth.
        Object[] components = new Object[4];
        JPanel tab = createGridBagLayoutPanel();

        // Reads offsets 0, 4, 8 and 12, so at least 16 entries are required. A 15-entry array
        // throws IndexOutOfBoundsException at offset 12.
        System.arraycopy(speciallInputModul, 0, components, 0, 4);
        HorizontalPanel hp = new HorizontalPanel(283, components, 470,
                -1);
        System.arraycopy(speciallInputModul, 4, components, 0, 4);
        HorizontalPanel hp1 = new HorizontalPanel(284, components, 470,
                -1);
        System.arraycopy(speciallInputModul, 8, components, 0, 4);
        HorizontalPanel hp2 = new HorizontalPanel(285,
                components);
        System.arraycopy(speciallInputModul, 12, components, 0, 4);
        HorizontalPanel hp3 = new HorizontalPanel(189,
                components);
        addComponent(tab, hp, 0, 0, 2, 1, 1.0, 0.0);
        addComponent(tab, hp1, 0, 1, 2, 1, 1.0, 0.0);
        addComponent(tab, hp2, 2, 1, 1, 1, 1.0, 0.0);
        addComponent(tab, hp3, 3, 1, 1, 1, 1.0, 0.0);
        return tab;
    }

    private JPanel tpSpecialSpecial() {

        JPanel tab = createGridBagLayoutPanel();
        // Three radio groups for n120, n126 and n128 share this tab with four field groups built
        // from tms.
        addComponent(tab, new RadioBGroupPanel(4847, tms.n120, 550), 0, 0, 1, 1, 0.0, 0.0);
        addComponent(tab, new RadioBGroupPanel(4851, tms.n126, 550), 1, 2, 1, 1, 0.0, 0.0);
        addComponent(tab, new RadioBGroupPanel(4855, tms.n128, 550), 1, 0, 1, 1, 0.0, 0.0);
        addComponent(tab, new HorizontalPanel(4787,
                new Object[]{tms.n124, tms.n121, tms.n117, tms.n118, tms.n105, tms.n106, tms.n107, tms.n113, tms.n71, tms.n112, tms.n115},
                450, -1), 0, 2, 1, 3, 0.0, 0.0);
        addComponent(tab, new HorizontalPanel(5560, new Object[]{tms.n99, tms.n98, tms.n101}, 500, -1), 1, 1, 1, 1, 0.0, 0.0);
        addComponent(tab, new HorizontalPanel(4865, new Object[]{tms.n125, tms.n114, tms.n129}), 1, 3, 1, 1, 0.0, 0.0);
        addComponent(tab, new HorizontalPanel(4867, new Object[]{tms.n110, tms.n123, tms.n111}), 0, 1, 1, 1, 0.0, 0.0);
        return tab;
    }

    /**
     * Sonderbetrieb anzeigen lassen
     *
     * @return das Panel Sonderbetrieb
     */
    public JPanel Sonderbetrib_1() {
        // Each call builds a new bordered panel around the same tms fields n280 and n281.
        JPanel tab = createGridBagLayoutPanel();
        tab.setBorder(new TmsTitledBorder(ReadIni.getText(4144)));

        addComponent(tab, tms.n280, 0, 0, 1, 1, 0.0, 0.0);
        addComponent(tab, new RadioBGroupPanel(4148, this.tms.n281, 250), 0, 1, 1, 1, 0.0, 0.0);
        return tab;
    }

    /**
     * Sondierung
     *
     * @return das Panel Sondierung
     */
    public JPanel Sondierung() {
        JPanel tab = createGridBagLayoutPanel();
        tab.setBorder(new TmsTitledBorder(4872));

        // n199 is shown twice, as a field inside a HorizontalPanel and through its own
        // getSondPanel; setAccess later hides n199's button unless the "Probing" right is granted.
        addComponent(tab, new HorizontalPanel(0, new Object[]{tms.n199}), 0, 0, 1, 1, 0.0, 0.0);
        addComponent(tab, tms.n199.getSondPanel(), 0, 1, 1, 1, 0.0, 0.0);

        return tab;
    }

    private JPanel tpSpecialSwitch() {
        JPanel tab = createGridBagLayoutPanel();

        // elements[1] of n144 is shown here, the other elements of n144 in the second row below.
        addComponent(tab, new HorizontalPanel(405,
                        new Object[]{tms.n144.elements[1], tms.t221, tms.n135, tms.n136}, 460, -1), 0, 0, 1, 1, 0.0, 0.0);
        addComponent(tab, new RadioBGroupPanel(1984, tms.k221, 150), 1, 0, 1, 1, 0.0, 0.0);
        // Elements 0 to 4 of n142, 0 to 7 of n143 and 0 to 4 of n144 are indexed explicitly, so
        // those element arrays must hold at least 5, 8 and 5 entries.
        addComponent(tab,
                new HorizontalPanel(4985,
                        new Object[]{tms.n142.elements[0], tms.n142.elements[1],
                                tms.n142.elements[2], tms.n142.elements[3],
                                tms.n142.elements[4]}, 300,
                        -1), 0, 1, 1, 1, 0.0, 0.0);
        addComponent(
                tab,
                new HorizontalPanel(5230,
                        new Object[]{tms.n143.elements[0], tms.n143.elements[1], tms.n143.elements[2], tms.n143.elements[3], tms.n143.elements[4], tms.n143.elements[5], tms.n143.elements[6], tms.n143.elements[7], tms.n144.elements[0], tms.n144.elements[2], tms.n144.elements[3],
                                tms.n144.elements[4]}, 300,
                        -1), 1, 1, 1, 2, 0.0, 0.0);
        return tab;
    }

    private JComponent tpDiagnose() {
        JPanel tab = createGridBagLayoutTabPanel();

        addComponent(tab, new HorizontalPanel(4902,
                        new Object[]{tms.n240, tms.n241, tms.n192, tms.n242, tms.n195, tms.n48,
                                tms.n49, tms.n196, tms.n193}, 440,
                        -1), 0, 0, 1, 1, 0.0,
                0.0);

        // A new Sondierung panel is built here, so the Diagnose tab shows the probing panel next
        // to the group of nine fields.
        addComponent(tab, Sondierung(), 1, 0, 1, 1, 0.0, 0.0);

        return tab;
    }

    private JPanel getLernfahrtPanel() {
        JPanel tab = createGridBagLayoutPanel();
        tab.setBorder(new TmsTitledBorder(4873));
        buttonLernfahrt = null;
        // The button comes from tms and is kept in buttonLernfahrt so setAccess can hide it; its
        // listener gets the door and this panel.
        buttonLernfahrt = tms.lernfahrtButton;
        buttonLernfahrt.setToolTip(ReadIni.getText(4906));
        // A fixed 28x28 size keeps the button square beside the label with a preferred width of
        // 200.
        buttonLernfahrt.setPreferredSize(new Dimension(28, 28));
        buttonLernfahrt.setMaximumSize(new Dimension(28, 28));
        buttonLernfahrt.addActionListener(new LehrnfahrtActionListener(door, this));
        JLabelBlack label = new JLabelBlack(ReadIni.getText(4906));
        label.setPreferredSize(new Dimension(200, 22));

        addComponent(tab, label, 0, 0, 1, 1, 1.0, 0.0);
        addComponent(tab, buttonLernfahrt, 1, 0, 1, 1, 0.0, 0.0);

        return tab;

    }

    private JPanel getResetPanel() {
        JPanel tab = createGridBagLayoutPanel();
        tab.setBorder(new TmsTitledBorder(4939));
        buttonReset = tms.softresetButton;
        buttonReset.setToolTip(ReadIni.getText(4938));
        buttonReset.setPreferredSize(new Dimension(28, 28));
        buttonReset.setMaximumSize(new Dimension(28, 28));
        // Unlike the other service buttons, the reset listener receives only the door.
        buttonReset.addActionListener(new ResetActionListener(door));
        JLabelBlack label = new JLabelBlack(ReadIni.getText(4940));
        label.setPreferredSize(new Dimension(200, 22));

        addComponent(tab, label, 0, 0, 1, 1, 1.0, 0.0);
        addComponent(tab, buttonReset, 1, 0, 1, 1, 0.0, 0.0);
        return tab;
    }

    private JPanel getAccuResetPanel() {
        JPanel tab = createGridBagLayoutPanel();
        tab.setBorder(new TmsTitledBorder(5277));
        tab.setMinimumSize(new Dimension(400, 50));
        tab.setPreferredSize(new Dimension(400, 50));

        // The row shows the n185 label, the n185 field itself and the button, and the listener
        // gets n185 as well; the panel size is fixed at 400x50 for minimum and preferred.
        buttonResetAccu = tms.accuResetButton;
        buttonResetAccu.setToolTip(ReadIni.getText(5276));
        buttonResetAccu.setPreferredSize(new Dimension(28, 28));
        buttonResetAccu.setMaximumSize(new Dimension(28, 28));
        buttonResetAccu.addActionListener(new AccuResetActionListener(door, tms.n185));
        JLabelBlack label = tms.n185.getLabelBlack();
        label.setPreferredSize(new Dimension(200, 22));

        addComponent(tab, label, 0, 0, 1, 1, 1.0, 0.0);
        addComponent(tab, tms.n185, 1, 0, 1, 1, 0.0, 0.0);
        addComponent(tab, buttonResetAccu, 2, 0, 1, 1, 0.0, 0.0);
        return tab;
    }

    private JPanel getWerksParamPanel() {
        JPanel tab = createGridBagLayoutPanel();
        tab.setBorder(new TmsTitledBorder(4916));
        // Label and tooltip read the same text, and the listener gets this panel as well as the
        // door.
        buttonWerkseinstellung = tms.werksButton;
        buttonWerkseinstellung.setToolTip(ReadIni.getText(5552));
        buttonWerkseinstellung.setPreferredSize(new Dimension(28, 28));
        buttonWerkseinstellung.setMaximumSize(new Dimension(28, 28));
        buttonWerkseinstellung.addActionListener(new WerksParamActionListener(door, this));
        JLabelBlack label = new JLabelBlack(ReadIni.getText(5552));
        label.setPreferredSize(new Dimension(200, 22));

        addComponent(tab, label, 0, 0, 1, 1, 1.0, 0.0);
        addComponent(tab, buttonWerkseinstellung, 1, 0, 1, 1, 0.0, 0.0);
        return tab;
    }

    public JTabbedPane tpIOModul() {
        tabbedPaneIOMod = new JTabbedPane(JTabbedPane.BOTTOM);
        tabbedPaneIOMod.setBackground(Defines.PANEL_BACKGROUND);
        // Each of the five tabs starts with the gray LED icon; each array must match what its
        // builder reads: 3 entries for tpIOModul2Ext, 24 for tpIOModul4_II and 16 for every
        // tpIOModul4 call.
        tabbedPaneIOMod.addTab(ReadIni.getText(310), Defines.GRAY_LED, tpIOModul2Ext(new Object[]{tms.n251, tms.n253, tms.n253text}));
        tabbedPaneIOMod.addTab(ReadIni.getText(261), Defines.GRAY_LED, tpIOModul4_II(new Object[]{tms.n249, tms.n250, tms.n142, tms.n143, tms.n275, tms.n276, tms.n1000, tms.n1001, tms.n275text, tms.n276text, tms.n1000text, tms.n1001text, tms.n144, tms.n145, tms.n146, tms.n147, tms.n172, tms.n173, tms.n174, tms.n175, tms.n172text, tms.n173text, tms.n174text, tms.n175text}));
        tabbedPaneIOMod.addTab(ReadIni.getText(262), Defines.GRAY_LED, tpIOModul4(new Object[]{tms.n148, tms.n149, tms.n150, tms.n151, tms.n152, tms.n153, tms.n154, tms.n155, tms.n176, tms.n177, tms.n178, tms.n179, tms.n176text, tms.n177text, tms.n178text, tms.n179text}));
        tabbedPaneIOMod.addTab(ReadIni.getText(263), Defines.GRAY_LED, tpIOModul4(new Object[]{tms.n156, tms.n157, tms.n158, tms.n159, tms.n160, tms.n161, tms.n162, tms.n163, tms.n180, tms.n181, tms.n182, tms.n183, tms.n180text, tms.n181text, tms.n182text, tms.n183text}));
        tabbedPaneIOMod.addTab(ReadIni.getText(264), Defines.GRAY_LED, tpIOModul4(new Object[]{tms.n164, tms.n165, tms.n166, tms.n167, tms.n168, tms.n169, tms.n170, tms.n171, tms.n184, tms.n185, tms.n186, tms.n187, tms.n184text, tms.n185text, tms.n186text, tms.n187text}));
        return tabbedPaneIOMod;
    }

    /**
     * Hier werden die Logik Panels eingestellt.
     *
     * @return ein JComponent zum anzeigen.
     */
    public JTabbedPane tpLogik() {
        // Each call builds a new pane of six tabs, each with a CreatePanellLogic over a group of
        // tms fields.
        JTabbedPane po = new JTabbedPane(JTabbedPane.BOTTOM);
        po.setBackground(Defines.PANEL_BACKGROUND);

        po.addTab(ReadIni.getText(287), new CreatePanellLogic(new Object[]{tms.n188, tms.n189, tms.n190}, 1));
        po.addTab(ReadIni.getText(1300), new CreatePanellLogic(new Object[]{tms.n262, tms.n263, tms.n264}, 7));
        po.addTab(ReadIni.getText(288), new CreatePanellLogic(new Object[]{tms.n191, tms.n193}, 9));
        po.addTab(ReadIni.getText(1289), new CreatePanellLogic(new Object[]{tms.n195, tms.n196, tms.n197, tms.n265, tms.n266, tms.n267, tms.n268}, 3, 7));
        po.addTab(ReadIni.getText(1286), new CreatePanellLogic(new Object[]{tms.n255, tms.n256, tms.n257, tms.n258}, 6));
        po.addTab(ReadIni.getText(1287), new CreatePanellLogic(new Object[]{tms.n259, tms.n260, tms.n261, tms.n282, tms.n283, tms.n284, tms.n285, tms.n286, tms.n287, tms.n288, tms.n289, tms.n290}, 8));

        return po;
    }

    /**
     * @return Das JComponent des Reiters ZK
     */
    private JTabbedPane tpZK() {
        JTabbedPane po = new JTabbedPane(JTabbedPane.BOTTOM);
        po.setBackground(Defines.PANEL_BACKGROUND);

        // Tab 0 (tpService) and tab 1 (paw) must keep this order to match Wartung and Ausweise;
        // building tpService here also assigns the service buttons that setAccess hides or shows.
        po.addTab(ReadIni.getText(1350), tpService());
        po.addTab(ReadIni.getText(349), paw);

        return po;
    }

    /**
     * @return Das JComponent des Reiters Schaltuhr
     */
    private JTabbedPane tpSchaltuhr() {
        JTabbedPane po = new JTabbedPane(JTabbedPane.BOTTOM);
        po.setBackground(Defines.PANEL_BACKGROUND);

        // Order must match the index fields Einstellungen to Funktionen (0 to 4); updateComponents
        // also relies on piov being at index 3.
        po.addTab(ReadIni.getText(1668), pein);
        po.addTab(ReadIni.getText(346), pwp);
        po.addTab(ReadIni.getText(347), pft);
        po.addTab(ReadIni.getText(1779), piov);
        po.addTab(ReadIni.getText(106), tpSUFunc());
        return po;
    }

    private JPanel tpSUFunc() {
        JPanel tab = createGridBagLayoutPanel();
        // The functions sub tab holds only one group, with n133 and n134.
        addComponent(tab, new HorizontalPanel(337, new Object[]{tms.n133, tms.n134}, 600, -1), 0, 2, 1, 1, 0, 0);
        return tab;
    }

    private JComponent tpService() {
        JPanel tab = createGridBagLayoutPanel();
        // The first column holds two field groups; the second holds the panels from
        // getLernfahrtPanel, getWerksParamPanel, getResetPanel and getAccuResetPanel, each of
        // which also stores its button in a field.
        addComponent(
                tab,
                new HorizontalPanel(1351,
                        new Object[]{tms.n189, tms.n190, tms.WartungsalarmInfo1, tms.n191, tms.n198, tms.WartungsalarmInfo2}, 450, 360), 0, 0, 1, 4, 0.0, 0.0);
        addComponent(tab, new HorizontalPanel(4787, new Object[]{tms.n197, tms.n147, tms.n131}), 0, 5, 1, 1, 0.0, 0.0);
        addComponent(tab, getLernfahrtPanel(), 1, 0, 1, 1, 0.0, 0.0);
        addComponent(tab, getWerksParamPanel(), 1, 1, 1, 1, 0.0, 0.0);
        addComponent(tab, getResetPanel(), 1, 2, 2, 1, 0.0, 0.0);
        addComponent(tab, getAccuResetPanel(), 1, 3, 1, 1, 0.0, 0.0);
        return tab;
    }

    /**
     * Das Hauptpanel wird aufgebaut...
     */
    public void flowContentPane() {
        try {

            // The flag is set before building, so a second call does nothing, even one made after
            // an exception left the pane half built.
            if (!flowContentPanePainted) {
                flowContentPanePainted = true;
                jtp = new JTabbedPane();
                jtp.setBackground(Defines.PANEL_BACKGROUND);
                // tms is assigned in the constructor before this method runs, so in that path the
                // loop does not wait; the builders below dereference tms fields.
                while (tms == null) {
                    getSomeSleep(20);
                }
                // Tabs are added in the order that the index fields Konfiguration to Service (0 to
                // 6) assume; adding, removing or reordering a tab here needs those fields changed
                // to match.
                jtp.addTab(ReadIni.getText(4666), tpKonfiguration());
                jtp.addTab(ReadIni.getText(4667), tpFahrparameter());
                jtp.addTab(ReadIni.getText(76), tpSonderfunktionen());

                jtpErweiterungsModule = tpErweiterungsModulen();
                jtp.addTab(ReadIni.getText(5090), jtpErweiterungsModule);
                jtpDiagnose = tpDiagnose();
                jtp.addTab(ReadIni.getText(4668), jtpDiagnose);
                jtpTimerSwitch = tpSchaltuhr();
                jtp.addTab(ReadIni.getText(327), jtpTimerSwitch);
                jtpService = tpZK();

                jtp.addTab(ReadIni.getText(348), jtpService);
                // A 1x1 GridLayout makes the tabbed pane fill the whole panel.
                setLayout(new GridLayout(1, 1));
                this.add(jtp);
                // setAccess must come last: it reads jtpSpecialFunctions, jtpTimerSwitch,
                // jtpService, tpErweiterungsModulen and the service buttons, all assigned by the
                // builders above.
                setAccess();   // Test if we have the access

            }
        } catch (Exception e) {
            // An exception during building is handed to the inherited error handler instead of
            // leaving the constructor.
            error.setError(e, true);
        }

    }

    // Indizes der Reiter und Unterreiter
    private int Konfiguration = 0;
    /**
     * Positions of the top-level tabs in jtp, then of the sub tabs in jtpSpecialFunctions
     * (Sonstiges, Schaltbefehle), jtpTimerSwitch (Einstellungen to Funktionen) and jtpService
     * (Wartung, Ausweise); each must equal the addTab order in the builders.
     */
    private int Fahrparameter = 1;
    private int Sonderfunktionen = 2;
    private int Erweiterungsmodule = 3;
    private int Diagnose = 4;
    private int Schaltuhr = 5;
    private int Service = 6;
    private int Sonstiges = 0;
    private int Schaltbefehle = 1;
    private int Einstellungen = 0;
    private int Wochenplan = 1;
    private int Feiertage_Sondertage = 2;
    private int Ferien_Sonderbereiche = 3;
    private int Funktionen = 4;
    private int Wartung = 0;
    private int Ausweise = 1;

    /**
     * Setzt die Zugriffsrechte der Reiter; die Erweiterungsmodule werden bei einem Online-Tor neu aufgebaut.
     */
    @Override
    public void setAccess() {
        // All flags start false; access is reused for each area in turn, so every section below
        // reads the value set just before it.
        boolean access = false, accessKeySwitch = false, dummy = false, defaults = false, softreset = false;
        String doorAddress = door.getAddress();
        Access accessCheck = new Access(doorAddress);
        // The right for the Erweiterungsmodule tab is applied before its sub tabs are rebuilt
        // below.
        setTabAccess(accessCheck, jtp, Konfiguration, "Unlock_");
        setTabAccess(accessCheck, jtp, Fahrparameter, "KeySwitch");
        setTabAccess(accessCheck, jtp, Sonderfunktionen, "SpecialFunctions");
        setTabAccess(accessCheck, jtp, Erweiterungsmodule, "InOutModul");

        // Online, every extension module tab is removed by repeatedly removing index 0, then
        // tpExtModu1 and tpExtModu3 are added back only when isDoorOnlineAndTheDcwAdr returns true
        // for 48 or 50. With only 50 true, the pane ends with one tab, tpExtModu3, at index 0.
        // Offline, the tabs from construction stay.
        if (door.isOnline()) {
            boolean addTab = false;
            int TabCount = tpErweiterungsModulen.getTabCount();
            // alle Reitkarten wegnehmen
            if (TabCount >= 1) {
                for (int i = 0; i <= TabCount - 1; i++) {
                    tpErweiterungsModulen.removeTabAt(0);
                }
            }
            // Karten je nach vorhandener DCW-Adresse wieder hinzusetzen
            addTab = door.isDoorOnlineAndTheDcwAdr(48);
            if (addTab)
                tpErweiterungsModulen.addTab(ReadIni.getText(598), tpExtModu1);
            addTab = door.isDoorOnlineAndTheDcwAdr(50);
            if (addTab)
                tpErweiterungsModulen.addTab(ReadIni.getText(638), tpExtModu3);
        }
        setTabAccess(accessCheck, jtp, Diagnose, "LogFunktions");
        setTabAccess(accessCheck, jtp, Schaltuhr, "TimerSwitch");
        setTabAccess(accessCheck, jtp, Service, "Service");   //Service Menü

        access = accessCheck.getAccess("Probing");    //Sondierung ver-/unterstecken (in Abhängigkeit des AccessLevels)
        if (access) tms.n199.getButton().setHidden(false);
        else tms.n199.getButton().setHidden(true);

        access = accessCheck.getAccess("SpecialFunctions");
        // Only with the area right are all sub tabs first disabled and then enabled one by one by
        // their own rights; without it the sub tabs keep their state and the top-level tab is
        // disabled, since access is false.
        if (access) {
            disableAllSubTabs(jtpSpecialFunctions);
            setTabAccess(accessCheck, jtpSpecialFunctions, Sonstiges, "OtherSF");
            setTabAccess(accessCheck, jtpSpecialFunctions, Schaltbefehle, "SwitchCmdSF");
        }
        // setToFirsSelected runs whether or not the right is granted; its result and access must
        // both be true for the top-level tab to stay enabled. The timer switch and service
        // sections repeat this pattern.
        dummy = setToFirsSelected(jtpSpecialFunctions);
        jtp.setEnabledAt(Sonderfunktionen, access & dummy);

        access = accessCheck.getAccess("TimerSwitch");
        if (access) {
            disableAllSubTabs(jtpTimerSwitch);
            setTabAccess(accessCheck, jtpTimerSwitch, Einstellungen, "SettingTS");
            setTabAccess(accessCheck, jtpTimerSwitch, Wochenplan, "TimeZonesTS");
            setTabAccess(accessCheck, jtpTimerSwitch, Feiertage_Sondertage, "HolidaysTS");
            setTabAccess(accessCheck, jtpTimerSwitch, Ferien_Sonderbereiche, "VacationsTS");
            setTabAccess(accessCheck, jtpTimerSwitch, Funktionen, "FunctionTS");
        }
        dummy = setToFirsSelected(jtpTimerSwitch);
        jtp.setEnabledAt(Schaltuhr, access & dummy);


        // Inside the service right, each of the three buttons is hidden unless its own right is
        // granted; buttonResetAccu is not touched here. Without the service right the buttons keep
        // their earlier hidden state.
        access = accessCheck.getAccess("Service"); //Anzeige jtp Service
        if (access) {                                                                                                //Falls TRUE, dann enable-Abfragen
            disableAllSubTabs(jtpService);
            setTabAccess(accessCheck, jtpService, Ausweise, "IDCardsS");
            setTabAccess(accessCheck, jtpService, Wartung, "MaintenanceS");

            accessKeySwitch = accessCheck.getAccess("TestfDrive");
            buttonLernfahrt.setHidden(!accessKeySwitch);

            defaults = accessCheck.getAccess("Defaults");
            buttonWerkseinstellung.setHidden(!defaults);

            softreset = accessCheck.getAccess("Softreset");
            buttonReset.setHidden(!softreset);
        }
        dummy = setToFirsSelected(jtpService);
        jtp.setEnabledAt(Service, access & dummy);

        // The whole top-level pane is hidden when setToFirsSelected returns false for jtp;
        // setVisible4Firmware then runs last for the door.
        jtp.setVisible(setToFirsSelected(jtp));
        setVisible4Firmware(door);
    }

}
