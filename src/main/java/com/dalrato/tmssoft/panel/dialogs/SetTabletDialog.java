/*
 * Modal editor for one Tablet's name, password and port, with its address shown read-only. The
 * constructor builds the form from the tablet's current values. The add button's listener checks
 * the name and port through the tablet's own methods and parses the port. Only when all of that
 * succeeds does it write the three values back and hide the dialog, so the tablet is never left
 * half-updated. isCanceled reports the outcome once the dialog has been hidden.
 */
package com.dalrato.tmssoft.panel.dialogs;

import com.dalrato.tmssoft.inputfield.InputNoCommaTextField;
import com.dalrato.tmssoft.inputfield.InputPortField;
import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.panel.HorizontalPanel;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.visual.Tablet;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class SetTabletDialog extends JDialog implements ActionListener {

    /**
     * Fixed size applied by setDialogSize; the dialog is also made non-resizable, so the form
     * layout never has to adapt.
     */
    private Dimension maxFrameSize = new Dimension(400, 350);
    private TmsButton addButton;
    private TmsButton cancelButton;
    private InputNoCommaTextField nameField;
    private InputNoCommaTextField passField;
    private InputPortField portField;
    private InputPortField idField;
    /**
     * Tablet being edited: read when the fields are built, written only by a successful add.
     */
    private Tablet tab;
    private SetTabletDialog instance;

    /**
     * Stays false until a button is pressed. It is true after cancel or a rejected add, and false
     * again only once every value has been written.
     */
    private boolean canceled = false;

    public SetTabletDialog(Tablet tab) {
        super(JOptionPane.getRootFrame(), "", true);
        this.tab = tab;
        instance = this;

        // Title, field labels and warnings all come from ReadIni by numeric text key.
        this.setTitle(ReadIni.getText(5409));
        Container contentPane = getContentPane();
        contentPane.add(createContentPane());
        setDialogSize();
        this.setResizable(false);
    }

    public boolean isCanceled() {
        return canceled;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Object myObject = e.getSource();
    }

    private void setDialogSize() {
        // Stellt die Größe für den JDialog ein, siehe oben 
        this.setSize(maxFrameSize);
        // Positioniert den JDialog zentriert über TMSMain 
        this.setLocationRelativeTo(Defines.tmsFrame);
    }

    private JPanel createContentPane() {
        JPanel mainPanel = new JPanel(new BorderLayout());
        JPanel buttoPanel = new JPanel();
        JPanel headPanel = new JPanel();
        headPanel.setBackground(Color.WHITE);
        JLabel headLabel = new JLabel("");
        headLabel.setPreferredSize(new Dimension(200, 20));
        headPanel.add(headLabel);

        Component centerPanel = createPanel();
       
        // TmsButton takes a numeric text key; both buttons share one listener that branches on the
        // event source.
        addButton = new TmsButton(5);
        cancelButton = new TmsButton(31);
        ButtonListener buttonListener = new ButtonListener();
        addButton.addActionListener(buttonListener);
        addButton.setPreferredSize(new Dimension(145, 30));
        cancelButton.addActionListener(buttonListener);
        buttoPanel.add(addButton);
        buttoPanel.add(cancelButton);

        mainPanel.add(headPanel, BorderLayout.NORTH);
        mainPanel.add(centerPanel, BorderLayout.CENTER);
        mainPanel.add(buttoPanel, BorderLayout.SOUTH);
        return mainPanel;
    }

    private Component createPanel() {
        idField = new InputPortField(5411, 20);
        // The address is display-only and is never written back to the tablet.
        idField.setEditable(false);
        idField.setText(tab.getAddress());

        nameField = new InputNoCommaTextField(5410, 20);
        nameField.setText(tab.getName());
        
        passField = new InputNoCommaTextField(5412, 20);
        passField.setText(tab.getPassword());
        
        portField = new InputPortField(5413, 20);
        portField.setText(tab.getPort());

        JPanel mainPanel = new JPanel();
        mainPanel.add(new HorizontalPanel(5405,
                new Object[]{
            idField, nameField, passField, portField}, 300, 150));

        return mainPanel;
    }

    /**
     * Returns true only when tab.isNameAvailable and tab.isPortAvailable both return false for the
     * entered text. Each check that returns true shows its own warning, so one click can raise two
     * dialogs before false is returned.
     */
    private boolean rangeViolation() {
        boolean ret = true;
        if (tab.isNameAvailable(nameField.getText())) {
            JOptionPane.showMessageDialog(JOptionPane.getRootFrame(),
                    ReadIni.getText(5479),
                    ReadIni.getText(101), JOptionPane.WARNING_MESSAGE);
            ret = false;
        }
        if (tab.isPortAvailable(portField.getText())) {
            JOptionPane.showMessageDialog(JOptionPane.getRootFrame(),
                    ReadIni.getText(5480),
                    ReadIni.getText(101), JOptionPane.WARNING_MESSAGE);
            ret = false;
        }
        return ret;
    }

    private class ButtonListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            Object myObject = e.getSource();

            if (myObject == addButton) {
                // Set before validating, so a rejected attempt, including one where parseInt below
                // throws, leaves the dialog reporting canceled while it stays open for correction.
                canceled = true;
                if (rangeViolation()) {
                    // parseInt throws NumberFormatException on an empty or non-numeric port, before
                    // anything has been set on the tablet.
                    int port = Integer.parseInt(portField.getText());
                    // Cleared only after validation and parsing succeeded, right before the three
                    // writes.
                    canceled = false;
                    tab.setName(nameField.getText());
                    tab.setPassword(passField.getText());
                    tab.setPort(port);
                    // Hiding the modal dialog returns control to the code that showed it.
                    setVisible(false);
                }
            } else if (myObject == cancelButton) {
                // Cancel writes nothing to the tablet.
                canceled = true;
                setVisible(false);
            }
        }
    }
}
