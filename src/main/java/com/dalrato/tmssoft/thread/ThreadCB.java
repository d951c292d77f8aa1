/*
 * Combo box base that starts a thread of its own when built. The constructor stores the column
 * name as both component and thread name, takes a number from a shared counter and starts a
 * maximum-priority thread on run, which subclasses override with their polling loops. Listeners
 * sit in one static vector shared by every instance, so an event fired by any box reaches every
 * registered listener.
 */
package com.dalrato.tmssoft.thread;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.sql.FastSQL;

import java.util.Vector;

import javax.swing.JComboBox;

public abstract class ThreadCB extends JComboBox implements Runnable
{
  public Thread t = null;
  public ErrorMessage error = new ErrorMessage ();
  public FastSQL sql = new FastSQL ();
  public static Vector vRegCB = new Vector ();

  /**
   * Blocks for up to milliSec ms in wait on this box's monitor; a notify on the box ends it early,
   * and an interruption is swallowed.
   */
  public void getSomeSleep (final int milliSec)
  {
    try
    {
      synchronized (this)
      {
        wait (milliSec);
      }
    }
    catch (final Exception e)
    {
      System.out.checkError ();
    }
  }

  public synchronized void setValue (String current)
  {
    if (getItemCount () > 0)
    {
      setSelectedItem (current);
    }
    else
    {
      setSelectedItem ("");
    }
  }

  public boolean hasAL = false;
  public void setActionListener (boolean addAL)
  {
    hasAL = addAL; 
  }
  public boolean getActionListener ()
  {
    return hasAL; 
  }

  public synchronized void setValue (int current)
  {
    if (getItemCount () > 0)
    {
      setSelectedItem (Integer.toString (current));
    }
    else
    {
      setSelectedItem ("");
    }
  }

  public int id;
  public static int idCounter = 0;

  public int getID ()
  {
    return id;
  }

  /**
   * Yields the text "null", not null, when nothing is selected; a selection that is not a String
   * would fail the cast.
   */
  public String getString ()
  {
    String temp = new String ();
    temp = (String) getSelectedItem ();
    if (temp == null) { return new String ("null"); }
    return temp;
  }

  public boolean secondRun;
  public boolean makeEditable;
  public ThreadCB (final String lSpalte, final boolean editable)
  {
    makeEditable = editable;
    setName (lSpalte);
    // The first box created gets 0, the next 1, and so on.
    synchronized (this) {id = idCounter++;}
    secondRun = false;
    hasAL = false;
    setLightWeightPopupEnabled (false);
    if (t == null)
    {
      t = new Thread (this);
      t.setPriority (t.MAX_PRIORITY);
      t.setName (getName ());
      t.start ();
    }
  }

  @Override
  public void run ()
  {
    setLightWeightPopupEnabled (false);
    setMaximumRowCount (10);
  }

  public synchronized void addCBListener (ThreadCBListener lReg)
  {
    vRegCB.addElement (lReg);
  }

  public synchronized void removeCBListener (ThreadCBListener lReg)
  {
    vRegCB.removeElement (lReg);
  }

  /**
   * Iterates over a clone so listeners may register or unregister during dispatch; each is called
   * on the firing thread in registration order.
   */
  @SuppressWarnings({ "unchecked" })
  public void fireCBEvent (ThreadCBEvent createButtonE)
  {
    Vector laCopy = null;
    synchronized (this)
    {
      laCopy = (Vector) (vRegCB.clone ());
    }
    for (int i = 0; i < laCopy.size (); i++)
    {
      ThreadCBListener iReg = (ThreadCBListener) laCopy.elementAt (i);
      iReg.processCBEvent (createButtonE);
    }
  }
}
