/*
 * Shows the inputs, outputs and station flags of a DCW module in three panels placed by their own
 * getGBC overrides. updateStatus cuts this module's three-character slice out of the telegram. It
 * re-enables every input and output row, disables some of them for device type 3 depending on the
 * firmware, and then hands the slice to update; when there is no slice, setVoid runs instead.
 * setParticipantAddress must be called first, because updateStatus reads the stored IntModulLeaf.
 */
package com.dalrato.tmssoft.visual.dcw;

import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.visual.IntModulLeaf;
import com.dalrato.tmssoft.visual.interfaces.UpdateInterface;

import java.awt.GridBagConstraints;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 *  Ansicht für die DCW-Konsole
 */
public class InternStIo extends MyDcwModul1 implements UpdateInterface, UpdateParticipantInterface {

    private static final int BLOCK_ADDRESS = 1;

    private int participantAddress;

    private IntModulLeaf dcwLeaf;

    /**
     * inStatus is built at field initialisation, before the constructor body runs. panels receives
     * the outputs, inputs and station flags in that order, and createPane is called after all
     * three.
     */
    private InStatus inStatus = new InStatus(448);
    private OutStatus outStatus;

    public InternStIo() {
        StStatus stStatus = new StStatus(1967);
        outStatus = new OutStatus(449);
        panels.add(outStatus);
        panels.add(inStatus);
        panels.add(stStatus);
        createPane();
    }

    public void updateStatus(TelegramFrame p_telegram) {
        String tlg = null;

        if (p_telegram != null) {
            tlg = getMyPart(p_telegram);
        }
        // Re-enabling everything on each call undoes any rows disabled by an earlier telegram.
        setI(true, true);
        setO(true, true);
        if (tlg != null) {
            // With device type 3 and firmware 4.5, input 1 and output 1 stay enabled. With
            // firmware 4.4 both inputs are disabled and only output 1 stays. Any other device type
            // keeps all four rows enabled.
            if (this.dcwLeaf.getDoorLeaf().getDeviceTyp() == 3 && this.dcwLeaf.getDoorLeaf().getFirmwareDouble() >= 4.5) {
                setI(true, false);
                setO(true, false);
            } else if (this.dcwLeaf.getDoorLeaf().getDeviceTyp() == 3) {
                setI(false, false);
                setO(true, false);
            }
            update(tlg);
        } else {
            setVoid();
        }
    }


    private void setO(boolean enabled0, boolean enabled1) {
        this.outStatus.setEnabledAt(0, enabled0);
        this.outStatus.setEnabledAt(1, enabled1);
    }

    private void setI(boolean enabled0, boolean enabled1) {
        this.inStatus.setEnabledAt(0, enabled0);
        this.inStatus.setEnabledAt(1, enabled1);
    }

    /**
     * Returns null unless the telegram is for block 1; otherwise it also stores the telegram's
     * address and device in address and gk. x = participantAddress % 4 (address 6 gives 2) is
     * multiplied by zeichen, which is 0 because bytes is 0, so the first three characters of
     * getData_2 are taken. Data shorter than three characters makes substring throw.
     */
    protected String getMyPart(TelegramFrame telegram) {
        String tlg = null;

        int bytes = 0;
        int zeichen = 3 * bytes;

        if (!telegram.isBlockAddress(BLOCK_ADDRESS)) {
            return tlg;
        }

        address = telegram.getAddress();
        gk = telegram.getDevice();

        int x = participantAddress % 4;

        String s = telegram.getData_2();

        s = s.substring(zeichen * x, zeichen * x + 3);

        if (s.length() < zeichen) {
            return tlg;
        }

        tlg = s;

        return tlg;
    }

    public void updateStatusParticipant(String p_telegram) {
        update(p_telegram);
    }

    /**
     * The cast throws unless the argument is an IntModulLeaf.
     */
    public void setParticipantAddress(Object p_dcwLeaf) {
        dcwLeaf = (IntModulLeaf) p_dcwLeaf;
        participantAddress = dcwLeaf.getAddress();

    }

    public void setEnabled(int address, int state) {
    }

    public JPanel getPanel() {
        return this.panel;
    }

    public void setPanel(JPanel panel) {
        this.panel = panel;
    }

    /**
     * Two relay outputs on bits 2 and 3. alleBytes is a fresh int array, so both rows read byte
     * offset 0.
     */
    private class OutStatus extends MyPanel {
        private JPanel panel = null;

        private JLabel jLabel_1;
        private JLabel jLabel_2;
        private JLabel output1Icon;
        private JLabel output2Icon;
        private int AUSGANG_1 = 0x04;
        private int AUSGANG_2 = 0x08;

        public OutStatus(int title) {
            super(title);

            this.output1Icon = new JLabel(Defines.RELAISNC);
            this.output2Icon = new JLabel(Defines.RELAISNC);

            allJLabel = new JLabel[]{jLabel_1, jLabel_2};
            allJLabelCol_2 = new JLabel[]{output1Icon, output2Icon};

            allJLabelCol_2_on = new Object[]{Defines.RELAISNC, Defines.RELAISNC};
            allJLabelCol_2_off = new Object[]{Defines.RELAISNO, Defines.RELAISNO};

            allMask = new int[]{AUSGANG_1, AUSGANG_2};
            allMaskType = new int[]{1, 1};

            allTexte = new int[]{446, 447};
            allToolTipText = new int[]{-1, -1, -1, -1};

            alleBytes = new int[2];
            alleBytesAnzahl = new int[]{1, 1};
            alleLedColor = new int[]{1, 1};

            String[] alleParamNr0 = {"N251", "N252"};
            alleParam.add(0, alleParamNr0);

            super.ini();
        }

        public JPanel getPanel() {
            return this.panel;
        }

        @Override
        public GridBagConstraints getGBC() {
            return makegbc(1, 0, 1, 1, 0, 0);
        }
    }

    /**
     * The inputs, outputs and station flags all read offset 0 with disjoint masks. A value of 0x45
     * therefore sets the mask bits of input 1 (0x01), output 1 (0x04) and SABOTAGE (0x40).
     */
    private class InStatus extends MyPanel {
        private JPanel panel = null;

        private JLabel jLabel_1;
        private JLabel jLabel_2;
        private int EINGANG_1 = 0x01;
        private int EINGANG_2 = 0x02;

        public InStatus(int title) {
            super(title);
            allJLabel = new JLabel[]{jLabel_1, jLabel_2};
            allJLabelCol_2 = new JLabel[2];

            allMask = new int[]{EINGANG_1, EINGANG_2};
            allMaskType = new int[]{1, 1};
            allTexte = new int[]{265, 266};
            allToolTipText = new int[]{-1, -1, -1, -1};
            alleBytes = new int[2];
            alleBytesAnzahl = new int[]{1, 1};
            alleLedColor = new int[]{1, 1};

            String[] alleParamNr0 = {"N249", "N250"};
            alleParam.add(0, alleParamNr0);

            super.ini();
        }

        public JPanel getPanel() {
            return this.panel;
        }

        @Override
        public GridBagConstraints getGBC() {
            return makegbc(0, 0, 1, 1, 0, 0);
        }
    }

    /**
     * Bits 4 to 7 of offset 0. The R_TASTER and L_TASTER rows show CLOSE in their _on state, while
     * SABOTAGE and NOTTASTER show OPEN.
     */
    private class StStatus extends MyPanel {
        private JPanel panel = null;


        private JLabel jLabel_1;
        private JLabel jLabel_2;
        private JLabel jLabel_3;
        private JLabel jLabel_4;
        private JLabel jLabel_5;

        private JLabel jLabel_1_1 = new JLabel(Defines.OPEN);
        private JLabel jLabel_2_1 = new JLabel(Defines.OPEN);
        private JLabel jLabel_3_1 = new JLabel(Defines.OPEN);
        private JLabel jLabel_4_1 = new JLabel(Defines.OPEN);
        private JLabel jLabel_5_1 = new JLabel(Defines.OPEN);

        private int R_TASTER = 0x10;
        private int L_TASTER = 0x20;
        private int SABOTAGE = 0x40;
        private int SABOTAGE_SWITCH = 0x40;
        private int NOTTASTER = 0x80;

        public StStatus(int title) {
            super(title);
            allJLabel = new JLabel[]{jLabel_1, jLabel_2, jLabel_3, jLabel_4};
            allJLabelCol_2 = new JLabel[]{jLabel_1_1, jLabel_2_1, jLabel_3_1, jLabel_4_1};

            allJLabelCol_2_on = new Object[]{Defines.CLOSE, Defines.CLOSE, Defines.OPEN, Defines.OPEN};
            allJLabelCol_2_off = new Object[]{Defines.OPEN, Defines.OPEN, Defines.CLOSE, Defines.CLOSE};

            allMask = new int[]{R_TASTER, L_TASTER, SABOTAGE, NOTTASTER};
            allMaskType = new int[]{1, 1, 1, 1};
            allTexte = new int[]{1966, 1965, 1106, 4050};

            allToolTipText = new int[]{-1, -1, -1, -1};
            alleBytes = new int[4];
            alleBytesAnzahl = new int[]{1, 1, 1, 1};
            alleLedColor = new int[]{1, 1, 4, 1};

            super.ini();
        }

        public JPanel getPanel() {
            return this.panel;
        }

        @Override
        public GridBagConstraints getGBC() {
            return makegbc(0, 1, 2, 1, 0, 0);
        }
    }

    /**
     * Always 1, whatever the participant address.
     */
    public int getBlockAddress() {
        int ret = BLOCK_ADDRESS;

        return ret;
    }
}
