/*
 * Shows extended status for one door leaf in a scrolling tab: a grid of status panels built in a
 * fixed order, plus a refresh button. When the tab's update is called, every panel is voided and
 * then refreshed from the status the leaf already holds. The refresh button starts a background
 * thread that queries the device command by command, but only for panels that list commands. All
 * panels read the outer doorLeaf field, so both paths use whichever leaf was set last. Most panels
 * are set up by filling parallel arrays, one entry per row, before ini or setup is called.
 */
package com.dalrato.tmssoft.visual;

import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.panel.JPanelDecorated;
import com.dalrato.tmssoft.sql.Access;
import com.dalrato.tmssoft.thread.ThreadCommand;
import com.dalrato.tmssoft.thread.ThreadTelegramGOne;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.visual.dcw.CounterLabel;
import com.dalrato.tmssoft.visual.dcw.MyPanel;
import com.dalrato.tmssoft.visual.dcw.StatusLabel;
import com.dalrato.tmssoft.visual.interfaces.StatusTabInterface;
import com.dalrato.tmssoft.visual.interfaces.UpdateExtStatusInterface;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ToolTipManager;

public class DoorEdExtStatusTab extends JScrollPane implements StatusTabInterface {
    private DoorLeaf doorLeaf;

    private GridBagLayout gbl;
    private JPanel panel, centerPanel;
    private JScrollPane scrollPane;
    private ArrayList<JComponent> panels;

    private TmsButton button_1 = new TmsButton(5307, 'T', 5308, this, true);
    private FirmwarePanel firmwarepanel;
    private ErweiterungsModulePanel erweiterungsModulePanel;
    private EdErrorsPanel edErrorsPanel;

    /**
     * Final and null, so getRightsKey never reports a rights key for this tab.
     */
    private final String rightsKey = null;

    @Override
    public String getRightsKey() {
        return rightsKey;
    }

    /**
     * Order matters: panels must be a list before createPanel fills it, and createPanel must run
     * before addPanels lays the list out in centerPanel.
     */
    public DoorEdExtStatusTab(DoorLeaf p_doorLeaf) {
        this.doorLeaf = p_doorLeaf;
        gbl = new GridBagLayout();

        panel = new JPanelDecorated(new BorderLayout());
        // panel becomes the scroll pane's view, and centerPanel in its CENTER region receives
        // every status panel and the refresh button.
        getViewport().add(panel);

        centerPanel = new JPanelDecorated(gbl);
        JPanel buttonsPanel = new JPanelDecorated();

        button_1.addActionListener(new ListenerUdate());
        button_1.setPreferredSize(new Dimension(300, 30));
        // addPanels later adds button_1 to centerPanel, and Swing then takes it out of
        // buttonsPanel, since a component has a single parent.
        buttonsPanel.add(button_1);

        panel.add(centerPanel, BorderLayout.CENTER);

        // ToolTipManager is a shared singleton, so this dismiss delay applies to every tooltip in
        // the application, not only to this tab.
        ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
        panels = new ArrayList<>();
        createPanel();
        addPanels();
    }


    /**
     * Each click starts its own UpdateThread; threads from repeated clicks run independently of
     * each other.
     */
    private class ListenerUdate implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent event) {
            UpdateThread ut = new UpdateThread();
            ut.start();
        }
    }

    /**
     * Runs the device queries on its own thread, so the polling sleeps in getParam block this
     * thread rather than the Swing event thread.
     */
    private class UpdateThread extends Thread {
        ThreadTelegramGOne gTlg = null;
        DoorDeviceAddress door;

        public UpdateThread() {
        }

        public void run() {
            // The address is read once per run, from whatever leaf the tab holds when the thread
            // starts.
            door = new DoorDeviceAddress(doorLeaf.getAddress());
            Iterator<JComponent> iterator = panels.iterator();
            while (iterator.hasNext()) {
                JComponent comp = iterator.next();
                // Only panels that implement UpdateExtStatusInterface and return a non-null
                // command list are queried; in this tab that is OeffnungPanel and TemperaturPanel,
                // because the other implementers return null.
                if (comp instanceof UpdateExtStatusInterface) {
                    String[] param2Update = ((UpdateExtStatusInterface) comp).getParam2Update();
                    if (param2Update != null) {
                        // A null result means some command was not acknowledged, and it is still
                        // passed to updatePanel.
                        String tlg = getParam(param2Update);
                        ((UpdateExtStatusInterface) comp).updatePanel(tlg);
                    }
                }
            }
        }

        /**
         * Sends the commands in array order, one at a time, and appends each reply's data hex
         * string. For OeffnungPanel the result is the reply to " 70 00 33" followed by the reply
         * to " 70 00 08". Returns null as soon as any reply lacks an acknowledgement, which
         * discards data already collected; an empty array yields the empty string.
         */
        private String getParam(String[] param) {
            String tlg = "";
            for (int i = 0; i < param.length; i++) {
                String cmd = param[i];
                // gTlg is a field of this thread, replaced by a new telegram thread for each
                // command.
                gTlg = new ThreadTelegramGOne(door, cmd, 0);
                gTlg.start();
                // Polls every 100 ms until the telegram thread stops running; there is no timeout,
                // so this waits for as long as isRunning stays true.
                while (gTlg.isRunning()) {
                    warte(100);
                }
                if (!gTlg.getAnswer().getAck()) {
                    tlg = null;
                    return tlg;
                }
                TelegramFrame tlgFrame = gTlg.getAnswer().getTelegram();
                tlg += tlgFrame.getDataHexString();
                // A 50 ms pause follows every command, including the last one.
                warte(50);
            }
            return tlg;
        }

        /**
         * An interrupt is printed and swallowed, so the caller carries on and any polling loop
         * keeps going.
         */
        private void warte(int time) {
            try {
                sleep(time);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * List order fixes the order in which panels are added to centerPanel, and the order in which
     * update and UpdateThread visit them.
     */
    private void createPanel() {
        panels.add(new EdButtonPanel());
        firmwarepanel = new FirmwarePanel();
        panels.add(firmwarepanel);
        panels.add(new OeffnungPanel());
        panels.add(new EdErrorsPanel());
        panels.add(new TemperaturPanel());
        erweiterungsModulePanel = new ErweiterungsModulePanel();
        panels.add(erweiterungsModulePanel);
    }


    /**
     * Every list element is cast to UpdateStatusInterface, so a panel added in createPanel without
     * that interface would throw ClassCastException here. Each panel chooses its own cell through
     * getGBC.
     */
    public void addPanels() {
        Iterator<JComponent> iterator = panels.iterator();
        GridBagConstraints gbc;

        while (iterator.hasNext()) {
            JComponent comp = iterator.next();
            gbc = ((UpdateStatusInterface) comp).getGBC();
            // Insets and fill are overwritten for every panel, so these two values from a panel's
            // getGBC are replaced; EdButtonPanel's NONE fill becomes BOTH here.
            gbc.insets = new Insets(12, 10, 12, 10);
            gbc.fill = GridBagConstraints.BOTH;
            gbl.setConstraints(comp, gbc);
            centerPanel.add(comp);
        }

        JComponent comp = button_1;
        // The refresh button gets its own constraints with NONE fill, so it keeps its 300x30
        // preferred size, centered in its cell.
        gbc = Tools.makegbc(0, 1, 2, 1, 0D, 0D);
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.fill = GridBagConstraints.NONE;
        gbl.setConstraints(comp, gbc);
        centerPanel.add(comp);
    }


    /**
     * Replaces the held leaf, then calls setVoid before updatePanel on each panel. Panels whose
     * no-argument updatePanel does nothing (OeffnungPanel, TemperaturPanel) keep only what setVoid
     * left until the refresh button fetches their data.
     */
    @Override
    public void update(DoorLeaf p_doorLeaf) {
        doorLeaf = p_doorLeaf;

        Iterator<JComponent> iterator = panels.iterator();
        while (iterator.hasNext()) {
            JComponent comp = iterator.next();
            ((UpdateStatusInterface) comp).setVoid();
            ((UpdateStatusInterface) comp).updatePanel();
        }
    }

    protected Component getPanel() {
        return scrollPane;
    }


    /**
     * Shows three four-byte values from extended status 1 or from a passed string; text goes only
     * to the second-column labels.
     */
    private class FirmwarePanel extends MyPanel implements UpdateExtStatusInterface, UpdateStatusInterface {
        private JLabel jLabel_1;
        private JLabel jLabel_2;
        private JLabel jLabel_3;
        private JLabel jLabel_4;

        private JLabel jLabel_1_1 = new CounterLabel();
        private JLabel jLabel_2_1 = new CounterLabel();
        private JLabel jLabel_3_1 = new CounterLabel();
        private JLabel jLabel_4_1 = new CounterLabel();

        public FirmwarePanel() {
            super(4568);
            allJLabel = new JLabel[]{jLabel_1, jLabel_2, jLabel_4};
            allJLabelCol_2 = new JLabel[]{jLabel_1_1, jLabel_2_1, jLabel_4_1};
            allMask = new int[]{0, 0, 0};

            allTexte = new int[]{5035, 4571, 5045};
            allToolTipText = new int[]{-1, -1, -1};
            // Start byte of each row; with four bytes per row, the rows read bytes 0–3, 4–7 and
            // 12–15.
            alleBytes = new int[]{0, 4, 12};
            alleBytesAnzahl = new int[]{4, 4, 4};
            alleLedColor = new int[]{-1, -1, -1};
            super.ini();
        }

        @Override
        public String[] getParam2Update() {
            return null;
        }

        @Override
        public GridBagConstraints getGBC() {
            return makegbc(0, 2, 1, 1, 0D, 0D);
        }

        @Override
        public void updatePanel() {
            updatePanel_2(doorLeaf.getStatusExt(1));
        }


        @Override
        public void updatePanel(String tlg) {
            updatePanel_2(tlg);
        }

        /**
         * A null string voids the panel. A row is decoded only when the string holds at least
         * three characters per byte up to the row's start byte, so the row at byte 12 needs a
         * length of 36 or more.
         */
        public void updatePanel_2(String tlg) {
            if (tlg != null) {
                for (int i = 0; i < allJLabel.length; i++) {
                    int byteIndex = alleBytes[i];
                    int byteCounter = alleBytesAnzahl[i];
                    if (tlg.length() >= byteIndex * 3) {
                        int a;
                        int x = 0;
                        // The four bytes are weighted 10000, 1000, 256 and 1, not as a plain
                        // big-endian number: bytes 1, 2, 0 and 5 give 10000 + 2000 + 0 + 5 =
                        // 12005.
                        for (int j = 0; j < byteCounter; j++) {
                            int byte_n = getStatusByte(tlg, byteIndex + j);
                            a = 0;
                            if (j == 0) {
                                x = byte_n * 10000;
                            } else if (j == 1) {
                                x += byte_n * 1000;
                            } else if (j == 2) {
                                x += byte_n * 256;
                            } else if (j == 3) {
                                x += byte_n;
                            }
                        }

                        // Pads to at least five characters and, for positive x, inserts two dots:
                        // 12005 becomes 1.2005 and then 1.2.005. Zero stays as a padded 0 with no
                        // dots.
                        StringBuffer sb = new StringBuffer(String.format("%5d", x));
                        if (x > 0 && sb.length() > 0) {
                            sb.insert(sb.length() - 4, ".");
                            sb.insert(sb.length() - 3, ".");
                        }

                        // Rows with no second-column label are skipped.
                        if (allJLabelCol_2[i] != null) {
                            allJLabelCol_2[i].setText(sb.toString());
                        }
                    }
                }
            } else {

                setVoid();
            }

        }


    }


    /**
     * Two two-byte rows read from the concatenated replies to its two commands. Its no-argument
     * updatePanel does nothing, so values appear only after the refresh button runs.
     */
    private class OeffnungPanel extends MyPanel implements UpdateExtStatusInterface, UpdateStatusInterface {
        private JLabel jLabel_1;
        private JLabel jLabel_2;

        private JLabel jLabel_1_1 = new CounterLabel();
        private JLabel jLabel_2_1 = new CounterLabel();

        public OeffnungPanel() {
            super(4949);
            allJLabel = new JLabel[]{jLabel_1, jLabel_2};
            allJLabelCol_2 = new JLabel[]{jLabel_1_1, jLabel_2_1};
            allMask = new int[]{0, 0};

            allTexte = new int[]{5046, 4767};
            allToolTipText = new int[]{-1, -1};
            // Offsets count along the concatenated hex string of both replies, in command order.
            alleBytes = new int[]{2, 10};
            alleBytesAnzahl = new int[]{2, 2};
            alleLedColor = new int[]{-1, -1};
            super.ini();
        }

        @Override
        public String[] getParam2Update() {
            // Order here is the order in which getParam sends the commands and joins their
            // replies.
            return new String[]{" 70 00 33", " 70 00 08"};
        }

        @Override
        public GridBagConstraints getGBC() {
            return makegbc(1, 0, 1, 1, 0D, 0D);
        }


        @Override
        public void updatePanel() {

        }


    }


    /**
     * Three two-byte rows at bytes 0, 2 and 4 of the joined replies to its three commands.
     */
    private class FstPanel extends MyPanel implements UpdateExtStatusInterface, UpdateStatusInterface {
        private JLabel jLabel_1;
        private JLabel jLabel_2;
        private JLabel jLabel_3;

        private JLabel jLabel_1_1 = new CounterLabel();
        private JLabel jLabel_2_1 = new CounterLabel();
        private JLabel jLabel_3_1 = new CounterLabel();

        public FstPanel() {
            super(4955);
            allJLabel = new JLabel[]{jLabel_1, jLabel_2, jLabel_3};
            allJLabelCol_2 = new JLabel[]{jLabel_1_1, jLabel_2_1, jLabel_3_1};
            allMask = new int[]{0, 0, 0};

            allTexte = new int[]{4952, 4954, 4953};
            allToolTipText = new int[]{-1, -1, -1};
            alleBytes = new int[]{0, 2, 4};
            alleBytesAnzahl = new int[]{2, 2, 2};
            alleLedColor = new int[]{-1, -1, -1};
            super.ini();
        }

        @Override
        public String[] getParam2Update() {
            return new String[]{" 70 00 B2", " 70 00 A4", " 70 00 13"};
        }

        @Override
        public GridBagConstraints getGBC() {
            return makegbc(0, 1, 2, 1, 0D, 0D);
        }


        @Override
        public void updatePanel() {
        }


    }


    /**
     * Ten one-byte status rows, bytes 0 to 9 of extended status 3, each shown in a StatusLabel. It
     * is initialised through setup rather than ini and sends no commands to the device.
     */
    private class EdErrorsPanel extends StatusTextPanel implements UpdateExtStatusInterface {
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

        private StatusLabel jLabel_1_1 = new StatusLabel(7);
        private StatusLabel jLabel_1_2 = new StatusLabel(7);
        private StatusLabel jLabel_1_3 = new StatusLabel(7);
        private StatusLabel jLabel_1_4 = new StatusLabel(7);
        private StatusLabel jLabel_1_5 = new StatusLabel(7);
        private StatusLabel jLabel_1_6 = new StatusLabel(7);
        private StatusLabel jLabel_1_7 = new StatusLabel(7);
        private StatusLabel jLabel_1_8 = new StatusLabel(7);
        private StatusLabel jLabel_1_9 = new StatusLabel(7);
        private StatusLabel jLabel_1_10 = new StatusLabel(7);


        public EdErrorsPanel() {
            super(4622);
            allJLabel = new JLabel[]{jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5, jLabel_6, jLabel_7, jLabel_8, jLabel_9, jLabel_10};
            allJLabelCol_2 = new StatusLabel[]{jLabel_1_1, jLabel_1_2, jLabel_1_3, jLabel_1_4, jLabel_1_5, jLabel_1_6, jLabel_1_7, jLabel_1_8, jLabel_1_9, jLabel_1_10};
            allTexte = new int[]{4650, 5075, 5076, 5077, 5078, 5079, 5080, 5081, 5082, 5083};
            allToolTipText = new int[]{-1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
            alleBytes = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
            alleBytesAnzahl = new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
            alleLedColor = new int[]{-1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
            setup();
        }


        @Override
        public GridBagConstraints getGBC() {
            return makegbc(2, 0, 1, 3, 0D, 0D);
        }


        @Override
        public void updatePanel() {
            updatePanel(doorLeaf.getStatusExt(3));
        }

        @Override
        public String[] getParam2Update() {
            return null;
        }
    }


    /**
     * Two command buttons whose visibility comes from per-address access rights and whose enabled
     * state comes from bits of the leaf's button-access value.
     */
    private class EdButtonPanel extends JPanelDecorated implements UpdateStatusInterface {
        private TmsButton button_1 = null;
        private TmsButton button_2 = null;
        private TmsButton button_3 = null;
        private TmsButton button_4 = null;
        private TmsButton button_5 = null;

        public EdButtonPanel() {
            setMinimumSize(new Dimension(260, 60));

            // The fields start null, so these checks always pass in the constructor and each
            // button is created exactly once.
            if (button_4 == null) {
                button_4 = createZusatzButton(4707, 4962, " 00 0F");
                // Overrides the 130x30 size that createZusatzButton sets.
                button_4.setPreferredSize(new Dimension(220, 30));
                add(button_4);
            }
            if (button_5 == null) {
                button_5 = createZusatzButton(4937, 4963, " 00 09");
                button_5.setPreferredSize(new Dimension(160, 30));
                add(button_5);
            }
        }


        /**
         * Stores the command on the button, and the click handler reads it back from the event
         * source, so one listener body serves either button. In DEBUG mode the tooltip also shows
         * the command.
         */
        private TmsButton createZusatzButton(int name, int tip, String cmd) {
            TmsButton button = new TmsButton(name);

            if (Defines.DEBUG) {
                button.setToolTipText("<html>Kommand: " + cmd + "<br>" + ReadIni.getText(tip) + "</html>");
            } else {
                button.setToolTipText(ReadIni.getText(tip));
            }

            button.setPreferredSize(new Dimension(130, 30));
            button.setCmdOn(cmd);
            button.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    TmsButton b = (TmsButton) e.getSource();
                    String cmd = b.getCmd();
                    // doorLeaf is read at click time, so the command goes to the leaf set by the
                    // latest update.
                    ThreadCommand tSend = new ThreadCommand(doorLeaf, cmd);
                    tSend.start();
                }
            });
            return button;
        }


        @Override
        public GridBagConstraints getGBC() {
            GridBagConstraints gbc = Tools.makegbc(2, 4, 1, 1, 0D, 0D);
            gbc.fill = GridBagConstraints.NONE;
            return gbc;
        }


        /**
         * Visibility uses the Access rights for the leaf's address: "TE60_Moduls" for button_4 and
         * "TE60_Times" for button_5. Enabling uses bits 0x02 and 0x20 of getEsEdButtonAccsses;
         * with 0x22 both buttons are enabled, with 0x02 only button_4.
         */
        @Override
        public void updatePanel() {
            boolean value = doorLeaf.getFluegelType() == 0x00 || doorLeaf.getFluegelType() == 0x01 || doorLeaf.getFluegelType() == 0x03;
            String address = Integer.toString(doorLeaf.getAddress());
            Access access = new Access(address);
            value = access.getAccess("TE60_Moduls");
            button_4.setHidden(!value);
            button_4.setEnabled((doorLeaf.getEsEdButtonAccsses() & 0x02) != 0x00);

            value = access.getAccess("TE60_Times");
            button_5.setHidden(!value);
            button_5.setEnabled((doorLeaf.getEsEdButtonAccsses() & 0x20) != 0x00);
        }


        /**
         * update calls this first, so both buttons stay disabled unless updatePanel finds their
         * bits set.
         */
        @Override
        public void setVoid() {
            button_4.setEnabled(false);
            button_5.setEnabled(false);
        }
    }


    /**
     * Four two-byte rows, one per command, at offsets 2, 10, 18 and 26 of the concatenated
     * replies. The no-argument updatePanel has no visible effect, so values appear only through
     * the refresh button.
     */
    private class TemperaturPanel extends MyPanel implements UpdateExtStatusInterface, UpdateStatusInterface {
        private JLabel jLabel_1;
        private JLabel jLabel_2;
        private JLabel jLabel_3;
        private JLabel jLabel_4;

        private JLabel jLabel_1_1 = new CounterLabel();
        private JLabel jLabel_2_1 = new CounterLabel();
        private JLabel jLabel_3_1 = new CounterLabel();
        private JLabel jLabel_4_1 = new CounterLabel();

        public TemperaturPanel() {
            super(5047);
            allJLabel = new JLabel[]{jLabel_1, jLabel_2, jLabel_3, jLabel_4};
            allJLabelCol_2 = new JLabel[]{jLabel_1_1, jLabel_2_1, jLabel_3_1, jLabel_4_1};
            allMask = new int[]{0, 0, 0, 0};
            allMaskType = new int[]{3, 3, 3, 3};
            allTexte = new int[]{5048, 5049, 5050, 5051};
            allToolTipText = new int[]{-1, -1, -1, -1};
            alleBytes = new int[]{2, 10, 18, 26};
            alleBytesAnzahl = new int[]{2, 2, 2, 2};
            alleLedColor = new int[]{-1, -1, -1, -1};
            super.ini();
        }

        @Override
        public String[] getParam2Update() {
            return new String[]{" 70 00 DF", " 70 00 E0", " 70 00 F7", " 70 00 A3"};
        }

        @Override
        public GridBagConstraints getGBC() {
            return makegbc(0, 0, 1, 1, 0D, 0D);
        }

        @Override
        public void updatePanel() {
            int a = 0;
            ++a;
        }

        /**
         * Passes the frame unchanged to MyPanel's own frame-based update.
         */
        @Override
        public void updatePanel(TelegramFrame p_telegram) {
            super.updatePanel(p_telegram);
        }


    }


    /**
     * Seven on/off rows, all read from byte 8 of extended status 2. Each row is paired with one
     * mask bit, from 0x80 down to 0x02, and no row has a second-column label.
     */
    private class ErweiterungsModulePanel extends MyPanel implements UpdateExtStatusInterface, UpdateStatusInterface {
        private JLabel jLabel_1;
        private JLabel jLabel_2;
        private JLabel jLabel_3;
        private JLabel jLabel_4;
        private JLabel jLabel_5;
        private JLabel jLabel_6;
        private JLabel jLabel_7;

        public ErweiterungsModulePanel() {
            super(4862);
            allJLabel = new JLabel[]{jLabel_1, jLabel_2, jLabel_3, jLabel_4, jLabel_5, jLabel_6, jLabel_7};
            allJLabelCol_2 = new JLabel[]{null, null, null, null, null, null, null};
            allMask = new int[]{0x80, 0x40, 0x20, 0x10, 0x08, 0x04, 0x02};
            allMaskType = new int[]{1, 1, 1, 1, 1, 1, 1};
            allTexte = new int[]{4202, 4203, 4204, 4205, 4206, 4208, 4209};
            allToolTipText = new int[]{-1, -1, -1, -1, -1, -1, -1};
            alleBytes = new int[]{8, 8, 8, 8, 8, 8, 8};
            alleBytesAnzahl = new int[]{1, 1, 1, 1, 1, 1, 1};
            alleLedColor = new int[]{1, 1, 1, 1, 1, 1, 1};
            super.ini();
        }

        /**
         * Returns null, so the refresh button leaves this panel to the status the leaf already
         * holds.
         */
        @Override
        public String[] getParam2Update() {
            return null;
        }

        @Override
        public GridBagConstraints getGBC() {
            return makegbc(1, 2, 1, 1, 0D, 0D);
        }

        @Override
        public void updatePanel() {
            updatePanel(doorLeaf.getStatusExt(2));

        }


    }

}
