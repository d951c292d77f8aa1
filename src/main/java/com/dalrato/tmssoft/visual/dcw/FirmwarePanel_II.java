/*
 * Shows a firmware version in a single counter label, built from four status bytes starting at the
 * index given to setFirmwareByteIndex. Bytes one and two are major and minor. Bytes three and four
 * form a build number with the low byte first. A null telegram calls setVoid.
 */
package com.dalrato.tmssoft.visual.dcw;

import java.awt.GridBagConstraints;

import javax.swing.JLabel;

// Versions-Information ("Firmware")
public class FirmwarePanel_II extends MyPanel {
	private javax.swing.JLabel jLabel_1;
	private JLabel jLabel_1_1 = new CounterLabel();

	public FirmwarePanel_II(int textNummer) {
		super(textNummer);

		allJLabel = new JLabel[] { jLabel_1 };
		allJLabelCol_2 = new JLabel[] { jLabel_1_1 };
		allMask = new int[] { -1 };
		allMaskType = new int[] { 2 };
		allTexte = new int[] { 5437 };
		allToolTipText = new int[] { -1 };
		// The start byte stays 0 until setFirmwareByteIndex is called, so that call should come
		// before updatePanel.
		alleBytes = new int[1];
		alleBytesAnzahl = new int[] { 4 };
		alleLedColor = new int[] { -1 };
		super.ini();

	}
	
	public void setFirmwareByteIndex(int p_index) {
		alleBytes[0] = p_index;
	}

	@Override
	public void updatePanel(String p_tlg) {
		int byte_n, j;

		if (p_tlg != null) {
			for (int i = 0; i < allJLabel.length; i++) {
				int byteIndex = alleBytes[i];
				int byteCounter = alleBytesAnzahl[i];

				if (p_tlg.length() >= byteIndex * 3) {
					j = 0;

					int x = 0;
					int hi = 0;
					int lo = 0;
					int rest = 0;

					byte_n = getStatusByte(p_tlg, byteIndex + j++);
					hi = byte_n;

					byte_n = getStatusByte(p_tlg, byteIndex + j++);
					lo = byte_n;

					byte_n = getStatusByte(p_tlg, byteIndex + j++);
					rest = byte_n;

					byte_n = getStatusByte(p_tlg, byteIndex + j++);
					// The low byte comes first, the reverse of FirmwarePanelScuSvp, so bytes 2
					// then 1 give rest 258.
					rest += byte_n * 256;
					
					// With hi 1, lo 2 and rest 34 this is formatted below as "1.2.034"; only a
					// zero version gives x 0 and stays "00000".
					x = hi + lo + rest;
					StringBuffer sb = new StringBuffer(String.format("%05d", x));
					if (x > 0 && sb.length() > 0) {
						sb = new StringBuffer(String.format("%d.%d.%03d", hi, lo, rest));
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
