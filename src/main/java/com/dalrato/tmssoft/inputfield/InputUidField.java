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

/**
 * Dieses Textfeld enthaelt das UidField und das UidField-Label. Es
 * erlaubt nur die Daten im Hex-Zahlensystem einzugeben.
 */
public class InputUidField extends JTextField implements LabelInterface {

   private JLabelBlack         label                  = null;
   /**
    * The same fixed size is used for the minimum, maximum and preferred size, so layouts cannot
    * stretch or shrink the field.
    */
   static private final Dimension  DIMENSION       = new Dimension(100, 20);
   
   private NumberFormat integerFormatter;


   /**
    * Konstruktor
    */
   public InputUidField(int textNummer, int anzahl) {
      super(anzahl);
      setName("InputUidField" + textNummer);

      label = new JLabelBlack(textNummer);

      super.setMaximumSize(DIMENSION);
      super.setMinimumSize(DIMENSION);
      super.setPreferredSize(DIMENSION);
      super.setSize(DIMENSION);
      
      // This formatter is configured here but not read anywhere in this class.
      integerFormatter = NumberFormat.getNumberInstance(Locale.US);
      integerFormatter.setParseIntegerOnly(true);

   }

   /**
    * @return das UidField-Label
    */
   @Override
   public JLabelBlack getLabelBlack() {
      return label;
   }

   @Override
   public JLabelBlack getLabelUnitText() {
      // The field has no unit label, so callers must handle a null result.
      return null;
   }

   /**
    * Create the model to be used if one isn't explicitly given.
    *
    * @return the default text model
    */
   @Override
   protected Document createDefaultModel() {
      // Installs the hex filter. Swing calls this from the JTextField constructor, so the filter
      // is already in place before any text can be set.
      return new InputLonIpFieldDocument();
   }

    /**
     * Accepts hex digits as pairs separated by spaces, for example "0A 1B 2C 3D". This is 11
     * characters, with spaces at offsets 2, 5 and 8.
     */
    protected class InputLonIpFieldDocument extends PlainDocument
    {
        @Override
        public void insertString(int offs, String text, AttributeSet attributes) throws BadLocationException
        {

            // Konvertiere die Eingabe in Grossbuchstaben
            char[] source = text.toUpperCase().toCharArray();

            // Auslaufendes String, das die gultigen Zeichen enthaelt
            StringBuffer result = new StringBuffer(source.length);

            // Speichere die Zeichen in isValue
            StringBuffer isValue = new StringBuffer(getText (0, getLength ()));
            String newString;
            // Inserts stop once the field is 11 characters long. That is four byte pairs plus
            // three spaces.
            if ((offs < 11) && (getLength() < 11))
            {
                // wenn nur 11 Zeichen hinzugefuegt werden koennen
                for (int i = 0; i < source.length; i++)
                {

                    // Suche ein Zeichen, das der Benutzer hinzufuegt
                    /*
                     * Durch (source[i], 16), wird getestet, ob dieses ein
                     * Hexa-Dezimal (0-F) oder (0-f) als Wert existiert.
                     */
                    if (Character.digit(source[i], 16) != -1)
                    {
                        // nachdem man zwei Zeichen eingegeben hat,
                        // fuege dann ein Leerzeichen hinzu
                        if (((offs + result.length() == 1) || (offs + result.length() == 4) || (offs + result.length() == 7)))
                        {
                            result.append(source[i]);

                            // Wenn das nachfolgende Zeichen kein Space ist,
                            // dann tu denn Space hier hinzu
                            if (i + 1 < source.length && source.length > 1)
                            {
                                char aaa = source[i + 1];
                                if (aaa != ' ')
                                {
                                    result.append(' ');
                                }
                            } else if (i == 0)
                            {
                                // With offs + i equal to 1, 4 or 7 and i equal to 0, offs is at
                                // least 1, so reading offs - 1 stays in range.
                                String aaa = getText(offs - 1, 1);
                                if (aaa == null)
                                {
                                    result.append(' ');
                                } else if (!aaa.equals(" "))
                                {
                                    result.append(' ');
                                }
                            }
                        } else
                        {
                            // A digit landing where a separator belongs gets a space placed before
                            // it, unless the previous character is already a space.
                            if (((offs + result.length() == 2) || (offs + result.length() == 5) || (offs + result.length() == 8)))
                            {
                                // Wenn das vorstehende Zeichen kein
                                // Leerzeichen
                                // ist, dann tu denn Space hier hinzu
                                if (i > 0)
                                {
                                    char aaa = source[i - 1];
                                    if (aaa != ' ')
                                    {
                                        result.append(' ');
                                    }
                                } else if (i == 0)
                                {
                                    String aaa = getText(offs - 1, 1);
                                    if (aaa == null)
                                    {
                                        result.append(' ');
                                    } else if (!aaa.equals(" "))
                                    {
                                        result.append(' ');
                                    }
                                }
                                result.append(source[i]);
                            }

                            else
                            {

                                result.append(source[i]);
                            }
                        }
                    }

                    else
                    {
                        String spaceString = source[i] + "";
                        // Spaces are accepted only at separator positions. Positions 11 and 14 never
                        // survive the 11-character limit. Any other non-hex
                        // character causes a beep and is dropped.
                        if ((spaceString.equals(" ")) && ((offs + result.length() == 2) || (offs + result.length() == 5) || (offs + result.length() == 8) || (offs + result.length() == 11) || (offs + result.length() == 14)))
                        {
                            result.append(source[i]);
                        } else
                        {
                            getToolkit().beep();
                        }
                    }
                }

                newString = new String(result);
                if (getLength() + newString.length() > 11)
                {
                    newString = newString.substring(0, 11 - getLength());
                }
                // The isValue copy is updated here but never read afterwards.
                isValue.insert(offs, newString);
            } else
            {
                // wenn man mehr Zeichen als 11 anfuegen moechte
                newString = "";
            }

            super.insertString(offs, newString, attributes);
        }

    }

}
