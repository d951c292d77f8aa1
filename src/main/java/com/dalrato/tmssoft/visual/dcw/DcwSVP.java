/*
 * Shows the state of one of two SVP participants of the DCW block at address 72 in a Swing panel,
 * driven by incoming telegrams. setParticipantAddress records which participant (72 or 73) this
 * view stands for. updateStatus then accepts only telegram 66 for block 72, picks that
 * participant's word and byte offsets, turns their bits into LED and switch icons of the inner
 * SVPStatus panel, and puts that panel back into the outer panel. The inner SVPStatus is created
 * on the first updateStatus call and shares the outer GridBagLayout and GridBagConstraints fields,
 * with every cell placed through makegbc. A null telegram or one of another type is reported as
 * error 3032 instead of changing the display.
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
 * In dieser Klasse werden die Informationen der einzelnen DCW-SVP-Teilnehmer 1 und 2
 * verarbeitet und in den Panels dargestellt.
 */
public class DcwSVP implements UpdateInterface
{

    /** Die Blockadresse der Hauptbaugruppe. */
    private static final int BLOCK_ADDRESS = 72;
    /** Das Panel fuer die Teilnehmerspezifischen Eigenschaften. */
    private SVPStatus ioStatus;
    /** Der Layout-Manager */
    private GridBagLayout gbl = new GridBagLayout();
    /** Die Constraints */
    private GridBagConstraints gbc;
    /** Das JPanel in dem alle Komponenten dargestellt werden */
    private JPanel panel = new JPanel(gbl);
    /** Die Teilnehmeradresse. */
    private int participantAddress;
    /** Das Datenfeld in dem das Datenbankblatt gespeichert ist. */
    private DcwLeaf dcwLeaf;


    /**
     * Neu GridBagConstraints erstellen
     * 
     * @param x Koordinate
     * @param y Koordinate
     * @param ww width
     * @param wh height
     * @param wx Gewichtung
     * @param wy Gewichtung
     * @return GridBagConstraints
     */
    private GridBagConstraints makegbc(int x, int y, int ww, int wh, double wx, double wy)
    {
        // Each call returns a fresh constraints object with these defaults: left-anchored in its
        // cell, no stretching and a 5 pixel gap on the left. Callers override single fields
        // afterwards, as updateStatus does with the anchor.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.gridwidth = ww;
        gbc.gridheight = wh;
        gbc.weightx = wx;
        gbc.weighty = wy;
        // Only the left side gets a gap, so neighbouring columns sit 5 pixels apart while rows
        // touch.
        gbc.insets = new Insets(0, 5, 0, 0);
        gbc.ipadx = 0;
        gbc.ipady = 0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.NONE;

        return (gbc);
    }


    /**
     * Redraws the participant view from one telegram. A non-null telegram of another type also
     * goes to the error branch, while a telegram 66 for another block address is ignored without
     * any error.
     */
    @Override
    public void updateStatus(TelegramFrame message)
    {
        // Built on first use with text 261 as a provisional title; the switch below replaces it
        // with the participant's own title.
        if (ioStatus == null)
        {
            ioStatus = new SVPStatus(261);
        }
        // Null is checked first, so isTlg is never called on a null telegram.
        if ((message != null) && (message.isTlg(66)))
        {
            // Blockadresse pruefen
            if (message.isDcwAddress(BLOCK_ADDRESS))
            {

                // Clears the outer panel, so re-adding the status panel leaves it as the only
                // child however often telegrams arrive.
                panel.removeAll();
                // Both participants are read from the same telegram at different offsets. 72 uses
                // the word at 1 and the byte at 3, and 73 uses the word at 4 and the byte at 6.
                // Both share byte 7, where 72 reads bits 0 and 1 and 73 reads bits 2 and 3. Any
                // other address matches no case, so the labels keep their previous state.
                switch (participantAddress)
                {
                case 72:
                    ioStatus.setTitle(622);
                    ioStatus.updateInputError(message.getDcwIntAt(1));
                    ioStatus.updateSvpError(message.getDcwByteAt(3));
                    ioStatus.updateOutput1(message.getDcwByteAt(7));
                    break;
                case 73:
                    ioStatus.setTitle(623);
                    ioStatus.updateInputError(message.getDcwIntAt(4));
                    ioStatus.updateSvpError(message.getDcwByteAt(6));
                    ioStatus.updateOutput2(message.getDcwByteAt(7));
                    break;
                }

                // A weight of 1.0 in x lets the cell take the panel's spare width, and the CENTER
                // anchor then centres the fixed-size status box inside it.
                gbc = makegbc(0, 0, 1, 1, 1.0, 0.0);
                gbc.anchor = GridBagConstraints.CENTER;
                gbl.setConstraints(ioStatus.getPanel(), gbc);
                panel.add(ioStatus.getPanel());

                // Children were removed and added at runtime, so the panel is refreshed for Swing
                // to lay it out and paint it again.
                panel.updateUI();
            }
        }
        else
        {
            // String concatenation writes a null telegram as the text null in the log entry.
            ErrorMessage error = new ErrorMessage();
            error.setError(3032, true);
            error.setLog("DcwIO.update()- Telegramm:'" + message + "'");
        }
    }


    /**
     * Must run before the first matching updateStatus call, because the leaf's address chooses
     * which offsets are decoded. The argument has to be a DcwLeaf, or the cast throws
     * ClassCastException.
     */
    @Override
    public void setParticipantAddress(Object objekt)
    {
        this.dcwLeaf = (DcwLeaf) objekt;
        this.participantAddress = dcwLeaf.getAddress();

    }


    /**
     * The channel argument is not used; a shortCircuit of zero maps to false and any other value
     * maps to true.
     */
    @Override
    public void setEnabled(int channel, int shortCircuit)
    {

        if (shortCircuit == 0)
        {
            ioStatus.setEnadled(false);
        }
        else
        {
            ioStatus.setEnadled(true);
        }

    }


    /**
     * Wandelt einen Hex-String (Leerzeichen werden entfernt) in eine Zahl um.
     * 
     * @param value Hex-String
     * @return Zahlenwert
     */
    private int toInteger(String value)
    {
        int status = 0;
        String str = value.replaceAll(" ", "");
        status = Integer.parseInt(str, 16);
        return status;
    }

    /**
     * Panel fuer die Darstellung des SVP.
     */
    private class SVPStatus
    {
        /** Eingang 1. */
        private JLabelBlack input1;
        /** Eingang 2. */
        private JLabelBlack input2;
        /** Eingang 3. */
        private JLabelBlack input3;
        /** Ausgang 1. */
        private JLabelBlack output1;
        /** Ausgang 2. */
        private JLabelBlack output2;
        /** Ausgang 1 relais. */
        private JLabel output1Icon;
        /** Ausgang 2 relais. */
        private JLabel output2Icon;
        /** Hebel. */
        private JLabelBlack lever;
        /** Symbol Hebel. */
        private JLabel leverIcon;
        /** SVP verriegelt. */
        private JLabelBlack svpLooking;
        /** Symbol SVP verriegelt. */
        private JLabel svpLookingIcon;
        /** SVP entriegelt. */
        private JLabelBlack svpUnlooking;
        /** Symbol SVP entriegelt. */
        private JLabel svpUnlookingIcon;
        /** Sabotage. */
        private JLabelBlack sabotage;
        /** Fehler. */
        private JLabelBlack error;
        /** Motor. */
        private JLabelBlack motor;
        /** Sabotageschalter. */
        private JLabelBlack sabotageSwitch;
        /** Symbol Sabotageschalter. */
        private JLabel sabotageSwitchIcon;
        /** Kabel-Sabotageschalter. */
        private JLabelBlack kableSabotageSwitch;
        /** Symbol Kabel-Sabotageschalter. */
        private JLabel kableSabotageSwitchIcon;
        /** Fehlerzaehler. */
        private JLabelBlack errorCounter;
        /** Der Zaehler */
        private CounterLabel counter;
        /** Das Panel was angezeigt wird. */
        private JPanel panel = null;
        /** Der Rahmen um das JPanel */
        private TmsTitledBorder border;


        /**
         * Konstruktor
         * 
         * @param title der Titel des Rahmens
         */
        public SVPStatus(int title)
        {
            // The same 340 by 240 size is used as both preferred and minimum size, so the box
            // keeps that size when the outer layout has less room.
            Dimension dim = new Dimension(340, 240);
            // Every label starts with a gray LED and every switch symbol starts open, with both
            // relays shown normally closed, until the first telegram is decoded.
            input1 = new JLabelBlack(265, Defines.GRAY_LED);
            input2 = new JLabelBlack(266, Defines.GRAY_LED);
            output1 = new JLabelBlack(269, Defines.GRAY_LED);
            output2 = new JLabelBlack(270, Defines.GRAY_LED);
            output1Icon = new JLabel(Defines.RELAISNC);
            output2Icon = new JLabel(Defines.RELAISNC);
            input3 = new JLabelBlack(267, Defines.GRAY_LED);
            lever = new JLabelBlack(1969, Defines.GRAY_LED);
            leverIcon = new JLabel(Defines.OPEN);
            svpLooking = new JLabelBlack(1970, Defines.GRAY_LED);
            svpLookingIcon = new JLabel(Defines.OPEN);
            svpUnlooking = new JLabelBlack(1971, Defines.GRAY_LED);
            svpUnlookingIcon = new JLabel(Defines.OPEN);
            sabotage = new JLabelBlack(438, Defines.GRAY_LED);
            error = new JLabelBlack(439, Defines.GRAY_LED);
            motor = new JLabelBlack(1105, Defines.GRAY_LED);
            sabotageSwitch = new JLabelBlack(1106, Defines.GRAY_LED);
            sabotageSwitchIcon = new JLabel(Defines.OPEN);
            kableSabotageSwitch = new JLabelBlack(1107, Defines.GRAY_LED);
            kableSabotageSwitchIcon = new JLabel(Defines.OPEN);

            // The counter row pairs this text label with a separate CounterLabel that
            // updateInputError fills with the number.
            String counterText = ReadIni.getText(1968);
            errorCounter = new JLabelBlack(counterText);
            counter = new CounterLabel();

            // The panel uses the outer class's GridBagLayout instance, which keeps constraints per
            // component.
            panel = new JPanel(gbl);
            border = new TmsTitledBorder(ReadIni.getText(title));
            panel.setBorder(border);
            panel.setPreferredSize(dim);
            panel.setMinimumSize(dim);

            // In this grid, column 0 holds the inputs and status texts, column 1 holds the two
            // outputs and column 2 holds the matching symbols. Rows run from 0 to 11, and the
            // sabotage switch, cable switch and counter texts span columns 0 and 1.
            gbc = makegbc(0, 0, 1, 1, 1.0, 0.0);
            gbl.setConstraints(input1, gbc);
            panel.add(input1);
            gbc = makegbc(0, 1, 1, 1, 1.0, 0.0);
            gbl.setConstraints(input2, gbc);
            panel.add(input2);
            gbc = makegbc(1, 0, 1, 1, 1.0, 0.0);
            gbl.setConstraints(output1, gbc);
            panel.add(output1);
            gbc = makegbc(2, 0, 1, 1, 0.0, 0.0);
            gbl.setConstraints(output1Icon, gbc);
            panel.add(output1Icon);
            gbc = makegbc(1, 1, 1, 1, 1.0, 0.0);
            gbl.setConstraints(output2, gbc);
            panel.add(output2);
            gbc = makegbc(2, 1, 1, 1, 0.0, 0.0);
            gbl.setConstraints(output2Icon, gbc);
            panel.add(output2Icon);
            gbc = makegbc(0, 2, 1, 1, 1.0, 0.0);
            gbl.setConstraints(input3, gbc);
            panel.add(input3);
            gbc = makegbc(0, 3, 1, 1, 1.0, 0.0);
            gbl.setConstraints(lever, gbc);
            panel.add(lever);
            gbc = makegbc(2, 3, 1, 1, 0.0, 0.0);
            gbl.setConstraints(leverIcon, gbc);
            panel.add(leverIcon);

            gbc = makegbc(0, 4, 1, 1, 1.0, 0.0);
            gbl.setConstraints(svpLooking, gbc);
            panel.add(svpLooking);
            gbc = makegbc(2, 4, 1, 1, 0.0, 0.0);
            gbl.setConstraints(svpLookingIcon, gbc);
            panel.add(svpLookingIcon);
            gbc = makegbc(0, 5, 1, 1, 1.0, 0.0);
            gbl.setConstraints(svpUnlooking, gbc);
            panel.add(svpUnlooking);
            gbc = makegbc(2, 5, 1, 1, 0.0, 0.0);
            gbl.setConstraints(svpUnlookingIcon, gbc);
            panel.add(svpUnlookingIcon);
            gbc = makegbc(0, 6, 1, 1, 1.0, 0.0);
            gbl.setConstraints(sabotage, gbc);
            panel.add(sabotage);
            gbc = makegbc(0, 7, 2, 1, 1.0, 0.0);
            gbl.setConstraints(sabotageSwitch, gbc);
            panel.add(sabotageSwitch);
            gbc = makegbc(2, 7, 1, 1, 0.0, 0.0);
            gbl.setConstraints(sabotageSwitchIcon, gbc);
            panel.add(sabotageSwitchIcon);
            gbc = makegbc(0, 8, 2, 1, 1.0, 0.0);
            gbl.setConstraints(kableSabotageSwitch, gbc);
            panel.add(kableSabotageSwitch);
            gbc = makegbc(2, 8, 1, 1, 0.0, 0.0);
            gbl.setConstraints(kableSabotageSwitchIcon, gbc);
            panel.add(kableSabotageSwitchIcon);
            gbc = makegbc(0, 9, 1, 1, 1.0, 0.0);
            gbl.setConstraints(error, gbc);
            panel.add(error);

            gbc = makegbc(0, 10, 1, 1, 1.0, 0.0);
            gbl.setConstraints(motor, gbc);
            panel.add(motor);

            gbc = makegbc(0, 11, 2, 1, 1.0, 0.0);
            gbl.setConstraints(errorCounter, gbc);
            panel.add(errorCounter);
            gbc = makegbc(2, 11, 1, 1, 1.0, 0.0);
            gbl.setConstraints(counter, gbc);
            panel.add(counter);

        }


        /**
         * Ohne Funktion.
         * 
         * @param b Zustand
         */
        private void setEnadled(boolean b)
        {
        }


        /**
         * @return das Panel.
         */
        public JPanel getPanel()
        {
            // The single box built in the constructor; updateStatus adds it to the outer panel.
            return this.panel;
        }


        /**
         * @param panel panel.
         */
        public void setPanel(JPanel panel)
        {
            this.panel = panel;
        }


        /**
         * Text nach laden
         * 
         * @param textNummer TextNummer aus der INI-DAtei
         */
        private void setTitle(int textNummer)
        {
            // Only the border text changes; label states and layout stay as they are.
            border.setTitle(ReadIni.getText(textNummer));
        }


        /**
         * Eingangsfenster setzen.
         * 
         * @param i Zustand
         */
        private void updateInputError(int i)
        {
            // Bits 8 to 15 of the word are single flags for lever, svpLooking, svpUnlooking,
            // sabotage, error, input3, input1 and input2, in that order. Bits 0 to 7 hold the
            // error counter. Example: 0x4103 turns input1 and the lever green with the closed
            // symbol, clears every other flag and shows counter 3 with a yellow LED.
            if ((i & 0x0100) != 0)
            {
                lever.setIcon(Defines.GREEN_LED);
                leverIcon.setIcon(Defines.CLOSE);
            }
            else
            {
                lever.setIcon(Defines.GRAY_LED);
                leverIcon.setIcon(Defines.OPEN);
            }

            if ((i & 0x0200) != 0)
            {
                svpLooking.setIcon(Defines.GREEN_LED);
                svpLookingIcon.setIcon(Defines.CLOSE);
            }
            else
            {
                svpLooking.setIcon(Defines.GRAY_LED);
                svpLookingIcon.setIcon(Defines.OPEN);
            }

            if ((i & 0x0400) != 0)
            {
                svpUnlooking.setIcon(Defines.GREEN_LED);
                svpUnlookingIcon.setIcon(Defines.CLOSE);
            }
            else
            {
                svpUnlooking.setIcon(Defines.GRAY_LED);
                svpUnlookingIcon.setIcon(Defines.OPEN);
            }

            // Sabotage and error are fault flags, so a set bit shows red instead of green.
            if ((i & 0x0800) != 0)
            {
                sabotage.setIcon(Defines.RED_LED);
            }
            else
            {
                sabotage.setIcon(Defines.GRAY_LED);
            }
            if ((i & 0x1000) != 0)
            {
                error.setIcon(Defines.RED_LED);
            }
            else
            {
                error.setIcon(Defines.GRAY_LED);
            }

            if ((i & 0x2000) != 0)
            {
                input3.setIcon(Defines.GREEN_LED);
            }
            else
            {
                input3.setIcon(Defines.GRAY_LED);
            }
            if ((i & 0x4000) != 0)
            {
                input1.setIcon(Defines.GREEN_LED);
            }
            else
            {
                input1.setIcon(Defines.GRAY_LED);
            }
            if ((i & 0x8000) != 0)
            {
                input2.setIcon(Defines.GREEN_LED);
            }
            else
            {
                input2.setIcon(Defines.GRAY_LED);
            }

            // Bits 0..7 carry the error count (0..255). Zero shows green and 1..127 show yellow.
            // 128..255 show red.
            if ((i & 0x00ff) == 0)
            {
                errorCounter.setIcon(Defines.GREEN_LED);
            }
            else if ((i & 0x00ff) <= 127)
            {
                errorCounter.setIcon(Defines.YELLOW_LED);
            }
            else if ((i & 0x00ff) > 127)
            {
                errorCounter.setIcon(Defines.RED_LED);
            }

            // Only the low byte is printed, so the flag bits above it never reach the number.
            counter.setText(Integer.toString(i & 0x00ff));
        }


        /**
         * Ausgangsfenster setzen.
         * 
         * @param i Zustand
         */
        private void updateOutput1(int i)
        {
            // Bits 0 and 1 drive output1 and output2, and a set bit shows green with the open
            // relay symbol. Example: byte 0x06 leaves output1 gray with the closed relay and turns
            // output2 green.
            if ((i & 0x0001) != 0)
            {
                output1.setIcon(Defines.GREEN_LED);
                output1Icon.setIcon(Defines.RELAISNO);
            }
            else
            {
                output1.setIcon(Defines.GRAY_LED);
                output1Icon.setIcon(Defines.RELAISNC);
            }
            if ((i & 0x0002) != 0)
            {
                output2.setIcon(Defines.GREEN_LED);
                output2Icon.setIcon(Defines.RELAISNO);
            }
            else
            {
                output2.setIcon(Defines.GRAY_LED);
                output2Icon.setIcon(Defines.RELAISNC);
            }
        }


        /**
         * Ausgangsfenster setzen.
         * 
         * @param i Zustand
         */
        private void updateOutput2(int i)
        {
            // Fills the same labels as updateOutput1, but from bits 2 and 3 of the shared byte.
            // With 0x06, output1 turns green and output2 stays gray.
            if ((i & 0x0004) != 0)
            {
                output1.setIcon(Defines.GREEN_LED);
                output1Icon.setIcon(Defines.RELAISNO);
            }
            else
            {
                output1.setIcon(Defines.GRAY_LED);
                output1Icon.setIcon(Defines.RELAISNC);
            }
            if ((i & 0x0008) != 0)
            {
                output2.setIcon(Defines.GREEN_LED);
                output2Icon.setIcon(Defines.RELAISNO);
            }
            else
            {
                output2.setIcon(Defines.GRAY_LED);
                output2Icon.setIcon(Defines.RELAISNC);
            }
        }


        /**
         * Error Fenster update.
         * 
         * @param i Zustand
         */
        private void updateSvpError(int i)
        {
            // Bit 0 works the other way round from the input flags: set shows the motor red, and
            // clear shows green rather than gray. Bits 4 and 5 mark the two sabotage switches; a
            // set bit shows red with the open symbol, while clear shows gray with the closed
            // symbol. Bits 1 to 3 and 6 to 7 are not read.
            if ((i & 0x0001) != 0)
            {
                motor.setIcon(Defines.RED_LED);
            }
            else
            {
                motor.setIcon(Defines.GREEN_LED);
            }

            if ((i & 0x0010) != 0)
            {
                sabotageSwitch.setIcon(Defines.RED_LED);
                sabotageSwitchIcon.setIcon(Defines.OPEN);
            }
            else
            {
                sabotageSwitch.setIcon(Defines.GRAY_LED);
                sabotageSwitchIcon.setIcon(Defines.CLOSE);
            }

            if ((i & 0x0020) != 0)
            {
                kableSabotageSwitch.setIcon(Defines.RED_LED);
                kableSabotageSwitchIcon.setIcon(Defines.OPEN);
            }
            else
            {
                kableSabotageSwitch.setIcon(Defines.GRAY_LED);
                kableSabotageSwitchIcon.setIcon(Defines.CLOSE);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public JPanel getPanel()
    {
        // The outer panel holds the status box only after the first telegram that passes both
        // checks in updateStatus.
        return panel;
    }

    /**
     * @param panel panel.
     */
    public void setPanel(JPanel panel)
    {
        // updateStatus fills whatever panel this field holds at that moment, laying it out with
        // the shared GridBagLayout.
        this.panel = panel;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getTextNummer()
    {
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getBlockAddress()
    {
        // The same block address that updateStatus checks each telegram against.
        return BLOCK_ADDRESS;
    }

}
