/*
 * Shows the status of the module at block address 0x20, or at an address passed in, as two panels
 * of eight single-bit rows, built once by ini(). Data reaches the inherited update either as a
 * header-less string or as the part that getMyPart takes from a full frame; setEnabled does
 * nothing.
 */
package com.dalrato.tmssoft.visual.dcw;

import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.visual.interfaces.UpdateInterface;

import javax.swing.JLabel;

public class Dcw_20_Scmc80
    extends MyDcwModul1
    implements UpdateInterface, UpdateParticipantInterface {

  /**
   * Block Adresse
   */
  private static int BLOCK_ADDRESS = 0x20;

/**
 * The given address becomes both the block address and the participant address.
 */
public Dcw_20_Scmc80(int adr) {
    blockAddress=adr;
    participantAddress=adr;
    ini();

  }

public Dcw_20_Scmc80() {
    blockAddress=BLOCK_ADDRESS;
    participantAddress=BLOCK_ADDRESS;
    ini();

  }

  /**
   * Zusammenbau des Panels
   */
  private void ini(){

    // Both panels get the same title number and row setup; only the grid column, 0 or 1, tells
    // them apart.
    Status statusGreen = new Status(6395);
    statusGreen.setGBC(0, 0, 1, 1, 0, 0);
    panels.add(statusGreen);
    
    Status statusRed = new Status(6395);
    statusRed.setGBC(1, 0, 1, 1, 0, 0);
    panels.add(statusRed);
    
    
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

    int T1=1;
    int T2=2;
    int T3=4;
    int T4=8;
    int T5=16;
    int T6=32;
    int T7=64;
    int T8=128;

    public Status(int titel) {
      super(titel);
      // The jLabel fields are never assigned, so this array holds eight nulls; masks 1 to 128 pick
      // bits 0 to 7, each read from byte 0 with a count of 1.
      allJLabel = new JLabel[] {jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5, jLabel_6, jLabel_7, jLabel_8 };

      allJLabelCol_2 = new JLabel[] {null, null, null, null, null, null, null,null };

      allMask = new int[] {T1, T2, T3, T4, T5, T6, T7, T8 };

      allMaskType = new int[] {1, 1, 1, 1, 1, 1, 1, 1};

      allTexte = new int[] {6397, 6398, 6399, 6400, 6401, 6402, 6403,6404};

      alleBytes = new int[] {0, 0, 0, 0, 0, 0, 0,0};

      alleBytesAnzahl = new int[] {1, 1, 1, 1, 1, 1, 1,1};

      alleLedColor = new int[] {1, 1, 1, 1, 1, 1, 1, 1};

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
    // When getMyPart returns null, update is not called and the panels keep their current content.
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
