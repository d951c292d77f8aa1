/*
 * Shows a participant's status for block 0x5C (92) in one TvStatus panel with five mask rows and a
 * counter row. Unlike DcwO15, updateStatus uses the inherited getMyPart to pick this participant's
 * part of the telegram. setParticipantAddress keeps the whole DcwLeaf as well as its address.
 */
package com.dalrato.tmssoft.visual.dcw;

import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.visual.DcwLeaf;
import com.dalrato.tmssoft.visual.interfaces.UpdateInterface;

import java.awt.GridBagConstraints;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class DcwPgs extends MyDcwModul1 implements UpdateInterface, UpdateParticipantInterface{

    private static final int BLOCK_ADDRESS = 0x5C;

    /**
     * Declared here, so it hides the inherited field of the same name, and setParticipantAddress
     * writes this one.
     */
    private int participantAddress;
    private DcwLeaf dcwLeaf;
    
    TvStatus tvStatus = new TvStatus(4652);

    public DcwPgs() {
        panels.add(tvStatus);

        createPane();
    }

    public void updateStatus(TelegramFrame p_telegram) {
            String tlg = getMyPart(p_telegram);
            if(tlg != null) {
                update(tlg);
            }
    }

    public void updateStatusParticipant(String p_telegram) {
            update(p_telegram);
    }

    public void setParticipantAddress(Object p_dcwLeaf) {
        // A non-DcwLeaf argument throws ClassCastException before either field changes.
        dcwLeaf = (DcwLeaf)p_dcwLeaf;
        participantAddress = dcwLeaf.getAddress();
    }

    public void setEnabled(int address, int state) {
    }

    public int getBlockAddress() {
       return BLOCK_ADDRESS;
    }

    public JPanel getPanel() {
        return panel;
    }

    public void setPanel(JPanel panel) {
        this.panel = panel;
    }

    private class TvStatus extends MyPanel {

        private JLabel jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5, jLabel_6, jLabel_7;

        private CounterLabel iconLabel_6_1 = new CounterLabel();
        private VersionLabel iconLabel_7_1 = new VersionLabel();

        public TvStatus(int title) {
            super(title);

            // Set before ini, like the row arrays.
            esAuswertung = 1;

            // Six rows: five text rows with no second-column label (null in allJLabelCol_2), then
            // a counter row.
            allJLabel = new JLabel[]{jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5, jLabel_6};

            allJLabelCol_2 = new JLabel[]{null, null, null, null, null, iconLabel_6_1};

            // Rows 1 to 5 use masks 1 to 5 with type 2 on byte 0, where DcwO15 uses single bits
            // with type 1.
            allMask = new int[] { 1, 2, 3, 4, 5, 0};

            allMaskType = new int[] { 2, 2, 2, 2, 2, 0};

            allTexte = new int[] {4579, 4578, 4577, 4576, 4575, 1968};

            allToolTipText = new int[] {-1, -1, -1, -1, -1, -1};

            alleBytes = new int[] {0, 0, 0, 0, 0, 1};

            alleBytesAnzahl = new int[] {1, 1, 1, 1, 1, 1};

            alleLedColor = new int[] {1, 1, 1, 1, 1, -1};

            ini();
        }

        public JPanel getPanel() {
            // Returns the panel itself, since TvStatus has no separate panel field.
            return this;
        }

        public GridBagConstraints getGBC() {
            return makegbc(0, 0, 1, 1, 0, 0);
        }
    }
}
