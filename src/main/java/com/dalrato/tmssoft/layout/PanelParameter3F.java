/*
 * Builds a parameter panel that keeps the S5x base layout, swaps in a TmsParameter3F model and
 * replaces the third parameter tab with an SVP functions tab. The constructor must run its steps
 * in order: call the superclass, create the model, register it with setTms, list the panel
 * components and attach the listener, and only then call flowContentPane. That last call builds
 * the SVP rows straight from the model's fields, so tms has to exist first.
 */
package com.dalrato.tmssoft.layout;

import com.dalrato.tmssoft.inputfield.DoorsComboBox;
import com.dalrato.tmssoft.layout.tab.Tab;
import com.dalrato.tmssoft.layout.tab.Tabs;
import com.dalrato.tmssoft.panel.HorizontalPanel;
import com.dalrato.tmssoft.panel.RadioBGroupPanel;
import com.dalrato.tmssoft.tabs.ViewParameter;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class PanelParameter3F extends PanelParameterS5x {
	private static final long serialVersionUID = -5267386539823750503L;
	
	public PanelParameter3F(DoorDeviceAddress door, ViewParameter parent, DoorsComboBox tName) {
		super(door, parent, tName);
		// tms is assigned before flowContentPane at the end of the constructor because tpSVPFunk
		// reads tms fields such as k1 and n133.
		tms = new TmsParameter3F(instance);
		super.setTms(tms);
		
		panelComponents = new Object[] { pzs, pein, pwp, pft, piov, tms, paw, plogic };
		
		addActionListener(instance);
		flowContentPane();
	}
	
	@Override
	public void flowContentPane() {
		super.flowContentPane();

		tabsSvp_2 = tpSVP();
		Tab tab = new Tab(tabsSvp_2, "SvpFunctions", 105);
		// Index 2 is the third tab, so the tab that super.flowContentPane built at that position
		// is replaced by the SVP tab.
		tabsParam.setTab(2, tab);
	}

	/**
	 * @return Tabs with the SVP function tab
	 */
	private Tabs tpSVP() {
		tabsSvp = new Tabs(2, 105);
		Tab tab = new Tab(tpSVPFunk(), "SvpHeadfunktions", 452);
		tabsSvp.setTab(0, tab);
		// Shows the sub-tab headers down the left side instead of along the top.
		tabsSvp.setPlacement(SwingConstants.LEFT);

		return tabsSvp;
	}

	/**
	 * @return JPanel with all components
	 */
	private JPanel tpSVPFunk() {

		JPanel p = createGridBagLayoutPanel();
		// Each addComponent call takes indeX and then increments it, so the five panels go into
		// grid rows 0 to 4 of column 0.
		int indeX = 0;

		HorizontalPanel hp = new HorizontalPanel(6131, new Object[] { tms.k1 }, 500, -1);
		addComponent(p, hp, 0, indeX++, 1, 1, 0, 0);

		entVer = new HorizontalPanel(107, new Object[] { tms.n133 }, 500, -1);
		addComponent(p, entVer, 0, indeX++, 1, 1, 0, 0);

		funktionenSvp = new HorizontalPanel(106, new Object[] {tms.n131, tms.n273, tms.n111, tms.n136, tms.n296, null}, 600, -1);
		addComponent(p, funktionenSvp, 0, indeX++, 1, 1, 0, 0);
		
		svp6000Dcw = new RadioBGroupPanel(77, tms.n234, 500);
		addComponent(p, svp6000Dcw, 0, indeX++, 1, 1, 0, 0); 

		svp2000Dcw = new HorizontalPanel(5977, new Object[] {tms.n387, tms.n388}, 500, -1);
		addComponent(p, svp2000Dcw, 0, indeX++, 1, 1, 0, 0);

		return p;
	}

}
