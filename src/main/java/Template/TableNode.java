package Template;

import java.util.Vector;

// Inhalt einer Zeile
public class TableNode
{
  private String label; // contents of the first table column
  private Vector dataRow; // table cell contents (in other table columns)

  public TableNode(String s, Object x, Object y)
  {
    label = s;
    dataRow = new Vector();
    dataRow.add(x);
    dataRow.add(y);
  }

  /**
   * The tree renders nodes through toString, so the label is what appears.
   */
  public String toString()
  {
    return label; // show only in first table column
  }

  public Vector getDataRow()
  {
    return dataRow;
  }

}
