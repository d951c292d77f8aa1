/*
 * Converts between instants, localized date/time text and a compact yyyyMMddHHmmss digit string.
 * The makeTimeNumber variants and makeNumber split a GregorianCalendar into fields, pad each field
 * with addFirstNull and concatenate them; formatTimeData turns such a string back into localized
 * text. The test*Format methods parse user text with the default-locale DateFormat and return it
 * re-formatted. On a parse failure they fall back to the epoch and can show an error dialog. All
 * formatting uses the JVM default locale and time zone, so results differ between machines.
 */
package com.dalrato.tmssoft.tool;

import com.dalrato.tmssoft.error.ErrorMessage;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JOptionPane;

public class DateTimeTool  implements Comparable{

/**
 * Stamps the current moment in local time. MONTH is zero-based, hence the +1. The year is not
 * padded, so the result has 14 digits only for four-digit years. Example: 9:07:03 gives the tail
 * "090703".
 */
public static String makeTimeNumber(){
    GregorianCalendar g = new GregorianCalendar();
    String jahr = Integer.toString(g.get(g.YEAR));
    String monat = Integer.toString(g.get(g.MONTH)+1);
    String tag = Integer.toString(g.get(g.DAY_OF_MONTH));
    String stunde = Integer.toString(g.get(g.HOUR_OF_DAY));
    String minute = Integer.toString(g.get(g.MINUTE));
    String sekunde = Integer.toString(g.get(g.SECOND));

    monat = addFirstNull(monat);
    tag = addFirstNull(tag);
    stunde = addFirstNull(stunde);
    minute = addFirstNull(minute);
    sekunde = addFirstNull(sekunde);

    return jahr+monat+tag+stunde+minute+sekunde;
}

/**
 * Uses the same layout as the static variant, but for an instant in milliseconds since the epoch,
 * read in the default time zone.
 */
public String makeTimeNumber(long p_timelong){

    GregorianCalendar g = new GregorianCalendar();
    g.setTimeInMillis(p_timelong);
    String jahr = Integer.toString(g.get(g.YEAR));
    String monat = Integer.toString(g.get(g.MONTH)+1);
    String tag = Integer.toString(g.get(g.DAY_OF_MONTH));
    String stunde = Integer.toString(g.get(g.HOUR_OF_DAY));
    String minute = Integer.toString(g.get(g.MINUTE));
    String sekunde = Integer.toString(g.get(g.SECOND));

    monat = addFirstNull(monat);
    tag = addFirstNull(tag);
    stunde = addFirstNull(stunde);
    minute = addFirstNull(minute);
    sekunde = addFirstNull(sekunde);

    return jahr+monat+tag+stunde+minute+sekunde;
}

/**
 * Pads only strings shorter than two characters: "7" becomes "07", "12" stays as it is, and an
 * empty string becomes "0". A null argument throws NullPointerException.
 */
public static String addFirstNull(String p_str){
  String ret = p_str;
  if (p_str.length() < 2) {
      ret = "0"+p_str;
  }
  return ret;
}

/**
 * Normalizes text to the default medium date-time format. DateFormat is lenient by default, and
 * parse(String) may stop before the end of the text, so out-of-range fields roll over and trailing
 * text is ignored.
 */
public String testDateTimeFormat(String key,
                               String p_text,
                               boolean p_error){

     Date date = new Date(0);
     DateFormat df = DateFormat.getDateTimeInstance();
     try {
        date = df.parse(p_text);
     }
     catch (ParseException pex) {
        // On failure the result becomes the epoch, formatted in local time. The dialog appears
        // only when p_error is set, and its message is the field key followed by text 3025.
        date.setTime(0);
        if (p_error){
          JOptionPane.showMessageDialog(JOptionPane.getRootFrame(),
                                      key+ReadIni.getText(3025),
                                      ReadIni.getText(19),
                                      JOptionPane.ERROR_MESSAGE);
         }
     }

     // The calendar round trip keeps the same instant, so the output is the parsed value in
     // canonical form.
     GregorianCalendar cal = new GregorianCalendar();
     cal.setTime(date);
     return df.format(cal.getTime());
}

/**
 * Time-only counterpart of testDateTimeFormat; a bad entry yields the epoch's local time of day.
 */
public String testTimeFormat(String key,
                               String p_text,
                               boolean p_error){

     Date date = new Date(0);
     DateFormat df = DateFormat.getTimeInstance();
     try {
        date = df.parse(p_text);
     }
     catch (ParseException pex) {
        date.setTime(0);
        if (p_error){
          JOptionPane.showMessageDialog(JOptionPane.getRootFrame(),
                                      key+ReadIni.getText(3025),
                                      ReadIni.getText(19),
                                      JOptionPane.ERROR_MESSAGE);
         }
     }

     GregorianCalendar cal = new GregorianCalendar();
     cal.setTime(date);
     return df.format(cal.getTime());
}

/**
 * Date-only counterpart of testDateTimeFormat; a bad entry yields the epoch's local calendar date.
 */
public String testDateFormat(String key,
                               String p_text,
                               boolean p_error){

     Date date = new Date(0);
     DateFormat df = DateFormat.getDateInstance();
     try {
        date = df.parse(p_text);
     }
     catch (ParseException pex) {
        date.setTime(0);
        if (p_error){
          JOptionPane.showMessageDialog(JOptionPane.getRootFrame(),
                                      key+ReadIni.getText(3025),
                                      ReadIni.getText(19),
                                      JOptionPane.ERROR_MESSAGE);
         }
     }

     GregorianCalendar cal = new GregorianCalendar();
     cal.setTime(date);
     return df.format(cal.getTime());
}

  /**
   * getDateText and getDateTimeText below differ from this method only in the DateFormat instance
   * they use.
   */
  public static String getTimeText(long time){
     Date date = new Date(time);
     DateFormat df = DateFormat.getTimeInstance();
     GregorianCalendar cal = new GregorianCalendar();
     cal.setTime(date);
     return df.format(cal.getTime());
  }

 public static String getDateText(long time){
     Date date = new Date(time);
     DateFormat df = DateFormat.getDateInstance();
     GregorianCalendar cal = new GregorianCalendar();
     cal.setTime(date);
     return df.format(cal.getTime());
  }

  public static String getDateTimeText(long time){
     Date date = new Date(time);
     DateFormat df = DateFormat.getDateTimeInstance();
     GregorianCalendar cal = new GregorianCalendar();
     cal.setTime(date);
     return df.format(cal.getTime());
  }

  public long getTimeLong(String time){
     // date and time text as getDateText and getTimeText give them, joined by a space
     DateFormat df = new SimpleDateFormat(((SimpleDateFormat) DateFormat.getDateInstance()).toPattern() + " "
             + ((SimpleDateFormat) DateFormat.getTimeInstance()).toPattern());
     Date date;
     try {
       date = df.parse(time);
     }
     catch (ParseException pex) {
        // A parse failure is handed to ErrorMessage and yields 0, which is the same value as the
        // epoch itself.
        ErrorMessage errorMessage = new ErrorMessage();
        errorMessage.setError(pex,true);
        return (new Date(0)).getTime();
     }

     return date.getTime();
  }

  /**
   * Parses medium date-time text and emits the same 14-digit layout as makeTimeNumber. Unparseable
   * text silently becomes the epoch in local time.
   */
  public String makeNumber(String dateTime){
     Date date = new Date(0);
     DateFormat df = DateFormat.getDateTimeInstance();
     try {
      date = df.parse(dateTime);
     }
     catch (ParseException pex) {
      pex.getMessage();
      date.setTime(0);
     }
     GregorianCalendar g = new GregorianCalendar();
     g.setTime(date);

     String jahr = Integer.toString(g.get(g.YEAR));
     String monat = Integer.toString(g.get(g.MONTH)+1);
     String tag = Integer.toString(g.get(g.DAY_OF_MONTH));
     String stunde = Integer.toString(g.get(g.HOUR_OF_DAY));
     String minute = Integer.toString(g.get(g.MINUTE));
     String sekunde = Integer.toString(g.get(g.SECOND));

     monat = addFirstNull(monat);
     tag = addFirstNull(tag);
     stunde = addFirstNull(stunde);
     minute = addFirstNull(minute);
     sekunde = addFirstNull(sekunde);

     return jahr+monat+tag+stunde+minute+sekunde;
}

  /** Formats a yyyyMMddHHmmss string as a localized date/time text. */
  public static String formatTimeData(String time){
    // Both null and "" give an empty string, and text under 14 characters gives "Format error".
    // Characters past the 14th are ignored, and non-digits throw NumberFormatException.
    if (time!=null && !(time).equals("")){
        if (time.length() < 14)
            return "Format error";
        int jahr = Integer.parseInt(time.substring(0,4));
        // Calendar months are zero-based. The calendar is lenient, so a month field of 13 rolls
        // into January of the following year.
        int monat = Integer.parseInt(time.substring(4,6))-1;
        int day = Integer.parseInt(time.substring(6,8));
        int stunde = Integer.parseInt(time.substring(8,10));
        int minute = Integer.parseInt(time.substring(10,12));
        int sekunde = Integer.parseInt(time.substring(12,14));
        GregorianCalendar cal = new GregorianCalendar(
                                          jahr,monat,day,stunde,minute,sekunde);

        DateFormat df = DateFormat.getDateTimeInstance();
        return df.format(cal.getTime());
    }
    return "";
  }

/** Default service date: day 15 of the month, hour 10:00, one year from now */
  public static java.util.Date getDefaultService(){
   // Keeps the current month. Every month has a day 15, so moving the year never shifts the day.
   GregorianCalendar cal = new GregorianCalendar();
   cal.set(cal.DAY_OF_MONTH, 15);
   cal.set(cal.HOUR_OF_DAY,10);
   cal.set(cal.MINUTE,0);
   cal.set(cal.SECOND,0);
   cal.set(cal.MILLISECOND,0);
   cal.set(cal.YEAR,cal.get(cal.YEAR)+1);
   return cal.getTime();
  }

  public int compareTo(Object o) {
    return 0;
  }



}
