/*
 * Shows the input, output, key and sabotage LEDs of one door module and refreshes them from
 * device-status telegrams. The update button, or a direct call to startUpdate, first greys all
 * LEDs. Then, if the door leaf allows polling, has status and its gateway is online, it starts a
 * telegram thread and hands it this tab. The inner panel is built lazily: the first accepted
 * status telegram picks a TMS, TMS-Comp or MSVP/SVPX layout from the device number and clears the
 * create flag. clear() empties the panel and sets the flag again, so the next telegram rebuilds
 * it.
 */
package com.dalrato.tmssoft.visual;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.panel.JLabelBlack;
import com.dalrato.tmssoft.panel.TmsTitledBorder;
import com.dalrato.tmssoft.thread.ThreadEmpty;
import com.dalrato.tmssoft.thread.ThreadTelegramE;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DeviceTools;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.visual.interfaces.UpdateInterface;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * TMS-MSVP Status tab
 * 
 */
public class DoorTmsMsvpStatusTab implements UpdateInterface {
  /** input of tms */
  private JLabelBlack input1, input2;

  /** relai of tms */
  private JLabelBlack output1, output2;

  /** icon on relai of tms */
  private JLabel output1Icon;

  /** icon of sabotage of tms */
  private JLabel sabotageIcon;

  /** key labels of tms or msvp */
  private JLabelBlack tasterR, tasterL;

  /** outputs of msvp */
  private JLabelBlack output3, output4;

  /** sabotage lable of tms or msvp */
  private JLabelBlack sabotage;

  /** emergency switch label of tms */
  private JLabelBlack emergencySwitch;

  /** dimension of one block */
  private static final Dimension DIMENSION_1 = new Dimension(400, 100);

  /** dimension of another block */
  private static final Dimension DIMENSION_2 = new Dimension(400, 40);

  /**
   * Inner grid panel that holds the device-specific layout; it is emptied by clear() and rebuilt
   * by the create methods.
   */
  private JPanel panel;

  /**
   * Outer panel returned by getPanel: the inner grid in the centre and the update button at the
   * bottom.
   */
  private JPanel panelTmsTab;

  /** block address */
  private static final int BLOCK_ADDRESS = 1;

  /**
   * One layout shared by the inner panel and every IO and switch sub-panel; this works because
   * constraints are stored per component by setConstraints.
   */
  private GridBagLayout gbl;

  /**
   * True while no layout exists; the create methods set it false, and clear() sets it true again.
   */
  private boolean create = true;

  /** update button to send the telegram */
  private TmsButton jButtonUpdateTMS = new TmsButton(1942, 'A', 967, this, true);

  /**
   * Stays null until updateTmsTab is called; while it is null the button only shows an error and
   * startUpdate sends nothing.
   */
  private DoorLeaf doorLeaf = null;
  
  /**
   * Reference to this tab, given to the sending thread in startUpdate.
   */
  private DoorTmsMsvpStatusTab instance = this;

  public DoorTmsMsvpStatusTab() {
    panelTmsTab = new JPanel(new BorderLayout());
    JPanel buttonsPanel = new JPanel();
    gbl = new GridBagLayout();
    panel = new JPanel(gbl);

    // Clicks go through GetstatusActionListener, which checks polling before starting the update.
    jButtonUpdateTMS.addActionListener(new GetstatusActionListener());

    buttonsPanel.add(jButtonUpdateTMS);

    // add to main panel
    panelTmsTab.add(panel, BorderLayout.CENTER);
    panelTmsTab.add(buttonsPanel, BorderLayout.SOUTH);

  }
  
  /** starts the status update */
  private class GetstatusActionListener implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent e) {
      // If there is no leaf or polling is unavailable, no telegram is sent; the user gets two ini
      // texts joined by a newline.
      if (doorLeaf != null && doorLeaf.isDcwPollingAvailable()) {
        startUpdate();
      } else {
        ErrorMessage error = new ErrorMessage();
        String text =
            new StringBuilder(String.valueOf(ReadIni.getText(4484))).append("\n").append(ReadIni.getText(1500))
                .toString();
        error.setError(text, true);
      }
    }
  }// endof GetstatusActionListener

  public void startUpdate() {
    // Greying first means that if nothing is sent, or no answer comes, the LEDs do not keep
    // showing stale state.
    try {
      // reset the leds to gray
      updateStatus(null);
        
      // All three conditions must hold, and the gateway must also report online, before the status
      // telegram is sent.
      if (doorLeaf != null && doorLeaf.isDcwPollingAvailable()
          && doorLeaf.isStatusAvailable()) {
        int address = doorLeaf.getAddress();
        TmsGateway tg = new TmsGateway(address);
        if (tg.isOnline()) {
          // The thread gets the device address, the fixed telegram payload and this tab as its
          // UpdateInterface.
          ThreadEmpty tSend =
            new ThreadTelegramE(address, " 02 01", instance);
          tSend.start();
        }
      }
    } catch (Exception exep) {
      // Any exception is reported through ErrorMessage; the LEDs stay grey from the reset above.
      ErrorMessage error = new ErrorMessage();
      error.setError(exep, false);
    }
  }// endof startUpdate

  /**
   * Sets the door leaf used for the status update
   * 
   * @param leaf
   *          door leaf
   */
  public void updateTmsTab(DoorLeaf leaf) {

      // Only stores the leaf; the layout is not rebuilt until clear() is called and a new telegram
      // arrives.
      doorLeaf = leaf;
     
  }

  /**
   * Creates the panel for TMS, device no. 2 or 16
   */
  private void createTmsContentPane() {
    // This local shadows the class constant, so the TMS switch panel is 140 high instead of 40,
    // leaving room for four rows.
    Dimension DIMENSION_2 = new Dimension(400, 140);
    // no TmsTab create
    create = false;

    input1 = new JLabelBlack(1272, Defines.GRAY_LED);
    input2 = new JLabelBlack(1273, Defines.GRAY_LED);

    output1 = new JLabelBlack(1274, Defines.GRAY_LED);
    // The icons are created in every layout, even where they are not added to a panel, so
    // updateStatus can set them without null checks.
    output1Icon = new JLabel(Defines.OPEN);
    output2 = new JLabelBlack(1275, Defines.GRAY_LED);

    tasterR = new JLabelBlack(1966, Defines.GRAY_LED);
    tasterL = new JLabelBlack(1965, Defines.GRAY_LED);

    sabotage = new JLabelBlack(1106, Defines.GRAY_LED);
    sabotageIcon = new JLabel(Defines.CLOSE);
    emergencySwitch = new JLabelBlack(4050, Defines.GRAY_LED);

    // Panel IO overview
    JPanel ioPanel = new JPanel(gbl);
    ioPanel.setBorder(new TmsTitledBorder(ReadIni.getText(112)));
    ioPanel.setPreferredSize(DIMENSION_1);
    ioPanel.setMinimumSize(DIMENSION_1);

    // led status on/off
    GridBagConstraints gbc = makegbc(0, 0, 1, 1, 1, 0.0);
    gbl.setConstraints(input1, gbc);
    ioPanel.add(input1);
    gbc = makegbc(0, 1, 1, 1, 1, 0.0);
    gbl.setConstraints(input2, gbc);
    ioPanel.add(input2);

    // led status on/off
    gbc = makegbc(1, 0, 1, 1, 1, 0.0);
    gbl.setConstraints(output1, gbc);
    ioPanel.add(output1);

    gbc = makegbc(1, 1, 1, 1, 1, 0.0);
    gbl.setConstraints(output2, gbc);
    ioPanel.add(output2);

    // Places the IO block in cell (0,0) of the inner panel; the switch block follows below it in
    // row 1.
    gbc = makegbc(0, 0, 1, 1, 0, 0.0);
    gbc.anchor = GridBagConstraints.CENTER;

    gbl.setConstraints(ioPanel, gbc);
    panel.add(ioPanel);

    // Panel switch overview
    JPanel switchPanel = new JPanel(gbl);
    switchPanel.setBorder(new TmsTitledBorder(ReadIni.getText(1967)));
    switchPanel.setPreferredSize(DIMENSION_2);
    switchPanel.setMinimumSize(DIMENSION_2);

    gbc = makegbc(0, 1, 1, 1, 1, 0.0);
    gbl.setConstraints(tasterR, gbc);
    switchPanel.add(tasterR);

    gbc = makegbc(0, 2, 1, 1, 1, 0.0);
    gbl.setConstraints(tasterL, gbc);
    switchPanel.add(tasterL);

    gbc = makegbc(0, 3, 1, 1, 1, 0.0);
    gbl.setConstraints(sabotage, gbc);
    switchPanel.add(sabotage);

    gbc = makegbc(0, 4, 1, 1, 1, 0.0);
    gbl.setConstraints(emergencySwitch, gbc);
    switchPanel.add(emergencySwitch);

    gbc = makegbc(0, 1, 1, 1, 1, 0.0);
    gbc.anchor = GridBagConstraints.CENTER;

    gbl.setConstraints(switchPanel, gbc);
    panel.add(switchPanel);
  }

  /**
   * Creates the panel for MSVP/SVPX devices
   */
  private void createMsvpContentPane() {
    // Same value as the class constant; the MSVP switch panel holds only the sabotage row.
    Dimension DIMENSION_2 = new Dimension(400, 40);
    // no tms create
    create = false;

    input1 = new JLabelBlack(1272, Defines.GRAY_LED);
    input2 = new JLabelBlack(1273, Defines.GRAY_LED);

    tasterR = new JLabelBlack(4384, Defines.GRAY_LED);
    tasterL = new JLabelBlack(4385, Defines.GRAY_LED);

    output1 = new JLabelBlack(1274, Defines.GRAY_LED);
    output1Icon = new JLabel(Defines.OPEN);
    output2 = new JLabelBlack(1275, Defines.GRAY_LED);
    // output3 and output4 exist only in this layout; they are the targets of the second status
    // byte in updateStatus.
    output3 = new JLabelBlack(271, Defines.GRAY_LED);
    output4 = new JLabelBlack(272, Defines.GRAY_LED);

    sabotage = new JLabelBlack(1106, Defines.GRAY_LED);
    sabotageIcon = new JLabel(Defines.CLOSE);

    // Panel IO overview
    JPanel ioPanel = new JPanel(gbl);
    ioPanel.setBorder(new TmsTitledBorder(ReadIni.getText(112)));
    ioPanel.setPreferredSize(DIMENSION_1);
    ioPanel.setMinimumSize(DIMENSION_1);

    // led status on/off
    GridBagConstraints gbc = makegbc(0, 0, 1, 1, 1, 0.0);
    gbl.setConstraints(input1, gbc);
    ioPanel.add(input1);
    gbc = makegbc(0, 1, 1, 1, 1, 0.0);
    gbl.setConstraints(input2, gbc);
    ioPanel.add(input2);

    gbc = makegbc(0, 2, 1, 1, 1, 0.0);
    gbl.setConstraints(tasterR, gbc);
    ioPanel.add(tasterR);
    gbc = makegbc(0, 3, 1, 1, 1, 0.0);
    gbl.setConstraints(tasterL, gbc);
    ioPanel.add(tasterL);

    // led status on/off
    gbc = makegbc(1, 0, 1, 1, 1, 0.0);
    gbl.setConstraints(output1, gbc);
    ioPanel.add(output1);

    gbc = makegbc(1, 1, 1, 1, 1, 0.0);
    gbl.setConstraints(output2, gbc);
    ioPanel.add(output2);

    gbc = makegbc(1, 2, 1, 1, 1, 0.0);
    gbl.setConstraints(output3, gbc);
    ioPanel.add(output3);

    gbc = makegbc(1, 3, 1, 1, 1, 0.0);
    gbl.setConstraints(output4, gbc);
    ioPanel.add(output4);

    // With weightx 0 and CENTER, the IO block keeps its fixed 400-wide size and is centred in its
    // cell.
    gbc = makegbc(0, 0, 1, 1, 0, 0.0);
    gbc.anchor = GridBagConstraints.CENTER;

    gbl.setConstraints(ioPanel, gbc);
    panel.add(ioPanel);

    // Panel switch overview
    JPanel switchPanel = new JPanel(gbl);
    switchPanel.setBorder(new TmsTitledBorder(ReadIni.getText(1967)));
    switchPanel.setPreferredSize(DIMENSION_2);
    switchPanel.setMinimumSize(DIMENSION_2);

    gbc = makegbc(0, 3, 1, 1, 1, 0.0);
    gbl.setConstraints(sabotage, gbc);
    switchPanel.add(sabotage);

    gbc = makegbc(0, 1, 1, 1, 1, 0.0);
    gbc.anchor = GridBagConstraints.CENTER;

    gbl.setConstraints(switchPanel, gbc);
    panel.add(switchPanel);

  }

  /**
   * Creates the panel for TMS-Comp, device no. 3
   */
  private void createTmsCompContentPane() {
    // Both locals shadow the class constants, so both TMS-Comp blocks are 80 high.
    Dimension DIMENSION_1 = new Dimension(400, 80);
    Dimension DIMENSION_2 = new Dimension(400, 80);
    // no tms create
    create = false;

    input1 = new JLabelBlack(1272, Defines.GRAY_LED);
    input2 = new JLabelBlack(1273, Defines.GRAY_LED);

    output1 = new JLabelBlack(1274, Defines.GRAY_LED);
    output1Icon = new JLabel(Defines.OPEN);
    output2 = new JLabelBlack(1275, Defines.GRAY_LED);

    tasterR = new JLabelBlack(1966, Defines.GRAY_LED);
    tasterL = new JLabelBlack(1965, Defines.GRAY_LED);

    sabotage = new JLabelBlack(1106, Defines.GRAY_LED);
    sabotageIcon = new JLabel(Defines.CLOSE);

    // Panel IO overview
    JPanel ioPanel = new JPanel(gbl);
    ioPanel.setBorder(new TmsTitledBorder(ReadIni.getText(112)));
    ioPanel.setPreferredSize(DIMENSION_1);
    ioPanel.setMinimumSize(DIMENSION_1);

    // led status on/off
    GridBagConstraints gbc = makegbc(0, 0, 1, 1, 1, 0.0);
    gbl.setConstraints(output1, gbc);
    ioPanel.add(output1);
    // The relay icon sits in the column right of its LED; the inputs and keys are created but not
    // placed in this layout.
    gbc = makegbc(1, 0, 1, 1, 0, 0.0);
    gbl.setConstraints(output1Icon, gbc);
    ioPanel.add(output1Icon);

    gbc = makegbc(0, 0, 1, 1, 0, 0.0);
    gbc.anchor = GridBagConstraints.CENTER;

    gbl.setConstraints(ioPanel, gbc);
    panel.add(ioPanel);

    // Panel switch overview
    JPanel switchPanel = new JPanel(gbl);
    switchPanel.setBorder(new TmsTitledBorder(ReadIni.getText(1967)));
    switchPanel.setPreferredSize(DIMENSION_2);
    switchPanel.setMinimumSize(DIMENSION_2);

    gbc = makegbc(0, 0, 1, 1, 1, 0.0);
    gbl.setConstraints(sabotage, gbc);
    switchPanel.add(sabotage);
    gbc = makegbc(1, 0, 1, 1, 0, 0.0);
    gbl.setConstraints(sabotageIcon, gbc);
    switchPanel.add(sabotageIcon);

    gbc = makegbc(0, 1, 1, 1, 0, 0.0);
    gbc.anchor = GridBagConstraints.CENTER;

    gbl.setConstraints(switchPanel, gbc);
    panel.add(switchPanel);

  }

  /**
   * Each call returns a fresh constraints object that is left-aligned, does not fill, and has a
   * 5-pixel gap on the left, bottom and right and none on top.
   */
  private GridBagConstraints makegbc(int x, int y, int width, int height, double weightx,
      double weighty) {
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = x;
    gbc.gridy = y;
    gbc.gridwidth = width;
    gbc.gridheight = height;

    gbc.weightx = weightx;
    gbc.weighty = weighty;
    gbc.insets = new Insets(0, 5, 5, 5);
    gbc.ipadx = 0;
    gbc.ipady = 0;

    gbc.anchor = GridBagConstraints.LINE_START;
    gbc.fill = GridBagConstraints.NONE;
    return gbc;
  }

  @Override
  public void updateStatus(TelegramFrame tlg) {

    // Stays -1 unless a status byte is read below.
    int status = -1;

    // Only a non-empty device-status telegram is evaluated; a null or empty one greys the LEDs,
    // and any other telegram is logged as an error.
    if (tlg != null && !tlg.isNull() && tlg.isDeviceStatus()) {

      // A device-status telegram that fails this check changes nothing at all.
      if (tlg.isStatusModul_Int()) {
        // The device number picks the layout on first build, and it also decides whether a second
        // status byte is read.
        int device = tlg.getDevice();
        // create or update the panel.
        if (create) {
          // ****************** TMS1 or TMS2 or Tms-Comp *************************//
          if ((device == 2) || (device == 16)) {
            // Devices 2 and 16 get the TMS layout; device 3 gets TMS-Comp; devices accepted by
            // isMsvpSvpx get MSVP; any other device builds nothing.
            createTmsContentPane();
            // TMS-Comp
          } else if (device == 3) {
            createTmsCompContentPane();
          } else if (DeviceTools.isMsvpSvpx(device)) {
            createMsvpContentPane();
          }
        }
        // If no layout was built (unknown device), input1 is still null and the telegram is
        // ignored, which avoids null label updates below.
        if (input1 == null) {
          return;
        }
        // ****************** TMS1 or TMS2 or TMS Comp *************************//

        // inputs of modul 1
        status = tlg.getTmsStatusByte(1);
        // Each label tests one bit of status byte 1. For example, with status 0x45 the bits 0x01,
        // 0x04 and 0x40 are set, so input1, output1 and the sabotage LED change, while input2,
        // output2 and both keys show the gray state.
        input1.setIcon(Tools.getGreenGrayLed(status, 0x01));// 1
        input2.setIcon(Tools.getGreenGrayLed(status, 0x02));// 2

        // relais
        output1.setIcon(Tools.getGreenGrayLed(status, 0x04));// 4
        // Uses the same bit 0x04 as output1, shown as a closed or open icon.
        output1Icon.setIcon(Tools.getCloseOpenIcon(status, 0x04));

        // relais oder led's Digi-Buttons
        output2.setIcon(Tools.getGreenGrayLed(status, 0x08));// 8

        // Taster r
        tasterR.setIcon(Tools.getGreenGrayLed(status, 0x10));// 16

        // Taster L
        tasterL.setIcon(Tools.getGreenGrayLed(status, 0x20));// 32

        // sabetage
        sabotage.setIcon(Tools.getRedGreenLed(status, 0x40));// 64
        // Uses the same bit 0x40 as the sabotage LED, but through the open/close helper, the
        // reverse order of the relay icon helper.
        sabotageIcon.setIcon(Tools.getOpenCloseIcon(status, 0x40));

        // Zweiter Status Modul
        if ((device == 14) || (device == 19)) {
          // relais oder led's

          status = tlg.getTmsStatusByte(2);
          // For devices 14 and 19, bits 0x01 and 0x02 of status byte 2 drive output3 and output4.
          output3.setIcon(Tools.getGreenGrayLed(status, 0x01));// 1
          output4.setIcon(Tools.getGreenGrayLed(status, 0x02));// 2
        }
        // Repaints after the labels change and after a layout that may just have been built.
        panel.updateUI();

      }// TMS ok
    } else if (tlg == null || tlg.isNull()) {

      // setGray skips null labels, because before the first build every label is null and output3
      // and output4 exist only in the MSVP layout.
      setGray(input1);
      setGray(input2);
      setGray(output1);
      setGray(output2);
      setGray(tasterR);
      setGray(tasterL);
      setGray(sabotage);

      setGray(output3);
      setGray(output4);
    } else {
      // Reached for a non-empty telegram that is not a device status; the user sees error 3032,
      // and the raw hex goes to the log.
      ErrorMessage error = new ErrorMessage();
      error.setError(3032, true);
      error.setLog(new StringBuilder("DoorTms.update()- Telegramm:'").append(tlg.getTelegramHex())
          .append("'").toString());
    }
  }

  /**
   * The null check lets callers grey labels of any layout without knowing which ones were created.
   */
  private void setGray(JLabel component) {
    if (component != null) {
      component.setIcon(Defines.GRAY_LED);
    }
  }

  /**
   * Call this when the door or device changes; updateTmsTab alone keeps the old layout.
   */
  public void clear() {
    // clear panel and create a new
    panel.removeAll();
    panel.updateUI();
    // The next accepted status telegram builds a layout again from its device number.
    create = true;
  }

  @Override

  public JPanel getPanel() {

    // Returns the outer panel, not the inner grid that holds the LEDs.
    return panelTmsTab;
  }

  /**
   * Replaces only the panel that getPanel returns; updates and clear() still act on the inner
   * grid.
   */
  public void setPanel(JPanel panel) {
    this.panelTmsTab = panel;
  }

  @Override
  public void setEnabled(int address, int state) {}

  @Override
  public int getBlockAddress() {
    // Constant block address 1, the same for every instance.
    return BLOCK_ADDRESS;
  }

  @Override
  public void setParticipantAddress(Object dcwLeaf) {
    
  }

  @Override
public int getTextNummer() {
	return 0;
}
}
