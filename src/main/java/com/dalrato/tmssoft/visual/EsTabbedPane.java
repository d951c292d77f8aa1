/*
 * Shows an ES200 door in tabs. The status tab is always added, and the extended status and
 * properties tabs are added only when Defines.BASIC is 0. Selecting tab 0 starts door position
 * updates and selecting any other tab stops them. update forwards the door to each tab and sets
 * the enabled state of tabs with a rights key from the PropertiesV access right.
 */
package com.dalrato.tmssoft.visual;

import com.dalrato.tmssoft.sql.Access;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.visual.interfaces.StatusTabInterface;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class EsTabbedPane extends JTabbedPane implements StatusTabInterface
{

	private DoorStatusTab doorStatus = null;

	private DoorEs200PropertisTab doorEs200PropertisTab = null;

	private DoorEsExtStatusTab doorEsExtStatusTab = null;

	private int lastIndex = 0;

	@Override
	public String getRightsKey()
	{
		return rightsKey;
	}

	private final String rightsKey = null;

	public EsTabbedPane(DoorLeaf p_doorLeaf)
	{
		setBackground(Defines.PANEL_BACKGROUND);

		doorStatus = new DoorStatusTab(p_doorLeaf);
		add(ReadIni.getText(4567), doorStatus);
		if (Defines.BASIC == 0)
		{
			doorEsExtStatusTab = new DoorEsExtStatusTab(p_doorLeaf); 
			add(ReadIni.getText(4948), doorEsExtStatusTab);

			doorEs200PropertisTab = new DoorEs200PropertisTab(p_doorLeaf);
			add(ReadIni.getText(1668), doorEs200PropertisTab);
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
		Access access = new Access(doorLeaf.getAddress());
		String rightName=null;

		for (int i = 0; i < getTabCount(); i++)
		{
			// There is no null check here, so every tab component must be a non-null
			// StatusTabInterface.
			StatusTabInterface sti=(StatusTabInterface) getComponentAt(i);
			sti.update(doorLeaf);
			
			// Tabs with a rights key are enabled according to the properties access right.
			rightName=sti.getRightsKey();
			// A tab whose getRightsKey returns null keeps its current enabled state.
			if(rightName!=null)
			{
				boolean value = access.getAccess("PropertiesV");
				setEnabledAt(i, value);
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

}
