/*
 * Callback receiving each ThreadCBEvent passed to ThreadCB.fireCBEvent.
 */
package com.dalrato.tmssoft.thread;

import java.util.EventListener;

public interface ThreadCBListener extends EventListener
{
  public void processCBEvent (ThreadCBEvent createButtonE);
}
