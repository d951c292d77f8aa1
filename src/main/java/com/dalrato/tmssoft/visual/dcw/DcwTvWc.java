/*
 * Presents a DCW toilet-control block as one thirteen-row status panel plus a row of five command
 * buttons. The constructor creates the buttons, the TvStatus panel and the button pane, then calls
 * createPane and sets the tooltip dismiss delay. Status data reaches update through updateStatus
 * or updateStatusParticipant. Each button listener starts a ThreadTelegramV_Dcw with the stored
 * leaf and its own command code; the leaf is only set by setParticipantAddress, so until that call
 * the senders are given null.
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

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ToolTipManager;

/**
 * <p>Beschreibung: Gebäudeautomationstool</p>
 * Klasse enthält den Dcw-Baustein Toilettensteuerung BT Master TP
 */

public class DcwTvWc extends MyDcwModul1 implements UpdateInterface,UpdateParticipantInterface {

  /**
   * Same value as the literal returned by getBlockAddress.
   */
  private static final int BLOCK_ADDRESS = 0x60;

  /**
   * Filled from the leaf in setParticipantAddress.
   */
  private int participantAddress;
  
  
  private DcwLeaf dcwLeaf;
  
  
  TvStatus tvStatus;
  
  /**
   * Button zur Reinigung
   */
  private TmsButton jButtonClean;
  /**
   * Button zum Verriegeln des WC
   */
  private TmsButton jButtonLookTV;
  /**
   * Button um WC auf frei zu melden
   */
  private TmsButton jButtonUnLookTV;
  
  /**
   * löscht PDcwMaster Error
   */
  private TmsButton jButtonClrDcwError;

  private TmsButton jButtonClrCounter;

  
  /**
   * Konstruktor
   */
  public DcwTvWc() {
    super();
    
    // The buttons must exist before createButtonPane, which attaches listeners to them and would
    // otherwise throw NullPointerException; the last two share tooltip text 4548.
    jButtonClean = new TmsButton(4521, 'r', 4545, this, true);
    jButtonLookTV = new TmsButton(4509, 's', 4463, this, true);
    jButtonUnLookTV = new TmsButton(4510, 'f', 4462, this, true);
    jButtonClrDcwError = new TmsButton(4546, 'd', 4548, this, true);
    jButtonClrCounter = new TmsButton(4547, 'n', 4548, this, true);
    

    tvStatus       = new TvStatus(4430);
    panels.add(tvStatus);
  
    // Stored in the inherited buttonsPanel field.
    buttonsPanel = createButtonPane();
    
    createPane();

    // ToolTipManager.sharedInstance() is shared by the whole Swing application, so this delay
    // applies to every tooltip, not just this block's.
    ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
    
  }
 
  /**
   * Wires one listener per button, each sending a different command code; only the clear-counter
   * button gets a fixed preferred size of 150 by 30.
   */
  private JPanel createButtonPane() {
    JPanel buttonsPanel = new JPanelDecorated();
    TmsTitledBorder tmsTitledBorder = new com.dalrato.tmssoft.panel.TmsTitledBorder(0);
    buttonsPanel.setBorder(tmsTitledBorder);
    jButtonUnLookTV.addActionListener(new ListenerUnLookTv());
    jButtonLookTV.addActionListener(new ListenerLookTv());
    jButtonClean.addActionListener(new ListenerClean());
    jButtonClrDcwError.addActionListener(new ListenerClrDcwError());
    jButtonClrCounter.addActionListener(new ListenerClrCounter());
    jButtonClrCounter.setPreferredSize(new Dimension(150,30));
    buttonsPanel.add(jButtonClean);
    buttonsPanel.add(jButtonLookTV);
    buttonsPanel.add(jButtonUnLookTV);
    buttonsPanel.add(jButtonClrDcwError);
    buttonsPanel.add(jButtonClrCounter);
    return buttonsPanel;
  }


	public void updateStatus(TelegramFrame p_telegram) {
		// 6 is passed through to getMyPartII; a null result skips the update.
		String tlg=getMyPartII(p_telegram,6);
		if (tlg != null) {
			update(tlg);
		}
	}
	public void updateStatusParticipant(String p_telegram) {
		update(p_telegram);
	}

	public void setParticipantAddress(Object p_dcwLeaf) {
		// Unlike DcwTvII there is no description panel to hand the leaf to.
		dcwLeaf = ((DcwLeaf)p_dcwLeaf);
		participantAddress = dcwLeaf.getAddress();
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
   * innere Klasse TvStatus
   * Panel für die Anzeige des Status
   */
  private class TvStatus extends MyPanel {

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

    
    // Nur für MasterCounter
    private CounterLabel iconLabel_11_1 = new CounterLabel();
    private CounterLabel iconLabel_12_1 = new CounterLabel();
    

    /**
     * Thirteen rows, matched by index across the arrays. Rows 0 to 7 test bits 0x01 to 0x80 of
     * byte 0, with jLabel_14 placed fifth on bit 0x10 and text 4520. Rows 8 to 10 test bits 0x01,
     * 0x02 and 0x04 of byte 1. Rows 11 and 12 have mask 0 and colour -1 and show CounterLabels in
     * column two instead of an LED.
     */
    public TvStatus(int title) {
      super(title);
      
      // Only the second counter label gets a tooltip here.
      iconLabel_12_1.setToolTipText(ReadIni.getText(4518));
      
      this.allJLabel = new JLabel[]{jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_14, jLabel_5, 
      				jLabel_6, jLabel_7, jLabel_8, jLabel_9, jLabel_10, jLabel_11, jLabel_12,
                         }; 

      this.allJLabelCol_2 = new JLabel[] {
    		  					null,
    		  					null,
    		  					null,
    		  					null,
    		  					null,
    		  					null,
    		  					null,
    		  					null,
    		  					null,
    		  					null,
    		  					null,
    		  					iconLabel_11_1,
    		  					iconLabel_12_1,
                        };

      // Welches Bit soll für welche LED abgefragt werden?
      this.allMask= new int[]{1,2,4,8,0x10,0x20, 0x40,0x80,1,2,4,0,0, }; 
      this.allMaskType= new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
									1,1,};

        // Welche Texte haben die LED? Kommen aus einm NLS-File
        this.allTexte =  new int[]{4426,4427,4428,4429,4520, 4431,4432,4433,4434,4435,4436,
				  4549, 4519,};
    
        this.allToolTipText =  new int[]{-1,-1,-1,-1,-1, -1,-1,-1,-1,-1,-1,-1,-1,};
        // Read by index together with allMask: row 9, for example, uses byte 1, mask 0x02, one
        // byte and colour 1; the last counter row starts at byte 2 and spans three bytes, the
        // other counter reads the single byte 5.
        this.alleBytes =  new int[]{0,0,0,0,0, 0,	0,	0,	1,1,1,5,2,};
        this.alleBytesAnzahl =  new int[]{1,1,1,1,1, 1,	1,	1,	1,	1,	1,	1,	3,};
        this.alleLedColor =  new int[]{4,4,4,4,4, 6,6,6,1,1,1,-1,-1	};
        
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
        // A single cell at grid position (0,0) with a width and height of 1 and no weights.
        return makegbc(0, 0, 1, 1, 0.0, 0.0);
    }

  }
  
  /**
   * Fixed value that does not depend on the leaf.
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
   * Command code 2, with the same error handling as ListenerClean.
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
   * Command code 0x10; each listener's code is a distinct single bit.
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
