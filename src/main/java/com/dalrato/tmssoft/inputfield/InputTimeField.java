package com.dalrato.tmssoft.inputfield;

import com.dalrato.tmssoft.error.ErrorMessage;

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

/**
 * Text field for a time in hh:mm or hh:mm:ss form. The column count passed to the constructor
 * chooses the format, and the document model filters each keystroke as it is typed.
 */
public class InputTimeField extends JTextField {

   private NumberFormat integerFormatter;

   // Anzahl der Spalten, bestimmt das Format (5 = hh:mm, 8 = hh:mm:ss)
   private int             rowCounter;
   private boolean         focusLostEnabled = true;

   /**
    * Konstruktor
    *
    */
   public InputTimeField(int anzahl) {
      super(anzahl);
      super.setMargin(new Insets(0, 2, 0, 0));

      // rowCounter bestimmt, ob das Feld Stunden:Minuten oder
      // Stunden:Minuten:Sekunden enthaelt
      rowCounter = anzahl;

      // The formatter is configured as integer-only with a fixed locale, but nothing in this class
      // reads integerFormatter.
      integerFormatter = NumberFormat.getNumberInstance(Locale.US);
      integerFormatter.setParseIntegerOnly(true);

      // Hinzufuege Listener
      addFocusListener(new FListener());

   }

   /**
    * Runs in the event dispatching thread
    */
   class FListener implements FocusListener {

      @Override
      public void focusGained(FocusEvent e) {
         // The source is cast to InputTimeField, so this listener must only be registered on
         // instances of this class.
         InputTimeField inputTimeField = (InputTimeField) e.getSource();
         inputTimeField.selectAll();
      }

      /**
       * Wenn der Benutzer das Textfeld verlaesst und die Eingabe nicht dem
       * Zeitformat entspricht, wird ein Fehler gemeldet und das Feld fordert
       * den Focus wieder an.
       */
      @Override
      public void focusLost(FocusEvent e) {
         // When focusLostEnabled is false, leaving the field is not checked at all. This lets code
         // switch off the error-and-refocus behaviour, for example while a dialog closes.
         if (InputTimeField.this.focusLostEnabled) {
            InputTimeField inputTimeField = (InputTimeField) e.getSource();
            String text = inputTimeField.getText();

            // The check keys on getColumns(), while the document keys on rowCounter. These agree
            // only while setColumns is never called after construction.
            if (inputTimeField.getColumns() == 5) {
               // The length test comes first so that charAt(2) cannot throw on short text. An
               // empty field fails here and reports error 3025.
               if (text.length() < 5 ||
                   (text.charAt(2) != ':'))
               {
                  ErrorMessage error = new ErrorMessage();
                  error.setError(3025, true);
                  // Focus is requested back, so the user cannot leave the field until the text
                  // passes this check.
                  inputTimeField.requestFocus();
               }
            } else {
               // The length of 8 is checked first so that charAt(5) is in range. Any column count
               // other than 5 is treated as the hh:mm:ss format.
               if (text.length() < 8 ||
                   ((text.charAt(2) != ':') || (text.charAt(5) != ':')))
               {
                  ErrorMessage error = new ErrorMessage();
                  error.setError(3025, true);
                  inputTimeField.requestFocus();
               }
            }
         }
      }
   }

   public boolean isFocusLostEnabled() {
      return focusLostEnabled;
   }

   /**
    * Turns the focus-lost format check on or off.
    */
   public void setFocusLostEnabled(boolean focusLostEnabled) {
      this.focusLostEnabled = focusLostEnabled;
   }

   /**
    * Create the model to be used if one isn't explicitly given.
    *
    * @return the default text model
    */
   @Override
   protected Document createDefaultModel() {
      // Swing calls this during construction, before the constructor body sets rowCounter. The
      // document therefore reads rowCounter at insert time rather than keeping its own copy.
      return new InputTimeFieldDocument();
   }

   /**
    * Document that filters inserted characters for the time format. Only the rowCounter values 5
    * and 8 are handled. Any other value passes the text through unfiltered.
    */
   protected class InputTimeFieldDocument extends PlainDocument {

      // Deklariere Konstanten, um die Extremwerte fuer minuten,
      // Stunden und Sekunden zu erhalten
      private final int minMax         = 59;
      private final int hourMax        = 23;
      private final int secondMax      = 59;

      /**
       * This insertString method checks the input data. Method checks to see if
       * each char being inputed is a digit or a colon. The text is then
       * concatenated to the return text object (if everything succeeds).
       */
      @Override
      public void insertString(int offs, String text, AttributeSet attributes) throws BadLocationException {

         char[] source = text.toCharArray();
         StringBuffer result = new StringBuffer(source.length);
         String newString = "";

         // This is a copy of the current text with the new input inserted. It is used only to
         // range-check the hours, minutes and seconds. The document itself is changed only by the
         // final super.insertString.
         StringBuffer isValue = new StringBuffer(getText(0, getLength()));

         // wenn das Textfeld fuer das Format hh:mm gedacht ist
         if (rowCounter == 5) {

            // Input is accepted only while the field is shorter than 5 characters. Once it is
            // full, every insert is dropped.
            if ((offs < 5) && (getLength() < 5)) {

               for (int i = 0; i < source.length; i++) {
                  // versuche, die richtige Eingabe zu erhalten
                  // Wenn das Zeichen nicht eine Zahl ist und auch nicht ein
                  // "_", vergleiche dann mit (:)

                  if (!Character.isDigit(source[i]) && (source[i] != '_')) {
                     // A colon is accepted only at position 2 of the inserted text or when
                     // inserting at offset 2. Any other non-digit except '_' causes a beep and is
                     // dropped.
                     if (((source[i] == ':') && (i == 2)) ||
                         ((source[i] == ':') && (offs == 2)))
                     {
                        result.append(source[i]);
                     } else {
                        getToolkit().beep();
                     }
                  } else {

                     // Das Feld fuer Stunden:Minuten

                     if (offs == 1) {
                        result.append(source[i]);
                        String aaa = getText(offs, 1);
                        if (aaa == null) {
                           result.append(':');
                        } else if (!aaa.equals(":")) {
                           result.append(':');
                        }
                     } else if (offs == 2) {
                        // When a digit is typed at offset 2, a colon is placed before it if offset
                        // 1 does not already hold ':'.
                        String aaa = getText(offs - 1, 1);
                        if (aaa == null) {
                           result.append(':');
                        } else if (!aaa.equals(":")) {
                           result.append(':');
                        }
                        result.append(source[i]);
                     } else {
                        result.append(source[i]);
                     }
                  }
               }
               // The value is bounds-checked only after the digits and any auto-inserted colon
               // have been placed in the copy.
               newString = new String(result);
               isValue.insert(offs, newString);

               // Ueberpruefe die (Stunden) - Feld
               if ((offs < 2) && (isValue.length() > 2)) {

                  String test1st;
                  int secondDots = isValue.toString().indexOf(":");
                  if (secondDots > 0) {
                     test1st = isValue.toString().substring(0, secondDots);
                  } else {
                     test1st = isValue.toString().substring(0, 2);
                  }

                  // The hour is parsed only when the segment consists of digits alone, so
                  // parseInt does not throw on '_' or an empty segment.
                  if (test1st.matches("\\d+")) {
                     int num1 = Integer.parseInt(test1st);

                     // wenn die Stunde hoeher als 23 ist
                     if (num1 > hourMax) {
                        // An out-of-range hour drops the whole insert, not just the offending
                        // digit.
                        newString = "";
                     }
                  }
               }

               else

               // Ueberpruefe die (Minute) - Feld
               if ((offs > 2) && (isValue.length() > 2)) {

                  // The minute segment is everything after the first colon, up to the end of the
                  // text.
                  int firstDots = isValue.toString().indexOf(":");

                  if (firstDots > 0) {
                     String minutenString = isValue.toString().substring(firstDots + 1, isValue.length());
                     if (minutenString.matches("\\d+")) {
                        // da die eingegebene Minute grosser als 59 ist
                        int num2 = Integer.parseInt(minutenString);
                        if (num2 > minMax) {
                           newString = "";
                        }
                     }
                  }
               }
            } else {
               // wenn man mehr Zeichen als 5 anfuegen moechte
               newString = "";
            }
         }
         else if (rowCounter == 8) {
            // wenn das Textfeld fuer das Format hh:mm:ss gedacht ist

            if ((offs < 8) && (getLength() < 8)) {

               for (int i = 0; i < source.length; i++) {
                  // versuche, die richtige Eingabe zu erhalten
                  if (!Character.isDigit(source[i]) && (source[i] != '_')) {

                     if (((source[i] == ':') && ((i == 2) || (i == 5))) ||
                         ((source[i] == ':') && (offs == 2 || offs == 5)))
                     {
                        result.append(source[i]);
                     } else {
                        getToolkit().beep();
                     }
                  } else {

                     // Offsets 1 and 4 end the hour and minute pairs, so a colon is appended
                     // there. For example, "12" becomes "12:" and "12:3" plus "4" becomes
                     // "12:34:".
                     if (offs == 1 || offs == 4) {
                        result.append(source[i]);
                        String aaa = getText(offs, 1);
                        if (aaa == null) {
                           result.append(':');
                        } else if (!aaa.equals(":")) {
                           result.append(':');
                        }
                     } else if ((offs == 2) || (offs == 5)) {
                        String aaa = getText(offs - 1, 1);
                        if (aaa == null) {
                           result.append(':');
                        } else if (!aaa.equals(":")) {
                           result.append(':');
                        }
                        result.append(source[i]);
                     } else {
                        result.append(source[i]);
                     }
                  }

               }
               newString = new String(result);
               isValue.insert(offs, newString);

               // Ueberpruefe die (Stunden) - Feld
               if ((offs < 2) && (isValue.length() > 2)) {

                  String test1st;
                  int secondDots = isValue.toString().indexOf(":");
                  if (secondDots > 0) {
                     test1st = isValue.toString().substring(0, secondDots);
                  } else {
                     test1st = isValue.toString().substring(0, 2);
                  }

                  if (test1st.matches("\\d+")) {
                     int num1 = Integer.parseInt(test1st);

                     // wenn die Stunde hoeher als 23 ist
                     if (num1 > hourMax) {
                        newString = "";
                     }
                  }
               }

               else

               // Ueberpruefe die (Minute) - Feld
               if ((offs > 2) && (offs < 5) && (isValue.length() > 2)) {

                  int firstDots = isValue.toString().indexOf(":");

                  if (firstDots > 0) {
                     String test2st = isValue.toString().substring(firstDots + 1, isValue.length());

                     // The segment is cut at the second colon so that the seconds are not included
                     // when the minutes are parsed.
                     firstDots = test2st.indexOf(":");
                     if (firstDots > 0) {
                        test2st = test2st.substring(0, firstDots);
                     }

                     if (test2st.matches("\\d+")) {
                        // da die eingegebene Minute grosser als 59 ist
                        int num2 = Integer.parseInt(test2st);
                        if (num2 > minMax) {
                           newString = "";
                        }
                     }
                  }
               } else

               // Ueberpruefe die (Sekunden) - Feld
               if ((offs > 5) && (isValue.length() > 5)) {

                  // The search starts at index 5, which targets the colon between minutes and
                  // seconds in the hh:mm:ss layout.
                  int firstDots = isValue.toString().indexOf(":", 5);

                  if (firstDots > 0) {
                     // Lies ab dem Zeichen nach dem zweiten Doppelpunkt bis zum
                     // Ende des Textes und speicher es dann in sub3.
                     String sub3 = isValue.toString().substring(firstDots + 1, isValue.length());

                     if (sub3.matches("\\d+")) {
                        int num3 = Integer.parseInt(sub3);
                        // da die eingegebene Sekunde grosser als 59 ist
                        if (num3 > secondMax) {
                           newString = "";
                        }
                     }
                  }
               }
            } else {
               // wenn man mehr Zeichen als 8 anfuegen moechte
               newString = "";
            }
         }

         // When newString is empty, the document stays unchanged.
         super.insertString(offs, newString, attributes);
      }

   }

}
