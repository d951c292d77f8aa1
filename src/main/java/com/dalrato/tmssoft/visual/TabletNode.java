/*
 * Adapts a Tablet to VisualNodeInterface so it can appear as a tree node. Name, setName and
 * toString go straight to the wrapped tablet, so renaming the node renames the tablet.
 * makeTreeToolTip builds an HTML tooltip from the tablet's name, address, password and port and
 * caches it. getTreeToolTip returns that cached string, which is null until makeTreeToolTip has
 * run and does not change until it runs again.
 */
package com.dalrato.tmssoft.visual;

import com.dalrato.tmssoft.tool.ReadIni;

import javax.swing.ImageIcon;

public class TabletNode implements  VisualNodeInterface {
	private int m_type = 0;                //type of the Node
	private Tablet tab;
	private String m_Text = "";
	private String m_Device = "";
//-----------------------------CONSTRUCTOR-----------------------------------------------------------------
/**
 * @param p_tab
 * @param type
 */
	public TabletNode(Tablet p_tab, int type){
		// The no-argument constructor leaves tab null, so getName, setName, toString and
		// makeTreeToolTip need this constructor to have been used.
		tab = p_tab;
		m_type = type;
		m_Device =  ReadIni.getText(5405);
	}//--------------------TabletNode-------------------------------------------------------------------------
	/**
	 * 
	 * @return name of the tablet 
	 */
	@Override
	public String  getName(){
		return tab.getName();
	}//--------------getName-------------------------------------------------------------
	/**
	 * dummy constructor to create VisualNodeInterface
	 */
	public TabletNode(){
		
	}//-------------TabletNode----
//--------------setType-------------------------------------------------------------
	/**
	 * 
	 * @param type
	 * @return true if has changed
	 */
	@Override
	public boolean setType(int type){
		
		// Returns true only on a real change: with type 1, setType(2) returns true and a second
		// setType(2) returns false.
		if(m_type != type){
			m_type = type;
			return true;
		}else{
			return false;
		}
	}//--------------setType-------------------------------------------------------------
	@Override
	public int getType(){
		return m_type;
	}
//--------------setName-------------------------------------------------------------
	/**
	 * set name of this TabNode
	 */
	@Override
	public void setName(String name){
		tab.setName(name);
	}//--------------setName-------------------------------------------------------------
	//--------------toString-------------------------------------------------------------
	/**
	 * @return to String for print information
	 */
	@Override
	public String toString(){
		return (tab.getName());
	}//--------------toString-------------------------------------------------------------
	/**
	 * @return Image
	 */
	@Override
	public ImageIcon getNodeIcon(){
		ImageIcon imageIcon = null;
		// Loads the image from the system class path on every call, creating a new ImageIcon each
		// time.
		imageIcon = new ImageIcon(ClassLoader.getSystemResource("bilder/tablet.png"));
		return imageIcon;
	}//------------------getNodeIcon-----------------------------------------------
	private String tooltipString = null;

	@Override
	public String getTreeToolTip() {
		return tooltipString;
	}

	@Override
	public void makeTreeToolTip() {
		tooltipString = "<html>" 		
				+ "<tr><td align=center><b>" +  tab.getName()+ "</b></td>"
				+ "<tr><td align=right>" +  ReadIni.getText(5411)+ ":</td><td><b>" +  tab.getAddress()+ "</b></td>"
				+ "<tr><td align=right>" +  ReadIni.getText(5412)+ ":</td><td><b>" +  tab.getPassword()+ "</b></td>"
				+ "<tr><td align=right>" +  ReadIni.getText(5413)+ ":</td><td><b>" +  tab.getPort()+ "</b></td>"
				+ "</html>";
	}//--------------makeTreeToolTip-------------------------------------------------------------
	
	@Override
	public int getModulAddress() {
		// These are fixed values: the node reports module address 0, an empty description and no
		// door leaf.
		return 0;
	}

	@Override
	public String getDescription() {
		return "";
	}

	@Override
	public DoorLeaf getDoorLeaf() {
		return null;
	}
	
	
}//------------END TabletNode--------------
