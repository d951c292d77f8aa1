/*
 * Builds the properties tab for a door leaf: the inherited content pane receives groups for text,
 * LED-on, LED-off, signal logic and alerts, each placed on the grid. The fields those groups
 * create are then gathered into components, and change listeners are attached last. The
 * constructor must call createContentPane before filling components, because the logic and alert
 * fields listed there are assigned inside it.
 */
package com.dalrato.tmssoft.visual;

import com.dalrato.tmssoft.inputfield.PropAlertField;
import com.dalrato.tmssoft.inputfield.PropSignalField;
import com.dalrato.tmssoft.panel.HorizontalPanel;
import com.dalrato.tmssoft.visual.interfaces.StatusTabInterface;

import java.awt.event.ActionListener;

import javax.swing.JPanel;

public class DoorEdPropertisTab extends PropertiesTab implements ActionListener, StatusTabInterface {
    public DoorEdPropertisTab(DoorLeaf p_doorLeaf) {
        doorLeaf = p_doorLeaf;
        createContentPane();

        // The array goes from text names to LED-on, LED-off and logic fields, then alerts in the
        // order 3, 4, 5, 6, 2.
        components = new Object[]{
                status1Name,
                status2Name,
                status3Name,
                status4Name,
                status5Name,
                statusLedOn1,
                statusLedOn2,
                statusLedOn3,
                statusLedOn4,
                statusLedOn5,
                statusLedOff1,
                statusLedOff2,
                statusLedOff3,
                statusLedOff4,
                statusLedOff5,
                status1Logic,
                status2Logic,
                status3Logic,
                status4Logic,
                status5Logic,
                alert3,
                alert4,
                alert5,
                alert6,
                alert2};
        // Runs last, so it sees the fully populated components array.
        addChangedListener();
    }

    @Override
    protected JPanel createContentPane() {
        // Builds the inherited content first; contentPane, gbl and the status name fields used
        // below are inherited.
        super.createContentPane();
        status1Name.setDefaultValue(4723);
        status2Name.setDefaultValue(4761);
        status3Name.setDefaultValue(4724);

        HorizontalPanel hpanel = getTextProp();
        // Each group's constraints are set before it is added, since GridBagLayout stores them per
        // component.
        gbc = makegbc(0, 2, 1, 1, 0D, 0D);
        gbl.setConstraints(hpanel, gbc);
        contentPane.add(hpanel);

        hpanel = getLedOnProp();
        gbc = makegbc(1, 2, 1, 1, 0D, 0D);
        gbl.setConstraints(hpanel, gbc);
        contentPane.add(hpanel);

        hpanel = getLedOffProp();
        gbc = makegbc(2, 2, 1, 1, 0D, 0D);
        gbl.setConstraints(hpanel, gbc);
        contentPane.add(hpanel);

        hpanel = getSignalProp();
        gbc = makegbc(3, 2, 1, 1, 0D, 0D);
        gbl.setConstraints(hpanel, gbc);
        contentPane.add(hpanel);

        hpanel = getAlertProp();
        gbc = makegbc(0, 3, 3, 1, 0D, 0D);
        gbl.setConstraints(hpanel, gbc);
        contentPane.add(hpanel);

        return null;
    }


    /**
     * Logic fields 1 to 4 share the Es200 model and field 5 uses the alert model; each passes its
     * own property key and code value.
     */
    private HorizontalPanel getSignalProp() {
        PropSignalModel model = PropSignalModel.getEs200Model();
        status1Logic = new PropSignalField(model, 4348, "Status1Logic", 0x01);
        status2Logic = new PropSignalField(model, 4349, "Status2Logic", 0x08);
        status3Logic = new PropSignalField(model, 4350, "Status3Logic", 0x02);
        status4Logic = new PropSignalField(model, 4351, "Status4Logic", 0x00);

        model = PropSignalModel.getAlertModel();
        status5Logic = new PropSignalField(model, 5434, "Status5Logic", 0x01);


        HorizontalPanel hPanel = new HorizontalPanel(4352, new Object[]{status1Logic, status2Logic, status3Logic, status4Logic, status5Logic}, 250, -1);
        return hPanel;
    }


    /**
     * Six alert fields are built, each with its own bit value, but the panel shows five of them,
     * in the order alert3, alert4, alert5, alert6, alert2.
     */
    private HorizontalPanel getAlertProp() {
        alert1 = new PropAlertField(notify, 4660, 0x08, 1D);
        alert2 = new PropAlertField(notify, 4661, 0x04, 1D);
        alert3 = new PropAlertField(notify, 4662, 0x02, 1D);
        alert4 = new PropAlertField(notify, 4663, 0x01, 1D);
        alert5 = new PropAlertField(notify, 4725, 0x40, 1D);
        alert6 = new PropAlertField(notify, 5072, 0x10, 1D);

        HorizontalPanel hPanel = new HorizontalPanel(4354, new Object[]{alert3, alert4, alert5, alert6, alert2}, -1, -1);
        return hPanel;
    }


}
