/*
 * Holds one vacation entry as four strings (Nr, Datum, Beschreibung, Sondertag); the constructor
 * sets them once and there are no setters, only getters.
 */
package GUI;

//Eintrag für Ferien
public class VacationItem {
    private String Nr;
    private String Datum;
    private String Beschreibung;
    private String Sondertag;
    
    public VacationItem(String sNr, String sDatum, String sBeschreibung, String sSondertag) {
        Nr = sNr;
        Datum = sDatum;
        Beschreibung = sBeschreibung;
        Sondertag = sSondertag ;
    }
    
    public String getNr() {
        return Nr;
    }
    public String getDatum() {
        return Datum;
    }
    public String getBeschreibung() {
        return Beschreibung;
    }
    public String getSondertag() {
        return Sondertag;
    }
}
