package com.dalrato.tmssoft.inputfield;

import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.Telegram;

/**
 * Wenn ein Parameterfiled diese interface implementiert, wird es bei den Importen, Exporten, Neuladen und Kommunizieren
 * automatisch berücksichtigt keine Singleklasse !
 * 
 */
@SuppressWarnings({ "unused" })
public interface ParameterInterface
{

	/**
	 * Vergleicht last und z value Wichtig:Am Anfang devicespeziefisch nochmal nachschauen, ob das
	 * Parameter überhaupt verschickt wird!!!
	 * 
	 * @return true ==> geändert!!
	 */
	public boolean testChanged();

	/**
	 * Vergleicht LastValue mit SentValue Wichtig:Am Anfang devicespeziefisch nochmal nachschauen,
	 * ob das Parameter überhaupt verschickt wird!!!
	 * 
	 * @return true ==> geändert!!
	 */
	public boolean testSent();

	/**
	 * Speichert Wert
	 * 
	 * @param door
	 *            Türgerätadresse
	 * @return true==> alles OK
	 */
	public boolean saveData( DoorDeviceAddress door );

	/**
	 * @param door
	 *            Liest die Paket für TMS Netz, speziefiziert für ein Gerät
	 * @return Liste mit Telegramme
	 */
	public Telegram[] getTelegram( DoorDeviceAddress door );

	/**
	 * Lade Wert. (synchron/ Achtung Trans() 0 lassen )
	 * 
	 * @param door
	 *            Türgerätadresse
	 * @param trans
	 *            Wurde schon ein Be/Daten Aufnahme geöffnet
	 * @param load
	 *            keiner
	 * @return (ist alles OK, Prüfsumme stimmt)
	 */
	public boolean loadData( DoorDeviceAddress door, boolean trans, boolean load );

	/**
	 * Kopiere den zVal in last
	 * 
	 * @param logChanged
	 *            Hervorheben?
	 */
	public void updateLastValue( boolean logChanged );

	/**
	 * Kopiert den zVal in den sentValue HEX Teil OK
	 * 
	 */
	public void updateSentValue();

	/**
	 * Wert aus der Datenbank anzeigen
	 * 
	 * @param tfSplit
	 */
	public boolean setFromTelegram( String tfSplit );

	/**
	 * @return Wie funktioniert der veränderungswert <br>
	 *         = 0 Arbeitet mit lastVal <br>
	 *         = 1 Arbeitet mit Hexveränderungwert
	 */
	public int getFrameType();

	/**
	 * Testet ob jemand Manuell die Daten den Gültigen bereich verlassen hatt. Bei mehrere Inputs ein
	 * wenig langsam)
	 * 
	 * @return true ist im Bereich
	 */
	public boolean testRangeViolation();

	/**
	 * Wird am Anfang des Einlesen der Daten aus dem Gerät aufgerufen
	 */
	public void processBeforeDeviceLoad();

}
