/*
 * Declares reloading a value, given an int array of observed entries.
 */
package com.dalrato.tmssoft.inputfield.interfaces;

public interface ReloadInterface {
    public void reloadValue(int[] observedList);

}
