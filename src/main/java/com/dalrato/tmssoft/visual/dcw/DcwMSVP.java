/*
 * Shows the status of the DCW block at address 72 in a Swing panel: a titled grid of LED labels
 * and open/close icons, filled from telegrams. updateStatus takes each telegram of type 66 for
 * this block and rebuilds the outer panel. When the participant address set by
 * setParticipantAddress is also 72, it decodes an input word and a status byte into the labels of
 * the inner SVPStatus. The inner panel is created on the first call of updateStatus or setEnabled,
 * and it lays out its rows with the outer class's layout and constraint helper. A null telegram,
 * or one of another type, is reported through ErrorMessage instead.
 */
package com.dalrato.tmssoft.visual.dcw;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.panel.JLabelBlack;
import com.dalrato.tmssoft.panel.TmsTitledBorder;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.visual.DcwLeaf;
import com.dalrato.tmssoft.visual.interfaces.UpdateInterface;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class DcwMSVP implements UpdateInterface
{
  /**
   * Block address of this module; updateStatus only acts on telegrams addressed to it, and
   * getBlockAddress reports it.
   */
  private static final int BLOCK_ADDRESS = 72;
  private SVPStatus status;
  /**
   * One layout shared by the outer panel and SVPStatus's panel; both register their constraints on
   * it.
   */
  private GridBagLayout gbl = new GridBagLayout();
  /**
   * Scratch constraints, reassigned by each makegbc call in both classes, so the value only holds
   * right after it is assigned.
   */
  private GridBagConstraints gbc;
  private JPanel panel = new JPanel(gbl);
  /**
   * Set from the DcwLeaf in setParticipantAddress; it stays 0 until then, so updateStatus fills no
   * labels before that call.
   */
  private int participantAddress;
  private DcwLeaf dcwLeaf;

  public DcwMSVP()
  {}

  /**
   * Builds constraints for one grid cell at column x, row y, spanning w by h, anchored at the line
   * start with no fill and a 5 pixel left gap; callers change the anchor afterwards where needed.
   */
  private GridBagConstraints makegbc(int x, int y, int w, int h, double weightx,
                                     double weighty)
  {
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = x;
    gbc.gridy = y;
    gbc.gridwidth = w;
    gbc.gridheight = h;
    gbc.weightx = weightx;
    gbc.weighty = weighty;
    gbc.insets = new Insets(0, 5, 0, 0);
    gbc.ipadx = 0;
    gbc.ipady = 0;
    gbc.anchor = GridBagConstraints.LINE_START;
    gbc.fill = GridBagConstraints.NONE;
    return gbc;
  }

  public void updateStatus(TelegramFrame telegram)
  {
    // The status panel is built lazily on first use, by a telegram or by setEnabled.
    if (status == null)
    {
      status = new SVPStatus(261);
    }

    // The && stops at a null telegram, so null goes to the error branch instead of throwing here.
    if ( telegram != null && telegram.isTlg(66))
    {
      if (telegram.isDcwAddress(BLOCK_ADDRESS))
      {
        // Clears the panel first, so re-adding the status panel on every matching telegram never
        // leaves duplicate children.
        panel.removeAll();
        // Only participant address 72 has labels to fill; for any other address the status panel
        // keeps its old values but is still re-added below.
        switch (participantAddress)
        {
          case BLOCK_ADDRESS: //Teilnehmer Addr.: 0x48
            status.setTitle(4382);
            // The word at telegram offset 1 carries input flags in bits 8 to 12 and an error count
            // in its low byte; the byte at offset 3 carries SVP status bits.
            status.updateInputError(telegram.getDcwIntAt(1));
            status.updateSvpError(telegram.getDcwByteAt(3));
            break;

          default:
            break;
        }
        // Single cell at 0,0 with horizontal weight 1, centred so the fixed-size status panel sits
        // in the middle of the width.
        gbc = makegbc(0, 0, 1, 1, 1, 0);
        gbc.anchor = GridBagConstraints.CENTER;
        gbl.setConstraints(status.getPanel(), gbc);
        panel.add(status.getPanel());

        panel.updateUI();
      }
    }
    else
    {
      // Reached for a null telegram or any telegram not of type 66; type 66 telegrams for other
      // blocks are ignored without a message.
      ErrorMessage error = new ErrorMessage();
      error.setError(3032, true);
      error.setLog("DcwIO.update()- Telegramm:'" + telegram + "'");
    }
  }

  public void setParticipantAddress(Object p_dcwLeaf)
  {
    dcwLeaf = (DcwLeaf) p_dcwLeaf;
    participantAddress = dcwLeaf.getAddress();
  }

  /**
   * Creates the status panel if needed, so the call works before any telegram; state 0 disables
   * and any other value, such as 1 or -1, enables.
   */
  public void setEnabled(int address,int state)
  {
    if (status == null)
    {
      status = new SVPStatus(261);
    }
    if(state == 0)
    {
      status.setEnadled(false);
    }
    else
    {
      status.setEnadled(true);
    }
  }

  /**
   * Parses a hexadecimal string after removing spaces, e.g. "0 1F" becomes "01F" and returns 31;
   * an empty or non-hex string throws NumberFormatException.
   */
  private int toInteger(String p)
  {
    int wert = 0;
    p = p.replaceAll(" ", "");
    wert = Integer.parseInt(p, 16);
    return wert;
  }

  /**
   * Inner, non-static class: it uses the outer gbl, gbc and makegbc, so the constraints it sets
   * are stored in the outer layout.
   */
  private class SVPStatus
  {
    private JLabelBlack lever = new JLabelBlack(1969, Defines.GRAY_LED);
    private JLabel leverIcon = new JLabel(Defines.OPEN);
    private JLabelBlack svpLooking = new JLabelBlack(4376, Defines.GRAY_LED);
    private JLabel svpLookingIcon = new JLabel(Defines.OPEN);
    private JLabelBlack svpUnlooking = new JLabelBlack(4377, Defines.GRAY_LED);
    private JLabel svpUnlookingIcon = new JLabel(Defines.OPEN);
    private JLabelBlack sabotage = new JLabelBlack(438, Defines.GRAY_LED);
    private JLabelBlack error = new JLabelBlack(439, Defines.GRAY_LED);
    private JLabelBlack motor = new JLabelBlack(1105, Defines.GRAY_LED);
    private JLabelBlack errorCounter;

    private CounterLabel counter;
    private JPanel panel = null;
    private TmsTitledBorder border;
    //SVP-Fehlerstatusbyte
    private JLabelBlack doorClosed = new JLabelBlack(4378, Defines.GRAY_LED);
    private JLabel doorClosedIcon = new JLabel(Defines.OPEN);
    private JLabelBlack parkposition = new JLabelBlack(4379, Defines.GRAY_LED);
    private JLabelBlack afbruch = new JLabelBlack(4380, Defines.GRAY_LED);
    private JLabelBlack tagesfalle = new JLabelBlack(4381, Defines.GRAY_LED);

    /**
     * p is the text number of the border title; the panel is fixed at 340 by 280 pixels, with
     * labels in column 0 and open/close icons in column 2 on rows 4 to 14.
     */
    public SVPStatus(int p)
    {

      Dimension panelDimention = new Dimension(340, 280);

      String text = ReadIni.getText(1968);
      errorCounter = new JLabelBlack(text);
      counter = new CounterLabel();

      panel = new JPanel(gbl);
      border = new TmsTitledBorder(ReadIni.getText(p));
      panel.setBorder(border);
      panel.setPreferredSize(panelDimention);
      panel.setMinimumSize(panelDimention);

      gbc = makegbc(0, 4, 1, 1, 1, 0);
      gbl.setConstraints(lever, gbc);
      panel.add(lever);

      gbc = makegbc(2, 4, 1, 1, 0, 0);
      gbl.setConstraints(leverIcon, gbc);
      panel.add(leverIcon);

      gbc = makegbc(0, 5, 1, 1, 1, 0);
      gbl.setConstraints(svpLooking, gbc);
      panel.add(svpLooking);

      gbc = makegbc(2, 5, 1, 1, 0, 0);
      gbl.setConstraints(svpLookingIcon, gbc);
      panel.add(svpLookingIcon);

      gbc = makegbc(0, 6, 1, 1, 1, 0);
      gbl.setConstraints(svpUnlooking, gbc);
      panel.add(svpUnlooking);

      gbc = makegbc(2, 6, 1, 1, 0, 0);
      gbl.setConstraints(svpUnlookingIcon, gbc);
      panel.add(svpUnlookingIcon);

      // doorClosed spans two columns, reaching up to its icon in column 2 on the same row.
      gbc = makegbc(0, 7, 2, 1, 1, 0);
      gbl.setConstraints(doorClosed, gbc);
      panel.add(doorClosed);

      gbc = makegbc(2, 7, 1, 1, 0, 0);
      gbl.setConstraints(doorClosedIcon, gbc);
      panel.add(doorClosedIcon);

      gbc = makegbc(0, 8, 1, 1, 1, 0);
      gbl.setConstraints(sabotage, gbc);
      panel.add(sabotage);

      gbc = makegbc(0, 9, 2, 1, 1, 0);

      gbl.setConstraints(parkposition, gbc);
      panel.add(parkposition);

      gbc = makegbc(0, 10, 1, 1, 0, 0);
      gbl.setConstraints(afbruch, gbc);
      panel.add(afbruch);

      gbc = makegbc(0, 11, 1, 1, 0, 0);
      gbl.setConstraints(tagesfalle, gbc);
      panel.add(tagesfalle);

      gbc = makegbc(0, 12, 1, 1, 1, 0);
      gbl.setConstraints(error, gbc);
      panel.add(error);

      gbc = makegbc(0, 13, 1, 1, 1, 0);
      gbl.setConstraints(motor, gbc);
      panel.add(motor);

      gbc = makegbc(0, 14, 2, 1, 1, 0);
      gbl.setConstraints(errorCounter, gbc);
      panel.add(errorCounter);

      // The counter value sits in column 2, beside the counter caption, which spans columns 0 and
      // 1.
      gbc = makegbc(2, 14, 1, 1, 1, 0);
      gbl.setConstraints(counter, gbc);
      panel.add(counter);
    }

    private void setEnadled(boolean enabled)
    {
    }

    public JPanel getPanel()
    {
      return panel;
    }

    public void setPanel(JPanel panel)
    {
      this.panel = panel;
    }

    /**
     * Looks up the text by its number and puts it into the existing border title.
     */
    private void setTitle(int nummer)
    {
      border.setTitle(ReadIni.getText(nummer));
    }

    private void updateInputError(int input)
    {
      // Each flag is read by mask from the high byte: 0x100 lever, 0x200 and 0x400 the two SVP
      // states, 0x800 sabotage, 0x1000 error. Example: input 0x0305 selects the lever and the
      // first SVP flag, leaves the rest clear, and yields a count of 5.
      lever.setIcon(Tools.getGreenGrayLed(input, 0x100));
      leverIcon.setIcon(Tools.getCloseOpenIcon(input, 0x100));
      svpLooking.setIcon(Tools.getGreenGrayLed(input, 0x200));
      svpLookingIcon.setIcon(Tools.getCloseOpenIcon(input, 0x200));
      svpUnlooking.setIcon(Tools.getGreenGrayLed(input, 0x400));
      svpUnlookingIcon.setIcon(Tools.getCloseOpenIcon(input, 0x400));
      sabotage.setIcon(Tools.getRedGreenLed(input, 0x800));
      error.setIcon(Tools.getRedGreenLed(input, 0x1000));
      // Low byte of the input is the error count: 0 green, 1 to 127 yellow, above 127 red.
      if ( (input & 0xFF) == 0)
      {
        errorCounter.setIcon(Defines.GREEN_LED);
      }
      else if ( (input & 0xFF) <= 127)
      {
        errorCounter.setIcon(Defines.YELLOW_LED);
      }
      else if ( (input & 0xFF) > 127)
      {
        errorCounter.setIcon(Defines.RED_LED);
      }
      // The count is shown in decimal, so a low byte of 0x85 gives the text 133 with the red LED.
      counter.setText(Integer.toString(input & 0xFF));
    }

    private void updateSvpError(int input)
    {
      // Status byte masks: 1 motor, 2 door closed, 8 park position, 0x40 afbruch and 0x80
      // tagesfalle; e.g. 0x42 selects door closed and afbruch.
      motor.setIcon(Tools.getRedGreenLed(input, 1));
      doorClosed.setIcon(Tools.getGreenGrayLed(input, 2));
      doorClosedIcon.setIcon(Tools.getCloseOpenIcon(input, 2));
      parkposition.setIcon(Tools.getGreenGrayLed(input, 8));
      tagesfalle.setIcon(Tools.getGreenGrayLed(input, 0x80));
      afbruch.setIcon(Tools.getRedGrayLed(input, 0x40));
    }
  }

  public JPanel getPanel()
  {
    return panel;
  }

  public void setPanel(JPanel panel)
  {
    this.panel = panel;
  }

  /**
   * Returns 72, the address that updateStatus filters telegrams on.
   */
  public int getBlockAddress()
  {
    return this.BLOCK_ADDRESS;
  }

  public int getTextNummer()
  {
    return 0;
  }
}
