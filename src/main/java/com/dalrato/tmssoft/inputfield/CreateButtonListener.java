/*
 * The callback that CreateButton calls on each registered listener with every click's event.
 */
package com.dalrato.tmssoft.inputfield;

import java.util.EventListener;

public interface CreateButtonListener extends EventListener
{
  public void processButtonEvent(CreateButtonEvent evt);
}
