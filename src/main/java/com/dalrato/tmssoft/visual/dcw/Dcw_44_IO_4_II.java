/*
 * Displays a module with four inputs, four relay outputs, a sabotage bit and a counter in three
 * sub-panels on a grid, fed from the status slice picked for this module. updateStatus takes that
 * slice through getMyPartII with argument 3 when the door leaf is a TMS MSVP and through getMyPart
 * otherwise, pushes the participant and leaf address into the input and output panels, and then
 * calls update; a null slice calls setVoid instead. Only the constructor taking an address adds
 * the description panel and sets blockAddress, which getBlockAddress returns when the door leaf is
 * a TMS.
 */
package com.dalrato.tmssoft.visual.dcw;

import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.visual.interfaces.UpdateInterface;

import java.awt.GridBagConstraints;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class Dcw_44_IO_4_II extends MyDcwModul1 implements UpdateInterface,
        UpdateParticipantInterface {
    
    Description description;

    private InStatus inStatus;

    private OutStatus outStatus;

    public Dcw_44_IO_4_II() {
        inStatus = new InStatus(448);
        // Without an address, no Description is created and the status panel gets title 1967
        // instead of 530.
        StStatus stStatus = new StStatus(1967);
        outStatus = new OutStatus(449);
        panels.add(outStatus);
        panels.add(inStatus);
        panels.add(stStatus);

        createPane();
    }

    public Dcw_44_IO_4_II(int dcwAddress) {
        // Both addresses start equal; getBlockAddress picks between them by door-leaf type.
        blockAddress = dcwAddress;
        participantAddress = blockAddress;
                
        inStatus = new InStatus(448);
        StStatus stStatus = new StStatus(530);
        outStatus = new OutStatus(449);
        description = new Description(978);
        // Row 2 spanning both columns, under InStatus at (0, 0), OutStatus at (1, 0) and StStatus
        // at (1, 1).
        description.setGBC(0, 2, 2, 1, 0, 0);
        panels.add(outStatus);
        panels.add(inStatus);
        panels.add(stStatus);
        panels.add(description);
        
        createPane();
    }

    /**
     * Update Block 0). Wenn es eingetragene Participanten gibt muss dieses
     * Update überschrieben werden
     */
    public void updateStatus(TelegramFrame p_telegram) {
        String tlg;
        // MSVP door leaves take their slice through getMyPartII, all others through getMyPart.
        if(getDoorLeaf().isTmsMsvp()) {
            tlg = getMyPartII(p_telegram, 3);
        } else {
            tlg = getMyPart(p_telegram);
        }
        if (tlg != null) {
            // Both addresses are set on the input and output panels before update runs.
            inStatus.setParticipantAddress(participantAddress);
            inStatus.setAddress(getLeafAddress());
            outStatus.setParticipantAddress(participantAddress);
            outStatus.setAddress(getLeafAddress());
            update(tlg);
        } else {
            // A null slice calls setVoid instead of update.
            setVoid();
        }
    }

    /**
     * Update Block 0). Wenn es eingetragene Participanten gibt muss dieses
     * Update überschrieben werden
     */
    public void updateStatusParticipant(String p_telegram) {
        // Passes the string straight to update, with no address refresh, unlike updateStatus.
        update(p_telegram);
    }

    public void setEnabled(int address, int state) {

    }

    public JPanel getPanel() {
        return panel;
    }

    public void setPanel(JPanel panel) {
        this.panel = panel;
    }

    /******************************************************************************************************************************
     *************************************************************************************************************************** 
     **** INNER CLASS InStatus ****************************************************************************************************************** 
     *************************************************************************************************************************** 
     *****************************************************************************************************************************/
    private class InStatus extends MyPanel {
        private JPanel panel = null;

        private JLabel jLabel_1;

        private JLabel jLabel_2;

        private JLabel jLabel_3;

        private JLabel jLabel_4;

        private JLabel iLabel_1 = new JLabel(Defines.OPEN);

        private JLabel iLabel_2 = new JLabel(Defines.OPEN);

        private JLabel iLabel_3 = new JLabel(Defines.OPEN);

        private JLabel iLabel_4 = new JLabel(Defines.OPEN);

        // Masken *****************************************************************
        private int EINGANG_1 = 0x01;

        /**
         * Inputs use the low four bits of byte 0; e.g. 0x05 sets inputs 1 and 3.
         */
        private int EINGANG_2 = 0x02;

        private int EINGANG_3 = 0x04;

        private int EINGANG_4 = 0x08;

        /**
         * Parallel arrays with index i for input i; a set bit shows CLOSE and a clear bit OPEN.
         */
        public InStatus(int title) {
            super(title);
            allJLabel = new JLabel[] { jLabel_1, jLabel_2, jLabel_3, jLabel_4 };

            allJLabelCol_2 = new JLabel[] { iLabel_1, iLabel_2, iLabel_3,
                    iLabel_4 };

            allJLabelCol_2_on = new Object[] { Defines.CLOSE, Defines.CLOSE,
                    Defines.CLOSE, Defines.CLOSE };

            allJLabelCol_2_off = new Object[] { Defines.OPEN, Defines.OPEN,
                    Defines.OPEN, Defines.OPEN };

            allMask = new int[] { EINGANG_1, EINGANG_2, EINGANG_3, EINGANG_4 };

            allMaskType = new int[] { 1, 1, 1, 1 };

            allTexte = new int[] { 265, 266, 267, 268 };

            allToolTipText = new int[] {
                    -1,
                    -1,
                    -1,
                    -1
            };

            // All four inputs read byte 0, which StStatus also reads for bit 0x10, so a byte of
            // 0x13 sets inputs 1 and 2 and the sabotage bit.
            alleBytes = new int[] { 0, 0, 0, 0 };

            alleBytesAnzahl = new int[] { 1, 1, 1, 1 };

            alleLedColor = new int[] { 1, 1, 1, 1 };

            // Parameter names step by 8 per row and interleave with OutStatus: N140-N143 here,
            // N144-N147 there, then N148 here again.
            String[] alleParamNr0 = { "N140", "N141", "N142", "N143" };
            alleParam.add(0, alleParamNr0);

            String[] alleParamNr1 = { "N148", "N149", "N150", "N151" };
            alleParam.add(1, alleParamNr1);

            String[] alleParamNr2 = { "N156", "N157", "N158", "N159" };
            alleParam.add(2, alleParamNr2);

            String[] alleParamNr3 = { "N164", "N165", "N166", "N167" };
            alleParam.add(3, alleParamNr3);

            super.ini();
        }
        
        public JPanel getPanel() {
            return panel;
        }
        
        public GridBagConstraints getGBC() {
            return makegbc(0, 0, 1, 1, 0, 0);
        }
    }

    private class OutStatus extends MyPanel {
        private JPanel panel = null;

        private JLabel jLabel_1;

        private JLabel jLabel_2;

        private JLabel jLabel_3;

        private JLabel jLabel_4;

        private JLabel output1Icon;

        private JLabel output2Icon;

        private JLabel output3Icon;

        private JLabel output4Icon;

        // Masken *****************************************************************
        private int AUSGANG_1 = 0x01;

        private int AUSGANG_2 = 0x02;

        private int AUSGANG_3 = 0x04;

        private int AUSGANG_4 = 0x08;

        /**
         * Icons start as RELAISNC; a set bit shows RELAISNC and a clear bit RELAISNO.
         */
        public OutStatus(int title) {
            super(title);
            output1Icon = new JLabel(Defines.RELAISNC);
            output2Icon = new JLabel(Defines.RELAISNC);
            output3Icon = new JLabel(Defines.RELAISNC);
            output4Icon = new JLabel(Defines.RELAISNC);

            allJLabel = new JLabel[] { jLabel_1, jLabel_2, jLabel_3, jLabel_4 };

            allJLabelCol_2 = new JLabel[] { output1Icon, output2Icon,
                    output3Icon, output4Icon };

            allMask = new int[] { AUSGANG_1, AUSGANG_2, AUSGANG_3, AUSGANG_4 };

            allMaskType = new int[] { 1, 1, 1, 1 };

            allTexte = new int[] { 446, // Relais 1
                    447, // Relais 2
                    271, // Relais 3
                    272 // Relais 4
            };

            allToolTipText = new int[] {
                    -1,
                    -1,
                    -1,
                    -1
            };

            // Outputs read byte 2 with the same low-four-bit masks the inputs use in byte 0; e.g.
            // byte 2 = 0x08 sets only the fourth output.
            alleBytes = new int[] { 2, 2, 2, 2 };

            alleBytesAnzahl = new int[] { 1, 1, 1, 1 };

            alleLedColor = new int[] { 1, 1, 1, 1 };

            allJLabelCol_2_on = new Object[] { Defines.RELAISNC,
                    Defines.RELAISNC, Defines.RELAISNC, Defines.RELAISNC };

            allJLabelCol_2_off = new Object[] { Defines.RELAISNO,
                    Defines.RELAISNO, Defines.RELAISNO, Defines.RELAISNO };

            String[] alleParamNr0 = { "N144", "N145", "N146", "N147" };
            alleParam.add(0, alleParamNr0);

            String[] alleParamNr1 = { "N152", "N153", "N154", "N155" };
            alleParam.add(1, alleParamNr1);

            String[] alleParamNr2 = { "N160", "N161", "N162", "N163" };
            alleParam.add(2, alleParamNr2);

            String[] alleParamNr3 = { "N168", "N169", "N170", "N171" };
            alleParam.add(3, alleParamNr3);

            super.ini();
        }
        
        public JPanel getPanel() {
            return panel;
        }
        
        public GridBagConstraints getGBC() {
            // Column 1, row 0, beside InStatus.
            return makegbc(1, 0, 1, 1, 0, 0);
        }
    }

    private class StStatus extends MyPanel {
        private JPanel panel = null;

        // Anschlüsse
        private JLabel jLabel_1;

        private JLabel jLabel_2;

        private JLabel jLabel_1_1 = new JLabel(Defines.OPEN);

        private CounterLabel jLabel_1_2 = new CounterLabel();

        // Masken *****************************************************************
        private int SABOTAGE = 0x10;

        /**
         * Row 0 tests bit 0x10 of byte 0 and is inverted against the inputs: set shows OPEN, clear
         * shows CLOSE. Row 1 has mask 0 and mask type 0 and reads byte 1 into a CounterLabel, with
         * no on/off icons and LED colour -1.
         */
        public StStatus(int title) {
            super(title);
            allJLabel = new JLabel[] { jLabel_1, jLabel_2 };

            allJLabelCol_2 = new JLabel[] { jLabel_1_1, jLabel_1_2 };

            allJLabelCol_2_on = new Object[] { Defines.OPEN, null };
            allJLabelCol_2_off = new Object[] { Defines.CLOSE, null };

            allMask = new int[] { SABOTAGE, 0 };

            allMaskType = new int[] { 1, 0 };

            allTexte = new int[] { 1106,
                    1968
            };

            allToolTipText = new int[] {
                    -1,
                    -1
            };

            alleBytes = new int[] { 0, 1 };

            alleBytesAnzahl = new int[] { 1, 1 };

            alleLedColor = new int[] { 4, -1 };

            super.ini();
        }
        
        public JPanel getPanel() {
            return panel;
        }
        
        public GridBagConstraints getGBC() {
            // Column 1, row 1, under OutStatus.
            return makegbc(1, 1, 1, 1, 0, 0);
        }
    }
    
    /**
     * Ist sie Adresse des Grundmoduls wenn es an einer TMS betrieben wird oder 
     * die Geräteadresse wenn es an die SCU angemeldet ist
     */
    public int getBlockAddress() {
        // Example: built with 44, a TMS door leaf returns blockAddress 44; any other door leaf
        // returns participantAddress, which that constructor also starts at 44.
        int ret = participantAddress;
        if(getDoorLeaf().isTms()) {
            ret = blockAddress;
        }
        return ret;
    }
}
