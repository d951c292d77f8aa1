package com.dalrato.tmssoft.tabs;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.PropNumberField;
import com.dalrato.tmssoft.inputfield.PropOnField;
import com.dalrato.tmssoft.inputfield.PropTextField;
import com.dalrato.tmssoft.inputfield.TmsButton;
import com.dalrato.tmssoft.inputfield.interfaces.InputComponentsInterface;
import com.dalrato.tmssoft.inputfield.interfaces.RadioInterface;
import com.dalrato.tmssoft.panel.JPanelExt;
import com.dalrato.tmssoft.panel.dialogs.ServicePassword;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.thread.T_P_G_Command;
import com.dalrato.tmssoft.thread.T_P_G_Restart;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.EventListnerExt;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.visual.TmsGateway;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.event.ChangeListener;

@SuppressWarnings("serial")
public class ViewCommunication extends JPanel implements ChangeListener, ActionListener{

	private TmsGateway selectedGateway = null;

	public class PropertiesComPanel extends JPanelExt implements ActionListener{
				
		private TmsButton okButton ;
		private TmsButton saveButton ;
		private TmsCheckBox lanOn ;
		private TmsCheckBox emuOn ;
		private TmsCheckBox tc65On ;
		private TmsCheckBox lonOn ;
		private ComCheckBox com_2 ;
		private RadioButtonGroup deviceType ;
		private ServiceCheckBox service ;
		
		private Object[] components  ;
		
		public class ServiceCheckBox extends TmsCheckBox{
			
			private String dbName;

			public ServiceCheckBox(int textNumber, int toolTip,boolean defaultValue, String dbName) {
				
				super(textNumber, toolTip, defaultValue, dbName);
				this.dbName = dbName ;				
			}
			
			@Override
			public int setValue(TmsGateway Tg) {		
				int retValue = 0 ;
				int value = -1;
				String serviceValue = "";
				try {
					serviceValue = Tg.getTpgParam().getString(super.dbName) ;
					// Selected only when the Service column equals this fixed string, ignoring
					// case. A null or any other value clears the box.
					if(serviceValue != null && serviceValue.equalsIgnoreCase("05550100000")){
						setSelected(true);
					}else{
						setSelected(false);
					}					
					retValue = 1 ;				
				} catch (Exception e) {
					ErrorMessage em = new ErrorMessage();
					em.setError(e,true);
					retValue = 2 ;
					setSelected(super.defaultValue) ;
					String name = super.getText() ;
					em.setError(ReadIni.getText(3015,new String[]{Integer.toString(value)
							,dbName
							,this.getName()+ " / " + name
							,this.getName()+ " / " + name
							,super.defaultValue?"1":"0"} ),false);
				}
				return retValue ;
			}
			/**
			 * Returns an empty string so the main UPDATE skips this box. The Service column is
			 * changed only through updateServiceDb.
			 */
			public String getSql(){
				return "";
			}
		}
		
		public class ComCheckBox extends TmsCheckBox{

			private String dbName ;
			
			public ComCheckBox(int textNumber, int toolTip, boolean defaultValue, String dbName) {
				super(textNumber, toolTip, defaultValue, dbName);
				this.dbName = dbName ;
			}
			
			@Override
			public int setValue(TmsGateway Tg) {
				int retValue = 0 ;
				
				int value = 0;
				try {
					// When BASIC is not 0, value stays 0 and the COM box is always shown selected.
					// When BASIC is 1, the box is also locked.
					if(Defines.BASIC == 0){
						value = Tg.getTpgParam().getInt("Communication") ;
					}
					if(value == 0){						
						// This always sets the panel's com_2 field, whichever instance is running.
						PropertiesComPanel.this.com_2.setSelected(true);
					}else{						
						PropertiesComPanel.this.com_2.setSelected(false);
					}
					if(Defines.BASIC == 1){
						PropertiesComPanel.this.com_2.setEnabled(false);
					}
					retValue = 1 ;
				} catch (Exception e) {
					ErrorMessage em = new ErrorMessage();
					em.setError(e,true);
					retValue = 2 ;
					setSelected(super.defaultValue) ;
					String name = super.getText() ;
					em.setError(ReadIni.getText(3015,new String[]{Integer.toString(value)
							,dbName
							,this.getName()+ " / " + name
							,this.getName()+ " / " + name
							,super.defaultValue?"1":"0"} ),false);
				}
				return retValue ;
			}
			
			/**
			 * Returns an empty string because Communication is written as its own term by
			 * saveParam.
			 */
			public String getSql(){
				return "";
			}
			
		}

		public class TmsCheckBox extends JCheckBox implements InputComponentsInterface{
			
			protected boolean prevValue;		
			private String dbName;			
			private boolean defaultValue ;
											
			public TmsCheckBox(int textNumber, int toolTip,boolean defaultValue, String dbName){

				super.setFont(Defines.TMS_FONT_12);
				super.setBackground(Defines.PANEL_BACKGROUND);
				super.setText(ReadIni.getText(textNumber));
				super.setName(ReadIni.getText(textNumber));				
				this.dbName = dbName ;
				this.defaultValue = defaultValue ;
				super.setToolTipText(ReadIni.getText(toolTip,new String[]{defaultValue?"1":"0"})) ;
				
			}
						

			@Override
			public void setActionListener(ActionListener listener) {
				super.addActionListener(listener);			
			}
			
			@Override
			public void setLastValue(boolean sendLog) {
				// Logs the old and new state only when asked to and the state actually differs.
				// The baseline is updated in every case.
				if(sendLog && prevValue != isSelected() ){
					ErrorMessage em = new ErrorMessage();
					em.setLog(ReadIni.getText(1505,new String[]{dbName
							,getName() + " / "+ getText()
							,prevValue?ReadIni.getText(1375):ReadIni.getText(1376)
							,isSelected()?ReadIni.getText(1375):ReadIni.getText(1376)}));
				}			
				prevValue = isSelected() ;
			}		
			
			@Override
			public void updateDefault(boolean sendLog) {			
				if(sendLog && defaultValue != isSelected() ){
					ErrorMessage em = new ErrorMessage();
					em.setLog(ReadIni.getText(1505,new String[]{dbName
							,getName() + " / "+ getText()
							,defaultValue?ReadIni.getText(1375):ReadIni.getText(1376)
							,isSelected()?ReadIni.getText(1375):ReadIni.getText(1376)}));
				}						
				defaultValue = isSelected() ;			
			}																				
			
			@Override
			public int setValue(TmsGateway Tg) {		
				int retValue = 0 ;
				int value = -1;
				try {
					// The column name is upper-cased before the lookup. Only the value 1 selects
					// the box; any other number clears it.
					value = Tg.getTpgParam().getInt(dbName.toUpperCase()) ;
					setSelected(value == 1) ;
					retValue = 1 ;
				
				} catch (Exception e) {
					ErrorMessage em = new ErrorMessage();
					em.setError(e,true);
					retValue = 2 ;
					setSelected(defaultValue) ;
					String name = super.getText() ;
					em.setError(ReadIni.getText(3015,new String[]{Integer.toString(value)
							,dbName
							,this.getName()+ " / " + name
							,this.getName()+ " / " + name
							,defaultValue?"1":"0"} ),false);
				}
				return retValue ;
			}

			@Override
			public int setValue(ResultSet rs) throws SQLException {				
				return 0;
			}

			@Override
			public void reset() {				
				setSelected(false) ;
			}		
						
			@Override
			public boolean istChanged(){
				// A disabled box never counts as changed, so boxes locked by the COM or LON
				// settings do not mark the panel unsaved.
				if(!super.isEnabled()){return false ;}							

				if (isSelected() != prevValue) {
					return true;
				}
				return false;
			}

			@Override
			public boolean isInRange() {
				if(!super.isEnabled()){
					return true;
				}
				return true ;	
	  		}

			@Override
			public String getSql() {
				return dbName + " = " + (isSelected()?"1":"0");
			}

			@Override
			public String getDbName() {
				return this.dbName;			
			}

			@Override
			public String getDbValue() {			
				return (isSelected()?"1":"0");
			}						
			
		}

		private class RadioButtonGroup extends EventListnerExt implements RadioInterface,ActionListener,InputComponentsInterface{
			private ButtonGroup buttonGroup ;
			private int thisParameter ;
			private int counter ;
			private String lastValue ;
			private String sentValue ;
			private int defaultValue ;
			private String prefix ;
			private String name = "..." ;
			private JRadioButton radioButtons[];
			private double firmwareVersion ;
			private boolean hidden ;
						

			/**
			 * Buttons get the action commands "1".."n", while lastValue and defaultValue hold
			 * zero-based indices. For example, command "2" is stored as "1". The first button
			 * starts selected.
			 */
			public RadioButtonGroup(String jRadioButtonNames[] , String prefix , int iParameter){				
				
				this.thisParameter = iParameter;
				this.prefix = prefix ;
				this.counter = jRadioButtonNames.length;
				radioButtons = new JRadioButton[counter]; 
				buttonGroup = new ButtonGroup();
				
				this.firmwareVersion = 1;				
						

				Font font = Defines.TMS_FONT_12 ;

				for(int i = 0 ; i < jRadioButtonNames.length ;i++){
					radioButtons[i]= new JRadioButton(jRadioButtonNames[i],i==0);				
					radioButtons[i].setFont(font);
					radioButtons[i].setBackground(Defines.PANEL_BACKGROUND);
					radioButtons[i].setActionCommand(Integer.toString(i+1)) ;
					radioButtons[i].addActionListener(this);
					buttonGroup.add(radioButtons[i]);
				}				
				// The initial baseline is index "3", the fourth button. setLastValue later uses it
				// as an array index when logging.
				this.lastValue = "3" ;
			}

			@Override
			public void setActionListener(ActionListener listener) {
				super.addActionListener(listener);			
			}

		    public void actionPerformed(ActionEvent e){
		    	 Object obj = e.getSource();
		    	 // Deselection events from the group are ignored, so one change fires only one
		    	 // event.
		    	 if(((JRadioButton)obj).isSelected()){					
		    		 fireActionEvent("InputRadioButtonGroup changed");
		    	 }
		    }
		    
		    private void setEnabled(boolean value){
		    	for(int i = 0 ; i < radioButtons.length ;i++){
		    		radioButtons[i].setEnabled(value);
		    	}
		    }

		    public void reset(){
		    	// setValue is one-based, so this selects the third button, at index 2.
		    	setValue(3);
		    }
		    
		    public JRadioButton[] getRadioButtons(){
		    	return radioButtons;
		    }
		    
		    public String getValue(){			
		    	ButtonModel bm = buttonGroup.getSelection();
		    	String value = bm.getActionCommand();		    	
		    	return value ;
		    }
			

			@Override
			public String getSql() {
				return "";
			}

			@Override
			public String getDbName() {				
				return null;
			}

			public String getDbValue() {
					return null;
			}

			@Override
			public boolean istChanged() {
				ButtonModel bm = buttonGroup.getSelection();
				// The action command is converted to a zero-based index so it can be compared with
				// lastValue.
				String value = Integer.toString(Integer.parseInt(bm.getActionCommand())-1) ;
				if(lastValue.equals(value)){
					return false;
				}
				return true;
			}

			@Override
			public boolean isInRange() {
				return true ;
			}

			@Override
			public void setLastValue(boolean sendLog) {
				ButtonModel bm = buttonGroup.getSelection();
				String istValue = Integer.toString(Integer.parseInt(bm.getActionCommand())-1) ;
				if( sendLog && lastValue != null && ! lastValue.equals(istValue) ){
					ErrorMessage em = new ErrorMessage();
					em.setLog(ReadIni.getText(1505,new String[]{prefix+thisParameter 
							,this.getName()  
							,radioButtons[Integer.parseInt(lastValue)].getText()
							,radioButtons[Integer.parseInt(istValue)].getText()}));
				}			
				lastValue = istValue ;
			}

			@Override
			public void updateDefault(boolean sendLog) {
				ButtonModel bm = buttonGroup.getSelection();
				int istValue = Integer.parseInt(bm.getActionCommand())-1;
				// A defaultValue of -1 suppresses logging. The field starts at 0, so the first
				// button serves as the fallback default.
				if( sendLog && defaultValue != -1 && defaultValue != istValue ){
					ErrorMessage em = new ErrorMessage();
					em.setLog(ReadIni.getText(1505,new String[]{prefix+thisParameter 
							,this.getName()
							,radioButtons[defaultValue].getText()
							,radioButtons[istValue].getText()}));
				}			
				defaultValue = istValue ;			
				
			}					
			
			
			@Override
			public String getName() {		
				return this.name;
			}

			public int setValue(int value){
				int retValue = 0 ;
				// A hidden group ignores values and returns 0.
				if(!hidden){
					int iValue = value-1;
					if(iValue >-1 && iValue<counter){
						radioButtons[iValue].setSelected(true);
						retValue = 1 ;
					}
					else{
						ErrorMessage em = new ErrorMessage();
						retValue = 2 ;
						// An out-of-range value falls back to the button at defaultValue and
						// reports the rejected value.
						radioButtons[defaultValue].setSelected(true);
						em.setError(ReadIni.getText(3015,new String[]{Integer.toString(value)
								,prefix + thisParameter
								,this.getName()
								,this.getName()
								,radioButtons[defaultValue].getText()} ),false);				
					}
				}
				return retValue ;
			}

			@Override
			public int setValue(ResultSet rs) throws SQLException {				
				return 0;
			}			

			@Override
			public int setValue(TmsGateway Tg) {		
				int retValue = 0 ;
				int value = -1;
				try {
					value = Tg.getTpgParam().getInt("Communication") ;
					// A stored -1 leaves the current selection unchanged but still counts as
					// loaded.
					if(value==-1)					
						retValue = 1 ;
					else		    			
						retValue = setValue(value) ;
					
				} catch (Exception e) {
					ErrorMessage em = new ErrorMessage();
					retValue = 2 ;
					radioButtons[defaultValue].setSelected(true);
					em.setError(ReadIni.getText(3015,new String[]{Integer.toString(value)
							,prefix + thisParameter
							,this.getName()
							,this.getName()
							,radioButtons[defaultValue].getText()} ),false);
				}
				return retValue ;
			}

			public void setName(String name) {
				this.name = name;			
			}
			
		}

		
		@Override
		public void actionPerformed(ActionEvent e) {
			Object obj = e.getSource() ;
			// COM, LON and the service box each toggle dependent state. All branches end by
			// refreshing the save button's changed mark.
			if(obj == com_2){				
				setComParam();
			}else if(obj == lonOn){
				if(lonOn.isSelected()){
				      String messageText = ReadIni.getText(6563);
				      String title = ReadIni.getText(101);
				      JOptionPane.showMessageDialog(JOptionPane.getRootFrame(),messageText,title,JOptionPane.WARNING_MESSAGE);				
				}
				setLonOnElements() ;
			}else if(obj == okButton){
				// Saves first and reloads the gateway parameters, then either sends the command
				// telegram (online) or restarts the local gateway so the new settings are picked
				// up.
				String communication = getCommunication() ;
				saveParam(communication);
				selectedGateway.loadTmsPcParam();
				if(selectedGateway.isOnline()){
					String tlg = " 00 00 00 03";
					T_P_G_Command tSend = new T_P_G_Command(selectedGateway,tlg);	
    				tSend.start();				
				}else if(selectedGateway.isLocal()){
					T_P_G_Restart tr = new T_P_G_Restart(selectedGateway);
					tr.start();
				}
				okButton.setRed(false);
			}else if(obj == saveButton){
				// The OK button is marked before saving, so it still shows red when applying the
				// values to the gateway is outstanding.
				okButton.setRed(isChanged());
				String communication = getCommunication() ;
				saveParam(communication);
			}else if(obj == service){
				if(service.isSelected()){
					ServicePassword sp = new ServicePassword(selectedGateway);
					sp.setVisible(true);
					// The service value is written only when the password dialog reports a change.
					// Clearing the box writes an empty value, but only after the user confirms.
					if(sp.isChanged()){
						updateServiceDb(sp.getPin());
					}
				}else{
					String question = ReadIni.getText(1903) + "\n" + ReadIni.getText(903) ;
					Object optButton[] = {ReadIni.getText(6),ReadIni.getText(8)};
					int ret = JOptionPane.showOptionDialog(JOptionPane.getRootFrame(), question,ReadIni.getText(1020),JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, optButton,optButton[1]);
					if(ret == JOptionPane.YES_OPTION){
						updateServiceDb("");
					}
				}
				// The parameters are reloaded so the checkbox reflects what was actually stored,
				// not just what was clicked.
				selectedGateway.loadTmsPcParam();
				service.setValue(selectedGateway);
			}
			saveButton.setRed(isChanged());
		}		
		
		private int updateServiceDb(String pin){
			
			new FastSQL();
			// quotes are doubled so the pin stays inside the SQL string literal
			String query = "Update Tms_Pc_Param SET Service = '" + pin.replace("'", "''") + "' WHERE Computer = '"+selectedGateway.getComputerName()+"'" ; 				
			return FastSQL.executeUpdate(query);
		}

		private void setComParam(){				
			if(com_2.isSelected()){					
				// COM excludes the other channels: they are cleared and locked, and the device
				// type radios are disabled.
				lanOn.setEnabled(false);
				lonOn.setEnabled(false);
				lanOn.setSelected(false) ;				
				lonOn.setSelected(false);
				deviceType.setEnabled(false);				
				
				if(tc65On != null){
					tc65On.setSelected(false) ;
					tc65On.setEnabled(false);
				}
				if(emuOn != null){
					emuOn.setSelected(false);
					emuOn.setEnabled(false);
				}				
			}
			else {
				// Unchecking COM re-enables the boxes but does not restore their previous
				// selections. The device type stays as setLonOnElements leaves it.
				lanOn.setEnabled(true);
				lonOn.setEnabled(true);
				if(tc65On != null){
					tc65On.setEnabled(true) ;
				}
				if(emuOn != null){
					emuOn.setEnabled(true);
				}
			}			
		}
		
		private void setLonOnElements(){
			if(lonOn.isSelected()){				
				deviceType.setEnabled(true);
			}
			else{				
				deviceType.setEnabled(false);
			}		
		}

		private boolean saveParam(String communication){
			new FastSQL();		
			int ret = 0;
			
			// The result of the range check is not used here, and the update is built and sent
			// regardless of it.
			showRangeError();
			
			// Only the check boxes contribute "column = 0/1" pairs through getSql. The service and
			// COM boxes and the radio group return empty strings, so Communication is appended
			// separately and Service is written only by updateServiceDb.
			String query =  " UPDATE tms_pc_param SET "+getSql()    	
	    	+ ", Communication = " + communication + " WHERE Computer = '"+selectedGateway.getComputerName()+"'"; 
			ret += FastSQL.executeUpdate(query) ;
			
			if(ret<0){
				ErrorMessage em = new ErrorMessage();
				em.setError(3032, true);
				return false ;
			}
			// The baseline is moved, with change logging, only after a non-negative update count,
			// so a failed save still shows as unsaved.
			setLastValue(true);
			return true ;
		}
		
		/**
		 * Maps the selection to the Communication column. COM gives "0", LON gives the radio
		 * action command ("1".."n"), and anything else gives "-1". For example, LON with the
		 * second button selected gives "2".
		 */
		private String getCommunication(){
			String communication = "-1";
			if(com_2.isSelected()){
				communication = "0" ;
			}else if(lonOn.isSelected()){
				communication = deviceType.getValue() ;
			}else{
				communication = "-1" ;
			}
			// The error is raised only when tc65On exists, so without it a "-1" with LAN off
			// passes silently. The value is returned either way.
			if(communication.equals("-1") && ! lanOn.isSelected() && tc65On != null && ! tc65On.isSelected()){
				ErrorMessage em = new ErrorMessage();
				em.setError(1854, true);
			}  
			return communication ;

		}
		
		/**
		 * Components are reset before loading, so any value that fails to read starts from a known
		 * state. Enable states are derived after all values are set, and the baseline is taken
		 * last, without logging, so loading never counts as a user change.
		 */
		private boolean loadParam(){						
			int loaded = 0 ;
			resetcomponents();
			
			for(int i = 0 ; i < components.length ;i++){				
				if(components[i] != null){
					loaded += ((InputComponentsInterface)components[i]).setValue(selectedGateway) ;
				}
			}			
			
			setComParam();
			setLonOnElements();
			setLastValue(false);
			
			saveButton.setRed(false);
			
			// This compares the sum of the per-component return codes (0, 1 or 2) with the array
			// length. Null slots count toward the length but add nothing to the sum.
			if(loaded == components.length){
				return true ;
			}
			return false ;						
		}
		
		private void resetcomponents(){
			for(int i = 0 ; i < components.length ;i++){
				if(components[i] != null){
					((InputComponentsInterface)components[i]).reset() ;
				}
			}
		}					
		
		private boolean isChanged(){
			boolean changed = false ;
			boolean compChanged = false ;
			
			// Collects the names of changed components as an HTML list for the OK button's
			// tooltip.
			StringBuffer sb = new StringBuffer();
			
			for(int i = 0 ; i < components.length ;i++){				
				if(components[i] != null){								
					compChanged = ((InputComponentsInterface)components[i]).istChanged() ;
					changed |= compChanged ;
					if(compChanged){
						sb.append("- " + ((InputComponentsInterface)components[i]).getName()+"<br>");
					}
				}
			}		
			String text = "<html>" + ReadIni.getText(1911) ;
			if(changed){
				text += ReadIni.getText(1912)
				+ sb.toString() ;
			}
			text += "</html>" ;
			okButton.setToolTipText(text);
			return changed ;
		}
		
		private boolean showRangeError(){
			boolean value = false ;
			for(int i = 0 ; i < components.length ;i++){
				if(components[i] != null){					
					value |= ((InputComponentsInterface)components[i]).isInRange() ;
				}
			}			
			return value ;
		}
		
		private String getSql(){
			StringBuffer sb = new StringBuffer() ;
			String value ;

			// A comma follows each non-empty fragment except at the last index. An empty fragment
			// adds neither text nor a comma.
			for(int i = 0 ; i < components.length ;i++){
				if(components[i] != null){
					value = ((InputComponentsInterface)components[i]).getSql() ; 
					sb.append(value);					
					if(i != components.length-1 && ! value.equals("")){
						sb.append(",") ;
					}
				}
			}
			return sb.toString();
		}				
		
		private void setLastValue(boolean sendLog){
			for(int i = 0 ; i < components.length ;i++){
				if(components[i] != null){
					((InputComponentsInterface)components[i]).setLastValue(sendLog);
				}
			}
		}
		
		private void setDefault(boolean sendLog){
			for(int i = 0 ; i < components.length ;i++){
				if(components[i] != null){
					((InputComponentsInterface)components[i]).updateDefault(sendLog);
				}
			}
		}
						
		public void setActionListener(ActionListener listener){			
			for(int i = 0 ; i < components.length ;i++){
				if(components[i] != null)
				{
					((InputComponentsInterface)components[i]).setActionListener(listener);					
				}
			}
		}
		
	}
	
	/**************** PropertiesPanel ****************/
	
	public class PropertiesPanel extends JPanelExt  implements ActionListener{
		private TmsComboBox commPort ;
		private TmsComboBox lonPort ;
		private TmsComboBox lanAdapter ;

		
		private PropTextField leitrechnetIp ;
		private TmsButton saveButton ;
		private TmsButton okButton ;
		private TmsButton defButton ;
		
		
		JTabbedPaneExt tabbedPane ;
		
		PropNumberField status ;
		PropNumberField statusRep ;
		PropNumberField statusTimeout ;
		PropNumberField telegramRep ;
		PropNumberField group ;
		PropNumberField nextGroup ;
		PropNumberField block ;
		PropNumberField nextBlock ;
		PropNumberField telegramTimeout ;
		
		PropNumberField lanPort ;
		PropNumberField emuPort ;
		PropNumberField lanEtmsPort ;
		PropNumberField lanPasPort ;

		PropOnField aesOn ;
		PropNumberField dcwStatus ;
		PropNumberField te60StatusUpdate ;
		PropNumberField hostNumber ;
		PropNumberField pin ;
		PropNumberField puk ;
		
		private JRadioButton sms ;
		private JRadioButton gprs ;
		
		Object[] components  ;

	}

}
