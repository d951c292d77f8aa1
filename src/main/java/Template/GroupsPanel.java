/*
 * Edits groups of Imt entries kept through DbTool: a tree table of groups fills the left side of a
 * split pane, a settings form for the selected node fills the right side, and save, load and
 * delete buttons sit below. Selecting a group node makes its Group the shared currentGroup and
 * fills the form, and the form's text goes back into currentGroup only when saving. The groups
 * list loaded from DbTool is the basis for id lookup, the duplicate-designation check and the
 * free-id search. updateTable rebuilds the tree from that list and then selects the last selected
 * path again. A saved flag, set by caret events and button actions, decides whether the save
 * button is red and whether delete is enabled.
 */
package Template;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.NonCommaTextField;
import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.panel.Interfaces.ListListener;
import com.dalrato.tmssoft.panel.JLabelBlack;
import com.dalrato.tmssoft.panel.JPanelExt;
import com.dalrato.tmssoft.panel.SavedInterface;
import com.dalrato.tmssoft.panel.TreeTable.AbstractTreeTableModel;
import com.dalrato.tmssoft.panel.TreeTable.GroupNode;
import com.dalrato.tmssoft.panel.TreeTable.ImtNode;
import com.dalrato.tmssoft.panel.TreeTable.MyTreeNode;
import com.dalrato.tmssoft.panel.TreeTable.TreeTableModel;
import com.dalrato.tmssoft.panel.TreeTable_II.GroupTreeRenderer;
import com.dalrato.tmssoft.panel.dialogs.AddTimeZone;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tabs.ViewTemplate;
import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Tools;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeModelListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.TableColumn;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class GroupsPanel implements ActionListener, CaretListener,SavedInterface,ViewTemplate.IniInterface,ListListener,FocusListener
{
	/**
	 * Holds this panel; it is set as the last step of the constructor so that the anonymous
	 * listener inside SettingPanelGroup can hand the outer panel to AddTimeZone.
	 */
	private GroupsPanel instance;
	/**
	 * Created in buildTablePanel; updateTable later swaps only its model, so this table object
	 * lasts for the life of the panel.
	 */
	private com.dalrato.tmssoft.panel.TreeTable_II.TreeTable table = null;
	
	private TmsButton loadButton;
	private TmsButton saveButton;

	private Component  component;
	/**
	 * Reloaded by load and buildTablePanel, and changed in memory by alterPlan and insertgroup
	 * before the group itself is written.
	 */
	private ArrayList<Group> groups = null;
	private TmsButton delButton;
	private TmsButton imtButton;
	private ButtonListener buttonListener;
	
	/**
	 * Column indexes that initColumnWidth compares against when it sets preferred widths.
	 */
	public int COL_GROUP = 0;
	public int COL_IMT  =1;
	public int COL_FUNKTION_1=2;
	public int COL_FUNKTION_2=3;
	public int TIME_WINDOW_2_COL=4;

	private SettingPanelGroup settingPanelGroup =null;
	private SettingPanelPerson settingPanelPerson=null;
	private Object currentNode;
	private JSplitPane jSplitPane;
	/**
	 * Holds the Imts that are not yet in currentGroup; getListModel fills it and
	 * addElementFromList moves entries out of it.
	 */
	public DefaultListModel listModel = new DefaultListModel();
	private MyTreeSelectionListener myTreeSelectionListener;
	/**
	 * Remembered so that after the model is rebuilt the same node can be found again by its path
	 * text.
	 */
	private TreePath currentTreePath=null;
	/**
	 * The group being edited, shared by the form, the button handlers and save; after a group node
	 * is selected it is the Group taken from that node.
	 */
	private Group currentGroup = null;
	/**
	 * Becomes false after each edit and true after save; setAlterState turns it into button state.
	 */
	private boolean saved;
	public interface ComponentInterface
	{
		public Component getComponent();
	}
	
	/**
	 * buttonListener has to exist before buildSetingsPanel, because the SettingPanelGroup
	 * constructor registers it on the id button. buildTablePanel also loads the groups from
	 * DbTool.
	 */
	public  GroupsPanel()
	{
				
		buttonListener = new ButtonListener();
		jSplitPane  =new JSplitPane();
		jSplitPane.setDividerLocation(450);
		jSplitPane.add(buildTablePanel(),JSplitPane.LEFT);
		jSplitPane.add((JPanel)this.buildSetingsPanel(),JSplitPane.RIGHT);
		JPanel jPanel= this.createPanel(new BorderLayout());
		jPanel.add(jSplitPane,BorderLayout.CENTER);
		jPanel.add(this.buildButtonsPanel(),BorderLayout.SOUTH);
		// Assigned after both panels are built, so the panel always starts with an empty Group.
		currentGroup = new Group();
		this.component =jPanel;
		this.instance = this;
	}
	
	/**
	 * With a null layout the panel keeps JPanel's default FlowLayout; only the background is
	 * always set.
	 */
	protected JPanel   createPanel ( LayoutManager layout)
	{
		JPanel p = new JPanel ();
		if ( layout != null ) p.setLayout ( layout ); 
		p.setBackground(Defines.PANEL_BACKGROUND);
		return p;
	}

	/**
	 * Moves each selected Imt from the list model into currentGroup. The items are first collected
	 * and only then removed by value, because removing by index during the loop would shift later
	 * indices: with selection {1, 3}, removing index 1 first would move the old index 3 to 2. An
	 * empty selection changes nothing and leaves saved as it was.
	 */
	public void addElementFromList(JList jList)
	{
		if ( !jList.isSelectionEmpty() )
		{
			int[] sel = jList.getSelectedIndices();
			Object[] toDel =  new Object[sel.length]; 
			for (int i = 0; i < sel.length; i++)
			{
				Imt imt=(Imt)listModel.get(sel[i]);
				currentGroup.addImt(imt);
				toDel[i] =imt;
				saved =false;
			}
			for (int i = 0; i < toDel.length; i++)
			{
				listModel.removeElement(toDel[i]);
			}
			jList.updateUI();
		}
		
	
		
	}
	/**
	 * Clears the model before refilling it, so repeated calls do not pile up entries. It keeps
	 * each Imt from DbTool.loadImtAll for which currentGroup.isImtAvailable returns false.
	 */
	public DefaultListModel getListModel()
	{
		if(listModel==null)
		{
			listModel = new DefaultListModel();
		}
		listModel.removeAllElements();
		ArrayList<Imt> allElemenst = DbTool.loadImtAll();
		for (int i = 0; i < allElemenst.size(); i++)
		{
			Imt imt =allElemenst.get(i);
			if (!currentGroup.isImtAvailable(imt))
			{
				listModel.addElement(imt);
			}
		}
		return listModel;
	}

	public String getTabText(){
		return ReadIni.getText(6228);		
	}
	/**
	 * Form for a group: a read-only id with a button for a new id, designation and description
	 * fields, and a button that opens the AddTimeZone dialog. It reads the outer currentGroup,
	 * buttonListener and imtButton.
	 */
	private class SettingPanelGroup extends JPanelExt implements CaretListener
	{
		private GridBagLayout gbl= new GridBagLayout();
		private GridBagConstraints gbc;
		private JTextField id;
		
		private TmsButton idButton;
		private String descriptionOld="";
		private String idOld="";
		private NonCommaTextField description;
		private NonCommaTextField designation;
		
		public SettingPanelGroup(CaretListener listener)
		{
			setLayout(gbl);
			Dimension dim = new Dimension(80,20);
			description = new NonCommaTextField(70);
			description.setPreferredSize(dim);
			// The listener is attached to both text fields here; the add/remove methods below
			// touch the description field only.
			description.addCaretListener(listener);
			designation = new NonCommaTextField(70);
			designation.setPreferredSize(dim);
			designation.addCaretListener(listener);

			JLabelBlack designationLabel = new JLabelBlack(5495);
			JLabelBlack descriptionLabel = new JLabelBlack(978);
			JLabelBlack idLabel= new JLabelBlack(5411);
			id = new JTextField(20);
			// The id cannot be typed; it only changes through updatePaneItems, for example after
			// the new-id button.
			id.setEditable(false);
			id.setMinimumSize(new Dimension(60,20));
			idButton = new TmsButton(ReadIni.getText(6230));
			idButton.setIcon(Defines.NEW);
			idButton.setToolTipText(ReadIni.getText(6230));
			idButton.addActionListener(buttonListener);
			dim = new Dimension(160,20);
			setDimension(idButton,dim);
			// imtButton is a field of the outer panel, assigned while this form is built.
			imtButton = new TmsButton(ReadIni.getText(6238));
			imtButton.setIcon(Defines.NEW);
			imtButton.addActionListener(new ActionListener ()
			{
				public void actionPerformed(ActionEvent e)
				{
					AddTimeZone addTimeZone = new AddTimeZone(instance,4318);
					addTimeZone.setVisible(true);
					// Refreshes the save and delete buttons from the saved flag after the dialog
					// call returns.
					setAlterState();
				}
			});

			gbc = makegbcII(0, 0, 1, 1, 0, 0);
			add(idLabel,  gbc);
			gbc = makegbcII(1, 0, 1, 1, 0, 0);
			add(id,  gbc);
			gbc = makegbcII(2, 0, 1, 1, 0, 0);
			add(idButton,  gbc);
			gbc = makegbcII(0, 1, 1, 1, 0, 0);
			add(designationLabel,  gbc);
			gbc = makegbcII(1, 1, 2, 1, 0, 0);
			add(designation,  gbc);
			gbc = makegbcII(0, 2, 1, 1, 0, 0);
			add(descriptionLabel,  gbc);
			gbc = makegbcII(1, 2, 2, 1, 0, 0);
			add(description,  gbc);
			gbc = makegbcII(2, 3, 1, 1, 0, 0);
			add(imtButton,  gbc);
		}
		/**
		 * Attaches the given listener and this panel to the description field. updateSettings
		 * calls removeCaretListener first and this afterwards, so the description field keeps one
		 * copy of the outer listener; the designation field's listener from the constructor is not
		 * touched by this pair.
		 */
		public void addCaretListener(CaretListener listener)
		{
			description.addCaretListener(listener);
			description.addCaretListener(this);
		}
		public void removeCaretListener(CaretListener listener)
		{
			description.removeCaretListener(this);
			description.removeCaretListener(listener);
		}
		public TmsButton getIdButton()
		{
			return idButton;
		}
		/**
		 * Reports a difference if any one of the three fields differs from currentGroup. The id is
		 * compared ignoring case, the description and designation exactly.
		 */
		public boolean isChanged()
		{
			boolean ret =false;
			if(!currentGroup.getId().equalsIgnoreCase(id.getText()))
			{
				ret = true;
			}
			if(!currentGroup.getDescription().equals(description.getText()))
			{
				ret = true;
			}
			if(!currentGroup.getDesignation().equals(designation.getText()))
			{
				ret = true;
			}
			return ret;
		}
		public void caretUpdate(CaretEvent e)
		{
			
			
		}		 
		public void updatePaneItems(Group node)
		{			
			
			id.setText(node.getId());
			description.setText(node.getDescription());
			designation.setText(node.getDesignation());
		}
		/**
		 * Copies only the designation and description; the id in currentGroup is set only by the
		 * new-id button.
		 */
		public void updateGroup(Group group)
		{
			group.setDescription(this.description.getText());
			group.setDesignation(this.designation.getText());
		}
	}
	
	/**
	 * The first call builds the group form with this panel as its caret listener; any later call
	 * returns an empty panel.
	 */
	private Object buildSetingsPanel()
	{
		JPanel  panel = null;
		if ( settingPanelGroup  == null )
		{
			settingPanelGroup = new SettingPanelGroup(this);
			panel =settingPanelGroup;
		}
		else panel = (JPanel)createPanel(null);
		return panel;
	}
	/**
	 * Builds constraints with 2-pixel insets, 5 pixels of internal padding, west anchor and
	 * horizontal fill for the given cell, span and weights.
	 */
	public GridBagConstraints makegbc(int x, int y,int width,int height,double weightx,double weighty) 
	{
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = x; gbc.gridy = y; gbc.gridwidth=width;gbc.gridheight=height;gbc.weightx=weightx;gbc.weighty=weighty;
		gbc.insets = new Insets(2, 2, 2, 2); gbc.ipadx = 5; gbc.ipady = 5; gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		return gbc;
	}
	public Component getComponent()
	{
		return component;
	}

	/**
	 * Loads the groups and builds the tree table from them. initColumnWidth has to run after the
	 * table exists, because it reads the table's column model.
	 */
	public JScrollPane buildTablePanel()
	{
		JScrollPane jScrollPane = new JScrollPane();
		groups=DbTool.loadGroups();
		MyTreeTableModel myTreeTableModel = new MyTreeTableModel(groups);
		table = new com.dalrato.tmssoft.panel.TreeTable_II.TreeTable(myTreeTableModel);
		GroupTreeRenderer renderer = new GroupTreeRenderer();
		table.getTree().setCellRenderer(renderer);
		myTreeSelectionListener = new MyTreeSelectionListener();
		table.getTree().addTreeSelectionListener(myTreeSelectionListener);
		this.initColumnWidth();
		jScrollPane.getViewport().add(table);
		jScrollPane.getViewport().setBackground(Color.white);
		return jScrollPane;
	}
	
	/**
	 * The save button is placed first although it is created second; ButtonListener tells the
	 * three buttons apart by reference.
	 */
	public JPanel buildButtonsPanel()
	{
		JPanel panel = createPanel(null);
		loadButton=new TmsButton (173);
		loadButton.setPreferredSize(new Dimension(160,30));
		saveButton=new TmsButton (23);
		saveButton.setPreferredSize(new Dimension(160,30));
		delButton=new TmsButton (1117);
		delButton.setPreferredSize(new Dimension(160,30));
		
		loadButton.setToolTipText(ReadIni.getText(1475));
		saveButton.setToolTipText(ReadIni.getText(1474));
		delButton.setToolTipText(ReadIni.getText(1476));

		loadButton.addActionListener(buttonListener);
		saveButton.addActionListener(buttonListener);
		delButton.addActionListener(buttonListener);
		
		loadButton.setIcon(Defines.DB_UPDATE);
		saveButton.setIcon(Defines.DB_COMIT);
		delButton.setIcon(Defines.DB_REMOVE);
		
		panel.add(saveButton);
		panel.add(loadButton);
		panel.add(delButton);
		return panel;	
	}

	/**
	 * Copies the form into currentGroup before writing it, so the last typed values are saved, and
	 * then marks the panel saved.
	 */
	private void save()
	{
		settingPanelGroup.updateGroup(currentGroup);
		currentGroup.save();
		saved = true;
	}
	public void ini ()
	{
		this.load();
		
	}

	/**
	 * Replaces the in-memory list with the stored groups and rebuilds the tree, which drops any
	 * unsaved list changes.
	 */
	private void load()
	{
		groups=DbTool.loadGroups();
		updateTable();
		updateLastValue();
		table.setShowHorizontalLines(true);		
		this.updateCurrentTreePath();

	}
	/**
	 * When currentGroup's id is in the list, returns what currentGroup.compare returns for the
	 * stored entry; when the id is not found, returns true.
	 */
	public boolean testChanged()
	{
		boolean ret =false;
		int index=this.isCurentIdAvailable();
		if(index !=-1)
		{
			if(currentGroup.compare(groups.get(index)))
			{
				ret = true;
			}
			else
			{
				ret = false;
			}
		}
		else ret = true;
		return ret;
		
	}
		
	/**
	 * The selection listener is removed while the model is swapped, so selection events raised by
	 * the swap cannot replace currentGroup or the form. After it is added again, the last
	 * remembered path is selected once more.
	 */
	public void updateTable()
	{
		table.getTree().removeTreeSelectionListener(myTreeSelectionListener);
		MyTreeTableModel tableModel = new MyTreeTableModel(groups);
		table.setTreeTableModel(tableModel);
		table.getTree().addTreeSelectionListener(myTreeSelectionListener);
		updateCurrentTreePath();
	}


	/**
	 * Nodes are matched by their path text and not by identity, because a rebuilt model holds new
	 * node objects. The search is breadth-first and takes the first node whose path matches
	 * ignoring case; it returns false and leaves the selection unchanged when none matches.
	 */
	public boolean searchDoorLeafAndGoTo(DefaultMutableTreeNode targetNode)
	{
		JTree tree = table.getTree();
		DefaultMutableTreeNode root=(DefaultMutableTreeNode )tree.getModel().getRoot();
		Enumeration enumeration = root.breadthFirstEnumeration();
		while(enumeration.hasMoreElements())
		{
			DefaultMutableTreeNode node =(DefaultMutableTreeNode )enumeration.nextElement();
			String nodeName = getPathFromNode(node);
			String pNodeName = getPathFromNode(targetNode);
			if(nodeName.equalsIgnoreCase(pNodeName))
			{
				TreeNode[] nodes = table.getPathToRoot(node,0);
				TreePath path = new TreePath(nodes);
				tree.makeVisible(path);
				tree.setSelectionPath(path);
				return true;
			}
							
		}		
		return false;
	}
	/**
	 * Joins each node's toString with a trailing slash in the order table.getPathToRoot returns
	 * them; nodes "Groups" and "G1" give "Groups/G1/".
	 */
	private String getPathFromNode(DefaultMutableTreeNode node)
	{
		Object[] objArray = table.getPathToRoot(node,0);
		StringBuffer pathString= new StringBuffer("");
		for (int i = 0; i < objArray.length; i++)
		{
			String nodeName=objArray[i].toString();
			pathString.append(nodeName);
			pathString.append("/");
		}
		return pathString.toString();
	}	
	/**
	 * Does nothing until a tree selection has been recorded.
	 */
	public void updateCurrentTreePath() {
		
		if(this.currentTreePath !=null)
		{
			
			DefaultMutableTreeNode root=(DefaultMutableTreeNode )table.getTree().getModel().getRoot();
			DefaultMutableTreeNode node =(DefaultMutableTreeNode )currentTreePath.getLastPathComponent();
			searchDoorLeafAndGoTo(node);
		}

	}

	public void updateLastValue() 
	{		
	}
	
	/**
	 * A negative row is raised to 0; the row's path is then scrolled into view and selected.
	 * removeGroup passes the list index minus one, so removing the entry at index 0 selects row 0.
	 */
	private void setSelectionWeek(int index)
	{
		if (index<0)
		{
			index=0;
		}
		TreePath tp=table.getTree().getPathForRow(index);
		table.getTree().scrollPathToVisible(tp);
		table.getTree().setSelectionPath(tp);
		
	}


	/**
	 * Asks DbTool where the group is used. If it is used anywhere and the user cancels, returns
	 * false with nothing changed. Otherwise it logs the change, flags the found addresses for
	 * sending, replaces the list entry at index with currentGroup and turns the save button red.
	 */
	private boolean alterPlan(int index)
	{
		boolean ret = false;
		ArrayList<String> ids = new ArrayList<String>();
		ids.add(currentGroup.getId());
		HashMap<String,String> addresses = DbTool.whereIsGroupUsed(ids);
		int counter=addresses.size();
		if(counter>0 && !Tools.askYesCancel(4133))
		{
			return ret;
		}	 
		
		ErrorMessage error = new ErrorMessage();
		error.setLog(String.format(ReadIni.getText(6243), "'"+currentGroup.getListName()+"'"));

		DbTool.updateToSend(addresses);

		groups.set(index,currentGroup); 				
		saveButton.setRed(true);
		ret = true;
		return ret;
	}
	/**
	 * Walks the list in its stored order and returns the first number that breaks the run 1, 2, 3
	 * and so on: ids 1, 2, 4 give 3. The result depends on the list being ordered by id, since ids
	 * 2, 1 give 1. Once val passes 65000 the loop stops counting, and the result is always at
	 * least 1.
	 */
	private int getFreeEntry()
	{
		int max = 65000;
		int val = 1;
		int i = 0;
		for (; i < groups.size(); i++)
		{
			if (( groups.get(i)).getIntId() == val)
			{
				if ( val <= max)val++;
				else break;
			}
			else break;
		}
		return val; 
	}

	/**
	 * Returns the list index, not the id. The string ids are compared with case, unlike the
	 * case-insensitive check in isChanged. Null entries are skipped, and -1 means the id is not in
	 * the list.
	 */
	public int isCurentIdAvailable()
	{
		int i = -1;
		for (i = 0; i < groups.size(); i++)
		{
			Group group = groups.get(i);
			if (group!=null && group.getId().equals(currentGroup.getId()))
				return i;

		}
		return -1;
	}
	/**
	 * Returns the integer id of the first group whose description matches, not its list position,
	 * or -1 if none matches.
	 */
	public int isDescriptionAvailable()
	{
		int i = -1;
		for (i = 0; i < groups.size(); i++)
		{
			Group group = groups.get(i);
			if (group!=null&&group.getDescription().equals(currentGroup.getDescription()))
				return group.getIntId();

		}
		return -1;
	}
	/**
	 * Same search as isDescriptionAvailable but on the designation; isInRange uses it to find
	 * duplicates.
	 */
	public int isDesignationAvailable()
	{
		int i = -1;
		for (i = 0; i < groups.size(); i++)
		{
			Group group = groups.get(i);
			if (group!=null&&group.getDesignation().equals(currentGroup.getDesignation()))
				return group.getIntId();

		}
		return -1;
	}
	/**
	 * Only appends currentGroup to the in-memory list and turns the save button red; it always
	 * returns true.
	 */
	private boolean insertgroup()
	{
		boolean ret = false;		
		groups.add(currentGroup);				 				
		saveButton.setRed(true);
		ret = true;
		return ret;
	}

	private boolean isInRange()
		/** 
		  * @return  true : wenn in Intervell
		  * @return  false: wenn out of Intervell
		 */
	{
		// A designation already used only by the current group itself passes. If current id 5 has
		// designation "A" and group 3 also has "A", then 3 differs from 5 and the check fails with
		// an error.
		boolean ret = true;
		String des = currentGroup.getDesignation();
		int id=this.isDesignationAvailable();
		if (des.equals(""))
		{
			ErrorMessage error = new ErrorMessage();
			error.setError(ReadIni.getText(4313), true);
			ret = false;
		}
		else if(id >=0 && id!=currentGroup.getIntId())
		{
			ErrorMessage error = new ErrorMessage();
			error.setError(ReadIni.getText(6237,new String[]{des}), true);
			ret = false;
		}
		return ret;
	}

	
	/**
	 * Picks the form by the object's type and shows it on the right. For a Group, the caret
	 * listener is detached while the fields are filled, so filling does not count as an edit. The
	 * person form is created once and disabled. Any other type shows an empty panel.
	 */
	private void updateSettings(Object obj)
	{	
		JPanel panel = new JPanel();
		if (obj instanceof Group)
		{
			if ( settingPanelGroup  == null )
			{
				settingPanelGroup = new SettingPanelGroup(this);
			}
			settingPanelGroup.removeCaretListener(this);
			Group group = (Group)obj;
			settingPanelGroup.updatePaneItems(group);
			settingPanelGroup.addCaretListener(this);
			
			panel = settingPanelGroup;

		}
		else if (obj instanceof Imt)
		{
			if ( settingPanelPerson  == null )
			{
				settingPanelPerson = new SettingPanelPerson(this);
				settingPanelPerson.setEnabled(false);
			}
			settingPanelPerson.removeCaretListener(this);
			Imt imt = (Imt)obj;
			settingPanelPerson.updatePaneItems(imt);
			settingPanelPerson.setCaretListener(this);
			panel =settingPanelPerson;
			
		}
		
		setSettingsPanel(panel);
	}

	private void setDimension(JComponent comp,Dimension dim)
	{
		comp.setMaximumSize(dim);
		comp.setMinimumSize(dim);
		
	}
	/**
	 * Adding with the RIGHT constraint replaces the split pane's current right component; the
	 * divider then moves to 500, while the constructor used 450.
	 */
	private void setSettingsPanel(JPanel panel)
	{
		jSplitPane.add(panel,JSplitPane.RIGHT);
		jSplitPane.setDividerLocation(500);
	}

	/**
	 * Registers one more row-selection listener on the table each time it is called.
	 */
	public void setSelectionListener()
	{
		
		ListSelectionModel rowSM = table.getSelectionModel();
		rowSM.addListSelectionListener(new ListSelectionListener()
		{
			public void valueChanged(ListSelectionEvent e)
			{
				//Ignore extra messages.
				if (e.getValueIsAdjusting()) return;
		
				ListSelectionModel lsm = (ListSelectionModel)e.getSource();
				if (!lsm.isSelectionEmpty())
				{
					int viewIndex = 0;
					viewIndex = lsm.getMinSelectionIndex();
					int tableSize=groups.size();
				}
			}
		});
				
	}
	private void removeListener()
	{
		
	}

	private void addListener()
	{
		
	}

	/**
	 * Records the selected path and node for later reselection. A group node makes its Group
	 * current. An Imt node shows the Imt but leaves currentGroup as it was, so a new Imt from the
	 * person form goes into the group selected before. The root starts a fresh Group.
	 */
	private class MyTreeSelectionListener implements TreeSelectionListener 
	{
		public void valueChanged(TreeSelectionEvent e) 
		{
			TreePath tp = e.getPath();
	
			currentTreePath = tp;
			currentNode=tp.getLastPathComponent();
			if(currentNode instanceof GroupNode)
			{
				Group gp = ((GroupNode)currentNode).getGroup();
				currentGroup=gp;
				updateSettings(gp);
			}
			else if(currentNode instanceof ImtNode)
			{
				updateSettings(((ImtNode)currentNode).getImt());
			}
			else if(currentNode instanceof RootNode)
			{
				Group gp = new Group();
				currentGroup=gp;
				updateSettings(gp);
			}
			
		}
	}

	/**
	 * Exposes the groups list as a tree under a RootNode, with four columns, the first of them the
	 * tree column. Children and cell values come from each MyTreeNode.
	 */
	private class MyTreeTableModel extends AbstractTreeTableModel
	{
		//names of the columns
		protected String[] cNames = {ReadIni.getText(6228),ReadIni.getText(5495),ReadIni.getText(2007),ReadIni.getText(2008)};
		//types of the columns
		protected Class[] cTypes = {TreeTableModel.class, String.class,String.class, String.class};
		
		//the TreeTableModel
		private ArrayList<Group> groups =null;
	
		//the constructor
		public MyTreeTableModel(ArrayList groups)
		{
			//set the model to the root node
			super (new RootNode(groups));
			this.groups=groups;
		}
	
		/*
		 * Works on the tree node
		 * The rest of the methods work through this
		 */
		//get the children of the node
		protected Object[] getChildren(Object node) 
		{
			MyTreeNode value = (MyTreeNode) node;
			return value.getChildren();
		}
	
		//get the number of children for the node
		public int getChildCount(Object node)
		{
			Object[] children = getChildren(node);
			// A node with null children is reported as having no children, so it shows as a leaf.
			return (children == null) ? 0 : children.length;
		}
	
		//get the child of the node at index i
		public Object getChild(Object node, int i)
		{
			Object[] children = getChildren(node);
			return children[i];
		}
	
		//methods that extend AbstractTreeTableModel
		//get the column count
		public int getColumnCount()
		{
			return cNames.length;
		}
	
		//get the name of the column
		public String getColumnName(int column)
		{
			return cNames[column];	
		}
	
		//get the class of the column
		public Class getColumnClass(int column)
		{
			return cTypes[column];
		}
	
		//get the value of the node at the column
		public Object getValueAt(Object node, int column)
		{
			MyTreeNode value = (MyTreeNode) node;
			return value.getValueAt(column);
		}

		public ArrayList<Group> getGroups()
		{
			return groups;
		}

		public void setGroups(ArrayList<Group> groups)
		{
			this.groups = groups;
		}
		
		//only the tree column is editable
		public boolean isCellEditable(Object node, int column)
		{
			if(getColumnClass(column) == TreeTableModel.class) return true;
			return false;
		}
	
		//values are not set
		public void setValueAt(Object aValue, Object node, int column) {};
	
		//methods for TreeModel interface
		//add a TreeModelListener triggered if the tree changes
		public void addTreeModelListener(TreeModelListener l)
		{
			// listenerList comes from AbstractTreeTableModel; listeners added here are the ones
			// told about tree changes.
			listenerList.add(TreeModelListener.class, l);
		}
		//remove a TreeModelListener
		public void removeTreeModelListener(TreeModelListener l)
		{
			listenerList.remove(TreeModelListener.class, l);
		}
		
	}
	/**
	 * Acts on whichever button fired. The group id-button test stands alone, and the person
	 * id-button test starts the chain that goes on to load, save and delete.
	 */
	private class ButtonListener implements ActionListener
	{
		public void actionPerformed( ActionEvent e )
		{
			Object obj=e.getSource();
			if(settingPanelGroup !=null && obj==settingPanelGroup.getIdButton())
			{
				// The free id comes from the in-memory list. Anything above 128 is refused with a
				// message built from 128: if ids 1 to 128 are all taken, 129 is found and refused.
				int newId =getFreeEntry();
				if ( newId < 0 )
				{
					ErrorMessage error = new ErrorMessage();
					error.setError(ReadIni.getText(3030), true);
					return ;
				}
				else
				{
					if ( newId > 128 )
					{
						ErrorMessage error = new ErrorMessage();
						error.setError(ReadIni.getFormatedText(4078, Integer.valueOf(128)), true);
						return;
					}
				}														
				// The new group is not yet in the list; on save, isCurentIdAvailable does not find
				// its id, so insertgroup appends it. The default designation and description end
				// in the new id.
				currentGroup = new Group();
				currentGroup.setId(newId);
				currentGroup.setDesignation(ReadIni.getText(6228)+newId);
				currentGroup.setDescription(ReadIni.getText(978)+newId);

				settingPanelGroup.updatePaneItems(currentGroup);
				saved =false;
				setAlterState();


			}
			if(settingPanelPerson !=null && obj==settingPanelPerson.getIdButton())
			{
				// Imt ids come from DbTool instead of the group list, and values above 255 are
				// refused.
				int newId =DbTool.getFreeImtEntry();
				if ( newId < 0 )
				{
					ErrorMessage error = new ErrorMessage();
					error.setError(ReadIni.getText(3030), true);
					return ;
				}
				else
				{
					if ( newId > 255 )
					{
						ErrorMessage error = new ErrorMessage();
						error.setError(ReadIni.getText(4078), true);
						return;
					}
				}														
				// The new Imt goes into currentGroup, which is the last group selected.
				Imt imt=settingPanelPerson.getNewImt(newId);
				currentGroup.addImt(imt);
				settingPanelPerson.updatePaneItems(imt);
				saved =false;
				setAlterState();
			}

			else if(obj==loadButton )
			{
				// Reloading drops unsaved edits, so the save button goes back to its normal color.
				load();
				saveButton.setRed(false);
				saveButton.setEnabled(true);
			}
			else if (obj==saveButton)
			{
				// A blank designation, or one already used by a group with a different integer id,
				// stops the save before any database change; the check needs the entered values.
				settingPanelGroup.updateGroup(currentGroup);
				if(!isInRange()) return;
				int index=-1;
				// An existing id replaces its list entry through alterPlan. A new id is appended
				// by insertgroup. In both cases save() then writes currentGroup and the table is
				// rebuilt, unless the confirmation in alterPlan is cancelled.
				if((index=isCurentIdAvailable()) >=0)
				{
					if(alterPlan(index))
					{
						saveButton.setRed(false);
						delButton.setEnabled(true);
					}
					else return;
				}
				
				else if(insertgroup())
				{
					saveButton.setRed(false);
					delButton.setEnabled(true);
				}
				// Runs only if the alterPlan confirmation was not cancelled; the tree is then
				// rebuilt from the updated list.
				save();
				updateTable();
			}
			else if(obj==delButton )
			{
				removeGroup();
			}
		}
	}

	/**
	 * The usage check runs before the selected rows are removed from the database. Cancelling the
	 * confirmation therefore leaves the database, the reload and the send flags untouched.
	 */
	private void removeGroup()
	{
	   	// currentGroup has to be in the list, or an error is shown and nothing happens. Each
	   	// selected Imt row removes the link between currentGroup and that Imt, and each selected
	   	// group row removes the whole group by id. After that the addresses are flagged, the data
	   	// is reloaded and the row before the old list position is selected.
	   	FastSQL fastSQL = new FastSQL();
		String id=currentGroup.getId();
	    int index=isCurentIdAvailable();
		ErrorMessage error = new ErrorMessage();
		if (index<0)
		{
			error.setError(ReadIni.getText(3028), true);
			return;
		}
		else
		{
			error.setLog(ReadIni.getText(4077));
		}
		ArrayList<String> ids = new ArrayList<String>();
		ids.add(currentGroup.getId());
		HashMap<String,String> addresses = DbTool.whereIsGroupUsed(ids);
		int counter=addresses.size();
		if(counter>0 && !Tools.askYesCancel(6248))
		{
			return;
		}
		// Every Imt removal uses currentGroup's id, even when the selected rows sit under
		// different groups.
		int[] rows = table.getSelectedRows();
		for(int i=0;i<rows.length;i++)
		{
			Object obj=table.getNodeForRow(rows[i]);
			if(obj instanceof ImtNode)
			{
				DbTool.removeImt4Gruop(currentGroup.getIdInt(),((ImtNode)obj).getImt().getIdInt());
			}
			else if (obj  instanceof GroupNode){
			
				DbTool.removeGroup(((GroupNode)obj).getGroup().getId());
			}
			
		}
	
		error.setLog(String.format(ReadIni.getText(6243), currentGroup.getDescription()));

		DbTool.updateToSend(addresses);

		// load already rebuilds the tree once; the updateTable call after it rebuilds it again and
		// selects the remembered path.
		this.load();
		updateTable();
		setSelectionWeek(index-1); 				
	}

	/**
	 * While changes are pending, save is shown red and delete is disabled; after saving, delete is
	 * enabled again.
	 */
	private void setAlterState()
	{
		if(saved)
		{
			saveButton.setRed(false);
			delButton.setEnabled(true);
		}
		else 
		{
			saveButton.setRed(true);
			delButton.setEnabled(false);
		}
	}

	/**
	 * The panel counts as saved when the form matches currentGroup field for field; the group form
	 * has to exist already.
	 */
	public void caretUpdate(CaretEvent e)
	{
		saved = !settingPanelGroup.isChanged();
		setAlterState();

	}		  
	/**
	 * Sets saved from testChanged, so an id missing from the list, or a true result from compare,
	 * counts as saved.
	 */
	public void actionPerformed(ActionEvent e)
	{
		saved=testChanged();
		setAlterState();
		
	}

	public boolean isSaved()
	{
		return true;
	}
	/**
	 * Gives the group column 2000 pixels, so it takes most of the width; the Imt column gets 200
	 * and the others 140.
	 */
	private void initColumnWidth()
	{
		TableColumn column = null;
		int counter = table.getModel().getColumnCount();
		for ( int i = 0; i < counter; i++)
		{
			column = table.getColumnModel().getColumn(i);
			
			if ( i == COL_IMT  )
			{
				column.setPreferredWidth(200);
			}
			else if ( i == COL_GROUP )
			{
				column.setPreferredWidth(2000);
			}                
			else if ( i == COL_FUNKTION_1  )
			{
				column.setPreferredWidth(140);
			}
			else if ( i == COL_FUNKTION_2 )
			{
				column.setPreferredWidth(140);
			}
			else if ( i == TIME_WINDOW_2_COL )
			{
				column.setPreferredWidth(140);
			}
			

			
		}
		 
	}

	public void focusGained(FocusEvent e)
	{
		
	}

	public void focusLost(FocusEvent e)
	{
		
	}




}
