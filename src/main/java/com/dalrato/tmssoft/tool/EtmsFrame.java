package com.dalrato.tmssoft.tool;

/**
 * Klasse zum Aufbau eines Telegrammes
 *
 */
public class EtmsFrame extends TelegramFrame{


	/**
	 * Konstruktor der Klasse
	 */
	public EtmsFrame() {
		super();
		this.ini();
	}

	/**
	 * Konstruktor der Klasse mit direkter Uebergabe von einem Telegrammstring
	 *
	 * @param p_telegram String des Telegrammes
	 */
	public EtmsFrame(String p_telegram) {
		super();
		this.ini();
		this.setTlg(p_telegram);
	}

	/**
	 * Konstruktor der Klasse mit direkter Telegrammvorgabe
	 *
	 * @param FRAMETYPE Vorgegebener Telegrammtyp
	 */
	public EtmsFrame(int FRAMETYPE) {
		// Builds a 12-field telegram of zeros with 01 in the last field, then overwrites the frame
		// type slot.
		super();
		this.ini();

		String f = " 00 00 00 00 00 00 00 00 00 00 01 00";
		this.setTlg(f);
		this.tlg[this.FT] = FRAMETYPE;
		this.lenght = 12;
	}

	/**
	 * Funktion um das Telegrammarray mit den Standardindexwerten zu belegen<br>
	 * Wird im Konstruktor aufgerufen
	 */
	private void ini() {
		// Field offsets: address 0, sender 4, counter 8, command 9, channels 10, door 11, payload
		// from 12.
		AN = 0;				// Adressnummer
		VON = AN + 4;		// Von nummer
		FC = VON + 4;		// Zaehler
		FT = FC + 1;		// Befehl
		GK = FT + 1;		// Parametrierte Gegenkanaele
		DN = GK + 1;		//	Tuernummer
		D0 = DN + 1;		// Anfang NN
		lenght = 0;
	}

	/**
	 * Funktion um die Tuernummer eines Telegrammes zu veraendern
	 *
	 * @param dn Neue Tuernummer (z.B. 20)
	 */
	public void setDoorNumber(int dn){

		// Writes the door slot at offset 11; the frame must already hold at least 12 fields.
		tlg[DN]=dn;
	};
}
