/*
 * Shows a dialog whose tree of checkbox nodes lets the user pick, per device class, which signal
 * bits go into a notification mask and whether that class is active. Each signal node carries a
 * bit mask and a gk. A click makes the tree's own listener set or clear those bits and mark the
 * parent device node active. The same click reaches the dialog's actionPerformed, which recomputes
 * the masks from the whole tree in updateMasks. A gk is routed through chains of Tools predicates
 * (getMask, setMask, clrMask, setActivFlag, getActivFlag) to one of several int mask fields and
 * boolean flags that all these paths share, while Apply and Cancel fire a named action event and
 * hide the dialog.
 */
package com.dalrato.tmssoft.inputfield;

import com.dalrato.tmssoft.panel.dialogs.JDialogExt;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Tools;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.CellEditorListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreeSelectionModel;

/**
 * Keeps the per-class masks and flags as plain fields, so every read or write goes through the gk
 * dispatch methods at the end; the dialog is also the owner listener of every checkbox node the
 * tree builds.
 */
public class InputAlertNotify extends JDialogExt implements ActionListener
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Eleven checkboxes that the constructor creates ticked from text numbers 512 to 522 and 1721;
	 * the two container methods gather them into arrays.
	 */
	private JCheckBox jChB_Voralarm;
	private JCheckBox jChB_Hauptalarm;
	private JCheckBox jChB_Nottaster;
	private JCheckBox jChB_Sabotage;
	private JCheckBox jChB_Rauchalarm;
	private JCheckBox jChB_Falschkode;
	private JCheckBox jChB_Hardwarefehler;
	private JCheckBox jChB_FehlerDCW;
	private JCheckBox jChB_StörungSVP;
	private JCheckBox jChB_Drückerbetätigt;
	private JCheckBox jChB_Wartung;

	private JButton   jB_Apply;
	private JButton   jB_Cancel;
	
	/**
	 * Replaced by a new Color on every createButton call; all buttons get the same colour value.
	 */
	private Color greenButton;
	/**
	 * Arrays of the checkboxes above in a fixed order: all eleven for the TMS group, six for the
	 * SVP group.
	 */
	private Object[] tms_Countener;
	private Object[] svp_Countener;
	
	/**
	 * Gives the anonymous button listeners a handle on the dialog, since this inside them refers
	 * to the listener object.
	 */
	private InputAlertNotify inputAlertNotify = this;
	/**
	 * Created once in the constructor; its nodes are what updateMasks reads.
	 */
	private ProfileTree profileTree;

	/**
	 * One bit mask per device class, each starting at 0. Which field a gk reaches is decided by
	 * the first matching Tools predicate in the dispatch methods.
	 */
	private int tms_Mask = 0;
	private int scu_Mask = 0;
	private int msvp_Mask = 0;
	private int svp_Mask = 0;
	private int svps4x_Mask = 0;
	private int io_Mask = 0;
	private int es_Mask = 0;
	private int ed_Mask = 0;
	
	/**
	 * Active flags per device class; a click on a device node sets its flag, and a click on any of
	 * its signals sets the flag to true.
	 */
	private boolean tmsFlag = false;
	private boolean msvpFlag = false;
	private boolean svpFlag = false;
	private boolean svps4xFlag = false;
	private boolean ioFlag = false;
	private boolean esFlag = false;
	private boolean edFlag = false;
	/**
	 * Has no initializer, so it starts false like the other flags.
	 */
	private boolean scuFlag;

	//=========================================================
	public InputAlertNotify()
	{
		// Uses JOptionPane's shared root frame as owner, so the caller does not have to supply a
		// frame.
		super(JOptionPane.getRootFrame(), true);
		super.setTitle(ReadIni.getText(1460));

		JPanel jPanel = (JPanel) super.getContentPane();
		// The 305 by 450 value is only a preferred size; pack below turns it into the dialog size.
		jPanel.setPreferredSize(new Dimension(305, 450));
		jPanel.setLayout(new BorderLayout());

		jChB_Voralarm = createCheckBox("1", ReadIni.getText(512), true);
		jChB_Hauptalarm = createCheckBox("2", ReadIni.getText(513), true);
		jChB_Nottaster = createCheckBox("3", ReadIni.getText(514), true);
		jChB_Sabotage = createCheckBox("4", ReadIni.getText(515), true);
		jChB_Rauchalarm = createCheckBox("5", ReadIni.getText(516), true);
		jChB_Falschkode = createCheckBox("6", ReadIni.getText(517), true);
		jChB_Hardwarefehler = createCheckBox("7", ReadIni.getText(518), true);
		jChB_FehlerDCW = createCheckBox("8", ReadIni.getText(519), true);
		jChB_StörungSVP = createCheckBox("9", ReadIni.getText(522), true);
		jChB_Drückerbetätigt = createCheckBox("10", ReadIni.getText(521), true);
		jChB_Wartung = createCheckBox("11", ReadIni.getText(1721), true);

		//=========================================================
		JScrollPane sp = new JScrollPane();
		// The dialog is passed as the owner listener, so every checkbox click in the tree also
		// reaches actionPerformed and updateMasks.
		profileTree = new ProfileTree(inputAlertNotify);
		// Must run before the dialog is shown: it fills the root with device and signal nodes and
		// installs the model, and without it only the root label would appear.
		profileTree.makeTreeModel();
		sp.getViewport().add(profileTree);

		jB_Apply = createButton(1123);
		jB_Cancel = createButton(1016);

		// Apply and Cancel both hide the dialog and differ only in the command string given to
		// fireActionEvent; neither handler touches the mask fields, which the checkbox clicks have
		// already updated.
		jB_Apply.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event)
			{
				fireActionEvent("MaskChanged");
				inputAlertNotify.setVisible(false);
			}
		});

		jB_Cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event)
			{
				fireActionEvent("Cancel");
				inputAlertNotify.setVisible(false);
			}
		});

		final JPanel buttonPanel = new JPanel();
		buttonPanel.add(jB_Apply);
		buttonPanel.add(jB_Cancel);

		jPanel.add(sp, BorderLayout.CENTER);
		jPanel.add(buttonPanel, BorderLayout.SOUTH);

		// pack has to follow the adding of all components so the preferred size is used, and
		// centring needs the packed size.
		this.pack();
		setLocationRelativeTo(JOptionPane.getRootFrame());
	}

	//=========================================================
	public void updateMasks()
	{
		// For every ProfileNode in the tree, takes the current mask for its gk, adds the node's
		// bits if its checkbox is ticked or removes them if not, and hands the result to setMask,
		// which ORs it into that gk's field. Example: with the field at 0x0001 and a ticked node
		// holding 0x2000, the value passed on is 0x2001.
		TreeModel treeModel = profileTree.getModel();
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) treeModel.getRoot();
		@SuppressWarnings("rawtypes")
		Enumeration enumeration;
		// Depth-first order visits children before their parent, so the signal nodes are handled
		// before their device node; device nodes carry mask 0 and leave the value unchanged.
		enumeration = root.depthFirstEnumeration();

		boolean selected = false;
		while(enumeration.hasMoreElements())
		{
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) enumeration.nextElement();
			// The root is the only node whose user object is not a ProfileNode (it holds a
			// JLabel), so the else branch is reached only for the root.
			if(node.getUserObject() instanceof ProfileNode)
			{
				ProfileNode profileNode = (ProfileNode) node.getUserObject();
				selected = profileNode.isSelected();
				int mask = profileNode.getMask();
				int gk = profileNode.getGk();
				int value = getMask(gk);

				if(selected)
					value |= mask;
				else
					value &= ~mask;
				setMask(gk, value);
			}
			else
			{
				int aa = 0;
			}
		}
	}

	//============================================================
	private JButton createButton(final int textNum)
	{
		// getTextMnemonic gives the label at index 0 and the mnemonic text at index 1; an empty
		// second entry would make charAt(0) throw.
		String[] s = ReadIni.getTextMnemonic(textNum);
		JButton jButton = new JButton(s[0]);
		jButton.setMnemonic(s[1].charAt(0));

		greenButton = new Color(155, 240, 180);
		jButton.setBackground(greenButton);

		return jButton;
	}

	public void setTitle(final String addTitle)
	{
		// Every title gets the text 1460 as prefix; the constructor sets that text alone
		// through the superclass.
		super.setTitle(ReadIni.getText(1460) + ": " + addTitle);
	}
	
	//=========================================================
	@SuppressWarnings("static-access")
	private JCheckBox createCheckBox(final String number, final String text, final boolean flag)
	{
		JCheckBox jCheckBox = new JCheckBox(text, flag);
		// Gives each box its own component name built from the number, for example JCheckBox11 for
		// the last one.
		jCheckBox.setName("JCheckBox" + number);
		jCheckBox.setPreferredSize(new Dimension(280, 14));
		jCheckBox.setFocusPainted(false);
		return jCheckBox;
	}

	//=========================================================
	@SuppressWarnings("unused")
	private void crateTmsContainer()
	{
		// Keeps the constructor's order of all eleven checkboxes.
		tms_Countener = new Object[]{jChB_Voralarm,
					   jChB_Hauptalarm,
					   jChB_Nottaster,
					   jChB_Sabotage,
					   jChB_Rauchalarm,
					   jChB_Falschkode,
					   jChB_Hardwarefehler,
					   jChB_FehlerDCW,
					   jChB_StörungSVP,
					   jChB_Drückerbetätigt,
					   jChB_Wartung};
	}

	//=========================================================
	@SuppressWarnings("unused")
	private void createSvpContainer()
	{
		// The SVP group is a six-box subset that leaves out Nottaster, Falschkode, Hardwarefehler,
		// FehlerDCW and Wartung.
		svp_Countener = new Object[]{jChB_Voralarm,
					   jChB_Hauptalarm,
					   jChB_Sabotage,
					   jChB_Rauchalarm,
					   jChB_StörungSVP,
					   jChB_Drückerbetätigt};
	}
//#######################################################################################################################################
	//=========================================================
	//********* ProfileNode *******************************************************
	private class ProfileNode extends JCheckBox
	{
		/**
		 * notifyParent decides whether setParentNode looks at the siblings; deviceNode marks
		 * top-level nodes, whose clicks toggle an active flag instead of mask bits; mask holds the
		 * bits this node owns, and gk picks the field they go to.
		 */
		private boolean notifyParent = true;
		private boolean deviceNode = false;
		private int mask = 0;
		private int gk = 0;
				
		public int getGk()
		{
			return gk;
		}

		/**
		 * The form every builder in the tree uses; notifyParent keeps its default of true.
		 */
		ProfileNode(final String profileNodes, final int mask, final int gk)
		{
			super(profileNodes);
			this.mask = mask;
			this.gk = gk;
			setPreferredSize(new Dimension(300, 25));
		}

		/**
		 * Same as the three-argument form, but lets a node opt out of the sibling check in
		 * setParentNode.
		 */
		ProfileNode(final String profileNodes, final int mask, final int gk, final boolean notifyParent)
		{
			super(profileNodes);
			this.mask = mask;
			this.gk = gk;
			setPreferredSize(new Dimension(300, 25));
			this.notifyParent = notifyParent;
		}

		public int getMask()
		{
			return mask;
		}

		/**
		 * Returns the checkbox text, so anything that turns the tree node into a string shows the
		 * label rather than the component's default description.
		 */
		public String toString()
		{
			final String aaa = getText();
			return aaa;
		}

		public boolean isNotifyParent()
		{
			return notifyParent;
		}

		public void setNotifyParent(final boolean notifyParent)
		{
			this.notifyParent = notifyParent;
		}

		public boolean isDeviceNode()
		{
			return deviceNode;
		}

		public void setDeviceNode(final boolean deviceNode)
		{
			this.deviceNode = deviceNode;
		}
	}
	
	//********* DataModel *******************************************************
	private class DataModel extends DefaultTreeModel
	{
		/**
		 * Adds nothing to DefaultTreeModel; it gives the per-door model cache its own value type.
		 */
		DataModel(final TreeNode node)
		{
			super(node);
		}
	}
	
	//********* ProfilTree *******************************************************
	public class ProfileTree extends JTree implements ActionListener
	{
		/**
		 * Models keyed by a door's gk string, looked up by getTreeModel.
		 */
		private HashMap<String, DataModel> dataModels;

		/**
		 * Non-null after the first makeTreeModel call, which lets later calls reuse it instead of
		 * building the nodes again.
		 */
		private DataModel dataModel = null;
		private DefaultMutableTreeNode root;
		/**
		 * Added to every checkbox node the tree creates, alongside the tree itself.
		 */
		private ActionListener ownerActionListener;
		
		// Konstanten im Modus Einträge
		public final static int EMPTY_TREE = 0;
		/**
		 * Mode constants; DOOR_TREE_TMS has the same value 2 as PROFILES_TREE, so the two cannot
		 * be told apart by value.
		 */
		public final static int DOORS_TREE = 1;
		public final static int PROFILES_TREE = 2;
		public final static int DOOR_TREE_TMS = 2;

		//********* MyTreeCellRenderer *******************************************************
		class MyTreeCellRenderer implements TreeCellRenderer
		{

			/**
			 * Returns the node's own component as the renderer, painted on white, so the box drawn
			 * is the same object whose state updateMasks reads; a node whose user object is not a
			 * component is drawn as a "...." label.
			 */
			public Component getTreeCellRendererComponent(JTree tree, Object obj, boolean selected, boolean expanded,
						      boolean leaf, int row,
						      boolean hasFocus)
			{
				DefaultMutableTreeNode dmtn = (DefaultMutableTreeNode) obj;
				JComponent ret = new JLabel("....");
				if(dmtn.getUserObject() instanceof JComponent)
				{
					ret = (JComponent) dmtn.getUserObject();
					ret.setBackground(Color.white);
				}
				return ret;
			}
		}

		//********* MyTreeCellEditor *******************************************************
		class MyTreeCellEditor implements TreeCellEditor
		{

			public MyTreeCellEditor()
			{
			}

			public void addCellEditorListener(CellEditorListener l)
			{
			}

			public void cancelCellEditing()
			{
			}

			public Object getCellEditorValue()
			{
				return this;
			}

			/**
			 * Only a single mouse click starts editing; keyboard events and other click counts do
			 * not.
			 */
			public boolean isCellEditable(EventObject evt)
			{
				if(evt instanceof MouseEvent)
				{
					MouseEvent mevt = (MouseEvent) evt;
					if(1 == mevt.getClickCount())
						return true;
				}
				return false;
			}

			public void removeCellEditorListener(CellEditorListener l)
			{
			}

			public boolean shouldSelectCell(EventObject anEvent)
			{
				return true;
			}

			/**
			 * Refuses to stop editing, so nothing is written back to the model; the state lives in
			 * the checkbox, and getCellEditorValue only returns the editor itself.
			 */
			public boolean stopCellEditing()
			{
				return false;
			}

			/**
			 * Hands back the node's own checkbox as the editing component, so clicks during
			 * editing reach that checkbox and fire its action listeners.
			 */
			public Component getTreeCellEditorComponent(JTree tree, Object obj, boolean isSelected, boolean expanded,
							boolean leaf, int row)
			{
				DefaultMutableTreeNode dmtn = (DefaultMutableTreeNode) obj;
				// Editable nodes hold a checkbox; the root's JLabel is returned as it is.
				return (JComponent) dmtn.getUserObject();
			}
		}

		/**
		 * The tree starts with only the root label node; makeTreeModel or getTreeModel has to add
		 * the device or signal nodes.
		 */
		public ProfileTree(ActionListener actionListener)
		{
			ownerActionListener = actionListener;
			dataModels = new HashMap<String, DataModel>();

			root = new DefaultMutableTreeNode(new JLabel(ReadIni.getText(5302)));
			DataModel model = new DataModel(root);
			setModel(model);

			// Single selection makes getLastSelectedPathComponent in actionPerformed return the
			// one node that was clicked, since shouldSelectCell lets the click select it.
			TreeSelectionModel tsm = new DefaultTreeSelectionModel();
			tsm.setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

			setCellRenderer(new MyTreeCellRenderer());
			setCellEditor(new MyTreeCellEditor());

			setSelectionModel(tsm);
			putClientProperty("JTree.lineStyle", "Angled");
			// Without editable mode the cell editor is never installed, and clicks would only hit
			// the painted image instead of the checkboxes.
			setEditable(true);
		}

		/**
		 * Looks up the door's model by its gk string; on a miss it adds that door's signal set
		 * directly under the shared root and wraps the root in a new model. Either way the model
		 * it finds or builds is installed and returned.
		 */
		private TreeModel getTreeModel(final DoorDeviceAddress door)
		{
			DataModel dataModel = dataModels.get(door.getGkStr());
			if(dataModel == null)
			{
				makeDeviceNodes(door);
				dataModel = new DataModel(root);
			}
			setModel(dataModel);
			return dataModel;
		}

		/**
		 * Builds the device and signal nodes only on the first call and installs the same model on
		 * every call.
		 */
		private TreeModel makeTreeModel()
		{
			if(dataModel == null)
			{
				makeProfileNodes();
				dataModel = new DataModel(root);
			}
			setModel(dataModel);
			return dataModel;
		}

		/* Nachricht vom Selektionsfeld bekommen */
		public void actionPerformed(ActionEvent e)
		{
			DefaultMutableTreeNode selectedNode;
			// Reads the outer dialog's profileTree field, which refers to this tree once the
			// dialog constructor has assigned it.
			selectedNode = (DefaultMutableTreeNode) profileTree.getLastSelectedPathComponent();

			if(selectedNode == null)
				return;
			boolean value = false;
			Object obj = selectedNode.getUserObject();
			if(obj instanceof ProfileNode)
			{
				// Any click on a signal first ticks its device node and sets that device's active
				// flag to true; for a device node the parent is the root, which this step skips.
				setParentSelected(selectedNode);
				ProfileNode profileNode = (ProfileNode) obj;
				// Focus auf eine Tür.
				if(profileNode.isDeviceNode())
					setActivFlag(profileNode.getGk(), profileNode.isSelected());
				else
				// Focus auf eine Checboxmaske.
				{
					// Example: with the field at 0x6001, unticking a node holding 0x2000 calls
					// clrMask and leaves 0x4001; ticking it again ORs the bit back in to give
					// 0x6001.
					if(profileNode.isSelected())
						setMask(profileNode.getGk(), profileNode.getMask());
					else
						clrMask(profileNode.getGk(), profileNode.getMask());
				}
				// Repaints so the renderer redraws the parent box that setParentSelected may have
				// ticked.
				repaint();
			}
		}

		/* Markiert den Elternknoten als ausgewählt */
		private void setParentSelected(DefaultMutableTreeNode child)
		{
			// Every ProfileNode the tree builds hangs below the root, so the parent is non-null
			// here.
			DefaultMutableTreeNode parent = (DefaultMutableTreeNode) child.getParent();
			Object obj = parent.getUserObject();
			if(obj instanceof ProfileNode)
			{
				((ProfileNode) parent.getUserObject()).setSelected(true);
				setActivFlag(((ProfileNode) obj).getGk(), true);
			}
		}

		/* Elternknoten abhängig von der Auswahl seiner Kinder setzen */
		private void setParentNode(DefaultMutableTreeNode child, boolean value)
		{
			// Ticks the parent if any sibling is ticked and unticks it when none are, then repeats
			// one level up. Example: three unticked siblings keep all at true, so the parent is
			// unticked. Every sibling and the parent must hold a ProfileNode, or the casts throw
			// ClassCastException.
			if(((ProfileNode) child.getUserObject()).isNotifyParent())
			{
				DefaultMutableTreeNode parent = (DefaultMutableTreeNode) child.getParent();
				// Stops the upward walk at a node without a parent.
				if(parent == null)
					return;
				Enumeration childern = parent.children();
				boolean all = true;
				while(true)
				{
					if(!childern.hasMoreElements())
						break;
					DefaultMutableTreeNode node = (DefaultMutableTreeNode) childern.nextElement();
					ProfileNode pn = (ProfileNode) node.getUserObject();
					all &= !pn.isSelected();
				}
				if(all)
				{
					((ProfileNode) parent.getUserObject()).setSelected(false);
					setParentNode(parent, false);
				}
				else
				{
					((ProfileNode) parent.getUserObject()).setSelected(true);
					setParentNode(parent, true);
				}
			}
		}
		
		/**
		 * Adds one signal set straight under the root, chosen by the first Tools predicate that
		 * matches the door's gk; a gk that matches none of them adds nothing. The single |
		 * evaluates both tests but gives the same result as ||.
		 */
		private void makeDeviceNodes(final DoorDeviceAddress door)
		{
			int gk = door.getGK();
			if(Tools.istMsvp(gk) | Tools.istTms(gk))
			{
				makeTmsNodes(root);
			}
			else if(Tools.istSvp(gk))
				makeSvpNodes(root);
			else if(Tools.istEd(gk))
				makeEdNodes(root);
			else if(Tools.isES200(gk))
				makeEsNodes(root);
			else if(Tools.istIo(gk))
				makeIoNodes(root);
			else if(Tools.istScu(gk))
				makeScuNodes(root);
		}

		/*
		 * Knoten beinhaltet verschiedene I/O-Signale
		 */
		private void makeIoNodes(DefaultMutableTreeNode node)
		{
			// Each signal builder puts a fixed gk on its nodes, whatever the gk of the device node
			// they hang under; here it is 6.
			int gk = 6;
					   
			node.add(createNode(1730, 0x0001, gk)); 	// Table 1 Signal
			node.add(createNode(1731, 0x0002, gk)); 	// Table 2 Signal
			node.add(createNode(1732, 0x0004, gk)); 	// Table 3 Signal
			node.add(createNode(1733, 0x0008, gk)); 	// Table 4 Signal
			// 0x10000000 is bit 28, far above the other I/O bits 0 to 3 and 8.
			node.add(createNode(1734, 0x10000000, gk)); // checked, leser
			node.add(createNode(1106, 0x0100, gk));		// Timetable Abort
		}
		
		/*
		 * Knoten beinhaltet verschiedene ES-Signale
		 */
		private void makeEsNodes(DefaultMutableTreeNode node)
		{
			// gk 4 is fixed, so the other device nodes that reuse this set (gk 42, 27 and 18) get
			// children whose bits are routed by gk 4.
			int gk = 4;
			node.add(createNode(5072, 0x00000010, gk));	// Sabotage Sensor
			node.add(createNode(5091, 0x00000020, gk)); // max_open_time
			node.add(createNode(4662, 0x00000002, gk)); // Magnet
			node.add(createNode(4663, 0x00000001, gk)); // Panic Alarm Button
			node.add(createNode(4725, 0x00000040, gk)); // Technical Alarm 
		}
		
		/*
		 * Knoten beinhaltet verschiedene ED-Signale
		 */
		private void makeEdNodes(DefaultMutableTreeNode node)
		{
			// Fixed gk 12, so the children under the gk 28 device node also carry 12.
			int gk = 12;
			node.add(createNode(4662, 0x00000002, gk)); // Magnet
			node.add(createNode(4663, 0x00000001, gk)); // Panic Alarm Button
			node.add(createNode(4725, 0x00000040, gk)); // Technical Alarm 
			node.add(createNode(5072, 0x00000010, gk));	// Sabotage Sensor
		}

		/*
		 * Knoten beinhaltet verschiedene SVP-Signale, wie z.B. Voralarm,
		 * Rauchalarm, ...
		 */
		private void makeSvpNodes(DefaultMutableTreeNode node)
		{
			// Fixed gk 5 for every SVP signal node.
			int gk = 5;
					   
			node.add(createNode(512, 0x0004, gk)); 	// Voralarm
			node.add(createNode(513, 0x0008, gk)); 	// Hauptalarm
			node.add(createNode(515, 0x0800, gk)); 	// Sabotage
			node.add(createNode(516, 0x0002, gk)); 	// Rauch Alarm
			node.add(createNode(522, 0x1000, gk)); 	// Störung SVP
			node.add(createNode(521, 0x0100, gk)); 	// Drückerbetätigt
		}

		/*
		 * Knoten beinhaltet verschiedene TMS-Signale, wie z.B. Voralarm,
		 * Drückerbetätigt, ...
		 */
		private void makeTmsNodes(DefaultMutableTreeNode node)
		{
			// Fixed gk 2, so when makeDeviceNodes builds this set for a door matched by istMsvp,
			// its nodes still route through gk 2.
			int gk = 2;
			
			node.add(createNode(512, 0x00002000, gk));	// Voralarm
			node.add(createNode(513, 0x00004000, gk));	// Hauptalarm
			node.add(createNode(514, 0x00008000, gk));	// Nottaster 
			node.add(createNode(515, 0x00000001, gk));	// Sabotage 
			node.add(createNode(4513, 0x00000200, gk));	// Nottaster Aux 
			node.add(createNode(516, 0x00000002, gk));	// Rauchalarm 
			node.add(createNode(517, 0x00000010, gk));	// Falschkode 
			node.add(createNode(518, 0x00000020, gk));	// Hardwarefehler 
			node.add(createNode(519, 0x00000040, gk));	// FehlerDCDW 
			node.add(createNode(522, 0x00000080, gk));	// Störung SVP usw. 
			node.add(createNode(521, 0x00000008, gk));	// Driekbetätigt 
			node.add(createNode(1721, 0x00000004, gk));	// Wartung (Überbrückt)
			node.add(createNode(4286, 0x00001000, gk)); // Comm Failure mit DCW 
		}

		/*
		 * Knoten beinhaltet verschiedene SCU-Signale, wie z.B. Voralarm,
		 * Drückerbetätigt, ...
		 */
		private void makeScuNodes(DefaultMutableTreeNode node)
		{
			// Fixed gk 32. Most bits repeat the TMS set, but Nottaster uses 0x0800 here instead of
			// 0x8000, and 0x8000 goes to another signal.
			int gk = 32;
			
			node.add(createNode(512, 0x00002000, gk)); 	// Voralarm j
			node.add(createNode(513, 0x00004000, gk)); 	// Hauptalarm j
			node.add(createNode(514, 0x00000800, gk)); 	// Nottaster 
			node.add(createNode(6263, 0x00008000, gk));	// Comm Failure NT 
			node.add(createNode(515, 0x00000001, gk)); 	// Sabotage 
			node.add(createNode(4513, 0x00000200, gk));	// Nottaster Aux 
			node.add(createNode(516, 0x00000002, gk)); 	// Rauchalarm 
			node.add(createNode(517, 0x00000010, gk)); 	// Falschkode j
			node.add(createNode(518, 0x00000020, gk)); 	// Hardwarefehler j
			node.add(createNode(519, 0x00000040, gk)); 	// FehlerDCDW j
			node.add(createNode(522, 0x00000080, gk)); 	// Störung SVP usw. j
			node.add(createNode(521, 0x00000008, gk)); 	// Driekbetätigt j
			node.add(createNode(1721, 0x00000004, gk));	// Wartung (Überbrückt)
			node.add(createNode(6267, 0x00001000, gk));	// Comm Failure mit DCW j
		}
		/*
		 * Knoten beinhaltet verschiedene TMS-Signale, wie z.B. Voralarm,
		 * Drückerbetätigt, ...
		 */
		private void makeMsvpNodes(DefaultMutableTreeNode node)
		{
			// Unlike the other builders, takes its gk from the parent's ProfileNode, so node must
			// already hold one; this lets one signal set serve device nodes with different gk
			// values.
			int gk = ((ProfileNode) node.getUserObject()).getGk();
			node.add(createNode(512, 0x00002000, gk));	// Voralarm
			node.add(createNode(513, 0x00004000, gk));	// Hauptalarm
			node.add(createNode(515, 0x00000001, gk));	// Sabotage 
			node.add(createNode(4513, 0x00000200, gk));	// Nottaster Aux 
			node.add(createNode(516, 0x00000002, gk));	// Rauchalarm 
			node.add(createNode(517, 0x00000010, gk));	// Falschkode 
			node.add(createNode(519, 0x00000040, gk));	// FehlerDCW 
			node.add(createNode(522, 0x00000080, gk));	// Störung SVP usw. 
			node.add(createNode(521, 0x00000008, gk));	// Driekbetätigt 
			node.add(createNode(1721, 0x00000004, gk));	// Wartung (Überbrückt)
			node.add(createNode(5428, 0x00020000, gk)); //Medical Service Free
		}
		
		
		/* Untermenüs an/abschalten */
		@SuppressWarnings("unchecked")
		private void setChidrenNodes(DefaultMutableTreeNode parent, boolean value)
		{
			// Recurses into nodes that allow children before setting each child's own box, so the
			// whole subtree below parent gets the same value while parent itself is left
			// unchanged; every child must hold a ProfileNode.
			Enumeration childern = parent.children();
			while(childern.hasMoreElements())
			{
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) childern.nextElement();
				if(node.getAllowsChildren())
					setChidrenNodes(node, value);
				ProfileNode pn = (ProfileNode) node.getUserObject();
				pn.setSelected(value);
			}
		}

		
		/**
		 * Konstruktor eines Knotens für die Auswahl des Gerätes
		 * 
		 * @param text
		 *            der Text im Knoten
		 * @return der erstellte Knoten
		 */
		private DefaultMutableTreeNode createDeviceNode(final String text, final int gk)
		{
			// Device nodes own no bits (mask 0) and are flagged, so a click on them toggles the
			// active flag instead of a mask.
			ProfileNode obj = new ProfileNode(text, 0, gk);
			obj.setDeviceNode(true);
			obj.addActionListener(ownerActionListener);
			obj.addActionListener(this);
			// Allows children, so the builders can add signal nodes under it and setChidrenNodes
			// descends into it.
			DefaultMutableTreeNode node = new DefaultMutableTreeNode(obj, true);
			return node;
		}

		/**
		 * Konstruktor eines Knotens für die Auswahl eines Signals (Meldung).
		 * Der Knoten repräsentiert ein Eintrag in einer Bitmaske. Durch Auswahl
		 * des  Knotens wird in der Bitmaskte das entsprechende Bit
		 * gesetzt/gelöscht.
		 * @param textNumber  Textnummer des Textes im Knoten
		 * @param mask die Bitmaske des Knotens
		 * @return der erstellte Knoten
		 */
		private DefaultMutableTreeNode createNode(final int textNumber, final int mask, final int gk)
		{
			// Both the owner and the tree listen to the checkbox, so one click updates the masks
			// through the tree's handler and again through updateMasks.
			ProfileNode obj = new ProfileNode(ReadIni.getText(textNumber), mask, gk);
			obj.addActionListener(ownerActionListener);
			obj.addActionListener(this);
			// Built as a leaf that does not allow children; calling add on it throws
			// IllegalStateException.
			DefaultMutableTreeNode node = new DefaultMutableTreeNode(obj, false);
			return node;
		}
		private DefaultMutableTreeNode createNode(final String text, final int mask, final Object[] childern)
		{
			// gk is 0 here, so where these bits go depends on how the Tools predicates treat 0.
			ProfileNode obj = new ProfileNode(text, mask, 0);
			obj.addActionListener(ownerActionListener);
			obj.addActionListener(this);
			// Only a non-null array lets the node accept children; null entries are skipped, and
			// the others must be DefaultMutableTreeNode instances.
			DefaultMutableTreeNode node = new DefaultMutableTreeNode(obj, childern != null);
			if(childern != null)
			{
				for(int i = 0; i < childern.length; i++)
				{
					if(childern[i] != null)
						node.add((DefaultMutableTreeNode)childern[i]);
				}
				return node;
			}
			return node;
		}

		private void makeProfileNodes()
		{
			// Text 5303 serves as a String.format pattern, and each device label is passed to it
			// as the single argument.
			final String str = ReadIni.getText(5303);

			// Each device node gets its own gk, which device clicks and setParentSelected hand to
			// setActivFlag.
			DefaultMutableTreeNode node = createDeviceNode(String.format(str, "TMS"), 2);
			makeTmsNodes(node);
			root.add(node);
			
			node = createDeviceNode(String.format(str, "SCU"), 32);
			makeScuNodes(node);
			root.add(node);
			
			// The M-SVP signal set takes the gk of its device node (14), so its nodes write into
			// msvp_Mask.
			node = createDeviceNode(String.format(str, "M-SVP"), 14);
			makeMsvpNodes(node);
			root.add(node);

			node = createDeviceNode(String.format(str, "SVP"), 5);
			makeSvpNodes(node);

			// SVP-S4x reuses the M-SVP signal set, with its own gk 19 (svps4x_Mask).
			node = createDeviceNode(String.format(str, "SVP-S4x"), 19);
			makeMsvpNodes(node);
			root.add(node);
			
			node = createDeviceNode(String.format(str, "I/O"), 6);
			makeIoNodes(node);
			root.add(node);
			
			// The same ED signal set is built twice, under gk 12 and gk 28.
			node = createDeviceNode(String.format(str, "ED100"), 12);
			makeEdNodes(node);
			root.add(node);

			node = createDeviceNode(String.format(str, "ED900+"), 28);
			makeEdNodes(node);
			root.add(node);

			// Four device nodes (gk 4, 42, 27 and 18) share the ES signal set.
			node = createDeviceNode(String.format(str, "ES200"), 4);
			makeEsNodes(node);
			root.add(node);
			
			node = createDeviceNode(String.format(str, "ES250/400 PRO FST"), 42);
			makeEsNodes(node);
			root.add(node);
			
			node = createDeviceNode(String.format(str, "ES200-FFT"), 27);
			makeEsNodes(node);
			root.add(node);
			node = createDeviceNode(String.format(str, "ES200-FIA"), 18);
			makeEsNodes(node);
			root.add(node);
		}

	}

	//************************************************************************
	public int getMask(final int gk)
	{
		// Returns the field of the first Tools predicate that matches gk, in the order below, and
		// 0 when none match. Unlike setMask it has no TmsBasic or TE25/TE60 branch, so such a gk
		// reads 0 unless one of the earlier predicates also matches.
		int value = 0;
		if(Tools.istSvp(gk))
			value = svp_Mask;
		else if(Tools.istIo(gk))
			value = io_Mask;
		else if(Tools.istTms(gk))
			value = tms_Mask;
		else if(Tools.istScu(gk))
			value = scu_Mask;
		else if(Tools.istSx4(gk))
			value = svps4x_Mask;
		else if(Tools.istMsvp(gk))
			value = msvp_Mask;
		else if(Tools.isES200(gk))
			value = es_Mask;
		else if(Tools.istEd(gk))
			value = ed_Mask;
		return value;
	}

	//********************************************************************************
	public void setActivFlag(final int gk, final boolean value)
	{
		// Uses the same order as setMask: a gk matched by istTe25/istTe60, istScmc20/istScmc80 or
		// isPas changes no flag, and istTmsBasic shares tmsFlag with istTms.
		if(Tools.istSvp(gk))
			svpFlag = value;
		else if(Tools.istIo(gk))
			ioFlag = value;
		else if(Tools.istTe25(gk) || Tools.istTe60(gk))
		{
		}
		else if(Tools.istTms(gk))
			tmsFlag = value;
		else if(Tools.istScu(gk))
			scuFlag = value;
		else if(Tools.istTmsBasic(gk))
			tmsFlag = value;
		else if(Tools.istSx4(gk))
			svps4xFlag = value;
		else if(Tools.istMsvp(gk))
			msvpFlag = value;
		else if(Tools.isES200(gk))
			esFlag = value;
		else if(Tools.istEd(gk))
			edFlag = value;
		else if(Tools.istScmc20(gk) || Tools.istScmc80(gk))
		{
		}
		else if(Tools.isPas(gk))
		{
		}
	}

	//***************************************************************
	public void clrMask(final int gk, final int mask)
	{
		// Removes the given bits with AND NOT; example: a field of 0x6001 and a mask of 0x2000
		// give 0x4001. An SVP gk and the empty branches leave every field unchanged.
		if(Tools.istSvp(gk))
		{
		}
		else if(Tools.istIo(gk))
			io_Mask &= ~mask;
		else if(Tools.istTe25(gk) || Tools.istTe60(gk))
		{
		}
		else if(Tools.istTms(gk))
			tms_Mask &= ~mask;
		else if(Tools.istScu(gk))
			scu_Mask &= ~mask;
		else if(Tools.istTmsBasic(gk))
			tms_Mask &= ~mask;
		else if(Tools.istSx4(gk))
			svps4x_Mask &= ~mask;
		else if(Tools.istMsvp(gk))
			msvp_Mask &= ~mask;
		else if(Tools.isES200(gk))
			es_Mask &= ~mask;
		else if(Tools.istEd(gk))
			ed_Mask &= ~mask;
		else if(Tools.istScmc20(gk) || Tools.istScmc80(gk))
		{
		}
		else if(Tools.isPas(gk))
		{
		}
	}
		
	//******************************************************************
	public void setMask(final int gk, final int mask)
	{
		// Only ORs bits in and never removes any, since removal goes through clrMask; a gk matched
		// by istTms or istTmsBasic writes tms_Mask.
		if(Tools.istSvp(gk))
			svp_Mask |= mask;
		else if(Tools.istIo(gk))
			io_Mask |= mask;
		else if(Tools.istTe25(gk) || Tools.istTe60(gk))
		{
		}
		else if(Tools.istTms(gk))
			tms_Mask |= mask;
		else if(Tools.istScu(gk))
			scu_Mask |= mask;
		else if(Tools.istTmsBasic(gk))
			tms_Mask |= mask;
		else if(Tools.istSx4(gk))
			svps4x_Mask |= mask;
		else if(Tools.istMsvp(gk))
			msvp_Mask |= mask;
		else if(Tools.isES200(gk))
			es_Mask |= mask;
		else if(Tools.istEd(gk))
			ed_Mask |= mask;
		else if(Tools.istScmc20(gk) || Tools.istScmc80(gk))
		{
		}
		else if(Tools.isPas(gk))
		{
		}
	}
		
	// **************************************************************************
	public boolean getActivFlag(final int gk)
	{
		// Returns false for a gk that matches no branch or only one of the empty ones.
		boolean value = false;
		if(Tools.istSvp(gk))
			value = svpFlag;
		else if(Tools.istIo(gk))
			value = ioFlag;
		else if(Tools.istTe25(gk) || Tools.istTe60(gk))
		{
		}
		else if(Tools.istTms(gk))
			value = tmsFlag;
		else if(Tools.istScu(gk))
			value = scuFlag;
		else if(Tools.istTmsBasic(gk))
			value = tmsFlag;
		else if(Tools.istSx4(gk))
			value = svps4xFlag;
		else if(Tools.istMsvp(gk))
			value = msvpFlag;
		else if(Tools.isES200(gk))
			value = esFlag;
		else if(Tools.istEd(gk))
			value = edFlag;
		else if(Tools.istScmc20(gk) || Tools.istScmc80(gk))
		{
		}
		else if(Tools.isPas(gk))
		{
		}
		return value;
	}

	//****************************************************************************
	public void actionPerformed(final ActionEvent e)
	{
		// Every click on a signal or device checkbox also lands here, alongside the tree's own
		// handler, so the masks are recomputed from the whole tree.
		updateMasks();
	}
}
