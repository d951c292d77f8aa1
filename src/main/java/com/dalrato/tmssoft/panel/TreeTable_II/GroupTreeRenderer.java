/*
 * Draws each tree cell with the default look and then swaps the icon for GroupNode and ImtNode
 * nodes. The one renderer instance is reused for every cell.
 */
package com.dalrato.tmssoft.panel.TreeTable_II;

import com.dalrato.tmssoft.panel.TreeTable.GroupNode;
import com.dalrato.tmssoft.panel.TreeTable.ImtNode;
import com.dalrato.tmssoft.tool.Defines;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Baum-Renderer der Gruppen-TreeTable: Gruppen und Ausweise (IMT) mit ihren Symbolen.
 */
public class GroupTreeRenderer extends DefaultTreeCellRenderer
{
  private static final long serialVersionUID = 1L;

  public GroupTreeRenderer()
  {
    super();
  }

  @Override
  public Component getTreeCellRendererComponent( JTree tree, Object value, boolean sel, boolean expanded,
      boolean leaf, int row, boolean hasFocus)
  {
    // The super call must come first because it sets the text, the colours and the default icon
    // that the branches below override. Any other node type keeps that default icon.
    super.getTreeCellRendererComponent( tree, value, sel, expanded, leaf, row, hasFocus);
    if( value instanceof GroupNode)
    {
      setIcon( Defines.GROUP);
    }
    else if( value instanceof ImtNode)
    {
      setIcon( Defines.IMT);
    }
    return this;
  }
}
