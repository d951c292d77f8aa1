/*
 * Modal picker that lists doors loaded from the database and reports the user's choice to its
 * parent. start reads the selected net id from the parent, shows it in the header, reloads the
 * doors and shows the dialog. A confirm by the assign button, Enter or a double click sets button
 * to 0 and sends the parent an ActionEvent whose source is this dialog; the parent can then call
 * getSelectedAdr, and the dialog stays open. Cancel and Escape hide it. parent is cast to
 * NetIdInterface and DevicePanel, so it must implement both.
 */
package com.dalrato.tmssoft.panel.dialogs;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.panel.Interfaces.DevicePanel;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;

public class TmsAssignDialog extends JDialog implements ActionListener {

    private Dimension maxFrameSize = new Dimension(400, 350);
    private TmsButton assignButton;
    private TmsButton cancelButton;
    /**
     * Must implement NetIdInterface for start and DevicePanel for the confirm notifications, or
     * the casts throw ClassCastException.
     */
    private Object parent;

    private String netId = null;

    private TmsAssignDialog tmsAssignDialog;

    private JList doorList = null;
    /**
     * Reused list refilled by loadDoors; cleared at the start of every load.
     */
    private ArrayList<TmsDoor> doors = null;
    private DefaultListModel<TmsDoor> listModel = null;

    /**
     * Starts at 1 and is set to 0 on each confirm. Escape leaves it unchanged, so a caller can
     * reset it through setButton.
     */
    private int button; //0=ok 1=cancel 

    private int[] indexes;
    /**
     * Header label showing the net id from start or the text from setLabelText.
     */
    JLabel label;

    public TmsAssignDialog(Object parent) {
        super(JOptionPane.getRootFrame(), "", true);
        tmsAssignDialog = this;
        this.parent = parent;

        this.setTitle(ReadIni.getText(1657));
        Container contentPane = getContentPane();
        contentPane.add(createContentPane());
        setDialogSize();
        this.setResizable(false);
        button = 1;
    }

    /**
     * Needs at least one selected entry in the parent, because indexes[0] is read; only the first
     * selected net id is shown. With b true the call blocks until the dialog is hidden, since the
     * dialog is modal.
     */
    public void start(boolean b) {
        indexes = ((NetIdInterface) parent).getSelected();
        netId = ((NetIdInterface) parent).getNetId(indexes[0]);
        label.setText(netId); 
        // Reloaded on every start so the list reflects the current database rows.
        updateDoors();
        super.setVisible(b);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
    }

    private void setDialogSize() {
        // Stellt die Größe für den JDialog ein, siehe oben 
        this.setSize(maxFrameSize);
        // Positioniert den JDialog zentriert über TMSMain 
        this.setLocationRelativeTo(Defines.tmsFrame);
    }

    private JPanel createContentPane() {
        JPanel mainPanel = new JPanel(new BorderLayout(5, 5));
        JPanel buttoPanel = new JPanel();
        JPanel headPanel = new JPanel();
        headPanel.setBackground(Color.WHITE);
        label = new JLabel();
        label.setPreferredSize(new Dimension(200, 20));
        headPanel.add(label);

        // Builds the list and runs the first database load, so constructing the dialog already
        // queries the database.
        Component centerPanel = createCenterPanel();

        assignButton = new TmsButton(5);
        cancelButton = new TmsButton(31);
        ButtonListener buttonListener = new ButtonListener();
        assignButton.addActionListener(buttonListener);
        cancelButton.addActionListener(buttonListener);
        buttoPanel.add(assignButton);
        buttoPanel.add(cancelButton);

        mainPanel.add(headPanel, BorderLayout.NORTH);
        mainPanel.add(centerPanel, BorderLayout.CENTER);
        mainPanel.add(buttoPanel, BorderLayout.SOUTH);
        return mainPanel;
    }

    private Component createCenterPanel() {
        JScrollPane doorsScrollPane = new JScrollPane();
        doorList = getDoorList();
        doorsScrollPane.getViewport().setView(doorList);

        doorList.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                // Enter only confirms when a row is selected; otherwise nothing happens.
                if (e.getKeyCode() == KeyEvent.VK_ENTER && doorList.getSelectedIndex() >= 0) {
                    // Enter and a double click behave like the OK button.
                    button = 0;
                    ((DevicePanel) parent).actionPerformed(new ActionEvent(tmsAssignDialog, 0, "keyReleased"));
                } else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    // Escape hides without touching button.
                    tmsAssignDialog.setVisible(false);
                }
            }
        });

        doorList.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // Only a double click on a selected row confirms; single clicks just select.
                if (e.getClickCount() == 2 && doorList.getSelectedIndex() >= 0) {
                    button = 0;
                    ((DevicePanel) parent).actionPerformed(new ActionEvent(tmsAssignDialog, 0, "mouseClicked"));
                }
            }
        });


        return doorsScrollPane;
    }

    /**
     * On the first call it creates the list and its model. Each call loads the doors and appends
     * them to the model, which fills the list once during construction.
     */
    private JList getDoorList() {
        if (doorList == null) {
            listModel = new DefaultListModel<TmsDoor>();
            doorList = new JList<TmsDoor>(listModel);
            doorList.setCellRenderer(new MyCellRenderer());
        }
        if (doors == null) {
            doors = new ArrayList<TmsDoor>(50);
        }
        loadDoors();
        for (int i = 0; i < doors.size(); i++) {
            TmsDoor door = doors.get(i);
            listModel.addElement(door);
        }
        return doorList;

    }

    /**
     * JList.setListData installs a new model built from the array. From the first call on,
     * listModel is no longer the list's model and no longer changes what is shown.
     */
    public void updateDoors() {
        loadDoors();
        doorList.setListData(doors.toArray());
    }

    /**
     * One result row: door name, GK value and address, all held as strings.
     */
    public class TmsDoor {

        private String doorName = null;
        private String device = null;
        private String address = null;

        public TmsDoor() {
        }

        @Override
        public String toString() {
            // String.valueOf makes a null name render as "null" instead of throwing. For example,
            // name "Gate" and address "12" give "Gate", four spaces, the ReadIni text for key 56,
            // ": " and "12".
            return new StringBuilder(String.valueOf(doorName)).append("    ").append(ReadIni.getText(56)).append(": ").append(address).toString();
        }

        public ImageIcon getStateIcon() {
            // Removes every space and reads the rest as hex, e.g. "0 A" becomes "0A", which is 10.
            // A null or non-hex device throws, and that happens while the list renders the cell.
            int value = Integer.parseInt(device.replaceAll(" ", ""), 16);
			ImageIcon ret = Defines.getIcon(value);
			
            return ret;
        }

        /**
         * @return the address
         */
        public String getAddress() {
            return address;
        }

        /**
         * @param address the address to set
         */
        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * @return the device
         */
        public String getDevice() {
            return device;
        }

        /**
         * @param device the device to set
         */
        public void setDevice(String device) {
            this.device = device;
        }

        /**
         * @return the doorName
         */
        public String getDoorName() {
            return doorName;
        }

        /**
         * @param doorName the doorName to set
         */
        public void setDoorName(String doorName) {
            this.doorName = doorName;
        }
    }

    private void loadDoors() {
        ResultSet rs = null;
        FastSQL sql = new FastSQL();
        Statement stmt = FastSQL.getStatement();

        try {
            doors.clear();
            // Selects rows of Parameter whose LON equals the fixed string and that have no
            // xportdoors row with the same address. The left join to Ausweisdatei supplies the
            // name, which is null when no match exists. Rows are ordered by address.
            rs = sql.getResultSet(stmt,
                    " SELECT Name, Parameter.Adresse, GK FROM Parameter "
                    + " LEFT JOIN Ausweisdatei ON Ausweisdatei.Adresse = Parameter.Adresse "
                    + " LEFT JOIN xportdoors ON xportdoors.Address = Parameter.Adresse "
                    + " WHERE LON = ' 00 00 00 00 00 00' AND xportdoors.Address is NULL Order by Adresse");
            while (rs.next()) {
                TmsDoor door = new TmsDoor();
                door.setDevice(rs.getString("GK"));
                // JDBC matches column labels without regard to case, so "name" reads the Name
                // column.
                door.setDoorName(rs.getString("name"));
                door.setAddress(rs.getString("Adresse"));
                doors.add(door);
            }
        } catch (SQLException e) {
            FastSQL.testDatabaseLost(e);
            ErrorMessage error = new ErrorMessage();
            error.setError(e, true);
        }
        // Reached both after success and after a caught SQLException.
        FastSQL.releaseStatement(stmt);
    }

    /**
     * Needs a selection: with none, getSelectedValue returns null and this call throws
     * NullPointerException.
     */
    public String getSelectedAdr() {
        return ((TmsDoor) doorList.getSelectedValue()).getAddress();
    }

    private class ButtonListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            Object myObject = e.getSource();
            // Assign is ignored while no row is selected.
            if (myObject == assignButton && doorList.getSelectedIndex() >= 0) {
                button = 0;
                ((DevicePanel) parent).actionPerformed(new ActionEvent(tmsAssignDialog, 0, "ButtonOkClicked"));
            } else if (myObject == cancelButton) {
                button = 1;
                setVisible(false);
            }
        }
    }

    /**
     * One label instance is reconfigured and returned for every cell.
     */
    class MyCellRenderer extends JLabel implements ListCellRenderer {

        public MyCellRenderer() {
        }

        @Override
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            String s = value.toString();
            setText(s);
            ImageIcon icon = ((TmsDoor) value).getStateIcon();
            setIcon(icon);
            if (isSelected) {
                setBackground(list.getSelectionBackground());
                setForeground(list.getSelectionForeground());
            } else {
                setBackground(list.getBackground());
                setForeground(list.getForeground());
            }
            setEnabled(list.isEnabled());
            setFont(list.getFont());
            // Made opaque so the background set above is painted, since a JLabel is transparent by
            // default.
            setOpaque(true);
            return this;
        }
    }

    /**
     * 0 after a confirm, 1 initially and after cancel.
     */
    public int getButton() {
        return button;
    }

    public void setButton(int b) {
        this.button = b;
    }

    public void setLabelText(String label) {
        this.label.setText(label);
    }
}
