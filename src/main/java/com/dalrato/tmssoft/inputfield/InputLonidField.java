/*
 * Text field for a value laid out as six two-digit hexadecimal groups, each preceded by a space,
 * 18 characters in all, such as " 0A 1B 2C 3D 4E 5F". Its document upper-cases input, keeps hex
 * digits, and allows spaces only at group borders. It adds the separating spaces itself, depending
 * on the insert position. Fields made with the single-argument constructor also select all text on
 * focus and report an error on focus loss when the layout is incomplete. The other constructor
 * instead adds a label and a fixed size.
 */
package com.dalrato.tmssoft.inputfield;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.interfaces.LabelInterface;
import com.dalrato.tmssoft.panel.JLabelBlack;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/* ------------------------------------------------------------------
 * JTextField für die LON Boxen.
 * ----------------------------------------------------------------*/

public class InputLonidField extends JTextField implements LabelInterface
{
    private JLabelBlack label = null;
    private static final Dimension DIMENSION = new Dimension(100, 20);
    private NumberFormat integerFormatter;
   /**
    * Set only by the second constructor and not read anywhere in this class.
    */
   public boolean IndividualBoxSize = false;

    /**
     * No label is created here, so getLabelBlack returns null for fields built this way.
     */
    public InputLonidField(int rowCounter)
    {
        super(rowCounter);
        super.setMargin(new Insets(0, 2, 0, 0));
        integerFormatter = NumberFormat.getNumberInstance(Locale.US);
        integerFormatter.setParseIntegerOnly(true);
        
        addFocusListener(new FListener());
    }
 
    
  public InputLonidField(int textNumber, int columns, boolean individualBoxSize)
  {
      super(columns);
      setName("InputLonidField" + textNumber);
      label = new JLabelBlack(textNumber);
      super.setMaximumSize(DIMENSION);
      super.setMinimumSize(DIMENSION);
      super.setPreferredSize(DIMENSION);
      super.setSize(DIMENSION);
      
      integerFormatter = NumberFormat.getNumberInstance(Locale.US);
      integerFormatter.setParseIntegerOnly(true);
      
      IndividualBoxSize = individualBoxSize;
  }
  
    public JLabelBlack getLabelBlack()
    {
        return label;
    }

    protected Document createDefaultModel()
    {
        return new InputLonidFieldDocument();
    }

    protected class InputLonidFieldDocument extends PlainDocument
    {
        public void insertString(int offs, String str, AttributeSet a) throws BadLocationException
        {
            char[] source = str.toUpperCase().toCharArray();
            StringBuffer result = new StringBuffer(source.length);

            StringBuffer isValue = new StringBuffer(getText(0, getLength()));

            String aaa2;
            String newString;
            // Input stops once the text reaches 18 characters or the caret is at position 18 or
            // beyond. newString is then empty.
            if ((offs < 18) && (getLength() < 18))
            {
                for (int i = 0; i < source.length; i++)
                {
                    if (Character.digit(source[i], 16) != -1)
                    {
                        // Every character of a pasted string is placed using the same offs, not
                        // the position it ends up at. The spacing rules below therefore follow
                        // only the caret position.
                        if (offs != 2 && offs != 5 && offs != 8 && offs != 11 && offs != 14)
                        {
                            if (offs != 3 && offs != 6 && offs != 9 && offs != 12 && offs != 15)
                            {
                                // At the start of the field a space is added before the first
                                // digit, so typing "A" into an empty field gives " A".
                                if (offs == 0 && source[i] != ' ' && i == 0)
                                {
                                    result.append(' ');
                                    result.append(source[i]);
                                }
                                else
                                {
                                    result.append(source[i]);
                                }
                            }
                            else
                            {
                                // Positions 3, 6, 9, 12 and 15 are group borders. A space is added
                                // before the digit there unless the character before the caret is
                                // already a space.
                                aaa2 = getText(offs - 1, 1);
                                if (aaa2 == null || !aaa2.equals(" "))
                                {
                                    result.append(' ');
                                }
                                result.append(source[i]);
                            }
                        }
                        else
                        {
                            // Positions 2, 5, 8, 11 and 14 take the second digit of a group. A
                            // space follows it unless the character at the caret is already a
                            // space. Continuing from " A", typing "B" at 2 gives " AB ", and the
                            // next digit then goes to position 4.
                            result.append(source[i]);
                            aaa2 = getText(offs, 1);
                            if (aaa2 == null || !aaa2.equals(" "))
                            {
                                result.append(' ');
                            }
                        }
                    }
                    else
                    {
                        if (source[i] == ' ' && (offs == 0 || offs == 3 || offs == 6 || offs == 9 || offs == 12 || offs == 12 || offs == 15))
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
                isValue.insert(offs, newString);
            }
            else newString = "";
            super.insertString(offs, newString, a);

        }

    }

    class FListener implements FocusListener 
    {

       public void focusGained(FocusEvent e)
       {
          InputLonidField b = (InputLonidField)e.getSource();
          b.selectAll(); 
      }

      public void focusLost(FocusEvent e)
       {
          InputLonidField b = (InputLonidField)e.getSource();
          String str = b.getText();
          // Checks only the length and the six space positions. The digit positions hold whatever
          // the document let through.
          if (str.length() >= 18 && str.charAt(0) == ' ' && str.charAt(3) == ' ' && str.charAt(6) == ' ' && str.charAt(9) == ' ' &&
                  str.charAt(12) == ' '&& str.charAt(15) == ' ')
          {}
          else
          {
             ErrorMessage error = new ErrorMessage();
             error.setError(3025, true);
          }
      }
    }
    
    
    public JLabelBlack getLabelUnitText()
    {
        return null;
    }
}
