/*
 * An EventObject that carries the int id of the firing button, read back through getID.
 */
package com.dalrato.tmssoft.inputfield;

import java.util.EventObject;

public class CreateButtonEvent extends EventObject
{

	private static final long	serialVersionUID	= 1L;
	int                       id;
  public CreateButtonEvent(Object source, int lfNr)
  {
    super(source);
    id = lfNr;
  }

  public int getID()
  {
    return this.id;
  }

}
