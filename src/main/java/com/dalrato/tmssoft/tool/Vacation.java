/*
 * Holds one vacation or special-day entry and converts it between display text, millisecond
 * timestamps and hex telegram strings. Each date is kept twice, as text and as milliseconds, and
 * every date setter recomputes the other form through a SimpleDateFormat pattern. Several of these
 * patterns have no year, so parsed day-month text lands in 1970. setSpetialDayPlan and
 * setVacationPlan decode telegram strings by a two-digit hex type code, while getTlgType and the
 * hex getters go the other way. saveSpetialDay and saveVacation write the entry with REPLACE INTO.
 */
package com.dalrato.tmssoft.tool;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.panel.Interfaces.ListElementListener;
import com.dalrato.tmssoft.sql.FastSQL;

import java.sql.Statement;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class Vacation implements ListElementListener {

	/**
	 * speciaL Day Types
	 */
	public static int VACATION=0;
	public static int HOLIDAY=1;

	/**
	 * start TYPE
	 */
	private int vacTyp=0;
	/**
	 * vacation Types
	 */
	public static int FIXED=0;
	/**
	 * These four values, from FIXED upward, are what type holds; the decoders store them as the
	 * literals 0 to 3, and getTlgType maps them to telegram codes.
	 */
	public static int MANUAL=1;
	public static int DYNAMIC=2;
	public static int BEREICH=3;
	
	
	private String description = "";
	private String id = "";
	/**
	 * Kept as text with a default of "1"; getSpecialDayPlanIdInt parses it.
	 */
	private String specialDayPlanId = "1";

	/**
	 * Display text with the day and full month name, kept in step with the millisecond fields by
	 * each date setter.
	 */
	private String dateFrom = "";
	private String dateTo = "";

	/**
	 * Milliseconds since the epoch; also 0 when getLongForText fails to parse the text.
	 */
	private long dateFromLong=0;
	private long dateToLong=0;

	private int type = 0;
	/**
	 * Stays -1 until setFormel is called; for DYNAMIC entries it is the index passed to Holidays.
	 */
	private int formel=-1;
	private int weekPlanId=0;
	
	private Boolean useZone = new Boolean(false);

    public Vacation() {
        super();
        // Starting from 0 ms fills the text fields with the epoch date in the default time zone
        // instead of leaving them empty.
        setDateFromLong(0);
        setDateToLong(0);
    }
    
    public Vacation(String parameter, Boolean newUseZone) {
		super();
		useZone=newUseZone;
		
		// parameter sind von und bis in kurz form als two parameter zusammen
		setDateFromShort( parameter.substring(0,6));
		setDateToShort( parameter.substring(6,12));		
	}

	/**
	 * Reads the two day digits after the leading space of a " dd MM" block; " 24 12" gives 24.
	 */
	private int dateFromParameter(String parameter) {
		
		// parameter sind von und bis in kurz form als two parameter zusammen
		return Integer.parseInt(parameter.substring(1,3));
		
	}

	/**
	 * Reads the month digits of a " dd MM" block; " 24 12" gives 12.
	 */
	private int monthFromParameter(String parameter) {
		
		// parameter sind von und bis in kurz form als two parameter zusammen
		return Integer.parseInt(parameter.substring(4,6));
	}



	public String getVacationWindow(){
		return dateFrom+" - "+dateTo;
	}
	
	public String toString() {		
		
		// The HTML markup lets a Swing component show the date in bold, and the to-date appears
		// only for BEREICH range entries.
		return "<html>"+ "[" +id +"]&nbsp;"+"<b>"+dateFrom+((type == BEREICH)?"&nbsp;-&nbsp;"+dateTo:"") + "</b>" + " - " + description+"</html>";
	}
	
	public ImageIcon getStateIcon() {
		ImageIcon ret = Defines.VAC;		
		
		return ret;
	}

 	public String getDateFrom() {
 		return dateFrom;
 	}

 	public void setDateFrom(String vom) {
 		 this.dateFrom = vom;
 		
 		this.dateFromLong=getLongForText(dateFrom);
 	}

 	/**
 	 * The pattern has no year, so a parsed date falls in 1970, and month names follow the default
 	 * locale. On ParseException the error goes to ErrorMessage and 0 is returned.
 	 */
 	private long getLongForText(String text) {
 		long datum=0;
 		SimpleDateFormat f = new SimpleDateFormat("dd MMMMMMMMM");

 		try {
 			Date d= f.parse(text);
 			datum =d.getTime();
 			
 		} catch (ParseException e) {

 			ErrorMessage error = new ErrorMessage();
 			error.setError(e,false);
 		} 		 	
 		
 		return datum;
 	}

 	public String getDateTo() {
 		return dateTo;
 	}

 	public void setDateTo(String bis) {
 		this.dateTo = bis;
 		
 		dateToLong=getLongForText(dateTo); 		
 	}
	public int getIntId(){
		
		// Integer.parseInt throws NumberFormatException while id is still its default empty
		// string.
		return Integer.parseInt(this.id);
	}
	
	public String getId() {
		
		return this.id;
	}

	public int getIdInt() {
		
		return getIntId();
	}

	
	public void setId(String id) {
		
		this.id =id;		
	}
	public void setId(int id) {
		
		this.id =Integer.toString(id);		
	}
	
	public String getDescription() {

		return description;
	}

	public void setDescription(String description) {

		// An empty description is replaced by a localized label plus the id, using text 1676 for
		// BEREICH and 994 otherwise, so type and id must be set before this call.
		if(description.equals("")){
			
			String text=null;
			if(type == Vacation.BEREICH) text = ReadIni.getText(1676);
			else text =ReadIni.getText(994);				
			
			description =text+" "+id;
		}
		
		this.description = description;
	}

	

	public void setDescription(int numerOfVac) {
		// The argument is not used: the description is always regenerated from type and id, the
		// same way the empty case of setDescription(String) does it.
		String text=null;			
		if(type == Vacation.BEREICH) text = ReadIni.getText(1676);
		else text =ReadIni.getText(994);				
		
		description =text+" "+id;		
	}

	public Boolean getUseZone() {
		return useZone;
	}

	public void setUseZone(Boolean useZone) {
		this.useZone = useZone;
	}

	public String getUseZoneString() {
		
		// Unboxing throws NullPointerException if useZone was set to null.
		if (useZone) return ReadIni.getText(52);
		else 			return ReadIni.getText(53);
	}
	/**
	 * vergleicht alle felder und bestimmt ob gleich sind
	 */
	public boolean compare(Vacation vac){
		/**
		 * dateFrom
		 * dateTo
		 * description
		 * id 
		 * useZone
		 * weekPlanId
		 */
		if( 	dateFrom.equalsIgnoreCase(vac.getDateFrom()) &&
				dateTo.equalsIgnoreCase(vac.getDateTo()) &&
				description.equalsIgnoreCase(vac.getDescription()) &&
				id.equalsIgnoreCase(vac.getId()) &&
				useZone.equals(vac.getUseZone()) &&
				weekPlanId==vac.getWeekPlanId()
				

		)return true;
	
		// Reached when any of the listed fields differs. Type, formel and specialDayPlanId are not
		// compared, and text fields match regardless of case.
		return false;
	}
	/**
	 * nur von und bis 
	 */
	public boolean compareFromTo(Vacation vac) {
		/**
		 * dateFrom
		 * dateTo
		 *  
		 */
		if( 	dateFrom.equalsIgnoreCase(vac.getDateFrom()) &&
				dateTo.equalsIgnoreCase(vac.getDateTo()) 					

		)return true;
	
		return false;
	}
	/**
	 * kopiert die aktuelle vacation
	 */
	public Vacation copyVacation(){
		
		
		Vacation copy = new Vacation();
		// Assigned directly so that setDescription cannot replace an empty description with
		// generated text.
		copy.description = this.description;
		copy.setId(new String(this.getId()));
		copy.setSpecialDayPlanId(this.getSpecialDayPlanId());
		copy.setUseZone(new Boolean(this.getUseZone().booleanValue()));
		copy.setWeekPlanId(this.getWeekPlanId());
		// Dates are copied as milliseconds, and the long setters rebuild the copy's text fields
		// from them.
		copy.setDateFromLong(this.getDateFromLong());
		copy.setDateToLong(this.getDateToLong());
		copy.setType(this.getType());
		copy.setFormel(this.getFormel());
		
		return copy;
	}
	
		
	
	// special day plan
	/**
	 * @return formatet as hex
	 */
	public String getDateFromHex(){	
			
			String str="";
			SimpleDateFormat f = new SimpleDateFormat("dd MMMMMMMMM");

			try {
				DateAndTime cal = new DateAndTime();
				// The display text is parsed back into a Date before DateAndTime produces the hex;
				// if parsing fails, the empty string is returned.
				Date d= f.parse(dateFrom);
				cal = new DateAndTime(d);

				str = cal.getHexDate();
				
			} catch (ParseException e) {

				ErrorMessage error = new ErrorMessage();
				error.setError(e,false);
			} 

		return str;		
	}
	
	public String getDateToHex(){		
			
			String str="";
			SimpleDateFormat f = new SimpleDateFormat("dd MMMMMMMMM");

			try {
				Date d= f.parse(dateTo);
				DateAndTime cal = new DateAndTime(d);

				str = cal.getHexDate();
				
			} catch (ParseException e) {

				ErrorMessage error = new ErrorMessage();
				error.setError(e,false);
			} 

		return str;		
	}
	
	public int getSpecialDayPlanIdInt(){
		
		return Integer.parseInt(this.specialDayPlanId);
	}
	
	public String getSpecialDayPlanId() {
		return specialDayPlanId;
	}
	public void setSpecialDayPlanId(String specialDayplanId) {
		this.specialDayPlanId=specialDayplanId;		
	}
	public void setSpecialDayPlanId(int specialDayplanId) {
		this.specialDayPlanId=Integer.toString(specialDayplanId);		
	}

	public int getType() {
		
		return type;
	}
	
	public String getTlgTypeHex(){
		// Maps type to its code text with a leading space: FIXED " 46", MANUAL " 4D", DYNAMIC "
		// 44", BEREICH " 42"; any other type yields " 4D".
		String str=" 4D";
		
		if(type == Vacation.FIXED) str=" 46";
		else if(type == Vacation.MANUAL) str=" 4D";
		else if(type == Vacation.DYNAMIC) str=" 44";
		else if(type == Vacation.BEREICH) str=" 42";
		
		return str;
	}
	
	public int getTlgType(){
		// The same mapping as getTlgTypeHex in numeric form, except that any other type yields
		// 0x44.
		int ret=0x44;
		
		if(type == Vacation.FIXED) ret=0x46;
		else if(type == Vacation.MANUAL) ret=0x4D;
		else if(type == Vacation.DYNAMIC) ret=0x44;
		else if(type == Vacation.BEREICH) ret=0x42;
		
		return ret;
	}
	
	public String getTypeText(){
		String str= ReadIni.getText(4037);
		
		if(type == Vacation.FIXED) str=ReadIni.getText(4038);
		else if(type == Vacation.MANUAL) str=ReadIni.getText(4037);
		else if(type == Vacation.DYNAMIC) str=ReadIni.getText(4039);
		else if(type == Vacation.BEREICH) str=ReadIni.getText(1676);
		
		return str;
	}

	public void setType(int type) {
		this.type = type;		
	}

	public Icon getListIcon() {

		return Defines.VAC;
	}

	public String getListName() {
		
		String value;
		// Entries other than FIXED are shown with the year; FIXED entries show only day and month.
		if(type != FIXED) value = getDateFromLongStr();
		else 			  value = textDDMMMMM(dateFromLong);
		
		value+=((type == Vacation.BEREICH) ? " -:- "+getDateToLongStr():"") +" - "+getDescription();
		
		return value;
	}
	
	public String getDDMMHex(){
		String str=" 00 00 00";
		// Works from the stored milliseconds rather than the text, so no parse step is involved.
		Date d= new Date(this.dateFromLong);
		DateAndTime cal = new DateAndTime(d);

		str = cal.getHexDate();
		
		return str;		
	}
	
	public String getFromDDMMJJHex(){
		String str=" 00 00 00";
		Date d= new Date(this.dateFromLong);
		DateAndTime cal = new DateAndTime(d);

		str = cal.getHexDateTTMMJJ();
		
		return str;		
	}
	
	public String getToDDMMJJHex(){
		String str=" 00 00 00";
		Date d= new Date(this.dateToLong);
		DateAndTime cal = new DateAndTime(d);

		str = cal.getHexDateTTMMJJ();
		
		return str;		
	}

	public int getWeekPlanId() {
		
		return weekPlanId;
	}

	public void setWeekPlanId(int i) {
		weekPlanId=i;
		
	}

	public void setDateFromShort(String newDateFrom) {
		this.dateFromLong = textShortToLong(newDateFrom);
		this.dateFrom=textDDMMMMM(dateFromLong);
		
	}

	public void setDateToShort(String newDateTo) {
		this.dateToLong = textShortToLong(newDateTo);
		this.dateTo=textDDMMMMM(dateToLong);
		
	}

	public void setDateFromLong(String newDateFrom) {
		// Expects "dd MMMMMMMMMM yyyy" text, the same form longToText produces; if parsing fails,
		// the current time is used.
		this.dateFromLong = textToLong(newDateFrom);
		this.dateFrom=textDDMMMMM(dateFromLong);
		
	}

	public void setDateToLong(String newDateTo) {
		this.dateToLong = textToLong(newDateTo);
		this.dateTo=textDDMMMMM(dateToLong);
		
	}

	public void setDateFromLong(long newDateFrom) {
		this.dateFromLong=newDateFrom;
		this.dateFrom=textDDMMMMM(newDateFrom);
		
	}

	public void setDateToLong(long newDateTo) {
		this.dateToLong = newDateTo;
		this.dateTo=textDDMMMMM(newDateTo);
		
	}

	private String textDDMMMMM(long date) {
		
		// Ten M letters give the full month name in the default locale; there is no year.
		SimpleDateFormat f = new SimpleDateFormat("dd MMMMMMMMMM");

		return f.format(new Date(date));
	}

	public long getDateToLong() {
		return dateToLong;
		
	}

	public long getDateFromLong() {
		
		return this.dateFromLong;
	}
	
	public String getDateToLongStr() {
		
		return longToText(this.dateToLong);
	}

	public String getDateFromLongStr() {
		
		return longToText(this.dateFromLong);
	}

	private String longToText(long time) {
		SimpleDateFormat f = new SimpleDateFormat("dd MMMMMMMMMM yyyy");

		return f.format(new Date(time));

	}

	public static long textShortToLong(String string) {
		// The pattern has no year, so the result falls in 1970. A parse failure prints the stack
		// trace and falls back to the current time.
		SimpleDateFormat f = new SimpleDateFormat(" dd MM");
		
		Date date;
		try {
			date = f.parse(string);
		} catch (ParseException e) {
			
			e.printStackTrace();
			date = new Date();
		}

		return date.getTime();
	}

	public static long textToLong(String string) {
		SimpleDateFormat f = new SimpleDateFormat("dd MMMMMMMMMM yyyy");
		
		Date date;
		try {
			date = f.parse(string);
		} catch (ParseException e) {
			
			e.printStackTrace();
			date = new Date();
		}

		return date.getTime();
	}

	public static long textddMMyyToLong(String string) {
		// SimpleDateFormat resolves the two-digit year relative to the current date, so "24 12 25"
		// gives 24 December of a year ending in 25.
		SimpleDateFormat f = new SimpleDateFormat("dd MM yy");
		
		Date date;
		try {
			date = f.parse(string);
		} catch (ParseException e) {
			
			e.printStackTrace();
			date = new Date();
		}

		return date.getTime();
	}

	public int getFormel() {
		
		return formel;
	}

	public void setFormel(int formel) {
		this.formel = formel;
		
	}

	public void setSpetialDayPlan(String plan) {
		long value=0;
		
		// The local type hides the field of the same name; the entry's own type changes only
		// through setType in each case.
		int type= pickParameterTyp(plan);
		
		
		switch (type)
		{
		case 0x44:  // Datum  //Serielzahl
		{
			// 0x44 becomes DYNAMIC (2). Characters 7 and 8 give the formula index in hex ("0A"
			// gives 10), and Holidays supplies the date and description for that index.
			setType(2);
			setFormel(Integer.parseInt(plan.substring(7,9),16));
			
			Holidays stdHolidays = new Holidays();
			setDateFromLong(stdHolidays.getHolidayLong(getFormel()));
			setDescription(stdHolidays.getHolidayDescription(getFormel()));

			setWeekPlanId(1); 
			
			break;
		}

		case 0x46:  // Datum
		{
			// 0x46 becomes FIXED (0). The "dd MM yy" date starts at character 7, and parse ignores
			// the ninth character of the slice.
			value =textddMMyyToLong(plan.substring(7,16));				 	
			this.setDateFromLong(value);
			this.setType(0);

			this.setWeekPlanId(1); 
			
			break;
		}
		
		case 0x4D:
		{
			// spezial day plan
			value =textddMMyyToLong(plan.substring(7,16));				 	
			this.setDateFromLong(value);
			// Decoded like 0x46 but stored as MANUAL (1). Any code not listed leaves every field
			// unchanged.
			this.setType(1);

			this.setWeekPlanId(1); 
			
			break;
		}
		} // end switch
		
	}

	public int pickParameterTyp(String plan) {
		int ret=0;
		
		// Throws if the string is shorter than 6 characters or if characters 4 and 5 are not hex;
		// "44" gives 0x44.
		ret = Integer.parseInt(plan.substring(4,6),16);

		return ret;
	}

	public boolean isSpecialPlanEqual(Vacation vacation) {
		// Compares only the from-date text, ignoring case.
		if(dateFrom.equalsIgnoreCase(vacation.getDateFrom())) return true;		
		return false;
	}

	public boolean isVacationEqual(Vacation vacation) {
		if(dateFrom.equalsIgnoreCase(vacation.getDateFrom()) && dateTo.equalsIgnoreCase(vacation.getDateTo())) return true;		
		return false;
	}

	// verdoppelt einfache hochkommas fuer sql string literale
	private static String escapeSql(String text) {
		if (text == null) return null;
		return text.replace("'", "''");
	}

	public void saveSpetialDay() {
		
		FastSQL sql = new FastSQL();		
		
		// The statement is borrowed from FastSQL and released after the batch runs.
		Statement stmt = FastSQL.getStatement();
	
		Vacation vacation = this;
		// id and Formel go in as unquoted numbers and the text values are quote-escaped; REPLACE
		// INTO overwrites any row with the same key.
		String sqlString = " REPLACE INTO HolidayPlans " +
				" (id, Holiday, Description, SpecialDayPlanId, Type, Formel) " +
				"VALUES(" + 
				vacation.getId() + "," +
				vacation.getDateFromLong() + ",'" +
				escapeSql(vacation.getDescription())+ "','" +
				escapeSql(vacation.getSpecialDayPlanId())+ "','" +
				vacation.getType()+ "'," +
				vacation.getFormel() +
				")";
		sql.addBatch(stmt,sqlString);
		sql.executeSQL(stmt);
		FastSQL.releaseStatement(stmt);
	}

	public void saveVacation() {
		
		new FastSQL();		
		
		// Stores both the text form and the millisecond form of each date.
		String sqlString = " REPLACE INTO Vacationlist " +
				" (id, DateFrom, DateTo, DateFromLong, DateToLong, Description) " +
				"VALUES(" + 
				getId() + ",'" +
				escapeSql(getDateFrom()) + "','" +
				escapeSql(getDateTo())+ "'," +
				getDateFromLong() + "," +
				getDateToLong() + ",'" +
				escapeSql(getDescription())+ "'" +				
				")";
		FastSQL.executeUpdate(sqlString);
	}

	public void setVacationPlan(String plan) {
		long value=0;
		
		int type= pickParameterTyp(plan);
		
		
		switch (type)
		{
		case 0x42:  // Datum  //Serielzahl
		{
			// 0x42 becomes BEREICH (3). The from-date is read from characters 7 to 14 and the
			// to-date from 16 to 23, each as "dd MM yy". The week plan id is the decimal number at
			// characters 25 and 26, so "05" gives 5.
			value =textddMMyyToLong(plan.substring(7,15));				 	
			this.setDateFromLong(value);
			
			value =textddMMyyToLong(plan.substring(16,24));				 	
			this.setDateToLong(value);
			
			this.setType(3);
			this.setWeekPlanId( Integer.parseInt(plan.substring(25,27)));
			
			break;
		}
		
		default:
		{
			// Other codes are only logged, and the entry keeps its fields.
			ErrorMessage error = new ErrorMessage();
			error.setLog("unknown vacation Type");
			break;
		}
		} // end switch		
	}

	public String getDateFromShortStr() {
		
		return textDDMMMMM(this.dateFromLong);
	}

	public String getDateToShortStr() {
		
		return textDDMMMMM(this.dateToLong);
	}

	public void set1970() {
		
		String s;
		// Each date goes through its hex text and back through the year-less short parser, so a
		// successful parse moves it to 1970, while a failed one falls back to the current time.
		s =getDateFromHex();
				
		this.setDateFromShort(s);
		s = getDateToHex();		
		this.setDateToShort(s);
	}

	public String getDesignation() {
		
		// Returns the same field as getDescription.
		return description;
	}
	

}
