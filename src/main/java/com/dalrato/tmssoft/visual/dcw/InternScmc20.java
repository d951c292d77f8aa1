/*
 * Builds a Swing status view for one device module and keeps it tied to a participant address,
 * which is 1 by default and otherwise comes from the constructor or from a tree node. ini()
 * creates a set of MyPanel subclasses, one per group of rows. Each panel maps one row per index of
 * its parallel arrays (masks, text ids, byte indexes and counts) onto parts of a telegram string.
 * updateStatus takes this module's part of a telegram frame and hands it to the inherited update;
 * if there is no part, it calls setVoid(). setParticipantAddress later rebinds the address that
 * drives the title lookups and TvPanel's config mask.
 */
package com.dalrato.tmssoft.visual.dcw;

import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.Lizenz;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.TelegramData;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.visual.DoorLeaf;
import com.dalrato.tmssoft.visual.VisualNodeInterface;
import com.dalrato.tmssoft.visual.interfaces.UpdateInterface;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class InternScmc20 extends MyDcwModul1 implements UpdateInterface, UpdateParticipantInterface {

    /**
     * Address used by the no-argument constructor; it selects the address 1 branch in getStTitle,
     * getIoTitle and TvPanel.getMyTVMask.
     */
    private static int BLOCK_ADDRESS = 0x01;
    IOStatus ioInStatus;
    OutputStatus ioOutStatus;
    /**
     * Kept as a field, unlike most panels, so updateStatus can set its address and
     * setParticipantAddress can set its title after ini() has run.
     */
    StStatus stStatus;
    /**
     * Held so setParticipantAddress can pass it the new leaf.
     */
    SafeParam sefePanel;

    /**
     * blockAddress and participantAddress both start as adr. participantAddress then drives
     * getStTitle, getBlockAddress and the TvPanel mask until setParticipantAddress replaces it.
     */
    public InternScmc20(int adr) {
        super();
        blockAddress = adr;
        participantAddress = adr;
        ini();
    }

    /**
     * Same as the int constructor with adr = BLOCK_ADDRESS (0x01).
     */
    public InternScmc20() {
        super();
        blockAddress = BLOCK_ADDRESS;
        participantAddress = BLOCK_ADDRESS;
        ini();

    }

    /**
     * Creates every panel, gives each its setGBC values, fills the inherited panels list and
     * builds the pane. createPane() is the last call, so it sees the list already filled in the
     * order added below.
     */
    private void ini() {

        Status status = new Status(530);
        status.setGBC(0, 2, 1, 1, 0, 0);

        FirmwarePanelDcw firmwareCpu3 = new FirmwarePanelDcw(4682);
        firmwareCpu3.setFirmwareByteIndex(4);
        firmwareCpu3.setGBC(0, 0, 1, 1, 0, 0);

        FirmwarePanelDcw firmwareCpu1_2 = new FirmwarePanelDcw(4683);
        firmwareCpu1_2.setFirmwareByteIndex(7);
        firmwareCpu1_2.setGBC(1, 0, 1, 1, 0, 0);

        StatusDcw statusDcw = new StatusDcw(353);
        statusDcw.setByteIndex(3);
        statusDcw.setGBC(1, 1, 1, 1, 0, 0);

        // Created with title 0; setParticipantAddress gives it its real title through getStTitle
        // once the address is known.
        stStatus = new StStatus(0);
        stStatus.setGBC(0, 3, 1, 1, 0, 0);
        InputStatus inputStatus = new InputStatus(1270);
        inputStatus.setGBC(0, 1, 1, 1, 0, 0);

        FehlerStatus fehlerStatus = new FehlerStatus(4195);
        fehlerStatus.setGBC(0, 4, 2, 1, 0, 0);
        DiagnosePanel diagnosePanel = new DiagnosePanel(4668);
        diagnosePanel.setGBC(1, 2, 1, 1, 0, 0);
        // Stored in the inherited description field so setParticipantAddress can hand it each new
        // leaf.
        description = new Description(978);
        description.setLeaf(leaf);

        description.setGBC(0, 5, 2, 1, 0, 0);
        TvPanel tvPanel = new TvPanel(239);

        tvPanel.setGBC(2, 2, 1, 1, 0, 0);
        sefePanel = new SafeParam(5928);
        sefePanel.setGBC(1, 1, 1, 2, 0, 0);

        // Order of adding: status, statusDcw, fehlerStatus, diagnosePanel, inputStatus,
        // description, then both firmware panels.
        panels.add(status);
        panels.add(statusDcw);
        panels.add(fehlerStatus);
        panels.add(diagnosePanel);
        panels.add(inputStatus);
        panels.add(description);
        panels.add(firmwareCpu3);
        panels.add(firmwareCpu1_2);
        createPane();
    }

    /**
     * Maps the participant addresses 1, 12, 13, 14 and 15 to the text ids 5761 to 5765; any other
     * address, for example 2, falls through the switch and returns 0.
     */
    private int getIoTitle() {
        int ret = 0;
        switch (participantAddress) {
            case (1):
                ret = 5761;
                break;
            case (12):
                ret = 5762;
                break;
            case (13):
                ret = 5763;
                break;
            case (14):
                ret = 5764;
                break;
            case (15):
                ret = 5765;
                break;
        }
        return ret;
    }

    /**
     * Same scheme as getIoTitle with text ids 5756 to 5760; for example participant 13 gives 5758,
     * and an unlisted address gives 0.
     */
    private int getStTitle() {
        int ret = 0;
        switch (participantAddress) {
            case (1):
                ret = 5756;
                break;
            case (12):
                ret = 5757;
                break;
            case (13):
                ret = 5758;
                break;
            case (14):
                ret = 5759;
                break;
            case (15):
                ret = 5760;
                break;
        }
        return ret;
    }

    /**
     * getMyPart picks this module's section out of the frame. When it returns null, setVoid() is
     * called and stStatus is not touched. Otherwise stStatus gets the current leaf address before
     * update runs, so the address is in place when the panels refresh.
     */
    public void updateStatus(TelegramFrame p_telegram) {
        String tlg = getMyPart(p_telegram);
        if (tlg != null) {
            stStatus.setAddress(getLeafAddress());
            update(tlg);
        } else {
            setVoid();
        }
    }

    /**
     * Passes the string straight to update: no part is extracted, nothing is checked for null and
     * stStatus's address is not refreshed, so the caller must already hold this module's part.
     */
    public void updateStatusParticipant(String p_telegram) {

        update(p_telegram);
    }

    /**
     * The argument must be a VisualNodeInterface, or the cast throws ClassCastException.
     * participantAddress is set before getStTitle runs, because the title lookup reads it;
     * description and sefePanel get the same leaf.
     */
    @Override
    public void setParticipantAddress(Object p_Leaf) {
        leaf = (VisualNodeInterface) p_Leaf;
        participantAddress = ((VisualNodeInterface) leaf).getModulAddress();
        description.setLeaf(leaf);
        sefePanel.setDoorLeaf(leaf);
        stStatus.setTitle(getStTitle());
    }

    @Override
    public JPanel getPanel() {

        return panel;
    }

    /**
     * Ignores both arguments; it has no effect on this module.
     */
    @Override
    public void setEnabled(int address, int state) {

    }

    /**
     * Returns participantAddress rather than blockAddress, so after setParticipantAddress it
     * reports the leaf's module address.
     */
    public int getBlockAddress() {
        int ret = participantAddress;

        return ret;
    }

    /**
     * Five counter rows; index i of every array below describes row i.
     */
    private class DiagnosePanel extends MyPanel {

        //Bottom
        private JPanel panel = null;

        //status links

        private JLabel jLabel_1;
        private JLabel jLabel_2;
        private JLabel jLabel_3;
        private JLabel jLabel_4;
        private JLabel jLabel_5;

        //status rechts
        private CounterLabel cLabel_1 = new CounterLabel();
        private CounterLabel cLabel_2 = new CounterLabel();
        private CounterLabel cLabel_3 = new CounterLabel();
        private CounterLabel cLabel_4 = new CounterLabel();
        private CounterLabel cLabel_5 = new CounterLabel();

        public DiagnosePanel(int title) {
            super(title);

            // jLabel_1 to jLabel_5 have no initializer, so this array holds five null references.
            // The CounterLabel fields already exist, because field initializers run as soon as
            // super(title) returns.
            allJLabel = new JLabel[]{jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5};
            allJLabelCol_2 = new JLabel[]{cLabel_1, cLabel_2, cLabel_3, cLabel_4, cLabel_5};
            allMask = new int[]{0, 0, 0, 0, 0};
            allMaskType = new int[]{6, 6,
                    3,
                    5, 5};
            allDot = new int[]{3, 3, -1, -1, -1};
            allTexte = new int[]{6250, 6251, 6253,
                    6252, 4606};
            allToolTipText = new int[]{-1, -1, -1, -1, -1};
            // Paired with alleBytesAnzahl, the starts 16, 18, 22 and 20 with count 2 and 24 with
            // count 1 cover indices 16 to 24 without overlap, if each entry spans its count from
            // its start.
            alleBytes = new int[]{16, 18, 24, 22, 20};
            alleBytesAnzahl = new int[]{2, 2, 1, 2, 2};
            alleLedColor = new int[]{1, 1, 1, 1,
                    1};
            super.ini();

        }

    }

    /**
     * Counter rows whose cells show CPU UIDs from the config telegram, not values from the status
     * string.
     */
    private class TvPanel extends MyPanel {

        //Bottom
        private JPanel panel = null;
        //status links
        private JLabel jLabel_1;
        private JLabel jLabel_2;
        private JLabel jLabel_3;
        private JLabel jLabel_4;
        private JLabel jLabel_5;
        private JLabel jLabel_6;
        private JLabel jLabel_7;
        private JLabel jLabel_8;
        //status rechts
        private CounterLabel cLabel_1 = new CounterLabel();
        private CounterLabel cLabel_2 = new CounterLabel();
        private CounterLabel cLabel_3 = new CounterLabel();
        private CounterLabel cLabel_4 = new CounterLabel();
        private CounterLabel cLabel_5 = new CounterLabel();
        private CounterLabel cLabel_6 = new CounterLabel();
        private CounterLabel cLabel_7 = new CounterLabel();
        private CounterLabel cLabel_8 = new CounterLabel();

        /**
         * Refreshed on every updatePanel; setUid and getMyTVMask read it only after the null check
         * there.
         */
        private TelegramFrame configTlg;

        public TvPanel(int title) {
            super(title);

            allJLabel = new JLabel[]{jLabel_1, jLabel_2, jLabel_3, jLabel_4};
            allJLabelCol_2 = new JLabel[]{cLabel_1, cLabel_2, cLabel_3, cLabel_4, cLabel_5, cLabel_6, cLabel_7, cLabel_8};
            allMask = new int[]{0, 0, 0, 0, 0, 0, 0, 0};
            allMaskType = new int[]{2, 2,
                    2,
                    2,
                    2, 2, 2, 2};
            allTexte = new int[]{5848, 5849, 5850, 5851,
                    5752, 5753, 5754,
                    5755};
            allToolTipText = new int[]{-1, -1, -1, -1, -1, -1, -1, -1};
            alleBytes = new int[]{0, 0, 0, 0, 0, 1, 0, 0, 0, 0};
            alleBytesAnzahl = new int[]{1, 1, 1, 1, 1, 1, 1, 1};
            alleLedColor = new int[]{1, 1, 1, 1,
                    1, 1, 1, 1};
            super.ini();

        }

        /**
         * Bit flags tested against the mask from getMyTVMask; STV1 to STV4 line up with cLabel_1
         * to cLabel_4 and UID numbers 1 to 4.
         */
        private int STV1 = 0x01;
        private int STV2 = 0x02;
        private int STV3 = 0x04;
        private int STV4 = 0x08;

        /**
         * Data byte indexes in the config telegram; 12 and 13 both read 0x1c, and 14 and 15 both
         * read 0x1d.
         */
        private int NT_0_CONFIG = 0x1b;
        private int NT_1_CONFIG = 0x1c;
        private int NT_2_CONFIG = 0x1c;
        private int NT_3_CONFIG = 0x1d;
        private int NT_4_CONFIG = 0x1d;

        /**
         * Works from the config telegram fetched from the outer module rather than from tlg.
         * setVoid() runs before the null check, so a missing config leaves the panel as setVoid()
         * left it.
         */
        @Override
        public void updatePanel(String tlg) {
            configTlg = InternScmc20.this.getConfigTlg();
            setVoid();
            if (configTlg != null) {
                setUid(STV1, cLabel_1, 1);
                setUid(STV2, cLabel_2, 2);
                setUid(STV3, cLabel_3, 3);
                setUid(STV4, cLabel_4, 4);
            }
        }

        /**
         * Recomputes the mask on each call. It sets the label only when the STV bit is present, so
         * a clear bit leaves the label as setVoid() left it.
         */
        private void setUid(int stvNummer, CounterLabel label, int uidNr) {
            int mask = getMyTVMask(InternScmc20.this.participantAddress);
            if ((mask & stvNummer) != 0) label.setText(configTlg.getConfigCpuUid(uidNr));
        }

        // Participants 12 and 14 share a config byte with 13 and 15 and use its upper nibble
        private int getMyTVMask(int participantAddress) {
            // For example, with 0x35 at index 0x1c, participant 12 gets 0x35 >> 4 = 3, so UIDs 1
            // and 2 are shown. Participant 13 gets 0x35, and setUid only tests bits 0x01 to 0x08,
            // so UIDs 1 and 3 are shown. Any other address gives 0, and no UID is set.
            int ret = 0;
            if (participantAddress == 1) ret = configTlg.getDataByteAt(NT_0_CONFIG);
            else if (participantAddress == 12) ret = configTlg.getDataByteAt(NT_1_CONFIG) >> 4;
            else if (participantAddress == 13) ret = configTlg.getDataByteAt(NT_2_CONFIG);
            else if (participantAddress == 14) ret = configTlg.getDataByteAt(NT_3_CONFIG) >> 4;
            else if (participantAddress == 15) ret = configTlg.getDataByteAt(NT_4_CONFIG);

            return ret;
        }

    }

    /**
     * Three relay rows built from bits of the same byte index 15.
     */
    private class OutputStatus extends MyPanel {

        //status links
        private JLabel jLabel_1;
        private JLabel jLabel_2;
        private JLabel jLabel_3;

        //Status rechts
        private JLabel iLabel_1 = new JLabel(Defines.RELAISNC);
        private JLabel iLabel_2 = new JLabel(Defines.RELAISNC);
        private JLabel iLabel_3 = new JLabel(Defines.RELAISNC);

        final int AUSGANG_1 = 0x01;
        final int AUSGANG_2 = 0x02;
        final int AUSGANG_G = 0x10;

        public OutputStatus(int title) {
            super(title);

            allJLabel = new JLabel[]{jLabel_1, jLabel_2, jLabel_3};
            allJLabelCol_2 = new JLabel[]{iLabel_1, iLabel_2, iLabel_3};
            allJLabelCol_2_on = new Object[]{Defines.RELAISNC, Defines.RELAISNC, Defines.RELAISNC};
            allJLabelCol_2_off = new Object[]{Defines.RELAISNO, Defines.RELAISNO, Defines.RELAISNO};
            // Bits 0x01 and 0x02 feed the first two rows and 0x10 the third. A set bit selects the
            // matching allJLabelCol_2_on entry (RELAISNC) and a clear bit the off entry
            // (RELAISNO), if MyPanel follows these array names.
            allMask = new int[]{AUSGANG_1, AUSGANG_2, AUSGANG_G};
            allMaskType = new int[]{1, 1, 1};
            allTexte = new int[]{269, 270, 6368};
            alleBytes = new int[]{15, 15, 15};
            alleBytesAnzahl = new int[]{1, 1, 21};
            alleLedColor = new int[]{1, 1, 1};

            // alleParam receives five arrays, each with three names, one per row in allMask order.
            String[] alleParamNr0 = {"N47", "N48", "N96"};
            alleParam.add(alleParamNr0);
            alleParamNr0 = new String[]{"N55", "N56", "N97"};
            alleParam.add(alleParamNr0);
            alleParamNr0 = new String[]{"N63", "N64", "N98"};
            alleParam.add(alleParamNr0);
            alleParamNr0 = new String[]{"N71", "N72", "N99"};
            alleParam.add(alleParamNr0);
            alleParamNr0 = new String[]{"N251", "N252", "N95"};
            alleParam.add(alleParamNr0);
            super.ini();

        }

    }

    /**
     * Two rows read from byte index 2, using bits 0x01 (SABOTAGE_ST) and 0x08 (SABOTAGE_SERVICE);
     * the other two constants do not feed a row.
     */
    private class InputStatus extends MyPanel {

        //status links
        private JLabel jLabel_1;
        private JLabel jLabel_2;

        //Status rechts
        private JLabel iLabel_1 = new JLabel(Defines.OPEN);
        private JLabel iLabel_2 = new JLabel(Defines.OPEN);

        int SABOTAGE_ST = 0x01;
        int SABOTAGE_GEHAUSE = 0x02;
        int SABOTAGE_TLG = 0x04;
        int SABOTAGE_SERVICE = 0x08;

        public InputStatus(int title) {
            super(title);

            allJLabel = new JLabel[]{jLabel_1, jLabel_2};
            allJLabelCol_2 = new JLabel[]{iLabel_1, iLabel_2};
            // The images run in opposite directions: when its bit is set, row 0 has OPEN as its on
            // image, while row 1 has CLOSE. A cleared bit gives the other image of each pair.
            allJLabelCol_2_on = new Object[]{Defines.OPEN, Defines.CLOSE};
            allJLabelCol_2_off = new Object[]{Defines.CLOSE, Defines.OPEN};
            allMask = new int[]{SABOTAGE_ST, SABOTAGE_SERVICE};
            allMaskType = new int[]{1, 1};
            allTexte = new int[]{5832, 5838};
            allToolTipText = new int[]{5768, 5839};
            alleBytes = new int[]{2, 2};
            alleBytesAnzahl = new int[]{1, 1};
            alleLedColor = new int[]{5, 1};
            super.ini();

        }


    }


    /**
     * Turns an error number from the telegram into a text table shown through TextStatus.
     */
    private class FehlerStatus extends TextStatus {

        public FehlerStatus(int title) {
            super(title);
        }

        public void updatePanel(String p_telegram) {
            TelegramData td = new TelegramData(p_telegram);
            // The error number is data byte 1 shifted right by 3, so its low three bits are
            // dropped; for example 0x2A (42) gives 5.
            int error = td.getDataByteAt(1) >> 3;
            // *************************************************************************************
            //titels
            String nrHeader = ReadIni.getText(5786);
            String bezeichnungHeader = ReadIni.getText(5439);
            String actionHeader = ReadIni.getText(5787);
            String beschreibungHeader = ReadIni.getText(5788);
            String quittierungHeader = ReadIni.getText(5789);
            //*************************************************************************************
            String nr = error + "";
            String bezeichnung = "";
            String action = "";
            String beschreibung = "";
            String quittierung = "";
            // Numbers with no case, such as 19 or any value above 28, leave the four texts empty,
            // so only the number row has content. Cases 20 and 25 to 28 fill only bezeichnung.
            switch (error) {
                case (0):
                    bezeichnung = ReadIni.getText(5809);
                    action = ReadIni.getText(5790);
                    beschreibung = ReadIni.getText(5809);
                    quittierung = ReadIni.getText(5819);
                    break;
                case (1):
                    bezeichnung = ReadIni.getText(5852);
                    beschreibung = ReadIni.getText(5853);
                    action = ReadIni.getText(5791);
                    quittierung = ReadIni.getText(5854);
                    break;
                case (2):
                    bezeichnung = ReadIni.getText(5855);
                    beschreibung = ReadIni.getText(5856);
                    action = ReadIni.getText(5791);
                    quittierung = ReadIni.getText(5857);
                    break;
                case (3):
                    bezeichnung = ReadIni.getText(5858);
                    beschreibung = ReadIni.getText(5859);
                    action = ReadIni.getText(5791);
                    quittierung = ReadIni.getText(5861);
                    break;
                case (4):
                    bezeichnung = ReadIni.getText(5862);
                    beschreibung = ReadIni.getText(5863);
                    action = ReadIni.getText(5791);
                    quittierung = ReadIni.getText(5864);
                    break;
                case (5):


                    bezeichnung = ReadIni.getText(5865);
                    beschreibung = ReadIni.getText(5866);
                    action = ReadIni.getText(5791);
                    quittierung = ReadIni.getText(5867);
                    break;
                case (6):
                    bezeichnung = ReadIni.getText(5868);
                    beschreibung = ReadIni.getText(5869);
                    action = ReadIni.getText(5791);
                    quittierung = ReadIni.getText(5870);
                    break;
                case (7):
                    bezeichnung = ReadIni.getText(5871);
                    beschreibung = ReadIni.getText(5872);
                    action = ReadIni.getText(5791);
                    quittierung = ReadIni.getText(5870);
                    break;
                case (8):
                    bezeichnung = ReadIni.getText(5800);
                    beschreibung = ReadIni.getText(5873);
                    action = ReadIni.getText(5791);
                    quittierung = ReadIni.getText(5870);
                    break;
                case (9):
                    bezeichnung = ReadIni.getText(5801);
                    beschreibung = ReadIni.getText(5874);
                    action = ReadIni.getText(5791);
                    quittierung = ReadIni.getText(5870);
                    break;
                case (10):
                    bezeichnung = ReadIni.getText(5802);
                    beschreibung = ReadIni.getText(5874);
                    action = ReadIni.getText(5791);
                    quittierung = ReadIni.getText(5870);
                    break;
                case (11):
                    bezeichnung = ReadIni.getText(5875);
                    beschreibung = ReadIni.getText(5876);
                    action = ReadIni.getText(5791);
                    quittierung = ReadIni.getText(5877);
                    break;
                case (12):
                    bezeichnung = ReadIni.getText(5878);
                    beschreibung = ReadIni.getText(5879);
                    action = ReadIni.getText(5791);
                    quittierung = ReadIni.getText(5880);
                    break;
                case (13):
                    bezeichnung = ReadIni.getText(5881);
                    beschreibung = ReadIni.getText(5882);
                    action = ReadIni.getText(5791);
                    quittierung = ReadIni.getText(5884);
                    break;
                case (14):
                    bezeichnung = ReadIni.getText(5885);
                    beschreibung = ReadIni.getText(5886);
                    action = ReadIni.getText(5791);
                    quittierung = ReadIni.getText(5887);
                    break;
                case (15):
                    bezeichnung = ReadIni.getText(5888);
                    beschreibung = ReadIni.getText(5889);
                    action = ReadIni.getText(5790);
                    quittierung = ReadIni.getText(5884);
                    break;
                case (16):
                    bezeichnung = ReadIni.getText(5891);
                    beschreibung = ReadIni.getText(5892);
                    action = ReadIni.getText(5790);
                    quittierung = ReadIni.getText(5819);
                    break;
                case (17):
                    bezeichnung = ReadIni.getText(5893);
                    beschreibung = ReadIni.getText(6295);
                    action = ReadIni.getText(5790);
                    quittierung = ReadIni.getText(5819);
                    break;
                case (18):
                    bezeichnung = ReadIni.getText(5894);
                    beschreibung = ReadIni.getText(5895);
                    action = ReadIni.getText(5790);
                    quittierung = ReadIni.getText(5796);
                    break;
                case (20):
                    bezeichnung = ReadIni.getText(5908);
                    beschreibung = "";
                    action = "";
                    quittierung = "";
                    break;
                case (21):
                    bezeichnung = ReadIni.getText(5899);
                    beschreibung = ReadIni.getText(5898);
                    action = ReadIni.getText(5907);
                    quittierung = ReadIni.getText(5907);
                    break;
                case (22):
                    bezeichnung = ReadIni.getText(5900);
                    beschreibung = ReadIni.getText(5898);
                    action = ReadIni.getText(5907);
                    quittierung = ReadIni.getText(5907);
                    break;
                case (23):
                    bezeichnung = ReadIni.getText(5901);
                    beschreibung = ReadIni.getText(5898);
                    action = ReadIni.getText(5907);
                    quittierung = ReadIni.getText(5907);
                    break;
                case (24):
                    bezeichnung = ReadIni.getText(5902);
                    beschreibung = ReadIni.getText(5898);
                    action = ReadIni.getText(5907);
                    quittierung = ReadIni.getText(5907);
                    break;
                case (25):
                    bezeichnung = ReadIni.getText(5903);
                    beschreibung = "";
                    action = "";
                    quittierung = "";
                    break;
                case (26):
                    bezeichnung = ReadIni.getText(5904);
                    beschreibung = "";
                    action = "";
                    quittierung = "";
                    break;
                case (27):
                    bezeichnung = ReadIni.getText(5905);
                    beschreibung = "";
                    action = "";
                    quittierung = "";
                    break;
                case (28):
                    bezeichnung = ReadIni.getText(5906);
                    beschreibung = "";
                    action = "";
                    quittierung = "";
                    break;
            } //end switch(error)

            // Rows appear in the order number, bezeichnung, action, quittierung, beschreibung,
            // each with the header text from ReadIni followed by " :". The values are inserted
            // without escaping.
            String text =
                    "<html><table "
                            + "><tr><th align=right >"
                            + nrHeader + " :</th><td> " + nr + " </td></tr>" + "" +
                            "<tr><th align=right>" + bezeichnungHeader + " :</th><td> "
                            + bezeichnung + "</td></tr>" +
                            "<tr><th  align=right> " + actionHeader + " :</th><td> "
                            + action + "</td></tr>" +
                            "<tr><th  align=right> " + quittierungHeader + " :</th><td> "
                            + quittierung + "</td></tr>" +
                            "<tr><th  align=right> " + beschreibungHeader + " :</th><td> "
                            + beschreibung + "</td></tr>" +
                            "</table></html>";


            // Hands the finished HTML to TextStatus in place of the telegram string.
            super.updatePanel(text);


        }
    }


    /**
     * Two rows read from byte index 0: ST_L is bit 0x02 and ST_R is bit 0x01, both showing CLOSE
     * when set and OPEN when clear.
     */
    private class StStatus extends MyPanel {


        //status links
        private JLabel jLabel_1;
        private JLabel jLabel_2;

        //Status rechts
        private JLabel iLabel_1 = new JLabel(Defines.OPEN);
        private JLabel iLabel_2 = new JLabel(Defines.OPEN);


        int ST_L = 0x02;
        int ST_R = 0x01;


        public StStatus(int title) {
            super(title);

            allJLabel = new JLabel[]{jLabel_1, jLabel_2};
            allJLabelCol_2 = new JLabel[]{iLabel_1, iLabel_2};
            allJLabelCol_2_on = new Object[]{Defines.CLOSE, Defines.CLOSE};
            allJLabelCol_2_off = new Object[]{Defines.OPEN, Defines.OPEN};

            allMask = new int[]{ST_L, ST_R};
            allMaskType = new int[]{1, 1};
            allTexte = new int[]{1965, 1966};
            allToolTipText = new int[]{-1, -1};
            alleBytes = new int[]{0, 0};
            alleBytesAnzahl = new int[]{1, 1};
            alleLedColor = new int[]{1, 1};

            String[] alleParamNr0 = {"N125", "N122"};
            // Inserts its single parameter array at index 0 of alleParam, where the other panels
            // append five arrays.
            alleParam.add(0, alleParamNr0);

            super.ini();

        }


    }

    /**
     * Two input rows from byte index 1, EINGANG_1 on bit 0x02 and EINGANG_2 on bit 0x01, plus a
     * rule that greys out the second row.
     */
    private class IOStatus extends MyPanel {


        //status links
        private JLabel jLabel_1;
        private JLabel jLabel_2;

        //Status rechts
        private JLabel iLabel_1 = new JLabel(Defines.OPEN);
        private JLabel iLabel_2 = new JLabel(Defines.OPEN);


        int EINGANG_1 = 0x02;
        int EINGANG_2 = 0x01;

        public IOStatus(int title) {
            super(title);

            allJLabel = new JLabel[]{jLabel_1, jLabel_2};
            allJLabelCol_2 = new JLabel[]{iLabel_1, iLabel_2};
            allJLabelCol_2_on = new Object[]{Defines.CLOSE, Defines.CLOSE};
            allJLabelCol_2_off = new Object[]{Defines.OPEN, Defines.OPEN};

            allMask = new int[]{EINGANG_1, EINGANG_2};
            allMaskType = new int[]{1, 1};
            allTexte = new int[]{265, 266};
            allToolTipText = new int[]{5830, 5831};
            alleBytes = new int[]{1, 1};
            alleBytesAnzahl = new int[]{1, 1};
            alleLedColor = new int[]{1, 1};

            String[] alleParamNr0 = {"N43", "N44"};
            alleParam.add(alleParamNr0);
            alleParamNr0 = new String[]{"N51", "N52"};
            alleParam.add(alleParamNr0);
            alleParamNr0 = new String[]{"N59", "N60"};
            alleParam.add(alleParamNr0);
            alleParamNr0 = new String[]{"N67", "N68"};
            alleParam.add(alleParamNr0);
            alleParamNr0 = new String[]{"N249", "N250"};
            alleParam.add(alleParamNr0);

            super.ini();
        }

        /**
         * Sets the enabled state of row 1 first, then lets MyPanel refresh the values, so each
         * update re-evaluates the rule.
         */
        public void updatePanel(String p_telegram) {
            boolean enabled = isAlarmsystemDeactiviert(p_telegram);
            allJLabel[1].setEnabled(enabled);
            allJLabelCol_2[1].setEnabled(enabled);
            super.updatePanel(p_telegram);
        }

        /**
         * True only when status byte 10 has bit 0x08 set; for example 0x0C gives true and 0x04
         * gives false.
         */
        private boolean isAlarmsystemDeactiviert(String p_telegram) {
            int AS_Eingang = 0x08;
            boolean ret = false;

            int x = getStatusByte(p_telegram, 10);
            if ((x & AS_Eingang) == AS_Eingang) ret = true;

            return ret;
        }


    }


    /**
     * Five indicator rows with no second column; allJLabelCol_2 is a five-slot array of nulls.
     */
    private class Status extends MyPanel {

        //status links
        private JLabel jLabel_1;
        private JLabel jLabel_2;
        private JLabel jLabel_3;
        private JLabel jLabel_4;
        private JLabel jLabel_5;

        private JLabel jLabel_6;
        private JLabel jLabel_7;

        int AS = 0x10;
        int FS = 0x08;
        int AS_DEACTIV = 0x10;
        int TLG = 0x20;
        int NT_DEACTIV = 0x40;
        int CONFIG_ACTIV = 0x80;
        int TASTER = 0x04;
        int TOTMANN = 0x02;

        public Status(int title) {
            super(title);

            allJLabel = new JLabel[]{jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5};
            allJLabelCol_2 = new JLabel[5];

            // AS and AS_DEACTIV have the same value, 0x10, but read different byte indexes (0 and
            // 2). FS is 0x08 at index 0, and TASTER 0x04 and TOTMANN 0x02 both read index 1. TLG,
            // NT_DEACTIV and CONFIG_ACTIV do not feed a row.
            allMask = new int[]{FS, AS, AS_DEACTIV, TASTER, TOTMANN};
            allMaskType = new int[]{1, 1, 1,
                    1, 1};
            allTexte = new int[]{6263, 5828, 5840, 6367,
                    6683};
            allToolTipText = new int[]{5827, 5829,
                    5841, -1, -1};
            alleBytes = new int[]{0, 0, 2, 1, 1};
            alleBytesAnzahl = new int[]{1, 1, 1, 1, 1};
            alleLedColor = new int[]{1, 1, 1, 1,
                    1};
            super.ini();

        }


    }

    /**
     * Six bit rows from byte index 0x0a using masks 0x01 to 0x20, then two counter rows at 0x0b
     * and 0x0c.
     */
    private class SafeParam extends MyPanel {

        //status links
        private JLabel jLabel_1;
        private JLabel jLabel_2;
        private JLabel jLabel_3;
        private JLabel jLabel_4;
        private JLabel jLabel_5;
        private JLabel jLabel_6;
        private JLabel jLabel_7;
        private JLabel jLabel_8;


        //status rechts
        private JLabel jLabel_7_1 = new CounterLabel();
        private JLabel jLabel_8_1 = new CounterLabel();

        int AW = 0x01;
        int AN = 0x02;
        int AM = 0x04;
        int E_AS = 0x08;
        int Z_1 = 0x10;
        int Z_2 = 0x20;

        DoorLeaf doorLeaf;

        public SafeParam(int title) {
            super(title);

            allJLabel = new JLabel[]{jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5, jLabel_6, jLabel_7, jLabel_8};
            allJLabelCol_2 = new JLabel[]{null, null, null, null, null, null, jLabel_7_1, jLabel_8_1};

            // The last two rows have mask -1, mask type 2 and LED color -1, and pair with the two
            // CounterLabel cells; the first six have no second-column label.
            allMask = new int[]{AW, AN, AM, E_AS, Z_1, Z_2, -1, -1};
            allMaskType = new int[]{1, 1, 1,
                    1,
                    1, 1, 2,
                    2};
            // Only the two counter rows carry a licence, PREMIUM_LIZENZ; the null entries leave
            // the bit rows without one.
            allLizenz = new Lizenz[]{null, null, null, null, null, null,
                    Defines.PREMIUM_LIZENZ, Defines.PREMIUM_LIZENZ};
            allTexte = new int[]{5927, 5929, 5953,
                    5954,
                    5955, 5956, 5957,
                    5958};
            allToolTipText = new int[]{5959, 5960,
                    5961,
                    5962, 5963,
                    5964, -1, -1};
            alleBytes = new int[]{0x0a, 0x0a, 0x0a, 0x0a, 0x0a, 0x0a, 0x0b, 0x0c};

            alleBytesAnzahl = new int[]{1, 1, 1, 1, 1, 1, 1, 1};
            alleLedColor = new int[]{1, 1, 1, 1,
                    1, 1, -1, -1};
            super.ini();

        }

        /**
         * Passes the node's door leaf to MyPanel only when the argument is a VisualNodeInterface;
         * any other object, including null, is ignored.
         */
        public void setDoorLeaf(Object leaf) {
            if (leaf instanceof VisualNodeInterface) super.setDoorLeaf(((VisualNodeInterface) leaf).getDoorLeaf());


        }


    }

}
