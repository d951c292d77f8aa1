package Template;

import java.util.Vector;

import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

// Adapter Klasse für JTree und (!) ein JTable
public class TableAdapter extends AbstractTableModel
{
  private JTree tree;
  private JTable table;
  private int[] sel_rows;
  private ListSelectionListener selectionListener;

  public TableAdapter(JTree jTree)
  {
    tree = jTree;
    tree.addTreeExpansionListener(new TreeExpansionListener()
    {
      public void treeExpanded(TreeExpansionEvent event)
      {
        // Rows shift on expand/collapse, so the table is refreshed and the saved tree selection is
        // applied again.
        fireTableDataChanged(); // notify JTable
        select(); // restore the table row selection
      }

      public void treeCollapsed(TreeExpansionEvent event)
      {
        fireTableDataChanged(); // notify JTable
        select(); // restore the table row selection
      }
    });
  }

  public void addTable(JTable jTable)
  {
    table = jTable;
    tree.addTreeSelectionListener(new TreeSelectionListener()
    {
      public void valueChanged(TreeSelectionEvent e)
      {
        // remember the selected tree rows and mirror them in the table
        sel_rows = tree.getSelectionRows();
        select();
      }
    });
    // Table selection is mirrored back to the tree; with no selected row, getSelectedRow returns
    // -1.
    selectionListener = new ListSelectionListener()
    {
      public void valueChanged(ListSelectionEvent e)
      {
        int row = table.getSelectedRow();
        tree.setSelectionRow(row);
        table.repaint();
      }
    };
    table.getSelectionModel().addListSelectionListener(selectionListener);
  }

  public JTree getTree()
  {
    return tree;
  }

  private void select()
  {
    // sel_rows stays null until the first tree selection and is empty when the tree selection is
    // cleared; in both cases nothing is selected.
    if(sel_rows != null && sel_rows.length > 0)
      table.getSelectionModel().setSelectionInterval(sel_rows[0], sel_rows[0]); // select only the first tree row
  }

// AbstractTableModel methods
  public int getColumnCount()
  {
    // The column count and the column classes come from the root's data row, so every node's row
    // must have the same size and types.
    DefaultMutableTreeNode root = (DefaultMutableTreeNode)tree.getModel().getRoot();
    TableNode n = (TableNode)(root.getUserObject()); // get data row of the root node
    return n.getDataRow().size(); // no of table columns
  }

  public int getRowCount()
  {
    return tree.getRowCount(); // no of table and tree rows
  }

  public String getColumnName(int col) // override
  {
    return new String("col" + col);
  }

  public Object getValueAt(int row, int col)
  {
    // Maps the table row to the tree node shown in that row; the last element of the path is that
    // node.
    TreePath tPath = tree.getPathForRow(row);
    Object[] oPath = tPath.getPath();
    int len = oPath.length;
    DefaultMutableTreeNode node = (DefaultMutableTreeNode)oPath[len-1];
    TableNode treeNode = (TableNode)node.getUserObject();
    Vector dataRow = treeNode.getDataRow();
    return dataRow.elementAt(col);
  }

  public void setValueAt(Object value, int row, int col)
  {
    TreePath tPath = tree.getPathForRow(row);
    Object[] oPath = tPath.getPath();
    int len = oPath.length;
    DefaultMutableTreeNode node = (DefaultMutableTreeNode)oPath[len-1];
    TableNode treeNode = (TableNode)node.getUserObject();
    Vector dataRow = treeNode.getDataRow();
    dataRow.setElementAt(value, col);
  }

  public Class getColumnClass(int c)
  { // returns the data type of elements in each table column from the tree root
    DefaultMutableTreeNode root = (DefaultMutableTreeNode)tree.getModel().getRoot();
    TableNode n = (TableNode)(root.getUserObject()); // get data row of the root node
    return n.getDataRow().elementAt(c).getClass();
  }

  public boolean isCellEditable(int rowIndex, int columnIndex)
  {
    return false;
  }

}
