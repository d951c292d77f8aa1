/*
 * Builds, for one requested date, a list of dated entries: the date itself, fixed days of its
 * year, days at fixed offsets from a computed Easter Sunday, then every row of the Calendar table.
 * The constructors call init, which fills holidaysVector in that order and ends with goToHoliday
 * setting index; the getters only read holidaysVector and index afterwards. The query helper and
 * the error reporter are static and shared by all instances.
 */
package com.dalrato.tmssoft.tool;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.sql.FastSQL;

import java.sql.ResultSet;
import java.sql.Statement;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

/**
 * Holds named holiday dates; each instance builds its own list, so entries do not accumulate
 * across instances.
 */
public class Holidays {

  /**
   * On initialisation a Vector will be filled with the fixed holidays and
   * every holiday in the Calendar Table. With getHolidayDescription you can
   * access this information.
   */
  private        Vector    holidaysVector = new  Vector();
  private static ErrorMessage error = new ErrorMessage();
  private static FastSQL      sql      = new FastSQL();
  /**
   * Position of the last entry equal to date; starts at -1.
   */
  private        int         index          = -1;
  private        Date        date = null;

  /**
   * Initialize Holidays.
   */
  public Holidays(int year, int month, int day) {
    // Month arrives 1-based (1 = January) and is turned into Calendar's 0-based value; the
    // no-argument constructor passes Calendar.MONTH, which is already 0-based.
    init(year, month - 1, day);
  }
  
  public Holidays() {
    GregorianCalendar calendar = new GregorianCalendar();
    init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
  }

  private void init(int year, int month, int day) {
    String table = "Calendar";
    GregorianCalendar calendar = new GregorianCalendar(year, month, day);
    Date eastMonday = setEastMonday(calendar);
    // Entry 0 is the requested date itself at midnight, so goToHoliday always finds at least this
    // entry.
    Holiday holiday = new Holiday(calendar.getTime().getTime());
    holiday.setName(ReadIni.getText(1085));
    holidaysVector.add(holiday);
    calendar.set(year, Calendar.DECEMBER, 31);
    holiday = new Holiday(calendar.getTime().getTime());
    holiday.setName(ReadIni.getText(1100));
    holidaysVector.add(holiday);
    calendar.set(year, Calendar.JANUARY, 1);
    holiday = new Holiday(calendar.getTime().getTime());
    holiday.setName(ReadIni.getText(1086));
    holidaysVector.add(holiday);
    
    calendar.setTime(eastMonday);
    
    // Entries follow at -2, 0, +1, +39, +49, +50 and +60 days from the Sunday returned by
    // setEastMonday; each offset restarts from eastMonday through setTime, so offsets never add
    // up.
    calendar.add(Calendar.DAY_OF_MONTH, -2);
    holiday = new Holiday(calendar.getTime().getTime());
    holiday.setName(ReadIni.getText(1087));
    holidaysVector.add(holiday);
    
    calendar.setTime(eastMonday);
    holiday = new Holiday(calendar.getTime().getTime());
    holiday.setName(ReadIni.getText(1088));
    holidaysVector.add(holiday);

    calendar.setTime(eastMonday);
    
    calendar.add(Calendar.DAY_OF_MONTH, 1);
    holiday = new Holiday(calendar.getTime().getTime());
    holiday.setName(ReadIni.getText(1089));
    holidaysVector.add(holiday);

    calendar.setTime(eastMonday);
    calendar.add(Calendar.DAY_OF_MONTH, 39);
    holiday = new Holiday(calendar.getTime().getTime());
    holiday.setName(ReadIni.getText(1090));
    holidaysVector.add(holiday);

    // set changes only year, month and day, so the midnight time carried over from eastMonday is
    // kept and exact matching still works.
    calendar.set(year, Calendar.OCTOBER, 3);
    holiday = new Holiday(calendar.getTime().getTime());
    holiday.setName(ReadIni.getText(1094));
    holidaysVector.add(holiday);

    calendar.setTime(eastMonday);
    calendar.add(Calendar.DAY_OF_MONTH, 49);
    holiday = new Holiday(calendar.getTime().getTime());
    holiday.setName(ReadIni.getText(1091));
    holidaysVector.add(holiday);

    calendar.setTime(eastMonday);
    calendar.add(Calendar.DAY_OF_MONTH, 50);
    holiday = new Holiday(calendar.getTime().getTime());
    holiday.setName(ReadIni.getText(1092));
    holidaysVector.add(holiday);
    
    calendar.setTime(eastMonday);
    calendar.add(Calendar.DAY_OF_MONTH, 60);
    holiday = new Holiday(calendar.getTime().getTime());
    holiday.setName(ReadIni.getText(1093));
    holidaysVector.add(holiday);
    
    calendar.set(year, Calendar.NOVEMBER, 1);
    holiday = new Holiday(calendar.getTime().getTime());
    holiday.setName(ReadIni.getText(1095));
    holidaysVector.add(holiday);

    calendar.set(year, Calendar.DECEMBER, 24);
    holiday = new Holiday(calendar.getTime().getTime());
    holiday.setName(ReadIni.getText(1097));
    holidaysVector.add(holiday);

    calendar.set(year, Calendar.DECEMBER, 25);
    holiday = new Holiday(calendar.getTime().getTime());
    holiday.setName(ReadIni.getText(1098));
    holidaysVector.add(holiday);

    calendar.set(year, Calendar.DECEMBER, 26);
    holiday = new Holiday(calendar.getTime().getTime());
    holiday.setName(ReadIni.getText(1099));
    holidaysVector.add(holiday);

    // The statement is released after the try block, so it is returned after a full read and after
    // a caught exception alike; on failure the list keeps the computed entries plus any rows read
    // before it.
    Statement stmt = FastSQL.getStatement();    
    try {
      ResultSet rs = sql.getResultSet(stmt, " SELECT * FROM " + table + " ");
      while(rs.next()) {
        // Column Holiday is read as epoch milliseconds, so a row matches in goToHoliday only if it
        // equals the requested midnight to the millisecond.
        holiday = new Holiday(rs.getLong("Holiday"));
        holiday.setName(rs.getString("Description"));
        holidaysVector.add(holiday);
      }
    } catch (Exception e) {
      error.setError(e, false);
    }
    FastSQL.releaseStatement(stmt);
    
    // Rebuilds the requested date; calendar still holds midnight, so date equals entry 0.
    calendar.set(year, month, day);
    date = calendar.getTime();
    goToHoliday(date);
  }  

  public int size() {
    return holidaysVector.size();
  }
  

  /**
   * No break, so when several entries share the date the highest index wins, e.g. a table row on
   * that day overrides entry 0.
   */
  private void goToHoliday(Date date){
    index = -1;
    for(int i = 0; i < holidaysVector.size(); i++){
      if(((Holiday)holidaysVector.get(i)).compareTo(date) == 0){
        index = i;
      }
    }
  }
  
  /**
   * 
   * @return the description of the given date.
   */
  public String getHolidayDescription() {
    String holidayDescription = "";
    // Index 0 gives an empty string, so a date that matches only itself has no description.
    if(index > 0){
      holidayDescription = ((Holiday)holidaysVector.get(index)).getName();
    }
    return holidayDescription;
  }
  
  /**
   * The parameter hides the field; a value at or above size() makes Vector.get throw
   * ArrayIndexOutOfBoundsException.
   */
  public String getHolidayDescription(int index) {
    String holidayDescription = "";
    if(index > 0){
      holidayDescription = ((Holiday)holidaysVector.get(index)).getName();
    }
    return holidayDescription;
  }
  
  /**
   * Formats the requested date, not a list entry, in the default locale's date style.
   */
  public String getHolidayDate() {
    String holidayDate = "";
    DateFormat dateFormat = DateFormat.getDateInstance();
      holidayDate = dateFormat.format(date);
    return holidayDate;
  }
  
  public String getHolidayDate(int index) {
    String holidayDate = "";
    DateFormat dateFormat = DateFormat.getDateInstance();
    if(index > 0){
      Date date = (Holiday)holidaysVector.get(index);
      holidayDate = dateFormat.format(date);
    }
    return holidayDate;
  }
  /**
   * Extends Date, so goToHoliday's compareTo compares epoch milliseconds.
   */
  private class Holiday extends Date {
    
    String name;
    
    public Holiday(long date) {
      super(date);
    }

    public void setName(String name) {
      this.name = name;
    }
    
    public String getName() {
      return name;
    }
  }

  /**
   * Berechnung des Ostermontags mit Hilfe der Gaus'schen Osterformel.
   *
   * @return Ostermontag als Date
   */
  public Date setEastMonday(Calendar cal){
    // Works on a clone so the caller's calendar keeps its date. For 2024: c=20, K=14, p=24, w=5,
    // a=10, b=0, c1=1, tagsiefr=4, tagsieja=5, md=31, giving 31 March, a Sunday, which init uses
    // as offset zero.
    Calendar calendar = (Calendar)cal.clone();
    // Jahreszahl extrahieren
    int y = calendar.get(Calendar.YEAR);

    // Jahrhundert
    int c = y / 100;

    // Jahreszahlkorrektur

    int K = c - c / 4 - (c-14-(c+8) / 25) / 3;

    // Mondparameter

    int p = K + 10;

    // Fruehlingsvollmond

    int w = (4 + c - c / 4) % 7;

    // Goldene Zahl

    int a = y % 19;

    // Schaltjahr mod 4?

    int b = y % 4;

    // Schaltjahr mod 7?

    int c1 = y % 7;

    int tagsiefr = (p + 19 * a) % 30;
    int tagsieja = (w + 2 * b + 4 * c1 + 6 * tagsiefr) % 7;

    // md counts March days from 22; above 31 it moves into April, since 22+tagsiefr+tagsieja-31
    // equals tagsiefr+tagsieja-9.
    int md = tagsiefr + tagsieja + 22;

    if (md > 31){
      md = tagsiefr + tagsieja - 9;
      calendar.set(y, Calendar.APRIL, md);
    } else {
      calendar.set(y, Calendar.MARCH, md);
    } // END      if (md > 31){
    
    // Test auf Sonderfall

    boolean EnsProblem = ((calendar.get(Calendar.MONTH) == Calendar.APRIL) &

    (calendar.get(Calendar.DAY_OF_MONTH) == 26));

    // A result of 26 April becomes 19 April; 25 April with tagsiefr 28 and a above 10 becomes 18
    // April.
    if (EnsProblem) {
      calendar.set(y, Calendar.APRIL, 19);
    } else {
      boolean ZweiterProblem = ((calendar.get(Calendar.MONTH) == Calendar.APRIL) &

      (calendar.get(Calendar.DAY_OF_MONTH) == 25) &

      (tagsiefr == 28) &

      (a > 10));

      if (ZweiterProblem) {
        calendar.set(y, Calendar.APRIL, 18);
      }
    }
    // Ermitteltes Datum zurueckgeben

    return calendar.getTime();
  }

  /**
   * Returns the epoch milliseconds of entry formel, or 0 when formel is 0 or below.
   */
  public long getHolidayLong(int formel) {
    long time = 0;
    if(formel > 0){
      time = ((Holiday)holidaysVector.get(formel)).getTime();
    }
    return time;
  }
  
} // END public class Holidays {
