package com.dalrato.tmssoft.thread;

import java.awt.print.PageFormat;

import javax.swing.JTable;

/**
 * Interface that provides a table interface. An intermediate class can then
 * handle this in the same way, independent of the type of table.
 */
public interface PrintTableInterface {

	public JTable getTable();

	public void setPageFormat(PageFormat pf);

	public PageFormat getPageFormat();

}
