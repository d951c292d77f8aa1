package com.dalrato.tmssoft.panel.TreeTable_II;

import java.util.Comparator;
import java.util.HashMap;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

/**
 * Sortierzustand einer TreeTable: sortierte Spalte (-1 = unsortiert), Richtung und je Spalte
 * ein Comparator für die Knoten. Spalten ohne Comparator sind nicht sortierbar.
 */
public class SortingModel
{
  private int sortedColumn = -1;
  private boolean sortOrderDescending = false;
  private HashMap<Integer, Comparator> comparators = new HashMap<Integer, Comparator>();
  private EventListenerList listenerList = new EventListenerList();

  /**
   * Comparator für die Knoten einer Spalte, null wenn die Spalte nicht sortierbar ist.
   */
  public Comparator getColumnComparator( int column)
  {
    return comparators.get( column);
  }

  /**
   * Legt fest, wie die Knoten einer Spalte verglichen werden (ändert die Sortierung nicht).
   */
  public void setColumnComparator( int column, Comparator comparator)
  {
    if( comparator == null)
    {
      comparators.remove( column);
    }
    else
    {
      comparators.put( column, comparator);
    }
  }

  public int getSortedColumn()
  {
    return sortedColumn;
  }

  public void setSortedColumn( int column)
  {
    sortedColumn = column;
    fireStateChanged();
  }

  public boolean isSortOrderDescending()
  {
    return sortOrderDescending;
  }

  public void setSortOrderDescending( boolean descending)
  {
    sortOrderDescending = descending;
    fireStateChanged();
  }

  public void addChangeListener( ChangeListener l)
  {
    listenerList.add( ChangeListener.class, l);
  }

  public void removeChangeListener( ChangeListener l)
  {
    listenerList.remove( ChangeListener.class, l);
  }

  private void fireStateChanged()
  {
    ChangeEvent e = new ChangeEvent( this);
    for( ChangeListener l : listenerList.getListeners( ChangeListener.class))
    {
      l.stateChanged( e);
    }
  }
}
