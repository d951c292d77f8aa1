package com.dalrato.tmssoft.tool.Table;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

/**
 * Tabellenkopf für Tabellen, deren Spalten in Gruppen zusammengefasst werden können.
 * Ohne Spaltengruppen verhält er sich wie ein normaler JTableHeader.
 */
public class GroupableTableHeader extends JTableHeader {

	private static final long serialVersionUID = 1L;

	public GroupableTableHeader(TableColumnModel model) {
		super(model);
	}
}
