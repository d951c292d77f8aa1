/*
 * Shows, in a Swing window, the alarm records in Historie that have not yet been acknowledged and
 * belong to doors visible to the current user or to 'AllUser'. The user can acknowledge them by
 * writing their name and computer into Quser. A poll timer calls updateAlerts through
 * ListenerMonAlarm. While the window is hidden, updateAlerts reloads the table and shows the
 * window if any rows exist. While it is visible, it checks for unacknowledged alarms and for
 * alarms newer than lastLfNr, then may beep, raise the window or set the flash flag. A second
 * timer reads that flag to swap the window icon. The buttons and key handlers share the
 * background, commitFlag and controllButton flags with updateAlerts.
 */
package com.dalrato.tmssoft.panel.dialogs;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.CreateButton;
import com.dalrato.tmssoft.inputfield.CreateButtonEvent;
import com.dalrato.tmssoft.inputfield.CreateButtonListener;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.thread.TmsTimer;
import com.dalrato.tmssoft.tool.DateTimeTool;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Tools;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ToolTipManager;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

/**
 * Registered as the CreateButtonListener of all three buttons, so each click arrives in
 * processButtonEvent and is dispatched by comparing button IDs.
 */
public class AlertDialog extends JFrame implements CreateButtonListener
{
  private FastSQL      sql   = new FastSQL();
  /**
   * Shared error reporter, used by the acknowledge path and by the general catch in updateTable.
   */
  private ErrorMessage error = new ErrorMessage();
  
  /**
   * Acknowledge button: marks the selected rows, or all rows, as acknowledged in the database.
   */
  private CreateButton bCommit = new CreateButton(1940, 'Q',
                                                  1941,
                                                  this, true);
  /**
   * Reload button: hides and empties the dialog so the next poll refills it; updateAlerts turns it
   * red while new or acknowledged-but-not-reloaded alarms exist.
   */
  private CreateButton bUpdate   = new CreateButton(1942, 'B',
                                                    1943,
                                                    this, true);
  /**
   * Minimize button; while Control is held on it, its text changes and a click sends the dialog to
   * the background instead.
   */
  private CreateButton bMin      = new CreateButton(1944, 'M',
                                                    1945,
                                                    this, true);
                
  private FlowLayout   buttonLayout;
  private AlarmTable   alarmTable;
  private JFrame alarmFrame;
  
  private static final String TITLE = ReadIni.getText(922);

  private TmsTimer    monFlash;
  /**
   * Set by updateAlerts when alarms with LfNr above lastLfNr exist; read on every MonFlashListener
   * tick to decide whether the icon blinks.
   */
  private boolean     flash             = false;
  /**
   * Records which of the two icons is currently shown, so each flash tick can swap to the other.
   */
  private boolean     redTitle          = false;
  /**
   * True from an acknowledge click until a reload click; when no new alarms exist, updateAlerts
   * copies it into the reload button's red state.
   */
  private boolean     commitFlag        = false;
  private static ImageIcon RED_ICON;
  private static ImageIcon ICON;
  private boolean     alertBeep         = false;
  private boolean     alertMaximize     = false;
  /**
   * LfNr of the last table row at the last reload. Starting at 0 means any positive LfNr counts as
   * new until the first load.
   */
  private int         lastLfNr          = 0;
  private JLabel      statusText        = null;
  /**
   * Assigned in the constructor and read by loadFlags to fetch the current user's alert
   * preferences.
   */
  private static String  queryParam;
  /**
   * Set by a Control-click on bMin and cleared by acknowledging; while true, updateAlerts does not
   * bring the window to the front.
   */
  private boolean     background        = false;
  private boolean     controllButton    = false;
  private TmsTimer    monAlarmDialog    = null;

  public AlertDialog()
  {
    super(TITLE);
    this.alarmFrame = this;
    
    queryParam = "SELECT * FROM User " + "WHERE Name = ?";
    // Created here but started only at the end of the constructor. Its listener calls
    // updateAlerts, which needs the table and status label built below.
    monAlarmDialog = new TmsTimer(300, new ListenerMonAlarm(), "Timer Alarm Dialog");

    alarmTable = new AlarmTable();
    alarmTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    buttonLayout = new FlowLayout(FlowLayout.CENTER, 5, 5);
    Container contentPane = getContentPane();
    contentPane.add(createAlertPanel(alarmTable), BorderLayout.CENTER);
    contentPane.add(createButtonRow(), BorderLayout.SOUTH);
    contentPane.add(createStatusRow(), BorderLayout.NORTH);
    
    // The static icon fields are reassigned on each construction; the flash listener reads them on
    // every tick.
    RED_ICON = Defines.ICON_ALERT;
    ICON     = Defines.ICON;
    this.setIconImage(ICON.getImage());

    // window adapter for close action
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e)
      {
        endDialog();
      }
    });
    // Only receives keys while bMin has focus. Holding Control switches the button to its
    // background variant, and releasing it restores the standard text.
    bMin.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e)
      {
        if (e.getKeyCode() == KeyEvent.VK_CONTROL)
        {
          controllButton = true;
          bMin.setText(ReadIni.getText(4304));
          bMin.setToolTipText(ReadIni.getText(4305));
        }
      }

      public void keyReleased(KeyEvent e)
      {
        if (e.getKeyCode() == KeyEvent.VK_CONTROL)
        {
          controllButton = false;
          bMin.setText(1944);
          bMin.setToolTipText(ReadIni.getText(1945));
        }
      }
    });

    // The window is sized before the timers start, so the first poll that calls setVisible shows a
    // laid-out frame.
    pack();
    this.monFlash = new TmsTimer(333, new MonFlashListener(), "Timer FlashAlertDialog");
    this.monFlash.startTimer();
    monAlarmDialog.startTimer();
    ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);

  }
  
  public void addAlarmListener(MouseListener ml)
  {
    alarmTable.addMouseListener(ml);
  }

  /**
   * Clearing the model as well as hiding the window makes the next updateAlerts take the hidden
   * branch and reload everything through getNewAlerts.
   */
  void endDialog()
  {
    setVisible(false);
    ((DefaultTableModel) alarmTable.getModel()).getDataVector()
        .removeAllElements();
    ((DefaultTableModel) alarmTable.getModel()).fireTableDataChanged();
  }

  public void processButtonEvent(CreateButtonEvent e)
  {
    Statement stmt = null;
    PreparedStatement ps = null;
    if(e.getID() == bCommit.getID())
    {
      // Acknowledging first cancels any background mode, so later polls may raise the window
      // again.
      setStandardButton();
      try
      {
        stmt = FastSQL.getStatement();        
        // The "Quser is null" condition leaves rows already acknowledged by someone else
        // untouched.
        ps = stmt.getConnection().prepareStatement(
            "UPDATE Historie SET Quser = ? WHERE "
            + "Quser is null " + "AND LfNr = ?");
        String quser = ReadIni.getUser() + " " + ReadIni.getComputer();
        int[] rows = alarmTable.getSelectedRows();
        // With no selection, every row currently in the table is acknowledged. For example, with 3
        // rows the index array becomes {0, 1, 2}.
        if(rows.length == 0)
        {          
          rows = new int[alarmTable.getRowCount()];
          for (int i = 0; i < alarmTable.getRowCount(); i++ )
          {
            rows[i] = i;
          }
        }
        for (int i = 0; i < rows.length; i++ )
        {
          // Column 0 holds LfNr as the text read from the database, so it is bound with setString.
          String LfNr = (String) alarmTable.getValueAt(rows[i], 0);
          ps.setString(1, quser);
          ps.setString(2, LfNr);
          ps.addBatch();
        }
        ps.executeBatch();
      }
      catch (Exception exep)
      {
        error.setError(exep, false);
      }
      // These run after both success and failure, because the catch above does not return.
      closeStatement(ps);
      FastSQL.releaseStatement(stmt);
      // Set regardless of the batch outcome. While the window stays visible and no newer alarms
      // arrive, updateAlerts keeps the reload button red.
      commitFlag = true;
    }
    else if(e.getID() == bUpdate.getID())
    {
      endDialog();
      commitFlag = false;
    }
    else if(e.getID() == bMin.getID())
    {
      // With Control held, the shared JOptionPane root frame is iconified and restored. Setting
      // background stops updateAlerts from pulling this window to the front.
      if(controllButton)
      {
        background = true;
        Frame frame = JOptionPane.getRootFrame();
        frame.setState(Frame.ICONIFIED);
        frame.setState(Frame.NORMAL);
      }
      else
      {
        // A plain click only iconifies this dialog. background stays unchanged, so a later poll
        // can restore it if the user enabled maximizing.
        this.alarmFrame.setState(Frame.ICONIFIED);
      }
    }
  }
  
  // reset minimize button to its standard state
  private void setStandardButton()
  {
    this.background = false;
    this.controllButton = false;
    this.bMin.setText(1944);
    this.bMin.setToolTipText(ReadIni.getText(1945));
  }

  /**
   * Runs on each monFlash tick. While flash is true, it alternates the window icon between
   * RED_ICON and ICON; otherwise it keeps the normal icon.
   */
  class MonFlashListener implements ActionListener
  {
    public void actionPerformed(ActionEvent e)
    {
      if (flash)
      {
        if (!redTitle)
        {
          alarmFrame.setIconImage(RED_ICON.getImage());
          redTitle = true;
        }
        else
        {
          alarmFrame.setIconImage(ICON.getImage());
          redTitle = false;
        }
      }
      else
      {
        alarmFrame.setIconImage(ICON.getImage());
      }
    }

  }

  private JPanel createButtonRow()
  {
    JPanel bRow = new JPanel(buttonLayout);
    bRow.add(bUpdate);
    bRow.add(bCommit);
    bRow.add(bMin);
    
    return bRow;
  }

  private JPanel createStatusRow()
  {
    JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    statusText = new JLabel();
    panel.add(statusText);
    return panel;
  }

  private JScrollPane createAlertPanel(AlarmTable alarmTable)
  {
    JScrollPane jScrollPane = new JScrollPane();
    jScrollPane.getViewport().add(alarmTable);
    // Preferred size of the table viewport, in pixels. pack uses it to size the window.
    jScrollPane.setPreferredSize(new Dimension(750, 400));
    return jScrollPane;
  }

  /**
   * Reads the user's row by name and sets the two flags from columns equal to "T". If no row
   * matches, the flags keep their previous values.
   */
  private void loadFlags() throws SQLException
  {
    ResultSet rs = null;
    Statement stmt = FastSQL.getStatement();
    PreparedStatement ps = null;
    try
    {
      ps = stmt.getConnection().prepareStatement(queryParam);
      ps.setString(1, ReadIni.getUser());
      rs = ps.executeQuery();
      if (rs.next())
      {       
        alertMaximize = rs.getString("AlertMaximize").equals("T");
        alertBeep = rs.getString("AlertBeep").equals("T");
      }
    }
    finally
    {
      closeStatement(ps);
      FastSQL.releaseStatement(stmt);
    }
  }

  /**
   * Accepts null, so it can be used in cleanup after a failed prepareStatement. Close errors are
   * swallowed.
   */
  private static void closeStatement(Statement statement)
  {
    if (statement != null)
    {
      try
      {
        statement.close();
      }
      catch (SQLException e)
      {
        // statement already closed
      }
    }
  }

  /**
   * Called on each poll tick. loadFlags runs first, so the current beep and maximize preferences
   * apply to this tick.
   */
  public void updateAlerts()
  {
    
    // check for new and for unacknowledged alarms
    try
    {
      loadFlags();
      // AlertDialog visible ?
      if (isVisible())
      {
        // Yes: are there unacknowledged alerts?
        if (haveWithoutQuitanceAlerts()) // Yes
        {
          // Maximize frame ?
          if (alertMaximize && !background)
          {
            // The dialog is restored and raised only while the application's root frame is the
            // active window.
            Frame rootFrame = JOptionPane.getRootFrame();
            if(rootFrame.isActive())
            {
              // NORMAL undoes an earlier iconify from the minimize button.
              this.alarmFrame.setExtendedState(Frame.NORMAL);
              this.alarmFrame.toFront();  
            }            
          }
          // Beep ?
          if (alertBeep)
          {
            Toolkit toolkit = Toolkit.getDefaultToolkit();
            toolkit.beep();
          }
        }
        
        // Are there new alarms or only unacknowledged ones?
        if (haveNewAlerts())
        {
          bUpdate.setRed(true);
          flash = true;
        }
        else
        {
          // only unacknowledged alerts or no alert
          bUpdate.setRed(commitFlag);
          // With no alarms newer than lastLfNr, flashing stops and the button's color depends only
          // on whether an acknowledgement is waiting for a reload.
          flash = false;
        }

      }
      else  // No
      {
        // get alerts, show frame and beep
        monAlarmDialog.stopTimer();
        getNewAlerts();
        monAlarmDialog.startTimer();
      }
    }
    catch (SQLException e)
    {
      watchSQLException(e);
    }
    catch (Exception e)
    {
      watchException(e);
    }
  }

  private void watchException(Exception e)
  {
    ErrorMessage error = new ErrorMessage();
    error.setError(e, false);
  }

  /**
   * A lost database connection is reported as a short text prefixed with the method name; any
   * other SQL error is reported with the exception itself.
   */
  private void watchSQLException(SQLException e)
  {
    ErrorMessage error = new ErrorMessage();
    if (FastSQL.testDatabaseLost(e))
    {
      error.setError("updateAlerts(): " + ReadIni.getText(1512),
          false);
    }
    else
    {
      error.setError(e, false);
    }
  }

  /**
   * Reloads the table. If it is empty, the window stays hidden and false is returned. Otherwise it
   * beeps, records lastLfNr, updates the count label and shows the window.
   */
  private boolean getNewAlerts()
  {
    boolean ret = false;
    alarmTable.updateTable();
    int counter = alarmTable.getRowCount();
    // Neue Alarme?
    if (counter != 0)
    {
      Toolkit toolkit = Toolkit.getDefaultToolkit();
      toolkit.beep();
      // letzte Alarmnummer speichern
      lastLfNr = Integer.parseInt((String) alarmTable.getModel().getValueAt(
          counter - 1, 0));
      statusText.setText(counter + " " + ReadIni.getText(1459));
      ret = true;
      // show frame
      setVisible(true);
    }
    else
    {
      ret = false;
    }
    return ret;
  }

  /**
   * Returns true if at least one unacknowledged alarm visible to this user has LfNr above
   * lastLfNr; only the first row is examined.
   */
  private boolean haveNewAlerts() throws SQLException
  {
    boolean ret = false;
    ResultSet rs = null;
    Statement stmt = FastSQL.getStatement();
    PreparedStatement ps = null;
    try
    {
      // only alarms of doors the table shows (see updateTable)
      ps = stmt.getConnection().prepareStatement(" SELECT LfNr FROM Historie " +
                                  "LEFT JOIN Parameter ON Historie.Adresse = Parameter.Adresse " +
                                  "LEFT JOIN Visual ON Parameter.Adresse = Visual.Adresse " +
                                  "WHERE Historie.Quser is null  " +
                                  "AND (Visual.User = ? OR Visual.User = 'AllUser') " +
                                  "AND LfNr > ? LIMIT 0,100");
      ps.setString(1, ReadIni.getUser());
      ps.setInt(2, lastLfNr);
      rs = ps.executeQuery();
      if (rs.next())
      {
        ret = true;
      }
    }
    finally
    {
      closeStatement(ps);
      FastSQL.releaseStatement(stmt);
    }
    return ret;
  }

  /**
   * Returns true if any unacknowledged alarm exists for this user's doors or for 'AllUser' doors,
   * whatever its LfNr.
   */
  private boolean haveWithoutQuitanceAlerts() throws SQLException
  {
    boolean ret = false;
    ResultSet rs = null;
    Statement stmt = FastSQL.getStatement();
    PreparedStatement ps = null;
    try
    {
      // only alarms of doors the table shows (see updateTable)
      ps = stmt.getConnection().prepareStatement(" SELECT LfNr FROM Historie " +
                                  "LEFT JOIN Parameter ON Historie.Adresse = Parameter.Adresse " +
                                  "LEFT JOIN Visual ON Parameter.Adresse = Visual.Adresse " +
                                  "WHERE Historie.Quser is null " +
                                  "AND (Visual.User = ? OR Visual.User = 'AllUser')");
      ps.setString(1, ReadIni.getUser());
      rs = ps.executeQuery();
      if (rs.next())
      {
        ret = true;
      }
    }
    finally
    {
      closeStatement(ps);
      FastSQL.releaseStatement(stmt);
    }
    return ret;
  }

  // *******************************************************************
  //  AlarmTable
  // *******************************************************************
  class AlarmTable extends JTable
  {
    /**
     * rowData is the one vector handed to the model. updateTable empties and refills it, then
     * passes it to setDataVector.
     */
    private Vector   columnNames,
                     rowData = new Vector();

    // Column reference
    public static final int LFNR = 0,
                            NAME = 1, 
                            ZEIT = 2,
                            QUITUNG = 3, 
                            ALARMART = 4, 
                            COLUMNS = 5;

    public AlarmTable()
    {
      // create columns
      columnNames = new Vector(COLUMNS);
      // Placeholders are added first so that setElementAt below can address each position.
      for (int i = 0; i < COLUMNS; i++ )
      {
        columnNames.add("");
      }

      columnNames.setElementAt(ReadIni.getText(928), LFNR);
      columnNames.setElementAt(ReadIni.getText(927), NAME);
      columnNames.setElementAt(ReadIni.getText(924), ZEIT);
      columnNames.setElementAt(ReadIni.getText(925), QUITUNG);
      columnNames.setElementAt(ReadIni.getText(926), ALARMART);

      // create the JTable
      setModel(new AlertTableModel(rowData, columnNames));
      setWith();
    }

    /**
     * For the alarm-type column, the tooltip is the cell text itself, so a long text cut off by
     * the 250-pixel column can still be read.
     */
    public String getToolTipText(MouseEvent e)
    {
      String tip = null;

      java.awt.Point p = e.getPoint();
      int rowIndex = rowAtPoint(p);
      int colIndex = columnAtPoint(p);
      // Columns can be reordered in the view, so the model index is used to identify the
      // alarm-type column.
      int realColumnIndex = convertColumnIndexToModel(colIndex);

      if (realColumnIndex == ALARMART)
      {
        tip = (String) getValueAt(rowIndex, colIndex);
      }
      else
      {
        tip = super.getToolTipText(e);
      }
      return tip;
    }

    // Daten für die Tabelle besorgen
    public void updateTable()
    {
      Statement stmt = null;
      PreparedStatement ps = null;
      rowData.removeAllElements();
      try
      {
        stmt = FastSQL.getStatement();
        // Datenbank frage Stellen
        ps = stmt.getConnection().prepareStatement(
          " SELECT DISTINCT Parameter.name, Historie.Zeit, Quitung, " +
            "Historie.Adresse, LfNr, Historie.Alarmart, Historie.AlertSource, " +
              "GK, Notify " +
              "FROM Historie  " +
              "LEFT JOIN Parameter ON Historie.Adresse = Parameter.Adresse  " +
              "LEFT JOIN Ausweisdatei ON Parameter.Adresse = Ausweisdatei.Adresse " +
              "LEFT JOIN Visual ON Parameter.Adresse = Visual.Adresse " +
              "WHERE Historie.Quser is null AND " +
          "(Visual.User = ? " +
              " OR Visual.User = 'AllUser')" +
              " ORDER BY LfNr ASC ");
        ps.setString(1, ReadIni.getUser());
        ResultSet rs = ps.executeQuery();
  
        String alarmArtText = "";
        while (rs.next())
        {
          alarmArtText = "";
          Vector col = new Vector(COLUMNS);
          // The fifth column of the select list is LfNr, so it lands in display column 0.
          col.add(LFNR, rs.getString(5));
          col.add(NAME, rs.getString(1));
          String value = rs.getString("Zeit");
          if (value != null)
            value = DateTimeTool.formatTimeData(value);
          col.add(ZEIT, value);
          value = rs.getString("Quitung");
          if (value != null)
            value = DateTimeTool.formatTimeData(value);
          col.add(QUITUNG, value);
          
          // GK is passed with the Alarmart byte to nackCodeToText for source 258.
          int gk = Tools.getIntAt(rs.getString("GK"));
          String alarmart = rs.getString("Alarmart"); 
          String alertSource = rs.getString("AlertSource");  

          // evaluate alarm text
          if (alertSource != null)
          {           
            rs.getInt("AlertSource");             
            if (alertSource.equals("261"))
            {                 
              alarmArtText = ReadIni.getText(523);
            }
            else if (alertSource.equals("259"))
              alarmArtText = ReadIni.getText(1671);
            else if (alertSource.equals("258"))
            {
              int code = Tools.getByteAt(alarmart, 1);
              alarmArtText = ReadIni.getText(Tools.nackCodeToText(code, gk));
            }
            else if (alertSource.equals("260"))
            {
              int svpTyp = 1, notifyTest = 1;
              alarmArtText = Tools.alarmCodeToText(notifyTest, svpTyp, rs);                
            }
            // skip alarms without text
            if(alarmArtText.isEmpty())
            {
              continue;
            }
          }
          col.add(ALARMART, alarmArtText);
          rowData.add(col);

          // limit table
          if (rowData.size() == 100)
          {
            break;
          }
        }

        ((DefaultTableModel) this.getModel()).setDataVector(rowData,
            columnNames);
        setWith();
      }
      catch (SQLException e)
      {
        // Lost-connection errors are not reported here; other SQL errors are.
        if (!FastSQL.testDatabaseLost(e))
        {
          ErrorMessage error = new ErrorMessage();
          error.setError(e, true);
        }
      }
      catch (Exception e)
      {
        error.setError(e, true);
      }
      // Runs after success and after either catch, so the statement is returned in every case.
      closeStatement(ps);
      FastSQL.releaseStatement(stmt);
    }

    /**
     * Assigns preferred pixel widths by column position; any column beyond the five known ones
     * keeps its default.
     */
    private void setWith()
    {
      TableColumn column = null;
      for (int i = 0; i < this.getColumnCount(); i++ )
      {
        column = getColumnModel().getColumn(i);
        switch (i)
        {
          case LFNR:
            column.setPreferredWidth(50);
            break;
          case NAME:
            column.setPreferredWidth(180);
            break;
          case ZEIT:
            column.setPreferredWidth(132);
            break;
          case QUITUNG:
            column.setPreferredWidth(132);
            break;
          case ALARMART:
            column.setPreferredWidth(250);
            break;
          default:
            break;
        }
      }
    }

    // *******************************************************************
    //  AlertTableModel: Innere Klasse
    // *******************************************************************
    private class AlertTableModel extends DefaultTableModel
    {
       public AlertTableModel(Vector rowData, Vector columnNames)
       {
        super(rowData, columnNames);
      }

      public boolean isCellEditable(int row, int col)
      {
        return false;
      }
    }
  }

  /**
   * Lets callers know whether the dialog was pushed to the background with Control and the
   * minimize button.
   */
  public boolean isBackground()
  {
    return background;
  }

  class ListenerMonAlarm implements ActionListener
  {
    /**
     * synchronized on this listener instance, so overlapping ticks of the poll timer run
     * updateAlerts one after another.
     */
    synchronized public void actionPerformed(ActionEvent e)
    {
      updateAlerts();      
    }
  }
}
