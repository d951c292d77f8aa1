/*
 * Accessors a tree node's visual object exposes: type (setType reports success), name, icon,
 * tooltip, module address, door leaf and description.
 */
package com.dalrato.tmssoft.visual;

import javax.swing.ImageIcon;

public interface VisualNodeInterface
{

	public int getType();
	
	public boolean setType(int p_type);

	public String getName();

	public void setName(String p_name);

	public ImageIcon getNodeIcon();

	public String getTreeToolTip();

	public void makeTreeToolTip();

	public int getModulAddress();

	public DoorLeaf getDoorLeaf();
	
	public String  getDescription();

}
