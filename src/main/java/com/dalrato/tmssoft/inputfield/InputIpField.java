/*
 * Text field with a label for entering a dotted address of numbers. Its document upper-cases the
 * inserted text, keeps digits and dots, and beeps at anything else. It then rejects the whole
 * insertion if a lone dot would make more than three dot-separated groups, or if the number after
 * the last dot would exceed 255. Text is accepted only while both the insert position and the
 * current length are below 15 characters.
 */
package com.dalrato.tmssoft.inputfield;

import com.dalrato.tmssoft.inputfield.interfaces.LabelInterface;
import com.dalrato.tmssoft.panel.JLabelBlack;

import java.awt.Dimension;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/* ------------------------------------------------------------------
 * JTextField für die IP Boxen.
 * ----------------------------------------------------------------*/

public class InputIpField extends JTextField implements LabelInterface
{
    private JLabelBlack label = null;
    private static final Dimension DIMENSION = new Dimension(100, 20);
    private NumberFormat integerFormatter;

    public InputIpField(int textNummer, int columns)
    {
        super(columns);
        setName("InputIpField" + textNummer);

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

    protected class InputLonIpFieldDocument extends PlainDocument
    {

        public void insertString(int offs, String str, AttributeSet a) throws BadLocationException
        {
            char[] source = str.toUpperCase().toCharArray();
            StringBuffer result = new StringBuffer(source.length);

            StringBuffer isValue = new StringBuffer(getText(0, getLength()));
            String newString = "";
            char aaa;
            String aaa2;
            
            // Once the text holds 15 characters, or the caret is at position 15 or later,
            // newString stays empty and the insertion is dropped.
            if ((offs < 15) && (getLength() < 15))
            {
                for (int i = 0; i < source.length; i++)
                {
                    if (Character.digit(source[i], 10) != -1)
                    {
                        result.append(source[i]);
                    }
                    else
                    {
                        // A dot is kept only if the character before it is not a dot, which
                        // prevents two dots in a row. For later characters that means the previous
                        // pasted character; for the first one it means the document character at
                        // offs - 1.
                        if (source[i] == '.')
                        {
                            if (i > 0)
                            {
                                aaa = source[i - 1];
                                if (aaa != '.')
                                {
                                    result.append('.');
                                }
                            }
                            else
                            {
                                if (i == 0)
                                {
                                    aaa2 = getText(offs - 1, 1);
                                    if (aaa2 == null || !aaa2.equals("."))
                                    {
                                        result.append('.');
                                    }
                                }
                            }
                        }
                        else
                        {
                            getToolkit().beep();
                        }
                    }
                }
                newString = new String(result);
                isValue.insert(offs, newString);
                
                if (newString.equals("."))
                {
                    StringTokenizer st = new StringTokenizer(isValue.toString(), ".");
                    if (st.countTokens() > 3)
                    {
                        newString = "";
                        getToolkit().beep();
                    }
                }
                else
                {
                    // Reject the input if the last octet would exceed 255
                    int b = isValue.lastIndexOf(".");
                    if (isValue.length() - (b + 1) > 0)
                    {
                        int x;
                        try
                        {
                            x = Integer.parseInt(isValue.substring((b + 1), isValue.length()));
                        }
                        catch (NumberFormatException e)
                        {
                            x = Integer.MAX_VALUE;
                        }
                        if (x > 255)
                        {
                            newString = "";
                            getToolkit().beep();
                        }
                    }
                }
                
                
            }

            super.insertString(offs, newString, a);

        }

    }

    /**
     * The attached label is enabled or disabled together with the field.
     */
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        label.setEnabled(enabled);
    }

    /**
     * Always returns null, because this field has no unit label.
     */
    public JLabelBlack getLabelUnitText()
    {
        return null;
    }
}
