/*
 * Holds an address, a NACK string and how many times that pair was recorded;
 * Update_Mistake_Counter creates these with a count of 1 and raises it through increaseCounter.
 */
package com.dalrato.tmssoft.panel.dialogs;

class Update_Mistake {

    private int Adresse;
    private String NACK;
    private int Counter;

    public Update_Mistake(int Adresse, String NACK, int Counter) {
        this.Adresse = Adresse;
        this.NACK = NACK;
        this.Counter = Counter;
    }

    public void increaseCounter() {
        this.Counter++;
    }

    public int getAdresse() {
        return this.Adresse;
    }

    public int getCounter() {
        return this.Counter;
    }

    public String getNACK() {
        return this.NACK;
    }

}
