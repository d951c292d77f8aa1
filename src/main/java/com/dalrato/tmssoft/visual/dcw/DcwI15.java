/*
 * Shows the status of one participant on block address 80 as 15 LED rows and one counter row.
 * getMyPart accepts only telegrams for block 80 and cuts out a 9-character slot chosen by
 * participantAddress, which setParticipantAddress takes from a DcwLeaf; the slot then goes to the
 * inherited update. Calls to setParticipantAddress therefore decide which part of later telegrams
 * is displayed. The single TvStatus panel is created by a field initializer and added in the
 * constructor before createPane.
 */
package com.dalrato.tmssoft.visual.dcw;

import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.visual.DcwLeaf;
import com.dalrato.tmssoft.visual.interfaces.UpdateInterface;

import java.awt.GridBagConstraints;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class DcwI15 extends MyDcwModul1 implements UpdateInterface, UpdateParticipantInterface {
   
    public int getBlockAddress(){ return BLOCK_ADDRESS;}
    /**
     * The block address is fixed at 80 and cannot be set by a constructor, unlike DcwFst.
     */
    private static final int BLOCK_ADDRESS = 80;
    private DcwLeaf dcwLeaf;
    
    /**
     * tvStatus is already constructed here, because field initializers run before the constructor
     * body.
     */
    public DcwI15(){
        panels.add(tvStatus);
        createPane();
    }    

    public void updateStatus(TelegramFrame p_telegram) {
        
        String tlg = getMyPart(p_telegram);
        if (tlg != null) {
            update(tlg);
        }
    }    

    /**
     * Overrides the inherited extraction so each participant reads only its own slot of getData_2.
     */
    @Override
    protected String getMyPart(TelegramFrame telegram) {
        String tlg = null;
        if (!telegram.isBlockAddress(BLOCK_ADDRESS)) {
          return tlg;
        }
        // address and gk are updated for every block-80 telegram, even when the slot turns out to
        // be too short and null is returned.
        address = telegram.getAddress();
        gk = telegram.getDevice();

        // each participant owns a 9-character slot in the data
        int x = participantAddress%4;
        String s = telegram.getData_2();
        // If the data is too short, tlg stays null and updateStatus skips the update.
        if(s.length()<9*x+9)
          ;
        else
         tlg = s.substring(9*x,9*x+9);
        return tlg;
    }

    public void updateStatusParticipant(String p_telegram) {
        update(p_telegram);    
    }

    /**
     * participantAddress is read from the leaf at this point, so getMyPart uses the slot of the
     * most recently set leaf.
     */
    public void setParticipantAddress(Object p_dcwLeaf) {
      this.dcwLeaf = (DcwLeaf) p_dcwLeaf;
      participantAddress = dcwLeaf.getAddress();
    }
    
    public void setEnabled(int address, int state){
    
    }  

    
    /**
     * Rows 0 to 14 are LEDs for single bits, and row 15 shows a counter value through
     * iconLabel_12.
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
       private JLabel jLabel_15;
        private JLabel jLabel_17;
        private CounterLabel iconLabel_12 = new CounterLabel();

        
        public TvStatus(int title) {
            
            super(title);
           
             allJLabel = new JLabel[]{jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5, 
                 jLabel_6, jLabel_7, jLabel_8, jLabel_9, jLabel_10, jLabel_11, jLabel_12,
                jLabel_13, jLabel_14, jLabel_15, jLabel_17};
            allJLabelCol_2 = new JLabel[]{null,null, null, null, null, null, null, null, null, null, null, null, null, null, null, iconLabel_12};

            // Rows 0 to 7 test bits 1 to 128, rows 8 to 14 reuse bits 1 to 64, and the counter row
            // has mask 0 and mask type 0.
            allMask = new int[]{1, 2, 4, 8, 16, 32, 64, 128, 1, 2, 4, 8, 16, 32, 64, 0};
            allMaskType = new int[]{1, 1, 1, 1, 1, 1, 1, 1,
                1, 1, 1, 1, 1, 1, 1, 0};
            allTexte = new int[]{265, 266, 267, 268, 4445, 4446, 4447, 4448, 4449, 4450, 4451, 4452, 4453, 4454, 4455, 1968};
            allToolTipText = new int[]{-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
            // The first eight LED rows read byte 1 and the next seven read byte 0; the counter
            // reads byte 2.
            alleBytes =  new int[]{1, 1, 1, 1, 1, 1, 1, 1, 0, 0, 0, 0, 0, 0, 0, 2};
            alleBytesAnzahl = new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
            alleLedColor = new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, -1};

            // alleParam gets two string arrays, one entry per row in each, with null for the
            // counter row.
            String alleParamNr0[] = new String[]{"N326", "N327", "N328", "N329", "N330", "N331", "N332", "N333", "N334", "N335", "N336", "N337", "N338", "N339", "N340", null};
            alleParam.add(0, alleParamNr0);
           
            String alleParamNr1[] = new String[]{"N341", "N342", "N343", "N344", "N345", "N346", "N347", "N348", "N349", "N350", "N351", "N352", "N353", "N354", "N355", null};
             alleParam.add(1, alleParamNr1);
            
            super.ini(); 
        }

        public JPanel getPanel() {
            return panel;
        }
        
        public GridBagConstraints getGBC() {
            return makegbc(0, 0, 1, 1, 0, 0);
        }

    }    
    
    /**
     * Constructed with title 4457 as the module's only panel.
     */
    TvStatus tvStatus  = new TvStatus(4457);
    
      
    public void setPanel(JPanel panel) {
        this.panel = panel;
    }

    public JPanel getPanel(){ return panel; }
    
    
    
}
