package com.dalrato.tmssoft.tabs;

import Template.GroupsPanel;
import Template.ImtPanel;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.CreateButtonEvent;
import com.dalrato.tmssoft.inputfield.NonCommaTextField;
import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.panel.HeaderTextPanel;
import com.dalrato.tmssoft.panel.JPanelExt;
import com.dalrato.tmssoft.panel.SavedInterface;
import com.dalrato.tmssoft.panel.TreeTable.AbstractTreeTableModel;
import com.dalrato.tmssoft.panel.TreeTable.DayNode;
import com.dalrato.tmssoft.panel.TreeTable.DayPlansNode;
import com.dalrato.tmssoft.panel.TreeTable.GroupNode;
import com.dalrato.tmssoft.panel.TreeTable.ImtNode;
import com.dalrato.tmssoft.panel.TreeTable.MyTreeNode;
import com.dalrato.tmssoft.panel.TreeTable.RootNode;
import com.dalrato.tmssoft.panel.TreeTable.TreeTableModel;
import com.dalrato.tmssoft.panel.TreeTable.WeekNode;
import com.dalrato.tmssoft.panel.TreeTable.ZoneNode;
import com.dalrato.tmssoft.panel.TreeTable_II.TreeTable;
import com.dalrato.tmssoft.panel.dialogs.CalendarBox;
import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Vacation;
import com.dalrato.tmssoft.tool.WeekPlan;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Enumeration;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.ToolTipManager;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.TableColumn;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class ViewTemplate extends JPanelExt implements ChangeListener, ItemListener
{
  private JPanel           mPanel;
  private MyTabbedPane     myTabbedPane;

  private HolidayPanel     holidayPanel;
  private VacationPanel    vacationPanel;
  private WeekPanel        weekPanel;
  private DayPanel         dayPanel;
  private ZonePanel        zonePanel;

  private HeaderTextPanel  flowTitleRow;

  private boolean          initialized = false;
  private Object[]         components;
  private GroupsPanel      groups;

  public interface IniInterface 
  {
    void ini();
    Component getComponent();
    String getTabText();
  }

 /*
  *
  * Week plans
  * 
  */

  private class WeekPanel implements ActionListener, CaretListener, SavedInterface, IniInterface {
    private MyTable               treeTable = null;
    private TmsButton             loadButton;
    private TmsButton             saveButton;
    private ArrayList             weekPlans = null;
    private NonCommaTextField     description;
    private TmsButton             delButton;
    public int                    WEEK_COL = 0;
    public int                    ID_COL = 1;
    public int                    DAYPLAN_COL = 2;
    public int                    TIME_WINDOW_1_COL = 3;
    public int                    TIME_WINDOW_2_COL = 4;
    private WeekSettingPanel      weekSettingPanel = null;
    private DaySettingPanel       daySettingPanel = null;
    private DayPlansSettingPanel  dayPlansSettingPanel = null;
    private WeekPlan              currentWeekPlan = null;
    private JSplitPane            jSplitPane;

    // Shows the settings panel that fits the selected tree node
    private void updateSettings(Object node)
    {
      JPanel panel = null;
      if (node instanceof WeekNode) {
        if (weekSettingPanel == null) {
          weekSettingPanel = new WeekSettingPanel();
        }
        // The listener is detached while the panel is refilled, so loading a node's values does
        // not count as a user edit and turn the save button red.
        weekSettingPanel.removeCaretListener(this);
        weekSettingPanel.update(node);
        weekSettingPanel.addCaretListener(this);
        panel = weekSettingPanel;
      } else if (node instanceof DayPlansNode) {
        if (dayPlansSettingPanel == null) {
          dayPlansSettingPanel = new DayPlansSettingPanel();
        }
        // Detached during the refill for the same reason as the week settings: programmatic
        // updates must not trigger setAlterState.
        dayPlansSettingPanel.removeActionListener(this);
        dayPlansSettingPanel.update(node);
        dayPlansSettingPanel.addActionListener(this);
        panel = dayPlansSettingPanel;
      } else if (node instanceof DayNode) {
        if (daySettingPanel == null) {
          daySettingPanel = new DaySettingPanel();
        }
        daySettingPanel.removeActionListener(this);
        daySettingPanel.update(node);
        daySettingPanel.addActionListener(this);
        panel = daySettingPanel;
      } else if (node instanceof ZoneNode) {
        if (daySettingPanel == null) {
          daySettingPanel = new DaySettingPanel();
        }
        // A zone is shown within the settings of its day
        daySettingPanel.removeActionListener(this);
        // A zone has no settings panel of its own: the day panel is first filled from the parent
        // day node, then updated again with the zone node itself.
        TreeNode parent = ((TreeNode) node).getParent();
        daySettingPanel.update(parent);
        daySettingPanel.addActionListener(this);
        panel = daySettingPanel;
        // This second update runs after the listener is re-added, so any action events it fires
        // reach this panel and can mark the plan as changed.
        daySettingPanel.update(node);
      }
      setSettingsPanel(panel);
    }

    private void setSettingsPanel(JPanel panel)
    {
      // Adding under "right" replaces whatever settings panel was on that side, so only one
      // settings panel is shown at a time.
      jSplitPane.add(panel, "right");
      // The divider is reset on every node change, so a width the user dragged is lost when
      // another node is selected.
      jSplitPane.setDividerLocation(450);
    }

    public void setSelectionListener() 
    { 
      ListSelectionModel rowSM = treeTable.getSelectionModel();
      rowSM.addListSelectionListener
      (
        new ListSelectionListener() 
        {
          @Override
          public void valueChanged(ListSelectionEvent e) 
          {
            if(e.getValueIsAdjusting())
            { return;}

            ListSelectionModel lsm = (ListSelectionModel)e.getSource();
            if(!lsm.isSelectionEmpty())
            {
              int viewIndex =0;
              viewIndex  = lsm.getMinSelectionIndex();
              WeekPanel.this.weekPlans.size();
            }
          }
        }
      );
    }

    private void removeListener()
    {
      description.removeCaretListener(this);
    }

    private void addListener()
    {
      description.addCaretListener(this);
    }

    public class MyTable extends TreeTable {
      TreePath currentTreePath = null;
      int currentRow = -1;
      private WeekTreeTableModel tableModel = null;
      private MyTreeSelectionListener myTreeSelectionListener;

      public MyTable(WeekTreeTableModel tableModel) {
        super(tableModel);
        this.tableModel = tableModel;
        setBackground(Color.white);
        super.setAutoResizeMode(0);
        initColumnWidth();
        myTreeSelectionListener = new MyTreeSelectionListener();
        getTree().addTreeSelectionListener(myTreeSelectionListener);
      }

      @Override
      public JTree getTree() {
        return tree;
      }

      private class MyTreeSelectionListener implements TreeSelectionListener {
        @Override
        public void valueChanged(TreeSelectionEvent e) {
          TreePath tp = e.getPath();
          MyTable.this.currentTreePath = tp;
          MyTable.this.currentRow = MyTable.this.tree.getRowForPath(tp);
          Object[] objs = tp.getPath();
          int i = 0;
          // Only the first week node on the selected path is handled
          while (i < objs.length) {
            if (!(objs[i] instanceof WeekNode)) {
              i++;
              continue;
            }
            MyTable.this.setCurrentWeekPlan(((WeekNode) objs[i]).getWeekPlan());
            // The settings shown follow the last node on the path, which may be a day plan, day or
            // zone below the week.
            WeekPanel.this.updateSettings(tp.getLastPathComponent());
            WeekPanel.this.saveButton.setRed(false);
            WeekPanel.this.saveButton.setEnabled(true);
            // Week plan "1" can never be deleted from here; the delete button is turned off
            // whenever it is selected.
            if (WeekPanel.this.currentWeekPlan.getId().equals("1")) {
              WeekPanel.this.delButton.setEnabled(false);
            } else {
              WeekPanel.this.delButton.setEnabled(true);
            }
            break;
          }
        }
      }

      private void setCurrentWeekPlan(WeekPlan weekPlan) {
        // The fields are copied into the existing currentWeekPlan, so it must not be null here.
        // The day plans come from getCopyAllDayPlans, so edits made in the settings do not touch
        // the loaded list until saved.
        WeekPanel.this.currentWeekPlan.setDescription(weekPlan.getDescription());
        WeekPanel.this.currentWeekPlan.setId(weekPlan.getIntId());
        WeekPanel.this.currentWeekPlan.setAllDayPlans(weekPlan.getCopyAllDayPlans());
      }

      public void updateCurrentTreePath() {
        if (currentTreePath != null) {
          DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
          DefaultMutableTreeNode node = (DefaultMutableTreeNode) currentTreePath.getLastPathComponent();
          searchDoorLeafAndGoTo(node);
        }
      }

      /**
       * Builds a text key from the node names from root down, each followed by "/", for example
       * "Plans/Week 2/Monday/". Nodes are matched by this text because the tree is rebuilt on
       * reload and the old node objects no longer belong to it.
       */
      private String getPathFromNode(DefaultMutableTreeNode node) {
        Object[] objArray = WeekPanel.this.treeTable.getPathToRoot(node, 0);
        StringBuffer pathString = new StringBuffer("");
        for (int i = 0; i < objArray.length; i++) {
          String nodeName = objArray[i].toString();
          pathString.append(nodeName);
          pathString.append("/");
        }
        return pathString.toString();
      }

      // Selects the node whose path text equals the path text of the given node
      public boolean searchDoorLeafAndGoTo(DefaultMutableTreeNode p_node) {
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
        Enumeration enumeration = root.breadthFirstEnumeration();
        DefaultMutableTreeNode node;
        String nodeName;
        String pNodeName;
        do {
          if (!enumeration.hasMoreElements()) {
            return false;
          }
          node = (DefaultMutableTreeNode) enumeration.nextElement();
          nodeName = getPathFromNode(node);
          // The key of p_node does not change inside the loop but is rebuilt for every node
          // visited.
          pNodeName = getPathFromNode(p_node);
        } while (!nodeName.equalsIgnoreCase(pNodeName));
        TreeNode[] nodes = WeekPanel.this.treeTable.getPathToRoot(node, 0);
        TreePath path = new TreePath(nodes);
        tree.makeVisible(path);
        tree.setSelectionPath(path);
        return true;
      }

      // Reloads the week plans and restores the previous selection
      public void update() {
        DbTool.loadWeekPlans(WeekPanel.this.weekPlans);
        WeekPanel.this.treeTable.getTree().removeTreeSelectionListener(myTreeSelectionListener);
        WeekTreeTableModel tableModel = new WeekTreeTableModel(WeekPanel.this.weekPlans);
        WeekPanel.this.treeTable.setTreeTableModel(tableModel);
        WeekPanel.this.treeTable.getTree().addTreeSelectionListener(myTreeSelectionListener);
        initColumnWidth();
        updateCurrentTreePath();
      }

      private void initColumnWidth() {
        TableColumn column = null;
        // Widths are set by matching the column index against the column constants; the model
        // shows four columns, so TIME_WINDOW_2_COL is never reached.
        int counter = tableModel.getColumnCount();
        for (int i = 0; i < counter; i++) {
          column = getColumnModel().getColumn(i);
          if (i == WeekPanel.this.ID_COL) {
            column.setPreferredWidth(30);
          } else if (i == WeekPanel.this.WEEK_COL) {
            column.setPreferredWidth(160);
          } else if (i == WeekPanel.this.DAYPLAN_COL) {
            column.setPreferredWidth(110);
          } else if (i == WeekPanel.this.TIME_WINDOW_1_COL) {
            column.setPreferredWidth(120);
          } else if (i == WeekPanel.this.TIME_WINDOW_2_COL) {
            column.setPreferredWidth(80);
          }
        }
      }

      public void updateSelectedRow(Vacation vac) {
        getSelectedRow();
      }
    }

    private class MyTreeCellRenderer extends DefaultTreeCellRenderer {
      @Override
      public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded,
          boolean leaf, int row, boolean hasFocus) {
        super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
        Icon icon = null;
        if (value instanceof ZoneNode) {
          icon = Defines.XCLOCK;
        } else if (value instanceof DayNode) {
          icon = Defines.STAR;
        } else if (value instanceof WeekNode) {
          icon = Defines.CAL_7_DAY;
        } else if (value instanceof DayPlansNode) {
          icon = Defines.CAL_1_DAY;
        } else if (value instanceof GroupNode) {
          icon = Defines.IMT;
        } else if (value instanceof ImtNode) {
          icon = Defines.IMT;
        }
        setIcon(icon);
        return this;
      }
    }

    private class WeekTreeTableModel extends AbstractTreeTableModel {
      /**
       * The order of names and types must match the column constants and what
       * MyTreeNode.getValueAt returns for each index. The first column holds the tree.
       */
      protected String[] cNames = { ReadIni.getText(4041), ReadIni.getText(4043), ReadIni.getText(4042),
                                    ReadIni.getText(4303) };
      protected Class[]  cTypes = { TreeTableModel.class, String.class, String.class, String.class };
      private ArrayList<WeekPlan> weekPlans = null;

      public WeekTreeTableModel(ArrayList<WeekPlan> weekPlans) {
        super(new RootNode(weekPlans));
        this.weekPlans = weekPlans;
      }

      protected Object[] getChildren(Object node) {
        MyTreeNode value = (MyTreeNode) node;
        return value.getChildren();
      }

      @Override
      public int getChildCount(Object node) {
        Object[] children = getChildren(node);
        // A node that returns null children is treated as a leaf.
        return children == null ? 0 : children.length;
      }

      @Override
      public Object getChild(Object node, int i) {
        Object[] children = getChildren(node);
        // Only valid for i below getChildCount; a null child array or a bad index throws here.
        return children[i];
      }

      @Override
      public int getColumnCount() { return cNames.length; }

      @Override
      public String getColumnName(int column) { return cNames[column]; }

      @Override
      public Class getColumnClass(int column) { return cTypes[column]; }

      @Override
      public Object getValueAt(Object node, int column) {
        MyTreeNode value = (MyTreeNode) node;
        return value.getValueAt(column);
      }

      public ArrayList<WeekPlan> getWeekPlans() {
        return weekPlans;
      }

      public void setWeekPlans(ArrayList<WeekPlan> weekPlans) {
        this.weekPlans = weekPlans;
        ((RootNode) getRoot()).setWeekPlans(weekPlans);
      }
    }

    private class ButtonListener implements ActionListener {
      @Override
      public void actionPerformed(ActionEvent e) {
        Object obj = e.getSource();
        if ( obj == WeekPanel.this.weekSettingPanel.getIdButton() ) {
          // A negative id means no free entry was found; ids above 255 are refused as well, so 255
          // is the highest id that can be created.
          int newId = WeekPanel.this.getFreeEntry();
          if (newId < 0) {
            ErrorMessage error = new ErrorMessage();
            error.setError(ReadIni.getText(3030), true);
            return;
          }
          if (newId > 255) {
            ErrorMessage error = new ErrorMessage();
            error.setError(ReadIni.getFormatedText(4078, Integer.valueOf(255)), true);
            return;
          }
          WeekPanel.this.currentWeekPlan = new WeekPlan();
          WeekPanel.this.currentWeekPlan.setId(newId);
          // The new plan starts with its id as the description.
          WeekPanel.this.currentWeekPlan.setDescription(newId);
          WeekPanel.this.updateSetings(WeekPanel.this.currentWeekPlan);
          WeekPanel.this.setAlterState();
        } else if ( obj == WeekPanel.this.loadButton ) {
          WeekPanel.this.load();
          WeekPanel.this.saveButton.setRed(false);
          WeekPanel.this.saveButton.setEnabled(true);
          // Delete stays off when the loaded plan is plan 1, matching the rule in the tree
          // selection.
          if (WeekPanel.this.currentWeekPlan.getIntId() != 1) {
            WeekPanel.this.delButton.setEnabled(true);
          }
        } else if ( obj == WeekPanel.this.saveButton ) {
          // Nothing is saved when the values are out of range. An existing id is altered in place,
          // otherwise the plan is inserted; either way the table is then reloaded so the saved
          // plan is selected again.
          if (!WeekPanel.this.isInRange()) return;
          int index = -1;
          if ((index = WeekPanel.this.isIdAvailable()) >= 0) {
            if (WeekPanel.this.alterWeekPlan(index)) {
              WeekPanel.this.saveButton.setRed(false);
              WeekPanel.this.delButton.setEnabled(true);
            }
          } else if (WeekPanel.this.insertWeekPlan()) {
            WeekPanel.this.saveButton.setRed(false);
            WeekPanel.this.delButton.setEnabled(true);
          }
          WeekPanel.this.save();
          WeekPanel.this.treeTable.update();
        } else if ( obj == WeekPanel.this.delButton ) {
          WeekPanel.this.removeWeekPlan();
        }
      }
    }

    /**
     * Any edit marks the save button red and blocks deletion until the changes are saved or
     * reverted.
     */
    private void setAlterState() { 
      if(testChanged()) {
        saveButton.setRed(true);
        delButton.setEnabled(false);
      }else {
        saveButton.setRed(false);
        delButton.setEnabled(true);
      }
    }

    @Override
    public void caretUpdate(CaretEvent e) { setAlterState(); }

    @Override
    public void actionPerformed(ActionEvent e) { setAlterState(); }

    @Override
    public boolean isSaved() 
    {
      return true;
    }
  }

  public ViewTemplate(int idNummer)
  {
    setName(String.valueOf(idNummer));
    ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
  }

  private void init() 
  {
    // Set first, so a tab change fired while the view is being built cannot start a second init.
    initialized = true;
    mPanel = this;
    mPanel.setLayout(new BorderLayout());
    // The coloured part is empty here; stateChanged fills it with the selected tab title.
    String value = new StringBuilder("<html>").append(ReadIni.getText(1778)).append(": ").append("<font color = \"#0000FF\">") .append("</font></html>").toString();
    flowTitleRow = new HeaderTextPanel(value);
    mPanel.add("Center", flowContentPane());
    mPanel.add("North", flowTitleRow);
  }

  private JTabbedPane flowContentPane() 
  {
    myTabbedPane = new MyTabbedPane();
    myTabbedPane.addChangeListener(this);
    myTabbedPane.setBackground(Defines.PANEL_BACKGROUND);

    holidayPanel = new HolidayPanel();
    weekPanel = new WeekPanel();
    dayPanel = new DayPanel();
    zonePanel = new ZonePanel();
    vacationPanel = new VacationPanel();
    groups = new GroupsPanel();
    ImtPanel imts = new ImtPanel();
    // The order here sets the tab order, and tab indexes are used to look up panels in this array,
    // so both must stay in step. Every entry must implement IniInterface.
    components = new Object[] { zonePanel, dayPanel, weekPanel, holidayPanel, vacationPanel, imts, groups};
    for (int i = 0; i < components.length; i++) {
      IniInterface mi = (IniInterface) components[i];
      myTabbedPane.add(mi.getComponent(), mi.getTabText());
    }
    return myTabbedPane;
  }

  public void processButtonEvent(CreateButtonEvent e) 
  {   
  }

  @Override
  public void itemStateChanged(ItemEvent e) 
  {
    String value = new StringBuilder("<html>").append(ReadIni.getText(290)).append(": ").append("<font color = \"#0000FF\">") .append(myTabbedPane.getTitleAt(myTabbedPane.getSelectedIndex())).append("</font></html>").toString();
    flowTitleRow.setText(value);
  }

  public boolean isSaved() {
    int index = myTabbedPane.getSelectedIndex();
    boolean ret = false;
    SavedInterface si = (SavedInterface) components[index];
    si.isSaved();
    return ret;
  }

  @Override
  public void stateChanged(ChangeEvent e) 
  {
    JTabbedPane tp = (JTabbedPane) e.getSource();
    if (tp == myTabbedPane) {
      int index = tp.getSelectedIndex();
      // Each panel loads its data through ini when its tab is selected, not when it is built.
      IniInterface mi = (IniInterface) components[index];
      mi.ini();
      String value = new StringBuilder("<html>").append(ReadIni.getText(1778)).append(": ").append("<font color = \"#0000FF\">") .append(myTabbedPane.getTitleAt(index)).append("</font></html>").toString();
      flowTitleRow.setText(value);
    } else if (tp.getSelectedIndex() >= 0) {
      Component tabbedPaneComponent = tp.getComponent(tp.getSelectedIndex());
      if (tabbedPaneComponent instanceof ViewTemplate) {
        // The view is built lazily when its tab is first shown
        if (!initialized) {
          init();
        }
        // Index -1 when no tab is selected would fail the array lookup.
        int index = myTabbedPane.getSelectedIndex();
        IniInterface mi = (IniInterface) components[index];
        mi.ini();
      }
    }
  }

  private class MyTabbedPane extends JTabbedPaneExt {
    @Override
    public void setSelectedIndex(int index) {
      int oldIndex = model.getSelectedIndex();
      // The first selection, while nothing was selected before, and later ones take the same path.
      if (oldIndex == -1) {
        super.setSelectedIndex(index);
        return;
      }
      super.setSelectedIndex(index);
    }
  }

 /*
  *
  * Vacation
  * 
  */
  
  private class VacationPanel implements ActionListener, CaretListener, SavedInterface, IniInterface {
    private MyTable          table = null;
    private TmsButton        loadButton, saveButton, delButton, fromButton, toButton, idButton;
    private VacationPanel    instance;
    private Component        component;
    private ArrayList        vacations = null;

    private JTextField       id, from, to;
    private NonCommaTextField description;
    private int              newIndex;
    
    private String           fromOld = "", toOld = "",idOld = "",descriptionOld = "";
    
    private CalendarBox      calendarBox = null;
    private ButtonListener   buttonListener;
    
    public VacationPanel()
    {
      // Kept so inner listeners can reach this panel.
      instance = this;
      buttonListener = new ButtonListener();
      JSplitPane  jSplitPane = new JSplitPane();
      jSplitPane.add(buildTablePanel(),"left");
      jSplitPane.add(buildSetingsPanel(),"right");
      
      JPanel panel = createPanel(new BorderLayout());
      panel.add(jSplitPane, BorderLayout.CENTER);
      panel.add(buildButtonsPanel(), BorderLayout.SOUTH);
      // Must run after buildTablePanel, which creates the table the listener is attached to.
      setSelectionListener();
      component = panel;
    }

    @Override
    public String getTabText() 
    {
      return  ReadIni.getText(1676);
    }
  }
  
}
