/*
 * Contract for components with limits: each limit is read from a ResultSet and has its own SQL,
 * current and standard values, and a reset to standard.
 */
package com.dalrato.tmssoft.inputfield.interfaces;

import java.sql.ResultSet;

public interface MinMaxInterface {

    public int setMin(ResultSet rs);

    public int setMax(ResultSet rs);

    public String getMinSql();

    public String getMaxSql();

    public int getMin();

    public int getMax();

    public int getStandardMin();

    public int getStandardMax();

    public void setMinToStandard();

    public void setMaxToStandard();

}
