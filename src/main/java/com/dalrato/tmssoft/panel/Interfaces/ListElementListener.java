/*
 * Contract for list items: a display name and icon, two forms of id, a designation and a
 * description. ZoneListPanel's cell renderer reads the name and icon.
 */
package com.dalrato.tmssoft.panel.Interfaces;

import javax.swing.Icon;

public interface ListElementListener {
	public String getListName();
	public Icon getListIcon();
	public String getId();
	public int getIdInt();
	public String getDesignation();
	public String getDescription();
}
