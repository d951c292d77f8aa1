/*
 * Keeps one device panel's parameter components in myComponents and moves their values between the
 * database, device telegrams and export files. The database reads (loadData, loadDefaults,
 * loadMin, loadMax) build a query, take its first row and hand the ResultSet to each component.
 * The saves build SET lists from the components, through CollectValues or the MinMaxInterface
 * getters. Outgoing telegram data comes from getHex. Incoming data is split by setFromTelegram and
 * routed through componentsMap, so setComponents, createComonentMap and a loadData that sets
 * iAddress must all run before telegram parsing. The export methods write HTML, JSON or Graphviz
 * files and share comboBoxesList and m_door, and an inner thread relabels I/O names from the
 * ParamName table.
 */
package com.dalrato.tmssoft.layout;

import GUI.Globals;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.CBStringsValues;
import com.dalrato.tmssoft.inputfield.InputCheckBox;
import com.dalrato.tmssoft.inputfield.InputCheckBoxGroup;
import com.dalrato.tmssoft.inputfield.InputComboBST;
import com.dalrato.tmssoft.inputfield.InputComboBioR;
import com.dalrato.tmssoft.inputfield.InputComboBox;
import com.dalrato.tmssoft.inputfield.InputNumberField;
import com.dalrato.tmssoft.inputfield.InputNumberFieldShort;
import com.dalrato.tmssoft.inputfield.InputRadioButtonGroup;
import com.dalrato.tmssoft.inputfield.InputSpinner;
import com.dalrato.tmssoft.inputfield.Items;
import com.dalrato.tmssoft.inputfield.PanelParameterInterface;
import com.dalrato.tmssoft.inputfield.interfaces.InterfaceComponentLizenz;
import com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents;
import com.dalrato.tmssoft.inputfield.interfaces.LabelInterface;
import com.dalrato.tmssoft.inputfield.interfaces.MinMaxInterface;
import com.dalrato.tmssoft.inputfield.interfaces.SqlInterface;
import com.dalrato.tmssoft.panel.JLabelBlack;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.CollectValues;
import com.dalrato.tmssoft.tool.CurrentDoor;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.Lizenz;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Telegram;
import com.dalrato.tmssoft.tool.TelegramFrame;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.tool.TwoParamWrapper;

import java.awt.Color;
import java.awt.Component;
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.ToolTipManager;

  /**
   * Implements PanelParameterInterface. ioNames, vad, deviceModuls and allSignalsTms02 are never
   * assigned in this class, so they must be set from outside before the methods that read them
   * run. getRangeViolation, the three-argument boolean loadData, isEnabledExt, setDoor and
   * processBeforeDeviceLoad are fixed defaults that a subclass may override.
   */
  public class TMSParameter implements PanelParameterInterface
  {
    /**
     * Module type codes 0 to 4. Only MODUL_0 is used here, as the starting value of deviceTyp.
     */
    protected final static int         MODUL_0         = 0;
	protected final static int         MODUL_1         = 1;
    protected final static int         MODUL_2         = 2;
    protected final static int         MODUL_3         = 3;
    protected final static int         MODUL_4         = 4;
    
    protected int                      IN_MODE_TIME_ON = 1;

    protected int                      OUT_MODE_TIME_ON = 2;

    protected int                      deviceTyp       = MODUL_0;

    /**
     * Door whose license filters components in the JSON exports. exportCurrentDoorJson sets it,
     * and addParamRowJson and addParamRowJson_IV read it whenever a component carries a license.
     * addParamRowJson_III skips the license test while it is null, so that export writes every
     * parameter.
     */
    protected DoorDeviceAddress        m_door;

    final Lizenz                       standardLizenz  = Defines.STANDARD_LIZENZ;
    final Lizenz                       basicLizenz     = Defines.BASIC_LIZENZ;

    /**
     * Set to true by loadData only when the StatusPar column of the row it read is greater than 0.
     * loadDefaults, loadMin and loadMax reset it to false, and callers read it through
     * getTranster.
     */
    private boolean                    transfer;

    /**
     * Instance connection helper used for most queries here. getLogicConnectors takes
     * FastSQL.getInstance() instead, and UpdateIOMoules creates its own.
     */
    public FastSQL                     sql             = new FastSQL();

    /**
     * Shared error reporter for most failures. Some methods create a fresh ErrorMessage for
     * logging instead.
     */
    public ErrorMessage                error           = new ErrorMessage();

    public boolean                     initialRun      = true;

    /**
     * Parameter components in panel order. Many loops cast every entry to InterfaceInputComponents
     * without a type test, so entries reached by those loops must implement it and be non-null.
     * createComonentMap, setSQL and the exports also need SqlInterface.
     */
    protected Object[]                 myComponents;

    /**
     * Frame type 0x4d returned by getFrameType. setFromTelegram tests incoming frames against the
     * same literal, and getTelegram writes it as the hex text " 4D".
     */
    protected final int                frameType       = 0x4d;                                                    // 77;

    /**
     * Lookup from parameter key to component, filled by createComonentMap and read by
     * pickParameter. A parameter with an id is keyed "N" plus the id, for example "N24".
     * Components without an id are keyed by a trimmed database name, so pickParameter cannot find
     * them.
     */
    protected HashMap                  componentsMap   = new HashMap();

    /**
     * I/O name components. setPopUpListener casts each non-null entry to InputComboBox, and
     * UpdateIOMoules casts entries to SqlInterface and LabelInterface.
     */
    protected Object[]                 ioNames;

    /**
     * Panel that receives the component action and popup listeners. setPopUpListener does nothing
     * while it is null.
     */
    protected PanelParameter           vad;

    protected static final String      T               = "T";

    /**
     * Key prefix that createComonentMap puts before parameter ids. pickParameter builds the same
     * key with a literal "N", so both must stay equal.
     */
    protected static final String      N               = "N";

    protected static final String      A               = "A";

    protected static final String      B               = "B";

    protected static final String      C               = "C";

    protected static final String      E               = "E";

    /**
     * Door last passed to the SQL-backed loadData. setFromTelegram uses it to pick the telegram
     * layout and exportDot reads its firmware version, so both require a loadData call first.
     */
    protected DoorDeviceAddress        iAddress;

    /**
     * Combo box value-list types collected during one export, kept free of duplicates by
     * addToComboList. Each export clears it first, then writes one selection list or enum per
     * entry at the end.
     */
    private ArrayList<Integer>         comboBoxesList  = new ArrayList<Integer>();

    /**
     * Groups of Graphviz node ids, each written as one cluster by addAllModuls.
     */
    Vector<DeviceModul>                deviceModuls    = new Vector<TMSParameter.DeviceModul>();

    /**
     * Signal table handed to CBStringsValues.getAllSignals when exportDot collects the signal
     * nodes.
     */
    int[]                              allSignalsTms02;
    /**
     * Database names of components wired to a logic connector. It is rebuilt on every setSQL call,
     * and each value equals its key.
     */
    private HashMap<String, String>    logicConnectors;

    public TMSParameter()
    {
      super();

      // Sets the dismiss delay on the shared ToolTipManager, so it applies to every tooltip in the
      // application, not only this panel.
      ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
    }

    /**
     * Registers vad as popup listener on each non-null ioNames entry. ioNames must be non-null
     * whenever vad is set, and entries must be InputComboBox.
     */
    protected void setPopUpListener()
    {
      if (null != vad)
      {
        for (int i = 0; i < ioNames.length; i++)
        {
          if (null != ioNames[i])
          {
            ((InputComboBox) ioNames[i]).addPopUpListener(vad);          }
        }
      }
    }

    public int getFrameType()
    {
      return frameType;
    }

    /**
     * Returns the StatusPar flag read by the last loadData, false after any of the other loads.
     */
    public boolean getTranster()
    {
      return transfer;
    }

    /**
     * Returns true at the first enabled component that reports a change. b is only assigned for
     * enabled components, and the loop stops as soon as it is true, so a disabled component cannot
     * reset an earlier hit. An empty array gives false.
     */
    public boolean testChanged()
    {
      InterfaceInputComponents iic;
      boolean b = false;

      for (int i = 0; i < myComponents.length; i++)
      {
        iic = (InterfaceInputComponents) myComponents[i];

        if (iic.getParameterNumber() == 24)
        {
          int i1 = 0;
        }

        if (iic.isParamEnabled())
        {
          b = iic.istChanged();
        }
        if (b)
        {
          break;
        }
      }
      return b;
    }

    /**
     * Returns true as soon as any enabled component reports that its value has not been sent. It
     * returns false when the array is empty or every enabled component has been sent.
     */
    public boolean testSent()
    {
      InterfaceInputComponents iic;

      for (int i = 0; i < myComponents.length; i++)
      {
        iic = (InterfaceInputComponents) myComponents[i];

        if (iic.isParamEnabled())
        {
          if (!iic.isSent())
          {
            return true;
          }
        }
      }
      return false;
    }

    /**
     * Marks the current value of each enabled component as sent, which testSent checks afterwards.
     */
    public void updateSentValue()
    {
      InterfaceInputComponents iic;

      for (int i = 0; i < myComponents.length; i++)
      {
        iic = (InterfaceInputComponents) myComponents[i];

        if (iic.isParamEnabled())
          iic.setSentValue();
      }
    }

    /**
     * Lets each enabled component compare its value against its sent value. Disabled components
     * are left untouched.
     */
    public void updateTestValue()
    {
      InterfaceInputComponents iic;

      for (int i = 0; i < myComponents.length; i++)
      {
        iic = (InterfaceInputComponents) myComponents[i];

        if (iic.isParamEnabled())
          iic.testSentValue();
      }
    }

    /**
     * Starts a new UpdateIOMoules thread for each call and returns at once. Labels change only
     * later, when the thread has read the ParamName row.
     */
    public void updateIONames(DoorDeviceAddress door)
    {
      UpdateIOMoules updateIOMoules;

      updateIOMoules = new UpdateIOMoules(ioNames, door);
      updateIOMoules.start();
    }

    /**
     * Parses space-separated hex byte text into an int. A 3-character input such as " 4D" loses
     * its leading space and gives 0x4D = 77. Longer input loses the characters at index 3 and 0,
     * so " 00 18" becomes "0018" = 24, and " 12 34" becomes 0x1234 = 4660. Inputs longer than 6
     * characters keep later spaces, and parseInt then throws NumberFormatException.
     */
    public static int toInt(String string)
    {
      final int code;
      final StringBuffer sb;
      sb = new StringBuffer(string);
      if (string.length() == 3)
        sb.deleteCharAt(0);
      else
      {
        sb.deleteCharAt(3);
        sb.deleteCharAt(0);
      }
      code = Integer.parseInt(sb.toString(), 16);

      return code;
    }

    /**
     * Resets each given combo box and reports a single HTML message with one "Parameter-number /
     * name" line per box. It returns false in every case, so a validation method can return its
     * result directly.
     */
    public boolean errorCBST(InputComboBST[] o)
    {
      String text;

      text = "<html> errorCBST()" + ReadIni.getText(319);

      for (int i = 0; i < o.length; i++)
      {
        o[i].resetBox();

        text += "<br>Parameter-" + o[i].getParameterNumber() + " / "
            + o[i].getName();
      }

      error.setError(text, true);
      return false;
    }

    /**
     * Resets each given number field, then reports the error by its numeric text code. It returns
     * false in every case.
     */
    public boolean errorTF(int iError, InputNumberField[] o)
    {
      for (int i = 0; i < o.length; i++)
      {
        o[i].reset();
      }

      error.setError(iError, true);
      return false;
    }

    /**
     * Builds componentsMap from myComponents, skipping null entries. A later component with the
     * same key replaces the earlier one, because HashMap.put overwrites.
     */
    public void createComonentMap()
    {
      String name = null;
      for (int i = 0; i < myComponents.length; i++)
      {
        if (null != myComponents[i])
        {
          // The first non-null entry that is not a SqlInterface is logged and ends the whole
          // method, so components after it are never mapped.
          if (!(myComponents[i] instanceof SqlInterface))
          {
            ErrorMessage error;
            error = new ErrorMessage();
            error.setLog("Kein InterfaceInputComponents im "
                + myComponents[i].toString());
            return;
          }

          final SqlInterface sqlI = (SqlInterface) myComponents[i];

          final InterfaceInputComponents iic = (InterfaceInputComponents) myComponents[i];

          try
          {
            // A positive id gives the key "N" plus the id, for example id 24 gives "N24", which
            // matches the key pickParameter builds from telegram data.
            if (iic.getParameterId() > 0)
              name = N + iic.getParameterId();
            else
            {// Parameter ohne Id: Name aus dem DB-Namen

              name = sqlI.getDbName();

              // A database name longer than 8 characters is cut to what follows the first comma
              // and one further character. For example, "abcd, efgh" gives "efgh". Without a
              // comma, indexOf gives -1, so only the first character is dropped.
              if (name.length() > 8)
              {
                int index = name.indexOf(",");
                String aaa = name.substring(index + 2, name.length());
                name = aaa;
              }
            }

          }
          catch (Exception e)
          {
            int i1 = 0;
          }

          componentsMap.put(name, myComponents[i]);
        }
      }
    }

    /**
     * Attaches vad to every component, the counterpart of removeActionListener.
     */
    public void addActionListener()
    {
      addActionListenerVad(vad);
    }

    public void removeActionListener()
    {
      removeActionListenerVad(vad);
    }

    /**
     * Adds the given panel as action listener to each InterfaceInputComponents entry. Other
     * entries, null included, are only logged with their toString or index, and the loop goes on.
     */
    public void addActionListenerVad(JPanel vad)
    {
      for (int i = 0; i < myComponents.length; i++)
      {
        if (myComponents[i] instanceof InterfaceInputComponents)
        {
          final InterfaceInputComponents iic = (InterfaceInputComponents) myComponents[i];
          iic.addCompActionListener(vad);
        }
        else
        {
          final ErrorMessage error;

          String text = "index = " + i;

          if (myComponents[i] != null)
          {
            text = myComponents[i].toString();
          }

          error = new ErrorMessage();
          error.setLog("addActionListenerVad(): Kein InterfaceInputComponents im "
              + text);
        }
      }
    }

    /**
     * Mirror of addActionListenerVad. It detaches the panel from each component and logs entries
     * of another type.
     */
    public void removeActionListenerVad(JPanel vad)
    {
      for (int i = 0; i < myComponents.length; i++)
      {
        if (myComponents[i] instanceof InterfaceInputComponents)
        {
          final InterfaceInputComponents iic = (InterfaceInputComponents) myComponents[i];
          iic.removeCompActionListener(vad);
        }
        else
        {
          final ErrorMessage error;

          String text = "index = " + i;
          if (myComponents[i] != null)
          {

            text = myComponents[i].toString();
          }

          error = new ErrorMessage();
          error.setLog("removeActionListenerVad(): Kein InterfaceInputComponents im "
              + text);
        }
      }
    }

    /**
     * Lets each enabled component store its current value as its last value. logChanged is passed
     * through, and saveData calls this with true after writing.
     */
    public void updateLastValue(boolean logChanged)
    {
      InterfaceInputComponents iic;

      for (int i = 0; i < myComponents.length; i++)
      {
        iic = (InterfaceInputComponents) myComponents[i];

        if (iic.isParamEnabled())
          iic.setLastValue(logChanged);
      }
    }

    /**
     * Runs up to three independent visibility checks on each component. A component that
     * implements several of the interfaces receives each call, in the order general, license and
     * then module.
     */
    public void setVisable(DoorDeviceAddress door)
    {
      InterfaceInputComponents iic;

      for (int i = 0; i < myComponents.length; i++)
      {
        if (myComponents[i] instanceof InterfaceInputComponents)
        {
          iic = (InterfaceInputComponents) myComponents[i];

          iic.setVisable(door);
        }

        if (myComponents[i] instanceof InterfaceComponentLizenz)
        {
          InterfaceComponentLizenz icl;

          icl = (InterfaceComponentLizenz) myComponents[i];

          icl.setVisable4Lizenz(door);
        }

        if (myComponents[i] instanceof InterfaceComponentModul)
        {
          InterfaceComponentModul icm;

          icm = (InterfaceComponentModul) myComponents[i];

          icm.setVisable4Modul(door);
        }

      }
    }

    /**
     * Overload that loads nothing and returns false.
     */
    public boolean loadData(DoorDeviceAddress door, boolean setIsChanged,
        boolean setAll)
    {
      return false;
    }

    /**
     * Reads the stored or default parameter row for the door into the components and returns
     * setSQL's result, or false when no row was found or an exception occurred. The owner panel is
     * detached before the values are set and attached again after them.
     */
    public boolean loadData(DoorDeviceAddress door, JPanel owner,
        boolean setAll) throws SQLException
    {
      boolean ret = false;
      transfer = false;

      // Kept so that setFromTelegram and exportDot know the device's layout and firmware.
      iAddress = door;

      int address = door.getAddressInt();

      ResultSet rs;
      final Statement stmt;
      final double version = door.getFirmwareVersion();

      stmt = FastSQL.getStatement();

      try
      {
        removeActionListenerVad(owner);

        // Default values go into every enabled component first, so that a parameter the row below
        // does not set keeps its default.
        loadDefaults(door);

        String parameter = getSQL(myComponents, 2, door); // 2 - (komplette Liste)

        String query;

        // Address 0 means no stored row of its own. The standard door of this device is tried
        // first, and its address is used when one exists.
        if (address == 0)
        {
          DoorDeviceAddress standardDoor = sql.getStandardDoor(door);
          if (standardDoor != null)
          {
            address = standardDoor.getAddressInt();
          }
        }
        // Still no address: the defaults row is selected by firmware range, device code and, when
        // the door has a non-empty license, a LIKE match on license type followed by license
        // value.
        if (address == 0)
        {
          String andLizenz = "";
          if (door.getLizenz() != null && !door.getLizenz().isEmpty())
            andLizenz = " AND Lizenz like '%" + door.getLizenz().getType()
                + door.getLizenz().getValue() + "%'";
          query = "SELECT " + parameter + ", StatusPar FROM Parameterdefault"
              + " WHERE FromVersion <= '" + version + "' AND ToVersion >= '"
              + version + "'" + " AND Device = " + door.getGK() + andLizenz;
        }
        else
        {
          // The door's own saved parameters in the Parameter table.
          query = "SELECT " + parameter + ", StatusPar FROM Parameter"
              + " WHERE Adresse = " + address;
        }

        rs = sql.getResultSet(stmt, query);

        // Only the first row is used. Any further rows are ignored.
        if (rs.next())
        {
          ret = setSQL(rs, setAll, door, owner);
          CurrentDoor.setDoor(door);

          // A StatusPar above 0 marks the stored parameters as still to be transferred.
          transfer = rs.getInt("StatusPar") > 0;
        }
        else
        {
          // No row found: the message names the address and firmware version, and ret stays false.
          error
              .setError(
                  ReadIni.getText(1121) + "\n"
                      + ReadIni.getText(923) + " = " + address
                      + "\n" + ReadIni.getText(938) + " = "
                      + door.getFirmwareVersion(), true);
          // Keine Default Daten ...
        }
        addActionListenerVad(owner);
      }
      catch (Exception e)
      {
        error.setError(e, true);
      }
      // Released after both the normal path and a caught exception.
      FastSQL.releaseStatement(stmt);

      return ret;
    }

    /**
     * Loads default values into the enabled components. It returns false only when an exception
     * occurs, so a missing defaults row is reported but still gives true.
     */
    public boolean loadDefaults(DoorDeviceAddress door) throws SQLException
    {
      final int addresse = door.getAddressInt();
      transfer = false;
      ResultSet rs;
      final Statement stmt;
      final double version = door.getFirmwareVersion();

      stmt = FastSQL.getStatement();

      try
      {
        String query;
        String parameter = getSQL(myComponents, 2, door); // 2 - (komplette Liste)

        // Firmware 0 selects all default rows of the device with the highest ToVersion first, so
        // the first row read belongs to the newest range.
        if (version == 0)
        {
          query = "SELECT " + parameter + ", StatusPar FROM Parameterdefault"
              + " WHERE  Device = " + door.getGK() + " ORDER BY ToVersion DESC";
        }
        else
        {
          // Known firmware: the same version, device and license filter as the address-0 branch of
          // loadData.
          String andLizenz = "";
          if (door.getLizenz() != null && !door.getLizenz().isEmpty())
            andLizenz = " AND Lizenz like '%" + door.getLizenz().getType()
                + door.getLizenz().getValue() + "%'";
          query = "SELECT " + parameter + ", StatusPar FROM Parameterdefault"
              + " WHERE FromVersion <= '" + version + "' AND ToVersion >= '"
              + version + "'" + " AND Device = " + door.getGK() + andLizenz;
        }

        rs = sql.getResultSet(stmt, query);

        if (rs.next())
        {
          setDefaults(rs);
        }
        else
        {
          error.setError("loadDefaults(Address door) - "
              + ReadIni.getText(1121) + "\n"
              + ReadIni.getText(923) + " = " + addresse + "\n "
              + ReadIni.getText(938) + " = "
              + door.getFirmwareVersion(), true);
          // Keine Default Daten ...
        }
      }
      catch (Exception e)
      {
        error.setError(e, true);
        FastSQL.releaseStatement(stmt);
        return false;
      }

      FastSQL.releaseStatement(stmt);

      return true;
    }

    /**
     * Reads the MinParameter row for the address into the MinMaxInterface components. Without a
     * row, setStdMin restores standard minimums instead. It returns false only when an exception
     * occurs.
     */
    public boolean loadMin(DoorDeviceAddress door) throws SQLException
    {
      final int address = door.getAddressInt();
      transfer = false;
      ResultSet rs;
      final Statement stmt;

      stmt = FastSQL.getStatement();

      try
      {
        String query = "SELECT * FROM MinParameter" + " WHERE  Adresse = "
            + address;

        rs = sql.getResultSet(stmt, query);

        if (rs.next())
        {
          setMin(rs);
        }
        else
        {
          setStdMin();
        }
      }
      catch (Exception e)
      {
        error.setError(e, true);
        FastSQL.releaseStatement(stmt);
        return false;
      }
      FastSQL.releaseStatement(stmt);

      return true;
    }

    /**
     * Same as loadMin for MaxParameter, falling back to setStdMax when the address has no row.
     */
    public boolean loadMax(DoorDeviceAddress door) throws SQLException
    {
      final int address = door.getAddressInt();
      transfer = false;
      ResultSet rs;
      final Statement stmt;

      stmt = FastSQL.getStatement();

      try
      {
        String query = "SELECT * FROM MaxParameter" + " WHERE  Adresse = "
            + address;

        rs = sql.getResultSet(stmt, query);

        if (rs.next())
          setMax(rs);
        else
        {
          setStdMax();
          // Keine Default Daten ...
        }
      }
      catch (Exception e)
      {
        error.setError(e, true);
        FastSQL.releaseStatement(stmt);
        return false;
      }
      FastSQL.releaseStatement(stmt);

      return true;
    }

    /**
     * Returns false at the first enabled component that is out of its own range or rejected by
     * getRangeViolation, and true otherwise, also for an empty array. vad's listeners are removed
     * for the check and added again after the loop, also when a violation ends it early.
     */
    public boolean testRangeViolation()
    {
      InterfaceInputComponents iic;
      boolean ret = true;

      removeActionListener();

      for (int i = 0; i < myComponents.length; i++)
      {
        iic = (InterfaceInputComponents) myComponents[i];

        if (iic.isParamEnabled())
        {
          if (!iic.isInRange())
          {
            ret = false;
            break;
          }

          int n = ((InterfaceInputComponents) myComponents[i]).getParameterNumber();

          if (!getRangeViolation(n))
          {
            ret = false;
            break;
          }
        }
      }

      addActionListener();

      return ret;
    }

    /**
     * Hook returning true for "no violation". A subclass can reject a parameter number by
     * returning false.
     */
    public boolean getRangeViolation(int paramNumber)
    {
      return true; // kann in Unterklassen ueberschrieben werden
    }

    /**
     * Writes the changed fields to the door's Parameter row and then stores the current values as
     * last values. When nothing changed, no SQL runs, but updateLastValue still runs and true is
     * returned. An exception returns false before the last values are stored.
     */
    public boolean saveData(DoorDeviceAddress door)
    {
      final int address = door.getInt();

      String[] s = new String[1];
      s[0] = getSQL(myComponents, 1, door); // 1 Liste nur fuer geaenderte Felder

      if (s[0].length() > 0)
      {
        StringBuffer sb = new StringBuffer(s[0]);

        // Puts StatusPar first in the SET list: " StatusPar = 1, " when the door is marked to send
        // from the PC or to the device, and 0 otherwise.
        sb.insert(
            0,
            " StatusPar = "
                + ((door.isPcToSend() || door.isToSend()) ? 1 : 0) + ", ");

        s[0] = sb.toString();

        final Statement stmt;
        stmt = FastSQL.getStatement();

        try
        {
          // s holds exactly one entry, so one UPDATE joins the batch.
          for (int i = 0; i < s.length; i++)
          {
            sql.addBatch(stmt, "UPDATE Parameter SET " + s[i]
                + " WHERE Adresse =" + address);
          }

          sql.executeSQL(stmt, 110);
        }
        catch (Exception e)
        {
          error.setError(e, true);
          FastSQL.releaseStatement(stmt);
          return false;
        }
        FastSQL.releaseStatement(stmt);
      }
      updateLastValue(true);

      return true;
    }

    /**
     * Writes each MinMaxInterface component's minimum to MinParameter. When the collected text is
     * no longer than 1 character, nothing is written and true is returned.
     */
    public boolean saveMin(DoorDeviceAddress door)
    {
      final int address = door.getInt();

      StringBuffer sb = new StringBuffer();
      final Statement stmt;
      stmt = FastSQL.getStatement();

      MinMaxInterface sqli = null;

      try
      {
        for (int i = 0; i < myComponents.length; i++)
        {
          if (myComponents[i] instanceof MinMaxInterface)
          {
            sqli = (MinMaxInterface) (myComponents[i]);
            sb.append(sqli.getMinSql());
          }
        }

        if (sb.length() > 1)
        {
          // abschliessendes ", " entfernen
          sb.setLength(sb.length() - 2);

          // REPLACE INTO makes sure a row exists for the address, replacing any existing one, so
          // the UPDATE in the same batch always finds a row to change.
          sql.addBatch(stmt, "REPLACE INTO MinParameter (Adresse) Values("
              + address + ")");
          sql.addBatch(stmt, "UPDATE MinParameter SET " + sb.toString()
              + " WHERE Adresse = " + address);

          sql.executeSQL(stmt);
        }
      }
      catch (Exception e)
      {
        error.setError(e, true);
        FastSQL.releaseStatement(stmt);
        return false;
      }
      FastSQL.releaseStatement(stmt);

      return true;
    }

    /**
     * Same as saveMin for the maximum values and the MaxParameter table.
     */
    public boolean saveMax(DoorDeviceAddress door)
    {
      final int address = door.getInt();

      StringBuffer sb = new StringBuffer();
      final Statement stmt;
      stmt = FastSQL.getStatement();
      MinMaxInterface sqli = null;

      try
      {
        for (int i = 0; i < myComponents.length; i++)
        {
          if (myComponents[i] instanceof MinMaxInterface)
          {
            sqli = (MinMaxInterface) (myComponents[i]);
            sb.append(sqli.getMaxSql());
          }
        }

        if (sb.length() > 1)
        {
          // abschliessendes ", " entfernen
          sb.setLength(sb.length() - 2);

          sql.addBatch(stmt, "REPLACE INTO MaxParameter (Adresse) Values("
              + address + ")");
          sql.addBatch(stmt, "UPDATE MaxParameter SET " + sb.toString()
              + " WHERE Adresse = " + address);

          sql.executeSQL(stmt);
        }
      }
      catch (Exception e)
      {
        error.setError(e, true);
        FastSQL.releaseStatement(stmt);
        return false;
      }
      FastSQL.releaseStatement(stmt);

      return true;
    }

    /**
     * Die Methode "getSQL" liefert ein String "parameterNumber = value;"
     * 
     * @param components Parameter -Liste, die in die SQL Datenbank geschrieben werden sollen
     * @param what Auswahl Methode (used (0), changed (1), all (2), min (3), max(4), default (5))
     * @param door Tuer
     */
    public String getSQL(Object[] components, int what, DoorDeviceAddress door)
    {
      // Delegates to CollectValues, which builds the text from myComponents for the chosen mode
      // and door.
      final CollectValues cV = new CollectValues(myComponents, what, door);

      return cV.getString();
    }

    /**
     * Builds the telegrams that carry the used parameter values to the device, passing the hex
     * data, a divisor, frame type " 4D" and the code 0x5b8 to Tools.createTlgFromHexString.
     */
    public Telegram[] getTelegram(DoorDeviceAddress door)
    {
      Telegram[] telegrams = null;

      final String hexTlg = getHex(door);

      String value = ReadIni.getEntryIni("OneParameter");
      final int divisor;
      // The ini entry "OneParameter" equal to "1", ignoring case, selects divisor 0x0c (12). Any
      // other value, or no entry, selects 0x60 (96).
      if (value != null && value.equalsIgnoreCase("1"))
      {
        divisor = 0x0c;
      }
      else
      {
        divisor = 0x60;
      }

      final int tlgName = 0x5b8;

      final String frameTypeHex = " 4D";

      telegrams = Tools.createTlgFromHexString(door, hexTlg, // Data
          divisor, frameTypeHex, tlgName);

      return telegrams;
    }

    /**
     * Mode 0 of CollectValues, the same hex text that getTelegram sends.
     */
    public String getHex(DoorDeviceAddress door)
    {
      final CollectValues cV = new CollectValues(myComponents, 0, door);

      return cV.getString();
    }

    /**
     * Stores a clone of the array. Later changes to the caller's array do not reach myComponents,
     * but the component objects themselves are shared.
     */
    public void setComponents(Object[] components)
    {
      myComponents = (Object[]) components.clone();
    }

    /**
     * Die Methode "setSQL" liest ein RusultSet (rs) und setzt es einzelnen Parameter, sowie ggf. auf dem Screen an/aus
     */
    public boolean setSQL(ResultSet rs, boolean setAll, DoorDeviceAddress door,
        JPanel owner)
    {
      // ret starts true and turns false as soon as any component's setValue returns 2. The loop
      // still goes on, so the other components are filled.
      boolean ret = true;
      InterfaceInputComponents iic = null;
      int aaa;
      int pNumber = 0;

      // The logic connections are reread for every call, so enabling below follows the current
      // gui_map_connections rows.
      getLogicConnectors(door);

      try
      {
        for (int i = 0; i < myComponents.length; i++)
        {
          try
          {
            iic = (InterfaceInputComponents) myComponents[i];

            pNumber = iic.getParameterNumber();

            if (pNumber == 95)
            {
              aaa = 0;
            }

            // A component wired to a logic connector is disabled and gets text 6562 as its tip.
            // All others are enabled with tip 0. This runs for every component, including those
            // not on screen.
            if (isParamConnect2Logic(((SqlInterface) myComponents[i]).getDbName()))
            {
              iic.setEnabled(false);
              iic.setTip(6562);
            }
            else
            {
              iic.setEnabled(true);
              iic.setTip(0);
            }

            // Values are only written when setAll is set or the component is showing.
            if (setAll || iic.isOnTheScreen())
            {
              // "k1" wird nur bei einer Adresse ungleich 0 gesetzt
              if ( ((door.getAddressInt() != 0) ||
              		 !( (myComponents[i] instanceof SqlInterface) && 
              		   (((SqlInterface) myComponents[i]).getDbName().equalsIgnoreCase("k1")) ) ))
              {

                aaa = iic.setValue(rs);

                if (aaa == 2)
                {
                  ret &= false;
                }
              }
            }
          }
          catch (Exception e)
          {
            // A failing component is reported with its parameter number and then skipped, so one
            // bad column does not stop the rest.
            error.setError(" ParameterNumber = " + pNumber + " \n "
                + e.getLocalizedMessage(), false);

            error.setError(e, false);
          }
        }
      }
      catch (Exception e)
      {
        error.setError(e, false);
      }
      return ret;
    }

    /**
     * Requires getLogicConnectors to have run, which setSQL does before its loop.
     */
    private boolean isParamConnect2Logic(String key)
    {
      return logicConnectors.containsKey(key);
    }

    /**
     * einlesen der Logik-(TempDauer und Funktionen) Connection aus der Datenbank
     */
    private void getLogicConnectors(DoorDeviceAddress door)
    {
      logicConnectors = new HashMap<String, String>();

      FastSQL sql = FastSQL.getInstance();
      ResultSet rs = null;

      final Statement stmt = FastSQL.getStatement();

      String querry;

      querry = "SELECT Adresse, SourceConnectorName, TargetConnectorName FROM gui_map_connections WHERE Adresse = '"
          + door.getAddressInt() + "'";

      try
      {
        String source = "";
        String target = "";

        rs = sql.getResultSet(stmt, querry);

        while (rs.next())
        {
          source = rs.getString("SourceConnectorName");
          target = rs.getString("TargetConnectorName");

          if (isLogikConnector(target))
          {
            logicConnectors.put(source, source);
          }
          if (isLogikConnector(source))
          {
            logicConnectors.put(target, target);
          }
        }
      }
      catch (SQLException e1)
      {
        // A lost database is checked for and the error is logged. The statement is still released
        // after the catch.
        FastSQL.testDatabaseLost(e1);
        ErrorMessage error;

        error = new ErrorMessage();
        error.setError(e1, false);
      }

      FastSQL.releaseStatement(stmt);

    }

    /**
     * Parameter Logic connection
     */
    private boolean isLogikConnector(String name)
    {
      boolean ret = false;
      if (name.equals("NN1") || name.equals("NN2") || name.equals("NN3")
          || name.equals("NN4") || name.equals("3")
          || name.equals("NNM"))
      {
        ret = true;
      }

      return ret;
    }

    @SuppressWarnings("unused")
    private boolean isNoVisible(Object obj)
    {
      boolean ret = true;
      Component comp = null;

      if (obj instanceof TwoParamWrapper)
      {
        comp = ((TwoParamWrapper) obj).getMode();
      }
      else if (obj instanceof JComponent)
      {
        comp = (Component) obj;
      }
      else
      {
        int i = 0;
      }

      if (null != comp)
      {
        if (comp.isShowing())
          ret = false;
      }

      return ret;
    }

    /**
     * Die Methode "setDefaults" liest ein RusultSet und setzt die Defaultwerte einzelnen Parameter
     */
    public void setDefaults(ResultSet rs)
    {
      InterfaceInputComponents iic;

      for (int i = 0; i < myComponents.length; i++)
      {
        iic = (InterfaceInputComponents) myComponents[i];

        if (iic.isParamEnabled())
        {
          try
          {
            iic.setDefaultValue(rs);
          }
          catch (Exception e)
          {
            error.setError(" ParameterNumber = " + iic.getParameterNumber()
                + " \n " + e.getLocalizedMessage(), false);
            error.setError(e, false);
          }
        }
      }
    }

    /**
     * Gives each MinMaxInterface component its minimum from the row. In the catch block the
     * component is also cast to InterfaceInputComponents to name its parameter number.
     */
    public void setMin(ResultSet rs)
    {
      for (int i = 0; i < myComponents.length; i++)
      {
        try
        {
          if (myComponents[i] instanceof MinMaxInterface)
          {
            MinMaxInterface imin = (MinMaxInterface) (myComponents[i]);

            imin.setMin(rs);
          }
        }
        catch (Exception e)
        {
          final InterfaceInputComponents iic = (InterfaceInputComponents) (myComponents[i]);
          error.setError(" ParameterNumber = " + iic.getParameterNumber()
              + " \n " + e.getLocalizedMessage(), true);
          error.setError(e, false);
        }
      }
    }

    /**
     * Gives each MinMaxInterface component its maximum from the row, with the same per-component
     * error handling as setMin.
     */
    public void setMax(ResultSet rs)
    {
      for (int i = 0; i < myComponents.length; i++)
      {
        try
        {
          if (myComponents[i] instanceof MinMaxInterface)
          {
            int x = ((InterfaceInputComponents) myComponents[i]).getParameterNumber();
            if (x == 101)
            {
              int i1 = 0;
            }
            ((MinMaxInterface) (myComponents[i])).setMax(rs);
          }
        }
        catch (Exception e)
        {
          final InterfaceInputComponents iic = (InterfaceInputComponents) (myComponents[i]);
          error.setError(" ParameterNumber = " + iic.getParameterNumber()
              + " \n " + e.getLocalizedMessage(), true);
          error.setError(e, false);
        }
      }
    }

    /**
     * Fallback of loadMin when the address has no MinParameter row. It resets each MinMaxInterface
     * component to its standard minimum.
     */
    public void setStdMin()
    {
      for (int i = 0; i < myComponents.length; i++)
      {
        try
        {
          if (myComponents[i] instanceof MinMaxInterface)
          {
            MinMaxInterface imin = (MinMaxInterface) (myComponents[i]);

            imin.setMinToStandard();
          }
        }
        catch (Exception e)
        {
          final InterfaceInputComponents iic = (InterfaceInputComponents) (myComponents[i]);
          error.setError(" ParameterNumber = " + iic.getParameterNumber()
              + " \n " + e.getLocalizedMessage(), true);
          error.setError(e, false);
        }
      }
    }

    /**
     * Fallback of loadMax when the address has no MaxParameter row. It resets each MinMaxInterface
     * component to its standard maximum.
     */
    public void setStdMax()
    {
      for (int i = 0; i < myComponents.length; i++)
      {
        try
        {
          if (myComponents[i] instanceof MinMaxInterface)
          {

            int x = ((InterfaceInputComponents) myComponents[i]).getParameterNumber();
            if (x == 101)
            {
              int i1 = 0;
            }

            MinMaxInterface imin = (MinMaxInterface) (myComponents[i]);
            imin.setMaxToStandard();
          }
        }
        catch (Exception e)
        {
          final InterfaceInputComponents iic = (InterfaceInputComponents) (myComponents[i]);
          error.setError(" ParameterNumber = " + iic.getParameterNumber()
              + " \n " + e.getLocalizedMessage(), true);
          error.setError(e, false);
        }
      }
    }

    /**
     * Background thread that reads the door's ParamName row and shows a stored signal name on each
     * element's label. It uses its own FastSQL instance and statement, and reports errors through
     * the enclosing object's error field.
     */
    private class UpdateIOMoules extends Thread
    {
      private ResultSet  rs;

      private Statement  stmt;

      private FastSQL    sql = new FastSQL();

      private Object[]   elements;

      private DoorDeviceAddress door;

      /**
       * Colour (168, 0, 84) for labels that show a stored signal name instead of their standard
       * text.
       */
      private Color       BORDO = new Color(0xa8, 0x00, 0x54);

      public UpdateIOMoules(Object[] elements, DoorDeviceAddress door)
      {
        // Keeps the array reference it was given, not a copy.
        this.elements = elements;
        this.door = door;
      }

      public void run()
      {
        stmt = FastSQL.getStatement();
        
        try
        {
          String query = null;
          String signalName = null;

          query = "SELECT * FROM ParamName WHERE Adresse = "
              + door.getAddress();

          rs = sql.getResultSet(stmt, query);

          // Only the first row is used. rs.next() runs before the null test, and when the address
          // has no row, no label changes.
          if (rs.next() && null != elements)
          {
          for (int j = 0; j < elements.length; j++)
          {
            try
            {
              // A column that does not exist for this element throws SQLException, and the element
              // is skipped. An SQL NULL value comes back as null and leads to the black default
              // label.
              signalName = rs.getString(((SqlInterface) elements[j]).getDbName());
            }
            catch (SQLException e)
            {
              continue;
            }

            JLabelBlack label;

            label = ((LabelInterface) elements[j]).getLabelBlack();

            // Elements without a label are left alone.
            if (null != label)
            {
              if (null != signalName)
              {
                label.setForeground(BORDO);
                // The tooltip is taken from getText4Number before the visible text becomes the
                // signal name, and the name is also stored in the label.
                label.setToolTipText(((JLabelBlack) label).getText4Number());
                label.setText(signalName);
                label.setSignalName(signalName);
              }
              else
              {
                // No stored name: black text, tooltip text 1504, and setText4Number restores the
                // label's standard text.
                label.setForeground(Color.BLACK);
                label.setToolTipText(ReadIni.getText(1504));
                label.setText4Number();
              }
            }
          }
        }
        }
        catch (Exception e)
        {
          error.setError(e, true);
        }

        // Reached after the normal path and after a caught exception.
        FastSQL.releaseStatement(stmt);
      }
    };

    /**
     * Returns the internal array itself, unlike setComponents, which stores a clone.
     */
    public Object[] getComponents()
    {
      return myComponents;
    }

    /**
     * Applies the parameter values in a 0x4D data telegram to the mapped components. It returns
     * false for any other frame type or when some updateParameter call fails, and true for an end
     * marker. The data is text with 3 characters per byte, " HH", and each pass cuts one parameter
     * off its front. For example, " 00 18 00 05" is parameter 24 with value 5.
     */
    public boolean setFromTelegram(TelegramFrame telegram)
    {
      final int tlgFrameType;
      boolean allUpdated = true;
      StringBuffer sb;
      // 12 characters means 4 bytes: a 2-byte parameter number and a 2-byte value. This default is
      // kept for devices that are neither ES2020 nor ES200 or ED.
      int paramLength = 12;
      Object par;

      tlgFrameType = telegram.getFrameTyp();

      if (tlgFrameType != 0x4d)
        return false;

      // An end-marker telegram carries no values and counts as fully applied.
      if (isLastParam(iAddress, telegram))
      {
        return true;
      }

      sb = new StringBuffer(telegram.getDataHexString());

      par = null;

      while (sb.length() > 0)
      {
        try
        {
          if (iAddress.isES2020())
          {
            // ES2020 chunk lengths come from Tools.getParamLen. A negative length is only reported
            // when Defines.DEBUG_PARAM_UNKNOW is set.
            paramLength = Tools.getParamLen(sb.toString());

            if (paramLength < 0 && Defines.DEBUG_PARAM_UNKNOW)
            {
              error.setError("setFromTelegram(): unknow MsgPackCode - "
                  + sb.toString(), false);
            }
          }
          else if (iAddress.isES200() || iAddress.istEd())
          {
            // ES200 and ED chunk lengths come from the component the number maps to. An unknown
            // number discards the rest of the data, because the next chunk's start can no longer
            // be found.
            par = pickParameter(sb.toString());

            if (par == null)
            {
              error.setError("setFromTelegram(): Param not found "
                  + sb.toString(), false);
              sb.delete(0, sb.length());
              continue;
            }

            if (par instanceof InterfaceInputComponents)
            {
              InterfaceInputComponents iic;
              iic = (InterfaceInputComponents) (par);

              // The component length counts bytes, so it is tripled into characters. For example,
              // 4 bytes give 12 characters.
              paramLength = 3 * iic.getParamLength();
            }
            else
            {
              if (Defines.DEBUG_PARAM_UNKNOW)
              {
                error.setError(
                    "setFromTelegram(): unknow InterfaceInputComponents - "
                        + sb.toString(), false);
              }
              sb.delete(0, sb.length());
              continue;
            }
          }

          // A chunk that throws is logged with text code 3032, and the loop still cuts it off
          // below, so the next parameter is tried.
          if (!updateParameter(sb.substring(0, paramLength)))
          {
            allUpdated = false;
          }
        }
        catch (Exception exp)
        {
          ErrorMessage error;

          error = new ErrorMessage();
          error.setError(3032, false);
          error.setError("Exception Error on value.." + telegram, false);
          error.setError(exp, false);
        }
        sb.delete(0, paramLength);
      }

      return allUpdated;
    }

    /**
     * End-marker test. ES or ED doors allow only one-word parameters, so a first data byte of 255
     * is enough. Any device ends on two leading 255 bytes, as in FF FF.
     */
    private boolean isLastParam(DoorDeviceAddress door, TelegramFrame telegram)
    {
      boolean ret = ((door.isES_ED() && (telegram.getDataByteAt(0)) == 255) || // nur Einwortparameter moeglich
          ((telegram.getDataByteAt(0)) == 255 && (telegram.getDataByteAt(1)) == 255)); // nur Zweiwortparameter moeglich

      return ret;
    }

    /**
     * Reads the two hex characters at positions 10 and 11. "4D" there gives 77.
     */
    protected int pickFrameType(String telegram)
    {
      return Integer.parseInt(telegram.substring(10, 12), 16);
    }

    /**
     * Turns the first 6 characters into the key "N" plus the number and looks it up. " 00 18"
     * gives "N24", and the result is null when nothing is mapped under that key.
     */
    protected Object pickParameter(String telegram)
    {
      Object parameter = null;
      String parameterName;
      Integer parameterNumber;

      parameterNumber = pickParameterNumber(telegram);
      parameterName = "N" + parameterNumber.intValue();

      parameter = componentsMap.get(parameterName);

      return parameter;
    }

    protected Integer pickParameterNumber(String parameterString)
    {
      return new Integer(TMSParameter.toInt(parameterString.substring(0, 6)));
    }

    /**
     * Writes one chunk's value into its component. Unmapped parameters are ignored and give true,
     * as does every other path shown.
     */
    public boolean updateParameter(String parameterString)
    {
      int value = 0;
      int value_2 = 0;
      final Object parameter;
      parameter = pickParameter(parameterString);
      if (null == parameter)
        return true;

      if (parameter instanceof TwoParamWrapper)
      {
        // A TwoParamWrapper takes one byte each. For " 00 18 03 00", characters 6 to 9 are " 03 "
        // and give 3, and characters 9 to 11 are " 00" and give 0, which is raised to 1. A second
        // value of 0 therefore never reaches the wrapper.
        value = TMSParameter.toInt(parameterString.substring(6, 10));
        value_2 = TMSParameter.toInt(parameterString.substring(9, 12));
        if (value_2 == 0)
        {
          value_2++;
        }
        ((TwoParamWrapper) parameter).setValue(value, value_2);
      }
      else
      {
        InterfaceInputComponents iic;

        if (parameter instanceof InterfaceInputComponents)
        {
          // Other components get both value bytes as one 16-bit number: " 12 34" gives 0x1234 =
          // 4660. Disabled components are skipped.
          value = TMSParameter.toInt(parameterString.substring(6, 12));

          iic = (InterfaceInputComponents) parameter;
          if (iic.isParamEnabled())
            iic.setValue(value);
        }
      }
      return true;
    }

    public void processBeforeDeviceLoad()
    {
    }

    /**
     * Chooses the export by format, ignoring case: "json" runs exportJson, "json_2" runs
     * exportJsonII, and any other text writes HTML.
     */
    protected void export(String description, String format)
    {
      if (format.equalsIgnoreCase("json"))
        exportJson(description);
      else if (format.equalsIgnoreCase("json_2"))
        exportJsonII(description);
      else
        exportHtml(description);
    }
    
    /**
     * Writes to ./json/<description>.json relative to the working directory, one object per
     * parameter in the addParamRowJson_III format, then the used selection lists.
     */
    private void exportJsonII(String description)
    {
      FileWriter fstream;
      BufferedWriter out;
      int i = 0;
      int j = 0;

      System.err.println("Starte Json Export " + description);

      try
      {
        // Cleared first, so only the value lists used by this export are written after the
        // parameters.
        comboBoxesList.clear();
        // Create file
        fstream = new FileWriter("./json/" + description + ".json");
        out = new BufferedWriter(fstream);

        // The file holds {"Parameter": [...]}, then a comma and {"Listen": [...]} with the
        // selection lists from addComoboboxesJson.
        out.write("{\n");
        out.write(" \"Parameter\": [\n");

        for (i = 0; i < myComponents.length; i++)
        {
          // j counts the components reached, so the error message tells how far the export got.
          j++;

          if (i != 0)// erstes Element ohne " , "
          {
            out.write(",\n");
          }
          Object obj = myComponents[i];

          addParamRowJson_III(obj, out);
        }

        out.write("\n]\n");
        out.write("},");

        out.write("\n{ \"Listen\": [\n");
        addComoboboxesJson(out);
        out.write("\n]\n");
        out.write("}");

        // Close the output stream
        out.close();
      }
      catch (Exception e)
      {// Catch exception if any
        System.err.println(String.format("Error: i=%d, Message:%s ", j,
            e.getMessage()));
      }
      System.err.println("Fertig");
    }

    /**
     * Exportiert die Parameterbeschreibung in eine Json Datei
     * @param description Title in json Datei
     */
    private void exportJson(String description)
    {
      FileWriter fstream;
      BufferedWriter out;
      int i = 0;
      int j = 0;

      System.err.println("Starte Json2 Export " + description);

      try
      {
        comboBoxesList.clear();
        // Create file
        fstream = new FileWriter("./json/" + description + ".json");
        out = new BufferedWriter(fstream);

        out.write("{\n");
        out.write(" \"Parameter\": [\n");

        for (i = 0; i < myComponents.length; i++)
        {
          j++;

          if (i != 0)// erstes Element ohne " , "
          {
            out.write(",\n");
          }
          Object obj = myComponents[i];

          addParamRowJson(obj, out);
        }

        out.write("\n]\n");
        out.write("},");

        out.write("\n{ \"Listen\": [\n");
        addComoboboxesJson(out);
        out.write("\n]\n");
        out.write("}");

        // Close the output stream
        out.close();
      }
      catch (Exception e)
      {// Catch exception if any
        System.err.println(String.format("Error: i=%d, Message:%s ", j,
            e.getMessage()));
      }
      System.err.println("Fertig");
    }
    
    /**
     * Daten für die Notification in Json
     * @param door
     * @param out
     */
    public void exportCurrentDoorJson(DoorDeviceAddress door, BufferedWriter out)
    {
      int j = 0;
      m_door = door;

      System.err.println("Export  TMSParameter: " + door.getDeviceName());

      try
      {
        comboBoxesList.clear();

        // addParamRowJson_IV returns 1 in both of its paths, so no iteration writes this
        // separator. Each write helper starts its own entry with a comma instead.
        int ret = 0; // für Erkennung ob komma , gedruckt werden braucht

        for (int i = 0; i < myComponents.length; i++)
        {
          try
          {
            j++;

            if (i != 0 && ret == 0)// erstes Element ohne " , ". ret = 0 für Erkennung ob es gedruckt werden soll
            {
              out.write(",\n");
            }
            Object obj = myComponents[i];

            ret = addParamRowJson_IV(obj, out);
          }
          catch (Exception e)
          {// Catch exception if any
            // A failing component is reported and the loop goes on with the next one, so the enums
            // are still written.
            System.err.println(String.format("Error: j=%d, Message:%s ",
                j - 1, e.getMessage()));
          }
        }
        writeComboBoxEnums(out);
      }
      catch (Exception e)
      {// Catch exception if any
        System.err.println(String.format("Error: i=%d, Message:%s ", j,
            e.getMessage()));
      }

      System.err.println("Fertig TMSParameter");
    }

    /**
     * Exportiert die Parameterbeschreibung in eine Html Datei
     * @param description Title in Html Datei
     */
    private void exportHtml(String description)
    {
      FileWriter fstream;
      BufferedWriter out;
      int i = 0;
      int j = 0;

      System.err.println("Starte Export " + description);

      try
      {
        comboBoxesList.clear();
        // Create file (and its folder, absent in a fresh installation)
        new java.io.File("./html").mkdirs();
        fstream = new FileWriter("./html/" + description + ".html");
        out = new BufferedWriter(fstream);
        out.write("<html><head>"
            + "<META http-equiv=\"Content-Type\" content=\"text/html; charset=ISO-8859-1\">");

        String css = " <style type=\"text/css\">"
            + "body {"
            + "\tmargin-left: auto;"
            + "\tmargin-right: auto;"
            + "\twidth: 700px;"
            + "\tfont-family: arial;"
            + "} "
            + " code {"
            + "      display : inline;"
            + "  } "
            + " table {"
            + "      border-spacing : 0px;"
            + "      border-collapse : collapse;"
            + "  } "
            + " th {"
            + "      text-align : left;"
            + "      font-weight : bold;"
            + "      padding : 2px;"
            + "      border : 2px solid #FFFFFF;"
            + "      background : #4a70aa;"
            + "      color : #FFFFFF;"
            + "  } "
            + " td {"
            + "      text-align : left;"
            + "      padding : 2px;"
            + "      border : 2px solid #FFFFFF;"
            + " } "
            + "   tr:nth-child(even) {"
            + "      background : #e3f0f7;"
            + "  } "
            + " tr:nth-child(odd) {"
            + "      background : #f7f7f7;"
            + "  }" + "</style>";

        out.write(css);

        out.write("<title>TMS Parameter Beschreibung</title>");
        out.write("</head>");
        out.write("<body>");
        out.write("<h2>");
        out.write("<a name=\"top\">");
        out.write(description);
        out.write("</a>");
        out.write("</h2>");
        out.write("<table border=\"1\">");
        out.write("<tr>");

        out.write("<th>DB Name</th>");
        out.write("<th>ab Version</th>");
        out.write("<th>Bereich</th>");
        out.write("<th>Element</th>");
        out.write("<th>Bezeichnung</th>");
        out.write("</tr>");

        for (i = 0; i < myComponents.length; i++)
        {
          if (++j == 0xd3)
          {
            int aaa = 0;
          }
          Object obj = myComponents[i];

          // A mode/time pair gets two table rows, one for the mode box and one for the time field.
          if (obj instanceof TwoParamWrapper)
          {
            TwoParamWrapper tpw = (TwoParamWrapper) obj;

            addParamRow(tpw.getMode(), out);
            addParamRow(tpw.getTime(), out);
          }
          else
            addParamRow(obj, out);
        }

        out.write("</table>");

        // Must follow the table loop, because addParamRow fills comboBoxesList while writing the
        // rows.
        out.write("<h2><a name=\"top\">Auswahl Listen </a></h2>");
        addComoboboxes(out);

        out.write("</body></html>");

        // Close the output stream
        out.close();
      }
      catch (Exception e)
      {// Catch exception if any
        System.err.println(String.format("Error: i=%d, Message:%s ", j,
            e.getMessage()));
      }
      System.err.println("Fertig");
    }

    /**
     * Writes "Werte": [...], with a trailing comma. s holds only the current value, preceded by a
     * comma after the first, so values 0, 3 and 5 give "Werte": [0,3,5],.
     */
    private void addValuesJson(BufferedWriter out, Vector<Integer> values)
        throws IOException
    {
      String s = "";
      out.write("\"Werte\": [");
      for (int i = 0; i < values.size(); i++)
      {
        if (i != 0)
          s = ",";
        s += values.elementAt(i).toString();
        out.write(s);
      }
      out.write("],\n");
    }

    /**
     * Writes one object per collected list type, with its description as header and an items array
     * of value, firmware, license, text and tooltip. The firmware uses the license of
     * Globals.door, which must be set. When an item throws, the text is printed and the list is
     * closed with the items written so far.
     */
    private void addComoboboxesJson(BufferedWriter out) throws IOException
    {
      int a;
      String text;
      int k = 0;

      for (Iterator iterator = comboBoxesList.iterator(); iterator.hasNext();)
      {
        if (k != 0)
          out.write(",");
        k++;

        a = (Integer) iterator.next();

        text = CBStringsValues.getDescription(a);
        out.write("\n{");
        out.write("\"header\": \"" + text + "\",\n");
        out.write("\"items\": [\n");
        CBStringsValues.getArray(a).getValues();
        Items items = CBStringsValues.getArray(a);
        try
        {
          for (int i = 0; i < items.length(); i++)
          {
            if (i != 0)
            {
              out.write(",\n");
            }

            // {"value": 0, "firmware": "1.70", "lizenz": "a0", "text":
            // "Register"},
            out.write("{");
            out.write("\"value\": " + items.getValue(i) + ",");
            out.write("\"firmware\": " + items.getItem(i).getFromFirmware(Globals.door.getLizenz()) + ",");
            out.write("\"lizenz\": \"" + items.getLizenzText(i) + "\",");
            out.write("\"text\": \"" + items.getItem(i).getText4Number() + "\",");
            out.write("\"tooltip\": \"" + items.getItem(i).getTooltipText() + "\"");
            out.write("}");
          }
        }
        catch (Exception e)
        {
          System.out.println("Error:" + text);
        }
        out.write("\n" + "]" + "}");
      }
    }

    /**
     * Writes one HTML table per collected list type, under an anchor named by its description that
     * matches the link addParamRow writes for combo boxes. Each values row holds the text index at
     * [0], the value at [1] and the version at [2].
     */
    private void addComoboboxes(BufferedWriter out) throws IOException
    {
      int a;
      String text;

      for (Iterator iterator = comboBoxesList.iterator(); iterator.hasNext();)
      {
        a = (Integer) iterator.next();

        text = CBStringsValues.getDescription(a);
        out.write("<br><a name=\"" + text + "\"> Auswahl Liste <b>" + text
            + "</b></a>");

        out.write("<table border=\"1\">");
        out.write("<tr><th>Wert</th><th>Version</th><th>Bezeichnung</th></tr>");

        int values[][] = CBStringsValues.getArray(a).getValues();

        for (int j = 0; j < values.length; j++)
        {
          out.write("<tr>");

          text = Integer.toString(values[j][1]);
          out.write("<td>");
          out.write(text);
          out.write("</td>");
          text = Integer.toString(values[j][2]);
          out.write("<td>");
          out.write(text);
          out.write("</td>");
          text = ReadIni.getText(values[j][0]);
          out.write("<td>");
          out.write(text);
          out.write("</td>");
          out.write("</tr>");
        }

        out.write("</table>");

        out.write("<font size=\"-2\">"
            + "<a href=\"#top\">Top</a> <a href=\"#\" onclick=\"history.go(-1);return false;\">Back</a>"
            + "</font>");

        out.write("<br>");
      }
    }

    /**
     * Writes one parameter object for exportJson: ID, MAP_ID, Name, DB_Name, SQL, HEX, value
     * lists, Min, Max, Lizenz, Default and Firmware. It returns 1 without writing anything when
     * m_door's license does not cover the component's license, and 0 otherwise. m_door must be set
     * when licensed components are present.
     */
    private int addParamRowJson(Object obj, BufferedWriter out)
        throws IOException
    {
      int i;
      int ret = 0;

      if (obj instanceof InterfaceComponentLizenz)
      {
        InterfaceComponentLizenz si;
        Lizenz li;
        si = (InterfaceComponentLizenz) obj;
        li = si.getLizenz();

        if (li != null)
        {

          if (!li.isLizenzOk(m_door.getLizenz()))
          {
            return 1;
          }
        }
      }

      String text = "";
      String def = "";
      String Bereich = "";
      int min = 0;
      // Without a MinMaxInterface, the range is 0 to 65535, the full 16-bit span.
      int max = 0xffff;// 65.535

      out.write("\n{\n"); // hier wird eine Zeile begonnen

      // **************************ING komponente ***********************

      if (obj instanceof InterfaceInputComponents)
      {
        InterfaceInputComponents si;
        si = (InterfaceInputComponents) obj;

        int nummer = si.getParameterNumber();
        if (nummer == 62)
        {
          i = 0;
        }

        text = Integer.toString(si.getParameterNumber());
        if (text == null)
        {
          text = "";
        }
        out.write("\"ID\": " + text + ",\n");

        int x = si.getParameterId();
        if (x > 0)
        {
          text = Integer.toString(x);
          if (text == null)
          {
            text = "";
          }
          out.write("\"MAP_ID\": " + text + ",\n");
        }

        // Checkbox-style defaults are written as numbers: "T" gives 1, and "F" and "KOMMANDO5"
        // give 0, ignoring case. Other texts are written unchanged.
        def = si.getDefaultValue();
        if (def.equalsIgnoreCase("T"))
        {
          def = "1";
        }
        else if (def.equalsIgnoreCase("F"))
        {
          def = "0";
        }
        else if (def.equalsIgnoreCase("KOMMANDO5"))
        {
          def = "0";
        }
        // ***************************** ENDE ING komponente ***********************
      }

      // ****************************** Bereich ****************************
      if (obj instanceof Component)
      {
        // Bereich is the component name for Swing components and the path for other SqlInterface
        // objects. It prefixes the Name field, as in "Bereich / label".
        Component si;
        si = (Component) obj;
        text = si.getName();
        if (text != null)
        {
          Bereich = text;
        }
      }
      else if (obj instanceof SqlInterface)
      {
        SqlInterface si;
        si = (SqlInterface) obj;
        text = si.getPath();

        if (text != null)
        {
          Bereich = text;
        }
      }

      // ****************************** Name /Label ****************************
      if (obj instanceof SqlInterface)
      {
        SqlInterface si;
        si = (SqlInterface) obj;

        try
        {
          text = si.getLabelText();

          if (text == null)
          {
            text = "";
          }

          text = Bereich + " / " + text;
        }
        catch (Exception e)
        {
          text = "";
        }
        out.write("\"Name\": \"" + text + "\",\n");
      }

      // ****************************** DB Name ****************************
      if (obj instanceof SqlInterface)
      {
        SqlInterface si;
        si = (SqlInterface) obj;

        try
        {
          text = si.getDbName();
        }
        catch (Exception e)
        {
          text = "";
        }
        out.write("\"DB_Name\": \"" + text + "\",\n");

        // SQL
        text = si.getSQL();
        if (text == null)
        {
          text = "";
        }
        out.write("\"SQL\": \"" + text + "\",\n");

        // HEX
        text = si.getHex(m_door);
        if (text == null)
        {
          text = "";
        }
        out.write("\"HEX\": \"" + text + "\",\n");
      }

      // ******************************* Mode, Zeit ******************************
      if (obj instanceof TwoParamWrapper)
      {
        TwoParamWrapper tpw = (TwoParamWrapper) obj;

        // mode
        addWerte4Mode(tpw.getMode(), out);

        // time
        addWerte4Time(tpw.getTime(), out);

        // *************************************** min ******************************
        min = 0x100;// 256;

        // *********************************** max **********************************
        max = 0x3ff;// 1023;
      }
      else if (obj instanceof InputComboBox)// ComboBox
      {
        addWerte(obj, out);
      }

      if (obj instanceof MinMaxInterface && !(obj instanceof TwoParamWrapper))
      {
        MinMaxInterface mm;
        mm = (MinMaxInterface) obj;

        min = mm.getStandardMin();

        max = mm.getStandardMax();
      }

      out.write("\"Min\": " + min + ",\n");
      out.write("\"Max\": " + max + ",\n");

      // ************************************** Lizenz ************************
      if (obj instanceof InterfaceComponentLizenz)
      {
        InterfaceComponentLizenz si;
        Lizenz li;
        si = (InterfaceComponentLizenz) obj;
        li = si.getLizenz();

        // A component without its own license is listed as "Basic".
        if (li == null)
        {
          text = "Basic";

        }
        else
        {
          text = li.getName();
        }

        out.write("\"Lizenz\": \"" + text + "\",\n");
      }

      // ************************************* Default ************************
      if (obj instanceof InputComboBox)
      {
        // Combo boxes write their default value as Default and the text default as DefaultIndex.
        InputComboBox icb = (InputComboBox) obj;
        int defaultWert = icb.getDefaultWert();
        out.write("\"Default\": " + defaultWert + ",\n");
        out.write("\"DefaultIndex\": " + def + ",\n");
      }
      else
      {
        out.write("\"Default\": " + def + ",\n");
      }

      // *********************************** Firmware *************************
      if (obj instanceof SqlInterface)
      {
        SqlInterface si;
        si = (SqlInterface) obj;

        text = Double.toString(si.getFirmwareVersion());
        if (text == null)
        {
          text = "null";
        }

        // Firmware is written last and without a trailing comma, because the object is closed
        // next.
        out.write("\"Firmware\": " + text + "\n");

      }

      out.write("}"); // hier wird die Zeile abgeschlossen

      return ret;
    }
    
    /**
     * Daten für eine notification als Json
     */
    private int addParamRowJson_IV(Object obj, BufferedWriter out)
        throws IOException
    {
      int ret = 0;

      if (obj instanceof InterfaceComponentLizenz)
      {
        InterfaceComponentLizenz si;
        Lizenz li;
        si = (InterfaceComponentLizenz) obj;
        li = si.getLizenz();

        if (li != null)
        {

          if (!li.isLizenzOk(m_door.getLizenz()))
          {
            return 1;
          }
        }
      }
      // number
      writeNumberValue(obj, out);
      // TwoParamWrapper
      writeTwoParam(obj, out);
      // ComboBox
      writeComboBoxValue(obj, out);
      // CheckBox
      writeCheckBox(obj, out);
      // Spinner
      writeSpinner(obj, out);
      // RadioBox
      writeRadioBox(obj, out);

      // CheckBoxGroup
      writeCheckBoxGroup(obj, out);

      return 1;
    }
   
    /**
     * TwoParamWrapper Daten für eine notification als Json
     */
    private void writeTwoParam(Object obj, BufferedWriter out) throws IOException
    {
     // TwoParamWrapper
      if (obj instanceof TwoParamWrapper)
      {
        if (obj instanceof InterfaceInputComponents)
        {
          InterfaceInputComponents iic;
          String text;
          iic = (InterfaceInputComponents) obj;
          text = Integer.toString(iic.getParameterNumber());
          if (text == null)
            text = "";

          out.write(",\n");
          out.write("\"" + text + "\":{\n");
        }
        TwoParamWrapper tpw = (TwoParamWrapper) obj;
        addModeTime(tpw, out);
      }
    }
    
    /**
     * ComboBox Daten für eine notification als Json
     */
    private void writeComboBoxValue(Object obj, BufferedWriter out) throws IOException
    {
      String text = "";
      
      if (obj instanceof InputComboBox)// ComboBox
      {
        if (obj instanceof InterfaceInputComponents)// ComboBox
        {
          // The contains test is case-sensitive. Combo boxes whose database name has no capital
          // "N" are left out.
          if ((obj instanceof SqlInterface) && !((((SqlInterface) obj).getDbName().contains("N"))))// nur Parameter mit "N" im DB-Namen
          {
            return;
          }

          InterfaceInputComponents iic;
          iic = (InterfaceInputComponents) obj;
          text = Integer.toString(iic.getParameterNumber());
          if (text == null)
            text = "";
          out.write(",\n");
          out.write("\"" + text + "\":{\n");

          String type;
          String itemName;
          String def = "";
          int value = 0;

          type = "";
          InputComboBox icb = (InputComboBox) obj;

          addToComboList(icb.getParamType());

          type = "#/enums/enumType_" + icb.getParamType();

          value = icb.getValue();
          def = icb.getDefaultWert() + "";

          text = icb.getPath();

          itemName = icb.getLabelText();

          text += "/ " + itemName;
          
          out.write("\"$ref\": " + "\"" + type + "\",\n");

          out.write("\"label\":{" + "\"de:DE\":" + "\"" + text + "\"},\n");
          out.write("\"default\": " + def + "\n");

          out.write("}");
        }
      }
    }

    /**
     * Spinner Daten für eine notification als Json
     * type = number, subtype = uint16/10
     */
    private void writeSpinner(Object obj, BufferedWriter out) throws IOException
    {
      // Spinner
      if (obj instanceof InputSpinner)
      {
        InputSpinner ap = (InputSpinner) obj;
        out.write(",\n" + "\"" + ap.getParameterNumber() + "\":{\n");
        out.write("\"type\": " + "\"" + "number" + "\",\n");
        out.write("\"subtype\": " + "\"" + "uint16/10" + "\",\n");
        out.write("\"label\":{" + "\"de:DE\":" + "\"" + ap.getPath() + "/"
            + ap.getLabelText() + "\"},\n");
        out.write("\"step\": " + ap.getStepInt() + ",\n");

        if (obj instanceof MinMaxInterface
            && !(obj instanceof TwoParamWrapper))
        {
          MinMaxInterface mm;
          mm = (MinMaxInterface) obj;
       
          int min = mm.getStandardMin() * 10; // *10 für Darstellung mit "Komma" 
          int max = mm.getStandardMax() * 10;
          
          out.write("\"minimum\": " + min + ",\n");
          out.write("\"maximum\": " + max + ",\n");
        }
        
        int def = ap.getIntDafault();
        out.write("\"default\": " + def + "\n");

        out.write("}");
      }
    }

    /**
     * CheckBox Daten für eine notification als Json
     * type = number, subtype = uint16
     */
    private void writeCheckBox(Object obj, BufferedWriter out) throws IOException
    {
      // CheckBox
      if (obj instanceof InputCheckBox)
      {
        InputCheckBox ap = (InputCheckBox) obj;
        out.write(",\n" + "\"" + ap.getParameterNumber() + "\":{\n");
        out.write("\"type\": " + "\"" + "number" + "\""+ ",\n");
        out.write("\"subtype\": " + "\"" + "uint16" + "\",\n");
        out.write("\"label\":{" + "\"de:DE\":" + "\"" + ap.getPath() + "/"
            + ap.getText() + "\"},\n");
        out.write("\"minimum\": " + 0 + " ,\n");
        out.write("\"maximum\": " + 1 + " ,\n");
        String def = "" ;
        def = ap.getDefaultValue();
        if(def != null && !def.isEmpty())
        {
          if (def.equalsIgnoreCase("T"))
          {
            def = "1" ;
          }
          else if (def.equalsIgnoreCase("F"))
          {
            def = "0" ;
          }
          else if (def.equalsIgnoreCase("KOMMANDO5"))
          {
            def = "0" ;
          }
        }
        else
        {
          def = "0";
        }

        out.write("\"default\": " + def + "\n");

        out.write("}");
      }
    }

    /**
     * RadioButtonGroup Daten für eine notification als Json
     * type = number, subtype = uint16
     */
    private void writeRadioBox(Object obj, BufferedWriter out) throws IOException
    {
      // RadioButtonGroupe
      if (obj instanceof InputRadioButtonGroup)
      {
        InputRadioButtonGroup ap = (InputRadioButtonGroup) obj;
        int max = ap.getStandardMax();
        out.write(",\n" + "\"" + ap.getParameterNumber() + "\":{\n");
        out.write("\"type\": " + "\"" + "number" + "\""+ ",\n");
        out.write("\"subtype\": " + "\"" + "uint16" + "\",\n");
        out.write("\"label\":{" + "\"de:DE\":" + "\"" + ap.getPath() + "\"},\n");
        out.write("\"minimum\": " + 0 + " ,\n");
        out.write("\"maximum\": " + max + " ,\n");
        String def = "" ;
        def = ap.getDefaultValue();
        if(def == null || def.isEmpty())
        {
          def = "0"; 
        }
        out.write("\"default\": " + def + "\n");

        out.write("}");
      }
    }
    
    /**
     * Writes a checkbox group as one 16-bit number from 0 to 65535, labelled with its path. A
     * missing default becomes 0.
     */
    private void writeCheckBoxGroup(Object obj, BufferedWriter out) throws IOException
    {
      // CheckBoxGroup
      if (obj instanceof InputCheckBoxGroup)
      {
        InputCheckBoxGroup ap = (InputCheckBoxGroup) obj;
        int max = 65535;
        out.write(",\n" + "\"" + ap.getParameterNumber() + "\":{\n");
        out.write("\"type\": " + "\"" + "number" + "\""+ ",\n");
        out.write("\"subtype\": " + "\"" + "uint16" + "\",\n");
        out.write("\"label\":{" + "\"de:DE\":" + "\"" + ap.getPath() + "\"},\n");
        out.write("\"minimum\": " + 0 + " ,\n");
        out.write("\"maximum\": " + max + " ,\n");
        String def = "" ;
        def = ap.getDefaultValue();
        if(def == null || def.isEmpty())
        {
          def = "0"; 
        }
        out.write("\"default\": " + def + "\n");

        out.write("}");
      }
    }

  /**
   * Writes the enum values of every collected combo type. Each entry but the last ends with "},",
   * the last with "}", followed by the closing brace of "enums".
   */
  private void writeComboBoxEnums(BufferedWriter out) throws IOException
  {
    String text = "";
    int k = 0;

    // The leading comma requires another member before "enums" in the enclosing object.
    out.write(",\n");
    out.write("\"enums\":{\n");

    for (Iterator iterator = comboBoxesList.iterator(); iterator.hasNext();)
    {
      k++;

      // Each collected type becomes "enumType_<type>", matching the $ref that writeComboBoxValue
      // and addModeTime wrote. For example, a list with values 0, 1 and 2 gives "enum": [0,1,2].
      int a = (Integer) iterator.next();
      CBStringsValues.getDescription(a);
      out.write("\"enumType_" + a + "\": {\n");
      out.write("\"enum\": [");
      CBStringsValues.getArray(a).getValues();
      Items items = CBStringsValues.getArray(a);
      try
      {
        for (int i = 0; i < items.length(); i++)
        {
          if (i != 0)
          {
            out.write(",");
          }
          out.write("" + items.getValue(i) + "");
        }
      }
      catch (Exception e)
      {   
        // A failing list is reported, and its enum array is closed with the values written so far.
        System.out.println("Error:" + text);
      }
      out.write("]");
      out.write(iterator.hasNext() ? "\n}," : "\n}");// for combobox
      out.write("\n");
    }

   out.write("\n");
   out.write("}"); // for "enums"
   }

    /**
     * Daten für eine notification als Json für nummber
     */
    private void writeNumberValue(Object obj, BufferedWriter out)
        throws IOException
    {
      String text = "";
      if (obj instanceof InputNumberField
          || obj instanceof InputNumberFieldShort)
      {
        if (obj instanceof InterfaceInputComponents)
        {
          InterfaceInputComponents iic;
          iic = (InterfaceInputComponents) obj;
          if (((obj instanceof SqlInterface) && !((((SqlInterface) obj).getDbName().contains("N")))))// nur Parameter mit "N" im DB-Namen
            return;
          
         int nummber = iic.getParameterNumber();
         if(nummber == 130)
            return;
          
          text = Integer.toString(iic.getParameterNumber());
          if (text == null)
            text = "";
          out.write(",");
          out.write("\n" + "\"" + text + "\":{\n");
          
          int x = iic.getParameterId();
          if (x > 0)
          {
            text = Integer.toString(x);
            if (text == null)
            {
              text = "";
            }
            out.write("\"mapId\": " + text + ",\n");
          }
          
          if (obj instanceof SqlInterface)
          {
            SqlInterface si;
            si = (SqlInterface) obj;

            String bereich = "";
            try
            {
              text = si.getPath();
              if (text != null)
              {
                bereich = text;
              }
              text = si.getLabelText();
              if (text == null)
              {
                text = "";
              }
              text = bereich + " / " + text;
            }
            catch (Exception e)
            {
              text = "";
            }

            out.write("\"type\": " + "\"" + "number" + "\""+ ",\n");
            out.write("\"subtype\": " + "\"" + "uint16" + "\",\n");
            out.write("\"label\":{" + "\"de:DE\":" + "\"" + text + "\"},\n");

            try
            {
              text = si.getSQL();
              if (text != null && !text.isEmpty())
              {
                String[] strings = text.split("=");
                text = strings[1];
                text = text.replaceAll("'", "");
                text = text.replaceAll(" ", "");
                text = text.replaceAll(",", "");
              }
              else
              {
                text = "";
              }
            }
            catch (Exception e)
            {
              text = "";
            }
            
            if (obj instanceof MinMaxInterface && !(obj instanceof TwoParamWrapper))
            {
              MinMaxInterface mm = (MinMaxInterface) obj;
              int min = mm.getStandardMin();
              int max = mm.getStandardMax();
              out.write("\"minimum\": " + min + ",\n");
              out.write("\"maximum\": " + max + ",\n");
            }
          }

          String def = "" ;
          // A null or empty default becomes 0, "T" becomes 1, and "F" or "KOMMANDO5" becomes 0,
          // ignoring case.
          def = iic.getDefaultValue();
          if (def == null || def.isEmpty())
          {
            def = "0";
          }
          else if (def.equalsIgnoreCase("T"))
          {
            def = "1" ;
          }
          else if (def.equalsIgnoreCase("F"))
          {
            def = "0" ;
          }
          else if (def.equalsIgnoreCase("KOMMANDO5"))
          {
            def = "0" ;
          }
          
          out.write("\"default\": " + def + "\n");

          out.write("}");
        }
      }
    }

    /**
     * Daten für eine notification als Json
     */
    private int addParamRowJson_III(Object obj, BufferedWriter out)
        throws IOException
    {
      int ret = 0;

      if (obj instanceof InterfaceComponentLizenz)
      {
        InterfaceComponentLizenz si;
        Lizenz li;
        si = (InterfaceComponentLizenz) obj;
        li = si.getLizenz();

        // without a door (parameter documentation) every parameter is written
        if (li != null && m_door != null)
        {

          if (!li.isLizenzOk(m_door.getLizenz()))
          {
            return 1;
          }
        }
      }

      String text = "";
      String def = "";
      String Bereich = "";
      int min = 0;
      int max = 0xffff;// 65.535

      // ************************** ING komponente ***********************
      if(obj instanceof InterfaceInputComponents)
      {
        InterfaceInputComponents si;
        si = (InterfaceInputComponents) obj;

        // The case-sensitive "N" test and the exclusion of number 130 match writeNumberValue, so
        // both exports leave out the same parameters.
        if (((obj instanceof SqlInterface) && !((((SqlInterface) obj).getDbName().contains("N")))))// nur Parameter mit "N" im DB-Namen
          return 1;
        
       int nummber = si.getParameterNumber();
       if(nummber == 130)
          return 1;

        text = Integer.toString(si.getParameterNumber());
        if (text == null)
        {
          text = "";
        }
      
        out.write("\n\"ID_" + text + "\":{\n");

        out.write("\"ID\": " + text + ",\n");

        int x = si.getParameterId();
        if (x > 0)
        {
          text = Integer.toString(x);
          if (text == null)
          {
            text = "";
          }
          out.write("\"MAP_ID\": " + text + ",\n");
        }

        def = si.getDefaultValue();
        if (def == null) // defaults not loaded: written as 0 below
          def = "";
        if (def.equalsIgnoreCase("T"))
        {
          def = "1";
        }
        else if (def.equalsIgnoreCase("F"))
        {
          def = "0";
        }
        else if (def.equalsIgnoreCase("KOMMANDO5"))
        {
          def = "0";
        }

        // ***************************** Ende ING komponente ***********************
      }
      
      // ****************************** Bereich ****************************
      if (obj instanceof Component)
      {
        Component si;
        si = (Component) obj;
        text = si.getName();
        if (text != null)
        {
          Bereich = text;
        }
      }
      else if (obj instanceof SqlInterface)
      {
        SqlInterface si;
        si = (SqlInterface) obj;
        text = si.getPath();

        if (text != null)
        {
          Bereich = text;
        }
      }

      // ****************************** Name /Label ****************************
      if (obj instanceof SqlInterface)
      {
        SqlInterface si;
        si = (SqlInterface) obj;

        try
        {
          text = si.getLabelText();

          if (text == null)
          {
            text = "";
          }

          text = Bereich + " / " + text;
        }
        catch (Exception e)
        {
          text = "";
        }
        out.write("\"Name\": \"" + text + "\",\n");
      }

      // ******************************* Mode, Zeit Komponente ******************************
      if (obj instanceof TwoParamWrapper)
      {
        TwoParamWrapper tpw = (TwoParamWrapper) obj;
        addModeTime(tpw, out);
      }
      else 
      {
        if(obj instanceof SqlInterface)
        {
          SqlInterface si;
          si = (SqlInterface) obj;
          text = "uint16";
          out.write("\"subtype\": " + "\"" + text + "\",\n");
        }
         
          if (obj instanceof SqlInterface)
          {
            SqlInterface si;
            si = (SqlInterface) obj;
  
            try
            {
              text = si.getSQL();
              if (text != null && !text.isEmpty())
              {
                String[] strings = text.split("=");
                text = strings[1];
                text = text.replaceAll("'", "");
                text = text.replaceAll(" ", "");
                text = text.replaceAll(",", "");
              }
              else
              {
                text = "";
              }
            }
            catch (Exception e)
            {
              text = "";
            }
          }
            if (obj instanceof MinMaxInterface && !(obj instanceof TwoParamWrapper))
            {
              MinMaxInterface mm = (MinMaxInterface) obj;

              min = mm.getStandardMin();

              max = mm.getStandardMax();
            }

            out.write("\"Min\": " + min + ",\n");
            out.write("\"Max\": " + max + ",\n");

            // Default is the last member of the entry, so it has no trailing comma. Combo boxes
            // write their default value, and other components write the mapped text default, or 0
            // when it is empty.
            if (obj instanceof InputComboBox)
            {
              InputComboBox icb = (InputComboBox) obj;
              int defaultWert = icb.getDefaultWert();
              // hier kein ","
              out.write("\"Default\": " + defaultWert + "\n");
            }
            else
            {
              if(def.isEmpty() | def == null )
              {
                def = "0";
              }
              out.write("\"Default\": " + def + "\n");
            }
      }
    
      out.write("}"); // hier wird die Zeile abgeschlossen
      return ret;
    }

    /**
     * Die Methode "addModeTime" liefert ein vom TwoParamWrapper Object die Daten im ModeTime-Format zurück
     */
    private void addModeTime(TwoParamWrapper tpw,BufferedWriter out) throws IOException
    {
      String type = "";
      String min = "";
      String max = "";
      String def = "";
      int value = 0;

      addToComboList(tpw.getMode().getParamType());

      type = "#/enums/enumType_" + tpw.getMode().getParamType();

      value = tpw.getMode().getValue();
      def = tpw.getMode().getDefaultWert() + "";

      String text = tpw.getMode().getPath();

      out.write("\"type\":\"object\",\n");

      out.write("\"label\": {" + "\"de:DE\":\"" + text + "\"},\n");

      out.write("\"properties\":{\n" + "\"mode\":{\n");

      out.write("\"$ref\": " + "\"" + type + "\",\n");

      out.write("\"subtype\": " + "\"uint8\",\n");

      out.write("\"default\": " + def + "\n");

      out.write("},\"time\":{\n");

      min = "1";
      max = "255";

      def = tpw.getTime().getDefaultValue();

      out.write("\"type\": " + "\"number\",\n");

      out.write("\"subtype\": " + "\"uint8\",\n");

      out.write("\"minimum\": " + min + ",\n");

      out.write("\"maximum\": " + max + ",\n");

      out.write("\"default\": " + def + "\n");

      // Closes the time object, the properties object and the entry object that the caller opened.
      out.write("}}}");
    }
    
    /**
     * Writes "Low": [0,...,255] and then "]}," to close the "Werte" object, so it must follow
     * addWerte4Mode.
     */
    private void addWerte4Time(InputNumberField time, BufferedWriter out)
        throws IOException
    {

      String text = "";
      String s = "";

      out.write(" \"Low\": [");
      for (int i = 0; i < 256; i++)
      {

        if (i != 0)
          s = ",";
        s += i;

        out.write(s);
      }
      out.write("]},\n");
    }
    
    /**
     * Writes "Typ" with the list description, then opens "Werte": {"High": [...], listing the
     * values of the mode list allowed for version 0.1 and the box's license. addWerte4Time must
     * follow to close the object. The mode box must also implement InterfaceComponentLizenz.
     */
    private void addWerte4Mode(InputComboBioR mode, BufferedWriter out)
        throws IOException
    {
      String text = "";
      InputComboBox x;
      x = (InputComboBox) mode;

      addToComboList(x.getParamType());
      text = CBStringsValues.getDescription(x.getParamType());

      out.write("\"Typ\": \"" + text + "\",\n");

      InterfaceComponentLizenz si;
      Lizenz li;
      si = (InterfaceComponentLizenz) x;
      li = si.getLizenz();

      Vector<Integer> values = CBStringsValues.getInt(x.getParamType(), 0.1, li);// (int a, double version,
                                                                                 // Lizenz lizenz)

      String s = "";

      out.write("\"Werte\": {\"High\": [");
      for (int i = 0; i < values.size(); i++)
      {
        if (i != 0)
          s = ",";
        s += values.elementAt(i).toString();

        out.write(s);
      }
      out.write("],");
    }
  
    /**
     * Lists the values of a combo box's type allowed for version 0.1 and its license, and records
     * the type for the selection lists.
     */
    private void addWerte(Object obj, BufferedWriter out)
        throws IOException
    {
      InputComboBox x;
      x = (InputComboBox) obj;

      addToComboList(x.getParamType());

      CBStringsValues.getDescription(x.getParamType());

      InterfaceComponentLizenz si;
      Lizenz li;
      si = (InterfaceComponentLizenz) x;
      li = si.getLizenz();

      Vector<Integer> values = CBStringsValues.getInt(x.getParamType(), 0.1, li);// (int a, double version,
                                                                                 // Lizenz lizenz)

      addValuesJson(out, values);
    }

    /**
     * Darstellung in einer Tabelle
     */
    private void addParamRow(Object obj, BufferedWriter out)
        throws IOException
    {
      out.write("<tr>");

      if (obj instanceof SqlInterface)
      {
        SqlInterface si;
        si = (SqlInterface) obj;
        String text;
        text = si.getDbName();
        if (text == null)
          text = "null";

        out.write("<td>");
        out.write(text);
        out.write("</td>");
      }

      if (obj instanceof SqlInterface)
      {
        SqlInterface si;
        si = (SqlInterface) obj;
        String text;
        text = Double.toString(si.getFirmwareVersion());
        if (text == null)
          text = "null";

        out.write("<td>");
        out.write(text);
        out.write("</td>");
      }

      InputComboBox x;
      if (obj instanceof InputComboBox)// ComboBox
      {
        x = (InputComboBox) obj;

        addToComboList(x.getParamType());

        String text = CBStringsValues.getDescription(x.getParamType());

        out.write("<td>");
        out.write("<a href=\"#" + text + "\">" + text + "</a>");
        out.write("</td>");
      }
      else if (obj instanceof MinMaxInterface)
      {
        MinMaxInterface mm;
        mm = (MinMaxInterface) obj;

        String text = "";
        text += mm.getMin();
        text += " -:- ";
        text += mm.getMax();
        out.write("<td>");
        out.write(text);
        out.write("</td>");
      }
      else
      {
        String text = "";
        out.write("<td>");
        out.write(text);
        out.write("</td>");
      }

      if (obj instanceof Component)
      {
        Component si;
        si = (Component) obj;
        String text;
        text = si.getName();
        if (text == null)
          text = "null";

        out.write("<td>");
        out.write(text);
        out.write("</td>");
      }
      else if (obj instanceof SqlInterface)
      {
        SqlInterface si;
        si = (SqlInterface) obj;
        String text;
        text = si.getPath();
        if (text == null)
          text = "null";

        out.write("<td>");
        out.write(text);
        out.write("</td>");
      }

      if (obj instanceof SqlInterface)
      {
        SqlInterface si;
        si = (SqlInterface) obj;
        String text;
        try
        {
          text = si.getLabelText();
        }
        catch (Exception e)
        {
          text = "null";
        }
        if (text == null)
          text = "null";

        out.write("<td>");
        out.write(text);
        out.write("</td>");
      }
      out.write("</tr>");
    }

  /**
   * Appends x unless it is already present, keeping first-seen order. Adding 5, 3 and 5 leaves [5,
   * 3].
   */
  private void addToComboList(int x)
  {
    int a;
    for (Iterator iterator = comboBoxesList.iterator(); iterator.hasNext();)
    {
      a = (Integer) iterator.next();
      if (a == x)
        return;
    }

    comboBoxesList.add(x);

  }

    /**
     * Writes a Graphviz file named description plus ".dot", directly after the text of
     * ReadIni.getMyDir(), then starts dot.exe to render a PNG beside it. Nodes come first:
     * parameters, then signals and module clusters, then the edges. iAddress must be set, because
     * the signal list depends on its firmware version.
     */
    protected void exportDot(String description)
    {
      FileWriter fstream;
      BufferedWriter out;
      String dir = "";

      System.err.println("Starte Graphviz Export " + description);

      try
      {
        comboBoxesList.clear();

        dir = ReadIni.getMyDir();

        // Create file
        fstream = new FileWriter(dir + description + ".dot");
        out = new BufferedWriter(fstream);
        out.write("digraph G { \n");
        out.write(" graph [rankdir=LR];\n");
        out.write(" ranksep=3; ratio=auto;\n");

        out.write(" node [fontname=Verdana,fontsize=12];\n"
            + "node [style=filled];\n " + "node [fillcolor=\"#EEEEEE\"];\n"
            + "node [color=\"#EEEEEE\"];\n" + " edge [color=\"#31CEF0\"];"
            + "\n");
        out.newLine();

        Vector<int[]> v;

        addAllParamRow(out);

        v = CBStringsValues.getAllSignals(allSignalsTms02, iAddress.getFirmwareVersion());

        for (int i = 0; i < v.size(); i++)
        {
          final int[] a = v.elementAt(i);

          addAllSignal(a, out);
        }

        addAllModuls(out);

        for (
          int i = 0; i < v.size(); i++)
        {
          final int[] a = v.elementAt(i);
          addParamRow(a, out);
        }

        // Writer.write(int) writes one character, here 10, a line feed, before the closing brace.
        out.write(10);
        out.write("}");
        // Close the output stream
        out.close();

        System.err.println("Graphviz is Fertig");

        String cmd = "dot.exe -Tpng  -Gcharset=latin1 \"" + dir + description
            + ".dot\"" + " -o " + "\"" + dir + description + ".png\"";

        // exec starts dot without waiting, so the PNG may still be missing when the log message
        // appears. A missing dot.exe ends in the catch block.
        Runtime r = Runtime.getRuntime();
        r.exec(cmd);

        error.setLog(String.format(ReadIni.getText(5443), dir));
      }
      catch (Exception e)
      {
        e.printStackTrace();

        System.err.println("Error: " + e.getMessage());
        error.setLog(e.getMessage());

      }
    }

    /**
     * Writes edges between a signal and every combo box whose current value equals that signal's
     * value, a[1]. Boxes holding 100 are skipped. With a[1] = 12 and database name D, a signal
     * text containing "(E)" or "(S)" gives "D" -> "12". "(A)" or any other text gives "12" -> "D".
     */
    private void addParamRow(int[] a, BufferedWriter out) throws IOException
    {
      for (int i = 0; i < myComponents.length; i++)
      {
        String von = "von";
        String to = "to";

        int x = 0;
        Object obj = myComponents[i];

        if (obj instanceof TwoParamWrapper)
        {
          TwoParamWrapper wrapper = (TwoParamWrapper) obj;
        }
        else if (obj instanceof InputComboBox)
        {
          SqlInterface si;
          si = (SqlInterface) obj;

          to = si.getDbName();
          if (to == null)
            to = "null";

          x = ((InputComboBox) obj).getValue();

          if (x != 100)// Inputs X
          {
            if (x == a[1])
            {
              von = Integer.toString(a[1]);
              if (ReadIni.getText(a[0]).contains("(E)"))
              {
                out.write("\"" + to + "\"");
                out.write(" -> ");
                out.write("\"" + von + "\";");
              }
              else if (ReadIni.getText(a[0]).contains("(A)"))
              {
                out.write("\"" + von + "\"");
                out.write(" -> ");
                out.write("\"" + to + "\";");
              }
              else if (ReadIni.getText(a[0]).contains("(S)"))
              {
                out.write("\"" + to + "\"");
                out.write(" -> ");
                out.write("\"" + von + "\";");
              }
              else
              {
                out.write("\"" + von + "\"");
                out.write(" -> ");
                out.write("\"" + to + "\";");
              }
            }
            else
              continue;
          }
          else
            continue;

          out.write(10);
        }
      }
    }

    /**
     * Writes one blue oval node for a signal, with its value as id and its text as label. For a =
     * {text index, 12}, the node id is "12". In DEBUG mode the label also shows " | 12".
     */
    private void addAllSignal(int[] a, BufferedWriter out) throws IOException
    {
      // a[0] = Text-Index, a[1] = Wert
      String param = "";
      String label = "";

      String str = "\"%s\" [ label=\"%s\",shape=\"oval\",style=\"filled\",color=\"blue\" "
          + "];\n";

      label = ReadIni.getText(a[0]);

      if (Defines.DEBUG)
      {
        label += " | " + Integer.toString(a[1]);
      }

      param = Integer.toString(a[1]);

      String text = String.format(str, param, label);

      out.write(text);

      out.write("\n");

    }

    private void addOnlyUsedSignal(int[] a, BufferedWriter out) throws IOException
    {
      for (int i = 0; i < myComponents.length; i++)
      {
        String param = "";
        String label = "";

        String str = "\"%s\" [ label=\"%s\",shape=\"rect\",style=\"filled\",color=\"black\" "
            + "];\n";

        int x = 0;

        Object obj = myComponents[i];

        if (obj instanceof TwoParamWrapper)
        {
          TwoParamWrapper wrapper = (TwoParamWrapper) obj;
        }
        else if (obj instanceof InputComboBox)
        {
          x = ((InputComboBox) obj).getValue();

          if (x != 100)// Inputs X
          {
            if (x == a[1])
            {
              label = ReadIni.getText(a[0]);

              param = Integer.toString(a[1]);

              String text = String.format(str, param, label);

              out.write(text);

              out.write("\n");
            }
          }
        }
      }
    }

    /**
     * Writes one green box node per combo box, with its database name as id and its label text as
     * label. In DEBUG mode the database name is appended to the label. A null label or name is
     * replaced by "index" plus the array position.
     */
    private void addAllParamRow(BufferedWriter out) throws IOException
    {
      String param = "";
      String label = "";
      String str = "\"%s\" [ label=\"%s\",shape=\"rect\",style=\"filled\",color=\"green\" "
          + "];\n";

      int x = 0;

      for (int i = 0; i < myComponents.length; i++)
      {
        Object obj = myComponents[i];

        if (obj instanceof TwoParamWrapper)
        {
          TwoParamWrapper wrapper = (TwoParamWrapper) obj;
        }
        else if (obj instanceof InputComboBox)
        {
          SqlInterface si;
          si = (SqlInterface) obj;

          label = si.getLabelText();

          
          if (Defines.DEBUG)
          {
            label += " | " + si.getDbName();
          }
          
          if (label == null)
            label = "index " + i;

          param = si.getDbName();
          if (param == null)
            param = "index " + i;

          String text = String.format(str, param, label);

          out.write(text);

          out.write("\n");
        }
      }
    }

    /**
     * A named group of Graphviz node ids that becomes one cluster in exportDot. Each id is written
     * unquoted and unchanged, so it must match a node id written earlier to group that node;
     * Graphviz creates a new node for any other id.
     */
    protected class DeviceModul
    {
      private String name = "DeviceModul";

      Vector<String> elemente = new Vector<String>();

      public DeviceModul(int p_name, String[] elem)
      {
        // Resolves the name from the text table, while the other constructor takes the name as
        // given.
        name = ReadIni.getText(p_name);

        for (int i = 0; i < elem.length; i++)
          elemente.add(elem[i]);
      }

      public DeviceModul(String p_name, String[] elem)
      {
        name = p_name;

        for (int i = 0; i < elem.length; i++)
          elemente.add(elem[i]);
      }
      public String getName()
      {
        return name;
      }

      public void setName(String name)
      {
        this.name = name;
      }

      /**
       * Returns the internal Vector, so changes by the caller reach the module.
       */
      public Vector<String> getElemente()
      {
        return elemente;
      }

      public void setElemente(Vector<String> elemente)
      {
        this.elemente = elemente;
      }
    }

    /**
     * The "cluster_" prefix makes Graphviz draw each subgraph as a labelled box. The index i keeps
     * the subgraph names distinct.
     */
    private void addAllModuls(BufferedWriter out) throws IOException
    {
      for (int i = 0; i < this.deviceModuls.size(); i++)
      {
        DeviceModul m = deviceModuls.elementAt(i);

        out.write("subgraph cluster_" + i + " { label=\"" + m.getName()
            + "\";\n");

        for (int j = 0; j < m.getElemente().size(); j++)
        {
          out.write(m.getElemente().elementAt(j) + ";\n");
        }

        out.write("}\n");
      }
    }

    /**
     * Hook returning true. A subclass can override it.
     */
    public boolean isEnabledExt()
    {
      return true;
    }

    /**
     * Sets the standard minimum of each enabled component with offset 0, the same as
     * updateMinPlusValue(0).
     */
    public void updateMinValue()
    {
      InterfaceInputComponents iic;

      for (int i = 0; i < myComponents.length; i++)
      {
        iic = (InterfaceInputComponents) myComponents[i];

        if (iic.isParamEnabled())
        {
          iic.setStandardMinValue(0);
        }
      }
    }

    /**
     * Sets the standard maximum of each enabled component with offset 0.
     */
    public void updateMaxValue()
    {
      InterfaceInputComponents iic;

      for (int i = 0; i < myComponents.length; i++)
      {
        iic = (InterfaceInputComponents) myComponents[i];

        if (iic.isParamEnabled())
        {
          iic.setStandardMaxValue(0);
        }
      }
    }

    /**
     * Passes offset to setStandardMinValue of each enabled component. Disabled components keep
     * their minimum.
     */
    public void updateMinPlusValue(int offset)
    {
      InterfaceInputComponents iic;

      for (int i = 0; i < myComponents.length; i++)
      {
        iic = (InterfaceInputComponents) myComponents[i];

        if (iic.isParamEnabled())
        {
          iic.setStandardMinValue(offset);
        }
      }
    }
    
    public void setDoor(DoorDeviceAddress door)
    {
    }

    /**
     * Maps a two-byte code written as "HH HH" in upper case to a display text from the text table.
     * The match is exact and case-sensitive, so "00 02" gives ReadIni.getText(239). An empty
     * string or an unknown code is returned unchanged.
     */
    public static String getES2020_ParameterText(String parameter)
    {
      String ret = parameter;

      if (!parameter.isEmpty())
      {
        switch (parameter)
        {
          case "00 01":
            ret = ReadIni.getText(5930);
            break;
          case "00 02":
            ret = ReadIni.getText(239);
            break;
          case "00 03":
            ret = ReadIni.getText(4760);
            break;
          case "00 04":
            ret = ReadIni.getText(9100);
            break;
          case "00 05":
            ret = ReadIni.getText(8613);
            break;
          case "00 07":
            ret = ReadIni.getText(5934);
            break;
          case "00 09":
            ret = ReadIni.getText(6112);
            break;

          // From here on, codes are grouped by their high byte. Gaps in a group have no entry and
          // fall through to the unchanged input.
          case "03 EB":
            ret = ReadIni.getText(4768);
            break;
          case "03 EC":
            ret = ReadIni.getText(4769);
            break;
          case "03 ED":
            ret = ReadIni.getText(4770);
            break;

          case "03 EF":
            ret = ReadIni.getText(4771);
            break;
          case "03 EE":
            ret = ReadIni.getText(4772);
            break;

          case "03 F0":
            ret = ReadIni.getText(6070);
            break;
          case "03 F1":
            ret = ReadIni.getText(6071);
            break;
          case "03 F2":
            ret = ReadIni.getText(6072);
            break;
          case "03 F3":
            ret = ReadIni.getText(6186);
            break;
          case "03 F4":
            ret = ReadIni.getText(4690);
            break;

          case "03 F5":
            ret = ReadIni.getText(4783);
            break;

          case "03 F8":
            ret = ReadIni.getText(4776);
            break;
          case "03 F9":
            ret = ReadIni.getText(4777);
            break;
          case "03 FA":
            ret = ReadIni.getText(4778);
            break;

          case "03 FC":
            ret = ReadIni.getText(4779);
            break;

          case "03 FB":
            ret = ReadIni.getText(4780);
            break;

          case "03 FD":
            ret = ReadIni.getText(6080);
            break;
          case "03 FE":
            ret = ReadIni.getText(4782);
            break;
          case "03 FF":
            ret = ReadIni.getText(6075);
            break;

          case "04 00":
            ret = ReadIni.getText(6076);
            break;
          case "04 01":
            ret = ReadIni.getText(6174);
            break;
          case "04 02":
            ret = ReadIni.getText(6077);
            break;
          case "04 03":
            ret = ReadIni.getText(5557);
            break;
          case "04 04":
            ret = ReadIni.getText(6079);
            break;

          case "04 06":
            ret = ReadIni.getText(8615);
            break;
          case "04 07":
            ret = ReadIni.getText(8616);
            break;

          // "07 D1" to "07 D4" and "07 ED" to "07 F0" use the same four texts, 6144 to 6147.
          case "07 D1":
            ret = ReadIni.getText(6144);
            break;
          case "07 D2":
            ret = ReadIni.getText(6145);
            break;
          case "07 D3":
            ret = ReadIni.getText(6146);
            break;
          case "07 D4":
            ret = ReadIni.getText(6147);
            break;
          case "07 D5":
            ret = ReadIni.getText(4803);
            break;
          case "07 D6":
            ret = ReadIni.getText(4807);

            break;
          case "07 DD":
            ret = ReadIni.getText(5321);
            break;
          case "07 DF":
            ret = ReadIni.getText(4833);
            break;
          case "07 E0":
            ret = ReadIni.getText(4834);
            break;
          case "07 E1":
            ret = ReadIni.getText(4835);
            break;
          case "07 E2":
            ret = ReadIni.getText(4836);
            break;
          case "07 E3":
            ret = ReadIni.getText(4837);
            break;

          case "07 E5":
            ret = ReadIni.getText(9005);
            break;

          case "07 E6":
            ret = ReadIni.getText(6173);
            break;
          case "07 E7":
            ret = ReadIni.getText(8600);
            break;
          case "07 E8":
            ret = ReadIni.getText(4855);
            break;
          case "07 E9":
            ret = ReadIni.getText(6174);
            break;

          case "07 ED":
            ret = ReadIni.getText(6144);
            break;
          case "07 EE":
            ret = ReadIni.getText(6145);
            break;
          case "07 EF":
            ret = ReadIni.getText(6146);
            break;
          case "07 F0":
            ret = ReadIni.getText(6147);
            break;
          case "07 F1":
            ret = ReadIni.getText(265);
            break;
          case "07 F2":
            ret = ReadIni.getText(266);
            break;
          case "07 F3":
            ret = ReadIni.getText(267);
            break;
          case "07 F4":
            ret = ReadIni.getText(268);
            break;

          case "07 EA":
            ret = ReadIni.getText(6175);
            break;

          case "08 01":
            ret = ReadIni.getText(6107);
            break;

          case "08 02":
            ret = ReadIni.getText(6108);
            break;

          case "08 03":
            ret = ReadIni.getText(6109);
            break;

          case "08 04":
            ret = ReadIni.getText(6110);
            break;

          // "08 11" to "08 14" share texts 265 to 268 with "07 F1" to "07 F4".
          case "08 11":
            ret = ReadIni.getText(265);
            break;

          case "08 12":
            ret = ReadIni.getText(266);
            break;

          case "08 13":
            ret = ReadIni.getText(267);
            break;
          case "08 14":
            ret = ReadIni.getText(268);
            break;

          case "08 21":
            ret = ReadIni.getText(8602);
            break;

          case "08 2C":
            ret = ReadIni.getText(6272);
            break;

          case "08 2D":
            ret = ReadIni.getText(6165);
            break;

          case "08 2F":
            ret = ReadIni.getText(6166);
            break;

          case "08 31":
            ret = ReadIni.getText(6163);
            break;

          case "08 33":
            ret = ReadIni.getText(6164);
            break;

          case "08 35":
            ret = ReadIni.getText(8604);
            break;

          case "0C 4F":
            ret = ReadIni.getText(9150);
            break;

          case "0C 13":
            ret = ReadIni.getText(8638);
            break;

          case "0C 22":
            ret = ReadIni.getText(4727);
            break;

          case "0C 23":
            ret = ReadIni.getText(4708);
            break;

          case "0C 24":
            ret = ReadIni.getText(4709);
            break;

          case "0C 25":
            ret = ReadIni.getText(4876);
            break;

          case "0C 26":
            ret = ReadIni.getText(4877);

            break;
          case "0C 27":
            ret = ReadIni.getText(4878);
            break;

          case "0C 28":
            ret = ReadIni.getText(4879);
            break;

          case "0C 29":
            ret = ReadIni.getText(4880);
            break;

          case "0C 2A":
            ret = ReadIni.getText(4881);
            break;

          case "0C 2B":
            ret = ReadIni.getText(4882);
            break;

          case "0C 2C":
            ret = ReadIni.getText(4883);
            break;

          case "0C 2D":
            ret = ReadIni.getText(6111);
            break;

          case "0F AC":
            ret = ReadIni.getText(9156);
            break;

          // Each group of eight codes that follows shares one text, for example "1A 41" to "1A 48"
          // all give text 8456.
          case "1A 41":
            ret = ReadIni.getText(8456);
            break;

          case "1A 42":
            ret = ReadIni.getText(8456);
            break;

          case "1A 43":
            ret = ReadIni.getText(8456);
            break;

          case "1A 44":
            ret = ReadIni.getText(8456);
            break;

          case "1A 45":
            ret = ReadIni.getText(8456);
            break;

          case "1A 46":
            ret = ReadIni.getText(8456);
            break;

          case "1A 47":
            ret = ReadIni.getText(8456);
            break;

          case "1A 48":
            ret = ReadIni.getText(8456);
            break;

          case "1A 69":
            ret = ReadIni.getText(8457);
            break;

          case "1A 6A":
            ret = ReadIni.getText(8457);
            break;

          case "1A 6B":
            ret = ReadIni.getText(8457);
            break;

          case "1A 6C":
            ret = ReadIni.getText(8457);
            break;

          case "1A 6D":
            ret = ReadIni.getText(8457);
            break;

          case "1A 6E":
            ret = ReadIni.getText(8457);
            break;

          case "1A 6F":
            ret = ReadIni.getText(8457);
            break;

          case "1A 70":
            ret = ReadIni.getText(8457);
            break;

          case "1A 91":
            ret = ReadIni.getText(8458);
            break;

          case "1A 92":
            ret = ReadIni.getText(8458);
            break;

          case "1A 93":
            ret = ReadIni.getText(8458);
            break;

          case "1A 94":
            ret = ReadIni.getText(8458);
            break;

          case "1A 95":
            ret = ReadIni.getText(8458);
            break;

          case "1A 96":
            ret = ReadIni.getText(8458);
            break;

          case "1A 97":
            ret = ReadIni.getText(8458);
            break;

          case "1A 98":
            ret = ReadIni.getText(8458);
            break;

          case "1A B9":
            ret = ReadIni.getText(8459);
            break;

          case "1A BA":
            ret = ReadIni.getText(8459);
            break;

          case "1A BB":
            ret = ReadIni.getText(8459);
            break;

          case "1A BC":
            ret = ReadIni.getText(8459);
            break;

          case "1A BD":
            ret = ReadIni.getText(8459);
            break;

          case "1A BE":
            ret = ReadIni.getText(8459);
            break;

          case "1A BF":
            ret = ReadIni.getText(8459);
            break;

          case "1A C0":
            ret = ReadIni.getText(8459);
            break;

          case "1A E1":
            ret = ReadIni.getText(8460);
            break;

          case "1A E2":
            ret = ReadIni.getText(8460);
            break;

          case "1A E3":
            ret = ReadIni.getText(8460);
            break;

          case "1A E4":
            ret = ReadIni.getText(8460);
            break;

          case "1A E5":
            ret = ReadIni.getText(8460);
            break;

          case "1A E6":
            ret = ReadIni.getText(8460);
            break;

          case "1A E7":
            ret = ReadIni.getText(8460);
            break;

          case "1A E8":
            ret = ReadIni.getText(8460);
            break;

          // "1B 09" gives text 8460, like "1A E1" to "1A E8", while "1B 0A" to "1B 10" give 8461.
          case "1B 09":
            ret = ReadIni.getText(8460);
            break;

          case "1B 0A":
            ret = ReadIni.getText(8461);
            break;

          case "1B 0B":
            ret = ReadIni.getText(8461);
            break;

          case "1B 0C":
            ret = ReadIni.getText(8461);
            break;

          case "1B 0D":
            ret = ReadIni.getText(8461);
            break;

          case "1B 0E":
            ret = ReadIni.getText(8461);
            break;

          case "1B 0F":
            ret = ReadIni.getText(8461);
            break;

          case "1B 10":
            ret = ReadIni.getText(8461);
            break;

          case "1B 31":
            ret = ReadIni.getText(8462);
            break;

          case "1B 32":
            ret = ReadIni.getText(8462);
            break;

          case "1B 33":
            ret = ReadIni.getText(8462);
            break;

          case "1B 34":
            ret = ReadIni.getText(8462);
            break;

          case "1B 35":
            ret = ReadIni.getText(8462);
            break;

          case "1B 36":
            ret = ReadIni.getText(8462);
            break;

          case "1B 37":
            ret = ReadIni.getText(8462);
            break;

          case "1B 38":
            ret = ReadIni.getText(8462);
            break;

          case "1B 59":
            ret = ReadIni.getText(8463);
            break;
          case "1B 5A":
            ret = ReadIni.getText(8463);
            break;
          case "1B 5B":
            ret = ReadIni.getText(8463);
            break;
          case "1B 5C":
            ret = ReadIni.getText(8463);
            break;
          case "1B 5D":
            ret = ReadIni.getText(8463);
            break;
          case "1B 5E":
            ret = ReadIni.getText(8463);
            break;
          case "1B 5F":
            ret = ReadIni.getText(8463);
            break;
          case "1B 60":
            ret = ReadIni.getText(8463);
            break;

          case "1B 81":
            ret = ReadIni.getText(8464);
            break;
          case "1B 82":
            ret = ReadIni.getText(8464);
            break;
          case "1B 83":
            ret = ReadIni.getText(8464);
            break;
          case "1B 84":
            ret = ReadIni.getText(8464);
            break;
          case "1B 85":
            ret = ReadIni.getText(8464);
            break;
          case "1B 86":
            ret = ReadIni.getText(8464);
            break;
          case "1B 87":
            ret = ReadIni.getText(8464);
            break;
          case "1B 88":
            ret = ReadIni.getText(8464);
            break;

          case "1B A9":
            ret = ReadIni.getText(8465);
            break;
          case "1B AA":
            ret = ReadIni.getText(8465);
            break;
          case "1B AB":
            ret = ReadIni.getText(8465);
            break;
          case "1B AC":
            ret = ReadIni.getText(8465);
            break;
          case "1B AD":
            ret = ReadIni.getText(8465);
            break;
          case "1B AE":
            ret = ReadIni.getText(8465);
            break;
          case "1B AF":
            ret = ReadIni.getText(8465);
            break;
          case "1B B0":
            ret = ReadIni.getText(8465);
            break;

          case "1B D1":
            ret = ReadIni.getText(8466);
            break;
          case "1B D2":
            ret = ReadIni.getText(8466);
            break;
          case "1B D3":
            ret = ReadIni.getText(8466);
            break;
          case "1B D4":
            ret = ReadIni.getText(8466);
            break;
          case "1B D5":
            ret = ReadIni.getText(8466);
            break;
          case "1B D6":
            ret = ReadIni.getText(8466);
            break;
          case "1B D7":
            ret = ReadIni.getText(8466);
            break;
          case "1B D8":
            ret = ReadIni.getText(8466);
            break;

          case "1B F9":
            ret = ReadIni.getText(8467);
            break;
          case "1B FA":
            ret = ReadIni.getText(8467);
            break;
          case "1B FB":
            ret = ReadIni.getText(8467);
            break;
          case "1B FC":
            ret = ReadIni.getText(8467);
            break;
          case "1B FD":
            ret = ReadIni.getText(8467);
            break;
          case "1B FE":
            ret = ReadIni.getText(8467);
            break;
          case "1B FF":
            ret = ReadIni.getText(8467);
            break;
          case "1C 00":
            ret = ReadIni.getText(8467);
            break;

          case "1C 21":
            ret = ReadIni.getText(8468);
            break;
          case "1C 22":
            ret = ReadIni.getText(8468);
            break;
          case "1C 23":
            ret = ReadIni.getText(8468);
            break;
          case "1C 24":
            ret = ReadIni.getText(8468);
            break;
          case "1C 25":
            ret = ReadIni.getText(8468);
            break;
          case "1C 26":
            ret = ReadIni.getText(8468);
            break;
          case "1C 27":
            ret = ReadIni.getText(8468);
            break;
          case "1C 28":
            ret = ReadIni.getText(8468);
            break;

          case "1C 49":
            ret = ReadIni.getText(8470);
            break;
          case "1C 4A":
            ret = ReadIni.getText(8470);
            break;
          case "1C 4B":
            ret = ReadIni.getText(8470);
            break;
          case "1C 4C":
            ret = ReadIni.getText(8470);
            break;
          case "1C 4D":
            ret = ReadIni.getText(8470);
            break;
          case "1C 4E":
            ret = ReadIni.getText(8470);
            break;
          case "1C 4F":
            ret = ReadIni.getText(8470);
            break;
          case "1C 50":
            ret = ReadIni.getText(8470);
            break;

          // Unlisted codes leave ret at the input text.
          default:
            break;
        }
      }
      return ret;
    }
  };
