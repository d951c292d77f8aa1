/*
 * Builds the door-controller view for one participant from eleven sub-panels and passes telegram
 * data on to it. A constructor fixes the address, either the default 12 or a given one, and then
 * calls ini, which places the panels and builds the pane. Later, setParticipantAddress binds a
 * leaf. The leaf may replace the participant address, after which the I/O and fault panel titles
 * are recomputed and the leaf is handed to the description panel. Telegrams arrive through
 * updateStatus, which first cuts out this participant's part, or through updateStatusParticipant,
 * which takes the string as is; both call the inherited update. TvPanel reads its data from the
 * bound leaf's configuration telegram, not from the update string.
 */
package com.dalrato.tmssoft.visual.dcw;

import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.TelegramData;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.visual.DcwLeaf;
import com.dalrato.tmssoft.visual.VisualNodeInterface;
import com.dalrato.tmssoft.visual.interfaces.UpdateInterface;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Tuerregler Panel
 */
@SuppressWarnings("serial")
public class Dcw_DR_TLS_II extends MyDcwModul1 implements UpdateInterface, UpdateParticipantInterface{
   /**
    * Default address used by the no-argument constructor. It is not final, and 12 is one of the
    * five addresses (1, 12, 13, 14, 15) that the TV mask and title lookups recognise.
    */
   private static int BLOCK_ADDRESS = 12;
   /**
    * Kept as fields, unlike the other sub-panels, because setParticipantAddress retitles them
    * after construction.
    */
   IOStatus ioStatus;
   StStatus stStatus;
   /**
    * Kept so setParticipantAddress can hand it the leaf whose description it shows.
    */
   Description description;

   /**
    * Konstruktor
    * 
    * @param adr
    */
   public Dcw_DR_TLS_II(int adr) {
      // Block and participant address start out equal. Only the participant address can change
      // later, and that is the value getBlockAddress returns.
      blockAddress = adr;
      participantAddress = adr;
      ini();
   }

   /**
    * Konstruktor
    * 
    */
   public Dcw_DR_TLS_II() {
      blockAddress = BLOCK_ADDRESS;
      participantAddress = BLOCK_ADDRESS;
      ini();
   }

   /**
    * Initialisiere
    * 
    */
   private void ini() {
      // Each sub-panel receives its layout position through setGBC before it is added to the panel
      // list.
      Status status = new Status(530);
      status.setGBC(0, 2, 1, 2, 0, 0);

      FirmwarePanelDcw firmwareCpu3 = new FirmwarePanelDcw(4682);
      firmwareCpu3.setFirmwareByteIndex(4);
      firmwareCpu3.setGBC(1, 0, 1, 1, 0, 0);

      FirmwarePanelDcw firmwareCpu1_2 = new FirmwarePanelDcw(4683);
      firmwareCpu1_2.setFirmwareByteIndex(5);
      firmwareCpu1_2.setGBC(2, 0, 1, 1, 0, 0);

      StatusDcw statusDcw = new StatusDcw(353);
      statusDcw.setByteIndex(3);
      statusDcw.setGBC(1, 1, 1, 1, 0, 0);

      // Created with title 0 because the real title depends on the participant address;
      // setParticipantAddress sets it once the leaf is known.
      ioStatus = new IOStatus(0);
      ioStatus.setGBC(1, 2, 1, 1, 0, 0);

      // Same as ioStatus: title 0 until setParticipantAddress replaces it via getStTitle.
      stStatus = new StStatus(0);
      stStatus.setGBC(1, 3, 1, 1, 0, 0);

      InputStatus inputStatus = new InputStatus(1270);
      inputStatus.setGBC(0, 0, 1, 2, 0, 0);

      FehlerStatus fehlerStatus = new FehlerStatus(4195);
      fehlerStatus.setGBC(0, 4, 2, 1, 0, 0);

      description = new Description(978);
      description.setGBC(0, 5, 2, 1, 0, 0);

      TvPanel tvPanel = new TvPanel(239);
      tvPanel.setGBC(2, 1, 1, 2, 0, 0);

      SafeParam safePanel = new SafeParam(5928);
      safePanel.setGBC(2, 3, 1, 2, 0, 0);

      // createPane is called only after all eleven panels are in the list.
      panels.add(safePanel);
      panels.add(tvPanel);

      panels.add(ioStatus);
      panels.add(stStatus);

      panels.add(status);
      panels.add(statusDcw);

      panels.add(fehlerStatus);
      panels.add(inputStatus);

      panels.add(description);

      panels.add(firmwareCpu3);
      panels.add(firmwareCpu1_2);
      createPane();
   }

   /**
    * Erzeuge ein TV Panel, zeigt die UIDs der fuer diesen Teilnehmer konfigurierten TVs
    * 
    * 
    */
   private class TvPanel extends MyPanel {
      private JPanel panel = null;
      private JLabel jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5, jLabel_6, jLabel_7, jLabel_8;
      private CounterLabel cLabel_1 = new CounterLabel(), cLabel_2 = new CounterLabel(), cLabel_3 = new CounterLabel(), cLabel_4 = new CounterLabel(), cLabel_5 = new CounterLabel(),
            cLabel_6 = new CounterLabel(), cLabel_7 = new CounterLabel(), cLabel_8 = new CounterLabel();
      private TelegramFrame configTlg;

      /**
       * Konstruktor
       * 
       * @param title
       */
      public TvPanel(int title) {
         super(title);
         allJLabel = new JLabel[] { jLabel_1, jLabel_2, jLabel_3, jLabel_4 };
         allJLabelCol_2 = new JLabel[] { cLabel_1, cLabel_2, cLabel_3, cLabel_4, cLabel_5, cLabel_6, cLabel_7, cLabel_8 };
         allMask = new int[] { 0, 0, 0, 0, 0, 0, 0, 0 };
         allMaskType = new int[] { 2, 2, 2, 2, 2, 2, 2, 2 };
         allTexte = new int[] { 5848, 5849, 5850, 5851, 5752, 5753, 5754, 5755 };
         allToolTipText = new int[] { -1, -1, -1, -1, -1, -1, -1, -1 };
         int[] bytes = { 0, 0, 0, 0, 0, 1, 0, 0, 0, 0 };
         alleBytes = bytes;
         alleBytesAnzahl = new int[] { 1, 1, 1, 1, 1, 1, 1, 1 };
         alleLedColor = new int[] { 1, 1, 1, 1, 1, 1, 1, 1 };
         super.ini();
      }

      /**
       * One bit per STV in the mask returned by getMyTVMask. A set bit means the UID with the
       * matching number, 1 to 4, is shown.
       */
      private int STV1 = 0x01;
      private int STV2 = 0x02;
      private int STV3 = 0x04;
      private int STV4 = 0x08;
      /**
       * Indexes of the data bytes in the configuration telegram. Addresses 12 and 13 share byte
       * 28, and 14 and 15 share byte 29; getMyTVMask takes the high nibble for the first of each
       * pair.
       */
      private int NT_0_CONFIG = 27;
      private int NT_1_CONFIG = 28;
      private int NT_2_CONFIG = 28;
      private int NT_3_CONFIG = 29;
      private int NT_4_CONFIG = 29;

      public void updatePanel(String tlg) {
         // The configuration is fetched again on every update, so the newest one is used. The leaf
         // must already be set by setParticipantAddress and must implement VisualNodeInterface;
         // otherwise the cast or the call fails.
         configTlg = ((VisualNodeInterface) Dcw_DR_TLS_II.this.leaf).getDoorLeaf().getConfigTlg();
         // setVoid runs before the null check, so with no configuration the panel is reset and
         // left empty.
         setVoid();
         if (configTlg != null) {
            // Only the first four counter labels are filled here.
            setUid(STV1, cLabel_1, 1);
            setUid(STV2, cLabel_2, 2);
            setUid(STV3, cLabel_3, 3);
            setUid(STV4, cLabel_4, 4);
         }
      }
     
      private void setUid(int stvNummer, CounterLabel label, int uidNr){
         // The mask is recomputed for every label from the current participant address. If the
         // STV's bit is clear, the label is left as setVoid left it.
         int mask = getMyTVMask(Dcw_DR_TLS_II.this.participantAddress);
         if ((mask & stvNummer) != 0) {
            label.setText(configTlg.getConfigCpuUid(uidNr));
         }
      }
      
      /**
       * Worked example: with data byte 28 = 0x35, address 12 gets 0x35 >> 4 = 0x03, so STV1 and
       * STV2 are shown. Address 13 gets the whole 0x35, and the STV bits 0x01 and 0x04 are set, so
       * STV1 and STV3 are shown.
       */
      private int getMyTVMask(int participantAddress){
         int ret=0;
         if (participantAddress == 1) {
            ret = configTlg.getDataByteAt(NT_0_CONFIG);
         }
         else if (participantAddress == 12) {
            // Shifting by 4 moves the high nibble onto the STV bits 0x01 to 0x08.
            ret= configTlg.getDataByteAt(NT_1_CONFIG)>>4;
         }
         else if (participantAddress == 13) {
            // The whole byte is returned, but setUid only tests bits 0x01 to 0x08, so in effect
            // only the low nibble counts.
            ret= configTlg.getDataByteAt(NT_2_CONFIG);
         }
         else if (participantAddress == 14) {
            ret= configTlg.getDataByteAt(NT_3_CONFIG)>>4;
         }
         else if (participantAddress == 15) {
            ret=configTlg.getDataByteAt(NT_4_CONFIG);
         }
         // Any other address keeps 0, so no UID label is filled.
         return ret;
      }
   }

   /**
    * Erzeuge eine Eingangs Panel
    * 
    * 
    */
   private class InputStatus extends MyPanel {
      private JLabel jLabel_1, jLabel_2, jLabel_3, jLabel_4;
      private JLabel iLabel_1 = new JLabel(Defines.OPEN), iLabel_2 = new JLabel(Defines.OPEN), iLabel_3 = new JLabel(Defines.OPEN), iLabel_4 = new JLabel(Defines.OPEN);

      /**
       * Bit masks tested in data byte 2, as alleBytes lists for all four rows.
       */
      int SABOTAGE_ST = 1;
      int SABOTAGE_GEHAUSE = 2;
      int SABOTAGE_TLG = 4;
      int SABOTAGE_SERVICE = 8;

      /**
       * Konstruktor
       * 
       * @param title
       */
      public InputStatus(int title) {
         super(title);
         allJLabel = new JLabel[] { jLabel_1, jLabel_2, jLabel_3, jLabel_4 };
         allJLabelCol_2 = new JLabel[] { iLabel_1, iLabel_2, iLabel_3, iLabel_4 };
         // The fourth row swaps OPEN and CLOSE compared with the first three, so its display is
         // inverted for the same bit state.
         allJLabelCol_2_on = new Object[] { Defines.OPEN, Defines.OPEN, Defines.OPEN, Defines.CLOSE };
         allJLabelCol_2_off = new Object[] { Defines.CLOSE, Defines.CLOSE, Defines.CLOSE, Defines.OPEN };
         allMask = new int[] { SABOTAGE_ST, SABOTAGE_GEHAUSE, SABOTAGE_TLG, SABOTAGE_SERVICE };
         allMaskType = new int[] { 1, 1, 1, 1 };
         allTexte = new int[] { 5832, 5834, 5836, 5838 };
         allToolTipText = new int[] { 5833, 5835, 5837, 5839 };
         alleBytes = new int[] { 2, 2, 2, 2 };
         alleBytesAnzahl = new int[] { 1, 1, 1, 1 };
         alleLedColor = new int[] { 4, 4, 4, 1 };
         super.ini();
      }
   }

   /**
    * Erzeuge eine Fehler Panel
    * 
    * 
    */
   private class FehlerStatus extends TextStatus {

      /**
       * Konstruktor
       * 
       * @param title
       */
      public FehlerStatus(int title) {
         super(title);
      }

      /**
       * Aktualisiere Panel
       * 
       * 
       */
      public void updatePanel(String p_telegram) {
         TelegramData td = new TelegramData(p_telegram);
         // The error code is the upper bits of data byte 1; for example, a byte of 0x35 gives code
         // 3.
         int error = td.getDataByteAt(1) >> 4;

         // Row headers are read again on every update.
         String nrHeader = ReadIni.getText(5786);
         String actionHeader = ReadIni.getText(5787);
         String beschreibungHeader = ReadIni.getText(5788);
         String quittierungHeader = ReadIni.getText(5789);

         String nr = error + "";
         // Defaults stay empty for codes without a case, such as 19. In that case only the number
         // is shown.
         String bezeichnung = "", action = "", beschreibung = "", quittierung = "";

         // Action text 5791 is used for codes 1 to 14, 5790 for codes 0 and 15 to 18, and 5907 for
         // codes 21 to 24. Codes 20 and 25 to 28 set only a designation.
         switch (error) {
         case 0:
            bezeichnung = ReadIni.getText(5909);
            action = ReadIni.getText(5790);
            beschreibung = ReadIni.getText(5809);
            quittierung = ReadIni.getText(5819);
            break;
         case 1:
            bezeichnung = ReadIni.getText(5852);
            beschreibung = ReadIni.getText(5853);
            action = ReadIni.getText(5791);
            quittierung = ReadIni.getText(5854);
            break;
         case 2:
            bezeichnung = ReadIni.getText(5855);
            beschreibung = ReadIni.getText(5856);
            action = ReadIni.getText(5791);
            quittierung = ReadIni.getText(5857);
            break;
         case 3:
            bezeichnung = ReadIni.getText(5858);
            beschreibung = ReadIni.getText(5859);
            action = ReadIni.getText(5791);
            quittierung = ReadIni.getText(5861);
            break;
         case 4:
            bezeichnung = ReadIni.getText(5862);
            beschreibung = ReadIni.getText(5863);
            action = ReadIni.getText(5791);
            quittierung = ReadIni.getText(5864);
            break;
         case 5:
            bezeichnung = ReadIni.getText(5865);
            beschreibung = ReadIni.getText(5866);
            action = ReadIni.getText(5791);
            quittierung = ReadIni.getText(5867);
            break;
         case 6:
            bezeichnung = ReadIni.getText(5868);
            beschreibung = ReadIni.getText(5869);
            action = ReadIni.getText(5791);
            quittierung = ReadIni.getText(5870);
            break;
         case 7:
            bezeichnung = ReadIni.getText(5871);
            beschreibung = ReadIni.getText(5872);
            action = ReadIni.getText(5791);
            quittierung = ReadIni.getText(5870);
            break;
         case 8:
            bezeichnung = ReadIni.getText(5800);
            beschreibung = ReadIni.getText(5873);
            action = ReadIni.getText(5791);
            quittierung = ReadIni.getText(5870);
            break;
         case 9:
            bezeichnung = ReadIni.getText(5801);
            beschreibung = ReadIni.getText(5874);
            action = ReadIni.getText(5791);
            quittierung = ReadIni.getText(5870);
            break;
         case 10:
            bezeichnung = ReadIni.getText(5802);
            beschreibung = ReadIni.getText(5874);
            action = ReadIni.getText(5791);
            quittierung = ReadIni.getText(5870);
            break;
         case 11:
            bezeichnung = ReadIni.getText(5875);
            beschreibung = ReadIni.getText(5876);
            action = ReadIni.getText(5791);
            quittierung = ReadIni.getText(5877);
            break;
         case 12:
            bezeichnung = ReadIni.getText(5878);
            beschreibung = ReadIni.getText(5879);
            action = ReadIni.getText(5791);
            quittierung = ReadIni.getText(5880);
            break;
         case 13:
            bezeichnung = ReadIni.getText(5881);
            beschreibung = ReadIni.getText(5882);
            action = ReadIni.getText(5791);
            quittierung = ReadIni.getText(5884);
            break;
         case 14:
            bezeichnung = ReadIni.getText(5885);
            beschreibung = ReadIni.getText(5886);
            action = ReadIni.getText(5791);
            quittierung = ReadIni.getText(5887);
            break;
         case 15:
            bezeichnung = ReadIni.getText(5888);
            beschreibung = ReadIni.getText(5889);
            action = ReadIni.getText(5790);
            quittierung = ReadIni.getText(5884);
            break;
         case 16:
            bezeichnung = ReadIni.getText(5891);
            beschreibung = ReadIni.getText(5892);
            action = ReadIni.getText(5790);
            quittierung = ReadIni.getText(5819);
            break;
         case 17:
            bezeichnung = ReadIni.getText(5893);
            beschreibung = ReadIni.getText(5892);
            action = ReadIni.getText(5790);
            quittierung = ReadIni.getText(5819);
            break;
         case 18:
            bezeichnung = ReadIni.getText(5894);
            beschreibung = ReadIni.getText(5895);
            action = ReadIni.getText(5790);
            quittierung = ReadIni.getText(5796);
            break;
         case 20:
            bezeichnung = ReadIni.getText(5908);
            beschreibung = "";
            action = "";
            quittierung = "";
            break;
         case 21:
            bezeichnung = ReadIni.getText(5899);
            beschreibung = ReadIni.getText(5898);
            action = ReadIni.getText(5907);
            quittierung = ReadIni.getText(5907);
            break;
         case 22:
            bezeichnung = ReadIni.getText(5900);
            beschreibung = ReadIni.getText(5898);
            action = ReadIni.getText(5907);
            quittierung = ReadIni.getText(5907);
            break;
         case 23:
            bezeichnung = ReadIni.getText(5901);
            beschreibung = ReadIni.getText(5898);
            action = ReadIni.getText(5907);
            quittierung = ReadIni.getText(5907);
            break;
         case 24:
            bezeichnung = ReadIni.getText(5902);
            beschreibung = ReadIni.getText(5898);
            action = ReadIni.getText(5907);
            quittierung = ReadIni.getText(5907);
            break;
         case 25:
            bezeichnung = ReadIni.getText(5903);
            beschreibung = "";
            action = "";
            quittierung = "";
            break;
         case 26:
            bezeichnung = ReadIni.getText(5904);
            beschreibung = "";
            action = "";
            quittierung = "";
            break;
         case 27:
            bezeichnung = ReadIni.getText(5905);
            beschreibung = "";
            action = "";
            quittierung = "";
            break;
         case 28:
            bezeichnung = ReadIni.getText(5906);
            beschreibung = "";
            action = "";
            quittierung = "";
            break;
         }

         // Rows appear in the order number with designation, action, acknowledgement, description.
         // This differs from the order in which the headers were read, so the argument order must
         // match the row order.
         String text = String.format(
               "<html><table >" + "<tr><th align=right >%s :</th><td> %s </td></tr>" + "<tr><th align=right>%s :</th><td> %s</td></tr>" + "<tr><th  align=right> %s :</th><td> %s</td></tr>"
                     + "<tr><th  align=right> %s :</th><td> %s</td></tr>" + "</table></html>", nrHeader, nr + " " + bezeichnung, actionHeader, action, quittierungHeader, quittierung, beschreibungHeader, beschreibung);

         // The base class receives the finished HTML, not the raw telegram.
         super.updatePanel(text);
      }
   }

   /**
    * Erzeuge eine Stoerungs Panel
    * 
    * 
    */
   private class StStatus extends MyPanel {
      private JLabel jLabel_1, jLabel_2;
      private JLabel iLabel_1 = new JLabel(Defines.OPEN), iLabel_2 = new JLabel(Defines.OPEN);

      /**
       * Fault bits in data byte 0: left is 0x02 and right is 0x01, and the left row comes first.
       */
      int ST_L = 2;
      int ST_R = 1;

      /**
       * Konstruktor
       * 
       * @param title
       */
      public StStatus(int title) {
         super(title);
         allJLabel = new JLabel[] { jLabel_1, jLabel_2 };
         allJLabelCol_2 = new JLabel[] { iLabel_1, iLabel_2 };
         allJLabelCol_2_on = new Object[] { Defines.CLOSE, Defines.CLOSE };
         allJLabelCol_2_off = new Object[] { Defines.OPEN, Defines.OPEN };
         allMask = new int[] { ST_L, ST_R };
         allMaskType = new int[] { 1, 1 };
         allTexte = new int[] { 1965, 1966 };
         allToolTipText = new int[] { -1, -1 };
         alleBytes = new int[] { 0, 0 };
         alleBytesAnzahl = new int[] { 1, 1 };
         alleLedColor = new int[] { 1, 1 };
         super.ini();
      }
   }

   /**
    * Erzeuge ein I/O Panel
    * 
    */
   private class IOStatus extends MyPanel {
      private JLabel jLabel_1, jLabel_2, jLabel_3, jLabel_4;
      private JLabel iLabel_1 = new JLabel(Defines.OPEN), iLabel_2 = new JLabel(Defines.OPEN), iLabel_3 = new JLabel(Defines.OPEN), iLabel_4 = new JLabel(Defines.OPEN);

      /**
       * Inputs 1 and 2 are bits 0x02 and 0x01 of data byte 1; inputs 3 and 4 are bits 0x04 and
       * 0x20 of data byte 0.
       */
      int EINGANG_1 = 2;
      int EINGANG_2 = 1;
      int EINGANG_3 = 0x04;
      int EINGANG_4 = 0x20;

      /**
       * Konstruktor
       * 
       * @param title
       */
      public IOStatus(int title) {
         super(title);
         allJLabel = new JLabel[] { jLabel_1, jLabel_2, jLabel_3, jLabel_4 };
         allJLabelCol_2 = new JLabel[] { iLabel_1, iLabel_2, iLabel_3, iLabel_4 };
         allJLabelCol_2_on = new Object[] { Defines.CLOSE, Defines.CLOSE, Defines.CLOSE, Defines.CLOSE };
         allJLabelCol_2_off = new Object[] { Defines.OPEN, Defines.OPEN, Defines.OPEN, Defines.OPEN };
         allMask = new int[] { EINGANG_1, EINGANG_2, EINGANG_3, EINGANG_4 };
         allMaskType = new int[] { 1, 1, 1, 1 };
         allTexte = new int[] { 265, 266, 267, 268 };
         allToolTipText = new int[] { -1, -1, -1, -1 };
         int[] bytes = { 1, 1, 0, 0 };
         alleBytes = bytes;
         alleBytesAnzahl = new int[] { 1, 1, 1, 1 };
         alleLedColor = new int[] { 1, 1, 1, 1 };
         super.ini();
      }
   }

   /**
    * Erzeuge eine Statuspanel
    * 
    * 
    */
   private class Status extends MyPanel {
      private JLabel jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5, jLabel_6;

      /**
       * AS and AS_DEACTIV have the same value 0x10 but are read from different bytes: AS from byte
       * 0 and AS_DEACTIV from byte 2. FS is in byte 0, and the remaining flags are in byte 2.
       */
      int AS = 0x10;
      int FS = 0x08;
      int AS_DEACTIV = 0x10;
      int TLG = 0x20;
      int NT_DEACTIV = 0x40;
      int CONFIG_ACTIV = 0x80;

      /**
       * Konstruktor
       * 
       * @param title
       */
      public Status(int title) {
         super(title);
         allJLabel = new JLabel[] { jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5, jLabel_6 };
         // No second-column label for any row, so only the first-column label and its LED colour
         // are configured.
         allJLabelCol_2 = new JLabel[] { null, null, null, null, null, null };
         allMask = new int[] { FS, AS, AS_DEACTIV, TLG, NT_DEACTIV, CONFIG_ACTIV };
         allMaskType = new int[] { 1, 1, 1, 1, 1, 1 };
         allTexte = new int[] { 514, 5828, 5840, 5842, 5844, 5846 };
         allToolTipText = new int[] { 5827, 5829, 5841, 5843, 5845, 5847 };
         int[] bytes = { 0, 0, 2, 2, 2, 2 };
         alleBytes = bytes;
         alleBytesAnzahl = new int[] { 1, 1, 1, 1, 1, 1 };
         alleLedColor = new int[] { 1, 1, 1, 1, 1, 1 };
         super.ini();
      }
   }

   /**
    * Erzeuge einer Drehtuer-Parameter
    * 
    * 
    */
   private class SafeParam extends MyPanel {
      private JLabel jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5, jLabel_6, jLabel_7, jLabel_8;
      private JLabel jLabel_7_1 = new CounterLabel(), jLabel_8_1 = new CounterLabel();

      /**
       * Six flags tested in data byte 0x0a.
       */
      int AW = 0x01;
      int AN = 0x02;
      int AM = 0x04;
      int E_AS = 0x08;
      int Z_1 = 0x10;
      int Z_2 = 0x20;

      /**
       * Konstruktor
       * 
       * @param title
       */
      public SafeParam(int title) {
         super(title);
         allJLabel = new JLabel[] { jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5, jLabel_6, jLabel_7, jLabel_8 };
         allJLabelCol_2 = new JLabel[] { null, null, null, null, null, null, jLabel_7_1, jLabel_8_1 };
         // The last two rows have no bit mask (-1) and use mask type 2 with a CounterLabel,
         // reading bytes 0x0b and 0x0c. TvPanel uses the same pairing for its counter labels.
         allMask = new int[] { AW, AN, AM, E_AS, Z_1, Z_2, -1, -1 };
         allMaskType = new int[] { 1, 1, 1, 1, 1, 1, 2, 2 };
         allTexte = new int[] { 5927, 5929, 5953, 5954, 5955, 5956, 5957, 5958 };
         allToolTipText = new int[] { 5959, 5960, 5961, 5962, 5963, 5964, -1, -1 };
         alleBytes = new int[] { 0x0a, 0x0a, 0x0a, 0x0a, 0x0a, 0x0a, 0x0b, 0x0c };
         alleBytesAnzahl = new int[] { 1, 1, 1, 1, 1, 1, 1, 1 };
         alleLedColor = new int[] { 1, 1, 1, 1, 1, 1, -1, -1 };
         super.ini();
      }
   }

   /**
    * Setze Leaf
    */
   public void setParticipantAddress(Object p_dcwLeaf) {
      // The argument must be a DcwLeaf, or the cast throws.
      leaf = (DcwLeaf)p_dcwLeaf;
      // A leaf that does not implement VisualNodeInterface keeps the address given at
      // construction.
      if (leaf instanceof VisualNodeInterface) {
         participantAddress = ((VisualNodeInterface) leaf).getModulAddress();
      }
      description.setLeaf(leaf);
      // Titles are computed only after the address may have changed; for example, module address
      // 14 gives I/O title 5764 and fault title 5759.
      ioStatus.setTitle(getIoTitle());
      stStatus.setTitle(getStTitle());
   }

   /**
    * Setze I/O Title
    * @return I/O Title ID
    */
   private int getIoTitle() {
      // Maps the participant address to the I/O panel title; any address other than 1 or 12 to 15
      // gives 0, the same title the panel was created with.
      int ret = 0;
      switch (participantAddress) {
      case 1:
         ret = 5761;
         break;
      case 12:
         ret = 5762;
         break;
      case 13:
         ret = 5763;
         break;
      case 14:
         ret = 5764;
         break;
      case 15:
         ret = 5765;
         break;
      }
      return ret;
   }

   /**
    * Setze Stoerung Title
    * @return Stoerung Title ID
    */
   private int getStTitle() {
      // Same mapping as getIoTitle, but for the fault panel titles; unknown addresses give 0.
      int ret = 0;
      switch (participantAddress) {
      case 1:
         ret = 5756;
         break;
      case 12:
         ret = 5757;
         break;
      case 13:
         ret = 5758;
         break;
      case 14:
         ret = 5759;
         break;
      case 15:
         ret = 5760;
         break;
      }
      return ret;
   }
   
   /**
    * update Status
    */

   public void updateStatus(TelegramFrame p_telegram) {

      // getMyPart extracts this participant's part of the frame; if it returns null, no update
      // takes place.
      String tlg = getMyPart(p_telegram);
      if (tlg != null) {
         update(tlg);
      }
   }

   public void updateStatusParticipant(String p_telegram) {
      // The string is passed on without extraction, so it must already be this participant's part.
      update(p_telegram);

   }
   /**
    * Return JPanel
    */
   public JPanel getPanel() {
      return panel;
   }


   /**
    * Set Enable
    *
    */
   public void setEnabled(int address , int state) {    
      
   }

   @Override
   public int getBlockAddress() {
      // Returns the participant address, not the block address, so after setParticipantAddress it
      // reflects the leaf's module address.
      int ret = participantAddress;
      return ret;
   }

}
