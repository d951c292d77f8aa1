package com.dalrato.tmssoft.inputfield;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.tool.DateTimeTool;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.ToolTipManager;

/**
  * Nur die Formatierung wird geändert 
  * 
  */
 public class InputDatumDDMMJJJJ extends InputDatumMmJJ
 {
   /** 
    * Konstruieren eines Eingabeebenen für ein Datum DD.MM.JJJJ
    * @param prePrefix Prefix für componentName oder ParameterID z.B.
    *                  GlobalParamter --> G oder DoorParameterVKPParam
    * @param par Parameter Nummer 
    * @param labelParam Resourcennummer des Labeltextes
    * @param button Resourcennummer des Buttontextes
    * @param version Firmwareversion
    */
   public InputDatumDDMMJJJJ(String prePrefix, int par,
                              int labelParam, int button, double version)
   {
     // Konstruktor des Datum Objekte
     super(prePrefix, par,labelParam,button, version);
     // The tooltip dismiss delay is a shared global setting, so this call changes it for every
     // component.
     ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
   } // Ende Konstruktor
   
   /**
    * Setzt eine UTC in das DateFormatierte Text Field ein 
    *
    * @param value long zur Quellle
    * @return ret, Fehlercode bei Missmatch
    */
   public int setValue(long value)
   {
     int ret = 0;
     SimpleDateFormat formatter = null;
     Date date = null;
     // Unlike the base class, the enabled state is not checked here; only the parameter visibility
     // matters.
     if(isParamEnabled() == true)
     {
       // The text uses the numeric DD.MM.YYYY format parsed in setValue(String).
       formatter = new SimpleDateFormat("dd.MM.yyyy");
       if(value == 0) // LongValue Null Wert
       {
         ErrorMessage error = new ErrorMessage();
         ret = 2;
         date = DateTimeTool.getDefaultService();
         this.value = date.getTime();
         String name = "";

         if(label != null)
         {
           name = label.getText();
         }
         error.setError(String.format(ReadIni.getText(3015),
                                            Long.toString(value),
                                            prefix + thisParameter,
                                            this.getPath() + " / " + name,
                                            this.getPath() + " / " + name,
                                            prefix + thisParameter,
                                            getText()), false);
       }
       else
       {
         this.value = value;
         date = new Date(value);
         ret = 0;
       }
       setText(formatter.format(date)); // das UTC muss umgewandelt werden
     }
     return ret;
   }
 
   /* 
    * (non-Javadoc)
    * @see com.dalrato.tmssoft.inputfield.InputDatum#setValue(java.lang.String)
    */
   public int setValue(String parameterString)
   {
     int ret = 1;

     // Ab Position 9 folgen die Zeichen des Datums als Hexbytes
     // mit jeweils vorangestelltem Trennzeichen
     String temp_string = "";
     // Die unteren 5 Bit geben die Anzahl der Zeichen an
     int nr = Integer.parseInt(parameterString.substring(7, 9), 16);
     // Example: length byte "0A" gives 10 characters, enough for "15.08.2015".
     int Datalength = nr & 0x1F;

     String subString = parameterString.substring(9);
     for(int i = 0; i < Datalength; i++)
     {
       // Every character takes three chars in the string: one separator followed by two hex
       // digits.
       temp_string += (char) Integer.parseInt(subString.substring(1, 3), 16);

       subString = subString.substring(3);
     }
     SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy");
     try
     {
       Date date = formatter.parse(temp_string);
       // Any parsed date, even 1 January 1970, goes through setValue(long) and then counts as the
       // zero case.
       this.setValue(date.getTime());
     }
     catch(ParseException e)
     {
       ErrorMessage error = new ErrorMessage();
       ret = 2; // Fehler beim Einlesen
       Date date = DateTimeTool.getDefaultService();
       // On a parse error value and displayed text become the default date.
       value = date.getTime();
       setText(formatter.format(date));
       String name = "";
       if(label != null)
       {
         name = label.getText();
       }
       error.setError(ReadIni.getText(3015, new String[]{
                                          temp_string,
                                          prefix + thisParameter,
                                          this.getPath() + " / " + name,
                                          this.getPath() + " / " + name,
                                          prefix + thisParameter,
                                          temp_string}), false);       
     }
     setToolTipText(getToolTip());
     return ret;
   }   

 } // Ende Klasse InputDatumDDMMJJJJ
