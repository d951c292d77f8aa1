package com.dalrato.tmssoft.tabs;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.NonCommaTextField;
import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.panel.JLabelBlack;
import com.dalrato.tmssoft.panel.JPanelExt;
import com.dalrato.tmssoft.panel.SavedInterface;
import com.dalrato.tmssoft.panel.TmsTitledBorder;
import com.dalrato.tmssoft.panel.TreeTable.DayNode;
import com.dalrato.tmssoft.panel.TreeTable.DayPlansNode;
import com.dalrato.tmssoft.panel.TreeTable.GroupNode;
import com.dalrato.tmssoft.panel.TreeTable.ImtNode;
import com.dalrato.tmssoft.panel.TreeTable.WeekNode;
import com.dalrato.tmssoft.panel.TreeTable.ZoneNode;
import com.dalrato.tmssoft.panel.ZoneListPanel;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.DayPlan;
import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.tool.WeekPlan;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.HashMap;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.basic.BasicComboBoxRenderer;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreePath;

public class ViewTemplate extends JPanelExt implements ChangeListener, ItemListener {

	public interface IniInterface {
		public void ini();

		public Component getComponent();

		public String getTabText();
	}

	private class WeekPanel implements ActionListener, CaretListener, SavedInterface, IniInterface {
		private MyTable treeTable = null;
		private TmsButton loadButton;
		private TmsButton saveButton;
		private Component component;
		private ArrayList weekPlans = null;

		private NonCommaTextField description;
		private TmsButton delButton;
		private ButtonListener buttonListener;
		private WeekSettingPanel weekSettingPanel = null;
		private DaySettingPanel daySettingPanel = null;
		private DayPlansSettingPanel dayPlansSettingPanel = null;
		private WeekPlan currentWeekPlan = null;

		private class MyTreeCellRenderer extends DefaultTreeCellRenderer {
			public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded,
					boolean leaf, int row, boolean hasFocus) {
				super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
				// Assign the appropriate icon
				Icon icon = null;
				if (value instanceof ZoneNode) {
					icon = Defines.XCLOCK;
				} else if (value instanceof DayNode) {
					icon = Defines.STAR;
				} else if (value instanceof WeekNode) {
					icon = Defines.CAL_7_DAY;
				} else if (value instanceof DayPlansNode) {
					icon = Defines.CAL_1_DAY;
				} else if(value instanceof GroupNode){
					icon = Defines.IMT;
				} else if(value instanceof ImtNode){
					icon = Defines.IMT;
				}
				setIcon(icon);
				return this;
			}
		}

		private class DaySettingPanel extends JPanelExt implements ActionListener {

			protected DayPlan dayPlan = null;
			protected ArrayList<DayPlan> allDayPlans = null;
			protected ArrayList<DayPlan> dayPlans = null;
			protected GridBagLayout gbl = new GridBagLayout();
			protected GridBagConstraints gbc;
			protected JLabelBlack weekId;
			private ViewPlan viewPlan;
			protected PlanItemsPanel[] planItemPanels;
			private ZoneListPanel zoneListPanel;

			public DaySettingPanel() {
				setLayout(gbl);
				Dimension dim = new Dimension(450, 300);
				setPreferredSize(dim);

				// Constructed after currentWeekPlan is set; it is read here for the label and
				// would throw if still null.
				dayPlans = new ArrayList<DayPlan>(7);
				weekId = new JLabelBlack(currentWeekPlan.getDescription());
				allDayPlans = new ArrayList<DayPlan>();
				// createContent runs after this load so the combo boxes are filled from the loaded
				// plans.
				DbTool.loadAllDayPlans(allDayPlans);
				createContent();
			}

			public void updateAllDayPlans() {
				DbTool.loadAllDayPlans(allDayPlans);
				for (int i = 0; i < planItemPanels.length; i++) {
					planItemPanels[i].updatePlanItems();
				}
			}

			public void createContent() {

				viewPlan = new ViewPlan();
				planItemPanels = new PlanItemsPanel[1];
				planItemPanels[0] = new PlanItemsPanel();
				zoneListPanel = new ZoneListPanel();
				ViewTemplate.this.setDimension(zoneListPanel, new Dimension(100, 80));
				zoneListPanel.setViewPlan(viewPlan);
				JLabelBlack zoneLabel = new JLabelBlack(4308);

				// Label
				gbc = makegbcII(0, 0, 2, 1, 0, 0);
				add(weekId, gbc);

				gbc = makegbcII(0, 1, 2, 1, 0, 0);
				add(planItemPanels[0], gbc);

				// Label d
				gbc = makegbcII(0, 2, 1, 1, 0, 0);
				gbc.anchor = GridBagConstraints.NORTH;
				add(zoneLabel, gbc);

				gbc = makegbcII(1, 2, 1, 1, 0, 0);
				add(zoneListPanel, gbc);

				gbc = makegbcII(0, 4, 2, 1, 0, 0);
				add(viewPlan, gbc);
			}

			@Override
			public void addActionListener(ActionListener al) {
				for (int i = 0; i < planItemPanels.length; i++) {
					planItemPanels[i].addActionListener(al);
					// The panel registers itself next to the caller's listener so each selection
					// also updates the week plan; removeActionListener undoes both.
					planItemPanels[i].addActionListener(this);
				}
			}

			@Override
			public void removeActionListener(ActionListener al) {
				for (int i = 0; i < planItemPanels.length; i++) {
					planItemPanels[i].removeActionListener(al);
					planItemPanels[i].removeActionListener(this);
				}
			}

			protected class PlanItemsPanel extends JPanelExt {

				private JComboBox planItems;
				private JLabelBlack descriptionLabel;
				private DayPlan dayPlan;

				public PlanItemsPanel() {
					setLayout(new FlowLayout(FlowLayout.LEFT));
					descriptionLabel = new JLabelBlack();
					planItems = new JComboBox(DaySettingPanel.this.getItems());
					planItems.setRenderer(new MyComboBoxRenderer());
					planItems.setFont(Defines.TMS_FONT_12);

					Dimension dim = new Dimension(360, 20);
					planItems.setPreferredSize(dim);

					dim = new Dimension(120, 20);
					descriptionLabel.setPreferredSize(dim);

					add(descriptionLabel);
					add(planItems);
				}

				@SuppressWarnings("rawtypes")
				class MyComboBoxRenderer extends BasicComboBoxRenderer {
					public Component getListCellRendererComponent(JList list, Object value, int index,
							boolean isSelected, boolean cellHasFocus) {
						if (isSelected) {
							setBackground(list.getSelectionBackground());
							setForeground(list.getSelectionForeground());
							if (-1 < index) {
								// The list index matches allDayPlans because getItems builds the
								// combo entries in that same order; index -1 means no row, so no
								// tooltip is set.
								DayPlan dayPlan = allDayPlans.get(index);
								setToolTipText(dayPlan.getTimeZoneToolTip());
							}
						} else {
							setBackground(list.getBackground());
							setForeground(list.getForeground());
						}
						setFont(list.getFont());
						setText((value == null) ? "" : value.toString());
						return this;
					}
				}

				@Override
				public void setEnabled(boolean enabled) {
					super.setEnabled(enabled);
					planItems.setEnabled(enabled);
				}

				@Override
				public void addActionListener(ActionListener al) {
					planItems.addActionListener(al);
				}

				@Override
				public void removeActionListener(ActionListener al) {
					planItems.removeActionListener(al);
				}

				public void update(DayPlan p_dayPlan, String name, int command) {
					descriptionLabel.setText(name);
					// When the id is not in allDayPlans the index is -1, which clears the
					// selection.
					planItems.setSelectedIndex(getIndex4DayId(p_dayPlan.getIntId()));
					planItems.setName(Integer.toString(command));
					dayPlan = p_dayPlan;
					repaint();
				}

				public void updatePlanItems() {
					// Rebuilds the model from allDayPlans, so it must run after that list is
					// reloaded; the previous selection is not kept.
					planItems.setModel(new DefaultComboBoxModel(getItems()));
				}

				public void setComboBox(int index) {
					planItems.setSelectedIndex(index);
				}

			}

			public void update(Object node) {
				if (node instanceof ZoneNode) {
					zoneListPanel.update(((ZoneNode) node).getTimeZone());
				} else {
					DayNode dayNode = (DayNode) node;
					dayPlan = dayNode.getDayPlan();
					int dayPlanIndex = dayPlan.getWeekIndex();
					weekId.setText(currentWeekPlan.getDescription());
					planItemPanels[0].update(dayPlan, dayNode.toString(), dayPlanIndex);
					zoneListPanel.update(dayPlan);
				}
				// The week plan with id 1 is shown read-only: its day selections cannot be
				// changed.
				if (currentWeekPlan.getIntId() == 1)
					setItemPanelsEnabled(false);
				else
					setItemPanelsEnabled(true);
			}

			private void setItemPanelsEnabled(boolean value) {
				for (int i = 0; i < planItemPanels.length; i++) {
					// Only the first panel is switched in this loop; the loop count does not
					// change which panel is set.
					planItemPanels[0].setEnabled(value);
				}
				viewPlan.setEnabled(value);

			}

			protected String[] getItems() {
				int size = allDayPlans.size();
				String items[] = new String[size];
				for (int i = 0; i < size; i++) {
					items[i] = allDayPlans.get(i).getItem(); // the item text shown in the combo box
				}
				return items;
			}

			public int getIndex4DayId(int id) {
				int i = -1;
				for (i = 0; i < allDayPlans.size(); i++) {
					DayPlan dayPlan = allDayPlans.get(i);
					if (dayPlan != null) {
						if (dayPlan.getIntId() == id) {
							return i;
						}
					}
				}
				return -1;
			}

			@Override
			public void actionPerformed(ActionEvent e) {
				JComboBox cb = (JComboBox) e.getSource();
				int dayPlanIndex = Integer.parseInt(cb.getName());

				// The combo box name holds the weekday slot set in PlanItemsPanel.update, so this
				// parse fails if update was never called on the panel that fired.
				DayPlan newDayPlan = allDayPlans.get(cb.getSelectedIndex());
				newDayPlan.setWeekIndex(dayPlanIndex);

				// Replaces the plan in the current week's slot in place; nothing is written to the
				// database until save, which is why the week is compared against its loaded copy
				// in testChanged.
				currentWeekPlan.getWeekDayPlans().set(dayPlanIndex, newDayPlan);
				if (viewPlan != null) {
					zoneListPanel.update(newDayPlan);
				}
			}

		}

		private class DayPlansSettingPanel extends DaySettingPanel {
			private TmsTitledBorder titledBorder;
			private PlanItemsPanel allPlansPanel;

			public DayPlansSettingPanel() {
				super();
			}

			@Override
			public void createContent() {
				JPanel panel = createPanel(new GridBagLayout());
				titledBorder = new TmsTitledBorder("");
				panel.setBorder(titledBorder);
				planItemPanels = new PlanItemsPanel[7];

				allPlansPanel = new PlanItemsPanel();
				// Extra "all days" selector; command 100 lies outside the weekday slots and its
				// own listener only copies the chosen index to the seven day panels.
				allPlansPanel.update(new DayPlan(0), ReadIni.getText(4065), 100);
				allPlansPanel.addActionListener(new ActionListener() {

					@Override
					public void actionPerformed(ActionEvent e) {
						JComboBox cb = (JComboBox) e.getSource();
						// Setting the index on each day combo fires its action listeners, so every
						// weekday slot is reassigned through DaySettingPanel.actionPerformed.
						for (int i = 0; i < planItemPanels.length; i++) {
							planItemPanels[i].setComboBox(cb.getSelectedIndex());
						}
					}

				});
				gbc = makegbcII(0, 0, 1, 1, 0, 0);
				add(weekId, gbc);

				gbc = makegbcII(0, 2, 1, 1, 0, 0);
				gbc.insets = new Insets(2, 7, 2, 2);
				add(allPlansPanel, gbc);

				for (int i = 0; i < planItemPanels.length; i++) {
					PlanItemsPanel planItemPanel = new PlanItemsPanel();
					planItemPanels[i] = planItemPanel;
					gbc = makegbcII(0, i, 1, 1, 0, 0);
					panel.add(planItemPanel, gbc);
				}

				gbc = makegbcII(0, 1, 1, 1, 0, 0);
				add(panel, gbc);
			}

			@Override
			public void updateAllDayPlans() {
				// Reloads the shared list first so the "all days" selector and the seven day
				// panels, refreshed by the super call, see the same entries.
				DbTool.loadAllDayPlans(allDayPlans);
				allPlansPanel.updatePlanItems();
				super.updateAllDayPlans();
			}

			@Override
			public void update(Object node) {
				DayPlansNode dayPlansNode = (DayPlansNode) node;
				Object[] obj = dayPlansNode.getPlans();
				dayPlans.clear();
				// Each of the seven panels gets its own weekday slot as command, counting up from
				// the node's plan index, so the combo box names become j, j+1, ... j+6.
				int j = dayPlansNode.getPlanIndex();
				boolean enabled;
				// Same rule as in DaySettingPanel.update: the week plan with id 1 cannot be
				// edited.
				if(currentWeekPlan.getIntId() == 1 )
					enabled = false;
				else
					enabled = true;
				// Assumes getPlans returns at least seven entries, one per panel; fewer throws an
				// index error.
				for (int i = 0; i < planItemPanels.length; i++) {
					DayPlan dayPlan = (DayPlan) obj[i];
					dayPlans.add(dayPlan);
					planItemPanels[i].update(dayPlan, dayPlan.getName(), j);
					planItemPanels[i].setEnabled(enabled);
					j++;
				}

				allPlansPanel.setEnabled(enabled);
				weekId.setText(currentWeekPlan.getDescription());
				titledBorder.setTitle(dayPlansNode.toString());
				repaint();
			}

		}

		/**
		 * Only the first call creates the week settings panel; later calls return a new empty
		 * panel.
		 */
		private Object buildSetingsPanel() {
			JPanel panel = null;
			if (weekSettingPanel == null) {
				weekSettingPanel = new WeekSettingPanel();
				panel = weekSettingPanel;
			} else
				panel = createPanel(null);
			return panel;
		}

		/**
		 * Shared constraints: 2 px insets, 5 px internal padding, anchored west and filled
		 * horizontally.
		 */
		public GridBagConstraints makegbc(int x, int y, int width, int height, double weightx, double weighty) {
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.gridx = x;
			gbc.gridy = y;
			gbc.gridwidth = width;
			gbc.gridheight = height;
			gbc.weightx = weightx;
			gbc.weighty = weighty;
			gbc.insets = new Insets(2, 2, 2, 2);
			gbc.ipadx = 5;
			gbc.ipady = 5;
			gbc.anchor = GridBagConstraints.WEST;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			return gbc;
		}

		@Override
		public Component getComponent() {
			return component;
		}

		public JScrollPane buildTablePanel() {
			JScrollPane jScrollPane = new JScrollPane();
			if (weekPlans == null)
				weekPlans = new ArrayList<WeekPlan>(20);
			// Loads into the list handed to the tree model, so the model and weekPlans share one
			// list.
			DbTool.loadWeekPlans(weekPlans);
			treeTable = new MyTable(new WeekTreeTableModel(weekPlans));
			MyTreeCellRenderer renderer = new MyTreeCellRenderer();
			treeTable.getTree().setCellRenderer(renderer);
			int size = weekPlans.size();
			jScrollPane.getViewport().add(treeTable);
			jScrollPane.getViewport().setBackground(Color.white);
			return jScrollPane;
		}

		public JPanel buildButtonsPanel() {
			JPanel panel = createPanel(null);
			loadButton = new TmsButton(173);
			loadButton.setPreferredSize(new Dimension(160, 30));

			saveButton = new TmsButton(23);
			saveButton.setPreferredSize(new Dimension(160, 30));

			delButton = new TmsButton(1117);
			delButton.setPreferredSize(new Dimension(160, 30));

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

		private void save() {
			String t = description.getText();
			currentWeekPlan.setDescription(t);
			currentWeekPlan.save();
			updateLastValue();
		}

		@Override
		public void ini() {
			if (dayPlansSettingPanel != null)
				dayPlansSettingPanel.updateAllDayPlans();
			if (daySettingPanel != null)
				daySettingPanel.updateAllDayPlans();
			load();
		}

		/**
		 * The list is reloaded before the tree refresh so the tree shows current database rows;
		 * the last values are then reset for change detection.
		 */
		private void load() {
			if (weekPlans == null) {
				weekPlans = new ArrayList<WeekPlan>(20);
			}
			DbTool.loadWeekPlans(weekPlans);
			treeTable.update();
			
			updateLastValue();

			treeTable.updateCurrentTreePath();
		}
		
		
		/**
		 * A plan whose id is not in the loaded list counts as changed, since it has never been
		 * stored.
		 */
		public boolean testChanged(){
			boolean ret = false;
			int index = isIdAvailable();
			if(index != -1){
				if(currentWeekPlan.isChanged((WeekPlan)weekPlans.get(index))){
					ret = true;
				} else {
					ret = false;
				}
			} else {
				ret = true;
			}
			return ret;
		}

		public void updateLastValue() {
			weekSettingPanel.updateLastValue();
		}

		private void removeWeekPlan() {
			FastSQL fastSQL = new FastSQL();
			String id = currentWeekPlan.getId();
			
			int index = isIdAvailable();
			
			ErrorMessage error = new ErrorMessage();
			
			// Refuses to delete a plan that is not in the loaded list.
			if(index < 0) {
				error.setError(ReadIni.getText(3028), true);
				// not found
				return;
			}
			error.setLog(ReadIni.getText(4077));

			ArrayList<String> weekIds = new ArrayList<String>(); 
			weekIds.add(id);
			HashMap<String, String> addresses = DbTool.whereIsWeekPlanUsed(weekIds) ;
			int counter = addresses.size();
			// A week plan still in use at one or more addresses is not deleted; the error names
			// the plan and the use count.
			if(counter > 0) {
				error.setError(ReadIni.getText(4075, new String[]{currentWeekPlan.getDescription(),Integer.toString(counter)}), true);
				return;
			}
			String query = new StringBuilder(" DELETE FROM WeekPlans WHERE WeekId =").append(id).toString();			
			FastSQL.executeUpdate(query);
			treeTable.update();
			// Selects the row before the deleted one; for the first row the index -1 is raised to
			// 0.
			setSelectionWeek(index - 1);
		}

		private void setSelectionWeek(int index) {
			if(index < 0)
				index = 0;
			TreePath tp = treeTable.getTree().getPathForRow(index);
			treeTable.getTree().scrollPathToVisible(tp);
			treeTable.getTree().setSelectionPath(tp);
		}
		
		private boolean alterWeekPlan(int index){
			boolean ret = false;
			ArrayList<String> weekIds = new ArrayList<String>(); 
			weekIds.add(currentWeekPlan.getId());
			HashMap<String, String> addresses = DbTool.whereIsWeekPlanUsed(weekIds) ;
			int counter = addresses.size();
			
			// When the plan is in use, the change goes ahead only after the user confirms.
			if(counter > 0){
				 if(!Tools.askYesCancel(4133))
					 return ret;
			}

			ErrorMessage error = new ErrorMessage();
			error.setLog(ReadIni.getText(4129, new String[]{currentWeekPlan.getId(),currentWeekPlan.getDescription()}));

			// Marks the addresses using this plan so they receive the changed plan.
			DbTool.updateToSend(addresses );
			weekPlans.set(index, currentWeekPlan);
			// Red save button marks that changes are pending.
			saveButton.setRed(true);
			ret = true;
			return ret;
		}

		// first id not taken by the consecutive plans from 1 upwards
		private int  getFreeEntry(){
			int max = 65000;
			int val = 1;
			for(int i = 0; i < weekPlans.size(); i++){
				// The loaded plans are expected in ascending id order; the first gap in 1, 2, 3
				// ... is returned. For ids 1, 2, 4 the result is 3; for 1, 2, 3 it is 4.
				if(((WeekPlan)weekPlans.get(i)).getIntId() != val || val > max ){
					return val;
				}
				val++;
			}
			return val;
		}
		
		/**
		 * Returns the list position of the plan whose id matches the current plan, or -1.
		 */
		public int isIdAvailable(){
			int i = -1;
			for (i = 0; i < weekPlans.size(); i++) {
				WeekPlan weekPlan = (WeekPlan)weekPlans.get(i);
				if(weekPlan != null){
					if(weekPlan.getId().equals(currentWeekPlan.getId())){
						return i;
					}
				}
			}
			return -1;
		}
		
		/**
		 * Returns the id, not the position, of the first plan with the same description, or -1.
		 */
		public int isDescriptionAvailable(){
			int i = -1;
			for (i = 0; i < weekPlans.size(); i++) {
				WeekPlan weekPlan = (WeekPlan)weekPlans.get(i);
				if(weekPlan != null){
					if(weekPlan.getDescription().equals(currentWeekPlan.getDescription())){
						return weekPlan.getIntId();
					}
				}
			}
			return -1;
		}

		private boolean insertWeekPlan(){
			boolean ret = false;
			weekPlans.add(currentWeekPlan);
			saveButton.setRed(true);
			ret = true;
			return ret;
		}
		
		
		/**
		 * A description must not be empty nor used by another plan; the plan's own description is
		 * allowed.
		 */
		private boolean isInRange(){
			boolean ret = true;
			String descr = description.getText();
			int id = isDescriptionAvailable();
			if(descr.equals("")) {
				ErrorMessage error = new ErrorMessage();
				error.setError(ReadIni.getText(4313), true);
				ret = false;
			} else if(id >= 0 && id != currentWeekPlan.getIntId()){
				ErrorMessage error = new ErrorMessage();
				error.setError(ReadIni.getText(4330, new String[]{descr}), true);
				ret = false;
			}
			return ret;
		}

		private void updateSetings(WeekPlan weekPlan) {
			weekSettingPanel.update(weekPlan);
		}
	}
}
