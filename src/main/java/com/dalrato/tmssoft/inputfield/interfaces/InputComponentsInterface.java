/*
 * Contract for an input component that is filled from a TmsGateway or a ResultSet row and exposes
 * its name, database name, database value and SQL text. It can also take and drop action listeners
 * and be reset. Each setValue returns an int status, and reading a ResultSet may pass an
 * SQLException to the caller.
 */
package com.dalrato.tmssoft.inputfield.interfaces;

import com.dalrato.tmssoft.visual.TmsGateway;

import java.awt.event.ActionListener;
import java.sql.ResultSet;
import java.sql.SQLException;

public interface InputComponentsInterface {
    public void setActionListener(ActionListener al);

    public void removeActionListener(ActionListener al);

    public boolean istChanged();

    public void setLastValue(boolean isLastValue);

    public void updateDefault(boolean msgBox);

    public boolean isInRange();

    public String getSql();

    public String getName();

    public String getDbName();

    public String getDbValue();

    public void reset();

    public int setValue(TmsGateway myParent);

    public int setValue(ResultSet rs) throws SQLException;
}
