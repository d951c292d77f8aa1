/*
 * Shows one module status panel made of six single-bit flag rows taken from byte 0 and a counter
 * row built from three telegram bytes. Either constructor sets the block and participant address,
 * to 8 or to the given value, and then ini builds and lays out the one sub-panel. Frame updates go
 * through getMyPart. Participant strings lose their first character before the inherited update
 * runs, and the overridden updatePanel then writes the counter text.
 */
package com.dalrato.tmssoft.visual.dcw;

import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.visual.interfaces.UpdateInterface;

import java.awt.Dimension;

import javax.swing.JLabel;

public class Dcw_08_Scmc20 extends MyDcwModul1 implements UpdateInterface, UpdateParticipantInterface
{
   /** Adresse des Moduls */
   private static int BLOCK_ADDRESS = 0x08;

   /**
    * @param adr
    *           Block- und Teilnehmeradresse
    */
   public Dcw_08_Scmc20(int adr)
   {
      // The same value serves as both block and participant address.
      blockAddress = adr;
      participantAddress = adr;
      ini();
   }

   /**
    * Constructor
    */
   public Dcw_08_Scmc20()
   {
      blockAddress = BLOCK_ADDRESS;
      participantAddress = BLOCK_ADDRESS;
      ini();
   }

   private void ini()
   {
      Status status = new Status(530);
      // Wider than the default so that seven rows of captions fit.
      status.setAllDimensionaa(new Dimension(440, 150));
      status.setGBC(0, 0, 1, 1, 0, 0);

      panels.add(status);

      createPane();
   }

   private class Status extends MyPanel
   {
      private JLabel jLabel_0;
      private JLabel jLabel_1;
      private JLabel jLabel_2; // FS
      private JLabel jLabel_3; // Quittierung
      private JLabel jLabel_4;
      private JLabel jLabel_5;
      private JLabel jLabel_6;

      private CounterLabel cLabel_0 = new CounterLabel();

      int FEHLER_A = 0x01;
      int FS = 0x02;
      int QUITTIRUNG = 0x04;
      int AD = 0x08;
      int FEHLER_HEARDBEAD = 0x10;
      int FEHLER_ADDRESS = 0x20;

      public Status(int title)
      {
         super(title);
         allJLabel = new JLabel[] { jLabel_0, jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5, jLabel_6 };
         // Row 0 is the counter: mask type 2, three bytes from byte index 1, no LED colour (-1),
         // with cLabel_0 as its value column. Rows 1 to 6 test single bits of byte 0 and have no
         // second column.
         allJLabelCol_2 = new JLabel[] { cLabel_0, null, null, null, null, null, null };

         allMask = new int[] { 0x00, FEHLER_A, FS, QUITTIRUNG, AD, FEHLER_HEARDBEAD, FEHLER_ADDRESS };
         allMaskType = new int[] { 2, 1, 1, 1, 1, 1, 1};
         allTexte = new int[] { 6393, 6384, 6385, 6386, 6387, 6388, 6389 };
         alleBytes = new int[] { 1, 0, 0, 0, 0, 0,0 };
         alleBytesAnzahl = new int[] { 3, 1, 1,1, 1, 1,1 };
         alleLedColor = new int[] { -1, 1, 1, 1, 1, 1,1 };
         super.ini();
      }

      /**
       * Setzt zusätzlich den Zähler aus den drei Zählerbytes des Telegramms.
       */
      @Override
      public void updatePanel(String telegram)
      {
         // The base update runs first; the counter text is then overwritten from the raw tokens.
         super.updatePanel(telegram);
         
         String delimiter = " ";
         String[] tlg = telegram.split(delimiter);

         // Splits on single spaces and reverses the three counter bytes, so tokens "x y 0A 0B 0C"
         // give "000C0B0A". Four tokens use tokens 1 to 3 instead, and any other count, such as
         // one produced by a double space, shows "error".
         if (tlg.length == (3 + 2))
         {
            cLabel_0.setText("00"+tlg[4] + tlg[3] + tlg[2]);
         }
         else if (tlg.length == (3 + 1))
         {
            cLabel_0.setText("00"+tlg[3] + tlg[2] + tlg[1]);
         }
         else
         {
            cLabel_0.setText("error");
         }

      }
   }

   @Override
   public void updateStatusParticipant(String p_telegram)
   {
      // Drops the first character; an empty string throws StringIndexOutOfBoundsException.
      update(p_telegram.substring(1));
   }

   @Override
   public void updateStatus(TelegramFrame p_telegram)
   {
      String tlg = getMyPart(p_telegram);
      if (tlg != null)
      {
         update(tlg);
      }
   }

   /**
    * Left empty, so enable requests do not change this display.
    */
   @Override
   public void setEnabled(int address, int state)
   {
   }
}
