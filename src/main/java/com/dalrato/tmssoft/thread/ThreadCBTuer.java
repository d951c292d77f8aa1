/*
 * Keeps door combo boxes in step with the Parameter table, one column per box. Three static
 * vectors shared by every box hold the rows ordered by address. The first box to start is master;
 * it reloads them in askDB, then raises one flag per box number. Each box's loop sees its flag and
 * runs doUpdate on the Swing event thread to merge its vector into its items, and PosListener
 * writes an edited name back to the table.
 */
package com.dalrato.tmssoft.thread;

import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.SwingUtilities;

public class ThreadCBTuer extends ThreadCB implements Runnable
{
  private String Spalte;
  private boolean isNowUpdate = false;
  private boolean isUpdate;
  private static boolean isAskDB;
  /**
   * Start order taken in run: 0 marks the master, and the value indexes isUpdateAvailable.
   */
  private int tNumber;
  private static int tCounter = 0;
  /**
   * One flag per box number, so only numbers 0 to 3 have one; askDB sets or clears all of them,
   * and each box's doUpdate clears its own.
   */
  private static boolean [] isUpdateAvailable = new boolean [4];
  /**
   * Parallel lists: the same index in the address, name and LON vectors refers to the same
   * Parameter row.
   */
  private static Vector lDoorAddr = new Vector ();
  private static Vector lDoorName = new Vector ();
  private static Vector lDoorLON = new Vector ();

  private static DoorDeviceAddress address = new DoorDeviceAddress ();

  public boolean isEntry (String TName)
  {
    Iterator iter = lDoorName.iterator ();
    while (iter.hasNext ())
    {
      String TuerName = (String) iter.next ();
      if (TName.equalsIgnoreCase (TuerName))
      {
        return true;
      }
    }
    return false;
  }

  /**
   * Static, so all door boxes share one position; setPosition moves it into the per-box
   * oldPosition before replacing it.
   */
  private static int position = 0;
  private int oldPosition = 0;

  /**
   * The first started thread is known as master
   * 
   * @return : true if this thread has the status master
   */
  private boolean isMasterThread ()
  {
    if (tNumber == 0) { return true; }
    return false;
  }

  public void setPosition (int newPos)
  {
    oldPosition = position;
    position = newPos;
  }

  public void goToOldPosition ()
  {
    if (oldPosition >= 0) setSelectedIndex (oldPosition);
  }

  public void setOldPosition (int newPos)
  {
    if (newPos >= 0) oldPosition = newPos;
  }

  public void goToPosition ()
  {
    if (position >= 0) setSelectedIndex (position);
  }

  public boolean isNowUpdate ()
  {
    return isNowUpdate;
  }

  /**
   * Resumes the loop and asks the master to reload; updateNotDone stays true until this box's
   * doUpdate next completes.
   */
  public void startUpdate ()
  {
    isUpdate = true;
    isAskDB = true;
    run = true;
  }

  public void stopUpdate ()
  {
    run = false;
  }

  public boolean updateNotDone ()
  {
    return isUpdate;
  }

  /**
   * Maps the selected index to its stored address and loads that device; failures are ignored, and
   * the hex of the device last loaded is returned.
   */
  public StringBuffer getHex ()
  {
    StringBuffer adressHex;
    synchronized (lDoorAddr)
    {
      try
      {
        address.updateDeviceInfo (Integer.parseInt (lDoorAddr.get (getSelectedIndex ()).toString ()), false);
      }
      catch (Exception e)
      {
      }
      adressHex = address.getAddressHex ();
    }
    return adressHex;
  }

  public int getGK ()
  {
    int gk;
    synchronized (lDoorAddr)
    {
      try
      {
        address.updateDeviceInfo (Integer.parseInt (lDoorAddr.get (getSelectedIndex ()).toString ()), false);
      }
      catch (Exception e)
      {
        return -1;
      }
      gk = address.getGK ();
    }
    return gk;
  }

  public void setGK (String GK)
  {
    synchronized (lDoorAddr)
    {
      try
      {
        address.updateDeviceInfo (Integer.parseInt (lDoorAddr.get (getSelectedIndex ()).toString ()), false);
      }
      catch (Exception e)
      {
      }
    }
  }

  /**
   * Returns -1 for no selection or an index past the list; a stored address that is not a number
   * throws NumberFormatException.
   */
  public int getInt ()
  {
    synchronized (lDoorAddr)
    {
      int selIdx = getSelectedIndex ();
      if (selIdx >= lDoorAddr.size () || selIdx < 0) { return -1;
      }
      return Integer.parseInt (lDoorAddr.get (selIdx).toString ());
    }
  }

  /**
   * Merges the vector for this box's column into its items by comparing counts and last entries,
   * so one added, removed or renamed row costs one list change; any other column returns before
   * the flags are cleared.
   */
  private void doUpdate ()
  {
    Vector tempList = null;
    if (Spalte.equalsIgnoreCase ("Adresse"))
    {
      tempList = (Vector) lDoorAddr;
    }
    else if (Spalte.equalsIgnoreCase ("Name") || Spalte.equalsIgnoreCase ("Admin"))
    {
      tempList = (Vector) lDoorName;
    }
    else if (Spalte.equalsIgnoreCase ("LON"))
    {
      tempList = (Vector) lDoorLON;
    }
    else { return; }

    final int maxLL = tempList.size ();
    final int maxCB = getItemCount ();

    if (secondRun)
    {
      // These defaults are kept only when one side is empty, so the last-entry comparison below
      // always has a value.
      String sCB = new String (ReadIni.getText (1072));
      String sLL = new String ("Leer");

      if (maxCB > 0) sCB = getItemAt (maxCB - 1).toString ();
      if (maxLL > 0) sLL = tempList.get (maxLL - 1).toString ();

      if (maxLL > maxCB)
      {
        if (maxCB == 0)
        {
          addItem (sLL);
        }
        else
        {
          // E.g. items 1,2,4 and rows 1,2,3,4 both end in 4 and first differ at index 2, so 3 is
          // inserted there and i is set to maxLL to stop; the next loop then appends any rows
          // beyond the item count.
          if (sCB.equals (sLL))
          {
            for (int i = 0; i < maxCB; i++)
            {
              sCB = getItemAt (i).toString ();
              sLL = tempList.get (i).toString ();
              if (!sCB.equals (sLL))
              {
                insertItemAt (sLL, i);
                i = maxLL;
              }
            }
            for (int i = getItemCount (); i < maxLL; i++)
            {
              addItem (tempList.get (i).toString ());
            }
          }
          else
          {
            addItem (sLL);
          }
        }
      }
      else if (maxLL >= maxCB)
      {
        // Same count: each differing item is replaced in place by inserting the row and removing
        // the item pushed to i + 1.
        for (int i = 0; i < maxLL; i++)
        {
          sCB = getItemAt (i).toString ();
          sLL = tempList.get (i).toString ();
          if (!sCB.equals (sLL))
          {
            insertItemAt (sLL, i);
            removeItemAt (i + 1);
          }
        }
      }
      else
      {
        if (maxLL == 0)
        {
          removeItemAt (0);
        }
        else
        {
          // E.g. items 1,2,3,4 and rows 1,2,4 both end in 4 and first differ at index 2, so item 3
          // is removed; differing last entries remove the item at index maxLL instead.
          if (sCB.equals (sLL))
          {
            for (int i = 0; i < maxLL; i++)
            {
              sCB = getItemAt (i).toString ();
              sLL = tempList.get (i).toString ();
              if (!sCB.equals (sLL))
              {
                removeItemAt (i);
                i = maxLL;
              }
            }
          }
          else
          {
            removeItemAt (maxLL);
          }
        }
      }
    }
    else
    {
      // The first fill copies every row and switches to merging; while the table is empty it stays
      // in this branch.
      if (maxLL > 0)
      {
        final Iterator tempIter = tempList.iterator ();
        while (tempIter.hasNext ())
          addItem (tempIter.next ());
        secondRun = true;
      }
    }
    isUpdateAvailable [tNumber] = false;
    isUpdate = false;
    isNowUpdate = false;
  }

  @SuppressWarnings("unchecked")
  private void askDB ()
  {
    // Locks the address, name and LON vectors; it relies on only the master
    // thread calling this.
    synchronized (lDoorAddr)
    {
      synchronized (lDoorName)
      {
        synchronized (lDoorLON)
        {
          // Wird nur vom Master Thread aufgerufen
          Iterator iDoorAddr = lDoorAddr.iterator ();
          Iterator iDoorName = lDoorName.iterator ();
          Iterator iDoorLON = lDoorLON.iterator ();

          // Emptying and refilling happen inside the locks, so getInt, getHex and getGK never see
          // a half-loaded address list.
          while (iDoorAddr.hasNext ())
          {
            iDoorAddr.next ();
            iDoorAddr.remove ();
          }

          while (iDoorName.hasNext ())
          {
            iDoorName.next ();
            iDoorName.remove ();
          }

          while (iDoorLON.hasNext ())
          {
            iDoorLON.next ();
            iDoorLON.remove ();
          }

          final Statement st = FastSQL.getStatement ();
          try
          {
            final ResultSet lRS = sql.getResultSet (st, "SELECT Adresse,Name,LON FROM Parameter ORDER BY Adresse");
            while (lRS.next ())
            {
              lDoorAddr.add (lRS.getString (1));
              lDoorName.add (lRS.getString (2));
              lDoorLON.add (lRS.getString (3));
            }
            for (int i = 0; i < isUpdateAvailable.length; i++)
            {
              isUpdateAvailable [i] = true;
            }
          }
          catch (final Exception e)
          {
            error.setError (e, false);
            // After a failure no box merges, and the vectors keep whatever rows were read before
            // the error.
            for (int i = 0; i < isUpdateAvailable.length; i++)
            {
              isUpdateAvailable [i] = false;
            }
          }
          FastSQL.releaseStatement (st);
        }
      }
    }
  }

  private boolean run = true;

  @Override
  public void run ()
  {
    // Numbers are drawn under the class lock so concurrent boxes never share one; the first box
    // becomes master and asks for the initial load.
    synchronized (ThreadCBTuer.class) {tNumber = tCounter++;}
    if (isMasterThread ()) isAskDB = true;
    Spalte = getName ();

    setLightWeightPopupEnabled (false);
    setMaximumRowCount (10);
    int pollCounter = 0;
    position = 0;
    oldPosition = 0;
    posListener = new PosListener ();
    addActionListener (posListener);

    while (true)
    {
      if (run)
      {
        if (isMasterThread ())
        {
          // Reloads when asked or once pollCounter passes 30, but only after the master's own flag
          // is cleared, so a load is not replaced before it is merged; isAskDB stays set until
          // then.
          if (isAskDB || pollCounter > 30)
          {
            pollCounter = 0;
            if (!isUpdateAvailable [0])
            {
              askDB ();
              isAskDB = false;
            }
          }
          pollCounter++;
        }
        if (makeEditable)
        {
          if (getItemCount () > 0)
          {
            if (!isEditable) setEditable (true);
          }
          else
            if (isEditable) setEditable (false);
        }
        if (isUpdateAvailable [tNumber])
        {
          try
          {
            // Items change on the event thread, and the loop blocks until doUpdate returns, so the
            // flag is not seen again in the middle of a merge.
            SwingUtilities.invokeAndWait (new Runnable ()
            {
              @Override
              public void run ()
              {
                doUpdate ();
              }
            });
          }
          catch (final Exception e)
          {
            error.setError (e, false);
          }
        }
      }
      getSomeSleep (50);
    }
  }

  private PosListener posListener;

  /**
   * Acts only when the selection differs from the item at the shared position, such as after a
   * name is typed.
   */
  class PosListener implements ActionListener
  {
    @Override
    public void actionPerformed (ActionEvent ae)
    {
      if (getItemCount () > 0
          && getSelectedItem () != null
          && getItemAt (position) != null
          && !getSelectedItem ().equals (getItemAt (position)))
      {
        if (Spalte.equalsIgnoreCase ("Admin"))
        {
          fireCBEvent (new ThreadCBEvent (this, id, true));
        }
        if (Spalte.equalsIgnoreCase ("Name"))
        {
          // A typed name already in the list is left alone; a new one is written for the door at
          // the shared position.
          if (!isEntry (getString ()))
          {
            final Statement st = FastSQL.getStatement ();
            try
            {
              final String name = getString ();
              final String doorAddress = lDoorAddr.get (position).toString ();
              // the name and the address are passed as parameters of the statement
              final PreparedStatement ps = st.getConnection ().prepareStatement ("UPDATE Parameter SET Name=? WHERE Adresse=?");
              try
              {
                ps.setString (1, name);
                ps.setInt (2, Integer.parseInt (doorAddress.trim ()));
                ps.executeUpdate ();
              }
              finally
              {
                ps.close ();
              }
            }
            catch (final Exception e)
            {
              error.setError (e, true);
            }
            FastSQL.releaseStatement (st);
            // The cached name and the item change whether or not the write succeeded; inserting
            // before removing keeps the list from emptying.
            lDoorName.set (position, getString ());
            insertItemAt (getString (), position);
            removeItemAt (position + 1);
          }
        }
      }
    }
  }

  class getData implements Runnable
  {
    String s;

    @Override
    public void run ()
    {
      final Statement st = FastSQL.getStatement ();
      try
      {
        int i;
        i = getSelectedIndex ();
        synchronized (lDoorAddr)
        {
          final Object o = lDoorAddr.get (i);
          final String s = o.toString ();
          i = Integer.parseInt (s);
        }
        if (i > 0) address.updateDeviceInfo (i, true);
        ResultSet lResult = null;
        lResult = sql.getResultSet (st, "SELECT GK FROM Ausweisdatei WHERE Adresse=" + i);
        lResult.next ();
        this.s = lResult.getString ("GK");
        address.setGK (this.s);
      }
      catch (final SQLException e)
      {
        FastSQL.testDatabaseLost (e);
        error.setError (e, true);
      }
      catch (final Exception e)
      {
        error.setError (e, true);
      }
      FastSQL.releaseStatement (st);
    }
  }

  public ThreadCBTuer (String lSpalte, boolean editable)
  {
    super (lSpalte, editable);
  }
}
