/*
 * Standalone Swing window showing a JTree of four parent nodes with three children each, under a
 * hidden root. Dragging and dropping is turned on, and transfers are handled by MyTransferHandler.
 * main builds and shows the frame on the event dispatch thread.
 */
package com.dalrato.tmssoft.tool;

import java.awt.BorderLayout;

import javax.swing.DropMode;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class TreeDemo extends JFrame {

   public TreeDemo() {
      JTree tree = new JTree(createModel());
      tree.setRootVisible(false);
      tree.setDragEnabled(true);
      // USE_SELECTION marks a drop target by temporarily selecting that node rather than drawing
      // an insertion line.
      tree.setDropMode(DropMode.USE_SELECTION);
      tree.setTransferHandler(new MyTransferHandler());
      JScrollPane pane = new JScrollPane(tree);

      setSize(500, 500);
      setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
      getContentPane().setLayout(new BorderLayout());
      getContentPane().add(pane, BorderLayout.CENTER);
   }

   private DefaultTreeModel createModel() {
      DefaultMutableTreeNode root = new DefaultMutableTreeNode("Root");
      // Outer loop i = 1..4 and inner j = 1..3 give 4 parents and 12 leaves.
      for (int i = 1; i < 5; i++) {
         DefaultMutableTreeNode child = new DefaultMutableTreeNode("Node " + i);

         for (int j = 1; j < 4; j++) {
            child.add(new DefaultMutableTreeNode("Child " + j + " of " + i));
         }
         root.add(child);
      }
      return new DefaultTreeModel(root);
   }

   public static void main(String[] args) {
      // Swing components are created on the event dispatch thread.
      SwingUtilities.invokeLater(new Runnable() {
         public void run() {
            createAndShowGUI();
         }
      });
   }

   private static void createAndShowGUI() {
      TreeDemo frame = new TreeDemo();
      // pack() resizes the frame to its preferred content size, replacing the 500x500 set in the
      // constructor.
      frame.pack();
      frame.setVisible(true);
   }

}
