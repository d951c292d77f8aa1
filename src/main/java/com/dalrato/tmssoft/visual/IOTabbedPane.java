/*
 * Shows an IO door with a status tab and a properties tab, both added regardless of Defines.BASIC.
 * No selection listener is registered. update passes the door to each tab and enables or disables
 * any tab that reports a rights key, using the PropertiesV access right read from a per-update
 * Access.
 */
package com.dalrato.tmssoft.visual;

import com.dalrato.tmssoft.sql.Access;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.visual.interfaces.StatusTabInterface;

import javax.swing.JTabbedPane;

public class IOTabbedPane extends JTabbedPane implements StatusTabInterface
{

    private DoorStatusTab doorStatus = null;

    private DoorIoPropertiesTab doorIoPropertiesTab = null;

    private int lastIndex = 0;

    @Override
    public String getRightsKey()
    {
        return rightsKey;
    }

    private final String rightsKey = null;

    public IOTabbedPane(DoorLeaf p_doorLeaf)
    {
        setBackground(Defines.PANEL_BACKGROUND);

        doorStatus = new DoorStatusTab(p_doorLeaf);
        add(ReadIni.getText(528), doorStatus);

        doorIoPropertiesTab = new DoorIoPropertiesTab(p_doorLeaf);
        add(ReadIni.getText(1668), doorIoPropertiesTab);
    }

    @Override
    public void update(DoorLeaf doorLeaf)
    {
        Access access = new Access(doorLeaf.getAddress());
        String rightName = null;
        for (int i = 0; i < getTabCount(); i++)
        {
            // The cast requires each tab component to implement StatusTabInterface and to be
            // non-null.
            StatusTabInterface sti = (StatusTabInterface) getComponentAt(i);
            sti.update(doorLeaf);

            // Tabs with a rights key are enabled according to the properties access right.
            rightName = sti.getRightsKey();
            if (rightName != null)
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
