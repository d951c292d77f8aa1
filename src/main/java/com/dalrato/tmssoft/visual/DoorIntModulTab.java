/*
 * A Swing tab that shows the status of one internal door module inside a scroll area, with an
 * update button below it. The constructor fills a map from texts read through ReadIni to one
 * reusable participant object per module kind. updateStatus looks up the participant by the module
 * leaf's name. It either feeds that participant a telegram taken from the door leaf or asks the
 * leaf to refresh the view through DCW polling. update4Tlg repeats the polling path for the last
 * leaf, so updateStatus must have run first to set it.
 */
package com.dalrato.tmssoft.visual;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.panel.JPanelDecorated;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.visual.can.InternMultiport;
import com.dalrato.tmssoft.visual.dcw.Dcw_01_TLS_II_Int;
import com.dalrato.tmssoft.visual.dcw.InternScmc20;
import com.dalrato.tmssoft.visual.dcw.InternScuDrIo;
import com.dalrato.tmssoft.visual.dcw.InternStIo;
import com.dalrato.tmssoft.visual.dcw.InternStIoMsvp;
import com.dalrato.tmssoft.visual.dcw.MechEdPgs;
import com.dalrato.tmssoft.visual.dcw.MechEsPgs;
import com.dalrato.tmssoft.visual.dcw.UpdateParticipantInterface;
import com.dalrato.tmssoft.visual.interfaces.UpdateInterface;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Reiter zur Anzeige des Status eines internen Moduls einer Tür.
 *
 */

public class DoorIntModulTab extends JPanel {

    /**
     * Its viewport is emptied and refilled with the current participant's panel on each update;
     * until then it shows the empty curentParticipant panel.
     */
    private JScrollPane jScrollPparticipantStaus = new JScrollPane();
    private TmsButton jButtonUpdateDCWModul = new TmsButton(4484, 'A', 4422, this, true);
    private DoorLeaf m_doorLeaf = null;
    /**
     * Each participant instance is shared by every leaf whose name maps to its key, so state set
     * on it carries over between updates.
     */
    private HashMap <String, Object>allParticipants = new HashMap<String, Object>();
    /**
     * Only updateStatus sets this, and update4Tlg reads it without a null check.
     */
    private IntModulLeaf leaf;
    private JPanel curentParticipant = new JPanel();
    private GridBagLayout gbl = new GridBagLayout();

    /**
     * Konstruktor
     *
     * @param p_doorLeaf zugehöriges DoorLeaf
     */
    public DoorIntModulTab(DoorLeaf p_doorLeaf) {
        super(new BorderLayout());
        jScrollPparticipantStaus.getViewport().add(curentParticipant);
        jScrollPparticipantStaus.setPreferredSize(new Dimension(1000, 750));

        add(jScrollPparticipantStaus, BorderLayout.CENTER);
        add(createButtonsPanel(), BorderLayout.SOUTH);

        m_doorLeaf = p_doorLeaf;

        // Keys are looked-up texts, so a module is found only when leaf.getName() returns exactly
        // the same text.
        allParticipants.put(ReadIni.getText(4343), new InternStIoMsvp());
        allParticipants.put(ReadIni.getText(4687), new InternStIo());

        allParticipants.put(ReadIni.getText(5084), new MechEsPgs());
        allParticipants.put(ReadIni.getText(5085), new MechEdPgs());

        allParticipants.put(ReadIni.getText(5427), new InternStIoMsvp());
        allParticipants.put(ReadIni.getText(5427), new InternStIoMsvp());
        allParticipants.put(ReadIni.getText(5751), new Dcw_01_TLS_II_Int());
        allParticipants.put(ReadIni.getText(5968), new InternScuDrIo());
        allParticipants.put(ReadIni.getText(6152), new InternMultiport());
        allParticipants.put(ReadIni.getText(6682), new InternScmc20());
    }

    /**
     * Methode zum Erzeugen der Buttons in einem eigenen JPanel
     *
     * @return JPanel mit den Buttons
     */
    private JPanel createButtonsPanel() {

        JPanel buttonsPanel = new JPanelDecorated();
        jButtonUpdateDCWModul.addActionListener(new ListenerUdateDCWModul());
        jButtonUpdateDCWModul.setPreferredSize(new Dimension(220, 30));
        buttonsPanel.add(jButtonUpdateDCWModul);

        return buttonsPanel;
    }

    /**
     * Aktualisiert das Status Panel des übergebenen Moduls.
     *
     * @param p_leaf   IntModulLeaf
     */
    public void updateStatus(IntModulLeaf p_leaf) {

        leaf = p_leaf;
        // The door leaf is taken from the module leaf, so telegram and polling calls use that
        // module's door rather than the one given to the constructor.
        m_doorLeaf = leaf.getDoorLeaf();
            // The old panel is removed first so that only one participant panel is shown at a
            // time.
            jScrollPparticipantStaus.getViewport().removeAll();
            int participantAddress = leaf.getAddress();
            Object participant = allParticipants.get(leaf.getName());
            JPanel panel = null;

            // Zum Modulnamen die in der Liste gespeicherte Klasse suchen
            if (participant != null && leaf.isModulActiv()) {

                // This stays null unless the participant implements UpdateParticipantInterface,
                // which sends every other participant down the polling branch.
                String tlg = null;

                if (participant instanceof UpdateParticipantInterface) {

                    ((UpdateInterface) participant).setParticipantAddress(leaf);

                    // The telegram is fetched with the address as a decimal string; for example,
                    // address 12 gives "12".
                    tlg = m_doorLeaf.getDcwExt(Integer.toString( participantAddress));

                }

                // When a telegram exists, the participant parses it and its panel is shown
                // directly, without polling.
                if (tlg != null) {

                    UpdateParticipantInterface upi = (UpdateParticipantInterface) participant;
                    upi.updateStatusParticipant(tlg);
                    panel = upi.getPanel();
                    jScrollPparticipantStaus.getViewport().add(panel);

                } else {
                    try {

                        panel = ((UpdateInterface) participant).getPanel();
                        ((UpdateInterface) participant).setParticipantAddress(leaf);


                        // Without DCW polling, only an error built from two texts is shown, and
                        // the viewport stays empty.
                        if (m_doorLeaf.isDcwPollingAvailable()) {

                            leaf.updateGuiStatus(participant, jScrollPparticipantStaus);

                        } else {
                            ErrorMessage error = new ErrorMessage();
                            String text = ReadIni.getText(4484) + "\n" +
                                    ReadIni.getText(1500);
                            error.setError(text, true);
                        }

                    } catch (Exception exep) {
                        // Any exception from the participant or the leaf is reported as an error
                        // message instead of leaving this method.
                        ErrorMessage error = new ErrorMessage();
                        error.setError(exep, false);
                    }
                }

            } else if (participant != null) {

                ((UpdateInterface) participant).updateStatus(null);
                // For an inactive module, the participant is reset with updateStatus(null) and its
                // panel is still shown, giving the module's default view.
                panel = ((UpdateInterface) participant).getPanel();
                jScrollPparticipantStaus.getViewport().add(panel);

            }
    }

    /**
     * Input Listener für den Button Update DCW Modul
     * ruft lokale Methode update4Tlg auf
     */
    private class ListenerUdateDCWModul implements ActionListener {

        public void actionPerformed(ActionEvent event) {

            // A button click runs the same polling refresh as the polling branch of updateStatus.
            update4Tlg();
        }
    }

    /**
     * Fordert den Status des aktuellen Moduls erneut an, sofern DCW Polling verfügbar ist.
     */
    public void update4Tlg(){
        // If no participant matches or the module is inactive, the viewport stays empty here,
        // whereas updateStatus would show the reset panel for an inactive module.
        jScrollPparticipantStaus.getViewport().removeAll();
            Object participant = allParticipants.get(leaf.getName());

            // Zum Modulnamen die in der Liste gespeicherte Klasse suchen
            if (participant != null && leaf.isModulActiv()) {

                try {

                    ((UpdateInterface) participant).setParticipantAddress(leaf);


                    if (m_doorLeaf.isDcwPollingAvailable()) {

                        leaf.updateGuiStatus(participant, jScrollPparticipantStaus);

                    } else {
                        ErrorMessage error = new ErrorMessage();
                        String text = ReadIni.getText(4484) + "\n" +
                                ReadIni.getText(1500);
                        error.setError(text, true);
                    }

                } catch (Exception exep) {
                    ErrorMessage error = new ErrorMessage();
                    error.setError(exep, false);
                }
            }
    }

    /**
     * Setzt das Panel des Teilnehmers in den Anzeigebereich.
     *
     * @param participant Teilnehmer
     */
    public void updateCenterPanel(Object participant) {

        // The participant must implement both UpdateInterface and UpdateStatusInterface, or one of
        // the casts throws ClassCastException.
        JPanel panel = ((UpdateInterface)participant).getPanel();
        GridBagConstraints gbc = ((UpdateStatusInterface)participant).getGBC();
        // The constraints are registered on this tab's own GridBagLayout object.
        gbl.setConstraints(panel, gbc);
        jScrollPparticipantStaus.getViewport().add(panel);
        // The panel is repainted so that a newly added panel becomes visible at once.
        panel.repaint();
    }
}
