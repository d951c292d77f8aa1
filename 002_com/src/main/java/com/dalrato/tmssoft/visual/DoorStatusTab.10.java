package com.dalrato.tmssoft.visual;
import com.dalrato.tmssoft.inputfield.CreateButtonListener;
import com.dalrato.tmssoft.panel.TmsTitledBorder;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.visual.dcw.CounterLabel;
import com.dalrato.tmssoft.visual.dcw.MyPanel;
import com.dalrato.tmssoft.visual.dcw.StatusLabel;
import com.dalrato.tmssoft.visual.interfaces.StatusTabInterface;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Scroll tab of status panels that all read the same doorLeaf. Each inner panel refreshes itself
 * in updatePanel and reports its grid cell through getGBC.
 */
public class DoorStatusTab extends JScrollPane implements CreateButtonListener, StatusTabInterface {

  /**
   * One FlowLayout instance is shared by SvpAlertPanel, Te25TvPanel and Te25AlarmPanel, so
   * changing its alignment or gaps changes all three.
   */
  private final FlowLayout FLOW_LAYOUT = new FlowLayout(FlowLayout.LEFT, 5, 5);
  private final Dimension TE25_DIMENSION_Alert_TV = new Dimension(285, 150);
  private final Dimension DIMENSION_210_16 = new Dimension(210, 16);
  /**
   * Actual size is 320 x 15 despite the name; only the Te25AlarmPanel label uses it.
   */
  private final Dimension DIMENSION_230_15 = new Dimension(320, 15);

  /**
   * Every inner panel reads this in updatePanel, so it must be set before the first update.
   */
  private DoorLeaf doorLeaf;

  private class SvpAlertPanel_II extends MyPanel implements UpdateStatusInterface {
    private JLabel jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5, jLabel_6;

    public SvpAlertPanel_II() {
      super(502);
      allJLabel = new JLabel[]{jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5, jLabel_6};
      // The two mask arrays match a 16-bit status word split into byte 0 (high) and byte 1 (low),
      // as the alleBytes column shows. For example, word bit 2048 (0x0800) is mask 8 in byte 0,
      // 256 (0x0100) is mask 1 in byte 0, and 4, 8 and 2 stay as they are in byte 1.
      allMask = new int[]{4, 8, 8, 2, 16, 1};
      allNotifyMask = new int[]{4, 8, 2048, 2, 4096, 256};
      allMaskType = new int[]{1, 1, 1, 1, 1, 1};
      allTexte = new int[]{512, 513, 515, 516, 522, 521};
      allToolTipText = new int[]{4211, 4211, 4211, 4211, 4211, 4211};
      // Entries at the same index across all these arrays describe one row, so every array must
      // keep the same length and order.
      alleBytes = new int[]{1, 1, 0, 1, 0, 0};
      alleBytesAnzahl = new int[]{1, 1, 1, 1, 1, 1};
      alleLedColor = new int[]{6, 6, 6, 6, 6, 6};
      setMinimumSize(new Dimension(250, 140));
      setPreferredSize(new Dimension(250, 140));
      super.ini();
    }

    @Override
    public void updatePanel() {
      updatePanel(doorLeaf);
      updateNotify(doorLeaf);
      // Bit 0x40 of status byte 1 makes row 5 (text 521, notify mask 256) passive, matching the
      // case where SvpAlertPanel leaves jLabel17 unchanged. This runs after both refreshes.
      final int byte_1 = doorLeaf.getStatusByte_1();
      if ((byte_1 & 0x40) != 0) {
        setPassiv(5);
      }
    }

    @Override
    public GridBagConstraints getGBC() {
      return makegbc(1, 0, 1, 1, 0.0, 0.0);
    }
  }

  private class SvpAlertPanel extends JPanel implements UpdateStatusInterface {

    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel9;
    private JLabel jLabel10;
    private JLabel jLabel12;
    private JLabel jLabel17;
    int statusWordOld;

    public SvpAlertPanel() {
      setLayout(FLOW_LAYOUT);
      setBorder(new TmsTitledBorder(ReadIni.getText(502)));
      setPreferredSize(new Dimension(285, 170));
      setMinimumSize(new Dimension(285, 170));

      setBackground(Defines.PANEL_BACKGROUND);
      add(jLabel6 = createLabelIcon(512));
      add(jLabel7 = createLabelIcon(513));
      add(jLabel9 = createLabelIcon(515));
      add(jLabel10 = createLabelIcon(516));
      add(jLabel12 = createLabelIcon(522));
      add(jLabel17 = createLabelIcon(521));
    }

    @Override
    public void updatePanel() {
      // Notify labels are refreshed before the length check, so they stay current even when the
      // LEDs fall back to gray.
      updateNotify();

      if (doorLeaf.getStatus().length() < 6) {
        setVoid();
        return;
      }

      final int statusWord = doorLeaf.getStatusWord();
      jLabel6.setIcon(Tools.getYellowGrayLed(statusWord, 4));
      jLabel7.setIcon(Tools.getYellowGrayLed(statusWord, 8));
      jLabel9.setIcon(Tools.getYellowGrayLed(statusWord, 2048));

      jLabel10.setIcon(Tools.getYellowGrayLed(statusWord, 2));

      jLabel12.setIcon(Tools.getYellowGrayLed(statusWord, 4096));

      // when the status byte marks the entry as passive the LED keeps its state
      if ((statusWord & 0x100) == 0) {
        jLabel17.setIcon(Defines.GRAY_LED);
      } else if ((statusWord & 0x100) != 0 && (doorLeaf.getStatusByte_1() & 0x40) == 0) {
        jLabel17.setIcon(Defines.YELLOW_LED);
      }
      statusWordOld = statusWord;
    }

    @Override
    public void setVoid() {
      jLabel6.setIcon(Defines.GRAY_LED);
      jLabel7.setIcon(Defines.GRAY_LED);
      jLabel9.setIcon(Defines.GRAY_LED);
      jLabel10.setIcon(Defines.GRAY_LED);
      jLabel12.setIcon(Defines.GRAY_LED);
      jLabel17.setIcon(Defines.GRAY_LED);
    }

    private void updateNotify() {
      setLabel(jLabel6, 4);

      setLabel(jLabel7, 8);

      setLabel(jLabel9, 2048);

      setLabel(jLabel10, 2);

      setLabel(jLabel12, 4096);

      setLabel(jLabel17, 256);
    }

    @Override
    public GridBagConstraints getGBC() {
      return makegbc(1, 0, 1, 1, 0.0, 0.0);
    }
  }

  private class Te25TvPanel extends JPanel implements UpdateStatusInterface {

    private GridBagLayout gbl;
    private GridBagConstraints gbc;
    private JLabel jLabel1, jLabel2, jLabel3, jLabel4;

    public Te25TvPanel() {
      gbl = new GridBagLayout();
      setLayout(FLOW_LAYOUT);
      setBorder(new TmsTitledBorder(ReadIni.getText(1740)));
      setPreferredSize(TE25_DIMENSION_Alert_TV);
      setMinimumSize(TE25_DIMENSION_Alert_TV);
      jLabel1 = createLabelIcon(4083, DIMENSION_210_16);
      add(jLabel1);
      jLabel2 = createLabelIcon(4084, DIMENSION_210_16);
      makegbc(0, 1, 1, 1, 1, 0);
      add(jLabel2);
      jLabel3 = createLabelIcon(4085, DIMENSION_210_16);
      add(jLabel3);
      jLabel4 = createLabelIcon(4086, DIMENSION_210_16);
      add(jLabel4);
    }

    private void addLine(JComponent c) {
      gbl.setConstraints(c, gbc);
      add(c);
    }

    /**
     * Builds new constraints on each call and also keeps them in gbc, replacing the previous
     * object.
     */
    private GridBagConstraints makegbc(int x, int y, int w, int h, double wx, double wy) {
      gbc = new GridBagConstraints();
      gbc.gridx = x;
      gbc.gridy = y;
      gbc.gridwidth = w;
      gbc.gridheight = h;
      gbc.weightx = wx;
      gbc.weighty = wy;
      gbc.insets = new Insets(0, 5, 0, 0);
      gbc.ipadx = 0;
      gbc.ipady = 0;
      gbc.anchor = GridBagConstraints.NORTHEAST;
      gbc.fill = GridBagConstraints.BOTH;
      return gbc;
    }

    @Override
    public void updatePanel() {
      final String status = doorLeaf.getStatus();
      if (status.length() < 6) {
        setVoid();
        return;
      }

      // Hex characters 1 and 2 of the status form byte 1, and character 0 is skipped. For example,
      // "0A7..." gives 0xA7 = 167, which lights 32 and 4 but not 8 or 16. A non-hex pair throws
      // NumberFormatException here.
      final int byte_1 = Integer.parseInt(status.substring(1, 3), 16);

      jLabel1.setIcon(Tools.getGreenGrayLed(byte_1, 32));
      jLabel2.setIcon(Tools.getGreenGrayLed(byte_1, 4));
      jLabel3.setIcon(Tools.getGreenGrayLed(byte_1, 8));
      jLabel4.setIcon(Tools.getRedGreyLED(byte_1, 16));
    }

    @Override
    public void setVoid() {
      jLabel1.setIcon(Defines.GRAY_LED);
      jLabel2.setIcon(Defines.GRAY_LED);
      jLabel3.setIcon(Defines.GRAY_LED);
      jLabel4.setIcon(Defines.GRAY_LED);
    }

    @Override
    public GridBagConstraints getGBC() {
      return makegbc(0, 0, 1, 1, 1, 1);
    }
  }

  private class Te25AlarmPanel extends JPanel implements UpdateStatusInterface {

    private JLabel jLabel6;
    private JCheckBox jCheckBox6;

    public Te25AlarmPanel() {
      setLayout(FLOW_LAYOUT);
      setBorder(new TmsTitledBorder(ReadIni.getText(502)));
      setPreferredSize(TE25_DIMENSION_Alert_TV);
      setMinimumSize(TE25_DIMENSION_Alert_TV);
      add(jCheckBox6 = createCheckBox(1));
      add(jLabel6 = createLabelIcon(4087, DIMENSION_230_15));
    }

    @Override
    public void updatePanel() {
      // The notify checkbox is set before the length check, so it follows the notify state even
      // for a short status.
      jCheckBox6.setSelected(isNotifyOn(1));

      final String status = doorLeaf.getStatus();
      if (status.length() < 6) {
        setVoid();
        return;
      }

      final int byte_1 = Integer.parseInt(status.substring(1, 3), 16);
      jLabel6.setIcon(Tools.getGrayYellowLed(byte_1, 1));
    }

    @Override
    public void setVoid() {
      jLabel6.setIcon(Defines.GRAY_LED);
    }

    private ImageIcon isLedOn(int value, int mask) {
      if ((value & mask) != 0) {
        return Defines.YELLOW_LED;
      } else {
        return Defines.GREEN_LED;
      }
    }

    @Override
    public GridBagConstraints getGBC() {
      return makegbc(0, 1, 1, 1, 1, 1);
    }
  }

  private class EdLockPanel extends MyPanel implements UpdateStatusInterface {

    private JLabel jLabel_1, jLabel_2, jLabel_3, jLabel_4;

    public EdLockPanel() {
      super(239);
      allJLabel = new JLabel[]{jLabel_1, jLabel_2, jLabel_3};
      allJLabelCol_2 = new JLabel[3];

      // All three rows test byte 7 of getStatusExt(2), at bits 4, 5 and 0.
      allMask = new int[]{16, 32, 1};
      allMaskType = new int[]{1, 1, 1};
      allTexte = new int[]{508, 509, 510};
      allToolTipText = new int[]{-1, -1, -1};
      alleBytes = new int[]{7, 7, 7};
      alleBytesAnzahl = new int[]{1, 1, 1};
      alleLedColor = new int[]{1, 1, 1};

      super.ini();
    }

    @Override
    public GridBagConstraints getGBC() {
      return makegbc(0, 0, 1, 1, 0, 0);
    }

    @Override
    public void updatePanel() {
      updatePanel(doorLeaf.getStatusExt(2));
    }
  }

  private class EsWartungPanel extends MyPanel implements UpdateStatusInterface {

    private JLabel jLabel_1, jLabel_2, jLabel_3, jLabel_4;
    private JLabel jLabel_1_1 = new CounterLabel();
    private JLabel jLabel_2_1 = new CounterLabel();
    private JLabel jLabel_3_1 = new CounterLabel();
    private JLabel jLabel_4_1 = new CounterLabel();

    public EsWartungPanel() {
      super(4608);
      allJLabel = new JLabel[]{jLabel_1, jLabel_2, jLabel_3, jLabel_4};
      allJLabelCol_2 = new JLabel[]{jLabel_1_1, jLabel_2_1, jLabel_3_1, jLabel_4_1};

      allMask = new int[]{0, 0, 0, 0};
      allMaskType = new int[]{1, 1, 1, 1};
      allTexte = new int[]{4605, 4656, 4606, 4607};
      allToolTipText = new int[]{-1, -1, -1, -1};
      // Each row spans four bytes. Rows are in the order of offsets 0, 12, 4 and 8, so the second
      // row reads bytes 12 to 15.
      alleBytes = new int[]{0, 12, 4, 8};
      alleBytesAnzahl = new int[]{4, 4, 4, 4};
      alleLedColor = new int[]{-1, -1, -1, -1};
      super.ini();
    }

    @Override
    public GridBagConstraints getGBC() {
      return makegbc(1, 0, 2, 1, 0, 0);
    }

    @Override
    public void updatePanel() {
      updatePanel(doorLeaf.getStatusExt(4));
    }
  }

  private class EsInputPanel extends MyPanel implements UpdateStatusInterface {

    private JLabel jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5, jLabel_6, jLabel_7;

    private int LICHTSCHRANKE_2 = 0x04;
    private int LICHTSCHRANKE_1 = 0x08;
    private int NOTAUS = 0x10;
    private int NACHTBANK = 0x20;
    private int AUSSENMELDER = 0x40;
    private int INNENMELDER = 0x80;
    /**
     * Same value as NOTAUS; the two are told apart only by byte index, with NOTAUS in byte 5 and
     * this one in byte 6.
     */
    private int PROGRAMSCHALTER = 0x10;

    public EsInputPanel() {
      super(4621);
      allJLabel = new JLabel[]{jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5, jLabel_6, jLabel_7};
      allJLabelCol_2 = new JLabel[7];

      allMask = new int[]{INNENMELDER, AUSSENMELDER, NACHTBANK, NOTAUS, LICHTSCHRANKE_1, LICHTSCHRANKE_2, PROGRAMSCHALTER};
      allMaskType = new int[]{1, 1, 1, 1, 1, 1, 1};
      allTexte = new int[]{4610, 4611, 4612, 4613, 4614, 4615, 4655};
      allToolTipText = new int[]{-1, -1, -1, -1, -1, -1, -1};
      alleBytes = new int[]{5, 5, 5, 5, 5, 5, 6};
      alleBytesAnzahl = new int[]{1, 1, 1, 1, 1, 1, 1};
      // Only the NOTAUS row uses LED colour 4.
      alleLedColor = new int[]{1, 1, 1, 4, 1, 1, 1};
      super.ini();
      setDimension2AllLabel(new Dimension(210, 15));
    }

    @Override
    public GridBagConstraints getGBC() {
      return makegbc(2, 2, 1, 3, 0, 0);
    }

    @Override
    public void updatePanel() {
      updatePanel(doorLeaf.getStatusExt(2));
    }
  }

  private class Es2020InputPanel extends MyPanel implements UpdateStatusInterface {

    private JLabel jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5, jLabel_6, jLabel_7, jLabel_8, jLabel_9, jLabel_10, jLabel_11;

    private int AUSSENMELDER_1 = 0x40;
    private int AUSSENMELDER_2 = 0x01;
    private int AUSSENMELDER_3 = 0x80;
    private int AUSSENMELDER_4 = 0x40;

    private int NOTAUF = 0x10;

    private int EW_BA_PGS = 0x40;
    private int NACHTBANK = 0x20;

    private int INNENMELDER_1 = 0x80;
    private int INNENMELDER_2 = 0x08;
    private int INNENMELDER_3 = 0x04;
    private int INNENMELDER_4 = 0x02;

    public Es2020InputPanel() {
      super(8695);
      allJLabel = new JLabel[]{jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5, jLabel_6, jLabel_7, jLabel_8, jLabel_9, jLabel_10, jLabel_11};
      allJLabelCol_2 = new JLabel[11];

      // Several masks repeat (0x40 three times, 0x80 twice), so alleBytes is what separates them.
      // For example, AUSSENMELDER_1 is 0x40 in byte 5, AUSSENMELDER_4 is 0x40 in byte 11, and
      // EW_BA_PGS is 0x40 in byte 6.
      allMask = new int[]{INNENMELDER_1, INNENMELDER_2, INNENMELDER_3, INNENMELDER_4, AUSSENMELDER_1, AUSSENMELDER_2, AUSSENMELDER_3, AUSSENMELDER_4, NACHTBANK, NOTAUF, EW_BA_PGS};
      allMaskType = new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
      allTexte = new int[]{8669, 8670, 8671, 8672, 6218,
                           6219, 6220, 6221, 4612, 6096, 6216};
      allToolTipText = new int[]{-1, -1, -1, -1, -1, -1,
                                 -1, -1, -1, -1, -1};
      // Byte 5 supplies the high nibble here, with the same bits EsInputPanel uses for
      // INNENMELDER, AUSSENMELDER, NACHTBANK and NOTAUS. Byte 10 supplies the low nibble plus
      // 0x01.
      alleBytes = new int[]{5, 10, 10, 10, 5, 10, 11, 11, 5, 5, 6};
      alleBytesAnzahl = new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1,
                                  1, 1};
      alleLedColor = new int[]{1, 1, 1, 1, 1, 1, 1, 1,
                               1, 1, 1};
      super.ini();
      setDimension2AllLabel(new Dimension(210, 15));
    }

    @Override
    public GridBagConstraints getGBC() {
      return makegbc(2, 2, 1, 3, 0, 0);
    }

    @Override
    public void updatePanel() {
      updatePanel(doorLeaf.getStatusExt(2));
    }
  }

  private class Es2020Input_II_Panel extends MyPanel implements UpdateStatusInterface {

    private JLabel jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5, jLabel_6, jLabel_7, jLabel_8;

    private int ES_HAUPTSCHLIESSKANTE_1 = 0x08;
    private int ES_HAUPTSCHLIESSKANTE_2 = 0x04;
    private int ES_HAUPTSCHLIESSKANTE_3 = 0x80;
    private int ES_HAUPTSCHLIESSKANTE_4 = 0x40;
    private int ES_HAUPTSCHLIESSKANTE_5 = 0x20;
    private int ES_HAUPTSCHLIESSKANTE_6 = 0x10;

    private int ES_NEBENSCHLIESSKANTE_1 = 0x02;
    private int ES_NEBENSCHLIESSKANTE_2 = 0x01;

    public Es2020Input_II_Panel() {
      super(8696);
      allJLabel = new JLabel[]{jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5, jLabel_6, jLabel_7, jLabel_8};
      allJLabelCol_2 = new JLabel[8];

      allMask = new int[]{ES_HAUPTSCHLIESSKANTE_1, ES_HAUPTSCHLIESSKANTE_2, ES_HAUPTSCHLIESSKANTE_3, ES_HAUPTSCHLIESSKANTE_4,
                          ES_HAUPTSCHLIESSKANTE_5, ES_HAUPTSCHLIESSKANTE_6, ES_NEBENSCHLIESSKANTE_1, ES_NEBENSCHLIESSKANTE_2};
      allMaskType = new int[]{1, 1, 1, 1, 1, 1, 1, 1};
      allTexte = new int[]{6210, 6211, 6212, 6213, 6222,
                           6223, 4616, 4617};
      allToolTipText = new int[]{-1, -1, -1, -1, -1, -1, -1, -1};
      // This panel takes the other halves: the low nibble of byte 5 and the high nibble of byte
      // 10. Together with Es2020InputPanel, every bit of byte 10 is covered once.
      alleBytes = new int[]{5, 5, 10, 10, 10, 10, 5, 5};
      alleBytesAnzahl = new int[]{1, 1, 1, 1, 1, 1, 1, 1};
      alleLedColor = new int[]{1, 1, 1, 1, 1, 1, 1, 1,};
      super.ini();
      setDimension2AllLabel(new Dimension(210, 15));
    }

    @Override
    public GridBagConstraints getGBC() {
      return makegbc(3, 2, 1, 3, 0, 0);
    }

    @Override
    public void updatePanel() {
      updatePanel(doorLeaf.getStatusExt(2));
    }
  }

  private class EdVerrigelungPanel extends StatusTextPanel implements UpdateStatusInterface {

    private JLabel jLabel_1;
    private StatusLabel jLabel_1_1 = new StatusLabel(4);

    public EdVerrigelungPanel() {
      super(4609);
      allJLabel = new JLabel[1];
      // One row reading byte 2 of getStatusExt(2) into a StatusLabel(4). Its text id is -1, and
      // its first-column slot and mask stay at their array defaults.
      allJLabelCol_2 = new StatusLabel[]{jLabel_1_1};

      allMask = new int[1];
      allTexte = new int[]{-1};
      allToolTipText = new int[]{-1};
      alleBytes = new int[]{2};
      alleBytesAnzahl = new int[]{1};
      alleLedColor = new int[]{-1};
      setup();
    }

    @Override
    public GridBagConstraints getGBC() {
      return makegbc(0, 1, 1, 1, 0, 0);
    }

    @Override
    public void updatePanel() {
      updatePanel(doorLeaf.getStatusExt(2));
    }
  }

}
