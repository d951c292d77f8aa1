/*
 * Shows the state of one door-locking device as a titled panel of LED labels for locked, door
 * closed, sabotage and an error count, each driven by bits of an integer status word. The word
 * arrives in one of two ways. updateStatus takes a type-66 telegram frame and reads the word at a
 * DCW offset chosen by the participant address. updateStatusParticipant takes a hex string
 * instead. Either way the outer panel is emptied, a fresh inner TvStatus is built and filled from
 * the word, and its panel is added centred. setParticipantAddress must run before updateStatus,
 * and setEnabled only has a TvStatus to act on once an update has built one.
 */
package com.dalrato.tmssoft.visual.dcw;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.panel.JLabelBlack;
import com.dalrato.tmssoft.panel.TmsTitledBorder;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.visual.DcwLeaf;
import com.dalrato.tmssoft.visual.interfaces.UpdateInterface;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Darstellung des Status eines Türverrieglers.
 */
public class Dcw_04_TV implements UpdateInterface, UpdateParticipantInterface
{
   /**
    * die Blockadresse
    */
   private static final int BLOCK_ADDRESS = 4;

   /**
    * Replaced by a new instance on every update; null until the first update, which is the
    * instance setEnabled changes.
    */
   private TvStatus tvStatus = null;

   private GridBagLayout gbl = new GridBagLayout();

   /**
    * Scratch constraints shared by the outer panel and by the TvStatus constructor; each use
    * stores its copy in a layout before the next makegbc call replaces it.
    */
   private GridBagConstraints gbc;

   private JPanel panel = new JPanel(gbl);

   /**
    * Taken from the DcwLeaf in setParticipantAddress; updateStatus switches on it to pick the
    * title and data offset.
    */
   private int participantAddress;
   private DcwLeaf dcwLeaf;

   /**
    * Builds a new constraints object for one grid cell: left-aligned, not stretched, with 5 pixels
    * of space left and right. Callers that want centring override the anchor afterwards.
    */
   private GridBagConstraints makegbc(int x, int y, int width, int height, double wx, double wy)
   {
      GridBagConstraints gbc = new GridBagConstraints();

      gbc.gridx = x;
      gbc.gridy = y;

      gbc.gridwidth = width;
      gbc.gridheight = height;

      gbc.weightx = wx;
      gbc.weighty = wy;

      gbc.insets = new Insets(0, 5, 0, 5);

      gbc.ipadx = 0;
      gbc.ipady = 0;

      gbc.anchor = GridBagConstraints.LINE_START;
      gbc.fill = GridBagConstraints.NONE;
      return gbc;
   }

   @Override
   public void updateStatusParticipant(String p_telegram)
   {
      // Clearing first keeps exactly one TvStatus panel shown; without it every update would add
      // another panel below the old ones.
      panel.removeAll();
      tvStatus = new TvStatus(530);
      // Spaces are stripped and the rest is parsed as hex, so "01 05" becomes 0x0105 = 261: locked
      // bit set, error count 5.
      tvStatus.update(toInteger(p_telegram));

      gbc = makegbc(0, 0, 1, 1, 1.0, 0.0);
      gbc.anchor = GridBagConstraints.CENTER;
      gbl.setConstraints(tvStatus.getPanel(), gbc);
      panel.add(tvStatus.getPanel());

      // Makes Swing redraw the panel after its child was swapped.
      panel.updateUI();

   }

   @Override
   public void updateStatus(TelegramFrame p_telegram)
   {
      // A null frame or one of another telegram type is logged with error 3032; a type-66 frame
      // for a different DCW block is skipped without any message.
      if (p_telegram != null && p_telegram.isTlg(66))
      {
         if (p_telegram.isDcwAddress(BLOCK_ADDRESS))
         {
            panel.removeAll();

            // Participant addresses 4 to 7 select title text numbers 414 to 417 and DCW data
            // offsets 1, 3, 5 and 7.
            switch (participantAddress)
            {
            case 0x04:
               tvStatus = new TvStatus(414);
               tvStatus.update(p_telegram.getDcwIntAt(1));
               break;
            case 0x05:
               tvStatus = new TvStatus(415);
               tvStatus.update(p_telegram.getDcwIntAt(3));
               break;
            case 0x06:
               tvStatus = new TvStatus(416);
               tvStatus.update(p_telegram.getDcwIntAt(5));
               break;
            case 0x07:
               tvStatus = new TvStatus(417);
               tvStatus.update(p_telegram.getDcwIntAt(7));
               break;
            default:
               break;
            }

            gbc = makegbc(0, 0, 1, 1, 1.0, 0.0);
            gbc.anchor = GridBagConstraints.CENTER;
            gbl.setConstraints(tvStatus.getPanel(), gbc);
            panel.add(tvStatus.getPanel());

            panel.updateUI();

         }
      }
      else
      {
         ErrorMessage error = new ErrorMessage();
         error.setError(3032, true);
         error.setLog("DoorTms.update()- Telegramm:'" + p_telegram + "'");
      }

   }

   @Override
   public void setParticipantAddress(Object p_dcwLeaf)
   {
      // Throws ClassCastException if the argument is not a DcwLeaf.
      this.dcwLeaf = (DcwLeaf) p_dcwLeaf;
      participantAddress = dcwLeaf.getAddress();
   }

   @Override
   public void setEnabled(int address, int state)
   {
      // The address argument is not used; state 0 disables all labels and any other value enables
      // them.
      if (state == 0)
      {
         tvStatus.setEnadled(false);
      }
      else
      {
         tvStatus.setEnadled(true);
      }
   }

   /**
    * Converter String --> Integer
    * 
    * @param p_telegramAsString
    *           Hex-String, Leerzeichen werden ignoriert
    * @return int
    */
   private int toInteger(String p_telegramAsString)
   {
      String h_telegramAsString;
      int status = 0x00;
      // Integer.parseInt throws NumberFormatException for an empty string, non-hex characters or a
      // value above 0x7FFFFFFF.
      h_telegramAsString = p_telegramAsString.replaceAll(" ", "");
      status = Integer.parseInt(h_telegramAsString, 16);
      return status;
   }

   /**
    * @see com.dalrato.tmssoft.visual.interfaces.UpdateInterface#getPanel()
    */
   @Override
   public JPanel getPanel()
   {
      return panel;
   }

   public void setPanel(JPanel panel)
   {
      this.panel = panel;
   }

   /**
    * @see com.dalrato.tmssoft.visual.interfaces.UpdateInterface#getBlockAddress()
    */
   @Override
   public int getBlockAddress()
   {
      return BLOCK_ADDRESS;
   }

   @Override
   public int getTextNummer()
   {
      // Returns 0 as the text number.
      return 0;
   }

   /**
    * Innere Klasse---> Darstellung des Status TV
    */
   private class TvStatus
   {
      private JLabelBlack doorLockingDevice = null;
      private JLabel doorLockingDeviceIcon = null;
      private JLabelBlack doorClosed = null;
      private JLabel doorClosedIcon = null;
      private JLabelBlack sabotage = null; // Sabotagekontakt
      private JLabel sabotageIcon = null;
      private JLabelBlack errorCounter = null;

      private CounterLabel counter = null;

      private JPanel panel = null;

      /**
       * Konstruktor Erzeugt ein Panel zur Darstellung des Türverrieglers
       * 
       * @param title
       *           - Textnummer des Titels
       */
      public TvStatus(int title)
      {
         // Fixed 300 by 150 pixels is used as both preferred and minimum size, so the grid does
         // not shrink the box.
         Dimension dimension = new Dimension(300, 150);
         // Every LED starts gray and update sets the real colours; the numbers passed in are text
         // numbers for the row captions.
         doorLockingDevice = new JLabelBlack(239, Defines.GRAY_LED);
         doorLockingDeviceIcon = new JLabel(Defines.CLOSE);

         doorClosed = new JLabelBlack(4059, Defines.GRAY_LED);
         doorClosedIcon = new JLabel(Defines.OPEN);

         sabotage = new JLabelBlack(4058, Defines.GRAY_LED);
         sabotageIcon = new JLabel(Defines.OPEN);

         String text = ReadIni.getText(1968);
         errorCounter = new JLabelBlack(text);

         counter = new CounterLabel();

         // Uses its own GridBagLayout but shares the gbc field with the outer panel; each
         // component's constraints are stored before the next makegbc call replaces gbc.
         GridBagLayout gbl = new GridBagLayout();
         panel = new JPanel(gbl);

         panel.setBorder(new TmsTitledBorder(ReadIni.getText(title)));
         panel.setPreferredSize(dimension);
         panel.setMinimumSize(dimension);
         // Four rows, each with a caption in column 0 (horizontal weight 1) and an icon or the
         // counter in column 1.
         gbc = makegbc(0, 0, 1, 1, 1.0, 0.0);
         gbl.setConstraints(doorLockingDevice, gbc);
         panel.add(doorLockingDevice);

         gbc = makegbc(1, 0, 1, 1, 0.0, 0.0);
         gbl.setConstraints(doorLockingDeviceIcon, gbc);
         panel.add(doorLockingDeviceIcon);

         gbc = makegbc(0, 1, 1, 1, 1.0, 0.0);
         gbl.setConstraints(doorClosed, gbc);
         panel.add(doorClosed);

         gbc = makegbc(1, 1, 1, 1, 0.0, 0.0);
         gbl.setConstraints(doorClosedIcon, gbc);
         panel.add(doorClosedIcon);

         gbc = makegbc(0, 2, 1, 1, 1.0, 0.0);
         gbl.setConstraints(sabotage, gbc);
         panel.add(sabotage);

         gbc = makegbc(1, 2, 1, 1, 0.0, 0.0);
         gbl.setConstraints(sabotageIcon, gbc);
         panel.add(sabotageIcon);

         gbc = makegbc(0, 3, 1, 1, 1.0, 0.0);
         gbl.setConstraints(errorCounter, gbc);
         panel.add(errorCounter);

         gbc = makegbc(1, 3, 1, 1, 1.0, 0.0);
         gbl.setConstraints(counter, gbc);
         panel.add(counter);

      }

      /**
       * Setzt die sichtbaren Elemente der GUI auf enadled
       * 
       * @param value
       *           boolean
       */
      private void setEnadled(boolean value)
      {

         // Switches every caption, icon and the counter together, so the whole box appears greyed
         // out or active.
         doorLockingDevice.setEnabled(value);
         doorClosed.setEnabled(value);
         sabotage.setEnabled(value);
         errorCounter.setEnabled(value);
         doorLockingDeviceIcon.setEnabled(value);
         doorClosedIcon.setEnabled(value);
         sabotageIcon.setEnabled(value);
         counter.setEnabled(value);
      }

      /**
       * @see TvStatus
       */
      public JPanel getPanel()
      {
         return panel;
      }

      /**
       * @see TvStatus
       */
      public void setPanel(JPanel panel)
      {
         this.panel = panel;
      }

      /**
       * Setzt die Anzeige anhand des Statuswortes.
       * 
       * @param status
       *           - int
       */
      private void update(int status)
      {

         // Bit 0x100 set means locked: green LED and closed icon; clear gives gray and open.
         if ((status & 0x100) != 0)
         {
            doorLockingDevice.setIcon(Defines.GREEN_LED);
            doorLockingDeviceIcon.setIcon(Defines.CLOSE);
         }
         else
         {
            doorLockingDevice.setIcon(Defines.GRAY_LED);
            doorLockingDeviceIcon.setIcon(Defines.OPEN);
         }

         // This bit works the other way round: 0x200 set shows gray and open, clear shows green
         // and closed.
         if ((status & 0x200) != 0)
         {
            doorClosed.setIcon(Defines.GRAY_LED);
            doorClosedIcon.setIcon(Defines.OPEN);
         }
         else
         {
            doorClosed.setIcon(Defines.GREEN_LED);
            doorClosedIcon.setIcon(Defines.CLOSE);
         }

         // Bit 0x400 set raises the sabotage row to a red LED.
         if ((status & 0x400) != 0)
         {
            sabotage.setIcon(Defines.RED_LED);
            sabotageIcon.setIcon(Defines.OPEN);
         }
         else
         {
            sabotage.setIcon(Defines.GRAY_LED);
            sabotageIcon.setIcon(Defines.CLOSE);
         }

         // The low byte is the error count: 0 green, 1 to 0x7f yellow, above 0x7f red.
         if ((status & 0xff) == 0)
         {
            errorCounter.setIcon(Defines.GREEN_LED);
         }
         else if ((status & 0xff) <= 0x7f)
         {
            errorCounter.setIcon(Defines.YELLOW_LED);
         }
         else if ((status & 0xff) > 0x7f)
         {
            errorCounter.setIcon(Defines.RED_LED);
         }
         // The counter shows the low byte in decimal, e.g. status 0x01FF shows "255" with a red
         // LED, and 0x0105 shows "5" with yellow.
         counter.setText(Integer.toString(status & 0xff));

      }
   }
}
