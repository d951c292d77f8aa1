/*
 * Pairs a list model of Tab entries with the JTabbedPane that shows them. The model may hold null
 * slots that setTab fills later. The update methods compute each tab's visibility flag from access
 * rights, licence, firmware and door module state, and they recurse into tabs whose content is
 * itself a Tabs. addVisableTabs then copies only the visible tabs into the pane, nested panes
 * first. Because the flags are only ever narrowed, setFlagVisable2All resets them before a new
 * round of checks, and removeAll clears the panes before they are filled again.
 */
package com.dalrato.tmssoft.layout.tab;

import com.dalrato.tmssoft.inputfield.interfaces.InterfaceComponentLizenz;
import com.dalrato.tmssoft.sql.Access;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.Lizenz;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Tools;
import com.dalrato.tmssoft.tool.ZM208Access;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;

public class Tabs {
	private ArrayList<Tab> tabDataModel;
	private JTabbedPane tabbedPane;

	public Tabs(int textNummer) {
		tabDataModel = new ArrayList<Tab>();
		tabbedPane = createJTabbedPanel();
		tabbedPane.setName(ReadIni.getText(textNummer));
	}

	public Tabs(String text) {
		tabDataModel = new ArrayList<Tab>();
		tabbedPane = createJTabbedPanel();
		tabbedPane.setName(text);
	}

	/**
	 * Pre-fills the model with null slots so setTab can assign positions 0 to elements-1;
	 * ArrayList.set throws for an index not yet present.
	 */
	public Tabs(int elements, int textNummer) {
		tabDataModel = new ArrayList<Tab>(elements);
		addEmpty(elements);
		tabbedPane = createJTabbedPanel();
		tabbedPane.setName(ReadIni.getText(textNummer));
	}

	public Tabs(int elements, String text) {
		tabDataModel = new ArrayList<Tab>(elements);
		addEmpty(elements);
		tabbedPane = createJTabbedPanel();
		tabbedPane.setName(text);
	}

	/**
	 * Uses a pane supplied by the caller, so its placement is kept and no name is set.
	 */
	public Tabs(int elements, JTabbedPane p_tabbedPane) {
		tabDataModel = new ArrayList<Tab>(elements);
		addEmpty(elements);
		tabbedPane = p_tabbedPane;
		p_tabbedPane.setBackground(Defines.PANEL_BACKGROUND);
	}

	private void addEmpty(int elements) {
		for (int i = 0; i < elements; i++) {
			tabDataModel.add(null);
		}
	}

	/**
	 * Protected so subclasses can supply a differently built pane; the default puts tabs at the
	 * bottom.
	 */
	protected JTabbedPane createJTabbedPanel() {
		JTabbedPane p = new JTabbedPane(JTabbedPane.BOTTOM);
		p.setBackground(Defines.PANEL_BACKGROUND);
		return p;
	}

	public void setTab(int index, Tab tabInhalt) {
		tabDataModel.set(index, tabInhalt);
	}

	public void addTab(Tab tabInhalt) {
		tabDataModel.add(tabInhalt);
	}

	public int getSize() {
		return tabDataModel.size();
	}

	public Tab elment(int i) {
		return tabDataModel.get(i);
	}

	public JComponent getComponent() {
		return tabbedPane;
	}

	/**
	 * Sets every non-null tab, at any depth of nesting, back to visible. This undoes the ANDed
	 * restrictions from the update methods.
	 */
	public void setFlagVisable2All() {
		boolean visible = true;
		for (int i = 0; i < tabDataModel.size(); i++) {
			if (tabDataModel.get(i) != null) {
				Tab tab = tabDataModel.get(i);
				if (tab.getInhalt() instanceof Tabs) {
					((Tabs) tab.getInhalt()).setFlagVisable2All();
				}
				tabDataModel.get(i).setVisible(visible);
			}
		}
	}

	/**
	 * Only tab i gets the given flag; all tabs nested under it are reset to visible.
	 */
	public void setEnabledAt(int i, boolean visible) {
		if (tabDataModel.get(i) != null) {
			Tab tab = tabDataModel.get(i);
			if (tab.getInhalt() instanceof Tabs) {
				((Tabs) tab.getInhalt()).setFlagVisable2All();
			}
			tabDataModel.get(i).setVisible(visible);
		}
	}

	public void updateAccess(DoorDeviceAddress door, Access access) {
		boolean visible = true;
		door.getAddress();

		for (int i = 0; i < tabDataModel.size(); i++) {
			if (tabDataModel.get(i) != null) {
				Tab tab = tabDataModel.get(i);
				if (tab.getInhalt() instanceof Tabs) {
					((Tabs) tab.getInhalt()).updateAccess(door, access);
				}
				if (tab.getComponent() != null) {
					// The non-short-circuit & starts from the tab's current flag, so a tab already
					// hidden stays hidden, and the rights lookup runs in every case.
					visible = tab.isVisible() & access.getAccess(tab.getRightsName());

					tab.getModulAdr();

					// second argument is the base DCW address of the module type
					if (tab.isZM208()) {
						visible &= ZM208Access.isEnabled();
					}
					else if (tab.isIoModulTab()) {
						visible &= isTab4AdrVisible(tab, door, 68);
					} else if (tab.isST()) {
						visible &= isTab4AdrVisible(tab, door, 64);
					}
					else if(tab.isSCU_DR() && door.istScuDr())
					{
						visible &= door.isScuDrActiv();
					}
					else if(tab.isSCU_NT())
					{
						visible &= isTab4AdrVisible(tab, door, 12);
					}
					tab.setVisible(visible);
				}
			}
		}
	}
	
    /**
     * With module address 0 the tab is shown if the DCW at the base address is active on an online
     * door, or if the door is not an SCU. With a module address on an SCU door, the module must
     * first pass Tools.isDcwModul4DoorVisable. On any door with a module address, an online door
     * must then have the DCW at base + module - 1, while an offline door always shows the tab. For
     * example, IO module 3 checks 68 + 3 - 1 = 70.
     */
    private boolean isTab4AdrVisible(Tab tab, DoorDeviceAddress door, int dcwAdr) {
        boolean visible = false;
        int modulNummer = tab.getModulAdr();
        if (modulNummer == 0) {
            visible = door.isDooreOnlineAndAnDcwActiv(dcwAdr);
            visible = visible || !door.istScu();
        } else if (door.istScu()) {
            visible = Tools.isDcwModul4DoorVisable(door, modulNummer);
            if (visible) {
                if (door.isOnline()) {
                    visible = door.isDoorOnlineAndTheDcwAdr(dcwAdr + modulNummer - 1);
                } else {
                    visible = true;
                }
            }
        } else {
            if (door.isOnline()) {
                visible = door.isDoorOnlineAndTheDcwAdr(dcwAdr + modulNummer - 1);
            } else {
                visible = true;
            }
        }

        return visible;
    }

	/**
	 * Door-independent variant: it applies only the rights check and the ZM208 switch, with no
	 * module address rules.
	 */
	public void updateAccess(Access access) {
		boolean visible = true;
		for (int i = 0; i < tabDataModel.size(); i++) {
			if (tabDataModel.get(i) != null) {
				Tab tab = tabDataModel.get(i);
				if (tab.getInhalt() instanceof Tabs) {
					((Tabs) tab.getInhalt()).updateAccess(access);
				}
				if (tab.getComponent() != null) {
					visible = tab.isVisible() & access.getAccess(tab.getRightsName());
					if (tab.isZM208()) {
						visible &= ZM208Access.isEnabled();
					}

					tab.setVisible(visible);
				}
			}
		}
	}

	public void updateFirmwareAccess(DoorDeviceAddress door) {
		for (int i = 0; i < tabDataModel.size(); i++) {
			if (tabDataModel.get(i) != null) {
				Tab tab = tabDataModel.get(i);
				if (tab.getInhalt() instanceof Tabs) {
					((Tabs) tab.getInhalt()).updateFirmwareAccess(door);
				}
				if (tab.getComponent() != null) {
					tab.updateVisable4Firmware(door);
				}
			}
		}
	}

	public void updateLizenzAccess(DoorDeviceAddress door)
	{
		for (int i = 0; i < tabDataModel.size(); i++)
		{
			if (tabDataModel.get(i) != null)
			{
				Tab tab = tabDataModel.get(i);
				if (tab.getInhalt() instanceof Tabs)
				{
					((Tabs) tab.getInhalt()).updateLizenzAccess(door);
				}
				if (tab.getComponent() != null)
				{
					tab.setVisable4Lizenz(door.getLizenz());
				}
			}
		}
	}

	public void updateLizenzAccess(Lizenz lizenz)
	{
		for (int i = 0; i < tabDataModel.size(); i++)
		{
			if (tabDataModel.get(i) != null)
			{
				Tab tab = tabDataModel.get(i);
				if (tab.getInhalt() instanceof Tabs)
				{
					((Tabs) tab.getInhalt()).updateLizenzAccess(lizenz);
				}
				if (tab.getComponent() != null)
				{
					tab.setVisable4Lizenz(lizenz);
				}
			}
		}
	}

	/**
	 * Adds each visible tab that has a component in model order, after first filling its nested
	 * pane. Pane indexes therefore skip hidden tabs and can differ from model indexes. Repeated
	 * calls without removeAll add the tabs again.
	 */
	public void addVisableTabs() {
		for (int i = 0; i < tabDataModel.size(); i++) {
			if (tabDataModel.get(i) != null && tabDataModel.get(i).getComponent() != null) {
				if (tabDataModel.get(i).isVisible()) {
					Tab tab = tabDataModel.get(i);
					if (tab.getInhalt() instanceof Tabs) {
						((Tabs) tab.getInhalt()).addVisableTabs();
					}
					tabbedPane.addTab(tab.getLabel(), tab.getLed(), tab.getComponent());
				}
			}
		}
	}


	/**
	 * Only visible tabs are handled, and for plain content only direct children implementing
	 * InterfaceComponentLizenz are updated. Deeper components are not reached here, unlike
	 * set2Comp.
	 */
	public void setCompVisible4Lizenz(DoorDeviceAddress door)
	{
		for (int j = 0; j < tabDataModel.size(); j++)
		{
			if (tabDataModel.get(j) instanceof Tab)
			{
				Tab tab = tabDataModel.get(j);
				JComponent compj = tab.getComponent();

				if (tab.isVisible())
				{
					if (tab.getInhalt() instanceof Tabs)
					{
						((Tabs) tab.getInhalt()).setCompVisible4Lizenz(door);
					}
					else
					{
						for (int i = 0; i < compj.getComponentCount(); i++)
						{
							Component compi = compj.getComponent(i);
							if (compi instanceof InterfaceComponentLizenz)
							{
								((InterfaceComponentLizenz) compj.getComponent(i)).setVisable4Lizenz(door);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Handles every tab regardless of its visibility flag; nested Tabs are delegated to
	 * setCompVisible4Lizenz, which skips hidden tabs.
	 */
	public void setCompVisible(DoorDeviceAddress door)
	{
		for (int j = 0; j < tabDataModel.size(); j++)
		{
			if (tabDataModel.get(j) instanceof Tab)
			{
				Tab tab = tabDataModel.get(j);
				JComponent compj = tab.getComponent();

				{
					if (tab.getInhalt() instanceof Tabs)
					{
						((Tabs) tab.getInhalt()).setCompVisible4Lizenz(door);
					}
					else
					{
						for (int i = 0; i < compj.getComponentCount(); i++)
						{
							set2Comp(door, compj);
						}
					}
				}
			}
		}
	}

    /**
     * Depth-first walk over all descendants; a component implementing InterfaceComponentLizenz is
     * updated and its own children are not searched further.
     */
    private void set2Comp(DoorDeviceAddress door, JComponent compj) {
        for (int i = 0; i < compj.getComponentCount(); i++) {
            Component compi = compj.getComponent(i);
            if (compi instanceof InterfaceComponentLizenz) {
                ((InterfaceComponentLizenz) compj.getComponent(i)).setVisable4Lizenz(door);
            } else if (compi instanceof JComponent) {
                set2Comp(door, (JComponent)compi);
            }
        }
    }

	public void setTabPlacement(int tabPlacement)
	{
		tabbedPane.setTabPlacement(tabPlacement);
	}

	/**
	 * Clears nested panes as well as this one, but keeps the model, so addVisableTabs can rebuild
	 * the panes from it.
	 */
	public void removeAll() {
		for (int i = 0; i < tabDataModel.size(); i++) {
			if (tabDataModel.get(i) != null) {
				Tab tab = tabDataModel.get(i);
				if (tab != null) {
					if (tab.getInhalt() instanceof Tabs) {
						((Tabs) tab.getInhalt()).removeAll();
					}
				}
			}
		}
		tabbedPane.removeAll();
	}

	public void setIconAt(int i, ImageIcon icon) {
		// i is a pane index; the bounds check against both sizes prevents an exception when hidden
		// tabs leave the pane shorter than the model.
		if (tabDataModel.size() > i && tabbedPane.getComponentCount() > i) {
			tabbedPane.setIconAt(i, icon);
		}
	}

	/**
	 * Only the model's icons change, and only for visible tabs with a non-null icon. The pane
	 * shows them the next time addVisableTabs adds the tabs. The model must have at least as many
	 * entries as the array, and none of them may be null.
	 */
	public void setIconAt(ImageIcon[] modulestatus) {
		for (int i = 0; i < modulestatus.length; i++) {
			if (tabDataModel.get(i).isVisible()) {
				ImageIcon icon = modulestatus[i];
				if (icon != null) {
					tabDataModel.get(i).setLed(icon);
				}
			}
		}
	}

	public void setPlacement(int tabPlacement) {
		tabbedPane.setTabPlacement(tabPlacement);
	}

}
