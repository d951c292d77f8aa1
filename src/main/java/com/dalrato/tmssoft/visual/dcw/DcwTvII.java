/*
 * Shows a DCW door block as four status panels fed from telegrams. The constructor builds a
 * one-LED status panel, a two-LED input panel, a DCW status panel and a description panel, gives
 * each a grid position, adds them to the inherited panels list and lays them out with createPane.
 * Data arrives through updateStatus, which extracts this module's part of a TelegramFrame, or
 * through updateStatusParticipant, which passes a string straight on; both end in update.
 * setParticipantAddress must run before getBlockAddress, because it supplies the leaf that method
 * reads.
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
 * <p>Titel: TMSSoft</p>
 * <p>Beschreibung: Gebäudeautomationstool</p>
 * Klasse enthält den Dcw-Baustein Tür verriegelt für Gangseitige Steuerung
 */

public class DcwTvII extends MyDcwModul1 implements UpdateInterface,UpdateParticipantInterface {

  /**
   * Null until setParticipantAddress assigns it; getBlockAddress dereferences it without a check.
   */
  private DcwLeaf dcwLeaf;

  Description description;

  /**
   * Konstruktor
   */
  public DcwTvII() {
    Status status = new Status(530);
    // The setGBC arguments place the panels: Status at (0,0), InputStatus at (0,1) beside the DCW
    // status at (1,1), and the description at (0,2) with a width of 2 so it spans both columns.
    status.setGBC(0, 0, 1, 1, 0, 0);

    InputStatus inputStatus = new InputStatus(1270);
    inputStatus.setGBC(0, 1, 1, 1, 0, 0);
	  
    StatusDcw dcwStatus = new StatusDcw(353);
    dcwStatus.setGBC(1, 1, 1, 1, 0, 0);
    dcwStatus.setByteIndex(2);
    
    description = new Description(978);
    // dcwLeaf is still null at this point; setParticipantAddress hands the real leaf to the
    // description again once it is known.
    description.setLeaf(dcwLeaf);
    description.setGBC(0, 2, 2, 1, 0, 0);
    
	  
    panels.add(status);
    panels.add(dcwStatus);
    panels.add(inputStatus);
    panels.add(description);
    
    createPane();


  }

	public void updateStatus(TelegramFrame p_telegram) {
		// A null part means nothing in this telegram is taken for this module, so update is
		// skipped.
		String tlg=getMyPart(p_telegram);
		if (tlg != null) {
			update(tlg);
		}
	}
	public void updateStatusParticipant(String p_telegram) {
		update(p_telegram);
	}
	public void setParticipantAddress(Object p_dcwLeaf) {
		// Any argument that is not a DcwLeaf throws ClassCastException here; participantAddress is
		// the inherited field.
		dcwLeaf = ((DcwLeaf)p_dcwLeaf);
		participantAddress = dcwLeaf.getAddress();
		description.setLeaf(dcwLeaf);
	}
	

  public void setEnabled(int address, int state) {
  }

  /**
   * Getter
   * @return Panel für diesen Baustein
   */
  public JPanel getPanel() {
    return this.panel;
  }

  /**
   * Setter
   * @param panel Panel für diesen Baustein
   */
  public void setPanel(JPanel panel) {
    this.panel = panel;
  }

  
  /**
   * innere Klasse StvTyp
   * Panel für die Anzeige der Variante (Bits 0-1 von Datenbyte 1)
   */
  private class StvTyp extends TextStatus {
    
    public StvTyp(int title) {
      super(title);
    }

  
  public void updatePanel (String p_telegram){
    TelegramData td = new TelegramData(p_telegram);

	// Keeps only bits 0 and 1 of data byte 1, so typ is always 0 to 3; for example a byte of 0x06
	// gives 6 & 3 = 2 and selects text 5824.
	int typ = td.getDataByteAt(1) & 3; 
	String beschriftung = ReadIni.getText(5821);
	String variante    = ReadIni.getText(5787);


	// The four cases cover every value typ can take, so the 5787 default is always replaced.
	switch (typ) {
	case 0: variante = ReadIni.getText(5822);break;
	case 1: variante = ReadIni.getText(5823);break;
	case 2: variante = ReadIni.getText(5824);break;
	case 3: variante = ReadIni.getText(5825);break;
	}
	// Builds a one-row HTML table with the caption right-aligned and the variant beside it; this
	// formatted text, not the raw telegram, is what the superclass panel receives.
	String text = String.format("<html><table ><tr><th align=right >%s :</th><td> %s </td></tr></table></html>",beschriftung ,variante);
	super.updatePanel(text);
  }
	

}	

  /**
   * Two LED rows, matched by index across the arrays: row 0 tests bit 0x02 of byte 0 with text
   * 4059, tooltip 5767 and colour 5; row 1 tests bit 0x04 of byte 0 with text 4058, tooltip 5768
   * and colour 4.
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
    
    
    /**
     * Bits in den DcwTelegrammen
     */
    int DOOR_CLOSED=0x02;
    int SABOTAGE=0x04;
    int STOESSELKONTAKT=0x08;
    int FALLENKONTAKT=0x20;

    public InputStatus(int title) {
        super(title);

        // JLabel im System registrieren
        this.allJLabel = new JLabel[]{
                         jLabel_1,jLabel_2,
                         }; 

        this.allJLabelCol_2 = new JLabel[] {
                        iLabel_1,iLabel_2
                        };

        // Each second-column label starts as Defines.OPEN, the same value listed for it in
        // allJLabelCol_2_on.
        this.allJLabelCol_2_on= new Object[]{Defines.OPEN,Defines.OPEN,};
        this.allJLabelCol_2_off= new Object[]{Defines.CLOSE,Defines.CLOSE,};

        // Welches Bit soll für welche LED abgefragt werden?
        this.allMask= new int[]{DOOR_CLOSED ,SABOTAGE ,}; 
        this.allMaskType= new int[]{1,1};

        // Welche Texte haben die LED? Kommen aus einm NLS-File
        this.allTexte =  new int[]{4059,4058,};
        this.allToolTipText =  new int[]{5767,5768,};
        this.alleBytes =  new int[]{0,0,};
        this.alleBytesAnzahl =  new int[]{1,1,};
        this.alleLedColor =  new int[]{5,4,};

        // Called only after every array has been assigned.
        super.ini();


    }

  }

  /**
   * One LED row testing bit 0x01 of byte 0 with text 239; the -1 tooltip and the null
   * second-column entry leave it with neither a tooltip nor a second label.
   */
  private class Status extends MyPanel {

    private JLabel jLabel_1;
    
    
    /**
     * Bits in den DcwTelegrammen
     */
    int DOOR_LOCKING=0x01;

    public Status(int title) {
        super(title);

        // JLabel im System registrieren
        this.allJLabel = new JLabel[]{
                         jLabel_1,
                         }; 

        this.allJLabelCol_2 = new JLabel[] {
                        null,
                        };

        // Welches Bit soll für welche LED abgefragt werden?
        this.allMask= new int[]{DOOR_LOCKING ,}; 
        this.allMaskType= new int[]{1,};

        // Welche Texte haben die LED? Kommen aus einm NLS-File
        this.allTexte =  new int[]{239,};
        this.allToolTipText =  new int[]{-1,};
        this.alleBytes =  new int[]{0,};
        this.alleBytesAnzahl =  new int[]{1,};
        this.alleLedColor =  new int[]{1,};

        super.ini();


    }

    }
  /**
   * Takes the module address from the leaf, unlike the fixed 0x60 of the other blocks, and so
   * needs setParticipantAddress first.
   */
  public int getBlockAddress(){
	  int ret = dcwLeaf.getModulAddress();
	  return ret;
  }
  }
