package com.dalrato.tmssoft.tabs;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.NonCommaTextField;
import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.panel.Interfaces.ListListener;
import com.dalrato.tmssoft.panel.JLabelBlack;
import com.dalrato.tmssoft.panel.JPanelExt;
import com.dalrato.tmssoft.panel.SavedInterface;
import com.dalrato.tmssoft.panel.ZoneListPanel;
import com.dalrato.tmssoft.tool.DayPlan;
import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.TimeZoneTMS;
import com.dalrato.tmssoft.tool.WeekPlan;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Vector;
import javax.swing.DefaultListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

public class ViewTemplate extends JPanelExt implements ChangeListener, ItemListener{
      
    public interface IniInterface{
        public void ini();  
        public java.awt.Component getComponent();
        public String getTabText();
    }

    public class DayPanel implements ActionListener,CaretListener, SavedInterface,IniInterface,ListListener{
        private MyTable table = null;
        private TmsButton loadButton;
        private TmsButton saveButton;
        private ArrayList<DayPlan> dayplans = null;
        private JTextField idTextField;
        private TmsButton delButton;
        private TmsButton idButton;
        private DayPlan currentDayPlan;
        public DefaultListModel listModel = new DefaultListModel();
        private ZoneListPanel zoneListPanel;
        private boolean saved;
        private TmsButton addZoneButton;
        private TmsButton delZoneButton;

      /**
       * class MyTable extends JTable
       *
       **/
      public class MyTable extends JTable {
        private Vector<Vector<String>> rowData;
        private TableModel tableModel = null;
        public static final int ID = 0;
        public static final int DESCRIPTION = 1;
        public static final int TIMEZONE_1 = 2;
        public static final int TIMEZONE_2 = 3;
        /**
         * Only ID and DESCRIPTION get built; the column-name loop and the empty-row template both
         * stop at MAX_COL, so the TIMEZONE_1 and TIMEZONE_2 cases are never reached.
         */
        public static final int MAX_COL = 2;
        public MyTable(){
            this.rowData = new Vector<Vector<String>>();
            // The model wraps rowData directly, so clearing or adding to rowData in update changes
            // what the table shows once fireTableDataChanged is called.
            this.tableModel = new TableModel(rowData);
            super.setModel(tableModel);
            this.setSelectionListener();
            // With a freshly built, empty rowData there are no rows yet, so no row is selected
            // here.
            if (super.getRowCount() > 0)
                super.setRowSelectionInterval(0,0);
            super.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            initColumnWidth();
            setLimitationEditor();
        }

        public MyTable(javax.swing.table.DefaultTableModel tableModel){
            super(tableModel);
        }
        public Class getColumnClass(int c) {
            // Uses the class of the value in row 0 as the class of the whole column, so it needs
            // at least one row; with an empty table getValueAt(0, c) fails.
            return getValueAt(0, c).getClass();
        }
        private void setRows(Vector vacations){
            for (int i = 0; i < vacations.size(); i++){
                DayPlan vac = (DayPlan)vacations.get(i);
                this.updateRow(vac, i);
            }
            // Selects the first row after filling; with no rows this is swallowed by the
            // overridden setRowSelectionInterval.
            this.setRowSelectionInterval(0, 0);
        }
        private void initColumnWidth(){
            TableColumn column = null;
            for (int i = 0; i < this.tableModel.getColumnCount(); i++) {
                column = getColumnModel().getColumn(i);
                switch(i){

                    case DayPanel.MyTable.ID:                        
                        column.setPreferredWidth(80);
                        break;
                    case DayPanel.MyTable.DESCRIPTION:                        
                        column.setPreferredWidth(290);
                        break;
                    case DayPanel.MyTable.TIMEZONE_1:                        
                        column.setPreferredWidth(80);
                        break;
                    case DayPanel.MyTable.TIMEZONE_2:
                        column.setPreferredWidth(80);
                        break;

                }
            }
        }
                  @Override
        public void setRowSelectionInterval(int index0,int index1){
             // An out-of-range index, including -1 from isIdAvailable, ends up here instead of
             // throwing out of the caller.
             try{
                  super.setRowSelectionInterval(index0,index1);

              }catch (IllegalArgumentException e){
                 // an invalid row index is ignored
              }
        }
        public void setSelectionListener(){
            setSelectionModel(new  MyListSelectionModel());
        }
        private void setLimitationEditor(){
        }
        private void update(ArrayList<DayPlan> dayPlans) {
            // Template row with MAX_COL empty strings; each day plan gets its own clone, so rows
            // never share one Vector.
            Vector<String> emptyCol = new Vector<String>(MyTable.MAX_COL);
            for (int i = 0; i < MyTable.MAX_COL; i++)
                emptyCol.add("");

            // Rows are replaced, not merged: on an empty list the table ends up with no rows.
            rowData.removeAllElements();
            for(int i = 0; i < dayPlans.size(); i++){
                DayPlan dayPlan = dayPlans.get(i);

                Vector col =(Vector) emptyCol.clone();
                col.setElementAt(dayPlan.getId(), MyTable.ID);

                col.setElementAt(dayPlan.getDescription(), MyTable.DESCRIPTION);
                rowData.add(col);
            }

            tableModel.fireTableDataChanged();
        }
        public void updateSelectedRow(DayPlan vac){
            int row = getSelectedRow();
             this.updateRow( vac,  row);
        }
        public void updateRow(DayPlan dayPlan, int row){
           if (dayPlan != null){
                 this.setValueAt(dayPlan.getDescription(), row, MyTable.DESCRIPTION);
                 this.setValueAt(dayPlan.getId(), row, MyTable.ID);
            }else{
                this.setValueAt("", row, MyTable.DESCRIPTION);
                 this.setValueAt("", row, MyTable.ID);
           }

        }
        private class MyListSelectionModel extends javax.swing.DefaultListSelectionModel {

            public MyListSelectionModel() {
                super();
                this.setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
            }
            @Override
            public void setSelectionInterval(int index0, int index1){
                // Both ends are taken from index1, so only one row is ever selected whatever range
                // is asked for.
                int idx0 = index1;
                int idx1 = index1;
                // rows after an empty row cannot be selected
                if (idx0 > 0 && MyTable.this.getValueAt(idx0-1, 0).equals("")) return;
                super.setSelectionInterval(idx0,idx1);
            }
            @Override
            public void setLeadSelectionIndex(int leadIndex) {
            }


        }
        public class TableModel extends DefaultTableModel {
                private static final long serialVersionUID = -6849794470754667710L;
            /**
             * Filled in while the field is initialised, before the constructor body runs, so
             * setDataVector gets the headers built by getColumnNames.
             */
            private Vector columnNames = this.getColumnNames();
            public TableModel(Vector rowData) {
                super();
                this.setDataVector(rowData,
                        columnNames);
            }
            private Vector<String> getColumnNames(){
                Vector<String> columnNames = new Vector<String>();
                for (int i = 0; i < MyTable.MAX_COL; i++) {
                    switch(i){
                        case MyTable.ID:
                            columnNames.add(ReadIni.getText(1395));
                            break;
                        case MyTable.DESCRIPTION:
                            columnNames.add(ReadIni.getText(978));
                            break;
                        case MyTable.TIMEZONE_1:
                            columnNames.add(ReadIni.getText(1396));
                            break;
                        case MyTable.TIMEZONE_2:
                            columnNames.add(ReadIni.getText(1397));
                            break;
                    }
                }
                return columnNames;
            }

            @Override
            public boolean isCellEditable(int row, int col){
                // No cell can be edited in place; values change only through updateRow and update.
                return false;
            }

        }
      }
    private class ButtonListener implements ActionListener{
        public void actionPerformed(ActionEvent e){
            Object obj = e.getSource();
                 if (obj == DayPanel.this.idButton){
                     // A negative value means no free id was found; ids above 255 are turned away
                     // as well, so a new plan always gets an id from 0 to 255.
                     int newId                   = DayPanel.this.getFreeEntry();
                     if (newId < 0){
                         ErrorMessage error = new ErrorMessage();
                         error.setError(ReadIni.getText(3030),true);
                         return;
                     }else if (newId > 255){
                         ErrorMessage error = new ErrorMessage();
                         error.setError(ReadIni.getText(4078),true);
                         return;
                     }
                    DayPanel.this.idTextField.setText(Integer.toString(newId));
                    // Starts a new plan with the free id and a description built from it, then
                    // marks the panel as changed so the save button goes red.
                    DayPanel.this.currentDayPlan = new DayPlan(0);
                    DayPanel.this.currentDayPlan.setId((newId));
                    String descr = DayPanel.this.getDescription();
                    DayPanel.this.currentDayPlan.setDescription(descr);
                    DayPanel.this.updateSetings(DayPanel.this.currentDayPlan);
                    
                    DayPanel.this.setAlterState();
                    DayPanel.this.delZoneButton.setEnabled(true);
                    DayPanel.this.addZoneButton.setEnabled(true);
                 }else if (obj == DayPanel.this.loadButton){
                   DayPanel.this.load();
                    // After loading, the plan whose id is shown is selected again if it is still
                    // in the list, otherwise the first row is.
                    int index = DayPanel.this.isIdAvailable();
                    if (index >= 0)
                        DayPanel.this.table.setRowSelectionInterval(index,index);
                    else
                        DayPanel.this.table.setRowSelectionInterval(0,0);
                     DayPanel.this.saveButton.setRed(false);
                    DayPanel.this.saveButton.setEnabled(true);
                    DayPanel.this.setDelButton(true);
                 }else if (obj == DayPanel.this.saveButton){
                     // When nothing has changed, or the values are out of range, nothing is
                     // written, but the panel still counts as saved.
                     if (!DayPanel.this.testChanged() || !DayPanel.this.isInRange()){
                         DayPanel.this.saved = true;
                         return;
                     }
                    DayPanel.this.saved    = true;
                    int index                   = -1;
                    // An id already in the list changes that entry; a new id is inserted. The save
                    // button only clears when that step succeeds.
                    if ((index = DayPanel.this.isIdAvailable()) >= 0 ){
                       if (DayPanel.this.alterDayPlan(index)){
                            DayPanel.this.saveButton.setRed(false);
                            DayPanel.this.setDelButton(true);

                       }
                    }else{
                        if (DayPanel.this.insertVacation()){
                            DayPanel.this.saveButton.setRed(false);
                            DayPanel.this.setDelButton(true);
                        }
                    }

                    DayPanel.this.save();
                    // The index is looked up again after save because the row of the plan can
                    // differ from before.
                    index = DayPanel.this.isIdAvailable();
                    DayPanel.this.table.setRowSelectionInterval(index,index);
                }else if (obj == DayPanel.this.delButton ){
                    DayPanel.this.removeDayplan();
                }
        }            
    }
      public void setDelButton(boolean value){          
          // Assumes the rows of the table line up one to one with the dayplans list.
          int index = table.getSelectedRow();
          
          if (index >= 0){
               DayPlan dayPlan = this.dayplans.get(index);          
               // the day plans with id 1 and 2 cannot be deleted
               if (dayPlan.getIntId() == 1 | dayPlan.getIntId() == 2)
                   this.delButton.setEnabled(false); 
               else
                    this.delButton.setEnabled(value); 
          }else
              this.delButton.setEnabled(value); 
      }
      private void setAlterState(){          
          if (this.testChanged()){
              // A plan whose id is not in the table yet is a new one, so any selection is cleared
              // to keep an old row from looking like the one being edited.
              if (this.isIdAvailable() < 0  && table.getRowCount() > 0)
                  table.removeRowSelectionInterval(0,table.getRowCount() -1 );
              this.saveButton.setRed(true);
              // Deleting is blocked while there are unsaved changes.
              this.setDelButton(false);
              this.saved = false;
          }else{
              this.saveButton.setRed(false);
              this.setDelButton(true);//Löschbutton freigeben
              this.saved = true;
          }        
      }
      
      @Override
      public void caretUpdate(CaretEvent e){
        this.setAlterState();
      }
      public void actionPerformed(ActionEvent e) {
           this.setAlterState();
        }
       public boolean isSaved(){
           return this.saved;
       }

        public void addElementFromList(JList jList) {
            if (jList.isSelectionEmpty())return;
                int[] sel                   = jList.getSelectedIndices();
                // The chosen zones are gathered first and removed afterwards, so removing does not
                // shift the indices still being read.
                TimeZoneTMS[] toDel        = new TimeZoneTMS[sel.length];
                DefaultListModel zoneListModel = this.zoneListPanel.getListModel();
                for (int i = 0; i < sel.length; i++) {
                    TimeZoneTMS timeZone = (TimeZoneTMS) this.listModel.get(sel[i]);
                    zoneListModel.addElement(timeZone);
                    toDel[i] = timeZone;
                }
                for (int i = 0; i < toDel.length; i++) {
                    this.listModel.removeElement(toDel[i]);
                }

                jList.updateUI();
           
        }

        public DefaultListModel getListModel() {
            // Rebuilt on every call: the model is cleared and filled again from every zone plan,
            // leaving out the ones already in zoneListPanel.
            if (this.listModel == null) this.listModel = new DefaultListModel();
            this.listModel.removeAllElements();
            TimeZoneTMS tz;
            ArrayList<TimeZoneTMS> allZonePlans = DbTool.loadAllZonePlans();
            for (int i = 0; i< allZonePlans.size() ;i++){
                tz = allZonePlans.get(i);
                if (this.zoneListPanel.getTimeZoneIndex(tz) < 0)
                    this.listModel.addElement(tz);
                
            }
            return this.listModel;
        }
    }

    private class WeekPanel implements ActionListener, CaretListener, SavedInterface, IniInterface{
        private MyTable treeTable = null;
        private TmsButton loadButton;
        private TmsButton saveButton;
        private java.awt.Component component;
        private ArrayList weekPlans = null;
        private NonCommaTextField description;
        private TmsButton delButton;
        private ButtonListener buttonListener;
        public int WEEK_COL = 0;
        public int ID_COL = 1;
        public int DAYPLAN_COL = 2;
        public int TIME_WINDOW_1_COL = 3;
        public int TIME_WINDOW_2_COL = 4;
        private WeekSettingPanel weekSettingPanel = null;
        private DaySettingPanel daySettingPanel = null;
        private DayPlansSettingPanel dayPlansSettingPanel = null;
        private WeekPlan currentWeekPlan = null;
        private JSplitPane jSplitPane;

        public WeekPanel(){
            this.buttonListener = new ButtonListener();
            this.jSplitPane = new JSplitPane();
            // Divider position in pixels; the table is on the left, the settings on the right.
            this.jSplitPane.setDividerLocation(450);
            this.jSplitPane.add(buildTablePanel(), JSplitPane.LEFT);
            this.jSplitPane.add((JPanel) buildSetingsPanel(), JSplitPane.RIGHT);
            JPanel panel = ViewTemplate.this.createPanel(new BorderLayout());
            panel.add(this.jSplitPane, BorderLayout.CENTER);
            panel.add(buildButtonsPanel(), BorderLayout.SOUTH);
            this.currentWeekPlan = new WeekPlan();
            this.component = panel;
        }

        public String getTabText(){
            return ReadIni.getText(1780);
        }

        private class WeekSettingPanel extends JPanelExt implements CaretListener{

            private GridBagLayout gbl = new GridBagLayout();
            private GridBagConstraints gbc;
            private JTextField id;
            private TmsButton idButton;
            private String descriptionOld = "";
            private String idOld = "";

            public WeekSettingPanel(){
                this.setLayout(this.gbl);
                WeekPanel.this.description = new NonCommaTextField(70);
                Dimension dim = new Dimension(80,20);
                WeekPanel.this.description.setPreferredSize(dim);
                JLabelBlack descriptionLabel = new JLabelBlack(978);
                JLabelBlack idLabel = new JLabelBlack(4047);
                this.id = new JTextField(20);
                this.id.setEditable(false);
                this.id.setMinimumSize(new Dimension(60, 20));
                this.idButton = new TmsButton(ReadIni.getText(4048));
                this.idButton.setIcon(Defines.NEW);
                this.idButton.setToolTipText(ReadIni.getText(4048));
                this.idButton.addActionListener(WeekPanel.this.buttonListener);
                this.idButton.setPreferredSize(new Dimension(220,30));

                gbc = this.makegbcII(0, 0, 1, 1, 0, 0);
                this.add(idLabel, gbc);
                gbc = this.makegbcII(1, 0, 1, 1, 0, 0);
                this.add(id, gbc);
                gbc = this.makegbcII(2, 0, 1, 1, 0, 0);
                this.add(idButton, gbc);
                gbc = this.makegbcII(0, 1, 1, 1, 0, 0);
                this.add(descriptionLabel, gbc);
                gbc = this.makegbcII(1, 1, 3, 1, 0, 0);
                this.add(WeekPanel.this.description, gbc);
            }
            /**
             * Together with the given listener, this panel also hears the description field, so
             * every caret move copies the text into currentWeekPlan.
             */
            public void addCaretListener(CaretListener cl){
                WeekPanel.this.description.addCaretListener(cl);
                WeekPanel.this.description.addCaretListener(this);
            }
            public void removeCaretListener(CaretListener cl){
                // Removes the same two listeners addCaretListener added, in reverse order.
                WeekPanel.this.description.removeCaretListener(this);
                WeekPanel.this.description.removeCaretListener(cl);
            }
            public String getDescription(){
                // The default description is a localised prefix followed by the id shown in the
                // field.
                return ReadIni.getText(4041)+" "+this.id.getText();
            }
            public TmsButton getIdButton(){
                return this.idButton;
            }
            /**
             * The node argument is not used; the fields are always filled from currentWeekPlan.
             */
            public void update(Object node){
                this.id.setText(WeekPanel.this.currentWeekPlan.getId());
                WeekPanel.this.description.setText(WeekPanel.this.currentWeekPlan.getDescription());
            }
            /**
             * Compares both fields to the values kept by updateLastValue without regard to case,
             * so a change that only alters letter case is not counted as a change.
             */
            public boolean isChanged(){
                boolean ret = false;
                if (!this.idOld.equalsIgnoreCase(this.id.getText()))
                    ret = true;
                else if (!this.descriptionOld.equalsIgnoreCase(WeekPanel.this.description.getText()))
                    ret = true;
                return ret;
            }
            public void updateLastValue(){
                // Call after loading or saving so that isChanged measures against the stored
                // state.
                this.idOld = this.id.getText();
                this.descriptionOld = WeekPanel.this.description.getText();
            }
            @Override
            public void caretUpdate(CaretEvent e){
                WeekPanel.this.currentWeekPlan.setDescription(((JTextField) e.getSource()).getText());
            }
        }
    }
}
