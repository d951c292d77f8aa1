/*
 * Presents another TableModel's rows in sorted order without copying any data. getValueAt,
 * setValueAt and isCellEditable translate the row through modelIndex, while columns pass through
 * unchanged. The two row maps are built lazily from the wrapped model. clearSortingState discards
 * them whenever the sort key changes or the model fires an event that can change the order.
 * setTableHeader wires up the header clicks and the arrow renderer. ModelListener re-fires the
 * wrapped model's events in view row numbers, so a JTable gets correct events only from this
 * sorter.
 */
package com.dalrato.tmssoft.tool;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Sortierendes TableModel: legt sich über ein anderes TableModel und zeigt dessen Zeilen in
 * sortierter Reihenfolge. Ein Klick auf den Spaltenkopf sortiert aufsteigend, der zweite
 * absteigend, der dritte hebt die Sortierung auf. Die Daten bleiben im Originalmodell;
 * modelIndex/viewIndex rechnen zwischen Tabellenzeile und Modellzeile um.
 */
public class TableSorter extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	private static final int DESCENDING = -1;
	private static final int NOT_SORTED = 0;
	private static final int ASCENDING = 1;

	private TableModel tableModel;
	private JTableHeader tableHeader;
	private final MouseAdapter headerListener = new HeaderMouseListener();
	private final TableModelListener modelListener = new ModelListener();

	/** Spalte, nach der sortiert wird, -1 = unsortiert */
	private int sortColumn = -1;
	private int sortDirection = NOT_SORTED;

	/** viewToModel[Tabellenzeile] = Modellzeile, null = neu berechnen */
	private Integer[] viewToModel;
	/** modelToView[Modellzeile] = Tabellenzeile, null = neu berechnen */
	private int[] modelToView;

	public TableSorter(TableModel tableModel) {
		this.tableModel = tableModel;
		// This listener is the only way the cached maps learn that the wrapped model changed;
		// without it they would keep the old row count and order.
		tableModel.addTableModelListener(modelListener);
	}

	/**
	 * Meldet den Sortier-Klick am Spaltenkopf an und zeigt die Sortierrichtung im Kopf an.
	 */
	public void setTableHeader(JTableHeader tableHeader) {
		// The previous header's wiring is undone first, restoring the renderer this class wrapped,
		// so switching headers leaves no stale click listener and never nests one
		// SortHeaderRenderer inside another.
		if (this.tableHeader != null) {
			this.tableHeader.removeMouseListener(headerListener);
			TableCellRenderer renderer = this.tableHeader.getDefaultRenderer();
			if (renderer instanceof SortHeaderRenderer) {
				this.tableHeader.setDefaultRenderer(((SortHeaderRenderer) renderer).renderer);
			}
		}
		this.tableHeader = tableHeader;
		if (tableHeader != null) {
			tableHeader.addMouseListener(headerListener);
			tableHeader.setDefaultRenderer(new SortHeaderRenderer(tableHeader.getDefaultRenderer()));
		}
	}

	public boolean isSorting() {
		return sortDirection != NOT_SORTED;
	}

	/**
	 * Modellzeile zur Tabellenzeile.
	 */
	public int modelIndex(int viewIndex) {
		// Throws ArrayIndexOutOfBoundsException when viewIndex is not below the wrapped model's
		// current row count.
		return getViewToModel()[viewIndex];
	}

	/**
	 * Tabellenzeile zur Modellzeile.
	 */
	public int viewIndex(int modelIndex) {
		return getModelToView()[modelIndex];
	}

	private Integer[] getViewToModel() {
		// Integer objects are used rather than int because Arrays.sort with a Comparator needs an
		// object array. Example: with sort column values "b", "c", "a" ascending, rows [0,1,2]
		// sort to [2,0,1], so view row 0 shows model row 2.
		if (viewToModel == null) {
			int rowCount = tableModel.getRowCount();
			Integer[] rows = new Integer[rowCount];
			for (int i = 0; i < rowCount; i++) {
				rows[i] = i;
			}
			if (isSorting()) {
				Arrays.sort(rows, new RowComparator());
			}
			viewToModel = rows;
		}
		return viewToModel;
	}

	private int[] getModelToView() {
		if (modelToView == null) {
			Integer[] v2m = getViewToModel();
			modelToView = new int[v2m.length];
			for (int i = 0; i < v2m.length; i++) {
				// Inverts the view map: from [2,0,1] this writes modelToView[2]=0, [0]=1 and
				// [1]=2, giving [1,2,0].
				modelToView[v2m[i]] = i;
			}
		}
		return modelToView;
	}

	private void clearSortingState() {
		viewToModel = null;
		modelToView = null;
	}

	private void setSorting(int column, int direction) {
		// Storing -1 when sorting is switched off means the next click on any column, including
		// the one just unsorted, starts again at ASCENDING.
		sortColumn = direction == NOT_SORTED ? -1 : column;
		sortDirection = direction;
		clearSortingState();
		// Both caches are nulled before the event, so the table's redraw rebuilds them in the new
		// order; the header repaint refreshes the arrow icon.
		fireTableDataChanged();
		if (tableHeader != null) {
			tableHeader.repaint();
		}
	}

	// TableModel: Aufrufe mit Tabellenzeilen werden an das Modell weitergereicht

	@Override
	public int getRowCount() {
		// Sorting only permutes rows, so the view row count always equals the model's.
		return tableModel.getRowCount();
	}

	@Override
	public int getColumnCount() {
		return tableModel.getColumnCount();
	}

	@Override
	public String getColumnName(int column) {
		return tableModel.getColumnName(column);
	}

	@Override
	public Class<?> getColumnClass(int column) {
		return tableModel.getColumnClass(column);
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return tableModel.isCellEditable(modelIndex(row), column);
	}

	@Override
	public Object getValueAt(int row, int column) {
		return tableModel.getValueAt(modelIndex(row), column);
	}

	@Override
	public void setValueAt(Object aValue, int row, int column) {
		tableModel.setValueAt(aValue, modelIndex(row), column);
	}

	/**
	 * Vergleicht zwei Modellzeilen in der Sortierspalte. Werte gleicher vergleichbarer Klasse
	 * (Zahlen, Boolean, Texte) werden nach ihrem Wert verglichen, alles andere als Text;
	 * leere Zellen kommen zuerst.
	 */
	private class RowComparator implements Comparator<Integer> {
		@SuppressWarnings({ "unchecked", "rawtypes" })
		@Override
		public int compare(Integer row1, Integer row2) {
			Object o1 = tableModel.getValueAt(row1, sortColumn);
			Object o2 = tableModel.getValueAt(row2, sortColumn);
			int comparison;
			if (o1 == null && o2 == null) {
				comparison = 0;
			} else if (o1 == null) {
				// A null cell sorts before every value when ascending and after every value when
				// descending, because the final result is negated.
				comparison = -1;
			} else if (o2 == null) {
				comparison = 1;
			} else if (o1 instanceof Comparable && o1.getClass() == o2.getClass()) {
				comparison = ((Comparable) o1).compareTo(o2);
			} else {
				// Values of different classes, or of a class that is not Comparable, are compared
				// as text: Integer 10 against Long 9 puts "10" before "9".
				comparison = o1.toString().compareTo(o2.toString());
			}
			if (comparison == 0) {
				// gleiche Werte behalten die Reihenfolge des Modells
				comparison = Integer.compare(row1, row2);
			}
			return sortDirection == DESCENDING ? -comparison : comparison;
		}
	}

	private class ModelListener implements TableModelListener {
		@Override
		public void tableChanged(TableModelEvent e) {
			// Unsortiert entsprechen die Zeilen einander: Ereignis unverändert weitergeben
			if (!isSorting()) {
				// Without sorting both maps are identities, so the event's row numbers are already
				// valid in the view. The caches are still cleared because inserts and deletes
				// change the row count.
				clearSortingState();
				fireTableChanged(new TableModelEvent(TableSorter.this, e.getFirstRow(), e.getLastRow(), e.getColumn(), e.getType()));
				return;
			}
			// Änderung einer einzelnen Zelle außerhalb der Sortierspalte: Reihenfolge bleibt
			int column = e.getColumn();
			// The first-row equals last-row test excludes multi-row events. The bounds check keeps
			// the modelToView lookup inside the map.
			if (e.getType() == TableModelEvent.UPDATE && e.getFirstRow() == e.getLastRow()
					&& e.getFirstRow() >= 0 && column != TableModelEvent.ALL_COLUMNS && column != sortColumn
					&& e.getFirstRow() < getRowCount()) {
				int viewRow = getModelToView()[e.getFirstRow()];
				fireTableChanged(new TableModelEvent(TableSorter.this, viewRow, viewRow, column, TableModelEvent.UPDATE));
				return;
			}
			// sonst neu sortieren
			clearSortingState();
			// HEADER_ROW marks a structure change in the wrapped model, so the table must rebuild
			// its columns rather than just repaint rows.
			if (e.getFirstRow() == TableModelEvent.HEADER_ROW) {
				fireTableStructureChanged();
			} else {
				fireTableDataChanged();
			}
		}
	}

	private class HeaderMouseListener extends MouseAdapter {
		@Override
		public void mouseClicked(MouseEvent e) {
			JTableHeader h = (JTableHeader) e.getSource();
			TableColumnModel columnModel = h.getColumnModel();
			// getColumnIndexAtX returns -1 for a click past the last column. The view column is
			// then converted to a model index, so sorting reads the right data after columns have
			// been dragged.
			int viewColumn = columnModel.getColumnIndexAtX(e.getX());
			if (viewColumn < 0) {
				return;
			}
			int column = columnModel.getColumn(viewColumn).getModelIndex();
			if (column < 0) {
				return;
			}
			int direction;
			// Clicking any column other than the current sort column restarts at ASCENDING,
			// whatever the current direction.
			if (column != sortColumn) {
				direction = ASCENDING;
			} else if (sortDirection == ASCENDING) {
				direction = DESCENDING;
			} else {
				direction = NOT_SORTED;
			}
			setSorting(column, direction);
		}
	}

	/**
	 * Kopf-Renderer, der in der sortierten Spalte einen Pfeil in Sortierrichtung zeigt.
	 */
	private class SortHeaderRenderer implements TableCellRenderer {
		private final TableCellRenderer renderer;

		SortHeaderRenderer(TableCellRenderer renderer) {
			this.renderer = renderer;
		}

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
				boolean hasFocus, int row, int column) {
			Component c = renderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			// Only JLabel-based renderers get the arrow; any other component is returned
			// unchanged. LEFT places the text before the icon.
			if (c instanceof JLabel) {
				JLabel l = (JLabel) c;
				l.setHorizontalTextPosition(JLabel.LEFT);
				// sortColumn is a model index, so the view column being rendered is converted
				// first; with no table the view index is used as it is.
				int modelColumn = table == null ? column : table.convertColumnIndexToModel(column);
				if (isSorting() && modelColumn == sortColumn) {
					l.setIcon(UIManager.getIcon(sortDirection == ASCENDING ? "Table.ascendingSortIcon" : "Table.descendingSortIcon"));
				} else {
					l.setIcon(null);
				}
			}
			return c;
		}
	}
}
