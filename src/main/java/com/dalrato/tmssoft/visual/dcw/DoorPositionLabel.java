/*
 * Right-aligned, gray-bordered label with blue text on white in the shared TMS_FONT_11; it is made
 * opaque because a JLabel otherwise does not paint its white background.
 */
package com.dalrato.tmssoft.visual.dcw;

import com.dalrato.tmssoft.tool.Defines;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

public class DoorPositionLabel extends JLabel {
	public DoorPositionLabel() {
		setBorder(BorderFactory.createLineBorder(Color.GRAY));
		setHorizontalAlignment(JLabel.RIGHT);
		setPreferredSize(new Dimension(50, 15));
		setBackground(Color.WHITE);
		setForeground(Color.BLUE);
		setFont(Defines.TMS_FONT_11);
		setOpaque(true);
	}
}
