/*
 * Tracks error counts per address and NACK string in one list. add increments the matching entry
 * or appends a new one at 1; isNumberOfErrorsTooHigh checks the counts for an address, and clear
 * drops an entry for it.
 */
package com.dalrato.tmssoft.panel.dialogs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class Update_Mistake_Counter {

    private List<Update_Mistake> um;

    public Update_Mistake_Counter() {
        um = new ArrayList<Update_Mistake>();
    }

    /**
     * True when one single entry for the address reaches 10. Counts are not summed across NACK
     * values, so 6 of one and 5 of another give false.
     */
    public boolean isNumberOfErrorsTooHigh(int Adresse) {
        Iterator<Update_Mistake> i = this.um.iterator();
        boolean r = false;
        Update_Mistake u;

        while (i.hasNext()) {
            u = (Update_Mistake) i.next();
            if (u.getAdresse() == Adresse) {
                if (u.getCounter() >= 10) {
                    r = true;
                    break;
                }
            }
        }
        return r;
    }

    public void clear(int Adresse) {
        Iterator<Update_Mistake> i = this.um.iterator();
        Update_Mistake u;

        while (i.hasNext()) {
            u = i.next();
            if (u.getAdresse() == Adresse) {
                // Removes only the first entry for the address, so entries with other NACK values
                // stay. The break ends the loop before the iterator is used again after the list
                // changed.
                um.remove(u);
                break;
            }
        }
    }

    public void add(int Adresse, String NACK) {
        Iterator<Update_Mistake> i = this.um.iterator();
        Update_Mistake u;
        boolean found = false;
        while (i.hasNext()) {
            u = i.next();
            if (u.getAdresse() == Adresse && u.getNACK().equals(NACK)) {
                u.increaseCounter();
                found = true;
                break;
            }
        }
        if (!found) {
            u = new Update_Mistake(Adresse, NACK, 1);
            um.add(u);
        }

    }
}
