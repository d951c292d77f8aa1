/*
 * Text field whose document strips every comma from inserted text, with a single beep per
 * insertion that contained any, and passes all other text through unchanged.
 */
package com.dalrato.tmssoft.inputfield;

import java.awt.Toolkit;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/* ------------------------------------------------------------------
 * JTextField für die Texteingabe ohne Komma (Komma ist Trennzeichen in der Datenbank/CSV).
 * ----------------------------------------------------------------*/

public class NonCommaTextField extends JTextField
{
   public NonCommaTextField()
   {
      super();
   }

   public NonCommaTextField(int columns)
   {
      super(columns);
   }

   protected Document createDefaultModel()
   {
      return new NonCommaDocument();
   }

   /**
    * Nimmt jeden Text an, Kommas werden mit einem Piepton verworfen.
    */
   protected static class NonCommaDocument extends PlainDocument
   {
      public void insertString(int offs, String str, AttributeSet a) throws BadLocationException
      {
         // A null insertion is ignored rather than passed on.
         if (str == null)
            return;
         if (str.indexOf(',') >= 0)
         {
            Toolkit.getDefaultToolkit().beep();
            // All commas go in one replace, so pasting "a,b,c" inserts "abc" after a single beep.
            str = str.replace(",", "");
         }
         super.insertString(offs, str, a);
      }
   }
}
