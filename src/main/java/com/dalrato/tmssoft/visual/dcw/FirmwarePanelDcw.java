/*
 * Shows a firmware version in a single counter label, read from three consecutive status bytes of
 * a telegram string. The caller sets the start byte with setFirmwareByteIndex before updatePanel.
 * The first byte's high and low nibbles become major and minor, and the next two bytes form a
 * build number with the low byte first. A null telegram blanks the panel via setVoid.
 */
package com.dalrato.tmssoft.visual.dcw;

import java.awt.GridBagConstraints;

import javax.swing.JLabel;

// Versions-Information ("Firmware")
public class FirmwarePanelDcw extends MyPanel {
	private javax.swing.JLabel jLabel_1;
	private JLabel jLabel_1_1 = new CounterLabel();

	public FirmwarePanelDcw(int textNummer) {
		super(textNummer);

		allJLabel = new JLabel[] { jLabel_1 };
		allJLabelCol_2 = new JLabel[] { jLabel_1_1 };
		allMask = new int[] { -1 };
		allMaskType = new int[] { 2 };
		allTexte = new int[] { 5437 };
		allToolTipText = new int[] { -1 };
		// The start byte stays 0 until setFirmwareByteIndex overwrites it.
		alleBytes = new int[1];
		alleBytesAnzahl = new int[] { 3 };
		alleLedColor = new int[] { -1 };
		super.ini();

	}
	
	public void setFirmwareByteIndex(int p_index) {
		alleBytes[0] = p_index;
	}

	@Override
	public void updatePanel(String p_tlg) {
		int byte_n;

		if (p_tlg != null) {
			for (int i = 0; i < allJLabel.length; i++) {
				int byteIndex = alleBytes[i];
				int byteCounter = alleBytesAnzahl[i];

				// The label is rewritten only when the telegram length reaches byteIndex * 3; a
				// shorter telegram leaves its previous text.
				if (p_tlg.length() >= byteIndex * 3) {
					int x = 0;
					int rest = 0;
					int major = 0, minor = 0;

					for (int k = 0; k < byteCounter; k++) {
						byte_n = getStatusByte(p_tlg, byteIndex + k);

						if (k == 0) {
							// x becomes major*10000 + minor*1000 + rest, so a first byte of 0x12
							// with rest 34 gives 12034; it only decides between the zero form and
							// the dotted form.
							x = (byte_n & 0xf0) >> 4;
							x = x * 10000;
							x += (byte_n & 0xf) * 1000;
							major = (byte_n & 0xf0) >> 4;
							minor = byte_n & 0xf;
						} else if (k == 1) {
							rest = byte_n;
						} else if (k == 2) {
							rest += byte_n * 256;
						}
					}
					x += rest;
					// Major and minor come from the first byte's two nibbles, so nibbles 1 and 2
					// with rest 34 give "1.2.034", and rest 1024 gives "1.2.1024".
					StringBuffer sb = new StringBuffer(String.format("%05d", x));
					// A zero version stays "00000" without dots.
					if (x > 0 && sb.length() > 0) {
						sb = new StringBuffer(String.format("%d.%d.%03d", major, minor, rest));
					}
					if (allJLabelCol_2[i] != null) {
						allJLabelCol_2[i].setText(sb.toString());
					}
				}
			}
		} else {
			setVoid();
		}

	}

	public GridBagConstraints getGBC() {
		return makegbc(x, y, width, height, widthx, heighty);
	}
}
