/*
 * Shows a read-only table of seven weekdays with four columns (weekday, description, two time
 * windows) inside a titled border and a fixed-size scroll pane. setWeekPlan passes a WeekPlan to
 * the inner model, which writes each day plan into its row, or blanks every row when the plan is
 * null. The inner model reaches the outer table and tableModel fields, so it depends on buildTable
 * having set both.
 */
package com.dalrato.tmssoft.layout;

import com.dalrato.tmssoft.panel.JPanelExt;
import com.dalrato.tmssoft.panel.TmsTitledBorder;
import com.dalrato.tmssoft.tool.DayPlan;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.WeekPlan;

import java.awt.Dimension;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

/** Tabelle mit Beschreibung
 * @see MyTableModel
 */
public class PanelWeekdays extends JPanelExt {
	/**
	 * Both are null until buildTable runs; initColumnWidth and updateDays use these outer fields.
	 */
	private MyTableModel 				tableModel = null;
	private MyTable 					table = null;
    
    /**
     * Used as both the preferred and the minimum size of the scroll pane.
     */
    private final Dimension dimension = new Dimension(300, 160);
    private 			TmsTitledBorder         tmsTitledBorder = new TmsTitledBorder(4071);   
    
    
	public PanelWeekdays() {

		setBorder( tmsTitledBorder );
		
		add(tablePanel());
	}
	
	public void setTitel(String title){
		tmsTitledBorder.setTitle(title);
		// Repaints so the changed border title shows.
		repaint();
	}
	
	public JScrollPane tablePanel(){
		JScrollPane jScrollPane = new JScrollPane();
		jScrollPane.setPreferredSize(dimension);
		jScrollPane.setMinimumSize(dimension);
		jScrollPane.getViewport().add(buildTable());
		return jScrollPane;
	}
	
	private JTable buildTable() {
		tableModel = new MyTableModel();
		// The order matters: initColumnWidth reads the column model of table, so table has to be
		// assigned first.
		table = new MyTable(tableModel);
		table.setRowSelectionAllowed(false);
		tableModel.initColumnWidth();
		// A disabled table with row selection off, together with isCellEditable returning false,
		// makes the table display-only.
		table.setEnabled(false);
		return table;
	}

	public class MyTable extends JTable{
		public MyTable(MyTableModel tableModel){
			super(tableModel);
		}
	}
	
	public class MyTableModel extends DefaultTableModel {
		private static final long serialVersionUID = -6849794470754667710L;

		/**
		 * Set in the field initializer, so the names exist before the constructor passes them to
		 * setDataVector.
		 */
		private Vector columnNames = setColumnNames();
		private Vector rowData = new Vector(7);

		public static final int WEEKDAY 		= 0;
		public static final int DESCRIPTION 	= 1;
		public static final int TIME_WINDOW1 	= 2;
		public static final int TIME_WINDOW2 	= 3;
		public static final int MAX_COL			= 4;
		public static final int MAX_ROW			= 7;

		public MyTableModel() {
			Vector emptyRow = new Vector(4);
			// leere Zeile anlegen
			for (int i=0; i < 4; i++)
				emptyRow.add("");

			for (int i=0; i < 7; i++){
				// Each row gets its own clone, so later in-place edits to one row do not change
				// the others.
				Vector col = (Vector)emptyRow.clone();
				rowData.add(col);	
			}
			setDataVector(rowData, columnNames);
		}

		/**
		 * Row i is filled from day plan i. If there are fewer than seven plans, the remaining rows
		 * keep their earlier contents.
		 */
		public void updateDays(WeekPlan wp) {
			if (wp != null) {
				DayPlan[] dayplans = wp.getDayPlans();

				for (int i = 0; i < dayplans.length; i++){
					Vector row = (Vector)rowData.elementAt(i);
					DayPlan dp = dayplans[i];
					row.setElementAt(dp.getName(), WEEKDAY);
					row.setElementAt(dp.getDescription(), DESCRIPTION);
					row.setElementAt(dp.getTimeWindow1(), TIME_WINDOW1);
					row.setElementAt(dp.getTimeWindow2(), TIME_WINDOW2);
					rowData.set(i, row);
				}	
			} else {
				clearTable();
			}

			// Fires through the outer tableModel, which is this same model once buildTable has
			// run.
			tableModel.fireTableDataChanged();
		}
		
		private void clearTable() {
			for (int i = 0; i < 7; i++){
				Vector row = (Vector)rowData.elementAt(i);
				row.setElementAt("", WEEKDAY);
				row.setElementAt("", DESCRIPTION);
				row.setElementAt("", TIME_WINDOW1);
				row.setElementAt("", TIME_WINDOW2);
				rowData.set(i, row);
			}	
		}
		
		private Vector setColumnNames(){

			Vector cNames = new Vector(4);
			cNames.add(WEEKDAY, 			ReadIni.getText(366));
			cNames.add(DESCRIPTION, 		ReadIni.getText(978));
			cNames.add(TIME_WINDOW1, 		ReadIni.getText(1396));
			cNames.add(TIME_WINDOW2, 		ReadIni.getText(1397));
			return cNames;
		}	
		/**
		 * Appends a new row after the seven fixed ones with only the first two columns filled;
		 * updateDays and clearTable touch only rows 0 to 6.
		 */
		public void newRow( String holiday, String discription) {
			Object rowData[] = new Object[MyTableModel.MAX_COL];
			rowData[0] = holiday;
			rowData[1] = discription;
			addRow(rowData);
		}
		
		public boolean isCellEditable(int row, int col){
			return false;
		}


		/**
		 * Widths are 60, 100, 70 and 70 for the four columns, with 30 as the fallback; each width
		 * is also the minimum, so no column can shrink below it.
		 */
		private void initColumnWidth(){
			TableColumn column = null;

			for (int i = 0; i < tableModel.getColumnCount(); i++) {
				column = table.getColumnModel().getColumn(i);

				int width = 30;
				switch (i){
				case WEEKDAY: 				width = 60; 	break;
				case DESCRIPTION: 			width = 100; 	break;
				case TIME_WINDOW1: 			width = 70; 	break;
				case TIME_WINDOW2: 			width = 70; 	break;
				}

				column.setPreferredWidth(width); 
				column.setMinWidth(width);
			}
		}
	}

	/**
	 * A null plan clears all seven rows.
	 */
	public void setWeekPlan(WeekPlan wp){
		tableModel.updateDays(wp);
	}
}
