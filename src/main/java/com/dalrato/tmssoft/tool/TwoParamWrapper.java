/*
 * Binds an InputNumberField and an InputComboBioR so they act as one input component on one row,
 * forwarding many interface calls to both fields. Loading from a ResultSet, the state queries and
 * the sent-value bookkeeping reach both fields. Parameter number, id, enablement, firmware version
 * and licence come from the number field alone. The hex and SQL builders put the combo part first,
 * and the column list puts the number part first; getDbName returns an empty string when the
 * combo's parameter number is 1000 or the combo is disabled.
 */
package com.dalrato.tmssoft.tool;

import com.dalrato.tmssoft.inputfield.InputComboBioR;
import com.dalrato.tmssoft.inputfield.InputNumberField;
import com.dalrato.tmssoft.inputfield.interfaces.InterfaceComponentLizenz;
import com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents;
import com.dalrato.tmssoft.inputfield.interfaces.SqlInterface;

import java.sql.ResultSet;

/**
 *zwei parameter in einer zeile 
 */
public class TwoParamWrapper implements InterfaceInputComponents,SqlInterface,InterfaceComponentLizenz{

	/**
	 * Set only through setPath, and both getLabelText and getPath return it, so it stays null
	 * until setPath is called.
	 */
	private String path;
	private InputNumberField number;
	private InputComboBioR combo;

	public TwoParamWrapper(InputNumberField number,InputComboBioR combo){

		this.number=number;
		this.combo=combo;

	}

	public InputComboBioR getMode() {
		return combo;
	}

	public InputNumberField getTime() {
		return number;
	}
	public void addCompActionListener(Object owner) {

		number.addCompActionListener(owner);	
		combo.addCompActionListener(owner);
	}
	public void removeCompActionListener(Object owner) {
		number.removeCompActionListener(owner);		
		combo.removeCompActionListener(owner);
	}
	/**
	 * prüfe auf gesetzen wert
	 * return 2 = summe beider ergebnisse groesser 2
	 * return 1 = sonst
	 */
	public int setValue(ResultSet rs) {
		int ret=0;		

		// For example, field results 2 and 1 sum to 3 and yield 2, while 1 and 1 sum to 2 and
		// yield 1.
		ret = number.setValue(rs);		
		ret += combo.setValue( rs);
		if(ret > 2)ret=2;
		else ret=1;	  

		return ret;
	}


	public void setDefaultValue(ResultSet rs) {
		//ParamID 1000 steht zeit nicht zur verfuegung
		if (combo.getParameterNumber()==1000) return;

		number.setDefaultValue(rs);
		combo.setDefaultValue(rs);

	}


	public String getDefaultValue() {
		// Packs both defaults into one integer with the combo value above the low byte: combo
		// default 3 and number default "10" give 3*256+10 = 778. Integer.parseInt throws
		// NumberFormatException if the number default is not decimal text.
		int x = combo.getDefaultWert()*256 +Integer.parseInt(number.getDefaultValue());
		return ""+x;
	}


	public int setValue(int par) {

		return 1;
	}


	public int getParamLength() {

		return 0 ;
	}


	public int setValue(String param) {
		int ret=0;		

		return ret;
	}


	public void setLastValue(boolean sign) {
		number.setLastValue(sign);		
		combo.setLastValue(sign);		
	}


	public boolean testSentValue() {
		boolean ret=true;

		ret &= number.testSentValue();		
		ret &= combo.testSentValue();		

		return ret;
	}


	public int setStandardMinValue(int min) {

		// Both fields receive the same minimum, and the result is always 1.
		number.setStandardMinValue( min+0);
		combo.setStandardMinValue(min+0);
		return 1 ;

	}


	public int setStandardMaxValue(int max) {

		// Both maxima are set to the passed max.
		number.setStandardMaxValue(max);
		combo.setStandardMaxValue(max);
		return 1 ;

	}

	public String getDbName() {
		String value ="";
		if (combo.getParameterNumber() == 1000) return value;
		if (combo.isParamEnabled()==false) return value; 

		value = number.getDbName()+ ", ";
		value +=combo.getDbName();


		return value;
	}

	public String getHex(DoorDeviceAddress door) {
		String value=null;

		// The combo's hex text comes first, followed by the number's.
		value = combo.getHex(door);
		//wenn etwas im combo dann ist nur New param 
		if (!value.equals("") & door.getOnlyNewParam()) { 
			// When the combo produced text and the door is in only-new-parameter mode, the flag is
			// cleared while the number field builds its hex and is then set back to true. The
			// single & evaluates both operands.
			door.setOnlyNewParam(false);
			value +=number.getHex(0,true,door);
			door.setOnlyNewParam(true);
		}
		else
			value +=number.getHex(0,true,door);

		return value;
	}

	public String getSQL() {
		String value ="";
		// Unlike getDbName, this method does not check for parameter number 1000.
		if (combo.isParamEnabled()==false) return value; 

		value = combo.getSQL();
		value +=number.getSQL();


		return value;
	}

	public int getParameterNumber() {

		return number.getParameterNumber();
	}

	public void setTip(int name) {
		return;

	}

	public void showValue(boolean sign) {

		// Only the number field is shown or hidden; the combo is left as it is.
		number.showValue(sign);					


	}

	public boolean istChanged() {

		// The single | calls istChanged on both fields, even when the first one already reports a
		// change.
		if (number.istChanged() | combo.istChanged())
			return true;
		else
			return false;
	}

	public boolean isInRange() {

		// The pair counts as in range only when both fields are.
		if (number.isInRange() & combo.isInRange())
			return true;
		else
			return false;

	}

	public boolean isSent() {

		if (number.isSent() & combo.isSent() )
			return true;
		else
			return false;
	}

	public boolean isParamEnabled() {

		return number.isParamEnabled() ;
	}
	public int getParameterId() {

		return number.getParameterId() ;
	}
	public boolean isOnTheScreen() {

		// Whether the pair is on screen is judged by the number field's isShowing alone.
		return number.isShowing();
	}
	public void setSentValue() {

		number.setSentValue();
		combo.setSentValue();
	}
	public void setVisable(DoorDeviceAddress door) {

		number.setVisable(door);
		combo.setVisable(door);

	}

	public void setVisable4Lizenz(DoorDeviceAddress door) {

		number.setVisable4Lizenz( door);
		combo.setVisable4Lizenz(door);
	}
	public void setEnabled(boolean enab) {
	}
	public void setValue(int comboValue, int numberValue) {




		// The number field is set before the combo, although the arguments list the combo value
		// first.
		number.setValue(numberValue);
		combo.setValue(comboValue);

	}
	public double getFirmwareVersion () {

		return number.getFirmwareVersion();
	}

	public String getLabelText() {
		return path;
	}

	public void setPath(String path) {
		this.path=path;

	}

	public String getPath() {
		return path;
	}

	public Lizenz getLizenz() {
		
		return number.getLizenz();
	}
}
