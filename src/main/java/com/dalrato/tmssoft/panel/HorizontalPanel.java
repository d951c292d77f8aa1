/*
 * Builds a form panel from a list of items, giving item i row i of a GridBagLayout. Labels go in
 * column 0, input components in column 1, and unit labels or item buttons in column 2, while check
 * boxes and plain labels span columns 0 and 1. Constructors derive a size from the item count and
 * call ini, which sets the layout, size, background and optional titled border, then places each
 * item according to its runtime type. Visibility can be tied to a license and a minimum firmware
 * value through setVisable4Lizenz, using the fields set by setLizenz and setFirmware.
 */
package com.dalrato.tmssoft.panel;

import com.dalrato.tmssoft.inputfield.InputDatum;
import com.dalrato.tmssoft.inputfield.InputLonidField;
import com.dalrato.tmssoft.inputfield.InputTextField;
import com.dalrato.tmssoft.inputfield.PropTextField;
import com.dalrato.tmssoft.inputfield.interfaces.ButtonInterface;
import com.dalrato.tmssoft.inputfield.interfaces.GuiInterface;
import com.dalrato.tmssoft.inputfield.interfaces.InterfaceComponentLizenz;
import com.dalrato.tmssoft.inputfield.interfaces.LabelInterface;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.Lizenz;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Tools;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class HorizontalPanel extends JPanel implements InterfaceComponentLizenz {

	/**
	 * Every constraint set in ini targets this one layout instance, so calling ini a second time
	 * adds another set of components to the same grid.
	 */
	private final GridBagLayout gbl = new GridBagLayout();
	/**
	 * Default insets for constraints built by makegbc; setInsets replaces this object rather than
	 * changing it.
	 */
	private Insets insets_controls = new Insets(5, 5, 5, 5);

	/**
	 * Inner insets for the titled border; only the constructor that takes Insets sets it, and it
	 * must be set before ini runs to take effect.
	 */
	private Insets insets_panel;

	private Lizenz		m_lizenz		= null;
	private double		firmware		= 0.0;

	/**
	 * Height added for each item after the first when the panel height is derived.
	 */
	private final int ITEM_HIGH = 32;

	public HorizontalPanel() {
		super();
	}

	/**
	 * Only constraints built afterwards see the new insets, so this changes nothing on a panel
	 * already filled by a sizing constructor; it takes effect for a later getHorizontalPanel or
	 * ini call.
	 */
	public void setInsets(Insets i) {
		insets_controls = i;
	}

	public HorizontalPanel(int titel, Object[] item) {
		super();
		// Fixed width of 350; the height is 50 plus 32 for each item after the first, e.g. 4 items
		// give 50 + 96 = 146.
		Dimension dimension = new Dimension(350, 50 + ITEM_HIGH * (item.length - 1));
		ini(titel, item, dimension);
	}

	public HorizontalPanel(int titel, Object[] item, Insets i) {
		super();
		Dimension dimension = new Dimension(350, 50 + ITEM_HIGH * (item.length - 1));
		// Must be stored before ini so that the titled border picks it up.
		insets_panel = i;
		ini(titel, item, dimension);
	}

	public HorizontalPanel(int titel, Object[] item, int width, int high) {
		super();
		Dimension dimension;
		// A negative height selects the derived value of 56 plus 32 for each item after the first,
		// e.g. 3 items give 120; zero or more is used as given.
		if (high < 0) {
			dimension = new Dimension(width, 56 + ITEM_HIGH * (item.length - 1));
		} else {
			dimension = new Dimension(width, high);
		}
		ini(titel, item, dimension);
	}

	/**
	 * Uses the same sizing as the four-argument constructor but fills an existing panel, such as
	 * one from the no-argument constructor, and returns it for chaining.
	 */
	public HorizontalPanel getHorizontalPanel(int titel, Object[] item, int width, int high) {
		Dimension dimension;
		if (high < 0) {
			dimension = new Dimension(width, 56 + ITEM_HIGH * (item.length - 1));
		} else {
			dimension = new Dimension(width, high);
		}
		ini(titel, item, dimension);
		return this;
	}

	public void ini(int titel, Object[] item, Dimension dimension) {
		setLayout(gbl);
		setPreferredSize(dimension);
		setMaximumSize(dimension);
		setMaximumSize(dimension);
		setBackground(Defines.PANEL_BACKGROUND);
		Component comp = null;
		// A title number of zero or less leaves the panel without a border.
		if (titel > 0) {
			TmsTitledBorder tb = new TmsTitledBorder(titel);
			if (insets_panel != null) {
				tb.setInsets(insets_panel);
			}
			setBorder(tb);
		}
		for (int i = 0; i < item.length; i++) {
			comp = null;
			// An item may be a component itself or a wrapper that supplies one through getGui;
			// anything else, or a null GUI, is skipped and its row index stays unused.
			if (item[i] instanceof Component) {
				comp = (Component) item[i];
			} else if (item[i] instanceof GuiInterface) {
				comp = ((GuiInterface) item[i]).getGui();
			}
			if (comp == null)
				continue;
			// The type tests from here on check the item itself, not comp, so a wrapper is placed
			// according to its own type.
			if (item[i] instanceof InputDatum) {
				JLabelBlack titl = ((LabelInterface) item[i]).getLabelBlack();
				// For date items the label width is checked against the panel width before the
				// label is placed with a 20 pixel left indent.
				testLabelWidth(titl, item[i], dimension);
				GridBagConstraints gbc2 = makegbc(0, i, 1, 1, 1, 0.0);
				gbc2.insets = new Insets(0, 20, 5, 5);
				gbc2.fill = GridBagConstraints.NONE;
				gbc2.anchor = GridBagConstraints.LINE_START;
				gbl.setConstraints(titl, gbc2);
				add(titl);
			} else if (item[i] instanceof LabelInterface) {
				JLabelBlack titl = ((LabelInterface) item[i]).getLabelBlack();
				JLabelBlack unit = ((LabelInterface) item[i]).getLabelUnitText();
				if (titl != null) {
					GridBagConstraints gbc0 = makegbc(0, i, 1, 1, 1.0, 0.0);
					gbc0.insets = new Insets(5, 5, 5, 5);
					gbc0.fill = GridBagConstraints.NONE;
					gbc0.anchor = GridBagConstraints.LINE_START;
					gbl.setConstraints(titl, gbc0);
					add(titl);
				}
				// The unit label takes column 2 only when it has text, so an empty unit leaves
				// that cell free.
				if (unit != null && !unit.getText().isEmpty()) {
					GridBagConstraints gbc2 = makegbc(2, i, 1, 1, 0.0, 0.0);
					gbc2.insets = new Insets(5, 5, 5, 5);
					gbc2.fill = GridBagConstraints.NONE;
					gbl.setConstraints(unit, gbc2);
					add(unit);
				}
			}
			if (item[i] instanceof JCheckBox) {
				GridBagConstraints gbc1 = makegbc(0, i, 2, 1, 1.0, 0.0);
				gbc1.insets = new Insets(2, 0, 2, 5);
				gbc1.fill = GridBagConstraints.BOTH;
				gbc1.anchor = GridBagConstraints.LINE_START;
				gbl.setConstraints(comp, gbc1);
				add(comp);
			} else if (item[i] instanceof ButtonInterface) {
				GridBagConstraints gbc1 = makegbc(1, i, 1, 1, 0.0, 0.0);
				gbc1.fill = GridBagConstraints.NONE;
				gbc1.anchor = GridBagConstraints.EAST;
				gbl.setConstraints(comp, gbc1);
				add(comp);
				GridBagConstraints gbc2 = makegbc(2, i, 1, 1, 0.0, 0.0);
				gbc2.fill = GridBagConstraints.BOTH;
				gbc2.anchor = GridBagConstraints.WEST;
				JButton button = ((ButtonInterface) item[i]).getButton();
				gbl.setConstraints(button, gbc2);
				add(button);
			} else if (item[i] instanceof JTextField) {
				GridBagConstraints gbc1 = makegbc(1, i, 1, 1, 1.0, 0.0);
				gbc1.insets = new Insets(5, 5, 5, 5);
				// A text field keeps its preferred size unless one of the three field types has
				// its IndividualBoxSize flag set, in which case the field fills its cell.
				boolean IndividuelleBoxGroesse = false;
				if (item[i] instanceof InputTextField) {
					IndividuelleBoxGroesse = ((InputTextField) comp).IndividualBoxSize;
				}
				if (item[i] instanceof PropTextField) {
					IndividuelleBoxGroesse = ((PropTextField) comp).IndividualBoxSize;
				}
				if (item[i] instanceof InputLonidField) {
					IndividuelleBoxGroesse = ((InputLonidField) comp).IndividualBoxSize;
				}
				if (IndividuelleBoxGroesse) {
					gbc1.fill = GridBagConstraints.BOTH;
				} else {
					gbc1.fill = GridBagConstraints.NONE;
				}
				gbc1.anchor = GridBagConstraints.EAST;
				gbl.setConstraints(comp, gbc1);
				add(comp);
			} else if (item[i] instanceof JLabel) {
				GridBagConstraints gbc1 = makegbc(0, i, 2, 1, 1.0, 0.0);
				gbc1.insets = new Insets(5, 5, 5, 5);
				gbc1.fill = GridBagConstraints.BOTH;
				gbc1.anchor = GridBagConstraints.LINE_START;
				gbl.setConstraints(comp, gbc1);
				add(comp);
			} else {
				// Any other component fills column 1 and takes a share of the extra horizontal
				// space.
				GridBagConstraints gbc1 = makegbc(1, i, 1, 1, 1.0, 0.0);
				gbc1.insets = new Insets(5, 5, 5, 5);
				gbc1.fill = GridBagConstraints.BOTH;
				gbc1.anchor = GridBagConstraints.LINE_END;
				gbl.setConstraints(comp, gbc1);
				add(comp);
			}
		}
	}

	/**
	 * Creates a fresh constraint for cell (x, y) with the given spans and weights; its insets
	 * point at the shared insets_controls object, which callers replace with new Insets instead of
	 * changing it.
	 */
	private GridBagConstraints makegbc(int x, int y, int w, int h, double wx, double wy) {
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = x;
		gbc.gridy = y;
		gbc.gridwidth = w;
		gbc.gridheight = h;
		gbc.weightx = wx;
		gbc.weighty = wy;
		gbc.insets = insets_controls;
		gbc.ipadx = 0;
		gbc.ipady = 0;
		return gbc;
	}

	/**
	 * The width left for the label is the panel width minus 15 minus the item's maximum width,
	 * e.g. 350 - 15 - 200 = 135. A label string 150 wide exceeds that, so the label's minimum size
	 * is capped at 135 and a warning dialog with the label's text is shown. The item must be a
	 * JComponent or the cast fails.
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

	/**
	 * The panel is shown only when the door's license passes the stored license check, or no
	 * license is stored, and Tools.testeFirmware4Lizenz also accepts the door.
	 */
	@Override
	public void setVisable4Lizenz(DoorDeviceAddress door) {
		boolean v = true;
		if (m_lizenz != null) {
			v = m_lizenz.isLizenzOk(door.getLizenz());
		}
		v = v & Tools.testeFirmware4Lizenz(door, m_lizenz, firmware);
		setVisible(v);
	}

	public void setLizenz(Lizenz l) {
		m_lizenz = l;
	}

	@Override
	public Lizenz getLizenz() {
		return m_lizenz;
	}

	/**
	 * The revision is scaled into the fractional digits, e.g. 2.1 with revision 35 gives 2.1035.
	 */
	public void setFirmware(double firm, int rev) {
		double dd = rev;
		double ddd = dd / 10000;
		firmware = firm + ddd;
	}
}
