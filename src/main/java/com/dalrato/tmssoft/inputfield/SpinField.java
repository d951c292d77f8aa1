package com.dalrato.tmssoft.inputfield;

import com.toedter.components.JSpinField;

/**
 * Zahlen-Spinner (jcalendar JSpinField) mit Startwert und Prüfung der Texteingabe.
 */
public class SpinField extends JSpinField
{
   private static final long serialVersionUID = 1L;

   public SpinField()
   {
      super();
   }

   public SpinField(int min, int max, int value)
   {
      super(min, max);
      setValue(value);
   }

   /**
    * true, wenn der eingetippte Text eine ganze Zahl im Bereich min..max ist.
    */
   public boolean isValueAccepted()
   {
      try
      {
         int testValue = Integer.parseInt(textField.getText().trim());
         return (testValue >= getMinimum()) && (testValue <= getMaximum());
      }
      catch (NumberFormatException e)
      {
         return false;
      }
   }
}
