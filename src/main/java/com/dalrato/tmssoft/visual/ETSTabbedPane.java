package com.dalrato.tmssoft.visual;

import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.visual.interfaces.StatusTabInterface;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Tabbed pane for ETS doors with one empty tab; update goes to doorStatusTab only when it is
 * assigned.
 */
public class ETSTabbedPane extends JTabbedPane implements StatusTabInterface
{

	private DoorStatusTab doorStatusTab = null;

	private int lastIndex = 0;

	@Override
	public String getRightsKey()
	{
		return rightsKey;
	}

	/**
	 * Null rights key, so panes that check rights never enable or disable this one by access.
	 */
	private final String rightsKey = null;

	public ETSTabbedPane(DoorLeaf p_doorLeaf)
	{
		setBackground(Defines.PANEL_BACKGROUND);

		JPanel m_panel = new JPanel(new BorderLayout());
		m_panel.setBackground(Defines.PANEL_BACKGROUND);
		add("ETS", m_panel);

	}

	@Override
	public void update(DoorLeaf doorLeaf)
	{
		// Update all tabs for the given Object.
		if (doorStatusTab != null)
		{
			doorStatusTab.update(doorLeaf);
		}

	}

	public void setTabs(DoorLeaf doorLeaf)
	{

	}

	public int getLastIndex()
	{
		return lastIndex;
	}

	public void setLastIndex(int lastIndex)
	{
		this.lastIndex = lastIndex;
	}

}
