/*
 * Presents a set of Swing check boxes as one input component of a parameter form, with the first
 * three boxes acting as mutually exclusive choices. Each box sends its clicks to this object,
 * which clears the competing boxes and then sends one "CheckBoxGroup changed" event to the
 * listeners added through addActionListener or addCompActionListener. The selection is read and
 * written by box index. setVisable enables or disables every box by comparing the required
 * firmware with the door's firmware and rebuilds the HTML tooltips. Most value and SQL methods of
 * the implemented interfaces keep no state and return fixed results.
 */
package com.dalrato.tmssoft.inputfield;

import com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents;
import com.dalrato.tmssoft.inputfield.interfaces.SqlInterface;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.ResultSet;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.ToolTipManager;
import javax.swing.event.EventListenerList;

public class InputCheckBoxGroupII  implements  ActionListener, InterfaceInputComponents, SqlInterface {
	private JCheckBox[] elements;
	/**
	 * Lowest device firmware this group needs; starts at 1.0 and is compared against the door in
	 * setVisable.
	 */
	private double firmwareVersion;
	private EventListenerList listenerList = new EventListenerList();
	private int thisParameter;
	private boolean isEnabled;
	private Object tip;
	private String text;
	/**
	 * Stays -1 here, so getParameterId reports -1 unless changed elsewhere in the class.
	 */
	private int id = -1;
	private String path = "...";

	@Override
	public String getLabelText() {
		return "InputCheckBoxGroupII";
	}
	
	public InputCheckBoxGroupII(String[] names, int iParameter){
		thisParameter = iParameter;
		int counter = names.length;
		elements = new JCheckBox[counter];
		firmwareVersion = 1.0;
		for(int i = 0; i < names.length; i++){
			elements[i] = new JCheckBox(names[i]);
        	// The name holds the parameter and box index, e.g. parameter 5, box 2 gives
        	// "JCheckBox5_2", which the debug tooltip shows as ControlID.
        	elements[i].setName("JCheckBox"+iParameter+"_"+i);
			elements[i].setFont(Defines.TMS_FONT_12);
			elements[i].setBackground(Defines.PANEL_BACKGROUND);
			// The index as action command is what actionPerformed switches on to know which box
			// was clicked.
			elements[i].setActionCommand(Integer.toString(i));
			elements[i].addActionListener(this);
		}
		// ToolTipManager is shared, so this dismiss delay applies to every tooltip in the
		// application, not just these boxes.
		ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
	}

    @Override
	public void actionPerformed(ActionEvent e) {
		Object obj = e.getSource();
		if(obj instanceof JCheckBox){
	        // selecting one of the first three boxes clears the other two
	        String command = e.getActionCommand();
	        // The action command is the box index set in the constructor, so "0".."2" map to
	        // elements[0..2]; boxes that do not exist when there are fewer than three are
	        // skipped.
	        if (command.equals("0")) {
	        	if(elements[0].isSelected()){
	        		if(elements.length > 1) elements[1].setSelected(false);
	        		if(elements.length > 2) elements[2].setSelected(false);
	        	}
	        }else if(command.equals("1")){
	        	if(elements[1].isSelected()){
	        		elements[0].setSelected(false);
	        		if(elements.length > 2) elements[2].setSelected(false);
	        	}        	
	        }else if(command.equals("2")){
	        	if(elements[2].isSelected()){
	        		elements[0].setSelected(false);
	        		elements[1].setSelected(false);
	        	}
	        }
	        // Fired after every click, including unchecking a box or clicking a box past index 2,
	        // so listeners cannot tell from the event which box changed.
	        fireActionEvent("CheckBoxGroup changed");
		}
	}

	public JComponent[] getElements() {
		// Copies the array only; callers get the same JCheckBox objects, but reordering the
		// returned array does not affect this group.
		return elements.clone();
	}
	public void setFirmware(double value) {
		firmwareVersion = value;
	}
	@Override
	public double getFirmwareVersion() {
		return firmwareVersion;
	}

	@Override
	public void setTip(int tip) {
	}
	public void removeSelection() {
		for(int i = 0; i < elements.length; i++){
			elements[i].setSelected(false);
		}
	}
	/**
	 * Returns the lowest selected index; boxes from index 3 are not exclusive, so with boxes 1 and
	 * 3 checked this gives 1.
	 */
	public int getSelectedIndex() {
		for(int i = 0; i < elements.length; i++){
			if(elements[i].isSelected()){
				return i;
			}
		}
		return -1;
	}
	public void setFromIndex(int index) {
		removeSelection();
		// -1 means no selection, matching getSelectedIndex; any other value must be a valid box
		// index or the array access throws.
		if(index != -1){
			elements[index].setSelected(true);
		}
	}

	@Override
	public void addCompActionListener(Object owner) {
		// owner must be an ActionListener or the cast throws ClassCastException.
		addActionListener( (ActionListener) owner);
	}

	@Override
	public int getParamLength() {
		return 0;
	}

	@Override
	public int setValue(String parameterString) {
		int ret = 0;
		return ret;
	}

	@Override
	public void removeCompActionListener(Object owner) {
		removeActionListener( (ActionListener) owner);
		
	}

	/**
	 * The value, default and SQL methods below hold no state: they return fixed results and ignore
	 * their arguments.
	 */
	@Override
	public int setValue(int value) {
		return 1;
	}

	@Override
	public void setLastValue(boolean logChanged) {
	}

	@Override
	public int setStandardMinValue(int offset) {
		return 1;
	}

	@Override
	public int setStandardMaxValue(int offset) {
		return 1;
	}

	@Override
	public int setValue(ResultSet rs) {
		return 1;
	}

	@Override
	public void setDefaultValue(ResultSet rs) {
	}

	@Override
	public String getDefaultValue() {
		return "0";
	}

	@Override
	public String getDbName() {
		return "";
	}

	@Override
	public String getHex(DoorDeviceAddress door) {
		return "";
	}

	@Override
	public String getSQL() {
		return "";
	}

	@Override
	public int getParameterNumber() {
		return thisParameter;
	}

	@Override
	public int getParameterId() {
		return id;
	}

	@Override
	public void showValue(boolean value) {		
	}

	@Override
	public boolean isInRange() {
		return true;
	}

	@Override
	public boolean isSent() {
		return true;
	}

	@Override
	public boolean testSentValue() {
		return true;
	}

	@Override
	public boolean isParamEnabled() {
		return true;
	}

	@Override
	public boolean isOnTheScreen() {
		// Needs at least one box; an empty names array makes this throw.
		return elements[0].isShowing();
	}

	@Override
	public void setSentValue() {
	}	
	
    private String getToolTip(int i) {
		String text = "<html>";
		text += "<b>"+elements[i].getText()+"</b>";
		// The tooltip always shows the required firmware, so a disabled box tells the user which
		// version it needs.
		text += "<br>"+ReadIni.getText(938) + ": " + firmwareVersion;
		if(Defines.DEBUG){
			text += "<br><b>DEBUG:</b>";
			text += "<br>Parameter: X" + thisParameter + "  (0x" + String.format("%04X", thisParameter) + ")";
			text += "<br>ControlID: "+elements[i].getName();
		}
		// tip is only read here; setTip(int) leaves it unchanged.
		if(tip != null){
			text += "<br>"+ReadIni.getText(4861)+": " ;
			text += tip;
		}
		text += "</html>";
		return text;
	}


	@Override
	public boolean  istChanged() {
		return false;
	}


	@Override
	public void setVisable(DoorDeviceAddress door) {
		double value = door.getFirmwareVersion();
		// Disables only when the device reports a lower, non-zero firmware: required 2.0 with door
		// 1.5 disables, while door 0 or door 2.0 enables.
		if(firmwareVersion > value && value != 0) {
			isEnabled = false;
			for(int i = 0; i < elements.length; i++){
				elements[i].setEnabled(isEnabled);
				// Tooltips are rebuilt in both branches so they show the current firmware value.
				elements[i].setToolTipText(getToolTip(i));
			}
		}
		else{
			isEnabled = true;
			for(int i = 0; i < elements.length; i++){
				elements[i].setEnabled(isEnabled);
				elements[i].setToolTipText(getToolTip(i));
			}
		}
	}

	@Override
	public void setEnabled(boolean isEnabled) {}

	public void removeFromIndex(int i) {
		elements[i].setSelected(false);
	}
	
	public void addActionListener(ActionListener l) {
		listenerList.add(ActionListener.class, l);
	}
	
	public void removeActionListener(ActionListener l) {
		listenerList.remove(ActionListener.class, l);
	}
	
    protected void fireActionEvent(ActionEvent e) {
 
        Object[] listeners = listenerList.getListenerList();
 
        // EventListenerList stores class/listener pairs in one array, so the step is 2 and the
        // listener follows its class; walking backwards notifies the most recently added listener
        // first.
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == ActionListener.class) {
                ((ActionListener) listeners[i + 1]).actionPerformed(e);
            }
        }
    }
    public void fireActionEvent(String action) {
    	// Uses this group, not the clicked box, as the event source, so listeners see one
    	// component whatever box was clicked.
    	ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, action);
    	fireActionEvent(event);
    }

	public String getText() {
		return text;
	}
	public void setText(String name) {
		this.text = name;
	}

	@Override
	public String getPath() {
		return path;
	}

	@Override
	public void setPath(String path) {
		this.path =  path;
	}

}
