/*
 * Shows a tree of named, colored nodes in a split pane with a table beside it, built over the same
 * tree through an adapter, so each tree row lines up with a table row. The frame builds the node
 * hierarchy, wraps it in a DefaultTreeModel and places one panel in an array that the panel itself
 * keeps. The panel paints the tree's selection as a full-width band in the table's selection
 * color. It redraws the band whenever the selection changes or rows expand or collapse, and
 * repaints every table in the shared array when the adapter reports a table change. An Add button
 * appends a child under the selected node.
 */
package Template;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.JTableHeader;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

public class TreeTable extends JFrame {

	private DefaultMutableTreeNode root;
	TreeTablePanel[] treeTablePanels;

	public TreeTable() {
		super("Tree Table Demo");
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		final DefaultTreeModel model = new DefaultTreeModel(createTree());

		// A single column of rows, so any extra panels would stack vertically with equal heights.
		setLayout(new GridLayout(0, 1));
		treeTablePanels = new TreeTablePanel[1];
		// The panel receives the array it is stored in, so its tableChanged can reach every panel,
		// itself included.
		treeTablePanels[0] = new TreeTablePanel(model,treeTablePanels);
		add(treeTablePanels[0]);
		setSize(1000, 300);
		setLocationRelativeTo(null);
	}

	/**
	 * Builds a root with three children, the first of which has three children of its own, and
	 * also stores the root in the field.
	 */
	private DefaultMutableTreeNode createTree() {
		root = new DefaultMutableTreeNode(new TableNode("Erde", "Die Erde ist mit einer durchschnittlichen "
				+ "Sonnenentfernung von 149,6 Millionen km von der "
				+ "Sonne aus der dritte Planet im Sonnensystem.", Color.YELLOW));
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(new TableNode("Europa",
				"Europa (griechisch \u00ce\u2022\u00e1\u00bd\ufffd\u00cf\ufffd\u00cf\u017d\u00cf\u20ac\u00ce\u00b7, Eur\u00e1\u00b9\u201cp\u00c4\u201c) "
						+ "ist das westliche F\u00c3\u00bcnftel der eurasischen Landmasse. ", Color.GREEN));
		root.add(node);
		DefaultMutableTreeNode child = new DefaultMutableTreeNode(new TableNode("Finnland", "5,3 Millionen Einwohner", Color.ORANGE));
		node.add(child);
		child = new DefaultMutableTreeNode(new TableNode("Rum\u00c3\u00a4nien", "21,5 Millionen Einwohner", Color.RED));
		node.add(child);
		child = new DefaultMutableTreeNode(new TableNode("Deutschland", "82 Millionen Einwohner", Color.BLUE));
		node.add(child);
		node = new DefaultMutableTreeNode(new TableNode("Amerika", "Der amerikanische Doppelkontinent"
				+ " erstreckt sich in seiner Nord-S\u00c3\u00bcdachse vom 83. "
				+ "Breitengrad Nord (Kap Columbia) bis zum 56. Breitengrad S\u00c3\u00bcd (Kap Hoorn).", Color.WHITE));
		root.add(node);
		node = new DefaultMutableTreeNode(new TableNode("Asien", "Asien ist mit rund 44,5 Mio. km\u00c2\u00b2 der gr\u00c3\u00b6\u00c3\u0178te"
				+ " Kontinent und Teil von Eurasien.", Color.MAGENTA));
		root.add(node);
		return root;
	}

	public static void main(String[] args) {
		Runnable gui = new Runnable() {
			public void run() {
				try {
					UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				TreeTable window = new TreeTable();
				window.setVisible(true);
			}
		};
		// Defers building and showing the frame to the Swing event thread; if the system look and
		// feel cannot be set, the error is printed and the default look and feel stays.
		SwingUtilities.invokeLater(gui);
	}



	class TreeTablePanel extends JPanel implements TableModelListener {

		private JTree tree;
		private Rectangle selectedRowBounds;
		private Color selectionColor;
		private TableAdapter adapter;
		private Table table;
		private JSplitPane splitPane;
		private JTableHeader tableHeader;
		private JButton btAdd;
		private TreeTablePanel[] treeTablePanels;

		public TreeTablePanel(DefaultTreeModel model, TreeTablePanel[] treeTablePanels) {
			super(new BorderLayout());
			this.treeTablePanels = treeTablePanels;
			tree = new JTree(model) {
				// Fills the band behind the selected row before normal painting. Because the tree
				// is not opaque and the renderer's selection background is fully transparent, this
				// band is the only selection highlight and spans the tree's full width instead of
				// just the label.
				public void paintComponent(Graphics g) {
					if (selectedRowBounds != null) {
						g.setColor(selectionColor);
						g.fillRect(0, (int) selectedRowBounds.getY(), getWidth(), (int) selectedRowBounds.getHeight());
					}
					super.paintComponent(g);
				}
			};
			adapter = new TableAdapter(tree);
			table = new Table(adapter);
			customizeTable(table);
			customizeTree(tree, table);
			customizeSplitpane(tree, table);
			// Registered last, after the table, tree and split pane exist, since tableChanged
			// repaints through them.
			adapter.addTableModelListener(this);

			JScrollPane scrollPane = new JScrollPane(splitPane);
			add(scrollPane, BorderLayout.CENTER);

			// The table header is moved out of the scroll pane into this null-layout strip, so its
			// bounds must be set by hand in the table's resize listener.
			JPanel header = new JPanel(null);
			tableHeader = table.getTableHeader();
			header.add(tableHeader);
			header.setPreferredSize(new Dimension(0, 16));
			add(header, BorderLayout.NORTH);
			
			btAdd = new JButton(); 
			add(btAdd,BorderLayout.SOUTH);
			btAdd.setAction(new AbstractAction("Add") {
				public void actionPerformed(ActionEvent e) {
					DefaultMutableTreeNode newNode = new DefaultMutableTreeNode(new TableNode("NEW", "", Color.GREEN));
					// With single selection this is the one selected node; with nothing selected
					// the click does nothing.
					DefaultMutableTreeNode parent = (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();
					if (parent != null) {
						parent.add(newNode);
						DefaultTreeModel model = ((DefaultTreeModel)tree.getModel());
						// Fires a structure-changed event for the parent so the tree re-reads its
						// children and the new node gets a row.
						model.nodeStructureChanged(parent);
						table.repaint();
						validate();
					}
				}
			});
		}

		private void customizeTable(final JTable table) {
			table.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			adapter.addTable(table);
			table.setRowHeight(18);
			table.addComponentListener(new ComponentAdapter() {
				public void componentResized(ComponentEvent e) {
					Point loc = table.getLocationOnScreen();
					// Places the header horizontally over the table by subtracting the frame's
					// screen x from the table's screen x, less 3 pixels; the fixed width of 1100
					// lets it reach past the visible columns.
					tableHeader.setBounds(new Rectangle(loc.x - TreeTable.this.getLocation().x - 3, 0, 1100, 18));
					tableHeader.setReorderingAllowed(false);
				}
			});
		}

		/**
		 * Configures the tree attribute.
		 * 
		 * @param tree the tree to configure
		 */
		private void customizeTree(final JTree tree, JTable table) {
			// Tree rows must have the table's 18-pixel height, otherwise tree rows and table rows
			// drift apart further down the list.
			tree.setRowHeight(table.getRowHeight());
			tree.setFocusable(false);
			// Read here so the painted band uses the same color as a selected table row.
			selectionColor = table.getSelectionBackground();
			tree.putClientProperty("JTree.lineStyle", "Horizontal");
			tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
			tree.setOpaque(false);
			DefaultTreeCellRenderer renderer = ((DefaultTreeCellRenderer) tree.getCellRenderer());
			renderer.setBorderSelectionColor(Color.WHITE);
			renderer.setBackgroundSelectionColor(new Color(0, 0, 0, 0));
			

			TreeSelectionModel selectionModel = tree.getSelectionModel();
			selectionModel.addTreeSelectionListener(new TreeSelectionListener() {
				public void valueChanged(TreeSelectionEvent e) {
					// The band's bounds are cached, so they are recomputed on each selection
					// change.
					paintSelectionRect();
				}
			});
			tree.addTreeExpansionListener(new TreeExpansionListener() {
				public void treeCollapsed(TreeExpansionEvent event) {
					// Expanding or collapsing moves the rows below, so the cached band position
					// would otherwise point at the wrong row.
					paintSelectionRect();
				}

				public void treeExpanded(TreeExpansionEvent event) {
					paintSelectionRect();
				}
			});
			tree.addMouseListener(new MouseAdapter() {
				public void mousePressed(MouseEvent e) {
					// Picks the nearest row even when the click falls below the last row, so such
					// a click still selects or toggles the last row.
					int row = tree.getClosestRowForLocation(e.getX(), e.getY());
					if (e.getClickCount() == 2) {
						if (tree.isCollapsed(row))
							tree.expandRow(row);
						else
							tree.collapseRow(row);
					} else {
						tree.setSelectionRow(row);
					}
				}
			});
		}

		private void customizeSplitpane(JTree tree, JTable table) {
			splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, tree, table);
			// Tree gets the left 150 pixels; continuous layout re-lays out both sides while the
			// divider is dragged.
			splitPane.setDividerLocation(150);
			splitPane.setBackground(Color.WHITE);
			splitPane.setContinuousLayout(true);

		}

		private void paintSelectionRect() {
			int[] rows = tree.getSelectionRows();
			if (rows == null || rows.length == 0) {
				selectedRowBounds = null;
			} else {
				// Single-selection mode means the first row is the only selected row.
				selectedRowBounds = tree.getRowBounds(rows[0]);
				tree.repaint();
			}
		}

		@Override
		public void tableChanged(TableModelEvent e) {
			// Every panel sharing the array redraws its table, so several views of one model stay
			// in step.
			if (treeTablePanels != null)
				for (TreeTablePanel treeTablePanel : treeTablePanels) {
					treeTablePanel.getTable().repaint();
				}
			else return;
		}

		public Table getTable() {
			return table;
		}
	}
}
