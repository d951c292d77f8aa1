/*
 * Holds one row of the holiday table as strings: number, description, from and to text, and the
 * week plan name. All values are set once by the constructor and then only read through getters.
 */
package GUI;

public class HolidayItem {
	private String Nr;
	private String Beschreibung;
	private String Von;
	private String Bis;
	private String Wochenplan;

	public HolidayItem(String sNr, String sBeschreibung, String sVon, String sBis, String sWochenplan){
		Nr = sNr;
		Beschreibung = sBeschreibung;
		Von = sVon;
		Bis = sBis;
		Wochenplan = sWochenplan;
	}
	
	public String getNr(){
		return Nr;
	}
	
	public String getBeschreibung(){
		return Beschreibung;
	}
	
	public String getVon(){
		return Von;
	}
	
	public String getBis(){
		return Bis;
	}
	
	public String getWochenplan(){
		return Wochenplan;
	}

}
