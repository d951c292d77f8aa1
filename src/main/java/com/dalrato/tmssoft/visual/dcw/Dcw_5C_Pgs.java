/*
 * Displays a six-row status panel for the DCW block at fixed address 0x5C and refreshes it from
 * telegrams. The TvStatus panel is built in a field initializer, so it exists before the
 * constructor adds it to the inherited panels list and calls createPane. updateStatus extracts
 * this block's part of a TelegramFrame with getMyPart and passes non-null results to update.
 * updateStatusParticipant forwards its string unchanged.
 */
package com.dalrato.tmssoft.visual.dcw;

import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.visual.DcwLeaf;
import com.dalrato.tmssoft.visual.interfaces.UpdateInterface;

import java.awt.GridBagConstraints;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class Dcw_5C_Pgs extends MyDcwModul1 implements UpdateInterface, UpdateParticipantInterface {
    private static final int BLOCK_ADDRESS = 0x5C;
    private int participantAddress;
    private DcwLeaf dcwLeaf;
    TvStatus tvStatus = new TvStatus(4652);

    public Dcw_5C_Pgs() {
        panels.add(tvStatus);
        createPane();
    }

    public void updateStatus(TelegramFrame p_telegram) {
        String tlg = getMyPart(p_telegram);
        // A null part is ignored and the panel keeps what it last showed.
        if (tlg != null) {
            update(tlg);
        }
    }

    public void updateStatusParticipant(String p_telegram) {
        update(p_telegram);
    }

    public void setParticipantAddress(Object p_dcwLeaf) {
        this.dcwLeaf = (DcwLeaf) p_dcwLeaf;
        // The cast throws ClassCastException if the argument is not a DcwLeaf.
        participantAddress = dcwLeaf.getAddress();
    }

    public void setEnabled(int firstVarId, int numberOfUsedVar) {
    }

    /**
     * The nine arrays set below are index-aligned, and index i of each describes one of the six
     * rows.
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

        private CounterLabel iconLabel_6_1 = new CounterLabel();
        private VersionLabel iconLabel_7_1 = new VersionLabel();

        public TvStatus(int text) {
            super(text);
            esAuswertung = 1;
            allJLabel = new JLabel[]{jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5, jLabel_6};
            // Only the last row has a second-column label. Rows 0 to 4 have none and get LED color
            // 1 instead, while the counter row's color is -1.
            allJLabelCol_2 = new JLabel[]{null, null, null, null, null, iconLabel_6_1};
            // The first five rows all read alleBytes value 0 and differ only in allMask, 1 to 5,
            // each with mask type 2. The sixth row uses mask 0 and mask type 0 with alleBytes 1.
            allMask = new int[]{1, 2, 3, 4, 5, 0};
            allMaskType = new int[]{2, 2, 2, 2, 2, 0};
            allTexte = new int[]{4579, 4578, 4577, 4576, 4575, 1968};
            allToolTipText = new int[]{-1, -1, -1, -1, -1, -1};
            alleBytes = new int[]{0, 0, 0, 0, 0, 1};
            alleBytesAnzahl = new int[]{1, 1, 1, 1, 1, 1};
            alleLedColor = new int[]{1, 1, 1, 1, 1, -1};
            ini();
        }

        public GridBagConstraints getGBC() {
            return makegbc(0, 0, 1, 1, 0, 0);
        }

        public JPanel getPanel() {
            return panel;
        }
    }

    public JPanel getPanel() {
        return panel;
    }

    public void setPanel(JPanel panel) {
        this.panel = panel;
    }

    /**
     * Fixed at 0x5C, decimal 92, for every instance.
     */
    public int getBlockAddress() {
        return BLOCK_ADDRESS;
    }

}
