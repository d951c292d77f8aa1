/*
 * Describes one tab: its content, the rights name that gates access, a label, an icon, an optional
 * licence, and firmware version and module address data. Its visibility flag starts true.
 * setVisable4Lizenz and updateVisable4Firmware only AND further conditions into it, so a hidden
 * tab stays hidden until setVisible(true) is called. The content is either a Swing component or a
 * nested Tabs, and getComponent resolves both to a JComponent. The isXxx helpers match the rights
 * name case-insensitively so that Tabs can apply extra visibility rules per module type.
 */
package com.dalrato.tmssoft.layout.tab;

import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.Lizenz;
import com.dalrato.tmssoft.tool.LizenzOption;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Tools;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.ToolTipManager;

public class Tab
{

    private boolean visible;

    /**
     * Holds either a nested Tabs or a JComponent; getComponent casts it, so any other type fails
     * there.
     */
    private Object component;

    private String rightsName;

    private String tabLabel;

    private ImageIcon icon;

	protected Lizenz m_lizenz;

	/**
	 * Major firmware part; getFirmwareVersion combines it with revision.
	 */
	private double firmware;

    private int revision;

	private int modulAdr;

    /**
     * Delegates to the int-label constructor first and only then sets the icon, which that
     * constructor resets to null.
     */
    public Tab(Object p_component, String p_rightsName, int p_tabLabel, ImageIcon p_icon)
	{
		this(p_component, p_rightsName, p_tabLabel);
        ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
        icon = p_icon;
	}
    
    public Tab(Object p_component, String p_rightsName, int p_tabLabel)
	{
        visible = true;
        component = null;
        rightsName = "";
        tabLabel = "";
        icon = null;
        m_lizenz = null;
        firmware = 0;
        revision = 0;
        modulAdr = 0;
		
        
		component = p_component;
        rightsName = p_rightsName;
        // The int is a text number that ReadIni resolves to the label text.
        tabLabel = ReadIni.getText(p_tabLabel);
        ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);		
	}
	
	public Tab(Object p_component, String p_rightsName, String p_tabLabel)
	{
        visible = true;
        component = null;
        rightsName = "";
        tabLabel = "";
        icon = null;
        m_lizenz = null;
        firmware = 0;
        revision = 0;
        modulAdr = 0;
        
		component = p_component;
        rightsName = p_rightsName;
        tabLabel = p_tabLabel;
        ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);		
	}

    public Icon getLed()
	{
		return icon;
	}

    public void setLed(ImageIcon pIcon)
	{
		icon = pIcon;
	}

	public void setFirmware(double _firmware, int _revision)
	{
		firmware = _firmware;
        revision = _revision;
	}

    
    public void setLizenz(Lizenz lizenz)
    {
    	m_lizenz = lizenz;
        setTooltip();
    }

	/**
	 * Only in debug builds, and only when both a licence and a component exist, the component gets
	 * an HTML tooltip with the licence name and, if present, the name of option 0.
	 */
	private void setTooltip()
	{
		if (Defines.DEBUG)
		{
			if (m_lizenz != null && getComponent() != null)
			{
                String text = "<html>";
				text += "<br>" + ReadIni.getText(5575) + ": "
						+ "<span style=\"color:#F26666\">" + m_lizenz.getName();
				if (m_lizenz.getOption(0) != null)
				{
					text += " / " + m_lizenz.getOption(0).getName();
				}
				text += "</span>";
				text += "</html>";
				getComponent().setToolTipText(text);
			}
		}
	}

	public void setLizenz(Lizenz lizenz, LizenzOption op)
	{
		m_lizenz = lizenz;
		// The option is added to the passed licence object itself, so the licence must not be null
		// and any other holder of it sees the change too.
		m_lizenz.addOption(op);
        setTooltip();
	}

	/**
	 * A tab without its own licence keeps its flag unchanged. Otherwise the flag becomes visible
	 * AND m_lizenz.isLizenzOk(lizenz), so this can hide a tab but never show it.
	 */
	public void setVisable4Lizenz(Lizenz lizenz)
	{
		boolean ok = true;
		if (m_lizenz != null)
		{
			ok = visible & m_lizenz.isLizenzOk(lizenz);
			setVisible(ok);
		}
	}

	public int getModulAdr() {
		return modulAdr;
	}

	public void setModulAdr(int modulAdr) {
		this.modulAdr = modulAdr;
	}

    public Object getInhalt()
	{
        return component;
    }

    public String getLabel()
	{
        return tabLabel;
    }

    public String getRightsName() {
        return rightsName;
    }

    public void setComponent(JTabbedPane p_component)
	{
        component = p_component;
    }

	/**
	 * A nested Tabs yields its JTabbedPane, so nested tab groups can be placed into a parent pane
	 * like any other component.
	 */
	public JComponent getComponent()
	{
        JComponent c = null;
        if(component instanceof Tabs)
		{
			c = ((Tabs) component).getComponent();
        }
		else
		{
           c = (JComponent) component;
        }
        return c;
    }

    public boolean isVisible()
	{
        return visible;
    }

    public void setVisible(boolean visible)
	{
        this.visible = visible;
    }

	public boolean isZM208()
	{
		return getRightsName().equalsIgnoreCase("ZM208SF");
	}

	/**
	 * The revision is added as a ten-thousandth fraction: firmware 2.1 with revision 35 gives 2.1
	 * + 0.0035 = 2.1035.
	 */
	public double getFirmwareVersion()
	{
        double y = revision;
        double x = (y / 10000);
		return (firmware + x);
	}

	public void updateVisable4Firmware(DoorDeviceAddress door)
	{
		boolean value = visible;
		door.getFirmwareVersion();
		// ANDs the firmware check into the current flag, so a failing check hides the tab and a
		// passing one leaves it as it was.
		value &= Tools.testeFirmware4Lizenz(door, m_lizenz, getFirmwareVersion());
		setVisible(value);
	}

    public boolean isSVP() {
        return getRightsName().equalsIgnoreCase("SvpFunctions");
    }

    public boolean isST() {
        return getRightsName().equalsIgnoreCase("KeySwitch");
    }

    public boolean isIoModulTab() {
        return getRightsName().equalsIgnoreCase("InOutModul");
    }

    public boolean isSCU_DR() {
        return getRightsName().equalsIgnoreCase("SCU_XX");
    }
    
    public boolean isSCU_NT() {
        return getRightsName().equalsIgnoreCase("SCU_Nottaster");
    }

}
