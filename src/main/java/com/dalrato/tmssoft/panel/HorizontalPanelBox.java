/*
 * Lays out a list of components in a GridLayout with one row per item and 5 pixel gaps, adding
 * each item's label, then the component itself and, for button items, its button. Constructors
 * derive the size from the item count and call ini, which also sets the background and an optional
 * titled border. Visibility can be tied to a license and to a minimum firmware value compared
 * against the door's firmware version.
 */
package com.dalrato.tmssoft.panel;

import Template.InputItem;

import com.dalrato.tmssoft.inputfield.InputDatum;
import com.dalrato.tmssoft.inputfield.InputTextField;
import com.dalrato.tmssoft.inputfield.interfaces.ButtonInterface;
import com.dalrato.tmssoft.inputfield.interfaces.InterfaceComponentLizenz;
import com.dalrato.tmssoft.inputfield.interfaces.LabelInterface;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.Lizenz;
import com.dalrato.tmssoft.tool.ReadIni;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class HorizontalPanelBox extends JPanel implements InterfaceComponentLizenz {

	private final GridLayout gbl = new GridLayout();
	/**
	 * Inner insets for the titled border; setInsets must run before ini to affect it.
	 */
	private Insets insets = new Insets(20, 10, 10, 10);

	private Lizenz		m_lizenz	= null;
	private double		firmware	= 0.0;

	public HorizontalPanelBox() {
		super();
	}

	public void setInsets(Insets i) {
		insets = i;
	}

	public HorizontalPanelBox(int titel, InputItem[] item) {
		super();
		// Width 350 and height 50 plus 26 for each item after the first, e.g. 5 items give 154.
		Dimension dimension = new Dimension(350, 50 + 26 * (item.length - 1));
		ini(titel, item, dimension);
	}

	public HorizontalPanelBox(int titel, Object[] item, int width, int high) {
		super();
		Dimension dimension;
		// A negative height selects the derived value; zero or more is used as given.
		if (high < 0) {
			dimension = new Dimension(width, 50 + 26 * (item.length - 1));
		} else {
			dimension = new Dimension(width, high);
		}
		ini(titel, item, dimension);
	}

	public HorizontalPanelBox getHorizontalPanel(int titel, Object[] item, int width, int high) {
		Dimension dimension;
		if (high < 0) {
			dimension = new Dimension(width, 50 + 26 * (item.length - 1));
		} else {
			dimension = new Dimension(width, high);
		}
		ini(titel, item, dimension);
		return this;
	}

	public void ini(int titel, Object[] item, Dimension dimension) {
		// Because the row count is nonzero, GridLayout derives the number of columns from the
		// number of added components. So three items that each add a label and a component fill 3
		// rows by 2 columns.
		gbl.setRows(item.length);
		gbl.setColumns(1);
		gbl.setVgap(5);
		gbl.setHgap(5);
		setLayout(gbl);
		setPreferredSize(dimension);
		setMaximumSize(dimension);
		setMaximumSize(dimension);
		setBackground(Defines.PANEL_BACKGROUND);
		if (titel > 0) {
			TmsTitledBorder tb = new TmsTitledBorder(titel);
			tb.setInsets(insets);
			setBorder(tb);
		}
		for (int i = 0; i < item.length; i++) {
			// Every non-null item must be a Component, or this cast throws ClassCastException.
			Component comp = (Component) item[i];
			if (comp == null)
				continue;
			// For date items the label width is checked before the label is added.
			if (comp instanceof InputDatum) {
				JLabelBlack titl = ((LabelInterface) item[i]).getLabelBlack();
				testLabelWidth(titl, item[i], dimension);
				add(titl);
			} else if (comp instanceof LabelInterface) {
				JLabelBlack titl = ((LabelInterface) item[i]).getLabelBlack();
				if (titl != null) {
					add(titl);
				}
			}
			if (comp instanceof JCheckBox) {
				add(comp);
			} else if (item[i] instanceof ButtonInterface) {
				add(comp);
				JButton button = ((ButtonInterface) item[i]).getButton();
				add(button);
			} else if (comp instanceof InputTextField) {
				add(comp);
			} else {
				add(comp);
			}
		}
	}

	/**
	 * Caps the label's minimum width and shows a warning when the label is wider than the panel
	 * width less 15 and less the item's maximum width; the item must be a JComponent.
	 */
	public void testLabelWidth(JLabelBlack comp, Object item, Dimension dimension) {
		int tw = comp.getStringWidth();
		int th = comp.getMaximumSize().height;
		int iw = ((JComponent) item).getMaximumSize().width;
		int width = dimension.width - 15 - iw;
		if (width - tw < 0) {
			comp.setMinimumSize(new Dimension(width, th));
			JOptionPane.showMessageDialog(this, new Object[] {
					ReadIni.getText(222) + " text" + comp.getText4Number() + "\n" + comp.getText() }, ReadIni.getText(225), JOptionPane.WARNING_MESSAGE);
		}
	}

	@Override
	public void setVisable4Lizenz(DoorDeviceAddress door) {
		boolean v = true;
		if (m_lizenz != null) {
			v = m_lizenz.isLizenzOk(door.getLizenz());
		}
		// The panel is shown only if the license check passes, or no license is stored, and the
		// stored firmware value does not exceed the door's firmware version.
		v = v & (firmware <= door.getFirmwareVersion());
		setVisible(v);
	}

	public void setLizenz(Lizenz l) {
		m_lizenz = l;
	}

	/* (non-Javadoc)
	 * @see com.dalrato.tmssoft.inputfield.interfaces.InterfaceComponentLizenz#getLizenz()
	 */
	@Override
	public Lizenz getLizenz() {
		return m_lizenz;
	}

	/**
	 * For example, firmware 3.0 with revision 12 gives 3.0012, the value compared in
	 * setVisable4Lizenz.
	 */
	public void setFirmware(double firm, int rev) {
		double dd = rev;
		double ddd = dd / 10000;
		firmware = firm + ddd;
	}
}
