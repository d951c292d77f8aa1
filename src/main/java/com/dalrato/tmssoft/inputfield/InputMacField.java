/*
 * Text field with a label for a value of six two-digit hexadecimal groups joined by dashes. Its
 * document upper-cases input and keeps hex digits. It adds a dash itself after each completed
 * group, keeps a typed dash only where one belongs, and beeps at other characters. Each insertion
 * is cut short so the text never grows past 17 characters.
 */
package com.dalrato.tmssoft.inputfield;

import com.dalrato.tmssoft.inputfield.interfaces.LabelInterface;
import com.dalrato.tmssoft.panel.JLabelBlack;

import java.awt.Dimension;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/* ------------------------------------------------------------------
 * JTextField für die MAC Boxen.
 * ----------------------------------------------------------------*/

public class InputMacField extends JTextField implements LabelInterface
{
   private JLabelBlack label = null;
   private static final Dimension DIMENSION = new Dimension(100, 20);
   private NumberFormat integerFormatter;

   

   public InputMacField(int textNummer, int columns)
   {
      super(columns);
      setName("InputMacField" + textNummer);

      label = new JLabelBlack(textNummer);
      super.setMaximumSize(DIMENSION);
      super.setMinimumSize(DIMENSION);
      super.setPreferredSize(DIMENSION);
      super.setSize(DIMENSION);
      
      integerFormatter = NumberFormat.getNumberInstance(Locale.US);
      integerFormatter.setParseIntegerOnly(true);
   }

   public JLabelBlack getLabelBlack()
   {
      return label;
   }

   protected Document createDefaultModel()
   {
      return new InputLonIpFieldDocument();
   }

   /**
    * Builds the MAC layout "XX-XX-XX-XX-XX-XX", 17 characters. Positions are computed as offs plus
    * the length of the result built so far, so a pasted string is laid out character by character.
    */
   protected class InputLonIpFieldDocument extends PlainDocument
   {

      public void insertString(int offs, String str, AttributeSet a) throws BadLocationException
      {
         char[] source = str.toUpperCase().toCharArray();
         StringBuffer result = new StringBuffer(source.length);

         StringBuffer isValue = new StringBuffer(getText(0, getLength()));

         char aaa;
         String aaa2;
         String newString;
         // No insertion happens once the text holds 17 characters or the caret is at position 17
         // or later.
         if ((offs < 17) && (getLength() < 17))
         {
            for (int i = 0; i < source.length; i++)
            {
               int pos = offs + result.length();
               if (Character.digit(source[i], 16) != -1)
               {
                  // Positions 1, 4, 7, 10 and 13 hold the second digit of a group. The else branch
                  // below appends that digit and then a dash.
                  if (pos != 1 && pos != 4 && pos != 7 && pos != 10 && pos != 13)
                  {
                     // Positions 2, 5, 8, 11 and 14 are dash places. A digit arriving there gets a
                     // dash in front, unless the previous pasted character or the document
                     // character before offs is already a dash.
                     if (pos != 2 && pos != 5 && pos != 8 && pos != 11 && pos != 14)
                     {
                        result.append(source[i]);
                     }
                     else
                     {
                        if (i > 0)
                        {
                           aaa = source[i - 1];
                           if (aaa != '-')
                           {
                              result.append('-');
                           }
                        }
                        else
                        {
                           if (i == 0)
                           {
                              aaa2 = getText(offs - 1, 1);
                              if (aaa2 == null || !aaa2.equals("-"))
                              {
                                 result.append('-');
                              }
                           }
                        }
                        result.append(source[i]);
                     }
                  }
                  else
                  {
                     // In a pasted string the dash is skipped when the next pasted character is
                     // itself a dash. For a single typed digit the check looks at the document
                     // character before offs instead. Typing "A" then "B" into an empty field
                     // gives "AB-". Pasting "AABBCC" at 0 gives "AA-BB-CC": the last digit has no
                     // following character and i is not 0, so no dash follows it.
                     result.append(source[i]);

                     if (i + 1 < source.length && source.length > 1)
                     {
                        aaa = source[i + 1];
                        if (aaa != '-')
                        {
                           result.append('-');
                        }
                     }
                     else
                     {
                        if (i == 0)
                        {
                           aaa2 = getText(offs - 1, 1);
                           if (aaa2 == null || !aaa2.equals("-"))
                           {
                              result.append('-');
                           }
                        }
                     }
                  }
               }
               else
               {
                  // A typed dash is kept only on a dash place, using the same pos as for digits.
                  if (source[i] == '-' && (pos == 2 || pos == 5 | pos == 8 || pos == 11 || pos == 14))
                  {
                     result.append(source[i]);
                  }
                  else
                  {
                     getToolkit().beep();
                  }
               }
            }
            newString = new String(result);
            // Added dashes can make the result longer than the source, so anything beyond 17
            // characters in total is cut off the end.
            if (getLength() + newString.length() > 17)
            {
               newString = newString.substring(0, 17 - getLength());
            }
            isValue.insert(offs, newString);
         }
         else newString = "";
         super.insertString(offs, newString, a);

      }

   }

   /**
    * Always returns null, because this field has no unit label.
    */
   public JLabelBlack getLabelUnitText()
   {
      return null;
   }
}
