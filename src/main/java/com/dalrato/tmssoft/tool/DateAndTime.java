package com.dalrato.tmssoft.tool;

import com.dalrato.tmssoft.error.ErrorMessage;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class DateAndTime extends GregorianCalendar {
	private DateFormat dFormat = DateFormat.getDateInstance(DateFormat.MEDIUM,Locale.getDefault());
	private DateFormat tFormat = DateFormat.getTimeInstance(DateFormat.MEDIUM,Locale.getDefault());
	private DateFormat tFormatShort = DateFormat.getTimeInstance(DateFormat.SHORT,Locale.getDefault());
	
	private boolean currentTime;
	public String getDateOfLastSunday(int month){
		// month starts with 0 for January
	      setTime(new Date()); //init with current date
		  set(Calendar.MONTH, month);
		  set(Calendar.DAY_OF_WEEK,Calendar.SUNDAY);
		  set(Calendar.DAY_OF_WEEK_IN_MONTH, -1);
		  String s = dFormat.format(getTime());
		  return s;
	}

	/**
	* Returns the date of the last sunday in the given month.
	*
	* @param month Month with January = 0.
	* @return the date in String format
	*/
	public String getDateOfLastSunday_II(int month){
		SimpleDateFormat dFormat = new SimpleDateFormat("dd MMMMMMMMM yyyy"); 
		setTime(new Date());
		set(Calendar.MONTH, month); // month starts with 0 for January
		set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY); // sunday
		set(Calendar.DAY_OF_WEEK_IN_MONTH, -1); // last sunday in month
		String s = dFormat.format(getTime());
		return s;
	}

	public Date getDateOfLastSunday_III(int month){
		setTime(new Date());
		set(Calendar.MONTH, month); // month starts with 0 for January
		set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY); // sunday
		set(Calendar.DAY_OF_WEEK_IN_MONTH, -1); // last sunday in month
		return getTime(); // return Date object
	}

	/**
	 * Similar to @see #getDateOfLastSunday.
	 * This function will return the long value of the date 
	 * of the last sunday in the requesed month (January is month 0).
	 * @param month that you get the last sunday for.
	 * @return A long value of the date.  
	 */
	public long getMillisOfLastSunday(int month) {
		setTime(new Date());
		set(Calendar.MONTH, month);
		set(Calendar.DAY_OF_WEEK,Calendar.SUNDAY);
		set(Calendar.DAY_OF_WEEK_IN_MONTH, -1);
		return getTimeInMillis();
	}// end getMillisOfLastSUnday
	/**
	* Returns the current date. If the object was created with 
	* specified
	 date, this one is returned.
	*
	* @return current date as a string
	*/
	public String getStringDate(){
		// An instance made with the no-argument constructor always formats the moment of the call,
		// not the calendar's stored time.
		return dFormat.format(currentTime?new Date():getTime());
	} // end getStringDate()
	
	/**
	* Returns the date long interpreted.
	*/
	public String getStringDate(long l){
		return dFormat.format(new Date(l));
	} // end getStringDate()

	
	/**
	* Returns the date long interpreted, in the shortest form, without the year
	*/
	public String getStringDateShort(long l){
		String s = getStringDate(l);
		// t holds the calendar's previous time, so it can be restored afterwards.
		long t = getTimeInMillis();
		setTime(new Date(l));
	    String year = Integer.toString(get(Calendar.YEAR));
	    setTime(new Date(t));
	    if( s.indexOf(year)==0){
	    	// The year, plus the following separator, is cut off when the date starts with it;
	    	// otherwise everything from the year onward is dropped. This assumes the year occurs
	    	// in the formatted date.
	    	s=s.substring(year.length()+1);
	    }else{ 
	    	s=s.substring(0,s.indexOf(year));
	    }
		return s;
	} // end getStringDateShort()
	
	
	/**
	* Returns the current time.
	*/
	public String getStringTime(){
		return tFormat.format(currentTime?new Date():getTime());
	} // end getStringTime()
	
	/**
	* Returns the time interpreted in a string.
	*/
	public String getStringTimeShort(long l){
		Date d = new Date(l);
		return tFormatShort.format(d);
	} // end getStringTime()
	
	/**
	* Returns the time interpreted in a string.
	*/
	public String getStringTimeMedium(long l){
		Date d = new Date(l);
		return tFormat.format(d);
	} // end getStringTime()
	
	/**
	* The decimal value of the @param val is returned.
	* If the value has only one digit, 1 leading zero is 
	* added.<br>
	* The result includes leading space.
	*
	* @return the value as string
	*/
	private String getHex(int val){
		try {
			String s = Integer.toString(val);
			// The name says hex, but the value is written in decimal with two digits, e.g. 7
			// becomes " 07" and 23 becomes " 23".
			if (s.length()==1) s = "0"+s;
			return " "+s;
		} catch (Exception e) {
			ErrorMessage error = new ErrorMessage();
			error.setError(e,false);
		}
		return " 00";
	} // end getHex()
	
	/**
	 * @param l time in milliseconds, which value shall be translated to hex
	 * @return the hexTime for the long variable in milliseconds
	 */
	public String getHexTime(long l){
		setTime(new Date(l));
		return getHexTime();
	}// end getHexTime()
	
	/**
	 * 
	 * @return the time of this calendar in hex format (ss mm hh)
	 */
	public String getHexTime(){
		return getHex(get(Calendar.SECOND))
				   + getHex(get(Calendar.MINUTE))
				   + getHex(get(Calendar.HOUR_OF_DAY));
	}
	
	
	/**
	 * 
	 * @param l time in milliseconds, which value shall be translated to hex
	 * @return the time in short hex format (mm hh)
	 */
	public String getHexTimeShort(long l){
		setTime(new Date(l));
		return getHexTimeShort();
	}// end getHexTimeShort()

	public String getHexTimeShort(){
		return getHex(get(Calendar.MINUTE))
			+ getHex(get(Calendar.HOUR_OF_DAY));
	} // end getHexTimeShort()
	
	

	/**
	* The dates hex value from the long value is returned.
	*/
	public String getHexDate(long d){
		setTime(new Date(d));
		return getHexDate();
	} // end getHexDate()
	
	/**
	 * 
	 * @return the date in hex format - split in tag monat
	 */
	public String getHexDate(){
		return getHex(get(Calendar.DATE))
				   + getHex(get(Calendar.MONTH)+1);
	} // end getHexDate()

	/**
	 * adds also the year to getHexDate()
	 * @return the date in hex format - splitid in tag monat und letzte 2 stellen der Jahreszahl
	 */
	public String getHexDateTTMMJJ(){
		return getHex(get(Calendar.DATE))
			+ getHex(get(Calendar.MONTH)+1)+getHexYear();
	}
	
	public String getHexMonth(){
		return getHex(get(Calendar.MONTH)+1);
	}
	
	/**
	* Returns the hex value from the long value.
	*/
	public String getHexYear(long time){
		setTime(new Date(time));
		return getHexYear();
	} // end getHexYear()

	/**
	 * 
	 * @return the last 2 signs of the year in hex format
	 */
	public String getHexYear(){
		int y = get(Calendar.YEAR);
		while (y >=1000) y=y-1000;
		while (y >=100) y=y-100;
		return getHex(y);
	} // end getHexYear()
	
	/**
	* The hex value of the day of the week is returned from the
	* @param long value time. 
	*/
	public String getHexDayOfWeek(long t){
		setTime(new Date(t));
		return getHexDayOfWeek();
	} // end getHexDayOfWeek()

	public String getHexDayOfWeek(){
		switch(get(Calendar.DAY_OF_WEEK)){
		// Calendar counts Sunday as 1; the device format numbers Monday to Sunday as 1 to 7.
		case 1: return " 07"; // sunday - in english format first day of week is sunday 
		case 2: return " 01"; // monday
		case 3: return " 02";
		case 4: return " 03";
		case 5: return " 04"; 
		case 6: return " 05";
		case 7: return " 06"; // saturday
		}// end switch
		return " 00"; // error
	} // end getHexDayOfWeek()

	public String getStringDateTime(){
		Date d = null;
		
		if(currentTime){
			d = new Date();
		}else{
			d = getTime();	
		}
		return dFormat.format(d)+", "+tFormat.format(d);
	} // end getStringDateTime()
	

	/**
	* Sets this object to the current date/time and returns it.
	*
	* @return current date and time
	*/
	public long getLongDate(){
		return  getLongDate(new Date());
	}// end getLongDate()
	
	
	/**
	* Sets this object to the given @param date and returns it.
	*
	* @return date/time in long
	*/
	public long getLongDate(Date d){
		setTime(d);
		return getTimeInMillis();
	} // end getLongDate()()

	/**
	* Returns the dateTime of a string interpreted like a number in 
	* the long bit format.
	* @param date - the date to translate
	* @param shortForm - if a SHORT or MEDIUM instance shall be used instead of the DateTimeInstance
	* @param time - if the time instance shall be used instead of the date instance
	*/
	public long getLongDate(String date, boolean shortForm, boolean time){
		DateFormat df = null;
		if(!shortForm){
			 df = DateFormat.getDateTimeInstance();
		}else{
			// Input longer than 7 characters is parsed with MEDIUM (2) and shorter input with
			// SHORT (3).
			int i = date.length()>7?2:3;
			df = time?DateFormat.getTimeInstance(i):DateFormat.getDateInstance(i);
		}// end if
		try {
			df.setLenient(false); // strict conversion
			Date d = df.parse(date);
			long l = d.getTime();
			return l;
		}catch (ParseException px){
			String text=null;
			String param[] = new String[1];
			param[0]=date;
			text = ReadIni.getText(365,param); //ungueltiges Datum
			ErrorMessage error = new ErrorMessage();
			error.setError(text,true);
		}// end catch
		// 0 is also returned for an invalid date, after the error is shown, so callers cannot tell
		// it apart from the epoch.
		return 0;
	} // end getLongDate()
	
	/**
	 * die Funktion liefert das in holiday uebergebene Datum als
	 * Date-Objekt oder null, wenn das Datum ungueltig ist.
	 * der Standardstring des Datums ist zu benutzen.
	 * Bsp. "01.01.2000"
	 * @param holiday
	 * @return Date
	 */
	public Date getHolidayDate(String holiday){
		DateFormat dFormat = DateFormat.getDateInstance();
		dFormat.setLenient(false);
		Date holidayDate = null;
		try {
			holidayDate = dFormat.parse(holiday); // Daten mit Form dd.mm.yyyy ( wegen dem Lenient
		}catch (ParseException px){
			//ungueltiges Datum <DATUM> 
			ErrorMessage error = new ErrorMessage();
			error.setError(ReadIni.getText(365)+": "+holiday, true);
		}catch(Exception x){
			ErrorMessage error = new ErrorMessage();
			error.setError(ReadIni.getText(365)+": "+holiday, true);
		}

		return holidayDate;
	}//getHolidayDate

	
	
	/**
	 * die Funktion liefert das in dateTime uebergebene Datum als
	 * Date-Objekt oder null, wenn das Datum ungueltig ist.
	 * der Standardstring des Datums ist zu benutzen.
	 * @param dateTime
	 * @return Date
	 */
	public Date getDate(String dateTime){
		// date and time text as getStringDate and getStringTime give them, joined by a space
		DateFormat dFormat = new SimpleDateFormat(((SimpleDateFormat) this.dFormat).toPattern() + " "
				+ ((SimpleDateFormat) tFormat).toPattern());
		dFormat.setLenient(false);
		Date date = null;
		try {
			date = dFormat.parse(dateTime);
		}catch (ParseException px){
			//ungueltiges Datum <DATUM> 
			ErrorMessage error = new ErrorMessage();
			error.setError(ReadIni.getText(365)+": "+dateTime, true);
		}

		return date;
	} // end getDate()
	
	/**
	 * Get the date out of the given dateString 
	 * @param dateString
	 * @return Date type of the String
	 */
	public Date getObjDate(String dateString){
		DateFormat dFormat = DateFormat.getDateInstance();
		dFormat.setLenient(false);
		Date date = null;
		try {
			date = dFormat.parse(dateString); // Daten mit Form dd.mm.yyyy ( wegen dem Lenient
		}catch (ParseException px){
			//ungueltiges Datum <DATUM> 
			ErrorMessage error = new ErrorMessage();
			error.setError(ReadIni.getText(365)+": "+dateString, true);
		}

		return date;
	} // end getObjDate()
	

	/**
	 * 
	 *@param separator - the sign between Date and Time 
	 * @return String the String representation of this object  
	 */
	public String getStringDateTime(String separator){
		Date d = null;
		
		if(currentTime){
			d = new Date();
		}else{
			d = getTime();	
		}
		return dFormat.format(d)+separator+tFormat.format(d);
		
	} // end getStringDateTime()
	
	/**
	 * construct with a date in its long format
	 * @param time the date in long format
	 */
	public DateAndTime(long time){
		currentTime=false;
		Date d = new Date(time);
		setTime(d);
	} // end DateAndTime()

	/**
	 * construct with the given date
	 * @param date
	 */
	public DateAndTime(Date date){
		currentTime = false;
		setTime(date);
	}

	/**
	 * construct with the current date
	 * 
	 */
	public DateAndTime(){
		// The calendar keeps its construction time, but the string getters use the current time at
		// each call because of this flag.
		currentTime = true;
	} // end DAteAndTime()

} // end DateAndTime
