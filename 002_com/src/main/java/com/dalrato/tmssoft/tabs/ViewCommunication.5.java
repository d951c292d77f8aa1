package com.dalrato.tmssoft.tabs;

import com.dalrato.tmssoft.dataModel.AllDevices;
import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.inputfield.interfaces.InputComponentsInterface;
import com.dalrato.tmssoft.inputfield.interfaces.LabelInterface;
import com.dalrato.tmssoft.inputfield.interfaces.TableInterface;
import com.dalrato.tmssoft.layout.data.DoorTable;
import com.dalrato.tmssoft.panel.JLabelBlack;
import com.dalrato.tmssoft.panel.JPanelExt;
import com.dalrato.tmssoft.panel.JScrollPaneExt;
import com.dalrato.tmssoft.panel.dialogs.AddMoreDoors;
import com.dalrato.tmssoft.panel.dialogs.SearchLonLanDialogProperties;
import com.dalrato.tmssoft.thread.TMSClientSocket;
import com.dalrato.tmssoft.thread.ThreadDelNetDoor;
import com.dalrato.tmssoft.thread.ThreadNewDoor;
import com.dalrato.tmssoft.thread.ThreadSearchDevices;
import com.dalrato.tmssoft.thread.ThreadTelegramC;
import com.dalrato.tmssoft.thread.ThreadTouchDB;
import com.dalrato.tmssoft.thread.TmsTimer;
import com.dalrato.tmssoft.tool.CommunicationParam;
import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.visual.TmsGateway;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Vector;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.event.ChangeListener;

/**
 * The ViewCommunication contains the System-, the Properties- and the GatewayPanel
 */
public class ViewCommunication extends JPanel implements ChangeListener, ActionListener {
  private ViewCommunication viewCommunication = null;
  private String nameFilter = "<DEVICE>_<ADDRESS>_<LIZENZ>";
  private String groupName = "new Device";

  /**
   * The SystemPanel contains button and door table for Doors
   */
  public class SystemPanel extends JPanel implements ActionListener {
    @SuppressWarnings("rawtypes")
    private Vector vTelZ;

    private SystemPanel systemPanel = null;

    private ThreadTouchDB tDel;


    private JLabel counter;

    private DoorTable doorTable;

    private TmsButton newDoor;

    private TmsButton delDoor;

    private TmsButton newTMSAddress;

    private DelDoorListener delDoorListener;

    private TmsTimer monDel;

    public SystemPanel() {
      super.setLayout(new BorderLayout(3, 3));
      setBackground(Defines.PANEL_BACKGROUND);
      systemPanel = this;
      counter = new JLabel(ReadIni.getText(1639));
      JScrollPaneExt jScrollPane = new JScrollPaneExt();
      doorTable = new DoorTable(counter, 0);
      doorTable.setComputer("");
      jScrollPane.getViewport().add(doorTable.getTable());
      JPanel buttoPanel = new JPanel();
      newDoor = new TmsButton(171, 172);
      newDoor.setPreferredSize(new Dimension(180, 30));
      delDoor = new TmsButton(165, 166);
      delDoor.setPreferredSize(new Dimension(180, 30));
      newTMSAddress = new TmsButton(182, 183);
      newTMSAddress.setPreferredSize(new Dimension(180, 30));
      delDoorListener = new DelDoorListener();
      newDoor.addActionListener(new AddNewDoorListener());
      delDoor.addActionListener(delDoorListener);
      newTMSAddress.addActionListener(new NewTmsAddressListener());
      buttoPanel.add(newDoor);
      buttoPanel.add(delDoor);
      buttoPanel.add(newTMSAddress);
      super.add(counter, BorderLayout.NORTH);
      super.add(jScrollPane, BorderLayout.CENTER);
      super.add(buttoPanel, BorderLayout.SOUTH);
      monDel = new TmsTimer(200, new MonDelListener());
      vTelZ = new Vector();
      doorTable.getTable().addKeyListener(new MyKeyAdapter());
    }

    private class MyKeyAdapter extends KeyAdapter {
      public void keyPressed(KeyEvent e) {
        int keyCode = e.getKeyCode();
        // While Ctrl is held the add button shows another caption; releasing Ctrl restores caption
        // 171.
        if (keyCode == KeyEvent.VK_CONTROL) {
          newDoor.setText(1922);
        } else if (keyCode == KeyEvent.VK_DELETE) {
          // Delete key reuses the button path; the event source must be delDoor or the listener
          // ignores it.
          delDoorListener.actionPerformed(new ActionEvent(delDoor, 0, "deleted"));
        } else if (keyCode == KeyEvent.VK_INSERT) {
          addNewDoor();
        }
      }

      public void keyReleased(KeyEvent e) {
        int keyCode = e.getKeyCode();
        if (keyCode == KeyEvent.VK_CONTROL) {
          newDoorsOff();
        }
      }
    }

    private void newDoorsOff() {
      newDoor.setText(171);
    }

    public void actionPerformed(ActionEvent e) {
      Object obj = e.getSource();
      // Callback from ThreadNewDoor: refresh the table, then notify the access control side only
      // for new addresses that exist in AllDevices and have the Zuko flag set.
      if (obj instanceof ThreadNewDoor) {
        enableButtons(true);
        update();
        int index = 0;
        int address;
        AllDevices allDevices;
        DoorDeviceAddress device;
        int[] addresses = ((ThreadNewDoor)obj).getNewEntrys();
        for (int i = 0; i < addresses.length; i++) {
          address = addresses[i];
          allDevices = AllDevices.getInstance();
          device = (DoorDeviceAddress)allDevices.get(String.valueOf(address));
          if (device != null && device.getZuko()) {
            notifyChangeToCCSoft("InsertDoor=" + address);
          }
        }
        JTable jTable = doorTable.getTable();
        // index stays 0, so the first row is always selected after adding doors.
        jTable.changeSelection(index, 0, true, false);
        startUpdate();
        return;
      }
      // ThreadTelegramC only signals completion; buttons are re-enabled without refreshing the
      // table.
      if (obj instanceof ThreadTelegramC) {
        enableButtons(true);
      }
    }

    private void enableButtons(boolean value) {
      newDoor.setEnabled(value);
      delDoor.setEnabled(value);
      newTMSAddress.setEnabled(value);
    }

    public void update() {
      doorTable.updateData();
      counter.setText(ReadIni.getText(1639) + " " + doorTable.getCounter());
    }

    public void startUpdate() {
      doorTable.startUpdate(viewCommunication);
    }

    public void stopUpdate() {
      doorTable.stopUpdate();
    }

    private void notifyChangeToCCSoft(String value) {
      // Notifications are only sent when CODIC_ON is set; each runs in its own socket thread.
      if (Defines.CODIC_ON) {
        String command[] = { "<Command>" + value + "</Command>" };
        new TMSClientSocket(command, false).start();
      }
    }

    private void addNewDoor() {
      // Buttons and table updates are paused while the dialog is open; both are re-enabled either
      // on cancel or later in actionPerformed when ThreadNewDoor reports back.
      enableButtons(false);
      stopUpdate();
      AddMoreDoors amd;
      int counter = 0;
      amd = new AddMoreDoors(systemPanel);
      amd.setVisible(true);
      if (amd.isChanged()) {
        counter = amd.getCounter();
        ArrayList doors = amd.getDoors();
        // This panel is passed as listener, so actionPerformed receives the ThreadNewDoor as event
        // source when it finishes.
        ThreadNewDoor tNew = new ThreadNewDoor(this, counter, doors);
        tNew.start();
      } else {
        enableButtons(true);
      }
    }

    public class AddNewDoorListener implements ActionListener {
      public void actionPerformed(ActionEvent e) {
        Object obj = e.getSource();
        if (obj == newDoor) {
          addNewDoor();
        }
      }
    }

    public class NewTmsAddressListener implements ActionListener {
      public void actionPerformed(ActionEvent e) {
        Object obj = e.getSource();
        if (obj == newTMSAddress) {
          doorTable.stopUpdate();
          doorTable.send2SelectedAddressTlg();
        }
      }
    }

    public class DelDoorListener implements ActionListener {
      @SuppressWarnings("unchecked")
      public void actionPerformed(ActionEvent ev) {
        Object obj = ev.getSource();
        if (obj == delDoor) {
          enableButtons(false);
          doorTable.stopUpdate();
          int[] selectedRows = doorTable.getTable().getSelectedRows();
          int rowsCounter = selectedRows.length;
          // With no selection an error is shown, updates restart and the buttons are enabled
          // again, so the panel is never left locked.
          if (rowsCounter == 0) {
            enableButtons(true);
            ErrorMessage error = new ErrorMessage();
            error.setError(170, true);
            doorTable.startUpdate();
            return;
          }
          int ret;
          String question;
          // SCU devices with several doors get their own confirmation text.
          if (doorTable.isScuSelected() && doorTable.isMehtürenScu()) {
            question = ReadIni.getText(5679);
          } else {
            question = ReadIni.getText(1026);
          }
          Object[] options = { ReadIni.getText(6),
              ReadIni.getText(8) };
          ret = JOptionPane.showOptionDialog(JOptionPane.getRootFrame(), question, ReadIni.getText(1020), JOptionPane.YES_NO_OPTION,
              JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
          // Only an explicit No aborts; closing the dialog returns CLOSED_OPTION, which is not
          // NO_OPTION, so the deletion goes on.
          if (ret == JOptionPane.NO_OPTION) {
            enableButtons(true);
            return;
          }
          enableButtons(false);
          ArrayList<DoorDeviceAddress> devices = doorTable.getSelectedDoors();
          int address = 0;
          DoorDeviceAddress door;
          boolean meldung;
          for (int i = 0; i < rowsCounter; i++) {
            // The list is indexed by the selected row count, so getSelectedDoors must return at
            // least as many entries as there are selected rows.
            door = (DoorDeviceAddress)devices.get(i);
            address = door.getAddressInt();
            // The delete notice goes out before the door is actually removed, for every selected
            // door, whichever deletion path follows.
            notifyDeleteCCSoftDoor(door);
            meldung = false;
            // Offline or uninitialized doors are deleted straight from the database, without a
            // telegram thread.
            if (door.isOnlineInitialized(meldung) == false) {
              new DbTool();
              DbTool.deleteDoor(address);
              // This is the scu parent device
              if (door.istScu() && door.isZentrale()) {
                // delete also the readers connected to the SCU
                for (int j = 1; j < 4; j++) {
                  // An SCU parent owns the three following addresses (address+1 .. address+3) as
                  // its readers, so they are removed with it; e.g. parent 40 also deletes 41, 42
                  // and 43.
                  DbTool.deleteDoor(address + j);
                }
              }
            } else {
              // This is the scu parent device
              if (door.istScu() && door.isZentrale()) {
                // Online devices are deleted over the network instead of directly in the database;
                // the threads are only collected here and started together after the loop.
                vTelZ.add(new ThreadDelNetDoor(address, true));
                // The SCU assignment is removed from the database right away, while the parent and
                // reader telegram threads are still only queued.
                DbTool.removeScuAssignment(door);
                for (int j = 1; j < 4; j++) {
                  // Readers get false as second argument, unlike the parent and plain doors, which
                  // get true.
                  vTelZ.add(new ThreadDelNetDoor(address + j, false));
                }
              } else {
                vTelZ.add(new ThreadDelNetDoor(address, true));
              }
            }
          }
          if (vTelZ.size() != 0) {
            for (int i = 0; i < vTelZ.size(); i++) {
              ((ThreadDelNetDoor)vTelZ.elementAt(i)).start();
            }
          }
          // The monitor timer polls every 200 ms until all queued delete threads have finished; it
          // also runs when nothing was queued, and then re-enables the buttons on its first tick.
          monDel.startTimer();
        }
      }
    }

    class MonDelListener implements ActionListener {
      public void actionPerformed(ActionEvent e) {
        // Any delete thread still running postpones the whole clean-up to the next tick.
        for (int i = 0; i < vTelZ.size(); i++) {
          if (((ThreadDelNetDoor)vTelZ.elementAt(i)).isRunning()) {
            return;
          }
        }
        if (tDel != null && tDel.isRunning()) {
          return;
        }
        // The timer is stopped first so the clean-up below runs only once per delete action.
        monDel.stopTimer();
        JTable jTable = doorTable.getTable();
        int[] rowsViewIndex = jTable.getSelectedRows();
        if (rowsViewIndex.length > 0) {
          int index = rowsViewIndex[0];
          doorTable.updateData();
          if (doorTable.getTable().getRowCount() > 0) {
            // After a delete, the row above the first previously selected row is selected, clamped
            // to 0; e.g. rows 5..7 deleted selects row 4, row 0 deleted selects row 0.
            int row = index - 1;
            if (row < 0) {
              row = 0;
            }
            jTable.changeSelection(row, 0, true, false);
          }
        }
        enableButtons(true);
        // The queue is emptied only after every thread has finished, so the next delete starts
        // with an empty list and the monitor does not wait on old threads.
        vTelZ.removeAllElements();
        vTelZ.trimToSize();
      }
    }

    public DoorTable getDoorTable() {
      return doorTable;
    }

    public void notifyDeleteCCSoftDoor(DoorDeviceAddress door) {
      if (door.getZuko()) {
        notifyChangeToCCSoft("DeleteDoor=" + door.getAddressInt());
      }
    }

  } /* ------------------ End Class SystemPanel -------------- */

  /**
   * The PropertiesPanel contains a TabsPane with input fields for all views and a button to save them.
   */
  public class PropertiesPanel extends JPanelExt implements ActionListener {

    private TmsButton okButton;

    // Input components
    Object[] components;

    private JPanel createPanel(GridBagLayout gbl) {
      JPanel p = new JPanel(gbl);
      p.setBackground(Defines.PANEL_BACKGROUND);
      return p;
    }

    /**
     * Check whether input changed.
     */
    private boolean isChanged() {
      boolean changed = false;
      boolean compChanged = false;
      StringBuffer sb = new StringBuffer();
      // Null slots in components are skipped; every other entry must implement
      // InputComponentsInterface.
      for (int i = 0; i < components.length; i++) {
        if (components[i] != null) {
          compChanged = ((InputComponentsInterface)components[i]).istChanged();
          changed |= compChanged;
          if (compChanged) {
            sb.append("- " + ((InputComponentsInterface)components[i]).getName() + "<br>");
          }
        }
      }
      // The tooltip of the OK button lists the names of all changed fields, one per line.
      String text = "<html>" + ReadIni.getText(1911);
      if (changed) {
        text += ReadIni.getText(1912) + sb.toString();
      }
      text += "</html>";
      okButton.setToolTipText(text);
      return changed;
    }

    public boolean isInRange() {
      return true;
    }

    /**
     * Check whether input is in range.
     */
    private boolean showRangeError() {
      boolean value = false;
      for (int i = 0; i < components.length; i++) {
        if (components[i] != null) {
          // The results are OR-combined, so this returns true as soon as one component reports
          // true.
          value |= ((InputComponentsInterface)components[i]).isInRange();
        }
      }
      return value;
    }

    private void setLastValue(boolean value) {
      for (int i = 0; i < components.length; i++) {
        if (components[i] != null) {
          ((InputComponentsInterface)components[i]).setLastValue(value);
        }
      }
    }

    private void setDefault(boolean value) {
      for (int i = 0; i < components.length; i++) {
        if (components[i] != null) {
          ((InputComponentsInterface)components[i]).updateDefault(value);
        }
      }
    }

    public class TmsComboBox extends JComboBox implements LabelInterface, InputComponentsInterface {
      // Text label
      private JLabelBlack label = null;
      // Default dimension

      final Dimension DIMENSION = new Dimension(230, 22);
      protected int lastValue;
      protected int defaultValue = 0;

      protected String dbName;

      /**
       * Constructor of the combo box.
       * 
       * @param values
       *          -> The entries of the combo box.
       * @param textNumber
       *          -> The text number of the label.
       * @param dbName
       *          -> The database column name.
       */
      @SuppressWarnings("unchecked")
      public TmsComboBox(Object[] values, int textNumber, String dbName) {
        super(values);
        setPreferredSize(DIMENSION);
        setMinimumSize(DIMENSION);
        this.dbName = dbName;
        label = new JLabelBlack(textNumber);
        setName(ReadIni.getText(textNumber));
      }

      /** Get the Label of this component */
      public JLabelBlack getLabelBlack() {
        return label;
      }

      /**
       * Enable/disable this component
       */
      public void setEnabled(boolean value) {
        label.setEnabled(value);
        super.setEnabled(value);
      }

      public void setActionListener(ActionListener value) {
        super.addActionListener(value);
      }

      /**
       * Store last value
       * 
       * @param logChanged
       */
      public void setLastValue(boolean logChanged) {
        // The change is logged with old and new entry text before the new index is stored.
        if (logChanged && lastValue != getSelectedIndex()) {
          ErrorMessage error = new ErrorMessage();
          String labelName = "";
          if (label != null) {
            labelName = label.getText();
          }
          error.setLog(ReadIni.getText(1505, new String[] {dbName, getName() + " / " + labelName, (String)getItemAt(lastValue), (String)getSelectedItem()}));
        }
        lastValue = getSelectedIndex();
      }

      public void updateDefault(boolean logChanged) {
        // Only logs the change when logChanged is true and the selection differs from the default.
        if (logChanged && defaultValue != getSelectedIndex()) {
          ErrorMessage error = new ErrorMessage();
          String labelName = "";
          if (label != null) {
            labelName = label.getText();
          }
          error.setLog(ReadIni.getText(1505, new String[] {dbName, getName() + " / " + labelName, (String)getItemAt(defaultValue), (String)getSelectedItem()}));
        }
        setValue(defaultValue);
      }

      /**
       * Values are 1-based, matching getText; e.g. 3 selects index 2, and 0 or negative selects
       * the first entry.
       */
      public void setValue(int value) {
        int x = value;
        if (--x < 0)
          setSelectedIndex(0);
        else
          setSelectedIndex(x);
      }

      public void reset() {
        setValue(0);
      }

      /**
       * Select the entry of the com port from the given parameters.
       */
      public void setValueII(CommunicationParam param) {
        // A non-numeric port falls back to 1, i.e. the first entry; e.g. "4" selects index 3.
        String port = param.getString("ComPort");
        int x;
        try {
          x = Integer.parseInt(port);
        } catch (NumberFormatException e) {
          x = 1;
        }
        if (--x < 0) {
          setSelectedIndex(0);
        } else {
          setSelectedIndex(x);
        }
      }

      @Override
      public int setValue(ResultSet rs) throws SQLException {
        return 0;
      }

      @Override
      public int setValue(TmsGateway selectedGateway) {
        return 0;
      }

      public boolean istChanged() {
        // A disabled combo box never counts as changed, whatever its selection.
        if (!super.isEnabled()) {
          return false;
        }
        if (lastValue == getSelectedIndex()) {
          return false;
        }
        return true;
      }

      public boolean isInRange() {
        if (!super.isEnabled()) {
          return true;
        }
        return true;
      }

      public String getText() {
        // Returns the 1-based selection stored in the database; e.g. index 0 is written as "1".
        return Integer.toString(getSelectedIndex() + 1);
      }

      @Override
      public String getSql() {
        return dbName + " = " + getText();
      }

      @Override
      public String getDbName() {
        return dbName;
      }

      @Override
      public String getDbValue() {
        return getText();
      }

      @Override
      public JLabelBlack getLabelUnitText() {
        return null;
      }

    }
  }

  /**
   * The GatewayPanel contains the door table of the selected gateway and a button to search for devices
   */
  public class GatewayPanel extends JPanel {
    private JLabel counter;
    public DoorTable doorTable;
    private TmsButton searchButton = null;
    // Instance of this panel
    private GatewayPanel instance = null;

    SearchLonLanDialogProperties searchLonDialogProperties;

    public GatewayPanel() {
      super.setLayout(new BorderLayout(3, 3));
      instance = this;
      searchButton = new TmsButton(5661);
      searchButton.setPreferredSize(new Dimension(180, 30));
      JPanel buttoPanel = new JPanel();
      buttoPanel.add(searchButton);
      searchButton.addActionListener(new SearchListener());
      counter = new JLabel(ReadIni.getText(1639));
      JScrollPaneExt jScrollPane = new JScrollPaneExt();
      doorTable = new DoorTable(counter, 2);
      // The gateway table (type 2) is bound to the selected gateway's computer; the system table
      // uses an empty name.
      doorTable.setComputer(getSelectedGateway().computerName);
      jScrollPane.getViewport().add(doorTable.getTable());
      super.add(counter, BorderLayout.NORTH);
      super.add(jScrollPane, BorderLayout.CENTER);
      super.add(buttoPanel, BorderLayout.SOUTH);
    }

    /**
     * Running a search process
     */
    public class SearchListener implements ActionListener {

      @Override
      public void actionPerformed(ActionEvent e) {
        Object obj = e.getSource();
        if (obj == searchButton) {
          searchLonDialogProperties = new SearchLonLanDialogProperties(5, 5668);
          searchLonDialogProperties.setNameFilter(nameFilter);
          searchLonDialogProperties.setGroupName(groupName);
          searchLonDialogProperties.setVisible(true);
          // Nothing is searched when the dialog is cancelled.
          if (searchLonDialogProperties.isCancelButton()) {
            return;
          }
          ThreadSearchDevices threadSearchDevices = null;
          // Checked in this order: LON first, then LAN, then RS232; a gateway that is offline or
          // has none of them starts no search.
          if (getSelectedGateway().isOnline() && getSelectedGateway().isLonOn()) {
            threadSearchDevices = new ThreadSearchDevices(instance, 6000, "", "", 5);
            threadSearchDevices.start();
          } else if (getSelectedGateway().isOnline() && getSelectedGateway().isLanOn()) {
            threadSearchDevices = new ThreadSearchDevices(instance, 6000, "", "", 6);
            threadSearchDevices.start();
          } else if (getSelectedGateway().isOnline() && getSelectedGateway().isRS232On()) {
            threadSearchDevices = new ThreadSearchDevices(instance, 6000, "", "", 0);
            threadSearchDevices.start();
          }
        }
      }
    }

    public TmsGateway getGateway() {
      return getSelectedGateway();
    }

    public void updateTable() {
      doorTable.setComputer(getSelectedGateway().computerName);
      doorTable.updateData();
      counter.setText(ReadIni.getText(1639) + " " + doorTable.getCounter());
    }

    public void startUpdate() {
      doorTable.startUpdate(viewCommunication);
    }

    public void stopUpdate() {
      doorTable.stopUpdate();
    }

    /**
     * Valid only after a search dialog has been opened; before that the field is null.
     */
    public boolean get2Visual() {
      return searchLonDialogProperties.isAdd2Visual();
    }

    public String getGroupName() {
      return searchLonDialogProperties.getGroupName();
    }

    public void actionPerformed(ActionEvent actionEvent) {}

    public TableInterface getTableInterface() {
      return null;
    }

    public boolean getAddDevice() {
      return false;
    }

  } /* ------------------ End Class GatewayPanel -------------- */

}
