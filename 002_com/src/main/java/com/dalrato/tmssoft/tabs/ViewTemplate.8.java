package com.dalrato.tmssoft.tabs;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.InputTimeField;
import com.dalrato.tmssoft.inputfield.NonCommaTextField;
import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.panel.JCheckBoxBlack;
import com.dalrato.tmssoft.panel.JLabelBlack;
import com.dalrato.tmssoft.panel.JPanelExt;
import com.dalrato.tmssoft.panel.SavedInterface;
import com.dalrato.tmssoft.panel.dialogs.CalendarBox;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.TimeZoneTMS;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.tool.Vacation;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeListener;

public class ViewTemplate extends JPanelExt implements ChangeListener,ItemListener{
	
	private static int MAX_STANDARD_HOLIDAYS = 15;
	
	public interface IniInterface{
		public void ini();
		public Component getComponent();
		public String getTabText();
		
	}
	
	private class HolidayPanel implements ActionListener,CaretListener,SavedInterface,IniInterface{
		private MyTable table = null;
		private TmsButton loadButton;
		private TmsButton saveButton;
		private ArrayList holidays=null;
		private long amLong;
		private JTextField am;
		private JComboBox type;
		private TmsButton delButton;
		private TmsButton amButton;
		private TmsButton idButton;
		private CalendarBox calendarBox = null;

		private class ButtonListener implements ActionListener{

			public void actionPerformed(ActionEvent e) {
				Object obj = e.getSource();
				if (obj == amButton){
					startCalendar(am.getText());
					java.util.Date dt = calendarBox.getCalendar().getTime();
					
					amLong = dt.getTime();
					setTextAm();
					setAlterState();
				}else if (obj == idButton){
					int newId = getFreeEntry();
					// A negative id means no free slot was found; the user sees an error and
					// nothing is created.
					if(newId < 0){
						ErrorMessage error = new ErrorMessage();
						error.setError(ReadIni.getText(3030), true);
						return;
					}
					Vacation vacation = new Vacation();
					vacation.setId(newId);
					Calendar  calendar = Calendar.getInstance();
					vacation.setDateFromLong(calendar.getTimeInMillis());
					vacation.setType(0);
					String descr = getDescription(newId);
					vacation.setDescription(descr);
					// A new holiday starts on the current date, type 0 and special day plan "1"
					// until the user edits it.
					vacation.setSpecialDayPlanId("1");
					vacation.setType(0);
					updateSetings(vacation);
					setAlterState();
				}else if (obj == loadButton){  //Reload
					load();
					int index = isIdAvailable();

						if(index >= 0) {
					    table.setRowSelectionInterval(index,index);
					}else{
					    table.setRowSelectionInterval(0,0);
					}
					saveButton.setRed(false);
					saveButton.setEnabled(true);
					
					// When no row matched, index is -1 and Math.max picks row 0, the same row that
					// was just selected, so the delete state matches the selection.
					if(((Vacation)holidays.get(Math.max(index, 0))).getIntId() < MAX_STANDARD_HOLIDAYS){
						delButton.setEnabled(false);
					}else{
						delButton.setEnabled(true);
					}
				}else if (obj == saveButton){
					int index = -1;
					
					if((index = isIdAvailable()) >= 0){
						if(alterVacation(index)){  //altering
							delButton.setEnabled(true);
						}
					}else if(insertVacation()){    //inserting
						delButton.setEnabled(true);
					}
					save();
					saveButton.setRed(false);
					saveButton.setEnabled(true);
					// The id is looked up again after saving so the row that now holds it is
					// selected; this only holds if the save left it in the list.
					index = isIdAvailable();
					table.setRowSelectionInterval(index,index);
				}else if (obj == delButton){
					removeVacation();
				}
			}
		}
		private void setVacationDateFrom(Vacation vacation){
			if (type.getSelectedIndex() == Vacation.FIXED){
				vacation.setDateFrom(am.getText());
			}else{
				vacation.setDateFromLong(am.getText());
			}
		}
		private void setAlterState(){
			if(testChanged()){
				// Unsaved edits to an id that is not yet in the table clear the selection, so no
				// row looks like it is being edited.
				if(isIdAvailable() < 0 && table.getRowCount() > 0){
					table.removeRowSelectionInterval(0,table.getRowCount() -1);
				}
				saveButton.setRed(true);
				// Deleting is blocked while edits are pending so a row is never removed from under
				// unsaved input.
				delButton.setEnabled(false);
			}else{
				saveButton.setRed(false);
				delButton.setEnabled(true);
			}
		}
		/* (non-Javadoc)
		 * @see javax.swing.event.CaretListener#caretUpdate(javax.swing.event.CaretEvent)
		 */
		public void caretUpdate(CaretEvent e) {
			setAlterState();
		}
		/* (non-Javadoc)
		 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
		 */
		public void actionPerformed(ActionEvent e) {
			if(e.getSource() == type){
				setTextAm();
			}
			setAlterState();
		}
		private void setTextAm(){
			java.util.Date dt = new Date(amLong);
			SimpleDateFormat df;
			if (type.getSelectedIndex() == Vacation.FIXED){
				// Fixed holidays repeat every year, so no year is shown; other types show the full
				// date.
				df = new SimpleDateFormat("dd MMMMMMMMMM");
			}else{
				df = new SimpleDateFormat("dd MMMMMMMMMM yyyy");
			}
			//1 januari 1970 is not a good date to display...
			dt = is1970toCurent(dt);
			am.setText(df.format(dt));
		}
		private java.util.Date is1970toCurent(java.util.Date dt){
			java.util.Date newDate = dt;
			Calendar calendar = Calendar.getInstance();
			int year = calendar.get(Calendar.YEAR);
			calendar.setTime(dt);
			// Only the year changes; day and month are kept, so 0 becomes 1 January of this year.
			if (calendar.get(Calendar.YEAR) == 1970){
				calendar.set(Calendar.YEAR, year);
				newDate = calendar.getTime();
			}
			return newDate;
		}
		
		/**
		 * Always reports saved, so this panel never holds back leaving the tab.
		 */
		public boolean isSaved(){
			return true;
		}
	}
	
	public class ZonePanel implements ActionListener,CaretListener,SavedInterface,IniInterface,FocusListener{
		private MyTable table = null;
		private TmsButton loadButton;
		private TmsButton saveButton;
		private TmsButton delButton;
		private TmsButton idButton;
		private ZonePanel instance;
		private Component component;
	    private ArrayList<TimeZoneTMS> zoneplans = null;
		private int newIndex;
	    private JTextField idTextField;
		private NonCommaTextField descriptionTextField;
		private int oldZoneCounter;
		private int zoneCounter;
		private InputTimeField startZone2 = new InputTimeField(1);
		private InputTimeField endZone2 = new InputTimeField(1);
		private String idOld = "";
		private String descriptionOld = "";
		private ButtonListener buttonListener;
		private JCheckBoxBlack zone1Label = new JCheckBoxBlack();
		private JCheckBoxBlack zone2Label = new JCheckBoxBlack();
		private ViewPlan viewPlan;
		private JList list;
		private TimeZonePanel timeZonePanel;
		private int currentIndex;
		private boolean saved;
		private MyListSelectionListener myListSelectionListener;
		

		public ZonePanel(){
			instance = this;
			saved = true;
			buttonListener = new ButtonListener();
			JSplitPane jSplitPane = new JSplitPane();
			
			jSplitPane.add(buildTablePanel(),JSplitPane.LEFT);
			jSplitPane.add(buildSetingsPanel(),JSplitPane.RIGHT);
			JPanel panel = createPanel(new BorderLayout());
			panel.add(jSplitPane,BorderLayout.CENTER);
			panel.add(buildButtonsPanel(),BorderLayout.SOUTH);
			setSelectionListener();
			component = panel;
		}

		public String getTabText(){
			return ReadIni.getText(4308);
		}
		private JPanel buildSetingsPanel(){
			GridBagLayout gbl = new GridBagLayout();
			JPanel headPanel = createPanel(gbl);
			headPanel.setPreferredSize(new Dimension(500,400));
			
			viewPlan = new ViewPlan();
			
			timeZonePanel = new TimeZonePanel();
			timeZonePanel.addFocusListener2TimeField(this);
			
			
			TmsButton zoneButton = new TmsButton(ReadIni.getText(4306));
			zoneButton.setIcon(Defines.NEW);
			Dimension dim = new Dimension(140,25);
			zoneButton.setPreferredSize(dim);
			
			JLabelBlack zoneLabel = new JLabelBlack(4303);
			descriptionTextField = new NonCommaTextField(42);
			
			JLabelBlack descriptionLabel = new JLabelBlack(978);
			JLabelBlack idLabel = new JLabelBlack(4309);
			idTextField = new JTextField(20);
			dim = new Dimension(200,20);
			setDimension(idTextField,dim);
			idButton = new TmsButton(ReadIni.getText(4306));
			idButton.setIcon(Defines.NEW);
			idButton.setToolTipText(ReadIni.getText(4310));
			idButton.addActionListener(buttonListener);
			dim = new Dimension(100,22);
			setDimension(idButton,dim);
			
			GridBagConstraints gbc = makegbc(0, 0, 1, 1, 0, 0);
			headPanel.add(idLabel,gbc);
			
			gbc = makegbc(1, 0, 1, 1, 0, 0);
			headPanel.add(idTextField,gbc);
			
			gbc = makegbc(2, 0, 1, 1, 0, 0);
			gbc.anchor = GridBagConstraints.EAST;
			headPanel.add(idButton,gbc);
			
			gbc = makegbc(0, 1, 1, 1, 0, 0);
			headPanel.add(descriptionLabel,gbc);
			
			gbc = makegbc(1, 1, 2, 1, 0, 0);
			headPanel.add(descriptionTextField,gbc);
			
			gbc = makegbc(0, 2, 1, 1, 0, 0);
			headPanel.add(zoneLabel,gbc);
			
			gbc = makegbc(1, 2, 1, 1, 0, 0);
			headPanel.add(timeZonePanel,gbc);

			gbc = makegbc(0, 5, 3, 1, 0, 0);
			headPanel.add(viewPlan,gbc);
			
			return headPanel;
		}
		private void setDimension(JComponent comp, Dimension dim){
			comp.setMaximumSize(dim);
			comp.setMinimumSize(dim);
			comp.setPreferredSize(dim);
		}
		private GridBagConstraints makegbc(int x, int y, int width, int height, double weightx, double weighty) {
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
		

		
		public Component getComponent() {
			return component;
		} 
		
		public JScrollPane buildTablePanel(){
	        JScrollPane jScrollPane = new JScrollPane();
	        table = new MyTable();
	        jScrollPane.getViewport().add(table);
	        jScrollPane.getViewport().setBackground(Defines.PANEL_BACKGROUND);
			
			return jScrollPane;
		}
		
	    public JPanel buildButtonsPanel(){
	        JPanel panel = createPanel(null);
	        loadButton = new TmsButton(173);
	        loadButton.setPreferredSize(new Dimension(160,30));
	        saveButton = new TmsButton(23);
	        saveButton.setPreferredSize(new Dimension(160,30));
	        delButton = new TmsButton(1117);
	        delButton.setPreferredSize(new Dimension(160,30));

	        loadButton.setIcon(Defines.DB_UPDATE);
	        saveButton.setIcon(Defines.DB_COMIT);
	        delButton.setIcon(Defines.DB_REMOVE);
	        loadButton.setToolTipText(ReadIni.getText(1475));
	        saveButton.setToolTipText(ReadIni.getText(1474));
	        delButton.setToolTipText(ReadIni.getText(1476));

	        delButton.addActionListener(buttonListener);
	        loadButton.addActionListener(buttonListener);
	        saveButton.addActionListener(buttonListener);

	        panel.add(saveButton);
	        panel.add(loadButton);
	        panel.add(delButton);
	        return panel;
	    }

	    private void save() {
	    	for(int i = 0;i < zoneplans.size();i++){
	    		TimeZoneTMS timeZone = zoneplans.get(i);
	    		timeZone.save();
	    	}
	    	updateLastValue();
	    }
	    public void ini() {
	        zoneplans = loadAllZonePlans();
	    	table.update(zoneplans);
			// Selection is restored to the last edited row if it still exists, else falls back to
			// the first row.
			if(currentIndex < zoneplans.size()){
	    	    table.setRowSelectionInterval(currentIndex,currentIndex);
			}else{
	    	    table.setRowSelectionInterval(0,0);
			}
	    	updateLastValue();
	    }
	    private void load(){
	    	if(zoneplans == null){
	    		zoneplans = new ArrayList<TimeZoneTMS>(20);
	    	}
	    	saved = true;
	    	// The method fills the zoneplans field itself, so the returned list is not needed
	    	// here.
	    	loadAllZonePlans();
	    	table.update(zoneplans);
	    	updateLastValue();
	    }
	    private ArrayList loadAllZonePlans(){
	        ResultSet rs;
	        zoneplans = new ArrayList<TimeZoneTMS>();
	        FastSQL sql = new FastSQL();
			Statement stmt = FastSQL.getStatement();
	        try{
	        	// The list was just created, so clearing it has no effect; entries come in id
	        	// order from the query.
	        	zoneplans.clear();
	        	rs = sql.getResultSet(stmt," SELECT * FROM ZonePlans Order by ID");
	        	while (rs.next()) {
	        		TimeZoneTMS timeZone = new TimeZoneTMS();
	        		
	        		timeZone.setId(rs.getInt("Id"));
	        		timeZone.setDescription(rs.getString("description"));
	        		timeZone.setStartZone(rs.getLong("startZone"));
	        		timeZone.setEndZone(rs.getLong("endZone"));

	                zoneplans.add(timeZone);
	            }    
	        }catch(SQLException e){
	            // Lets FastSQL react to a lost connection before the error is shown; the statement
	            // is still released after a failure.
	            FastSQL.testDatabaseLost(e);
	            ErrorMessage error = new ErrorMessage();
				error.setError(e, true);
	        }
			FastSQL.releaseStatement(stmt);
	        return zoneplans;
	    }
		/**
		 * Only the time zone fields and the description count as changes; a differing id text
		 * alone does not mark the panel as changed.
		 */
		public boolean testChanged(){
			if(timeZonePanel.testChanged()){
				return true;
			}
			// Case is ignored, so changing only the letter case of a description is not a change.
			if(!descriptionOld.equalsIgnoreCase(descriptionTextField.getText())){
				return true;
			}
			return false;
		}
		public void updateLastValue(){
			timeZonePanel.updateLastValue();
			idOld = idTextField.getText();
			descriptionOld = descriptionTextField.getText();
		}
		public void updateLastValue(TimeZoneTMS p_timeZone){
			idOld = p_timeZone.getStringId();
			descriptionOld = p_timeZone.getDescription();
			
			timeZonePanel.update(p_timeZone);
			saved = true;
		}
	    private void removeDayplan() {
	    	int index = table.getSelectedRow(); 
	    	if(index < 0){
		    	ErrorMessage error = new ErrorMessage();
				error.setError(ReadIni.getText(3028), true);
				return;
	    	}
	    	ErrorMessage error = new ErrorMessage();
			error.setLog(ReadIni.getText(4079));

			TimeZoneTMS zonePlan = zoneplans.get(index);
	    	int id = zonePlan.getIdInt();
	    	
	    	// Plan 1 is the base plan and can never be deleted.
	    	if(id == 1){
				error.setError(ReadIni.getText(4032), true);
	    		return;
	    	}
	    	String strId = zonePlan.getStringId();
	    	new FastSQL();
			
			// Usage is checked by the id in the text field, not by the selected row's id, so both
			// must match for the check to apply.
			ArrayList<String> dayPlanIds = DbTool.isTimeZonePlanUsed(idTextField.getText());
			HashMap<String,String> adresses = DbTool.whereIsTimeZonePlanUsed(dayPlanIds);
			int counter = adresses.size();
			// Deletion is refused while any address still uses the plan; the count is shown to the
			// user.
			if(counter > 0){
				error.setError(ReadIni.getText(4317,new String[]{Integer.toString(counter)}), true);
				return;
			}
			
	    	String query = new StringBuilder(" DELETE FROM ZonePlans WHERE Id =").append(strId).toString();
	    	FastSQL.executeUpdate(query);
	    	zoneplans.remove(index);
			table.update(zoneplans);
			// After deleting, the row above is selected, or row 0 when the first row was removed.
			if(--index >= 0){
			    table.setRowSelectionInterval(index,index);
			}else{
			    table.setRowSelectionInterval(0,0);
			}
	    }
		
		private boolean alterTimeZonePlan(int index) {
			boolean ret = false;
			// Description-only edits need no confirmation and trigger no resend; time changes do
			// when day plans use this plan.
			if (!isOnlyDescriptionChanged()){	
				ArrayList<String> dayPlanIds = DbTool.isTimeZonePlanUsed(idTextField.getText());
				int counter = dayPlanIds.size();
				if (counter > 0){
					// Cancel leaves both the list and the database unchanged and returns false.
					if(!Tools.askYesCancel(4314)){
						return ret;
					}
				}
				ErrorMessage error = new ErrorMessage();
				error.setLog(ReadIni.getText(4315,new String[]{idTextField.getText(),getDescription()}));

				HashMap<String,String> adresses = DbTool.whereIsTimeZonePlanUsed(dayPlanIds);
				// Addresses using the plan are marked for sending because the zone times changed.
				DbTool.updateToSend(adresses);

			}
			zoneplans.set(index, getTimeZone());
			// The selected row is read before table.update so it can be restored afterward.
			int selRow = table.getSelectedRow();
			table.update(zoneplans);
			table.setRowSelectionInterval(selRow,selRow);
			saveButton.setRed(true);
			ret = true;
			return ret;
		}
		private boolean isOnlyDescriptionChanged(){
			if(!timeZonePanel.testChanged()){
				if(!descriptionOld.equalsIgnoreCase(descriptionTextField.getText())){
					return true;
				}
			}
			return false;
		}
	    
	    private boolean isInRange(InputTimeField comp1, JCheckBox cb){
			boolean ret = true;
			
			if(cb.isSelected()){
				// An enabled zone with an empty or unfilled time mask is rejected with a message
				// naming the field.
				if(comp1.getText().equals("") || comp1.getText().equals("__:__")){
		    		ErrorMessage error = new ErrorMessage();
		    		error.setError(ReadIni.getText(1404,new String[]{comp1.getName()}), true);
		    		ret = false;
	    		}
			}
			return ret;
	    	
		}
		// finds the first id missing from the sorted list and the index to insert it at
		private int getFreeEntry(){
			// Upper bound on the id search; once val passes it the loop stops early and the
			// returned id is above the limit.
			int max = 65000;
			int val = 1;
			int i=0;
			// Walks the list while each entry's id equals its position plus one; stops at the
			// first gap or the end. Example: ids 1,2,4 give val 3 and i 2, so the new plan is
			// inserted before id 4.
			for(i = 0;i < zoneplans.size() && zoneplans.get(i).getIdInt() == val;i++,val++){
				if(val > max){
					break;
				}
			}
			// Remembered for insertTimeZone, which inserts at this position so the list stays
			// ordered by id.
			newIndex = i;
			return val;
		}
		public int isIdAvailable(){
			int i=-1;
			for(i = 0;i < zoneplans.size();i++){
				TimeZoneTMS timeZone = zoneplans.get(i);
				if((timeZone !=null) && (timeZone.getStringId().equals(idTextField.getText()))){
					return i;
				}
			}
			return -1;
		}
		public int isDescriptionAvailable(){
			int i=0;
			for(i = 0;i < zoneplans.size();i++){
				TimeZoneTMS timeZone = zoneplans.get(i);
				// Matching ignores case, so "Night" and "night" count as the same description.
				if((timeZone !=null) && (timeZone.getDescription().equalsIgnoreCase(descriptionTextField.getText()))){
					// Returns the id of the plan that owns the description, not its list index.
					return timeZone.getIdInt();
				}
			}
			return -1;
		}
		private int makeZoneCounter(){
			int ret = 0;
			// Zone 2 only counts when zone 1 is also selected; zone 2 alone gives 0.
			if(zone1Label.isSelected() && zone2Label.isSelected()){
				ret = 2;
			}else if (zone1Label.isSelected() && !zone2Label.isSelected()){
				ret = 1;
			}else{
				ret = 0;
			}
			return ret;
		}
		private boolean insertTimeZone() {
			boolean ret = false;
			int idOld = 0;

			// newIndex comes from the last getFreeEntry call, so that call must come first or the
			// plan lands at a stale position.
			zoneplans.add(newIndex,getTimeZone());
			table.update(zoneplans);

			saveButton.setRed(true);
			ret = true;
			return ret;
		}
		private boolean isInRange(){
			boolean ret = false;
			if(isDescriptionInRange()){
				if(timeZonePanel.isInRange()){
					ret = true;
				}
			}
			return ret;
			
		}
		
		
		private boolean isDescriptionInRange(){
			boolean ret = true;
			String descr = descriptionTextField.getText();
			int id = isDescriptionAvailable();
			if(descr.equals("")){
	    		ErrorMessage error = new ErrorMessage();
	    		error.setError(ReadIni.getText(4313), true);
	    		ret = false;
			}else if(id >= 0 && id != Integer.parseInt(idTextField.getText())){
	    		ErrorMessage error = new ErrorMessage();
	    		error.setError(ReadIni.getText(4329,new String[]{descriptionTextField.getText()}), true);
				ret = false;
			}
			return ret;
		}
		private TimeZoneTMS getTimeZone(){
			String descr = descriptionTextField.getText();
			// An empty description falls back to the label text plus the id, for example "<label>
			// 7".
			if(descr.equals("")){
				descr = getDescription();
			}
			TimeZoneTMS timeZone = new TimeZoneTMS();
			timeZone.setId(idTextField.getText());
			timeZone.setStartZone(timeZonePanel.getStartZone());
			timeZone.setEndZone(timeZonePanel.getEndZone());
			timeZone.setDescription(descr);
			return timeZone;
		}
		private String getDescription(){
			return new StringBuilder(String.valueOf(ReadIni.getText(4303))).append(" ").append(idTextField.getText()).toString();
		}
		private void updateSetings(TimeZoneTMS timeZone){
			timeZonePanel.update(timeZone);
		    idTextField.setText(timeZone.getStringId());
			descriptionTextField.setText(timeZone.getDescription());
			// Start and end are narrowed to int for the plan view; values beyond int range would
			// wrap.
			viewPlan.setTimeZone((int)timeZone.getStartZone(),(int)timeZone.getEndZone());
			viewPlan.repaint();
			// Remembered so ini can select the same row after a reload.
			currentIndex = table.getSelectedRow();
		}
		private void updateSetings(){
			// Needs a selected row; with none, the index -1 makes the list lookup throw.
			TimeZoneTMS timeZone = zoneplans.get(table.getSelectedRow());
			updateSetings(timeZone);
		}
	}
}
