/*
 * Checked exception whose two constructors print the stack trace at construction, before it is
 * ever thrown.
 */
package com.dalrato.tmssoft.panel;

public class CreateElementException extends Exception
{
    public CreateElementException()
    {
      printStackTrace();
    }
    public CreateElementException(String errorString)
    {
      super(errorString);
      printStackTrace();
    }
}
