/*
 * Provides a JLabel preset for counter values, styled exactly like AdrLabel: right-aligned, fixed
 * at 70 by 15 pixels, gray border, blue on white, in Defines.TMS_FONT_11.
 */
package com.dalrato.tmssoft.visual.dcw;

import com.dalrato.tmssoft.tool.Defines;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Label für Zählerstände
 */
public class CounterLabel extends JLabel{



	public CounterLabel()
	{
		 super();
		 this.setBorder(BorderFactory.createLineBorder(Color.GRAY));
		 this.setHorizontalAlignment(SwingConstants.RIGHT);
		 this.setPreferredSize(new Dimension(70,15));
		 this.setMinimumSize(new Dimension(70,15));
		 this.setMaximumSize(new Dimension(70,15));
		 this.setSize(new Dimension(70,15));
		 this.setBackground(Color.WHITE);
		 this.setForeground(Color.BLUE);
		 this.setFont(Defines.TMS_FONT_11);
		 // Opaque is required for the white background to be painted at all.
		 this.setOpaque(true);

	}

}
