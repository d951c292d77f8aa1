/*
 * Builds the display for one STV module on the DCW bus from nine sub-panels, each placed on a grid
 * position and collected in panels before createPane runs. An incoming frame is cut down to this
 * module's part by getMyPart, handed to update, and only then is the FK input's enabled state set
 * from the STV type. StvTyp.updatePanel writes the shared stvTyp field and InputStatus.enableFK
 * reads it, so the type shown and the enable decision depend on the same data byte. NtPanel works
 * from the separate configuration telegram rather than from the status string.
 */
package com.dalrato.tmssoft.visual.dcw;

import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.TelegramData;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.visual.interfaces.UpdateInterface;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * DCW Modul STV (Blockadresse 0xAC)
 *
 */
public class Dcw_AC_STV extends MyDcwModul1 implements UpdateInterface, UpdateParticipantInterface {
  /**
   * Shared state: written by StvTyp.updatePanel, read by InputStatus.enableFK. Its start value 0
   * means enableFK disables the FK input until a type of 2 or 3 has been decoded.
   */
  private int stvTyp = 0; //typ des STV
  /**
   * Kept as a field, unlike the other panels, because updateStatus calls enableFK on it after each
   * frame.
   */
  private InputStatus inputStatus;

  public Dcw_AC_STV() {
    blockAddress = 0xac;

    // This local variable shadows the int field stvTyp for the rest of the constructor; the field
    // itself is not touched here.
    StvTyp stvTyp = new StvTyp(5820);
    stvTyp.setGBC(0, 0, 1, 1, 0, 0);

    FirmwarePanelDcw firmwareCpu1_2 = new FirmwarePanelDcw(4683);
    firmwareCpu1_2.setFirmwareByteIndex(5);
    firmwareCpu1_2.setGBC(2, 0, 1, 1, 0, 0);

    // The grid uses rows 0, 1, 3 and 4; row 2 stays empty, and FehlerStatus and the description
    // span two columns while DiagnosePanel takes column 2 of row 3.
    StatusDcw statusDcw = new StatusDcw(353);
    statusDcw.setGBC(1, 0, 1, 1, 0, 0);
    statusDcw.setByteIndex(2);

    Status status = new Status(530);
    status.setGBC(0, 1, 1, 1, 0, 0);

    inputStatus = new InputStatus(1270);
    inputStatus.setGBC(1, 1, 1, 1, 0, 0);

    NtPanel ntPanel = new NtPanel(5729);
    ntPanel.setGBC(2, 1, 1, 1, 0, 0);

    FehlerStatus fehlerStatus = new FehlerStatus(5785);
    fehlerStatus.setGBC(0, 3, 2, 1, 0, 0);

    description = new Description(978);
		description.setLeaf(leaf);
    description.setGBC(0, 4, 2, 1, 0, 0);

    DiagnosePanel diagnosePanel = new DiagnosePanel(4668);
    diagnosePanel.setGBC(2, 3, 1, 1, 0, 0);

    panels.add(stvTyp);
    panels.add(status);
    panels.add(statusDcw);
    panels.add(fehlerStatus);
    panels.add(diagnosePanel);
    panels.add(inputStatus);
    panels.add(description);

    panels.add(firmwareCpu1_2);
    panels.add(ntPanel);
    // Runs last, once all nine panels have been added to panels.
    createPane();
  }


/**
 * aktualisiert die Anzeige
 * @param p_telegram
 */
  @Override
  public void updateStatus(TelegramFrame p_telegram) {
    // A null result means the frame carries nothing for this module, and then neither the display
    // nor the FK input state changes.
    String tlg = getMyPart(p_telegram);
    if (tlg != null) {
      update(tlg);
      // Comes after update so that it reads the stvTyp stored while the current frame was
      // processed.
      inputStatus.enableFK();
    }
  }

/**
 * aktualisiert die Anzeige
 * @param p_telegram
 */
	@Override
	public void updateStatusParticipant(String p_telegram) {
		// The string goes straight to update without getMyPart, and enableFK is not called on this
		// path, so the FK input keeps its previous enabled state.
		update(p_telegram);
	}

	/**
	 * Does nothing; neither the address nor the state changes the display.
	 */
	@Override
	public void setEnabled(int address, int state) {
	}

	@Override
	public JPanel getPanel() {
		return panel;
	}

	public void setPanel(JPanel panel) {
		this.panel = panel;
	}



  /**
   * Zeigt Nummer, Aktion, Quittierung und Beschreibung des Fehlers an
   */
  private class FehlerStatus extends TextStatus {
    public FehlerStatus(int title) {
      super(title);
    }

    @Override
    public void updatePanel(String p_telegram) {
      TelegramData td = new TelegramData(p_telegram);
      // The error number is the high nibble of data byte 1. For example, byte 0x35 gives error 3,
      // which selects the texts 5791, 5796 and 5810.
      int error = td.getDataByteAt(1) >> 4;

      String nrHeader = ReadIni.getText(5786);
      String actionHeader = ReadIni.getText(5787);
      String beschreibungHeader = ReadIni.getText(5788);
      String quittierungHeader = ReadIni.getText(5789);

      String nr = error + "";
      String action = "";
      String beschreibung = "";
      String quittierung = "";

      // Any value outside 0 to 15 matches no case, so action, description and acknowledgement stay
      // empty while the number is still shown.
      switch (error) {
        case 0x0:
          action = ReadIni.getText(5790);
          beschreibung = ReadIni.getText(5809);
          quittierung = ReadIni.getText(5819);
          break;
        case 0x1:
          action = ReadIni.getText(5791);
          beschreibung = ReadIni.getText(5794);
          quittierung = ReadIni.getText(5810);
          break;
        case 0x2:
          action = ReadIni.getText(5791);
          beschreibung = ReadIni.getText(5795);
          quittierung = ReadIni.getText(5810);
          break;
        case 0x3:
          action = ReadIni.getText(5791);
          beschreibung = ReadIni.getText(5796);
          quittierung = ReadIni.getText(5810);
          break;

        case 0x4:
          action = ReadIni.getText(5791);
          beschreibung = ReadIni.getText(5797);
          quittierung = ReadIni.getText(5811);
          break;

        case 0x5:
          action = ReadIni.getText(5791);
          beschreibung = ReadIni.getText(5798);
          quittierung = ReadIni.getText(5812);
          break;

        case 0x6:
          action = ReadIni.getText(5791);
          beschreibung = ReadIni.getText(5799);
          quittierung = ReadIni.getText(5813);
          break;
        case 0x7:
          action = ReadIni.getText(5791);
          beschreibung = ReadIni.getText(5800);
          quittierung = ReadIni.getText(5814);
          break;
        case 0x8:
          action = ReadIni.getText(5791);
          beschreibung = ReadIni.getText(5801);
          quittierung = ReadIni.getText(5814);
          break;
        case 0x9:
          action = ReadIni.getText(5791);
          beschreibung = ReadIni.getText(5802);
          quittierung = ReadIni.getText(5813);
          break;
        case 0xa:
          action = ReadIni.getText(5792);
          beschreibung = ReadIni.getText(5803);
          quittierung = ReadIni.getText(5815);
          break;
        case 0xb:
          action = ReadIni.getText(5790);
          beschreibung = ReadIni.getText(5804);
          quittierung = ReadIni.getText(5816);
          break;
        case 0xc:
          action = ReadIni.getText(5790);
          beschreibung = ReadIni.getText(5805);
          quittierung = ReadIni.getText(5817);
          break;
        case 0xd:
          action = ReadIni.getText(5790);
          beschreibung = ReadIni.getText(5806);
          quittierung = ReadIni.getText(5814);
          break;
        case 0xe:
          action = ReadIni.getText(5790);
          beschreibung = ReadIni.getText(5807);
          quittierung = ReadIni.getText(5814);
          break;
        case 0xf:
          // Error 15 has its own description, action and acknowledgement.
          action = ReadIni.getText(5793);
          beschreibung = ReadIni.getText(5808);
          quittierung = ReadIni.getText(5818);
          break;
      }

      // The rows come out in the order number, action, acknowledgement, description, which is not
      // the order in which the strings are declared above.
      String text = String.format("<html>"
          + "<table >"
          + "<tr><th align=right >%s :</th><td> %s </td></tr>"
          + "<tr><th align=right>%s :</th><td> %s</td></tr>"
          + "<tr><th  align=right> %s :</th><td> %s</td></tr>"
          + "<tr><th  align=right> %s :</th><td> %s</td></tr>"
          + "</table>"
          + "</html>",
          nrHeader, nr,
          actionHeader, action,
          quittierungHeader, quittierung,
          beschreibungHeader, beschreibung
          );
      super.updatePanel(text);
    }
  }

  /**
   * Zeigt den STV Typ an und merkt ihn sich
   */
  private class StvTyp extends TextStatus {
    public StvTyp(int title) {
      super(title);
    }

    @Override
    public void updatePanel(String p_telegram) {
      TelegramData td = new TelegramData(p_telegram);
      // Only the two low bits of data byte 1 count, so the type is always 0 to 3. Byte 1 also
      // carries the error number in its high nibble: 0x35 gives type 1 and text 5823.
      stvTyp = td.getDataByteAt(1) & 0x3;
      String beschriftung = ReadIni.getText(5821);
      String variante = ReadIni.getText(5787);
      
      // The four cases cover every possible value of the masked type, so the value assigned to
      // variante from text 5787 is always replaced.
      switch(stvTyp){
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
          variante = ReadIni.getText(6428);
          break;	
      }
      
      
      
      String text = String.format("<html>"
          + "<table >"
          + "<tr><th align=right >%s :</th><td> %s </td></tr>"
          + "</table>"
          + "</html>",
          beschriftung, variante
          );
      super.updatePanel(text);

    }
  }

  /**
   * Zeigt die Diagnose Werte an
   */
  private class DiagnosePanel extends MyPanel {
    private JPanel panel = null;

    private JLabel jLabel_1;
    private JLabel jLabel_2;
    private JLabel jLabel_3;
    private JLabel jLabel_4;
    private JLabel jLabel_5;

    private CounterLabel cLabel_1 = new CounterLabel();
    private CounterLabel cLabel_2 = new CounterLabel();
    private CounterLabel cLabel_3 = new CounterLabel();
    private CounterLabel cLabel_4 = new CounterLabel();
    private CounterLabel cLabel_5 = new CounterLabel();

    public DiagnosePanel(int p_title) {
      super(p_title);
      // The JLabel fields are still null when they are put into this array; only four rows are set
      // up, and jLabel_3 and cLabel_3 are left out.
      allJLabel = new JLabel[] {
          jLabel_1, jLabel_2, jLabel_4, jLabel_5};

      allJLabelCol_2 = new JLabel[] {
          cLabel_1, cLabel_2, cLabel_4, cLabel_5, };

      allMask = new int[5];
      allMaskType = new int[] { 6, 6, 5, 5};
      allDot = new int[]{3, 3, -1, -1};

      allTexte = new int[] {
          6250,
          6251,
          6258,
          4606,
        };

      allToolTipText = new int[] {
          -1, -1, -1, -1};

      // The rows take their data from bytes 8, 10, 14 and 12, in that order rather than ascending,
      // each with a byte count of 2.
      alleBytes = new int[] {
          8, 10, 14, 12};

      alleBytesAnzahl = new int[] {
          2, 2, 2, 2};

      alleLedColor = new int[] {
          1, 1, 1, 1};

      super.ini();
    }
  }

  /**
   * Zeigt den Eingangs Status an
   */
  private class InputStatus extends MyPanel {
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

    /** Diensttuere Kontakt */
    int DOOR_CLOSED = 0x02;
    /** ETS Fehler */
    int ETS_ERROR = 0x04;
    /** Stoesselkontakt */
    int STOESSELKONTAKT = 0x08;
    /** Fallenkontakt */
    int FALLENKONTAKT = 0x20;

    public InputStatus(int title) {
      super(title);

      // A single row: bit 0x04 (ETS_ERROR) of byte 0, shown with the OPEN and CLOSE icons given in
      // the two arrays below.
      allJLabel = new JLabel[] {jLabel_1 };
      allJLabelCol_2 = new JLabel[] { iLabel_1 };

      allJLabelCol_2_on = new Object[] { Defines.OPEN};
      allJLabelCol_2_off = new Object[] { Defines.CLOSE};

      allMask = new int[] {ETS_ERROR };
      allMaskType = new int[] { 1};
      allTexte = new int[] { 6429};
      allToolTipText = new int[] { -1};
      alleBytes = new int[] {0};
      alleBytesAnzahl = new int[] {1};
      alleLedColor = new int[] {5};

      super.ini();
    }

    /**
     * setzt das FK Enabled
     */
    public void enableFK() {
      boolean value = false;
      // Types 2 and 3 enable the FK input; types 0 and 1 disable it.
      if (stvTyp == 3 || stvTyp == 2) {
        value = true;
      }
      setEnabledAt(3, value);
    }
  }

    /**
   * Zeigt den Status an
   *
   */
  private class Status extends MyPanel {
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

    int DOOR_LOCKING = 0x01; 
    int FREISCHALTUNG = 0x10;  
    int VERRIEGELN_BIT = 0x40;	
    int PWR_ON_BIT = 0x80;
    int AUTO_RUECKSETZEN = 0x08;
    /**NT ist o.k.*/
    int NT_OK = 0x04;
    int VARIANT = 0x03;

    public Status(int title) {
      super(title);

      // Three rows: masks 0x01 and 0x10 are tested in byte 0, while NT_OK (0x04) is tested in byte
      // 1, the same byte that holds the type and the error number.
      allJLabel = new JLabel[] {jLabel_1, jLabel_2, jLabel_6 };

      allJLabelCol_2 = new JLabel[6];

      allMask = new int[] {DOOR_LOCKING, FREISCHALTUNG, NT_OK	};
      allMaskType = new int[] { 1, 1 , 1};

      allTexte = new int[] {
          239,
          5771,
          5781,
                 };

      allToolTipText = new int[] {
          -1,
          5772,
          5782,
                   };

      alleBytes = new int[] {0, 0, 1};
      alleBytesAnzahl = new int[] { 1, 1, 1};
      alleLedColor = new int[] { 1, 1, 1};
      super.ini();
    }
  }

  /**
   * Zeigt die CPU Kennungen der konfigurierten Teilnehmer an
   */
  private class NtPanel extends MyPanel {
    private JPanel panel = null;

    private JLabel jLabel_1;
    private JLabel jLabel_2;
    private JLabel jLabel_3;
    private JLabel jLabel_4;
    private JLabel jLabel_5;

    private CounterLabel cLabel_1 = new CounterLabel();
    private CounterLabel cLabel_2 = new CounterLabel();
    private CounterLabel cLabel_3 = new CounterLabel();
    private CounterLabel cLabel_4 = new CounterLabel();
    private CounterLabel cLabel_5 = new CounterLabel();

    public NtPanel(int title) {
      super(title);
      allJLabel = new JLabel[] {
          jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5};

      allJLabelCol_2 = new JLabel[] {
          cLabel_1, cLabel_2, cLabel_3, cLabel_4, cLabel_5, };

      allMask = new int[5];
      allMaskType = new int[] { 2, 2, 2, 2, 2};

      allTexte = new int[] {
          5729,
          5718,
          5720,
          5727,
          5728,
      };

      allToolTipText = new int[] {
          -1, -1, -1, -1, -1
                                };

      alleBytes = new int[] {
          0, 0, 0, 0, 0, 1, 0};

      alleBytesAnzahl = new int[] {
          1, 1, 1, 1, 1};

      alleLedColor = new int[] {
          1, 1, 1, 1, 1};

      super.ini();
    }

    /**
     * Zeigt die CPU Seriennummern
     * @param tlg
     */
    @Override
    public void updatePanel(String tlg) {

      TelegramFrame config = getConfigTlg();
      if (config == null) {
        setVoid();
      } else {

        // The STV number is this participant's offset from the block address. For example,
        // participant address 0xAE with block address 0xAC gives 2.
        int stvNr = participantAddress - blockAddress;

        // Each row pairs a configuration check number with a CPU UID index: 1 with 0, 12 with 5,
        // 13 with 6, 14 with 7 and 15 with 8. An unconfigured row is set to an empty string so
        // that it does not keep an older UID.
        if (Tools.getSTVConfigured(1, stvNr, config)) {
          cLabel_1.setText(config.getConfigCpuUid(0));
        } else {
          cLabel_1.setText("");
        }

        if (Tools.getSTVConfigured(12, stvNr, config)) {
          cLabel_2.setText(config.getConfigCpuUid(5));
        } else {
          cLabel_2.setText("");
        }

        if (Tools.getSTVConfigured(13, stvNr, config)) {
          cLabel_3.setText(config.getConfigCpuUid(6));
        } else {
          cLabel_3.setText("");
        }

        if (Tools.getSTVConfigured(14, stvNr, config)) {
          cLabel_4.setText(config.getConfigCpuUid(7));
        } else {
          cLabel_4.setText("");
        }

        if (Tools.getSTVConfigured(15, stvNr, config)) {
          cLabel_5.setText(config.getConfigCpuUid(8));
        } else {
          cLabel_5.setText("");
        }


      }
    }

  }

  @Override
  public int getBlockAddress() {
		// Returns the participant address of this instance, not the fixed blockAddress 0xac;
		// NtPanel takes the difference between the two values.
		int ret = participantAddress;
		return ret;
	}

}
