/*
 * Builds the properties tab for one door leaf by adding panels to the inherited content pane: four
 * column panels on grid row 2 (texts, LED on, LED off, signal logic) and an alert panel on row 3.
 * The constructor builds the pane before it fills the components array, because the signal and
 * alert fields named in that array are only created while the pane is built. addChangedListener is
 * called only after the array exists.
 */
package com.dalrato.tmssoft.visual;

import com.dalrato.tmssoft.inputfield.PropAlertField;
import com.dalrato.tmssoft.inputfield.PropSignalField;
import com.dalrato.tmssoft.panel.HorizontalPanel;

import java.awt.event.ActionListener;

import javax.swing.JPanel;

/**
 * Properties for Door
 * 
 */
public class DoorSvps4xPropertisTab extends PropertiesTab implements ActionListener {

  private static final long serialVersionUID = 1L;

  public DoorSvps4xPropertisTab(DoorLeaf leaf) {
    doorLeaf = leaf;
    // Must run before the array below is filled; until then status1Logic to status5Logic and
    // alert1 to alert13 are still null.
    createContentPane();
    components = new Object[] { status1Name, status2Name, status3Name, status4Name, status5Name,
        statusLedOn1, statusLedOn2, statusLedOn3, statusLedOn4, statusLedOn5, statusLedOff1,
        statusLedOff2, statusLedOff3, statusLedOff4, statusLedOff5, status1Logic, status2Logic,
        status3Logic, status4Logic, status5Logic, alert1, alert2, alert3, alert4, alert5, alert6, alert8, alert9,
        alert10, alert7, alert11, alert12, alert13};
    addChangedListener();
  }

  @Override
  protected JPanel createContentPane() {
    super.createContentPane();

    status1Name.setDefaultValue(5426);

    HorizontalPanel hpanel = getTextProp();
    gbc = makegbc(0, 2, 1, 1, 0.0, 0.0);
    gbl.setConstraints(hpanel, gbc);
    contentPane.add(hpanel);

    hpanel = getLedOnProp();
    gbc = makegbc(1, 2, 1, 1, 0.0, 0.0);
    gbl.setConstraints(hpanel, gbc);
    contentPane.add(hpanel);

    hpanel = getLedOffProp();
    gbc = makegbc(2, 2, 1, 1, 0.0, 0.0);
    gbl.setConstraints(hpanel, gbc);
    contentPane.add(hpanel);

    hpanel = getSignalProp();
    gbc = makegbc(3, 2, 1, 1, 0.0, 0.0);
    gbl.setConstraints(hpanel, gbc);
    contentPane.add(hpanel);

    // alert panel
    hpanel = getAlertProp();
    // Width 3 lets the alert panel span the first three columns of row 2, below the text, LED-on
    // and LED-off panels.
    gbc = makegbc(0, 3, 3, 1, 0.0, 0.0);
    gbl.setConstraints(hpanel, gbc);
    contentPane.add(hpanel);

    return null;
  }

  /**
   * Status 1 to 4 are built on the Svps4x input model and status 5 on the alert model; of the last
   * constructor arguments only status 1 and status 5 are nonzero.
   */
  private HorizontalPanel getSignalProp() {

    // Svps input signal model
    PropSignalModel model = PropSignalModel.getSvps4xModel();
    status1Logic = new PropSignalField(model, 4348, "Status1Logic", 268435712);
    status2Logic = new PropSignalField(model, 4349, "Status2Logic", 0);
    status3Logic = new PropSignalField(model, 4350, "Status3Logic", 0);
    status4Logic = new PropSignalField(model, 4351, "Status4Logic", 0);

    // alert signal model
    model = PropSignalModel.getAlertModel();
    status5Logic = new PropSignalField(model, 5434, "Status5Logic", 1);

    HorizontalPanel hPanel = new HorizontalPanel(4352, new Object[] {status1Logic, status2Logic,
        status3Logic, status4Logic, status5Logic}, 250, -1);
    return hPanel;
  }

  private HorizontalPanel getAlertProp() {

    alert1 = new PropAlertField(notify, 512, 8192, 1.0);
    alert2 = new PropAlertField(notify, 513, 16384, 1.0);
    alert4 = new PropAlertField(notify, 515, 1, 1.0);

    alert3 = new PropAlertField(notify, 4660, 4194304, 1.0);

    alert5 = new PropAlertField(notify, 516, 2, 1.0);
    alert6 = new PropAlertField(notify, 517, 16, 1.0);
    alert8 = new PropAlertField(notify, 519, 64, 1.0);
    alert9 = new PropAlertField(notify, 522, 128, 1.0);
    alert10 = new PropAlertField(notify, 6605, 8, 1.0);

    alert7 = new PropAlertField(notify, 6577, 1048576, 4.7);

    alert11 = new PropAlertField(notify, 4371, 65536, 4.2);

    alert12 = new PropAlertField(notify, 6604, 131072, 1.0);

    alert13 = new PropAlertField(notify, 6591, 262144, 4.7);

    // The panel order differs from the numbering: alert4 comes before alert3, and alert7 comes
    // after alert10.
    HorizontalPanel hPanel = new HorizontalPanel(4354, new Object[] {alert1, alert2, alert4, alert3, alert5, alert6,
        alert8, alert9, alert10, alert7, alert11, alert12, alert13}, -1, -1);
    return hPanel;
  }
}
