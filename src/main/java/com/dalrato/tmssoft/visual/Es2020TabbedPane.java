/*
 * Shows an ES2020 door in tabs. The status tab is always added, and the extended status and
 * properties tabs are added only when Defines.BASIC is 0. A selection listener starts door
 * position updates for tab 0 and stops them for any other tab. update passes the door to each tab
 * and enables any tab that reports a rights key according to the PropertiesV access right.
 */
package com.dalrato.tmssoft.visual;

import com.dalrato.tmssoft.sql.Access;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.visual.interfaces.StatusTabInterface;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class Es2020TabbedPane extends JTabbedPane implements ChangeListener, StatusTabInterface
{

	private DoorStatusTab doorStatus = null;

	private DoorEs2020PropertisTab doorEs2020PropertisTab = null;

	private DoorEs2020ExtStatusTab doorEs2020ExtStatusTab = null;

	private int lastIndex = 0;

	@Override
	public String getRightsKey()
	{
		return rightsKey;
	}

	private final String rightsKey = null;

	public Es2020TabbedPane(DoorLeaf p_doorLeaf)
	{
		setBackground(Defines.PANEL_BACKGROUND);

		doorStatus = new DoorStatusTab(p_doorLeaf);
		add(ReadIni.getText(5924), doorStatus);
		if (Defines.BASIC == 0)
		{
			doorEs2020ExtStatusTab = new DoorEs2020ExtStatusTab(p_doorLeaf);
			add(ReadIni.getText(4948), doorEs2020ExtStatusTab);
			doorEs2020PropertisTab = new DoorEs2020PropertisTab(p_doorLeaf);
			add(ReadIni.getText(1668), doorEs2020PropertisTab);
		}

		// Door position updates run only while the first tab is selected.
		addChangeListener(new ChangeListener()
		{
			@Override
			public void stateChanged(ChangeEvent e)
			{
				JTabbedPane pane = (JTabbedPane) e.getSource();
				if (pane.getSelectedIndex() != 0)
				{
					Defines.tmsFrame.doorViewStatus.stopUpdateDoorPositionStatus();
				}
				else if (pane.getSelectedIndex() == 0)
				{
					Defines.tmsFrame.doorViewStatus.startUpdateDoorPositionStatus();
				}
			}
		});
	}

	@Override
	public void update(DoorLeaf doorLeaf)
	{
		// One Access object per update serves every tab in the loop below.
		Access access = new Access(doorLeaf.getAddress());
		String rightName=null;

		StatusTabInterface sti;
		for (int i = 0; i < getTabCount(); i++)
		{
			sti=(StatusTabInterface) getComponentAt(i);
			// Null entries are skipped, so an index without a component is neither updated nor
			// enabled or disabled.
			if(sti!=null)
			{
				sti.update(doorLeaf);
				
				// Tabs with a rights key are enabled according to the properties access right.
				rightName=sti.getRightsKey();
				if(rightName!=null)
				{
					// The right is looked up again for each tab that has a rights key, not once
					// per update.
					boolean value = access.getAccess("PropertiesV");
					setEnabledAt(i, value);
				}
			}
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

	/**
	 * Selection changes are handled by the anonymous listener registered in the constructor. This
	 * method has an empty body.
	 */
	@Override
	public void stateChanged(ChangeEvent e)
	{
	}

}
