package com.dalrato.tmssoft.tool.Table;

import java.util.Vector;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

/**
 * Spaltenmodell, in dem Spalten aus- und wieder eingeblendet werden können. Ausgeblendete
 * Spalten bleiben bekannt (getColumnByModelIndex) und kommen beim Einblenden an ihre alte
 * Position zurück.
 */
public class XTableColumnModel extends DefaultTableColumnModel {

	private static final long serialVersionUID = 1L;

	/** Alle Spalten, sichtbare und ausgeblendete, in ihrer Reihenfolge */
	protected Vector<TableColumn> allTableColumns = new Vector<TableColumn>();

	public XTableColumnModel() {
		super();
	}

	/**
	 * Blendet die Spalte ein oder aus.
	 */
	public void setColumnVisible(TableColumn column, boolean visible) {
		if (column == null || visible == isColumnVisible(column)) {
			return;
		}
		if (!visible) {
			super.removeColumn(column);
			return;
		}
		// Sichtbare Position = Anzahl der sichtbaren Spalten, die in allTableColumns davor liegen
		int visibleIndex = 0;
		for (TableColumn c : allTableColumns) {
			if (c == column) {
				break;
			}
			if (isColumnVisible(c)) {
				visibleIndex++;
			}
		}
		super.addColumn(column);
		super.moveColumn(tableColumns.size() - 1, visibleIndex);
	}

	public boolean isColumnVisible(TableColumn column) {
		return tableColumns.indexOf(column) >= 0;
	}

	/**
	 * Sucht unter allen Spalten (auch den ausgeblendeten) die mit dem Modellindex.
	 */
	public TableColumn getColumnByModelIndex(int modelColumnIndex) {
		for (TableColumn column : allTableColumns) {
			if (column.getModelIndex() == modelColumnIndex) {
				return column;
			}
		}
		return null;
	}

	@Override
	public void addColumn(TableColumn column) {
		allTableColumns.add(column);
		super.addColumn(column);
	}

	@Override
	public void removeColumn(TableColumn column) {
		allTableColumns.remove(column);
		super.removeColumn(column);
	}

	/**
	 * Verschiebt eine sichtbare Spalte und hält die Reihenfolge in allTableColumns mit.
	 */
	@Override
	public void moveColumn(int oldIndex, int newIndex) {
		if (oldIndex < 0 || oldIndex >= getColumnCount() || newIndex < 0 || newIndex >= getColumnCount()) {
			throw new IllegalArgumentException("moveColumn() - Index out of range");
		}
		TableColumn fromColumn = tableColumns.get(oldIndex);
		TableColumn toColumn = tableColumns.get(newIndex);
		int allOld = allTableColumns.indexOf(fromColumn);
		int allNew = allTableColumns.indexOf(toColumn);
		if (oldIndex != newIndex) {
			allTableColumns.remove(allOld);
			allTableColumns.add(allNew, fromColumn);
		}
		super.moveColumn(oldIndex, newIndex);
	}
}
