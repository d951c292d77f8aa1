/*
 * Shows an Ed door in tabs. The status tab is always present, and the extended status and
 * properties tabs are added only when Defines.BASIC is 0. A selection listener starts door
 * position updates when tab 0 is chosen and stops them for any other tab. update forwards the door
 * to every tab and then enables or disables tab 1 by the PropertiesV access right.
 */
package com.dalrato.tmssoft.visual;

import com.dalrato.tmssoft.sql.Access;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.visual.interfaces.StatusTabInterface;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class EdTabbedPane extends JTabbedPane implements StatusTabInterface
{

	private DoorStatusTab doorStatus = null;

	private DoorEdPropertisTab doorEdPropertisTab = null;

	private DoorEdExtStatusTab doorEdExtStatusTab = null;

	private int lastIndex = 0;

	@Override
	public String getRightsKey()
	{
		return rightsKey;
	}

	private final String rightsKey = null;

	public EdTabbedPane(DoorLeaf p_doorLeaf)
	{
		setBackground(Defines.PANEL_BACKGROUND);

		doorStatus = new DoorStatusTab(p_doorLeaf);
		add(ReadIni.getText(5037), doorStatus);
			
		if (Defines.BASIC == 0)
		{
			doorEdExtStatusTab = new DoorEdExtStatusTab(p_doorLeaf);
			add(ReadIni.getText(4948), doorEdExtStatusTab);
			doorEdPropertisTab = new DoorEdPropertisTab(p_doorLeaf);
			add(ReadIni.getText(1668), doorEdPropertisTab);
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
		// getComponent is cast for each tab index, so every child must implement
		// StatusTabInterface or the cast throws.
		for (int i = 0; i < getTabCount(); i++)
		{
			((StatusTabInterface) getComponent(i)).update(doorLeaf);
		}
		// A fresh Access is built from the door address on each update, so the right reflects the
		// current door.
		Access access = new Access(doorLeaf.getAddress());
		boolean value = access.getAccess("PropertiesV");
		// Index 1 is taken to be a rights-gated tab; in the basic build there is only one tab and
		// the call is skipped.
		if (getTabCount() > 1)
		{
			setEnabledAt(1, value);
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
