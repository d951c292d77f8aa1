/*
 * Modal dialog for entering the network settings of the device selected in the parent panel's
 * table, shown by its MAC address. Fields are pre-filled from the table row, the parent's gateway
 * and port values stored in the database. The DHCP checkbox disables the IP, subnet and gateway
 * fields. On assign, rangeViolation checks the input; if it passes, this dialog and the gateway go
 * to a new ThreadSetIp, and the dialog hides itself. The public getters expose the entered values,
 * some as space-separated hex octets.
 */
package com.dalrato.tmssoft.panel.dialogs;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.InputIpField;
import com.dalrato.tmssoft.inputfield.InputPortField;
import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.panel.HorizontalPanel;
import com.dalrato.tmssoft.panel.JCheckBoxBlack;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tabs.ViewCommunication;
import com.dalrato.tmssoft.thread.ThreadSetIp;
import com.dalrato.tmssoft.tool.CommunicationParam;
import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.visual.TmsGateway;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.SQLException;
import java.util.StringTokenizer;

import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;

public class IpAssignDialog extends JDialog implements ActionListener {

    private Dimension maxFrameSize = new Dimension(400, 550);
    private TmsButton ipAssignButton;
    private TmsButton cancelButton;
    private ViewCommunication.XportsPanel parent;
    private InputIpField ipAddress;
    private InputIpField subnetAddress;
    private InputIpField gatewayAddress;
    private InputIpField responseAddress;
    /**
     * Read from the parent table while the content pane is built, before the header label needs
     * it.
     */
    private String macAddress = null;
    private JCheckBoxBlack code;
    private JCheckBoxBlack ipAutomatic;
    private ButtonGroup eTmsProtokol;
    private ThreadSetIp threadSetIp;
    private IpAssignDialog ipAssign;
    private JCheckBoxBlack broadcastSelected;
    /**
     * Row's IP address when the dialog opened; getOldIpTlg converts it.
     */
    public String oldIp = null;
    private InputPortField portNumber;
    private String tlg = null;
    private CommunicationParam comParam;

    public IpAssignDialog(ViewCommunication.XportsPanel obj) {

        // Owner is JOptionPane's root frame and the dialog is modal; the title is set right after
        // from a text id.
        super(JOptionPane.getRootFrame(), "", true);
        ipAssign = this;
        parent = obj;

        setTitle(ReadIni.getText(1645));
        getContentPane().add(createContentPane());
        setDialogSize();
        setResizable(false);
        // This changes the dismiss delay of the shared ToolTipManager, so it affects tooltips
        // across the whole application.
        ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        Object obj = e.getSource();

        // Reacts only to events whose source is a ThreadSetIp, and reads the result of the thread
        // most recently started by this dialog. A result of 0 hides the dialog and refreshes the
        // parent table; any other result leaves both as they are.
        if (obj instanceof ThreadSetIp) {
            if (threadSetIp.getResult() == 0) {
                setVisible(false);
                parent.updateTable();
            }
        }
    }

    private void setDialogSize() {
        setSize(maxFrameSize);
        setLocationRelativeTo(Defines.tmsFrame);
    }

    private JPanel createContentPane() {

        JPanel panel = new JPanel(new BorderLayout());

        JPanel buttoPanel = new JPanel();

        JPanel headPanel = new JPanel();
        headPanel.setBackground(Color.WHITE);

        macAddress = parent.getTable().getNetAddress();

        String macAddressLabel = ReadIni.getText(1655, new String[]{macAddress});
        JLabel label = new JLabel(macAddressLabel);
        label.setPreferredSize(new Dimension(200, 40));
        headPanel.add(label);

        Component ipPanel = createIpPanel();
        ipAssignButton = new TmsButton(5);
        cancelButton = new TmsButton(31);
        ButtonListener buttonListener = new ButtonListener();
        ipAssignButton.addActionListener(buttonListener);
        cancelButton.addActionListener(buttonListener);
        buttoPanel.add(ipAssignButton);
        buttoPanel.add(cancelButton);

        panel.add(headPanel, BorderLayout.NORTH);
        panel.add(ipPanel, BorderLayout.CENTER);
        panel.add(buttoPanel, BorderLayout.SOUTH);

        return panel;
    }

    private Component createIpPanel() {

        ipAutomatic = new JCheckBoxBlack(4467);
        ipAutomatic.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // The checkbox has already toggled when this fires, so checking DHCP disables the
                // address fields and unchecking enables them.
                boolean sel = !((JCheckBoxBlack) e.getSource()).isSelected();
                enableLanAddress(sel);

            }
        });
        broadcastSelected = new JCheckBoxBlack(5299);
        ipAddress = new InputIpField(1646, 20);
        subnetAddress = new InputIpField(1647, 20);
        gatewayAddress = new InputIpField(1648, 20);
        responseAddress = new InputIpField(1649, 20);
        portNumber = new InputPortField(5917, 20);
        portNumber.setToolTipText(ReadIni.getText(4478));
        // The port starts as the table row's port. The field is disabled, so only the protocol
        // radio buttons below can change it.
        String port = "" + parent.getTable().getPort();
        portNumber.setText("" + port);
        portNumber.setEnabled(false);


        JRadioButton edlRadioButtons[] = new JRadioButton[3];

        edlRadioButtons[0] = new JRadioButton(ReadIni.getText(5918));
        edlRadioButtons[1] = new JRadioButton(ReadIni.getText(5748));
        edlRadioButtons[2] = new JRadioButton(ReadIni.getText(6318));

        edlRadioButtons[0].setHorizontalAlignment(SwingConstants.RIGHT);
        edlRadioButtons[1].setHorizontalAlignment(SwingConstants.RIGHT);
        edlRadioButtons[2].setHorizontalAlignment(SwingConstants.RIGHT);

        eTmsProtokol = new ButtonGroup();
        eTmsProtokol.add(edlRadioButtons[0]);
        eTmsProtokol.add(edlRadioButtons[1]);
        eTmsProtokol.add(edlRadioButtons[2]);

        // Each radio button writes its own port of the gateway into the port field.
        edlRadioButtons[0].addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {// TCP Port
                TmsGateway tpg = parent.getGateway();
                portNumber.setText("" + tpg.getPort());
            }
        });

        edlRadioButtons[1].addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {// eTMS Port

                TmsGateway tpg = parent.getGateway();

                portNumber.setText("" + tpg.getEtmsPort());
            }
        });

        edlRadioButtons[2].addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {

                TmsGateway tpg = parent.getGateway();

                portNumber.setText("" + tpg.getXPort());
            }
        });

        // These stay 0 if the database lookup throws.
        int LanPort = 0;
        int LanPortLanPortEtms = 0;
        int LanPortPas = 0;

        try {
            LanPort = DbTool.getLanPortTMS();
            LanPortLanPortEtms = DbTool.getLanPortETMS();
            LanPortPas = DbTool.getLanPortPAS();
        } catch (SQLException e1) {
        	FastSQL.testDatabaseLost(e1);
            e1.printStackTrace();
        }

        // Preselects the protocol whose database port equals the row's port, testing TMS, then
        // PAS, then eTMS. If none match, no button is selected. If the lookups failed and the
        // row's port is 0, the first test matches "0". In the eTMS case the field is overwritten
        // with the gateway's eTMS port instead of the database value.
        if (portNumber.getText().equals("" + LanPort)) {
            edlRadioButtons[0].setSelected(true);

        } else if (portNumber.getText().equals("" + LanPortPas)) {
            edlRadioButtons[2].setSelected(true);

        } else if (portNumber.getText().equals("" + LanPortLanPortEtms)) {

            TmsGateway tpg = parent.getGateway();
            portNumber.setText("" + tpg.getEtmsPort());
            edlRadioButtons[1].setSelected(true);
        }

        code = new JCheckBoxBlack(1650);
        // Read-only display of the gateway's AES flag, which is checked only when getLanAesOn() is
        // 1.
        code.setEnabled(false);

        oldIp = parent.getTable().getIpAddress();
        ipAddress.setText(oldIp);
        String subnet = parent.getTable().getSubnetAddress();

        // A null or empty subnet from the table falls back to 255.255.255.0.
        if ((subnet == null) || (subnet.equals(""))) {
            subnet = "255.255.255.0";

        }
        subnetAddress.setText(subnet);
        gatewayAddress.setText(parent.getTable().getGatewayAddress());

        String ip = Tools.findIpResponse(parent.getGateway());
        responseAddress.setText(ip);
        // Escape in any of the four address fields hides the dialog; the port field has no such
        // listener.
        ipAddress.addKeyListener(new MyKeyListener());
        subnetAddress.addKeyListener(new MyKeyListener());
        gatewayAddress.addKeyListener(new MyKeyListener());
        responseAddress.addKeyListener(new MyKeyListener());
        code.setSelected(parent.getGateway().getLanAesOn() == 1 ? true : false);

        // Matches the fields to the row's DHCP flag; the response address stays editable either
        // way.
        if (parent.getTable().getDHCP()) {
            ipAutomatic.setSelected(true);
            enableLanAddress(false);
        } else {
            ipAutomatic.setSelected(false);
            enableLanAddress(true);
        }

        JPanel panel = new JPanel();

        panel.add(ipAutomatic);
        panel.add(broadcastSelected);

        panel.add(new HorizontalPanel(1651, new Object[]{ipAddress, subnetAddress, gatewayAddress, responseAddress}, 300, 120));
        // The port field sits with the protocol radio buttons that set it.
        panel.add(new HorizontalPanel(4468, new Object[]{portNumber, edlRadioButtons[0], edlRadioButtons[1], edlRadioButtons[2]}, 300, 150));
        panel.add(new HorizontalPanel(1652, new Object[]{code}, 300, 50));

        return panel;
    }

    /**
     * Eingaben nach iP vergabe Modus en- oder disablen
     *
     * @param value true oder false
     */
    private void enableLanAddress(boolean value) {

        // The response address and port fields are left as they are.
        ipAddress.setEnabled(value);
        subnetAddress.setEnabled(value);
        gatewayAddress.setEnabled(value);

    }

    public int getNewPort() {
        // Throws NumberFormatException if the field text is not an integer.
        return Integer.parseInt(portNumber.getText());
    }

    public String getNewIp() {
        return ipAddress.getText();
    }

    public String getOldIp() {
        return oldIp;
    }

    public String getNewIpTlg() {
        String a, ipString = "";
        StringTokenizer st = new StringTokenizer(ipAddress.getText(), ".");
        while (st.hasMoreTokens()) {
            int x = Integer.parseInt(st.nextToken());
            a = Integer.toString(x, 16);
            if (a.length() == 1) {
                a = "0" + a;
            }
            ipString += " " + a;
        }
        return ipString;
    }

    public String getOldIpTlg() {
        String a, ipString = "";
        // Same conversion as getNewIpTlg, applied to the IP the dialog opened with.
        StringTokenizer st = new StringTokenizer(oldIp, ".");
        while (st.hasMoreTokens()) {
            int x = Integer.parseInt(st.nextToken());
            a = Integer.toString(x, 16);
            if (a.length() == 1) {
                a = "0" + a;
            }
            ipString += " " + a;
        }
        return ipString;
    }

    public String getMac() {
        return macAddress;
    }

    /**
     * Returns true when the input passes and false when any check fails. In DHCP mode only the
     * response address is checked. Otherwise IP, gateway and subnet are also checked, and an IP
     * equal to the response address is rejected. Each failing check shows its own message, so up
     * to three can appear at once.
     */
    private boolean rangeViolation() {

        boolean ret = true;

        if (!ipAutomatic.isSelected()) {

            // The else-if chain stops at the first bad field among IP, gateway and subnet, so at
            // most one of these reports an error.
            if (!ipAutomatic.isSelected() && !testeFormat(ipAddress)) {
                ret = false;
            } else if (!testeFormat(gatewayAddress)) {
                ret = false;
            } else if (!testeFormat(subnetAddress)) {
                ret = false;

            }

            if (ipAddress.getText().equals(responseAddress.getText())) {
                ErrorMessage error = new ErrorMessage();
                error.setError(ReadIni.getText(3039), true);// IP-Adresse und Response IP-Adresse dürfen nicht gleich sein
                ret = false;
            }
        }

        // Checked in both modes, DHCP included.
        if (!testeFormat(responseAddress)) {
            ret = false;

        }

        return ret;
    }


    /**
     * Checks that the text is four dot-separated decimal octets from 0 to 255. Shows its own
     * error message.
     */
    private boolean testeFormat(InputIpField p_ipAddress) {
        boolean ret = true;

        if (p_ipAddress.getText().equalsIgnoreCase("")) {
            ErrorMessage error = new ErrorMessage();
            error.setError(ReadIni.getText(3029, new String[]{p_ipAddress.getLabelBlack().getText()}), true);
            ret = false;
        } else {

            StringTokenizer st = new StringTokenizer(p_ipAddress.getText(), ".");
            boolean bad = st.countTokens() != 4;
            while (!bad && st.hasMoreTokens()) {
                String part = st.nextToken();
                bad = !part.matches("\\d{1,3}") || Integer.parseInt(part) > 255;
            }

            if (bad) {
                ErrorMessage error = new ErrorMessage();
                error.setError(ReadIni.getText(1871, new String[]{p_ipAddress.getText()}), true);
                ret = false;
            }
        }

        return ret;
    }

    private class MyKeyListener extends KeyAdapter {

        public void keyReleased(KeyEvent e) {

            if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                ipAssign.setVisible(false);
            }
        }
    }

    private class ButtonListener implements ActionListener {

        public void actionPerformed(ActionEvent e) {
            Object obj = e.getSource();
            if (obj == ipAssignButton) {

                // The thread is started only when validation passes. The dialog then hides without
                // waiting for it, and a later ThreadSetIp event to actionPerformed may refresh the
                // parent table.
                if (rangeViolation()) {

                    // Each press creates a new thread and replaces the field that actionPerformed
                    // reads.
                    threadSetIp = new ThreadSetIp(ipAssign);
                    threadSetIp.setGateway(parent.getGateway());
                    threadSetIp.start();

                    setVisible(false);

                }

            } else if (obj == cancelButton) {
                IpAssignDialog.this.setVisible(false);
            }
        }
    }

    public boolean getAesOn() {
        return code.isSelected();
    }

    /**
     * Same value as getDHCP: both report the DHCP checkbox.
     */
    public boolean ipAutomatic() {
        return ipAutomatic.isSelected();
    }

    public boolean getDHCP() {
        return ipAutomatic.isSelected();
    }

    public String getGatewayAddress() {
        return gatewayAddress.getText();
    }

    public String getIpResponse() {
        return responseAddress.getText();
    }

    public String getSubnetAddress() {
        return subnetAddress.getText();
    }

    /**
     * Returns the gateway's port, not the port field; getNewPort returns the field.
     */
    public int getPort() {
        return parent.getGateway().getPort();
    }

    public TmsGateway getGateway() {
        return parent.getGateway();
    }

    public boolean isBroadcastSelected() {
        return broadcastSelected.isSelected();
    }
}
