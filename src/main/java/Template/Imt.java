/*
 * Represents one Imt record: identity fields, two numeric function codes, a week plan id and a
 * list of vacations. Its display text comes from a designation template whose placeholders are
 * filled from the other fields. Hex getters format the ids and codes through Tools, and save
 * passes the object to DbTool.replaceImtInDb. copy and compare work field by field, including a
 * copy and a comparison of the vacation list.
 */
package Template;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.CBStringsValues;
import com.dalrato.tmssoft.panel.Interfaces.ListElementListener;
import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.tool.Vacation;
import com.dalrato.tmssoft.tool.WeekPlan;

import java.util.Vector;

import javax.swing.Icon;

public class Imt implements ListElementListener{
	
	private String designation = "";
	private String description = "";
	
	private String ausweis = "";
	private String vorname = "";
	private String name = "";
	private String id = "";
	private String funktion1 = "100";
	private String funktion2 = "100";
	private String weekPlanId = "1";
	
	/**
	 * Stays null until setWeekPlanId runs, so getWeekPlanDesignation needs that call first.
	 */
	private WeekPlan weekPlan;
	
	private Vector<Vacation> vacations = new Vector<Vacation>();
	
	
	private String group = "";
	private int groupId = 0;
	public Imt() {
		 
	}
	
	public String getWeekPlanId() {
		return weekPlanId;
	}

	/**
	 * Each call reloads the week plan from the database, so the id and the cached plan stay in
	 * step.
	 */
	public void setWeekPlanId(String weekPlanId) {
		this.weekPlanId = weekPlanId;
		weekPlan = DbTool.loadWeekPlan4Id(weekPlanId);
	}

	public String getImtCode() {
		return ausweis;
	}
	
	/**
	 * Pads the code with 'F' up to six characters, then inserts spaces at 0, 3 and 6. For example,
	 * "12AB" becomes "12ABFF" and then " 12 AB FF". Longer codes are not padded, but still get the
	 * three spaces.
	 */
	public String getImtCodeHex() {
		StringBuffer hexAusweis = new StringBuffer(ausweis);
		while(hexAusweis.length()<6)
			hexAusweis.append('F');
		hexAusweis.insert(0, " ");
		hexAusweis.insert(3, " ");
		hexAusweis.insert(6, " ");
		return hexAusweis.toString();
	}

	public void setFunktion1(String funktion1) {
		this.funktion1 = funktion1;
	}
	
	public void setFunktion2(String funktion2) {
		this.funktion2 = funktion2;
	}
	
	/**
	 * Each replaceAll treats its first argument as a regex and its second as a replacement
	 * pattern, so a field value containing '$' or '\' is not inserted literally. The function
	 * placeholders receive the looked-up text, or "error".
	 */
	public String getDesignation() {
		String ret = getDesignationCode();
		ret = ret.replaceAll("<DESCRIPTIONTION>", getDescription());
		ret = ret.replaceAll("<ID>", getId());
		ret = ret.replaceAll("<NAME>", getName() );
		ret = ret.replaceAll("<FIRSTNAME>", getVorname());
		ret = ret.replaceAll("<FUNKTION_1>", getFunktion1());
		ret = ret.replaceAll("<FUNKTION_2>", getFunktion2());
		return ret;
	}
	
	public String getDesignationCode() {
		return designation;
	}
	
	public void setDesignationCode(String designation) {
		this.designation = designation;
	}
	
	public void setDescription(String value) {
		this.description = value;
	}
	
	public void setImtCode(String imtCode) {
		this.ausweis = imtCode;
	}
	public void setVorname(String vorname) {
		this.vorname = vorname;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	
	public String getDescription() {
		return description;
	}
	
	public String getVorname() {
		return vorname;
	}
	
	public String getId() {
		return id;
	}
	public int getIdInt() {
		return Integer.parseInt(id);
	}
	/**
	 * Any exception, including a non-numeric funktion1, is reported through ErrorMessage, and the
	 * literal "error" is returned instead.
	 */
	public String getFunktion1() {
		String ret = "error";
		try{
			ret = CBStringsValues.getText(getFunktion1Int(), 127, 0.0, null);
		} catch(Exception e) {
			ErrorMessage error = new ErrorMessage();
			error.setError("- Funktion Format error",false);
		}
		return ret;
	}
	
	public String getFunktion2() {
		String ret = "error";
		try{
			ret = CBStringsValues.getText(getFunktion2Int(), 127, 0.0, null);
		} catch(Exception e) {
			ErrorMessage error = new ErrorMessage();
			error.setError("- Funktion Format error",false);
		}
		return ret;
	}
	
	public String getFunktion1Value() {
		return funktion1;
	}
	
	public String getFunktion2Value() {
		return  funktion2;
	}
	
	public int getFunktion1Int() {
		return Integer.parseInt(this.funktion1);
	}
	
	public int getFunktion2Int() {
		return Integer.parseInt(this.funktion2);
	}
	
	public void save() {
		DbTool.replaceImtInDb(this);
	}

	/**
	 * Returns the raw template, so list entries show placeholders unexpanded.
	 */
	@Override
	public String getListName() {
		
		return designation;
	}

	@Override
	public Icon getListIcon() {
		
		return Defines.IMT;
	}

	public int getWeekPlanIdInt() {
		return Integer.parseInt(weekPlanId);
	}
	
	public String getWeekPlanDesignation() {
		return weekPlan.getDescription();
	}
	
	/**
	 * Returns the live vector, so changes made by callers affect this Imt.
	 */
	public Vector<Vacation> getVacations() {
		return vacations; 
	}
	
	/**
	 * Deep copy built by calling copyVacation on each entry.
	 */
	public Vector<Vacation> getVacationsCopy(){
		Vector<Vacation> ret = new Vector<Vacation>();
		for(int i = 0; i < vacations.size(); i ++)
			ret.add(vacations.get(i).copyVacation());
			
		return ret;
	}
	
	/**
	 * Ids are joined with no separator, so the ids 1 and 23 give the same string as 12 and 3.
	 */
	public String getVacationsIds() {
		String ret = "";
		for(int i = 0; i < vacations.size(); i++)
			ret += vacations.get(i).getId();
		
		return ret;
	}
	
	public void setVacations(Vector<Vacation> vacations) {
		this.vacations = vacations;
	}
	
	/**
	 * The group id fills the high byte and the Imt id the low byte. For example, group 2 and id 5
	 * give 0x0205, or 517. Ids above 255 overlap the group bits.
	 */
	public String getIdHex() {
		int groupShifted = getGroupId() << 8;
		return Tools.getHexTwoByte( groupShifted | this.getIdInt()) ;
	}
	
	public String getFunktion1Hex() {

		return Tools.getHexTwoByte(sToi(funktion1)) ;
	}
	
	public String getFunktion2Hex() {

		return Tools.getHexTwoByte(sToi(funktion2)) ;
	}
	
	public String getWeekPlanIdHex() {

		return Tools.toHex(sToi(weekPlanId)) ;
	}
	
	private int sToi(String s) {
		return Integer.parseInt(s);
	}
	
	public void setMyGroup(int x) {
		groupId = x;
	}
	
	public int getGroupId() {
		return groupId;
	}
	
	/**
	 * Stops at the first field that differs, ignoring case. It compares the expanded designations
	 * and function texts, but not groupId.
	 */
	public boolean compare(Imt imt) {
		boolean ret = true;
		if(!imt.getId().equalsIgnoreCase(this.getId()))
			ret = false;
		else if(!imt.getImtCode().equalsIgnoreCase(this.getImtCode()))
			ret = false;
		else if(!imt.getDesignation().equalsIgnoreCase(this.getDesignation()))
			ret = false;
		else if(!imt.getDescription().equalsIgnoreCase(this.getDescription()))
			ret = false;
		else if(!imt.getFunktion1().equalsIgnoreCase(this.getFunktion1()))
			ret = false;
		else if(!imt.getFunktion2().equalsIgnoreCase(this.getFunktion2()))
			ret = false;
		else if(!imt.getVorname().equalsIgnoreCase(this.getVorname()))
			ret = false;
		else if(!imt.getName().equalsIgnoreCase(this.getName()))
			ret = false;
		else if(!imt.getWeekPlanId().equalsIgnoreCase(this.getWeekPlanId()))
			ret = false;
		else if(!this.compareVacations(imt.getVacations()))
			ret = false;
		
		return ret;
	}

	/**
	 * The copy receives the expanded designation as its template, so it keeps no placeholders, and
	 * groupId stays 0. Setting the week plan id triggers a database load.
	 */
	public Imt copy() {
		Imt ret = new Imt();
		ret.setImtCode(this.getImtCode());
		ret.setId(this.getId());
		ret.setDesignationCode(this.getDesignation());
		ret.setDescription(this.getDescription());
		ret.setFunktion1(this.getFunktion1Value());
		ret.setFunktion2(this.getFunktion2Value());
		ret.setVorname(this.getVorname());
		ret.setName(this.getName());
		ret.setWeekPlanId(this.getWeekPlanId());
		ret.setVacations(this.getVacationsCopy());
		
		return ret;
	}

	/**
	 * Compares the vacations pairwise by position, and checks every pair even after a mismatch.
	 */
	private boolean compareVacations(Vector<Vacation> v) {
		boolean ret = true;
		if(v.size() == vacations.size()) {
			for(int i = 0; i < vacations.size();i++) {
				if(!v.get(i).compare(vacations.get(i)))
					ret = false;
			}
		} else {
			ret = false;
		}
		
		return ret;
		
	}
}
