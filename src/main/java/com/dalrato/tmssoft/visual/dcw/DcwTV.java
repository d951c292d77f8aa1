/*
 * Shows the status of one participant of a DCW block as a titled box with three indicator rows and
 * an error counter. A caller first sets the participant address from a DcwLeaf. updateStatus then
 * accepts type-66 telegrams for block address 4, takes the status word that belongs to participant
 * 4 to 7, and rebuilds the inner TvStatus box; updateStatusParticipant does the same from a hex
 * string. Each update empties the outer panel and adds a newly built TvStatus, so the outer
 * container stays and only its content is replaced.
 */
package com.dalrato.tmssoft.visual.dcw;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.panel.JLabelBlack;
import com.dalrato.tmssoft.panel.TmsTitledBorder;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.visual.DcwLeaf;
import com.dalrato.tmssoft.visual.interfaces.UpdateInterface;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Anzeige eines Wechsels im  TMS Verwaltungssystem
 * <p>
 * Telegramm:
 * <pre>
 * 4ter Participant DimGr:407 T:66 Anz:0 Dcw: 2_Dcw PA:0004 1:2200 3:0000 5:0000 7:0000
 * 5ter Participant DimGr:407 T:66 Anz:0 Dcw: 2_Dcw PA:0005 1:2200 3:0000 5:0000 7:0000
 * 6ter Participant DimGr:407 T:66 Anz:0 Dcw: 2_Dcw PA:0006 1:2200 3:0000 5:0000 7:0000
 * 7ter Participant DimGr:407 T:66 Anz:0 Dcw: 2_Dcw PA:0007 1:2200 3:0000 5:0000 7:0000
 * </pre>
 */
public class DcwTV implements UpdateInterface, UpdateParticipantInterface {
    /**
     * DCW address that updateStatus filters on and that getBlockAddress reports.
     */
    private static final int BLOCK_ADDRESS = 4;
    /**
     * Interne Anzeige
     */
    private TvStatus tvStatus = null;
    /**
     * The inner status panel shares the gbc field but is built on its own layout instance.
     */
    private GridBagLayout gbl = new GridBagLayout();
    /**
     * Reassigned by every makegbc call in both the outer and inner class, so it only holds the
     * constraints of the most recent add.
     */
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
     */
    public DcwTV() {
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
        // Each call returns a new object, so callers can change anchor or other fields without
        // affecting earlier components.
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
     * @param p_telegram
     */
    public void updateStatusParticipant(String p_telegram) {

        // Clearing first keeps exactly one status box in the outer panel across repeated updates.
        panel.removeAll();
        // A fresh box starts with every label enabled, so a state set earlier through setEnabled
        // is not carried over.
        tvStatus = new TvStatus(530);
        // Spaces are stripped before hex parsing, so "22 00" becomes 0x2200 (8704). In update that
        // sets bit 0x200 but not 0x100 or 0x400, and the low byte is 0, so the counter shows 0
        // with a green LED.
        tvStatus.update(toInteger(p_telegram));

        gbc = makegbc(0, 0, 1, 1, 1.0, 0.0);
        gbc.anchor = GridBagConstraints.CENTER;
        gbl.setConstraints(tvStatus.getPanel(), gbc);
        panel.add(tvStatus.getPanel());

        // updateUI reinstalls the look-and-feel delegate, which also revalidates and repaints the
        // panel after its children change.
        panel.updateUI();

    }

    //----------------------------------------------------------------------------------------------------------
    //----------------------------------------------------------------------------------------------------------

    /**
     * Erhalt des Telegramms.
     *
     * @param telegram
     * @see TelegramFrame
     */
    public void updateStatus(TelegramFrame telegram) {

        // A null telegram or one of another type is logged as error 3032. A type-66 telegram for
        // another block address is ignored without logging.
        if ((telegram != null) && telegram.isTlg(66)) {


            if (telegram.isDcwAddress(BLOCK_ADDRESS)) {

                panel.removeAll();

                // Participant 4 to 7 picks title text 414 to 417 and status word 1, 3, 5 or 7 of
                // the DCW data. Any other address leaves tvStatus as it was before this call.
                switch (participantAddress) {
                    case 4:
                        tvStatus = new TvStatus(414);
                        tvStatus.update(telegram.getDcwIntAt(1));
                        break;
                    case 5:
                        tvStatus = new TvStatus(415);
                        tvStatus.update(telegram.getDcwIntAt(3));
                        break;
                    case 6:
                        tvStatus = new TvStatus(416);
                        tvStatus.update(telegram.getDcwIntAt(5));
                        break;
                    case 7:
                        tvStatus = new TvStatus(417);
                        tvStatus.update(telegram.getDcwIntAt(7));
                        break;

                }

                // The box is centred in the outer panel; the inner labels keep LINE_START.
                gbc = makegbc(0, 0, 1, 1, 1.0, 0.0);
                gbc.anchor = GridBagConstraints.CENTER;
                gbl.setConstraints(tvStatus.getPanel(), gbc);
                panel.add(tvStatus.getPanel());

                panel.updateUI();

            }

        } else {
            ErrorMessage error = new ErrorMessage();
            error.setError(3032, true);
            error.setLog("DoorTms.update()- Telegramm:'" + telegram + "'");
        }

    }

    /**
     * Festlegen der Dcw zu der diese Klasse gehören soll.
     *
     * @param p_dcwLeaf
     */
    public void setParticipantAddress(Object p_dcwLeaf) {
        // The argument must be a DcwLeaf or the cast throws ClassCastException. Calling this
        // before updateStatus lets the switch there match the participant.
        dcwLeaf = ((DcwLeaf) p_dcwLeaf);
        participantAddress = dcwLeaf.getAddress();
    }

    /**
     * Anzeige aktivieren/deaktivieren.
     *
     * @param address
     * @param state 0 deaktiviert die Anzeige
     */
    public void setEnabled(int address, int state) {
        // The address argument is not read. tvStatus has to exist already, which means an update
        // must have run before this call.
        if (state == 0) {
            tvStatus.setEnadled(false);
        } else {
            tvStatus.setEnadled(true);
        }
    }

    /**
     * Wandelt den hexadezimalen String in Integer um.
     *
     * @param value
     */
    private int toInteger(String value) {
        // parseInt with radix 16 throws NumberFormatException on an empty string, non-hex
        // characters or values above 0x7FFFFFFF.
        int status = 0;
        String str = value.replaceAll(" ", "");
        status = Integer.parseInt(str, 16);

        return status;
    }

    //-------------------------------------------------------------------------------------------------
    //-------------------------------------------------------------------------------------------------

    public int getTextNummer() {
        // Always reports text number 0.
        return 0;
    }

    //----------------------------------------------------------------------------------------------------------
    //----------------------------------------------------------------------------------------------------------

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
        // Later updates clear and refill whichever panel is set here, but the constraints they set
        // go to gbl, so those take effect only if this panel uses gbl as its layout.
        this.panel = panel;
    }

    //----------------------------------------------------------------------------
    //----------------------------------------------------------------------------

    /**
     * Klasse berücksichtigte:
     * 4ter Participant DimGr:410 T:66 Anz:0 Dcw: 2_Dcw PA:0004 1:2200 3:0000 5:0000 7:0000
     * <p>
     * Das Leaf wird als Baustein des Teilfahrsystems angezeigt.
     */
    private class TvStatus {

        /**
         * Each label pairs an LED icon with a text number. The separate icon label next to it
         * shows an open or closed symbol.
         */
        private JLabelBlack doorLockingDevice;
        private JLabel doorLockingDeviceIcon;
        private JLabelBlack doorClosed;
        private JLabel doorClosedIcon;
        private JLabelBlack sabotage;
        private JLabel sabotageIcon;
        private JLabelBlack errorCounter;

        /**
         * Its text is the low byte of the status word as a decimal number.
         */
        private CounterLabel counter;
        /**
         * This inner layout shadows the outer gbl and lays out only this box's rows.
         */
        private GridBagLayout gbl = new GridBagLayout();
        /**
         * panel enthält Spaltennamen und Linienrand.
         */
        private JPanel panel = null;

        /**
         * Konstruktor Gibt den Titelbereich für die Box mit dem Textblock/Array vor.
         *
         * @param title integer mit der Textnr. für den Titel
         */
        public TvStatus(int title) {

            // Preferred and minimum size are both fixed at 300 by 150 pixels, so the layout does
            // not shrink the box below that.
            Dimension dimension = new Dimension(300, 150);

            doorLockingDevice = new JLabelBlack(239, Defines.GRAY_LED);
            doorLockingDeviceIcon = new JLabel(Defines.CLOSE);

            doorClosed = new JLabelBlack(4059, Defines.GRAY_LED);
            doorClosedIcon = new JLabel(Defines.OPEN);

            sabotage = new JLabelBlack(4058, Defines.GRAY_LED);
            sabotageIcon = new JLabel(Defines.OPEN);

            String text = ReadIni.getText(1968);
            errorCounter = new JLabelBlack(text);

            counter = new CounterLabel();

            panel = new JPanel(gbl);
            panel.setBorder(new TmsTitledBorder(ReadIni.getText(title)));
            panel.setPreferredSize(dimension);
            panel.setMinimumSize(dimension);

            // Row 0 is the locking device, row 1 door closed, row 2 sabotage and row 3 the error
            // counter. Column 0 has weight 1.0 so the label texts take the spare width.
            gbc = makegbc(0, 0, 1, 1, 1.0, 0.0);
            gbl.setConstraints(doorLockingDevice, gbc);
            panel.add(doorLockingDevice);

            gbc = makegbc(1, 0, 1, 1, 0.0, 0.0);
            gbl.setConstraints(doorLockingDeviceIcon, gbc);
            panel.add(doorLockingDeviceIcon);

            gbc = makegbc(0, 1, 1, 1, 1.0, 0.0);
            gbl.setConstraints(doorClosed, gbc);
            panel.add(doorClosed);

            gbc = makegbc(1, 1, 1, 1, 0.0, 0.0);
            gbl.setConstraints(doorClosedIcon, gbc);
            panel.add(doorClosedIcon);

            gbc = makegbc(0, 2, 1, 1, 1.0, 0.0);
            gbl.setConstraints(sabotage, gbc);
            panel.add(sabotage);

            gbc = makegbc(1, 2, 1, 1, 0.0, 0.0);
            gbl.setConstraints(sabotageIcon, gbc);
            panel.add(sabotageIcon);

            gbc = makegbc(0, 3, 1, 1, 1.0, 0.0);
            gbl.setConstraints(errorCounter, gbc);
            panel.add(errorCounter);

            // Unlike the icons in rows 0 to 2, the counter column also gets weight 1.0.
            gbc = makegbc(1, 3, 1, 1, 1.0, 0.0);
            gbl.setConstraints(counter, gbc);
            panel.add(counter);

        }

        /**
         * vergraut die Ansicht.
         *
         * @param value true oder false
         */
        private void setEnadled(boolean value) {
            // Greys out or restores all eight components together, labels and icons alike.
            doorLockingDevice.setEnabled(value);
            doorClosed.setEnabled(value);
            sabotage.setEnabled(value);
            errorCounter.setEnabled(value);

            doorLockingDeviceIcon.setEnabled(value);
            doorClosedIcon.setEnabled(value);
            sabotageIcon.setEnabled(value);

            counter.setEnabled(value);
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

        private void update(int status) {
            // -----------------------------------------------------------------
            // 1. Gruppe
            // -----------------------------------------------------------------
            // Bit gesetzt bei geschlossene und Bereich Ok
            if ((status & 0x100) != 0) {
                // Bit 0x100 set gives a green LED with the closed symbol. Clear gives grey with
                // the open symbol.
                doorLockingDevice.setIcon(Defines.GREEN_LED);
                doorLockingDeviceIcon.setIcon(Defines.CLOSE);
            } else {
                doorLockingDevice.setIcon(Defines.GRAY_LED);
                doorLockingDeviceIcon.setIcon(Defines.OPEN);
            }

            // Bit gesetzt:offen
            if ((status & 0x200) != 0) {
                // This bit works the other way round from 0x100: set means grey and open, clear
                // means green and closed.
                doorClosed.setIcon(Defines.GRAY_LED);
                doorClosedIcon.setIcon(Defines.OPEN);
            } else {
                doorClosed.setIcon(Defines.GREEN_LED);
                doorClosedIcon.setIcon(Defines.CLOSE);
            }

            // Bit gesetzt: offen
            if ((status & 0x400) != 0) {
                // Bit 0x400 set is shown as a red LED with the open symbol. Clear gives grey and
                // closed.
                sabotage.setIcon(Defines.RED_LED);
                sabotageIcon.setIcon(Defines.OPEN);
            } else {
                sabotage.setIcon(Defines.GRAY_LED);
                sabotageIcon.setIcon(Defines.CLOSE);
            }

            // The low byte is the error counter: 0 shows green, 1 to 127 yellow and 128 to 255
            // red.
            if ((status & 0xff) == 0) {
                errorCounter.setIcon(Defines.GREEN_LED);
            } else if ((status & 0xff) <= 127) {
                // The last branch covers every remaining value. For example, 0x22C8 has low byte
                // 200, which gives a red LED and the counter text 200.
                errorCounter.setIcon(Defines.YELLOW_LED);
            } else if ((status & 0xff) > 127) {
                errorCounter.setIcon(Defines.RED_LED);
            }

            // Counter
            counter.setText(Integer.toString(status & 0xff));
        }

    }

    /**
     * Returns the same block address 4 that updateStatus requires from telegrams.
     */
    public int getBlockAddress() {
        return BLOCK_ADDRESS;
    }

}
