/*
 * Shows a door-locking device by building four MyDcwModul1 sub-panels in the constructor: lock
 * status, DCW status, input status and a description. Each sub-panel is placed with setGBC, added
 * to the inherited panel list, and laid out by createPane. A telegram frame is cut down by
 * getMyPart to this module's part, or a participant string is passed in directly, and either is
 * handed to the inherited update. setParticipantAddress must be called before getBlockAddress,
 * because the block address comes from the leaf it stores.
 */
package com.dalrato.tmssoft.visual.dcw;

import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.TelegramData;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.visual.DcwLeaf;
import com.dalrato.tmssoft.visual.interfaces.UpdateInterface;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Die Klasse repräsentiert einen Türverriegler
 * 
 */
public class Dcw_04_TvII extends MyDcwModul1 implements UpdateInterface, UpdateParticipantInterface
{
   /**
    * Null until setParticipantAddress runs.
    */
   private DcwLeaf dcwLeaf;

   Description description;

   /**
    * Constructor
    */
   public Dcw_04_TvII()
   {
      Status status = new Status(530);
      // Grid layout: status at column 0 row 0, input status at column 0 row 1, DCW status at
      // column 1 row 1, and the description spans both columns in row 2.
      status.setGBC(0, 0, 1, 1, 0, 0);

      InputStatus inputStatus = new InputStatus(1270);
      inputStatus.setGBC(0, 1, 1, 1, 0, 0);

      StatusDcw statusDcw = new StatusDcw(353);
      statusDcw.setGBC(1, 1, 1, 1, 0, 0);
      statusDcw.setByteIndex(2);

      description = new Description(978);
      // dcwLeaf is still null at this point; setParticipantAddress passes the real leaf to the
      // description later.
      description.setLeaf(dcwLeaf);
      description.setGBC(0, 2, 2, 1, 0, 0);

      panels.add(status);
      panels.add(statusDcw);
      panels.add(inputStatus);
      panels.add(description);

      createPane();

   }

   @Override
   public void updateStatus(TelegramFrame p_telegram)
   {

      // A null part means the frame carries nothing for this module, so no update happens.
      String tlg = getMyPart(p_telegram);
      if (tlg != null)
      {
         update(tlg);
      }

   }

   @Override
   public void updateStatusParticipant(String p_telegram)
   {
      update(p_telegram);
   }

   @Override
   public void setParticipantAddress(Object p_dcwLeaf)
   {
      this.dcwLeaf = (DcwLeaf) p_dcwLeaf;
      participantAddress = dcwLeaf.getAddress();
      description.setLeaf(dcwLeaf);
   }

   /**
    * Left empty, so enable requests do not change this display.
    */
   @Override
   public void setEnabled(int address, int state)
   {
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
      // Throws NullPointerException if called before setParticipantAddress has stored a leaf.
      int ret = dcwLeaf.getModulAddress();
      return ret;
   }

   /**
    * Anzeige der Variante des Türverrieglers.
    */
   private class StvTyp extends TextStatus
   {

      public StvTyp(int title)
      {
         super(title);
      }

      @Override
      public void updatePanel(String p_telegram)
      {
         TelegramData td = new TelegramData(p_telegram);

         // The mask keeps only the two low bits, giving 0 to 3; for example a byte of 0x06 gives 2
         // and the variant text 5824.
         int typ = td.getDataByteAt(1) & (byte) 0x03;
         String beschriftung = ReadIni.getText(5821);
         String variante = ReadIni.getText(5787);
         switch (typ)
         {
         case 0:
            variante = ReadIni.getText(5822);
            break;
         case 1:
            variante = ReadIni.getText(5823);
            break;
         case 2:
            variante = ReadIni.getText(5824);
            break;
         case 3:
            variante = ReadIni.getText(5825);
            break;
         default:
            break;
         }

         // Wraps the caption and the variant into a one-row HTML table with the caption
         // right-aligned, which the base text panel then displays.
         String text = String.format(
               "<html><table ><tr><th align=right >%s :</th><td> %s </td></tr></table></html>", beschriftung, variante);

         super.updatePanel(text);
      }

   }

   private class InputStatus extends MyPanel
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
      private JLabel iLabel_1 = new JLabel(Defines.OPEN);
      private JLabel iLabel_2 = new JLabel(Defines.OPEN);
      private JLabel iLabel_3 = new JLabel(Defines.OPEN);
      private JLabel iLabel_4 = new JLabel(Defines.OPEN);
      private JLabel iLabel_5 = new JLabel(Defines.OPEN);

      int DOOR_CLOSED = 0x02;
      int SABOTAGE = 0x04;
      int STOESSELKONTAKT = 0x08;
      int FALLENKONTAKT = 0x20;

      public InputStatus(int title)
      {
         super(title);
         // The arrays are parallel, one entry per row: index i pairs caption label, icon label, on
         // and off icons, bit mask, text number, tooltip, byte index, byte count and LED colour.
         // Row 0 is door closed (mask 0x02) and row 1 is sabotage (mask 0x04). super.ini must come
         // after all of them are set.
         allJLabel = new JLabel[] { jLabel_1, jLabel_2 };
         allJLabelCol_2 = new JLabel[] { iLabel_1, iLabel_2 };
         allJLabelCol_2_on = new Object[] { Defines.OPEN, Defines.OPEN };
         allJLabelCol_2_off = new Object[] { Defines.CLOSE, Defines.CLOSE };
         allMask = new int[] { DOOR_CLOSED, SABOTAGE };
         allMaskType = new int[] { 1, 1 };

         allTexte = new int[] { 4059, 4058 };
         allToolTipText = new int[] { 5767, 5768 };
         alleBytes = new int[2];
         alleBytesAnzahl = new int[] { 1, 1 };
         alleLedColor = new int[] { 5, 4 };
         super.ini();
      }

   }

   private class Status extends MyPanel
   {
      private JLabel jLabel_1;
      int DOOR_LOCKING = 0x01;

      public Status(int title)
      {
         super(title);
         allJLabel = new JLabel[] { jLabel_1 };
         // A single empty slot, so this row has no second-column label; only the LED caption for
         // mask 0x01 from byte 0 is shown.
         allJLabelCol_2 = new JLabel[1];
         allMask = new int[] { DOOR_LOCKING };
         allMaskType = new int[] { 1 };
         allTexte = new int[] { 239 };
         allToolTipText = new int[] { -1 };
         alleBytes = new int[1];
         alleBytesAnzahl = new int[] { 1 };
         alleLedColor = new int[] { 1 };
         super.ini();
      }

   }

}
