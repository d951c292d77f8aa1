/*
 * Shows the groups assigned to one door in a tree table, lets the user add groups from the
 * database list or remove selected ones, and shows the count of distinct IMTs in the border
 * against a limit of 40. The model's group list is the working state that the buttons, telegrams,
 * loading and the update methods change, and the table is then usually given a new
 * MyTreeTableModel over that list. loadData and saveData move the list to and from the database by
 * door address, and updateLastValue snapshots it into oldGroups for testChanged. Telegram data
 * builds up a separate list, myGroups, which then becomes the model's list.
 */
package com.dalrato.tmssoft.layout;

import Template.Group;
import Template.Imt;
import Template.RootNode;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.PanelParameterInterface;
import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.panel.Interfaces.ListElementListener;
import com.dalrato.tmssoft.panel.Interfaces.ListListener;
import com.dalrato.tmssoft.panel.TmsTitledBorder;
import com.dalrato.tmssoft.panel.TreeTable.AbstractTreeTableModel;
import com.dalrato.tmssoft.panel.TreeTable.GroupNode;
import com.dalrato.tmssoft.panel.TreeTable.MyTreeNode;
import com.dalrato.tmssoft.panel.TreeTable.TreeTableModel;
import com.dalrato.tmssoft.panel.TreeTable_II.GroupTreeRenderer;
import com.dalrato.tmssoft.panel.TreeTable_II.TreeTable;
import com.dalrato.tmssoft.panel.dialogs.AddListElementDialog;
import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Telegram;
import com.dalrato.tmssoft.tool.TelegramData;
import com.dalrato.tmssoft.tool.TelegramFrame;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;
import javax.swing.event.TreeModelListener;

/**
 * Dies ist das Parameterdialogfeld fuer die Ausweise.
 */
public class PanelAusweiseScu extends PanelDisplay implements
		ActionListener, PanelParameterInterface, ListListener {

	/**
	 * Only telegrams whose frame type equals this value are handled by setFromTelegram, and
	 * getFrameType reports it.
	 */
	private final int frameType = 65;
	
	private PanelAusweiseScu panelAusweise;

	private TmsButton clearButton;
	private TmsButton addButton;

	/**
	 * Database groups offered in the add dialog. It is null until makeList first runs, and
	 * addElementFromList removes entries from it as it assigns them.
	 */
	private DefaultListModel<Group> listModel;

	private TreeTable table = null;
	private MyTreeTableModel myTreeTableModel = null;

	/**
	 * Set by saveData and never reset in this class.
	 */
	private boolean saved;

	private ActionListener parentActionListener;

	private boolean enabledForThisDoor;

	@SuppressWarnings("unused")
	private double sinceVersion = 0;
	/**
	 * Number of distinct IMT ids across the assigned groups, as computed by countAllImts. It is
	 * shown in the border and checked against 40 when groups are added.
	 */
	private int counter = 0;

	private JPanel panel;

	/**
	 * Snapshot of the assigned groups taken by updateLastValue. It holds the same Group objects,
	 * not copies, and testChanged compares their ids.
	 */
	private ArrayList<Group> oldGroups = new ArrayList<Group>();

	/**
	 * Constructor
	 */
	public PanelAusweiseScu(DoorDeviceAddress door) {

		panelAusweise = this;
		// The whole layout, including the table, is built here, so table and myTreeTableModel
		// exist before any load, save or telegram call.
		addComponent(this, imtPanel(), 0, 1, 1, 1, 0, 0);
	}

	/**
	 * 
	 * Dieses Panel schnuert den in die Tabelle eingebetteten Baum auf. Der
	 * Zugriff darauf erfolgt ueber Arrays.
	 * 
	 */

	public JPanel imtPanel() {

		// Kept in a field because updateBorderText later replaces this border with one that shows
		// the IMT count.
		panel = new JPanel(new BorderLayout());
		Border border = new TmsTitledBorder(6228);
		panel.setBorder(border);
		panel.add(BorderLayout.SOUTH, buttonsPanel());
		panel.add(BorderLayout.CENTER, tablePanel());

		return panel;
	}

	/**
	 * In diesem JPanel wird das JScrollPane instantiiert, innerhalb dessen
	 * ausschliesslich die Tabelle dargestellt wird. Die Groesse des Panels
	 * ist fest vorgegeben.
	 * 
	 * @return scrollPane Tabellendarstellung
	 * 
	 */

	public JScrollPane tablePanel() {

		JScrollPane scrollPane = new JScrollPane();

		Dimension dim = new Dimension(800, 350);

		scrollPane.setPreferredSize(dim);
		scrollPane.setMinimumSize(dim);

		scrollPane.getViewport().add(buildTable());

		return scrollPane;
	}

	/**
	 * Build a TMS-JTreTable.
	 * 
	 */

	private Component buildTable() {

		// The table starts with an empty group list, and loadData or setFromTelegram later install
		// models over real lists.
		ArrayList<Group> groups = new ArrayList<Group>(1);

		myTreeTableModel = new MyTreeTableModel(groups);

		table = new TreeTable(myTreeTableModel);

		GroupTreeRenderer renderer = new GroupTreeRenderer();
		table.getTree().setCellRenderer(renderer);

		return table;
	}

	/**
	 * Model for TMS TreeTable.
	 * 
	 */

	private class MyTreeTableModel extends AbstractTreeTableModel {
		
		/**
		 * Five columns. cTypes must have the same length, because getColumnClass indexes it with
		 * any column below cNames.length.
		 */
		protected String[] cNames = { ReadIni.getText(5495), ReadIni.getText(978),
				ReadIni.getText(2007), ReadIni.getText(2008), ReadIni.getText(4041) };

		/**
		 * The first column is the tree column, which isCellEditable checks by class.
		 */
		protected Class[] cTypes = { TreeTableModel.class, String.class,
				String.class, String.class, String.class };

		private ArrayList<Group> groups = null;

		/**
		 * The list passed in is stored in groups without a copy, so callers that change getGroups
		 * change this same list.
		 */
		public MyTreeTableModel(ArrayList groups) {
			super(new RootNode(groups));
			this.groups = groups;
		}

		protected Object[] getChildren(Object node) {
			MyTreeNode nd = (MyTreeNode) node;
			return nd.getChildren();
		}

		public int getChildCount(Object node) {
			Object[] obj = getChildren(node);
			// A node whose children array is null counts as having zero children.
			return (obj == null) ? 0 : obj.length;
		}

		public Object getChild(Object node, int i) {
			Object[] obj = getChildren(node);
			// There is no bounds check here, so i must be below getChildCount(node).
			return obj[i];
		}

		public int getColumnCount() {
			return cNames.length;
		}

		public String getColumnName(int column) {
			return cNames[column];
		}

		public Class getColumnClass(int column) {
			return cTypes[column];
		}

		public Object getValueAt(Object node, int column) {
			MyTreeNode nd = ((MyTreeNode) node);
			return nd.getValueAt(column);
		}

		public ArrayList<Group> getGroups() {
			return groups;
		}

		/**
		 * Replaces only this field and leaves the root node built in the constructor as it was.
		 */
		public void setGroups(ArrayList<Group> groups) {
			this.groups = groups;
		}

		public boolean isCellEditable(Object node, int column) {

			// Only the tree column reports editable, and every other column is read-only.
			if (getColumnClass(column) == TreeTableModel.class) {
				return true;
			} else {
				return false;
			}
		}

		/**
		 * Edits are ignored.
		 */
		public void setValueAt(Object aValue, Object node, int column) {
		}

		public void addTreeModelListener(TreeModelListener l) {
			listenerList.add(TreeModelListener.class, l);
		}

		public void removeTreeModelListener(TreeModelListener l) {
			listenerList.remove(TreeModelListener.class, l);
		}

		public void removeGroup(Group group) {
			groups.remove(group);
		}
	}

	/**
	 * Dieses Panel schnuert die Buttons auf, um Gruppen hinzuzufuegen.
	 * 
	 */

	public JPanel buttonsPanel() {
		JPanel panel = new JPanel();
		clearButton = new TmsButton(5641);
		addButton = new TmsButton(1118);
		clearButton.setPreferredSize(new Dimension(130, 30));
		clearButton.setBackground(Defines.GREEN_COLOR);
		addButton.setBackground(Defines.GREEN_COLOR);
		// Each button carries an action command that actionPerformed dispatches on, and this panel
		// listens to both.
		clearButton.setActionCommand("clearButton");
		clearButton.addActionListener(this);
		addButton.setActionCommand("addButton");
		addButton.addActionListener(this);
		panel.add(clearButton);
		panel.add(addButton);
		return panel;
	}

	/**
	 * 
	 * Check which button was pressed.
	 * 
	 */

	public void actionPerformed(ActionEvent e) {
		// Only events from JButton sources are handled, and any other source leaves the panel
		// unchanged.
		if (e.getSource() instanceof JButton) {
			String command = e.getActionCommand();
			if ((command.equals("addButton")) | (command.equals("changeButton"))) {
				
				// makeList must run before the dialog opens, because addElementFromList resolves
				// the dialog's selected indices against listModel.
				makeList();

				// The dialog receives this panel as its ListListener.
				AddListElementDialog addGroups = new AddListElementDialog(this);
				addGroups.setTitle(ReadIni.getText(6244));
				addGroups.setOKButton(4320);

				addGroups.setVisible(true);

			} else if (command.equals("clearButton")) {
				removeSelectedRow();
			}

			// Reached after any button command, including one that changed nothing, so the change
			// event and border refresh follow every press.
			fireActionEvent(new ActionEvent(this, 0, "isChanged"));
			updateBorderText();
		}
	}

	/**
	 * Removes the selected groups from the table.
	 * 
	 */

	public void removeSelectedRow() {

		int[] zeile = table.getSelectedRows();
		Object[] nodes = new Object[zeile.length];
		for (int i = 0; i < zeile.length; i++) {
			nodes[i] = table.getNodeForRow(zeile[i]);
		}

		for (int i = 0; i < zeile.length; i++) {

			Object obj = nodes[i];

			// Only group rows can be removed. Any other selected row reports an error and is left
			// as it is.
			if (obj instanceof GroupNode) {

				Group group = ((GroupNode) obj).getGroup();
				// myTreeTableModel still refers to the earlier model object, but every model built
				// here wraps this same list, so later getGroups calls see the removal.
				ArrayList<Group> groups = myTreeTableModel.getGroups();
				groups.remove(group);
				// The model is rebuilt from the same list after each removal so the tree shows the
				// change. The selected nodes are resolved before the first removal, so the rebuilt
				// table does not affect them.
				table.setTreeTableModel(new MyTreeTableModel(groups));
			} else {
				ErrorMessage info = new ErrorMessage();
				info.setError(6261, true);
			}
		}
		
		// Recounted once after all removals, and actionPerformed refreshes the border afterwards.
		counter = countAllImts(myTreeTableModel.getGroups());
		
	}

	/**
	 * 
	 * Creates a list of groups for the list from the database.
	 * 
	 */
	
	private void makeList() {
		
		// A new model is built on every call, so groups removed from it in an earlier dialog are
		// offered again. Groups that are already assigned are refused later by addElementFromList.
		listModel = new DefaultListModel<Group>();
		
		ArrayList<Group> arrayList = DbTool.loadGroups();
		
		for (int i = 0; i < arrayList.size(); i++) {
			listModel.addElement(arrayList.get(i));
		}
	}

	private ArrayList<Group> myGroups = new ArrayList<Group>();

	public boolean setFromTelegram(TelegramFrame telegram) {

		int tlgFrameType = telegram.getFrameTyp();
		if (tlgFrameType != frameType) {
			return false;
		}

		// A telegram with fewer than 7 data bytes is reported as an error and not taken.
		if (telegram.getDataLength() < 7) {
			error.setError(3004, false);
			return false;
		}

		TelegramData telegramData = telegram.getTelegramData();

		ArrayList<Group> allgroups = DbTool.loadGroups();

		// The low 9 bits of the short at offset 1 give the IMT id, from 0 to 511. For example,
		// 0x0A37 gives 0x037, which is 55.
		int imtId = telegramData.getShortAt(1) & 0x01ff;
		// The byte at offset 1, shifted right by one, gives the group id. For example, 10 gives 5.
		int groupId = telegramData.getDataByteAt(1) >> 1;

		int iGroup = isGroupAvailable(myGroups, groupId);

		Group group = null;

		// A group already in myGroups is dropped when the telegram names an IMT it does not
		// contain, and kept when it does.
		if (iGroup >= 0) {
			group = myGroups.get(iGroup);

			if (!group.isImtAvailable(imtId)) {
				myGroups.remove(iGroup);
				error.setError("Imt nicht gefunden", true);
			}
		} else {

			// An unknown group is added only when it exists in the database and contains the IMT.
			// Otherwise no list changes, but the model is still rebuilt and true is returned.
			if (isGroupAvailable(allgroups, groupId) >= 0) {
				iGroup = isGroupAvailable(allgroups, groupId);
				group = allgroups.get(iGroup);

				if (group.isImtAvailable(imtId)) {
					myGroups.add(group);
				}
			}
		}
		// myGroups replaces whatever list the model held, so groups loaded by loadData are no
		// longer shown after a telegram.
		myTreeTableModel = new MyTreeTableModel(myGroups);
		table.setTreeTableModel(myTreeTableModel);
		counter = countAllImts(myGroups);
		updateBorderText();
		return true;
	}

	public void setVisable(DoorDeviceAddress door) {

		double d = door.getFirmwareVersion();

		// A firmware version of 0 always counts as enabled. Otherwise the door is enabled when its
		// version is at least sinceVersion. With sinceVersion 0 and d = 2.5, for example, the test
		// is false, so the door is enabled.
		if (sinceVersion > d && d != 0) {

			enabledForThisDoor = false;

		} else {

			enabledForThisDoor = true;
		}

		setVisable4Lizenz(door);

		// The firmware result is then ANDed with the panel's own enabled state.
		enabledForThisDoor = enabledForThisDoor & isEnabled();
	}

	public void setVisable4Lizenz(DoorDeviceAddress door) {
	}

	
	/**
	 * Laedt die Gruppen der Tuer aus der Datenbank.
	 * 
	 */
	
	public boolean loadData(DoorDeviceAddress door, boolean setIsChanged, boolean setAll) {
		
		// Nothing is loaded unless the panel is enabled and setAll is set, and true is returned in
		// every case.
		if (isEnabled() & setAll) {

			int address = door.getAddressInt();

			ArrayList<Group> groups = DbTool.loadGroups4Address(address);

			myTreeTableModel = new MyTreeTableModel(groups);
			table.setTreeTableModel(myTreeTableModel);

			// The snapshot is taken from the new model, so testChanged compares against the
			// loaded door's groups until saveData or the next updateLastValue.
			updateLastValue(false);
			
			counter = countAllImts(groups);
			updateBorderText();
		}

		return true;
	}

	/**
	 * 
	 * Feuert den gewuenschten Eintrag in die Datenbank.
	 * 
	 */

	public boolean saveData(DoorDeviceAddress door) {

		// The current model's list is written as the complete group set for this door address.
		ArrayList<Group> groups = myTreeTableModel.getGroups();

		DbTool.replaceGroup4Address(groups, door.getAddressInt());

		saved = true;
		// The snapshot is taken after saving, so testChanged reports no change until the list is
		// edited again. saved is true at this point, so true is returned.
		updateLastValue(true);
		return saved;

	}

	@Deprecated
	public void sendData(DoorDeviceAddress target) {
	}

	public int getFrameType() {
		return frameType;
	}

	public Telegram[] getTelegram(DoorDeviceAddress door) {
		// No telegram is built for this panel, so callers receive null.
		Telegram[] result = null;

		return result;

	}

	/**
	 * Null until makeList has run.
	 */
	public DefaultListModel getListModel() {
		return listModel;
	}

	public void updateSentValue() {
	}

	public void updateLastValue(boolean logChanged) {

		// Copies the group references into the snapshot. testChanged compares only ids, so only
		// changes to which groups are assigned are detected.
		ArrayList<Group> groups = myTreeTableModel.getGroups();
		oldGroups.clear();
		for (int i = 0; i < groups.size(); i++) {
			oldGroups.add(groups.get(i));
		}
	}

	public void updateTestValue() {

	}

	public void updateMinValue() {

		// Empties the model's list in place, which testChanged then reports as a change if groups
		// were assigned before.
		ArrayList<Group> groups = myTreeTableModel.getGroups();
		groups.clear();
	}

	public void updateMaxValue() {

		// Adds the first database group without checking whether it is already assigned.
		ArrayList<Group> arrayList = DbTool.loadGroups();
		ArrayList<Group> groups = myTreeTableModel.getGroups();

		// Nothing is added when the database returns no groups, as in updateMinPlusValue.
		if (arrayList.size() > 0) {
			groups.add(arrayList.get(0));
		}
	}

	public void updateMinPlusValue(int offset) {

		ArrayList<Group> arrayList = DbTool.loadGroups();

		// Adds the database group at index offset when one exists. For example, offset 2 with 3
		// groups adds the third, while with 2 groups nothing is added.
		if (arrayList.size() > offset) {
			ArrayList<Group> groups = myTreeTableModel.getGroups();
			groups.add(arrayList.get(0 + offset));
		}

	}

	public boolean testRangeViolation() {

		// No range check applies to group lists. true is the passing result, as
		// PanelEinstellungen.saveData reads it.
		boolean ret = true;

		return ret;
	}

	public boolean testChanged() {

		boolean ret = false;

		ArrayList<Group> groups = myTreeTableModel.getGroups();

		// Different sizes mean a change. With equal sizes, a change is any current id missing from
		// the snapshot: old ids {1, 2} against current {2, 1} give false, and current {1, 3} gives
		// true.
		if (groups.size() == oldGroups.size()) {

			for (int j = 0; j < groups.size(); j++) {

				if (isGroupAvailable(oldGroups, groups.get(j).getIdInt()) < 0) {

					ret = true;
					break;
				}
			}
		} else {
			ret = true;
		}

		return ret;
	}

	public boolean testSent() {

		// Always reports nothing sent.
		boolean ret2 = false;

		isEnabled();

		return ret2;
	}

	public void processBeforeDeviceLoad() {
	}

	public void setDoor(DoorDeviceAddress door) {
	}

	public void exportCurrentDoorJson(DoorDeviceAddress door, BufferedWriter out) {
	}

	public void setActionListener(ActionListener actionListener) {
		parentActionListener = actionListener;
	}

	public void addElementFromList(JList jList) {

		// An empty selection does nothing, not even a change event.
		if (!(jList.isSelectionEmpty())) {

			ArrayList<Group> groups = myTreeTableModel.getGroups();

			int[] selected = jList.getSelectedIndices();

			Group[] toDel = new Group[selected.length];

			for (int j = 0; j < selected.length; j++) {

				// Selected indices are read against listModel, so the JList must be showing
				// listModel.
				Group clicked = listModel.getElementAt(selected[j]);

				// A group that is already assigned, matched by integer id, is refused with a
				// message naming it.
				if (isGroupAvailable(groups, clicked.getIdInt()) < 0) {

					groups.add(clicked);

					// A change event is fired for each group actually added.
					fireActionEvent(new ActionEvent(this, 0, "isChanged"));
					
					counter = countAllImts(groups);

					// Only groups actually added are recorded here; the other slots stay null, so
					// removeElement below receives null for duplicates, for the group refused at the
					// limit and for entries after a break.
					toDel[j] = clicked;

					table.setTreeTableModel(new MyTreeTableModel(groups));
					
					// The limit of 40 counts distinct IMTs across all assigned groups, not groups.
					// The group that crosses it is taken out again and stays in the list; the loop
					// stops.
					if (40 < counter) {
						// For example, with counter at 38, a group bringing three new IMTs gives
						// 41, so it is removed again and counter returns to 38. A result of
						// exactly 40 is kept.
						groups.remove(clicked);
						toDel[j] = null;
						counter = countAllImts(groups);
						table.setTreeTableModel(new MyTreeTableModel(groups));
						error.setError(6246, true);
						break;
					}
				} else {

					String str = ReadIni.getText(6245, new String[]{clicked.getDesignation()});
					
					error.setError(str, true);
				}
			}

			for (int i = 0; i < toDel.length; i++) {
				// Assigned groups leave the offer list, so they cannot be picked again in this
				// dialog.
				listModel.removeElement(toDel[i]);
			}

			jList.updateUI();
		}
	}
	
	private void updateBorderText() {
		
		// Replaces the border set in imtPanel with one whose text carries counter and the limit
		// 40.
		panel.setBorder(new TmsTitledBorder(
				String.format(ReadIni.getText(6247), counter, 40)));
	}
	
	private int countAllImts(ArrayList<Group> groups) {
		
		// Distinct IMTs are counted by their string id, so an IMT in two groups counts once. For
		// example, groups {A, B} and {B, C} give 3.
		ArrayList<Object> myImts = new ArrayList<Object>();
		
		for (int i = 0; i < groups.size(); i++) {

			ArrayList<Imt> groupImts = groups.get(i).getElements();
			
			for (int j = 0; j < groupImts.size(); j++) {
				
				if (!isAvailable(myImts, groupImts.get(j).getId())) {
					myImts.add(groupImts.get(j));
				}
			}
		}
		
		return myImts.size();
	}

	public boolean isAvailable(ArrayList<Object> elements, String id) {

		boolean ret = false;

		for (int i = 0; i < elements.size(); i++) {

			// Each element is cast to ListElementListener, so every element must implement it.
			// Null entries are skipped.
			ListElementListener element = (ListElementListener) elements.get(i);
			if (element != null) {
				if (element.getId().equals(id)) {
					ret = true;
					break;
				}
			}
		}
		return ret;
	}
	
	public int isGroupAvailable(ArrayList<Group> elements, int id) {

		// Returns the index of the first element with the given integer id, or -1. Null entries
		// are skipped, and callers use the sign of the result as a presence test.
		int ret = -1;

		for (int i = 0; i < elements.size(); i++) {

			ListElementListener element = elements.get(i);
			if (element != null) {
				if (element.getIdInt() == id) {
					ret = i;
					break;
				}
			}
		}
		return ret;
	}
}
