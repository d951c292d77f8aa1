/*
 * A text field whose document accepts only digits and rejects any insertion that would leave the
 * whole text outside 0 to 999999.
 */
package com.dalrato.tmssoft.inputfield;

import java.awt.Insets;
import java.awt.Toolkit;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public class InputAddressField extends JTextField
{
	private static final long	serialVersionUID	= 1L;

  public InputAddressField(int rowCounter)
  {
    super(rowCounter);
    super.setMargin(new Insets(0, 2, 0, 0));
  }
  
  @Override
  protected Document createDefaultModel()
  {
    // JTextField calls this while it is being constructed, so the digit filter applies from the
    // first character.
    return new InputAddressFieldDocument();
  }
  
  protected class InputAddressFieldDocument extends PlainDocument
  {
		private static final long	serialVersionUID	= 1L;

    private final int min = 0;

    private final int max = 999999;

    /**
     * A non-digit beeps and cuts the text off there, so pasting "12a3" inserts only
     * "12".
     */
    public void insertString(int offs, String text, AttributeSet attributes) throws BadLocationException
    {

      /*
       * Bei Strings, die von der Zwischenablage
       * kopiert wurden, evtl. vorhandene Dezimalpunkte
       * abschneiden
       */

      char[] source = text.toCharArray();
      char[] result = new char[source.length];
      int j = 0;
      
      // Nur Ziffern im String
      for (int i = 0; i < result.length; i++)
      {
        if (Character.isDigit(source[i]))
          result[j++] = source[i];
        else
        {
          Toolkit toolkit = Toolkit.getDefaultToolkit();
          toolkit.beep();
          break;
        }
      }
      String newString = new String(result, 0, j);

      // The check is made on the full text after insertion, not on the new fragment alone: with
      // "12345" present, inserting "67" at the end gives 1234567, which is above max, so nothing
      // is inserted.
      StringBuffer isValue = new StringBuffer(getText(0, getLength()));
      isValue.insert(offs, newString);
      int x;
      try
      {
        // Leading zeros still parse, so "007" is accepted and kept as typed; an empty result, as
        // when the first character was a non-digit, makes parseInt throw, and the catch inserts
        // nothing.
        x = Integer.parseInt(isValue.substring(0));
        if (x > max || x < min)
        {
          newString = "";
        }
      }
      catch (Exception e)
      {
        newString = "";
      }
      
      super.insertString(offs, newString, attributes);
    }
  }
}
