/*
 * Shows a five-row status panel for a DCW block whose address is given at construction, and
 * refreshes it from incoming telegrams. The constructor builds one StvStatus panel, registers it
 * in the inherited panels list and then calls createPane. updateStatus takes this block's part of
 * a TelegramFrame through getMyPart and passes it to update. updateStatusParticipant hands its
 * string to update directly.
 */
package com.dalrato.tmssoft.visual.dcw;

import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.visual.DcwLeaf;
import com.dalrato.tmssoft.visual.interfaces.UpdateInterface;

import java.awt.GridBagConstraints;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class Dcw_5A_5B_STV extends MyDcwModul1 implements UpdateInterface, UpdateParticipantInterface {
    /**
     * Block address of this instance, set by the constructor.
     */
    private int blockAddress = 0;
    private int participantAddress;
    private DcwLeaf dcwLeaf;
    StvStatus status;

    public Dcw_5A_5B_STV(int address) {
        // Sets this instance's block address; getBlockAddress returns this value afterwards.
        blockAddress = address;
        // Created and added to panels before createPane is called, so the pane is built with this
        // panel already registered.
        status = new StvStatus(4665);
        panels.add(status);
        createPane();
    }

    public void updateStatus(TelegramFrame p_telegram) {
        String tlg = getMyPart(p_telegram);
        // A null part leaves the display unchanged, because update is only called with a non-null
        // string.
        if (tlg != null) {
            update(tlg);
        }
    }

    public void updateStatusParticipant(String p_telegram) {
        // Skips getMyPart and its null check, so the string reaches update exactly as received.
        update(p_telegram);
    }

    public void setParticipantAddress(Object p_dcwLeaf) {
        this.dcwLeaf = (DcwLeaf) p_dcwLeaf;
        // Stores the leaf and copies its address. The cast throws ClassCastException if the
        // argument is not a DcwLeaf.
        participantAddress = dcwLeaf.getAddress();
    }

    public void setEnabled(int firstVarId, int numberOfUsedVar) {
    }

    /**
     * The nine arrays set in the constructor are index-aligned, so index i of every array
     * describes the same one of the five rows.
     */
    private class StvStatus extends MyPanel {
        private JPanel panel = null;
        private JLabel jLabel_1;
        private JLabel jLabel_2;
        private JLabel jLabel_3;
        private JLabel jLabel_4;
        private JLabel jLabel_5;
        private StatusLabel iconLabel_1_1 = new StatusLabel(3);
        private StatusLabel iconLabel_2_1 = new StatusLabel(2);
        private CounterLabel iconLabel_3_1 = new CounterLabel();
        private VersionLabel iconLabel_4_1 = new VersionLabel();
        private VersionLabel iconLabel_5_1 = new VersionLabel();

        public StvStatus(int text) {
            super(text);
            esAuswertung = 1;
            allJLabel = new JLabel[]{jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5};
            // Row 0, for example, pairs jLabel_1 with iconLabel_1_1, text id 4691, alleBytes 0 and
            // alleBytesAnzahl 1; rows 3 and 4 take alleBytes 3 and 6, each with a count of 3.
            allJLabelCol_2 = new JLabel[]{iconLabel_1_1, iconLabel_2_1, iconLabel_3_1, iconLabel_4_1, iconLabel_5_1};
            allMask = new int[]{0, 0, 0, 0, 0};
            allMaskType = new int[]{2, 2, 2, 2, 2};
            allTexte = new int[]{4691, 4692, 1968, 4693, 4694};
            allToolTipText = new int[]{-1, -1, -1, -1, -1};
            alleBytes = new int[]{0, 1, 2, 3, 6};
            alleBytesAnzahl = new int[]{1, 1, 1, 3, 3};
            alleLedColor = new int[]{-1, -1, -1, -1, -1};
            // ini is called only after all nine arrays are assigned.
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
     * Returns the value passed to the constructor, not a fixed constant as in Dcw_5C_Pgs and
     * Dcw_60_TvWc.
     */
    public int getBlockAddress() {
        return blockAddress;
    }

}
