/*
 * Builds and runs the parameter editor for one door. It is a top-level tabbed pane whose pages
 * hold the input fields of a TMSParameter04, together with week-plan, holiday, vacation, settings,
 * time-setting, ID-card and alert-volume subpanels. The constructor creates the shared plan data
 * and the subpanels and registers this panel as their action listener. It then calls
 * flowContentPane once to assemble the tabs, and that ends in setAccess, which enables or hides
 * tabs according to the door's permissions. Every edit reaches actionPerformed, which recomputes
 * the door's changed and to-send flags and fires "Update Buttons". The integer tab-index fields
 * must stay in step with the order in which the tabs are added.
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
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.ToolTipManager;

/**
 * Acts as ActionListener for its own subpanels and for itself, and as WeekPlanInterface by handing
 * out its PanelWeekPlan.
 */
public class PanelParameter04 extends PanelParameter implements ActionListener, WeekPlanInterface {

    /**
     * Guards flowContentPane so the tab tree, and the action listeners attached to the tms buttons
     * while building it, are created only once.
     */
    private boolean flowContentPanePainted = false;
    /**
     * Owner of nearly every input field placed on the tabs; it must be assigned before
     * flowContentPane runs.
     */
    private TMSParameter04 tms;
    private PanelZeitSetzen pzs;
    private PanelFeiertage_II pft;
    private PanelProgAusweis paw;
    private PanelAlertVolume pav;
    private JTabbedPane jtp; // komplettes tabbedpane
    /**
     * Sub-panes kept so setAccess can enable their pages by index and updateComponents can toggle
     * page 3 of the timer switch pane.
     */
    private JTabbedPane jtpSpecialFunctions; // special functions tabs
    private JTabbedPane jtpTimerSwitch;
    private JTabbedPane jtpService;
    /**
     * Holds the extension-module pages; setAccess empties it and refills it from the three
     * tpExtModu panels below.
     */
    private JTabbedPane tpErweiterungsModulen;
    private JComponent jtpDiagnose;
    private JComponent jtpErweiterungsModule;
    private PanelWeekPlan pwp;
    private PanelIOVacation piov;
    private PanelEinstellungen pein;
    /**
     * Only hidden in updateComponents when not null; nothing in this class assigns it.
     */
    private HorizontalPanel l412Panel;
    /**
     * These refer to buttons owned by tms; setAccess hides them per permission key.
     */
    private TmsButton buttonLernfahrt;
    private TmsButton buttonWerkseinstellung;
    private TmsButton buttonReset;
    private TmsButton buttonResetAccu;
    /**
     * Kept so setAccess can re-add the same panel instances after removing all extension-module
     * tabs.
     */
    private JPanel tpExtModu1;
    private JPanel tpExtModu2;
    private JPanel tpExtModu3;

    /**
     * The order of steps matters. IOWeekPlans is built from the IODayPlans instance, and
     * TMSParameter04 receives this panel after pwp and piov exist. The subpanels must exist before
     * flowContentPane adds them as tabs. The listeners are registered before the tabs are built.
     */
    public PanelParameter04(DoorDeviceAddress door, ViewParameter parent, DoorsComboBox tName) {
        super.setDoor(door);
        super.setTName(tName);
        addActionListener(parent);
        // The week plans are built on this day-plan instance, so both must be created together and
        // in this order.
        this.ioDayPlans = new IODayPlans();
        this.ioWeekPlans = new IOWeekPlans(ioDayPlans);
        newWeekPlans = new HashMap<>();
        pwp = new PanelWeekPlan(this);
        piov = new PanelIOVacation(this);
        tms = new TMSParameter04(this);
        super.setTms(tms);
        pzs = new PanelZeitSetzen(door);
        pft = new PanelFeiertage_II(this);
        paw = new PanelProgAusweis(door);
        pav = new PanelAlertVolume(door, 4.0);
        pein = new PanelEinstellungen(this);
        // Collects every subpanel into one array, including tms.
        panelComponents = new Object[]{pzs, tms, pft, paw, pwp, pav, piov, pein};

        pft.addActionListener(this);
        paw.addActionListener(this);
        pzs.addActionListener(this);
        pwp.addActionListener(this);
        pav.addActionListener(this);
        piov.addActionListener(this);
        pein.addActionListener(this);
        // Registering this panel on itself routes its own fired events, such as "isChanged", back
        // into actionPerformed.
        addActionListener(this);
        flowContentPane();
        // Sets the tooltip dismiss delay on the shared Swing ToolTipManager, so it applies
        // application-wide, not just to this panel.
        ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
    }

    /**
     * Handles four fixed command strings first, and after that handles the event by the type of
     * its source. Sources that are neither InputNumberField nor InterfaceInputComponents fall
     * through without any effect.
     */
    @Override
    public void actionPerformed(ActionEvent e) {

        // Recomputes both door flags from the current field states rather than setting them
        // outright, so reverting an edit can clear the changed flag again.
        if (e.getActionCommand().equals("isChanged")) {
            door.setIsChanged(testChanged());
            door.setPcToSend(testSent());
            fireParameterEvent("Update Buttons");
        } else if (e.getActionCommand().equals("ToDefault")) {
            // Marks the door changed without testing, because a reset to defaults always counts as
            // a change.
            door.setIsChanged(true);
            fireParameterEvent("Update Buttons");
        } else if (e.getActionCommand().equals("sent")) {
            updateWerkParam();
        } else if (e.getActionCommand().equals("UpdateTimerswich")) {
            // Re-reads the checkbox state from the settings panel, so the result matches whatever
            // pein currently shows.
            updateComponents(pein.isK412Selected());

        } else {

            Object obj = e.getSource();

            // Number fields skip the range check that other input components receive below.
            if (obj instanceof InputNumberField) {
                door.setIsChanged(testChanged());
                door.setPcToSend(testSent());
                fireParameterEvent("Update Buttons");

            } else if (obj instanceof InterfaceInputComponents) {

                // For example, a checkbox reporting parameter number 412 first switches the
                // dependent timer-switch components. Its number then goes to
                // tms.getRangeViolation, and only after that are the flags recomputed.
                int number = ((InterfaceInputComponents) obj).getParameterNumber();

                if (obj instanceof InputCheckBox && number == 412) {
                    updateComponents(((InputCheckBox) obj).isSelected());
                }

                // Runs before testChanged and testSent, so their results reflect the range state
                // just updated for this parameter.
                tms.getRangeViolation(number);
                door.setIsChanged(testChanged());
                door.setPcToSend(testSent());
                fireParameterEvent("Update Buttons");
            }
        }
    }

    /**
     * Requires jtpTimerSwitch to be built already, so it only works after flowContentPane has run.
     * Page 3 of that pane is the vacation panel piov, per the add order in tpSchaltuhr. setAccess
     * also sets that page's enabled state, so whichever of the two runs last decides it.
     */
    private void updateComponents(boolean k412) {

        if (k412) { // K412 = t
            jtpTimerSwitch.setEnabledAt(3, true);
            door.setK412(true);
            pein.getL412().setEnabled(false);
        } else { // K412 = f
            jtpTimerSwitch.setEnabledAt(3, false);
            door.setK412(false);
            pein.getL412().setEnabled(false);
            if (l412Panel != null) {
                l412Panel.setVisible(false);
            }
        }
        // Passes the flag to the three plan panels and then re-runs their range checks, because
        // the allowed ranges may differ with the flag.
        pwp.setIsK412Selected(k412);
        piov.setIsK412Selected(k412);
        pft.setIsK412Selected(k412);
        pft.testRangeViolation();
        pwp.testRangeViolation();
        piov.testRangeViolation();
    }

    /**
     * Returns the same PanelWeekPlan instance created in the constructor and also placed on the
     * timer switch tab.
     */
    @Override
    public PanelWeekPlan getPanelWeekPlan() {
        return pwp;
    }

    private JPanel tpKonfiguration() {
        JPanel p = createGridBagLayoutTabPanel();
        // The first HorizontalPanel argument is an int passed in the same way as the ReadIni text
        // ids elsewhere; the list holds the tms fields shown in it.
        addComponent(p, new HorizontalPanel(4787, new Object[]{tms.n0, tms.n1, tms.n3, tms.n4, tms.n6}, 460, -1), 0, 2, 1, 1, 0.0, 0.0);
        return p;
    }

    private JComponent tpFahrparameter() {
        JPanel p = createGridBagLayoutTabPanel();
        addComponent(p, new HorizontalPanel(4747, new Object[]{tms.n50, tms.n51, tms.n52, tms.n53, tms.n54, tms.n55}, 460, -1), 0, 0, 1, 1, 0.0, 0.0);
        addComponent(p, new HorizontalPanel(4745, new Object[]{tms.n58, tms.n59, tms.n60, tms.n61, tms.n62, tms.n63, tms.n70}, 460, -1), 1, 0, 1, 1, 0.0, 0.0);
        addComponent(p, new HorizontalPanel(4786, new Object[]{tms.n56, tms.n57, tms.n64}), 0, 1, 1, 1, 0.0, 0.0);
        addComponent(p, new HorizontalPanel(4787, new Object[]{tms.n65, tms.n68, tms.n69}), 1, 1, 1, 1, 0.0, 0.0);
        return p;
    }

    /**
     * The tab order, other first and switch commands second, must match Sonstiges and
     * Schaltbefehle, which setAccess uses as indices.
     */
    private JComponent tpSonderfunktionen() {
        JTabbedPane p = new JTabbedPane(JTabbedPane.BOTTOM);
        this.jtpSpecialFunctions = p;
        p.addTab(ReadIni.getText(75), tpSpecialSpecial());
        p.addTab(ReadIni.getText(404), tpSpecialSwitch());

        return p;
    }

    private JComponent tpErweiterungsModulen() {
        tpErweiterungsModulen = new JTabbedPane(JTabbedPane.BOTTOM);
        tpErweiterungsModulen.setBackground(Defines.PANEL_BACKGROUND);
        // Each panel is stored in a field before it is added, so setAccess can later remove and
        // re-add the same instance.
        tpExtModu1 = tpExtModu1();
        tpErweiterungsModulen.addTab(ReadIni.getText(598), tpExtModu1);
        // Tooltips are set by index, so each call must follow its addTab and indices 0 to 2 must
        // match the add order.
        tpErweiterungsModulen.setToolTipTextAt(0, ReadIni.getText(5474));
        tpExtModu2 = tpExtModu2();
        tpErweiterungsModulen.addTab(ReadIni.getText(599), tpExtModu2);
        tpErweiterungsModulen.setToolTipTextAt(1, ReadIni.getText(5475));
        tpExtModu3 = tpExtModu3();
        tpErweiterungsModulen.addTab(ReadIni.getText(638), tpExtModu3);
        tpErweiterungsModulen.setToolTipTextAt(2, ReadIni.getText(5476));
        return tpErweiterungsModulen;
    }

    private JPanel tpExtModu1() {
        JPanel p = createGridBagLayoutPanel();
        addComponent(p, new HorizontalPanel(283, new Object[]{tms.e102, tms.e103, tms.e104, tms.e105}, 460, -1), 0, 0, 1, 1, 0.0, 0.0);
        addComponent(p, new HorizontalPanel(284, new Object[]{tms.n102, tms.n103, tms.n104, tms.a105}, 460, -1), 0, 1, 1, 1, 0.0, 0.0);
        return p;
    }

    private JPanel tpExtModu2() {
        JPanel p = createGridBagLayoutPanel();
        addComponent(p, new HorizontalPanel(283, new Object[]{tms.e106, tms.e107, tms.e108, tms.e109}, 460, -1), 0, 0, 1, 1, 0.0, 0.0);
        addComponent(p, new HorizontalPanel(284, new Object[]{tms.n108, tms.n109, tms.a108, tms.a109}, 460, -1), 0, 1, 1, 1, 0.0, 0.0);
        return p;
    }

    private JPanel tpExtModu3() {
        JPanel p = createGridBagLayoutPanel();
        addComponent(p, new HorizontalPanel(5114, new Object[]{tms.e119, tms.n119}, 460, -1), 0, 0, 1, 1, 0.0, 0.0);
        addComponent(p, new HorizontalPanel(5115, new Object[]{tms.e120, tms.a120}, 460, -1), 0, 1, 1, 1, 0.0, 0.0);
        addComponent(p, new HorizontalPanel(5116, new Object[]{tms.e122, tms.a122}, 460, -1), 0, 2, 1, 1, 0.0, 0.0);
        addComponent(p, new HorizontalPanel(5117, new Object[]{tms.e121, tms.a121}, 460, -1), 0, 3, 1, 1, 0.0, 0.0);
        return p;
    }

    /**
     * Expects at least three objects, otherwise System.arraycopy throws IndexOutOfBoundsException.
     * One scratch array of length 1 is refilled before each HorizontalPanel is built, so the
     * panels receive objects 0, 1 and 2 in turn.
     */
    private JPanel tpIOModul2Ext(Object[] objects) {
        JPanel p = createGridBagLayoutPanel();
        Object[] elements = new Object[1];
        System.arraycopy(objects, 0, elements, 0, 1);
        addComponent(p, new HorizontalPanel(284, elements, 470, -1), 0, 1, 2, 1, 1.0, 0.0);
        System.arraycopy(objects, 1, elements, 0, 1);
        addComponent(p, new HorizontalPanel(285, elements), 2, 1, 1, 1, 1.0, 0.0);
        System.arraycopy(objects, 2, elements, 0, 1);
        addComponent(p, new HorizontalPanel(189, elements), 3, 1, 1, 1, 1.0, 0.0);
        return p;
    }

    /**
     * Expects 16 objects in four groups of four: input, output, mode and time. For the tab built
     * from n148 to n155, input gets n148 to n151, output gets n152 to n155, mode gets n176 to n179
     * and time gets their text fields.
     */
    private JPanel tpIOModul4(Object[] objects) {
        Object[] elements = new Object[4];
        JPanel p = createGridBagLayoutPanel();
        System.arraycopy(objects, 0, elements, 0, 4);
        HorizontalPanel input = new HorizontalPanel(283, elements, 470, -1);
        System.arraycopy(objects, 4, elements, 0, 4);
        HorizontalPanel output = new HorizontalPanel(284, elements, 470, -1);
        System.arraycopy(objects, 8, elements, 0, 4);
        HorizontalPanel mode = new HorizontalPanel(285, elements);
        System.arraycopy(objects, 12, elements, 0, 4);
        HorizontalPanel time = new HorizontalPanel(189, elements);

        addComponent(p, input, 0, 0, 2, 1, 1.0, 0.0);
        addComponent(p, output, 0, 1, 2, 1, 1.0, 0.0);
        addComponent(p, mode, 2, 1, 1, 1, 1.0, 0.0);
        addComponent(p, time, 3, 1, 1, 1, 1.0, 0.0);
        return p;
    }

    /**
     * Expects 24 objects in six groups of four. The first three groups (inputs, mode, time) go in
     * the first placement row and the last three (outputs, mode, time) in the second. For the tab
     * titled by text 261, input gets n249, n250, n142 and n143; the first mode and time groups get
     * n275, n276, n1000 and n1001 and their texts; output gets n144 to n147; the second mode and
     * time groups get n172 to n175 and their texts.
     */
    private JPanel tpIOModul4_II(Object[] objects) {
        Object[] fourElements = new Object[4];
        JPanel p = createGridBagLayoutPanel();

        System.arraycopy(objects, 0, fourElements, 0, 4);
        HorizontalPanel input = new HorizontalPanel(283, fourElements);
        addComponent(p, input, 0, 0, 2, 1, 1.0, 0.0);

        System.arraycopy(objects, 4, fourElements, 0, 4);
        addComponent(p, new HorizontalPanel(285, fourElements), 2, 0, 1, 1, 1.0, 0.0);

        System.arraycopy(objects, 8, fourElements, 0, 4);
        addComponent(p, new HorizontalPanel(189, fourElements), 3, 0, 1, 1, 1.0, 0.0);

        System.arraycopy(objects, 12, fourElements, 0, 4);
        HorizontalPanel output = new HorizontalPanel(284, fourElements);
        addComponent(p, output, 0, 1, 2, 1, 1.0, 0.0);

        System.arraycopy(objects, 16, fourElements, 0, 4);
        HorizontalPanel mode = new HorizontalPanel(285, fourElements);
        addComponent(p, mode, 2, 1, 1, 1, 1.0, 0.0);

        System.arraycopy(objects, 20, fourElements, 0, 4);
        HorizontalPanel time = new HorizontalPanel(189, fourElements);
        addComponent(p, time, 3, 1, 1, 1, 1.0, 0.0);
        return p;
    }

    // Unterreiter
    private JPanel tpSpecialSpecial() {
        JPanel p = createGridBagLayoutPanel();
        addComponent(p, new RadioBGroupPanel(4847, tms.n120, 550), 0, 0, 1, 1, 0.0, 0.0);
        addComponent(p, new RadioBGroupPanel(4851, tms.n126, 550), 1, 3, 1, 1, 0.0, 0.0);
        addComponent(p, new RadioBGroupPanel(4855, tms.n128, 550), 1, 0, 1, 1, 0.0, 0.0);
        addComponent(p, new HorizontalPanel(4866, new Object[]{tms.n116, tms.n127}), 1, 1, 1, 1, 0.0, 0.0);
        addComponent(p, new HorizontalPanel(4787, new Object[]{tms.n124, tms.n121, tms.n117, tms.n118, tms.n105, tms.n106, tms.n107, tms.n113, tms.n101, tms.n112, tms.n115}, 400, -1), 0, 1, 1, 4, 0.0, 0.0);
        addComponent(p, new HorizontalPanel(4865, new Object[]{tms.n125, tms.n114, tms.n129}), 1, 4, 1, 1, 0.0, 0.0);
        addComponent(p, new HorizontalPanel(4867, new Object[]{tms.n110, tms.n123, tms.n111}), 1, 2, 1, 1, 0.0, 0.0);
        return p;
    }

    /**
     * Titled panel with field n280 above a radio group built on n281.
     */
    public JPanel Sonderbetrib_1() {
        JPanel panel = createGridBagLayoutPanel();
        panel.setBorder(new TmsTitledBorder(ReadIni.getText(4144)));
        addComponent(panel, tms.n280, 0, 0, 1, 1, 0.0, 0.0);
        addComponent(panel, new RadioBGroupPanel(4148, tms.n281, 250), 0, 1, 1, 1, 0.0, 0.0);
        return panel;
    }

    /**
     * Panel for Sondierung (probing).
     */
    public JPanel Sondierung() {
        // Shows n199 itself and, below it, the panel n199 supplies through getSondPanel. setAccess
        // hides n199's button when "Probing" is denied.
        JPanel panel = createGridBagLayoutPanel();
        panel.setBorder(new TmsTitledBorder(4872));
        addComponent(panel, new HorizontalPanel(0, new Object[]{tms.n199}), 0, 0, 1, 1, 0.0, 0.0);
        addComponent(panel, tms.n199.getSondPanel(), 0, 1, 1, 1, 0.0, 0.0);
        return panel;
    }

    private JPanel tpSpecialSwitch() {
        JPanel p = createGridBagLayoutPanel();
        // Uses single entries of the elements arrays of n142, n143 and n144 rather than the whole
        // fields. Entry 1 of n144 goes in this first row and the remaining n144 entries go in the
        // last block.
        addComponent(p, new HorizontalPanel(405, new Object[]{tms.n144.elements[1], tms.t221, tms.n135, tms.n136}, 460, -1), 0, 0, 1, 1, 0.0, 0.0);
        addComponent(p, new RadioBGroupPanel(1984, tms.k221, 150), 1, 0, 1, 1, 0.0, 0.0);
        addComponent(p, new HorizontalPanel(4985, new Object[]{tms.n142.elements[0], tms.n142.elements[1], tms.n142.elements[2],
            tms.n142.elements[3], tms.n142.elements[4]}, 300, -1), 0, 1, 1, 1, 0.0, 0.0);
        addComponent(p, new HorizontalPanel(5230, new Object[]{tms.n143.elements[0], tms.n143.elements[1], tms.n143.elements[2], tms.n143.elements[3],
            tms.n143.elements[4], tms.n143.elements[5], tms.n143.elements[6], tms.n143.elements[7], tms.n144.elements[0], tms.n144.elements[2], tms.n144.elements[3],
            tms.n144.elements[4]}, 300, -1), 1, 1, 1, 2, 0.0, 0.0);
        return p;
    }

    private JComponent tpDiagnose() {
        JPanel p = createGridBagLayoutTabPanel();
        addComponent(p, new HorizontalPanel(4902, new Object[]{tms.n240, tms.n241, tms.n192, tms.n242, tms.n195, tms.n48, tms.n49, tms.n196, tms.n193}, 440, -1), 0, 0, 1, 1, 0.0, 0.0);
        addComponent(p, Sondierung(), 1, 0, 1, 1, 0.0, 0.0);
        return p;
    }

    /**
     * Adds a LehrnfahrtActionListener to the button owned by tms on every call. The
     * flowContentPanePainted guard keeps this to one call, so no duplicate listeners pile up.
     */
    private JPanel getLernfahrtPanel() {
        JPanel panel = createGridBagLayoutPanel();
        panel.setBorder(new TmsTitledBorder(4873));
        buttonLernfahrt = null;
        buttonLernfahrt = tms.lernfahrtButton;
        buttonLernfahrt.setToolTip(ReadIni.getText(4906));
        buttonLernfahrt.setPreferredSize(new Dimension(28, 28));
        buttonLernfahrt.setMaximumSize(new Dimension(28, 28));
        buttonLernfahrt.addActionListener(new LehrnfahrtActionListener(door, this));
        JLabelBlack label = new JLabelBlack(ReadIni.getText(4906));
        label.setPreferredSize(new Dimension(200, 22));
        addComponent(panel, label, 0, 0, 1, 1, 1.0, 0.0);
        addComponent(panel, buttonLernfahrt, 1, 0, 1, 1, 0.0, 0.0);
        return panel;
    }

    private JPanel getResetPanel() {
        JPanel panel = createGridBagLayoutPanel();
        panel.setBorder(new TmsTitledBorder(4939));
        // The button and its action listener both come from tms, so building this panel a second
        // time would add a second ResetActionListener.
        buttonReset = tms.softresetButton;
        buttonReset.setToolTip(ReadIni.getText(4938));
        buttonReset.setPreferredSize(new Dimension(28, 28));
        buttonReset.setMaximumSize(new Dimension(28, 28));
        buttonReset.addActionListener(new ResetActionListener(door));
        JLabelBlack label = new JLabelBlack(ReadIni.getText(4940));
        label.setPreferredSize(new Dimension(200, 22));
        addComponent(panel, label, 0, 0, 1, 1, 1.0, 0.0);
        addComponent(panel, buttonReset, 1, 0, 1, 1, 0.0, 0.0);
        return panel;
    }

    private JPanel getAccuResetPanel() {
        JPanel panel = createGridBagLayoutPanel();
        panel.setBorder(new TmsTitledBorder(5277));
        panel.setMinimumSize(new Dimension(400, 50));
        panel.setPreferredSize(new Dimension(400, 50));
        buttonResetAccu = tms.accuResetButton;
        buttonResetAccu.setToolTip(ReadIni.getText(5276));
        buttonResetAccu.setPreferredSize(new Dimension(28, 28));
        buttonResetAccu.setMaximumSize(new Dimension(28, 28));
        // The listener receives the n185 field shown between the label and the button, and the
        // label text comes from that same field.
        buttonResetAccu.addActionListener(new AccuResetActionListener(door, tms.n185));
        JLabelBlack label = tms.n185.getLabelBlack();
        label.setPreferredSize(new Dimension(200, 22));
        addComponent(panel, label, 0, 0, 1, 1, 1.0, 0.0);
        addComponent(panel, tms.n185, 1, 0, 1, 1, 0.0, 0.0);
        addComponent(panel, buttonResetAccu, 2, 0, 1, 1, 0.0, 0.0);
        return panel;
    }

    private JPanel getWerksParamPanel() {
        JPanel panel = createGridBagLayoutPanel();
        panel.setBorder(new TmsTitledBorder(4916));

        buttonWerkseinstellung = tms.werksButton;
        buttonWerkseinstellung.setToolTip(ReadIni.getText(5552));
        buttonWerkseinstellung.setPreferredSize(new Dimension(28, 28));
        buttonWerkseinstellung.setMaximumSize(new Dimension(28, 28));
        buttonWerkseinstellung.addActionListener(new WerksParamActionListener(door, this));
        JLabelBlack label = new JLabelBlack(ReadIni.getText(5552));
        label.setPreferredSize(new Dimension(200, 22));
        addComponent(panel, label, 0, 0, 1, 1, 1.0, 0.0);
        addComponent(panel, buttonWerkseinstellung, 1, 0, 1, 1, 0.0, 0.0);
        return panel;
    }

    /**
     * Creates a new pane on every call and stores it in tabbedPaneIOMod. Each of the five tabs
     * starts with the GRAY_LED icon.
     */
    public JTabbedPane tpIOModul() {
        tabbedPaneIOMod = new JTabbedPane(JTabbedPane.BOTTOM);
        tabbedPaneIOMod.setBackground(Defines.PANEL_BACKGROUND);
        // 310
        tabbedPaneIOMod.addTab(ReadIni.getText(310), Defines.GRAY_LED, tpIOModul2Ext(new Object[]{tms.n251, tms.n253, tms.n253text}));
        // 261
        tabbedPaneIOMod.addTab(ReadIni.getText(261), Defines.GRAY_LED, tpIOModul4_II(new Object[]{tms.n249, tms.n250, tms.n142, tms.n143, tms.n275, tms.n276, tms.n1000, tms.n1001, tms.n275text, tms.n276text, tms.n1000text, tms.n1001text, tms.n144, tms.n145, tms.n146, tms.n147, tms.n172, tms.n173, tms.n174, tms.n175, tms.n172text, tms.n173text, tms.n174text, tms.n175text}));
        // 262
        tabbedPaneIOMod.addTab(ReadIni.getText(262), Defines.GRAY_LED, tpIOModul4(new Object[]{tms.n148, tms.n149, tms.n150, tms.n151, tms.n152, tms.n153, tms.n154, tms.n155, tms.n176, tms.n177, tms.n178, tms.n179, tms.n176text, tms.n177text, tms.n178text, tms.n179text}));
        //263
        tabbedPaneIOMod.addTab(ReadIni.getText(263), Defines.GRAY_LED, tpIOModul4(new Object[]{tms.n156, tms.n157, tms.n158, tms.n159, tms.n160, tms.n161, tms.n162, tms.n163, tms.n180, tms.n181, tms.n182, tms.n183, tms.n180text, tms.n181text, tms.n182text, tms.n183text}));
        // 264
        tabbedPaneIOMod.addTab(ReadIni.getText(264), Defines.GRAY_LED, tpIOModul4(new Object[]{tms.n164, tms.n165, tms.n166, tms.n167, tms.n168, tms.n169, tms.n170, tms.n171, tms.n184, tms.n185, tms.n186, tms.n187, tms.n184text, tms.n185text, tms.n186text, tms.n187text}));
        return tabbedPaneIOMod;
    }

    /**
     * Each page gets a CreatePanellLogic built from a group of tms fields and one or two int
     * arguments, passed as they stand.
     */
    public JTabbedPane tpLogik() {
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
     * Page 0 is the service panel and page 1 the ID-card panel paw, which must match the Wartung
     * and Ausweise indices.
     */
    private JTabbedPane tpZK() {
        JTabbedPane po = new JTabbedPane(JTabbedPane.BOTTOM);
        po.setBackground(Defines.PANEL_BACKGROUND);
        po.addTab(ReadIni.getText(1350), tpService());
        po.addTab(ReadIni.getText(349), paw);
        return po;
    }

    /**
     * Page order is settings, week plan, holidays, vacation and functions. It must match
     * Einstellungen through Funktionen and the fixed page 3 used in updateComponents.
     */
    private JTabbedPane tpSchaltuhr() {
        JTabbedPane po = new JTabbedPane(JTabbedPane.BOTTOM);
        po.setBackground(Defines.PANEL_BACKGROUND);
        po.addTab(ReadIni.getText(1668), pein);
        po.addTab(ReadIni.getText(346), pwp);
        po.addTab(ReadIni.getText(347), pft);
        po.addTab(ReadIni.getText(1779), piov);
        po.addTab(ReadIni.getText(106), tpSUFunc());
        return po;
    }

    private JPanel tpSUFunc() {
        JPanel p = createGridBagLayoutPanel();
        addComponent(p, new HorizontalPanel(337, new Object[]{tms.n133, tms.n134}, 600, -1), 0, 2, 1, 1, 0.0, 0.0);
        return p;
    }

    /**
     * Places the four action panels (learning drive, factory parameters, reset, accu reset) beside
     * the service fields, so every button-panel builder runs exactly once from here.
     */
    private JComponent tpService() {
        JPanel p = createGridBagLayoutPanel();
        addComponent(p, new HorizontalPanel(1351, new Object[]{tms.n189, tms.n190, tms.WartungsalarmInfo1, tms.n191, tms.n198, tms.WartungsalarmInfo2}, 450, 360), 0, 0, 1, 4, 0.0, 0.0);
        addComponent(p, new HorizontalPanel(4787, new Object[]{tms.n197, tms.n147, tms.n131}), 0, 5, 1, 1, 0.0, 0.0);

        addComponent(p, getLernfahrtPanel(), 1, 0, 1, 1, 0.0, 0.0);
        addComponent(p, getWerksParamPanel(), 1, 1, 1, 1, 0.0, 0.0);
        addComponent(p, getResetPanel(), 1, 2, 2, 1, 0.0, 0.0);
        addComponent(p, getAccuResetPanel(), 1, 3, 1, 1, 0.0, 0.0);
        return p;
    }

    /**
     * With Defines.BASIC other than 0, only a fixed label is added and none of the tab fields are
     * set. With BASIC equal to 0, the tabs are built only on the first call. Any exception is
     * passed to error.setError instead of propagating.
     */
    public void flowContentPane() {
        try {
            if (Defines.BASIC == 0) {
                if (!flowContentPanePainted) {
                    flowContentPanePainted = true;
                    jtp = new JTabbedPane();
                    jtp.setBackground(Defines.PANEL_BACKGROUND);
                    // falls tms nicht fertig ist
                    while (tms == null) {
                        getSomeSleep(20);
                    }
                    // The addTab order fixes the indices used by setAccess: Konfiguration 0,
                    // Fahrparameter 1, Sonderfunktionen 2, Erweiterungsmodule 3, Diagnose 4,
                    // Schaltuhr 5, Service 6.
                    jtp.addTab(ReadIni.getText(4666), tpKonfiguration());
                    jtp.addTab(ReadIni.getText(4667), tpFahrparameter());
                    jtp.addTab(ReadIni.getText(76), tpSonderfunktionen());
                    jtpErweiterungsModule = tpErweiterungsModulen();
                    jtp.addTab(ReadIni.getText(5090), jtpErweiterungsModule); // Erweiterungsmodule
                    jtpDiagnose = tpDiagnose();
                    jtp.addTab(ReadIni.getText(4668), jtpDiagnose); // Diagnose
                    // The sub-panes are kept in fields because setAccess and updateComponents
                    // address their pages by index.
                    jtpTimerSwitch = tpSchaltuhr();
                    jtp.addTab(ReadIni.getText(327), jtpTimerSwitch); // Schaltuhr
                    jtpService = tpZK();
                    jtp.addTab(ReadIni.getText(348), jtpService); // Service

                    // A 1 by 1 GridLayout makes the single tabbed pane fill the whole panel.
                    setLayout(new GridLayout(1, 1));
                    add(jtp);

                    // Runs last because it needs jtp, the sub-pane fields, tms and the button
                    // fields to be set.
                    setAccess();
                    return;
                }
            } else {
                add(new JLabel("aaaaaaaaaaaaaaaaaa"));
            }
        } catch (Exception e) {
            error.setError(e, true);
        }
    }

    /**
     * Index of each top-level tab in jtp, in the order flowContentPane adds them.
     */
    private int Konfiguration = 0,
            Fahrparameter = 1,
            Sonderfunktionen = 2,
            Erweiterungsmodule = 3,
            Diagnose = 4,
            Schaltuhr = 5,
            Service = 6;

    /**
     * Page indices inside jtpSpecialFunctions.
     */
    private int Sonstiges = 0,
            Schaltbefehle = 1;

    /**
     * Page indices inside jtpTimerSwitch; Ferien_Sonderbereiche, at 3, is also the page that
     * updateComponents toggles.
     */
    private int Einstellungen = 0,
            Wochenplan = 1,
            Feiertage_Sondertage = 2,
            Ferien_Sonderbereiche = 3,
            Funktionen = 4;

    /**
     * Page indices inside jtpService, following the add order in tpZK.
     */
    private int Wartung = 0,
            Ausweise = 1;

    /**
     * Reads permissions for the door's address through one Access object. It sets the top-level
     * tabs first, then rebuilds the extension-module pages when the door is online, and then sets
     * each sub-tab group. For the three grouped tabs, the later jtp.setEnabledAt call overrides
     * the enabled state from the earlier setTabAccess call for the same index.
     */
    @Override
    public void setAccess() {
        boolean value = false;
        boolean allSubTabs = false;
        boolean subTab = false;

        String address = door.getAddress();
        Access access = new Access(address);

        setTabAccess(access, jtp, Konfiguration, "Unlock_");

        setTabAccess(access, jtp, Fahrparameter, "KeySwitch");

        setTabAccess(access, jtp, Sonderfunktionen, "SpecialFunctions");

        setTabAccess(access, jtp, Erweiterungsmodule, "InOutModul");

        if (door.isOnline()) {
            // Erweiterungsmodule only visibly when available
            boolean visible = false;
            // Removing index 0 TabCount times empties the pane. For example, with three tabs the
            // loop runs for i equal to 0, 1 and 2, and each pass removes the current first tab.
            int TabCount = tpErweiterungsModulen.getTabCount();
            if (TabCount >= 1) {
                for (int i = 0; i <= TabCount - 1; i++) {
                    tpErweiterungsModulen.removeTabAt(0);
                }
            }
            // Pages are re-added in a fixed order, 48, 49, then 50, only for the addresses the
            // check confirms. If only 49 passes, the second module panel ends up alone at index 0.
            // When the door is offline, the existing pages are left unchanged.
            visible = door.isDoorOnlineAndTheDcwAdr(48);

            if (visible) {
                tpErweiterungsModulen.addTab(ReadIni.getText(598), tpExtModu1);
            }

            visible = door.isDoorOnlineAndTheDcwAdr(49);
            if (visible) {
                tpErweiterungsModulen.addTab(ReadIni.getText(599), tpExtModu2);
            }

            visible = door.isDoorOnlineAndTheDcwAdr(50);
            if (visible) {
                tpErweiterungsModulen.addTab(ReadIni.getText(638), tpExtModu3);
            }
        }

        setTabAccess(access, jtp, Diagnose, "LogFunktions");

        setTabAccess(access, jtp, Schaltuhr, "TimerSwitch");

        setTabAccess(access, jtp, Service, "Service");

        subTab = access.getAccess("Probing");
        tms.n199.getButton().setHidden(!subTab);

        // TABS- Spezialfunktionen
        value = access.getAccess("SpecialFunctions");
        allSubTabs = false;
        // Without group access the sub-tabs keep their previous states, but the top-level tab is
        // still disabled below because value is false.
        if (value) {
            disableAllSubTabs(jtpSpecialFunctions);
            setTabAccess(access, jtpSpecialFunctions, Sonstiges, "OtherSF");
            setTabAccess(access, jtpSpecialFunctions, Schaltbefehle, "SwitchCmdSF");
        }

        allSubTabs = setToFirsSelected(jtpSpecialFunctions);
        // Enables the top-level tab only when the group key grants access and setToFirsSelected
        // returns true for the sub-pane.
        jtp.setEnabledAt(Sonderfunktionen, value & allSubTabs);

        // TABS- Schaltuhr
        value = access.getAccess("TimerSwitch");
        if (value) {
            disableAllSubTabs(jtpTimerSwitch);
            setTabAccess(access, jtpTimerSwitch, Einstellungen, "SettingTS");
            setTabAccess(access, jtpTimerSwitch, Wochenplan, "TimeZonesTS");
            setTabAccess(access, jtpTimerSwitch, Feiertage_Sondertage, "HolidaysTS");
            setTabAccess(access, jtpTimerSwitch, Ferien_Sonderbereiche, "VacationsTS");
            // This writes the enabled state of vacation page 3, which updateComponents also sets
            // from the 412 flag.
            setTabAccess(access, jtpTimerSwitch, Funktionen, "FunctionTS");
        }

        allSubTabs = setToFirsSelected(jtpTimerSwitch);
        jtp.setEnabledAt(Schaltuhr, value & allSubTabs);

        // TABS- Service
        value = access.getAccess("Service");

        if (value) {
            disableAllSubTabs(jtpService);
            setTabAccess(access, jtpService, Ausweise, "IDCardsS");
            setTabAccess(access, jtpService, Wartung, "MaintenanceS");

            // The hidden state of the learning-drive, factory-parameter and reset buttons changes
            // only when Service access is granted; otherwise it stays as it was before.
            subTab = access.getAccess("TestfDrive");
            buttonLernfahrt.setHidden(!subTab);
            subTab = access.getAccess("Defaults");
            buttonWerkseinstellung.setHidden(!subTab);
            subTab = access.getAccess("Softreset");
            buttonReset.setHidden(!subTab);

        }

        allSubTabs = setToFirsSelected(jtpService);
        jtp.setEnabledAt(Service, value & allSubTabs);
        // The whole top-level pane is shown or hidden by the result of setToFirsSelected on jtp
        // itself.
        jtp.setVisible(setToFirsSelected(jtp));
        setVisible4Firmware(door);

    }
}
