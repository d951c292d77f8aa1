/*
 * A tree node that names itself and maps its type to an LED icon the same way BereichNode does,
 * and also holds an integer number shown in its tooltip. It reports no module address, door leaf
 * or description. Neither constructor sets the number: it stays 0 until setSluisNumber is called.
 */
package com.dalrato.tmssoft.visual.nodes;

import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.visual.DoorLeaf;
import com.dalrato.tmssoft.visual.VisualNodeInterface;

import javax.swing.ImageIcon;

public class SluisNode implements VisualNodeInterface
{
	/**
	 * Starts at 0, which getNodeIcon maps to the green LED, unlike BereichNode, whose default is
	 * gray.
	 */
	private int m_type = 0;
	private String m_name = "";
	/**
	 * Read only by getTreeToolTip and getSluisNumber, and changed only through setSluisNumber.
	 */
	private int number = 0;
	
	//-------------------------------------------------------------------
	public SluisNode(String name, int type)
	{
		m_name = name;
		m_type = type;
	}

	//-------------------------------------------------------------------
	public SluisNode()
	{
	}
	
	//-------------------------------------------------------------------
	@Override
	public String getName()
	{
		return m_name;
	}
	
	//-------------------------------------------------------------------
	@Override
	public boolean setType(int type)
	{
		// True only on an actual change; the same value again returns false and leaves the node
		// untouched.
		if (m_type != type)
		{
			m_type = type;
			return true;
		}
		return false;
	}

	//-------------------------------------------------------------------
	@Override
	public int getType()
	{
		return m_type;
	}

	//-------------------------------------------------------------------
	@Override
	public void setName(String name)
	{
		m_name = name;
	}

	//-------------------------------------------------------------------
	@Override
	public String toString()
	{
		return m_name;
	}

	//-------------------------------------------------------------------
	@Override
	public ImageIcon getNodeIcon()
	{
		// Types 0, 1, 4, 9 and 10 each pick an LED; any other type keeps the gray one set here.
		ImageIcon imageIcon = Defines.GRAY_LED;
		switch (m_type)
		{
			case 0	:	imageIcon = Defines.GREEN_LED;
						break;
			 
			case 1	:	imageIcon = Defines.YELLOW_LED;
						break;
			
			case 4	:	imageIcon = Defines.LILA_LED;
						break;
			
			case 9	:	imageIcon = Defines.BLUE_LED;
						break;
			
			case 10	:	imageIcon = Defines.GRAY_LED;
						break;
		}
		return imageIcon;
	}
	
	//-------------------------------------------------------------------
	@Override
	public String getTreeToolTip()
	{
		// Built fresh on every call, so a later setSluisNumber shows at once: with number 3 the
		// result is the looked-up text followed by ": 3".
		return ReadIni.getText(6032) + ": " + number;
	}
	
	//-------------------------------------------------------------------
	@Override
	public void makeTreeToolTip()
	{
	}

	//-------------------------------------------------------------------
	@Override
	public int getModulAddress()
	{
		// The -1 here and the null below mean no module address or door leaf is tied to this node.
		return -1;
	}

	//-------------------------------------------------------------------
	@Override
	public DoorLeaf getDoorLeaf()
	{
		return null;
	}

	//-------------------------------------------------------------------
	@Override
	public String getDescription()
	{
		return ""; // dont need for this node.
	}
	
	//-------------------------------------------------------------------
	public void setSluisNumber(int p_number)
	{
		number = p_number;
	}
	
	//-------------------------------------------------------------------
	public int getSluisNumber()
	{
		return number;
	}
}
