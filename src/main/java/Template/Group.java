/*
 * Holds a group record with a string id, a designation, a description and an ordered list of Imt
 * members, and exposes it as a list element with the group icon. Members are added in memory
 * through addImt or filled by DbTool.loadImt4Id, and save hands the whole object to
 * DbTool.replaceGroupInDb. Membership checks and compare rely on each Imt's integer id.
 */
package Template;

import com.dalrato.tmssoft.panel.Interfaces.ListElementListener;
import com.dalrato.tmssoft.tool.DbTool;
import com.dalrato.tmssoft.tool.Defines;

import java.util.ArrayList;

import javax.swing.Icon;

public class Group implements ListElementListener {
	
	/**
	 * Used only as the initial capacity of the member list, so it does not limit how many members
	 * can be added.
	 */
	private static int MAX_IMT_GROUP = 40;
	
	private String description = "Beschreibung";
	private String designation = "Bezeichnung";
	
	private String id = "0";
	
	private ArrayList<Imt> imts = new ArrayList<Imt>(MAX_IMT_GROUP);

	public Group() {}

	@Override
	public String getDescription() {
		return description;
	}

	public void setDescription(String newId) {
		description = newId;
	}
	
	public void setDesignation(String newId) {
		designation = newId;
	}
	
	public void setDesignation(int newId) {
		setDesignation(Integer.toString(newId));
	}

	public String getId() {
		return id;
	}
	
	/**
	 * Throws NumberFormatException if id was set to a non-numeric string.
	 */
	public int getIntId() {
		return Integer.parseInt(id);
	}

	public void setId(String value) {
		this.id = value;
	}
	
	public void setId(int value) {
		this.id = Integer.toString(value);
	}

	public void save() {
		DbTool.replaceGroupInDb(this);
	}
	
	public ArrayList<Imt> getElements() {
		return imts;
	}
	
	/**
	 * Equal only when both lists have the same length and the same Imt ids at each position, so
	 * the same members in a different order compare as different; descriptions and designations
	 * are not compared.
	 */
	public boolean compare(Group group) {
		boolean ret = true;
		ArrayList<Imt> groupImts = group.getElements();
		if(groupImts.size() == imts.size()) {
			for(int i = 0; i < imts.size(); i++) {
				if(groupImts.get(i).getIdInt() != imts.get(i).getIdInt()) {
					ret = false;
					break;
				} 
			}
		} else {
			ret = false;
		}
		return ret;
	}
	
	public void addImt(Imt imt) {
		imts.add(imt);
	}
	
	public void getLength() {
		imts.size();
	}
	
	public void loadImt() {
		DbTool.loadImt4Id(this);
	}
	
	public boolean isImtAvailable(Imt imt) {
		boolean ret = false;
		ret = isImtAvailable(imt.getIdInt());
		
		return ret;
	}
	
	/**
	 * Linear scan over the members that stops at the first id match, so duplicate ids are not an
	 * issue.
	 */
	public boolean isImtAvailable(int imtId) {
		boolean ret = false;
		
		for(int i = 0; i < imts.size(); i++) {
			if(imts.get(i).getIdInt() == imtId) {
				ret = true;
				break;
			}
		}
	
		return ret;
	}

	@Override
	public String getListName() {
		return getDesignation();
	}

	@Override
	public Icon getListIcon() {
		return Defines.GROUP;
	}

	@Override
	public int getIdInt() {
		return Integer.parseInt(id);
	}

	@Override
	public String getDesignation() {
		return designation;
	}

}
