/*
 * Button event carrying one extra flag, set by the constructor and read back through getUpdate.
 */
package com.dalrato.tmssoft.thread;

import com.dalrato.tmssoft.inputfield.CreateButtonEvent;

public class ThreadCBEvent extends CreateButtonEvent
{
  private boolean b;
  public boolean getUpdate ()
  {
    return b;
  }

  public ThreadCBEvent (Object source, int id, boolean update)
  {
    super (source, id);
    b = update;
  }
}
