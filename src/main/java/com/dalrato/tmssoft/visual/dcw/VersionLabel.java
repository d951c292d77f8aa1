/*
 * A right-aligned label with a gray line border, a white background and a preferred size of 50 by
 * 15.
 */
package com.dalrato.tmssoft.visual.dcw;

import com.dalrato.tmssoft.tool.Defines;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class VersionLabel extends JLabel {
	private static final long serialVersionUID = 1L;
	public VersionLabel(){
		super();
		this.setBorder(BorderFactory.createLineBorder(Color.GRAY));
		this.setHorizontalAlignment(SwingConstants.RIGHT);
		this.setPreferredSize(new Dimension(50,15));
		this.setBackground(Color.WHITE);
		this.setFont(Defines.TMS_FONT_11);
		// A JLabel paints its background only when opaque; without this line the white would not
		// show.
		this.setOpaque(true);
	}

}
