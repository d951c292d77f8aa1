/*
 * A combo box of door devices loaded from the database, whose getters map the selected index back
 * to the shared door list. loadDoors clears the box and the list, then reads each joined Parameter
 * row into a DoorDeviceAddress in address order, and finally installs a model built from that
 * list. Because the list and the model are filled in the same order, getSelectedIndex can index
 * straight into the list. setPosition, setOldPosition and the goTo methods keep two remembered
 * indices so a caller can restore a selection later.
 */
package com.dalrato.tmssoft.inputfield;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.Lizenz;

import java.awt.Component;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

@SuppressWarnings({"unchecked", "serial"})
public class DoorsComboBox extends JComboBox{
  private static final long serialVersionUID = 1L;
  private int oldPosition = 0;
  private int position = 0;
  // Static, so every DoorsComboBox shares this list, and loadDoors on one instance also replaces
  // the data behind the getters of all the others.
  private static ArrayList<DoorDeviceAddress> doors = new ArrayList<>();
  
  public DoorsComboBox()
  {
    setLightWeightPopupEnabled(false);
    setMaximumRowCount(10);
    setRenderer(new ComboBoxRenderer());
  }
  
  public void loadDoors()
  {
    FastSQL sql = new FastSQL();
    Statement stmt = null;
    ResultSet rs;
    try
    {
      int index = 0;
      stmt = sql.getStatement();
      removeAllItems();
      doors.clear();
      
      // The LEFT JOINs keep every Parameter row, so columns from the joined tables can come back
      // null when there is no matching row.
      rs = sql.getResultSet(stmt, "SELECT Number, ipAddress, Parameter.Adresse, LON, Name, Parameter.Computer, CCSoft, GK, Firmware, Lizenz, DeviceLizenz, Revision, Passwort, K412, subDevice, subDoor, deviceSubDoor, uidCpu, neuelonAdressen.COMx, sperre FROM Parameter LEFT JOIN Ausweisdatei ON Ausweisdatei.Adresse = Parameter.Adresse LEFT JOIN xportdoors ON xportdoors.MacAddress = Parameter.LON LEFT JOIN neuelonAdressen ON neuelonAdressen.Address = Parameter.Adresse LEFT JOIN gsmdoors ON gsmdoors.Address = Parameter.Adresse Order by Adresse"); 
      while(rs.next())
      {
        DoorDeviceAddress door = new DoorDeviceAddress();
        door.setAddress(rs.getInt("Adresse"));
        // Any column read here as null that then has equals called on it, like CCSoft or K412,
        // throws; the catch reports the error and setModel is skipped, leaving the box empty while
        // doors holds only the rows read so far.
        door.setZuko(!rs.getString("CCSoft").equals("F"));
        door.setDoorDeviceName(rs.getString("Name"));
        door.setComputer(rs.getString("Computer"));
        door.setGK(rs.getString("GK"));
        door.setFirmwareVersion(rs.getDouble("Firmware"));
        door.setRevision(rs.getInt("Revision"));
        door.setNetAddress(rs.getString("LON"), rs.getString("ipAddress"), null);
        door.setGsmNumber(rs.getString("Number"));
        door.setLizenz(new Lizenz(rs.getString("Lizenz")));
        door.setDeviceLizenz(new Lizenz(rs.getString("DeviceLizenz")));
        door.setCode(rs.getString("Passwort"));
        door.setK412(rs.getString("K412").equalsIgnoreCase("T"));
        door.setDoorNumber(rs.getByte("subDevice"));
        door.setSubDoorCounter(rs.getInt("subDoor"));
        door.setDeviceSubDoorCounter(rs.getInt("deviceSubDoor"));
        door.setCpuId(rs.getString("uidCpu"));
        door.setCom(rs.getByte("COMx"));
        door.setSperre(rs.getInt("sperre"));
        // Records the row's position, which matches its position in the combo model built from
        // this same list.
        door.setIndex(index);
        doors.add(door);
        index++;
      }
      setModel(new DefaultComboBoxModel(doors.toArray()));
    }
    catch (Exception e)
    {
      ErrorMessage error = new ErrorMessage();
      error.setError(e, false);
    }

    // Runs after the catch as well, so the statement is released whether or not loading failed.
    sql.releaseStatement(stmt);
   }
  
  
  class ComboBoxRenderer extends JLabel implements ListCellRenderer
  {
    public ComboBoxRenderer()
    {
      setOpaque(true);
    }
    
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
    {
      DoorDeviceAddress door = (DoorDeviceAddress) value;
      // The renderer can be handed a null value, for example when there is no selection, so the
      // label is returned unchanged.
      if (door == null) return this;
      door.getIndex();
      if (isSelected)
      {
        setBackground(list.getSelectionBackground());
        setForeground(list.getSelectionForeground());
      }
      else
      {
        setBackground(list.getBackground());
        setForeground(list.getForeground());
      }
      
      // The icon is chosen from the door's GK value.
      ImageIcon icon = Defines.getIcon(door.getGK());
      setIcon(icon);     
      
      setText(door.getItemName());
      setFont(list.getFont());     
      return this;
    }
  }

  // Get the selected door address as int
  public int getInt()
  {
    // Returns -1 when nothing is selected, and doors.get(-1) then throws; the getters below behave
    // the same way.
    int index = getSelectedIndex();
    DoorDeviceAddress door = (DoorDeviceAddress)doors.get(index);
    return door.getAddressInt(); 
  }

  // Get the selected door
  public DoorDeviceAddress getDoor()
  {
    int index = getSelectedIndex();
    DoorDeviceAddress door = (DoorDeviceAddress)doors.get(index);
    return door; 
  }

  // Get the selected door address as String
  public String getAddressString()
  {
    int index = getSelectedIndex();
    DoorDeviceAddress door = (DoorDeviceAddress)doors.get(index);
    return door.getAddress(); 
  }

  // Get the selected door name
  public String getNameString()
  {
    int index = getSelectedIndex();
    DoorDeviceAddress door = (DoorDeviceAddress)doors.get(index);
    return door.getName(); 
  }

  // set Index to hold later
  public void setPosition(int index)
  {
    // The previous position moves into oldPosition, so two calls such as setPosition(3) then
    // setPosition(5) leave position 5 and oldPosition 3.
    oldPosition = position;
    position = index;
  }
  
  public void goToOldPosition()
  {
    if(oldPosition >= 0)
        setSelectedIndex(oldPosition);      
  }
  
  // set Index to hold later
  public void setOldPosition(int index)
  {
    // Negative indices are ignored, so oldPosition keeps its last valid value.
    if(index >= 0)
      oldPosition = index;
  }

  public void goToPosition()
  {
    if(position >= 0)
        setSelectedIndex(position);      
  }
}
