package com.dalrato.tmssoft.tool;

public class PASFrame extends TelegramFrame{
    /*
     * Konstruktor
     * zum Erzeugen einer PAS Klasse mit ohne Initialisierung
     */
    public PASFrame() {
        ini();
    }

    /*
     * Konstruktor
     * zum Erzeugen un Einlesen aus einem PAS-Telegramm
     */
    public PASFrame(String p_telegram) {
        ini();
        this.setTlg(p_telegram);
    }

    /*
     * Konstruktor
     * zum initialisieren eines PAS-Telegramms
     */
    public PASFrame(int TelegramType) {
        ini();
        if(TelegramType == 90){
            // The string starts with a space, so a tokenizing parser sees 15 zero bytes.
            String frame = " 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00";
            this.setTlg(frame);
            // These slots are written after setTlg, so their values replace the zero bytes that
            // setTlg loaded.
            tlg[AN] = 2; //des Slaves(2)
            tlg[VON] = 1; // des Masters(1)
            // 0x5A is 90, the same number as the telegram type that selects this branch.
            tlg[GROUP] = Integer.parseInt("5A", 16);  // PAS
            tlg[KEY] = Integer.parseInt("13", 16);      // Funktion 13

        }else if(TelegramType == 86){
            String frame = " 00 00 00 00 00 00 00 00 00 00 00 00";
            this.setTlg(frame);
        }
    }

    private void ini() {
        // Index layout of the PAS frame: GROUP and FT share slot 3, and KEY and GK share slot 4,
        // so writing one of a pair also changes the other.
        AN = 0;
        VON = 1;
        GROUP = 3;
        FT = 3;
        KEY = 4;
        GK = 4;
        D0 = 5;
    }
}
