/*
 * Lays out three supplied components in a fixed-size three-row GridBag panel. The first and third
 * items carry their own label, which goes in column 0. The component itself spans the next three
 * columns. The second item sits alone in row 1. Before each labelled row is added, testLabelWidth
 * checks whether the label fits the remaining width. If it does not, the label is shrunk and a
 * warning dialog is shown.
 */
package com.dalrato.tmssoft.panel;

import com.dalrato.tmssoft.inputfield.interfaces.LabelInterface;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.ToolTipManager;

public class ZM208Panel extends JPanelExt {
	private final GridBagLayout gbl = new GridBagLayout();
	
	public ZM208Panel(int titel, Object[] items, int width, int height) {
		super();

		Dimension dimension;
		// A negative height derives it from the item count: 50 px plus 25 per item after the
		// first, so three items give 50 + 25*2 = 100.
		if(height<0)
			dimension = new Dimension(width, 50 + 25 * (items.length-1));
		else
			dimension = new Dimension(width, height);
			
		ini(titel, items, dimension);
		
		// The shared ToolTipManager is global, so this dismiss delay applies to every tooltip in
		// the application, not just this panel.
		ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY);
	}
	
	
	public void ini(int titel, Object[] items, Dimension dimension) {

		this.setLayout(gbl);

		// Giving the same size as preferred, maximum and minimum pins the panel so layouts cannot
		// stretch or shrink it.
		this.setPreferredSize(dimension);
		this.setMaximumSize(dimension);
		this.setMinimumSize(dimension);
		// A title of zero or below means no border.
		if (titel > 0) {
			TmsTitledBorder tb;
			tb = new TmsTitledBorder(titel);
			this.setBorder(tb);
		}
		
		// The relative path resolves against the working directory. Its absolute form is embedded
		// as a file: URL so the HTML tooltip can load the image.
		File file = new File("bilder\\TimeDly.gif");
		setToolTipText("<html><head></head><body><center><b>"
				+ ReadIni.getText(79) + "<br>"
				+ "<img src='file:" + file.getAbsolutePath() + "'>"
				+ "</body></html>");
		
		Component component;
		GridBagConstraints gbc;
		JLabelBlack label;
		
		// Items needs at least three entries. Items 0 and 2 must be Components that implement
		// LabelInterface, otherwise the casts throw.
		component = (Component)items[0];
		label = ((LabelInterface)component).getLabelBlack();
		testLabelWidth(label, component, dimension);
		gbc = makegbcII(0, 0, 1, 1, 1d, 0d);
		gbc.insets = new Insets(0, 10, 5, 5);
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.LINE_START;
		gbl.setConstraints(label, gbc);
		this.add(label);

		gbc = makegbcII(1, 0, 3, 1, 1d, 0d);
		gbc.insets = new Insets(0, 0, 5, 5);
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.LINE_START;
		gbl.setConstraints(component, gbc);
		this.add(component);

		
		
		component = (Component)items[1];


		// The middle item has no label, zero weight and no fill, so it keeps its own size at the
		// west edge.
		gbc = makegbcII(0, 1, 1, 1, 0d, 0d);
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;
		gbl.setConstraints(component, gbc);
		this.add(component);
		

		
		component = (Component)items[2];
		label = ((LabelInterface)component).getLabelBlack();
		testLabelWidth(label, component, dimension);
		gbc = makegbcII(0, 2, 1, 1, 1d, 0d);
		// A left inset of 25 instead of 10 indents the third row's label further than the first.
		gbc.insets = new Insets(0, 25, 5, 5);
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.LINE_START;
		gbl.setConstraints(label, gbc);
		this.add(label);

		gbc = makegbcII(1, 2, 3, 1, 1d, 0d);
		gbc.insets = new Insets(0, 0, 5, 5);
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.LINE_START;
		gbl.setConstraints(component, gbc);
		this.add(component);
				
	}

	/**
	 * Text space is the panel width minus 15 minus the component's maximum width. For a width of
	 * 300 and a component of 200, that leaves 85. A label 100 px wide then gets its minimum width
	 * cut to 85, and a warning naming the label is shown. Called during construction, so the
	 * dialog appears while the panel is built.
	 */
	public void testLabelWidth(JLabelBlack label,  Object component, Dimension dimension) {
		
		int textWidth = label.getStringWidth();
		int textHeight = label.getMaximumSize().height;
		int componentWidth =  ((JComponent)component).getMaximumSize().width;
		int textSpace = dimension.width - 15 - componentWidth;

		
		if((textSpace - textWidth) < 0){
			label.setMinimumSize(new Dimension(textSpace, textHeight));

			JOptionPane.showMessageDialog(
					this,
					new Object[]{ReadIni.getText(222) + " text" + label.getText4Number() + "\n"
					+label.getText()},
					ReadIni.getText(225),
					JOptionPane.WARNING_MESSAGE);			
		}

		
	}
	
}
