/*
 * Shows a TreeTableModel as a JTable whose tree column is painted by a JTree used as renderer. The
 * tree's model is a SortedTreeModel wrapped around the TreeTableModel, which gives each node's
 * children in the order of the SortingModel's comparator for the sorted column. The table's model
 * is an adapter that maps each visible tree row to its node and asks the TreeTableModel for the
 * values. Any change to the SortingModel calls resort, which rebuilds the child orders and
 * restores the expanded paths and the selection.
 */
package com.dalrato.tmssoft.panel.TreeTable_II;

import com.dalrato.tmssoft.panel.TreeTable.TreeTableModel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.HashMap;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Tabelle, deren Baumspalte (Spaltenklasse TreeTableModel.class) einen JTree zeigt; jede sichtbare
 * Baumzeile ist eine Tabellenzeile. Baum und Tabelle teilen sich die Auswahl. Die Kinder eines
 * Knotens können über das SortingModel nach einer Spalte sortiert werden.
 *
 *@see com.dalrato.tmssoft.panel.TreeTable.TreeTableModel
 */
public class TreeTable extends JTable
{
  private static final long serialVersionUID = 1L;

  /** der Baum, der die Baumspalte zeichnet */
  protected JTree tree;

  private TreeTableModel treeTableModel;
  private SortedTreeModel sortedTreeModel;
  private final SortingModel sortingModel = new SortingModel();
  private final TreeTableModelAdapter adapter;

  /**
   * Order matters here. The tree must be assigned before the adapter is built, because the
   * adapter's constructor adds a listener to it. The model must be set before
   * super.setModel(adapter), because the adapter reads its columns from treeTableModel.
   */
  public TreeTable( TreeTableModel treeTableModel)
  {
    super();
    TreeTableCellRenderer renderer = new TreeTableCellRenderer();
    tree = renderer;
    adapter = new TreeTableModelAdapter();
    setTreeTableModel( treeTableModel);
    super.setModel( adapter);

    // Baum und Tabelle benutzen dieselbe Auswahl
    ListToTreeSelectionModelWrapper selectionWrapper = new ListToTreeSelectionModelWrapper();
    tree.setSelectionModel( selectionWrapper);
    setSelectionModel( selectionWrapper.getListSelectionModel());

    // The tree column is recognised by its column class: a column whose getColumnClass returns
    // TreeTableModel.class gets this renderer and the editor that forwards clicks to the tree.
    setDefaultRenderer( TreeTableModel.class, renderer);
    setDefaultEditor( TreeTableModel.class, new TreeTableCellEditor());

    setShowGrid( false);
    setIntercellSpacing( new Dimension( 0, 0));
    // Tree row N has to line up with table row N, so both start at the same height. The two
    // setRowHeight overrides keep them equal afterwards.
    tree.setRowHeight( getRowHeight());

    // Changing the column and then the direction fires two resorts, one per setter.
    sortingModel.addChangeListener( e -> resort());
  }

  /**
   * Setzt ein neues Modell. Bleiben die Spalten gleich, behalten sie ihre Breiten.
   */
  public void setTreeTableModel( TreeTableModel model)
  {
    // Checked before the field is replaced. With no previous model it is false, so the first call
    // always fires a structure change.
    boolean sameColumns = this.treeTableModel != null && sameColumns( this.treeTableModel, model);
    this.treeTableModel = model;
    // Every column of the new model gets a NodeComparator and so becomes sortable. The sorted
    // column and the direction are kept.
    for( int i = 0; i < model.getColumnCount(); i++)
    {
      sortingModel.setColumnComparator( i, new NodeComparator( i));
    }
    if( sortedTreeModel != null)
    {
      // The old wrapper is detached from its model; otherwise it would keep receiving that model's
      // events and calling resizeAndRepaint.
      sortedTreeModel.model.removeTreeModelListener( sortedTreeModel);
    }
    // A fresh wrapper has no cached orders, so the new model's children are sorted when they are
    // first read.
    sortedTreeModel = new SortedTreeModel( model);
    tree.setModel( sortedTreeModel);
    // With the same column count and names, the existing TableColumns and their widths are kept. A
    // structure change makes the table rebuild its columns from the adapter.
    if( sameColumns)
    {
      resizeAndRepaint();
    }
    else
    {
      adapter.fireTableStructureChanged();
    }
  }

  public TreeTableModel getTreeTableModel()
  {
    return treeTableModel;
  }

  public JTree getTree()
  {
    return tree;
  }

  public SortingModel getSortingModel()
  {
    return sortingModel;
  }

  /**
   * Der Baumknoten der Tabellenzeile, null wenn es die Zeile nicht gibt.
   */
  public Object getNodeForRow( int row)
  {
    // Rows are the tree's visible rows, so a row past the end gives no path and the method returns
    // null.
    TreePath path = tree.getPathForRow( row);
    return path == null ? null : path.getLastPathComponent();
  }

  /**
   * Pfad von der Wurzel bis zum Knoten; depth ist die Zahl der Stufen, die schon unterhalb des
   * Knotens liegen (Aufruf mit 0). Liefert null für null bei depth 0.
   */
  public TreeNode[] getPathToRoot( TreeNode aNode, int depth)
  {
    TreeNode[] retNodes;
    if( aNode == null)
    {
      if( depth == 0)
      {
        return null;
      }
      // A null node with depth above 0 gives an array of that many empty slots.
      retNodes = new TreeNode[depth];
    }
    else
    {
      depth++;
      // The recursion stops at the model's root, even if the root has a parent, or at the first
      // node without a parent.
      if( aNode == treeTableModel.getRoot() || aNode.getParent() == null)
      {
        retNodes = new TreeNode[depth];
      }
      else
      {
        retNodes = getPathToRoot( aNode.getParent(), depth);
      }
      // Example: for a node two levels under the root, called with depth 0, the recursion reaches
      // the root with depth 3 and allocates three slots. Unwinding then writes the root at 0, the
      // parent at 1 and the node at 2.
      retNodes[retNodes.length - depth] = aNode;
    }
    return retNodes;
  }

  /**
   * Die Baumzeilen sind so hoch wie die Tabellenzeilen.
   */
  @Override
  public void setRowHeight( int rowHeight)
  {
    super.setRowHeight( rowHeight);
    // The inequality check ends the mutual calls with the tree's setRowHeight, which calls back
    // here only when the heights differ.
    if( tree != null && tree.getRowHeight() != rowHeight)
    {
      tree.setRowHeight( getRowHeight());
    }
  }

  @Override
  public void updateUI()
  {
    super.updateUI();
    // The JTable constructor calls updateUI before tree is assigned, hence the null check. The
    // tree is a renderer and not a child of the table, so a look-and-feel change reaches it only
    // through this call.
    if( tree != null)
    {
      tree.updateUI();
    }
  }

  private static boolean sameColumns( TreeTableModel m1, TreeTableModel m2)
  {
    if( m1.getColumnCount() != m2.getColumnCount())
    {
      return false;
    }
    for( int i = 0; i < m1.getColumnCount(); i++)
    {
      // String.valueOf lets null column names be compared without throwing.
      if( !String.valueOf( m1.getColumnName( i)).equals( String.valueOf( m2.getColumnName( i))))
      {
        return false;
      }
    }
    return true;
  }

  /**
   * Sortiert neu; aufgeklappte Knoten und die Auswahl bleiben erhalten.
   */
  private void resort()
  {
    if( sortedTreeModel == null)
    {
      return;
    }
    // Expanded paths are collected first because the root structure change fired by
    // sortedTreeModel.resort collapses every node. TreePaths hold nodes, not indices, so they
    // still match after the reorder.
    ArrayList<TreePath> expanded = new ArrayList<TreePath>();
    Object root = sortedTreeModel.getRoot();
    if( root != null)
    {
      Enumeration<TreePath> en = tree.getExpandedDescendants( new TreePath( root));
      while( en != null && en.hasMoreElements())
      {
        expanded.add( en.nextElement());
      }
    }
    TreePath[] selection = tree.getSelectionPaths();
    sortedTreeModel.resort();
    for( TreePath path : expanded)
    {
      tree.expandPath( path);
    }
    // A null selection from getSelectionPaths clears the selection again, which matches an empty
    // one.
    tree.setSelectionPaths( selection);
    resizeAndRepaint();
    if( getTableHeader() != null)
    {
      // The header is repainted so that a header renderer showing the sort direction, such as
      // SortingHeaderRenderer, is redrawn.
      getTableHeader().repaint();
    }
  }

  /**
   * Vergleicht Knoten nach ihrem Wert in einer Spalte: Werte gleicher vergleichbarer Klasse nach
   * ihrem Wert, sonst als Text; leere Werte zuerst.
   */
  private class NodeComparator implements Comparator<Object>
  {
    private final int column;

    NodeComparator( int column)
    {
      this.column = column;
    }

    @SuppressWarnings( { "unchecked", "rawtypes" })
    @Override
    public int compare( Object node1, Object node2)
    {
      // Values come from the unsorted TreeTableModel, so a node compares the same wherever it is
      // displayed.
      Object o1 = treeTableModel.getValueAt( node1, column);
      Object o2 = treeTableModel.getValueAt( node2, column);
      if( o1 == null || o2 == null)
      {
        // Null values sort first: (null, 5) gives -1, (5, null) gives 1, and two nulls are equal.
        return o1 == null ? ( o2 == null ? 0 : -1) : 1;
      }
      if( o1 instanceof Comparable && o1.getClass() == o2.getClass())
      {
        return ( (Comparable) o1).compareTo( o2);
      }
      // Same-class Comparables such as Integers give 9 before 10. Mixed classes fall back to text,
      // where "10" comes before "9".
      return o1.toString().compareTo( o2.toString());
    }
  }

  /**
   * TreeModel über dem TreeTableModel, das die Kinder jedes Knotens in der Reihenfolge des
   * SortingModel liefert.
   */
  private class SortedTreeModel implements TreeModel, TreeModelListener
  {
    private final TreeTableModel model;
    /**
     * Maps each parent node to its display-to-model index order. It is filled lazily by order()
     * and cleared on every resort and model event.
     */
    private final HashMap<Object, int[]> orders = new HashMap<Object, int[]>();
    private final EventListenerList listenerList = new EventListenerList();

    SortedTreeModel( TreeTableModel model)
    {
      this.model = model;
      model.addTreeModelListener( this);
    }

    private boolean isSorted()
    {
      int column = sortingModel.getSortedColumn();
      return column >= 0 && sortingModel.getColumnComparator( column) != null;
    }

    /** order[Position in der Anzeige] = Position im Modell */
    private int[] order( final Object parent)
    {
      int[] order = orders.get( parent);
      if( order == null)
      {
        // When unsorted, the order stays the identity map.
        Integer[] index = new Integer[model.getChildCount( parent)];
        for( int i = 0; i < index.length; i++)
        {
          index[i] = i;
        }
        if( isSorted())
        {
          final Comparator c = sortingModel.getColumnComparator( sortingModel.getSortedColumn());
          final boolean descending = sortingModel.isSortOrderDescending();
          // Child indices are sorted instead of nodes so that each displayed child's model index
          // is known. Arrays.sort on objects is stable, so equal values keep model order in either
          // direction. Example: child values 3, 1, 2 give [1, 2, 0] ascending and [0, 2, 1]
          // descending.
          Arrays.sort( index, new Comparator<Integer>()
          {
            @SuppressWarnings( "unchecked")
            @Override
            public int compare( Integer a, Integer b)
            {
              int r = c.compare( model.getChild( parent, a), model.getChild( parent, b));
              return descending ? -r : r;
            }
          });
        }
        order = new int[index.length];
        for( int i = 0; i < index.length; i++)
        {
          order[i] = index[i];
        }
        orders.put( parent, order);
      }
      return order;
    }

    void resort()
    {
      orders.clear();
      Object root = getRoot();
      if( root != null)
      {
        // A structure change at the root makes the tree read every child again, now in the new
        // order.
        fireStructureChanged( new TreeModelEvent( this, new Object[] { root }));
      }
    }

    @Override
    public Object getRoot()
    {
      return model.getRoot();
    }

    @Override
    public Object getChild( Object parent, int index)
    {
      int[] order = order( parent);
      // An index at or past the length of the cached order is passed to the model unchanged.
      return model.getChild( parent, index < order.length ? order[index] : index);
    }

    @Override
    public int getChildCount( Object parent)
    {
      // Sorting only reorders the children, so the count comes straight from the model.
      return model.getChildCount( parent);
    }

    @Override
    public boolean isLeaf( Object node)
    {
      return model.isLeaf( node);
    }

    @Override
    public void valueForPathChanged( TreePath path, Object newValue)
    {
      model.valueForPathChanged( path, newValue);
    }

    @Override
    public int getIndexOfChild( Object parent, Object child)
    {
      int modelIndex = model.getIndexOfChild( parent, child);
      if( modelIndex < 0)
      {
        return -1;
      }
      // Maps a model index back to its display position. With order [1, 2, 0], model child 0 is
      // shown at position 2.
      int[] order = order( parent);
      for( int i = 0; i < order.length; i++)
      {
        if( order[i] == modelIndex)
        {
          return i;
        }
      }
      return -1;
    }

    @Override
    public void addTreeModelListener( TreeModelListener l)
    {
      listenerList.add( TreeModelListener.class, l);
    }

    @Override
    public void removeTreeModelListener( TreeModelListener l)
    {
      listenerList.remove( TreeModelListener.class, l);
    }

    private void fireStructureChanged( TreeModelEvent e)
    {
      for( TreeModelListener l : listenerList.getListeners( TreeModelListener.class))
      {
        l.treeStructureChanged( e);
      }
    }

    // Änderungen des Modells: unsortiert unverändert weitergeben, sortiert den Teilbaum neu aufbauen

    @Override
    public void treeNodesChanged( TreeModelEvent e)
    {
      // The cached orders are dropped before any event goes out, because listeners may read
      // children at once. When sorted, the event's child indices are model positions and a changed
      // value can move a node, so a structure change of the event's path is sent instead. When
      // unsorted, the positions match and the event is passed on.
      orders.clear();
      if( isSorted())
      {
        fireStructureChanged( new TreeModelEvent( this, e.getTreePath()));
      }
      else
      {
        for( TreeModelListener l : listenerList.getListeners( TreeModelListener.class))
        {
          l.treeNodesChanged( e);
        }
      }
      // The table reads its row count from the tree, so it is resized after every change.
      resizeAndRepaint();
    }

    @Override
    public void treeNodesInserted( TreeModelEvent e)
    {
      orders.clear();
      if( isSorted())
      {
        fireStructureChanged( new TreeModelEvent( this, e.getTreePath()));
      }
      else
      {
        for( TreeModelListener l : listenerList.getListeners( TreeModelListener.class))
        {
          l.treeNodesInserted( e);
        }
      }
      resizeAndRepaint();
    }

    @Override
    public void treeNodesRemoved( TreeModelEvent e)
    {
      orders.clear();
      if( isSorted())
      {
        fireStructureChanged( new TreeModelEvent( this, e.getTreePath()));
      }
      else
      {
        for( TreeModelListener l : listenerList.getListeners( TreeModelListener.class))
        {
          l.treeNodesRemoved( e);
        }
      }
      resizeAndRepaint();
    }

    @Override
    public void treeStructureChanged( TreeModelEvent e)
    {
      orders.clear();
      // Always passed on as a structure change, with this wrapper as the source.
      fireStructureChanged( new TreeModelEvent( this, e.getTreePath()));
      resizeAndRepaint();
    }
  }

  /**
   * Der Baum als Renderer der Baumspalte: er wird für jede Zeile so verschoben gezeichnet, dass
   * genau die Baumzeile der Tabellenzeile sichtbar ist.
   */
  private class TreeTableCellRenderer extends JTree implements TableCellRenderer
  {
    private static final long serialVersionUID = 1L;

    /** die gerade gezeichnete Zeile */
    protected int visibleRow;

    TreeTableCellRenderer()
    {
      // Starts with no model; the TreeTable constructor sets the SortedTreeModel through
      // setTreeTableModel.
      super( (TreeModel) null);
    }

    @Override
    public void setRowHeight( int rowHeight)
    {
      // Values that are not positive are ignored, since JTable.setRowHeight rejects them and paint
      // relies on one fixed height.
      if( rowHeight > 0)
      {
        super.setRowHeight( rowHeight);
        if( TreeTable.this.getRowHeight() != rowHeight)
        {
          TreeTable.this.setRowHeight( getRowHeight());
        }
      }
    }

    /**
     * Der Baum ist so hoch wie die ganze Tabelle.
     */
    @Override
    public void setBounds( int x, int y, int w, int h)
    {
      // The cell's bounds are replaced by the table's full height at y 0, so the whole tree is
      // laid out and paint only has to shift it.
      super.setBounds( x, 0, w, TreeTable.this.getHeight());
    }

    @Override
    public void paint( Graphics g)
    {
      // Example: with row height 16 and visibleRow 3, the tree is drawn 48 pixels higher, so its
      // fourth row falls into the cell being painted.
      g.translate( 0, -visibleRow * getRowHeight());
      super.paint( g);
    }

    @Override
    public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected,
        boolean hasFocus, int row, int column)
    {
      setBackground( isSelected ? table.getSelectionBackground() : table.getBackground());
      // paint reads this field, so each call must come directly before that cell is painted.
      visibleRow = row;
      return this;
    }
  }

  /**
   * Editor der Baumspalte: gibt Mausklicks an den Baum weiter (Auf-/Zuklappen) und editiert nie.
   */
  private class TreeTableCellEditor extends AbstractCellEditor implements TableCellEditor
  {
    private static final long serialVersionUID = 1L;

    @Override
    public Component getTableCellEditorComponent( JTable table, Object value, boolean isSelected, int row, int column)
    {
      // Never shown, because isCellEditable always returns false.
      return tree;
    }

    @Override
    public Object getCellEditorValue()
    {
      return null;
    }

    @Override
    public boolean isCellEditable( EventObject e)
    {
      if( e instanceof MouseEvent)
      {
        MouseEvent me = (MouseEvent) e;
        // Finds the tree column from the right and moves the click into tree coordinates: x minus
        // the column's left edge, with y unchanged because the tree starts at y 0. A click at x
        // 130 in a column starting at 100 reaches the tree at x 30.
        for( int column = getColumnCount() - 1; column >= 0; column--)
        {
          if( getColumnClass( column) == TreeTableModel.class)
          {
            MouseEvent treeEvent = new MouseEvent( tree, me.getID(), me.getWhen(), me.getModifiersEx(),
                me.getX() - getCellRect( 0, column, true).x, me.getY(), me.getClickCount(),
                me.isPopupTrigger(), me.getButton());
            tree.dispatchEvent( treeEvent);
            break;
          }
        }
      }
      // False keeps the table from starting an edit. The click has already gone to the tree, so
      // its expand and collapse handles still work.
      return false;
    }
  }

  /**
   * Tabellenmodell über den sichtbaren Zeilen des Baums.
   */
  private class TreeTableModelAdapter extends AbstractTableModel
  {
    private static final long serialVersionUID = 1L;

    TreeTableModelAdapter()
    {
      // Die Zeilenzahl wird immer aus dem Baum gelesen, beim Auf-/Zuklappen genügt Neuzeichnen;
      // ein TableModelEvent würde die Auswahl löschen.
      tree.addTreeExpansionListener( new TreeExpansionListener()
      {
        @Override
        public void treeExpanded( TreeExpansionEvent event)
        {
          resizeAndRepaint();
        }

        @Override
        public void treeCollapsed( TreeExpansionEvent event)
        {
          resizeAndRepaint();
        }
      });
    }

    @Override
    public int getColumnCount()
    {
      return treeTableModel.getColumnCount();
    }

    @Override
    public String getColumnName( int column)
    {
      return treeTableModel.getColumnName( column);
    }

    @Override
    public Class<?> getColumnClass( int column)
    {
      return treeTableModel.getColumnClass( column);
    }

    @Override
    public int getRowCount()
    {
      // Only expanded rows count, so collapsing a node shrinks the table.
      return tree.getRowCount();
    }

    @Override
    public Object getValueAt( int row, int column)
    {
      // A row with no tree path gives a null node, which is passed to the model as is.
      return treeTableModel.getValueAt( getNodeForRow( row), column);
    }

    @Override
    public boolean isCellEditable( int row, int column)
    {
      return treeTableModel.isCellEditable( getNodeForRow( row), column);
    }

    @Override
    public void setValueAt( Object value, int row, int column)
    {
      treeTableModel.setValueAt( value, getNodeForRow( row), column);
    }
  }

  /**
   * Auswahlmodell des Baums, dessen ListSelectionModel die Tabelle benutzt: eine Zeilenauswahl
   * in der Tabelle wählt die Pfade im Baum und umgekehrt.
   */
  private class ListToTreeSelectionModelWrapper extends DefaultTreeSelectionModel
  {
    private static final long serialVersionUID = 1L;

    /**
     * Breaks the loop between the two selections. Setting tree paths makes the superclass rewrite
     * listSelectionModel, which would otherwise call updateSelectedPathsFromSelectedRows again.
     */
    private boolean updatingListSelectionModel;

    ListToTreeSelectionModelWrapper()
    {
      super();
      // listSelectionModel is the superclass's row mirror of the tree selection. The table uses it
      // directly, so table clicks arrive here and are turned into tree paths.
      listSelectionModel.addListSelectionListener( new ListSelectionListener()
      {
        @Override
        public void valueChanged( ListSelectionEvent e)
        {
          updateSelectedPathsFromSelectedRows();
        }
      });
    }

    ListSelectionModel getListSelectionModel()
    {
      return listSelectionModel;
    }

    @Override
    public void resetRowSelection()
    {
      if( !updatingListSelectionModel)
      {
        updatingListSelectionModel = true;
        try
        {
          // The superclass rebuilds the row selection from the selected paths, for example after
          // an expand shifts rows. The flag keeps this rebuild from being read back as a table
          // selection.
          super.resetRowSelection();
        }
        finally
        {
          updatingListSelectionModel = false;
        }
      }
    }

    private void updateSelectedPathsFromSelectedRows()
    {
      if( updatingListSelectionModel)
      {
        return;
      }
      updatingListSelectionModel = true;
      try
      {
        ArrayList<TreePath> paths = new ArrayList<TreePath>();
        int min = listSelectionModel.getMinSelectionIndex();
        int max = listSelectionModel.getMaxSelectionIndex();
        // An empty selection gives min -1, so the loop never runs and the tree selection is
        // cleared. With rows 1 and 3 selected the loop visits 1 to 3, and isSelectedIndex skips
        // row 2.
        for( int row = min; min >= 0 && row <= max; row++)
        {
          if( listSelectionModel.isSelectedIndex( row))
          {
            TreePath path = tree.getPathForRow( row);
            if( path != null)
            {
              paths.add( path);
            }
          }
        }
        setSelectionPaths( paths.toArray( new TreePath[paths.size()]));
      }
      finally
      {
        updatingListSelectionModel = false;
      }
    }
  }
}
