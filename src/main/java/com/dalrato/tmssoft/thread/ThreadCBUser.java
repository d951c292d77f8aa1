/*
 * Keeps a combo box of user names in step with the User table. askDB is synchronized on the box;
 * it clears the list, reloads the names in order and merges them into the items with doUpdate on
 * the calling thread. That thread is either the caller of setUpdate or the box's own loop, every
 * 200 ms while started. The first non-empty fill fires a ThreadCBEvent whose update flag is false.
 */
package com.dalrato.tmssoft.thread;

import com.dalrato.tmssoft.sql.FastSQL;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ThreadCBUser extends ThreadCB implements Runnable
{
  /**
   * Only cleared and filled inside the synchronized askDB, so setUpdate and the worker thread take turns.
   */
  private List l= new LinkedList ();
  private volatile boolean run = false;

  public void setUpdate () throws SQLException
  {
    askDB ();
  }

  /**
   * Merges like the door boxes, by counts and last entries: e.g. items a,c and rows a,b,c both end
   * in c, so b is inserted at the first differing index 1; unlike the door boxes, no further rows
   * are appended.
   */
  private void doUpdate ()
  {
    final int maxL = l.size ();
    if (secondRun)
    {
      final int maxB = getItemCount ();
      String sL = new String ();
      String sB = new String ();
      if (maxB > 0) sB = getItemAt (maxB - 1).toString ();
      if (maxL > 0) sL = l.get (maxL - 1).toString ();

      if (maxL > maxB)
      {
        if (maxB == 0)
        {
          addItem (sL);
        }
        else
        {
          if (sB.equals (sL))
          {
            for (int i = 0; i < maxB; i++)
            {
              sB = getItemAt (i).toString ();
              sL = l.get (i).toString ();
              if (!sB.equals (sL))
              {
                insertItemAt (sL, i);
                i = maxL;
              }
            }
          }
          else
          {
            addItem (sL);
          }
        }
      }
      else if (maxL >= maxB)
      {
        for (int i = 0; i < maxL; i++)
        {
          sB = getItemAt (i).toString ();
          sL = l.get (i).toString ();
          if (!sB.equals (sL))
          {
            // Same count: a differing item is removed first, then the row is inserted at its
            // index.
            removeItemAt (i);
            insertItemAt (sL, i);
          }
        }
      }
      else
      {
        if (maxL == 0)
        {
          // An empty table removes only the first item per call.
          removeItemAt (0);
        }
        else
        {
          if (sB.equals (sL))
          {
            for (int i = 0; i < maxL; i++)
            {
              sB = getItemAt (i).toString ();
              sL = l.get (i).toString ();
              if (!sB.equals (sL))
              {
                removeItemAt (i);
                i = maxL;
              }
            }
          }
          else
          {
            removeItemAt (maxL);
          }
        }
      }
    }
    else
    {
      if (maxL > 0)
      {
        final Iterator iL = l.iterator ();
        while (iL.hasNext ())
          addItem (iL.next ());
        secondRun = true;
        // Fired only once, on the first fill, since secondRun then stays true.
        fireCBEvent (new ThreadCBEvent (this, id, false));
      }
    }
  }

  private synchronized void askDB () throws SQLException
  {
    final Statement st = FastSQL.getStatement ();
    // The list is emptied before the query, so a failed query leaves it empty or partly filled.
    final Iterator iL = l.iterator ();
    while (iL.hasNext ())
    {
      iL.next ();
      iL.remove ();
    }
    try
    {
      final ResultSet lRS = sql.getResultSet (st, "SELECT Name FROM User ORDER BY Name");
      while (lRS.next ())
        l.add (lRS.getString (1));
      doUpdate ();
    }
    catch (final Exception e)
    {
      if (e instanceof SQLException) FastSQL.testDatabaseLost ((SQLException) e);
      error.setError (e, true);
    }
    FastSQL.releaseStatement (st);
  }

  @Override
  public void run ()
  {
    while (true)
    {
      if (run)
        try
        {
          askDB ();
        }
        catch (final SQLException e)
        {
          FastSQL.testDatabaseLost (e);
          error.setError (e, true);
        }
      getSomeSleep (200);
    }
  }

  public void startUpdate ()
  {
    run = true;
  }

  public void stopUpdate ()
  {
    run = false;
  }

  public ThreadCBUser ()
  {
    super ("T_User", false);
    // The superclass constructor has already raised idCounter, so this loop never waits.
    while (idCounter == 0)
    {
      getSomeSleep (100);
    }
  }
}
