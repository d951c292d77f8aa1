/*
 * Builds a two-column form panel in a GridBagLayout from InputItem objects, with item i in row i.
 * Each item's label goes in column 0 and its component in column 1, and the two columns share
 * extra width equally. Check boxes span from column 1, and button items add their button in column
 * 2. A positive title adds a titled border, zero adds a gray line border and a negative value adds
 * none.
 */
package com.dalrato.tmssoft.panel;

import Template.InputItem;

import com.dalrato.tmssoft.inputfield.InputDatum;
import com.dalrato.tmssoft.inputfield.interfaces.ButtonInterface;
import com.dalrato.tmssoft.inputfield.interfaces.LabelInterface;
import com.dalrato.tmssoft.tool.ReadIni;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class HorizontalPanelLeft extends JPanel {

	private final GridBagLayout gbl = new GridBagLayout();
	// Größe der Segment und der Feiheiten
	private Insets insets = new Insets(5, 5, 5, 5);
	/**
	 * Base height to which 26 per row is added when the height is derived.
	 */
	int luft = 50;

	public HorizontalPanelLeft() {
		super();
	}

	public void setInsets(Insets i) {
		insets = i;
	}

	/**
	 * Fills an existing panel and returns it; a negative height gives 50 plus 26 for each item
	 * after the first, e.g. 4 items give 128.
	 */
	public HorizontalPanelLeft getHorizontalPanel(int titel, InputItem[] item, int width, int high) {
		Dimension dimension;
		if (high < 0) {
			dimension = new Dimension(width, luft + 26 * (item.length - 1));
		} else {
			dimension = new Dimension(width, high);
		}
		ini(titel, item, dimension);
		return this;
	}

	/**
	 * Width 350 and height 50 plus 26 for each item after the first.
	 */
	public HorizontalPanelLeft(int titel, InputItem... item) {
		super();
		Dimension dimension = new Dimension(350, luft + 26 * (item.length - 1));
		ini(titel, item, dimension);
	}

	public HorizontalPanelLeft(int titel, InputItem[] item, int width, int high) {
		super();
		Dimension dimension;
		// This derived height counts every item, e.g. 4 items give 50 + 104 = 154.
		if (high < 0) {
			dimension = new Dimension(width, luft + 26 * item.length);
		} else {
			dimension = new Dimension(width, high);
		}
		ini(titel, item, dimension);
	}

	public void ini(int titel, InputItem[] item, Dimension dimension) {
		setLayout(gbl);
		setPreferredSize(dimension);
		setMaximumSize(dimension);
		setMaximumSize(dimension);
		if (titel > 0) {
			TmsTitledBorder tb = new TmsTitledBorder(titel);
			setBorder(tb);
		} else if (titel == 0) {
			setBorder(BorderFactory.createLineBorder(Color.GRAY));
		}
		for (int i = 0; i < item.length; i++) {
			Component comp = item[i].getComponent();
			// The date test checks the component, while the label and button tests below check the
			// InputItem itself.
			if (comp instanceof InputDatum) {
				JLabelBlack titl = item[i].getLabelBlack();
				testLabelWidth(titl, item[i], dimension);
				GridBagConstraints gbc2 = makegbc(0, i, 1, 1, 0.5, 0.0);
				gbc2.insets = new Insets(0, 20, 5, 5);
				gbc2.fill = GridBagConstraints.NONE;
				gbc2.anchor = GridBagConstraints.LINE_START;
				gbl.setConstraints(titl, gbc2);
				add(titl);
			} else if (item[i] instanceof LabelInterface) {
				JLabelBlack titl = ((LabelInterface) item[i]).getLabelBlack();
				if (titl != null) {
					GridBagConstraints gbc0 = makegbc(0, i, 1, 1, 0.5, 0.0);
					// The first row always gets 5 pixel insets, even if setInsets changed the
					// default used by the other rows.
					if (i == 0) {
						gbc0.insets = new Insets(5, 5, 5, 5);
					}
					gbc0.fill = GridBagConstraints.NONE;
					gbc0.anchor = GridBagConstraints.LINE_START;
					gbl.setConstraints(titl, gbc0);
					add(titl);
				}
			}
			// Check boxes start in column 1, span three columns and have no insets.
			if (comp instanceof JCheckBox) {
				GridBagConstraints gbc1 = makegbc(1, i, 3, 1, 1.0, 0.0);
				gbc1.insets = new Insets(0, 0, 0, 0);
				gbc1.fill = GridBagConstraints.BOTH;
				gbc1.anchor = GridBagConstraints.LINE_START;
				gbl.setConstraints(comp, gbc1);
				add(comp);
			} else if (item[i] instanceof ButtonInterface) {
				GridBagConstraints gbc1 = makegbc(1, i, 1, 1, 0.0, 0.0);
				gbc1.fill = GridBagConstraints.NONE;
				gbc1.anchor = GridBagConstraints.WEST;
				gbl.setConstraints(comp, gbc1);
				add(comp);
				GridBagConstraints gbc2 = makegbc(2, i, 1, 1, 0.0, 0.0);
				gbc2.fill = GridBagConstraints.BOTH;
				gbc2.anchor = GridBagConstraints.WEST;
				JButton button = ((ButtonInterface) item[i]).getButton();
				gbl.setConstraints(button, gbc2);
				add(button);
			} else {
				// Other components stretch horizontally in column 1 and split extra width evenly
				// with the label column through the 0.5 weights.
				GridBagConstraints gbc1 = makegbc(1, i, 1, 1, 0.5, 0.0);
				if (i == 0) {
					gbc1.insets = new Insets(5, 5, 5, 5);
				}
				gbc1.fill = GridBagConstraints.HORIZONTAL;
				gbc1.anchor = GridBagConstraints.LINE_END;
				gbl.setConstraints(comp, gbc1);
				add(comp);
			}
		}
	}

	private GridBagConstraints makegbc(int x, int y, int w, int h, double wx, double wy) {
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = x;
		gbc.gridy = y;
		gbc.gridwidth = w;
		gbc.gridheight = h;
		gbc.weightx = wx;
		gbc.weighty = wy;
		gbc.insets = insets;
		gbc.ipadx = 0;
		gbc.ipady = 0;
		// LINE_START is only the default; most callers set their own anchor.
		gbc.anchor = GridBagConstraints.LINE_START;
		return gbc;
	}

	/**
	 * The label may use the panel width minus 15 minus the item's maximum width, e.g. 300 - 15 -
	 * 180 = 105, and a wider label triggers the cap and the warning. The InputItem passed in must
	 * itself be a JComponent.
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

}
