/*
 * Stores and returns a component's last value as a String.
 */
package com.dalrato.tmssoft.inputfield.interfaces;

public interface LastValueInterface {

    public String getLastValue();

    public void setLastValue(String lastValue);
}
