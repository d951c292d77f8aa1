package com.dalrato.tmssoft.visual.dcw;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.panel.JLabelBlack;
import com.dalrato.tmssoft.panel.TmsTitledBorder;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.visual.DcwLeaf;
import com.dalrato.tmssoft.visual.DoorLeaf;
import com.dalrato.tmssoft.visual.interfaces.UpdateInterface;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ToolTipManager;

/**
 * Anzeige des Träger Schnittstellenmoduls für 4 Haltestellen.
 * <p>
 * Telegramm:
 * 120ter Participant DimGr:410 T:66 Anz:0 Dcw: 33_Zm104m PA:0120 80:00 81:00 82:00 83:00 84:00
 * 121ter Participant DimGr:410 T:66 Anz:0 Dcw: 33_Zm104m PA:0121 85:00 86:00 87:00 88:00 89:00
 * 122ter Participant DimGr:410 T:66 Anz:0 Dcw: 33_Zm104m PA:0122 90:00 91:00 92:00 93:00 94:00
 * 123ter Participant DimGr:410 T:66 Anz:0 Dcw: 33_Zm104m PA:0123 95:00 96:00 97:00 98:00 99:00
 *
 * @see javax.swing.ToolTipManager
 */
public class DcwTsDp1 implements UpdateInterface {
    /**
     * Participants 120 to 123 all take their data from the telegram of this block address.
     */
    private static final int BLOCK_ADDRESS = 120;
    /**
     * Interne Anzeige
     */
    private ModulStatus modulStatus = null;

    private GridBagLayout gbl = new GridBagLayout();
    private GridBagConstraints gbc;
    private JPanel panel = new JPanel(gbl);
    /**
     * Adresse des Participant dieser Klasse
     */
    private int participantAddress;
    /**
     * Das Leaf dieser Klasse.
     */
    private DcwLeaf dcwLeaf;

    /**
     * Konstruktor
     *
     * @see ToolTipManager
     */
    public DcwTsDp1() {
        // Anzeigedauer der Tooltips festlegen.
        ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
    }

    //-----------------------------------------------------------------------------------
    //-----------------------------------------------------------------------------------

    /**
     * @param x
     * @param y
     * @param width
     * @param height
     * @param weightx
     * @param weighty
     * @return GridBagConstraints
     */
    private GridBagConstraints makegbc(int x, int y, int width, int height, double weightx, double weighty) {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.gridwidth = width;
        gbc.gridheight = height;
        gbc.weightx = weightx;
        gbc.weighty = weighty;
        gbc.insets = new Insets(0, 5, 0, 5);
        gbc.ipadx = 0;
        gbc.ipady = 0;
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.fill = GridBagConstraints.NONE;
        return gbc;
    }

    /**
     * Update des Status
     *
     * @param telegram
     */
    public void updateStatus(TelegramFrame telegram) {

        if ((telegram != null) && telegram.isTlg(66)) {

            if (telegram.isDcwAddress(BLOCK_ADDRESS)) {

                // The panel is rebuilt on every matching telegram, so old module panels do not
                // stack up.
                panel.removeAll();

                // Each participant maps to a module index from 0 to 3 and a title text from 670 to
                // 673. Addresses outside 120 to 123 leave modulStatus as it was, which may still be
                // null.
                boolean enabled = (modulStatus == null) || modulStatus.label_1.isEnabled();
                switch (participantAddress) {
                    case 120:
                        modulStatus = new ModulStatus(670);
                        modulStatus.update(0, telegram);
                        break;
                    case 121:
                        modulStatus = new ModulStatus(671);
                        modulStatus.update(1, telegram);
                        break;
                    case 122:
                        modulStatus = new ModulStatus(672);
                        modulStatus.update(2, telegram);
                        break;
                    case 123:
                        modulStatus = new ModulStatus(673);
                        modulStatus.update(3, telegram);
                        break;
                }
                modulStatus.setEnadled(enabled);

                gbc = makegbc(0, 0, 1, 1, 1.0, 0.0);
                gbc.anchor = GridBagConstraints.CENTER;
                gbl.setConstraints(modulStatus.getPanel(), gbc);
                panel.add(modulStatus.getPanel());

                panel.updateUI();

            }

        } else {
            // A null telegram or a telegram that is not type 66 is logged as error 3032. Type 66
            // telegrams for other blocks are skipped without a log entry.
            ErrorMessage error = new ErrorMessage();
            error.setError(3032, true);
            error.setLog("DcwZm208.update()- Telegramm:'" + telegram + "'");
        }

    }

    /**
     * Festlegen der Dcw zu der diese Klasse gehören soll.
     *
     * @param p_dcwLeaf
     */
    public void setParticipantAddress(Object p_dcwLeaf) {
        dcwLeaf = ((DcwLeaf) p_dcwLeaf);
        // This must run before updates arrive, since the switch depends on participantAddress.
        participantAddress = dcwLeaf.getAddress();
    }

    /**
     * Anzeige aktivieren/deaktivieren.
     *
     * @param address
     * @param state 0 deaktiviert die Anzeige
     */
    public void setEnabled(int address, int state) {
        // This throws if no telegram has built modulStatus yet. The address parameter is not used.
        if (state == 0) {
            modulStatus.setEnadled(false);
        } else {
            modulStatus.setEnadled(true);
        }
    }

    /**
     * @return panel
     */
    public JPanel getPanel() {
        return panel;
    }

    /**
     * @param panel
     * @see #panel
     */
    public void setPanel(JPanel panel) {
        this.panel = panel;
    }

    //----------------------------------------------------------------------------------------------------------

    /**
     * Klasse berücksichtigte:
     * 120ter Participant DimGr:410 T:66 Anz:0 Dcw: bgP PA:0120 80:00 81:00 82:00 83:00 84:00
     * 121ter Participant DimGr:410 T:66 Anz:0 Dcw: bgP PA:0121 85:00 86:00 87:00 88:00 89:00
     * 122ter Participant DimGr:410 T:66 Anz:0 Dcw: bgP  PA:0122 90:00 91:00 92:00 93:00 94:00
     * 123ter Participant DimGr:410 T:66 Anz:0 Dcw: bgP PA:0123 95:00 96:00 97:00 98:00 99:00
     * <p>
     * Das Leaf wird als Baustein des Teilfahrsystems angezeigt.
     */
    private class ModulStatus {

        private JLabelBlack label_1;
        private JLabelBlack label_2;
        private JLabelBlack label_3;
        private JLabelBlack label_4;
        private JLabelBlack label_5;
        private JLabelBlack label_6;
        private JLabelBlack label_7;

        private JLabelBlack labelCounter_1;
        private JLabelBlack labelCounter_2;
        private JLabelBlack labelCounter_3;
        private JLabelBlack labelCounter_4;

        private JLabel counter_1;
        private JLabel counter_2;
        private JLabel counter_3;
        private JLabel counter_4;
        /**
         * panel enthält Spaltennamen und Linienrand.
         */
        private JPanel panel = null;

        /**
         * Konstruktor Gibt den Titelbereich für die Box mit dem Textblock/Array vor.
         *
         * @param title integer mit der Textnr. für den Titel
         */
        public ModulStatus(int title) {

            // The module box is fixed at 350 by 200 pixels, which leaves room for the eleven rows.
            Dimension dimension = new Dimension(350, 200);
            GridBagLayout gbl = new GridBagLayout();

            label_1 = new JLabelBlack(508, Defines.GRAY_LED);
            label_2 = new JLabelBlack(510, Defines.GRAY_LED);
            label_3 = new JLabelBlack(534, Defines.GRAY_LED);
            label_4 = new JLabelBlack(4281, Defines.GRAY_LED);
            label_5 = new JLabelBlack(516, Defines.GRAY_LED);
            label_6 = new JLabelBlack(4282, Defines.GRAY_LED);
            label_7 = new JLabelBlack(4280, Defines.GRAY_LED);

            labelCounter_1 = new JLabelBlack(ReadIni.getText(4283));
            counter_1 = new CounterLabel();
            // The tooltips are cleared on the first three counters; the fourth keeps whatever
            // CounterLabel sets.
            counter_1.setToolTipText(null);

            labelCounter_2 = new JLabelBlack(ReadIni.getText(4284));
            counter_2 = new CounterLabel();
            counter_2.setToolTipText(null);

            labelCounter_3 = new JLabelBlack(ReadIni.getText(4285));
            counter_3 = new CounterLabel();
            counter_3.setToolTipText(null);

            labelCounter_4 = new JLabelBlack(ReadIni.getText(1968));
            counter_4 = new CounterLabel();

            panel = new JPanel(gbl);
            panel.setBorder(new TmsTitledBorder(ReadIni.getText(title)));
            panel.setPreferredSize(dimension);
            panel.setMinimumSize(dimension);

            // Rows 0 to 6 hold the seven bit LEDs; rows 7 to 10 pair a counter caption in column 0
            // with its value in column 1.
            gbc = makegbc(0, 0, 1, 1, 1.0, 0.0);
            gbl.setConstraints(label_1, gbc);
            panel.add(label_1);

            gbc = makegbc(0, 1, 1, 1, 1.0, 0.0);
            gbl.setConstraints(label_2, gbc);
            panel.add(label_2);

            gbc = makegbc(0, 2, 1, 1, 1.0, 0.0);
            gbl.setConstraints(label_3, gbc);
            panel.add(label_3);

            gbc = makegbc(0, 3, 1, 1, 1.0, 0.0);
            gbl.setConstraints(label_4, gbc);
            panel.add(label_4);

            gbc = makegbc(0, 4, 1, 1, 1.0, 0.0);
            gbl.setConstraints(label_5, gbc);
            panel.add(label_5);

            gbc = makegbc(0, 5, 1, 1, 1.0, 0.0);
            gbl.setConstraints(label_6, gbc);
            panel.add(label_6);

            gbc = makegbc(0, 6, 1, 1, 1.0, 0.0);
            gbl.setConstraints(label_7, gbc);
            panel.add(label_7);

            gbc = makegbc(0, 7, 1, 1, 1.0, 0.0);
            gbl.setConstraints(labelCounter_1, gbc);
            panel.add(labelCounter_1);

            gbc = makegbc(1, 7, 1, 1, 1.0, 0.0);
            gbl.setConstraints(counter_1, gbc);
            panel.add(counter_1);

            gbc = makegbc(0, 8, 1, 1, 1.0, 0.0);
            gbl.setConstraints(labelCounter_2, gbc);
            panel.add(labelCounter_2);

            gbc = makegbc(1, 8, 1, 1, 1.0, 0.0);
            gbl.setConstraints(counter_2, gbc);
            panel.add(counter_2);

            gbc = makegbc(0, 9, 1, 1, 1.0, 0.0);
            gbl.setConstraints(labelCounter_3, gbc);
            panel.add(labelCounter_3);

            gbc = makegbc(1, 9, 1, 1, 1.0, 0.0);
            gbl.setConstraints(counter_3, gbc);
            panel.add(counter_3);

            gbc = makegbc(0, 10, 1, 1, 1.0, 0.0);
            gbl.setConstraints(labelCounter_4, gbc);
            panel.add(labelCounter_4);

            gbc = makegbc(1, 10, 1, 1, 1.0, 0.0);
            gbl.setConstraints(counter_4, gbc);
            panel.add(counter_4);

        }

        /**
         * vergraut die Ansicht.
         *
         * @param value true oder false
         */
        private void setEnadled(boolean value) {
            label_1.setEnabled(value);
            label_2.setEnabled(value);
            label_3.setEnabled(value);
            label_4.setEnabled(value);
            label_5.setEnabled(value);
            label_6.setEnabled(value);
            label_7.setEnabled(value);
            labelCounter_1.setEnabled(value);
            counter_1.setEnabled(value);
            labelCounter_2.setEnabled(value);
            counter_2.setEnabled(value);
            labelCounter_3.setEnabled(value);
            counter_3.setEnabled(value);
            labelCounter_4.setEnabled(value);
            counter_4.setEnabled(value);
        }

        /**
         * @return panel
         */
        public JPanel getPanel() {
            return panel;
        }

        /**
         * @param panel
         * @see #panel
         */
        public void setPanel(JPanel panel) {
            this.panel = panel;
        }

        //---------------------------------------------------------------------

        /**
         * @param modul
         * @param tmsTelegram
         */
        private void update(int modul, TelegramFrame tmsTelegram) {

            // +5 für das jeweilige Modul. Das Telegramm liefert immer alle 4 Module.
            label_1.setIcon(Tools.getGreenGrayLed(tmsTelegram.getOneByteStatus(0 + modul * 5), 1));
            // Each module uses five bytes: a bit-status byte followed by four counters. Module 2
            // therefore reads its status from byte 10 and its counters from bytes 11 to 14.
            label_2.setIcon(Tools.getGreenGrayLed(tmsTelegram.getOneByteStatus(0 + modul * 5), 2));
            label_3.setIcon(Tools.getGreenGrayLed(tmsTelegram.getOneByteStatus(0 + modul * 5), 4));
            label_4.setIcon(Tools.getGreenGrayLed(tmsTelegram.getOneByteStatus(0 + modul * 5), 8));
            // Bits 16 and 64 show a red LED when set; the other bits show green.
            label_5.setIcon(Tools.getRedGrayLed(tmsTelegram.getOneByteStatus(0 + modul * 5), 16));
            label_6.setIcon(Tools.getGreenGrayLed(tmsTelegram.getOneByteStatus(0 + modul * 5), 32));
            label_7.setIcon(Tools.getRedGrayLed(tmsTelegram.getOneByteStatus(0 + modul * 5), 64));

            // Counter
            counter_1.setText(Integer.toString(tmsTelegram.getOneByteStatus(1 + modul * 5) & 0x000000FF));
            // Masking with 0xFF shows the counter as 0 to 255 even when the byte comes back
            // sign-extended.
            counter_2.setText(Integer.toString(tmsTelegram.getOneByteStatus(2 + modul * 5) & 0x000000FF));
            counter_3.setText(Integer.toString(tmsTelegram.getOneByteStatus(3 + modul * 5) & 0x000000FF));
            counter_4.setText(Integer.toString(tmsTelegram.getOneByteStatus(4 + modul * 5) & 0x000000FF));
        }

    }

    public int getBlockAddress() {
        return BLOCK_ADDRESS;
    }

    /**
     * @param args
     */
    public static void main(String[] args) {
        // This is a standalone test window. args[0] must name the ini file, or the array access
        // throws.
        JFrame frame = new JFrame("test DcwTsDp1 ");

        // Ini-Datei laden
        ReadIni.getNewIni(args[0]);

        DcwTsDp1 dcwTsDp1 = new DcwTsDp1();
        // Address 120 selects module 0. No telegram is fed in, so the panel stays empty.
        DcwLeaf dcwLeaf = new DcwLeaf(120, "test", new DoorLeaf());

        dcwTsDp1.setParticipantAddress(dcwLeaf);

        frame.getContentPane().add(dcwTsDp1.getPanel());

        // Bildschirmausgabe initialisieren.
        frame.pack();
        frame.setVisible(true);
    }

    public int getTextNummer() {
        return 0;
    }


    //----------------------------------------------------------------------------------------------------------
}
