/*
 * Shows the status of a DCW module at block address 12 as one table-driven status panel, built
 * from parallel configuration arrays and handed to the base module. Telegram data arrives either
 * as a TelegramFrame, from which getMyPart takes this module's part, or as a ready participant
 * string; both paths end in the inherited update. The constructor registers the status panel in
 * the inherited panels list before calling createPane, and StatusPanel fills in all its arrays
 * before calling ini.
 */
package com.dalrato.tmssoft.visual.dcw;

import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.visual.DcwLeaf;
import com.dalrato.tmssoft.visual.interfaces.UpdateInterface;

import java.awt.GridBagConstraints;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class DcwNottaster
    extends MyDcwModul1
    implements UpdateInterface, UpdateParticipantInterface
{
  /**
   * Block address reported by getBlockAddress.
   */
  private static final int BLOCK_ADDRESS = 12;
  private int participantAddress;
  private DcwLeaf dcwLeaf;
  /**
   * Text number 5751 titles the panel; it is created at field initialisation, so it exists before
   * the constructor adds it.
   */
  StatusPanel statusPanel = new StatusPanel(5751);

  public DcwNottaster()
  {
    panels.add(statusPanel);
    createPane();
  }

  /**
   * A null part is skipped, so update only runs on text that getMyPart produced.
   */
  public void updateStatus(TelegramFrame telegram)
  {
    String tlg;
    tlg = getMyPart(telegram);
    if (tlg != null)
    {
      update(tlg);
    }
  }

  /**
   * Skips getMyPart: the string goes to update unchanged.
   */
  public void updateStatusParticipant(String telegram)
  {
    update(telegram);
  }

  /**
   * Casts to DcwLeaf, so any other object throws ClassCastException.
   */
  public void setParticipantAddress(Object p_dcwLeaf)
  {
    dcwLeaf = (DcwLeaf) p_dcwLeaf;
    participantAddress = dcwLeaf.getAddress();
  }

  private class StatusPanel
      extends MyPanel
  {
    private JPanel panel = null;
    private JLabel jLabel_1;
    private JLabel jLabel_2;
    private JLabel jLabel_3;
    private JLabel jLabel_4;
    private JLabel jLabel_5;
    private JLabel jLabel_6;
    private JLabel jLabel_7;
    private CounterLabel iconLabel_6_1 = new CounterLabel();
    private VersionLabel iconLabel_7_1 = new VersionLabel();


    /**
     * The arrays are read by index, so entry i of each array describes row i. Rows 0 to 4 use
     * masks 0x01 to 0x05 on byte 0, with type 2 and LED colour 1. Row 5 shows byte 1 in its
     * counter label, with mask 0, type 0, no LED colour (-1) and caption text 1968.
     */
    public StatusPanel(int titelNummer)
    {
      super(titelNummer);
      esAuswertung = 1;
      allJLabel = new JLabel[]
          {jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5, jLabel_6};
      allJLabelCol_2 = new JLabel[]
          {null, null, null, null, null, iconLabel_6_1};
      allMask = new int[]
          {0x01, 0x02, 0x03, 0x04, 0x05, 0};
      allMaskType = new int[]
          {
          2, 2, 2, 2, 2, 0
      };
      allTexte = new int[]
          {
          4579, 4578, 4577, 4576, 4575, 1968
      };
      // -1 in every entry: no row has a tooltip text number.
      allToolTipText = new int[]
          {
          -1, -1, -1, -1, -1, -1
      };
      alleBytes = new int[]
          {
          0, 0, 0, 0, 0, 1
      };
      alleBytesAnzahl = new int[]
          {
          1, 1, 1, 1, 1, 1
      };
      alleLedColor = new int[]
          {
          1, 1, 1, 1, 1, -1
      };
      // Called only after every array is assigned.
      super.ini();
    }

    public JPanel getPanel()
    {
      return panel;
    }

    /**
     * Places this panel at cell 0,0 with no weight.
     */
    public GridBagConstraints getGBC()
    {
      return makegbc(0, 0, 1, 1, 0, 0);
    }

  }

  private class StvPanelPanel
      extends MyPanel
  {

    private JPanel panel = null;
    private JLabel jLabel_1;
    private JLabel jLabel_2;
    private JLabel jLabel_3;
    private JLabel jLabel_4;
    private JLabel jLabel_5;
    private JLabel jLabel_6;
    private JLabel jLabel_7;
    private JLabel jLabel_8;

    public StvPanelPanel(int titelNummer)
    {
      super(titelNummer);
      allJLabel = new JLabel[]
          {jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5, jLabel_6, jLabel_7, jLabel_8};
      allJLabelCol_2 = new JLabel[]
          {null, null, null, null, null, null, null, null};
      allMaskType = new int[]
          {
          2, 2, 2, 2};
      allTexte = new int[]
          {
          4579, 4578, 4577, 4576};
      allToolTipText = new int[]
          {
          -1, -1, -1, -1, -1, -1};
      alleBytes = new int[]
          {
          0, 0, 0, 0, 0, 1};
      alleBytesAnzahl = new int[]
          {
          1, 1, 1, 1, 1, 1};
      alleLedColor = new int[]
          {
          1, 1, 1};
      super.ini();

    }
  }

  /**
   * panel is inherited from MyDcwModul1, not declared in this class.
   */
  public JPanel getPanel()
  {
    return panel;
  }

  public void setPanel(JPanel panel)
  {
    this.panel = panel;
  }

  public int getBlockAddress()
  {
    return this.BLOCK_ADDRESS;
  }

  public void setEnabled(int adress, int value)
  {}
}
