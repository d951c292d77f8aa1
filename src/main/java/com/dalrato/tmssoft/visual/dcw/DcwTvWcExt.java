/*
 * Presents a DCW toilet-control block for a given leaf, with a cabin-status panel, a malfunction
 * panel and three command buttons, all inside a border titled with the leaf's name. The
 * constructor stores the leaf, builds both panels and the button pane, sets the button tooltips,
 * calls createPane and then puts the titled border on the resulting panel. Status comes in through
 * updateStatus, whose own getMyPart cuts an 18-character section out of the telegram data by
 * participant address, or through updateStatusParticipant. The buttons start ThreadTelegramV_Dcw
 * senders for the stored leaf; participantAddress is filled only by setParticipantAddress.
 */
package com.dalrato.tmssoft.visual.dcw;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.panel.JPanelDecorated;
import com.dalrato.tmssoft.panel.TmsTitledBorder;
import com.dalrato.tmssoft.thread.ThreadTelegramV_Dcw;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.visual.DcwLeaf;
import com.dalrato.tmssoft.visual.interfaces.UpdateInterface;

import java.awt.GridBagConstraints;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ToolTipManager;

/**
 * <p>Beschreibung: Gebäudeautomationstool</p>
 * Klasse enthält den Dcw-Baustein Toilettensteuerung BT Master TP
 */

public class DcwTvWcExt extends MyDcwModul1 implements UpdateInterface,UpdateParticipantInterface {

  private static final int BLOCK_ADDRESS = 0x60;

  /**
   * Stays 0 until setParticipantAddress runs, so getMyPart then takes section 0, characters 0 to
   * 17.
   */
  private int participantAddress;
  
  
  private DcwLeaf dcwLeaf;
  
  
  /**
   * Shows six of the eight bits of data byte 0; Malfunktion shows the other two.
   */
  private CabinStatus cabinStatus;
  
  /**
   * panel zum anzeigen der Störungen
   */
  private Malfunktion malfunktion;

  
  /**
   * Button zur Reinigung
   */
  private TmsButton jButtonClean= new TmsButton(Defines.WORK);
  /**
   * Button zum Verriegeln des WC
   */
  private TmsButton jButtonLookTV= new TmsButton(Defines.LOCKWC);
  /**
   * Button um WC auf frei zu melden
   */
  private TmsButton jButtonUnLookTV  = new TmsButton(Defines.RUN);
  
  private TmsTitledBorder titledBorder;
  
  /**
   * Konstruktor
   * @param p_dcwLeaf dazugehöriges DcwBlatt
   */
  public DcwTvWcExt(DcwLeaf p_dcwLeaf) {
    super();
    
    // The leaf is stored directly, so the buttons work without setParticipantAddress, but
    // participantAddress is not taken from it here.
    dcwLeaf = p_dcwLeaf;

    cabinStatus       = new CabinStatus(4557);
    malfunktion    = new Malfunktion(4556);
  
    buttonsPanel = createButtonPane();
    // Tooltiptexte setzen
    jButtonClean.setToolTipText(ReadIni.getText(4545));
    jButtonLookTV.setToolTipText(ReadIni.getText(4463));
    jButtonUnLookTV.setToolTipText(ReadIni.getText(4462));
    
    panels.add(cabinStatus);
    panels.add(malfunktion);
    
    createPane();
    // The title comes from the leaf's name; setTitle later changes this same border object.
    titledBorder = new TmsTitledBorder(p_dcwLeaf.getName());
    titledBorder.setTitleColor(SystemColor.black);
    // getPanel returns the panel field, and it is only called here after createPane.
    getPanel().setBorder(titledBorder);

    ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
    
  }
 
  /**
   * Only three listeners are attached, and the panel holds the buttons in the order clean, unlock,
   * lock.
   */
  private JPanel createButtonPane() {
    JPanel panel = new JPanelDecorated();
    jButtonUnLookTV.addActionListener(new ListenerUnLookTv());
    jButtonLookTV.addActionListener(new ListenerLookTv());
    jButtonClean.addActionListener(new ListenerClean());
    TmsTitledBorder tmsTitledBorder = new com.dalrato.tmssoft.panel.TmsTitledBorder(0);
    panel.setBorder(tmsTitledBorder);
    panel.add(jButtonClean);
    panel.add(jButtonUnLookTV);
    panel.add(jButtonLookTV);
    return panel;
  }


public void updateStatus(TelegramFrame p_telegram) {
	
	// Uses this class's own getMyPart, not the superclass one.
	String tlg=getMyPart(p_telegram);
	
	if (tlg != null) {
		update(tlg);
	}
}
	
/**
 * liefert den Abschnitt des Telegramms für diesen Teilnehmer
 * (je 18 Zeichen, Index = Teilnehmeradresse % 4)
 */
protected String getMyPart(TelegramFrame p_telegram) {
	String tlg=null;
	// A null telegram gives null, so nothing is updated.
	if (p_telegram != null) {
		// When isBlockAddress returns true for participantAddress, the method also returns null.
		if (!p_telegram.isBlockAddress(participantAddress)) {
			// The data holds four 18-character sections selected by address modulo 4; for example
			// address 6 gives x 2, so characters 36 to 53 are taken, 18 in all.
			int x = participantAddress%4;
			int length  =18;
			String s = p_telegram.getData_2();
			// substring throws StringIndexOutOfBoundsException when the data ends before
			// length*x+18; the length check below can never fail, because any substring that
			// succeeds is 18 long.
			s=s.substring(length*x,length*x+length);
			if (s.length()<length) {
				return tlg;
			}
			tlg=s;
		}
	}
	return tlg;
	}


	public void updateStatusParticipant(String p_telegram) {
		update(p_telegram);
	}

	/**
	 * Replaces the constructor's leaf and takes participantAddress from the new one, which changes
	 * the section getMyPart reads.
	 */
	public void setParticipantAddress(Object p_dcwLeaf) {
		dcwLeaf = ((DcwLeaf)p_dcwLeaf);
		participantAddress = dcwLeaf.getAddress();
	}

  public void setEnabled(int address, int state) {
  }

  /**
   * Changes only the title text of the border set in the constructor.
   */
  public void setTitle(String title){
	  titledBorder.setTitle(title);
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
   * innere Klasse CabinStatus
   * Panel für die Anzeige des Kabinenstatus
   */
  private class CabinStatus extends MyPanel {

    private JPanel panel = null;

    private JLabel jLabel_1;
    private JLabel jLabel_2;
    private JLabel jLabel_3;
    private JLabel jLabel_4;
    private JLabel jLabel_5;
    private JLabel jLabel_6;
    private JLabel jLabel_7;
    private JLabel jLabel_8;
    private JLabel jLabel_9;
    private JLabel jLabel_10;
    private JLabel jLabel_11;
    private JLabel jLabel_12;
    private JLabel jLabel_13;
    private JLabel jLabel_14;

    
    private CounterLabel iconLabel_11_1 = new CounterLabel();
    private CounterLabel iconLabel_12_1 = new CounterLabel();
    

    /**
     * Six LED rows matched by index, all on byte 0 with colour 4 and no tooltips: bits 0x01, 0x02,
     * 0x04, 0x08, 0x10 and 0x80 with texts 4560 to 4565.
     */
    public CabinStatus(int title) {
      super(title);
      
      iconLabel_12_1.setToolTipText(ReadIni.getText(4518));
      
      this.allJLabel = new JLabel[]{jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5, jLabel_6 }; 

      this.allJLabelCol_2 = new JLabel[] {null,null,null,null,null,null};

      // Welches Bit soll für welche LED abgefragt werden?
      this.allMask= new int[]{1,2,4,8,0x10, 0x80 }; 
      this.allMaskType= new int[]{1, 1, 1, 1, 1, 1}; 

        // Welche Texte haben die LED? Kommen aus einm NLS-File
        this.allTexte =  new int[]{4560,4561,4562,4563,4564, 4565};
    
        this.allToolTipText =  new int[]{-1,-1,-1,-1,-1, -1};
        this.alleBytes =  new int[]{0,0,0,0,0, 0};
        this.alleBytesAnzahl =  new int[]{1,1,1,1,1, 1};
        this.alleLedColor =  new int[]{4,4,4,4,4, 4};
        
        super.ini();


    }

	public JPanel getPanel(){
      return panel;
    }
    
	/**
	 * liefert Composite Konstraints
	 */
	@Override
  public GridBagConstraints getGBC() {
        // Grid position (0,0) with a width and height of 1 and no weights.
        return makegbc(0, 0, 1, 1, 0.0, 0.0);
    }

  }

  private class Malfunktion extends MyPanel {

	    private JPanel panel = null;

	    private JLabel jLabel_1;
	    private JLabel jLabel_2;

	    /**
	     * Two LED rows on byte 0, bits 0x20 and 0x40 with texts 4559 and 4558 and colour 6;
	     * together with CabinStatus's six bits this covers all eight bits of the byte.
	     */
	    public Malfunktion(int title) {
	      super(title);
	      
	      this.allJLabel = new JLabel[]{jLabel_1, jLabel_2}; 

	      this.allJLabelCol_2 = new JLabel[] {null,null};

	      // Welches Bit soll für welche LED abgefragt werden?
	      this.allMask= new int[]{0x20,0x40 }; 
	      this.allMaskType= new int[]{1, 1}; 

	        // Welche Texte haben die LED? Kommen aus einm NLS-File
	        this.allTexte =  new int[]{4559, 4558};
	    
	        this.allToolTipText =  new int[]{-1,-1};
	        this.alleBytes =  new int[]{0,0,0,0,0,0,0,0,1,1,1,5,2};
	        this.alleBytesAnzahl =  new int[]{1,1};
	        this.alleLedColor =  new int[]{6,6};
	        
	        super.ini();


	    }

	    public JPanel getPanel(){
	      return panel;
	    }
	    
		/**
		 * liefert Composite Konstraints
		 */
		@Override
	  public GridBagConstraints getGBC() {
	        // Same arguments as CabinStatus except the second, 1 instead of 0.
	        return makegbc(0,1, 1, 1, 0.0, 0.0);
	    }

	  }
  
  
  
  /**
   * Fixed value that does not depend on the leaf, equal to BLOCK_ADDRESS.
   */
  public int getBlockAddress(){
	  
	  return 0x60;
  }
  
  
  /**
   * Command code 8. Only exceptions thrown while creating or starting the sender reach this catch;
   * they are passed to ErrorMessage with the flag false.
   */
  private class ListenerClean implements ActionListener {
    public void actionPerformed(ActionEvent event) {
        try{
          ThreadTelegramV_Dcw tSend = new ThreadTelegramV_Dcw(dcwLeaf, 8);
          tSend.start();
        }catch(Exception exep){
          ErrorMessage error = new ErrorMessage();
          error.setError(exep, false);
      }
    }
  }
  /**
   * Command code 2.
   */
  private class ListenerLookTv implements ActionListener {
    public void actionPerformed(ActionEvent event) {
        try{
          ThreadTelegramV_Dcw tSend = new ThreadTelegramV_Dcw(dcwLeaf, 2);
          tSend.start();
        }catch(Exception exep){
          ErrorMessage error = new ErrorMessage();
          error.setError(exep, false);
      }
    }
  }
  /**
   * Command code 1.
   */
  private class ListenerUnLookTv implements ActionListener {
    public void actionPerformed(ActionEvent event) {
        try{
          ThreadTelegramV_Dcw tSend = new ThreadTelegramV_Dcw(dcwLeaf, 1);
          tSend.start();
        }catch(Exception exep){
          ErrorMessage error = new ErrorMessage();
          error.setError(exep, false);
      }
    }
  }  
  /**
   * Command code 0x10.
   */
  private class ListenerClrCounter implements ActionListener {
	    public void actionPerformed(ActionEvent event) {
          try{
            ThreadTelegramV_Dcw tSend = new ThreadTelegramV_Dcw(dcwLeaf, 0x10);
            tSend.start();
          }catch(Exception exep){
            ErrorMessage error = new ErrorMessage();
            error.setError(exep, false);
        }
	    }
	  }  
	  /**
	   * Command code 0x20.
	   */
	  private class ListenerClrDcwError implements ActionListener {
	    public void actionPerformed(ActionEvent event) {
          try{
            ThreadTelegramV_Dcw tSend = new ThreadTelegramV_Dcw(dcwLeaf, 0x20);
            tSend.start();
          }catch(Exception exep){
            ErrorMessage error = new ErrorMessage();
            error.setError(exep, false);
        }
	    }
	  }  
  
  
}
