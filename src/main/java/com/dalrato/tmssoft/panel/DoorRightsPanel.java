/*
 * Edits one user's rights on one door: the upper row picks a door and a profile, the
 * ProfileTreePane below shows the rights, and the bottom row holds the new-profile and save
 * buttons. Choosing a door loads its stored profile and rights for the user from DoorIndex.
 * Choosing a profile or ticking a check box marks the panel unsaved and turns the save button red.
 * Saving writes the tree and the door_rights profile back. Programmatic combo changes are made
 * with this panel's item listener removed, so they are not taken as user edits.
 */
package com.dalrato.tmssoft.panel;

import com.dalrato.tmssoft.inputfield.CreateButton;
import com.dalrato.tmssoft.inputfield.CreateButtonEvent;
import com.dalrato.tmssoft.inputfield.CreateButtonListener;
import com.dalrato.tmssoft.inputfield.DoorsComboBox;
import com.dalrato.tmssoft.inputfield.ProfileComboBox;
import com.dalrato.tmssoft.sql.CachedConnection;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.DoorIndex;
import com.dalrato.tmssoft.tool.ReadIni;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * Here, the door-rights of the selected user are defined
 * upper panel: door/profile choice
 * lower panel: profile
 */
public class DoorRightsPanel
    extends JPanelExt
    implements CreateButtonListener, ItemListener, ActionListener,
    SavedInterface
{
  private FastSQL sql = new FastSQL();
  public CachedConnection con;

  /**
   * Reserved buttons: processButtonEvent matches bAll and bNothing by ID, but neither is added to
   * the button row.
   */
  private CreateButton bAll = new CreateButton(1161, 'N', 1162, this, true);
  private CreateButton bNothing = new CreateButton(1163, 'N', 1164, this, true);
  private CreateButton bSave = new CreateButton(23, 'S', 303, this, true);

  private CreateButton bNewProfile = new CreateButton(1177, 'L', 1169, this,true);

  private DoorsComboBox jCb_Doors;
  private ProfileComboBox jCb_Profiles;

  /**
   * Shows and stores the rights for the chosen door and user; flowContentPane creates it with this
   * panel passed in.
   */
  private ProfileTreePane profilepanel;
  /**
   * Reported by isSaved. It is true after load, a door change or a save, and false after a profile
   * choice or a check box action.
   */
  private boolean saved=false;
  /**
   * Door index selected last, so load() can reselect the same door after reloading the list.
   */
  private int lastIndex=0;

  public DoorRightsPanel()
  {
    setLayout(new BorderLayout());
    add(flowDoorProfileChoicePane(), BorderLayout.NORTH);
    add(flowContentPane(), BorderLayout.CENTER);
    add(flowButtonRow(), BorderLayout.SOUTH);
    bNewProfile.setPreferredSize(new Dimension(160,30));
  }

  public void processButtonEvent(CreateButtonEvent e)
  {
    if (e.getID() == bNothing.getID())
    {
    }
    else if (e.getID() == bNewProfile.getID())
    {
      // The profile combo box is only enabled here; updateDoorRights disables it again after
      // saving.
      jCb_Profiles.setEnabled(true);
    }
    else if (e.getID() == bSave.getID())
    {
      updateDoorRights();
    }
    else if (e.getID() == bAll.getID())
    {
    }
  }

  public void itemStateChanged(ItemEvent e)
  {

    // Only SELECTED events are handled, so the DESELECTED event Swing sends for the previous item
    // is ignored.
    if (e.getStateChange() == ItemEvent.SELECTED)
    {
      Object obj = e.getSource();
      if (obj == jCb_Doors)
      {
        DoorDeviceAddress door = jCb_Doors.getDoor();
        profilepanel.load(door,DoorIndex.getSelectedUser());
        // The listener is detached while the stored profile is shown. Otherwise this programmatic
        // selection would come back as a profile change and mark the panel unsaved.
        jCb_Profiles.removeItemListener(this);
        jCb_Profiles.setProfile(getProfile(door.getAddress()));
        jCb_Profiles.addItemListener(this);
        bSave.setRed(false);
        saved=true;
        lastIndex=jCb_Doors.getSelectedIndex();

      }
      else if (obj == jCb_Profiles) {
        // The rights tree is refilled from the chosen profile, and the change stays unsaved until
        // the save button writes it.
        profilepanel.load(jCb_Profiles.getSelectedProfile());
        bSave.setRed(true);
        saved=false;
      }
    }
  } //itemStateChanged

  private JPanel flowContentPane()
  {
    profilepanel = new ProfileTreePane(this, 0);
    return profilepanel;
  }

  private JPanel flowButtonRow()
  {
    JPanel panel = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 5));
    panel.setBackground(Defines.PANEL_BACKGROUND);
    panel.add(bNewProfile);
    panel.add(bSave);
    return panel;
  }

  private JPanel flowDoorProfileChoicePane()
  {
    // Door-Choice & Profile-Choice
    JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 30, 5));
    panel.setBackground(Defines.PANEL_BACKGROUND);
    panel.setBorder(new TmsTitledBorder(""));
    JLabelBlack jL_Doors = new JLabelBlack(ReadIni.getText(55) + ":");
    jL_Doors.setPreferredSize(new Dimension(150, 25));
    jCb_Doors= new DoorsComboBox();
    jCb_Doors.setPreferredSize(new Dimension(300,33));
    jCb_Doors.addItemListener(this);

    JLabelBlack jL_Profiles = new JLabelBlack(ReadIni.getText(1167));
    jL_Profiles.setPreferredSize(new Dimension(100, 25));
    jCb_Profiles=new ProfileComboBox();
    jCb_Profiles.setPreferredSize(new Dimension(200,33));
    jCb_Profiles.setEnabled(false);
    jCb_Profiles.addItemListener(this);

    panel.add(jL_Doors);
    panel.add(jCb_Doors);
    panel.add(jL_Profiles);
    panel.add(jCb_Profiles);
    return panel;
  }

  public boolean isSaved()
  {
    return saved;
  }

  public void load()
  {
    // Both listeners are removed during reloading so that refilling and reselecting the combo
    // boxes fire no item events.
    jCb_Profiles.removeItemListener(this);
    jCb_Doors.removeItemListener(this);

    jCb_Doors.loadDoors();
    // With no doors there is nothing to show, so the panel counts as saved and returns at once.
    if (jCb_Doors.getItemCount()==0)
    {
      bSave.setRed(false);
      saved=true;
      return;
    }

    // lastIndex falls back to the first door when loadDoors() returned a shorter door list, so
    // setSelectedIndex stays within range.
    if (lastIndex>=jCb_Doors.getItemCount()) lastIndex=0;
    jCb_Doors.setSelectedIndex(lastIndex);
    // Profiles are loaded after the door is selected, then the door's stored profile for the
    // selected user is shown and the rights tree is filled for that door and user.
    jCb_Profiles.load();

    DoorDeviceAddress door=jCb_Doors.getDoor();
    jCb_Profiles.setProfile(getProfile(door.getAddress()));
    String user = DoorIndex.getSelectedUser();

    profilepanel.load(door,user);

    jCb_Doors.addItemListener(this);
    jCb_Profiles.addItemListener(this);
    bSave.setRed(false);
    saved=true;
  }

  /**
   * Saves the tree for the current door address and user, then writes the selected profile to that
   * user's door_rights row.
   */
  public void updateDoorRights()
  {
    String address=jCb_Doors.getAddressString();
    profilepanel.save(address,DoorIndex.getSelectedUser());
    // Only an UPDATE is issued, so if no door_rights row exists for this door and user, no profile
    // is stored.
    setProfile(address);
    jCb_Profiles.setEnabled(false);
    bSave.setRed(false);
    saved=true;
  }

  public void actionPerformed(ActionEvent e)
  {
    // Only check box actions count as edits. They switch the profile combo to "101" with the
    // listener detached, then flag the panel unsaved.
    if (e.getSource() instanceof JCheckBox)
    {
      jCb_Profiles.removeItemListener(this);
      jCb_Profiles.setProfile("101");
      jCb_Profiles.addItemListener(this);
      bSave.setRed(true);
      saved=false;
    }
  }

  /**
   * Reads the Rights value for the door address and the selected user. A null or empty address is
   * queried as "0", and the result is "" when no row matches or the query fails.
   */
  public String getProfile(String address)
  {
    if (address==null || address.equals("")) address="0";
    String profile = "";
    // The Statement is borrowed from FastSQL only for its connection. Both catch blocks take every
    // Exception, so control always reaches releaseStatement afterwards.
    Statement stmt = FastSQL.getStatement();

    try
    {
      String key =
          " SELECT Rights FROM door_rights WHERE Door = ?"
          + " AND User = ?";

      PreparedStatement ps = stmt.getConnection().prepareStatement(key);
      try
      {
        ps.setString(1, address);
        ps.setString(2, DoorIndex.getSelectedUser());
        ResultSet rs = ps.executeQuery();

        if (rs.next())
        {
          profile = rs.getString(1);
        }
        rs.close();
      }
      finally
      {
        ps.close();
      }
    }

    catch (SQLException ex)
    {
      // A lost database is checked for before the error is printed and passed to error.setError.
      FastSQL.testDatabaseLost(ex);
      System.out.println(ex);
      error.setError(ex,true);
    }

    catch (Exception ex)
    {
      System.out.println(ex);
      error.setError(ex,true);
    }

    FastSQL.releaseStatement(stmt);

    return profile;
  }

  /**
   * Writes the profile selected in the combo box to the door_rights row of this address and the
   * selected user, with the same "0" fallback for a null or empty address.
   */
  public void setProfile(String address)
  {
    if (address==null || address.equals("")) address="0";
    String profile = jCb_Profiles.getSelectedProfile();
    Statement stmt = FastSQL.getStatement();
    try
    {
      String set=" UPDATE door_rights SET rights = ?"
                 + " WHERE Door = ?"
                 + " AND User = ?";
      PreparedStatement ps = stmt.getConnection().prepareStatement(set);
      try
      {
        ps.setString(1, profile);
        ps.setString(2, address);
        ps.setString(3, DoorIndex.getSelectedUser());
        ps.executeUpdate();
      }
      finally
      {
        ps.close();
      }
    }
    catch (Exception ex)
    {
      error.setError(ex,true);
    }
    FastSQL.releaseStatement(stmt);
  }

}
