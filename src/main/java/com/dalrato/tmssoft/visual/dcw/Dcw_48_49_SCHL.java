/*
 * Shows a module in one of two variants chosen by the address given to the constructor: 49 and 48
 * each get their own input and output text sets, while the panel layouts are the same.
 * updateStatus hands the slice from getMyPart to update only when it is non-null, and
 * updateStatusParticipant passes its string through unchanged. The class keeps its own
 * BLOCK_ADDRESS, participantAddress and DcwLeaf; setParticipantAddress fills the last two from a
 * DcwLeaf, and getBlockAddress always returns the constructor's address.
 */
package com.dalrato.tmssoft.visual.dcw;

import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.visual.DcwLeaf;
import com.dalrato.tmssoft.visual.interfaces.UpdateInterface;

import java.awt.GridBagConstraints;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class Dcw_48_49_SCHL extends MyDcwModul1 implements UpdateInterface,
        UpdateParticipantInterface {
    
    /**
     * Replaced by the constructor argument and returned unchanged by getBlockAddress.
     */
    private int BLOCK_ADDRESS = 0;
    
    /**
     * Declared in this class and written by setParticipantAddress.
     */
    private int participantAddress;

    private DcwLeaf dcwLeaf;
    
    private InputStatus iStatus;
    private OutputStatus oStatus;
    private Status status;
    
    public Dcw_48_49_SCHL(int dcwAddress){
        BLOCK_ADDRESS = dcwAddress;
        
        //Gateway
        if(dcwAddress == 49) {
            int[] allTexte = {5095, // RTS SAMMELANSCHLUSS +24
                    5096, // LSA SAMMELANSCHLUSS MASTER
                    5097, // LSA SAMMELANSCHLUSS SLAVE
                    5098  // Entriegelung/Hand +24
            };
            iStatus = new InputStatus(allTexte);
            
            int allOutTexte[] = {5104, // LOCK SAMMEL 1
                    5105, // GATE LOCK
                    5106, // SAMMEL LOCK
                    5107, // SAMMELDRÜCKER LS
            };
            oStatus = new OutputStatus(allOutTexte);
        //Reader
        } else if(dcwAddress == 48){
            int[] allTexte = {5110, // LOCK MASTER PIN 14
                    5111, // LOCK SLAVE PIN 11
                    5112, // STATUS LOCK
                    5098  // Entriegelung/Hand +24
            };
            iStatus = new InputStatus(allTexte);
            
            int allOutTexte[] = {5100,
                    5101,
                    5102,
                    5103,
            };
            oStatus = new OutputStatus(allOutTexte);
        }
        
        // Status is the same for both variants.
        status = new Status();
        
        panels.add(iStatus);
        panels.add(oStatus);
        panels.add(status);
        
        createPane();
    }

    
    /**
     * Update Block 0). Wenn es eingetragene Participanten gibt muss dieses
     * Update überschrieben werden
     */
    public void updateStatus(TelegramFrame p_telegram) {
        String tlg = getMyPart(p_telegram);
        // A null slice means nothing is updated; unlike Dcw_44_IO_4_II, no setVoid is called.
        if (tlg != null) {
            update(tlg);
        }
    }
    
    
    /**
     * Update Block 0). Wenn es eingetragene Participanten gibt muss dieses
     * Update überschrieben werden
     */
    public void updateStatusParticipant(String p_telegram) {
        update(p_telegram);
    }

    /**
     * Setzt das Objekt, welches die Position des Panels bestimmt
     */
    public void setParticipantAddress(Object p_dcwLeaf) {
        // Casts to DcwLeaf, not VisualNodeInterface, and takes getAddress as participantAddress.
        dcwLeaf = (DcwLeaf) p_dcwLeaf;
        participantAddress = dcwLeaf.getAddress();
    }
    
    public void setEnabled(int address, int state) {

    }

    public JPanel getPanel() {
        return panel;
    }

    public void setPanel(JPanel panel) {
        this.panel = panel;
    }

    private class InputStatus extends MyPanel {
        private JPanel panel = null;

        private JLabel jLabel_1;

        private JLabel jLabel_2;

        private JLabel jLabel_3;

        private JLabel jLabel_4;
        
        /**
         * Title 448 is fixed and only the texts vary; masks 0x01 to 0x08 apply to byte 0, so 0x0A
         * sets the second and fourth rows. allJLabelCol_2 holds four nulls and no on/off icons are
         * set.
         */
        public InputStatus(int[] p_allTexte) {
            super(448);
            allJLabel = new JLabel[] { jLabel_1, jLabel_2, jLabel_3, jLabel_4 };

            allJLabelCol_2 = new JLabel[4];

            allMask = new int[] { 0x01, 0x02, 0x04, 0x08 };

            allMaskType = new int[] { 1, 1, 1, 1 };

            allTexte = p_allTexte;

            allToolTipText = new int[] {
                    -1,
                    -1,
                    -1,
                    -1
            };

            alleBytes = new int[] { 0, 0, 0, 0 };

            alleBytesAnzahl = new int[] { 1, 1, 1, 1 };

            alleLedColor = new int[] { 1, 1, 1, 1 };

            super.ini();
        }
        
        public JPanel getPanel() {
            return panel;
        }

        public GridBagConstraints getGBC() {
            return makegbc(0, 0, 1, 1, 0, 0);
        }
    }

    private class OutputStatus extends MyPanel {
        private JPanel panel = null;

        private JLabel jLabel_1;

        private JLabel jLabel_2;

        private JLabel jLabel_3;

        private JLabel jLabel_4;

        private JLabel output1Icon = new JLabel(Defines.RELAISNC);

        private JLabel output2Icon = new JLabel(Defines.RELAISNC);

        private JLabel output3Icon = new JLabel(Defines.RELAISNC);

        /**
         * The fourth output starts with OPEN and uses CLOSE/OPEN instead of relay icons, matching
         * its entries below.
         */
        private JLabel output4Icon = new JLabel(Defines.OPEN);

        public OutputStatus(int[] p_allTexte) {
            super(449);
            allJLabel = new JLabel[] { jLabel_1, jLabel_2, jLabel_3, jLabel_4 };

            allJLabelCol_2 = new JLabel[] { output1Icon, output2Icon,
                    output3Icon, output4Icon };

            // A set bit shows RELAISNC for rows 0 to 2 and CLOSE for row 3; a clear bit shows
            // RELAISNO or OPEN.
            allJLabelCol_2_on = new Object[] { Defines.RELAISNC,
                    Defines.RELAISNC, Defines.RELAISNC,
                    Defines.CLOSE};

            allJLabelCol_2_off = new Object[] { Defines.RELAISNO,
                    Defines.RELAISNO, Defines.RELAISNO,
                    Defines.OPEN};

            allMask = new int[] { 0x01, 0x02, 0x04, 0x08 };

            allMaskType = new int[] { 1, 1, 1, 1 };

            allTexte = p_allTexte;

            allToolTipText = new int[] {
                    -1,
                    -1,
                    -1,
                    -1
            };

            // Outputs read byte 2 while inputs read byte 0; e.g. byte 2 = 0x09 sets outputs 1 and
            // 4.
            alleBytes = new int[] { 2, 2, 2, 2 };

            alleBytesAnzahl = new int[] { 1, 1, 1, 1 };

            alleLedColor = new int[] { 1, 1, 1, 1 };

            super.ini();
        }
        
        public JPanel getPanel() {
            return panel;
        }

        public GridBagConstraints getGBC() {
            return makegbc(1, 0, 1, 1, 0, 0);
        }
    }

    private class Status extends MyPanel {
        private JPanel panel = null;

        // Anschlüsse
        private JLabel jLabel_1;

        private JLabel jLabel_2;

        private CounterLabel iconLabel_6_1 = new CounterLabel();

        /**
         * One row with mask 0 and mask type 2, reading byte 1 into a CounterLabel with LED colour
         * -1; the counter row in Dcw_44_IO_4_II uses mask type 0 instead.
         */
        public Status() {
            super(1740);
            allJLabel = new JLabel[] { jLabel_1 };

            allJLabelCol_2 = new JLabel[] { iconLabel_6_1 };

            allMask = new int[] { 0 };

            allMaskType = new int[] { 2 };

            allTexte = new int[] { 1968 };

            allToolTipText = new int[] { -1};

            alleBytes = new int[] { 1};

            alleBytesAnzahl = new int[] { 1};

            alleLedColor = new int[] { -1};

            super.ini();
        }

        public JPanel getPanel() {
            return panel;
        }

        public GridBagConstraints getGBC() {
            // Row 1 spanning both columns, under the input panel at (0, 0) and the output panel at
            // (1, 0).
            return makegbc(0, 1, 2, 1, 0, 0);
        }
    }
    
    /**
     * Gibt die beim Erzeugen übergebene Adresse des Moduls zurück
     */
    public int getBlockAddress() {
        return BLOCK_ADDRESS;
    }
}
