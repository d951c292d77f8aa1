package com.dalrato.tmssoft.tool;

/**
 * Klasse mit den Daten eines LAN-Moduls am Tuerpunkt
 *
 */
public class LanModul {
	/**
	 * MAC-Adresse
	 */
	public String macAdress = "";
	/**
	 * Tuernummer
	 */
	public int doorAddress = 0;
	/**
	 * IP-Adresse
	 */
	public String ipAddress = "";
	/**
	 * Alte Tuernummer
	 */
	public int oldDoorAddress = -1;

}
