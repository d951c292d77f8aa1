/*
 * A tree node with a name and an integer type that picks the LED icon shown for it. It has no
 * module address, door leaf or description, and its tooltip is one fixed text looked up through
 * ReadIni.
 */
package com.dalrato.tmssoft.visual.nodes;

import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.visual.DoorLeaf;
import com.dalrato.tmssoft.visual.VisualNodeInterface;

import javax.swing.ImageIcon;

public class BereichNode implements VisualNodeInterface
{
	/**
	 * Starts at 10, which getNodeIcon shows as the gray LED, so a node built with the no-argument
	 * constructor appears gray with an empty name.
	 */
	private int m_type = 10;
	private String m_name = "";

	//-------------------------------------------------------------------
	public BereichNode(String name, int type)
	{
		m_name = name;
		m_type = type;
	}

	//-------------------------------------------------------------------
	@Override
	public String getName()
	{
		return m_name;
	}

	//-------------------------------------------------------------------
	public BereichNode()
	{
	}

	//-------------------------------------------------------------------
	@Override
	public boolean setType(int type)
	{
		// Returns true only when the stored type really changes; setting the same value again
		// returns false, so a caller can tell a real change from a repeat.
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
		// The name doubles as toString, which a default Swing tree renderer uses as the node's
		// label.
		return m_name;
	}

	//-------------------------------------------------------------------
	@Override
	public ImageIcon getNodeIcon()
	{
		// Gray is the fallback: types 0, 1, 4, 9 and 10 each pick their own LED, and any other
		// value, e.g. 7, leaves the gray icon in place.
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
		// Every instance shows the same looked-up text, and makeTreeToolTip below does nothing, so
		// there is nothing to rebuild.
		return ReadIni.getText(4412);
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
		// The -1 here and the null below mean this node has no module address and no door leaf of
		// its own.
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
}
