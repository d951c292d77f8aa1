/*
 * Text field with a label whose document drops every comma from typed or pasted text, beeping once
 * for each comma. The rest of the text is inserted unchanged, with no other length or character
 * limit.
 */
package com.dalrato.tmssoft.inputfield;

import com.dalrato.tmssoft.inputfield.interfaces.LabelInterface;
import com.dalrato.tmssoft.panel.JLabelBlack;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/* ------------------------------------------------------------------
 * JTextField für die Texteingabe.
 * ----------------------------------------------------------------*/

public class InputNoCommaTextField extends JTextField implements LabelInterface
{
   private JLabelBlack label = null;
   private static final Dimension DIMENSION = new Dimension(100, 20);
   private NumberFormat integerFormatter;

   public InputNoCommaTextField(int textNummer, int columns)
   {
      super(columns);
      setName("InputNoCommaTextField" + textNummer);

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
      return new InputTextFieldDocument();
   }

   /**
    * Pasting and setText both reach the document through insertString, so every inserted string
    * passes this filter.
    */
   protected class InputTextFieldDocument extends PlainDocument
   {
      public void insertString(int offs, String str, AttributeSet a) throws BadLocationException
      {
         char[] source = str.toCharArray();
         char[] result = new char[source.length];

         Toolkit toolkit = Toolkit.getDefaultToolkit();

         int j = 0;
         
         // A comma beeps and is dropped. Pasting "ab,c" inserts "abc".
         for (int i = 0; i < result.length; i++)
         {
            if (source[i] != ',')
               result[j++] = source[i];
            else
            {
               toolkit.beep();
            }
         }

         // j counts the kept characters, so only the first j slots of result form the inserted
         // text.
         String newString = new String(result, 0, j);
         super.insertString(offs, newString, a);
      }
   }

   /**
    * The label is enabled or disabled together with the field.
    */
   public void setEnabled(boolean enabled)
   {
      super.setEnabled(enabled);
      label.setEnabled(enabled);
   }
  
   /**
    * Returns null, because this field has no unit label.
    */
   public JLabelBlack getLabelUnitText()
   {
      return null;
   }
}
