/*
 * A table header that cycles a TreeTable's sorting on each click on a column. A new sortable
 * column starts descending, a second click switches it to ascending, and a third click clears the
 * sort. Clicks are ignored when they fall outside any column, when the table is not a TreeTable,
 * when it has no sorting model, or when the column has no comparator.
 */
package com.dalrato.tmssoft.panel.TreeTable_II;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

/**
 * Table header that changes the sorting of a TreeTable on mouse clicks
 */
public class SortableTableHeader extends JTableHeader
{
  private static final long serialVersionUID = 1L;

  /**
   * Constructor
   */
  public SortableTableHeader()
  {
    this( null);
  }  
  
  /**
   * Constructor
   *
   * @param cm the TableColumnModel
   */
  public SortableTableHeader( TableColumnModel cm)
  {
    super( cm);

    addMouseListener( new MouseAdapter()
    {
      public void mouseClicked( MouseEvent e)
      {
        mouseClick( e);
      }
    });

    setDefaultRenderer( new SortingHeaderRenderer());
  }

  /**
   * Mouse Click
   *
   * @param e the mouse event
   */
  private void mouseClick( MouseEvent e)
  {
    int col = columnAtPoint( e.getPoint());

    if( col == -1)
    {
      return;
    }

    JTable t = getTable();

    if( !(t instanceof TreeTable))
    {
      return;
    }

    SortingModel sm = ( (TreeTable) t).getSortingModel();

    if( sm == null)
    {
      return;
    }

    // Converts the view column to the model index, because the user may have reordered the
    // columns. The sorting model and its comparators work on model indices.
    int index = getColumnModel().getColumn( col).getModelIndex();

    if( sm.getColumnComparator( index) == null)
    {
      return;
    }

    int cur = sm.getSortedColumn();

    // Example: on a descending column, one click sets ascending. Another click sets the sorted
    // column to -1, which turns sorting off.
    if( index == cur)
    {
      if( sm.isSortOrderDescending())
      {
        sm.setSortOrderDescending( false);
      }
      else
      {
        sm.setSortedColumn( -1);
      }
    }
    else
    {
      sm.setSortOrderDescending( true);
      sm.setSortedColumn( index);

    }
  }
}
