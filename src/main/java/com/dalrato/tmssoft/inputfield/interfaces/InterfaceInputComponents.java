/*
 * Contract for a parameter input component. It is filled from an int or String value, from a
 * ResultSet row or from standard min and max values, and each of these setters returns an int
 * status. It reports its parameter number, id and length, tracks change, send and range state, and
 * attaches or detaches listeners passed as plain Objects. It also adjusts visibility for a
 * DoorDeviceAddress and can be enabled or disabled.
 */
package com.dalrato.tmssoft.inputfield.interfaces;

import com.dalrato.tmssoft.tool.DoorDeviceAddress;

import java.sql.ResultSet;

public interface InterfaceInputComponents {

    public abstract void setTip(int tip);

    public abstract boolean isOnTheScreen();

    public abstract int getParamLength();

    public abstract void addCompActionListener(Object parent);

    public abstract void removeCompActionListener(Object parent);

    public abstract int setValue(int tlgParameter);

    public abstract int setStandardMinValue(int minValue);

    public abstract int setStandardMaxValue(int maxValue);

    public abstract int setValue(String tlgParameter);

    public abstract void setLastValue(boolean isLast);

    public abstract int setValue(ResultSet rs);

    public abstract void setDefaultValue(ResultSet rs);

    public abstract String getDefaultValue();

    public abstract void showValue(boolean who);

    public abstract int getParameterNumber();

    public abstract int getParameterId();

    public abstract boolean istChanged();

    public abstract boolean isSent();

    public abstract boolean isInRange();

    public abstract boolean isParamEnabled();

    public abstract void setSentValue();

    public abstract boolean testSentValue();

    public abstract void setVisable(DoorDeviceAddress door);

    public abstract void setEnabled(boolean truefalse);

}
