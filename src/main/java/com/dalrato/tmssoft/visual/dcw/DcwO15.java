/*
 * Shows one participant's relay-output status in a single status panel, fed by telegrams for block
 * 84. updateStatus passes a telegram through getMyPart, which keeps only this participant's
 * 9-character slice and hands it to the inherited update. updateStatusParticipant passes an
 * already cut slice straight to update. setParticipantAddress has to run before telegrams arrive,
 * because the slice position is taken from the participant address. The inner Status panel
 * describes its rows as parallel arrays indexed by row, and calls ini once they are all filled.
 */
package com.dalrato.tmssoft.visual.dcw;

import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.visual.DcwLeaf;
import com.dalrato.tmssoft.visual.interfaces.UpdateInterface;

import java.awt.GridBagConstraints;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class DcwO15 extends MyDcwModul1 implements UpdateInterface, UpdateParticipantInterface {

        /**
         * getMyPart ignores telegrams whose block address differs from this one; getBlockAddress
         * also returns it.
         */
        protected static final int BLOCK_ADDRESS = 84;

        /**
         * The number goes to MyPanel as the panel title.
         */
        private Status tvStatus = new Status(5402);

        public DcwO15() {
            // Status is added to the inherited panels list before createPane, which is called once
            // here.
            panels.add(tvStatus);
            createPane();
        }

        public void updateStatus(TelegramFrame p_telegram) {
            String tlg = getMyPart(p_telegram);
            if(tlg != null) {
                update(tlg);
            }
        }
         /**
          * Returns null for telegrams of another block. Otherwise data_2 is read as 9-character
          * groups, four participants per telegram. For example, participantAddress 6 gives x = 2
          * and the slice from index 18 up to 27.
          */
         protected String getMyPart(TelegramFrame telegram) {
            String tlg = null;
            if(!telegram.isBlockAddress(BLOCK_ADDRESS))
                return tlg;
            // These inherited fields are set on every telegram of this block, as a side effect of
            // the lookup.
            address = telegram.getAddress();
            gk = telegram.getDevice();
            int x = participantAddress % 4;
            String s = telegram.getData_2();
            s = s.substring(9*x, 9*x+9);
            if(s.length() < 9)
                return tlg;
            tlg = s;
            return tlg;
    }


        public void updateStatusParticipant(String p_telegram) {
            update(p_telegram);
        }

        /**
         * The argument must be a DcwLeaf, or the cast throws ClassCastException. Only its address
         * is kept, in the inherited field that getMyPart reads.
         */
        public void setParticipantAddress(Object p_dcwLeaf) {

            participantAddress = ((DcwLeaf)p_dcwLeaf).getAddress();
        }

        /**
         * Empty, so enable requests have no effect on this module.
         */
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

        /**
         * Sixteen rows: fifteen relay outputs with icons, then a final counter row.
         */
        private class Status extends MyPanel {

            private JPanel panel = null;

            private JLabel  jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5, jLabel_6, jLabel_7, jLabel_8, jLabel_9, jLabel_10,
            jLabel_11, jLabel_12, jLabel_13, jLabel_14, jLabel_15, jLabel_17;
            private JLabel outputIcon_1, outputIcon_2, outputIcon_3, outputIcon_4, outputIcon_5, outputIcon_6,
                           outputIcon_7, outputIcon_8, outputIcon_9, outputIcon_10, outputIcon_11, outputIcon_12,
                           outputIcon_13, outputIcon_14, outputIcon_15;
            private CounterLabel iconLabel_17 = new CounterLabel();

            public Status(int title) {
                super(title);

                // Each output icon starts as RELAISNC, the same icon listed for its row in
                // allJLabelCol_2_on.
                outputIcon_1 = new JLabel(Defines.RELAISNC);
                outputIcon_2 = new JLabel(Defines.RELAISNC);
                outputIcon_3 = new JLabel(Defines.RELAISNC);
                outputIcon_4 = new JLabel(Defines.RELAISNC);
                outputIcon_5 = new JLabel(Defines.RELAISNC);
                outputIcon_6 = new JLabel(Defines.RELAISNC);
                outputIcon_7 = new JLabel(Defines.RELAISNC);
                outputIcon_8 = new JLabel(Defines.RELAISNC);
                outputIcon_9 = new JLabel(Defines.RELAISNC);
                outputIcon_10 = new JLabel(Defines.RELAISNC);
                outputIcon_11 = new JLabel(Defines.RELAISNC);
                outputIcon_12 = new JLabel(Defines.RELAISNC);
                outputIcon_13 = new JLabel(Defines.RELAISNC);
                outputIcon_14 = new JLabel(Defines.RELAISNC);
                outputIcon_15 = new JLabel(Defines.RELAISNC);

                allJLabel = new JLabel[] {jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5, jLabel_6,
                                        jLabel_7, jLabel_8, jLabel_9, jLabel_10, jLabel_11, jLabel_12,
                                        jLabel_13, jLabel_14, jLabel_15, jLabel_17};

                allJLabelCol_2 = new JLabel[] {outputIcon_1, outputIcon_2, outputIcon_3, outputIcon_4, outputIcon_5, outputIcon_6,
                                                outputIcon_7, outputIcon_8, outputIcon_9, outputIcon_10, outputIcon_11, outputIcon_12,
                                                outputIcon_13, outputIcon_14, outputIcon_15, iconLabel_17};

                // On and off icons per row; the counter row has null in both arrays.
                allJLabelCol_2_on = new Object[] {Defines.RELAISNC, Defines.RELAISNC, Defines.RELAISNC, Defines.RELAISNC,
                                                    Defines.RELAISNC, Defines.RELAISNC, Defines.RELAISNC, Defines.RELAISNC,
                                                    Defines.RELAISNC, Defines.RELAISNC, Defines.RELAISNC, Defines.RELAISNC,
                                                    Defines.RELAISNC, Defines.RELAISNC, Defines.RELAISNC, null};
                allJLabelCol_2_off = new Object[] {Defines.RELAISNO, Defines.RELAISNO, Defines.RELAISNO, Defines.RELAISNO,
                                                    Defines.RELAISNO, Defines.RELAISNO, Defines.RELAISNO, Defines.RELAISNO,
                                                    Defines.RELAISNO, Defines.RELAISNO, Defines.RELAISNO, Defines.RELAISNO,
                                                    Defines.RELAISNO, Defines.RELAISNO, Defines.RELAISNO, null};

                // Rows 1 to 8 test bits 0 to 7, and rows 9 to 15 test bits 0 to 6, paired by index
                // with alleBytes. Row 1 is mask 1 on byte 2, and row 9 is mask 1 on byte 1. The
                // counter row has mask and type 0.
                allMask = new int[] { 1, 2, 4, 8, 16, 32, 64, 128, 1, 2, 4, 8, 16, 32, 64, 0};

                allMaskType = new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0};

                allTexte = new int[] {5385, 5386, 5387, 5388, 5389, 5390, 5391, 5392, 5393, 5394, 5395,
                                      5396, 5397, 5398, 5399, 1968};

                allToolTipText = new int[] {-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1};

                alleBytes = new int[] {2, 2, 2, 2, 2, 2, 2, 2, 1, 1, 1, 1, 1, 1, 1, 0};

                alleBytesAnzahl = new int[] {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};

                alleLedColor = new int[] {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, -1};

                // Two parameter-name sets, stored at indexes 0 and 1 of alleParam, each with null
                // for the counter row.
                String[] alleParamNr0 = {"N356", "N357", "N358", "N359", "N360", "N361", "N362", "N363", "N364", "N365", "N366", "N367", "N368", "N369", "N370", null};
                alleParam.add(0, alleParamNr0);

                String[] alleParamNr1 = {"N371", "N372", "N373", "N374", "N375", "N376", "N377", "N378", "N379", "N380", "N381", "N382", "N383", "N384", "N385", null};
                alleParam.add(1, alleParamNr1);

                // Called last, after every per-row array has been set.
                ini();
            }

            public JPanel getPanel() {
                return panel;
            }

            public GridBagConstraints getGBC() {
                return makegbc(0, 0, 1, 1, 0, 0);
            }

        }
    }
