/*
 * Text field whose document accepts only decimal digits, and only while the whole resulting text
 * stays a number from 0 to 999999.
 */
package com.dalrato.tmssoft.inputfield;

import java.awt.Insets;
import java.awt.Toolkit;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/* ------------------------------------------------------------------
 * JTextField für die IMT Boxen.
 * ----------------------------------------------------------------*/

public class InputImtField extends JTextField
{

   private static final long serialVersionUID = 1L;

   public InputImtField(int rowCounter)
   {
      super(rowCounter);
      super.setMargin(new Insets(0, 2, 0, 0));
   }

   protected Document createDefaultModel()
   {
      return new InputAddressFieldDocument();
   }

   /**
    * Filters every insertion, whether typed or pasted. Removing text is not checked.
    */
   protected class InputAddressFieldDocument extends PlainDocument
   {

      private static final long serialVersionUID = 1L;
      private final int min = 0;
      private final int max = 999999;

      public void insertString(int offs, String str, AttributeSet a) throws BadLocationException
      {
         char[] source = str.toCharArray();
         char[] result = new char[source.length];

         int j = 0;                      

         // A non-digit beeps and cuts the text off there. For example, pasting "12a3" inserts only
         // "12".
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
         // The kept digits are inserted into a copy of the current text at offs, so the limit is
         // checked on the value the field would show. For example, with "99999" in the field,
         // appending "9" gives 999999 and is kept, while appending "99" gives 9999999 and nothing
         // is inserted.
         String newString = new String(result, 0, j);
         StringBuffer isValue = new StringBuffer(getText(0, getLength()));

         isValue.insert(offs, newString);

         try
         {
            int x = Integer.parseInt(isValue.substring(0));
            if (x > max || x < min)
               newString = "";
         }
         catch (Exception e)
         {
            newString = "";
         }

         super.insertString(offs, newString, a);

      }
   }
}
