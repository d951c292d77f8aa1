/*
 * Shows the status of the module at block address 0x34, or at an address passed in, as one 480 by
 * 300 panel of fourteen rows, built once by ini(). Each row is set by the same index across
 * parallel arrays: label, optional second-column counter, mask, mask type, text number, start
 * byte, byte count and LED colour. Data arrives as a header-less string or as the part that
 * getMyPart returns from a full frame.
 */
package com.dalrato.tmssoft.visual.dcw;

import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.visual.interfaces.UpdateInterface;

import java.awt.Dimension;

import javax.swing.JLabel;

public class Dcw_34_Logic
    extends MyDcwModul1
    implements UpdateInterface, UpdateParticipantInterface {

  /**
   * Block Adresse
   */
  private static int BLOCK_ADDRESS = 0x34;

public Dcw_34_Logic(int adr) {
    blockAddress=adr;
    participantAddress=adr;
    ini();

  }

public Dcw_34_Logic() {
    blockAddress=BLOCK_ADDRESS;
    participantAddress=BLOCK_ADDRESS;
    ini();

  }

  /**
   * Zusammenbau des Panels
   */
  private void ini(){

    Status status = new Status(530);
    status.setAllDimensionaa(new Dimension(480,300));
    status.setGBC(0, 0, 1, 1, 0, 0);
    panels.add(status);
    
    createPane();
  }

  /**
   *Stauts im Modul
   */
  private class Status
      extends MyPanel {

    private JLabel jLabel_1;
    private JLabel jLabel_2;
    private JLabel jLabel_3;
    private JLabel jLabel_4;
    private JLabel jLabel_5;
    private JLabel jLabel_6;
    private JLabel jLabel_7;
    private JLabel jLabel_8;
    private JLabel jLabel_9;
    /**
     * The counters are created with their fields, unlike the jLabel fields, which stay null; they
     * fill the second column of rows 8 to 11 and 13.
     */
    private CounterLabel cLabel_9=new CounterLabel();
    private JLabel jLabel_10;
    private CounterLabel cLabel_10=new CounterLabel();
    private JLabel jLabel_11;
    private CounterLabel cLabel_11=new CounterLabel();
    private JLabel jLabel_12;
    private CounterLabel cLabel_12=new CounterLabel();
    private JLabel jLabel_12_a;
    private JLabel jLabel_13;
    private CounterLabel cLabel_13=new CounterLabel();
    
    int LS_ERR=1;
    int Stackemty=2;
    int ZU_VIELE_MERKER=4;
    int ZU_VIELE_ZUSTANDS=8;
    int ZU_VIEL_STACK=16;
    int SIGNAL_NICHT_VERFÜGBAR=32;
    int EINGANG_NIVHT_VERFÜGBAR=64;
    int AUSGANG_NIVHT_VERFÜGBAR=128;

    public Status(int tit) {
      super(tit);
      allJLabel = new JLabel[] {jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5, jLabel_6, jLabel_7, jLabel_8,
              jLabel_9,jLabel_10,jLabel_11, jLabel_12, jLabel_12_a,  jLabel_13 };

      allJLabelCol_2 = new JLabel[] {null, null, null, null, null, null, null,
              null,cLabel_9,cLabel_10,cLabel_11,cLabel_12,null,cLabel_13 };

      // Masks 1 to 128 select bits 0 to 7 of byte 0 for the eight flag rows; the rows after them
      // carry mask 0.
      allMask = new int[] {LS_ERR, Stackemty, ZU_VIELE_MERKER, ZU_VIELE_ZUSTANDS, ZU_VIEL_STACK, SIGNAL_NICHT_VERFÜGBAR, EINGANG_NIVHT_VERFÜGBAR, AUSGANG_NIVHT_VERFÜGBAR,
              0, 0, 0, 0, 0, 0, 0, 0, 0};

      allMaskType = new int[] {1, 1, 1, 1, 1, 1, 1, 1,6,3,3,3,1,6};

      allTexte = new int[] {6653,6654, 6655, 6656, 6657,6658, 6659,6660,6661, 6662, 6663, 6664, 6666,6665};

      // The rows for texts 6661 and 6665 span two bytes, starting at byte 2 and byte 7; texts 6664
      // and 6666 both read byte 6, one with mask type 3 and one with type 1.
      alleBytes = new int[] {0, 0, 0, 0, 0, 0, 0,0,2,4,5,6,6,7};

      alleBytesAnzahl = new int[] {1, 1, 1, 1, 1, 1, 1,1,2,1,1,1,1,2};

      alleLedColor = new int[] {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};

      super.ini();
    }
  }

  /**
   * setzt die Daten auf dem Panel (Telegramm ohne Header)
   */
  public void updateStatusParticipant(String telegram) {
    update(telegram);

  }

  /**
   *
   * @param telegram TelegramFrame
   */
  public void updateStatus(TelegramFrame telegram) {
    String partialTelegram = getMyPart(telegram);
    // When getMyPart returns null, update is not called and the panel keeps its current content.
    if (partialTelegram != null) {
      update(partialTelegram);
    }

  }

  /**
   * ohne Funktion
   *
   * @param address
   *            int
   * @param option
   *            int
   */
  public void setEnabled(int address, int option) {
  }

}
