/*
 * Exposes a component's current and last value as int or String, and sets the last value from
 * text.
 */
package com.dalrato.tmssoft.inputfield.interfaces;

public interface ValueInterface {

    public String getLastValueStr();

    public int getLastValue();

    public void setLastValue(String lastValue);

    public int getValue();

    public String getValueStr();

}
