/*
 * Renders table header cells with the header's own colours, font and border. When the table is a
 * TreeTable whose SortingModel has this cell's column as its sorted column, it adds the look and
 * feel's ascending or descending sort icon, with the text centred to the left of it.
 */
package com.dalrato.tmssoft.panel.TreeTable_II;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;

/**
 * Spaltenkopf-Renderer, der in der sortierten Spalte einer TreeTable einen Pfeil in
 * Sortierrichtung zeigt.
 */
public class SortingHeaderRenderer extends DefaultTableCellRenderer
{
  private static final long serialVersionUID = 1L;

  public SortingHeaderRenderer()
  {
    setHorizontalAlignment( SwingConstants.CENTER);
    setHorizontalTextPosition( SwingConstants.LEFT);
  }

  @Override
  public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected,
      boolean hasFocus, int row, int column)
  {
    setText( value == null ? "" : value.toString());
    // The icon is cleared on every call because the same instance draws every header. Without
    // this, the arrow would show on each header drawn after the sorted one.
    setIcon( null);
    setBorder( UIManager.getBorder( "TableHeader.cellBorder"));
    if( table != null)
    {
      JTableHeader header = table.getTableHeader();
      if( header != null)
      {
        setForeground( header.getForeground());
        setBackground( header.getBackground());
        setFont( header.getFont());
      }
      if( table instanceof TreeTable)
      {
        SortingModel sm = ( (TreeTable) table).getSortingModel();
        // The sorted column is a model index, so the view column is converted before comparing.
        // This keeps the arrow on the right header after columns are moved. A sorted column of -1
        // means unsorted, so no icon is shown.
        if( sm != null && sm.getSortedColumn() >= 0
            && sm.getSortedColumn() == table.convertColumnIndexToModel( column))
        {
          setIcon( UIManager.getIcon( sm.isSortOrderDescending() ? "Table.descendingSortIcon" : "Table.ascendingSortIcon"));
        }
      }
    }
    return this;
  }
}
