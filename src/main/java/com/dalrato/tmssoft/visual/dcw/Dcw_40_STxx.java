/*
 * Shows the state of one module in a DCW view by stacking a status panel, a description panel and
 * a five-row input panel into one pane, then feeding each incoming device-status telegram, cut
 * down to this module's slice, to update. Which slice is read depends on the leaf's module address
 * modulo 4, or on the leaf being attached to an SCU. setParticipantAddress stores the leaf that
 * updateStatus, getMyPart and getBlockAddress later cast and query, so it has to run before them.
 * Flag bits in the slice decide whether the fourth and fifth input rows are enabled and which name
 * the leaf is given.
 */
package com.dalrato.tmssoft.visual.dcw;

import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.visual.VisualNodeInterface;
import com.dalrato.tmssoft.visual.interfaces.UpdateInterface;

import java.awt.Dimension;
import java.awt.GridBagConstraints;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class Dcw_40_STxx extends MyDcwModul1 implements UpdateInterface,
        UpdateParticipantInterface {
    /**
     * Defaults to 64 for the no-argument constructor; the other constructor replaces it, and
     * getBlockAddress returns it unless the leaf is on an SCU.
     */
    private int BLOCK_ADDRESS = 64;

    private InputStatus inputStatus;

    /**
     * Package-visible field, created in initialisieren and handed the leaf later by
     * setParticipantAddress.
     */
    Description description;
    
    public Dcw_40_STxx(int dcwAddress) {
        BLOCK_ADDRESS = dcwAddress;
        initialisieren();
    }

    public Dcw_40_STxx() {
        initialisieren();
    }

    private void initialisieren() {
        // * F i r m w a r e *****************************************
        FirmwarePanelDcw firmwarePanelDcw = new FirmwarePanelDcw(4689);
        firmwarePanelDcw.setFirmwareByteIndex(4);
        firmwarePanelDcw.setGBC(0, 2, 1, 1, 0, 0);

        // * S t a t u s *****************************************
        StatusDcw statusDcw = new StatusDcw(530);
        statusDcw.setGBC(0, 1, 1, 1, 0, 0);

        // Grid rows: status at row 1, firmware at row 2, description at row 3, all in column 0.
        description = new Description(978);
        description.setGBC(0, 3, 1, 1, 0, 0);
        
        // * I n p u t S t a t u s ****************************************
        inputStatus = new InputStatus(1270);
        
        // * INITIAL ****************************************
        panels.add(inputStatus);
        panels.add(statusDcw);
        panels.add(description);
        
        // Runs only after all three sub-panels are in panels.
        createPane();
    }

    /**
     * Update Block 0). Wenn es eingetragene Participanten gibt muss dieses
     * Update überschrieben werden
     */
    public void updateStatus(TelegramFrame p_telegram) {
        // Re-read from the leaf on every telegram, so the slot chosen in getMyPart and the number
        // in the new name follow the leaf's current address.
        participantAddress = ((VisualNodeInterface) leaf).getModulAddress();
        String tlg = getMyPart(p_telegram);
        // A null slice means the frame holds nothing for this module; nothing is updated and the
        // name stays as it was.
        if (tlg != null) {
            update(tlg);
            // Rows 3 and 4 are disabled first and re-enabled only when the ST55 bit is set, so a
            // module that stops reporting that bit loses them on the next telegram.
            setI(false);
            // ST55 is tested before ST52, so a value with both bits set, e.g. 0xC0, is named ST55.
            // Example: address 6 gives 6 % 4 = 2 and the name "ST55 DCW 3".
            if (isST55(tlg)) {
                setI(true);
                int x = participantAddress % 4;
                ((VisualNodeInterface) leaf).setName("ST55 DCW "+(x + 1));
            } else if (isST52(tlg)) {
                int x = participantAddress % 4;
                ((VisualNodeInterface) leaf).setName("ST52 DCW "+(x + 1));
            }
        }
    }

    /**
     * Diese Methode gibt zurück ob ein Stufentaster angenmeldet ist
     */
    private boolean isST55(String tlg) {
        Boolean ret = false;
        // Reads characters 1 and 2 of the slice through Tools.getIntAt and tests bit 0x80; a value
        // of 0x85 gives 0x80 and true, while 0x45 gives 0x00 and false.
        if ((Tools.getIntAt(tlg.substring(1, 3)) & 0x80) == 0x80) {
            ret = true;
        }
        return ret;
    }
    
    /**
     * Diese Methode gibt zurück ob ein Stufentaster angenmeldet ist
     */
    private boolean isST52(String tlg) {
        Boolean ret = false;
        // Same field as isST55 but bit 0x40; for 0x45, 0x45 & 0x40 = 0x40, so true.
        if ((Tools.getIntAt(tlg.substring(1, 3)) & 0x40) == 0x40) {
            ret = true;
        }
        return ret;
    }
    
    /**
     * Diese Methode gibt zurück ob ein ST31oder ST35 oder ST33 angemeldet ist
     */
    private boolean isST3x(String tlg) {
        Boolean ret = false;
        // True only when neither 0x80 nor 0x40 is set, that is, when neither isST55 nor isST52
        // would match.
        if ((Tools.getIntAt(tlg.substring(1, 3)) & 0xC0) == 0) {
            ret = true;
        }
        return ret;
    }
    
    /**
     * Diese Methode setzt die Eingänge, wenn ST55 angenmeldet ist auf enabled
     * 
     * @param i_1
     */
    private void setI(boolean i_1) {
        // Indices 3 and 4 are the InputStatus rows with masks TOUCH_SENSOR (8) and VORALARM (16).
        inputStatus.setEnabledAt(3, i_1);
        inputStatus.setEnabledAt(4, i_1);
    }

    /**
     * Die Methode gibt den evtuell bereinigten Teil des p_telegram zurück. Hier
     * wird abhängig von der Adresse das Grundtelegramm ermittelt
     */
    protected String getMyPart(TelegramFrame tmsTelegram) {
        String tlg = null;
        // Slot 0 to 3; a negative address gives a negative remainder that matches no branch below,
        // leaving tlg null.
        int x = participantAddress % 4;
        // Frames marked null or not carrying device status yield null, which updateStatus treats
        // as nothing to show.
        if (!tmsTelegram.isNull() && tmsTelegram.isDeviceStatus()) {
            // On an SCU only the field at data position 1 is taken, whatever the address.
            if (((VisualNodeInterface) leaf).getDoorLeaf().isScu()) {
                tlg = tmsTelegram.getDataStringAt(1, 2);
            } else if (tmsTelegram.getData_2().length() > 23) {
                if (x == 0) {
                    tlg = tmsTelegram.getDataStringAt(1, 2)+tmsTelegram.getSubTelegram(9, 12);
                } else if (x == 1) {
                    tlg = tmsTelegram.getDataStringAt(3, 2)+tmsTelegram.getSubTelegram(13, 16);
                } else if (x == 2) {
                    tlg = tmsTelegram.getDataStringAt(5, 2)+tmsTelegram.getSubTelegram(17, 20);
                } else if (x == 3) {
                    tlg = tmsTelegram.getDataStringAt(7, 2)+tmsTelegram.getSubTelegram(21, 24);
                }
            } else if (x == 0) {
                tlg = tmsTelegram.getDataStringAt(1, 2);
            } else if (x == 1) {
                tlg = tmsTelegram.getDataStringAt(3, 2);
            } else if (x == 2) {
                tlg = tmsTelegram.getDataStringAt(5, 2);
            } else if (x == 3) {
                tlg = tmsTelegram.getDataStringAt(7, 2);
            }
        }
        return tlg;
    }

    /**
     * Update Block 0). Wenn es eingetragene Participanten gibt muss dieses
     * Update überschrieben werden
     */
    public void updateStatusParticipant(String p_telegram) {
        // Unlike updateStatus, this path neither re-reads the address nor renames the leaf; it
        // only updates and sets rows 3 and 4 from the ST55 bit.
        if (p_telegram != null) {
            update(p_telegram);
            setI(false);
            if (isST55(p_telegram)) {
                setI(true);
            }
        }
    }

    public void setParticipantAddress(Object p_dcwLeaf) {
        leaf = (VisualNodeInterface) p_dcwLeaf;
        if (leaf instanceof VisualNodeInterface) {
            // Taken once here; updateStatus re-reads it on every telegram.
            participantAddress = ((VisualNodeInterface) leaf).getModulAddress();
        }
        // The description panel gets the same leaf.
        description.setLeaf(leaf);
    }

    /**
     * One Message with which Panel has to be dis/enabled
     */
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
     **** INNER CLASS InputStatus ****************************************************************************************************************** 
     *************************************************************************************************************************** 
     *****************************************************************************************************************************/
    private class InputStatus extends MyPanel {
        private JPanel panel = null;

        private JLabel jLabel_1;

        private JLabel jLabel_2;

        private JLabel jLabel_3;

        private JLabel jLabel_1_1 = new JLabel(Defines.OPEN);

        private JLabel jLabel_2_1 = new JLabel(Defines.OPEN);

        private JLabel jLabel_3_1 = new JLabel(Defines.OPEN);

        private JLabel jLabel_4;

        private JLabel jLabel_5;

        // Masken *****************************************************************
        private int ST_LINKS = 2;
        /**
         * Masks are single bits of one byte, used by the rows in the order 2, 1, 4, 8, 16, so row
         * 0 is ST_LINKS; a byte of 0x05 has bits 1 and 4 set, the masks of rows 1 and 2.
         */
        private int ST_RECHTS = 1;
        private int SABOTAGE = 4;
        private int TOUCH_SENSOR = 8;
        private int VORALARM = 16;
        
        /**
         * Fills parallel arrays in which index i describes row i, then calls super.ini() only
         * after every array and all five parameter rows are assigned.
         */
        public InputStatus(int title) {
            super(title);
            setAllDimensionaa(new Dimension(350, 120));
            
            allJLabel = new JLabel[] { jLabel_1, jLabel_2, jLabel_3, jLabel_4,
                    jLabel_5 };

            // Rows 3 and 4 have no second-column label, so their on and off entries are null as
            // well.
            allJLabelCol_2 = new JLabel[] { jLabel_1_1, jLabel_2_1, jLabel_3_1,
                    null, null };

            // Row 2 is inverted against rows 0 and 1: a set bit shows OPEN and a clear bit CLOSE.
            allJLabelCol_2_on = new Object[] { Defines.CLOSE, Defines.CLOSE,
                    Defines.OPEN, null, null };

            allJLabelCol_2_off = new Object[] { Defines.OPEN, Defines.OPEN,
                    Defines.CLOSE, null, null };

            allMask = new int[] { ST_LINKS, ST_RECHTS, SABOTAGE, TOUCH_SENSOR,
                    VORALARM };

            allMaskType = new int[] { 1, 1, 1, 1, 1 };

            allTexte = new int[] { 1965,
                    1966,
                    4058,
                    5522,
                    5523
            };

            allToolTipText = new int[] {
                    -1,
                    -1,
                    -1,
                    -1,
                    -1
            };

            alleBytes = new int[] { 0, 0, 0, 0, 0, 0 };

            alleBytesAnzahl = new int[] { 1, 1, 1, 1, 1, 1 };

            alleLedColor = new int[] { 1, 1, 4, 1, 1 };

            String[] alleParamNr0 = { "N125", "N292", "N122", "N123", "N124" };
            alleParam.add(0, alleParamNr0);

            String[] alleParamNr1 = { "N112", "N113", "N114", "N115", "N293" };
            alleParam.add(1, alleParamNr1);

            String[] alleParamNr2 = { "N116", "N294", "N1", "N117", "N2" };
            alleParam.add(2, alleParamNr2);

            String[] alleParamNr3 = { "N118", "N4", "N5", "N119", "N3" };
            alleParam.add(3, alleParamNr3);

            String[] alleParamNr4 = { "N120", "N7", "N8", "N121", "N6" };
            // Parameter row 4 uses its own list, alleParamNr4.
            alleParam.add(4, alleParamNr4);

            super.ini();
        }
        
        public JPanel getPanel() {
            return panel;
        }
        
        public GridBagConstraints getGBC() {
            // Cell (0, 0) of the outer grid, above the status panel at row 1.
            return makegbc(0, 0, 1, 1, 0, 0);
        }
    }
    
    /**
     * Ist sie Adresse des Grundmoduls wenn es an einer TMS betrieben wird oder die
     * Geräteadresse wenn es an die SCU angemeldet ist
     */
    public int getBlockAddress() {
        // Example: built with 40, this returns 40 unless the leaf's door leaf is an SCU, in which
        // case it returns the leaf's module address.
        int ret = BLOCK_ADDRESS;
        if(((VisualNodeInterface) leaf).getDoorLeaf().isScu()) {
            ret = participantAddress;
        }
        return ret;
    }
}
