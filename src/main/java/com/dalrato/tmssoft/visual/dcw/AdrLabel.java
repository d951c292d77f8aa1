/*
 * Provides a JLabel preset for addresses: right-aligned text in a fixed 70 by 15 pixel box with a
 * gray line border, blue on white, using Defines.TMS_FONT_11.
 */
package com.dalrato.tmssoft.visual.dcw;

import com.dalrato.tmssoft.tool.Defines;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Das Label für Adressen. 
 * Klasse wurde erzeugt, damit alle Adressen gleich aussehen
 */
public class AdrLabel extends JLabel{



	public AdrLabel()
	{
		 super();
		 this.setBorder(BorderFactory.createLineBorder(Color.GRAY));
		 this.setHorizontalAlignment(SwingConstants.RIGHT);
		 // Preferred, minimum and maximum size are all 70 by 15, so layout managers that honour
		 // these sizes keep every address label the same width.
		 this.setPreferredSize(new Dimension(70,15));
		 this.setMinimumSize(new Dimension(70,15));
		 this.setMaximumSize(new Dimension(70,15));
		 this.setSize(new Dimension(70,15));
		 this.setBackground(Color.WHITE);
		 this.setForeground(Color.BLUE);
		 this.setFont(Defines.TMS_FONT_11);
		 // A JLabel paints no background unless it is opaque, so without this the white background
		 // would not show.
		 this.setOpaque(true);

	}

}
