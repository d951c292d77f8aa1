/*
 * Shows a thirteen-row status panel for the DCW block at fixed address 0x60, plus a pane of five
 * command buttons. The constructor builds TvStatus, adds it to the inherited panels list, stores
 * the button pane in buttonsPanel and only then calls createPane. Status arrives either through
 * updateStatus, which extracts this block's part with getMyPartII, or through
 * updateStatusParticipant, and both pass it to update. Each button listener starts a
 * ThreadTelegramV_Dcw for the leaf set by setParticipantAddress, each with its own code: 8, 2, 1,
 * 16 or 32.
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

public class Dcw_60_TvWc extends MyDcwModul1 implements UpdateInterface, UpdateParticipantInterface {
    private static final int BLOCK_ADDRESS = 0x60;
    private int participantAddress;
    private DcwLeaf dcwLeaf;
    TvStatus tvStatus;

    /**
     * The buttons are created as fields, so they already exist when createButtonPane attaches
     * listeners to them and adds them.
     */
    private TmsButton
            jButtonClean = new TmsButton(4521, 'r', 4545, this, true),
            jButtonLookTV = new TmsButton(4509, 's', 4463, this, true),
            jButtonUnLookTV = new TmsButton(4510, 'f', 4462, this, true),
            jButtonClrDcwError = new TmsButton(4546, 'd', 4548, this, true),
            jButtonClrCounter = new TmsButton(4547, 'n', 4548, this, true);


    public Dcw_60_TvWc() {
        tvStatus = new TvStatus(4430);
        panels.add(tvStatus);
        buttonsPanel = createButtonPane();
        createPane();
        // ToolTipManager.sharedInstance is shared by the whole application, so this sets the
        // dismiss delay for every tooltip, and sets it again on each construction.
        ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
    }

    private JPanel createButtonPane() {
        JPanel pane = new JPanelDecorated();
        TmsTitledBorder nicerBorder = new TmsTitledBorder(0);
        pane.setBorder(nicerBorder);

        // Each button gets one listener, and each listener sends a different code, so swapping
        // listeners swaps the commands.
        jButtonUnLookTV.addActionListener(new ListenerUnLookTv());
        jButtonLookTV.addActionListener(new ListenerLookTv());
        jButtonClean.addActionListener(new ListenerClean());
        jButtonClrDcwError.addActionListener(new ListenerClrDcwError());
        jButtonClrCounter.addActionListener(new ListenerClrCounter());

        // Only this button gets a preferred size of 150 by 30; the others keep their own size.
        jButtonClrCounter.setPreferredSize(new Dimension(150, 30));
        // The add order fixes the order of the buttons within the pane.
        pane.add(jButtonClean);
        pane.add(jButtonLookTV);
        pane.add(jButtonUnLookTV);
        pane.add(jButtonClrDcwError);
        pane.add(jButtonClrCounter);
        return pane;
    }

    public void updateStatus(TelegramFrame p_telegram) {
        // Uses getMyPartII with argument 6 where the other two modules use getMyPart. A null
        // result is skipped.
        String tlg = getMyPartII(p_telegram, 6);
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
     * Nine index-aligned arrays describe thirteen rows, and index i of each array belongs to the
     * same row. esAuswertung is not set here, unlike in the other two modules.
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

        private CounterLabel iconLabel_11_1 = new CounterLabel();
        private CounterLabel iconLabel_12_1 = new CounterLabel();

        public TvStatus(int text) {
            super(text);
            // The second counter's tooltip comes from ReadIni text id 4518, while every
            // allToolTipText entry is -1.
            iconLabel_12_1.setToolTipText(ReadIni.getText(4518));
            // jLabel_14 sits in the fifth slot, so it takes mask 0x10, text 4520 and LED color 4,
            // and jLabel_5 moves to the sixth slot.
            allJLabel = new JLabel[]{jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_14, jLabel_5, jLabel_6, jLabel_7, jLabel_8, jLabel_9, jLabel_10, jLabel_11, jLabel_12};
            allJLabelCol_2 = new JLabel[]{null, null, null, null, null, null, null, null, null, null, null, iconLabel_11_1, iconLabel_12_1};
            // Rows 0 to 7 use single-bit masks 0x01 to 0x80 with alleBytes 0. Rows 8 to 10 restart
            // at 1, 2 and 4 with alleBytes 1. The two counter rows use mask 0 with alleBytes 5 and
            // 2, and the last has a count of 3.
            allMask = new int[]{1, 2, 4, 8, 0x10, 0x20, 0x40, 0x80, 1, 2, 4, 0, 0};
            allMaskType = new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
            allTexte = new int[]{4426, 4427, 4428, 4429, 4520, 4431, 4432, 4433, 4434, 4435, 4436, 4549, 4519};
            allToolTipText = new int[]{-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
            alleBytes = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 5, 2};
            alleBytesAnzahl = new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 3};
            alleLedColor = new int[]{4, 4, 4, 4, 4, 6, 6, 6, 1, 1, 1, -1, -1};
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

    public int getBlockAddress() {
        return BLOCK_ADDRESS;
    }

    /**
     * Reads dcwLeaf at click time, so the command goes to the leaf from the latest
     * setParticipantAddress call.
     */
    private class ListenerClean implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            try {
                ThreadTelegramV_Dcw tSend = new ThreadTelegramV_Dcw(dcwLeaf, 8);
                tSend.start();
            } catch (Exception e1) {
                ErrorMessage error = new ErrorMessage();
                error.setError(e1, false);
            }
        }
    }

    private class ListenerLookTv implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            try {
                // Same pattern as ListenerClean, with code 2.
                ThreadTelegramV_Dcw tSend = new ThreadTelegramV_Dcw(dcwLeaf, 2);
                tSend.start();
            } catch (Exception e1) {
                ErrorMessage error = new ErrorMessage();
                error.setError(e1, false);
            }
        }
    }

    private class ListenerUnLookTv implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            try {
                // Same pattern again, with code 1.
                ThreadTelegramV_Dcw tSend = new ThreadTelegramV_Dcw(dcwLeaf, 1);
                tSend.start();
            } catch (Exception e1) {
                ErrorMessage error = new ErrorMessage();
                error.setError(e1, false);
            }
        }
    }

    private class ListenerClrCounter implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            try {
                // Code 16. The clear-error listener below uses 32, so every one of the five codes
                // is a distinct single bit.
                ThreadTelegramV_Dcw tSend = new ThreadTelegramV_Dcw(dcwLeaf, 16);
                tSend.start();
            } catch (Exception e1) {
                ErrorMessage error = new ErrorMessage();
                error.setError(e1, false);
            }
        }
    }

    private class ListenerClrDcwError implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            try {
                ThreadTelegramV_Dcw tSend = new ThreadTelegramV_Dcw(dcwLeaf, 32);
                tSend.start();
            } catch (Exception e1) {
                ErrorMessage error = new ErrorMessage();
                error.setError(e1, false);
            }
        }
    }
}
