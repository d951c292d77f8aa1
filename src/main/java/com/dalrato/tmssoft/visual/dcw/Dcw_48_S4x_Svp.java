/*
 * Shows the diagnostic bits of one SVP or SVI DCW participant using the table-driven panel logic
 * of MyDcwModul1 and MyPanel. The constructor registers one Status panel and builds the pane.
 * After setParticipantAddress supplies the leaf, updateStatus or updateStatusParticipant cut this
 * participant's slice out of the telegram data by address modulo 4 and pass it to update. The same
 * slicing step also sets the border title.
 */
package com.dalrato.tmssoft.visual.dcw;

import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.visual.DcwLeaf;
import com.dalrato.tmssoft.visual.interfaces.UpdateInterface;

import java.awt.GridBagConstraints;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Diverse DCW-Diagnose Indikation for Add 4x and Svp
 *
 */
public class Dcw_48_S4x_Svp extends MyDcwModul1 implements UpdateInterface, UpdateParticipantInterface {
    /**
     * Same block address 72 as the other SVP display; getBlockAddress returns it.
     */
    private static final int BLOCK_ADDRESS = 72;
    private DcwLeaf dcwLeaf;

    Status status = new Status(5416);

    public Dcw_48_S4x_Svp() {
        description = new Description(978);
        // dcwLeaf is still null at this point; setParticipantAddress hands the leaf to the
        // description again once it is known.
        description.setLeaf(dcwLeaf);
        description.setGBC(1, 0, 2, 1, 0, 0);

        panels.add(status);

        createPane();
    }

    @Override
    /**
     * @param TelegramFrame p_telegram
     * @return String with the interesting bytes
     */
    protected String getMyPart(TelegramFrame p_telegram) {
        String tlg = null;

        // A null telegram yields null, which updateStatus turns into setVoid.
        if (p_telegram == null)return tlg;

        // Only the getData_2 text of the telegram is sliced.
        String s = p_telegram.getData_2();
        tlg = getMyDataPart(s);
        return tlg;
    }

    @Override
    public void updateStatus(TelegramFrame p_telegram) {
        String tlg = getMyPart(p_telegram);
        // getMyDataPart never returns null, so only a null telegram reaches setVoid; an address
        // with remainder 2 passes an empty string to update.
        if (tlg != null) {
            update(tlg);
        } else {
            setVoid();
        }
    }

    @Override
    public void updateStatusParticipant(String p_telegram) {
        // Takes raw data text directly, skipping getMyPart and its null check.
        String tlg = getMyDataPart(p_telegram);
        update(tlg);
    }

    /**
     * Returns the corresponding address part of the data content from telegram 066 for one dcw device
     * @param p_telegram
     * @return data for one dcw device
     */
    private String getMyDataPart(String p_telegram) {
        String ret = "";
        // The remainder picks the slice: for address 73, 73 % 4 = 1, so characters 9 to 17 plus
        // the shared characters 18 to 20 form a 12-character part; remainder 0 takes 0 to 8 plus
        // 18 to 20, remainder 3 everything from 27 on, and remainder 2 nothing.
        int x = participantAddress % 4;

        // The title is reset on every call so an SVI title left by a remainder-3 address does not
        // stay.
        status.tmsTitledBorder.setTitle("SVP DCW");
        if (x == 0) {
            // The text must be at least 21 characters long, 27 for remainder 3, or substring
            // throws StringIndexOutOfBoundsException.
            ret = p_telegram.substring(0, 9) + p_telegram.substring(18, 21);
        } else if (x == 1) {
            ret = p_telegram.substring(9, 18) + p_telegram.substring(18, 21);
        } else if (x == 3) {
            ret = p_telegram.substring(27);
            status.tmsTitledBorder.setTitle("SVI DCW ");
        }

        return ret;

    }

    @Override
    public void setParticipantAddress(Object p_dcwLeaf) {
        // The argument must be a DcwLeaf, or the cast throws ClassCastException.
        dcwLeaf = (DcwLeaf) p_dcwLeaf;
        participantAddress = dcwLeaf.getAddress();
        description.setLeaf(dcwLeaf);
    }

    @Override
    public void setEnabled(int address, int state) {
    }

    /**
     * Panel innerhalb
     */
    private class Status extends MyPanel {
        private static final long serialVersionUID = 1L;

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

        private CounterLabel iconLabel_9 = new CounterLabel();

        public Status(int title) {

            super(title);

            // The arrays below are parallel, one entry per display row in order; row i tests
            // allMask[i] in byte alleBytes[i] of the data part, so the first, fourth and ninth
            // rows share mask 0x01 but read bytes 0, 3 and 2.
            super.allJLabel = new JLabel[]{jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5, jLabel_6, jLabel_7, jLabel_8, jLabel_9, jLabel_10};
            // Only the tenth row has a second-column component, the counter label.
            super.allJLabelCol_2 = new JLabel[]{null, null, null, null, null, null, null, null, null, iconLabel_9};

            super.allMask = new int[]{0x01, 0x02, 0x04, 0x01, 0x02, 0x08, 0x40, 0x10, 0x01, 0};
            // The tenth row alone has mask type 2, mask 0 and LED colour -1, setting it apart from
            // the nine single-bit rows.
            super.allMaskType = new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 2};
            super.allTexte = new int[]{1969, 5426, 5430, 5431, 5432, 438, 4380, 439, 1105, 1968};

            super.allToolTipText = new int[]{-1, -1, -1, -1, -1, -1, -1, -1, -1, -1};

            super.alleBytes = new int[]{0, 0, 0, 3, 3, 0, 2, 0, 2, 1};                // Byte position in the data part of the telegram, starting with 0
            super.alleBytesAnzahl = new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1};                // One Byte is used

            super.alleLedColor = new int[]{1, 1, 1, 1, 1, 4, 4, 4, 4, -1};

            // ini is called only after all arrays are assigned, so it sees the complete row
            // tables.
            super.ini();
        }

        /**
         * @return
         */
        public JPanel getPanel() {
            return this.panel;
        }

        @Override
        public GridBagConstraints getGBC() {
            // Places the status panel at the grid origin with no extra weight.
            return makegbc(0, 0, 1, 1, 0, 0);
        }
    }

    /** 
     * @return int BLOCK_ADDRESS
     */
    @Override
    public int getBlockAddress() {
        return BLOCK_ADDRESS;
    }

    @Override
    public JPanel getPanel() {
        return panel;
    }

    public void setPanel(JPanel panel) {
        this.panel = panel;
    }

}
