/*
 * Declares what an alert-setting component must provide. It is filled from a JDBC ResultSet and
 * hands out a DefaultTableModel. It installs cell editors on a given JTable. It also builds SQL
 * strings and a hex telegram string for a DoorDeviceAddress. The save and load queries are
 * selected by an int index.
 */
package com.dalrato.tmssoft.panel.Interfaces;

import com.dalrato.tmssoft.tool.DoorDeviceAddress;

import java.sql.ResultSet;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public interface AlertDataInterface {

	public void setData(ResultSet rs);
	public void updateTableModel();
	
	public Object getParameter(int col);
	public void setVisable(DoorDeviceAddress deviceAddress);
	public String getSQL(int param, DoorDeviceAddress deviceAddress);
	public String getHexTelegram(DoorDeviceAddress deviceAddress);
	public DefaultTableModel getAlertVolumeTM();
	public boolean testChanged();
	public boolean testSent();
	public void updateSentValue();
	public void updateLastValue(boolean b);	
	public boolean isEnabled(int row, int col);
	public void updateParam(int col);
	public boolean updateParamFromTlg(String tlgParameter);
	public String getTableName();
	public void setLimitationEditor(JTable table);
	public void setVolumeEditor(JTable table);
	public void setQuitierungEditor(JTable table);
	public void updateMinValue();
	public void updateMaxValue();
	public void updateMinPlusValue(int value);
	
	// Alert List
	public String getSaveQuery(int i, String doorNum);
	public String getLoadQuery(int i, DoorDeviceAddress deviceAdr);
	
}
