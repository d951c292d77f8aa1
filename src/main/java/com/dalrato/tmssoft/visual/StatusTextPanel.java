/*
 * Shows a two-column grid of status rows inside a titled border. Column 0 holds a text label,
 * optionally with an LED icon, and column 1 holds a StatusLabel whose text is decoded from a hex
 * telegram string. Code that fills the protected per-row arrays and the second-column labels must
 * then call setup once to build the labels and lay out one GridBagLayout row per index. After
 * that, updatePanel(String) and updatePanelInfo(String) merge each row's telegram bytes into one
 * integer and let StatusLabel turn it into text and a tooltip, while a null telegram resets the
 * panel through setVoid.
 */
package com.dalrato.tmssoft.visual;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.panel.JPanelDecorated;
import com.dalrato.tmssoft.panel.TmsTitledBorder;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.visual.dcw.StatusLabel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.ToolTipManager;

public class StatusTextPanel extends JPanelDecorated implements UpdateStatusInterface {
	private final Dimension DIMENSION = new Dimension(285, 150);
	private TmsTitledBorder tmsTitledBorder;
	/**
	 * setup registers each label's constraints on this same instance, so it must stay the panel's
	 * layout manager.
	 */
	protected GridBagLayout gbl = new GridBagLayout(); // Parent Layout

	/**
	 * Parallel per-row arrays: index i is grid row i in all of them, and setup, updatePanel and
	 * setVoid loop over allJLabel.length, so the others must be at least that long; allToolTipText
	 * is the one exception.
	 */
	protected JLabel allJLabel[];
	protected StatusLabel allJLabelCol_2[];

	/**
	 * Text numbers resolved with ReadIni.getText; an entry of 0 or less leaves column 0 of that
	 * row empty, and a positive alleLedColor entry makes setup build that label with an LED icon.
	 */
	protected int allTexte[] = null;
	protected int allToolTipText[] = null;
	protected int alleLedColor[] = null;

	/**
	 * alleBytes is each row's starting byte offset in the telegram, and alleBytesAnzahl is how
	 * many consecutive bytes are merged into that row's value.
	 */
	protected int alleBytes[] = null;
	protected int alleBytesAnzahl[] = null;
	protected int allMask[] = null;

	// ........................................................................
	public StatusTextPanel(int textNummer) {
		super();
		setLayout(gbl);
		tmsTitledBorder = new TmsTitledBorder(textNummer);
		setBorder(tmsTitledBorder);
	}// constructor

	// ........................................................................
	public void setTitle(int textNummer) {
		tmsTitledBorder.setTitle(textNummer);
	}

	// ........................................................................
	/**
	 * add the Arrays to control the panel and create the LayoutManager
	 */
	public void setup() {
		ToolTipManager.sharedInstance().setDismissDelay(Defines.TOOLTIP_DELAY); // Same time to show all ToolTips
		JLabel jLabel = null;
		String tip = null;
		GridBagConstraints gbc_1 = new GridBagConstraints();
		GridBagConstraints gbc_2 = new GridBagConstraints();

		for (int i = 0; i < allJLabel.length; i++) {
			gbc_1 = makegbc(0, i, 1, 1, 1.0, 0.0); // Label 1. Line
			gbc_2 = makegbc(1, i, 1, 1, 1.0, 0.0); // Label 2. Line

			// Line 1 set jLabel and add to Panel
			if (allTexte[i] > 0) {
				if (alleLedColor[i] > 0) {
					jLabel = createLabelIcon(allTexte[i]);
				}else{
					jLabel = createLabel(allTexte[i]);
				}
				
				// allToolTipText may be shorter than allJLabel; rows past its end keep the label's
				// default tooltip, and a non-positive entry sets it to null.
				if (i < allToolTipText.length) {
					if (allToolTipText[i] > 0) {
						tip = ReadIni.getText(allToolTipText[i]);
					}else{
						tip = null;
					}
					jLabel.setToolTipText(tip);
				}

				allJLabel[i] = jLabel;
				gbl.setConstraints(allJLabel[i], gbc_1);
				add(jLabel);
			}

			// Line 2 add existing text labels to Panel
			if (allJLabelCol_2[i] != null) {
				gbl.setConstraints(allJLabelCol_2[i], gbc_2);
				add(allJLabelCol_2[i]);
			}
		}
	}// setUp

	// ........................................................................
	/**
	 * Set panel label text and led icon
	 */
	private JLabel createLabelIcon(int textNumber) {
		JLabel label;
		String text = ReadIni.getText(textNumber);
		label = new JLabel(text);
		label.setFont(Defines.TMS_FONT_11);
		label.setForeground(Color.black);
		// LED rows get a fixed preferred size of 170 by 15 pixels and start with the gray LED, the
		// same neutral state setVoid restores.
		label.setPreferredSize(new Dimension(170, 15));
		label.setIcon(Defines.GRAY_LED);
		return label;
	}

	// ........................................................................
	/**
	 * Set label by text button and edit all features
	 */
	private JLabel createLabel(int textNumber) {
		JLabel label;
		String text = ReadIni.getText(textNumber);
		label = new JLabel(text);
		label.setFont(Defines.TMS_FONT_11);
		label.setForeground(Color.black);
		return label;
	}

	// -------------------------------------------------------------------------
	@Override
	public GridBagConstraints getGBC() {
		return null;
	}

	// -------------------------------------------------------------------------
	@Override
	public void updatePanel() {
	}

	// ........................................................................
	/**
	 *
	 * @param tlg to parse
	 * @param offset is the byte index
	 * @return the byte from hexa stringsource
	 */
	public int getStatusByte(String tlg, int offset) {
		// Three characters per byte, with the two hex digits at 3*offset+1 and 3*offset+2, so
		// offset 2 reads substring(7, 9). Input that is too short returns 0, and any parse or
		// range failure reports an error and also returns 0.
		if (tlg.length() < offset * 3 + 1) {
			return 0;
		}
		int x = 0;
		try {
			
			x = Integer.parseInt(tlg.substring(3 * offset + 1, 3 * offset + 3), 16);
			
		} catch (Exception e) {
			new ErrorMessage().setError("Status byte " + offset+ " Format Error", false);
		}
		
		return x;
	}
// ........................................................................
	/**
	 *
	 * @param tlg
	 */
	public void updatePanel(String tlg) {
		if (tlg != null) {
			for (int i = 0; i < allJLabel.length; i++) {
				int byteIndex = alleBytes[i];
				int byteCounter = alleBytesAnzahl[i];
				// Rows whose start offset lies past the telegram are skipped and keep their old
				// text. Bytes merge big-endian, so 0x12 then 0x34 gives 0x1234; after four bytes,
				// earlier ones shift out of the int.
				if (tlg.length() >= byteIndex * 3) {
					int byte_n = 0;
					for (int j = 0; j < byteCounter; j++) {
						byte_n = byte_n << 8;
						byte_n = byte_n | this.getStatusByte(tlg, byteIndex + j);
					}
					if (allJLabelCol_2[i] != null) {
						allJLabelCol_2[i].setText(StatusLabel.getStatusText(byte_n, allJLabelCol_2[i].getTyp()));
						allJLabelCol_2[i].setToolTipText(StatusLabel.getToolTipText(byte_n, allJLabelCol_2[i].getTyp()));
					}
				}
			}
		} else {
			setVoid();
		}
		return;
	}

	// ........................................................................
	/**
	 *
	 * @param tlg for special parsing for info label
	 */
	public void updatePanelInfo(String tlg) {
		if (tlg != null) {
			for (int i = 0; i < allJLabel.length; i++) {
				int byteIndex = alleBytes[i];
				int byteCounter = alleBytesAnzahl[i];
				// The byte merge matches updatePanel(String), but the text comes from
				// getStatusTextInfo with the fixed type 17, while the tooltip still uses each
				// label's own type.
				if (tlg.length() >= byteIndex * 3) {
					int byte_n = 0;
					for (int j = 0; j < byteCounter; j++) {
						byte_n = byte_n << 8;
						byte_n = byte_n | this.getStatusByte(tlg, byteIndex + j);
					}
					if (allJLabelCol_2[i] != null) {
						allJLabelCol_2[i].setText(StatusLabel.getStatusTextInfo(byte_n, 17));
						allJLabelCol_2[i].setToolTipText(StatusLabel.getToolTipText(byte_n, allJLabelCol_2[i].getTyp()));
					}
				}
			}
		} else {
			setVoid();
		}
		return;
	}

	// ........................................................................
	/**
	 * Set on the display all gray rounds and text labels void
	 */
	@Override
	public void setVoid() {
		for (int i = 0; i < allJLabel.length; i++) {
			JLabel jLabel = allJLabel[i];
			// Any non-null label whose entry is 0 or more gets the gray LED, which is a wider test
			// than the positive check setup uses.
			if (jLabel != null && alleLedColor[i] >= 0) {
				jLabel.setIcon(Defines.GRAY_LED);
			}
		}

		for (int i = 0; i < allJLabelCol_2.length; i++) {
			JLabel textField = allJLabelCol_2[i];
			if (textField != null) {
				textField.setText("");
			}
		}
	}

	// ........................................................................
	protected GridBagConstraints makegbc(int x, int y, int width, int height,
			double weightx, double weighty) {
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = x;
		gbc.gridy = y;
		gbc.gridwidth = width;
		gbc.gridheight = height;
		gbc.weightx = weightx;
		gbc.weighty = weighty;
		// Both columns get weightx 1.0 from setup, so they share the extra width equally, with
		// each cell anchored west and filled both ways.
		gbc.insets = new Insets(2, 8, 2, 8); //Zelle oben links unten rechts, werden bei jedem Element übernommen
		gbc.ipadx = 0;
		gbc.ipady = 0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.BOTH;
		return gbc;
	}

}// END  class StatusTextPanel
